/*
 * Drives the account screens and a few in-game account dialogs as one static state machine keyed
 * by STATUS. Each init method lays out a panel through form or list into the layer-0 arrays. run
 * then reads taps with runLayer and passes the button index to action or a screen's own run
 * method. Passport replies (text split on backticks and newlines) and game-server replies (read
 * through BaseIO streams) arrive in the result methods. These fill the server, bulletin and
 * country tables and move STATUS on, so screens and replies share the same static fields. Layer 1
 * holds the dialogs, which the caller drives through init, run and draw calls that return small
 * result codes.
 */
package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.ExtAPI;

import valneRen.GameDef;
import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.conn.PassportConn;
import valneRen.data.Player;
import valneRen.data.SentenceExtraction;
import valneRen.gameHD.FrontUI;

/**
 * HD account screen (PageMain status 71, macros.resType=HighFull): login form, register, change
 * password, bulletins, partition/server choice, create role and country, service screen, and the
 * FCM, real-name and visitor dialogs used in game. Passport requests are types 50..61, game login
 * follows Login (0x1001 -> 0x8000 -> 0x1004).
 */
public class LoginNew {
	/** Screen state; PacketExe sets 5 (service), PersonShiftServer 11 (shift info). */
	public static int STATUS;
	/**
	 * Screen values run from 1 to 12. STATUS 0 means no screen has been set yet, and init treats
	 * it like a cleared start.
	 */
	static final int ST_LOGIN = 1, ST_REGIST = 2, ST_PARTITION = 3, ST_NOTICE = 4, ST_SERVICE = 5, ST_CREATE = 6,
			ST_COUNTRY = 7, ST_MODIFY = 8, ST_WAIT = 9, ST_ACTIVATE = 10, ST_SHIFT = 11, ST_ILLU = 12;
	/**
	 * run gives 6 a blocking tip that returns to the server list once it is answered;
	 * initChllengeDetailList sets 4.
	 */
	public static int ChallStatus;
	/**
	 * Step of the server-shift exchange read by runShift; it is reset to 0 when a shift screen
	 * opens and after each answer.
	 */
	public static int PersonStatus;
	/** Panel of the current screen: x, y, w, h. */
	public static short[] LoginPos;
	/**
	 * Button height for style 28, refreshed by loadingUI on every init.
	 */
	public static int Small_BH;

	/**
	 * Account sent in the passport and game logins; it is copied from the login form whenever a
	 * login-form button is pressed.
	 */
	public static String accountnew = "";
	static String passwordnew = "";
	static String csid = "";
	/**
	 * When false, the account is saved with an empty password.
	 */
	static boolean isRemember = true;
	public static boolean isCheckAcc = true;
	/**
	 * Session from the first field of the type 50 reply.
	 */
	public static String channel_sessionId = "";
	public static boolean isNewRole;
	public static boolean isPassWordRealname;
	public static boolean isRealnameSuccess;
	public static String[] inputFCMStr = { "", "" };
	public static String patchString = "";
	public static String partition_choosed_id = "";
	public static String partition_choosed_key = "";
	/**
	 * Set to 2 when a real-name request is sent.
	 */
	static byte exportAuthen;
	/**
	 * 1 while initCheckIsHaveCharacter waits; accountLoginResult then only records checkCharacter
	 * and resets it to 0.
	 */
	static byte reqBaseInfoExport;
	static byte serviceExport;
	static boolean isInitClear = true;
	static boolean isBakLoaded;
	/**
	 * 0 waiting, 1 role found, 2 no role; read through runCheckIsHaveCharacter.
	 */
	static int checkCharacter;
	static String importantNotice = "";
	/**
	 * Held between a register or password request and its reply, so the reply handler can use what
	 * was typed.
	 */
	static String registAcc = "", registPwd = "", modifyPwd = "";

	/** Server tables, [type slot][server]; slots 0..2 are recent, recommended, all. */
	public static String[] targetTypeID;
	public static String[] targetTypeName;
	/**
	 * Per-slot load state: -100 not yet asked, 100 asking, 0 loaded, -1..-3 failure code from type
	 * 59.
	 */
	public static byte[] targetTypeStat;
	/**
	 * The per-slot server tables below are rebuilt together by readServers, so every table has the
	 * same length within one slot.
	 */
	public static String[][] targetId;
	public static String[][] targetKey;
	public static String[][] targetName;
	public static String[][] targetURL;
	public static byte[][] targetStatus;
	public static int[][] miniClientVersion;
	public static int[][] lastClientVersion;
	public static String[][] clientUpdateURL;
	public static byte[][] clientType;
	public static String[][] resourceURL;
	public static String[][][] resPaths;
	public static int[][] serverVersion;
	/**
	 * Chosen type slot and the first server shown on the current page.
	 */
	static int tabIdx, pageOff;

	/** Bulletins; pages are appended, so these hold every page loaded so far. */
	public static String[] annoice_id = new String[0];
	public static String[] annoice_title = new String[0];
	public static String[] annoice_start = new String[0];
	public static String[] annoice_end = new String[0];
	public static String[] annoice_Content = new String[0];
	public static int annoice_curpage;
	public static int annoice_pagemax;
	/**
	 * Index of the last bulletin loaded, or -1 after clearAnnoice.
	 */
	public static int annoice_endUpdateIdx = -1;
	public static boolean isReqNotice;
	static int annoiceUnread;
	/**
	 * Index of the first bulletin on the current list page.
	 */
	static int noticeOff;
	/**
	 * True while one bulletin's text is shown over the list.
	 */
	static boolean noticeDetail;

	/**
	 * Parallel with countryNames; countryIdx indexes both.
	 */
	static long[] countryIds = new long[0];
	static String[] countryNames = new String[0];
	static int countryIdx;
	static String roleName = "";
	/**
	 * 1 male, 0 female; it also picks the head byte sent in createRole.
	 */
	static byte roleSex = 1;
	static byte personOp;
	static boolean visitorReal, visitorToRealName, realNameSent;

	/** Two layers of rectangles: 0 the screen, 1 an in-game dialog. Inputs come first. */
	static final byte K_ACC = 0, K_TEXT = 1, K_PWD = 2, K_BTN = 3, K_ROW = 4;
	/**
	 * Per-layer parallel arrays indexed by layer. Each rectangle is {x, y, w, h}, and vals holds
	 * only the first nIn rectangles, which are the inputs.
	 */
	static short[][] boxes = new short[2][];
	static String[] caption = new String[2];
	static int[][][] rects = new int[2][][];
	static String[][] texts = new String[2][];
	static byte[][] kinds = new byte[2][];
	static boolean[][] marks = new boolean[2][];
	static String[][] vals = new String[2][];
	static int[] nIn = new int[2];
	/**
	 * sel is the rectangle pressed and waiting for confirmation; focus is the input whose text box
	 * was last opened.
	 */
	static int[] sel = { -1, -1 };
	static int[] focus = { -1, -1 };

	/**
	 * Localized sentence looked up by id and title.
	 */
	static String S(int id, String title) {
		return SentenceExtraction.getSentenceByTitle(id, title, null);
	}

	/* ------------------------------ life cycle ------------------------------ */

	public static void initLoginBak() {
		MainMenu.initMainBak();
		isBakLoaded = true;
	}

	public static void loadedLoginBacRes1() {
		// The shared background is loaded only once until destoryLoginBak clears the flag.
		if (!isBakLoaded) {
			initLoginBak();
		}
	}

	public static void loadingUI() {
		Small_BH = UtilAPI.getButtonHeight(28);
	}

	public static void destoryLoginBak() {
		if (isBakLoaded) {
			// The image is freed only if it was loaded, but the flag is cleared in either case.
			BasePaint.clearImage(MainMenu.MAINMENUBAKNAME);
		}
		isBakLoaded = false;
	}

	public static void setIsInitClear(boolean b) {
		isInitClear = b;
	}

	/** With isInitClear the saved account is reloaded and the login form opens; else the current screen is laid out again. */
	public static void init() {
		loadingUI();
		loadedLoginBacRes1();
		// STATUS 0 is the first entry, so it starts from the saved account just like a cleared
		// start.
		if (isInitClear || STATUS == 0) {
			Player.loadAccount();
			accountnew = Player.getAccount();
			passwordnew = Player.getPassword();
			isRemember = Player.getRemember();
			noticeDetail = false;
			initLoginMain();
		} else if (STATUS == ST_PARTITION || STATUS == ST_WAIT) {
			initPartition();
		} else if (STATUS == ST_REGIST) {
			initRegist();
		} else if (STATUS == ST_NOTICE) {
			initNotice();
		} else if (STATUS == ST_CREATE) {
			initCreateRole();
		} else if (STATUS == ST_COUNTRY) {
			initChooseCountry();
		} else if (STATUS == ST_SERVICE) {
			initServiceMain();
		} else {
			initLoginMain();
		}
	}

	public static void initBegin() {
		initLoginMain();
	}

	/** Leaves the login screens (change of account): frees the background, forgets the role name typed and drops the open tip. */
	public static void destory() {
		destoryLoginBak();
		boxes[0] = null;
		rects[0] = null;
		noticeDetail = false;
		roleName = "";
		UtilAPI.setIsTip(false);
	}

	public static void setStatus(byte s) {
		STATUS = s;
	}

	public static void setAccount(String s) {
		accountnew = s;
	}

