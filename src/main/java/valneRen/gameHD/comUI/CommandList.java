/*
 * Keeps named groups of on-screen commands in parallel static tables: group names, per-group
 * command names with {x, y} positions, and lazily built sizes. A group's slot, found by name
 * through getIdx, addresses the same row in every table. Groups are created with newCmdGroup,
 * filled with addGroupCmd or insertGroupCmd, hit-tested each pass by run, and drawn by draw, which
 * reads the selection that run left in selectCmdListName, selectIdx and selectState. Commands sit
 * packed from index 0, and getCmdNum counts up to the first null, so delete and insert shift later
 * entries. checkSelect clears the selection and the isActed latch that makes run return early.
 */
package valneRen.gameHD.comUI;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.gameHD.UtilAPI;

public class CommandList {
    /**
     * Group names; slot i owns row i of cmdNames, cmdPoss and cmdSizes, and a null slot is free
     * for the next newCmdGroup.
     */
    private static String[] cmdListNames;
    /**
     * Per group, command names in display order; a row gets 40 slots on first use and the first
     * null ends the list.
     */
    private static String[][] cmdNames;
    /**
     * Per group and command, {x, y}; ints passed in are cast to short, so values outside the short
     * range wrap.
     */
    private static short[][][] cmdPoss;
    /**
     * Per group, cached {width, height} per command, built by getCmdSizes and dropped by
     * destroy(listName).
     */
    private static short[][][] cmdSizes;

    /**
     * Initial group capacity; once every slot is taken newCmdGroup grows the tables by 10 at a
     * time.
     */
    private static final int CMDLIST_MAX = 50;
    /**
     * Position of the selected command inside the selected group, or -1 when none.
     */
    private static int selectIdx;
    private static String selectCmdListName;
    /**
     * 0 for none, 1 when run found the mouse over a command on the mouse path, 2 when a pointer
     * action started over it.
     */
    private static int selectState;
    /**
     * Set once run has acted on some command; further run calls return -1 without hit-testing
     * until checkSelect clears it.
     */
    private static boolean isActed;

    /**
     * Called lazily by the first newCmdGroup; until then cmdListNames is null and getIdx reports
     * every group as missing.
     */
    private static void init() {
        cmdListNames = new String[CMDLIST_MAX];
        cmdNames = new String[CMDLIST_MAX][];
        cmdPoss = new short[CMDLIST_MAX][][];
        cmdSizes = new short[CMDLIST_MAX][][];
    }

    /**
     * Returns 2 if the name already exists, 0 if it took a free slot, 1 if the tables had to grow.
     * Example: with all 50 slots used, the tables grow to 60 and the name lands at index 50.
     */
    public static int newCmdGroup(String name) {
        if (cmdListNames == null) {
            init();
        }
        // Checked before the free-slot search so a name never occupies two slots.
        if (getIdx(name) >= 0) {
            return 2;
        }
        for (int i = 0; i < cmdListNames.length; i++) {
            if (cmdListNames[i] == null) {
                cmdListNames[i] = name;
                return 0;
            }
        }
        // cmdNames, cmdPoss and cmdSizes grow together with cmdListNames so every group index
        // stays valid in all of them.
        String[] tempCmdListNames = new String[cmdListNames.length + 10];
        for (int i = 0; i < cmdListNames.length; i++) {
            tempCmdListNames[i] = cmdListNames[i];
        }
        // The old length is the first new slot, so the new group lands right after the copied
        // ones.
        tempCmdListNames[cmdListNames.length] = name;
        String[][] tempCmdNames = new String[tempCmdListNames.length][];
        System.arraycopy(cmdNames, 0, tempCmdNames, 0, cmdNames.length);
        cmdNames = tempCmdNames;
        short[][][] tempCmdPoss = new short[tempCmdListNames.length][][];
        System.arraycopy(cmdPoss, 0, tempCmdPoss, 0, cmdPoss.length);
        cmdPoss = tempCmdPoss;
        short[][][] tempCmdSizes = new short[tempCmdListNames.length][][];
        System.arraycopy(cmdSizes, 0, tempCmdSizes, 0, cmdSizes.length);
        cmdSizes = tempCmdSizes;
        cmdListNames = tempCmdListNames;
        BaseUtil.println("指令组扩充：" + tempCmdListNames.length);
        return 1;
    }

