/*
 * Runs the fief screen and the panels other screens reuse: building slots and their queue,
 * barracks recruiting, wounded soldiers, prisoners, academy research, item use and purchase,
 * garrison choice and a shared list picker. All state is static; run() and draw() are called each
 * frame and branch on status, while confirmAction, buildSub, MiliStatus, PropStatus and infoSub
 * pick a nested panel inside a status. Actions end in request methods that write fields into a
 * named BaseIO stream and queue it with PacketBuffer. Each *Result handler reads its reply field
 * by field, updates Fief, Role, Depot or General data, clears or replaces the connecting tip, and
 * may reset mainTabIdx so the open tab is rebuilt.
 */
package valneRen.game;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.data.Depot;
import valneRen.data.Fief;
import valneRen.data.General;
import valneRen.data.Item;
import valneRen.data.Player;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.data.Soldier;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;

/**
 * 封地管理：封地信息、建筑与建造队列、士兵、伤兵、俘虏、书院科技、道具使用、道具购买，
 * 以及其他界面共用的列表选择框。
 */
public class FiefManager {

	/**
	 * Read once when the class loads; init() refreshes the width and height, but FONT_H keeps the
	 * value it had at class load.
	 */
	static int SCREEN_W = BaseUtil.getScreenW();
	static int SCREEN_H = BaseUtil.getScreenH();
	static int FONT_H = BasePaint.getFontHeight();

	/*----------页面状态---------*/
	public static int status;
	/**
	 * Values of status that run() and draw() branch on. STATUS_BUILD is the one state that handles
	 * confirmAction inside its own run and draw methods, so the generic confirm handling in run()
	 * and draw() skips it to keep the build panel underneath the dialog.
	 */
	static final int STATUS_MAIN = 0;
	static final int STATUS_COMLIST = 1;
	static final int STATUS_BUILD = 2;
	static final int STATUS_GENERAL = 4; // 武将栏(GeneralManage)
	static final int STATUS_INFO = 6;
	static final int STATUS_ADJUST = 8;
	static final int STATUS_EXPEDITION = 9;
	static final int STATUS_ILLU = 10; // UIHandler说明
	static final int STATUS_EMPLOY = 11;

	// 页签种类：旧界面有武将页签，高清界面没有
	static final byte TAB_INFO = 0, TAB_BUILD = 1, TAB_GENERAL = 2, TAB_SOLDIER = 3, TAB_HURT = 4, TAB_PRISON = 5;
	/**
	 * Maps each visible tab position to a TAB_* kind. Built by initMainMenu: on UI level 1 there
	 * is no general tab, so position 2 holds TAB_SOLDIER there and TAB_GENERAL otherwise. Dispatch
	 * always goes through this array rather than the raw tab position.
	 */
	static byte[] tabKinds;
	// 页签图片资源
	static final short[][] mainTabs = { { 1984, 1984 }, { 709, 709 }, { 710, 710 }, { 711, 711 }, { 945, 945 }, { 1982, 1982 } };
	static final String mainMenu_LabelName = "fTab";
	/**
	 * Tab whose content was last built, or -1 when stale. runMainMenu compares it with the panel's
	 * selected tab and calls initTab on a mismatch, so setting it to -1 forces the open tab to be
	 * rebuilt on the next frame.
	 */
	static int mainTabIdx;
	/**
	 * Set to 0 by initMainMenu and to 1 by initTab; drawMainMenu highlights the return button only
	 * when it equals 2.
	 */
	public static int mainMenuIdx;
	/**
	 * Rectangles stored as x, y, width, height. contentTabPos is replaced with CityManager's
	 * rectangle by initGarrisonTab and stays that way until initMainMenu runs again.
	 */
	public static short[] boxBakPos;
	public static short[] mainTabPos;
	public static short[] contentTabPos;
	static short[] returnButtonPos;
	public static int lrH;
	/**
	 * Heights for the garrison tab's summary box and list area, computed in initGarrisonTab.
	 */
	public static int BOX1_H;
	public static int BOX2_H;
	public static int GarrisonItemPanelH = 60;
	public static int comListPanel = 40;
	/**
	 * Row height shared by every list this class builds except the list picker and the garrison
	 * list.
	 */
	static final int ROW_H = 40;

	// 当前封地
	public static long fiefId = -1;
	/**
	 * Cached position of fiefId in Fief's arrays, or -1. fiefId above is the key; this index is
	 * recomputed by getCurFiefIdx because a server reply can reload the fief list and shift
	 * positions.
	 */
	public static int fiefIdx = -1;

	// 建筑
	public static int buildIdx;
	/**
	 * One of the BS_* values: which sub-panel the build screen is showing for the slot at
	 * buildIdx.
	 */
	public static int buildstatus;
	public static int HouseType;
	static final int BS_HOUSE = 0, BS_UPGRADE = 1, BS_WORKING = 2, BS_SCHOOL = 3, BS_MILI = 4, BS_REMOVING = 5;
	// 空地可建造的建筑类型：房子、农场、书院、步兵营、弓兵营、战车营、骑兵营
	public static short[] ChooseHouseType = { 1, 2, 3, 4, 5, 6, 8 };
	/**
	 * Selected tab in the empty-slot panel; tab order equals ChooseHouseType order, so it indexes
	 * that array directly.
	 */
	public static int ChooseHouseIdx;
	static int buildSub; // 0面板 1道具 2确认
	/**
	 * Slot status recorded when the build panel was entered. runBuild compares it with the live
	 * status every frame and re-enters buildStatusJump on a change, for example when an upgrade
	 * finishes and the slot leaves status 2, so the queue panel switches to the matching
	 * standing-building panel.
	 */
	static int buildSeenStatus;

	// 兵营
	public static int MiliStatus;
	public static int mili_mainidx;
	/**
	 * Soldier kinds the current barracks type can train, filled by initMili; rows of the "militay"
	 * list map to it by index.
	 */
	public static byte[] SoldierKind_IDs = new byte[0];
	/**
	 * Kind shown in the soldier detail page and recruited by ACT_RECRUIT.
	 */
	public static int DetailSoldierId;
	/**
	 * One of ADJ_RECRUIT, ADJ_DISSOLVE, ADJ_CURE; chooses the title, lines and confirmation text
	 * of the quantity dialog.
	 */
	public static int AdjustType;
	static final int ADJ_RECRUIT = 0, ADJ_DISSOLVE = 1, ADJ_CURE = 2;
	/**
	 * Quantity shared by the adjust dialog, the wounded-dismiss confirmation and the purchase
	 * panel; opening a purchase resets it to 1, so it must be read before another panel is opened.
	 */
	static int adjustValue;
	/**
	 * Upper limit for adjustValue; 0 means nothing can be adjusted and the dialog then starts at 0
	 * and refuses OK.
	 */
	static int adjustMax;
	/**
	 * Soldier kind the adjust dialog and the dissolve, cure and dismiss requests act on.
	 */
	static int adjustSoldierType;
	static int adjustReturn; // 调整框关闭后回到的页面状态
	static final String ADJUST_INPUT = "fiefadjustinput";

	// 书院/科技
	static int techSel;
	/**
	 * True when research is opened through initTech instead of from an academy slot; the research
	 * panel then has no upgrade button.
	 */
	static boolean isTechPage; // status 40

	// 伤兵治疗
	static int cureCoin;
	/**
	 * Gold cost per wounded soldier, read together with cureCoin above from the cure pre-info
	 * reply; the cure dialog multiplies both by adjustValue.
	 */
	static int cureGold;

	// 俘虏
	public static long[] Prison_IDs = new long[0];
	/**
	 * Row selected when a prisoner was opened; kept for GeneralManage's prisoner views.
	 */
	public static int PrisonList_Idx;
	/**
	 * Costs returned by the prisoner control info reply and substituted into the persuade or
	 * rescue sentence.
	 */
	public static int PrisonNeedCoin;
	public static int PrisonNeedGold;
	/**
	 * Remembers whether the pending prisoner info request was for persuading (0) or rescuing, so
	 * the reply opens the matching text.
	 */
	static int prisonerCtrlType;

	// 驻守
	public static long[] garrisonGenerals;
	/**
	 * Index-aligned with garrisonGenerals: name, head, level, rank, soldier kind, amount, sending
	 * role and its name for each garrisoned general. garrisonGenerals null means not loaded yet
	 * and empty means none; this class only reads them.
	 */
	public static String[] garrisonNames;
	public static int[] garrisonHead;
	public static byte[] garrisonLevels;
	public static short[] garrisonGuanhuan;
	public static byte[] garrisonSoldierTypes;
	public static int[] garrisonAmounts;
	/**
	 * Compared with Role.getId() in choosedGarrisonTab: only a general sent by the current role
	 * can be recalled.
	 */
	public static long[] garrisonRoles;
	public static String[] garrisonRoleNames;
	public static byte[] garrison_IsEmploy;
	public static String[] garrison_NameOri;
	/**
	 * Totals shown in the garrison summary box as garrisonAmount/garrisonMax and soldierAmount.
	 */
	public static int garrisonAmount;
	public static int garrisonMax;
	public static int soldierAmount;
	public static int pageMax;
	public static int curPage;
	public static int ItemType;
	/**
	 * Generals offered for garrison, index-aligned with garrisonChooseNames and filled by
	 * reqGarrisonListResult.
	 */
	static long[] garrisonChooseIds = new long[0];
	static String[] garrisonChooseNames = new String[0];
	/**
	 * True while the garrison candidate request is outstanding; drawGarrison suppresses the "no
	 * generals" line meanwhile.
	 */
	static boolean isGarrisonReq;
	/**
	 * Set by a successful garrison reply and consumed once by runGarrison, which then returns 0 to
	 * close the selection.
	 */
	static boolean isGarrisonDone;
	static int garrisonTabFocus; // 0驻防按钮 1召回按钮 2列表

	// 道具
	public static int PropType;
	public static int PropItemType = -1;
	/**
	 * 0 shows the item list, PropStatus_PropUp the use/buy/return popup, PropStatus_Buy the
	 * purchase panel.
	 */
	public static int PropStatus;
	public static final int PropStatus_PropUp = 1;
	static final int PropStatus_Buy = 2;
	public static int Prop_MainIdx;
	public static int PropIdx;
	/**
	 * Item ids offered by the item panel and their depot counts, index-aligned; runProp refreshes
	 * the counts every frame.
	 */
	public static short[] PropItemIdS = new short[0];
	public static int[] PropItemQuan = new int[0];
	public static int UseExpMeoth;
	/**
	 * Action type whose item list is still awaited from the server, or -1 when the list was passed
	 * in directly. useProp also passes it to RoleManager for request 4418.
	 */
	static int propActType = -1;

	// 购买
	public static boolean isSilverMall;
	/**
	 * Item being bought; buyGoodId stays -1 until the mall reply supplies a matching good.
	 */
	static int buyItemId = -1;
	static long buyGoodId = -1;
	/**
	 * Prices of the chosen good; a price of 0 in a currency means it cannot be bought with that
	 * currency.
	 */
	static int buyGold;
	static int buySilver;
	/**
	 * When 1, buyMallGoodResult shows the outcome through RoleManager's panel and resets this to
	 * 0; otherwise a plain tip is used.
	 */
	static int buyMallReturn;
	static int enterPort;
	static int reqItemMallSTA;
	/**
	 * True from initBuy until reqItemMallGoodsResult; while set, the buy buttons do nothing and
	 * drawBuy shows the loading line.
	 */
	static boolean isBuyReq;

	// 市场提示
	static int marketTipType;

	// 信息
	static int infoType;
	/**
	 * 1 while the item panel runs inside the info state, 0 for the state panel itself.
	 */
	static int infoSub;

	// 列表选择
	public static int ItemListIDx;
	/**
	 * Id arrays behind the list picker's rows; comRows refreshes the one for the current type so
	 * ids and rows stay index-aligned.
	 */
	public static long[] Fief_IDs = new long[0];
	public static long[] General_IDs = new long[0];
	public static long[] City_IDs = new long[0];
	/**
	 * When true the picker shows the data-request line instead of the empty-list line.
	 */
	public static boolean isReq;
	/**
	 * List picker kind and sub-kind as described on initComListChoose.
	 */
	static int comListType;
	static int comListSub;
	/**
	 * Current picker rows and, for type 4 only, the tick state of each row.
	 */
	static String[] comListRows = new String[0];
	static boolean[] comListSelects = new boolean[0];
	/**
	 * Cities the current fief may move to, filled by fiefMoveAbleCitysResult and shown as picker
	 * type 5.
	 */
	static long[] moveCityIds = new long[0];
	static String[] moveCityNames = new String[0];

	// 雇佣
	public static int employstatus;
	/**
	 * employstatus value under which run and draw show the explanation text instead of the
	 * mercenary list.
	 */
	public static final int employstatus_intro = 1;
	/**
	 * Mercenary rows and the count line above them, filled by respEmployInfo.
	 */
	static String[] employRows = new String[0];
	static String employTip = "";

	// 确认框
	static String confirmStr;
	/**
	 * 0 means no dialog; any ACT_* value makes the confirmation modal in run, runBuild, runTech
	 * and the garrison panels, and is passed to doAction when OK is pressed.
	 */
	static int confirmAction;
	/**
	 * Action codes handled by doAction.
	 */
	static final int ACT_DEMOLISH = 1, ACT_CANCEL_BUILD = 2, ACT_RECRUIT = 3, ACT_DISSOLVE = 4, ACT_CANCEL_RECRUIT = 5,
			ACT_RESEARCH = 6, ACT_CANCEL_TECH = 7, ACT_HURT_DISSOLVE = 8, ACT_CURE = 9,
			ACT_ABANDON = 11, ACT_MOVE = 12, ACT_AVERAGE = 13, ACT_GARRISON = 14, ACT_RECALL = 15;

	/**
	 * True between the first rename press, which opens text input, and the second, which submits
	 * it; drawTabInfo shows the old and new names meanwhile.
	 */
	static boolean isRenaming;
	static final String RENAME_INPUT = "fiefrename";

	/**
	 * 初始化。载入时也会调用，此时还没有封地数据。
	 */
	public static void init() {
		// Refresh the screen size each time the screen opens.
		SCREEN_W = BaseUtil.getScreenW();
		SCREEN_H = BaseUtil.getScreenH();
		status = STATUS_MAIN;
		// Picks the first fief only when the remembered id is gone and a fief list has arrived;
		// during loading, with no list yet, fiefId stays -1.
		if (Fief.getIdx(fiefId) < 0 && Fief.getIds() != null) {
			setCurFiefId(Fief.getId(0));
		}
		initMainMenu();
		UIHandler.setSecondUIIsAlpha(false);
	}

	/**
	 * Forgets the current fief and per-fief caches so the next init selects a fief again, and
	 * frees the tab panel.
	 */
	public static void destroy() {
		status = STATUS_MAIN;
		fiefId = -1;
		fiefIdx = -1;
		buildIdx = 0;
		garrisonGenerals = null;
		Prison_IDs = new long[0];
		LablePanel.destory(mainMenu_LabelName);
	}

	/**
	 * Index becomes -1 when Fief has no fief with this id.
	 */
	public static void setCurFiefId(long id) {
		fiefId = id;
		fiefIdx = Fief.getIdx(id);
	}

	public static long getCurFiefId() {
		return fiefId;
	}

	/**
	 * Recomputes the index on every call because a reply may have reloaded the fief list since the
	 * last frame; run and draw paths call it before indexing Fief data.
	 */
	public static int getCurFiefIdx() {
		fiefIdx = Fief.getIdx(fiefId);
		return fiefIdx;
	}

	/**
	 * 切换到指定页签。
	 */
	public static void changeTabIdx(int idx) {
		// Out-of-range indexes are ignored.
		if (tabKinds == null || idx < 0 || idx >= tabKinds.length)
			return;
		// Selecting the tab and clearing mainTabIdx make runMainMenu build that tab's content on
		// the next frame.
		status = STATUS_MAIN;
		LablePanel.setSelectIdx(mainMenu_LabelName, idx);
		mainTabIdx = -1;
	}

	/**
	 * PageMain状态12每帧调用。
	 */
	public static void run() {
		// A pending tip takes all input until runComTip returns a non-negative value; nothing else
		// runs that frame.
		if (UtilAPI.isTip) {
			if (UtilAPI.runComTip() >= 0) {
				UtilAPI.isTip = false;
			}
			return;
		}
		// The confirmation is modal everywhere except the build state, where runBuild handles it
		// itself.
		if (confirmAction != 0 && status != STATUS_BUILD) {
			runConfirm();
			return;
		}
		if (status == STATUS_MAIN) {
			if (runMainMenu() == 0) {
				exit();
			}
		} else if (status == STATUS_COMLIST) {
			// Picker result 0 closes it, 1 confirms. Type 5 (target cities) asks for move
			// confirmation; any other list is a fief list and switches the current fief when the
			// row is within Fief_IDs.
			int ret = runComListChoose();
			if (ret == 0) {
				status = STATUS_MAIN;
			} else if (ret == 1) {
				status = STATUS_MAIN;
				if (comListType == 5) {
					initConfirm(SentenceExtraction.getSentenceByTitle(714, "re_提示确定迁封",
							new String[][] { { "城池名", comListRows[ItemListIDx] } }), ACT_MOVE);
				} else if (ItemListIDx < Fief_IDs.length) {
					setCurFiefId(Fief_IDs[ItemListIDx]);
					mainTabIdx = -1;
				}
			}
		} else if (status == STATUS_BUILD) {
			if (runBuild() == 0) {
				status = STATUS_MAIN;
				mainTabIdx = -1;
			}
		} else if (status == STATUS_GENERAL) {
			if (GeneralManage.run() == 0 || GeneralManage.getIsExit()) {
				status = STATUS_MAIN;
				mainTabIdx = -1;
			}
		} else if (status == STATUS_INFO) {
			if (runInfo() == 0) {
				status = STATUS_MAIN;
			}
		} else if (status == STATUS_ADJUST) {
			// Both return and OK go back to the state saved by openAdjust; OK then opens a
			// confirmation through adjustSure, so no quantity is sent without a second
			// confirmation.
			int ret = runAdjust();
			if (ret == 0) {
				status = adjustReturn;
			} else if (ret == 1) {
				status = adjustReturn;
				adjustSure();
			}
		} else if (status == STATUS_EXPEDITION) {
			if (Expedition.run() == 0) {
				status = STATUS_MAIN;
			}
		} else if (status == STATUS_ILLU) {
			if (UIHandler.runIllu() == 0) {
				status = STATUS_MAIN;
			}
		} else if (status == STATUS_EMPLOY) {
			if (runEmploy() == 0) {
				exit();
			}
		}
	}

	/**
	 * Clearing input state keeps the key or tap that closed the screen from reaching the page
	 * PageMain returns to.
	 */
	static void exit() {
		BaseInput.clearState();
		status = STATUS_MAIN;
		PageMain.invokeReturn();
	}

