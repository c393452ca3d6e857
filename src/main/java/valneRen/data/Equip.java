/*
 * Keeps the client's equipment instances in two sets of parallel arrays: row 0 holds depot items
 * and row 1 holds items worn by generals, with each item's definition id, quality/enhancement
 * bytes, enhancement odds, costs and refinement text kept at the same index across every array.
 * loadDepotEquip replaces row 0 from a stream and sorts it, while addGeneralEquip fills a fixed
 * 120-slot row 1 in which id -1 marks a free slot. Lookups by instance id go through getIdx, which
 * writes the shared static fields type and index that each getter reads right after, so no other
 * lookup may run in between. Static definition data comes from EquipDef and EquipType, and the
 * load* methods simply hand their paths to those classes.
 */
package valneRen.data;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.extAPI.ExtAPI;

public class Equip {
	public static final short 武器 = 0;
	public static final short 头盔 = 1;
	public static final short 铠甲 = 2;
	public static final short 坐骑 = 3;

	/**
	 * Four stat labels; getEquipTypeEffectName(long) indexes this array directly by equipment
	 * type, and getEquipTypeEffectName(int) goes through EQUIPTYPE2STRTYPE first.
	 */
	public static final String[] BASEEFFECTSTR = {
			SentenceExtraction.getSentenceByTitle(2089, "di_攻击", null),
			SentenceExtraction.getSentenceByTitle(2224, "di_生命", null),
			SentenceExtraction.getSentenceByTitle(2083, "di_防御", null),

			SentenceExtraction.getSentenceByTitle(2225, "di_统兵", null) };

	/**
	 * Labels indexed by quality value 0 to 3; the name getters clamp quality into this range
	 * before indexing.
	 */
	public static final String[] QUALITYSTRS = {
			SentenceExtraction.getSentenceByTitle(1214, "di_普通", null),
			SentenceExtraction.getSentenceByTitle(1215, "di_良好", null),
			SentenceExtraction.getSentenceByTitle(1216, "di_优秀", null),
			SentenceExtraction.getSentenceByTitle(1217, "di_卓越", null), };

	public static String BaseValeStr = "";


	/**
	 * Positions inside each item's equipParam byte array: byte 0 is the quality and byte 1 is the
	 * enhancement count.
	 */
	public static final byte PARAM_QUALITY = 0;
	public static final byte PARAM_ENHANCED = 1;

	/* 0: 装备仓库， 1:  名将身上的装备 */
	static long[][] ids;
	/**
	 * Holds one definition id per item, at the same row and index as its instance id in ids.
	 */
	static short[][] equipDefId;
	/**
	 * Every non-empty entry must hold at least two bytes, because the sorting code and the quality
	 * and enhancement getters read [0] and [1] without checking the length.
	 */
	static byte[][][] equipParam;

	static short[][] enhancedSucInfo;
	/**
	 * Holds two bytes per item; getEquipEnhancedFailRate returns [1] when before is true and [0]
	 * otherwise.
	 */
	static byte[][][] enhancedFailInfo;
	/**
	 * Holds two values per item, both read from the stream as shorts: [0] is the current safe
	 * count and [1] is the total.
	 */
	static int[][][] enhancedSafeTimes;
	static short[][] enhancedNeedGolds;
	/**
	 * Has only one dimension and lines up with row 1 of ids: the owning general for each worn-item
	 * slot, or -1 for a free slot.
	 */
	static long[] equipGeneralId;
	static String[][] lianhunEffectDecs;

	/**
	 * Runs only once: later calls return early. It allocates just the two-row outer arrays, and
	 * equipGeneralId is left null until addGeneralEquip sets up row 1.
	 */
	static void init() {
		if (ids != null)
			return;
		ids = new long[2][];
		equipDefId = new short[2][];
		equipParam = new byte[2][][];
		enhancedSucInfo = new short[2][];
		enhancedFailInfo = new byte[2][][];
		enhancedSafeTimes = new int[2][][];
		enhancedNeedGolds = new short[2][];
		lianhunEffectDecs = new String[2][];
	}

	/**
	 * Nulls every table so the next load or add starts again through init.
	 */
	public static void destroy() {
		ids = null;
		equipDefId = null;
		equipParam = null;
		enhancedSucInfo = null;
		enhancedFailInfo = null;
		enhancedSafeTimes = null;
		enhancedNeedGolds = null;
		equipGeneralId = null;
		lianhunEffectDecs = null;

	}

	public static void loadEquipDef(String defFilePath) {
		EquipDef.loadEquipDef(defFilePath);
	}

