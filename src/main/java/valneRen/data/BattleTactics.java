/*
 * Keeps the client's static tactics state: two recruitment slots (index 0 normal, 1 advanced), the
 * owned tactic books, the owned skills with star, status, exp and level, and values read from a
 * config block. The Read methods and readBTConfig refill that state from a data string, read field
 * by field in a fixed order. AddBookData and addActivityZhanfa grow it one entry at a time.
 * Getters and sorters then read it, and the sorters bubble-sort copies of the id lists using
 * parallel key arrays. Several results also depend on Mansion, for general ids and the per-star
 * level limit, so readBTConfig must run before the level checks or position costs give meaningful
 * values.
 */
package valneRen.data;

import scriptAPI.baseAPI.BaseIO;

import valneRen.game.UtilAPI;

public class BattleTactics {

    // 免费次数
    private static short normalRemainTimes = 0;
    private static short superRemainTimes = 0;

    // 帅位上限
    private static int 帅位上限 = 8;

    // 招募信息
    // 下标0-普通，1-高级
    static short[] countItemIds; // 招募令ID
    /**
     * Each recruit array is null until ReadGainZhanfaBooks rebuilds it with exactly two entries,
     * and the idx getters treat null as length 0.
     */
    static short[] singleCounts; // 单抽需要几个招募令
    static short[] tenCounts; // 十抽需要几个招募令
    static short[] baodicishus; // 第几抽必得
    static int[] remainItemNums; // 当前持有招募令数量
    static String[] gailvDecs; // 概率描述
    static int[] yushiCounts; // 至尊令需要数量
    static int[] jinpaiCounts; // 战法礼包数量

    // 战法书信息
    private static short[] bookIds;
    /**
     * bookNums[i] is the count for bookIds[i]; ReadZhanfaBooks and AddBookData resize both
     * together so the pairing stays index-aligned.
     */
    private static int[] bookNums;

    // 战法信息
    private static short[] skillIds;
    /**
     * skillIds, skillStars, skillStatus, skillExps and skillLevels are parallel, so index i
     * describes one skill in all five, and getSkillIdx maps an id to that shared index.
     */
    private static byte[] skillStars;
    // 战法状态，大于0表示已拥有
    private static byte[] skillStatus;
    // 战法经验
    private static int[] skillExps;
    // 战法等级
    private static byte[] skillLevels;
    //隐藏战法
    private static short[] skillHideIds;

    // 配置表的字段
    // 下一个帅位需要金币数量
    private static int[] nextPosNeedGolds;
    // 下一个帅位需要至尊令数量
    private static int[] nextPosNeedYushis;
    // 初始势力
    private static int initSPUPs;
    // 初始势力格子上限
    private static int initSPMaxUps;
    // 提升势力上限需要金币
    private static int tishengSPNeedGolds;
    // 增幅势力需要金币
    private static int addSPNeedGolds;
    // 增幅经验需要金币
    private static int addEXPNeedGolds;
    // 重置上阵势力技需要金币数量
    private static int needResetGoldNum;
    // 预培养需要俸禄
    private static short moulueNeedFenglus;
    // 加速经验需要俸禄
    private static short expNeedFenglus;
    // 加速预培养天数
    private static short moulueUpFengluDays;
    // 升级（使用战法书来升级等级）
    private static short[] skillLevelUpStars;
    /**
     * The three level-up arrays form rows of a lookup table keyed by a (star, current star) pair,
     * which getSkillUpNeedBookNum scans for the first matching row.
     */
    private static short[] skillLevelUpCurStars;
    private static short[] skillLevelUpNeedBooks;

    /**
     * 抽奖界面显示招募令单抽数量
     */
    public static short getSingleCount(short idx) {
        // Only the upper bound is checked, so idx must be non-negative; before the recruit data is
        // read every index returns 0.
        int len = singleCounts == null ? 0 : singleCounts.length;
        if (idx < len) {
            return singleCounts[idx];
        }
        return 0;
    }

    /**
     * 抽奖界面显示招募令十抽数量
     */
    public static short getTenCount(short idx) {
        // Same bounds rule as getSingleCount: a null table or an idx of 2 or more gives 0.
        int len = tenCounts == null ? 0 : tenCounts.length;
        if (idx < len) {
            return tenCounts[idx];
        }
        return 0;
    }

    /**
     * 抽奖界面显示招募令保底数量
     */
    public static short getBaodiCount(short idx) {
        // Returns 0 for an index the guarantee table does not cover.
        int len = baodicishus == null ? 0 : baodicishus.length;
        if (idx < len) {
            return baodicishus[idx];
        }
        return 0;
    }

