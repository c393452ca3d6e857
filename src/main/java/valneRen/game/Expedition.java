/*
 * Drives the expedition screens and their server traffic through shared static state: the source
 * fief, up to five chosen generals, the current target list and the step of the send flow. The
 * point screen sends one request per list type through a BaseIO stream and PacketBuffer. The
 * matching reply method fills the parallel pt_ arrays and calls pointLoaded to rebuild the rows
 * and buttons. Picking a target opens the general chooser, then reqPreTip (0x1520) and its
 * pre-battle tip, then expedition (0x1522), whose reply moves ExpedStatus to the result page. The
 * right panel, the garrison view and the resource screen reuse the same selection and layout
 * fields, so initBakPos has to run before anything is laid out or drawn.
 */
package valneRen.game;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.data.Army;
import valneRen.data.ArmyAction;
import valneRen.data.Fief;
import valneRen.data.General;
import valneRen.data.Mine;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.data.Soldier;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.gameHD.GeneralManager;
import valneRen.gameHD.VipModule;
import valneRen.gameHD.comUI.ItemList;

/**
 * 出征: the expedition screen (page status 15: main menu, target lists, general choice, pre-battle
 * tip, sending the army), the send flow other screens open with initExped/runExped/drawExped, the
 * general chooser drawn on the right of their screens, city attack info, detect, favourites, the
 * garrison city view and the resource (mine) screen (page status 36).
 */
public class Expedition {

	/**
	 * Values of status. run and draw test STATUS_HELP first and then STATUS_POINT, and each of
	 * those takes all input. Any other value shows the main menu.
	 */
	static final int STATUS_POINT = 0;
	static final int STATUS_MAINMENU = 2;
	static final int STATUS_HELP = 16;

	/**
	 * Steps of ExpedStatus. CHOOSE runs the chooser. WAIT lasts from reqPreTip until the tip reply
	 * sets INFO or FAIL. SEND lasts from confirm until expeditionResult sets DONE or goes back to
	 * INFO. VIP is the sweep settings page.
	 */
	static final int EXPED_INFO = 0;
	static final int EXPED_CHOOSE = 1;
	static final int EXPED_WAIT = 2;
	static final int EXPED_SEND = 3;
	static final int EXPED_FAIL = 4;
	static final int EXPED_VIP = 5;
	static final int EXPED_DONE = 11;

	// PointType: which target list the point screen shows
	static final int PT_RESOURCE = 0;
	static final int PT_THIEF = 1;
	static final int PT_CAPTAIN = 2;
	static final int PT_CITY = 3;
	static final int PT_LASTCITY = 4;
	static final int PT_COUNTRY = 5;
	/**
	 * COUNTRYCITY, CITYFIEF and ENEMYFIEF are child lists reached from a row of another list, and
	 * getParentType leads back from each of them. LASTCITY, LASTFIEF and EDGECITY are the second
	 * list of a pair that getSwitchType toggles.
	 */
	static final int PT_COUNTRYCITY = 6;
	static final int PT_CITYFIEF = 7;
	static final int PT_ENEMY = 8;
	static final int PT_ENEMYFIEF = 9;
	static final int PT_LASTFIEF = 10;
	static final int PT_GARRISON = 11;
	static final int PT_EDGECITY = 12;
	static final int PT_FAVORITE = 13;

	/**
	 * Kind of each target row, kept in pt_kinds. pointAction picks the army action type from it,
	 * and only CITY and FIEF rows can be detected.
	 */
	static final byte KIND_CITY = 0;
	static final byte KIND_FIEF = 1;
	static final byte KIND_MINE = 2;
	static final byte KIND_ARMY = 3;
	static final byte KIND_COUNTRY = 4;
	static final byte KIND_ROLE = 5;

	/**
	 * Cap on chosen generals. storeGene is sized to it, toggleGeneral refuses a sixth, and the VIP
	 * path drops saved ids past it.
	 */
	static final int MAX_GENERAL = 5;
	/**
	 * cityfiefReqType value that makes reqCityFiefListResult fill the point rows. Any other value
	 * hands the same reply to FiefManager.initComListChoose instead.
	 */
	static final int CITYFIEF_REQ_OWN = 10;

	/** Main menu entries, in the order of mainMenuButtonPos: thieves first (the guides tap it). */
	static final int[] MENU_POINT = { PT_THIEF, PT_RESOURCE, PT_CITY, PT_COUNTRY, PT_ENEMY, PT_GARRISON, PT_FAVORITE };

	/**
	 * Names of the command groups and item lists. Each init destroys and recreates its group by
	 * name before adding buttons, so opening a screen twice does not stack buttons.
	 */
	static final String MENU_GROUP = "expedMenu";
	static final String POINT_LIST = "point";
	static final String POINT_GROUP = "point";
	static final String CHOOSE_LIST = "NewExpedionGeneralLable";
	/**
	 * CHOOSE_CMD and RIGHT_CMD belong to the gameHD CommandList, whose run returns a button index
	 * (0 or 1 here). The other groups use the game CommandList, whose run returns the command name
	 * with a state digit appended.
	 */
	static final String CHOOSE_CMD = "NewExpedionCmd";
	static final String INFO_GROUP = "expedinfo";
	static final String VIP_GROUP = "expedvip";
	static final String ATTACK_GROUP = "attackinfo";
	static final String GARRISON_GROUP = "garrisoninfo";
	static final String RIGHT_LIST = "expedRightList";
	static final String RIGHT_FIEF_LIST = "expedRightFief";
	static final String RIGHT_CMD = "expedRightCmd";
	static final String SOURCE_LIST = "expedSource";
	static final String SOURCE_GROUP = "expedSourceCmd";

	/**
	 * Screen of page status 15. init and initMainMenu set the menu, initPoint sets the point
	 * screen, and destroy resets it to the menu.
	 */
	public static int status = STATUS_MAINMENU;

	// ---------------- expedition source fief and chosen generals
	public static long fiefId = -1;
	/**
	 * Index of fiefId in Fief's tables, or -1 when fiefId is not a held fief. setCurFief writes
	 * both fields together, and getFiefName and the general lists test this index.
	 */
	public static int fiefIdx = -1;
	/**
	 * Chosen general ids. Only the first expedGenen_choNum slots count; after a removal the last
	 * old slot still holds a stale id past the count.
	 */
	public static long[] storeGene;
	public static byte expedGenen_choNum;
	/**
	 * Generals of the source fief shown by the chooser and the right panel. A row index returned
	 * by ItemList maps straight into this array.
	 */
	public static long[] expedFief_geIds;
	/**
	 * True while the general screen is open over the attack info. It is set by the right panel's
	 * soldier button and cleared when GeneralManager.run returns 0.
	 */
	public static boolean isShowSetSoldier;
	/**
	 * True while the right panel shows the list of fiefs instead of the generals.
	 */
	public static boolean IsShowSwitchFief;

	// ---------------- send flow
	public static int ExpedStatus;
	/**
	 * 1 after a successful send and 0 after a failed one. drawExped prints the success line only
	 * when it is 1.
	 */
	public static int exped_status;
	/**
	 * ArmyAction type of the current send, or 100 and 101 for the VIP sweep. reqPreTip and
	 * expedition write it as a single byte.
	 */
	public static int expedType = -1;
	public static long expedArmyId = -1;
	/**
	 * Generals written into the tip and send requests. They are copied out of storeGene when the
	 * choice is confirmed, so later toggles do not change a request already made.
	 */
	public static long[] expedGeneralIDs;
	public static String expedAimName;
	public static short expedAim_locx;
	public static short expedAim_locy;
	/**
	 * March seconds from the pre-battle tip. initThreadExpedInfo turns this value into
	 * expedArriveTime in milliseconds.
	 */
	public static int expedUseTime;
	public static long expedArriveTime;
	public static long expedExtStartTime;
	public static int expedWinRate;
	/**
	 * True while the point screen shows the general chooser for the picked target, in place of the
	 * list.
	 */
	public static boolean isShowExpedion;
	public static boolean isreqExpedionresult;
	public static boolean isExpedionSucc;
	/**
	 * Written just before the item flag in the recall request. forceRecall does not set it, so
	 * callers set it first.
	 */
	public static int forceRecallType;
	/**
	 * x, y, width and height of the single button on the result page, set by initExpedMainMenu.
	 */
	public static short[] armydetail_operBtn;
	static long expedAimId;
	/**
	 * Extra text shown after the target on the tip page, such as a city king. null shows nothing.
	 */
	static String expedAimOwner;
	static String expedTipInfo;
	static String expedResultInfo;

	// ---------------- main menu and point (target list) screen
	public static short[][] mainMenuButtonPos;
	/**
	 * Which PT_ list the point screen shows. A reply for another type is not read into the rows,
	 * so a late reply cannot overwrite the list on screen.
	 */
	public static int PointType;
	/**
	 * 0 while the list is idle, 1 while the detect cost and its confirm are pending, and 4 while
	 * the send flow runs inside the point screen.
	 */
	public static int PointStatus;
	/**
	 * Map point written as two shorts by reqByPoint for the thief, captain and resource lists.
	 */
	public static int PointCityX;
	public static int PointCityY;
	/**
	 * True from a list request until its reply or failure. While set, drawList shows the request
	 * text instead of the empty-list text.
	 */
	public static boolean isReqPoint;
	/**
	 * Row count of the pt_ arrays; newPointList sets it together with them.
	 */
	public static int itemlength;
	/**
	 * Parallel per-row arrays of the point list, all of length itemlength and all replaced
	 * together by newPointList.
	 */
	static long[] pt_ids;
	static String[] pt_names;
	static String[] pt_infos;
	static short[] pt_x;
	static short[] pt_y;
	static short[] pt_icons;
	static byte[] pt_kinds;
	/**
	 * Title that replaces the source-fief line for child lists, taken from their replies. null
	 * shows the default line.
	 */
	static String pt_title;
	static long curCountryId;
	static long curRoleId;
	/**
	 * City picked in PT_COUNTRYCITY. The fief list of a city is asked for by this name rather than
	 * by id.
	 */
	static String curCityName;
	/**
	 * Set when the detect cost reply succeeds. The next tip answer of 0 then sends the detect
	 * itself.
	 */
	static boolean detectConfirm;
	/**
	 * 0 for a city target and 1 for a fief target, written as one byte by both detect requests.
	 */
	static int detectAimType;
	static long detectAimId;

	// ---------------- thieves (黄巾) and captains
	public static long[] Thief_IDs;
	/**
	 * Parallel thief arrays filled by thiefListResult. Index i is thief i and also row i of the
	 * point list after SetThiefFilter, and the two-level arrays hold each thief's drops and
	 * generals.
	 */
	public static String[] Thief_Name;
	public static short[] thief_Icon;
	public static byte[] Thief_Level;
	public static short[] Thief_LocationX;
	public static short[] Thief_LocationY;
	public static int[] Thief_DropCoin;
	public static int[] Thief_DropFood;
	public static byte[][] thief_DropThingType;
	public static short[][] Thief_ToolId;
	public static byte[][] Thief_ToolQuan;
	public static String[] thief_DropDec;
	public static String[][] Thief_GeneralName;
	public static short[][] thief_GeneralHead;
	public static byte[][] Thief_GeneralLevel;
	public static byte[][] Thief_GeneralPro;
	public static byte[][] Thief_GeneralSoldierType;
	public static int[][] Thief_GeneralSoldierNum;

	// ---------------- fiefs in a city (0x1300, selector 1)
	public static int cityfiefReqType = CITYFIEF_REQ_OWN;
	static int fiefListExport;
	/**
	 * Header of the last 0x1300 reply. In the own-list case every fief row takes this city's
	 * coordinates.
	 */
	public static String enemycurCity_name;
	public static short enemycurCity_x;
	public static short enemycurCity_y;
	public static String enemycurCountry_name;
	/**
	 * Parallel fief arrays of the last city fief reply. enemyFief_npc is 1 where the status byte
	 * marked the fief as NPC-held.
	 */
	public static long[] enemyFief_ID;
	public static String[] enemyFief_name;
	public static byte[] enemyFief_level;
	public static String[] enemyFief_ownname;
	public static int[] enemyFief_ownlevel;
	public static int[] enemyFief_npc;
	public static byte[] enemyFief_status;
	public static byte[] enemyFief_type;

	// ---------------- favourites, enemies (仇人), captures
	static int favoriteSpaceResultReturn;
	public static int hatepeople = 1;
	public static boolean isHate;
	public static String CaptureInfo_King;
	public static long CaptureInfo_FiefID = -1;
	public static String CaptureInfo_FiefName;

	// ---------------- city attack info and garrison city view
	public static long[] CityInfo_Awards;
	/**
	 * Famous-general counts from reqCityAttAwordResult, drawn joined by "/", for example 3/1/0.
	 */
	public static short[] CityInfo_FamousAmout;
	public static byte CityInfo_FamousResideRate;
	/**
	 * Sub-state of the point screen: 2 shows the garrison city view and 6 runs the send flow, like
	 * PointStatus 4. openPoint and init reset it to 0.
	 */
	public static int statusGarrison;
	/**
	 * City fields copied by initGarrisonCityInfoData and drawn by drawGarrisonInfo. gc_id,
	 * gc_name, gc_x and gc_y also become the target of a garrison send.
	 */
	static long gc_id;
	static String gc_name;
	static byte gc_type;
	static byte gc_traitType;
	static byte gc_traitEffect;
	static short gc_x;
	static short gc_y;
	static short gc_fiefMax;
	static short gc_fiefNum;
	static String gc_country;
	static String gc_flag;
	static String gc_owner;
	static short gc_ownerLevel;
	static int gc_garrisonNum;
	static int gc_garrisonMax;
	static int gc_defence;
	static int gc_traffic;

	// ---------------- copy (副本) description shown from the point screen
	public static boolean isFBStrUpdate;
	/**
	 * Text handed to the illustration by initPointTABhurdle.
	 */
	public static String FBDrenation;

	// ---------------- resources (mines)
	public static int SourceStatus;
	/**
	 * True from the own-mine request until its reply, so the empty list shows the request text
	 * rather than the none-held text.
	 */
	static boolean isReqSource;
	/**
	 * Mine shown on the detail page and named by the give-up request. -1 means none.
	 */
	static long sourceMineId = -1;
	/**
	 * True while the give-up question is open; runSource and drawSource route to the tip while it
	 * is set.
	 */
	static boolean isGiveUpConfirm;

	// ---------------- VIP sweep (types 100 and 101)
	static int vipProcess;
	static int vipTotalProcess;
	/**
	 * Thief level of the sweep, shown on the VIP page and written by wrietSaoHuangCG.
	 */
	static byte vipLevel;
	/**
	 * True while the VIP page shows the general chooser in place of its settings.
	 */
	static boolean isVipChoose;

	// ---------------- right panel used by other screens
	static short[] rightPos;
	/**
	 * Soldier limits listed under the right panel, paired by index with exceptionSoldierNums.
	 * initRight clears both, so callers set them after it.
	 */
	static short[] exceptionSoldierTypes;
	static int[] exceptionSoldierNums;

	// ---------------- layout
	static short[] boxbakpos;
	/**
	 * Inner area as x, y, width, height, inset 25 from the box sides, below the header, and
	 * leaving room for the button row.
	 */
	static short[] mainpos;
	/**
	 * Width of each half when the inner area is split into a list and a detail or chooser block.
	 */
	static int RightBlockWidth;
	static int BW;
	static int BH;
	/**
	 * Button pressed in runButtonlist, kept until its release. -1 means none.
	 */
	static int listButtonIdx = -1;

	/**
	 * Looks up a localized sentence by id and title. Labels and tips in this class go through it,
	 * apart from the few literal ones.
	 */
	static String s(int id, String title) {
		return SentenceExtraction.getSentenceByTitle(id, title, null);
	}

