package valneRen.game;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.General;
import valneRen.data.SentenceExtraction;
import valneRen.data.Soldier;
import valneRen.gameHD.ArenaManage;

//战斗用到
public class Fight
{	
	static final int FONT_HEIGHT = BasePaint.getFontHeight();

	
	//最大地图区域
	static int mapW;
	static int mapH;
	//每个矩形的宽高
	static int rectW;
	static int rectH;
	//移动区域偏移
	static int[]offW;
	//移动区域宽度
	static int[]moveWidth;   
	final static int SHADOW_W;    //阴影  
	final static int SHADOW_H;
	
	static boolean isSelectAttAiming;    //选中效果是否为瞄准状态
	
	//战场数据：武将ID、阵营、名字、光环、兵种、皮肤、初始兵数、当前兵数、攻击等待时间、攻击延迟时间、攻击暂停剩余时间、攻击计时起点
	static long []allGeneralIds;
	static byte []allGeneralCamps;
	static String []allGeneralNames;
	static short []allGeneralGuanhuans;
	static short[]allSoldierTypes;
	static byte []allSoldierSkinIds;
	static short[]battleSoldiers_Begin;
	static short[]allSoldierNums;
	static short[]attackWaitTime;
	static int[]attackWaitTime_delay;
	//攻击暂停剩余时间
	static int[]attackPause_remainTime;
	static long[]tempAttackTime;
	
	//战场数据：战斗中的动态数据
	static short[]allGeneralX;
	static short[]allGeneralY;
	static byte[]battleGeneralStatus;
	static short[]allGeneralStarLevel;	
	static short[][]allGeneralBuff;
	
	//城墙防御：初始值
	static int beginWallDef;
	//城墙防御：当前值
	static int wallDef;
	
	//城防攻击目标
	static long turretTargetGenId;
	
	//武将移动数据：移动的武将ID、武将下标、需要移动时间、已移动时间、上次移动时间
	static long[][]moveGeneralIds;
	static short[][]moveGeneralAllIdxs;
	static int[][]moveNeedTimes;
	static int[][]moveTimes;
	static long[][]lastMoveTimes;
	
	//攻城武将的就绪区
	static long[][][] readyGeneralIds;
	
	//是否暂停
	static boolean[] isPause;
	
	//战法数据
	static String[][] allGeneralZhanfaSpr;
	
	static int mapId = 656;
	static int mapOffX = 0;
	static int mapOffY = 0;
	static int SCREEN_W = BaseUtil.getScreenW();
	static int SCREEN_H = BaseUtil.getScreenH();
	
	public static int loadStyle;	
	
	static int selfCamp;
	 //是否暂停;
	private static boolean isFightPause;
	//暂停时的系统时间;
	private static long fightPauseSysTime;
	
	//每行移动区域终点X
	static int[] leftMoveAreaEndPoss;
	static int[] rightMoveAreaEndPoss;
	static short[]battleAreaOffX;
		
	static int curBattleSelectCamp;
	static int curBattleSelectGeneralRow;
	static int curBattleSelectGeneralCol;
	
