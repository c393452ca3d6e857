package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;

//战斗系统
public class Fight {
	static int mapOffX = 0;//地图偏移
	static int mapOffY = 0;
	
	static int rectW;	//方块边长
	static int rectH;
	static short[] battleAreaOffX;
	static byte[] lastStation;//上1人动作站位:0-4
	//地图
	static int mapW;//地图宽
	static int[] offW; //地图左右方边长度
	
	static int[] leftMoveAreaEndPoss;//左侧移动区终点位置
	
	static long[] allGeneralIds;//0-不存在, >0-存在
	static byte[] allGeneralCamps;
	static String[] allGeneralNames;
	static short[] allGeneralGuanhuans;
	static short[] allSoldierTypes;
	static byte[] allSoldierSkinIds;
	static short[] battleSoldiers_Begin;
	static short[] allSoldierNums;
	static short[] attackWaitTime;//武技出手时间
	static int[] attackWaitTime_delay;//武技出手延迟时间
	static int[] attackPause_remainTime;//攻击暂停剩余时间
	static long[] tempAttackTime;//临时攻击时间
	static short[] allGeneralX;
	static short[] allGeneralY;
	static byte[] battleGeneralStatus;
	static short[] allGeneralStarLevel;//武将星级
	static short[][] allGeneralBuff; //战法增益
	static String[][] allGeneralZhanfaSpr; //战法动画
	static boolean[] isPause; //移动区域是否在暂停
	
	static long[][] moveGeneralIds;// 0:[武将id, ...], 1:[武将id, ...]
	static short[][] moveGeneralAllIdxs;//存放武将的列表下标
	static int[][] moveNeedTimes;// 0:[武将需要移动时间, ...], 1:[武将需要移动时间, ...]
	static int[][] moveTimes;// 0:[武将已经移动时间, ...], 1:[武将已经移动时间, ...]
	static long[][] lastMoveTimes;// 0:[武将真实上次更新时间, ...], 1:[武将真实上次更新时间, ...]
	
	
	static long[][][] readyGeneralIds; // 阵营:[行][列] 武将id
	static int[][][] readyGeneralIds_idx; // 阵营:[行][列] 逐个方格对应的武将列表下标
	static long[][][] battleGeneralIds; // 阵营:[行][列] 武将id
	static long battleStartTime;//战斗开始时间
	static byte[] cmdTypes;//行为： -1-无，1-进入移动区，2-进入等待区，3-进入战斗区，4-暂停移动武将，5-战斗区移除，6-武技攻击，7-军营拖动，8-继续移动武将，9-战斗区移动坐标，10-整合军队，11-战法
	static short[] cmdIndexs;//行为具体数组下标 寻找对应的数组
	static int[] cmdTime;//行为时间
	
	static boolean isNeedReqNextBattleInfo;//是否需要请求下一批战况
	public static long loadStartTime;
	
	//各行为的参数缓存
	static byte[] AddToMoveAreaCmd_camps; 
	static long[] AddToMoveAreaCmd_generals; 
	static int[] AddToMoveAreaCmd_moveNeedTimes; //移动所需时间
	static String[] AddToMoveAreaCmd_generalNames;  
	static short[] AddToMoveAreaCmd_guanhuans;  
	static int[] AddToMoveAreaCmd_sTypes;  
	static byte[] AddToMoveAreaCmd_sSkins; 
	static int[] AddToMoveAreaCmd_amounts;  
	static int[] AddToMoveAreaCmd_attackTimes;  
	static short[] AddToMoveAreaCmd_starLevels;  
	
	static byte[] AddToReadyAreaCmd_camps;  
	static long[] AddToReadyAreaCmd_generals;  
	static byte[] AddToReadyAreaCmd_row;  
	static byte[] AddToReadyAreaCmd_col;  
	
	static byte[] PauseMoveAreaCmd_camps;  
	
	static byte[] ResumeMoveAreaCmd_camps;  
	
	static byte[] AddToBattleAreaCmd_camps;
	static long[] AddToBattleAreaCmd_generals;  
	static byte[] AddToBattleAreaCmd_row;  
	static byte[] AddToBattleAreaCmd_col;  
	
	static byte[] MovePosInBattleAreaCmd_camps;  
	static long[] MovePosInBattleAreaCmd_generals;  
	static byte[] MovePosInBattleAreaCmd_row;  
	static byte[] MovePosInBattleAreaCmd_col;  
	
