/*
 * Keeps a fixed pool of up to 15 named tab panels in parallel static arrays. Each slot holds a
 * panel rectangle, up to 20 tabs with image pairs or labels, the selected tab and a sideways
 * scroll offset. Callers create a panel with a newLablePanel variant, which builds the pool on
 * first use, and then append tabs with addTab. Each frame, run handles keys and touch, and draw or
 * drawLable paints the panel; destory frees one slot and destroy drops the whole pool. Tabs sit in
 * a row that scrolls with arrows, a drag or an eased slide, or are stacked in a column when
 * horizontal display is set. Every public call finds its panel by name through getIdx.
 */
package valneRen.game.comUI;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.game.UtilAPI;

public class LablePanel {
	/**
	 * Capacity of the panel pool; every per-panel array is sized by it, so at most 15 panels exist
	 * at once.
	 */
	static final int LAB_MAX = 15;
	/**
	 * Tab slots per panel; getTabNum never counts past this many.
	 */
	static final int TAB_MAX = 20;

	/**
	 * A slot is free while its name is null; names stay unique because the create methods reject a
	 * name already present.
	 */
	private static String[] labNames; // 标签数组
	/**
	 * Layout as read by the code: [0] x, [1] y, [2] width, [3] height. The caller's array is
	 * stored by reference.
	 */
	private static short[][] labPosInfos; // 坐标
	/**
	 * Per tab, element 0 is drawn for an unselected tab and element 1 for the selected one.
	 */
	private static short[][][] labRess; // 图片资源ID
	private static String[][] labDecs; // 标签名字
	private static byte[] labSelectIdx; // 选择的标签序号
	/**
	 * Pixels subtracted from each tab's x when painting and hit testing; the clamps in
	 * setSelectIdx and run keep it at 0 or above.
	 */
	private static short[] labOffX; // 显示偏移量
	/**
	 * Eight per-frame deltas added to labOffX during an arrow-triggered slide; the array is
	 * replaced on each arrow tap.
	 */
	private static short[] labspeed;

	/**
	 * Index of the next labspeed step, or -1 when no slide runs. It is shared by all panels, and
	 * any key move, setSelectIdx or destory stops the slide.
	 */
	private static short labspeedcount;

	/**
	 * Absolute x of each tab in a row layout, or y in a column layout; a first entry of 0 means
	 * the panel is not yet laid out.
	 */
	private static short[][] tabPos; // 页签坐标
	/**
	 * Row of RESID_TYPE whose column 1 supplies the arrow image.
	 */
	private static byte[] resTypes;
	private static byte[] tabTypes; // 页签样式
	private static byte[] tabBoxTypes; // 页签边框样式

	/**
	 * Width of the tab strip used for scrolling and arrow tests; it starts as the panel width and
	 * setTabShowWidth can change it.
	 */
	private static short[] tabShowW;

	private static boolean[] IsHorizontalShow;// 是否横向显示
	private static boolean[] IsSecondLable;// 是否纵向放置二级页签

	/**
	 * True on every platform id other than 0; set only in init.
	 */
	private static boolean isUseBufferImage;
	/**
	 * Holds -1 for a slot with no earlier box style.
	 */
	private static byte[] bakBoxImageType;// 以前的样式

	/**
	 * Per panel and tab, a style index into UtilAPI.buttonRess; addTab picks it from the label
	 * image width or takes it from the caller.
	 */
	private static byte[][] tabTypesIdx;// 页签样式ID

	// 拖动时上一次的触点X坐标
	private static int tempPointX;

	/**
	 * 存放页签资源ID,与以前的页签类型ID存放类型相同 显示页签图片时的边框类型 图片2的X轴偏移量
	 */
	static short[][] RESID_TYPE = { { 4, 1876, 4 }, // 选择状态的资源图片1ID,默认样式,只选择状态显示灰图
			{ 40, 7792, 4 }, // 选择状态的资源图片2ID,灰色样式+阶梯样式
			{ 43, -1, 4 }, // 阶梯样式
			{ 44, -1, 4 }, };

	/**
	 * 初始化标签面板缓冲区
	 */
	private static void init() {
		// Allocates every per-panel array. The create methods call it whenever labNames is null,
		// so after destroy the next create rebuilds an empty pool.
		labNames = new String[LAB_MAX];
		labPosInfos = new short[LAB_MAX][];
		labRess = new short[LAB_MAX][][];
		labDecs = new String[LAB_MAX][];
		labSelectIdx = new byte[LAB_MAX];
		labOffX = new short[LAB_MAX];

		tabPos = new short[LAB_MAX][];
		tabTypes = new byte[LAB_MAX];
		resTypes = new byte[LAB_MAX];
		tabBoxTypes = new byte[LAB_MAX];
		isUseBufferImage = BaseExt.getCurPatForm() != 0;
		bakBoxImageType = new byte[LAB_MAX];
		tabShowW = new short[LAB_MAX];
		tabTypesIdx = new byte[LAB_MAX][];

		for (int i = 0; i < LAB_MAX; i++) {
			bakBoxImageType[i] = -1;
		}
		IsHorizontalShow = new boolean[LAB_MAX];
		IsSecondLable = new boolean[LAB_MAX];
		// Placeholder of eight steps; an arrow tap in run replaces it.
		labspeed = new short[8];
		// No slide is running at start.
		labspeedcount = -1;
	}

