/*
 * Caches the player's social lists, decoded from server messages, and answers lookups on them. The
 * lists are friends, strangers, enemies, clan, brothers, blacklist and focus. loadSocialInfo reads
 * a leading type byte and hands off to loaders that replace that list's parallel arrays.
 * loadRoleInfo later patches one player's details in every loaded list. All state is static and
 * shared, with outer arrays indexed by the type constants, and the getters search linearly by id
 * or name. Read-and-clear flags let other code poll whether a list changed.
 */
package valneRen.data;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseMath;

import valneRen.game.UtilAPI;

public class Social {
	public static final int FRIEND = 0;
	public static final int STRANGER = 1;
	public static final int ENEMY = 2;
	public static final int CLAN = 3;
	public static final int BROTHER = 4;
	public static final int BLACK = 5;
	public static final int FOCUS = 6;
	
	/**
	 * The outer index is a type constant (0–6) and each inner array holds one list. The arrays
	 * below share that inner index, so entry i in each of them describes the same player.
	 */
	static long[][] ids;
	static String[][] names;
	static short[][] headResIds;
	static byte[][] sexs;
	static byte[][] levels;
	static String[][] countryFlags;
	static String[][] calls; // 关注称号
	/**
	 * Entries loaded by loadBaseInfo keep the default 0, while entries added by loadWarnBaseInfo
	 * get 1.
	 */
	static byte[][] focusTypes;
	/**
	 * Parallel to ids[ENEMY], and replaced only when the ENEMY list is loaded.
	 */
	static int[] enemyValue; 
	/**
	 * These three arrays are parallel to ids[CLAN] and are filled by loadMemInfo right after that
	 * list's base info.
	 */
	static byte[] studentJoinLevel;
	static long[] studentJoinTime;
	static long[] studentZhanggong;
	static int clan = -1; // -1初始,0门主 ,1弟子,2散人
	static int applyMasterReqNum;
	static int applyMemReqNum;
	
	static long masterId = -1;
	static String masterNames;
	static byte masterSexs;
	static byte masterLevels;
	static String masterCountryFlags;
	
	static int brotherReqNum;
	/**
	 * isUpdated is set by loadSocialInfo and isNeedUpdate by setIsNeedUpdate; the matching getters
	 * clear the flag as they read it.
	 */
	static boolean[] isUpdated;
	static boolean[] isNeedUpdate;
	
	static boolean isHaveClanRelation;
	static boolean isHaveBrotherRelation;
	
	/**
	 * Allocates only the outer arrays, and only once, so repeated calls keep loaded lists. Inner
	 * arrays stay null until a loader fills that type.
	 */
	static void init() {
		if (ids == null) {
			ids = new long[7][];
			names = new String[7][];
			headResIds = new short[7][];
			sexs = new byte[7][];
			levels = new byte[7][];
			countryFlags = new String[7][];
			calls = new String[7][];
			focusTypes = new byte[7][];
			isUpdated = new boolean[7];
		}
	}
	
	/**
	 * Clears the lists and clan member data, but leaves isNeedUpdate, the master fields and the
	 * request counters as they are.
	 */
	public static void destroy() {
		ids = null;
		names = null;
		headResIds = null;
		sexs = null;
		levels = null;
		countryFlags = null;
		calls = null;
		focusTypes = null;
		enemyValue = null;
		isUpdated = null;
		
		studentJoinLevel = null;
		studentJoinTime = null;
		studentZhanggong = null;
		clan = -1;
	}
	
	/**
	 * Read-and-clear: after a load of type 2 the first call returns true and later calls return
	 * false until the next load of that type.
	 */
	public static boolean isUpdated(int type) {
		if(isUpdated == null) {
			isUpdated = new boolean[7];
		}
		boolean res =  isUpdated[type];
		isUpdated[type] = false;
		
		return res;
	}
	
	public static boolean isNeedUpdate(int type) {
		if(isNeedUpdate == null) {
			isNeedUpdate = new boolean[7];
		}
		boolean res =  isNeedUpdate[type];
		isNeedUpdate[type] = false;
		
		return res;
	}
	
