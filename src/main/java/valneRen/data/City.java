/*
 * Keeps the client's city table as static parallel arrays indexed by position, plus a separate
 * script table of totems and totem prices. run polls a need-update flag raised through
 * setIsNeedUpdate and asks FriendManage for the role's city list. loadCityBaseInfo then rebuilds
 * the arrays from a base-info record, carrying over detail fields for ids still present, and
 * flushCity fills one city's detail fields. Every per-city getter and setter resolves an id with
 * getIdx and returns a fallback value when the id is not in the table. isUpdated and isCityUpdated
 * are read-and-clear flags that tell callers a reload happened, and destroy and
 * destroyTotemScriptData release the two data sets independently.
 */
package valneRen.data;

import scriptAPI.baseAPI.BaseIO;

import valneRen.PageMain;
import valneRen.game.FriendManage;

public class City {
	/**
	 * Number of cities from the last loadCityBaseInfo; the snapshot loop there copies this many
	 * entries, so it must stay in step with the array lengths.
	 */
	private static int cityNums;
	/**
	 * City ids, parallel to every other per-city array; init fills it with -1, which getCurIds and
	 * getCitys treat as an empty slot.
	 */
	private static long[] ids;
	private static byte[] cityTypes;
	/**
	 * Type codes stored in cityTypes; getCitys filters with cityTypes <= type, so the order of
	 * these values matters, and typeNames and typeIcons are indexed by them.
	 */
	public static final short 都城=0;
	public static final short 州城=1;
	public static final short 郡城=2;
	public static final short 县城=3;
	public static final short 小城=4;
	/**
	 * Display names, one per type code 0 to 4, in the same order as the constants above.
	 */
	static final String[] typeNames = new String[] {
			SentenceExtraction.getSentenceByTitle(251,"di_都城", null), 
			SentenceExtraction.getSentenceByTitle(897,"di_州城", null),
			SentenceExtraction.getSentenceByTitle(898,"di_郡城", null), 
			SentenceExtraction.getSentenceByTitle(900,"di_县城", null), 
			SentenceExtraction.getSentenceByTitle(899,"di_小城", null), };
	/**
	 * Raw icon ids per type code, passed through ResIdMapping.getMappingId by getTypeIcon.
	 */
	static final short[] typeIcons = new short[] { 
			60,
			56, 
			63,
			67, 
			68,
	};

	/**
	 * Ownership flag taken from the high four bits of the base-info type byte; 1 means the current
	 * role owns the city, and flushCity also sets it to 1 when the owner name equals
	 * Role.getName().
	 */
	static byte[] isOwners;

	private static String[] names;
	private static short[] coordinateXs;
	private static short[] coordinateYs;
	private static byte[] taxRates;
	/**
	 * Trait kind per city, used as a 1-based index into traintNames by getTraitName.
	 */
	private static byte[] traitType;
	/**
	 * Trait titles for trait types 1, 2 and 3, stored at indices 0 to 2.
	 */
	static final String[] traintNames = new String[] {
			SentenceExtraction.getSentenceByTitle(1783,"di_标题产粮", null), 
			SentenceExtraction.getSentenceByTitle(1782,"di_标题产钱", null), 
			SentenceExtraction.getSentenceByTitle(2205,"di_征兵", null),};

	private static short[] traitEffect;
	
	private static int []fiefNums;
	private static int []fiefNumsMax;
	private static int []fiefdomNums;
	private static short []garrisonNums;
	private static short []garrisonNumsMax;

	/**
	 * Stays null until flushCity or a carried-over value fills it, and isDetailLoaded uses that
	 * null to tell whether a city's detail data has arrived.
	 */
	private static String[] cityOwners;
	private static byte[] cityOwnerLevels;
	private static String[] notices;
	/**
	 * Each entry here, in traffics and in turrets is a two-int pair read by flushCity or replaced
	 * whole by a setter; entries stay null until then.
	 */
	private static int[][] defences;
	private static int[][] traffics;
	private static int[][] turrets;
	public static short[] attDefPluss;

	private static byte[] traitEffectLevels;
	private static int[] traitEffectNextCoinNeeds;
	private static int[] traitEffectNextFoodNeeds;
	private static int[] traitEffectNextTimeNeeds;
	/**
	 * Absolute deadline (current time plus duration) written by setTraitEffectUpgradeToTime and
	 * turned back into a remaining span by getTraitEffectUpgradeRemainTime.
	 */
	private static long[] traitEffectUpgradeToTimes;
	/**
	 * Holds -1 after init until setShowResidePermission or a carried-over value sets it.
	 */
	private static byte[] showResidePermissions;
	private static short[] totemIds;
	private static String[] totemNames;
	private static String[] totemDescs;
	private static int[] totemIcons;
	public static short[] cityScaleIds;// 城池规模对应ID
	public static long[] totemOpenCost;// 图腾城池规模对应开启费用
	public static long[] totemExtendCost;// 图腾的扩展费用
	// 城池相关
	private static short[] cityTotemIds;// 城池图腾ID
	private static long[] cityTotemLeftTimes;// 城池图腾剩余时间
	/**
	 * Three timing values read at the end of loadCityTotemData; none is tied to a city.
	 */
	private static long totemActiveTimeInit;
	private static long totemChangeSubTime;
	private static long totemChangeSafeTime;

