/*
 * Runs the client side of a live battle: loadBattle parses each server reply from a named BaseIO
 * stream into static buffers, run and draw are the per-frame entry points, and destroy drops the
 * buffers when the player leaves the page. Parsed data goes into a 200-slot general index (id,
 * name, soldier type, starting strength, attack timer), per-side lists of generals still marching,
 * and a queue of up to 30 command groups whose slot 0 is what the screen shows. While
 * isNeedReqNextBattleInfo is set, run re-requests data every 2000 ms, and setNextAction pops the
 * head group and frees its entries in the 100-entry command pools. Touch input pans the map, picks
 * a general and opens a pop-up menu whose strategy and recall choices are sent through Expedition.
 */
package valneRen.game;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.data.ArmyAction;
import valneRen.data.General;
import valneRen.data.SentenceExtraction;
import valneRen.data.Soldier;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;

/**
 * All members are static, so only one battle exists at a time; loadBattle must run before run or
 * draw, because they index the move and queue buffers it allocates.
 */
public class Battle {
	/**
	 * Stored by the first request (mode 0); runRecallTip sends it when the whole corps is
	 * recalled.
	 */
	static long curCorpsId;
	
	/**
	 * Taken from each reply; run passes it to the follow-up requests.
	 */
	static long curBattleId;
	/**
	 * Local clock time at which the battle began, computed once as current time minus the server's
	 * elapsed time while this is 0; drawCommonUI shows the difference as the battle timer.
	 */
	static long battleStartTime;
	
	/**
	 * General index with 200 slots, -1 marking a free slot; the arrays below share its slot
	 * numbers, and lookups by id take the first matching slot.
	 */
	static long[] allGeneralIds;
	static String[] allGeneralNames;
	static byte[] allSoldierTypes;
	/**
	 * Set to the load time when a general is indexed and updated by resetTempAttackTime;
	 * drawBattleArmy measures the attack-wait bar from it.
	 */
	static long[] tempAttackTime;	// 临时计数的攻击计时
	/**
	 * Strength of each indexed general when first seen on the battle grid; a slot is written only
	 * while it still holds 0, and it is the 100% mark of the strength bar.
	 */
	static short[] battleSoldiers_Begin;
	
	//移动兵力buffer
	static short[] moveDistances;	// 移动距离
	/**
	 * Per side, the generals still marching toward the field; loadBattle rebuilds each list, and
	 * setNextAction writes -1 over generals that have reached the ready or battle grid.
	 */
	static long[][] moveGeneralIds;
	static int[][] moveNeedTimes;	// 移动需要的时间
	/**
	 * Clamped to moveNeedTimes by runMoveArmy, so moveTimes / moveNeedTimes stays between 0 and 1.
	 */
	static int[][] moveTimes;	// 已经移动的时间
	/**
	 * Clock time of the last progress update; runMoveArmy adds the time since then to moveTimes
	 * each frame.
	 */
	static long[][] lastMoveTimes;	
	/**
	 * Map y of the marching sprite, chosen when the general first appears and kept on later
	 * updates.
	 */
	static short[][] moveY;
	/**
	 * Target x once marching is done; only a value above 0 makes runMoveArmy walk the sprite
	 * there.
	 */
	static short[][] moveToReadyPosX;
	/**
	 * Current x during that final walk: 0 until the first step, then moved 5 px per frame toward
	 * moveToReadyPosX.
	 */
	static short[][] moveToReadyPosX1;
	/**
	 * Set once the sprite stands on its target; while any entry is false, setNextAction waits for
	 * two queued groups.
	 */
	static boolean[][] isReady;
	
	//待命兵力buffer
	static long[][][][] readyGeneralIds;	// readyGeneralIds[指令组][方][列][行]
	static short[][][][] readySoldiers;
	
	//出击兵力buffer
	static long[][][][] battleGeneralIds;	// battleGeneralIds[指令组][方][列][行]
	static short[][][][] battleSoldiers;	// 对应位置的将领的兵力
	static short[][][][] attackWaitTime;	// 对应位置的将领的攻击等待时间（攻击回复时间）
	/**
	 * Bit flags from the GENERAL_STATUS constants; loadBattle sets every occupied cell to
	 * GENERAL_STATUS_WAIT and drawBattleArmy tests GENERAL_STATUS_ATTACKED.
	 */
	static byte[][][][] battleGeneralStatus;	// 对应位置的将领的状态buffer
	static byte wallStatus;	// 城墙的状态
	
	/**
	 * Each constant is a distinct single bit, so states can be combined in one byte and tested
	 * with a mask.
	 */
	static final int GENERAL_STATUS_WAIT = 0x2;
	static final int GENERAL_STATUS_ATTACK = 0x4;
	static final int GENERAL_STATUS_ATTACKED = 0x8;
	static final int GENERAL_STATUS_DEAD = 0x10;
	
	//指令组buffer
	static final int CMDGROUP_MAX = 30;
	/**
	 * Codes 0, 1 and 2 carry data stored in the command pools below; code 10 carries the battle
	 * result and takes no pool entry.
	 */
	static final int CMDTYPE_NORMALATTACK = 0;
	static final int CMDTYPE_SKILLATTACK = 1;
	static final int CMDTYPE_REMOVE = 2;	// 撤退
	static final int CMDTYPE_OVER = 10;		// 战斗结束
	/**
	 * Slot i holds the command types of queued group i; a null slot is free.
	 */
	static byte[][] cmdTypes;
	/**
	 * Stored as a byte, which holds every pool index up to CMD_MAX - 1.
	 */
	static byte[][] cmdIdxs;		// 每条指令在对应数据池中的索引
	static int[] battleSoldierNums;	// 战场上两方的兵力
	
	//指令buffer
	static final int CMD_MAX = 100;
	/**
	 * Pool of normal-attack commands; -1 here marks a free entry, and the skill and retreat pools
	 * mark free entries in aSkillers and exitTypes the same way.
	 */
	static byte[] aAttackers;	// 攻方
	static byte[] pAttackers;	// 守方
	static short[] lossNums;	// 损失兵力
	static short[] skillTypes;
	static byte[] aSkillers;
	static byte[] pSkillers;
	static short[] lossNums_skill;	// 损失兵力
	static byte[] exitTypes;
	static byte[] exiters;
	/**
	 * The battle-end flag in loadBattle sets 2, a CMDTYPE_OVER command stores the server's value,
	 * and init restores -1; attack-wait bars are drawn only while it is -1.
	 */
	static int battleResult=-1;	// 输赢情况，-1为战斗未结束
	
	// 是否需要定时请求下一组信息
	static boolean isNeedReqNextBattleInfo=false;
	/**
	 * Clock time of the last request; run sends the next one once REQBATTLEINFOTIME_DELAY ms have
	 * passed.
	 */
	static long reqBattleInfoTime;
	static final int REQBATTLEINFOTIME_DELAY = 2000;
	
	//状态
	static final int STATUS_COMMON = 0;
	static final int STATUS_TIP = 1;
	static final int STATUS_POPMENU = 2;
	/**
	 * Selects which run and draw branch handles the frame.
	 */
	static int status;
	
	// 公共
	static int SCREEN_W = BaseUtil.getScreenW();
	static int SCREEN_H = BaseUtil.getScreenH();
	// 字体
	static final int FONT_HEIGHT = BasePaint.getFontHeight();
	// 图片
	//战斗图
	static final String mapName = "battleMap";
	static final int mapId = 656;
	/**
	 * Top-left of the view in map pixels; runCommon keeps it inside the scrollable area and passes
	 * it to BaseRes each frame.
	 */
	static int mapOffX = 0, mapOffY = 0;
	static int mapW, mapH;
	//战场
	static final int rectW = 78, rectH = 40;
	static final int space = 10;
	/**
	 * Per side, the map width the march covers: moveDistances * 8, capped at mapW / 2 - 528.
	 */
	static int[] moveWidth;
	/**
	 * offW_max minus moveWidth, so a shorter march leaves a wider strip at that map edge, which
	 * runCommon never scrolls into.
	 */
	static int[] offW;	// 对称的偏移宽度
	// 滑动
	static int tempPointX = -1, tempPointY = -1;
	/**
	 * Where the current touch began; moving more than 50 px from it cancels a pending menu.
	 */
	static int startPointX = -1, startPointY = -1;
	/**
	 * 1 while a drag is in progress, which also hides the overlay for that frame.
	 */
	static int dragDir = 0;	// 拖动的方向
	static boolean isDrawScene;
	// 技能效果
	static final int RESID_EFFICACY = 663;
	// 下阴影
	static final int RESID_SHADOW = 664;
	static final int SHADOW_W = BaseRes.getResWidth(RESID_SHADOW, 0);
	static final int SHADOW_H = BaseRes.getResHeight(RESID_SHADOW, 0);
	// 下底框
	static final int RECT_BOTTOM_RED = 885;
	static final int RECT_BOTTOM_BLUE = 886;
	static final short[] RECT_BOTTOM = {RECT_BOTTOM_RED, RECT_BOTTOM_BLUE};
	static final int RECT_BOTTOM_W = BaseRes.getResWidth(RECT_BOTTOM_RED, 0);
	static final int RECT_BOTTOM_H = BaseRes.getResHeight(RECT_BOTTOM_BLUE, 0);
	
	// Action
	static final int ATTACK_NORMAL = 0;
	static final int DEAD = 1;
	static final int MOVE = 2;
	static final int STAND = 3;
	static final int ATTACK_SKILL = 4;
	
	// 当前选中的General
	static int curBattleSelectGeneralRow, curBattleSelectGeneralCol;	// 当前选中的行列
	/**
	 * Pending selection from a press, -1 when none. Columns are counted across both sides: side 0
	 * columns mirrored so they run left to right, then side 1 columns after them.
	 */
	static int tempBattleSelectGeneralRow=-1, tempBattleSelectGeneralCol=-1;	// 当前选中的行列
	
	// 地图选择
	static int miniOffX;
	static int miniRectOffX = 20;
	
	static boolean isRecievedCmd;
	
	// 掉兵数
	static final int LOSSNUM_SHOW_DELAY = 2;	// 显示损兵的延迟
	static final int LOSSNUM_SHOW_COUNT = 40;	// 显示损兵的时间长短
	/**
	 * Remaining frames of each floating loss number, 0 marking a free slot; 50 slots are allocated
	 * on first use.
	 */
	static byte[] showNumCount;
	static byte[] showBattlePosIdx;	// 对应战场位置，-1为城墙处
	static short[] showLossNum;
	
