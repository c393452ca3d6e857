/*
 * Keeps up to 50 named scrollable lists in parallel static arrays and runs their input each frame.
 * newItemList claims a slot; addItem, delItem and setItem maintain each list's item heights and
 * its total content height. runItemList reads key, wheel and pointer input to move the selection
 * and scroll offset, and returns a code for what happened. The drawing helpers and getters read
 * the same per-slot state. Every public method finds its slot through getIdx, so each one works on
 * one list at a time.
 */
package valneRen.game.comUI;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;

public class ItemList {
	final static public int ITEMLIST_MAX = 50;
	public static final int lineSpace = 4;						// 行间距

	private static String[] listNames;
	/**
	 * Per list: 0..3 are x, y, item width and visible height, 4 is the scroll offset, and 5 is the
	 * total content height that addItem, delItem and setItem keep up to date.
	 */
	private static int[][]  posInfos;
	/**
	 * Per list: scrollbar x, y, track height, and a style index into UtilAPI.ScrollType.
	 */
	private static int[][]  roll_posInfos;
	/**
	 * Item heights per list; a 0 marks the first free slot, so getItemNum counts only the non-zero
	 * entries before it.
	 */
	private static int[][]  items;
	private static int[]    selectIdx;

	/**
	 * With a selected index of 3, a confirm is reported as 10003.
	 */
	public static final int CHOSE_ADD = 10000;					// 选中偏移量
	/**
	 * Set when a press lands on an item; cleared when the press lasts too long or moves too far,
	 * so the release reports no tap.
	 */
	private static int tempSelectIdx = -1;						// 触屏选择索引

	private static final int ITEM_MAX = 1024; 					// 列表项的最大个数
	static byte[] ItemListType;									// 列表类型 0：num*1 1：num*2

	static final int DRAG_SPEED = 20;	   						// 判断拖动速度
	/**
	 * -1 means no drag is in progress; otherwise it holds the pointer Y of the previous frame,
	 * used as the drag delta base.
	 */
	static int    tempDragPointY  = -1;
	/**
	 * Pointer Y at the start of the press, compared against the 50 px move limit.
	 */
	static int    tempPointY;
	static long   dragTime;										// 拖动开始时间
	static final int DRAG_ACT_DELAY = 250;

	/**
	 * -1 when nothing is held, 0 while dragging the list body, 1 while dragging the scrollbar; it
	 * latches for the whole press.
	 */
	static byte ROLL_TYPE = -1;
	static final int STEADYPRESSDELAY = 400;
	static int steadyPressDelay = 400;							// 上下持续按的间隔时间
	/**
	 * 0 means no key repeat is running, so the next up/down press passes the delay check at once.
	 */
	static long tempPressTime;

	static final int ROLL_SPEED = 20;							// 滚动滑块速度

	/**
	 * 初始化
	 */
	private static void init() {
		// Called lazily by the first newItemList; until then getIdx returns -1 and every lookup
		// fails.
		listNames   = new String[ITEMLIST_MAX];
		posInfos    = new int[ITEMLIST_MAX][];
		roll_posInfos = new int[ITEMLIST_MAX][];
		items       = new int[ITEMLIST_MAX][];
		selectIdx   = new int[ITEMLIST_MAX];
		ItemListType= new byte[ITEMLIST_MAX];
	}

	/**
	 * newItemList resets the type to 0, so call this after creating the list and before addItem,
	 * whose height sum depends on the type.
	 */
	public static void SetItemlistType(String name,byte type){//设置类型  0一列  1 2列  其他类型 自己定义
		int idx;
		idx = getIdx(name);
		ItemListType[idx] = type;
	}
	/**
	 * 新建列表
	 *
	 * @param name 列表名字
	 * @param info 列表坐标信息 x,y,w,h	x,y:坐标   w：每项的宽  h：显示区的高度
	 * @return 0:创建成功 1:创建失败 2:同名错误
	 */
	public static int newItemList(String name,  short[] info ) {
		// All names are checked for a duplicate before a free slot is taken, so a duplicate name
		// returns 2 even when a free slot exists.
		if( listNames == null ) {
			init();
		}
		int i;
		for( i = 0 ; i < listNames.length ; i++ ) {
			if( listNames[i] != null && listNames[i].equals(name) ) {
				return 2;
			}
		}

		for( i = 0 ; i < listNames.length ; i++ ) {
			if( listNames[i] == null ) {
				ItemListType[i] = 0;
				listNames[i] = name;
				// Offset and content height start at 0. The default scrollbar sits at the right
				// edge (x+w), is as tall as the view, and uses style 0.
				posInfos[i] = new int[6];
				for( int j = 0 ; j < info.length ; j++ ) {
					posInfos[i][j] = info[j];
				}

				// 滚动条
				roll_posInfos[i] = new int[]{(short)(posInfos[i][0] + posInfos[i][2] ), (short)posInfos[i][1], posInfos[i][3],  0};

				return 0;
			}
		}

		// All 50 slots are named; the list is not created.
		BaseUtil.println("添加列表缓冲区溢出！");
		return 1;
	}

