/*
 * Holds Hubu department and field state as static parallel arrays indexed by field slot, plus a
 * growable list of owned item counts. updateDepartmentInfo rebuilds everything from a full packet;
 * updatePlantInfo and updateItemInfo then patch one field or one item, so they depend on the
 * arrays left by an earlier full update. Times arrive as relative seconds and are stored as
 * absolute milliseconds based on PageMain's current time, with 0 meaning none. ResetReap scans the
 * harvest times to report whether any has already passed.
 */
package valneRen.game.Internal.data;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;

public class Hubu {

    public static int departmentLevel;
    public static int levelUpStone;
    public static long departmentLevelUpTime;
    public static int departmentMoney;
    public static String departmentManager;
    public static int growTime;

    // 偷菜次数
    public static int plantStealNum;
    // 偷菜上限
    public static int plantStealMax;
    // 施肥上限
    public static int plantShifeiMax;
    // 施肥金币
    public static int plantShifei_gold;
    public static int plantShifei_yushi;
    // 田地解锁等级
    public static short[] plantUnLockLevels;
    // 田地内容物ID
    public static short[] plantRefIds;
    // 田地生长时间
    public static int[] plantGrowTimes;
    // 田地收获时间
    public static long[] plantTimes;
    // 田地生长状态
    public static short[] plantHealths;
    // 田地物品
    public static short [][]plantGoods;
    // 田地浇水CD时间
    public static long[] plantJiaoshuiCDs;
    // 田地松土CD时间
    public static long[] plantSongtuCDs;
    // 田地施肥次数
    public static short[] plantShifeiNums;
    // 田地施肥CD时间
    public static long[] plantShifeiCDs;
    // 田地产出字段
    public static short[] plant_chanchuFenglu;

    // 玩家拥有物品数量
    public static short[] plantUseItem_refIds;
    public static short[] plantUseItem_counts;

    public static void updateDepartmentInfo(String dosName) {

        // One snapshot of the current time is used for every relative time in the packet, so all
        // deadlines share the same base.
        long curTime = PageMain.getCurTime();

        departmentLevel = BaseIO.readByte(dosName);
        // A level-up time of 0 stays 0; 45 becomes now plus 45000.
        departmentLevelUpTime = BaseIO.readInt(dosName) * 1000;
        if (departmentLevelUpTime > 0) {
            departmentLevelUpTime += curTime;
        }
        levelUpStone = BaseIO.readInt(dosName);
        departmentMoney = BaseIO.readInt(dosName);
        plantStealNum = BaseIO.readByte(dosName);
        plantStealMax = BaseIO.readByte(dosName);
        plantShifeiMax = BaseIO.readByte(dosName);
        plantShifei_gold = BaseIO.readShort(dosName);
        plantShifei_yushi = BaseIO.readShort(dosName);

        departmentManager = BaseIO.readUTF(dosName);

        int size = BaseIO.readByte(dosName);
        plantUnLockLevels = new short[size];
        plantRefIds = new short[size];
        plantGrowTimes = new int[size];
        plantTimes = new long[size];
        plantHealths = new short[size];
        plantGoods = new short[size][];
        plantJiaoshuiCDs = new long[size];
        plantSongtuCDs = new long[size];
        plantShifeiNums = new short[size];
        plantShifeiCDs = new long[size];
        plant_chanchuFenglu = new short[size];

        // The two InternalScript arrays are read in parallel: entry j pairs a department level
        // with an unlock threshold.
        short[] hubuProp_Levels = InternalScript.getHubuProp_Levels();
        short[] hubuProp_unlockField = InternalScript.getHubuProp_unlockField();
        for (int i = 0; i < size; i++) {
            byte prop = BaseIO.readByte(dosName);

            // Picks the lowest level whose threshold exceeds this field's prop byte, or -1 if none
            // does; with levels {1,3,5} and thresholds {2,4,6}, prop 3 matches levels 3 and 5 and
            // yields 3.
            short unlockLevel = -1;
            int lengthLook = hubuProp_unlockField == null ? 0 : hubuProp_unlockField.length;
            for (int j = 0; j < lengthLook; j++) {
                short lookLevel = hubuProp_Levels[j];

                if (hubuProp_unlockField[j] > prop) {
                    if (unlockLevel == -1 || lookLevel < unlockLevel) {
                        unlockLevel = lookLevel;
                    }
                }
            }

            plantUnLockLevels[i] = (short) unlockLevel;
            plantRefIds[i] = BaseIO.readShort(dosName);
            // A field whose refId is 0 or below carries only one time value, stored in
            // plantSongtuCDs; its other entries keep the zero or null defaults of the new arrays.
            if (plantRefIds[i] > 0) {
                // Occupied fields carry, in this order: grow time, harvest time, two goods,
                // health, two cooldowns, a fertilize count, a third cooldown and an output value.
                plantGrowTimes[i] = BaseIO.readInt(dosName) * 1000;
                plantTimes[i] = BaseIO.readInt(dosName) * 1000;
                if (plantTimes[i] > 0) {
                    plantTimes[i] += curTime;
                }

                short good1 = BaseIO.readShort(dosName);
                short good2 = BaseIO.readShort(dosName);
                plantGoods[i] = new short[]{good1, good2};
                plantHealths[i] = BaseIO.readByte(dosName);

                int jiaoshuiCD = BaseIO.readInt(dosName) * 1000;
                plantJiaoshuiCDs[i] = 0;
                if (jiaoshuiCD > 0) {
                    plantJiaoshuiCDs[i] = jiaoshuiCD + curTime;
                }
                // The same local is reused for the plantSongtuCDs cooldown and then for the
                // fertilize cooldown; since the arrays are freshly allocated, a nonpositive value
                // leaves 0.
                jiaoshuiCD = BaseIO.readInt(dosName) * 1000;
                if (jiaoshuiCD > 0) {
                    plantSongtuCDs[i] = jiaoshuiCD + curTime;
                }
                plantShifeiNums[i] = BaseIO.readShort(dosName);
                jiaoshuiCD = BaseIO.readInt(dosName) * 1000;
                plantShifeiCDs[i] = 0;
                if (jiaoshuiCD > 0) {
                    plantShifeiCDs[i] = jiaoshuiCD + curTime;
                }

                plant_chanchuFenglu[i] = BaseIO.readShort(dosName);
            }
            else
            {
                int jiaoshuiCD = BaseIO.readInt(dosName) * 1000;
                if (jiaoshuiCD > 0) {
                    plantSongtuCDs[i] = jiaoshuiCD + curTime;
                }
            }
        }

        // A second byte-counted list follows, made of item refId and count pairs, and it replaces
        // any earlier item list.
        size = BaseIO.readByte(dosName);
        plantUseItem_refIds = new short[size];
        plantUseItem_counts = new short[size];
        for (int i = 0; i < size; i++) {
            plantUseItem_refIds[i] = BaseIO.readShort(dosName);
            plantUseItem_counts[i] = BaseIO.readShort(dosName);
        }
    }

