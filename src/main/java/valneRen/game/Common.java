/*
 * Shared UI helpers for a rule pop-up and for showing rewards. The rule pop-up runs an
 * init/run/draw cycle: initRule takes rule text cached in UIHandler.DrenationInfo, or requests it
 * and waits, and then runRule and drawRule are called every frame until runRule returns 0. A
 * reward id is one signed int: -1 to -999 is a currency, -1000 to -99999 carries an offset
 * equipment id, -100000 and below carries an offset book-piece id, and non-negative ids are items.
 * drawAwardIcon, getAwardName, getAwardOwnNum and initAwardTip all decode ids this way. The award
 * tip keeps its state in static fields that initAwardTip sets and runAwardTip and drawAwardTip
 * read.
 */
package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.ExtAPI;

import valneRen.data.BattleTactics;
import valneRen.data.BattleTacticsDef;
import valneRen.data.Depot;
import valneRen.data.Equip;
import valneRen.data.Item;
import valneRen.data.Player;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.InfoPanel;

public class Common {
	/**
	 * 0 while waiting for the network reply with the rule text, 1 once a view shows it; runRule
	 * and drawRule both branch on it.
	 */
	private static int status_rule;
	/**
	 * Used as an index into UIHandler.DrenationInfo, so it must be a valid index of that array.
	 */
	private static int rule_type;
	/**
	 * 0 shows the text through CountryManager's illu view; any other value uses this class's own
	 * scroll panel.
	 */
	private static int rule_showStyle;
	// 规则
	private static String showRuleDec = "";
	private static String[] showRuleInfos;
	private static int[] showRule_height;
	private static int[] showRule_bak_pos;
	/**
	 * Close button as {x, y, width, height, normal image, pressed image}; drawShowRuleMain picks
	 * entry 4 or 5 from showRule_selectIdx.
	 */
	private static int[] showRule_cancleBtn;
	/**
	 * 1 while the close button is pressed, -1 otherwise.
	 */
	private static int showRule_selectIdx;
	/**
	 * Key under which InfoPanel keeps the rule scroll panel; initShowRuleMain destroys and
	 * recreates the panel under this same key.
	 */
	private static final String infoName = "showRuleDec";
	// 通用奖励id定义
	public static final transient int ID_COIN = -1;
	public static final transient int ID_FOOD = -2;
	public static final transient int ID_SILVER = -3;
	public static final transient int ID_GOLD = -4;
	public static final transient int ID_HONOR = -5;
	public static final transient int ID_FIGCREDIT = -6;
	public static final transient int ID_ROLEEXP = -7;
	public static final transient int ID_SOLDIER = -8;
	public static final transient int ID_HONORVALUE = -9;
	public static final transient int ID_VSCOIN = -10;
	public static final transient int ID_SALARY = -11;
	public static final transient int ID_ZHANFA_EXP_POINT = -12;
	public static final transient int ID_ZHANFA_SP = -13;
	public static final transient int ID_PLAYER_CREDIT = -14;

	/**
	 * Equals the length of the three currency arrays, which are indexed by |id| - 1, so ID_COIN
	 * (-1) maps to entry 0 and ID_PLAYER_CREDIT (-14) to entry 13.
	 */
	public static final int ID_CURRENCY_MAX = 14;
	public static short[] currencyIcons = new short[] { 8238, 8237, 8931,
			8933, 5742, 8169, 9198, -1, 12682, 10660, 9208, 12655, 12654,
			13080 };
	public static short[] currencyBigIcons = new short[] { 8238, 8237, 10374,
			10373, 5742, 8169, 9198, -1, 12682, 10660, 9208, 12655, 12654,
			13080 };
	public static String[] currencyIconStrs = new String[] { "铜钱", "粮食", "白银",
			"黄金", "声望", "战功", "将领经验", "基地预备兵", "荣誉值", "竞技币", "俸禄", "战法经验点",
			"战法谋略值", "账号积分" };

