/*
 * Keeps a clock value, a holiday flag and an age read from a script. The clock is stored as an
 * offset from local time, so GetCurFCMTime keeps advancing with local time after ReadFCMData.
 */
package valneRen.data;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseUtil;

/**
* 防游戏沉迷时间数据
*/
public class FCM {

    private static long fcmInternTime;
    private static boolean isHoliday = false;
    private static byte age = 0;

    /**
    * 获取防游戏沉迷的当前时间(毫秒)
    * @return long
    */
    public static long GetCurFCMTime() {
        return (BaseUtil.getCurTime() - fcmInternTime);
    }

    /**
    * 获取是否为节假日
    * @return boolean
    */
    public static boolean GetIsHoliday() {
        return isHoliday;
    }

    /**
    * 用于测试对假日情况的模拟
    */
    public static void SetIsHolidayTest() {
        isHoliday = true;
    }

    /**
    * 获取年龄
    * @return byte
    */
    public static byte GetAge() {
        return age;
    }

    /**
    * 从脚本文件中读取防游戏沉迷的时间相关数据
    * @param scriptName 文件名
    */
    public static void ReadFCMData(String scriptName) {
        long curTime = BaseIO.readLong(scriptName);
        isHoliday = BaseIO.readBoolean(scriptName);
        age = BaseIO.readByte(scriptName);
        // The offset is local now minus the read time. With a read time of 1000 and local 400 it
        // is -600, so a later local 450 yields 1050. Before any read the offset is 0 and plain
        // local time is returned.
        fcmInternTime = BaseUtil.getCurTime() - curTime;
    }

}
