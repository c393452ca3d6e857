/*
 * Keeps a registry of named buttons in parallel static arrays that share one slot index: name,
 * type, a normal/selected resource pair, and a cached width and height. The first newCmd allocates
 * 100 slots, and the arrays grow by 10 whenever no free slot is left. Destroyed slots get a null
 * name and are reused. Callers resolve a name to its slot through getIdx. The size getters fill
 * the cache on demand from UtilAPI, and drawCmd draws only entries whose type is not negative.
 */
package valneRen.gameHD.comUI;

import scriptAPI.baseAPI.BaseUtil;

import valneRen.gameHD.UtilAPI;

public class Command {
	private static final int CMD_MAX = 100;
	
	private static String[] cmdNames;
	private static short[] cmdWidths;
	private static short[] cmdHeights;
	private static byte[] cmdTypes;
	private static short[][] cmdRess;
	
	private static void init() {
		cmdNames = new String[CMD_MAX];
		cmdTypes = new byte[CMD_MAX];
		cmdRess = new short[CMD_MAX][];
		cmdWidths = new short[CMD_MAX];
		cmdHeights = new short[CMD_MAX];
	}
	
	/**
	 * Returns 0 when the name is new and 2 when it is already registered. The first call allocates
	 * the arrays, and since they are then empty it reports 0.
	 */
	private static int check(String name) {
		if(cmdNames == null) {
			init();
			return 0;
		}
		int cmdIdx = getIdx(name);
		if(cmdIdx >= 0) {
			return 2;
		}
		return 0;
	}
		
	private static void exp() {
		if(cmdNames == null) {
			//这里不暂时不做操作，等到生成具体的指令时，自动扩充
			return ;
		}
		// Copies every slot into arrays 10 longer. newCmd takes the old length as its index
		// beforehand, which becomes the first new slot: with 100 full slots, the entry goes to
		// index 100 of 110.
		int cmdMax = cmdNames.length + 10;
		String[] cmdNamesNew = new String[cmdMax];
		byte[] cmdTypesNew = new byte[cmdMax];
		short[][] cmdRessNew = new short[cmdMax][];
		short[] cmdWidthsNew = new short[cmdMax];
		short[] cmdHeightsNew = new short[cmdMax];
		for(int i=0;i<cmdNames.length;i++) {
			cmdNamesNew[i] = cmdNames[i];
			cmdTypesNew[i] = cmdTypes[i];
			cmdRessNew[i] = cmdRess[i];
			cmdWidthsNew[i] = cmdWidths[i];
			cmdHeightsNew[i] = cmdHeights[i];
		}
		
		cmdNames = cmdNamesNew;
		cmdTypes = cmdTypesNew;
		cmdRess = cmdRessNew;
		cmdWidths = cmdWidthsNew;
		cmdHeights = cmdHeightsNew;
		BaseUtil.println("指令扩充：" + cmdMax);
	}
	
	static int getIdx(String name) {
		// Any negative result from isConstain is normalized to -1.
		int cmdIdx = BaseUtil.isConstain(name, cmdNames);
		if(cmdIdx >= 0 ) return cmdIdx;
		return -1;
	}
	
	/**
	 * 返回0执行新建，2执行重定义
	 * @param name
	 * @param cmdType
	 * @param normalRes
	 * @param selectRes
	 */
	public static int newCmd(String name,int cmdType,int normalRes,int selectRes) {
		//先检查是否已经存在指令
		int chkRet = check(name);
		if(chkRet == 2) {
			BaseUtil.println("构建指令名称已经存在：" + name);
			return chkRet;
		}
		int cmdIdx = -1;
		for(int i=0;i<cmdNames.length;i++) {
			if(cmdNames[i] == null) {
				cmdIdx = i;
				break;
			}
		}
		if(cmdIdx == -1) {
			cmdIdx = cmdNames.length;
			exp();
		}
		cmdNames[cmdIdx] = name;
		cmdTypes[cmdIdx] = (byte)cmdType;
		// The pair is stored as [normal, selected]. Readers pick index 1 when the button is
		// selected, or when sta is 2 while drawing.
		cmdRess[cmdIdx] = new short[]{(short)normalRes,(short)selectRes};
		// Zero marks the size as not yet measured, so the getters ask UtilAPI the first time they
		// run.
		cmdWidths[cmdIdx] = 0;
		cmdHeights[cmdIdx] = 0;
		
		return 0;
	}
	
	/**
	 * 返回1执行新建，2执行重定义
	 * @param name
	 * @param width
	 * @param height
	 */
	public static int newCmd(String name,int width,int height) {
		//先检查是否已经存在指令
		int chkRet = check(name);
		if(chkRet == 2) {
			return chkRet;
		}
		int cmdIdx = -1;
		for(int i=0;i<cmdNames.length;i++) {
			if(cmdNames[i] == null ) {
				cmdIdx = i;
				break;
			}
		}
		if(cmdIdx == -1) {
			cmdIdx = cmdNames.length;
			exp();
		}
		cmdNames[cmdIdx] = name;
		// Type -1 stores an explicit size with no resources. drawCmd skips such entries, and
		// getCmdRes returns -1 for them.
		cmdTypes[cmdIdx] = (byte)(-1);
		cmdWidths[cmdIdx] = (short)width;
		cmdHeights[cmdIdx] = (short)height;
		
		return 1;
	}
	
