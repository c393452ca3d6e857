/*
 * Keeps a fixed table of up to 50 named scrolling lists in parallel static arrays indexed by slot,
 * and drives their scrolling and selection once per frame. newItemList claims a slot, and addItem,
 * setItem and delItem keep the item heights and the total content length in posInfos[5] in step.
 * runItemList reads the wheel, the pointer and the scrollbar, then updates the offset posInfos[4]
 * and selectIdx. The drag, click and inertia variables are shared by every list, so one list at a
 * time can hold a drag.
 */
package valneRen.gameHD.comUI;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.game.UIHandler;
import valneRen.gameHD.UtilAPI;

public class ItemList {

// 列表形状类

	/**
	 * 最大的列表个数为50个
	 */
	public static final int ITEMLIST_MAX = 50;
	/**
	 * 列表上下间隔
	 */
	public static final int lineSpace = 3;
	/**
	 * 取得选中返回值时的数值增加
	 */
	public static final int CHOSE_ADD = 10000;
	/**
	 * 每个列表初始的选项容量
	 */
	private static final int ITEM_MAX = 1024;
	/**
	 * Slot table: a null entry marks a free slot. getIdx finds a list by scanning this array
	 * linearly.
	 */
	private static String[] listNames;
	/**
	 * 每一个列表的内部相对坐标,X,Y,W,H,偏移offy，项目总长 len
	 * 
	 */
	private static int[][] posInfos;
	/**
	 * 滚动条箭头位置
	 */
	private static int[][] roll_posInfos;
	/**
	 * 当前列表项目的高度
	 */
	private static int[][] items;
	/**
	 * 是否可以移动
	 */
	private static boolean[] moveable;
	/**
	 * 选中的idx
	 */
	private static int[] selectIdx;
	/**
	 * Index of the item pressed and not yet cancelled by a drag. It is shared by all lists, and -1
	 * means no click is pending.
	 */
	private static int tempSelectIdx = -1;

	// *********************************变量
	// 拖拽相关******************************************************
	static final int DRAG_SPEED = 20;// 设置滑动阀值
	/**
	 * 起始划动第一点
	 */
	static int tempDragPointY = -1;
	/**
	 * 起始第一点
	 */
	static int tempPointY;
	/**
	 * 起始划动时间
	 */
	static long dragTime;
	/**
	 * 划动超过该时间后取消点击
	 */
	static final int DRAG_ACT_DELAY = 250;
	static byte ROLL_TYPE = -1;// 判断拖动是上下还是友箭头

	// *********************************变量
	// 按住不拖拽相关******************************************************
	static final int STEADYPRESSDELAY = 400;
	static int steadyPressDelay = STEADYPRESSDELAY;
	/** 按下第一点的时间 */
	static long tempPressTime;

	static final int ROLL_SPEED = 20;// 滚轮滑动速度
	static boolean IsfirstPointatItemlist;// 是否为第一次点击某个列表
	/**
	 * preReleaseX is used as a frame counter. preReleaseY is resampled every third frame, when the
	 * counter mod 3 is 1, so it lags the pointer and gives the flick distance used for inertia.
	 */
	static int preReleaseX; // 记录Y坐标用的计数
	static int preReleaseY;// 上一次点击列表的Y坐标

	/**
	 * Inertial scroll speed in pixels per frame. Only the list whose index is stored in speedIdx
	 * applies it.
	 */
	static int speed;
	static int aspeed = 5;
	/** 当前惯性速度所属的列表索引 */
	private static int speedIdx = -1;

	/**
	 * 初始化列表
	 */
	private static void init() {
		// Runs on the first newItemList call. Until then getIdx returns -1, so every other method
		// treats every name as unknown.
		listNames = new String[ITEMLIST_MAX];
		posInfos = new int[ITEMLIST_MAX][];
		roll_posInfos = new int[ITEMLIST_MAX][];
		items = new int[ITEMLIST_MAX][];
		selectIdx = new int[ITEMLIST_MAX];
		moveable = new boolean[ITEMLIST_MAX];
	}