	private static void initCityTotemSpace(int num) {
		totemIds = new short[num];
		totemNames = new String[num];
		totemDescs = new String[num];
		totemIcons = new int[num];
	}

	private static void initCityScaleTotemPriceSpace(int num) {
		cityScaleIds = new short[num];
		totemOpenCost = new long[num];
		totemExtendCost = new long[num];
	}

	/**
	 * Reads the totem script file in a fixed order: a count, then for each totem an id short, an
	 * icon short, a name and a description; then a count of scale prices, each a scale id short
	 * and two int costs widened into the long arrays; then three longs for the timing fields. Each
	 * call reallocates the totem and price tables, replacing any earlier load.
	 */
	public static void loadCityTotemData(String file) {
		int totemNums = BaseIO.readInt(file);
		initCityTotemSpace(totemNums);
		for (int i = 0; i < totemNums; i++) {
			short totemId = BaseIO.readShort(file);
			short totemIcon = BaseIO.readShort(file);
			String totemName = BaseIO.readUTF(file);
			String totemDesc = BaseIO.readUTF(file);
			totemIds[i] = totemId;
			totemNames[i] = totemName;
			totemDescs[i] = totemDesc;
			totemIcons[i] = totemIcon;
		}
		int priceNums = BaseIO.readInt(file);
		initCityScaleTotemPriceSpace(priceNums);
		for (int i = 0; i < priceNums; i++) {
			short scaleId = BaseIO.readShort(file);
			int openCost = BaseIO.readInt(file);
			int extendCost = BaseIO.readInt(file);
			cityScaleIds[i] = scaleId;
			totemOpenCost[i] = openCost;
			totemExtendCost[i] = extendCost;
		}
		totemActiveTimeInit = BaseIO.readLong(file);
		totemChangeSubTime = BaseIO.readLong(file);
		totemChangeSafeTime = BaseIO.readLong(file);
	}

	public static short[] getTotemIds() {
		return totemIds;
	}

	/**
	 * Linear search returning the first position holding the id, or -1 when the id is absent or no
	 * totem data is loaded; getTotemName, getTotemDesc and getTotemIcon all build on it.
	 */
	public static int getTotemIdx(short totemId) {
		int totemIdx = -1;
		int len = totemIds == null ? 0 : totemIds.length;
		for (int i = 0; i < len; i++) {
			if (totemIds[i] == totemId) {
				totemIdx = i;
				break;
			}
		}
		return totemIdx;
	}

	/**
	 * Reverse of getTotemIdx: an index outside the loaded table gives -1.
	 */
	public static short getTotemId(int totemIdx) {
		short totemId = -1;
		int len = totemIds == null ? 0 : totemIds.length;
		if (totemIdx >= 0 && totemIdx < len) {
			totemId = totemIds[totemIdx];
		}
		return totemId;
	}

	/**
	 * Falls back to a localized sentence when the id is unknown, so callers get a displayable
	 * string.
	 */
	public static String getTotemName(short totemId) {
		String name = SentenceExtraction.getSentenceByTitle(2274,"di_无", null);
		int totemIdx = getTotemIdx(totemId);
		if (totemIdx >= 0) {
			name = totemNames[totemIdx];
		}
		return name;
	}

	public static String getTotemDesc(short totemId) {
		String name = "";
		int totemIdx = getTotemIdx(totemId);
		if (totemIdx >= 0) {
			name = totemDescs[totemIdx];
		}
		return name;
	}

	public static int getTotemIcon(short totemId) {
		int icon = -1;
		int totemIdx = getTotemIdx(totemId);
		if (totemIdx >= 0) {
			icon = totemIcons[totemIdx];
		}
		return icon;
	}

	/**
	 * Maps a city scale id to its row in the price table by linear search; -1 if not found.
	 */
	private static int getScaleIdx(int scale) {
		int idx = -1;
		int len = cityScaleIds == null ? 0 : cityScaleIds.length;
		for (int i = 0; i < len; i++) {
			if (cityScaleIds[i] == scale) {
				idx = i;
				break;
			}
		}
		return idx;
	}

