package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;

public class Fight {
	
	static short[] attackWaitTime;//值为行动计时时间
	static long[] tempAttackTime;//记录上次行动计时时间
	static long[][][] battleGeneralIds;

	static long battleStartTime;//战斗开始时间
	
	public static long loadStartTime;
	
	public static long battleWholeTime;//战斗总时间
	
	
	//==战法文字相关==
	private static String[] zhanfaTexts;
	private static int zhanfaText_total;
	private static int[] zhanfaText_popMenu_pos;//x,y,w,h 数组
	private static int[] zhanfaText_popMenu_returnPos;//x,y,w,h 数组
	
	private static String[] zhanfaTexts_popMenu;
	private static int[] zhanfaTexts_h_popMenu;
	private static int zhanfaTexts_popMenu_totalNum;
	private static int zhanfaTexts_popMenu_totalH;
	private static int zhanfaTexts_popMenu_offY;
	private static int zhanfaTexts_popMenu_pointStartX;
	private static int zhanfaTexts_popMenu_pointStartY;
	private static int zhanfaTexts_popMenu_pointX;
	private static int zhanfaTexts_popMenu_pointY;
	
	/**
	 * Builds the popup at a fixed 40,50 with a 100 px margin from the screen size and measures
	 * each text's wrapped height. The list ends at the first null entry. idx picks the entry to
	 * scroll to first. An idx that is not reached leaves the offset at 0.
	 */
	private static void initShowZhanfaTextPopMenu(String[] array,int idx){
		int x=40;
		int y=50;
		int w=BaseUtil.getScreenW()-100;
		int h=BaseUtil.getScreenH()-100;
		zhanfaText_popMenu_pos=new int[]{x,y,w,h};
		
		int returnW=BaseRes.getResWidth(7925, 0);
		int returnH=BaseRes.getResHeight(7925, 0);
		zhanfaText_popMenu_returnPos=new int[]{x+w+30-returnW/2, y-5-returnH/2, returnW, returnH};
		
		zhanfaTexts_popMenu=array;
		
		zhanfaTexts_h_popMenu=new int[array.length];
		zhanfaTexts_popMenu_totalNum=0;
		
		int totalH=0;
		int o=0;
		for (int i=0;i<array.length;i++){
			String s=array[i];
			if (s==null)break;
			int singleH=UtilAPI.getStringInRectHeight(s, w);
			if (i==idx){
				o=totalH;
			}
			
			zhanfaTexts_h_popMenu[i]=singleH;
			// Each line is followed by a 2 px gap, which drawShowZhanfaTextPopMenu repeats when
			// stepping nowY.
			totalH+=singleH+2;
			
			zhanfaTexts_popMenu_totalNum++;
		}
		zhanfaTexts_popMenu_totalH=totalH;
		zhanfaTexts_popMenu_offY=o;
		
		// The offset is capped so the last page still fills the view. Content shorter than the
		// view gives maxY 0 and no scrolling.
		int maxY=zhanfaTexts_popMenu_totalH-h;
		if (maxY<0)maxY=0;
		
		if (zhanfaTexts_popMenu_offY>maxY)zhanfaTexts_popMenu_offY=maxY;
	}
	
