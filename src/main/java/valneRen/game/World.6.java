package valneRen.game;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.PageMain;
import valneRen.data.Country;
import valneRen.data.Fief;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;

public class World {

	static final short[] CITY_IDS = { 4178, 4177, 4181, 4180, 4179 };
	static final short[] CITY_IDS_1 = { 4178, 4177, 4181, 4180, 4179 };
	static int SCREEN_W = BaseUtil.getScreenW();
	static int SCREEN_H = BaseUtil.getScreenH();
	static final int FONT_HEIGHT = BasePaint.getFontHeight();


	public static   String      cacheMapName; 
	static int wapLayerRectW;
	static int wapLayerRectH;
	public static int mapOffX;
	public static int mapOffY;
	static long[] cityIds;
	static short[][] cityPoss;
	static String[] cityName;
	static byte[] cityTypes;
	static byte[] cityTraitTypes;
	static byte[] cityTraitEffects;
	static byte[] cityTaxRates;
	static String[] cityOwnerNames;
	static byte[] cityOwnerLevels;
	static String[] cityOwnCountryFlags;
	static int[][] fiefNums;
	static boolean[] isFighting;
	
	public static int status;	// 0：正常状态，1：命令列表
	
	
	static short[] curCity;
	static int curCityIdx;
	
	static long SELECT_CITYINFO_SHOWDELAY;
	static long SELECT_CITYINFO_SHOWDELAY2;
	static long selectCityTime;
	
	
	
	static int miniMapW,miniMapH,miniMapY;
	static boolean isDrawScene;
	static int quality;

