/*
 * Runs a scripted, tap-driven walkthrough as a two-phase state machine: phase 0 steps through
 * dialogs, a building order on the fief map and the setup of an expedition, phase 1 plays a
 * scripted battle through Fight, and phase 0 then resumes for the closing steps until end().
 * init() must run first, because it allocates light_RECT and creates the sprites; after that run()
 * and draw() are the per-frame entry points, and both dispatch on step and step_2 to the matching
 * runStepX_Y and drawStepX_Y. Each initStepX_Y sets step, step_2 and the shared static state its
 * pair reads, chiefly light_RECT, which is both the area where a tap advances most steps and the
 * undimmed hole in the overlay. Dialog text goes through initBottomDialog, which splits it into
 * pages, runBottomDialog, which types it out and handles taps, and drawBottomDialog.
 */
package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;

import valneRen.PageMain;
import valneRen.data.Fief;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.LablePanel;
import valneRen.gameHD.comUI.ItemList;

/**
 * Only static state and methods, so a single guide exists and every step method reads and writes
 * the same fields.
 */
public class ForceGuide {
    /**
     * Holds -1 before init() runs and 0 while the guide is active; init() sets 0, and initStep1
     * sets 0 again. It holds 1 once end() has run.
     */
    public static byte isForceGuiding = -1;
    /**
     * Phase selector read by run() and draw(): 0 dispatches to runStep0 and drawStep0, 1 to
     * runStep1 and drawStep1, and any other value makes both do nothing.
     */
    public static byte step = 0;
    /**
     * Sub-step within the current phase. Each initStepX_Y writes it, and the dispatchers compare
     * it against fixed numbers, 0 to 23 in phase 0 and 1 to 6 in phase 1.
     */
    public static byte step_2 = 0;
    public static byte[] steps_2 = new byte[]{};
    /**
     * Highlight rectangle stored as {x, y, width, height}. It is the area a tap must hit to
     * advance most steps and also the hole that drawRectWithoutBlack leaves undimmed. init()
     * allocates it, and several steps write into it in place, so it must not be null when those
     * steps run.
     */
    public static short[] light_RECT = null;

    /**
     * Sprite names registered with BaseRes by initUi. The run and draw code moves and animates
     * these sprites by name, so the sprites must be created again whenever sprites are cleared.
     */
    public static final String guideFingerNameDown = "guideFingerName1";
    public static final String guideFingerNameRight = "guideFingerName2";
    public static final String guideMouseName = "guideMouseName";
    public static final String guideFlashRectName = "guideFlashRectName";
    /**
     * One-shot request for run() to update the scene under the guide. run() resets it to false on
     * the same frame it acts on it, so each request gives a single update.
     */
    public static boolean isRunBaseUi = false;

    /**
     * Resource id of the left dialog portrait. initUi chooses it from the role's head index, or
     * sets 7842 when no index matches.
     */
    public static short headPng = -1;

    // step0_4
    public static byte step0_4_step = 0;

    // step0_12
    public static byte step0_12_step = 0;
    /**
     * Sub-step 18 needs two taps: 0 waits on the general list, 1 waits on the send command.
     */
    static byte step0_18_step = 0;

    // step1
    public static boolean isShowed1_2 = false;
    /**
     * Each isShowed flag makes its battle dialog fire at most once. The flags for 1_2 and 1_3 are
     * set in their init methods; 1_4 and 1_5 are set on the first runStep1 frame of their
     * sub-step.
     */
    public static boolean isShowed1_3 = false;
    public static boolean isShowed1_4 = false;
    /**
     * The getCurTime value from when dialog 11 opened in the battle; -1 means no timer is running.
     * runStep1 opens dialog 12 once 8000 has elapsed from this value and then sets it back to -1.
     */
    public static long step1_4_stopTime = -1;
    public static boolean isShowed1_5 = false;

    // dialog
    public static final String[] dilog_content = {
            SentenceExtraction.getSentenceByTitle(2242, "di_对话0", null),
            SentenceExtraction.getSentenceByTitle(2243, "di_对话1", null),
            SentenceExtraction.getSentenceByTitle(2244, "di_对话2", null),
            SentenceExtraction.getSentenceByTitle(2245, "di_对话3", null),
            SentenceExtraction.getSentenceByTitle(2246, "di_对话4", null),
            SentenceExtraction.getSentenceByTitle(2247, "di_对话5", null),
            SentenceExtraction.getSentenceByTitle(2248, "di_对话6", null),
            SentenceExtraction.getSentenceByTitle(2249, "di_对话7", null),
            SentenceExtraction.getSentenceByTitle(2250, "di_对话8", null),
            SentenceExtraction.getSentenceByTitle(2251, "di_对话9", null),
            SentenceExtraction.getSentenceByTitle(2252, "di_对话10", null),
            SentenceExtraction.getSentenceByTitle(2253, "di_对话11", null),
            SentenceExtraction.getSentenceByTitle(2254, "di_对话12", null)};
    /**
     * Pixel width of dialog entry 2 under the current font, computed once at class load. Both
     * dialog methods use it as the upper bound for text width. Entries 0 to 8 are used in phase 0
     * and entries 9 to 12 in the battle.
     */
    public static final int dialog_W = BasePaint.getStringWidth(dilog_content[2]);
    /**
     * True from initBottomDialog until the last page has been typed or tapped through. Callers
     * wait for false before accepting a tap to move on.
     */
    public static boolean isWordShowing = false;
    /**
     * Time of the last typing tick. It is -1 right after initBottomDialog and 0 after a page turn,
     * so in both cases the next tick passes the gap check at once.
     */
    public static long showLastTime;
    public static final int showGap = 30;
    /**
     * Counts typing ticks from 0 to 2. The third tick resets it and reveals one more character, so
     * text advances by one character per three ticks.
     */
    public static int lastWordType = 0;
    /**
     * Number of characters of the current page drawn so far.
     */
    public static int showLength = 0;
    public static String bottomDialog_content = null;
    /**
     * Holds one page, or two when the text is too tall for the box. In a split, the first page
     * ends with an appended ellipsis.
     */
    public static String[] bottomDialog_contents = null;
    /**
     * Page state. A value p >= 0 means page p is being typed. A value <= -100 encodes page
     * -(value) - 100 as fully shown and waiting for a tap; for example, -100 stands for page 0.
     */
    public static byte lastPage = -1;
    public static final int max_lines = 4;

    /**
     * light_RECT is allocated first because later steps write into it in place. initUi then
     * creates the sprites and portrait that the first dialog draws. Only after that is the page
     * switched to the guide status and the guide marked active.
     */
    public static void init() {
        light_RECT = new short[4];
        initUi();
        initStep0_0();
        PageMain.setStatus(PageMain.STATUS_FORCEGUIDE);
        isForceGuiding = 0;
    }

    /**
     * Each sprite is cleared by name before it is created again, so repeated calls start each
     * sprite fresh; initUi also runs when the battle starts and after it ends. On platform 4 the
     * method uses that platform's own resource ids throughout.
     */
    public static void initUi() {
        // finger1
        BaseRes.clearSprite(guideFingerNameDown, false);
        BaseRes.newSprite(guideFingerNameDown, 7900, 0, 0);
        BaseRes.playSprite(guideFingerNameDown, 0, -1);
        // finger2
        BaseRes.clearSprite(guideFingerNameRight, false);
        BaseRes.newSprite(guideFingerNameRight, 7898, 0, 0);
        BaseRes.playSprite(guideFingerNameRight, 0, -1);
        // mouse
        int guidMouse = 7953;
        if (BaseExt.getCurPatForm() == 4) {
            guidMouse = 7893;
        }
        BaseRes.clearSprite(guideMouseName, false);
        BaseRes.newSprite(guideMouseName, guidMouse, 0, 0);
        BaseRes.playSprite(guideMouseName, 0, -1);
        // rect
        BaseRes.clearSprite(guideFlashRectName, false);
        // Default layout: World's task area is set as a 100 by 100 box at the right edge, below
        // two rows of resource 2099 and one of resource 1919. The flash sprite's y is one
        // resource-1919 height plus 15 below the task area's top.
        int guidRect = 1919;
        int rect_w = 136;
        int rect_x = UIHandler.SCREEN_W - 100;
        int rect_y = 9 + BaseRes.getResHeight(2099, 0) * 2
                + 2 * BaseRes.getResHeight(guidRect, 0)
                + 15;
        World.Tack_COM_W = 100;
        World.Tack_COM_H = 100;
        World.Tack_COM_X = (short) rect_x;
        World.Tack_COM_Y = (short) (9 + BaseRes.getResHeight(2099, 0) * 2
                + BaseRes.getResHeight(guidRect, 0));

        // On platform 4 the flash sprite is placed against the right edge instead, sized by
        // resource 8067 and positioned below resource 7774. The World task-area values set above
        // are not changed.
        if (BaseExt.getCurPatForm() == 4) {
            guidRect = 8067;
            rect_w = BaseRes.getResWidth(guidRect, 0);
            rect_x = UIHandler.SCREEN_W - rect_w + 1;
            rect_y = 14 + BaseRes.getResHeight(7774, 0)
                    + BaseRes.getResHeight(guidRect, 0);
        }
        // The flash sprite is centred horizontally on the rectangle. With the default layout on an
        // 800-wide screen, its x is 700 + 136 / 2 = 768.
        BaseRes.newSprite(guideFlashRectName, 7910, rect_x + rect_w / 2,
                rect_y);
        BaseRes.playSprite(guideFlashRectName, 0, -1);

        // head
        short[] heads = new short[]{7938, 7931, 7932, 7933, 7934, 7935, 7936,
                7937};
        if (BaseExt.getCurPatForm() == 4) {
            heads = new short[]{7892, 7911, 7912, 7913, 7914, 7915, 7916,
                    7917};
        }
        // ids and heads are parallel arrays, and the first id equal to Role.getHeadIdx() picks the
        // portrait at the same index. For example, head index 130 gives heads[2], which is 7932,
        // or 7912 on platform 4.
        short[] ids = new short[]{128, 129, 130, 131, 132, 717, 718, 719};
        headPng = 7842;
        for (int i = 0; i < ids.length; i++) {
            if (Role.getHeadIdx() == ids[i]) {
                headPng = heads[i];
                break;
            }
        }
    }

