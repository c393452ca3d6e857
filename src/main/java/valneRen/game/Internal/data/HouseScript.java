/*
 * Loads a per-level house table from a script stream into parallel arrays, one row per level
 * record, and tracks the highest level seen. HOUSE and HOUSE_ICON are fixed five-entry id tables.
 */
package valneRen.game.Internal.data;

import scriptAPI.baseAPI.BaseIO;

public class HouseScript {

    public static byte[] levels;
    public static int[] buildTimes;
    public static int[] build_fengluNeeds;
    public static int[] repair_fengluNeeds;
    public static int[] repair_goldNeeds;
    public static String[] effectDecs;
    /**
     * loadScript never resets this, so across repeated loads it keeps the largest level ever read.
     */
    public static int levelMax;

    public final static short[] HOUSE = {
            12403, 12404, 12405, 12406, 12407,
    };
    public final static short[] HOUSE_ICON = {
            12408, 12409, 12410, 12411, 12412,
    };

    public static void loadScript(String dosName) {
        byte size = BaseIO.readByte(dosName);

        levels = new byte[size];
        buildTimes = new int[size];
        build_fengluNeeds = new int[size];
        repair_fengluNeeds = new int[size];
        repair_goldNeeds = new int[size];
        effectDecs = new String[size];
        for (int i = 0; i < size; i++) {
            byte level = BaseIO.readByte(dosName);
            levels[i] = level;
            buildTimes[i] = BaseIO.readShort(dosName);
            build_fengluNeeds[i] = BaseIO.readShort(dosName);
            repair_fengluNeeds[i] = BaseIO.readShort(dosName);
            repair_goldNeeds[i] = BaseIO.readShort(dosName);
            effectDecs[i] = BaseIO.readUTF(dosName);
            // Rows need not be sorted by level; levelMax ends up as the maximum over all rows.
            if (levelMax < level) {
                levelMax = level;
            }
        }
    }
}