	public static void loadEquipType(String typeFilePath) {
		EquipType.loadEquipType(typeFilePath);
	}

	public static void loadEquipEffect(String effectPath) {
		EquipEffect.loadEquipEffect(effectPath);
	}

	public static void loadEquipIconEffect(String filePath) {
		EquipIconEffect.loadEquipIconEffect(filePath);
	}

	public static void loadEquipLianhunMaterialInfo(String lianhunInfoPath) {
		EquipType.loadEquipLianhunMaterialInfo(lianhunInfoPath);
	}

	// 读取仓库装备
	public static void loadDepotEquip(String inputStream) {
		// Each item record reads as: long id, short definition id, byte parameter length followed
		// by that many bytes, short success value, two fail bytes, short gold cost, two shorts for
		// safe times, and a UTF string. Row 0 is replaced in full by each call.
		init();
		short size = BaseIO.readShort(inputStream);
		ids[0] = new long[size];
		equipDefId[0] = new short[size];
		equipParam[0] = new byte[size][];
		enhancedSucInfo[0] = new short[size];
		enhancedFailInfo[0] = new byte[size][2];
		enhancedSafeTimes[0] = new int[size][2];
		enhancedNeedGolds[0] = new short[size];
		lianhunEffectDecs[0] = new String[size];
		for (int i = 0; i < size; i++) {
			long idTemp = BaseIO.readLong(inputStream);
			ids[0][i] = idTemp;
			equipDefId[0][i] = BaseIO.readShort(inputStream);
			byte paramLen = BaseIO.readByte(inputStream);
			equipParam[0][i] = new byte[paramLen];
			for (int j = 0; j < paramLen; j++)
				equipParam[0][i][j] = BaseIO.readByte(inputStream);
			enhancedSucInfo[0][i] = BaseIO.readShort(inputStream);
			enhancedFailInfo[0][i][0] = BaseIO.readByte(inputStream);
			enhancedFailInfo[0][i][1] = BaseIO.readByte(inputStream);
			enhancedNeedGolds[0][i] = BaseIO.readShort(inputStream);
			enhancedSafeTimes[0][i][0] = BaseIO.readShort(inputStream);
			enhancedSafeTimes[0][i][1] = BaseIO.readShort(inputStream);
			lianhunEffectDecs[0][i] = BaseIO.readUTF(inputStream);
			// When the same instance id is already stored on a general, that entry is dropped so
			// the item sits in only one row.
			if (ids[1] != null && BaseMath.isContains(idTemp, ids[1]) >= 0)
				delGeneralEquip(idTemp);
		}

		// 按品质和强化次数从高到低重新排序
		long[] idsTemp = new long[size];
		short[] defIdsTemp = new short[size];
		byte[][] equipParamTemp = new byte[size][];

		short[] enhancedSucInfoTemp = new short[size];
		byte[][] enhancedFailInfoTemp = new byte[size][2];

		int[][] enhancedSafeTimesTemp = new int[size][2];
		short[] enhancedNeedGoldsTemp = new short[size];

		String[] lianhunEffectDecsTemp = new String[size];
		for (int i = 0; i < size; i++) {
			// Throws if any item's parameter array holds fewer than two bytes.
			byte quality = equipParam[0][i][0];
			byte enhanced = equipParam[0][i][1];
			int newIdx = size - 1;
			for (int j = 0; j < size; j++) {
				byte otherQuality = equipParam[0][j][0];
				byte otherEnhanced = equipParam[0][j][1];
				if (i == j) {
					continue;
				}
				if (quality > otherQuality) {
					newIdx--;
				} else if (quality == otherQuality) {
					if (enhanced > otherEnhanced) {
						newIdx--;
					} else if (i < j && enhanced == otherEnhanced) {
						newIdx--;
					}
				}
			}
			idsTemp[newIdx] = ids[0][i];
			defIdsTemp[newIdx] = equipDefId[0][i];
			equipParamTemp[newIdx] = equipParam[0][i];
			enhancedSucInfoTemp[newIdx] = enhancedSucInfo[0][i];
			enhancedFailInfoTemp[newIdx] = enhancedFailInfo[0][i];
			enhancedSafeTimesTemp[newIdx] = enhancedSafeTimes[0][i];
			enhancedNeedGoldsTemp[newIdx] = enhancedNeedGolds[0][i];
			lianhunEffectDecsTemp[newIdx] = lianhunEffectDecs[0][i];
		}
		ids[0] = idsTemp;
		equipDefId[0] = defIdsTemp;
		equipParam[0] = equipParamTemp;
		enhancedSucInfo[0] = enhancedSucInfoTemp;
		enhancedFailInfo[0] = enhancedFailInfoTemp;
		enhancedSafeTimes[0] = enhancedSafeTimesTemp;
		enhancedNeedGolds[0] = enhancedNeedGoldsTemp;
		lianhunEffectDecs[0] = lianhunEffectDecsTemp;
	}