	/**
	 * 根据页签的个数调整框大小 修改当前标签面板的位置坐标信息
	 * 
	 * @param name
	 *            面板名
	 * @param posInfo
	 *            坐标信息
	 */
	@SuppressWarnings("unchecked")
	public static boolean newLablePanel(String name, short posInfo[]) {
		if (null == labNames) {
			init();
		}
		// 查询缓冲区
		if (getIdx(name) >= 0)
			return false;

		// The first free slot wins. When all 15 are taken, an overflow message is printed and
		// false is returned.
		for (int i = 0; i < labNames.length; i++) {
			// 插入没有使用的标签
			if (null == labNames[i]) {
				labNames[i] = name;
				labPosInfos[i] = posInfo;
				// Fresh per-tab arrays, so a reused slot starts with no tabs and no cached
				// positions.
				labRess[i] = new short[TAB_MAX][];
				labDecs[i] = new String[TAB_MAX];
				// tabTypesIdx is sized TAB_MAX (20), one style slot per tab.
				tabTypesIdx[i] = new byte[TAB_MAX];

				tabPos[i] = new short[TAB_MAX];
				tabTypes[i] = 0;
				// Defaults are tab style 0, box style 23 and arrow row 0 of RESID_TYPE.
				tabBoxTypes[i] = 23;
				resTypes[i] = 0;
				// The visible strip starts as wide as the panel.
				tabShowW[i] = posInfo[2];
				IsHorizontalShow[i] = false;
				IsSecondLable[i] = false;
				return true;
			}
		}
		BaseUtil.println("添加标签面板缓冲区溢出！");
		return false;
	}

	/**
	 * Empty body; calling it has no effect.
	 */
	public static void resetTabRes() {
	}

	/**
	 * 根据页签的个数调整框大小 新建一个标签
	 * 
	 * @param name
	 *            面板名
	 * @param posInfo
	 *            坐标信息
	 * @param resIdx
	 *            使用的选中资源组合的ID
	 */
	@SuppressWarnings("unchecked")
	public static boolean newLablePanel(String name, short posInfo[], int resIdx) {
		if (null == labNames) {
			init();
		}
		// 查询缓冲区
		if (getIdx(name) >= 0)
			return false;

		// 插入没有使用的标签
		for (int i = 0; i < labNames.length; i++) {
			if (null == labNames[i]) {
				labNames[i] = name;
				labPosInfos[i] = posInfo;
				labRess[i] = new short[TAB_MAX][];
				labDecs[i] = new String[TAB_MAX];
				tabPos[i] = new short[TAB_MAX];

				// resIdx must be a row of RESID_TYPE, 0 to 3, or the lookup throws. For example,
				// resIdx 1 gives tab style 40, box style 4 and arrow row 1.
				tabTypes[i] = (byte) (RESID_TYPE[resIdx][0]);
				tabBoxTypes[i] = (byte) (RESID_TYPE[resIdx][2]);
				tabTypesIdx[i] = new byte[TAB_MAX];
				tabShowW[i] = posInfo[2];

				resTypes[i] = (byte) resIdx;
				IsHorizontalShow[i] = false;
				IsSecondLable[i] = false;
				return true;
			}
		}
		BaseUtil.println("添加标签面板缓冲区溢出！");
		return false;
	}

	/**
	 * 给某个面板加页签
	 * 
	 * @param name
	 *            面板名
	 * @param res
	 *            页签图片
	 * @param desc
	 *            页签文字
	 */
	public static void addTab(String name, short res[], String desc) {
		// Does nothing when the panel is unknown or all 20 tab slots hold an image or a label. res
		// must be non-null because res[0] is read.
		int idx = getIdx(name);
		if (idx >= 0) {
			for (int i = 0; i < labRess[idx].length; i++) {
				// A slot is reused only when both its image and its label are null, which keeps
				// tabs contiguous from 0 for getTabNum.
				if ((null == labRess[idx][i]) && (null == labDecs[idx][i])) {
					labRess[idx][i] = res;
					labDecs[idx][i] = desc;
					tabTypesIdx[idx][i] = 0;
					// Widens the style until the image plus a 6 px margin fits: it keeps 0 if the
					// panel style's button is wide enough, else uses 23, else 24. For example, a
					// 50 px image needs 56; with a 48 px panel button and a 60 px style 23, the
					// tab gets 23.
					if (BaseRes.getResWidth(res[0], 0) + 6 > UtilAPI
							.getButtonWidth(tabTypes[idx])) {
						if (BaseRes.getResWidth(res[0], 0) + 6 > UtilAPI
								.getButtonWidth(23)) {
							tabTypesIdx[idx][i] = 24;
							return;
						}
						tabTypesIdx[idx][i] = 23;
					}

					return;
				}
			}
		}
	}

	/**
	 * 给某个面板加页签
	 * 
	 * @param name
	 *            面板名
	 * @param res
	 *            页签图片
	 * @param desc
	 *            页签文字
	 * @param IsHorizontalShow
	 *            是否横向显示标签
	 * @param typeIdx
	 *            页签样式
	 */
	public static void addTab(String name, short res[], String desc,
			boolean IsHorizontalShow, byte typeIdx) {
		// typeIdx is stored as given, with no width check.
		int idx = getIdx(name);
		if (idx >= 0) {
			// The flag covers the whole panel, and the last call wins.
			LablePanel.IsHorizontalShow[idx] = IsHorizontalShow;
			for (int i = 0; i < labRess[idx].length; i++) {
				if ((null == labRess[idx][i]) && (null == labDecs[idx][i])) {
					labRess[idx][i] = res;
					labDecs[idx][i] = desc;
					tabTypesIdx[idx][i] = typeIdx;
					return;
				}
			}
		}
	}

	/**
	 * 设置二级页签
	 * 
	 * @param name
	 */
	public static void SetTabToSecondLable(String name) {
		// A column layout with this flag draws box style 31 instead of the panel's own box style.
		int idx = getIdx(name);
		if (idx >= 0) {
			IsSecondLable[idx] = true;
		}
	}

