/*
 * Keeps up to 100 named text strips in parallel static arrays and draws each one as a horizontally
 * scrolling marquee clipped to its box. getIdx finds the slot for a name. draw is the usual entry
 * point: the first call for an unknown name only creates the slot through newRoleField. Later
 * calls refresh position and text, advance the scroll offset on a time step, and paint the shifted
 * text inside a clip. destroy(name) frees one slot, and destroy() drops all the arrays, which
 * newRoleField then re-creates on first use.
 */
package valneRen.game.comUI;

public class RollField {
	static final byte FIELD_MAX = 100;
	static final int ROLL_SPEED = 30;
	static final int ROLL_RATE = 2;
	static final int ROLL_DISAPPEAR = 30;

	static String[] names;
	static String[] texts;
	/**
	 * Per slot: [0] x, [1] y, [2] visible width (the weight argument), [3] current scroll offset
	 * in pixels, [4] pixel width of the text; all values are truncated to short.
	 */
	static short[][] posInfo;
	/**
	 * Time before which the slot does not scroll; it is set 1500 ms ahead on creation and on
	 * reset, so the text pauses before it starts moving.
	 */
	static long[] lastRollTime;

	//--------------------------------------------------------------------------
	public static void init() {
		names = new String[FIELD_MAX];
		texts = new String[FIELD_MAX];
		lastRollTime = new long[FIELD_MAX];
		posInfo = new short[FIELD_MAX][];
	}

	//--------------------------------------------------------------------------
	public static boolean newRoleField(String name, String text, int x, int y, int weight) {
		// The arrays are allocated on first use, and again after destroy() has nulled them.
		if (names == null) init();
		// Names must be unique; a second call with an existing name leaves that slot untouched.
		if (getIdx(name) >= 0) {
			scriptAPI.baseAPI.BaseUtil.println("滚动文本已存在！");
			return false;
		}
		for (int i = 0; i < names.length; i++) {
			if (names[i] == null) {
				names[i] = name;
				texts[i] = text;
				posInfo[i] = new short[5];
				posInfo[i][0] = (short)x;
				posInfo[i][1] = (short)y;
				posInfo[i][2] = (short)weight;
				posInfo[i][3] = 0;
				posInfo[i][4] = (short)scriptAPI.baseAPI.BasePaint.getStringWidth(text);
				lastRollTime[i] = valneRen.PageMain.getCurTime() + 1500;
				return true;
			}
		}
		// When all 100 slots are taken, init() clears every slot before false is returned.
		init();
		scriptAPI.baseAPI.BaseUtil.println("添加滚动文本溢出！");
		return false;
	}

	public static boolean resetRollPos(String name, int x, int y) {
		int idx = getIdx(name);
		if (idx >= 0) {
			posInfo[idx][0] = (short)x;
			posInfo[idx][1] = (short)y;
		}
		return false;
	}
	public static void resetRollPos(String name) {
		int idx = getIdx(name);
		if (idx >= 0) {
			// Restarts scrolling from the left edge after a fresh 1500 ms pause.
			posInfo[idx][3] = 0;
			lastRollTime[idx] = valneRen.PageMain.getCurTime() + 1500;
		}
	}
	//--------------------------------------------------------------------------
	public static String getText(String name) {
		int idx = getIdx(name);
		if (idx >= 0) return texts[idx];
		return "";
	}
	//--------------------------------------------------------------------------
	public static int setText(String name, String text) {
		int idx = getIdx(name);
		if (idx >= 0) {
			texts[idx] = text;
			if (posInfo[idx] != null) {
				posInfo[idx][4] = (short)scriptAPI.baseAPI.BasePaint.getStringWidth(text);
			}

			return 0;
		}
		return -1;
	}
	//--------------------------------------------------------------------------
	//返回结果:
	//1.true:经过一轮滚动.
	public static boolean draw(String name, String text, int x, int y, int weight, boolean isRoll, int align) {
		int idx = getIdx(name);
		if (idx >= 0) {
			resetRollPos(name, x, y);
			setText(name, text);
			// The offset moves at most once per 30 ms step; with isRoll false it is held at 0.
			if (valneRen.PageMain.getCurTime() - lastRollTime[idx] >= ROLL_SPEED) {
				lastRollTime[idx] = valneRen.PageMain.getCurTime();
				
				if (isRoll) posInfo[idx][3] += ROLL_RATE;
				else posInfo[idx][3] = 0;

				// A pass ends once the text has moved its own width plus 30 px: a 120 px text
				// wraps after 75 steps of 2 px, which takes at least 2250 ms.
				if (posInfo[idx][3] >= posInfo[idx][4] + ROLL_DISAPPEAR) {
					posInfo[idx][3] = 0;
					// Pushes the next step 1500 ms (30 × 50) ahead, so the text rests at its start
					// before it scrolls again.
					lastRollTime[idx] += ROLL_SPEED * 50;
					return true;
				}
			}
			int oldClip[] = scriptAPI.baseAPI.BasePaint.getClip();
			// The clip is the field width wide and font height + 4 high, starting 2 px above y.
			int clip[] = new int[]{posInfo[idx][0], posInfo[idx][1] - 2, posInfo[idx][2], scriptAPI.baseAPI.BasePaint.getFontHeight() + 4};
			if (oldClip[1] > posInfo[idx][1]) clip[1] = oldClip[1];
			// The bottom is pulled inside the caller's clip. Example: old clip y 0, height 100,
			// field y 90, font 16; the bottom 110 exceeds 100, so the height becomes 100 − 88 =
			// 12.
			if (oldClip[1] + oldClip[3] < posInfo[idx][1] + scriptAPI.baseAPI.BasePaint.getFontHeight() + 4) clip[3] = oldClip[1] + oldClip[3] - clip[1];

			scriptAPI.baseAPI.BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
			valneRen.game.UtilAPI.drawString(texts[idx], posInfo[idx][0] - posInfo[idx][3], posInfo[idx][1], 0, align);
			// Restoring the caller's clip keeps later drawing unaffected.
			scriptAPI.baseAPI.BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
		} else {
			// The first call for a name only creates the slot and draws nothing this frame.
			newRoleField(name, text, x, y, weight);
		}
		return false;
	}

	//--------------------------------------------------------------------------
	public static void destroy() {
		names = null;
		texts = null;
		lastRollTime = null;
		posInfo = null;
	}
	//--------------------------------------------------------------------------
	public static void destroy(String name) {
		int idx = getIdx(name);
		if (idx >= 0) {
			names[idx] = null;
			texts[idx] = null;
			// The slot becomes free again, because newRoleField treats any null name as an empty
			// slot.
			lastRollTime[idx] = -1;
			posInfo[idx] = null;
		}
	}
	//--------------------------------------------------------------------------
	static int getIdx(String name) {
		// Null or empty names never match any slot.
		if (names == null || name == null || name.equals("")) return -1;
		for (int i = 0; i < names.length; i++) {
			if (names[i] != null && names[i].equals(name)) return i;
		}
		return -1;
	}
}
