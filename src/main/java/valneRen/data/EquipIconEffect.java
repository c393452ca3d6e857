/*
 * Maps equipment ids to sprite ids, with the table read once by loadEquipIconEffect into three
 * parallel arrays.
 */
package valneRen.data;

import scriptAPI.baseAPI.BaseIO;

/**
* 宝石ID和对应的特效Id，spriteID结合动作定义就可以动了
* 宝石数据根据ID和等级来。
*/
class EquipIconEffect {
	
	static short[] ids;
	static short[] equipIds;
	static short[] spriteIds; //精灵ID
	
	static void loadEquipIconEffect(String info) {
		
		//记录长度
		short size = BaseIO.readShort(info);
		ids = new short[size];
		equipIds = new short[size];
		spriteIds = new short[size];
		
		//循环记录每条记录
		for(int i = 0; i < size; i++) {   
			ids[i] = BaseIO.readShort(info);
			equipIds[i] = BaseIO.readShort(info); //装备ID
			spriteIds[i] = BaseIO.readShort(info); //宝石图标id，比如99是百层增伤宝石图标的特效Id,可以parse到spriteDefs这里面去了
		}
	}
	
	//根据装备id获得精灵id。
	//例如：比如enable_id是99是百层增伤宝石图标的特效Id,可以parse到spriteDefs这里面去
	static int  getSpriteId(int equip_id)  {    
		// Returns the sprite id of the first record for this equipment id, or -1 if there is none.
		for(int i = 0; i < equipIds.length; i++) {             
			if (equipIds[i]  == equip_id ) 
				return spriteIds[i];
		}
		return -1;
	}

	
	
}
