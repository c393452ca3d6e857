/*
 * Shows a scripted, step-by-step guide overlay with a dialog box, a speaker head, a pointing
 * finger, a highlighted target box and a confirm button. loadGuide reads every step from a binary
 * file into parallel static arrays indexed by step, and resetDiaLogHeight turns each step's
 * base-plus-percent coordinates into screen positions. goToNextGuide selects a step by id and
 * calls init, which builds the sprites and the dialog panel; run and draw are then called every
 * frame. When a step is confirmed, runCom follows nextId to the next step, or marks the guide done
 * and stores per-role shown flags in a record store. Because all state is static, only one guide
 * step can be active at once.
 */
package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.Role;
import valneRen.game.comUI.InfoPanel;

public class Guide {
    /**
     * Id of the current step as read from the guide file; guideIdx is that step's position in the
     * parallel arrays below.
     */
    public static short guideId;
    public static short guideIdx;
    /**
     * Index into isShow that setGuideDone clears when the guide chain ends.
     */
    public static short guideConditon;
    /**
     * Only status_com is handled by run and draw; any other value makes run return -1 and draw
     * nothing.
     */
    public static byte status;
    public static final byte status_com = 0;
    /**
     * Keys under which BaseRes and InfoPanel hold this overlay's sprites and panel; initCom clears
     * each key before creating it again.
     */
    public static String sprBtnName = "guidesure";
    public static String sprFingerName = "guideFinger";
    public static String sprHeadName = "guideHead";
    public static String dialog_infopanel = "guidedialog";

	/**
	 * Resource for the confirm button sprite; its frame-0 width also places the button and sizes
	 * the drawn button frame.
	 */
	public static final short buttonSprId = 3526;
    /**
     * True while the dialog text is being revealed one character at a time; the confirm button is
     * neither drawn nor hit-tested until it turns false.
     */
    public static boolean isWordShowing;
    public static int showLength;
    /**
     * Minimum gap, in PageMain.getCurTime units, between reveal ticks.
     */
    public static final int showGap = 30;
    public static long showLastTime = -1L;
    /**
     * Counts reveal ticks from 0 to 2; every third tick adds one character to showLength.
     */
    public static byte lastWordType = 0;
    
    /**
     * True while a guide step is active; goToNextGuide sets it, and setGuideDone, setGuidePause
     * and destroy clear it.
     */
    private static boolean isGuide = false;
    /**
     * Default length of isShow before any stored flags replace it.
     */
    private static byte GuideMax = 10;
    private static long GuideRoleID = -1L;

    /**
     * Parallel arrays, each sized by the entry count in loadGuide and indexed by guideIdx.
     * loadGuide allocates type but reads nothing into it, so each entry is 0 and init takes the
     * common branch.
     */
    static short[] ids;
    static short[] nextId;
    static byte[] type;
    static byte[] launchCondition;
    /**
     * Per-condition shown flags, persisted per role id by saveGameGuide.
     */
    static boolean[] isShow;
    
    static final byte 其他引导触发 	= 0;
    static final byte 第一次进入游戏 	= 1;
    static final byte 第一次进入场景封地 = 2;//第一次点击某个城，到达封地
    static final byte 第一次进入出征界面 = 3;//第一次点击某地到达出征界面
    static final byte 第一次进入军情列表页面 = 4;
    static final byte 第一次进入任务 = 5;
    static final byte 君主5级   = 6;
    static final byte 君主10级  = 7;
    static String[] name;
    static String[] dialogCont;
    /**
     * Screen-space dialog rectangle as x, y, width, height, derived from dialogBasePos plus a
     * percentage of the screen size in dialogRelativePOS.
     */
    static short[][] dialogPOS;
    static short[][] dialogBasePos;
    static byte[][] dialogRelativePOS;
    static short[] headPngId;
    static byte[] headSide; 		//0右边 1左边
    /**
     * Head sprite position, derived from the dialog rectangle and headSide in resetDiaLogHeight.
     */
    static short[][] headLoction;
    static short[] sureBtnSprId;
    static byte[] sureBtnSide;
    /**
     * Confirm button position, filled in by initCom from the dialog rectangle.
     */
    static short[][] sureBtnLoc;
    static short[][] targetBoxBasePos;
    static byte[][] targetBoxAddPos;
    /**
     * Target box as x, y, width, height, derived like dialogPOS from targetBoxBasePos and
     * targetBoxAddPos.
     */
    static short[][] targetBoxLoc;
    static short[] fingerSprId;
    static byte[] fingerFlip;
    static short[][] fingerBaseLoc;
    static byte[][] fingerAddLoc;
    static short[][] fingerLoc;
    /**
     * Button ids passed to World.switchFlicker: blinkBtn turns flicker on and closeBlinkBtn turns
     * it off for a step.
     */
    static byte[][] blinkBtn;
    static byte[][] closeBlinkBtn;

