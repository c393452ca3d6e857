package valneRen.game;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.data.ArmyAction;
import valneRen.data.General;
import valneRen.data.SentenceExtraction;

public class Fight
{
	static int SCREEN_W = BaseUtil.getScreenW(), SCREEN_H = BaseUtil.getScreenH();
	static int mapId = 656;
	static int mapOffX = 0, mapOffY = 0;
	static int rectW, rectH;
	static int space;
	
	static int battleAreaPos;//大战场左, 右边位置.
	public static long trackGeneral;
	static short[] battleAreaOffX;
	static int addGeneralCount;//用表示加进来的武将数量, 初始10000以后再递加进来.

	
	public static boolean fightPlayingOver;//战斗播放完成.
	static byte[] showAttackEffectNumCount;
	static String[] showAttackEffectNumName;
	static long[] attackEffect_aAttackers;
	static short[] showAttackEffectPosX, showAttackEffectPosY;
	static int[] showAttackEffectType;
	static boolean[] AttackEffectCmd_aIsEnd;
	
	static long[] allGeneralIds;
	static byte[] allGeneralCamps;
	static String[] allGeneralNames;
	static short[] allGeneralGuanhuans;
	static short[] allSoldierTypes;
	static byte[] allSoldierSkinIds;
	static short[] battleSoldiers_Begin;
	static short[] allSoldierNums;
	static short[] attackWaitTime;
	static int[] attackWaitTime_delay;
	static int[] attackPause_remainTime;
	static long[] tempAttackTime;
	static short[] allGeneralX;
	static short[] allGeneralY;
	static byte[] battleGeneralStatus;
	static short[] allGeneralStarLevel;
	static short[][] allGeneralBuff;
	static String[][] allGeneralZhanfaSpr;
	static boolean[] isPause;
	static short[] moveDistances;
	static long[][] moveGeneralIds;
	static short[][] moveGeneralAllIdxs;
	static int[][] moveNeedTimes;
	static int[][] moveTimes;
	static long[][] lastMoveTimes;
	static byte[] lastStation;
	static long[][][] readyGeneralIds;
	static int[][][] readyGeneralIds_idx;
	static long[][][] battleGeneralIds;
	static long battleStartTime;
	static byte[] cmdTypes;
	static short[] cmdIndexs;
	static int[] cmdTime;
	static boolean isNeedReqNextBattleInfo;
	static boolean isControl;
	static long curBattleId;
	public static int loadStyle;
	public static long loadStartTime;
	private static boolean isShowSP;
	private static int curSP;
	private static int curSPMax;
	private static long updateTime_SP;
	
	static void addAttackEffectShowLoss(int posX, int posY, int type, long attacker)
	{
		if(showAttackEffectNumCount == null)
		{
			showAttackEffectNumCount = new byte[300];
			showAttackEffectNumName = new String[300];
			attackEffect_aAttackers = new long[300];
			showAttackEffectPosX = new short[300];
			showAttackEffectPosY = new short[300];
			showAttackEffectType = new int[300];
			AttackEffectCmd_aIsEnd = new boolean[300];
		}
		for(int i = 0; i < showAttackEffectNumCount.length; i++)
		{
			if(showAttackEffectNumCount[i] <= 0)
			{
				if(getAttackIdx(attacker) < 0)
				{
					showAttackEffectNumCount[i] = 1;
					showAttackEffectNumName[i] = new StringBuffer().append("attackEffect").append(i).toString();
					attackEffect_aAttackers[i] = attacker;
					showAttackEffectPosX[i] = (short)(posX - mapOffX - 25);
					showAttackEffectPosY[i] = (short)(posY - mapOffY - (0x69));
					showAttackEffectType[i] = type;

						if(type == 0xE)
						{
							BaseRes.clearSprite(showAttackEffectNumName[i], false);
							BaseRes.newSprite(showAttackEffectNumName[i], 998, showAttackEffectPosX[i], showAttackEffectPosY[i], true);
							BaseRes.playSprite(showAttackEffectNumName[i], 0, 0);
						}
						else if(type == 0xD)
						{
							BaseRes.clearSprite(showAttackEffectNumName[i], false);
							BaseRes.newSprite(showAttackEffectNumName[i], 985, showAttackEffectPosX[i], showAttackEffectPosY[i], true);
							BaseRes.playSprite(showAttackEffectNumName[i], 0, 0);
						}
						else if(type == 0x11)
						{
							BaseRes.clearSprite(showAttackEffectNumName[i], false);
							BaseRes.newSprite(showAttackEffectNumName[i], 969, showAttackEffectPosX[i], showAttackEffectPosY[i], true);
							BaseRes.playSprite(showAttackEffectNumName[i], 0, 0);
						}
					break;
				}
			}
		}
	}
	