	/**
	 * Replaces the scrollbar rectangle with up to four values x, y, h, style; any value not given
	 * stays 0.
	 */
	public static boolean resetItemListRollInfo(String name, short[] info){
		int idx = getIdx(name);
		if( idx >= 0 ) {
			roll_posInfos[idx] = new int[4];
			for( int j = 0 ; j < info.length ; j++ ) {
				roll_posInfos[idx][j] = info[j];
			}
			return true;
		}else{
			BaseUtil.println("找不到列表！");
			return false;
		}
	}

	/**
	 * 添加项目
	 *
	 * @param name 列表名称
	 * @param num 项目高度
	 */
	public static void addItem(String name, int num) {
		int idx;
		idx = getIdx(name);
		if( idx >= 0 ) {
			// Single column: each item adds its height plus lineSpace. Adding heights 30 then 20
			// gives a content height of 34, then 58.
			if(ItemListType[idx] == 0) {
				if( items[idx] == null ) {
					items[idx] = new int[ITEM_MAX];
				}

				int y = 0;
				for( int i = 0 ; i < items[idx].length ; i++ ) {
					y += items[idx][i] + lineSpace;

					if( items[idx][i] == 0 ) {
						items[idx][i] = (short)num;
						y += items[idx][i];
						break;
					}

				}

				posInfos[idx][5] = y;
			}
			else if(ItemListType[idx] == 1) {
				if( items[idx] == null ) {
					items[idx] = new int[ITEM_MAX];
				}

				// Two columns: only even (left) items add to the height. Adding four items of 30
				// gives 34, 34, 68, 68, because each row's height is taken from its left item.
				int y = 0;
				for( int i = 0 ; i < items[idx].length ; i++ ) {
					if(i%2 != 1) { //只加 左侧
						y += items[idx][i] + lineSpace;
					}
					if( items[idx][i] == 0 ) {
						items[idx][i] = (short)num;
						if(i%2 != 1) {
							y += items[idx][i];
						}
						break;
					}
				}

				posInfos[idx][5] = y;
			}
		}
	}

	/**
	 * 删除某一项,不合法的下标情况不处理
	 *
	 * @param name 列表名
	 * @param index 要删除项的下标 从0开始
	 */
	public static void delItem(String name, int index) {
		int idx;

		idx = getIdx(name);
		if( idx >= 0 && items[idx] != null ) {
			if( index < 0 || index >= items[idx].length ) {
				return;
			}

			// Outside two-column mode the content height is reduced before the shift so the removed
			// item's height is still readable; items after index move up one and the last slot is
			// cleared to zero.
			if(ItemListType[idx] != 1) {
				posInfos[idx][5]  -= items[idx][index] + lineSpace;
			}

			// Shifts the items after index up one slot and zeroes the last slot, so the list stays
			// without gaps.
			for( int i = 0 ; i < items[idx].length ; i++ ) {
				if( i == items[idx].length-1 ) {
					items[idx][items[idx].length-1] = 0;
				}
				else if( i >= index ) {
					items[idx][i] = items[idx][i+1];
				}
			}

			// In two-column mode the height is rebuilt from the left items after the shift.
			if(ItemListType[idx] == 1) {
				int y = 0;
				for( int i = 0 ; i < items[idx].length && items[idx][i] != 0 ; i += 2 ) {
					y += items[idx][i] + lineSpace;
				}
				posInfos[idx][5] = y;
			}

		}

	}

