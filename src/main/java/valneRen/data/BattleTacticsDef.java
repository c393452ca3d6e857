/*
 * Holds battle-tactic definition tables that are loaded from binary script files through BaseIO,
 * and answers lookups on them. Five loaders (readBTList, ReadBTListLevelDec, ReadBTProTableScript,
 * ReadBTPieceScript, ReadBTEffectScript) each read a leading short count and allocate their own
 * group of static parallel arrays of that size. They then fill those arrays record by record in
 * exact file order, replacing whatever the group held before. Getters take either an id, found by
 * a linear search, or a position returned by such a search, and that position indexes every array
 * of the same group. A group must be loaded before its position-based getters are used, since
 * those index the arrays directly.
 */
package valneRen.data;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseMath;

public class BattleTacticsDef {
	public static final short 战法解锁目标星级 = 0;
	/**
	 * Filled by readBTList; a tactic's position here is the index that every other readBTList
	 * array uses for that tactic.
	 */
	private static short[] ids;
	private static String[] names;
	private static byte[] stars;
	private static short[] needBooks;
	private static short[] lockExps;
	private static short[] learnExps;
	private static short[] icons;
	private static short[] sprites;
	private static short[] starNeedNums;
	private static byte[] skillisDongjie;
	private static short[][] soldiers;
	private static short[][] effectLevels;
	private static int[][] levelNeedExps;
	private static int[][] levelNeedSPs;
	private static String[][] levelEffectDecs;
	private static short[][] levelEffectIds;
	private static short[][] levelEffectTypes;
	private static int[][][] levelEffectParams;
	private static short[] btDefIds;
	private static short[][] btDefLevels;
	private static String[][] btDefLevelDecs;
	private static short[] ptableIds;
	private static short[] ptableCountItemIds;
	private static short[] ptableSingleCounts;
	private static short[] ptableTenCount;
	private static short[] ptableBaodiCount;
	private static String[] ptableBaodiDecs;
	private static short[][] ptableBookIds;
	private static short[][] ptableBookMinNums;
	private static short[][] ptableBookMaxNums;
	private static short[][] ptableBookValues;
	private static short[][] ptableBookIdsBaodi;
	private static short[][] ptableBookMinNumsBaodi;
	private static short[][] ptableBookMaxNumsBaodi;
	private static short[][] ptableBookValuesBaodi;
	public static short 玉石_抽 = 0;
	public static short 金牌_抽 = 1;
	private static short[] bookPieceIds;
	private static String[] bookPieceNames;
	private static short[] bookPieceStars;
	private static short[] bookPieceIcons;
	private static short[] btEffectIds;
	private static String[] btEffect_buffNames;
	private static short[] btEffect_buffResIds;
	public static final int BUFF_混乱 = 18;
	public static final int BUFF_固守 = 20;
	public static final int BUFF_激昂 = 14;
	public static final int BUFF_衰弱 = 30;
	public static final int BUFF_消沉 = 9;
	public static final int BUFF_兴奋 = 17;

	/**
	 * Linear scan of ids that returns the position shared by all readBTList arrays, or -1 when the
	 * id is absent or readBTList has not run, since a null ids array gives a count of 0. With
	 * duplicate ids the first match wins.
	 */
	public static int getIdx(short id) {
		int count = ids == null ? 0 : ids.length;
		for (int index = 0; index < count; ++index) {
			if (id == ids[index]) {
				return index;
			}
		}
		return -1;
	}

	public static short[] getIds() {
		return ids;
	}

	/**
	 * The position-based getters below index straight into the readBTList arrays, so the index
	 * must come from getIdx and be non-negative; passing -1 throws ArrayIndexOutOfBoundsException.
	 */
	public static String getNames(int index) {
		return names[index];
	}

	public static byte getStars(int index) {
		return stars[index];
	}

	public static short getNeedBooks(int index) {
		return needBooks[index];
	}

	public static short getLockExps(int index) {
		return lockExps[index];
	}

	public static short getIcons(int index) {
		return icons[index];
	}

	public static short getSprites(int index) {
		return sprites[index];
	}

	public static short[] getEffectLevels(int index) {
		return effectLevels[index];
	}

	/**
	 * Finds the level in effectLevels[index] and returns the value at the same position of
	 * levelNeedExps[index]. For example, levels {1,3,5} with exps {100,300,500} give 300 for level
	 * 3, while level 2 is not listed and falls through to 0.
	 */
	public static int getLevelNeedExps(int index, int level) {
		int[] needExps = levelNeedExps[index];
		int count = needExps == null ? 0 : needExps.length;
		for (int j = 0; j < count; ++j) {
			if (level == effectLevels[index][j]) {
				return needExps[j];
			}
		}
		return 0;
	}

