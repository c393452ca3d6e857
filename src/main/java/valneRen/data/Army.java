/*
 * Keeps up to 30 army records in four parallel static arrays, where one slot index ties an army id
 * to its general id, soldier type and soldier count. loadArmy rebuilds the table from a BaseIO
 * stream through init, so it must run before any lookup or setter touches the arrays. Lookups scan
 * by army id through getIdx or by general id directly. Setters reuse the slot with the same army
 * id or claim the first slot whose id is negative, and delGeneral frees a slot by resetting it.
 */
package valneRen.data;

import scriptAPI.baseAPI.BaseIO;

public class Army {
	
	static long[] ids;		//军队id和需求建筑uid
	static long[] generalIds;   //将领id
	static int[] soldierNums;		//兵力
	static byte[] soldierTypes;		//兵种类型
	
	/**
	 * Only ids and soldierTypes are filled with -1; generalIds and soldierNums keep Java's default
	 * 0, so an unused slot has general id 0.
	 */
	static void init(){
		ids = new long[30];
		generalIds = new long [30];
		soldierTypes = new byte[30];
		soldierNums = new int[30];
		for(int i = 0; i < ids.length; i++) {
			ids[i] = -1;
			soldierTypes[i] = -1;
		}
	}
	
	public static void destroy() {
		ids = null;
		generalIds = null;
		soldierTypes = null;
		soldierNums = null;
	}
	
	
	public static void loadArmy(String src){
		init();
		// The count byte gives how many records follow; slots from that count onward stay empty.
		byte count = BaseIO.readByte(src);
		for(int i = 0; i < count; i++){
			ids[i] = BaseIO.readLong(src);
			generalIds[i] = BaseIO.readLong(src);
			soldierTypes[i] = BaseIO.readByte(src);
			soldierNums[i] = BaseIO.readInt(src);
		}
		
	}
	public static int getIdx(long id){
		for(int i = 0; i< ids.length;i++){
			if(ids[i] == id){return i;}
		}
		return -1;
	}
	
	public static long getArmyId(long generalId) {
		for(int i = 0; i< generalIds.length; i++) {
			if(generalIds[i] == generalId) {
				return ids[i];
			}
		}
		return -1;
	}
	
	public static int getSoldierTypeByGeneralId(long generalId) {
		for(int i = 0; i< generalIds.length; i++) {
			if(generalIds[i] == generalId) {
				return soldierTypes[i];
			}
		}
		return -1;
	}
	
	public static int getSoldierNumByGeneralId(long generalId) {
		for(int i = 0; i< generalIds.length; i++) {
			if(generalIds[i] == generalId) {
				return soldierNums[i];
			}
		}
		// Unlike getSoldierNum, a missing general yields 0 rather than -1.
		return 0;
	}
	
	
	
	
	public static long getGeneral(long armyId){
		int idx = getIdx(armyId);
		if(idx >= 0){
			return generalIds[idx];
		}
		return -1;
	}
	
	public static int getSoldierType(long id){
		int idx = getIdx(id);
		if(idx >= 0){
			return soldierTypes[idx];
		}
		return -1;
	}
	
	
	public static void setGeneral(long id,long generalId){
		int idx = getIdx(id);
		// With no existing slot, the first slot with a negative id is claimed; if all 30 are
		// taken, nothing is stored.
		if (idx < 0) {
			int i = 0;
			for (; i < ids.length; i++) {
				if (ids[i] < 0) {
					ids[i] = id;
					generalIds[i] = generalId;
					break;
				}
			}
			return;
		}
		generalIds[idx] = generalId;
	}
	
	
	public static void delGeneral(long generalId) {
		if(generalIds != null) {
			for(int i = 0; i< generalIds.length; i++) {
				if(generalIds[i] == generalId) {
					ids[i] = -1;
					generalIds[i] = -1;
					soldierTypes[i] = -1;
					soldierNums[i] = 0;
					break;
				}
			}
		}
	}
	
	public static void setSoldierType(long id,int type){
		int idx = getIdx(id);
		if (idx < 0) {
			int i = 0;
			for (; i < ids.length; i++) {
				if (ids[i] < 0) {
					ids[i] = id;
					soldierTypes[i] = (byte)type;
					break;
				}
			}
			return;
		}
		soldierTypes[idx] = (byte)type;
	}

	
	
	public static long getSoldierNum(long id){
		int idx = getIdx(id);
		if(idx >= 0){
			return soldierNums[idx];
		}
		return -1;
	}
	
	public static void setSoldierNum(long id,int num)
	{
		int idx = getIdx(id);
		if (idx < 0) {
			int i = 0;
			for (; i < ids.length; i++) {
				if (ids[i] < 0) {
					ids[i] = id;
					soldierNums[i] = num;
					break;
				}
			}
			return;
		}
		soldierNums[idx] = num;
	}
}