	/**
	 * 删除所有项
	 */
	public static void delAllItem(String name) {
		int idx;

		idx = getIdx(name);
		if( idx >= 0 && items[idx] != null ) {
			// Deletes from the last item down, so each delete shifts nothing and getItemNum's
			// count stays valid during the loop.
			for( int i = getItemNum(name)-1 ; i >= 0 ; i-- ) {
				delItem(name, i);
			}
		}
	}

	/**
	 * 设置某一项,焦点不随动
	 *
	 * @param name 列表名
	 * @param index 要设置项的下标 从0开始
	 * @param num 项目高度
	 */
	public static void setItem(String name, int index, int num) {
		int idx;

		if( num <= 0 || index < 0 ) {
			return;
		}

		idx = getIdx(name);
		if( idx >= 0 && items[idx] != null ) {
			// The old height is kept so it can be restored if index lies past a gap.
			int tempNum = items[idx][index];
			items[idx][index] = num;

			// Sums every non-zero item regardless of column type. Reaching a 0 at or before index
			// undoes the write, so only an existing item or the slot right after the last one
			// (which appends) is accepted.
			int y = 0;
			for( int i = 0 ; i < items[idx].length ; i++ ) {
				if( items[idx][i] != 0 ) {
					y += items[idx][i] + lineSpace;
				} else if( index < i ) {
					break;
				} else {
					items[idx][index] = tempNum;
					return;
				}
			}

			// The trailing lineSpace is dropped, so heights 30 and 20 give 50 + 4 = 54.
			posInfos[idx][5]  = y - lineSpace;

		}

	}

	/**
	 * 设置列表焦点
	 *
	 * @param name 列表名字
	 * @param index 要获取焦点的项 从0开始
	 */
	public static void setFocus(String name, int index) {
		int idx = getIdx(name);
		if( idx >= 0 ) {
			int num = getItemNum(name);

			if( index < 0 || index >= num ) {
				return;
			}

			selectIdx[idx] = index;
			int start   = getItemPos(name, index);
			int targetH = posInfos[idx][3];
			int y   = posInfos[idx][4];
			// Scrolls the item into view. With a view height of 100, an item at 120 with height 30
			// and offset 0, the bottom at 150 is past 100, so the offset becomes 50.
			if( start-y < 0 ) {
				posInfos[idx][4] = start - getItemPos(name, 0);
			}
			else if( start+items[idx][index]-y > targetH ) {
				posInfos[idx][4] = start+items[idx][index] - targetH;
			}

		}

	}

	/**
	 * Sets the offset as given, with no range check.
	 */
	public static void setOffY( String name, int offY ) {
		int idx = getIdx(name);
		if( idx >= 0 ) {
			posInfos[idx][4] = offY;
		}

	}



	/**
	 * 列表运行测试函数
	 *
	 * @param name 列表名
	 * @param testType 测试方式
	 *
	 * @return 被选中的列表项
	 *
	 */