	static void drawTop() {
		Role.getCoin();
		Role.getFood();
		Role.getPopulation();
		Role.getPopulationMax();
		// Nothing is drawn while isForceGuiding is 0, although the Role getters above have already
		// been called.
		if ( ForceGuide.isForceGuiding == 0 ) {
			return;
		}
		
		infoW = ( (int)(BaseRes.getResWidth( 5746, 0)) + 10 )*3;
		int h = 20;

		int go = 0;
		int go2 = 0;
		int joinScrollAmount = 5;
		
		short[] iconIds = new short[] { 5743, 5739, 5741 };
		String[] dataInfo = new String[] {
				new StringBuffer().append(Role.getCoin()).append("").toString(),
				new StringBuffer().append(Role.getFood()).append("").toString(), 
				new StringBuffer().append(Role.getPopulation()).append("").toString() ,
				};
		// This has four entries, one more than the icons. The fourth, the population maximum, is
		// only drawn after the last icon.
		long[] temp_x = new long[]{Role.getCoin(),Role.getFood(),
				Role.getPopulation(),Role.getPopulationMax(),};
		int tempW = 0;
		// The whole bar width is measured first so the icons can be centered. This loop must add
		// widths exactly as the drawing loop below advances x, or the centering drifts.
		for (int i = 0; i < iconIds.length; i++) {
			tempW += 5;
			tempW += BaseRes.getResWidth(iconIds[i], 0) + 5;

			// Values of 100000 or more are shown in units of ten thousand plus a sign glyph one
			// digit wide. For example, 123456 becomes 12, taking (2 + 1) digit widths.
			if ( temp_x[i] >= 100000 ) {
				int data =  (int)(temp_x[i]/10000);
				tempW  += (new StringBuffer().append( data).append("").toString().length() + 1 )*UtilAPI.getNumW(joinScrollAmount);
			} else {
				tempW += dataInfo[i].length() * UtilAPI.getNumW(joinScrollAmount);
			}
			
			tempW += 30;
		}
		

		
		BasePaint.fillAlphaRect( 0x152126, 65, go, 0, SCREEN_W - miniMapW, h);
		int x = go + ((SCREEN_W - tempW)/2);
		
		for (int i = 0; i < iconIds.length; i++) {
			x += 5;
			if ( x < 0 ) 
				x = 0;
			BaseRes.drawPng(iconIds[i], x, go2 + (h - BaseRes.getResHeight(iconIds[i], 0))/2, 0);
			x += BaseRes.getResWidth(iconIds[i], 0) + 5;
			if ( temp_x[i] >= 100000 ) {
				int data =  (int)(temp_x[i]/10000);
				UtilAPI.drawNum( 5, data, 0xffffffff, x, go2+(h - UtilAPI.getNumH(joinScrollAmount))/2, true);
				UtilAPI.drawSign(19, joinScrollAmount, x + (new StringBuffer().append( data).append("").toString().length())*UtilAPI.getNumW(joinScrollAmount), go2 + (h - UtilAPI.getNumH(joinScrollAmount))/2);
				x += ( (new StringBuffer().append( data).append("").toString().length() + 1 )*UtilAPI.getNumW(joinScrollAmount) ); 
			} else {
				UtilAPI.drawNum( 5, temp_x[i], 0xffffffff, x, go2+(h - UtilAPI.getNumH(joinScrollAmount))/2, true);
				x += ( dataInfo[i].length()*UtilAPI.getNumW(joinScrollAmount) );
			}
			// After the last icon, a sign glyph and then temp_x[3] are appended, so the population
			// reads as current and maximum.
			if ( i == iconIds.length - 1 ) {
				UtilAPI.drawSign(11, joinScrollAmount, x, go2 + (h - UtilAPI.getNumH(joinScrollAmount))/2);
				UtilAPI.drawNum( 5, temp_x[iconIds.length], 0xffffffff, x + UtilAPI.getNumW(joinScrollAmount), go2+(h - UtilAPI.getNumH(joinScrollAmount))/2, true);
			}

			
			if ( UIHandler.SCREEN_W <= 240 ) {
				x += 5;
			} else {
				x += 30;
			}
		
		}
	
	}
	static String[] topNotice ;
	static long topNoticeShowTimeCount ;
	static int topNoticeShowOffX ;
	public static void drawTopMSG() {
		
		long curTime = PageMain.getCurTime();
		if ( topNotice != null ) {
			if ( topNotice[0] == null ) {
				topNotice = null;
			} else {
				// The offset grows by 3 at most once every 50 ms, so scroll speed depends on time,
				// not frame rate. scrollSpeed is computed but the step stays 3.
				if ( curTime - topNoticeShowTimeCount >= 50 ) {
					int scrollSpeed = 3;
					if ( SCREEN_W > 480 )
						scrollSpeed += 3;
					topNoticeShowOffX += 3;
					topNoticeShowTimeCount = curTime;
				}
				int tempOff = 0;
				// For the first 90 units of offset the text holds still, so each notice waits at
				// the right edge before it starts moving.
				if ( topNoticeShowOffX >= 90 )
					tempOff = topNoticeShowOffX - 90;
			int fh = 18;
			int y;
			if ( GameManager.getClientUiLevel() == 1) {
				y = BaseRes.getResHeight(5747, 0) + BaseRes.getResHeight(5957, 0)+ 5;
			} else {
				y = miniMapY +miniMapH ;
			}
			int w = SCREEN_W ;	
			int wUseClip = w;
			
			int pid = PageMain.getStatus();
			
		if ( !(  pid == 6 || pid == 13 ) || pid == 13 && !FiefScene.isDrawMap() 	|| pid == 6  && status != 0 ) 
				UtilAPI.drawBox(8, 0 - 5, y - 5, SCREEN_W + 10, FONT_HEIGHT+ 10);
			UtilAPI.drawBox(5, 0 - 5, y - 5, SCREEN_W + 10, FONT_HEIGHT+ 10);
			
			BasePaint.setColor(0xffff00);
			String pre = "【"+SentenceExtraction.getSentenceByTitle(150, "di_系统", null)+"】";
				String s = pre + topNotice[0];
				BasePaint.setClip(0, y, w, FONT_HEIGHT + 2);
				// The text starts at the right edge of the clip (x = w) and moves left as tempOff
				// grows.
				UtilAPI.drawStokeText( s, -tempOff + wUseClip, y, 0xffff00, 0, 0 );
				BasePaint.setClip(0, 0, SCREEN_W, SCREEN_H);
				int dx = -tempOff + wUseClip;
				int dw = BasePaint.getStringWidth( s );
				// Once the right end of the string has passed x = 0, the next of the 10 queued
				// notices moves to slot 0. Slot 9 is emptied and scrolling restarts. When slot 0
				// becomes null, the next frame drops the whole queue.
				if ( dx + dw < 0 ) {
					// 移动字符串数组
					for (int i = 0; i < 10; i++) {
						if (i > 0 ) {
							topNotice[i-1] = topNotice[i];
						}
					}
					topNotice[9] = null;
					topNoticeShowOffX = 0;
				} 
				
			}
			
		}
		
	}
	
