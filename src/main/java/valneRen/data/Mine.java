/*
 * Holds the client's mine data in static parallel arrays, filled from a script data stream and
 * read back through index-based getters. loadMineBaseInfo loads a per-type catalogue of type code,
 * name, description and icon. loadMine loads the list of mine instances, each with position,
 * level, reserves, output, residence cap, own general ids and details of the other side's generals
 * and troops. Callers first turn a mine id into an array position with getIdx and pass that
 * position to the getters, while type-keyed lookups such as getMineName go through getTypeIdx
 * instead. Each loader replaces its arrays wholesale, so the getters only work after the matching
 * loader has run.
 */
package valneRen.data;

import scriptAPI.baseAPI.BaseIO;

public class Mine {
    /**
     * 资源矿类别铜矿
     */
    public static final short 铜矿 = 0;
    /**
     * 资源矿类别银矿
     */
    public static final short 银矿 = 1;
    /**
     * 资源矿类别铁矿
     */
    public static final short 铁矿 = 2;
    /**
     * 资源矿类别晶矿
     */
    public static final short 晶矿 = 3;
    /**
     * 资源矿类别玉石矿
     */
    public static final short 玉石矿 = 4;
    /**
     * 资源矿类别牧场
     */
    public static final short 牧场 = 5;
    /**
     * uid
     */
    static long[] ids;
    /**
     * 资源矿类型ID
     */
    static byte[] types;
    /**
     * 坐标(x,y)
     */
    static short[][] coordinates;
    /**
     * 资源矿等级
     */
    static byte[] levels;
    /**
     * 资源储量
     */
    static int[] reserves;
    /**
     * 产量
     */
    static int[] productivity;
    /**
     * 相关武将IDS
     */
    static long[][] selfGeneralIds;
    /**
     * This and the otherGeneral and otherSoldier arrays below are jagged per mine: row i holds one
     * entry per other general at mine i, and column j in every one of these arrays describes the
     * same general.
     */
    static long[][] otherGeneralIds;
    static String[][] otherGeneralNames;
    static byte[][] otherGeneralProfs;
    static short[][] otherGeneralGuanhuans;
    static byte[][] otherGenerallevels;
    static byte[][] otherSoldierTypes;
    static int[][] otherSoldierNums;
    static short[][] otherGeneralHead;

    /**
     * 驻留上限
     */
    static short[] resideMax;

    /**
     * Catalogue arrays filled by loadMineBaseInfo, indexed by catalogue position rather than by
     * mine; mineTypes gives the type code stored at each position.
     */
    static byte[] mineTypes;
    static short[] iconResIds;
    static String[] names;
    static String[] decs;

    /**
     * Reads the catalogue from the stream opened under recordId: a short count, then per entry the
     * fields kept here plus fields read only to advance the stream. Each BaseIO read consumes the
     * next value, so the discarded reads, including the nested block whose length is itemNum, must
     * stay in exactly this order or every later field comes from the wrong offset.
     */
    public static void loadMineBaseInfo(String recordId) {
        short size = BaseIO.readShort(recordId);
        mineTypes = new byte[size];
        iconResIds = new short[size];
        names = new String[size];
        decs = new String[size];
        for (int i = 0; i < size; i++) {
            // The type code is stored as a short in the stream but narrowed to a byte here.
            mineTypes[i] = (byte) BaseIO.readShort(recordId);
            names[i] = BaseIO.readUTF(recordId);
            BaseIO.readShort(recordId);
            BaseIO.readShort(recordId);
            decs[i] = BaseIO.readUTF(recordId);
            BaseIO.readShort(recordId);
            iconResIds[i] = BaseIO.readShort(recordId);
            BaseIO.readByte(recordId);
            BaseIO.readByte(recordId);
            byte itemNum = BaseIO.readByte(recordId);
            for (int j = 0; j < itemNum; j++) {
                BaseIO.readByte(recordId);
                BaseIO.readInt(recordId);
                BaseIO.readInt(recordId);
                BaseIO.readShort(recordId);
                BaseIO.readShort(recordId);
                BaseIO.readByte(recordId);
                BaseIO.readShort(recordId);
                BaseIO.readShort(recordId);
                BaseIO.readInt(recordId);
            }
        }
    }