	public static int runItemList(String name, int testType) {

		// Returns the selected index; selected + CHOSE_ADD on confirm; -1 for up at the top or an
		// unknown name; the item count for down at the bottom; and -(selected + 100) when a tapped
		// item is released.
		long time = PageMain.getCurTime();
		int idx, item;
		idx = getIdx(name);
		if( idx >= 0 ) {
			item = selectIdx[idx];
			int num = getItemNum(name);
			int x = posInfos[idx][0];
			int y = posInfos[idx][1] + lineSpace;
			int w = posInfos[idx][2];
			int h = posInfos[idx][3];
			int rollY = posInfos[idx][4];
			int maxY = posInfos[idx][5];

			int buttonId = UtilAPI.runButtonSelect();

			boolean inPanel = false;
			int pointY = BaseInput.getMouseY();
			int pointX = BaseInput.getMouseX();
			int mouseWheelPos = BaseInput.getMouseWheelPos();
			// The hit box starts lineSpace below the list top, matching the y used by the item hit
			// tests.
			if (pointX>=x&&pointX<=x+w&&pointY>=y&&pointY<=y+h)
				inPanel = true;

			if( buttonId == 0) {
				// Bit value 1 of testType enables keys and bit value 2 enables the pointer.
				if((testType&1) == 1 && BaseInput.isSingleKeyPressed(65536)) {
					buttonId = 2;
					steadyPressDelay = STEADYPRESSDELAY; tempPressTime = 0;
					BaseInput.clearState();
				} else if ((testType&1) == 1 &&
						(BaseInput.isSingleKeyPressed(1) || BaseInput.isSteadyKeyPressed(1))) {
					// Key repeat: the first press sets 420 and then subtracts 20, giving 400. The
					// next repeat drops to 120 - 20 = 100, then falls by 20 per step to 40.
					if(time - tempPressTime < steadyPressDelay) {
						return selectIdx[idx];
					}

					if(tempPressTime == 0) {
						steadyPressDelay = STEADYPRESSDELAY+20;
					} else if(steadyPressDelay == STEADYPRESSDELAY){
						steadyPressDelay = 120;
					}
					tempPressTime = time;
					if(steadyPressDelay>40) {
						steadyPressDelay -= 20;
					}

					// Moves up one item and scrolls so its top is not above the view.
					if(item <= 0) {
						return -1;// 到达最顶部
					}

					int start = getItemPos(name, item-1);
					int ofy = posInfos[idx][4];
					if( start - ofy < 0 ) {
						posInfos[idx][4] = start - getItemPos(name, 0);
					}
					selectIdx[idx] --;

					if(BaseInput.isSingleKeyPressed(1)) {
						BaseInput.clearState();
					}
				} else if ((testType&1) == 1 &&
						(BaseInput.isSingleKeyPressed(2) || BaseInput.isSteadyKeyPressed(2))) {
					if(time - tempPressTime < steadyPressDelay) {
						return selectIdx[idx];
					}

					if(tempPressTime == 0) {
						steadyPressDelay = STEADYPRESSDELAY+20;
					} else if(steadyPressDelay == STEADYPRESSDELAY){
						// Down repeats take the same path but from 200, stopping at 60, so they
						// run slower than up.
						steadyPressDelay = STEADYPRESSDELAY/2;
					}
					tempPressTime = time;
					if(steadyPressDelay>60) {
						steadyPressDelay -= 20;
					}

					// Moves down one item and scrolls so its bottom stays inside the view height.
					if(item >= num-1) {
						return num;// 到达最底部
					}

					int next = item+1;
					int start = getItemPos(name, next);
					int ofy   = posInfos[idx][4];
					if( start+items[idx][next] - ofy > h ) {
						posInfos[idx][4] = start+items[idx][next] - h;
					}
					selectIdx[idx] ++;

					if(BaseInput.isSingleKeyPressed(2)) {
						BaseInput.clearState();
					}
				} else if (mouseWheelPos > 0 && inPanel) {
					// Each wheel notch scrolls 20 px; the offset is clamped at 0.
					posInfos[idx][4] -= ROLL_SPEED*BaseMath.abs(mouseWheelPos);
					if(posInfos[idx][4]<0) {
						posInfos[idx][4] = 0;
					}
				} else if (mouseWheelPos < 0 && inPanel) {
					// Scrolls down only when the content is taller than the view, clamping so the
					// bottom stays aligned.
					if(posInfos[idx][5] > h) {
						posInfos[idx][4] += ROLL_SPEED*BaseMath.abs(mouseWheelPos);
						//防止滚动出界
						if(posInfos[idx][5]-posInfos[idx][4] < h)
							posInfos[idx][4] = posInfos[idx][5]-h;
					}
				} else { //长时间移开按键
					if((testType&1) == 1) {
						// With no key or wheel input, the repeat state resets so the next press
						// starts with the full delay.
						steadyPressDelay = STEADYPRESSDELAY; tempPressTime = 0;
					}
					if((testType&2) == 2) {
						int tempPY = 0;
						int pointpX = BaseInput.getPointX();
						int pointpY = BaseInput.getPointY();

						int x_ = roll_posInfos[idx][0];
						int y_ = roll_posInfos[idx][1];
						int h_ = roll_posInfos[idx][2];
						int w_ = BaseRes.getResWidth(UtilAPI.ScrollType[roll_posInfos[idx][3]][2], 0);
						int h__ = BaseRes.getResHeight(UtilAPI.ScrollType[roll_posInfos[idx][3]][2], 0);
						// The scrollbar hit width is at least 10 px, and drags allow 15 px more.
						if(w_ < 10) w_ = 10;
						if(BaseInput.isPointerAction(8, 0, 0,
								BaseUtil.getScreenW(),BaseUtil.getScreenH())) {
							// Whichever area the press starts in wins, and it stays in control
							// until release even if the pointer leaves it.
							if((ROLL_TYPE==-1 || ROLL_TYPE==0) && BaseInput.isPointerAction(8, x, y, w, h)) {
								ROLL_TYPE = 0;
							} else if( (ROLL_TYPE==-1 || ROLL_TYPE==1) && BaseInput.isPointerAction(8, x_, y_, w_+15, h_)) {
								ROLL_TYPE = 1;
							}

							if(ROLL_TYPE == 0) {
								if(tempDragPointY == -1) {
									tempDragPointY= pointpY;
									tempPointY = pointpY;
									dragTime = time;

									//程序判断点中了
									for( int i = 0 ; i < num ; i++ ) {
										if(ItemListType[idx] == 0){
											if( tempPY-posInfos[idx][4] < posInfos[idx][3] && tempPY+items[idx][i] - posInfos[idx][4] > 0 &&
													BaseUtil.inField(pointpX, pointpY, 2, 2, x, tempPY+y-posInfos[idx][4], w, items[idx][i]) != 1) {
												tempPointY = pointpY;
												tempSelectIdx = (short)i;
												selectIdx[idx] = (short)i;
											}
											tempPY += items[idx][i] + lineSpace;
										}
										if(ItemListType[idx] == 1){
											if( tempPY-posInfos[idx][4] < posInfos[idx][3] && tempPY+items[idx][i] - posInfos[idx][4] > 0 &&
													BaseUtil.inField(pointpX, pointpY, 2, 2, x+(i%2 == 1?w/2:0), tempPY+y-posInfos[idx][4], w/2, items[idx][i]) != 1) {
												tempPointY = pointpY;
												tempSelectIdx = (short)i;
												selectIdx[idx] = (short)i;
											}
											if(i%2 == 1)
												tempPY += items[idx][i] + lineSpace;
										}
									}
								} else {
									//程序滑动
									posInfos[idx][4] += (tempDragPointY - pointpY);
									// Later frames scroll by the pointer delta, clamped to
									// 0..content-view. The offset is 0 when the content fits.
									tempDragPointY = pointpY;
									if(posInfos[idx][4] > posInfos[idx][5] - posInfos[idx][3]) {
										posInfos[idx][4] = (posInfos[idx][5] - posInfos[idx][3]);
									}
									if(posInfos[idx][4] < 0 || posInfos[idx][5] - posInfos[idx][3] < 0) {
										posInfos[idx][4] = 0;
									}
								}
							} else if(ROLL_TYPE == 1) {
								if(tempDragPointY == -1) {
									tempDragPointY= pointpY;
									tempPointY = pointpY;
									dragTime = time;
								} else {
									// Maps the pointer's position along the track to an offset.
									// With track y 50, height 200, thumb 20, content 500 and view
									// 100: pointer 140 gives 90*400/180 = 200.
									posInfos[idx][4] = (pointpY - y_) * ((posInfos[idx][5] - posInfos[idx][3]))/
											(h_-h__);
									// 防止判定过头
									if(posInfos[idx][4] > posInfos[idx][5] - posInfos[idx][3]) {
										posInfos[idx][4] = (posInfos[idx][5] - posInfos[idx][3]);
									}
									if(posInfos[idx][4] < 0 || posInfos[idx][5] - posInfos[idx][3] < 0) {
										posInfos[idx][4] = 0;
									}
								}
							}

							// 检测是否在选项处停留时间超过0.25秒
							if(time - dragTime >= DRAG_ACT_DELAY) {
								// A hold of 250 ms or more cancels the tap.
								tempSelectIdx = -1;
							}
							// 检测拖动距离是否太大
							if(BaseMath.abs(pointpY - tempPointY) > 50) {
								tempSelectIdx = -1;
							}
						} else {
							//触屏松开且未拖动时返回点中的项
							if(tempSelectIdx != -1 && pointpX == -1) {
								UtilAPI.initButtonSelect();
								tempSelectIdx  = -1;
								tempDragPointY = -1;
								BaseInput.clearState();
								return -(selectIdx[idx] + 100);
							}
							if(BaseInput.isPointerAction(1, 0, 0, UIHandler.SCREEN_W,  UIHandler.SCREEN_H ) ) {
								//测试点是否在ITEMLIST上
								if(BaseInput.isPointerAction(1, x, y, w, h )) {
									// A press on the list selects the hit item and scrolls it
									// fully into view, using the offset read at the start of this
									// frame.
									tempDragPointY = -1;
									boolean isInItemList = false;
									for( int i = 0 ; i < num ; i++ ) {
										if(ItemListType[idx] == 0) {
											isInItemList = (tempPY-rollY < h &&
													tempPY+items[idx][i] - rollY > 0 &&
													BaseInput.isPointerAction(1, x, tempPY+y-rollY,  w, items[idx][i]));
										}
										else if(ItemListType[idx] == 1) {
											isInItemList = (tempPY-rollY < h &&
													tempPY+items[idx][i] - rollY > 0 &&
													BaseInput.isPointerAction(1, x+(i%2 == 1?w/2:0), tempPY+y-rollY,  w/2, items[idx][i]));
										}

										if( isInItemList  ) {
											tempPointY = pointpY;
											tempSelectIdx = i;
											selectIdx[idx] = (short)i;

											// 保证选中项可见
											int start   = getItemPos(name, i);
											int targetH = posInfos[idx][3];
											int offset  = rollY;
											if( start-offset < 0 ) {
												posInfos[idx][4] = start - getItemPos(name, 0);
											} else if( start+items[idx][i]-offset > targetH ) {
												posInfos[idx][4] = start+items[idx][i] - targetH;
											}
										}
										if(ItemListType[idx] == 0) {
											tempPY += items[idx][i] + lineSpace;
										}
										else if(ItemListType[idx] == 1) {
											if(i%2 == 1)
												tempPY += items[idx][i] + lineSpace;
										}

									}
								} else if(BaseInput.isPointerAction(1, roll_posInfos[idx][0], roll_posInfos[idx][1],  w_, roll_posInfos[idx][2] )) {
									// A press on the scrollbar jumps the offset with the same
									// track mapping and clamp as a scrollbar drag.
									tempDragPointY = -1;
									posInfos[idx][4] = (pointpY - y_) * ((posInfos[idx][5] - posInfos[idx][3]))/
											(h_-h__);
									// 防止判定过头
									if(posInfos[idx][4] > posInfos[idx][5] - posInfos[idx][3]) {
										posInfos[idx][4] = (posInfos[idx][5] - posInfos[idx][3]);
									}
									if(posInfos[idx][4] < 0 || posInfos[idx][5] - posInfos[idx][3] < 0) {
										posInfos[idx][4] = 0;
									}
								}
							}
							else {
								// No pointer action at all ends the latch, so the next press picks
								// its area again.
								ROLL_TYPE = -1;
								tempDragPointY = -1;
							}
						}
					}

				}
			}

			// The confirm key path sets buttonId to 2, so the key and the button report confirm
			// the same way.
			if( buttonId == 2 ) {
				BaseInput.clearState();
				return selectIdx[idx] + CHOSE_ADD;
			}

			if (BaseInput.isPointerAction(8, x, y, w, h)) {
				UtilAPI.releaseButtonSelect();
			}

			return selectIdx[idx];

		} else {
			return -1;
		}
	}

