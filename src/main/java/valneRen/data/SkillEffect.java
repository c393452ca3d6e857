/*
 * Loads skill effect records from a binary file into parallel static arrays and builds effect text
 * from them. Skill finds an effect slot through getIdx and reads these arrays directly.
 * getEffectInfo takes the first text entry of a requested type and fills its # markers with a
 * skill's parameters.
 */
package valneRen.data;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseUtil;

class SkillEffect {

	static short[] ids;
	static String[] infos;

	static byte[] triggerTypes;
	static byte[][] specialOwnSoldiers;
	static byte[][] specailTargetSoldiers;
	static byte[][] effInfoType;

	static String[][] effInfo;

	static public final byte e_EFF_INFO_TYPE_INFO = 0;
	static public final byte e_EFF_INFO_TYPE_DEC = 1;
	static public final byte e_EFF_INFO_TYPE_MAP = 2;

	static void loadEffect(String filename) {
		short count = BaseIO.readShort(filename);

		ids = new short[count];
		infos = new String[count];

		triggerTypes = new byte[count];
		specialOwnSoldiers = new byte[count][];
		specailTargetSoldiers = new byte[count][];
		effInfoType = new byte[count][];
		effInfo = new String[count][];
		for (int i = 0; i < count; i++) {
			ids[i] = BaseIO.readShort(filename);
			infos[i] = BaseIO.readUTF(filename);

			triggerTypes[i] = BaseIO.readByte(filename);

			// Each list is a count byte followed by that many entries; a negative count makes the
			// allocation throw.
			byte v1len = BaseIO.readByte(filename);
			specialOwnSoldiers[i] = new byte[v1len];
			for (int j = 0; j < v1len; j++) {
				specialOwnSoldiers[i][j] = BaseIO.readByte(filename);
			}
			byte v2len = BaseIO.readByte(filename);
			specailTargetSoldiers[i] = new byte[v2len];
			for (int j = 0; j < v2len; j++) {
				specailTargetSoldiers[i][j] = BaseIO.readByte(filename);
			}
			byte v3len = BaseIO.readByte(filename);
			effInfo[i]=new String[v3len];
			effInfoType[i] = new byte[v3len];
			for (int j = 0; j < v3len; j++) {
				effInfoType[i][j] = BaseIO.readByte(filename);
				if( effInfoType[i][j] ==e_EFF_INFO_TYPE_INFO){
					effInfo[i][j] = BaseIO.readUTF(filename);
				}else if( effInfoType[i][j] ==e_EFF_INFO_TYPE_DEC){
					effInfo[i][j] = BaseIO.readUTF(filename);
				}else if( effInfoType[i][j] ==e_EFF_INFO_TYPE_MAP){
					effInfo[i][j] = BaseIO.readUTF(filename);
					// A map-type entry ends reading this record's text list, so any later slots
					// keep their default values.
					break;
				}
			}
		}
	}

	static int getIdx(int id) {
		for (int i = 0; i < ids.length; i++) {
			if (ids[i] == id)
				return i;
		}
		return -1;
	}

	//取得指定类型的效果文字，依次把 # 替换成参数
	static String getEffectInfo(int effId, int type, short[] params) {
		int idx = getIdx(effId);
		if (idx >= 0) {
			for (int j = 0; j < effInfoType[idx].length; j++) {
				if( effInfoType[idx][j] ==type){
					String info=effInfo[idx][j];
					// Each pass finds the first # in the current text and, if one exists, passes
					// its position and the parameter's decimal text to BaseUtil.replace; when none
					// is found that parameter is skipped.
					for (int i = 0; i < params.length; i++) {
						int p = info.indexOf("#");
						if(p>=0){
							info= BaseUtil.replace(info,p,params[i]+"");
						}
					}
					return info;
				}
			}
		}

		// Also the result when the id is unknown or no entry has the requested type.
		return "";
	}
}
