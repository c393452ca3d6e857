/*
 * Loads skill definitions from a binary file into parallel static arrays and answers lookups by
 * skill id. Each getter finds the array slot with a linear search. The effect-related getters then
 * use that skill's effect id to find the matching SkillEffect slot, so loadSkillEffect must also
 * have run before they are called. Unknown ids give empty or default results rather than errors.
 */
package valneRen.data;

import scriptAPI.baseAPI.BaseIO;

public class Skill {

	static short  ids[];
	static String names[];
	static byte   levels[];
	static short  effectIds[];
	static short[][] effectParams;

	public static void loadSkillDef(String filename) {
		// Record layout, read in this order: id short, name string, level byte, effect id short,
		// then a count byte followed by that many short parameters; any change in order shifts
		// every later field.
		short count = BaseIO.readShort(filename);

		ids = new short[count];
		names = new String[count];

		ids = new short[count];
		levels = new byte[count];
		effectIds = new short[count];
		effectParams = new short[count][];
		for (int i = 0; i < count; i++) {
			ids[i] = BaseIO.readShort(filename);
			names[i] = BaseIO.readUTF(filename);
			levels[i] = BaseIO.readByte(filename);
			effectIds[i] = BaseIO.readShort(filename);
			byte len = BaseIO.readByte(filename);
			effectParams[i] = new short[len];
			for (int j = 0; j < len; j++) {
				effectParams[i][j] = BaseIO.readShort(filename);
			}
		}
	}

	public static void loadSkillEffect(String filename) {
		SkillEffect.loadEffect(filename);
	}

	static public int getIdx(long id) {
		for (int i = 0; i < ids.length; i++) {
			if (ids[i] == id)
				return i;
		}
		return -1;
	}

	//取得所有的技能
	static public short[] getAllSkills(){
		// Returns the stored array itself, so a caller that writes to it changes the loaded ids.
		return ids;
	}

	static public String getName(int id) {
		int idx = getIdx(id);
		if(idx>=0)return names[idx];
		return "";
	}

	static public int getLevel(int id) {
		int idx = getIdx(id);
		if(idx>=0)return levels[idx];
		return 0;
	}

	private static int getEffectIdx(int id){
		int idx = getIdx(id);
		if(idx>=0)return SkillEffect.getIdx(effectIds[idx]);
		return -1;
	}

	//获取技能效果描述，参数已代入
	static public String getEffectDec(int id) {
		int idx = getIdx(id);
		if(idx>=0)return SkillEffect.getEffectInfo(effectIds[idx],SkillEffect.e_EFF_INFO_TYPE_DEC,effectParams[idx]);
		return "";
	}

	//获取技能效果信息
	static public String getEffectInfo(int id) {
		int idx = getEffectIdx(id);
		if(idx>=0)return SkillEffect.infos[idx];
		return "";
	}

	//触发类型
	static public int getTriggerType(int id) {
		int idx = getEffectIdx(id);
		if(idx>=0)return SkillEffect.triggerTypes[idx];
		return -1;
	}

	//特殊技能范围
	static public byte[] getSpecialOwnSoldiers(int id) {
		int idx = getEffectIdx(id);
		if(idx>=0)return SkillEffect.specialOwnSoldiers[idx];
		return new byte[0];
	}

	//特殊技能范围
	static public byte[] getSpecailTargetSoldiers(int id) {
		int idx = getEffectIdx(id);
		if(idx>=0)return SkillEffect.specailTargetSoldiers[idx];
		return new byte[0];
	}
}