	/**
	 * Setting -1 makes the next held frame start a fresh drag and hit test.
	 */
	static public void setTempDragPointY(int tempDragPointY) {
		ItemList.tempDragPointY = tempDragPointY;
	}
	
	//自动滚动itemist
	static public int AutoCroll(String name, long delayTime, long timeBegin) {
		// Returns -1 for an unknown name, 2 when the content fits the view, 3 when a pass ends,
		// and otherwise 0, both while waiting and after a step. timeBegin is a value copy, so a 0
		// is not saved for the caller.
		int localState = 0;//0未到触发时间 1已到时间但未到底端 2内容太少不滚动 3滚动到达底部
		if (timeBegin==0)
			timeBegin = PageMain.getCurTime();
		if (PageMain.getCurTime()-timeBegin>=delayTime) {
			localState = 1;
		}
		int idx = getIdx(name);
		if (idx<0) {
			return -1;
		}
		int range = posInfos[idx][5]-posInfos[idx][3];
		if (localState==1) {
			int offset = 0;
			if (range<=0) {
				return 2;
			}
			// The offset steps 1 per call until it equals the content height. With content 300 and
			// view 100, at offset 300 it resets to 0 and returns 3.
			if (posInfos[idx][4]-posInfos[idx][3]==range) {
				posInfos[idx][4] = 0;
				return 3;
			}
			posInfos[idx][4] ++;
			if (posInfos[idx][4]-posInfos[idx][3]>range) {
				posInfos[idx][4] = 0;
			}
		}
		return 0;
	}
	
