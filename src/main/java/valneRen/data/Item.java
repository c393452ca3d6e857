/*
 * Holds the client's item catalogue and the action-to-item table, both decoded from server
 * strings. loadItems fills a set of parallel per-item arrays whose slot i describes the item whose
 * id is ids[i], and every getter maps an id to that slot through getIdx. loadActItemLists fills a
 * separate table of which item ids serve each action-type code; reqActItemList sends the request
 * for it and isNeedReqActItemLists reports whether it is still missing. loadItems must run before
 * any per-id getter, and effect descriptions also depend on ItemEffect's own table.
 */
package valneRen.data;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.ExtAPI;

import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;

public class Item
{
	/**
	 * Category codes; loadItems narrows each item's type to a byte, so small values like these
	 * survive and getType can return them unchanged.
	 */
	public static final short 宝物类 = 0, 加速类 = 1, 生产类 = 2, 宝箱类 = 3,
			材料类 = 4, 任务类 = 5, 技能类 = 6;

	/**
	 * Item ids; a constant only resolves through the getters if the loaded server table contains a
	 * record with that same id.
	 */
	public static final short 徭役令 = 0, 屯田令 = 1, 高级屯田令 = 2, 铁矿 = 3,
			黄巾头巾 = 4, 旌旗 = 5, 迁封令 = 6, 精铁宝箱 = 7, 高级迁封令 = 8, 传音符 = 9,
			传音符小礼包 = 10, 传音符大礼包 = 11, 活血丹 = 12, 小还丹 = 13, 大还丹 = 14,
			九转金丹 = 15, 普通兵书 = 16, 高级兵书 = 17, 兵法心得 = 18, 洗髓丹 = 19, 招贤令 = 20,
			免战牌 = 21, 鲁公手册 = 22, 鲁公图册 = 23, 鲁公古籍 = 24, 鲁公宝典 = 25, 鲁公秘录 = 26,
			招募令 = 27, 高级招募令 = 28, 紧急招募令 = 29, 火药桶 = 30,  名帖 = 31,
			通商令 = 32, 高级通商令 = 33, 水晶 = 34, 玄铁 = 35, 新手礼包 = 36, 新手礼包2 = 37,
			游戏礼包3 = 38, 普通武器宝箱 = 39, 游戏礼包4 = 40, 游戏礼包5 = 41, 游戏礼包6 = 42,
			游戏礼包7 = 43, 游戏礼包8 = 44, 游戏礼包9 = 45, 游戏礼包10 = 46, 中级武器宝箱 = 47,
			高级武器宝箱 = 48, 普通护具宝箱 = 49, 中级护具宝箱 = 50, 高级护具宝箱 = 51,
			坐骑宝箱 = 52, 实木宝箱 = 53, 粮草辎重包大 = 54, 资源辎重小 = 55, 粮草辎重包中 = 56,
			资源辎重中 = 57, 青铜宝箱 = 58, 青铜钥匙 = 59, 白银宝箱 = 60, 白银钥匙 = 61,
			黄金宝箱 = 62, 黄金钥匙 = 63, 战鼓 = 64, 高级战鼓 = 65, 八阵图 = 66, 高级八阵图 = 67, 精铁钥匙 = 68,
			白金宝箱 = 69, 如意宝箱 = 70, 天赐宝箱 = 71, 白金钥匙 = 72, 如意钥匙 = 73, 天赐钥匙 = 74,
			奖励宝箱 = 75, 初级行军符 = 76, 中级行军符 = 77, 高级行军符 = 78, 特级行军符 = 79, 行军令 = 80,
			铜钱辎重中 = 81, 粮草辎重包小 = 82, 铜钱辎重大 = 83, 资源辎重大 = 84,
			钻石礼包 = 85, 金礼包    = 86,      银礼包 = 87,      内测礼包 = 88,           兵符 = 89, 复仇檄文 = 90,
			铜钱辎重小    = 91,     木牛流马 = 92,  讨伐诏书 = 93, 激活码礼包 = 94, 白银兑换券50 = 95,
			白银兑换券100 = 96, 白银兑换券300 = 97, 白银兑换券1000 = 98, 惊喜宝箱 = 99, 无敌礼包 = 100, 驱逐令 = 101, 悬赏令 = 102,
			神农符 = 103, 大神农符 = 104,
			财神符 = 105, 大财神符 = 106,
			福神符 = 107, 大福神符 = 108;