	static void drawBattle() {
		//获取时间
		final long curTime = PageMain.getCurTime();
		
		//血条长度
		final int resWidth= BaseRes.getResWidth(666, 0);
		BaseRes.getResHeight(666, 0);
		//每行左右终点上已显示的个数
		int[]leftCount = new int[5];
		int[]rightCount = new int[5];
		int[]spareCount = new int[5];
		
		final int battleStartY = getBattleStartY();
		
		//是否显示
		boolean[] isNeedDraw = new boolean[allGeneralIds.length];
		//显示个数
		int showNum = 0;
		//普通武将显示上限
		int commonNum = 80;
		//行军武将显示上限
		int moveNum = 120;
		
		//UI等级为1且非j2me时降低显示上限
		if(GameManager.getClientUiLevel() == 1) {
			if(!Properties.getMacrosOs().equals("j2me")) {
				commonNum = 60;
				moveNum = 100;
			} 
		}
		
		for(int i = 0; i < allGeneralIds.length; i++) {
			//不在屏幕区域不用多余画
		    if (BaseUtil.inField(allGeneralX[i] - mapOffX - 80, allGeneralY[i] - mapOffY - 100, 120, 150, 0, 0, SCREEN_W, SCREEN_H) == 1) {
		    	continue;
		    }
			//判断是否需要画
			String name = allGeneralNames[i];
			final long generalID = allGeneralIds[i];
			//死亡的不画
			if(generalID < 0 ) {
				continue;
			}
			//放大招不画
			if ((BaseRes.isPlaying(name)==1)&&
					(battleGeneralStatus[i] & 0x10) == 0x10) {
				continue;
			}
			short x = allGeneralX[i];
			int y = allGeneralY[i];
			// The row index comes from how far below the battle start Y the general stands, in
			// whole rows. Generals above the first row or past the last row are skipped.
			int areaId = (y - battleStartY)/rectH;
			
			
			// The end positions are set only by runMoveArea, so nothing is drawn until that has
			// run once.
			if(leftMoveAreaEndPoss == null) {
				continue;
			}
			if(areaId < 0 || areaId >= leftMoveAreaEndPoss.length) {
				continue;
			}
			
			int leftX = leftMoveAreaEndPoss[areaId];
			int rightX = rightMoveAreaEndPoss[areaId];
			// A general standing exactly on a row's left or right end point is drawn only if fewer
			// than two have already been drawn there. At most two per side per row are shown, and
			// the rest are dropped whatever their state.
			if(x == leftX ) {
				if(leftCount[areaId] < 2) {
					leftCount[areaId]++;
					isNeedDraw[i] = true;
					showNum++;
				}
				continue;
			}else if(x == rightX) {
				if(rightCount[areaId] < 2) {
					rightCount[areaId]++;
					isNeedDraw[i] = true;
					showNum++;
				}
				continue;
			}
			//优先武将
			//战斗中
			if(isInBattle(generalID) >= 0) {
				isNeedDraw[i] = true;
				showNum++;
				continue;
			}
			//准备中
			if(isInReadyArea(generalID) >= 0) {
				isNeedDraw[i] = true;
				showNum++;
				continue;
			}
			//行军中
			if(isInMoveArea(generalID) >= 0) {
				// Marching generals use the higher limit. A marching general over that limit falls
				// through to the ordinary check, which then also fails.
				if(showNum < moveNum) {
					isNeedDraw[i] = true;
					showNum++;
					continue;
				}
			}
			//普通武将
			if(showNum < commonNum) {
				isNeedDraw[i] = true;
				showNum++;
				continue;
			}
			
		}
		
		//排序
		String[] generalNames = new String[showNum];
		// This holds the battle index of each drawn general, in the same order as generalNames.
		int[]generalIds = new int[showNum];
		int count = 0;
		for(int i = 0; i < isNeedDraw.length; i++) {
			if(isNeedDraw[i]) {
				generalIds[count] = i;
				generalNames[count] = allGeneralNames[i];
				count++;
			}
		}
		
		// Sorting changes the draw order. Each sorted name is mapped back to its battle index by
		// its position in generalNames, so this relies on each general's name being different.
		String[] sortedNames = BaseRes.sortSprite(generalNames);
		
		//依次画所有的可以显示的武将
		final boolean isArena = (PageMain.getTempStatus() == 85);
		//竞技场中己方阵营
		byte arenaLCamp = -1;
		if(isArena) {
			arenaLCamp = ArenaManage.GetBattleCamp();
		}
		for(int i = 0; i < sortedNames.length; i++) {
			final String name = sortedNames[i];
			final int gId = generalIds[BaseUtil.isConstain(name, generalNames)];
			if(gId < 0) {
				continue;
			}
			final byte status = battleGeneralStatus[gId];
			int x = allGeneralX[gId] - mapOffX;
			int y = allGeneralY[gId] - mapOffY;
			final long generalId = allGeneralIds[gId];
			final byte camp = allGeneralCamps[gId];
			final short guanhuan = allGeneralGuanhuans[gId];
			final short typeId = allSoldierTypes[gId];
			final byte skinId = allSoldierSkinIds[gId];
			
			final boolean isInArea = isInBattle(camp, generalId);
			
				if(loadStyle != 6) {
					//设置5为1时，只显示自己的武将和战斗中的武将
					if(GameManager.getGameSet(5) == 1&&General.getIdx(0, generalId)<0&&!isInArea) {
						continue;
					}else if(GameManager.getGameSet(5) == 2&&!isInArea) {
						//设置5为2时，只显示战斗中的武将
						continue;
					}
				}
			
			//用于画关环效果
			int[] guanhuanEffects = new int[]{-1, -1};
			//画关环 -图片;	
			if(guanhuan > 0) {
				 guanhuanEffects = UIHandler.GetGuanHuanFightEffects(guanhuan);
				if(guanhuanEffects[0] > 0) {
					String sprite_name = "fightGeneralGuanhuan_"+generalId;
					
					BaseRes.newSprite(sprite_name, guanhuanEffects[0], 0, 0);
					
					int tmpX = x;
					int tmpY = y;
					if(1==BaseRes.isPlaying(sprite_name)){
						BaseRes.playSprite(sprite_name, 0, -1);
					}
					BaseRes.setSpriteX(sprite_name, tmpX);
					BaseRes.setSpriteY(sprite_name, tmpY);
					BaseRes.runSprite(sprite_name);
					BaseRes.drawSprite(sprite_name, 0);
				}
			}
			int tmpX = x - SHADOW_W/2;
			int tmpY = y - SHADOW_H/2;
			
			BaseRes.drawPng(664, tmpX, tmpY, 0);
			int spriteIdx = getGeneralSprIdBySoldierType(typeId, skinId);
			BaseRes.newSprite(name, spriteIdx, 0, 0, true);
			BaseRes.setSpriteInfo(name, spriteIdx);
			BaseRes.moveSprite(name, x, y);
			
			//按阵营和状态0x20决定是否翻转
			int aniType = 0;
			// Camp 0 is flipped when status bit 0x20 is set, and the other camp is flipped when it
			// is clear. This makes the two sides face each other.
			if(camp == 0) {
				if((status & 0x20) == 0x20) {
					aniType = 2;
				}
			}else {
				if((status & 0x20) != 0x20) {
					aniType = 2;
				}
			}
			
			BaseRes.drawSprite(name, aniType);
			//画关环 -图片;	
			if(guanhuan > 0 && guanhuanEffects[1] > 0) {
					String sprite_name = "fightGeneralGuanhuan1_"+generalId;
					
					BaseRes.newSprite(sprite_name, guanhuanEffects[1], 0, 0);
					
					int tmpX1 = x;
					int tmpY1 = y;
					if(1==BaseRes.isPlaying(sprite_name)){
						BaseRes.playSprite(sprite_name, 0, -1);
					}
					BaseRes.setSpriteX(sprite_name, tmpX1);
					BaseRes.setSpriteY(sprite_name, tmpY1);
					BaseRes.runSprite(sprite_name);
					BaseRes.drawSprite(sprite_name, 0);
			}
			//行军区中已走完的武将不显示名字
			final int inMoveArea = isInMoveArea(camp, generalId);
			// The name is hidden once a general in the move area has used up its full move time.
			final boolean isShowName = !((inMoveArea >= 0) && moveTimes[camp][inMoveArea] >= moveNeedTimes[camp][inMoveArea]);
			int nameY = y - 80;
			if (GameManager.getClientUiLevel() == 1) {
				nameY -= 20;
			}
			if (isInArea) {
				nameY -= 20;
			}
			
			// Five trailing characters are dropped from the sprite name to get the displayed name.
			String generalName = name.substring(0, name.length() - 5);
			if (isShowName) {
				int color = 0x00ff00ff;
				if (isArena) {
					//竞技场中区分己方和敌方阵营
					if ((byte) camp != arenaLCamp) {
						color = 0xff0000;
					} else {
						color = 0x1c86ee;
					}
				} else {
					int selfCamp = Fight.getSelfCamp();
					if (selfCamp != -1) {
						//区分自己的武将
						if (generalId != -1 && General.getIdx(0, generalId) >= 0) {
							color = 0x1c86ee;
						} else {
							color = (byte) camp == selfCamp ? 0xffff00
									: 0xff1f1f;
						}
					}
				}
				if(ForceGuide.isForceGuiding == 0) {
					//新手将领姓名显示
					if(generalName.startsWith("贡")) {
						generalName = General.getName(0, 0);
					}else if(generalName.startsWith("慎霜")) {//黄巾流寇
						generalName = SentenceExtraction.getSentenceByTitle(2239, "di_黄巾流寇", (String[][]) null);
					}else if(generalName.startsWith("孟俊才")) {//黄巾射手
						generalName = SentenceExtraction.getSentenceByTitle(2240, "di_黄巾射手", (String[][]) null);
					}
				}
				
				UtilAPI.drawStokeText(generalName, x - BasePaint.getStringWidth(generalName)/2, nameY, color, 0, 0);	
			}
			int resID;
			if(!isInArea){
				//图标头像
				resID = Soldier.getSmallIcon(typeId);
				resID =  UtilAPI.getAsynchronousIcon(resID, 1);
				
				//游戏设置：是否显示武将头像
				if(GameManager.getGameSet(4)>=1){
					BaseRes.drawPng(resID, x - BasePaint.getStringWidth(generalName)/2 - BaseRes.getResWidth(resID, 0) - 1, nameY, 0);
				}
			}
			//画攻击进度条、兵量条、星级和buff
			if(isInArea) {	
				resID = Soldier.getSmallIcon(typeId);
				resID =  UtilAPI.getAsynchronousIcon(resID, 1);
				if(GameManager.getGameSet(4)>=1){
					BaseRes.drawPng(resID, x - resWidth/2 - BaseRes.getResWidth(resID, 0) - 1, nameY + FONT_HEIGHT, 0);
				}
				
				int hpX = x -resWidth/2;
				int hpY = nameY + FONT_HEIGHT;
				
				// Wait time is the base wait plus its delay. If the total is 0 or less, no bars
				// are drawn, which also avoids dividing by it.
				int waitTime = attackWaitTime[gId] + attackWaitTime_delay[gId];
				long attackTime = tempAttackTime[gId];
				if(waitTime > 0) {
					//暂停期间的时间不计入
					if(isFightPause) {
						attackTime += (int)(curTime - fightPauseSysTime);
					}
					int remainTime = (int)(waitTime - (curTime - attackTime));
					if(remainTime < 0) {
						remainTime = 0;
					}
					int pauseRemainTime = attackPause_remainTime[gId];
					// A pause remaining time above zero replaces the computed time, which holds
					// the bar steady.
					if(pauseRemainTime > 0) {
						remainTime = pauseRemainTime;
					}
					int barY = hpY + 4;
					//攻击进度
					BaseRes.drawPng(666, hpX, barY, 0);
					// The fill is the image width times elapsed over total. For example, width 60,
					// wait 2000 and remaining 500 give a fill of 60*1500/2000 = 45.
					BaseRes.drawPng(667, hpX + 1, barY + 1, 0, 0, BaseRes.getResWidth(667, 0) * (waitTime - remainTime) / waitTime, BaseRes.getResHeight(667, 0), 0, true);
					barY += BaseRes.getResHeight(667, 0) + 4;
					
					short soldier = battleSoldiers_Begin[gId];
		    		// Ratio base: the starting troop count, or else the current count, or else 1.
		    		// This keeps the divisor from being zero.
		    		if(soldier == 0) {
		    			soldier = allSoldierNums[gId];
		    			//不为0
		    			if(soldier == 0) {
		    				soldier = 1;
		    			}
		    		}
		    		
					BaseRes.drawPng(669, hpX + 1, barY, 0, 0, BaseRes.getResWidth(669, 0) * allSoldierNums[gId] / soldier, BaseRes.getResHeight(669, 0), 0, true);
					
					//画兵量数字
					int numW = UtilAPI.getNumW(5, allSoldierNums[gId]);
					int numH = UtilAPI.getNumH(5);
					UtilAPI.drawNum(5, allSoldierNums[gId], -1, hpX + (resWidth - numW)/2, barY + (BaseRes.getResHeight(669, 0) - numH)/2, true);
				}
				//显示武将星级
				int starLevel = allGeneralStarLevel[gId];
				if(starLevel > 0) {
					int starX = 0;
					int starY = 0;
					if(camp == 0) {
						starX = hpX + resWidth;
						starY = hpY + 4;
					}else {
						starX = hpX - 18;
						starY = hpY + 4;
					}
					if(starLevel == 1) {
						BaseRes.drawPng(931, starX, starY, 0);
					}else if(starLevel == 2) {
						BaseRes.drawPng(929, starX, starY, 0);
					}else if(starLevel == 3) {
						BaseRes.drawPng(932, starX, starY, 0);
					}else if(starLevel == 4) {
						BaseRes.drawPng(930, starX, starY, 0);
					}
				}
				//显示buff，重复的只画一次
				short[] buff = allGeneralBuff[gId];
				if(buff != null) {
					int buffX = hpX - 3;
					int buffY = hpY + 18;
					for(int m = 0; m < buff.length; m++) {
						if(buff[m] > 0) {
							boolean isExist = false;
							// A buff id that has already appeared earlier in the array is not
							// drawn again. Ids of 0 or less are ignored.
							for(int n = 0; n < m; n++) {
								if(buff[m] == buff[n]) {
									isExist = true;
									break;
								}
							}
							if(!isExist) {
								BaseRes.drawPng(buff[m], buffX, buffY, 0);
								buffX += BaseRes.getResWidth(buff[m], 0);
							}
						}
					}
				}
				//状态带0x08时画附加特效
				if((battleGeneralStatus[gId] &0x08) == 0x08) {
					String effN = name + "effect";
					if(BaseRes.isPlaying(effN) == 0) {
						BaseRes.drawSprite(effN, 0);
					}
				}
				//城防攻击
				if(turretTargetGenId > 0 && allGeneralIds[gId] == turretTargetGenId) {
					String spriteName_turret = "SPRITE_NAME_CITY_TURRET_FIRE";
					if(BaseRes.isPlaying(spriteName_turret) == 0) {
						BaseRes.drawSprite(spriteName_turret, 2);
					}
				}
				//战法特效
				String nameSpirite = "zhanfa_a_"+generalId;
				
				if(BaseRes.isPlaying(nameSpirite) == 0) {
					BaseRes.moveSprite(nameSpirite, x, y);
					BaseRes.drawSprite(nameSpirite, 0);
				}
				String[] zhanfaSpirits = allGeneralZhanfaSpr[gId];
				if(zhanfaSpirits != null) {
					for(int zhanfa_i = 0; zhanfa_i < zhanfaSpirits.length; zhanfa_i++) {
						final String spr = zhanfaSpirits[zhanfa_i];
						if(spr != null && BaseRes.isPlaying(spr) == 0) {
							BaseRes.moveSprite(spr, x, y);
							int flipMode = 0;
							if(camp == 0) {
								flipMode = 2;
							}
							BaseRes.drawSprite(spr, flipMode);
						}
					}
				}
			}
		}
		
		//城墙特效
		String s = "efficacywall";
		if(BaseRes.isPlaying(s) == 0) {
			BaseRes.drawSprite(s, 0);
		}
		//画城墙
		if (beginWallDef > 0) {
			int wallX = mapW - 200 - mapOffX;
			int wallY = mapH/2 - 45 - mapOffY;
			BaseRes.drawPng(666, wallX, wallY, 0);
			final int resId = 669;
			final int blockW = BaseRes.getResWidth(resId, 0);
			final int blockH = BaseRes.getResHeight(resId, 0);
			int tmpCurWallDef = wallDef;
			// Wall defence is capped at its starting value, so the bar never draws wider than
			// full.
			if(tmpCurWallDef > beginWallDef)
			{
				tmpCurWallDef = beginWallDef;
			}
			BaseRes.drawPng(resId, wallX + 1, wallY + 6, 0, 0, blockW * tmpCurWallDef / beginWallDef, blockH, 0, true);			

			wallY += 6;

			//画城墙防御数字
			int numW = UtilAPI.getNumW(5, tmpCurWallDef);
			int numH = UtilAPI.getNumH(5);
			UtilAPI.drawNum(5, tmpCurWallDef, -1, wallX + (resWidth - numW)/2, wallY + (BaseRes.getResHeight(669, 0) - numH)/2, true);
		} 
		
		//画飘血
		drawLossNum();
		//画攻击效果
		int[] curClip=BasePaint.getClip();
		BasePaint.setClip(curClip[0],curClip[1],curClip[2],curClip[3]);
		
		drawAttackEffect();
		//画选中跟随效果
		int areaId = Fight.curBattleSelectGeneralRow;
		int posX = getBattleAreaX(Fight.curBattleSelectCamp, areaId, Fight.curBattleSelectGeneralCol) - mapOffX + rectW/2;
		int posY = getBattleAreaY(Fight.curBattleSelectCamp, areaId, Fight.curBattleSelectGeneralCol) - mapOffY + rectH/2;
		String spriteName_followeffect = "selectGeneral2";	
		 //新手引导中且在屏幕内时才显示
		 if ((ForceGuide.isForceGuiding != 0) && (BaseUtil.inField(posX - BaseRes.getSpriteBaseX(spriteName_followeffect), posY - BaseRes.getSpriteBaseY(spriteName_followeffect), BaseRes.getSpriteW(spriteName_followeffect), BaseRes.getSpriteH(spriteName_followeffect), 0, 0, SCREEN_W, SCREEN_H) != 1)) {
			BaseRes.newSprite(spriteName_followeffect, 1379, 0, 0);
			if(Fight.isSelectAttAiming){
				BaseRes.playSprite(spriteName_followeffect, 0, -1);
			}else{
				BaseRes.playSprite(spriteName_followeffect, 2, -1);
			}
			BaseRes.moveSprite(spriteName_followeffect, posX, posY);
			BaseRes.runSprite(spriteName_followeffect);
			BaseRes.drawSprite(spriteName_followeffect, 0);
		 }
	}
	
