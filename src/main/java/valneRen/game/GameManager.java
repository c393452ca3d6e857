/*
 * Persists client state in named record stores through BaseIO and applies parts of it to BaseIO
 * and BaseRes. The state covers the settings byte array, packaged and downloaded data scripts,
 * one-off flags for intros, rewards and effects, notch margins, and versioned agreement texts.
 * Most writers encode fields with openDos, the write calls and dos2DataArray, then store the bytes
 * with setRecord at a fixed record number; each loader reads the same fields back in the same
 * order. Script loading needs curRmsScriptVersion set first by flushScriptVersion. The
 * dynamic-script download is a two-stage state machine: initDynamicsScript starts it and repeated
 * runDynamicsScript calls advance it, while lazy getters treat -1 or null as not loaded yet.
 */
package valneRen.game;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.ExtAPI;

import valneRen.GameDef;
import valneRen.PageMain;
import valneRen.conn.PassportConn;
import valneRen.data.BanYou;
import valneRen.data.BattleTacticsDef;
import valneRen.data.Equip;
import valneRen.data.FB;
import valneRen.data.Fief;
import valneRen.data.General;
import valneRen.data.Item;
import valneRen.data.Mine;
import valneRen.data.NameScript;
import valneRen.data.SentenceExtraction;
import valneRen.data.Skill;
import valneRen.data.Soldier;

public class GameManager
{
    // 新本地存储信息
    static final String RMS_GAME_INFO = "king_Info1.35";
    /**
     * Record numbers inside RMS_GAME_INFO: record 1 is written empty when the store is first
     * created, record 2 holds the settings array, and record 3 holds the reset-check boolean that
     * readGameSet consults before trusting record 2.
     */
    public static final int RMS_GAME_INFO_IDX_INFO = 1;
    public static final int RMS_GAME_INFO_IDX_GAMESET = 2;
    public static final int RMS_GAME_INFO_RESETCHECK = 3;

    // 玩家的游戏配置
    public static final int GAMESET_CONN = 0;
    /**
     * Indexes into gameSet; each slot holds a single byte, so after the (byte) cast in setGameSet
     * a setting can only keep values from -128 to 127.
     */
    public static final int GAMESET_MUSIC = 1;
    public static final int GAMESET_QUALITY = 2;
    // 图层的显示
    public static final int GAMESET_WORLDSHOW = 3;
    public static final int GAMESET_BATTLEQUANLITY = 4;
    public static final int GAMESET_BATTLESHOW = 5;
    public static final int GAMESET_FIEFSHOW = 6;
    public static final int GAMESET_CHAT_RECIEVE_STYLE = 7;
    // 领地内的物品显示
    public static final int GAMESET_FIEFSET = 8;
    // 分配的内存大小
    public static final int GAMESET_MEMORY = 9;
    public static final int GAMESET_BINGDINGTIP = 10;
    public static final int GAMESET_CACHE = 11;
    public static final int GAMESET_VOLUME = 12;
    // 全面屏宽度控制
    public static final int GAMESET_NOTCHCTRL = 13;
    // 战斗阵型
    public static final int GAMESET_BATTLE_ZHENXING = 14;

    /**
     * Length of gameSet; readGameSet never allocates fewer slots than this, so every GAMESET_
     * index below it stays valid even after a shorter saved record is loaded.
     */
    public static final int GAMESET_NUM = 15;

    /**
     * Starts all zeros, so before any load the memory and cache settings select MEMORY[0] and
     * CACHE[0]; readGameSet may replace this array with a longer one.
     */
    static byte[] gameSet = new byte[GAMESET_NUM];

    /**
     * Returns the live array rather than a copy, so writes by the caller change the settings
     * directly; they reach storage and take effect only through saveGameSet.
     */
    public static byte[] getGameSet()
    {
        return gameSet;
    }

    public static int getGameSet(int index)
    {
        return gameSet[index];
    }

    /**
     * Changes memory only; the value is truncated to a byte, e.g. 200 is kept as -56, and nothing
     * is persisted or applied until saveGameSet runs.
     */
    public static void setGameSet(int index, int newVal)
    {
        gameSet[index] = (byte) newVal;
    }

    /**
     * Resource buffer sizes chosen by gameSet[GAMESET_MEMORY]; the stored value must be 0, 1 or 2,
     * e.g. 1 gives 3 * 1024 * 1024 = 3145728 bytes, and any other value makes the array lookup
     * throw.
     */
    public static final int[] MEMORY = { 20 * 1024 * 1024,//20M
            3 * 1024 * 1024,//3M
            3 * 1024 * 1024 / 2, };//1.5M
    /**
     * Channel size limits chosen by gameSet[GAMESET_CACHE], with valid indexes 0 to 3; index 2
     * passes 10240 bytes and index 3 passes 0 to setRmsResChannelMaxSize.
     */
    public static final int[] CACHE = { 150 * 1024,//150K,
            50 * 1024,//50k,
            10 * 1024,//10k,
            0, };

    /**
     * Loads the settings and pushes the connection style, buffer size and cache size into BaseIO
     * and BaseRes. When record 3 is missing or false, the store is wiped, record 3 is set to true,
     * and the in-memory settings are saved instead of read; when it is true, record 2 is read.
     */
    public static void readGameSet()
    {
        // Seeds the store with an empty record 1 when it does not exist yet, before the reset
        // check below looks for record 3.
        if (!BaseIO.isRmsExist(RMS_GAME_INFO))
        {
            byte[] data = new byte[0];
            BaseIO.openRms(RMS_GAME_INFO);
            BaseIO.setRecord(RMS_GAME_INFO, RMS_GAME_INFO_IDX_INFO, data);
            BaseIO.closeRms(RMS_GAME_INFO);
        }

        if (!BaseIO.isRmsExist(RMS_GAME_INFO))
        {
            byte[] data = new byte[0];
            BaseIO.openRms(RMS_GAME_INFO);
            BaseIO.setRecord(RMS_GAME_INFO, RMS_GAME_INFO_IDX_INFO, data);
            BaseIO.closeRms(RMS_GAME_INFO);
        }

        // 获取上次保存的游戏设置
        if (BaseIO.isRmsExist(RMS_GAME_INFO))
        {
            BaseIO.openRms(RMS_GAME_INFO);
            // 是否已经做过数据重置
            boolean needResetData = false;
            byte[] checkData;
            if (BaseIO.isRecordExist(RMS_GAME_INFO, RMS_GAME_INFO_RESETCHECK))
            {
                checkData = BaseIO.getRecord(RMS_GAME_INFO, RMS_GAME_INFO_RESETCHECK);

                BaseIO.openDis(checkData, RMS_GAME_INFO);
                needResetData = BaseIO.readBoolean(RMS_GAME_INFO);
                BaseIO.closeDis(RMS_GAME_INFO);
            }

            if (!needResetData)
            {
                // Everything in RMS_GAME_INFO is discarded here, including any previously saved
                // settings; the current gameSet, all zeros unless something set it earlier,
                // becomes the new saved state.
                BaseIO.deleteRms(RMS_GAME_INFO);
                BaseIO.closeRms(RMS_GAME_INFO);

                // 写入重置检查标记
                BaseIO.openDos(RMS_GAME_INFO);
                BaseIO.writeBoolean(RMS_GAME_INFO, true);
                byte[] data = BaseIO.dos2DataArray(RMS_GAME_INFO);
                BaseIO.closeDos(RMS_GAME_INFO);

                BaseIO.openRms(RMS_GAME_INFO);
                BaseIO.setRecord(RMS_GAME_INFO, RMS_GAME_INFO_RESETCHECK, data);
                BaseIO.closeRms(RMS_GAME_INFO);

                // 因为删除rms了，所以保存一下内存中的游戏设置
                if (gameSet != null)
                {
                    BaseIO.setHttpConnStyle(gameSet[GAMESET_CONN]);
                    BaseRes.setResBufSize(MEMORY[gameSet[GAMESET_MEMORY]]);
                    BaseRes.setRmsResChannelMaxSize(CACHE[gameSet[GAMESET_CACHE]]);
                }
                // saveGameSet rewrites record 2 and also applies the chat receive style, which the
                // normal load path does not do; the return skips the second apply block at the
                // end.
                saveGameSet();
                return;
            }

            if (BaseIO.isRecordExist(RMS_GAME_INFO, RMS_GAME_INFO_IDX_GAMESET))
            {
                checkData = BaseIO.getRecord(RMS_GAME_INFO, RMS_GAME_INFO_IDX_GAMESET);
                if (checkData != null)
                {
                    BaseIO.openDis(checkData, RMS_GAME_INFO);
                    // The record begins with the count byte written by saveGameSet, followed by
                    // that many setting bytes.
                    byte num = BaseIO.readByte(RMS_GAME_INFO);
                    // Allocates max(GAMESET_NUM, num): a record holding 10 settings yields a
                    // 15-slot array whose slots 10 to 14 stay 0, while a longer record keeps all
                    // of its entries.
                    gameSet = new byte[GAMESET_NUM > num ? GAMESET_NUM : num];
                    for (int i = 0; i < num; i++)
                    {
                        gameSet[i] = BaseIO.readByte(RMS_GAME_INFO);
                    }

                    BaseIO.closeDis(RMS_GAME_INFO);
                }
            }

            BaseIO.closeRms(RMS_GAME_INFO);
        }

        // Applies the loaded values; unlike saveGameSet, this path leaves the chat receive style
        // unchanged.
        if (gameSet != null)
        {
            BaseIO.setHttpConnStyle(gameSet[GAMESET_CONN]);
            BaseRes.setResBufSize(MEMORY[gameSet[GAMESET_MEMORY]]);
            BaseRes.setRmsResChannelMaxSize(CACHE[gameSet[GAMESET_CACHE]]);
        }
    }

    /**
     * Serialises gameSet as a length byte followed by each entry, stores the result as record 2,
     * then applies the connection, memory, cache and chat settings. Because the length is cast to
     * a byte, readGameSet can only read back a positive count for arrays of at most 127 entries.
     */
    public static void saveGameSet()
    {
        if (gameSet != null)
        {
            BaseIO.openDos(RMS_GAME_INFO);
            BaseIO.writeByte(RMS_GAME_INFO, (byte) gameSet.length);
            for (int i = 0; i < gameSet.length; i++)
            {
                BaseIO.writeByte(RMS_GAME_INFO, gameSet[i]);
            }
            byte[] data = BaseIO.dos2DataArray(RMS_GAME_INFO);
            BaseIO.closeDos(RMS_GAME_INFO);

            BaseIO.openRms(RMS_GAME_INFO);
            BaseIO.setRecord(RMS_GAME_INFO, RMS_GAME_INFO_IDX_GAMESET, data);
            BaseIO.closeRms(RMS_GAME_INFO);
        }

        if (gameSet != null)
        {
            BaseIO.setHttpConnStyle(gameSet[GAMESET_CONN]);
            BaseRes.setResBufSize(MEMORY[gameSet[GAMESET_MEMORY]]);
            BaseRes.setRmsResChannelMaxSize(CACHE[gameSet[GAMESET_CACHE]]);
            Chat.setMsgRecieveStyle(gameSet[GAMESET_CHAT_RECIEVE_STYLE]);
        }
    }

    // 本地脚本

    // 本地脚本存储
    public static final String RMS_SCRIPT = "king_script1.34";
    /**
     * Record numbers in RMS_SCRIPT: record 1 holds the script version as a long, and entry n of
     * scriptNames is stored at record n + 2. Each constant from ITEM onward therefore names both a
     * record and, after subtracting 2, an index into scriptNames.
     */
    public static final int REQ_RESOURCE_SCRIPT_VERSION = 1;
    public static final int REQ_RESOURCE_SCRIPT_ITEM = 2;
    public static final int REQ_RESOURCE_SCRIPT_ITEMEFFECT = 3;
    public static final int REQ_RESOURCE_SCRIPT_EQUIP = 4;
    public static final int REQ_RESOURCE_SCRIPT_EQUIPTYPE = 5;
    public static final int REQ_RESOURCE_SCRIPT_EQUIPEFFECT = 6;
    public static final int REQ_RESOURCE_SCRIPT_BUILDING = 7;
    public static final int REQ_RESOURCE_SCRIPT_TECH = 8;
    public static final int REQ_RESOURCE_SCRIPT_TECHEFFECT = 9;
    public static final int REQ_RESOURCE_SCRIPT_SOLDIER = 10;
    public static final int REQ_RESOURCE_SCRIPT_SKILL = 11;
    public static final int REQ_RESOURCE_SCRIPT_SKILLEFFECT = 12;
    public static final int REQ_RESOURCE_SCRIPT_ROLEPROF = 13;
    public static final int REQ_RESOURCE_SCRIPT_MINE = 14;
    public static final int REQ_RESOURCE_SCRIPT_GUIDE = 15;
    public static final int REQ_RESOURCE_SCRIPT_MM = 16;
    public static final int REQ_RESOURCE_SCRIPT_NEWFLESH = 17;
    public static final int REQ_RESOURCE_SCRIPT_FAQ = 18;
    public static final int REQ_RESOURCE_SCRIPT_FB = 19;
    public static final int REQ_RESOURCE_SCRIPT_FBEVENT = 20;
    public static final int REQ_RESOURCE_SCRIPT_BANYOU = 21;
    public static final int REQ_RESOURCE_SCRIPT_ROLENAME = 22;
    /**
     * Sentence text has a record slot here, but loadSentenceScript reads it; the dispatch in
     * loadAllScript has no branch for it.
     */
    public static final int REQ_RESOURCE_SCRIPT_SENTENCE = 23;
    public static final int REQ_RESOURCE_SCRIPT_AREACODE = 24;
    public static final int REQ_RESOURCE_SCRIPT_EQUIPICONEFFECT = 25;
    /* 斗星 */
    public static final int REQ_RESOURCE_SCRIPT_BTLIST = 26;
    public static final int REQ_RESOURCE_SCRIPT_BTEFFECT = 27;
    public static final int REQ_RESOURCE_SCRIPT_BTPROTABLE = 28;
    public static final int REQ_RESOURCE_SCRIPT_BTPIECELIST = 29;
    /* 武将皮肤 */
    public static final int REQ_RESOURCE_SCRIPT_SOLDIERSKIN = 30;

    /**
     * File names under /script/ in record order: entry i is record i + 2, e.g. entry 20,
     * scriptRoleName.sc, is record 22 (REQ_RESOURCE_SCRIPT_ROLENAME). A new script needs an entry
     * appended here plus a matching constant and dispatch branch, all kept in step.
     */
    public static final String[] scriptNames = { "scriptItem.sc", "scriptItemEffect.sc", "scriptEquip.sc",
            "scriptEquipType.sc", "scriptEquipEffect.sc", "scriptBuilding.sc", "scriptTech.sc", "scriptTechEffect.sc",
            "scriptSoldier.sc", "scriptSkill.sc", "scriptSkillEffect.sc", "scriptRoleProf.sc", "scriptMine.sc",
            "scriptGuide.sc", "scriptMMhelp.sc", "scriptFreshman.sc", "FAQ.txt", "scriptFB.sc", "scriptFBEvent.sc",
            "scriptBanyou.sc", "scriptRoleName.sc", "sentence.txt", "scriptAreaCode.sc",
            "scriptEquipIconEffect.sc", "scriptBTList.sc", "scriptBTEffect.sc", "scriptBTBookProTable.sc",
            "scriptBTBookPiece.sc", "scriptSoldierSkin.sc" };

