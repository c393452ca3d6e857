/*
 * Static helpers for the HD game screens: stretchable buttons, nine-slice boxes, title bars and
 * digit strips drawn from resource ids, pointer press and release tracking, a tip dialog with its
 * buttons and loading bars, wrapping of text marked with <br/> and <color=KEY:text</color> tags,
 * named pop-up menus, and drag regions. All state sits in static fields that every caller shares,
 * so one screen's tip, menu or close button is visible to any other code that calls in. The
 * press-based hit tests read the points last stored by setPointReleasePos, so that call has to
 * come earlier in the frame for them to see the current touch. Resource sizes and measured text
 * heights are cached lazily in static arrays on first request. Within each feature the run method
 * updates state from input and the matching draw method paints from that state.
 */
package valneRen.gameHD;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.ExtAPI;

import valneRen.GameDef;
import valneRen.PageMain;
import valneRen.data.SentenceExtraction;
import valneRen.game.Chat;
import valneRen.game.Fight;
import valneRen.game.UIHandler;
import valneRen.game.comUI.InfoPanel;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;

public class UtilAPI
{

    /**
     * Button type indices into buttonRess, for callers of getButtonWidth, getButtonHeight and
     * drawButton; the methods themselves take plain ints.
     */
    public static final int BUTTON_TYPE_0 = 0;
    public static final int BUTTON_TYPE_1 = 1;
    public static final int BUTTON_TYPE_2 = 2;
    public static final int BUTTON_TYPE_3 = 3;
    public static final int BUTTON_TYPE_4 = 4;
    public static final int BUTTON_TYPE_5 = 5;
    public static final int BUTTON_TYPE_6 = 6;
    public static final int BUTTON_TYPE_7 = 7;
    public static final int BUTTON_TYPE_8 = 8;

    /**
     * Close-button rectangle as x, y, width and height. A first entry of -1 means it has not been
     * placed: runCloseButton places it from the main UI background and drawCommonBak from its own
     * panel, and destroyCloseButton puts the -1 entries back.
     */
    public static short[] CloseButton = {
        -1, -1, -1, -1
    };
    /**
     * Resource whose size gives the close rectangle; drawCommonBak draws it while the close
     * command is not selected, and initCloseButton sizes the hit area from the same id written as
     * a literal.
     */
    static int IconCloseButton = 10266;
    static int IconCloseButtonChoose = 10266;
    /**
     * Per button type, a pair of resource ids: index 0 is drawn for states 0 and 1 and is also the
     * one measured for size, index 1 is drawn for any state above 1. There are 30 types, numbered
     * 0 to 29.
     */
    private static final short buttonRess[][] = {
        {
            7990, 8041
        },{
            7991, 8042
        },{
            7992, 8043
        },{
            10197, 10198
        },{
            7987, 7986
        },{
            8070, 8071
        },{
            8072, 8073
        },{
            8048, 8049
        },{
            8050, 8050
        },{
            8054, 8055
        },{
            8052, 8053
        },{
            8239, 8240
        },{
            8160, 8161
        },{
            8241, 9189
        },{
            9190, 9191
        },{
            8337, 8353
        },{
            10156, 10204
        },{
            10157, 10203
        },{
            10158, 10202
        },{
            10258, 10259
        },{
            866, 865
        },{
            7989, 7988
        },{
            10353, 10354
        },{
            10349, 10350
        },{
            10404, 10405
        },{
            10526, 10527
        },{
            10533, 10534
        },{
            10552, 10553
        },{
            10607, 10606
        },{
            10514, 10515
        }
    };
    /**
     * Number of button types; the size getters return 0 for any type at or past it.
     */
    private static int buttonNum = buttonRess.length;
    /**
     * Lazy cache of width and height per button type, stored as short. A 0 entry means not yet
     * measured, so a resource whose real size is 0 is measured again on every call.
     */
    private static short buttonSizes[][] = new short[UtilAPI.buttonNum][2];
    /**
     * Computed once at class load from button type 2. They can call getButtonHeight here only
     * because buttonRess, buttonNum and buttonSizes are declared above; moving these lines above
     * those fields would run the getters on null arrays.
     */
    public static int BH = getButtonHeight(2);
    public static int BW = getButtonWidth(2);
    /**
     * Stretchable bar parts per splice type: drawSpliceButton draws entry 0 as the cap at both
     * ends and tiles entry 1 between them. clearSpliceButtonRes releases every listed id,
     * including the extra ones in the first three types.
     */
    private static short spliceRess[][] = {
        {
            7984, 7985, 7984, 7985
        },{
            8085, 8086, 8085, 8086
        },{
            8088, 8089, 8088, 8089
        },{
            8061, 8062
        }
    };
    private static int spliceButtonNum = spliceRess.length;
    /**
     * Lazy size cache for splice types, filled from entry 0 the same way buttonSizes is filled.
     */
    private static short spliceButtonSizes[][] = new short[UtilAPI.spliceButtonNum][2];
    /**
     * Nine-slice parts per box type: corner, top and bottom edge, left and right edge, middle
     * fill. drawBox skips the fill when the middle is -1, and it never fills types 3, 10 and 11
     * even though they list a middle id.
     */
    private static final short RESID_BOX_BAK[][] = {
        {
            2826, 7954, 7955, 7956
        }, {
            7961, 7962, 7963, 7964
        }, {
            7957, 7958, 7959, 7960
        }, {
            8188, 8189, 8190, 8190
        }, {
            7972, 7973, 7974, 7975
        }, {
            7976, 7977, 7978, 7979
        }, {
            8090, 8091, 8092, 8093
        }, {
            8122, 8123, 8124, 8125
        }, {
            8133, 8134, 8133, 8134
        }, {
            7982, 7983, 7983, 7983
        }, {
            7967, 7968, 7969, -1
        }, {
            8936, 8935, 8934, -1
        }, {
            10375, 10376, 10377, 10378
        }
    };
    /**
     * Last release and press positions copied from BaseInput by setPointReleasePos. A value of -1
     * means no position, and the press-based hit tests below return false while pointStartX is
     * negative.
     */
    private static int pointReleaseX = -1;
    private static int pointReleaseY = -1;
    private static int pointStartX = -1;
    private static int pointStartY = -1;
    /**
     * Time stamp and name of the button whose press feedback is running; a time of 0 means none.
     * runButtonSelect reads and ends them.
     */
    private static long buttonSelectTime;
    /**
     * Feedback length in PageMain.getCurTime units; runButtonSelect compares against the same
     * value written as a literal.
     */
    private static final int BUTTONSELECT_DELAY = 100;
    private static String curSelectName;
    /**
     * Resource whose height sets how far below the box top drawTip starts its text; drawTip uses
     * the same id as a literal.
     */
    private static final int RESID_TIP_1 = 1785;
    public static int SH = BaseUtil.getScreenH();
    /**
     * Second-level panel geometry is computed once at class load from the screen size. Example for
     * a 480 by 320 screen: width 170 * (480 + 176) / 320 = 348, height 195 * (320 + 208) / 340 =
     * 302 with integer division, so x = (480 - 348) / 2 = 66 and y = (320 - 302) / 2 = 9.
     */
    public static int ComSecondUI_W = 170 * (BaseUtil.getScreenW() + 176) / 320;
    /**
     * Screens shorter than 320 skip the scaled formula and keep only a 5-pixel margin, so the
     * panel height is SH - 5.
     */
    public static int ComSecondUI_H = SH >= 320 ? 195 * (BaseUtil.getScreenH() + 208) / 340 : SH - 5;
    public static int ComSecondUI_X = (BaseUtil.getScreenW() - ComSecondUI_W) / 2;
    public static int ComSecondUI_Y = (BaseUtil.getScreenH() - ComSecondUI_H) / 2;
    /**
     * Content starts below a header as tall as button type 9, and ComSecondUI_CONTENT_H is
     * whatever remains down to the panel bottom.
     */
    public static int ComSecondUI_CONTENT_Y = (BaseUtil.getScreenH() - ComSecondUI_H) / 2 + getButtonHeight(9);
    public static int ComSecondUI_CONTENT_H = (ComSecondUI_Y + ComSecondUI_H) - ComSecondUI_CONTENT_Y;
    /**
     * isTip is true while a tip is shown and run, isHaveTip while one exists and has not been
     * dismissed; runComTip clears both when the tip closes. isDrawAlph is set by the tip init
     * methods and setTipIsAlph and cleared on a timeout without retip.
     */
    static boolean isTip;
    static boolean isHaveTip;
    static boolean isDrawAlph;
    /**
     * Image pairs for the tip buttons; only index 0 of each is passed to Command.newCmd, as both
     * the normal and the selected image.
     */
    static short tipCommandRes[] = {
        2570, 2570
    };
    static short tipCommandReturnRes[] = {
        2547, 2547
    };
    static short tipCommandCancleRes[] = {
        2569, 2569
    };
    /**
     * Command names of the tip buttons. They are also the keys passed to Command.newCmd and
     * CommandList.addGroupCmd, so the same name cannot serve two tips at once.
     */
    public static String tipCommandSure = "tip_sure";
    public static String tipCommandReturn = "tipreturn";
    public static String tipCommandCancle = "tipcancle";
    public static String CMD_RECHARGE = "tiprecharge";
    /**
     * Text that drawComTip paints, stored through setTipString by initTip.
     */
    static String TipResult;
    /**
     * Tip rectangle stored by initCmdTip. drawComTip can grow tipBakH and move tipBakY up when the
     * text overflows, and that change stays until the next initCmdTip.
     */
    static short tipBakX;
    static short tipBakY;
    static short tipBakW;
    public static short tipBakH;
    /**
     * Timeout in BaseUtil.getCurTime units, 0 for none, measured from tipShowTimeCount. Connecting
     * tips get 30000; normal and percent tips get 0.
     */
    static int tipShowTime;
    static long tipShowTimeCount;
    /**
     * 0 for a normal tip with an inner box, 1 for a connecting tip with the sliding bar, 2 for a
     * percent tip with the progress bar and scrolling hints.
     */
    static int tipShowType;
    /**
     * Name of the tip button list, or null for a tip without buttons; tipCmdListH is the height
     * reserved for its rows.
     */
    static String tipCmdListName;
    static int tipCmdListH;
    /**
     * When true, a timeout turns the tip into the timeout notice and keeps it open. When false,
     * the notice is still built but the tip is closed at once and the flag set back to true, so a
     * false value covers only one timeout.
     */
    static boolean isTimeoutRetip = true;
    /**
     * Button count of the current tip. isHaveTip and setHaveTip only touch isTip for tips with at
     * most one button.
     */
    static int TipCmdNum;
    private static final String INFOPANEL_COMMOM_TIP = "INFOPANEL_COMMOM_TIP";
    private static final int LOADING3_TIMECOUNT = 60;
    private static long loading3_timecount;
    /**
     * Offset of the slider in drawLoading3, advanced 4 pixels per call.
     */
    private static int loading3_pos;
    /**
     * Share from 0 to 100 drawn by drawLoading2 for percent tips; set by initPerpentTip or
     * setLoadintPercent.
     */
    public static int loadingPercent;
    /**
     * Hint strings that drawRandomTip scrolls under the percent bar; initRandomTip and
     * drawRandomTip pick them by random index.
     */
    public static final String AllTip[] = {
        "\u5B8C\u6210\u6210\u957F\u4EFB\u52A1,\u56DE\u62A5\u4E30\u539A\u5956\u52B1", "\u5347\u7EA7\u5927\u5385\u53EF\u4EE5\u589E\u52A0\u94DC\u94B1\u4EA7\u91CF", "\u7B49\u7EA7\u63D0\u5347\u540E,\u53EF\u4EE5\u6311\u6218\u66F4\u9AD8\u7EA7\u9EC4\u5DFE\u8D3C", "\u5C06\u9886\u7684\u5FE0\u8BDA\u5EA6\u8D8A\u4F4E,\u8D8A\u5BB9\u6613\u88AB\u529D\u964D", "\u5229\u7528\u597D\u5175\u79CD\u76F8\u514B\u53EF\u4EE5\u4EE5\u5F31\u80DC\u5F3A", "\u9047\u5230\u95EE\u9898,\u53EF\u4EE5\u9009\u62E9MM\u5E2E\u52A9\u5BFB\u6C42\u7B54\u6848", "\u5728\u4F24\u5175\u8425\u4E2D\u53EF\u5FEB\u901F\u6062\u590D\u4F24\u5175", "\u5C06\u9886\u7684\u7A81\u56F4\u80FD\u529B\u8D8A\u9AD8,\u8D8A\u4E0D\u5BB9\u6613\u88AB\u4FD8\u864F", "\u7A7A\u95F2\u7684\u5C06\u9886,\u4F53\u529B\u4F1A\u9010\u6E10\u6062\u590D", "\u5728\u66F4\u9AD8\u5929\u8D4B\u7684\u57CE\u6C60\u5F00\u8F9F\u5C01\u5730,\u597D\u5904\u66F4\u591A", "\u5FE0\u8BDA\u5EA6\u5168\u6EE1\u7684\u5C06\u9886\u4E0D\u4F1A\u88AB\u654C\u4EBA\u4FD8\u864F", "\u7B49\u7EA7\u8D8A\u9AD8\u7684\u73A9\u5BB6\u8D8A\u6709\u673A\u4F1A\u62DB\u52DF\u5230\u597D\u5C06\u9886", "\u627E\u4E0D\u5230\u5C06\u9886\u548C\u519B\u961F\u65F6,\u53EF\u4EE5\u5C1D\u8BD5\u5207\u6362\u5C01\u5730", "\u767D\u94F6\u53EF\u7528\u6765\u8D2D\u4E70\u8D44\u6E90\u548C\u90E8\u5206\u5546\u57CE\u9053\u5177", "\u4E3A\u907F\u514D\u4E0D\u5FC5\u8981\u7684\u635F\u5931,\u4E0E\u670B\u53CB\u5171\u4EAB\u6E38\u620F\u8D26\u53F7\u65F6\u8BF7\u614E\u91CD", "请勿将您的账号密码泄露给他人,以免遭受损失", "任何索要账号密码的行为都有可能是欺诈", "请注意保管好自己的账号和密码"
    };
    /**
     * Scroll offset of the current hint, the time of its next scroll step, and its index in
     * AllTip.
     */
    public static int randomTipOffX = 0;
    public static long rangdomTipTime = 0L;
    public static byte randomTip;
    public static String Tie = "";
    /**
     * Call counter that drives the cursor blink in drawInput.
     */
    private static int inputCount;
    /**
     * Per scroll style: top arrow, bottom arrow, thumb top, thumb middle and thumb bottom, in the
     * order runScroll and drawScroll read them.
     */
    public static final short scrollTypes[][] = {
        {
            7994, 7995, 8118, 8119, 8120
        }
    };
    /**
     * Indices into NUMRES that select a digit strip; getNumW divides each strip's width by the
     * number of cells it holds.
     */
    public static final int NUMTYPE_ORANGE = 0;
    public static final int NUMTYPE_YELLOW = 1;
    public static final int NUMTYPE_DEEP_CRIMSON = 2;
    public static final int NUMTYPE_LIGHT_CRIMSON = 3;
    public static final int NUMTYPE_DARK_GRAY = 4;
    public static final int NUMTYPE_YELLOW_GRAY = 5;
    public static final int NUMTYPE_LIGHT_GRAY = 6;
    public static final int NUMTYPE_BATTLE = 7;
    public static final int NUMTYPE_RED = 8;
    public static final int NUMTYPE_KEY = 9;
    public static final int NUMTYPE_PAGE = 11;
    public static final int NUMTYPE_MAINMENU = 12;
    public static final int NUMTYPE_TOPLIST = 14;
    public static final int NUMTYPE_ACTIVITY = 15;
    /**
     * One horizontal glyph strip per number type. Cell n of a strip is glyph n, so the digits 0 to
     * 9 come first and higher cells hold other signs, such as the separator drawTime requests with
     * index 16.
     */
    public static final short NUMRES[] = {
        1670, 1671, 1672, 1673, 1674, 1675, 1676, 579, 1677, 1678, 6802, 284, 252, 10555, 10367, 12621
    };
    /**
     * Memo of wrapped text heights keyed by the string alone. Strings are stored until all 500
     * slots hold one; after that new strings are measured on every call without being stored.
     */
    private static final int STRINRECTHEIGHT_LIMIT = 500;
    private static String strInRectHeights[] = new String[STRINRECTHEIGHT_LIMIT];
    private static int intInRectHeights[] = new int[STRINRECTHEIGHT_LIMIT];
    /**
     * Fallback icons that getAsynchronousIcon returns while a resource is not present: the first
     * for type 0, the second for any other type.
     */
    public static final short QUESTION_ICON = 2126;
    public static final short QUESTION_ICON_SMALL = 2127;
    /**
     * Cache for paintStrInLimitDrawRectWidth with ten slots. Each slot holds a source string and,
     * per line start index, the drawn pieces with their colors and positions; cacheLimitIdx is the
     * slot of the current call.
     */
    private static final int limitMax = 10;
    private static int cacheLimitIdx = -1;
    private static String cacheLimitStr[] = new String[limitMax];
    private static String strInLimits[][][] = new String[limitMax][][];
    private static int colorInLimits[][][] = new int[limitMax][][];
    private static int positionXInLimits[][][] = new int[limitMax][][];
    private static int positionYInLimits[][][] = new int[limitMax][][];
    /**
     * A pop-up menu's commands live in a CommandList named after the menu plus this suffix.
     */
    private static final String POP_MENU_COMMAND_LIST_SUFFIX = "_POP_MENU_COMMAND_LIST";
    /**
     * Font used to measure and draw menu items; the size is refreshed from UIHandler.comFontSize
     * on every newPopMenu.
     */
    private static final int POP_MENU_FONT_TYPE = 20;
    private static int POP_MENU_FONT_SIZE = UIHandler.comFontSize;
    /**
     * Highlight drawn behind a pressed item. Its width is also the minimum menu width and 0.618 of
     * that width the minimum menu height.
     */
    private static final int POP_MENU_BACKGROUND_PNG_ID = 8121;
    /**
     * Parallel slot arrays for up to ten menus: name; box as x, y, width, height, box type,
     * selected index and select state; item labels; and per item the label x, y, width and height.
     */
    private static String popMenu_name[];
    private static int popMenu_sizeAndType[][];
    private static int popMenu_cmdSize[][][];
    private static String popMenu_cmdName[][];
    /**
     * Start of the current cursor blink cycle used by getInputCountDec.
     */
    private static long inputTimeCount;
    /**
     * Parallel growable arrays for drag regions: name, rectangle, and info holding the press point
     * (-1 when none), the last point, and the last move delta.
     */
    private static String GesturesCmd_Names[];
    private static int GesturesCmd_Rects[][];
    private static int GesturesCmd_Info[][];
    /**
     * Re-armed by setPointReleasePos after a release and cleared when a region claims a press, so
     * only one region starts a drag per touch.
     */
    static boolean GesturesCmd_needToCheckPress = true;

