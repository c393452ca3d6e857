/*
 * Loads department configuration from a server-sent script into parallel static arrays, where
 * position i of ids, names, calls and lockLevels describes one department. ReadScriptFromSever
 * must run before getIdx or any array is read. Until then every field is null and getIdx returns
 * -1. The loader reads the department count, then for each department its id, name, call and lock
 * level, followed by a per-level table. The table's shape depends only on the department's
 * position: slots 0 to 2 fill one row of a two-dimensional set, slots 3 to 5 fill one-dimensional
 * sets, and later slots carry no table.
 */
package valneRen.game.Internal.data;

import scriptAPI.baseAPI.BaseIO;

class InternalDepartment {
	
	// 部门配置
	public static short[] ids;
	public static String[] names;
	public static String[] calls;
	/**
	 * Each entry is read from a single byte and widened to short.
	 */
	public static short[] lockLevels;
	
	//下级部门
	// 升级级别、上限、品质、金币数量、金币花费、时间、描述
	// 官府
	public static short[][] officerLevels;
	public static short[][] officerLimits;
	public static short[][] officerQualitys;
	public static short[][] officerNextCounts;
	public static short[][] officerNextGoldCounts;
	public static short[][] officerNextCountTimes;
	public static String[][] officerNextDecs;
	
	// 民间
	public static short[][] foodLevels;
	public static short[][] foodLimits;
	public static short[][] foodQualitys;
	public static short[][] foodNextCounts;
	public static short[][] foodNextGoldCounts;
	public static short[][] foodNextCountTimes;
	public static String[][] foodNextDecs;
	
	// 商家
	public static short[][] raitLevels;
	public static short[][] raitRefreshTaskLimits;
	public static short[][] raitTaskLimit;
	public static short[][] raitTaskSuccessPrecent;
	public static short[][] raitTaskCounts;
	public static short[][] raitTaskGoldCounts;
	public static short[][] raitTaskCountTimes;
	public static String[][] raitNextDecs;
	
	// 兵部
	public static short[] bingbuLevels;
	public static short[] bingbuConnectState;
	public static short[] bingbuStateLevel;
	public static short[] bingbuNextCounts;
	public static short[] bingbuNextGoldCounts;
	public static short[] bingbuNextCountTimes;
	public static String[] bingbuNextDecs;
	
	// 工部
	public static short[] gongbuLevels;
	public static short[] gongbuBuildLimits;
	public static short[] gongbuBuildMax;
	public static short[] gongbuNextCounts;
	public static short[] gongbuNextGoldCounts;
	public static short[] gongbuNextCountTimes;
	public static String[] gongbuNextDecs;
	

	// 刑部
	public static short[] xingbuLevels;
	public static short[] xingbuLoyal;
	public static short[] xingbucefanCount;
	public static short[] xingbuNextCounts;
	public static short[] xingbuNextGoldCounts;
	public static short[] xingbuNextCountTimes;
	public static String[] xingbuNextDecs;
	
	/**
	 * Linear scan that returns the position of the first department whose id equals the argument.
	 * It returns -1 when nothing matches or nothing has been loaded. The int argument is compared
	 * against widened short entries, so id 3 matches a stored 3, and with duplicate ids only the
	 * first position is ever returned.
	 */
	public static int getIdx(int id){
		int len = ids==null?0:ids.length;
		for(int i = 0; i < len; i++){
			if(ids[i] == id){
				return i;
			}
		}
		return -1;
	}

	public static void ReadScript(String en){

	}

