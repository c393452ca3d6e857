/*
 * Translates image resource ids through a mapping table loaded lazily from a script file, and
 * holds four fixed 16-entry head-image id tables. getMappingId returns ids unchanged when the
 * client UI level is 0; otherwise it loads the table on first use and swaps a listed source id for
 * its target.
 */
package valneRen.data;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseMath;

import valneRen.game.GameManager;

/**
 * 图片id转换
 */
public class ResIdMapping {
    //--->武将头像id转换
    //竖版武将分享
    public static short[] headYuanRes = {9054, 9053, 9052, 9051, 9055, 9058, 9057, 9056, 13004, 13005, 13006, 13007, 13000, 13001, 13002, 13003};
    //成就
    public static short[] headRes = {7845, 7844, 7843, 7842, 7846, 7849, 7848, 7847, 12996, 12997, 12998, 12999, 12992, 12993, 12994, 12995};
    //武将头像
    public static short[] heads = {128, 129, 130, 131, 132, 717, 718, 719, 12505, 12518, 12506, 12564, 12525, 12504, 12608, 12507};

    //半身武将
    public static short[] headBanShenRes = {7938, 7931, 7932, 7933, 7934, 7935, 7936, 7937, 13032, 13033, 13034, 13035, 13028, 13029, 13030, 13031};
    //<---

    public static short[] ResID_ID_0;
    /**
     * Target ids, parallel to ResID_ID_0: position i maps ResID_ID_0[i] to ResID_ID_1[i].
     */
    public static short[] ResID_ID_1;

    public static boolean isInit = false;
    public static final String path = "/script/scriptResMapping.sc";

    /**
     * Each entry is a discarded short followed by source and target ids stored as ints and
     * narrowed to shorts.
     */
    public static void readScritpt(String recordId) {
        short length = BaseIO.readShort(recordId);
        ResID_ID_0 = new short[length];
        ResID_ID_1 = new short[length];
        for (int i = 0; i < length; i++) {
            BaseIO.readShort(recordId);
            ResID_ID_0[i] = (short) BaseIO.readInt(recordId);
            ResID_ID_1[i] = (short) BaseIO.readInt(recordId);
        }
    }

    public static void init() {
        String record = "residmapping";
        BaseIO.openDis(path, record);
        readScritpt(record);
        BaseIO.closeDis(record);
        isInit = true;
    }

    public static short getMappingId(short id) {
        //如果是经典版武将图片选择配置表
        if (GameManager.getClientUiLevel() == 0) {
            return id;
        }

        if (!isInit) {
            init();
        }
        // If id sits at position 3 of ResID_ID_0, ResID_ID_1[3] is returned; an unlisted id passes
        // through unchanged.
        int idx = BaseMath.isContains(id, ResID_ID_0);
        if (idx >= 0) {
            return ResID_ID_1[idx];
        } else {
            return id;
        }
    }
}