    /**
     * Returns the width of the first image of a button type, measured through BaseRes on the first
     * call and read from buttonSizes after that; types at or past the 30 entries return 0.
     */
    public static int getButtonWidth(int resType)
    {
        if (resType < buttonNum) {
            int i = buttonSizes[resType][0];
            if (i <= 0) {
                i = BaseRes.getResWidth(buttonRess[resType][0], 0);
                buttonSizes[resType][0] = (short)i;
            }
            return i;
        } else {
            return 0;
        }
    }

    /**
     * Same as getButtonWidth, for the height of the first image.
     */
    public static int getButtonHeight(int resType)
    {
        if (resType < buttonNum) {
            int i = buttonSizes[resType][1];
            if (i <= 0) {
                i = BaseRes.getResHeight(buttonRess[resType][0], 0);
                buttonSizes[resType][1] = (short)i;
            }
            return i;
        } else {
            return 0;
        }
    }

    /**
     * Releases both images of a button type through BaseRes.clearRes; the cached size stays, so
     * later size calls do not reload the image.
     */
    public static void clearButtonRes(int resType)
    {
        if (resType >= buttonRess.length) {
            return;
        }
        for (int i = 0; i < buttonRess[resType].length; i++) {
            BaseRes.clearRes(buttonRess[resType][i]);
        }

    }

    /**
     * state picks the image: 0 or 1 draws the first of the pair, 2 or more the second.
     */
    public static void drawButton(int resType, int x, int y, int state)
    {
        BaseRes.drawPng(buttonRess[resType][state <= 1 ? 0 : 1], x, y, 0);
    }

    /**
     * Draws the button, then centers the icon on it using the button's cached size; a negative
     * icon id draws none. Returns the button height so callers can stack rows. Example: a 100 by
     * 40 button at (10, 10) with a 30 by 20 icon puts the icon at (45, 20).
     */
    public static int drawButton(int resType, int x, int y, int resIcon, int state)
    {
        int h = getButtonHeight(resType);
        int w = getButtonWidth(resType);
        drawButton(resType, x, y, state);
        if (resIcon >= 0) {
            int iconW = BaseRes.getResWidth(resIcon, 0);
            int iconH = BaseRes.getResHeight(resIcon, 0);
            BaseRes.drawPng(resIcon, x + (w - iconW) / 2, y + (h - iconH) / 2, 0);
        }
        return h;
    }

    /**
     * Splice-bar cap width, cached in spliceButtonSizes; types past the table return 0.
     */
    public static int getspliceButtonWidth(int resType)
    {
        if (resType < spliceButtonNum) {
            int i = spliceButtonSizes[resType][0];
            if (i <= 0) {
                i = BaseRes.getResWidth(spliceRess[resType][0], 0);
                spliceButtonSizes[resType][0] = (short)i;
            }
            return i;
        } else {
            return 0;
        }
    }

    /**
     * Splice-bar cap height, cached the same way as the width.
     */
    public static int getspliceButtonHeight(int resType)
    {
        if (resType < spliceButtonNum) {
            int i = spliceButtonSizes[resType][1];
            if (i <= 0) {
                i = BaseRes.getResHeight(spliceRess[resType][0], 0);
                spliceButtonSizes[resType][1] = (short)i;
            }
            return i;
        } else {
            return 0;
        }
    }

    /**
     * Releases every id listed for the splice type; the cached size stays.
     */
    public static void clearSpliceButtonRes(int resType)
    {
        if (resType >= spliceRess.length) {
            return;
        }
        for (int i = 0; i < spliceRess[resType].length; i++) {
            BaseRes.clearRes(spliceRess[resType][i]);
        }

    }

    /**
     * Draws a horizontal bar of total width length: the cap at x, the cap again with transform 2
     * at the right end, and the middle piece tiled between them. Example: cap 20, middle 16,
     * length 100 leaves 60 for the middle, so chain = 60 / 16 + 1 = 4 tiles, the fourth clipped to
     * 12 pixels.
     */
    public static void drawSpliceButton(int resType, int x, int y, int length)
    {
        int clip[] = null;

        int RW1 = 0;

        int RH = 0;
        short resID1 = spliceRess[resType][0];
        short resID2 = spliceRess[resType][1];
        int RW = BaseRes.getResWidth(resID1, 0);
        RH = BaseRes.getResHeight(resID1, 0);
        RW1 = BaseRes.getResWidth(resID2, 0);
        BaseRes.drawPng(resID1, x, y, 0);
        // The right cap is drawn only when the bar is wider than one cap, so a bar one cap wide
        // shows a single cap.
        if (length > RW) {
            boolean isSmallLength = length < RW * 2;
            BaseRes.drawPng(resID1, x + (length - RW), y, 2);
        }
        // From here length is the span between the two caps; a bar narrower than two caps gets no
        // middle tiles.
        length -= RW * 2;
        int chain = length <= 0 ? 0 : length / RW1 + (length % RW1 != 0 ? 1 : 0);
        for (int i = 0; i < chain; i++) {
            int posX = x + RW + i * RW1;
            // Only the last tile is clipped: the eight-argument setClip intersects the current
            // clip with the span left before the right cap, and the saved clip is put back after
            // the loop.
            if (i == chain - 1) {
                clip = BasePaint.getClip();
                setClip(clip[0], clip[1], clip[2], clip[3], posX, y, x + length + RW - posX, RH);
            }
            BaseRes.drawPng(resID2, posX, y, 0);
        }

        if (clip != null) {
            BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
        }
    }

    /**
     * Tiles a resource over (x, y, w, h) column by column and row by row, cropping the tiles on
     * the right column and bottom row. Bit 8 of pos takes the right column's crop from the image's
     * right side and bit 2 takes the bottom row's crop from its bottom side; without them the crop
     * starts at the top left. trans is passed to every drawPng. A non-positive id, width or height
     * draws nothing.
     */
    public static void fillImage(int resID, int x, int y, int w, int h, int pos, int trans)
    {
        if (resID <= 0 || w <= 0 || h <= 0) {
            return;
        }
        int sx = 0;
        int sy = 0;
        int ow = 0;
        int oh = 0;
        int rx = x + w;
        int ry = y + h;
        int rw = BaseRes.getResWidth(resID, 0);
        int rh = BaseRes.getResHeight(resID, 0);
        int TOP = 2;
        int BOTTOM = 8;
        for (int curr_w = x; curr_w < rx;) {
            ow = rw;
            oh = rh;
            // The last, partial column is drawn here with its own row loop, and break then ends
            // the outer loop.
            if (curr_w + ow > rx) {
                ow = rx - curr_w;
                if ((pos & BOTTOM) != 0) {
                    sx = (rw - ow);
                } else {
                    sx = 0;
                }
                for (int curr_h = y; curr_h < ry;) {
                    sy = 0;
                    if (curr_h + oh > ry) {
                        oh = (ry - curr_h);
                        if ((pos & TOP) != 0) {
                            sy = (rh - oh);
                        } else {
                            sy = 0;
                        }
                    }
                    BaseRes.drawPng(resID, curr_w,  curr_h, sx, sy, ow, oh, trans, true);
                    curr_h += oh;
                }
                break;
            }
            for (int curr_h = y; curr_h < ry;) {
                if (curr_h + oh > ry) {
                    oh = (ry - curr_h);
                    if ((pos & TOP) != 0) {
                        sy = (rh - oh);
                    }
                }
                BaseRes.drawPng(resID, curr_w, curr_h, sx, sy, ow, oh, trans, true);
                curr_h += oh;
            }
            curr_w += ow;
        }
    }

    /**
     * Draws the frame of a nine-slice box: edges tiled by fillImage with transforms 0 and 1 for
     * top and bottom and 0 and 2 for left and right, then the four corners from one corner image
     * with transforms 0, 2, 1 and 3. Middle fill is left to drawBox.
     */
    public static void drawBoxWithoutMiddle(int type, int x, int y, int w, int h)
    {
        if (w <= 0 || h <= 0 || type >= RESID_BOX_BAK.length) {
            return;
        }
        short RESID_BOX[] = RESID_BOX_BAK[type];
        int rw_corner = BaseRes.getResWidth(RESID_BOX[0], 0);
        int rh_corner = BaseRes.getResHeight(RESID_BOX[0], 0);
        int rh_top_bottom = BaseRes.getResHeight(RESID_BOX[1], 0);
        int rw_left_right = BaseRes.getResWidth(RESID_BOX[2], 0);
        // Each edge is capped at half the box so opposite edges never overlap. Example: h = 15
        // with a 10-pixel edge gives a 7-pixel top strip and a 7 + 1 = 8-pixel bottom strip, the
        // bottom one taking the odd pixel, covering all 15.
        fillImage(RESID_BOX[1], x + rw_corner, y, w - rw_corner * 2, rh_top_bottom < h / 2 ? rh_top_bottom : h / 2, 1, 0);
        fillImage(RESID_BOX[1], x + rw_corner, y + h - (rh_top_bottom < h / 2 ? rh_top_bottom : h / 2 + h % 2), w - rw_corner * 2, rh_top_bottom < h / 2 ? rh_top_bottom : h / 2 + h % 2, 1, 1);
        fillImage(RESID_BOX[2], x, y + rh_corner, rw_left_right < w / 2 ? rw_left_right : w / 2, h - rh_corner * 2, 4, 0);
        fillImage(RESID_BOX[2], x + w - (rw_left_right < w / 2 ? rw_left_right : w / 2 + w % 2), y + rh_corner, rw_left_right < w / 2 ? rw_left_right : w / 2 + w % 2, h - rh_corner * 2, 4, 2);
        // Corner cases: both corner sizes fit in half the box; both exceed it, so each corner is
        // cut to half width and half height; only the height fits, so widths are halved; or only
        // the width fits, so heights are halved. Right and bottom pieces take the odd pixel.
        if (rw_corner <= w / 2 && rh_corner <= h / 2) {
            BaseRes.drawPng(RESID_BOX[0], x, y, 0, 0, rw_corner, rh_corner, 0, true);
            BaseRes.drawPng(RESID_BOX[0], x + w - rw_corner, y, 0, 0, rw_corner, rh_corner, 2, true);
            BaseRes.drawPng(RESID_BOX[0], x, y + h - rh_corner, 0, 0, rw_corner, rh_corner, 1, true);
            BaseRes.drawPng(RESID_BOX[0], x + w - rw_corner, y + h - rh_corner, 0, 0, rw_corner, rh_corner, 3, true);
        } else if (rw_corner > w / 2 && rh_corner > h / 2) {
            BaseRes.drawPng(RESID_BOX[0], x, y, 0, 0, w / 2, h / 2, 0, true);
            BaseRes.drawPng(RESID_BOX[0], x, y + h - (h / 2 + h % 2), 0, 0, w / 2, h / 2 + h % 2, 1, true);
            BaseRes.drawPng(RESID_BOX[0], x + w - (w / 2 + w % 2), y, 0, 0, w / 2 + w % 2, h / 2, 2, true);
            BaseRes.drawPng(RESID_BOX[0], x + w - (w / 2 + w % 2), y + h - (h / 2 + h % 2), 0, 0, w / 2 + w % 2, h / 2 + h % 2, 3, true);
        } else if (rh_corner <= h / 2) {
            BaseRes.drawPng(RESID_BOX[0], x, y, 0, 0, w / 2, rh_corner, 0, true);
            BaseRes.drawPng(RESID_BOX[0], x, y + h - rh_corner, 0, 0, w / 2, rh_corner, 1, true);
            BaseRes.drawPng(RESID_BOX[0], x + w - (w / 2 + w % 2), y, 0, 0, w / 2 + w % 2, rh_corner, 2, true);
            BaseRes.drawPng(RESID_BOX[0], x + w - (w / 2 + w % 2), y + h - rh_corner, 0, 0, w / 2 + w % 2, rh_corner, 3, true);
        } else {
            BaseRes.drawPng(RESID_BOX[0], x, y, 0, 0, rw_corner, h / 2, 0, true);
            BaseRes.drawPng(RESID_BOX[0], x + w - rw_corner, y, 0, 0, rw_corner, h / 2, 2, true);
            BaseRes.drawPng(RESID_BOX[0], x, y + h - (h / 2 + h % 2), 0, 0, rw_corner, h / 2 + h % 2, 1, true);
            BaseRes.drawPng(RESID_BOX[0], x + w - rw_corner, y + h - (h / 2 + h % 2), 0, 0, rw_corner, h / 2 + h % 2, 3, true);
        }
    }

    /**
     * Fills the middle with the fourth part inset by the edge sizes, then draws the frame over it.
     * The fill passes pos 16, which sets neither crop bit of fillImage, so partial tiles are cut
     * from their top left.
     */
    public static void drawBox(int type, int x, int y, int w, int h)
    {
        if (w <= 0 || h <= 0 || type >= RESID_BOX_BAK.length) {
            return;
        }
        short RESID_BOX[] = RESID_BOX_BAK[type];
        if (RESID_BOX[3] >= 0 && type != 3 && type != 10 && type != 11) {
            int x_new = x;
            int y_new = y;
            int w_new = w;
            int h_new = h;
            if (RESID_BOX[2] >= 0) {
                int rw_left_right = BaseRes.getResWidth(RESID_BOX[2], 0);
                x_new += rw_left_right;
                // Twice the edge width, one inset per side.
                w_new -= rw_left_right << 1;
            }
            if (RESID_BOX[1] >= 0) {
                int rh_top_bottom = BaseRes.getResHeight(RESID_BOX[1], 0);
                y_new += rh_top_bottom;
                h_new -= rh_top_bottom << 1;
            }
            fillImage(RESID_BOX[3], x_new, y_new, w_new, h_new, 16, 0);
        }
        drawBoxWithoutMiddle(type, x, y, w, h);
    }

    /**
     * Resets the close rectangle so the next runCloseButton or drawCommonBak places it again, and
     * destroys the close command group.
     */
    public static void destroyCloseButton()
    {
        CloseButton = (new short[] {
            -1, -1, -1, -1
        });
        CommandList.destroy("BIGUIRETURN", true);
    }

    /**
     * Runs the close button in mode 0, where a handled press closes the page.
     */
    public static int runCloseButton()
    {
        return runCloseButton(0);
    }

