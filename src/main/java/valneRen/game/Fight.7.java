package valneRen.game;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.FB;
import valneRen.data.SentenceExtraction;
import valneRen.gameHD.NewHandGuide;

public class Fight {
    public static int loadStyle = 0; // 战场信息加载模式
    static boolean isNeedReqNextBattleInfo = false; // 是否需要再次请求战场数据
    public static long loadStartTime = 0; // 开始时间点
    static long battleStartTime = 0; // 单次战斗开始时间
    public static long battleWholeTime = 0; // 战场时间

    static byte[] cmdTypes = null; // 战场指令类型 -1无
    static short[] cmdIndexs = null; // 指令索引
    static int[] cmdTime = null; // 指令时间

    static long[] allGeneralIds; //所有武将ID
    static byte[] allGeneralCamps; //所有武将所属阵营
    static String[] allGeneralNames; //所有武将名称
    static short[] allGeneralGuanhuans; //所有武将官衔 索引同allGeneralId
    static short[] allSoldierTypes; // 所有武将兵种 索引同allGeneralId
    static byte[] allSoldierSkinIds; // 所有兵皮肤ID 索引同allGeneralId
    static short[] attackWaitTime; // 武将攻击等待时间 索引同allGeneralId
    static int[] attackWaitTime_delay; // 武将攻击等待时间 索引同allGeneralId
    static int[] attackPause_remainTime; // 攻击暂停剩余时间 索引同allGeneralId

    static long[] tempAttackTime; //临时攻击时间

    static short[] allGeneralX; // 所有武将X轴位置 索引同allGeneralId
    static short[] allGeneralY; // 所有武将Y轴位置 索引同allGeneralId

    static byte[] battleGeneralStatus; //战斗武将状态 索引同allGeneralId
    static short[] battleSoldiers_Begin; //武将初始兵力
    static short[] allSoldierNums; //武将当前总兵力
    static short[] allGeneralStarLevel; //武将星级
    static short[][] allGeneralBuff; //所有武将BUFF 索引同allGeneralId
    static String[][] allGeneralZhanfaSpr; //所有武将战法SPR 索引同allGeneralId

    static int beginWallDef; //城墙初始防御值
    static int wallDef; // 城墙当前防御值

    static boolean[] isPause; // 0攻击方 1防守方暂停

    static short[] moveDistances;
    static long[][] moveGeneralIds; // 索引0攻击方 索引1防守方
    static short[][] moveGeneralAllIdxs; // 索引0攻击方 索引1防守方
    static int[][] moveNeedTimes; // 移动总共需要时间
    static int[][] moveTimes; // 已移动时间

    static long[][] lastMoveTimes; // 上一次移动时间

    static int fightDelay; //战斗延迟
    static int curMaxCmdTime; //已知的最大指令时间

    static int FightOverCmd_winCamp; //胜利阵营

    private static boolean isShowSP = false;