	/**
	 * 销毁某个面板
	 * 
	 * @param name
	 */
	public static void destory(String name) {
		// Clears the slot so its name can be used again; tabTypes and tabBoxTypes keep their
		// values until the next create overwrites them.
		int idx = getIdx(name);
		if (idx >= 0) {
			labNames[idx] = null;
			labPosInfos[idx] = null;
			labRess[idx] = null;
			labDecs[idx] = null;
			tabTypesIdx[idx] = null;
			labSelectIdx[idx] = 0;
			labOffX[idx] = 0;
			tabPos[idx] = null;
			bakBoxImageType[idx] = -1;
			tabShowW[idx] = 0;
			resTypes[idx] = 0;
			IsHorizontalShow[idx] = false;
			IsSecondLable[idx] = false;
		}
		// Runs even when the name is not found, because the slide counter is shared by all panels.
		labspeedcount = -1;

	}

	/**
	 * After this, getIdx returns -1, so every name-based call does nothing or returns -1 until a
	 * create method rebuilds the pool through init.
	 */
	public static void destroy() {
		labNames = null;
		labPosInfos = null; // 坐标
		labRess = null; // 图片资源ID
		labDecs = null; // 标签名字
		tabTypesIdx = null;
		labSelectIdx = null; // 选择的标签序号
		labOffX = null; // 显示偏移量
		tabPos = null; // 页签坐标
		bakBoxImageType = null;
		tabShowW = null;
		tabTypes = null; // 页签样式
		tabBoxTypes = null; // 页签边框样式
		bakBoxImageType = null;
		resTypes = null;
		IsHorizontalShow = null;
		IsSecondLable = null;
		labspeed = null;
		labspeedcount = -1;
	}

	/**
	 * 获得面板当前选择标签的序号
	 * 
	 * @param name
	 *            面板名
	 * @return 序号
	 */
	public static int getSelectIdx(String name) {
		// Returns -1 for an unknown panel; otherwise the stored index, 0 for a new panel.
		int idx = getIdx(name);
		if (idx >= 0)
			return labSelectIdx[idx];
		else
			return -1;
	}

	/**
	 * 获得页签的宽
	 * 
	 * @param idx
	 * @return
	 */
	private static int getSelTabWidth(int idx, int i) {
		// For style 19, the width of resource 1964. For style 40, the width of the tab's own
		// button image. For style 37, the style-37 button width plus 4. Otherwise, 3 plus the
		// tab's button width when it has an image, or 3 plus the text width but at least the
		// resource 1964 width. For example, 20 px of text against a 40 px resource gives 40.
		int resWidth = BaseRes.getResWidth(1964, 0);
		int offset = 3;
		if (tabTypes[idx] == 19) {
			return resWidth;
		} else if (tabTypes[idx] == 40) {
			return BaseRes.getResWidth(UtilAPI.buttonRess[tabTypesIdx[idx][i]][0], 0);
		} else if (tabTypes[idx] == 37) {
			return BaseRes.getResWidth(UtilAPI.buttonRess[37][0], 0) + 4;
		}

		if (labRess[idx][i] != null) {
			return offset
					+ BaseRes.getResWidth(UtilAPI.buttonRess[tabTypesIdx[idx][i]][0], 0);
		} else {
			int tmp = offset + BasePaint.getStringWidth(labDecs[idx][i]);
			if (tmp < resWidth) {
				tmp = resWidth;
			}
			return tmp;
		}
	}

	/**
	 * Depends only on the tab's own style; used for rows in the column layout.
	 */
	private static int getSelTabHeight(int idx, int i) {
		return UtilAPI.getButtonHeight(tabTypesIdx[idx][i]);
	}

	/**
	 * 设置面板当前选择标签的序号
	 * 
	 * @param name
	 *            面板名
	 * @param selIdx
	 *            序号
	 */
	public static void setSelectIdx(String name, int selIdx) {
		// Lays tabs out if needed, stores the selection and then shifts labOffX so the selected
		// tab lies fully inside the strip. selIdx is expected to name an existing tab; it is not
		// range checked.
		int idx = getIdx(name);
		if (idx >= 0) {
			setTabPos(name);

			int selWidth = getSelTabWidth(idx, selIdx);

			short x = labPosInfos[idx][0];
			short w = labPosInfos[idx][2];
			// Arrow width comes from the panel's RESID_TYPE row, or from resource 8527 for style
			// 37; the height reads are discarded.
			int arrowsWidth = BaseRes.getResWidth(RESID_TYPE[resTypes[idx]][1], 0);
			BaseRes.getResHeight(RESID_TYPE[resTypes[idx]][1], 0);
			if (tabTypes[idx] == 37) {
				arrowsWidth = BaseRes.getResWidth(8527, 0);
				BaseRes.getResHeight(8527, 0);
			}
			boolean IsHaveLr = isHaveLr(idx);
			// The strip is the panel width minus 2 px on each side, and also minus an arrow on
			// each side when arrows are needed. For example, width 200 and arrows 10 wide give 176
			// px starting at x + 12.
			int tabRectW = w - 4 - (IsHaveLr ? arrowsWidth * 2 : 0);
			int tabStartX = x + (IsHaveLr ? arrowsWidth : 0) + 2;
			labSelectIdx[idx] = (byte) selIdx;
			int offX = labOffX[idx];

			// A tab past the right end has its right edge aligned to the strip end. For example, x
			// 0, tab at 250 and 40 wide, start 12 and width 176 give an offset of 250 + 40 - 12 -
			// 176 = 102.
			if (tabPos[idx][selIdx] + selWidth - offX > tabStartX + tabRectW) {
				offX = tabPos[idx][selIdx] + selWidth - tabStartX - tabRectW + 0;
				labOffX[idx] = (short) offX;
			} else if (tabPos[idx][selIdx] - offX < tabStartX) {
				offX = tabPos[idx][selIdx] - tabStartX;
				labOffX[idx] = (short) offX;
			}
			if (labOffX[idx] < 0) {
				labOffX[idx] = 0;
			}
			labspeedcount = -1;
		}
	}

