package valneRen.game;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.Depot;
import valneRen.data.SentenceExtraction;

/**
 * Keeps the message list in parallel arrays indexed [tab][slot]. There are two tabs and 3000 slots
 * per tab, and an id of -1 marks an empty slot. The fightRecord_* arrays have a single dimension
 * because only tab 0 holds battle reports, so they are indexed by tab 0's slot.
 */
public class MessageManage {
    static int MessageSize = 0;
    static long chooseMesId;
    static int choosedMesIdx;
    static long[][] ids;
    static byte[][] types;
    static String[][] contents;
    static long[][] acterIds;
    public static long[][] sendTimes;
    static byte[][] status;
    static String[][] titles;
    static String[][] acterNames;
    static long[] msg_id;
    static byte[] msg_status;
    static byte[] msg_isnew_status;
    static boolean isNeedUpdate = false;
    private static int cacheNonRead = 0;
    private static int cacheIsRead = 0;
    private static long cacheReadTime = 0;

    static byte[] fightRecord_type;
    static String[] fightRecord_aim;
    static String[] fightRecord_result;
    static String[][] fightRecord_captiveInfos;
    static String[][] fightRecord_beCaptiveInfos;
    static int[] fightRecord_killSoldierNums;
    static short[][][] fightRecord_killSoldiers;
    static int[] fightRecord_deadSoldierNums;
    static short[][][] fightRecord_deadSoldiers;
    static short[][][] fightRecord_hurtSoldiers;
    static String[] fightRecord_awards;
    static String[][] fightRecord_roleInfos;
    static String[] fightResults;

    static void destroyData() {
        ids = null;
        types = null;
        acterIds = null;
        acterNames = null;
        titles = null;
        contents = null;
        sendTimes = null;
        status = null;
        fightRecord_type = null;
        fightRecord_aim = null;
        fightRecord_result = null;
        fightRecord_captiveInfos = null;
        fightRecord_beCaptiveInfos = null;
        fightRecord_killSoldierNums = null;
        fightRecord_killSoldiers = null;
        fightRecord_deadSoldierNums = null;
        fightRecord_deadSoldiers = null;
        fightRecord_hurtSoldiers = null;
        fightRecord_awards = null;
        fightRecord_roleInfos = null;
        fightResults = null;
    }

    /**
     * This read consumes the flag: it returns the current value and clears it, so each update is
     * reported once. getisUpdate reads the flag without clearing it.
     */
    static boolean isNeedUpdate() {
        boolean bool = isNeedUpdate;
        isNeedUpdate = false;
        return bool;
    }

    static void isUpdateMessage(boolean isNeedUpdate) {
        MessageManage.isNeedUpdate = isNeedUpdate;
    }

    public static boolean getisUpdate() {
        return isNeedUpdate;
    }

    /**
     * Replaces a tab's rows with fresh 3000-slot arrays and marks every slot empty (id and type
     * set to -1). The fight report arrays are recreated only for tab 0, so calling this for tab 1
     * leaves them alone. The outer [2] arrays are created only when ids is null.
     */
    static void initData(int tabidx) {
        if (ids == null) {
            ids = new long[2][];
            types = new byte[2][];
            acterIds = new long[2][];
            acterNames = new String[2][];
            titles = new String[2][];
            contents = new String[2][];
            sendTimes = new long[2][];
            status = new byte[2][];
        }
        ids[tabidx] = new long[3000];
        types[tabidx] = new byte[3000];
        acterIds[tabidx] = new long[3000];
        acterNames[tabidx] = new String[3000];
        titles[tabidx] = new String[3000];
        contents[tabidx] = new String[3000];
        sendTimes[tabidx] = new long[3000];
        status[tabidx] = new byte[3000];
        if (tabidx == 0) {
            fightRecord_type = new byte[3000];
            fightRecord_aim = new String[3000];
            fightRecord_result = new String[3000];
            fightRecord_captiveInfos = new String[3000][];
            fightRecord_beCaptiveInfos = new String[3000][];
            fightRecord_killSoldierNums = new int[3000];
            fightRecord_killSoldiers = new short[3000][][];
            fightRecord_deadSoldierNums = new int[3000];
            fightRecord_deadSoldiers = new short[3000][][];
            fightRecord_hurtSoldiers = new short[3000][][];
            fightRecord_awards = new String[3000];
            fightRecord_roleInfos = new String[3000][];
            fightResults = new String[3000];
        }
        for (int idx = 0; idx < 3000; idx++) {
            ids[tabidx][idx] = -1;
            types[tabidx][idx] = -1;
        }
    }