    /**
     * Marks the guide finished and switches the page to the fief map status. step, step_2 and the
     * sprites are left as they are.
     */
    public static void end() {
        isForceGuiding = 1;
        PageMain.setStatus(PageMain.STATUS_NEWFIEF_MAP);
    }

    /**
     * Called per frame. In phase 0 the guide handles input first and then clears it, so the scene
     * updated afterwards sees no taps. That scene update happens only on frames where a step has
     * requested it through isRunBaseUi, and the expedition UI is updated with it only in sub-steps
     * 16, 17 and 20. A step that makes the request from inside runStep0 gets the update on the
     * same frame. In phase 1, runStep1 drives the battle itself.
     */
    public static void run() {
        if (step == 0) {
            runStep0();
            BaseInput.clearState();
            if (isRunBaseUi) {
                isRunBaseUi = false;
                FiefNewScene.run();
                if (step_2 == 16 || step_2 == 17 || step_2 == 20) {
                    Expedition.run();
                }
            }
        } else if (step == 1) {
            runStep1();
        }
    }

    /**
     * In phase 0 the fief scene is drawn first and the guide overlay (dimming, highlights, dialogs
     * and tips) on top of it. In phase 1, drawStep1 draws the battle itself.
     */
    public static void draw() {
        if (step == 0) {
            FiefNewScene.draw();
            drawStep0();
        } else if (step == 1) {
            drawStep1();
        }
    }

    /**
     * First sub-step. isRunBaseUi gives the fief scene one update while the first dialog is shown.
     */
    public static void initStep0_0() {
        step = 0;
        step_2 = 0;

        isRunBaseUi = true;
        initBottomDialog(dilog_content[0], 1);
    }

    /**
     * Sub-steps 1 to 3 only load the next dialog_content entry. runStep0 advances each one on a
     * tap once its text is fully shown. drawStep0 puts the portrait on the left for 1 and 3 and on
     * the right for 0 and 2.
     */
    public static void initStep0_1() {
        step = 0;
        step_2 = 1;
        initBottomDialog(dilog_content[1], 0);
    }

    public static void initStep0_2() {
        step = 0;
        step_2 = 2;
        initBottomDialog(dilog_content[2], 1);
    }

    public static void initStep0_3() {
        step = 0;
        step_2 = 3;
        initBottomDialog(dilog_content[3], 0);
    }

    /**
     * Points the highlight at the task area: light_RECT is reallocated and then filled from
     * World's task-area values. The same block appears in initStep0_8, initStep0_12 and
     * initStep0_21, so a layout change has to be made in all four places.
     */
    public static void initStep0_4() {
        step = 0;
        step_2 = 4;
        light_RECT = new short[4];
        {
            World.Tack_COM_W = 100;
            World.Tack_COM_H = 100;
            World.Tack_COM_X = (short) (UIHandler.SCREEN_W - 100);
            World.Tack_COM_Y = (short) (9 + BaseRes.getResHeight(2099, 0) * 2
                    + BaseRes.getResHeight(1919, 0));

            // Default layout: the highlight starts 3 pixels left of the task box and is 3 pixels
            // wider. Its height is the box plus one resource-1919 header.
            int rect_w = World.Tack_COM_W + 3;
            int rect_h = 100 + BaseRes.getResHeight(1919, 0);
            int rect_x = World.Tack_COM_X - 3;
            int rect_y = World.Tack_COM_Y;

            // Platform 4 uses resource 8067 instead and trims the stored rectangle: x moves in by
            // 6 and the width shrinks by 10. For example, if 8067 is 130 wide on an 800-wide
            // screen, rect_x is 671 and light_RECT holds x 677 and width 120.
            if (BaseExt.getCurPatForm() == 4) {
                rect_w = BaseRes.getResWidth(8067, 0);
                rect_h = 100 + BaseRes.getResHeight(8067, 0) - 1;
                rect_x = UIHandler.SCREEN_W - rect_w + 1;
                rect_y = BaseRes.getResHeight(7774, 0) + 1;
                light_RECT[0] = (short) (rect_x + 6);
                light_RECT[1] = (short) (rect_y);
                light_RECT[2] = (short) (rect_w - 10);
                light_RECT[3] = (short) (rect_h);
            } else {
                light_RECT[0] = (short) rect_x;
                light_RECT[1] = (short) rect_y;
                light_RECT[2] = (short) (rect_w);
                light_RECT[3] = (short) (rect_h);
            }
        }
        initBottomDialog(dilog_content[4], 1);
        // Reset after the rectangle is set, so runStep0_4 starts in its dialog part.
        step0_4_step = 0;
    }

    /**
     * Part 0 lets the dialog type out. Once it is done, a tap anywhere switches to part 1, and
     * input is cleared so the same tap is not also tested against the highlight. Part 1 ignores
     * taps outside light_RECT.
     */
    public static void runStep0_4() {
        if (step0_4_step == 0) {
            runBottomDialog();
            if (!isWordShowing) {
                if (BaseInput.isPointAction(1, 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H)) {
                    step0_4_step = 1;
                    BaseInput.clearState();
                }
            }
        } else if (step0_4_step == 1) {
            if (BaseInput.isPointAction(1, light_RECT[0],
                    light_RECT[1], light_RECT[2], light_RECT[3])) {
                initStep0_5();
                BaseInput.clearState();
            }
        }
    }

    /**
     * Part 1 dims everything except the task area and puts the second finger sprite at its left
     * edge. It then draws a box one header height below the highlight's top and writes the
     * labelled task text in it. The flash sprite advances one frame and is drawn only while
     * BaseRes.isPlaying returns 0 for it.
     */
    public static void drawStep0_4() {
        if (step0_4_step == 0) {
            drawBottomDialog(1,
                    SentenceExtraction.getSentenceByTitle(2021, "di_名字小婵", null), true);
        } else if (step0_4_step == 1) {
            String message = SentenceExtraction.getSentenceByTitle(2233, "di_兴建农场", null);
            int guidRect = 1919;
            if (BaseExt.getCurPatForm() == 4) {
                // On platform 4 the undimmed area starts 3 pixels lower and is 3 pixels shorter,
                // so the top 3 rows are dimmed as well.
                drawRectWithoutBlack(light_RECT[0], light_RECT[1] + 3,
                        light_RECT[2], light_RECT[3] - 3, 3);
                message = SentenceExtraction.getSentenceByTitle(2234, "di_新手任务", null) + message;
                guidRect = 8067;
            } else {
                message = "[" + SentenceExtraction.getSentenceByTitle(1648, "di_新手", null) + "]" + message;
                drawRectWithoutBlack(light_RECT[0], light_RECT[1],
                        light_RECT[2], light_RECT[3], 3);
            }
            // box_h is the header height (resource 1919 or 8067), so the text box, and the text
            // drawn at box_h + 7, sit below the header inside the highlight.
            int box_h = 0 + BaseRes.getResHeight(guidRect, 0);
            UtilAPI.drawBox(22, light_RECT[0], light_RECT[1] + box_h - 1,
                    light_RECT[2], 100);

            BasePaint.setFont(-1,
                    UIHandler.comFontSize);

            UtilAPI.drawString(message, light_RECT[0] + 3,
                    light_RECT[1] + box_h + 7, 0, 5361956);
            BasePaint.resetDefaultFont();
            BaseRes.runSprite(guideFlashRectName);
            if (BaseRes.isPlaying(guideFlashRectName) == 0) {
                BaseRes.drawSprite(guideFlashRectName, 0);
            }
        }
    }

    /**
     * Opens a tip with one command, task_guide. runStep0_5 moves on as soon as runComTip returns a
     * non-negative value.
     */
    public static void initStep0_5() {
        step = 0;
        step_2 = 5;

        UtilAPI.initTip(SentenceExtraction.getSentenceByTitle(2235, "di_新手兴建农场", null),
                new String[]{"task_guide"}, new short[]{7903},
                new String[]{SentenceExtraction.getSentenceByTitle(1914, "di_标题任务指引", null)},
                0);
    }

    public static void runStep0_5() {
        // Negative results keep the step waiting. Any non-negative result moves to sub-step 6 and
        // then turns the tip flag off.
        if (UtilAPI.runComTip() >= 0) {
            initStep0_6();
            UtilAPI.setIsTip(false);
        }
    }

    /**
     * The screen is dimmed before the tip is drawn, so the tip itself is not dimmed.
     */
    public static void drawStep0_5() {
        // draw dialog
        BasePaint.fillAlphaRect(0, 50, 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H);
        UtilAPI.drawComTip();
    }

    /**
     * Selects building slot 14, centres the map on it, and highlights image 7902 centred on the
     * slot's screen position. For example, a slot at (400, 300) with a 60 by 40 image gives the
     * rectangle (370, 277, 60, 40); the y value includes a 3-pixel lift.
     */
    public static void initStep0_6() {
        step = 0;
        step_2 = 6;

        FiefNewScene.build_selected_idx = 14;
        FiefNewScene.focusMap(FiefNewScene.build_pos[14][0],
                FiefNewScene.build_pos[14][1]);
        short[] positions = FiefNewScene.posAbsolateSreen(FiefNewScene.build_pos[14]);
        int id = 7902;
        int width = BaseRes.getResWidth(id, 0);
        int height = BaseRes.getResHeight(id, 0);
        light_RECT[0] = (short) (positions[0] - width / 2);
        light_RECT[1] = (short) (positions[1] - height / 2 - 3);
        light_RECT[2] = (short) width;
        light_RECT[3] = (short) height;

        // Requests one scene update after the map has been refocused.
        isRunBaseUi = true;
    }

    public static void runStep0_6() {
        if (BaseInput.isPointAction(1, light_RECT[0], light_RECT[1],
                light_RECT[2], light_RECT[3])) {
            initStep0_7();
            BaseInput.clearState();
        }
    }

    /**
     * The image is drawn at the highlight's corner, and the dimming leaves exactly its bounds
     * undimmed. The first finger sprite is placed at its top centre.
     */
    public static void drawStep0_6() {
        BaseRes.drawPng(7902, light_RECT[0], light_RECT[1], 0);
        drawRectWithoutBlack(light_RECT[0], light_RECT[1],
                light_RECT[2], light_RECT[3], 1);
    }

