/*
 * Runs a static, frame-driven screen that performs "lianhun" on one equipment item of one general
 * and shows the result. init picks a starting state, run is called once per frame and returns 0
 * when the screen should close, and draw paints whatever state is current. Server replies arrive
 * through the public resp* methods, which store data and a timestamp that run polls. For example,
 * respLianhunMaterialInfo fills the cost parameters that initMain later turns into the displayed
 * costs. The main screen lists the item's current attributes with lock toggles and offers three
 * styles. Its request sends the chosen style and the lock flags; the rule and item-buy sub-screens
 * are handed to CountryManager and FiefManager. Because all state is static, only one such screen
 * can be active at a time, and init must be called before run or draw.
 */
package valneRen.game;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.ExtAPI;

import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.data.Depot;
import valneRen.data.Equip;
import valneRen.data.General;
import valneRen.data.Item;
import valneRen.data.Player;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.ItemList;
import valneRen.gameHD.GeneralManager_M;

public class EquipLianhun {

	/**
	 * Holds one of the STATUS_ constants below. init sets it and run moves it forward.
	 * STATUS_LOAD_MARTIRAL_INFO and STATUS_MAIN are also reused as values for status_rule.
	 */
	private static int status;
	private static final int STATUS_LOAD_MARTIRAL_INFO = 0;
	private static final int STATUS_MAIN = 1;
	private static final int STATUS_LIANHUN_ING = 2;
	private static final int STATUS_RULE = 3;
	private static final int STATUS_ITEMADD = 4;

	/**
	 * init sets both ids, and reqLianhun sends them unchanged.
	 */
	private static long equipId;
	private static long generalId;
	/**
	 * The cost parameters stay 0 until respLianhunMaterialInfo reads them from the server reply.
	 */
	private static int COST_PARAM_A;
	private static int COST_PARAM_B;
	private static int SUPER_COST_GOLD_PARAM;
	private static short SUPER_COST_ITEM;
	private static int SUPER_COST_ITEM_PARAM;
	/**
	 * An equipment item can use the item-based advanced style only if its type equals a row's
	 * first value and its level is at most that row's second value.
	 */
	private static short[][] ITEM_LIANHUN_LIMIT;// short[]{equipType, maxLevel},

	/**
	 * Lock cost is LOCK_SOUL_ITEM_AMT of this item for each locked attribute. An unlocked
	 * attribute whose quality is at least HIGH_QUALITY_LEVEL makes the screen ask for
	 * confirmation.
	 */
	private static short LOCK_SOUL_ITEM_ID;
	private static int LOCK_SOUL_ITEM_AMT;
	private static int HIGH_QUALITY_LEVEL;

