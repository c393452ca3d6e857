/*
 * Tracks soldier training queues for up to 512 barracks in parallel arrays, indexed first by
 * barrack slot and then by queue entry. loadBarrack applies stream messages: opcode 0 frees the
 * barrack's slot and opcode 1 rebuilds its whole queue, while in guide mode the same data is read
 * and discarded. run walks every occupied slot and lets train turn elapsed getCurTime time into
 * finished soldiers, capped by free population, adding them to Role's population and to the owning
 * Fief's soldier count. Once every entry of a barrack reaches state 2, release frees that slot.
 */
package valneRen.data;

import scriptAPI.baseAPI.BaseIO;

import valneRen.PageMain;

/**
 * 兵营训练数据 byte: 标示操作0为取消训练1为新增训练列表2为增加训练列表3为停止释放训练科技
 * byte: 训练排队队列长度 循化以下 long: 队列登录userId byte: 训练状态 0初始状态 1已经开始训练 2训练结束 3科技不足 short:
 * 兵种类型 int: 兵种数量 int: 兵种原始数量 int: 剩余训练时间 byte: 1准备训练 2现在时间已经产生个兵种 int: 兵种单次训练时间
 */
class Barracks {
	final static int BARRACKS_MAX = 512; // 军营最大数量
	static long[] ids;           // 所属建筑id
	static long[][] trainQueueIds; // 训练队列id
	static byte[][] status;         // 训练队列状态
	static short[][] trainSoldierType; // 训练中兵种类型id
	static int[][] trainNum;         // 待训练兵种数量
	static int[][] trainNumMax;        // 训练兵种最大数量
	static int[][] remainTime;        // 训练兵种剩余时间
	static byte[][] mode;             // 状态 1，将领 2，投放 3，科技不足 4，其他军营
	static int[][] singleTrainTimes;   //兵种单次训练时间
	
	static long[][] lastUpdateTimes; //上次更新时间
	/**
	 * Time already spent toward the next soldier, carried from one train call to the next.
	 */
	static long[][] oldTimes;       //上次余留时间

	/**
	 * 更新训练状态
	 */
	static void run() {
		if (ids == null) {
			return;
		}
		for (int i = 0; i < ids.length; i++) {
			if (ids[i] >= 0) {
				for (int j = 0; j < status[i].length; j++) {
					// A negative result from train stops this barrack's pass and hands the first
					// state-1 entry back to state 0.
					if (status[i][j] == 0 || status[i][j] == 3) {  	//未开始训练或科技不足时训练
						if (train(i, j) < 0) {
							// 将第一个正在训练的队列重置为初始状态
							for (int k = 0; k < status[i].length; k++) {
								if (status[i][k] == 1) {
									status[i][k] = 0;
									break;
								}
							}
							break;
						}
					} else if (status[i][j] == 1) {
						// Entries in state 1 only have their clock moved forward, so time spent
						// there is never counted later.
						lastUpdateTimes[i][j] = PageMain.getCurTime();
					}
				}
				boolean flag = true;
				for (int k = 0; k < status[i].length; k++) {
					if (status[i][k] != 2) {
						flag = false;
						break;
					}
				}
				if (flag) {
					release(i);
				}
			}
		}
	}