	private static int awardTipId = 0;
	private static int awardTipNum = 0;
	private static int awardTipIconType = 0;
	private static int awardTipIcon = 0;
	/**
	 * Suffix "+star" shown after an equipment name; initAwardTip sets it only when star is 0 or
	 * more.
	 */
	private static String awardTipEquipStrongLevel = "";
	private static String awardTipEquipLianHun = "";
	/**
	 * Tip box; initAwardTip sets it to 220x120, and drawAwardTip may shift X and grow H while
	 * drawing.
	 */
	private static int awardTipPosX, awardTipPosY, awardTipPosW, awardTipPosH;
	// 界面显示点击提示时的移动范围
	private static int limitRectX, limitRectY, limitRectW, limitRectH;

	/**
	 * When no text is cached for the type, a connecting tip is shown with timeout re-tips turned
	 * off, the text is requested, and runRule finishes setup after the reply. Otherwise the chosen
	 * view is built at once.
	 */
	public static void initRule(int type, int showStyle) {
		rule_type = type;
		rule_showStyle = showStyle;
		String ruleStr = null;
		String[] DrenationInfo = UIHandler.DrenationInfo;
		if (DrenationInfo != null) {
			ruleStr = DrenationInfo[rule_type];
		}
		if (ruleStr == null) {
			UtilAPI
					.initComConnectTip(SentenceExtraction.getSentenceByTitle(
							2808, "di_联网数据载入中", null));
			UtilAPI.setIsTimeoutRetip(false);
			UtilAPI.setIsTip(false);
			UIHandler.reqDrenationInfo((byte) rule_type);
			status_rule = 0;
		} else {
			if (rule_showStyle == 0) {
				CountryManager.initIllu(ruleStr);
			} else {
				initShowRuleMain(ruleStr);
			}
			status_rule = 1;
		}
	}

	/**
	 * Returns 0 once the rule view closes and -1 while it stays open. State 0 waits for the
	 * network reply asked for in initRule. State 1 runs the chosen view.
	 */
	public static int runRule() {
		if (status_rule == 0) {
			// A non-negative result from the connecting tip ends the rule view with 0 before any
			// text has arrived.
			if (UtilAPI.runComTip() >= 0)
				return 0;
			// A positive respRuleTime_pre counts as the reply having arrived. A missing entry
			// falls back to an empty string so the view still opens.
			if (UIHandler.respRuleTime_pre > 0) {
				String str = "";
				String[] DrenationInfo = UIHandler.DrenationInfo;
				if (DrenationInfo != null)
					str = DrenationInfo[rule_type];
				if (str == null)
					str = "";

				if (rule_showStyle == 0) {
					CountryManager.initIllu(str);
				} else {
					initShowRuleMain(str);
				}

				initShowRuleMain(str);
				status_rule = 1;
			}
		} else if (status_rule == 1) {
			if (rule_showStyle == 0) {
				if (CountryManager.runIllu() == 0)
					return 0;
			} else {
				if (runShowRuleMain() == 0)
					return 0;
			}
		}
		return -1;
	}

	/**
	 * Follows runRule's states: the connecting tip is drawn while waiting, and the chosen view
	 * afterwards.
	 */
	public static void drawRule() {
		if (status_rule == 0) {
			UtilAPI.drawComTip();
		} else if (status_rule == 1) {
			if (rule_showStyle == 0)
				CountryManager.drawIllu(null, (short) 8313);
			else {
				drawShowRuleMain();
			}
		}
	}