	/**
	 * 创建一个新的列表
	 * 
	 * @param name
	 *            列表名
	 * @param values
	 *            位置信息x,y,w,h即可，滚动条的位置和偏移待确定项目高度是可变的
	 * @return
	 */
	public static int newItemList(String name, short[] values) {
		int i;
		int j;
		if (listNames == null) {
			init();
		}
		// A duplicate name returns 2 and leaves the existing list untouched.
		for (i = 0; i < listNames.length; i++) {
			if (listNames[i] != null && listNames[i].equals(name)) {
				return 2;
			}
		}
		for (i = 0; i < listNames.length; i++) {
			if (listNames[i] == null) {
				listNames[i] = name;
				// The values are copied into the first entries of the six-entry record. Offset and
				// length start at 0 unless values supplies them.
				posInfos[i] = new int[6];
				for (j = 0; j < values.length; j++) {
					posInfos[i][j] = values[j];
				}
				moveable[i] = false;
				// The default scrollbar sits at the right edge (x+w), starts at y, is h tall and
				// uses style index 0 into UtilAPI.scrollTypes.
				roll_posInfos[i] = new int[] {
						(short) (posInfos[i][0] + posInfos[i][2]),
						(short) posInfos[i][1], posInfos[i][3], 0 };
				speed = 0;
				return 0;
			}
		}
		// All 50 slots are taken, so the method returns 1.
		BaseUtil.println("添加列表缓冲区溢出！");
		return 1;
	}

	// 重设滚动条信息
	public static boolean resetItemListRollInfo(String name, short[] values) {
		int idx = getIdx(name);
		if (idx >= 0) {
			// The new record is rollX, rollY, rollH and the style index. Entries that values does
			// not supply stay 0.
			roll_posInfos[idx] = new int[4];
			for (int j = 0; j < values.length; j++) {
				roll_posInfos[idx][j] = values[j];
			}
			return true;
		} else {
			BaseUtil.println("重设列表的滚动条位置设置失败，列表不存在：" + name);
			return false;
		}
	}

	/**
	 * 向列表添加项目
	 * 
	 * @param name
	 * @param value
	 *            项目的高度
	 */
	public static void addItem(String name, int value) {
		int idx = getIdx(name);
		if (idx >= 0) {
			if (items[idx] == null) {
				items[idx] = new int[ITEM_MAX];
			}
			// 循环至空的地方添加
			int totalLen = 0;
			boolean isOK = false;
			for (int j = 0; j < items[idx].length; j++) {
				// Heights end at the first 0. Each scanned slot, including the empty one found,
				// adds its height plus lineSpace. For example, with heights 40 and 50, adding 30
				// gives 43+53+3+30 = 129.
				totalLen += items[idx][j] + lineSpace;
				if (items[idx][j] == 0) {
					// The cast to short wraps heights above 32767. A value of 0 adds nothing,
					// because 0 is the end marker.
					items[idx][j] = (short) value;
					totalLen += items[idx][j];
					isOK = true;
					break;
				}
			}
			// No zero slot was found. The array grows by 20 and the value goes right after the old
			// entries, whose heights and gaps are already in totalLen.
			if (!isOK) {
				int newLength = items[idx].length + 20;
				int[] old = items[idx];
				items[idx] = new int[newLength];
				for (int k = 0; k < old.length; k++) {
					items[idx][k] = old[k];
				}
				items[idx][old.length] = (short) value;
				totalLen += value;
			}
			posInfos[idx][5] = totalLen;
		} else {
			return;
		}
	}

	/**
	 * 删除某一项目
	 * 
	 * @param name
	 * @param index
	 *            要删除的索引
	 */
	public static void delItem(String name, int index) {
		int idx = getIdx(name);
		if (idx >= 0 && items[idx] != null) {
			if (index >= 0 && index < items[idx].length) {
				// The removed height plus one gap leaves len. Later entries then shift left by one
				// and the last slot becomes 0.
				posInfos[idx][5] -= items[idx][index] + lineSpace;
				for (int k = 0; k < items[idx].length; k++) {
					if (k == items[idx].length - 1) {
						items[idx][items[idx].length - 1] = 0;
					} else if (k >= index) {
						items[idx][k] = items[idx][k + 1];
					}
				}
			}
		}
	}

