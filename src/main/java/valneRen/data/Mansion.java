/*
 * Caches static state: two zhanfa counters with their limits and daily figures, a table linking
 * general ids to skill ids with an activation flag, and a star-level cap. ReadShuaifuInfo reads
 * all of it from one stream in a fixed order and hands the middle part to BattleTactics and
 * BattleTacticsDef. Lookups scan the parallel arrays linearly and return -1 when nothing matches
 * or the table was never read.
 */
package valneRen.data;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseUtil;

public class Mansion {

    private static long zhanfaExp, zhanfaExpMax;// 军魂值
    /**
     * zhanfaSPMax starts at 300 until SetZhanfaSPMax or ReadZhanfaExpAndSP overwrites it.
     */
    private static int zhanfaSP, zhanfaSPMax = 300, zhanfaEXPRemain,
            zhanfaEXPToday;// 政略卡使用经验
    /**
     * Stored as shorts but widened to int by their getters.
     */
    private static short zhanfaSPRemain, zhanfaSPToday;
    /**
     * Local time of the last read or explicit set; 0 until then.
     */
    private static long zhanfaUpdateTime = 0;
    /**
     * Parallel with skillIds and isSkillActivitys: index i describes one entry, and
     * ReadMansionBaseInfo sizes all three together.
     */
    private static long[] generalIds;// 可以使用战法的干员id
    private static short[] skillIds;// 可使用的武将对应的技能id
    private static byte[] isSkillActivitys;// 可使用的武将对应的技能是否已经激活，1为是，0为否
    private static short levelLimitByStarUP;// 该干员当前星级升级等级上限

    public static void setZhanfaExp(long zhanfaExp) {
        Mansion.zhanfaExp = zhanfaExp;
    }

    public static void setZhanfaExpMax(long zhanfaExpMax) {
        Mansion.zhanfaExpMax = zhanfaExpMax;
    }

    public static long getZhanfaExp() {
        return zhanfaExp;
    }

    public static long getZhanfaExpMax() {
        return zhanfaExpMax;
    }

    public static void SetZhanfaSP(int zhanfaSP) {
        Mansion.zhanfaSP = zhanfaSP;
    }

    public static void SetZhanfaSPMax(int zhanfaSPMax) {
        Mansion.zhanfaSPMax = zhanfaSPMax;
    }

    public static int getZhanfaSP() {
        return zhanfaSP;
    }

    public static int getZhanfaSPMax() {
        return zhanfaSPMax;
    }

    public static int getRemainSP() {
        return zhanfaSPRemain;
    }

    public static int getZhanfaSPToday() {
        return zhanfaSPToday;
    }

    public static int getRemainExp() {
        return zhanfaEXPRemain;
    }

    public static int getZhanfaExpToday() {
        return zhanfaEXPToday;
    }

    public static long getZhanfaUpdateTime() {
        return zhanfaUpdateTime;
    }

    public static void setZhanfaUpdateTime(long zhanfaUpdateTime) {
        Mansion.zhanfaUpdateTime = zhanfaUpdateTime;
    }

    /**
     * Returns the live array rather than a copy, so caller edits change the cached table; null
     * before ReadMansionBaseInfo.
     */
    public static long[] getGeneralIds() {
        return generalIds;
    }

    public static short[] getSkillIds() {
        return skillIds;
    }

    public static byte[] getIsSkillActivitys() {
        return isSkillActivitys;
    }

    public static short getLevelLimitByStarUP() {
        return levelLimitByStarUP;
    }

    public static void setLevelLimitByStarUP(short levelLimitByStarUP) {
        Mansion.levelLimitByStarUP = levelLimitByStarUP;
    }

    public static boolean GetIsSkillUp(short skillId) {
        // A null table counts as empty, so this returns false before loading.
        int lenth = skillIds == null ? 0 : skillIds.length;
        for (int i = 0; i < lenth; i++) {
            if (skillId == skillIds[i]) {
                return true;
            }
        }
        return false;
    }

