/*
 * Tech data is loaded from binary streams in two layers, and the research countdown is advanced
 * each tick. loadTechType and loadTechEffect fill the static per-type tables: conditions, costs,
 * effect values and effect descriptions. loadTech then fills the per-type research state through
 * flushSelTech, using getIdx to map a stream type id to an array slot. loadTechType must run
 * before loadTech, because otherwise ids is null, getIdx returns -1 and every record is read and
 * dropped. run() finishes researches whose end time has passed, and isLevelUp hands that event out
 * once.
 */
package valneRen.data;

import scriptAPI.baseAPI.BaseIO;

import valneRen.PageMain;

class Tech {
	/*--------------------------
	科技档,科技相关数据
	--------------------------*/
	// civiTech科技档
	static byte[] level;
	/**
	 * The state arrays below run parallel to ids and are indexed by the slot that getIdx returns,
	 * not by the raw tech type id.
	 */
	static byte[] status;
	static long[] fiefIds;
	static long[] buildIds;
	static long[] toTime;
	static boolean[] isLevelUp;
	// civiTechType静态表,科技相关数据
	static byte[] ids;	//科技类型ID
	static String[] name;	//科技类型名
	static short[] icons;	//科技类型小图ID
	static byte[] levelMax;	//科技类型最大等级
	static byte[] techEffects;	//该类型科技效果图标ID
	//studyCondition_科技开启条件.静态表
	static byte[][] studyCond_levels;	//需要科技等级
	static byte[][] studyCond_preBuildings;	//前置建筑(需要建筑类型)
	static byte[][] studyCond_preBuildingsLv;	//前置建筑(需要建筑等级)
	static short[][] studyCond_charLevels;	//需要英雄等级
	static byte[][] studyCond_preTechs;	//前置科技(需要科技类型)
	static byte[][] studyCond_preTechLvs;	//前置科技(需要科技等级)
	static byte[][] studyCond_cityTypes;	//需要城市类型
	static int[][] studyCond_populations;	//需要城市人口
	//studyConsume_科技升级消耗.静态表
	static byte[][] studyConsume_levels;	//科技等级
	static int[][] studyConsume_coins;	//需要铜钱
	static int[][] studyConsume_silve;	//需要银币
	static int[][] studyConsume_item;	//需要道具
	static int[][] studyConsume_times;	//需要时间(秒)
	//科技效果等级，科技效果.静态表
	static byte[][] eff_Levels;	//科技效果等级
	static short[][][] effValue;	//科技效果数值

	/**
	 * Each tick, a slot in research (status 0) whose end time is at or before
	 * PageMain.getCurTime() is marked done (status 2) and has its level raised by one. Its fief
	 * and building ids are reset to -1, its end time to 0, and its level-up flag is raised for
	 * isLevelUp to report. Slots in any other status are untouched.
	 */
	static void run() {
		if(level == null)
			return;
		for(int i=0;i<status.length;i++){
			if(status[i] == 0){//科技研发中
				if(toTime[i]<=PageMain.getCurTime()){
					status[i] = 2;	//研发完成
					level[i]++;
					fiefIds[i] = -1;
					buildIds[i] = -1;
					toTime[i] = 0;
					isLevelUp[i] = true;
				}
			}
		}
	}

	/**
	 * Reads and clears the flag, so a finished research is reported to only the first caller after
	 * run() sets it.
	 */
	static boolean isLevelUp(int id) {
		if(isLevelUp == null)
			return false;
		boolean b = isLevelUp[id];
		isLevelUp[id] = false;
		return b;
	}

	static void loadTech(String path ){
		// The record count is one byte, but the arrays are sized by the loaded type table when
		// there is one, so every type gets a slot even if the stream has fewer records.
		byte count = BaseIO.readByte(path);
		int n = (ids != null) ? ids.length : count;
		//科技档
		level = new byte[n];
		status = new byte[n];
		fiefIds = new long[n];
		buildIds = new long[n];
		toTime = new long[n];
		isLevelUp = new boolean[n];
		// A type without a record stays idle (status 1), not in research (status 0).
		for(int i=0;i<n;i++){
			status[i] = 1;
		}
		
		for(int i=0;i<count;i++){
			flushSelTech(path);
		}
	}

	//使用二进制流数据更新单个科技
	static void flushSelTech(String path) {
		// The level, status and id fields are stored only when the leading type id maps to a loaded
		// tech type; otherwise they are read and dropped.
		int id = getIdx(BaseIO.readByte(path));
		if (id >= 0) {
			level[id] = BaseIO.readByte(path);
			status[id] = BaseIO.readByte(path);
			fiefIds[id] = BaseIO.readLong(path);
			buildIds[id] = BaseIO.readLong(path);
			toTime[id] = BaseIO.readLong(path);
		} else {
			BaseIO.readByte(path);
			BaseIO.readByte(path);
			BaseIO.readLong(path);
			BaseIO.readLong(path);
			BaseIO.readLong(path);
		}
	}