	/**
	 * 删除列表所有的选项
	 * 
	 * @param name
	 */
	public static void delAllItem(String name) {
		int idx = getIdx(name);
		if (idx >= 0 && items[idx] != null) {
			int size = getItemNum(name);
			// Deleting from the end means each delItem only clears the tail. From 129 with heights
			// 40, 50, 30, len goes to 96, then 43, then 0.
			for (int i = size - 1; i >= 0; i--) {
				delItem(name, i);
			}
		}
	}

	/**
	 * 重设列表某个选项的高度
	 * 
	 * @param name
	 *            列表名
	 * @param index
	 *            目标项目索引
	 * @param value
	 *            高度
	 */
	public static void setItem(String name, int index, int value) {
		int i;
		// Zero or negative heights are refused, since 0 would cut the list at this index.
		if (value <= 0) {
			return;
		}
		if (index < 0) {
			return;
		}
		int idx = getIdx(name);
		if (idx >= 0 && items[idx] != null) {
			int temp = items[idx][index];
			items[idx][index] = (short) value;
			i = 0;
			int len = 0;
			// Sums the heights plus gaps up to the first 0. If index is at or past that point, the
			// old value is restored and nothing changes.
			while (i < items[idx].length) {
				if (items[idx][i] != 0) {
					len += items[idx][i] + lineSpace;
					i++;
				} else {
					if (index >= i) {
						items[idx][index] = temp;
						return;
					}
					break;
				}
			}
			// One trailing gap is removed. For example, heights 40 and 60 give 43+63-3 = 103.
			posInfos[idx][5] = len - lineSpace;
		}
	}

	/**
	 * 重设列表焦点
	 * 
	 * @param index
	 */
	public static void setFocus(String name, int index) {
		int idx = getIdx(name);
		if (idx >= 0) {
			int size = getItemNum(name);
			// An out-of-range index leaves both the selection and the offset unchanged.
			if (index < 0 || index >= size) {
				return;
			}
			selectIdx[idx] = index;
			// 判断该目标项目是否显示在列表中
			int pos = getItemPos(name, index);
			int h = posInfos[idx][3];
			int offy = posInfos[idx][4];
			int I = items[idx][index];
			// An item above the view that is shorter than the view scrolls to its own top. An item
			// whose bottom is below the view is aligned to the view bottom. For example, with
			// h=100, pos=120 and height 40, offy becomes 60.
			if ((pos - offy) < 0 && I < h) {
				// 需向下滚动
				posInfos[idx][4] = pos - getItemPos(name, 0);
			} else if ((pos + I - offy) > h) {
				// 需向上滚动
				posInfos[idx][4] = pos + I - h;
			}
		}
	}

	/**
	 * 设置列表开始偏移位置
	 * 
	 * @param name
	 * @param offset
	 *            需要偏移的像素数
	 */
	public static void setOffY(String name, int offset) {
		int idx = getIdx(name);
		if (idx >= 0) {
			// No clamping is done here. The easing at the end of runItemList pulls an offset
			// outside 0..len-h back over later frames.
			posInfos[idx][4] = offset;
		}
	}