    /**
     * Version of the scripts held in RMS_SCRIPT; it stays 0 until flushScriptVersion or
     * saveScriptVersion sets it, which makes any positive packaged version count as newer.
     */
    public static long curRmsScriptVersion;

    public static long getCurRmsScriptVersion()
    {
        return curRmsScriptVersion;
    }

    public static void setCurRmsScriptVersion(long version)
    {
        curRmsScriptVersion = version;
    }

    /**
     * Reads record 1 of RMS_SCRIPT into curRmsScriptVersion; with no store or no record the field
     * keeps its current value. It must run before loadAllScript or loadScriptName, because both
     * compare this field with GameDef.getResVersion().
     */
    public static void flushScriptVersion()
    {
        if (BaseIO.isRmsExist(RMS_SCRIPT))
        {
            BaseIO.openRms(RMS_SCRIPT);
            byte[] checkData;
            if (BaseIO.isRecordExist(RMS_SCRIPT, REQ_RESOURCE_SCRIPT_VERSION))
            {
                checkData = BaseIO.getRecord(RMS_SCRIPT, REQ_RESOURCE_SCRIPT_VERSION);
                if (checkData != null)
                {
                    BaseIO.openDis(checkData, RMS_SCRIPT);
                    curRmsScriptVersion = BaseIO.readLong(RMS_SCRIPT);
                    BaseIO.closeDis(RMS_SCRIPT);
                }
            }
            BaseIO.closeRms(RMS_SCRIPT);
        }
    }

    /**
     * 将本地脚本存到rms
     */

    public static void saveLocalScriptToRms()
    {
        // Copies each packaged /script/ file into RMS_SCRIPT at record i + 2, using the file name
        // itself as the stream key; the version record is left to saveScriptVersion.
        for (int i = 0; i < scriptNames.length; i++)
        {
            BaseIO.openDis("/script/" + scriptNames[i], scriptNames[i]);
            byte[] datas = BaseIO.dis2ByteArray(scriptNames[i]);
            BaseIO.closeDis(scriptNames[i]);

            saveScript(i, datas);
        }
    }

    /**
     * Sets the in-memory version and writes it as a single long to record 1, the record
     * flushScriptVersion reads.
     */
    public static void saveScriptVersion(long version)
    {
        setCurRmsScriptVersion(version);

        BaseIO.openDos(RMS_SCRIPT);
        BaseIO.writeLong(RMS_SCRIPT, version);
        byte[] datas = BaseIO.dos2DataArray(RMS_SCRIPT);
        BaseIO.closeDos(RMS_SCRIPT);

        BaseIO.openRms(RMS_SCRIPT);
        BaseIO.setRecord(RMS_SCRIPT, REQ_RESOURCE_SCRIPT_VERSION, datas);
        BaseIO.closeRms(RMS_SCRIPT);
    }

    /**
     * Linear search over scriptNames by exact name; an unknown name returns -1, which
     * saveScript(int, byte[]) treats as nothing to store.
     */
    public static int getScriptIdx(String name)
    {
        for (int i = 0; i < scriptNames.length; i++)
        {
            if (scriptNames[i].equals(name))
            {
                return i;
            }
        }
        return -1;
    }

    public static void saveScript(String scriptName, byte[] datas)
    {
        int scriptIdx = getScriptIdx(scriptName);
        saveScript(scriptIdx, datas);
    }

    /**
     * Maps a script index to its record number by adding 2, e.g. index 0 goes to record 2;
     * negative indexes write nothing.
     */
    public static void saveScript(int idx, byte[] datas)
    {
        if (idx >= 0)
        {
            idx += REQ_RESOURCE_SCRIPT_ITEM;
            BaseIO.openRms(RMS_SCRIPT);
            BaseIO.setRecord(RMS_SCRIPT, idx, datas);
            BaseIO.closeRms(RMS_SCRIPT);
        }
    }

    /**
     * Loads only the role-name script. The packaged file is read when the packaged resource
     * version is newer than curRmsScriptVersion; otherwise record 22 is read from the store.
     */
    public static void loadScriptName()
    {
        boolean readResSc = false;
        if (GameDef.getResVersion() > curRmsScriptVersion)
        {
            readResSc = true;
        }

        // When the packaged build is not newer and the store does not exist, nothing is read and
        // NameScript is left as it was.
        if (readResSc || BaseIO.isRmsExist(RMS_SCRIPT))
        {
            BaseIO.openRms(RMS_SCRIPT);

            // Record 22 and scriptNames[22 - 2], scriptRoleName.sc, are the same script.
            int idx = REQ_RESOURCE_SCRIPT_ROLENAME;
            if (readResSc)
            {
                BaseIO.openDis("/script/" + scriptNames[idx - REQ_RESOURCE_SCRIPT_ITEM], RMS_SCRIPT);
            }
            else
            {
                if (BaseIO.isRecordExist(RMS_SCRIPT, idx))
                {
                    byte[] checkData = BaseIO.getRecord(RMS_SCRIPT, idx);
                    if (checkData != null)
                    {
                        BaseIO.openDis(checkData, RMS_SCRIPT);
                    }
                }
            }

            NameScript.readScript(RMS_SCRIPT);

            BaseIO.closeDis(RMS_SCRIPT);
            BaseIO.closeRms(RMS_SCRIPT);
        }

    }

    /**
     * Loads sentence text into SentenceExtraction, preferring record 23 of RMS_SCRIPT and falling
     * back to the packaged sentence.txt when that record is absent. Unlike loadAllScript, no
     * version comparison is made, so a stored record is used even when the packaged file is newer.
     */
    public static void loadSentenceScript()
    {
        BaseIO.openRms(RMS_SCRIPT);
        int idx = REQ_RESOURCE_SCRIPT_SENTENCE;

		/* 从rms中读取 */
        byte[] checkData = null;
        if (BaseIO.isRecordExist(RMS_SCRIPT, idx))
        {
            checkData = BaseIO.getRecord(RMS_SCRIPT, idx);
        }
        else
        /* 读取本地脚本 */
        {
            // idx - 2 and idx - REQ_RESOURCE_SCRIPT_ITEM give the same index, 21, which is
            // sentence.txt.
            BaseIO.openDis("/script/" + scriptNames[idx - REQ_RESOURCE_SCRIPT_ITEM], scriptNames[idx - 2]);
            checkData = BaseIO.dis2ByteArray(scriptNames[idx - 2]);
            BaseIO.closeDis(RMS_SCRIPT);
        }
        BaseIO.closeRms(RMS_SCRIPT);
        // The whole byte array is handed over at once; parsing of the sentences happens inside
        // SentenceExtraction.
        SentenceExtraction.loadAllSentence(checkData);
        BaseUtil.println("load success");
    }

    /**
     * Reads every script in record order and hands the open stream to its matching loader. The
     * source is chosen once for all scripts: packaged files when GameDef.getResVersion() exceeds
     * curRmsScriptVersion, stored records otherwise.
     */
    public static void loadAllScript()
    {
        boolean readResSc = false;
        if (GameDef.getResVersion() > curRmsScriptVersion)
        {
            readResSc = true;
        }

        if (readResSc || BaseIO.isRmsExist(RMS_SCRIPT))
        {
            BaseIO.openRms(RMS_SCRIPT);

            byte[] checkData;
            // idx runs from 2 to scriptNames.length + 1, i.e. 2 to 30 for the 29 names, so each
            // record number and each name is visited exactly once.
            for (int idx = REQ_RESOURCE_SCRIPT_ITEM; idx < scriptNames.length + REQ_RESOURCE_SCRIPT_ITEM; idx++)
            {
                if (readResSc)
                {
                    // The packaged file is opened under the RMS_SCRIPT key, the same key every
                    // loader below reads from, so the loaders never learn which source was used.
                    BaseIO.openDis("/script/" + scriptNames[idx - REQ_RESOURCE_SCRIPT_ITEM], RMS_SCRIPT);
                }
                else
                {
                    if (BaseIO.isRecordExist(RMS_SCRIPT, idx))
                    {
                        checkData = BaseIO.getRecord(RMS_SCRIPT, idx);
                        if (checkData != null)
                        {
                            BaseIO.openDis(checkData, RMS_SCRIPT);
                        }
                    }
                }

                // Each loader receives only the stream key and reads its own format from it; at
                // most one branch matches a given idx. idx 23 (sentence) has no branch, so that
                // stream is opened and closed without being read.
                if (idx == REQ_RESOURCE_SCRIPT_ITEM)
                    Item.loadItems(RMS_SCRIPT);
                else if (idx == REQ_RESOURCE_SCRIPT_ITEMEFFECT)
                    Item.loadItemEffect(RMS_SCRIPT);
                else if (idx == REQ_RESOURCE_SCRIPT_EQUIP)
                    Equip.loadEquipDef(RMS_SCRIPT);
                else if (idx == REQ_RESOURCE_SCRIPT_EQUIPTYPE)
                    Equip.loadEquipType(RMS_SCRIPT);
                else if (idx == REQ_RESOURCE_SCRIPT_EQUIPEFFECT)
                    Equip.loadEquipEffect(RMS_SCRIPT);
                else if (idx == REQ_RESOURCE_SCRIPT_BUILDING)
                    Fief.loadBuildType(RMS_SCRIPT);
                else if (idx == REQ_RESOURCE_SCRIPT_TECH)
                    Fief.loadTechType(RMS_SCRIPT);
                else if (idx == REQ_RESOURCE_SCRIPT_TECHEFFECT)
                    Fief.loadTechEffect(RMS_SCRIPT);
                else if (idx == REQ_RESOURCE_SCRIPT_SOLDIER)
                    Soldier.loadSoldierType(RMS_SCRIPT);
                else if (idx == REQ_RESOURCE_SCRIPT_SKILL)
                    Skill.loadSkillDef(RMS_SCRIPT);
                else if (idx == REQ_RESOURCE_SCRIPT_SKILLEFFECT)
                    Skill.loadSkillEffect(RMS_SCRIPT);
                else if (idx == REQ_RESOURCE_SCRIPT_ROLEPROF)
                    General.loadProf(RMS_SCRIPT);
                else if (idx == REQ_RESOURCE_SCRIPT_MINE)
                    Mine.loadMineBaseInfo(RMS_SCRIPT);
                else if (idx == REQ_RESOURCE_SCRIPT_GUIDE)
                    Guide.loadGuide(RMS_SCRIPT);
                else if (idx == REQ_RESOURCE_SCRIPT_MM)
                    MMhelp.loadMM(RMS_SCRIPT);
                else if (idx == REQ_RESOURCE_SCRIPT_NEWFLESH)
                    Freshman.loadFreshman(RMS_SCRIPT);
                else if (idx == REQ_RESOURCE_SCRIPT_FAQ)
                    MMhelp.loadQuestion(RMS_SCRIPT);
                else if(idx == REQ_RESOURCE_SCRIPT_FB)
                    FB.readFBScript(RMS_SCRIPT);
                else if(idx == REQ_RESOURCE_SCRIPT_FBEVENT)
                    FB.readFBEventScript(RMS_SCRIPT);
                else if(idx == REQ_RESOURCE_SCRIPT_BANYOU)
                    BanYou.readScrrpt(RMS_SCRIPT);
                else if (idx == REQ_RESOURCE_SCRIPT_ROLENAME)
                    NameScript.readScript(RMS_SCRIPT);
                else if (idx == REQ_RESOURCE_SCRIPT_AREACODE)
                    Account.loadAreaCodeScript(RMS_SCRIPT);
                else if (idx==REQ_RESOURCE_SCRIPT_EQUIPICONEFFECT)
                    Equip.loadEquipIconEffect(RMS_SCRIPT);
                else if(idx == REQ_RESOURCE_SCRIPT_BTLIST)
                    BattleTacticsDef.readBTList(RMS_SCRIPT);
                else if(idx == REQ_RESOURCE_SCRIPT_BTEFFECT)
                    BattleTacticsDef.ReadBTEffectScript(RMS_SCRIPT);
                else if(idx == REQ_RESOURCE_SCRIPT_BTPROTABLE)
                    BattleTacticsDef.ReadBTProTableScript(RMS_SCRIPT);
                else if(idx == REQ_RESOURCE_SCRIPT_BTPIECELIST)
                    BattleTacticsDef.ReadBTPieceScript(RMS_SCRIPT);
                else if(idx == REQ_RESOURCE_SCRIPT_SOLDIERSKIN)
                    Soldier.loadSoldierSkin(RMS_SCRIPT);

                // Closed after every idx so the next iteration can open a fresh stream under the
                // same key.
                BaseIO.closeDis(RMS_SCRIPT);
            }

            BaseIO.closeRms(RMS_SCRIPT);
        }

    }

    /******************************************************************************************************
     * 资源更新相关代码
     ******************************************************************************************************/
    // 参与资源更新的路径
    static String curCheckPath;
    // 待更新的文件
    static String[] needUpdateFiles;

    // 临时passport的存储
    static final String RMS_TEMP_PASSPORT_URL = "tempPassportUrl";

    // 请求一次资源更新列表
    static void reqResourceUpdateList(String checkPath)
    {
        // The date parameter sent is the larger of the packaged and stored script versions, e.g. 5
        // and 7 send 7. needUpdateFiles is cleared so that getNeedUpdateFiles reports null until a
        // reply has been parsed.
        long curVersion = GameDef.getResVersion();
        long curRmsVersion = GameManager.getCurRmsScriptVersion();

        curCheckPath = checkPath;
        needUpdateFiles = null;

        // 请求资源列表
        String request = "resource/list.action?path=" + curCheckPath + "&pageSize=" + 30 + "&date=";
        request = request + (curVersion > curRmsVersion ? curVersion : curRmsVersion);
        request = request + "&" + "target=2,3,4,5";
        // Queued on PassportConn under message id 91; in this class, reqResourceUpdateListResult
        // is the method that turns a reply string into needUpdateFiles.
        PassportConn.addSendInfo(91, request);
    }

    // 通过联网动态更新脚本请求一次资源更新列表
    static void reqResourceUpdateList(String checkPath, String lastFileName, long lastFileVersion)
    {
        // This overload pages from a named last file and its version, and unlike the other
        // overload it does not reset needUpdateFiles.
        curCheckPath = checkPath;
        // 请求资源列表
        String request = "resource/list.action?path=" + curCheckPath + "&name=" + lastFileName + "&pageSize=" + 30
                + "&date=";
        request = request + lastFileVersion;
        request = request + "&" + "target=2,3,4,5";
        PassportConn.addSendInfo(91, request);
    }

