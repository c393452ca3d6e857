/*
 * Loads plant definitions from a server script into parallel static arrays indexed by plant
 * position. loadScript reads a short count, then for each plant a fixed sequence: id, name, type,
 * useCount, cd as an int, health gain, money type, silver and gold cost, and item id. The icon is
 * not read from the script; it is looked up from the item id through Item.getIcon, so item data
 * must already be available when this runs.
 */
package valneRen.game.Internal.data;

import scriptAPI.baseAPI.BaseIO;

import valneRen.data.Item;

public class PlantScript {
    public static short[] ids;
    
    
    public static String[] names;//名称
    public static byte[] types;//种植类型
    public static short[] useCounts;//种植所需体力
    public static int[] cds;//种植成熟使用时间
    public static byte[] addHealthValues;//收获增加的健康度
    public static byte[] moneyTypes;//种子花费货币类型
    public static short[] moneys;//种子花费银币
    public static short[] moneys_gold;//种子花费金币
    public static short[] itemIds;
    public static short[] icons;
    
    
    public static void loadScript(String en){
    	short sum =BaseIO.readShort(en);
    	ids = new short[sum];
    	names = new String[sum];
    	types = new byte[sum];
    	useCounts = new short[sum];
    	cds = new int[sum];
    	addHealthValues = new byte[sum];
    	moneyTypes = new byte[sum];
    	moneys = new short[sum];
    	moneys_gold = new short[sum];
    	itemIds = new short[sum];
    	icons = new short[sum];
    	
    	for( int i=0;i< sum;i++ ){
    		ids[i] = BaseIO.readShort(en);
    		names[i] = BaseIO.readUTF(en);
    		types[i] = BaseIO.readByte(en);
    		useCounts[i] = BaseIO.readShort(en);
    		cds[i] = BaseIO.readInt(en);
    		addHealthValues[i] = BaseIO.readByte(en);
    		moneyTypes[i] = BaseIO.readByte(en);
    		moneys[i] = BaseIO.readShort(en);
    		moneys_gold[i] = BaseIO.readShort(en);
    		short itemId = BaseIO.readShort(en);
    		itemIds[i] = itemId;
    		icons[i] = Item.getIcon(itemId);
    	}
    	
    }
}
