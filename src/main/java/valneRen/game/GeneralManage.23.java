package valneRen.game;
import scriptAPI.baseAPI.BaseIO;

import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.data.Army;
import valneRen.data.Depot;
import valneRen.data.Equip;
import valneRen.data.Fief;
import valneRen.data.General;
import valneRen.data.Player;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.channel.Share;
import valneRen.gameHD.GeneralManager;
import valneRen.gameHD.GeneralManager_M;

/**
 * Client handlers for general management: each req* method writes one request packet, and each
 * *Result method reads the reply in a fixed field order, so a read can never be skipped or
 * reordered without shifting every later field.
 */
public class GeneralManage {


    static byte General_List_Type = 0x00;

    public static long[] General_IDs;

    public static long[] RecruitGeneral_IDs;

    public static String[] RecruitGeneral_Names;
    public static short[] RecruitGeneral_Guanhuans;
    public static byte[] RecruitGeneral_Level;

    public static short[] recruiteGeneral_Heads;
    public static byte[] RecruitGeneral_Types;
    /**
     * 0：STRENGTH 力量（武力） short [1]：AGILITY 敏捷（统率） short [2]：INTELLIGENCE
     * 智力（政治） short [3]：PHYSICAL 体力 short
     */
    public static short[][] RecruitGeneral_Attribute;

    static byte GeneralStatus;

    static int EquimentCtype;

    public static boolean isExit = false;

    /**
     * 0 默认 ；1 招募成功；2招募失败
     */
    static byte GeneralRecruit_MainIdx = 0;

    static long[] equipID;

    static long equipChooseGeneIds;

    static byte generalFlushReturn;
    static byte statusGeneralExport;// 0 调出武将至城主府;1放入仓库

    public static byte statusReqReturn = 0; // 0 不从抽取武将流程返回;1从抽取武将流程,;2从装备强化流程返回武将装备
    // 穿戴

    private static boolean isEquipLevelUpSuccess = false;

    //武将装备强化操作的服务器返回状态
    private static byte equipLevelUpState = 0;

    /**
     * Reads the training reply. Every header field is read whatever the outcome, so the stream
     * stays aligned for the optional general block after it.
     */
    public static void generalPracticeResult(String baseio_stream) {

        int idx = -1;
        long seconds = 0;
        long coin = 0;

        byte returnResult = BaseIO.readByte(baseio_stream);
        byte moneyType = BaseIO.readByte(baseio_stream); // 00
        // 铜钱培养 01 黄金培养
        long General_Id = BaseIO.readLong(baseio_stream);
        BaseIO.readInt(baseio_stream); // 消耗时间（秒）
        // The server sends time remaining, not a clock time. It is added to the local clock, so
        // 600 at local time T gives a train end of T+600.
        seconds = BaseIO.readLong(baseio_stream); // 到期时间
        coin = BaseIO.readLong(baseio_stream);

        // A leading zero byte means a status byte for one general follows. An unknown general id
        // leaves the money and status unchanged, but the tip flag is still cleared.
        if (BaseIO.readByte(baseio_stream) == 0x00) {
            idx = General.getIdx((byte) 0, General_Id);
            if (idx >= 0) {
                General.setStatus((byte) 0, idx, BaseIO.readByte(
                        baseio_stream));
                General.setTrainToTime((byte) 0, idx, PageMain.getCurTime()+seconds);
                // moneyType decides which balance the returned amount replaces: 0 is copper, any
                // other value is gold.
                if (moneyType == 0x00) {
                    Role.setCoin(coin);
                } else {
                    Player.setGold(coin);
                }
            }
            UtilAPI.isTip = false;
        }

        // Zero means success and opens the training view. Each negative code maps to its own tip,
        // and an unlisted code shows an empty tip.
        if (returnResult == 0) {
            GeneralStatus = 16;

            initGeneralTrainning();
        } else {

            String tistStr = "";
            if (returnResult == -1) {
                tistStr = SentenceExtraction.getSentenceByTitle(
                        (short) 1343, "di_提示体力不足", (String[][]) null);
            } else if (returnResult == -2) {
                // With -2 and a moneyType other than 0 or 1, no text is chosen and the tip is
                // empty.
                if (moneyType == 0x00) {
                    tistStr = SentenceExtraction.getSentenceByTitle(
                            (short) 201, "di_提示铜钱不足", (String[][]) null);
                } else if (moneyType == 0x01) {
                    tistStr = SentenceExtraction.getSentenceByTitle(
                            (short) 2098, "di_黄金不足", (String[][]) null);
                }
            } else if (returnResult == -3) {
                tistStr = SentenceExtraction.getSentenceByTitle(
                        (short) 2098, "di_黄金不足", (String[][]) null);
            } else if (returnResult == -4) {
                tistStr = SentenceExtraction.getSentenceByTitle(
                        (short) 300, "di_提示将领不在", (String[][]) null);
            } else if (returnResult == -5) {
                tistStr = SentenceExtraction.getSentenceByTitle(
                        (short) 2070, "di_不空闲", (String[][]) null);
            } else if (returnResult == -6) {
                tistStr = SentenceExtraction.getSentenceByTitle(
                        (short) 314, "di_提示其他错误", (String[][]) null);
            } else if (returnResult == -7) {
                tistStr = SentenceExtraction.getSentenceByTitle(
                        (short) 1344, "di_提示无法续练", (String[][]) null);
            }

            UtilAPI.initColorArrayFontTip(tistStr, (byte) 1);
        }

        // Runs on both success and failure, so the list always matches the state just loaded.
        initGeneralData(General_List_Type);
    }

