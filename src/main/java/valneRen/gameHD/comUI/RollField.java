/*
 * Keeps up to FIELD_MAX named scrolling text lines in parallel static arrays indexed by slot.
 * Callers call draw each frame: the first call only creates the field, and later calls update its
 * position and text and step the scroll offset by ROLL_RATE pixels at most once every ROLL_SPEED
 * ms. The text is drawn shifted left by that offset inside a clip of the field width. When the
 * offset passes the text width plus ROLL_DISAPPEAR, it resets, the next step waits an extra 1500
 * ms, and draw returns true.
 */
package valneRen.gameHD.comUI;

import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.game.UtilAPI;

/**
 * 滚动文本，当显示不全时自动显示
 */
public class RollField {

	/**
	 * 常量
	 */
	static final byte FIELD_MAX = 100; // 最大100个动态文本
	/**
	 * Minimum time in ms between two scroll steps.
	 */
	static final int ROLL_SPEED = 30; // ms
	static final int ROLL_RATE = 2; // roll rate 文本移动的像素比
	/**
	 * Extra pixels scrolled beyond the text width before the offset resets.
	 */
	static final int ROLL_DISAPPEAR = 30; // x pixels 文本消失

	/**
	 * 变量
	 */
	static String[] names;
	static String[] texts;
	static short[][] posInfo;
	static long[] lastRollTime;

	/**
	 * 初始化数组数据
	 */
	public static void init() {
		names = new String[FIELD_MAX];
		texts = new String[FIELD_MAX];
		lastRollTime = new long[FIELD_MAX];
		posInfo = new short[FIELD_MAX][];
	}

	/**
	 * @param name
	 *            id
	 * @param text
	 *            文本内容
	 * @param x
	 *            x 坐标
	 * @param y
	 *            y 坐标
	 * @param width
	 * @return
	 */
	public static boolean newRoleField(String name, String text, int x, int y, int width) {
		if (names == null)
			init();
		if (getIdx(name) >= 0) {
			BaseUtil.println("滚动文本已存在！");
			return false;
		}
		for (int i = 0; i < names.length; i++) {
			if (names[i] == null) {
				names[i] = name;
				texts[i] = text;
				posInfo[i] = new short[5]; // [i][0,1,2,3,4] 对应 x,y,width,滚动偏移,文本宽度
				posInfo[i][0] = (short) x;
				posInfo[i][1] = (short) y;
				posInfo[i][2] = (short) width;
				posInfo[i][3] = 0;
				posInfo[i][4] = (short) BasePaint.getStringWidth(text);
				// Setting the last time 1500 ms in the future holds back the first scroll step
				// until draw sees at least ROLL_SPEED ms past that point.
				lastRollTime[i] = PageMain.getCurTime() + 1500;
				return true;
			}
		}
		BaseUtil.println("添加滚动文本溢出！");
		return false;
	}

	public static boolean resetRollPos(String name, int x, int y) {
		int idx = getIdx(name);
		if (idx >= 0) {
			posInfo[idx][0] = (short) x;
			posInfo[idx][1] = (short) y;
		}
		// Returns false whether or not the field exists.
		return false;
	}

	public static String getText(String name) {
		int index = getIdx(name);
		if (index >= 0) {
			return texts[index];
		}
		// Returns an empty string for an unknown name.
		return "";
	}

	public static int setText(String name, String text) {
		int idx = getIdx(name);
		if (idx >= 0) {
			texts[idx] = text;
			if (posInfo[idx] != null)
				posInfo[idx][4] = (short) BasePaint.getStringWidth(text);
			return 0;
		}
		return -1;
	}

	/**
	 * 绘制滚动文本，控件不存在时先新建
	 * 
	 * @return 一轮滚动结束时返回true
	 */
	public static boolean draw(String name, String text, int x, int y, int width, boolean isRoll, int anchor) {
		int idx = getIdx(name);
		if (idx >= 0) {
			resetRollPos(name, x, y);
			setText(name, text);
			// At most one step per ROLL_SPEED ms, however often draw is called; missed steps are
			// not caught up.
			if (PageMain.getCurTime() - lastRollTime[idx] >= ROLL_SPEED) {
				lastRollTime[idx] = PageMain.getCurTime();
				if (isRoll)
					posInfo[idx][3] += ROLL_RATE;
				else
					posInfo[idx][3] = 0;
				// Example: text 100 px wide resets once the offset reaches 130, after 65 steps of
				// 2 px, which takes at least 65 × 30 = 1950 ms.
				if (posInfo[idx][3] >= posInfo[idx][4] + ROLL_DISAPPEAR) {
					posInfo[idx][3] = 0;
					// Pushes the next step about 1500 ms ahead; returning here means nothing is
					// drawn in this frame.
					lastRollTime[idx] += 1500;
					// 因为长字符串只会移动一次，所以这里true代表已经结束了滚动
					return true;
				}
			}
			int[] clip = BasePaint.getClip();
			// The clip is the field width, from 2 px above y and font height + 4 tall; it is then
			// trimmed vertically to the caller's current clip.
			int[] lastClip = new int[] { posInfo[idx][0], posInfo[idx][1] - 2, posInfo[idx][2],
					BasePaint.getFontHeight() + 4 };
			if (clip[1] > posInfo[idx][1])
				lastClip[1] = clip[1];
			if (clip[1] + clip[3] < posInfo[idx][1] + BasePaint.getFontHeight() + 4)
				lastClip[3] = clip[1] + clip[3] - lastClip[1];
			BasePaint.setClip(lastClip[0], lastClip[1], lastClip[2], lastClip[3]);

			UtilAPI.drawString(texts[idx], posInfo[idx][0] - posInfo[idx][3], posInfo[idx][1], 0,
					anchor);
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		} else {
			// The first call for a name only creates the field, so nothing is drawn and false is
			// returned.
			newRoleField(name, text, x, y, width);
		}
		return false;
	}

	/**
	 * 销毁变量，动态文本
	 */
	public static void destroy() {
		names = null;
		texts = null;
		lastRollTime = null;
		posInfo = null;
	}

	/**
	 * 销毁单个动态文本
	 * 
	 * @param name
	 *            id
	 */
	public static void destroy(String name) {
		int idx = getIdx(name);
		if (idx >= 0) {
			names[idx] = null;
			texts[idx] = null;
			lastRollTime[idx] = -1;
			posInfo[idx] = null;
		}
	}

	/**
	 * 获取数据中id为name的数据的下标
	 * 
	 * @param name
	 *            id
	 * @return
	 */
	static int getIdx(String name) {
		// A null or empty name never matches, and nothing matches before init or after destroy().
		if (names == null || name == null || name.equals(""))
			return -1;
		for (int i = 0; i < names.length; i++) {
			if (names[i] != null && names[i].equals(name))
				return i;
		}
		return -1;
	}
}
