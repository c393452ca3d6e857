/*
 * Keeps up to LAB_MAX named tab panels in parallel static arrays that share one slot index, and
 * each panel holds up to TAB_MAX tabs, each with an image pair and a description. A caller creates
 * a panel with newLablePanel and fills it through addTab. Each frame, run handles pointer hits,
 * and draw or drawLable paints the tab strip, with draw also painting the box below it. setTabPos
 * lays out tab x positions lazily from the panel x, and labOffX scrolls the strip so the selected
 * tab stays inside the visible range. getIdx maps a panel name to its slot for every lookup.
 */
package valneRen.gameHD.comUI;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.gameHD.UtilAPI;

/**
 * 标签控件
 * 
 */
public class LablePanel {
	/**
	 * Sizes every per-panel array allocated in init, so it caps how many panels can exist at once.
	 */
	static final int LAB_MAX = 15; // 标签面板最大数
	/**
	 * Sizes each panel's tab arrays; addTab drops a tab once all TAB_MAX slots are filled.
	 */
	static final int TAB_MAX = 20; // 标签最大数

	private static String[] labNames; // 标签面板ID
	private static short[][] labPosInfos; // 标签面板位置信息（x,y,w,h）
	/**
	 * Per panel and per tab, a short[] of resource ids: draw paints index 0 when the tab is
	 * unselected and index 1 when it is selected.
	 */
	private static short[][][] labRess; // 标签显示的图片，两张，一张为未点击的表情，一张为点击的表情
	private static String[][] labDecs; // 标签的描述
	private static byte[] labSelectIdx; // 标签选择的下标
	/**
	 * Subtracted from every tab x before drawing and hit-testing; setSelectIdx clamps it to at
	 * least 0.
	 */
	private static short[] labOffX; // 标签条的滚动偏移量
	/**
	 * Unscrolled left x of each tab, written only by setTabPos.
	 */
	private static short[][] tabPos; // 标签图片位置记录
	private static byte[] types; // 标签类型（并没有什么用）
	private static byte[] tabTypes; // 标签面板标签类型
	private static byte[] tabBoxTypes; // 标签面板底框类型
	/**
	 * Starts as the panel width and replaces it when run, draw and isHaveLr compute the visible
	 * strip.
	 */
	private static short[] tabShowW;// 标签面板每栏显示的宽度
	/**
	 * Only init assigns it (false); when it is true, draw paints the box into an offscreen image
	 * named after the panel and blits it.
	 */
	private static boolean isUseBufferImage; // 控件是否使用了imgbuffer
	/**
	 * -1 means no cached box image exists for the slot; otherwise it holds the box type the image
	 * was painted with.
	 */
	private static byte[] bakBoxImageType;
	private static int tempPointX;

	public static final int TAB_TYPE_BIG_GREEN = 0;// 大绿色标签
	public static final int TAB_TYPE_SMALL_GREEN = 1;// 小绿色标签

	/**
	 * Rows are indexed by tab type; column 1 is painted for a selected tab and column 0 otherwise,
	 * and column 0's size sets the width and height of every tab on a panel.
	 */
	private static final short[][] TAB_TYPE_RESS = { { 7970, 7971 }, { 7980, 7981 }, { 10254, 10255 }, { 10256, 10257 } };
	// 标签类型 | 未使用 | 底框类型
	static short[][] RESID_TYPE = { { 0, -1, 10 }, { 1, -1, 10 },
			{ 2, -1, 10 }, { 3, -1, 10 } };