	/**
	 * Returns the number of soldiers finished in this call, or 0 while still waiting for
	 * population. It returns -1 when the slot is empty, when the entry was already finished, or
	 * when it finishes in this call, even if it produced soldiers.
	 */
	static long train(int barrackIdx, int queueIdx) {
		if (ids[barrackIdx] >= 0) {
			long curTime = PageMain.getCurTime();
			byte state = status[barrackIdx][queueIdx];
			if(trainNum[barrackIdx][queueIdx] == 0 && state != 2){
				state = 2;
				status[barrackIdx][queueIdx] = state;
			}
			if (trainNum[barrackIdx][queueIdx] != 0 && state != 2) {
				long population = Role.getPopulation();
				int trainPopulation = Soldier.getTrainPopulation(trainSoldierType[barrackIdx][queueIdx]);
				long freePop = Role.getPopulationMax() - population;
				int singleTime = singleTrainTimes[barrackIdx][queueIdx];
				// State 3 waits until one soldier's population fits in the free population; until
				// then its clock is moved forward so the wait is not counted.
				if (state == 3) {
					if(trainPopulation > freePop) {
						lastUpdateTimes[barrackIdx][queueIdx] = curTime;
						return 0;
					} else {
						state = 0;
					}
				} 
				long updateTime = curTime - lastUpdateTimes[barrackIdx][queueIdx];
				// Example: singleTime 10, oldTimes 3 and 25 elapsed give 28 / 10 = 2 soldiers,
				// with 8 carried over.
				long nowNum = (updateTime + oldTimes[barrackIdx][queueIdx]) / singleTime;
				oldTimes[barrackIdx][queueIdx] =  (updateTime + oldTimes[barrackIdx][queueIdx]) % singleTime;
				if (nowNum >= trainNum[barrackIdx][queueIdx] ) {
					nowNum = trainNum[barrackIdx][queueIdx];
				}
				// Example: trainPopulation 2, freePop 3 and nowNum 2 give 6 > 3, so enoHave is 1,
				// the unfinished soldier's 10 units go back into oldTimes (8 becomes 18), and the
				// entry enters state 3. The check uses nowNum + 1, so state 3 is also set when the
				// batch fits exactly.
				if ((nowNum + 1) * trainPopulation > freePop) {
					long enoHave = freePop / trainPopulation;
					oldTimes[barrackIdx][queueIdx] += (nowNum - enoHave) * singleTime;
					nowNum = enoHave;
					state = 3;
				}  
				trainNum[barrackIdx][queueIdx] -= nowNum;
				if (trainNum[barrackIdx][queueIdx] == 0) {
					state = 2;
				}
				// remainTime drops by the time elapsed and is clamped at 0.
				remainTime[barrackIdx][queueIdx] -= updateTime;
				if (remainTime[barrackIdx][queueIdx] < 0) {
					 remainTime[barrackIdx][queueIdx] = 0;
				}
				lastUpdateTimes[barrackIdx][queueIdx] = curTime;
				status[barrackIdx][queueIdx] = state;
				Role.setPopulation(population + nowNum);
				// Finds the first Fief whose buildIds contain this barrack's uid and adds the new
				// soldiers to that Fief's entry for the same soldier type.
				outer: for (int j = 0; j < Fief.buildIds.length; j++) {
					boolean flag = false;
					for (int k = 0; k < Fief.buildIds[j].length; k++) {
						if (Fief.buildIds[j][k] == ids[barrackIdx]) {
							byte[] TEMP = Fief.getSoldierTypes(j);
							for (int h = 0; h < TEMP.length; h++) {
								if (trainSoldierType[barrackIdx]!= null &&  TEMP[h] == trainSoldierType[barrackIdx][queueIdx]) {
									Fief.setSoldierNum(j, h, (int) (Fief.getSoldierNum(j, h) + nowNum));
									break;
								}
							}
							flag = true;
						}
						if (flag) {
							break outer;
						}
					}
				}
				if(status[barrackIdx][queueIdx] == 2) {
					return -1;
				} else {
					return nowNum;
				}
			} else {
				return -1;
			}
		} else {
			return -1;
		}
	}

	static void release(int idx) {
		ids[idx] = -1;
		trainQueueIds[idx] = null;
		status[idx] = null;
		trainSoldierType[idx] = null;
		trainNum[idx] = null;
		trainNumMax[idx] = null;
		remainTime[idx] = null;
		mode[idx] = null;
	}
	
	static void release(){
		ids = null;
		trainQueueIds = null;
		status = null;
		trainSoldierType = null;
		trainNum = null;
		trainNumMax = null;
		remainTime = null;
		mode = null;
	}

