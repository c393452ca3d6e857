package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;

import valneRen.GameDef;
import valneRen.PageMain;
import valneRen.data.ArmyAction;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;

public class ArmyActionManage {
	static final int FONT_H = BasePaint.getFontHeight();
	public static int status;
	static short[] boxBakPos;
	static short[] contentTabPos;
	static byte mainTabIdx;
	static short mainTabPanel;
	static int catalogTotalpage;
	static int catalogfinalpagenum;
	static int catalogPagemaxnum;
	static int box_h_space;
	static int font_h_space = 3;
	private static int warnlableTab_Idx;
	static byte ArmyPopupType;
	static short inArmyIdx;
	static long inArmyId;
	static long callGeneralid;
	static int armyPosX;
	static int armyPosY;
	static String armyCityName;
	// 目录选取
	public static byte catalog_type;
	public static int catalog_idx;
	public static byte catalog_mainidx;
	public static short[] catalog_ids;
	public static int catalog_curpage;
	public static byte isUpPage;
	public static int catalogreqnum;
	// 出征状态
	static byte statusExped;
	static int statusWarn;
	public static int statusGarrison;
	static byte sendType;
	static short ReqArmyActionType = -1;

	static void initArmyPopup() {
		int popBtnWidth = UtilAPI.getButtonWidth(7);
		int popBtnHeight = UtilAPI.getButtonHeight(7);
		int popHeight = 3 * (popBtnHeight + 15);
		CommandList.destroy("actionpop", true);
		String[] actPopCmdName = null;
		String[] actPopExcuteType = null;
		short[] actPopCmdTitle = null;
		// Reset the jump targets so a position or city from an earlier popup is never reused.
		armyPosX = -1;
		armyPosY = -1;
		armyCityName = null;
		// Each popup type builds a command list and a matching title list of the same length and
		// order; the last entry is always the "return" command.
		if (ArmyPopupType == 0) {
			// Only an aim type of 0 gives a map coordinate, so only then is the jump-to command
			// offered.
			if (ArmyAction.getExpeditionaimType(inArmyIdx) == 0) {
				actPopCmdName = new String[] { "actionpop_speedup",
						"actionpop_jumpto", "actionpop_expcheck",
						"actionpop_return" };
				actPopExcuteType = new String[] { "", "", "", "" };
				actPopCmdTitle = new short[] { 2945, 13024, 2933, 2938 };
				short[] coor = ArmyAction.getExpeditionCoordinate(inArmyIdx);
				if (coor != null) {
					armyPosX = coor[0];
					armyPosY = coor[1];
				}
			} else {
				actPopCmdName = new String[] { "actionpop_speedup",
						"actionpop_expcheck", "actionpop_return" };
				actPopExcuteType = new String[] { "", "", "" };
				actPopCmdTitle = new short[] { 2945, 2933, 2938 };
			}
		} else if (ArmyPopupType == 1) {
			actPopCmdName = new String[] { "actionpop_attack",
					"actionpop_jumpto", "actionpop_warncheck",
					"actionpop_return" };
			actPopExcuteType = new String[] { "", "", "", "" };
			actPopCmdTitle = new short[] { 2954, 13024, 2933, 2938 };
			int realIndex = 0;
			if ((mainTabIdx == 2) && (warnlableTab_Idx >= 0)) {
				realIndex = warnlableTab_Idx;
			}
			armyCityName = ArmyAction.getGuardAimName(realIndex, inArmyIdx);
		} else if (ArmyPopupType == 2) {
			if (ArmyAction.getGarrisonAimType(inArmyIdx) == 0) {
				actPopCmdName = new String[] { "actionpop_sendall",
						"actionpop_jumpto", "actionpop_garcheck",
						"actionpop_return" };
				actPopExcuteType = new String[] { "", "", "", "" };
				actPopCmdTitle = new short[] { 3230, 13024, 2933, 2938 };
				short[] coor = ArmyAction.getGarrisonAimPoss(inArmyIdx);
				if (coor != null) {
					armyPosX = coor[0];
					armyPosY = coor[1];
				}
			} else {
				actPopCmdName = new String[] { "actionpop_callback",
						"actionpop_garcheck", "actionpop_return" };
				actPopExcuteType = new String[] { "", "", "" };
				actPopCmdTitle = new short[] { 2953, 2933, 2938 };
			}
		} else if (ArmyPopupType == 3) {
			if (ArmyAction.getGarrisonAimType(inArmyIdx) == 0) {
				actPopCmdName = new String[] { "actionpop_send",
						"actionpop_return" };
				actPopExcuteType = new String[] { "", "" };
				actPopCmdTitle = new short[] { 3230, 2938 };
			} else {
				actPopCmdName = new String[] { "actionpop_back",
						"actionpop_return" };
				actPopExcuteType = new String[] { "", "" };
				actPopCmdTitle = new short[] { 2961, 2938 };
			}
		} else if (ArmyPopupType == 7) {
			actPopCmdName = new String[] { "actionpop_back",
					"actionpop_return" };
			actPopExcuteType = new String[] { "", "" };
			actPopCmdTitle = new short[] { 2961, 2938 };
		} else if ((ArmyPopupType == 4) || (ArmyPopupType == 8)) {
			actPopCmdName = new String[] { "actionpop_infoBattle",
					"actionpop_return" };
			actPopExcuteType = new String[] { "", "" };
			actPopCmdTitle = new short[] { 3292, 2938 };
		} else if (ArmyPopupType == 5) {
			actPopCmdName = new String[] { "actionpop_detectcheck",
					"actionpop_return" };
			actPopExcuteType = new String[] { "", "" };
			actPopCmdTitle = new short[] { 2933, 2938 };
		} else if (ArmyPopupType == 6) {
			actPopCmdName = new String[] { "actionpop_infoBattle",
					"actionpop_callback", "actionpop_garcheck",
					"actionpop_return" };
			actPopExcuteType = new String[] { "", "", "", "" };
			actPopCmdTitle = new short[] { 3292, 2953, 2933, 2938 };
		}
		// If ArmyPopupType matches none of the branches, all three arrays stay null when they
		// reach initComPop.
		UIHandler.initComPop(actPopCmdTitle, actPopCmdName, actPopExcuteType, 0);
	}