	public static void resetShowRes(String name,int normalRes,int selectRes) {
		int cmdIdx = getIdx(name);
		if(cmdIdx < 0) {
			//无指令
			return ;
		}
		cmdRess[cmdIdx] = new short[]{(short)normalRes,(short)selectRes};
	}
	
	public static void resetCmdType(String name,int cmdType) {
		int cmdIdx = getIdx(name);
		if(cmdIdx < 0) {
			//无指令
			return ;
		}
		// A changed type clears the cached size, so the next getter measures the button for the
		// new type.
		if(cmdTypes[cmdIdx] != cmdType) {
			cmdTypes[cmdIdx] = (byte)cmdType;
			cmdWidths[cmdIdx] = 0;
			cmdHeights[cmdIdx] = 0;
		}
	}
	
	public static void destroy(String name) {
		if(cmdNames == null ) return ;
		int idx = BaseUtil.isConstain(name, cmdNames);
		if(idx < 0) return ;
		// The freed slot is taken by the next newCmd, which also overwrites the width and height.
		cmdNames[idx] = null;
		cmdTypes[idx] = 0;
		cmdRess[idx] = null;
		cmdWidths[idx] = 0;
	}
	
	/**
	 * Dropping cmdNames makes the next check call allocate all five arrays again.
	 */
	public static void destroy() {
		cmdNames = null;
		cmdTypes = null;
		cmdRess = null;
		cmdWidths = null;
	}
	
	public static int getCmdWidth(int cmdIdx) {
		// Out-of-range indices give 0. A stored 0 counts as unmeasured and is filled from UtilAPI
		// by type.
		if(cmdIdx < 0 || cmdIdx >= cmdWidths.length) {
			return 0;
		}
		short cmdWidth = cmdWidths[cmdIdx];
		if(cmdWidth == 0) {
			cmdWidths[cmdIdx] = (short)UtilAPI.getButtonWidth(cmdTypes[cmdIdx]);
			cmdWidth = cmdWidths[cmdIdx];
		}
		return cmdWidth;
	}
	
	public static int getCmdHeight(int cmdIdx) {
		if(cmdIdx < 0 || cmdIdx >= cmdHeights.length) {
			return 0;
		}
		short cmdHeight = cmdHeights[cmdIdx];
		if(cmdHeight == 0) {
			cmdHeights[cmdIdx] = (short)UtilAPI.getButtonHeight(cmdTypes[cmdIdx]);
			cmdHeight = cmdHeights[cmdIdx];
		}
		
		return cmdHeight;
	}
	
	public static int getCmdWidth(String name) {
		int cmdIdx = getIdx(name);
		if(cmdIdx < 0) {
			return 0;
		}
		int cmdWidth = cmdWidths[cmdIdx];
		if(cmdWidth == 0) {
			cmdWidths[cmdIdx] = (short)UtilAPI.getButtonWidth(cmdTypes[cmdIdx]);
			cmdWidth = cmdWidths[cmdIdx];
		}
		return cmdWidth;
	}
	
	public static int getCmdHeight(String name) {
		int cmdIdx = getIdx(name);
		if(cmdIdx < 0) { 
			return 0;
		}
		int cmdHeight = cmdHeights[cmdIdx];
		if(cmdHeight == 0) {
			cmdHeights[cmdIdx] = (short)UtilAPI.getButtonHeight(cmdTypes[cmdIdx]);
			cmdHeight = cmdHeights[cmdIdx];
		}
		
		return cmdHeight;
	}
	
	/**
	 * Returns -1 for unknown names and for entries of negative type.
	 */
	public static int getCmdRes(String name,boolean isSelected) {
		int cmdIdx = getIdx(name);
		if(cmdIdx < 0) {
			return -1;
		}
		int cmdRes = -1;
		if(cmdTypes[cmdIdx] >= 0) {
			cmdRes = cmdRess[cmdIdx][isSelected?1:0];
		}
		return cmdRes;		
	}
	
	public static void drawCmd(int x,int y,String name,int sta) {
		int cmdIdx = getIdx(name);
		if(cmdIdx < 0) {
			return ;
		}
		if(cmdTypes[cmdIdx] >= 0) {
			UtilAPI.drawButton(cmdTypes[cmdIdx], x, y, cmdRess[cmdIdx][(sta==2?1:0)], sta);
		}
	}
	
	public static void drawCmd(int x,int y,String name,int sta,boolean isNeedBox) {
		int cmdIdx = getIdx(name);
		if(cmdIdx < 0) {
			return ;
		}
		if(cmdTypes[cmdIdx] >= 0) {
			UtilAPI.drawButton(cmdTypes[cmdIdx], x, y, cmdRess[cmdIdx][(sta==2?1:0)], sta);
			// The box is inset by 2 px on each side. It uses the stored width and height fields
			// directly, so it reflects whatever newCmd or an earlier getter left there.
			if(isNeedBox && sta != 0) {
				UtilAPI.drawBox(9, x+2,y+2,cmdWidths[cmdIdx]-4,cmdHeights[cmdIdx]-4);
			}
		}
	}
}