    /**
     * Frees the group's slot for reuse; with cmdDestroy each non-null command name is also passed
     * to Command.destroy. A selection pointing at this group is cleared.
     */
    public static void destroy(String listName, boolean cmdDestroy) {
        int idx = getIdx(listName);
        if (idx >= 0) {
            cmdListNames[idx] = null;
            if (cmdDestroy) {
                if (cmdNames[idx] != null) {
                    for (int i = 0; i < cmdNames[idx].length; i++) {
                        if (cmdNames[idx][i] != null) {
                            Command.destroy(cmdNames[idx][i]);
                        }
                    }
                }
            }
            // The rows are dropped whether or not cmdDestroy is set; without it the Command
            // entries themselves stay registered.
            cmdNames[idx] = null;
            cmdPoss[idx] = null;
            cmdSizes[idx] = null;
            if (selectCmdListName != null && selectCmdListName.equals(listName)) {
                selectIdx = -1;
                selectCmdListName = null;
            }
        }
    }

    /**
     * Drops every table; the next newCmdGroup rebuilds them through init, and every group lookup
     * fails until then.
     */
    public static void destroy() {
        cmdListNames = null;
        cmdNames = null;
        cmdPoss = null;
        cmdSizes = null;
        selectCmdListName = null;
        selectIdx = -1;
    }

    /**
     * Appends at the first null slot of an existing group; an unknown group is ignored silently
     * and, unlike the insert methods, a duplicate name is not rejected.
     */
    public static void addGroupCmd(String cmdListName, String cmdName, int x, int y) {
        int idx = getIdx(cmdListName);
        if (idx >= 0) {
            if (cmdNames[idx] == null) {
                cmdNames[idx] = new String[40];
                cmdPoss[idx] = new short[40][2];
            }
            boolean isOk = false;
            // The loop stops before the last slot, so this method stores at most 39 commands and
            // the final slot stays null.
            for (int i = 0; i < cmdNames[idx].length - 1; i++) {
                if (cmdNames[idx][i] == null) {
                    cmdNames[idx][i] = cmdName;
                    cmdPoss[idx][i][0] = (short) x;
                    cmdPoss[idx][i][1] = (short) y;
                    isOk = true;
                    break;
                }
            }
            if (!isOk) {
                BaseUtil.println("指令组<" + cmdListName + ">添加指令<" + cmdName + ">失败，指令组空间不足！");
            }
        }
    }

    /**
     * Renames in place; the position stays. A negative lookup result means the old name is absent,
     * and nothing changes.
     */
    public static void resetCmd(String cmdListName, String oldCmdName, String newCmdName) {
        int idx = getIdx(cmdListName);
        if (idx >= 0 && cmdNames[idx] != null) {
            int newCmdIdx = BaseUtil.isConstain(oldCmdName, cmdNames[idx]);
            if (newCmdIdx >= 0) {
                cmdNames[idx][newCmdIdx] = newCmdName;
            }
        }
    }

    /**
     * Removes a command and shifts every later entry and its position left by one. Example: [A, B,
     * C, null…] minus B gives [A, C, null…]. Returns false for an unknown group, an empty row or a
     * missing name.
     */
    public static boolean delGroupCmd(String cmdListName, String cmdName) {
        int idx = getIdx(cmdListName);
        if (idx >= 0 && cmdNames[idx] != null) {
            int isRun = BaseUtil.isConstain(cmdName, cmdNames[idx]);
            if (isRun >= 0) {
                for (int i = 0; i < cmdNames[idx].length - 1; i++) {
                    if (i >= isRun) {
                        cmdNames[idx][i] = cmdNames[idx][i + 1];
                        cmdPoss[idx][i][0] = cmdPoss[idx][i + 1][0];
                        cmdPoss[idx][i][1] = cmdPoss[idx][i + 1][1];
                    }
                }
                // The shift copies slot i+1 into i only up to length-2, so the last slot would
                // keep its old value without this.
                cmdNames[idx][cmdNames[idx].length - 1] = null;
                return true;
            }
        }
        return false;
    }

