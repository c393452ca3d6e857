package valneRen.game;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.ResIdMapping;
import valneRen.data.Soldier;

public class Fight {
    static int mapW;
    static int rectW;
    static int rectH;
    static int space;
    static int[] offW;
    static int battleAreaPos;
    static short[] battleAreaOffX;
    static long[] allGeneralIds;
    static byte[] allGeneralCamps;
    static String[] allGeneralNames;
    static short[] allSoldierTypes;
    static byte[] allSoldierSkinIds;
    static short[] allSoldierNums;
    static short[] allGeneralX;
    static short[] allGeneralY;
    static byte[] battleGeneralStatus;
    static boolean[] isPause;
    static long[][] moveGeneralIds;
    static short[][] moveGeneralAllIdxs;
    static int[][] moveNeedTimes;
    static int[][] moveTimes;
    static long[][] lastMoveTimes;
    static byte[] lastStation;
    static long[][][] readyGeneralIds;
    static long[][][] battleGeneralIds;
   
   public static int loadStyle;
    static short defaultSprId[];
    static String[] SoldierAttMusic;

    static boolean isInBattle(int camp, long generalId) {
        long[][] ids = battleGeneralIds[camp];
        for (long[] id : ids) {
            if (BaseMath.isContains(generalId, id) != -1)
                return true;
        }
        return false;
    }

    // 若在行军区返回阵营，不在行军区返回-1
    static int isInMoveArea(long generalId) {
        if (moveGeneralIds != null) {
            int l = moveGeneralIds.length;
            for (int camp = 0; camp < l; camp++) {
                // The camp returned is the index of the first camp's move list that holds the id.
                if (BaseMath.isContains(generalId, moveGeneralIds[camp]) != -1)
                    return camp;
            }
        }
        return -1;
    }

    // 若在行军区该阵营则返回索引，不在行军区返回-1
    static int isInMoveArea(int camp, long generalId) {
        if (moveGeneralIds != null) {
            int i = BaseMath.isContains(generalId, moveGeneralIds[camp]);
            if (i != -1)
                return i;
        }
        return -1;
    }

    // 若在布阵区返回阵营，不在布阵区返回-1
    static int isInReadyArea(long generalId) {
        if (readyGeneralIds != null) {
            // Only camps 0 and 1 are checked.
            for (int camp = 0; camp < 2; camp++) {
                long[][] l = readyGeneralIds[camp];
                for (long[] id : l) {
                    if (BaseMath.isContains(generalId, id) != -1)
                        return camp;
                }
            }
        }
        return -1;
    }

    static int getGeneralSprId(long generalId) {
        short soldierType = 0;
        byte skinId = 0;
        // An unknown general falls back to soldier type 0 with skin 0.
        int idx = BaseMath.isContains(generalId, allGeneralIds);
        if (idx >= 0) {
            soldierType = allSoldierTypes[idx];
            skinId = allSoldierSkinIds[idx];
        }

        return getGeneralSprIdBySoldierType(soldierType, skinId);
    }

    private static int getGeneralSprIdBySoldierType(int soldierType, int skinId) {
        // The five default sprite ids are mapped through ResIdMapping once and cached. They are
        // indexed by soldier kind minus one, so kinds are expected to run 1..5.
        if (defaultSprId == null) {
            defaultSprId = new short[] { 655, 1170, 990, 972, 1237 };
            for (int i = 0; i < defaultSprId.length; i++)
                defaultSprId[i] = ResIdMapping.getMappingId(defaultSprId[i]);
        }

        int spriteId = Soldier.getSprite(soldierType, skinId);
        // With loadStyle 6 the soldier's own sprite is returned, or 249 if it is absent, and the
        // game-setting overrides below are skipped.
        if (loadStyle == 6) {
            if (!BaseRes.isResExist(spriteId)) {
                spriteId = 249;
            }
            return spriteId;
        } else {
            if (!BaseRes.isResExist(spriteId)) {
                spriteId = 249;
            } else {
                // When the resource-count setting is 3, the soldier's own sprite is replaced by
                // its kind's default even though that sprite exists.
                if (Properties.getMacrosResNum() == 3 || !BaseRes.isResExist(spriteId)) {
                    spriteId = defaultSprId[Soldier.getKind(soldierType) - 1];
                }
            }
        }
        
        // Game setting 4 overrides the sprite choice: value 1 forces the kind default (soldier
        // type 9 always uses the second default), and value 2 forces the last default for every
        // soldier.
        if (GameManager.getGameSet(4) == 1) {
            if(soldierType == 9){
                spriteId = defaultSprId[1];
            } else {
                spriteId = defaultSprId[Soldier.getKind(soldierType) - 1];  
            }
        } else if (GameManager.getGameSet(4) == 2) {  
            spriteId = defaultSprId[defaultSprId.length - 1];
        }
        
        return spriteId;
    }