	static void init() {
		ids = new long[BARRACKS_MAX];
		trainQueueIds = new long[BARRACKS_MAX][];
		status = new byte[BARRACKS_MAX][];
		trainSoldierType = new short[BARRACKS_MAX][];
		trainNum = new int[BARRACKS_MAX][];
		trainNumMax = new int[BARRACKS_MAX][];
		remainTime = new int[BARRACKS_MAX][];
		mode = new byte[BARRACKS_MAX][];
		singleTrainTimes = new int[BARRACKS_MAX][];
		lastUpdateTimes = new long[BARRACKS_MAX][];
		oldTimes = new long[BARRACKS_MAX][];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = -1;
		}
	}

	static void loadBarrack( String REF) {
		if (ids == null) {
			init();
		}
		// In guide mode the opcode 1 queue is read field by field without storing anything,
		// keeping the stream aligned.
		if(Fief.isInGuide){
			byte opCode = BaseIO.readByte(REF);
			long barrackUid = BaseIO.readLong(REF);
			if (opCode == 1) {
				int idx = -1;
				for (int i = 0; i < ids.length; i++) {
					if (ids[i] == barrackUid) {
						idx = i;
						break;
					}else if(idx < 0 && ids[i] < 0){
						idx = i;
					}
				}
				if (idx >= 0) {
					byte count = BaseIO.readByte(REF);
					for(int k = 0; k < count; k++){
						BaseIO.readLong(REF);//排队id
						BaseIO.readByte(REF);  //状态
						BaseIO.readShort(REF); //类型
						BaseIO.readInt(REF);  //训练当前数量
						BaseIO.readInt(REF);  //总数量
						BaseIO.readInt(REF);  //剩余训练时间
						BaseIO.readByte(REF);  //等待原因
						BaseIO.readInt(REF);  //单次训练时间
					}
					
				}
			}
		} else {
			byte opCode = BaseIO.readByte(REF);
			long barrackUid = BaseIO.readLong(REF);
			if (opCode == 0) {
				for (int i = 0; i < ids.length; i++) {
					if (ids[i] == barrackUid) {
						release(i);
						break;
					}
				}
			} else if (opCode == 1) {
				// Prefers the slot already holding this uid; failing that, the first free slot
				// seen is used.
				int idx = -1;
				for (int i = 0; i < ids.length; i++) {
					if (ids[i] == barrackUid) {
						idx = i;
						break;
					}else if(idx < 0 && ids[i] < 0){
						idx = i;
					}
				}
				if (idx >= 0) {
					long curTime = PageMain.getCurTime();
					ids[idx] = barrackUid;
					byte count = BaseIO.readByte(REF);
					// The entry's arrays are replaced, not merged, so each message carries the
					// full queue.
					trainQueueIds[idx] = new long[count];
					status[idx] = new byte[count];
					trainSoldierType[idx] = new short[count];
					trainNum[idx] = new int[count];
					trainNumMax[idx] = new int[count];
					remainTime[idx] = new int[count];
					mode[idx] = new byte[count];
					singleTrainTimes[idx] = new int[count];
					lastUpdateTimes[idx] = new long[count];
					oldTimes[idx] = new long[count];
					for(int k = 0; k < count; k++){
						trainQueueIds[idx][k] = BaseIO.readLong(REF);
						status[idx][k] = BaseIO.readByte(REF);
						trainSoldierType[idx][k] = BaseIO.readShort(REF);
						trainNum[idx][k] = BaseIO.readInt(REF);
						trainNumMax[idx][k] = BaseIO.readInt(REF);
						remainTime[idx][k] = BaseIO.readInt(REF);
						mode[idx][k] = BaseIO.readByte(REF);
						singleTrainTimes[idx][k] = BaseIO.readInt(REF);
						
						lastUpdateTimes[idx][k] = curTime;
						// Example: singleTrainTimes 10 and remainTime 23 give rel 3, so oldTimes
						// starts at 7, the part of the current soldier already done.
						long rel = remainTime[idx][k] % singleTrainTimes[idx][k];
						oldTimes[idx][k] = rel == 0 ? 0 : singleTrainTimes[idx][k] - rel;
					}
				}
			}
		}
		
	}
	
	static int getIdx(long barrackUId){
		if(ids != null){
			for(int i = 0;i < ids.length;i++){
				if(ids[i] == barrackUId){
					return i;
				}
			}
		}
		return -1;
	}

}
