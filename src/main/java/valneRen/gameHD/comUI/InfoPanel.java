/*
 * Keeps up to ten named scrollable panels, each stored as eight shorts holding the x, y, w, h,
 * startX, startY, totalW, totalH set listed in the existing comment. newInfoPanel registers a
 * panel and setSize sets its content size. Each frame run turns drags on the content area or the
 * scroll-bar strip into a new startY offset, kept between 0 and totalH - h. AutoCroll advances
 * that offset by one after a delay, and drawScroll draws the bar from the same values. The
 * per-panel arrays tempDragPointY and tempScrollDragPointY carry the previous pointer Y between
 * run calls, with -1 meaning no drag is in progress.
 */
package valneRen.gameHD.comUI;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.gameHD.UtilAPI;

public class InfoPanel
{
    /**
     * Panel names; slot i owns posInfos[i] and both drag-marker entries i.
     */
    private static String[] names;
    /**
     * Per panel eight shorts; index 5 is the vertical scroll offset that run and AutoCroll change.
     */
    private static short[][] posInfos;
    private static final int INFOPANEL_MAX = 10;

    static final int SCROLLSIZE = 10;
    static final int DRAG_SPEED = 20;

    /**
     * Last pointer Y of a content drag per slot, or -1 before the first frame of a drag.
     */
    static short[] tempDragPointY;
    /**
     * Last pointer Y of a scroll-bar drag per slot, or -1 when none.
     */
    static short[] tempScrollDragPointY;
    static boolean isInfoDrag;

    /**
     * Also recreates both drag-marker arrays filled with -1, so a rebuild resets any drag in
     * progress.
     */
    private static void init()
    {
        names = new String[INFOPANEL_MAX];
        posInfos = new short[INFOPANEL_MAX][];

        tempDragPointY = new short[INFOPANEL_MAX];
        tempScrollDragPointY = new short[INFOPANEL_MAX];
        for (int i = 0; i < INFOPANEL_MAX; i++)
        {
            tempDragPointY[i] = -1;
            tempScrollDragPointY[i] = -1;
        }
    }

    // posinfo为x,y,w,h,startX,startY,totalW,totalH的集合
    // 2 addName 失败
    // 1 地址空间不足
    // 0 addName 成功
    public static int newInfoPanel(String name, short[] posInfo)
    {
        // Tables are created lazily, so newInfoPanel must run before any other method finds a
        // panel.
        if (names == null)
        {
            init();
        }
        int idx = getIdx(name);
        if (idx >= 0)
        {
            return 2;
        }
        for (int i = 0; i < names.length; i++)
        {
            if (names[i] == null)
            {
                names[i] = name;
                // Copies posInfo.length values into a fresh eight-slot array; a four-value array
                // leaves startX through totalH at 0, and more than eight values throws
                // ArrayIndexOutOfBoundsException.
                posInfos[i] = new short[8];
                for (int j = 0; j < posInfo.length; j++)
                {
                    posInfos[i][j] = posInfo[j];
                }
                return 0;
            }
        }
        // With all ten slots taken, every registered panel is discarded and the tables rebuilt, so
        // the new panel goes into slot 0 and earlier names stop resolving.
        BaseUtil.println("添加信息面板缓冲区溢出！");
        names = null;
        posInfos = null;
        init();
        for (int i = 0; i < names.length; i++)
        {
            if (names[i] == null)
            {
                names[i] = name;
                posInfos[i] = new short[8];
                for (int j = 0; j < posInfo.length; j++)
                {
                    posInfos[i][j] = posInfo[j];
                }
                BaseUtil.println("删除缓存并添加信息面板缓冲区成功！");
                return 0;
            }
        }
        return 1;
    }

    /**
     * Passes only x, y, w and h, so the scroll offset and content size start at 0.
     */
    public static int newInfoPanel(String name, int x, int y, int width, int height)
    {
        return newInfoPanel(name, new short[]{(short) x, (short) y, (short) width, (short) height});
    }