    /**
     * Parses a backtick-separated reply: "-1", or a reply of four or fewer fields, yields an empty
     * array, meaning nothing to update. Otherwise the first four fields are skipped and the rest
     * are file paths, e.g. a`b`c`d`x/1.sc`x/2.sc gives {x/1.sc, x/2.sc}.
     */
    public static void reqResourceUpdateListResult(String datas)
    {
        if (datas.equals("-1"))
        {
            needUpdateFiles = new String[0];
        }
        else
        {
            String[] des = ExtAPI.split(datas, "`");
            if (des.length > 4)
            {
                needUpdateFiles = new String[des.length - 4];
                for (int i = 0; i < needUpdateFiles.length; i++)
                {
                    needUpdateFiles[i] = des[i + 4];
                }
            }
            else
            {
                needUpdateFiles = new String[0];
            }
        }
    }

    /**
     * 待更新文件列表，取出后清空
     */

    public static String[] getNeedUpdateFiles()
    {
        // Take-and-clear: the first call after a reply returns the array, later calls return null
        // until another reply is parsed, which is why runDynamicsScript treats null as still
        // waiting.
        String[] backValue = needUpdateFiles;
        needUpdateFiles = null;
        return backValue;
    }

    /**
     * Restores the passport URL choice saved by saveTempPassportUrl, record 1 holding the channel
     * string and then the index byte. The choice is applied only when the saved channel equals the
     * current one and the index lies within GameDef.PASSPORT_URLS, so a saved value for another
     * channel or outside that range is ignored.
     */
    public static void readTempPassportUrl()
    {
        if (BaseIO.isRmsExist(RMS_TEMP_PASSPORT_URL))
        {
            BaseIO.openRms(RMS_TEMP_PASSPORT_URL);

            byte[] checkData;
            if (BaseIO.isRecordExist(RMS_TEMP_PASSPORT_URL, 1))
            {
                // 是否有数据保存
                checkData = BaseIO.getRecord(RMS_TEMP_PASSPORT_URL, 1);
                if (checkData != null)
                {
                    BaseIO.openDis(checkData, RMS_TEMP_PASSPORT_URL);
                    String channel = BaseIO.readUTF(RMS_TEMP_PASSPORT_URL);
                    byte selPassportUrlIdx = BaseIO.readByte(RMS_TEMP_PASSPORT_URL);
                    if (channel.equals(GameDef.getChannel()))
                    {
                        if (selPassportUrlIdx >= 0 && selPassportUrlIdx < GameDef.PASSPORT_URLS.length)
                        {
                            GameDef.setPassportUrl(GameDef.PASSPORT_URLS[selPassportUrlIdx]);
                            PassportConn.setSelPassportUrlIdx(selPassportUrlIdx);
                        }
                    }
                    BaseIO.closeDis(RMS_TEMP_PASSPORT_URL);
                }
            }
            BaseIO.closeRms(RMS_TEMP_PASSPORT_URL);
        }
    }

    /**
     * Writes the current channel and the selected index, cast to a byte, as record 1;
     * readTempPassportUrl reads them back in the same order.
     */
    public static void saveTempPassportUrl()
    {

        BaseIO.openDos(RMS_TEMP_PASSPORT_URL);
        BaseIO.writeUTF(RMS_TEMP_PASSPORT_URL, GameDef.getChannel());
        BaseIO.writeByte(RMS_TEMP_PASSPORT_URL, (byte) PassportConn.getSelPassportUrlIdx());
        byte[] data = BaseIO.dos2DataArray(RMS_TEMP_PASSPORT_URL);
        BaseIO.closeDos(RMS_TEMP_PASSPORT_URL);

        BaseIO.openRms(RMS_TEMP_PASSPORT_URL);
        BaseIO.setRecord(RMS_TEMP_PASSPORT_URL, 1, data);
        BaseIO.closeRms(RMS_TEMP_PASSPORT_URL);
    }

    /******************************************************************************************************
     * 游戏资源升级
     ******************************************************************************************************/
    public static final String RMS_GMAE_NAME = "king_game1.330314";
    /**
     * Record numbers inside RMS_GMAE_NAME; each flag family below writes and reads its own record,
     * and every loader expects exactly the field order its matching writer produces.
     */
    public static final byte RMS_GAME_UPDATE = 1;
    public static final byte RMS_GAME_CARTON = 2;
    public static final byte RMS_GAME_iosPINGJIA = 3;
    public static final byte RMS_GAME_COPYERCARTON = 4;
    public static final byte RMS_GAME_BANYOU = 5;
    public static final byte RMS_GAMECOPYISFIRST = 6;
    public static final byte RMS_GAMEEVERYDAY = 7;
    public static final byte RMS_LASTLOADDATE = 8;
    public static final byte RMS_ACTIVITYEFF = 9;
    public static final byte RMS_MAININTERFACEEFF = 10;
    public static final byte RMS_GAMESMSTIME = 11;
    public static final byte RMS_FIRSTSETUP = 12;
    /**
     * Last update time as held in record 1; 0 until loadGameDat or saveLastUpTime sets it.
     */
    public static long last_updateTime = 0;

    /**
     * Reads records 1, 2, 3 and 6 when present. Record 2 restores the intro flag, name and head in
     * that order; record 6 is read and discarded, since loadisFirstFB is the method that sets
     * isFirstFB.
     */
    public static void loadGameDat()
    {
        if (BaseIO.isRmsExist(RMS_GMAE_NAME))
        {
            BaseIO.openRms(RMS_GMAE_NAME);
            byte[] checkData;
            if (BaseIO.isRecordExist(RMS_GMAE_NAME, RMS_GAME_UPDATE))
            {
                checkData = BaseIO.getRecord(RMS_GMAE_NAME, RMS_GAME_UPDATE);
                if (checkData != null)
                {
                    BaseIO.openDis(checkData, RMS_GMAE_NAME);
                    last_updateTime = BaseIO.readLong(RMS_GMAE_NAME);
                    BaseIO.closeDis(RMS_GMAE_NAME);
                }
            }
            if (BaseIO.isRecordExist(RMS_GMAE_NAME, RMS_GAME_CARTON))
            {
                checkData = BaseIO.getRecord(RMS_GMAE_NAME, RMS_GAME_CARTON);
                if (checkData != null)
                {
                    BaseIO.openDis(checkData, RMS_GMAE_NAME);
                    isCartonNeedPlay = BaseIO.readBoolean(RMS_GMAE_NAME);
                    Carton_PlayerNm = BaseIO.readUTF(RMS_GMAE_NAME);
                    Carton_PlayerHead = BaseIO.readShort(RMS_GMAE_NAME);
                    BaseIO.closeDis(RMS_GMAE_NAME);
                }
            }
            if (BaseIO.isRecordExist(RMS_GMAE_NAME, RMS_GAME_iosPINGJIA))
            {
                checkData = BaseIO.getRecord(RMS_GMAE_NAME, RMS_GAME_iosPINGJIA);
                if (checkData != null)
                {
                    BaseIO.openDis(checkData, RMS_GMAE_NAME);
                    LoginIOS.isPingJiaGuo = BaseIO.readBoolean(RMS_GMAE_NAME);
                    BaseIO.closeDis(RMS_GMAE_NAME);
                }
            }
            if (BaseIO.isRecordExist(RMS_GMAE_NAME, RMS_GAMECOPYISFIRST))
            {
                checkData = BaseIO.getRecord(RMS_GMAE_NAME, RMS_GAMECOPYISFIRST);
                if (checkData != null)
                {
                    BaseIO.openDis(checkData, RMS_GMAE_NAME);
                    BaseIO.readBoolean(RMS_GMAE_NAME);
                    BaseIO.closeDis(RMS_GMAE_NAME);
                }
            }

            BaseIO.closeRms(RMS_GMAE_NAME);
        }
    }

    /**
     * Writes only the long to record 1, matching the single readLong in loadGameDat.
     */
    public static void saveLastUpTime(long time)
    {
        last_updateTime = time;

        BaseIO.openDos(RMS_GMAE_NAME);
        BaseIO.writeLong(RMS_GMAE_NAME, last_updateTime);
        byte[] data = BaseIO.dos2DataArray(RMS_GMAE_NAME);
        BaseIO.closeDos(RMS_GMAE_NAME);
        BaseIO.openRms(RMS_GMAE_NAME);
        BaseIO.setRecord(RMS_GMAE_NAME, RMS_GAME_UPDATE, data);
        BaseIO.closeRms(RMS_GMAE_NAME);
    }

    /**
     * Sets Login.isMustActivie to whether this is the first run, then calls setup, so every later
     * call sees false.
     */
    public static void checkFirstSetup()
    {
        String rmsFirstSetup = "firstsetup";
        // Defaults to true, so a missing or null record 12 counts as a first run.
        boolean isSFiristSetup = true;
        final byte fistSetup = RMS_FIRSTSETUP;
        if (BaseIO.isRecordExist(RMS_GMAE_NAME, fistSetup))
        {
            byte[] checkData = BaseIO.getRecord(RMS_GMAE_NAME, fistSetup);
            if (checkData != null)
            {
                BaseIO.openDis(checkData, rmsFirstSetup);
                isSFiristSetup = BaseIO.readBoolean(rmsFirstSetup);
                BaseIO.closeDis(rmsFirstSetup);
            }
        }

        Login.isMustActivie = isSFiristSetup;
        setup();
    }

    /**
     * Stores a single false boolean as record 12, the value checkFirstSetup reads, encoding it
     * under the temporary stream key "firstsetup".
     */
    public static void setup()
    {
        String rmsFirstSetup = "firstsetup";
        BaseIO.openDos(rmsFirstSetup);
        BaseIO.writeBoolean(rmsFirstSetup, false);
        byte[] data = BaseIO.dos2DataArray(rmsFirstSetup);
        BaseIO.closeDos(rmsFirstSetup);
        BaseIO.openRms(RMS_GMAE_NAME);
        BaseIO.setRecord(RMS_GMAE_NAME, RMS_FIRSTSETUP, data);
        BaseIO.closeRms(RMS_GMAE_NAME);
    }

    /**
     * Marks the rating prompt as done both in LoginIOS.isPingJiaGuo and in record 3, which
     * loadGameDat restores on the next start.
     */
    public static void closeLoginPingjia()
    {
        LoginIOS.isPingJiaGuo = true;
        BaseIO.openDos(RMS_GMAE_NAME);
        BaseIO.writeBoolean(RMS_GMAE_NAME, true);
        byte[] data = BaseIO.dos2DataArray(RMS_GMAE_NAME);
        BaseIO.closeDos(RMS_GMAE_NAME);
        BaseIO.openRms(RMS_GMAE_NAME);
        BaseIO.setRecord(RMS_GMAE_NAME, RMS_GAME_iosPINGJIA, data);
        BaseIO.closeRms(RMS_GMAE_NAME);
    }

    // 主角动画
    public static boolean isCartonNeedPlay = true;
    /**
     * Defaults used when record 2 is missing: the intro flag is true, and the placeholder name and
     * head 128 apply.
     */
    public static String Carton_PlayerNm = "无名";
    public static short Carton_PlayerHead = 128;

    /**
     * Refreshes Carton_PlayerNm from sentence 1189, then returns false whatever
     * Properties.getMacrosOs() reports.
     */
    public static boolean getCartonNeedPlay()
    {
        Carton_PlayerNm = SentenceExtraction.getSentenceByTitle(1189, "di_无名", null);
        if (!Properties.getMacrosOs().equals("j2me"))
        {
            return false;
        }
        else
        {
            return false;
        }
    }

    /**
     * Stores false, the name and the head as record 2 in the order loadGameDat reads them, and
     * mirrors the name and head in memory.
     */
    public static void closeCartonRms(String PlayerNm, short Player_head)
    {
        Carton_PlayerNm = PlayerNm;
        Carton_PlayerHead = Player_head;
        BaseIO.openDos(RMS_GMAE_NAME);
        BaseIO.writeBoolean(RMS_GMAE_NAME, false);
        BaseIO.writeUTF(RMS_GMAE_NAME, PlayerNm);
        BaseIO.writeShort(RMS_GMAE_NAME, Player_head);
        byte[] data = BaseIO.dos2DataArray(RMS_GMAE_NAME);
        BaseIO.closeDos(RMS_GMAE_NAME);
        BaseIO.openRms(RMS_GMAE_NAME);
        BaseIO.setRecord(RMS_GMAE_NAME, RMS_GAME_CARTON, data);
        BaseIO.closeRms(RMS_GMAE_NAME);
    }

    // 副本剧情动画
    static int ChapidxLength;
    /**
     * Rows of four ints: column 0 holds a chapter index and columns 1 to 3 hold 0 or 1 flags for
     * story grades; sectionNum counts the rows loadFBCartonRms read.
     */
    static int sectionId[][];
    static int sectionNum;

    /**
     * Records that chapter chapIdx has shown story grade fbstoryGrad, then rewrites record 4 as a
     * row count followed by four ints per row. newchap needs at least sectionNum rows of four
     * ints. If chapIdx is already among them, its row is updated in place; otherwise a new row is
     * appended.
     */
    public static void closeFBCartonRms(int chapIdx, int[][] newchap, int fbstoryGrad, int sectionNum)
    {
        BaseIO.openDos(RMS_GMAE_NAME);
        boolean isHaveChapIdx = false;
        int temp = 0;
        // Scans the first sectionNum rows for chapIdx in column 0; the break keeps isHaveChapIdx
        // true once a match is found.
        for (int i = 0; i < sectionNum; i++)
        {
            if (chapIdx == newchap[i][0])
            {
                isHaveChapIdx = true;
                break;
            }
            else
            {
                isHaveChapIdx = false;
            }
        }
        if (isHaveChapIdx)
        {
            for (int i = 0; i < sectionNum; i++)
            {
                // sectionId becomes the caller's own array, so setting the flag below also changes
                // newchap.
                sectionId = newchap;

                if (sectionId[i][0] == chapIdx)
                    sectionId[i][fbstoryGrad] = 1;
                // The count is written once, before the first row, e.g. sectionNum 3 writes 3
                // followed by 12 ints.
                if (i == 0)
                    BaseIO.writeInt(RMS_GMAE_NAME, sectionNum);
                for (int j = 0; j < 4; j++)
                    BaseIO.writeInt(RMS_GMAE_NAME, sectionId[i][j]);
            }
        }
        else
        {
            for (int i = 0; i < sectionNum; i++)
            {
                if (i == 0)
                {
                    // A fresh array one row longer, e.g. sectionNum 2 gives three rows: the count
                    // written is 3, then the two copied rows, then the new row for chapIdx with 1
                    // in column fbstoryGrad and 0 in the other flag columns.
                    sectionId = new int[sectionNum + 1][4];
                    BaseIO.writeInt(RMS_GMAE_NAME, sectionNum + 1);
                }
                for (int j = 0; j < 4; j++)
                {
                    sectionId[i][j] = newchap[i][j];
                    BaseIO.writeInt(RMS_GMAE_NAME, sectionId[i][j]);
                }
                // temp ensures the extra row is built and written only once, right after the last
                // copied row.
                if (i == sectionNum - 1 && temp == 0)
                {
                    sectionId[sectionNum][0] = chapIdx;
                    BaseIO.writeInt(RMS_GMAE_NAME, sectionId[sectionNum][0]);
                    for (int j = 1; j < 4; j++)
                    {
                        if (j == fbstoryGrad)
                        {
                            sectionId[sectionNum][j] = 1;
                        }
                        else
                        {
                            sectionId[sectionNum][j] = 0;
                        }
                        BaseIO.writeInt(RMS_GMAE_NAME, sectionId[sectionNum][j]);
                    }
                    temp = 1;
                }
            }
        }
        byte[] data = BaseIO.dos2DataArray(RMS_GMAE_NAME);
        BaseIO.closeDos(RMS_GMAE_NAME);
        BaseIO.openRms(RMS_GMAE_NAME);
        BaseIO.setRecord(RMS_GMAE_NAME, RMS_GAME_COPYERCARTON, data);
        BaseIO.closeRms(RMS_GMAE_NAME);
    }

