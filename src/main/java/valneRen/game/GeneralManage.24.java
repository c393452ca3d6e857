package valneRen.game;
import scriptAPI.baseAPI.BaseIO;

import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.data.Depot;
import valneRen.data.General;
import valneRen.data.Item;
import valneRen.data.SentenceExtraction;

/**
 * General skill and famous-general packet requests, their result handlers,
 * and the related state.
 */
public class GeneralManage {
	public static boolean isReqGeneSkill;
	
	public static void reqGeneralSkillInfo(long id) {
		String key = "reqGeneralSkillInfo";
		BaseIO.openDos(key);
		BaseIO.writeLong(key, id);
		byte[] packet = BaseIO.dos2DataArray(key);
		BaseIO.closeDos(key);
		PacketBuffer.addSendPacket((short) 4704, packet);
	}

	public static void reqGeneralSkillInfoResult(String result) {
		// A leading 1 means the reply carries the full general list; any other value means it
		// carries only the skills, and the rest of the buffer is read accordingly.
		if (BaseIO.readByte(result) == 1) {
			General.loadGenerals(0, result);
		} else {// 加载武将技能
			General.loadGeneralSkill(result);
		}
		initTabSkill();
		// Cleared after the tab is rebuilt so a new skill request can be sent.
		isReqGeneSkill = false;
	}

	public static void reqGeneralSkillCtrl(int type, long id, int skill) {
		String key = "reqGeneralSkillCtrl";
		BaseIO.openDos(key);
		BaseIO.writeByte(key, (byte) type);
		BaseIO.writeLong(key, id);
		BaseIO.writeShort(key, (short) skill);
		byte[] packet = BaseIO.dos2DataArray(key);
		BaseIO.closeDos(key);
		PacketBuffer.addSendPacket((short) 4706, packet);
	}

	public static void reqGeneralSkillCtrlResult(String result) {
		// The first byte is read only to move past it; the reads below must stay in the order the
		// server writes the fields.
		BaseIO.readByte(result);
		String tipMesssage = BaseIO.readUTF(result);
		if (BaseIO.readByte(result) == 1) {
			General.loadGenerals(0, result);
		} else {// 加载武将
			General.loadGeneral(0, result);
			General.loadGeneralSkill(result);
		}
		// The depot is read after the general data because it follows it in the same reply;
		// initTabSkill and initSkill run last so they see the updated data.
		Depot.loadDepot(result);
		UtilAPI.initComBigTip(tipMesssage, 1);
		initTabSkill();
		initSkill();
	}

	// ----------------------------------------

	/* 武将信息 */
	
	static byte GenralDrawStatus = 0;

	static String Famous_Name;
	static short Famous_Guanhuan;
	static byte Famous_Level;
	static short Famous_Mind;
	static short Famous_Leadership;
	static short Famous_ShowDetatilNeedItemNum;
	static short Famous_ShowDetailNeedGold;
	static short Famous_ShowDetailNeedItem;
	static boolean Famous_SelfHave;

	static long BeLongFiefId;
	static String BelongFiefName;
	static long BelongCityId;
	static String BelongCityName;
	static byte BelongCityType;
	static short BelongCityCoorX;
	static short BelongCityCoorY;
	static String StatusInfo;
	static String GeneralBelongRole = "";

	static long CityId;
	static String CityName;
	static byte CityType;
	static short CityCoorX;
	static short CityCoorY;

	static long Fief1;
	static String FiefName1;

	static int CurSpaceType;
	static String Name;
	static int GenralDrawLength = 0;
	static String[] ownFamousNames;
	static short[] ownFamousHeads;
	static short[] ownFamousGuanhuans;
	static byte[] ownFamousLevels;
	static long[] ownFamousToTimes;
	static String[][] famous_Names_pre = new String[2][];
	static short[][] famous_Heads_pre = new short[2][];
	static short[][] famous_Guanhuan_pre = new short[2][];
	static byte[][] famous_Levels_pre = new byte[2][];
	// 里面存两项分页信息
	static short[][] famous_PageInfos_pre = new short[2][];
	
	/**
	 * Clears one slot of every cached page array together, so no array keeps data from an earlier
	 * page after the others are dropped.
	 */
	private static void clearFamousData_pre(int index){
	 		famous_PageInfos_pre[index] = null;
	 		famous_Names_pre[index] = null; 	
	 		famous_Heads_pre[index] = null; 	
	 		famous_Guanhuan_pre[index] = null; 
	 		famous_Levels_pre[index] = null; 	
	 		famous_Forces_pre[index] = null; 
	 		famous_Minds_pre[index] = null; 
	 		famous_Leaderships_pre[index] = null; 
	 		famous_ShowDetailNeedItems_pre[index] = null; 
	 		famous_ShowDetailNeedItemNums_pre[index] = null;
	 		famous_ShowDetailNeedGolds_pre[index] = null;
  }