	// 读取武将装备
	public static void addGeneralEquip(String inputStream, long generalId) {
		// Row 1 is created once with 120 slots, and every id and owner starts at -1 so that all
		// slots count as free.
		if (ids == null)
			init();
		if (ids[1] == null) {
			int size = 120;
			ids[1] = new long[size];
			equipDefId[1] = new short[size];
			equipParam[1] = new byte[size][];
			enhancedSucInfo[1] = new short[size];
			enhancedFailInfo[1] = new byte[size][];
			enhancedSafeTimes[1] = new int[size][];
			enhancedNeedGolds[1] = new short[size];
			for (int k = 0; k < ids[1].length; k++)
				ids[1][k] = -1;
			equipGeneralId = new long[size];
			for (int k = 0; k < equipGeneralId.length; k++)
				equipGeneralId[k] = -1;
			lianhunEffectDecs[1] = new String[size];
		}

		// The record count is read as a single byte. A record whose id is -1 has nothing after the
		// id, so the loop skips straight to the next record.
		byte size = BaseIO.readByte(inputStream);

		for (int i = 0; i < size; i++) {
			long id = BaseIO.readLong(inputStream);
			if (id == -1) {
				continue;
			}
			short defId = BaseIO.readShort(inputStream);
			byte paramLen = BaseIO.readByte(inputStream);
			// This local has the same name as the static field, so the stores below use
			// Equip.equipParam to reach the table.
			byte[] equipParam = new byte[paramLen];
			for (int j = 0; j < paramLen; j++)
				equipParam[j] = BaseIO.readByte(inputStream);
			short suc = BaseIO.readShort(inputStream);
			byte[] fail = new byte[] { BaseIO.readByte(inputStream), BaseIO.readByte(inputStream) };
			short golds = BaseIO.readShort(inputStream);
			int[] safeTimes = new int[] { BaseIO.readShort(inputStream), BaseIO.readShort(inputStream) };
			String effect = BaseIO.readUTF(inputStream);

			// 判断这个是不是已经存在
			boolean isExist = false;
			for (int j = 0; j < ids[1].length; j++) {
				if (ids[1][j] != id)
					continue;
				ids[1][j] = id;
				equipDefId[1][j] = defId;
				Equip.equipParam[1][j] = equipParam;
				enhancedSucInfo[1][j] = suc;
				enhancedFailInfo[1][j] = fail;
				enhancedSafeTimes[1][j] = safeTimes;
				enhancedNeedGolds[1][j] = golds;
				equipGeneralId[j] = generalId;
				lianhunEffectDecs[1][j] = effect;
				isExist = true;
				break;
			}

			if (!isExist) {
				for (int j = 0; j < ids[1].length; j++)
					if (ids[1][j] == -1) {
						ids[1][j] = id;
						equipDefId[1][j] = defId;
						Equip.equipParam[1][j] = equipParam;
						enhancedSucInfo[1][j] = suc;
						enhancedFailInfo[1][j] = fail;
						enhancedSafeTimes[1][j] = safeTimes;
						enhancedNeedGolds[1][j] = golds;
						equipGeneralId[j] = generalId;
						lianhunEffectDecs[1][j] = effect;
						break;
					}
			}
		}
	}