	public static void draw() {
		UIHandler.drawBakBufImage();
		// The dimming overlay is switched off once the main state is shown again, so it is drawn
		// one last time on that frame.
		if (UIHandler.isDrawAlph) {
			if (status == STATUS_MAIN)
				UIHandler.isDrawAlph = false;
			UIHandler.fillAlphaRect(UIHandler.DrawAlphValue[UIHandler.getIsDrawSecondAlph()][0],
					UIHandler.DrawAlphValue[UIHandler.getIsDrawSecondAlph()][1], 0, 0, SCREEN_W, SCREEN_H);
		}
		// General, expedition and employ screens draw alone; every other state draws the main
		// window and overlays its own panel.
		if (status == STATUS_GENERAL) {
			GeneralManage.draw();
		} else if (status == STATUS_EXPEDITION) {
			Expedition.draw();
		} else if (status == STATUS_EMPLOY) {
			drawEmploy();
		} else {
			drawMainMenu();
			if (status == STATUS_COMLIST) {
				drawComListChoose();
			} else if (status == STATUS_BUILD) {
				drawBuild();
			} else if (status == STATUS_INFO) {
				drawInfo();
			} else if (status == STATUS_ADJUST) {
				drawAdjust();
			} else if (status == STATUS_ILLU) {
				UIHandler.drawIllu();
			}
		}
		// Confirmation and tip are drawn last so they sit above every panel.
		if (confirmAction != 0 && status != STATUS_BUILD) {
			drawConfirm();
		}
		if (UtilAPI.isTip) {
			UtilAPI.drawComTip();
		}
	}

	///////////////////////////////////
	// 主界面
	///////////////////////////////////
	public static void initMainMenu() {
		// mainTabPos is inset 25 on each side below the title and leaves room for a button row at
		// the bottom; contentTabPos sits 5 inside it below the tab labels (lrH high); the return
		// button sits in the bottom-right corner.
		boxBakPos = UIHandler.NewUIMainBak();
		lrH = UIHandler.LableH;
		mainTabPos = new short[] { (short) (boxBakPos[0] + 25), (short) (boxBakPos[1] + UIHandler.MainBak_DrawSY_OneWord),
				(short) (boxBakPos[2] - 50), (short) (boxBakPos[3] - UIHandler.MainBak_DrawSY_OneWord - (25 + UtilAPI.getButtonHeight(40))) };
		contentTabPos = new short[] { (short) (mainTabPos[0] + 5), (short) (mainTabPos[1] + lrH + 5), (short) (mainTabPos[2] - 10),
				(short) (mainTabPos[3] - lrH - 10) };
		returnButtonPos = new short[] { (short) (boxBakPos[0] + boxBakPos[2] - 25 - UtilAPI.getButtonWidth(40)),
				(short) (boxBakPos[1] + boxBakPos[3] - 15 - UtilAPI.getButtonHeight(40)), (short) UtilAPI.getButtonWidth(40),
				(short) UtilAPI.getButtonHeight(40) };
		// UI level 1 drops the general tab, shifting later tabs one place left; tabKinds records
		// which kind each position holds.
		tabKinds = GameManager.getClientUiLevel() == 1 ? new byte[] { TAB_INFO, TAB_BUILD, TAB_SOLDIER, TAB_HURT, TAB_PRISON }
				: new byte[] { TAB_INFO, TAB_BUILD, TAB_GENERAL, TAB_SOLDIER, TAB_HURT, TAB_PRISON };
		// Destroying first lets initMainMenu run again without adding duplicate tabs.
		LablePanel.destory(mainMenu_LabelName);
		LablePanel.newLablePanel(mainMenu_LabelName, new short[] { mainTabPos[0], (short) (mainTabPos[1] - 5), mainTabPos[2], (short) (mainTabPos[3] + 5) });
		for (int i = 0; i < tabKinds.length; i++) {
			LablePanel.addTab(mainMenu_LabelName, mainTabs[tabKinds[i]], null, false, (byte) 44);
		}
		// mainTabIdx -1 makes the first runMainMenu build the selected tab's content.
		mainMenuIdx = 0;
		mainTabIdx = -1;
		confirmAction = 0;
		isRenaming = false;
		UIHandler.initCloseButton();
	}

	/**
	 * -1 before initTab has run, which makes run and draw skip tab content for that frame.
	 */
	static int curTabKind() {
		return (mainTabIdx >= 0 && mainTabIdx < tabKinds.length) ? tabKinds[mainTabIdx] : -1;
	}

	/**
	 * Returns 0 when the return button, that key or the close button is used, otherwise -1. Falls
	 * back to the first fief when the current one has disappeared, for example after abandoning or
	 * moving it.
	 */
	static int runMainMenu() {
		if (Fief.getIdx(fiefId) < 0) {
			setCurFiefId(Fief.getId(0));
		}
		getCurFiefIdx();
		if (BaseInput.isPointerAction(1, returnButtonPos[0], returnButtonPos[1], returnButtonPos[2], returnButtonPos[3])
				|| BaseInput.isSingleKeyPressed(262144) || valneRen.gameHD.UtilAPI.runCloseButton() == 0) {
			BaseInput.clearState();
			return 0;
		}
		// A tab change, or mainTabIdx forced to -1, rebuilds the content and ends the frame so the
		// new list does not receive the input that changed the tab.
		LablePanel.run(mainMenu_LabelName, 3);
		int idx = LablePanel.getSelectIdx(mainMenu_LabelName);
		if (idx != mainTabIdx) {
			mainTabIdx = idx;
			initTab();
			return -1;
		}
		int kind = curTabKind();
		if (kind == TAB_INFO) {
			runTabInfo();
		} else if (kind == TAB_BUILD) {
			runTabBuild();
		} else if (kind == TAB_GENERAL) {
			GeneralManage.runGeneralTab();
		} else if (kind == TAB_SOLDIER) {
			runTabSoldier();
		} else if (kind == TAB_HURT) {
			runTabHurt();
		} else if (kind == TAB_PRISON) {
			runTabPrison();
		}
		return -1;
	}

	/**
	 * Rebuilds the list and button group for the current tab from current fief data; each list or
	 * group name is destroyed and recreated.
	 */
	static void initTab() {
		int kind = curTabKind();
		mainMenuIdx = 1;
		short[] c = contentTabPos;
		// listH leaves space for one button row under the list; the build and prison lists have no
		// buttons and use the full height.
		int listH = c[3] - UtilAPI.getButtonHeight(40) - 10;
		if (kind == TAB_INFO) {
			newButtons("fieftabinfo", new String[] { "fiefinfo_switch", "fiefinfo_rename", "fiefinfo_move", "fiefinfo_abandon", "fiefinfo_state" },
					new String[] { "切换", "改名", "迁封", "弃封", "状态" },
					c[0], c[1] + c[3] - UtilAPI.getButtonHeight(40), c[2]);
		} else if (kind == TAB_BUILD) {
			// Zero rows when no fief data has loaded or no fief is selected, so the list exists
			// but stays empty.
			listNew("fiefbuildlist", c[0], c[1], c[2], c[3], Fief.getIds() == null || fiefIdx < 0 ? 0 : Fief.getBuildTypes()[fiefIdx].length, ROW_H);
		} else if (kind == TAB_GENERAL) {
			GeneralManage.fiefId = fiefId;
			GeneralManage.initGeneralTab((byte) 0);
		} else if (kind == TAB_SOLDIER) {
			listNew("fiefsoldierlist", c[0], c[1], c[2], listH, fiefIdx < 0 ? 0 : Fief.getSoldierTypes(fiefIdx).length, ROW_H);
			newButtons("fieftabsoldier", new String[] { "fiefsoldier_recruit", "fiefsoldier_average", "fiefsoldier_dissolve" },
					new String[] { "招募", "平均招募", "解散" }, c[0], c[1] + c[3] - UtilAPI.getButtonHeight(40), c[2]);
		} else if (kind == TAB_HURT) {
			listNew("fiefhurtlist", c[0], c[1], c[2], listH, fiefIdx < 0 ? 0 : Fief.getHurtSoldierTypes(fiefIdx).length, ROW_H);
			newButtons("fieftabhurt", new String[] { "fiefhurt_cure", "fiefhurt_dissolve" }, new String[] { "治疗", "遣散" }, c[0],
					c[1] + c[3] - UtilAPI.getButtonHeight(40), c[2]);
		} else if (kind == TAB_PRISON) {
			// Prisoner ids are copied here; runTabPrison compares their count with a fresh query
			// each frame to notice changes.
			Prison_IDs = fiefId < 0 ? new long[0] : General.getFiefGenerals(fiefId, 1);
			PrisonList_Idx = 0;
			listNew("fiefprisonlist", c[0], c[1], c[2], c[3], Prison_IDs.length, ROW_H);
		}
	}

	/**
	 * Draws the frame, a title with the current fief's name and level, the tab labels, the tab
	 * content only while a fief is selected, and the return button.
	 */
	public static void drawMainMenu() {
		if (boxBakPos == null)
			return;
		valneRen.gameHD.UtilAPI.drawCommonBak(boxBakPos[0], boxBakPos[1], boxBakPos[2], boxBakPos[3], 9230);
		int idx = getCurFiefIdx();
		if (idx >= 0) {
			String title = SentenceExtraction.getSentenceByTitle(1984, "di_标题封地", null) + ": " + Fief.getName(idx) + " Lv." + Fief.getLevel(idx);
			UtilAPI.drawStokeText(title, mainTabPos[0] + 10, boxBakPos[1] + UIHandler.TitleH + 10, 0x112E28, 0x9F7F3A, 0);
		}
		LablePanel.draw(mainMenu_LabelName);
		int kind = curTabKind();
		if (idx >= 0) {
			if (kind == TAB_INFO) {
				drawTabInfo();
			} else if (kind == TAB_BUILD) {
				listDraw("fiefbuildlist", buildRows(), ROW_H);
			} else if (kind == TAB_GENERAL) {
				GeneralManage.drawGeneralTab();
			} else if (kind == TAB_SOLDIER) {
				String[] rows = soldierRows(Fief.getSoldierTypes(idx), Fief.getSoldierNums(idx));
				if (rows.length == 0)
					drawEmpty(SentenceExtraction.getSentenceByTitle(2087, "di_封地没兵", null));
				listDraw("fiefsoldierlist", rows, ROW_H);
				drawButtons("fieftabsoldier");
			} else if (kind == TAB_HURT) {
				String[] rows = soldierRows(Fief.getHurtSoldierTypes(idx), Fief.getHurtSoldierNums(idx));
				if (rows.length == 0)
					drawEmpty(SentenceExtraction.getSentenceByTitle(841, "di_封无伤兵", null));
				listDraw("fiefhurtlist", rows, ROW_H);
				drawButtons("fieftabhurt");
			} else if (kind == TAB_PRISON) {
				if (Prison_IDs.length == 0)
					drawEmpty(SentenceExtraction.getSentenceByTitle(848, "di_提示封无俘虏", null));
				listDraw("fiefprisonlist", prisonRows(), ROW_H);
			}
		}
		UtilAPI.drawButton(returnButtonPos[0], returnButtonPos[1], 40, returnButtonPos[2], 2547, mainMenuIdx == 2);
	}

	/**
	 * Empty-list message in the top-left of the content area; the list is still drawn after it.
	 */
	static void drawEmpty(String str) {
		UtilAPI.drawString(str, contentTabPos[0] + 10, contentTabPos[1] + 10, 0, UIHandler.SysFontColor[0]);
	}