	public static void setIsNeedUpdate(int type) {
		if(isNeedUpdate == null) {
			isNeedUpdate = new boolean[7];
		}
		isNeedUpdate[type] = true;
	}
	
	/**
	 * Returns the type byte so the caller knows which list was just replaced.
	 */
	public static int loadSocialInfo(String in) {
		init();
		byte type = BaseIO.readByte(in);
		switch (type) {
		case FRIEND:
		case STRANGER:
		case ENEMY:
			loadBaseInfo(type, in);
			break;
		
		case CLAN:
			// The clan byte picks the layout that follows. Master (0) sends master info, a request
			// count, the member list and per-member details. Disciple (1) sends the same without
			// the count. Unaffiliated (2) sends only two request counts.
			clan = BaseIO.readByte(in);
			if (clan == 0) {
				loadMasterInfo(in);
				applyMasterReqNum = BaseIO.readShort(in);
				loadBaseInfo(type, in);
				loadMemInfo(in);
			} else if (clan == 1) {
				loadMasterInfo(in);
				loadBaseInfo(type, in);
				loadMemInfo(in);
			} else if (clan == 2) {
				applyMasterReqNum = BaseIO.readShort(in);
				applyMemReqNum = BaseIO.readShort(in);
			}
			// Any clan value other than 2 counts as a relation, including values that read nothing
			// above.
			setIsHaveClanRelation(clan != 2);
			break;
		case BROTHER:
			loadBaseInfo(type, in);
			brotherReqNum = BaseIO.readShort(in);
			// A brother relation exists exactly when the freshly loaded brother list is non-empty.
			isHaveBrotherRelation = ids[BROTHER] != null && ids[BROTHER].length > 0;
			break;
		case BLACK:
			loadBaseInfo(type, in);
			break;
		case FOCUS:
			loadBaseInfo(type, in);
			loadWarnBaseInfo(type,in);
			break;
			
		default:
			break;
		}
		// type must lie in 0–6, because isUpdated has seven slots.
		isUpdated[type] = true;
		return type;
	}
	
	static void loadMasterInfo(String in) {
		masterId = BaseIO.readLong(in);
		masterNames = BaseIO.readUTF(in);
		// This short is read and discarded only to keep the stream aligned with the master record.
		BaseIO.readShort(in);
		masterSexs = BaseIO.readByte(in);
		masterLevels = BaseIO.readByte(in);
		masterCountryFlags = BaseIO.readUTF(in);
	}
	
	static void loadMemInfo(String in) {
		short num = BaseIO.readShort(in);
		studentJoinLevel = new byte[num];
		studentJoinTime = new long[num];
		studentZhanggong = new long[num];
		for (int i = 0; i < num; i++) {
			// A flag byte of 0 means a level byte and two longs follow. Any other value reads
			// nothing more, and that member's three values are 0.
			boolean isTrue = BaseIO.readByte(in) == 0;
			if(isTrue){
				studentJoinLevel[i] = BaseIO.readByte(in);
				studentJoinTime[i] = BaseIO.readLong(in);
				studentZhanggong[i] = BaseIO.readLong(in);
			}else{
				studentJoinLevel[i] = 0;
				studentJoinTime[i] = 0;
				studentZhanggong[i] = 0;
			}	
		}
	}
	