    /**
     * Reads one page of message headers for a tab from gmsg and merges it through addMsg. The
     * fields are read in a fixed order per message: id, type, actor id, name, title, send time,
     * status.
     */
    public static void loadMsg(String gmsg, int tabidx, boolean isTop) {
        int idx;
        // This is captured before initData runs, so it is true only on the very first load of
        // either tab.
        boolean first = ids == null;
        int oldtag = 0;

        long firstNewMsgId = -1;
        boolean noNewFight = false;

        boolean isInit = false;
        if (ids == null || ids[tabidx] == null) {
            isInit = true;
            initData(tabidx);
        }
        byte msgnum = BaseIO.readByte(gmsg);
        // An empty page is ignored unless isTop is set. With isTop set, msgnum 0 still reaches
        // addMsg and leaves the tab empty.
        if (msgnum <= 0 && !isTop) {
            return;
        }
        long[] msgId = new long[msgnum];
        byte[] msgtype = new byte[msgnum];
        String[] anames = new String[msgnum];
        String[] aids = new String[msgnum];
        long[] aeids = new long[msgnum];
        long[] stime = new long[msgnum];
        byte[] msgstatus = new byte[msgnum];
        for (idx = 0; idx < msgnum; idx++) {
            msgId[idx] = BaseIO.readLong(gmsg);
            msgtype[idx] = BaseIO.readByte(gmsg);
            aeids[idx] = BaseIO.readLong(gmsg);
            anames[idx] = BaseIO.readUTF(gmsg);
            aids[idx] = BaseIO.readUTF(gmsg);
            stime[idx] = BaseIO.readLong(gmsg);
            msgstatus[idx] = BaseIO.readByte(gmsg);
            // Looks at type 48 messages sent on the same day field as the current time.
            // firstNewMsgId ends up as the last unread one, provided no read one came before any
            // unread. A read one seen first sets noNewFight, and no id is taken after that.
            if ((msgtype[idx] == 48) && (BaseUtil.getField(stime[idx], 5) == BaseUtil.getField(PageMain.getCurTime(), 5))) {
                if (msgstatus[idx] == 1 && firstNewMsgId < 0) {
                    noNewFight = true;
                }
                if (msgstatus[idx] == 0 && !noNewFight) {
                    firstNewMsgId = msgId[idx];
                }
            }
        }
        addMsg(isTop, tabidx, msgId, msgtype, aeids, anames, aids, stime, msgstatus);

        // The sound and the update flag fire only for tab 0 and only when the tab already existed,
        // so the initial fill is silent.
        if (tabidx == 0 && !isInit) {
            if (Properties.getMacrosOs().equals("j2me")) {
                MusicUseList.MusicPlayUtil(1, 1, "choose.mav", 1);
            }
            MessageManage.isNeedUpdate = true;
        }

        if (first && firstNewMsgId >= 0) {
            MessageManage.reqCheckMsg(firstNewMsgId);
            MessageManage.setReqCheckMsgType(3);
        }

        // Counts the unread messages in tab 0, bypassing the cache, and raises the update flag
        // when that count has grown since the last load.
        oldtag = MessageSize;
        MessageSize = getMSGNum(0, true);
        if (MessageSize > oldtag) {
            MessageManage.isUpdateMessage(true);
        }
    }