	public static final short 练兵符 = 109 , 大练兵符 = 110 ;

	public static final short 新手保护道具 = 111, 玉玺 = 112, 虎符 = 113, 印绶 = 114,
			令牌 = 115, 元宝 = 116, 勇士令 = 117, 专属礼包 = 118, 冰玉 = 119, 浆果 = 120,
			灵草 = 121, 玉露 = 122, 仙芝 = 123;

	public final static short 初级暴击技能书 = 124;
	public final static short 中级暴击技能书 = 125;
	public final static short 高级暴击技能书 = 126;
	public final static short 初级连击技能书 = 127;
	public final static short 中级连击技能书 = 128;
	public final static short 高级连击技能书 = 129;

	public final static short 初级格挡技能书 = 130;
	public final static short 中级格挡技能书 = 131;
	public final static short 高级格挡技能书 = 132;

	public final static short 初级斩将技能书 = 133;
	public final static short 中级斩将技能书 = 134;
	public final static short 高级斩将技能书 = 135;

	public final static short 初级践踏技能书 = 136;
	public final static short 中级践踏技能书 = 137;
	public final static short 高级践踏技能书 = 138;

	public final static short 初级奇袭技能书 = 139;
	public final static short 中级奇袭技能书 = 140;
	public final static short 高级奇袭技能书 = 141;

	public final static short 初级散阵技能书_副本142 = 142;
	public final static short 中级散阵技能书_副本142 = 143;
	public final static short 高级散阵技能书_副本142 = 144;

	public final static short 初级穿透技能书 = 145;
	public final static short 中级穿透技能书 = 146;
	public final static short 高级穿透技能书 = 147;

	public final static short 初级乱射技能书 = 148;
	public final static short 中级乱射技能书 = 149;
	public final static short 高级乱射技能书 = 150;

	public final static short 初级散射技能书_副本151 = 151;
	public final static short 中级散射技能书_副本151 = 152;
	public final static short 高级散射技能书_副本151 = 153;

	public final static short 初级盾阵技能书 = 154;
	public final static short 中级盾阵技能书 = 155;
	public final static short 高级盾阵技能书 = 156;

	public final static short 初级冲锋技能书 = 157;
	public final static short 中级冲锋技能书 = 158;
	public final static short 高级冲锋技能书 = 159;

	public final static short 初级枪阵技能书_副本160 = 160;
	public final static short 中级枪阵技能书_副本160 = 161;
	public final static short 高级枪阵技能书_副本160 = 162;

	public final static short 初级溅射技能书 = 163;
	public final static short 中级溅射技能书 = 164;
	public final static short 高级溅射技能书 = 165;

	public final static short 初级贯穿技能书 = 166;
	public final static short 中级贯穿技能书 = 167;
	public final static short 高级贯穿技能书 = 168;

	/** 建国道具礼包 */
	public final static short 建国道具礼包 = 169;
	/** 技能书礼包 */
	public final static short 技能书礼包 = 170;
	/** 材料礼包 */
	public final static short 材料礼包 = 171;
	/** 招贤金榜 */
	public final static short 招贤金榜 = 172;

	public final static short 铠甲宝箱 = 173;
	public final static short 高级铠甲宝箱 = 174;
	public final static short 中级坐骑宝箱 = 175;
	public final static short 中级头盔宝箱 = 176;
	public final static short 高级坐骑宝箱 = 177;