    /**
     * Record 1 of this store holds an int count of role records; records 2 onward each hold one
     * role's flags.
     */
    static final String RMS_GAMEGUIDE = "king_guide_1321313";
    static int RMS_RECORDNUM = 1;

    public Guide() {
    }

    /**
     * Sets up the current step only when its type is 0; the second UI is made see-through in every
     * case.
     */
    public static void init() {
        if (type[guideIdx] == 0) {
            status = status_com;
            initCom();
        }
        UIHandler.setSecondUIIsAlpha(true);
    }

    /**
     * Returns 0 when the guide chain has ended and -1 while it is still running.
     */
    public static int run() {
        if (status == status_com) {
            return runCom();
        }
        return -1;
    }

    public static void draw() {
        if (status == status_com) {
            drawCom();
        }
    }

    public static void destroy() {
        // With isShow null, saveGameGuide writes nothing until readGuideHistory allocates the
        // flags again.
        isShow = null;
        isGuide = false;
    }

    public static void initCom() {
        status = status_com;
        BaseRes.clearSprite(sprBtnName, false);
        if (sureBtnSprId[guideIdx] >= 0) {
            // Places the button at the dialog's right edge, 5 pixels in, and 2 pixels below its
            // bottom. With dialog x 20, y 100, width 200, height 80 and a 40-pixel-wide button: x
            // = 20 + 200 - 40 - 5 = 175, y = 100 + 80 + 2 = 182.
            sureBtnLoc[guideIdx][0] = (short) (dialogPOS[guideIdx][0]
                    + dialogPOS[guideIdx][2] - BaseRes.getResWidth(buttonSprId, 0) - 5);
            sureBtnLoc[guideIdx][1] = (short) (dialogPOS[guideIdx][1]
                    + dialogPOS[guideIdx][3] + 2);

            BaseRes.newSprite(sprBtnName, buttonSprId,sureBtnLoc[guideIdx][0], sureBtnLoc[guideIdx][1]);

            BaseRes.playSprite(sprBtnName, 0, -1);
        }
        
        BaseRes.clearSprite(sprFingerName, false);
        if (fingerSprId[guideIdx] >= 0) {

            BaseRes.newSprite(sprFingerName, fingerSprId[guideIdx], fingerLoc[guideIdx][0],
                    fingerLoc[guideIdx][1]);
            // fingerFlip values 0 and 1 both select animation 0; 2 selects animation 1, and so on.
            int i = fingerFlip[guideIdx] - 1;
            if (i < 0) {
                i = 0;
            }
            BaseRes.playSprite(sprFingerName, i, -1);
        }
        
        BaseRes.clearSprite(sprHeadName, false);
        if (headPngId[guideIdx] >= 0) {

            BaseRes.newSprite(sprHeadName, headPngId[guideIdx],
                    headLoction[guideIdx][0], headLoction[guideIdx][1]);

            int i = headSide[guideIdx] - 1;
            if (i < 0) {
                i = 0;
            }
            BaseRes.playSprite(sprHeadName, i, -1);
        }

        int i = 0;
        // Flicker is switched off before it is switched on, so a button listed in both lists ends
        // up flickering.
        for (i = 0; i < closeBlinkBtn[guideIdx].length; i++) {
            World.switchFlicker(closeBlinkBtn[guideIdx][i], false);
        }
        for (i = 0; i < blinkBtn[guideIdx].length; i++) {
            World.switchFlicker(blinkBtn[guideIdx][i], true);
        }
        InfoPanel.destroy(dialog_infopanel);
        // The scroll panel sits 5 pixels below the dialog top and is 20 pixels shorter than the
        // dialog.
        short[] pos = new short[4];
        pos[0] = dialogPOS[guideIdx][0];
        pos[1] = (short) (dialogPOS[guideIdx][1] + 5);
        pos[2] = dialogPOS[guideIdx][2];
        pos[3] = (short) (dialogPOS[guideIdx][3] - 20);
        InfoPanel.newInfoPanel(dialog_infopanel,  pos);
        // The text is wrapped to the dialog width minus 25, the same width drawCom uses, so the
        // panel's content height matches what is drawn.
        int line = UtilAPI.getStringInRectHeight(dialogCont[guideIdx], dialogPOS[guideIdx][2] - 25);
        InfoPanel.setSize(dialog_infopanel, dialogPOS[guideIdx][2], line);
        
        lastWordType    = 0;
        showLastTime    = -1L;
        showLength      = 0;
        // The reveal starts only when BaseExt.getCurPatForm() returns 4; otherwise isWordShowing
        // keeps its value from earlier steps.
        if (BaseExt.getCurPatForm() == 4) {
            isWordShowing = true;
        }
    }