    static void loadCmd(String posString) {
        // Slot for the first command of this batch; refreshed after each command is stored.
        int isTempCmd = checkCmdTypeChache();
        long timeDiff = PageMain.getCurTime() - battleStartTime;
        // When local time has passed every known command time, the accumulated delay is dropped so
        // new commands are not pushed further back.
        if (timeDiff > Fight.curMaxCmdTime) {
            Fight.fightDelay = 0;
        }
        short cmdLen = BaseIO.readShort(posString);
        for (int i = 0; i < cmdLen; i++) {
            int resultIdx = 0;
            int fp_resultIdx = 0;
            byte cmdType = BaseIO.readByte(posString);
            int cmdTime = BaseIO.readInt(posString);
            if (cmdType == 1) { //武将进入移动区
                long generalId = BaseIO.readLong(posString);
                byte country = BaseIO.readByte(posString);
                String modelArms = BaseIO.readUTF(posString);
                short modelHP = 0;
                // Extra fields exist in the stream only while force guiding; reads must match that
                // layout or every following field is misaligned.
                if (ForceGuide.isForceGuiding != 0) {
                    modelHP = BaseIO.readShort(posString);
                }
                short monsterPic = BaseIO.readShort(posString);
                byte monsterLevel = 0;
                if (ForceGuide.isForceGuiding != 0) {
                    monsterLevel = BaseIO.readByte(posString);
                }
                int modelDelay = BaseIO.readInt(posString);
                // Value is read only to advance the stream position.
                BaseIO.readBoolean(posString);
                int moveTime = BaseIO.readInt(posString);
                short fp_moveTime = BaseIO.readShort(posString);
                short fp_extraParam;
                // This field is present only when the new-hand guide is not running; otherwise 0
                // is used.
                if (!NewHandGuide.isNeedRunGuide())
                    fp_extraParam = BaseIO.readShort(posString);
                else fp_extraParam = 0;

                // 非强制引导时修正移动时间
                if (ForceGuide.isForceGuiding == 0) {
                    // Long walks are shortened. Example: moveTime 15000 becomes 8000 with
                    // fp_moveTime 4000; 25000 becomes 8000 with fp_moveTime 7000. Exactly 20000 or
                    // 10000 or less is left unchanged.
                    if (moveTime > 10000 && moveTime < 20000) {
                        moveTime = moveTime - 7000;
                        fp_moveTime = 4000;
                    } else if (moveTime > 20000) {
                        moveTime = moveTime - 17000;
                        fp_moveTime = 7000;
                        if (modelArms.startsWith("孟俊才")) {
                            fp_moveTime = 5000;
                        }
                    }
                }

                resultIdx = addToMoveAreaCmd(country, generalId, moveTime, modelArms, modelHP, monsterPic, monsterLevel, modelDelay, fp_moveTime, fp_extraParam);
                fp_resultIdx = FightPlay.addToMoveAreaCmd(country, generalId, moveTime, modelArms, modelHP, monsterPic, monsterLevel, modelDelay, fp_moveTime, fp_extraParam);
            } else if (cmdType == 2) { //新武将进入就绪区
                long generalId = BaseIO.readLong(posString);
                byte country = BaseIO.readByte(posString);
                byte area = BaseIO.readByte(posString);
                byte hasSoldier = BaseIO.readByte(posString);
                byte fp_area = (byte) switchRowToShowRow(area);
                resultIdx = addToReadyAreaCmd(country, generalId, fp_area, hasSoldier);
                fp_resultIdx = FightPlay.addToReadyAreaCmd(country, generalId, fp_area, hasSoldier);
            } else if (cmdType == 3) { //新武将进入战斗区
                long generalId = BaseIO.readLong(posString);
                byte country = BaseIO.readByte(posString);
                byte area = BaseIO.readByte(posString);
                byte hasSoldier = BaseIO.readByte(posString);
                byte fp_area = (byte) switchRowToShowRow(area);
                resultIdx = addToBattleAreaCmd(country, generalId, fp_area, hasSoldier);
                fp_resultIdx = FightPlay.addToBattleAreaCmd(country, generalId, fp_area, hasSoldier);
            } else if (cmdType == 4) { // 暂停移动区
                byte country = BaseIO.readByte(posString);
                resultIdx = addPauseMoveAreaCmd(country);
                fp_resultIdx = FightPlay.addPauseMoveAreaCmd(country);
            } else if (cmdType == 5) { //武将离场
                long generalId = BaseIO.readLong(posString);
                byte country = BaseIO.readByte(posString);
                resultIdx = addLeaveFightCmd(generalId, country);
                fp_resultIdx = FightPlay.addLeaveFightCmd(generalId, country);
            } else if (cmdType == 6) { //攻击
                byte attLen = BaseIO.readByte(posString);
                long[] attGeneralId = new long[attLen];
                short[] attPos = new short[attLen];
                for (int j = 0; j < attLen; j++) {
                    attGeneralId[j] = BaseIO.readLong(posString);
                    attPos[j] = BaseIO.readShort(posString);
                }
                byte defLen = BaseIO.readByte(posString);
                long[] defGeneralId = new long[defLen];
                short[] defPos = new short[defLen];
                int[] attackType = new int[defLen];
                for (int j = 0; j < defLen; j++) {
                    defGeneralId[j] = BaseIO.readLong(posString);
                    defPos[j] = BaseIO.readShort(posString);
                    int hp = BaseIO.readInt(posString);
                    // The first hit recorded on id -1 sets the wall's starting and current
                    // defence; later hits on -1 do not reset it while beginWallDef is nonzero.
                    if (beginWallDef == 0 && defGeneralId[j] == -1) {
                        beginWallDef = hp;
                        wallDef = beginWallDef;
                    }
                    attackType[j] = BaseIO.readInt(posString);
                }
                resultIdx = addAttackCmd(attGeneralId, attPos, defGeneralId, defPos, attackType);
                fp_resultIdx = FightPlay.addAttackCmd(attGeneralId, attPos, defGeneralId, defPos, attackType);
            } else if (cmdType == 7) { //战场结束
                // End command has no slot result; resultIdx stays 0 and is still written to the
                // current slot.
                isNeedReqNextBattleInfo = false;
                FightOverCmd_winCamp = BaseIO.readByte(posString);
                BaseUtil.println("战场：战斗结束");
            } else if (cmdType == 8) { // 恢复移动区
                byte country = BaseIO.readByte(posString);
                resultIdx = addResumeMoveAreaCmd(country);
                fp_resultIdx = FightPlay.addResumeMoveAreaCmd(country);
            } else if (cmdType == 9) { //战斗区武将移动
                long generalId = BaseIO.readLong(posString);
                byte country = BaseIO.readByte(posString);
                byte area = BaseIO.readByte(posString);
                byte pos = BaseIO.readByte(posString);
                byte fp_area = (byte) switchRowToShowRow(area);
                resultIdx = addMovePosInBattleAreaCmd(country, generalId, fp_area, pos);
                // Passes the raw cmdTime, not the delayed one stored below.
                resetADDBaCmdForID(cmdTime, generalId, fp_area, pos);
                fp_resultIdx = FightPlay.addMovePosInBattleAreaCmd(country, generalId, fp_area, pos);
            } else if (cmdType == 10) { //添加剧情解说
                short cartonID = BaseIO.readShort(posString);
                String script = FB.FBEvent.getCarton(cartonID);
                // Empty or null carton scripts add nothing; the slot still gets type 10 with index
                // 0.
                if (script != null && !script.equals("")) {
                    resultIdx = addCartonScript(script);
                }

            } else if (cmdType == 11) { //战法动作播放
                byte attLen = BaseIO.readByte(posString);
                long[] attGeneralId = new long[attLen];
                short[] attPos = new short[attLen];
                short[] attZhanfaIdx = new short[attLen];
                for (int j = 0; j < attLen; j++) {
                    long id = BaseIO.readLong(posString);
                    short pos = BaseIO.readShort(posString);
                    short zhanfaIdx = BaseIO.readShort(posString);
                    attGeneralId[j] = id;
                    attPos[j] = pos;
                    attZhanfaIdx[j] = zhanfaIdx;
                }
                byte defLen = BaseIO.readByte(posString);
                long[] defGeneralId = new long[defLen];
                short[] defPos = new short[defLen];
                short[] defEffect = new short[defLen];
                int[] attackType = new int[defLen];
                int[] hurtHP = new int[defLen];
                for (int j = 0; j < defLen; j++) {
                    long id = BaseIO.readLong(posString);
                    short pos = BaseIO.readShort(posString);
                    short effect = BaseIO.readShort(posString);
                    int type = BaseIO.readInt(posString);
                    int hp = BaseIO.readInt(posString);
                    defGeneralId[j] = id;
                    defPos[j] = pos;
                    defEffect[j] = effect;
                    attackType[j] = type;
                    hurtHP[j] = hp;
                }
                resultIdx = addZhanfaCmd(attGeneralId, attPos, attZhanfaIdx, defGeneralId, defPos, defEffect, attackType, hurtHP);
                fp_resultIdx = FightPlay.addZhanfaCmd(attGeneralId, attPos, attZhanfaIdx, defGeneralId, defPos, defEffect, attackType, hurtHP);
            }
            // Slot index comes from the free-slot scan; each slot is only handed out again by
            // checkCmdTypeChache when its type has been reset to -1.
            cmdTypes[isTempCmd] = cmdType;
            cmdIndexs[isTempCmd] = (short) resultIdx;
            // Positive when the command is already overdue by local clock; fightDelay only ever
            // grows within one call, so later commands keep the same or a larger shift.
            long cmdDiff = timeDiff - cmdTime;
            if (cmdDiff > Fight.fightDelay) {
                Fight.fightDelay = (int) cmdDiff;
            }
            // Stored time is the server command time plus the largest lag seen so far, so playback
            // is shifted later as a whole rather than skipping commands. Example: timeDiff 5000,
            // cmdTime 3000, fightDelay 0 gives delay 2000 and stored time 5000.
            Fight.cmdTime[isTempCmd] = cmdTime + Fight.fightDelay;

            //更新有效索引
            isTempCmd = checkCmdTypeChache();

            // FightPlay receives the raw server time, without fightDelay added.
            FightPlay.addCmd(cmdType, fp_resultIdx, cmdTime);
        }

        // 非强制引导时提前固定几条指令的时间
        if (ForceGuide.isForceGuiding == 0) {
            // These fixed slots 3..22 are shifted earlier on every call, not only on the first
            // batch, so a second loadCmd while not force-guiding moves the same slots again.
            Fight.cmdTime[3] -= 7000;
            Fight.cmdTime[4] -= 7000;
            Fight.cmdTime[5] -= 17000;
            Fight.cmdTime[6] -= 17000;
            Fight.cmdTime[7] -= 17000;
            Fight.cmdTime[8] -= 17000;

            Fight.cmdTime[9] -= 16000;

            Fight.cmdTime[10] -= 19000;
            Fight.cmdTime[11] -= 20000;

            Fight.cmdTime[12] -= 20000;

            Fight.cmdTime[13] -= 22000;
            Fight.cmdTime[14] -= 22000;

            Fight.cmdTime[15] -= 23000;

            Fight.cmdTime[16] -= 25000;
            Fight.cmdTime[17] -= 26000;

            Fight.cmdTime[18] -= 28000;
            Fight.cmdTime[19] -= 29000;

            Fight.cmdTime[20] -= 31000;
            Fight.cmdTime[21] -= 31000;
            Fight.cmdTime[22] -= 31000;
        }
    }

