/*
 * Keeps up to 10 named vertical scroll panels in two parallel static arrays: a name, and an
 * 8-short record per slot holding x, y, display width and height, x and y offsets, and content
 * width and height. newInfoPanel must come first, since it sets up the arrays on first use. Every
 * other call finds its slot by name through getIdx. run, called each frame, moves the y offset
 * (slot 5) from keys or touch and keeps it within 0 to content height minus display height.
 * AutoCroll steps the same offset on a timer, and drawScroll passes it to UtilAPI.
 */
package valneRen.game.comUI;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.gameHD.UtilAPI;

/**
 * 说明：
 * 	功能：信息面板类
 * 
 *
 */
public class InfoPanel {
	/**
	 * Fixed slot count; a slot is free while its name is null.
	 */
	final private static int INFOPANEL_MAX = 10;									//指定信息面板缓冲区大小
	private static String[] names = null;						//信息面板名称
	/**
	 * Each record is created with 8 entries, indexed as in getPosInfo's comment.
	 */
	private static short[][] posInfos = null;
	/**
	 * Offset step for one key press in run.
	 */
	static final int SCROLLSIZE = 10;												//滚轮大小
	static final int DRAG_SPEED = 20;
	/**
	 * Pointer y from the previous frame of a content drag, per slot; -1 means no drag is in
	 * progress yet.
	 */
	static short[] tempDragPointY = null;
	/**
	 * Pointer y from the previous frame of a scrollbar-strip drag, per slot; -1 means none.
	 */
	static short[] tempScrollDragPointY = null;
	static boolean isInfoDrag = false;
	
	private static void init(){
		names = new String[INFOPANEL_MAX];
		posInfos = new short[INFOPANEL_MAX][];
		tempDragPointY = new short[INFOPANEL_MAX];
		tempScrollDragPointY = new short[INFOPANEL_MAX];
		for(int i = 0; i < INFOPANEL_MAX; i++){
			// -1 marks that no earlier pointer sample exists, so the first touch only records a
			// position.
			tempDragPointY[i] = -1;
			tempScrollDragPointY[i] = -1;
		}
	}
	
	/**
	 * 新建一个信息面板
	 * @param name
	 * @param info
	 * @return			0：成功，1：失败，2：已存在
	 */
	public static int newInfoPanel(String name,short[] info){
		if(names == null){
			init();
		}
		// A duplicate name is refused with 2 and leaves the existing panel unchanged.
		if(getIdx(name) >= 0){
			return 2;
		}
		for(int i = 0; i < names.length; i++){
			if(names[i] == null){
				names[i] = name;
				posInfos[i] = new short[8];
				// info may hold at most 8 values; any record slots beyond info.length stay 0.
				for(int j = 0; j < info.length; j++){
					posInfos[i][j] = info[j];
				}
				return 0;
			}
		}
		BaseUtil.println("添加信息面板缓冲区溢出！");
		// When all 10 slots are taken, both arrays are replaced with empty ones, dropping every
		// existing panel, and the new panel lands in slot 0.
		names = new String[INFOPANEL_MAX];
		posInfos = new short[INFOPANEL_MAX][];
		for(int i = 0; i < names.length; i++){
			if(names[i] == null){
				names[i] = name;
				posInfos[i] = new short[8];
				for(int j = 0; j < info.length; j++){
					posInfos[i][j] = info[j];
				}
				BaseUtil.println("删除缓存并添加信息面板缓冲区成功！");
				return 0;
			}
		}
		
		return 1;
	}
	
	/**
	 * 新建信息面板
	 * @param name			名称
	 * @param x				x坐标
	 * @param y				y坐标
	 * @param width			宽
	 * @param height		高
	 */
	public static int newInfoPanel(String name,int x,int y,int width,int height){
		// The short casts keep only the low 16 bits. Offsets and content sizes start at 0.
		return newInfoPanel(name, new short[]{(short) x,(short) y,(short) width,(short) height});
	}
	
	/**
	 * 删除一个信息面板
	 * @param name		目标信息面板名称
	 */
	public static void destroy(String name){
		int idx = getIdx(name);
		if(idx >= 0){
			names[idx] = null;
			posInfos[idx] = null;
		}
	}
	