	/**
	 * Derives the layout from the UIHandler main box. Every layout and draw below reads these
	 * fields, so each init calls this first.
	 */
	static void initBakPos() {
		BW = UtilAPI.getButtonWidth(40);
		BH = UtilAPI.getButtonHeight(40);
		boxbakpos = UIHandler.NewUIMainBak();
		// Example: a box (0, 0, 800, 480), a header offset h and BH 40 give mainpos (25, h, 750,
		// 415 - h), since 480 - h - (25 + 40) = 415 - h.
		mainpos = new short[] { (short) (boxbakpos[0] + 25), (short) (boxbakpos[1] + UIHandler.MainBak_DrawSY_None),
				(short) (boxbakpos[2] - 50), (short) (boxbakpos[3] - UIHandler.MainBak_DrawSY_None - (25 + BH)) };
		// Half of the inner width less a 10 gap. A box 800 wide gives (800 - 50 - 10) / 2 = 370.
		RightBlockWidth = (boxbakpos[2] - 50 - 10) / 2;
	}

	static int getButtonY() {
		// Button row sits 15 above the box bottom. Box y 0, height 480 and BH 40 give 480 - 15 -
		// 40 = 425.
		return boxbakpos[1] + boxbakpos[3] - 15 - BH;
	}

	// ======================================================================
	// source fief and chosen generals
	// ======================================================================

	public static long getCurFiefId() {
		return fiefId;
	}

	public static void setCurFief(long id) {
		// fiefIdx becomes -1 when id is not among the loaded fiefs. Callers test this to fall back
		// to the first fief.
		fiefId = id;
		fiefIdx = Fief.getIdx(id);
	}

	public static boolean isFiefLive(long id) {
		// False for -1 (no fief) without a lookup, and false for an id that Fief no longer holds.
		return id >= 0 && Fief.getIdx(id) >= 0;
	}

	/** Drops a source fief that is gone (or never set) for the first fief, and the choice. */
	public static void clearExpedFief() {
		// With no fiefs at all the source becomes -1, and the general lists built from it are
		// empty.
		clearSelect();
		long[] ids = Fief.getIds();
		setCurFief(ids != null && ids.length > 0 ? ids[0] : -1);
	}

	static void clearSelect() {
		// A new array and a zero count drop any choice. The VIP paths refill storeGene right after
		// calling this.
		storeGene = new long[MAX_GENERAL];
		expedGenen_choNum = 0;
	}