    public static void destroy(String name)
    {
        int idx = getIdx(name);
        if (idx >= 0)
        {
            names[idx] = null;
            posInfos[idx] = null;
        }
    }

    public static void destroy()
    {
        names = null;
        posInfos = null;
    }

    /**
     * Sets the content size, not the visible size; the panel scrolls only while totalH exceeds h.
     */
    public static void setSize(String name, int width, int height)
    {
        int idx = getIdx(name);
        if (idx >= 0)
        {
            posInfos[idx][6] = (short) width;
            posInfos[idx][7] = (short) height;
        }
    }

    // -1 : 未找到面板
    // 0 : 未操作
    // 1 : 按下面板
    // 2 : 拖动滚动
    public static int run(String name)
    {
        // Returns -1 for an unknown panel, 1 when the pointer started inside the panel, 2 when a
        // content drag changed the offset, and 0 otherwise, including drags on the scroll bar.
        int idx = getIdx(name);
        if (idx < 0)
        {
            return -1;
        }
        int resHeight = BaseRes.getResHeight(7994, 0);
        int dragRange = posInfos[idx][3] - resHeight;
        // A zero totalH is raised to 1 so the division on the next line cannot divide by zero.
        if (posInfos[idx][7] == 0)
        {
            posInfos[idx][7] = 1;
        }
        int scrollStep = dragRange * posInfos[idx][3] / posInfos[idx][7];

        int imgWidth = BaseRes.getResWidth(8118, 0);
        int scrollBarWidth = 20;
        short oldScroll = posInfos[idx][5];
        // Overflow height; with h 100 and totalH 250 it is 150, so the offset may range over
        // 0..150.
        int ss = posInfos[idx][7] - posInfos[idx][3];
        short toVal = posInfos[idx][1];
        int result = 0;
        if (ss > 0)
        {

            // During the checked pointer action each frame adds previous Y minus current Y to the
            // offset; a pointer moving from Y 200 to 180 scrolls the content 20 further.
            if (UtilAPI.isPointStartInfield(posInfos[idx][0], posInfos[idx][1], posInfos[idx][2],
                    posInfos[idx][3]))
            {
                result = 1;
                if (BaseInput.isPointerAction(8, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH()))
                {
                    int pointY = BaseInput.getPointY();
                    if (tempDragPointY[idx] == -1)
                    {
                        tempDragPointY[idx] = (short) pointY;
                    }
                    else
                    {
                        short previousScroll = posInfos[idx][5];
                        posInfos[idx][5] += (tempDragPointY[idx] - pointY);
                        int len = posInfos[idx][7] - posInfos[idx][3];
                        if (posInfos[idx][5] > len)
                        {
                            posInfos[idx][5] = (short) len;
                        }
                        else if (posInfos[idx][5] < 0)
                        {
                            posInfos[idx][5] = 0;
                        }
                        tempDragPointY[idx] = (short) pointY;
                        // Returns 2 only when clamping left a real change, so a drag held against
                        // either end reports 1.
                        if (previousScroll != posInfos[idx][5])
                        {
                            result = 2;
                        }
                    }
                }
            }
            else if (UtilAPI.isPointStartInfield(posInfos[idx][0] + posInfos[idx][2] - 5,
                    posInfos[idx][1], scrollBarWidth + 15,
                    posInfos[idx][3]))
            {
                // Reached when the pointer started in the strip that begins 5 px left of the
                // panel's right edge and is 35 px wide; the first frame only records Y.
                int pointY = BaseInput.getPointY();
                if (tempScrollDragPointY[idx] == -1)
                {
                    tempScrollDragPointY[idx] = (short) pointY;
                }
                else
                {
                    int runScroll =
                            UtilAPI.runScroll(0, posInfos[idx][0] +
                                            posInfos[idx][2],
                                    posInfos[idx][1], posInfos[idx][3], posInfos[idx][3],
                                    posInfos[idx][7], posInfos[idx][5],
                                    tempScrollDragPointY[idx]);
                    tempScrollDragPointY[idx] = (short) pointY;
                    // runScroll results -1 and -2 move by 1000 toward the start or end and the
                    // clamp below caps the move; with an overflow of 150, -1 gives 0 and -2 gives
                    // 150. Any other result is taken as the new offset.
                    int step = 1000;
                    if (runScroll == -1)
                    {
                        posInfos[idx][5] -= step;
                    }
                    else if (runScroll == -2)
                    {
                        posInfos[idx][5] += step;
                    }
                    else
                    {
                        posInfos[idx][5] = (short) runScroll;
                    }
                    if (posInfos[idx][5] < 0)
                    {
                        posInfos[idx][5] = 0;
                    }
                    else if (posInfos[idx][5] > posInfos[idx][7] - posInfos[idx][3])
                    {
                        posInfos[idx][5] = (short) (posInfos[idx][7] - posInfos[idx][3]);
                    }
                }
            }
            else
            {
                // A pointer that started outside both areas ends any drag, so the next press
                // starts fresh.
                tempScrollDragPointY[idx] = -1;
                tempDragPointY[idx] = -1;
            }
        }
        else
        {
            // Content that fits keeps the offset at 0.
            posInfos[idx][5] = 0;
        }
        return result;
    }