	/**
	 * 运行面板，处理按键和触屏选择标签
	 * 
	 * @param keys
	 *            控制键
	 * @return 面板不存在时返回-1，否则返回0
	 */
	public static int run(String name, int keys) {
		// Handles one frame of input. It returns -1 for an unknown panel and 0 otherwise, and a
		// column layout goes to runHorizon.
		int idx = getIdx(name);
		if (idx < 0)
			return -1;

		if (IsHorizontalShow[idx]) {
			return runHorizon(idx, name, keys);
		}
		setTabPos(name);

		int selIdx = labSelectIdx[idx];
		int tabNum = getTabNum(name);
		short x = labPosInfos[idx][0];
		short w = labPosInfos[idx][2];
		int arrowsWidth = BaseRes.getResWidth(RESID_TYPE[resTypes[idx]][1], 0);
		int arrowsHeight = BaseRes.getResHeight(RESID_TYPE[resTypes[idx]][1], 0);
		if (tabTypes[idx] == 37) {
			arrowsWidth = BaseRes.getResWidth(8527, 0);
			arrowsHeight = BaseRes.getResHeight(8527, 0);
		}
		boolean IsHaveLr = isHaveLr(idx);

		int offSet = 0;// 调整偏移

		// Unlike setSelectIdx, this strip is based on tabShowW rather than the panel width.
		int tabRectW = tabShowW[idx] - 2 * ((IsHaveLr ? arrowsWidth : 0) + 2);
		int tabRectX = x + (IsHaveLr ? arrowsWidth : 0) + 2;

		// 如果向左滑动，则考虑是否还有向左滚动，如果超过0，则停止
		if (labspeedcount >= 0) {
			labOffX[idx] += labspeed[labspeedcount];
			int tmpWidth = getSelTabWidth(idx, 0);

			if (labOffX[idx] < 0) {
				labOffX[idx] = 0;
				labspeedcount = -1;
			} else if (tabPos[idx][tabNum - 1] + tmpWidth - labOffX[idx] < tabRectX
					+ tabRectW) {
				labOffX[idx] = (short) (tabPos[idx][tabNum - 1] + tmpWidth
						- tabRectX - tabRectW + offSet);
				labspeedcount = -1;
			}
			if (labspeedcount != -1) {
				labspeedcount++;
				if (labspeedcount >= labspeed.length)
					labspeedcount = -1;
			}
		}

		// 长按左右键
		int steadyPress = 0;
		if (BaseInput.isSteadyKeyPressed(4)) {
			steadyPress = 1;
		} else if (BaseInput.isSteadyKeyPressed(8)) {
			steadyPress = 2;
		}

		// 检查玩家操作
		if (((keys & 1) == 1)
				&& (BaseInput.isSingleKeyPressed(4) || (steadyPress == 1))) {
			// At tab 0, nothing changes. Otherwise the selection moves left, the new tab's left
			// edge is scrolled into view and clearState consumes the press.
			if (selIdx > 0) {
				selIdx--;
				if (tabPos[idx][selIdx] - labOffX[idx] < tabRectX) {
					labOffX[idx] = (short) (tabPos[idx][selIdx] - tabRectX);
				}
				labSelectIdx[idx]--;
				labspeedcount = -1;
			}

			BaseInput.clearState();
		} else if (((keys & 1) == 1)
				&& (BaseInput.isSingleKeyPressed(8) || (steadyPress == 2))) {
			// The mirror of the left move: the last tab stays put, and otherwise the new tab's
			// right edge is scrolled into view.
			if (selIdx < tabNum - 1) {
				selIdx++;
				int tmpWidth = getSelTabWidth(idx, selIdx);
				if (tabPos[idx][selIdx] + tmpWidth - labOffX[idx] > tabRectX + tabRectW) {
					labOffX[idx] = (short) (tabPos[idx][selIdx] + tmpWidth
							- tabRectX - tabRectW + offSet);
				}
				labSelectIdx[idx]++;
				labspeedcount = -1;
			}
			BaseInput.clearState();
		} else if ((keys & 2) == 2) {
			// A drag (action 8) in a band around the tab row counts only when arrows exist. The
			// first frame records the pointer x and selects the first tab for which inField does
			// not return 1; later frames scroll.
			if (IsHaveLr
					&& BaseInput.isPointerAction(8, labPosInfos[idx][0],
							labPosInfos[idx][1] - arrowsHeight / 2,
							labPosInfos[idx][2], arrowsHeight * 2)) {
				int offSetX = 0;
				int pointX = BaseInput.getPointX();
				int pointY = BaseInput.getPointY();
				if (tempPointX == -1) {
					tempPointX = pointX;
					for (int i = 0; i < tabNum; i++) {
						int tmpWidth = getSelTabWidth(idx, i);
						if (BaseUtil.inField(
								pointX,
								pointY,
								2,
								2,
								tabPos[idx][i] - labOffX[idx],
								labPosInfos[idx][1] - 5,
								tmpWidth, arrowsHeight + 10) != 1) {
							if (selIdx == i) {
								labSelectIdx[idx] = (byte) i;
								return 0;
							}
							labSelectIdx[idx] = (byte) i;
							return 0;
						}
					}
					return 0;
				} else {
					// Moving the finger left raises the offset. For example, a drag from x 100 to
					// x 90 adds 10.
					offSetX = tempPointX - pointX;
				}
				labOffX[idx] += offSetX;
				// The drag is clamped at both ends: 0 on the left, and no further than the last
				// tab's end meeting the strip end.
				if (labOffX[idx] < 0) {
					labOffX[idx] = 0;
				}

				int tmpWidth = getSelTabWidth(idx, tabNum - 1);
				if (tabPos[idx][tabNum - 1] + tmpWidth - labOffX[idx] < tabRectX
						+ tabRectW) {
					labOffX[idx] = (short) (tabPos[idx][tabNum - 1] + tmpWidth
							- tabRectX - tabRectW + offSet);
				}
				tempPointX = pointX;
			} else {
				// Any other touch ends a drag, so the next drag starts by selecting again.
				tempPointX = -1;
				// 检测是否点中了标签
				if (BaseInput.isPointAction(1, tabRectX, labPosInfos[idx][1] - 5,
						tabRectW,
						tabTypes[idx] == 37 ? UtilAPI.getButtonHeight(37)
								: (arrowsHeight + 10))) {
					for (int i = 0; i < tabNum; i++) {
						int tmpWidth = getSelTabWidth(idx, i);

						if (BaseInput.isPointerAction(1, tabPos[idx][i] - labOffX[idx],
								labPosInfos[idx][1] - 5, tmpWidth,
								tabTypes[idx] == 37 ? UtilAPI.getButtonHeight(37)
										: (arrowsHeight + 10))) {
							labSelectIdx[idx] = (byte) i;
							if (tabPos[idx][i] + tmpWidth - labOffX[idx] > tabRectX
									+ tabRectW) {
								labOffX[idx] = (short) (tabPos[idx][i] + tmpWidth
										- tabRectX - tabRectW + offSet);
							} else if (tabPos[idx][i] - labOffX[idx] < tabRectX) {
								labOffX[idx] = (short) (tabPos[idx][i] - tabRectX);
							}
							BaseInput.clearState();
							return 0;
						}
					}
				} else {
					// 检测是否点中了箭头
					if (IsHaveLr) {
						if (BaseInput.isPointerAction(1, labPosInfos[idx][0] - 20,
								labPosInfos[idx][1] - 5, arrowsWidth + 13 * 2,
								arrowsHeight + 10)) {
							// The steps 3,3,2,2,2,1,1,1 sum to 15, so the slide moves about 15
							// times labspeedctr. For example, offset 60 gives -60/15 - 1 = -5, a
							// planned -75, which the slide clamps to 0.
							int labspeedctr = -labOffX[idx] / 15 - 1;
							labspeedcount = 0;
							labspeed = new short[] { (short) (labspeedctr * 3),
									(short) (labspeedctr * 3),
									(short) (labspeedctr * 2),
									(short) (labspeedctr * 2),
									(short) (labspeedctr * 2),
									(short) (labspeedctr * 1),
									(short) (labspeedctr * 1),
									(short) (labspeedctr * 1) };

							BaseInput.clearState();

						} else if (BaseInput.isPointerAction(1, tabRectX + tabRectW
								- 6, labPosInfos[idx][1] - 5, arrowsWidth + 13 * 2,
								arrowsHeight + 10)) {
							int tmpWidth = getSelTabWidth(idx, tabNum - 1);
							// The ratio is the distance left before the last tab's end meets the
							// strip end, divided by 15, plus 1, so the slide overshoots and is
							// clamped by the animation.
							int labspeedctr = (tabPos[idx][tabNum - 1] + tmpWidth
									- tabRectX - tabRectW + offSet - labOffX[idx]) / 15 + 1;
							labspeedcount = 0;
							labspeed = new short[] { (short) (labspeedctr * 3),
									(short) (labspeedctr * 3),
									(short) (labspeedctr * 2),
									(short) (labspeedctr * 2),
									(short) (labspeedctr * 2),
									(short) (labspeedctr * 1),
									(short) (labspeedctr * 1),
									(short) (labspeedctr * 1) };

							BaseInput.clearState();
						}
					}
				}
			}
		}
		return 0;
	}