    /**
     * Restores sectionNum and sectionId from record 4 in the layout closeFBCartonRms writes. When
     * the store exists but has no record, a single all-zero row is used; without the store both
     * fields keep their previous values.
     */
    public static void loadFBCartonRms()
    {
        if (BaseIO.isRmsExist(RMS_GMAE_NAME))
        {
            BaseIO.openRms(RMS_GMAE_NAME);
            byte[] checkData;
            if (BaseIO.isRecordExist(RMS_GMAE_NAME, RMS_GAME_COPYERCARTON))
            {
                checkData = BaseIO.getRecord(RMS_GMAE_NAME, RMS_GAME_COPYERCARTON);
                if (checkData != null)
                {
                    BaseIO.openDis(checkData, RMS_GMAE_NAME);
                    sectionNum = BaseIO.readInt(RMS_GMAE_NAME);

                    sectionId = new int[sectionNum][4];
                    for (int i = 0; i < sectionNum; i++)
                    {
                        for (int j = 0; j < 4; j++)
                        {
                            sectionId[i][j] = BaseIO.readInt(RMS_GMAE_NAME);
                        }
                    }

                    BaseIO.closeDis(RMS_GMAE_NAME);
                }
            }
            else
            {
                sectionId = new int[1][4];
                sectionNum = 1;
                for (int i = 0; i < sectionNum; i++)
                {
                    for (int j = 0; j < 4; j++)
                    {
                        sectionId[i][j] = 0;
                    }
                }
            }
        }
    }

    // 复刻系统动画
    static boolean[][][] SectionIsCarton;

    /**
     * Clears one animation flag and rewrites record 4 as chapidxLength followed by three booleans
     * for each of Section[i] sections in every chapter. SectionIsCarton must already be allocated,
     * which loadCopyerRms does, and Section must match the section counts used there.
     */
    public static void closeCopyerCartonRms(int chapNum, int sectionNum, int grade, int chapidxLength, int[] Section)
    {
        BaseIO.openDos(RMS_GMAE_NAME);
        SectionIsCarton[chapNum][sectionNum][grade] = false;
        BaseIO.writeInt(RMS_GMAE_NAME, chapidxLength);
        for (int i = 0; i < chapidxLength; i++)
        {
            for (int j = 0; j < Section[i]; j++)
            {
                for (int k = 0; k < 3; k++)
                {
                    BaseIO.writeBoolean(RMS_GMAE_NAME, SectionIsCarton[i][j][k]);
                }
            }
        }
        byte[] data = BaseIO.dos2DataArray(RMS_GMAE_NAME);
        BaseIO.closeDos(RMS_GMAE_NAME);
        BaseIO.openRms(RMS_GMAE_NAME);
        BaseIO.setRecord(RMS_GMAE_NAME, RMS_GAME_COPYERCARTON, data);
        BaseIO.closeRms(RMS_GMAE_NAME);
    }

    /**
     * Fills SectionIsCarton from record 4, allocating it on first use as chapidxLength by the
     * largest section count by 3. With no record every used flag starts true; with no store
     * nothing happens and the array can remain null.
     */
    public static void loadCopyerRms(int chapidxLength, int[] sectionNum)
    {
        if (BaseIO.isRmsExist(RMS_GMAE_NAME))
        {
            BaseIO.openRms(RMS_GMAE_NAME);
            byte[] checkData;
            if (BaseIO.isRecordExist(RMS_GMAE_NAME, RMS_GAME_COPYERCARTON))
            {
                checkData = BaseIO.getRecord(RMS_GMAE_NAME, RMS_GAME_COPYERCARTON);
                if (checkData != null)
                {
                    if (SectionIsCarton == null)
                    {
                        // Takes the largest section count, e.g. {2, 5, 3} gives a second dimension
                        // of 5; chapters with fewer sections leave their trailing slots false, and
                        // the loops never touch them.
                        int sectionLength = 0;
                        for (int i = 0; i < sectionNum.length; i++)
                        {
                            if (sectionLength < sectionNum[i])
                                sectionLength = sectionNum[i];
                        }
                        SectionIsCarton = new boolean[chapidxLength][sectionLength][3];
                    }
                    BaseIO.openDis(checkData, RMS_GMAE_NAME);
                    // The leading int that closeCopyerCartonRms writes (chapidxLength) is
                    // skipped before the booleans are read.
                    BaseIO.readInt(RMS_GMAE_NAME);
                    for (int i = 0; i < chapidxLength; i++)
                    {
                        for (int j = 0; j < sectionNum[i]; j++)
                        {
                            for (int k = 0; k < 3; k++)
                            {
                                SectionIsCarton[i][j][k] = BaseIO.readBoolean(RMS_GMAE_NAME);
                            }
                        }
                    }
                    BaseIO.closeDis(RMS_GMAE_NAME);
                }
            }
            else
            {
                if (SectionIsCarton == null)
                {
                    int sectionLength = 0;
                    for (int i = 0; i < sectionNum.length; i++)
                    {
                        if (sectionLength < sectionNum[i])
                            sectionLength = sectionNum[i];
                    }
                    SectionIsCarton = new boolean[chapidxLength][sectionLength][3];
                }
                for (int i = 0; i < chapidxLength; i++)
                {
                    for (int j = 0; j < sectionNum[i]; j++)
                    {
                        for (int k = 0; k < 3; k++)
                        {
                            SectionIsCarton[i][j][k] = true;
                        }
                    }
                }
            }
        }
    }

    // 伴友名字
    public static short[] BanYouid;
    /**
     * Parallel arrays: BanYouid[i] and BanYouCheckSet[i] describe one entry, and BanyouRmsLength
     * holds their length as last saved or loaded.
     */
    public static boolean[] BanYouCheckSet;
    public static int BanyouRmsLength;

    /**
     * Writes youIdLength, then for each entry a short id followed by its boolean, as record 5;
     * both arrays need at least youIdLength elements. BanyouRmsLength is updated, but BanYouid and
     * BanYouCheckSet are not.
     */
    public static void closeBanyouRms(boolean[] youidCheckSet, int youIdLength, short[] youidSet)
    {
        BaseIO.openDos(RMS_GMAE_NAME);
        BaseIO.writeInt(RMS_GMAE_NAME, youIdLength);
        BanyouRmsLength = youIdLength;
        for (int i = 0; i < youIdLength; i++)
        {
            BaseIO.writeShort(RMS_GMAE_NAME, youidSet[i]);
            BaseIO.writeBoolean(RMS_GMAE_NAME, youidCheckSet[i]);
        }
        byte[] data = BaseIO.dos2DataArray(RMS_GMAE_NAME);
        BaseIO.closeDos(RMS_GMAE_NAME);
        BaseIO.openRms(RMS_GMAE_NAME);
        BaseIO.setRecord(RMS_GMAE_NAME, RMS_GAME_BANYOU, data);
        BaseIO.closeRms(RMS_GMAE_NAME);
    }

    /**
     * Rebuilds the parallel arrays from record 5 in the same short-then-boolean order. When the
     * store exists but has no record, a single entry with id 0 and flag false is used.
     */
    public static void loadBanyouRms()
    {
        if (BaseIO.isRmsExist(RMS_GMAE_NAME))
        {
            BaseIO.openRms(RMS_GMAE_NAME);
            byte[] checkData;
            if (BaseIO.isRecordExist(RMS_GMAE_NAME, RMS_GAME_BANYOU))
            {
                checkData = BaseIO.getRecord(RMS_GMAE_NAME, RMS_GAME_BANYOU);
                if (checkData != null)
                {
                    BaseIO.openDis(checkData, RMS_GMAE_NAME);
                    int Idlength = BaseIO.readInt(RMS_GMAE_NAME);
                    BanyouRmsLength = Idlength;
                    BanYouid = new short[Idlength];
                    BanYouCheckSet = new boolean[Idlength];
                    for (int i = 0; i < Idlength; i++)
                    {
                        BanYouid[i] = BaseIO.readShort(RMS_GMAE_NAME);
                        BanYouCheckSet[i] = BaseIO.readBoolean(RMS_GMAE_NAME);
                    }
                    BaseIO.closeDis(RMS_GMAE_NAME);
                }
            }
            else
            {
                BanYouid = new short[1];
                BanYouCheckSet = new boolean[1];
                BanyouRmsLength = 1;
                BanYouid[0] = 0;
                BanYouCheckSet[0] = false;
            }
        }
    }

    // 是否弹出副本开放信息tip
    public static boolean isFirstFB = true;

    public static boolean getisFirstFB()
    {
        return isFirstFB;
    }

    /**
     * Persists the flag as record 6 without changing isFirstFB in memory; the new value is seen
     * only after loadisFirstFB runs.
     */
    public static void choseIsFirstFBRMS(boolean set)
    {
        BaseIO.openDos(RMS_GMAE_NAME);
        BaseIO.writeBoolean(RMS_GMAE_NAME, set);
        byte[] data = BaseIO.dos2DataArray(RMS_GMAE_NAME);
        BaseIO.closeDos(RMS_GMAE_NAME);
        BaseIO.openRms(RMS_GMAE_NAME);
        BaseIO.setRecord(RMS_GMAE_NAME, RMS_GAMECOPYISFIRST, data);
        BaseIO.closeRms(RMS_GMAE_NAME);
    }

    /**
     * A missing record means true; a missing store leaves the current value untouched.
     */
    public static void loadisFirstFB()
    {
        if (BaseIO.isRmsExist(RMS_GMAE_NAME))
        {
            BaseIO.openRms(RMS_GMAE_NAME);
            byte[] checkData;
            if (BaseIO.isRecordExist(RMS_GMAE_NAME, RMS_GAMECOPYISFIRST))
            {
                checkData = BaseIO.getRecord(RMS_GMAE_NAME, RMS_GAMECOPYISFIRST);
                if (checkData != null)
                {
                    BaseIO.openDis(checkData, RMS_GMAE_NAME);
                    isFirstFB = BaseIO.readBoolean(RMS_GMAE_NAME);
                    BaseIO.closeDis(RMS_GMAE_NAME);
                }
            }
            else
            {
                isFirstFB = true;
            }
        }
    }

    // 是否弹出成就系统的奖励
    public static boolean AchieveRoleHead = false;

    /**
     * Like AchieveShow and CallShow below, this flag lives only in memory; nothing in this class
     * stores it, so it returns to its initial value on restart.
     */
    public static void setAchieveRoleHead(boolean isAchieve)
    {
        AchieveRoleHead = isAchieve;
    }

    public static boolean getAchieveRoleHead()
    {
        return AchieveRoleHead;
    }

    // 成就
    public static boolean AchieveShow = false;

    public static void setAchieveShow(boolean achieveShow)
    {
        AchieveShow = achieveShow;
    }

    public static boolean getAchieveShow()
    {
        return AchieveShow;
    }

    // 敲墙
    public static boolean CallShow = false;

    public static void setCallShow(boolean callShow)
    {
        CallShow = callShow;
    }

    public static boolean getCallShow()
    {
        return CallShow;
    }

    // 每日登录奖励
    public static long roleId = 0;
    /**
     * Date fields taken from a time by BaseUtil.getField with field numbers 1, 2 and 5 and kept as
     * longs; roleId is the id last read from record 7.
     */
    public static long rmsYear = 0;
    public static long rmsMonth = 0;
    public static long rmsDay = 0;
    public static boolean roleHead = false;
    public static boolean isEnterRole = false;

    /**
     * Writes record 7 as the id, the three date fields, the head flag and UIHandler.EveryDaySlary,
     * in the order loadIsEveryDay reads them. The date fields, roleHead and EveryDaySlary are
     * updated in memory, but roleId is not.
     */
    public static void choseIsEveryDay(long Id, long fristtime, boolean roleHeadSet, boolean kingsmsg)
    {
        BaseIO.openDos(RMS_GMAE_NAME);
        rmsYear = BaseUtil.getField(fristtime, 1);
        rmsMonth = BaseUtil.getField(fristtime, 2);
        rmsDay = BaseUtil.getField(fristtime, 5);
        roleHead = roleHeadSet;
        UIHandler.EveryDaySlary = kingsmsg;
        BaseIO.writeLong(RMS_GMAE_NAME, Id);
        BaseIO.writeLong(RMS_GMAE_NAME, rmsYear);
        BaseIO.writeLong(RMS_GMAE_NAME, rmsMonth);
        BaseIO.writeLong(RMS_GMAE_NAME, rmsDay);
        BaseIO.writeBoolean(RMS_GMAE_NAME, roleHead);
        BaseIO.writeBoolean(RMS_GMAE_NAME, UIHandler.EveryDaySlary);
        byte[] data = BaseIO.dos2DataArray(RMS_GMAE_NAME);
        BaseIO.closeDos(RMS_GMAE_NAME);
        BaseIO.openRms(RMS_GMAE_NAME);
        BaseIO.setRecord(RMS_GMAE_NAME, RMS_GAMEEVERYDAY, data);
        BaseIO.closeRms(RMS_GMAE_NAME);
    }

    public static void loadIsEveryDay()
    {
        if (BaseIO.isRmsExist(RMS_GMAE_NAME))
        {
            BaseIO.openRms(RMS_GMAE_NAME);
            byte[] checkData;
            if (BaseIO.isRecordExist(RMS_GMAE_NAME, RMS_GAMEEVERYDAY))
            {
                checkData = BaseIO.getRecord(RMS_GMAE_NAME, RMS_GAMEEVERYDAY);
                if (checkData != null)
                {
                    BaseIO.openDis(checkData, RMS_GMAE_NAME);
                    roleId = BaseIO.readLong(RMS_GMAE_NAME);
                    rmsYear = BaseIO.readLong(RMS_GMAE_NAME);
                    rmsMonth = BaseIO.readLong(RMS_GMAE_NAME);
                    rmsDay = BaseIO.readLong(RMS_GMAE_NAME);
                    roleHead = BaseIO.readBoolean(RMS_GMAE_NAME);
                    UIHandler.EveryDaySlary = BaseIO.readBoolean(RMS_GMAE_NAME);
                    BaseIO.closeDis(RMS_GMAE_NAME);
                }
                // roleHead is forced to false after any load from an existing record, so the
                // stored head flag does not carry into memory, although choseIsEveryDay still
                // writes it.
                roleHead = false;
            }
            else
            {
                // The date fields are reset to 0 here, while roleId and roleHead keep their
                // current values.
                rmsYear = 0;
                rmsMonth = 0;
                rmsDay = 0;
            }
        }
    }