	public static void ReadScriptFromSever(String en) {
        // The department count is a single readByte; a negative value would make this allocation
        // throw NegativeArraySizeException.
        ids = new short[BaseIO.readByte(en)];
        names = new String[ids.length];
        calls = new String[ids.length];
        lockLevels = new short[ids.length];
        //官府
        officerLevels = new short[ids.length][];
        officerLimits = new short[ids.length][];
        officerQualitys = new short[ids.length][];
        officerNextCounts = new short[ids.length][];
        officerNextGoldCounts = new short[ids.length][];
        officerNextCountTimes = new short[ids.length][];
        officerNextDecs = new String[ids.length][];
        // 民间
        foodLevels = new short[ids.length][];
        foodLimits = new short[ids.length][];
        foodQualitys = new short[ids.length][];
        foodNextCounts = new short[ids.length][];
        foodNextGoldCounts = new short[ids.length][];
        foodNextCountTimes = new short[ids.length][];
        foodNextDecs = new String[ids.length][];
        //商家
        raitLevels = new short[ids.length][];
        raitRefreshTaskLimits = new short[ids.length][];
        raitTaskLimit = new short[ids.length][];
        raitTaskSuccessPrecent = new short[ids.length][];
        raitTaskCounts = new short[ids.length][];
        raitTaskGoldCounts = new short[ids.length][];
        raitTaskCountTimes = new short[ids.length][];
        raitNextDecs = new String[ids.length][];
		for(int i = 0; i < ids.length; i++){
			ids[i] = BaseIO.readShort(en);
            
            // The first six ids are also published to InternalScript's DEPARTMENT_* fields by
            // position. This means the server's ordering decides which id counts as officer, food,
            // rait, soldier, work and punishment. With fewer than six departments, the remaining
            // fields keep whatever value they already held.
            if(i == 0){
                InternalScript.DEPARTMENT_OFFICER = ids[i];
            }else if(i == 1){
                InternalScript.DEPARTMENT_FOOD = ids[i];
            }else if(i == 2){
                InternalScript.DEPARTMENT_RAIT = ids[i];
            }else if(i == 3){
                InternalScript.DEPARTMENT_SOLIDER = ids[i];
            }else if(i == 4){
                InternalScript.DEPARTMENT_WORK = ids[i];
            }else if(i == 5){
                InternalScript.DEPARTMENT_PUNISHMENT = ids[i];
            }
            

			// Name, call and lock level are read for every department before its table; this read
			// order is the wire layout and must match the sender exactly.
			names[i] = BaseIO.readUTF(en);
			calls[i] = BaseIO.readUTF(en);
            lockLevels[i] = (short) BaseIO.readByte(en);
            // The switch keys on position, not id, and has no default. A department at position 6
            // or later contributes only id, name, call and lock level, so the next department's id
            // is read right after its lock level.
            switch(i){
			    case 0:
                    // The level count is one byte. Each level then reads three bytes (level,
                    // limit, quality), three shorts (count, gold count, time) and one UTF string,
                    // in that order.
                    officerLevels[i] = new short[BaseIO.readByte(en)];
                    officerLimits[i] = new short[officerLevels[i].length];
                    officerQualitys[i] = new short[officerLevels[i].length];
                    officerNextCounts[i] = new short[officerLevels[i].length];
                    officerNextGoldCounts[i] = new short[officerLevels[i].length];
                    officerNextCountTimes[i] = new short[officerLevels[i].length];
                    officerNextDecs[i] = new String[officerLevels[i].length];
                    for(int j = 0; j < officerLevels[i].length; j++){
                        officerLevels[i][j] = (short) BaseIO.readByte(en);
                        officerLimits[i][j] = (short) BaseIO.readByte(en);
                        officerQualitys[i][j] = (short) BaseIO.readByte(en);
                        officerNextCounts[i][j] = BaseIO.readShort(en);
                        officerNextGoldCounts[i][j] = BaseIO.readShort(en);
                        officerNextCountTimes[i][j] = BaseIO.readShort(en);
                        officerNextDecs[i][j] = BaseIO.readUTF(en);
                    }
                break;
                case 1:
                // Same record layout as the officer table, stored in row 1 of the food arrays.
                foodLevels[i] = new short[BaseIO.readByte(en)];
                foodLimits[i] = new short[foodLevels[i].length];
                foodQualitys[i] = new short[foodLevels[i].length];
                foodNextCounts[i] = new short[foodLevels[i].length];
                foodNextGoldCounts[i] = new short[foodLevels[i].length];
                foodNextCountTimes[i] = new short[foodLevels[i].length];
                foodNextDecs[i] = new String[foodLevels[i].length];
                for(int j = 0; j < foodLevels[i].length; j++){
                    foodLevels[i][j] = (short) BaseIO.readByte(en);
                    foodLimits[i][j] = (short) BaseIO.readByte(en);
                    foodQualitys[i][j] = (short) BaseIO.readByte(en);
                    foodNextCounts[i][j] = BaseIO.readShort(en);
                    foodNextGoldCounts[i][j] = BaseIO.readShort(en);
                    foodNextCountTimes[i][j] = BaseIO.readShort(en);
                    foodNextDecs[i][j] = BaseIO.readUTF(en);
                }
                break;
				case 2:
                // Row 2 uses the same byte, byte, byte, short, short, short, UTF layout; the
                // second and third bytes go to raitTaskLimit and raitTaskSuccessPrecent.
                raitLevels[i] = new short[BaseIO.readByte(en)];
                raitRefreshTaskLimits[i] = new short[raitLevels[i].length];
                raitTaskLimit[i] = new short[raitLevels[i].length];
                raitTaskSuccessPrecent[i] = new short[raitLevels[i].length];
                raitTaskCounts[i] = new short[raitLevels[i].length];
                raitTaskGoldCounts[i] = new short[raitLevels[i].length];
                raitTaskCountTimes[i] = new short[raitLevels[i].length];
                raitNextDecs[i] = new String[raitLevels[i].length];
                for(int j = 0; j < raitLevels[i].length; j++){
                    raitLevels[i][j] = (short) BaseIO.readByte(en);
                    raitTaskLimit[i][j] = (short) BaseIO.readByte(en);
                    raitTaskSuccessPrecent[i][j] = (short) BaseIO.readByte(en);
                    raitTaskCounts[i][j] = BaseIO.readShort(en);
                    raitTaskGoldCounts[i][j] = BaseIO.readShort(en);
                    raitTaskCountTimes[i][j] = BaseIO.readShort(en);
                    raitNextDecs[i][j] = BaseIO.readUTF(en);
                }
				break;
				case 3:
                // From position 3 on, each table replaces whole one-dimensional arrays rather than
                // a row. If the department count stops short of a position, that position's arrays
                // keep their contents from any earlier load, or stay null.
                bingbuLevels = new short[BaseIO.readByte(en)];
                bingbuConnectState = new short[bingbuLevels.length];
                bingbuStateLevel = new short[bingbuLevels.length];
                bingbuNextCounts = new short[bingbuLevels.length];
                bingbuNextGoldCounts = new short[bingbuLevels.length];
                bingbuNextCountTimes = new short[bingbuLevels.length];
                bingbuNextDecs = new String[bingbuLevels.length];
                for(int j = 0; j < bingbuLevels.length; j++){
                    bingbuLevels[j] = (short) BaseIO.readByte(en);
                    bingbuConnectState[j] = (short) BaseIO.readByte(en);
                    bingbuStateLevel[j] = (short) BaseIO.readByte(en);
                    bingbuNextCounts[j] = BaseIO.readShort(en);
                    bingbuNextGoldCounts[j] = BaseIO.readShort(en);
                    bingbuNextCountTimes[j] = BaseIO.readShort(en);
                    bingbuNextDecs[j] = BaseIO.readUTF(en);
                }
				break;
				case 4:
                // Same seven-field per-level layout, filling the gongbu arrays from position 4.
                gongbuLevels= new short[BaseIO.readByte(en)];
                gongbuBuildLimits = new short[gongbuLevels.length];
                gongbuBuildMax = new short[gongbuLevels.length];
	 		    gongbuNextCounts = new short[gongbuLevels.length];
 		        gongbuNextGoldCounts = new short[gongbuLevels.length];
                gongbuNextCountTimes = new short[gongbuLevels.length];
                gongbuNextDecs = new String[gongbuLevels.length];
                for(int j = 0; j < gongbuLevels.length; j++){
                    gongbuLevels[j] = (short) BaseIO.readByte(en);
                    gongbuBuildLimits[j] = (short) BaseIO.readByte(en);
                    gongbuBuildMax[j] = (short) BaseIO.readByte(en);
                    gongbuNextCounts[j] = BaseIO.readShort(en);
                    gongbuNextGoldCounts[j] = BaseIO.readShort(en);
                    gongbuNextCountTimes[j] = BaseIO.readShort(en);
                    gongbuNextDecs[j] = BaseIO.readUTF(en);
                }
				break;
				case 5:
                // Position 5 fills the xingbu arrays with the same layout; the two bytes after the
                // level go to xingbuLoyal and xingbucefanCount.
                xingbuLevels = new short[BaseIO.readByte(en)];
                xingbuLoyal = new short[xingbuLevels.length];
                xingbucefanCount = new short[xingbuLevels.length];
                xingbuNextCounts = new short[xingbuLevels.length];
                xingbuNextGoldCounts = new short[xingbuLevels.length];
                xingbuNextCountTimes = new short[xingbuLevels.length];
                xingbuNextDecs = new String[xingbuLevels.length];
                for(int j = 0; j < xingbuLevels.length; j++){
                    xingbuLevels[j] = (short) BaseIO.readByte(en);
                    xingbuLoyal[j] = (short) BaseIO.readByte(en);
                    xingbucefanCount[j] = (short) BaseIO.readByte(en);
                    xingbuNextCounts[j] = BaseIO.readShort(en);
                    xingbuNextGoldCounts[j] = BaseIO.readShort(en);
                    xingbuNextCountTimes[j] = BaseIO.readShort(en);
                    xingbuNextDecs[j] = BaseIO.readUTF(en);
                }
				break;	
			}
		}
	}
	
}