    public static boolean GetIsGeneralUp(long generalId) {
        int lenth = generalIds == null ? 0 : generalIds.length;
        for (int i = 0; i < lenth; i++) {
            if (generalId == generalIds[i]) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取出战干员id
     *
     * @param skillId 技能id
     * @return 干员id（找不到返回-1）
     */
    public static long getGeneralIdBySkill(short skillId) {
        // Index i is valid for generalIds because ReadMansionBaseInfo sizes all three arrays
        // alike. The first match wins if a skill id repeats.
        int lenth = skillIds == null ? 0 : skillIds.length;
        for (int i = 0; i < lenth; i++) {
            if (skillId == skillIds[i]) {
                return generalIds[i];
            }
        }
        return -1;
    }

    /**
     * 获取出战干员状态
     *
     * @param skillId 技能id
     * @return 激活状态（找不到返回-1）
     */
    public static byte getActivityBySkill(short skillId) {
        // -1 lies outside the stored 0/1 flags, so it always means not found.
        int lenth = skillIds == null ? 0 : skillIds.length;

        for (int i = 0; i < lenth; i++) {
            if (skillId == skillIds[i]) {
                return isSkillActivitys[i];
            }
        }
        return -1;
    }

    /**
     * 获取出战干员下标
     *
     * @param skillId 技能id
     * @return 下标（找不到返回-1）
     */
    public static int GetIndexBySkill(short skillId) {

        // The returned index addresses all three arrays exposed by the getters.
        int lenth = skillIds == null ? 0 : skillIds.length;
        for (int i = 0; i < lenth; i++) {
            if (skillId == skillIds[i]) {
                return i;
            }
        }
        return -1;
    }

    public static short getSkillByGeneralId(long generalId) {
        int lenth = generalIds == null ? 0 : generalIds.length;
        for (int i = 0; i < lenth; i++) {
            if (generalId == generalIds[i]) {
                return skillIds[i];
            }
        }
        // Returns -1 as a short when the general id is absent.
        return -1;
    }

    public static void ReadZhanfaExpAndSP(String name) {
        // The field order must match the stream exactly: two longs, two ints, two shorts, then two
        // ints.
        zhanfaExp = BaseIO.readLong(name);
        zhanfaExpMax = BaseIO.readLong(name);
        zhanfaSP = BaseIO.readInt(name);
        zhanfaSPMax = BaseIO.readInt(name);
        zhanfaSPRemain = BaseIO.readShort(name);
        zhanfaSPToday = BaseIO.readShort(name);
        zhanfaEXPRemain = BaseIO.readInt(name);
        zhanfaEXPToday = BaseIO.readInt(name);

        // Records the local time of this read, readable through getZhanfaUpdateTime.
        zhanfaUpdateTime = BaseUtil.getCurTime();
    }

    public static void ReadCurZhanfaExpAndSP(String name) {
        // Reads only the current exp and SP; the maxima, remaining and today values keep their
        // earlier values.
        zhanfaExp = BaseIO.readLong(name);
        zhanfaSP = BaseIO.readInt(name);
        zhanfaUpdateTime = BaseUtil.getCurTime();
    }

    public static void ReadMansionBaseInfo(String name) {
        // Each record is a long, a short and a boolean. The arrays are replaced, not appended, and
        // the boolean becomes 1 or 0 so that getActivityBySkill can use -1 for not found.
        int temp = BaseIO.readInt(name);
        generalIds = new long[temp];
        skillIds = new short[temp];
        isSkillActivitys = new byte[temp];

        for (int i = 0; i < temp; i++) {
            long generalId = BaseIO.readLong(name);
            short skillId = BaseIO.readShort(name);
            boolean able = BaseIO.readBoolean(name);
            generalIds[i] = generalId;
            skillIds[i] = skillId;
            isSkillActivitys[i] = (byte) (able ? 1 : 0);
        }
    }

    public static void ReadShuaifuInfo(String name) {
        // These reads must run in stream order: each call consumes its own part before the next
        // begins, so reordering them would misread every later field.
        ReadZhanfaExpAndSP(name);
        ReadMansionBaseInfo(name);
        BattleTactics.ReadZhanfaBooks(name);
        BattleTactics.ReadActivityZhanfas(name);
        levelLimitByStarUP = BaseIO.readShort(name);
        BattleTacticsDef.ReadBTListLevelDec(name);
    }
}