    /**
     * Rebuilds the tab with the new batch in slots 0..num-1, keeping the old arrays in the save*
     * locals first. initData replaces every array, so those locals are the only route back to the
     * old data. When an incoming id matches a saved id, the detail already loaded for it is
     * carried over by id: the content, the actor id and, on tab 0, the fight report. This avoids
     * fetching that detail again.
     */
    static void addMsg(boolean isTop, int tabidx, long[] _ids, byte[] _types, long[] _acterIds, String[] _acterNames, String[] _titles, long[] _sendTimes, byte[] _status) {
        long[] saveId = ids[tabidx];
        byte[] saveTypes = types[tabidx];
        long[] saveActerIds = acterIds[tabidx];
        String[] saveActerNames = acterNames[tabidx];
        String[] saveTitles = titles[tabidx];
        String[] saveContents = contents[tabidx];
        long[] saveSendtimes = sendTimes[tabidx];
        byte[] saveStatus = status[tabidx];

        byte[] save_fightRecord_type = fightRecord_type;
        String[] save_fightRecord_aim = fightRecord_aim;
        String[] save_fightRecord_result = fightRecord_result;
        String[][] save_fightRecord_captiveInfos = fightRecord_captiveInfos;
        String[][] save_fightRecord_beCaptiveInfos = fightRecord_beCaptiveInfos;
        int[] save_fightRecord_killSoldierNums = fightRecord_killSoldierNums;
        short[][][] save_fightRecord_killSoldiers = fightRecord_killSoldiers;
        int[] save_fightRecord_deadSoldierNums = fightRecord_deadSoldierNums;
        short[][][] save_fightRecord_deadSoldiers = fightRecord_deadSoldiers;
        short[][][] save_fightRecord_hurtSoldiers = fightRecord_hurtSoldiers;
        String[] save_fightRecord_awards = fightRecord_awards;
        String[][] save_fightRecord_roleInfos = fightRecord_roleInfos;
        String[] save_fightResults = fightResults;
        // This must run after the save* copies are taken. For tab 0 it also replaces the
        // fightRecord_* arrays, which is why the save_fightRecord_* locals point at the old ones.
        initData(tabidx);
        int idx = 0;
        int sidx = 0;
        // The batch is capped at the 3000 slots, so anything beyond that is dropped.
        int num = _ids.length;
        if (num > 3000) {
            num = 3000;
        }
        for (idx = 0; idx < num; idx++) {
            ids[tabidx][idx] = _ids[idx];
            types[tabidx][idx] = _types[idx];
            acterIds[tabidx][idx] = _acterIds[idx];
            acterNames[tabidx][idx] = _acterNames[idx];
            titles[tabidx][idx] = _titles[idx];
            sendTimes[tabidx][idx] = _sendTimes[idx];
            status[tabidx][idx] = _status[idx];
            sidx = 0;
            while (sidx < saveId.length) {
                if (ids[tabidx][idx] == saveId[sidx]) {
                    acterIds[tabidx][idx] = saveActerIds[sidx];
                    contents[tabidx][idx] = saveContents[sidx];
                    if (tabidx == 0) {
                        fightRecord_type[idx] = save_fightRecord_type[sidx];
                        fightRecord_aim[idx] = save_fightRecord_aim[sidx];
                        fightRecord_result[idx] = save_fightRecord_result[sidx];
                        fightRecord_captiveInfos[idx] = save_fightRecord_captiveInfos[sidx];
                        fightRecord_beCaptiveInfos[idx] = save_fightRecord_beCaptiveInfos[sidx];
                        fightRecord_killSoldierNums[idx] = save_fightRecord_killSoldierNums[sidx];
                        fightRecord_killSoldiers[idx] = save_fightRecord_killSoldiers[sidx];
                        fightRecord_deadSoldierNums[idx] = save_fightRecord_deadSoldierNums[sidx];
                        fightRecord_deadSoldiers[idx] = save_fightRecord_deadSoldiers[sidx];
                        fightRecord_hurtSoldiers[idx] = save_fightRecord_hurtSoldiers[sidx];
                        fightRecord_awards[idx] = save_fightRecord_awards[sidx];
                        fightRecord_roleInfos[idx] = save_fightRecord_roleInfos[sidx];
                        fightResults[idx] = save_fightResults[sidx];
                    }
                    break;
                }
                sidx++;
            }
        }
        // When isTop is false, the old list is appended after the new entries, starting from old
        // slot 0. With 5 new entries, old slots 0..2994 land in 5..2999 and the last five old
        // slots fall off. When isTop is true the tab holds only the new batch.
        if (!isTop) {
            sidx = 0;
            for (idx = num; idx < 3000; idx++) {
                ids[tabidx][idx] = saveId[sidx];
                types[tabidx][idx] = saveTypes[sidx];
                acterIds[tabidx][idx] = saveActerIds[sidx];
                acterNames[tabidx][idx] = saveActerNames[sidx];
                titles[tabidx][idx] = saveTitles[sidx];
                contents[tabidx][idx] = saveContents[sidx];
                sendTimes[tabidx][idx] = saveSendtimes[sidx];
                status[tabidx][idx] = saveStatus[sidx];
                if (tabidx == 0) {
                    fightRecord_type[idx] = save_fightRecord_type[sidx];
                    fightRecord_aim[idx] = save_fightRecord_aim[sidx];
                    fightRecord_result[idx] = save_fightRecord_result[sidx];
                    fightRecord_captiveInfos[idx] = save_fightRecord_captiveInfos[sidx];
                    fightRecord_beCaptiveInfos[idx] = save_fightRecord_beCaptiveInfos[sidx];
                    fightRecord_killSoldierNums[idx] = save_fightRecord_killSoldierNums[sidx];
                    fightRecord_killSoldiers[idx] = save_fightRecord_killSoldiers[sidx];
                    fightRecord_deadSoldierNums[idx] = save_fightRecord_deadSoldierNums[sidx];
                    fightRecord_deadSoldiers[idx] = save_fightRecord_deadSoldiers[sidx];
                    fightRecord_hurtSoldiers[idx] = save_fightRecord_hurtSoldiers[sidx];
                    fightRecord_awards[idx] = save_fightRecord_awards[sidx];
                    fightRecord_roleInfos[idx] = save_fightRecord_roleInfos[sidx];
                    fightResults[idx] = save_fightResults[sidx];
                }
                sidx++;
            }
        }
    }