    /**
     * 抽奖界面显示当前持有招募令数量
     */
    public static int getRemainItemNum(short idx) {
        // The held count is a snapshot from ReadGainZhanfaBooks and is not updated by anything in
        // this class.
        int len = remainItemNums == null ? 0 : remainItemNums.length;
        if (idx < len) {
            return remainItemNums[idx];
        }
        return 0;
    }

    /**
     * 抽奖界面显示概率描述
     */
    public static String getGailvDec(short idx) {
        // An uncovered index yields an empty string rather than null, so display code can use the
        // result directly.
        int len = gailvDecs == null ? 0 : gailvDecs.length;
        if (idx < len) {
            return gailvDecs[idx];
        }
        return "";
    }

    /**
     * 抽奖界面显示至尊令需要数量
     */
    public static int[] getYushiCounts() {
        // Returns the field's own array, not a copy, so a caller writing into it changes the
        // shared state; null before ReadGainZhanfaBooks.
        return yushiCounts;
    }

    /**
     * 抽奖界面显示战法礼包数量
     */
    public static int[] getJinpaiCounts() {
        return jinpaiCounts;
    }

    public static short GetNormalRemainTimes() {
        return normalRemainTimes;
    }

    public static short GetSuperRemainTimes() {
        return superRemainTimes;
    }

    /**
     * The live book arrays are returned, so any caller that reorders one must reorder the other to
     * keep ids and counts paired.
     */
    public static short[] getBookIds() {
        return bookIds;
    }

    public static int[] getBookNums() {
        return bookNums;
    }

    /**
     * 8 until readBTConfig replaces it with the initial position count plus the number of extra
     * positions.
     */
    public static int getLimitPosMax() {
        return 帅位上限;
    }

    // 添加战法书
    public static void AddBookData(short[] newbookIds, short[] newbookNums) {
        // Merges incoming counts into the owned list: an id already present has its count
        // increased in place, while an unseen id is passed with its count to UtilAPI.meiger for
        // both parallel arrays. Negative ids are skipped entirely. newbookNums must be at least as
        // long as newbookIds. Example: bookIds {5} with bookNums {2}, adding ids {5, -1} with nums
        // {3, 9}, leaves one entry for 5 with count 5 and ignores the 9.
        int len = newbookIds == null ? 0 : newbookIds.length;
        for (int i = 0; i < len; i++) {
            short pieceId = newbookIds[i];
            if (pieceId >= 0) {
                // The short count is widened to int when added to or stored in bookNums.
                short num = newbookNums[i];
                boolean isNewType = true;
                int tmpLen = bookIds == null ? 0 : bookIds.length;
                for (int j = 0; j < tmpLen; j++) {
                    if (bookIds[j] == pieceId) {
                        isNewType = false;
                        bookNums[j] = bookNums[j] + num;
                        break;
                    }
                }
                if (pieceId >= 0 && isNewType) {
                    bookIds = UtilAPI.meiger(bookIds, new short[]{pieceId});
                    bookNums = UtilAPI.meiger(bookNums, new int[]{num});
                }
            }
        }
    }

    /**
     * Only positive counts are summed, so zero or negative entries add nothing; counts {3, 0, -1,
     * 2} give 5.
     */
    public static int getAllBookNum() {
        int len = bookNums == null ? 0 : bookNums.length;
        int ret = 0;
        for (int i = 0; i < len; i++) {
            if (bookNums[i] > 0) {
                ret += bookNums[i];
            }
        }
        return ret;
    }