	/**
	 * Gives 0 when the scale has no price row, so an unknown scale reads as no cost rather than
	 * failing.
	 */
	public static long getTotemOpenCost(int scale) {
		long cost = 0;
		int idx = getScaleIdx(scale);
		int len = totemOpenCost == null ? 0 : totemOpenCost.length;
		if (idx >= 0 && idx < len) {
			cost = totemOpenCost[idx];
		}
		return cost;
	}

	public static long getTotemExtendCost(int scale) {
		long cost = 0l;
		int idx = getScaleIdx(scale);
		int len = totemExtendCost == null ? 0 : totemExtendCost.length;
		if (idx >= 0 && idx < len) {
			cost = totemExtendCost[idx];
		}
		return cost;
	}

	public static long getTotemActiveTimeInit() {
		return totemActiveTimeInit;
	}

	public static long getTotemChangeSubTime() {
		return totemChangeSubTime;
	}

	/**
	 * Adds both loaded values: with sub time 300 and safe time 600 the result is 900.
	 */
	public static long getTotemChangeSafeTime() {
		return totemChangeSubTime + totemChangeSafeTime;
	}

	/**
	 * Clears the per-city table and resets cityNums to 0, so the next loadCityBaseInfo snapshots
	 * nothing; totem script tables are kept and are cleared separately by destroyTotemScriptData.
	 */
	public static void destroy() {
		cityNums = 0;
		ids = null;
		cityTypes = null;

		isOwners = null;

		names = null;
		coordinateXs = null;
		coordinateYs = null;
		taxRates = null;
		traitType = null;

		traitEffect = null;
		traitEffectLevels = null;
		traitEffectNextCoinNeeds = null;
		traitEffectNextFoodNeeds = null;
		traitEffectNextTimeNeeds = null;
		traitEffectUpgradeToTimes = null;

		fiefNums =null;
		fiefNumsMax=null;
		fiefdomNums = null;
		garrisonNums = null;
		garrisonNumsMax = null;

		cityOwners = null;
		cityOwnerLevels = null;
		notices = null;
		defences = null;
		traffics = null;
		attDefPluss = null;

		turrets = null;
		traitEffectLevels = null;
		traitEffectNextCoinNeeds = null;
		traitEffectNextFoodNeeds = null;
		traitEffectNextTimeNeeds = null;
		traitEffectUpgradeToTimes = null;
		showResidePermissions = null;
		cityTotemIds = null;
		cityTotemLeftTimes = null;
	}

	/**
	 * Releases only what loadCityTotemData loaded; per-city totem ids and left times stay until
	 * destroy.
	 */
	public static void destroyTotemScriptData() {
		totemIds = null;
		totemNames = null;
		totemDescs = null;
		totemIcons = null;
		cityScaleIds = null;
		totemOpenCost = null;
		totemExtendCost = null;
		totemActiveTimeInit = 0;
		totemChangeSubTime = 0;
		totemChangeSafeTime = 0;
	}

	/**
	 * Allocates every per-city array at the new size. Only ids, showResidePermissions and
	 * cityTotemIds get -1 as their empty marker; other numbers start at 0, and strings and pair
	 * arrays start at null.
	 */
	private static void init(int num) {
		ids = new long[num];
		cityTypes = new byte[num];

		isOwners = new byte[num];

		names = new String[num];
		coordinateXs = new short[num];
		coordinateYs = new short[num];
		taxRates = new byte[num];
		traitType = new byte[num];

		traitEffect = new short[num];
		traitEffectLevels = new byte[num];
		traitEffectNextCoinNeeds = new int[num];
		traitEffectNextFoodNeeds = new int[num];
		traitEffectNextTimeNeeds = new int[num];
		traitEffectUpgradeToTimes = new long[num];

		fiefNums = new int[num];
		fiefNumsMax = new int[num];
		fiefdomNums = new int[num];
		garrisonNums = new short[num];
		garrisonNumsMax = new short[num];

		cityOwners = new String[num];
		cityOwnerLevels = new byte[num];
		notices = new String[num];
		defences = new int[num][];
		traffics = new int[num][];
		turrets = new int[num][];
		attDefPluss = new short[num];

		showResidePermissions = new byte[num];
		cityTotemIds = new short[num];
		cityTotemLeftTimes = new long[num];
		for (int i = 0; i < num; i++) {
			ids[i] = -1;
			showResidePermissions[i] = -1;
			cityTotemIds[i] = -1;
			cityTotemLeftTimes[i] = 0l;
		}

	}

	/**
	 * Meant to be polled: once setIsNeedUpdate has raised the flag, it clears it, marks an update
	 * in flight, stamps updateTime and sends one request, so repeated polls send no duplicates
	 * until the flag is raised again.
	 */
	public static void run() {

		if (isNeedUpdate) {
			isNeedUpdate = false;
			isUpdating = true;
			updateTime = PageMain.getCurTime();
			reqCityInfo();
		}
	}

