/*
 * Loads the equipment definition table and answers per-id questions about it. loadEquipDef reads
 * one record per equipment into parallel arrays, and getIdx maps an equipment id to its position
 * in them. Each getter falls back to a default (-1, 0, false or "") when the id is unknown. Type
 * names, enhancement values and material lookups are passed on to EquipType through the stored
 * type id, and effect text is built by adding the enhancement bonus to the base value.
 */
package valneRen.data;

import scriptAPI.baseAPI.BaseIO;

/**
* 装备定义表，所有的装备都有其定义
*/
class EquipDef
{
	/**
	 * The arrays below are parallel, with index i describing equipDefIds[i]. Every lookup goes
	 * through getIdx.
	 */
	static short[] equipDefIds;	//装备ID
	static boolean[] isFamous; //是否传世装
	static byte[] equipDeflevel; //装备等级
	static short[] baseParam; //装备基础数值,例如力劈120点伤害，那么这里就是120.
	static String[] equipDefNames; //装备名字
	static short[] equipDefTypes; //装备类型，例如力劈Id
	static String[] famousDecs; //装备传世描述。
	static short[] iconResIds; //装备图标id

	//加载装备基础数据。
	static void loadEquipDef(String info)
	{
		// Each record is read in the field order shown, ending with one extra byte that is read
		// and discarded so the next record starts in the right place.
		short len = BaseIO.readShort(info);
		equipDefIds = new short[len];
		isFamous = new boolean[len];
		equipDeflevel = new byte[len];
		baseParam = new short[len];
		equipDefNames = new String[len];
		equipDefTypes = new short[len];
		famousDecs = new String[len];
		iconResIds = new short[len];
		for (int i = 0; i < len; i++)
		{
			equipDefIds[i] = BaseIO.readShort(info);	//装备ID
			equipDefNames[i] = BaseIO.readUTF(info);	//装备名字
			equipDefTypes[i] = BaseIO.readShort(info);	//装备类型
			isFamous[i] = BaseIO.readByte(info) != 0;	//是否传世装
			famousDecs[i] = BaseIO.readUTF(info);	//装备传世描述。
			equipDeflevel[i] = BaseIO.readByte(info);	//装备等级
			baseParam[i] = BaseIO.readShort(info);	//基础数值
			iconResIds[i] = BaseIO.readShort(info);	//装备图标id
			BaseIO.readByte(info);	//跳过一个字节
		}
	}

	//获得索引
	static int getIdx(int id)
	{
		for (int i = 0; i < equipDefIds.length; i++)
		{
			if (equipDefIds[i] == id)
				return i;
		}

		return -1;
	}

	//根据ID获得识图标id
	static int getIcon(int id)
	{
		// -1 means the id is unknown.
		int idx = getIdx(id);
		if (idx >= 0)
			return iconResIds[idx];
		return -1;
	}

	//根据装备ID获得是否传世装
	static boolean isFamous(int id)
	{
		int idx = getIdx(id);
		if (idx >= 0)
			return isFamous[idx];
		return false;
	}

	//根据ID获得等级
	public static int getLevel(int id)
	{
		int idx = getIdx(id);
		if (idx >= 0)
			return equipDeflevel[idx];
		return 0;
	}

	//根据ID获得基础数值
	public static int getBaseParam(int id)
	{
		int idx = getIdx(id);
		if (idx >= 0)
			return baseParam[idx];
		return 0;
	}

	//根据ID获得装备名字。
	public static String getName(int id)
	{
		int idx = getIdx(id);
		if (idx >= 0)
			return equipDefNames[idx];
		return "";
	}

	//根据ID得到类型，例如怪物80
	public static int getType(int id)
	{
		int idx = getIdx(id);
		if (idx >= 0)
			return equipDefTypes[idx];
		return -1;
	}

	//根据装备ID获得传世描述
	public static String getFamousDecs(int id)
	{
		int idx = getIdx(id);
		if (idx >= 0)
			return famousDecs[idx];
		return "";
	}

	//根据ID获得类型名字，及是例如怪物70的名字
	public static String getTypeNameById(int id)
	{
		int idx = getIdx(id);
		if (idx >= 0)
			return getTypeName(equipDefTypes[idx]);
		return "";
	}

	//根据类型id获得该类型名字，例如怪物70的名字
	public static String getTypeName(int tyep)
	{
		return EquipType.getName(tyep);
	}

	//获得装备效果描述
	public static String getEffectDecById(int id, int level, int enableLevel)
	{
		// Clamps level into the range of the type's enhancement values, then scales that level's
		// value by enableLevel and adds the base value. For example, with values {2,4,6}, level 5
		// is clamped to 2, giving 6; with enableLevel 3 that gives 18, and with base 120 the total
		// is 138, which is then formatted into text.
		int idx = getIdx(id);
		if (idx >= 0)
		{
			short[] levelPropertyValues = EquipType.getEnhancedParam(equipDefTypes[idx]);
			if (level < 0)	//level为enhanceLevel:已经强化等级。
				level = 0;
			if (level >= levelPropertyValues.length)
				level = levelPropertyValues.length - 1;
			int baseLevelPvp = enableLevel * levelPropertyValues[level];// 增加属性
			int allpvp = baseLevelPvp + baseParam[idx];

			return getEffectDec(equipDefTypes[idx], allpvp);
		}
		return "";
	}

	public static String getEffectDec(int type, int pvp)
	{
		return EquipType.getEffectDec(type, pvp);
	}

	public static short[] getEnhancedMaterialItems(int type, int level, int times)
	{
		return EquipType.getEnhancedMaterialItems(type, level, times);
	}

	public static short[] getLianhunItems(int type, int level, int param)
	{
		return EquipType.getLianhunItems(type, level, param);
	}

	/**
	 * 获得装备的强化后的属性
	 * @param equipStrengthIdx 装备的强化索引
	 */
	public static int getEffectValue(int id, byte[] equipStrengthIdx)
	{
		// Adds the base value to the enhancement value at index equipStrengthIdx[1], used directly
		// without clamping. With base 120 and values {2,4,6} and index 2, the result is 126. When
		// the type has no enhancement values, only the base is returned, and an unknown id gives
		// 0.
		int effectValue = 0;
		int idx = getIdx(id);
		if (idx >= 0)
		{
			effectValue += baseParam[idx];
			short[] levelPropertyValues = EquipType.getEnhancedParam(equipDefTypes[idx]);
			if (levelPropertyValues != null)
			{
				effectValue += levelPropertyValues[equipStrengthIdx[1]];
			}
		}
		return effectValue;
	}
}