	/**
	 * Uses the same level-to-position match as getLevelNeedExps, but over levelNeedSPs; an
	 * unlisted level yields 0.
	 */
	public static int getLevelNeedSPs(int index, int level) {
		int[] needSPs = levelNeedSPs[index];
		int count = needSPs == null ? 0 : needSPs.length;
		for (int j = 0; j < count; ++j) {
			if (level == effectLevels[index][j]) {
				return needSPs[j];
			}
		}
		return 0;
	}

	public static short[] getLevelEffectIds(int index) {
		return levelEffectIds[index];
	}

	public static int[][] getLevelEffectParams(int index) {
		return levelEffectParams[index];
	}

	public static byte getSkillisDongjie(int index) {
		return skillisDongjie[index];
	}

	public static short[] getSoldier(int index) {
		return soldiers[index];
	}

	/**
	 * Reads the table built by ReadBTListLevelDec, not readBTList. It finds the id's row with
	 * BaseMath.isContains, then returns the text whose level equals the given level. Returns an
	 * empty string when that table is not loaded, the id is absent or the level is not listed.
	 */
	public static String getLevelEffectDecs(short id, int level) {
		if (btDefIds != null) {
			int pos = BaseMath.isContains(id, btDefIds);
			if (pos >= 0) {
				String[] decs = btDefLevelDecs[pos];
				int count = decs == null ? 0 : decs.length;
				for (int j = 0; j < count; ++j) {
					if (level == btDefLevels[pos][j]) {
						return decs[j];
					}
				}
			}
		}
		return "";
	}

	/**
	 * Record layout is a short count, then for each id a short id, a short entry count and that
	 * many (short level, UTF text) pairs. The calls follow the file's field order, so swapping any
	 * two would misalign every later field.
	 */
	public static void ReadBTListLevelDec(String filename) {
		short count = BaseIO.readShort(filename);
		btDefIds = new short[count];
		btDefLevels = new short[count][];
		btDefLevelDecs = new String[count][];
		for (int i = 0; i < count; ++i) {
			short n = BaseIO.readShort(filename);
			btDefIds[i] = n;
			n = BaseIO.readShort(filename);
			btDefLevels[i] = new short[n];
			btDefLevelDecs[i] = new String[n];
			for (short j = 0; j < n; ++j) {
				short x = BaseIO.readShort(filename);
				String v = BaseIO.readUTF(filename);
				btDefLevels[i][j] = x;
				btDefLevelDecs[i][j] = v;
			}
		}
	}

