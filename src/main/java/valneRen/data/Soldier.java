/*
 * Holds soldier-type definitions as parallel static arrays, where position i in every array
 * belongs to ids[i], and a separate skin table keyed by skin_soldierIds. loadSoldierType and
 * loadSoldierSkin fill these from binary resources read in sequence through BaseIO. Getters map a
 * soldier id to its row through BaseMath.isContains and return -1, 0 or null when the id is
 * absent. The _self icon and sprite arrays start as copies of the base ones, and
 * resetSelfSoldierSkin overwrites them with a chosen skin's resources, so both loaders must run
 * before it. getCanTrainSoldierAmount combines the training costs with Role's coin, food and
 * population.
 */
package valneRen.data;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseMath;

import valneRen.game.GameManager;

public class Soldier {

	/**
	 * Soldier ids, read as shorts and narrowed to byte; every getter finds its row by searching
	 * this array.
	 */
	static byte[] ids;

	static String[] names;

	static String[] infos;

	static short[] attPoints;
	static short[] defPoints;
	static short[] healths;

	/**
	 * Holds 60 divided by the file's byte with integer division, so a file value of 20 gives 3 and
	 * a value of 7 gives 8.
	 */
	static byte[] attSpeed;
	static short[] speed;

	static short[] trainCoin;
	static short[] trainFood;
	static short[] trainPopulation;
	static int[] trainTime;
	
	/**
	 * Requirement ids are read as shorts and narrowed to byte, while their levels are read as
	 * bytes.
	 */
	static byte[] trainBuildings;
	static byte[] trainBuildingLv;
	static byte[] preBuildings;
	static byte[] preBuildingLv;
	static byte[] preTech;
	static byte[] preTechLv;
	static byte[] cityType;
	static short[] icons;
	static short[] smallIcons;
	static short[] sprIds;

	/**
	 * Per-player copies of the mapped icon and sprite ids, replaced when a skin is applied; the
	 * base arrays stay unchanged so a reset can restore them.
	 */
	static short[] icons_self;
	static short[] smallIcons_self;
	static short[] sprIds_self;

	/**
	 * Constants for comparison against kind values, which are read from the file without checking.
	 */
	public final static byte KIND_步 = 1;
	public final static byte KIND_弓 = 2;
	public final static byte KIND_骑 = 3;
	public final static byte KIND_车 = 4;
	static byte[] kind;