	// 材料礼包
	/** 镔铁材料包 */
	public final static short 镔铁材料包 = 178;
	/** 水晶材料包 */
	public final static short 水晶材料包 = 179;
	/** 玄铁材料包 */
	public final static short 玄铁材料包 = 180;
	/** 冰玉材料包 */
	public final static short 冰玉材料包 = 181;
	/** 浆果资源包 */
	public final static short 浆果资源包 = 182;
	/** 灵草资源包 */
	public final static short 灵草资源包 = 183;
	/** 玉露资源包 */
	public final static short 玉露资源包 = 184;
	/** 仙芝资源包 */
	public final static short 仙芝资源包 = 185;

	/** 风调雨顺 */
	public final static short 风调雨顺 = 352;
	/** 招财进宝 */
	public final static short 招财进宝 = 353;
	/** 璞玉 */
	public final static short 璞玉 = 354;
	/** 和氏璧 */
	public final static short 和氏璧 = 355;
	/** 鲁公心诀 */
	public final static short 鲁公心诀 = 356;
	/** 沙场点兵 */
	public final static short 沙场点兵 = 357;
	/** 典民令 */
	public final static short 典民令 = 358;
	/** 孟德新书 */
	public final static short 孟德新书 = 359;
	/** 孙子兵法 */
	public final static short 孙子兵法 = 360;
	/** 太平要术 */
	public final static short 太平要术 = 361;
	/** 北斗七星 */
	public final static short 北斗七星 = 362;
	/** 八门金锁 */
	public final static short 八门金锁 = 363;
	/** 高级金榜 */
	public final static short 高级金榜 = 364;
	// 玉石 = 399
	public final static short 玉石 = 399;

	/**
	 * All three of these ids appear in ROLESTATE_ITEM_PILIANGUSE, so IsRoleStatePiliangItem
	 * accepts them.
	 */
	public final static short 疾风符 = 575, 大疾风符 = 576 ,天罡北斗 = 577;

	/** 召回令 */
	public final static short 召回令 = 714;

	/** 虎纹金牌 */
	public final static short 虎纹金牌 = 720;
	
	/** 图腾碎片 */
	public static final short 图腾碎片 = 389;
	
	/** 可批量使用的角色状态道具 */
	public static final short[] ROLESTATE_ITEM_PILIANGUSE = new short[] { 战鼓,
		高级战鼓, 八阵图, 高级八阵图, 北斗七星, 八门金锁, 疾风符, 大疾风符, 天罡北斗 };	