    /**
     * Fills in the detail of one message from gmsg and makes it the chosen message. The message
     * must already be in the tab; otherwise nothing is read and the result is false. Types 16 and
     * 112 carry a fight report and all other types carry plain content. The reads must follow the
     * stream order exactly.
     */
    static boolean loadMsgInfo(int tab, long msgId, String gmsg) {
        int idx = getIdx(tab, msgId);
        if (idx >= 0) {
            chooseMesId = ids[tab][idx];
            choosedMesIdx = idx;
            // The fight report arrays exist only for tab 0, so this branch relies on types 16 and
            // 112 appearing only there.
            if (types[tab][idx] == 16 || types[tab][idx] == 112) {//战报
                fightRecord_type[idx] = BaseIO.readByte(gmsg);
                fightRecord_aim[idx] = BaseIO.readUTF(gmsg);
                fightRecord_result[idx] = BaseIO.readUTF(gmsg);
                byte numCaptive = BaseIO.readByte(gmsg);
                fightRecord_captiveInfos[idx] = new String[numCaptive];
                for (int i = 0; i < numCaptive; i++) {
                    fightRecord_captiveInfos[idx][i] = BaseIO.readUTF(gmsg);
                }
                byte numBeCaptive = BaseIO.readByte(gmsg);
                fightRecord_beCaptiveInfos[idx] = new String[numBeCaptive];
                for (int i = 0; i < numBeCaptive; i++) {
                    fightRecord_beCaptiveInfos[idx][i] = BaseIO.readUTF(gmsg);
                }
                fightRecord_killSoldierNums[idx] = BaseIO.readInt(gmsg);
                // The list of killed soldier types is present in the stream only when the kill
                // count is positive. When it is absent, the slot keeps its previous array, which
                // may be null. Each entry holds two shorts.
                if (fightRecord_killSoldierNums[idx] > 0) {
                    byte numTypes = BaseIO.readByte(gmsg);
                    fightRecord_killSoldiers[idx] = new short[numTypes][2];
                    for (int i = 0; i < numTypes; i++) {
                        fightRecord_killSoldiers[idx][i][0] = BaseIO.readShort(gmsg);
                        fightRecord_killSoldiers[idx][i][1] = BaseIO.readShort(gmsg);
                    }
                }
                fightRecord_deadSoldierNums[idx] = BaseIO.readInt(gmsg);
                // The dead list and the hurt list are sent together, and only when the dead count
                // is positive.
                if (fightRecord_deadSoldierNums[idx] > 0) {
                    byte numTypes = BaseIO.readByte(gmsg);
                    fightRecord_deadSoldiers[idx] = new short[numTypes][2];
                    for (int i = 0; i < numTypes; i++) {
                        fightRecord_deadSoldiers[idx][i][0] = BaseIO.readShort(gmsg);
                        fightRecord_deadSoldiers[idx][i][1] = BaseIO.readShort(gmsg);
                    }
                    numTypes = BaseIO.readByte(gmsg);
                    fightRecord_hurtSoldiers[idx] = new short[numTypes][2];
                    for (int i = 0; i < numTypes; i++) {
                        fightRecord_hurtSoldiers[idx][i][0] = BaseIO.readShort(gmsg);
                        fightRecord_hurtSoldiers[idx][i][1] = BaseIO.readShort(gmsg);
                    }
                }
                fightRecord_awards[idx] = BaseIO.readUTF(gmsg);
                String s = SentenceExtraction.getSentenceByTitle(1670, "di_战利品", null);
                // Removes the localized "spoils" label from the front of the awards text, so the
                // label is not shown twice.
                if (fightRecord_awards[idx].startsWith(s)) {
                    fightRecord_awards[idx] = fightRecord_awards[idx].substring(s.length(), fightRecord_awards[idx].length());
                }
                byte numRoles = BaseIO.readByte(gmsg);
                fightRecord_roleInfos[idx] = new String[numRoles];
                for (int i = 0; i < numRoles; i++) {
                    fightRecord_roleInfos[idx][i] = BaseIO.readUTF(gmsg);
                }
            } else {
                contents[tab][idx] = BaseIO.readUTF(gmsg);
            }
            // Loading the detail marks the message as read. This happens before the optional depot
            // block that trails the message.
            status[tab][idx] = 1;
            if (BaseIO.readBoolean(gmsg)) {
                Depot.loadDepot(gmsg);
            }
            return true;
        }
        return false;
    }

