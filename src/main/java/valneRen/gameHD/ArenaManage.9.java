package valneRen.gameHD;

import scriptAPI.baseAPI.BaseIO;

import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.data.Player;
import valneRen.data.SentenceExtraction;

public class ArenaManage
{
	public static short status = 0;

	static short curVStime;
	static short buyVsTimeNeed;
	static byte todayBuyVsTimes;
	static byte buyRefreshCDTime;
	static long refresh_lefttime;
	static long precheck_time;
	static int TopList = 0;
	
	static byte Def_TeamStrategy = 0; // 防守
	static byte Att_TeamStrategy = 0; // 进攻

	// 竞技场人物改变通知
	public static void RespArenaGenChange(String data)
	{
		// Clear the tip flag before the result is handled, whatever the result turns out to be.
		UtilAPI.setIsTip(false);

		short result = BaseIO.readShort(data);
		if (result == 0)
		{
			ReadArenaTeam(data);
			// Refresh the team adjust commands only while status is 1; in other states only the
			// team data is stored.
			if (status == 1)
			{
				RefreshTeamAdjustCmd();
			}
		}
		else if (result == -1)
		{
			// 其他错误不提示
		}
		else if (result == -2)
		{
			String errString = SentenceExtraction.getSentenceByTitle(2692,
					"di_提示武将状态异常", null);
			valneRen.game.UtilAPI.initColorArrayFontTip(errString, 1);
		}
		else if (result == -3)
		{
			String errString = SentenceExtraction.getSentenceByTitle(2693,
					"di_提示武将配兵错误", null);
			valneRen.game.UtilAPI.initColorArrayFontTip(errString, 1);
		}
		else if (result == -4)
		{
			String errString = SentenceExtraction.getSentenceByTitle(2694,
					"di_提示武将已配置", null);
			valneRen.game.UtilAPI.initColorArrayFontTip(errString, 1);
		}
		else if (result == -10)
		{
			String errString = SentenceExtraction.getSentenceByTitle(68,
					"di_提示未开放", null);
			valneRen.game.UtilAPI.initColorArrayFontTip(errString, 1);
		}
	}

	// 获取挑战次数请求25196
	public static void ReqArenaAttTimes(byte type)
	{
		String key = "ArenaAttTimes";
		BaseIO.openDos(key);
		BaseIO.writeByte(key, type);
		
		byte[] value = BaseIO.dos2DataArray(key);
		BaseIO.closeDos(key);
		PacketBuffer.addSendPacket((short) 0x626c, value);
	}