    public static int runCom() {
        int keySure = 0;
        // Input is only examined while runButtonSelect returns 0; a result of 2 confirms the step
        // below.
        int key = UtilAPI.runButtonSelect();
        if (key == 0) {
            // The hit area is three sprite widths by three sprite heights, starting one sprite
            // size left of and above the sprite's top-left corner. With the button at (175,182),
            // base offset (0,0) and a 40x20 sprite, it covers x 135 to 255 and y 162 to 222.
            if (!isWordShowing && sureBtnSprId[guideIdx] >= 0
                    && BaseInput.isPointAction(1,
                            sureBtnLoc[guideIdx][0] - BaseRes.getSpriteBaseX(sprBtnName) - BaseRes.getSpriteW(sprBtnName),
                            sureBtnLoc[guideIdx][1] - BaseRes.getSpriteBaseY(sprBtnName) - BaseRes.getSpriteH(sprBtnName),
                            3 * BaseRes.getSpriteW(sprBtnName), 3 * BaseRes.getSpriteH(sprBtnName))) {
                UtilAPI.initButtonSelect(sureBtnLoc[guideIdx][0] - BaseRes.getSpriteBaseX(sprBtnName) - BaseRes.getSpriteW(sprBtnName),
                                         sureBtnLoc[guideIdx][1] - BaseRes.getSpriteBaseY(sprBtnName) - BaseRes.getSpriteH(sprBtnName),
                                         3 * BaseRes.getSpriteW(sprBtnName), 3 * BaseRes.getSpriteH(sprBtnName));
                // Input is cleared after the touch is handed to initButtonSelect, so the same
                // press is not read again this frame.
                BaseInput.clearState();
            } else {
                if (BaseInput.isSingleKeyPressed(65536)) {
                    keySure = 1;
                    BaseInput.clearState();
                }
                // The panel and the three sprites are only animated in this branch, so they pause
                // on a frame where the button area was touched.
                InfoPanel.run(dialog_infopanel, 3);
                BaseRes.runSprite(sprBtnName);
                BaseRes.runSprite(sprFingerName);
                BaseRes.runSprite(sprHeadName);
            }
        }

        // Each showGap interval is one tick, and three ticks add one character. The reveal ends at
        // text length + 5, so the full text stays up for five more steps. A 10-character text ends
        // at showLength 15, after 45 ticks, or at least 1350 time units.
        if (isWordShowing) {
            if (PageMain.getCurTime() - showLastTime >= showGap) {
                showLastTime = PageMain.getCurTime();
                lastWordType++;
                if (lastWordType == 3) {
                    lastWordType = 0;
                    showLength++;
                    if (dialogCont[guideIdx].length() + 5 == showLength) {
                        isWordShowing = false;
                    }
                }
            }
        }
        if (key == 2 || keySure != 0) {
            // A negative nextId, or an id not found by getIdx, ends the chain; otherwise
            // goToNextGuide has already moved guideIdx to the new step.
            if (nextId[guideIdx] < 0) {
                setGuideDone();
                return 0;// 结束引导
            } else if (!goToNextGuide(nextId[guideIdx])) {
                setGuideDone();
                return 0;// 结束引导
            } else {
                init();
            }
        }
        return -1;
    }