	static short[][] famous_Forces_pre = new short[2][];
	static short[][] famous_Minds_pre = new short[2][];
	static short[][] famous_Leaderships_pre = new short[2][];
	static short[][] famous_ShowDetailNeedItems_pre = new short[2][];
	static short[][] famous_ShowDetailNeedItemNums_pre = new short[2][];
	static short[][] famous_ShowDetailNeedGolds_pre= new short[2][];

	/**
	 * Only the role name and a constant leading byte are sent; famousId is not written into the
	 * packet.
	 */
	static void reqFamousDetail(long famousId, String roleName) {
		String key = "reqFamousDetail";
		BaseIO.openDos(key);
		BaseIO.writeByte(key, (byte) 1);
		BaseIO.writeUTF(key, roleName);
		byte[] packet = BaseIO.dos2DataArray(key);
		BaseIO.closeDos(key);
		PacketBuffer.addSendPacket((short) 4726, packet);
	}

	public static void reqFamousDetailResult(String result) {
		UtilAPI.isTip = false;
		byte type = BaseIO.readByte(result);
		if (type == 1) {
			// 查询武将不在
			String info = SentenceExtraction.getSentenceByTitle(1350, "di_提示查将不在", (String[][]) null);
			UtilAPI.initColorArrayFontTip(info, 1);
		} else {
			String name = BaseIO.readUTF(result);
			long beLongFiefId = BaseIO.readLong(result);
			BeLongFiefId = beLongFiefId;
			// A value of -1 means the general has no fief, and then the fief and owning-city
			// fields are absent from the reply, so reading them would shift every later field.
			if (BeLongFiefId != -1) {
				String belongFiefName = BaseIO.readUTF(result);
				long belongCityId = BaseIO.readLong(result);
				String belongCityName = BaseIO.readUTF(result);
				byte belongCityType = BaseIO.readByte(result);
				short belongCityCoorX = BaseIO.readShort(result);
				short belongCityCoorY = BaseIO.readShort(result);
				BelongFiefName = belongFiefName;
				BelongCityId = belongCityId;
				BelongCityName = belongCityName;
				BelongCityType = belongCityType;
				BelongCityCoorX = belongCityCoorX;
				BelongCityCoorY = belongCityCoorY;
			}
			String status = BaseIO.readUTF(result);
			String generalBelongRole = BaseIO.readUTF(result);
			byte curSpaceType = BaseIO.readByte(result);
			// The fields that follow depend on this byte; for 2 no city type is sent, so CityType
			// keeps its previous value. Any other value reads no location fields at all.
			if (curSpaceType == 0) {// 城池内
				long cityId = BaseIO.readLong(result);
				String cityName = BaseIO.readUTF(result);
				byte type1 = BaseIO.readByte(result);
				short x = BaseIO.readShort(result);
				short y = BaseIO.readShort(result);
				CityId = cityId;
				CityName = cityName;
				CityType = type1;
				CityCoorX = x;
				CityCoorY = y;
			} else if (curSpaceType == 1) {// 领地内
				long fiefId = BaseIO.readLong(result);
				String fiefName = BaseIO.readUTF(result);
				long cityId = BaseIO.readLong(result);
				String cityName = BaseIO.readUTF(result);
				byte type1 = BaseIO.readByte(result);
				short x = BaseIO.readShort(result);
				short y = BaseIO.readShort(result);
				CityId = cityId;
				CityName = cityName;
				CityType = type1;
				CityCoorX = x;
				CityCoorY = y;
				Fief1 = fiefId;
				FiefName1 = fiefName;
			} else if (curSpaceType == 2) {// 战场
				long cityId = BaseIO.readLong(result);
				String cityName = BaseIO.readUTF(result);
				short x = BaseIO.readShort(result);
				short y = BaseIO.readShort(result);
				CityId = cityId;
				CityName = cityName;
				CityCoorX = x;
				CityCoorY = y;
			}
			Name = name;
			StatusInfo = status;
			GeneralBelongRole = generalBelongRole;
			CurSpaceType = curSpaceType;
			GenralDrawStatus = 42;
		}
	}

	public static void reqOwnFamousList(String result) {
		flushOwnFamous(result);
		GenralDrawStatus = 42;
		initGenralDrawList();
	}