    /**
     * 获得排序后的战法书ID列表
     *
     * @param studySkillId 排在最前面的战法书ID
     * @return 战法书ID列表
     * @see #getSortBookIds()
     */
    public static short[] getSortStudyBookIds(short studySkillId) {
        // Works on copies: tempIds and three key arrays are filled per book and sorted, while
        // bookIds and bookNums keep their order.
        int len = bookIds == null ? 0 : bookIds.length;
        short[] tempIds = new short[len];
        int[] done = new int[len];
        int[] have = new int[len];
        int[] size = new int[len];
        for (int i = 0; i < len; i++) {
            // stars
            int idx = BattleTacticsDef.GetBookPieceIdx(bookIds[i]);
            if (idx >= 0) {
                size[i] = BattleTacticsDef.GetBookPieceStar(idx);
            }
            // done,have
            tempIds[i] = bookIds[i];
            // have and done are 0/1 flags: have marks a positive count, done marks the id equal to
            // studySkillId.
            have[i] = bookNums[i] > 0 ? 1 : 0;
            done[i] = (studySkillId == bookIds[i] ? 1 : 0);
        }
        // Bubble sort with keys compared in turn: done descending, then have descending, then star
        // descending. Every swap moves all four arrays so the keys stay with their id. Swaps
        // happen only on strict less-than, so books with equal keys keep their bookIds order.
        // Example: A (owned, 3 stars), B (count 0, 5 stars), C (the requested id, owned, 1 star)
        // come out C, A, B.
        for (int i = 0; i < len - 1; i++) {
            for (int j = 0; j < len - 1 - i; j++) {
                if (done[j] < done[j + 1]) {
                    // 指定的战法书在前面
                    {
                        int tmp = have[j];
                        have[j] = have[j + 1];
                        have[j + 1] = tmp;

                        tmp = done[j];
                        done[j] = done[j + 1];
                        done[j + 1] = tmp;

                        tmp = size[j];
                        size[j] = size[j + 1];
                        size[j + 1] = tmp;

                        short stmp = tempIds[j];
                        tempIds[j] = tempIds[j + 1];
                        tempIds[j + 1] = stmp;
                    }
                } else if (done[j] == done[j + 1]) {
                    if (have[j] < have[j + 1]) {
                        // 未拥有的在后面
                        {
                            int tmp = have[j];
                            have[j] = have[j + 1];
                            have[j + 1] = tmp;

                            tmp = done[j];
                            done[j] = done[j + 1];
                            done[j + 1] = tmp;

                            tmp = size[j];
                            size[j] = size[j + 1];
                            size[j + 1] = tmp;

                            short stmp = tempIds[j];
                            tempIds[j] = tempIds[j + 1];
                            tempIds[j + 1] = stmp;
                        }
                    } else if (have[j] == have[j + 1]) {
                        // Stars decide only when both the done and have flags tie.
                        if (size[j] < size[j + 1]) {
                            // 星级低在后面
                            {
                                int tmp = have[j];
                                have[j] = have[j + 1];
                                have[j + 1] = tmp;

                                tmp = done[j];
                                done[j] = done[j + 1];
                                done[j + 1] = tmp;

                                tmp = size[j];
                                size[j] = size[j + 1];
                                size[j + 1] = tmp;

                                short stmp = tempIds[j];
                                tempIds[j] = tempIds[j + 1];
                                tempIds[j + 1] = stmp;
                            }
                        }
                    }
                }
            }
        }
        return tempIds;
    }

    /**
     * 获得按星级从高到低排序后的战法书ID列表
     *
     * @return 战法书ID列表
     * @see #getSortStudyBookIds(short)
     */
    public static short[] getSortBookIds() {
        // Sorts by star alone, highest first, so books with a count of 0 stay in the list.
        int len = bookIds == null ? 0 : bookIds.length;
        short[] tempIds = new short[len];
        int[] rank = new int[len];
        for (int i = 0; i < len; i++) {
            // stars
            int idx = BattleTacticsDef.GetBookPieceIdx(bookIds[i]);
            if (idx >= 0) {
                rank[i] = BattleTacticsDef.GetBookPieceStar(idx);
            }
            tempIds[i] = bookIds[i];
        }
        // Stable for equal stars because only strict less-than swaps: stars {2, 5, 2} on ids {a,
        // b, c} give b, a, c.
        for (int i = 0; i < len - 1; i++) {
            for (int j = 0; j < len - 1 - i; j++) {
                if (rank[j] < rank[j + 1]) {
                    // 星级低在后面
                    {
                        int tmp = rank[j];
                        rank[j] = rank[j + 1];
                        rank[j + 1] = tmp;

                        short stmp = tempIds[j];
                        tempIds[j] = tempIds[j + 1];
                        tempIds[j + 1] = stmp;
                    }
                }
            }
        }
        return tempIds;
    }

    /**
     * 获得排序后的战法书ID列表（与上面的list反过来）
     *
     * @see #getSortBookIds()
     */
    public static short[] getSortBookIds2() {
        // Ascending star order with swaps only on strict greater-than, so equal-star books keep
        // bookIds order in both sorters; with ties this list is not the exact reverse of
        // getSortBookIds (stars {3, 3} on ids {a, b} give a, b in both).
        int len = bookIds == null ? 0 : bookIds.length;
        short[] tempIds = new short[len];
        int[] rank = new int[len];
        for (int i = 0; i < len; i++) {
            // stars
            int idx = BattleTacticsDef.GetBookPieceIdx(bookIds[i]);
            if (idx >= 0) {
                rank[i] = BattleTacticsDef.GetBookPieceStar(idx);
            }
            tempIds[i] = bookIds[i];
        }
        for (int i = 0; i < len - 1; i++) {
            for (int j = 0; j < len - 1 - i; j++) {
                if (rank[j] > rank[j + 1]) {
                    // 星级高在后面
                    {
                        int tmp = rank[j];
                        rank[j] = rank[j + 1];
                        rank[j + 1] = tmp;

                        short stmp = tempIds[j];
                        tempIds[j] = tempIds[j + 1];
                        tempIds[j + 1] = stmp;
                    }
                }
            }
        }
        return tempIds;
    }

