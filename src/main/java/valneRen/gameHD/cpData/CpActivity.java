/*
 * Builds the outgoing packets for the activity list and for one activity's detail, and decodes
 * both replies into ActivityModule. Each BaseIO read takes the next field from the named input, so
 * the read order here must match the packet layout field for field. reqActivityDetail stores the
 * caller's selection index in a static field. The detail reply then passes that index to every
 * ActivityModule call, so a reply is always attributed to the most recent detail request.
 */
package valneRen.gameHD.cpData;

import scriptAPI.baseAPI.BaseIO;

import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.gameHD.ActivityModule;

public class CpActivity {
    /**
     * Selection index from the last reqActivityDetail call; every ActivityModule call in
     * respActivityDetail receives it.
     */
    static int ActivityDetailSel;
    public  static void reqActivityList(){
        // The list request carries no payload, only the packet type.
        PacketBuffer.addSendPacket(PacketType.REQ_HD_ACTIVITYLIST, new byte[0]);
    }

    public static void respActivityList(String netData){
        String activity_tip = "";
        String longTime_tip = "";
        byte enableNum = BaseIO.readByte(netData);
        byte disableNum = BaseIO.readByte(netData);
        // One flag per activity across both groups, true for the enabled ones. For example,
        // enableNum 2 and disableNum 1 gives {true, true, false}.
        boolean className[] = new boolean[enableNum + disableNum];
        long classId[][] = new long[2][];
        String classNames[][] = new String[2][];
        String classTimes[][] = new String[2][];
        // Row 0 holds enabled activities and row 1 disabled ones; all enabled entries come first
        // on the wire, each as id, name and time text.
        int[] kind = { enableNum, disableNum };
        for (int i = 0; i < 2; i++) {
            classId[i] = new long[kind[i]];
            classNames[i] = new String[kind[i]];
            classTimes[i] = new String[kind[i]];
            for (int j = 0; j < kind[i]; j++) {
                classId[i][j] = BaseIO.readLong(netData);
                classNames[i][j] = BaseIO.readUTF(netData);
                classTimes[i][j] = BaseIO.readUTF(netData);
            }
        }
        for (int i = 0; i < enableNum + disableNum; i++) {
            if (i < enableNum) {
                className[i] = true;
            } else {
                className[i] = false;
            }
        }
        // The two tip strings are always passed empty.
        ActivityModule.initActivityData(enableNum, disableNum, activity_tip,
                longTime_tip, classId, classNames, classTimes, className);
    }

    public static void reqActivityDetail(long ActivityId,int sel){
        ActivityDetailSel = sel;
        String name = "reqActivityHD";
        BaseIO.openDos(name);
        BaseIO.writeLong(name, ActivityId);
        byte requestData[] = BaseIO.dos2DataArray(name);
        BaseIO.closeDos(name);
        PacketBuffer.addSendPacket(PacketType.REQ_HD_ACTIVITYDETAIL, requestData);
    }

    public static void respActivityDetail(String netData){
        // Only result 0 reads the rest of the packet; any other value returns without touching
        // ActivityModule.
        int ActivityResult = BaseIO.readByte(netData);
        if (ActivityResult == 0) {
            String ActivityTitle = BaseIO.readUTF(netData);
            String ActivityDes = BaseIO.readUTF(netData) + "\n";
            String ActivityCondition = BaseIO.readUTF(netData) + "\n";
            String ActivityTimeTip = BaseIO.readUTF(netData);
            long ActivityStart = BaseIO.readLong(netData);
            long ActivityEnd = BaseIO.readLong(netData);
            String CountDownTitle = "";
            String CountDownTime = "";
            String ActivityAward = BaseIO.readUTF(netData);
            byte AwardConfirm = BaseIO.readByte(netData);
            // These four calls read further fields from netData themselves, so moving them or the
            // reads around them shifts every later field. Their readUTF and readByte arguments are
            // evaluated before each call runs.
            ActivityModule.initActivitySecondData(BaseIO.readUTF(netData),ActivityDetailSel);
            ActivityModule.initActivityRechargeQuest(BaseIO.readByte(netData), ActivityDetailSel);
            ActivityModule.ReadContinueRechargeData(BaseIO.readUTF(netData), netData,ActivityDetailSel, ActivityStart, ActivityEnd);
            ActivityModule.ReadProbabilityTable(netData,ActivityDetailSel);
            boolean confirm = BaseIO.readBoolean(netData);
            ActivityModule.setIsShowGainAwardLog(ActivityDetailSel,confirm);
            // The title is passed twice, once bare and once with a newline appended; the countdown
            // fields are always empty.
            ActivityModule.initActivityDetailData(ActivityTitle,
                    ActivityTitle + "\n", ActivityDes, ActivityCondition,
                    ActivityTimeTip, ActivityStart, ActivityEnd,
                    CountDownTitle, CountDownTime, ActivityAward, AwardConfirm,ActivityDetailSel);
        }
    }

}