	static String[] topWarnMsg ;
	static long topWarnMsgShowTimeCount ;
	static int topWarnMsgShowOffX ;
	public static void addTopWarnMsg(String notice) {
		if ( !ArmyActionManage.GAME_NOTICE_SHOW)
			return;
		// Empty notices are ignored. A null notice throws here.
		if ( notice.equals("")) {
			return;
		}
		if ( topWarnMsg == null ) {
			topWarnMsg = new String[10];
		}
		// The notice goes into the first free slot of a 10-slot queue. If all 10 are taken, it is
		// silently dropped.
		for (int i = 0; i < 10; i++) {
			if (topWarnMsg[i] == null ) {
				topWarnMsg[i] = notice;
				break;
			}
		}
	}

	/**
	 * 清空 顶部的提示內容
	 */
	public static void clearTopWarnMsg() {
		// The next addTopWarnMsg allocates a new 10-slot queue.
		topWarnMsg = null;
	}
	
	
	
	public static void drawTopWarnMSG() {
		
		if ( !ArmyActionManage.GAME_NOTICE_SHOW)
			return;
		
		long curTime = PageMain.getCurTime();
		if ( topWarnMsg != null ) {
			if ( topWarnMsg[0] == null ) {
				topWarnMsg = null;
			} else {
				if ( curTime - topWarnMsgShowTimeCount >= 50 ) {
					int scrollSpeed = 3;
					if ( SCREEN_W > 480 )
						scrollSpeed += 3;
					topWarnMsgShowOffX += 3;
					topWarnMsgShowTimeCount = curTime;
				}
				int tempOff = 0;
				if ( topWarnMsgShowOffX >= 90 )
					tempOff = topWarnMsgShowOffX - 90;
				if ( tempOff < 0 ) {
					tempOff = topWarnMsgShowOffX;
				}
			int fh = 18;
			int y;
				if ( GameManager.getClientUiLevel() == 1 ) {
				y = BaseRes.getResHeight(5747, 0) + BaseRes.getResHeight(5957, 0)+ 5;
			} else {
				y = miniMapY +miniMapH ;
			}
				// The warning strip sits 40 pixels above the position used by the system notice
				// strip.
				y -= 40;
			// The warning box is half the screen wide and horizontally centered. The text enters
			// from its right edge, wUseX + w.
			int w = SCREEN_W /2;	
			int wUseX = (SCREEN_W - w)/2;
			int wUseClip = w + wUseX;
			
			int pid = PageMain.getStatus();
			
			// The opaque backing box is drawn except on pages 6 and 13 while their map is shown.
			if ( !(  pid == 6 || pid == 13 ) || pid == 13 && !FiefScene.isDrawMap() 	|| pid == 6  && status != 0 ) // 这是隐藏地图的时候要绘制他的代码
				UtilAPI.drawBox(8, wUseX, y - 5, w + 10, FONT_HEIGHT+ 10);
			UtilAPI.drawBox(5, wUseX, y - 5, w + 10, FONT_HEIGHT+ 10);
			
			BasePaint.setColor(0xff4500);
			String pre = "【"+SentenceExtraction.getSentenceByTitle(150, "di_系统", null)+"】";
				String s = pre + topWarnMsg[0];
				BasePaint.setClip(wUseX+5, y, w - 10, FONT_HEIGHT + 2);
				UtilAPI.drawStokeText( s, -tempOff + wUseClip, y, 0xff4500, 0, 0 );
				BasePaint.setClip(0, 0, SCREEN_W, SCREEN_H);
				int dx = -tempOff + wUseClip;
				int dw = BasePaint.getStringWidth( s );
				// The message is retired when its right end passes the box's left edge, wUseX, not
				// screen x 0.
				if ( dx + dw < wUseX ) {
					// 移动字符串数组
					for (int i = 0; i < 10; i++) {
						if (i > 0 ) {
							topWarnMsg[i-1] = topWarnMsg[i];
						}
					}
					topWarnMsg[9] = null;
					topWarnMsgShowOffX = 0;
				} 
				
			}
			
		}
		
	}

	static int size;
	static int size2;
	
