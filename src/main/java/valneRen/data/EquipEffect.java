/*
 * Loads text templates for equipment effects and fills numbers into them. Each effect id has a
 * list of entries, and each entry pairs a kind byte with a template string. The getInfo methods
 * pick entries by kind and replace "#" markers with values. EquipType calls these methods using
 * the effect id stored for an equipment type.
 */
package valneRen.data;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseUtil;

/**
* 装备效果表，所有的装备的效果定义。文本属性，本身不具备可计算的能力。
*/
class EquipEffect {
	static short[] equipEffectIds;
	
	/**
	 * Jagged arrays: row i belongs to equipEffectIds[i], and entry j has its kind in
	 * equipEffInfoType[i][j].
	 */
	static String[][] equipEffInfo; //描述
	static byte[][] equipEffInfoType;	//属性"0”描述类型，"1”实际类型，"2”修正实际类型
	
	//加载装备效果表，读取描述及类型
	static void loadEquipEffect(String info)
	{
		//记录长度
		short len = BaseIO.readShort(info);	
		equipEffectIds = new short[len];
		equipEffInfo = new String[len][];
		equipEffInfoType = new byte[len][];
		
		//循环读取每条记录
		for(int i = 0; i < len; i++) {
			equipEffectIds[i] = BaseIO.readShort(info);
			
			//每条包含的记录个数，例如 力劈3个记录
			byte tlen = BaseIO.readByte(info);
			
			//开辟空间
			equipEffInfo[i] = new String[tlen];
			equipEffInfoType[i] = new byte[tlen];
			
			//循环读取每条记录的属性记录。
			//每条记录包含的记录，例如力劈的3条记录。
			for(int j = 0; j < tlen; j++){
				// Kinds 0, 1 and 2 each read one string. Any other kind reads no string and leaves
				// the entry null.
				equipEffInfoType[i][j]  =  BaseIO.readByte(info);
				if (equipEffInfoType[i][j] == 0){
					//描述
					equipEffInfo[i][j] = BaseIO.readUTF(info);	
				}
				else if (equipEffInfoType[i][j] == 1){
					//力劈120点，描述颗类型例如118-120是实际类型
					equipEffInfo[i][j] = BaseIO.readUTF(info);	
				}
				else  if (equipEffInfoType[i][j] == 2){
					//修正实际类型用于个别装备，一般都是实际类型
					equipEffInfo[i][j] =   BaseIO.readUTF(info);	
				}
			}
		}
	}

	static int getIdx(int id)
	{
		for (int i = 0; i < equipEffectIds.length; i++)
			if (equipEffectIds[i] == id)
				return i;
		return -1;
	}

	/**
	 * @param equipEffectId	效果ID
	 * @param effectPvp	属性值
	 * @param effectPvpType	属性类型
	 */
	static  String getInfo(int equipEffectId, short[][] effectPvp, byte[] effectPvpType) {
		// For each requested kind i, takes the first entry of that kind and fills its "#" markers
		// in turn with effectPvp[i]. For example, "#-#" with {118,120} becomes "118-120". The
		// filled strings are joined in request order, and an unknown id gives "".
		String str = "";
		int idx = getIdx(equipEffectId);
		if (idx >= 0)
		{
			for (int i = 0; i < effectPvpType.length; i++)
			{
				for (int j = 0; j < equipEffInfoType[idx].length; j++)
				{
					if (effectPvpType[i] == equipEffInfoType[idx][j])
					{
						String s = equipEffInfo[idx][j];
						for(int k =0; k< effectPvp[i].length; k++){
							if (s.indexOf("#") >= 0)
								s = BaseUtil.replace(s, s.indexOf("#"), effectPvp[i][k] + "");
						}
						str += s;
						break;
					}
				}
			}
		}
		return str;
	}

	/**
	 * 给增加属性用
	 * @param equipEffectId	效果ID
	 * @param pvpNumber	属性值
	 */
	static  String getInfo(int equipEffectId, int pvpNumber) {
		// Only kind-1 entries are used. Each one overwrites str, so the last kind-1 entry is the
		// one returned.
		String str = "";
		int idx = getIdx(equipEffectId);
		if (idx >= 0)
		{
			for (int j = 0; j < equipEffInfo[idx].length; j++){
				if ( equipEffInfoType[idx][j] == 1){
					String s = equipEffInfo[idx][j];
					str = BaseUtil.replace(s, s.indexOf("#"), pvpNumber+"");
					
				}
			}
		}
		return str;
	}

}