    public static void loadMine(String recordId) {
        // The mine count is a single signed byte, so at most 127 mines fit; each mine record is
        // then read in the fixed field order below.
        byte size = BaseIO.readByte(recordId);
        ids = new long[size];
        types = new byte[size];
        coordinates = new short[size][2];
        levels = new byte[size];
        reserves = new int[size];
        productivity = new int[size];
        selfGeneralIds = new long[size][];
        otherGeneralIds = new long[size][];
        otherGeneralNames = new String[size][];
        otherGeneralGuanhuans = new short[size][];
        otherGeneralProfs = new byte[size][];
        otherGenerallevels = new byte[size][];
        otherSoldierTypes = new byte[size][];
        otherSoldierNums = new int[size][];
        otherGeneralHead = new short[size][];
        resideMax = new short[size];
        for (int i = 0; i < size; i++) {
            ids[i] = BaseIO.readLong(recordId);
            types[i] = BaseIO.readByte(recordId);
            coordinates[i][0] = BaseIO.readShort(recordId);
            coordinates[i][1] = BaseIO.readShort(recordId);
            levels[i] = BaseIO.readByte(recordId);
            reserves[i] = BaseIO.readInt(recordId);
            productivity[i] = BaseIO.readInt(recordId);
            resideMax[i] = BaseIO.readShort(recordId);
            // Own general ids come as a byte count followed by that many longs; a zero count
            // leaves an empty array, not null.
            byte selfLenth = BaseIO.readByte(recordId);
            selfGeneralIds[i] = new long[selfLenth];
            for (int j = 0; j < selfLenth; j++) {
                selfGeneralIds[i][j] = BaseIO.readLong(recordId);
            }
            // Each other general is one record of eight fields spread across eight arrays at the
            // same column j; in the stream the Guanhuans value comes before the Profs value.
            byte otherLenth = BaseIO.readByte(recordId);
            otherGeneralIds[i] = new long[otherLenth];
            otherGeneralNames[i] = new String[otherLenth];
            otherGeneralProfs[i] = new byte[otherLenth];
            otherGeneralGuanhuans[i] = new short[otherLenth];
            otherGenerallevels[i] = new byte[otherLenth];
            otherSoldierTypes[i] = new byte[otherLenth];
            otherSoldierNums[i] = new int[otherLenth];
            otherGeneralHead[i] = new short[otherLenth];
            for (int j = 0; j < otherLenth; j++) {
                otherGeneralIds[i][j] = BaseIO.readLong(recordId);
                otherGeneralNames[i][j] = BaseIO.readUTF(recordId);
                otherGeneralGuanhuans[i][j] = BaseIO.readShort(recordId);
                otherGeneralProfs[i][j] = BaseIO.readByte(recordId);
                otherGenerallevels[i][j] = BaseIO.readByte(recordId);
                otherSoldierTypes[i][j] = BaseIO.readByte(recordId);
                otherSoldierNums[i][j] = BaseIO.readInt(recordId);
                otherGeneralHead[i][j] = BaseIO.readShort(recordId);
            }
        }
    }

    /**
     * Releases the per-mine arrays loaded by loadMine; afterwards getIdx returns -1 for every id,
     * and the index getters for the cleared arrays throw NullPointerException.
     */
    public static void destroy() {
        ids = null;
        types = null;
        coordinates = null;
        levels = null;
        reserves = null;
        productivity = null;
        selfGeneralIds = null;
        otherGeneralIds = null;
        otherGeneralNames = null;
        otherGeneralProfs = null;
        otherGenerallevels = null;
        otherSoldierTypes = null;
        otherSoldierNums = null;
    }

    public static long[] getIds() {
        return ids;
    }

    /**
     * Linear search from the start, so a duplicated id resolves to its first position; -1 means
     * the list is not loaded or the id is absent.
     */
    public static int getIdx(long mineId) {
        if (ids != null) {
            for (int i = 0; i < ids.length; i++) {
                if (ids[i] == mineId) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static byte[] getTypes() {
        return types;
    }

    /**
     * Indexes names directly with the mine's type value, so this relies on catalogue position
     * matching type code, unlike getMineName which searches mineTypes. For a mine of type 2 at
     * (10,20) it returns names[2] followed by "(10,20)"; a type value at or beyond the catalogue
     * size yields an empty string.
     */
    public static String getName(int idx) {
        if (types[idx] < names.length) {
            return names[types[idx]] + "(" + coordinates[idx][0] + "," + coordinates[idx][1] + ")";
        } else {
            return "";
        }
    }

    public static int getType(int idx) {
        return types[idx];
    }

    public static int getLevel(int idx) {
        return levels[idx];
    }

    public static short[] getCoordinate(int idx) {
        return coordinates[idx];
    }

    public static int getReserves(int idx) {
        return reserves[idx];
    }

    public static int getProductivity(int idx) {
        return productivity[idx];
    }

    public static long[] getSelfGeneralIds(int idx) {
        return selfGeneralIds[idx];
    }

    public static long[] getOtherGeneralIds(int idx) {
        return otherGeneralIds[idx];
    }

    public static String[] getOtherGeneralNames(int idx) {
        return otherGeneralNames[idx];
    }

    public static short[] getOtherGeneralGuanhuans(int idx) {
        return otherGeneralGuanhuans[idx];
    }

    public static byte[] getOtherGeneralProfs(int idx) {
        return otherGeneralProfs[idx];
    }

    public static byte[] getOtherGenerallevels(int idx) {
        return otherGenerallevels[idx];
    }

    public static byte[] getOtherSoldierTypes(int idx) {
        return otherSoldierTypes[idx];
    }

    public static short[] getOtherGeneralHead(int idx) {
        return otherGeneralHead[idx];
    }

    public static int[] getOtherSoldierNums(int idx) {
        return otherSoldierNums[idx];
    }

    //<-----资源矿基本属性-----
    private static int getTypeIdx(int type) {
        // Finds the catalogue position whose type code equals type, scanning from the start; -1
        // when no entry matches.
        for (int i = 0; i < mineTypes.length; i++) {
            if (mineTypes[i] == type) {
                return i;
            }
        }
        return -1;
    }

    public static int getMineResId(int type) {
        int idx;
        if ((idx = getTypeIdx(type)) >= 0) {
            return iconResIds[idx];
        } else {
            // Unknown types fall back to the first catalogue icon rather than a sentinel, so
            // something is still drawn; an empty catalogue makes this throw.
            return iconResIds[0];
        }
    }

    public static String getMineName(int type) {
        int idx;
        if ((idx = getTypeIdx(type)) >= 0) {
            return names[idx];
        } else {
            return "";
        }
    }

    public static String getMineDec(int type) {
        int idx;
        if ((idx = getTypeIdx(type)) >= 0) {
            return decs[idx];
        } else {
            return "";
        }
    }

    /**
     * 返回驻守上限
     *
     * @param mineId
     */
    public static int getMineMaxReside(long mineId) {
        // Resolves the mine id through getIdx; -1 signals an unknown mine or an unloaded list.
        int idx = getIdx(mineId);
        if (idx >= 0) {
            return resideMax[idx];
        } else {
            return -1;
        }
    }
    //----->
}