	static long[] LeaveFightCmd_generals;  
	static byte[] LeaveFightCmd_reasons;   
	
	static long[][] AttackCmd_aAttackers;  
	static short[][] AttackCmd_aActs;   
	static long[][] AttackCmd_pAttackers;  
	static short[][] AttackCmd_pActs;
	static int[][] AttackCmd_pSAmounts;
	
	static long[][] zhanfaCmd_aAttackers;
	static short[][] zhanfaCmd_aActs;
	static short[][] zhanfaCmd_aActParams;
	static long[][] zhanfaCmd_pAttackers;
	static short[][] zhanfaCmd_pActs;
	static short[][] zhanfaCmd_pActParams;
	static int[][] zhanfaCmd_pSoAmts0;
	static int[][] zhanfaCmd_pSoAmts1;
	
	/**
	 * second: 表示第几秒
	 * @param second
	 */
	private static void play(int second){
		
		// Skips the replay once second*1000 reaches loadStartTime, so only seconds before loading
		// finished are rebuilt; with loadStartTime 0 every call returns here.
		if (second * 1000 >= loadStartTime) {
			return;
		}
		
		//1.缓存递归行为
		FightPlay.setBaseInfo(readyGeneralIds[0].length, readyGeneralIds[0][0].length, battleGeneralIds[0].length, battleGeneralIds[0][0].length);
		boolean goAll = FightPlay.runAction(second);

		//缓存真实使用的数据
		boolean isNeedReqNextBattleInfo = Fight.isNeedReqNextBattleInfo;	
		clearBattleData();
		Fight.isNeedReqNextBattleInfo = isNeedReqNextBattleInfo;	
		long curTime = PageMain.getCurTime();
		// Back-dates the start so elapsed time reads as second*1000 ms; second 3 at curTime 10000
		// gives 7000.
		battleStartTime = curTime - second * 1000;
		
		// Actions of the given second are already applied by FightPlay.runAction, so copying
		// starts one second later to keep them from running twice.
		second++; //从下一秒开始复制行为
		
		//2.逐个复制行为数组
		cmdTypes = new byte[500];
		cmdIndexs = new short[500];
		cmdTime = new int[500];
		for (int i = 0; i < cmdTypes.length; i++) {
			cmdTypes[i] = -1;
		}

		int realIdx = 0;
		int i, j;
		// Rows of FightPlay.cmdTypes are indexed by second; null rows and negative entries are
		// free slots and are skipped.
		for (i = second; i < FightPlay.cmdTypes.length; i++) {
			final byte[] bs = FightPlay.cmdTypes[i];
			if (bs == null) {
				continue;
			}
			final int tmpI1000 = i * 1000;
			for (j = 0; j < bs.length; j++) {
				final byte cmdType = bs[j];
				if (cmdType < 0) {
					continue;
				}
				final int curIdx = FightPlay.cmdIndexs[i][j];
				int realCurIdx = -1;
				// Each branch re-adds the buffered parameters into this class's own caches;
				// realCurIdx is the new slot, not FightPlay's curIdx.
				if (cmdType == 1) {
					//添加入射移动-主将
					byte camp = FightPlay.AddToMoveAreaCmd_camps[curIdx];
					long gId = FightPlay.AddToMoveAreaCmd_generals[curIdx];
					String generalName = FightPlay.AddToMoveAreaCmd_generalNames[curIdx];
					short guanhuan = FightPlay.AddToMoveAreaCmd_guanhuans[curIdx];
					int soldierType = FightPlay.AddToMoveAreaCmd_sTypes[curIdx];
					byte soldierSkin = FightPlay.AddToMoveAreaCmd_sSkins[curIdx];
					int amount = FightPlay.AddToMoveAreaCmd_amounts[curIdx];
					realCurIdx = addToMoveAreaCmd(camp, gId, FightPlay.AddToMoveAreaCmd_moveNeedTimes[curIdx], generalName, guanhuan, soldierType, soldierSkin, 
							amount, FightPlay.AddToMoveAreaCmd_attackTimes[curIdx], FightPlay.AddToMoveAreaCmd_starLevels[curIdx]);
					
				}else if(cmdType == 2){
					//添加到准备区域
					realCurIdx = addToReadyAreaCmd(FightPlay.AddToReadyAreaCmd_camps[curIdx], FightPlay.AddToReadyAreaCmd_generals[curIdx], 
							FightPlay.AddToReadyAreaCmd_row[curIdx], FightPlay.AddToReadyAreaCmd_col[curIdx]);
				}else if(cmdType == 3){
					realCurIdx = addToBattleAreaCmd(FightPlay.AddToBattleAreaCmd_camps[curIdx], FightPlay.AddToBattleAreaCmd_generals[curIdx], 
							FightPlay.AddToBattleAreaCmd_row[curIdx], FightPlay.AddToBattleAreaCmd_col[curIdx]);
				}else if(cmdType == 4){
					//暂停移动
					realCurIdx = addPauseMoveAreaCmd(FightPlay.PauseMoveAreaCmd_camps[curIdx]);
				}else if(cmdType == 5){
					//战斗区移除 
					realCurIdx = addLeaveFightCmd(FightPlay.LeaveFightCmd_generals[curIdx], FightPlay.LeaveFightCmd_reasons[curIdx]);
				}else if(cmdType == 6){
					realCurIdx = addAttackCmd(FightPlay.AttackCmd_aAttackers[curIdx], FightPlay.AttackCmd_aActs[curIdx], 
							FightPlay.AttackCmd_pAttackers[curIdx], FightPlay.AttackCmd_pActs[curIdx], FightPlay.AttackCmd_pSAmounts[curIdx]);
				}else if(cmdType == 7){
					//军营拖动
				}else if(cmdType == 8){
					//继续移动武将
					realCurIdx = addResumeMoveAreaCmd(FightPlay.ResumeMoveAreaCmd_camps[curIdx]);
				}else if(cmdType == 9){
					//战斗区移动坐标
					realCurIdx = addMovePosInBattleAreaCmd(FightPlay.MovePosInBattleAreaCmd_camps[curIdx], FightPlay.MovePosInBattleAreaCmd_generals[curIdx], 
							FightPlay.MovePosInBattleAreaCmd_row[curIdx], FightPlay.MovePosInBattleAreaCmd_col[curIdx]);
				}else if(cmdType == 10){
					//整合军队
				}else if(cmdType == 11){
					//战法
					realCurIdx = addZhanfaCmd(FightPlay.zhanfaCmd_aAttackers[curIdx], FightPlay.zhanfaCmd_aActs[curIdx], FightPlay.zhanfaCmd_aActParams[curIdx],
							FightPlay.zhanfaCmd_pAttackers[curIdx], FightPlay.zhanfaCmd_pActs[curIdx], FightPlay.zhanfaCmd_pActParams[curIdx], 
							FightPlay.zhanfaCmd_pSoAmts0[curIdx], FightPlay.zhanfaCmd_pSoAmts1[curIdx]);
				}
				
				cmdTypes[realIdx] = cmdType;
				cmdIndexs[realIdx] = (short) realCurIdx;
				// Queued actions keep whole-second times: every action from second 4 gets 4000.
				cmdTime[realIdx] = tmpI1000;
				realIdx++;
				// Once realIdx reaches the buffer length, checkCmdTypeChache is called before the
				// next write into cmdTypes.
				if (realIdx >= cmdTypes.length) {
					checkCmdTypeChache();
				}
				
			}
		}
		
		//3.武将基本信息为回合的最终信息
		allGeneralIds = FightPlay.allGeneralIds;
		allGeneralCamps = FightPlay.allGeneralCamps;
		allGeneralNames = FightPlay.allGeneralNames;
		allGeneralGuanhuans = FightPlay.allGeneralGuanhuans;
		allSoldierTypes = FightPlay.allSoldierTypes;
		allSoldierSkinIds = FightPlay.allSoldierSkinIds;
		battleSoldiers_Begin = FightPlay.battleSoldiers_Begin;
		allSoldierNums = FightPlay.allSoldierNums;
		attackWaitTime = FightPlay.attackWaitTime;
		attackWaitTime_delay = FightPlay.attackWaitTime_delay;
		attackPause_remainTime = FightPlay.attackPause_remainTime;
		tempAttackTime = FightPlay.tempAttackTime;
		allGeneralX = FightPlay.allGeneralX;
		allGeneralY = FightPlay.allGeneralY;
		battleGeneralStatus = FightPlay.battleGeneralStatus;
		allGeneralStarLevel = FightPlay.allGeneralStarLevel;
		allGeneralBuff = FightPlay.allGeneralBuff;
		allGeneralZhanfaSpr = FightPlay.allGeneralZhanfaSpr;
		
		//4.移动区域为最终值
		moveGeneralIds = FightPlay.moveGeneralIds;
		moveNeedTimes = FightPlay.moveNeedTimes;
		moveTimes = FightPlay.moveTimes;
		
		// Index and last-update tables are rebuilt with the same lengths as moveGeneralIds; -1
		// marks an empty or unknown general.
		moveGeneralAllIdxs = new short[2][];
		lastMoveTimes = new long[2][];
		lastStation = new byte[2];
		isPause = new boolean[2];
		byte camp;
		for (camp = 0; camp < 2; camp++) {
			int len = moveGeneralIds[camp].length;
			moveGeneralAllIdxs[camp] = new short[len];
			lastMoveTimes[camp] = new long[len];
			
			for (j = 0; j < moveGeneralIds[camp].length; j++) {
				final long gId = moveGeneralIds[camp][j];
				moveGeneralAllIdxs[camp][j] = -1;
				if (gId <= 0) {
					continue;
				}
				int idx = getIdx(gId);
				if (idx < 0) {
					continue;
				}
				moveGeneralAllIdxs[camp][j] = (short) idx;
				// Every moving general starts timing from now, so movement resumes from the
				// replayed moveTimes without a jump.
				lastMoveTimes[camp][j] = curTime;
				final byte station = lastStation[camp];
				// Camp 0 enters 108 past the left edge area, camp 1 at the right edge area; the x
				// offset and y row come from the rotating station.
				allGeneralX[idx] = (short) ((camp == 0 ? (offW[0] + 108) : (mapW - offW[1])));
				allGeneralX[idx] += battleAreaOffX[station];
				allGeneralY[idx] = (short) (getBattleStartY() + rectH / 2 + station * rectH);
				
				// Stations cycle 0..4 per camp so up to five consecutive movers sit on different
				// rows; the sixth goes back to row 0.
				byte nextStation = (byte) (station + 1);
				if (nextStation == 5) {
					nextStation = 0;
				}
				lastStation[camp] = nextStation;
			}
		}
		
		//5.准备区域
		readyGeneralIds = FightPlay.readyGeneralIds;
		
		readyGeneralIds_idx = new int[readyGeneralIds.length][][];
		int r, c;
		for (camp = 0; camp < readyGeneralIds.length; camp++) {
			final int len0 = readyGeneralIds[camp].length;
			readyGeneralIds_idx[camp] = new int[len0][];
			for (r = 0; r < len0; r++) {
				final int len1 = readyGeneralIds[camp][r].length;
				readyGeneralIds_idx[camp][r] = new int[len1];
				for (c = 0; c < len1; c++) {

					final long gId = readyGeneralIds[camp][r][c];
					readyGeneralIds_idx[camp][r][c] = -1;
					if (gId <= 0) {
						continue;
					}
					int idx = getIdx(gId);
					if (idx < 0) {
						continue;
					}
					// The idx table is int but values are stored through a short cast, so general
					// list indexes above 32767 would wrap.
					readyGeneralIds_idx[camp][r][c] = (short) idx;
					int x = getReadyAreaX(camp, c, r) + rectW / 2;
					int y = getReadyAreaY(camp, c, r) + rectH / 2;
					
					allGeneralX[idx] = (short) x;
					allGeneralY[idx] = (short) y;

					// Each placed general's sprite is recreated and set to play action 3 looping
					// (-1), since clearBattleData ran before this point.
					String generalName = getGeneralNameById(gId);
					int spid = getGeneralSprId(gId);
					BaseRes.newSprite(generalName, spid, 0, 0);
					BaseRes.setSpriteInfo(generalName, spid);
					BaseRes.playSprite(generalName, 3, -1);
				}
			}
		}
		
		//6.战斗区域
		battleGeneralIds = FightPlay.battleGeneralIds;
		for (camp = 0; camp < battleGeneralIds.length; camp++) {
			int len0 = battleGeneralIds[camp].length;
			for (r = 0; r < len0; r++) {
				int len1 = battleGeneralIds[camp][r].length;
				for (c = 0; c < len1; c++) {
					long gId = battleGeneralIds[camp][r][c];
					if (gId <= 0) {
						continue;
					}
					int idx = getIdx(gId);
					if (idx < 0) {
						continue;
					}
					int x = getBattleAreaX(camp, c, r) + rectW / 2;
					int y = getBattleAreaY(camp, c, r) + rectH / 2;
					allGeneralX[idx] = (short) x;
					allGeneralY[idx] = (short) y;

					String generalName = getGeneralNameById(gId);
					int spid = getGeneralSprId(gId);
					BaseRes.newSprite(generalName, spid, 0, 0);
					BaseRes.setSpriteInfo(generalName, spid);
					BaseRes.playSprite(generalName, 3, -1);
				}
			}
		}
		
		// goAll is the result of FightPlay.runAction; initTip(0) is only called when it is true.
		if (goAll) {
			initTip(0);
		}
	}
	
