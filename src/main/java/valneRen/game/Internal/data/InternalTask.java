/*
 * Holds task configuration from a server script as parallel static arrays. It covers the task
 * list, plus lookup tables of task types, states, terrains, targets and success percentages keyed
 * by state number, followed by six tuning bytes and a title. ReadScriptFromServer reads these
 * sections in that fixed order, and the order is the wire layout. Each get...Idx method scans one
 * id array linearly and returns the first matching position, or -1 if there is no match or the
 * array is still null. That position indexes the parallel name or percent array.
 */
package valneRen.game.Internal.data;

import scriptAPI.baseAPI.BaseIO;

class InternalTask {
	public static short[] taskIds;
	public static String[] taskNames;
	public static short[] taskTypes;
	public static short[][] taskItems;
	public static short[] taskSalarys;
	
	public static short[] taskTypeIds;
	public static String[] taskTypeNames;
	
	public static short[] taskPropertyQualitys;
	public static short[] taskPropertyExp;
	
	public static short[] taskStateIds;
	public static String[] taskStateNames;

	public static short[] taskTerrainIds;
	public static String[] taskTerrainNames;

	public static short[] taskTargetIds;
	public static String[] taskTargetNames;
	public static short[] taskSuccessStateNum;
	public static short[] taskSuccessPrecent;
	
	// 成功率参数
		public static byte SUCCESS_LEVEL_UP = 2;
		public static byte SUCCESS_LEVEL_UP_MAX = 20;
		public static byte SUCCESS_LEVEL_DOWN = 2;
		public static byte SUCCESS_LEVEL_DOWN_MAX = 20;
		public static byte SUCCESS_EARTH_PLUS = 10;
		public static byte SUCCESS_AIM_PLUS = 10;
		
		/**
		 * Empty until loaded; it is the last value read, after the six success parameters.
		 */
		public static String TASK_TITLE = "";
	
	public static int getIdx(short id){
		int rtf = taskIds==null?0:taskIds.length;
		for(int i = 0; i < rtf; i++){
			if(taskIds[i] == id){return i;}
		}
		return -1;
	}
	public static int getTaskTypeIdx(int id){
		int rtf = taskTypeIds==null?0:taskTypeIds.length;
		for(int i = 0; i < rtf; i++){
			if(taskTypeIds[i] == id){return i;}
		}
		return -1;
	}

	public static int getQualityIdx(int qualityIndex){
		int rtf = taskPropertyQualitys==null?0:taskPropertyQualitys.length;
		for(int i = 0; i < rtf; i++){
			if(qualityIndex == taskPropertyQualitys[i]){return i;}
		}
		return -1;
	}

	public static int getStateIdx(short id){
		int rtf = taskStateIds==null?0:taskStateIds.length;
		for(int i = 0; i < rtf; i++){
			if(id == taskStateIds[i]){return i;}
		}
		return -1;
	}

	public static int getTerrainIdx(short id){
		int rtf = taskTerrainIds==null?0:taskTerrainIds.length;
		for(int i = 0; i < rtf; i++){
			if(id == taskTerrainIds[i]){return i;}
		}
		return -1;
	}
	public static int getTargetIdx(short id){
		int rtf = taskTargetIds==null?0:taskTargetIds.length;
		for(int i = 0; i < rtf; i++){
			if(id == taskTargetIds[i]){return i;}
		}
		return -1;
	}

	/**
	 * Returns the position whose state number equals stateNum; the same position in
	 * taskSuccessPrecent holds its percent. For example, with loaded pairs (1,30),(2,50), stateNum
	 * 2 gives index 1 and percent 50.
	 */
	public static int getTaskSuccessStateNumIdx(short stateNum){
		int rtf = taskSuccessStateNum==null?0:taskSuccessStateNum.length;
		for(int i = 0; i < rtf; i++){
			if(stateNum == taskSuccessStateNum[i]){return i;}
		}
		return -1;
	}

	public static void ReadScriptFromServer(String en) {
		// Only the task count is a short; every later section count is a single byte. Each task
		// record is id (short), name (UTF) and type (byte).
		taskIds = new short[BaseIO.readShort(en)];
		taskNames = new String[taskIds.length];
		taskTypes = new short[taskIds.length];
        taskItems = new short[taskIds.length][];
        taskSalarys = new short[taskIds.length];
		for(int i = 0; i < taskIds.length; i++){
			taskIds[i] = BaseIO.readShort(en);
			taskNames[i] = BaseIO.readUTF(en);
			taskTypes[i] = (short) BaseIO.readByte(en);
		}
		taskTypeIds = new short[BaseIO.readByte(en)];
		taskTypeNames = new String[taskTypeIds.length];
		for(int i = 0; i < taskTypeIds.length; i++){
			// Type ids are shorts on the wire, unlike state, terrain and target ids below, which
			// are bytes widened to short.
			taskTypeIds[i] = BaseIO.readShort(en);
			taskTypeNames[i] = BaseIO.readUTF(en);
		}
		taskStateIds = new short[BaseIO.readByte(en)];
		taskStateNames = new String[taskStateIds.length];
		for(int i = 0; i < taskStateIds.length; i++){
			taskStateIds[i] = (short) BaseIO.readByte(en);
			taskStateNames[i] = BaseIO.readUTF(en);
		}
		taskTerrainIds = new short[BaseIO.readByte(en)];
		taskTerrainNames = new String[taskTerrainIds.length];
		for(int i = 0; i < taskTerrainIds.length; i++){
			taskTerrainIds[i] = (short) BaseIO.readByte(en);
			taskTerrainNames[i] = BaseIO.readUTF(en);
		}
		taskTargetIds = new short[BaseIO.readByte(en)];
		taskTargetNames = new String[taskTargetIds.length];
		for(int i = 0; i < taskTargetIds.length; i++){
			taskTargetIds[i] = (short) BaseIO.readByte(en);
			taskTargetNames[i] = BaseIO.readUTF(en);
		}
		taskSuccessStateNum = new short[BaseIO.readByte(en)];
		taskSuccessPrecent = new short[taskSuccessStateNum.length];
		for(int i = 0; i < taskSuccessStateNum.length; i++){
			// Each success entry is two bytes: the state number, then its percent.
			short num = (short) BaseIO.readByte(en);
			short pre = (short) BaseIO.readByte(en);
			taskSuccessStateNum[i] = num;
			taskSuccessPrecent[i] = pre;
		}
		// 成功率参数
		SUCCESS_LEVEL_UP = BaseIO.readByte(en);
		SUCCESS_LEVEL_UP_MAX = BaseIO.readByte(en);
		SUCCESS_LEVEL_DOWN = BaseIO.readByte(en);
		SUCCESS_LEVEL_DOWN_MAX = BaseIO.readByte(en);
		SUCCESS_EARTH_PLUS = BaseIO.readByte(en);
		SUCCESS_AIM_PLUS = BaseIO.readByte(en);
		
		TASK_TITLE = BaseIO.readUTF(en);
	}

}