	public static boolean drawScroll(String name, int x, int y, int h) {
		int idx = getIdx(name);
		if( idx >= 0 ) {
			// Draws only when the content is taller than the view, passing the view height,
			// content height and offset to the shared scrollbar drawer.
			if(posInfos[idx][3] < posInfos[idx][5]){
				valneRen.gameHD.UtilAPI.drawScroll(0, x, y, h,  posInfos[idx][3], posInfos[idx][5], posInfos[idx][4]);
				return true;
			}
		}
		return false;
	}

	public static int[] getPosInfo(String name) {
		int idx = getIdx(name);
		if( idx >= 0 ) {
			// Returns the live array, so writes to it change the list's layout and scroll state.
			return posInfos[idx];
		} else {
			return null;
		}
	}


	public static int getSelectIdx(String name) {
		int idx = getIdx(name);
		if( idx >= 0 ) {
			return selectIdx[idx];
		} else {
			return -1;
		}
	}

	/**
	 * 销毁列表
	 *
	 * @param name 列表名
	 */
	public static void destroy(String name) {
		int idx = getIdx(name);
		if( idx >= 0 ) {
			listNames[idx] = null;
			posInfos[idx]  = null;
			items[idx]     = null;
			roll_posInfos[idx] = null;
			selectIdx[idx] = 0;
			ItemListType[idx] = 0;
		}
	}