	/**
	 * Lays out an 800x480 panel centred on screen. For a 960x640 screen, startX and startY are
	 * both 80, the text area starts at (110, 130) and is 400 high.
	 */
	public static void initShowRuleMain(String str) {
		showRuleDec = str;
		showRuleInfos = ExtAPI.split(showRuleDec, "\n");
		int scrW = BaseUtil.getScreenW();
		int scrH = BaseUtil.getScreenH();
		int w = 800;
		int h = 480;
		int startX = (scrW - w) / 2;
		int startY = (scrH - h) / 2;
		showRule_bak_pos = new int[] { startX, startY, w, h };

		int upPng = 10266;
		int upPngOn = 10352;
		int upPngW = BaseRes.getResWidth(upPng, 0);
		int upPngH = BaseRes.getResHeight(upPng, 0);
		// The close button sits flush with the panel's top-right corner.
		showRule_cancleBtn = new int[] { startX + w - upPngW, startY, upPngW,
				upPngH, upPng, upPngOn };

		// Any panel left under the same key is dropped before the new one is made.
		InfoPanel.destroy(infoName);
		int infoW = w - 60;
		int infoH = h - 80;
		int infoX = startX + (w - infoW) / 2;
		int infoY = startY + 50;

		// 20 pixels of the width are kept for the scroll bar, which drawShowRuleMain places at
		// infoX + infoW.
		infoW -= 20;
		short[] posInfo = { (short) infoX, (short) infoY, (short) infoW,
				(short) infoH };
		InfoPanel.newInfoPanel(infoName, posInfo);
		int infoPanelH = 50;
		if (showRuleInfos != null) {
			int len = showRuleInfos.length;
			showRule_height = new int[len];
			for (int i = 0; i < len; i++) {
				int tempH = UtilAPI.getStringInRectHeight(showRuleInfos[i],
						infoW);
				infoPanelH += tempH;
				showRule_height[i] = tempH;
			}
		}

		if (BaseExt.getCurPatForm() == 2) {
			infoPanelH += 90;
		}

		// The scroll height that setSize receives is the whole text measured at width infoW, plus
		// 50. This replaces the per-line total summed above.
		infoPanelH = valneRen.gameHD.UtilAPI.paintStrInLimitWidth(showRuleDec, 0, 0, infoW, 2, 0xDBC7A0, false) + 50;
		
		InfoPanel.setSize(infoName, posInfo[2], infoPanelH);
		showRule_selectIdx = -1;
	}

	/**
	 * Returns 0 once the close button press completes and -1 otherwise. While no button is active,
	 * a touch on the close button starts the button-select effect; any other input scrolls the
	 * text panel.
	 */
	public static int runShowRuleMain() {
		int ret = UtilAPI.runButtonSelect();
		if (ret == 0) {
			if (BaseInput.isPointerAction(1,
					showRule_cancleBtn[0], showRule_cancleBtn[1],
					showRule_cancleBtn[2], showRule_cancleBtn[3])) {
				UtilAPI.initButtonSelect(showRule_cancleBtn[0],
						showRule_cancleBtn[1], showRule_cancleBtn[2],
						showRule_cancleBtn[3]);
				showRule_selectIdx = 1;
			} else {
				showRule_selectIdx = -1;
				InfoPanel.run(infoName, 3);
			}
		} else if (ret == 2) {
			if (showRule_selectIdx == 1) {
				BaseInput.clearState();
				return 0;
			}
		}
		return -1;
	}