    public static void drawCom() {
        // 绘制对话框
        UtilAPI.drawBox(4, dialogPOS[guideIdx][0], dialogPOS[guideIdx][1],
                    dialogPOS[guideIdx][2], dialogPOS[guideIdx][3]);
        UtilAPI.drawBox(5, dialogPOS[guideIdx][0] + 5, dialogPOS[guideIdx][1] + 5,
                    dialogPOS[guideIdx][2] - 10, dialogPOS[guideIdx][3] - 10);
        
        InfoPanel.drawScroll(dialog_infopanel, dialogPOS[guideIdx][0] + dialogPOS[guideIdx][2] - 10,
                dialogPOS[guideIdx][1] + 8, dialogPOS[guideIdx][3] - 16);
        int disX1 = dialogPOS[guideIdx][0] + 10;
        int disY1 = dialogPOS[guideIdx][1] + 10;
        if (isWordShowing) {
            // The text is drawn shifted up by the sixth value from InfoPanel.getPosInfo and
            // clipped to the dialog area minus the margins.
            short h = InfoPanel.getPosInfo(dialog_infopanel)[5];
            int ljLength2; 
            // showLength runs up to five characters past the end of the text, so it is capped
            // before substring to avoid an out-of-range index.
            if (showLength <= dialogCont[guideIdx].length()){
                ljLength2 = showLength;
            }else{
                ljLength2 = dialogCont[guideIdx].length();
            }
            
            BasePaint.setColor(0x7ef8c3);

            BasePaint.drawStrRect(dialogCont[guideIdx].substring(0, 
                                        ljLength2), disX1, disY1 - h, 
                    disX1, disY1, dialogPOS[guideIdx][2] - 25,
                    dialogPOS[guideIdx][3] - 20, 2 );
            
            if(lastWordType == 1 || lastWordType == 3){
            }
        }else{
            short h = InfoPanel.getPosInfo(dialog_infopanel)[5];
            BasePaint.setColor(0x7ef8c3);
            BasePaint.drawStringRect(dialogCont[guideIdx], disX1, disY1 - h, disX1, disY1, dialogPOS[guideIdx][2] - 25, dialogPOS[guideIdx][3]-20);
            
            // The confirm button and its frame are drawn only after the reveal has finished, which
            // matches the hit test in runCom.
            UtilAPI.drawButton(sureBtnLoc[guideIdx][0] - 5, dialogPOS[guideIdx][1] + dialogPOS[guideIdx][3], 8,BaseRes.getResWidth(buttonSprId, 0) + 10, "", true);
            BaseRes.drawSprite(sprBtnName, 0);     
        }
        // The target box is outlined in red while the finger sprite shows frame 2, and in the text
        // color otherwise.
        BasePaint.setColor(BaseRes.getSpriteFrame(sprFingerName)==2?0xff0000:0x7ef8c3);
        BasePaint.drawRect(targetBoxLoc[guideIdx][0], targetBoxLoc[guideIdx][1], targetBoxLoc[guideIdx][2],  targetBoxLoc[guideIdx][3]);
        BaseRes.drawSprite(sprFingerName, 0);
        BaseRes.drawSprite(sprHeadName, 0);
    }

    public static boolean setGuideStart(byte launchCondition) {
        return false;
    }