	/**
	 * 删除所有信息面板
	 */
	public static void destroy(){
		// The next newInfoPanel runs init again, which also resets the drag markers.
		names = null;
		posInfos = null;
	}
	
	/**
	 * 设置面板大小
	 * @param name
	 * @param width
	 * @param height
	 */
	public static void setSize(String name,int width,int height){
		int idx = getIdx(name);
		if(idx >= 0){
			// This writes the content size, not the display rectangle. run limits scrolling by
			// slot 7 minus slot 3.
			posInfos[idx][6] = (short) width;
			posInfos[idx][7] = (short) height;
		}
	}
	
	/**
	 * 设置显示位置
	 * @param name
	 * @param offY
	 */
	public static void setOffy(String name,int offY){
		int idx = getIdx(name);
		if(idx >= 0){
			posInfos[idx][5] = (short) offY;
		}
	}

	/**
	 * 功能：信息面板运行
	 * @param name
	 * @param flag		0：无功能，1：滚动，2:触摸
	 * @return			0：无事件，1：无法向上滚动，2：无法向下滚动，-1：错误
	 */
	public static int run(String name,int flag){
		// Resource 0x116C's height feeds only the thumb-position arithmetic below.
		int manhattan = BaseRes.getResHeight(0x116C, 0);
		BaseRes.getResWidth(0x116C, 0);
		int tMax;
		int offy = 20;
		int idx = getIdx(name);
		if(idx < 0){
			return -1;
		}
		
		//信息面板范围
		if((flag & 1) == 1 && (BaseInput.isSingleKeyPressed(1) || BaseInput.isSteadyKeyPressed(1))){	//上滚动
			if(posInfos[idx][5] == 0){
				return 1;
			}
			posInfos[idx][5] -= SCROLLSIZE;
			if(posInfos[idx][5] < 0){
				posInfos[idx][5] = 0;
			}
		}else if((flag & 1) == 1 && (BaseInput.isSingleKeyPressed(2) || BaseInput.isSteadyKeyPressed(2))){		//下滚动
			//按下：下
			tMax = posInfos[idx][7] - posInfos[idx][3];		//可滚动范围
			if(tMax <= 0){						//可显示长度：小于0情况
				return 2;
			}
			if(posInfos[idx][5] == tMax){
				return 2;
			}
			posInfos[idx][5] += SCROLLSIZE;
			if(posInfos[idx][5] > tMax){
				posInfos[idx][5] = (short) tMax;
			}
		}else if((flag & 2) == 2){				//触摸
			short res_h2 = posInfos[idx][5];
			tMax = posInfos[idx][7] - posInfos[idx][3];
			int a = posInfos[idx][3] - manhattan;
			short bY = posInfos[idx][1];
			short sy = bY;
			if(tMax > 0){
				sy = (short) (bY + res_h2 * a / tMax);
			}
			if(tMax > 0){
				// The pointer started inside the panel, so the content follows the pointer.
				// Example: previous y 150 and current y 140 add 10 to the offset.
				if(UtilAPI.isPointStartInfield(posInfos[idx][0], posInfos[idx][1], posInfos[idx][2], posInfos[idx][3])){
					if(BaseInput.isPointerAction(8, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH())){
						int curPointY = BaseInput.getPointY();
						if(tempDragPointY[idx] == -1){
							tempDragPointY[idx] = (short)curPointY;
						}else{
							posInfos[idx][5] += tempDragPointY[idx] - curPointY;
							tMax = posInfos[idx][7] - posInfos[idx][3];
							if(posInfos[idx][5] > tMax){
								posInfos[idx][5] = (short) tMax;
							}else if(posInfos[idx][5] < 0){
								posInfos[idx][5] = 0;
							}
							tempDragPointY[idx] = (short)curPointY;
						}
					}
				}else if(UtilAPI.isPointStartInfield(posInfos[idx][0] + posInfos[idx][2] - 5, posInfos[idx][1] , offy + 15, posInfos[idx][3])){
					int curPointY = BaseInput.getPointY();
					if(tempScrollDragPointY[idx] == -1){
						tempScrollDragPointY[idx] = (short)curPointY;
					}else{
						// runScroll gets the right edge, top, display height, content height,
						// current offset and previous pointer y. A result of -1 or -2 shifts the
						// offset by 1000 before the clamp; any other result becomes the offset.
						int ret = UtilAPI.runScroll(0, posInfos[idx][0] + posInfos[idx][2], posInfos[idx][1], posInfos[idx][3], posInfos[idx][3],
								posInfos[idx][7], posInfos[idx][5], tempScrollDragPointY[idx]);
						tempScrollDragPointY[idx] = (short)curPointY;
						int speed = 1000;
						if(ret == -1){
							posInfos[idx][5] -= speed;
						}else if(ret == -2){
							posInfos[idx][5] += speed;
						}else{
							posInfos[idx][5] = (short) ret;
						}
						if(posInfos[idx][5] < 0){
							posInfos[idx][5] = 0;
						}else if(posInfos[idx][5] > (posInfos[idx][7] - posInfos[idx][3])){
							posInfos[idx][5] = (short) (posInfos[idx][7] - posInfos[idx][3]);
						}
					}
				}else{
					// Clearing both markers stops the next touch from jumping by the distance
					// since the last drag.
					tempDragPointY[idx] = -1;
					tempScrollDragPointY[idx] = -1;
				}
			}else{
				// When the content fits in the display, the offset is pinned to 0.
				posInfos[idx][5] = 0;
			}
		}
		
		

		return 0;
	}
	