	/**
	 * Dims the whole screen, then draws the frame, the title image, the scrolling text and the
	 * close button in its current pressed or normal image.
	 */
	public static void drawShowRuleMain() {
		BasePaint.fillAlphaRect(0, 50, 0, 0, BaseUtil
				.getScreenW(), BaseUtil.getScreenH());
		short[] posInfo = InfoPanel.getPosInfo(infoName);

		short infoX = posInfo[0];
		short infoY = posInfo[1];
		short infoW = posInfo[2];
		short infoH = posInfo[3];
		short drawY = posInfo[5];

		UtilAPI.drawBox(27, showRule_bak_pos[0], showRule_bak_pos[1],
				showRule_bak_pos[2], showRule_bak_pos[3]);
		int cap_png = 8313;
		int png_w = BaseRes.getResWidth(cap_png, 0);
		int png_h = BaseRes.getResHeight(cap_png, 0);
		// The title image is centred across the panel and vertically within the strip between the
		// panel top and infoY.
		BaseRes.drawPng(cap_png, showRule_bak_pos[0]
				+ (showRule_bak_pos[2] - png_w) / 2,
				showRule_bak_pos[1]
						+ (infoY - showRule_bak_pos[1] - png_h) / 2, 0);

		// border
		int border = 5;
		// The border is 20 pixels wider than infoW so that it also takes in the scroll bar column.
		UtilAPI.drawBox(border, infoX - border, infoY - border, infoW
				+ 20 + (border << 1), infoH + (border << 1));

		boolean flag = InfoPanel.drawScroll(infoName, infoX + infoW, infoY
				+ border, infoH - (border << 1));
		int scrollSize = 0;
		// When drawScroll returns false, the text area takes back the 20 pixels kept for the
		// scroll bar.
		if (flag) {
			scrollSize = 0;
		} else {
			scrollSize = 20;
		}

		int newInfoW = infoW + scrollSize;
		// The text is clipped to the panel, with posInfo[5] as its scroll offset. The old clip is
		// restored so later drawing is not cut.
		int[] oldClip = BasePaint.getClip();
		BasePaint.setClip(infoX, infoY, newInfoW, infoH);
		
		valneRen.gameHD.UtilAPI.paintStrInLimitDrawRectWidth(showRuleDec, drawY, infoX, infoY-drawY, newInfoW, infoH, infoY, 2, 0xDBC7A0, true);
		BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
		int curCloseBtn = showRule_cancleBtn[4];
		if (showRule_selectIdx == 1) {
			curCloseBtn = showRule_cancleBtn[5];
		}
		BaseRes.drawPng(curCloseBtn, showRule_cancleBtn[0],
				showRule_cancleBtn[1], 0);
	}

	/**
	 * Formats a probability given in thousandths of a percent: the top two digits are the whole
	 * part and the last four the fraction, with trailing zeros dropped. For example 123450 gives
	 * "123.45%" and 500 gives "0.5%".
	 */
	public static String GetProbabilityStr(int iProbability) {
		int Ge = 0;
		int Shi = 0;
		int BaiA = 0;
		int BaiB = 0;
		int QianA = 0;
		int QianB = 0;
		Ge = iProbability / 100000;
		Shi = iProbability % 100000 / 10000;
		BaiA = iProbability % 10000 / 1000;
		BaiB = iProbability % 1000 / 100;
		QianA = iProbability % 100 / 10;
		QianB = iProbability % 10;

		// 前两位为整数的高位，后四位从个位开始，个位后加小数点
		int[] intPart = { Ge, Shi };
		int[] decPart = { BaiA, BaiB, QianA, QianB };
		int End = -1;

		for (int i = decPart.length - 1; i >= 0; i--) {
			if (decPart[i] > 0) {
				End = i;
				break;
			}
		}

		// With all four fraction digits zero, End becomes 0 so that one digit is still printed:
		// 100000 gives "100%" and 0 gives "0%".
		if (End < 0) {
			End = 0;
		}

		// 去掉末尾的0
		int[] OptimizeInt = new int[End + 1];
		for (int i = 0; i <= End; i++) {
			OptimizeInt[i] = decPart[i];
		}

		String str = "";

		for (int i = 0; i < intPart.length; i++) {
			// A leading zero in the whole part is skipped, but Shi is kept once Ge has printed, so
			// 100000 starts with "10".
			if (intPart[i] > 0 || str.length() > 0) {
				str += (intPart[i] + "");
			}
		}

		for (int i = 0; i < OptimizeInt.length; i++) {
			str += (OptimizeInt[i] + "");

			// The decimal point goes after the first fraction digit, and only when more digits
			// follow it.
			if (i == 0 && i != OptimizeInt.length - 1) {
				str += (".");
			}
		}
		return str + "%";
	}

	/**
	 * Keeps, for each line, the text after "<#>", or the whole line when there is no marker, and
	 * ends every kept line with "\n". "a<#>b\nc" becomes "b\nc\n".
	 */
	public static String getLianHunDecByServer(String str) {
		if (str == null) {
			return str;
		}
		String[] info = ExtAPI.split(str, "\n");
		String dec = str;
		int len = info.length;
		if (len > 0) {
			dec = "";
			for (int i = 0; i < len; i++) {
				String[] msg = ExtAPI.split(info[i], "<#>");
				String temDec = "";
				if (msg.length > 1) {
					temDec = msg[1];
				} else {
					temDec = msg[0];
				}
				dec = dec + temDec + "\n";
			}
		}
		return dec;
	}

