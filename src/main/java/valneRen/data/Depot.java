/*
 * Holds the client's copy of the depot contents and capacity as static state. loadDepot fills it
 * by reading fields in a fixed order through BaseIO, also setting the player's gold and silver and
 * handing the equipment part to Equip.loadDepotEquip, then raises a refresh flag that getIsRefresh
 * consumes once. Items are kept in three parallel arrays that share one index per slot, and the
 * getSelType* methods filter them by item type in the same order so their results line up.
 * reqFlushDepot only queues a request, and the arrays change only when loadDepot runs again.
 */
package valneRen.data;

import scriptAPI.baseAPI.BaseIO;

import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.game.RoleManager;

public class Depot
{
	public static final int THING_TYPE_ITEM = 0;
	public static final int THING_TYPE_EQUIP = 1;

	/**
	 * Parallel arrays: slot i is item ids[i] with amounts[i] and limitTimes[i]. They are replaced
	 * together in loadDepot and nulled together in destroy.
	 */
	static short[] ids;
	static short[] amounts;
	static long[] limitTimes;

	static short curDepotMax;//当前仓库容量
	static short depotMax;//最大仓库容量，可升到的最大值
	static short spaceUpNeedGold;//每次升级需要金钱的数目
	static short spaceUpNum;//每次升级仓库增加的容量

	static boolean isRefreshTreasure;//是否需要刷新仓库界面

	static long rechargeGoldNum;//充值的金钱数目
	static long freeGoldNum;//赠送的金钱数量

	public static long getFreeGoldNum() {
		return freeGoldNum;
	}

	public static void setFreeGoldNum(long farmerGoldNum) {
		Depot.freeGoldNum = farmerGoldNum;
	}

	public static long getRechargeGoldNum() {
		return rechargeGoldNum;
	}

	public static void setRechargeGoldNum(long rechargeGoldNum) {
		Depot.rechargeGoldNum = rechargeGoldNum;
	}
	
	public static void destroy(){
		ids = null;
		amounts = null;
		limitTimes = null;
	}

	/**
	 * The order of the reads below is the layout of info. Gold and silver come first, then the
	 * item slots, then the equipment part, then the capacity fields, so reordering any read shifts
	 * every later field.
	 */
	public static void loadDepot(String info)
	{
		Player.setGold(BaseIO.readLong(info));//读取拥有的金钱数目
		Player.setSilver(BaseIO.readLong(info));//读取银币数量

		// A count of 0 gives empty arrays, and every lookup then returns its not-found value.
		short len = BaseIO.readShort(info);
		ids = new short[len];
		amounts = new short[len];
		limitTimes = new long[len];

		for (int i = 0; i < len; i++)
		{
			ids[i] = BaseIO.readShort(info);
			amounts[i] = BaseIO.readShort(info);
			limitTimes[i] = BaseIO.readLong(info);
		}

		Equip.loadDepotEquip(info);

		curDepotMax = BaseIO.readShort(info);
		depotMax = BaseIO.readShort(info);
		spaceUpNeedGold = BaseIO.readShort(info);
		// Only one byte is read here, although the field is a short.
		spaceUpNum = BaseIO.readByte(info);

		//通知刷新仓库界面
		isRefreshTreasure = true;
	}

	//查询自己的所有物品数据
	public static void reqFlushDepot()
	{
		// The payload is a single byte holding THING_TYPE_ITEM. The reply is expected to arrive
		// later through loadDepot.
		PacketBuffer.addSendPacket(PacketType.REQ_DEPOT, new byte[]{THING_TYPE_ITEM});
	}

	/**
	 * Returns the first slot whose id matches, or -1 if none does.
	 */
	static int getIdx(long id)
	{
		for (int i = 0; i < ids.length; i++)
		{
			if (ids[i] == id)
				return i;
		}
		return -1;
	}

	public static short[] getIds()
	{
		return ids;
	}

	public static short[] getAmounts()
	{
		return amounts;
	}

	/**
	 * Two passes: the first counts matches to size the array, the second fills it. For example,
	 * with ids {5,7,9} where items 5 and 9 have the given type, the result is {5,9}.
	 */
	public static short[] getSelTypeItems(int type)
	{
		short[] items = null;
		int num = 0;
		for (int i = 0; i < ids.length; i++)
		{
			if (Item.getType(ids[i]) == type)
				num++;
		}

		items = new short[num];
		int idx = 0;
		for (int i = 0; i < ids.length; i++)
		{
			if (Item.getType(ids[i]) == type)
				items[idx++] = ids[i];
		}
		return items;
	}

	/**
	 * Uses the same filter and order as getSelTypeItems, so a[k] is the amount of that method's
	 * k-th id. In the example above this is {amounts[0], amounts[2]}.
	 */
	public static short[] getSelTypeItemAmounts(int type)
	{
		short[] a = null;
		int num = 0;
		for (int i = 0; i < ids.length; i++)
		{
			if (Item.getType(ids[i]) == type)
				num++;
		}

		a = new short[num];
		int idx = 0;
		for (int i = 0; i < ids.length; i++)
		{
			if (Item.getType(ids[i]) == type)
				a[idx++] = amounts[i];
		}
		return a;
	}

	public static long[] getSelTypeItemLimitTimes(int type)
	{
		long[] a = null;
		int num = 0;
		for (int i = 0; i < ids.length; i++)
		{
			if (Item.getType(ids[i]) == type)
				num++;
		}

		a = new long[num];
		int idx = 0;
		for (int i = 0; i < ids.length; i++)
		{
			if (Item.getType(ids[i]) == type)
				a[idx++] = limitTimes[i];
		}

		return a;
	}

	/**
	 * Sums over every slot with this id, so two stacks of 3 and 4 give 7. An id that is absent
	 * gives 0.
	 */
	public static int getAmount(long id)
	{
		int n = 0;
		for (int i = 0; i < ids.length; i++)
		{
			if (ids[i] == id)
				n += amounts[i];
		}

		return n;
	}

	public static long getLimitTime(long id)
	{
		// Returns 0 when limitTimes is null. Matching slots have their times added together, in
		// the same way as getAmount.
		int len = limitTimes == null ? 0 : limitTimes.length;
		long n = 0;
		for (int i = 0; i < len; i++)
		{
			if (ids[i] == id)
				n += limitTimes[i];
		}

		return n;
	}

	/**
	 * Writes the value to every slot with this id, not only the first one. The short cast wraps
	 * values above 32767.
	 */
	public static void setAmount(long id, int a)
	{
		for (int i = 0; i < ids.length; i++)
		{
			if (ids[i] == id)
				amounts[i] = (short) a;
		}
	}

	//获取当前仓库容量
	public static int getCurDepotMax()
	{
		return curDepotMax;
	}

	//最大仓库容量，可升到的最大值
	public static int getDepotMax()
	{
		return depotMax;
	}

	//每次升级仓库需要的钱
	public static int getSpaceUpNeedGold()
	{
		return spaceUpNeedGold;
	}

	//每次仓库升级增加的仓库容量
	public static int getSpaceUpNum()
	{
		return spaceUpNum;
	}

	/**
	 * Returns true only once after each loadDepot, because it clears the flag. It also clears
	 * RoleManager.RefershFlag.
	 */
	public static boolean getIsRefresh()
	{
		if (isRefreshTreasure)
		{
			isRefreshTreasure = false;
			RoleManager.RefershFlag = false;
			return true;
		}
		
		return false;
	}
}