	public static void reqCityInfo() {
		FriendManage.reqRoleCityList(-1,Role.getName(),0);
	}

	/**
	 * Rebuilds the city table from a base-info record. The old detail fields are copied into local
	 * arrays first, because init replaces every array; after each base entry is read, a matching
	 * id in the snapshot restores that city's detail fields, while cities new to the list start
	 * with empty detail. Ends by raising isUpdated and tempIsUpdated and clearing isUpdating.
	 */
	public static void loadCityBaseInfo(String dataFileName) {
		long[] oldIds=new long[cityNums];
		byte[] oldTraitEffectLevels=new byte[cityNums];
		int[] oldTraitEffectNextCoinNeeds=new int[cityNums];
		int[] oldTraitEffectNextFoodNeeds=new int[cityNums];
		int[] oldTraitEffectNextTimeNeeds=new int[cityNums];
		long[] oldTraitEffectUpgradeToTimes=new long[cityNums];
		byte[] oldShowResidePermissions=new byte[cityNums];
		byte[] oldTaxRates=new byte[cityNums];
		byte[] oldTraitType=new byte[cityNums];
		short[] oldTraitEffect=new short[cityNums];
		
		int []oldFiefNums=new int[cityNums];
		int []oldFiefNumsMax=new int[cityNums];
		int []oldFiefdomNums=new int[cityNums];
		short[] oldGarrisonNums=new short[cityNums];
		short[] oldGarrisonNumsMax=new short[cityNums];

		String[] oldCityOwners=new String[cityNums];
		byte[] oldCityOwnerLevels=new byte[cityNums];
		String[] oldNotices=new String[cityNums];
		int[][] oldDefences=new int[cityNums][];
		int[][] oldTraffics=new int[cityNums][];
		int[][] oldTurrets=new int[cityNums][];
		
		short[] oldCityTotemIds=new short[cityNums];
		long[] oldCityTotemLeftTimes=new long[cityNums];
		short[] oldAttDefPluss=new short[cityNums];
		for(int i=0;i<cityNums;i++){
			oldIds[i]=ids[i];
			oldTraitEffectLevels[i]=traitEffectLevels[i];
			oldTraitEffectNextCoinNeeds[i]=traitEffectNextCoinNeeds[i];
			oldTraitEffectNextFoodNeeds[i]=traitEffectNextFoodNeeds[i];
			oldTraitEffectNextTimeNeeds[i]=traitEffectNextTimeNeeds[i];
			oldTraitEffectUpgradeToTimes[i]=traitEffectUpgradeToTimes[i];
			oldShowResidePermissions[i]=showResidePermissions[i];
			oldTaxRates[i]=taxRates[i];
			oldTraitType[i]=traitType[i];
			oldTraitEffect[i]=traitEffect[i];
			
			oldFiefNums[i]=fiefNums[i];
			oldFiefNumsMax[i]=fiefNumsMax[i];
			oldFiefdomNums[i]=fiefdomNums[i];
			oldGarrisonNums[i]=garrisonNums[i];
			oldGarrisonNumsMax[i]=garrisonNumsMax[i];
			
			oldCityOwners[i]=cityOwners[i];
			oldCityOwnerLevels[i]=cityOwnerLevels[i];
			oldNotices[i]=notices[i];
			oldDefences[i]=defences[i];
			oldTraffics[i]=traffics[i];
			oldTurrets[i]=turrets[i];
			oldCityTotemIds[i]=cityTotemIds[i];
			oldCityTotemLeftTimes[i]=cityTotemLeftTimes[i];
			oldAttDefPluss[i]=attDefPluss[i];
		}

		// The count is read as a short, so the record format bounds it there.
		cityNums = BaseIO.readShort(dataFileName);
		init(cityNums);
		for (int i = 0; i < cityNums; i++) {
			ids[i] = BaseIO.readLong(dataFileName);
			byte type = BaseIO.readByte(dataFileName);
			// The type byte packs two four-bit fields: for byte 0x13 the low nibble gives city
			// type 3 and the high nibble gives isOwners 1.
			cityTypes[i] = (byte) (type & 0x000f);
			isOwners[i] = (byte) (type >> 4 & 0x000f);
			names[i] = BaseIO.readUTF(dataFileName);
             
			coordinateXs[i] = BaseIO.readShort(dataFileName);
			coordinateYs[i] = BaseIO.readShort(dataFileName);
			// keep the detail data already loaded for cities that are still present
			for(int j=0;j<oldIds.length;j++){
				if(oldIds[j]==ids[i]){
					traitEffectLevels[i]=oldTraitEffectLevels[j];
					traitEffectNextCoinNeeds[i]=oldTraitEffectNextCoinNeeds[j];
					traitEffectNextFoodNeeds[i]=oldTraitEffectNextFoodNeeds[j];
					traitEffectNextTimeNeeds[i]=oldTraitEffectNextTimeNeeds[j];
					traitEffectUpgradeToTimes[i]=oldTraitEffectUpgradeToTimes[j];
					showResidePermissions[i]=oldShowResidePermissions[j];
					taxRates[i]=oldTaxRates[j];
					traitType[i]=oldTraitType[j];
					traitEffect[i]=oldTraitEffect[j];
					
					fiefNums[i]=oldFiefNums[j];
					fiefNumsMax[i]=oldFiefNumsMax[j];
					fiefdomNums[i]=oldFiefdomNums[j];
					garrisonNums[i]=oldGarrisonNums[j];
					garrisonNumsMax[i]=oldGarrisonNumsMax[j];
					
					cityOwners[i]=oldCityOwners[j];
					cityOwnerLevels[i]=oldCityOwnerLevels[j];
					notices[i]=oldNotices[j];
					defences[i]=oldDefences[j];
					traffics[i]=oldTraffics[j];
					turrets[i]=oldTurrets[j];
					cityTotemIds[i]=oldCityTotemIds[j];
					cityTotemLeftTimes[i]=oldCityTotemLeftTimes[j];
					attDefPluss[i]=oldAttDefPluss[j];
					break;
				} 
			}
		}
		isUpdated = true;
		tempIsUpdated=true;
		isUpdating = false;
	}