	// 弹出菜单
	static String popMenuName = "battlePopMenu";
	/**
	 * Replaced by localized labels from SentenceExtraction every time initPopMenu runs.
	 */
	static String[] menus = {"调整战略", "全部调整", "召回", "全部召回", "最优攻击", "最强攻击", "最弱攻击"};
	static short[] menuRess = {-1, -1, -1, -1, -1, -1, -1};
	/**
	 * Maps each visible menu row to a menus index, ending with -1 for the return row.
	 */
	static byte[] curMenuIdxs;
	static int curMenuSelectIdx;
	// 当前操作的将领
	static long actGeneralId=-1;
	// 弹出提示
	static int tipType;
	
	// 召回将领的id
	static long recallGeneralId=-1;
	
	/**
	 * Parses one server reply from the BaseIO stream named fileName; every value is read in
	 * sequence from that stream, so the reads must match the reply layout exactly.
	 */
	public static void loadBattle(String fileName) {
		// A flag of 1 means the battle is over: polling stops, battleResult becomes 2, the end tip
		// is shown, then an optional action list is loaded.
		byte battleFlag = BaseIO.readByte(fileName);	// 读出一个byte，得到战斗标志
		if (battleFlag == 1) {
			isNeedReqNextBattleInfo = false;
			battleResult = 2;
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(61, "di_提示战斗结束", null));
			UIHandler.setIsCapturing(true);
			BaseInput.clearState();
			
			if (BaseIO.readBoolean(fileName)) {	// 如果存在行动
				ArmyAction.loadAllActions(fileName);
			}
		}
		else {
			// Otherwise this is a live update; the first one, when the page is not yet in battle,
			// also clears images, resets state, loads the map size and scrolls to the bottom with
			// mapOffY = mapH - SCREEN_H.
			UtilAPI.setIsTip(false);
			if (PageMain.getStatus() != PageMain.STATUS_BATTLE) {	// 如果不是在战斗界面中
				BaseRes.clearAllImg();
				init();	// 初始化信息
				mapW = BaseRes.getMapW(mapName);
				mapH = BaseRes.getMapH(mapName);
				mapOffY = mapH - SCREEN_H;
			}
			isNeedReqNextBattleInfo = true;
			String obj_all = fileName;
			curBattleId = BaseIO.readLong(obj_all);	// 读出一个long，得到战斗的battleId
			long battleTime = BaseIO.readLong(obj_all);	// 读出一个long，得到战斗的时间
			boolean hasGeneralInfo = BaseIO.readBoolean(obj_all);	// 读出一个boolean，得到是否存在将领信息
			// Only the first reply after destroy sets the start time, so later replies do not
			// shift the timer.
			if (battleStartTime == 0) {
				battleStartTime = PageMain.getCurTime() - battleTime;	// 得到战斗开始的时间
			}
			
			// 兵力读取
			battleSoldierNums = new int[2];
			battleSoldierNums[0] = BaseIO.readInt(obj_all);
			battleSoldierNums[1] = BaseIO.readInt(obj_all);
			
			// 移动
			if (moveDistances == null) {
				// The move buffers and the general index are allocated together when moveDistances
				// is null; the index is filled with -1 so every slot starts free.
				moveDistances = new short[2];
				moveGeneralIds = new long[2][];
				moveNeedTimes = new int[2][];
				moveTimes = new int[2][];
				lastMoveTimes = new long[2][];
				moveY = new short[2][];
				moveToReadyPosX = new short[2][];
				moveToReadyPosX1 = new short[2][];
				isReady = new boolean[2][];
				allGeneralIds = new long[200];
				allGeneralNames = new String[200];
				allSoldierTypes = new byte[200];
				tempAttackTime = new long[200];
				battleSoldiers_Begin = new short[200];
				for (int iii = 0; iii < allGeneralIds.length; iii++) {
					allGeneralIds[iii] = -1;
				}
			}
			// jjj is the first free index slot, or allGeneralIds.length when the index is full;
			// generals arriving then are not indexed and lookups for them return the defaults.
			int jjj = allGeneralIds.length;	// 定理在所有将领之中的位置（不分两方）
			for (int ooo = 0; ooo < allGeneralIds.length; ooo++) {
				if (allGeneralIds[ooo] == -1) {
					jjj = ooo;
					break;
				}
			}
			for (int i = 0; i < 2; i++) {	// 按0方1方读
				obj_all = fileName;
				moveDistances[i] = BaseIO.readShort(obj_all);
				// Each side's march list is merged in 200-entry scratch arrays: surviving entries
				// (id not -1) are copied down, the reply's entries update or append, and the
				// result is copied into arrays of exact length.
				long[] moveGeneralIds_All = new long[200];
				int[] moveNeedTimes_All = new int[200];
				int[] moveTimes_All = new int[200];
				long[] lastMoveTimes_All = new long[200];
				short[] moveY_All = new short[200];
				short[] moveToReadyPosX_All = new short[200];
				short[] moveToReadyPosX1_All = new short[200];
				boolean[] isReady_All = new boolean[200];
				int count = 0;	// 所有的移动将领数
				if (moveGeneralIds[i] != null) {	// 如果之前存在将领
					for (int kk = 0; kk < moveGeneralIds[i].length; kk++) {	// 将之前的所有将领信息都先读进来
						if (moveGeneralIds[i][kk] != -1) {
							int kk_copy = count;
							moveGeneralIds_All[kk_copy] = moveGeneralIds[i][kk];
							moveNeedTimes_All[kk_copy] = moveNeedTimes[i][kk];
							moveTimes_All[kk_copy] = moveTimes[i][kk];
							lastMoveTimes_All[kk_copy] = lastMoveTimes[i][kk];
							moveY_All[kk_copy] = moveY[i][kk];
							moveToReadyPosX_All[kk_copy] = moveToReadyPosX[i][kk];
							moveToReadyPosX1_All[kk_copy] = moveToReadyPosX1[i][kk];
							isReady_All[kk_copy] = isReady[i][kk];
							count++;
						}
					}
				}
				byte total = BaseIO.readByte(obj_all);	// 读出一个byte，其是移动到待命时间的分组数，相同移动时间的是一组
				for (int j = 0; j < total; j++) {
					int needTime = BaseIO.readInt(obj_all);	// 读出一个int，得到需要的时间
					int moveTime = BaseIO.readInt(obj_all);	// 读出一个int，得到已经移动的时间
					byte size = BaseIO.readByte(obj_all);	// 读出一个byte，得到一组的个数
					// Rows start at mapH - 180 and go down one rectH per general; a group of fewer
					// than 5 starts lower by abs(BaseMath.getRandam(5 - size)) rows.
					int startY = mapH - 200 + 20;	// 开始的竖坐标
					if (size < 5) {
						startY = startY + BaseMath.abs(BaseMath.getRandam(5 - size)) * rectH;	// 如果总数较少，那么，其竖坐标来个随机数
					}
					for (int k = 0; k < size; k++) {
						long generalId = BaseIO.readLong(obj_all);	// 读出一个long，得到将领Id
						String generalName = BaseIO.readUTF(obj_all);	// 读出字符串utf，得到将领name
						byte soldierTypeId = BaseIO.readByte(obj_all);	// 读出一个byte，得到兵种Id
						// 为以后的索引存储起来
						if (jjj < allGeneralIds.length) {
							// Every general in the reply is appended here even when an earlier
							// reply already indexed it; lookups still return the first copy.
							allGeneralIds[jjj] = generalId;
							allGeneralNames[jjj] = generalName;
							allSoldierTypes[jjj] = soldierTypeId;
							tempAttackTime[jjj] = PageMain.getCurTime();
							
							jjj++;
						}
						
						boolean isNew = true;
						// A general already marching keeps its y and takes the new times;
						// lastMoveTimes restarts so runMoveArmy counts progress from now.
						for (int kk = 0; kk < moveGeneralIds_All.length; kk++) {	// 再读之前的信息，得到相同的信息，那么重新赋值，否则，加入进去
							if (moveGeneralIds_All[kk] == generalId) {
								moveNeedTimes_All[kk] = needTime;
								moveTimes_All[kk] = moveTime;
								lastMoveTimes_All[kk] = PageMain.getCurTime();
								
								isNew = false;
								break;
							}
						}
						if (isNew && count < moveGeneralIds_All.length) {	// 如果是新来的
							moveGeneralIds_All[count] = generalId;
							moveNeedTimes_All[count] = needTime;
							moveTimes_All[count] = moveTime;
							lastMoveTimes_All[count] = PageMain.getCurTime();
							moveY_All[count] = (short) (startY + k * rectH);
							
							count++;
						}
					}
				}
				
				// Example: a side had ids [5, -1, 7] and the reply lists 7 and 9; the copy gives
				// [5, 7], 7 is updated in place, 9 is appended, and the new arrays hold [5, 7, 9].
				moveGeneralIds[i] = new long[count];	// 重新迭代
				moveNeedTimes[i] = new int[count];
				moveTimes[i] = new int[count];
				lastMoveTimes[i] = new long[count];
				moveY[i] = new short[count];
				moveToReadyPosX[i] = new short[count];
				moveToReadyPosX1[i] = new short[count];
				isReady[i] = new boolean[count];
				count = 0;
				for (int kk = 0; kk < moveGeneralIds_All.length; kk++) {	// 将有效的将领信息紧凑地存回
					// Scratch slots never written keep the default 0, so 0 marks an empty slot in
					// this pass.
					if (moveGeneralIds_All[kk] != 0) {
						moveGeneralIds[i][count] = moveGeneralIds_All[kk];
						moveNeedTimes[i][count] = moveNeedTimes_All[kk];
						moveTimes[i][count] = moveTimes_All[kk];
						lastMoveTimes[i][count] = lastMoveTimes_All[kk];
						moveY[i][count] = moveY_All[kk];
						moveToReadyPosX[i][count] = moveToReadyPosX_All[kk];
						moveToReadyPosX1[i][count] = moveToReadyPosX1_All[kk];
						isReady[i][count] = isReady_All[kk];
						
						count++;
					}
				}
			}
			
			// 已经在待命的
			if (cmdTypes == null) {	// 如果全为空，说明初次进行buffer初始化
				readyGeneralIds = new long[CMDGROUP_MAX][2][][];
				readySoldiers = new short[CMDGROUP_MAX][2][][];
				battleGeneralIds = new long[CMDGROUP_MAX][2][][];
				battleSoldiers = new short[CMDGROUP_MAX][2][][];
				attackWaitTime = new short[CMDGROUP_MAX][2][][];
				battleGeneralStatus = new byte[CMDGROUP_MAX][2][][];
				cmdTypes = new byte[CMDGROUP_MAX][];
				cmdIdxs = new byte[CMDGROUP_MAX][];
				aAttackers = new byte[CMD_MAX];
				pAttackers = new byte[CMD_MAX];
				lossNums = new short[CMD_MAX];
				skillTypes = new short[CMD_MAX];
				aSkillers = new byte[CMD_MAX];
				pSkillers = new byte[CMD_MAX];
				lossNums_skill = new short[CMD_MAX];
				exitTypes = new byte[CMD_MAX];
				exiters = new byte[CMD_MAX];
				for (int iii = 0; iii < CMD_MAX; iii++) {	// 置初
					aAttackers[iii] = -1;
					aSkillers[iii] = -1;
					exitTypes[iii] = -1;
				}
			}
			
			// New groups go into the first null queue slot onward; with a full queue the message
			// is printed and the group data is not read.
			byte size = BaseIO.readByte(obj_all);	// 读出一个byte，得到待执行指令的组数
			int index = -1;	// 存储索引
			for (int iii = 0; iii < cmdTypes.length; iii++) {
				if (cmdTypes[iii] == null) {
					index = iii;
					break;
				}
			}
			if (index >= 0) {
				for (int ii = 0; ii < size; ii++) {
					if (index >= cmdTypes.length) {	// 如果已经超过范围，直接警告
						BaseUtil.println("指令组缓冲区溢出！");
						break;
					}
					// Ready grid per side: an outer count, then for each outer entry an inner
					// count and that many cells; negative counts become 0. Drawing lays the outer
					// index out along x and the inner along y.
					readyGeneralIds[index] = new long[2][][];
					readySoldiers[index] = new short[2][][];
					for (int i = 0; i < 2; i++) {	// 按0方1方读
						obj_all = fileName;
						byte group_size = BaseIO.readByte(obj_all);	// 读出一个byte，得到group的行数
						if (group_size < 0) {
							group_size = 0;
						}
						readyGeneralIds[index][i] = new long[group_size][];
						readySoldiers[index][i] = new short[group_size][];
						for (int jj = 0; jj < group_size; jj++) {
							obj_all = fileName;
							byte general_size = BaseIO.readByte(obj_all);	// 读出一个byte，得到group的列数
							if (general_size < 0) {
								general_size = 0;
							}
							readyGeneralIds[index][i][jj] = new long[general_size];
							readySoldiers[index][i][jj] = new short[general_size];
							for (int j = 0; j < general_size; j++) {
								obj_all = fileName;
								long generalId = BaseIO.readLong(obj_all);	// 读出一个long，得到将领Id
								readyGeneralIds[index][i][jj][j] = generalId;
								// A cell id of -1 is an empty position with no further fields; an
								// occupied cell carries strength, plus name and soldier type when
								// hasGeneralInfo is set.
								if (readyGeneralIds[index][i][jj][j] != -1) {
									readySoldiers[index][i][jj][j] = BaseIO.readShort(obj_all);	// 读出一个short，得到兵力
									if (hasGeneralInfo) {
										String readyGeneralName = BaseIO.readUTF(obj_all);	// 读出字符串，得到将领name
										byte readySoldierType = BaseIO.readByte(obj_all);	// 兵种Id
										// 为以后的索引存储起来
										if (jjj < allGeneralIds.length) {
											allGeneralIds[jjj] = readyGeneralIds[index][i][jj][j];
											allGeneralNames[jjj] = readyGeneralName;
											allSoldierTypes[jjj] = readySoldierType;
											tempAttackTime[jjj] = PageMain.getCurTime();
											jjj++;
										}
									}
								}
							}
						}
					}
					
					// Battle grid per side, in the same layout as the ready grid, with an
					// attack-wait time after each strength.
					battleGeneralIds[index] = new long[2][][];
					battleSoldiers[index] = new short[2][][];
					attackWaitTime[index] = new short[2][][];
					battleGeneralStatus[index] = new byte[2][][];
					for (int i = 0; i < 2; i++) {	// 按0方1方读
						obj_all = fileName;
						byte group_size = BaseIO.readByte(obj_all);	// 读出一个byte，得到group的行数
						if (group_size < 0) {
							group_size = 0;
						}
						battleGeneralIds[index][i] = new long[group_size][];
						battleSoldiers[index][i] = new short[group_size][];
						attackWaitTime[index][i] = new short[group_size][];
						battleGeneralStatus[index][i] = new byte[group_size][];
						for (int jj = 0; jj < group_size; jj++) {
							obj_all = fileName;
							byte general_size = BaseIO.readByte(obj_all);	// 读出一个byte，得到group的列数
							if (general_size < 0) {
								general_size = 0;
							}
							battleGeneralIds[index][i][jj] = new long[general_size];
							battleSoldiers[index][i][jj] = new short[general_size];
							attackWaitTime[index][i][jj] = new short[general_size];
							battleGeneralStatus[index][i][jj] = new byte[general_size];
							for (int j = 0; j < general_size; j++) {
								obj_all = fileName;
								long generalId = BaseIO.readLong(obj_all);	// 读出一个long，得到将领Id
								battleGeneralIds[index][i][jj][j] = generalId;
								if (battleGeneralIds[index][i][jj][j] != -1) {
									battleSoldiers[index][i][jj][j] = BaseIO.readShort(obj_all);	// 兵力
									attackWaitTime[index][i][jj][j] = BaseIO.readShort(obj_all);	// 读出一个short，得到攻击等待时间
									if (hasGeneralInfo) {
										String battleGeneralName = BaseIO.readUTF(obj_all);	// 读出字符串，得到将领name
										byte battleSoldierType = BaseIO.readByte(obj_all);	// 兵种Id
										// 为以后的索引存储起来
										if (jjj < allGeneralIds.length) {
											allGeneralIds[jjj] = battleGeneralIds[index][i][jj][j];
											allGeneralNames[jjj] = battleGeneralName;
											allSoldierTypes[jjj] = battleSoldierType;
											tempAttackTime[jjj] = PageMain.getCurTime();
											jjj++;
										}
									}
									// 保存兵力
									int idx = getIdx(battleGeneralIds[index][i][jj][j]);
									// The first strength recorded for a general becomes its 100%
									// reference for the strength bar.
									if (idx >= 0) {
										if (battleSoldiers_Begin[idx] == 0) {
											battleSoldiers_Begin[idx] = battleSoldiers[index][i][jj][j];
										}
									}
									// 设置初始状态
									battleGeneralStatus[index][i][jj][j] = GENERAL_STATUS_WAIT;
								}
							}
						}
					}
					
					// Each command goes into the first free entry of its pool, and cmdIdxs keeps
					// that entry so setNextAction can free it.
					byte cmdSize = BaseIO.readByte(obj_all);	// 读出一个byte，得到指令个数
					if (cmdSize < 0) {
						cmdSize = 0;
					}
					if (cmdSize > 0) {
						isRecievedCmd = true;
					}
					cmdTypes[index] = new byte[cmdSize];
					cmdIdxs[index] = new byte[cmdSize];
					for (int iii = 0; iii < cmdSize; iii++) {
						byte type = BaseIO.readByte(obj_all);	// 读出一个byte，得到指令类型
						cmdTypes[index][iii] = type;
						
						int idx_cmd =0;	// 存储索引
						// Attacker and defender are flattened battle positions, a defender below 0
						// meaning the wall; the attacker's name is found through
						// getBattleGeneralIdByPos.
						if (type == CMDTYPE_NORMALATTACK) {	// 普通攻击
							boolean isRightIdx = false;
							for (int iii2 = 0; iii2 < aAttackers.length; iii2++) {
								if (aAttackers[iii2] == -1) {
									isRightIdx = true;
									aAttackers[iii2] = BaseIO.readByte(obj_all);	//攻击方
									pAttackers[iii2] = BaseIO.readByte(obj_all);	//守方
									lossNums[iii2] = BaseIO.readShort(obj_all);		// 损失兵力
									int a_posIdx = aAttackers[iii2];
									BaseUtil.print(getGeneralNameById(getBattleGeneralIdByPos(battleGeneralIds[index], a_posIdx)) + " 攻击 ");
									int p_posIdx = pAttackers[iii2];
									// 是否达到城墙
									if (p_posIdx < 0) {
										BaseUtil.println("城墙");
									}
									idx_cmd = iii2;
									break;
								}
							}
							// With no free entry the message is printed and cmdIdxs records 0.
							if (!isRightIdx) {
								BaseUtil.println("普通攻击指令缓冲溢出");
							}
						}
						else if (type == CMDTYPE_SKILLATTACK) {	// 技能攻击
							// Carries skill id, attacker, defender and loss.
							boolean isRightIdx = false;
							for (int iii2 = 0; iii2 < aSkillers.length; iii2++) {
								if (aSkillers[iii2] == -1) {
									isRightIdx = true;
									skillTypes[iii2] = BaseIO.readByte(obj_all);	//技能ID
									aSkillers[iii2] = BaseIO.readByte(obj_all);	//攻击方
									pSkillers[iii2] = BaseIO.readByte(obj_all);	//守方
									lossNums_skill[iii2] = BaseIO.readShort(obj_all);		// 损失兵力
									idx_cmd = iii2;
									break;
								}
							}
							if (!isRightIdx) {
								BaseUtil.println("技能攻击指令缓冲溢出");
							}
						} else if (type == CMDTYPE_REMOVE) {	// 撤退
							boolean isRightIdx = false;
							for (int iii2 = 0; iii2 < exitTypes.length; iii2++) {
								if (exitTypes[iii2] == -1) {
									isRightIdx = true;
									exitTypes[iii2] = BaseIO.readByte(obj_all);//发起方
									exiters[iii2] = BaseIO.readByte(obj_all);	//退出方
									idx_cmd = iii2;
									
									int a_posIdx = exiters[iii2];
									BaseUtil.print(getGeneralNameById(getBattleGeneralIdByPos(battleGeneralIds[index], a_posIdx)) + " 撤退！");
									break;
								}
							}
							if (!isRightIdx) {
								BaseUtil.println("撤退指令缓冲溢出");
							}
						} else if (type == CMDTYPE_OVER) {	// 战斗结束
							isNeedReqNextBattleInfo = false;
							battleResult = BaseIO.readByte(obj_all);	//战斗的结果
						}
						cmdIdxs[index][iii] = (byte) idx_cmd;	// 存放这条指令对应的数据池的索引
					}
					index++;
				}
			}
			else {
				BaseUtil.println("指令组缓冲区溢出！");
			}
			
			// The first boolean says the field is present, the second whether actions follow.
			boolean hasActions = BaseIO.readBoolean(obj_all);
			if (hasActions) {
				if (BaseIO.readBoolean(obj_all)) {	// 如果存在行动
					ArmyAction.loadAllActions(obj_all);
				}
			}
			
			// 第一次接收到战斗数据，切换到战斗界面
			if (PageMain.getStatus() != PageMain.STATUS_BATTLE) {
				// First live reply: the page switches to battle and the march widths are fixed.
				// Example: mapW 1600 gives offW_max 272; moveDistances 20 gives moveWidth 160 and
				// offW 112, and the view starts at mapOffX = offW[0].
				PageMain.setStatus(PageMain.STATUS_BATTLE);
				moveWidth = new int[2];
				offW = new int[2];
				int offW_max = mapW / 2 - 528;
				for (int i = 0; i < 2; i++) {
					moveWidth[i] = (short) (moveDistances[i] * 8);	// 移动距离变成宽
					if (moveWidth[i] > offW_max) {	// 最大偏移宽度
						moveWidth[i] = offW_max;
					}
					offW[i] = offW_max - moveWidth[i];
				}
				mapOffX = offW[0];
			}
		}
	}
	
	// 根据总队的id请求战斗信息
	public static void reqBattleInfo(long corpsId, int mode) {
		// Mode 0 is the first request and remembers the corps id; mode 1 is a follow-up from run.
		// Both restart the 2000 ms poll interval through reqBattleInfoTime.
		if (mode == 0) {	// 第一次
			curCorpsId = corpsId;
			isRecievedCmd = false;
		}
		reqBattleInfoTime = PageMain.getCurTime();
		
		String fileName = "reqBattleInfo";
		// The request is a mode byte followed by the id, serialized in a BaseIO output stream and
		// queued as a REQ_BATTLEINFO packet.
		BaseIO.openDos(fileName);
		BaseIO.writeByte(fileName, (byte) mode);	// 0是请求首次数据，1是请求连续的战斗数据
		BaseIO.writeLong(fileName, corpsId);	// 请求的战斗Id
		byte[] data = BaseIO.dos2DataArray(fileName);
		BaseIO.closeDos(fileName);
		PacketBuffer.addSendPacket(PacketType.REQ_BATTLEINFO, data);
	}
	
	/**
	 * Linear search of the general index; returns the first matching slot or -1.
	 */
	static int getIdx(long id) {
		for (int i = 0; i < allGeneralIds.length; i++) {
			if (allGeneralIds[i] == id) {
				return i;
			}
		}
		return -1;
	}
	
	// 根据战场位置索引得到将领id，位置不存在时返回-1
	private static long getBattleGeneralIdByPos(long[][][] sides, int posIdx) {
		// posIdx flattens both sides: side 0 holds 0 to battlePosCount - 1 and side 1 the rest,
		// each numbered outer index times inner length plus inner index. Example: side 0 is 3 by
		// 5, so battlePosCount is 15, and posIdx 17 becomes side 1 position 2, outer 0, inner 2
		// with 5-cell rows. Negative, empty or out-of-range positions give -1.
		if (posIdx < 0 || sides[0].length == 0 || sides[0][0].length == 0) {
			return -1;
		}
		int battlePosCount = sides[0].length * sides[0][0].length;
		int sideIdx = posIdx < battlePosCount ? 0 : 1;
		if (posIdx >= battlePosCount) {
			posIdx -= battlePosCount;
		}
		if (sides[sideIdx].length == 0 || sides[sideIdx][0].length == 0) {
			return -1;
		}
		int row = posIdx / sides[sideIdx][0].length;	// 行
		int col = posIdx % sides[sideIdx][0].length;	// 列
		if (row >= sides[sideIdx].length || col >= sides[sideIdx][row].length) {
			return -1;
		}
		return sides[sideIdx][row][col];
	}
	
	/**
	 * Returns the first match's name, or an empty string; names also key the BaseRes sprites, so
	 * every sprite call goes through this lookup.
	 */
	static String getGeneralNameById(long id) {
		for (int i = 0; i < allGeneralIds.length; i++) {
			if (allGeneralIds[i] == id) {
				return allGeneralNames[i];
			}
		}
		return "";
	}
	
	/**
	 * Returns 0 for an id not in the index.
	 */
	static int getSoldierTypeById(long id) {
		for (int i = 0; i < allGeneralIds.length; i++) {
			if (allGeneralIds[i] == id) {
				return allSoldierTypes[i];
			}
		}
		return 0;
	}
	
	/**
	 * Returns 0 when not indexed; drawBattleArmy then falls back to the current strength.
	 */
	static int getSoldierNumById(long id) {
		for (int i = 0; i < allGeneralIds.length; i++) {
			if (allGeneralIds[i] == id) {
				return battleSoldiers_Begin[i];
			}
		}
		return 0;
	}

	static long getTempAttackTime(long id) {
		for (int i = 0; i < allGeneralIds.length; i++) {
			if (allGeneralIds[i] == id) {
				return tempAttackTime[i];
			}
		}
		return 0;
	}

	/**
	 * Unlike the getters, updates every slot holding the id, so duplicate index entries stay in
	 * step.
	 */
	static void resetTempAttackTime(long id) {
		for (int i = 0; i < allGeneralIds.length; i++) {
			if (allGeneralIds[i] == id) {
				tempAttackTime[i] = PageMain.getCurTime();
			}
		}
	}
	
	/**
	 * Refreshes the screen size, sets STATUS_COMMON, creates the map and marks the battle as
	 * running.
	 */
	public static void init() {
		SCREEN_W = BaseUtil.getScreenW();
		SCREEN_H = BaseUtil.getScreenH();
		initCommon();
		
		battleResult = -1;
	}

	/**
	 * Sends the next poll when due, passes input to the active tip or status handler, then
	 * advances the sprites.
	 */
	public static void run() {
		if (isNeedReqNextBattleInfo) {
			if (PageMain.getCurTime() - reqBattleInfoTime >= REQBATTLEINFOTIME_DELAY) {
				reqBattleInfo(curBattleId, 1);
			}
		}
		// A pending UtilAPI tip takes input until runComTip returns 0.
		if (UtilAPI.isTip()) {
			if (UtilAPI.runComTip() == 0) {
				UtilAPI.setIsTip(false);
			}
		}
		else {
			if (status == STATUS_COMMON) {
				runCommon();
			}
			else if (status == STATUS_TIP) {
				int ret = runTip();
				if (ret == 0) {
					status = STATUS_COMMON;
				}
				else if(ret == 2){
					// runOverTip has already destroyed the buffers and left the page when it
					// returns 2, so runBattle must not run.
					return ;//战斗已结束，直接返回，不继续执行战斗的指令
				}
			}
			else if (status == STATUS_POPMENU) {
				if (runPopMenu() == 0) {
					status = STATUS_COMMON;
				}
			}
		}
		// Runs even while a menu or tip is open, so marching continues behind it.
		runBattle();
	}

	/**
	 * The tip and menu branches draw the battle scene themselves before their own layer; a UtilAPI
	 * tip goes on top.
	 */
	public static void draw() {
		if (status == STATUS_COMMON) {
			drawCommon();
		}
		else if (status == STATUS_TIP) {
			drawTip();
		}
		else if (status == STATUS_POPMENU) {
			drawPopMenu();
		}
		if (UtilAPI.isTip()) {
			UtilAPI.drawComTip();
		}
	}
	
	/**
	 * Hit-tests the head group's battle cells against a screen point; on a hit the row is the
	 * inner index and the column is combined across sides. Example with 3 side-0 columns: side 0
	 * outer 0 gives column 2, side 1 outer 0 gives column 3. A BaseUtil.inField result other than
	 * 1 counts as a hit.
	 */
	static boolean setCurBattleSelectGeneral(int screenX, int screenY) {
		long[][][] battleIds = battleGeneralIds[0];
		byte[][][] _battleGeneralStatus = battleGeneralStatus[0];
		short[][][] _battleSoldiers = battleSoldiers[0];
		
		for (int k = 0; k < 2; k++) {
			if (battleIds[k] != null) {
				for (int i = 0; i < battleIds[k].length; i++) {	// 列数
					for (int j = 0; j < battleIds[k][i].length; j++) {	// 行数
						int curRectMiddleX = getBattleRectX(k, j, i) - mapOffX;
						int curRectMiddleY = getBattleRectY(k, j, i) - mapOffY;
						if (BaseUtil.inField(screenX, screenY, 1, 1, curRectMiddleX, curRectMiddleY, rectW, rectH) != 1) {
							curBattleSelectGeneralRow = j;
							if (k == 0) {
								curBattleSelectGeneralCol = battleIds[k].length - 1 - i;
							}
							else {
								curBattleSelectGeneralCol = battleIds[0].length + i;
							}
							return true;
						}
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * Turns the combined column into a side and per-side column, reads the general from the head
	 * group and, when General.getIdx(0, id) finds it, stores it in actGeneralId and opens menu
	 * type 0.
	 */
	static void showPopMenu() {
		int curBattleSelectGeneralRow = Battle.curBattleSelectGeneralRow;
		int curBattleSelectGeneralCol = Battle.curBattleSelectGeneralCol;
		
		int BattleCol_Half = battleGeneralIds[0][0].length;
		int theSide = 0;
		if (Battle.curBattleSelectGeneralCol >= BattleCol_Half) {
			theSide = 1;
			curBattleSelectGeneralCol = Battle.curBattleSelectGeneralCol - BattleCol_Half;
		}
		long generalId = battleGeneralIds[0][theSide][battleGeneralIds[0][theSide].length - 1 - curBattleSelectGeneralCol]
		                             			[curBattleSelectGeneralRow];
		if (generalId != -1 && General.getIdx(0, generalId) >= 0) {
			actGeneralId = generalId;
			initPopMenu(0);
		}
	}
	
	static void initCommon() {
		status = STATUS_COMMON;
		// 战场地图
		BaseRes.newMap(mapName, mapId, 0, 0);	// 新建地图
	}
	
	/**
	 * Key codes 4, 8, 1 and 2 scroll by 20 px; the three other codes only mark the frame as
	 * handled so touch is skipped.
	 */
	static void runCommon() {
		isDrawScene= true;
		boolean hasControll = false;
		if (BaseInput.isSingleKeyPressed(4) || BaseInput.isSteadyKeyPressed(4)) {
			mapOffX -= 20;
			hasControll = true;
		}
		else if (BaseInput.isSingleKeyPressed(8) || BaseInput.isSteadyKeyPressed(8)) {
			mapOffX += 20;
			hasControll = true;
		}
		else if (BaseInput.isSingleKeyPressed(1) || BaseInput.isSteadyKeyPressed(1)) {
			mapOffY -= 20;
			hasControll = true;
		}
		else if (BaseInput.isSingleKeyPressed(2) || BaseInput.isSteadyKeyPressed(2)) {
			mapOffY += 20;
			hasControll = true;
		}
		else if (BaseInput.isSingleKeyPressed(65536)
				|| (dragDir == 0 && BaseInput.isSingleKeyPressed(131072)) 
				|| (dragDir == 0 && BaseInput.isSingleKeyPressed(262144))) {
			// 按键时不处理触屏
			hasControll = true;
		}
		
		//直接对地图进行平移操作
		if(!hasControll) {
			// While BaseInput.isPointerAction(8, ...) holds, the first frame records the start
			// point and selects the touched general, and later frames pan the map.
			dragDir = 0;
			int curX = BaseInput.getPointX();
			int curY = BaseInput.getPointY();
			if(BaseInput.isPointerAction(8, 0, 0, SCREEN_W, SCREEN_H)) {
				dragDir = 1;
				if(tempPointX == -1) {
					tempPointX = curX;
					tempPointY = curY;
					startPointX = curX;
					startPointY = curY;
					
					// 选中点击的将领
					setCurBattleSelectGeneral(curX, curY);
				}
				else {
					// The offset moves opposite to the finger: dragging 30 px right lowers mapOffX
					// by 30.
					mapOffX += tempPointX - curX;
					mapOffY += tempPointY - curY;
					tempPointX = curX;
					tempPointY = curY;
				}
				if (BaseMath.abs(curX - startPointX) > 50
						|| BaseMath.abs(curY - startPointY) > 50) {
					tempBattleSelectGeneralRow = -1;
				}
			}
			else {
				tempPointX = -1;
				tempPointY = -1;
				// 弹出菜单
				if (tempBattleSelectGeneralRow != -1 && curX == -1) {
					// A pending selection with a released pointer (curX == -1) completes a tap and
					// opens the menu for that general.
					tempBattleSelectGeneralRow = -1;
					showPopMenu();
				}
				else 
				if (battleGeneralIds[0] != null && BaseInput.isPointerAction(1, 0, 0, SCREEN_W, SCREEN_H)) {
					// A type-1 press on a cell records the pending selection and a new start
					// point.
					if (setCurBattleSelectGeneral(curX, curY)) {	// 如果成功选中
						startPointX = curX;
						startPointY = curY;
						tempBattleSelectGeneralRow = curBattleSelectGeneralRow;
						tempBattleSelectGeneralCol = curBattleSelectGeneralCol;
					}
				}
			}
		}
		
		// Hiding the overlay is the only effect; the map and armies are still drawn.
		if (dragDir == 1) {	// 移动时就不画地图了
			isDrawScene=false;
		}
		
		//越界处理
		if( mapOffX < offW[0]) {//左越界
			// Keeps x between offW[0] and mapW - offW[1] - SCREEN_W and y between 0 and mapH -
			// SCREEN_H; the right and bottom checks run last, so they win if the range is narrower
			// than the screen.
			mapOffX = offW[0];
		}
		if( mapOffX + SCREEN_W > mapW - offW[1] ) {//右越界
			mapOffX = mapW - offW[1] - SCREEN_W;
		}
		if( mapOffY<0 ) {//上越界
			mapOffY = 0;
		}
		if( mapOffY + SCREEN_H > mapH ) {//下越界
			mapOffY = mapH - SCREEN_H;
		}
		BaseRes.setMapOffX(mapName, mapOffX);
		BaseRes.setMapOffY(mapName, mapOffY);
		BaseRes.runActLayer(mapName);
	}
	
	static void drawCommon() {
		BaseRes.drawMap(mapName);
		drawMoveArmy();
		drawReadyArmy();
		drawBattleArmy();
		drawCommonUI();
	}
	
	static void runBattle() {
		runMoveArmy();
		runReadyArmy();
		runAction();
	}
	
	// 移动中的兵
	static int runMoveArmy() {
		// For each marching general, refreshes its sprite, adds the time since the last frame to
		// moveTimes, capped at moveNeedTimes, and places it on screen by subtracting the view
		// offset.
		long curTime = PageMain.getCurTime();
		int offY = 200;

		for (int k = 0; k < 2; k++) {
			for (int i = 0; i < moveGeneralIds[k].length; i++) {	// 2维，列数
				if (moveGeneralIds[k][i] >= 0) {
					String generalName = getGeneralNameById(moveGeneralIds[k][i]);
					BaseRes.newSprite(generalName, Soldier.getSprId(getSoldierTypeById(moveGeneralIds[k][i])), 0, moveY[k][i], false);
					
					int midPosX = 0;
					long gapTime = curTime - lastMoveTimes[k][i];
					lastMoveTimes[k][i] = curTime;	// 纪录此时刻
					moveTimes[k][i] += gapTime;
					moveTimes[k][i] = moveTimes[k][i] > moveNeedTimes[k][i] ? moveNeedTimes[k][i] : moveTimes[k][i];
					// 进入就绪状态
					if (moveTimes[k][i] >= moveNeedTimes[k][i] && moveToReadyPosX[k][i] > 0) {
						// After the march, the first step starts from the march end point; side 0
						// then steps right and side 1 left, 5 px per frame, playing MOVE, and on
						// reaching the target it plays STAND and isReady is set.
						if (moveToReadyPosX1[k][i] != moveToReadyPosX[k][i]) {
							if (moveToReadyPosX1[k][i] == 0) {	// 先到待命的位置
								int movedX = moveTimes[k][i] * moveWidth[k] / moveNeedTimes[k][i];	// 宽度等比例的一块内
								moveToReadyPosX1[k][i] = (short) (k == 0 ? movedX + offW[k] : BaseRes.getMapW(mapName) - (movedX + offW[k]));	
							}
							if (k == 0) {
								moveToReadyPosX1[k][i] = (short) (moveToReadyPosX1[k][i] + 5);
								if (moveToReadyPosX1[k][i] > moveToReadyPosX[k][i]) {
									moveToReadyPosX1[k][i] = moveToReadyPosX[k][i];
								}
							}
							else {
								moveToReadyPosX1[k][i] = (short) (moveToReadyPosX1[k][i] - 5);
								if (moveToReadyPosX1[k][i] < moveToReadyPosX[k][i]) {
									moveToReadyPosX1[k][i] = moveToReadyPosX[k][i];
								}
							}
							BaseRes.playSprite(generalName, MOVE, -1);
						}
						else {
							BaseRes.playSprite(generalName, STAND, -1);
							isReady[k][i] = true;
						}
						midPosX = moveToReadyPosX1[k][i];
					}
					else {	// 如果是正在移动
						// movedX = moveTimes * moveWidth / moveNeedTimes; side 0 counts from
						// offW[0] at the left, side 1 mirrors from the right edge. Example:
						// moveWidth 160 with 2000 of 8000 ms gives movedX 40; with offW 112 on a
						// 1600 px map, side 0 is at 152 and side 1 at 1448.
						int movedX = moveTimes[k][i] * moveWidth[k] / moveNeedTimes[k][i];	// 宽度等比例的一块内
						midPosX = k == 0 ? movedX + offW[k] : BaseRes.getMapW(mapName) - (movedX + offW[k]);
						BaseRes.playSprite(generalName, moveTimes[k][i] < moveNeedTimes[k][i] ? MOVE : STAND, -1);
					}
					
					BaseRes.moveSprite(generalName, midPosX - mapOffX, moveY[k][i] - mapOffY);
					BaseRes.runSprite(generalName);
				}
			}
		}
		return 0;
	}
	
	/**
	 * Draws shadow, sprite and name of each marching general, skipping sprites more than 80 px
	 * beyond either screen side; side 0 uses draw mode 0 and side 1 mode 2, each with its own name
	 * colour.
	 */
	static void drawMoveArmy() {
		for (int k = 0; k < 2; k++) {
			for (int i = 0; i < moveGeneralIds[k].length; i++) {	// 2维，列数
				if (moveGeneralIds[k][i] >= 0) {
					String generalName = getGeneralNameById(moveGeneralIds[k][i]);
					int spriteX = BaseRes.getSpriteX(generalName);
					int spriteY = BaseRes.getSpriteY(generalName);
					if (spriteX + 80 > 0
							&& spriteX - 80 < SCREEN_W) {
						BaseRes.drawPng(RESID_SHADOW, spriteX - SHADOW_W / 2, spriteY - SHADOW_H / 2, 0);
						BaseRes.drawSprite(generalName, k == 0 ? 0 : 2);
						UtilAPI.drawStokeText(generalName, spriteX - BasePaint.getStringWidth(generalName) / 2,
								spriteY - BaseRes.getSpriteBaseY(generalName) + 20,
								(k == 0) ? 0x00FF00FF : 0x0000FF00,
								0, 0);
					}
				}
			}
		}
	}
	
	// 待命中的兵
	static void runReadyArmy() {
		// Places the head group's ready generals: side 0 columns grow leftward from mapW / 2 -
		// 254, side 1 rightward from mapW / 2 + 254, rows downward from mapH - 205. Example with
		// mapW 1600: side 0 column 0 is centred at x 507, column 1 at 429.
		int offY = 200;
		int GAP_X_HALF = 254;
		
		long[][][] readyIds = readyGeneralIds[0];
		int startY = mapH - offY - 5;	// 开始的竖坐标
		for (int i = 0; i < 2; i++) {
			if (readyIds[i] != null) {
				int centerX = mapW / 2 + (i == 0 ? -GAP_X_HALF : GAP_X_HALF);
				for (int j = 0; j < readyIds[i].length; j++) {	// 列数
					int curRectMiddleX = centerX + (i == 0 ? -(j * rectW + rectW / 2) : j * rectW + rectW / 2)
							- mapOffX;
					for (int k = 0; k < readyIds[i][j].length; k++) {	// 行数
						if (readyIds[i][j][k] >= 0) {
							int curMinX = curRectMiddleX;	// 中心x
							int curMinY = startY + k * rectH + rectH / 2 - mapOffY;	// 中心y
							String generalName = getGeneralNameById(readyIds[i][j][k]);
							BaseRes.newSprite(generalName, Soldier.getSprId(getSoldierTypeById(readyIds[i][j][k])), curMinX, curMinY, false);
							BaseRes.playSprite(generalName, STAND, -1);
							BaseRes.moveSprite(generalName, curMinX, curMinY);
							BaseRes.runSprite(generalName);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Recomputes the same cell centres as runReadyArmy instead of reading sprite positions, and
	 * draws only cells within 80 px of the screen horizontally.
	 */
	static void drawReadyArmy() {
		long[][][] readyIds = readyGeneralIds[0];
		int startY = mapH - 200 - 5;	// 开始的竖坐标
		int GAP_X_HALF = 254;
		for (int i = 0; i < 2; i++) {
			if (readyIds[i] != null) {
				int centerX = mapW / 2 + (i == 0 ? -GAP_X_HALF : GAP_X_HALF);
				for (int j = 0; j < readyIds[i].length; j++) {	// 列数
					int curRectMiddleX = centerX + (i == 0 ? -(j * rectW + rectW) : j * rectW) - mapOffX + rectW / 2;
					for (int k = 0; k < readyIds[i][j].length; k++) {	// 行数
						// 纵向位置
						int curRectMiddleY = startY + k * rectH - mapOffY + rectH / 2;
						if (readyIds[i][j][k] >= 0) {
							String generalName = getGeneralNameById(readyIds[i][j][k]);
							// 不在屏幕上的不刷
							if (curRectMiddleX + 80 > 0
									&& curRectMiddleX - 80 < SCREEN_W) {
								BaseRes.drawPng(RESID_SHADOW, curRectMiddleX - SHADOW_W / 2, curRectMiddleY - SHADOW_H / 2, 0);
								BaseRes.drawSprite(generalName, i == 0 ? 0 : 2);
								UtilAPI.drawStokeText(generalName, curRectMiddleX - BasePaint.getStringWidth(generalName) / 2, 
										curRectMiddleY - BaseRes.getSpriteBaseY(generalName) + 20, 
										(i == 0) ? 0x00FF00FF : 0x0000FF00,
										0, 0);
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Left edge of a battle cell in map pixels: side 0 grows leftward from mapW / 2 - 10, side 1
	 * rightward from mapW / 2 + 10, leaving a 20 px gap. Example with mapW 1600: side 0 column 0
	 * spans 712 to 790, side 1 column 0 starts at 810.
	 */
	static int getBattleRectX(int _battleSideIdx, int _rowIdx, int _colIdx) {
		int GAP_X_HALF = 10;
		int centerX = mapW / 2 + (_battleSideIdx == 0 ? -GAP_X_HALF : GAP_X_HALF);
		int curRectMinX = centerX + (_battleSideIdx == 0 ? -(_colIdx * rectW + rectW) : _colIdx * rectW);
		return curRectMinX;
	}
	/**
	 * mapH - 205 plus one rectH per row; side and column do not change it.
	 */
	static int getBattleRectY(int _battleSideIdx, int _rowIdx, int _colIdx) {
		int offY = 200;
		return mapH - offY - 5 + _rowIdx * rectH;
	}
	
	static int runAction(){
		return 0;
	}
	
	/**
	 * Draws the head group's battle grid: a frame per cell, the selection effect, then each
	 * general's sprite, bars, count, name and effect sprites, and finally the floating loss
	 * numbers.
	 */
	static void drawBattleArmy() {
		long curTime = PageMain.getCurTime();
		int NUM_ATTACKWAIT_H = UtilAPI.getNumH(6);
		{
			BasePaint.drawRect(mapW / 2 - mapOffX, 10, 4, 4);
		}
		long[][][] battleIds = battleGeneralIds[0];
		byte[][][] _battleGeneralStatus = battleGeneralStatus[0];
		short[][][] _battleSoldiers = battleSoldiers[0];
		
		// Inverse of the column encoding in setCurBattleSelectGeneral, giving the side and that
		// side's outer index.
		int curBattleSelectGeneralSide = curBattleSelectGeneralCol >= battleIds[0].length ? 1 : 0;	// 0是攻方
		int curBattleSelectGeneralSide_col = 0;	// 战场上的真实位置
		if (curBattleSelectGeneralSide == 0) {
			curBattleSelectGeneralSide_col = battleIds[curBattleSelectGeneralSide].length - 1 - curBattleSelectGeneralCol;
		}
		else {
			curBattleSelectGeneralSide_col = curBattleSelectGeneralCol - (curBattleSelectGeneralSide == 1 ? battleIds[0].length : 0); 
		}
		for (int k = 0; k < 2; k++) {
			if (battleIds[k] != null) {
				for (int i = 0; i < battleIds[k].length; i++) {	// 列数
					for (int j = 0; j < battleIds[k][i].length; j++) {	// 行数
						int curMinX = getBattleRectX(k, j, i) - mapOffX;	// 左上角
						int curMinY = getBattleRectY(k, j, i) - mapOffY;	// 左上角
						BaseRes.drawPng(RECT_BOTTOM[k], curMinX + (rectW - RECT_BOTTOM_W) / 2, curMinY + (rectH - RECT_BOTTOM_H) / 2, 0);
						// Skipped when the client UI level is 1; the selection animation is
						// started only when newSprite returns 0.
						if (GameManager.getClientUiLevel() != 1) {
							if (curBattleSelectGeneralSide == k
									&& curBattleSelectGeneralRow == j
									&& curBattleSelectGeneralSide_col == i) {// 选中将领特效
								String spriteName = "selectGeneral";
								if (BaseRes.newSprite(spriteName, 155, 0, 0) == 0) {
									BaseRes.playSprite(spriteName, 0, -1);
								}
								BaseRes.moveSprite(spriteName, curMinX + rectW / 2, curMinY + rectH / 2);
								BaseRes.runSprite(spriteName);
								BaseRes.drawSprite(spriteName, 0);
							}
						}
						long generalId = battleIds[k][i][j];
						if (generalId >= 0) {
							String generalName = getGeneralNameById(generalId);
							curMinX = curMinX + rectW / 2;	// 中心点x
							curMinY = curMinY + rectH / 2;	// 中心点y
							BaseRes.moveSprite(generalName, curMinX, curMinY);
							
							// 不在屏幕上的不刷
							if (curMinX + rectW / 2 + 80 > 0
									&& curMinY + rectH - 80 < SCREEN_W) {
								byte _battleGeneralStatus_ = _battleGeneralStatus[k][i][j];
								// Sprite, bars and name are drawn only when BaseRes.isPlaying
								// returns 0 for the general's sprite.
								if(BaseRes.isPlaying(generalName) == 0) {
									BaseRes.drawPng(RESID_SHADOW, curMinX - SHADOW_W / 2, curMinY - SHADOW_H / 2, 0);
									BaseRes.drawSprite(generalName, k == 0 ? 0 : 2);
									{
										int MAP_W = BaseRes.getResWidth(666, 0);
										int MAP_H = BaseRes.getResHeight(666, 0);
										int MAP_MIN_X = curMinX - MAP_W / 2;
										int MAP_MIN_Y = curMinY - BaseRes.getSpriteBaseY(generalName) + 28;
										{	// 攻击等待的渲染
											// Remaining wait w = wait - time since tempAttackTime,
											// floored at 0; fill = MAP_W * (wait - w) / wait.
											// Example: wait 3000 with 1000 ms elapsed gives w 2000
											// and a one-third bar. The strength bar and count sit
											// in this block too, so they show only while the
											// battle runs and the wait is positive.
											short v_attackWaitTime = attackWaitTime[0][k][i][j];
											long v_lastTime = getTempAttackTime(battleGeneralIds[0][k][i][j]);
											if (battleResult == -1	// 如果没有战斗结束
													&& v_attackWaitTime > 0) {	// 攻击等待有时间的才有效
												int w = (int)(v_attackWaitTime - (curTime - v_lastTime));
												if (w < 0) {
													w = 0;
												}
												// The clip is saved so the bars can be cut to width,
												// then restored before the number is drawn.
												int[] clip = BasePaint.getClip();
												BaseRes.drawPng(666, MAP_MIN_X, MAP_MIN_Y, 0);
												BasePaint.setClip(MAP_MIN_X + 1, MAP_MIN_Y + 1,
														MAP_W * (v_attackWaitTime - w) / v_attackWaitTime, MAP_H);
												BaseRes.drawPng(667, MAP_MIN_X + 1, MAP_MIN_Y + 1, 0);
												int MAP_SOLDIER_Y = MAP_MIN_Y
														+ BaseRes.getResHeight(667, 0) + 4;
												// 兵力
												int n = getSoldierNumById(generalId);
												// Strength bar = current over starting strength, so
												// 200 of 500 fills 40%; without a recorded start the
												// current strength is the reference, and 1 keeps the
												// divisor nonzero.
												if (n == 0) {	// 如果没有取到兵力，本地
													n = _battleSoldiers[k][i][j];
													if (n == 0) {	// 如果兵力为0，直接置为1（此时不会显示，只不过为了避免除数为0）
														n = 1;
													}
												}
												BasePaint.setClip(MAP_MIN_X + 1, MAP_SOLDIER_Y, MAP_W * _battleSoldiers[k][i][j] / n, MAP_H);
												BaseRes.drawPng(669, MAP_MIN_X + 1, MAP_SOLDIER_Y, 0);
												//渲染兵力
												BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);	// 恢复裁剪区
												int NUM_W = UtilAPI.getNumW(5, _battleSoldiers[k][i][j]);
												int NUM_H = UtilAPI.getNumH(5);
												UtilAPI.drawNum(5, _battleSoldiers[k][i][j], -1,
														MAP_MIN_X + (MAP_W - NUM_W) / 2,
														MAP_SOLDIER_Y + (BaseRes.getResHeight(669, 0) - NUM_H)
														/ 2, true);
											}
										}
										// 名字
										UtilAPI.drawStokeText(generalName,
												curMinX - BasePaint.getStringWidth(generalName) / 2,
												MAP_MIN_Y - FONT_HEIGHT,
												(k == 0) ? 0x00FF00FF : 0x0000FF00, 0,
												0);
									}
								}
								
								// The hit effect needs the ATTACKED bit; the remove effect is
								// drawn whenever its sprite reports 0.
								if ( (_battleGeneralStatus_ & GENERAL_STATUS_ATTACKED ) == GENERAL_STATUS_ATTACKED) {
									String spriteName = "efficacy" + generalName;
									if (BaseRes.isPlaying(spriteName) == 0) {
										BaseRes.drawSprite(spriteName, 0);
									}
								}
								String spriteName = "remove" + generalName;
								if (BaseRes.isPlaying(spriteName) == 0) {
									BaseRes.drawSprite(spriteName, 0);
								}
							}
						}
					}
				}
			}
		}
		
		String spriteName = "efficacywall";
		if (BaseRes.isPlaying(spriteName) == 0) {
			BaseRes.drawSprite(spriteName, 0);
		}
		
		drawShowLossNum();
	}
	
	static void drawCommonUI() {
		{// 显示战斗场景
			// Corner panels with each side's total strength, the battle timer and a mini-map, all
			// skipped while a drag is in progress.
			if(isDrawScene){
				int NUM_H = UtilAPI.getNumH(4);
				BaseRes.drawPng(670, 0, 0, 0);
				int TEMP_W = UtilAPI.getNumW(6, battleSoldierNums[0]);
				UtilAPI.drawNum(4, battleSoldierNums[0], -1, 40 + (48
						- TEMP_W) / 2, 36 + (14 - NUM_H) / 2, true);
				
				int RECT_X = SCREEN_W - BaseRes.getResWidth(671, 0);
				TEMP_W = UtilAPI.getNumW(6, battleSoldierNums[1]);
				BaseRes.drawPng(671, RECT_X, 0, 0);
				UtilAPI.drawNum(4, battleSoldierNums[1], -1, RECT_X + 40
						+ (48 - TEMP_W) / 2, 36 + (14 - NUM_H) / 2, true);
				
				// 战场计时
				int TIME_H = UtilAPI.getNumH(7);
				int timeY = 1;
				int allTimeW = UtilAPI.getNumW(7) * 8;
				// Elapsed seconds since battleStartTime, centred on a width of eight digits.
				UtilAPI.drawTime((PageMain.getCurTime() - battleStartTime) / 1000, 7, (SCREEN_W - allTimeW) / 2, timeY);
				
				//地图选择
					int unitMapY = timeY + TIME_H;	// 起始的y坐标
					int unitSectorH = 9;	// 当前选中块的
					int unitSectorW = 8;	// 当前选中块的
					// The mini-map is 45 px high and 48 + both march distances wide, with its
					// centre line at the screen centre; battle cells are dots 8 px apart in x and
					// 9 px in y beside the line, ready cells start three columns further out.
					int minMapW = 48 + moveDistances[0] + moveDistances[1];
					int minMapH = 45;
					int minMapX = SCREEN_W / 2 - (24 + moveDistances[0]);
					int minMapY = unitMapY;	// 起始的y坐标
					// 框
					UtilAPI.drawBox(8, minMapX - 2, minMapY - 2, minMapW + 4, minMapH + 4);
					// 中间分隔线
					BasePaint.setColor(0x00FF0000);
					BasePaint.drawLine(SCREEN_W / 2, minMapY, SCREEN_W / 2, minMapY + minMapH - 1);
					// 将领
					long[][][] readyIds = battleGeneralIds[0];
					if (readyIds != null) {
						for (int i = 0; i < 2; i++) {
							BasePaint.setColor(i == 0 ? 0x00FF0000 : 0x0000FF00);
							for (int j = 0; j < readyIds[i].length; j++) {	// 列数
								for (int k = 0; k < readyIds[i][j].length; k++) {// 行数
									if (readyIds[i][j][k] >= 0) {
										int curMinX = j * unitSectorW;	// 距中线的x
										curMinX = i == 0 ? unitSectorW + curMinX : curMinX;	// 左上角x
										curMinX = SCREEN_W / 2 + (i == 0 ? -curMinX : curMinX);
										BasePaint.fillRect(curMinX + 3, minMapY + k * unitSectorH + 3, 2, 2);
									}
								}
							}
						}
					}
					readyIds = readyGeneralIds[0];
					if (readyIds != null) {
						for (int i = 0; i < 2; i++) {
							BasePaint.setColor(i == 0 ? 0x00FF0000 : 0x0000FF00);
							for (int j = 0; j < readyIds[i].length; j++) {	// 列数
								for (int k = 0; k < readyIds[i][j].length; k++) {// 行数
									if (readyIds[i][j][k] >= 0) {
										int curMinX = j * unitSectorW;	// 距中线的x
										curMinX = i == 0 ? unitSectorW + curMinX : curMinX;	// 左上角x
										curMinX += 3 * unitSectorW;
										curMinX = SCREEN_W / 2 + (i == 0 ? -curMinX : curMinX);
										BasePaint.fillRect(curMinX + 3, minMapY + k * unitSectorH + 3, 2, 2);
									}
								}
							}
						}
					}
					for (int k = 0; k < 2; k++) {
						BasePaint.setColor(k == 0 ? 0x00FF0000 : 0x0000FF00);	// 0方是红色
						for (int i = 0; i < moveGeneralIds[k].length; i++) {	// 2维，列数
							if (moveGeneralIds[k][i] >= 0) {
								String generalName = getGeneralNameById(moveGeneralIds[k][i]);
								int curMinX = BaseRes.getSpriteX(getGeneralNameById(moveGeneralIds[k][i])) + mapOffX;
								int curMinY = BaseRes.getSpriteY(generalName) + mapOffY;
								// Map x is scaled by minMapW / mapW, and y is taken relative to
								// mapH - 200 and scaled by 45 / 200.
								BasePaint.fillRect(
										minMapX + curMinX * minMapW / BaseRes.getMapW(mapName), 
										minMapY + (curMinY - (BaseRes.getMapH(mapName) - 200)) * minMapH / 200,
										2, 2);
							}
						}
					}
					{	// 当前屏幕的矩形
						// The box follows the screen centre within the scrollable range. Example:
						// mapW 1600, offW 112 on both sides, mapOffX 112, SCREEN_W 480 and minMapW
						// 88 give (0 + 240) * 88 / 1376 = 15.
						BasePaint.setColor(UIHandler.SysFontColor[2]);
						int curRectW = 6 * unitSectorW + 6;
						miniRectOffX = (mapOffX - offW[0] + SCREEN_W / 2) * minMapW / (BaseRes.getMapW(mapName)
								- offW[0] - offW[1]);
						BasePaint.drawRect(minMapX + miniRectOffX - curRectW / 2, minMapY + 1, curRectW, minMapH - 3);
					}
			}
		}
	}
	
	
	/**
	 * 当有更新的游戏数据继承
	 * 如一个移动到待命的兵力，下一次移动到出击里
	 */
	static void setNextAction() {
		// Pops the head command group: frees its pool entries, shifts the queue down and removes
		// marching generals that the new head shows.
		if (cmdTypes != null) {
			{	// 先看是不是有动作
				// Stays true when nothing is marching, so no second group is needed then.
				boolean isReady_OverFlag = true;
				for (int i = 0; i < isReady.length; i++) {
					for (int j = 0; j < isReady[i].length; j++) {
						if (!isReady[i][j]) {
							isReady_OverFlag = false;
						}
					}
				}
				if (!isReady_OverFlag) {
					for (int i = 0; i < cmdTypes.length; i++) {
						if (cmdTypes[i] == null && i < 2) {
							// 如果不足两个，直接返回，不进行动作
							return;
						}
					}
				}
			}
			wallStatus = 0;	// 取消这个状态
			byte[] cmdType = cmdTypes[0];
			byte[] cmdIdx = cmdIdxs[0];
			// Writing -1 into each command's marker array returns its entry to the pool; end
			// commands hold none.
			for (int q = 0; q < cmdType.length; q++) {
				byte type = cmdType[q];
				int idx = cmdIdx[q];
				if (type == CMDTYPE_NORMALATTACK) {
					aAttackers[idx] = -1;
				}
				else if (type == CMDTYPE_SKILLATTACK) {
					aSkillers[idx] = -1;
				}
				else if (type == CMDTYPE_REMOVE) {
					exitTypes[idx] = -1;
				}
			}
			// 整体的组数动作
			cmdTypes[0] = cmdTypes[1];
			cmdIdxs[0] = cmdIdxs[1];
			// 若0是null，那么1也是null，那么则不执行
			if (cmdTypes[1] != null) {	// 当缓冲区中仅有一个时
				// Grids move up only when a second group exists, so a lone head keeps its grids on
				// screen while its command slot becomes null.
				readyGeneralIds[0] = readyGeneralIds[1];
				readySoldiers[0] = readySoldiers[1];
				battleGeneralIds[0] = battleGeneralIds[1];
				battleSoldiers[0] = battleSoldiers[1];
				attackWaitTime[0] = attackWaitTime[1];
				battleGeneralStatus[0] = battleGeneralStatus[1];
			}
			// Shifts the queue left by one and clears the last slot.
			for (int i = 1; i < cmdTypes.length - 1; i++) {	// 整体的往前面放一个
				cmdTypes[i] = cmdTypes[i + 1];
				cmdIdxs[i] = cmdIdxs[i + 1];
				readyGeneralIds[i] = readyGeneralIds[i + 1];
				readySoldiers[i] = readySoldiers[i + 1];
				battleGeneralIds[i] = battleGeneralIds[i + 1];
				battleSoldiers[i] = battleSoldiers[i + 1];
				attackWaitTime[i] = attackWaitTime[i + 1];
				battleGeneralStatus[i] = battleGeneralStatus[i + 1];
			}
			// The shift leaves the last slot as a copy of itself, so it is cleared explicitly.
			cmdTypes[cmdTypes.length - 1] = null;
			cmdIdxs[cmdIdxs.length - 1] = null;
			readyGeneralIds[readyGeneralIds.length - 1] = null;
			readySoldiers[readySoldiers.length - 1] = null;
			battleGeneralIds[battleGeneralIds.length - 1] = null;
			battleSoldiers[battleSoldiers.length - 1] = null;
			attackWaitTime[attackWaitTime.length - 1] = null;
			battleGeneralStatus[battleGeneralStatus.length - 1] = null;
			// 移动的动作原则：去掉已经在待命或者出击中的将领
			for (int i = 0; i < moveGeneralIds.length; i++) {	// 移动的将领
				// A marching general found on the same side of the new head's battle or ready grid
				// gets id -1; run and draw skip ids below 0 and the next loadBattle drops it.
				for (int j = 0; j < moveGeneralIds[i].length; j++) {
					boolean isFind = false;
					if (battleGeneralIds[0][i] != null) {
						for (int k = 0; k < battleGeneralIds[0][i].length; k++) {	// 出击的将领
							for (int l = 0; l < battleGeneralIds[0][i][k].length; l++) {
								if (battleGeneralIds[0][i][k][l] == moveGeneralIds[i][j]) {	// 如果已经位于出击中，那么删去他，说明已经执行过动作
									isFind = true;
									moveGeneralIds[i][j] = -1;
									break;
								}
							}
							if (isFind) {
								break;
							}
						}
					}
					if (!isFind) {
						if (readyGeneralIds[0][i] != null) {
							for (int k = 0; k < readyGeneralIds[0][i].length; k++) {	// 待命的将领
								for (int l = 0; l < readyGeneralIds[0][i][k].length; l++) {	// 对应要回待命的将领
									if (readyGeneralIds[0][i][k][l] == moveGeneralIds[i][j]) {	// 如果已经位于对应要回待命的将领那里，那么删去他，说明已经执行过动作
										isFind = true;
										moveGeneralIds[i][j] = -1;
										break;
									}
								}
								if (isFind) {
									break;
								}
							}
						}
					}
				}
			}
		}
		else {
			if (!isNeedReqNextBattleInfo) {
			}
		}
	}
	
	// posIdx为战场位置索引，-1为城墙处
	static void addShowLossNum(int posIdx, int showNum, int showCount) {
		// Uses the first slot whose counter is 0; when all 50 are busy the number is dropped.
		// posIdx and showCount are stored as bytes.
		if (showNumCount == null) {
			showNumCount = new byte[50];
			showBattlePosIdx = new byte[50];
			showLossNum = new short[50];
		}
		for (int i = 0; i < showNumCount.length; i++) {
			if (showNumCount[i] == 0) {
				showNumCount[i] = (byte) showCount;
				showBattlePosIdx[i] = (byte) posIdx;
				showLossNum[i] = (short) showNum;
				break;
			}
		}
	}
	
	/**
	 * Counts each active number down by one per call, so its lifetime is measured in drawn frames.
	 */
	static void drawShowLossNum() {
		if (showNumCount != null) {
			long[][][] battleIds = battleGeneralIds[0];
			int battlePosCount = battleGeneralIds[0][0].length * battleGeneralIds[0][0][0].length;
			for (int i = 0; i < showNumCount.length; i++) {
				if (showNumCount[i] > 0) {
					int posIdx = showBattlePosIdx[i];
					int posX = 0;
					int posY = 0;
					int row = 0;
					int col = 0;
					
					int numType = 1;
					// Wall numbers float over side 1, row 0, column 2.
					if (posIdx == -1) {	// 城墙处
						numType = 1;
						posX = getBattleRectX(1, 0, 2) + rectW / 2 - mapOffX;
						posY = getBattleRectY(1, 0, 2) - mapOffY;
					}
					else {
						// Decoded as in getBattleGeneralIdByPos: quotient is the outer index, laid
						// out along x, remainder the inner index along y. Example: side 0 is 3 by
						// 5 and posIdx 7 gives outer 1, inner 2.
						int posIdx_idx = posIdx < battlePosCount ? 0 : 1;
						posIdx = posIdx_idx == 0 ? posIdx : posIdx - battlePosCount;
						row = (int) posIdx / battleIds[posIdx_idx][0].length;
						col = posIdx % battleIds[posIdx_idx][0].length;
						posX = getBattleRectX(posIdx_idx, col, row) + rectW / 2 - mapOffX;
						posY = getBattleRectY(posIdx_idx, col, row) - mapOffY;
					}
					int numW_sign = UtilAPI.getNumW(numType);	// 符号宽
					int numW = UtilAPI.getNumW(numType, showLossNum[i]) + numW_sign;
					posX = posX - numW / 2;
					// Rises 2 px per frame; with showCount 40 it starts at the cell top and ends
					// 78 px above it.
					posY = posY - 2 * (LOSSNUM_SHOW_COUNT - showNumCount[i]);
					UtilAPI.drawNum(numType, showLossNum[i], -1, posX, posY, true);
					UtilAPI.drawSign(13, numType, posX - numW_sign, posY);
					showNumCount[i]--;
				}
			}
		}
	}
	
	// 菜单或者弹出层
	static void initPopMenu(int type) {
		// Type 0 offers the first four entries, type 1 the three attack strategies; the trailing
		// -1 has no button of its own and the return button added last stands for it. Other types
		// keep the previous curMenuIdxs.
		menus = new String[] {SentenceExtraction.getSentenceByTitle(62, "di_按钮调整战略", null),
								SentenceExtraction.getSentenceByTitle(63, "di_按钮全部调整", null),
								SentenceExtraction.getSentenceByTitle(64, "di_按钮召回", null),
								SentenceExtraction.getSentenceByTitle(2151, "di_全部召回", null),
								SentenceExtraction.getSentenceByTitle(37, "di_最优攻击", null),
								SentenceExtraction.getSentenceByTitle(38, "di_最强攻击", null),
								SentenceExtraction.getSentenceByTitle(2199, "di_最弱攻击", null)};
		status = STATUS_POPMENU;
		if (type == 0) {
			curMenuIdxs = new byte[] {0, 1, 2, 3, -1};
		}
		else if (type == 1) {
			curMenuIdxs = new byte[] {4, 5, 6, -1};
		}
		
		// 创建栏目
		int POPMENU_W = 140;
		// One row per curMenuIdxs entry including return, each button height + 2, plus 20; the
		// list is centred on screen.
		int POPMENU_H = curMenuIdxs.length * (UtilAPI.getButtonHeight(7) + 2) + 20;
		Command.destroy();
		CommandList.destroy();
		CommandList.newCmdList(popMenuName, (SCREEN_W - POPMENU_W) / 2, (SCREEN_H - POPMENU_H) / 2, POPMENU_W,
				POPMENU_H);
		for (int i = 0; i < curMenuIdxs.length - 1; i++) {
			byte index = curMenuIdxs[i];
			Command.newCmd(menus[index], 7, menuRess[index], menuRess[index], menus[index], POPMENU_W - 10);
			CommandList.addCmd(popMenuName, menus[index]);
		}
		String returnItem = "return";
		Command.newCmd(returnItem, 7, -1, -1, "返回", POPMENU_W - 10);
		CommandList.addCmd(popMenuName, returnItem);
	}
	
	/**
	 * Returns 0 to close the menu, 1 to keep the current status.
	 */
	static int runPopMenu() {
		String item = CommandList.run(popMenuName, 3);
		curMenuSelectIdx = CommandList.getSelectIdx(popMenuName);
		boolean _isAttack = false;	// 是否召回
		// Only a confirm, an item string ending in 2, acts on the selection; the return row maps
		// to -1 and closes the menu.
		if (item.endsWith("2")) {	// 点击确定按钮的情况
			byte index = curMenuIdxs[curMenuSelectIdx];
			if (index == -1) {
				return 0;
			}
			if (index == 0) {	// 调整战略
				initPopMenu(1);
			}
			else if (index == 1) {	// 全部调整
				// actGeneralId -1 makes the following strategy or recall apply to the whole corps.
				actGeneralId = -1;
				initPopMenu(1);
			}
			else if (index == 2) {	// 召回
				_isAttack = true;
			}
			else if (index == 3) {	// 全部召回
				actGeneralId = -1;
				_isAttack = true;
			}
			else if (index == 4) {	// 最优攻击
				// The strategy code is index - 3, so 4, 5 and 6 send 1, 2 and 3; the first
				// argument is 1 for the whole corps and 0 for one general.
				Expedition.changeStrategy(actGeneralId == -1 ? 1 : 0, actGeneralId, index - 3);
				return 0;
			}
			else if (index == 5) {	// 最强攻击
				Expedition.changeStrategy(actGeneralId == -1 ? 1 : 0, actGeneralId, index - 3);
				return 0;
			}
			else if (index == 6) {	// 最弱攻击
				Expedition.changeStrategy(actGeneralId == -1 ? 1 : 0, actGeneralId, index - 3);
				return 0;
			}
			// initTip switches status to STATUS_TIP, so returning 1 leaves the confirmation in
			// charge.
			if (_isAttack) {
				recallGeneralId = actGeneralId;
				initTip(1);
				// 召回，提示
			}
		}
		return 1;
	}
	
	static void drawPopMenu() {
		drawCommon();
		short[] posInfo = CommandList.getPosInfo(popMenuName);
		UtilAPI.drawBox(4, posInfo[0], posInfo[1], posInfo[2], posInfo[3]);
		CommandList.draw(popMenuName, true);
	}
	
	/**
	 * tipType 0 is the battle-end tip and 1 the recall confirmation, each with matching init, run
	 * and draw methods; an unknown type stays in the tip state.
	 */
	static void initTip(int type) {
		status = STATUS_TIP;
		tipType = type;
		if (tipType == 0) {	// 战斗结束提示
			initOverTip();
		}
		else if (tipType == 1) {
			initRecallTip();
		}
	}
	
	static int runTip() {
		if (tipType == 0) {	// 战斗结束提示
			return runOverTip();
		}
		else if (tipType == 1) {
			return runRecallTip();
		}
		return 1;
	}
	
	static void drawTip() {
		if (tipType == 0) {	// 战斗结束提示
			drawOverTip();
		}
		else if (tipType == 1) {
			drawRecallTip();
		}
	}
	
	/**
	 * Clears the UtilAPI tip flag after setting the text, so run reaches runTip rather than the
	 * generic tip branch.
	 */
	static void initOverTip() {
		UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(65, "di_提示战斗结束1", null));
		UtilAPI.setIsTip(false);
	}
	
	/**
	 * On dismissal, destroys the battle buffers and opens the world page; 2 tells run to stop
	 * before runBattle.
	 */
	static int runOverTip() {
		if (UtilAPI.runComTip() == 0) {
			destroy();
			BaseRes.clearAllImg();
			UIHandler.setIsCapturing(true);
			PageMain.setStatus(PageMain.STATUS_WORLD);
			World.init();
			BaseInput.clearState();
			return 2;	// 中断接下来的处理
		}
		return 1;
	}
	
	static void drawOverTip() {
		drawCommon();
		UtilAPI.drawComTip();
	}
	
	/**
	 * Whole-corps question when recallGeneralId is -1, otherwise a question with the general's
	 * name appended.
	 */
	static void initRecallTip() {
		UtilAPI.initComTip(recallGeneralId == -1 ? 
				SentenceExtraction.getSentenceByTitle(33, "di_提示全军召回", null)
				: SentenceExtraction.getSentenceByTitle(66, "di_提示是否召回", null) + getGeneralNameById(recallGeneralId));
	}
	
	/**
	 * Result 0 confirms and recalls by corps id or general id, 1 cancels, and both return to
	 * STATUS_COMMON; other results keep the tip.
	 */
	static int runRecallTip() {
		int res = UtilAPI.runComTip();
		if (res == 0) {
			if (recallGeneralId == -1) {
				Expedition.forceRecall(1, new long[] {curCorpsId}, false);
			}
			else {
				Expedition.forceRecall(0, new long[] {recallGeneralId}, false);
			}
			return 0;
		}
		else if (res == 1) {
			return 0;
		}
		return 1;
	}
	
	static void drawRecallTip() {
		drawCommon();
		UtilAPI.drawComTip();
	}
	
	/**
	 * Drops the buffers so the next loadBattle rebuilds them and clears battleStartTime;
	 * lastMoveTimes and the other move arrays are left as they are.
	 */
	public static void destroy() {
		// loadBattle recomputes the start time only while it is 0, and reallocates the move
		// buffers and the queue when moveDistances and cmdTypes are null.
		battleStartTime = 0;
		allGeneralIds = null;
		allGeneralNames = null;
		allSoldierTypes = null;
		battleSoldiers_Begin = null;
		//移动兵力buffer
		moveDistances = null;// 移动距离
		moveGeneralIds = null;
		moveNeedTimes = null;	// 移动需要的时间
		moveTimes = null;	// 已经移动的时间
		moveY = null;
		//待命兵力buffer
		readyGeneralIds = null;
		readySoldiers = null;
		//出击兵力buffer
		battleGeneralIds = null;
		battleSoldiers = null;	// 对应位置的将领的兵力
		tempAttackTime = null;	// 临时计数的攻击计时
		attackWaitTime = null;	// 对应位置的将领的攻击等待时间（攻击回复时间）
		battleGeneralStatus = null;	// 对应位置的将领的状态buffer
		//指令组buffer
		cmdTypes = null;
		cmdIdxs = null;
		//指令buffer
		aAttackers = null;
		pAttackers = null;
		lossNums = null;	// 损失兵力
		skillTypes = null;
		aSkillers = null;
		pSkillers = null;
		lossNums_skill = null;	// 损失兵力
		exitTypes = null;
		exiters = null;
	}
}