	/**
	 * Each record is an id, name, head resource short, sex, level and flag string. ENEMY records
	 * add an int and FOCUS records add a call string; other types leave calls null.
	 */
	static void loadBaseInfo(int type, String in) {
		if (ids == null) {
			init();
		}
		short num = BaseIO.readShort(in);
		ids[type] = new long[num];
		names[type] = new String[num];
		headResIds[type] = new short[num];
		sexs[type] = new byte[num];
		levels[type] = new byte[num];
		countryFlags[type] = new String[num];
		calls[type] = new String[num];
		focusTypes[type] = new byte[num];
		if (type == ENEMY) {
			enemyValue = new int[num];
		}
		
		for (int i = 0; i < num; i++) {
			ids[type][i] = BaseIO.readLong(in);
			names[type][i] = BaseIO.readUTF(in);
			headResIds[type][i] = BaseIO.readShort(in);
			sexs[type][i] = BaseIO.readByte(in);
			levels[type][i] = BaseIO.readByte(in);
			countryFlags[type][i] = BaseIO.readUTF(in);
			if (type == ENEMY) {
				enemyValue[i] = BaseIO.readInt(in);
			}
			else if (type == FOCUS) {
				calls[type][i] = BaseIO.readUTF(in);
			}
		}
	}
	
	// Appends entries not yet in the list, each with focus type 1
	static void loadWarnBaseInfo(int type, String in){
		if (ids == null) {
			init();
		}
		short num = BaseIO.readShort(in);
		long[] ids1 = new long[]{};
		String[] names1 = new String[]{};
		short[] headResIds1 = new short[]{};
		byte[] sexs1 = new byte[]{};
		byte[] levels1 = new byte[]{};
		String[] countryFlags1 = new String[]{};
		String[] calls1 = new String[]{};
		byte[] focusTypes1 = new byte[]{};
		
		for (int i = 0; i < num; i++) {
			long id = BaseIO.readLong(in);
			String name = BaseIO.readUTF(in);
			short headResId = BaseIO.readShort(in);
			byte sex = BaseIO.readByte(in);
			byte level = BaseIO.readByte(in);
			String countryFlag = BaseIO.readUTF(in);
			// Every record in this second block carries a call string, whatever the list type.
			String call = BaseIO.readUTF(in);
			byte focusType  = 1;
			// An id counts as new when isContains returns a negative value. It is compared only
			// with ids[type] as stored before this call, not with ids gathered earlier in this
			// loop.
			if(BaseMath.isContains(id, ids[type])<0){
				ids1 = UtilAPI.meiger(ids1, new long[]{id});
				names1 = UtilAPI.meiger(names1, new String[]{name});
				headResIds1 = UtilAPI.meiger(headResIds1, new short[]{headResId});
				sexs1 = UtilAPI.meiger(sexs1, new byte[]{sex});
				levels1 = UtilAPI.meiger(levels1, new byte[]{level});
				countryFlags1 = UtilAPI.meiger(countryFlags1, new String[]{countryFlag});
				calls1 = UtilAPI.meiger(calls1, new String[]{call});
				focusTypes1= UtilAPI.meiger(focusTypes1, new byte[]{focusType});
			}
		}
		// Each array gains the same number of items, so the lists stay index-aligned after the
		// merge.
		ids[type] = UtilAPI.meiger(ids[type], ids1);
		names[type] = UtilAPI.meiger(names[type], names1);
		headResIds[type] = UtilAPI.meiger(headResIds[type], headResIds1);
		sexs[type] = UtilAPI.meiger(sexs[type], sexs1);
		levels[type] = UtilAPI.meiger(levels[type], levels1);
		countryFlags[type] = UtilAPI.meiger(countryFlags[type], countryFlags1);
		calls[type] = UtilAPI.meiger(calls[type], calls1);
		focusTypes[type] = UtilAPI.meiger(focusTypes[type], focusTypes1);
	}
	
	/**
	 * Only the id, name, sex, level and second string are kept; the head resource id is not
	 * updated. Uses ids.length, so init must have run through a social load first.
	 */
	public static void loadRoleInfo(String in) {
		BaseIO.readByte(in);
		long id = BaseIO.readLong(in);
		String name = BaseIO.readUTF(in);
		byte sex = BaseIO.readByte(in);
		byte level = BaseIO.readByte(in);
		BaseIO.readUTF(in);
		String countryFlag = BaseIO.readUTF(in);
		BaseIO.readLong(in);
		BaseIO.readInt(in);
		BaseIO.readUTF(in);
		BaseIO.readUTF(in);
		BaseIO.readByte(in);
		BaseIO.readLong(in);
		BaseIO.readLong(in);
		BaseIO.readShort(in);
		BaseIO.readByte(in);
		BaseIO.readByte(in);
		BaseIO.readByte(in);
		for (int type = 0; type < ids.length; type++) {
			if (ids[type] != null) {
				for (int i = 0; i < ids[type].length; i++) {
					if (ids[type][i] == id) {
						names[type][i] = name;
						sexs[type][i] = sex;
						levels[type][i] = level;
						countryFlags[type][i] = countryFlag;
						// The break stops at the first match within one list, but the outer loop
						// goes on, so the player is updated in every list that holds them.
						break;
					}
				}
			}
		}
	}
	