	/**
	 * Reads one city's detail record in the fixed field order below. The id comes first; if it is
	 * not in the table the method returns -1 and reads nothing further, otherwise it overwrites
	 * that city's fields and returns the id.
	 */
	public static long flushCity(String file) {
		long id = BaseIO.readLong(file);
		int idx = getIdx(id);
		if (idx >= 0) {
			cityTypes[idx] = BaseIO.readByte(file);
			names[idx] = BaseIO.readUTF(file);
			coordinateXs[idx] = BaseIO.readShort(file);
			coordinateYs[idx] = BaseIO.readShort(file);
			taxRates[idx] = BaseIO.readByte(file);
			traitType[idx] = BaseIO.readByte(file);
			traitEffect[idx] = BaseIO.readShort(file);

			fiefNums[idx] = BaseIO.readInt(file);
			
			
			fiefNumsMax[idx] = BaseIO.readInt(file);
			int fiefdomNum=BaseIO.readInt(file);
			fiefdomNums[idx] = fiefdomNum;
			garrisonNums[idx] = BaseIO.readShort(file);
			garrisonNumsMax[idx] = BaseIO.readShort(file);
			cityOwners[idx] = BaseIO.readUTF(file);
			// Only ever sets the ownership flag to 1; a different owner name leaves the earlier
			// value in place.
			if(cityOwners[idx].equals(Role.getName())){
				isOwners[idx]=1;
			}
			cityOwnerLevels[idx] = BaseIO.readByte(file);
			notices[idx] = BaseIO.readUTF(file);

			// Each pair is read as two consecutive ints into a fresh array, so arrays handed out
			// earlier by getDefences, getTraffics or getTurrets are not changed.
			defences[idx] = new int[] { BaseIO.readInt(file),
					BaseIO.readInt(file) };
			traffics[idx] = new int[] { BaseIO.readInt(file),
					BaseIO.readInt(file) };
			turrets[idx] = new int[] { BaseIO.readInt(file),
					BaseIO.readInt(file) };
			cityTotemIds[idx] = BaseIO.readShort(file);
			cityTotemLeftTimes[idx] = BaseIO.readLong(file);
			return id;
		}
		return -1;
	}

	/**
	 * Read-and-clear: returns true once after each loadCityBaseInfo and false on later calls until
	 * the next load.
	 */
	public static boolean isUpdated() {

		boolean result = isUpdated;
		isUpdated = false;
		return result;
	}
	
	/**
	 * Same pattern on a second flag, so two consumers can each see the same reload once without
	 * consuming each other's notice.
	 */
	public static boolean isCityUpdated(){
		boolean result = tempIsUpdated;
		tempIsUpdated = false;
		return result;
	}
	
	static boolean isUpdated = false;
	static boolean tempIsUpdated=false;
	static boolean isNeedUpdate = false;
	static boolean isUpdating = false;
	static long updateTime;

	/**
	 * Ignores false. While a request is in flight a new one is refused, unless at least 60 * 1000
	 * has passed since updateTime, in which case the in-flight request is dropped and the flag is
	 * raised again.
	 */
	public static void setIsNeedUpdate(boolean isNeedUpdate) {
		if (isNeedUpdate) {
			if (isUpdating) {
				if (PageMain.getCurTime() - updateTime >= 60 * 1000) {
					isUpdating = false;
				}
			}
			if (!isUpdating) {
				City.isNeedUpdate = isNeedUpdate;
			}
		}
	}

