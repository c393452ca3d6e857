package valneRen.game;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.ItemList;

public class BattleField {

	static int FontH = BasePaint.getFontHeight();
	
	static int[] bFontColor;
	static int colorWhite = 0;
	
	static short[] boxbakpos;
	static short[] mainpos;
	
	static int RightBlockWidth;
	
	// 主界面所用到的变量
	static byte mainStatus;
	static byte statusMain_Battling = 7; 			// 正在挑战
	static byte statusMain_BattleMax = 5; 			// 挑战次数已满
	static byte statusMain_BattleNextTime = 3; 		// 下次挑战时间
	static byte statusMain_ClearanceOpen = 1; 		// 关卡开启
	static String mainItemList = "mainitemlist";
	static int mainidx;
	static boolean isBattleRead;
	
	static int ClearanceResultStatus;
	static int PointContinuStatus;
	static int CleanTime;


	static byte ClearanceStatus;						// 用来切换关卡界面、点位界面
	static byte statusPoint = 6;						// 点位
	
	static boolean IsFromFight = false;
	
	public static byte hurdleState = -1;		
	public static long hurdleRemainTime = -1;
	public static String selHurdName;
	
	public static void drawMain(){
		int src;
	
		// A hurdleState of -1 means no hurdle data yet, so an empty list shows the data-request
		// text instead of the empty-list text.
		if(hurdleState==-1){
			src = 1;
		}else{
			src = 0;
		}
		valneRen.gameHD.UtilAPI.drawCommonBak(boxbakpos[0], boxbakpos[1], boxbakpos[2], boxbakpos[3], 8321);
		
		UIHandler.drawSecondComBak(mainpos[0], mainpos[1], RightBlockWidth+5, mainpos[3]); 

		int driverH =1;
		UtilAPI.drawBox(driverH, mainpos[0], mainpos[1], RightBlockWidth+5, UtilAPI.getButtonHeight(driverH));
		// 功能名绘制
		BaseRes.drawPng(10390, mainpos[0] + ((RightBlockWidth+5) - BaseRes.getResWidth(10390, 0)) / 2,
				mainpos[1] + (UtilAPI.getButtonHeight(driverH) - BaseRes.getResHeight(10390, 0)) / 2, 0);
	    
		valneRen.game.comUI.CommandList.draw(mainItemList, mainidx == 1, false);

		int x = ItemList.getPosInfo(mainItemList)[0];
		int y = ItemList.getPosInfo(mainItemList)[1];
		int width = ItemList.getPosInfo(mainItemList)[2];
		int hight = ItemList.getPosInfo(mainItemList)[3];
		
		// With no items, a placeholder box and one line of text are drawn and no row height is
		// computed, which avoids dividing by a zero item count.
		if (ItemList.getItemNum(mainItemList) <= 0)
		{
			UtilAPI.drawBox(5, x, y, width,  hight);
			String txt;
			if (src != 0)
			{
				txt= SentenceExtraction.getSentenceByTitle(53, "di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42", (String[][]) null);
			}
			else
			{
				txt = SentenceExtraction.getSentenceByTitle(5, "di_\u5217\u8868\u4e3a\u7a7a", (String[][]) null);
			}
			UtilAPI.drawStokeText(txt, x + 5, y + 10, 8321219, 0, 0);
		}
		// 绘制列表
		else
		{
			// 滚动条绘制
			ItemList.drawScroll(mainItemList, x + width, y, hight);

			// Row height is the list's content height (slot 5 of getPosInfo) split evenly across
			// the items, minus a 3-pixel gap; the item count is known to be positive here because
			// the empty case was handled above.
			int itemHight = ItemList.getPosInfo(mainItemList)[5]/ItemList.getItemNum(mainItemList)-3;
			int ScrollItem = ItemList.getPosInfo(mainItemList)[4];
			int[] oldClip = BasePaint.getClip();			
			
			// The clip starts 3 pixels above the list so the selection frame, drawn 3 pixels
			// higher than its row, is not cut off at the top; the previous clip is put back after
			// the loop.
			BasePaint.setClip(x, y-3, width, hight);
			for (int i = 0; i < ItemList.getItemNum(mainItemList); i++)
			{
				// Each row is three font lines tall but never less than 60 pixels, so with FontH
				// 16 a row is 60 and with FontH 24 it is 72.
				int w = 3 * FontH;
				if(w<60){
					w = 60;
				}
				int pos = ItemList.getItemPos(mainItemList, i);

				// Rows entirely above the scrolled viewport (bottom edge at or above 0) or
				// starting below its height are skipped; the clip set above still trims rows that
				// only partly show.
				if (pos + w - ScrollItem <= 0 || pos - ScrollItem > hight)
				{
					continue;
				}
				// Selection is highlighted only while focus is on the list (mainidx 0); mainidx 1
				// gives focus to the command list drawn above.
				boolean isSelect = ItemList.getSelectIdx(mainItemList) == i && mainidx == 0;
				UtilAPI.drawBox(5, x, y + pos - ScrollItem, width-10, w);

				drawMainDetail(i,x - 2, y + pos - ScrollItem, width, w);
				
				// The selection frame is 4 pixels wider and 6 taller than the row box, centred on
				// it, so it surrounds the row.
				if (isSelect)
					UtilAPI.drawBox(3,x - 2, y + pos-3 - ScrollItem, width-10 + 4, w+6);
			}
			// Restores the clip saved before the loop so the right-hand panel drawn next is not
			// limited to the list area.
			BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
		}
		UIHandler.drawSecondComBak(mainpos[0] + mainpos[2]-RightBlockWidth, mainpos[1], RightBlockWidth, mainpos[3]);
		
		driverH = 1;
		UtilAPI.drawBox(driverH, mainpos[0] + mainpos[2]-RightBlockWidth, mainpos[1], 
					RightBlockWidth, UtilAPI.getButtonHeight(driverH));
		// 功能名绘制
		BaseRes.drawPng(10390, mainpos[0] + mainpos[2] - (RightBlockWidth + BaseRes.getResWidth(10390, 0)) / 2,
				mainpos[1] + (UtilAPI.getButtonHeight(driverH) - BaseRes.getResHeight(10390, 0)) / 2, 0);	
	}
	