    /**
     * Looks the id up with getIdx; an unknown id leaves the current step and isGuide unchanged and
     * returns false.
     */
    public static boolean goToNextGuide(short guideid) {
        int temp = getIdx(guideid);
        if (temp >= 0) {
            guideId = guideid;
            guideIdx = (short) temp;
            isGuide = true;
            init();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Clears the shown flag at guideConditon and writes all flags to the record store at once.
     */
    public static void setGuideDone() {
        isShow[guideConditon] = false;
        isGuide = false;
        saveGameGuide();
    }

    public static boolean getIsGuide() {
        return isGuide;
    }

    /**
     * Only clears isGuide; guideIdx and the built sprites are left as they are.
     */
    public static void setGuidePause() {
        isGuide = false;
    }

    /**
     * The file is a short entry count followed by fixed-order fields for each entry. Each read
     * must match the file layout exactly, since one missed field shifts every later value.
     * Positions are then computed from the current screen size.
     */
    public static void loadGuide(String guideFile) {
        short count = BaseIO.readShort(guideFile);
        type = new byte[count];
        ids = new short[count];
        launchCondition = new byte[count];
        nextId = new short[count];
        dialogPOS = new short[count][4];
        dialogBasePos = new short[count][4];
        dialogRelativePOS = new byte[count][4];

        headPngId = new short[count];
        headSide = new byte[count];
        headLoction = new short[count][2];

        sureBtnSprId = new short[count];
        sureBtnSide = new byte[count];
        sureBtnLoc = new short[count][2];

        name = new String[count];
        dialogCont = new String[count];
        targetBoxBasePos = new short[count][4];
        targetBoxAddPos = new byte[count][4];
        targetBoxLoc = new short[count][4];

        fingerSprId = new short[count];
        fingerFlip = new byte[count];
        fingerBaseLoc = new short[count][2];
        fingerAddLoc = new byte[count][2];
        fingerLoc = new short[count][2];

        blinkBtn = new byte[count][];
        closeBlinkBtn = new byte[count][];

        for (int i = 0; i < count; i++) {
            ids[i] = BaseIO.readShort(guideFile);
            launchCondition[i] = BaseIO.readByte(guideFile);
            nextId[i] =  BaseIO.readShort(guideFile);
            
            dialogBasePos[i][0] = BaseIO.readShort(guideFile);
            dialogRelativePOS[i][0] = BaseIO.readByte(guideFile);
            dialogBasePos[i][1] = BaseIO.readShort(guideFile);
            dialogRelativePOS[i][1] = BaseIO.readByte(guideFile);
            dialogBasePos[i][2] = BaseIO.readShort(guideFile);
            dialogRelativePOS[i][2] = BaseIO.readByte(guideFile);
            dialogBasePos[i][3] = BaseIO.readShort(guideFile);
            dialogRelativePOS[i][3] = BaseIO.readByte(guideFile);
            
            headPngId[i] = BaseIO.readShort(guideFile);
            headSide[i] =  BaseIO.readByte(guideFile);

            sureBtnSprId[i] = BaseIO.readShort(guideFile);
            sureBtnSide[i] = BaseIO.readByte(guideFile);
            
            name[i] = BaseIO.readUTF(guideFile);
            dialogCont[i] = BaseIO.readUTF(guideFile);
            
            targetBoxBasePos[i][0] = BaseIO.readShort(guideFile);
            targetBoxAddPos[i][0] = BaseIO.readByte(guideFile);
            targetBoxBasePos[i][1] = BaseIO.readShort(guideFile);
            targetBoxAddPos[i][1] = BaseIO.readByte(guideFile);
            targetBoxBasePos[i][2] = BaseIO.readShort(guideFile);
            targetBoxAddPos[i][2] = BaseIO.readByte(guideFile);
            targetBoxBasePos[i][3] = BaseIO.readShort(guideFile);
            targetBoxAddPos[i][3] = BaseIO.readByte(guideFile);
            fingerSprId[i] = BaseIO.readShort(guideFile);
            
            fingerFlip[i] = BaseIO.readByte(guideFile);
            fingerBaseLoc[i][0] = BaseIO.readShort(guideFile);
            fingerAddLoc[i][0] = BaseIO.readByte(guideFile);
            fingerBaseLoc[i][1] = BaseIO.readShort(guideFile);
            fingerAddLoc[i][1] = BaseIO.readByte(guideFile);
            
            // Each list length is a signed byte, so a stored length above 127 reads as negative
            // and the array allocation throws NegativeArraySizeException.
            int num = BaseIO.readByte(guideFile);
            blinkBtn[i] = new byte[num];
            for (int m = 0; m < num; m++) {
                blinkBtn[i][m] = BaseIO.readByte(guideFile);
            }

            num = BaseIO.readByte(guideFile);
            closeBlinkBtn[i] = new byte[num];
            for (int m = 0; m < num; m++) {
                closeBlinkBtn[i][m] =BaseIO.readByte(guideFile);
            }
            
            // 触发条件名称，读出后不使用
            BaseIO.readUTF(guideFile);
        }
        resetDiaLogHeight();
    }

    static void resetDiaLogHeight() {
        // Each entry is looked up by id, so if two entries share an id only the first gets screen
        // positions and the later one keeps zeros.
        for (int i = 0; i < ids.length; i++) {
            resetDiaLogHeight(ids[i]);
        }
    }

    /**
     * Each coordinate is base + screen size * percent / 100; x and width scale with screen width,
     * y and height with screen height. With base x 10, 50 percent and a 480-pixel screen: 10 + 240
     * = 250.
     */
    static void resetDiaLogHeight(short id) {
        int index = getIdx(id);
        if (index >= 0) {
            int ssw = BaseUtil.getScreenW();
            int ssh = BaseUtil.getScreenH();
            dialogPOS[index][0] = (short) (dialogBasePos[index][0] + ssw
                    * dialogRelativePOS[index][0] / 100);
            dialogPOS[index][1] = (short) (dialogBasePos[index][1] + ssh
                    * dialogRelativePOS[index][1] / 100);
            dialogPOS[index][2] = (short) (dialogBasePos[index][2] + ssw
                    * dialogRelativePOS[index][2] / 100);
            // Height is the wrapped height of "name:content" plus 20, capped at the scaled base
            // height and then raised to at least 70. The cap is checked first, so with a cap of 50
            // a height of 60 becomes 50, while a height of 40 becomes 70.
            int i = UtilAPI.getStringInRectHeight(name[index] + ":"
                    + dialogCont[index], dialogPOS[index][2] - 25) + 20;
            if (i > dialogBasePos[index][3]
                    + BaseUtil.getScreenH() * dialogRelativePOS[index][3] / 100) {
                i = dialogBasePos[index][3]
                        + BaseUtil.getScreenH() * dialogRelativePOS[index][3] / 100;
            } else if (i < 70) {
                i = 70;
            }
            dialogPOS[index][3] = (short) i;

            headLoction[index][1] = dialogPOS[index][1];
            // The head is placed at the dialog's top-left corner when headSide is 1, and at its
            // top-right corner otherwise.
            if (headSide[index] == 1) {
                headLoction[index][0] = dialogPOS[index][0];
            } else {
                headLoction[index][0] = (short) (dialogPOS[index][0] + dialogPOS[index][2]);
            }

            targetBoxLoc[index][0] = (short) (targetBoxBasePos[index][0] + ssw
                    * targetBoxAddPos[index][0] / 100);
            targetBoxLoc[index][1] = (short) (targetBoxBasePos[index][1] + ssh
                    * targetBoxAddPos[index][1] / 100);
            targetBoxLoc[index][2] = (short) (targetBoxBasePos[index][2] + ssw
                    * targetBoxAddPos[index][2] / 100);
            targetBoxLoc[index][3] = (short) (targetBoxBasePos[index][3] + ssh
                    * targetBoxAddPos[index][3] / 100);
            
            fingerLoc[index][0] = (short) (fingerBaseLoc[index][0] + ssw
                    * fingerAddLoc[index][0] / 100);
            fingerLoc[index][1] = (short) (fingerBaseLoc[index][1] + ssh
                    * fingerAddLoc[index][1] / 100);
        }
    }

    static void readGuideHistory() {
        // 第一次进入游戏根据等级来
        isShow = new boolean[GuideMax];
        for (int i = 0; i < isShow.length; i++) {
            isShow[i] = true;// 默认全部引导都显示
        }
        // readGameGuide may replace the default array with a stored one whose length is different
        // from GuideMax.
        readGameGuide();
        if (Role.getLevel() >= 30) {
            for (int i = 0; i < isShow.length; i++) {
                isShow[i] = false;// 主角等级到达30，永久关闭引导
            }
            saveGameGuide();
        }
    }

    /**
     * Linear search that returns the first matching index, or -1 when the id is absent.
     */
    static int getIdx(short guideId) {
        int indx = -1;
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == guideId) {
                indx = i;
                break;
            }
        }
        return indx;
    }

