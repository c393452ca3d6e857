/*
 * Loads the equipment type table and the separate soul-refining material table, and answers
 * lookups by type id. getIdx maps a type id to its row. Enhancement values and material lists are
 * clamped to the available levels, and effect text is built by passing the type's effect id to
 * EquipEffect. lianhunItems has no id column and is read through the same row index as
 * equipTypeIds, so its records must arrive in the same order as the type records.
 */
package valneRen.data;

import scriptAPI.baseAPI.BaseIO;

/**
* 装备类型表, Byte类型有宝石
*/
class EquipType
{   
	static short[] equipTypeIds;	//类型id 比如power_deliver 力劈50
	static String[] equipTypeNames;	//名字
	static short[] equipTypeEffects;	//装备特效
	/**
	 * One row per type: enhancedParam[i][level] is the value for that level. In the material
	 * arrays, [i][slot] holds {item id, count}.
	 */
	static short[][] enhancedParam; //装备强化参数   
	static short[][][] enhancedMaterialItems; //强化消耗的材料ID
	static short[][][] lianhunItems; //装备的炼魂材料（装带脱炉）

	//加载装备只读类型数据
	static void loadEquipType(String info)
	{
		short len = BaseIO.readShort(info); //类型个数
		equipTypeIds = new short[len];
		equipTypeNames = new String[len];
		equipTypeEffects = new short[len];
		enhancedParam = new short[len][];
		enhancedMaterialItems = new short[len][][];
		
		//依次读取各个字段。
		for (int i = 0; i < len; i++)
		{
			equipTypeIds[i] = BaseIO.readShort(info);	//类型id 比如power_deliver 力劈50
			equipTypeNames[i] = BaseIO.readUTF(info); //名字
			equipTypeEffects[i] = BaseIO.readShort(info); //装备特效
			
			// A count of 0 gives an empty row, which the level clamping in the getters does not
			// handle.
			byte slen = BaseIO.readByte(info);   //强化参数个数
			enhancedParam[i] = new short[slen];
			for (int j = 0; j < slen; j++)
				enhancedParam[i][j] = BaseIO.readShort(info);//根据等级增加不同的属性值。例如18-20 20-22 22-24.

			slen = BaseIO.readByte(info); //强化消耗材料信息。比如250强化消耗。则可能第2个索引存着祝福油就是第2个
			enhancedMaterialItems[i] = new short[slen][2];
			for (int j = 0; j < slen; j++)
			{
				// Each material record names its own 1-based slot, so records may arrive in any
				// order. A slot that no record fills stays {0,0}.
				short idx = BaseIO.readByte(info);//材料序号，从1开始
				enhancedMaterialItems[i][idx - 1][0] = BaseIO.readShort(info);//消耗道具ID
				enhancedMaterialItems[i][idx - 1][1] = BaseIO.readShort(info);//单个强化所需要这样的材料个数。
			}
		}
	}
	
	static void loadEquipLianhunMaterialInfo(String info) { 
		short len = BaseIO.readShort(info); //类型个数
		// Rows are indexed by position, not by type id. getLianhunItems reaches them through
		// getIdx on equipTypeIds.
		lianhunItems = new short[len][][];
		for (int i = 0; i < len; i++)
		{
			byte slen = BaseIO.readByte(info);
			lianhunItems[i] = new short[slen][2];
			for (int j = 0; j < slen; j++)
			{
				byte idx = BaseIO.readByte(info);
				lianhunItems[i][idx - 1][0] = BaseIO.readShort(info);
				lianhunItems[i][idx - 1][1] = BaseIO.readShort(info);
			}
		}
	}

	//根据类型id得到索引，例如给定怪物80，需要返回怪物80的下标
	static int getIdx(int type)
	{
		for (int i = 0; i < equipTypeIds.length; i++)
			if (equipTypeIds[i] == type)
				return i;

		return -1;
	}

	//根据装备类型Id,比如power_deliver 力劈50，需要匹配上怪物70的名字。
	static String getName(int type)
	{
		int idx = getIdx(type);
		if (idx >= 0)
			return equipTypeNames[idx];
		return "";
	}

	/**
	 * Returns null for an unknown type, and callers such as getEffectValue check for this.
	 */
	static short[] getEnhancedParam(int type)
	{
		int idx = getIdx(type);
		if (idx >= 0)
			return enhancedParam[idx];
		return null;
	}

	/**
	 * 获得装备效果
	 * @param type 类型id 例如怪物80比如power_deliver 力劈50
	 * @param effectPvp 效果描述参数
	 * @param pvp 效果描述类型
	 */
	static String getEffectDec(int type, short[][] effectPvp, byte[] pvp)
	{
		int idx = getIdx(type);
		if (idx >= 0)
			return EquipEffect.getInfo(equipTypeEffects[idx], effectPvp, pvp);	//这个方法里，重要的是效果描述
		return "";
	}
	
	static String getEffectDec(int type, int pvpNumber)
	{
		int idx = getIdx(type);
		if (idx >= 0)
			return EquipEffect.getInfo(equipTypeEffects[idx], pvpNumber);
		return "";
	}

	/**
	 * 
	 * @param type	给定例如怪物80或者比如power_deliver 力劈50
	 * @param level	当前强化等级
	 * @param times	材料数量的百分比，结果至少为1
	 */
	static short[] getEnhancedMaterialItems(int type, int level, int times)
	{
		// Clamps level into the row, then scales the stored count by times as a percentage with
		// integer division and a minimum of 1. For example, {301,5} with times 150 gives 750/100 =
		// 7; with times 10 it gives 0, raised to 1. Returns a new array, or null for an unknown
		// type.
		int idx = getIdx(type);
		if (idx >= 0)
		{
			if (level < 0)
				level = 0;
			if (level >= enhancedMaterialItems[idx].length)
				level = enhancedMaterialItems[idx].length - 1;
			short[] m = enhancedMaterialItems[idx][level];
			int c = m[1] * times / 100;
			if (c < 1)
				c = 1;
			return new short[] { m[0], (short) c };
		}
		return null;
	}

	/**
	 * Clamps level in the same way as the enhancement lookup, but times is ignored and the stored
	 * count is returned unchanged.
	 */
	static short[] getLianhunItems(int type, int level, int times)
	{
		int idx = getIdx(type);
		if (idx >= 0)
		{
			if (level < 0)
				level = 0;
			if (level >= lianhunItems[idx].length)
				level = lianhunItems[idx].length - 1;
			short[] m = lianhunItems[idx][level];
			short c = m[1];
			return new short[] { m[0], c };
		}
		return null;
	}


}