    /**
     * The whole record is read before the bounds check, so the stream is fully consumed even when
     * getIndex is at or past the array length; the field order matches the occupied-field record
     * in updateDepartmentInfo.
     */
    public static void updatePlantInfo(int getIndex,String dosName)
    {
        short refId = BaseIO.readShort(dosName);
        long curTime = PageMain.getCurTime();
        // This growTime is a local and leaves the static growTime field untouched.
        int growTime = BaseIO.readInt(dosName) * 1000;
        long goodTime = BaseIO.readInt(dosName) * 1000;
        if (goodTime > 0) {
            goodTime += curTime;
        }

        short good1 = BaseIO.readShort(dosName);
        short good2 = BaseIO.readShort(dosName);
        short[] good = new short[]{good1, good2};
        short health = BaseIO.readByte(dosName);

        long jiaoshuiCD = BaseIO.readInt(dosName) * 1000;
        if (jiaoshuiCD > 0) {
            jiaoshuiCD += curTime;
        }
        long songtuCD = BaseIO.readInt(dosName) * 1000;

        if (songtuCD > 0) {
            songtuCD += curTime;
        }
        short shifeiNum = BaseIO.readShort(dosName);
        long shifeiCD = BaseIO.readInt(dosName) * 1000;
        if (shifeiCD > 0) {
            shifeiCD += curTime;
        }

        short plantFenglu = BaseIO.readShort(dosName);
        // An index at or past the length drops the update without any signal.
        if (getIndex < plantRefIds.length)
        {
            plantRefIds[getIndex]=refId;
            plantGrowTimes[getIndex]=growTime;
            plantTimes[getIndex]=goodTime;
            plantGoods[getIndex]=good;
            plantHealths[getIndex]=health;
            plantJiaoshuiCDs[getIndex]=jiaoshuiCD;

            plantSongtuCDs[getIndex] = songtuCD;
            plantShifeiNums[getIndex] = shifeiNum;
            plantShifeiCDs[getIndex] = shifeiCD;

            plant_chanchuFenglu[getIndex] = plantFenglu;
        }
    }

    public static void updateItemInfo(String dosName) {
        short refId = BaseIO.readShort(dosName);
        short count = BaseIO.readShort(dosName);

        int index = BaseMath.isContains(refId, plantUseItem_refIds);
        // A negative result marks a refId that is not yet in the list.
        if (index < 0) {
            // 新物品：数组扩容一位后追加
            int length = plantUseItem_refIds.length;
            // Copies into arrays one slot longer and appends at the end, so refIds 5,7 plus a new
            // 9 become 5,7,9, with the count for 9 set below.
            short[] buffIds_tmp = new short[length + 1];
            short[] buffRemain_Times_tmp = new short[length + 1];

            for (int i = 0; i < length; i++) {
                buffIds_tmp[i] = plantUseItem_refIds[i];
                buffRemain_Times_tmp[i] = plantUseItem_counts[i];
            }
            plantUseItem_refIds = buffIds_tmp;
            plantUseItem_counts = buffRemain_Times_tmp;
            index = length;
            plantUseItem_refIds[index] = refId;
        }

        // Existing and new items alike have their count overwritten, not added to.
        plantUseItem_counts[index] = count;
    }

    /**
     * Returns true as soon as any positive harvest time is earlier than BaseUtil's current time;
     * all-zero entries or a null array give false.
     */
    public static boolean ResetReap() {
        boolean value = false;
        long currTime = BaseUtil.getCurTime();
        if (plantTimes!=null)
        {
            long buffRemainTime;
            for (int i = 0; i < plantTimes.length; i++) {
                buffRemainTime =plantTimes[i];
                if (buffRemainTime > 0) {
                    // A harvest time exactly equal to the current time does not count as passed.
                    if (buffRemainTime - currTime < 0) {
                        return true;
                    }
                }
            }
        }
        
        return value;
    }
}