	//计算每行左右移动区域的终点X
	private static void setMoveAreaEndPos() {
		// The end points are computed once. The arrays stay as they are until leftMoveAreaEndPoss
		// is set back to null.
		if(leftMoveAreaEndPoss == null) {
			int length=battleAreaOffX.length;
			leftMoveAreaEndPoss = new int[length];
			rightMoveAreaEndPoss = new int[length];
			int leftX = offW[0] + moveWidth[0];
			// The right end is measured back from the map width, so camp 1 marches leftward toward
			// it.
			int rightX = BaseRes.getMapW("battleMap") - (offW[1] + moveWidth[1]);
			//地图5152右侧额外偏移
			if (mapId==5152) {
				rightX = BaseRes.getMapW("battleMap") - (offW[1] + 365 + moveWidth[1]);
			}
			for (int y=0;y<length;y++) {
				final short offX=battleAreaOffX[y];
				leftMoveAreaEndPoss[y] = leftX + offX;
				rightMoveAreaEndPoss[y] = rightX + offX;
			}
		}
	}
	//更新行军区武将位置
	static int runMoveArea() {
		long curTime = BaseUtil.getCurTime();
		setMoveAreaEndPos();
		//准备区空位少于5个时暂停移动
		for(int s = 0; s < 2; s++) {
			long readyData[][] = readyGeneralIds[s];
			int count = 0;
			for(long[] rs :readyData) {
				for(long r: rs) {
					if(r < 0) {
						count++;
					}
				}
			}
			isPause[s] = (count < 5 ? true:false);
		}
		
		for(int i = 0; i < 2; i++) {
			final long[] allGeneralMoveIds = moveGeneralIds[i];
		final short[] allGeneralMoveIdxs = moveGeneralAllIdxs[i];
		final int length = allGeneralMoveIds.length;
		final long[] lastMoveTime = lastMoveTimes[i];
		final int []moveTimes = Fight.moveTimes[i];
		final int []moveNeedTimes = Fight.moveNeedTimes[i];
		//移动宽度
		int bufferW = moveWidth[i];
		//整体位置
		final int offX = offW[i];
		//移动宽度减去一步
		if(i == 0) {
			// The march width is reduced by one 96-pixel step. Camp 1 on map 5152 keeps its full
			// width, because its end point is already moved a further 365.
			bufferW -= 96;
		}else if(i == 1){
			if (mapId != 5152) {
				bufferW -= 96;
			}
		}
		for(int j = 0; j < length; j++) {
			if(allGeneralMoveIds[j] < 0) {
				continue;
			}
			short moveIdx = allGeneralMoveIdxs[j];
			//状态带0x20或0x10标志的不移动
			if(moveIdx < 0 ||
					(battleGeneralStatus[moveIdx] & 0x20) == 0x20 ||
					(battleGeneralStatus[moveIdx] & 0x10) == 0x10) {
				continue;
			}
			
			String spriteName = allGeneralNames[moveIdx];
			
			int type = allSoldierTypes[moveIdx];
			byte skinId = allSoldierSkinIds[moveIdx];
			int spriteIdx = getGeneralSprIdBySoldierType(type, skinId);
			BaseRes.newSprite(spriteName, spriteIdx, 0, 0, true);
			BaseRes.setSpriteInfo(spriteName, spriteIdx);
			int spriteId = 0;
			int x = 0;
			int y = 0;
			
			// The elapsed time is always used up and the last time reset, even when paused. Paused
			// time is therefore never added later.
			int del = (int)(curTime - lastMoveTime[j]);
			lastMoveTime[j] = curTime;
			if(!isPause[i]) {
				moveTimes[j] += del;
			}
			// Progress is capped at the move's needed time.
			if(moveTimes[j] > moveNeedTimes[j]) {	
				moveTimes[j] = moveNeedTimes[j];
			}
			int moveX = 0;
			y = allGeneralY[moveIdx];
			if(moveNeedTimes[j] > 0) {
				// The distance is the march width times the fraction of time used. For example,
				// width 300, 1000 of 4000 ms used gives moveX 75. A needed time of 0 means the
				// general is already at the end, and a negative one leaves it at the start.
				moveX = bufferW * moveTimes[j] / moveNeedTimes[j];
			}else if(moveNeedTimes[j] == 0) {
				moveX =bufferW; 
			}
			// The row is measured from the middle of the first row, which is a different base from
			// the one used in drawBattle.
			int areaId = (allGeneralY[moveIdx] - (getBattleStartY() + rectH/2)) /rectH;
			
			// Camp 0 walks right from (end point − width) to the end point. Camp 1 mirrors this
			// and walks left from (end point + width).
			x = leftMoveAreaEndPoss[areaId] - bufferW + moveX;
			if(i==1){
				x = rightMoveAreaEndPoss[areaId] + bufferW - moveX;
			}
			
			// Animation 3 is used on arrival or when there is no width to cross. Animation 4 is
			// used while paused or for moves needing more than 30000 ms. Otherwise animation 2 is
			// used.
			spriteId = 3;
			if(bufferW > 0 && moveTimes[j] < moveNeedTimes[j]) {
				if(isPause[i]) {
					spriteId = 4;
				}else if(moveNeedTimes[j] > 30000) {
					spriteId = 4;
				}else {
					spriteId = 2;
				}
			}
			
			BaseRes.playSprite(spriteName, spriteId, -1);
			BaseRes.moveSprite(spriteName, x, y);
			// Positions are stored back as short, the type of the position arrays that drawBattle
			// reads.
			allGeneralX[moveIdx] = (short)x;
			allGeneralY[moveIdx] = (short)y;
		}
		}
		return 0;
	}
}
