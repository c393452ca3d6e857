/*
 * Shows the text given to init in a framed, scrollable box with no buttons or requests. init
 * computes the layout and the largest scroll offset. Each run call turns a vertical drag that
 * began inside the box into an offset clamped to that range, returning -1 every time, and draw
 * paints the frames and the text shifted by the offset. The shared static state means init must
 * come first.
 */
package valneRen.game.Challenge.as3;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.game.UtilAPI;

public class As3Rule {
	
	private static String taskDec;

	
	private static short[] bakPos;//界面背景坐标及长宽
	
	private static short[] taskInfoPos;//任务描述位置信息(x,y,w,h)
	private static int taskInfoOffY;//任务描述偏移的距离
	private static int taskInfoOffY_Max;//任务描述最大偏移的距离
	
	/**
	 * Drag anchor, -1 when idle; updated to the current point on every move so the offset grows
	 * only by the latest step.
	 */
	private static int main_pointStartX = -1;
	private static int main_pointStartY = -1;
	
	protected static void init(String taskDec){
		As3Rule.taskDec = taskDec;
		int screenW = BaseUtil.getScreenW();
		int screenH = BaseUtil.getScreenH();
		
		int bakW = 640;
		int bakH = 360;
		int bakX = (short)(screenW-bakW)/2;
		short bakY = (short)(screenH - 100 -20 - bakH);
		if(screenH < 600){//小屏直接上下居中
			bakY = (short)((screenH-420)/2);
		}
		bakPos = new short[]{(short)bakX,(short)bakY,(short)bakW,(short)bakH};
		
		//描述
		int taskInfoX = bakX + 25;
		int taskInfoY = bakY + 25;
		int taskInfoW = bakW - 50;
		// The box fills the panel less 25 px margins, 590 x 310 px, so only text taller than 310
		// px can scroll.
		int taskInfoH = bakH - 50;
		taskInfoPos = new short[]{(short)taskInfoX,(short)taskInfoY,(short)taskInfoW,(short)taskInfoH};
		taskInfoOffY = 0;
		taskInfoOffY_Max = 0;
		int infoStringH = UtilAPI.getStringInRectHeight(As3Rule.taskDec, taskInfoW);
		if(infoStringH>taskInfoH){
			taskInfoOffY_Max = infoStringH - taskInfoH;
		}
		
		main_pointStartX = -1;
		main_pointStartY = -1;
	}
	
	protected static int run(){
			// Drag handling runs only while UtilAPI.runButtonSelect returns 0.
			if(UtilAPI.runButtonSelect() == 0){
				//滑动事件
				int pointX = BaseInput.getPointX();
				int pointY = BaseInput.getPointY();
				if(pointX==-1){
					main_pointStartX = -1;
					main_pointStartY = -1;
				}else{
					if(main_pointStartX == -1){
						if(BaseUtil.inField(pointX, pointY, taskInfoPos[0], taskInfoPos[1], taskInfoPos[2], taskInfoPos[3])){
							main_pointStartX = pointX;
							main_pointStartY = pointY;
						}
					}else{
						// Example: dragging down from y 200 to 240 gives offY 40 and lowers
						// taskInfoOffY by 40, stopping at 0 at the top of the text.
						int offY = pointY-main_pointStartY;
						taskInfoOffY -= offY;
						if(taskInfoOffY < 0){
							taskInfoOffY = 0;
						}else if(taskInfoOffY>taskInfoOffY_Max){
							taskInfoOffY = taskInfoOffY_Max;
						}
						main_pointStartX = pointX;
						main_pointStartY = pointY;
					}
				}
			}
		return -1;
	}
	
	protected static void draw(){
		int fontH = BasePaint.getFontHeight();
		short bakX = bakPos[0];
		short bakY = bakPos[1];
		short bakW = bakPos[2];
		short bakH = bakPos[3];
		//绘制外框
		UtilAPI.drawBox(19, bakX-10, bakY-8, bakW+20, bakH+16);
		//绘制边框
		UtilAPI.drawBox(27, bakX, bakY, bakW, bakH);
		//描述
		short taskInfoX = taskInfoPos[0];
		short taskInfoY = taskInfoPos[1];
		short taskInfoW = taskInfoPos[2];
		short taskInfoH = taskInfoPos[3];
		UtilAPI.drawBox(5, taskInfoX-10, taskInfoY-10, taskInfoW+20, taskInfoH+20);
		
		BasePaint.setColor(0x00FFFFFF);
		// The text is drawn from the box top minus taskInfoOffY and given the box as its
		// rectangle, so the scrolled text stays within the box.
		BasePaint.drawStrRect(taskDec, taskInfoX, taskInfoY-taskInfoOffY, taskInfoX, taskInfoY, taskInfoW, taskInfoH, 2);

	}
}