    /**
     * Returns the first slot whose type is -1. When none is free, all three command arrays grow by
     * 100 together, with new types set to -1, and the first new index is returned. Requires
     * cmdTypes to be initialised.
     */
    public static int checkCmdTypeChache() {
        int resultIdx = -1;
        for (int i = 0; i < cmdTypes.length; i++) {
            if (cmdTypes[i] == -1) { // 空闲位置
                resultIdx = i;
                break;
            }
        }
        if (resultIdx < 0) {
            // 扩展数组
            int idx = cmdTypes.length;
            // Example: full array of 500 becomes 600 and index 500 is returned.
            int size = cmdTypes.length + 100;
            byte[] ints1 = new byte[size];
            short[] ints2 = new short[size];
            int[] ints3 = new int[size];
            for (int i = 0; i < ints1.length; i++) {
                ints1[i] = -1;
            }
            // cmdIndexs and cmdTime must stay the same length as cmdTypes, because they share one
            // slot index.
            for (int j = 0; j < cmdTypes.length; j++) {
                ints1[j] = cmdTypes[j];
                ints2[j] = cmdIndexs[j];
                ints3[j] = cmdTime[j];
            }
            cmdTypes = ints1;
            cmdIndexs = ints2;
            cmdTime = ints3;
            resultIdx = idx;
        }
        return resultIdx;
    }