	/**
	 * 销毁所有列表
	 */
	public static void destroy() {
		if( listNames == null ) {
			return;
		}

		// Type bytes are not cleared here; newItemList resets them when it reuses a slot.
		for( int i = 0 ; i < listNames.length ; i++ ) {
			listNames[i] = null;
			posInfos[i]  = null;
			items[i]     = null;
			roll_posInfos[i] = null;
			selectIdx[i] = 0;
		}
	}

	/**
	 * 获取项的Y轴相对于起始项的位置
	 *
	 * @param index 项的下标 从0开始
	 */
	public static int getItemPos(String name, int index) {
		int idx = getIdx(name);
		if( idx >= 0 ) {
			int[] list = items[idx];

			if( list == null ) {
				return -1;
			}

			// Sums the heights above index. In two-column mode only odd items advance y, so items
			// 2 and 3 share a row: with heights of 30, both get 34.
			int y = 0;
			for( int i = 0 ; i < list.length ; i++ ) {
				if( i == index ) {
					return y;
				}

				if(ItemListType[idx] == 0) {
					y += list[i] + lineSpace;
				}
				else if(ItemListType[idx] == 1) {
					if(i%2 == 1)
						y += list[i] + lineSpace;
				}

			}
		}

		// Also returned for a negative or too-large index, or an unknown type, where y stays 0.
		return -1;
	}

	/**
	 * 获取项的高度
	 *
	 * @param index 项的下标 从0开始
	 */
	public static int getItemH(String name, int index) {
		int idx = getIdx(name);
		if( idx >= 0 ) {
			int[] list = items[idx];

			if( list == null || index >= list.length || index < 0 ) {
				return -1;
			}

			return list[index];
		}

		return -1;
	}

	/**
	 *
	 * @return 获取列表项数
	 */
	public static int getItemNum(String name) {
		int idx = getIdx(name);
		if( idx < 0 ) {
			return 0;
		}

		int num = 0;

		// Stops at the first 0, so any non-zero entries after a gap are not counted.
		if( items[idx] != null	) {		// 创建了
			for( int i = 0 ; i < items[idx].length ; i++ ) {
				if( items[idx][i] != 0 ) {
					num ++;
				} else {
					break;
				}

			}
		}

		return num;
	}

	private static int getIdx(String name) {
		if( listNames != null ) {
			// Callers treat a result of 0 or more as the slot index.
			return BaseUtil.isConstain(name, listNames);
		}

		return -1;
	}

	public static void ClearSelects(){
		// Drops a pending tap, so the next release returns no tap code.
		tempSelectIdx = -1;
	}

}