	/**
	 * Action-type codes passed to getActItems; loaded codes are stored as bytes, so a match needs
	 * a code in -128..127, which holds for every constant here including 100 and 101.
	 */
	public static final int ACTTYPE_BUILDSPEEDUP = 0; // 加速建筑
	public static final int ACTTYPE_BUILDCOMPLETEREMOVE = 1; // 建筑升级完成后移除建筑
	public static final int ACTTYPE_GENERAL_FLUSHLIST = 2; // 刷新名将属性
	public static final int ACTTYPE_GENERAL_RESETPOINT = 3; // 清洗名将的分配
	public static final int ACTTYPE_GENERAL_ADDEXP = 4; // 增加名将经验
	public static final int ACTTYPE_GENERAL_ADDHEALTH = 5; // 治疗名将
	public static final int ACTTYPE_SOLDIER_RECRUIT_SPEEDUP = 6; // 加速兵种招募
	public static final int ACTTYPE_COIN_ADD = 7; // 增加铜钱
	public static final int ACTTYPE_FOOD_ADD = 8; // 增加粮草
	public static final int ACTTYPE_BUILDQUEUE_ADD = 9; // 增加建筑队列
	public static final int ACTTYPE_FIEF_MOVE = 10; // 迁都
	public static final int ACTTYPE_FIEF_RENAME = 11; // 封地改名
	public static final int ACTTYPE_EXPEDITION_SPEEDUP1 = 12; // 加速远征
	public static final int ACTTYPE_EXPEDITION_SPEEDUP2 = 13; // 加速远征
	public static final int ACTTYPE_ROLESTATE_TRUCE = 14; // 限时免战
	public static final int ACTTYPE_ROLESTATE_ADD_ATT = 15; // 增加进攻力
	public static final int ACTTYPE_ROLESTATE_ADD_DEF = 16; // 提高防御力
	public static final int ACTTYPE_ROLESTATE_ADD_CAPTURE_PROBABILITY = 17; // 提高掠夺概率
	public static final int ACTTYPE_ROLESTATE_ADD_RES_HONOR_GAIN_BATTLE = 18; // 增加资源荣誉获得
	public static final int ACTTYPE_ROLESTATE_ADD_EXP_GENERAL_GAIN = 19; // 增加名将经验
	public static final int ACTTYPE_ROLESTATE_ADD_POWER_BREAK_FIEF = 20; // 提高攻占力
	public static final int ACTTYPE_ROLESTATE_ADD_FEALTY_DROP = 21; // 提高忠诚度下降
	public static final int ACTTYPE_ROLESTATE_ADD_GAIN_BY_PLUNDER = 22; // 资源荣誉掠夺量
	public static final int ACTTYPE_COIN_ADD_START = 23; // 铜钱包 随机增加铜钱
	public static final int ACTTYPE_COIN_ADD_MID = 24; // 铜钱箱 随机增加铜钱
	public static final int ACTTYPE_COIN_ADD_END = 25; // 铜钱柜 随机增加铜钱
	public static final int ACTTYPE_FOOD_ADD_START = 26; // 粮草小袋 随机增加粮草
	public static final int ACTTYPE_FOOD_ADD_MID = 27; // 粮草中袋 随机增加粮草
	public static final int ACTTYPE_FOOD_ADD_END = 28; // 粮草大袋 随机增加粮草
	public static final int ACTTYPE_BUILDQUEUE_ADD_START = 29; // 建筑队扩充的前半段
	public static final int ACTTYPE_BUILDQUEUE_ADD_END = 30; // 建筑队扩充的后半段
	public static final int ACTTYPE_GENERAL_LEADERSHIP = 31; // 提高领导力
	public static final int ACTTYPE_ROLESTATE_ADD_CHARACTER_CAPTURE_PROBABILITY = 32;

	/** 装备注魂操作 头盔 */
	public static final int ACTTYPE_EQUIP_INJECT_SOUL_头盔 = 33;
	/** 装备注魂操作 铠甲 */
	public static final int ACTTYPE_EQUIP_INJECT_SOUL_铠甲 = 34;

	/** 装备注魂操作 武器 */
	public static final int ACTTYPE_EQUIP_INJECT_SOUL_武器 = 35;
	/** 装备注魂操作 坐骑 */
	public static final int ACTTYPE_EQUIP_INJECT_SOUL_坐骑 = 36;

	public static final int ACTTYPE_EQUIPSTRONGER_ITEM = 100; // 增加装备锻造经验
	public static final int ACTTYPE_TREASURE = 101; // 秘宝洗练使用

	// 物品使用效果
	// goodstype
	static byte[] ACTTYPES;
	/**
	 * Row i lists the item ids for the action code ACTTYPES[i]; it stays null until
	 * loadActItemLists runs, which is what isNeedReqActItemLists tests.
	 */
	static short[][] itemUse;

	// 物品基本信息
	// 编号 类型 功能类型 描述 标记位 使用标记
	// 是否只能批量使用:0(不批量使用) 1(批量使用), 效果序号， 获得技能
	static short[] ids;

	/**
	 * Parallel to ids: every per-item array is sized to the same count in loadItems and read at
	 * the slot getIdx returns.
	 */
	static byte[] types;
	static byte[] useProps;
	static String[] names;
	static String[] decs;
	/**
	 * An entry stays null when the item's description has no probability marker.
	 */
	static String[] probabilitydecs;

	static short[] icons;
	// 物品效果
	static short[][] effectIds;
	/**
	 * effects[i][j] holds the numeric values for effect id effectIds[i][j]; getEffectDec
	 * substitutes them into that effect's text.
	 */
	static int[][][] effects;
	static byte[] isBatch;
	static short[] skills;