    static void reqGeneralPracticeCancel(long genId)// 武将培养取消
    {
        String key = "reqGeneralPracticeCancel";
        BaseIO.openDos(key);
        BaseIO.writeLong(key, genId);
        byte[] packet = BaseIO.dos2DataArray(key);
        BaseIO.closeDos(key);
        PacketBuffer.addSendPacket((short) 4645, packet);

    }

    public static void reqGeneralPracticeCancelResult(String baseio_stream)// 武将培养取消返回packet
    // type 4645
    {
        // The tip text and the general flag are read before returnResult is checked. The server
        // sends them on failure as well.
        byte returnResult = BaseIO.readByte(baseio_stream); // 00
        // 成功
        // ）
        String tipStr = BaseIO.readUTF(baseio_stream);

        // Zero is followed by one general's data. Any other value loads nothing and shows the
        // empty-general tip, and the result tip below still follows.
        if (BaseIO.readByte(baseio_stream) == 0)
            General.loadGeneral((byte) 0, baseio_stream);
        else
            UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(
                    (short) 1345, "di_提示将领为空", (String[][]) null));

        if (returnResult == 0x00) {
            UtilAPI.initComBigTip(tipStr, (byte) 1);
        } else {
            UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(
                    (short) 1346, "di_提示取消失败", (String[][]) null));
        }

    }

    static void generalREgain(long genId)
    {
        // This builder key is shared by several request methods. Each one opens and closes it
        // within the call, so none may be split across calls.
        String key = "generalAddPoint";
        BaseIO.openDos(key);
        BaseIO.writeLong(key, genId);
        byte[] packet = BaseIO.dos2DataArray(key);
        BaseIO.closeDos(key);
        PacketBuffer.addSendPacket((short) 4684, packet);

    }

    public static void generalREgainResult(String baseio_stream)
    {
        // The general id and coin are always in the reply. General, depot and army data follow
        // only on success, so they are read only then.
        byte returnResult = BaseIO.readByte(baseio_stream); // 00
        // 成功
        // 1
        // 武将
        // 不存在
        // 2
        // 是
        // 主
        // 将
        // 3
        // 是
        // 君
        // 主
        String tipStr = BaseIO.readUTF(baseio_stream);

        long General_Id = BaseIO.readLong(baseio_stream);
        Role.setCoin(BaseIO.readLong(baseio_stream));

        if (returnResult == 0x00) {
            // Equipment and army links are dropped by id around the reload, so nothing still
            // points at the removed general.
            Equip.delGeneral(General_Id);
            General.loadGenerals((byte) 0, baseio_stream);
            Depot.loadDepot(baseio_stream);
            Army.delGeneral(General_Id);
            UtilAPI.initComBigTip(tipStr, (byte) 1);
        } else {
            UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(
                    (short) 1347, "di_提示解雇失败", (String[][]) null));
        }
        // An export status of 1 forces the return path to 1 when none was set. After this step the
        // export page is shown again instead of the general tab.
        if(getGeneralExport()==1&&statusReqReturn==0)
        {
            statusReqReturn = 1;
        }
        if (statusReqReturn == 1) {
            if(getGeneralExport()==1)
            {
                 PageMain.setStatus(12);
                UtilAPI.initComBigTip(tipStr, (byte) 1);
                GeneralManager.init();
            }else
            {
                 FiefManager.status=0;
                 initGeneralTab(General_List_Type);
            }
        } else {
            FiefManager.status=0;
            initGeneralTab(General_List_Type);
        }
        // HD screens are reset as well, with a flag saying whether the action worked. Only states
        // 1 and 3 have a handler here.
        if(RoleManager.isInHD())
        {
            int state = RoleManager.getHDState();
            if(state==1)
            {
                GeneralManager_M.resetState(returnResult == 0x00);
            }
            else if(state==3)
            {
                GeneralManager.resetState(returnResult == 0x00);
            }
        }
    }

    /**
     * Same layout as generalREgain (one long), but it is sent as packet 4644.
     */
    static void generalThrow(long genId)// 武将解雇 deal packet is 4644
    {
        String key = "generalAddPoint";
        BaseIO.openDos(key);
        BaseIO.writeLong(key, genId);
        byte[] packet = BaseIO.dos2DataArray(key);
        BaseIO.closeDos(key);
        PacketBuffer.addSendPacket((short) 4644, packet);

    }

    public static void generalThrowResult(String baseio_stream)// 武将解雇
    {
        // Dismiss reply. Same header as generalREgainResult, but on success a fief soldier list
        // follows the depot data.
        byte returnResult = BaseIO.readByte(baseio_stream); // 00 成功
        String tipStr = BaseIO.readUTF(baseio_stream);

        long General_Id = BaseIO.readLong(baseio_stream);
        Role.setCoin(BaseIO.readLong(baseio_stream));

        if (returnResult == 0x00) {
            Equip.delGeneral(General_Id);
            General.removeTeamGen(General_Id);
            General.loadGenerals((byte) 0, baseio_stream);
            Depot.loadDepot(baseio_stream);
            Army.delGeneral(General_Id);

            // The fief id and army count are always read on success. The soldier entries are read
            // only when the fief is known and the count is positive, and an unknown fief leaves
            // them unread.
            int fief_idx = Fief.getIdx(BaseIO.readLong(baseio_stream));
            byte army_size = BaseIO.readByte(baseio_stream);
            if (army_size > 0 && fief_idx >= 0) {
                byte[] army_soldierType = new byte[army_size];
                int[] army_soldierNum = new int[army_size];
                for (int i = 0; i < army_size; i++) {
                    // Each soldier type comes as an int and is cut down to a byte, so values
                    // outside -128..127 wrap.
                    army_soldierType[i] = (byte) BaseIO.readInt(baseio_stream);
                    army_soldierNum[i] = BaseIO.readInt(baseio_stream);
                }

                Fief.setSoldierTypes(fief_idx, army_soldierType);
                Fief.setSoldierNums(fief_idx, army_soldierNum);
            }

            UtilAPI.setIsTip(false);
            UtilAPI.initColorArrayFontTip(tipStr, (byte) 1);
        } else {
            UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(
                    (short) 1347, "di_提示解雇失败", (String[][]) null));
        }
        if(getGeneralExport()==1&&statusReqReturn==0)
        {
            statusReqReturn = 1;
        }
        if (statusReqReturn == 1) {
            if(getGeneralExport()==1)
            {
                 PageMain.setStatus(12);
                UtilAPI.initComBigTip(tipStr, (byte) 1);
                GeneralManager.init();
            }else
            {
                 FiefManager.status=0;
                 initGeneralTab(General_List_Type);
            }

        } else {
            FiefManager.status=0;
            initGeneralTab(General_List_Type);
        }

        if(RoleManager.isInHD())
        {
            int state = RoleManager.getHDState();
            if(state==1)
            {
                GeneralManager_M.resetState(returnResult == 0x00);
            }
            else if(state==3)
            {
                GeneralManager.resetState(returnResult == 0x00);
            }
        }
    }


    /**
     * Narrows its inputs on the wire: the type index is sent as a byte, the config index as a
     * short, and the count as a full int.
     */
    public static void generalWithSoldier(long genId, int army_detailType_idx,
                                          int army_detail_confingIdx, int army_detail_num) {
        String key = "generalWithSoldier";
        BaseIO.openDos(key);
        BaseIO.writeLong(key, genId);

        BaseIO.writeByte(key, (byte) army_detailType_idx);
        BaseIO.writeShort(key, (short) army_detail_confingIdx);
        BaseIO.writeInt(key, army_detail_num);

        byte[] packet = BaseIO.dos2DataArray(key);
        BaseIO.closeDos(key);
        PacketBuffer.addSendPacket((short) 4646, packet);

    }

    public static void generalWithSoldierResult(String baseio_stream) {
        // One means success here, unlike the zero-success handlers in this class. The army update
        // below runs whatever the result.
        byte returnResult = BaseIO.readByte(baseio_stream); // 1 成功
        long General_ID = BaseIO.readLong(baseio_stream); // 将领索
        // ID
        BaseIO.readShort(baseio_stream); // 武将当前配置
        BaseIO.readShort(baseio_stream); // 斗阵格数

        short army_detail_confingIdx = BaseIO.readShort(baseio_stream);
        short army_detail_num = BaseIO.readShort(baseio_stream);

        // If the general is missing, idx is -1 and is passed on as it stands.
        int idx = General.getIdx((byte) 0, General_ID);
        long army_id = General.getArmys((byte) 0, idx);

        Army.setGeneral(army_id, General_ID);
        Army.setSoldierType(army_id, army_detail_confingIdx);
        Army.setSoldierNum(army_id, army_detail_num);

        // Fief soldier totals are sent only on success. The byte count sizes the arrays, and a
        // negative count throws.
        if (returnResult == 1) {
            int fiefIdx = Fief.getIdx(General.getOwnFiefIds((byte) 0, idx));
            byte fief_army_size = BaseIO.readByte(baseio_stream);
            byte[] fief_army_type = new byte[fief_army_size];
            int[] fief_army_num = new int[fief_army_size];
            for (int i = 0; i < fief_army_size; i++) {
                fief_army_type[i] = BaseIO.readByte(baseio_stream);
                fief_army_num[i] = BaseIO.readInt(baseio_stream);
            }
            Fief.setSoldierTypes(fiefIdx, fief_army_type);
            Fief.setSoldierNums(fiefIdx, fief_army_num);
        }

        // Outside HD, a pending return path (1) goes back to the fief and general manager.
        // Otherwise the list is reloaded and this screen closes.
        if (returnResult == 1) {
            UtilAPI.isTip = false;
            if (RoleManager.isInHD()) {
                int state = RoleManager.getHDState();
                if (state == 1) {
                    GeneralManager_M.resetState(false);
                } else if (state == 3) {
                    GeneralManager.resetState(false);
                }
            } else
            {
                if(getGeneralExport()==1&&statusReqReturn==0)
                {
                    statusReqReturn = 1;
                }
                if (statusReqReturn == 1) {
                    FiefManager.init();
                    FiefManager.setCurFiefId(General.getOwnFiefIds((byte) 0, RoleManager.GeneralSel_idx));
                    GeneralManager.init();
                } else {
                    initGeneralData(General_List_Type);
                    exit();
                }
            }

        } else {
            UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(
                    (short) 1348, "di_提示配兵失败", (String[][]) null));
            // On failure the troop screen is rebuilt and status 2 is set again, so the player
            // stays on it.
            initTabAddsoldier();// 初始化配兵界面
            GeneralStatus = 2;
        }

    }

    public static void generalFlushList(int type)
    {
        /**
         * type 0、城主府界面 1、酒馆界面
         *
         * */
        generalFlushReturn = 0;
        String key = "generalAddPoint";
        BaseIO.openDos(key);
        BaseIO.writeByte(key, (byte) type);
        byte[] packet = BaseIO.dos2DataArray(key);
        BaseIO.closeDos(key);
        PacketBuffer.addSendPacket(
                (short) 4635, packet);

    }

    public static void generalFlushReturn(int status)
    {
        generalFlushReturn = (byte) status;
    }


    public static void generalFlushListResult(String baseio_stream) {
        BaseIO.readByte(baseio_stream);
        BaseIO.readUTF(baseio_stream);
        // Seconds until the next free refresh, turned into a local clock time.
        long seconde = BaseIO.readLong(baseio_stream);

        Role.setFlushGeneralTime(PageMain.getCurTime()+seconde);
        Depot.loadDepot(baseio_stream);
        // The count is a signed byte, so at most 127 candidates. Every recruit array is replaced
        // together, which keeps the same index valid across all of them.
        byte size = BaseIO.readByte(baseio_stream);
        RecruitGeneral_IDs = new long[size];
        RecruitGeneral_Names = new String[size];
        RecruitGeneral_Guanhuans = new short[size];
        RecruitGeneral_Level = new byte[size];
        recruiteGeneral_Heads = new short[size];
        RecruitGeneral_Types = new byte[size];
        // Slot 4 holds the byte read before the head id. Slots 0 to 3 hold the four short stats
        // described on the field.
        RecruitGeneral_Attribute = new short[size][5];

        for (int i = 0; i < size; i++) {
            RecruitGeneral_IDs[i] = BaseIO.readLong(baseio_stream);
            RecruitGeneral_Names[i] = BaseIO.readUTF(baseio_stream);
            RecruitGeneral_Guanhuans[i] = BaseIO.readShort(baseio_stream);
            RecruitGeneral_Level[i] = BaseIO.readByte(baseio_stream);
            // The wire order is id, name, guanhuan, level, slot-4 byte, head, type, then four
            // stats. Reads must keep this order.
            RecruitGeneral_Attribute[i][4] = BaseIO.readByte(baseio_stream);
            recruiteGeneral_Heads[i] = BaseIO.readShort(baseio_stream);
            RecruitGeneral_Types[i] = BaseIO.readByte(baseio_stream);
            RecruitGeneral_Attribute[i][0] = BaseIO.readShort(baseio_stream);
            RecruitGeneral_Attribute[i][1] = BaseIO.readShort(baseio_stream);
            RecruitGeneral_Attribute[i][2] = BaseIO.readShort(baseio_stream);
            RecruitGeneral_Attribute[i][3] = BaseIO.readShort(baseio_stream);
        }

        UtilAPI.isTip = false;
        isExit = false;
         // The flag set by generalFlushReturn picks which scene shows the recruit list.
         if(generalFlushReturn==1)
        {
            FiefNewScene.status=1;
            FiefNewScene.UI_status=10;
        }else {
            FiefManager.status = 4;
        }
        GeneralStatus = 1;
        initGeneralRecuit();
    }

    static void generalRecruit(long generalID1, long generalID2)
    // DealPakcet
    // ID：4648 招降
    {
        String key = "generalWithSoldier";
        BaseIO.openDos(key);
        BaseIO.writeLong(key, generalID1);
        BaseIO.writeLong(key, generalID2);
        byte[] packet = BaseIO.dos2DataArray(key);
        BaseIO.closeDos(key);
        PacketBuffer.addSendPacket((short) 4648, packet);
    }

    public static void generalRecruitResult(String baseio_stream)
    {
        // Zero means success and is followed by the general list. A 1 gets the limit tip, and any
        // other value the generic failure tip. Both failures set the recruit index to 2.
        byte returnResult = BaseIO.readByte(baseio_stream); // 00 成功 1 武将上限
        if (returnResult == 0x00)
            General.loadGenerals((byte) 0, baseio_stream);

        if (returnResult == 0x00) {
            UtilAPI.isTip = false;

            FiefManager.status = 0;
            initGeneralTab(General_List_Type);

        } else if (returnResult == 1) {
            UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle((short) 1349, "di_提示武将上限", (String[][]) null));
            GeneralRecruit_MainIdx = 2;
        } else {
            UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle((short) 943, "di_提示招募失败", (String[][]) null));
            GeneralRecruit_MainIdx = 2;
        }
    }

    static void reqGeneralUseItem(long general, int item_configId, short num) {
        String key = "reqGeneralUseItem";
        BaseIO.openDos(key);
        BaseIO.writeLong(key, general);
        BaseIO.writeShort(key, (short) item_configId);
        BaseIO.writeShort(key, num);
        byte[] packet = BaseIO.dos2DataArray(key);
        BaseIO.closeDos(key);
        PacketBuffer.addSendPacket((short) 4650, packet);

    }

    public static void reqGeneralUseItemResult(String baseio_stream) {

        BaseIO.readByte(baseio_stream);
        Depot.loadDepot(baseio_stream);

        // Zero means one general's data follows. Any other value means the full list follows.
        if (BaseIO.readByte(baseio_stream) == 0)
            General.loadGeneral((byte) 0, baseio_stream);
        else
            General.loadGenerals((byte) 0, baseio_stream);

        UtilAPI.setIsTip(false);
        initGeneralData(General_List_Type);

    }

    public static void reqGeneralEquipInfo(long generalId) // 请求武将装备信息
    {
        String key = "reqGeneralEquipInfo";
        BaseIO.openDos(key);
        BaseIO.writeLong(key, generalId);
        byte[] packet = BaseIO.dos2DataArray(key);
        BaseIO.closeDos(key);
        PacketBuffer.addSendPacket((short) 4688, packet);
    }

    public static void reqGeneralEquipInfoResult(String baseio_stream) {
        byte returnResult = BaseIO.readByte(baseio_stream);
        if (returnResult == 0) {
            General.loadGeneralEquip(baseio_stream);
        } else {
            General.loadGenerals((byte) 0, baseio_stream);
        }

        // equipID is refreshed for equipChooseGeneIds, the general currently chosen, which is not
        // always the general just loaded.
        equipID = General.getEquip(equipChooseGeneIds);
    }

    /**
     * 武将穿戴，卸下，出售 执行
     *
     * @param target_General_ID
     * @param Equipment_ID
     * @param type      0:表示更换装备；1：表示卸下装备；2：表示出售
     */
    public static void reqGeneralEquipCtrl(long target_General_ID,
                                           long Equipment_ID, int type) {

        // Kept for later screens. The reply itself does not echo the type.
        EquimentCtype = type;

        String key = "reqGeneralEquipCtrl";
        BaseIO.openDos(key);
        BaseIO.writeLong(key, target_General_ID);
        BaseIO.writeLong(key, Equipment_ID);
        BaseIO.writeByte(key, (byte) type);
        byte[] packet = BaseIO.dos2DataArray(key);
        BaseIO.closeDos(key);
        PacketBuffer.addSendPacket((short) 4690, packet);

    }
    static void setGeneralExport(byte b){//0 调出武将至城主府;1放入仓库
        statusGeneralExport = b;
    }
    static byte getGeneralExport(){//0 调出武将至城主府;1放入仓库
        return statusGeneralExport;
    }

    /**
     * Reads in fixed order: result, text, general data, depot, army. Each HD state gets its own
     * handler, and the non-HD tips depend on statusReqReturn.
     */
    public static void reqGeneralEquipCtrlResult(String baseio_stream) {
        boolean returnResult = BaseIO.readBoolean(baseio_stream);
        String act_Result = BaseIO.readUTF(baseio_stream);


        if (BaseIO.readByte(baseio_stream) == 0) {
            General.loadGeneralEquip(baseio_stream);
            General.loadGeneral((byte) 0, baseio_stream);
        } else
            General.loadGenerals((byte) 0, baseio_stream);

        Depot.loadDepot(baseio_stream);
        Army.loadArmy(baseio_stream);

        equipID = General.getEquip(equipChooseGeneIds);

        if (RoleManager.isInHD()) {
            int state = RoleManager.getHDState();
            if(state==0)
            {
                valneRen.gameHD.DepotManage.equipActionResult(returnResult, act_Result);
            }
            else if (state == 1)
            {
                GeneralManager_M.equipActionResult(returnResult, act_Result);
            }
            else if(state==3)
            {
                GeneralManager.equipActionResult(returnResult, act_Result);
            }
        } else {
            if (returnResult) {
                if(statusReqReturn==1)
                {
                    // Builds the list with type 1 when no general ids exist yet, before the
                    // equipment list is flushed.
                    if(General_IDs == null)
                    {
                        initGeneralData((byte) 1);
                    }
                    UtilAPI.setIsTip(false);
                    RoleManager.flushEquiementList();
                    RoleManager.EquiementStatus=6;
                    RoleManager.initToEquiReturn(act_Result);
                }else if(statusReqReturn==0) {

                    UtilAPI.initComBigTip(act_Result, (byte) 1);
                }

            } else {

                if(statusReqReturn==1)
                {
                    RoleManager.EquiementStatus=8;
                    UtilAPI.initComBigTip(act_Result, (byte) 1);
                }else if(statusReqReturn==0) {

                    UtilAPI.initComTip(act_Result);
                }

            }
        }
    }

    /**
     * Read-once flag: it returns 1 once after a level-up reply, then resets to 0.
     */
    public static byte GetEquipLevelUpState() {
        byte state = equipLevelUpState;
        equipLevelUpState = 0;
        return state;
    }


    public static void reqGeneralEquipLevelup(long targetGeneralId, long equipId, int ctrlType) {
        final String key = "reqGeneralEquipLevelup";
        BaseIO.openDos(key);
        BaseIO.writeLong(key, targetGeneralId);
        BaseIO.writeLong(key, equipId);
        BaseIO.writeByte(key, (byte) ctrlType);
        byte[] packet = BaseIO.dos2DataArray(key);
        BaseIO.closeDos(key);
        PacketBuffer.addSendPacket((short) 4692, packet);
        // Cleared on send, so a stale 1 from an earlier reply cannot be read as the answer to this
        // request.
        equipLevelUpState = 0;
    }

    public static void reqGeneralEquipLevelupReuslt(String baseio_stream) {
        equipLevelUpState = 1;
        isEquipLevelUpSuccess = BaseIO.readBoolean(baseio_stream);
        String tips = BaseIO.readUTF(baseio_stream);
        byte ctrlType = BaseIO.readByte(baseio_stream);

        // ctrlType picks the payload: 0 gives equipment plus one general, 1 gives the full list,
        // and any other value gives no general data before the depot.
        if (ctrlType == 0) {
            General.loadGeneralEquip(baseio_stream);
            General.loadGeneral((byte) 0, baseio_stream);
        } else if (ctrlType == 1) {
            General.loadGenerals((byte) 0, baseio_stream);
        }
        Depot.loadDepot(baseio_stream);
        equipID = General.getEquip(equipChooseGeneIds);

        if (RoleManager.isInHD()) {
            int state = RoleManager.getHDState();
            if (state == 0) {
                valneRen.gameHD.DepotManage.refreshBackground();
                if (isEquipLevelUpSuccess) {
                    valneRen.gameHD.DepotManage.playLevelUpSuccessEffect();
                }
            } else if (state == 1) {
                if (isEquipLevelUpSuccess) {
                    GeneralManager_M.playLevelUpSuccessEffect();
                }
            } else if (state == 3) {
                if (isEquipLevelUpSuccess) {
                    GeneralManager.playLevelUpSuccessEffect();
                }
            }
        }

        if (!isEquipLevelUpSuccess) {
            UtilAPI.setIsTip(false);
            UtilAPI.initColorArrayFontTip(tips, (byte) 1);
        } else {
            UtilAPI.setIsTip(false);
            UtilAPI.initColorArrayFontTip(tips, (byte) 1);
            // Share is offered only when the marker text appears after the first character. A
            // match at index 0 does not count.
            if (tips.indexOf("强化等级→20") > 0) {
                Share.initShareTip(Share.di_强化);
            }
        }
    }

}