    // 上次登录时间
    static long LastLoginYear;
    static long LastLoginMonth;
    static long LastLoginDay;

    public static long getLastLoginYear()
    {
        return LastLoginYear;
    }

    public static long getLastLoginMonth()
    {
        return LastLoginMonth;
    }

    public static long getLastLoginDay()
    {
        return LastLoginDay;
    }

    /**
     * Splits the time with the same field numbers as choseIsEveryDay and writes the three longs as
     * record 8.
     */
    public static void closeLastLoadDate(long fristtime)
    {
        BaseIO.openDos(RMS_GMAE_NAME);
        LastLoginYear = BaseUtil.getField(fristtime, 1);
        LastLoginMonth = BaseUtil.getField(fristtime, 2);
        LastLoginDay = BaseUtil.getField(fristtime, 5);
        BaseIO.writeLong(RMS_GMAE_NAME, LastLoginYear);
        BaseIO.writeLong(RMS_GMAE_NAME, LastLoginMonth);
        BaseIO.writeLong(RMS_GMAE_NAME, LastLoginDay);
        byte[] data = BaseIO.dos2DataArray(RMS_GMAE_NAME);
        BaseIO.closeDos(RMS_GMAE_NAME);
        BaseIO.openRms(RMS_GMAE_NAME);
        BaseIO.setRecord(RMS_GMAE_NAME, RMS_LASTLOADDATE, data);
        BaseIO.closeRms(RMS_GMAE_NAME);
    }

    /**
     * Mirror of closeLastLoadDate; when the store exists but has no record, all three fields
     * become 0.
     */
    public static void loadLastLoginDate()
    {
        if (BaseIO.isRmsExist(RMS_GMAE_NAME))
        {
            BaseIO.openRms(RMS_GMAE_NAME);
            byte[] checkData;
            if (BaseIO.isRecordExist(RMS_GMAE_NAME, RMS_LASTLOADDATE))
            {
                checkData = BaseIO.getRecord(RMS_GMAE_NAME, RMS_LASTLOADDATE);
                if (checkData != null)
                {
                    BaseIO.openDis(checkData, RMS_GMAE_NAME);
                    LastLoginYear = BaseIO.readLong(RMS_GMAE_NAME);
                    LastLoginMonth = BaseIO.readLong(RMS_GMAE_NAME);
                    LastLoginDay = BaseIO.readLong(RMS_GMAE_NAME);
                    BaseIO.closeDis(RMS_GMAE_NAME);
                }
            }
            else
            {
                LastLoginYear = 0;
                LastLoginMonth = 0;
                LastLoginDay = 0;
            }
        }
    }

    // 主界面及活动的特效开关
    static boolean isGuanEff;
    /**
     * isGuanEff and isActivityEff start false and the other two start true; the loaders below set
     * all four to true when their record is missing.
     */
    static boolean isActivityEff;
    static boolean isExceptionEff = true;
    static boolean isFiefEff = true;

    public static boolean getIsGuanEff()
    {
        return isGuanEff;
    }

    public static boolean getIsActivityEff()
    {
        return isActivityEff;
    }

    public static boolean getIsExceptionEff()
    {
        return isExceptionEff;
    }

    public static boolean getIsisFiefEff()
    {
        return isFiefEff;
    }

    /**
     * Reads record 10 as isExceptionEff then isFiefEff, the order closeMainInterfaceEff writes
     * them.
     */
    public static void loadMainInterfaceEff()
    {
        if (BaseIO.isRmsExist(RMS_GMAE_NAME))
        {
            BaseIO.openRms(RMS_GMAE_NAME);
            byte[] checkdata;
            if (BaseIO.isRecordExist(RMS_GMAE_NAME, RMS_MAININTERFACEEFF))
            {
                checkdata = BaseIO.getRecord(RMS_GMAE_NAME, RMS_MAININTERFACEEFF);
                if (checkdata != null)
                {
                    BaseIO.openDis(checkdata, RMS_GMAE_NAME);
                    isExceptionEff = BaseIO.readBoolean(RMS_GMAE_NAME);
                    isFiefEff = BaseIO.readBoolean(RMS_GMAE_NAME);
                    BaseIO.closeDis(RMS_GMAE_NAME);
                }
            }
            else
            {
                isExceptionEff = true;
                isFiefEff = true;
            }
        }
    }

    /**
     * Updates both flags in memory and in record 10 together, so the next loadMainInterfaceEff
     * returns the same pair.
     */
    public static void closeMainInterfaceEff(boolean isExceptionSet, boolean isFiefSet)
    {
        BaseIO.openDos(RMS_GMAE_NAME);
        isExceptionEff = isExceptionSet;
        isFiefEff = isFiefSet;
        BaseIO.writeBoolean(RMS_GMAE_NAME, isExceptionEff);
        BaseIO.writeBoolean(RMS_GMAE_NAME, isFiefEff);
        byte[] data = BaseIO.dos2DataArray(RMS_GMAE_NAME);
        BaseIO.closeDos(RMS_GMAE_NAME);
        BaseIO.openRms(RMS_GMAE_NAME);
        BaseIO.setRecord(RMS_GMAE_NAME, RMS_MAININTERFACEEFF, data);
        BaseIO.closeRms(RMS_GMAE_NAME);
    }

    /**
     * Same pattern as closeMainInterfaceEff, on record 9, with isGuanEff written first.
     */
    public static void closeActivityEff(boolean isGuanEffSet, boolean isActivuytEffSet)
    {
        BaseIO.openDos(RMS_GMAE_NAME);
        isGuanEff = isGuanEffSet;
        isActivityEff = isActivuytEffSet;
        BaseIO.writeBoolean(RMS_GMAE_NAME, isGuanEff);
        BaseIO.writeBoolean(RMS_GMAE_NAME, isActivityEff);
        byte[] data = BaseIO.dos2DataArray(RMS_GMAE_NAME);
        BaseIO.closeDos(RMS_GMAE_NAME);
        BaseIO.openRms(RMS_GMAE_NAME);
        BaseIO.setRecord(RMS_GMAE_NAME, RMS_ACTIVITYEFF, data);
        BaseIO.closeRms(RMS_GMAE_NAME);
    }

    public static void loadActivityEff()
    {
        if (BaseIO.isRmsExist(RMS_GMAE_NAME))
        {
            BaseIO.openRms(RMS_GMAE_NAME);
            byte[] checkdata;
            if (BaseIO.isRecordExist(RMS_GMAE_NAME, RMS_ACTIVITYEFF))
            {
                checkdata = BaseIO.getRecord(RMS_GMAE_NAME, RMS_ACTIVITYEFF);
                if (checkdata != null)
                {
                    BaseIO.openDis(checkdata, RMS_GMAE_NAME);
                    isGuanEff = BaseIO.readBoolean(RMS_GMAE_NAME);
                    isActivityEff = BaseIO.readBoolean(RMS_GMAE_NAME);
                    BaseIO.closeDis(RMS_GMAE_NAME);
                }
            }
            else
            {
                isGuanEff = true;
                isActivityEff = true;
            }
        }
    }

    /******************************************************************************************************
     * 动态脚本升级
     ******************************************************************************************************/
    // 动态的脚本存储
    public static final String RMS_DYNAMICS_SCRIPTS = "dynamics_scripts1.34";
    /**
     * Count of dynamic script records, taken from record 1 of RMS_DYNAMICS_SCRIPTS; scripts occupy
     * records 2 to count + 1, each holding a UTF name, a long version and the script bytes. The
     * appending methods trust this field, so it should be refreshed by getDynamicSriptsNum or
     * getDynamicsScriptsIdx before adding.
     */
    public static int cur_DYNAMICS_SCRIPTS_num = 0;
    /**
     * Name and version of the last script record read, or the searched name and -1 after a failed
     * lookup; getDynamicsScriptsIdx and getDynamicsScriptData overwrite both as side effects.
     */
    public static long cur_DYNAMICS_SCRIPTS_version = -1;
    public static String cur_DYNAMICS_SCRIPTS_name;

    /**
     * Refreshes the count from record 1, then scans records 2 onward for a name equal to fileName
     * and returns the first matching record number. For example, with a count of 3 and a match in
     * the second script it returns 3. With no match or no store it returns -1, setting the name to
     * fileName and the version to -1.
     */
    public static int getDynamicsScriptsIdx(String fileName)
    {
        if (BaseIO.isRmsExist(RMS_DYNAMICS_SCRIPTS))
        {
            BaseIO.openRms(RMS_DYNAMICS_SCRIPTS);

            byte[] checkData = BaseIO.getRecord(RMS_DYNAMICS_SCRIPTS, 1);
            String dynamics_scHead = "dynamics_scHead";
            BaseIO.openDis(checkData, dynamics_scHead);
            cur_DYNAMICS_SCRIPTS_num = BaseIO.readInt(dynamics_scHead);
            BaseIO.closeDis(dynamics_scHead);

            // 读取动态脚本
            for (int i = 0; i < cur_DYNAMICS_SCRIPTS_num; i++)
            {
                checkData = BaseIO.getRecord(RMS_DYNAMICS_SCRIPTS, 2 + i);
                if (checkData != null)
                {
                    String dynamics_sc = "dynamics_sc";
                    BaseIO.openDis(checkData, dynamics_sc);
                    cur_DYNAMICS_SCRIPTS_name = BaseIO.readUTF(dynamics_sc);
                    cur_DYNAMICS_SCRIPTS_version = BaseIO.readLong(dynamics_sc);
                    // The version was read before the name check, so on a hit
                    // cur_DYNAMICS_SCRIPTS_version holds the stored version for fileName.
                    if (cur_DYNAMICS_SCRIPTS_name != null && cur_DYNAMICS_SCRIPTS_name.equals(fileName))
                    {
                        BaseIO.closeDis(dynamics_sc);
                        BaseIO.closeRms(RMS_DYNAMICS_SCRIPTS);
                        return 2 + i;
                    }
                    BaseIO.closeDis(dynamics_sc);
                }
            }

            BaseIO.closeRms(RMS_DYNAMICS_SCRIPTS);
        }
        cur_DYNAMICS_SCRIPTS_name = fileName;
        cur_DYNAMICS_SCRIPTS_version = -1;
        return -1;
    }

    /**
     * Returns the stored count and caches it in cur_DYNAMICS_SCRIPTS_num; without the store it
     * returns -1 and leaves the cached count unchanged.
     */
    public static int getDynamicSriptsNum()
    {
        if (BaseIO.isRmsExist(RMS_DYNAMICS_SCRIPTS))
        {
            BaseIO.openRms(RMS_DYNAMICS_SCRIPTS);
            byte[] checkData = BaseIO.getRecord(RMS_DYNAMICS_SCRIPTS, 1);
            String dynamics_scHead = "dynamics_scHead";
            BaseIO.openDis(checkData, dynamics_scHead);
            cur_DYNAMICS_SCRIPTS_num = BaseIO.readInt(dynamics_scHead);
            BaseIO.closeDis(dynamics_scHead);
            BaseIO.closeRms(RMS_DYNAMICS_SCRIPTS);

            return cur_DYNAMICS_SCRIPTS_num;
        }

        return -1;
    }

    /**
     * Returns the script bytes of one record number; the name and version are read first and end
     * up in the cur_ fields. A null record leaves the result null.
     */
    public static byte[] getDynamicsScriptData(int index)
    {
        byte[] array = null;
        // 读取动态脚本
        BaseIO.openRms(RMS_DYNAMICS_SCRIPTS);
        byte[] checkData = BaseIO.getRecord(RMS_DYNAMICS_SCRIPTS, index);
        BaseIO.closeRms(RMS_DYNAMICS_SCRIPTS);
        if (checkData != null)
        {
            String dynamics_sc = "dynamics_sc";
            BaseIO.openDis(checkData, dynamics_sc);
            cur_DYNAMICS_SCRIPTS_name = BaseIO.readUTF(dynamics_sc);
            cur_DYNAMICS_SCRIPTS_version = BaseIO.readLong(dynamics_sc);

            array = BaseIO.dis2ByteArray(dynamics_sc);

            BaseIO.closeDis(dynamics_sc);
        }
        return array;
    }

    /**
     * Stores the script in its existing record when getDynamicsScriptsIdx finds the name,
     * otherwise appends at record 2 + count and raises the count. It returns the record used, e.g.
     * with a count of 4 and a new name it writes record 6, the count becomes 5, and 2 + 5 - 1 = 6
     * is returned.
     */
    public static int updateDynamicsScripts(String fileName, long version, byte[] datas)
    {
        int idx = getDynamicsScriptsIdx(fileName);
        String dynamics_sc = "dynamics_sc";
        BaseIO.openDos(dynamics_sc);
        BaseIO.writeUTF(dynamics_sc, fileName);
        BaseIO.writeLong(dynamics_sc, version);
        BaseIO.writeByteArray(dynamics_sc, datas);
        byte[] checkData = BaseIO.dos2DataArray(dynamics_sc);
        BaseIO.closeDos(dynamics_sc);
        // Records found by the lookup are always 2 or higher, so its -1 result selects the append
        // branch.
        if (idx >= 2)
        {
            BaseIO.openRms(RMS_DYNAMICS_SCRIPTS);
            BaseIO.setRecord(RMS_DYNAMICS_SCRIPTS, idx, checkData);
            BaseIO.closeRms(RMS_DYNAMICS_SCRIPTS);

            return idx;
        }
        else
        {
            BaseIO.openRms(RMS_DYNAMICS_SCRIPTS);
            BaseIO.setRecord(RMS_DYNAMICS_SCRIPTS, 2 + cur_DYNAMICS_SCRIPTS_num, checkData);
            BaseIO.closeRms(RMS_DYNAMICS_SCRIPTS);

            updataDynamicsScriptNum();

            return 2 + cur_DYNAMICS_SCRIPTS_num - 1;
        }
    }

    /**
     * Appends without looking for an existing record of the same name, so two calls with one name
     * store two records. It returns the new record number, e.g. 2 when the count was 0.
     */
    public static int saveDynamicScripts(String name, long version, byte[] datas)
    {
        String dynamics_sc = "dynamics_sc";
        BaseIO.openDos(dynamics_sc);
        BaseIO.writeUTF(dynamics_sc, name);
        BaseIO.writeLong(dynamics_sc, version);
        BaseIO.writeByteArray(dynamics_sc, datas);
        byte[] checkData = BaseIO.dos2DataArray(dynamics_sc);
        BaseIO.closeDos(dynamics_sc);
        BaseIO.openRms(RMS_DYNAMICS_SCRIPTS);
        BaseIO.setRecord(RMS_DYNAMICS_SCRIPTS, 2 + cur_DYNAMICS_SCRIPTS_num, checkData);
        BaseIO.closeRms(RMS_DYNAMICS_SCRIPTS);

        updataDynamicsScriptNum();

        cur_DYNAMICS_SCRIPTS_version = version;

        return 2 + cur_DYNAMICS_SCRIPTS_num - 1;
    }