    /**
     * Inserts newCmdName at the position of oldCmdName, pushing it and later entries right.
     * Example: [A, B, C] with X before B gives [A, X, B, C]. Fails for an unknown group, an empty
     * row, a missing old name or an already present new name.
     */
    public static boolean insertGroupCmd(String cmdListName, String oldCmdName, String newCmdName, int x, int y) {
        int idx = getIdx(cmdListName);
        if (idx < 0 || cmdNames[idx] == null) {
            return false;
        }
        int isRun = -1;
        // A match of newCmdName aborts even if oldCmdName was already seen; otherwise the last
        // occurrence of oldCmdName wins.
        for (int i = 0; i < cmdNames[idx].length; i++) {
            if (cmdNames[idx][i] != null) {
                if (cmdNames[idx][i].equals(newCmdName)) {
                    isRun = -1;
                    break;
                } else if (cmdNames[idx][i].equals(oldCmdName)) {
                    isRun = i;
                }
            }
        }
        if (isRun >= 0) {
            // Walks from the end so each entry moves before it is overwritten; whatever sat in the
            // last slot is lost.
            for (int i = cmdNames[idx].length - 1; i > 0; i--) {
                if (i > isRun) {
                    cmdNames[idx][i] = cmdNames[idx][i - 1];
                    cmdPoss[idx][i][0] = cmdPoss[idx][i - 1][0];
                    cmdPoss[idx][i][1] = cmdPoss[idx][i - 1][1];
                }
            }
            cmdNames[idx][isRun] = newCmdName;
            cmdPoss[idx][isRun][0] = (short) x;
            cmdPoss[idx][isRun][1] = (short) y;
            return true;
        } else {
            return false;
        }
    }