	/**
	 * Returns 0 when the return button is hit and -1 otherwise. It handles jumps to the top and
	 * bottom of the scrollbar, track clicks, and drags.
	 */
	private static int runShowZhanfaTextPopMenu(){
		//文字数量变化时重新计算行高
		if(zhanfaTexts_popMenu_totalNum!=zhanfaText_total){
			zhanfaTexts_popMenu=zhanfaTexts;
			
			zhanfaTexts_h_popMenu=new int[zhanfaTexts.length];
			zhanfaTexts_popMenu_totalNum=0;
			
			int w=zhanfaText_popMenu_pos[2];
			int totalH=0;
			
			for (int i=0;i<zhanfaTexts.length;i++){
				String s=zhanfaTexts[i];
				if (s==null)break;
				int singleH=UtilAPI.getStringInRectHeight(s, w);
				
				zhanfaTexts_h_popMenu[i]=singleH;
				totalH+=singleH+2;
				
				zhanfaTexts_popMenu_totalNum++;
			}
			zhanfaTexts_popMenu_totalH=totalH;

		}
		
		int pX=BaseInput.getPointX();
		int pY=BaseInput.getPointY();
		
		int x=zhanfaText_popMenu_pos[0];
		int y=zhanfaText_popMenu_pos[1];
		int w=zhanfaText_popMenu_pos[2];
		int h=zhanfaText_popMenu_pos[3];
		
		int sW=20;
		int sX=x+w+5;
		int sY=y+10;
		int sH=h-10;
		int maxY=zhanfaTexts_popMenu_totalH-h;
		if (maxY<0)maxY=0;
		
		if (valneRen.gameHD.UtilAPI.isActionInfield(sX, sY, sW,20)){
			BaseInput.clearState();
			zhanfaTexts_popMenu_offY=0;
		}
		else if (valneRen.gameHD.UtilAPI.isActionInfield(sX, sY+sH-20, sW,20)){
			BaseInput.clearState();
			zhanfaTexts_popMenu_offY=maxY;
		}
		else if (valneRen.gameHD.UtilAPI.isActionInfield(sX, sY+20, sW,sH-40)){
			BaseInput.clearState();
			// Track click on the scrollbar middle maps the last pointer Y within the track height
			// to an offset between 0 and maxY. It uses the Y stored on the previous frame, not the
			// current pY. Example: maxY 300, sH 200, pointer 50 below sY gives offY 75.
			zhanfaTexts_popMenu_offY=(maxY*(zhanfaTexts_popMenu_pointY-sY))/sH;
			
			if (zhanfaTexts_popMenu_offY<0)zhanfaTexts_popMenu_offY=0;
			else if (zhanfaTexts_popMenu_offY>maxY)zhanfaTexts_popMenu_offY=maxY;
		}
		
		// A pointer X of -1 means no pointer is down, so the drag start is reset and the next
		// press starts a new drag.
		if (pX==-1){
			zhanfaTexts_popMenu_pointStartX=-1;
			zhanfaTexts_popMenu_pointStartY=-1;
		}
		else{
			if (zhanfaTexts_popMenu_pointStartX==-1){
				if (BaseUtil.inField(pX, pY, x, y, w, h)){
					zhanfaTexts_popMenu_pointStartX=pX;
					zhanfaTexts_popMenu_pointStartY=pY;
				}
				
				if (BaseUtil.inField(pX, pY, sX, sY, sW, sH)){
					zhanfaTexts_popMenu_pointStartX=pX;
					zhanfaTexts_popMenu_pointStartY=pY;
				}
			}
			else{
				int dY=pY-zhanfaTexts_popMenu_pointY;
				
				// A drag is routed by where it started. Dragging the text moves content opposite
				// to the finger. Dragging the scrollbar moves in proportion to maxY/sH.
				if (BaseUtil.inField(zhanfaTexts_popMenu_pointStartX, zhanfaTexts_popMenu_pointStartY, x, y, w, h)){
					zhanfaTexts_popMenu_offY-=dY;
					if (zhanfaTexts_popMenu_offY<0)zhanfaTexts_popMenu_offY=0;
					else if (zhanfaTexts_popMenu_offY>maxY)zhanfaTexts_popMenu_offY=maxY;
				}
				else if (BaseUtil.inField(zhanfaTexts_popMenu_pointStartX, zhanfaTexts_popMenu_pointStartY, sX, sY, sW, sH)){
					zhanfaTexts_popMenu_offY+=(maxY*dY)/sH;
					if (zhanfaTexts_popMenu_offY<0)zhanfaTexts_popMenu_offY=0;
					else if (zhanfaTexts_popMenu_offY>maxY)zhanfaTexts_popMenu_offY=maxY;
				}
			}
			
			zhanfaTexts_popMenu_pointX=pX;
			zhanfaTexts_popMenu_pointY=pY;
		}

		boolean action=valneRen.gameHD.UtilAPI.isActionInfield(zhanfaText_popMenu_returnPos[0], zhanfaText_popMenu_returnPos[1], zhanfaText_popMenu_returnPos[2], zhanfaText_popMenu_returnPos[3]);   
        if (action) {
        	BaseInput.clearState();
        	return 0;    
        }
		
		return -1;
	}
	