	/**
	 * Sorts row 1 with the same ranking as loadDepotEquip and carries equipGeneralId along with
	 * it.
	 */
	public static void sortGeneralEquips() {
		if (ids[1] == null) {
			return;
		}
		int size = ids[1].length;
		long[] idsTemp = new long[size];
		short[] defIdsTemp = new short[size];
		byte[][] equipParamTemp = new byte[size][];

		short[] enhancedSucInfoTemp = new short[size];
		byte[][] enhancedFailInfoTemp = new byte[size][2];
		short[] enhancedNeedGoldsTemp = new short[size];
		int[][] enhancedSafeTimesTemp = new int[size][2];
		long[] equipGeneralIdTemp = new long[size];
		String[] lianhunEffectDecsTemp = new String[size];
		for (int i = 0; i < size; i++) {
			byte[] params = equipParam[1][i];
			byte quality = 0;
			byte enhanced = 0;
			// Free slots have null parameters and are ranked as quality 0 with enhancement 0, so
			// they fall among the real items of that grade rather than after all of them.
			if (params != null) {
				quality = equipParam[1][i][0];
				enhanced = equipParam[1][i][1];
			}
			int newIdx = size - 1;
			for (int j = 0; j < size; j++) {
				params = equipParam[1][j];
				byte otherQuality = 0;
				byte otherEnhanced = 0;
				if (params != null) {
					otherQuality = equipParam[1][j][0];
					otherEnhanced = equipParam[1][j][1];
				}

				if (i == j) {
					continue;
				}
				if (quality > otherQuality) {
					newIdx--;
				} else if (quality == otherQuality) {
					if (enhanced > otherEnhanced) {
						newIdx--;
					} else if (i < j && enhanced == otherEnhanced) {
						newIdx--;
					}
				}
			}
			idsTemp[newIdx] = ids[1][i];
			defIdsTemp[newIdx] = equipDefId[1][i];
			equipParamTemp[newIdx] = equipParam[1][i];
			enhancedSucInfoTemp[newIdx] = enhancedSucInfo[1][i];
			enhancedFailInfoTemp[newIdx] = enhancedFailInfo[1][i];
			enhancedSafeTimesTemp[newIdx] = enhancedSafeTimes[1][i];
			enhancedNeedGoldsTemp[newIdx] = enhancedNeedGolds[1][i];
			equipGeneralIdTemp[newIdx] = equipGeneralId[i];
			lianhunEffectDecsTemp[newIdx] = lianhunEffectDecs[1][i];
		}
		ids[1] = idsTemp;
		equipDefId[1] = defIdsTemp;
		equipParam[1] = equipParamTemp;
		enhancedSucInfo[1] = enhancedSucInfoTemp;
		enhancedFailInfo[1] = enhancedFailInfoTemp;
		enhancedSafeTimes[1] = enhancedSafeTimesTemp;
		enhancedNeedGolds[1] = enhancedNeedGoldsTemp;
		equipGeneralId = equipGeneralIdTemp;
		lianhunEffectDecs[1] = lianhunEffectDecsTemp;
	}

	// 删除武将身上的指定装备
	public static void delGeneralEquip(long id) {
		if (ids[1] == null)
			return;
		for (int i = 0; i < ids[1].length; i++)
			if (ids[1][i] == id) {
				ids[1][i] = -1;
				equipDefId[1][i] = 0;
				equipParam[1][i] = null;
				enhancedSucInfo[1][i] = 0;
				enhancedFailInfo[1][i] = null;
				enhancedSafeTimes[1][i] = null;
				enhancedNeedGolds[1][i] = 0;
				equipGeneralId[i] = -1;
				lianhunEffectDecs[1][i] = null;
				break;
			}
	}

	// 删除指定武将身上的所有装备
	public static void delGeneral(long generalId) {
		if (ids == null || ids[1] == null)
			return;
		// Clears every slot owned by the given general without stopping at the first match.
		for (int i = 0; i < ids[1].length; i++) {
			if (equipGeneralId[i] == generalId) {
				ids[1][i] = -1;
				equipDefId[1][i] = 0;
				equipParam[1][i] = null;
				enhancedSucInfo[1][i] = 0;
				enhancedFailInfo[1][i] = null;
				enhancedSafeTimes[1][i] = null;
				enhancedNeedGolds[1][i] = 0;
				equipGeneralId[i] = -1;
				lianhunEffectDecs[1][i] = null;
			}
		}
	}

	/**
	 * Output of getIdx: type is the row (0 for depot, 1 for worn, -1 if not found) and index is
	 * the slot. Any getter that calls getIdx reads these fields before another lookup can replace
	 * them.
	 */
	static int type;
	static int index;

	// 获取idx
	static void getIdx(long id) {
		type = -1;
		index = -1;

		for (int i = 0; i < 2; i++) {
			long[] temp = ids[i];
			boolean find = false;
			if (temp == null)
				continue;
			for (int j = 0; j < temp.length; j++)
				if (temp[j] != -1 && temp[j] == id) {
					type = i;
					index = j;
					find = true;
					break;
				}
			if (find)
				break;
		}
	}

	// 获取仓库装备
	public static long[] getDepotEquip() {
		// Returns the live row-0 array itself, so changes made through it change the table.
		if (ids != null && ids[0] != null)
			return ids[0];
		else
			return new long[0];
	}