	/**
	 * 运行一个列表项目 -1表示列表不存在； 返回值为选中项目索引，加上CHOSE_ADD表示确认选中，-(索引+100)表示松开点击的项目
	 */
	public static int runItemList(String name) {
		long curTime = PageMain.getCurTime();
		int idx = getIdx(name);
		if (idx >= 0) {
			// The list registers in UtilAPI's button selection under this name. A result of 0 lets
			// the wheel and pointer code run, and 2 returns the confirmed selection.
			String buttonName = "ItemList" + name;
			int j;
			int index = selectIdx[idx];
			int num = getItemNum(name);
			int x = posInfos[idx][0];
			// The hit box starts lineSpace pixels below the stored top.
			int y = posInfos[idx][1] + lineSpace;
			int w = posInfos[idx][2];
			int h = posInfos[idx][3];
			int offy = posInfos[idx][4];
			int len = posInfos[idx][5];
			int temp = UtilAPI.runButtonSelect(buttonName);
			boolean isInroll = false;

			int py = BaseInput.getMouseY();
			int px = BaseInput.getMouseX();
			int wheelPos = BaseInput.getMouseWheelPos();

			if (px >= x && px <= x + w && py >= y && py <= y + h) {
				isInroll = true;
			}

			// One wheel notch moves offy by ROLL_SPEED. Up stops at 0. Down only works when len >
			// h and stops at len-h: for example, len 300, h 100 and offy 190 gives 210, which is
			// clamped to 200.
			if (temp == 0) {
				// 鼠标滚轮
				if (wheelPos > 0 && isInroll) {
					// 向上滚动索引减小
					posInfos[idx][4] -= ROLL_SPEED * BaseMath.abs(wheelPos);
					if (posInfos[idx][4] < 0) {
						posInfos[idx][4] = 0;
					}
				} else if (wheelPos < 0 && isInroll) {
					// 向下滚动索引增加
					if (posInfos[idx][5] > h) {// 项目总长大于窗口高度时才可滚动
						posInfos[idx][4] += ROLL_SPEED * BaseMath.abs(wheelPos);
						if (posInfos[idx][5] - posInfos[idx][4] < h) {
							posInfos[idx][4] = posInfos[idx][5] - h;
						}
					}
				} else {
					// 滑动处理
					int pointX = BaseInput.getPointX();
					int pointY = BaseInput.getPointY();
					// The pointer gesture began inside the list box. Otherwise the code tests the
					// scrollbar instead.
					if (UtilAPI.isPointStartInfield(x, y, w, h)) {
						int itemY = 0;
						if (preReleaseY == -1) {
							preReleaseY = pointY;
						} else {
							preReleaseX++;
							if (preReleaseX % 3 == 1) {
								preReleaseY = pointY;
							}
						}
						if (BaseInput.isPointerAction(8, 0, 0,
								BaseUtil.getScreenW(), BaseUtil.getScreenH())) {

							// First frame of a hold: the start point and time are recorded, and
							// the visible item for which inField does not return 1 becomes the
							// pending click and the selection.
							if (tempDragPointY == -1) {
								tempDragPointY = pointY;
								tempPointY = pointY;
								dragTime = curTime;
								preReleaseY = pointY;
								for (j = 0; j < num; j++) {
									if ((itemY - offy) < h
											&& (itemY + items[idx][j] - offy) > 0
											&& BaseUtil.inField(pointX, pointY,
													2, 2, x, itemY - offy + y,
													w, items[idx][j]) != 1) {
										// 记录第一次点击项目索引
										tempPointY = pointY;
										tempSelectIdx = (short) j;
										selectIdx[idx] = j;
									}
									// itemY is an item's top in content coordinates. itemY - offy
									// + y converts it to screen Y.
									itemY += items[idx][j] + lineSpace;
								}
							} else {
								// Later frames move offy by the pointer delta, so dragging up
								// raises offy. It is clamped to len-h, and set to 0 when below 0
								// or when the content is shorter than the view.
								posInfos[idx][4] += tempDragPointY - pointY;// 向下划动i增加
								tempDragPointY = pointY;
								if (posInfos[idx][4] > posInfos[idx][5]
										- posInfos[idx][3]) {
									posInfos[idx][4] = posInfos[idx][5]
											- posInfos[idx][3];
								}
								if (posInfos[idx][4] < 0
										|| (posInfos[idx][5] - posInfos[idx][3]) < 0) {
									posInfos[idx][4] = 0;
								}

							}
							// Holding for 250 ms or moving more than 30 px turns the press into a
							// scroll, not a click.
							if ((curTime - dragTime) >= DRAG_ACT_DELAY) {
								// 滑动时重设点击无效， 滑动250毫秒后松开也无效
								tempSelectIdx = -1;
							}
							if (BaseMath.abs(pointY - tempPointY) > 30) {
								// 拖拽过多距离后也取消点击
								tempSelectIdx = -1;
							}
						} else {
							// 松开时仍有有效的点击项目，返回 -(选中索引+100)
							if (tempSelectIdx != -1 && pointX == -1) {
								// Release with a click still pending resets the button and drag
								// state, clears input and returns -(index+100); item 2 gives -102.
								UtilAPI.initButtonSelect(buttonName);

								tempSelectIdx = -1;
								tempDragPointY = -1;
								BaseInput.clearState();
								return -(selectIdx[idx] + 100);
							}
							if (BaseInput.isPointerAction(1,0,0,UIHandler.SCREEN_W,UIHandler.SCREEN_H)) {
								// A press inside the box selects the item under the pointer and
								// scrolls it fully into view, using the same rule as setFocus.
								if (BaseInput.isPointerAction(1,x,y,w,h)) {
									tempDragPointY = -1;
									for (j = 0; j < num; j++) {
										// 循环判断每一项
										int i2 = items[idx][j];
										if ((itemY - offy) < h
												&& (itemY + i2 - offy) > 0
												&& BaseInput.isPointerAction(
														1, x,
														itemY - offy + y, w, i2)) {
											tempPointY = pointY;
											tempSelectIdx = j;
											selectIdx[idx] = j;

											// 如果当前位置过于前则自动后滚动
											int pos = getItemPos(name, j);
											if ((pos - offy) < 0 && i2 < h) {
												posInfos[idx][4] = pos
														- getItemPos(name, 0);
											}
											// 如果当期位置过后就需要自动向前滚动
											else if ((pos + i2 - offy) > h) {
												posInfos[idx][4] = pos + i2 - h;
											}
										}
										itemY += i2 + lineSpace;
									}
								}
							} else {
								// With no pointer action, the next press starts a fresh drag.
								ROLL_TYPE = -1;
								tempDragPointY = -1;
							}
						}
					} else {
						// 判断滚动条点击
						int rollX = roll_posInfos[idx][0];
						int rollY = roll_posInfos[idx][1];
						int rollH = roll_posInfos[idx][2];
						// The thumb width comes from the scroll style's image, with a minimum of
						// 20. The hit area is 15 px wider still.
						int resWidth = BaseRes.getResWidth(
								UtilAPI.scrollTypes[roll_posInfos[idx][3]][2],
								0);
						if (resWidth < 20) {
							resWidth = 20;
						}
						if (UtilAPI.isPointStartInfield(rollX, rollY, resWidth + 15, rollH)) {
							// 启动点击
							if (tempDragPointY == -1) {
								tempDragPointY = pointY;
								tempPointY = pointY;
								dragTime = curTime;
								
							}
							// runScroll returns -1 or -2 for a step up or down, moved by 1000 px
							// and then clamped, or else a new offset.
							int tempy = UtilAPI.runScroll(0, rollX, rollY, rollH, h, len, offy, tempDragPointY);
							tempDragPointY = pointY;
							int unit=1000;
							if(tempy==-1){//向上
								posInfos[idx][4]-=unit;
							}else if(tempy==-2){//向下
								posInfos[idx][4]+=unit;
							}else{
								posInfos[idx][4]= tempy;
							}
							if (posInfos[idx][4] > posInfos[idx][5]
									- posInfos[idx][3]) {
								posInfos[idx][4] = posInfos[idx][5]
										- posInfos[idx][3];
							}
							if (posInfos[idx][4] < 0
									|| (posInfos[idx][5] - posInfos[idx][3]) < 0) {
								posInfos[idx][4] = 0;
							}
						}
						// A recorded release ends the scrollbar drag.
						if (UtilAPI.getPointReleaseX() >= 0) {
							tempDragPointY = -1;
						}
					}
				}
			}
			if (temp == 2) {
				// 确认选中结果
				BaseInput.clearState();
				// A confirmed selection is offset by CHOSE_ADD, so index 3 returns 10003.
				return selectIdx[idx] + CHOSE_ADD;
			}

			// 计算加速后的滚动

			if (BaseInput.isPointerAction(8, x, y, w, h)) {
				// While the pointer is held in the box, speed is the lagged sample minus the
				// current Y, divided by 5, and capped at ±h/8. For example, with h=160 the cap is
				// 20, and 200 to 120 gives 16.
				if (preReleaseY != -1 && BaseInput.getPointY() != -1) {
					speed = (preReleaseY - BaseInput.getPointY()) / 5;
				} else {
					speed = 0;
				}
				if (speed > (posInfos[idx][3] / 8)) {
					speed = posInfos[idx][3] / 8;
				} else if (speed < -(posInfos[idx][3] / 8)) {
					speed = -(posInfos[idx][3] / 8);
				}
				speedIdx = idx;
				UtilAPI.releaseButtonSelect();
			} else if (speed != 0 && speedIdx == idx) {
				// After release, the owning list keeps scrolling. The speed decays by max(5,
				// speed/6) without crossing zero: 16, 11, 6, 1, 0.
				posInfos[idx][4] += speed;
				if (speed > 0) {
					speed -= BaseMath.max(5, speed / 6);
					if (speed < 0) {
						speed = 0;
					}
				} else {
					speed += BaseMath.max(5, -speed / 6);
					if (speed > 0) {
						speed = 0;
					}
				}
			} else {
				// With no inertia, an offset above the top eases back to 0 by max(8, overshoot/5)
				// per frame. An offset past the bottom eases up the same way, and short content
				// snaps to 0.
				if (posInfos[idx][4] < 0) {
					posInfos[idx][4] += BaseMath.max(8, -posInfos[idx][4] / 5);
					if (posInfos[idx][4] > 0) {
						posInfos[idx][4] = 0;
					}
				} else {
					if (posInfos[idx][5] < (posInfos[idx][3])) {
						posInfos[idx][4] = 0;
					} else {
						if ((posInfos[idx][4] + posInfos[idx][3]) > posInfos[idx][5]) {
							posInfos[idx][4] -= BaseMath
									.max(
											8,
											(posInfos[idx][3] + posInfos[idx][4] - posInfos[idx][5]) / 5);
						}
					}
				}
			}
			// SetUNMoveAble(true) zeroes the speed every frame, so this list never keeps inertia.
			if (moveable[idx]) {
				speed = 0;
			}

			// Returns the plain selected index. Callers tell events apart by the ranges:
			// +CHOSE_ADD, -(index+100), or -1 for an unknown name.
			return selectIdx[idx];
		} else {
			return -1;
		}
	}

