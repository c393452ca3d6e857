/*
 * Lays out, hit-tests and draws a centred 300×230 panel with four rows of button pairs that adjust
 * the left, right, top and bottom values kept through GameManager. init must run first: it
 * computes the panel and button rectangles that run and draw both read, and it clears
 * selectButtonIdx. run marks a tapped button through UtilAPI's button-select helper. When that
 * helper later reports 2, run applies a 5-unit step for the remembered button, clamps the value
 * and saves all four values. A tap outside the panel makes run return 0, and draw swaps in a
 * highlighted image for the selected button.
 */
package valneRen.game;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.data.SentenceExtraction;

/**
 * 调整界面
 */
public class NotchCtrl {
    // 背景位置
    private static int[]    bak_pos;

    // 左移按钮
    private static int[]    leftArea_moveButton0;
    /**
     * Each rectangle is {x, y, width, height}, the form passed to isPointerAction and
     * initButtonSelect; the ...0 button of a row sits left of the panel centre and the ...1 button
     * right of it.
     */
    private static int[]    leftArea_moveButton1;

    // 右移按钮
    private static int[]    rightArea_moveButton0;
    private static int[]    rightArea_moveButton1;

    // 上移按钮
    private static int[]    upArea_moveButton0;
    private static int[]    upArea_moveButton1;

    // 下移按钮
    private static int[]    downArea_moveButton0;
    private static int[]    downArea_moveButton1;

    /**
     * Index 0..7 of the last tapped button in row order left, right, up, down, with the ...0
     * button even and the ...1 button odd; -1 means none, so draw highlights nothing.
     */
    private static int      selectButtonIdx   = -1;

    public static void init()  {
        int bak_width = 300;
        int bak_height = 230;
        // Centres the panel on screen; integer halving drops a pixel when the difference is odd.
        int bak_x = (BaseUtil.getScreenW() - bak_width) / 2;
        int bak_y = (BaseUtil.getScreenH() - bak_height) / 2;
        bak_pos = new int[]{bak_x, bak_y, bak_width, bak_height};

        int nortchMoveButton_0 = 10250;
        // Every button is sized from image 10250, the unselected button image used in draw().
        int moveButton_width = BaseRes.getResWidth(nortchMoveButton_0, 0);
        int moveButton_height = BaseRes.getResHeight(nortchMoveButton_0, 0);

        int bak_button_space = 45;
        // Splits the height below the 45-pixel title band into five equal gaps around four rows;
        // 30-pixel buttons give (230 - 45 - 120) / 5 = 13, so the rows start at bak_y + 58, 101,
        // 144 and 187.
        int nortchMoveButton_y_space = (bak_height - bak_button_space - moveButton_height * 4) / 5;

        int button_y = bak_y + bak_button_space + nortchMoveButton_y_space;
        // The two buttons of a row end and start 50 pixels either side of the panel centre,
        // leaving a 100-pixel gap where draw() places the row label.
        int moveButton0_x = (bak_x + bak_width / 2 - 50) - moveButton_width;
        int moveButton1_x = bak_x + bak_width / 2 + 50;
        leftArea_moveButton0 = new int[]{moveButton0_x, button_y, moveButton_width, moveButton_height};// 左移
        leftArea_moveButton1 = new int[]{moveButton1_x, button_y, moveButton_width, moveButton_height};// 左移

        // Each later row adds one button height plus one gap to the previous row's y.
        button_y = bak_y + bak_button_space + nortchMoveButton_y_space + moveButton_height
                + nortchMoveButton_y_space;
        rightArea_moveButton0 = new int[]{moveButton0_x, button_y, moveButton_width, moveButton_height};// 右移
        rightArea_moveButton1 = new int[]{moveButton1_x, button_y, moveButton_width, moveButton_height};// 右移

        button_y = bak_y + bak_button_space + nortchMoveButton_y_space + moveButton_height
                + nortchMoveButton_y_space + moveButton_height + nortchMoveButton_y_space;
        upArea_moveButton0 = new int[]{moveButton0_x, button_y, moveButton_width, moveButton_height};// 向上移
        upArea_moveButton1 = new int[]{moveButton1_x, button_y, moveButton_width, moveButton_height};// 向上移

        button_y = bak_y + bak_button_space + nortchMoveButton_y_space + moveButton_height
                + nortchMoveButton_y_space + moveButton_height + nortchMoveButton_y_space
                + moveButton_height + nortchMoveButton_y_space;
        downArea_moveButton0 = new int[]{moveButton0_x, button_y, moveButton_width,
                moveButton_height};// 向下移
        downArea_moveButton1 = new int[]{moveButton1_x, button_y, moveButton_width,
                moveButton_height};// 向下移

        // Reinitialising clears any highlight left from an earlier opening.
        selectButtonIdx = -1;
    }