	/**
	 * None of these is assigned in loadItems; their getters fall back to 0 whenever the array is
	 * null.
	 */
	static int[] inCoins;
	static int[] inFoods;
	static int[] inSilvers;
	// 衍生效果
	static short[][][] inItems;

	/**
	 * True only until loadActItemLists has built itemUse, so callers can request the table once
	 * and skip later requests.
	 */
	public static boolean isNeedReqActItemLists()
	{
		return itemUse == null;
	}

	public static void reqActItemList()
	{
		// The payload is a single byte, zero because new arrays are zero-filled.
		PacketBuffer.addSendPacket(PacketType.REQ_ACT_ITEM_LIST, new byte[1]);
	}

	/**
	 * Layout is an entry count byte, then per entry an action-code byte, a config count byte and
	 * that many shorts; for example bytes 1, 9, 2 then shorts 80 and 91 give ACTTYPES {9} and
	 * itemUse {{80, 91}}. A later call replaces both arrays.
	 */
	public static void loadActItemLists(String data)
	{
		// Counts are signed bytes, so at most 127 entries; a value read as negative makes the
		// array allocation throw.
		byte num = BaseIO.readByte(data);
		ACTTYPES = new byte[num];
		itemUse = new short[num][];
		for (int i = 0; i < num; i++)
		{
			ACTTYPES[i] = BaseIO.readByte(data);
			byte cfgnum = BaseIO.readByte(data);
			itemUse[i] = new short[cfgnum];
			for (int j = 0; j < cfgnum; j++)
			{
				itemUse[i][j] = BaseIO.readShort(data);
			}
		}
	}

	public static short[] getActItems(int actType)
	{
		if (ACTTYPES != null)
		{
			// Linear scan where the first matching code wins; duplicates later in the table are
			// never returned.
			for (int i = 0; i < ACTTYPES.length; i++)
			{
				if (ACTTYPES[i] == actType)
				{
					// Returns the stored row itself, so writing into it changes the table other
					// callers see.
					return itemUse[i];
				}
			}
		}
		// Also returned when the table has not been loaded yet.
		return null;
	}