	/**
	 * Reads one record per tactic in fixed field order, with each nested list preceded by a byte
	 * count. Those counts are signed bytes, so a list longer than 127 reads as negative and the
	 * array allocation throws NegativeArraySizeException.
	 */
	public static void readBTList(String filename) {
		short count = BaseIO.readShort(filename);
		ids = new short[count];
		names = new String[count];
		stars = new byte[count];
		needBooks = new short[count];
		lockExps = new short[count];
		learnExps = new short[count];
		icons = new short[count];
		sprites = new short[count];
		starNeedNums = new short[count];
		skillisDongjie = new byte[count];
		soldiers = new short[count][];
		effectLevels = new short[count][];
		levelNeedExps = new int[count][];
		levelNeedSPs = new int[count][];
		levelEffectDecs = new String[count][];
		levelEffectIds = new short[count][];
		levelEffectTypes = new short[count][];
		levelEffectParams = new int[count][][];
		for (int i = 0; i < count; ++i) {
			ids[i] = BaseIO.readShort(filename);
			names[i] = BaseIO.readUTF(filename);
			stars[i] = BaseIO.readByte(filename);
			needBooks[i] = BaseIO.readShort(filename);
			learnExps[i] = BaseIO.readShort(filename);
			icons[i] = BaseIO.readShort(filename);
			sprites[i] = BaseIO.readShort(filename);
			starNeedNums[i] = BaseIO.readShort(filename);
			skillisDongjie[i] = BaseIO.readByte(filename);
			// unused fields, read only to advance the stream
			BaseIO.readShort(filename);
			byte n = BaseIO.readByte(filename);
			for (byte j = 0; j < n; ++j) {
				BaseIO.readInt(filename);
			}
			n = BaseIO.readByte(filename);
			// Soldier entries are stored as bytes and widened to short, so each value lies in
			// -128..127.
			soldiers[i] = new short[n];
			for (byte j = 0; j < n; ++j) {
				byte x = BaseIO.readByte(filename);
				soldiers[i][j] = (short) x;
			}
			BaseIO.readUTF(filename);
			// Per-level rows: effectLevels, levelNeedExps and levelNeedSPs share position j, and
			// getLevelNeedExps and getLevelNeedSPs rely on this to pair a level with its costs.
			n = BaseIO.readByte(filename);
			effectLevels[i] = new short[n];
			levelNeedExps[i] = new int[n];
			levelNeedSPs[i] = new int[n];
			levelEffectDecs[i] = new String[n];
			for (byte j = 0; j < n; ++j) {
				effectLevels[i][j] = BaseIO.readShort(filename);
				levelNeedExps[i][j] = BaseIO.readInt(filename);
				levelNeedSPs[i][j] = BaseIO.readInt(filename);
				// The per-level text is consumed but not kept; levelEffectDecs holds an empty
				// string at each position.
				BaseIO.readUTF(filename);
				levelEffectDecs[i][j] = "";
			}
			// Each effect entry starts with a byte that is consumed but not stored, followed by
			// the id, the type and a byte-counted list of int params. levelEffectParams[i][j]
			// lines up with levelEffectIds[i][j] and levelEffectTypes[i][j].
			n = BaseIO.readByte(filename);
			levelEffectIds[i] = new short[n];
			levelEffectTypes[i] = new short[n];
			levelEffectParams[i] = new int[n][];
			for (byte j = 0; j < n; ++j) {
				BaseIO.readByte(filename);
				levelEffectIds[i][j] = BaseIO.readShort(filename);
				levelEffectTypes[i][j] = BaseIO.readShort(filename);
				byte s = BaseIO.readByte(filename);
				levelEffectParams[i][j] = new int[s];
				for (byte n2 = 0; n2 < s; ++n2) {
					levelEffectParams[i][j][n2] = BaseIO.readInt(filename);
				}
			}
		}
	}

	/**
	 * Linear scan of ptableIds that returns -1 when the id is absent or ReadBTProTableScript has
	 * not run.
	 */
	public static int GetBookPtableIdx(short id) {
		int count = ptableIds == null ? 0 : ptableIds.length;
		for (int index = 0; index < count; ++index) {
			if (ptableIds[index] == id) {
				return index;
			}
		}
		return -1;
	}

	public static int GetBookPtableId(int index) {
		return ptableIds[index];
	}

	public static int GetBookPtableItemId(int index) {
		return ptableCountItemIds[index];
	}

	public static int GetBookPtableSingleCount(int index) {
		return ptableSingleCounts[index];
	}

	public static int GetBookPtableTenCount(int index) {
		return ptableTenCount[index];
	}

	public static int GetBookPtableBaodiCount(int index) {
		return ptableBaodiCount[index];
	}

	public static short[] GetptableBookIds(int index) {
		return ptableBookIds[index];
	}

	public static short[] GetptableBookNums(int index) {
		return ptableBookMinNums[index];
	}

	public static short[] GetptableBookValues(int index) {
		return ptableBookValues[index];
	}

	public static String GetptableGailvDecs(int index) {
		return ptableBaodiDecs[index];
	}

