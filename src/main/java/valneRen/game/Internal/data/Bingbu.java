/*
 * Parses a Bingbu department packet into static fields: salary, costs and counters first, then a
 * byte-counted list of effects kept in parallel arrays. Relative end times become absolute by
 * adding them, in milliseconds, to PageMain's current time.
 */
package valneRen.game.Internal.data;

import scriptAPI.baseAPI.BaseIO;

import valneRen.PageMain;

public class Bingbu {

    public static int fengluNeed;

    public static short[] effectIds;
    public static String[] effectDecs;
    public static int[] effectIcons;
    public static long[] effectEndTimes;

    public static int gold;
    public static int fenglu;
    public static int activityNum;
    public static int countPrecent;

    public static void updateDepartmentInfo(String dosName) {

        fenglu = BaseIO.readInt(dosName);
        // The salary is pushed to Internal immediately after it is read, before the rest of the
        // packet is parsed.
        Internal.SetInternalSalary(fenglu);
        fengluNeed = BaseIO.readShort(dosName);
        gold = BaseIO.readShort(dosName);
        activityNum = BaseIO.readByte(dosName);
        countPrecent = BaseIO.readInt(dosName);
        int size = BaseIO.readByte(dosName);

        effectIds = new short[size];
        effectDecs = new String[size];
        effectIcons = new int[size];
        effectEndTimes = new long[size];

        for (int i = 0; i < size; i++) {
            effectIds[i] = BaseIO.readShort(dosName);
            effectDecs[i] = BaseIO.readUTF(dosName);
            long endTime = BaseIO.readInt(dosName);
            // A remaining time of 0 or below stores 0; otherwise 30 becomes now plus 30000.
            if (endTime > 0) {
                effectEndTimes[i] = PageMain.getCurTime() + endTime * 1000;
            } else {
                effectEndTimes[i] = 0;
            }

            effectIcons[i] = BaseIO.readShort(dosName);
        }
    }
}