	private static void drawShowZhanfaTextPopMenu(){
		if (zhanfaTexts_popMenu==null)return;
		int x=zhanfaText_popMenu_pos[0];
		int y=zhanfaText_popMenu_pos[1];
		int w=zhanfaText_popMenu_pos[2];
		int h=zhanfaText_popMenu_pos[3];
		
		UtilAPI.drawBox(22, x-10, y-5, w+40, h+10);
		BasePaint.setColor(8320451);
		
		int nowY=y-zhanfaTexts_popMenu_offY;
		
		for (int i=0;i<zhanfaTexts_popMenu.length;i++){
			String s=zhanfaTexts_popMenu[i];
			if (s==null)break;
			
			int singleH=zhanfaTexts_h_popMenu[i];
			
			// Drawing stops once a line starts below the view. Lines wholly above the view are
			// skipped, but nowY still advances past them.
			if (nowY>=y+h)break;
			if (nowY+singleH>y)BasePaint.drawStrRect(s, x, nowY,x, y, w, h, 2);
			nowY+=singleH+2;
		}
		
		int sX=x+w+5;
		int sY=y+10;
		int sH=h-10;
		if(zhanfaTexts_popMenu_totalH>h)valneRen.gameHD.UtilAPI.drawScroll(0, sX, sY, sH, h, zhanfaTexts_popMenu_totalH, zhanfaTexts_popMenu_offY);
		
		BaseRes.drawPng(7925, zhanfaText_popMenu_returnPos[0], zhanfaText_popMenu_returnPos[1],0);
	}
	
	//播放相关
	private static boolean isFightPause;
	private static int fightPauseTime;
	private static long fightPauseSysTime;
	
	private static int[] playBtn_pos;//x,y,w,h 数组
	private static int[] playForwardBtn_pos;//x,y,w,h 数组
	private static int[] playBackBtn_pos;//x,y,w,h 数组
	private static int[] playProgressBar_pos;//x,y,w,h 数组
	
	private static int[] playExpendBtn_pos;//x,y,w,h,图片 数组
	
	private static boolean play_isExpend;
	