	static void flushOwnFamous(String info) {
		long curTime = PageMain.getCurTime();
		short typeNum = BaseIO.readShort(info);
		// All five arrays are replaced together and sized by the same count, so index i refers to
		// the same famous general in each; a count of zero leaves empty arrays, not null.
		ownFamousGuanhuans = new short[typeNum];
		ownFamousHeads = new short[typeNum];
		ownFamousLevels = new byte[typeNum];
		ownFamousNames = new String[typeNum];
		ownFamousToTimes = new long[typeNum];
		GenralDrawLength = typeNum;
		for (int i = 0; i < typeNum; i++) {
			ownFamousNames[i] = (BaseIO.readUTF(info));
			ownFamousGuanhuans[i] = (BaseIO.readShort(info));
			ownFamousHeads[i] = (BaseIO.readShort(info));
			ownFamousLevels[i] = (BaseIO.readByte(info));
			// The server sends a remaining duration, not a deadline; adding the current time turns
			// it into an absolute expiry that isNeedReqUpdate and getCampaignRemainTime compare
			// against the clock.
			ownFamousToTimes[i] = curTime + (BaseIO.readLong(info));// 名将是绝对时间
		}
	}

	static void destroyOwnFamous() {
		 ownFamousNames = null;
		 ownFamousHeads = null;
		 ownFamousGuanhuans = null;
		 ownFamousLevels = null;
		 ownFamousToTimes = null;
	}
	
	/**
	 * Clamped at zero so an expired entry reads as no time left rather than a negative duration.
	 */
	static long getCampaignRemainTime(long time) {
		long remainTime = time - PageMain.getCurTime();
		if (remainTime < 0)
			remainTime = 0;
		return remainTime;
	}

	/**
	 * A null list means nothing has been loaded yet, so a request is needed; otherwise a request
	 * is needed as soon as any one entry has reached its expiry time.
	 */
	static boolean isNeedReqUpdate() {
		long curTime = PageMain.getCurTime();
		if (ownFamousToTimes == null)
			return true;
		for (int i = 0; i < ownFamousToTimes.length; i++) {
			if (curTime >= ownFamousToTimes[i])
				return true;
		}
		return false;
	}

	static void reqOwnFamousLst() {
		PacketBuffer.addSendPacket((short) 4728, new byte[]{0});
	}

	static void reqGeneralFamousList(int type, int index) {
		String key = "reqGeneralFamousList";
		BaseIO.openDos(key);
		BaseIO.writeShort(key, (short) index);
		BaseIO.writeByte(key, (byte) type);
		byte[] packet = BaseIO.dos2DataArray(key);
		BaseIO.closeDos(key);
		PacketBuffer.addSendPacket((short) 4720, packet);
	}

	public static void reqGeneralFamousListResult(String result) {
		UtilAPI.isTip = false;
		byte type = BaseIO.readByte(result);
		// Holds two page values, stored per type in famous_PageInfos_pre.
		short[] pageinfo = new short[2];
		pageinfo[0] = BaseIO.readShort(result);
		pageinfo[1] = BaseIO.readShort(result);
		// The count is a signed byte, so a value above 127 would arrive negative and make the
		// array allocation throw.
		byte count = BaseIO.readByte(result);
		String[] names = new String[count];
		short[] guanhuans = new short[count];
		short[] head = new short[count];
		byte[] levels = new byte[count];
		short[] forces = new short[count];
		short[] minds = new short[count];
		short[] leaderships = new short[count];
		short[] needitems = new short[count];
		short[] needitemsno = new short[count];
		short[] needgolds = new short[count];
		for (int i = 0; i < count; i++) {
			names[i] = BaseIO.readUTF(result);
			guanhuans[i] = BaseIO.readShort(result);
			head[i] = BaseIO.readShort(result);
			levels[i] = BaseIO.readByte(result);
			forces[i] = BaseIO.readShort(result);
			minds[i] = BaseIO.readShort(result);
			leaderships[i] = BaseIO.readShort(result);
			needitems[i] = BaseIO.readShort(result);
			needitemsno[i] = BaseIO.readShort(result);
			needgolds[i] = BaseIO.readShort(result);
		}
		// The type byte from the server picks the cache slot; only 0 and 1 are valid, since each
		// _pre array has two slots.
		famous_PageInfos_pre[type]=pageinfo;
		famous_Names_pre[type] = names;
		famous_Guanhuan_pre[type] = guanhuans;
		famous_Heads_pre[type] = head;
		famous_Levels_pre[type] = levels;
		famous_Forces_pre[type] = forces;
		famous_Minds_pre[type] = minds;
		famous_Leaderships_pre[type] = leaderships;
		famous_ShowDetailNeedItems_pre[type] = needitems;
		famous_ShowDetailNeedItemNums_pre[type] = needitemsno;
		famous_ShowDetailNeedGolds_pre[type] = needgolds;
	}

	static void reqFamousSearch(String name) {
		String key = "reqFamousSearch";
		BaseIO.openDos(key);
		BaseIO.writeByte(key, (byte) 1);
		BaseIO.writeUTF(key, name);
		byte[] packet = BaseIO.dos2DataArray(key);
		BaseIO.closeDos(key);
		PacketBuffer.addSendPacket((short) 4722, packet);
	}
	