	/**
	 * Column layout input: taps only; key bits are ignored. The hit column is as wide as tab 0,
	 * and row i starts at y + 5 + i × (height + 3), the same spacing drawHorizon uses.
	 */
	private static int runHorizon(int idx, String name, int keys) {
		setHorizontalTabPos(name);
		int tabNum = getTabNum(name);
		short x = labPosInfos[idx][0];
		int y = labPosInfos[idx][1] + 5;
		short h = labPosInfos[idx][3];

		int tmpWidth = getSelTabWidth(idx, 0);
		int tabRectX = x + 2;

		// Clears any row-layout drag state.
		tempPointX = -1;
		// 检测是否点中了标签
		if (BaseInput.isPointAction(1, tabRectX, y - 5, tmpWidth, h)) {
			for (int i = 0; i < tabNum; i++) {
				int tmpHeight = getSelTabHeight(idx, i);
				if (BaseInput.isPointerAction(1, tabRectX, y + i * tmpHeight + i * 3,
						tmpWidth, tmpHeight)) {
					labSelectIdx[idx] = (byte) i;
					BaseInput.clearState();
					return 0;
				}
			}
		}

		return 0;
	}

	/**
	 * 画标签面板
	 * 
	 * @param name
	 *            面板名
	 */
	public static void draw(String name) {
		// Paints the background, box, unselected tabs and arrows, then paints the selected tab
		// last so it overlaps its neighbours.
		int idx = getIdx(name);
		if (idx < 0)
			return;
		if (IsHorizontalShow[idx]) {
			drawHorizon(idx, name);
			return;
		}
		setTabPos(name);
		int tabNum = getTabNum(name);
		short[][] res = labRess[idx];
		byte selIdx = labSelectIdx[idx];
		short offX = labOffX[idx];
		if (offX < 0) {
			offX = 0;
		}
		short x = labPosInfos[idx][0];
		short y = labPosInfos[idx][1];
		short w = labPosInfos[idx][2];
		short h = labPosInfos[idx][3];
		BaseRes.getResWidth(UtilAPI.buttonRess[tabTypesIdx[idx][0]][0], 0);
		int resheight = BaseRes.getResHeight(UtilAPI.buttonRess[tabTypesIdx[idx][0]][0],
				0);
		boolean IsHaveLr = isHaveLr(idx);
		// This strip uses the arrow width from RESID_TYPE row 0, not the panel's row. tabRectW2
		// and tabRectX2 always reserve arrow space and drive clipping and culling.
		int tabRectW = tabShowW[idx]
				- (IsHaveLr ? (BaseRes.getResWidth(RESID_TYPE[0][1], 0) * 2 + 4) : 0);
		int tabRectX = x
				+ (IsHaveLr ? (BaseRes.getResWidth(RESID_TYPE[0][1], 0) + 2) : 0);

		int tabRectW2 = tabShowW[idx] - (BaseRes.getResWidth(RESID_TYPE[0][1], 0) * 2 + 4);
		int tabRectX2 = x + (BaseRes.getResWidth(RESID_TYPE[0][1], 0) + 2);

		// 画背景
		int[] clip = BasePaint.getClip();
		BasePaint.setClip(x, y + resheight, w, h - resheight);
		BaseRes.drawPng(
				7966,
				x + 1 + (w - 4 - BaseRes.getResWidth(7966, 0)) / 2,
				y
						+ resheight
						+ 1
						+ (h - 4 - BaseRes.getResHeight(7966, 0)) / 2,
				0);
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);