    /**
     * Opens the building UI with tab index 1 of choosehouse selected, then sets the highlight to
     * the bounds of the buildHouse_create command. The position is read only after the UI calls,
     * and light_RECT is replaced by a new array here.
     */
    public static void initStep0_7() {
        step = 0;
        step_2 = 7;

        FiefNewScene.initUI(7);
        LablePanel.setSelectIdx("choosehouse", 1);
        FiefManager.runBuildHouse();

        String groupName = "buildHouse";
        String cmdName = "buildHouse_create";
        int x = CommandList.getGroupCmdPosX(groupName, cmdName);
        int y = CommandList.getGroupCmdPosY(groupName, cmdName);
        int width = Command.getCmdWidth(cmdName);
        int height = Command.getCmdHeight(cmdName);
        light_RECT = new short[]{(short) x, (short) y, (short) width,
                (short) height};
    }

    public static void runStep0_7() {
        if (BaseInput.isPointAction(1, light_RECT[0], light_RECT[1],
                light_RECT[2], light_RECT[3])) {
            // The scene status is set to 0 before the build request starts; initStep0_8 sets it to
            // 0 again.
            FiefNewScene.status = 0;
            initStep0_8();
            BaseInput.clearState();
        }
    }

    public static void drawStep0_7() {
        drawRectWithoutBlack(light_RECT[0], light_RECT[1],
                light_RECT[2], light_RECT[3], 1);
    }

    /**
     * Shows a connecting tip and sends the build request for the current build slot, using the
     * house type selected by ChooseHouseIdx. It then points the highlight back at the task area
     * for when the build completes.
     */
    public static void initStep0_8() {
        step = 0;
        step_2 = 8;

        FiefNewScene.status = 0;
        UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(737, "di_建造", null) + "...");

        FiefManager.buildUpdate(0, FiefManager.fiefId, Fief.getBuildPos(
                        FiefManager.fiefIdx, FiefManager.buildIdx),
                FiefManager.ChooseHouseType[FiefManager.ChooseHouseIdx]);