	/**
	 * Every read consumes the next field from data, so the read sequence must match the server's
	 * record layout exactly; the many reads whose results are dropped only advance past fields the
	 * client does not keep, and removing or reordering any of them shifts every field after it.
	 */
	public static void loadItems(String data)
	{
		// The count is a short, so up to 32767 records; all arrays are reallocated, discarding any
		// previously loaded catalogue.
		short num = BaseIO.readShort(data);
		ids = new short[num];
		types = new byte[num];

		useProps = new byte[num];
		names = new String[num];
		decs = new String[num];
		probabilitydecs = new String[num];
		icons = new short[num];
		isBatch = new byte[num];
		effectIds = new short[num][];
		effects = new int[num][][];
		skills = new short[num];

		for (int i = 0; i < num; i++)
		{
			ids[i] = BaseIO.readShort(data);
			names[i] = BaseIO.readUTF(data);
			// Sent as a short but kept as a byte, so only the low eight bits survive; 300 would be
			// stored as 44.
			types[i] = (byte) BaseIO.readShort(data);
			String str = BaseIO.readUTF(data);
			// Text before the marker becomes the description and text after it the probability
			// description.
			if (str.indexOf("#probability#") >= 0)
			{
				String[] strs = ExtAPI.split(str, "#probability#");
				decs[i] = strs[0];
				probabilitydecs[i] = strs[1];
			}
			else
				decs[i] = str;
			// Dropped fields, read only to move past them.
			BaseIO.readShort(data);
			BaseIO.readInt(data);
			useProps[i] = BaseIO.readByte(data);
			icons[i] = BaseIO.readShort(data);
			isBatch[i] = BaseIO.readByte(data);
			skills[i] = BaseIO.readShort(data);
			BaseIO.readByte(data);
			BaseIO.readInt(data);
			BaseIO.readByte(data);
			BaseIO.readByte(data);

			// Effect list: a count byte, then per effect an id short, a value-count byte and that
			// many ints.
			byte num2 = BaseIO.readByte(data);
			effectIds[i] = new short[num2];
			effects[i] = new int[num2][];
			for (int j = 0; j < num2; j++)
			{
				effectIds[i][j] = BaseIO.readShort(data);
				byte numt = BaseIO.readByte(data);
				effects[i][j] = new int[numt];
				for (int k = 0; k < numt; k++)
				{
					effects[i][j][k] = BaseIO.readInt(data);
				}
			}

			// Tagged attributes, all dropped: tags 4, 5 and 10 to 13 carry a byte, tags 6 to 9 and
			// 17 an int, tag 16 a string, and any other tag consumes only its tag byte.
			byte num3 = BaseIO.readByte(data);
			for (int k = 0; k < num3; k++)
			{
				byte temp = BaseIO.readByte(data);
				if (temp == 4)
				{
					BaseIO.readByte(data);
				}
				else if (temp == 10)
				{
					BaseIO.readByte(data);
				}
				else if (temp == 5)
				{
					BaseIO.readByte(data);
				}
				else if (temp == 11)
				{
					BaseIO.readByte(data);
				}
				else if (temp == 6)
				{
					BaseIO.readInt(data);
				}
				else if (temp == 7)
				{
					BaseIO.readInt(data);
				}
				else if (temp == 8)
				{
					BaseIO.readInt(data);
				}
				else if (temp == 9)
				{
					BaseIO.readInt(data);
				}
				else if (temp == 12)
				{
					BaseIO.readByte(data);
				}
				else if (temp == 13)
				{
					BaseIO.readByte(data);
				}
				else if (temp == 16)
				{
					BaseIO.readUTF(data);
				}
				else if (temp == 17)
				{
					BaseIO.readInt(data);
				}
			}

			// Kind-tagged blocks, all dropped: kind 0 holds short pairs, kinds 1 and 3 three
			// shorts plus a short list, kind 2 short, byte, short, kind 14 a string, a byte and
			// three short lists, and kind 15 the same as 14 plus a trailing short.
			byte num5 = BaseIO.readByte(data);
			for (int j = 0; j < num5; j++)
			{
				byte temp = BaseIO.readByte(data);
				if (temp == 0)
				{
					byte num6 = BaseIO.readByte(data);
					for (int k = 0; k < num6; k++)
					{
						BaseIO.readShort(data);
						BaseIO.readShort(data);
					}
				}
				else if (temp == 1)
				{
					byte num7 = BaseIO.readByte(data);
					for (int k = 0; k < num7; k++)
					{
						BaseIO.readShort(data);
						BaseIO.readShort(data);
						BaseIO.readShort(data);
						byte num12 = BaseIO.readByte(data);
						for (int m = 0; m < num12; m++)
						{
							BaseIO.readShort(data);
						}
					}
				}
				else if (temp == 2)
				{
					byte num8 = BaseIO.readByte(data);
					for (int k = 0; k < num8; k++)
					{
						BaseIO.readShort(data);
						BaseIO.readByte(data);
						BaseIO.readShort(data);
					}
				}
				else if (temp == 3)
				{
					byte num9 = BaseIO.readByte(data);
					for (int k = 0; k < num9; k++)
					{
						BaseIO.readShort(data);
						BaseIO.readShort(data);
						BaseIO.readShort(data);
						byte num12 = BaseIO.readByte(data);
						for (int m = 0; m < num12; m++)
						{
							BaseIO.readShort(data);
						}
					}
				}
				else if (temp == 14)
				{
					byte num9 = BaseIO.readByte(data);
					for (int k = 0; k < num9; k++)
					{
						BaseIO.readUTF(data);
						BaseIO.readByte(data);
						byte num12 = BaseIO.readByte(data);
						for (int m = 0; m < num12; m++)
						{
							BaseIO.readShort(data);
						}
						num12 = BaseIO.readByte(data);
						for (int m = 0; m < num12; m++)
						{
							BaseIO.readShort(data);
						}
						num12 = BaseIO.readByte(data);
						for (int m = 0; m < num12; m++)
						{
							BaseIO.readShort(data);
						}
					}
				}
				else if (temp == 15)
				{
					byte num20 = BaseIO.readByte(data);
					for (int k = 0; k < num20; k++)
					{
						BaseIO.readUTF(data);
						BaseIO.readByte(data);
						byte num12 = BaseIO.readByte(data);
						for (int m = 0; m < num12; m++)
						{
							BaseIO.readShort(data);
						}
						num12 = BaseIO.readByte(data);
						for (int m = 0; m < num12; m++)
						{
							BaseIO.readShort(data);
						}
						num12 = BaseIO.readByte(data);
						for (int m = 0; m < num12; m++)
						{
							BaseIO.readShort(data);
						}
						BaseIO.readShort(data);
					}
				}
			}

			// Tag list where only tag 2 carries a short payload; other tags are a single byte.
			byte temp0 = BaseIO.readByte(data);
			for (int k = 0; k < temp0; k++)
			{
				byte temp = BaseIO.readByte(data);
				if (temp == 2)
				{
					BaseIO.readShort(data);
				}
			}
			// Derived-effect blocks, all dropped: kind 0 entries are short, byte and int, kind 1
			// entries short and byte, and other kinds have no payload.
			byte numtt3 = BaseIO.readByte(data);
			for (int kk = 0; kk < numtt3; kk++)
			{
				byte temp = BaseIO.readByte(data);
				// 单个类型的衍生效果
				if (temp == 0)
				{
					byte num4 = BaseIO.readByte(data);
					for (int k = 0; k < num4; k++)
					{
						BaseIO.readShort(data);
						BaseIO.readByte(data);
						BaseIO.readInt(data);
					}
				}
				// 清理类效果
				else if (temp == 1)
				{
					byte num4 = BaseIO.readByte(data);

					for (int k = 0; k < num4; k++)
					{
						BaseIO.readShort(data);
						BaseIO.readByte(data);
					}
				}
			}
		}
	}