    public static void readGameGuide() {
        if (BaseIO.isRmsExist(RMS_GAMEGUIDE)) {
            BaseIO.openRms(RMS_GAMEGUIDE);
            // Record 1 gives the number of role records; record i + 2 holds role i as a long role
            // id, a byte flag count and that many booleans.
            BaseIO.openDis(BaseIO.getRecord(RMS_GAMEGUIDE, 1), RMS_GAMEGUIDE);

            RMS_RECORDNUM = BaseIO.readInt(RMS_GAMEGUIDE);

            BaseIO.closeDis(RMS_GAMEGUIDE);
            if (RMS_RECORDNUM > 0) {
                for (int i = 0; i < RMS_RECORDNUM; i++) {
                    if (BaseIO.isRecordExist(RMS_GAMEGUIDE, (i + 2))) {
                        byte[] data = BaseIO.getRecord(RMS_GAMEGUIDE, i + 2);
                        if (data != null) {
                            BaseIO.openDis(data, RMS_GAMEGUIDE);
                            long temp = BaseIO.readLong(RMS_GAMEGUIDE);
                            if (temp == Role.getId()) {
                                GuideRoleID = temp;
                                byte length = BaseIO.readByte(RMS_GAMEGUIDE);
                                isShow = new boolean[length];
                                for (int k = 0; k < length; k++) {
                                    isShow[k] = BaseIO.readBoolean(RMS_GAMEGUIDE);
                                }
                                BaseIO.closeDis(RMS_GAMEGUIDE);
                                break;
                            }
                            BaseIO.closeDis(RMS_GAMEGUIDE);
                        }
                    }
                    // Reaching the last slot without a match raises RMS_RECORDNUM by one, so
                    // saveGameGuide writes this role to a new record. With roles A and B stored, a
                    // new role C raises the count to 3 and is saved to record 4.
                    if (i == RMS_RECORDNUM - 1) {
                        RMS_RECORDNUM += 1;
                        GuideRoleID = Role.getId();
                        break;
                    }
                }
            }
            BaseIO.closeRms(RMS_GAMEGUIDE);
        }
    }