	/**
	 * Matches by exact name within one list. A type past the last list, or a list not yet loaded,
	 * gives false.
	 */
	public static boolean IsKingExit(int type, String name) {
		if (ids != null && type < ids.length) {
			int count = (names[type] == null ? 0 : names[type].length);
			for (int i = 0; i < count; i++) {
				if (names[type][i].equals(name)) {
					return true;
				}
			}
		}
		return false;
	}
	
	public static long[] getIds(int type) {
		if (ids == null) {
			return null;
		}
		if(type < 0){
			return null;
		}
		return ids[type];
	}
	
	public static long getIdByName(int type,String name){
		int typeCount = (ids == null ? 0 : ids.length);
		if (type >= 0 && type < typeCount) {
			// The count comes from ids, but names is indexed with it; this works because loaders
			// size both arrays alike.
			int count = (ids[type] == null ? 0 : ids[type].length);
			for (int i = 0; i < count; i++) {
				if (names[type][i].equals(name)) {
					return ids[type][i];
				}
			}
		}
		
		return -1;
		
	}
	
	/**
	 * Returns -1 when the name is absent; otherwise returns the stored focus type, 0 or 1.
	 */
	public static byte getFcousTypeByName(int type,String name){
		int typeCount = (ids == null ? 0 : ids.length);
		if (type >= 0 && type < typeCount) {
			int count = (ids[type] == null ? 0 : ids[type].length);
			for (int i = 0; i < count; i++) {
				if (names[type][i].equals(name)) {
					return focusTypes[type][i];
				}
			}
		}
		
		return -1;
	}
	
	/**
	 * Assumes ids and ids[type] are non-null. The getters below fall back to "" or 0 only when the
	 * id is absent from a loaded list.
	 */
	static int getIdx(int type, long id) {
		for (int i = 0; i < ids[type].length; i++) {
			if (ids[type][i] == id) {
				return i;
			}
		}
		return -1;
	}
	
	public static String getName(int type, long id) {
		int idx = getIdx(type,id);
		if (idx >= 0) {
			return names[type][idx];
		}
		else {
			return "";
		}
	}
	
	public static int getHeadResId(int type, long id) {
		int idx = getIdx(type,id);
		if (idx >= 0) {
			return headResIds[type][idx];
		}
		else {
			return 0;
		}
	}
	
	public static int getSex(int type, long id) {
		int idx = getIdx(type,id);
		if (idx >= 0) {
			return sexs[type][idx];
		}
		else {
			return 0;
		}
	}
	
	public static int getLevel(int type, long id) {
		int idx = getIdx(type,id);
		if (idx >= 0) {
			return levels[type][idx];
		}
		else {
			return 0;
		}
	}
	
	public static String getCountryFlag(int type, long id) {
		int idx = getIdx(type,id);
		if (idx >= 0) {
			return countryFlags[type][idx];
		}
		else {
			return "";
		}
	}
	
	public static String getCall(int type, long id){
		int idx = getIdx(type,id);
		if(idx >= 0){
			return calls[type][idx];
		}else{
			return "";
		}
	}
	
	/**
	 * Unlike getSex or getLevel, the fallback here is -1, so a missing entry differs from focus
	 * type 0.
	 */
	public static byte getFocusType(int type, long id){
		int idx = getIdx(type,id);
		if(idx >= 0){
			return focusTypes[type][idx];
		}else{
			return -1;
		}
	}
	