    static String getGeneralAttackMusic(long generalId) {
        int soldierType = getSoldierTypeById(generalId);
        return SoldierAttMusic[soldierType];
    }

    static int getBattleAreaH() {
        // The battle area is five rows tall plus a 5 px margin.
        return rectH * 5 + 5;
    }

    static int getBattleStartY() {
        return 558;
    }

    static int getReadyAreaX(int camp, int row, int col) {
        // The ready area sits further from the centre than the battle area (two spaces plus three
        // cells, against one space plus 10). Camp 0 extends to the left, the other camp to the
        // right.
        int dist = space * 2 + rectW * 3;
        int x = battleAreaPos + (camp == 0 ? -dist : dist);
        // For camp 0 one extra cell width is subtracted, so the returned x is the cell's left edge
        // even though columns grow leftward.
        int colOff = rectW * col + (camp == 0 ? rectW : 0);
        return x + (camp == 0 ? -colOff : colOff) + battleAreaOffX[row];
    }

    static int getReadyAreaY(int camp, int row, int col) {
        return 558 + rectH * row;
    }

    /**
     * This maps a logical row to its display row: 0→2, 1→1, 2→3, 3→0, 4→4. Any other value is
     * returned unchanged.
     */
    static int switchRowToShowRow(int row) {
        int i = row;
        if (i == 0)
            i = 2;
        else if (i == 1)
            i = 1;
        else if (i == 2)
            i = 3;
        else if (i == 3)
            i = 0;
        else if (i == 4)
            i = 4;
        return i;
    }

    static int getBattleAreaX(int camp, int row, int col) {
        int dist = space + 10;
        int x = battleAreaPos + (camp == 0 ? -dist : dist);
        int colOff = rectW * col + (camp == 0 ? rectW : 0);
        return x + (camp == 0 ? -colOff : colOff) + battleAreaOffX[row];
    }


    static int getBattleAreaY(int camp, int row, int col) {
        return 558 + rectH * row;
    }
    
    static int getSoldierNum(int camp) {
        int num = 0;
        if (allGeneralIds != null) {
            for (int i = 0; i < allGeneralIds.length; i++) {
                // Slots whose id is -1 are empty and are not counted.
                if (allGeneralCamps[i] == camp && allGeneralIds[i] != -1) {
                    num += allSoldierNums[i]; 
                }
            }
        }
        return num;
    }

    /***************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************
     * ***************************************** 队列活动方法 *******************************************
     **************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************/

    /**
     * description 添加武将 needTime：进入行军区需要的时间
     */
    static void addToMoveArea(int camp, long generalId, int needTime) {
        // The first slot holding -1 is the free slot; -1 is the empty marker in every per-camp
        // move array.
        int m = -1;
        for (int i = 0; i < moveGeneralIds[camp].length; i++) {
            if (moveGeneralIds[camp][i] == -1) {
                m = i;
                break;
            }
        }

        // 扩展数组
        if (m < 0) {
            // When no slot is free, all five parallel per-camp arrays grow together by 200, so
            // their indexes stay aligned. New id slots are filled with -1 before the old entries
            // are copied over them.
            int len = moveGeneralIds[camp].length + 200;
            long[] ids = new long[len];
            int[] nTim = new int[len];
            int[] timer = new int[len];
            long[] last = new long[len];
            short[] idx = new short[len];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = -1;
            }
            for (int i = 0; i < moveGeneralIds[camp].length; i++) {
                ids[i] = moveGeneralIds[camp][i];
                nTim[i] = moveNeedTimes[camp][i];
                timer[i] = moveTimes[camp][i];
                last[i] = lastMoveTimes[camp][i];
                idx[i] = moveGeneralAllIdxs[camp][i];
            }
            moveGeneralIds[camp] = ids;
            moveNeedTimes[camp] = nTim;
            moveTimes[camp] = timer;
            lastMoveTimes[camp] = last;
            moveGeneralAllIdxs[camp] = idx;
        }