	static void drawRespDataSize() {
		int offX = BaseRes.getMapOffX(cacheMapName );
		int offY =BaseRes.getMapOffY(cacheMapName );
		int oy = offY / 320;
		int ox = offX / 320;
		BasePaint.setColor( 0xffff0000 );
		BasePaint.drawString(new StringBuffer().append( offX ).append(" , ").append( offY ).toString(), 5, 5, 0);
		BasePaint.drawString(new StringBuffer().append( oy ).append(" , ").append( ox ).toString(), 5, 30, 0);
		BasePaint.drawString(new StringBuffer().append( "数据大小：").append( size).toString(), 5, 50, 0);
		BasePaint.drawString(new StringBuffer().append( "数据大小2：").append( size2 ).toString(), 5, 70, 0);
			
	}
	
	
	static void drawCitys() {
        BasePaint.setFont( 0xffffffff, UIHandler.comFontSizeFour );
		int countryFlagIconSizeW = BaseRes.getResWidth( 2077, 0);
		int countryFlagIconSizeH = BaseRes.getResHeight( 2077, 0);
		int labB = BaseRes.getResHeight( 9240, 0 );
		int MESSAGE_RECT_HEIGHT = UtilAPI.getButtonHeight(16);
		// 城池格子的边长
		int cellSize = 64;
 
		int infoX = 0, infoY = 0;
		if (cityPoss != null ) {
			int length = cityPoss.length;
			int w = cellSize * 2;
			int h = cellSize;
			short[] idx = GameManager.getClientUiLevel() == 1 ? CITY_IDS_1:CITY_IDS;
			int SCR_EXTRA = GameManager.getClientUiLevel() == 1  ? 0:8;
			for (int i = 0; i < length; i++) {
				if ( cityPoss[i] == null ) continue;
				short[] temp = cityPoss[i];

				int dx = temp[0] * cellSize - mapOffX;
				int dy = temp[1] * cellSize - mapOffY;
				
				if ( BaseUtil.inField( dx, dy, w, h, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH()) != 1 ) {
				// cityTypes[i] indexes the five-entry id table, so it must stay in the range 0..4.
				int cacheIdx = idx[cityTypes[i]];
					int sw = BaseRes.getResWidth(cacheIdx, 0);
					int sh = BaseRes.getResHeight(cacheIdx, 0);
					int off_x = dx + (w - sw) / 2 - SCR_EXTRA;
					int off_y = dy + (h - sh) / 2;
					if (BaseRes.isResExist(cacheIdx)) {
						BaseRes.drawPng(cacheIdx, off_x, off_y, 0);
					}
					
					if (Chat.isChatShowLaunched() != 1) {
						// At quality 2, only the selected city gets its board, flag and name.
						if ( isDrawScene && ( quality != 2 || i == curCityIdx ) ) {
						String title = cityName[i];
						long cityId = cityIds[i];
					int txtW = BasePaint.getStringWidth(title);
					// 画匾
					int boardW = txtW + countryFlagIconSizeW + 20;
					int tempx = ((wapLayerRectW * 2 - boardW) / 2 - 10) + dx;
					int tempy = dy - (BasePaint.getFontHeight() + 17);
					BaseRes.drawPng(9240, tempx + 5, tempy, 0);
					// The relationship value indexes CITYFLAG and CITYCOLOR. Both must have at
					// least 5 entries, because a missing owner flag yields 4.
					int relationship = getCountryRelationShip(i);
					BaseRes.drawPng( CITYFLAG[relationship], tempx + 3, (tempy +(labB-countryFlagIconSizeH)/2), 0);
					drawCountryFlag( cityOwnCountryFlags[i], tempx + 3, tempy -3, countryFlagIconSizeW, labB );
					UtilAPI.drawStokeText(title, tempx + 2
							+ countryFlagIconSizeW
							+ (boardW - 2 - countryFlagIconSizeW - txtW) / 2,
							tempy + (labB - BasePaint.getFontHeight()) / 2,
							CITYCOLOR[relationship], 0, 0);
					if ( curCityIdx == i ) {
						infoX = tempx + boardW;
						infoY = tempy;
					}
					long[] fiefs = Fief.getFiefs(cityId);
					int faceSizeW = BaseRes.getResWidth( 2080, 0);
					int cx = (boardW - 2 - countryFlagIconSizeW - faceSizeW * 2) / 3;
					int x = tempx + (cx + countryFlagIconSizeW);
					int y = tempy + (MESSAGE_RECT_HEIGHT + 2);
					if (fiefs.length > 0) {
						BaseRes.drawPng( 2080, x, y, 0);
						x += cx + faceSizeW;
					}
					// cityOwnerNames[i] must be non-null. An empty string means no owner.
					if (cityOwnerNames[i].equals( Role.getName() ))
						BaseRes.drawPng( 2079, x, y, 0);
					if ( isFighting != null && isFighting[i] ) {
						String cacheName = "fighting"+ cityId;
						// The sprite is named per city id, so each fighting city keeps its own
						// animation across frames.
						if ( BaseRes.newSprite(cacheName, 906, off_x, off_y, false ) != 1 ) {
							BaseRes.playSprite(cacheName, 0, -1);
							BaseRes.moveSprite(cacheName, off_x + sw/2, off_y + sh/2 - 10);
							BaseRes.runSprite(cacheName);
							BaseRes.drawSprite( cacheName, 0);
						}
					}
						}
					}
				}
			}
		}
		
		if ( curCity == null ) return;
		int offx = curCity[0] * cellSize - mapOffX + cellSize - 8 ;
		int offy = curCity[1] * cellSize - mapOffY + cellSize /2;
		// The sound plays only on the frame where the selection moves to a fighting city, not on
		// every frame.
		if ( tempCity_X != curCity[0] || tempCity_Y != curCity[1] ){
			if ( isFighting != null && isFighting[curCityIdx]  ) {
				MusicUseList.MusicPlayUtil(1, 1, "choose.mp3", 1);
			}
			
		}
		tempCity_X = curCity[0];
		tempCity_Y = curCity[1];
		
		if ( GameManager.getClientUiLevel() != 1 )
		if ( BaseUtil.inField( offx, offy, cellSize *2, cellSize, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH()) != 1 ) {
			BaseRes.moveSprite("citySelect2", offx, offy);
			BaseRes.drawSprite("citySelect2", 0);		
			if (isFighting == null || !isFighting[curCityIdx] ) {
				BaseRes.moveSprite("citySelect1", offx, offy);
				BaseRes.drawSprite("citySelect1", 0);
			}
		}
		
		
		// 显示消息框
		if (Chat.isChatShowLaunched() != 1) {
			if ( isDrawScene && status == 0) {
				
				// The info popup appears only between SELECT_CITYINFO_SHOWDELAY and
				// SELECT_CITYINFO_SHOWDELAY2 after selection, measured from selectCityTime.
				if ( PageMain.getCurTime() - selectCityTime >= SELECT_CITYINFO_SHOWDELAY && PageMain.getCurTime() - selectCityTime <= SELECT_CITYINFO_SHOWDELAY2 )
        	{
				
				String[] info = new String[]{
						valneRen.data.City.getTraitName(cityTraitTypes[curCityIdx])+"+"+cityTraitEffects[curCityIdx]+"%",
						new StringBuffer().append( SentenceExtraction.getSentenceByTitle(194, "di_税率", null)).append(cityTaxRates[curCityIdx]).append("%").toString(),
						new StringBuffer().append( SentenceExtraction.getSentenceByTitle(388, "di_封地数", null)).append(fiefNums[curCityIdx][0]).append("/").append(fiefNums[curCityIdx][1]).toString(),
						new StringBuffer().append( SentenceExtraction.getSentenceByTitle(192, "di_城主", null)).append(cityOwnerNames[curCityIdx].equals("") ? SentenceExtraction.getSentenceByTitle(2043, "di_标题无", null) : new StringBuffer().append( cityOwnerNames[curCityIdx]).append("(").append(cityOwnerLevels[curCityIdx]).append(SentenceExtraction.getSentenceByTitle(1586, "di_级", null)).append(")").toString()).toString()
				};
				int msgMaxW = 0;
				for (int i=0; i<info.length; i++) {
					int width = BasePaint.getStringWidth(info[i]);
					if (msgMaxW < width)
						msgMaxW = width;
				}
				msgMaxW += 8 * 2;
				// The height holds exactly four lines, matching the four entries of info.
				int msgMaxH = 0 + (BasePaint.getFontHeight() + 0) * 4;
				if ( BaseUtil.inField( infoX, infoY, msgMaxW, msgMaxH, 0, 0, SCREEN_W, SCREEN_H) != 1 
						&& BaseUtil.inField( offx + cellSize/2, offy, cellSize, cellSize, 0, 0, SCREEN_W, SCREEN_H) == 2 ) {
					UtilAPI.drawBox(10, infoX, infoY, msgMaxW, msgMaxH);
					BasePaint.setColor(0x6edcc8);
					infoX += 8;
					infoY += 0;
					BasePaint.setColor(0x96c8c8);
					for (int i = 0; i < info.length; i++) {
						String show = info[i];
						BasePaint.drawString(show, infoX, infoY, 0);
						infoY += BasePaint.getFontHeight() + 0;
					}
				}
        	}
			}
		}
		BasePaint.resetDefaultFont();
	}
	