	static void drawAttackEffect()
	{
		if(showAttackEffectNumCount != null)
		{
			int y_offset = -1;
			int endCount = 0;
			int AttackEffectCmd_aLen = showAttackEffectNumCount.length;
			for(int i = 0; i < AttackEffectCmd_aLen; ++i)
			{
				if(showAttackEffectNumCount[i] > 0)
				{
					showAttackEffectPosY[i] += y_offset;
					BaseRes.moveSprite(showAttackEffectNumName[i], showAttackEffectPosX[i], showAttackEffectPosY[i]);
					BaseRes.runSprite(showAttackEffectNumName[i]);
					BaseRes.drawSprite(showAttackEffectNumName[i], 0);
					if(BaseRes.isPlaying(showAttackEffectNumName[i]) == 1)
					{
						showAttackEffectNumCount[i]--;
						attackEffect_aAttackers[i] = -1;
					}
				}
				if(showAttackEffectNumCount[i] < 0)
				{
					showAttackEffectNumCount[i] = 0;
				}
			}
		}
	}
	
	static byte canAidTimes;//当前可援助次数.
	public static void setCanAidTime(int count)
	{
		canAidTimes = (byte)count;
	}
	
	static long curCorpsId;//当前部队id.
	public static void reqBattleInfo(long corpsId, int style)
	{
		fightPlayingOver = false;
		loadStyle = style;
		if(style == 0 || style == 2 || style == 3 || style == 4)
		{
			destroy();
		}
		if(style == 0)
		{
			curCorpsId = corpsId;
		}
		String io = "REQ_FIGHTINFO";
		BaseIO.openDos(io);
		BaseIO.writeByte(io, (byte)style);
		BaseIO.writeLong(io, corpsId);
		if(style > 3)
		{
			BaseIO.writeLong(io, loadStartTime);
			BaseIO.writeLong(io, 300 * 1000L);
		}
		byte[] data = BaseIO.dos2DataArray(io);
		BaseIO.closeDos(io);
		PacketBuffer.addSendPacket((short)(style <= 3 ? 5890 : 5895), data);
	}
	