        // lastStation keeps, for each of the two camps, the row where the next general will enter.
        // It rotates 0..4 so new arrivals spread over the five rows.
        if (lastStation == null)
            lastStation = new byte[2];

        for (int i = 0; i < moveGeneralIds[camp].length; i++) {
            if (moveGeneralIds[camp][i] == -1) {
                moveGeneralIds[camp][i] = generalId;
                moveNeedTimes[camp][i] = needTime;
                moveTimes[camp][i] = 0;
                lastMoveTimes[camp][i] = BaseUtil.getCurTime();
                // 加入行军区坐标
                int idx = getIdx(generalId);
                if (idx >= 0) {
                    moveGeneralAllIdxs[camp][i] = (short) idx;
                    // The entry x is a fixed offset from the camp's own edge: the left side for
                    // camp 0, the right side for the other camp. The row's stagger is then added
                    // to it.
                    allGeneralX[idx] = (short)(camp == 0 ? offW[0] + 108 : mapW - offW[1]);
                    byte lastIdx = lastStation[camp];
                    allGeneralX[idx] += battleAreaOffX[lastIdx];
                    // y is the vertical centre of the entry row. For example, with rectH 40 and
                    // row 2 it is 558 + 20 + 80 = 658.
                    allGeneralY[idx] = (short) (getBattleStartY() + rectH / 2 + lastIdx * rectH);
                    byte newIdx = (byte) (lastIdx + 1);
                    if (newIdx == 5)
                        newIdx = 0;
                    lastStation[camp] = newIdx;
                } else {
                    BaseUtil.println("战场：" + generalId + "添加到行军区失败!!");
                }
                break;
            }
        }
    }

    static int[] AddToMoveAreaCmd_moveNeedTimes;
    static byte[] AddToMoveAreaCmd_camps;
    static long[] AddToMoveAreaCmd_generals;
    static String[] AddToMoveAreaCmd_generalNames;
    static short[] AddToMoveAreaCmd_guanhuans;
    static int[] AddToMoveAreaCmd_sTypes;
    static byte[] AddToMoveAreaCmd_sSkins;
    static int[] AddToMoveAreaCmd_amounts;
    static int[] AddToMoveAreaCmd_attackTimes;
    static short[] AddToMoveAreaCmd_starLevels;

    static void clearAddToMoveAreaCmdData() {
        AddToMoveAreaCmd_camps = null;
        AddToMoveAreaCmd_generals = null;
        AddToMoveAreaCmd_moveNeedTimes = null;
        AddToMoveAreaCmd_generalNames = null;
        AddToMoveAreaCmd_guanhuans = null;
        AddToMoveAreaCmd_sTypes = null;
        AddToMoveAreaCmd_sSkins = null;
        AddToMoveAreaCmd_amounts = null;
        AddToMoveAreaCmd_attackTimes = null;
        AddToMoveAreaCmd_starLevels = null;
    }

    /**
     * A negative index means the queue was full, so the command is treated as done. The general is
     * registered in the full list first, at the placeholder position (-100,-100), so that
     * addToMoveArea can find its index and place it.
     */
    static boolean runAddToMoveAreaCmd(int index) {
        if (index < 0)
            return true;
        addToAllGeneralList(AddToMoveAreaCmd_camps[index], AddToMoveAreaCmd_generals[index],AddToMoveAreaCmd_generalNames[index],
                AddToMoveAreaCmd_guanhuans[index], AddToMoveAreaCmd_sTypes[index], AddToMoveAreaCmd_sSkins[index],
                AddToMoveAreaCmd_amounts[index], AddToMoveAreaCmd_attackTimes[index], -100, -100, AddToMoveAreaCmd_starLevels[index], null);
        addToMoveArea(AddToMoveAreaCmd_camps[index], AddToMoveAreaCmd_generals[index], AddToMoveAreaCmd_moveNeedTimes[index]);
        // Setting the camp to -1 frees the command slot for reuse; every command queue uses -1 in
        // the camp array as the free marker.
        AddToMoveAreaCmd_camps[index] = -1;
        return true;
    }

    static int addToMoveAreaCmd(int camp, long generalId, int needTime, String generalName, short guanhuan, int soldierType,
            byte skinId, int generalAmount, int attackTime, short starLevel) {
        if (AddToMoveAreaCmd_camps != null) {
            boolean needNewArray = false;
            // A grow is needed only if no slot holds -1. The loop sets the flag when it reaches
            // the last element without breaking first.
            for (int i = 0; i < AddToMoveAreaCmd_camps.length; i++) {
                if (AddToMoveAreaCmd_camps[i] == -1)
                    break;
                if (i == AddToMoveAreaCmd_camps.length - 1)
                    needNewArray = true;
            }
            if (needNewArray) {
                // All ten parallel arrays grow together by 100, so one index still describes one
                // queued command. Slots past the old length are marked free.
                int len = AddToMoveAreaCmd_camps.length + 100;
                byte[] camps = new byte[len];
                long[] generals = new long[len];
                int[] moveNeedTimes = new int[len];
                String[] generalNames = new String[len];
                short[] guanhuans = new short[len];
                int[] soldierTypes = new int[len];
                byte[] skinIds = new byte[len];
                int[] amounts = new int[len];
                int[] attackTimes = new int[len];
                short[] starLevels = new short[len];
                for (int i = 0; i < camps.length; i++) {
                    if (i < AddToMoveAreaCmd_camps.length) {
                        camps[i] = AddToMoveAreaCmd_camps[i];
                        generals[i] = AddToMoveAreaCmd_generals[i];
                        moveNeedTimes[i] = AddToMoveAreaCmd_moveNeedTimes[i];
                        generalNames[i] = AddToMoveAreaCmd_generalNames[i];
                        guanhuans[i] = AddToMoveAreaCmd_guanhuans[i];
                        soldierTypes[i] = AddToMoveAreaCmd_sTypes[i];
                        skinIds[i] = AddToMoveAreaCmd_sSkins[i];
                        amounts[i] = AddToMoveAreaCmd_amounts[i];
                        attackTimes[i] = AddToMoveAreaCmd_attackTimes[i];
                        starLevels[i] = AddToMoveAreaCmd_starLevels[i];
                    } else
                        camps[i] = -1;
                }
                AddToMoveAreaCmd_camps = camps;
                AddToMoveAreaCmd_generals = generals;
                AddToMoveAreaCmd_moveNeedTimes = moveNeedTimes;
                AddToMoveAreaCmd_generalNames = generalNames;
                AddToMoveAreaCmd_guanhuans = guanhuans;
                AddToMoveAreaCmd_sTypes = soldierTypes;
                AddToMoveAreaCmd_sSkins = skinIds;
                AddToMoveAreaCmd_amounts = amounts;
                AddToMoveAreaCmd_attackTimes = attackTimes;
                AddToMoveAreaCmd_starLevels = starLevels;
            }
        } else {
            // The queue is created lazily at 100 slots, all marked free.
            AddToMoveAreaCmd_camps = new byte[100];
            AddToMoveAreaCmd_generals = new long[100];
            AddToMoveAreaCmd_moveNeedTimes = new int[100];
            AddToMoveAreaCmd_generalNames = new String[100];
            AddToMoveAreaCmd_guanhuans = new short[100];
            AddToMoveAreaCmd_sTypes = new int[100];
            AddToMoveAreaCmd_sSkins = new byte[100];
            AddToMoveAreaCmd_amounts = new int[100];
            AddToMoveAreaCmd_attackTimes = new int[100];
            AddToMoveAreaCmd_starLevels = new short[100];
            for (int i = 0; i < AddToMoveAreaCmd_camps.length; i++) {
                AddToMoveAreaCmd_camps[i] = -1;
            }
        }

        for (int i = 0; i < AddToMoveAreaCmd_camps.length; i++) {
            if (AddToMoveAreaCmd_camps[i] == -1) {
                AddToMoveAreaCmd_camps[i] = (byte) camp;
                AddToMoveAreaCmd_generals[i] = generalId;
                AddToMoveAreaCmd_moveNeedTimes[i] = needTime;
                AddToMoveAreaCmd_generalNames[i] = generalName;
                AddToMoveAreaCmd_guanhuans[i] = guanhuan;
                AddToMoveAreaCmd_sTypes[i] = soldierType;
                AddToMoveAreaCmd_sSkins[i] = skinId;
                AddToMoveAreaCmd_amounts[i] = generalAmount;
                AddToMoveAreaCmd_attackTimes[i] = attackTime;
                AddToMoveAreaCmd_starLevels[i] = starLevel;
                return i;
            }
        }
        BaseUtil.println("战场：进入到行军区指令溢出");
        return -1;
    }

    static byte[] AddToReadyAreaCmd_camps;
    static long[] AddToReadyAreaCmd_generals;
    static int[] AddToReadyAreaCmd_generalIdxs;
    static byte[] AddToReadyAreaCmd_row;
    static byte[] AddToReadyAreaCmd_col;

    /**
     * The cached index array is left in place here. addToReadyAreaCmd lazily recreates all five
     * arrays only when the camp array is null.
     */
    static void clearAddToReadyAreaCmdData() {
        AddToReadyAreaCmd_camps = null;
        AddToReadyAreaCmd_generals = null;
        AddToReadyAreaCmd_row = null;
        AddToReadyAreaCmd_col = null;
    }

    static boolean runAddToReadyAreaCmd(int index) {
        if (index < 0)
            return true;
        byte camp = AddToReadyAreaCmd_camps[index];
        long generalId = AddToReadyAreaCmd_generals[index];
        int row = AddToReadyAreaCmd_row[index];
        int col = AddToReadyAreaCmd_col[index];

        // The general's list index is looked up once and cached in the command slot, so later
        // frames of the same command skip the search; -1 means not yet looked up.
        int idx = AddToReadyAreaCmd_generalIdxs[index];
        if (idx < 0) {
            idx = getIdx(generalId);
            AddToReadyAreaCmd_generalIdxs[index] = idx;
            if (idx < 0) { // 找不到该武将，丢弃指令
                AddToReadyAreaCmd_camps[index] = -1;
                return true;
            }
        }
        // Status bit 0x40 on the general bars it from the ready area; the command is dropped and
        // reported as finished, so the caller never retries it.
        if ((battleGeneralStatus[idx] & 0x40) == 0x40) { // 状态含0x40时不加入布阵区
            AddToReadyAreaCmd_camps[index] = -1;
            return true;
        }
        if (isInBattle(camp, generalId)) { // 武将已在战场中，返回true
            AddToReadyAreaCmd_camps[index] = -1;
            return true;
        }
        String generalName = allGeneralNames[idx];
        // Row -1 means no slot has been chosen yet. The first run picks the first free cell,
        // stores it back into the command, and takes the general out of the move area. Later runs
        // keep that cell and only move the general toward it.
        if (row == -1) {
            long[][] data = readyGeneralIds[camp];
            // The outer index walks columns (lines) and the inner walks rows, so the search fills
            // column 0 top to bottom before it moves on to column 1.
            for (int i = 0, len = data.length; i < len && row == -1; i++) { // 排 (战线)
                long[] arr = data[i];
                for (int j = 0, len2 = arr.length; j < len2; j++) { // 行
                    if (arr[j] == -1) {
                        row = j;
                        col = i;
                        AddToReadyAreaCmd_row[index] = (byte) row;
                        AddToReadyAreaCmd_col[index] = (byte) col;
                        break;
                    }
                }
            }
            if (row == -1) { // 没有空余位置
                AddToReadyAreaCmd_camps[index] = -1;
                return true;
            }
            // The cell is claimed at once, before the walk animation ends, so a second command
            // queued in the same frame cannot pick the same cell.
            readyGeneralIds[camp][col][row] = generalId;
            delFromMoveArea(generalId);

            if ((BaseRes.getSpriteSeries(generalName)) == 3) {
                BaseRes.playSprite(generalName, 2, -1);
            }
        }

        // Target is the centre of the cell. The general moves at most 20 px per axis per call and
        // is clamped so it never overshoots. For example, starting 50 px left of the target takes
        // three calls: +20, +20, then +10 after the clamp.
        int x = getReadyAreaX(camp, row, col) + rectW / 2;
        int y = getReadyAreaY(camp, row, col) + rectH / 2;

        int stepX = 20;
        int stepY = 20;
        if (x > allGeneralX[idx]) {

            allGeneralX[idx] += stepX;
            if (allGeneralX[idx] > x)
                allGeneralX[idx] = (short) x;
        } else if (x < allGeneralX[idx]) {
            allGeneralX[idx] -= stepX;
            if (allGeneralX[idx] < x)
                allGeneralX[idx] = (short) x;
        }

        // This is the same clamp as for X, written with the comparison reversed: it stops at y
        // instead of passing it.
        if (y > allGeneralY[idx]) {
            allGeneralY[idx] += stepY;
            if (y < allGeneralY[idx])
                allGeneralY[idx] = (short) y;
        } else if (y < allGeneralY[idx]) {
            allGeneralY[idx] -= stepY;
            if (y > allGeneralY[idx])
                allGeneralY[idx] = (short) y;
        }
        // The command is finished only when both axes have arrived. Until then it returns false,
        // so the caller runs it again next frame.
        if (allGeneralX[idx] == x && allGeneralY[idx] == y) {
            AddToReadyAreaCmd_camps[index] = -1;
            int spriteSeries = BaseRes.getSpriteSeries(generalName);
            if ((spriteSeries == 2) || (spriteSeries == 4)) {
                BaseRes.playSprite(generalName, 3, -1);
            }
            return true;
        }
        return false;
    }

    static int addToReadyAreaCmd(int camp, long generalId, int row, int col) {
        if (AddToReadyAreaCmd_camps != null) {
            int idx = -1;
            for (int i = 0; i < AddToReadyAreaCmd_camps.length; i++) {
                if (AddToReadyAreaCmd_camps[i] == -1) {
                    idx = i;
                    break;
                }
            }
            if (idx < 0) {
                int len = AddToReadyAreaCmd_camps.length + 100;
                byte camps[] = new byte[len];
                long generals[] = new long[len];
                int indexs[] = new int[len];
                byte rows[] = new byte[len];
                byte cols[] = new byte[len];
                for (int i = 0; i < camps.length; i++) {
                    camps[i] = -1;
                }
                for (int i = 0; i < AddToReadyAreaCmd_camps.length; i++) {
                    camps[i] = AddToReadyAreaCmd_camps[i];
                    generals[i] = AddToReadyAreaCmd_generals[i];
                    indexs[i] = AddToReadyAreaCmd_generalIdxs[i];
                    rows[i] = AddToReadyAreaCmd_row[i];
                    cols[i] = AddToReadyAreaCmd_col[i];
                }
                AddToReadyAreaCmd_camps = camps;
                AddToReadyAreaCmd_generals = generals;
                AddToReadyAreaCmd_generalIdxs = indexs;
                AddToReadyAreaCmd_row = rows;
                AddToReadyAreaCmd_col = cols;
            }
        } else {
            AddToReadyAreaCmd_camps = new byte[100];
            AddToReadyAreaCmd_generals = new long[100];
            AddToReadyAreaCmd_generalIdxs = new int[100];
            AddToReadyAreaCmd_row = new byte[100];
            AddToReadyAreaCmd_col = new byte[100];
            for (int i = 0; i < AddToReadyAreaCmd_camps.length; i++) {
                AddToReadyAreaCmd_camps[i] = -1;
            }
        }
        for (int i = 0; i < AddToReadyAreaCmd_camps.length; i++) {
            if (AddToReadyAreaCmd_camps[i] == -1) {
                AddToReadyAreaCmd_camps[i] = (byte) camp;
                AddToReadyAreaCmd_generals[i] = generalId;
                // Row, column and index start at -1, so the first run of the command picks the
                // cell and finds the general itself.
                AddToReadyAreaCmd_generalIdxs[i] = -1;
                AddToReadyAreaCmd_row[i] = -1;
                AddToReadyAreaCmd_col[i] = -1;
                return i;
            }
        }
        BaseUtil.println("战场：加入到布阵区指令溢出");
        return -1;
    }

    static byte[] PauseMoveAreaCmd_camps;

    static void clearPauseMoveAreaCmdData() {
        PauseMoveAreaCmd_camps = null;
    }

    static boolean runPauseMoveAreaCmd(int index) {
        if (index < 0)
            return true;
        // The camp value read here is used as an index into isPause, so it must be a valid camp.
        // The slot is then freed.
        isPause[PauseMoveAreaCmd_camps[index]] = true;
        PauseMoveAreaCmd_camps[index] = -1;
        return true;
    }
}