	public static long[] GetExpeditonIds() {
		// Copies only the counted slots, so the result is as long as the choice and does not
		// change when the choice later changes.
		long[] ids = new long[expedGenen_choNum];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = storeGene[i];
		}
		return ids;
	}

	public static int GetExpeditonNum() {
		return expedGenen_choNum;
	}

	static boolean isChosen(long id) {
		for (int i = 0; i < expedGenen_choNum; i++) {
			if (storeGene[i] == id) {
				return true;
			}
		}
		return false;
	}

	/** Adds or removes a general; a general that cannot go shows why. */
	static void toggleGeneral(long id) {
		// setGeneralExped can reach this before any clearSelect, so the array is created on
		// demand.
		if (storeGene == null) {
			clearSelect();
		}
		// A toggle on a chosen id removes it and shifts the later ids left: removing b from [a, b,
		// c] leaves [a, c] with a count of 2.
		for (int i = 0; i < expedGenen_choNum; i++) {
			if (storeGene[i] == id) {
				for (int j = i; j < expedGenen_choNum - 1; j++) {
					storeGene[j] = storeGene[j + 1];
				}
				expedGenen_choNum--;
				return;
			}
		}
		// Checks run in order and the first failure sets the tip: unknown or busy, no soldiers,
		// too little health, then the cap of five. A refused general leaves the choice unchanged.
		String tip = null;
		int idx = General.getIdx(0, id);
		if (idx < 0 || General.getStatus(0, idx) != General.STATUS_空闲) {
			tip = s(600, "di_将领忙");
		} else if (Army.getSoldierNumByGeneralId(id) <= 0) {
			tip = s(601, "di_将领无兵");
		} else if (!General.isEnoughHealthToExpedition(id)) {
			tip = s(599, "di_将领无体");
		} else if (expedGenen_choNum >= MAX_GENERAL) {
			tip = s(630, "di_提示同时5个");
		}
		if (tip != null) {
			UtilAPI.initColorArrayFontTip(tip, 1);
			return;
		}
		storeGene[expedGenen_choNum++] = id;
	}

	/** New-hand guide: choose the general in row idx of the general list. */
	public static void setGeneralExped(int idx) {
		// Adds only. A row out of range or already chosen does nothing, so repeating a guide step
		// cannot undo a choice.
		if (expedFief_geIds != null && idx >= 0 && idx < expedFief_geIds.length && !isChosen(expedFief_geIds[idx])) {
			toggleGeneral(expedFief_geIds[idx]);
		}
	}

	static String getGeneralName(long id) {
		// An id not found in General's tables gives an empty name.
		int idx = General.getIdx(0, id);
		return idx >= 0 ? General.getName(0, idx) : "";
	}

	static String getNames(long[] ids) {
		// Joins names with commas, for example "A,B". A null array gives an empty string.
		StringBuffer sb = new StringBuffer();
		for (int i = 0; ids != null && i < ids.length; i++) {
			if (i > 0) {
				sb.append(",");
			}
			sb.append(getGeneralName(ids[i]));
		}
		return sb.toString();
	}

	static String getFiefName() {
		return fiefIdx >= 0 ? Fief.getName(fiefIdx) : "";
	}

	// ======================================================================
	// page status 15
	// ======================================================================

	public static void init(long id) {
		// A fief id that is not held falls back to the first fief. The choice and all overlays are
		// then cleared before the menu is laid out.
		setCurFief(id);
		if (fiefIdx < 0) {
			clearExpedFief();
		}
		clearSelect();
		isShowSetSoldier = false;
		IsShowSwitchFief = false;
		isShowExpedion = false;
		statusGarrison = 0;
		valneRen.gameHD.UtilAPI.destroyCloseButton();
		initMainMenu();
	}

	/**
	 * Runs the screen: 0 leaves it, 1 opens the general screen, -1 stays.
	 */
	public static int run() {
		// The help illustration and the point screen take all input while active. When they
		// finish, the menu layout is rebuilt because they replaced the shared layout fields.
		if (status == STATUS_HELP) {
			if (UIHandler.runIllu() >= 0) {
				initMainMenu();
			}
			return -1;
		}
		if (status == STATUS_POINT) {
			if (runPoint() == 0) {
				initMainMenu();
			}
			return -1;
		}
		// An open tip takes all input, so no menu command runs under it.
		if (UtilAPI.isTip) {
			UtilAPI.runComTip();
			return -1;
		}
		if (valneRen.gameHD.UtilAPI.runCloseButton(1) == 0) {
			return 0;
		}
		// Only names ending in the digit 2 are acted on. The digit is cut off before comparing, so
		// "expedMenuGen2" matches "expedMenuGen".
		String cmd = CommandList.run(MENU_GROUP, 3);
		if (cmd.endsWith("2")) {
			cmd = cmd.substring(0, cmd.length() - 1);
			if (cmd.equals("expedMenuGen")) {
				return 1;
			} else if (cmd.equals("expedMenuRet")) {
				return 0;
			}
			// Menu entry i opens list MENU_POINT[i] around the source fief's city. With no fief
			// the city id passed is -1.
			for (int i = 0; i < MENU_POINT.length; i++) {
				if (cmd.equals(MENU_GROUP + i)) {
					long cityId = fiefIdx >= 0 ? Fief.getCityId(fiefIdx) : -1;
					initPoint(MENU_POINT[i], valneRen.data.City.getCoordinateXs(cityId), valneRen.data.City.getCoordinateYs(cityId));
					break;
				}
			}
		}
		return -1;
	}

	public static void draw() {
		if (status == STATUS_HELP) {
			UIHandler.drawIllu();
			return;
		}
		if (status == STATUS_POINT) {
			drawPoint();
			return;
		}
		// The menu draws the background, the source-fief line and the buttons, with any tip on
		// top.
		valneRen.gameHD.UtilAPI.drawCommonBak(boxbakpos[0], boxbakpos[1], boxbakpos[2], boxbakpos[3], 9230);
		UIHandler.drawSecondComBak(mainpos[0], mainpos[1], mainpos[2], mainpos[3]);
		UtilAPI.drawString(s(658, "di_出征封地") + ": " + getFiefName(), mainpos[0] + 10, mainpos[1] + 10, 0, 0x7EF8C3);
		CommandList.draw(MENU_GROUP, true);
		if (UtilAPI.isTip) {
			UtilAPI.drawComTip();
		}
	}

	public static short[][] getMainMenuButtonPos() {
		return mainMenuButtonPos;
	}

	public static void initMainMenu() {
		initBakPos();
		status = STATUS_MAINMENU;
		String[] names = { s(2097, "di_黄巾贼"), s(659, "di_资源"), s(148, "di_城池"), s(2093, "di_国家"),
				s(1043, "di_仇人"), s(195, "di_驻防"), "收藏" };
		CommandList.destroy(MENU_GROUP, true);
		CommandList.newCmdGroup(MENU_GROUP);
		// Seven entries in four columns: entry 5 lands in row 1, column 1. An inner width of 750
		// with gap 10 gives buttons (750 - 50) / 4 = 175 wide.
		int cols = 4;
		int gap = 10;
		int w = (mainpos[2] - gap * (cols + 1)) / cols;
		// The grid starts one font line plus 30 below the top of the inner area, leaving room for
		// the source-fief line.
		int top = mainpos[1] + BasePaint.getFontHeight() + 30;
		mainMenuButtonPos = new short[names.length][];
		for (int i = 0; i < names.length; i++) {
			int x = mainpos[0] + gap + (i % cols) * (w + gap);
			int y = top + (i / cols) * (BH + 20);
			Command.newCmd(MENU_GROUP + i, 40, -1, -1, names[i], w);
			CommandList.addGroupCmd(MENU_GROUP, MENU_GROUP + i, x, y);
			// Each entry's rectangle is kept so other code can read it through
			// getMainMenuButtonPos.
			mainMenuButtonPos[i] = new short[] { (short) x, (short) y, (short) w, (short) BH };
		}
		// Generals and return sit on the button row at the left and right edges, outside the grid.
		Command.newCmd("expedMenuGen", 40, -1, -1, s(710, "di_将领"), BW);
		CommandList.addGroupCmd(MENU_GROUP, "expedMenuGen", boxbakpos[0] + 25, getButtonY());
		Command.newCmd("expedMenuRet", 40, -1, -1, s(167, "di_按钮返回"), BW);
		CommandList.addGroupCmd(MENU_GROUP, "expedMenuRet", boxbakpos[0] + boxbakpos[2] - 25 - BW, getButtonY());
	}

	/** The copy description text arrived from UIHandler: shown as an illustration. */
	public static void initPointTABhurdle() {
		// Switches run and draw to the illustration; run goes back to the menu when it finishes.
		UIHandler.initIllu(FBDrenation, (short) 8287, null, 0);
		status = STATUS_HELP;
	}

	// ======================================================================
	// point screen: target lists
	// ======================================================================

	/** Opens the target list of the given type around map point (x, y) and asks the server for it. */
	public static void initPoint(int type, int x, int y) {
		// Checks the source fief before asking, because the point requests write fiefId.
		initBakPos();
		if (!isFiefLive(fiefId)) {
			clearExpedFief();
		}
		status = STATUS_POINT;
		PointCityX = x;
		PointCityY = y;
		openPoint(type);
	}

	static void openPoint(int type) {
		// Clears the rows, title and overlays before the request, so the old list does not stay on
		// screen under the new type.
		PointType = type;
		PointStatus = 0;
		statusGarrison = 0;
		isShowExpedion = false;
		newPointList(0);
		pt_title = null;
		initPointMenu();
		reqPointList();
	}

	static void reqPointList() {
		// Each list type has its own packet. Point types send the map point, fief types the source
		// fief, and child lists the picked country, role or city.
		isReqPoint = true;
		if (PointType == PT_RESOURCE) {
			reqByPoint(0x1542);
		} else if (PointType == PT_THIEF) {
			reqByPoint(0x1540);
		} else if (PointType == PT_CAPTAIN) {
			reqByPoint(0x2003);
		} else if (PointType == PT_CITY) {
			reqByLong(0x1500, fiefId);
		} else if (PointType == PT_LASTCITY) {
			reqByLong(0x1502, fiefId);
		} else if (PointType == PT_COUNTRY) {
			reqByLong(0x1550, fiefId);
		} else if (PointType == PT_COUNTRYCITY) {
			reqByLong(0x1552, curCountryId);
		} else if (PointType == PT_CITYFIEF) {
			// City fief lists share 0x1300 with other screens, and setting the own type makes the
			// reply fill the point rows.
			cityfiefReqType = CITYFIEF_REQ_OWN;
			reqCityFiefList(curCityName, 1);
		} else if (PointType == PT_ENEMY) {
			reqByLong(0x1560, fiefId);
		} else if (PointType == PT_ENEMYFIEF) {
			String n = "reqEnemyFiefList";
			// Enemy fief request body: two selector bytes (1, 0) and then the role id.
			BaseIO.openDos(n);
			BaseIO.writeByte(n, (byte) 1);
			BaseIO.writeByte(n, (byte) 0);
			BaseIO.writeLong(n, curRoleId);
			sendDos(n, 0x1310);
		} else if (PointType == PT_LASTFIEF) {
			reqByLong(0x1562, fiefId);
		} else if (PointType == PT_GARRISON) {
			reqByLong(0x1570, fiefId);
		} else if (PointType == PT_EDGECITY) {
			reqByLong(0x1572, fiefId);
		} else if (PointType == PT_FAVORITE) {
			// 0 sends the favourite reply to the point list instead of the world map.
			setFavoriteSpaceResultReturn(0);
			reqGetFavoriteSpace();
		}
		UtilAPI.initComConnectTip(s(53, "di_联网数据请求"));
	}

	static void sendDos(String n, int type) {
		// The bytes are taken and the stream closed before queuing, so the same stream name can be
		// opened again for the next request.
		byte[] data = BaseIO.dos2DataArray(n);
		BaseIO.closeDos(n);
		PacketBuffer.addSendPacket((short) type, data);
	}

	static void reqByLong(int type, long v) {
		String n = "reqExpedLong";
		BaseIO.openDos(n);
		BaseIO.writeLong(n, v);
		sendDos(n, type);
	}

	static void reqByPoint(int type) {
		// Coordinates are narrowed to shorts, the same width the list replies use for x and y.
		String n = "reqExpedPoint";
		BaseIO.openDos(n);
		BaseIO.writeShort(n, (short) PointCityX);
		BaseIO.writeShort(n, (short) PointCityY);
		sendDos(n, type);
	}

	static void newPointList(int n) {
		// Icons start at -1, which drawList treats as no icon. Kinds start at 0, which is
		// KIND_CITY.
		itemlength = n;
		pt_ids = new long[n];
		pt_names = new String[n];
		pt_infos = new String[n];
		pt_x = new short[n];
		pt_y = new short[n];
		pt_icons = new short[n];
		pt_kinds = new byte[n];
		for (int i = 0; i < n; i++) {
			pt_icons[i] = -1;
		}
	}

	/** Builds the thief list from the Thief_ arrays (all levels are shown). */
	public static void SetThiefFilter() {
		// Null thief arrays give an empty list. Rows copy the thief arrays by index, and
		// drawPointDetail relies on that for drops and generals.
		int n = Thief_IDs == null ? 0 : Thief_IDs.length;
		newPointList(n);
		for (int i = 0; i < n; i++) {
			pt_ids[i] = Thief_IDs[i];
			pt_names[i] = Thief_Name[i];
			pt_x[i] = Thief_LocationX[i];
			pt_y[i] = Thief_LocationY[i];
			pt_icons[i] = thief_Icon[i];
			pt_kinds[i] = KIND_ARMY;
			// Info line shows the level and position, for example "Level:3  (120,45)" with the
			// localized label.
			pt_infos[i] = s(223, "di_等级") + ":" + Thief_Level[i] + "  (" + pt_x[i] + "," + pt_y[i] + ")";
		}
	}

	/** Rebuilds the list rows and the commands of the point screen for the current PointType. */
	public static void initPointMenu() {
		if (mainpos == null) {
			initBakPos();
		}
		// Each row holds two text lines plus 14 pixels of padding.
		int rowH = BasePaint.getFontHeight() * 2 + 14;
		int top = mainpos[1] + BasePaint.getFontHeight() + 10;
		ItemList.destroy(POINT_LIST);
		// The list fills the left half, with width RightBlockWidth - 25 leaving room for its
		// scroll bar.
		ItemList.newItemList(POINT_LIST, new short[] { (short) (mainpos[0] + 5), (short) top, (short) (RightBlockWidth - 25),
				(short) (mainpos[1] + mainpos[3] - top - 5) });
		for (int i = 0; i < itemlength; i++) {
			ItemList.addItem(POINT_LIST, rowH);
		}
		ItemList.setFocus(POINT_LIST, 0);

		String act;
		// The main button label follows the list type, while pointAction chooses the action from
		// the row kind.
		if (PointType == PT_THIEF || PointType == PT_CAPTAIN) {
			act = s(39, "di_剿灭攻击");
		} else if (PointType == PT_RESOURCE) {
			act = s(2088, "di_攻占");
		} else if (PointType == PT_GARRISON || PointType == PT_EDGECITY) {
			act = s(2196, "di_驻守");
		} else if (PointType == PT_COUNTRY || PointType == PT_ENEMY) {
			act = s(2113, "di_进入");
		} else {
			act = s(2089, "di_攻击");
		}
		CommandList.destroy(POINT_GROUP, true);
		CommandList.newCmdGroup(POINT_GROUP);
		int x = boxbakpos[0] + 25;
		int y = getButtonY();
		Command.newCmd("NewExpeditionjiaomie", 40, -1, -1, act, BW);
		CommandList.addGroupCmd(POINT_GROUP, "NewExpeditionjiaomie", x, y);
		x += BW + 10;
		// Open appears only where a row leads somewhere: into a country city's fiefs, or into a
		// garrison city's view.
		if (PointType == PT_COUNTRYCITY || PointType == PT_GARRISON || PointType == PT_EDGECITY) {
			Command.newCmd("pointopen", 40, -1, -1, PointType == PT_COUNTRYCITY ? s(2113, "di_进入") : s(2936, "di_查看"), BW);
			CommandList.addGroupCmd(POINT_GROUP, "pointopen", x, y);
			x += BW + 10;
		}
		// Detect is offered for PT_CITY and every later type except the country and enemy lists,
		// whose rows are countries and roles.
		if (PointType >= PT_CITY && PointType != PT_COUNTRY && PointType != PT_ENEMY) {
			Command.newCmd("pointdetect", 40, -1, -1, s(2215, "di_侦查"), BW);
			CommandList.addGroupCmd(POINT_GROUP, "pointdetect", x, y);
			x += BW + 10;
		}
		if (getSwitchType() >= 0) {
			// On the latest list of a pair the switch button reads "list", and on the full list it
			// reads "latest".
			boolean last = PointType == PT_LASTCITY || PointType == PT_LASTFIEF || PointType == PT_EDGECITY;
			Command.newCmd("pointswitch", 40, -1, -1, last ? s(1397, "di_列表") : s(1423, "di_最近"), BW);
			CommandList.addGroupCmd(POINT_GROUP, "pointswitch", x, y);
		}
		Command.newCmd("pointreturn", 40, -1, -1, s(167, "di_按钮返回"), BW);
		// Return stays at the right edge however many buttons precede it.
		CommandList.addGroupCmd(POINT_GROUP, "pointreturn", boxbakpos[0] + boxbakpos[2] - 25 - BW, y);
	}

	/** The other list of a pair (all / latest), -1 when the type has none. */
	static int getSwitchType() {
		// Pairs: city with latest city, enemy with latest fief, garrison with edge city. Other
		// types have no switch.
		switch (PointType) {
		case PT_CITY:
			return PT_LASTCITY;
		case PT_LASTCITY:
			return PT_CITY;
		case PT_ENEMY:
			return PT_LASTFIEF;
		case PT_LASTFIEF:
			return PT_ENEMY;
		case PT_GARRISON:
			return PT_EDGECITY;
		case PT_EDGECITY:
			return PT_GARRISON;
		}
		return -1;
	}

	/** The list one level up, -1 when the point screen closes. */
	static int getParentType() {
		// PT_CITYFIEF steps back to PT_COUNTRYCITY, which asks again with curCountryId. Top-level
		// lists return -1, which closes the point screen.
		if (PointType == PT_COUNTRYCITY) {
			return PT_COUNTRY;
		} else if (PointType == PT_CITYFIEF) {
			return PT_COUNTRYCITY;
		} else if (PointType == PT_ENEMYFIEF) {
			return PT_ENEMY;
		}
		return -1;
	}

	static void pointLoaded(int type) {
		// Clears the request flag for any reply. Rows are rebuilt only if the screen still shows
		// that type, so a reply that arrives after the user moved on changes no layout.
		isReqPoint = false;
		if (status == STATUS_POINT && PointType == type) {
			initPointMenu();
		}
	}

	/** Returns 0 when the point screen is left. */
	public static int runPoint() {
		// The send flow takes input first. It ends on cancel (0) or after a finished send (-100),
		// and a finished send asks for the list again so it shows the new state.
		if (PointStatus == 4 || statusGarrison == 6) {
			int r = runExped();
			if (r == 0 || r == -100) {
				PointStatus = 0;
				statusGarrison = 0;
				if (r == -100 && status == STATUS_POINT) {
					reqPointList();
				}
			}
			return -1;
		}
		if (UtilAPI.isTip) {
			int r = UtilAPI.runComTip();
			// Any answer while PointStatus is 1 ends the detect step. Only answer 0 after a
			// successful cost reply sends the detect.
			if (r >= 0 && PointStatus == 1) {
				PointStatus = 0;
				if (r == 0 && detectConfirm) {
					reqDetect(fiefId, detectAimType, detectAimId);
					UtilAPI.initComConnectTip(s(239, "di_联网请求侦查"));
				}
				detectConfirm = false;
			}
			return -1;
		}
		if (isShowExpedion) {
			int r = runNewExpediont();
			if (r == 0) {
				isShowExpedion = false;
			} else if (r == 1) {
				isShowExpedion = false;
				PointStatus = 4;
				// The choice is copied before asking for the tip. PointStatus 4 then hands the
				// next frames to runExped, which waits in EXPED_WAIT.
				expedGeneralIDs = GetExpeditonIds();
				reqPreTip();
			}
			return -1;
		}
		if (statusGarrison == 2) {
			runGarrisonInfo();
			return -1;
		}
		if (valneRen.gameHD.UtilAPI.runCloseButton(1) == 0) {
			return 0;
		}
		ItemList.runItemList(POINT_LIST);
		String cmd = CommandList.run(POINT_GROUP, 3);
		if (cmd.endsWith("2")) {
			cmd = cmd.substring(0, cmd.length() - 1);
			// Return and switch work without a selected row; the other commands need a valid row
			// and show a tip otherwise.
			int sel = ItemList.getSelectIdx(POINT_LIST);
			boolean hasSel = sel >= 0 && sel < itemlength;
			if (cmd.equals("pointreturn")) {
				int parent = getParentType();
				if (parent < 0) {
					return 0;
				}
				openPoint(parent);
			} else if (cmd.equals("pointswitch")) {
				openPoint(getSwitchType());
			} else if (!hasSel) {
				UtilAPI.initColorArrayFontTip(s(606, "di_无攻打目标"), 1);
			} else if (cmd.equals("NewExpeditionjiaomie")) {
				pointAction(sel);
			} else if (cmd.equals("pointopen")) {
				// On a country city, open goes into its fiefs by name. On garrison lists it asks
				// for the city info with type 3, which leads to the garrison view.
				if (PointType == PT_COUNTRYCITY) {
					curCityName = pt_names[sel];
					openPoint(PT_CITYFIEF);
				} else {
					CityManager.setReqCityInfoType(3);
					CityManager.reqCityInfo(0, pt_ids[sel], null);
					UtilAPI.initComConnectTip(s(387, "di_联网城池信息"));
				}
			} else if (cmd.equals("pointdetect")) {
				if (pt_kinds[sel] == KIND_CITY || pt_kinds[sel] == KIND_FIEF) {
					// Row kind maps to the detect target type: a city row gives 0 and a fief row
					// gives 1.
					detectAimType = pt_kinds[sel] == KIND_CITY ? 0 : 1;
					detectAimId = pt_ids[sel];
					detectConfirm = false;
					PointStatus = 1;
					reqDetectConsume(fiefId, detectAimType, detectAimId, pt_names[sel]);
					UtilAPI.initComConnectTip(s(240, "di_联网侦查消耗"));
				} else {
					UtilAPI.initComTip(s(237, "di_提示无法侦查"));
				}
			}
		}
		return -1;
	}

	/** The main command on a target: open the list below it, or choose generals to send. */
	static void pointAction(int sel) {
		// Country and role rows open a child list. Other rows pick the action from the kind, and a
		// city row becomes a defend on the garrison lists and an attack elsewhere.
		byte kind = pt_kinds[sel];
		if (kind == KIND_COUNTRY) {
			curCountryId = pt_ids[sel];
			openPoint(PT_COUNTRYCITY);
			return;
		}
		if (kind == KIND_ROLE) {
			curRoleId = pt_ids[sel];
			openPoint(PT_ENEMYFIEF);
			return;
		}
		int type;
		if (kind == KIND_ARMY) {
			type = ArmyAction.ACTION_TYPE_ATTACK_ARMY;
		} else if (kind == KIND_MINE) {
			type = ArmyAction.ACTION_TYPE_OCCUPY_RESOUCE;
		} else if (kind == KIND_FIEF) {
			type = ArmyAction.ACTION_TYPE_ROB_FIEF;
		} else if (PointType == PT_GARRISON || PointType == PT_EDGECITY) {
			type = ArmyAction.ACTION_TYPE_DEF_CITY;
		} else {
			type = ArmyAction.ACTION_TYPE_ATTACK_CITY;
		}
		// setAim clears the coordinates, so the row's coordinates are set after it.
		setAim(type, pt_ids[sel], pt_names[sel], null);
		expedAim_locx = pt_x[sel];
		expedAim_locy = pt_y[sel];
		initNewExpediont();
		isShowExpedion = true;
	}

	static void setAim(int type, long aimId, String aimName, String owner) {
		// Resets the coordinates, send state and success flag for a new target. Callers that know
		// the coordinates set them afterwards.
		expedType = type;
		expedAimId = aimId;
		expedAimName = aimName;
		expedAimOwner = owner;
		expedAim_locx = 0;
		expedAim_locy = 0;
		exped_status = 0;
		isExpedionSucc = false;
	}

	public static void drawPoint() {
		// Checks run in the same order as runPoint, so what is drawn matches what takes input.
		if (PointStatus == 4 || statusGarrison == 6) {
			drawExped();
			return;
		}
		if (isShowExpedion) {
			drawNewExpediont();
			return;
		}
		if (statusGarrison == 2) {
			drawGarrisonInfo();
			return;
		}
		valneRen.gameHD.UtilAPI.drawCommonBak(boxbakpos[0], boxbakpos[1], boxbakpos[2], boxbakpos[3], 9230);
		UIHandler.drawSecondComBak(mainpos[0], mainpos[1], RightBlockWidth + 5, mainpos[3]);
		// Detail block x: the right edge of the inner area less RightBlockWidth.
		int rx = mainpos[0] + mainpos[2] - RightBlockWidth;
		UIHandler.drawSecondComBak(rx, mainpos[1], RightBlockWidth, mainpos[3]);
		String title = pt_title != null ? pt_title : s(658, "di_出征封地") + ": " + getFiefName();
		UtilAPI.drawString(title, mainpos[0] + 10, mainpos[1] + 5, 0, 0x7EF8C3);
		drawList(POINT_LIST, pt_names, pt_infos, pt_icons, null, isReqPoint);
		int sel = ItemList.getSelectIdx(POINT_LIST);
		// Detail shows only for a valid focused row; an empty list shows none.
		if (sel >= 0 && sel < itemlength) {
			drawPointDetail(sel, rx + 10, mainpos[1] + 10, RightBlockWidth - 20);
		}
		CommandList.draw(POINT_GROUP, true);
		if (UtilAPI.isTip) {
			UtilAPI.drawComTip();
		}
	}

	static void drawPointDetail(int sel, int x, int y, int w) {
		int fh = BasePaint.getFontHeight() + 6;
		UtilAPI.drawString(pt_names[sel], x, y, 0, 0xF9FF37);
		y += fh;
		UtilAPI.drawString(s(852, "di_坐标") + ": (" + pt_x[sel] + "," + pt_y[sel] + ")", x, y, 0, 0xFFFFFF);
		y += fh;
		if (pt_infos[sel] != null) {
			// drawStringRect returns the height it used, so the next line goes below the wrapped
			// info, up to three lines.
			y += BasePaint.drawStringRect(pt_infos[sel], x, y, x, y, w, fh * 3);
		}
		// Thief details need the row index inside the thief arrays. SetThiefFilter keeps the two
		// in step for thief and captain lists.
		if (pt_kinds[sel] == KIND_ARMY && (PointType == PT_THIEF || PointType == PT_CAPTAIN) && sel < Thief_IDs.length) {
			UtilAPI.drawString(s(2393, "di_讨伐黄巾贼奖励") + ": " + Thief_DropCoin[sel] + "/" + Thief_DropFood[sel], x, y, 0, 0xFFFFFF);
			y += fh;
			if (thief_DropDec != null && sel < thief_DropDec.length && thief_DropDec[sel] != null) {
				UtilAPI.drawString(thief_DropDec[sel], x, y, 0, 0xFFFFFF);
				y += fh;
			}
			if (Thief_GeneralName != null && Thief_GeneralName[sel] != null) {
				for (int i = 0; i < Thief_GeneralName[sel].length; i++) {
					UtilAPI.drawString(Thief_GeneralName[sel][i] + " " + Thief_GeneralLevel[sel][i] + s(1586, "di_级") + "  "
							+ Soldier.getName(Thief_GeneralSoldierType[sel][i]) + Thief_GeneralSoldierNum[sel][i], x, y, 0, 0xC3C3C3);
					y += fh;
				}
			}
		}
	}

	/**
	 * Draws a gameHD ItemList of two-line rows (icon, name, info). marked rows get a frame; with
	 * no rows it shows the request or empty text.
	 */
	static void drawList(String name, String[] line1, String[] line2, short[] icons, boolean[] marked, boolean isReq) {
		int[] info = ItemList.getPosInfo(name);
		if (info == null) {
			return;
		}
		int x = info[0], y = info[1], w = info[2], h = info[3];
		int num = ItemList.getItemNum(name);
		// No rows or no text shows one box with the request text while isReq is set, and the empty
		// text otherwise.
		if (num <= 0 || line1 == null) {
			UtilAPI.drawBox(5, x, y, w + 20, h);
			UtilAPI.drawStokeText(isReq ? s(53, "di_联网数据请求") : s(5, "di_列表为空"), x + 5, y + 5, 8321219, 0, 0);
			return;
		}
		// When no scroll bar is drawn, the rows take its 20 pixels of width.
		if (!ItemList.drawScroll(name, x + w, y, h)) {
			w += 20;
		}
		int sel = ItemList.getSelectIdx(name);
		int offy = info[4];
		int[] clip = BasePaint.getClip();
		// Rows are clipped to the list area, 3 pixels higher for the focus frame, and the caller's
		// clip is restored at the end.
		BasePaint.setClip(x, y - 3, w, h + 3);
		for (int i = 0; i < num && i < line1.length; i++) {
			// Row y is its list offset less the scroll offset info[4]. A row at 120 with scroll
			// 100 in a list at y 50 draws at 70. Rows wholly outside are skipped.
			int iy = y + ItemList.getItemPos(name, i) - offy;
			int ih = ItemList.getItemH(name, i);
			if (iy + ih < y || iy > y + h) {
				continue;
			}
			UtilAPI.drawBox(5, x, iy, w, ih);
			int tx = x + 5;
			// The icon is centred vertically and pushes the text right by its width plus 5.
			if (icons != null && icons[i] >= 0) {
				short icon = UtilAPI.getAsynchronousIcon(icons[i], 0);
				BaseRes.drawPng(icon, tx, iy + (ih - BaseRes.getResHeight(icon, 0)) / 2, 0);
				tx += BaseRes.getResWidth(icon, 0) + 5;
			}
			boolean mark = marked != null && marked[i];
			UtilAPI.drawString(line1[i], tx, iy + 5, 0, mark ? 0xF9FF37 : 0xFFFFFF);
			if (line2 != null && line2[i] != null) {
				UtilAPI.drawString(line2[i], tx, iy + 5 + BasePaint.getFontHeight() + 2, 0, 0xC3C3C3);
			}
			if (mark) {
				// Marked rows get a check mark at the right edge and yellow name text.
				UtilAPI.drawString("\u221a", x + w - 20, iy + (ih - BasePaint.getFontHeight()) / 2, 0, 0xF9FF37);
			}
			if (i == sel) {
				UtilAPI.drawBox(3, x - 2, iy - 3, w + 4, ih + 6);
			}
		}
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
	}

	// ======================================================================
	// choosing generals (the new expedition screen)
	// ======================================================================

	public static void initNewExpediont() {
		// Clears the choice and loads the source fief's generals, one 60-high row each. A dead
		// fief falls back first so the list matches fiefId.
		initBakPos();
		if (!isFiefLive(fiefId)) {
			clearExpedFief();
		}
		clearSelect();
		expedFief_geIds = fiefIdx >= 0 ? General.getFiefGenerals(fiefId, 0) : new long[0];
		int top = mainpos[1] + BasePaint.getFontHeight() * 2 + 15;
		ItemList.destroy(CHOOSE_LIST);
		ItemList.newItemList(CHOOSE_LIST, new short[] { (short) (mainpos[0] + 5), (short) top, (short) (mainpos[2] - 30),
				(short) (mainpos[1] + mainpos[3] - top - 5) });
		for (int i = 0; i < expedFief_geIds.length; i++) {
			ItemList.addItem(CHOOSE_LIST, 60);
		}
		ItemList.setFocus(CHOOSE_LIST, 0);
		valneRen.gameHD.comUI.CommandList.destroy(CHOOSE_CMD, true);
		valneRen.gameHD.comUI.CommandList.newCmdGroup(CHOOSE_CMD);
		// Index 0 is confirm on the left and index 1 is return on the right; drawNewExpediont
		// draws their labels.
		valneRen.gameHD.comUI.Command.newCmd(CHOOSE_CMD + 0, BW, BH);
		valneRen.gameHD.comUI.Command.newCmd(CHOOSE_CMD + 1, BW, BH);
		valneRen.gameHD.comUI.CommandList.addGroupCmd(CHOOSE_CMD, CHOOSE_CMD + 0, boxbakpos[0] + 25, getButtonY());
		valneRen.gameHD.comUI.CommandList.addGroupCmd(CHOOSE_CMD, CHOOSE_CMD + 1, boxbakpos[0] + boxbakpos[2] - 25 - BW, getButtonY());
	}

	/** Returns 1 when generals are chosen and confirmed, 0 on return, -1 otherwise. */
	static int runNewExpediont() {
		int r = ItemList.runItemList(CHOOSE_LIST);
		// A tapped row comes back as -100 - row, so -r - 100 gives the index: -103 is row 3.
		// Out-of-range values are ignored.
		if (r <= -100 && -r - 100 < expedFief_geIds.length) {
			toggleGeneral(expedFief_geIds[-r - 100]);
		}
		int c = valneRen.gameHD.comUI.CommandList.run(CHOOSE_CMD);
		if (c == 0) {
			// Confirm with nothing chosen shows a tip and stays open.
			if (GetExpeditonNum() <= 0) {
				UtilAPI.initColorArrayFontTip(s(617, "di_提示选中将领"), 1);
			} else {
				return 1;
			}
		} else if (c == 1) {
			return 0;
		}
		return -1;
	}

	static void drawNewExpediont() {
		valneRen.gameHD.UtilAPI.drawCommonBak(boxbakpos[0], boxbakpos[1], boxbakpos[2], boxbakpos[3], 9230);
		UIHandler.drawSecondComBak(mainpos[0], mainpos[1], mainpos[2], mainpos[3]);
		int fh = BasePaint.getFontHeight() + 5;
		UtilAPI.drawString(s(2886, "di_选择出征将领") + "  " + s(658, "di_出征封地") + ": " + getFiefName(), mainpos[0] + 10, mainpos[1] + 5, 0, 0x7EF8C3);
		UtilAPI.drawString(s(2974, "di_目标") + ": " + (expedAimName == null ? "" : expedAimName) + "   " + s(636, "di_出征将领") + ": "
				+ GetExpeditonNum() + "/" + MAX_GENERAL, mainpos[0] + 10, mainpos[1] + 5 + fh, 0, 0xFFFFFF);
		drawGeneralList(CHOOSE_LIST);
		short[][] pos = valneRen.gameHD.comUI.CommandList.getCmdPoss(CHOOSE_CMD);
		// The chooser's buttons are drawn here by position, so their labels live in this method
		// and not in the command group.
		UtilAPI.drawButton(pos[0][0], pos[0][1], 40, BW, "出征", false);
		UtilAPI.drawButton(pos[1][0], pos[1][1], 40, BW, s(167, "di_按钮返回"), false);
	}

	/** Draws the generals of expedFief_geIds in the given list; chosen ones are marked. */
	static void drawGeneralList(String list) {
		// Row text is rebuilt each frame from General and Army, so status and soldier counts
		// follow live data.
		int n = expedFief_geIds == null ? 0 : expedFief_geIds.length;
		if (n == 0) {
			int[] info = ItemList.getPosInfo(list);
			if (info != null) {
				UtilAPI.drawBox(5, info[0], info[1], info[2] + 20, info[3]);
				UtilAPI.drawStokeText(s(598, "di_无将领"), info[0] + 5, info[1] + 5, 8321219, 0, 0);
			}
			return;
		}
		String[] l1 = new String[n];
		String[] l2 = new String[n];
		short[] icons = new short[n];
		boolean[] marked = new boolean[n];
		for (int i = 0; i < n; i++) {
			long id = expedFief_geIds[i];
			int idx = General.getIdx(0, id);
			icons[i] = -1;
			if (idx >= 0) {
				l1[i] = General.getName(0, idx) + " " + General.getLevel(0, idx) + s(1586, "di_级");
				icons[i] = General.getHead(0, idx);
				int type = Army.getSoldierTypeByGeneralId(id);
				// Busy generals still list, with a busy tag; toggleGeneral refuses them.
				l2[i] = s(1981, "di_标题兵力") + ": " + (type >= 0 ? Soldier.getName(type) : "") + Army.getSoldierNumByGeneralId(id)
						+ (General.getStatus(0, idx) != General.STATUS_空闲 ? "  " + s(600, "di_将领忙") : "");
			} else {
				l1[i] = "";
			}
			// Marks follow the current choice, so toggling updates the check on the next frame.
			marked[i] = isChosen(id);
		}
		drawList(list, l1, l2, icons, marked, false);
	}

	// ======================================================================
	// send flow: choose -> pre-battle tip -> send -> result
	// ======================================================================

	public static void initExped(long[] ids, int type, long aimId, String aimName) {
		initExped(ids, type, aimId, aimName, null);
	}

	/** aimOwner is the city king for a city attack. With ids null the generals are chosen first. */
	public static void initExped(long[] ids, int type, long aimId, String aimName, String aimOwner) {
		// With no live source fief, clearExpedFief also clears the choice, so the passed ids are
		// kept aside and put back.
		initBakPos();
		if (!isFiefLive(fiefId)) {
			long[] keep = ids;
			clearExpedFief();
			ids = keep;
		}
		setAim(type, aimId, aimName, aimOwner);
		expedTipInfo = null;
		isShowSetSoldier = false;
		// With ids null the flow starts in the chooser; otherwise it asks for the tip at once with
		// the given generals.
		if (ids == null) {
			initNewExpediont();
			ExpedStatus = EXPED_CHOOSE;
		} else {
			expedGeneralIDs = ids;
			reqPreTip();
		}
	}

	/** VIP sweep of thieves (100) or auto return (101) with its saved generals, fief and thief level. */
	public static void initExped(long[] ids, int type, int process, int totalProcess, long fief, byte level) {
		// The saved fief is used if still held; otherwise the current one, or the first fief.
		initBakPos();
		if (isFiefLive(fief)) {
			setCurFief(fief);
		} else if (!isFiefLive(fiefId)) {
			clearExpedFief();
		}
		// A sweep has no single target, so the aim id holds the fief and the name is the sweep
		// title.
		setAim(type, fief, s(2527, "di_扫荡黄巾"), null);
		vipProcess = process;
		vipTotalProcess = totalProcess;
		vipLevel = level;
		clearSelect();
		// Saved generals past five are dropped; the choice, not expedGeneralIDs, holds the sweep's
		// generals.
		for (int i = 0; ids != null && i < ids.length && i < MAX_GENERAL; i++) {
			storeGene[expedGenen_choNum++] = ids[i];
		}
		expedGeneralIDs = null;
		isVipChoose = false;
		ExpedStatus = EXPED_VIP;
		CommandList.destroy(VIP_GROUP, true);
		CommandList.newCmdGroup(VIP_GROUP);
		String[] names = { s(710, "di_将领"), s(1166, "di_开启"), s(2090, "di_关闭"), "设置" };
		// Type 100 gets a fourth button for settings (runExped returns 100); type 101 has three.
		int n = type == 100 ? 4 : 3;
		int x = boxbakpos[0] + 25;
		for (int i = 0; i < n; i++) {
			Command.newCmd(VIP_GROUP + i, 40, -1, -1, names[i], BW);
			CommandList.addGroupCmd(VIP_GROUP, VIP_GROUP + i, x, getButtonY());
			x += BW + 10;
		}
		Command.newCmd(VIP_GROUP + "ret", 40, -1, -1, s(167, "di_按钮返回"), BW);
		CommandList.addGroupCmd(VIP_GROUP, VIP_GROUP + "ret", boxbakpos[0] + boxbakpos[2] - 25 - BW, getButtonY());
	}

	/** Writes the sweep settings into the VIP switch request: fief, thief level, generals, then args. */
	public static void wrietSaoHuangCG(String dos, byte args) {
		// Order: fief, level, count byte, each chosen id, then args. It must match what the VIP
		// switch request expects after its own header.
		BaseIO.writeLong(dos, fiefId);
		BaseIO.writeByte(dos, vipLevel);
		BaseIO.writeByte(dos, expedGenen_choNum);
		for (int i = 0; i < expedGenen_choNum; i++) {
			BaseIO.writeLong(dos, storeGene[i]);
		}
		BaseIO.writeByte(dos, args);
	}

	static void reqPreTip() {
		// Body: type byte, source fief, target id, count byte, then each general id. ExpedStatus
		// waits until the reply.
		String n = "reqExpedPreTip";
		BaseIO.openDos(n);
		BaseIO.writeByte(n, (byte) expedType);
		BaseIO.writeLong(n, fiefId);
		BaseIO.writeLong(n, expedAimId);
		BaseIO.writeByte(n, (byte) expedGeneralIDs.length);
		for (int i = 0; i < expedGeneralIDs.length; i++) {
			BaseIO.writeLong(n, expedGeneralIDs[i]);
		}
		sendDos(n, 0x1520);
		ExpedStatus = EXPED_WAIT;
		UtilAPI.initComConnectTip(s(615, "di_联网出征信息"));
	}

	public static void expeditionPreTipInfoResult(String dis) {
		UtilAPI.setIsTip(false);
		// Result 0 carries the name, coordinates, march seconds, win rate and tip text in that
		// order. Any other value carries a message, and the flow ends when it closes.
		if (BaseIO.readByte(dis) == 0) {
			expedAimName = BaseIO.readUTF(dis);
			expedAim_locx = BaseIO.readShort(dis);
			expedAim_locy = BaseIO.readShort(dis);
			expedUseTime = BaseIO.readInt(dis);
			expedWinRate = BaseIO.readByte(dis);
			expedTipInfo = BaseIO.readUTF(dis);
			ExpedStatus = EXPED_INFO;
			initExpedInfo();
			// The clock starts when the reply arrives, so the shown arrival counts from the tip,
			// not from the send.
			initThreadExpedInfo();
		} else {
			ExpedStatus = EXPED_FAIL;
			UtilAPI.initComTip(BaseIO.readUTF(dis));
		}
	}

	/** Lays out the pre-battle tip: confirm sends, return cancels. */
	public static void initExpedInfo() {
		initBakPos();
		CommandList.destroy(INFO_GROUP, true);
		CommandList.newCmdGroup(INFO_GROUP);
		Command.newCmd("exped_sure", 40, -1, -1, s(2004, "di_按钮确定"), BW);
		CommandList.addGroupCmd(INFO_GROUP, "exped_sure", boxbakpos[0] + 25, getButtonY());
		Command.newCmd("exped_cancel", 40, -1, -1, s(167, "di_按钮返回"), BW);
		CommandList.addGroupCmd(INFO_GROUP, "exped_cancel", boxbakpos[0] + boxbakpos[2] - 25 - BW, getButtonY());
	}

	/** Starts the march clock: the arrival time shown counts down from now. */
	public static void initThreadExpedInfo() {
		// expedUseTime 90 gives an arrival 90 000 ms after now, and drawExped shows the remaining
		// seconds clamped at 0.
		expedExtStartTime = PageMain.getCurTime();
		expedArriveTime = expedExtStartTime + expedUseTime * 1000L;
	}

	/** Lays out the result after sending: one button of type 41 that closes it. */
	public static void initExpedMainMenu() {
		initBakPos();
		int w = UtilAPI.getButtonWidth(41);
		int h = UtilAPI.getButtonHeight(41);
		// The button is centred horizontally and sits 15 above the box bottom.
		armydetail_operBtn = new short[] { (short) (boxbakpos[0] + (boxbakpos[2] - w) / 2), (short) (boxbakpos[1] + boxbakpos[3] - 15 - h),
				(short) w, (short) h };
	}

	/**
	 * Sends an army: type is the ArmyAction action type, ids the generals, aimId the target. The
	 * reply goes to expeditionResult.
	 */
	public static void expedition(int type, long[] ids, long aimId, byte strategy, byte b2, byte b3, int itemId) {
		// expedType is set here as well, because expeditionResult reads it to tell a move from
		// other sends.
		expedType = type;
		String n = "reqExpedition";
		BaseIO.openDos(n);
		BaseIO.writeByte(n, (byte) type);
		BaseIO.writeLong(n, fiefId);
		BaseIO.writeLong(n, aimId);
		BaseIO.writeByte(n, (byte) ids.length);
		for (int i = 0; i < ids.length; i++) {
			BaseIO.writeLong(n, ids[i]);
		}
		// Three option bytes and an item id follow the generals; the flow's own send passes zeros
		// and -1.
		BaseIO.writeByte(n, strategy);
		BaseIO.writeByte(n, b2);
		BaseIO.writeByte(n, b3);
		BaseIO.writeInt(n, itemId);
		sendDos(n, 0x1522);
		isreqExpedionresult = true;
	}

	public static void expeditionResult(String dis) {
		// Result and message come first in both outcomes; the army id and the action list follow
		// only on success.
		UtilAPI.setIsTip(false);
		isreqExpedionresult = false;
		byte result = BaseIO.readByte(dis);
		String msg = BaseIO.readUTF(dis);
		// Only a send from the flow (EXPED_SEND) moves to the result page; a send from other code
		// shows the message in a tip.
		boolean inFlow = ExpedStatus == EXPED_SEND;
		if (result == 0) {
			expedArmyId = BaseIO.readLong(dis);
			ArmyAction.loadAllActions(dis);
			isExpedionSucc = true;
			exped_status = 1;
			clearSelect();
			expedResultInfo = msg;
			if (inFlow) {
				ExpedStatus = EXPED_DONE;
				initExpedMainMenu();
			} else {
				UtilAPI.initComTip(msg);
			}
		} else {
			isExpedionSucc = false;
			exped_status = 0;
			if (inFlow) {
				ExpedStatus = EXPED_INFO;
			}
			// Result 3 on a move is shown as a blocked path: ArmyActionManage's garrison state is
			// set to 6 and a fixed tip replaces the message.
			if (result == 3 && expedType == ArmyAction.ACTION_TYPE_GOTO) {
				ArmyActionManage.statusGarrison = 6;
				UtilAPI.initComTip(s(681, "di_提示路径不通"));
			} else {
				UtilAPI.initComTip(msg);
			}
		}
	}

	/**
	 * Runs the send flow: -100 after the army was sent and the result closed, 0 when cancelled,
	 * 100 for the VIP sweep settings, -1 otherwise.
	 */
	public static int runExped() {
		// An open tip holds the step while unanswered. Once it closes, or if none is open, the
		// step below runs in the same frame.
		if (UtilAPI.isTip && UtilAPI.runComTip() < 0) {
			return -1;
		}
		// a request tip that is gone without its reply, or a failed pre-battle tip, ends the flow
		if (ExpedStatus == EXPED_WAIT || ExpedStatus == EXPED_FAIL) {
			return 0;
		}
		// SEND reaching here means the request tip closed without a reply, so the flow goes back
		// to the tip page to confirm again.
		if (ExpedStatus == EXPED_SEND) {
			ExpedStatus = EXPED_INFO;
		} else if (ExpedStatus == EXPED_CHOOSE || (ExpedStatus == EXPED_VIP && isVipChoose)) {
			int r = runNewExpediont();
			// On the VIP page the chooser only edits the saved generals; confirm or return closes
			// it without a request.
			if (ExpedStatus == EXPED_VIP) {
				if (r >= 0) {
					isVipChoose = false;
				}
			} else if (r == 0) {
				return 0;
			} else if (r == 1) {
				expedGeneralIDs = GetExpeditonIds();
				reqPreTip();
			}
		} else if (ExpedStatus == EXPED_INFO) {
			String cmd = CommandList.run(INFO_GROUP, 3);
			if (cmd.equals("exped_sure2")) {
				ExpedStatus = EXPED_SEND;
				// The send uses the ids and target fixed when the tip was asked, not the current
				// choice.
				expedition(expedType, expedGeneralIDs, expedAimId, (byte) 0, (byte) 0, (byte) 0, -1);
				UtilAPI.initComConnectTip(s(621, "di_联网出征"));
			} else if (cmd.equals("exped_cancel2")) {
				return 0;
			}
		} else if (ExpedStatus == EXPED_DONE) {
			short[] b = armydetail_operBtn;
			// A selection state of 0 is idle: a press on the button starts its press, and the
			// confirm key closes at once. A state of 2 is the release of that press.
			int sel = UtilAPI.runButtonSelect();
			if (sel == 0) {
				if (BaseInput.isPointerAction(1, b[0], b[1], b[2], b[3])) {
					UtilAPI.initButtonSelect(b[0], b[1], b[2], b[3]);
				} else if (BaseInput.isSingleKeyPressed(65536)) {
					BaseInput.clearState();
					ExpedStatus = EXPED_INFO;
					return -100;
				}
			} else if (sel == 2) {
				ExpedStatus = EXPED_INFO;
				return -100;
			}
		} else if (ExpedStatus == EXPED_VIP) {
			String cmd = CommandList.run(VIP_GROUP, 3);
			if (cmd.endsWith("2")) {
				cmd = cmd.substring(0, cmd.length() - 1);
				// Sweep (100) and auto return (101) switch VIP types 8 and 10 on or off.
				short vipType = (short) (expedType == 100 ? 8 : 10);
				if (cmd.equals(VIP_GROUP + 0)) {
					// initNewExpediont clears the choice, so the saved ids are copied out first
					// and refilled; the list then shows them marked.
					long[] keep = GetExpeditonIds();
					initNewExpediont();
					for (int i = 0; i < keep.length; i++) {
						storeGene[expedGenen_choNum++] = keep[i];
					}
					isVipChoose = true;
				} else if (cmd.equals(VIP_GROUP + 1)) {
					VipModule.reqVIPItemSwitch(vipType, 1);
				} else if (cmd.equals(VIP_GROUP + 2)) {
					VipModule.reqVIPItemSwitch(vipType, 0);
				} else if (cmd.equals(VIP_GROUP + 3)) {
					return 100;
				} else if (cmd.equals(VIP_GROUP + "ret")) {
					return 0;
				}
			}
		}
		return -1;
	}

	public static void drawExped() {
		if (ExpedStatus == EXPED_CHOOSE || (ExpedStatus == EXPED_VIP && isVipChoose)) {
			drawNewExpediont();
		} else {
			valneRen.gameHD.UtilAPI.drawCommonBak(boxbakpos[0], boxbakpos[1], boxbakpos[2], boxbakpos[3], 9230);
			UIHandler.drawSecondComBak(mainpos[0], mainpos[1], mainpos[2], mainpos[3]);
			int x = mainpos[0] + 15;
			int y = mainpos[1] + 10;
			int fh = BasePaint.getFontHeight() + 8;
			int w = mainpos[2] - 30;
			if (ExpedStatus == EXPED_VIP) {
				UtilAPI.drawString(expedAimName, x, y, 0, 0xF9FF37);
				y += fh;
				UtilAPI.drawString(s(658, "di_出征封地") + ": " + getFiefName(), x, y, 0, 0xFFFFFF);
				y += fh;
				UtilAPI.drawString(s(2620, "di_黄巾等级") + ": " + vipLevel, x, y, 0, 0xFFFFFF);
				y += fh;
				UtilAPI.drawString(s(2619, "di_扫荡的次数") + ": " + vipProcess + "/" + vipTotalProcess, x, y, 0, 0xFFFFFF);
				y += fh;
				UtilAPI.drawString(s(636, "di_出征将领") + ": " + getNames(GetExpeditonIds()), x, y, 0, 0xFFFFFF);
				CommandList.draw(VIP_GROUP, true);
			} else if (ExpedStatus == EXPED_DONE) {
				// The success line is empty when exped_status is not 1.
				UtilAPI.drawString(exped_status == 1 ? s(2604, "di_出征成功") : "", x, y, 0, 0xF9FF37);
				y += fh;
				UtilAPI.drawString(s(2974, "di_目标") + ": " + expedAimName + " (" + expedAim_locx + "," + expedAim_locy + ")", x, y, 0, 0xFFFFFF);
				y += fh;
				// Remaining march time is counted live from expedArriveTime, clamped at 0 once
				// arrived.
				long remain = (expedArriveTime - PageMain.getCurTime()) / 1000;
				UtilAPI.drawString(s(634, "di_行军") + s(1438, "di_时间") + ": " + UtilAPI.secondToClockType(remain < 0 ? 0 : remain), x, y, 0,
						0xFFFFFF);
				y += fh;
				if (expedResultInfo != null) {
					BasePaint.setColor(0xC3C3C3);
					BasePaint.drawStringRect(expedResultInfo, x, y, x, y, w, mainpos[1] + mainpos[3] - y);
				}
				short[] b = armydetail_operBtn;
				UtilAPI.drawButton(b[0], b[1], 41, b[2], s(2004, "di_按钮确定"), UtilAPI.getIsPointPress());
			} else {
				UtilAPI.drawString(s(2974, "di_目标") + ": " + (expedAimName == null ? "" : expedAimName) + " (" + expedAim_locx + ","
						+ expedAim_locy + ")" + (expedAimOwner == null ? "" : "  " + expedAimOwner), x, y, 0, 0xF9FF37);
				y += fh;
				UtilAPI.drawString(s(658, "di_出征封地") + ": " + getFiefName(), x, y, 0, 0xFFFFFF);
				y += fh;
				UtilAPI.drawString(s(636, "di_出征将领") + ": " + getNames(expedGeneralIDs), x, y, 0, 0xFFFFFF);
				y += fh;
				if (ExpedStatus == EXPED_INFO) {
					// The tip page shows the full march time with the live remainder in brackets.
					long remain = (expedArriveTime - PageMain.getCurTime()) / 1000;
					UtilAPI.drawString(s(634, "di_行军") + s(1438, "di_时间") + ": " + UtilAPI.secondToClockType(expedUseTime)
							+ "  (" + UtilAPI.secondToClockType(remain < 0 ? 0 : remain) + ")", x, y, 0, 0xFFFFFF);
					y += fh;
					UtilAPI.drawString(s(635, "di_战胜几率") + ": " + expedWinRate + "%", x, y, 0, 0xFFFFFF);
					y += fh;
					if (expedTipInfo != null) {
						BasePaint.setColor(0xC3C3C3);
						BasePaint.drawStringRect(expedTipInfo, x, y, x, y, w, mainpos[1] + mainpos[3] - y);
					}
					CommandList.draw(INFO_GROUP, true);
				}
			}
		}
		if (UtilAPI.isTip) {
			UtilAPI.drawComTip();
		}
	}

	public static int runGarrisonCallBackPathNotPass() {
		// Returns 0 once no tip is open or the open one is answered, and -1 while it waits.
		if (!UtilAPI.isTip || UtilAPI.runComTip() >= 0) {
			return 0;
		}
		return -1;
	}

	public static void drawGarrisonCallBackPathNotPass() {
		if (UtilAPI.isTip) {
			UtilAPI.drawComTip();
		}
	}

	// ======================================================================
	// army actions on the way: speed up, recall, strategy
	// ======================================================================

	public static void expeditionSpeedUpResult(String dis) {
		actionResult(dis, s(699, "di_提示加速失败"));
	}

	/**
	 * type 0 recalls single generals, 1 whole armies (ids are army ids). forceRecallType is set by
	 * the caller before (2 recall, 3 cancel a scout or garrison).
	 */
	public static void forceRecall(int type, long[] ids, boolean useItem) {
		// Body: type, count byte, ids, forceRecallType, item flag. The reply goes through
		// actionResult.
		String n = "reqForceRecall";
		BaseIO.openDos(n);
		BaseIO.writeByte(n, (byte) type);
		BaseIO.writeByte(n, (byte) ids.length);
		for (int i = 0; i < ids.length; i++) {
			BaseIO.writeLong(n, ids[i]);
		}
		BaseIO.writeByte(n, (byte) forceRecallType);
		BaseIO.writeBoolean(n, useItem);
		sendDos(n, 0x1526);
	}

	public static void forceRecallResult(String dis) {
		actionResult(dis, s(310, "di_提示召回失败"));
	}

	/** type 0 changes one general (id), 1 the whole army (id is the army id). */
	public static void changeStrategy(int type, long id, int strategy) {
		// Body: type byte, id (general or army per type), strategy byte.
		String n = "reqChangeStrategy";
		BaseIO.openDos(n);
		BaseIO.writeByte(n, (byte) type);
		BaseIO.writeLong(n, id);
		BaseIO.writeByte(n, (byte) strategy);
		sendDos(n, 0x1528);
	}

	public static void changeStrategyResult(String dis) {
		UtilAPI.setIsTip(false);
		// Like actionResult, but success shows a fixed text and only a failure uses the server
		// message.
		byte result = BaseIO.readByte(dis);
		String msg = BaseIO.readUTF(dis);
		if (result == 0) {
			ArmyAction.loadAllActions(dis);
			UtilAPI.initComTip(s(2706, "di_调整策略成功"));
		} else {
			UtilAPI.initComTip(msg.length() > 0 ? msg : s(2707, "di_调整策略失败"));
		}
	}

	/** Replies that carry result, message and, on success, the army actions. */
	static void actionResult(String dis, String failText) {
		// On success the action list reloads and the message shows; on failure an empty message
		// falls back to failText.
		UtilAPI.setIsTip(false);
		byte result = BaseIO.readByte(dis);
		String msg = BaseIO.readUTF(dis);
		if (result == 0) {
			ArmyAction.loadAllActions(dis);
			UtilAPI.initComTip(msg);
		} else {
			UtilAPI.initComTip(msg.length() > 0 ? msg : failText);
		}
	}

	public static void reqBathAddArmyResult(String dis) {
		// The message shows in both outcomes; the army list reloads only on success.
		UtilAPI.setIsTip(false);
		byte result = BaseIO.readByte(dis);
		String msg = BaseIO.readUTF(dis);
		if (result == 0) {
			Army.loadArmy(dis);
		}
		UtilAPI.initComTip(msg);
	}

	// ======================================================================
	// detect (侦查)
	// ======================================================================

	/** Asks the cost of scouting aimId (aimType 0 city, 1 fief) from fief fromId. */
	public static void reqDetectConsume(long fromId, int aimType, long aimId, String aimName) {
		// Body: source fief, target type, target id, then the target name with null sent as empty.
		String n = "reqDetectConsume";
		BaseIO.openDos(n);
		BaseIO.writeLong(n, fromId);
		BaseIO.writeByte(n, (byte) aimType);
		BaseIO.writeLong(n, aimId);
		BaseIO.writeUTF(n, aimName == null ? "" : aimName);
		sendDos(n, 0x152D);
	}

	/** On success the cost text is shown with confirm (0) and return (1). */
	public static void reqDetectConsumeResult(String dis) {
		// On success a big tip with choices opens and isTip is set again after the clear above, so
		// runPoint reads the answer.
		UtilAPI.setIsTip(false);
		byte result = BaseIO.readByte(dis);
		String msg = BaseIO.readUTF(dis);
		if (result == 0) {
			detectConfirm = true;
			UtilAPI.initComBigTip(msg, 0);
			UtilAPI.setIsTip(true);
		} else {
			detectConfirm = false;
			UtilAPI.initComTip(msg);
		}
	}

	public static void reqDetect(long fromId, int aimType, long aimId) {
		// Sent only after the cost was confirmed, with the same source and target.
		String n = "reqDetect";
		BaseIO.openDos(n);
		BaseIO.writeLong(n, fromId);
		BaseIO.writeByte(n, (byte) aimType);
		BaseIO.writeLong(n, aimId);
		sendDos(n, 0x152B);
	}

	public static void reqDetectResult(String dis) {
		actionResult(dis, s(237, "di_提示无法侦查"));
	}

	// ======================================================================
	// list replies
	// ======================================================================

	/** Reads the result byte; on failure the message is shown and false returned. */
	static boolean readResult(String dis) {
		// Clears the request tip first. On failure it reads the message and clears isReqPoint, so
		// the list shows the empty text.
		UtilAPI.setIsTip(false);
		if (BaseIO.readByte(dis) != 0) {
			isReqPoint = false;
			UtilAPI.initComTip(BaseIO.readUTF(dis));
			return false;
		}
		return true;
	}

	static void readCityList(String dis) {
		// Count is one byte. Each row: id, name, scale, x, y, country, owner; scale picks the
		// icon, and country and owner only feed the info line.
		int n = BaseIO.readByte(dis);
		newPointList(n);
		for (int i = 0; i < n; i++) {
			pt_ids[i] = BaseIO.readLong(dis);
			pt_names[i] = BaseIO.readUTF(dis);
			byte scale = BaseIO.readByte(dis);
			pt_x[i] = BaseIO.readShort(dis);
			pt_y[i] = BaseIO.readShort(dis);
			String country = BaseIO.readUTF(dis);
			String owner = BaseIO.readUTF(dis);
			pt_kinds[i] = KIND_CITY;
			pt_icons[i] = (short) valneRen.data.City.getTypeIcon(scale);
			pt_infos[i] = "(" + pt_x[i] + "," + pt_y[i] + ") " + country + " " + owner;
		}
	}

	static void cityListResult(String dis, int type) {
		// pointLoaded runs even when the rows were not read, so the request flag clears for every
		// reply.
		if (readResult(dis) && PointType == type) {
			readCityList(dis);
		}
		pointLoaded(type);
	}

	public static void ReqExpeditionAttCityListResult(String dis) {
		cityListResult(dis, PT_CITY);
	}

	public static void reqLastAttCityListResult(String dis) {
		cityListResult(dis, PT_LASTCITY);
	}

	public static void reqLastGarrisonListResult(String dis) {
		cityListResult(dis, PT_GARRISON);
	}

	public static void reqEdgeCitysResult(String dis) {
		cityListResult(dis, PT_EDGECITY);
	}

	public static void reqEnemyCountryListResult(String dis) {
		if (readResult(dis) && PointType == PT_COUNTRY) {
			// Each country row: id, name, level, city count; the row opens its cities via
			// KIND_COUNTRY.
			int n = BaseIO.readByte(dis);
			newPointList(n);
			for (int i = 0; i < n; i++) {
				pt_ids[i] = BaseIO.readLong(dis);
				pt_names[i] = BaseIO.readUTF(dis);
				byte level = BaseIO.readByte(dis);
				short cityNum = BaseIO.readShort(dis);
				pt_kinds[i] = KIND_COUNTRY;
				pt_infos[i] = s(223, "di_等级") + ":" + level + "  " + s(148, "di_城池") + ":" + cityNum;
			}
		}
		pointLoaded(PT_COUNTRY);
	}

	public static void reqEnemyCountryCityListResult(String dis) {
		if (readResult(dis) && PointType == PT_COUNTRYCITY) {
			// The country city reply starts with a title, then the same rows as the other city
			// lists.
			pt_title = BaseIO.readUTF(dis);
			readCityList(dis);
		}
		pointLoaded(PT_COUNTRYCITY);
	}

	public static void reqEnemyListResult(String dis) {
		if (readResult(dis) && PointType == PT_ENEMY) {
			// Each enemy row: id, name, level, country; KIND_ROLE makes the main button open that
			// role's fiefs.
			int n = BaseIO.readByte(dis);
			newPointList(n);
			for (int i = 0; i < n; i++) {
				pt_ids[i] = BaseIO.readLong(dis);
				pt_names[i] = BaseIO.readUTF(dis);
				byte level = BaseIO.readByte(dis);
				String country = BaseIO.readUTF(dis);
				pt_kinds[i] = KIND_ROLE;
				pt_infos[i] = level + s(1586, "di_级") + "  " + country;
			}
		}
		pointLoaded(PT_ENEMY);
	}

	/** Fiefs of one role (reply 0x8310 with selector 1, the body FriendManage also reads). */
	public static void reqEnemyFiefListResult(String dis) {
		UtilAPI.setIsTip(false);
		// Unlike readResult, a failure byte shows no message here; pointLoaded still clears the
		// request flag.
		if (BaseIO.readByte(dis) == 0 && PointType == PT_ENEMYFIEF) {
			String king = BaseIO.readUTF(dis);
			String country = BaseIO.readUTF(dis);
			pt_title = country + " " + king;
			int n = BaseIO.readByte(dis);
			newPointList(n);
			for (int i = 0; i < n; i++) {
				pt_ids[i] = BaseIO.readLong(dis);
				pt_names[i] = BaseIO.readUTF(dis);
				byte level = BaseIO.readByte(dis);
				String city = BaseIO.readUTF(dis);
				// One byte between the city and the coordinates is read and discarded to keep the
				// stream aligned.
				BaseIO.readByte(dis);
				pt_x[i] = BaseIO.readShort(dis);
				pt_y[i] = BaseIO.readShort(dis);
				pt_kinds[i] = KIND_FIEF;
				pt_infos[i] = level + s(1586, "di_级") + "  " + city + " (" + pt_x[i] + "," + pt_y[i] + ")";
			}
		}
		pointLoaded(PT_ENEMYFIEF);
	}

	public static void reqLastAttFiefListResult(String dis) {
		if (readResult(dis) && PointType == PT_LASTFIEF) {
			// Latest-fief rows: id, name, level, owner, city, x, y.
			int n = BaseIO.readByte(dis);
			newPointList(n);
			for (int i = 0; i < n; i++) {
				pt_ids[i] = BaseIO.readLong(dis);
				pt_names[i] = BaseIO.readUTF(dis);
				byte level = BaseIO.readByte(dis);
				String owner = BaseIO.readUTF(dis);
				String city = BaseIO.readUTF(dis);
				pt_x[i] = BaseIO.readShort(dis);
				pt_y[i] = BaseIO.readShort(dis);
				pt_kinds[i] = KIND_FIEF;
				pt_infos[i] = level + s(1586, "di_级") + "  " + owner + "  " + city;
			}
		}
		pointLoaded(PT_LASTFIEF);
	}

	/** Fiefs inside a city, asked with the city name; page starts at 1. The reply carries selector 1. */
	public static void reqCityFiefList(String cityName, int page) {
		String n = "reqExpedCityFiefList";
		BaseIO.openDos(n);
		// Body: two selector bytes (1, 1), the city name, then the page number.
		BaseIO.writeByte(n, (byte) 1);
		BaseIO.writeByte(n, (byte) 1);
		BaseIO.writeUTF(n, cityName);
		BaseIO.writeInt(n, page);
		sendDos(n, 0x1300);
	}

	public static void setFiefListExport(int export) {
		fiefListExport = export;
	}

	/** Same body as CityManager.reqCityFiefListResult; kept in the enemyFief_ arrays. */
	public static void reqCityFiefListResult(String dis) {
		UtilAPI.setIsTip(false);
		// Shared by two users: at the own type it fills the point rows, otherwise FiefManager
		// shows the fiefs in a chooser.
		if (BaseIO.readByte(dis) != 0) {
			isReqPoint = false;
			FiefManager.isReq = false;
			UtilAPI.initComTip(s(137, "di_提示没有城池"));
			return;
		}
		enemycurCity_name = BaseIO.readUTF(dis);
		enemycurCity_x = BaseIO.readShort(dis);
		enemycurCity_y = BaseIO.readShort(dis);
		enemycurCountry_name = BaseIO.readUTF(dis);
		// Page counts go to FiefManager, which pages this list.
		FiefManager.pageMax = BaseIO.readInt(dis);
		FiefManager.curPage = BaseIO.readInt(dis);
		int n = BaseIO.readByte(dis);
		enemyFief_ID = new long[n];
		enemyFief_name = new String[n];
		enemyFief_level = new byte[n];
		enemyFief_ownname = new String[n];
		enemyFief_ownlevel = new int[n];
		enemyFief_npc = new int[n];
		enemyFief_status = new byte[n];
		enemyFief_type = new byte[n];
		for (int i = 0; i < n; i++) {
			enemyFief_ID[i] = BaseIO.readLong(dis);
			enemyFief_name[i] = BaseIO.readUTF(dis);
			enemyFief_level[i] = BaseIO.readByte(dis);
			enemyFief_ownname[i] = BaseIO.readUTF(dis);
			enemyFief_ownlevel[i] = BaseIO.readByte(dis);
			enemyFief_status[i] = BaseIO.readByte(dis);
			enemyFief_type[i] = BaseIO.readByte(dis);
			// a status of 100 or more marks a fief held by an NPC
			if (enemyFief_status[i] >= 100) {
				// A status byte of 102 becomes 2 with the NPC flag set.
				enemyFief_status[i] -= 100;
				enemyFief_npc[i] = 1;
			}
		}
		FiefManager.isReq = false;
		if (cityfiefReqType == CITYFIEF_REQ_OWN) {
			if (PointType == PT_CITYFIEF) {
				newPointList(n);
				pt_title = enemycurCountry_name + " " + enemycurCity_name;
				for (int i = 0; i < n; i++) {
					pt_ids[i] = enemyFief_ID[i];
					pt_names[i] = enemyFief_name[i];
					// Every fief of one city takes the city's coordinates.
					pt_x[i] = enemycurCity_x;
					pt_y[i] = enemycurCity_y;
					pt_kinds[i] = KIND_FIEF;
					pt_infos[i] = enemyFief_level[i] + s(1586, "di_级") + "  " + enemyFief_ownname[i];
				}
			}
			pointLoaded(PT_CITYFIEF);
		} else {
			FiefManager.initComListChoose(cityfiefReqType, 4);
			UIHandler.isDrawAlph = true;
		}
	}

	public static void reqThiefListResult(String dis) {
		thiefListResult(dis, PT_THIEF);
	}

	public static void reqThiefCaptainListResult(String dis) {
		thiefListResult(dis, PT_CAPTAIN);
	}

	static void thiefListResult(String dis, int type) {
		if (readResult(dis) && PointType == type) {
			// Per thief: id, name, icon, level, x, y, coin, food, a byte count of drops (type,
			// tool id, amount), a drop text, then a byte count of generals (name, head, level, Pro
			// byte, soldier type, soldier count).
			int len = BaseIO.readByte(dis);
			Thief_IDs = new long[len];
			Thief_Name = new String[len];
			thief_Icon = new short[len];
			Thief_Level = new byte[len];
			Thief_LocationX = new short[len];
			Thief_LocationY = new short[len];
			Thief_DropCoin = new int[len];
			Thief_DropFood = new int[len];
			thief_DropThingType = new byte[len][];
			Thief_ToolId = new short[len][];
			Thief_ToolQuan = new byte[len][];
			thief_DropDec = new String[len];
			Thief_GeneralName = new String[len][];
			thief_GeneralHead = new short[len][];
			Thief_GeneralLevel = new byte[len][];
			Thief_GeneralPro = new byte[len][];
			Thief_GeneralSoldierType = new byte[len][];
			Thief_GeneralSoldierNum = new int[len][];
			for (int i = 0; i < len; i++) {
				Thief_IDs[i] = BaseIO.readLong(dis);
				Thief_Name[i] = BaseIO.readUTF(dis);
				thief_Icon[i] = BaseIO.readShort(dis);
				Thief_Level[i] = BaseIO.readByte(dis);
				Thief_LocationX[i] = BaseIO.readShort(dis);
				Thief_LocationY[i] = BaseIO.readShort(dis);
				Thief_DropCoin[i] = BaseIO.readInt(dis);
				Thief_DropFood[i] = BaseIO.readInt(dis);
				int len2 = BaseIO.readByte(dis);
				thief_DropThingType[i] = new byte[len2];
				Thief_ToolId[i] = new short[len2];
				Thief_ToolQuan[i] = new byte[len2];
				for (int j = 0; j < len2; j++) {
					thief_DropThingType[i][j] = BaseIO.readByte(dis);
					Thief_ToolId[i][j] = BaseIO.readShort(dis);
					Thief_ToolQuan[i][j] = BaseIO.readByte(dis);
				}
				thief_DropDec[i] = BaseIO.readUTF(dis);
				len2 = BaseIO.readByte(dis);
				Thief_GeneralName[i] = new String[len2];
				thief_GeneralHead[i] = new short[len2];
				Thief_GeneralLevel[i] = new byte[len2];
				Thief_GeneralPro[i] = new byte[len2];
				Thief_GeneralSoldierType[i] = new byte[len2];
				Thief_GeneralSoldierNum[i] = new int[len2];
				for (int j = 0; j < len2; j++) {
					Thief_GeneralName[i][j] = BaseIO.readUTF(dis);
					thief_GeneralHead[i][j] = BaseIO.readShort(dis);
					Thief_GeneralLevel[i][j] = BaseIO.readByte(dis);
					Thief_GeneralPro[i][j] = BaseIO.readByte(dis);
					Thief_GeneralSoldierType[i][j] = BaseIO.readByte(dis);
					Thief_GeneralSoldierNum[i][j] = BaseIO.readInt(dis);
				}
			}
			// Rows are built only once all thief arrays are filled, so row i and thief i match.
			SetThiefFilter();
		}
		pointLoaded(type);
	}

	/** Resource points (mines) around the asked map point. */
	public static void reqResourceListResult(String dis) {
		if (readResult(dis) && PointType == PT_RESOURCE) {
			// Each mine row: id, type, level, x, y, reserves, yield, owner. The type gives the
			// name and icon, and an empty owner shows as "--".
			int n = BaseIO.readByte(dis);
			newPointList(n);
			for (int i = 0; i < n; i++) {
				pt_ids[i] = BaseIO.readLong(dis);
				byte type = BaseIO.readByte(dis);
				byte level = BaseIO.readByte(dis);
				pt_x[i] = BaseIO.readShort(dis);
				pt_y[i] = BaseIO.readShort(dis);
				int reserves = BaseIO.readInt(dis);
				int yield = BaseIO.readInt(dis);
				String owner = BaseIO.readUTF(dis);
				pt_kinds[i] = KIND_MINE;
				pt_names[i] = Mine.getMineName(type) + " " + level + s(1586, "di_级");
				pt_icons[i] = (short) Mine.getMineResId(type);
				pt_infos[i] = s(1787, "di_标题储量") + ":" + reserves + " " + s(613, "di_产量") + ":" + yield + " " + s(2092, "di_归属") + ":"
						+ (owner.length() > 0 ? owner : "--");
			}
		}
		pointLoaded(PT_RESOURCE);
	}

	// ======================================================================
	// favourites
	// ======================================================================

	/** type 1 city, 2 fief; op 0 adds, 1 removes. */
	public static void ReqAddFavoriteSpace(int type, long id, int op) {
		// Body: type byte, id, op byte; the reply shows its message whatever the result.
		String n = "reqAddFavoriteSpace";
		BaseIO.openDos(n);
		BaseIO.writeByte(n, (byte) type);
		BaseIO.writeLong(n, id);
		BaseIO.writeByte(n, (byte) op);
		sendDos(n, 0x1512);
	}

	public static void ReqAddFavoriteSpaceResult(String dis) {
		UtilAPI.setIsTip(false);
		byte result = BaseIO.readByte(dis);
		UtilAPI.initComTip(BaseIO.readUTF(dis));
		if (result == 0) {
			// the world map's favourite list asks again the next time it is shown
			World.collectCityNames = null;
			World.collectCityListInitStatus = 0;
		}
	}

	/** 4 hands the next favourite list to the world map; anything else to the point screen. */
	public static void setFavoriteSpaceResultReturn(int ret) {
		favoriteSpaceResultReturn = ret;
	}

	public static void reqGetFavoriteSpace() {
		// The body is a single 0 byte.
		PacketBuffer.addSendPacket(PacketType.REQ_FAVORITE_SPACE, new byte[] { 0 });
	}

	public static void reqGetFavoriteSpaceResult(String dis) {
		// Rows go into locals first because favoriteSpaceResultReturn decides the destination: 4
		// gives them to World, otherwise the point screen takes them if it shows favourites.
		if (!readResult(dis)) {
			pointLoaded(PT_FAVORITE);
			return;
		}
		int n = BaseIO.readByte(dis);
		byte[] types = new byte[n];
		long[] ids = new long[n];
		String[] names = new String[n];
		byte[] scales = new byte[n];
		short[] xs = new short[n];
		short[] ys = new short[n];
		for (int i = 0; i < n; i++) {
			types[i] = BaseIO.readByte(dis);
			ids[i] = BaseIO.readLong(dis);
			names[i] = BaseIO.readUTF(dis);
			scales[i] = BaseIO.readByte(dis);
			xs[i] = BaseIO.readShort(dis);
			ys[i] = BaseIO.readShort(dis);
		}
		if (favoriteSpaceResultReturn == 4) {
			World.collectCityId = ids;
			World.collectCityScale = scales;
			World.collectCityCoorXs = xs;
			World.collectCityCoorYs = ys;
			World.collectCityNames = names;
		} else if (PointType == PT_FAVORITE) {
			newPointList(n);
			for (int i = 0; i < n; i++) {
				pt_ids[i] = ids[i];
				pt_names[i] = names[i];
				pt_x[i] = xs[i];
				pt_y[i] = ys[i];
				// Type 2 rows are fiefs with no icon; every other type is a city with its scale
				// icon.
				pt_kinds[i] = types[i] == 2 ? KIND_FIEF : KIND_CITY;
				pt_icons[i] = types[i] == 2 ? -1 : (short) valneRen.data.City.getTypeIcon(scales[i]);
				pt_infos[i] = "(" + xs[i] + "," + ys[i] + ")";
			}
		}
		// pointLoaded also runs in the world-map case, so the point flag clears there too.
		pointLoaded(PT_FAVORITE);
	}

	/** Social lists are asked with 1 here; 0 is the capture check FriendManage runs on the reply. */
	public static void setHatePeo(int hate) {
		hatepeople = hate;
	}

	// ======================================================================
	// city attack info (CityManager)
	// ======================================================================

	public static void initAttackInfo() {
		// Sets up the right panel for a city attack from the current fief, then adds attack,
		// detect, favourite and return.
		initRight(ArmyAction.ACTION_TYPE_ATTACK_CITY, -1);
		CommandList.destroy(ATTACK_GROUP, true);
		CommandList.newCmdGroup(ATTACK_GROUP);
		String[] names = { s(2089, "di_攻击"), s(2215, "di_侦查"), "收藏" };
		int x = boxbakpos[0] + 25;
		for (int i = 0; i < names.length; i++) {
			Command.newCmd(ATTACK_GROUP + i, 40, -1, -1, names[i], BW);
			CommandList.addGroupCmd(ATTACK_GROUP, ATTACK_GROUP + i, x, getButtonY());
			x += BW + 10;
		}
		Command.newCmd(ATTACK_GROUP + "ret", 40, -1, -1, s(167, "di_按钮返回"), BW);
		CommandList.addGroupCmd(ATTACK_GROUP, ATTACK_GROUP + "ret", boxbakpos[0] + boxbakpos[2] - 25 - BW, getButtonY());
	}

	public static void reqCityAttAword(long cityId) {
		reqByLong(0x131C, cityId);
	}

	public static void reqCityAttAwordResult(String dis) {
		UtilAPI.setIsTip(false);
		// Reads the reside rate, a byte count of famous-general amounts, then a byte count of
		// awards. drawAttackInfo shows the first two awards as the treasury lines.
		if (BaseIO.readByte(dis) != 0) {
			UtilAPI.initComTip(BaseIO.readUTF(dis));
			return;
		}
		CityInfo_FamousResideRate = BaseIO.readByte(dis);
		int n = BaseIO.readByte(dis);
		CityInfo_FamousAmout = new short[n];
		for (int i = 0; i < n; i++) {
			CityInfo_FamousAmout[i] = BaseIO.readShort(dis);
		}
		n = BaseIO.readByte(dis);
		CityInfo_Awards = new long[n];
		for (int i = 0; i < n; i++) {
			CityInfo_Awards[i] = BaseIO.readLong(dis);
		}
	}

	/** 0 attack with the chosen generals, 1 detect, 2 favourite, -100 close, -1 stay. */
	public static int runAttackInfo() {
		// The general screen opened from the right panel takes all input until its run returns 0.
		if (isShowSetSoldier) {
			if (GeneralManager.run() == 0) {
				isShowSetSoldier = false;
			}
			return -1;
		}
		if (UtilAPI.isTip) {
			UtilAPI.runComTip();
			return -1;
		}
		if (valneRen.gameHD.UtilAPI.runCloseButton(1) == 0) {
			return -100;
		}
		// The right panel runs before the command row, so a chooser tap and a button in one frame
		// both apply.
		runRight();
		String cmd = CommandList.run(ATTACK_GROUP, 3);
		if (cmd.endsWith("2")) {
			cmd = cmd.substring(0, cmd.length() - 1);
			if (cmd.equals(ATTACK_GROUP + 0)) {
				// Attack needs at least one chosen general; the caller then sends with
				// GetExpeditonIds.
				if (GetExpeditonNum() <= 0) {
					UtilAPI.initColorArrayFontTip(s(617, "di_提示选中将领"), 1);
				} else {
					return 0;
				}
			} else if (cmd.equals(ATTACK_GROUP + 1)) {
				return 1;
			} else if (cmd.equals(ATTACK_GROUP + 2)) {
				return 2;
			} else if (cmd.equals(ATTACK_GROUP + "ret")) {
				return -100;
			}
		}
		return -1;
	}

	public static void drawAttackInfo() {
		if (isShowSetSoldier) {
			// isShowBak is on only for this call, so the general screen draws its own background
			// here.
			GeneralManager.isShowBak = true;
			GeneralManager.draw();
			GeneralManager.isShowBak = false;
			return;
		}
		valneRen.gameHD.UtilAPI.drawCommonBak(boxbakpos[0], boxbakpos[1], boxbakpos[2], boxbakpos[3], 9230);
		// The left area leaves room for the right panel, which drawRight draws after the buttons.
		UIHandler.drawSecondComBak(mainpos[0], mainpos[1], mainpos[2] - RightBlockWidth - 5, mainpos[3]);
		int x = mainpos[0] + 10;
		int y = mainpos[1] + 10;
		int fh = BasePaint.getFontHeight() + 8;
		UtilAPI.drawString(CityManager.City_Name == null ? "" : CityManager.City_Name, x, y, 0, 0xF9FF37);
		y += fh;
		UtilAPI.drawString(s(643, "di_名将协防"), x, y, 0, 0x7EF8C3);
		y += fh;
		UtilAPI.drawString(s(644, "di_协防几率") + ": " + CityInfo_FamousResideRate + "%", x + 10, y, 0, 0xFFFFFF);
		y += fh;
		StringBuffer sb = new StringBuffer();
		for (int i = 0; CityInfo_FamousAmout != null && i < CityInfo_FamousAmout.length; i++) {
			sb.append(i > 0 ? "/" : "").append(CityInfo_FamousAmout[i]);
		}
		UtilAPI.drawString(s(645, "di_名将数量") + ": " + sb.toString(), x + 10, y, 0, 0xFFFFFF);
		y += fh;
		UtilAPI.drawString(s(646, "di_攻克奖励"), x, y, 0, 0x7EF8C3);
		y += fh;
		if (CityInfo_Awards != null && CityInfo_Awards.length > 0) {
			UtilAPI.drawString(s(647, "di_国库铜钱") + ": " + CityInfo_Awards[0], x + 10, y, 0, 0xFFFFFF);
			y += fh;
		}
		if (CityInfo_Awards != null && CityInfo_Awards.length > 1) {
			UtilAPI.drawString(s(648, "di_国库粮食") + ": " + CityInfo_Awards[1], x + 10, y, 0, 0xFFFFFF);
		}
		CommandList.draw(ATTACK_GROUP, true);
		drawRight();
		if (UtilAPI.isTip) {
			UtilAPI.drawComTip();
		}
	}

	// ======================================================================
	// garrison city view (reached through CityManager.reqCityInfo with type 3)
	// ======================================================================

	public static void initGarrisonCityInfoData(long id, String name, byte type, byte traitType, byte traitEffect, short x, short y,
			short fiefMax, short fiefNum, String country, String flag, String owner, short ownerLevel, int garrisonNum,
			int garrisonMax, int defence, int traffic) {
		gc_id = id;
		gc_name = name;
		gc_type = type;
		gc_traitType = traitType;
		gc_traitEffect = traitEffect;
		gc_x = x;
		gc_y = y;
		gc_fiefMax = fiefMax;
		gc_fiefNum = fiefNum;
		gc_country = country;
		gc_flag = flag;
		gc_owner = owner;
		gc_ownerLevel = ownerLevel;
		gc_garrisonNum = garrisonNum;
		gc_garrisonMax = garrisonMax;
		gc_defence = defence;
		gc_traffic = traffic;
	}

	public static void initGarrisonInfo() {
		// Lays out the view's two buttons; the gc_ fields must already be set by
		// initGarrisonCityInfoData.
		initBakPos();
		CommandList.destroy(GARRISON_GROUP, true);
		CommandList.newCmdGroup(GARRISON_GROUP);
		Command.newCmd("garrison_go", 40, -1, -1, s(2196, "di_驻守"), BW);
		CommandList.addGroupCmd(GARRISON_GROUP, "garrison_go", boxbakpos[0] + 25, getButtonY());
		Command.newCmd("garrison_ret", 40, -1, -1, s(167, "di_按钮返回"), BW);
		CommandList.addGroupCmd(GARRISON_GROUP, "garrison_ret", boxbakpos[0] + boxbakpos[2] - 25 - BW, getButtonY());
	}

	static void runGarrisonInfo() {
		// Garrison sets a defend action on this city and opens the chooser, and statusGarrison 0
		// lets runPoint route to it. Return shows the list again.
		String cmd = CommandList.run(GARRISON_GROUP, 3);
		if (cmd.equals("garrison_go2")) {
			statusGarrison = 0;
			setAim(ArmyAction.ACTION_TYPE_DEF_CITY, gc_id, gc_name, null);
			expedAim_locx = gc_x;
			expedAim_locy = gc_y;
			initNewExpediont();
			isShowExpedion = true;
		} else if (cmd.equals("garrison_ret2")) {
			statusGarrison = 0;
		}
	}

	static void drawGarrisonInfo() {
		valneRen.gameHD.UtilAPI.drawCommonBak(boxbakpos[0], boxbakpos[1], boxbakpos[2], boxbakpos[3], 9230);
		UIHandler.drawSecondComBak(mainpos[0], mainpos[1], mainpos[2], mainpos[3]);
		int x = mainpos[0] + 15;
		int y = mainpos[1] + 10;
		int fh = BasePaint.getFontHeight() + 8;
		UtilAPI.drawString(gc_name + " " + gc_type + s(1586, "di_级") + " (" + gc_x + "," + gc_y + ")", x, y, 0, 0xF9FF37);
		y += fh;
		UtilAPI.drawString(s(2093, "di_国家") + ": " + gc_country + "  " + s(2092, "di_归属") + ": " + gc_owner + " " + gc_ownerLevel
				+ s(1586, "di_级"), x, y, 0, 0xFFFFFF);
		y += fh;
		UtilAPI.drawString(s(2196, "di_驻守") + ": " + gc_garrisonNum + "/" + gc_garrisonMax + "   " + s(1397, "di_列表") + ": " + gc_fiefNum
				+ "/" + gc_fiefMax, x, y, 0, 0xFFFFFF);
		y += fh;
		// Defence and traffic are printed as bare numbers, for example "30 / 5".
		UtilAPI.drawString(gc_defence + " / " + gc_traffic, x, y, 0, 0xFFFFFF);
		CommandList.draw(GARRISON_GROUP, true);
	}

	// ======================================================================
	// right panel: general chooser on other screens
	// ======================================================================

	/** type is the caller's action type; idx a fief index to start from, -1 for the current one. */
	public static void initRight(int type, int idx) {
		// Other screens call this to embed the chooser: idx switches to that fief first, and the
		// choice and limits reset each time.
		initBakPos();
		if (idx >= 0) {
			setCurFief(Fief.getId(idx));
		}
		if (!isFiefLive(fiefId)) {
			clearExpedFief();
		}
		clearSelect();
		IsShowSwitchFief = false;
		isShowSetSoldier = false;
		exceptionSoldierTypes = null;
		exceptionSoldierNums = null;
		// The panel takes the right RightBlockWidth of the inner area, full height.
		rightPos = new short[] { (short) (mainpos[0] + mainpos[2] - RightBlockWidth), mainpos[1], (short) RightBlockWidth, mainpos[3] };
		valneRen.gameHD.comUI.CommandList.destroy(RIGHT_CMD, true);
		valneRen.gameHD.comUI.CommandList.newCmdGroup(RIGHT_CMD);
		valneRen.gameHD.comUI.Command.newCmd(RIGHT_CMD + 0, BW, BH);
		valneRen.gameHD.comUI.Command.newCmd(RIGHT_CMD + 1, BW, BH);
		// Button 0 switches the fief at the top right, and button 1 opens the soldier setup at the
		// bottom centre.
		valneRen.gameHD.comUI.CommandList.addGroupCmd(RIGHT_CMD, RIGHT_CMD + 0, rightPos[0] + rightPos[2] - BW - 5, rightPos[1] + 5);
		valneRen.gameHD.comUI.CommandList.addGroupCmd(RIGHT_CMD, RIGHT_CMD + 1, rightPos[0] + (rightPos[2] - BW) / 2,
				rightPos[1] + rightPos[3] - BH - 5);
		initRightList();
	}

	static void initRightList() {
		// The list starts below the header row and stops above the bottom button.
		expedFief_geIds = fiefIdx >= 0 ? General.getFiefGenerals(fiefId, 0) : new long[0];
		int top = rightPos[1] + BH + 10;
		ItemList.destroy(RIGHT_LIST);
		ItemList.newItemList(RIGHT_LIST, new short[] { (short) (rightPos[0] + 5), (short) top, (short) (rightPos[2] - 30),
				(short) (rightPos[1] + rightPos[3] - BH - 15 - top) });
		for (int i = 0; i < expedFief_geIds.length; i++) {
			ItemList.addItem(RIGHT_LIST, 60);
		}
		ItemList.setFocus(RIGHT_LIST, 0);
	}

	public static void setExceptionLimit(short[] soldierTypes, int[] soldierNums) {
		exceptionSoldierTypes = soldierTypes;
		exceptionSoldierNums = soldierNums;
	}

	public static void runRight() {
		// Does nothing before initRight or after destroy clears rightPos.
		if (rightPos == null) {
			return;
		}
		// While the fief list is open, picking a row switches the source fief, clears the choice
		// and reloads the generals. The list closes after any pick.
		if (IsShowSwitchFief) {
			int r = ItemList.runItemList(RIGHT_FIEF_LIST);
			if (r <= -100) {
				long[] ids = Fief.getIds();
				if (ids != null && -r - 100 < ids.length) {
					setCurFief(ids[-r - 100]);
					clearSelect();
					initRightList();
				}
				IsShowSwitchFief = false;
			}
			return;
		}
		int r = ItemList.runItemList(RIGHT_LIST);
		// Row taps toggle generals exactly as in the full-screen chooser.
		if (r <= -100 && -r - 100 < expedFief_geIds.length) {
			toggleGeneral(expedFief_geIds[-r - 100]);
		}
		int c = valneRen.gameHD.comUI.CommandList.run(RIGHT_CMD);
		if (c == 0) {
			String[] names = Fief.getNames();
			int n = names == null ? 0 : names.length;
			ItemList.destroy(RIGHT_FIEF_LIST);
			int top = rightPos[1] + BH + 10;
			ItemList.newItemList(RIGHT_FIEF_LIST, new short[] { (short) (rightPos[0] + 5), (short) top, (short) (rightPos[2] - 30),
					(short) (rightPos[1] + rightPos[3] - 10 - top) });
			for (int i = 0; i < n; i++) {
				ItemList.addItem(RIGHT_FIEF_LIST, BasePaint.getFontHeight() + 14);
			}
			// Focus starts on the current fief, or the first when none.
			ItemList.setFocus(RIGHT_FIEF_LIST, fiefIdx < 0 ? 0 : fiefIdx);
			IsShowSwitchFief = true;
		} else if (c == 1) {
			// Soldier setup needs a focused general; otherwise a tip asks for one.
			int sel = ItemList.getSelectIdx(RIGHT_LIST);
			if (sel >= 0 && sel < expedFief_geIds.length) {
				// the general screen opens over the caller: its init must not switch the page
				int page = PageMain.getStatus();
				isShowSetSoldier = true;
				GeneralManager.init(false);
				PageMain.setStatus(page, false);
			} else {
				UtilAPI.initColorArrayFontTip(s(616, "di_提示选择将领"), 1);
			}
		}
	}

	public static void drawRight() {
		if (rightPos == null) {
			return;
		}
		UIHandler.drawSecondComBak(rightPos[0], rightPos[1], rightPos[2], rightPos[3]);
		int x = rightPos[0] + 10;
		int y = rightPos[1] + 5 + (BH - BasePaint.getFontHeight()) / 2;
		UtilAPI.drawString(s(597, "di_可出征将领") + " " + GetExpeditonNum() + "/" + MAX_GENERAL + "  " + getFiefName(), x, y, 0, 0x7EF8C3);
		short[][] pos = valneRen.gameHD.comUI.CommandList.getCmdPoss(RIGHT_CMD);
		if (pos != null) {
			// The switch button is drawn pressed while the fief list is open.
			UtilAPI.drawButton(pos[0][0], pos[0][1], 40, BW, "切换", IsShowSwitchFief);
		}
		if (IsShowSwitchFief) {
			String[] names = Fief.getNames();
			drawList(RIGHT_FIEF_LIST, names, null, null, null, false);
			return;
		}
		drawGeneralList(RIGHT_LIST);
		// Limits show on one line above the bottom button, for example "Infantry<=500".
		if (exceptionSoldierTypes != null) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < exceptionSoldierTypes.length; i++) {
				sb.append(Soldier.getName(exceptionSoldierTypes[i])).append("<=").append(exceptionSoldierNums[i]).append(" ");
			}
			UtilAPI.drawString(sb.toString(), x, rightPos[1] + rightPos[3] - BH - 10 - BasePaint.getFontHeight(), 0, 0xC3C3C3);
		}
		if (pos != null) {
			UtilAPI.drawButton(pos[1][0], pos[1][1], 40, BW, "配兵", isShowSetSoldier);
		}
	}

	// ======================================================================
	// resources (mines): page status 36
	// ======================================================================

	public static void initSource() {
		// Empties the mine table first, so the list shows the request text until reqOwnMinesResult
		// loads it.
		initBakPos();
		SourceStatus = 0;
		sourceMineId = -1;
		isGiveUpConfirm = false;
		Mine.destroy();
		initSourceList();
		reqOwnMines();
	}

	static void reqOwnMines() {
		isReqSource = true;
		// The request body is a single 0 byte.
		PacketBuffer.addSendPacket(PacketType.REQ_EXPEDITION_OWN_RESOURCE_LIST, new byte[] { 0 });
	}

	static void initSourceList() {
		// One two-line row per held mine, sized like the point rows.
		long[] ids = Mine.getIds();
		int n = ids == null ? 0 : ids.length;
		int top = mainpos[1] + BasePaint.getFontHeight() + 10;
		ItemList.destroy(SOURCE_LIST);
		ItemList.newItemList(SOURCE_LIST, new short[] { (short) (mainpos[0] + 5), (short) top, (short) (mainpos[2] - 30),
				(short) (mainpos[1] + mainpos[3] - top - 5) });
		for (int i = 0; i < n; i++) {
			ItemList.addItem(SOURCE_LIST, BasePaint.getFontHeight() * 2 + 14);
		}
		ItemList.setFocus(SOURCE_LIST, 0);
		initSourceCmd();
	}

	static void initSourceCmd() {
		CommandList.destroy(SOURCE_GROUP, true);
		CommandList.newCmdGroup(SOURCE_GROUP);
		// The list page offers detail and the detail page offers give up; return is on both.
		if (SourceStatus == 0) {
			Command.newCmd("source_detail", 40, -1, -1, s(2936, "di_查看"), BW);
			CommandList.addGroupCmd(SOURCE_GROUP, "source_detail", boxbakpos[0] + 25, getButtonY());
		} else {
			Command.newCmd("source_giveup", 40, -1, -1, "放弃", BW);
			CommandList.addGroupCmd(SOURCE_GROUP, "source_giveup", boxbakpos[0] + 25, getButtonY());
		}
		Command.newCmd("source_return", 40, -1, -1, s(167, "di_按钮返回"), BW);
		CommandList.addGroupCmd(SOURCE_GROUP, "source_return", boxbakpos[0] + boxbakpos[2] - 25 - BW, getButtonY());
	}

	public static void reqOwnMinesResult(String dis) {
		// A detail page whose mine is gone falls back to the list. The list is rebuilt only once
		// layout exists.
		UtilAPI.setIsTip(false);
		Mine.loadMine(dis);
		isReqSource = false;
		if (SourceStatus == 1 && Mine.getIdx(sourceMineId) < 0) {
			SourceStatus = 0;
		}
		if (mainpos != null) {
			initSourceList();
		}
	}

	/** Opens the detail of mine mineId at list position idx. */
	public static void initSourceDetail(long mineId, int idx) {
		if (mainpos == null) {
			initBakPos();
		}
		// The detail finds the mine by id each frame, so a reload that reorders the mines keeps
		// the right one.
		sourceMineId = mineId;
		SourceStatus = 1;
		initSourceCmd();
	}

	public static void reqGiveUpResource(long mineId) {
		reqByLong(0x1576, mineId);
	}

	public static void reqGiveUpResourceResult(String dis) {
		UtilAPI.setIsTip(false);
		byte result = BaseIO.readByte(dis);
		String msg = BaseIO.readUTF(dis);
		// An empty message falls back to the success or failure text chosen by result.
		UtilAPI.initComTip(msg.length() > 0 ? msg : s(result == 0 ? 938 : 702, result == 0 ? "di_提示放弃成功" : "di_提示放弃失败"));
		if (result == 0) {
			// After a give up the list shows and is asked for again, so the dropped mine leaves
			// it.
			SourceStatus = 0;
			reqOwnMines();
		}
	}

	/** Returns 0 when the resource screen closes. */
	public static int runSource() {
		// The give-up question is routed here even if isTip dropped. Answer 0 sends the request,
		// and any answer closes the question.
		if (UtilAPI.isTip || isGiveUpConfirm) {
			int r = UtilAPI.runComTip();
			if (r >= 0 && isGiveUpConfirm) {
				isGiveUpConfirm = false;
				if (r == 0) {
					reqGiveUpResource(sourceMineId);
					UtilAPI.initComConnectTip(s(651, "di_提示放弃资源"));
				}
			}
			return -1;
		}
		if (valneRen.gameHD.UtilAPI.runCloseButton(1) == 0) {
			return 0;
		}
		// The list scrolls only on the list page; the detail page has no list input.
		if (SourceStatus == 0) {
			ItemList.runItemList(SOURCE_LIST);
		}
		String cmd = CommandList.run(SOURCE_GROUP, 3);
		if (cmd.equals("source_return2")) {
			if (SourceStatus == 0) {
				return 0;
			}
			SourceStatus = 0;
			initSourceCmd();
		} else if (cmd.equals("source_detail2")) {
			// Detail on an empty list shows the none-held tip instead.
			long[] ids = Mine.getIds();
			int sel = ItemList.getSelectIdx(SOURCE_LIST);
			if (ids != null && sel >= 0 && sel < ids.length) {
				initSourceDetail(ids[sel], sel);
			} else {
				UtilAPI.initComTip(s(1856, "di_提示未占领资源点"));
			}
		} else if (cmd.equals("source_giveup2")) {
			isGiveUpConfirm = true;
			UtilAPI.initComBigTip(s(653, "di_提示是否放弃"), 0);
		}
		return -1;
	}

	public static void drawSource() {
		valneRen.gameHD.UtilAPI.drawCommonBak(boxbakpos[0], boxbakpos[1], boxbakpos[2], boxbakpos[3], 8327);
		UIHandler.drawSecondComBak(mainpos[0], mainpos[1], mainpos[2], mainpos[3]);
		int x = mainpos[0] + 10;
		UtilAPI.drawString(s(1784, "di_标题资源点") + ": " + Role.getMineNum() + "/" + Role.getMineMax(), x, mainpos[1] + 5, 0, 0x7EF8C3);
		long[] ids = Mine.getIds();
		// The detail page draws only while the mine is still held; otherwise the list is drawn
		// even at SourceStatus 1.
		int idx = Mine.getIdx(sourceMineId);
		if (SourceStatus == 1 && idx >= 0) {
			int y = mainpos[1] + BasePaint.getFontHeight() + 15;
			int fh = BasePaint.getFontHeight() + 8;
			short icon = UtilAPI.getAsynchronousIcon(Mine.getMineResId(Mine.getType(idx)), 0);
			BaseRes.drawPng(icon, x, y, 0);
			int tx = x + BaseRes.getResWidth(icon, 0) + 10;
			UtilAPI.drawString(Mine.getName(idx) + " " + Mine.getLevel(idx) + s(1586, "di_级"), tx, y, 0, 0xF9FF37);
			y += fh;
			UtilAPI.drawString(s(1787, "di_标题储量") + ": " + Mine.getReserves(idx) + "   " + s(613, "di_产量") + ": " + Mine.getProductivity(idx),
					tx, y, 0, 0xFFFFFF);
			y += fh;
			BasePaint.setColor(0xC3C3C3);
			BasePaint.drawStringRect(Mine.getMineDec(Mine.getType(idx)), tx, y, tx, y, mainpos[2] - (tx - mainpos[0]) - 10, fh * 2);
			y += fh * 2;
			StringBuffer sb = new StringBuffer();
			// Own garrison generals are named from General's tables, and the count is shown
			// against the mine's maximum.
			long[] self = Mine.getSelfGeneralIds(idx);
			for (int i = 0; i < self.length; i++) {
				sb.append(i > 0 ? "," : "").append(getGeneralName(self[i]));
			}
			UtilAPI.drawString(s(642, "di_驻防将领") + " (" + self.length + "/" + Mine.getMineMaxReside(sourceMineId) + "): " + sb.toString(),
					x, y, 0, 0xFFFFFF);
			y += fh;
			String[] others = Mine.getOtherGeneralNames(idx);
			for (int i = 0; i < others.length; i++) {
				UtilAPI.drawString(others[i] + " " + Mine.getOtherGenerallevels(idx)[i] + s(1586, "di_级") + "  "
						+ Soldier.getName(Mine.getOtherSoldierTypes(idx)[i]) + Mine.getOtherSoldierNums(idx)[i], x + 10, y, 0, 0xC3C3C3);
				y += fh;
			}
		} else {
			int n = ids == null ? 0 : ids.length;
			String[] l1 = new String[n];
			String[] l2 = new String[n];
			short[] icons = new short[n];
			for (int i = 0; i < n; i++) {
				l1[i] = Mine.getName(i) + " " + Mine.getLevel(i) + s(1586, "di_级");
				l2[i] = s(1787, "di_标题储量") + ":" + Mine.getReserves(i) + "  " + s(613, "di_产量") + ":" + Mine.getProductivity(i);
				icons[i] = (short) Mine.getMineResId(Mine.getType(i));
			}
			// With no mines and no request pending, a fixed none-held text replaces the list.
			if (n == 0 && !isReqSource) {
				int[] info = ItemList.getPosInfo(SOURCE_LIST);
				UtilAPI.drawBox(5, info[0], info[1], info[2] + 20, info[3]);
				UtilAPI.drawStokeText(s(1856, "di_提示未占领资源点"), info[0] + 5, info[1] + 5, 8321219, 0, 0);
			} else {
				drawList(SOURCE_LIST, l1, l2, icons, null, isReqSource);
			}
		}
		CommandList.draw(SOURCE_GROUP, true);
		if (UtilAPI.isTip || isGiveUpConfirm) {
			UtilAPI.drawComTip();
		}
	}

	// ======================================================================
	// button row helper (mail writing)
	// ======================================================================

	/**
	 * Runs a row of buttons with focus on idx: a tap that is released on button i gives 100 + i,
	 * the confirm key on the focused button 100 + idx, pressing on button i -100 - i, up/down the
	 * new focus index, and -1 when nothing happened.
	 */
	public static int runButtonlist(int idx, short[][] btns) {
		int sel = UtilAPI.runButtonSelect();
		if (sel == 0) {
			for (int i = 0; i < btns.length; i++) {
				short[] b = btns[i];
				// The first button under the pointer wins, and its index is held in listButtonIdx
				// until the release.
				if (b != null && BaseInput.isPointerAction(1, b[0], b[1], b[2], b[3])) {
					UtilAPI.initButtonSelect(b[0], b[1], b[2], b[3]);
					listButtonIdx = i;
					return -100 - i;
				}
			}
			if (BaseInput.isSingleKeyPressed(65536)) {
				BaseInput.clearState();
				return 100 + idx;
			} else if (BaseInput.isSingleKeyPressed(1) && idx > 0) {
				BaseInput.clearState();
				return idx - 1;
			} else if (BaseInput.isSingleKeyPressed(2) && idx < btns.length - 1) {
				BaseInput.clearState();
				return idx + 1;
			}
		} else if (sel == 2 && listButtonIdx >= 0) {
			int i = listButtonIdx;
			listButtonIdx = -1;
			return 100 + i;
		}
		return -1;
	}

	// ======================================================================

	public static void destroy() {
		// Resets the shared state to start values. A null rightPos makes runRight and drawRight do
		// nothing until initRight runs again.
		status = STATUS_MAINMENU;
		fiefId = -1;
		fiefIdx = -1;
		storeGene = null;
		expedGenen_choNum = 0;
		expedFief_geIds = null;
		expedGeneralIDs = null;
		isShowSetSoldier = false;
		IsShowSwitchFief = false;
		isShowExpedion = false;
		ExpedStatus = EXPED_INFO;
		expedArmyId = -1;
		PointStatus = 0;
		statusGarrison = 0;
		SourceStatus = 0;
		newPointList(0);
		Thief_IDs = null;
		enemyFief_ID = null;
		enemyFief_type = null;
		CityInfo_Awards = null;
		CityInfo_FamousAmout = null;
		hatepeople = 1;
		isHate = false;
		rightPos = null;
		mainMenuButtonPos = null;
	}
}