	/**
	 * Counts the occupied slots first and then copies their ids, keeping slot order, into an array
	 * of exactly that length.
	 */
	public static long[] getLoadedEquip() {
		if (ids != null && ids[1] != null) {
			int size = 0;
			for (int i = 0; i < ids[1].length; i++) {
				if (ids[1][i] >= 0) {
					size++;
				}
			}
			long[] equips = new long[size];
			int nSize = 0;
			for (int n = 0; n < ids[1].length; n++) {
				if (ids[1][n] >= 0) {
					equips[nSize] = ids[1][n];
					nSize++;
				}
			}
			return equips;
		} else
			return new long[0];
	}

	// 获取指定类型的装备
	public static long[] getDepotEquip(int kind, int type) {
		long[] equips = null;
		int i, j, size = 0;
		if (ids[0] != null && (kind & 0x01) == 0x01) {
			for (i = 0; i < ids[0].length; i++)
				if (EquipDef.getType(equipDefId[0][i]) == type)
					size++;
			equips = new long[size];

			j = 0;
			for (i = 0; i < ids[0].length; i++)
				if (EquipDef.getType(equipDefId[0][i]) == type) {
					equips[j] = ids[0][i];
					j++;
				}
		}

		if (ids[1] != null && (kind & 0x02) == 0x02) {
			for (i = 0; i < ids[1].length; i++)
				if (ids[1][i] >= 0 && EquipDef.getType(equipDefId[1][i]) == type)
					size++;
			long[] equipTmp = equips;

			if (equips == null) {
				equipTmp = new long[0];
			}
			equips = new long[size];

			for (i = 0; i < equipTmp.length; i++)
				equips[i] = equipTmp[i];

			j = 0;
			for (i = 0; i < ids[1].length; i++)
				if (ids[1][i] >= 0 && EquipDef.getType(equipDefId[1][i]) == type) {
					equips[equipTmp.length + j] = ids[1][i];
					j++;
				}
		}

		if (equips == null) {
			equips = new long[0];
		}
		return equips;
	}

	public static int getDepotEquipNum() {
		if (ids == null)
			return 0;
		if (ids[0] == null)
			return 0;
		return ids[0].length;
	}

	// 获取品质
	public static int getEquipQuality(long id) {
		getIdx(id);
		if (type == -1 || index == -1)
			return 0;
		return equipParam[type][index][0];
	}

	/**
	 * Clamps the quality into 0 to 3, so a quality of 5 gives the last label. An unknown id gives
	 * quality 0 and therefore the first label.
	 */
	public static String getEquipQualityName(long id) {
		int quality = getEquipQuality(id);
		if (quality < 0) {
			quality = 0;
		}
		if (quality >= QUALITYSTRS.length) {
			quality = QUALITYSTRS.length - 1;
		}
		return QUALITYSTRS[quality];
	}

	/**
	 * Clamps only from above.
	 */
	public static String getEquipQualityNameByQuality(int quality) {
		if (quality >= QUALITYSTRS.length) {
			quality = QUALITYSTRS.length - 1;
		}
		return QUALITYSTRS[quality];
	}

	// 获取强化次数
	public static int getEquipEnhancedNum(long id) {
		getIdx(id);

		if (type == -1 || index == -1) {
			return 0;
		}
		return equipParam[type][index][1];
	}

	// 获取图标
	public static int getIcon(long id) {
		getIdx(id);
		if (type == -1 || index == -1) {
			return -1;
		}
		int idx = EquipDef.getIdx(equipDefId[type][index]);
		if (idx >= 0)
			return EquipDef.iconResIds[idx];
		return -1;
	}

	public static int getIconNotInDepot(long equipDefId) {
		int idx = EquipDef.getIdx((int) equipDefId);
		if (idx >= 0)
			return EquipDef.iconResIds[idx];
		return -1;
	}

	public static int getIconEffect(long id) {
		getIdx(id);
		if (type == -1 || index == -1) {
			return -1;
		}
		return EquipIconEffect.getSpriteId(equipDefId[type][index]);
	}

	// 是否是名将装备
	public static boolean isFamous(long id) {
		getIdx(id);
		if (type == -1 || index == -1) {
			return false;
		}
		int idx = EquipDef.getIdx(equipDefId[type][index]);
		if (idx >= 0) {
			return EquipDef.isFamous[idx];
		}
		return false;
	}

	// 获取装备id
	public static int getEquipDefId(long id) {
		getIdx(id);
		if (type == -1 || index == -1) {
			return 0;
		}
		return equipDefId[type][index];
	}