    public static int run()  {
        int rst = -1;
        // Only results 0 and 2 are acted on: with 0 the tap is hit-tested against the panel, with
        // 2 the remembered button's step is applied, and any other result returns -1.
        int buttonSelectRst = UtilAPI.runButtonSelect();
        if (buttonSelectRst == 0) {
            // Buttons are tested in a fixed order and the first hit wins; each hit hands its
            // rectangle to UtilAPI.initButtonSelect and records its index for the later step.
            if (BaseInput.isPointerAction(1, leftArea_moveButton0[0],
                    leftArea_moveButton0[1], leftArea_moveButton0[2], leftArea_moveButton0[3])) {// 左移
                UtilAPI.initButtonSelect(leftArea_moveButton0[0], leftArea_moveButton0[1],
                        leftArea_moveButton0[2], leftArea_moveButton0[3]);
                selectButtonIdx = 0;
            } else if (BaseInput.isPointerAction(1,
                    leftArea_moveButton1[0], leftArea_moveButton1[1], leftArea_moveButton1[2],
                    leftArea_moveButton1[3])) {// 左移
                UtilAPI.initButtonSelect(leftArea_moveButton1[0], leftArea_moveButton1[1],
                        leftArea_moveButton1[2], leftArea_moveButton1[3]);
                selectButtonIdx = 1;
            } else if (BaseInput.isPointerAction(1,
                    rightArea_moveButton0[0], rightArea_moveButton0[1], rightArea_moveButton0[2],
                    rightArea_moveButton0[3])) {// 右移
                UtilAPI.initButtonSelect(rightArea_moveButton0[0], rightArea_moveButton0[1],
                        rightArea_moveButton0[2], rightArea_moveButton0[3]);
                selectButtonIdx = 2;
            } else if (BaseInput.isPointerAction(1,
                    rightArea_moveButton1[0], rightArea_moveButton1[1], rightArea_moveButton1[2],
                    rightArea_moveButton1[3])) {// 右移
                UtilAPI.initButtonSelect(rightArea_moveButton1[0], rightArea_moveButton1[1],
                        rightArea_moveButton1[2], rightArea_moveButton1[3]);
                selectButtonIdx = 3;
            } else if (BaseInput.isPointerAction(1, upArea_moveButton0[0],
                    upArea_moveButton0[1], upArea_moveButton0[2], upArea_moveButton0[3])) {// 向上移
                UtilAPI.initButtonSelect(upArea_moveButton0[0], upArea_moveButton0[1],
                        upArea_moveButton0[2], upArea_moveButton0[3]);
                selectButtonIdx = 4;
            } else if (BaseInput.isPointerAction(1, upArea_moveButton1[0],
                    upArea_moveButton1[1], upArea_moveButton1[2], upArea_moveButton1[3])) {// 向上移
                UtilAPI.initButtonSelect(upArea_moveButton1[0], upArea_moveButton1[1],
                        upArea_moveButton1[2], upArea_moveButton1[3]);
                selectButtonIdx = 5;
            } else if (BaseInput.isPointerAction(1, downArea_moveButton0[0],
                    downArea_moveButton0[1], downArea_moveButton0[2], downArea_moveButton0[3])) {// 向下移
                UtilAPI.initButtonSelect(downArea_moveButton0[0], downArea_moveButton0[1],
                        downArea_moveButton0[2], downArea_moveButton0[3]);
                selectButtonIdx = 6;
            } else if (BaseInput.isPointerAction(1,
                    downArea_moveButton1[0], downArea_moveButton1[1], downArea_moveButton1[2],
                    downArea_moveButton1[3])) {// 向下移
                UtilAPI.initButtonSelect(downArea_moveButton1[0], downArea_moveButton1[1],
                        downArea_moveButton1[2], downArea_moveButton1[3]);
                selectButtonIdx = 7;
            } else if (BaseInput.isPointerAction(1, 0, 0, BaseUtil.getScreenW(),
                    BaseUtil.getScreenH())
                    && !BaseInput.isPointerAction(1, bak_pos[0], bak_pos[1],
                            bak_pos[2], bak_pos[3])) {
                // A tap on the screen but outside the panel closes it with result 0, after the
                // selection is released and input cleared.
                UtilAPI.releaseButtonSelect();
                BaseInput.clearState();
                rst = 0;

                UIHandler.initBakBufImage(true);
                UIHandler.setIsCapturing(true);
            } else {
                // A tap inside the panel that misses every button clears the highlight.
                selectButtonIdx = -1;
            }
        } else if (buttonSelectRst == 2) {
            // Result 1 reports that a step was applied; all four values are read so the untouched
            // ones are written back unchanged.
            rst = 1;
            int nortch_left = GameManager.getNotchCtrl_left();
            int nortch_right = GameManager.getNotchCtrl_right();
            int nortch_top = GameManager.getNotchCtrl_top();
            int nortch_down= GameManager.getNotchCtrl_down();

            // Each step is 5 and is clamped per side: left 0..80, right 0..150, top 5..60, bottom
            // 0..60. Left 78 with button 1 gives 83, clamped to 80. In the left, top and bottom
            // rows the even button decreases the value, while in the right row button 2 increases
            // it and button 3 decreases it.
            if (selectButtonIdx == 0) {// 左移
                nortch_left -= 5;
                if (nortch_left < 0) {
                    nortch_left = 0;
                }
            } else if (selectButtonIdx == 1) {// 左移
                nortch_left += 5;
                if (nortch_left > 80) {
                    nortch_left = 80;
                }
            } else if (selectButtonIdx == 2) {// 右移
                nortch_right += 5;
                if (nortch_right > 150) {
                    nortch_right = 150;
                }
            } else if (selectButtonIdx == 3) {// 右移
                nortch_right -= 5;
                if (nortch_right < 0) {
                    nortch_right = 0;
                }
            } else if (selectButtonIdx == 4) {// 向上移
                nortch_top -= 5;
                if (nortch_top < 5) {
                    nortch_top = 5;
                }
            } else if (selectButtonIdx == 5) {// 向上移
                nortch_top += 5;
                if (nortch_top > 60) {
                    nortch_top = 60;
                }
            } else if (selectButtonIdx == 6) {// 向下移
                nortch_down -= 5;
                if (nortch_down < 0) {
                    nortch_down = 0;
                }
            } else if (selectButtonIdx == 7) {// 向下移
                nortch_down += 5;
                if (nortch_down > 60) {
                    nortch_down = 60;
                }
            }

            // All four values are saved together, then the selection is released and input
            // cleared, so the next run() starts from a cleared input state.
            GameManager.setNotchCtrl(nortch_left, nortch_right, nortch_top, nortch_down);
            UtilAPI.releaseButtonSelect();
            BaseInput.clearState();
        }
        // ----------------------------------------------------------------------------------------------------

        return rst;
    }