		// 画框
		UtilAPI.drawBox(tabBoxTypes[idx], x, y + resheight, w, h - resheight + 2);
		int[] backup = BasePaint.getClip();
		int selButtonHeight;
		int pos_offset;// 坐标偏移
		int pox_offsets;// 坐标偏移

		BasePaint.setClip(tabRectX2 - 2, y - 4, tabRectW2 + 4, resheight + 4);
		selButtonHeight = UtilAPI.getButtonHeight(tabTypesIdx[idx][0]);
		pox_offsets = 0;
		pos_offset = 1;
		// Draws unselected tabs whose span touches the strip; tabs without an image are skipped in
		// this pass.
		for (int i = 0; i < tabNum; i++) {
			if (selIdx != i) {
				int selWidth = getSelTabWidth(idx, i);
				int tmpX = tabPos[idx][i] - offX + pox_offsets;
				if (!(tmpX + selWidth < tabRectX2 || tmpX >= tabRectX2
						+ tabRectW2)) {
					int tmpOffY = 0;
					if (i == selIdx) {
						tmpOffY = 2;
					}
					if (res[i] != null) {
						UtilAPI.drawButton(tabTypesIdx[idx][i], tmpX, y - 1, res[i][0],
								0);
					}
				}
			}
		}
		BasePaint.setClip(backup[0], backup[1], backup[2], backup[3]);
		// A left arrow shows whenever the row is scrolled; a right arrow shows while the last tab
		// ends past the strip.
		if (isDrawLeftArrow(idx)) {
			BaseRes.drawPng(RESID_TYPE[resTypes[idx]][1], x - 2, y + 5, 0);
		}
		if (isDrawRightArrow(idx)) {
			BaseRes.drawPng(RESID_TYPE[resTypes[idx]][1], x + tabShowW[idx]
					- BaseRes.getResWidth(RESID_TYPE[0][1], 0) + 2, y + 5, 2);
		}