	/**
	 * Draws the text of row i for a two-row layout in which row 0 is the hurdle entry; drawMain
	 * calls drawMainDetail, not this method.
	 */
	static void drawMainDetailFCM(int i,int x, int y, int width, int hight)
	{
		int picX = x;
		int picY = y;
		//图片大小
		int pictureImgID = 3160;
		int pictureImgH= BaseRes.getResHeight(pictureImgID, 0);
		int pictureImgW = BaseRes.getResWidth(pictureImgID, 0);
	
		int wrapWidth = 0;

		if(i == 0){
			BaseRes.drawPng(3159, x+5,y+(hight-pictureImgH)/2, 0);
			UtilAPI.drawString(i+1+". "+(i==0? SentenceExtraction.getSentenceByTitle(69, "di_\u65e0\u635f\u95ef\u5173", (String[][]) null):SentenceExtraction.getSentenceByTitle(70, "di_\u62a2\u57ce\u593a\u5b9d", (String[][]) null)), x+pictureImgW+5+5, (i==0?y+(hight-2*BasePaint.getFontHeight())/2:y+(hight-BasePaint.getFontHeight())/2),0, 8321219);
		}else if(i == 1){
			BaseRes.drawPng(3171, x+5, y+(hight-pictureImgH)/2, 0);
			UtilAPI.drawString(i+1+". "+SentenceExtraction.getSentenceByTitle(70, "di_\u62a2\u57ce\u593a\u5b9d", (String[][]) null), x+pictureImgW+5+5, (i==0?y+(hight-2*BasePaint.getFontHeight())/2:y+(hight-BasePaint.getFontHeight())/2),0, 8321219);
		}

		int bodyX = picX;
		int bodyY = picY;
		String desc = null;

		//绘制具体描述内容
		if(i==0){
			// Only when data is still missing is the text shifted right by the width of the "1. "
			// prefix, so it lines up under the title text.
			if(hurdleState==-1){		
				desc = SentenceExtraction.getSentenceByTitle(53, "di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42", (String[][]) null);
				UtilAPI.drawString(desc,  bodyX+pictureImgW+5+5+BasePaint.getStringWidth(i+1+". "), bodyY+(hight-2*BasePaint.getFontHeight())/2+BasePaint.getFontHeight(), 0, bFontColor[colorWhite]);
				
			}else if(mainStatus==statusMain_Battling){
				desc = SentenceExtraction.getSentenceByTitle(71, "di_\u6b63\u5728\u6311\u6218", (String[][]) null)+selHurdName;
				UtilAPI.drawString(desc,  bodyX+pictureImgW+5+5, bodyY+(hight-2*BasePaint.getFontHeight())/2+BasePaint.getFontHeight(), 0, bFontColor[colorWhite]);
				
			}else if(mainStatus==statusMain_BattleMax){
				desc = SentenceExtraction.getSentenceByTitle(72, "di_\u6311\u6218\u5df2\u6ee1", (String[][]) null);
				UtilAPI.drawString(desc,  bodyX+pictureImgW+5+5, bodyY+(hight-2*BasePaint.getFontHeight())/2+BasePaint.getFontHeight(), 0, bFontColor[colorWhite]);
			
			}else if(mainStatus==statusMain_BattleNextTime){
				// hurdleRemainTime is divided by 1000 before it is formatted, so it is held in
				// milliseconds; 90000 shows as 90 seconds.
				desc = SentenceExtraction.getSentenceByTitle(73, "di_\u51b7\u5374\u65f6\u95f4", (String[][]) null)+UtilAPI.secondToClockType(hurdleRemainTime/1000);
				UtilAPI.drawString(desc, bodyX+pictureImgW+5+5, bodyY+(hight-2*BasePaint.getFontHeight())/2+BasePaint.getFontHeight(), 0, bFontColor[colorWhite]);
			
			}else if(mainStatus==statusMain_ClearanceOpen){
				desc = SentenceExtraction.getSentenceByTitle(74, "di_\u5173\u5361\u5f00\u542f", (String[][]) null);
				UtilAPI.drawString(desc,  bodyX+pictureImgW+5+5, bodyY+(hight-2*BasePaint.getFontHeight())/2+BasePaint.getFontHeight(), 0, bFontColor[colorWhite]);

			}
		}
	}
	/**
	 * Draws icon, numbered title and status line for row i of the main list: 0 chapter copy, 1
	 * hurdle, 2 and 3 further modes; other indexes draw nothing.
	 */
	static void drawMainDetail(int i,int x, int y, int width, int hight)
	{
		int imageDriver = 0;

		int picX = x;
		int picY = y;
		//图片大小
		int pictureImgID = 3160;
		int pictureImgH= BaseRes.getResHeight(pictureImgID, 0);
		int pictureImgW = BaseRes.getResWidth(pictureImgID, 0);		

		if(i==0 ){
			// Uses the chapter icon when it has loaded and falls back to resource 2126 while the
			// result is zero or negative.
			short rs = UtilAPI.getAsynchronousIcon(GameCopyer.getFBCuiChapterIcon(), 0);
			if(rs <= 0)
				rs = 2126;
			
			UtilAPI.drawString(i+1+". "+SentenceExtraction.getSentenceByTitle(75, "di_\u6218\u5f79\u526f\u672c", (String[][]) null), x+pictureImgW+5+(GameManager.getisFirstFB()&&GameCopyer.getFBCurSeciton()==0?20:5), (i==0?y+(hight-2*BasePaint.getFontHeight())/2:y+(hight-2*BasePaint.getFontHeight())/2),0, 8321219);
			y+=3;
			// On a first-time copy at section 0 the icon sits in its own slot and the status text
			// moves down by the icon height plus 4 and right by 15; otherwise the icon stays
			// inline and imageDriver adds 5 pixels of indent.
			if(GameManager.getisFirstFB()&&GameCopyer.getFBCurSeciton()==0){
				BaseRes.drawPng(rs, x+5+10,y+3, 0);
				y+=BaseRes.getResHeight(rs, 0)+4;
				x+=15;
			}else{
				imageDriver = 5;
				BaseRes.drawPng(rs, x+5,y+3, 0);
			}
		}else if(i==1){
			BaseRes.drawPng(UtilAPI.getAsynchronousIcon(3159, 0), x+5,y+(hight-pictureImgH)/2, 0);
			UtilAPI.drawString(i+1+". "+(i==1? SentenceExtraction.getSentenceByTitle(69, "di_\u65e0\u635f\u95ef\u5173", (String[][]) null):SentenceExtraction.getSentenceByTitle(70, "di_\u62a2\u57ce\u593a\u5b9d", (String[][]) null)), x+pictureImgW+5+5, (i==1?y+(hight-2*BasePaint.getFontHeight())/2:y+(hight-BasePaint.getFontHeight())/2),0, 8321219);
		}else if(i == 2){
			BaseRes.drawPng(3171, x+5, y+(hight-pictureImgH)/2, 0);
			UtilAPI.drawString(i+1+". "+SentenceExtraction.getSentenceByTitle(70, "di_\u62a2\u57ce\u593a\u5b9d", (String[][]) null), x+pictureImgW+5+5, (i==0?y+(hight-2*BasePaint.getFontHeight())/2:y+(hight-BasePaint.getFontHeight())/2),0, 8321219);
		}else if(i == 3){
			BaseRes.drawPng(UtilAPI.getAsynchronousIcon(3160, 0), x+5, y+(hight-pictureImgH)/2, 0);
			UtilAPI.drawString(i+1+". "+SentenceExtraction.getSentenceByTitle(76, "di_\u4e2a\u4eba\u7ade\u6280", (String[][]) null), x+pictureImgW+5+5, (i==0?y+(hight-2*BasePaint.getFontHeight())/2:y+(hight-BasePaint.getFontHeight())/2),0, 8321219);
		}

		int bodyX = picX;
		int bodyY = picY;
		String desc = null;

		//绘制具体描述内容
		if(i==1){
			if(hurdleState==-1){		
				desc = SentenceExtraction.getSentenceByTitle(53, "di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42", (String[][]) null);
				UtilAPI.drawString(desc,  bodyX+pictureImgW+5+5+BasePaint.getStringWidth(i+1+". "), bodyY+(hight-2*BasePaint.getFontHeight())/2+BasePaint.getFontHeight(), 0, bFontColor[colorWhite]);
				
			}else if(mainStatus==statusMain_Battling){
				desc = SentenceExtraction.getSentenceByTitle(71, "di_\u6b63\u5728\u6311\u6218", (String[][]) null)+selHurdName;
				UtilAPI.drawString(desc,  bodyX+pictureImgW+5+5, bodyY+(hight-2*BasePaint.getFontHeight())/2+BasePaint.getFontHeight(), 0, bFontColor[colorWhite]);
				
			}else if(mainStatus==statusMain_BattleMax){
				desc = SentenceExtraction.getSentenceByTitle(72, "di_\u6311\u6218\u5df2\u6ee1", (String[][]) null);
				UtilAPI.drawString(desc,  bodyX+pictureImgW+5+5, bodyY+(hight-2*BasePaint.getFontHeight())/2+BasePaint.getFontHeight(), 0, bFontColor[colorWhite]);
			
			}else if(mainStatus==statusMain_BattleNextTime){
				desc = SentenceExtraction.getSentenceByTitle(73, "di_\u51b7\u5374\u65f6\u95f4", (String[][]) null)+UtilAPI.secondToClockType(hurdleRemainTime/1000);
				UtilAPI.drawString(desc, bodyX+pictureImgW+5+5, bodyY+(hight-2*BasePaint.getFontHeight())/2+BasePaint.getFontHeight(), 0, bFontColor[colorWhite]);
			
			}else if(mainStatus==statusMain_ClearanceOpen){
				desc = SentenceExtraction.getSentenceByTitle(74, "di_\u5173\u5361\u5f00\u542f", (String[][]) null);
				UtilAPI.drawString(desc,  bodyX+pictureImgW+5+5, bodyY+(hight-2*BasePaint.getFontHeight())/2+BasePaint.getFontHeight(), 0, bFontColor[colorWhite]);
				
			}
		}else if(i==0){
			// A chapter_status of -1 means data is still pending; 1 and 2 are both shown as
			// fighting, 4 and 5 as victory, 6 to 8 as no state, 9 to 11 as team, and any other
			// value falls back to the data-request text.
			if(GameCopyer.chapter_status == -1){
				desc = SentenceExtraction.getSentenceByTitle(53, "di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42", (String[][]) null);
				UtilAPI.drawString(desc,  bodyX+pictureImgW+5+imageDriver+BasePaint.getStringWidth(i+1+". "), bodyY+(hight-2*BasePaint.getFontHeight())/2+BasePaint.getFontHeight(), 0, bFontColor[colorWhite]);
				
			}else if(GameCopyer.chapter_status == 0){
				desc = SentenceExtraction.getSentenceByTitle(77, "di_\u7a7a\u95f2", (String[][]) null);
				UtilAPI.drawString(desc,  bodyX+pictureImgW+5+imageDriver, bodyY+(hight-2*BasePaint.getFontHeight())/2+BasePaint.getFontHeight(), 0, bFontColor[colorWhite]);
			
			}else if(GameCopyer.chapter_status ==  1 || GameCopyer.chapter_status ==  2){
				desc = "\uff08"+SentenceExtraction.getSentenceByTitle(118, "di_\u6218\u6597", (String[][]) null)+"\uff09";
				UtilAPI.drawString(desc, bodyX+pictureImgW+5+imageDriver, bodyY+(hight-2*BasePaint.getFontHeight())/2+BasePaint.getFontHeight(), 0, bFontColor[colorWhite]);
			
			}else if(GameCopyer.chapter_status == 3){
				desc = "\uff08"+SentenceExtraction.getSentenceByTitle(100, "di_\u5931\u8d25", (String[][]) null)+"\uff09";
				UtilAPI.drawString(desc,  bodyX+pictureImgW+5+imageDriver, bodyY+(hight-2*BasePaint.getFontHeight())/2+BasePaint.getFontHeight(), 0, bFontColor[colorWhite]);
			
			}else if(GameCopyer.chapter_status == 4 || GameCopyer.chapter_status == 5 ){
				desc = "\uff08"+SentenceExtraction.getSentenceByTitle(99, "di_\u80dc\u5229", (String[][]) null)+"\uff09";
				UtilAPI.drawString(desc,  bodyX+pictureImgW+5+imageDriver, bodyY+(hight-2*BasePaint.getFontHeight())/2+BasePaint.getFontHeight(), 0, bFontColor[colorWhite]);
		
			}else if(GameCopyer.chapter_status == 6 || GameCopyer.chapter_status == 7 || GameCopyer.chapter_status == 8){
				desc = SentenceExtraction.getSentenceByTitle(78, "di_\u65e0\u72b6\u6001", (String[][]) null);
				UtilAPI.drawString(desc, bodyX+pictureImgW+5+imageDriver, bodyY+(hight-2*BasePaint.getFontHeight())/2+BasePaint.getFontHeight(), 0, bFontColor[colorWhite]);

			}else if(GameCopyer.chapter_status == 9 || GameCopyer.chapter_status == 10 || GameCopyer.chapter_status == 11){
				desc = SentenceExtraction.getSentenceByTitle(79, "di_\u7ec4\u961f", (String[][]) null);
				// The team line uses a fixed 20-pixel indent rather than imageDriver, so it does
				// not move with the icon layout.
				UtilAPI.drawString(desc,  bodyX+pictureImgW+5+20, bodyY+(hight-2*BasePaint.getFontHeight())/2+BasePaint.getFontHeight(), 0, bFontColor[colorWhite]);
			
			}else{
				desc = SentenceExtraction.getSentenceByTitle(53, "di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42", (String[][]) null);
				UtilAPI.drawString(desc,  bodyX+pictureImgW+5+20+BasePaint.getStringWidth(i+1+". "), bodyY+(hight-2*BasePaint.getFontHeight())/2+BasePaint.getFontHeight(), 0, bFontColor[colorWhite]);
					}
		}
	}
	
	public static void IsBattleRead(boolean IsBattleRead)
	{
		isBattleRead=IsBattleRead;
	}

	public static void SetClearanceResultStatus(int Status)
	{
		ClearanceResultStatus=Status;
	}


	public static void setPointContinuStatus(int PointContinuStatus1)
	{
		PointContinuStatus=PointContinuStatus1;
	}

	public static void setCleanTimeStatus(int CleanTime1)
	{
		CleanTime=CleanTime1;
	}

	// 关卡初始化
	public static void initClearance()
	{
		// When a hurdle result is waiting to be read, the unread hurdle mail is requested and a
		// connection tip is shown; otherwise the view goes straight to the point screen.
		if(isBattleRead)
		{
			reqHurdleUnreadMail();
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42", (String[][]) null));
		}
		else if(!isBattleRead)
		{
			// ClearanceStatus must be set to the point view before initPointContinuMain runs,
			// because it selects which screen is shown.
			ClearanceStatus=statusPoint;
			initPointContinuMain();
		}
	}
	
	public static void setIsFromFight(boolean IsFromFight){
		BattleField.IsFromFight = IsFromFight;
	}
}