    public static void saveGameGuide() {
        // The role record is serialized first, then the count record, so both byte arrays are
        // ready before the store is opened for writing.
        if (isShow != null) {
            BaseIO.openDos(RMS_GAMEGUIDE);
            BaseIO.writeLong(RMS_GAMEGUIDE, Role.getId());
            BaseIO.writeByte(RMS_GAMEGUIDE, (byte) isShow.length);
            for (int i = 0; i < isShow.length; i++) {
                BaseIO.writeBoolean(RMS_GAMEGUIDE, isShow[i]);
            }
            byte[] datas = BaseIO.dos2DataArray(RMS_GAMEGUIDE);
            BaseIO.closeDos(RMS_GAMEGUIDE);

            BaseIO.openDos(RMS_GAMEGUIDE);
            BaseIO.writeInt(RMS_GAMEGUIDE, RMS_RECORDNUM);
            byte[] datas2 = BaseIO.dos2DataArray(RMS_GAMEGUIDE);
            BaseIO.closeDos(RMS_GAMEGUIDE);

            // When no record matches the current role, the role is written after the last counted
            // record, at RMS_RECORDNUM + 1, which stays in step with the count readGameGuide
            // already raised.
            int id = getRmsGameGuideIdx();
            if (id < 2) {
                id = RMS_RECORDNUM + 1;
            }
            BaseIO.openRms(RMS_GAMEGUIDE);
            BaseIO.setRecord(RMS_GAMEGUIDE, id, datas);
            BaseIO.setRecord(RMS_GAMEGUIDE, 1, datas2);
            BaseIO.closeRms(RMS_GAMEGUIDE);
        }
    }

    /**
     * Returns the record number (2 or more) holding the current role's flags, or -1. It reads the
     * stored count again instead of using RMS_RECORDNUM.
     */
    public static int getRmsGameGuideIdx() {
        if (BaseIO.isRmsExist(RMS_GAMEGUIDE)) {
            BaseIO.openRms(RMS_GAMEGUIDE);
            BaseIO.openDis(BaseIO.getRecord(RMS_GAMEGUIDE, 1), RMS_GAMEGUIDE);

            int count = BaseIO.readInt(RMS_GAMEGUIDE);

            BaseIO.closeDis(RMS_GAMEGUIDE);
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    if (BaseIO.isRecordExist(RMS_GAMEGUIDE, (i + 2))) {
                        byte[] data = BaseIO.getRecord(RMS_GAMEGUIDE, i + 2);
                        if (data != null) {
                            BaseIO.openDis(data, RMS_GAMEGUIDE);
                            long temp = BaseIO.readLong(RMS_GAMEGUIDE);
                            if (temp == Role.getId()) {
                                BaseIO.closeDis(RMS_GAMEGUIDE);
                                return i + 2;
                            }
                            BaseIO.closeDis(RMS_GAMEGUIDE);
                        }
                    }
                }
            }
            BaseIO.closeRms(RMS_GAMEGUIDE);
        }
        return -1;
    }
}