	/**
	 * 初始化
	 */
	private static void init() {
		// Runs lazily from newLablePanel whenever labNames is null, including after destroy(), and
		// reallocates every array.
		labNames = new String[LAB_MAX];
		labPosInfos = new short[LAB_MAX][];
		labRess = new short[LAB_MAX][][];
		labDecs = new String[LAB_MAX][];
		labSelectIdx = new byte[LAB_MAX];
		labOffX = new short[LAB_MAX];
		tabPos = new short[LAB_MAX][];
		tabTypes = new byte[LAB_MAX];
		types = new byte[LAB_MAX];
		tabBoxTypes = new byte[LAB_MAX];
		isUseBufferImage = false;
		bakBoxImageType = new byte[LAB_MAX];
		tabShowW = new short[LAB_MAX];
		// Marks every slot as having no cached box image.
		for (int i = 0; i < bakBoxImageType.length; i++)
			bakBoxImageType[i] = -1;
	}

	/**
	 * 新建一个标签面板
	 */
	public static boolean newLablePanel(String labName, short[] labPosInfo) {
		if (labNames == null)
			init();
		// Rejects duplicate names, so getIdx always finds at most one slot per name.
		if (getIdx(labName) >= 0) {
			return false;
		}
		// Takes the first free slot, so slots freed by destory are reused.
		for (int i = 0; i < labNames.length; i++) {
			if (labNames[i] == null) {
				labNames[i] = labName;
				labPosInfos[i] = labPosInfo;
				labRess[i] = new short[TAB_MAX][];
				labDecs[i] = new String[TAB_MAX];
				tabPos[i] = new short[TAB_MAX];
				tabTypes[i] = TAB_TYPE_BIG_GREEN;
				tabBoxTypes[i] = 10;
				types[i] = 0;
				// The visible strip defaults to the full panel width labPosInfo[2];
				// setTabShowWidth can change it.
				tabShowW[i] = labPosInfo[2];
				return true;
			}
		}
		// Reached only when all LAB_MAX slots are taken.
		BaseUtil.println("添加标签面板缓冲区溢出！");
		return false;
	}

	/**
	 * 按RESID_TYPE中的类型新建一个标签面板
	 * 
	 * @param labName
	 * @param labPosInfo
	 * @param type
	 * @return 是否新建成功
	 */
	public static boolean newLablePanel(String labName, short[] labPosInfo, int type) {
		if (labNames == null)
			init();
		if (getIdx(labName) >= 0) {
			return false;
		}
		for (int i = 0; i < labNames.length; i++) {
			if (labNames[i] == null) {
				labNames[i] = labName;
				labPosInfos[i] = labPosInfo;
				labRess[i] = new short[TAB_MAX][];
				labDecs[i] = new String[TAB_MAX];
				tabPos[i] = new short[TAB_MAX];
				// type selects a RESID_TYPE row: column 0 gives the tab type and column 2 the box
				// type; a type outside 0..3 throws ArrayIndexOutOfBoundsException.
				tabTypes[i] = (byte) RESID_TYPE[type][0];
				tabBoxTypes[i] = (byte) RESID_TYPE[type][2];
				tabShowW[i] = labPosInfo[2];
				types[i] = (byte) type;
				return true;
			}
		}
		BaseUtil.println("添加标签面板缓冲区溢出！");
		return false;
	}

	/**
	 * 增加标签
	 * 
	 * @param labName
	 * @param res
	 * @param dec
	 */
	public static void addTab(String labName, short[] res, String dec) {
		// An unknown panel name makes the call a no-op.
		int idx = getIdx(labName);
		if (idx >= 0) {
			for (int i = 0; i < labRess[idx].length; i++) {
				// A slot counts as free only when both its image and its description are null,
				// which matches how getTabNum stops counting, so tabs stay contiguous.
				if (labRess[idx][i] == null && labDecs[idx][i] == null) {
					labRess[idx][i] = res;
					labDecs[idx][i] = dec;
					return;
				}
			}
		} else {
			return;
		}
	}

	/**
	 * 销毁某标签控件
	 * 
	 * @param name
	 */
	public static void destory(String name) {
		// Clears one slot so newLablePanel can reuse it; tabTypes and tabBoxTypes are left as they
		// are and get overwritten when the slot is created again.
		int idx = getIdx(name);
		if (idx >= 0) {
			labNames[idx] = null;
			labPosInfos[idx] = null;
			labRess[idx] = null;
			labDecs[idx] = null;
			labSelectIdx[idx] = 0;
			labOffX[idx] = 0;
			tabPos[idx] = null;
			bakBoxImageType[idx] = -1;
			tabShowW[idx] = 0;
			types[idx] = 0;
		}
	}