	// 获取等级
	public static int getLevel(long id) {
		getIdx(id);
		if (type == -1 || index == -1) {
			return 0;
		}
		int idx = EquipDef.getIdx(equipDefId[type][index]);
		if (idx >= 0) {
			return EquipDef.equipDeflevel[idx];
		}
		return 0;
	}

	public static int getLevelNotInDepot(long equipDefId) {
		int idx = EquipDef.getIdx((int) equipDefId);
		if (idx >= 0) {
			return EquipDef.equipDeflevel[idx];
		}
		return 0;
	}

	// 获取基础参数
	public static int getBaseParam(long id) {
		getIdx(id);
		if (type == -1 || index == -1) {
			return 0;
		}
		int idx = EquipDef.getIdx(equipDefId[type][index]);
		if (idx >= 0) {
			return EquipDef.baseParam[idx];
		}
		return 0;
	}

	public static String getName(long id) {
		getIdx(id);
		if (type == -1 || index == -1) {
			return "";
		}
		int idx = EquipDef.getIdx(equipDefId[type][index]);
		if (idx >= 0) {
			return EquipDef.equipDefNames[idx];
		}
		return "";
	}

	public static String getNameNotInDepot(long equipDefId) {
		int idx = EquipDef.getIdx((int) equipDefId);
		if (idx >= 0) {
			return EquipDef.equipDefNames[idx];
		}
		return "";
	}

	public static int getType(long id) {
		getIdx(id);
		if (type == -1 || index == -1) {
			return 0;
		}
		int idx = EquipDef.getIdx(equipDefId[type][index]);
		if (idx >= 0) {
			return EquipDef.equipDefTypes[idx];
		}
		return 0;
	}

	public static String getFamousDecs(long id) {
		getIdx(id);
		if (type == -1 || index == -1) {
			return "";
		}
		int idx = EquipDef.getIdx(equipDefId[type][index]);
		if (idx >= 0) {
			return EquipDef.famousDecs[idx];
		}
		return "";
	}

	public static String getTypeName(long id) {
		getIdx(id);
		if (type == -1 || index == -1) {
			return "";
		}
		int equipType = EquipDef.getType(equipDefId[type][index]);
		return EquipType.getName(equipType);
	}

	public static String getTypeNameByType(int type) {
		return EquipDef.getTypeName(type);
	}
	
	public static String getEquipTypeEffectName(long id) {
		getIdx(id);
		if (type == -1 || index == -1) {
			return "";
		}
		// Indexes BASEEFFECTSTR directly by the equipment type, without the EQUIPTYPE2STRTYPE
		// mapping used by the int overload.
		return BASEEFFECTSTR[EquipDef.getType(equipDefId[type][index])];
	}
	
	/**
	 * Maps an equipment type to its BASEEFFECTSTR index: type 0 gives 1, 1 gives 2, 2 gives 0, and
	 * 3 stays 3.
	 */
	static final byte[] EQUIPTYPE2STRTYPE = { 1, 2, 0, 3 };

	public static String getEquipTypeEffectName(int type) {
		return BASEEFFECTSTR[EQUIPTYPE2STRTYPE[type]];
	}

	/**
	 * The value is the base parameter plus the per-level increment for the item's quality times
	 * its enhancement count, with quality clamped into the increment table. For example, base 50
	 * with increments {2,3,5,8}, quality 2 and enhancement 4 gives 50 + 5 * 4 = 70, which
	 * EquipType then turns into text.
	 */
	public static String getEffectDecById(long id) {
		getIdx(id);
		if (type == -1 || index == -1) {
			return "";
		}
		int equipType = EquipDef.getType(equipDefId[type][index]);
		short[] ePs = EquipType.getEnhancedParam(equipType);

		int quality = equipParam[type][index][0];
		if (quality < 0) {
			quality = 0;
		}
		if (quality >= ePs.length) {
			quality = ePs.length - 1;
		}
		int val = EquipDef.getBaseParam(equipDefId[type][index]) + ePs[quality] * equipParam[type][index][1];
		return EquipType.getEffectDec(equipType, val);
	}

	public static String getEffectDecByDefId(short equipDefId, int quality, int enhanced) {
		return EquipDef.getEffectDecById(equipDefId, quality, enhanced);
	}