	public static void loadItemEffect(String data)
	{
		// Effect definitions live in ItemEffect; getEffectDec and getEffectRealValue only use
		// effects that ItemEffect.getIdx finds there.
		ItemEffect.loadEffects(data);
	}

	/**
	 * Linear scan over ids returning the first matching slot or -1; ids must already be loaded,
	 * since a null ids makes the length read throw NullPointerException.
	 */
	private static int getIdx(int id)
	{
		for (int i = 0; i < ids.length; i++)
		{
			if (ids[i] == id)
				return i;
		}

		return -1;
	}

	/**
	 * Returns an empty string for an id not in the catalogue.
	 */
	public static String getName(int id)
	{
		int idx = getIdx(id);
		if (idx >= 0)
			return names[idx];

		return "";
	}

	/**
	 * Returns -1 for an unknown id.
	 */
	public static int getType(int id)
	{
		int idx = getIdx(id);
		if (idx >= 0)
			return types[idx];

		return -1;
	}

	public static int getUseProp(int id)
	{
		int idx = getIdx(id);
		if (idx >= 0)
			return useProps[idx];

		return -1;
	}

	/**
	 * Returns -1 for an unknown id, so callers must check before using the value as an icon index.
	 */
	public static short getIcon(int id)
	{
		int idx = getIdx(id);
		if (idx >= 0)
			return icons[idx];

		return -1;
	}

	public static String getDec(int id)
	{
		int idx = getIdx(id);
		if (idx >= 0)
			return decs[idx];

		return "";
	}

	/**
	 * A known item without probability text returns null, while an unknown id returns an empty
	 * string, so callers must handle both.
	 */
	public static String getProbabilityDec(int id)
	{
		int idx = getIdx(id);
		if (idx >= 0)
			return probabilitydecs[idx];

		return "";
	}

	/**
	 * An unknown id returns 0, the same value as a stored 0, so the two cannot be told apart here.
	 */
	public static byte getIsBat(int id)
	{
		int idx = getIdx(id);
		if (idx >= 0)
			return isBatch[idx];

		return 0;
	}