	/**
	 * 销毁所有控件
	 */
	public static void destroy() {
		// After this call, getIdx returns -1 for every name until the next newLablePanel calls
		// init again.
		labNames = null;
		labPosInfos = null;
		labRess = null;
		labDecs = null;
		labSelectIdx = null;
		labOffX = null;
		tabPos = null;
		bakBoxImageType = null;
		tabShowW = null;
		tabTypes = null;
		tabBoxTypes = null;
		bakBoxImageType = null;
		types = null;
	}

	/**
	 * 根据标签面板名获得标签面板选择标签的下标
	 * 
	 * @return 选择的标签下标，若控件为空则返回-1
	 */
	public static int getSelectIdx(String labName) {
		// Returns -1 both for an unknown name and after destroy().
		int idx = getIdx(labName);
		if (idx >= 0)
			return labSelectIdx[idx];
		return -1;
	}

	/**
	 * 获取已选择的标签的宽度
	 * 
	 * @param idx
	 * @return
	 */
	private static int getSelTabWidth(int idx) {
		// All tabs on a panel share this width, taken from column 0 of the panel's tab type; the
		// method returns 0 for a bad slot or an unknown type.
		if (idx < 0 || idx >= LAB_MAX)
			return 0;
		byte tabType = tabTypes[idx];
		if (tabType < 0 || tabType >= TAB_TYPE_RESS.length)
			return 0;
		return BaseRes.getResWidth(TAB_TYPE_RESS[tabType][0], 0);
	}

	/**
	 * 获取已选择的标签的高度
	 * 
	 * @param idx
	 * @return
	 */
	private static int getSelTabHeight(int idx) {
		if (idx < 0 || idx >= LAB_MAX)
			return 0;
		byte tabType = tabTypes[idx];
		if (tabType < 0 || tabType >= TAB_TYPE_RESS.length)
			return 0;
		return BaseRes.getResHeight(TAB_TYPE_RESS[tabType][0], 0);
	}

	/**
	 * Returns the on-screen rectangle {x, y, w, h} of tab idx after scrolling, with y being the
	 * panel top, or null for an unknown panel; tabPos is only filled once draw, run or
	 * setSelectIdx has called setTabPos.
	 */
	public static int[] getSelTabPoss(String labPanelName, int idx) {
		int labPanelIdx = getIdx(labPanelName);
		if (labPanelIdx >= 0) {
			int tabStartPos = tabPos[labPanelIdx][idx];
			int x = tabStartPos - labOffX[labPanelIdx];
			int y = labPosInfos[labPanelIdx][1];
			int w = BaseRes.getResWidth(TAB_TYPE_RESS[tabTypes[labPanelIdx]][0], 0);
			int h = BaseRes.getResHeight(TAB_TYPE_RESS[tabTypes[labPanelIdx]][0], 0);
			return new int[] { x, y, w, h };
		}
		return null;
	}

