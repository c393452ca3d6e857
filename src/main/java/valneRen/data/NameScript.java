/*
 * Loads a table of name fragments, each with a short id, text and kind code, into parallel arrays
 * and serves them either by id or grouped by kind. readScript must run first; getContent and
 * getKinds go through getIdx, and the four grouped getters collect every entry of one kind in
 * table order.
 */
package valneRen.data;

import scriptAPI.baseAPI.BaseIO;

public class NameScript {
    /**
     * 脚本集的ID
     */
    static short[] ids;

    /**
     * 对应的内容
     */
    static String[] Content;

    /**
     * 类型,1-first name,2-女名字选词,3-男名字选词,4-中间名字选词
     */
    static byte[] kinds;

    static String[] FirstName;
    static String[] womanName;
    static String[] manName;
    static String[] middleName;

    /**
     * Linear search returning the first matching position, or -1 when nothing is loaded or the id
     * is absent.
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

    public static String getContent(short id) {
        int idx = getIdx(id);
        if (idx >= 0) {
            return Content[idx];
        }
        return "";
    }

    /**
     * Returns -1 for an unknown id, a value none of the four named kinds uses.
     */
    public static byte getKinds(short id) {
        int idx = getIdx(id);
        if (idx >= 0) {
            return kinds[idx];
        } else {
            return -1;
        }
    }

    /**
     * Counts the entries of the given kind; readScript must have run, as kinds is read without a
     * null check.
     */
    public static int getNameNum(byte kind) {
        int num = 0;
        for (int i = 0; i < kinds.length; i++) {
            if (kinds[i] == kind) {
                num++;
            }
        }
        return num;
    }

    /**
     * The result array is created once, sized by the count of kind 2 entries, then refilled in
     * place on each call, so every caller receives the same array instance. For a table whose
     * kinds are 1,2,3,2 the result holds the contents at positions 1 and 3.
     */
    public static String[] getWomanName() {
        if (womanName == null) {
            womanName = new String[getNameNum((byte) 2)];
        }
        int index = 0;
        for (int i = 0; i < kinds.length; i++) {
            if (kinds[i] == 2) {
                womanName[index] = Content[i];
                index++;
            }
        }
        return womanName;
    }

    public static String[] getManName() {
        if (manName == null) {
            manName = new String[getNameNum((byte) 3)];
        }
        int index = 0;
        for (int i = 0; i < kinds.length; i++) {
            if (kinds[i] == 3) {
                manName[index] = Content[i];
                index++;
            }
        }
        return manName;
    }

    public static String[] getMiddleName() {
        if (middleName == null) {
            middleName = new String[getNameNum((byte) 4)];
        }
        int index = 0;
        for (int i = 0; i < kinds.length; i++) {
            if (kinds[i] == 4) {
                middleName[index] = Content[i];
                index++;
            }
        }
        return middleName;
    }

    public static String[] getFirstName() {
        if (FirstName == null) {
            FirstName = new String[getNameNum((byte) 1)];
        }
        int index = 0;
        for (int i = 0; i < kinds.length; i++) {
            if (kinds[i] == 1) {
                FirstName[index] = Content[i];
                index++;
            }
        }
        return FirstName;
    }

    public static void readScript(String recordId) {
        short length = BaseIO.readShort(recordId);
        ids = new short[length];
        Content = new String[length];
        kinds = new byte[length];
        for (int i = 0; i < length; i++) {
            ids[i] = BaseIO.readShort(recordId);
            Content[i] = BaseIO.readUTF(recordId);
            kinds[i] = BaseIO.readByte(recordId);
        }
    }

}
