/*
 * Loads vegetable definitions from a server script. loadScript reads a short count, then for each
 * entry an id, a name, three ints, an item id and a purchasable byte. Two fields are derived
 * rather than read: the icon comes from Item.getIcon, and the unlock level comes from
 * InternalScript's hubu property tables.
 */
package valneRen.game.Internal.data;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseMath;

import valneRen.data.Item;

public class VegetationScript {
    public static short[] ids;
    public static String[] names;//蔬菜名称  
    public static int[] moneys;//购买蔬菜所需的银币  
    public static int[] produces;//生产银两的数量  
    public static int[] seed_moneys;//种子所需的银币  
    public static short[] itemIds;//种植的蔬菜物品  
    public static short[] unlockLevels;//解锁所需的户部等级
    public static short[] icons;//蔬菜图标  
    public static byte[] isAbleBuys;//是否可以购买  
    
    
    public static void loadScript(String en){
    	short sum = BaseIO.readShort(en);
    	ids = new short[sum];
        names = new String[sum];
        moneys = new int[sum];
        produces = new int[sum];
        seed_moneys = new int[sum];
        itemIds = new short[sum];
        unlockLevels = new short[sum];
        icons = new short[sum];
        isAbleBuys = new byte[sum];
        short[] hubuProp_Levels = InternalScript.getHubuProp_Levels();
        short[] hubuProp_unlockPlant = InternalScript.getHubuProp_unlockPlant();
    	for( short i=0;i< sum;i++ ){
    		short id = BaseIO.readShort(en);
    		ids[i] = id;
    		names[i] = BaseIO.readUTF(en);
    		moneys[i] = BaseIO.readInt(en);
    		produces[i] = BaseIO.readInt(en);
    		seed_moneys[i] = BaseIO.readInt(en);
    		short itemId = BaseIO.readShort(en);
    		itemIds[i] = itemId;
    		
    		icons[i] = Item.getIcon(itemId);
    		// 未配置解锁等级的蔬菜默认 1 级解锁
    		short unlockLevel = 1;
    		// The returned idx is tested for >= 0 and used to index the parallel hubuProp_Levels
    		// array. For example, an id found at position 2 of the unlock list gets
    		// hubuProp_Levels[2].
    		int idx = BaseMath.isContains(id, hubuProp_unlockPlant);
    		if (idx>=0) {
    			unlockLevel = hubuProp_Levels[idx];
			}
    		unlockLevels[i] = unlockLevel;
    		// The purchasable byte is the last field of each record on the wire, read after the
    		// derived values are set.
    		isAbleBuys[i] = BaseIO.readByte(en);
    	}
    	
    }
}