    /**
     * Runs the close command for this frame. Returns -1 when it was not pressed, or when the press
     * was handled here, including closing the page. Returns 0 when the press was seen but left to
     * the caller. The rectangle is placed first if unset, and the command group rebuilt if
     * missing.
     */
    public static int runCloseButton(int checkMode)
    {
        // Top right of the main UI background: 3 pixels in from its right edge and 4 below its
        // top.
        if (CloseButton[0] == -1) {
            short UIPos[] = UIHandler.NewUIMainBak();
            CloseButton = (new short[] {
                (short)(UIPos[0] + UIPos[2] - BaseRes.getResWidth(IconCloseButton, 0) - 3), (short)(UIPos[1] + 4), (short)BaseRes.getResWidth(IconCloseButton, 0), (short)BaseRes.getResHeight(IconCloseButton, 0)
            });
        }
        // A missing group, or a command with zero size, means it was destroyed or never built, so
        // initCloseButton creates it again at the current rectangle.
        if (CommandList.getCmdNum("BIGUIRETURN") <= 0 || Command.getCmdWidth("BIGUIRETURN0") <= 0 || Command.getCmdHeight("BIGUIRETURN0") <= 0) {
            initCloseButton();
        }
        if (CommandList.run("BIGUIRETURN") == 0) {
            // On the world, fief map and chat pages, platforms other than 3 and 4 leave chat and
            // go on to the checks below; platforms 3 and 4 hand the press back with 0.
            if (PageMain.getStatus() == PageMain.STATUS_WORLD || PageMain.getStatus() == PageMain.STATUS_NEWFIEF_MAP || PageMain.getStatus() == PageMain.STATUS_CHAT) {
                if (BaseExt.getCurPatForm() != 4 && BaseExt.getCurPatForm() != 3) {
                    Chat.exitChat();
                } else {
                    return 0;
                }
            }
            if (PageMain.getStatus() == PageMain.STATUS_GENERAL_NEW && GeneralManager_M.IS_MOBILE_MODE && GeneralManager.IsShowTeam && GeneralManager.IsChangeTeam()) {
                return 0;
            }
            // In battle with Fight.status 5 the press only sets that status back to 0 and reports
            // -1; the page stays open.
            if (PageMain.getStatus() == PageMain.STATUS_BATTLE && Fight.status == 5) {
                Fight.status = 0;
                return -1;
            }
            // The task page gets -1 when its list has fewer than two commands and 0 otherwise; in
            // neither case is it closed here.
            if (PageMain.getStatus() == PageMain.STATUS_TASKNEWMAIN) {
                if (CommandList.getCmdNum("comlisttaskmain") < 2) {
                    return -1;
                }
                return 0;
            }
            if (PageMain.getStatus() == PageMain.STATUS_DEPOT_NEW) {
                return 0;
            }
            // checkMode 1 only probes: the press comes back as 0 and nothing is torn down.
            // Otherwise the UI is destroyed, then the stored points and BaseInput state are
            // cleared before the page closes, so the release that pressed close is not read again
            // after it.
            if (checkMode == 1) {
                return 0;
            } else {
                UIHandler.DestroyTest();
                clearPointReleaseState();
                BaseInput.clearState();
                PageMain.CloseReturn();
                return -1;
            }
        } else {
            return -1;
        }
    }

    /**
     * Returns the live array, not a copy; destroyCloseButton replaces it rather than editing it.
     */
    public static short[] getCloseButtonPos()
    {
        return CloseButton;
    }

    /**
     * Builds the close command larger than the icon so it is easier to hit. On platforms other
     * than 3 and 4 it is 80 pixels wider and 48 taller, reaching 40 left of and 40 above the icon.
     * Example: a 30 by 30 icon gives a 110 by 78 command at CloseButton[0] - 40, CloseButton[1] -
     * 40.
     */
    public static void initCloseButton()
    {
        int unuseW = 0;
        int X = 0;
        int Y = 0;
        int oy = 0;
        if (BaseExt.getCurPatForm() != 4 && BaseExt.getCurPatForm() != 3) {
            unuseW = 40;
            X = 40;
            Y = 40;
            oy = 8;
        }
        CommandList.destroy("BIGUIRETURN", true);
        // A non-zero result from newCmdGroup leaves the group without a command, and
        // runCloseButton will try again on its next call.
        if (CommandList.newCmdGroup("BIGUIRETURN") != 0) {
            return;
        }
        int i = 0;
        // The post-increment yields the name BIGUIRETURN0, the one runCloseButton checks for size.
        Command.newCmd("BIGUIRETURN" + i++, BaseRes.getResWidth(10266, 0) + unuseW + X,
            BaseRes.getResHeight(10266, 0) + Y + oy);
        CommandList.addGroupCmd("BIGUIRETURN", "BIGUIRETURN0", CloseButton[0] - unuseW, CloseButton[1] - Y);
    }

    /**
     * Draws a common panel: sets UIHandler.DrawAlphLv to 0, places the close rectangle at the
     * panel's top right if unset, draws box type 1, then the splice type 0 title bar and title
     * image, then the close icon. The second close image is drawn while the close list is the
     * selected list and its selected index is 0.
     */
    public static void drawCommonBak(int x, int y, int w, int h, int resIdTitle)
    {
        UIHandler.DrawAlphLv = 0;
        int th = BaseRes.getResHeight(spliceRess[0][1], 0);
        if (CloseButton[0] == -1) {
            CloseButton = (new short[] {
                (short)(x + w - BaseRes.getResWidth(IconCloseButton, 0) - 3), (short)(y + 4), (short)BaseRes.getResWidth(IconCloseButton, 0), (short)BaseRes.getResHeight(IconCloseButton, 0)
            });
        }
        // The box is inset 2 pixels on each side and starts 10 pixels above the title bar's lower
        // edge, under the bar drawn next; its height h - th + 10 puts its bottom at y + h.
        drawBox(1, x + 2, y + th - 10, w - 4, (h - th) + 5 + 5);
        drawTitle(0, x, y, w, resIdTitle);

        int chooseIdx = 0;
        String cmdName = CommandList.getSelectCmdListName();
        if (cmdName != null && cmdName.equals("BIGUIRETURN")) {
            chooseIdx = CommandList.getSelectIdx() == 0 ? 1 : 0;
        }

        BaseRes.drawPng(chooseIdx != 0 ? 10352 : 10266, CloseButton[0], CloseButton[1], 0);
    }

    /**
     * Draws a splice bar of width w and centers the title image on it, shifting the image 10
     * pixels down for splice type 0. Returns the height of button type resType, which is what
     * callers use to advance below the title.
     */
    public static int drawTitle(int resType, int x, int y, int w, int resIdTitle)
    {
        int h = getButtonHeight(resType);
        drawSpliceButton(resType, x, y, w);
        int iconW = BaseRes.getResWidth(resIdTitle, 0);
        int iconH = BaseRes.getResHeight(resIdTitle, 0);
        if (resType == 0) {
            BaseRes.drawPng(resIdTitle, x + (w - iconW) / 2, y + 10 + (h - iconH) / 2, 0);
        } else {
            BaseRes.drawPng(resIdTitle, x + (w - iconW) / 2, y + (h - iconH) / 2, 0);
        }
        return h;
    }

    /**
     * Height of the cap image of a splice type, the title bar height drawn by drawSpliceButton.
     */
    public static int getTitleBH(int type)
    {
        return BaseRes.getResHeight(spliceRess[type][0], 0);
    }

    /**
     * Copies release x and y and start x and y from BaseInput. A release at x 0 or more re-arms
     * press detection for drag regions.
     */
    public static void setPointReleasePos()
    {
        int pointPos[] = BaseInput.getPointReleasePos();
        pointReleaseX = pointPos[0];
        pointReleaseY = pointPos[1];
        pointStartX = pointPos[2];
        pointStartY = pointPos[3];
        if (pointReleaseX >= 0) {
            GesturesCmd_needToCheckPress = true;
        }
    }

    /**
     * Forgets both points, so the press-based hit tests fail until the next setPointReleasePos.
     */
    public static void clearPointReleaseState()
    {
        pointReleaseX = -1;
        pointReleaseY = -1;
        pointStartX = -1;
        pointStartY = -1;
    }

    public static int getPointReleaseX()
    {
        return pointReleaseX;
    }

    public static int getPointReleaseY()
    {
        return pointReleaseY;
    }

    public static int getPointStartX()
    {
        return pointStartX;
    }

    public static int getPointStartY()
    {
        return pointStartY;
    }