	/**
	 * 自定义选择的标签
	 * 
	 * @param labName
	 * @param idx
	 */
	public static void setSelectIdx(String labName, int idx) {
		// Selects tab idx and scrolls the strip just enough to make that tab fully visible.
		int labPanelIdx = getIdx(labName);
		if (labPanelIdx >= 0) {
			setTabPos(labName);
			int tabWidth = getSelTabWidth(labPanelIdx);
			int tabHeight = getSelTabHeight(labPanelIdx);
			short arrowResW = 12;
			short labPanelX = labPosInfos[labPanelIdx][0];
			short labPanelW = labPosInfos[labPanelIdx][2];
			short maxTabH = (short) tabHeight;
			boolean isDrawArrow = isHaveLr(labPanelIdx);
			// The visible strip starts 2 px inside the panel x, plus 12 px when arrows are shown.
			short showRangeX = (short) (labPanelX + (isDrawArrow ? arrowResW : 0) + 2);
			short showRangeW = (short) (labPanelW - 4 - (isDrawArrow ? arrowResW * 2 : 0));
			labSelectIdx[labPanelIdx] = (byte) idx;
			// Example: panel x 100 with arrows gives showRangeX 114 and, for a 200 px panel,
			// showRangeW 172; a 40 px tab at 300 with offset 0 ends at 340 > 272, so the offset
			// becomes 300+40-114-172 = 54.
			if (tabPos[labPanelIdx][idx] + tabWidth - labOffX[labPanelIdx] > labPanelX + showRangeW)
				labOffX[labPanelIdx] = (short) (tabPos[labPanelIdx][idx] + tabWidth - showRangeX - showRangeW);
			else if (tabPos[labPanelIdx][idx] - labOffX[labPanelIdx] < showRangeX)
				labOffX[labPanelIdx] = (short) (tabPos[labPanelIdx][idx] - showRangeX);
			// Scrolling left past the first tab would give a negative offset; this clamps it to 0.
			if (labOffX[labPanelIdx] < 0)
				labOffX[labPanelIdx] = 0;
		}
	}