	/**
	 * 信息面板自动滚动：到达指定时间后按信息的高度及显示高度逐步滚动
	 * @param name
	 * @param t
	 * @param startTime
	 * @return			0：未到时间，2：无需滚动，3：已滚动，-1：错误
	 */
	public static int AutoCroll(String name,long t,long startTime){
		boolean isDraw = false;
		int tMax;
		// With startTime 0, elapsed time is 0, so the timer fires only when t is 0 or less.
		if(startTime == 0){
			startTime = PageMain.getCurTime();
		}
		if(PageMain.getCurTime() - startTime >= t){
			isDraw = true;
		}
		int idx = getIdx(name);
		if(idx < 0){
			return -1;
		}
		tMax = posInfos[idx][7] - posInfos[idx][3];
		if(isDraw){
			int offy = 0;
			if(tMax >0){
				// The offset rises by 1 per call and resets to 0 once it passes content height.
				// Example: display 200, content 300: 299 becomes 300, and the next call resets it.
				if((posInfos[idx][5] - posInfos[idx][3]) == tMax){
					posInfos[idx][5] = (short) offy;
					return 3;
				}else{
					posInfos[idx][5]++;
					if((posInfos[idx][5] - posInfos[idx][3]) > tMax){
						posInfos[idx][5] = (short) offy;
						return 3;
					}
					return 3;
				}
			}
			return 2;
		}

		return 0;
	}
	
	/**
	 * 功能：绘制滚动条
	 * @param name							目标信息面板名称
	 * @param x							滚动条x坐标
	 * @param y							滚动条y坐标
	 * @param width						滚动条宽度
	 * @return
	 */
	public static boolean drawScroll(String name,int x,int y,int width){
		int idx = getIdx(name);
		// Returns false when no scrolling is possible, i.e. content height does not exceed display
		// height.
		if(idx < 0 || posInfos[idx][3] >= posInfos[idx][7]){
			return false;
		}
		
		UtilAPI.drawScroll(0, x, y, width, posInfos[idx][3], posInfos[idx][7], posInfos[idx][5]);
		return true;
	}
	
	/**
	 * 获取当前信息面板的信息
	 * @param name									目标信息面板名称
	 * @return	不存在：全0数组；其余：short型数组	0：x坐标，1：y坐标，2：显示宽，3：显示高，4：xoff，5：yoff，6：内容长度，7：内容高度
	 */
	public static short[] getPosInfo(String name){
		int idx = getIdx(name);
		if(idx >= 0){
			// Returns the stored array itself, so a caller's writes change the panel. A missing
			// name gets a fresh zero array that is not stored.
			return posInfos[idx];
		}
		//信息面板不存在时，返回初始值
		return new short[]{0,0,0,0,0,0,0,0};
	}

	/**
	 * Linear search by equals. name must not be null once any slot is filled.
	 */
	private static int getIdx(String name){
		if(names != null){
			for(int i = 0; i < names.length; i++){
				if(names[i] != null){
					if(name.equals(names[i])){
						return i;
					}
				}
			}
		}
		return -1;
	}

}