    // -1 : 未找到面板
    // 0 : 未到时间
    // 2 : 长度不足，不滚动
    // 3 : 已滚动
    public static int AutoCroll(String name, long time, long currentTime)
    {
        // A currentTime of 0 is replaced by now, so that call scrolls only if time is 0 or less;
        // afterwards the offset advances once per call while now minus currentTime is at least
        // time.
        boolean isRun = false;
        if (currentTime == 0)
        {
            currentTime = PageMain.getCurTime();
        }
        if (PageMain.getCurTime() - currentTime >= time)
        {
            isRun = true;
        }
        int idx = getIdx(name);
        if (idx < 0)
        {
            return -1;
        }
        // An unknown panel returns -1 before the timing result of 0 is reported.
        int ss = posInfos[idx][7] - posInfos[idx][3];
        if (!isRun)
        {
            return 0;
        }
        int result = 0;
        if (ss > 0)
        {
            // Each scrolling call adds 1, and the offset wraps to 0 once offset - h equals the
            // overflow. Example: with h 100 and totalH 250 the offset climbs to 250, and the next
            // call resets it to 0.
            if (posInfos[idx][5] - posInfos[idx][3] == ss)
            {
                posInfos[idx][5] = 0;
                return 3;
            }
            posInfos[idx][5]++;
            if (posInfos[idx][5] - posInfos[idx][3] > ss)
            {
                posInfos[idx][5] = 0;
            }
            return 3;
        }
        else
        {
            return 2;
        }
    }

    /**
     * Draws the bar only when the content is taller than the panel, returning whether it drew; an
     * unknown panel gives false.
     */
    public static boolean drawScroll(String name, int x, int y, int scrollH)
    {
        int idx = getIdx(name);
        if (idx >= 0)
        {
            if (posInfos[idx][3] < posInfos[idx][7])
            {
                UtilAPI.drawScroll(0, x, y, scrollH, posInfos[idx][3],
                        posInfos[idx][7], posInfos[idx][5]);
                return true;
            }
            else
            {
                return false;
            }
        }
        return false;
    }

    /**
     * Returns the stored array itself, so writes change the panel; for an unknown name a fresh
     * zero array is returned and writes to it are lost.
     */
    public static short[] getPosInfo(String name)
    {
        int idx = getIdx(name);
        if (idx >= 0)
        {
            return posInfos[idx];
        }
        return new short[]{0, 0, 0, 0, 0, 0, 0, 0};
    }

    /**
     * Linear scan over the slots; once any panel exists, name must be non-null because name.equals
     * is called on it.
     */
    private static int getIdx(String name)
    {
        if (names == null)
        {
            return -1;
        }
        for (int i = 0; i < names.length; i++)
        {
            if (names[i] != null && name.equals(names[i]))
            {
                return i;
            }
        }
        return -1;
    }
}