	//由科技类型id获取tech_ArrIdx
	static int getIdx(int techID) {
	    if(ids != null)
    		for(int i=0;i<ids.length;i++) {
    			if(ids[i] == techID) return i;
    		}
		return -1;
	}

	//由科技效果类型effectType获取effArrIdx
	static int getEffIdx(int effTypeID) {
		for(int i=0;i<effIds.length;i++) {
			if(effIds[i] == effTypeID) return i;
		}
		return -1;
	}

	//由科技类型id与科技等级level获取condArrIdx
	static int getCondIdx(int id_tech, int level) {
		int x = getIdx(id_tech);
		if(x>=0) {
			for(int j=0;j<studyCond_levels[x].length;j++) {
				if(studyCond_levels[x][j] == level) {
					return j;
				}
			}
		}
		return -1;
	}

	//由科技类型id与科技等级level获取costArrIdx
	static int getConmuseIdx(int id_tech, int level) {
		int x = getIdx(id_tech);
		if(x>=0) {
			for(int j=0;j<studyConsume_levels[x].length;j++) {
				if(studyConsume_levels[x][j] == level) {
					return j;
				}
			}
		}
		return -1;
	}

	//由科技类型id与科技等级level获取effArrIdx
	static int getEffIdx(int id_tech, int level) {
		int x = getIdx(id_tech);
		if(x>=0) {
			for(int j=0;j<eff_Levels[x].length;j++) {
				if(eff_Levels[x][j] == level) {
					return j;
				}
			}
		}
		return -1;
	}