	/**
	 * Draws a reward's icon at (dx, dy) and returns {type, icon id, decoded id}, with type 1 for
	 * equipment, 2 for an item, 3 for a currency and 4 for a book piece. The frame size comes from
	 * image 2126, and that image stays as the icon when a currency index is above 14.
	 */
	public static int[] drawAwardIcon(int id, int num, int dx, int dy) {
		int iconId = 2126;
		int type = 1;
		// 资源
		int w = BaseRes.getResWidth(iconId, 0);
		int h = BaseRes.getResHeight(iconId, 0);

		String currencyStr = "";
		// ID_COIN - 99999 is -100000 and ID_COIN - 999 is -1000. So -100005 decodes to book piece
		// 5, and -1012 decodes to equipment 12.
		if (id <= Common.ID_COIN - 99999) {
			id = BaseMath.abs(id) - 100000;
			type = 4;
			int index = BattleTacticsDef.GetBookPieceIdx((short) id);
			if (index >= 0) {
				iconId = BattleTacticsDef.GetBookPieceIcon(index);
			}
		} else if (id <= Common.ID_COIN - 999) {
			id = BaseMath.abs(id) - 1000;
			type = 1;
			iconId = Equip.getEquipDefIcon(id);
			// Equipment always counts as 1, and its number is not drawn below.
			num = 1;
		} else if (id < 0) {
			type = 3;
			int currencyIdx = BaseMath.abs(id);
			if (currencyIdx <= Common.ID_CURRENCY_MAX) {
				// A currency whose icon entry is negative has no image; its name from
				// currencyIconStrs is drawn as text instead.
				iconId = Common.currencyBigIcons[currencyIdx - 1];
				if (iconId < 0) {
					currencyStr = Common.currencyIconStrs[currencyIdx - 1];
				}
			}
		} else {
			type = 2;
			iconId = Item.getIcon(id);
		}

		BasePaint.setColor(UIHandler.SysFontColor[0]);
		// Text form: the name at dy and "+num" one font height lower, less 3 pixels.
		if (iconId < 0) {
			BasePaint.getStringWidth(currencyStr);
			int strH = BasePaint.getFontHeight();
			strH *= 2;
			BasePaint.drawString(currencyStr, dx, dy, 0);
			String awardNum = num + "";
			String str = "+" + awardNum;
			BasePaint.drawString(str, dx, dy + strH - BasePaint.getFontHeight()
					- 3, 0);
		} else {
			// The box runs 3 pixels outside the frame, and the icon is centred in the frame.
			UtilAPI.drawBox(22, dx - 3, dy - 3, w + (3 << 1), h + (3 << 1));
			BaseRes.drawPng(iconId,
					dx + (w - BaseRes.getResWidth(iconId, 0)) / 2, dy
							+ (h - BaseRes.getResHeight(iconId, 0)) / 2,
					0);
			int fontId = 5;
			// The count is right- and bottom-aligned 3 pixels inside the frame, and is drawn only
			// when it is positive.
			if (num > 0) {
				int numW = UtilAPI.getNumW(fontId, num);
				int numH = UtilAPI.getNumH(fontId);
				int bx = dx + w - numW - 3;
				int by = dy + h - numH - 3;

				if (type != 1) {
					UtilAPI.drawNum(fontId, num, -1, bx, by, true);
				}
			}
		}
		return new int[] { type, iconId, id };
	}

	/**
	 * Returns "" when a book piece is not found or a currency index is above ID_CURRENCY_MAX.
	 */
	public static String getAwardName(int id) {
		String name, str = "";
		if (id <= Common.ID_COIN - 99999) {
			int index = BattleTacticsDef
					.GetBookPieceIdx((short) (BaseMath.abs(id) - 100000));
			if (index >= 0) {
				name = BattleTacticsDef.GetBookPieceName(index);
				str = name;
			}
		} else if (id <= Common.ID_COIN - 999) {
			name = Equip.getEquipDefName((short) (BaseMath.abs(id) - 1000));
			str = name;
		} else if (id < 0) {
			id = BaseMath.abs(id);
			if (id <= Common.ID_CURRENCY_MAX) {
				str = Common.currencyIconStrs[id - 1];
			}
		} else {
			name = Item.getName(id);
			str = name;
		}
		return str;
	}
	
