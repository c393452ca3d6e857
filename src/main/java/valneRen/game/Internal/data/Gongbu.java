/*
 * Parses Gongbu department state into static parallel arrays indexed by house slot.
 * updateDepartmentInfo rebuilds every array from a full packet, and updateSingleDepartmentInfo
 * later overwrites one slot in place, so it depends on arrays already allocated by a full update;
 * with none it reads only the index byte. Unlock levels come from InternalScript. Relative times
 * read as ints become absolute times by adding seconds times 1000 to PageMain's current time.
 */
package valneRen.game.Internal.data;

import scriptAPI.baseAPI.BaseIO;

import valneRen.PageMain;

public class Gongbu {

    public static int fenglu;
    public static int addPrecent;
    public static int timePrecent;
    public static byte[] houseLevels;
    public static byte[] house_unlockLevels;
    public static byte[] house_userTypes;
    public static long[] house_userIds;
    public static String[] house_userNames;
    public static long[] house_buildTimes;
    public static long[] house_RemainTM;
    public static byte[] house_type;

    public static void updateDepartmentInfo(String dosName) {

        fenglu = BaseIO.readInt(dosName);
        Internal.SetInternalSalary(fenglu);
        addPrecent = BaseIO.readInt(dosName);
        timePrecent = BaseIO.readInt(dosName);
        // The count is a signed byte, so one packet can describe at most 127 houses.
        byte size = BaseIO.readByte(dosName);
        houseLevels = new byte[size];
        house_unlockLevels = new byte[size];
        house_userTypes = new byte[size];
        house_userIds = new long[size];
        house_userNames = new String[size];
        house_buildTimes = new long[size];
        house_RemainTM = new long[size];
        house_type = new byte[size];

        for (int i = 0; i < size; i++) {
            byte buildIdx1 = BaseIO.readByte(dosName);
            // A negative index marks a slot that carries no further data: only its unlock level is
            // set, looked up by position i+1, and every other field is zeroed.
            if (buildIdx1 < 0) {

                house_unlockLevels[i] = (byte) InternalScript.GetBuildLockLevelByIdx(i + 1);

                houseLevels[i] = 0;
                house_RemainTM[i] = 0;
                house_userTypes[i] = 0;
                house_userIds[i] = 0;
                house_userNames[i] = "";
                house_buildTimes[i] = 0;
                house_type[i] = 0;
            } else {
                //                  *   服务器端priID 1开始
                //                  *   house_unlockLevels　房屋0开始
                house_unlockLevels[i] = (byte) InternalScript.GetBuildLockLevelByIdx(buildIdx1+1);
                // In this branch seven more fields follow the index byte in fixed order: level,
                // user type, user id, name, type, build time and remaining time.
                houseLevels[i] = BaseIO.readByte(dosName);

                house_userTypes[i] = BaseIO.readByte(dosName);
                house_userIds[i] = BaseIO.readLong(dosName);
                house_userNames[i] = BaseIO.readUTF(dosName);
                house_type[i] = BaseIO.readByte(dosName);

                house_buildTimes[i] = BaseIO.readInt(dosName);
                // A positive build time of 60 becomes now plus 60000; zero or negative clears it
                // to 0.
                if (house_buildTimes[i] > 0) {
                    house_buildTimes[i] = PageMain.getCurTime() + house_buildTimes[i] * 1000;
                } else {
                    house_buildTimes[i] = 0;
                }

                long tmp = BaseIO.readInt(dosName);
                house_RemainTM[buildIdx1] = 0;
                if (tmp > 0) {
                    house_RemainTM[buildIdx1] = PageMain.getCurTime() + tmp * 1000;
                }
            }
        }
    }

    public static void updateSingleDepartmentInfo(String dosName) {

        // Null arrays count as zero slots, so a single update that arrives before any full packet
        // changes nothing.
        int size = houseLevels == null ? 0 : houseLevels.length;

        byte buildIdx = BaseIO.readByte(dosName);

        // An index outside the slots leaves the rest of the packet unread and no slot changes.
        if (buildIdx >= 0 && buildIdx < size) {
            houseLevels[buildIdx] = BaseIO.readByte(dosName);
            house_userTypes[buildIdx] = BaseIO.readByte(dosName);
            house_userIds[buildIdx] = BaseIO.readLong(dosName);
            house_userNames[buildIdx] = BaseIO.readUTF(dosName);
            house_type[buildIdx] = BaseIO.readByte(dosName);
            house_buildTimes[buildIdx] = BaseIO.readInt(dosName);

            if (house_buildTimes[buildIdx] > 0) {
                house_buildTimes[buildIdx] = PageMain.getCurTime() + house_buildTimes[buildIdx] * 1000;
            } else {
                house_buildTimes[buildIdx] = 0;
            }

            long tmp = BaseIO.readInt(dosName);
            // The remaining time is cleared first, so a nonpositive value leaves 0.
            house_RemainTM[buildIdx] = 0;

            if (tmp > 0) {
                house_RemainTM[buildIdx] = PageMain.getCurTime() + tmp * 1000;
            }
        }
    }
}