    /**
     * Like the name-based insert, but at a fixed index, creating the row if needed. An index past
     * the current count leaves nulls before it, and getCmdNum stops at the first null, so such a
     * command is not counted or drawn.
     */
    public static boolean insertGroupCmd(String cmdListName, int insertIndex, String newCmdName, int x, int y) {
        int idx = getIdx(cmdListName);
        if (idx < 0) {
            return false;
        }
        if (cmdNames[idx] == null) {
            cmdNames[idx] = new String[40];
            cmdPoss[idx] = new short[40][2];
        }
        // The index must lie within 0..length-1 of the row, 0..39 for a 40-slot row.
        if (!(insertIndex >= 0 && insertIndex < cmdNames[idx].length)) {
            return false;
        }
        for (int i = 0; i < cmdNames[idx].length; i++) {
            if (cmdNames[idx][i] != null && cmdNames[idx][i].equals(newCmdName)) {
                insertIndex = -1;
                break;
            }
        }
        if (insertIndex >= 0) {
            for (int i = cmdNames[idx].length - 1; i > 0; i--) {
                if (i > insertIndex) {
                    cmdNames[idx][i] = cmdNames[idx][i - 1];
                    cmdPoss[idx][i][0] = cmdPoss[idx][i - 1][0];
                    cmdPoss[idx][i][1] = cmdPoss[idx][i - 1][1];
                }
            }
            cmdNames[idx][insertIndex] = newCmdName;
            cmdPoss[idx][insertIndex][0] = (short) x;
            cmdPoss[idx][insertIndex][1] = (short) y;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Moves the first command with that name; an unknown group or name leaves everything
     * unchanged.
     */
    public static void setGroupCmdPos(String cmdListName, String cmdName, int x, int y) {
        int idx = getIdx(cmdListName);
        if (idx < 0) {
            return;
        }
        for (int i = 0; i < cmdNames[idx].length; i++) {
            if (cmdNames[idx][i] != null) {
                if (cmdName.equals(cmdNames[idx][i])) {
                    cmdPoss[idx][i][0] = (short) x;
                    cmdPoss[idx][i][1] = (short) y;
                    return;
                }
            }
        }
    }

    public static String getSelectCmdListName() {
        return selectCmdListName;
    }

    public static int getSelectIdx() {
        return selectIdx;
    }

    public static int getSelectState() {
        return selectState;
    }

    /**
     * Null on either side gives false instead of a NullPointerException.
     */
    public static boolean isSelectCmdList(String cmdListName) {
        return selectCmdListName != null && cmdListName != null && selectCmdListName.equals(cmdListName);
    }

    /**
     * Returns selectState only when this group is selected and the command sits at selectIdx;
     * every other case gives 0.
     */
    public static int getCmdState(String cmdListName, String cmdName) {
        if (isSelectCmdList(cmdListName)) {
            int idx = getIdx(cmdListName);
            if (idx >= 0) {
                int isRun = BaseUtil.isConstain(cmdName, cmdNames[idx]);
                if (isRun >= 0) {
                    if (isRun == selectIdx) {
                        return selectState;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Resets the per-pass selection. run stores the literal "" after a release, and literals are
     * interned, so the reference comparison matches that value and turns it back into null.
     */
    public static void checkSelect() {
        if (selectCmdListName == "") {
            selectCmdListName = null;
        }
        selectIdx = -1;
        selectState = 0;
        isActed = false;
    }

    /**
     * Hit-tests the group's commands in order and returns the index of the command on which the
     * pointer was released, otherwise -1. Outside patform values 4 and 3 each box is padded by 4
     * px left and right and 3 px top and bottom. Example: a 60x20 command at (100, 50) is tested
     * as 68x26 at (96, 47).
     */
    public static int run(String listName) {
        int px;
        int py;
        int pw;
        int ph;
        int xx = 0;
        int yy = 0;
        if (BaseExt.getCurPatForm() != 4 && BaseExt.getCurPatForm() != 3) {
            xx = 4;
            yy = 3;
        }
        int idx = getIdx(listName);
        // An unknown group or one without a command row yields -1 before any input is read.
        if (idx < 0 || cmdNames[idx] == null) {
            return -1;
        }
        int num = getCmdNum(listName);
        int x = BaseInput.getMouseX();
        int y = BaseInput.getMouseY();
        int pRX = UtilAPI.getPointReleaseX();
        int pRY = UtilAPI.getPointReleaseY();
        int pType = UtilAPI.getPointStartX();
        UtilAPI.getPointStartY();
        // Once some run call has acted this pass, the selection it made is left untouched.
        if (isActed) {
            return -1;
        }
        // Cleared before scanning so a pass with no hit leaves nothing selected.
        selectCmdListName = null;
        selectIdx = -1;
        selectState = 0;
        int i;
        for (i = 0; i < num; i++) {
            px = cmdPoss[idx][i][0] - xx;
            py = cmdPoss[idx][i][1] - yy;
            int cmdId = Command.getIdx(cmdNames[idx][i]);
            pw = Command.getCmdWidth(cmdId) + 2 * xx;
            ph = Command.getCmdHeight(cmdId) + 2 * yy;
            // pType of -1 selects the mouse path, where the first padded box containing the mouse
            // gets state 1; otherwise the pointer-start path below is taken.
            if (pType == -1) {
                if (BaseUtil.inField(x, y, px, py, pw, ph)) {
                    selectCmdListName = listName;
                    selectIdx = i;
                    selectState = 1;
                    isActed = true;
                    return -1;
                }
            } else {
                // A pointer that started inside the box latches isActed; the group is selected,
                // with this command in state 2 only while one of the two checked pointer actions
                // holds.
                if (UtilAPI.isPointStartInfield(px, py, pw, ph)) {
                    isActed = true;
                    if (BaseInput.isPointAction(8, px, py, pw, ph) || BaseInput.isPointAction(1, px, py, pw, ph)) {
                        selectCmdListName = listName;
                        selectIdx = i;
                        selectState = 2;
                    } else {
                        selectCmdListName = listName;
                        selectIdx = -1;
                        selectState = 0;
                    }
                    // A recorded release (pRX not -1) ends the interaction: the name becomes ""
                    // for checkSelect, and i is returned only when the release point lies in the
                    // same box.
                    if (pRX != -1) {
                        selectCmdListName = "";
                        selectState = 0;
                        if (BaseUtil.inField(pRX, pRY, px, py, pw, ph)) {
                            return i;
                        } else {
                            selectIdx = -1;
                        }
                    }
                    return -1;
                }
            }
        }
        return -1;
    }

    /**
     * Draws every counted command at its stored position; only the selected command in the
     * selected group gets a non-zero state.
     */
    public static void draw(String listName) {
        int idx = getIdx(listName);
        if (idx < 0) {
            return;
        }
        int num = getCmdNum(listName);
        boolean isSelectList = selectCmdListName != null && selectCmdListName.equals(listName);
        for (int i = 0; i < num; i++) {
            // This local shadows the static field, so the static is read through the class name
            // below.
            int selectState = 0;
            if (isSelectList) {
                if (selectIdx == i) {
                    selectState = CommandList.selectState;
                }
            }
            Command.drawCmd(cmdPoss[idx][i][0], cmdPoss[idx][i][1], cmdNames[idx][i], selectState);
        }
    }

    /**
     * Draws only the first command with that name in the group, with the same selection rule as
     * draw.
     */
    public static void drawCmd(String listName, String cmdName) {
        int idx = getIdx(listName);
        if (idx < 0) {
            return;
        }
        int num = getCmdNum(listName);
        boolean isSelectList = selectCmdListName != null && selectCmdListName.equals(listName);
        for (int i = 0; i < num; i++) {
            // Entries below num are non-null because getCmdNum stops at the first null.
            if (!cmdNames[idx][i].equals(cmdName)) {
                continue;
            }
            int selectState = 0;
            if (isSelectList) {
                if (selectIdx == i) {
                    selectState = CommandList.selectState;
                }
            }
            Command.drawCmd(cmdPoss[idx][i][0], cmdPoss[idx][i][1], cmdNames[idx][i], selectState);
            break;
        }
    }

    /**
     * Returns the stored x, or -1 when the group or command is not found.
     */
    public static int getGroupCmdPosX(String cmdListName, String cmdName) {
        int idx = getIdx(cmdListName);
        if (idx < 0) {
            return -1;
        }
        int num = BaseUtil.isConstain(cmdName, cmdNames[idx]);
        if (num >= 0) {
            return cmdPoss[idx][num][0];
        }
        return -1;
    }

    /**
     * Returns the stored y, or -1 when the group or command is not found.
     */
    public static int getGroupCmdPosY(String cmdListName, String cmdName) {
        int idx = getIdx(cmdListName);
        if (idx < 0) {
            return -1;
        }
        int num = BaseUtil.isConstain(cmdName, cmdNames[idx]);
        if (num < 0) {
            return -1;
        }
        return cmdPoss[idx][num][1];
    }

    /**
     * Returns the stored row itself, so writes by the caller move the commands; null for an
     * unknown group.
     */
    public static short[][] getCmdPoss(String cmdListName) {
        int idx = getIdx(cmdListName);
        if (idx >= 0) {
            return cmdPoss[idx];
        }
        return null;
    }

    /**
     * Builds the size row from the commands present at the first call, then returns the cached row
     * as is until destroy(listName) drops it.
     */
    public static short[][] getCmdSizes(String cmdListName) {
        int idx = getIdx(cmdListName);
        if (idx >= 0) {
            if (cmdSizes[idx] == null) {
                cmdSizes[idx] = new short[cmdNames[idx].length][];
                for (int i = 0; i < cmdNames[idx].length; i++) {
                    String cmdName = cmdNames[idx][i];
                    cmdSizes[idx][i] = new short[]{
                            (short) Command.getCmdWidth(cmdName), (short) Command.getCmdHeight(cmdName)
                    };
                }
            }
            return cmdSizes[idx];
        }
        return null;
    }

    /**
     * Returns "" for an unknown group or an index outside the row; an empty slot inside the row
     * yields null.
     */
    public static String getCmdName(String cmdListName, int idx) {
        int cmdListIdx = getIdx(cmdListName);
        if (cmdListIdx >= 0) {
            if (idx >= 0 && idx < cmdNames[cmdListIdx].length) {
                return cmdNames[cmdListIdx][idx];
            }
        }
        return "";
    }

    /**
     * Counts leading non-null entries. Example: [A, B, null, C…] gives 2; a full row gives its
     * length; an unknown group or missing row gives 0.
     */
    public static int getCmdNum(String listName) {
        int idx = getIdx(listName);
        if (idx >= 0 && cmdNames != null && cmdNames[idx] != null) {
            int num = cmdNames[idx].length;
            for (int i = 0; i < cmdNames[idx].length; i++) {
                if (cmdNames[idx][i] == null) {
                    num = i;
                    break;
                }
            }
            return num;
        }
        return 0;
    }

    /**
     * -1 when no tables exist yet or the name is null, otherwise the slot the lookup reports.
     */
    private static int getIdx(String cmdListName) {
        if (cmdListNames == null || cmdListName == null) {
            return -1;
        }
        int idx = BaseUtil.isConstain(cmdListName, cmdListNames);
        if (idx >= 0) {
            return idx;
        } else {
            return -1;
        }
    }
}
