/*
 * Maps effect ids to description strings, each tagged with a parameter type, using three parallel
 * static arrays. loadEffects fills them from a script, and getDec finds the row with getIdx, then
 * returns the first description whose type matches.
 */
package valneRen.data;

import scriptAPI.baseAPI.BaseIO;

/**
 * 道具/属性加成描述
 */
class ItemEffect {

    static short[] ids;
    static String[][] decs;
    static byte[][] paramTypes;

    /**
     * 物品效果描述 根据 id 获取数组下标
     * @param id id
     * @return 下标
     */
    static int getIdx(int id) {
        // There is no null check, so loadEffects must have run first; returns -1 when the id is
        // absent.
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 物品效果描述 根据 id 和param 获取数组值
     * @param id id
     * @param paramType 描述中是否需要变值
     * 0 无需配表
     * 1 配单一值
     * 2 配三个值
     * @return 描述
     */
    static String getDec(int id, int paramType) {
        int idx = getIdx(id);
        if (idx >= 0) {
            // The first matching type wins. With types {0,2} and descriptions {"x","y"},
            // getDec(id,2) gives "y" and getDec(id,1) gives "".
            for (int j = 0; j < paramTypes[idx].length; j++) {
                if (paramTypes[idx][j] == paramType) {
                    return decs[idx][j];
                }
            }
        }
        return "";
    }

    /**
     * 加载物品效果描述表
     * @param dbName 文件名
     */
    static void loadEffects(String dbName) {
        // Any exception is printed and swallowed, leaving the arrays filled only as far as the
        // read got.
        try {
            short count = BaseIO.readShort(dbName);
            ids = new short[count];
            decs = new String[count][];
            paramTypes = new byte[count][];
            for (int i = 0; i < count; i++) {
                ids[i] = BaseIO.readShort(dbName);
                byte paramCount = BaseIO.readByte(dbName);
                decs[i] = new String[paramCount];
                paramTypes[i] = new byte[paramCount];
                for (int j = 0; j < paramCount; j++) {
                    paramTypes[i][j] = BaseIO.readByte(dbName);
                    // Each of the three known types reads one string. A type outside 0-2 reads
                    // nothing and leaves a null description, which getDec can return.
                    if (paramTypes[i][j] == 0) {
                        decs[i][j] = BaseIO.readUTF(dbName);
                    } else if (paramTypes[i][j] == 1) {
                        decs[i][j] = BaseIO.readUTF(dbName);
                    } else if(paramTypes[i][j] == 2) {
                        decs[i][j] = BaseIO.readUTF(dbName);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