	/**
	 * Reads one record per soldier in a fixed field order; the reads whose results are discarded
	 * keep the stream aligned, so adding or removing a read shifts every field after it. Any
	 * exception is printed and loading stops, leaving the remaining rows at zero or null.
	 */
	public static void loadSoldierType(String basePath) {
		try {
			// The leading count sizes every array, so all of them share one length.
			short soldierCount = BaseIO.readShort(basePath);
			ids = new byte[soldierCount];
			names = new String[soldierCount];
			infos = new String[soldierCount];
			attPoints = new short[soldierCount];
			defPoints = new short[soldierCount];
			healths = new short[soldierCount];
			attSpeed = new byte[soldierCount];
			speed = new short[soldierCount];
			trainCoin = new short[soldierCount];
			trainFood = new short[soldierCount];
			trainPopulation = new short[soldierCount];
			trainTime = new int[soldierCount];
			trainBuildings = new byte[soldierCount];
			trainBuildingLv = new byte[soldierCount];
			preBuildings = new byte[soldierCount];
			preBuildingLv = new byte[soldierCount];
			preTech = new byte[soldierCount];
			preTechLv = new byte[soldierCount];
			cityType = new byte[soldierCount];
			kind = new byte[soldierCount];
			icons = new short[soldierCount];
			smallIcons = new short[soldierCount];
			sprIds = new short[soldierCount];
			icons_self = new short[soldierCount];
			smallIcons_self = new short[soldierCount];
			sprIds_self = new short[soldierCount];
			for (int i = 0; i < soldierCount; i++) {
				ids[i] = (byte) BaseIO.readShort(basePath);
				BaseIO.readShort(basePath);
				names[i] = BaseIO.readUTF(basePath);
				kind[i] = BaseIO.readByte(basePath);
				BaseIO.readByte(basePath);
				BaseIO.readShort(basePath);
				attPoints[i] = BaseIO.readShort(basePath);
				defPoints[i] = BaseIO.readShort(basePath);
				healths[i] = BaseIO.readShort(basePath);
				speed[i] = BaseIO.readShort(basePath);
				// A zero in this byte throws ArithmeticException, which the catch below swallows,
				// ending the load at this soldier.
				attSpeed[i] = (byte) (60 / BaseIO.readByte(basePath));
				trainCoin[i] = BaseIO.readShort(basePath);
				trainFood[i] = BaseIO.readShort(basePath);
				trainTime[i] = BaseIO.readInt(basePath);
				trainPopulation[i] = BaseIO.readShort(basePath);
				infos[i] = BaseIO.readUTF(basePath);
				BaseIO.readByte(basePath);
				trainBuildings[i] = (byte) BaseIO.readShort(basePath);
				trainBuildingLv[i] = BaseIO.readByte(basePath);
				preBuildings[i] = (byte) BaseIO.readShort(basePath);
				preBuildingLv[i] = BaseIO.readByte(basePath);
				preTech[i] = (byte) BaseIO.readShort(basePath);
				preTechLv[i] = BaseIO.readByte(basePath);
				cityType[i] = (byte) BaseIO.readShort(basePath);
				icons[i] = BaseIO.readShort(basePath);
				smallIcons[i] = BaseIO.readShort(basePath);
				sprIds[i] = BaseIO.readShort(basePath);
				// Raw resource ids are translated through ResIdMapping before use; skin resource
				// ids loaded by loadSoldierSkin are not translated.
				icons[i] = ResIdMapping.getMappingId(icons[i]);
				smallIcons[i] = ResIdMapping.getMappingId(smallIcons[i]);
				sprIds[i] = ResIdMapping.getMappingId(sprIds[i]);
				// The _self copies start equal to the mapped base values until a skin is applied.
				icons_self[i] = icons[i];
				smallIcons_self[i] = smallIcons[i];
				sprIds_self[i] = sprIds[i];
				// skin data in this file is skipped
				int skinLength = BaseIO.readByte(basePath);
				for (int j = 0; j < skinLength; j++) {
					BaseIO.readShort(basePath);
					int levelLength = BaseIO.readByte(basePath);
					for (int j2 = 0; j2 < levelLength; j2++) {
						BaseIO.readShort(basePath);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Treats a negative result as not found, which every getter below relies on.
	 */
	private static int getIdx(int soldierId) {
		return BaseMath.isContains(soldierId, ids);
	}

	/**
	 * Returns the array itself, not a copy, so a caller's writes change the table.
	 */
	public static byte[] getIds() {
		return ids;
	}

	/**
	 * Two passes: the first counts soldiers trained in buildId, and the second does a selection
	 * sort on trainBuildingLv, using isUsed to skip rows already taken. With strict > comparison,
	 * ties keep the lower row first. Example: rows 0, 1 and 2 in building 5 with levels 3, 1 and 1
	 * give ids[1], ids[2], ids[0]. If no row matches, the result is an empty array.
	 */
	public static byte[] getSoldiersByBuild(int buildId) {
		byte[] soldiers = null;
		boolean[] isUsed = null;

		int amount = 0;
		for (int i = 0; i < trainBuildings.length; i++) {
			if (buildId == trainBuildings[i]) {
				amount++;
			}
		}
		soldiers = new byte[amount];
		isUsed = new boolean[trainBuildings.length];

		// order by required building level, lowest first
		for (int i = 0; i < amount; i++) {
			int idx = -1;
			for (int j = 0; j < trainBuildings.length; j++) {
				if (buildId == trainBuildings[j] && !isUsed[j]) {
					if (idx < 0) {
						idx = j;
					} else if (trainBuildingLv[idx] > trainBuildingLv[j]) {
						idx = j;
					}
				}
			}
			soldiers[i] = ids[idx];
			isUsed[idx] = true;
		}

		return soldiers;
	}

	public static String getName(int soldierId) {
		int idx;
		if ((idx = getIdx(soldierId)) >= 0) {
			return names[idx];
		} else {
			return null;
		}
	}

	/**
	 * Resource getters return -1 for an unknown id.
	 */
	public static int getIcon(int soldierId) {
		int idx;
		if ((idx = getIdx(soldierId)) >= 0) {
			return icons[idx];
		} else {
			return -1;
		}
	}

	public static int getIcon_self(int soldierId) {
		int idx;
		if ((idx = getIdx(soldierId)) >= 0) {
			return icons_self[idx];
		} else {
			return -1;
		}
	}

	public static int getSmallIcon(int soldierId) {
		int idx;
		if ((idx = getIdx(soldierId)) >= 0) {
			return smallIcons[idx];
		} else {
			return -1;
		}
	}

	public static int getSmallIcon_self(int soldierId) {
		int idx;
		if ((idx = getIdx(soldierId)) >= 0) {
			return smallIcons_self[idx];
		} else {
			return -1;
		}
	}

	public static int getSprite(int soldierId) {
		int idx;
		if ((idx = getIdx(soldierId)) >= 0) {
			return sprIds[idx];
		} else {
			return -1;
		}
	}

	public static int getSprite_self(int soldierId) {
		int idx;
		if ((idx = getIdx(soldierId)) >= 0) {
			return sprIds_self[idx];
		} else {
			return -1;
		}
	}

	/**
	 * Looks up the skin table first and falls back to the base sprite when the soldier has no
	 * skins, the skin index isn't listed, or the stored skin sprite id is negative.
	 */
	public static int getSprite(int soldierId, int skinIndex) {
		int spriteResId = -1;
		int idx = BaseMath.isContains(soldierId, skin_soldierIds);
		if (idx >= 0) {
			int skinIdx = BaseMath.isContains(skinIndex, skin_indexs[idx]);
			if (skinIdx >= 0) {
				spriteResId = skin_spriteResIds[idx][skinIdx];
			}
		}
		if (spriteResId < 0) {
			spriteResId = getSprite(soldierId);
		}
		return spriteResId;
	}

	/**
	 * Ignores soldierId and returns the same value for every soldier.
	 */
	public static int getSprId(int soldierId) {
		return 655;
	}

	public static String getInfo(int soldierId) {
		int idx;
		if ((idx = getIdx(soldierId)) >= 0) {
			return infos[idx];
		} else {
			return null;
		}
	}

	/**
	 * Numeric stat and cost getters return 0 for an unknown id.
	 */
	public static int getAttPoint(int soldierId) {
		int idx;
		if ((idx = getIdx(soldierId)) >= 0) {
			return attPoints[idx];
		} else {
			return 0;
		}
	}

	public static int getDefPoint(int soldierId) {
		int idx;
		if ((idx = getIdx(soldierId)) >= 0) {
			return defPoints[idx];
		} else {
			return 0;
		}
	}

	public static int getHealth(int soldierId) {
		int idx;
		if ((idx = getIdx(soldierId)) >= 0) {
			return healths[idx];
		} else {
			return 0;
		}
	}

	public static int getAttSpeed(int soldierId) {
		int idx;
		if ((idx = getIdx(soldierId)) >= 0) {
			return attSpeed[idx];
		} else {
			return 0;
		}
	}

	public static int getSpeed(int soldierId) {
		int idx;
		if ((idx = getIdx(soldierId)) >= 0) {
			return speed[idx];
		} else {
			return 0;
		}
	}

	public static int getTrainCoin(int soldierId) {
		int idx;
		if ((idx = getIdx(soldierId)) >= 0) {
			return trainCoin[idx];
		} else {
			return 0;
		}
	}

	public static int getTrainFood(int soldierId) {
		int idx;
		if ((idx = getIdx(soldierId)) >= 0) {
			return trainFood[idx];
		} else {
			return 0;
		}
	}

	public static int getTrainPopulation(int soldierId) {
		int idx;
		if ((idx = getIdx(soldierId)) >= 0) {
			return trainPopulation[idx];
		} else {
			return 0;
		}
	}

	public static int getTrainTime(int soldierId) {
		int idx;
		if ((idx = getIdx(soldierId)) >= 0) {
			return trainTime[idx];
		} else {
			return 0;
		}
	}

	/**
	 * Requirement getters return -1 for an unknown id, which sets an unknown id apart from a
	 * stored zero.
	 */
	public static int getTrainBuildings(int soldierId) {
		int idx;
		if ((idx = getIdx(soldierId)) >= 0) {
			return trainBuildings[idx];
		} else {
			return -1;
		}
	}

	public static int getTrainBuildingLevel(int soldierId) {
		int idx;
		if ((idx = getIdx(soldierId)) >= 0) {
			return trainBuildingLv[idx];
		} else {
			return -1;
		}
	}

	public static int getPreBuildings(int soldierId) {
		int idx;
		if ((idx = getIdx(soldierId)) >= 0) {
			return preBuildings[idx];
		} else {
			return -1;
		}
	}

	public static int getPreBuildinglevel(int soldierId) {
		int idx;
		if ((idx = getIdx(soldierId)) >= 0) {
			return preBuildingLv[idx];
		} else {
			return -1;
		}
	}

	public static int getPreTech(int soldierId) {
		int idx;
		if ((idx = getIdx(soldierId)) >= 0) {
			return preTech[idx];
		} else {
			return -1;
		}
	}

	public static int getPreTechLevel(int soldierId) {
		int idx;
		if ((idx = getIdx(soldierId)) >= 0) {
			return preTechLv[idx];
		} else {
			return -1;
		}
	}

	public static int getCityType(int soldierId) {
		int idx;
		if ((idx = getIdx(soldierId)) >= 0) {
			return cityType[idx];
		} else {
			return -1;
		}
	}

	public static int getKind(int soldierId) {
		int idx;
		if ((idx = getIdx(soldierId)) >= 0) {
			return kind[idx];
		} else {
			return -1;
		}
	}

	/**
	 * The series is picked by row position in the loaded table, not by soldier id, so reordering
	 * the data file changes the result. UI level 1 gives 3 for every row, other levels use the
	 * per-row table, and rows at position 16 or later get 0.
	 */
	public static int getShowEffectSeries(int soldierId) {
		int series = 0;
		byte[] allSeries = null;
		int level = GameManager.getClientUiLevel();
		if (level == 1) {
			allSeries = new byte[] { 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3 };
		} else {
			allSeries = new byte[] { 5, 4, 2, 5, 7, 2, 5, 6, 4, 5, 3, 3, 5, 6, 3, 4 };
		} // end of if ()

		int idx = getIdx(soldierId);
		if (idx >= 0 && idx < allSeries.length) {
			series = allSeries[idx];
		}
		return series;
	}

	/**
	 * 返回用最大资源量可以招募soldierId的数量
	 */
	public static int getCanTrainSoldierAmount(int soldierId, int way) {
		int amount = 0;
		// The first value counts how many can be paid with coin and the second with food; way 0
		// uses the single cost, and any other way doubles it. Example with way 0: 1000 coin at
		// cost 50 gives 20, and 600 food at cost 40 gives 15, so amount becomes 15.
		int foodAmount = (int) (Role.getCoin() / (getTrainCoin(soldierId) * (way == 0 ? 1 : 2)));
		int otherAmount = (int) (Role.getFood() / (getTrainFood(soldierId) * (way == 0 ? 1 : 2)));
		amount = foodAmount < otherAmount ? foodAmount : otherAmount;
		// Free population caps the result; with 20 free and a cost of 2 per soldier, the 15 above
		// drops to 10. If population exceeds its maximum this goes negative, and the clamp below
		// turns it into 0.
		int popAmount = (int) ((Role.getPopulationMax() - Role.getPopulation()) / getTrainPopulation(soldierId));
		amount = popAmount < amount ? popAmount : amount;
		if (amount < 0) {
			amount = 0;
		}
		return amount;
	}

	// ===================================
	private static short[] skin_soldierIds;
	private static byte[][] skin_indexs;
	private static short[][] skin_iconResIds;
	private static short[][] skin_spriteResIds;

	/**
	 * Ownership flags per skin and the selected skin index per soldier, where -1 means no skin is
	 * selected.
	 */
	private static boolean[][] skin_isOwns;
	private static byte[] skin_useIndexs;
	private static boolean[][] skin_isDefaultUnlocked;

	/**
	 * Record layout: a count, then per soldier a discarded short, the soldier id, a byte skin
	 * count, and per skin an index byte, an icon short, a sprite short and a default-unlocked
	 * boolean.
	 */
	public static void loadSoldierSkin(String basePath) {
		short length = BaseIO.readShort(basePath);
		skin_soldierIds = new short[length];
		skin_indexs = new byte[length][];
		skin_iconResIds = new short[length][];
		skin_spriteResIds = new short[length][];
		skin_isDefaultUnlocked = new boolean[length][];
		skin_isOwns = new boolean[length][];
		skin_useIndexs = new byte[length];

		for (int i = 0; i < length; i++) {
			BaseIO.readShort(basePath);
			short soldierId = BaseIO.readShort(basePath);

			// 数量
			byte skinAmount = BaseIO.readByte(basePath);
			byte[] skinIndexs = new byte[skinAmount];
			short[] iconResIds = new short[skinAmount];
			short[] grapgicResIds = new short[skinAmount];
			boolean[] isDefaultUnlocked = new boolean[skinAmount];

			for (int j = 0; j < skinAmount; j++) {
				byte skinIdx = BaseIO.readByte(basePath);
				short iconResId = BaseIO.readShort(basePath);
				short graphicsResId = BaseIO.readShort(basePath);
				boolean isUnlocked = BaseIO.readBoolean(basePath);
				skinIndexs[j] = skinIdx;
				iconResIds[j] = iconResId;
				grapgicResIds[j] = graphicsResId;
				isDefaultUnlocked[j] = isUnlocked;
			}

			skin_soldierIds[i] = soldierId;
			skin_indexs[i] = skinIndexs;
			skin_iconResIds[i] = iconResIds;
			skin_spriteResIds[i] = grapgicResIds;
			skin_isDefaultUnlocked[i] = isDefaultUnlocked;
			// Ownership starts all false; resetSelfSoldierSkin later seeds it from the
			// default-unlocked flags.
			skin_isOwns[i] = new boolean[skinAmount];
			skin_useIndexs[i] = -1;
		} // end of for()
	}

	public static short[] getSoldierSkin_soldierIds() {
		return skin_soldierIds;
	}

	public static byte[] getSoldierSkin_indexs(int soldierId) {
		byte[] skinIndexs = null;
		int idx = BaseMath.isContains(soldierId, skin_soldierIds);
		if (idx >= 0) {
			skinIndexs = skin_indexs[idx];
		}
		return skinIndexs;
	}

	public static short[] getSoldierSkin_icons(int soldierId) {
		short[] icons = null;
		int idx = BaseMath.isContains(soldierId, skin_soldierIds);
		if (idx >= 0) {
			icons = skin_iconResIds[idx];
		}
		return icons;
	}

	public static short[] getSoldierSkin_sprites(int soldierId) {
		short[] sprs = null;
		int idx = BaseMath.isContains(soldierId, skin_soldierIds);
		if (idx >= 0) {
			sprs = skin_spriteResIds[idx];
		}
		return sprs;
	}

	/**
	 * Returns false when the soldier or the skin index is unknown.
	 */
	public static boolean isOwnSkin(short soldierId, byte skinIndex) {
		boolean isOwn = false;
		int idx = BaseMath.isContains(soldierId, skin_soldierIds);
		if (idx >= 0) {
			byte[] skinIdxs = skin_indexs[idx];
			if (skinIdxs != null) {
				int skinIdx = BaseMath.isContains(skinIndex, skinIdxs);
				if (skinIdx >= 0) {
					isOwn = skin_isOwns[idx][skinIdx];
				}
			}
		}
		return isOwn;
	}

	/**
	 * Returns the stored skin index value, not its position in the soldier's skin list, or -1.
	 */
	public static int getUseSkinId(short soldierId) {
		int idx = BaseMath.isContains(soldierId, skin_soldierIds);
		int skinIdx = -1;
		if (idx >= 0) {
			skinIdx = skin_useIndexs[idx];
		}
		return skinIdx;
	}

	/**
	 * Rebuilds the player's skin state from scratch in this order: restore the _self arrays from
	 * the base arrays, seed ownership from the defaults, mark owned skins, clear selections, then
	 * apply each selection. ownSoldierIds and ownSoldierSkinIndexs are parallel, and so are
	 * useSoldierIds and useSoldierSkins.
	 */
	public static void resetSelfSoldierSkin(short[] ownSoldierIds,
			byte[][] ownSoldierSkinIndexs, short[] useSoldierIds,
			byte[] useSoldierSkins) {
		int length = icons_self.length;
		icons_self = new short[length];
		smallIcons_self = new short[length];
		sprIds_self = new short[length];
		for (int i = 0; i < length; i++) {
			icons_self[i] = icons[i];
			smallIcons_self[i] = smallIcons[i];
			sprIds_self[i] = sprIds[i];
		} // end of for ()

		int length2 = skin_soldierIds.length;
		skin_isOwns = new boolean[length2][];
		for (int i = 0; i < length2; i++) {
			int skinLength = skin_indexs[i].length;
			boolean[] isOwns = new boolean[skinLength];
			boolean[] unlocks = skin_isDefaultUnlocked[i];
			for (int j = 0; j < skinLength; j++) {
				isOwns[j] = unlocks[j];
			} // end of for ()

			skin_isOwns[i] = isOwns;
		} // end of for ()

		// Soldiers or skin indices not found in the skin table are ignored.
		for (int i = 0; i < ownSoldierIds.length; i++) {
			int soldierIdx = BaseMath.isContains(ownSoldierIds[i],
					skin_soldierIds);
			if (soldierIdx >= 0) {
				byte[] skinIndexsTemp = skin_indexs[soldierIdx];
				byte[] ownSkindIndexsTemp = ownSoldierSkinIndexs[i];
				for (int j = 0; j < ownSkindIndexsTemp.length; j++) {
					int skinIdx = BaseMath.isContains(ownSkindIndexsTemp[j],
							skinIndexsTemp);
					if (skinIdx >= 0) {
						skin_isOwns[soldierIdx][skinIdx] = true;
					}
				}
			}
		} // end of for ()

		// Clearing first means any soldier missing from useSoldierIds ends with -1.
		skin_useIndexs = new byte[length2];
		for (int i = 0; i < length2; i++) {
			skin_useIndexs[i] = -1;
		} // end of for ()

		for (int i = 0; i < useSoldierIds.length; i++) {
			resetSelfSoldierSkin(useSoldierIds[i], useSoldierSkins[i]);
		}
	}

	/**
	 * Stores useSkinIndex even when it isn't in the soldier's skin list. Icon and sprite are
	 * replaced only when both the skin and the soldier row are found, and smallIcons_self is left
	 * as it was.
	 */
	public static void resetSelfSoldierSkin(short soldierId, byte useSkinIndex) {
		int idx = BaseMath.isContains(soldierId, skin_soldierIds);
		if (idx >= 0) {
			skin_useIndexs[idx] = useSkinIndex;
			byte[] skinIndexsTemp = skin_indexs[idx];
			if (skinIndexsTemp != null) {
				int skinIdx = BaseMath.isContains(useSkinIndex, skinIndexsTemp);
				if (skinIdx >= 0) {
					short iconResId = skin_iconResIds[idx][skinIdx];
					short sprResId = skin_spriteResIds[idx][skinIdx];
					int selfSoldierIdx = BaseMath.isContains(soldierId, ids);
					if (selfSoldierIdx >= 0) {
						icons_self[selfSoldierIdx] = iconResId;
						sprIds_self[selfSoldierIdx] = sprResId;
					}
				}
			}
		}
	}
}