	// 获取挑战次数响应
	public static void RespArenaAttTimes(String data)
	{
		UtilAPI.setIsTip(false);
		byte type=0;
		short result=0;
		type = BaseIO.readByte(data);
		result = BaseIO.readShort(data);
		// The gold balance is read for every result, before the result is checked, so the fields
		// that follow start at the same offset in every case.
		Player.setGold(BaseIO.readLong(data));
		
		if (result == 0)
		{

			if (type == 2)
			{
				ReadArena3Att(data);
				RefreshMainMenuAttackCmd();
				// TopList is read after ReadArena3Att, so that method must consume exactly its own
				// fields or this int comes from the wrong offset.
				TopList = BaseIO.readInt(data);
			}
			else if (type == 0)
			{
				curVStime = BaseIO.readShort(data);
				buyVsTimeNeed = BaseIO.readShort(data);
				todayBuyVsTimes = BaseIO.readByte(data);
				RefreshMainMenuAttackCmd();
			}
			else if (type == 1)
			{
				curVStime = BaseIO.readShort(data);
				buyVsTimeNeed = BaseIO.readShort(data);
				todayBuyVsTimes = BaseIO.readByte(data);
				buyRefreshCDTime = BaseIO.readByte(data);
				refresh_lefttime = BaseIO.readLong(data);
				// Stamp the local time when refresh_lefttime arrives, so the remaining refresh
				// time can be counted down from this moment rather than from the server's clock.
				precheck_time = PageMain.getCurTime();
				RefreshMainMenuAttackCmd();
			}
		}
		else if (result == -1)
		{
			UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(314,
					"di_提示其他错误", null), 1);
		}
		else if (result == -2)
		{
			UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2098,
					"di_黄金不足", null), 1);
		}
		else if (result == -3)
		{
			UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2695,
					"di_超过最大购买次数", null), 1);
		}
		else if (result == -4)
		{
			UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2696,
					"di_提示消除冷却失败", null), 1);
		}
		else if (result == -5)
		{
			UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2697,
					"di_提示无需冷却", null), 1);
		}
		else if (result == -11)
		{
			UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2698,
					"di_提示排行榜刷新中", null), 1);
		}
	}

	// 挑战请求25198
	public static void ReqArenaBattle(long target_generalid, int langreg,
			int genreg)
	{
		String key = "ArenaBattle";
		BaseIO.openDos(key);
		BaseIO.writeLong(key, target_generalid);
		BaseIO.writeInt(key, langreg);
		BaseIO.writeInt(key, genreg);
		// t1 and t2 are written as two longs after the ids; t2 is 5 * 60 * 1000 = 300000, a
		// five-minute span if the unit is milliseconds.
		long t1 = 0, t2 = 5 * 60 * 1000;
		BaseIO.writeLong(key, t1);
		BaseIO.writeLong(key, t2);

		byte[] value = BaseIO.dos2DataArray(key);
		BaseIO.closeDos(key);
		PacketBuffer.addSendPacket((short) 0x626e, value);
	}

	// 挑战响应
	public static void RespArenaBattle(String data)
	{
		UtilAPI.setIsTip(false);

		short result = BaseIO.readShort(data);
		String errString = "";
		// A result of -8 is treated like success: the arena state is read and the cooldown
		// refreshed, and no tip is shown.
		if (result == 0 || result == -8)
		{
			ReadArenaMainMsg(data);
			ReadArena3Att(data);
			RefreshMainMenuAttTimeCD();
		}
		else if (result == -1)
		{
			errString = SentenceExtraction.getSentenceByTitle(314,
					"di_提示其他错误", null);
		}
		else if (result == -2)
		{
			errString = SentenceExtraction.getSentenceByTitle(2699,
					"di_竞技场阵容错误", null);
		}
		else if (result == -3)
		{
			errString = SentenceExtraction.getSentenceByTitle(2700,
					"di_挑战次数不够", null);
		}
		else if (result == -4)
		{
			errString = SentenceExtraction.getSentenceByTitle(2701,
					"di_竞技场挑战冷却中", null);
		}
		else if (result == -5)
		{
			errString = SentenceExtraction.getSentenceByTitle(2702,
					"di_挑战君主处于战斗中", null);
		}
		else if (result == -6)
		{
			errString = SentenceExtraction.getSentenceByTitle(2703,
					"di_自己处于战斗中", null);
		}
		else if (result == -7)
		{
			errString = SentenceExtraction.getSentenceByTitle(2704,
					"di_挑战君主排名变化", null);
			// Results -7 and -9 still carry the main arena data after the error code, so it is
			// read to keep the stream aligned and the screen current while the error tip is shown.
			ReadArenaMainMsg(data);
			ReadArena3Att(data);
			RefreshMainMenuAttTimeCD();
		}
		else if (result == -10)
		{
			errString = SentenceExtraction.getSentenceByTitle(68,
					"di_提示未开放", null);
		}
		else if (result == -9)
		{
			errString = SentenceExtraction.getSentenceByTitle(2705,
					"di_自己排名变化", null);
			ReadArenaMainMsg(data);
			ReadArena3Att(data);
			RefreshMainMenuAttTimeCD();
		}
		else if (result == -11)
		{
			errString = SentenceExtraction.getSentenceByTitle(2698,
					"di_提示排行榜刷新中", null);
		}
		// errString stays empty for success, -8 and unknown codes, so a tip is shown only for the
		// listed failures.
		if (!errString.equals(""))
		{
			valneRen.game.UtilAPI.initColorArrayFontTip(errString, 1);
		}
	}

	// 阵型调整请求25200
	public static void ReqArenaTeamStrategy(byte strategyid, byte strategytype)
	{
		String key = "ArenaTeamStrategy";
		BaseIO.openDos(key);
		BaseIO.writeByte(key, strategyid);
		BaseIO.writeByte(key, strategytype);

		byte[] value = BaseIO.dos2DataArray(key);
		BaseIO.closeDos(key);
		PacketBuffer.addSendPacket((short) 0x6270, value);
	}

	// 阵型调整响应
	public static void RespArenaTeamStrategy(String data)
	{
		UtilAPI.setIsTip(false);
		byte result = BaseIO.readByte(data);
		byte stgid = BaseIO.readByte(data);
		// Strategy id 0 updates the attack strategy and 1 updates the defence strategy; any other
		// id reads no third byte.
		if(stgid==0){
			Att_TeamStrategy = BaseIO.readByte(data);
		}else if(stgid==1){
			Def_TeamStrategy = BaseIO.readByte(data);
		}

		// Clamp both strategies to a valid index of STRATEGY_STRINGS, so a value the server sends
		// out of range falls back to 0 instead of indexing past the array.
		if (Def_TeamStrategy >= STRATEGY_STRINGS.length) {
			Def_TeamStrategy = 0;
		}
		if (Att_TeamStrategy >= STRATEGY_STRINGS.length) {
			Att_TeamStrategy = 0;
		}
		if (result == 0)
		{
			String errString = SentenceExtraction.getSentenceByTitle(2706,
					"di_调整策略成功", null);
			valneRen.game.UtilAPI.initColorArrayFontTip(errString, 1);
		}
		else if (result == 1)
		{
			String errString = SentenceExtraction.getSentenceByTitle(2707,
					"di_调整策略失败", null);
			valneRen.game.UtilAPI.initColorArrayFontTip(errString, 1);
		}
	}

}