	/**
	 * Finds the enemy's position in ids[ENEMY] and returns the value at the same index, or 0 if
	 * not found.
	 */
	public static int getHared(long id) {
		if (enemyValue != null) { // 仇敌的仇恨值
			for (int i = 0; i < ids[ENEMY].length; i++) {
				if (ids[ENEMY][i] == id) {
					return enemyValue[i];
				}
			}
		}
		return 0;
	}
	
	public static byte getClanMemJoinLevel(long id) {
		// Looks up by position in the clan list, so this relies on loadMemInfo having sized these
		// arrays to match ids[CLAN].
		if (studentJoinLevel != null && ids[CLAN] != null) {
			for (int i = 0; i < ids[CLAN].length; i++) {
				if (ids[CLAN][i] == id) {
					return studentJoinLevel[i];
				}
			}
		}
		return 0;
	}
	
	public static long getClanMemJoinTime(long id) {
		if (studentJoinTime != null && ids[CLAN] != null) {
			for (int i = 0; i < ids[CLAN].length; i++) {
				if (ids[CLAN][i] == id) {
					return studentJoinTime[i];
				}
			}
		}
		return 0;
	}
	
	public static long getClanMemZhangegone(long id) {
		if (studentZhanggong != null && ids[CLAN] != null) {
			for (int i = 0; i < ids[CLAN].length; i++) {
				if (ids[CLAN][i] == id) {
					return studentZhanggong[i];
				}
			}
		}
		return 0;
	}
	
	public static int getClan() {
		return clan;
	}

	public static int getApplyMasterReqNum() {
		return applyMasterReqNum;
	}
	
	public static void setApplyMasterReqNum(int applyMasterReqNum) {
		Social.applyMasterReqNum = applyMasterReqNum;
	}
	
	public static int getApplyMemReqNum() {
		return applyMemReqNum;
	}
	
	public static void setApplyMemReqNum(int applyMemReqNum) {
		Social.applyMemReqNum = applyMemReqNum;
	}
	
	public static String getMasterName() {
		return masterNames;
	}
	
	public static int getMasterSex() {
		return masterSexs;
	}
	
	public static int getMasterLevel() {
		return masterLevels;
	}
	
	/**
	 * Return codes: 1 means the name is the master's but not this player's own, and 0 means a
	 * member while this player is master. 2 means a member while this player is a disciple, and 3
	 * covers everything else. Example: with clan 1 and the name in names[CLAN], the result is 2.
	 * With clan 2, the result is always 3.
	 */
	public static int getClanRelation(String name) {
		if (name != null) {
			if (clan != -1 && clan != 2) {
				if (masterNames != null && name.equals(masterNames)) {
					if (!name.equals(Role.getName())) { // 有masterNames后，屏蔽自己名字也显示门主
						return 1;
					}
				}
				if (names != null && names[CLAN] != null) {
					for (int i = 0; i < names[CLAN].length; i++) {
						if (names[CLAN][i] != null && names[CLAN][i].equals(name)) {
							if (clan == 0) {
								return 0;
							}
							return 2;
						}
					}
				}
			}
		}
		return 3;
	}

	public static String getMasterCountryFlags() {
		return masterCountryFlags;
	}

	public static int getBrotherReqNum() {
		return brotherReqNum;
	}
	
	public static void setBrotherReqNum(int brotherReqNum) {
		Social.brotherReqNum = brotherReqNum;
	}

	public static boolean isHaveClanRelation() {
		return isHaveClanRelation;
	}
	
	public static void setIsHaveClanRelation(boolean isHaveClanRelation) {
		Social.isHaveClanRelation = isHaveClanRelation;
	}
	
	public static boolean isHaveBrotherRelation() {
		return isHaveBrotherRelation;
	}
	
	public static void setIsHaveBrotherRelation(boolean isHaveBrotherRelation) {
		Social.isHaveBrotherRelation = isHaveBrotherRelation;
	}
}