    /**
     * Status 0 means data follows: arrays are created once per battle, then position info and
     * commands are read in stream order. Any other status stops further requests and clears input.
     */
    public static void loadBatBattleInfo(String battleInfo) {
        byte battleStatus = BaseIO.readByte(battleInfo);
        if (battleStatus != 0) { // 错误，则清理按键
            isNeedReqNextBattleInfo = false;
            if (battleStatus == 2) {

            } else if (battleStatus == 3) {

            } else if (battleStatus == 4) {
                UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(965, "di_提示战斗不在",
                        (String[][]) null));
            }
            BaseInput.clearState();
        } else {
            UtilAPI.setIsTip(false);
            // Load style 6 never asks the server for a further batch.
            if(loadStyle == 6){
                isNeedReqNextBattleInfo = false;
            }else {
                isNeedReqNextBattleInfo = true;
            }
            // Allocation happens only when cmdTypes is null, so existing commands and generals are
            // kept across batches.
            if (cmdTypes == null) {
                cmdTypes = new byte[500]; // 初始默认加载500条数据
                cmdIndexs = new short[cmdTypes.length];
                cmdTime = new int[cmdTypes.length];
                for (int i = 0; i < cmdTypes.length; i++) {
                    cmdTypes[i] = -1;
                }

                moveDistances = new short[2];
                isPause = new boolean[2];
                // Row 0 is the attacker and row 1 the defender, with 500 movers each; ids and
                // indexes use -1 to mark empty.
                moveGeneralIds = new long[2][500];
                moveGeneralAllIdxs = new short[2][500];
                moveNeedTimes = new int[2][500];
                moveTimes = new int[2][500];
                lastMoveTimes = new long[2][500];
                for (int i = 0; i < moveGeneralIds.length; i++) {
                    for (int j = 0; j < moveGeneralIds[i].length; j++) {
                        moveGeneralIds[i][j] = -1; // 初始化为-1
                        moveGeneralAllIdxs[i][j] = -1;
                    }
                }

                // 初加载200个武将
                allGeneralIds = new long[200];
                allGeneralCamps = new byte[allGeneralIds.length];
                allGeneralNames = new String[allGeneralIds.length];

                allGeneralGuanhuans = new short[allGeneralIds.length];
                allSoldierTypes = new short[allGeneralIds.length];
                allSoldierSkinIds = new byte[allGeneralIds.length];

                allGeneralStarLevel = new short[allGeneralIds.length];
                allGeneralBuff = new short[allGeneralIds.length][];
                allGeneralZhanfaSpr = new String[allGeneralIds.length][];
                attackWaitTime = new short[allGeneralIds.length];
                attackWaitTime_delay = new int[allGeneralIds.length];
                attackPause_remainTime = new int[allGeneralIds.length];
                tempAttackTime = new long[allGeneralIds.length];
                battleSoldiers_Begin = new short[allGeneralIds.length];
                allSoldierNums = new short[allGeneralIds.length];
                allGeneralX = new short[allGeneralIds.length];
                allGeneralY = new short[allGeneralIds.length];
                battleGeneralStatus = new byte[allGeneralIds.length];

                // -1 marks a free general slot; the other per-general arrays share this index.
                for (int i = 0; i < allGeneralIds.length; i++) {
                    allGeneralIds[i] = -1; //标记空
                }
            }
            // Order matters: position info precedes commands in the same stream.
            Fight.loadBatPosInfo(battleInfo);
            Fight.loadCmd(battleInfo);
            isShowSP = false;
            // Moves the load start time forward by 301000 on every successful batch.
            Fight.loadStartTime += 301000;
        }
    }

    /**
     * Same as loadBatBattleInfo, except the stream carries a trailing long for the whole battle
     * time after the commands.
     */
    public static void loadBatBattleInfo162(String battleInfo) {
        byte battleStatus = BaseIO.readByte(battleInfo);
        if (battleStatus != 0) { // 错误，则清理按键
            isNeedReqNextBattleInfo = false;
            if (battleStatus == 2) {

            } else if (battleStatus == 3) {

            } else if (battleStatus == 4) {
                UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(965, "di_提示战斗不在",
                        (String[][]) null));
            }
            BaseInput.clearState();
        } else {
            UtilAPI.setIsTip(false);
            if(loadStyle == 6){
                isNeedReqNextBattleInfo = false;
            }else {
                isNeedReqNextBattleInfo = true;
            }
            if (cmdTypes == null) {
                cmdTypes = new byte[500]; // 初始默认加载500条数据
                cmdIndexs = new short[cmdTypes.length];
                cmdTime = new int[cmdTypes.length];
                for (int i = 0; i < cmdTypes.length; i++) {
                    cmdTypes[i] = -1;
                }

                moveDistances = new short[2];
                isPause = new boolean[2];
                moveGeneralIds = new long[2][500];
                moveGeneralAllIdxs = new short[2][500];
                moveNeedTimes = new int[2][500];
                moveTimes = new int[2][500];
                lastMoveTimes = new long[2][500];
                for (int i = 0; i < moveGeneralIds.length; i++) {
                    for (int j = 0; j < moveGeneralIds[i].length; j++) {
                        moveGeneralIds[i][j] = -1; // 初始化为-1
                        moveGeneralAllIdxs[i][j] = -1;
                    }
                }

                // 初加载200个武将
                allGeneralIds = new long[200];
                allGeneralCamps = new byte[allGeneralIds.length];
                allGeneralNames = new String[allGeneralIds.length];
                allGeneralGuanhuans = new short[allGeneralIds.length];
                allSoldierTypes = new short[allGeneralIds.length];
                allSoldierSkinIds = new byte[allGeneralIds.length];

                allGeneralStarLevel = new short[allGeneralIds.length];
                allGeneralBuff = new short[allGeneralIds.length][];
                allGeneralZhanfaSpr = new String[allGeneralIds.length][];
                attackWaitTime = new short[allGeneralIds.length];
                attackWaitTime_delay = new int[allGeneralIds.length];
                attackPause_remainTime = new int[allGeneralIds.length];
                tempAttackTime = new long[allGeneralIds.length];
                battleSoldiers_Begin = new short[allGeneralIds.length];
                allSoldierNums = new short[allGeneralIds.length];
                allGeneralX = new short[allGeneralIds.length];
                allGeneralY = new short[allGeneralIds.length];
                battleGeneralStatus = new byte[allGeneralIds.length];

                for (int i = 0; i < allGeneralIds.length; i++) {
                    allGeneralIds[i] = -1; //标记空
                }
            }
            Fight.loadBatPosInfo(battleInfo);
            Fight.loadCmd(battleInfo);
            // Read last because it follows the command list in this stream layout.
            battleWholeTime = BaseIO.readLong(battleInfo);
            isShowSP = false;
            Fight.loadStartTime += 301000;
        }
    }
}