    public static void draw()  {
        // Font height centres each label vertically within its box or row.
        int strHeight = BasePaint.getFontHeight();

        // 背景
        UtilAPI.drawBox(12, bak_pos[0], bak_pos[1], bak_pos[2], bak_pos[3]);

        // 顶部提示框
        int topBox_x = bak_pos[0] + 8;
        // The title box sits 8 pixels in from each side and 9 down and is 30 tall, so it ends at
        // 39, inside the 45-pixel band init reserves above the first row.
        int topBox_y = bak_pos[1] + 9;
        int topBox_width = bak_pos[2] - 16;
        int topBox_height = 30;
        UtilAPI.drawBox(10, topBox_x, topBox_y, topBox_width, topBox_height);

        // 副标题
        String boxTxt = SentenceExtraction.getSentenceByTitle(2865,
                "di_调整界面适配请操作", null);
        // Centred in the title box horizontally by measured text width and vertically by font
        // height.
        BasePaint.drawString(boxTxt, topBox_x
                + (topBox_width - BasePaint.getStringWidth(boxTxt)) / 2, topBox_y
                + (topBox_height - strHeight) / 2,0);

        // ----------------------------------------------------------------------------------------------------

        int nortchMoveButton_0 = 10250;
        // Image 10251 is drawn for the button whose index equals selectButtonIdx, and 10250 for
        // every other button.
        int nortchMoveButton_1 = 10251;

        // 左移按钮
        boxTxt = SentenceExtraction.getSentenceByTitle(2863, "di_左侧", null);
        // Row labels centre on the span from the left button's left edge to the right button's
        // right edge: with x0 = 100, x1 = 260 and width 40 that is 100 + (260 + 40 - 100) / 2 =
        // 200, minus half the text width.
        BasePaint.drawString(boxTxt, leftArea_moveButton0[0]
                + (leftArea_moveButton1[0] + leftArea_moveButton0[2] - leftArea_moveButton0[0]) / 2
                - BasePaint.getStringWidth(boxTxt) / 2, leftArea_moveButton0[1]
                + (leftArea_moveButton0[3] - strHeight) / 2,0);
        // The left button of each row passes 2 as the last drawPng argument and the right button
        // 0, with the same pair of images.
        BaseRes.drawPng((selectButtonIdx == 0) ? nortchMoveButton_1 : nortchMoveButton_0,
                leftArea_moveButton0[0], leftArea_moveButton0[1],
                2);
        BaseRes.drawPng((selectButtonIdx == 1) ? nortchMoveButton_1 : nortchMoveButton_0,
                leftArea_moveButton1[0], leftArea_moveButton1[1],
                0);

        // 右移按钮
        boxTxt = SentenceExtraction.getSentenceByTitle(2864, "di_右侧", null);
        BasePaint.drawString(boxTxt, rightArea_moveButton0[0]
                + (rightArea_moveButton1[0] + rightArea_moveButton0[2] - rightArea_moveButton0[0])
                / 2 - BasePaint.getStringWidth(boxTxt) / 2, rightArea_moveButton0[1]
                + (rightArea_moveButton0[3] - strHeight) / 2,0);
        BaseRes.drawPng((selectButtonIdx == 2) ? nortchMoveButton_1 : nortchMoveButton_0,
                rightArea_moveButton0[0], rightArea_moveButton0[1],
                2);
        BaseRes.drawPng((selectButtonIdx == 3) ? nortchMoveButton_1 : nortchMoveButton_0,
                rightArea_moveButton1[0], rightArea_moveButton1[1],
                0);

        // 上移按钮
        boxTxt = SentenceExtraction.getSentenceByTitle(3150, "di_顶部", null);
        // The up row uses indices 4 and 5 and the down row 6 and 7, matching the order in which
        // run() tests them.
        BasePaint.drawString(boxTxt, upArea_moveButton0[0]
                + (upArea_moveButton1[0] + upArea_moveButton0[2] - upArea_moveButton0[0]) / 2
                - BasePaint.getStringWidth(boxTxt) / 2, upArea_moveButton0[1]
                + (upArea_moveButton0[3] - strHeight) / 2,0);
        BaseRes.drawPng((selectButtonIdx == 4) ? nortchMoveButton_1 : nortchMoveButton_0,
                upArea_moveButton0[0], upArea_moveButton0[1],
                2);
        BaseRes.drawPng((selectButtonIdx == 5) ? nortchMoveButton_1 : nortchMoveButton_0,
                upArea_moveButton1[0], upArea_moveButton1[1],
                0);

        // 下移按钮
        boxTxt = SentenceExtraction.getSentenceByTitle(3151, "di_底部", null);
        BasePaint.drawString(boxTxt, downArea_moveButton0[0]
                + (downArea_moveButton1[0] + downArea_moveButton0[2] - downArea_moveButton0[0]) / 2
                - BasePaint.getStringWidth(boxTxt) / 2, downArea_moveButton0[1]
                + (downArea_moveButton0[3] - strHeight) / 2,0);

        BaseRes.drawPng((selectButtonIdx == 6) ? nortchMoveButton_1 : nortchMoveButton_0,
                downArea_moveButton0[0], downArea_moveButton0[1],
                2);
        BaseRes.drawPng((selectButtonIdx == 7) ? nortchMoveButton_1 : nortchMoveButton_0,
                downArea_moveButton1[0], downArea_moveButton1[1],
                0);

    }
}