	/*---------- 封地信息页签 ----------*/
	static void runTabInfo() {
		// Acts only on a finished button press.
		String cmd = runButtons("fieftabinfo");
		if (cmd == null)
			return;
		if (cmd.equals("fiefinfo_switch")) {
			initComListChoose(0, 0);
			status = STATUS_COMLIST;
		} else if (cmd.equals("fiefinfo_rename")) {
			// The text input is asynchronous: the first press only opens it pre-filled with the
			// current name, and the second press reads the result through rename().
			if (!isRenaming) {
				isRenaming = true;
				BaseInput.showText(RENAME_INPUT, SentenceExtraction.getSentenceByTitle(718, "di_提示封地改名", null), Fief.getName(fiefIdx), 0, 1, 8, 0, false);
			} else {
				rename();
			}
		} else if (cmd.equals("fiefinfo_move")) {
			// Asks for cities the fief can move to; fiefMoveAbleCitysResult opens the picker as
			// type 5 when the reply arrives.
			reqFiefMoveAbleCitys(fiefId);
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(850, "di_联网城池列表", null));
		} else if (cmd.equals("fiefinfo_abandon")) {
			initConfirm(SentenceExtraction.getSentenceByTitle(725, "di_提示确定弃封", null), ACT_ABANDON);
		} else if (cmd.equals("fiefinfo_state")) {
			initInfo(4);
			status = STATUS_INFO;
		}
	}

	/** 第二次按改名时提交输入的名字。 */
	static void rename() {
		// Checks run in order: empty, unchanged (silently ignored), shorter than 2, longer than 8
		// characters. For example "A" gets the minimum tip, a 10-character name the maximum tip,
		// and a 5-character new name is sent.
		String name = BaseInput.getText(RENAME_INPUT);
		isRenaming = false;
		BaseInput.clearText(RENAME_INPUT);
		if (name == null || name.equals("")) {
			tip(715, "di_提示名字不为空");
		} else if (name.equals(Fief.getName(fiefIdx))) {
		} else if (name.length() < 2) {
			tip(716, "di_提示名字最小");
		} else if (name.length() > 8) {
			tip(717, "di_提示名字最大");
		} else {
			reqFiefRename(fiefId, name);
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
		}
	}

	static void drawTabInfo() {
		int idx = fiefIdx;
		// The last line exists only while renaming; drawLines skips null entries, leaving the row
		// blank.
		String[] lines = {
				SentenceExtraction.getSentenceByTitle(708, "di_提示所在城池", null) + ": " + valneRen.data.City.getNames(Fief.getCityId(idx)),
				SentenceExtraction.getSentenceByTitle(754, "di_封地产钱", null) + ": " + Fief.getCoinAdd(idx),
				SentenceExtraction.getSentenceByTitle(756, "di_封地产粮", null) + ": " + Fief.getFoodAdd(idx),
				SentenceExtraction.getSentenceByTitle(755, "di_人口占用", null) + ": " + Fief.getPopulationUsed(idx) + "/" + Fief.getPopulationAdd(idx),
				SentenceExtraction.getSentenceByTitle(712, "di_建筑队列", null) + ": " + Fief.getBuildQueue(idx) + "/" + Fief.getBuildQueueMax(idx),
				SentenceExtraction.getSentenceByTitle(830, "di_士兵人数", null) + ": " + Fief.getSoldierAmount(idx),
				SentenceExtraction.getSentenceByTitle(642, "di_驻防将领", null) + ": " + Fief.getResideNum(idx) + "/" + Fief.getResideMax(idx),
				SentenceExtraction.getSentenceByTitle(1919, "di_标题铜钱", null) + ": " + Role.getCoin() + "  "
						+ SentenceExtraction.getSentenceByTitle(1918, "di_标题粮食", null) + ": " + Role.getFood(),
				isRenaming ? SentenceExtraction.getSentenceByTitle(719, "di_原名字", null) + ": " + Fief.getName(idx) + " -> " + BaseInput.getText(RENAME_INPUT) : null };
		drawLines(lines, contentTabPos[0] + 10, contentTabPos[1] + 5);
		drawButtons("fieftabinfo");
	}

	/*---------- 建筑页签 ----------*/
	static void runTabBuild() {
		// Confirming a slot opens the build screen for it; buildStatusJump picks the sub-panel
		// from the slot's status.
		if (runPanel("fiefbuildlist", null) != null) {
			int sel = ItemList.getSelectIdx("fiefbuildlist");
			initBuild();
			buildStatusJump(fiefId, sel);
			status = STATUS_BUILD;
		}
	}

	/**
	 * One row per building slot of the current fief, in slot order, matching the "fiefbuildlist"
	 * rows.
	 */
	static String[] buildRows() {
		byte[] types = Fief.getBuildTypes()[fiefIdx];
		String[] rows = new String[types.length];
		for (int i = 0; i < types.length; i++) {
			rows[i] = buildStateStr(i);
		}
		return rows;
	}

	/**
	 * Status 0 shows only the build label. Status 2 and 3 add a label and the remaining time, kept
	 * in milliseconds and divided by 1000 before formatting, so 90500 becomes 90 seconds.
	 * Otherwise an academy (type 3) shows research when the fief is researching, and a slot with
	 * barrack status data shows recruiting.
	 */
	static String buildStateStr(int i) {
		int type = Fief.getBuildType(fiefIdx, i);
		int st = Fief.getBuildStatus(fiefIdx, i);
		if (st == 0)
			return "(" + SentenceExtraction.getSentenceByTitle(737, "di_建造", null) + ")";
		String s = Fief.getBuildName(type) + " Lv." + Fief.getBuildLevels(fiefIdx, i);
		if (st == 2) {
			s += "  " + SentenceExtraction.getSentenceByTitle(734, "di_升级中", null) + " " + UtilAPI.secondToClockType(Fief.getBuildRemainTime(fiefIdx, i) / 1000);
		} else if (st == 3) {
			s += "  " + SentenceExtraction.getSentenceByTitle(735, "di_拆除中", null) + " " + UtilAPI.secondToClockType(Fief.getBuildRemainTime(fiefIdx, i) / 1000);
		} else if (type == 3 && Fief.isTechResearch(fiefId)) {
			s += "  " + SentenceExtraction.getSentenceByTitle(731, "di_正在研究", null);
		} else if (Fief.getBarrackStatus(fiefIdx, i) != null) {
			s += "  " + SentenceExtraction.getSentenceByTitle(733, "re_招募兵中", null);
		}
		return s;
	}

	/*---------- 士兵页签 ----------*/
	static String[] soldierRows(byte[] types, int[] nums) {
		// types and nums are index-aligned; each row reads "name: count".
		String[] rows = new String[types.length];
		for (int i = 0; i < types.length; i++) {
			rows[i] = Soldier.getName(types[i]) + ": " + nums[i];
		}
		return rows;
	}

	static void runTabSoldier() {
		// When a reply changes the number of soldier kinds the tab is rebuilt, so rows and
		// selection stay in range.
		if (Fief.getSoldierTypes(fiefIdx).length != ItemList.getItemNum("fiefsoldierlist")) {
			initTab();
		}
		String cmd = runPanel("fiefsoldierlist", "fieftabsoldier");
		if (cmd == null || cmd.equals("list"))
			return;
		if (cmd.equals("fiefsoldier_recruit")) {
			// Recruiting happens inside a barracks panel; the first barracks with status 1 is
			// opened, and one still building or demolishing does not count.
			int b = findBarracks();
			if (b < 0) {
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(767, "re_需要兵营", null));
			} else {
				initBuild();
				buildStatusJump(fiefId, b);
				status = STATUS_BUILD;
			}
		} else if (cmd.equals("fiefsoldier_average")) {
			initConfirm(SentenceExtraction.getSentenceByTitle(794, "di_提示全部平均", null), ACT_AVERAGE);
		} else if (cmd.equals("fiefsoldier_dissolve")) {
			int sel = ItemList.getSelectIdx("fiefsoldierlist");
			byte[] types = Fief.getSoldierTypes(fiefIdx);
			if (sel >= 0 && sel < types.length) {
				// Dissolve opens the quantity dialog with all soldiers of the selected kind as the
				// maximum and returns to the main window afterwards.
				openAdjust(ADJ_DISSOLVE, types[sel], Fief.getSoldierNums(fiefIdx)[sel], STATUS_MAIN);
			}
		}
	}

	/**
	 * Returns the first barracks slot with status 1, or -1.
	 */
	static int findBarracks() {
		byte[] types = Fief.getBuildTypes()[fiefIdx];
		for (int i = 0; i < types.length; i++) {
			if (isBarracks(types[i]) && Fief.getBuildStatus(fiefIdx, i) == 1)
				return i;
		}
		return -1;
	}

	/**
	 * The four barracks types; they are also the last four entries of ChooseHouseType.
	 */
	static boolean isBarracks(int type) {
		return type == 4 || type == 5 || type == 6 || type == 8;
	}

	/*---------- 伤兵页签 ----------*/
	static void runTabHurt() {
		// Rebuilds the tab when the number of wounded kinds changes.
		if (Fief.getHurtSoldierTypes(fiefIdx).length != ItemList.getItemNum("fiefhurtlist")) {
			initTab();
		}
		String cmd = runPanel("fiefhurtlist", "fieftabhurt");
		if (cmd == null || cmd.equals("list"))
			return;
		// Both buttons need a valid selected row; without one the no-wounded tip is shown.
		int sel = ItemList.getSelectIdx("fiefhurtlist");
		byte[] types = Fief.getHurtSoldierTypes(fiefIdx);
		if (sel < 0 || sel >= types.length) {
			tip(841, "di_封无伤兵");
			return;
		}
		// Stored before the request so reqHurtSoldierCurePreInfoResult knows which kind to open
		// the cure dialog for.
		adjustSoldierType = types[sel];
		if (cmd.equals("fiefhurt_cure")) {
			reqHurtSoldierCurePreInfo(fiefId);
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(838, "di_治疗请求", null));
		} else if (cmd.equals("fiefhurt_dissolve")) {
			// Dismissal takes every wounded soldier of the kind, with no quantity dialog, and is
			// sent only after confirmation.
			adjustValue = Fief.getHurtSoldierNums(fiefIdx)[sel];
			initConfirm(SentenceExtraction.getSentenceByTitle(846, "re_遣散兵种",
					new String[][] { { "兵种", Soldier.getName(adjustSoldierType) }, { "数量", adjustValue + "" } }), ACT_HURT_DISSOLVE);
		}
	}

	/*---------- 俘虏页签 ----------*/
	static String[] prisonRows() {
		// One row per id in Prison_IDs, in the same order.
		String[] rows = new String[Prison_IDs.length];
		for (int i = 0; i < rows.length; i++) {
			// Prisoners are looked up in general category 1; an unknown id gives an empty row so
			// rows stay aligned with Prison_IDs.
			int idx = General.getIdx(1, Prison_IDs[i]);
			rows[i] = idx < 0 ? "" : General.getName(1, idx) + " Lv." + General.getLevel(1, idx);
		}
		return rows;
	}

	static void runTabPrison() {
		// Rebuilds the list when the fief's prisoner count changes.
		if (General.getFiefGenerals(fiefId, 1).length != Prison_IDs.length) {
			initTab();
		}
		// With no button group, runPanel's only non-null result is "list", so any other outcome
		// maps to -1.
		int sel = runPanel("fiefprisonlist", null) == null ? -1 : ItemList.getSelectIdx("fiefprisonlist");
		if (sel >= 0 && sel < Prison_IDs.length) {
			PrisonList_Idx = sel;
			// Hands the prisoner to GeneralManage and switches to STATUS_GENERAL; run() returns to
			// the main window when GeneralManage exits.
			GeneralManage.fiefId = fiefId;
			GeneralManage.initPrison(Prison_IDs[sel], 1);
			GeneralManage.GeneralStatus = 26;
			GeneralManage.isExit = false;
			UIHandler.isDrawAlph = true;
			status = STATUS_GENERAL;
		}
	}

	///////////////////////////////////
	// 通用：按钮组、列表、文字、确认框
	///////////////////////////////////
	/**
	 * 建立一排文字按钮，从x开始在宽w内平均排开。
	 */
	static void newButtons(String group, String[] cmds, String[] texts, int x, int y, int w) {
		// Commands are created first and laid out only if newCmdGroup returns 0. The gap spreads
		// the buttons across w: w 400 with three buttons 80 wide gives (400 - 240) / 2 = 80 and
		// offsets 0, 160, 320. One button gets gap 0; a negative or tiny gap becomes 2, so the row
		// can run past w.
		CommandList.destroy(group, true);
		int bw = UtilAPI.getButtonWidth(40);
		for (int i = 0; i < cmds.length; i++) {
			Command.newCmd(cmds[i], 40, -1, -1, texts[i], bw);
		}
		if (CommandList.newCmdGroup(group) == 0) {
			int gap = cmds.length > 1 ? (w - cmds.length * bw) / (cmds.length - 1) : 0;
			if (gap < 2)
				gap = 2;
			for (int i = 0; i < cmds.length; i++) {
				CommandList.addGroupCmd(group, cmds[i], x + i * (bw + gap), y);
			}
		}
	}

	/** 面板底部一排按钮。 */
	static void newPanelButtons(String group, String[] cmds, String[] texts) {
		// Uses the panel position from the last UIHandler.NewUIMainBak call, so callers set up the
		// panel before its buttons.
		short[] p = UIHandler.NewSUIMainBakPos;
		newButtons(group, cmds, texts, p[0], UIHandler.NewBtnY, p[2]);
	}

	/** 返回按下完成的按钮名，没有则返回null。 */
	static String runButtons(String group) {
		// Runs only the button group; no list takes part.
		return runPanel(null, group);
	}

	/**
	 * Shared by every panel: -1 when the list holds focus, otherwise the button index in the group
	 * last pressed; read when the press effect finishes.
	 */
	static int panelFocus;

	/**
	 * 运行面板的列表和按钮组。按下只记下焦点，按下效果结束(或按确定键)时返回完成的按钮名，
	 * 列表项被选定时返回"list"，否则返回null。
	 */
	static String runPanel(String list, String group) {
		// Result 2 means a press effect has finished: panelFocus then decides whether the list or
		// a button completes. Any other non-zero result means an effect is still playing, so input
		// is ignored that frame.
		int ret = UtilAPI.runButtonSelect();
		if (ret == 2) {
			if (panelFocus < 0)
				return list != null ? "list" : null;
			return group == null ? null : CommandList.getCmdName(group, panelFocus);
		}
		if (ret != 0)
			return null;
		// A list result of 10000 or more is a confirmed row and returns "list"; -100 or less only
		// clears focus.
		if (list != null && ItemList.getItemNum(list) > 0) {
			int r = ItemList.runItemList(list, 3);
			if (r >= 10000) {
				panelFocus = -1;
				return "list";
			} else if (r <= -100) {
				panelFocus = -1;
				return null;
			}
		}
		if (group != null) {
			// Command names come back with a state suffix: "1" when a press starts, which records
			// focus, and "2" when it finishes, which returns the name without the suffix, e.g.
			// "fiefconfirm_ok2" gives "fiefconfirm_ok".
			String cmd = CommandList.run(group, 3);
			if (cmd.endsWith("1") || cmd.endsWith("2")) {
				panelFocus = CommandList.getSelectIdx(group);
				if (cmd.endsWith("2"))
					return cmd.substring(0, cmd.length() - 1);
			}
		}
		return null;
	}

	static void drawButtons(String group) {
		CommandList.draw(group, true, false);
	}

	static void listNew(String name, int x, int y, int w, int h, int num, int rowH) {
		// Replaces any list of the same name; rows of equal height are added only when creation
		// returns 0.
		ItemList.destroy(name);
		if (ItemList.newItemList(name, new short[] { (short) x, (short) y, (short) w, (short) h }) == 0) {
			for (int i = 0; i < num; i++) {
				ItemList.addItem(name, rowH);
			}
		}
	}

	/** 返回被确定(按键或点中)的项，否则-1。 */
	static int listRun(String name) {
		// Both encodings give a row index: 10000 + i and -(100 + i), so 10003 and -103 both yield
		// 3; anything else gives -1.
		if (ItemList.getItemNum(name) <= 0)
			return -1;
		int ret = ItemList.runItemList(name, 3);
		if (ret >= 10000)
			return ret - 10000;
		if (ret <= -100)
			return -ret - 100;
		return -1;
	}

	static void listDraw(String name, String[] rows, int rowH) {
		// info holds x, y, width, height and the scroll offset. Rows are placed at their ItemList
		// position minus the offset, and rows wholly outside the visible band are skipped.
		int[] info = ItemList.getPosInfo(name);
		if (info == null)
			return;
		int[] clip = BasePaint.getClip();
		BasePaint.setClip(info[0], info[1], info[2], info[3]);
		int sel = ItemList.getSelectIdx(name);
		// Taking the smaller count keeps a list with more items than rows from indexing past rows.
		int n = Math.min(rows.length, ItemList.getItemNum(name));
		for (int i = 0; i < n; i++) {
			int y = info[1] + ItemList.getItemPos(name, i) - info[4];
			if (y + rowH < info[1] || y > info[1] + info[3])
				continue;
			UtilAPI.drawBox(5, info[0], y, info[2] - 12, rowH);
			UtilAPI.drawString(rows[i], info[0] + 6, y + (rowH - FONT_H) / 2, 0, i == sel ? 0xFFFFFF : UIHandler.SysFontColor[0]);
			if (i == sel) {
				UtilAPI.drawBox(3, info[0] - 2, y - 2, info[2] - 8, rowH + 4);
			}
		}
		// The previous clip is restored before the scroll bar is drawn at the right edge.
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		ItemList.drawScroll(name, info[0] + info[2] - 10, info[1], info[3]);
	}

	static void drawLines(String[] lines, int x, int y) {
		// Line pitch is font height plus 4; null entries leave their row blank.
		for (int i = 0; i < lines.length; i++) {
			if (lines[i] != null)
				UtilAPI.drawString(lines[i], x, y + i * (FONT_H + 4), 0, UIHandler.SysFontColor[0]);
		}
	}

	/** 二级面板：标题、内容文字、底部按钮。 */
	static void drawPanel(String title, String[] lines, String group) {
		// Text starts 8 below the panel's content top (p[4]).
		UIHandler.drawNewSecondUI(title);
		short[] p = UIHandler.NewSUIMainBakPos;
		drawLines(lines, p[0] + 10, p[4] + 8);
		if (group != null)
			drawButtons(group);
	}

	static void tip(int id, String title) {
		UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(id, title, null));
	}

	static void connectTip(int id, String title) {
		UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(id, title, null));
	}

	static void initConfirm(String str, int action) {
		// Recomputes the panel position before laying out OK and Cancel; a non-zero confirmAction
		// then makes the dialog modal.
		UIHandler.NewUIMainBak();
		confirmStr = str;
		confirmAction = action;
		newPanelButtons("fiefconfirm", new String[] { "fiefconfirm_ok", "fiefconfirm_cancel" }, new String[] { "确定", "取消" });
	}

	static void runConfirm() {
		// Closing the panel counts as Cancel.
		String cmd = runButtons("fiefconfirm");
		if (UIHandler.runNewSUIReturn(false) == 0)
			cmd = "fiefconfirm_cancel";
		if (cmd == null)
			return;
		// The action is cleared before it runs so the dialog closes whichever button was used.
		int action = confirmAction;
		confirmAction = 0;
		if (cmd.equals("fiefconfirm_ok")) {
			doAction(action);
		}
	}

	static void drawConfirm() {
		UIHandler.drawNewSecondUI("");
		short[] p = UIHandler.NewSUIMainBakPos;
		BasePaint.setColor(UIHandler.SysFontColor[0]);
		BasePaint.drawStringRect(confirmStr, p[0] + 10, p[4] + 10, p[0] + 10, p[4] + 10, p[2] - 20, p[5] - 20);
		drawButtons("fiefconfirm");
	}

	/**
	 * Sends the request using state captured when the dialog opened (buildIdx, techSel,
	 * adjustSoldierType, adjustValue, ItemListIDx, list selections) and shows a connecting tip
	 * that the matching result handler clears or replaces.
	 */
	static void doAction(int action) {
		if (action == ACT_DEMOLISH) {
			buildUpdate(1, fiefId, Fief.getBuildPos(fiefIdx, buildIdx), Fief.getBuildType(fiefIdx, buildIdx));
			connectTip(822, "di_联网尝试拆除");
		} else if (action == ACT_CANCEL_BUILD) {
			buildUpdate(2, fiefId, Fief.getBuildPos(fiefIdx, buildIdx), Fief.getBuildType(fiefIdx, buildIdx));
			connectTip(825, "di_联网取消操作");
		} else if (action == ACT_RECRUIT) {
			soldierRecruit(Fief.getBuildId(fiefIdx, buildIdx), DetailSoldierId, adjustValue);
			connectTip(757, "di_联网正在招募");
		} else if (action == ACT_DISSOLVE) {
			soldierDissolve(fiefId, adjustSoldierType, adjustValue);
			connectTip(790, "di_联网正在解散");
		} else if (action == ACT_CANCEL_RECRUIT) {
			// Cancelling recruitment targets the last entry of the barrack queue.
			long[] queue = Fief.getBarrackIds(fiefIdx, buildIdx);
			if (queue != null && queue.length > 0) {
				soldierRecruitCancle(Fief.getBuildId(fiefIdx, buildIdx), queue[queue.length - 1]);
				connectTip(764, "di_联网取消招募");
			}
		} else if (action == ACT_RESEARCH) {
			techResearch(fiefId, Fief.getCollege(fiefIdx), Fief.getTechs()[techSel]);
			connectTip(800, "di_联网研究科技");
		} else if (action == ACT_CANCEL_TECH) {
			techResearchCancle(Fief.getTechs()[techSel]);
			connectTip(825, "di_联网取消操作");
		} else if (action == ACT_HURT_DISSOLVE) {
			hurtSoldierDissolve(fiefId, adjustSoldierType, adjustValue);
			connectTip(845, "di_联网遣散伤兵");
		} else if (action == ACT_CURE) {
			hurtSoldierCure(fiefId, adjustSoldierType, adjustValue, 0);
			connectTip(844, "di_联网治愈伤兵");
		} else if (action == ACT_ABANDON) {
			fiefRemove(fiefId);
			connectTip(726, "di_联网放弃封地");
		} else if (action == ACT_MOVE) {
			fiefMove(fiefId, moveCityIds[ItemListIDx]);
			connectTip(851, "di_联网迁封城池");
		} else if (action == ACT_AVERAGE) {
			soldierAverageRecuit(fiefId);
			connectTip(791, "di_联网平均招募");
		} else if (action == ACT_GARRISON) {
			// The selected row of "garrisonchoose" indexes garrisonChooseIds; runGarrison opens
			// this confirmation only when that list is not empty.
			fiefGarrison(CityManager.cityId, garrisonChooseIds[ItemList.getSelectIdx("garrisonchoose")]);
			connectTip(835, "di_联网驻防此将");
		} else if (action == ACT_RECALL) {
			fiefForceExpel(CityManager.cityId, garrisonGenerals[ItemList.getSelectIdx("garrison")]);
			connectTip(53, "di_联网数据请求");
		}
	}

	/*---------- 数量调整框 ----------*/
	static void openAdjust(int type, int soldierType, int max, int returnStatus) {
		// Sets the dialog up for any of the three kinds and returns to returnStatus when it
		// closes.
		AdjustType = type;
		adjustSoldierType = soldierType;
		adjustReturn = returnStatus;
		status = STATUS_ADJUST;
		// initBuildSoldierAdjust may set a recruit maximum, but the max passed here overrides it.
		initBuildSoldierAdjust(type, soldierType);
		adjustMax = max;
		// Starts at 1, or 0 when there is nothing to adjust.
		adjustValue = max > 0 ? 1 : 0;
	}

	static void newAdjustButtons() {
		newPanelButtons("adjust", new String[] { "inputadjust", "adjustminus", "adjustplus", "adjustsure", "adjustreturn" },
				new String[] { "输入", "-", "+", "确定", "返回" });
	}

	/** 处理 +/-/输入 按钮，并读取输入的数量。 */
	static void stepAdjust(String cmd, int max) {
		// Plus and minus keep the value within 1 to max; the input button clears old text and
		// opens text entry pre-filled with the current value.
		if (cmd != null) {
			if (cmd.endsWith("minus") && adjustValue > 1) {
				adjustValue--;
			} else if (cmd.endsWith("plus") && adjustValue < max) {
				adjustValue++;
			} else if (cmd.startsWith("input") || cmd.endsWith("input")) {
				BaseInput.clearText(ADJUST_INPUT);
				BaseInput.showText(ADJUST_INPUT, SentenceExtraction.getSentenceByTitle(865, "di_标题购买数量", null), adjustValue + "", 0, 1, 5, 1, false);
			}
		}
		// Entered text is read every frame and consumed once, then clamped: with max 30, "45"
		// becomes 30 and "0" becomes 1, or 0 when max is 0.
		String s = BaseInput.getText(ADJUST_INPUT);
		if (s != null && !s.equals("") && BaseUtil.isDigital(s)) {
			BaseInput.clearText(ADJUST_INPUT);
			adjustValue = BaseUtil.intValue(s);
			if (adjustValue > max)
				adjustValue = max;
			if (adjustValue < 1)
				adjustValue = max > 0 ? 1 : 0;
		}
	}

	/** 返回 -1运行中 0返回 1确定。 */
	static int runAdjust() {
		// Returns -1 while open, 0 to go back, 1 when OK is pressed with a positive value.
		if (UIHandler.runNewSUIReturn(false) == 0)
			return 0;
		String cmd = runButtons("adjust");
		// Runs before the null check so a number typed in the text entry is picked up on frames
		// with no button press.
		stepAdjust(cmd, adjustMax);
		if (cmd == null)
			return -1;
		if (cmd.equals("adjustreturn"))
			return 0;
		// OK with value 0, which happens only when the maximum is 0, is ignored.
		if (cmd.equals("adjustsure") && adjustValue > 0)
			return 1;
		return -1;
	}

	static void drawAdjust() {
		String name = Soldier.getName(adjustSoldierType);
		String title;
		String[] lines;
		// Costs are per-soldier values times the quantity: 12 soldiers at a training cost of 15
		// coins show 180.
		if (AdjustType == ADJ_RECRUIT) {
			title = SentenceExtraction.getSentenceByTitle(779, "di_招募数量", null);
			lines = new String[] { name, SentenceExtraction.getSentenceByTitle(781, "di_资源可招", null) + ": " + adjustMax,
					SentenceExtraction.getSentenceByTitle(740, "di_需要铜钱", null) + ": " + adjustValue * Soldier.getTrainCoin(adjustSoldierType),
					SentenceExtraction.getSentenceByTitle(739, "di_需要粮食", null) + ": " + adjustValue * Soldier.getTrainFood(adjustSoldierType),
					SentenceExtraction.getSentenceByTitle(783, "di_招募数", null) + ": " + adjustValue };
		} else if (AdjustType == ADJ_DISSOLVE) {
			title = SentenceExtraction.getSentenceByTitle(784, "di_解散数量", null);
			lines = new String[] { name, SentenceExtraction.getSentenceByTitle(785, "di_空闲数", null) + ": " + adjustMax,
					SentenceExtraction.getSentenceByTitle(786, "di_解散数", null) + ": " + adjustValue };
		} else {
			title = SentenceExtraction.getSentenceByTitle(787, "di_治愈数量", null);
			lines = new String[] { name, SentenceExtraction.getSentenceByTitle(788, "di_当前伤兵", null) + ": " + adjustMax,
					SentenceExtraction.getSentenceByTitle(740, "di_需要铜钱", null) + ": " + adjustValue * cureCoin,
					SentenceExtraction.getSentenceByTitle(837, "di_现有黄金", null) + ": " + Player.getGold() + "  (" + adjustValue * cureGold + ")",
					SentenceExtraction.getSentenceByTitle(789, "di_治疗数", null) + ": " + adjustValue };
		}
		drawPanel(title, lines, "adjust");
	}

	/** 调整框确定后。 */
	static void adjustSure() {
		// Only opens the confirmation; doAction sends the request after OK.
		String name = Soldier.getName(adjustSoldierType);
		if (AdjustType == ADJ_RECRUIT) {
			initConfirm(SentenceExtraction.getSentenceByTitle(792, "re_提示招募兵种",
					new String[][] { { "兵种", name }, { "数量", adjustValue + "" } }), ACT_RECRUIT);
		} else if (AdjustType == ADJ_DISSOLVE) {
			initConfirm(SentenceExtraction.getSentenceByTitle(796, "re_提示确定解散",
					new String[][] { { "兵种", name }, { "数量", adjustValue + "" } }), ACT_DISSOLVE);
		} else {
			initConfirm(SentenceExtraction.getSentenceByTitle(928, "re_提示治疗单兵",
					new String[][] { { "兵种", name }, { "数量", adjustValue + "" }, { "数量1", adjustValue * cureCoin + "" } }), ACT_CURE);
		}
	}

	///////////////////////////////////
	// 建筑界面(封地页签与主城场景共用)
	///////////////////////////////////
	public static void initBuild() {
		// Clears sub-panels and any open confirmation; callers then call buildStatusJump to choose
		// the panel.
		UIHandler.NewUIMainBak();
		buildSub = 0;
		confirmAction = 0;
		isTechPage = false;
		MiliStatus = 0;
	}

	/**
	 * 按建筑当前状态进入对应面板：空地选择建造，升级中/拆除中显示队列，兵营进入招募，书院进入科技，其他进入升级。
	 */
	public static void buildStatusJump(long id, int idx) {
		// Also used from the city scene, so it sets the current fief itself.
		setCurFiefId(id);
		buildIdx = idx;
		buildSub = 0;
		// An unknown fief or slot falls back to the empty-slot panel.
		if (fiefIdx < 0 || idx < 0) {
			initBuildHouse();
			return;
		}
		// Status 0 opens the build panel, 2 and 3 the queue panel. Any other status is a standing
		// building routed by type: barracks, academy (type 3), or the upgrade panel. The status is
		// recorded so runBuild can notice a change.
		int st = Fief.getBuildStatus(fiefIdx, idx);
		buildSeenStatus = st;
		HouseType = Fief.getBuildType(fiefIdx, idx);
		if (st == 0) {
			initBuildHouse();
		} else if (st == 2 || st == 3) {
			buildstatus = st == 2 ? BS_WORKING : BS_REMOVING;
			newPanelButtons("buildWork", new String[] { "buildWork_speed", "buildWork_cancel", "buildWork_return" },
					new String[] { SentenceExtraction.getSentenceByTitle(1650, "di_加速", null), "取消", "返回" });
		} else if (isBarracks(HouseType)) {
			initMili();
		} else if (HouseType == 3) {
			initSchool();
		} else {
			initUpgrade();
		}
	}

	static void initBuildHouse() {
		buildstatus = BS_HOUSE;
		// Tabs fill the top half of the panel in ChooseHouseType order, so the tab index indexes
		// that array.
		short[] p = UIHandler.NewSUIMainBakPos;
		LablePanel.destory("choosehouse");
		// Height is half of the panel's content height (p[5]).
		LablePanel.newLablePanel("choosehouse", new short[] { p[0], p[4], p[2], (short) (p[5] / 2) });
		for (int i = 0; i < ChooseHouseType.length; i++) {
			short res = (short) Fief.getBuildNameShowResId(ChooseHouseType[i]);
			LablePanel.addTab("choosehouse", new short[] { res, res }, Fief.getBuildName(ChooseHouseType[i]), false, (byte) 44);
		}
		ChooseHouseIdx = 0;
		newPanelButtons("buildHouse", new String[] { "buildHouse_create", "buildHouse_return" },
				new String[] { SentenceExtraction.getSentenceByTitle(737, "di_建造", null), "返回" });
	}

	static void initUpgrade() {
		buildstatus = BS_UPGRADE;
		// Barracks and academy get buildUp_back, which runBuild treats as going back into their
		// own panel through buildStatusJump; other buildings get buildUp_return, which closes the
		// build screen.
		if (isBarracks(HouseType) || HouseType == 3) {
			newPanelButtons("buildUp", new String[] { "buildUp_upgrade", "buildUp_remove", "buildUp_back" },
					new String[] { SentenceExtraction.getSentenceByTitle(807, "di_升级", null), "拆除", "返回" });
		} else {
			newPanelButtons("buildUp", new String[] { "buildUp_upgrade", "buildUp_remove", "buildUp_return" },
					new String[] { SentenceExtraction.getSentenceByTitle(807, "di_升级", null), "拆除", "返回" });
		}
	}

	/**
	 * 书院：科技列表。
	 */
	public static void initSchool() {
		UIHandler.NewUIMainBak();
		buildstatus = BS_SCHOOL;
		HouseType = 3;
		buildSub = 0;
		initTechPanel();
	}

	/**
	 * 运行建筑界面，返回0表示关闭。
	 */
	public static int runBuild() {
		// Returns 0 to close and -1 while open. Checks run in a fixed order: confirmation, item
		// panel (buildSub 1), quantity dialog (buildSub 2), status change, panel close, then the
		// current sub-panel.
		if (getCurFiefIdx() < 0)
			return 0;
		if (confirmAction != 0) {
			runConfirm();
			return -1;
		}
		if (buildSub == 1) {
			if (runProp() == 0) {
				buildSub = 0;
				// Leaving the item panel from a barracks goes back to the recruiting queue, where
				// speed-up was chosen.
				if (buildstatus == BS_MILI)
					MiliStatus = 5;
			}
			return -1;
		}
		if (buildSub == 2) {
			int ret = runAdjust();
			// The quantity dialog returns to the soldier detail page either way; OK then asks for
			// confirmation.
			if (ret >= 0) {
				buildSub = 0;
				MiliStatus = 7;
				if (ret == 1)
					adjustSure();
			}
			return -1;
		}
		// The server may finish or cancel work while the panel is open; re-jumping keeps the panel
		// in line with the slot's status.
		int st = Fief.getBuildStatus(fiefIdx, buildIdx);
		if (st != buildSeenStatus) {
			buildStatusJump(fiefId, buildIdx);
		}
		if (UIHandler.runNewSUIReturn(false) == 0) {
			return backBuild();
		}
		if (buildstatus == BS_HOUSE) {
			return runBuildHouse();
		} else if (buildstatus == BS_UPGRADE) {
			String cmd = runButtons("buildUp");
			if (cmd == null)
				return -1;
			int type = Fief.getBuildType(fiefIdx, buildIdx);
			int level = Fief.getBuildLevels(fiefIdx, buildIdx);
			if (cmd.equals("buildUp_upgrade")) {
				// The level cap is checked before sending; a level equal to the cap counts as
				// full.
				if (level >= Fief.getBuildLvMax(fiefId, type)) {
					tip(812, "di_提示建筑满级");
				} else {
					buildUpdate(0, fiefId, Fief.getBuildPos(fiefIdx, buildIdx), type);
					connectTip(736, "di_联网增加建筑");
				}
			} else if (cmd.equals("buildUp_remove")) {
				initConfirm(SentenceExtraction.getSentenceByTitle(824, "di_说明拆除", null), ACT_DEMOLISH);
			} else if (cmd.equals("buildUp_back")) {
				buildStatusJump(fiefId, buildIdx);
			} else {
				return backBuild();
			}
		} else if (buildstatus == BS_WORKING || buildstatus == BS_REMOVING) {
			String cmd = runButtons("buildWork");
			if (cmd == null)
				return -1;
			if (cmd.equals("buildWork_speed")) {
				initProp(Item.ACTTYPE_BUILDSPEEDUP, 4616);
				buildSub = 1;
			} else if (cmd.equals("buildWork_cancel")) {
				if (buildstatus == BS_WORKING)
					initConfirm(SentenceExtraction.getSentenceByTitle(799, "di_提示取消升级", null), ACT_CANCEL_BUILD);
				else
					initConfirm(SentenceExtraction.getSentenceByTitle(826, "di_提示取消拆除", null), ACT_CANCEL_BUILD);
			} else {
				return backBuild();
			}
		} else if (buildstatus == BS_SCHOOL) {
			int ret = runTechPanel();
			if (ret == 0)
				return backBuild();
		} else if (buildstatus == BS_MILI) {
			return runMili();
		}
		return -1;
	}

	/**
	 * Clears input so the closing press does not reach the screen underneath; always returns 0.
	 */
	static int backBuild() {
		BaseInput.clearState();
		return 0;
	}

	/**
	 * 空地建造面板：页签选择建筑类型，建造按钮发送建造请求。
	 */
	public static int runBuildHouse() {
		// Any finished button closes the panel; only create sends a request, using the selected
		// type for this slot's position.
		LablePanel.run("choosehouse", 3);
		ChooseHouseIdx = LablePanel.getSelectIdx("choosehouse");
		if (ChooseHouseIdx < 0 || ChooseHouseIdx >= ChooseHouseType.length)
			ChooseHouseIdx = 0;
		String cmd = runButtons("buildHouse");
		if (cmd == null)
			return -1;
		if (cmd.equals("buildHouse_create")) {
			buildUpdate(0, fiefId, Fief.getBuildPos(fiefIdx, buildIdx), ChooseHouseType[ChooseHouseIdx]);
			connectTip(736, "di_联网增加建筑");
		}
		return backBuild();
	}

	public static void drawBuild() {
		if (getCurFiefIdx() < 0)
			return;
		if (buildSub == 1) {
			drawProp();
		} else if (buildSub == 2) {
			drawAdjust();
		} else if (buildstatus == BS_HOUSE) {
			// Costs and build time shown are those for level 1 of the selected type.
			int type = ChooseHouseType[ChooseHouseIdx];
			UIHandler.drawNewSecondUI(SentenceExtraction.getSentenceByTitle(737, "di_建造", null));
			LablePanel.draw("choosehouse");
			short[] p = UIHandler.NewSUIMainBakPos;
			drawLines(new String[] { Fief.getBuildName(type), Fief.getBuildDec(type),
					SentenceExtraction.getSentenceByTitle(740, "di_需要铜钱", null) + ": " + Fief.getBuildUpgradeNeed_coin(type, 1),
					SentenceExtraction.getSentenceByTitle(739, "di_需要粮食", null) + ": " + Fief.getBuildUpgradeNeed_food(type, 1),
					SentenceExtraction.getSentenceByTitle(742, "di_建造时间", null) + ": " + UtilAPI.secondToClockType(Fief.getBuildUpgradeNeed_time(type, 1)) },
					p[0] + 10, p[4] + UIHandler.LableH + 10);
			drawButtons("buildHouse");
		} else if (buildstatus == BS_UPGRADE) {
			drawPanel(SentenceExtraction.getSentenceByTitle(1039, "di_建筑升级", null), upgradeLines(), "buildUp");
		} else if (buildstatus == BS_WORKING || buildstatus == BS_REMOVING) {
			drawPanel(SentenceExtraction.getSentenceByTitle(712, "di_建筑队列", null), new String[] { buildStateStr(buildIdx),
					Fief.getBuildDec(Fief.getBuildType(fiefIdx, buildIdx)) }, "buildWork");
		} else if (buildstatus == BS_SCHOOL) {
			drawTechPanel();
		} else if (buildstatus == BS_MILI) {
			drawMili();
		}
		if (confirmAction != 0)
			drawConfirm();
	}

	/**
	 * At the level cap only the name, description and reached-cap line are shown; otherwise costs,
	 * time and effects of level + 1.
	 */
	static String[] upgradeLines() {
		int type = Fief.getBuildType(fiefIdx, buildIdx);
		int level = Fief.getBuildLevels(fiefIdx, buildIdx);
		String head = Fief.getBuildName(type) + " Lv." + level;
		if (level >= Fief.getBuildLvMax(fiefId, type)) {
			return new String[] { head, Fief.getBuildDec(type), SentenceExtraction.getSentenceByTitle(1037, "di_已达最高", null) };
		}
		int next = level + 1;
		return new String[] { head, Fief.getBuildDec(type),
				SentenceExtraction.getSentenceByTitle(1038, "di_下级需要", null),
				SentenceExtraction.getSentenceByTitle(740, "di_需要铜钱", null) + ": " + Fief.getBuildUpgradeNeed_coin(type, next)
						+ "  " + SentenceExtraction.getSentenceByTitle(739, "di_需要粮食", null) + ": " + Fief.getBuildUpgradeNeed_food(type, next),
				SentenceExtraction.getSentenceByTitle(742, "di_建造时间", null) + ": " + UtilAPI.secondToClockType(Fief.getBuildUpgradeNeed_time(type, next)),
				SentenceExtraction.getSentenceByTitle(753, "di_建筑效果", null) + ": "
						+ SentenceExtraction.getSentenceByTitle(750, "di_增铜量", null) + Fief.getBuildCoinAdd(type, next) + " "
						+ SentenceExtraction.getSentenceByTitle(752, "di_增粮量", null) + Fief.getBuildFoodAdd(type, next) + " "
						+ SentenceExtraction.getSentenceByTitle(751, "di_增人限", null) + Fief.getBuildPolulationAdd(type, next) };
	}

	/*---------- 兵营 ----------*/
	static void initMili() {
		// The list is filled with the soldier kinds this barracks type can train and uses the
		// panel's full content height.
		buildstatus = BS_MILI;
		MiliStatus = 0;
		mili_mainidx = 0;
		SoldierKind_IDs = Soldier.getSoldiersByBuild(Fief.getBuildType(fiefIdx, buildIdx));
		short[] p = UIHandler.NewSUIMainBakPos;
		listNew("militay", p[0] + 5, p[4] + 5, p[2] - 10, p[5] - 10, SoldierKind_IDs.length, ROW_H);
		newPanelButtons("mili", new String[] { "mili_queue", "mili_upgrade", "mili_return" }, new String[] { "队列",
				SentenceExtraction.getSentenceByTitle(807, "di_升级", null), "返回" });
	}

	/**
	 * 兵种详情。
	 */
	public static void initBuildSoldierDetail(int soldierId, int idx) {
		// Opens the kind's detail page (MiliStatus 7) with recruit and return buttons.
		DetailSoldierId = soldierId;
		MiliStatus = 7;
		newPanelButtons("kingIntro", new String[] { "kingIntro_recruit", "kingIntro_return" }, new String[] { "招募", "返回" });
	}

	/**
	 * 数量调整框(招募、解散、治疗)。
	 */
	public static void initBuildSoldierAdjust(int type, int soldierId) {
		AdjustType = type;
		adjustSoldierType = soldierId;
		// For recruiting, the maximum is how many of the kind current resources allow, and
		// MiliStatus 6 marks the dialog; for dissolve and cure the caller sets adjustMax
		// afterwards.
		if (type == ADJ_RECRUIT) {
			DetailSoldierId = soldierId;
			MiliStatus = 6;
			adjustMax = Soldier.getCanTrainSoldierAmount(soldierId, 0);
			adjustValue = adjustMax > 0 ? 1 : 0;
		}
		UIHandler.NewUIMainBak();
		newAdjustButtons();
	}

	/**
	 * 招募队列。
	 */
	public static void initCheckMilitary() {
		// Queue list sized from the barrack's training kinds, with zero rows when there are none.
		MiliStatus = 5;
		short[] p = UIHandler.NewSUIMainBakPos;
		short[] types = Fief.getBarrackTrainSoldierType(getCurFiefIdx(), buildIdx);
		listNew("recruitinglist", p[0] + 5, p[4] + 5, p[2] - 10, p[5] - 10, types == null ? 0 : types.length, ROW_H);
		newPanelButtons("recruiting", new String[] { "recruiting_speed", "recruiting_cancel", "recruiting_return" },
				new String[] { SentenceExtraction.getSentenceByTitle(1650, "di_加速", null), "取消", "返回" });
	}

	/** 相当于按下调整框的确定按钮。 */
	public static void setPassSoldierAdjustSureBtn() {
		adjustSure();
	}

	static int runMili() {
		// MiliStatus values: 0 kind list, 7 kind detail, 6 quantity dialog, 5 recruiting queue, 4
		// speed-up items. Picking a kind needs a building level at least the kind's training
		// level: a Lv.2 barracks and a kind needing Lv.3 shows the level tip.
		if (MiliStatus == 0) {
			String cmd = runPanel("militay", "mili");
			if (cmd == null)
				return -1;
			int sel = ItemList.getSelectIdx("militay");
			if (cmd.equals("list") && sel >= 0 && sel < SoldierKind_IDs.length) {
				if (Fief.getBuildLevels(fiefIdx, buildIdx) < Soldier.getTrainBuildingLevel(SoldierKind_IDs[sel])) {
					tip(768, "di_提示兵营等级");
				} else {
					initBuildSoldierDetail(SoldierKind_IDs[sel], sel);
				}
				return -1;
			}
			if (cmd.equals("mili_queue")) {
				initCheckMilitary();
			} else if (cmd.equals("mili_upgrade")) {
				initUpgrade();
			} else if (cmd.equals("mili_return")) {
				return backBuild();
			}
		} else if (MiliStatus == 7) {
			String cmd = runButtons("kingIntro");
			if (cmd == null)
				return -1;
			if (cmd.equals("kingIntro_recruit")) {
				initBuildSoldierAdjust(ADJ_RECRUIT, DetailSoldierId);
				buildSub = 2;
			} else {
				MiliStatus = 0;
			}
		} else if (MiliStatus == 6) {
			// States 6 and 4 only route into buildSub, so runBuild runs the dialog or item panel
			// from the next frame.
			buildSub = 2;
		} else if (MiliStatus == 5) {
			String cmd = runPanel("recruitinglist", "recruiting");
			if (cmd == null || cmd.equals("list"))
				return -1;
			// Return always works; speed-up and cancel need a non-empty queue.
			byte[] states = Fief.getBarrackStatus(fiefIdx, buildIdx);
			if (cmd.equals("recruiting_return")) {
				MiliStatus = 0;
			} else if (states == null || states.length == 0) {
				tip(763, "di_等待招募");
			} else if (cmd.equals("recruiting_speed")) {
				initProp(Item.ACTTYPE_SOLDIER_RECRUIT_SPEEDUP, 4672);
				MiliStatus = 4;
				buildSub = 1;
			} else if (cmd.equals("recruiting_cancel")) {
				initConfirm(SentenceExtraction.getSentenceByTitle(761, "di_提示取消招募", null), ACT_CANCEL_RECRUIT);
			}
		} else if (MiliStatus == 4) {
			buildSub = 1;
		}
		return -1;
	}

	static void drawMili() {
		String title = Fief.getBuildName(Fief.getBuildType(fiefIdx, buildIdx)) + " Lv." + Fief.getBuildLevels(fiefIdx, buildIdx);
		if (MiliStatus == 7) {
			int id = DetailSoldierId;
			drawPanel(Soldier.getName(id), new String[] { Soldier.getInfo(id),
					SentenceExtraction.getSentenceByTitle(770, "di_攻击力", null) + ": " + Soldier.getAttPoint(id) + "  "
							+ SentenceExtraction.getSentenceByTitle(771, "di_防御力", null) + ": " + Soldier.getDefPoint(id),
					SentenceExtraction.getSentenceByTitle(772, "di_生命力", null) + ": " + Soldier.getHealth(id) + "  "
							+ SentenceExtraction.getSentenceByTitle(774, "di_移动速度", null) + ": " + Soldier.getSpeed(id),
					SentenceExtraction.getSentenceByTitle(777, "di_兵种成本", null) + ": " + Soldier.getTrainCoin(id) + "/" + Soldier.getTrainFood(id),
					SentenceExtraction.getSentenceByTitle(775, "di_占用人口", null) + ": " + Soldier.getTrainPopulation(id),
					SentenceExtraction.getSentenceByTitle(778, "di_需要时间", null) + ": " + UtilAPI.secondToClockType(Soldier.getTrainTime(id)) },
					"kingIntro");
		} else if (MiliStatus == 5 || MiliStatus == 4) {
			UIHandler.drawNewSecondUI(title);
			short[] types = Fief.getBarrackTrainSoldierType(fiefIdx, buildIdx);
			int[] nums = Fief.getBarrackTrainSoldierNum(fiefIdx, buildIdx);
			int[] maxs = Fief.getBarrackTrainSoldierNumMax(fiefIdx, buildIdx);
			int[] times = Fief.getBarrackTrainSoldierRemainTime(fiefIdx, buildIdx);
			String[] rows = new String[types == null ? 0 : types.length];
			for (int i = 0; i < rows.length; i++) {
				// Shows maxs - nums over maxs, e.g. max 100 and nums 40 give "60/100", and the
				// remaining milliseconds as whole seconds.
				rows[i] = Soldier.getName(types[i]) + " " + (maxs[i] - nums[i]) + "/" + maxs[i] + "  " + UtilAPI.secondToClockType(times[i] / 1000);
			}
			if (rows.length == 0)
				drawLines(new String[] { SentenceExtraction.getSentenceByTitle(763, "di_等待招募", null) }, UIHandler.NewSUIMainBakPos[0] + 10,
						UIHandler.NewSUIMainBakPos[4] + 10);
			listDraw("recruitinglist", rows, ROW_H);
			drawButtons("recruiting");
		} else {
			UIHandler.drawNewSecondUI(title);
			String[] rows = new String[SoldierKind_IDs.length];
			int level = Fief.getBuildLevels(fiefIdx, buildIdx);
			for (int i = 0; i < rows.length; i++) {
				int id = SoldierKind_IDs[i];
				// Kinds above the building's level show the required level in brackets.
				rows[i] = Soldier.getName(id) + "  " + Fief.getSoldierNumBySoldierType(fiefIdx, id)
						+ (level < Soldier.getTrainBuildingLevel(id) ? "  (Lv." + Soldier.getTrainBuildingLevel(id) + ")" : "");
			}
			listDraw("militay", rows, ROW_H);
			drawButtons("mili");
		}
	}

	///////////////////////////////////
	// 科技(书院与状态40共用)
	///////////////////////////////////
	/**
	 * 科技界面(PageMain状态40)。研究地点为当前封地的书院，当前封地没有书院时取第一个有书院的封地。
	 */
	public static void initTech() {
		// Falls back to the first fief, then walks the fief list until the current fief has an
		// academy. If none has one, the walk ends on the last fief and research later gives the
		// conditions tip.
		UIHandler.NewUIMainBak();
		if (getCurFiefIdx() < 0)
			setCurFiefId(Fief.getId(0));
		long[] fiefs = Fief.getCurFiefs();
		for (int i = 0; i < fiefs.length && Fief.getCollege(getCurFiefIdx()) < 0; i++) {
			setCurFiefId(fiefs[i]);
		}
		isTechPage = true;
		buildSub = 0;
		confirmAction = 0;
		initTechPanel();
	}

	static void initTechPanel() {
		// The tech list fills the top half of the panel; drawTechPanel puts the detail text in the
		// lower half.
		techSel = 0;
		short[] p = UIHandler.NewSUIMainBakPos;
		byte[] techs = Fief.getTechs();
		listNew("techlist", p[0] + 5, p[4] + 5, p[2] - 10, p[5] / 2, techs == null ? 0 : techs.length, ROW_H);
		// From the academy an extra upgrade button opens the building's upgrade panel.
		if (isTechPage) {
			newPanelButtons("tech", new String[] { "tech_research", "tech_speed", "tech_cancel", "tech_return" },
					new String[] { SentenceExtraction.getSentenceByTitle(805, "di_研究科技", null), SentenceExtraction.getSentenceByTitle(1650, "di_加速", null), "取消", "返回" });
		} else {
			newPanelButtons("tech", new String[] { "tech_research", "tech_speed", "tech_cancel", "tech_upgrade", "tech_return" },
					new String[] { SentenceExtraction.getSentenceByTitle(805, "di_研究科技", null), SentenceExtraction.getSentenceByTitle(1650, "di_加速", null), "取消",
							SentenceExtraction.getSentenceByTitle(807, "di_升级", null), "返回" });
		}
	}

	/**
	 * 状态40，返回0退出。
	 */
	public static int runTech() {
		// Same priority as run(): tip, confirmation, item panel, close, then the tech panel.
		if (UtilAPI.isTip) {
			if (UtilAPI.runComTip() >= 0)
				UtilAPI.isTip = false;
			return -1;
		}
		if (confirmAction != 0) {
			runConfirm();
			return -1;
		}
		if (buildSub == 1) {
			if (runProp() == 0)
				buildSub = 0;
			return -1;
		}
		if (UIHandler.runNewSUIReturn(false) == 0)
			return backBuild();
		return runTechPanel();
	}

	public static void drawTech() {
		UIHandler.drawBakBufImage();
		if (buildSub == 1) {
			drawProp();
		} else {
			drawTechPanel();
		}
		if (confirmAction != 0)
			drawConfirm();
		if (UtilAPI.isTip)
			UtilAPI.drawComTip();
	}

	static int runTechPanel() {
		// With no tech data only the buttons run, and any finished button closes the panel.
		byte[] techs = Fief.getTechs();
		if (techs == null || techs.length == 0)
			return runButtons("tech") == null ? -1 : 0;
		String cmd = runPanel("techlist", "tech");
		techSel = ItemList.getSelectIdx("techlist");
		if (techSel < 0 || techSel >= techs.length)
			techSel = 0;
		if (cmd == null || cmd.equals("list"))
			return -1;
		int techId = techs[techSel];
		// A tech counts as in research when its status is 0 and time remains.
		boolean researching = Fief.getTechStatus(techId) == 0 && Fief.getTechTrainRemainTime(techId) > 0;
		// Research checks run in order: already researching, level cap, no academy in this fief,
		// concurrent limit; only then is confirmation asked, naming level + 1.
		if (cmd.equals("tech_research")) {
			if (researching) {
				tip(731, "di_正在研究");
			} else if (Fief.getTechLevel(techId) >= Fief.getTechLevelMax(techId)) {
				tip(802, "di_提示已满级");
			} else if (Fief.getCollege(fiefIdx) < 0) {
				tip(919, "di_提示条件不足");
			} else if (Fief.getTechResearchingNum() >= Fief.getTechResearchingMax()) {
				tip(801, "di_提示同时科技");
			} else {
				initConfirm(SentenceExtraction.getSentenceByTitle(810, "re_提示确定升科",
						new String[][] { { "科技名", Fief.getTechName(techId) }, { "等级", (Fief.getTechLevel(techId) + 1) + "" } }), ACT_RESEARCH);
			}
		} else if (cmd.equals("tech_speed")) {
			if (researching) {
				initProp(Item.ACTTYPE_BUILDSPEEDUP, 4619);
				buildSub = 1;
			} else {
				tip(15, "di_提示不能加速");
			}
		} else if (cmd.equals("tech_cancel")) {
			if (researching)
				initConfirm(SentenceExtraction.getSentenceByTitle(803, "di_提示取消科技", null), ACT_CANCEL_TECH);
		} else if (cmd.equals("tech_upgrade")) {
			initUpgrade();
		} else {
			return backBuild();
		}
		return -1;
	}

	static void drawTechPanel() {
		UIHandler.drawNewSecondUI(SentenceExtraction.getSentenceByTitle(1892, "di_标题科技", null));
		byte[] techs = Fief.getTechs();
		int num = techs == null ? 0 : techs.length;
		String[] rows = new String[num];
		for (int i = 0; i < num; i++) {
			// Name, level and remaining time come by list index, the cap by tech id; both rely on
			// getTechs() order matching the index order.
			rows[i] = Fief.getTechNameByIdx(i) + " Lv." + Fief.getTechLevelByIdx(i) + "/" + Fief.getTechLevelMax(techs[i]);
			if (Fief.getTechStatus(techs[i]) == 0 && Fief.getTechTrainRemainTimeByIdx(i) > 0)
				rows[i] += "  " + SentenceExtraction.getSentenceByTitle(731, "di_正在研究", null) + " " + UtilAPI.secondToClockType(Fief.getTechTrainRemainTimeByIdx(i));
		}
		listDraw("techlist", rows, ROW_H);
		if (techSel >= 0 && techSel < num) {
			int id = techs[techSel];
			int next = Fief.getTechLevel(id) + 1;
			short[] p = UIHandler.NewSUIMainBakPos;
			String[] lines;
			// Beyond the cap only the cap line is shown; otherwise the next level's effect, cost
			// and time.
			if (next > Fief.getTechLevelMax(id)) {
				lines = new String[] { SentenceExtraction.getSentenceByTitle(816, "di_科技限级", null) };
			} else {
				lines = new String[] { SentenceExtraction.getSentenceByTitle(818, "di_下级", null) + ": " + Fief.getTechEffDec(Fief.getTechEffect(id), Fief.getTechtechEffValue(id, next)),
						SentenceExtraction.getSentenceByTitle(740, "di_需要铜钱", null) + ": " + Fief.getTechtechStudyConsume_coins(id, next) + "  "
								+ SentenceExtraction.getSentenceByTitle(739, "di_需要粮食", null) + ": " + Fief.getTechtechStudyConsume_foods(id, next),
						SentenceExtraction.getSentenceByTitle(742, "di_建造时间", null) + ": " + UtilAPI.secondToClockType(Fief.getTechtechStudyConsume_times(id, next)) };
			}
			drawLines(lines, p[0] + 10, p[4] + p[5] / 2 + 15);
		}
		drawButtons("tech");
	}

	///////////////////////////////////
	// 道具使用
	///////////////////////////////////
	/**
	 * 按道具作用类型列出道具，reqType为使用时发送的请求号。
	 */
	public static void initProp(int actType, int reqType) {
		// When items for this action type are not known yet, the list is requested and the panel
		// starts empty; runProp swaps in the real list once it arrives.
		short[] ids = Item.getActItems(actType);
		if (ids == null) {
			Item.reqActItemList();
			ids = new short[0];
		}
		initProp(ids, reqType);
		propActType = actType;
	}

	public static void initProp(short[] itemIds, int reqType) {
		// Clears propActType; the overload taking an action type sets it again after this returns.
		UIHandler.NewUIMainBak();
		PropType = reqType;
		propActType = -1;
		PropItemIdS = itemIds == null ? new short[0] : itemIds;
		PropItemQuan = new int[PropItemIdS.length];
		flushPropQuan();
		PropIdx = 0;
		PropStatus = 0;
		Prop_MainIdx = 0;
		short[] p = UIHandler.NewSUIMainBakPos;
		listNew("chooseprop", p[0] + 5, p[4] + 5, p[2] - 10, p[5] - 10, PropItemIdS.length, ROW_H);
		newPanelButtons("propmain", new String[] { "prop_use", "prop_return" }, new String[] { "使用", "返回" });
	}

	/**
	 * Counts come from the depot, so buying inside the panel shows up on the next refresh.
	 */
	static void flushPropQuan() {
		for (int i = 0; i < PropItemIdS.length; i++) {
			PropItemQuan[i] = Depot.getAmount(PropItemIdS[i]);
		}
	}

	/** 直接对第一个道具弹出使用菜单。 */
	public static void initChooseProp() {
		// Opens the popup for the first item; does nothing with an empty list.
		PropIdx = 0;
		if (PropItemIdS.length > 0)
			initPropPopMenu();
	}

	/** 道具弹出菜单：使用、购买、返回。 */
	public static void initPropPopMenu() {
		PropStatus = PropStatus_PropUp;
		short[] p = UIHandler.NewSUIMainBakPos;
		int w = UtilAPI.getButtonWidth(40);
		CommandList.destroy("statecompop", true);
		String[] cmds = { "prop_popup_use", "prop_popup_buy", "prop_popup_return" };
		String[] texts = { "使用", "购买", "返回" };
		// The three buttons stack in the panel's top-right corner; they are created only when the
		// list is created.
		if (CommandList.newCmdList("statecompop", p[0] + p[2] - w - 10, p[4] + 10, w, 3 * (UtilAPI.getButtonHeight(40) + 10)) == 0) {
			for (int i = 0; i < cmds.length; i++) {
				Command.newCmd(cmds[i], 40, -1, -1, texts[i], w);
				CommandList.addCmd("statecompop", cmds[i]);
			}
		}
	}

	/**
	 * -1 when the panel has no items.
	 */
	public static short GetSelectUseItemId() {
		return PropItemIdS.length > 0 ? PropItemIdS[PropIdx] : -1;
	}

	/**
	 * Items are used one at a time, matching the count useProp sends.
	 */
	public static short GetSelectUseItemNum() {
		return 1;
	}

	/**
	 * 返回 -1运行中 0关闭 1已选定道具，由调用者发送使用请求。
	 */
	public static int runProp() {
		// Once the awaited list arrives the panel is rebuilt, and propActType is restored because
		// the rebuild clears it.
		if (PropItemIdS.length == 0 && propActType >= 0 && Item.getActItems(propActType) != null) {
			int t = propActType;
			initProp(Item.getActItems(t), PropType);
			propActType = t;
		}
		// Counts are refreshed every frame so purchases and uses show at once.
		flushPropQuan();
		// The purchase panel returns to the item list when runBuy gives 0 or 1.
		if (PropStatus == PropStatus_Buy) {
			if (runBuy() >= 0) {
				PropStatus = 0;
			}
			return -1;
		}
		// Popup use sends the request; buy opens the purchase panel for the highlighted item.
		if (PropStatus == PropStatus_PropUp) {
			String ret = runPanel(null, "statecompop");
			if (ret == null)
				return -1;
			PropStatus = 0;
			if (ret.equals("prop_popup_use")) {
				return useProp();
			} else if (ret.equals("prop_popup_buy")) {
				initBuy(PropItemIdS[PropIdx]);
				PropStatus = PropStatus_Buy;
			}
			return -1;
		}
		if (UIHandler.runNewSUIReturn(false) == 0)
			return 0;
		String cmd = runPanel("chooseprop", "propmain");
		if (cmd == null)
			return -1;
		int sel = ItemList.getSelectIdx("chooseprop");
		if (cmd.equals("list")) {
			if (sel >= 0 && sel < PropItemIdS.length) {
				PropIdx = sel;
				initPropPopMenu();
			}
			return -1;
		}
		if (cmd.equals("prop_use")) {
			PropIdx = ItemList.getSelectIdx("chooseprop");
			if (PropIdx < 0 || PropIdx >= PropItemIdS.length) {
				PropIdx = 0;
				tip(905, "di_提示道具不足");
				return -1;
			}
			return useProp();
		}
		// Any other finished button, such as return, closes the panel.
		BaseInput.clearState();
		return 0;
	}

	/**
	 * 使用选中的道具：数量不足时打开购买，封地、建筑、科技、征兵、武将、角色道具由本类发送请求。
	 */
	static int useProp() {
		// Returns -1 when a request was sent or a purchase opened, 0 to close, 1 when the caller
		// must send the request itself.
		int itemId = PropItemIdS[PropIdx];
		// With none in stock, use turns into a purchase of that item.
		if (PropItemQuan[PropIdx] <= 0) {
			initBuy(itemId);
			PropStatus = PropStatus_Buy;
			return -1;
		}
		if (PropType == 4610 || PropType == 4612 || PropType == 4614) {
			fiefItemUse(PropType, fiefId, itemId, 1);
		} else if (PropType == 4616) {
			buildSpeedUp(fiefId, Fief.getBuildId(getCurFiefIdx(), buildIdx), itemId, 1);
		} else if (PropType == 4619) {
			// Speed-up needs research in progress in this fief.
			int idx = Fief.getTechResearchIdx(fiefId);
			if (idx < 0) {
				tip(15, "di_提示不能加速");
				return -1;
			}
			techSpeedUp(fiefId, Fief.getTechs()[idx], itemId, 1);
		} else if (PropType == 4672) {
			// Recruit speed-up targets the first queue entry, while cancel targets the last.
			long[] queue = Fief.getBarrackIds(getCurFiefIdx(), buildIdx);
			if (queue == null || queue.length == 0) {
				tip(15, "di_提示不能加速");
				return -1;
			}
			soldierRecruitSpeedup(Fief.getBuildId(fiefIdx, buildIdx), queue[0], itemId, 1);
		} else if (PropType == 0x1216 || PropType == 0x1218 || PropType == 0x121D || PropType == 0x122a) {
			GeneralManage.generalItemUse(PropType, GeneralManage.General_IDs[GeneralManage.generalIdx], itemId, 1);
		} else if (PropType == 4635) {
			// Refreshes GeneralManage's list and closes the panel instead of leaving a pending
			// use.
			GeneralManage.generalFlushList(itemId == 172 ? 2 : (itemId == 364 ? 3 : 1));
			connectTip(879, "di_联网将领列表");
			return 0;
		} else if (PropType == 4420) {
			RoleManager.reqUseItem(itemId, (short) depotSlot(itemId));
		} else if (PropType == 4418) {
			RoleManager.reqRoleStatusSet(propActType, propActType, 0, itemId);
		} else {
			// Request types not handled here are left to the caller.
			return 1;
		}
		connectTip(878, "di_联网使用中");
		return -1;
	}

	/**
	 * Position of the item in the depot's id list, or 0 when it is not there.
	 */
	static int depotSlot(int itemId) {
		short[] ids = Depot.getIds();
		for (int i = 0; ids != null && i < ids.length; i++) {
			if (ids[i] == itemId)
				return i;
		}
		return 0;
	}

	public static void drawProp() {
		if (PropStatus == PropStatus_Buy) {
			drawBuy();
			return;
		}
		UIHandler.drawNewSecondUI(SentenceExtraction.getSentenceByTitle(862, "di_道具说明", null));
		String[] rows = new String[PropItemIdS.length];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = Item.getName(PropItemIdS[i]) + " x" + PropItemQuan[i];
		}
		if (rows.length == 0)
			drawLines(new String[] { SentenceExtraction.getSentenceByTitle(2079, "di_道具不足", null) }, UIHandler.NewSUIMainBakPos[0] + 10,
					UIHandler.NewSUIMainBakPos[4] + 10);
		listDraw("chooseprop", rows, ROW_H);
		drawButtons("propmain");
		if (PropStatus == PropStatus_PropUp) {
			short[] p = CommandList.getPosInfo("statecompop");
			if (p != null) {
				UtilAPI.drawBox(5, p[0] - 5, p[1] - 5, p[2] + 10, p[3] + 10);
			}
			CommandList.draw("statecompop", true, false);
			// The highlighted item's description is drawn at the panel's bottom while the popup is
			// open.
			if (PropIdx < PropItemIdS.length) {
				short[] q = UIHandler.NewSUIMainBakPos;
				UtilAPI.drawString(Item.getDec(PropItemIdS[PropIdx]), q[0] + 10, q[4] + q[5] - FONT_H - 5, 0, 0xFFFFFF);
			}
		}
	}

	/**
	 * 对封地使用道具(铜钱增产、粮食增产、建筑队列)。
	 */
	public static void fiefItemUse(int reqType, long id, int itemId, int num) {
		// Payload: fief id (long), item id and count (short each); reqType selects the effect.
		String dos = "fiefItemUse";
		BaseIO.openDos(dos);
		BaseIO.writeLong(dos, id);
		BaseIO.writeShort(dos, (short) itemId);
		BaseIO.writeShort(dos, (short) num);
		byte[] data = BaseIO.dos2DataArray(dos);
		BaseIO.closeDos(dos);
		PacketBuffer.addSendPacket((short) reqType, data);
	}

	///////////////////////////////////
	// 购买道具
	///////////////////////////////////
	/**
	 * 按道具ID打开购买框，价格向服务器查询。
	 */
	public static void initBuy(int itemId) {
		// Prices are unknown until reqItemMallGoodsResult; isBuyReq blocks the buy buttons until
		// then.
		buyItemId = itemId;
		buyGoodId = -1;
		buyGold = 0;
		buySilver = 0;
		isBuyReq = true;
		reqItemMallGoods(itemId);
		initBuyPanel();
	}

	/**
	 * 已知商品时直接打开购买框。
	 */
	public static void initBuyDIR(short itemId, long goodId, int stage, short gold, short silver) {
		// Skips the mall query because the good and its prices are supplied.
		buyItemId = itemId;
		buyGoodId = goodId;
		buyGold = gold;
		buySilver = silver;
		isBuyReq = false;
		initBuyPanel();
	}

	static void initBuyPanel() {
		UIHandler.NewUIMainBak();
		// Shares adjustValue with the quantity dialog, so a purchase always starts at 1.
		adjustValue = 1;
		newPanelButtons("fiefbuy", new String[] { "fiefbuy_minus", "fiefbuy_plus", "fiefbuy_gold", "fiefbuy_silver", "fiefbuy_return" },
				new String[] { "-", "+", "黄金", "白银", "返回" });
	}

	public static void setAdjustDefaultValue(int value) {
		// Clamped to 1..100: 0 gives 1, 250 gives 100, 37 stays 37.
		adjustValue = value > 0 ? (value > 100 ? 100 : value) : 1;
	}

	public static void setBuyMallReturn(int type) {
		buyMallReturn = type;
	}

	public static void setEnterPort(int port) {
		enterPort = port;
	}

	public static void setReqItemMallSTA(int sta) {
		reqItemMallSTA = sta;
	}

	public static int runBuy() {
		return runBuy(true);
	}

	/**
	 * 返回 -1运行中 0取消 1已发送购买请求。isShowConnect为false时不显示联网提示。
	 */
	public static int runBuy(boolean isShowConnect) {
		// Quantity is kept within 1..100 by stepAdjust.
		if (UIHandler.runNewSUIReturn(false) == 0)
			return backBuild();
		String cmd = runButtons("fiefbuy");
		stepAdjust(cmd, 100);
		if (cmd == null)
			return -1;
		if (cmd.equals("fiefbuy_return"))
			return backBuild();
		if (cmd.equals("fiefbuy_gold") || cmd.equals("fiefbuy_silver")) {
			boolean isGold = cmd.equals("fiefbuy_gold");
			// Ignored until the mall reply has supplied a good.
			if (isBuyReq || buyGoodId < 0) {
				return -1;
			}
			// A zero price in the chosen currency means the good cannot be bought with it.
			if ((isGold ? buyGold : buySilver) <= 0) {
				tip(901, "di_提示商品售完");
				return -1;
			}
			// Gold pays with type 0, silver with 1; the outcome arrives in buyMallGoodResult.
			buyMallGood(buyGoodId, adjustValue, isGold ? 0 : 1);
			if (isShowConnect)
				connectTip(874, "di_联网购买道具");
			return 1;
		}
		return -1;
	}

	public static void drawBuy() {
		String[] lines;
		// While the price request is pending only the item name and a loading line are shown.
		if (isBuyReq) {
			lines = new String[] { Item.getName(buyItemId), SentenceExtraction.getSentenceByTitle(861, "di_联网商品列表", null) };
		} else {
			lines = new String[] { Item.getName(buyItemId), Item.getDec(buyItemId),
					SentenceExtraction.getSentenceByTitle(868, "di_售价", null) + ": " + buyGold + SentenceExtraction.getSentenceByTitle(1917, "di_标题黄金", null)
							+ " " + SentenceExtraction.getSentenceByTitle(869, "di_或", null) + " " + buySilver
							+ SentenceExtraction.getSentenceByTitle(1916, "di_标题白银", null),
					SentenceExtraction.getSentenceByTitle(837, "di_现有黄金", null) + ": " + Player.getGold() + "  "
							+ SentenceExtraction.getSentenceByTitle(870, "di_现有白银", null) + ": " + Player.getSilver(),
					SentenceExtraction.getSentenceByTitle(867, "di_库存", null) + ": " + Depot.getAmount(buyItemId),
					SentenceExtraction.getSentenceByTitle(863, "di_购买数", null) + ": " + adjustValue };
		}
		drawPanel(SentenceExtraction.getSentenceByTitle(865, "di_标题购买数量", null), lines, "fiefbuy");
	}

	///////////////////////////////////
	// 市场提示(铜钱或粮食不足)
	///////////////////////////////////
	/**
	 * type 0铜钱不足 1粮食不足。
	 */
	public static void initMarketTip(int type) {
		marketTipType = type;
		UIHandler.NewUIMainBak();
		newPanelButtons("fiefmarkettip", new String[] { "fiefmarket_go", "fiefmarket_return" },
				new String[] { SentenceExtraction.getSentenceByTitle(1972, "di_标题市场", null), "返回" });
	}

	public static int runMarketTip() {
		if (UIHandler.runNewSUIReturn(false) == 0)
			return backBuild();
		String cmd = runButtons("fiefmarkettip");
		if (cmd == null)
			return -1;
		if (cmd.equals("fiefmarket_go")) {
			// Stores the current page as PageMain's temporary status before switching to the
			// market.
			PageMain.setTempStatus(PageMain.getStatus());
			PageMain.setStatus(PageMain.STATUS_MARKET);
			Market.init();
			Market.setMainMenuPanel(0);
		}
		return backBuild();
	}

	public static void drawMarketTip() {
		drawPanel(SentenceExtraction.getSentenceByTitle(1972, "di_标题市场", null), new String[] {
				marketTipType == 0 ? SentenceExtraction.getSentenceByTitle(547, "di_提示铜钱不够", null) : SentenceExtraction.getSentenceByTitle(2124, "di_粮食不足", null),
				SentenceExtraction.getSentenceByTitle(1919, "di_标题铜钱", null) + ": " + Role.getCoin() + "  "
						+ SentenceExtraction.getSentenceByTitle(1918, "di_标题粮食", null) + ": " + Role.getFood() }, "fiefmarkettip");
	}

	///////////////////////////////////
	// 封地状态
	///////////////////////////////////
	/**
	 * type 2：已打开的道具面板(状态延长)；type 4：封地状态面板。
	 */
	public static void initInfo(int type) {
		infoType = type;
		// Type 2 starts directly in the item panel, prepared by the caller, and leaving it closes
		// the whole info state; other types show the state panel with its buttons.
		infoSub = type == 2 ? 1 : 0;
		UIHandler.NewUIMainBak();
		if (type != 2) {
			newPanelButtons("fiefstate", new String[] { "state_coin", "state_food", "state_queue", "state_return" },
					new String[] { "增铜", "增粮", "队列", "返回" });
		}
	}

	public static int runInfo() {
		// Returns 0 to close, -1 while open.
		if (infoSub == 1) {
			if (runProp() == 0) {
				infoSub = 0;
				if (infoType == 2)
					return 0;
			}
			return -1;
		}
		if (UIHandler.runNewSUIReturn(false) == 0)
			return backBuild();
		String cmd = runButtons("fiefstate");
		if (cmd == null)
			return -1;
		if (cmd.equals("state_coin")) {
			initProp(Item.ACTTYPE_COIN_ADD, 4610);
			infoSub = 1;
		} else if (cmd.equals("state_food")) {
			initProp(Item.ACTTYPE_FOOD_ADD, 4612);
			infoSub = 1;
		} else if (cmd.equals("state_queue")) {
			initProp(Item.ACTTYPE_BUILDQUEUE_ADD, 4614);
			infoSub = 1;
		} else {
			return backBuild();
		}
		return -1;
	}

	public static void drawInfo() {
		if (infoSub == 1) {
			drawProp();
			return;
		}
		int idx = getCurFiefIdx();
		if (idx < 0)
			return;
		String[] lines = new String[3];
		lines[0] = SentenceExtraction.getSentenceByTitle(728, "di_铜钱加成", null) + ": " + plusStr(Fief.getFiefStateCoinPlusNum(), idx, 0);
		lines[1] = SentenceExtraction.getSentenceByTitle(730, "di_粮食加成", null) + ": " + plusStr(Fief.getFiefStateFoodPlusNum(), idx, 1);
		lines[2] = SentenceExtraction.getSentenceByTitle(712, "di_建筑队列", null) + ": " + Fief.getBuildQueue(idx) + "/" + Fief.getBuildQueueMax(idx)
				+ " " + plusStr(Fief.getFiefStateBuildQueuePlusNum(), idx, 2);
		drawPanel(Fief.getName(idx), lines, "fiefstate");
	}

	/**
	 * Joins the active boosts of one kind and skips expired ones. Two coin boosts, 20 with 3600
	 * seconds left and one with 0, give "+20% " plus the formatted time; queue boosts (kind 2)
	 * have no percent sign.
	 */
	static String plusStr(int num, int idx, int kind) {
		String s = "";
		for (int i = 0; i < num; i++) {
			long t = kind == 0 ? Fief.getCoinPlusTime(idx, i) : (kind == 1 ? Fief.getFoodPlusTime(idx, i) : Fief.getBuildQueuePlusTime(idx, i));
			if (t <= 0)
				continue;
			int v = kind == 0 ? Fief.getCoinPlus(idx, i) : (kind == 1 ? Fief.getFoodPlus(idx, i) : Fief.getBuildQueuePlus(idx, i));
			s += "+" + v + (kind == 2 ? "" : "%") + " " + UtilAPI.secondToClockType(t) + " ";
		}
		return s;
	}

	///////////////////////////////////
	// 说明
	///////////////////////////////////
	/**
	 * type 0为武将属性说明；str不为空时直接显示str。
	 */
	public static void initIllu(int type, String str, short title) {
		// Without a string the text is the general attribute explanation.
		if (str == null) {
			str = SentenceExtraction.getSentenceByTitle(853, "di_1点武力", null) + "\n" + SentenceExtraction.getSentenceByTitle(854, "di_1点智力", null) + "\n"
					+ SentenceExtraction.getSentenceByTitle(855, "di_1点统帅", null) + "\n" + SentenceExtraction.getSentenceByTitle(856, "di_说明成长值", null);
		}
		UIHandler.NewUIMainBak();
		UIHandler.initIllu(str, title, null, 0);
	}

	public static int runIllu() {
		return UIHandler.runIllu();
	}

	public static void drawIllu() {
		UIHandler.drawIllu();
	}

	///////////////////////////////////
	// 通用列表选择框
	///////////////////////////////////
	/**
	 * type 0封地(sub 0自己的封地 1城池封地列表 2本城自己的封地 3君主的封地 4敌方封地查看)，1武将，2城池，
	 * 3城池驻守武将，4敌方封地多选(驱逐)，5可迁往的城池。
	 */
	public static void initComListChoose(int type, int sub) {
		// ItemType mirrors the type for other screens; the rows and selection array are built
		// before the list.
		comListType = type;
		comListSub = sub;
		ItemType = type;
		ItemListIDx = 0;
		isReq = false;
		UIHandler.NewUIMainBak();
		comListRows = comRows();
		comListSelects = new boolean[comListRows.length];
		short[] p = UIHandler.NewSUIMainBakPos;
		listNew("itemlist", p[0] + 5, p[4] + 5, p[2] - 30, p[5] - 10, comListRows.length, comListPanel);
		newPanelButtons("comlistcmd", new String[] { "comlist_sure", "comlist_return" }, new String[] { "确定", "返回" });
	}

	/**
	 * Also refreshes the id array for the current type, keeping ids and rows index-aligned;
	 * runComListChoose calls it every frame, so rows follow replies as they arrive.
	 */
	static String[] comRows() {
		String[] rows = new String[0];
		// Sub-lists 1, 3 and enemy fiefs come from arrays other managers fill, and an absent array
		// counts as empty.
		if (comListType == 0 && comListSub == 1) {
			Fief_IDs = CityManager.CityFief_fiefid == null ? new long[0] : CityManager.CityFief_fiefid;
			rows = new String[Fief_IDs.length];
			for (int i = 0; i < rows.length; i++)
				rows[i] = CityManager.CityFief_fiefname[i] + " Lv." + CityManager.CityFief_fieflevel[i] + "  " + CityManager.CityFief_king[i];
		} else if (comListType == 0 && comListSub == 3) {
			Fief_IDs = FriendManage.PlayerFief_Id == null ? new long[0] : FriendManage.PlayerFief_Id;
			rows = new String[Fief_IDs.length];
			for (int i = 0; i < rows.length; i++)
				rows[i] = FriendManage.PlayerFief_name[i] + " Lv." + FriendManage.PlayerFief_level[i];
		} else if (comListType == 4 || (comListType == 0 && comListSub == 4)) {
			Fief_IDs = Expedition.enemyFief_ID == null ? new long[0] : Expedition.enemyFief_ID;
			rows = new String[Fief_IDs.length];
			for (int i = 0; i < rows.length; i++)
				rows[i] = Expedition.enemyFief_name[i] + " Lv." + Expedition.enemyFief_level[i] + "  " + Expedition.enemyFief_ownname[i];
		} else if (comListType == 0) {
			// Sub 2 lists this role's fiefs in the current city; other subs list all of the role's
			// fiefs.
			Fief_IDs = comListSub == 2 ? Fief.getFiefs(CityManager.cityId) : Fief.getCurFiefs();
			rows = new String[Fief_IDs.length];
			for (int i = 0; i < rows.length; i++) {
				int idx = Fief.getIdx(Fief_IDs[i]);
				rows[i] = Fief.getName(idx) + " Lv." + Fief.getLevel(idx) + "  " + valneRen.data.City.getNames(Fief.getCityId(idx));
			}
		} else if (comListType == 1) {
			General_IDs = General.getGenerals(0);
			if (General_IDs == null)
				General_IDs = new long[0];
			rows = new String[General_IDs.length];
			for (int i = 0; i < rows.length; i++) {
				int idx = General.getIdx(0, General_IDs[i]);
				rows[i] = General.getName(0, idx) + " Lv." + General.getLevel(0, idx);
			}
		} else if (comListType == 2) {
			City_IDs = valneRen.data.City.getCurIds();
			rows = new String[City_IDs.length];
			for (int i = 0; i < rows.length; i++)
				rows[i] = valneRen.data.City.getNames(City_IDs[i]);
		} else if (comListType == 3) {
			// Uses garrisonNames as the rows; no id array is refreshed for this type.
			rows = garrisonNames == null ? new String[0] : garrisonNames;
		} else if (comListType == 5) {
			City_IDs = moveCityIds;
			rows = moveCityNames;
		}
		return rows;
	}

	/**
	 * 返回 -1运行中 0返回 1选定(ItemListIDx) 5多选确定。
	 */
	public static int runComListChoose() {
		// When the row count changes the list is rebuilt and every tick cleared.
		String[] rows = comRows();
		if (rows.length != ItemList.getItemNum("itemlist")) {
			short[] p = UIHandler.NewSUIMainBakPos;
			listNew("itemlist", p[0] + 5, p[4] + 5, p[2] - 30, p[5] - 10, rows.length, comListPanel);
			comListSelects = new boolean[rows.length];
		}
		comListRows = rows;
		if (UIHandler.runNewSUIReturn(false) == 0)
			return backBuild();
		String cmd = runPanel("itemlist", "comlistcmd");
		// Selection is read every frame so ItemListIDx is valid even when the confirm button is
		// used.
		ItemListIDx = ItemList.getSelectIdx("itemlist");
		if (ItemListIDx < 0 || ItemListIDx >= rows.length)
			ItemListIDx = 0;
		if (cmd == null)
			return -1;
		if (cmd.equals("list")) {
			if (rows.length == 0)
				return -1;
			// In the multi-select list a confirmed row toggles its tick; the confirm button
			// returns 5 even with nothing ticked.
			if (comListType == 4) {
				comListSelects[ItemListIDx] = !comListSelects[ItemListIDx];
				return -1;
			}
			BaseInput.clearState();
			return 1;
		}
		// Confirm needs at least one row, except in multi-select.
		if (cmd.equals("comlist_sure")) {
			if (comListType == 4)
				return 5;
			if (rows.length > 0)
				return 1;
			return -1;
		}
		return backBuild();
	}

	public static void drawComListChoose() {
		String title;
		if (comListType == 1) {
			title = SentenceExtraction.getSentenceByTitle(710, "di_将领", null);
		} else if (comListType == 2 || comListType == 5) {
			title = SentenceExtraction.getSentenceByTitle(896, "di_指定城池", null);
		} else if (comListType == 3) {
			title = SentenceExtraction.getSentenceByTitle(642, "di_驻防将领", null);
		} else {
			title = SentenceExtraction.getSentenceByTitle(1984, "di_标题封地", null);
		}
		UIHandler.drawNewSecondUI(title);
		String[] rows = new String[comListRows.length];
		for (int i = 0; i < rows.length; i++) {
			// Multi-select rows get a tick box prefix.
			rows[i] = (comListType == 4 ? (comListSelects.length > i && comListSelects[i] ? "[*] " : "[ ] ") : "") + comListRows[i];
		}
		if (isReq || rows.length == 0) {
			short[] p = UIHandler.NewSUIMainBakPos;
			drawLines(new String[] { isReq ? SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null) : SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null) },
					p[0] + 10, p[4] + 10);
		}
		listDraw("itemlist", rows, comListPanel);
		drawButtons("comlistcmd");
	}

	public static int getComListSelIdx() {
		return ItemListIDx;
	}

	/** 多选列表中选中的敌方封地。 */
	public static long[] GetSelectLeaveFiefIds() {
		// Counts first so the result array is exactly as long as the ticked rows.
		long[] ids = new long[GetSelectLeaveFiefNum()];
		int n = 0;
		for (int i = 0; i < comListSelects.length && i < Fief_IDs.length; i++) {
			if (comListSelects[i])
				ids[n++] = Fief_IDs[i];
		}
		return ids;
	}

	public static int GetSelectLeaveFiefNum() {
		int n = 0;
		for (int i = 0; i < comListSelects.length && i < Fief_IDs.length; i++) {
			if (comListSelects[i])
				n++;
		}
		return n;
	}

	///////////////////////////////////
	// 城池驻守(城池界面的驻守页签)
	///////////////////////////////////
	public static void initGarrisonTab(int page) {
		curPage = page;
		// Borrows CityManager's content rectangle.
		contentTabPos = CityManager.contentTabPos;
		ItemType = 0;
		confirmAction = 0;
		garrisonTabFocus = 0;
		UIHandler.NewUIMainBak();
		// BOX1_H fits two text lines plus padding: with FONT_H 20 it is 2 * 24 + 10 = 58. The
		// buttons sit under a header image and that box, and BOX2_H is the height left for the
		// list.
		BOX1_H = 2 * (FONT_H + 4) + 10;
		int y = contentTabPos[1] + BaseRes.getResHeight(2481, 0) + BOX1_H + 10;
		BOX2_H = contentTabPos[3] - (BaseRes.getResHeight(2481, 0) + BOX1_H + 20 + UtilAPI.getButtonHeight(48)) - 5;
		newButtons("garrisontab", new String[] { "garrisontab_garrison", "garrisontab_recall" }, new String[] { "驻防", "召回" },
				contentTabPos[0] + 5, y, contentTabPos[2] - 10);
	}

	/**
	 * 返回1表示焦点在页签内容中。按下的动作由城池界面在按钮效果结束后调用choosedGarrisonTab执行。
	 */
	public static int runGarrisonTab() {
		// Returns 1 while the tab holds input, so the city screen does not handle it.
		if (confirmAction != 0) {
			runConfirm();
			return 1;
		}
		int ret = 0;
		// A confirmed row in the garrison list takes focus but does not act on its own.
		if (garrisonGenerals != null && garrisonGenerals.length > 0 && listRun("garrison") >= 0) {
			garrisonTabFocus = 2;
			return 1;
		}
		// A finished button press runs choosedGarrisonTab at once.
		String cmd = CommandList.run("garrisontab", 3);
		if (cmd.endsWith("1") || cmd.endsWith("2")) {
			garrisonTabFocus = CommandList.getSelectIdx("garrisontab");
			ret = 1;
			if (cmd.endsWith("2"))
				choosedGarrisonTab();
		}
		return ret;
	}

	/**
	 * 驻防按钮：选择自己的将领驻守本城；召回按钮或点中自己的驻守将领：召回。
	 */
	public static void choosedGarrisonTab() {
		// While a confirmation is open this call resolves it: the first button of the confirm
		// group runs the action.
		if (confirmAction != 0) {
			int action = confirmAction;
			confirmAction = 0;
			if (CommandList.getSelectIdx("fiefconfirm") == 0)
				doAction(action);
			return;
		}
		// Focus 1 or 2: recall is offered only for a general sent by this role; with the list
		// focused and another role's general nothing happens.
		if (garrisonTabFocus != 0) {
			int sel = ItemList.getSelectIdx("garrison");
			if (garrisonGenerals != null && sel >= 0 && sel < garrisonGenerals.length && garrisonRoles[sel] == Role.getId()) {
				initConfirm(SentenceExtraction.getSentenceByTitle(832, "di_提示召回将领", null), ACT_RECALL);
			} else if (garrisonTabFocus == 1) {
				tip(828, "di_提示官职太低");
			}
			return;
		}
		// Requests garrison candidates, opens an empty choice list, and switches the city screen
		// to garrison selection; runGarrison resizes the list when the reply arrives.
		isGarrisonReq = true;
		garrisonChooseIds = new long[0];
		garrisonChooseNames = new String[0];
		reqGarrisonList(CityManager.cityId);
		connectTip(879, "di_联网将领列表");
		UIHandler.NewUIMainBak();
		short[] p = UIHandler.NewSUIMainBakPos;
		listNew("garrisonchoose", p[0] + 5, p[4] + 5, p[2] - 10, p[5] - 10, 0, ROW_H);
		newPanelButtons("garrisonsel", new String[] { "garrisonsel_sure", "garrisonsel_return" }, new String[] { "驻防", "返回" });
		CityManager.status = CityManager.STATUS_GARRISON;
	}

	public static void drawGarrisonTab() {
		short[] c = contentTabPos;
		if (c == null)
			return;
		UtilAPI.drawBox(5, c[0], c[1], c[2], BOX1_H);
		drawLines(new String[] { SentenceExtraction.getSentenceByTitle(642, "di_驻防将领", null) + ": " + garrisonAmount + "/" + garrisonMax,
				SentenceExtraction.getSentenceByTitle(830, "di_士兵人数", null) + ": " + soldierAmount }, c[0] + 10, c[1] + 5);
		// Null means the list has not arrived, empty means no garrisoned generals.
		if (garrisonGenerals == null) {
			drawLines(new String[] { SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null) }, c[0] + 10, c[1] + c[3] - BOX2_H);
		} else if (garrisonGenerals.length == 0) {
			drawLines(new String[] { SentenceExtraction.getSentenceByTitle(831, "di_无驻防将", null) }, c[0] + 10, c[1] + c[3] - BOX2_H);
		} else {
			String[] rows = new String[garrisonGenerals.length];
			for (int i = 0; i < rows.length; i++) {
				rows[i] = garrisonNames[i] + " Lv." + garrisonLevels[i] + "  " + Soldier.getName(garrisonSoldierTypes[i]) + ":" + garrisonAmounts[i] + "  "
						+ garrisonRoleNames[i];
			}
			listDraw("garrison", rows, GarrisonItemPanelH);
		}
		drawButtons("garrisontab");
		if (confirmAction != 0)
			drawConfirm();
	}

	/**
	 * 选择驻守武将，返回0回到城池主界面。
	 */
	public static int runGarrison() {
		if (confirmAction != 0) {
			runConfirm();
			return -1;
		}
		// After a successful garrison reply the next frame closes the selection.
		if (isGarrisonDone) {
			isGarrisonDone = false;
			return 0;
		}
		if (UIHandler.runNewSUIReturn(false) == 0)
			return backBuild();
		// The list is recreated when the candidate count changes, e.g. after the reply.
		if (ItemList.getItemNum("garrisonchoose") != garrisonChooseIds.length) {
			short[] p = UIHandler.NewSUIMainBakPos;
			listNew("garrisonchoose", p[0] + 5, p[4] + 5, p[2] - 10, p[5] - 10, garrisonChooseIds.length, ROW_H);
		}
		String cmd = runPanel("garrisonchoose", "garrisonsel");
		if ("list".equals(cmd) || "garrisonsel_sure".equals(cmd)) {
			if (garrisonChooseIds.length > 0) {
				initConfirm(SentenceExtraction.getSentenceByTitle(834, "di_是否驻防", null), ACT_GARRISON);
			}
		} else if (cmd != null) {
			return backBuild();
		}
		return -1;
	}

	public static void drawGarrison() {
		UIHandler.drawNewSecondUI(SentenceExtraction.getSentenceByTitle(642, "di_驻防将领", null));
		if (garrisonChooseIds != null) {
			if (garrisonChooseIds.length == 0 && !isGarrisonReq)
				drawLines(new String[] { SentenceExtraction.getSentenceByTitle(598, "di_无将领", null) }, UIHandler.NewSUIMainBakPos[0] + 10,
						UIHandler.NewSUIMainBakPos[4] + 10);
			listDraw("garrisonchoose", garrisonChooseNames, ROW_H);
		}
		drawButtons("garrisonsel");
		if (confirmAction != 0)
			drawConfirm();
	}

	///////////////////////////////////
	// 雇佣(佣兵信息)
	///////////////////////////////////
	public static void reqEmployInfo(long id) {
		// Sends the request, switches to the employ state and shows an empty list that
		// respEmployInfo fills.
		setCurFiefId(id);
		String dos = "reqEmployInfo";
		BaseIO.openDos(dos);
		BaseIO.writeLong(dos, id);
		byte[] data = BaseIO.dos2DataArray(dos);
		BaseIO.closeDos(dos);
		PacketBuffer.addSendPacket(PacketType.REQ_MERCENARY_INFO, data);
		status = STATUS_EMPLOY;
		employstatus = 0;
		employRows = new String[0];
		UIHandler.NewUIMainBak();
		short[] p = UIHandler.NewSUIMainBakPos;
		listNew("employlist", p[0] + 5, p[4] + 5, p[2] - 10, p[5] - 10, 0, ROW_H);
		newPanelButtons("employcmd", new String[] { "employ_help", "employ_return" }, new String[] { "说明", "返回" });
		connectTip(53, "di_联网数据请求");
	}

	public static void respEmployInfo(String dis) {
		UtilAPI.setIsTip(false);
		// Reply: result byte; on 0, two shorts shown as "a/b", a count byte, then for each
		// mercenary an id (read and dropped), name, level, soldier kind, amount and state, where
		// state 2 adds the in-battle note.
		byte result = BaseIO.readByte(dis);
		if (result != 0) {
			if (result == 1)
				tip(2646, "re_提示君主开放等级");
			else if (result == 2)
				tip(2636, "di_提示封地错误");
			else
				tip(703, "di_提示请求失败");
			return;
		}
		// Java evaluates the two reads left to right, so the first short is printed before the
		// slash.
		employTip = SentenceExtraction.getSentenceByTitle(2767, "佣兵数量", null) + ": " + BaseIO.readShort(dis) + "/" + BaseIO.readShort(dis);
		byte num = BaseIO.readByte(dis);
		employRows = new String[num];
		for (int i = 0; i < num; i++) {
			BaseIO.readLong(dis);
			String name = BaseIO.readUTF(dis);
			byte level = BaseIO.readByte(dis);
			byte type = BaseIO.readByte(dis);
			int amount = BaseIO.readInt(dis);
			byte state = BaseIO.readByte(dis);
			employRows[i] = name + " Lv." + level + "  " + Soldier.getName(type) + ":" + amount
					+ (state == 2 ? "  " + SentenceExtraction.getSentenceByTitle(2639, "di_提示佣兵战斗中", null) : "");
		}
		short[] p = UIHandler.NewSUIMainBakPos;
		// The list moves down one text line to make room for the count line.
		listNew("employlist", p[0] + 5, p[4] + 5 + FONT_H + 8, p[2] - 10, p[5] - 18 - FONT_H, num, ROW_H);
	}

	static int runEmploy() {
		// Returns 0 to close the screen; the help button only requests explanation text.
		if (employstatus == employstatus_intro) {
			if (UIHandler.runIllu() == 0)
				employstatus = 0;
			return -1;
		}
		if (UIHandler.runNewSUIReturn(false) == 0)
			return 0;
		String cmd = runPanel("employlist", "employcmd");
		if (cmd == null || cmd.equals("list"))
			return -1;
		if (cmd.equals("employ_help")) {
			UIHandler.reqDrenationInfo(UIHandler.EmployInfo);
			connectTip(53, "di_联网数据请求");
			return -1;
		}
		return 0;
	}

	static void drawEmploy() {
		if (employstatus == employstatus_intro) {
			UIHandler.drawIllu();
			return;
		}
		drawPanel(SentenceExtraction.getSentenceByTitle(2634, "di_雇佣佣兵部队", null), new String[] { employTip }, "employcmd");
		listDraw("employlist", employRows, ROW_H);
	}

	///////////////////////////////////
	// 俘虏
	///////////////////////////////////
	/**
	 * type 0劝降 1营救，返回所需铜钱和黄金。
	 */
	public static void reqPrisonerCtrlInfo(int type, long generalId) {
		// Payload: type byte and general id.
		prisonerCtrlType = type;
		String dos = "reqPrisonerCtrlInfo";
		BaseIO.openDos(dos);
		BaseIO.writeByte(dos, (byte) type);
		BaseIO.writeLong(dos, generalId);
		byte[] data = BaseIO.dos2DataArray(dos);
		BaseIO.closeDos(dos);
		PacketBuffer.addSendPacket(PacketType.REQ_PRISONER_CTRL_INFO, data);
	}

	public static void reqPrisonerCtrlInfoResult(String dis) {
		// On success the costs fill the sentence; type 0 opens the persuade text with
		// GeneralManage.PrisonStatus 4, any other type the rescue text with 2.
		byte result = BaseIO.readByte(dis);
		if (result != 0) {
			prisonerFailTip(result, 703, "di_提示请求失败");
			return;
		}
		PrisonNeedCoin = BaseIO.readInt(dis);
		PrisonNeedGold = BaseIO.readInt(dis);
		UtilAPI.setIsTip(false);
		String[][] args = { { "数量", PrisonNeedCoin + "" }, { "数量1", PrisonNeedGold + "" } };
		if (prisonerCtrlType == 0) {
			GeneralManage.initGeneralResume(SentenceExtraction.getSentenceByTitle(931, "re_提示劝降俘虏", args));
			GeneralManage.PrisonStatus = 4;
		} else {
			GeneralManage.initGeneralResume(SentenceExtraction.getSentenceByTitle(932, "re_提示营救被俘", args));
			GeneralManage.PrisonStatus = 2;
		}
	}

	/**
	 * 俘虏操作：4660劝降 4662释放 4664营救 4667放弃；payType 0铜钱 1黄金。
	 */
	public static void prisonerAct(int reqType, long id, long generalId, int payType) {
		// Payload: id, general id (long each) and pay type byte.
		String dos = "prisonerAct";
		BaseIO.openDos(dos);
		BaseIO.writeLong(dos, id);
		BaseIO.writeLong(dos, generalId);
		BaseIO.writeByte(dos, (byte) payType);
		byte[] data = BaseIO.dos2DataArray(dos);
		BaseIO.closeDos(dos);
		PacketBuffer.addSendPacket((short) reqType, data);
	}

	static void prisonerResult(String dis, int okId, String okTitle, int failId, String failTitle) {
		// Shared by the four prisoner replies; on success coin, gold and both general categories
		// are reloaded and the prisoner list refreshed.
		byte result = BaseIO.readByte(dis);
		if (result != 0) {
			prisonerFailTip(result, failId, failTitle);
			return;
		}
		Role.setCoin(BaseIO.readLong(dis));
		Player.setGold(BaseIO.readLong(dis));
		General.loadGenerals(0, dis);
		General.loadGenerals(1, dis);
		GeneralManage.PrisonStatus = 0;
		if (fiefId >= 0)
			Prison_IDs = General.getFiefGenerals(fiefId, 1);
		status = STATUS_MAIN; // the prison views close: a prisoner persuaded or let go, a general given up, is no longer there to draw
		if (RoleManager.isInHD() && RoleManager.getHDState() == 1)
			valneRen.gameHD.GeneralManager_M.resetState(true);
		refreshTab();
		tip(okId, okTitle);
	}

	/**
	 * Codes 1 and 2 have fixed tips; others use the caller's sentence.
	 */
	static void prisonerFailTip(byte result, int failId, String failTitle) {
		if (result == 1)
			tip(930, "di_提示俘虏不在");
		else if (result == 2)
			tip(939, "di_提示资源不足");
		else
			tip(failId, failTitle);
	}

	public static void prisonerLureResult(String dis) {
		prisonerResult(dis, 935, "di_提示已被劝降", 703, "di_提示请求失败");
	}

	public static void prisonerReleaseResult(String dis) {
		prisonerResult(dis, 934, "di_提示释放成功", 933, "di_提示释放失败");
	}

	public static void prisonerSaveResult(String dis) {
		prisonerResult(dis, 936, "di_提示营救成功", 937, "di_提示营救失败");
	}

	public static void prisonerGiveUpResult(String dis) {
		prisonerResult(dis, 938, "di_提示放弃成功", 702, "di_提示放弃失败");
	}

	///////////////////////////////////
	// 请求
	///////////////////////////////////
	static void send(int reqType, String dos) {
		// Finishes a stream the caller opened and filled: converts it to bytes, closes it and
		// queues it under reqType.
		byte[] data = BaseIO.dos2DataArray(dos);
		BaseIO.closeDos(dos);
		PacketBuffer.addSendPacket((short) reqType, data);
	}

	/**
	 * Single-long payload shared by several requests.
	 */
	static void sendLong(int reqType, long value) {
		String dos = "fiefReqLong";
		BaseIO.openDos(dos);
		BaseIO.writeLong(dos, value);
		send(reqType, dos);
	}

	/**
	 * 请求封地的全部建筑科技信息。type 0为刷新。
	 */
	public static void reqFiefInfo(int type, long id) {
		// Payload: type byte then fief id.
		String dos = "reqFiefInfo";
		BaseIO.openDos(dos);
		BaseIO.writeByte(dos, (byte) type);
		BaseIO.writeLong(dos, id);
		send(0x1246, dos);
	}

	/**
	 * 建筑操作：type 0建造/升级 1拆除 2取消。
	 */
	public static void buildUpdate(int type, long id, int pos, int buildType) {
		// Payload: type byte, fief id, then slot position and building type narrowed to bytes.
		String dos = "buildUpdate";
		BaseIO.openDos(dos);
		BaseIO.writeByte(dos, (byte) type);
		BaseIO.writeLong(dos, id);
		BaseIO.writeByte(dos, (byte) pos);
		BaseIO.writeByte(dos, (byte) buildType);
		send(0x1200, dos);
	}

	/**
	 * Payload: fief id, building id, item id and count.
	 */
	static void buildSpeedUp(long id, long buildId, int itemId, int num) {
		String dos = "buildSpeedUp";
		BaseIO.openDos(dos);
		BaseIO.writeLong(dos, id);
		BaseIO.writeLong(dos, buildId);
		BaseIO.writeShort(dos, (short) itemId);
		BaseIO.writeShort(dos, (short) num);
		send(0x1208, dos);
	}

	/**
	 * Payload: fief id, tech id as a byte, item id and count.
	 */
	static void techSpeedUp(long id, int techId, int itemId, int num) {
		String dos = "techSpeedUp";
		BaseIO.openDos(dos);
		BaseIO.writeLong(dos, id);
		BaseIO.writeByte(dos, (byte) techId);
		BaseIO.writeShort(dos, (short) itemId);
		BaseIO.writeShort(dos, (short) num);
		send(0x120B, dos);
	}

	/**
	 * Payload: fief id and the new name in modified UTF-8.
	 */
	static void reqFiefRename(long id, String name) {
		String dos = "reqFiefRename";
		BaseIO.openDos(dos);
		BaseIO.writeLong(dos, id);
		BaseIO.writeUTF(dos, name);
		send(0x120F, dos);
	}

	static void reqFiefMoveAbleCitys(long id) {
		sendLong(0x1210, id);
	}

	/**
	 * Payload: fief id and target city id.
	 */
	static void fiefMove(long id, long cityId) {
		String dos = "fiefMove";
		BaseIO.openDos(dos);
		BaseIO.writeLong(dos, id);
		BaseIO.writeLong(dos, cityId);
		send(0x1212, dos);
	}

	static void fiefRemove(long id) {
		sendLong(0x1213, id);
	}

	static void reqGarrisonList(long cityId) {
		sendLong(0x122C, cityId);
	}

	/**
	 * Payload: city id and general id.
	 */
	static void fiefGarrison(long cityId, long generalId) {
		String dos = "fiefGarrison";
		BaseIO.openDos(dos);
		BaseIO.writeLong(dos, cityId);
		BaseIO.writeLong(dos, generalId);
		send(0x122D, dos);
	}

	static void fiefForceExpel(long cityId, long generalId) {
		String dos = "fiefForceExpel";
		BaseIO.openDos(dos);
		BaseIO.writeLong(dos, cityId);
		BaseIO.writeLong(dos, generalId);
		send(0x122F, dos);
	}

	static void soldierDissolve(long id, int soldierType, int num) {
		soldierReq(0x122B, id, soldierType, num);
	}

	static void hurtSoldierDissolve(long id, int soldierType, int num) {
		soldierReq(0x1232, id, soldierType, num);
	}

	/**
	 * Shared by dissolve and dismiss: fief id, soldier kind byte, count int.
	 */
	static void soldierReq(int reqType, long id, int soldierType, int num) {
		String dos = "fiefSoldierReq";
		BaseIO.openDos(dos);
		BaseIO.writeLong(dos, id);
		BaseIO.writeByte(dos, (byte) soldierType);
		BaseIO.writeInt(dos, num);
		send(reqType, dos);
	}

	/**
	 * Payload: fief id, soldier kind, count and pay type byte.
	 */
	static void hurtSoldierCure(long id, int soldierType, int num, int payType) {
		String dos = "hurtSoldierCure";
		BaseIO.openDos(dos);
		BaseIO.writeLong(dos, id);
		BaseIO.writeByte(dos, (byte) soldierType);
		BaseIO.writeInt(dos, num);
		BaseIO.writeByte(dos, (byte) payType);
		send(0x1230, dos);
	}

	static void reqHurtSoldierCurePreInfo(long id) {
		sendLong(0x1231, id);
	}

	/**
	 * Payload: barracks building id, soldier kind byte, count int.
	 */
	static void soldierRecruit(long buildId, int soldierType, int num) {
		String dos = "soldierRecruit";
		BaseIO.openDos(dos);
		BaseIO.writeLong(dos, buildId);
		BaseIO.writeByte(dos, (byte) soldierType);
		BaseIO.writeInt(dos, num);
		send(0x123D, dos);
	}

	/**
	 * Payload: fief id, academy building id, tech id byte.
	 */
	static void techResearch(long id, long buildId, int techId) {
		String dos = "techResearch";
		BaseIO.openDos(dos);
		BaseIO.writeLong(dos, id);
		BaseIO.writeLong(dos, buildId);
		BaseIO.writeByte(dos, (byte) techId);
		send(0x123F, dos);
	}

	/**
	 * Payload: barracks building id, queue entry id, item id and count.
	 */
	static void soldierRecruitSpeedup(long buildId, long queueId, int itemId, int num) {
		String dos = "soldierRecruitSpeedup";
		BaseIO.openDos(dos);
		BaseIO.writeLong(dos, buildId);
		BaseIO.writeLong(dos, queueId);
		BaseIO.writeShort(dos, (short) itemId);
		BaseIO.writeShort(dos, (short) num);
		send(0x1240, dos);
	}

	/**
	 * Payload: barracks building id and queue entry id.
	 */
	static void soldierRecruitCancle(long buildId, long queueId) {
		String dos = "soldierRecruitCancle";
		BaseIO.openDos(dos);
		BaseIO.writeLong(dos, buildId);
		BaseIO.writeLong(dos, queueId);
		send(0x1242, dos);
	}

	/**
	 * Payload: only the tech id byte.
	 */
	static void techResearchCancle(int techId) {
		String dos = "techResearchCancle";
		BaseIO.openDos(dos);
		BaseIO.writeByte(dos, (byte) techId);
		send(0x1244, dos);
	}

	static void soldierAverageRecuit(long id) {
		sendLong(0x1248, id);
	}

	/**
	 * Payload: item id as a short.
	 */
	static void reqItemMallGoods(int itemId) {
		String dos = "reqItemMallGoods";
		BaseIO.openDos(dos);
		BaseIO.writeShort(dos, (short) itemId);
		send(0x1100, dos);
	}

	/**
	 * Payload: good id, count as a short, pay type byte.
	 */
	static void buyMallGood(long goodId, int count, int payType) {
		String dos = "buyMallGood";
		BaseIO.openDos(dos);
		BaseIO.writeLong(dos, goodId);
		BaseIO.writeShort(dos, (short) count);
		BaseIO.writeByte(dos, (byte) payType);
		send(0x1102, dos);
	}

	///////////////////////////////////
	// 回复
	///////////////////////////////////
	/** 数据变化后，封地界面重新建立当前页签。 */
	static void refreshTab() {
		// Only while the fief page shows its main window; forces initTab on the next frame so
		// lists match the new data.
		if (PageMain.getStatus() == PageMain.STATUS_FIEF && status == STATUS_MAIN)
			mainTabIdx = -1;
	}

	/**
	 * Coin then food, each a long.
	 */
	static void readCoinFood(String dis) {
		Role.setCoin(BaseIO.readLong(dis));
		Role.setFood(BaseIO.readLong(dis));
	}

	/**
	 * Each build block starts with its fief id.
	 */
	static void readBuilds(String dis) {
		Fief.flushBuilds(BaseIO.readLong(dis), dis);
	}

	/** 结果码对应的提示；1资源不足，其余按调用者给的句子。 */
	static void failTip(byte result, int id, String title) {
		// Code 1 is the shared not-enough-resources tip.
		if (result == 1)
			tip(939, "di_提示资源不足");
		else
			tip(id, title);
	}

	public static void reqFiefInfoResult(String dis) {
		// Reply order: result, fief id, fief data, builds, techs; any non-zero result is ignored
		// without a tip.
		if (BaseIO.readByte(dis) != 0)
			return;
		long id = BaseIO.readLong(dis);
		Fief.loadFief(id, dis);
		Fief.flushBuilds(id, dis);
		Fief.loadTech(dis);
		refreshTab();
	}

	public static void buildUpdateResult(String dis) {
		// On success resources and builds are reloaded; each failure code has its own tip, and 1
		// falls through to failTip's resource tip.
		byte result = BaseIO.readByte(dis);
		if (result == 0) {
			readCoinFood(dis);
			readBuilds(dis);
			UtilAPI.setIsTip(false);
			refreshTab();
		} else if (result == 2) {
			tip(940, "di_提示队列已满1");
		} else if (result == 3) {
			tip(919, "di_提示条件不足");
		} else if (result == 4) {
			tip(917, "di_提示建筑不在");
		} else if (result == 5) {
			tip(812, "di_提示建筑满级");
		} else if (result == 6) {
			tip(926, "di_提示书院一个");
		} else if (result == 7) {
			tip(918, "di_提示位置错误");
		} else {
			failTip(result, 813, "di_提示建造失败");
		}
	}

	/** 服务器主动推送的建筑列表。 */
	public static void buildUpdateResultList(String dis) {
		// A count byte followed by that many build blocks.
		if (BaseIO.readByte(dis) != 0)
			return;
		byte num = BaseIO.readByte(dis);
		for (int i = 0; i < num; i++) {
			readBuilds(dis);
		}
		refreshTab();
	}

	public static void buildSpeedUpResult(String dis) {
		byte result = BaseIO.readByte(dis);
		if (result == 0) {
			Depot.loadDepot(dis);
			readBuilds(dis);
			UtilAPI.setIsTip(false);
		} else {
			speedUpFail(result);
		}
	}

	/**
	 * Code 1 means not enough items, 2 speed-up not allowed.
	 */
	static void speedUpFail(byte result) {
		if (result == 1)
			tip(905, "di_提示道具不足");
		else if (result == 2)
			tip(15, "di_提示不能加速");
		else
			tip(699, "di_提示加速失败");
	}

	public static void techSpeedUpResult(String dis) {
		byte result = BaseIO.readByte(dis);
		if (result == 0) {
			Depot.loadDepot(dis);
			Fief.flushTech(dis);
			UtilAPI.setIsTip(false);
		} else {
			speedUpFail(result);
		}
	}

	public static void buildCompleteRemoveResult(String dis) {
		if (BaseIO.readByte(dis) == 0) {
			readBuilds(dis);
			refreshTab();
		}
	}

	/**
	 * Shared by coin, food and queue boosts. On success the depot reloads, then the fief id; its
	 * state block is read only when the fief is known locally.
	 */
	static void fiefStateResult(String dis, int okId, String okTitle, int failId, String failTitle) {
		byte result = BaseIO.readByte(dis);
		if (result == 0) {
			Depot.loadDepot(dis);
			int idx = Fief.getIdx(BaseIO.readLong(dis));
			if (idx >= 0)
				Fief.flushFiefState(idx, dis);
			tip(okId, okTitle);
		} else if (result == 1) {
			tip(905, "di_提示道具不足");
		} else {
			tip(failId, failTitle);
		}
	}

	public static void coinAddResult(String dis) {
		fiefStateResult(dis, 723, "di_提示铜钱增产", 902, "di_提示增产失败");
	}

	public static void foodAddResult(String dis) {
		fiefStateResult(dis, 722, "di_提示粮食增产", 902, "di_提示增产失败");
	}

	public static void buildQueueAddResult(String dis) {
		fiefStateResult(dis, 2609, "di_增加建筑列队成功", 914, "di_提示使用失败");
	}

	public static void fiefReNameResult(String dis) {
		// On success the local name is updated without a list reload.
		byte result = BaseIO.readByte(dis);
		if (result == 0) {
			int idx = Fief.getIdx(BaseIO.readLong(dis));
			String name = BaseIO.readUTF(dis);
			if (idx >= 0)
				Fief.setName(idx, name);
			UtilAPI.setIsTip(false);
		} else if (result == 1) {
			tip(904, "di_提示名称不符");
		} else if (result == 2) {
			tip(720, "di_提示缺少旌旗");
		} else {
			tip(703, "di_提示请求失败");
		}
	}

	public static void fiefMoveAbleCitysResult(String dis) {
		byte result = BaseIO.readByte(dis);
		if (result != 0) {
			tip(907, "di_提示迁封无效");
			return;
		}
		// An empty city list gives a tip instead of opening the picker.
		byte num = BaseIO.readByte(dis);
		moveCityIds = new long[num];
		moveCityNames = new String[num];
		for (int i = 0; i < num; i++) {
			moveCityIds[i] = BaseIO.readLong(dis);
			moveCityNames[i] = BaseIO.readUTF(dis);
		}
		if (num == 0) {
			tip(909, "di_提示无可迁城");
			return;
		}
		UtilAPI.setIsTip(false);
		initComListChoose(5, 0);
		status = STATUS_COMLIST;
	}

	static void fiefListResult(String dis, byte result) {
		// Reloads every fief; keeps the current fief when still present, otherwise selects the
		// first.
		Fief.loadFiefs(dis);
		if (Fief.getIdx(fiefId) < 0)
			setCurFiefId(Fief.getId(0));
		else
			setCurFiefId(fiefId);
		UtilAPI.setIsTip(false);
		refreshTab();
	}

	public static void fiefMoveResult(String dis) {
		// Success reloads the fief list; each failure code has its own tip.
		byte result = BaseIO.readByte(dis);
		if (result == 0) {
			fiefListResult(dis, result);
		} else if (result == 1) {
			tip(908, "di_提示没有空封");
		} else if (result == 2) {
			tip(910, "di_提示原封地城池");
		} else if (result == 3) {
			tip(911, "di_提示不属于您");
		} else if (result == 4) {
			tip(720, "di_提示缺少旌旗");
		} else {
			tip(912, "di_提示迁封失败");
		}
	}

	public static void fiefRemoveResult(String dis) {
		byte result = BaseIO.readByte(dis);
		if (result == 0) {
			fiefListResult(dis, result);
		} else {
			tip(913, "di_提示弃封失败");
		}
	}

	public static void soldierRecruitResult(String dis) {
		// On success resources and barrack data reload.
		byte result = BaseIO.readByte(dis);
		if (result == 0) {
			readCoinFood(dis);
			Fief.loadBarrackInfo(dis);
			UtilAPI.setIsTip(false);
			// Refreshes the queue view only when the barracks panel is still open.
			if (buildstatus == BS_MILI)
				initCheckMilitary();
		} else {
			recruitFail(result);
		}
	}

	static void recruitFail(byte result) {
		if (result == 2)
			tip(759, "di_提示人口已满");
		else if (result == 3)
			tip(941, "di_提示兵营已满");
		else if (result == 4)
			tip(768, "di_提示兵营等级");
		else
			failTip(result, 943, "di_提示招募失败");
	}

	public static void soldierAverageRecuitResult(String dis) {
		// On success resources reload, then a count byte and that many barrack blocks.
		byte result = BaseIO.readByte(dis);
		if (result == 0) {
			readCoinFood(dis);
			byte num = BaseIO.readByte(dis);
			for (int i = 0; i < num; i++) {
				Fief.loadBarrackInfo(dis);
			}
			UtilAPI.setIsTip(false);
		} else {
			recruitFail(result);
		}
	}

	public static void soldierRecruitSpeedupResult(String dis) {
		// On success depot, barrack, soldier data and population reload in that order.
		byte result = BaseIO.readByte(dis);
		if (result == 0) {
			Depot.loadDepot(dis);
			Fief.loadBarrackInfo(dis);
			Fief.flushSoldierInfo(dis);
			Role.setPopulation(BaseIO.readLong(dis));
			UtilAPI.setIsTip(false);
			refreshTab();
		} else {
			speedUpFail(result);
		}
	}

	public static void soldierRecruitCancleResult(String dis) {
		// Refreshes the queue only when it is the page showing.
		byte result = BaseIO.readByte(dis);
		if (result == 0) {
			readCoinFood(dis);
			Fief.loadBarrackInfo(dis);
			UtilAPI.setIsTip(false);
			if (buildstatus == BS_MILI && MiliStatus == 5)
				initCheckMilitary();
		} else {
			tip(703, "di_提示请求失败");
		}
	}

	public static void techResearchResult(String dis) {
		// On success resources and tech data reload; failure codes have specific tips.
		byte result = BaseIO.readByte(dis);
		if (result == 0) {
			readCoinFood(dis);
			Fief.flushTech(dis);
			UtilAPI.setIsTip(false);
		} else if (result == 2) {
			tip(801, "di_提示同时科技");
		} else if (result == 3) {
			tip(919, "di_提示条件不足");
		} else if (result == 4) {
			tip(802, "di_提示已满级");
		} else {
			failTip(result, 703, "di_提示请求失败");
		}
	}

	public static void techResearchCancleResult(String dis) {
		byte result = BaseIO.readByte(dis);
		if (result == 0) {
			readCoinFood(dis);
			Fief.flushTech(dis);
			UtilAPI.setIsTip(false);
		} else {
			tip(703, "di_提示请求失败");
		}
	}

	public static void soldierDissolveResult(String dis) {
		byte result = BaseIO.readByte(dis);
		if (result == 0) {
			Role.setPopulation(BaseIO.readLong(dis));
			Fief.flushSoldierInfo(dis);
			UtilAPI.setIsTip(false);
			refreshTab();
		} else {
			tip(944, "di_提示解散失败");
		}
	}

	public static void reqGarrisonListResult(String dis) {
		// Cleared before the result check so a failure shows the empty-list line instead of
		// waiting.
		isGarrisonReq = false;
		byte result = BaseIO.readByte(dis);
		if (result != 0) {
			tip(703, "di_提示请求失败");
			return;
		}
		short num = BaseIO.readShort(dis);
		garrisonChooseIds = new long[num];
		garrisonChooseNames = new String[num];
		for (int i = 0; i < num; i++) {
			garrisonChooseIds[i] = BaseIO.readLong(dis);
			String name = BaseIO.readUTF(dis);
			byte level = BaseIO.readByte(dis);
			byte type = BaseIO.readByte(dis);
			int amount = BaseIO.readInt(dis);
			garrisonChooseNames[i] = name + " Lv." + level + "  " + Soldier.getName(type) + ":" + amount;
		}
		UtilAPI.setIsTip(false);
	}

	public static void fiefGarrisonResult(String dis) {
		// On success the city's garrison list reloads and the selection closes on the next frame.
		byte result = BaseIO.readByte(dis);
		if (result == 0) {
			CityManager.flushGarrisonList(dis);
			isGarrisonDone = true;
			UtilAPI.setIsTip(false);
		} else if (result == 1) {
			tip(2637, "di_提示驻防空位不足");
		} else {
			tip(703, "di_提示请求失败");
		}
	}

	public static void fiefForceExpelResult(String dis) {
		byte result = BaseIO.readByte(dis);
		if (result == 0) {
			CityManager.flushGarrisonList(dis);
			UtilAPI.setIsTip(false);
		} else {
			tip(703, "di_提示请求失败");
		}
	}

	public static void hurtSoldierCureResult(String dis) {
		byte result = BaseIO.readByte(dis);
		if (result == 0) {
			Role.setCoin(BaseIO.readLong(dis));
			Player.setGold(BaseIO.readLong(dis));
			Fief.flushSoldierInfo(dis);
			UtilAPI.setIsTip(false);
			refreshTab();
		} else if (result == 2) {
			tip(2098, "di_黄金不足");
		} else {
			failTip(result, 929, "di_提示治疗失败");
		}
	}

	public static void reqHurtSoldierCurePreInfoResult(String dis) {
		// Reads per-soldier coin and gold costs, then opens the cure dialog with the wounded count
		// of the kind saved in runTabHurt as its maximum.
		byte result = BaseIO.readByte(dis);
		if (result != 0) {
			tip(929, "di_提示治疗失败");
			return;
		}
		cureCoin = BaseIO.readInt(dis);
		cureGold = BaseIO.readInt(dis);
		UtilAPI.setIsTip(false);
		// The count is looked up again so it reflects the latest data.
		int num = Fief.getHurtSoldierNumBySoldierType(getCurFiefIdx(), adjustSoldierType);
		openAdjust(ADJ_CURE, adjustSoldierType, num, STATUS_MAIN);
	}

	public static void hurtSoldierDissolveResult(String dis) {
		byte result = BaseIO.readByte(dis);
		if (result == 0) {
			Fief.flushSoldierInfo(dis);
			UtilAPI.setIsTip(false);
			refreshTab();
		} else {
			tip(944, "di_提示解散失败");
		}
	}

	public static void reqItemMallGoodsResult(String dis) {
		// Each entry: good id, item id, an int that is skipped, gold and silver prices.
		isBuyReq = false;
		byte result = BaseIO.readByte(dis);
		if (result != 0) {
			tip(703, "di_提示请求失败");
			return;
		}
		byte num = BaseIO.readByte(dis);
		for (int i = 0; i < num; i++) {
			long goodId = BaseIO.readLong(dis);
			short itemId = BaseIO.readShort(dis);
			BaseIO.readInt(dis);
			short gold = BaseIO.readShort(dis);
			short silver = BaseIO.readShort(dis);
			// An entry for the wanted item wins; the first entry is taken only while nothing is
			// chosen, so items 5 then 9 while buying 9 end with the second entry's prices.
			if (itemId == buyItemId || (i == 0 && buyGoodId < 0)) {
				buyGoodId = goodId;
				buyGold = gold;
				buySilver = silver;
			}
		}
		if (num == 0)
			tip(2774, "di_提示没有可售的商品");
	}

	public static void buyMallGoodResult(String dis) {
		byte result = BaseIO.readByte(dis);
		String str;
		if (result == 0) {
			Depot.loadDepot(dis);
			str = SentenceExtraction.getSentenceByTitle(1703, "di_提示购买成功", null);
		} else if (result == 1) {
			str = SentenceExtraction.getSentenceByTitle(2098, "di_黄金不足", null);
		} else if (result == 2) {
			str = SentenceExtraction.getSentenceByTitle(876, "di_提示白银不足", null);
		} else if (result == 3) {
			str = SentenceExtraction.getSentenceByTitle(901, "di_提示商品售完", null);
		} else {
			str = SentenceExtraction.getSentenceByTitle(703, "di_提示请求失败", null);
		}
		// Mode 1 shows the result through RoleManager's panel and resets the mode; otherwise a
		// plain tip.
		if (buyMallReturn == 1) {
			UtilAPI.setIsTip(false);
			buyMallReturn = 0;
			RoleManager.initComPanel(str, (short) 3117, null, null, (short) 317, true);
		} else {
			UtilAPI.initComTip(str);
		}
	}
}