	// 自动滚屏
	public static int AutoCroll(String name, long milliSecond, long lastMSTime) {
		int i = 0;
		// lastMSTime is a value parameter, so replacing 0 with now only affects this call. The
		// caller must keep its own timestamp.
		if (lastMSTime == 0L) {
			lastMSTime = PageMain.getCurTime();
		}
		if (PageMain.getCurTime() - lastMSTime >= milliSecond) {
			i = 1;
		} else {
			i = 0;
		}
		int idx = getIdx(name);
		if (idx >= 0) {
			// The method returns 2 when the content fits the view. It returns 3 and rewinds to 0
			// when offy - h equals len - h, which means when offy equals len. Otherwise it
			// advances one pixel per elapsed call.
			int m = posInfos[idx][5] - posInfos[idx][3];
			if (i == 1) {
				if (m <= 0) {
					return 2;
				}
				if (posInfos[idx][4] - posInfos[idx][3] == m) {
					posInfos[idx][4] = 0;
					return 3;
				}
				posInfos[idx][4]++;
				if ((posInfos[idx][4] - posInfos[idx][3]) > m) {
					posInfos[idx][4] = 0;
				}
			}
		} else {
			return -1;
		}
		return 0;
	}

	public static boolean drawScroll(String name, int x, int y, int h) {
		int idx = getIdx(name);
		// The bar is drawn only when the content is taller than the view, using view height,
		// content length and offset.
		if (idx >= 0 && posInfos[idx][3] < posInfos[idx][5]) {
			UtilAPI.drawScroll(0, x, y, h,posInfos[idx][3], posInfos[idx][5], posInfos[idx][4]);
			return true;
		}
		return false;
	}

