/*
 * Builds outgoing request packets for three Xingbu operations and parses their replies, recording
 * in static fields when each request went out and when its reply arrived. Each req method stamps
 * its request time, clears the matching reply time, serializes a body that is empty or holds one
 * long through a named BaseIO output stream, and queues it on PacketBuffer. Each resp method
 * clears the request time, stamps the reply time and reads fields in the fixed order the packet
 * carries. Info and roster replies read a result byte and text first, and hand the rest to Xingbu
 * only when that byte is not -99; the log reply fills four parallel arrays.
 */
package valneRen.game.Internal.cpData;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.game.Internal.data.Xingbu;

public class CpXingbu {

    /**
     * Between a req call and its reply this time is nonzero while the reply time is zero; the resp
     * method then flips both, and the same holds for the two pairs below.
     */
    public static long reqXingbuInfoTime_pre;
    public static long respXingbuInfoTime_pre;
    public static int respXingbuInfoResult;
    public static String respXingbuInfoResultInfo;

    public static long reqUseRosterTime_pre;
    public static long respUseRosterTime_pre;
    public static int respUseRosterResult;
    public static String respUseRosterResultInfo;

    public static long reqLogTime_pre;
    public static long respLogTime_pre;
    /**
     * Parallel arrays indexed by log entry, replaced as a whole on every log reply.
     */
    public static long[] logTimes;
    public static byte[] logTypes;
    public static String[] logTypeNames;
    public static String[] logDecs;

    public static void reqXingbuInfo() {
        reqXingbuInfoTime_pre = BaseUtil.getCurTime();
        respXingbuInfoTime_pre = 0;
        String dosName = "REQ_XINGBU_INFO";
        BaseIO.openDos(dosName);
        // The stream is opened and closed with nothing written, so the request carries only its
        // packet type.
        byte[] sendData = BaseIO.dos2DataArray(dosName);
        BaseIO.closeDos(dosName);
        PacketBuffer.addSendPacket(PacketType.REQ_XINGBU_INFO, sendData);
    }

    public static void respXingbuInfo(String respDataName) {
        reqXingbuInfoTime_pre = 0;
        respXingbuInfoTime_pre = BaseUtil.getCurTime();
        respXingbuInfoResult = BaseIO.readByte(respDataName);
        respXingbuInfoResultInfo = BaseIO.readUTF(respDataName);
        // On -99 the remaining bytes are left unread and Xingbu keeps its previous state.
        if (respXingbuInfoResult == -99){
            return;
        }
        Xingbu.updateDepartmentInfo(respDataName);
    }

    public static void reqUseRoster(long officerId) {
        reqUseRosterTime_pre = BaseUtil.getCurTime();
        respUseRosterTime_pre = 0;
        String reqDataName = "REQ_XINGBU_USE_ROSTER";
        BaseIO.openDos(reqDataName);

        BaseIO.writeLong(reqDataName, officerId);
        byte[] sendData = BaseIO.dos2DataArray(reqDataName);
        BaseIO.closeDos(reqDataName);
        PacketBuffer.addSendPacket(PacketType.REQ_XINGBU_USE_ROSTER, sendData);
    }

    public static void respUseRoster(String respDataName) {
        reqUseRosterTime_pre = 0;
        respUseRosterTime_pre = BaseUtil.getCurTime();
        respUseRosterResult = BaseIO.readByte(respDataName);
        respUseRosterResultInfo = BaseIO.readUTF(respDataName);
        if (respUseRosterResult == -99){
            return;
        }
        // Both Xingbu calls consume the same stream in sequence, so the incite list must be read
        // before the roster.
        Xingbu.updateInciteList(respDataName);
        Xingbu.updateOfficerRoster(respDataName);

    }

    public static void reqLog() {
        reqLogTime_pre = BaseUtil.getCurTime();
        respLogTime_pre = 0;
        String reqDataName = "REQ_XINGBU_LOG";
        BaseIO.openDos(reqDataName);

        byte[] sendData = BaseIO.dos2DataArray(reqDataName);
        BaseIO.closeDos(reqDataName);
        PacketBuffer.addSendPacket(PacketType.REQ_XINGBU_LOG, sendData);
    }

    public static void respLog(String respDataName) {
        respLogTime_pre = BaseUtil.getCurTime();
        reqLogTime_pre = 0;

        int size = BaseIO.readShort(respDataName);

        logTimes = new long[size];
        logTypes = new byte[size];
        logTypeNames = new String[size];
        logDecs = new String[size];

        for (int i = 0; i < size; i++) {
            // The wire value is scaled by 1000, so 5 becomes 5000, matching the millisecond
            // arithmetic used for the other times.
            logTimes[i] = BaseIO.readLong(respDataName) * 1000;
            logTypes[i] = BaseIO.readByte(respDataName);
            logTypeNames[i] = BaseIO.readUTF(respDataName);
            logDecs[i] = BaseIO.readUTF(respDataName);
        }
    }
}