	/**
	 * Each table holds an id, count item id, single count, ten count, baodi count and baodi text,
	 * then an int that is skipped. After that come two byte-counted lists of (id, min, max, value)
	 * shorts: the first fills the ptableBook arrays and the second fills the ptableBook Baodi
	 * arrays.
	 */
	public static void ReadBTProTableScript(String filename) {
		short count = BaseIO.readShort(filename);
		ptableIds = new short[count];
		ptableCountItemIds = new short[count];
		ptableSingleCounts = new short[count];
		ptableTenCount = new short[count];
		ptableBaodiCount = new short[count];
		ptableBaodiDecs = new String[count];
		ptableBookIds = new short[count][];
		ptableBookMinNums = new short[count][];
		ptableBookMaxNums = new short[count][];
		ptableBookValues = new short[count][];
		ptableBookIdsBaodi = new short[count][];
		ptableBookMinNumsBaodi = new short[count][];
		ptableBookMaxNumsBaodi = new short[count][];
		ptableBookValuesBaodi = new short[count][];
		for (int i = 0; i < count; ++i) {
			ptableIds[i] = BaseIO.readShort(filename);
			ptableCountItemIds[i] = BaseIO.readShort(filename);
			ptableSingleCounts[i] = BaseIO.readShort(filename);
			ptableTenCount[i] = BaseIO.readShort(filename);
			ptableBaodiCount[i] = BaseIO.readShort(filename);
			ptableBaodiDecs[i] = BaseIO.readUTF(filename);
			BaseIO.readInt(filename);
			byte n = BaseIO.readByte(filename);
			ptableBookIds[i] = new short[n];
			ptableBookMinNums[i] = new short[n];
			ptableBookMaxNums[i] = new short[n];
			ptableBookValues[i] = new short[n];
			for (byte j = 0; j < n; ++j) {
				ptableBookIds[i][j] = BaseIO.readShort(filename);
				ptableBookMinNums[i][j] = BaseIO.readShort(filename);
				ptableBookMaxNums[i][j] = BaseIO.readShort(filename);
				ptableBookValues[i][j] = BaseIO.readShort(filename);
			}
			// The second list reuses n but allocates separate arrays, so the two lists may differ
			// in length, including zero.
			n = BaseIO.readByte(filename);
			ptableBookIdsBaodi[i] = new short[n];
			ptableBookMinNumsBaodi[i] = new short[n];
			ptableBookMaxNumsBaodi[i] = new short[n];
			ptableBookValuesBaodi[i] = new short[n];
			for (byte j = 0; j < n; ++j) {
				ptableBookIdsBaodi[i][j] = BaseIO.readShort(filename);
				ptableBookMinNumsBaodi[i][j] = BaseIO.readShort(filename);
				ptableBookMaxNumsBaodi[i][j] = BaseIO.readShort(filename);
				ptableBookValuesBaodi[i][j] = BaseIO.readShort(filename);
			}
		}
	}

	/**
	 * Linear scan of bookPieceIds that returns -1 when the id is absent or ReadBTPieceScript has
	 * not run.
	 */
	public static int GetBookPieceIdx(short id) {
		int count = bookPieceIds == null ? 0 : bookPieceIds.length;
		for (int index = 0; index < count; ++index) {
			if (bookPieceIds[index] == id) {
				return index;
			}
		}
		return -1;
	}

	public static String GetBookPieceName(int index) {
		return bookPieceNames[index];
	}

	public static short GetBookPieceStar(int index) {
		return bookPieceStars[index];
	}

	public static short GetBookPieceIcon(int index) {
		return bookPieceIcons[index];
	}

	/**
	 * Each piece holds a short id, a UTF name, a byte star stored widened to short, a skipped
	 * short and a short icon.
	 */
	public static void ReadBTPieceScript(String filename) {
		short count = BaseIO.readShort(filename);
		bookPieceIds = new short[count];
		bookPieceNames = new String[count];
		bookPieceStars = new short[count];
		bookPieceIcons = new short[count];
		for (int i = 0; i < count; ++i) {
			bookPieceIds[i] = BaseIO.readShort(filename);
			bookPieceNames[i] = BaseIO.readUTF(filename);
			byte star = BaseIO.readByte(filename);
			bookPieceStars[i] = star;
			BaseIO.readShort(filename);
			bookPieceIcons[i] = BaseIO.readShort(filename);
		}
	}

	/**
	 * Finds buffId in btEffectIds through BaseMath.isContains and returns the name at that
	 * position, or an empty string when it is not listed. It expects ReadBTEffectScript to have
	 * run, because btEffectIds is passed without a null check.
	 */
	public static String getBuffName(int buffId) {
		int pos = BaseMath.isContains(buffId, btEffectIds);
		if (pos >= 0) {
			return btEffect_buffNames[pos];
		}
		return "";
	}

	/**
	 * Uses the same lookup as getBuffName and returns -1 for a buff that is not listed.
	 */
	public static short getBuffResId(int buffId) {
		int pos = BaseMath.isContains(buffId, btEffectIds);
		if (pos >= 0) {
			return btEffect_buffResIds[pos];
		}
		return -1;
	}

	/**
	 * Each effect holds a short id, then a UTF and a byte that are consumed but not kept, then the
	 * buff name and resource id at the shared position.
	 */
	public static void ReadBTEffectScript(String filename) {
		short count = BaseIO.readShort(filename);
		btEffectIds = new short[count];
		btEffect_buffNames = new String[count];
		btEffect_buffResIds = new short[count];
		for (int i = 0; i < count; ++i) {
			btEffectIds[i] = BaseIO.readShort(filename);
			BaseIO.readUTF(filename);
			BaseIO.readByte(filename);
			btEffect_buffNames[i] = BaseIO.readUTF(filename);
			btEffect_buffResIds[i] = BaseIO.readShort(filename);
		}
	}
}
