package valneRen.game;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseRes;
import valneRen.conn.PacketBuffer;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.ItemList;

public class CityManager {

	static int status;

	static int STATUS_MAINMENU = 0;

	static int STATUS_CHAGECITY = 6;

	public static boolean isReqPoint = false;

	static boolean isMainNei = false;

	static boolean isNie = false;

	static String Player_REQRESULT;

	static long City_ID;

	static byte City_Scale;

	static String City_Name;

	static int status_nie;

	static String Nei_Dec;

	static boolean nearMainCity = false;

	static long neighborCity_IDs[];

	static byte neighborCity_scale[];

	static String neighborCity_Name[];

	static short neighborCity_x[];

	static short neighborCity_y[];

	static byte neighborCity_tax[];

	static byte neighborCity_talenttype[];

	static byte neighborCity_talentvalue[];

	static int neighborCity_traffic[];

	static int neighborCity_trafficMax[];

	static int neighborCity_defend[];

	static int neighborCity_defendMax[];

	static int neighborCity_fief[];

	static int neighborCity_fiefMax[];

	static short neighborCity_ge[];

	static short neighborCity_geMax[];

	static String neighborCity_OwnerName[];

	static byte neighborCity_OwnerLevel[];

	static String neighborCity_Country[];

	static String neighborCity_flag[];

	/**
	 * Updates the stored values of one neighbour city in place. Each array holds the current value
	 * at index 0 and the maximum at index 1. Nothing happens if no neighbour list has been stored
	 * yet or if the ID is not in it.
	 */
	public static void resetCityConnectFix(long cid, int[] defend, int[] traffic, int[] turret) {
		if (neighborCity_IDs == null)
			return;
		for (int i = 0; i < neighborCity_IDs.length; i++) {
			if (cid != neighborCity_IDs[i])
				continue;
			neighborCity_defend[i] = defend[0];
			neighborCity_defendMax[i] = defend[1];
			neighborCity_traffic[i] = traffic[0];
			neighborCity_trafficMax[i] = traffic[1];
			neighborCity_turret[i] = turret[0];
			neighborCity_turretMax[i] = turret[1];
			break;
		}
	}