	/**
	 * 列表是否显示底部
	 * 
	 * @param name
	 * @return
	 */
	public static boolean isShowBottom(String name) {
		int idx = getIdx(name);
		if (idx >= 0) {
			// True only on exact equality, so a list that is easing back or that is shorter than
			// its view reports false.
			return (posInfos[idx][4] == (posInfos[idx][5] - posInfos[idx][3]));
		}
		return false;
	}

	/**
	 * 列表拉到底部显示
	 * 
	 * @param name
	 */
	public static void showBottom(String name) {
		int idx = getIdx(name);
		if (idx >= 0) {
			// Short content would give a negative offset, so it is clamped to the top.
			posInfos[idx][4] = (posInfos[idx][5] - posInfos[idx][3]);
			if (posInfos[idx][4] < 0) {
				posInfos[idx][4] = 0;
			}
		}
	}

	/**
	 * 取列表位置信息 x,y,w,h,offy,len
	 * 
	 * @param name
	 * @return
	 */
	public static int[] getPosInfo(String name) {
		int idx = getIdx(name);
		if (idx >= 0) {
			// Returns the live record, so writes by callers change the list directly.
			return posInfos[idx];
		}
		return null;
	}

	/**
	 * 返回当选中的项目
	 * 
	 * @return
	 */
	public static int getSelectIdx(String name) {
		int idx = getIdx(name);
		if (idx >= 0) {
			return selectIdx[idx];
		}
		return -1;
	}