	public static void loadBattleInfo(String io)
	{
		byte loadResult = BaseIO.readByte(io);
		if(loadResult != 0)
		{
			isNeedReqNextBattleInfo = false;
			if(loadResult == 2)
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(963, "di_\u63d0\u793a\u519b\u961f\u7b49\u5f85", (String[][])null));
			else if(loadResult == 3)
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(964, "di_\u63d0\u793a\u6218\u672a\u5f00\u59cb", (String[][])null));
			else
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(61, "di_\u63d0\u793a\u6218\u6597\u7ed3\u675f", (String[][])null));
			BaseInput.clearState();
			if(BaseIO.readBoolean(io))
				ArmyAction.loadAllActions(io);
		}
		else
		{
			isNeedReqNextBattleInfo = true;
			if(cmdTypes == null)
			{
				UtilAPI.setIsTip(false);
				
				cmdTypes = new byte[500];//保留500个指令内存空间.
				cmdIndexs = new short[500];
				cmdTime = new int[500];
				for(int i = 0; i < cmdTypes.length; i++)
				{
					cmdTypes[i] = -1;
				}
				//移动指令初始化.
				moveDistances = null;
				moveDistances = new short[2];
				isPause = new boolean[2];
				moveGeneralIds = new long[2][];
				moveGeneralAllIdxs = new short[2][];
				moveNeedTimes = new int[2][];
				moveTimes = new int[2][];
				lastMoveTimes = new long[2][];
				//allGeneralList初始化, 有200个数据空间.
				allGeneralIds = new long[200];
				allGeneralNames = new String[allGeneralIds.length];
				allGeneralGuanhuans = new short[allGeneralIds.length];
				allSoldierTypes = new short[allGeneralIds.length];
				allSoldierSkinIds = new byte[allGeneralIds.length];
				battleSoldiers_Begin = new short[allGeneralIds.length];
				allSoldierNums = new short[allGeneralIds.length];
				allGeneralX = new short[allGeneralIds.length];
				allGeneralY = new short[allGeneralIds.length];
				allGeneralCamps = new byte[allGeneralIds.length];
				battleGeneralStatus = new byte[allGeneralIds.length];
				allGeneralStarLevel = new short[allGeneralIds.length];
				allGeneralBuff = new short[allGeneralIds.length][];
				allGeneralZhanfaSpr = new String[allGeneralIds.length][];
				attackWaitTime_delay = new int[allGeneralIds.length];
				attackWaitTime = new short[allGeneralIds.length];
				attackPause_remainTime = new int[allGeneralIds.length];
				tempAttackTime = new long[allGeneralIds.length];
				for(int i = 0; i < allGeneralIds.length; i++)
				{
					allGeneralIds[i] = -1;
				}
			}
			loadPosInfo(io);
			loadCmd(io);
			
			isShowSP = BaseIO.readBoolean(io);
			if(isShowSP)
			{
				curSP = BaseIO.readInt(io);
				curSPMax = BaseIO.readInt(io);
				updateTime_SP = BaseUtil.getCurTime();
			}
			
			//设置战斗起始时间.
			int t = BaseIO.readInt(io);
			battleStartTime = PageMain.getCurTime() - t;
		}
	}
	
	static int mapW;
	static int mapH;//地图的长宽.
	static int[] moveWidth;
	static int[] offW;
	public static byte curFightType;
	static void loadPosInfo(String io)
	{
		byte result = BaseIO.readByte(io);
		short zhanFaAndFightType = BaseIO.readShort(io);
		canAidTimes = (byte)(zhanFaAndFightType >>> 8);
		curFightType = (byte)(zhanFaAndFightType & 0xFF);
		isControl = BaseIO.readBoolean(io);
		
		if(result == 0
			|| result == 2
			|| result == 3
			|| result == 6)
		{
			loadStyle = 1;
			addGeneralCount = 10000;
			PageMain.setStatus(14, false);
			int batttleAreaMargin_x = 0;
			byte direct = BaseIO.readByte(io);
			if(direct == 1)
			{
				if(GameManager.getClientUiLevel() == 1)
				{
					mapId = 5152;
					batttleAreaMargin_x = 800;
				}
				else
				{
					mapId = 887;
					batttleAreaMargin_x = 100;
				}
				MusicUseList.switchFadeMusic("battlefield1.mp3", -1, 0, 2000, -1, 0);
			}
			else
			{
				if(GameManager.getClientUiLevel() == 1)
				{
					mapId = 5151;
					batttleAreaMargin_x = 500;
				}
				else
				{
					mapId = 656;
				}
				MusicUseList.switchFadeMusic("battlefield2.mp3", -1, 0, 2000, -1, 0);
			}
			init();
			mapW = BaseRes.getMapW("battleMap");
			mapH = BaseRes.getMapH("battleMap");
			mapOffY = 528 + 5 * rectH - SCREEN_H;

			curBattleId = BaseIO.readLong(io);//战斗id.
			
			//设置战斗起始时间.
			int t = BaseIO.readInt(io);
			battleStartTime = PageMain.getCurTime() - t;
			
			trackGeneral = -1;
			
			if(lastStation == null)
			{
				lastStation = new byte[2];
			}
			
			for(int i = 0; i < 2; i++)//解析移动信息.
			{
				moveDistances[i] = BaseIO.readShort(io);
				short _len = BaseIO.readShort(io);
				int allLen = 0;
				if(moveGeneralIds[i] == null)
				{
					int arrLen = (_len * 5) < 500 ? 500 : (_len * 5);
					moveGeneralIds[i] = new long[arrLen];
					moveGeneralAllIdxs[i] = new short[arrLen];
					moveNeedTimes[i] = new int[arrLen];
					moveTimes[i] = new int[arrLen];
					lastMoveTimes[i] = new long[arrLen];
					for(int j = 0; j < moveGeneralIds[i].length; j++)
					{
						moveGeneralIds[i][j] = -1;
						moveGeneralAllIdxs[i][j] = -1;
					}
				}
				
				for(int j = 0; j < _len; j++)
				{
					int needTime = BaseIO.readInt(io);
					int spendTime = BaseIO.readInt(io);
					byte groupLen = BaseIO.readByte(io);
					for(int k = 0; k < groupLen; k++)
					{
						long id = BaseIO.readLong(io);
						String name = BaseIO.readUTF(io);
						short guanHuan = BaseIO.readShort(io);
						short soldierType = BaseIO.readShort(io);
						byte soldierSkinId = BaseIO.readByte(io);
						int soldierNum = BaseIO.readInt(io);
						short waitTime = BaseIO.readShort(io);
						short aStarLevel = BaseIO.readShort(io);


						moveGeneralIds[i][allLen] = id;//记录下移动信息.
						moveNeedTimes[i][allLen] = needTime;
						moveTimes[i][allLen] = spendTime;//这个时间是已经移动了多长时间.
						lastMoveTimes[i][allLen] = BaseUtil.getCurTime();
						byte station = lastStation[i];
						int x = i == 0 ? 0 : mapW;
						short y = (short)(getBattleStartY() + rectH / 2 + station * rectH);
						int _allIdx = (station + 1) == 5 ? 0 : (station + 1);
						lastStation[i] = (byte)_allIdx;
						int allIdx = addToAllGeneralList(i, id, name, guanHuan, soldierType, soldierSkinId, soldierNum, waitTime, x, y, aStarLevel, null);

						if(allIdx >= 0)
						{
							moveGeneralAllIdxs[i][allLen] = (short)allIdx;
						}
						allLen++;

						if(trackGeneral == -1)
						{
							int idx = General.getIdx(0, id);
							if(idx >= 0)
							{
								trackGeneral = id;
							}
						}
					
					}//end for k
				}//end for j
				
			}//end for i;
			moveWidth = new int[2];
			offW = new int[2];
			if(direct == 0)
			{
				battleAreaPos = mapW / 2 - batttleAreaMargin_x;
				int _w = rectW * 6 + space * (6 - 1);
				int min_w = SCREEN_W / 2 - _w;
				min_w = min_w < 200 ? 200 : min_w;
				int[] max_w = {battleAreaPos - _w, mapW - battleAreaPos - _w};
				for(int i = 0; i < 2; i++)
				{
					moveWidth[i] = (short)(moveDistances[i] * 8);
					if(moveWidth[i] > max_w[i])
					{
						moveWidth[i] = max_w[i];
					}
					else if(moveWidth[i] < min_w)
					{
						moveWidth[i] = min_w;
					}
					//移动范围起始点.
					offW[i] = max_w[i] - moveWidth[i];
					moveWidth[i] -= 50;
				}
			}
			else
			{
				battleAreaPos = mapW - (rectW * 3 + space * (3 - 1)) - batttleAreaMargin_x;
				int _w = rectW * 6 + space * (6 - 1);
				int min_w = SCREEN_W / 2 > (_w + batttleAreaMargin_x) ? SCREEN_W / 2 : SCREEN_W - _w * 2 - batttleAreaMargin_x;
				int max_w = battleAreaPos - _w;
				moveWidth[0] = (short)(moveDistances[0] * 8);
				if(moveWidth[0] > max_w)
				{
					moveWidth[0] = max_w;
				}
				else if(moveWidth[0] < min_w)
				{
					moveWidth[0] = min_w;
				}
				//移动范围起始点.
				offW[0] = max_w - moveWidth[0];
				moveWidth[0] -= 50;

				
				moveWidth[1] = 0;
				offW[1] = 0;
			}
			short[] allIdxs;
			mapOffX = offW[0];
			//设置坐标.
			for(int i = 0; i < moveGeneralAllIdxs.length; i++)
			{
				allIdxs = moveGeneralAllIdxs[i];
				for(int j = 0; j < allIdxs.length; j++)
				{
					int idx = allIdxs[j];
					if(idx >= 0)
					{
						allGeneralX[idx] = (short)(i == 0 ? offW[0] + 108 : mapW - offW[1]);
						allGeneralX[idx] += battleAreaOffX[j % 5];
					}
				}
			}

			readyGeneralIds = new long[2][][];
			readyGeneralIds_idx = new int[2][][];
			for(int i = 0; i < 2; i++)//解析准备区信息.
			{
				byte row = BaseIO.readByte(io);
				readyGeneralIds[i] = new long[row][];
				readyGeneralIds_idx[i] = new int[row][];
				for(int j = 0; j < row; j++)
				{
					byte col = BaseIO.readByte(io);
					readyGeneralIds[i][j] = new long[col];
					readyGeneralIds_idx[i][j] = new int[col];
					for(int k = 0; k < col; k++)
					{
						long id = BaseIO.readLong(io);
						readyGeneralIds[i][j][k] = id;
						readyGeneralIds_idx[i][j][k] = -1;
						if(id >= 0)
						{
							String name = BaseIO.readUTF(io);
							short guanHuan = BaseIO.readShort(io);
							short soldierType = BaseIO.readShort(io);
							byte soldierSkinId = BaseIO.readByte(io);
							int soldierNum = BaseIO.readInt(io);
							short waitTime = BaseIO.readShort(io);
							short aStarLevel = BaseIO.readShort(io);
							int showRow = switchRowToShowRow(k);
							addToAllGeneralList(i, id, name, guanHuan, soldierType, soldierSkinId, soldierNum, waitTime,
												getReadyAreaX(i, showRow, j) + rectW / 2,
												getReadyAreaY(i, showRow, j) + rectH / 2, aStarLevel, null);
							String sprName = Fight.getGeneralNameById(id);
							int sprId = Fight.getGeneralSprId(id);
							BaseRes.newSprite(sprName, sprId, 0, 0);
							BaseRes.setSpriteInfo(sprName, sprId);
							BaseRes.playSprite(sprName, 3, -1);
						}
					}
				}
			}
			
			battleGeneralIds = new long[2][][];
			for(int i = 0; i < 2; i++)//解析战斗区信息.
			{
				byte row = BaseIO.readByte(io);
				battleGeneralIds[i] = new long[row][];
				for(int j = 0; j < row; j++)
				{
					byte col = BaseIO.readByte(io);
					battleGeneralIds[i][j] = new long[col];
					for(int k = 0; k < col; k++)
					{
						long id = BaseIO.readLong(io);
						int showRow = switchRowToShowRow(k);
						battleGeneralIds[i][j][showRow] = id;
						if(id >= 0)
						{
							String name = BaseIO.readUTF(io);
							short guanHuan = BaseIO.readShort(io);
							short soldierType = BaseIO.readShort(io);
							byte soldierSkinId = BaseIO.readByte(io);
							int soldierNum = BaseIO.readInt(io);
							short waitTime = BaseIO.readShort(io);
							short aStarLevel = BaseIO.readShort(io);
							int buffLen = BaseIO.readInt(io);
							short[] aBuff = null;
							if(buffLen > 0)
							{
								aBuff = new short[buffLen];
								for(int n = 0; n < buffLen; n++)
								{
									aBuff[n] = BaseIO.readShort(io);
								}
							}
							
							addToAllGeneralList(i, id, name, guanHuan, soldierType, soldierSkinId, soldierNum, waitTime,
												getBattleAreaX(i, showRow, j) + rectW / 2,
												getBattleAreaY(i, showRow, j) + rectH / 2,
												aStarLevel, aBuff);
							resetTempAttackTime(id);
							String sprName = Fight.getGeneralNameById(id);
							int sprId = Fight.getGeneralSprId(id);
							BaseRes.newSprite(sprName, sprId, 0, 0);
							BaseRes.setSpriteInfo(sprName, sprId);
							BaseRes.playSprite(sprName, 3, -1);
						}
					}
				}
			}
			
			if(trackGeneral == -1)
				mapOffX = battleAreaPos - (SCREEN_W / 2);
		}
	}
	
}