	public static void setPassword(String s) {
		passwordnew = s;
	}

	public static void setCSID(String s) {
		csid = s;
	}

	public static byte getExportAuthen() {
		return exportAuthen;
	}

	public static void setExportAuthen(byte b) {
		exportAuthen = b;
	}

	public static void setReqBaseInfoExport(byte b) {
		reqBaseInfoExport = b;
	}

	public static void setServiceExport(byte b) {
		serviceExport = b;
	}

	public static boolean isWpPlatForm() {
		return BaseExt.getCurPatForm() == 5;
	}

	/** Vietnamese build: the channels whose recharge goes to the VNPT service. */
	public static boolean isVN() {
		return Properties.getChannelNum().startsWith("02003");
	}

	public static boolean GetIsVNORHG() {
		// Also true for the channels whose second id is "HG".
		return isVN() || Properties.getChannelSecondId().equals("HG");
	}

	/** The health-game notice on the HUD is shown on the mainland builds. */
	public static boolean isShowGameWarnMsg() {
		return !GetIsVNORHG();
	}

	/** Step after the begin screen: 2 register, 3 passport login with the account already set, else the login form. */
	public static void gotoBeginNext(int next) {
		if (next == 3) {
			reqPassportLogin();
		} else if (next == 2) {
			initRegist();
		} else {
			initLoginMain();
		}
	}

	/* ------------------------------ run / draw ------------------------------ */

	public static void run() {
		// The shift screen owns the open tip, so it is handled before the general tip check below.
		if (STATUS == ST_SHIFT) {
			runShift();
			return;
		}
		if (ChallStatus == 6) {
			if (UtilAPI.runComTip() >= 0) {
				ChallStatus = 0;
				backToPartition();
			}
			return;
		}
		// Any other open tip blocks the screen until it is answered, and any answer closes it.
		if (UtilAPI.isTip()) {
			if (UtilAPI.runComTip() >= 0) {
				UtilAPI.setIsTip(false);
			}
			return;
		}
		if (STATUS == ST_WAIT) {
			// The connect tip was closed (timeout) before the game answered.
			backToPartition();
		} else if (STATUS == ST_ACTIVATE) {
			// Activation ends when Login.runActivityAccount returns 0; its resources are freed
			// before the list is shown again.
			if (Login.runActivityAccount() == 0) {
				Login.destroyActivityAccount();
				backToPartition();
			}
		} else if (STATUS == ST_ILLU) {
			if (UIHandler.runNewIllu() >= 0) {
				ChallStatus = 0;
				backToPartition();
			}
		} else if (STATUS == ST_NOTICE && noticeDetail) {
			// Closing a bulletin's text leaves the list layout as it was, because layer 0 still
			// holds it.
			if (UIHandler.runNewIllu() >= 0) {
				noticeDetail = false;
			}
		} else {
			// runLayer returns a rectangle index, and subtracting the inputs gives the button
			// index. On the login form, with two inputs, rectangle 2 ("登录") becomes button 0.
			int r = runLayer(0);
			if (r >= 0) {
				action(r - nIn[0]);
			}
		}
	}

	/** b: index of the pressed rectangle after the inputs. */
	static void action(int b) {
		if (STATUS == ST_LOGIN) {
			// The typed values are copied before any button runs, so register, modify and login
			// all see them.
			accountnew = vals[0][0];
			passwordnew = vals[0][1];
			if (b == 0) {
				reqPassportLogin();
			} else if (b == 1) {
				initRegist();
			} else if (b == 2) {
				// Only the label of the remember button (the third button) changes, so the typed
				// text and the layout stay.
				isRemember = !isRemember;
				texts[0][nIn[0] + 2] = rememberLabel();
			} else if (b == 3) {
				initModify();
			}
		} else if (STATUS == ST_REGIST) {
			if (b == 0) {
				regist();
			} else {
				initLoginMain();
			}
		} else if (STATUS == ST_MODIFY) {
			if (b == 0) {
				modify();
			} else {
				initLoginMain();
			}
		} else if (STATUS == ST_PARTITION) {
			runPartition(b);
		} else if (STATUS == ST_NOTICE) {
			runNotice(b);
		} else if (STATUS == ST_SERVICE) {
			initLoginMain();
		} else if (STATUS == ST_CREATE) {
			// Create-role buttons are the n countries, then sex, create and back. With 3
			// countries, b 3 toggles sex, 4 creates and 5 goes back.
			int n = countryNames.length;
			// The typed name is kept so the relayout after a sex toggle shows it again.
			roleName = vals[0][0];
			if (b < n) {
				countryIdx = b;
				markCountry();
			} else if (b == n) {
				roleSex = (byte) (roleSex == 1 ? 0 : 1);
				// Relaid out so the sex button shows its new label.
				initCreateRole();
			} else if (b == n + 1) {
				createRole();
			} else {
				backToPartition();
			}
		} else if (STATUS == ST_COUNTRY) {
			int n = countryNames.length;
			if (b < n) {
				countryIdx = b;
				markCountry();
			} else if (b == n && n > 0) {
				PacketBuffer.addSendPacket(PacketType.REQ_COUNTRY_CHOOSE, Login.getCountryChooseData(countryIds[countryIdx]));
				// The reply comes back through invokeChooseCountryResult.
				UtilAPI.initComConnectTip(Login.tips[24]);
			} else if (b == n + 1) {
				backToPartition();
			}
		}
	}