	/**
	 * Returns 0 when the city's detail has been loaded (owner name present), 1 when the city is
	 * listed but its detail has not been filled yet, and 2 when the id is not in the table.
	 */
	public static int isDetailLoaded(long id) {
		int idx = getIdx(id);
		if (idx >= 0) {
			if (cityOwners[idx] != null)
				return 0;
			else
				return 1;
		} else {
			return 2;
		}
	}

	/**
	 * Scans from the end, so with duplicate ids the last one wins; every id-based getter and
	 * setter relies on this and receives -1 for unknown ids.
	 */
	public static int getIdx(long id) {

		for (int i = getIds().length - 1; i >= 0; i--) {
			if (getIds()[i] == id) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Same backward search by name, skipping slots whose name is still null.
	 */
	public static int getIdx(String cityName) {
		for (int i = ids.length - 1; i >= 0; i--) {
			if (names[i] != null) {
				if (names[i].equals(cityName)) {
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Backward search on the stored coordinates; returns the last city at that exact position.
	 */
	public static int getIdxByCityPos(int x,int y){
		for (int i = ids.length - 1; i >= 0; i--) {
			if (coordinateXs[i]==x&&coordinateYs[i]==y) {
				return i;
			} 
		}
		return -1;
	}
	
	public static int getCityNums() {
		return cityNums;
	}

	public static long[] getIds() {
		return ids;
	}

	/**
	 * A first pass counts the non-negative ids, since -1 marks slots never filled, to size the
	 * result.
	 */
	public static long[] getCurIds() {
		int num = 0;
		for (int i = 0; i < ids.length; i++) {
			if (ids[i] >= 0) {
				num++;
			}
		}
		long[] result = new long[num];
		int j = 0;
		for (int i = 0; i < num; i++) {
			if (ids[i] >= 0) {
				result[j++] = ids[i];
			}
		}
		return result;
	}

	/**
	 * Counts and then fills cities with a real id whose ownership flag is 1, so the result has no
	 * spare slots.
	 */
	public static long[] getCurOwnerIds() {
		Role.getName();
		int num = 0;
		for (int i = 0; i < ids.length; i++) {
			if (ids[i] >= 0) {
				if (isOwners[i] == 1) {
					num++;
				}
			}
		}
		long[] result = new long[num];
		int j = 0;
		for (int i = 0; i < ids.length; i++) {
			if (ids[i] >= 0) {
				if (isOwners[i] == 1) {
					result[j++] = ids[i];
				}
			}
		}
		return result;
	}

	/**
	 * isStr selects by ownership flag, with 2 meaning any owner, and type is an upper bound on the
	 * type code: type 2 with isStr 2 returns every 都城, 州城 and 郡城 but no 县城 or 小城. Two passes count
	 * and then fill.
	 */
	public static long[] getCitys(int type, int isStr) {
		int num = 0;
		long[] result;
		for (int i = 0; i < ids.length; i++) {
			if (ids[i] >= 0) {
				if ((isOwners[i] == isStr || isStr == 2)
						&& cityTypes[i] <= type) {
					num++;
				}
			}
		}
		result = new long[num];
		int j = 0;
		for (int i = 0; i < ids.length; i++) {
			if (ids[i] >= 0) {
				if ((isOwners[i] == isStr || isStr == 2)
						&& cityTypes[i] <= type) {
					result[j++] = ids[i];
				}
			}
		}
		return result;
	}

	public static int getType(long id) {
		int idx = getIdx(id);
		if (idx >= 0) {
			return cityTypes[idx];
		}
		return -1;
	}

	public static String getTypeName(int i) {
		return typeNames[i];
	}

	public static int getTypeIcon(int i) {
		return ResIdMapping.getMappingId(typeIcons[i]);
	}

	public static String getNames(long id) {
		int idx = getIdx(id);
		if (idx >= 0) {
			return names[idx];
		}
		return "";
	}

	public static int getCoordinateXs(long id) {
		int idx = getIdx(id);
		if (idx >= 0) {
			return coordinateXs[idx];
		}
		return -1;
	}

	public static int getCoordinateYs(long id) {
		int idx = getIdx(id);
		if (idx >= 0) {
			return coordinateYs[idx];
		}
		return -1;
	}

	public static int getTaxRates(long id) {
		int idx = getIdx(id);
		if (idx >= 0) {
			return taxRates[idx];
		}
		return -1;
	}

	public static void setTaxRate(long id, int taxRate) {
		int idx = getIdx(id);
		if (idx >= 0) {
			taxRates[idx] = (byte) taxRate;
		}
	}

	public static int getTraitType(long id) {
		int idx = getIdx(id);
		if (idx >= 0) {
			return traitType[idx];
		}
		return -1;
	}
	public static void setTraitType(long id,byte tType) {
		int idx = getIdx(id);
		if (idx >= 0) {
			traitType[idx] = tType;
		}
	}
	/**
	 * Trait types start at 1, so type 1 maps to traintNames[0]; a type of 0 would index out of
	 * range.
	 */
	public static String getTraitName(int i) {
		return traintNames[i-1];
	}

	public static int getTraitEffect(long id) {
		int idx = getIdx(id);
		if (idx >= 0) {
			return traitEffect[idx];
		}
		return -1;
	}

	public static void setTraitEffect(long id, int traitEffect) {
		int idx = getIdx(id);
		if (idx >= 0) {
			City.traitEffect[idx] = (short) traitEffect;
		}
	}

	public static int getTraitEffectLevel(long id) {
		int idx = getIdx(id);
		if (idx >= 0) {
			return traitEffectLevels[idx];
		}
		return -1;
	}

	public static void setTraitEffectLevel(long id, int traitEffectLevel) {
		int idx = getIdx(id);
		if (idx >= 0) {
			traitEffectLevels[idx] = (byte) traitEffectLevel;
		}
	}

	public static int getTraitEffectNextCoinNeeds(long id) {
		int idx = getIdx(id);
		if (idx >= 0) {
			return traitEffectNextCoinNeeds[idx];
		}
		return -1;
	}

	public static void setTraitEffectNextCoinNeed(long id, int coinNeeds) {
		int idx = getIdx(id);
		if (idx >= 0) {
			traitEffectNextCoinNeeds[idx] = coinNeeds;
		}
	}

	public static int getTraitEffectNextFoodNeed(long id) {
		int idx = getIdx(id);
		if (idx >= 0) {
			return traitEffectNextFoodNeeds[idx];
		}
		return -1;
	}

	public static void setTraitEffectNextFoodNeed(long id, int foodNeeds) {
		int idx = getIdx(id);
		if (idx >= 0) {
			traitEffectNextFoodNeeds[idx] = foodNeeds;
		}
	}

	public static int getTraitEffectNextTimeNeed(long id) {
		int idx = getIdx(id);
		if (idx >= 0) {
			return traitEffectNextTimeNeeds[idx];
		}
		return -1;
	}

	public static void setTraitEffectNextTimeNeed(long id, int timeNeeds) {
		int idx = getIdx(id);
		if (idx >= 0) {
			traitEffectNextTimeNeeds[idx] = timeNeeds;
		}
	}

	/**
	 * Turns the stored deadline back into a remaining span, clamped at 0 and narrowed to int: with
	 * deadline 1500 it gives 300 at time 1200 and 0 at time 1600.
	 */
	public static int getTraitEffectUpgradeRemainTime(long id) {
		int idx = getIdx(id);
		if (idx >= 0) {
			long remainTime = (traitEffectUpgradeToTimes[idx] - PageMain
					.getCurTime());
			if (remainTime < 0) {
				remainTime = 0;
			}
			return (int) remainTime;
		}
		return -1;
	}

	/**
	 * Stores an absolute deadline so the remaining time can be computed later without further
	 * updates.
	 */
	public static void setTraitEffectUpgradeToTime(long id, int upgratingTime) {
		int idx = getIdx(id);
		if (idx >= 0) {
			traitEffectUpgradeToTimes[idx] = PageMain.getCurTime()
					+ upgratingTime;
		}
	}

	public static String getCityOwners(long id) {
		int idx = getIdx(id);
		if (idx >= 0) {
			return cityOwners[idx];
		}
		return "";
	}
	/**
	 * Takes a table index rather than an id; a negative index gives -1.
	 */
	public static byte getIsOwners(int idx) {
		if (idx >= 0) {
			return isOwners[idx];
		}
		return -1;
	}

	/**
	 * Unknown ids give 0 here rather than the -1 most getters use.
	 */
	public static int getCityOwnerLevel(long id) {
		int idx = getIdx(id);
		if (idx >= 0) {
			return cityOwnerLevels[idx];
		}
		return 0;
	}

	public static boolean isCityOwner(long id) {

		int idx = getIdx(id);
		if (idx >= 0) {
			return isOwners[idx] == (byte) 1;
		}
		return false;
	}

	public static short getCityTotemId(long id) {
		int idx = getIdx(id);
		if (idx >= 0) {
			return cityTotemIds[idx];
		}
		return -1;
	}
	public static void setCityTotemId(long id,short totemId) {
		int idx = getIdx(id);
		if (idx >= 0) {
		   cityTotemIds[idx]=totemId;
		}
		
	}
	/**
	 * Resolves the city's totem id against the loaded totem table; an unknown city, the -1 set by
	 * init, or an id absent from the table all give the localized fallback sentence.
	 */
	public static String getCityTotemName(long id) {
		int idx = getIdx(id);
		if (idx >= 0) {
			short totemId = cityTotemIds[idx];
			int len = totemIds == null ? 0 : totemIds.length;
			for (int i = 0; i < len; i++) {
				if (totemIds[i] == totemId) {
					return totemNames[i];
				}
			}
		}
		return SentenceExtraction.getSentenceByTitle(2274,"di_无", null);
	}

	/**
	 * The left time is kept as received, not as a deadline, so it does not count down on its own.
	 */
	public static long getCityTotemLeftTime(long id) {
		int idx = getIdx(id);
		if (idx >= 0) {
			return cityTotemLeftTimes[idx];
		}
		return -1;
	}
	public static void setCityTotemLeftTime(long id,long leftTime) {
		int idx = getIdx(id);
		if (idx >= 0) {
			cityTotemLeftTimes[idx]=leftTime;
		}
	}
	public static String getNotices(long id) {
		int idx = getIdx(id);
		if (idx >= 0) {
			return notices[idx];
		}
		return "";
	}
	public static void setNotice(long id,String notice) {
		int idx = getIdx(id);
		if (idx >= 0) {
			notices[idx]=notice;
		}
	} 

	/**
	 * For a known city this returns the stored array itself, which is null before detail is
	 * loaded; only an unknown id gives a fresh {0, 0}.
	 */
	public static int[] getDefences(long id) {
		int idx = getIdx(id);
		if (idx >= 0) {
			return defences[idx];
		}
		return new int[] { 0, 0 };
	}

	public static void setDefences(long id, int[] defence) {
		int idx = getIdx(id);
		if (idx >= 0) {
			defences[idx] = defence;
		}
	}

	public static int[] getTraffics(long id) {
		int idx = getIdx(id);
		if (idx >= 0) {
			return traffics[idx];
		}
		return new int[] { 0, 0 };
	}

	public static int[] getTurrets(long id) {
		int idx = getIdx(id);
		if (idx >= 0) {
			return turrets[idx];
		}
		return new int[] { 0, 0 };
	}

	public static void setTraffics(long id, int[] traffic) {
		int idx = getIdx(id);
		if (idx >= 0) {
			traffics[idx] = traffic;
		}
	}

	public static void setTurrets(long id, int[] turret) {
		int idx = getIdx(id);
		if (idx >= 0) {
			turrets[idx] = turret;
		}
	}

	public static int getAttDefPlus(long id) {
		int idx = getIdx(id);
		if (idx >= 0){
			return attDefPluss[idx];
		}
		return 0;
	}

	public static void setAttDefPlus(long id,int AttDefPlus) {
		int idx = getIdx(id);
		if (idx >= 0)
			attDefPluss[idx]=(short) AttDefPlus;
	}
	public static int getfiefNums(long id){
		int idx = getIdx(id);
		if(idx>=0){
			return fiefNums[idx];
		}
		return -1;
	}
	public static void setFiefNums(long id,int fiefNum){
		int idx = getIdx(id);
		if(idx>=0){
			fiefNums[idx]=fiefNum;
		}
	}
	/**
	 * Type 都城 reports 999999 regardless of the stored maximum.
	 */
	public static int getfiefNumsMax(long id){
		int idx = getIdx(id);
		if(idx>=0){
			if(cityTypes[idx]==City.都城){
				return 999999;
			}
			return fiefNumsMax[idx];
		}
		return -1;
	}
	public static int getfiefdomNums(long id){
		
		int idx = getIdx(id);
		if(idx>=0){
			return fiefdomNums[idx];
		}
		return -1;
	}
	public static void setfiefdomNums(long id,int fiefdomNum){
		int idx = getIdx(id);
		if(idx>=0){
			fiefdomNums[idx]=fiefdomNum;
		}
	}
	public static int getgarrisonNums(long id){
		int idx = getIdx(id);
		if(idx>=0){
			return garrisonNums[idx];
		}
		return -1;
	}
	public static void setGarrisonNums(long id,short garrisonNum){
		int idx = getIdx(id);
		if(idx>=0){
			garrisonNums[idx]=garrisonNum;
		}
	}
	public static int getgarrisonNumsMaxs(long id){
		int idx = getIdx(id);
		if(idx>=0){
			return garrisonNumsMax[idx];
		}
		return -1;
	}
	public static int getShowResidePermission(long id) {
		int idx = getIdx(id);
		if (idx >= 0) {
			return showResidePermissions[idx];
		}
		return -1;
	}
	public static void setShowResidePermission(long id,int permission) {
		int idx = getIdx(id);
		if (idx >= 0) {
			showResidePermissions[idx]=(byte)permission;
		}
	}
}