    /**
     * Edges are inclusive: a rectangle at x 10 with width 20 accepts start x from 10 through 30.
     */
    public static boolean isPointStartInfield(int x, int y, int w, int h)
    {
        if (pointStartX >= 0 && pointStartX >= x && pointStartX <= x + w && pointStartY >= y && pointStartY <= y + h) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True while a press that began inside the rectangle is still over it, checked against
     * BaseInput's current pointer position.
     */
    public static boolean isPressingInfield(int x, int y, int w, int h)
    {
        if (pointStartX >= 0 && BaseUtil.inField(pointStartX, pointStartY, x, y, w, h) && BaseUtil.inField(BaseInput.getPointX(), BaseInput.getPointY(), x, y, w, h)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A completed tap: pressed inside the rectangle and released inside it grown by 5 pixels on
     * each side. The horizontal margin is dropped when x is below 5 and the vertical one when y is
     * below 5. Example: rectangle (100, 50, 40, 20) accepts releases in (95, 45, 50, 30).
     */
    public static boolean isActionInfield(int x, int y, int w, int h)
    {
        if (pointStartX >= 0) {
            int unuse_w = 5;
            int unuse_h = 5;
            if (x < 5) {
                unuse_w = 0;
            }
            if (y < 5) {
                unuse_h = 0;
            }
            if (BaseUtil.inField(pointStartX, pointStartY, x, y, w, h) && BaseUtil.inField(pointReleaseX, pointReleaseY, x - unuse_w, y - unuse_h, w + unuse_w * 2, h + unuse_h * 2)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hover test against BaseInput's mouse position; it does not look at the stored press points.
     */
    public static boolean isMouseInfield(int x, int y, int w, int h)
    {
        if (BaseUtil.inField(BaseInput.getMouseX(), BaseInput.getMouseY(), x, y, w, h)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Starts press feedback for a named button, stamped with PageMain.getCurTime.
     */
    public static void initButtonSelect(String keyName)
    {
        buttonSelectTime = PageMain.getCurTime();
        curSelectName = keyName;
    }

    /**
     * Ends any running feedback, so runButtonSelect returns 0 for every name.
     */
    public static void releaseButtonSelect()
    {
        buttonSelectTime = 0L;
        curSelectName = null;
    }

    /**
     * 0 when no feedback runs, 3 when another button's feedback runs, 1 while the named button's
     * feedback is under 100 units old, and 2 once it has elapsed, which also ends it. Example:
     * started at 1000, a call at 1050 gives 1 and one at 1100 gives 2.
     */
    public static int runButtonSelect(String keyName)
    {
        if (buttonSelectTime != 0L && curSelectName != null) {
            if (!curSelectName.equals(keyName)) {
                return 3;
            }
            if (PageMain.getCurTime() - buttonSelectTime >= 100L) {
                buttonSelectTime = 0L;
                curSelectName = null;
                return 2;
            } else {
                return 1;
            }
        } else {
            return 0;
        }
    }

    /**
     * Draws the box and the text inside it with 10-pixel side margins, starting at the box top
     * plus the height of resource 1785 less 10. Text narrower than w - 20 is centered; wider text
     * starts at the left margin. The last four arguments of drawStringRect give the text region.
     * Null or empty text draws only the box.
     */
    public static void drawTip(String Tip, int color, int type, int x, int y, int w, int h)
    {
        drawBox(type, x, y, w, h);
        if (Tip == null || Tip.equals("")) {
            return;
        }
        int stringWidth = BasePaint.getStringWidth(Tip);
        int th = BaseRes.getResHeight(1785, 0);
        BasePaint.setColor(color);
        if (stringWidth <= w - 20) {
            BasePaint.drawStringRect(Tip, x + 10 + ((w - 20) - stringWidth) / 2, y + th - 10, x + 10, y + th - 10, w - 20, h - th);
        } else {
            BasePaint.drawStringRect(Tip, x + 10, y + th - 10, x + 10, y + th - 10, w - 20, h - th);
        }
    }

    /**
     * Same as the seven-argument drawTip, then draws the named command list on top when one is
     * given.
     */
    public static void drawTip(String Tip, int color, int type, int x, int y, int w, int h, String cmdList)
    {
        drawTip(Tip, color, type, x, y, w, h);
        if (cmdList != null) {
            CommandList.draw(cmdList);
        }
    }

    public static int getTipCmdNum()
    {
        return TipCmdNum;
    }

    /**
     * Overrides the timeout of the current tip; runComTip reads it every frame.
     */
    public static void setTipShowTime(int showTime)
    {
        tipShowTime = showTime;
    }

    /**
     * Opens a connecting tip: type 1, no buttons and a 30000 timeout, both set in initTip and
     * initCmdTip.
     */
    public static void initConnectTip(String Tip)
    {
        initTip(Tip, null, null, 1);
        isTip = true;
        isDrawAlph = true;
    }

    /**
     * Opens a percent tip: type 2, no buttons, no timeout, with a random hint picked by initTip.
     */
    public static void initPerpentTip(String Tip, int perpent)
    {
        loadingPercent = perpent;
        initTip(Tip, null, null, 2);
        isTip = true;
        isDrawAlph = true;
    }

    /**
     * hasTitle picks the buttons: 0 gives sure and return, 1 only sure, 2 only cancel; other
     * values give no buttons. Null or empty text opens nothing and leaves the flags unchanged.
     */
    public static void initNormalTip(String Tip, int hasTitle)
    {
        if (Tip == null || Tip.equals("")) {
            return;
        }
        isTip = true;
        isDrawAlph = true;
        String tipCmd[] = null;
        short tipRess[] = null;
        if (hasTitle == 2) {
            Command.newCmd(tipCommandCancle, 17, tipCommandCancleRes[0], tipCommandCancleRes[0]);
            tipCmd = (new String[] {
                tipCommandCancle
            });
            tipRess = (new short[] {
                tipCommandCancleRes[0]
            });
        } else if (hasTitle == 0) {
            tipCmd = (new String[] {
                tipCommandSure, tipCommandReturn
            });
            tipRess = (new short[] {
                tipCommandRes[0], tipCommandReturnRes[0]
            });
        } else if (hasTitle == 1) {
            tipCmd = (new String[] {
                tipCommandSure
            });
            tipRess = (new short[] {
                tipCommandRes[0]
            });
        }
        initTip(Tip, tipCmd, tipRess, 0);
    }

    /**
     * Setup shared by all tips: destroys the previous tip list, creates the button commands, sizes
     * the tip from its text and button rows, stores the text, and hands a screen-centered
     * rectangle to initCmdTip.
     */
    static void initTip(String Tip, String tipCmd[], short tipRess[], int type)
    {
        isHaveTip = true;
        CommandList.destroy(tipCmdListName, true);
        if (tipCmd != null && tipCmd.length > 0) {
            int extraW = 0;
            for (int i = 0; i < tipCmd.length; i++) {
                if (BaseRes.getResWidth(tipRess[i], 0) > getButtonWidth(40)) {
                    extraW = 7 * 2;
                }
                Command.newCmd(tipCmd[i], 17, tipRess[i], tipRess[i]);
            }

        }
        if (type == 2) {
            initRandomTip();
        }
        int tipBakW = 0;
        tipBakW = valneRen.game.UtilAPI.ComSecondUI_W * 4 / 5;
        int maxCmdW = 0;
        if (type >= 1) {
            maxCmdW = BaseRes.getResWidth(8126, 0) + 40;
        }
        // The width used from here is four fifths of the second-level UI width held in
        // UIHandler.NewSUIMainBakPos.
        maxCmdW = UIHandler.NewSUIMainBakPos[2] * 4 / 5;
        // With three or more buttons the width grows to fit the widest row of type 0 buttons plus
        // 10. Example: five buttons make rows of 5 % 3 = 2 and then 3, so the width is at least
        // three button widths plus 10.
        if (tipCmd != null && tipCmd.length > 2) {
            int col = 3;
            int row = tipCmd.length / col + 1;
            int last = tipCmd.length % 3;
            int cmdw = 0;
            int totalW = 0;
            for (int i = 0; i < row; i++) {
                int c = col;
                int w = 0;
                if (i == 0) {
                    c = last;
                }
                for (int j = 0; j < c; j++) {
                    w += getButtonWidth(0);
                }

                cmdw += c;
                totalW = totalW <= w ? w : totalW;
            }

            maxCmdW = maxCmdW >= totalW + 10 ? maxCmdW : totalW + 10;
        }
        // Rows are counted as length / 3 + 1, each as tall as button type 17. Two buttons give one
        // row; three give two, the first one empty, matching the layout in initCmdTip.
        int cmdH = tipCmd == null ? 0 : (tipCmd.length / 3 + 1) * getButtonHeight(17);
        int strH = 0;
        // Normal tips are text height plus button rows plus 35 pixels of padding, at least 100.
        // Example: 40 of text and one 30-pixel row give 40 + 30 + 15 + 20 = 105.
        if (type == 0) {
            int textH = getStringInRectHeight(Tip, maxCmdW - 40);
            strH = textH + cmdH + 15 + 10 * 2;
            if (strH < 100) {
                strH = 100;
            }
            // On versions 1430000 and up the height is capped at 150 and the text goes into an
            // InfoPanel whose content size is the full text height, so text taller than the panel
            // scrolls inside it.
            if (GameDef.getVersion() >= 1430000) {
                if (strH > 150) {
                    strH = 150;
                }
                InfoPanel.destroy(INFOPANEL_COMMOM_TIP);
                int row = tipCmd.length / 3 + 1;
                int cmdInfoTipH = getButtonHeight(17) * row + 5 * row;
                int infoX = (BaseUtil.getScreenW() - (maxCmdW - 20)) / 2;
                int infoY = (BaseUtil.getScreenH() - strH) / 2 + 10;
                InfoPanel.newInfoPanel(INFOPANEL_COMMOM_TIP, (new short[]{
                    (short) infoX, (short) infoY, (short) (maxCmdW - 30), (short) (strH - cmdInfoTipH - 20)
                }));
                InfoPanel.setSize(INFOPANEL_COMMOM_TIP, maxCmdW - 2 * 10, textH + 10);
            }
        } else {
            // Connecting and percent tips reserve 30 pixels and a font line under the text for the
            // bar, plus 20 pixels of padding and the button rows.
            strH = 5 + getStringInRectHeight(Tip, maxCmdW - 40) + 10 + 30 + BasePaint.getFontHeight() + 5 + cmdH;
        }
        // Ten more pixels of width once everything is measured; text wrapping above already
        // measured at maxCmdW - 40.
        maxCmdW += 10;
        setTipString(Tip);
        initCmdTip((BaseUtil.getScreenW() - maxCmdW) / 2, (BaseUtil.getScreenH() - strH) / 2, maxCmdW, strH, tipCmd, type == 1 ? 30000 : 0, type, 0);

    }

    /**
     * Stores the tip rectangle, timer and type, then lays out the buttons at the bottom of the
     * rectangle in rows of three, the first row holding length % 3 of them. A row of one is
     * centered; a row of several is spread so that the gap is (w - total width) / (count - 1).
     * Example: w 300 and two buttons 80 wide as types 0 and 17 give a gap of 140, at x + 5 and x +
     * 225.
     */
    public static void initCmdTip(int x, int y, int w, int h, String tipCmd[], int showTime, int type, int time)
    {
        int cmdNum = tipCmd == null ? 0 : tipCmd.length;
        TipCmdNum = cmdNum;
        tipBakX = (short)x;
        tipBakY = (short)y;
        tipBakW = (short)w;
        tipBakH = (short)h;
        tipShowTime = showTime;
        tipShowTimeCount = BaseUtil.getCurTime();
        tipShowType = type;
        if (tipCmd != null && tipCmd.length > 0) {
            cmdNum = tipCmd.length;
            int index = 0;
            tipCmdListName = "tipCmdlist";
            CommandList.destroy(tipCmdListName, false);
            CommandList.newCmdGroup(tipCmdListName);
            int col = 3;
            int row = tipCmd.length / col + 1;
            int last = tipCmd.length % col;
            // Each row is a type 17 button plus 5 pixels; the rows start that far above the
            // rectangle's bottom, 2 pixels lower.
            tipCmdListH = 5 * row + getButtonHeight(17) * row;
            int itemY = tipBakY + tipBakH - tipCmdListH + 2;
            for (int i = 0; i < row; i++) {
                int c = col;
                if (i == 0) {
                    c = last;
                }
                if (c == 1) {
                    int itemW = Command.getCmdWidth(tipCmd[index]);
                    CommandList.addGroupCmd(tipCmdListName, tipCmd[index], x + (tipBakW - itemW) / 2, itemY);
                    index++;
                } else {
                    int totalW = 0;

                    for (int j = 0; j < c; j++) {
                        totalW += getButtonWidth(17);
                    }
                    int space = (w - totalW) / (c - 1);
                    int XOF = 0;
                    for (int j = 0; j < c; j++) {
                        CommandList.addGroupCmd(tipCmdListName, tipCmd[index + j], x + 5 + space * j + XOF, itemY);
                        XOF += getButtonWidth(0);
                    }

                    index += c;
                }
                itemY += 5 + getButtonHeight(0);
            }
        } else {
            // Without buttons the name is null, which runComTip and drawComTip then pass to
            // CommandList.
            tipCmdListName = null;
        }
    }

    /**
     * Rectangle of the tip button at the given index as laid out by initCmdTip, read back from the
     * command list and Command sizes.
     */
    public static short[] getComTipCmdPos(int index)
    {
        String tip_LIST_NAME = tipCmdListName;
        String cmdName = CommandList.getCmdName(tip_LIST_NAME, index);
        int cmdX = CommandList.getGroupCmdPosX(tip_LIST_NAME, cmdName);
        int cmdY = CommandList.getGroupCmdPosY(tip_LIST_NAME, cmdName);
        int w = Command.getCmdWidth(cmdName);
        int h = Command.getCmdHeight(cmdName);
        return (new short[] {
            (short)cmdX, (short)cmdY, (short)w, (short)h
        });
    }

    /**
     * One frame of the tip. Key code 65536 closes it at once and returns 0. Otherwise the button
     * list runs and the timeout is checked; a non-negative result closes the tip, clears input and
     * is returned, and -1 means the tip stays open.
     */
    public static int runComTip()
    {
        if (BaseInput.isSingleKeyPressed(65536)) {
            isTip = false;
            isHaveTip = false;
            BaseInput.clearState();
            return 0;
        }
        int temp_index = CommandList.run(tipCmdListName);
        // Only connecting tips have a timeout. The notice opened here is a type 0 tip, so
        // initCmdTip sets its timer to 0 and restarts the count, and the timeout fires only once.
        if (tipShowTime > 0 && BaseUtil.getCurTime() - tipShowTimeCount >= tipShowTime) {
            initNormalTip(SentenceExtraction.getSentenceByTitle(1129, "di_联网超时", null), 1);
            if (!isTimeoutRetip) {
                isTip = false;
                isHaveTip = false;
                isTimeoutRetip = true;
                isDrawAlph = false;
            }
        }
        // Lets the tip's InfoPanel take scroll input on the versions where initTip created it.
        if (GameDef.getVersion() >= 1430000) {
            InfoPanel.run(INFOPANEL_COMMOM_TIP, 3);
        }
        if (temp_index < 0) {
            return -1;
        } else {
            isTip = false;
            isHaveTip = false;
            BaseInput.clearState();
            return temp_index;
        }
    }

    /**
     * Chooses what the next timeout does; see isTimeoutRetip.
     */
    public static void setIsTimeoutRetip(boolean retip)
    {
        isTimeoutRetip = retip;
    }

    /**
     * Draws the tip: box type 0 grown 5 pixels around the stored rectangle, an inner box type 7
     * above the button area for normal tips, the text, the bar of connecting or percent tips, and
     * the buttons.
     */
    public static void drawComTip()
    {
        drawBox(0, tipBakX - 5, tipBakY - 5, tipBakW + 10, tipBakH + 10);
        int tipCmdListH = 0;
        if (tipCmdListName != null) {
            tipCmdListH = UtilAPI.tipCmdListH;
        } else {
            // Type 40 is past the 30 button types, so getButtonHeight returns 0 and a tip without
            // buttons reserves no button area.
            tipCmdListH = getButtonHeight(40);
        }
        BasePaint.setColor(0x7EF8C3);
        if (tipShowType < 1) {
            drawBox(7, tipBakX + 5, tipBakY + 5, tipBakW - 10, tipBakH - 10 - tipCmdListH);
        }
        int maxTip_w = 10;
        int pos_Y = 0;
        // Single-line text, narrower than the area less 20 and wrapping to at most one font
        // height, is centered in the area above the buttons.
        if (BasePaint.getStringWidth(TipResult) < tipBakW - 2 * maxTip_w && getStringInRectHeight(TipResult, tipBakW - 2 * maxTip_w) <= BasePaint.getFontHeight()) {
            pos_Y = tipBakY + 5 + ((tipBakH - 10 - tipCmdListH) - getStringInRectHeight(TipResult, tipBakW - 4 * maxTip_w)) / 2;
            if (tipShowType >= 1) {
                // Connecting and percent tips move that line up by half of 10 plus a font height,
                // leaving room for the bar below it.
                pos_Y += (-10 - BasePaint.getFontHeight()) / 2;
            }
            BasePaint.drawStringRect(TipResult, tipBakX + (tipBakW - BasePaint.getStringWidth(TipResult)) / 2, pos_Y, tipBakX + maxTip_w, pos_Y, tipBakW - maxTip_w * 2, tipBakH - 10 - tipCmdListH);
        } else if (GameDef.getVersion() >= 1430000 && tipShowType == 0) {
            short cmdInfoParam[] = InfoPanel.getPosInfo(INFOPANEL_COMMOM_TIP);
            // The text width gets 10 more pixels when drawScroll reports false and keeps the panel
            // width when it reports true.
            int reducX = InfoPanel.drawScroll(INFOPANEL_COMMOM_TIP, cmdInfoParam[0] + cmdInfoParam[2], cmdInfoParam[1], cmdInfoParam[3]) ? 0 : 10;
            BasePaint.drawStringRect(TipResult, cmdInfoParam[0], cmdInfoParam[1] - cmdInfoParam[5],
                                     cmdInfoParam[0], cmdInfoParam[1], cmdInfoParam[2] + reducX, cmdInfoParam[3]);
        } else {
            int needH = getStringInRectHeight(TipResult, tipBakW - maxTip_w);
            short ADD_Y = 5;
            int lastY = BasePaint.drawStringRect(TipResult, tipBakX + maxTip_w * 2, tipBakY + 5 + ADD_Y, tipBakX + maxTip_w * 2, tipBakY + 5 + ADD_Y,
                                                 tipBakW - maxTip_w - maxTip_w * 2, tipBakH - 10 - tipCmdListH);
            // Text that ran past the area grows the rectangle upward by the overflow plus 8. The
            // change is written to tipBakH and tipBakY, so it also holds on later frames until the
            // next initCmdTip.
            if (lastY > tipBakY + 5 + ADD_Y + tipBakH - 10 - tipCmdListH) {
                int addH = lastY - (tipBakY + 5 + ADD_Y + needH);
                addH += 8;
                tipBakH = (short) (tipBakH + addH);
                tipBakY = (short) (tipBakY - addH);
            }
        }
        if (tipShowType >= 1) {
            if (tipShowType == 1) {
                // Both bars sit 15 pixels plus a font height above the rectangle's bottom, inset
                // 20 pixels on each side.
                drawLoading3(tipBakX + 2 * maxTip_w, tipBakY + tipBakH - 15 - BasePaint.getFontHeight(), tipBakW - 4 * maxTip_w);
            } else if (tipShowType == 2) {
                drawLoading2(tipBakX + 2 * maxTip_w, tipBakY + tipBakH - 15 - BasePaint.getFontHeight(), tipBakW - 4 * maxTip_w, loadingPercent, 0);
                drawRandomTip(tipBakX + maxTip_w, tipBakY + tipBakH - 17 - BasePaint.getFontHeight(), tipBakW - 2 * maxTip_w);
            }
        }
        CommandList.draw(tipCmdListName);
    }

    /**
     * Progress bar: the empty track, then the filled image clipped to loadingPercent of w starting
     * one pixel in, then the knob at the end of the fill. Example: w 200 at 35 percent fills 70
     * pixels and puts the knob at x + 66. The private setClip intersects with the current clip,
     * which is restored before the knob is drawn.
     */
    public static void drawLoading2(int x, int y, int w, int loadingPercent, int type)
    {
        BaseRes.drawPng(8129, x, y, 0);
        w = w * loadingPercent / 100;
        int RH = BaseRes.getResHeight(8130, 0);
        int SW = 1;
        int clip[] = BasePaint.getClip();
        setClip(x + SW, y, w, RH, clip);
        BaseRes.drawPng(8128, x, y, 0);
        BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
        BaseRes.drawPng(8130, x + w - 4, y - RH / 4 - SW, 0);
    }

    /**
     * Sliding bar: the track centered in w and the slider moved 4 pixels per call, so its speed
     * follows the call rate. It goes back to 0 when its offset plus half its width reaches the
     * track width less half its width. Example: track 100, slider 20 wraps at offset 80.
     */
    public static void drawLoading3(int x, int y, int w)
    {
        int rw = BaseRes.getResWidth(8127, 0);
        int rh = BaseRes.getResHeight(8127, 0);
        x += (w - BaseRes.getResWidth(8126, 0)) / 2;
        BaseRes.drawPng(8126, x, y, 0);
        int newW = BaseRes.getResWidth(8126, 0) - rw / 2;
        loading3_pos += 4;
        if (loading3_pos + rw / 2 >= newW) {
            loading3_pos = 0;
        }
        BaseRes.drawPng(8127, x + loading3_pos, (y - rh / 4) + 6, 0);
    }

    /**
     * Sets the share drawn by drawLoading2; expected from 0 to 100.
     */
    public static void setLoadintPercent(int Percent)
    {
        loadingPercent = Percent;
    }

    /**
     * Picks a random hint, resets its scroll and sets the next step 1500 units ahead, so the hint
     * stands still that long before scrolling.
     */
    public static void initRandomTip()
    {
        rangdomTipTime = BaseUtil.getCurTime() + 1500L;
        randomTip = (byte)BaseMath.getRandam(AllTip.length);
        randomTipOffX = 0;
    }

    /**
     * Draws the prefix sentence and the hint on one line clipped to w, shifted left by the scroll
     * offset. Every 30 units the offset grows by 2; when it reaches the combined width a new
     * random hint is picked and held for 1500 more units.
     */
    public static void drawRandomTip(int x, int y, int w)
    {
        String prefixStr = SentenceExtraction.getSentenceByTitle(1878, "di_UtilAPi_附加2", null);
        int preW = BasePaint.getStringWidth((new StringBuilder()).append(prefixStr).append(AllTip[randomTip]).toString());
        String nosstippre = "";
        if (BaseUtil.getCurTime() - rangdomTipTime >= 30L) {
            rangdomTipTime = BaseUtil.getCurTime();
            randomTipOffX += 2;
            if (randomTipOffX >= preW) {
                randomTipOffX = 0;
                randomTip = (byte)BaseMath.getRandam(AllTip.length);
                rangdomTipTime += 1500L;
            }
        }
        int oldClip[] = BasePaint.getClip();
        BasePaint.setClip(x, y, w, BasePaint.getFontHeight() + 4);
        BasePaint.setColor(0xF9FF37);
        BasePaint.drawString(prefixStr, x - randomTipOffX, y, 0);
        BasePaint.setColor(0x32C859);
        BasePaint.drawString(AllTip[randomTip], (x + BasePaint.getStringWidth(prefixStr)) - randomTipOffX, y, 0);
        BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
    }

    public static void setIsTip(boolean is)
    {
        isTip = is;
    }

    /**
     * True while a tip is shown and run; the caller routes input to runComTip while it holds.
     */
    public static boolean isTip()
    {
        return isTip;
    }

    /**
     * Reports whether a tip is pending, first dropping the flag for a tip with at most one button
     * that is no longer shown, so such tips count as gone once closed.
     */
    public static boolean isHaveTip()
    {
        if (isHaveTip && !isTip && TipCmdNum <= 1) {
            isHaveTip = false;
        }
        return isHaveTip;
    }

    /**
     * Sets the pending flag; tips with at most one button get the shown flag set to the same
     * value, tips with more keep theirs.
     */
    public static void setHaveTip(boolean isTip1)
    {
        isHaveTip = isTip1;
        if (TipCmdNum <= 1) {
            isTip = isTip1;
        }
    }

    public static void setTipString(String tipString)
    {
        TipResult = tipString;
    }

    public static String getTipString()
    {
        return TipResult;
    }

    public static void setTipIsAlph(boolean is)
    {
        isDrawAlph = is;
    }

    /**
     * Input field: box type 2, the text 5 pixels in and vertically centered in white, and a bar
     * cursor after it when isCur, shown 20 calls out of every 40. The counter is reset to 0 when
     * it passes 500 during a shown phase.
     */
    public static void drawInput(int x, int y, int w, int h, String inputName, boolean isCur)
    {
        drawBox(2, x, y, w, h);
        int ImportasysY = y + (h - BasePaint.getFontHeight()) / 2;
        BasePaint.setColor(0xffffff);
        BasePaint.drawString(inputName, x + 5, ImportasysY, 0);
        inputCount++;
        if (isCur && inputCount % 40 < 20) {
            if (inputCount > 500) {
                inputCount = 0;
            }
            BasePaint.drawString("|", x + 5 + BasePaint.getStringWidth(inputName), ImportasysY, 0);
        }
    }

    /**
     * Input for a vertical scroll bar with viewport runHeight over content maxHeight. Returns -1
     * for a tap on the top arrow, -2 for the bottom arrow, or the new offset clamped to 0 through
     * maxHeight - runHeight. Content shorter than the viewport returns srcY unchanged.
     */
    public static int runScroll(int backType, int x, int y, int h, int runHeight, int maxHeight, int srcY, int getY)
    {
        if (runHeight > maxHeight) {
            return srcY;
        }
        if (srcY + runHeight > maxHeight) {
            srcY = maxHeight - runHeight;
        }
        short scrollPart[] = scrollTypes[backType];
        short resID_top = scrollPart[0];
        short resID_scroll = scrollPart[2];
        int RH_TOP = BaseRes.getResHeight(resID_top, 0);
        int RW_TOP = BaseRes.getResWidth(resID_top, 0);
        int RH_ScrollTrunk = h - 2 * RH_TOP;
        int RH_ScrollTrack = RH_ScrollTrunk * runHeight / maxHeight;
        if (RH_ScrollTrack <= 12) {
            RH_ScrollTrack = 12;
        }
        int RW_ScrollTrack = BaseRes.getResWidth(resID_scroll, 0);
        if (isActionInfield(x, y, RW_TOP, RH_TOP)) {
            BaseInput.clearState();
            return -1;
        }
        if (isActionInfield(x, (y + h) - RH_TOP, RW_TOP, RH_TOP)) {
            BaseInput.clearState();
            return -2;
        } else {
            if (isPointStartInfield(x + (RW_TOP - RW_ScrollTrack) / 2,
                                    y + RH_TOP, RW_TOP, RH_ScrollTrunk) && BaseInput.isPointAction(8, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH())) {
                // A drag that started on the trunk moves the offset by the pointer travel from
                // getY, scaled from trunk pixels to content pixels. Example: trunk 100, content
                // 1000 and a pointer 10 pixels below getY add 100.
                srcY += ((BaseInput.getPointY() - getY) * maxHeight) / RH_ScrollTrunk;
            }
            if (srcY < 0) {
                srcY = 0;
            }
            if (srcY + runHeight > maxHeight) {
                srcY = maxHeight - runHeight;
            }
            return srcY;
        }
    }

    /**
     * Draws both arrows, then the thumb: its height is the visible share of the trunk, at least
     * 12, at most the trunk, drawn from a top, a tiled middle and a bottom piece clipped to the
     * thumb.
     */
    public static void drawScroll(int backType, int x, int y, int h, int runHeight, int maxHeight, int srcY)
    {
        short scrollPart[] = scrollTypes[backType];
        short resID_top = scrollPart[0];
        short resID_buttom = scrollPart[1];
        short resID_scroll = scrollPart[2];
        short resID_scroll_mid = scrollPart[3];
        short resID_scroll_buttom = scrollPart[4];
        int RH_TOP = BaseRes.getResHeight(resID_top, 0);
        int RW_TOP = BaseRes.getResWidth(resID_top, 0);
        int distence = 0;
        BaseRes.drawPng(resID_top, x, y, 0);
        BaseRes.drawPng(resID_buttom, x, (y + h) - RH_TOP, 0);
        if (runHeight > maxHeight) {
            return;
        }
        if (srcY + runHeight > maxHeight) {
            srcY = maxHeight - runHeight;
        }
        if (maxHeight <= 0) {
            return;
        }
        int RH_ScrollTrunk = h - 2 * RH_TOP;
        int RH_ScrollTrack = RH_ScrollTrunk * runHeight / maxHeight;
        int RH_ScrollTrack_nodraw = 0;
        // A thumb raised to 12 pixels is moved up by the added amount so it still reaches the
        // trunk's bottom at the end of the content. Example: a 5-pixel thumb becomes 12 and moves
        // up 7; the clamp below keeps it below the top arrow.
        if (RH_ScrollTrack <= 12) {
            RH_ScrollTrack_nodraw = 12 - RH_ScrollTrack;
            RH_ScrollTrack = 12;
        }
        if (RH_ScrollTrack + RH_TOP * 2 > h) {
            RH_ScrollTrack = h - RH_TOP * 2;
        }
        if (RH_ScrollTrack < 0) {
            RH_ScrollTrack = 0;
        }
        int RW_ScrollTrack = BaseRes.getResWidth(resID_scroll, 0);
        int RH_ScrollTrack_top = BaseRes.getResHeight(resID_scroll, 0);
        int RH_ScrollTrack_ScrollTrack_mid = BaseRes.getResHeight(resID_scroll_mid, 0);
        int oldClip[] = BasePaint.getClip();
        int scroll_x = x + (RW_TOP - RW_ScrollTrack) / 2;
        int scroll_y = ((y + RH_TOP) + (RH_ScrollTrunk * srcY) / maxHeight + distence) - RH_ScrollTrack_nodraw;
        scroll_y = scroll_y >= y + RH_TOP ? scroll_y : y + RH_TOP;
        int w = RW_TOP;
        int h_ = RH_ScrollTrack;
        BasePaint.setClip(scroll_x, scroll_y, w, h_);
        BaseRes.drawPng(resID_scroll, scroll_x, scroll_y, 0);
        BaseRes.drawPng(resID_scroll_buttom, scroll_x, (scroll_y + h_) - RH_ScrollTrack_top, 0);
        int allow_draw_mid = h_ - 2 * RH_ScrollTrack_top;
        if (allow_draw_mid > 0) {
            int count = h_ - 2 * RH_ScrollTrack_top;
            // The count adds one tile so the middle is always covered; the clip set next cuts off
            // the overshoot.
            count = count / RH_ScrollTrack_ScrollTrack_mid + 1;
            int start_y = scroll_y + RH_ScrollTrack_top;
            BasePaint.setClip(scroll_x, start_y, w, allow_draw_mid);
            for (int i = 0; i < count; i++) {
                BaseRes.drawPng(resID_scroll_mid, scroll_x, start_y + i * RH_ScrollTrack_ScrollTrack_mid, 0);
            }

        }
        BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
    }

    /**
     * Thumb rectangle as x, y, width, height without the 12-pixel minimum of drawScroll; null when
     * the content is shorter than the viewport.
     */
    private static int[] getScrollMidRect(int scrollType, int x, int y, int h, int runHeight, int maxHeight, int srcY)
    {
        if (runHeight > maxHeight) {
            return null;
        }
        if (srcY + runHeight > maxHeight) {
            srcY = maxHeight - runHeight;
        }
        short scrollPart[] = scrollTypes[scrollType];
        short resID_top = scrollPart[0];
        short resID_scroll = scrollPart[2];
        int RH_TOP = BaseRes.getResHeight(resID_top, 0);
        int RW_TOP = BaseRes.getResWidth(resID_top, 0);
        int RH_ScrollTrunk = h - 2 * RH_TOP;
        int RH_ScrollTrack = RH_ScrollTrunk * runHeight / maxHeight;
        int RW_ScrollTrack = BaseRes.getResWidth(resID_scroll, 0);
        int scroll_x = x + (RW_TOP - RW_ScrollTrack) / 2;
        int scroll_y = (y + RH_TOP) + (RH_ScrollTrunk * srcY) / maxHeight;
        int rects[] = {
            scroll_x, scroll_y, RW_TOP, RH_ScrollTrack
        };
        return rects;
    }

    /**
     * Formats seconds as hh:mm:ss with two-digit fields; hours above 99 print in full and negative
     * input gives 00:00:00. Example: 3725 gives 01:02:05.
     */
    public static String secondToClockType(long time)
    {
        if (time < 0L) {
            return "00:00:00";
        }
        int hour = (int)(time / 3600L);
        int min = (int)(time % 3600L) / 60;
        int sec = (int)(time % 3600L) % 60;
        String h = (new StringBuilder()).append(hour).append("").toString();
        if (hour <= 9) {
            h = (new StringBuilder()).append("0").append(hour).toString();
        }
        String m = (new StringBuilder()).append(min).append("").toString();
        if (min <= 9) {
            m = (new StringBuilder()).append("0").append(min).toString();
        }
        String s = (new StringBuilder()).append(sec).append("").toString();
        if (sec <= 9) {
            s = (new StringBuilder()).append("0").append(sec).toString();
        }
        return (new StringBuilder()).append(h).append(":").append(m).append(":").append(s).toString();
    }

    /**
     * Builds a year-month-day string with a two-digit hh:mm:ss time from BaseUtil.getField; only
     * the time fields are zero-padded.
     */
    public static String getDataString(long time)
    {
        String str = "";
        // Fields 1, 2, 5, 11, 12 and 13 follow the java.util.Calendar constants. The MONTH field
        // (2) already counts from 1, and month and day are not zero-padded.
        str = (new StringBuilder()).append(BaseUtil.getField(time, 1)).append("-").toString();
        str = (new StringBuilder()).append(str).append(BaseUtil.getField(time, 2)).append("-").toString();
        str = (new StringBuilder()).append(str).append(BaseUtil.getField(time, 5)).append(" ").toString();
        int hour = BaseUtil.getField(time, 11);
        if (hour < 10) {
            str = (new StringBuilder()).append(str).append("0").append(hour).append(":").toString();
        } else {
            str = (new StringBuilder()).append(str).append(hour).append(":").toString();
        }
        int min = BaseUtil.getField(time, 12);
        if (min < 10) {
            str = (new StringBuilder()).append(str).append("0").append(min).append(":").toString();
        } else {
            str = (new StringBuilder()).append(str).append(min).append(":").toString();
        }
        int sec = BaseUtil.getField(time, 13);
        if (sec < 10) {
            str = (new StringBuilder()).append(str).append("0").append(sec).toString();
        } else {
            str = (new StringBuilder()).append(str).append(sec).append("").toString();
        }
        return str;
    }

    /**
     * Draws seconds as hours unpadded, separator 16, then minutes and seconds padded to two cells,
     * from the digit strip of numType. Each draw returns its width to advance x, and the
     * separators sit one pixel higher.
     */
    public static void drawTime(long time, int numType, int x, int y)
    {
        int hour = (int)(time / 3600L);
        int min = (int)(time % 3600L) / 60;
        int sec = (int)(time % 3600L) % 60;
        x += drawNum(numType, hour, -1, x, y, true);
        x += drawSign(16, numType, x, y - 1);
        x += drawNum(numType, min, 2, x, y, true);
        x += drawSign(16, numType, x, y - 1);
        x += drawNum(numType, sec, 2, x, y, true);
    }

    /**
     * Cell width of a digit strip: the strip width divided by 11 for type 7, 12 for type 9, 10 for
     * types 12 to 15 and 19 for every other type.
     */
    public static int getNumW(int numType)
    {
        if (numType == 7) {
            return BaseRes.getResWidth(NUMRES[numType], 0) / 11;
        }
        if (numType == 9) {
            return BaseRes.getResWidth(NUMRES[numType], 0) / 12;
        }
        if (numType == 12) {
            return BaseRes.getResWidth(NUMRES[numType], 0) / 10;
        }
        if (numType == 13) {
            return BaseRes.getResWidth(NUMRES[13], 0) / 10;
        }
        if (numType == 14) {
            return BaseRes.getResWidth(NUMRES[numType], 0) / 10;
        }
        if (numType == 15) {
            return BaseRes.getResWidth(NUMRES[numType], 0) / 10;
        } else {
            return BaseRes.getResWidth(NUMRES[numType], 0) / 19;
        }
    }

    /**
     * Width of the decimal form, character count times cell width, so a minus sign counts as a
     * cell. Example: 1234 with 8-pixel cells gives 32.
     */
    public static int getNumW(int numType, int Num)
    {
        return getNumW(numType) * (new StringBuilder()).append("").append(Num).toString().length();
    }

    public static int getNumH(int numType)
    {
        return BaseRes.getResHeight(UtilAPI.NUMRES[numType], 0);
    }

    /**
     * Left-pads with zeros to size characters, where size -1 keeps the length, draws with the
     * current font when isDraw, and returns the text width. A size shorter than the string does
     * not cut it.
     */
    public static int drawNumStr(String numstr, int size, int x, int y, boolean isDraw)
    {
        int num_len = numstr.length();
        size = size == -1 ? num_len : size;
        for (int i = size - num_len; i > 0; i--) {
            numstr = (new StringBuilder()).append("0").append(numstr).toString();
        }

        if (isDraw) {
            BasePaint.drawString(numstr, x, y, 0);
        }
        return BasePaint.getStringWidth(numstr);
    }

    /**
     * Draws the absolute value from glyph cells, zero-padded to size cells, and returns size times
     * the cell width; isDraw false only measures. Example: 7 with size 2 draws cells 0 and 7 and
     * returns two cell widths. A size smaller than the digit count still draws every digit but
     * returns the smaller width.
     */
    public static int drawNum(int numType, int num, int size, int x, int y, boolean isDraw)
    {
        num = BaseMath.abs(num);
        String numstr = (new StringBuilder()).append(num).append("").toString();
        int num_len = numstr.length();
        size = size == -1 ? num_len : size;
        int numW = getNumW(numType);
        for (int i = size - num_len; i > 0; i--) {
            if (isDraw) {
                drawSign(0, numType, x, y);
            }
            x += numW;
        }

        for (int i = 0; i < num_len; i++) {
            int sign = BaseUtil.intValue(numstr.substring(i, i + 1));
            if (isDraw) {
                drawSign(sign, numType, x, y);
            }
            x += numW;
        }

        return size * numW;
    }

    /**
     * Draws cell sign of the strip, cut out at sign times the cell width, and returns the cell
     * width. For type 7 index 16 is mapped to cell 10.
     */
    public static int drawSign(int sign, int numType, int x, int y)
    {
        int signW = getNumW(numType);
        if (numType == 7 && sign == 16) {
            sign = 10;
        }
        if (signW * sign > BaseRes.getResWidth(NUMRES[numType], 0)) {
            sign = BaseRes.getResWidth(NUMRES[numType], 0) / signW;
        }
        BaseRes.drawPng(NUMRES[numType], x, y, signW * sign, 0, signW, getNumH(numType), 0, true);
        return signW;
    }

    /**
     * First empty slot of the height memo, or -1 when all 500 are used.
     */
    private static int getIsNullInRectHeight()
    {
        int length = strInRectHeights.length;
        for (int i = 0; i < length; i++) {
            if (strInRectHeights[i] == null) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Estimates wrapped text height one character at a time: a newline or <br/> starts a new line,
     * as does a character that would pass w. Each break adds font height plus 2 and the last line
     * adds the font height. Example: with font height 16, three lines give 16 + 2 + 16 + 2 + 16 =
     * 52.
     */
    public static int getStringInRectHeight(String str, int w)
    {
        if (strInRectHeights.length > STRINRECTHEIGHT_LIMIT) {
            strInRectHeights = new String[STRINRECTHEIGHT_LIMIT];
            intInRectHeights = new int[STRINRECTHEIGHT_LIMIT];
        }
        String value = str;
        int index = BaseUtil.isConstain(str, strInRectHeights);
        if (index >= 0) {
            return intInRectHeights[index];
        }
        int currW = 0;
        int h = 0;
        int lenth = str.length();
        for (int i = 0; i < lenth; i++) {
            String temp = str.substring(i, i + 1);
            if (temp.equals("\n")) {
                currW = 0;
                h += BasePaint.getFontHeight() + 2;
                continue;
            }
            // The check i + 4 < lenth keeps all five tag characters inside the string; after a
            // match the loop skips the four characters that follow the opening angle bracket.
            if (i + 4 < lenth && temp.equals("<") && str.substring(i + 1, i + 2).equals("b") && str.substring(i + 2, i + 3).equals("r") &&
                    str.substring(i + 3, i + 4).equals("/") && str.substring(i + 4, i + 5).equals(">")) {
                currW = 0;
                h += BasePaint.getFontHeight() + 2;
                i += 4;
                continue;
            }
            if (currW + BasePaint.getStringWidth(temp) > w) {
                currW = 0;
                h += BasePaint.getFontHeight() + 2;
            }
            currW += BasePaint.getStringWidth(temp);
        }

        h += BasePaint.getFontHeight();
        index = getIsNullInRectHeight();
        if (index >= 0) {
            strInRectHeights[index] = value;
            intInRectHeights[index] = h;
        }
        return h;
    }

    /**
     * Returns the id when BaseRes already has the resource, otherwise the large or small question
     * icon, so callers can draw something while the resource is not there.
     */
    public static short getAsynchronousIcon(int resID, int type)
    {
        if (BaseRes.isResExist(resID)) {
            return (short) resID;
        } else if (type == 0) {
            return QUESTION_ICON;
        } else {
            return QUESTION_ICON_SMALL;
        }
    }

    /**
     * Outlined text: four copies in the stroke color shifted one pixel left, right, up and down,
     * then the fill on top.
     */
    public static void drawStokeText(String text, int x, int y, int fillColor, int strokeColor, int anchor)
    {
        BasePaint.setColor(strokeColor);
        BasePaint.drawString(text, x - 1, y, anchor);
        BasePaint.drawString(text, x + 1, y, anchor);
        BasePaint.drawString(text, x, y - 1, anchor);
        BasePaint.drawString(text, x, y + 1, anchor);
        BasePaint.setColor(fillColor);
        BasePaint.drawString(text, x, y, anchor);
    }

    /**
     * Same outline with drawStringRect; returns the next y reported for the copy shifted one pixel
     * down.
     */
    public static int drawStokeTextRect(String text, int left, int top, int x, int y, int w, int h, int fillColor, int strokeColor)
    {
        BasePaint.setColor(strokeColor);
        BasePaint.drawStringRect(text, left - 1, top, x - 1, y, w, h);
        BasePaint.drawStringRect(text, left + 1, top, x + 1, y, w, h);
        BasePaint.drawStringRect(text, left, top - 1, x, y - 1, w, h);
        int nextY = BasePaint.drawStringRect(text, left, top + 1, x, y + 1, w, h);
        BasePaint.setColor(fillColor);
        BasePaint.drawStringRect(text, left, top, x, y, w, h);
        return nextY;
    }

    /**
     * Same outline, returning the end position from BasePaint.drawStrRect for the fill, which
     * drawColorStrRect uses to start the next piece.
     */
    public static int[] drawStokeTextRectPos(String text, int left, int top, int x, int y, int w, int h, int fillColor, int strokeColor)
    {
        BasePaint.setColor(strokeColor);
        BasePaint.drawStringRect(text, left - 1, top, x - 1, y, w, h);
        BasePaint.drawStringRect(text, left + 1, top, x + 1, y, w, h);
        BasePaint.drawStringRect(text, left, top - 1, x, y - 1, w, h);
        BasePaint.drawStringRect(text, left, top + 1, x, y + 1, w, h);
        BasePaint.setColor(fillColor);
        return BasePaint.drawStrRect(text, left, top, x, y, w, h, 2);
    }

    /**
     * Draws the pieces one after another in one region, each starting at the position where the
     * previous one ended. Per-piece font sizes, colors and outline flags apply only when their
     * array is at least as long as str. From the second piece on, one font height is subtracted
     * from the reported end y, and on platform 4 each end y gets 5 more pixels.
     */
    public static void drawColorStrRect(String str[], int colors[], int fontSiezes[], boolean isBorder[], int left, int top, int x, int y, int w, int h)
    {
        if (str == null) {
            return;
        }
        int outNextPos[] = {
            left, top
        };
        for (int i = 0; i < str.length; i++) {
            if (fontSiezes != null && str.length <= fontSiezes.length) {
                BasePaint.setFont(-1, fontSiezes[i]);
            }
            if (colors != null && str.length <= colors.length) {
                BasePaint.setColor(colors[i]);
            }
            if (isBorder != null && str.length <= isBorder.length && isBorder[i] && colors != null && str.length <= colors.length) {
                // Outlined pieces pass their color as both fill and stroke.
                outNextPos = drawStokeTextRectPos(str[i], outNextPos[0], (outNextPos[1] - (i == 0 ? 0 : BasePaint.getFontHeight())), x, y, w, h, colors[i], colors[i]);
            } else {
                outNextPos = BasePaint.drawStrRect(str[i], outNextPos[0], (outNextPos[1] - (i == 0 ? 0 : BasePaint.getFontHeight())), x, y, w, h, 2);
            }
            if (BaseExt.getCurPatForm() == 4) {
                outNextPos[1] += 5;
            }
            BasePaint.resetDefaultFont();
        }

    }

    /**
     * Intersects the rectangle with area and sets the result as the clip; returns false without
     * touching the clip when they do not overlap. Example: (0, 0, 50, 50) in area (10, 10, 100,
     * 100) sets (10, 10, 40, 40).
     */
    private static boolean setClip(int _x, int _y, int _w, int _h, int area[])
    {
        if (_x > area[0] + area[2] || _x + _w < area[0] || _y > area[1] + area[3] || _y + _h < area[1]) {
            return false;
        }
        int x = area[0] <= _x ? _x : area[0];
        int y = area[1] <= _y ? _y : area[1];
        int w = area[0] + area[2] < _x + _w ? area[0] + area[2] - x : (_x + _w) - x;
        int h = area[1] + area[3] < _y + _h ? area[1] + area[3] - y : (_y + _h) - y;
        BasePaint.setClip(x, y, w, h);
        return true;
    }

    /**
     * Clip origin is the larger of the two origins, and the parent size is trimmed so its right
     * and bottom edges do not pass the first rectangle's. Example: (0, 0, 100, 50) with parent
     * (80, 0, 40, 50) sets (80, 0, 20, 50).
     */
    public static void setClip(int x, int y, int w, int h, int parentX, int parentY, int parentW, int parentH)
    {
        int newX = BaseMath.max(x, parentX);
        int newY = BaseMath.max(y, parentY);
        if (parentX + parentW > x + w) {
            parentW = (x + w) - parentX;
        }
        if (parentY + parentH > y + h) {
            parentH = (y + h) - parentY;
        }
        BasePaint.setClip(newX, newY, parentW, parentH);
    }

    /**
     * A rectangle of height 0 one font height below y, drawn as a line under text.
     */
    public static void drawUnderline(int left, int y, int w)
    {
        BasePaint.drawRect(left, y + BasePaint.getFontHeight(), w, 0);
    }

    /**
     * Places a box of W by h content plus the type's indents near the click, draws it, and returns
     * the content origin and both indents; types outside 0 to 7 return null. A box that would pass
     * the right edge moves to the left of the click; one that fits on neither side is pinned 5
     * pixels from the edge opposite the click's half. Vertical works the same. Example: screen
     * 480, click x 400, box 120 becomes x 280.
     */
    public static int[] painTipStrBackground(int type, int clickX, int clickY, int W, int h)
    {
        if (type < 0 || type > 7) {
            return null;
        }
        int x = 0;
        int y = 0;
        int sW = BaseUtil.getScreenW();
        int sH = BaseUtil.getScreenH();
        int indent_w = UtilAPI.getBoxIndentX(type);
        int indent_h = UtilAPI.getBoxIndentY(type);
        int w = W + (indent_w << 1);
        int h_1 = h + (indent_h << 1);
        if (clickX + w > sW) {
            if (clickX - w < 0) {
                if (clickX < sW >> 1) {
                    clickX = sW - 5 - w;
                } else {
                    clickX = 5;
                }
            } else {
                clickX -= w;
            }
        }
        if (clickY + h_1 > sH) {
            if (clickY - h_1 < 0) {
                if (clickY < sH >> 1) {
                    clickY = sH - 5 - h_1;
                } else {
                    clickY = 5;
                }
            } else {
                clickY -= h_1;
            }
        }
        UtilAPI.drawBox(type, clickX, clickY, w, h_1);
        x = clickX + indent_w;
        y = clickY + indent_h;
        int position[] = {
            x, y, indent_w, indent_h
        };
        return position;

    }

    /**
     * Measures or draws without a default color, so tagged colors are not applied.
     */
    public static int paintStrInLimitWidth(String srcStr, int x, int y, int linew, int lineGap, boolean isDraw)
    {
        return paintStrInLimitWidth(srcStr, x, y, linew, lineGap, -1, isDraw);
    }

    public static String getLimitWidthColorStr(String srcStr, int defaultColor)
    {
        return srcStr;
    }

    /**
     * Turns <br/> into newlines, strips color tags while recording ranges on the stripped text,
     * splits each range with ExtAPI.split and returns piece and decimal color pairs in a 1000-slot
     * array, null after the last pair. Text before the first tag and after each tag gets
     * defaultColor; without tags the whole string is one pair. Example: ab, a tag 0xFF0000 around
     * cd, then ef gives ranges 0-2, 2-4 and 4-6.
     */
    public static String[][] getLimitSplitFlag(String str, String splitFlag, int defaultColor)
    {
        String enterStr = "\n";
        String br_str = "<br/>";
        int br_length = br_str.length();
        int brkIndex = str.indexOf(br_str);
        while (brkIndex >= 0) {
            String first_part = str.substring(0, brkIndex);
            String second_part = str.substring(brkIndex + br_length, str.length());
            str = first_part + enterStr + second_part;
            brkIndex = str.indexOf(br_str);
        }
        int colorCount = 0;
        int colorRanges[][] = null;
        String preIndicatory = "<color=";
        if (str.indexOf(preIndicatory) >= 0) {
            colorRanges = new int[500][];
            String text = str;
            String valueFlag = ":";
            String sufficIndicatory = "</color>";
            int preIndicatoryLength = preIndicatory.length();
            int valueLength = valueFlag.length();
            int sufficIndicatoryLength = sufficIndicatory.length();
            int keyIndex = text.indexOf(preIndicatory, 0);
            int valueIndex = text.indexOf(valueFlag, keyIndex);
            int valueEndIndex = text.indexOf(sufficIndicatory, valueIndex);
            if (keyIndex > 0) {
                colorRanges[colorCount] = new int[] {
                    0, keyIndex, defaultColor
                };
                colorCount++;
            }
            while (keyIndex != -1 && valueIndex != -1 && valueEndIndex != -1) {
                String preStr = text.substring(0, keyIndex);
                String valueStr = text.substring(valueIndex + valueLength, valueEndIndex);
                String sufficStr = text.substring(valueEndIndex + sufficIndicatoryLength, text.length());
                String keyStr = text.substring(keyIndex + preIndicatoryLength, valueIndex);
                int valueStartColor = defaultColor;
                int keyLength = keyStr.length();
                // Keys longer than two characters are read as hex after their first two; shorter
                // keys keep defaultColor.
                if (keyLength > 2) {
                    valueStartColor = BaseUtil.int16Value(keyStr.substring(2, keyLength));
                }
                colorRanges[colorCount] = new int[3];
                colorRanges[colorCount][0] = keyIndex;
                colorRanges[colorCount][1] = keyIndex + valueStr.length();
                colorRanges[colorCount][2] = valueStartColor;
                colorCount++;
                text = preStr + valueStr + sufficStr;
                // end of the colored text once the tag has been stripped
                int tempValueEndIndex = valueEndIndex - (preIndicatoryLength + keyLength + valueLength);
                keyIndex = text.indexOf(preIndicatory, preStr.length() + valueStr.length());
                valueIndex = text.indexOf(valueFlag, keyIndex);
                valueEndIndex = text.indexOf(sufficIndicatory, valueIndex);
                // A gap between the end of this colored run and the next tag is recorded as a
                // default-colored range. Text after the last tag is recorded the same way, up to
                // the end of the string.
                int gapEnd = (keyIndex != -1 && valueIndex != -1 && valueEndIndex != -1) ? keyIndex : text.length();
                // The gap starts where the colored value ends in the stripped text: the tag's end
                // position less the 16 characters of prefix, key and colon that were removed,
                // since the closing tag itself comes after it.
                if (tempValueEndIndex < gapEnd) {
                    colorRanges[colorCount] = new int[3];
                    colorRanges[colorCount][0] = tempValueEndIndex;
                    colorRanges[colorCount][1] = gapEnd;
                    colorRanges[colorCount][2] = defaultColor;
                    colorCount++;
                }
            }
            str = text;
        }
        String returnParam[][];
        if (colorRanges != null) {
            returnParam = new String[1000][];
            int TOTAL_NUM = colorRanges == null ? 0 : colorRanges.length;
            int haveContainNum = 0;
            // Ranges are read in order until the first empty slot.
            for (int i = 0; i < TOTAL_NUM && colorRanges[i] != null; i++) {
                int start = colorRanges[i][0];
                int end = colorRanges[i][1];
                int color = colorRanges[i][2];
                String parts[] = ExtAPI.split(str.substring(start, end), splitFlag);
                int partNum = parts == null ? 0 : parts.length;
                for (int j = 0; j < partNum; j++) {
                    returnParam[haveContainNum] = new String[] {
                        parts[j], color + ""
                    };
                    haveContainNum++;
                }
            }
        } else {
            returnParam = (new String[][] {
                (new String[] {
                    str, defaultColor + ""
                })
            });
        }
        return returnParam;
    }

    /**
     * Wraps at newlines, <br/> and width linew, drawing when isDraw, and returns the y just below
     * the last line. Measuring calls start at 0, 0, so they return the text height. Color ranges
     * are recorded only when drawing and applied only when defaultColor is not -1; otherwise tags
     * are removed and the text keeps the current color.
     */
    public static int paintStrInLimitWidth(String srcStr, int x, int y, int linew, int lineGap, int defaultColor, boolean isDraw)
    {
        if (!isDraw) {
            x = y = 0;
        }
        String enterStr = "\n";
        String br_str = "<br/>";
        int br_length = br_str.length();
        for (int brkIndex = srcStr.indexOf(br_str); brkIndex >= 0; brkIndex = srcStr.indexOf(br_str)) {
            String first_part = srcStr.substring(0, brkIndex);
            String second_part = srcStr.substring(brkIndex + br_length, srcStr.length());
            srcStr = first_part + enterStr + second_part;
        }
        int colorCount = 0;
        int colorRanges[][] = null;
        String preIndicatory = "<color=";
        if (srcStr.indexOf(preIndicatory) >= 0) {
            colorRanges = new int[500][];
            String str = srcStr;
            String valueFlag = ":";
            String sufficIndicatory = "</color>";
            int preIndicatoryLength = preIndicatory.length();
            int valueLength = valueFlag.length();
            int sufficIndicatoryLength = sufficIndicatory.length();
            int keyIndex = str.indexOf(preIndicatory, 0);
            int valueIndex = str.indexOf(valueFlag, keyIndex);
            int valueEndIndex = str.indexOf(sufficIndicatory, valueIndex);
            while (keyIndex != -1 && valueIndex != -1 && valueEndIndex != -1) {
                String preStr = str.substring(0, keyIndex);
                String valueStr = str.substring(valueIndex + valueLength, valueEndIndex);
                String sufficStr = str.substring(valueEndIndex + sufficIndicatoryLength, str.length());
                if (isDraw) {
                    String keyStr = str.substring(keyIndex + preIndicatoryLength, valueIndex);
                    int color;
                    // A key containing 0x is read as hex after its first two characters, any other
                    // key as a decimal integer.
                    if (keyStr != null && keyStr.indexOf("0x") >= 0) {
                        color = BaseUtil.int16Value(keyStr.substring(2));
                    } else {
                        color = BaseUtil.intValue(keyStr);
                    }
                    colorRanges[colorCount] = new int[3];
                    colorRanges[colorCount][0] = keyIndex;
                    colorRanges[colorCount][1] = keyIndex + valueStr.length();
                    colorRanges[colorCount][2] = color;
                    colorCount++;
                }
                str = preStr + valueStr + sufficStr;
                keyIndex = str.indexOf(preIndicatory, preStr.length() + valueStr.length());
                valueIndex = str.indexOf(valueFlag, keyIndex);
                valueEndIndex = str.indexOf(sufficIndicatory, valueIndex);
            }
            srcStr = str;
        }
        if (isDraw && defaultColor != -1) {
            BasePaint.setColor(defaultColor);
        }
        int lineH = lineGap + BasePaint.getFontHeight();
        int length = srcStr.length();
        int enterLength = enterStr.length();
        int lineStart = 0;
        int k = 0;
        while (lineStart < length) {
            int enterIndex = srcStr.indexOf(enterStr, lineStart);
            // A newline at a line start is skipped without adding height, so blank lines between
            // newlines are dropped.
            if (enterIndex == lineStart) {
                lineStart += enterLength;
                continue;
            }
            int lineEnd = enterIndex == -1 ? length : enterIndex;
            // binary search for the longest piece that fits into linew
            int low = lineStart;
            int high = lineEnd;
            // The search ends with low one past the end of the longest prefix no wider than linew,
            // so low - 1 is where the line ends.
            while (low <= high) {
                int mid = low + high >> 1;
                if (BasePaint.getStringWidth(srcStr.substring(lineStart, mid)) > linew) {
                    high = mid - 1;
                    continue;
                }
                low = mid + 1;
            }
            // When not even one character fits, one is taken anyway so the loop always advances.
            if (low - 1 <= lineStart) {
                low = lineStart + 2;
            }
            if (isDraw) {
                // A line that reaches a colored range is drawn in parts: text before the range in
                // the default color, each range cut at the line end in its own color, and the rest
                // in the default color. k moves on only once a range is fully drawn, so a range
                // broken across lines continues on the next line.
                if (defaultColor != -1 && k < colorCount && low - 1 > colorRanges[k][0]) {
                    int thisX = x;
                    if (colorRanges[k][0] > lineStart) {
                        String part = srcStr.substring(lineStart, colorRanges[k][0]);
                        BasePaint.drawString(part, thisX, y, 0);
                        thisX += BasePaint.getStringWidth(part);
                    }
                    int startindex = BaseMath.max(colorRanges[k][0], lineStart);
                    int endindex = low - 1;
                    for (; k < colorCount && startindex < low - 1 && colorRanges[k][0] <= low - 1; startindex = endindex) {
                        BasePaint.setColor(colorRanges[k][2]);
                        int partStart = startindex;
                        endindex = colorRanges[k][1];
                        if (endindex > low - 1) {
                            endindex = low - 1;
                        } else {
                            k++;
                        }
                        if (partStart < endindex) {
                            String part = srcStr.substring(partStart, endindex);
                            BasePaint.drawString(part, thisX, y, 0);
                            thisX += BasePaint.getStringWidth(part);
                        }
                    }
                    BasePaint.setColor(defaultColor);
                    if (endindex < low - 1) {
                        BasePaint.drawString(srcStr.substring(endindex, low - 1), thisX, y, 0);
                    }
                } else {
                    BasePaint.drawString(srcStr.substring(lineStart, low - 1), x, y, 0);
                }
            }
            y += lineH;
            // The next line starts right after the last character drawn; a newline there is
            // consumed by the skip above.
            lineStart = low - 1;
        }
        // Subtracting lineGap gives the bottom of the last line rather than the start of a
        // following one.
        return y - lineGap;
    }

    /**
     * First empty slot of the long-string cache, or -1 when all ten hold a string.
     */
    private static int getNullLimitIdx()
    {
        int length = cacheLimitStr.length;
        for (int i = 0; i < length; i++) {
            if (cacheLimitStr[i] == null) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Appends one drawn piece, its color and its position to the list for line start strIdx in the
     * current cache slot, each list extended through valneRen.game.UtilAPI.meiger.
     */
    private static void addSingleLimit(int strIdx, String str, int color, int x, int y)
    {
        strInLimits[cacheLimitIdx][strIdx] = valneRen.game.UtilAPI.meiger(strInLimits[cacheLimitIdx][strIdx], new String[] {
            str
        });
        colorInLimits[cacheLimitIdx][strIdx] = valneRen.game.UtilAPI.meiger(colorInLimits[cacheLimitIdx][strIdx], (new int[] {
            color
        }));
        positionXInLimits[cacheLimitIdx][strIdx] = valneRen.game.UtilAPI.meiger(positionXInLimits[cacheLimitIdx][strIdx], new int[] {
            x
        });
        positionYInLimits[cacheLimitIdx][strIdx] = valneRen.game.UtilAPI.meiger(positionYInLimits[cacheLimitIdx][strIdx], (new int[] {
            y
        }));
    }

    /**
     * Wraps and colors text like paintStrInLimitWidth, but also records every drawn piece per line
     * start in a cache slot for this string. A later drawing call for a string over 100 characters
     * replays the slot with y shifted by -scrollY instead of laying out again. When all ten slots
     * are full, the whole cache is dropped and slot 0 reused.
     */
    public static int paintStrInLimitDrawRectWidth(String srcStr, int scrollY, int x, int y, int linew, int dh
                                                                    , int dy, int lineGap, int color, boolean isDraw)
    {
        boolean isLongStr = false;
        if (srcStr.length() > 100) {
            isLongStr = true;
        }
        cacheLimitIdx = BaseUtil.isConstain(srcStr, cacheLimitStr);
        if (cacheLimitIdx < 0) {
            // The loop body runs at most once: when no slot is free it makes new arrays and sets
            // the index to 0, which ends the loop.
            for (cacheLimitIdx = getNullLimitIdx(); cacheLimitIdx == -1; cacheLimitIdx = 0) {
                cacheLimitStr = new String[limitMax];
                strInLimits = new String[limitMax][][];
                colorInLimits = new int[limitMax][][];
                positionXInLimits = new int[limitMax][][];
                positionYInLimits = new int[limitMax][][];
            }
        }
        int dbottom = dy + dh + BasePaint.getFontHeight();
        int LineAdd = lineGap + BasePaint.getFontHeight();
        // Replay needs a string over 100 characters, a drawing call and a slot filled by an
        // earlier drawing call.
        if (isLongStr && isDraw && strInLimits[cacheLimitIdx] != null) {
            int thisY = -scrollY;
            String strs[][] = strInLimits[cacheLimitIdx];
            int colors[][] = colorInLimits[cacheLimitIdx];
            int colorXs[][] = positionXInLimits[cacheLimitIdx];
            int colorYs[][] = positionYInLimits[cacheLimitIdx];
            int lastMaxY = y;
            int lastY = y;
            if (isDraw) {
                int length = strs.length;
                for (int i = 0; i < length; i++) {
                    String tmpstr[] = strs[i];
                    int tmpcolor[] = colors[i];
                    int tmpx[] = colorXs[i];
                    int tmpy[] = colorYs[i];
                    if (tmpy != null && tmpy.length > 0) {
                        int tmp = tmpy[0] + thisY;
                        // Lines more than two font heights above dy are skipped, and the loop
                        // stops after the first line that passes dy + dh plus a font height, so
                        // only lines near the visible band are drawn.
                        if (tmp >= dy - 2 * BasePaint.getFontHeight()) {
                            int strsLength = tmpstr.length;
                            for (int ii = 0; ii < strsLength; ii++) {
                                BasePaint.setColor(tmpcolor[ii]);
                                lastY = tmpy[ii] + thisY;
                                BasePaint.drawString(tmpstr[ii], tmpx[ii], lastY, 0);
                            }

                        }
                        if (tmp + LineAdd > dbottom) {
                            break;
                        }
                    }
                }

            }
            // Replay returns the bottom of the last line drawn, lastY plus a font height.
            return lastY + LineAdd - lineGap;
        }
        if (!isDraw) {
            x = 0;
            y = 0;
        }
        String enterStr = "\n";
        String br_str = "<br/>";
        int br_length = br_str.length();
        String nativeStr = srcStr;
        for (int brkIndex = srcStr.indexOf(br_str); brkIndex >= 0; brkIndex = srcStr.indexOf(br_str)) {
            String first_part = srcStr.substring(0, brkIndex);
            String second_part = srcStr.substring(brkIndex + br_length, srcStr.length());
            srcStr = first_part + enterStr + second_part;
        }

        int colorCount = 0;
        int colorRanges[][] = null;
        String preIndicatory = "<color=";
        if (srcStr.indexOf(preIndicatory) >= 0) {
            colorRanges = new int[500][];
            String str = srcStr;
            String valueFlag = ":";
            String sufficIndicatory = "</color>";
            int preIndicatoryLength = preIndicatory.length();
            int valueLength = valueFlag.length();
            int sufficIndicatoryLength = sufficIndicatory.length();
            int keyIndex = str.indexOf(preIndicatory, 0);
            int valueIndex = str.indexOf(valueFlag, keyIndex);
            int valueEndIndex = str.indexOf(sufficIndicatory, valueIndex);
            while (keyIndex != -1 && valueIndex != -1 && valueEndIndex != -1) {
                String preStr = str.substring(0, keyIndex);
                String valueStr = str.substring(valueIndex + valueLength, valueEndIndex);
                String sufficStr = str.substring(valueEndIndex + sufficIndicatoryLength, str.length());
                if (isDraw) {
                    String keyStr = str.substring(keyIndex + preIndicatoryLength, valueIndex);
                    int valueStartColor;
                    if (keyStr != null && keyStr.indexOf("0x") >= 0) {
                        valueStartColor = BaseUtil.int16Value(keyStr.substring(2));
                    } else {
                        valueStartColor = BaseUtil.intValue(keyStr);
                    }
                    colorRanges[colorCount] = new int[3];
                    colorRanges[colorCount][0] = keyIndex;
                    colorRanges[colorCount][1] = keyIndex + valueStr.length();
                    colorRanges[colorCount][2] = valueStartColor;
                    colorCount++;
                }
                str = preStr + valueStr + sufficStr;
                keyIndex = str.indexOf(preIndicatory, preStr.length() + valueStr.length());
                valueIndex = str.indexOf(valueFlag, keyIndex);
                valueEndIndex = str.indexOf(sufficIndicatory, valueIndex);
            }
            srcStr = str;
        }
        if (isDraw && color != -1) {
            BasePaint.setColor(color);
        }
        int length = srcStr.length();
        int enterLength = enterStr.length();
        int idx = 0;
        int k = 0;
        // A drawing call refills the slot: the source string before <br/> replacement, and one
        // empty piece list per character index, since a line may start at any index.
        if (isDraw) {
            cacheLimitStr[cacheLimitIdx] = nativeStr;
            strInLimits[cacheLimitIdx] = new String[length][];
            colorInLimits[cacheLimitIdx] = new int[length][];
            positionXInLimits[cacheLimitIdx] = new int[length][];
            positionYInLimits[cacheLimitIdx] = new int[length][];
            for (; idx < length; idx++) {
                strInLimits[cacheLimitIdx][idx] = new String[0];
                colorInLimits[cacheLimitIdx][idx] = new int[0];
                positionXInLimits[cacheLimitIdx][idx] = new int[0];
                positionYInLimits[cacheLimitIdx][idx] = new int[0];
            }
        }
        int lineStart = 0;
        while (lineStart < length) {
            int enterIndex = srcStr.indexOf(enterStr, lineStart);
            if (enterIndex == lineStart) {
                lineStart += enterLength;
                continue;
            }
            int lineEnd = enterIndex == -1 ? length : enterIndex;
            // binary search for the longest piece that fits into linew
            int low = lineStart;
            int high = lineEnd;
            while (low <= high) {
                int mid = low + high >> 1;
                if (BasePaint.getStringWidth(srcStr.substring(lineStart, mid)) > linew) {
                    high = mid - 1;
                    continue;
                }
                low = mid + 1;
            }
            if (low - 1 <= lineStart) {
                low = lineStart + 2;
            }
            if (isDraw) {
                if (color != -1 && k < colorCount && low - 1 > colorRanges[k][0]) {
                    int thisX = x;
                    if (colorRanges[k][0] > lineStart) {
                        String part = srcStr.substring(lineStart, colorRanges[k][0]);
                        BasePaint.drawString(part, thisX, y, 0);
                        // Each drawn piece is stored under the index where its line starts, which
                        // is what the replay walks.
                        addSingleLimit(lineStart, part, color, thisX, y);
                        thisX += BasePaint.getStringWidth(part);
                    }
                    int startindex = BaseMath.max(colorRanges[k][0], lineStart);
                    int endindex = low - 1;
                    for (; k < colorCount && startindex < low - 1 && colorRanges[k][0] <= low - 1; startindex = endindex) {
                        int partColor = colorRanges[k][2];
                        BasePaint.setColor(partColor);
                        int partStart = startindex;
                        endindex = colorRanges[k][1];
                        if (endindex > low - 1) {
                            endindex = low - 1;
                        } else {
                            k++;
                        }
                        if (partStart < endindex) {
                            String part = srcStr.substring(partStart, endindex);
                            BasePaint.drawString(part, thisX, y, 0);
                            addSingleLimit(lineStart, part, partColor, thisX, y);
                            thisX += BasePaint.getStringWidth(part);
                        }
                    }
                    BasePaint.setColor(color);
                    if (endindex < low - 1) {
                        String part = srcStr.substring(endindex, low - 1);
                        BasePaint.drawString(part, thisX, y, 0);
                        addSingleLimit(lineStart, part, color, thisX, y);
                    }
                } else {
                    String part = srcStr.substring(lineStart, low - 1);
                    BasePaint.drawString(part, x, y, 0);
                    addSingleLimit(lineStart, part, color, x, y);
                }
            }
            y += LineAdd;
            lineStart = low - 1;
        }
        return y - lineGap;
    }

    /**
     * Makes the ten menu slots on first use and returns the first free one, or -1 when all ten are
     * in use.
     */
    private static int getPopMenuAccessIndex()
    {
        if (popMenu_name == null) {
            int popmenu_max = 10;
            popMenu_name = new String[popmenu_max];
            popMenu_sizeAndType = new int[popmenu_max][];
            popMenu_cmdName = new String[popmenu_max][];
            popMenu_cmdSize = new int[popmenu_max][][];
        }
        for (int i = 0; i < popMenu_name.length; i++) {
            if (popMenu_name[i] == null) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Slot of a menu by name, or -1 for a null name, no slots yet or an unknown name.
     */
    private static int getPopMenuIndex(String menuName)
    {
        if (menuName == null) {
            return -1;
        }
        if (popMenu_name == null) {
            return -1;
        }
        for (int i = 0; i < popMenu_name.length; i++) {
            if (menuName != null && popMenu_name[i] != null && menuName.equals(popMenu_name[i])) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Places the menu anywhere on the screen.
     */
    public static int newPopMenu(String menuName, int type, int x, int y, int skip, String passCmdName[])
    {
        return newPopMenu(menuName, type, x, y, skip, passCmdName, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
    }

    /**
     * Creates a menu of passCmdName labels as a column of commands in a box of the given type,
     * placed beside (x, y) within the region. Returns 2 when the name exists, the CommandList code
     * when the group cannot be made, 1 when no slot is free, else the slot index. skip is the gap
     * above each item and below the last.
     */
    public static int newPopMenu(String menuName, int type, int x, int y, int skip, String passCmdName[]
                                                , int recX, int recY, int recW, int recH)
    {
        if (getPopMenuIndex(menuName) >= 0) {
            return 2;
        }
        String CommandListName = getPopMenuCommandListName(menuName);
        int returnCode = 0;
        if ((returnCode = CommandList.newCmdGroup(CommandListName)) != 0) {
            return returnCode;
        }
        int accesIndex = getPopMenuAccessIndex();
        if (accesIndex == -1) {
            return 1;
        }
        popMenu_name[accesIndex] = menuName;
        popMenu_cmdName[accesIndex] = passCmdName;
        popMenu_cmdSize[accesIndex] = new int[passCmdName.length][];
        for (int i = 0; i < passCmdName.length; i++) {
            popMenu_cmdSize[accesIndex][i] = new int[4];
        }
        POP_MENU_FONT_SIZE = UIHandler.comFontSize;
        BasePaint.setFont(POP_MENU_FONT_TYPE, POP_MENU_FONT_SIZE);
        String cmdName;
        int totalHeight = 0;
        int totalWidth = 0;
        totalHeight += skip;
        for (int i = 0; i < passCmdName.length; i++) {
            popMenu_cmdSize[accesIndex][i][2] = BasePaint.getStringWidth(passCmdName[i]);
            popMenu_cmdSize[accesIndex][i][3] = BasePaint.getFontHeight();
            totalHeight += popMenu_cmdSize[accesIndex][i][3] + skip;
            totalWidth = totalWidth >= popMenu_cmdSize[accesIndex][i][2] ? totalWidth : popMenu_cmdSize[accesIndex][i][2];
        }
        BasePaint.resetDefaultFont();
        int backRW = BaseRes.getResWidth(POP_MENU_BACKGROUND_PNG_ID, 0);
        totalWidth = totalWidth >= backRW ? totalWidth : backRW;
        // Example: a 200-pixel highlight image makes the menu at least 200 wide and 200 * 618 /
        // 1000 = 123 tall.
        int backRH = backRW * 618 / 1000;
        totalHeight = totalHeight >= backRH ? totalHeight : backRH;
        int boxIndent_w = getBoxIndentX(type);
        int boxIndent_h = getBoxIndentY(type);
        // getRightPos puts the box beside the point with no padding, falling back to the region's
        // edges.
        int accessPos[] = getRightPos(x, y, totalWidth + boxIndent_w * 2, totalHeight + boxIndent_h * 2, recX, recY, recW, recH, 0, 0);
        int runX = accessPos[0];
        int runY = accessPos[1];
        popMenu_sizeAndType[accesIndex] = new int[7];
        popMenu_sizeAndType[accesIndex][0] = runX;
        popMenu_sizeAndType[accesIndex][1] = runY;
        popMenu_sizeAndType[accesIndex][2] = totalWidth + boxIndent_w * 2;
        popMenu_sizeAndType[accesIndex][3] = totalHeight + boxIndent_h * 2;
        popMenu_sizeAndType[accesIndex][4] = type;
        popMenu_sizeAndType[accesIndex][5] = -1;
        popMenu_sizeAndType[accesIndex][6] = 0;
        runX += boxIndent_w;
        runY += boxIndent_h + skip;
        for (int i = 0; i < passCmdName.length; i++) {
            // Command names join the list name, slot and item index; each command spans the full
            // menu width while its label is centered within it.
            cmdName = (new StringBuilder()).append(CommandListName).append(accesIndex).append(i).toString();
            Command.newCmd(cmdName, totalWidth, popMenu_cmdSize[accesIndex][i][3]);
            CommandList.addGroupCmd(CommandListName, cmdName, runX, runY);
            popMenu_cmdSize[accesIndex][i][0] = runX + (totalWidth - popMenu_cmdSize[accesIndex][i][2]) / 2;
            popMenu_cmdSize[accesIndex][i][1] = runY;

            runY += popMenu_cmdSize[accesIndex][i][3] + skip;
        }

        return accesIndex;
    }

    /**
     * Runs the menu's commands: returns the chosen index, -1 while it stays open, or -2 for an
     * unknown menu or a press or release outside its box, which lets the caller close it. While
     * one of its items is selected, the index and select state are stored for paintPopMenu.
     */
    public static int runPopMenu(String menuName)
    {
        int accessIndex = getPopMenuIndex(menuName);
        if (accessIndex == -1) {
            return -2;
        }
        // Selection and state are cleared each frame, so the highlight shows only on frames where
        // an item is selected.
        popMenu_sizeAndType[accessIndex][5] = -1;
        popMenu_sizeAndType[accessIndex][6] = 0;
        String CommandListName = getPopMenuCommandListName(menuName);
        int selectIdx = CommandList.run(CommandListName);
        if (selectIdx >= 0) {
            popMenu_sizeAndType[accessIndex][5] = selectIdx;
            return selectIdx;
        }
        boolean isStart = false;
        String listName = CommandList.getSelectCmdListName();
        if (listName != null && listName.equals(CommandListName)) {
            isStart = true;
        }
        if (isStart) {
            popMenu_sizeAndType[accessIndex][5] = CommandList.getSelectIdx();
            popMenu_sizeAndType[accessIndex][6] = CommandList.getSelectState();
        } else {
            int x = popMenu_sizeAndType[accessIndex][0];
            int y = popMenu_sizeAndType[accessIndex][1];
            int w = popMenu_sizeAndType[accessIndex][2];
            int h = popMenu_sizeAndType[accessIndex][3];
            int indentX = -1;
            int indentY = -1;
            indentX = getPointStartX();
            indentY = getPointStartY();
            if (indentX != -1 && !BaseUtil.inField(indentX, indentY, x, y, w, h)) {
                return -2;
            }
            indentX = getPointReleaseX();
            indentY = getPointReleaseY();
            if (indentX != -1 && !BaseUtil.inField(indentX, indentY, x, y, w, h)) {
                return -2;
            }
        }
        return -1;
    }

    public static String getPopMenuCommandListName(String popMenuName)
    {
        return (new StringBuilder()).append(popMenuName).append(POP_MENU_COMMAND_LIST_SUFFIX).toString();
    }

    /**
     * Draws the menu box and every label, with the highlight centered behind the item whose stored
     * select state is 2.
     */
    public static void paintPopMenu(String popMenuName, int color)
    {
        int accessIndex = getPopMenuIndex(popMenuName);
        if (accessIndex == -1) {
            return;
        }
        drawBox(popMenu_sizeAndType[accessIndex][4], popMenu_sizeAndType[accessIndex][0], popMenu_sizeAndType[accessIndex][1], popMenu_sizeAndType[accessIndex][2], popMenu_sizeAndType[accessIndex][3]);

        BasePaint.setFont(POP_MENU_FONT_TYPE, POP_MENU_FONT_SIZE);
        BasePaint.setColor(color);
        int backResId = POP_MENU_BACKGROUND_PNG_ID;
        for (int i = 0; i < popMenu_cmdName[accessIndex].length; i++) {
            if (popMenu_sizeAndType[accessIndex][5] == i && popMenu_sizeAndType[accessIndex][6] == 2) {
                BaseRes.drawPng(backResId, popMenu_cmdSize[accessIndex][i][0] + (popMenu_cmdSize[accessIndex][i][2] - BaseRes.getResWidth(backResId, 0)) / 2, popMenu_cmdSize[accessIndex][i][1] + (popMenu_cmdSize[accessIndex][i][3] - BaseRes.getResHeight(backResId, 0)) / 2, 0);
            }
            BasePaint.drawString(popMenu_cmdName[accessIndex][i], popMenu_cmdSize[accessIndex][i][0], popMenu_cmdSize[accessIndex][i][1], 0);
        }

        BasePaint.resetDefaultFont();
    }

    /**
     * Frees the slot and destroys the menu's command list; an unknown name does nothing.
     */
    public static void destroyPopMenu(String popMenuName)
    {
        int accessIndex = getPopMenuIndex(popMenuName);
        if (accessIndex == -1) {
            return;
        } else {
            popMenu_name[accessIndex] = null;
            popMenu_sizeAndType[accessIndex] = null;
            popMenu_cmdName[accessIndex] = null;
            popMenu_cmdSize[accessIndex] = null;

            CommandList.destroy(getPopMenuCommandListName(popMenuName), true);
            return;
        }
    }

    public static void paintTipStr(String tipStr, int type, int posX, int posY, int max_w, int max_h,
                                   int realRegionX, int realRegionY, int realRegionW, int realRegionH,
                                   int lineGap, int color)
    {
        paintTipStr(tipStr, type, posX, posY, max_w, max_h, 0, 0, realRegionX, realRegionY, realRegionW, realRegionH
                    , lineGap, color);
    }

    /**
     * Sizes, places and draws a tooltip. Unless max_w is given, the width starts at half the
     * usable region, clamped between two widths of a measuring sentence and the text width. If the
     * wrapped text is at least max_h tall, the width grows by that sentence width until the box
     * fits the region's height and its height-to-width ratio, or the text fits on one line, or the
     * region width is reached.
     */
    public static void paintTipStr(String tipStr, int type, int posX, int posY, int max_w, int max_h,
                                   int paddingX, int paddingY, int realRegionX, int realRegionY, int realRegionW, int realRegionH,
                                   int lineGap, int color)
    {
        int indent_w = getBoxIndentX(type);
        // getBoxIndentX and getBoxIndentY hold the same values, so the x indent serves both axes.
        int indent_h = getBoxIndentX(type);
        int min_x = realRegionX + indent_w;
        int min_y = realRegionY + indent_h;
        int real_w = realRegionW - indent_w * 2;
        int real_h = realRegionH - indent_h * 2;
        if (tipStr == null || real_w <= 0 || real_h <= 0) {
            return;
        }
        BasePaint.setFont(0, UIHandler.comFontSize);
        int minW = BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(1589, "di_国", null));
        int strW = BasePaint.getStringWidth(tipStr);
        if (max_w == -1) {
            // Example: usable width 400, measuring width 16 and text width 300 give limit(200, 32,
            // 300) = 200.
            max_w = limit(real_w / 2, 2 * minW, strW);
        }
        if (max_w > real_w) {
            max_w = real_w;
        }
        if (max_h > real_h) {
            max_h = real_h;
        }
        int w = max_w;
        int h = paintStrInLimitWidth(tipStr, 0, 0, max_w, lineGap, color, false);
        if (h >= max_h) {
            int oneLineH = paintStrInLimitWidth(tipStr, 0, 0, 3000000, lineGap, color, false);
            if (strW < w) {
                w = strW + minW;
            }
            int nextW;
            int nextH;
            // widen step by step until the text is flat enough
            for (; h > real_h || h > real_h * w / real_w; w = nextW, h = nextH) {
                // Each step is one measuring width wider and is measured before it is taken, so
                // the loop stops on the last width that still improves the layout.
                nextW = w + minW;
                nextH = paintStrInLimitWidth(tipStr, 0, 0, nextW, lineGap, color, false);
                if (nextH <= oneLineH || nextW >= real_w) {
                    break;
                }
            }
            if (h < w * 6 / 10) {
                h += 12;
            }
        }
        // The box and the text are both placed from this height at the chosen width.
        int textH = paintStrInLimitWidth(tipStr, 0, 0, w, lineGap, color, false);
        int rPoint[] = getRightPos(posX, posY, w, textH, min_x, min_y, real_w, real_h, paddingX, paddingY);
        drawBox(type, rPoint[0] - indent_w, rPoint[1] - indent_h, w + indent_w * 2, textH + indent_h * 2);
        paintStrInLimitWidth(tipStr, rPoint[0], rPoint[1], w, lineGap, color, true);
        BasePaint.resetDefaultFont();
    }

    /**
     * Places a rectangle beside a point axis by axis with getRightPos, keeping it inside the
     * region where it can.
     */
    public static int[] getRightPos(int posX, int posY, int posW, int posH,
                                    int realRegionX, int realRegionY, int realRegionW, int realRegionH,
                                    int healthX, int healthY)
    {
        posX = getRightPos(posX, posW, healthX, realRegionX, realRegionW);
        posY = getRightPos(posY, posH, healthY, realRegionY, realRegionH);
        return (new int[] {
            posX, posY
        });
    }

    /**
     * Places a span of size posW near healthPos on one axis of [min, min + range]: centered over
     * the range if larger, after the point plus padding if that fits, before it if that fits, else
     * against the edge opposite the point's half. Example: min 0, range 480, point 400, size 120,
     * padding 0: 520 passes the end, 280 is above 0, so 280.
     */
    private static int getRightPos(int healthPos, int posW, int posPadding, int min, int range)
    {
        int result_pos = healthPos;
        if (posW > range) {
            result_pos = min - (posW - range) / 2;
        } else if (healthPos + (posPadding + posW) < min + range) {
            result_pos = healthPos + posPadding;
        } else if (healthPos - (posPadding + posW) > min) {
            result_pos = healthPos - (posPadding + posW);
        } else {
            if (healthPos > min + range / 2) {
                result_pos = min;
            } else {
                result_pos = (min + range) - posW;
            }
        }
        return result_pos;
    }

    /**
     * Content inset per box type: 12 for type 1 and 7 for all others, including types past the
     * table.
     */
    public static int getBoxIndentX(int type)
    {
        int boxXIndent_Type[] = {
            7, 12, 7, 7, 7, 7, 7, 7
        };
        return type >= boxXIndent_Type.length ? 7 : boxXIndent_Type[type];
    }

    public static int getBoxIndentY(int type)
    {
        int boxXIndent_Type[] = {
            7, 12, 7, 7, 7, 7, 7, 7
        };
        return type >= boxXIndent_Type.length ? 7 : boxXIndent_Type[type];
    }

    /**
     * Clamps val to min through max, checking min first, so min wins when min exceeds max.
     * Example: limit(5, 10, 8) returns 10.
     */
    public static int limit(int val, int min, int max)
    {
        if (val < min) {
            return min;
        }
        return val <= max ? val : max;
    }

    /**
     * Cursor blink: a bar while at most 500 units have passed in the current cycle, a space
     * otherwise; the cycle restarts every 1000 units.
     */
    public static String getInputCountDec()
    {
        long currTime = BaseUtil.getCurTime();
        long passTime = currTime - inputTimeCount;
        if (passTime >= 1000L) {
            inputTimeCount = currTime;
        }
        if (passTime <= 500L) {
            return "|";
        } else {
            return " ";
        }
    }

    /**
     * Draws text followed by the blinking cursor. Text wider than w is clipped to w and shifted
     * left so its end stays visible. add_w measures as if the bar were shown, so the text does not
     * move when the cursor blinks off.
     */
    public static void drawInputContent(String command_0, int startPos, int drawY, int w, int color, boolean drawCursor)
    {
        String drawStr = (new StringBuilder()).append(command_0).append(drawCursor ? getInputCountDec() : " ").toString();
        int add_w = 0;
        if (drawCursor && !drawStr.endsWith("|")) {
            add_w = BasePaint.getStringWidth("|") - BasePaint.getStringWidth(" ");
        }
        int strW = BasePaint.getStringWidth(drawStr) + add_w;
        BasePaint.setColor(color);
        if (strW < w) {
            BasePaint.drawString(drawStr, startPos, drawY, 0);
        } else {
            int clip[] = BasePaint.getClip();
            BasePaint.setClip(startPos, drawY, w, BasePaint.getFontHeight());
            BasePaint.drawString(drawStr, startPos - (strW - w), drawY, 0);
            BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
        }
    }

    /**
     * Slot of a drag region by name, or -1 for a null name, no slots yet or an unknown name.
     */
    private static int getGesturesCmdIndex(String cmdName)
    {
        if (GesturesCmd_Names == null || cmdName == null) {
            return -1;
        }
        for (int i = 0; i < GesturesCmd_Names.length; i++) {
            if (GesturesCmd_Names[i] != null && cmdName.equals(GesturesCmd_Names[i])) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Returns a free slot, making ten on first use and growing by ten when full while keeping
     * existing entries at their indices.
     */
    private static int getGesturesUnuseIndex()
    {
        int unuseIdx = -1;
        if (GesturesCmd_Names != null) {
            for (int i = 0; i < GesturesCmd_Names.length; i++) {
                if (GesturesCmd_Names[i] == null) {
                    unuseIdx = i;
                    break;
                }
            }

        } else {
            int num = 10;
            GesturesCmd_Names = new String[num];
            GesturesCmd_Rects = new int[num][];
            GesturesCmd_Info = new int[num][];
            for (int i = 0; i < GesturesCmd_Names.length; i++) {
                GesturesCmd_Names[i] = null;
                GesturesCmd_Rects[i] = null;
                GesturesCmd_Info[i] = null;
            }

            unuseIdx = 0;
        }
        if (unuseIdx == -1) {
            unuseIdx = GesturesCmd_Names.length;
            int newNum = 10 + unuseIdx;
            String newNames[] = new String[newNum];
            int newRects[][] = new int[newNum][];
            int newInfo[][] = new int[newNum][];
            for (int i = 0; i < GesturesCmd_Names.length; i++) {
                newNames[i] = GesturesCmd_Names[i];
                newRects[i] = GesturesCmd_Rects[i];
                newInfo[i] = GesturesCmd_Info[i];
            }

            for (int i = GesturesCmd_Names.length; i < newNum; i++) {
                newNames[i] = null;
                newRects[i] = null;
                newInfo[i] = null;
            }

            GesturesCmd_Names = newNames;
            GesturesCmd_Rects = newRects;
            GesturesCmd_Info = newInfo;
        }
        return unuseIdx;
    }

    /**
     * Registers a drag region; returns 1 for a name already in use and 0 otherwise. A reused
     * slot's rectangle and info arrays are overwritten, with every info entry set to -1.
     */
    public static int newGesturesCmd(String cmdName, int x, int y, int w, int h)
    {
        if (getGesturesCmdIndex(cmdName) != -1) {
            return 1;
        }
        int i = getGesturesUnuseIndex();
        GesturesCmd_Names[i] = cmdName;
        if (GesturesCmd_Rects[i] == null) {
            GesturesCmd_Rects[i] = new int[4];
        }
        GesturesCmd_Rects[i][0] = x;
        GesturesCmd_Rects[i][1] = y;
        GesturesCmd_Rects[i][2] = w;
        GesturesCmd_Rects[i][3] = h;
        if (GesturesCmd_Info[i] == null) {
            GesturesCmd_Info[i] = new int[6];
        }
        for (int j = 0; j < GesturesCmd_Info[i].length; j++) {
            GesturesCmd_Info[i][j] = -1;
        }

        return 0;
    }

    /**
     * Frees only the name; rectangle and info stay for newGesturesCmd to reuse.
     */
    public static void destroyGesturesCmd(String cmdName)
    {
        int i = getGesturesCmdIndex(cmdName);
        if (i != -1) {
            GesturesCmd_Names[i] = null;
        }
    }

    /**
     * Drops names and rectangles; GesturesCmd_Info keeps its array, and the next
     * getGesturesUnuseIndex makes all three again because the names are null.
     */
    public static void cleanGesturesCmd()
    {
        if (GesturesCmd_Names != null) {
            for (int i = 0; i < GesturesCmd_Names.length; i++) {
                GesturesCmd_Names[i] = null;
                GesturesCmd_Rects[i] = null;
            }

            GesturesCmd_Names = null;
            GesturesCmd_Rects = null;
        }
    }

    /**
     * Tracks a drag on a region: returns 1 on the frame a press inside claims it, 0 on each move
     * frame with the last point and delta updated, 2 on release with the release point stored as
     * the last point, and -1 otherwise. A press elsewhere while re-armed clears this region's
     * start point.
     */
    public static int runGesturesCmd(String cmdName)
    {
        int cmdIdx = getGesturesCmdIndex(cmdName);
        if (cmdIdx != -1) {
            int rects[] = GesturesCmd_Rects[cmdIdx];
            if (rects != null) {
                int x = rects[0];
                int y = rects[1];
                int w = rects[2];
                int h = rects[3];
                int cmdInfo[] = GesturesCmd_Info[cmdIdx];
                if (BaseInput.isPointAction(1, x, y, w, h)) {
                    if (GesturesCmd_needToCheckPress) {
                        GesturesCmd_needToCheckPress = false;
                        cmdInfo[0] = BaseInput.getPointX();
                        cmdInfo[1] = BaseInput.getPointY();
                        cmdInfo[2] = cmdInfo[0];
                        cmdInfo[3] = cmdInfo[1];
                        cmdInfo[4] = 0;
                        cmdInfo[5] = 0;
                        // Claiming a press clears the start point of every other region, so only
                        // this region reports moves and the release.
                        for (int i = 0; i < GesturesCmd_Info.length; i++) {
                            if (i != cmdIdx && GesturesCmd_Names[i] != null && GesturesCmd_Info[i] != null) {
                                GesturesCmd_Info[i][0] = -1;
                                GesturesCmd_Info[i][1] = -1;
                            }
                        }

                        return 1;
                    }
                } else if (BaseInput.isPointAction(1, 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H) && GesturesCmd_needToCheckPress) {
                    cmdInfo[0] = -1;
                    cmdInfo[1] = -1;
                }
                if (cmdInfo[0] != -1 && cmdInfo[1] != -1) {
                    // Action 8 over the whole screen supplies the move; the delta is taken from
                    // the previous last point before that point is replaced.
                    if (BaseInput.isPointerAction(8, 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H)) {
                        int tmpX = BaseInput.getPointX();
                        int tmpY = BaseInput.getPointY();
                        cmdInfo[4] = tmpX - cmdInfo[2];
                        cmdInfo[5] = tmpY - cmdInfo[3];
                        cmdInfo[2] = tmpX;
                        cmdInfo[3] = tmpY;
                        return 0;
                    }
                    int releaseX = getPointReleaseX();
                    int releaseY = getPointReleaseY();
                    if (BaseUtil.inField(releaseX, releaseY, 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H)) {
                        cmdInfo[2] = releaseX;
                        cmdInfo[3] = releaseY;
                        return 2;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * bakIdx 0 returns the start point, 1 the last point and 2 the last move delta; an unknown
     * name returns null.
     */
    public static int[] getGesturesCmdInfo(String cmdName, int bakIdx)
    {
        int cmdIdx = getGesturesCmdIndex(cmdName);
        if (cmdIdx != -1) {
            int info[] = {
                GesturesCmd_Info[cmdIdx][bakIdx * 2], GesturesCmd_Info[cmdIdx][bakIdx * 2 + 1]
            };
            return info;
        } else {
            return null;
        }
    }
}