	/**
	 * Uses the same split as getEffectDecById but prints the two parts separately. Base 50 with an
	 * increment of 5 and enhancement 4 prints the base value 50 and the enhancement value 20,
	 * followed by a newline.
	 */
	public static String getBaseEffectAndStrongEffect(short equipDefId, int quality, int enhanced) {
		int basevalue = EquipDef.getBaseParam(equipDefId);
		short[] strengthenParam = EquipType.getEnhancedParam(EquipDef.getType(equipDefId));
		if (quality < 0) {
			quality = 0;
		}
		if (quality >= strengthenParam.length) {
			quality = strengthenParam.length - 1;
		}
		int strongparam = enhanced * strengthenParam[quality];
		StringBuffer sb = new StringBuffer();
		sb.append("(基础值").append(basevalue).append("+强化值").append(strongparam).append(")").append("\n");
		return sb.toString();
	}

	/**
	 * Splits the stored refinement text into lines and keeps, from each line, the piece after the
	 * first <#> marker, or the whole line when there is no marker. Each kept piece ends with a
	 * newline, so "a<#>b\nc" becomes "b\nc\n". When the split yields no pieces, the text is
	 * returned unchanged.
	 */
	public static String getEquipLianhuan(long id) {
		String effectDec = getLianhunEffectDecById(id);
		String[] effects = ExtAPI.split(effectDec, "\n");
		int len = effects.length;
		if (len > 0) {
			effectDec = "";
			for (int i = 0; i < len; i++) {
				String lianhunStr = effects[i];
				String[] desc = ExtAPI.split(lianhunStr, "<#>");
				String decres = "";
				if (desc.length > 1) {
					decres = desc[1];
				} else {
					decres = desc[0];
				}
				effectDec = new StringBuffer(effectDec).append(decres).append("\n").toString();
			}
		}
		return effectDec;
	}

	/**
	 * The result depends only on the definition's base parameter; neither the quality argument nor
	 * the looked-up enhancement parameters affect it.
	 */
	public static String getDesc(short equipDefId, byte quality) {
		int equipType = EquipDef.getType(equipDefId);
		EquipType.getEnhancedParam(equipType);
		return EquipType.getEffectDec(equipType, EquipDef.getBaseParam(equipDefId));
	}

	// 获取炼化后的装备效果
	public static String getLianhunEffectDecById(long id) {
		String effectDec = "";
		getIdx(id);
		if (type == -1 || index == -1) {
			return effectDec;
		}
		// A slot whose stored text is null yields "" instead of null.
		effectDec = lianhunEffectDecs[type][index];
		if (effectDec != null) {
			return effectDec;
		}
		return "";
	}

	// 设置装备炼化后的效果
	public static void setLianhunEffectDecById(long id, String decs) {
		getIdx(id);
		if (type == -1 || index == -1) {
			return;
		}
		lianhunEffectDecs[type][index] = decs;
	}

	// 获取基础值
	public static int getBaseParmById(long id) {
		getIdx(id);

		if (type == -1 || index == -1) {
			return 0;
		}
		return EquipDef.getBaseParam(equipDefId[type][index]);
	}

	// 获取强化值
	public static int getStrongParamById(long id) {
		getIdx(id);
		if (type == -1 || index == -1) {
			return 0;
		}
		int equipType = EquipDef.getType(equipDefId[type][index]);
		short[] ePs = EquipType.getEnhancedParam(equipType);
		int quality = equipParam[type][index][0];
		if (quality < 0) {
			quality = 0;
		}
		if (quality >= ePs.length) {
			quality = ePs.length - 1;
		}
		return equipParam[type][index][1] * ePs[quality];
	}

	// 获得强化材料，没有的话返回null
	public static short[] getEnhancedMaterialItems(long id) {
		getIdx(id);
		if (type == -1 || index == -1) {
			return null;
		}
		int equipType = EquipDef.getType(equipDefId[type][index]);
		int enhanced = equipParam[type][index][1];
		// Asks for the materials of the next level, enhanced + 1, using the item's raw quality
		// byte, which is not clamped here.
		return EquipType.getEnhancedMaterialItems(equipType, equipParam[type][index][0], enhanced + 1);
	}

	// 获得炼魂时使用物品，没有的话返回null
	public static short[] getLianhunItems(long id) {
		getIdx(id);
		if (type == -1 || index == -1) {
			return null;
		}
		int equipType = EquipDef.getType(equipDefId[type][index]);
		int enhanced = equipParam[type][index][1];
		// Like getEnhancedMaterialItems, this asks for the next level, enhanced + 1.
		return EquipType.getLianhunItems(equipType, equipParam[type][index][0], enhanced + 1);
	}

	public static short[][][] getLianhunItems() {
		return EquipType.lianhunItems;
	}