	public static void reqFamousSearchResult(String result) {
		UtilAPI.isTip = false;
		byte res = BaseIO.readByte(result);
		if (res == 1) {
			// 找不到该名将
			UIHandler.isDrawAlph = true;
			String info = SentenceExtraction.getSentenceByTitle(1331, "di_未找到名将", (String[][]) null);
			GenralDrawStatus = 26;
			RoleManager.initComPanel(info, (short) 0,
					null, null, (short) 8851, false);
		} else {

			String name = BaseIO.readUTF(result);
			short guanhuan = BaseIO.readShort(result);
			byte level = BaseIO.readByte(result);
			// Force is read only to advance past it; the search result does not keep it.
			BaseIO.readShort(result);// force
			short mind = BaseIO.readShort(result);
			short leadership = BaseIO.readShort(result);
			short showDetailNeedItem = BaseIO.readShort(result);
			short showDetatilNeedItemNum = BaseIO.readShort(result);
			short showDetailNeedGold = BaseIO.readShort(result);
			// Every field is read before any static is assigned, so the stored fields change only
			// once the whole record has been read.
			boolean selfHave = BaseIO.readBoolean(result);

			Famous_Name = name;
			Famous_Guanhuan = guanhuan;
			Famous_Level = level;
			Famous_Mind = mind;
			Famous_Leadership = leadership;
			Famous_ShowDetailNeedItem = showDetailNeedItem;
			Famous_ShowDetatilNeedItemNum = showDetatilNeedItemNum;
			Famous_ShowDetailNeedGold = showDetailNeedGold;
			Famous_SelfHave = selfHave;
			GenralDrawStatus = 28;
			initCheckSuccess();
		}
	}

	static int PayType = 0;

	public static void setPayType(int paytype) {
		PayType = paytype;
	}

	static void reqFamousBuy(String name, int type) {
		String key = "reqFamousBuy";
		BaseIO.openDos(key);
		BaseIO.writeByte(key, (byte) 1);
		BaseIO.writeUTF(key, name);
		BaseIO.writeByte(key, (byte) type);
		byte[] packet = BaseIO.dos2DataArray(key);
		BaseIO.closeDos(key);
		PacketBuffer.addSendPacket((short) 4724, packet);
	}

	public static void reqFamousBuyResult(String result) {
		UtilAPI.isTip = false;
		byte res = BaseIO.readByte(result);
		// The name is read for every result code because it always follows the result byte; on
		// failure it is shown as the tip text.
		String name = BaseIO.readUTF(result);
		if (res == 0) {
			// On success the reply holds the depot followed by the updated owned list, so these
			// two loads must stay in this order.
			Depot.loadDepot(result);
			flushOwnFamous(result);
			// The panel shown depends on the payment type set through setPayType; with
			// Famous_Guanhuan above 0 the buy-by-item case uses the same panel as gold.
			if (PayType == 1) {
				GenralDrawStatus = 46;
				int tempshow = 8895;
				if (Famous_Guanhuan > 0) {
					tempshow = 319;
				}
				RoleManager.initComPanel(name, (short) 3134,
					null, null, (short) tempshow, true);
			} else if (PayType == 0) {
				GenralDrawStatus = 48;
				RoleManager.initComPanel(name, (short) 3134,
						null, null, (short) 319, true);
			}
		} else if (res == -1) {
			// 不做处理
		} else if (res == -2) {
			// 不做处理
		} else if (res == -3) {
			// 画册道具不足
			GenralDrawStatus = 32;
			// The message uses the fields saved by the last search, so it assumes a search result
			// was loaded before this purchase.
			String tips = SentenceExtraction.getSentenceByTitle(1321, "re_交换画册",
					new String[][] {
							{ "名将", Famous_Name },
							{ "数量", Famous_ShowDetatilNeedItemNum + "" } });
			int titleId = 3135;
			int defStatus = 918;
			// When Famous_Guanhuan is above 0, a different message that also names the required
			// item is shown with no title and a different panel setting.
			if(Famous_Guanhuan>0){
				tips = SentenceExtraction.getSentenceByTitle(3073,
						"re_交换史诗名将画册道具不足",
						new String[][] { { "名将", Famous_Name },{ "数量", Famous_ShowDetatilNeedItemNum + "" }, { "道具", Item.getName(Famous_ShowDetailNeedItem) }});
				titleId = 0;
				defStatus = 8896;
			}
			RoleManager.initComPanel(tips, (short) titleId,
					null, null, (short) defStatus, false);
		} else if (res == -4) {
			// 不做处理
		}else{
			UtilAPI.initComTip(name);
		}
	}
}