	public static void draw() {
		// The whole screen is cleared first because the background is drawn only when it is
		// loaded.
		BasePaint.setColor(0);
		BasePaint.fillRect(0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
		if (isBakLoaded) {
			MainMenu.drawBak();
		}
		if (STATUS == ST_ACTIVATE) {
			Login.drawActivityAccount();
		} else if (STATUS == ST_ILLU) {
			UIHandler.drawNewIllu();
		} else {
			drawLayer(0);
			// A bulletin's text is drawn over its list.
			if (STATUS == ST_NOTICE && noticeDetail) {
				UIHandler.drawNewIllu();
			}
		}
		String v = GameDef.getFullVersion();
		// The version is drawn right-aligned, 4 px from the right edge and 1 px from the top.
		UtilAPI.drawStokeText(v, BaseUtil.getScreenW() - 4 - BasePaint.getStringWidth(v), 1, UIHandler.SysFontColor[0], 0, 0);
		// The tip is drawn last so it lies on top; the shift screen and ChallStatus 6 always draw
		// it.
		if (UtilAPI.isTip() || STATUS == ST_SHIFT || ChallStatus == 6) {
			UtilAPI.drawComTip();
		}
	}

	/* ------------------------------ layout engine ------------------------------ */

	static int inputH() {
		// The larger of the style-11 button height and the font height plus 10, so typed text
		// always fits.
		int h = UtilAPI.getButtonHeight(11), f = BasePaint.getFontHeight() + 10;
		return h > f ? h : f;
	}

	static int btnH() {
		int h = UtilAPI.getButtonHeight(28), f = BasePaint.getFontHeight() + 10;
		return h > f ? h : f;
	}

	/**
	 * All buttons of a form share one width: the widest label plus 20, but never less than the
	 * style-28 width.
	 */
	static int btnW(String[] labels) {
		int w = UtilAPI.getButtonWidth(28);
		for (int i = 0; i < labels.length; i++) {
			int s = BasePaint.getStringWidth(labels[i]) + 20;
			if (s > w) {
				w = s;
			}
		}
		return w;
	}

	static String inName(int L, int i) {
		// BaseInput key of one input, e.g. layer 1 input 0 gives "loginNew1_0".
		return "loginNew" + L + "_" + i;
	}

	static void setLayer(int L, short[] pos, String cap, int[][] r, String[] t, byte[] k, String[] v) {
		boxes[L] = pos;
		caption[L] = cap;
		rects[L] = r;
		texts[L] = t;
		kinds[L] = k;
		vals[L] = v;
		marks[L] = new boolean[r.length];
		nIn[L] = v == null ? 0 : v.length;
		sel[L] = -1;
		focus[L] = -1;
		// Stored text under the reused keys is cleared, so runLayer does not pick up text typed on
		// an earlier form.
		for (int i = 0; i < nIn[L]; i++) {
			BaseInput.clearText(inName(L, i));
		}
		// A press begun on the old layout is released so it cannot be confirmed on the new one.
		UtilAPI.releaseButtonSelect();
		if (L == 0) {
			// Only the screen layer updates LoginPos.
			LoginPos = pos;
		}
	}

	/** Centred panel: caption, one row per input (title at its left), then rows of buttons. */
	static void form(int L, String cap, String[] titles, String[] v, byte[] k, String[] btns) {
		int n = v == null ? 0 : v.length, nb = btns.length;
		int sw = BaseUtil.getScreenW();
		// The width is the screen width less 40, at most 460.
		int w = sw - 40 > 460 ? 460 : sw - 40;
		int ih = inputH(), bh = btnH(), bw = btnW(btns), tw = 0;
		for (int i = 0; i < n; i++) {
			int s = BasePaint.getStringWidth(titles[i]) + 10;
			if (s > tw) {
				tw = s;
			}
		}
		// How many buttons fit in a row. With w 460 and buttons 100 wide, (440) / 110 = 4, so the
		// login form's four buttons share one row.
		int perRow = (w - 20) / (bw + 10);
		if (perRow < 1) {
			perRow = 1;
		}
		int capH = cap == null ? 0 : UtilAPI.getStringInRectHeight(cap, w - 40) + 10;
		// For two inputs 30 high, one row of buttons 30 high and no caption: 25 + 0 + 80 + 40 + 10
		// = 155.
		int h = 25 + capH + n * (ih + 10) + (nb + perRow - 1) / perRow * (bh + 10) + 10;
		int x = (sw - w) / 2, y = (BaseUtil.getScreenH() - h) / 2;
		int[][] r = new int[n + nb][];
		String[] t = new String[n + nb];
		byte[] kk = new byte[n + nb];
		int yy = y + 15 + capH;
		for (int i = 0; i < n; i++) {
			// Inputs start right of the widest title; drawLayer draws each title just left of its
			// box.
			r[i] = new int[] { x + 20 + tw, yy, w - 40 - tw, ih };
			t[i] = titles[i];
			kk[i] = k[i];
			yy += ih + 10;
		}
		yy += 5;
		for (int i = 0; i < nb; i++) {
			int row = i / perRow;
			// Only the last row may be short. For 5 buttons at 4 per row, row 1 holds 1 button.
			int inRow = row == (nb - 1) / perRow ? nb - row * perRow : perRow;
			// Each row is centred on its own button count, so a short last row sits in the middle.
			int rx = x + (w - inRow * (bw + 10) + 10) / 2 + (i % perRow) * (bw + 10);
			r[n + i] = new int[] { rx, yy + row * (bh + 10), bw, bh };
			t[n + i] = btns[i];
			kk[n + i] = K_BTN;
		}
		setLayer(L, new short[] { (short) x, (short) y, (short) w, (short) h }, cap, r, t, kk, v);
	}

	static int rowH() {
		return BasePaint.getFontHeight() + 14;
	}

	/** Rows that fit in a full-height list panel. */
	static int listRows(boolean tabs) {
		int bh = btnH();
		// The panel height less the caption band, the optional tab row and the bottom buttons,
		// divided by the row pitch. With a screen 480 high, font 20 and buttons 30: (480 − 40 − 45
		// − 40 − 30 − 20) / 40 = 7 rows.
		int n = (BaseUtil.getScreenH() - 40 - (25 + BasePaint.getFontHeight()) - (tabs ? bh + 10 : 0) - bh - 20) / (rowH() + 6);
		return n < 1 ? 1 : n;
	}

	/** Full-height panel on layer 0: caption, optional tab row, list rows, bottom buttons. */
	static void list(String cap, String[] tabs, String[] rows, String[] btns) {
		int sw = BaseUtil.getScreenW(), sh = BaseUtil.getScreenH();
		// The panel is at most 640 wide and fills the screen height less 40.
		int w = sw - 40 > 640 ? 640 : sw - 40, h = sh - 40, x = (sw - w) / 2, y = 20;
		int bh = btnH(), rh = rowH();
		int nt = tabs == null ? 0 : tabs.length, nr = rows.length, nb = btns.length;
		// The order is tabs, then rows, then buttons; runPartition and runNotice decode button
		// indexes from it. With no inputs, action's b equals the rectangle index.
		int[][] r = new int[nt + nr + nb][];
		String[] t = new String[r.length];
		byte[] k = new byte[r.length];
		int yy = y + 25 + BasePaint.getFontHeight();
		for (int i = 0; i < nt; i++) {
			// Tabs split the width equally.
			int tw = (w - 20) / nt;
			r[i] = new int[] { x + 10 + i * tw, yy, tw - 4, bh };
			t[i] = tabs[i];
			k[i] = K_BTN;
		}
		if (nt > 0) {
			yy += bh + 10;
		}
		for (int i = 0; i < nr; i++) {
			r[nt + i] = new int[] { x + 10, yy + i * (rh + 6), w - 20, rh };
			t[nt + i] = rows[i];
			k[nt + i] = K_ROW;
		}
		// Bottom buttons split the width equally, with a 5 px gap on each side.
		int bw = (w - 20) / nb;
		for (int i = 0; i < nb; i++) {
			r[nt + nr + i] = new int[] { x + 10 + i * bw + 5, y + h - bh - 10, bw - 10, bh };
			t[nt + nr + i] = btns[i];
			k[nt + nr + i] = K_BTN;
		}
		setLayer(0, new short[] { (short) x, (short) y, (short) w, (short) h }, cap, r, t, k, null);
	}

	/** Reads typed text; returns the index of a confirmed non-input rectangle, else -1. */
	static int runLayer(int L) {
		int[][] r = rects[L];
		if (r == null) {
			return -1;
		}
		// Only the focused input takes the platform text, so the other inputs keep their values.
		for (int i = 0; i < nIn[L]; i++) {
			String s = BaseInput.getText(inName(L, i));
			if (i == focus[L] && s != null) {
				vals[L][i] = s;
			}
		}
		// At state 0 a pointer action inside a rectangle starts a selection on it; at state 2 the
		// selection stored in sel is acted on.
		int st = UtilAPI.runButtonSelect();
		if (st == 0) {
			for (int i = 0; i < r.length; i++) {
				if (BaseInput.isPointerAction(1, r[i][0], r[i][1], r[i][2], r[i][3])) {
					UtilAPI.initButtonSelect(r[i][0], r[i][1], r[i][2], r[i][3]);
					sel[L] = i;
					break;
				}
			}
		} else if (st == 2 && sel[L] >= 0) {
			int i = sel[L];
			sel[L] = -1;
			// The input state is cleared so the same press is not read again on the next frame.
			BaseInput.clearState();
			if (i >= nIn[L]) {
				return i;
			}
			// Inputs are not returned; they open the platform text box, and focus makes later
			// frames copy its text back.
			focus[L] = i;
			byte k = kinds[L][i];
			// Passwords are masked (last argument true) and use 6 and 12 where other kinds use 3,
			// with 20 for text and 16 for account.
			BaseInput.showText(BaseExt.getCurPatForm() == 4 ? 1 : 0, inName(L, i), texts[L][i], vals[L][i], 0,
					k == K_PWD ? 6 : 3, k == K_TEXT ? 20 : k == K_PWD ? 12 : 16, 3, k == K_PWD);
		}
		return -1;
	}

	static void drawLayer(int L) {
		short[] b = boxes[L];
		if (b == null || rects[L] == null) {
			return;
		}
		int fh = BasePaint.getFontHeight();
		UtilAPI.drawBox(0, b[0], b[1], b[2], b[3]);
		if (caption[L] != null) {
			BasePaint.setColor(0xdeb887);
			BasePaint.drawStringRect(caption[L], b[0] + 20, b[1] + 15, b[0] + 20, b[1] + 15, b[2] - 40, b[3] - 30);
		}
		for (int i = 0; i < rects[L].length; i++) {
			int[] r = rects[L][i];
			String t = texts[L][i];
			byte k = kinds[L][i];
			// Kinds up to K_PWD are the inputs.
			if (k <= K_PWD) {
				BasePaint.setColor(0xcc9900);
				BasePaint.drawString(t, r[0] - 8 - BasePaint.getStringWidth(t), r[1] + (r[3] - fh) / 2, 0);
				String v = vals[L][i];
				// A password shows six stars whatever its length; an empty one stays blank.
				UtilAPI.drawInput(r[0], r[1], r[2], r[3], k == K_PWD && v.length() > 0 ? "******" : v, focus[L] == i);
			} else if (k == K_BTN) {
				UtilAPI.drawButton(r[0], r[1], 28, r[2], t, sel[L] == i);
			} else {
				UtilAPI.drawBox(4, r[0], r[1], r[2], r[3]);
				UtilAPI.drawStringInLine(t, r[0] + 8, r[1] + (r[3] - fh) / 2, r[2] - 16, 0x5FD6D6);
			}
			// Marked rectangles (the chosen tab, the chosen country) and the selected list row get
			// an outline.
			if (marks[L][i] || (k == K_ROW && sel[L] == i)) {
				UtilAPI.drawBox(3, r[0] - 3, r[1] - 3, r[2] + 6, r[3] + 6);
			}
		}
	}

	/* ------------------------------ login, register, password ------------------------------ */

	static String rememberLabel() {
		return (isRemember ? "[√]" : "[  ]") + S(1555, "di_记住密码");
	}

	public static void initLoginMain() {
		STATUS = ST_LOGIN;
		// The button order (login, register, remember, modify) is the b order 0..3 in action.
		form(0, null, new String[] { S(1366, "di_账号"), S(1367, "di_密码") }, new String[] { accountnew, passwordnew },
				new byte[] { K_ACC, K_PWD }, new String[] { "登录", "注册", rememberLabel(), "修改密码" });
	}

	/** Passport login (type 50) with the account and password set; checked unless isCheckAcc is off. */
	public static void reqPassportLogin() {
		if (isCheckAcc) {
			// Empty fields are refused first; then only digits and letters are allowed in both
			// fields.
			if (accountnew.equals("") || passwordnew.equals("")) {
				UtilAPI.initComTip(S(1470, "di_提示账密不空"));
				return;
			}
			if (!BaseUtil.isDigitalOrEn(accountnew) || !BaseUtil.isDigitalOrEn(passwordnew)) {
				UtilAPI.initComTip(S(1471, "di_提示账密不符"));
				return;
			}
		}
		UtilAPI.initComConnectTip(S(1505, "di_提示通行证登"));
		// The tip waits 30000 for each passport address plus one more, e.g. 90000 with two
		// addresses.
		UtilAPI.setTipShowTime((GameDef.PASSPORT_URLS.length + 1) * 30000);
		PassportConn.addSendInfo(50, getAccountLoginInfo(csid, accountnew, passwordnew, PassportConn.getToken(), GameDef.getChannel(),
				GameDef.GetGameKey(), "cType=" + GameDef.getClientType() + "&cVersion=" + GameDef.getVersion(), GameDef.GetGameKey(),
				"1,2,3,5,11,12,13,14,15,16,17,18,19,20,21,31,32,33,34,41,91"));
	}

	/** Query of the account login (area list), as Login builds it; session and token only when set. */
	public static String getAccountLoginInfo(String session, String uid, String password, String token, String channelId,
			String source, String clientInfo, String gameKey, String target) {
		String s = "common/area/list.action?";
		// The session is added only when csid is non-empty.
		if (session != null && !session.equals("")) {
			s += "session=" + session + "&";
		}
		s += "username=" + uid + "&password=" + password;
		if (token != null && !token.equals("")) {
			s += "&token=" + token;
		}
		s += "&channelId=" + channelId + "&imei=" + BaseExt.getIMEI() + "&macId=" + BaseExt.getMacId() + "&source=" + source;
		if (clientInfo != null) {
			// A leading "&" is added when missing, so "cType=1&cVersion=2" joins as
			// "&cType=1&cVersion=2".
			s += clientInfo.startsWith("&") ? clientInfo : "&" + clientInfo;
		}
		return s + "&gameKey=" + gameKey + "&target=" + target;
	}

	static boolean isFail(String[] f) {
		// The reply fails when the split is empty, or when its first field starts with "-" and
		// reads as a negative number, as in "-3`message".
		return f.length == 0 || f[0].startsWith("-") && BaseUtil.intValue(f[0]) < 0;
	}

	/** Type 50: session line, type line, server lines, unread count; or "-N`message". */
	public static void reqLoginResult(String result) {
		String[] f = ExtAPI.split(result, "`");
		if (isFail(f)) {
			UtilAPI.initComTip(f.length < 2 ? S(1527, "di_提示登陆失败") : f[1]);
			return;
		}
		UtilAPI.setIsTip(false);
		String[] lines = ExtAPI.split(result, "\n", false);
		// The first line's fields are passport session, user id, bound phone and more.
		String[] s = ExtAPI.split(lines[0], "`");
		PassportConn.setCurPassportSessionId(s[0]);
		PassportConn.setCurPassportUId(s[1]);
		channel_sessionId = s[0];
		// A phone of eleven zeros is kept as "no phone".
		Player.setBindingPhoneNum(s[2].equals("00000000000") ? "" : s[2]);
		readPartitions(lines);
		// The password is saved only when remember is on.
		Player.saveAccount(accountnew, isRemember ? passwordnew : "", "", isRemember);
		Login.reqEmail(s[0]);
		initPartition();
		// When the first line has more than four fields, the second-to-last one, if non-empty, is
		// shown as a large tip.
		if (s.length > 4 && !s[s.length - 2].equals("")) {
			UtilAPI.initComBigTip(s[s.length - 2], 1);
		}
	}

	/** Type 61: same lines as the type 50 reply; only the partition and server tables are taken. */
	public static void reqPartitionResult(String result) {
		String[] f = ExtAPI.split(result, "`");
		if (isFail(f)) {
			UtilAPI.initComTip(f.length < 2 ? S(1442, "di_服列失败") : f[1]);
			return;
		}
		UtilAPI.setIsTip(false);
		readPartitions(ExtAPI.split(result, "\n", false));
		initPartition();
	}

	static void initRegist() {
		STATUS = ST_REGIST;
		// Three inputs (account, password, repeat) with register and back buttons.
		form(0, null, new String[] { S(1366, "di_账号"), S(1367, "di_密码"), S(1540, "di_标题确认密码") }, new String[] { "", "", "" },
				new byte[] { K_ACC, K_PWD, K_PWD }, new String[] { "注册", "返回" });
	}

	/** Same checks as Login.regist, then passport register (type 51). */
	static void regist() {
		String a = vals[0][0], p = vals[0][1], p2 = vals[0][2];
		if (a.equals("") || p.equals("") || p2.equals("")) {
			UtilAPI.initComTip(S(1470, "di_提示账密不空"));
		} else if (!BaseUtil.isDigitalOrEn(a) || !BaseUtil.isDigitalOrEn(p)) {
			UtilAPI.initComTip(S(1471, "di_提示账密不符"));
		} else if (!p.equals(p2)) {
			UtilAPI.initComTip(S(1473, "di_提示账密不同"));
		} else if (p.length() < 6) {
			UtilAPI.initComTip(S(1481, "di_提示新密6位"));
		} else {
			// Kept so that regeditSuccess can log in with them once the reply arrives.
			registAcc = a;
			registPwd = p;
			PassportConn.addSendInfo(51, Login.getAccountRegistInfo(a, p, p2, "", GameDef.getChannel(), GameDef.GetGameKey(),
					"cType=" + GameDef.getClientType() + "&cVersion=" + GameDef.getVersion(), "1,3,91,81", 0));
			UtilAPI.initComConnectTip(S(1375, "di_注册中"));
			UtilAPI.setTipShowTime((GameDef.PASSPORT_URLS.length + 1) * 30000);
		}
	}

	/** Type 51: "session`account[`password]" or "-N[`message]" as Login.reqRegistResult. */
	public static void reqRegistResult(String result) {
		String[] f = ExtAPI.split(result, "`");
		// With a message the server's text is shown; else -1 means the name is taken, -8 that
		// registration is closed, and anything else is a general failure.
		if (result.startsWith("-")) {
			if (f.length >= 2) {
				UtilAPI.initComTip(f[1]);
			} else if (result.startsWith("-1")) {
				UtilAPI.initComTip(S(1490, "di_提示注败名在"));
			} else if (result.startsWith("-8")) {
				UtilAPI.initComTip(S(1521, "di_提示注册关闭"));
			} else {
				UtilAPI.initComTip(S(1522, "di_提示注败它错"));
			}
			return;
		}
		PassportConn.setCurPassportSessionId(f[0]);
		if (f.length > 1) {
			registAcc = f[1];
		}
		if (f.length > 2) {
			registPwd = f[2];
		}
		UtilAPI.setIsTip(false);
		regeditSuccess();
	}

	/** A new account is registered: it becomes the login account and the passport login starts. */
	public static void regeditSuccess() {
		accountnew = registAcc;
		passwordnew = registPwd;
		initLoginMain();
		reqPassportLogin();
	}

	static void initModify() {
		STATUS = ST_MODIFY;
		form(0, null, new String[] { S(1366, "di_账号"), S(1538, "di_标题原密码"), S(1539, "di_标题新密码"), S(1540, "di_标题确认密码") },
				new String[] { accountnew, "", "", "" }, new byte[] { K_ACC, K_PWD, K_PWD, K_PWD }, new String[] { "修改密码", "返回" });
	}

	static void modify() {
		String a = vals[0][0], o = vals[0][1], p = vals[0][2], p2 = vals[0][3];
		if (a.equals("") || o.equals("") || p.equals("") || p2.equals("")) {
			UtilAPI.initComTip(S(1470, "di_提示账密不空"));
		} else if (!BaseUtil.isDigitalOrEn(a) || !BaseUtil.isDigitalOrEn(p)) {
			UtilAPI.initComTip(S(1471, "di_提示账密不符"));
		} else if (!p.equals(p2)) {
			UtilAPI.initComTip(S(1473, "di_提示账密不同"));
		} else if (p.length() < 6) {
			UtilAPI.initComTip(S(1481, "di_提示新密6位"));
		} else {
			accountnew = a;
			// The new password is applied to passwordnew only when the reply is "1".
			modifyPwd = p;
			PassportConn.addSendInfo(52, "system/user/password.action?username=" + a + "&oldPassword=" + o + "&newPassword=" + p
					+ "&repeatPassword=" + p2);
			UtilAPI.initComConnectTip(S(1610, "di_联网正修密码"));
		}
	}

	/** Type 52: "1" done, else "-N[`message]". */
	public static void reqPasswordModifyResult(String result) {
		if (result.equals("1")) {
			passwordnew = modifyPwd;
			initLoginMain();
			UtilAPI.initComTip(S(1524, "di_提示修密成功"));
		} else {
			String[] f = ExtAPI.split(result, "`");
			UtilAPI.initComTip(f.length > 1 ? f[1] : S(1525, "di_提示修密失败"));
		}
	}

	/** Type 53: "1" bound. */
	public static void reqBindPhoneResult(String result) {
		String[] f = ExtAPI.split(result, "`");
		UtilAPI.initComTip(result.equals("1") ? Login.tips[13] : f.length > 1 ? f[1] : S(1526, "di_提示获取失败"));
	}

	/** Type 54: "1" when the passport has noted the entered area; nothing to show. */
	public static void loginNoticeResult(String result) {
	}

	/** Type 55: the bind-phone help text, or "-1". */
	public static void reqBindInfoResult(String result) {
		if (result.equals("-1")) {
			UtilAPI.initComTip(S(1526, "di_提示获取失败"));
		} else {
			Login.bindInfo = result;
			initChllengeDetailList(result);
		}
	}

	/** Type 56: the reset-password help text, or "-1". */
	public static void reqResetPasswordResult(String result) {
		if (result.equals("-1")) {
			UtilAPI.initComTip(S(1406, "di_内容取失败"));
		} else {
			Login.resetPassInfo = result;
			initChllengeDetailList(result);
		}
	}

	/** Type 60: important notice text ("" or "-1" for none), shown at once on the login screens. */
	public static void reqImportantNoticeResult(String result) {
		// Any reply starting with "-" clears the notice; it pops up only when the account page is
		// showing.
		importantNotice = result.startsWith("-") ? "" : result;
		if (!importantNotice.equals("") && PageMain.getStatus() == PageMain.STATUS_LOGINNEW) {
			UtilAPI.initComBigTip(importantNotice, 1);
		}
	}

	/* ------------------------------ partitions and servers ------------------------------ */

	/** Line 1 "typeId:name`..." (slots 3..), lines 2..n-2 servers, last line unread bulletin count. */
	static void readPartitions(String[] lines) {
		String[] types = new String[0];
		if (lines.length > 1 && !lines[1].equals("")) {
			types = ExtAPI.split(lines[1], "`", false);
		}
		// Three fixed slots come first. "7:A`9:B" gives 5 slots with ids 1, 2, 3, 7, 9.
		int n = types.length + 3;
		String[] names = { "最近", "推荐", "全部" };
		targetTypeID = new String[n];
		targetTypeName = new String[n];
		targetTypeStat = new byte[n];
		for (int i = 0; i < n; i++) {
			if (i < 3) {
				targetTypeID[i] = (i + 1) + "";
				targetTypeName[i] = names[i];
			} else {
				String[] t = ExtAPI.split(types[i - 3], ":");
				targetTypeID[i] = t[0];
				targetTypeName[i] = t.length > 1 ? t[1] : t[0];
				// Server-type slots start unloaded; choosing their tab asks for them.
				targetTypeStat[i] = -100;
			}
		}
		// The last line is excluded here because it carries the unread bulletin count.
		readServers(lines, 2, lines.length - 1, false);
		String u = lines[lines.length - 1];
		// The count is taken only when the last line is all digits.
		if (!u.equals("") && BaseUtil.isDigital(u)) {
			annoiceUnread = BaseUtil.intValue(u);
		}
		// The recent tab opens when it has servers; else the all tab opens.
		tabIdx = targetId[0].length > 0 ? 0 : 2;
		pageOff = 0;
	}

	/**
	 * Server lines typeId`id`name`url`res`form`version`type`clientURL`status`lastVersion`key, as
	 * Login reads them. merge keeps the slots that get no line.
	 */
	static void readServers(String[] lines, int from, int to, boolean merge) {
		int tn = targetTypeID.length, count = 0;
		// Sized for every line, but only lines with at least 12 fields are kept and counted.
		String[][] f = new String[to > from ? to - from : 0][];
		int[] counter = new int[tn];
		for (int i = from; i < to; i++) {
			String[] s = ExtAPI.split(lines[i], "`");
			if (s.length >= 12) {
				f[count++] = s;
			}
		}
		int[] slot = new int[count];
		for (int i = 0; i < count; i++) {
			// A line whose type id matches no slot goes to slot 2 (all). A line of type "2" goes
			// to slot 1.
			slot[i] = 2;
			for (int c = 0; c < tn; c++) {
				if (targetTypeID[c].equals(f[i][0])) {
					slot[i] = c;
					break;
				}
			}
			counter[slot[i]]++;
		}
		// Fresh tables, unless merging into tables that already exist.
		if (!merge || targetId == null) {
			targetId = new String[tn][];
			targetKey = new String[tn][];
			targetName = new String[tn][];
			targetURL = new String[tn][];
			targetStatus = new byte[tn][];
			miniClientVersion = new int[tn][];
			lastClientVersion = new int[tn][];
			clientUpdateURL = new String[tn][];
			clientType = new byte[tn][];
			resourceURL = new String[tn][];
			resPaths = new String[tn][][];
			serverVersion = new int[tn][];
		}
		String def = "/game/" + GameDef.getChannel();
		for (int t = 0; t < tn; t++) {
			// When merging, slots that got no line keep their old servers.
			if (merge && counter[t] == 0 && targetId[t] != null) {
				continue;
			}
			int c = counter[t];
			targetId[t] = new String[c];
			targetKey[t] = new String[c];
			targetName[t] = new String[c];
			targetURL[t] = new String[c];
			targetStatus[t] = new byte[c];
			miniClientVersion[t] = new int[c];
			lastClientVersion[t] = new int[c];
			clientUpdateURL[t] = new String[c];
			clientType[t] = new byte[c];
			resourceURL[t] = new String[c];
			resPaths[t] = new String[c][];
			serverVersion[t] = new int[c];
			int k = 0;
			for (int i = 0; i < count; i++) {
				if (slot[i] != t) {
					continue;
				}
				String[] s = f[i];
				targetId[t][k] = s[1];
				targetName[t][k] = s[2];
				targetURL[t][k] = s[3];
				// The resource field is split on "Y": the first part is the resource address and
				// the rest are paths. Without paths, the channel's /res/ and /other/ folders are
				// used.
				String[] res = ExtAPI.split(s[4], "Y");
				resourceURL[t][k] = res.length > 0 ? res[0] : "";
				if (res.length > 1) {
					resPaths[t][k] = new String[res.length - 1];
					for (int l = 1; l < res.length; l++) {
						resPaths[t][k][l - 1] = res[l];
					}
				} else {
					resPaths[t][k] = new String[] { def + "/res/", def + "/other/" };
				}
				serverVersion[t][k] = BaseUtil.intValue(s[5]);
				miniClientVersion[t][k] = BaseUtil.intValue(s[6]);
				clientType[t][k] = (byte) BaseUtil.intValue(s[7]);
				clientUpdateURL[t][k] = s[8];
				targetStatus[t][k] = (byte) BaseUtil.intValue(s[9]);
				lastClientVersion[t][k] = BaseUtil.intValue(s[10]);
				targetKey[t][k] = s[11];
				k++;
			}
		}
	}

	/** Type 59: server lines for the requested types, or "-1"/"-2"/"-3" (kept as the slot state). */
	public static void reqServerListResult(String result) {
		// Ignored until a login reply has built the slot tables.
		if (targetTypeID == null) {
			return;
		}
		byte st = 0;
		// A failure code becomes the state of every server-type slot; success sets 0.
		if (result.equals("-1") || result.equals("-2") || result.equals("-3")) {
			st = (byte) BaseUtil.intValue(result);
		} else {
			String[] lines = ExtAPI.split(result, "\n");
			readServers(lines, 0, lines.length, true);
		}
		for (int i = 3; i < targetTypeStat.length; i++) {
			targetTypeStat[i] = st;
		}
		// The list is relaid out only while it is on screen.
		if (STATUS == ST_PARTITION && PageMain.getStatus() == PageMain.STATUS_LOGINNEW) {
			initPartition();
		}
	}

	static void backToPartition() {
		// Without server tables there is no list to return to, so the login form opens.
		if (targetTypeID != null && targetId != null) {
			initPartition();
		} else {
			initLoginMain();
		}
	}

	/** Tabs of the type slots, the servers of the chosen slot, then bulletins, pages and account. */
	static void initPartition() {
		STATUS = ST_PARTITION;
		int per = listRows(true);
		String[] ids = targetId[tabIdx];
		// A page start past the end (e.g. after a tab change) goes back to the first page.
		if (pageOff >= ids.length) {
			pageOff = 0;
		}
		// At most one page of rows: the fewer of the rows that fit and the servers left.
		int n = ids.length - pageOff > per ? per : ids.length - pageOff;
		String[] rows = new String[n];
		for (int i = 0; i < n; i++) {
			int st = targetStatus[tabIdx][pageOff + i];
			// A status outside Login.states adds no label.
			rows[i] = targetName[tabIdx][pageOff + i] + "  " + (st >= 0 && st < Login.states.length ? Login.states[st] : "");
		}
		String cap = "选择服务器";
		if (n == 0) {
			byte st = targetTypeStat[tabIdx];
			// An empty slot shows why: 0 no servers, 100 loading, anything else a failed request.
			cap = st == 0 ? S(1440, "di_无服信息") : st == 100 ? S(1441, "di_服务器列") : S(1442, "di_服列失败");
		}
		list(cap, targetTypeName, rows, new String[] { "公告(" + annoiceUnread + ")", "上页", "下页", "切换账号" });
		// Tabs come first, so the tab index is also its rectangle index; setLayer cleared the
		// marks.
		marks[0][tabIdx] = true;
	}

	static void runPartition(int b) {
		// Rows are what remains after the tabs and the four bottom buttons. With 5 tabs and 7
		// rows, b 0..4 are tabs, 5..11 servers, 12 bulletins, 13 previous, 14 next, 15 switch
		// account.
		int nt = targetTypeID.length, nr = rects[0].length - nt - 4;
		if (b < nt) {
			tabIdx = b;
			pageOff = 0;
			// One request asks for every server-type slot at once; each is set to 100 so its empty
			// list reads as loading.
			if (targetTypeStat[b] < 0) {
				String ids = "";
				for (int i = 3; i < nt; i++) {
					targetTypeStat[i] = 100;
					// The ids are joined with commas, e.g. "7,9".
					ids += targetTypeID[i] + (i != nt - 1 ? "," : "");
				}
				PassportConn.addSendInfo(59, "common/area/type.action?session=" + PassportConn.getCurPassportSessionId() + "&channelId="
						+ GameDef.getChannel() + "&gameKey=" + GameDef.GetGameKey() + "&typeId=" + ids
						+ "&target=11,12,13,14,15,16,17,18,19,20,21,91");
			}
			initPartition();
		} else if (b < nt + nr) {
			enter(tabIdx, pageOff + b - nt);
		} else if (b == nt + nr) {
			noticeOff = 0;
			noticeDetail = false;
			// The bulletins are reloaded from page 1 each time the bulletin list is opened.
			clearAnnoice();
			initNotice();
			reqNoticeList(1);
			UtilAPI.initComConnectTip(S(53, "di_联网数据请求"));
		} else if (b == nt + nr + 1) {
			// Previous page, stopping at 0.
			pageOff = pageOff - listRows(true) < 0 ? 0 : pageOff - listRows(true);
			initPartition();
		} else if (b == nt + nr + 2) {
			// Next page only when more servers remain.
			if (pageOff + listRows(true) < targetId[tabIdx].length) {
				pageOff += listRows(true);
				initPartition();
			}
		} else {
			initLoginMain();
		}
	}

	/** The chosen server: version and state checks as Login.setForLogin, then the game login. */
	static void enter(int t, int i) {
		// The choice and its addresses are recorded before the checks, so they are set even when
		// entry is refused.
		setAutoPartition(targetId[t][i], targetKey[t][i], targetName[t][i], t, i, miniClientVersion[t][i], serverVersion[t][i],
				lastClientVersion[t][i], targetURL[t][i], resourceURL[t][i], resPaths[t][i], targetStatus[t][i], clientUpdateURL[t][i]);
		int st = targetStatus[t][i];
		// A server that needs a newer client is refused with a tip.
		if (miniClientVersion[t][i] > GameDef.getVersion()) {
			UtilAPI.initComTip(Login.tips[29]);
		} else if (st >= 0 && st <= 2) {
			UtilAPI.initComTip(Login.tips[32 + st]);
		} else {
			reqGameLogin();
		}
	}

	/** Sets the chosen partition and its game, resource and update addresses. */
	public static void setAutoPartition(String id, String key, String name, int typeIdx, int idx, int miniVer, int serverVer,
			int lastVer, String url, String resUrl, String[] paths, int status, String updateUrl) {
		partition_choosed_id = id;
		partition_choosed_key = key;
		GameDef.setResourceHttpUrl(resUrl);
		GameDef.setClientUpdataHttpUrl(updateUrl);
		GameDef.setGameHttpUrl(url);
		GameDef.setHttpVersion(lastVer);
		// The first path becomes patchString. A third path, plus "COMScript/", sets the dynamic
		// update path; the two default paths leave it unchanged.
		patchString = paths != null && paths.length > 0 ? paths[0] : "";
		if (paths != null && paths.length >= 3) {
			GameManager.updateDynamicsPath = paths[2] + "COMScript/";
		}
	}

	/* ------------------------------ game login (0x1001 / 0x1003 -> 0x1004) ------------------------------ */

	/** 0x1001 as Login.reqGameLogin: account, passport session, channel. */
	static void reqGameLogin() {
		// In the wait state, closing the connect tip without a reply sends run back to the list.
		STATUS = ST_WAIT;
		PacketBuffer.addSendPacket(PacketType.REQ_FASTLOGIN, PacketType.getAccountLoginData(accountnew, PassportConn.getCurPassportSessionId()));
		UtilAPI.initComConnectTip(S(1606, "di_联网登录游戏"));
	}

	/** 0x1003: uid, passport session, channel; the reply is read like the account login. */
	public static void reqLoginBaseinfo(String uid, String session, String channel) {
		String d = "loginBaseinfo";
		// The body is three UTF strings in this order: uid, session, channel.
		BaseIO.openDos(d);
		BaseIO.writeUTF(d, uid);
		BaseIO.writeUTF(d, session);
		BaseIO.writeUTF(d, channel);
		byte[] data = BaseIO.dos2DataArray(d);
		BaseIO.closeDos(d);
		PacketBuffer.addSendPacket(PacketType.REQ_LOGIN_BASEINFO, data);
		// A background check (reqBaseInfoExport 1) leaves the screen state unchanged.
		if (reqBaseInfoExport == 0) {
			STATUS = ST_WAIT;
		}
	}

	public static void invokeAccountLoginResult(byte[] data) {
		String tag = "accountLoginNew";
		// The stream is opened under its own tag, parsed, then closed.
		BaseIO.openDis(data, tag);
		accountLoginResult(tag, false);
		BaseIO.closeDis(tag);
	}

	public static void respLoginBaseinfo(String dis) {
		// The caller already has the stream open under the dis tag.
		accountLoginResult(dis, true);
	}

	/** byte result, long session, then by result as Login.invokeAccountLoginResult reads it. */
	static void accountLoginResult(String tag, boolean isBaseInfo) {
		byte result = BaseIO.readByte(tag);
		long sid = BaseIO.readLong(tag);
		UtilAPI.setIsTip(false);
		// The session id is adopted for results -1..2.
		if (result >= -1 && result <= 2) {
			PacketBuffer.setsessionID(sid);
		}
		// Results 1 and 2 carry the country lists, which Login.initSystemCountry reads next from
		// the stream.
		if (result == 1 || result == 2) {
			Login.initSystemCountry(tag);
			loadCountries();
		}
		// A background check ends here: result 0 records a role found (1), anything else none (2).
		// The account is not saved and the screen does not change.
		if (isBaseInfo && reqBaseInfoExport == 1) {
			checkCharacter = result == 0 ? 1 : 2;
			reqBaseInfoExport = 0;
			return;
		}
		if (result >= 0 && result <= 2) {
			Player.saveAccount(accountnew, isRemember ? passwordnew : "", "", isRemember);
		}
		// Result -1 leaves through PageMain with exit code -2.
		if (result == -1) {
			PageMain.initExit(-2);
		} else if (result == 0) {
			gameLogin();
		} else if (result == 1) {
			initCreateRole();
		} else if (result == 2) {
			initChooseCountry();
		} else {
			// Every other result returns to the list and then shows its message. Result 6 reads
			// one more UTF string as the text, and 8 replaces the list with the activation screen.
			backToPartition();
			if (result == 3) {
				UtilAPI.initComTip(Login.tips[8]);
			} else if (result == 4) {
				UtilAPI.initComTip(Login.tips[9]);
			} else if (result == 6) {
				UtilAPI.initComBigTip(BaseIO.readUTF(tag), 1);
			} else if (result == 8) {
				initActivityAccount();
			} else if (result == 9) {
				UtilAPI.initComBigTip(S(2876, "di_登录封号提示"), 1);
			} else {
				UtilAPI.initComTip(Login.tips[10]);
			}
		}
	}

	/** 0x1004; its reply goes to Login.invokeLoginResult and on to the first in-game screen. */
	static void gameLogin() {
		STATUS = ST_WAIT;
		PacketBuffer.addSendPacket(PacketType.REQ_GAME_LOGIN, Login.getGameLoginData());
		UtilAPI.initComConnectTip(Login.tips[1]);
	}

	public static void initCheckIsHaveCharacter() {
		// Reset to 0 so runCheckIsHaveCharacter reports waiting until the reply arrives.
		checkCharacter = 0;
		reqBaseInfoExport = 1;
		reqLoginBaseinfo(PassportConn.getCurPassportUId(), PassportConn.getCurPassportSessionId(), Properties.getChannelNum());
	}

	/** 1 the account has a role here, 2 it has none, 0 still waiting. */
	public static int runCheckIsHaveCharacter() {
		return checkCharacter;
	}

	public static void initActivityAccount() {
		STATUS = ST_ACTIVATE;
		Login.initActivityAccount();
	}

	/* ------------------------------ create role and country ------------------------------ */

	static void loadCountries() {
		// The two country groups are joined in order; groups of 2 and 3 give 5 entries, the first
		// group at 0..1.
		int n = Login.systemCountryIds[0].length + Login.systemCountryIds[1].length;
		countryIds = new long[n];
		countryNames = new String[n];
		int k = 0;
		for (int g = 0; g < 2; g++) {
			for (int i = 0; i < Login.systemCountryIds[g].length; i++) {
				countryIds[k] = Login.systemCountryIds[g][i];
				countryNames[k++] = Login.systemCountryNames[g][i];
			}
		}
		countryIdx = 0;
	}

	static void markCountry() {
		for (int i = 0; i < countryNames.length; i++) {
			// Countries are the first buttons after the inputs, so country i is rectangle nIn + i:
			// 1 + i on the create-role form, i on the country form.
			marks[0][nIn[0] + i] = i == countryIdx;
		}
	}

	static void initCreateRole() {
		STATUS = ST_CREATE;
		int n = countryNames.length;
		String[] b = new String[n + 3];
		for (int i = 0; i < n; i++) {
			b[i] = countryNames[i];
		}
		b[n] = roleSex == 1 ? "男" : "女";
		b[n + 1] = "创建角色";
		b[n + 2] = "返回";
		form(0, S(1581, "di_请设角色"), new String[] { S(1603, "di_角色名") }, new String[] { roleName }, new byte[] { K_TEXT }, b);
		// Applied again because setLayer resets the marks.
		markCountry();
	}

	/** 0x1007: role name, sex, head, country (-1 when the server sent none). */
	static void createRole() {
		// A name that is empty or contains a space is refused, and so is one shorter than two
		// characters.
		if (roleName.equals("") || roleName.indexOf(" ") >= 0) {
			UtilAPI.initComTip(Login.tips[15]);
		} else if (roleName.length() < 2) {
			UtilAPI.initComTip(Login.tips[40]);
		} else {
			String d = "createRoleNew";
			BaseIO.openDos(d);
			BaseIO.writeUTF(d, roleName);
			BaseIO.writeByte(d, roleSex);
			// The head byte is 0 for male and 4 for female.
			BaseIO.writeByte(d, (byte) (roleSex == 1 ? 0 : 4));
			BaseIO.writeLong(d, countryIds.length > 0 ? countryIds[countryIdx] : -1L);
			byte[] data = BaseIO.dos2DataArray(d);
			BaseIO.closeDos(d);
			PacketBuffer.addSendPacket(PacketType.REQ_CREATECHOOSE_NEWROLECOUNTRY, data);
			UtilAPI.initComConnectTip(Login.tips[14]);
		}
	}

	static String createFailTip(byte result, String msg) {
		// A server message wins; codes 1..3 map to tips 19..21, any other code to tip 22.
		if (!msg.equals("")) {
			return msg;
		}
		return result >= 1 && result <= 3 ? Login.tips[18 + result] : Login.tips[22];
	}

	/** 0x8007: byte result, UTF message; 0 logs the new role into the game. */
	public static void reqCreateRoleJoinCountryResult(String dis) {
		byte result = BaseIO.readByte(dis);
		String msg = BaseIO.readUTF(dis);
		UtilAPI.setIsTip(false);
		if (result == 0) {
			// Marks the role as new before the game login.
			isNewRole = true;
			gameLogin();
		} else {
			UtilAPI.initComTip(createFailTip(result, msg));
		}
	}

	/** 0x8006 (create role alone): byte result, UTF message; 0 goes on to the country choice. */
	public static void invokeCreatePlayerResult(byte[] data) {
		String tag = "createPlayerNew";
		BaseIO.openDis(data, tag);
		byte result = BaseIO.readByte(tag);
		String msg = BaseIO.readUTF(tag);
		// The stream is closed before acting on the result.
		BaseIO.closeDis(tag);
		UtilAPI.setIsTip(false);
		if (result == 0) {
			isNewRole = true;
			initChooseCountry();
		} else {
			UtilAPI.initComTip(createFailTip(result, msg));
		}
	}

	static void initChooseCountry() {
		STATUS = ST_COUNTRY;
		int n = countryNames.length;
		String[] b = new String[n + 2];
		for (int i = 0; i < n; i++) {
			b[i] = countryNames[i];
		}
		b[n] = "确定";
		b[n + 1] = "返回";
		// No inputs: the buttons are the countries, then confirm and back.
		form(0, S(2093, "di_国家"), null, null, null, b);
		markCountry();
	}

	/** 0x800B: byte result, UTF message, as Login reads it; 0 goes on with the game login. */
	public static void invokeChooseCountryResult(String dis) {
		byte result = BaseIO.readByte(dis);
		String msg = BaseIO.readUTF(dis);
		UtilAPI.setIsTip(false);
		if (result == 0) {
			gameLogin();
		} else {
			UtilAPI.initComTip(msg.equals("") ? Login.tips[26] : msg);
		}
	}

	/** 0x800A refused while on the login screens (the code and type were read by PacketExe). */
	public static void reqCountryInfoResult(String dis, byte userEntr) {
		// Both arguments are ignored; only the failure tip is shown.
		UtilAPI.initComTip(S(1526, "di_提示获取失败"));
	}

	public static void reqNormalCountryResult(String dis) {
		CountryManager.reqNormalCountryResult(dis);
	}

	/** 0x8025: byte result; the exit is done, the login screen is shown. */
	public static void reqGameExitResult(String dis) {
		// The result byte is read off the stream but not used.
		BaseIO.readByte(dis);
		// The page is switched and the login screens rebuilt only when the login page is not
		// already showing.
		if (PageMain.getStatus() != PageMain.STATUS_LOGINNEW) {
			PageMain.setStatus(PageMain.STATUS_LOGINNEW);
			init();
		}
	}

	/* ------------------------------ bulletins ------------------------------ */

	public static void clearAnnoice() {
		annoice_id = new String[0];
		annoice_title = new String[0];
		annoice_start = new String[0];
		annoice_end = new String[0];
		annoice_Content = new String[0];
		annoice_curpage = 0;
		annoice_pagemax = 0;
		annoice_endUpdateIdx = -1;
	}

	/** Type 57; page 0 or 1 is the first page. */
	public static void reqNoticeList(int page) {
		isReqNotice = true;
		PassportConn.addSendInfo(57, "common/bulletin/list.action?session=" + PassportConn.getCurPassportSessionId() + "&currentPage="
				+ page + "&target=1,2,3,4,5,7,8,9,10,11,91");
	}

	/** Lines id`show`start`end`title`status, last line num`pagemax`curItems`curpage; pages after 1 are appended. */
	public static void reqNoticeListResult(String result) {
		isReqNotice = false;
		String[] f = ExtAPI.split(result, "`");
		if (isFail(f)) {
			UtilAPI.initComTip(f.length > 1 ? f[1] : S(1526, "di_提示获取失败"));
			return;
		}
		String[] lines = ExtAPI.split(result, "\n");
		// Every line but the last is a bulletin; the last line holds the paging fields.
		int n = lines.length - 1;
		if (n < 0) {
			return;
		}
		String[] p = ExtAPI.split(lines[n], "`");
		// The current page is the fourth field when it is numeric, else the previous page plus
		// one.
		int cur = p.length > 3 && BaseUtil.isDigital(p[3]) ? BaseUtil.intValue(p[3]) : annoice_curpage + 1;
		if (p.length > 1 && BaseUtil.isDigital(p[1])) {
			annoice_pagemax = BaseUtil.intValue(p[1]);
		}
		// Page 1 replaces the list and later pages are appended. With 10 loaded, page 2 with 10
		// lines gives 20 entries, the new ones at 10..19.
		int start = cur > 1 ? annoice_id.length : 0;
		// Content entries start null and are fetched when a bulletin is opened.
		String[] id = new String[start + n], title = new String[start + n], st = new String[start + n], en = new String[start + n],
				content = new String[start + n];
		for (int i = 0; i < start; i++) {
			id[i] = annoice_id[i];
			title[i] = annoice_title[i];
			st[i] = annoice_start[i];
			en[i] = annoice_end[i];
			content[i] = annoice_Content[i];
		}
		for (int i = 0; i < n; i++) {
			String[] v = ExtAPI.split(lines[i], "`");
			id[start + i] = v[0];
			st[start + i] = v.length > 2 ? v[2] : "";
			en[start + i] = v.length > 3 ? v[3] : "";
			title[start + i] = v.length > 4 ? v[4] : "";
		}
		annoice_id = id;
		annoice_title = title;
		annoice_start = st;
		annoice_end = en;
		annoice_Content = content;
		annoice_curpage = cur;
		annoice_endUpdateIdx = id.length - 1;
		// The list goes to whichever screen is showing: the account page, the message page, or the
		// in-game bulletin panel (first page only).
		if (PageMain.getStatus() == PageMain.STATUS_LOGINNEW) {
			UtilAPI.setIsTip(false);
			if (STATUS == ST_NOTICE) {
				initNotice();
			}
		} else if (PageMain.getStatus() == PageMain.STATUS_MESSAGE) {
			MessageManage.initCS_NoticeList();
		} else if (valneRen.gameHD.NewMenu.IsShowGG && FrontUI.status == FrontUI.ACTTYPE_INTO_公告 && cur <= 1) {
			UtilAPI.setIsTip(false);
			FrontUI.initGG();
		}
		// While the in-game panel is loading every bulletin, it is told which page has arrived so
		// it can ask for the next.
		if (FrontUI.status == FrontUI.ACTTYPE_INTO_载入所有公告列表) {
			FrontUI.checkLoadNextNotice(annoice_curpage);
		}
	}

	/** Type 58. */
	public static void reqReadNotice(String id) {
		PassportConn.addSendInfo(58, "common/bulletin/read.action?session=" + PassportConn.getCurPassportSessionId() + "&bulletinId=" + id
				+ "&target=1,6,91");
	}

	/** "id`content"; the content is kept at the bulletin's index and shown where it was asked for. */
	public static void reqReadNoticeResult(String result) {
		String[] f = ExtAPI.split(result, "`");
		if (isFail(f)) {
			UtilAPI.initComTip(f.length > 1 ? f[1] : S(1406, "di_内容取失败"));
			return;
		}
		// The content is everything after the first backtick, so backticks inside it are kept.
		String content = result.substring(result.indexOf('`') + 1);
		// Content for an id that is not in the loaded list is dropped.
		int idx = Login.getNoticeIdx(annoice_id, f[0]);
		if (idx < 0) {
			return;
		}
		annoice_Content[idx] = content;
		if (PageMain.getStatus() == PageMain.STATUS_LOGINNEW) {
			UtilAPI.setIsTip(false);
			if (STATUS == ST_NOTICE) {
				UIHandler.initNewIllu(content, 0);
				noticeDetail = true;
			}
		} else if (PageMain.getStatus() == PageMain.STATUS_MESSAGE) {
			UtilAPI.setIsTip(false);
			MessageManage.Resp_noticecontent();
		} else if (FrontUI.status == FrontUI.ACTTYPE_INTO_公告详情) {
			FrontUI.initNoticeDetail(content);
		}
	}

	static void initNotice() {
		STATUS = ST_NOTICE;
		int per = listRows(false);
		if (noticeOff >= annoice_id.length) {
			noticeOff = 0;
		}
		int n = annoice_id.length - noticeOff > per ? per : annoice_id.length - noticeOff;
		String[] rows = new String[n];
		for (int i = 0; i < n; i++) {
			// Numbering runs across pages, e.g. the eleventh bulletin shows "11、title".
			rows[i] = (noticeOff + i + 1) + "、" + annoice_title[noticeOff + i];
		}
		list(n == 0 ? S(197, "di_没有公告") : S(1899, "di_标题公告"), null, rows, new String[] { "上页", "下页", "返回" });
	}

	static void runNotice(int b) {
		// Rows are what remains after the three bottom buttons.
		int nr = rects[0].length - 3, per = listRows(false);
		if (b < nr) {
			int idx = noticeOff + b;
			// Each bulletin's text is fetched once, then shown from the cache.
			if (annoice_Content[idx] == null) {
				reqReadNotice(annoice_id[idx]);
				UtilAPI.initComConnectTip(S(53, "di_联网数据请求"));
			} else {
				UIHandler.initNewIllu(annoice_Content[idx], 0);
				noticeDetail = true;
			}
		} else if (b == nr) {
			noticeOff = noticeOff - per < 0 ? 0 : noticeOff - per;
			initNotice();
		} else if (b == nr + 1) {
			// Next pages through the loaded bulletins first, then asks for the next server page.
			// The reply relays out the list at the same offset, so a second press shows the new
			// rows.
			if (noticeOff + per < annoice_id.length) {
				noticeOff += per;
				initNotice();
			} else if (annoice_curpage < annoice_pagemax) {
				reqNoticeList(annoice_curpage + 1);
				UtilAPI.initComConnectTip(S(53, "di_联网数据请求"));
			}
		} else {
			// Back returns to the server list.
			initPartition();
		}
	}

	/* ------------------------------ service, shift, illustrations ------------------------------ */

	/** Error screen after a refused session (export 3: account abnormal); its button returns to the login form. */
	public static void initServiceMain() {
		STATUS = ST_SERVICE;
		form(0, serviceExport == 3 ? S(2022, "di_提示账号异常") : Login.tips[35], null, null, null, new String[] { "重新登录" });
	}

	/** Role on its way to another server: op 0 offers to cancel the shift, op 1 only informs. */
	public static void initPersonChangeSMain(String info, byte op, int serverIdx) {
		STATUS = ST_SHIFT;
		PersonStatus = 0;
		personOp = op;
		if (op == 0) {
			// The cancellable tip offers two commands, cancel the shift and return.
			UtilAPI.initTip(info, new String[] { "cancel_shift", UtilAPI.tipCommandReturn }, new short[] { 3611, 2547 },
					new String[] { "取消转服", "" }, 0);
		} else {
			UtilAPI.initComTip(info);
		}
	}

	/** PersonStatus: 0 info tip, 1 cancel sent, 3 cancelled (0 logs in again), 4 cancel refused. */
	static void runShift() {
		int r = UtilAPI.runComTip();
		if (r < 0) {
			return;
		}
		UtilAPI.setIsTip(false);
		// Answer 0 on the cancellable tip sends the cancel request and waits.
		if (PersonStatus == 0 && personOp == 0 && r == 0) {
			PersonShiftServer.cancelShiftServer(0);
			PersonStatus = 1;
			UtilAPI.initComConnectTip(S(53, "di_联网数据请求"));
		} else if (PersonStatus == 3 && r == 0) {
			PersonStatus = 0;
			reqGameLogin();
		} else {
			// Every other answer resets the step and returns to the list.
			PersonStatus = 0;
			backToPartition();
		}
	}

	/** Text page (shift-server rules, bind or reset-password help) over the login background. */
	public static void initChllengeDetailList(String text) {
		STATUS = ST_ILLU;
		// run gives no special handling to 4; the page is run through the ST_ILLU branch.
		ChallStatus = 4;
		UIHandler.initNewIllu(text, 0);
	}

	/** Type 101 at UI level 1: "1"/"2"`roles...`keys...`title, or a failure code with a message. */
	public static void reqShiftServerRoleResult(String result) {
		String[] f = ExtAPI.split(result, "`");
		// For success codes 1 and 2, the last field is shown.
		if (f.length > 1 && (f[0].equals("1") || f[0].equals("2"))) {
			UtilAPI.initComBigTip(f[f.length - 1], 1);
		} else {
			UtilAPI.initComTip(f.length > 1 ? f[1] : S(1530, "di_提示转服失败"));
		}
	}

	/* ------------------------------ in-game dialogs (layer 1) ------------------------------ */

	/** Under-age form: name and ID card into inputFCMStr; PageMain checks and sends them. */
	public static void initFCMMain() {
		// inputFCMStr is the layer's value array itself, so typed text lands straight in it.
		form(1, S(3106, "di_实名认证"), new String[] { "姓名", "身份证号" }, inputFCMStr, new byte[] { K_TEXT, K_TEXT },
				new String[] { S(2159, "di_认证"), S(2090, "di_关闭") });
	}

	/** 2 submit, 3 back, -1 otherwise. */
	public static int runFCMMain() {
		if (UtilAPI.isTip()) {
			return -1;
		}
		int r = runLayer(1);
		// Two inputs come first, so rectangle 2 is submit and rectangle 3 is close.
		return r == nIn[1] ? 2 : r == nIn[1] + 1 ? 3 : -1;
	}

	public static void drawFCMMain() {
		drawLayer(1);
	}

	public static void initRealName() {
		// Both flags are reset so that an earlier verification cannot count for this form.
		realNameSent = false;
		isRealnameSuccess = false;
		initFCMMain();
	}

	/** Real-name form (type 10 through Login.reqVerifyFCM): 1 verified, 0 back, -1 open. */
	public static int runRealName() {
		if (UtilAPI.isTip()) {
			if (UtilAPI.runComTip() >= 0) {
				UtilAPI.setIsTip(false);
				// A verified result is returned only after this form sent a request, and only when
				// the flag or the player's real-name info ("1") confirms it.
				if (realNameSent && (isRealnameSuccess || Player.getRealNameInfo().equals("1"))) {
					return 1;
				}
			}
			return -1;
		}
		int r = runFCMMain();
		if (r == 3) {
			return 0;
		}
		if (r == 2) {
			String name = inputFCMStr[0], id = inputFCMStr[1];
			if (name.equals("")) {
				UtilAPI.initComTip(S(2435, "di_姓名为空认证"));
			} else if (id.equals("")) {
				UtilAPI.initComTip(S(2436, "di_身份号码认证"));
			} else if (id.length() != 18) {
				UtilAPI.initComTip(S(2438, "di_身份号码错误认证"));
			} else {
				isPassWordRealname = true;
				exportAuthen = 2;
				realNameSent = true;
				Login.reqVerifyFCM(accountnew, passwordnew, name, id, 1, partition_choosed_key, false, false);
				UtilAPI.initComConnectTip(S(2440, "di_身份验证中"));
			}
		}
		return -1;
	}

	public static void drawRealName() {
		drawLayer(1);
		if (UtilAPI.isTip()) {
			UtilAPI.drawComTip();
		}
	}

	/** Text with close; isRealName adds a button that opens the real-name form. */
	public static void initVisitorTip(String text, boolean isRealName) {
		visitorReal = isRealName;
		visitorToRealName = false;
		form(1, text, null, null, null, isRealName ? new String[] { S(3106, "di_实名认证"), S(2090, "di_关闭") } : new String[] { S(2090, "di_关闭") });
	}

	/** 0 done with the real-name form, 1 closed, -1 open. */
	public static int runVisitorTip() {
		if (visitorToRealName) {
			// After the switch the real-name form runs the dialog; any result (verified or back)
			// ends it with 0.
			return runRealName() >= 0 ? 0 : -1;
		}
		int r = runLayer(1);
		// With the real-name option, button 0 opens the form.
		if (r == 0 && visitorReal) {
			visitorToRealName = true;
			initRealName();
			return -1;
		}
		return r >= 0 ? 1 : -1;
	}

	public static void drawVisitorTip() {
		if (visitorToRealName) {
			drawRealName();
		} else {
			drawLayer(1);
		}
	}

	/** The important notice (type 60) in a dialog. */
	public static void initTencentOpenPfNotice() {
		form(1, importantNotice.equals("") ? S(197, "di_没有公告") : importantNotice, null, null, null, new String[] { S(2090, "di_关闭") });
	}

	public static int runTencentOpenPfNotice() {
		// The single close button ends the dialog.
		return runLayer(1) >= 0 ? 0 : -1;
	}

	public static void drawTencentOpenPfNotice() {
		drawLayer(1);
	}
}