	/**
	 * 触屏代码
	 * 
	 * @param name
	 * @return 若标签面板控件不存在或者没有不同的标签被选择时，则返回-1，否则返回被选择的标签index
	 */
	public static int run(String name) {
		// Returns the newly touched tab index, or -1 for no hit, an unknown panel, or a tap on the
		// tab that is already selected.
		int idx = getIdx(name);
		if (idx < 0)
			return -1;
		setTabPos(name);
		byte thisIdx = labSelectIdx[idx];
		int num = getTabNum(name);
		short arrowResW = 12;
		short labPanelX = labPosInfos[idx][0];
		short labPanelW = labPosInfos[idx][2];
		short maxTabH = (short) getSelTabHeight(idx);
		// Unlike draw, the hit area leaves out the arrow margins and uses only tabShowW minus a 2
		// px margin on each side.
		short showRangeX = (short) (labPanelX + 2);
		short showRangeW = (short) (tabShowW[idx] - 4);
		boolean isAction = false;
		tempPointX = -1;
		// The press must start inside the strip, which reaches 5 px above the panel top and is tab
		// height + 10 tall, before the pointer action is tested.
		if (UtilAPI.isPointStartInfield(showRangeX, labPosInfos[idx][1] - 5, showRangeW, maxTabH + 10)) {
			isAction = BaseInput.isPointAction(1, showRangeX, labPosInfos[idx][1] - 5,
					showRangeW, maxTabH + 10);
		}
		if (isAction) {
			for (int i = 0; i < num; i++) {
				int tabWidth = getSelTabWidth(idx);
				// 点击了某个标签
				if (BaseInput.isPointerAction(1, tabPos[idx][i] - labOffX[idx],
						labPosInfos[idx][1] - 5, tabWidth, maxTabH + 10)) {
					// The selection and scroll change before the equality test below, so tapping
					// the current tab can still scroll it into view.
					labSelectIdx[idx] = (byte) i;
					if (tabPos[idx][i] + tabWidth - labOffX[idx] > showRangeX + showRangeW)
						labOffX[idx] = (short) (tabPos[idx][i] + tabWidth - showRangeX - showRangeW);
					else if (tabPos[idx][i] - labOffX[idx] < showRangeX)
						labOffX[idx] = (short) (tabPos[idx][i] - showRangeX);
					// Clears the input state once a tab has been hit.
					BaseInput.clearState();
					if (thisIdx == i)
						return -1;
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * 根据标签label，绘制整个标签面板
	 * 
	 * @param labName
	 */
	public static void draw(String labName) {
		// Paints the box area below the tab strip, then the tabs, and restores the caller's clip
		// at the end.
		int idx = getIdx(labName);
		if (idx < 0)
			return;
		setTabPos(labName); // 设置位置
		int num = getTabNum(labName);
		short[][] ress = labRess[idx];
		byte selIdx = labSelectIdx[idx];
		short offx = labOffX[idx];
		short x = labPosInfos[idx][0];
		short y = labPosInfos[idx][1];
		short w = labPosInfos[idx][2];
		short h = labPosInfos[idx][3];
		int tabWidth = getSelTabWidth(idx);
		int tabHeight = getSelTabHeight(idx);
		short arrowResW = 12;
		short maxTabH = (short) tabHeight;
		boolean isDrawArrow = isHaveLr(idx);
		short showRangeX = (short) (x + (isDrawArrow ? arrowResW : 0) + 2);
		short showRangeW = (short) (tabShowW[idx] - 4 - (isDrawArrow ? arrowResW * 2 : 0));
		// Saves the clip so the final setClip can restore it after the temporary full-screen clip.
		int[] oldCLip = BasePaint.getClip();
		BasePaint.setClip(0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
		if (isUseBufferImage) {
			// The image is built only while the slot still holds -1; once bakBoxImageType stores
			// the box type, later frames only blit it.
			if (bakBoxImageType[idx] == -1) {
				boolean isBigBox = tabBoxTypes[idx] == 10;
				if (!BasePaint.createImage(labName, labPosInfos[idx][2], h - maxTabH, isBigBox)) {
					bakBoxImageType[idx] = tabBoxTypes[idx];
					BasePaint.setCurGraphics(labName);
					BasePaint.setClip(x + 1, y + maxTabH + 1, w - 2, h - maxTabH - 2);
					BaseRes.drawPng(7966, x + 1, y + maxTabH + 1, 0);
					BasePaint.setClip(x, y + maxTabH, w, h - maxTabH);
					UtilAPI.drawBox(tabBoxTypes[idx], 0, 0, w, h - maxTabH);
					BasePaint.resetCurGraphics();
				}
			}
			// The box starts maxTabH below the panel top, leaving the strip above it for the tabs.
			BasePaint.drawImage(labName, x, y + maxTabH, 0, 0);
		} else {
			BasePaint.setClip(x + 1, y + maxTabH + 1, w - 2, h - maxTabH - 2);
			// Centres resource 7966 in the box interior; for example, w = 202 and an image 100
			// wide give x + 1 + (200 - 100) / 2 = x + 51.
			BaseRes.drawPng(7966, x + 1 + (w - 2 - BaseRes.getResWidth(7966, 0)) / 2, y + maxTabH + 1
					+ (h - maxTabH - 2 - BaseRes.getResHeight(7966, 0)) / 2, 0);
			// 特效框
			BasePaint.setClip(x, y + maxTabH, w, h - maxTabH);
			// This path always passes box type 10 and ignores tabBoxTypes.
			UtilAPI.drawBox(10, x, y + maxTabH, w, h - maxTabH);
		}
		// 先绘制未选择的图片
		BasePaint.setClip(showRangeX, y - 4, showRangeW, maxTabH + 4);
		// Unselected tabs are painted first, so the selected tab painted afterwards overlaps its
		// neighbours.
		for (int i = 0; i < num; i++) {
			if (selIdx != i) {
				int tabStartPos = tabPos[idx][i] - offx;
				// Skips any tab lying wholly left or right of the visible range.
				if (tabStartPos + tabWidth < showRangeX || tabStartPos >= showRangeX + showRangeW)
					continue;
				if (ress[i] != null) {
					drawTab(tabTypes[idx], tabStartPos, y - 1, ress[i][0], false);
				}
			}
		}
		// 再绘制选择的图片
		BasePaint.setClip(showRangeX, y - 2, showRangeW, maxTabH + 10);
		// 绘制选中的标签
		if (ress[selIdx] != null) {
			// The selected tab gets a clip reaching further down (maxTabH + 10 from y - 2), so its
			// image may extend past the strip into the box.
			drawTab(tabTypes[idx], tabPos[idx][selIdx] - offx, y - 1, ress[selIdx][1], true);
		}
		BasePaint.setClip(oldCLip[0], oldCLip[1], oldCLip[2], oldCLip[3]);
	}

	/**
	 * Runs the same tab-strip pass as draw but paints no box or background, for callers that paint
	 * their own frame.
	 */
	public static void drawLable(String labName) {
		int idx = getIdx(labName);
		if (idx < 0)
			return;
		setTabPos(labName); // 设置位置
		int num = getTabNum(labName);
		short[][] ress = labRess[idx];
		byte selIdx = labSelectIdx[idx];
		short offx = labOffX[idx];
		short x = labPosInfos[idx][0];
		short y = labPosInfos[idx][1];
		short w = labPosInfos[idx][2];
		short h = labPosInfos[idx][3];
		int tabWidth = getSelTabWidth(idx);
		int tabHeight = getSelTabHeight(idx);
		short arrowResW = 12;
		short maxTabH = (short) tabHeight;
		boolean isDrawArrow = isHaveLr(idx);
		short showRangeX = (short) (x + (isDrawArrow ? arrowResW : 0) + 2);
		short showRangeW = (short) (tabShowW[idx] - 4 - (isDrawArrow ? arrowResW * 2 : 0));
		int[] oldCLip = BasePaint.getClip();
		// 先绘制未选择的图片
		BasePaint.setClip(showRangeX, y - 4, showRangeW, maxTabH + 4);
		for (int i = 0; i < num; i++) {
			if (selIdx != i) {
				int tabStartPos = tabPos[idx][i] - offx;
				if (tabStartPos + tabWidth < showRangeX || tabStartPos >= showRangeX + showRangeW)
					continue;
				if (ress[i] != null) {
					drawTab(tabTypes[idx], tabStartPos, y - 1, ress[i][0], false);
				}
			}
		}
		// 再绘制选择的图片
		BasePaint.setClip(showRangeX, y - 2, showRangeW, maxTabH + 10);
		// 绘制选中的标签
		if (ress[selIdx] != null) {
			drawTab(tabTypes[idx], tabPos[idx][selIdx] - offx, y - 1, ress[selIdx][1], true);
		}
		BasePaint.setClip(oldCLip[0], oldCLip[1], oldCLip[2], oldCLip[3]);
	}

	/**
	 * Paints the tab background and then centres the icon on it; a 60x30 background with a 20x20
	 * icon puts the icon at (offX + 20, y + 5).
	 */
	private static void drawTab(int tabTypes, int offX, int y, int resID, boolean isSelected) {
		int tabResW = BaseRes.getResWidth(TAB_TYPE_RESS[tabTypes][0], 0);
		int tabResH = BaseRes.getResHeight(TAB_TYPE_RESS[tabTypes][0], 0);
		BaseRes.drawPng(TAB_TYPE_RESS[tabTypes][isSelected ? 1 : 0], offX, y, 0);
		int resIDW = BaseRes.getResWidth(resID, 0);
		int resIDH = BaseRes.getResHeight(resID, 0);
		BaseRes.drawPng(resID, offX + (tabResW - resIDW) / 2, y + (tabResH - resIDH) / 2, 0);
	}

	/**
	 * 判断标签面板是否显示有左右箭头，有箭头则代表标签条超出可显示范围
	 * 
	 * @return
	 */
	private static boolean isHaveLr(int idx) {
		// Example: panel x 100, five 40 px tabs laid out from 114 with 42 px steps end at 282, so
		// maxWidth = 282 - 100 + 40 = 222, and with tabShowW 200 this exceeds 196, so arrows are
		// shown.
		int maxNum = getTabNum(idx);
		int showRangeW = tabShowW[idx] - 4;
		int maxWidth = tabPos[idx][maxNum - 1] - labPosInfos[idx][0] + getSelTabWidth(idx);
		return maxWidth > showRangeW;
	}

	/**
	 * 判断标签面板是否显示左箭头
	 * 
	 * @return
	 */
	private static boolean isDrawLeftArrow(int idx) {
		// A left arrow applies whenever the strip is scrolled at all.
		return labOffX[idx] > 0;
	}

	/**
	 * 判断标签面板是否显示右箭头
	 * 
	 * @return
	 */
	private static boolean isDrawRightArrow(int idx) {
		int maxNum = getTabNum(idx);
		short offx = labOffX[idx];
		short x = labPosInfos[idx][0];
		short w = labPosInfos[idx][2];

		short arrowResW = 12;
		boolean isDrawArrow = isHaveLr(idx);
		short showRangeX = (short) (x + (isDrawArrow ? arrowResW : 0) + 2);
		short showRangeW = (short) (tabShowW[idx] - 4 - (isDrawArrow ? arrowResW * 2 : 0));
		int lastTabStartx = tabPos[idx][maxNum - 1];
		int lastTabWidth = getSelTabWidth(idx);
		int lastTabEndx = lastTabStartx + lastTabWidth;
		// True when the last tab's right edge, after scrolling, lies past the end of the visible
		// range.
		return lastTabEndx - offx > showRangeX + showRangeW;
	}

	/**
	 * 根据标签个数计算标签位置
	 */
	private static void setTabPos(String labName) {
		int labPanelIdx = getIdx(labName);
		if (labPanelIdx < 0)
			return;
		// Positions are laid out once per panel; a nonzero first position marks the layout as
		// done.
		if (tabPos[labPanelIdx][0] != 0)
			return;
		int tabNum = getTabNum(labName);
		short x = labPosInfos[labPanelIdx][0];
		short arrowResW = 12;
		short space = 2;
		// The first tab always starts 14 px right of the panel x, and tabs are 2 px apart; for x =
		// 100 and 40 px tabs that gives 114, 156, 198.
		int curPos = x + arrowResW + 2;
		int tabWidth = getSelTabWidth(labPanelIdx);
		for (int i = 0; i < tabNum; i++) {
			tabPos[labPanelIdx][i] = (short) (curPos);
			curPos += tabWidth + space;
		}
	}

	/**
	 * 
	 * @param labName标签面板标签
	 * @return 标签个数
	 */
	private static int getTabNum(String labName) {
		// Counts tabs up to the first slot whose image and description are both null.
		int idx = getIdx(labName);
		if (idx < 0)
			return 0;
		short[][] ress = labRess[idx];
		int count = 0;
		for (int i = 0; i < ress.length; i++) {
			if (ress[i] == null && labDecs[idx][i] == null) {
				break;
			}
			count++;
		}
		return count;
	}

	private static int getTabNum(int idx) {
		short[][] ress = labRess[idx];
		int count = 0;
		for (int i = 0; i < ress.length; i++) {
			if (ress[i] == null && labDecs[idx][i] == null) {
				break;
			}
			count++;
		}
		return count;
	}

	public static void setTabType(String labName, int tabtype, int tabBoxType) {
		int idx = getIdx(labName);
		if (idx < 0)
			return;
		tabTypes[idx] = (byte) tabtype;
		tabBoxTypes[idx] = (byte) tabBoxType;
	}

	/**
	 * Sets the visible strip width that run, draw and the arrow checks use.
	 */
	public static void setTabShowWidth(String labName, int width) {
		int idx = getIdx(labName);
		if (idx >= 0)
			tabShowW[idx] = (short) width;
	}

	/**
	 * 获取下标idx
	 * 
	 * @param labName
	 * @return
	 */
	private static int getIdx(String labName) {
		// Before init or after destroy() there are no panels, so every lookup fails with -1.
		if (labNames == null)
			return -1;
		for (int i = 0; i < labNames.length; i++) {
			if (labNames[i] != null && labName.equals(labNames[i]))
				return i;
		}
		return -1;
	}
}
