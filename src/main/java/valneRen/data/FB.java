/*
 * Holds the dungeon (副本) table as parallel static arrays, where one index across every array
 * describes one dungeon, and answers lookups by dungeon id. readFBScript rebuilds all the arrays
 * from a binary script, reading it value by value through BaseIO, and the nested FBEvent does the
 * same for event ids and their cartoon names. Each getter first turns the id into an index with
 * the linear scan in getIdx, then reads the array at that index. When the id is unknown or nothing
 * is loaded, getters fall back to an empty string, -1, {0,0}, null or true. getNeedCartonsScript
 * joins both tables, so FBEvent's script should be loaded before it is called, or the event
 * entries come back empty.
 */
package valneRen.data;

import scriptAPI.baseAPI.BaseIO;

public class FB {

    /**
     * Row key for the other arrays: ids[i] is the dungeon whose data sits at index i in every
     * parallel array. Only readFBScript fills it.
     */
    public static short[] ids;
    public static String[] names;
    public static short[] icons;
    public static String[] details;
    public static String[] targets;
    public static String[] guides;
    /**
     * Fighter-count bounds per dungeon, stored as signed bytes; isSingleFB treats a maximum below
     * 2 as single.
     */
    public static byte[] minFighterNum;
    public static byte[] maxFighterNum;
    public static String[] firstCarton;
    public static String[] secondCarton;
    public static String[] lastCarton;
    /**
     * events[i] lists the event ids whose cartoons FBEvent resolves. After readFBScript it is
     * never null, though it may be empty.
     */
    public static short[][] events;
    /**
     * useItems[i][j] pairs with useItemsNum[i][j] by position; the script gives the two inner
     * arrays separate counts.
     */
    public static short[][] useItems;
    public static short[][] useItemsNum;
    public static String[] loseTip;

    /**
     * 取得战败提示信息
     * @param id 副本id
     * @return 战败提示信息
     */
    public static String getLoseTip(short id) {
        int idx = getIdx(id);
        // An unknown id gives an empty string rather than null. The index is valid for loseTip
        // because readFBScript sizes every array with the same count.
        if (idx >= 0) {
            return loseTip[idx];
        }
        return "";
    }

    /**
     * 根据副本Id，取得消耗，二维数组：short[i][][0]表示消耗ID, short[i][][1]表示消耗量
     * @param id 副本id
     * @return short二维数组
     */
    public static short[][] getUse(short id) {
        int idx = getIdx(id);
        if (idx >= 0) {
            // Pairs each consumed item with its quantity by position. For example, useItems
            // {101,205} and useItemsNum {3,1} give {{101,3},{205,1}}. The quantity array must be
            // at least as long as the item array.
            short[][] ss = new short[useItems[idx].length][2];
            for (int i = 0; i < ss.length; i++) {
                ss[i][0] = useItems[idx][i];
                ss[i][1] = useItemsNum[idx][i];
            }
            return ss;
        }
        // null, not an empty array, signals an unknown id, so callers must check before iterating.
        return null;
    }

    /**
     * 根据副本Id，是否是单人副本
     * @param id  副本id
     * @return boolean
     */
    public static boolean isSingleFB(short id) {
        int idx = getIdx(id);
        // An unknown id is reported as single.
        if (idx < 0) {
            return true;
        }
        // A maximum of 0 or 1 gives true; a maximum of 4 gives false.
        if (maxFighterNum[idx] < 2) {
            return true;
        }
        return false;
    }

