/*
 * Keeps up to 10 named horizontal scroll panels in their own static arrays, using the same 8-short
 * record layout as InfoPanel. newInfoPanel must come first to set up storage. Lookups go by name
 * through getIdx. run, called each frame with flag bit 2, moves the x offset (slot 4) by dragging
 * the content or the right-edge strip. It keeps the offset within 0 to content width minus display
 * width. setSize, setOffX and setPosRect write record fields directly.
 */
package valneRen.game.comUI;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.gameHD.UtilAPI;

/**
 * 说明：
 * 	功能：信息面板类
 * 
 *
 */
public class InfoPanelHorizon {
	final private static int INFOPANEL_MAX = 10;									//指定信息面板缓冲区大小
	private static String[] names = null;						//信息面板名称
	private static short[][] posInfos = null;
	static final int SCROLLSIZE = 10;												//滚轮大小
	static final int DRAG_SPEED = 20;
	/**
	 * Pointer x from the previous frame of a content drag, per slot; -1 means none yet.
	 */
	static short[] tempDragPointX = null;
	/**
	 * Previous pointer sample for the strip drag, per slot; -1 means none yet.
	 */
	static short[] tempScrollDragPointX = null;
	static boolean isInfoDrag = false;
	
	private static void init(){
		names = new String[INFOPANEL_MAX];
		posInfos = new short[INFOPANEL_MAX][];
		tempDragPointX = new short[INFOPANEL_MAX];
		tempScrollDragPointX = new short[INFOPANEL_MAX];
		for(int i = 0; i < INFOPANEL_MAX; i++){
			// -1 means the first touch only records a position.
			tempDragPointX[i] = -1;
			tempScrollDragPointX[i] = -1;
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
		// An existing name returns 2 and is not overwritten.
		if(getIdx(name) >= 0){
			return 2;
		}
		for(int i = 0; i < names.length; i++){
			if(names[i] == null){
				names[i] = name;
				posInfos[i] = new short[8];
				// info may hold at most 8 values; the unfilled slots stay 0.
				for(int j = 0; j < info.length; j++){
					posInfos[i][j] = info[j];
				}
				return 0;
			}
		}
		BaseUtil.println("添加信息面板缓冲区溢出！");
		// With all slots full, every existing panel is dropped and the new one takes slot 0. The
		// drag markers keep their old values.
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
		// Casting to short keeps only the low 16 bits; the offsets and content sizes start at 0.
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
			// Horizontal scrolling is bounded by slot 6 (content width) minus slot 2 (display
			// width).
			posInfos[idx][6] = (short) width;
			posInfos[idx][7] = (short) height;
		}
	}
	
	/**
	 * 设置显示位置
	 * @param name
	 * @param offx
	 */
	public static void setOffX(String name,int offx){
		int idx = getIdx(name);
		if(idx >= 0){
			// run clamps this value on its next drag.
			posInfos[idx][4] = (short) offx;
		}
	}

	/**
	 * 功能：信息面板运行
	 * @param name
	 * @param flag		2:触摸
	 * @return			0：无事件，-1：错误
	 */
	public static int run(String name,int flag){
		// Both resource sizes are read and discarded.
		BaseRes.getResHeight(0x116C, 0);
		BaseRes.getResWidth(0x116C, 0);
		// This sets the grab strip's width to 35 (offx plus 15).
		int offx = 20;
		int idx = getIdx(name);
		if(idx < 0){
			return -1;
		}
		
		
		//信息面板范围
		if((flag & 2) == 2){				//触摸
			// Dragging applies only when the content is wider than the display.
			if(posInfos[idx][6] - posInfos[idx][2] > 0){
				if(UtilAPI.isPointStartInfield(posInfos[idx][0], posInfos[idx][1], posInfos[idx][2], posInfos[idx][3])){
					if(BaseInput.isPointerAction(8, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH())){
						int curPointX = BaseInput.getPointX();
						if(tempDragPointX[idx] == -1){
							tempDragPointX[idx] = (short)curPointX;
						}else{
							// Example: previous x 100 and current x 80 add 20 to the offset, which
							// is then clamped.
							posInfos[idx][4] += tempDragPointX[idx] - curPointX;
							int tMax = posInfos[idx][6] - posInfos[idx][2];
							if(posInfos[idx][4] > tMax){
								posInfos[idx][4] = (short) tMax;				//防止左右滑动时超出限制
							}else if(posInfos[idx][4] < 0){
								posInfos[idx][4] = 0;
							}
							tempDragPointX[idx] = (short)curPointX;
						}
					}
				}else if(UtilAPI.isPointStartInfield(posInfos[idx][0] + posInfos[idx][2] - 5, posInfos[idx][1] , offx + 15, posInfos[idx][3])){
					// The strip is a vertical bar down the right edge, so the drag is followed in y.
					int curPointY = BaseInput.getPointY();
					if(tempScrollDragPointX[idx] == -1){
						tempScrollDragPointX[idx] = (short)curPointY;
					}else{
						// Passes display width, content width and the x offset. A result of -1 or
						// -2 moves the offset by 1000 before the clamp; any other result becomes
						// the offset.
						int ret = UtilAPI.runScroll(0, posInfos[idx][0] + posInfos[idx][2], posInfos[idx][1], posInfos[idx][3], posInfos[idx][2],
								posInfos[idx][6], posInfos[idx][4], tempScrollDragPointX[idx]);
						tempScrollDragPointX[idx] = (short)curPointY;
						int speed = 1000;
						if(ret == -1){
							posInfos[idx][4] -= speed;
						}else if(ret == -2){
							posInfos[idx][4] += speed;
						}else{
							posInfos[idx][4] = (short) ret;
						}
						if(posInfos[idx][4] < 0){
							posInfos[idx][4] = 0;
						}else if(posInfos[idx][4] > (posInfos[idx][6] - posInfos[idx][2])){
							posInfos[idx][4] = (short) (posInfos[idx][6] - posInfos[idx][2]);
						}
					}
				}else{
					// Resetting the markers keeps a later touch from jumping the offset.
					tempDragPointX[idx] = -1;
					tempScrollDragPointX[idx] = -1;
				}
			}else{
				// This branch zeroes slot 5, the y offset; slot 4 keeps its value.
				posInfos[idx][5] = 0;
			}
		}
		
		

		return 0;
	}
	
	
	
	/**
	 * 获取当前信息面板的信息
	 * @param name									目标信息面板名称
	 * @return	不存在：全0数组；其余：short型数组	0：x坐标，1：y坐标，2：显示宽，3：显示高，4：xoff，5：yoff，6：内容长度，7：内容高度
	 */
	public static short[] getPosInfo(String name){
		int idx = getIdx(name);
		if(idx >= 0){
			return posInfos[idx];
		}
		//信息面板不存在时，返回初始值
		return new short[]{0,0,0,0,0,0,0,0};
	}

	/**
	 * 复制短数组
	 * @param name		目标信息面板名称
	 * @param rect
	 */
	public static void setPosRect(String name,short[] rect){
		int idx = getIdx(name);
		if(idx >= 0){
			// A null rect copies nothing; rect may hold at most 8 values.
			int cnt = rect == null ? 0 : rect.length;
			for(int i = 0; i < cnt; i++){
				posInfos[idx][i] = rect[i];
			}
		}
	}


	/**
	 * Linear search by equals; name must be non-null once any slot is filled.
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