	//科技类型表
	static void loadTechType(String path ){
		// civiTechType静态表,科技相关数据
		try{
			// The reads below must follow the stream layout exactly, including its order: max
			// level comes before the icon id. Several ids are read as shorts and narrowed to
			// bytes.
			int size = BaseIO.readShort(path);
			ids = new byte[size];	//科技类型ID
			name = new String[size];	//科技类型名
			icons = new short[size];	//科技类型小图ID
			levelMax = new byte[size];	//科技类型最大等级
			techEffects = new byte[size];	//该类型科技效果图标ID
			
			//studyCondition_科技开启条件.静态表
			studyCond_levels = new byte[size][];//需要科技等级
			studyCond_preBuildings = new byte[size][];//前置建筑(需要建筑类型)
			studyCond_preBuildingsLv = new byte[size][];//前置建筑(需要建筑等级)
			studyCond_charLevels = new short[size][];//需要英雄等级
			studyCond_preTechs = new byte[size][];//前置科技(需要科技类型)
			studyCond_preTechLvs = new byte[size][];//前置科技(需要科技等级)
			studyCond_cityTypes = new byte[size][];//需要城市类型
			studyCond_populations = new int[size][];//需要城市人口
			//studyConsume_科技升级消耗.静态表
			studyConsume_levels = new byte[size][];//科技等级
			studyConsume_coins = new int[size][];//需要铜钱
			studyConsume_silve = new int[size][];//需要银币
			studyConsume_item = new int[size][];//需要道具
			studyConsume_times = new int[size][];//需要时间(秒)
			//科技效果等级，科技效果.静态表
			eff_Levels= new byte[size][];//科技效果等级
			effValue = new short[size][][];//科技效果数值
			
			for(int i=0;i<size;i++) {
				ids[i] = (byte)BaseIO.readShort(path);	//科技类型ID
				name[i] = BaseIO.readUTF(path);	//科技类型名
				levelMax[i] = BaseIO.readByte(path);	//科技类型最大等级
				icons[i] = BaseIO.readShort(path);	//科技类型小图ID
				techEffects[i] = (byte)BaseIO.readShort(path);	//该类型科技效果图标ID
				// Each section (conditions, costs, effects) starts with a group count, and each
				// group starts with a flag byte. Only a flag of 0 is followed by data. If several
				// groups carry data, each one replaces the type's arrays, so the last one is kept.
				byte condGroup = BaseIO.readByte(path);	//科技开启条件
				for(int j=0;j<condGroup;j++) {
					byte valueNum = BaseIO.readByte(path);	//为0时含有数据
					if(valueNum==0) {
						byte condNum = BaseIO.readByte(path);//Cond条件数量
						studyCond_levels[i] = new byte[condNum];	//需要科技等级
						studyCond_preBuildings[i] = new byte[condNum];//前置建筑(需要建筑类型)
						studyCond_preBuildingsLv[i] = new byte[condNum];//前置建筑(需要建筑等级)
						studyCond_charLevels[i] = new short[condNum];//需要英雄等级
						studyCond_preTechs[i] = new byte[condNum];//前置科技(需要科技类型)
						studyCond_preTechLvs[i] = new byte[condNum];//前置科技(需要科技等级)
						studyCond_cityTypes[i] = new byte[condNum];//需要城市类型
						studyCond_populations[i] = new int[condNum];//需要城市人口
						for(int k=0;k<condNum;k++) {
							studyCond_levels[i][k] = BaseIO.readByte(path);	//需要科技等级
							studyCond_preBuildings[i][k] = (byte)BaseIO.readShort(path);	//前置建筑(需要建筑类型)
							studyCond_preBuildingsLv[i][k] = BaseIO.readByte(path);	//前置建筑(需要建筑等级)
							// The hero level arrives as a single byte and is widened to the short
							// array.
							studyCond_charLevels[i][k] = (short)BaseIO.readByte(path);	//需要英雄等级
							studyCond_preTechs[i][k] = (byte)BaseIO.readShort(path);	//前置科技(需要科技类型)
							studyCond_preTechLvs[i][k] = BaseIO.readByte(path);	//前置科技(需要科技等级)
							studyCond_cityTypes[i][k] = (byte)BaseIO.readShort(path);	//需要城市类型
							studyCond_populations[i][k] = BaseIO.readInt(path);	//需要城市人口
						}
					}
				}
				byte commuseGroup = BaseIO.readByte(path);	//科技升级消耗
				for(int j=0;j<commuseGroup;j++) {
					byte valueNum = BaseIO.readByte(path);	//为0时含有数据
					if(valueNum==0) {
						byte commuseNum = BaseIO.readByte(path);//消耗条目数量
						studyConsume_levels[i] = new byte[commuseNum];//科技等级
						studyConsume_coins[i] = new int[commuseNum];//需要铜钱
						studyConsume_silve[i] = new int[commuseNum];//需要银币
						studyConsume_item[i] = new int[commuseNum];//需要道具
						studyConsume_times[i] = new int[commuseNum];//需要时间(秒)
						for(int k=0;k<commuseNum;k++) {
							studyConsume_levels[i][k] = BaseIO.readByte(path);	//科技等级
							studyConsume_coins[i][k] = BaseIO.readInt(path);	//需要铜钱
							studyConsume_silve[i][k] = BaseIO.readInt(path);	//需要银币
							studyConsume_item[i][k] = BaseIO.readInt(path);	//需要道具
							studyConsume_times[i][k] = BaseIO.readInt(path);	//需要时间(秒)
						}
					}
				}
				byte effGroup = BaseIO.readByte(path);	//科技效果
				for(int j=0;j<effGroup;j++) {
					byte valueNum = BaseIO.readByte(path);	//为0时含有数据
					if(valueNum==0) {
						byte effNum = BaseIO.readByte(path);//效果等级数量
						eff_Levels[i] = new byte[effNum];//科技等级
						effValue[i] = new short[effNum][];
						for(int k=0;k<effNum;k++) {
							eff_Levels[i][k] = BaseIO.readByte(path);	//科技等级
							// valueNum is reused here as the count of effect values for this
							// level, each one read as a short.
							valueNum = BaseIO.readByte(path);//效果数值数量
							effValue[i][k] = new short[valueNum];
							for(int m=0;m<valueNum;m++) {
									effValue[i][k][m] = BaseIO.readShort(path);	//科技效果数值
							}
						}
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	//科技效果表
	static void loadTechEffect(String path ){
		//科技效果相关数据
		try{
			int size = BaseIO.readShort(path);
			effIds = new byte[size];
			effDecs = new String[size][];
			for(int i=0;i<size;i++) {
				// Each effect holds a short id, narrowed to a byte, and then a byte count of
				// description entries.
				effIds[i] = (byte)BaseIO.readShort(path);
				byte x = BaseIO.readByte(path);
				effDecs[i] = new String[x];
				for(int j=0;j<x;j++) {
					// Each entry carries a type byte. Types 0 to 5 are each followed by a UTF
					// string stored in slot j. For any other type nothing more is read, and the
					// slot stays null.
					byte type = BaseIO.readByte(path);
					if(type == 0) {
						effDecs[i][j] = BaseIO.readUTF(path);
					}
					else if(type == 1) {
						effDecs[i][j] = BaseIO.readUTF(path);
					}
					else if(type == 2) {
						effDecs[i][j] = BaseIO.readUTF(path);
					}
					else if(type == 3) {
						effDecs[i][j] = BaseIO.readUTF(path);
					}
					else if(type == 4) {
						effDecs[i][j] = BaseIO.readUTF(path);
					}
					else if(type == 5) {
						effDecs[i][j] = BaseIO.readUTF(path);
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	// civiTechTypeEffect科技效果相关数据
	static byte[] effIds;	//科技效果类型ID
	static String[][] effDecs;	//科技效果描述
}