	static boolean checkPopArmyLife() {
		if (ArmyPopupType == 4 || ArmyPopupType == 5 || ArmyPopupType == 0) {
			// An index past the end of the expedition list means the entry is gone, and reading it
			// would throw.
			if (ArmyAction.getExpeditionId().length <= inArmyIdx) {
				return false;
			}
			// The same slot may now hold a different expedition, so the id must match as well as
			// the index.
			if (inArmyId != ArmyAction.getExpeditionId()[inArmyIdx]) {
				return false;
			}
		} else if (ArmyPopupType == 1 || ArmyPopupType == 8) {
			int realIndex = 0;
			// This uses warnlableTab_Idx > 0 while initArmyPopup and the attack command use >= 0;
			// for a tab index of 0 both give realIndex 0.
			if ((mainTabIdx == 2) && (warnlableTab_Idx > 0)) {
				realIndex = warnlableTab_Idx;
			}
			if (ArmyAction.getGuardCorpId(realIndex, inArmyIdx) != inArmyId) {
				return false;
			}
		} else if (ArmyPopupType == 2 || ArmyPopupType == 6) {
			if (ArmyAction.getGarrisonId(inArmyIdx) != inArmyId) {
				return false;
			}
		}
		return true;
	}

	static int runArmyPopup() {
		// The army the popup was opened for may have been removed or replaced since; its stored
		// index and id are checked against current data before any command runs.
		if (!checkPopArmyLife()) {
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(14,
					"di_提示军情消失", null)
					+ "!");
			return 0;
		}
		String cmdName = UIHandler.runStrComPop();
		// The popup reports a selected command with a trailing "2"; anything else means no
		// selection yet, so the caller gets -1 and keeps the popup open.
		if (!cmdName.endsWith("2")) {
			return -1;
		}
		// Strip the trailing marker so the name can be compared with the names registered in
		// initArmyPopup.
		cmdName = cmdName.substring(0, cmdName.length() - 1);
		if (cmdName.equals("actionpop_jumpto")) {
			// A position from initArmyPopup takes priority; -1 on either axis means no position,
			// and then the guard city name is used instead.
			if (armyPosX >= 0 && armyPosY >= 0) {
				// Map coordinates are multiplied by 64 before being passed to World, e.g. tile (3,
				// 5) becomes (192, 320).
				World.exchangeCoor(armyPosX * 64, armyPosY * 64);
				CommandList.destroy("actionpop", true);
				return 100;
			} else if (armyCityName != null) {
				World.exchangeCityName(armyCityName);
				CommandList.destroy("actionpop", true);
				return 100;
			}
		} else if (cmdName.equals("actionpop_speedup")) {
			status = 2;
			statusExped = 4;
			Expedition.expedArmyId = ArmyAction.getExpeditionId()[inArmyIdx];
			int actionType = ArmyAction.getExpeditionActType(inArmyIdx);
			byte aimType = ArmyAction.getExpeditionaimType(inArmyIdx);
			// Action types 8, 9 and 10 can never be sped up.
			if (actionType == 8 || actionType == 9 || actionType == 10) {
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(15,
						"di_提示不能加速", null));
				return 0;
			} else if (actionType == 3
					|| (actionType == 2 && aimType != 6)
					|| (actionType == 1)
					|| (actionType == 0)
					|| (actionType == 4 && ArmyAction
							.isAimGarrisonByRole(inArmyIdx) == 0)
					|| (actionType == 6)) {
				long expeditionRemainTime = ArmyAction
						.getExpeditionRemainTime(inArmyIdx);
				// 20 * 60 * 1000 ms is twenty minutes; with that much time or less left, speed-up
				// is refused unless GameDef.isCanSpeed is set.
				if (expeditionRemainTime <= 20 * 60 * 1000l
						&& !GameDef.isCanSpeed) {
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(
							16, "di_提示不能加速1", null));
					return 0;
				}
				FiefManager.initProp(12, 5412);
			} else {
				FiefManager.initProp(13, 5412);
			}
		} else if (cmdName.equals("actionpop_expcheck")) {
			UIHandler.isDrawAlph = true;
			initExped();
		} else if (cmdName.equals("actionpop_infoBattle")
				|| cmdName.equals("actionpop_infoBattle")) {
			ArmyActionManage.enterFight(inArmyId, 0);
			return 0;
		} else if (cmdName.equals("actionpop_detectcheck")) {
			destroy();
			MessageManage.init();
			PageMain.setStatus(24);
			return 0;
		} else if (cmdName.equals("actionpop_attack")) {
			status = 3;
			statusWarn = 1;
			int realIndex = 0;
			if ((mainTabIdx == 2) && (warnlableTab_Idx >= 0)) {
				realIndex = warnlableTab_Idx;
			}
			Expedition
					.initExped(null, 4, ArmyAction.getGuardCorpId(realIndex,
							inArmyIdx), ArmyAction.getGuardEnemyName(realIndex,
							inArmyIdx));
		} else if (cmdName.equals("actionpop_warncheck")) {
			UIHandler.isDrawAlph = true;
			initWarn();
		} else if (cmdName.equals("actionpop_callback")) {
			initGarrison();
			UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(17,
					"di_提示召回全军", null), 0);
			statusGarrison = 3;
		} else if (cmdName.equals("actionpop_garcheck")) {
			UIHandler.isDrawAlph = true;
			initGarrison();
		} else if (cmdName.equals("actionpop_send")) {
			if (ArmyAction.getGarrisonAimType(inArmyIdx) == 0) {
				sendType = 1;
				statusGarrison = 4;
				FiefManager.initComListChoose(0, 0);
			} else {
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(18,
						"di_提示不能派遣", null)
						+ "!");
				return 0;
			}
		} else if (cmdName.equals("actionpop_sendall")) {
			if (ArmyAction.getGarrisonAimType(inArmyIdx) == 0) {
				initGarrison();
				sendType = 0;
				statusGarrison = 4;
				FiefManager.initComListChoose(0, 0);
			} else {
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(18,
						"di_提示不能派遣", null));
				return 0;
			}
		} else if (cmdName.equals("actionpop_back")) {
			Expedition.forceRecallType = 2;// 单兵召回
			Expedition.forceRecall(0, new long[] { callGeneralid }, false);
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(19,
					"di_单兵召回", null));
			return 0;
		} else if (cmdName.equals("actionpop_return")) {
			CommandList.destroy("actionpop", true);
			return 0;
		}
		return -1;
	}

	static void drawArmyPopup() {
		UIHandler.drawComPop();
	}

	public static void enterFight(long armyId, int status) {
		// A resource count of 3 blocks entry with a tip, yet the copy fight flag is still cleared
		// below in both cases.
		if (Properties.getMacrosResNum() == 3) {
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(20,
					"di_提示版本过低", null));
		} else {
			SceneLoading.setFightId(armyId, status);
			SceneLoading.init(1);
			BaseInput.clearState();
			// Platform forms 3 and 4 additionally get a temporary page status when the expedition
			// type is 11.
			if ((BaseExt.getCurPatForm() == 3 || BaseExt.getCurPatForm() == 4)
					&& Expedition.expedType == 11) {
				PageMain.setTempStatus(60);
			}
		}
		GameCopyer.setFBFight(false);
	}

	public static void initCatalog(int type, int index, boolean isInitCatalog) {
		if (isInitCatalog) {
			status = 6;
		}
		catalog_type = (byte) type;
		catalog_idx = index;
		catalog_mainidx = 0;
		isUpPage = -1;
		int commandwidth = UtilAPI.getButtonWidth(40);
		int commandheight = UtilAPI.getButtonHeight(40);
		initBox();
		// The "reside" command is added only when the catalog type equals realIndex: 2 normally,
		// or 3 + tab index when a warning sub-tab above 0 is selected.
		int realIndex = 2;
		if ((mainTabIdx == 2) && (warnlableTab_Idx > 0)) {
			realIndex = 3 + warnlableTab_Idx;
		}
		String[] cmdName = new String[] { "catalog_reside", "catalog_return" };
		short[] cmdTitle = new short[] { 2544, 2547 };
		String group = "catalog";
		CommandList.destroy(group, true);
		for (int i = 0; i < cmdName.length; i++) {
			Command.newCmd(cmdName[i], 40, cmdTitle[i], cmdTitle[i], "",
					commandwidth);
		}
		if (CommandList.newCmdGroup(group) == 0) {
			if (catalog_type == realIndex) {
				CommandList.addGroupCmd(group, cmdName[0], boxBakPos[0] + 25,
						boxBakPos[1] + boxBakPos[3] - 15 - commandheight);
			}
			CommandList.addGroupCmd(group, cmdName[1], boxBakPos[0]
					+ boxBakPos[2] - 25 - commandwidth, boxBakPos[1]
					+ boxBakPos[3] - 15 - commandheight);
		}

		catalog_ids = ArmyAction.getCatalogIds(type, index);
		// Row height is twice the font height, at least 40, plus three font spacings; e.g. FONT_H
		// 16 gives 32, raised to 40, then 49.
		mainTabPanel = (short) (2 * FONT_H);
		if (mainTabPanel < 40) {
			mainTabPanel = 40;
		}
		mainTabPanel += font_h_space * 3;
		box_h_space = 5;
		// Rows per page count the minimum 5 px gap; the gap is then recomputed to spread the
		// leftover height over the rows+1 spaces. E.g. height 300 and row 49: 300/54 = 5 rows, gap
		// (300-245)/6 = 9.
		catalogPagemaxnum = contentTabPos[3]
				/ (mainTabPanel + box_h_space);

		// Requests fetch ten pages of entries at once, and the page number is divided by 10 to
		// match.
		catalogreqnum = catalogPagemaxnum * 10;
		box_h_space = (contentTabPos[3] - catalogPagemaxnum * mainTabPanel)
				/ (catalogPagemaxnum + 1);
		if (catalog_curpage == -1) {
			catalog_curpage = 0;
		}
		if (catalog_ids != null && catalog_ids.length > 0) {
			// This check uses catalogTotalpage from the previous call, since it is recomputed only
			// further down.
			if (catalog_curpage * catalogPagemaxnum >= catalog_ids.length) {
				catalog_curpage = catalogTotalpage - 1;
			} else {
				// 如果不是按当前显示的页来 取军情的，则一页一页取
				if (IsNeedReqArmyAction(catalog_curpage)) {
					if (catalog_type == 4 || catalog_type == 5) {
						REQ_FILTERARMY(warnlableTab_Idx, catalog_curpage / 10,
								catalogreqnum);
					} else {
						reqArmyAction(
								-1,
								ArmyAction.Catalog_MsgID[0][ArmyActionManage.catalog_idx],
								catalog_curpage / 10, catalogreqnum);
					}
				}
			}
		} else {
			catalog_curpage = 0;
		}
		if (catalog_ids != null && catalog_ids.length > 0) {
			// Ceiling division, e.g. 11 ids at 5 per page gives 3 pages.
			catalogTotalpage = catalog_ids.length
					/ catalogPagemaxnum
					+ (catalog_ids.length % catalogPagemaxnum == 0 ? 0 : 1);
		} else {
			catalogTotalpage = 1;
		}
		if (catalog_curpage > catalogTotalpage) {
			catalog_curpage = catalogTotalpage;
		}
		// Number of rows on the last page: 11 ids at 5 per page gives 1; 10 ids gives 5; 3 ids
		// gives 3. This reads catalog_ids.length with no null check.
		catalogfinalpagenum = catalog_ids.length % catalogPagemaxnum == 0 ? (catalog_ids.length > catalogPagemaxnum ? catalogPagemaxnum
				: catalog_ids.length)
				: catalog_ids.length % catalogPagemaxnum;
	}

	public static void initCatalog(int type, int index) {
		initCatalog(type, index, true);
	}

	public static int updateCatalog() {
		short[][] catlog = ArmyAction.getCatalog(catalog_type);
		// Returns the first group index in the catalog that contains any positive id currently
		// listed, or -1 if none does.
		for (int i = 0; i < catalog_ids.length; i++) {
			for (int j = 0; j < catlog.length; j++) {
				for (int k = 0; k < catlog[j].length; k++) {
					if (catalog_ids[i] > 0 && catlog[j][k] == catalog_ids[i]) {
						return j;
					}
				}
			}
		}
		return -1;
	}

	public static void NewCatalog(short[] msgid, short[] FighteInfo) {
		// The list is refreshed only when no warning sub-tab above 0 is selected.
		if ((mainTabIdx != 2) || (warnlableTab_Idx <= 0)) {

			catalog_ids = ArmyAction.getCatalogIds(catalog_type, catalog_idx);

			if (catalog_ids != null && catalog_ids.length > 0) {
				catalogTotalpage = catalog_ids.length
						/ catalogPagemaxnum
						+ (catalog_ids.length % catalogPagemaxnum == 0 ? 0 : 1);
			} else {
				catalogTotalpage = 1;
			}
			// ReqArmyActionType records the page move that caused the request: 0 means previous, 1
			// means next, and 100 or more means an absolute page (value - 100). It is reset to -1
			// once applied.
			if (ReqArmyActionType == 0) {
				catalog_curpage--;
				ReqArmyActionType = -1;
			} else if (ReqArmyActionType == 1) {
				catalog_curpage++;
				ReqArmyActionType = -1;
			} else if (ReqArmyActionType >= 100) {
				catalog_curpage = ReqArmyActionType - 100;
				ReqArmyActionType = -1;
			}
			// Clamp the page: one past the end goes to the last page, and anything further or
			// negative goes to 0.
			if (catalog_curpage == catalogTotalpage) {
				catalog_curpage = catalogTotalpage - 1;
			} else if (catalog_curpage > catalogTotalpage) {
				catalog_curpage = 0;
			} else if (catalog_curpage < 0) {
				catalog_curpage = 0;
			}
			if (catalog_ids != null
					&& catalog_curpage * catalogPagemaxnum < catalog_ids.length) {
				// Put the selection on the first entry of the current page, or -1 when that page
				// is empty.
				inArmyIdx = catalog_ids[catalog_curpage * catalogPagemaxnum];
			} else {
				inArmyIdx = -1;
			}
		}
	}

	/**
	 * A -1 id marks a slot whose data has not been loaded yet; any such slot on the page triggers
	 * a request. Reaching the end of the list stops the scan with false.
	 */
	public static boolean IsNeedReqArmyAction(int newpageidx) {
		for (int k = 0; k < catalogPagemaxnum; k++) {
			if (newpageidx * catalogPagemaxnum + k >= catalog_ids.length) {
				return false;
			}
			if (catalog_ids[newpageidx * catalogPagemaxnum + k] == -1) {
				return true;
			}
		}
		return false;
	}
}