    /**
     * 取得副本需要缓存卡通
     * @param id 副本id
     * @return 数组
     */
    public static String[] getNeedCartonsScript(short id) {
        String[] ss = null;
        int idx = getIdx(id);
        if (idx >= 0) {
            // The first pass only counts, so the result array has the exact size. It counts one
            // slot for each of the three fixed cartoons that is non-null and non-empty, plus one
            // slot per event.
            int count = 0;
            if (firstCarton[idx]!=null&&!firstCarton[idx].equals("")) {
                count++;
            }
            if (secondCarton[idx]!=null&&!secondCarton[idx].equals("")) {
                count++;
            }
            if (lastCarton[idx]!=null&&!lastCarton[idx].equals("")) {
                count++;
            }
            if (events[idx]!=null) {
                count += events[idx].length;
            }
            ss = new String[count];
            // The second pass fills in the same order with the same tests, so pos ends at the
            // number of fixed cartoons. For example, first "a", second "", last "c" and two events
            // give ["a","c",e0,e1].
            int pos = 0;
            if (firstCarton[idx]!=null&&!firstCarton[idx].equals("")) {
                ss[pos] = firstCarton[idx];
                pos++;
            }
            if (secondCarton[idx]!=null&&!secondCarton[idx].equals("")) {
                ss[pos] = secondCarton[idx];
                pos++;
            }
            if (lastCarton[idx]!=null&&!lastCarton[idx].equals("")) {
                ss[pos] = lastCarton[idx];
                pos++;
            }
            // Event slots follow the fixed ones at pos+k. Each holds FBEvent's cartoon for that
            // event id, or "" when FBEvent has no such id, and unlike the fixed cartoons, empty
            // ones are kept.
            for (int k = 0; k < events[idx].length; k++) {
                ss[pos+k] = FBEvent.getCarton(events[idx][k]);
            }
        }
        // null when the dungeon id is unknown.
        return ss;
    }

    /**
     * 取得第2段卡通ID
     * @param id 副本ID
     * @return 卡通ID
     */
    public static String getSecondCarton(short id) {
        int idx = getIdx(id);
        // Empty string for an unknown id. A known id returns the value as read, which may itself
        // be empty; the first and last cartoon getters follow the same rule.
        if (idx >= 0 && secondCarton != null) {
            return secondCarton[idx];
        }
        return "";
    }

    /**
     * 取得结尾卡通ID
     * @param id 副本ID
     * @return 卡通ID
     */
    public static String getLastCarton(short id) {
        int idx = getIdx(id);
        if (idx >= 0 && lastCarton != null) {
            return lastCarton[idx];
        }
        return "";
    }

    /**
     * 取得开始的卡通ID
     * @param id 副本ID
     * @return 卡通ID
     */
    public static String getFirstCarton(short id) {
        int idx = getIdx(id);
        if (idx >= 0 && firstCarton != null) {
            return firstCarton[idx];
        }
        return "";
    }

    /**
     * 根据副本ID取得副本人数范围的数组(一维)
     * @param id 副本ID
     * @return 人数范围
     */
    public static byte[] getJoinNumRange(short id) {
        // Returns a fresh {min,max} array on each call. It stays {0,0} for an unknown id, so that
        // result looks the same as a dungeon stored with both bounds at 0.
        byte[] bs = new byte[2];
        int idx = getIdx(id);
        if (idx >= 0 && minFighterNum != null && maxFighterNum != null) {
            bs[0] = minFighterNum[idx];
            bs[1] = maxFighterNum[idx];
        }
        return bs;
    }

    /**
     * 取得攻略信息
     * @param id 副本id
     * @return 攻略信息
     */
    public static String getGuide(short id) {
        int idx = getIdx(id);
        if (idx >= 0 && guides != null) {
            return guides[idx];
        }
        return "";
    }

    /**
     * 取得进入要求
     * @param id 副本ID
     * @return 要求
     */
    public static String getTarget(short id) {
        int idx = getIdx(id);
        if (idx >= 0 && targets != null) {
            return targets[idx];
        }
        return "";
    }

    /**
     * 取得副本介绍
     * @param id 副本ID
     * @return 副本介绍
     */
    public static String getDetail(short id) {
        int idx = getIdx(id);
        if (idx >= 0 && details != null) {
            return details[idx];
        }
        return "";
    }

    /**
     * 根据副本Id取得副本名称
     * @param id 副本id
     * @return 副本名称
     */
    public static String getName(short id) {
        int idx = getIdx(id);
        if (idx >= 0 && names != null) {
            return names[idx];
        }
        return "";
    }

    /**
     * 根据副本Id取得小图标
     * @param id 副本id
     * @return 小图标
     */
    public static short getIcon(short id) {
        int idx = getIdx(id);
        if (idx >= 0 && icons != null) {
            return icons[idx];
        }
        // -1 is the not-found value, so callers should test for it before using the icon id.
        return -1;
    }