	public static void reqCityConnectCityResult(String data) {
		// Everything read below must follow the server's field order exactly; a missing or
		// reordered read shifts every later field of every city.
		byte mark = BaseIO.readByte(data);
		int i = 0;
		// Only a mark of 0 carries a city list; any other mark is a failed request.
		if (mark == 0) {
			// The count is a signed byte, so a count above 127 arrives negative and the array
			// allocations below would throw.
			byte CityNum = BaseIO.readByte(data);
			long[] cityID = new long[CityNum];
			byte[] scale = new byte[CityNum];
			String[] name = new String[CityNum];
			short[] x = new short[CityNum];
			short[] y = new short[CityNum];
			byte[] tax = new byte[CityNum];
			byte[] talenttype = new byte[CityNum];
			byte[] talentvalue = new byte[CityNum];
			int[] traffic = new int[CityNum];
			int[] trafficmax = new int[CityNum];
			int[] defend = new int[CityNum];
			int[] defendMax = new int[CityNum];
			int[] fief = new int[CityNum];
			int[] fiefMax = new int[CityNum];
			short[] ge = new short[CityNum];
			short[] geMax = new short[CityNum];
			String[] OwnerName = new String[CityNum];
			byte[] OwnerLevel = new byte[CityNum];
			String[] Country = new String[CityNum];
			String[] flag = new String[CityNum];
			short[] totemId = new short[CityNum];
			long[] totemLeftTime = new long[CityNum];
			int[] turret = new int[CityNum];
			int[] turretMax = new int[CityNum];
			for (i = 0; i < CityNum; i++) {
				cityID[i] = BaseIO.readLong(data);
				scale[i] = BaseIO.readByte(data);
				name[i] = BaseIO.readUTF(data);
				x[i] = BaseIO.readShort(data);
				y[i] = BaseIO.readShort(data);
				tax[i] = BaseIO.readByte(data);
				talenttype[i] = BaseIO.readByte(data);
				talentvalue[i] = BaseIO.readByte(data);
				traffic[i] = BaseIO.readInt(data);
				trafficmax[i] = BaseIO.readInt(data);
				defend[i] = BaseIO.readInt(data);
				defendMax[i] = BaseIO.readInt(data);
				// Turret values sit between defend and fief in the stream, even though they are
				// declared after the other neighbour arrays.
				turret[i] = BaseIO.readInt(data);
				turretMax[i] = BaseIO.readInt(data);
				fief[i] = BaseIO.readInt(data);
				fiefMax[i] = BaseIO.readInt(data);
				// value sent by the server but not kept
				BaseIO.readInt(data);
				ge[i] = BaseIO.readShort(data);
				geMax[i] = BaseIO.readShort(data);
				OwnerName[i] = BaseIO.readUTF(data);
				OwnerLevel[i] = BaseIO.readByte(data);
				Country[i] = BaseIO.readUTF(data);
				flag[i] = BaseIO.readUTF(data);
				totemId[i] = BaseIO.readShort(data);
				totemLeftTime[i] = BaseIO.readLong(data);
			}
			// status_nie picks what this reply is for: 0 is the campaign check, 1 is the collect
			// check, and 2 fills the neighbour tab.
			if (status_nie == 0) {
				isReqPoint = false;
				for (i = 0; i < CityNum; i++) {
					// City_Name must already be set before this reply arrives, or equals throws on
					// null.
					if (City_Name.equals(name[i])) {
						isMainNei = true;
						break;
					}
				}
				// A target city that appears among its own connected cities gets a tip instead of
				// a campaign request.
				if (isMainNei) {
					UtilAPI.isTip = false;
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(298, "di_\u63d0\u793a\u95e8\u6237\u7ade\u9009", null));
					// isMainNei is shared between branches, so it is cleared again as soon as it
					// has been used.
					isMainNei = false;
				} else if (valneRen.data.City.getTypeName(City_Scale).equals(SentenceExtraction.getSentenceByTitle(251, "di_\u90fd\u57ce", null))) {
					UtilAPI.isTip = false;
					UtilAPI.initComTip(valneRen.data.City.getTypeName(City_Scale) + SentenceExtraction.getSentenceByTitle(297, "di_\u63d0\u793a\u4e0d\u8bb8\u7ade\u9009", null));
				} else {
					// The role list request is sent before the campaign info request.
					reqCityOwnerCampaignRoleList(City_ID, City_Name);
					reqCityOwnerCampaignInfo(City_ID, City_Name);
				}
				// isNie is cleared only on this path; paths 1 and 2 leave it as it is.
				isNie = false;
				return;
			}
			if (status_nie == 1) {
				isReqPoint = false;
				// The mode falls back to 0 after one collect check, so the next reply is read as a
				// campaign check unless the mode is set again.
				status_nie = 0;
				Nei_Dec = "";
				for (i = 0; i < CityNum; i++) {
					if (City_Name.equals(name[i])) {
						isMainNei = true;
						break;
					}
				}
				if (isMainNei) {
					UtilAPI.isTip = false;
					// nearMainCity stays set until a later collect check clears it.
					nearMainCity = true;
					Nei_Dec = SentenceExtraction.getSentenceByTitle(259, "di_\u63d0\u793a\u95e8\u6237\u57ce\u6c60", null);
					isMainNei = false;
					UtilAPI.initComTip(Nei_Dec);
					return;
				}
				nearMainCity = false;
				UtilAPI.isTip = false;
				// A loading tip stays up while the collect info request is outstanding.
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(253, "di_\u8054\u7f51\u8f7d\u5165\u4e2d", null));
				reqCityCountryCollectInfo(City_ID, City_Name);
				return;
			}
			if (status_nie == 2) {
				// The neighbour arrays are replaced only in mode 2, all together, so every one of
				// them keeps the same length as neighborCity_IDs.
				neighborCity_IDs = cityID;
				neighborCity_scale = scale;
				neighborCity_Name = name;
				neighborCity_x = x;
				neighborCity_y = y;
				neighborCity_tax = tax;
				neighborCity_talenttype = talenttype;
				neighborCity_talentvalue = talentvalue;
				neighborCity_traffic = traffic;
				neighborCity_trafficMax = trafficmax;
				neighborCity_defend = defend;
				neighborCity_defendMax = defendMax;
				neighborCity_fief = fief;
				neighborCity_fiefMax = fiefMax;
				neighborCity_ge = ge;
				neighborCity_geMax = geMax;
				neighborCity_OwnerName = OwnerName;
				neighborCity_OwnerLevel = OwnerLevel;
				neighborCity_Country = Country;
				neighborCity_flag = flag;
				neighborCity_totemId = totemId;
				neighborCity_totemLeftTime = totemLeftTime;
				neighborCity_turret = turret;
				neighborCity_turretMax = turretMax;
				UtilAPI.isTip = false;
				initTabNeighbor();
			}
		} else if (status_nie == 2) {
			UtilAPI.isTip = false;
			initTabNeighbor();
		} else
			UtilAPI.initComTip("\u90bb\u57ce\u8bf7\u6c42\u5931\u8d25\uff01");
	}

	private static short[] neighborCity_totemId;

	private static long[] neighborCity_totemLeftTime;

	private static int neighborCity_turret[];

	private static int neighborCity_turretMax[];

	/**
	 * Every entry with a matching ID is updated, unlike resetCityConnectFix, which stops at the
	 * first match.
	 */
	public static void resetConnectCityTotem(long cityID, short totemID, long lefttime) {
		if (neighborCity_IDs == null)
			return;
		for (int i = 0; i < neighborCity_IDs.length; i++) {
			if (cityID == neighborCity_IDs[i]) {
				neighborCity_totemId[i] = totemID;
				neighborCity_totemLeftTime[i] = lefttime;
			}
		}
	}

	/**
	 * The city is named either by name, flag 1, or by ID, flag 0, and a non-null name takes
	 * precedence over the ID.
	 */
	public static void reqCityRoleList(int curpage, long cityId, String cityName) {
		short CITY_ROLE_LIST = 4877;
		String citynamedos = "reqCityRoleList";
		BaseIO.openDos(citynamedos);
		if (cityName != null) {
			BaseIO.writeByte(citynamedos, (byte) 1);
			BaseIO.writeUTF(citynamedos, cityName);
		} else {
			BaseIO.writeByte(citynamedos, (byte) 0);
			BaseIO.writeLong(citynamedos, cityId);
		}
		// The page goes out as a single byte, so pages above 255 wrap around.
		BaseIO.writeByte(citynamedos, (byte) curpage);
		byte[] cityReqdata = BaseIO.dos2DataArray(citynamedos);
		BaseIO.closeDos(citynamedos);
		PacketBuffer.addSendPacket(CITY_ROLE_LIST, cityReqdata);
	}

	static int pageMax, curPage;

	static long cityPlayer_IDs[];

	static byte cityPlayer_Npc[];

	static String cityPlayer_Names[];

	static byte cityPlayer_sex[];

	static byte cityPlayer_Levels[];

	static String cityPlayer_Country[];

	static String cityPlayer_CountryName[];

	static long popular[];

	static int popularRank[];

	static String dutyInCountry[];

	static long contribution[];

	static long battlePoint[];

	static short ownCityNum[];

	static byte ownFiefNum[];

	static byte ownResourceNum[];

	static byte roleStatus[];

	static String cityPlayer_armyName[];

	static byte cityPlayer_inarmyDuty[];

	static short cityPlayer_head[];

	static short RoleInfoAchieve[];

	static short RoleInfoCall[];

	/**
	 * Only a mark of 0 replaces all player arrays; the entries are read in the server's field
	 * order, with the NPC flag ahead of the ID.
	 */
	public static void reqCityRoleListResult(String data) {
		byte mark = BaseIO.readByte(data);
		if (mark == 0) {
			pageMax = BaseIO.readInt(data);
			curPage = BaseIO.readInt(data);
			byte pNum = BaseIO.readByte(data);
			cityPlayer_IDs = new long[pNum];
			cityPlayer_Npc = new byte[pNum];
			cityPlayer_Names = new String[pNum];
			cityPlayer_sex = new byte[pNum];
			cityPlayer_Levels = new byte[pNum];
			cityPlayer_Country = new String[pNum];
			cityPlayer_CountryName = new String[pNum];
			popular = new long[pNum];
			popularRank = new int[pNum];
			dutyInCountry = new String[pNum];
			contribution = new long[pNum];
			battlePoint = new long[pNum];
			ownCityNum = new short[pNum];
			ownFiefNum = new byte[pNum];
			ownResourceNum = new byte[pNum];
			roleStatus = new byte[pNum];
			cityPlayer_armyName = new String[pNum];
			cityPlayer_inarmyDuty = new byte[pNum];
			cityPlayer_head = new short[pNum];
			RoleInfoAchieve = new short[pNum];
			RoleInfoCall = new short[pNum];
			for (int i = 0; i < pNum; i++) {
				cityPlayer_Npc[i] = BaseIO.readByte(data);
				cityPlayer_IDs[i] = BaseIO.readLong(data);
				cityPlayer_Names[i] = BaseIO.readUTF(data);
				cityPlayer_head[i] = BaseIO.readShort(data);
				cityPlayer_sex[i] = BaseIO.readByte(data);
				cityPlayer_Levels[i] = BaseIO.readByte(data);
				cityPlayer_Country[i] = BaseIO.readUTF(data);
				cityPlayer_CountryName[i] = BaseIO.readUTF(data);
				popular[i] = BaseIO.readLong(data);
				popularRank[i] = BaseIO.readInt(data);
				dutyInCountry[i] = BaseIO.readUTF(data);
				cityPlayer_armyName[i] = BaseIO.readUTF(data);
				cityPlayer_inarmyDuty[i] = BaseIO.readByte(data);
				contribution[i] = BaseIO.readLong(data);
				battlePoint[i] = BaseIO.readLong(data);
				ownCityNum[i] = BaseIO.readShort(data);
				ownFiefNum[i] = BaseIO.readByte(data);
				ownResourceNum[i] = BaseIO.readByte(data);
				roleStatus[i] = BaseIO.readByte(data);
				RoleInfoAchieve[i] = BaseIO.readShort(data);
				RoleInfoCall[i] = BaseIO.readShort(data);
			}
			// An empty page still counts as success, but it sets the same no-players tip as a
			// failure does.
			if (cityPlayer_IDs.length == 0)
				Player_REQRESULT = SentenceExtraction.getSentenceByTitle(299, "di_\u63d0\u793a\u540c\u57ce\u73a9\u5bb6", null);
		} else {
			// A failure nulls only some of the arrays; the others keep the previous page, so code
			// that reads them has to check cityPlayer_IDs for null first.
			cityPlayer_IDs = null;
			cityPlayer_Names = null;
			cityPlayer_Levels = null;
			cityPlayer_Country = null;
			cityPlayer_CountryName = null;
			popular = null;
			popularRank = null;
			dutyInCountry = null;
			contribution = null;
			ownCityNum = null;
			ownFiefNum = null;
			ownResourceNum = null;
			Player_REQRESULT = SentenceExtraction.getSentenceByTitle(299, "di_\u63d0\u793a\u540c\u57ce\u73a9\u5bb6", null);
		}
		initTabPlayer();
		// The request flag is cleared after the tab has been rebuilt, whether the reply succeeded
		// or not.
		isReqPoint = false;
	}

	/**
	 * Starts out as an empty array, so its length can be read before any fief reply has arrived.
	 */
	static long CityFief_fiefid[] = new long[0];

	static String CityFief_fiefname[];

	static String CityFief_king[];

	static byte CityFief_kinglevel[];

	static byte CityFief_kingNpc[];

	static byte CityFief_fieflevel[];

	static byte CityFief_fiefstatus[];

	static byte CityFief_fiefType[];

	static String CityFief_cityname;

	static short CityFief_cityx;

	static short CityFief_cityy;

	static String CityFief_country;

	static int CityFief_maxpage;

	static int CityFief_curpage;

	public static void reqCityFiefList(long cityId, String cityName, int curPage) {
		short CITY_FIEF_LIST = 4864;
		String fliststr = "reqCityFiefList";
		BaseIO.openDos(fliststr);
		// A leading 0 byte comes before the city selector. The page goes out as a full int here,
		// while the other requests send a byte or a short.
		BaseIO.writeByte(fliststr, (byte) 0);
		if (cityName != null) {
			BaseIO.writeByte(fliststr, (byte) 1);
			BaseIO.writeUTF(fliststr, cityName);
		} else {
			BaseIO.writeByte(fliststr, (byte) 0);
			BaseIO.writeLong(fliststr, cityId);
		}
		BaseIO.writeInt(fliststr, curPage);
		byte[] flistdata = BaseIO.dos2DataArray(fliststr);
		BaseIO.closeDos(fliststr);
		PacketBuffer.addSendPacket(CITY_FIEF_LIST, flistdata);
	}

	static int FiefStyle;

	public static void SetFiefStyle(int style) {
		FiefStyle = style;
	}

	static int CityGeneralList;

	public static void SetCityGeneral(int style) {
		CityGeneralList = style;
	}

	public static void reqCityFiefListResult(String data) {
		byte mark = BaseIO.readByte(data);
		if (mark == 0) {
			CityFief_cityname = BaseIO.readUTF(data);
			CityFief_cityx = BaseIO.readShort(data);
			CityFief_cityy = BaseIO.readShort(data);
			CityFief_country = BaseIO.readUTF(data);
			CityFief_maxpage = BaseIO.readInt(data);
			CityFief_curpage = BaseIO.readInt(data);
			// The page numbers are copied into FiefManager, so that class pages through this city
			// list.
			FiefManager.pageMax = CityFief_maxpage;
			FiefManager.curPage = CityFief_curpage;
			byte RplayerfiefNum = BaseIO.readByte(data);
			CityFief_fiefid = new long[RplayerfiefNum];
			CityFief_fiefname = new String[RplayerfiefNum];
			CityFief_king = new String[RplayerfiefNum];
			CityFief_kinglevel = new byte[RplayerfiefNum];
			CityFief_kingNpc = new byte[RplayerfiefNum];
			CityFief_fieflevel = new byte[RplayerfiefNum];
			CityFief_fiefstatus = new byte[RplayerfiefNum];
			CityFief_fiefType = new byte[RplayerfiefNum];
			RoleManager.FiefNum = RplayerfiefNum;
			for (int i = 0; i < RplayerfiefNum; i++) {
				CityFief_fiefid[i] = BaseIO.readLong(data);
				CityFief_fiefname[i] = BaseIO.readUTF(data);
				CityFief_fieflevel[i] = BaseIO.readByte(data);
				CityFief_king[i] = BaseIO.readUTF(data);
				CityFief_kinglevel[i] = BaseIO.readByte(data);
				CityFief_fiefstatus[i] = BaseIO.readByte(data);
				byte type = BaseIO.readByte(data);
				CityFief_fiefType[i] = (byte) type;
				// a status of 100 or more marks a fief held by an NPC
				if (CityFief_fiefstatus[i] >= 100) {
					CityFief_fiefstatus[i] = (byte) (CityFief_fiefstatus[i] - 100);
					CityFief_kingNpc[i] = 1;
				}
			}
			UtilAPI.setIsTip(false);
			// FiefStyle is set earlier through SetFiefStyle and chooses which screen receives the
			// list. A value of 3 or any other unlisted value only hides the tip.
			if (FiefStyle == 0) {
				RoleManager.prostatus = 30;
				RoleManager.initExpelFiel();
			} else if (FiefStyle == 1) {
				FiefManager.initComListChoose(0, 1);
				UIHandler.isDrawAlph = true;
			} else if (FiefStyle == 2)
				RoleManager.fulishExpelFiel();
			else if (FiefStyle == 4) {
				FiefManager.initComListChoose(4, 4);
				UIHandler.isDrawAlph = true;
			}
		} else {
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(137, "di_\u63d0\u793a\u6ca1\u6709\u57ce\u6c60", null));
		}
		// The expel request flag is cleared on success and on failure alike.
		RoleManager.isExpelFiefReq = false;
	}

	static void reqCityGarrisonList(long cityId, String cityName, int curPage) {
		short CITY_GARRISON_LIST = 4866;
		String ggstr = "reqCityGarrisonList";
		BaseIO.openDos(ggstr);
		if (cityName != null) {
			BaseIO.writeByte(ggstr, (byte) 1);
			BaseIO.writeUTF(ggstr, cityName);
		} else {
			BaseIO.writeByte(ggstr, (byte) 0);
			BaseIO.writeLong(ggstr, cityId);
		}
		// The page number is cut down to a short for this request.
		BaseIO.writeShort(ggstr, (short) curPage);
		byte[] ggdata = BaseIO.dos2DataArray(ggstr);
		BaseIO.closeDos(ggstr);
		PacketBuffer.addSendPacket(CITY_GARRISON_LIST, ggdata);
	}

	public static void reqCityGarrisonListResult(String data) {
		byte mark = BaseIO.readByte(data);
		if (mark == 0) {
			// Java evaluates arguments from left to right, so the long is read before the byte,
			// matching the order in the stream.
			valneRen.data.City.setShowResidePermission(BaseIO.readLong(data), BaseIO.readByte(data));
			flushGarrisonList(data);
		} else {
			// On failure only the general IDs are reset to an empty array; the other garrison
			// arrays keep their old contents.
			FiefManager.garrisonGenerals = new long[0];
		}
		UtilAPI.setIsTip(false);
		// CityGeneralList is set earlier through SetCityGeneral; a value of 0 opens the garrison
		// management screen.
		if (CityGeneralList == 0) {
			RoleManager.prostatus = 60;
			RoleManager.initGarriManage();
		}
	}

	static void flushGarrisonList(String data) {
		// The city ID at the head of the block only updates the cached garrison count, and only if
		// that city is already known.
		long tempid = BaseIO.readLong(data);
		FiefManager.garrisonAmount = BaseIO.readShort(data);
		FiefManager.garrisonMax = BaseIO.readShort(data);
		FiefManager.soldierAmount = BaseIO.readInt(data);
		FiefManager.pageMax = BaseIO.readShort(data);
		FiefManager.curPage = BaseIO.readShort(data);
		short gNum = BaseIO.readShort(data);
		FiefManager.garrisonGenerals = new long[gNum];
		FiefManager.garrisonNames = new String[gNum];
		FiefManager.garrisonHead = new int[gNum];
		FiefManager.garrisonLevels = new byte[gNum];
		FiefManager.garrisonGuanhuan = new short[gNum];
		FiefManager.garrisonSoldierTypes = new byte[gNum];
		FiefManager.garrisonAmounts = new int[gNum];
		FiefManager.garrisonRoles = new long[gNum];
		FiefManager.garrisonRoleNames = new String[gNum];
		FiefManager.garrison_IsEmploy = new byte[gNum];
		FiefManager.garrison_NameOri = new String[gNum];
		if (valneRen.data.City.getIdx(tempid) >= 0)
			valneRen.data.City.setGarrisonNums(tempid, (short) FiefManager.garrisonAmount);
		for (int i = 0; i < gNum; ++i) {
			FiefManager.garrisonGenerals[i] = BaseIO.readLong(data);
			FiefManager.garrisonHead[i] = BaseIO.readInt(data);
			FiefManager.garrisonNames[i] = BaseIO.readUTF(data);
			FiefManager.garrisonGuanhuan[i] = BaseIO.readShort(data);
			FiefManager.garrisonLevels[i] = BaseIO.readByte(data);
			FiefManager.garrisonSoldierTypes[i] = BaseIO.readByte(data);
			FiefManager.garrisonAmounts[i] = BaseIO.readInt(data);
			FiefManager.garrisonRoles[i] = BaseIO.readLong(data);
			FiefManager.garrisonRoleNames[i] = BaseIO.readUTF(data);
			FiefManager.garrison_IsEmploy[i] = BaseIO.readByte(data);
			FiefManager.garrison_NameOri[i] = BaseIO.readUTF(data);
		}
		// The garrison panel list is rebuilt only from the main menu, or from the change-city
		// screen when ItemType is 2. Every other state uses the generic item list.
		if (status == STATUS_MAINMENU || (status == STATUS_CHAGECITY && FiefManager.ItemType == 2)) {
			ItemList.destroy("garrison");
			if (ItemList.newItemList("garrison", new short[] {
					(short) (FiefManager.contentTabPos[0] + 5),
					(short) (FiefManager.contentTabPos[1] + BaseRes.getResHeight(2481, 0) + FiefManager.BOX1_H + 20 + UtilAPI.getButtonHeight(48)),
					(short) (FiefManager.contentTabPos[2] - 30),
					(short) (FiefManager.BOX2_H), })== 0 && Role.getCountryDutytype() != 5) {
				for (int i = 0; i < FiefManager.garrisonGenerals.length; i++)
					ItemList.addItem("garrison", FiefManager.GarrisonItemPanelH);
			}
		} else {
			UtilAPI.setIsTip(false);
			FiefManager.ItemListIDx = 0;
			// Outside those two states the list is rebuilt only when ItemType is 3; otherwise only
			// the tip and the selection index are reset.
			if (FiefManager.ItemType == 3) {
				ItemList.destroy("itemlist");
			    if (ItemList.newItemList("itemlist", new short[]{
			            (short)(UIHandler.NewSUIMainBakPos[0] + 5), 
			            (short)(UIHandler.NewSUIMainBakPos[4]+ 5), 
			            (short)(UIHandler.NewSUIMainBakPos[2]- 30), 
			            (short)(UIHandler.NewSUIMainBakPos[5] -10) 
			        }) == 0) {
			        for (int i=0;i<FiefManager.garrisonGenerals.length;i++) {
			        	ItemList.addItem("itemlist", FiefManager.comListPanel);
			        }
			    } 
			}
		}
	}
}