	/**
	 * A null lianhun item table means the material info has not been loaded yet. In that case the
	 * screen shows a connecting tip, sends the request and waits; otherwise it goes straight to
	 * the main screen.
	 */
	public static void init(long equipId, long generalId) {
		EquipLianhun.equipId = equipId;
		EquipLianhun.generalId = generalId;
		if (Equip.getLianhunItems() == null) {
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null));
			UtilAPI.setIsTimeoutRetip(false);
			UtilAPI.setIsTip(false);
			reqLianhunMaterialInfo();
			status = STATUS_LOAD_MARTIRAL_INFO;
		} else {
			initMain();
			status = STATUS_MAIN;
		}
	}

	/**
	 * Returns 0 when the whole screen should close and -1 while it stays open; each call advances
	 * at most one state.
	 */
	public static int run() {

		if (status == STATUS_LOAD_MARTIRAL_INFO) {
			// While loading, a non-negative tip result closes the screen before any data has
			// arrived.
			if (UtilAPI.runComTip() >= 0) {
				return 0;
			}
			// reqLianhunMaterialInfo zeroed this timestamp, so only a reply that arrives after the
			// request moves the screen on.
			if (respLinahunMaterialInfoTime > 0) {
				initMain();
				status = STATUS_MAIN;
			}
		} else if (status == STATUS_MAIN) {
			// runMain result codes: 0 closes, 1 starts lianhun, 2 opens the rules, 3, 4 and 5 open
			// buying for the material, the lock item and the super-cost item, and -1 stays put.
			int runMain = runMain();
			if (runMain == 0) {
				return 0;
			} else if (runMain == 1) {
				// The request carries the currently selected style and lock flags; the screen then
				// waits for respLianhun in STATUS_LIANHUN_ING.
				reqLianhun(equipId, generalId, lianhunStyle, lianhunAttLockSelectInfo);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2809, "di_联网炼魂中", null));
				UtilAPI.setIsTimeoutRetip(false);
				UtilAPI.setIsTip(false);
				status = STATUS_LIANHUN_ING;
			} else if (runMain == 2) {
				initRule();
				status = STATUS_RULE;
			} else if (runMain == 3) {
				// If the equipment item has no lianhun item table, the tap is ignored and the
				// screen stays on main.
				short[] itemInfo = Equip.getLianhunItems(equipId);
				if (itemInfo != null) {
					initItemAdd(itemInfo[0]);
					status = STATUS_ITEMADD;
				}
			} else if (runMain == 4) {
				initItemAdd(LOCK_SOUL_ITEM_ID);
				status = STATUS_ITEMADD;
			} else if (runMain == 5) {
				initItemAdd(SUPER_COST_ITEM);
				status = STATUS_ITEMADD;
			}
		} else if (status == STATUS_LIANHUN_ING) {
			// A non-negative tip result while waiting goes back to main without showing any result
			// text.
			if (UtilAPI.runComTip() >= 0) {
				status = STATUS_MAIN;
			} else {
				// respLianhun has already updated the item's effect string, so resetLianhunList
				// rebuilds the rows from the new attributes and keeps locks whose text is still
				// present.
				if (respLinahunTime > 0) {
					String resultStr = respLianhunResultInfo;
					UtilAPI.initColorArrayFontTip(resultStr, 1);
					resetLianhunList();
					status = STATUS_MAIN;
				}
			}
		} else if (status == STATUS_RULE) {
			// Sub-screens go back to main by returning 0. The main layout is not rebuilt because
			// initMain is not called again.
			if (runRule() == 0) {
				status = STATUS_MAIN;
			}
		} else if (status == STATUS_ITEMADD) {
			if (runItemAdd() == 0) {
				status = STATUS_MAIN;
			}
		}
		return -1;
	}

	/**
	 * The main screen is painted under every overlay except the initial load, because its layout
	 * arrays do not exist until initMain has run.
	 */
	public static void draw() {
		if (status == STATUS_LOAD_MARTIRAL_INFO) {
			UtilAPI.drawComTip();
		} else {
			drawMain();
			if (status == STATUS_LIANHUN_ING) {
				UtilAPI.drawComTip();
			} else if (status == STATUS_RULE) {
				drawRule();
			} else if (status == STATUS_ITEMADD) {
				drawItemAdd();
			}
		}
	}

	/**
	 * Rectangles are stored as x, y, w, h. The three button arrays also hold the button size as a
	 * fifth element.
	 */
	private static short[] box1_pos;

	private static short[] info1_box_pos;
	private static short[] info2_box_pos;
	private static short[] info3_box_pos;

	private static short[] lianhunButton;
	private static short[] ruleButton;
	private static short[] returnButton;

	/**
	 * Stays STATUS_M_CHECK for normal input. It is STATUS_M_SHOW_TIP while the unlocked
	 * high-quality attribute confirmation is open.
	 */
	private static int status_main;
	private static final int STATUS_M_CHECK = 0;
	private static final int STATUS_M_SHOW_TIP = 1;

	/**
	 * Index of the control pressed during the current touch, or -1. drawMain compares it with the
	 * literal values 0 to 4 to draw pressed states.
	 */
	private static int selectIdx = -1;
	private static int SELECT_LIANHUN = 0;
	private static int SELECT_RULE = 1;
	private static int SELECT_RETURN = 2;
	private static int SELECT_ITEMADD = 3;
	private static int SELECT_ITEMADD2 = 4;
	private static int SELECT_LIANHUNSTYLE1 = 5;
	private static int SELECT_LIANHUNSTYLE2 = 6;
	private static int SELECT_LIANHUNSTYLE3 = 7;
	private static int SELECT_ITEMADD3 = 8;

	/**
	 * x,y,w,h
	 */
	private static short[] itemAddButton;
	/**
	 * x,y,w,h
	 */
	private static short[] itemAddButton2;
	/**
	 * x,y,w,h
	 */
	private static short[] itemAddButton3;
	/**
	 * 炼魂方式。 0：普通，1：高级（黄金），2：高级（道具）
	 */
	private static int lianhunStyle;
	/**
	 * 普通炼魂
	 */
	private static short[] lianhunStyleSelectPos1;
	/**
	 * 高级炼魂
	 */
	private static short[] lianhunStyleSelectPos2;

	/**
	 * The third style row is drawn and tappable only when lianhunStyle3_needItemId is not -1.
	 */
	private static short[] lianhunStyleSelectPos3;

	/**
	 * 当前装备的炼魂属性描述
	 */
	private static String[] lianhunDecs;

	/**
	 * 当前装备的炼魂属性的品质
	 */
	private static byte[] lianhunQualitys;
	/**
	 * Parallel to lianhunDecs: true marks a locked attribute. Its length sets the lock count that
	 * reqLianhun sends.
	 */
	private static boolean[] lianhunAttLockSelectInfo;
	/**
	 * Same indexes as lianhunDecs, holding each locked attribute's text and null for unlocked
	 * ones. resetLianhunList uses it to restore locks by text after the list is rebuilt.
	 */
	private static String[] lianhunAtttLockDecs;

	/**
	 * Key under which ItemList keeps the scrolling attribute list.
	 */
	private static final String EQUIP_LIANHUN_LIST = "equipLianhunList";
	/**
	 * 炼魂需要消耗的道具及数量
	 */
	private static int lianhunNeedItem;
	/**
	 * Computed in initMain and also used by runMain's stock check, so both always agree.
	 */
	private static int lianhunNeedItemNum;

	/**
	 * 高级炼魂所需的黄金数
	 */
	private static int lianhunStyle2_needGold;
	/**
	 * 道具高级炼魂所需要的道具的id及数量
	 */
	private static int lianhunStyle3_needItemId;
	/**
	 * Only meaningful when lianhunStyle3_needItemId is not -1.
	 */
	private static int lianhunStyle3_needItemNum;

	/**
	 * Computes the costs first and then lays out every box and button relative to the background
	 * rectangle. It clears lock state and resets the style to normal, so each entry starts
	 * unlocked.
	 */
	private static void initMain() {
		status_main = STATUS_M_CHECK;
		lianhunAttLockSelectInfo = null;
		lianhunAtttLockDecs = null;
		int equipLevel = Equip.getLevel(equipId);
		short[] lianhunItems = Equip.getLianhunItems(equipId);
		if (lianhunItems != null) {
			lianhunNeedItem = lianhunItems[0];
			// Example: with a base of 500, COST_PARAM_A 10000, COST_PARAM_B 100 and level 50, the
			// cost is 500 * (10000 + 5000) / 10000 = 750, with integer division truncating.
			lianhunNeedItemNum = lianhunItems[1] * (COST_PARAM_A + equipLevel * COST_PARAM_B) / 10000;
			// Below level 80 the cost drops by 3, so 750 becomes 747. The clamp below keeps it at
			// least 1.
			if (equipLevel < 80) {
				lianhunNeedItemNum -= 3;
			}
			if (lianhunNeedItemNum <= 0) {
				lianhunNeedItemNum = 1;
			}
			// Continuing the example with SUPER_COST_GOLD_PARAM 20000: 747 * 20000 / 10000 = 1494
			// gold, with a minimum of 1.
			lianhunStyle2_needGold = lianhunNeedItemNum * SUPER_COST_GOLD_PARAM / 10000;
			if (lianhunStyle2_needGold <= 0) {
				lianhunStyle2_needGold = 1;
			}
		}

		// -1 means the item-based style is unavailable, which hides its row and its hit area.
		lianhunStyle3_needItemId = -1;
		int equipType = Equip.getType(equipId);
		if (ITEM_LIANHUN_LIMIT != null) {
			int size = ITEM_LIANHUN_LIMIT.length;
			for (int i = 0; i < size; i++) {
				short[] config = ITEM_LIANHUN_LIMIT[i];
				// The first matching row wins. Example: with SUPER_COST_ITEM_PARAM 50, 1494 gold
				// becomes 1494 * 50 / 100 = 747 items.
				if (config[0] == equipType && equipLevel <= config[1]) {
					lianhunStyle3_needItemId = SUPER_COST_ITEM;
					lianhunStyle3_needItemNum = lianhunStyle2_needGold * SUPER_COST_ITEM_PARAM / 100;
					break;
				}
			}
		}

		// 第一个框
		int bakPosX = UIHandler.NewSUIMainBakPos[0];
		// Uses index 0 as x, 4 as y, 2 as width and 5 as height of the background area.
		int bakPosY = UIHandler.NewSUIMainBakPos[4];
		int bakWidth = UIHandler.NewSUIMainBakPos[2];
		int bakHeight = UIHandler.NewSUIMainBakPos[5];
		// Fixed height shared by the base-info text and the attribute list below it.
		int box2Height = 216;

		// ---------------------------------------------------------------
		short equipIcon = UtilAPI.getAsynchronousIcon(Equip.getIcon(equipId), 0);
		int iconWidth = BaseRes.getResWidth(equipIcon, 0);
		int iconHeight = BaseRes.getResHeight(equipIcon, 0);
		int info_x, info_y, info_w;
		info_x = bakPosX + 10 + (iconWidth + 7);
		info_y = bakPosY + 2 + 3;
		info_w = bakPosX + (bakWidth - 20) - info_x;
		// Here the call only measures: its return is used as the wrapped text height, and drawMain
		// later paints the same text with true.
		int baseInfoHeight = valneRen.gameHD.UtilAPI.paintStrInLimitWidth(getEquipBaseDec(equipId), 0, 0, info_w, 1, 0,
				false);
		int box1Height = baseInfoHeight + 2 + 6;
		// When the text is shorter than the icon, the box takes the icon height and the text is
		// centred. Example: icon 60 and text 40 give a box of 68 and shift info_y by 10.
		if (baseInfoHeight < iconHeight) {
			box1Height = iconHeight + 8;
			info_y += (iconHeight - baseInfoHeight) / 2;
		}
		info1_box_pos = new short[] { (short) info_x, (short) info_y, (short) info_w, (short) baseInfoHeight };
		box1_pos = new short[] { (short) bakPosX, (short) bakPosY, (short) bakWidth, (short) box1Height };

		// 第二个框
		ItemList.destroy(EQUIP_LIANHUN_LIST);
		// The list sits 3 pixels below the first box, and its height is whatever remains of the
		// 216 pixels after the base text.
		info2_box_pos = new short[] { (short) info_x, (short) (box1_pos[1] + box1Height + 3), (short) (info_w - 5),
				(short) (box2Height - baseInfoHeight - 5) };
		ItemList.newItemList(EQUIP_LIANHUN_LIST, info2_box_pos);
		resetLianhunList();

		// The style area starts 216 pixels below the text top and fills the rest of the
		// background, leaving 10 pixels at the bottom.
		info3_box_pos = new short[] { (short) (bakPosX + 10), (short) (info_y + box2Height),
				(short) (bakWidth - 20), (short) (bakHeight - box2Height - 10) };
		int lianhunBtnSize = 40;
		int btn_w = UtilAPI.getButtonWidth(lianhunBtnSize);
		int btn_h = UtilAPI.getButtonHeight(lianhunBtnSize);
		// All three buttons share one row 8 pixels below the background: left-aligned, centred and
		// right-aligned.
		lianhunButton = new short[] { (short) (UIHandler.NewSUIMainBakPos[0] + 10), (short) (UIHandler.NewSUIMainBakPos[4]
				+ UIHandler.NewSUIMainBakPos[5] + 8), (short) btn_w, (short) btn_h, (short) lianhunBtnSize };
		int ruleBtnSize = 40;
		btn_w = UtilAPI.getButtonWidth(ruleBtnSize);
		btn_h = UtilAPI.getButtonHeight(ruleBtnSize);
		ruleButton = new short[] {
				(short) (UIHandler.NewSUIMainBakPos[0] + (UIHandler.NewSUIMainBakPos[2] - btn_w) / 2),
				(short) (UIHandler.NewSUIMainBakPos[4] + UIHandler.NewSUIMainBakPos[5] + 8), (short) btn_w,
				(short) btn_h, (short) ruleBtnSize };
		int returnBtnSize = 40;
		btn_w = UtilAPI.getButtonWidth(returnBtnSize);
		btn_h = UtilAPI.getButtonHeight(returnBtnSize);
		returnButton = new short[] { (short) (UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - btn_w
				- 10), (short) (UIHandler.NewSUIMainBakPos[4] + UIHandler.NewSUIMainBakPos[5] + 8), (short) btn_w,
				(short) btn_h, (short) returnBtnSize };

		// ---------------------------------------------------------------
		int resID;
		// The three style rows are 30 pixels apart and sized from the radio image 1656.
		resID = 1656;
		iconWidth = BaseRes.getResWidth(resID, 0);
		iconHeight = BaseRes.getResHeight(resID, 0);
		lianhunStyleSelectPos1 = new short[] { (short) (info3_box_pos[0] + 5), (short) (info3_box_pos[1] + 12),
				(short) iconWidth, (short) iconHeight };
		lianhunStyleSelectPos2 = new short[] { (short) (info3_box_pos[0] + 5), (short) (info3_box_pos[1] + 42),
				(short) iconWidth, (short) iconHeight };
		lianhunStyleSelectPos3 = new short[] { (short) (info3_box_pos[0] + 5), (short) (info3_box_pos[1] + 72),
				(short) iconWidth, (short) iconHeight };

		// Each add button stores its two image ids at indexes 4 and 5. The rows at offsets 8, 39
		// and 70 line up with the style rows.
		resID = 10247;
		iconWidth = BaseRes.getResWidth(resID, 0);
		iconHeight = BaseRes.getResHeight(resID, 0);
		// x,y,w,h,resId,resIdPressed
		itemAddButton = new short[] { (short) (info3_box_pos[0] + info3_box_pos[2] - 50),
				(short) (info3_box_pos[1] + 8), (short) iconWidth, (short) iconHeight, (short) resID, 10246 };
		itemAddButton2 = new short[] { (short) (info3_box_pos[0] + info3_box_pos[2] - 50),
				(short) (info3_box_pos[1] + 39), (short) iconWidth, (short) iconHeight, (short) resID, 10246 };
		itemAddButton3 = new short[] { (short) (info3_box_pos[0] + info3_box_pos[2] - 50),
				(short) (info3_box_pos[1] + 70), (short) iconWidth, (short) iconHeight, (short) resID, 10246 };

		// Clears any pressed control and selects the normal style.
		selectIdx = -1;
		lianhunStyle = 0;
	}

	/**
	 * Rebuilds the attribute rows from the item's effect string, one row per line. The lock flags
	 * are recreated, and earlier locks are carried over by matching text.
	 */
	private static void resetLianhunList() {
		ItemList.delAllItem(EQUIP_LIANHUN_LIST);
		String lianhunStr = Equip.getLianhunEffectDecById(equipId);
		String[] lianhunEffSstr = ExtAPI.split(lianhunStr, "\n");
		// Cleared first so that, when the string yields no lines, the flags stay null and drawMain
		// and runMain skip lock handling.
		lianhunAttLockSelectInfo = null;
		if (lianhunEffSstr != null) {
			int size = lianhunEffSstr.length;
			if (size > 0) {
				// quality<#>attStr
				lianhunDecs = new String[size];
				lianhunQualitys = new byte[size];
				String[] tmp;
				for (int i = 0; i < size; i++) {
					String attStr = lianhunEffSstr[i];
					tmp = ExtAPI.split(attStr, "<#>");
					int quality = 0;
					// Example: "3<#>Attack +10" gives quality 3 and text "Attack +10". A line
					// without the separator keeps its whole text with quality 0, and a non-numeric
					// prefix also gives 0.
					if (tmp.length > 1) {
						String qualityStr = tmp[0];
						if (BaseUtil.isDigital(qualityStr)) {
							quality = BaseUtil.intValue(qualityStr);
						}
						attStr = tmp[1];
					} else {
						attStr = tmp[0];
					}
					lianhunDecs[i] = attStr;
					lianhunQualitys[i] = (byte) quality;
				}

				// A non-negative isConstain result is taken as the index of the matching locked
				// text, and the first new line with that text is locked again.
				lianhunAttLockSelectInfo = new boolean[size];
				if (lianhunAtttLockDecs != null) {
					String[] newAtts = new String[size];
					for (int i = 0; i < size; i++) {
						String att = lianhunDecs[i];
						int constain = BaseUtil.isConstain(att, lianhunAtttLockDecs);
						if (constain >= 0) {
							lianhunAttLockSelectInfo[i] = true;
							newAtts[i] = att;
							// 每个已锁定的描述只匹配一次
							lianhunAtttLockDecs[constain] = null;
						}
					}
					// Replaced by an array with the new row indexes, so locked texts that found no
					// match are dropped.
					lianhunAtttLockDecs = newAtts;
				}
				// Rows are the font height plus 4, but never shorter than 24 pixels.
				int itemHeight = BasePaint.getFontHeight() + 4;
				if (itemHeight < 24) {
					itemHeight = 24;
				}
				for (int i = 0; i < size; i++) {
					ItemList.addItem(EQUIP_LIANHUN_LIST, itemHeight);
				}
			}
		}
	}

	/**
	 * Builds the header: name, enhance count, level, quality stars and quality name, followed by
	 * the effect description on the next line. The star count is the quality plus 1, so quality 2
	 * gives three stars.
	 */
	private static String getEquipBaseDec(long equipId) {
		String help = "";
		int equipQuality = Equip.getEquipQuality(equipId) + 1;
		for (int i = 0; i < equipQuality; i++) {
			help += "★";
		}

		String str = Equip.getName(equipId) + "+" + Equip.getEquipEnhancedNum(equipId) + "(" + Equip.getLevel(equipId)
				+ SentenceExtraction.getSentenceByTitle(1586, "di_级", null) + ")" + "  "
				+ SentenceExtraction.getSentenceByTitle(1813, "di_标题品质", null) + ":" + help + "("
				+ Equip.getEquipQualityName(equipId) + ")";
		str += "\n" + Equip.getEffectDecById(equipId);

		return str;
	}

	/**
	 * In check state, a runButtonSelect result of 0 hit-tests the pointer, records the control in
	 * selectIdx and handles list taps. A result of 2 acts on the recorded control and clears it.
	 */
	private static int runMain() {
		if (status_main == STATUS_M_CHECK) {
			// The standard return control closes the screen straight away.
			if (UIHandler.runNewSUIReturn() == 0)
				return 0;
			// A pending message tip takes all input until it is dismissed.
			if (UtilAPI.isHaveTip()) {
				UtilAPI.runComTip();
				return -1;
			}
			int runButtonSelect = UtilAPI.runButtonSelect();
			if (runButtonSelect == 0) {
				// lianhun
				if (BaseInput.isPointerAction(1, lianhunButton[0], lianhunButton[1],
						lianhunButton[2], lianhunButton[3])) {
					UtilAPI.initButtonSelect(lianhunButton[0], lianhunButton[1], lianhunButton[2], lianhunButton[3]);
					selectIdx = SELECT_LIANHUN;
				} else if (BaseInput.isPointerAction(1, ruleButton[0], ruleButton[1],
						ruleButton[2], ruleButton[3])) {
					UtilAPI.initButtonSelect(ruleButton[0], ruleButton[1], ruleButton[2], ruleButton[3]);
					selectIdx = SELECT_RULE;
				} else if (BaseInput.isPointerAction(1, returnButton[0], returnButton[1],
						returnButton[2], returnButton[3])) {
					UtilAPI.initButtonSelect(returnButton[0], returnButton[1], returnButton[2], returnButton[3]);
					selectIdx = SELECT_RETURN;
				} else if (BaseInput.isPointerAction(1, itemAddButton[0],
						itemAddButton[1], itemAddButton[2], itemAddButton[3])) {
					UtilAPI.initButtonSelect(itemAddButton[0], itemAddButton[1], itemAddButton[2], itemAddButton[3]);
					selectIdx = SELECT_ITEMADD;
				} else if (BaseInput.isPointerAction(1, itemAddButton2[0],
						itemAddButton2[1], itemAddButton2[2], itemAddButton2[3])) {
					UtilAPI.initButtonSelect(itemAddButton2[0], itemAddButton2[1], itemAddButton2[2], itemAddButton2[3]);
					selectIdx = SELECT_ITEMADD2;
				} else if (BaseInput.isPointerAction(1, (lianhunStyleSelectPos1[0] - 10),
						(lianhunStyleSelectPos1[1] - 5), (lianhunStyleSelectPos1[2] + 60), (lianhunStyleSelectPos1[3] + 10))) {
					UtilAPI.initButtonSelect((lianhunStyleSelectPos1[0] - 10), (lianhunStyleSelectPos1[1] - 5),
							(lianhunStyleSelectPos1[2] + 60), lianhunStyleSelectPos1[3]);
					selectIdx = SELECT_LIANHUNSTYLE1;
				} else if (BaseInput.isPointerAction(1, (lianhunStyleSelectPos2[0] - 10),
						(lianhunStyleSelectPos2[1] - 5), (lianhunStyleSelectPos2[2] + 60), (lianhunStyleSelectPos2[3] + 10))) {
					UtilAPI.initButtonSelect((lianhunStyleSelectPos2[0] - 10), lianhunStyleSelectPos2[1],
							(lianhunStyleSelectPos2[2] + 60), (lianhunStyleSelectPos2[3] + 10));
					selectIdx = SELECT_LIANHUNSTYLE2;
				} else if (lianhunStyle3_needItemId != -1
						&& BaseInput.isPointerAction(1,
								(lianhunStyleSelectPos3[0] - 10), (lianhunStyleSelectPos3[1] - 5),
								(lianhunStyleSelectPos3[2] + 60), (lianhunStyleSelectPos3[3] + 10))) {
					UtilAPI.initButtonSelect((lianhunStyleSelectPos3[0] - 10), lianhunStyleSelectPos3[1],
							(lianhunStyleSelectPos3[2] + 60), (lianhunStyleSelectPos3[3] + 10));
					selectIdx = SELECT_LIANHUNSTYLE3;
				} else {
					selectIdx = -1;
				}

				// A list result of -100 or below encodes the toggled row as -result - 100; for
				// example, -102 toggles row 2. The locked-text array is then rebuilt from all the
				// flags.
				if (ItemList.getItemNum(EQUIP_LIANHUN_LIST) > 0) {
					int runItemList = ItemList.runItemList(EQUIP_LIANHUN_LIST, 2);
					if (runItemList <= -100) {
						int attIdx = (-runItemList) - 100;
						lianhunAttLockSelectInfo[attIdx] = !lianhunAttLockSelectInfo[attIdx];
						int size = lianhunAttLockSelectInfo.length;
						if (lianhunAtttLockDecs == null) {
							lianhunAtttLockDecs = new String[size];
						}
						for (int i = 0; i < size; i++) {
							if (lianhunAttLockSelectInfo[i]) {
								lianhunAtttLockDecs[i] = lianhunDecs[i];
							} else {
								lianhunAtttLockDecs[i] = null;
							}
						}
					}
				}

			} else if (runButtonSelect == 2) {
				// Starting lianhun checks, in order: material stock, lock items (per-attribute
				// amount times locked count), gold for style 1 or items for style 2, then the
				// high-quality confirmation. Only when every check passes is the result 1.
				int result = -1;
				if (selectIdx == SELECT_LIANHUN) {
					short[] lianhunItems = Equip.getLianhunItems(equipId);
					if (lianhunItems != null) {
						short lianhunNeedItemId = lianhunItems[0];
						// Compares against the cost computed in initMain, including the level-80
						// reduction and the minimum of 1.
						if (lianhunNeedItemNum > Depot.getAmount(lianhunNeedItemId)) {
							UtilAPI.initColorArrayFontTip("【" + Item.getName(lianhunNeedItemId) + "】"
									+ SentenceExtraction.getSentenceByTitle(905, "di_提示道具不足", null), 0);
						} else {
							// 检查是否有未锁定的高品质属性
							boolean isNeedTipHighQualityAtt = false;
							int lockCount = 0;
							if (lianhunAttLockSelectInfo != null) {
								int needCost = 0;
								int size = lianhunAttLockSelectInfo.length;
								for (int i = 0; i < size; i++) {
									if (lianhunAttLockSelectInfo[i]) {
										lockCount++;
									} else {
										if (lianhunQualitys[i] >= HIGH_QUALITY_LEVEL) {
											isNeedTipHighQualityAtt = true;
										}
									}
								}
							}

							// Example: with LOCK_SOUL_ITEM_AMT 2 and three attributes locked, the
							// player must hold at least 6 lock items.
							if (LOCK_SOUL_ITEM_AMT * lockCount > Depot
									.getAmount(LOCK_SOUL_ITEM_ID)) {
								UtilAPI.initColorArrayFontTip("【" + Item.getName(LOCK_SOUL_ITEM_ID) + "】"
										+ SentenceExtraction.getSentenceByTitle(905, "di_提示道具不足", null), 0);
							} else {
								if (lianhunStyle == 1 && Player.getGold() < lianhunStyle2_needGold) {
									UtilAPI
											.initColorArrayFontTip(
													SentenceExtraction.getSentenceByTitle(2098, "di_黄金不足", null), 0);
								} else if (lianhunStyle == 2
										&& Depot.getAmount(lianhunStyle3_needItemId) < lianhunStyle3_needItemNum) {
									UtilAPI.initColorArrayFontTip(
											"【" + Item.getName(lianhunStyle3_needItemId) + "】"
													+ SentenceExtraction.getSentenceByTitle(905, "di_提示道具不足", null), 0);
								} else {
									if (isNeedTipHighQualityAtt) {
										UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(2810,
												"di_炼魂高级属性未锁定提示", null), 0);
										// The request is not sent yet; the STATUS_M_SHOW_TIP
										// branch returns 1 only when the tip answers 0.
										status_main = STATUS_M_SHOW_TIP;
									} else {
										result = 1;
									}
								}
							}
						}
					}
				} else if (selectIdx == SELECT_RULE) {
					result = 2;
				} else if (selectIdx == SELECT_RETURN) {
					// Clears input before closing so the same release is not read again.
					BaseInput.clearState();
					return 0;
				} else if (selectIdx == SELECT_ITEMADD) {
					result = 3;
				} else if (selectIdx == SELECT_ITEMADD2) {
					result = 4;
				} else if (selectIdx == SELECT_LIANHUNSTYLE1) {
					// Style taps only change the selection; the result stays -1.
					lianhunStyle = 0;
				} else if (selectIdx == SELECT_LIANHUNSTYLE2) {
					lianhunStyle = 1;
				} else if (selectIdx == SELECT_LIANHUNSTYLE3) {
					lianhunStyle = 2;
				} else if (selectIdx == SELECT_ITEMADD3) {
					result = 5;
				}
				// Clears the selection after every release so that drawMain stops showing a
				// pressed control.
				selectIdx = -1;
				BaseInput.clearState();
				return result;
			}
		} else if (status_main == STATUS_M_SHOW_TIP) {
			// A tip result of 0 confirms and sends the request, 1 cancels back to check state, and
			// any other value keeps the tip open.
			int runComTip = UtilAPI.runComTip();
			if (runComTip == 0) {
				status_main = STATUS_M_CHECK;
				return 1;
			} else if (runComTip == 1) {
				status_main = STATUS_M_CHECK;
			}
		}
		return -1;
	}

	/**
	 * Paints the background, the equipment box with its icon, the looping effect sprite when one
	 * exists, and the base text. It then draws the clipped attribute list with lock markers, the
	 * three style rows with their costs, the two requirement rows and the buttons.
	 */
	private static void drawMain() {
		int fontHeight = BasePaint.getFontHeight();
		UIHandler.drawNewSecondUI((short) 12089);
		// x,y,w,h
		UtilAPI.drawBox(5, box1_pos[0], box1_pos[1], box1_pos[2], box1_pos[3]);
		int info_x = info1_box_pos[0];
		int info_y = info1_box_pos[1];
		int info_w = info1_box_pos[2];
		int info_h = info1_box_pos[3];

		long equipId = EquipLianhun.equipId;
		short equipIcon = UtilAPI.getAsynchronousIcon(Equip.getIcon(equipId), 0);
		int iconWidth = BaseRes.getResWidth(equipIcon, 0);
		int iconHeight = BaseRes.getResHeight(equipIcon, 0);
		int iconX = info_x - iconWidth - 7;
		int iconY = info_y + (info_h - iconHeight) / 2;
		BaseRes.drawPng(equipIcon, iconX, iconY, 0);
		int iconEffect = Equip.getIconEffect(equipId);
		if (iconEffect >= 0) {
			String equipEffectId = "equipEffect" + iconEffect;
			BaseRes.newSprite(equipEffectId, iconEffect, -1, -1);
			BaseRes.playSprite(equipEffectId, 0, -1);
			BaseRes.runSprite(equipEffectId);
			BaseRes.moveSprite(equipEffectId, iconX + iconWidth / 2, iconY + iconHeight / 2);
			BaseRes.drawSprite(equipEffectId, 0);
		}
		int infoColor = GeneralManager_M.getEquiStrColor(equipId);
		BasePaint.setColor(infoColor);
		valneRen.gameHD.UtilAPI.paintStrInLimitWidth(getEquipBaseDec(EquipLianhun.equipId), info_x, info_y, info_w, 1,
				infoColor, true);

		// --------------------------------------------------
		// lianhun
		if (lianhunDecs != null && lianhunAttLockSelectInfo != null) {
			int localResId = 1656;
			int localResId2 = 1657;
			int local_iconWidth = BaseRes.getResWidth(localResId, 0);
			int local_iconHeight = BaseRes.getResHeight(localResId, 0);
			int local_iconWidth2 = BaseRes.getResWidth(localResId2, 0);
			int local_iconHeight2 = BaseRes.getResHeight(localResId2, 0);
			// 锁定
			String lockStr = SentenceExtraction.getSentenceByTitle(2811, "di_锁定", null);
			int lockStrWidth = BasePaint.getStringWidth(lockStr);
			int itemNum = ItemList.getItemNum(EQUIP_LIANHUN_LIST);
			if (lianhunDecs != null && itemNum > 0) {
				int[] itemList_infoPos = ItemList.getPosInfo(EQUIP_LIANHUN_LIST);
				int list_x = itemList_infoPos[0];
				int list_y = itemList_infoPos[1];
				int list_w = itemList_infoPos[2];
				int list_h = itemList_infoPos[3];
				int offsetY = itemList_infoPos[4];
				// The clip is saved here and restored after the list so that later drawing is not
				// cut to the list area.
				int[] currentClip = BasePaint.getClip();
				boolean drawScroll = ItemList.drawScroll(EQUIP_LIANHUN_LIST, list_x + list_w, list_y + 5, list_h - 10);
				// When no scroll bar is drawn, the clip is 20 pixels wider.
				BasePaint.setClip(list_x - 5, list_y - 2, list_w + (drawScroll ? 0 : 20) + 10, list_h + 4);
				// The row height is element 5 of the list info divided by the row count, minus 3.
				int itemHeight = itemList_infoPos[5] / (ItemList.getItemNum(EQUIP_LIANHUN_LIST)) - 3;
				int i;
				int realTotalNum = lianhunDecs.length;
				for (i = 0; i < itemNum && i < realTotalNum; i++) {
					int itemPos = ItemList.getItemPos(EQUIP_LIANHUN_LIST, i);
					itemPos -= offsetY;
					// Only rows that overlap the scrolled visible band are drawn; offsetY is the
					// scroll amount.
					if (itemPos < list_h && itemPos + itemHeight > 0) {
						int itemY = list_y + itemPos;
						// The lock checkbox and its label sit at a fixed 265 pixels from the
						// list's left edge.
						int itemX = list_x + 265;
						int icon_x = itemX;
						iconY = itemY + (itemHeight - local_iconHeight) / 2;
						boolean isLock = lianhunAttLockSelectInfo[i];
						// A locked row gets a highlight box running from the list edge to the end
						// of the lock label.
						if (isLock) {
							UtilAPI.drawBox(1, list_x - 5, itemY - 2, itemX + local_iconWidth + 3 + lockStrWidth + 5
									- (list_x - 5), itemHeight + 4);
						}
						BaseRes.drawPng(localResId, icon_x, iconY, 0);
						if (isLock) {
							BaseRes.drawPng(localResId2, icon_x + 1, iconY
									+ (local_iconHeight - local_iconHeight2) / 2, 0);
						}
						String itemStr = lianhunDecs[i];
						BasePaint.drawString(lockStr, icon_x + local_iconWidth + 3, iconY
								+ (local_iconHeight - fontHeight) / 2 + 1, 0);
						BasePaint.drawString(itemStr, list_x, itemY + (itemHeight - fontHeight) / 2 + 1, 0);
					}
				}
				BasePaint.setClip(currentClip[0], currentClip[1], currentClip[2], currentClip[3]);
			}
		}

		// --------------------------------------------------
		// lianhun style
		UtilAPI.drawButton(info3_box_pos[0] + 20, info3_box_pos[1] + 3, 10, (info3_box_pos[2] - 40), -1, false);

		int local_resId = 1656;
		int local_resId2 = 1657;
		int local_iconWidth = BaseRes.getResWidth(local_resId, 0);
		int local_iconHeight = BaseRes.getResHeight(local_resId, 0);
		int local_iconWidth2 = BaseRes.getResWidth(local_resId2, 0);
		int local_iconHeight2 = BaseRes.getResHeight(local_resId2, 0);
		int itemX = lianhunStyleSelectPos1[0];
		int itemY = lianhunStyleSelectPos1[1];
		BaseRes.drawPng(local_resId, itemX, itemY, 0);
		int sysFontColor = 0x7EF8C3;
		BasePaint.setColor(sysFontColor);
		BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2812, "di_普通炼魂", null), itemX + local_iconWidth + 3,
				itemY + (local_iconHeight - fontHeight) / 2 + 1, 0);
		// The checked image 1657 is drawn over radio 1656 only on the row matching lianhunStyle.
		if (lianhunStyle == 0) {
			BaseRes.drawPng(local_resId2, itemX + 1, itemY + (local_iconHeight - local_iconHeight2) / 2, 0);
		}

		itemX = lianhunStyleSelectPos2[0];
		itemY = lianhunStyleSelectPos2[1];
		BaseRes.drawPng(local_resId, itemX, itemY, 0);
		String str = SentenceExtraction.getSentenceByTitle(2813, "di_高级炼魂", null);
		int strLenth = BasePaint.getStringWidth(str);
		int info_x2 = itemX + local_iconWidth + 3;
		BasePaint.drawString(str, info_x2, itemY + (local_iconHeight - fontHeight) / 2 + 1, 0);
		int local_resId3 = 2006;
		int itemX2 = info_x2 + strLenth + 3;
		int itemInfoY2 = itemY;
		int local_iconWidth3 = BaseRes.getResWidth(local_resId3, 0);
		int local_iconHeight3 = BaseRes.getResHeight(local_resId3, 0);
		itemInfoY2 += (local_iconHeight - local_iconHeight3) / 2;
		// Shows the gold cost next to image 2006.
		String infoStr2 = "" + lianhunStyle2_needGold;
		BaseRes.drawPng(local_resId3, itemX2, itemInfoY2, 0);
		BasePaint.drawString(infoStr2, itemX2 + local_iconWidth3 + 2, itemInfoY2 + (local_iconHeight3 - fontHeight) / 2 + 1, 0);
		if (lianhunStyle == 1) {
			BaseRes.drawPng(local_resId2, itemX + 1, itemY + (local_iconHeight - local_iconHeight2) / 2, 0);
		}

		if (lianhunStyle3_needItemId != -1) {
			itemX = lianhunStyleSelectPos3[0];
			itemY = lianhunStyleSelectPos3[1];
			BaseRes.drawPng(local_resId, itemX, itemY, 0);
			str = SentenceExtraction.getSentenceByTitle(2813, "di_高级炼魂", null);
			strLenth = BasePaint.getStringWidth(str);
			info_x2 = itemX + local_iconWidth + 3;
			BasePaint.drawString(str, info_x2, itemY + (local_iconHeight - fontHeight) / 2 + 1, 0);
			itemX2 = info_x2 + strLenth + 3;
			itemInfoY2 = itemY;
			int need_itemId = lianhunStyle3_needItemId;
			int need_itemNum = lianhunStyle3_needItemNum;
			int itemAmt = Depot.getAmount(need_itemId);
			// Shows the item name followed by owned/needed amounts.
			infoStr2 = "(" + Item.getName(need_itemId) + "" + itemAmt + "/" + need_itemNum + ")";
			BasePaint.drawString(infoStr2, itemX2, itemInfoY2 + (local_iconHeight - fontHeight) / 2 + 1, 0);
			if (lianhunStyle == 2) {
				BaseRes.drawPng(local_resId2, itemX + 1, itemY + (local_iconHeight - local_iconHeight2) / 2, 0);
			}
		}
		// ----------------------------------------
		itemX = itemAddButton[0];
		itemY = itemAddButton[1];
		int icon_w = itemAddButton[2];
		int icon_h = itemAddButton[3];
		// 需要xx
		BaseRes.drawPng(selectIdx == 3 ? itemAddButton[4] : itemAddButton[5], itemX, itemY, 0);
		int need_itemId = lianhunNeedItem;
		int need_itemNum = lianhunNeedItemNum;
		int itemAmt = Depot.getAmount(need_itemId);

		// The requirement box is 145 pixels wide and sits 3 pixels left of the add button, with
		// the label 10 pixels further left.
		int box_w = 145;
		int 需要xx_h = UtilAPI.getButtonHeight(11);
		int 需要xx_x = itemX - box_w - 3;
		int 需要xx_y = itemY + (icon_h - 需要xx_h) / 2;
		UtilAPI.drawButton(需要xx_x, 需要xx_y, 11, box_w, "", false);
		String 需要xxStr = Item.getName(need_itemId) + " " + itemAmt + "/" + need_itemNum;
		BasePaint.setColor(sysFontColor);
		BasePaint.drawString(需要xxStr, 需要xx_x + 10, 需要xx_y + (需要xx_h - fontHeight) / 2 + 1, 0);
		String needXX = SentenceExtraction.getSentenceByTitle(2814, "di_需要", null);
		int needXXStrLen = BasePaint.getStringWidth(needXX);
		BasePaint.drawString(needXX, 需要xx_x - needXXStrLen - 10, itemY + (icon_h - fontHeight) / 2, 0);

		// ----------------------------------------
		// 锁魂道具
		itemX = itemAddButton2[0];
		itemY = itemAddButton2[1];
		icon_w = itemAddButton2[2];
		icon_h = itemAddButton2[3];
		BaseRes.drawPng(selectIdx == 4 ? itemAddButton2[4] : itemAddButton2[5], itemX, itemY, 0);
		need_itemId = LOCK_SOUL_ITEM_ID;
		need_itemNum = LOCK_SOUL_ITEM_AMT;
		itemAmt = Depot.getAmount(need_itemId);

		box_w = 145;
		int 需要xx_h2 = UtilAPI.getButtonHeight(11);
		int 需要xx_x2 = itemX - box_w - 3;
		int 需要xx_y2 = itemY + (icon_h - 需要xx_h2) / 2;
		UtilAPI.drawButton(需要xx_x2, 需要xx_y2, 11, box_w, "", false);
		{
			// The lock requirement is the per-attribute amount times the number of locked rows,
			// the same product runMain checks. It shows 0 when nothing is locked.
			int c = 0;
			if (lianhunAttLockSelectInfo != null) {
				for (int i = 0; i < lianhunAttLockSelectInfo.length; i++) {
					if (lianhunAttLockSelectInfo[i]) {
						c++;
					}
				}
			}
			need_itemNum *= c;
		}
		需要xxStr = Item.getName(need_itemId) + " " + itemAmt + "/" + need_itemNum;
		BasePaint.setColor(sysFontColor);
		BasePaint.drawString(需要xxStr, 需要xx_x2 + 10, 需要xx_y2 + (需要xx_h2 - fontHeight) / 2 + 1, 0);

		// --------------------------------------------------
		// button
		UtilAPI.drawButton(lianhunButton[0], lianhunButton[1], lianhunButton[4], lianhunButton[2], 12088,
				selectIdx == 0);
		UtilAPI.drawButton(ruleButton[0], ruleButton[1], ruleButton[4], ruleButton[2], 2659, selectIdx == 1);
		UtilAPI.drawButton(returnButton[0], returnButton[1], returnButton[4], returnButton[2], 2547,
				selectIdx == 2);
	}

	// ------------------------------------------------------------------------------------------------
	// ItemAdd
	// ------------------------------------------------------------------------------------------------
	private static void initItemAdd(short itemId) {
		FiefManager.initBuy(itemId);
	}

	/**
	 * Both result 0 and result 1 from runBuy return to the main screen; any other value keeps the
	 * buy flow open.
	 */
	private static int runItemAdd() {
		int runBuy = FiefManager.runBuy();
		if (runBuy == 0) {
			return 0;
		} else if (runBuy == 1) {
			return 0;
		}
		return -1;
	}

	private static void drawItemAdd() {
		FiefManager.drawBuy();
	}

	// ------------------------------------------------------------------------------------------------
	// Rule
	// ------------------------------------------------------------------------------------------------
	private static int status_rule;
	private static long reqRuleTime_pre;
	private static long respRuleTime_pre;
	private static String rule;

	/**
	 * The rule text is kept after the first reply, so later openings skip the network and show it
	 * at once.
	 */
	private static void initRule() {
		if (rule == null) {
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null));
			UtilAPI.setIsTimeoutRetip(false);
			UtilAPI.setIsTip(false);
			reqRule();
			status_rule = STATUS_LOAD_MARTIRAL_INFO;
		} else {
			CountryManager.initIllu(rule);
			status_rule = STATUS_MAIN;
		}
	}

	private static int runRule() {
		if (status_rule == STATUS_LOAD_MARTIRAL_INFO) {
			// A non-negative tip result leaves the rule screen before the text arrives.
			if (UtilAPI.runComTip() >= 0) {
				return 0;
			}
			// respRule sets this timestamp, and reqRule zeroed it beforehand.
			if (respRuleTime_pre > 0) {
				CountryManager.initIllu(rule);
				status_rule = STATUS_MAIN;
			}
		} else if (status_rule == STATUS_MAIN) {
			if (CountryManager.runIllu() == 0) {
				return 0;
			}
		}
		return -1;
	}

	private static void drawRule() {
		if (status_rule == STATUS_LOAD_MARTIRAL_INFO) {
			UtilAPI.drawComTip();
		} else if (status_rule == STATUS_MAIN) {
			CountryManager.drawIllu(null, (short) 8313);
		}

	}

	// ------------------------------------------------------------------------------------------------
	// Net
	// ------------------------------------------------------------------------------------------------
	private static long reqLianhunMaterialInfoTime;
	private static long respLinahunMaterialInfoTime;

	private static long reqLianhunTime;
	private static long respLinahunTime;
	private static int respLianhunResult;
	private static String respLianhunResultInfo;

	private static void reqLianhunMaterialInfo() {
		reqLianhunMaterialInfoTime = BaseUtil.getCurTime();
		respLinahunMaterialInfoTime = 0;
		// The payload is a single zero byte.
		PacketBuffer.addSendPacket(PacketType.REQ_GENERAL_EQUIP_LIANHUN_MATERIALINFO, new byte[] { 0 });
	}

	/**
	 * Equip.loadEquipLianhunMaterialInfo reads first from the same stream, and the fields below
	 * follow in a fixed order that must match the server. The table starts with a byte row count,
	 * and each row holds a byte type and a short maximum level.
	 */
	public static void respLianhunMaterialInfo(String dataStr) {
		respLinahunMaterialInfoTime = BaseUtil.getCurTime();
		Equip.loadEquipLianhunMaterialInfo(dataStr);
		COST_PARAM_A = BaseIO.readInt(dataStr);
		COST_PARAM_B = BaseIO.readInt(dataStr);
		SUPER_COST_GOLD_PARAM = BaseIO.readInt(dataStr);
		LOCK_SOUL_ITEM_ID = BaseIO.readShort(dataStr);
		LOCK_SOUL_ITEM_AMT = BaseIO.readShort(dataStr);
		HIGH_QUALITY_LEVEL = BaseIO.readByte(dataStr);
		SUPER_COST_ITEM = BaseIO.readShort(dataStr);
		SUPER_COST_ITEM_PARAM = BaseIO.readShort(dataStr);
		byte readByte = BaseIO.readByte(dataStr);
		ITEM_LIANHUN_LIMIT = new short[readByte][];
		for (int i = 0; i < readByte; i++) {
			short[] sub = new short[2];
			sub[0] = BaseIO.readByte(dataStr);
			sub[1] = BaseIO.readShort(dataStr);
			ITEM_LIANHUN_LIMIT[i] = sub;
		}
	}

	/**
	 * The packet holds, in order: the equipment id (long), the general id (long), the style
	 * (byte), the lock count (byte) and one boolean per lock. A null lock array is sent with a
	 * count of 0.
	 */
	private static void reqLianhun(long equipId, long generalId, int lianhunStyle, boolean[] attLockInfo) {
		reqLianhunTime = BaseUtil.getCurTime();
		respLinahunTime = 0;
		Object member = null;
		String dosName = "REQ_GENERAL_EQUIP_LIANHUN";
		BaseIO.openDos(dosName);
		BaseIO.writeLong(dosName, equipId);
		BaseIO.writeLong(dosName, generalId);
		BaseIO.writeByte(dosName, (byte) lianhunStyle);
		int len = 0;
		if (attLockInfo != null) {
			len = attLockInfo.length;
		}
		BaseIO.writeByte(dosName, (byte) len);
		for (int i = 0; i < len; i++) {
			BaseIO.writeBoolean(dosName, attLockInfo[i]);
		}
		byte[] data = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		PacketBuffer.addSendPacket(PacketType.REQ_GENERAL_EQUIP_LIANHUN, data);
	}

	/**
	 * Reads, in order: an int result, a UTF message, the equipment id, its new effect string, the
	 * depot contents and a reward id. General data follows only when that id is 0 or more.
	 */
	public static void respLianhun(String dataStr) {
		respLinahunTime = BaseUtil.getCurTime();
		respLianhunResult = BaseIO.readInt(dataStr);
		respLianhunResultInfo = BaseIO.readUTF(dataStr);
		long equipId = BaseIO.readLong(dataStr);
		String lianhunEffs = BaseIO.readUTF(dataStr);
		// Stores the new attributes so that resetLianhunList, called from run, shows them.
		Equip.setLianhunEffectDecById(equipId, lianhunEffs);
		Depot.loadDepot(dataStr);
		long rewardId = BaseIO.readLong(dataStr);
		if (rewardId >= 0) {
			General.loadGeneral(0, dataStr);
		}
	}

	private static void reqRule() {
		reqRuleTime_pre = BaseUtil.getCurTime();
		respRuleTime_pre = 0;
		PacketBuffer.addSendPacket(PacketType.REQ_GENERAL_EQUIP_LIANHUN_RULE, new byte[] { 0 });
	}

	public static void respRule(String dataStr) {
		respRuleTime_pre = BaseUtil.getCurTime();
		// Cached for the rest of the session; initRule only requests it while it is null.
		rule = BaseIO.readUTF(dataStr);
	}
}