	/**
	 * Returns how many of a reward the player holds: book pieces from BattleTactics, items from
	 * Depot, and coin, food, silver, gold, honor, fig credit and player credit from Role or
	 * Player. Equipment and the other currencies give 0.
	 */
	public static long getAwardOwnNum(int id){
		long num =0;
		if (id <= Common.ID_COIN - 99999) {
			num = BattleTactics.getBookNum((short)( BaseMath.abs(id) - 100000));
		} else if (id <= Common.ID_COIN - 999) {
		} else if (id < 0) {
			if(id == Common.ID_COIN){
				num = Role.getCoin();
			}else if(id == Common.ID_FOOD){
				num = Role.getFood();
			}else if(id == Common.ID_SILVER){
				num = Player.getSilver();
			}else if(id == Common.ID_GOLD){
				num = Player.getGold();
			}else if(id == Common.ID_HONOR){
				num = Role.getHonorPoint();
			}else if(id == Common.ID_FIGCREDIT){
				num = Role.getFigCredit();
			}else if(id == Common.ID_ROLEEXP){
			}else if(id == Common.ID_SOLDIER){
			}else if(id == Common.ID_HONORVALUE){
			}else if(id == Common.ID_VSCOIN){
			}else if(id == Common.ID_SALARY){
			}else if(id == Common.ID_ZHANFA_EXP_POINT){
			}else if(id == Common.ID_ZHANFA_SP){
			}else if(id == Common.ID_PLAYER_CREDIT){
				num= Player.getCredit();
			}
		} else {
			num = Depot.getAmount(id);
		}
		
		return num;
	}

	/**
	 * Must be called before runAwardTip and drawAwardTip. It decodes the id as drawAwardIcon does,
	 * stores the decoded id and type, and builds the equipment effect text.
	 */
	public static void initAwardTip(int id, int num, int star, String lianHun,
			int lx, int ly) {
		int type = 1;

		String dec = "";
		if (id <= Common.ID_COIN - 99999) {
			// 碎片
			id = BaseMath.abs(id) - 100000;
			type = 4;
			int index = BattleTacticsDef.GetBookPieceIdx((short) id);
			if (index >= 0) {
				awardTipIcon = BattleTacticsDef.GetBookPieceIcon(index);
			}
		} else if (id <= Common.ID_COIN - 999) {
			id = BaseMath.abs(id) - 1000;
			awardTipIcon = Equip.getEquipDefIcon(id);
			// The equipment effect and base/strong-effect text go ahead of the parsed lianHun
			// lines, in awardTipEquipLianHun.
			dec = Equip.getEffectDecByDefId((short) id, num, (byte) star)
					+ Equip.getBaseEffectAndStrongEffect((short) id, num, star)
					+ "\n";
			type = 1;
		} else if (id < 0) {
			type = 3;
			int currencyIdx = BaseMath.abs(id);
			if (currencyIdx <= Common.ID_CURRENCY_MAX) {
				awardTipIcon = Common.currencyBigIcons[currencyIdx - 1];
			}
		} else {
			awardTipIcon = Item.getIcon(id);
			type = 2;
		}
		awardTipId = id;
		awardTipIconType = type;
		awardTipNum = num;
		if (star >= 0) {
			awardTipEquipStrongLevel = "+" + star;
		}
		// Same line parsing as getLianHunDecByServer.
		if (lianHun != null) {
			String[] info = ExtAPI.split(lianHun, "\n");
			int len = info.length;
			if (len > 0) {
				lianHun = "";
				for (int i = 0; i < len; i++) {
					String[] msg = ExtAPI.split(info[i], "<#>");
					String temDec = "";
					if (msg.length > 1) {
						temDec = msg[1];
					} else {
						temDec = msg[0];
					}
					lianHun = lianHun + temDec + "\n";
				}
			}
		}

		awardTipEquipLianHun = dec + (lianHun != null ? lianHun : "");
		awardTipPosW = 220;
		awardTipPosH = 120;
		// The tip's right edge sits 25 pixels right of the touch point and its top 25 below it, so
		// lx 300, ly 100 gives X 105, Y 125.
		awardTipPosX = (short) (lx - awardTipPosW + 25);
		awardTipPosY = (short) (ly + 25);
		// Resets the limit rect to the screen with the top at 10, so any setAwardTipLimitRect call
		// must come after this method.
		limitRectX = 0;
		limitRectY = 10;
		limitRectW = BaseUtil.getScreenW();
		limitRectH = BaseUtil.getScreenH();
	}