    /**
     * Removes a message by moving every later slot one place down, for all parallel arrays of the
     * tab. The last slot, 2999, has nothing after it, so it is cleared in place instead.
     */
    static void delMsg(int tab, long msgId) {
        int idx = getIdx(tab, msgId);
        if (idx >= 0) {
            if (idx == 2999) {
                ids[tab][idx] = -1;
                types[tab][idx] = -1;
                acterIds[tab][idx] = -1;
                acterNames[tab][idx] = null;
                titles[tab][idx] = null;
                contents[tab][idx] = null;
                sendTimes[tab][idx] = 0;
                status[tab][idx] = (byte) 0;
                if (tab == 0) {
                    fightRecord_type[idx] = (byte) 0;
                    fightRecord_aim[idx] = null;
                    fightRecord_result[idx] = null;
                    fightRecord_captiveInfos[idx] = null;
                    fightRecord_beCaptiveInfos[idx] = null;
                    fightRecord_killSoldierNums[idx] = (byte) 0;
                    fightRecord_killSoldiers[idx] = null;
                    fightRecord_deadSoldierNums[idx] = (byte) 0;
                    fightRecord_deadSoldiers[idx] = null;
                    fightRecord_hurtSoldiers[idx] = null;
                    fightRecord_awards[idx] = null;
                    fightRecord_roleInfos[idx] = null;
                    fightResults[idx] = null;
                }
            } else {
                for (int i = 0; i < 3000; i++) {
                    if (i > idx) {
                        ids[tab][i - 1] = ids[tab][i];
                        types[tab][i - 1] = types[tab][i];
                        acterIds[tab][i - 1] = acterIds[tab][i];
                        acterNames[tab][i - 1] = acterNames[tab][i];
                        titles[tab][i - 1] = titles[tab][i];
                        contents[tab][i - 1] = contents[tab][i];
                        sendTimes[tab][i - 1] = sendTimes[tab][i];
                        status[tab][i - 1] = status[tab][i];
                        if (tab == 0) {
                            fightRecord_type[i - 1] = fightRecord_type[i];
                            fightRecord_aim[i - 1] = fightRecord_aim[i];
                            fightRecord_result[i - 1] = fightRecord_result[i];
                            fightRecord_captiveInfos[i - 1] = fightRecord_captiveInfos[i];
                            fightRecord_beCaptiveInfos[i - 1] = fightRecord_beCaptiveInfos[i];
                            fightRecord_killSoldierNums[i - 1] = fightRecord_killSoldierNums[i];
                            fightRecord_killSoldiers[i - 1] = fightRecord_killSoldiers[i];
                            fightRecord_deadSoldierNums[i - 1] = fightRecord_deadSoldierNums[i];
                            fightRecord_deadSoldiers[i - 1] = fightRecord_deadSoldiers[i];
                            fightRecord_hurtSoldiers[i - 1] = fightRecord_hurtSoldiers[i];
                            fightRecord_awards[i - 1] = fightRecord_awards[i];
                            fightRecord_roleInfos[i - 1] = fightRecord_roleInfos[i];
                            fightResults[i - 1] = fightResults[i];
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns -1 for a negative id without searching, so that the -1 marking empty slots can never
     * match. Otherwise it scans all 3000 slots.
     */
    public static int getIdx(int tab, long msgId) {
        if (msgId < 0) {
            return -1;
        }
        for (int idx = 0; idx < 3000; idx++) {
            if (ids[tab][idx] == msgId) {
                return idx;
            }
        }
        return -1;
    }

    /**
     * The scan stops at the first empty slot, because filled slots are kept contiguous from 0. Tab
     * 1 returns every id. The first pass counts the matches and the second pass fills an array of
     * exactly that size.
     */
    public static long[] getTabAllMsgs(int tab) {
        long[] mids = null;
        int count = 0;
        int idx = 0;
        int num = 0;
        if (ids != null && ids[tab] != null) {
            num = 3000;
            for (idx = 0; idx < 3000; idx++) {
                if (ids[tab][idx] < 0) {
                    num = idx;
                    break;
                }
                if (tab == (byte) 1) {
                    count++;
                    continue;
                }
                // tab 0 leaves out types 17, 18 and 49
                if (tab == 0 && types[0][idx] != 17 && types[0][idx] != 18 && types[0][idx] != 49) {
                    count++;
                }
            }
        }
        mids = new long[count];
        int sidx = 0;
        for (idx = 0; idx < num; idx++) {
            if (tab == (byte) 1) {
                mids[sidx] = ids[tab][idx];
                sidx++;
                continue;
            }
            if (tab == 0 && types[0][idx] != 17 && types[0][idx] != 18 && types[0][idx] != 49) {
                mids[sidx] = ids[tab][idx];
                sidx++;
            }
        }
        return mids;
    }

    /**
     * Returns the ids from slot 0 up to the first empty slot. If the tab was never loaded, it
     * returns an empty array.
     */
    public static long[] getAllMsgs(int tab) {
        long[] mids = null;
        int count = 0;
        int idx = 0;
        if (ids != null && ids[tab] != null) {
            count = 3000;
            for (idx = 0; idx < 3000; idx++) {
                if (ids[tab][idx] < 0) {
                    count = idx;
                    break;
                }
            }
        }
        mids = new long[count];
        for (idx = 0; idx < mids.length; idx++) {
            mids[idx] = ids[tab][idx];
        }
        return mids;
    }

    /**
     * 根据消息类型查找指定消息ID列表
     *
     * @param _status 消息状态（0 未读取，1 已读取，2 两者）
     */
    public static long[] getMsgs(int msgType, int _status) {
        long[] mids = null;
        if (types == null) {
            return new long[0];
        }
        mids = new long[0];
        int idx = 0;
        byte[] tab = types[0];
        byte[] tborad = status[0];
        long[] tbids = ids[0];
        for (idx = 0; idx < 3000; idx++) {
            // && binds tighter than ||. A message matches on an exact type, on the 128 group
            // (types 17, 18 and 49), or on one of the group requests 19, 34 or 51, which also
            // accept types 1 to 4 below them. For example, 19 accepts types 15 and 16 but not 17
            // or 18, 34 accepts 30 to 33, and 51 accepts 47, 48 and 50. Empty slots have type -1
            // and never fall in that window.
            if (tab[idx] == msgType || ((msgType == 19 && tab[idx] != 17 && tab[idx] != 18) || (msgType == 34) || (msgType == 51 && tab[idx] != 49))
                    && msgType - tab[idx] > 0 && msgType - tab[idx] < 5 || msgType == 128 && (tab[idx] == 17 || tab[idx] == 18 || tab[idx] == 49)) {
                if (_status != 2) {
                    if (tborad[idx] != _status) {
                        continue;
                    }
                }
                mids = (long[]) UtilAPI.meiger(mids, new long[]{tbids[idx]});
            }
        }
        return mids;
    }

    /**
     * Counts tab 0 messages with the given status, skipping empty slots. A recount happens when
     * isTime is true or when at least 5000 ms have passed. One timestamp covers both cached
     * counts, so a recount for one status also delays the recount for the other.
     */
    public static int getMSGNum(int _status, boolean isTime) {
        long cutime = BaseUtil.getCurTime();
        if (isTime || cutime - cacheReadTime >= 5000) {
            int count = 0;
            int idx = 0;
            if (ids != null && ids[0] != null) {
                int size = ids[0].length;
                long[] tbids = ids[0];
                byte[] tbstatus = status[0];
                for (idx = 0; idx < size; idx++) {
                    if (tbids[idx] < 0) {
                        continue;
                    }
                    byte b = tbstatus[idx];
                    if (b == _status) {
                        count++;
                    }
                }
            }
            if (_status == 0) {
                cacheNonRead = count;
            } else {
                cacheIsRead = count;
            }
            cacheReadTime = cutime;
            return count;
        } else if (_status == 0) {
            return cacheNonRead;
        } else {
            return cacheIsRead;
        }
    }

    /**
     * Counts the entries in the separate msg_* arrays whose status is 2 or 4 and whose new-flag is
     * 0. It returns 0 when msg_id is null or empty.
     */
    public static int GetKefuNUM() {
        int count = 0;
        if (msg_id != null && msg_id.length > 0) {
            long[] tbids = msg_id;
            int size = tbids.length;
            for (int i = 0; i < size; i++) {
                byte b = msg_status[i];
                if ((b == 2 || b == 4) && msg_isnew_status[i] == 0) {
                    count++;
                }
            }
        }
        return count;
    }

}