	// 获取强化参数名称
	public static String getEnhancedTypeName(long id) {
		getIdx(id);
		if (type == -1 || index == -1) {
			return "";
		}
		int equipType = EquipDef.getType(equipDefId[type][index]);
		// Builds the same four labels as BASEEFFECTSTR on every call and indexes them directly by
		// equipment type.
		final String[] statNames = { SentenceExtraction.getSentenceByTitle(2089, "di_攻击", null),
				SentenceExtraction.getSentenceByTitle(2224, "di_生命", null),
				SentenceExtraction.getSentenceByTitle(2083, "di_防御", null),
				SentenceExtraction.getSentenceByTitle(2225, "di_统兵", null) };
		return statNames[equipType];
	}

	// 取一次强化能增加多少属性值
	public static int getEnhancedPromoteValue(long id) {
		getIdx(id);
		if (type == -1 || index == -1) {
			return -1;
		}
		int equipType = EquipDef.getType(equipDefId[type][index]);
		short[] ePs = EquipType.getEnhancedParam(equipType);

		int quality = equipParam[type][index][0];
		if (quality < 0) {
			quality = 0;
		}
		if (quality >= ePs.length) {
			quality = ePs.length - 1;
		}
		// Returns the gain from one more enhancement at this quality, or -1 for an unknown id,
		// whereas most other getters return 0 in that case.
		return ePs[quality];
	}

	// 取装备增加的属性值
	public static int getEffectValue(long id) {
		getIdx(id);
		if (type == -1 || index == -1) {
			return 0;
		}
		int equipType = EquipDef.getType(equipDefId[type][index]);
		int baseParam = EquipDef.getBaseParam(equipDefId[type][index]);

		short[] ePs = EquipType.getEnhancedParam(equipType);

		int quality = equipParam[type][index][0];
		if (quality < 0) {
			quality = 0;
		}
		if (quality >= ePs.length) {
			quality = ePs.length - 1;
		}
		if (ePs != null) {
			// Gives the same total as getEffectDecById, base plus increment times enhancement
			// count, but as a number.
			int value = baseParam + EquipType.getEnhancedParam(equipType)[quality] * equipParam[type][index][1];
			return value;
		} else {
			return baseParam;
		}
	}

	// 比较两件装备的属性大小
	public static int getEquipCompareValue(long id1, long id2) {
		// A positive result means the first item gives more: values of 70 and 55 give 15.
		return getEffectValue(id1) - getEffectValue(id2);
	}

	// 获取强化成功几率
	public static int getEquipEnhancedSucRate(long id) {
		getIdx(id);
		if (type == -1 || index == -1) {
			return 0;
		}
		return enhancedSucInfo[type][index];
	}

	// 获取强化失败损失的强化值
	public static int getEquipEnhancedFailRate(long id, boolean before) {
		getIdx(id);
		if (type == -1 || index == -1) {
			return 0;
		}
		if (before) {
			return enhancedFailInfo[type][index][1];
		} else {
			return enhancedFailInfo[type][index][0];
		}
	}

	// 获取当前强化安全次数
	public static int getEquipEnhancedCurSafeTimes(long id) {
		getIdx(id);
		if (type == -1 || index == -1) {
			return 0;
		}
		return enhancedSafeTimes[type][index][0];
	}

	// 获取强化安全次数
	public static int getEquipEnhancedAllSafeTimes(long id) {
		getIdx(id);
		if (type == -1 || index == -1) {
			return 0;
		}
		return enhancedSafeTimes[type][index][1];
	}

	// 获取强化所需金币数
	public static int getEquipEnhancedNeedGolds(long id) {
		getIdx(id);
		if (type == -1 || index == -1) {
			return 0;
		}
		return enhancedNeedGolds[type][index];
	}

	// 返回装备类型
	// 0表示位于仓库，1表示位于武将身上
	public static int getEquipStatus(long id) {
		// Returns -1 when the id is in neither row.
		getIdx(id);
		return type;
	}

	// 如果这件装备在武将身上，那么获得这个武将的id
	public static long getEquipGeneralId(long id) {
		getIdx(id);
		// Only row 1 has owners; depot items and unknown ids return -1.
		if (type == 1) {
			return Equip.equipGeneralId[index];
		}
		return -1;
	}

	public static String getEquipDefName(int equipDefId) {
		return EquipDef.getName(equipDefId);
	}

	public static int getEquipDefLevel(int equipDefId) {
		return EquipDef.getLevel(equipDefId);
	}

	public static int getEquipDefIcon(int equipDefId) {
		return EquipDef.getIcon(equipDefId);
	}

}