    /**
     * Increments the in-memory count before writing it to record 1, which is why callers compute
     * their record as 2 + count - 1 afterwards.
     */
    public static void updataDynamicsScriptNum()
    {
        cur_DYNAMICS_SCRIPTS_num++;

        String dynamics_sc = "dynamics_sc";
        BaseIO.openDos(dynamics_sc);
        BaseIO.writeInt(dynamics_sc, cur_DYNAMICS_SCRIPTS_num);
        byte[] checkData = BaseIO.dos2DataArray(dynamics_sc);
        BaseIO.closeDos(dynamics_sc);
        BaseIO.openRms(RMS_DYNAMICS_SCRIPTS);
        BaseIO.setRecord(RMS_DYNAMICS_SCRIPTS, 1, checkData);
        BaseIO.closeRms(RMS_DYNAMICS_SCRIPTS);
    }

    /**
     * Packaged scenario script names that saveLocalDynamicScirpts copies into the dynamic store
     * when it is empty; names with no packaged file under /script/ are skipped.
     */
    public static final String[] LOCAL_DYNAMICS_SCRIPTS = {

    "1-1-1.sc", "1-1-2.sc", "1-1-3.sc", "1-2-1.sc", "1-2-3.sc", "1-3-1.sc", "1-3-2.sc", "1-3-3.sc", "1-3-a.sc",
            "1-4-1.sc", "1-4-2.sc", "1-4-3.sc", "1-5-1.sc", "1-5-2.sc", "1-5-3.sc", "1-6-1.sc", "1-6-2.sc",
            "1-6-3.sc", "1-7-1.sc", "1-7-2.sc", "1-7-3.sc", "1-8-1.sc", "1-8-3.sc", "1-9-1.sc", "1-9-3.sc",
            "1-10-1.sc", "1-10-2.sc", "1-10-3.sc", "1-11-1.sc", "1-11-2.sc", "1-11-3.sc", "1-12-1.sc",

    "2-1-1.sc", "2-1-3.sc", "2-2-1.sc", "2-2-2.sc", "2-2-3.sc", "2-3-1.sc", "2-3-3.sc", "2-4-1.sc", "2-4-3.sc",
            "2-5-1.sc", "2-5-3.sc", "2-6-1.sc", "2-6-2.sc", "2-6-3.sc", "2-7-1.sc", "2-7-2.sc", "2-7-3.sc", "2-8-3.sc",
            "2-8-12.sc", "2-9-1.sc", "2-9-3.sc", "2-10-1.sc", "2-10-3.sc", "2-11-1.sc", "2-11-3.sc", "2-12-1.sc",
            "2-12-2.sc", "2-12-3.sc",

    "3-1-1.sc", "3-1-3.sc", "3-2-1.sc", "3-2-3.sc", "3-3-1.sc", "3-3-3.sc", "3-4-1.sc", "3-4-3.sc", "3-5-1.sc",
            "3-5-3.sc", "3-6-1.sc", "3-6-3.sc", "3-7-1.sc", "3-7-3.sc", "3-8-1.sc", "3-8-3.sc", "3-9-1.sc", "3-9-3.sc",
            "3-10-1.sc", "3-10-3.sc", "3-11-1.sc", "3-11-3.sc", "3-12-1.sc", "3-12-3.sc", "3-13-1.sc", "3-13-3.sc",
            "3-14-1.sc", "3-14-2.sc", "3-14-3.sc",

    "4-1-1.sc", "4-1-2.sc", "4-1-3.sc", "4-2-1.sc", "4-2-3.sc", "4-3-1.sc", "4-3-3.sc", "4-4-1.sc", "4-4-2.sc",
            "4-4-3.sc", "4-5-1.sc", "4-5-3.sc", "4-6-1.sc", "4-6-3.sc", "4-7-1.sc", "4-7-3.sc", "4-8-1.sc", "4-8-3.sc",
            "4-9-1.sc", "4-9-2.sc", "4-9-3.sc", "4-10-1.sc", "4-10-3.sc", "4-11-1.sc", "4-11-3.sc", "4-12-1.sc",
            "4-12-3.sc", "4-13-1.sc", "4-13-2.sc",

    "5-1-1.sc", "5-1-2.sc", "5-1-3.sc", "5-2-1.sc", "5-2-3.sc", "5-3-1.sc", "5-3-3.sc", "5-4-1.sc", "5-4-2.sc",
            "5-4-3.sc", "5-5-1.sc", "5-5-3.sc", "5-6-1.sc", "5-6-2.sc", "5-6-3.sc", "5-7-1.sc", "5-7-2.sc",
            "5-7-3.sc", "5-8-1.sc", "5-8-3.sc", "5-9-1.sc", "5-9-3.sc", "5-10-1.sc", "5-10-3.sc" };

    /**
     * Runs only when the store is missing (count -1) or reports zero scripts, so an already filled
     * store is not seeded again. Each file is appended with the packaged resource version as its
     * version.
     */
    public static void saveLocalDynamicScirpts()
    {
        if (getDynamicSriptsNum() <= 0)
        {
            for (int i = 0; i < LOCAL_DYNAMICS_SCRIPTS.length; i++)
            {
                saveLocalDynamicScript(LOCAL_DYNAMICS_SCRIPTS[i]);
            }
        }
    }

    /**
     * Skips null or empty names and names with no packaged file; otherwise appends the file
     * through saveDynamicScripts, relying on the count that the check in saveLocalDynamicScirpts
     * refreshed.
     */
    public static void saveLocalDynamicScript(String fileName)
    {
        if (fileName != null && !fileName.equals(""))
        {
            // 先判断是否有这个文件
            if (BaseIO.isLocalExit("/script/" + fileName))
            {
                String dy_script = "dy_script";
                BaseIO.openDis("/script/" + fileName, dy_script);
                byte[] datas = BaseIO.dis2ByteArray(dy_script);
                BaseIO.closeDis(dy_script);

                saveDynamicScripts(fileName, GameDef.getResVersion(), datas);
            }
        }
    }

    // 动态更新相关参数
    public static String updateDynamicsPath;
    /**
     * State for the download state machine: updateDynamicsPath is the server path for both the
     * list request and the file fetches. Stage 1 waits for the list, stage 2 downloads, and
     * fileDatas[i] holds the bytes for needFiles[i] once they arrive.
     */
    public static long updateDynamics_startTime;
    public static byte updateDynamics_stage;
    public static String[] needFiles;
    public static byte[][] fileDatas;