	/**
	 * Tested in order: a touch inside the tip returns -1 and keeps it open, while a touch anywhere
	 * else on the screen returns 0 to close it.
	 */
	public static int runAwardTip() {
		if (BaseInput.isPointerAction(1,
				awardTipPosX, awardTipPosY, awardTipPosW, awardTipPosH)) {
			return -1;
		}

		if (BaseInput.isPointerAction(1, 0, 0,
				UIHandler.SCREEN_W, UIHandler.SCREEN_H)) {
			return 0;
		}
		return -1;
	}

	/**
	 * Each frame it keeps the tip inside the limit rect and then draws the content for the stored
	 * type. It may enlarge awardTipPosH so the next frame fits longer text.
	 */
	public static void drawAwardTip() {
		int dy = 0, dx = 0, h = 0;

		int fontH = BasePaint.getFontHeight();

		// 底框显示范围，超出时调整位置
		int tipY = awardTipPosY;
		{

			// 下边框
			int botY = tipY + awardTipPosH;
			int botReV = limitRectY + limitRectH;
			if (botY > botReV) {
				// If the box would pass the bottom, it opens upward by its own height; the top
				// clamp below then has priority.
				tipY -= awardTipPosH;// 超过底边, 重置Y位置
			}
			// 上边框
			int topY = tipY;
			int topReV = limitRectY;
			if (topY < topReV) {
				tipY = topReV;// 超过顶边, 重置Y
			}

			// 左边框
			int lefX = awardTipPosX;
			int lefReV = limitRectX;
			if (lefX < lefReV) {
				// The shift is written back to awardTipPosX, so on later frames the already moved
				// X no longer triggers it.
				awardTipPosX += awardTipPosW;// 超过左边, 重置x
			}
		}

		dx = awardTipPosX;
		dy = tipY;
		h = awardTipPosH;
		// -----------------底框-------------------
		UtilAPI.drawBox(22, dx, dy, awardTipPosW, awardTipPosH);
		int posX = 0, posY = 0;
		{
			// 底框
			UtilAPI.drawBox(22, dx, dy, awardTipPosW, h);

			// awardTipNum sets both the star count and the quality name here.
			if (awardTipIconType == 1) {// 装备
				String name = Equip.getEquipDefName(awardTipId);
				int level = Equip.getEquipDefLevel(awardTipId);
				int star = awardTipNum;
				String starStr = "";
				for (int i = 0; i < star; i++) {
					starStr += "★";
				}
				int quality = awardTipNum;
				String nameQuality = Equip.getEquipQualityNameByQuality(quality);
				posX = dx + 10;
				posY = dy + 10;
				// The name colour is indexed by star, 0 to 3. Outside that range the current
				// colour stays.
				int[] color = new int[] { 0xD5D3D3, 0x23BEE5, 0x24F009, 0xFFFF00 };
				if (star >= 0 && star < color.length) {
					BasePaint.setColor(color[star]);
				}
				String lv = SentenceExtraction.getSentenceByTitle(	1586, "di_级",null);
				String Quality	= SentenceExtraction.getSentenceByTitle(1813, "di_标题品质",null);
				BasePaint.drawString(name + awardTipEquipStrongLevel + "(" + level+lv + ")", posX,
						posY, 0);
				posY += BasePaint.getFontHeight() + 5;
				BasePaint.drawString(Quality + "：" + starStr +"(" + nameQuality + ")", posX, posY,
						0);

				// 描述
				if (awardTipEquipLianHun != null&&!awardTipEquipLianHun.equals("")) {
					posX = dx + 10;
					posY += BasePaint.getFontHeight() + 5;
					BasePaint.setColor(UIHandler.SysFontColor[0]);

					if (awardTipEquipLianHun != null) {
						int tempH = UtilAPI.getStringInRectHeight(awardTipEquipLianHun,
								awardTipPosW - 10);

						// 放不下时先扩大底框高度
						if (posY + tempH > dy + h) {
							// On a frame that grows the box, the text is not drawn. The next
							// frame, whose h holds the new height, draws it.
							awardTipPosH = (short) (posY + tempH - dy);
						} else {
							BasePaint.drawStringRect(awardTipEquipLianHun, posX, posY,
									posX, posY, awardTipPosW - 10, h);
						}
					}
				}

			}
			else if (awardTipIconType == 2) {// 道具
				String name = Item.getName(awardTipId);
				String dec = Item.getDec(awardTipId);
				BasePaint.setColor(UIHandler.SysFontColor[0]);
				posX = dx + 10;
				posY = dy + 10;
				BasePaint.drawString(name, posX, posY, 0);
				posY += fontH + 5;

				// When the returned size[1] reaches the box bottom, the height is grown to it plus
				// 10 for the next frame.
				int[] size = BasePaint.drawStrRect(dec, posX, posY, posX, posY,
						awardTipPosW - 10, awardTipPosH - fontH - 15,
						0);

				if (size[1] >= dy + awardTipPosH) {
					awardTipPosH = (short) (size[1] - dy + 10);
				}
			} else if (awardTipIconType == 3) {// 货币
				// awardTipId still holds the negative currency id, so its absolute value selects
				// the name.
				int id = BaseMath.abs(awardTipId);

				String name = "";
				if (id <= Common.ID_CURRENCY_MAX) {
					name = Common.currencyIconStrs[id - 1];
				}
				posX = dx + 10;
				posY = dy + 10;
				BasePaint.setColor(UIHandler.SysFontColor[0]);
				BasePaint.drawString(name, posX, posY, 0);
			} else if (awardTipIconType == 4) {// 碎片
				int index = BattleTacticsDef
						.GetBookPieceIdx((short) (awardTipId));
				if (index >= 0) {
					String name = BattleTacticsDef.GetBookPieceName(index);
					short cur = 0;
					short max = BattleTacticsDef.GetBookPieceStar(index);

					BasePaint.setColor(UIHandler.SysFontColor[0]);
					posX = dx + 10;
					posY = dy + 10;
					BasePaint.drawString(name, posX, posY, 0);
					// max stars are drawn in a row that starts 100 pixels right of the name and is
					// centred on the text line.
					if (max > 0) {
						int starPng = 931;
						int starW = BaseRes.getResWidth(starPng, 0);
						int starH = BaseRes.getResHeight(starPng, 0);
						int starX = posX + 100;
						int starY = posY + (fontH - starH) / 2;
						for (int i = 0; i < max; i++) {
							int png;
							if (i < cur) {
								png = 930;
							} else {
								png = 931;
							}
							BaseRes.drawPng(png, starX, starY, 0);
							starX += starW;
						}
					}

					String dec = "战法书残页，可用于解锁和进阶战法";
					posY += fontH + 2;
					BasePaint.drawStringRect(dec, posX, posY, posX, posY,
							awardTipPosW - 20, h);

				}

			}
		}

	}

	/**
	 * Confines where drawAwardTip places the tip. Call it after initAwardTip, which resets these
	 * values.
	 */
	public static void setAwardTipLimitRect(int x, int y, int w, int h) {
		limitRectX = x;
		limitRectY = y;
		limitRectW = w;
		limitRectH = h;
	}
}