        // init rect
        {
            int rect_w = World.Tack_COM_W + 3;
            int rect_h = 100 + BaseRes.getResHeight(1919, 0);
            int rect_x = World.Tack_COM_X - 3;
            int rect_y = World.Tack_COM_Y;
            if (BaseExt.getCurPatForm() == 4) {
                rect_w = BaseRes.getResWidth(8067, 0);
                rect_h = 100 + BaseRes.getResHeight(8067, 0) - 1;
                rect_x = UIHandler.SCREEN_W - rect_w + 1;
                rect_y = BaseRes.getResHeight(7774, 0) + 1;
                light_RECT[0] = (short) (rect_x + 6);
                light_RECT[1] = (short) (rect_y);
                light_RECT[2] = (short) (rect_w - 10);
                light_RECT[3] = (short) (rect_h);
            } else {
                light_RECT[0] = (short) rect_x;
                light_RECT[1] = (short) rect_y;
                light_RECT[2] = (short) (rect_w);
                light_RECT[3] = (short) (rect_h);
            }
        }
    }

    /**
     * Runs the map layer and build logic every frame, without using the one-shot flag. A tap on
     * the task area counts only after the fief's build at index 4 reports status 1. Until then
     * taps are ignored, and run() clears them after this method returns.
     */
    public static void runStep0_8() {
        BaseRes.resetLayer("newfiefmap");
        FiefNewScene.runBuild();
        // Fief.getIdx turns the scene's fief id into the index that Fief's lookups take, and the
        // build index for slot 4 is looked up from that index.
        int build_index = 4;
        int fiefIndexNow = (int) FiefNewScene.curFiefId;
        fiefIndexNow = Fief.getIdx(fiefIndexNow);
        if (Fief.getBuildStatus(fiefIndexNow, Fief.getBuildIdx(fiefIndexNow,
                build_index)) == 1) {
            if (BaseInput.isPointAction(1, light_RECT[0], light_RECT[1],
                    light_RECT[2], light_RECT[3])) {
                initStep0_9();
            }
        }
    }

    /**
     * Uses the same status check as runStep0_8, so nothing is drawn over the scene until the build
     * reports status 1. After that the task area is highlighted, with the completion suffix
     * appended to the text.
     */
    public static void drawStep0_8() {
        int build_index = 4;
        int fiefIndexNow = (int) FiefNewScene.curFiefId;
        fiefIndexNow = Fief.getIdx(fiefIndexNow);
        if (Fief.getBuildStatus(fiefIndexNow, Fief.getBuildIdx(fiefIndexNow,
                build_index)) == 1) {

            String message = SentenceExtraction.getSentenceByTitle(2233, "di_兴建农场", null);
            int guidRect = 1919;
            if (BaseExt.getCurPatForm() == 4) {
                drawRectWithoutBlack(light_RECT[0], light_RECT[1] + 3,
                        light_RECT[2], light_RECT[3] - 3, 3);
                // On platform 4 the label is wrapped in full-width brackets before the message.
                message = "【" + SentenceExtraction.getSentenceByTitle(2234, "di_新手任务", null ) + "】" + message + SentenceExtraction.getSentenceByTitle(2020,
                        "di_附加完成", null);
                guidRect = 8067;
            } else {
                message = message + SentenceExtraction.getSentenceByTitle(2020, "di_附加完成", null);
                drawRectWithoutBlack(light_RECT[0], light_RECT[1],
                        light_RECT[2], light_RECT[3], 3);
            }
            int box_h = 0 + BaseRes.getResHeight(guidRect, 0);
            UtilAPI.drawBox(22, light_RECT[0], light_RECT[1] + box_h - 1,
                    light_RECT[2], 100);

            BasePaint.setFont(-1,
                    UIHandler.comFontSize);
            UtilAPI.drawString(message, light_RECT[0] + 3,
                    light_RECT[1] + box_h + 7, 0, 5361956);
            BasePaint.resetDefaultFont();
            BaseRes.runSprite(guideFlashRectName);
            if (BaseRes.isPlaying(guideFlashRectName) == 0) {
                BaseRes.drawSprite(guideFlashRectName, 0);
            }
        }
    }

    /**
     * Unlike sub-steps 5 and 13, this tip has no command list; runStep0_9 still waits for a
     * non-negative runComTip result.
     */
    public static void initStep0_9() {
        step = 0;
        step_2 = 9;

        UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2235, "di_新手兴建农场", null));
    }

    public static void runStep0_9() {
        if (UtilAPI.runComTip() >= 0) {
            initStep0_10();
            UtilAPI.setIsTip(false);
        }
    }

    public static void drawStep0_9() {
        // draw dialog
        BasePaint.fillAlphaRect(0, 50, 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H);
        UtilAPI.drawComTip();
    }

    /**
     * Sub-steps 10 and 11 are plain dialogs, portrait on the right and then on the left, and
     * runStep0 handles them inline.
     */
    public static void initStep0_10() {
        step = 0;
        step_2 = 10;
        initBottomDialog(dilog_content[5], 1);
    }

    public static void initStep0_11() {
        step = 0;
        step_2 = 11;
        initBottomDialog(dilog_content[6], 0);
    }

    /**
     * Same two-part pattern as sub-step 4, using dialog entry 7 and a different task message. Here
     * the task-area rectangle is recomputed in place rather than reallocated.
     */
    public static void initStep0_12() {
        step = 0;
        step_2 = 12;

        initBottomDialog(dilog_content[7], 1);
        {
            int rect_w = World.Tack_COM_W + 3;
            int rect_h = 100 + BaseRes.getResHeight(1919, 0);
            int rect_x = World.Tack_COM_X - 3;
            int rect_y = World.Tack_COM_Y;

            if (BaseExt.getCurPatForm() == 4) {
                rect_w = BaseRes.getResWidth(8067, 0);
                rect_h = 100 + BaseRes.getResHeight(8067, 0) - 1;
                rect_x = UIHandler.SCREEN_W - rect_w + 1;
                rect_y = BaseRes.getResHeight(7774, 0) + 1;
                light_RECT[0] = (short) (rect_x + 6);
                light_RECT[1] = (short) (rect_y);
                light_RECT[2] = (short) (rect_w - 10);
                light_RECT[3] = (short) (rect_h);
            } else {
                light_RECT[0] = (short) rect_x;
                light_RECT[1] = (short) rect_y;
                light_RECT[2] = (short) (rect_w);
                light_RECT[3] = (short) (rect_h);
            }
        }

        step0_12_step = 0;
    }

    /**
     * Same flow as runStep0_4, but using step0_12_step; a tap inside the task area leads to
     * sub-step 13.
     */
    public static void runStep0_12() {
        if (step0_12_step == 0) {
            runBottomDialog();
            if (!isWordShowing) {
                if (BaseInput.isPointAction(1, 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H)) {
                    step0_12_step = 1;
                    BaseInput.clearState();
                }
            }
        } else if (step0_12_step == 1) {
            if (BaseInput.isPointAction(1, light_RECT[0],
                    light_RECT[1], light_RECT[2], light_RECT[3])) {
                initStep0_13();
                BaseInput.clearState();
            }
        }
    }

    public static void drawStep0_12() {
        if (step0_12_step == 0) {
            drawBottomDialog(1,
                    SentenceExtraction.getSentenceByTitle(2021, "di_名字小婵", null), true);
        } else if (step0_12_step == 1) {
            // The text differs from sub-step 4; on the default layout it is labelled with sentence
            // 1809 in square brackets.
            String message = SentenceExtraction.getSentenceByTitle(2236, "di_讨伐黄巾贼", null);
            int guidRect = 1919;
            if (BaseExt.getCurPatForm() == 4) {
                drawRectWithoutBlack(light_RECT[0], light_RECT[1] + 3,
                        light_RECT[2], light_RECT[3] - 3, 3);
                message = SentenceExtraction.getSentenceByTitle(2234, "di_新手任务", null) + message;
                guidRect = 8067;
            } else {
                message = "[" + SentenceExtraction.getSentenceByTitle(1809, "di_标题任务", null)  + "]" + message;
                drawRectWithoutBlack(light_RECT[0], light_RECT[1],
                        light_RECT[2], light_RECT[3], 3);
            }
            int box_h = 0 + BaseRes.getResHeight(guidRect, 0);
            UtilAPI.drawBox(22, light_RECT[0], light_RECT[1] + box_h - 1,
                    light_RECT[2], 100);

            BasePaint.setFont(-1,
                    UIHandler.comFontSize);
            UtilAPI.drawString(message, light_RECT[0] + 3,
                    light_RECT[1] + box_h + 7, 0, 5361956);
            BasePaint.resetDefaultFont();
            BaseRes.runSprite(guideFlashRectName);
            if (BaseRes.isPlaying(guideFlashRectName) == 0) {
                BaseRes.drawSprite(guideFlashRectName, 0);
            }
        }
    }

    /**
     * Same tip pattern as sub-step 5, with its own sentence.
     */
    public static void initStep0_13() {
        step = 0;
        step_2 = 13;

        UtilAPI.initTip(SentenceExtraction.getSentenceByTitle(2237, "di_新手讨伐黄巾贼", null),
                new String[]{"task_guide"}, new short[]{7903},
                new String[]{SentenceExtraction.getSentenceByTitle(1914, "di_标题任务指引", null)},
                0);
    }

    public static void runStep0_13() {
        if (UtilAPI.runComTip() >= 0) {
            initStep0_14();
            UtilAPI.setIsTip(false);
        }
    }

    public static void drawStep0_13() {
        // draw dialog
        BasePaint.fillAlphaRect(0, 50, 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H);
        UtilAPI.drawComTip();
    }

    /**
     * Highlights the first fast-key slot on platform 4, otherwise the bottom key. light_RECT is
     * replaced by a new array built from World's values at this moment, so later layout changes
     * are not followed.
     */
    public static void initStep0_14() {
        step = 0;
        step_2 = 14;

        if (BaseExt.getCurPatForm() == 4) {
            light_RECT = new short[]{World.FOREUI_FASTKEY_LOC[0][0],
                    World.FOREUI_FASTKEY_LOC[0][1],
                    World.FOREUI_FASTKEY_LOC[0][2],
                    World.FOREUI_FASTKEY_LOC[0][3]};
        } else {
            light_RECT = new short[]{(short) World.buttomKeyX,
                    (short) World.buttomKeyY, (short) World.buttomKeyW,
                    (short) World.buttomKeyH};
        }
    }

    public static void runStep0_14() {
        if (BaseInput.isPointAction(1, light_RECT[0], light_RECT[1],
                light_RECT[2], light_RECT[3])) {
            initStep0_15();
            BaseInput.clearState();
        }
    }

    /**
     * Dims the whole screen, then redraws the key's image on top at the highlight corner, with the
     * first finger sprite over its top centre. Other steps cut a hole in the dimming instead.
     */
    public static void drawStep0_14() {
        BasePaint.fillAlphaRect(0, 50, 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H);
        BaseRes.moveSprite(guideFingerNameDown,
                light_RECT[0] + light_RECT[2] / 2, light_RECT[1]);
        BaseRes.runSprite(guideFingerNameDown);
        BaseRes.drawSprite(guideFingerNameDown, 0);

        if (BaseExt.getCurPatForm() == 4) {
            BaseRes.drawPng(World.FOREUI_FASTKEY_ICON[0],
                    light_RECT[0], light_RECT[1], 0);
        } else {
            BaseRes.drawPng(World.buttomKeys[0],
                    light_RECT[0], light_RECT[1], 0);
        }
    }

    /**
     * Switches the scene UI to mode 1 and copies the bounds of Expedition's first main-menu button
     * into light_RECT.
     */
    public static void initStep0_15() {
        step = 0;
        step_2 = 15;

        FiefNewScene.initUI(1);
        // Set again right after initUI(1), so the page is back in the guide status whatever that
        // call set.
        PageMain.setStatus(PageMain.STATUS_FORCEGUIDE);

        light_RECT[0] = Expedition.mainMenuButtonPos[0][0];
        light_RECT[1] = Expedition.mainMenuButtonPos[0][1];
        light_RECT[2] = Expedition.mainMenuButtonPos[0][2];
        light_RECT[3] = Expedition.mainMenuButtonPos[0][3];
    }

    public static void runStep0_15() {
        if (BaseInput.isPointAction(1, light_RECT[0], light_RECT[1],
                light_RECT[2], light_RECT[3])) {
            initStep0_16();
            BaseInput.clearState();
        }
    }

    /**
     * Draws the expedition UI before the dimming; run() updates that UI only in sub-steps 16, 17
     * and 20.
     */
    public static void drawStep0_15() {
        Expedition.draw();
        drawRectWithoutBlack(light_RECT[0], light_RECT[1],
                light_RECT[2], light_RECT[3], 1);
    }

    /**
     * Fills Expedition's target arrays with one target built here, so no request is needed. The
     * target is placed at the first city's coordinates with level 0 and no coin, food or item
     * drops, and it has two generals with 200 and 100 soldiers. Every per-target array has length
     * len (1), and the inner drop arrays are empty.
     */
    public static void initStep0_16() {
        step = 0;
        step_2 = 16;

        long thiefId = valneRen.data.City.getIds()[0];
        int len = 1;
        Expedition.Thief_IDs = new long[]{0};
        Expedition.Thief_Name = new String[]{SentenceExtraction.getSentenceByTitle(2238, "di_2级黄巾", null)};
        Expedition.thief_Icon = new short[]{822};
        Expedition.Thief_Level = new byte[]{0};
        Expedition.Thief_LocationX = new short[]{(short) valneRen.data.City.getCoordinateXs(thiefId)};
        Expedition.Thief_LocationY = new short[]{(short) valneRen.data.City.getCoordinateYs(thiefId)};
        Expedition.Thief_DropCoin = new int[]{0};
        Expedition.Thief_DropFood = new int[]{0};
        Expedition.thief_DropThingType = new byte[len][];
        Expedition.Thief_ToolId = new short[len][];
        Expedition.Thief_ToolQuan = new byte[len][];
        {
            Expedition.Thief_GeneralName = new String[len][];
            Expedition.thief_GeneralHead = new short[len][];
            Expedition.Thief_GeneralLevel = new byte[len][];
            Expedition.Thief_GeneralPro = new byte[len][];
            Expedition.Thief_GeneralSoldierType = new byte[len][];
            Expedition.Thief_GeneralSoldierNum = new int[len][];
        }
        {
            Expedition.thief_DropDec = new String[]{ SentenceExtraction.getSentenceByTitle(2043, "di_标题无", null)};
            for (int i = 0; i < len; i++) {
                int len2 = 0;
                Expedition.thief_DropThingType[i] = new byte[len2];
                Expedition.Thief_ToolId[i] = new short[len2];
                Expedition.Thief_ToolQuan[i] = new byte[len2];
            }
        }
        {
            int len2 = 2;
            for (int i = 0; i < len; i++) {
                Expedition.Thief_GeneralName[i] = new String[]{SentenceExtraction.getSentenceByTitle(2239, "di_黄巾流寇", null), SentenceExtraction.getSentenceByTitle(2240, "di_黄巾射手", null)};
                Expedition.thief_GeneralHead[i] = new short[]{822, 823};
                Expedition.Thief_GeneralLevel[i] = new byte[]{1, 1};
                Expedition.Thief_GeneralPro[i] = new byte[]{0, 1};
                Expedition.Thief_GeneralSoldierType[i] = new byte[]{0, 2};

                Expedition.Thief_GeneralSoldierNum[i] = new int[]{200, 100};
            }
        }
        // The expedition's starting point is the city of Expedition.fiefIdx. The status fields
        // below set up the point list before its menu is built.
        Expedition.PointCityX = valneRen.data.City.getCoordinateXs(Fief.getCityId(Expedition.fiefIdx));
        Expedition.PointCityY = valneRen.data.City.getCoordinateYs(Fief.getCityId(Expedition.fiefIdx));
        Expedition.status = 0;
        Expedition.PointType = 1;
        Expedition.itemlength = 1;
        Expedition.SetThiefFilter();
        Expedition.initPointMenu();

        Expedition.PointStatus = 0;
        Expedition.isReqPoint = false;

        // The highlight covers the first row of the point list. Its height is fixed at 60, and 20
        // is added to the width when drawScroll returns false; for example, a list 300 wide gets
        // width 320 in that case.
        int []poStrings = ItemList.getPosInfo("point");
        light_RECT[0] = (short)poStrings[0];
        light_RECT[1] = (short)poStrings[1];
        light_RECT[2] = (short)(poStrings[2] + (ItemList.drawScroll("point",
                poStrings[0] + poStrings[2], poStrings[1],
                poStrings[3]) ? 0 : 20));
        light_RECT[3] = (short)60;

        // Requests one scene and expedition update, which run() performs on the same frame because
        // step_2 is already 16.
        isRunBaseUi = true;
    }

    public static void runStep0_16() {
        if (BaseInput.isPointAction(1, light_RECT[0], light_RECT[1],
                light_RECT[2], light_RECT[3])) {
            initStep0_17();
            BaseInput.clearState();
        }
    }

    public static void drawStep0_16() {
        Expedition.draw();
        drawRectWithoutBlack(light_RECT[0], light_RECT[1],
                light_RECT[2], light_RECT[3], 1);

    }

    /**
     * Highlights the NewExpeditionjiaomie command in the point group and requests another scene
     * update.
     */
    public static void initStep0_17() {
        step = 0;
        step_2 = 17;
        String groupName = "point";
        String canName = "NewExpeditionjiaomie";
        light_RECT[0] = (short)CommandList.getGroupCmdPosX(groupName, canName);
        light_RECT[1] = (short)CommandList.getGroupCmdPosY(groupName, canName);
        light_RECT[2] = (short)Command.getCmdWidth(canName);
        light_RECT[3] = (short)Command.getCmdHeight(canName);
        isRunBaseUi = true;
    }

    public static void runStep0_17() {
        if (BaseInput.isPointAction(1, light_RECT[0], light_RECT[1],
                light_RECT[2], light_RECT[3])) {
            initStep0_18();
            BaseInput.clearState();
        }
    }

    public static void drawStep0_17() {
        Expedition.draw();
        drawRectWithoutBlack(light_RECT[0], light_RECT[1],
                light_RECT[2], light_RECT[3], 1);
    }

    /**
     * Opens the expedition window with its result flags cleared and highlights the first row of
     * the general list, sized the same way as in sub-step 16.
     */
    public static void initStep0_18() {
        step = 0;
        step_2 = 18;
        step0_18_step = 0;

        Expedition.PointStatus = 0;
        Expedition.initNewExpediont();// 初始化远征界面
        Expedition.isShowExpedion = true;
        Expedition.isreqExpedionresult = false;
        Expedition.isExpedionSucc = false;

        String groupName = "NewExpedionGeneralLable";
        int[] poStrings = ItemList.getPosInfo(groupName);
        light_RECT[0] = (short)poStrings[0];
        light_RECT[1] = (short)poStrings[1];
        light_RECT[2] = (short)(poStrings[2]
                + (ItemList.drawScroll(groupName, poStrings[0] + poStrings[2],
                poStrings[1], poStrings[3]) ? 0 : 20));
        light_RECT[3] = (short)60;
    }

    /**
     * The first tap inside the list row stores the fief's first general in slot 0 of storeGene,
     * increments the chosen count, and moves the highlight to the expedGene_exped command. The
     * next tap inside that command leads to sub-step 19. A tap elsewhere changes nothing.
     */
    public static void runStep0_18() {
        if (BaseInput.isPointAction(1, light_RECT[0], light_RECT[1],
                light_RECT[2], light_RECT[3])) {
            if (step0_18_step == 0) {
                step0_18_step = 1;
                Expedition.storeGene[0] = Expedition.expedFief_geIds[0];
                Expedition.expedGenen_choNum++;

                String groupName = "expedGene";
                String cmdName = "expedGene_exped";
                light_RECT[0] = (short)CommandList.getGroupCmdPosX(groupName, cmdName);
                light_RECT[1] = (short)CommandList.getGroupCmdPosY(groupName, cmdName);
                light_RECT[2] = (short)Command.getCmdWidth(cmdName);
                light_RECT[3] =(short) Command.getCmdHeight(cmdName);
            } else if (step0_18_step == 1) {
                initStep0_19();
            }
        }
    }

    public static void drawStep0_18() {
        Expedition.draw();
        drawRectWithoutBlack(light_RECT[0], light_RECT[1],
                light_RECT[2], light_RECT[3], 1);
    }

    /**
     * Builds the expedition's info here rather than from a reply: the chosen generals, zero travel
     * time, arrival at the current time, a fixed win rate of 99 and the first city as the target.
     */
    public static void initStep0_19() {
        step = 0;
        step_2 = 19;

        Expedition.expedGeneralIDs = Expedition.GetExpeditonIds();
        Expedition.expedGenen_choNum = (byte) Expedition.GetExpeditonNum();
        Expedition.expedUseTime = 0;
        Expedition.expedArriveTime = PageMain.getCurTime();
        Expedition.expedExtStartTime = 0;
        Expedition.expedWinRate = 99;
        long cityId = valneRen.data.City.getIds()[0];
        Expedition.expedAim_locx = (short) valneRen.data.City.getCoordinateXs(cityId);
        Expedition.expedAim_locy = (short) valneRen.data.City.getCoordinateYs(cityId);

        // When LoginNew.isVN() is true, the target name gets a leading space.
        if (LoginNew.isVN()) {
            Expedition.expedAimName = " " + SentenceExtraction.getSentenceByTitle(2097, "di_黄巾贼", null);
        } else {
            Expedition.expedAimName = SentenceExtraction.getSentenceByTitle(2097, "di_黄巾贼", null);
        }

        // PointStatus 4 and ExpedStatus 0 are set before initExpedInfo and initThreadExpedInfo
        // run. The highlight is then taken from the exped_sure command.
        Expedition.PointStatus = 4;
        Expedition.ExpedStatus = 0;

        Expedition.initExpedInfo();
        Expedition.initThreadExpedInfo();

        String groupName = "expedinfo";
        String cmdName = "exped_sure";
        light_RECT[0] = (short) CommandList.getGroupCmdPosX(groupName, cmdName);
        light_RECT[1] = (short) CommandList.getGroupCmdPosY(groupName, cmdName);
        light_RECT[2] = (short) Command.getCmdWidth(cmdName);
        light_RECT[3] = (short) Command.getCmdHeight(cmdName);
    }

    public static void runStep0_19() {
        if (BaseInput.isPointAction(1, light_RECT[0], light_RECT[1],
                light_RECT[2], light_RECT[3])) {
            initStep0_20();
            BaseInput.clearState();
        }
    }

    public static void drawStep0_19() {
        Expedition.draw();
        drawRectWithoutBlack(light_RECT[0], light_RECT[1],
                light_RECT[2], light_RECT[3], 1);
    }

    /**
     * Switches Expedition to army status 11 with no army selected and requests one update.
     * light_RECT keeps sub-step 19's value until runStep0_20 replaces it.
     */
    public static void initStep0_20() {
        step = 0;
        step_2 = 20;

        Expedition.ExpedStatus = 11;
        Expedition.initExpedMainMenu();
        Expedition.exped_status = 1;
        Expedition.expedArmyId = -1;
        isRunBaseUi = true;

    }

    /**
     * On every frame without a hit, the highlight is copied from Expedition.armydetail_operBtn, so
     * it follows that button as Expedition moves it. A tap inside it starts the battle phase
     * through initStep1. On the first frame, the test still uses sub-step 19's rectangle.
     */
    public static void runStep0_20() {
        if (BaseInput.isPointAction(1, light_RECT[0], light_RECT[1],
                light_RECT[2], light_RECT[3])) {
            initStep1();
            BaseInput.clearState();
        } else {
            light_RECT[0] = (short)Expedition.armydetail_operBtn[0];
            light_RECT[1] = (short)Expedition.armydetail_operBtn[1];
            light_RECT[2] = (short)Expedition.armydetail_operBtn[2];
            light_RECT[3] = (short)Expedition.armydetail_operBtn[3];
        }
    }

    public static void drawStep0_20() {
        Expedition.draw();
        drawRectWithoutBlack(light_RECT[0], light_RECT[1],
                light_RECT[2], light_RECT[3], 1);
    }

    /**
     * Reached when the battle ends. Highlights the task area as in sub-step 4, writing into
     * light_RECT in place, and requests one scene update.
     */
    public static void initStep0_21() {
        step = 0;
        step_2 = 21;

        int rect_w = World.Tack_COM_W + 3;
        int rect_h = 100 + BaseRes.getResHeight(1919, 0);
        int rect_x = World.Tack_COM_X - 3;
        int rect_y = World.Tack_COM_Y;
        if (BaseExt.getCurPatForm() == 4) {
            rect_w = BaseRes.getResWidth(8067, 0);
            rect_h = 100 + BaseRes.getResHeight(8067, 0) - 1;
            rect_x = UIHandler.SCREEN_W - rect_w + 1;
            rect_y = BaseRes.getResHeight(7774, 0) + 1;
            light_RECT[0] = (short) (rect_x + 6);
            light_RECT[1] = (short) (rect_y);
            light_RECT[2] = (short) (rect_w - 10);
            light_RECT[3] = (short) (rect_h);
        } else {
            light_RECT[0] = (short) rect_x;
            light_RECT[1] = (short) rect_y;
            light_RECT[2] = (short) (rect_w);
            light_RECT[3] = (short) (rect_h);
        }
        isRunBaseUi = true;
    }

    public static void runStep0_21() {
        if (BaseInput.isPointAction(1, light_RECT[0], light_RECT[1],
                light_RECT[2], light_RECT[3])) {
            initStep0_22();
            BaseInput.clearState();
        }
    }

    /**
     * Same layout as part 1 of drawStep0_4, but the task text is followed by the completion
     * suffix, and it is always drawn with no status check.
     */
    public static void drawStep0_21() {
        String message = SentenceExtraction.getSentenceByTitle(2236, "di_讨伐黄巾贼", null);
        int guidRect = 1919;
        if (BaseExt.getCurPatForm() == 4) {
            drawRectWithoutBlack(light_RECT[0], light_RECT[1] + 3,
                    light_RECT[2], light_RECT[3] - 3, 3);
            message = SentenceExtraction.getSentenceByTitle(2234, "di_新手任务", null) + message
                    + SentenceExtraction.getSentenceByTitle(2020, "di_附加完成", null);
            guidRect = 8067;
        } else {
            message = message + SentenceExtraction.getSentenceByTitle(2020, "di_附加完成", null);
            drawRectWithoutBlack(light_RECT[0], light_RECT[1],
                    light_RECT[2], light_RECT[3], 3);
        }
        int box_h = 0 + BaseRes.getResHeight(guidRect, 0);
        UtilAPI.drawBox(22, light_RECT[0], light_RECT[1] + box_h - 1,
                light_RECT[2], 100);

        BasePaint.setFont(-1, UIHandler.comFontSize);
        UtilAPI.drawString(message, light_RECT[0] + 3,
                light_RECT[1] + box_h + 7, 0, 5361956);
        BasePaint.resetDefaultFont();
        BaseRes.runSprite(guideFlashRectName);
        if (BaseRes.isPlaying(guideFlashRectName) == 0) {
            BaseRes.drawSprite(guideFlashRectName, 0);
        }
    }

    /**
     * Plain tip with no commands; runStep0_22 leads from it to the final dialog.
     */
    public static void initStep0_22() {
        step = 0;
        step_2 = 22;

        UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2241, "di_完成讨伐黄巾贼", null));
    }

    public static void runStep0_22() {
        if (UtilAPI.runComTip() >= 0) {
            initStep0_23();
            UtilAPI.setIsTip(false);
        }
    }

    public static void drawStep0_22() {
        // draw dialog
        BasePaint.fillAlphaRect(0, 50, 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H);
        UtilAPI.drawComTip();
    }

    /**
     * Last sub-step of the guide; runStep0 calls end() on a tap once the text is shown.
     */
    public static void initStep0_23() {
        step = 0;
        step_2 = 23;
        initBottomDialog(dilog_content[8], 1);
    }

    /**
     * Routes the frame to the handler for step_2. Dialog-only sub-steps (0 to 3, 10, 11 and 23)
     * are handled inline: the dialog must finish typing, and then the next tap anywhere runs the
     * following init, or end() after sub-step 23. Other values call their runStep0_N method. A
     * step_2 value with no branch makes the frame do nothing.
     */
    public static void runStep0() {
        if (step_2 == 0) {
            runBottomDialog();
            if (!isWordShowing) {
                // runBottomDialog clears input when it consumes a tap, so the tap that finishes
                // the text does not also count here.
                if (BaseInput.isPointAction(1, 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H)) {
                    initStep0_1();
                    BaseInput.clearState();
                }
            }
        } else if (step_2 == 1) {
            runBottomDialog();
            if (!isWordShowing) {
                if (BaseInput.isPointAction(1, 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H)) {
                    initStep0_2();
                    BaseInput.clearState();
                }
            }
        } else if (step_2 == 2) {
            runBottomDialog();
            if (!isWordShowing) {
                if (BaseInput.isPointAction(1, 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H)) {
                    initStep0_3();
                    BaseInput.clearState();
                }
            }
        } else if (step_2 == 3) {
            runBottomDialog();
            if (!isWordShowing) {
                if (BaseInput.isPointAction(1, 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H)) {
                    initStep0_4();
                    BaseInput.clearState();
                }
            }
        } else if (step_2 == 4) {
            runStep0_4();
        } else if (step_2 == 5) {
            runStep0_5();
        } else if (step_2 == 6) {
            runStep0_6();
        } else if (step_2 == 7) {
            runStep0_7();
        } else if (step_2 == 8) {
            runStep0_8();
        } else if (step_2 == 9) {
            runStep0_9();
        } else if (step_2 == 10) {
            runBottomDialog();
            if (!isWordShowing) {
                if (BaseInput.isPointAction(1, 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H)) {
                    initStep0_11();
                    BaseInput.clearState();
                }
            }
        } else if (step_2 == 11) {
            runBottomDialog();
            if (!isWordShowing) {
                if (BaseInput.isPointAction(1, 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H)) {
                    initStep0_12();
                    BaseInput.clearState();
                }
            }
        } else if (step_2 == 12) {
            runStep0_12();
        } else if (step_2 == 13) {
            runStep0_13();
        } else if (step_2 == 14) {
            runStep0_14();
        } else if (step_2 == 15) {
            runStep0_15();
        } else if (step_2 == 16) {
            runStep0_16();
        } else if (step_2 == 17) {
            runStep0_17();
        } else if (step_2 == 18) {
            runStep0_18();
        } else if (step_2 == 19) {
            runStep0_19();
        } else if (step_2 == 20) {
            runStep0_20();
        } else if (step_2 == 21) {
            runStep0_21();
        } else if (step_2 == 22) {
            runStep0_22();
        } else if (step_2 == 23) {
            runBottomDialog();
            if (!isWordShowing) {
                if (BaseInput.isPointAction(1, 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H)) {
                    end();
                    BaseInput.clearState();
                }
            }
        }
    }

    /**
     * Mirrors runStep0's routing for drawing. Dialog sub-steps 0, 2, 10 and 23 draw the portrait
     * on the right with the speaker's name; sub-steps 1, 3 and 11 draw it on the left with no
     * name.
     */
    public static void drawStep0() {
        if (step_2 == 0) {
            drawBottomDialog(1,
                    SentenceExtraction.getSentenceByTitle(2021, "di_名字小婵", null), true);
        } else if (step_2 == 1) {
            drawBottomDialog(0, null, true);
        } else if (step_2 == 2) {
            drawBottomDialog(1,
                    SentenceExtraction.getSentenceByTitle(2021, "di_名字小婵", null), true);
        } else if (step_2 == 3) {
            drawBottomDialog(0, null, true);
        } else if (step_2 == 4) {
            drawStep0_4();
        } else if (step_2 == 5) {
            drawStep0_5();
        } else if (step_2 == 6) {
            drawStep0_6();
        } else if (step_2 == 7) {
            drawStep0_7();
        } else if (step_2 == 8) {
            drawStep0_8();
        } else if (step_2 == 9) {
            drawStep0_9();
        } else if (step_2 == 10) {
            drawBottomDialog(1,
                    SentenceExtraction.getSentenceByTitle(2021, "di_名字小婵", null), true);
        } else if (step_2 == 11) {
            drawBottomDialog(0, null, true);
        } else if (step_2 == 12) {
            drawStep0_12();
        } else if (step_2 == 13) {
            drawStep0_13();
        } else if (step_2 == 14) {
            drawStep0_14();
        } else if (step_2 == 15) {
            drawStep0_15();
        } else if (step_2 == 16) {
            drawStep0_16();
        } else if (step_2 == 17) {
            drawStep0_17();
        } else if (step_2 == 18) {
            drawStep0_18();
        } else if (step_2 == 19) {
            drawStep0_19();
        } else if (step_2 == 20) {
            drawStep0_20();
        } else if (step_2 == 21) {
            drawStep0_21();
        } else if (step_2 == 22) {
            drawStep0_22();
        } else if (step_2 == 23) {
            drawBottomDialog(1,
                    SentenceExtraction.getSentenceByTitle(2021, "di_名字小婵", null), true);
            // Once the last text has finished, platform 4 also places the first finger sprite at
            // the bottom edge of the second fast-key slot, with x at that slot's centre.
            if (!isWordShowing && BaseExt.getCurPatForm() == 4) {
                BaseRes.moveSprite(guideFingerNameDown,
                        World.FOREUI_FASTKEY_LOC[1][0]
                                + World.FOREUI_FASTKEY_LOC[1][2] / 2,
                        World.FOREUI_FASTKEY_LOC[1][1]
                                + World.FOREUI_FASTKEY_LOC[1][3]);
                BaseRes.runSprite(guideFingerNameDown);
                BaseRes.drawSprite(guideFingerNameDown, 0);
            }
        }
    }

    /**
     * On platform 4, if BaseExt.getResLoadState returns a value for the battle scene file, loading
     * is handed to SceneLoading.init(4) and the guide's step fields stay unchanged. Otherwise the
     * battle is loaded at once from /script/battle.rp and the guide moves to phase 1.
     */
    public static void initStep1() {
        int playMVidx = 1;
        if (BaseExt.getCurPatForm() == 4) {

            Object inf = BaseExt.getResLoadState("sc/battleScene.sc");
            if (inf != null) {
                playMVidx = 0;
            }
        }
        if (playMVidx == 0) {

            SceneLoading.init(4);
        } else {
            step = 1;
            step_2 = 1;

            String keyName = "loadBattle";
            // The stream is opened under a key, read by Fight through that key, and then closed.
            // The three calls share keyName and must stay in this order.
            BaseIO.openDis("/script/battle.rp", keyName);
            Fight.loadBatBattleInfo(keyName);
            BaseIO.closeDis(keyName);
            PageMain.setStatus(PageMain.STATUS_FORCEGUIDE);
            // Fixed general id that the camera follows and that the first battle dialog trigger
            // watches.
            Fight.trackGeneral = 102780476L;

            // Recreates the guide sprites before the battle's first draw.
            initUi();
            initStep1_1();

            isForceGuiding = 0;
            if (BaseExt.getCurPatForm() == 4) {
                Fight.runFastKey();
            }
        }
    }

    /**
     * Sub-step 1 is the plain battle with no dialog; every battle dialog returns here when it is
     * dismissed.
     */
    public static void initStep1_1() {
        step = 1;
        step_2 = 1;

    }

    /**
     * Battle sub-steps 2 to 5 show entries 9 to 12. Each one is opened by a condition in runStep1,
     * not by a tap.
     */
    public static void initStep1_2() {
        step = 1;
        step_2 = 2;
        initBottomDialog(dilog_content[9], 1);
        isShowed1_2 = true;

    }

    public static void initStep1_3() {
        step = 1;
        step_2 = 3;
        initBottomDialog(dilog_content[10], 1);
        isShowed1_3 = true;

    }

    /**
     * Also starts the 8000 timer that later opens dialog 12. The timer runs from this moment
     * whether or not this dialog has been dismissed.
     */
    public static void initStep1_4() {
        step = 1;
        step_2 = 4;
        initBottomDialog(dilog_content[11], 1);
        step1_4_stopTime = PageMain.getCurTime();
    }

    public static void initStep1_5() {
        step = 1;
        step_2 = 5;
        initBottomDialog(dilog_content[12], 1);

    }

    /**
     * Entered when Fight.fightOver() is true. It turns the tip flag off, and runStep1 then waits
     * in sub-step 6 for a non-negative runComTip result.
     */
    public static void initStep1_6() {
        step = 1;
        step_2 = 6;
        UtilAPI.setIsTip(false);
        String cmd_ui = UtilAPI.tipCmdListName;
        int index = 0;
        CommandList.getCmdName(cmd_ui, index);

    }

    /**
     * Per-frame battle driver. The sub-step branches run first: each dialog waits for a tap after
     * typing and then returns to sub-step 1. The battle keeps running underneath, because only a
     * finished sub-step 6 returns early. After the branches come the dialog triggers, then the
     * camera and the battle update, and the battle's end is checked last.
     */
    public static void runStep1() {
        if (step_2 == 2) {
            runBottomDialog();
            if (!isWordShowing) {
                if (BaseInput.isPointAction(1, 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H)) {
                    initStep1_1();
                    BaseInput.clearState();
                }
            }
        } else if (step_2 == 3) {
            runBottomDialog();
            if (!isWordShowing) {
                if (BaseInput.isPointAction(1, 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H)) {
                    initStep1_1();
                    BaseInput.clearState();
                }
            }
        } else if (step_2 == 4) {
            // Set on the first frame of sub-step 4, before the trigger check further down runs, so
            // that trigger fires only once.
            isShowed1_4 = true;
            runBottomDialog();
            if (!isWordShowing) {
                if (BaseInput.isPointAction(1, 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H)) {
                    initStep1_1();
                    BaseInput.clearState();
                }
            }
        } else if (step_2 == 5) {
            isShowed1_5 = true;
            runBottomDialog();
            if (!isWordShowing) {
                if (BaseInput.isPointAction(1, 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H)) {
                    initStep1_1();
                    BaseInput.clearState();
                }
            }
        } else if (step_2 == 6) {
            // When the end tip returns, the battle, all images, sprites and resources are
            // released. The fief scene is then rebuilt and focused on slot 14 again, initUi
            // recreates the guide sprites after the clear, and the guide continues at phase 0,
            // sub-step 21. The return skips the battle code below, which would otherwise run on
            // the destroyed fight.
            if (UtilAPI.runComTip() >= 0) {
                // release battle resources
                Fight.destroy();
                BaseRes.clearAllImg();
                BaseRes.clearSprites(true);
                BaseRes.clearRes();

                {
                    FiefNewScene.init(FiefNewScene.curFiefId);
                    PageMain.setStatus(PageMain.STATUS_FORCEGUIDE);
                    FiefNewScene.focusMap(
                            FiefNewScene.build_pos[14][0],
                            FiefNewScene.build_pos[14][1]);
                }
                initUi();
                initStep0_21();
                BaseInput.clearState();
                return;
            }
        }

        // Dialog 9 opens once the tracked general has a positive x and passes the midpoint between
        // offW[0] and battleAreaPos. For example, offW[0] 100 and battleAreaPos 500 give the
        // threshold 100 + 200 = 300.
        if (!isShowed1_2 && Fight.getGeneralX(Fight.trackGeneral) > 0) {
            if (Fight.getGeneralX(Fight.trackGeneral) >= Fight.offW[0]
                    + (Fight.battleAreaPos - Fight.offW[0]) / 2) {
                initStep1_2();
            }
        }
        // Dialog 10 opens once allGeneralIds[1] comes within four rectW widths and three gaps
        // beyond battleAreaPos. With battleAreaPos 500, rectW 40 and space 10, the limit is 500 +
        // 160 + 30 = 690.
        if (!isShowed1_3
                && Fight.getGeneralX(Fight.allGeneralIds[1]) > 0) {
            if (Fight.getGeneralX(Fight.allGeneralIds[1]) <= Fight.battleAreaPos
                    + (Fight.rectW * 4 + 3 * Fight.space)) {
                initStep1_3();
            }
        }

        // Dialog 11 opens when allSoldierNums[1] falls to 50 or below.
        if (!isShowed1_4 && Fight.allSoldierNums[1] <= 50) {
            initStep1_4();
        }

        // One-shot timer: 8000 after dialog 11 opened, dialog 12 replaces whatever dialog is
        // showing and the timer is disabled.
        if (step1_4_stopTime >= 0) {
            if (PageMain.getCurTime() - step1_4_stopTime >= 8000) {
                step1_4_stopTime = -1;
                initStep1_5();
            }
        }
        Fight.isDrawScene = true;
        // 转移到己方武将
        if (Fight.trackGeneral == -1L
                || Fight.getIdx(Fight.trackGeneral) < 0) {

        } else {
            // The offset centres the tracked general on screen; for example, x 900 on a 480-wide
            // screen gives 660. When the id is -1 or unknown to Fight, the previous offset is
            // kept.
            Fight.mapOffX = Fight.getGeneralX(Fight.trackGeneral) - Fight.SCREEN_W
                    / 2;
        }

        // A missing offW is replaced by zero margins before the clamps below read it.
        if (Fight.offW == null) {
            Fight.offW = new int[2];
        }
        // check offx offy
        if (Fight.mapOffX < Fight.offW[0]) {
            Fight.mapOffX = Fight.offW[0];
        }
        // Clamps the offset to [offW[0], mapW - offW[1] - SCREEN_W]. The right-edge clamp runs
        // second, so it wins when the map is narrower than the screen plus margins. With mapW
        // 2000, offW {0, 0} and SCREEN_W 480, an offset of 1600 becomes 1520.
        if (Fight.mapOffX + Fight.SCREEN_W > Fight.mapW - Fight.offW[1]) {
            Fight.mapOffX = Fight.mapW - Fight.offW[1] - Fight.SCREEN_W;
        }

        // The vertical offset is clamped the same way, between mapMiniOffY and mapMaxOffY -
        // SCREEN_H, with the lower bound applied first.
        if (Fight.mapOffY < Fight.mapMiniOffY) {
            Fight.mapOffY = Fight.mapMiniOffY;
        }
        if (Fight.mapOffY + Fight.SCREEN_H > Fight.mapMaxOffY) {
            Fight.mapOffY = Fight.mapMaxOffY - Fight.SCREEN_H;
        }
        // The offsets are applied to the battleMap layer before runBattle runs for this frame.
        BaseRes.setMapOffX("battleMap", Fight.mapOffX);
        BaseRes.setMapOffY("battleMap", Fight.mapOffY);

        Fight.runBattle();

        if (Fight.fightOver()) {
            initStep1_6();
        }
    }

    /**
     * The battle is always drawn first. Dialogs are drawn without dimming (clearScreen false) so
     * the battle stays visible, while the end tip gets the usual full-screen dimming.
     */
    public static void drawStep1() {
        Fight.draw();
        if (step_2 == 2 || step_2 == 3 || step_2 == 4 || step_2 == 5) {
            drawBottomDialog(1,
                    SentenceExtraction.getSentenceByTitle(2021, "di_名字小婵", null), false);
        } else if (step_2 == 6) {
            BasePaint.fillAlphaRect(0, 50, 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H);
            UtilAPI.drawComTip();
        }
    }

    /**
     * Splits the text into at most two pages that fit a box of four text lines, then resets the
     * typing state. The available width is the screen minus both portraits, one frame edge and 20
     * pixels, clamped to [150, dialog_W]. On an 800-wide screen with 120-wide portraits and a
     * 30-wide edge that is 510, lowered to dialog_W if dialog_W is smaller.
     */
    public static void initBottomDialog(String bottomDialog_content,
                                        int headPos) {
        ForceGuide.bottomDialog_content = bottomDialog_content;
        int guideBottom1 = 7926;// frame
        int guideRightHead = 7945;
        int buttom_sign2 = 7929;// 对话角标2
        int buttom_sign1 = 7928;// 对话角标1
        short g_head = ForceGuide.headPng;
        int buttom_sign3 = 7930;//
        int guideBottom = 7926;// frame
        int buttom_fill = 7927;// fill
        if (BaseExt.getCurPatForm() == 4) {
            guideRightHead = 7886;
            buttom_sign2 = 7890;
            buttom_sign1 = 7889;
            buttom_sign3 = 7891;
            guideBottom = guideBottom1 = 7887;
            buttom_fill = 7888;
        }
        short[] g_heads = new short[]{
                (short) g_head,// 左
                (short) guideRightHead};// 右

        int dialog_border_w = BaseRes.getResWidth(guideBottom, 0);
        // Four rows of font height plus 3; a page may be at most this tall.
        int dialog_border_h = 4 * (BasePaint.getFontHeight() + 3);
        int dialog_w = UIHandler.SCREEN_W - BaseRes.getResWidth(g_heads[0], 0)
                - BaseRes.getResWidth(g_heads[1], 0) - dialog_border_w
                - 20;// 文字部分长度
        if (dialog_w > dialog_W)
            dialog_w = dialog_W;
        else if (dialog_w < 150)
            dialog_w = 150;
        String flag_s = "，";
        String flag_s2 = "。";
        String flag_s3 = "？";
        String flag_s4 = "！";
        String[] flags = new String[]{flag_s, flag_s2, flag_s3, flag_s4};
        // Splitting happens only when the whole text is taller than that box.
        if ( UtilAPI.getStringInRectHeight(bottomDialog_content,
                dialog_w) > dialog_border_h) {
            // idx ends up one past the last full-width punctuation mark in the whole string. If
            // the text has no comma, full stop, question mark or exclamation mark, idx stays -1
            // and the text is kept as a single page.
            int idx = -1;
            {
                // 寻找字符串中最后一个满足flag的位置
                for (int i = 0; i < flags.length; i++) {
                    int tmpIdx = -1;
                    int tmpIdx2 = -1;
                    // An indexOf from -1 searches from the start, since Java treats a negative
                    // fromIndex as 0. Each hit moves the start one past the mark, so the loop ends
                    // with tmpIdx one past the last occurrence.
                    while ((tmpIdx2 = bottomDialog_content.indexOf(flags[i],
                            tmpIdx)) >= 0) {
                        tmpIdx = tmpIdx2 + 1;
                    }
                    if (tmpIdx > idx) {
                        idx = tmpIdx;
                    }
                }
            }
            // While the first page is still too tall, the cut moves back to the last mark that
            // lies before the mark ending the current cut. For text AAA，BBB。CCC the first cut is
            // 8, just after 。. If AAA，BBB。 is too tall, the only earlier mark is ， at 3, so the
            // cut becomes 4 and the pages are AAA，... and BBB。CCC.
            String tmp = idx < 0 ? bottomDialog_content : bottomDialog_content.substring(0, idx);
            // 校正
            while (UtilAPI.getStringInRectHeight(tmp, dialog_w) > dialog_border_h) {
                int tmp_idx = -1;
                for (int i = 0; i < flags.length; i++) {
                    int tmp_idx1 = -1;
                    int tmp_idx2;
                    while ((tmp_idx2 = bottomDialog_content.indexOf(
                            flags[i], tmp_idx1)) >= 0
                            && tmp_idx2 < idx - 1) {
                        tmp_idx1 = tmp_idx2 + 1;
                    }
                    if (tmp_idx1 > tmp_idx) {
                        tmp_idx = tmp_idx1;
                    }
                }
                // No earlier mark exists, so the loop stops and keeps the current cut even if that
                // page is still too tall.
                if (tmp_idx < 0) {
                    break;
                }
                idx = tmp_idx;
                tmp = bottomDialog_content.substring(0, idx);
            }
            // Only one cut is made, so the text becomes at most two pages; the second page gets
            // the remainder without a height check.
            bottomDialog_contents = idx < 0 ? new String[]{bottomDialog_content} : new String[]{
                    bottomDialog_content.substring(0, idx) + "...",
                    bottomDialog_content.substring(idx)};
        } else {
            bottomDialog_contents = new String[]{bottomDialog_content};
        }
        // Typing restarts at page 0, and showLastTime -1 lets the first tick pass the 30 gap at
        // once.
        lastPage = 0;
        isWordShowing = true;
        showLastTime = -1;
        lastWordType = 0;
        showLength = 0;
    }

    /**
     * Advances the typewriter. A tap while a page is still typing shows that page whole: on the
     * last page this ends the dialog, otherwise the page is marked as waiting. A tap on a waiting
     * page opens the next one. Without a tap, one tick may happen if 30 time units have passed
     * since the last tick and a page is being typed.
     */
    public static void runBottomDialog() {
        if (isWordShowing) {
            if (BaseInput.isPointAction(1, 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H)) {
                // Decodes the waiting page and opens the one after it; -100 means page 0 was done,
                // so lastPage becomes 1. showLastTime 0 lets the new page's first tick happen on
                // the next frame.
                if (lastPage <= -100) {
                    lastPage = (byte) (-lastPage - 100 + 1);
                    lastWordType = 0;
                    showLength = 0;
                    showLastTime = 0;
                } else {
                    if (lastPage == bottomDialog_contents.length - 1) {
                        isWordShowing = false;
                        showLength = bottomDialog_contents[lastPage]
                                .length();
                    } else {
                        showLength = bottomDialog_contents[lastPage]
                                .length();
                        // Encodes page p as waiting by storing -p - 100. This also stops the ticks
                        // below, because they need lastPage >= 0.
                        lastPage = (byte) (-lastPage - 100);
                        lastWordType = 0;
                        showLastTime = 0;
                    }
                }
                // The tap is consumed, so callers checking for a tap on the same frame do not see
                // it.
                BaseInput.clearState();
            } else {
                if (PageMain.getCurTime() - showLastTime >= 30 && lastPage >= 0) {
                    showLastTime = PageMain.getCurTime();
                    // Every third tick reveals one character, so a 10-character page needs 30
                    // ticks, which takes at least 30 × 30 = 900 time units without taps.
                    lastWordType++;
                    if (lastWordType == 3) {
                        lastWordType = 0;
                        showLength++;
                        // When typing reveals the whole page, the same rules as for a tap apply:
                        // the last page ends the dialog, any other page waits.
                        if (bottomDialog_contents[lastPage].length() == showLength) {
                            if (lastPage == bottomDialog_contents.length - 1) {
                                isWordShowing = false;
                            } else {
                                lastPage = (byte) (-lastPage - 100);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws the dialog frame along the bottom edge, the typed text, the portrait with its corner
     * sign and the prompt sprite. headPos selects the side, 0 for left and 1 for right, and
     * indexes both g_heads and signs. clearScreen dims the whole screen first.
     */
    public static void drawBottomDialog(int headPos, String show,
                                        boolean clearScreen) {
        int guideBottom1 = 7926;// frame
        int guidRightHead = 7945;
        int buttom_sign22 = 7929;// 对话角标2
        int buttom_sign11 = 7928;// 对话角标1
        short g_head = ForceGuide.headPng;
        int buttom_sign2 = 7930;//
        int guideBottom = 7926;// frame
        int buttom_fill = 7927;// fill
        if (BaseExt.getCurPatForm() == 4) {
            guidRightHead = 7886;
            buttom_sign22 = 7890;
            buttom_sign11 = 7889;
            buttom_sign2 = 7891;
            guideBottom = guideBottom1 = 7887;
            buttom_fill = 7888;
        }
        short[] g_heads = new short[]{
                (short) g_head,// 左
                (short) guidRightHead};// 右
        short[] signs = new short[]{
                (short) buttom_sign2,// 左
                (short) buttom_sign22};// 右
        // frame_w and edgeW both hold the edge image's width; frame_w is used for the portrait and
        // text offsets.
        int frame_h = BaseRes.getResHeight(guideBottom1, 0);
        int frame_w = BaseRes.getResWidth(guideBottom1, 0);

        if (clearScreen) {
            BasePaint.fillAlphaRect(0, 50, 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H);
        }
        int edgeW = BaseRes.getResWidth(guideBottom1, 0);
        {
            // 矩形绘制
            int bottomH = BaseRes.getResHeight(guideBottom, 0);
            // The fill area lies between the two mirrored edge frame images, each of width edgeW.
            int fillW = UIHandler.SCREEN_W - 2 * edgeW;// 框内宽
            // The fill strip is clipped to the space between the edges. The previous clip is
            // restored before the two edge images are drawn, the right one with flag 2.
            int fillY = UIHandler.SCREEN_H - bottomH;
            int[] bk = null;
            {
                bk = BasePaint.getClip();
                BasePaint.setClip(edgeW, fillY, fillW, bottomH);
            }
            int width = BaseRes.getResWidth(buttom_fill, 0);
            // This is a ceiling division, so the tiles cover the whole width. For example, fillW =
            // 250 and width = 100 gives count 3. The clip set above trims the last tile.
            int count = fillW / width
                    + (fillW % width > 0 ? 1 : 0);
            for (int ik = 0; ik < count; ik++) {
                BaseRes.drawPng(buttom_fill, edgeW + ik * width, fillY, 0);
            }
            {
                BasePaint.setClip(bk[0], bk[1], bk[2], bk[3]);
            }
            BaseRes.drawPng(guideBottom, 0, fillY, 0);
            BaseRes.drawPng(guideBottom,
                    UIHandler.SCREEN_W - edgeW, fillY, 2);
        }

        int w;
        {
            // 文字矩形显示
            int index = ForceGuide.lastPage >= 0 ? ForceGuide.lastPage
                    : (-ForceGuide.lastPage - 100);
            // The page index is decoded from lastPage in the same way as in runBottomDialog. While
            // a page waits, showLength equals its full length, so the whole page is drawn.
            String c = ForceGuide.bottomDialog_contents[index].substring(0,
                    ForceGuide.showLength);
            BasePaint.setFont(-1,
                    UIHandler.comFontSizeFour);
            // Text width is computed like initBottomDialog's, but with a lower bound of 220. When
            // raised to 220, the text moves beside the portrait: to its right for headPos 0, to
            // its left for headPos 1. When lowered to dialog_W, x keeps the value computed from
            // the unclamped width.
            w = UIHandler.SCREEN_W - BaseRes.getResWidth(g_heads[0], 0)
                    - BaseRes.getResWidth(g_heads[1], 0) - frame_w - 20;

            int x;
            int y;
            x = (UIHandler.SCREEN_W - w) / 2;
            if (w > dialog_W)
                w = dialog_W;
            else if (w < 220) {
                w = 220;
                if (headPos == 0) {
                    {
                        x = frame_w / 2 + BaseRes.getResWidth(g_heads[0], 0) + 10;
                    }
                } else {
                    {
                        x = -(BaseRes.getResWidth(g_heads[1], 0)
                                + frame_w / 2 + 10)
                                + UIHandler.SCREEN_W - w;
                    }
                }
            } else {
                {
                    x = (UIHandler.SCREEN_W - w) / 2;
                }
            }
            // The text area is three lines tall and centred vertically in the frame.
            int h = 3 * (BasePaint.getFontHeight() + 3);
            {
                y = (UIHandler.SCREEN_H - frame_h)
                        + (frame_h - h) / 2;
            }
            UtilAPI.drawStokeTextRect(c, x, y, x, y, w, h,
                    16776960, 0);

            BasePaint.resetDefaultFont();
        }
        {
            // 头像角标绘制
            int x, y;
            // The portrait sits on the bottom edge, half an edge width in from its side of the
            // screen.
            int i_d = BaseRes.getResWidth(g_heads[headPos], 0);
            int j_d = BaseRes.getResHeight(g_heads[headPos], 0);
            if (headPos == 0) {
                {
                    x = frame_w / 2;
                    y = UIHandler.SCREEN_H - j_d;
                    BaseRes.drawPng(g_heads[headPos], x, y, 0);
                }
            } else {
                {
                    x = -(i_d + frame_w / 2)
                            + UIHandler.SCREEN_W;
                    y = UIHandler.SCREEN_H - j_d;
                    BaseRes.drawPng(g_heads[headPos], x, y, 0);
                }
            }

            // The corner sign's right edge is aligned with the portrait's right edge, and the sign
            // is centred vertically on the portrait. The side-specific sign from signs is then
            // centred inside it.
            x += (BaseRes.getResWidth(g_heads[headPos], 0)
                    - BaseRes.getResWidth(buttom_sign11, 0));
            {
                y = (UIHandler.SCREEN_H - j_d)
                        + (j_d - BaseRes.getResHeight(buttom_sign11, 0)) / 2;
                BaseRes.drawPng(buttom_sign11, x, y, 0);
                BaseRes.drawPng(
                        signs[headPos],
                        x
                                + (BaseRes.getResWidth(buttom_sign11, 0) - BaseRes
                                .getResWidth(signs[headPos], 0))
                                / 2,
                        y
                                + (BaseRes.getResHeight(buttom_sign11, 0) - BaseRes
                                .getResHeight(signs[headPos], 0))
                                / 2, 0);
            }
        }
        {
            // 鼠标提示位置
            int x = (UIHandler.SCREEN_W + w) / 2;
            // The prompt starts half the text width to the right of the screen centre. When the
            // portrait is on the right, the prompt is pulled back so that its right edge overlaps
            // the portrait's left edge by only 10 pixels.
            if (x > UIHandler.SCREEN_W
                    - (BaseRes.getResWidth(g_heads[1], 0)
                    + frame_w / 2)
                    && headPos == 1) {
                x = UIHandler.SCREEN_W
                        - (BaseRes.getResWidth(g_heads[1], 0)
                        + frame_w / 2)
                        - BaseRes.getSpriteW(guideMouseName) + 10;
            }
            int y = UIHandler.SCREEN_H - 5;
            {
                y = UIHandler.SCREEN_H - 5;
                // On platform 4 the prompt is raised by its own height instead of by 5 pixels.
                if (BaseExt.getCurPatForm() == 4) {
                    y = UIHandler.SCREEN_H
                            - BaseRes.getSpriteH(guideMouseName);
                }
            }

            BaseRes.moveSprite(guideMouseName, x, y);
            BaseRes.runSprite(guideMouseName);
            BaseRes.drawSprite(guideMouseName, 0);
        }
    }

    /**
     * Dims the screen with four bands around the rectangle: full width above it, left and right of
     * it, and full width below it, leaving the rectangle undimmed. For example, (100, 50, 200, 40)
     * on an 800 by 480 screen dims y 0 to 50, x 0 to 100 and 300 to 800 for y 50 to 90, and y 90
     * to 480. fingerPos 1 adds the first finger sprite at the top centre; fingerPos 3 adds the
     * second one at the left edge, centred vertically. Other values draw no finger.
     */
    public static void drawRectWithoutBlack(int x, int y, int w, int h,
                                            int fingerPos) {
        int color = 0;
        int alpha = 50;
        BasePaint.fillAlphaRect(color, alpha, 0, 0, UIHandler.SCREEN_W, y);
        BasePaint.fillAlphaRect(color, alpha, 0, y, x, h);
        BasePaint.fillAlphaRect(color, alpha, x + w, y, UIHandler.SCREEN_W - (x + w), h);
        BasePaint.fillAlphaRect(color, alpha, 0, y + h, UIHandler.SCREEN_W, UIHandler.SCREEN_H - (y + h));
        if (fingerPos == 1) {
            BaseRes.moveSprite(guideFingerNameDown, x + w / 2, y);

            BaseRes.runSprite(guideFingerNameDown);
            BaseRes.drawSprite(guideFingerNameDown, 0);
        } else if (fingerPos == 3) {
            BaseRes.moveSprite(guideFingerNameRight, x,
                    y + (h - BaseRes.getSpriteH(guideFingerNameRight))
                            / 2);
            BaseRes.runSprite(guideFingerNameRight);
            BaseRes.drawSprite(guideFingerNameRight, 0);
        }
    }
}