	/**
	 * Builds one string from every effect of the item that ItemEffect knows, concatenated with no
	 * separator; for example a text "Attack +#% for # hours" with values {10, 2} becomes "Attack
	 * +10% for 2 hours".
	 */
	public static String getEffectDec(int id)
	{
		int idx = getIdx(id);
		if (idx >= 0)
		{
			String str = "";
			for (int i = 0; i < effectIds[idx].length; i++)
			{
				if (ItemEffect.getIdx(effectIds[idx][i]) >= 0)
				{
					int[] temp = effects[idx][i];
					// The value count is passed to ItemEffect.getDec along with the effect id.
					String s = ItemEffect.getDec(effectIds[idx][i], temp.length);
					if (temp != null)
					{
						// 依次用效果数值替换描述中的 # 占位符
						for (int k = 0; k < temp.length; k++)
						{
							// Each pass substitutes at the first remaining #, so values fill
							// placeholders left to right; values beyond the number of placeholders
							// are ignored and surplus placeholders stay in the text.
							int index = s.indexOf("#");
							if (index >= 0)
								s = BaseUtil.replace(s, index, "" + temp[k]);
						}
					}
					str += s;
				}
			}
			return str;
		}

		return "";
	}

	/**
	 * 返回道具第一个已知效果的数值
	 * @param id 道具id
	 * @return 效果数值，没有则返回 null
	 */
	public static int[] getEffectRealValue(int id)
	{
		int idx = getIdx(id);
		if (idx >= 0)
		{
			// Effects that ItemEffect does not know are skipped; the returned array is the one
			// held in effects, not a copy.
			for (int i = 0; i < effectIds[idx].length; i++)
			{
				if (ItemEffect.getIdx(effectIds[idx][i]) >= 0)
					return effects[idx][i];
			}
		}

		return null;
	}

	/**
	 * Unlike getEffectRealValue, returns every effect's values, including effects ItemEffect does
	 * not know, in load order.
	 */
	public static int[][] getEffectValue(int id)
	{
		int idx = getIdx(id);
		if (idx >= 0)
		{
			return effects[idx];
		}

		return null;
	}

	/**
	 * Returns -1 for an unknown id.
	 */
	public static int getSkill(int id)
	{
		int idx = getIdx(id);
		if (idx >= 0)
			return skills[idx];

		return -1;
	}

	public static int getInCoins(int id)
	{
		int idx = getIdx(id);
		// Returns 0 both when the id is unknown and when inCoins is null.
		if (idx >= 0 && inCoins != null)
			return inCoins[idx];

		return 0;
	}

	public static int getInFoods(int id)
	{
		int idx = getIdx(id);
		// Returns 0 both when the id is unknown and when inFoods is null.
		if (idx >= 0 && inFoods != null)
			return inFoods[idx];

		return 0;
	}

	public static int getInSilvers(int id)
	{
		int idx = getIdx(id);
		// Returns 0 both when the id is unknown and when inSilvers is null.
		if (idx >= 0 && inSilvers != null)
			return inSilvers[idx];

		return 0;
	}

	/**
	 * 根据道具id 返回道具副效果
	 */
	public static short[][] getInItems(int itemId)
	{
		// Returns null both when the id is unknown and when inItems is null.
		int idx = getIdx(itemId);
		if (idx >= 0 && inItems != null)
			return inItems[idx];

		return null;
	}

	/**
	 * 是否可批量使用的角色状态道具
	 * @param itemId 道具id
	 * @return 否：-1 是 ：返回道具id
	 */
	public static int IsRoleStatePiliangItem(int itemId)
	{
		// Checks only the static list, so it works before any table is loaded; 575 returns 575
		// while 12 returns -1.
		final int length = ROLESTATE_ITEM_PILIANGUSE.length;
		for (int i = 0; i < length; i++)
		{
			if (ROLESTATE_ITEM_PILIANGUSE[i] == itemId )
			{
				return itemId;
			}
		}
		return -1;
	}
}