	private static int getCountryRelationShip(int index) {
		return getCountryRelationShip( cityOwnCountryFlags[index] );
	}

	private static int getCountryRelationShip( String cityOwnCountryFlag ) {
		// A null or empty flag means the city has no owning country, and 4 is returned for that
		// case.
		if ( cityOwnCountryFlag == null || cityOwnCountryFlag.equals("")) {
			return 4;
		}
		return Country.getCountryRelationShip( cityOwnCountryFlag );
	}
	
	
	
	
	static int infoW ;

	static void drawCityInfo(int cityNumber) {
		
	}
	/**
	 * 城池的 颜色内容
	 */
	static final int[] CITYCOLOR;
	
	static final short[] CITYFLAG;
	
	static int tempCity_X,tempCity_Y;
	static void initCityActMenu()
	{
		cityActMenuIdx = 0;
		status = 1;
		CommandList.destroy( cityActListName, true);
		CommandList.newCmdGroup(cityActListName );
		// A non-negative result means the selected city is the player's. Its fief is then looked
		// up so that a city with a fief gets command 7 in place of 8.
		long cityId = isMineCity(curCity[0], curCity[1]);
		
		
		short[] px;
		if ( cityId >= 0 ) {
			long[] fiefIds = Fief.getIds();
			fiefId = -1;
			for (int i = 0; i < fiefIds.length; i++) {
				if ( (Fief.getCityId( i ) == cityId ) ) {
					fiefId = fiefIds[i];
					break;
				}
			}
			if ( fiefId == -1) {
				cityActMenuIdxs = new byte[] { 8, 1, 4, 5 , 6};
				// The px offsets 0, 15, 30, 15, 0 shift the five buttons into an outward arc.
				px = new short[] { 0, 15, 30, 15,0};
			} else {
				cityActMenuIdxs = new byte[] { 7, 1, 4, 5, 6};
				px = new short[] { 0, 15, 30,15,0 };
			}
		} else if ( cityOwnCountryFlags[curCityIdx].equals( Country.getFlagTitle() ) ) {
			cityActMenuIdxs = new byte[] { 8, 1, 4, 5,6 };
			px = new short[] { 0, 15, 30,15,0 };
		} else {
			cityActMenuIdxs = new byte[] { 1, 3, 4, 5, 6 };
			px = new short[] { 0, 15, 30,15,0 };
		} 




		int h = UtilAPI.getButtonHeight( 8 ) + 4;
		int x = curCity[0] * wapLayerRectW - mapOffX + wapLayerRectW*3/2;
		
		// The menu is centered vertically on the city cell using the length of cityActMenu. The
		// loop reads cityActMenu[i] for every entry of cityActMenuIdxs, so cityActMenu needs at
		// least five entries.
		int y = curCity[1] * wapLayerRectH - mapOffY + (wapLayerRectH - (h * cityActMenu.length - 4))/2;
		
		for (int i = 0; i < cityActMenuIdxs.length; i++) {
			// The command name combines the prefix and the action code, so each action keeps a
			// distinct name when the group is rebuilt.
			String cmdName = cityActName + cityActMenuIdxs[i];
			Command.newCmd( cmdName, 8 , cityActMenu[i], cityActMenu[i], null, 104 );
			CommandList.addGroupCmd(cityActListName, cmdName,x + px[i], y );
			y += h;
		}
	}
	
	static short[] cityActMenu;
	
	static String cityActListName;

	static int cityActMenuIdx;

	static String cityActName;

	static byte[] cityActMenuIdxs;
	
	static long fiefId;

}