    /**
     * First matching id wins; an unknown id or a null list gives 0.
     */
    public static int getBookNum(short bookId) {
        int len = bookIds == null ? 0 : bookIds.length;
        for (int i = 0; i < len; i++) {
            if (bookIds[i] == bookId) {
                return bookNums[i];
            }
        }
        return 0;
    }

    /**
     * The returned index is valid for both bookIds and bookNums; -1 means absent.
     */
    public static int getBookIdx(short bookId) {
        int len = bookIds == null ? 0 : bookIds.length;
        for (int i = 0; i < len; i++) {
            if (bookId == bookIds[i]) {
                return i;
            }
        }
        return -1;
    }

    /**
     * No bounds check: pass an index from getBookIdx only after ruling out -1.
     */
    public static int getBookNums(int idx) {
        return bookNums[idx];
    }

    public static short[] getSkillSortIds(short skillDefIdSelect) {
        // Only skills with status above 0 are collected, in skillIds order, so unowned skills
        // never appear in the result.
        int len = skillIds == null ? 0 : skillIds.length;
        // 只显示拥有的战法
        short[] tempIds = new short[0];
        for (int i = 0; i < len; i++) {
            if (skillStatus[i] > 0) {
                short skillDefId = skillIds[i];
                tempIds = UtilAPI.meiger(tempIds, new short[]{skillDefId});
            }
        }
        // From here tempIds holds the owned ids only, and len is rebound to their count for the
        // key arrays.
        len = tempIds.length;
        int[] weight3 = new int[len];
        int[] weight2 = new int[len];
        int[] size = new int[len];
        int[] done = new int[len];
        int[] have = new int[len];
        for (int i = 0; i < len; i++) {
            short defId = tempIds[i];
            // Every id here came from skillIds, so getSkillIdx finds it and replaces this -1; with
            // duplicate ids, each copy takes the first entry's status and level.
            done[i] = -1;
            weight2[i] = 0;
            int idx = BattleTacticsDef.getIdx(defId);
            if (idx >= 0) {
                // stars
                size[i] = BattleTacticsDef.getStars(idx);
            }
            idx = getSkillIdx(defId);
            if (idx >= 0) {
                // status, level
                done[i] = getSkillStatus(idx);
                weight3[i] = getSkillLevels(idx);
                // A positive general id from Mansion or a true GetIsSkillUp clears have, so such
                // skills sort after devourable ones that tie on selection and status.
                long gid = Mansion.getGeneralIdBySkill(defId);
                boolean isJinjie = Mansion.GetIsSkillUp(defId);
                // 可以吞噬
                have[i] = 1;
                // Selection counts only for a positive id, so 0 or a negative id disables both the
                // front placement and the leading -1.
                if (defId == skillDefIdSelect && skillDefIdSelect > 0) {
                    // 选择的战法
                    weight2[i] = 1;
                }
                if (gid > 0 || isJinjie) {
                    // 在帅位或已进阶，不可吞噬
                    have[i] = 0;
                }
            }
        }
        // Bubble sort with keys compared in turn: selected first, then status descending, then
        // have descending, then stars descending, then level descending, and all six arrays swap
        // together. Example: with no selection, X (status 2, devourable, 4 stars, level 10) and Y
        // (status 2, devourable, 4 stars, level 12) come out Y, X.
        for (int i = 0; i < len - 1; i++) {
            for (int j = 0; j < len - 1 - i; j++) {
                if (weight2[j] < weight2[j + 1]) {
                    {
                        //选中的战法排在最前面，最后还会在前面加上一个-1
                        {
                            int tmp2 = weight3[j];
                            weight3[j] = weight3[j + 1];
                            weight3[j + 1] = tmp2;

                            tmp2 = done[j];
                            done[j] = done[j + 1];
                            done[j + 1] = tmp2;

                            tmp2 = have[j];
                            have[j] = have[j + 1];
                            have[j + 1] = tmp2;

                            tmp2 = size[j];
                            size[j] = size[j + 1];
                            size[j + 1] = tmp2;

                            short sTmp = tempIds[j];
                            tempIds[j] = tempIds[j + 1];
                            tempIds[j + 1] = sTmp;

                            tmp2 = weight2[j];
                            weight2[j] = weight2[j + 1];
                            weight2[j + 1] = tmp2;
                        }
                    }
                } else if (weight2[j] == weight2[j + 1]) {
                    if (done[j] < done[j + 1]) {
                        {
                            //状态值大的在前面
                            {
                                int tmp2 = weight3[j];
                                weight3[j] = weight3[j + 1];
                                weight3[j + 1] = tmp2;

                                tmp2 = done[j];
                                done[j] = done[j + 1];
                                done[j + 1] = tmp2;

                                tmp2 = have[j];
                                have[j] = have[j + 1];
                                have[j + 1] = tmp2;

                                tmp2 = size[j];
                                size[j] = size[j + 1];
                                size[j + 1] = tmp2;

                                short sTmp = tempIds[j];
                                tempIds[j] = tempIds[j + 1];
                                tempIds[j + 1] = sTmp;

                                tmp2 = weight2[j];
                                weight2[j] = weight2[j + 1];
                                weight2[j + 1] = tmp2;
                            }
                        }
                    } else if (done[j] == done[j + 1]) {
                        if (have[j] < have[j + 1]) {
                            {
                                //不可吞噬的在后面
                                {
                                    int tmp2 = weight3[j];
                                    weight3[j] = weight3[j + 1];
                                    weight3[j + 1] = tmp2;

                                    tmp2 = done[j];
                                    done[j] = done[j + 1];
                                    done[j + 1] = tmp2;

                                    tmp2 = have[j];
                                    have[j] = have[j + 1];
                                    have[j + 1] = tmp2;

                                    tmp2 = size[j];
                                    size[j] = size[j + 1];
                                    size[j + 1] = tmp2;

                                    short sTmp = tempIds[j];
                                    tempIds[j] = tempIds[j + 1];
                                    tempIds[j + 1] = sTmp;

                                    tmp2 = weight2[j];
                                    weight2[j] = weight2[j + 1];
                                    weight2[j + 1] = tmp2;
                                }
                            }
                        } else if (have[j] == have[j + 1]) {
                            if (size[j] < size[j + 1]) {
                                // 星级低在后面
                                {
                                    int tmp2 = weight3[j];
                                    weight3[j] = weight3[j + 1];
                                    weight3[j + 1] = tmp2;

                                    tmp2 = done[j];
                                    done[j] = done[j + 1];
                                    done[j + 1] = tmp2;

                                    tmp2 = have[j];
                                    have[j] = have[j + 1];
                                    have[j + 1] = tmp2;

                                    tmp2 = size[j];
                                    size[j] = size[j + 1];
                                    size[j + 1] = tmp2;

                                    short sTmp = tempIds[j];
                                    tempIds[j] = tempIds[j + 1];
                                    tempIds[j + 1] = sTmp;

                                    tmp2 = weight2[j];
                                    weight2[j] = weight2[j + 1];
                                    weight2[j + 1] = tmp2;
                                }

                            } else if (size[j] == size[j + 1]) {
                                if (weight3[j] < weight3[j + 1]) {
                                    // 同星级，等级低的在后面
                                    {
                                        int tmp2 = weight3[j];
                                        weight3[j] = weight3[j + 1];
                                        weight3[j + 1] = tmp2;

                                        tmp2 = done[j];
                                        done[j] = done[j + 1];
                                        done[j + 1] = tmp2;

                                        tmp2 = have[j];
                                        have[j] = have[j + 1];
                                        have[j + 1] = tmp2;

                                        tmp2 = size[j];
                                        size[j] = size[j + 1];
                                        size[j + 1] = tmp2;

                                        short sTmp = tempIds[j];
                                        tempIds[j] = tempIds[j + 1];
                                        tempIds[j + 1] = sTmp;

                                        tmp2 = weight2[j];
                                        weight2[j] = weight2[j + 1];
                                        weight2[j + 1] = tmp2;
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }
        // With a positive selection, -1 is combined ahead of the sorted ids through
        // UtilAPI.meiger, so callers receive one element more than the owned count and must handle
        // the -1 entry.
        if (skillDefIdSelect > 0) {
            tempIds = UtilAPI.meiger(new short[]{-1}, tempIds);
        }
        return tempIds;
    }

    public static short[] getSkillHidesIds() {
        return skillHideIds;
    }

    public static short[] getSkillIds() {
        return skillIds;
    }

    public static byte[] getSkillStatus() {
        return skillStatus;
    }

    public static byte[] getSkillStars() {
        return skillStars;
    }

    public static int[] getSkillExps() {
        return skillExps;
    }

    public static byte[] getSkillLevels() {
        return skillLevels;
    }

    /**
     * Returns the first matching index, or -1 when the id is absent or no skills are loaded; the
     * index is valid for all five parallel skill arrays.
     */
    public static int getSkillIdx(short skillId) {
        int ret = -1;
        int len = skillIds == null ? 0 : skillIds.length;
        for (int i = 0; i < len; i++) {
            if (skillId == skillIds[i]) {
                return i;
            }
        }
        return ret;
    }

    /**
     * Linear scan of skillHideIds; false when the hidden list was never read.
     */
    public static boolean getSkillIsHide(short skillId) {
        int len = skillHideIds == null ? 0 : skillHideIds.length;
        for (int i = 0; i < len; i++) {
            if (skillId == skillHideIds[i]) {
                return true;
            }
        }
        return false;
    }

    /**
     * Like the other index getters below, this has no bounds check, so idx must come from a
     * successful getSkillIdx.
     */
    public static byte getSkillStatus(int idx) {
        return skillStatus[idx];
    }

    public static byte getSkillStars(int idx) {
        return skillStars[idx];
    }

    public static int getSkillExps(int idx) {
        return skillExps[idx];
    }

    public static byte getSkillLevels(int idx) {
        return skillLevels[idx];
    }

    /**
     * True only when the level is a positive multiple of the per-star limit L from Mansion, level
     * / L is above the current star, and that star is below the definition's max star. Example: L
     * = 10, level 20, star 1, max 3: 20 % 10 == 0, 2 > 1 and 1 < 3, so true. With no definition
     * found, maxStar stays 0 and the result is false. An L of 0 or less always gives false.
     */
    public static boolean getSkillIsJinjie(int idx) {
        byte level = skillLevels[idx];
        byte star = skillStars[idx];
        short levelLimitByStarUP = Mansion.getLevelLimitByStarUP();
        if (level > 0 && levelLimitByStarUP > 0 && level % levelLimitByStarUP == 0) {
            int limitStar = level / levelLimitByStarUP;
            int defIdx = BattleTacticsDef.getIdx(skillIds[idx]);
            byte maxStar = 0;
            if (defIdx >= 0) {
                maxStar = BattleTacticsDef.getStars(defIdx);
            }

            if (limitStar > star && star < maxStar) {
                return true;
            }
        }
        return false;
    }

    /**
     * Has the same multiple-of-L precondition; then true if level / L exceeds the star, or if the
     * level has reached (maxStar + 1) * L. Example: L = 10, max star 3, star 3, level 30: 3 is not
     * above 3 and 40 <= 30 fails, so false. At level 40 the first test already gives true.
     */
    public static boolean getSkillIsLevelUpMax(int idx) {
        byte level = skillLevels[idx];
        byte star = skillStars[idx];
        short levelLimitByStarUP = Mansion.getLevelLimitByStarUP();
        if (level > 0 && levelLimitByStarUP > 0 && level % levelLimitByStarUP == 0) {
            int limitStar = level / levelLimitByStarUP;
            if (limitStar > star) {
                return true;
            }
            int defIdx = BattleTacticsDef.getIdx(skillIds[idx]);
            if (defIdx >= 0) {
                byte maxStar = BattleTacticsDef.getStars(defIdx);
                if ((maxStar + 1) * levelLimitByStarUP <= level) {
                    return true;
                }
            }
        }
        return false;
    }

    // 战法书
    public static void ReadZhanfaBooks(String data) {
        // Replaces rather than merges the book list: a count, then that many id/count pairs. A
        // negative count makes the array allocation throw NegativeArraySizeException.
        int len = BaseIO.readInt(data);
        bookIds = new short[len];
        bookNums = new int[len];
        for (int i = 0; i < len; i++) {
            bookIds[i] = BaseIO.readShort(data);
            bookNums[i] = BaseIO.readInt(data);
        }
    }

    /**
     * Only skillIds is checked for null, and on null all five arrays are reset to empty so each
     * can be passed to UtilAPI.meiger. The other four are therefore expected to be null or
     * non-null together with it. No duplicate-id check is made, and skillHideIds is left
     * untouched.
     */
    public static void addActivityZhanfa(short skillId, byte star, byte status, int exp, byte level) {
        if (skillIds == null) {
            int len = 0;
            skillIds = new short[len];
            skillStars = new byte[len];
            skillStatus = new byte[len];
            skillExps = new int[len];
            skillLevels = new byte[len];
        }
        skillIds = UtilAPI.meiger(skillIds, new short[]{skillId});
        skillStars = UtilAPI.meiger(skillStars, new byte[]{star});
        skillExps = UtilAPI.meiger(skillExps, new int[]{exp});
        skillLevels = UtilAPI.meiger(skillLevels, new byte[]{level});
        skillStatus = UtilAPI.meiger(skillStatus, new byte[]{status});
    }

    // 战法（活动奖励）
    public static void ReadActivityZhanfas(String data) {
        // Replaces all five skill arrays. Status is not in the data, so every entry gets 2, which
        // makes every read skill count as owned (> 0) in getSkillSortIds.
        int len = BaseIO.readInt(data);
        skillIds = new short[len];
        skillStars = new byte[len];
        skillStatus = new byte[len];
        skillExps = new int[len];
        skillLevels = new byte[len];
        // Each record is read as id, star, exp, level in that order, and the hidden-skill list is
        // read straight after the last record from the same data.
        for (int i = 0; i < len; i++) {
            skillIds[i] = BaseIO.readShort(data);
            skillStars[i] = BaseIO.readByte(data);
            skillExps[i] = BaseIO.readInt(data);
            skillLevels[i] = BaseIO.readByte(data);
            skillStatus[i] = 2;
        }
        //隐藏战法
        ReadHideSkill(data);
    }

    public static void ReadHideSkill(String data) {
        // Replaces the hidden list with a count-prefixed list of short ids. Both
        // ReadActivityZhanfas and readBTConfig end by calling this, so whichever ran last decides
        // skillHideIds.
        int len = BaseIO.readInt(data);
        skillHideIds = new short[len];
        for (int i = 0; i < len; i++) {
            skillHideIds[i] = BaseIO.readShort(data);
        }
    }

    //招募礼包
    public static void ReadGainZhanfaBooks(String data) {
        // Reads the normal block and then the advanced block with an identical layout: remain
        // times, item id, single cost, ten cost, guarantee count, held count, UTF text, then two
        // ints.
        normalRemainTimes = BaseIO.readShort(data);
        short normalCountItemId = BaseIO.readShort(data);
        short normalSingleCount = BaseIO.readShort(data);
        short normalTenCount = BaseIO.readShort(data);
        short normalbaodicishu = BaseIO.readShort(data);
        int normalRemainItemNum = BaseIO.readInt(data);
        String normalGailvDec = BaseIO.readUTF(data);
        int normalYushiCount = BaseIO.readInt(data);

        int normalJinpaiCount = BaseIO.readInt(data);

        //高级
        superRemainTimes = BaseIO.readShort(data);
        short superCountItemId = BaseIO.readShort(data);
        short superSingleCount = BaseIO.readShort(data);
        short superTenCount = BaseIO.readShort(data);
        short superbaodicishu = BaseIO.readShort(data);
        int superRemainItemNum = BaseIO.readInt(data);
        String superGailvDec = BaseIO.readUTF(data);
        int superYushiCount = BaseIO.readInt(data);

        int superJinpaiCount = BaseIO.readInt(data);

        // The arrays are built only after both blocks are read, so each holds the normal value at
        // index 0 and the advanced value at index 1, matching the idx getters.
        countItemIds = new short[]{normalCountItemId, superCountItemId};
        singleCounts = new short[]{normalSingleCount, superSingleCount};
        tenCounts = new short[]{normalTenCount, superTenCount};
        baodicishus = new short[]{normalbaodicishu, superbaodicishu};
        remainItemNums = new int[]{normalRemainItemNum, superRemainItemNum};
        gailvDecs = new String[]{normalGailvDec, superGailvDec};
        yushiCounts = new int[]{normalYushiCount, superYushiCount};
        jinpaiCounts = new int[]{normalJinpaiCount, superJinpaiCount};
    }

    ////////////////////////////////////配置表的字段//////////////////////////////////

    public static int getNextPosNeedGold() {
        // 下一个帅位需要的金币数量（第几次）
        long[] generalIds = Mansion.getGeneralIds();
        // The cost index is the number of general ids minus 3, so a count of 3 maps to the first
        // price and 4 to the second. Fewer than 3 ids, or an index past the table, gives 0. With 3
        // or more ids, readBTConfig must have run, or the length check meets a null table.
        int len = generalIds == null ? 0 : generalIds.length;
        if (len >= 3) {
            int idx = len - 3;
            if (idx >= 0 && idx < nextPosNeedGolds.length) {
                return nextPosNeedGolds[idx];
            }
        }
        return 0;
    }

    public static int getNextPosNeedYushi() {
        // 下一个帅位需要的至尊令数量（第几次）
        long[] generalIds = Mansion.getGeneralIds();
        // Uses the same index rule against nextPosNeedYushis, whose length comes from its own
        // count in readBTConfig and can differ from the gold table's.
        int len = generalIds == null ? 0 : generalIds.length;
        if (len >= 3) {
            int idx = len - 3;
            if (idx >= 0 && idx < nextPosNeedYushis.length) {
                return nextPosNeedYushis[idx];
            }
        }
        return 0;
    }

    public static int getInitSPUPs() {
        // 初始势力
        return initSPUPs;
    }

    public static int getInitSPMaxUps() {
        // 初始势力格子上限
        return initSPMaxUps;
    }

    public static int getTishengSPNeedGolds() {
        // 提升势力上限需要的金币数量
        return tishengSPNeedGolds;
    }

    public static int getAddSPNeedGolds() {
        // 增幅势力需要金币
        return addSPNeedGolds;
    }

    public static int getAddEXPNeedGolds() {
        // 增幅经验需要金币
        return addEXPNeedGolds;
    }

    public static int getNeedResetGoldNum() {
        // 重置上阵势力技需要金币数量
        return needResetGoldNum;
    }

    public static short getMoulueNeedFenglu() {
        // 预培养需要俸禄
        return moulueNeedFenglus;
    }

    public static short getExpNeedFenglu() {
        // 加速经验需要俸禄
        return expNeedFenglus;
    }

    public static short getMoulueUpFengluDays() {
        // 预培养对应俸禄天数
        return moulueUpFengluDays;
    }

    public static short getSkillUpNeedBookNum(int star, int curStar) {
        // 升级（使用战法书来升级等级需要战法书数量）
        int len = skillLevelUpStars == null ? 0 : skillLevelUpStars.length;
        for (int i = 0; i < len; i++) {
            if (skillLevelUpStars[i] == star && skillLevelUpCurStars[i] == curStar) {
                return skillLevelUpNeedBooks[i];
            }
        }
        return 0;
    }

    public static void readBTConfig(String data) {

        // The position limit becomes the initial count plus the extra count; e.g. 3 and 5 give 8,
        // and the gold table then gets exactly 5 entries, one per extra position in order.
        short initZhenFaMax = BaseIO.readShort(data);
        byte addZhenfaMax = BaseIO.readByte(data);
        帅位上限 = initZhenFaMax + addZhenfaMax;

        nextPosNeedGolds = new int[addZhenfaMax];
        for (int i = 0; i < nextPosNeedGolds.length; i++) {
            // 下一个帅位需要的金币数量（第几次）
            nextPosNeedGolds[i] = BaseIO.readInt(data);
        }

        // 初始势力
        initSPUPs = BaseIO.readInt(data);

        // 初始势力格子上限
        initSPMaxUps = BaseIO.readInt(data);

        // 提升势力上限需要的金币数量
        tishengSPNeedGolds = BaseIO.readInt(data);

        // 增幅势力需要金币
        addSPNeedGolds = BaseIO.readInt(data);

        // 增幅经验需要金币
        addEXPNeedGolds = BaseIO.readInt(data);

        // 未使用的字段
        BaseIO.readShort(data);

        // 重置上阵势力技需要金币数量
        needResetGoldNum = BaseIO.readInt(data);

        // 预培养需要俸禄
        moulueNeedFenglus = BaseIO.readShort(data);

        // 加速经验需要俸禄
        expNeedFenglus = BaseIO.readShort(data);

        // 预培养对应俸禄天数
        moulueUpFengluDays = BaseIO.readShort(data);

        // 未使用的字段
        BaseIO.readInt(data);

        // The count is a Java byte, so a list holds at most 127 entries, and a negative value
        // makes the allocation throw.
        byte countYushi = BaseIO.readByte(data);
        nextPosNeedYushis = new int[countYushi];
        for (int j = 0; j < countYushi; j++) {
            // 下一个帅位需要的至尊令数量（第几次）
            nextPosNeedYushis[j] = BaseIO.readInt(data);
        }

        // 跳过未使用的列表
        byte countItem = BaseIO.readByte(data);
        // These shorts are read and discarded only to advance the read position; dropping the loop
        // would shift every later field.
        for (int i = 0; i < countItem; i++) {
            BaseIO.readShort(data);
        }

        byte countExp = BaseIO.readByte(data);
        skillLevelUpStars = new short[countExp];
        skillLevelUpCurStars = new short[countExp];
        skillLevelUpNeedBooks = new short[countExp];
        // Each row is read as a byte star, a byte current star and a short book count, in that
        // order.
        for (int i = 0; i < countExp; i++) {
            byte maxStar = BaseIO.readByte(data);
            byte curStar = BaseIO.readByte(data);
            //升级需要战法书
            short needBookNum = BaseIO.readShort(data);

            skillLevelUpStars[i] = maxStar;
            skillLevelUpCurStars[i] = curStar;
            skillLevelUpNeedBooks[i] = needBookNum;
        }
        // Read as an int but narrowed to short for Mansion; the four shorts after it are consumed
        // so the read position reaches the hidden-skill list.
        int istarLevelLimit = BaseIO.readInt(data);
        BaseIO.readShort(data);
        BaseIO.readShort(data);
        BaseIO.readShort(data);
        BaseIO.readShort(data);

        Mansion.setLevelLimitByStarUP((short) istarLevelLimit);

        // The hidden-skill list closes the config and replaces any list set earlier by
        // ReadActivityZhanfas.
        ReadHideSkill(data);
    }
}