    /**
     * 根据副本Id取得下标
     * @param id 副本id
     * @return 下标
     */
    public static int getIdx(short id) {
        // Linear scan in which the first match wins if ids repeat. -1 covers both an unknown id
        // and a table that was never loaded.
        if (ids != null) {
            for (int i = 0; i < ids.length; i++) {
                if (ids[i] == id) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 读入副本脚本
     * @param fileName 文件名
     */
    public static void readFBScript(String fileName) {
        // Reads a short record count, then allocates every parallel array with that size,
        // replacing any earlier table as a whole.
        short count = BaseIO.readShort(fileName);
        ids = new short[count];
        names = new String[count];
        details = new String[count];
        targets = new String[count];
        guides = new String[count];
        icons = new short[count];
        loseTip = new String[count];
        minFighterNum = new byte[count];
        maxFighterNum = new byte[count];
        firstCarton = new String[count];
        secondCarton = new String[count];
        lastCarton = new String[count];
        events = new short[count][];
        useItems = new short[count][];
        useItemsNum = new short[count][];

        // Each record is read field by field in the exact order of the file. Values with no array
        // here are still read and dropped so the next read stays aligned, and any change to the
        // layout must keep that order.
        for (int i = 0; i < count; i++) {
            ids[i] = BaseIO.readShort(fileName);//副本id
            BaseIO.readShort(fileName);//地图id
            BaseIO.readShort(fileName);//副本先关id  ->fbinfo表id
            icons[i] = BaseIO.readShort(fileName);//小头像id
            names[i] = BaseIO.readUTF(fileName);//副本名称
            BaseIO.readShort(fileName);//初始事件id
            details[i] = BaseIO.readUTF(fileName);//副本介绍
            targets[i] = BaseIO.readUTF(fileName);//副本进入要求
            guides[i] = BaseIO.readUTF(fileName);//副本攻略
            minFighterNum[i] = BaseIO.readByte(fileName);//最小副本人数
            maxFighterNum[i] = BaseIO.readByte(fileName);//最大副本人数

            // Item ids and their quantities have separate counts in the file. Quantities are read
            // as signed bytes and widened into the short array.
            byte useItemCount = BaseIO.readByte(fileName);//消耗物品类型
            useItems[i] = new short[useItemCount];
            for (int j = 0; j < useItemCount; j++) {
                useItems[i][j] = BaseIO.readShort(fileName);//消耗物品id
            }

            byte useItemNumCount = BaseIO.readByte(fileName);//消耗物品量
            useItemsNum[i] = new short[useItemNumCount];
            for (int j = 0; j < useItemNumCount; j++) {
                useItemsNum[i][j] = BaseIO.readByte(fileName);
            }

            // A length-prefixed list of shorts, consumed only to get past it.
            byte skipCount = BaseIO.readByte(fileName);//跳过的干员
            for (int j = 0; j < skipCount; j++) {
                BaseIO.readShort(fileName);
            }

            // A single byte rather than a count; no later read depends on its value.
            BaseIO.readByte(fileName);//副本随机掉落干员个数

            // The stored event ids feed getNeedCartonsScript through FBEvent.getCarton.
            byte eventCount = BaseIO.readByte(fileName);//刷怪事件
            events[i] = new short[eventCount];
            for (int j = 0; j < eventCount; j++) {
                events[i][j] = BaseIO.readShort(fileName);
            }

            BaseIO.readByte(fileName);//刷陷阱事件

            byte skipCount2 = BaseIO.readByte(fileName);//跳过事件
            for (int j = 0; j < skipCount2; j++) {
                BaseIO.readShort(fileName);
            }

            // Three shorts that are read and discarded only to keep the reads aligned.
            BaseIO.readShort(fileName);
            BaseIO.readShort(fileName);
            BaseIO.readShort(fileName);

            byte skipCount3 = BaseIO.readByte(fileName);//跳过精怪
            for (int j = 0; j < skipCount3; j++) {
                BaseIO.readShort(fileName);
            }

            BaseIO.readUTF(fileName);//背景音乐
            BaseIO.readInt(fileName);//掉落表
            BaseIO.readByte(fileName);//消耗物品条件类型

            // Cartoon names are kept as read, possibly empty; getNeedCartonsScript skips the empty
            // ones.
            firstCarton[i] = BaseIO.readUTF(fileName);//副本开始卡通
            secondCarton[i] = BaseIO.readUTF(fileName);//副本中间卡通
            lastCarton[i] = BaseIO.readUTF(fileName);//副本结束卡通
            BaseIO.readByte(fileName);//是否保存副本进度
            loseTip[i] = BaseIO.readUTF(fileName);//战败提示语

        }
    }

    /**
     * 从脚本中读入副本事件
     * @param fileName 文件名
     */
    public static void readFBEventScript(String fileName) {
        // Lets callers load both tables through FB. It must run before getNeedCartonsScript for
        // event cartoons to resolve.
        FBEvent.readFBEventScript(fileName);
    }

    /**
     * 副本事件
     */
    public static class FBEvent {

        /**
         * ids and cartron are parallel: cartron[i] is the cartoon of event ids[i]. Inside this
         * class these fields shadow FB.ids, so getIdx here scans event ids, not dungeon ids.
         */
        public static short[] ids;
        public static String[] cartron;

        /**
         * 根据副本事件id取得卡通资源名
         * @param id 副本事件ID
         * @return 卡通资源名
         */
        public static String getCarton(short id) {
            int idx = getIdx(id);
            if (idx >= 0 && cartron != null) {
                return cartron[idx];
            }
            return "";
        }

        /**
         * 根据id得到数组下标
         * @param id 副本事件id
         * @return 下标（找不到返回-1）
         */
        public static int getIdx(short id) {
            if (ids != null) {
                for (int i = 0; i < ids.length; i++) {
                    if (ids[i] == id) {
                        return i;
                    }
                }
            }
            return -1;
        }

        /**
         * 读取副本事件脚本
         * @param fileName 文件
         */
        public static void readFBEventScript(String fileName) {
            // Uses the same read-in-order scheme as FB.readFBScript. Only the id and cartoon are
            // kept; everything else is consumed to reach the next record.
            short count = BaseIO.readShort(fileName);
            ids = new short[count];
            cartron = new String[count];
            for (int i = 0; i < count; i++) {
                ids[i] = BaseIO.readShort(fileName);//事件id
                cartron[i] = BaseIO.readUTF(fileName);//卡通

                byte skipCount = BaseIO.readByte(fileName);//跳过的干员
                for (int j = 0; j < skipCount; j++) {
                    BaseIO.readShort(fileName);
                }
                byte skipCount2 = BaseIO.readByte(fileName);//跳过怪物
                for (int j = 0; j < skipCount2; j++) {
                    BaseIO.readShort(fileName);
                }

                BaseIO.readByte(fileName);//技能干预类型
                byte entryCount = BaseIO.readByte(fileName);
                for (int j = 0; j < entryCount; j++) {
                    byte kind = BaseIO.readByte(fileName);//技能干预条件描述
                    // A kind byte picks the payload layout: 0 is pairs of bytes, 1 is short+byte
                    // pairs, 2 is a list of shorts. Any other kind has no payload, and the next
                    // entry starts right after it.
                    if (kind == (byte) 0) {
                        byte subCount = BaseIO.readByte(fileName);
                        for (int k = 0; k < subCount; k++) {
                            BaseIO.readByte(fileName);//回合
                            BaseIO.readByte(fileName);//行动顺序
                        }
                    } else if (kind == (byte) 1) {
                        byte subCount = BaseIO.readByte(fileName);
                        for (int k = 0; k < subCount; k++) {
                            BaseIO.readShort(fileName);//回合
                            BaseIO.readByte(fileName);//行动顺序
                        }
                    } else if (kind == (byte) 2) {
                        byte subCount = BaseIO.readByte(fileName);
                        for (int k = 0; k < subCount; k++) {
                            BaseIO.readShort(fileName);//技能干预事件
                        }
                    }

                }

            }
        }
    }
}