	/**
	 * 释放当前指定列表
	 * 
	 * @param name
	 */
	public static void destroy(String name) {
		int idx = getIdx(name);
		if (idx >= 0) {
			// Freeing the name lets newItemList reuse the slot. The shared drag and inertia
			// variables are not reset.
			listNames[idx] = null;
			moveable[idx] = false;
			posInfos[idx] = null;
			items[idx] = null;
			roll_posInfos[idx] = null;
			selectIdx[idx] = 0;
		}
	}

	public static void destroy() {
		// Clears every slot but keeps the arrays, so init never runs again.
		if (listNames != null) {
			int len = listNames.length;
			for (int i = 0; i < len; i++) {
				listNames[i] = null;
				posInfos[i] = null;
				moveable[i] = false;
				items[i] = null;
				roll_posInfos[i] = null;
				selectIdx[i] = 0;
			}
		}
	}

	/**
	 * 取某一目标项目在列表中的高度位置
	 * 
	 * @param name
	 *            列表名
	 * @param index
	 *            项目索引
	 * @return
	 */
	public static int getItemPos(String name, int index) {
		int idx = getIdx(name);
		if (idx >= 0) {
			int[] arr = items[idx];
			if (arr != null) {
				int pos = 0;
				// The top of index is the sum of height plus lineSpace over the earlier slots. For
				// example, heights 40 and 50 give index 2 a top of 96. The whole array is scanned,
				// so indexes past the last item still get a position.
				for (int j = 0; j < arr.length; j++) {
					if (j == index) {
						return pos;
					}
					pos += arr[j] + lineSpace;
				}
			}
		}
		return -1;
	}

	/**
	 * 取项目高度
	 * 
	 * @param name
	 * @param index
	 * @return
	 */
	public static int getItemH(String name, int index) {
		int idx = getIdx(name);
		if (idx >= 0) {
			int[] arr = items[idx];
			if (arr != null) {
				// Slots past the last item but inside the array return 0 rather than -1.
				if (index < arr.length && index >= 0) {
					return arr[index];
				}
			}
		}
		return -1;
	}

	/**
	 * 列表中项目个数
	 * 
	 * @param name
	 * @return
	 */
	public static int getItemNum(String name) {
		int idx = getIdx(name);
		if (idx < 0) {
			return 0;
		}

		int size = 0;
		if (items[idx] != null) {
			// The count stops at the first zero height, which is the end marker kept by addItem
			// and delItem.
			for (int j = 0; j < items[idx].length; j++) {
				if (items[idx][j] != 0) {
					size++;
				} else {
					break;
				}
			}
		}
		return size;
	}

	/**
	 * 设置列表是否停止惯性滚动
	 * 
	 * @param name
	 * @param canMove
	 *            为true时不进行惯性滚动
	 */
	public static void SetUNMoveAble(String name, boolean canMove) {
		int idx = getIdx(name);
		if (idx >= 0) {
			// True stops inertia for this list in runItemList.
			moveable[idx] = canMove;
		}
		return;

	}

	private static int getIdx(String name) {
		if (listNames != null) {
			int len = listNames.length;
			for (int i = 0; i < len; i++) {
				// name.equals is called on the argument, so name must not be null once any slot
				// holds a list.
				if (listNames[i] != null && (name.equals(listNames[i]))) {
					return i;
				}
			}
		}
		return -1;
	}
}