	/**
	 * Returns 1 when input was used by the player controls and 0 otherwise. Does nothing until
	 * battleWholeTime is known. Button positions are laid out once, on the first call.
	 */
	private static int runPlay(){
		if (battleWholeTime==0)return 0;

		if (playBtn_pos==null){
			int screenW=BaseUtil.getScreenW();
			int screenH=BaseUtil.getScreenH();
			
			int x=100;
			int y=screenH-88;

			int w=BaseRes.getResWidth(12915, 0);
			int h=BaseRes.getResHeight(12915, 0);			
			
			playBtn_pos=new int[]{x,y,w,h};
			
			//进度条宽度自适应
			x=x+w+10;
			w=400;
			int dw1=100;
			int dw2=360;
			// The progress bar shrinks to fit the other controls on narrow screens but never goes
			// below 100 px.
			if (w+100+dw1+dw2>screenW)w=screenW-(100+dw1+dw2);
			if (w<100)w=100;
			h=BaseRes.getResHeight(12920, 0);
			playProgressBar_pos=new int[]{x,y+(playBtn_pos[3]-h)/2,w,h};
			
			x=x+w+10;
			w=BaseRes.getResWidth(12918, 0);
			h=BaseRes.getResHeight(12918, 0);			
			playBackBtn_pos=new int[]{x,y,w,h};

			x=x+w+10;
			w=BaseRes.getResWidth(12917, 0);
			h=BaseRes.getResHeight(12917, 0);			
			playForwardBtn_pos=new int[]{x,y,w,h};
			
			w=BaseRes.getResWidth(10265, 0);
			h=BaseRes.getResHeight(10265, 0);
			x=playBtn_pos[0]+(playBtn_pos[2]-w)/2;
			y=playBtn_pos[1]+playBtn_pos[3]+8;
			playExpendBtn_pos=new int[]{x,y,w,h,10265};
			
			play_isExpend=true;
		}

		//收缩操作
		int x=playExpendBtn_pos[0];
		int y=playExpendBtn_pos[1];
		int w=playExpendBtn_pos[2];
		int h=playExpendBtn_pos[3];
		
		boolean action=valneRen.gameHD.UtilAPI.isActionInfield(x-10, y-5, w+20, h+10);    
        
		if (action){
			play_isExpend=!play_isExpend;
			BaseInput.clearState();
			return 1;
		}
		// A press or drag still inside the collapse button is consumed so controls underneath do
		// not react before the release triggers the toggle.
		if (BaseInput.isPointAction(1, x-10, y-5, w+20, h+10)||BaseInput.isPointAction(8, x-10, y-5, w+20, h+10))return 1;//有点击屏幕就不管了
		
		if (!play_isExpend)return 0;

		action=valneRen.gameHD.UtilAPI.isActionInfield(playBtn_pos[0], playBtn_pos[1], playBtn_pos[2], playBtn_pos[3]);    
		if (action)
		{	
			long nowTime=PageMain.getCurTime();
			
			isFightPause=!isFightPause;
			if (isFightPause){
				fightPauseSysTime=nowTime;
				// The pause point is stored both as a system time, to compensate wait timers
				// later, and as an offset from the battle start.
				fightPauseTime=(int) (fightPauseSysTime-battleStartTime);
			}
			else{
				for (int i=0;i<battleGeneralIds.length;i++){
					long[][] ids=battleGeneralIds[i];
					for (int j=0;j<ids.length;j++){
						long[] idss=ids[j];
						for (int k=0;k<idss.length;k++){
							long gId=idss[k];
							if (gId>0){
								int idx=getIdx(gId);
								if (idx>=0){
									if(attackWaitTime[idx]>0)
										tempAttackTime[idx]+=nowTime-fightPauseSysTime;//补偿暂停期间的时间
								}
								
							}
						}
							
					}
						
				}
			}
			
			BaseInput.clearState();
			
			return 1;
		}
		if (BaseInput.isPointAction(1, playBtn_pos[0], playBtn_pos[1], playBtn_pos[2], playBtn_pos[3])||BaseInput.isPointAction(8, playBtn_pos[0], playBtn_pos[1], playBtn_pos[2], playBtn_pos[3]))return 1;
		
		BasePaint.fillRect(playForwardBtn_pos[0], playForwardBtn_pos[1], playForwardBtn_pos[2], playForwardBtn_pos[3]);
		action=valneRen.gameHD.UtilAPI.isActionInfield(playForwardBtn_pos[0], playForwardBtn_pos[1], playForwardBtn_pos[2], playForwardBtn_pos[3]);    
		if (action)
		{
			isFightPause=false;
			// Skipping forward 10 s also resumes play.
			play((int) ((PageMain.getCurTime()-battleStartTime)/1000)+10);
			
			BaseInput.clearState();
			return 1;
		}
		if (BaseInput.isPointAction(1, playForwardBtn_pos[0], playForwardBtn_pos[1], playForwardBtn_pos[2], playForwardBtn_pos[3])||BaseInput.isPointAction(8, playForwardBtn_pos[0], playForwardBtn_pos[1], playForwardBtn_pos[2], playForwardBtn_pos[3]))return 1;
		
		BasePaint.fillRect(playBackBtn_pos[0], playBackBtn_pos[1], playBackBtn_pos[2], playBackBtn_pos[3]);
		action=valneRen.gameHD.UtilAPI.isActionInfield(playBackBtn_pos[0], playBackBtn_pos[1], playBackBtn_pos[2], playBackBtn_pos[3]);    
		if (action)
		{
			isFightPause=false;
			int now_time=(int) ((PageMain.getCurTime()-battleStartTime)/1000) - 10;
			// Skipping back 10 s never seeks earlier than second 1.
			if (now_time<1)now_time=1;
			play(now_time);
			
			BaseInput.clearState();
			return 1;
		}
		if (BaseInput.isPointAction(1, playBackBtn_pos[0], playBackBtn_pos[1], playBackBtn_pos[2], playBackBtn_pos[3])||BaseInput.isPointAction(8, playBackBtn_pos[0], playBackBtn_pos[1], playBackBtn_pos[2], playBackBtn_pos[3]))return 1;
		
		BasePaint.fillRect(playProgressBar_pos[0], playProgressBar_pos[1], playProgressBar_pos[2], playProgressBar_pos[3]);
		boolean actionTouch=BaseInput.isPointAction(1, playProgressBar_pos[0], playProgressBar_pos[1]-15, playProgressBar_pos[2], playProgressBar_pos[3]+30)||BaseInput.isPointAction(8, playProgressBar_pos[0], playProgressBar_pos[1]-15, playProgressBar_pos[2], playProgressBar_pos[3]+30);
    	
		if (!actionTouch)return 0;
		
		int touchX=BaseInput.getPointX()-playProgressBar_pos[0];
		
		if(touchX>0){
			// Progress bar touch becomes a target second: battleWholeTime is in milliseconds, so
			// 120000 ms with a 400 px bar touched at 100 px seeks to second 30. A touch at or left
			// of the bar start does not seek but is still consumed.
			int clickCloudNum=(int) (battleWholeTime*touchX/playProgressBar_pos[2]/1000);
			play(clickCloudNum);
		}
		
		BaseInput.clearState();
		return 1;
		
	}
	/**
	 * Reads the button positions set by runPlay, so runPlay must have run once before this draws.
	 */
	private static void drawPlay(){
		if (battleWholeTime==0)return;
		//收缩操作
		BaseRes.drawPng(playExpendBtn_pos[4], playExpendBtn_pos[0], playExpendBtn_pos[1], play_isExpend?0:1);

		if (!play_isExpend)return;
		
		BasePaint.getFontHeight();
		
		int x=playBtn_pos[0];
		int y=playBtn_pos[1];
		int w=playBtn_pos[2];
		int h=playBtn_pos[3];

		int imgType=12916;
		if(isFightPause)imgType=12915;
		BaseRes.drawPng(imgType, x, y, 0);
		
		x=playForwardBtn_pos[0];
		y=playForwardBtn_pos[1];
		w=playForwardBtn_pos[2];
		h=playForwardBtn_pos[3];

		BaseRes.drawPng(12917, x, y, 0);

		x=playBackBtn_pos[0];
		y=playBackBtn_pos[1];
		w=playBackBtn_pos[2];
		h=playBackBtn_pos[3];

		BaseRes.drawPng(12918, x, y, 0);

		x=playProgressBar_pos[0];
		y=playProgressBar_pos[1];
		w=playProgressBar_pos[2];
		h=playProgressBar_pos[3];

		UtilAPI.drawProgress(x, y, w, 12920, 12921);
		
		//图标填充
		int resW=BaseRes.getResWidth(12924, 0);
		int resH=BaseRes.getResHeight(12924, 0);
		// The loaded time is shifted back one second and clamped to 0..battleWholeTime so the
		// loaded fill never exceeds the bar.
		long lTime=loadStartTime-1000;
		if(lTime<0)lTime=0;
		if(lTime>battleWholeTime)lTime=battleWholeTime;
		
		int space=3;
		// Loaded portion of the bar, in pixels, inside a 3 px margin on each side. Whole icons
		// fill it first, then the remainder is drawn as a clipped partial icon.
		int sw=(int) ((w-space*2)*lTime/battleWholeTime);
		int numW=sw/resW;
		int imgX=x+space;
		int imgY=y+(h-resH)/2;
		for (int idx=0;idx<numW;idx++){
			BaseRes.drawPng(12924, imgX, imgY, 0);
			imgX+=resW;
		}

		int sw_r=sw%resW;//边缘
		if (sw_r>0){
			BaseRes.drawPng(12924, imgX, imgY, 0, 0, sw_r, resH, 0, true);
		}
		
		long nowTime=PageMain.getCurTime();
		
		int sntime=(int)(nowTime-battleStartTime);
		if(sntime>battleWholeTime)sntime=(int) battleWholeTime;
		
		int imgIdx=12922;
		int imgSideIdx=12923;
		
		resH=BaseRes.getResHeight(imgIdx, 0);
		int y1=y+(h-resH)/2;
		
		// The long cast keeps w*sntime from overflowing int on long battles. sntime is capped at
		// battleWholeTime above, so the played part never runs past the bar.
		sw=(int) ((long)w*sntime/battleWholeTime);
		UtilAPI.drawProgress(x, y1, sw, imgIdx, imgSideIdx); 
		
		imgIdx=12919;
		BaseRes.drawPng(imgIdx, x+sw-BaseRes.getResWidth(imgIdx, 0)/2, y1+(resH-BaseRes.getResHeight(imgIdx, 0))/2, 0);
		
		int spaceW=6;
		int timeW=UtilAPI.getTimeW(sntime/1000, spaceW);
		// The elapsed time is right-aligned so that "elapsed sign total" ends 4 px before the
		// bar's right edge.
		int timeX=x+w-timeW-UtilAPI.getTimeW(battleWholeTime/1000, spaceW)-UtilAPI.getNumW(spaceW)-4;
		int timeY=y+h+6;
		
		UtilAPI.drawTime(sntime/1000, spaceW, timeX, timeY);
		
		timeX=timeX+timeW+2;
		UtilAPI.drawSign(11, spaceW, timeX, timeY);
		
		timeW=UtilAPI.getNumW(spaceW)+2;
		timeX=timeX+timeW;
		
		UtilAPI.drawTime(battleWholeTime/1000, spaceW, timeX, timeY);
	}

}