    // 联网检查动态脚本
    public static void initDynamicsScript(String lastfileName, long lastFileVersion, int useType)
    {
        // Only useType 1 starts a check; other values leave all state untouched.
        // updateDynamicsPath must be set beforehand, because the list request is built from it.
        if (useType == 1)
        {
            // 脚本参数初始化
            needFiles = null;

            // 请求资源信息
            updateDynamics_stage = 1;
            GameManager.reqResourceUpdateList(updateDynamicsPath, lastfileName, lastFileVersion);
            UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1190, "di_联网资源版本", null));
            UtilAPI.setIsTip(false);
            // The tip may stay up for a minute, while runDynamicsScript gives up after 30 seconds
            // in stage 1.
            UtilAPI.setTipShowTime(1000 * 60);
            updateDynamics_startTime = PageMain.getCurTime();
        }
    }

    // 联网检查动态脚本
    public static int runDynamicsScript()
    {
        // Called repeatedly. It returns -1 while work is pending, 0 after every listed file is
        // downloaded and stored, 1 when the list is empty, and 3 after a timeout once a timeout
        // tip has been shown.
        if (updateDynamics_stage == 1)
        {
            // 获取需要更新的内容列表
            needFiles = GameManager.getNeedUpdateFiles();

            // null means the list reply has not been parsed yet, because getNeedUpdateFiles hands
            // each list over only once.
            if (needFiles == null)
            {
                UtilAPI.runComTip();
                if (PageMain.getCurTime() - updateDynamics_startTime >= 1000 * 30)
                {
                    UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1191, "di_提示资源超时", null));
                    // 表示错误，退出游戏
                    return 3;
                }
            }
            else
            {
                if (needFiles.length == 0)
                {
                    // 无需更新
                    return 1;
                }

                // Keeps only the part after the last '/' by reversing the path character by
                // character and finding the first '/' in the reversed text. For x/y/a.sc (length
                // 8) the reversed text is cs.a/y/x, '/' is at 4, backIdx is 8 - 4 = 4, and
                // substring(4) gives a.sc.
                String[] backNeedFiles = new String[needFiles.length];
                // 截取最后一个"/"之后的文件名
                String fileName = "";
                int backIdx = 0;
                for (int i = 0; i < needFiles.length; i++)
                {
                    fileName = "";
                    for (int j = needFiles[i].length() - 1; j >= 0; j--)
                    {
                        fileName += needFiles[i].substring(j, j + 1);
                    }
                    backIdx = needFiles[i].length() - fileName.indexOf("/");
                    backNeedFiles[i] = needFiles[i].substring(backIdx, needFiles[i].length());
                }
                needFiles = backNeedFiles;

                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1192, "re_联网更新脚本", new String[][] { { "脚本数", "0/"
                        + needFiles.length } }));
                UtilAPI.setIsTip(false);
                // 最大提示时间，单文件40s
                UtilAPI.setTipShowTime(needFiles.length * 40 * 1000);

                // Entering stage 2 restarts the timer and allocates one null slot per file; a slot
                // stays null until its download returns data.
                updateDynamics_stage = 2;
                updateDynamics_startTime = PageMain.getCurTime();
                fileDatas = new byte[needFiles.length][];
            }
        }
        else if (updateDynamics_stage == 2)
        {
            // 这一阶段参与下载资源更新
            UtilAPI.runComTip();

            // 这里资源更新时间定义为每个30s未下载完成,认为超时失败
            if (PageMain.getCurTime() - updateDynamics_startTime >= needFiles.length * 30 * 1000)
            {
                // The overall budget is 30 seconds per file counted from entering stage 2, e.g.
                // 90000 ms for three files.
                UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1193, "di_提示下资超时", null));
                // 表示错误，退出游戏
                return 3;
            }
            // Each call retries only the slots still null, so finished files are not fetched
            // again; finishNum counts every non-null slot, e.g. 2 of 3 makes the tip read 2/3.
            int finishNum = 0;
            for (int i = 0; i < needFiles.length; i++)
            {
                if (fileDatas[i] == null)
                {
                    fileDatas[i] = BaseRes.getData(GameDef.getResourceHttpUrl(), updateDynamicsPath, needFiles[i],
                            false);
                }
                if (fileDatas[i] != null)
                {
                    finishNum++;
                }

            }
            UtilAPI.setTipString(SentenceExtraction.getSentenceByTitle(1192, "re_联网更新脚本", new String[][] { { "脚本数",
                    finishNum + "/" + needFiles.length } }));
            if (finishNum == needFiles.length)
            {
                // 将文件存到rms中
                for (int i = 0; i < needFiles.length; i++)
                {
                    if (fileDatas[i] == null)
                    {
                        fileDatas[i] = BaseRes.getData(GameDef.getResourceHttpUrl(), updateDynamicsPath, needFiles[i],
                                false);
                    }
                    // 动态脚本，以当天日期作为版本
                    long cur_time = PageMain.getCurTime();
                    // The version is field1 * 10000 + field2 * 100 + field5 of the current time as
                    // BaseUtil.getField returns them, e.g. fields 12, 3 and 7 give 120307.
                    int cur_value = BaseUtil.getField(cur_time, 1) * 10000
                            + BaseUtil.getField(cur_time, 2) * 100
                            + BaseUtil.getField(cur_time, 5);
                    // Overwrites a stored script of the same name or appends a new record,
                    // updating the count in record 1 when it appends.
                    updateDynamicsScripts(needFiles[i], cur_value, fileDatas[i]);
                }
                // Clearing both arrays releases the downloaded bytes once they are stored, and
                // leaves runDynamicsScript without file state until the next initDynamicsScript.
                needFiles = null;
                fileDatas = null;
                return 0;
            }
        }
        return -1;
    }

    // 联网检查动态脚本
    public static void drawDynamicsScript()
    {
        UtilAPI.drawComTip();
    }

    /**
     * Deletes the dynamic script, game flag, script and settings stores, plus the store named
     * king_guide_1321313. The notch, passport URL and agreement stores are left in place, and
     * in-memory fields are not reset, so cached values remain until the next load.
     */
    public static void clearPlayerRms()
    {
        BaseIO.openRms(GameManager.RMS_DYNAMICS_SCRIPTS);
        BaseIO.deleteRms(GameManager.RMS_DYNAMICS_SCRIPTS);
        BaseIO.closeRms(GameManager.RMS_DYNAMICS_SCRIPTS);

        BaseIO.openRms(GameManager.RMS_GMAE_NAME);
        BaseIO.deleteRms(GameManager.RMS_GMAE_NAME);
        BaseIO.closeRms(GameManager.RMS_GMAE_NAME);

        BaseIO.openRms(GameManager.RMS_SCRIPT);
        BaseIO.deleteRms(GameManager.RMS_SCRIPT);
        BaseIO.closeRms(GameManager.RMS_SCRIPT);

        BaseIO.openRms(GameManager.RMS_GAME_INFO);
        BaseIO.deleteRms(GameManager.RMS_GAME_INFO);
        BaseIO.closeRms(GameManager.RMS_GAME_INFO);

        BaseIO.openRms("king_guide_1321313");
        BaseIO.deleteRms("king_guide_1321313");
        BaseIO.closeRms("king_guide_1321313");
    }

    /**
     * UI level, 0 for the first constant below and 1 for the second; it is set and read only
     * through the two methods below, and nothing here stores it.
     */
    public static byte CLIENT_UI_LEVLE;
    // 普通
    public static final byte CLIENT_UI_LEVLE_普通 = 0;
    // 高清
    public static final byte CLIENT_UI_LEVLE_高清 = 1;

    public static void setClientUiLevel(byte level)
    {
        CLIENT_UI_LEVLE = level;
    }

    public static byte getClientUiLevel()
    {
        return CLIENT_UI_LEVLE;
    }

    private final static String RMS_NOTCH_CTRL = "king_notchCtrl";
    /**
     * -1 marks a margin that has not been loaded yet. The load methods set it to 0 before reading,
     * so after a load it stays -1 only if -1 was stored.
     */
    private static int notch_leftCtrl = -1;
    private static int notch_rightCtrl = -1;
    private static int notch_topCtrl = -1;
    private static int notch_downCtrl = -1;

    /**
     * Updates all four margins in memory, then writes left and right to record 1 and top and
     * bottom to record 2 of RMS_NOTCH_CTRL.
     */
    public static void setNotchCtrl(int notch_implicitly_left, int notch_implicitly_right, int notch_top,
            int notch_down)
    {
        notch_leftCtrl = notch_implicitly_left;
        notch_rightCtrl = notch_implicitly_right;
        notch_topCtrl = notch_top;
        notch_downCtrl = notch_down;

        saveNotchCtrl(notch_leftCtrl, notch_rightCtrl);
        saveNotchHeightCtrl(notch_topCtrl, notch_downCtrl);
    }

    // 全面屏压缩后左侧位置
    public static int getNotchCtrl_left()
    {
        // Loading sets both left and right, so a following getNotchCtrl_right does not load again.
        if (notch_leftCtrl == -1)
        {
            loadNotchCtrl();
        }
        return notch_leftCtrl;
    }

    public static int getNotchCtrl_top()
    {
        if (notch_topCtrl == -1)
        {
            loadNotchHeightCtrl();
        }

        // A top margin below 5 is raised to 5 in memory only, e.g. a stored 0 is returned as 5
        // while record 2 keeps 0.
        if(notch_topCtrl < 5){
            notch_topCtrl = 5;
        }

        return notch_topCtrl;
    }

    public static int getNotchCtrl_down() {
        if (notch_downCtrl == -1)
        {
            loadNotchHeightCtrl();
        }

        return notch_downCtrl;
    }

    // 全面屏压缩后右侧位置
    public static int getNotchCtrl_right()
    {
        if (notch_rightCtrl == -1)
        {
            loadNotchCtrl();
        }
        return notch_rightCtrl;
    }


    private static void saveNotchCtrl(int notch_leftCtrl, int notch_rightCtrl)
    {
        BaseIO.openDos(GameManager.RMS_NOTCH_CTRL);
        BaseIO.writeInt(GameManager.RMS_NOTCH_CTRL, notch_leftCtrl);
        BaseIO.writeInt(GameManager.RMS_NOTCH_CTRL, notch_rightCtrl);
        byte[] datas = BaseIO.dos2DataArray(GameManager.RMS_NOTCH_CTRL);
        BaseIO.closeDos(GameManager.RMS_NOTCH_CTRL);

        BaseIO.openRms(GameManager.RMS_NOTCH_CTRL);
        BaseIO.setRecord(GameManager.RMS_NOTCH_CTRL, 1, datas);
        BaseIO.closeRms(GameManager.RMS_NOTCH_CTRL);
    }

    /**
     * Resets both margins to 0 first, so a missing store or record yields 0 rather than the -1
     * marker, and the getters do not retry the load.
     */
    private static void loadNotchCtrl()
    {
        notch_leftCtrl = 0;
        notch_rightCtrl = 0;

        if (BaseIO.isRmsExist(GameManager.RMS_NOTCH_CTRL))
        {
            BaseIO.openRms(GameManager.RMS_NOTCH_CTRL);
            if (BaseIO.isRecordExist(GameManager.RMS_NOTCH_CTRL, 1))
            {
                byte[] checkData = BaseIO.getRecord(GameManager.RMS_NOTCH_CTRL, 1);
                if (checkData != null)
                {
                    BaseIO.openDis(checkData, GameManager.RMS_NOTCH_CTRL);

                    notch_leftCtrl = BaseIO.readInt(GameManager.RMS_NOTCH_CTRL);
                    notch_rightCtrl = BaseIO.readInt(GameManager.RMS_NOTCH_CTRL);

                    BaseIO.closeDis(GameManager.RMS_NOTCH_CTRL);
                }
            }
        }
    }

    /**
     * Uses record 2 so top and bottom do not overwrite left and right in record 1; both records
     * share one stream key.
     */
    private static void saveNotchHeightCtrl(int notch_topCtrl, int notch_downCtrl)
    {
        BaseIO.openDos(GameManager.RMS_NOTCH_CTRL);
        BaseIO.writeInt(GameManager.RMS_NOTCH_CTRL, notch_topCtrl);
        BaseIO.writeInt(GameManager.RMS_NOTCH_CTRL, notch_downCtrl);
        byte[] datas = BaseIO.dos2DataArray(GameManager.RMS_NOTCH_CTRL);
        BaseIO.closeDos(GameManager.RMS_NOTCH_CTRL);

        BaseIO.openRms(GameManager.RMS_NOTCH_CTRL);
        BaseIO.setRecord(GameManager.RMS_NOTCH_CTRL, 2, datas);
        BaseIO.closeRms(GameManager.RMS_NOTCH_CTRL);
    }

    private static void loadNotchHeightCtrl()
    {
        notch_topCtrl = 0;
        notch_downCtrl = 0;

        if (BaseIO.isRmsExist(GameManager.RMS_NOTCH_CTRL))
        {
            BaseIO.openRms(GameManager.RMS_NOTCH_CTRL);
            if (BaseIO.isRecordExist(GameManager.RMS_NOTCH_CTRL, 2))
            {
                byte[] checkData = BaseIO.getRecord(GameManager.RMS_NOTCH_CTRL, 2);
                if (checkData != null)
                {
                    BaseIO.openDis(checkData, GameManager.RMS_NOTCH_CTRL);

                    notch_topCtrl = BaseIO.readInt(GameManager.RMS_NOTCH_CTRL);
                    notch_downCtrl = BaseIO.readInt(GameManager.RMS_NOTCH_CTRL);

                    BaseIO.closeDis(GameManager.RMS_NOTCH_CTRL);
                }
            }
        }
    }

    // 用户协议的存储
    private static String RMS_AGREEMENT = "kingAgreement";
    // 是否需要玩家同意

    private static String curAgreement;
    /**
     * -1 makes getAgreementVersion load on first use, and any version of 0 or more parsed from the
     * sentence text then counts as newer.
     */
    private static int curAgreementVersion = -1;
    private static boolean curAgreement_isAgree = false;

    /**
     * Updates the three fields in memory and writes them as UTF text, int version and boolean to
     * record 1, the order loadAgreement reads.
     */
    public static void saveAgreement(String dataString, int version, boolean isAgree)
    {
        curAgreement = dataString;
        curAgreementVersion = version;
        curAgreement_isAgree = isAgree;

        BaseIO.openDos(RMS_AGREEMENT);
        BaseIO.writeUTF(RMS_AGREEMENT, dataString);
        BaseIO.writeInt(RMS_AGREEMENT, version);
        BaseIO.writeBoolean(RMS_AGREEMENT, isAgree);
        byte[] checkData = BaseIO.dos2DataArray(RMS_AGREEMENT);
        BaseIO.closeDos(RMS_AGREEMENT);

        BaseIO.openRms(RMS_AGREEMENT);
        BaseIO.setRecord(RMS_AGREEMENT, 1, checkData);
        BaseIO.closeRms(RMS_AGREEMENT);
    }

    /**
     * Loads the stored agreement, then checks sentence 1543 for a newer one. The sentence must
     * look like version=N&&text; when N is digits and greater than the stored version, the text
     * after && replaces the agreement and is saved.
     */
    public static void loadAgreement()
    {
        if (BaseIO.isRmsExist(RMS_AGREEMENT))
        {
            BaseIO.openRms(RMS_AGREEMENT);
            byte[] checkData;
            if (BaseIO.isRecordExist(RMS_AGREEMENT, 1))
            {
                checkData = BaseIO.getRecord(RMS_AGREEMENT, 1);
                if (checkData != null)
                {
                    BaseIO.openDis(checkData, RMS_AGREEMENT);
                    curAgreement = BaseIO.readUTF(RMS_AGREEMENT);
                    curAgreementVersion = BaseIO.readInt(RMS_AGREEMENT);
                    curAgreement_isAgree = BaseIO.readBoolean(RMS_AGREEMENT);
                    BaseIO.closeDis(RMS_AGREEMENT);
                }
            }
            BaseIO.closeRms(RMS_AGREEMENT);
        }

        int sentenceId = 1543;

        // The sentence table is indexed by id minus 1, so id 1543 reads entry 1542.
        String script = SentenceExtraction.sentence_VALUE[sentenceId - 1];
        if (script != null)
        {
            // Example: version=4&&Terms splits into version=4 and Terms; with a stored version of
            // 3, 4 is newer, so Terms becomes the agreement.
            String[] descs = ExtAPI.split(script, "&&");
            if (descs.length > 1)
            {
                String[] items = ExtAPI.split(descs[0], "=");
                if (items.length > 0)
                {
                    if (items[0].equals("version"))
                    {
                        String curValue = items[1];
                        if (BaseUtil.isDigital(curValue))
                        {
                            int newVersion = BaseUtil.intValue(curValue);
                            if (newVersion > curAgreementVersion)
                            {
                                curAgreement = descs[1];
                                curAgreementVersion = newVersion;
                                curAgreement_isAgree = false;

                                // The saved flag defaults to true unless the channel id starts
                                // with txdt; saveAgreement also copies this default into
                                // curAgreement_isAgree, replacing the false set just above.
                                boolean defaultIsAgree = true;
                                if(Properties.getChannelId().startsWith("txdt")){
                                    defaultIsAgree = false;
                                }
                                // 存储到rms中
                                saveAgreement(curAgreement, curAgreementVersion, defaultIsAgree);
                            }
                        }
                    }
                }
            }

        }
    }

    public static int getAgreementVersion()
    {
        // The version stays -1 only when neither the store nor the sentence supplied one, and in
        // that case every call loads again.
        if (curAgreementVersion < 0)
        {
            loadAgreement();
        }
        return curAgreementVersion;
    }

    public static String getAgreement()
    {
        // Keyed on curAgreement being null, so getAgreement_isAgree also triggers the load when it
        // is the first getter called.
        if (curAgreement == null)
        {
            loadAgreement();
        }
        return curAgreement;
    }

    public static boolean getAgreement_isAgree()
    {
        if (curAgreement == null)
        {
            loadAgreement();
        }
        return curAgreement_isAgree;
    }

    /**
     * Formats the in-memory text without triggering a load; a loading getter must run first if
     * curAgreement may still be null.
     */
    public static String getAgreement(String[][] replaces)
    {
        return SentenceExtraction.getSentence(1543, "re_说明用户协议", curAgreement, replaces);
    }

    // 用户隐私 玩家需要重新同意的
    private static String RMS_PRIVACY = "kingPrivacyAgreement";

    private static String curPrivacy;
    private static int curPrivacyVersion = -1;
    /**
     * Same lazy-load markers as the agreement fields: a null text or -1 version makes the getters
     * call loadPrivacy.
     */
    private static boolean curPrivacy_isAgree = false;

    /**
     * Same layout and record number as saveAgreement, in a separate store.
     */
    public static void savePrivacy(String dataString, int version, boolean isAgree)
    {
        curPrivacy = dataString;
        curPrivacyVersion = version;
        curPrivacy_isAgree = isAgree;

        BaseIO.openDos(RMS_PRIVACY);
        BaseIO.writeUTF(RMS_PRIVACY, dataString);
        BaseIO.writeInt(RMS_PRIVACY, version);
        BaseIO.writeBoolean(RMS_PRIVACY, isAgree);
        byte[] checkData = BaseIO.dos2DataArray(RMS_PRIVACY);
        BaseIO.closeDos(RMS_PRIVACY);

        BaseIO.openRms(RMS_PRIVACY);
        BaseIO.setRecord(RMS_PRIVACY, 1, checkData);
        BaseIO.closeRms(RMS_PRIVACY);
    }

    /**
     * Unlike loadAgreement, a newer privacy version is always saved with agreement false, so the
     * user has to accept again. The sentence id is chosen by channel id: 3052 by default, 3103 for
     * a first group of ids, 3390 for one id, and 3297 for a third group.
     */
    private static void loadPrivacy()
    {
        if (BaseIO.isRmsExist(RMS_PRIVACY))
        {
            BaseIO.openRms(RMS_PRIVACY);
            byte[] checkData;
            if (BaseIO.isRecordExist(RMS_PRIVACY, 1))
            {
                checkData = BaseIO.getRecord(RMS_PRIVACY, 1);
                if (checkData != null)
                {
                    BaseIO.openDis(checkData, RMS_PRIVACY);
                    curPrivacy = BaseIO.readUTF(RMS_PRIVACY);
                    curPrivacyVersion = BaseIO.readInt(RMS_PRIVACY);
                    curPrivacy_isAgree = BaseIO.readBoolean(RMS_PRIVACY);
                    BaseIO.closeDis(RMS_PRIVACY);
                }
            }
            BaseIO.closeRms(RMS_PRIVACY);
        }
        int sentenceId = 3052;
        if (Properties.getChannelId().equals("xiaomi") || Properties.getChannelId().equals("zhihuiyun") || Properties.getChannelId().equals("honor") || Properties.getChannelId().equals("harmony"))
        {
            sentenceId = 3103;
        } else if (Properties.getChannelId().equals("youxitang"))
        {
            sentenceId = 3390;
        } else if (Properties.getChannelId().equals("XUCZB") || Properties.getChannelId().equals("dangleY") || Properties.getChannelId().equals("txdt")  || Properties.getChannelId().equals("rx360") || Properties.getChannelId().equals("youxitang") || Properties.getChannelId().equals("duoku"))
        {
            sentenceId = 3297;
        }
        String script = SentenceExtraction.sentence_VALUE[sentenceId - 1];
        // If the table entry is empty, the sentence is fetched by title as a fallback. Channel
        // "youxitang" uses 3390 both for the lookup above and here.
        if (script == null)
        {

            if (Properties.getChannelId().equals("xiaomi") || Properties.getChannelId().equals("zhihuiyun") || Properties.getChannelId().equals("honor") || Properties.getChannelId().equals("harmony"))
                {
                    script = SentenceExtraction.getSentenceByTitle(3103, "di_小米隐私政策内容", null);
                }else if (Properties.getChannelId().equals("youxitang")) {
                    script = SentenceExtraction.getSentenceByTitle(3390, "di_oppo隐私政策内容", null);
                }else if (Properties.getChannelId().equals("XUCZB") || Properties.getChannelId().equals("dangleY") || Properties.getChannelId().equals("txdt")  || Properties.getChannelId().equals("rx360") || Properties.getChannelId().equals("duoku")){
                    script = SentenceExtraction.getSentenceByTitle(3297, "di_隐私政策内容SDK渠道", null);
                }else {
                    script = SentenceExtraction.getSentenceByTitle(3052, "di_隐私政策内容", null);
                }
        }

            // Same version=N&&text parsing as loadAgreement; text without && or without a numeric
            // version keeps whatever was loaded from the store.
            String[] descs = ExtAPI.split(script, "&&");
            if (descs.length > 1)
            {
                String[] items = ExtAPI.split(descs[0], "=");
                if (items.length > 0)
                {
                    if (items[0].equals("version"))
                    {
                        String curValue = items[1];
                        if (BaseUtil.isDigital(curValue))
                        {
                            int newVersion = BaseUtil.intValue(curValue);
                            if (newVersion > curPrivacyVersion)
                            {
                                curPrivacy = descs[1];
                                curPrivacyVersion = newVersion;
                                curPrivacy_isAgree = false;

                                // 存储到rms中
                                savePrivacy(curPrivacy, curPrivacyVersion, curPrivacy_isAgree);
                            }
                        }
                    }
                }
            }

    }

    public static int getPrivacyVersion()
    {
        if (curPrivacyVersion < 0)
        {
            loadPrivacy();
        }
        return curPrivacyVersion;
    }

    public static String getPrivacy()
    {
        if (curPrivacy == null)
        {
            loadPrivacy();
        }
        return curPrivacy;
    }

    public static boolean getPrivacy_isAgree()
    {
        if (curPrivacy == null)
        {
            loadPrivacy();
        }
        return curPrivacy_isAgree;
    }

    /**
     * Picks the same sentence id and title as the fallback in loadPrivacy for the current channel,
     * then formats the in-memory curPrivacy with replaces; it does not load.
     */
    public static String getPrivacy(String[][] replaces)
    {
        int sentenceId = 3052;
        String ids = "di_隐私政策内容";
        if(Properties.getChannelId().equals("xiaomi") || Properties.getChannelId().equals("zhihuiyun") || Properties.getChannelId().equals("honor") || Properties.getChannelId().equals("harmony"))
        {
            sentenceId = 3103;
            ids = "di_小米隐私政策内容";
        }else if (Properties.getChannelId().equals("youxitang")) {
        //oppo
            sentenceId = 3390;
            ids = "di_oppo隐私政策内容";
        } else if (Properties.getChannelId().equals("XUCZB") || Properties.getChannelId().equals("dangleY") || Properties.getChannelId().equals("txdt") || Properties.getChannelId().equals("rx360") || Properties.getChannelId().equals("duoku"))
        {
            sentenceId = 3297;
            ids = "di_隐私政策内容SDK渠道";
        }
        return SentenceExtraction.getSentence(sentenceId, ids, curPrivacy, replaces);
    }

    // 用户注销协议
    private static String RMS_DELETE_PROTOCOL = "kingDeleteAgreement";
    // 是否需要玩家同意
    private static String curDeleteProrocol;
    /**
     * Same markers as the agreement fields; a -1 version makes getDeleteProrocolVersion call
     * loadDeleteProtocol.
     */
    private static int curDeleteProrocolVersion = -1;
    private static boolean curDeleteProrocol_isAgree = false;

    /**
     * Same layout as saveAgreement, in its own store.
     */
    public static void saveDeleteProrocol(String dataString, int version, boolean isAgree)
    {
        curDeleteProrocol = dataString;
        curDeleteProrocolVersion = version;
        curDeleteProrocol_isAgree = isAgree;

        BaseIO.openDos(RMS_DELETE_PROTOCOL);
        BaseIO.writeUTF(RMS_DELETE_PROTOCOL, dataString);
        BaseIO.writeInt(RMS_DELETE_PROTOCOL, version);
        BaseIO.writeBoolean(RMS_DELETE_PROTOCOL, isAgree);
        byte[] checkData = BaseIO.dos2DataArray(RMS_DELETE_PROTOCOL);
        BaseIO.closeDos(RMS_DELETE_PROTOCOL);

        BaseIO.openRms(RMS_DELETE_PROTOCOL);
        BaseIO.setRecord(RMS_DELETE_PROTOCOL, 1, checkData);
        BaseIO.closeRms(RMS_DELETE_PROTOCOL);
    }

    /**
     * Loads the stored protocol and replaces it with sentence 3060 when that sentence carries a
     * newer version, saving it as not agreed; the title lookup is used only when the table entry
     * is null.
     */
    public static void loadDeleteProtocol()
    {
        if (BaseIO.isRmsExist(RMS_DELETE_PROTOCOL))
        {
            BaseIO.openRms(RMS_DELETE_PROTOCOL);
            byte[] checkData;
            if (BaseIO.isRecordExist(RMS_DELETE_PROTOCOL, 1))
            {
                checkData = BaseIO.getRecord(RMS_DELETE_PROTOCOL, 1);
                if (checkData != null)
                {
                    BaseIO.openDis(checkData, RMS_DELETE_PROTOCOL);
                    curDeleteProrocol = BaseIO.readUTF(RMS_DELETE_PROTOCOL);
                    curDeleteProrocolVersion = BaseIO.readInt(RMS_DELETE_PROTOCOL);
                    curDeleteProrocol_isAgree = BaseIO.readBoolean(RMS_DELETE_PROTOCOL);
                    BaseIO.closeDis(RMS_DELETE_PROTOCOL);
                }
            }
            BaseIO.closeRms(RMS_DELETE_PROTOCOL);
        }

        int sentenceId = 3060;

        String script = SentenceExtraction.sentence_VALUE[sentenceId - 1];
        if (script == null)
        {

            script = SentenceExtraction.getSentenceByTitle(3060, "di_游戏账号注销协议内容", null);
        }

        String[] descs = ExtAPI.split(script, "&&");
        if (descs.length > 1)
        {
            String[] items = ExtAPI.split(descs[0], "=");
            if (items.length > 0)
            {
                if (items[0].equals("version"))
                {
                    String curValue = items[1];
                    if (BaseUtil.isDigital(curValue))
                    {
                        int newVersion = BaseUtil.intValue(curValue);
                        if (newVersion > curDeleteProrocolVersion)
                        {
                            curDeleteProrocol = descs[1];
                            curDeleteProrocolVersion = newVersion;
                            curDeleteProrocol_isAgree = false;

                            // 存储到rms中
                            saveDeleteProrocol(curDeleteProrocol, curDeleteProrocolVersion, curDeleteProrocol_isAgree);
                        }
                    }
                }
            }
        }
    }

    public static int getDeleteProrocolVersion()
    {
        if (curDeleteProrocolVersion < 0)
        {
            loadDeleteProtocol();
        }
        return curDeleteProrocolVersion;
    }

    public static String getDeleteProrocol()
    {
        if (curDeleteProrocol == null)
        {
            loadDeleteProtocol();
        }
        return curDeleteProrocol;
    }

    public static boolean getDeleteProrocol_isAgree()
    {
        if (curDeleteProrocol == null)
        {
            loadDeleteProtocol();
        }
        return curDeleteProrocol_isAgree;
    }

    /**
     * Formats the in-memory text with sentence 3060 and does not load it first.
     */
    public static String getDeleteProrocol(String[][] replaces)
    {
        int sentenceId = 3060;
        String ids = "di_游戏账号注销协议内容";
        return SentenceExtraction.getSentence(sentenceId, ids, curDeleteProrocol, replaces);
    }

    // 用户注销条件
    private static String RMS_DELETE_CONTION = "kingDeleteContion";
    private static String curDeleteContion;
    /**
     * Same markers and pattern as the deletion protocol, with sentence 3136 and its own store.
     */
    private static int curDeleteContionVersion = -1;
    private static boolean curDeleteContion_isAgree = false;

    public static void saveDeleteContion(String dataString, int version, boolean isAgree)
    {
        curDeleteContion = dataString;
        curDeleteContionVersion = version;
        curDeleteContion_isAgree = isAgree;

        BaseIO.openDos(RMS_DELETE_CONTION);
        BaseIO.writeUTF(RMS_DELETE_CONTION, dataString);
        BaseIO.writeInt(RMS_DELETE_CONTION, version);
        BaseIO.writeBoolean(RMS_DELETE_CONTION, isAgree);
        byte[] checkData = BaseIO.dos2DataArray(RMS_DELETE_CONTION);
        BaseIO.closeDos(RMS_DELETE_CONTION);

        BaseIO.openRms(RMS_DELETE_CONTION);
        BaseIO.setRecord(RMS_DELETE_CONTION, 1, checkData);
        BaseIO.closeRms(RMS_DELETE_CONTION);
    }

    /**
     * Same flow as loadDeleteProtocol with sentence 3136; a newer version is saved with agreement
     * false.
     */
    public static void loadDeleteContion()
    {
        if (BaseIO.isRmsExist(RMS_DELETE_CONTION))
        {
            BaseIO.openRms(RMS_DELETE_CONTION);
            byte[] checkData;
            if (BaseIO.isRecordExist(RMS_DELETE_CONTION, 1))
            {
                checkData = BaseIO.getRecord(RMS_DELETE_CONTION, 1);
                if (checkData != null)
                {
                    BaseIO.openDis(checkData, RMS_DELETE_CONTION);
                    curDeleteContion = BaseIO.readUTF(RMS_DELETE_CONTION);
                    curDeleteContionVersion = BaseIO.readInt(RMS_DELETE_CONTION);
                    curDeleteContion_isAgree = BaseIO.readBoolean(RMS_DELETE_CONTION);
                    BaseIO.closeDis(RMS_DELETE_CONTION);
                }
            }
            BaseIO.closeRms(RMS_DELETE_CONTION);
        }

        int sentenceId = 3136;

        String script = SentenceExtraction.sentence_VALUE[sentenceId - 1];
        if (script == null)
        {

            script = SentenceExtraction.getSentenceByTitle(3136, "di_账号注销", null);
        }

        String[] descs = ExtAPI.split(script, "&&");
        if (descs.length > 1)
        {
            String[] items = ExtAPI.split(descs[0], "=");
            if (items.length > 0)
            {
                if (items[0].equals("version"))
                {
                    String curValue = items[1];
                    if (BaseUtil.isDigital(curValue))
                    {
                        int newVersion = BaseUtil.intValue(curValue);
                        if (newVersion > curDeleteContionVersion)
                        {
                            curDeleteContion = descs[1];
                            curDeleteContionVersion = newVersion;
                            curDeleteContion_isAgree = false;

                            // 存储到rms中
                            saveDeleteContion(curDeleteContion, curDeleteContionVersion, curDeleteContion_isAgree);
                        }
                    }
                }
            }
        }
    }

    public static int getDeleteContionVersion()
    {
        if (curDeleteContionVersion < 0)
        {
            loadDeleteContion();
        }
        return curDeleteContionVersion;
    }

    public static String getDeleteContion()
    {
        if (curDeleteContion == null)
        {
            loadDeleteContion();
        }
        return curDeleteContion;
    }

    public static boolean getDeleteContion_isAgree()
    {
        if (curDeleteContion == null)
        {
            loadDeleteContion();
        }
        return curDeleteContion_isAgree;
    }

    public static String getDeleteContion(String[][] replaces)
    {
        int sentenceId = 3136;
        String ids = "di_账号注销";
        return SentenceExtraction.getSentence(sentenceId, ids, curDeleteContion, replaces);
    }

    // 用户注销犹豫期说明
    private static String RMS_DELETE_YOUYUQI = "kingDeleteYouyuqi";
    /**
     * Only text and version are kept for this notice; it has no agreement flag.
     */
    private static String curDeleteYouyuqi;
    private static int curDeleteYouyuqiVersion = -1;

    /**
     * Writes UTF text and then the int version as record 1, one field fewer than the other notice
     * stores.
     */
    public static void saveDeleteYouyuqi(String dataString, int version)
    {
        curDeleteYouyuqi = dataString;
        curDeleteYouyuqiVersion = version;

        BaseIO.openDos(RMS_DELETE_YOUYUQI);
        BaseIO.writeUTF(RMS_DELETE_YOUYUQI, dataString);
        BaseIO.writeInt(RMS_DELETE_YOUYUQI, version);
        byte[] checkData = BaseIO.dos2DataArray(RMS_DELETE_YOUYUQI);
        BaseIO.closeDos(RMS_DELETE_YOUYUQI);

        BaseIO.openRms(RMS_DELETE_YOUYUQI);
        BaseIO.setRecord(RMS_DELETE_YOUYUQI, 1, checkData);
        BaseIO.closeRms(RMS_DELETE_YOUYUQI);
    }

    /**
     * Same flow as the other notices with sentence 3137, except that nothing tracks agreement.
     */
    public static void loadDeleteYouyuqi()
    {
        if (BaseIO.isRmsExist(RMS_DELETE_YOUYUQI))
        {
            BaseIO.openRms(RMS_DELETE_YOUYUQI);
            byte[] checkData;
            if (BaseIO.isRecordExist(RMS_DELETE_YOUYUQI, 1))
            {
                checkData = BaseIO.getRecord(RMS_DELETE_YOUYUQI, 1);
                if (checkData != null)
                {
                    BaseIO.openDis(checkData, RMS_DELETE_YOUYUQI);
                    curDeleteYouyuqi = BaseIO.readUTF(RMS_DELETE_YOUYUQI);
                    curDeleteYouyuqiVersion = BaseIO.readInt(RMS_DELETE_YOUYUQI);
                    BaseIO.closeDis(RMS_DELETE_YOUYUQI);
                }
            }
            BaseIO.closeRms(RMS_DELETE_YOUYUQI);
        }

        int sentenceId = 3137;

        String script = SentenceExtraction.sentence_VALUE[sentenceId - 1];
        if (script == null)
        {

            script = SentenceExtraction.getSentenceByTitle(3137, "di_账号注销犹豫期", null);
        }

        String[] descs = ExtAPI.split(script, "&&");
        if (descs.length > 1)
        {
            String[] items = ExtAPI.split(descs[0], "=");
            if (items.length > 0)
            {
                if (items[0].equals("version"))
                {
                    String curValue = items[1];
                    if (BaseUtil.isDigital(curValue))
                    {
                        int newVersion = BaseUtil.intValue(curValue);
                        if (newVersion > curDeleteYouyuqiVersion)
                        {
                            curDeleteYouyuqi = descs[1];
                            curDeleteYouyuqiVersion = newVersion;

                            // 存储到rms中
                            saveDeleteYouyuqi(curDeleteYouyuqi, curDeleteYouyuqiVersion);
                        }
                    }
                }
            }
        }
    }

    public static int getDeleteYouyuqiVersion()
    {
        if (curDeleteYouyuqiVersion < 0)
        {
            loadDeleteYouyuqi();
        }
        return curDeleteYouyuqiVersion;
    }

    public static String getDeleteYouyuqi()
    {
        if (curDeleteYouyuqi == null)
        {
            loadDeleteYouyuqi();
        }
        return curDeleteYouyuqi;
    }

    /**
     * Deletes the store if present and resets both fields to their not-loaded markers, so the next
     * getter reloads from sentence 3137 and writes the store again when that sentence carries a
     * version.
     */
    public static void clearYouyuqiRms()
    {
        if (BaseIO.isRmsExist(RMS_DELETE_YOUYUQI))
        {
            BaseIO.openRms(RMS_DELETE_YOUYUQI);
            BaseIO.deleteRms(RMS_DELETE_YOUYUQI);
            BaseIO.closeRms(RMS_DELETE_YOUYUQI);
        }
        curDeleteYouyuqi = null;
        curDeleteYouyuqiVersion = -1;
    }

    /**
     * Formats the in-memory text without loading it, so it assumes a loading getter has already
     * run.
     */
    public static String getDeleteYouyuqi(String[][] replaces)
    {
        int sentenceId = 3137;
        String ids = "di_账号注销犹豫期";
        return SentenceExtraction.getSentence(sentenceId, ids, curDeleteYouyuqi, replaces);
    }

}