		// 绘制选中的页签
		BasePaint.setClip(tabRectX2 - 4, y - 4, tabRectW2 + 8, resheight + 10);
		if (res[selIdx] != null) {
			UtilAPI.drawButton(tabTypesIdx[idx][selIdx], tabPos[idx][selIdx] - offX
					+ pox_offsets, y + resheight - selButtonHeight - pos_offset,
					res[selIdx][1], 2);
		} else {
			// 没有图片
			UtilAPI.drawButton(tabPos[idx][selIdx] - offX + pox_offsets, y
					+ resheight - selButtonHeight - pos_offset, tabTypes[idx],
					getSelTabWidth(idx, selIdx), labDecs[idx][selIdx], true);

		}
		BasePaint.setClip(backup[0], backup[1], backup[2], backup[3]);
	}

	/**
	 * The box and background sit to the right of a column as wide as tab 0's button image. Tab i
	 * is drawn at y + 2 + i × (height + 3), with image 1 and flag 2 for the selected tab and image
	 * 0 and flag 0 otherwise. Every tab needs an image here.
	 */
	private static void drawHorizon(int idx, String name) {
		setHorizontalTabPos(name);
		int tabNum = getTabNum(name);
		short[][] res = labRess[idx];
		byte selIdx = labSelectIdx[idx];
		short x = labPosInfos[idx][0];
		int y = labPosInfos[idx][1] + 5;
		short w = labPosInfos[idx][2];
		short h = labPosInfos[idx][3];
		int resWidth = BaseRes.getResWidth(UtilAPI.buttonRess[tabTypesIdx[idx][0]][0],
				0);

		// 画背景
		int[] clip = BasePaint.getClip();
		BasePaint.setClip(x + resWidth + 2, y - 5, w - resWidth, h);
		BaseRes.drawPng(7966, x + resWidth + 2, y - 5, 0);
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		// 画框
		if (IsSecondLable[idx]) {
			UtilAPI.drawBox(31, x + resWidth - 1, y - 5, w - resWidth + 4, h);
		} else {
			UtilAPI.drawBox(tabBoxTypes[idx], x + resWidth - 1, y - 5, w - resWidth + 4,
					h);
		}

		for (int i = 0; i < tabNum; i++) {
			int height = getSelTabHeight(idx, i);
			if (selIdx == i) {
				UtilAPI.drawButton(tabTypesIdx[idx][i], x, y + i * height + i * 3 + 2,
						res[i][1], 2);
			} else {
				UtilAPI.drawButton(tabTypesIdx[idx][i], x, y + i * height + i * 3 + 2,
						res[i][0], 0);
			}

		}
	}

	/**
	 * 画面板的标签
	 * 
	 * @param name
	 *            面板名
	 */
	public static void drawLable(String name) {
		// Paints only the tab row and, for style 37, its arrows; the panel background and box are
		// not drawn.
		int idx = getIdx(name);
		if (idx < 0)
			return;

		setTabPos(name);
		int tabNum = getTabNum(name);
		short[][] res = labRess[idx];
		byte selIdx = labSelectIdx[idx];
		short offX = labOffX[idx];

		short x = labPosInfos[idx][0];
		short y = labPosInfos[idx][1];
		short w = labPosInfos[idx][2];
		short h = labPosInfos[idx][3];
		int resWidth = BaseRes.getResWidth(RESID_TYPE[resTypes[idx]][1], 0);
		int resheight = BaseRes.getResHeight(RESID_TYPE[resTypes[idx]][1], 0);
		if (tabTypes[idx] == 37) {
			resWidth = BaseRes.getResWidth(8527, 0);
			resheight = BaseRes.getResHeight(8527, 0);
		}
		boolean isHaveLeftRight = isHaveLr(idx);// 是否有箭头

		int tabRectW = tabShowW[idx] - 4 - resWidth * 2;// 有左右箭头以后缩小0范围
		int tabRectX = x;

		// The strip narrows by arrow width plus 2 only for each arrow actually shown.
		tabRectW = tabShowW[idx];
		if (isDrawLeftArrow(idx)) {
			tabRectW -= (2 + resWidth);
		}
		if (isDrawRightArrow(idx)) {
			tabRectW -= (2 + resWidth);
		}

		int tmpHeight;

		tmpHeight = UtilAPI.getButtonHeight(tabTypes[idx]);
		int xx = tabRectX;
		int yy = y - 4;
		int ww = tabRectW;
		int hh = resheight + 6;
		// With style 37 and a left arrow showing, the clip starts past that arrow.
		if ((tabTypes[idx] == 37) && (isHaveLeftRight) && (isDrawLeftArrow(idx))) {
			xx = tabRectX + resWidth + 2;
		}
		// 这里判断一下按钮高度是否大于资源高度
		if (tmpHeight > resheight) {
			// 需要绘制的高度是按钮的高度
			resheight = tmpHeight;
			hh = UtilAPI.getButtonHeight(37) + 4;
		}
		int[] backup = BasePaint.getClip();
		BasePaint.setClip(xx, yy, ww, hh);
		int pox_offsets;// 坐标偏移

		pox_offsets = 0;
		// Unless the style is 37, each drawn tab pushes later tabs 4 px right, so the third
		// visible tab lands 8 px past its tabPos.
		for (int i = 0; i < tabNum; i++) {
			int tmpWidth = getSelTabWidth(idx, i);
			int tmpX = tabPos[idx][i] - offX + pox_offsets;
			if (tmpX + tmpWidth < tabRectX || tmpX >= tabRectX + tabRectW) {

			} else {
				int tmpOffY = 0;
				// The selected tab is raised 2 px and, when it has an image, drawn again on top
				// with image 1.
				if (i == selIdx) {
					tmpOffY = 2;
				}
				if (res[i] != null) {
					// 有图片
					UtilAPI.drawButton(tmpX, y + (resheight - tmpHeight) / 2 - tmpOffY,
							tabTypes[idx], tmpWidth, res[i][0], false);

				} else {

					// 没有图片
					UtilAPI.drawButton(tmpX, y + (resheight - tmpHeight) / 2 - tmpOffY,
							tabTypes[idx], tmpWidth, labDecs[idx][i], false);

				}
				if (i == selIdx && res[i] != null) {
					UtilAPI.drawButton(tmpX, y + (resheight - tmpHeight) / 2 - tmpOffY,
							tabTypes[idx], tmpWidth, res[i][1], true);
				}
				if (tabTypes[idx] != 37) {
					pox_offsets += 4;
				}

			}

		}
		BasePaint.setClip(backup[0], backup[1], backup[2], backup[3]);
		// Arrows are drawn here only for style 37, using resource 8527 centred on the button
		// height.
		int tmpid = RESID_TYPE[resTypes[idx]][1];
		if (tabTypes[idx] == 37) {
			tmpid = 8527;
			if (isDrawLeftArrow(idx)) {
				BaseRes.drawPng(tmpid, x + 2, y
						+ (UtilAPI.getButtonHeight(tabTypes[idx]) - BaseRes.getResHeight(
								tmpid, 0)) / 2, 0);
			}

			if (isDrawRightArrow(idx)) {
				BaseRes.drawPng(tmpid, x + tabShowW[idx] - resWidth - 2, y
						+ (UtilAPI.getButtonHeight(tabTypes[idx]) - BaseRes.getResHeight(
								tmpid, 0)) / 2, 2);
			}
		}

	}

	/**
	 * 页签总宽度是否超出显示宽度，即是否需要左右箭头
	 * 
	 * @param idx
	 *            面板序号
	 */
	private static boolean isHaveLr(int idx) {
		// The row width is the last tab's x relative to the panel plus that tab's width. For
		// example, panel x 10 and a last tab at 190 that is 40 wide give 220, more than 200 - 4,
		// so the row needs arrows. At least one tab must exist.
		int tabNum = getTabNum(idx);
		int tabW = 0;
		int tabRectW = tabShowW[idx];
		tabRectW -= 4;
		tabW = tabPos[idx][tabNum - 1] - labPosInfos[idx][0]
				+ getSelTabWidth(idx, tabNum - 1);
		if (tabW > tabRectW) {
			return true;
		}
		return false;
	}

	/**
	 * True whenever the row is scrolled at all.
	 */
	private static boolean isDrawLeftArrow(int idx) {
		if (labOffX[idx] > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * True while the last tab's right edge, after scrolling, lies past the end of the strip.
	 */
	private static boolean isDrawRightArrow(int idx) {
		int tabNum = getTabNum(idx);
		short tmpOffX = labOffX[idx];
		short x = labPosInfos[idx][0];
		short w = labPosInfos[idx][2];
		int arrowsWidth = BaseRes.getResWidth(RESID_TYPE[resTypes[idx]][1], 0);
		BaseRes.getResHeight(RESID_TYPE[resTypes[idx]][1], 0);
		if (tabTypes[idx] == 37) {
		}
		boolean haveLr = isHaveLr(idx);
		int tabRectX = x + (haveLr ? arrowsWidth : 0) + 2;
		int tabRectW = tabShowW[idx];
		tabRectW -= 4;
		if (haveLr) {
			tabRectW -= 2 * arrowsWidth;
		}
		int tabW = tabPos[idx][tabNum - 1]
				+ getSelTabWidth(idx, tabNum - 1) - tmpOffX;
		if (tabW > tabRectX + tabRectW) {
			return true;
		}
		return false;
	}

	/**
	 * Lays tabs out left to right from x plus an arrow width, each tab starting where the previous
	 * one ends. For example, x 10, arrow 12 and widths 40 and 50 give 22 and 62. Once the first
	 * position is non-zero, later calls return at once, so a change of style or width does not
	 * relayout.
	 */
	private static void setTabPos(String name) {
		int idx = getIdx(name);
		if (idx < 0)
			return;
		if (tabPos[idx][0] != 0) {
			return;
		}
		int tabNum = getTabNum(name);
		short x = labPosInfos[idx][0];
		int arrowsWidth = BaseRes.getResWidth(RESID_TYPE[resTypes[idx]][1], 0);
		BaseRes.getResHeight(RESID_TYPE[resTypes[idx]][1], 0);
		if (tabTypes[idx] == 37) {
			arrowsWidth = BaseRes.getResWidth(8527, 0);
			BaseRes.getResHeight(8527, 0);
		}

		// Gap between tabs, 0 here.
		int d = 0;
		int tmpX = x + arrowsWidth;

		// 起始标签位置留出箭头宽度
		for (int i = 0; i < tabNum; i++) {
			int tmpWidth = getSelTabWidth(idx, i);
			tabPos[idx][i] = (short) tmpX;
			tmpX += tmpWidth + d;
		}
	}

	/**
	 * Column positions are y + i × height and are kept the same way as the row layout; the painter
	 * and hit test use their own spacing instead.
	 */
	private static void setHorizontalTabPos(String name) {
		int idx = getIdx(name);
		if (idx < 0)
			return;
		if (tabPos[idx][0] != 0) {
			return;
		}
		int tabNum = getTabNum(name);
		short y = labPosInfos[idx][1];
		for (int i = 0; i < tabNum; i++) {
			int tmpHeight = getSelTabHeight(idx, i);
			tabPos[idx][i] = (short) (y + i * tmpHeight);
		}
	}

	/**
	 * 返回名字对应的标签面板的标签数
	 * 
	 * @param name
	 *            面板名
	 * @return 标签数
	 */
	private static int getTabNum(String name) {
		// Counts leading slots holding an image or a label and stops at the first empty one;
		// returns 0 for an unknown panel.
		int idx = getIdx(name);
		if (idx < 0)
			return 0;

		short res[][] = labRess[idx];
		int tabNum = 0;
		for (int i = 0; i < res.length; i++) {
			if ((null != res[i]) || (null != labDecs[idx][i]))
				tabNum++;
			else
				break;
		}
		return tabNum;
	}

	/**
	 * 返回序号对应的标签面板的标签数
	 * 
	 * @param idx
	 *            面板序号
	 * @return 标签数
	 */
	private static int getTabNum(int idx) {
		// Same count for a slot index, with no lookup; idx must name a live panel.
		short res[][] = labRess[idx];
		int tabNum = 0;
		for (int i = 0; i < res.length; i++) {
			if ((null != res[i]) || (null != labDecs[idx][i]))
				tabNum++;
			else
				break;
		}
		return tabNum;
	}

	/**
	 * Changes the tab and box styles only; positions already laid out stay as they are.
	 */
	public static void setTabType(String name, int tabType, int boxType) {
		int idx = getIdx(name);
		if (idx >= 0) {
			tabTypes[idx] = (byte) tabType;
			tabBoxTypes[idx] = (byte) boxType;
		}
	}

	public static void setTabShowWidth(String name, int width) {
		int idx = getIdx(name);
		if (idx >= 0) {
			tabShowW[idx] = (short) width;
		}
	}

	/**
	 * Linear search over the pool. It returns -1 when the pool is not built or no slot matches;
	 * name must be non-null once any slot is in use.
	 */
	private static int getIdx(String name) {
		if (labNames == null) {
			// 缓冲区为空
			return -1;
		}
		for (int i = 0; i < labNames.length; i++)
			if ((null != labNames[i]) && (name.equals(labNames[i])))
				return i;
		return -1;
	}

	/**
	 * 新建登录界面的标签面板
	 * 
	 * @param name
	 * @param posInfo
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static boolean newLoginLablePanel(String name, short posInfo[]) {
		// Same as newLablePanel but with the fixed tab style 30 and box style 14.
		if (null == labNames) {
			init();
		}
		// 查询缓冲区
		if (getIdx(name) >= 0)
			return false;

		// 插入没有使用的标签
		for(int i = 0; i < labNames.length; ++i){
			if(null == labNames[i]){
				labNames[i] = name;
				labPosInfos[i] = posInfo;
				labRess[i] = new short[TAB_MAX][];
				labDecs[i] = new String[TAB_MAX];
				// Login panels size tabTypesIdx by TAB_MAX, like newLablePanel, and never set
				// resTypes, so the slot keeps whatever value it already had, 0 when first used.
				tabTypesIdx[i] = new byte[TAB_MAX];
				tabPos[i] = new short[TAB_MAX];
				
				tabTypes[i] = 30;
				tabBoxTypes[i] = 14;
				tabShowW[i] = posInfo[2];
				IsHorizontalShow[i] = false;
				IsSecondLable[i] = false;
				return true;
			}
		}
		BaseUtil.println("添加标签面板缓冲区溢出！");
		return false;
	}
}
