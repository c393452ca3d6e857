/*
 * Keeps the signed-in player's session state in static fields: account credentials and channel,
 * currency balances, anti-addiction status, real-name and visitor flags, and the offset between
 * server and local clocks. Two small settings groups are persisted through BaseIO record stores,
 * each as record 1, written and read back field by field in the same order. The tip and
 * restriction getters are one-shot: reading them clears the pending value.
 */
package valneRen.data;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseUtil;

/***
 * 个人相关数据
 */
public class Player {

    /**
     * These defaults stay in effect when loadAccount finds no saved record.
     */
    static String account = "";
    static String password = "";
    static boolean RemenberPassword = true;
    static String chanelKind = "";

    private static long gold;//元宝
    private static long silver;//银两
    private static long credit;//战功

    public static boolean isRetrict = false;
    public static byte state;//防沉迷状态
    public static String stateTip;//防沉迷提示
    private static String bindingPhoneNum;
    private static String realNameInfo = "";
    private static boolean isRealName;//是否实名
    private static long serverLeaveTime;//服务器时间与本地时间之差
    private static boolean isVisitor;//是否游客
    public static final String RMS_ACCOUNT = "king_account136";

    /**
     * Four options persisted together by saveCopyerCreateGroup and restored by loadCopyerCreate;
     * they start false until loaded.
     */
    static boolean isSelfCountry;
    static boolean isSelfArmy;
    static boolean isSelfTeacher;
    static boolean isSelfBrother;
    public static final String RMS_COPYERCREATEGROUP = "king_copyercreate34";

    public static String getAccount() {
        return account;
    }

    public static String getPassword() {
        return password;
    }

    public static boolean getRemember() {
        return RemenberPassword;
    }

    public static String getChanelKind() {
        return chanelKind;
    }

    /***
     * 元宝
     * @param gold
     */
    public static void setGold(long gold) {
        Player.gold = gold;
    }

    public static long getGold() {
        return gold;
    }

    /**
     * 银两
     * @param silver
     */
    public static void setSilver(long silver) {
        Player.silver = silver;
    }

    public static long getSilver() {
        return silver;
    }

    /**
     * 战功
     * @param credit
     */
    public static void setCredit(long credit) {
        Player.credit = credit;
    }

    public static long getCredit() {
        return credit;
    }

    public static void setRetrict(boolean retrict) {
        isRetrict = retrict;
    }

    /**
     * Consumes the flag: returns true once after setRetrict(true), then false on later calls until
     * it is set again.
     */
    public static boolean getRetrict() {
        if (isRetrict) {
            isRetrict = false;
            return true;
        }
        return false;
    }

    public static byte getFCMState() {
        return state;
    }

    public static void setFCMState(byte state) {
        Player.state = state;
    }

    /**
     * One-shot read: a non-empty tip is returned and then cleared, so a second call returns null;
     * a stored null or empty tip also returns null.
     */
    public static String getFCMTip() {
        String tip = null;
        if (stateTip != null && !stateTip.equals("")) {
            tip = stateTip;
            stateTip = null;
        }
        return tip;
    }

    public static void setFCMTip(String tip) {
        stateTip = tip;
    }

    public static String getBindingPhoneNum() {
        return bindingPhoneNum;
    }

    public static void setBindingPhoneNum(String phoneNum) {
        bindingPhoneNum = phoneNum;
    }

    public static String getRealNameInfo() {
        return realNameInfo;
    }

    /**
     * The codes "1" and "-1" both mark the player as real-name verified, while "0" and any other
     * value mark them unverified; the raw string is kept as given for getRealNameInfo.
     */
    public static void setRealNameInfo(String realNameInfo) {
        Player.realNameInfo = realNameInfo;
        if (realNameInfo.equals("1") || realNameInfo.equals("-1")) {
            isRealName = true;
        } else if (realNameInfo.equals("0")) {
            isRealName = false;
        } else {
            isRealName = false;
        }
    }

    /**
     * Stores server time minus local time rather than the server time itself. If the server
     * reports 1000500 while the local clock reads 1000000, the offset is 500 and GetServerTime
     * later returns local time plus 500.
     */
    public static void SetServerLeaveTime(long time) {
        serverLeaveTime = time - BaseUtil.getCurTime();
    }

    public static long GetServerTime() {
        return BaseUtil.getCurTime() + serverLeaveTime;
    }

    public static boolean isRealName() {
        return isRealName;
    }

    public static void setIsVisitor(boolean isVisitor) {
        Player.isVisitor = isVisitor;
    }

    public static boolean getIsVisitor() {
        return isVisitor;
    }