	private static int[] fenceCtrlBtn_pos;// xywh residOrigin resid 
	private static boolean isShowFence;
	private static void drawFence() {
		if (!isShowFence) {
			return;
		}
		if (leftMoveAreaEndPoss == null) {
			return;
		}
		int notchVideo = GameManager.getGameSet(14);
		
		// One step of the fence is half the distance between two adjacent ready cells, so pieces
		// overlap to form a continuous line.
		int offScreenX = getReadyAreaX(0, 1, 3) - getReadyAreaX(0, 0, 3);
		offScreenX /= 2;
		int offScreenY = getReadyAreaY(0, 1, 3) - getReadyAreaY(0, 0, 3);
		offScreenY /= 2;
		int resid = 12991;
		
		int offScreenXX = 65;
		// Notch setting 1 (game set 14) shifts the left fence by a further 10 pixels and the right
		// fence by 20 pixels.
		if (notchVideo == 1) {
			offScreenXX = 75;
		}
		int sx = getReadyAreaX(0, 0, 2) - mapOffX - offScreenXX;
		int sy = getReadyAreaY(0, 0, 2) - mapOffY - 15;
		// Two pieces per left move area end plus two, drawn identically for both camps.
		int drawLen = leftMoveAreaEndPoss.length * 2 + 2;
		for (int i = 0; i < drawLen; i++) {
			BaseRes.drawPng(resid, sx + offScreenX * i, sy + offScreenY * i, 0);
		}
		
		offScreenXX = 20;
		if (notchVideo == 1) {
			offScreenXX = 0;
		}
		sx = getReadyAreaX(1, 0, 2) - mapOffX + rectW + offScreenXX;
		sy = getReadyAreaY(1, 0, 2) - mapOffY - 15;
		for (int i = 0; i < drawLen; i++) {
			BaseRes.drawPng(resid, sx + offScreenX * i, sy + offScreenY * i, 0);
		}
	}
	private static int runFenceCtrl() {
		if (fenceCtrlBtn_pos == null) {
			// The button's y is measured from getScreenH, 110 above the bottom, and x includes the
			// notch length.
			int scw = BaseUtil.getScreenH();
			int x = 7 + BaseExt.notchLength();
			int y = scw - 110;
			int resid = 13041;
			int resid2 = 13042;
			int pw = BaseRes.getResWidth(resid, 0);
			int ph = BaseRes.getResHeight(resid, 0);
			fenceCtrlBtn_pos = new int[]{
					x, y, pw, ph, 
					resid, resid2
			};
		}
		// The hit area is 10 pixels wider on each side and 5 taller top and bottom than the image,
		// following the current notch offsets.
		if (valneRen.gameHD.UtilAPI.isActionInfield(fenceCtrlBtn_pos[0] + GameManager.getNotchCtrl_left() - 10, 
				fenceCtrlBtn_pos[1] - GameManager.getNotchCtrl_down() - 5, 
				fenceCtrlBtn_pos[2] + 20, fenceCtrlBtn_pos[3] + 10)) {
			isShowFence = !isShowFence;
			// Input is cleared so the same press does not also reach other controls; 1 reports it
			// was used, -1 that it was not.
			BaseInput.clearState();
			return 1;
		}
		return -1;
	}
	private static void drawFenceCtrl() {
		if (fenceCtrlBtn_pos != null) {
			int resid = fenceCtrlBtn_pos[4];
			// resid is used while the fence is shown and resid2 while it is hidden.
			if (!isShowFence) {
				resid = fenceCtrlBtn_pos[5];
			}
			
			BaseRes.drawPng(resid, 
					fenceCtrlBtn_pos[0] + GameManager.getNotchCtrl_left(), 
					fenceCtrlBtn_pos[1] - GameManager.getNotchCtrl_down(), 
					0);
		}
	}
	
}