    /**
     * Reads record 1 of the account store in the order account, password, channel, remember flag,
     * matching saveAccount's write order; if the store or record is missing the current fields are
     * left untouched. The store is closed whether or not the record existed.
     */
    public static void loadAccount() {
        if (BaseIO.isRmsExist(RMS_ACCOUNT)) {
            BaseIO.openRms(RMS_ACCOUNT);
            if (BaseIO.isRecordExist(RMS_ACCOUNT, 1)) {
                byte[] data = BaseIO.getRecord(RMS_ACCOUNT, 1);
                if (data != null) {
                    BaseIO.openDis(data, RMS_ACCOUNT);
                    account = BaseIO.readUTF(RMS_ACCOUNT);
                    password = BaseIO.readUTF(RMS_ACCOUNT);
                    chanelKind = BaseIO.readUTF(RMS_ACCOUNT);
                    RemenberPassword = BaseIO.readBoolean(RMS_ACCOUNT);
                    BaseIO.closeDis(RMS_ACCOUNT);
                }
            }
            BaseIO.closeRms(RMS_ACCOUNT);
        }
    }

    /**
     * Updates the in-memory fields first, then serialises them into a buffer, closes the buffer
     * and overwrites record 1; a change to the write order here needs the same change in
     * loadAccount.
     */
    public static void saveAccount(String acc, String pw, String channel, boolean isRemenberPW) {
        account = acc;
        password = pw;
        chanelKind = channel;
        RemenberPassword = isRemenberPW;
        BaseIO.openDos(RMS_ACCOUNT);
        BaseIO.writeUTF(RMS_ACCOUNT, acc);
        BaseIO.writeUTF(RMS_ACCOUNT, pw);
        BaseIO.writeUTF(RMS_ACCOUNT, channel);
        BaseIO.writeBoolean(RMS_ACCOUNT, isRemenberPW);
        byte[] data = BaseIO.dos2DataArray(RMS_ACCOUNT);
        BaseIO.closeDos(RMS_ACCOUNT);

        BaseIO.openRms(RMS_ACCOUNT);
        BaseIO.setRecord(RMS_ACCOUNT, 1, data);
        BaseIO.closeRms(RMS_ACCOUNT);
    }

    /**
     * Same pattern as loadAccount: four booleans in the order country, army, teacher, brother,
     * read from record 1 only when both store and record exist.
     */
    public static void loadCopyerCreate() {
        if (BaseIO.isRmsExist(RMS_COPYERCREATEGROUP)) {
            BaseIO.openRms(RMS_COPYERCREATEGROUP);
            if (BaseIO.isRecordExist(RMS_COPYERCREATEGROUP, 1)) {
                byte[] data = BaseIO.getRecord(RMS_COPYERCREATEGROUP, 1);
                if (data != null) {
                    BaseIO.openDis(data, RMS_COPYERCREATEGROUP);
                    isSelfCountry = BaseIO.readBoolean(RMS_COPYERCREATEGROUP);
                    isSelfArmy = BaseIO.readBoolean(RMS_COPYERCREATEGROUP);
                    isSelfTeacher = BaseIO.readBoolean(RMS_COPYERCREATEGROUP);
                    isSelfBrother = BaseIO.readBoolean(RMS_COPYERCREATEGROUP);
                    BaseIO.closeDis(RMS_COPYERCREATEGROUP);
                }
            }
            BaseIO.closeRms(RMS_COPYERCREATEGROUP);
        }
    }

    /**
     * Writes the four flags in the order loadCopyerCreate reads them back, then overwrites record
     * 1.
     */
    public static void saveCopyerCreateGroup(boolean self, boolean army, boolean teacher, boolean brother) {
        isSelfCountry = self;
        isSelfArmy = army;
        isSelfTeacher = teacher;
        isSelfBrother = brother;

        BaseIO.openDos(RMS_COPYERCREATEGROUP);
        BaseIO.writeBoolean(RMS_COPYERCREATEGROUP, isSelfCountry);
        BaseIO.writeBoolean(RMS_COPYERCREATEGROUP, isSelfArmy);
        BaseIO.writeBoolean(RMS_COPYERCREATEGROUP, isSelfTeacher);
        BaseIO.writeBoolean(RMS_COPYERCREATEGROUP, isSelfBrother);
        byte[] data = BaseIO.dos2DataArray(RMS_COPYERCREATEGROUP);
        BaseIO.closeDos(RMS_COPYERCREATEGROUP);

        BaseIO.openRms(RMS_COPYERCREATEGROUP);
        BaseIO.setRecord(RMS_COPYERCREATEGROUP, 1, data);
        BaseIO.closeRms(RMS_COPYERCREATEGROUP);
    }

    public static boolean getSelfCountry() {
        return isSelfCountry;
    }

    public static boolean getSelfArmy() {
        return isSelfArmy;
    }

    public static boolean getSelfTeacher() {
        return isSelfTeacher;
    }

    public static boolean getSelfBrother() {
        return isSelfBrother;
    }
}
