package valneRen.gameHD;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.City;
import valneRen.data.Fief;
import valneRen.data.General;
import valneRen.data.SentenceExtraction;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;

public class GeneralManager {

    private static int managerState;

    public static int managerDataIndex;

    private static int ATB_Top_GroundPosX;
    private static int ATB_Top_GroundPosY;

    private static int ATB_TOP_CONTENT_DX = 5;

    private static int[] ATB_addPoints;
    private static int ATB_freePoints;

    private static int ATB_ADD_POINT_CMD_LIST_INDEX;
    private static int ATB_ADD_POINT_CMD_LIST_STATE;
    private static int ATB_SELF_CMD_LIST_INDEX;
    private static int ATB_SELF_CMD_LIST_STATE;

    private static int ATB_Bottom_WordAddY;


    /**
     * Paints the general attribute page for the general at managerDataIndex, slot 0. The top block
     * is three rows (fief, level/experience with salary, troops), then the bottom block is
     * attribute boxes. Every ATB_ position field must be set before this runs; all default to 0.
     */
    private static void ATB_paint() {
        int index = 0;
        int generalDataIndex = managerDataIndex;
        int y = 0;
        // 背景
        BaseRes.drawPng(10253, ATB_Top_GroundPosX, ATB_Top_GroundPosY, 0);
        int pngId = -1;
        int[] wordIdArray = new int[] {
                8975, 8982, 8971, 8970
        };
        y = ATB_Top_BoxPosY;
        // Only three rows are drawn, so si never reaches 3. The fourth word image (troops) is used
        // by index inside the si == 2 branch instead.
        for (int si = 0; si < 3; si++) {
            pngId = wordIdArray[si];
            int wordWidth = BaseRes.getResWidth(pngId, 0) + 6;
            int bkWidth = BaseRes.getResWidth(10253, 0);
            BaseRes.getResHeight(10253, 0);
            if (si == 0) {
                //绘制 所在州城
                //图片
                BaseRes.drawPng(pngId, ATB_Top_WordPosX + 3, y + ATB_Top_WordAddY, 0);
                //背景框
                UtilAPI.drawBox(2, ATB_Top_BoxPosX, y, bkWidth - wordWidth - ATB_TOP_CONTENT_DX - ATB_Top_GroundDx * 2 - 5, ATB_Top_BoxHeight);
                // Fief.getIdx is given the general's own fief ids. A result of -1 (not found)
                // falls back to fief 0, so a name is always drawn and never an empty lookup.
                int fiefIndex = Fief.getIdx(General.getOwnFiefIds(index, generalDataIndex));
                if (fiefIndex == -1) {
                    fiefIndex = 0;
                }
                int cityId = Fief.getCityId(fiefIndex);
                String cityName = City.getNames(cityId);
                String fiefName = Fief.getName(fiefIndex);
                BasePaint.setColor(0xffff00);
                BasePaint.drawString(fiefName + "(" + cityName + ")", ATB_Top_BoxPosX + (bkWidth - wordWidth - ATB_TOP_CONTENT_DX
                        - ATB_Top_GroundDx * 2 - 5 - BasePaint.getStringWidth(fiefName + "(" + cityName + ")")) / 2, y + ATB_Top_BoxDy + 1,
                        0);

            }
            else if (si == 1) {
                //绘制 等级经验
                //图片
                BaseRes.drawPng(pngId, ATB_Top_WordPosX + 3, y + ATB_Top_WordAddY, 0);
                //背景框
                UtilAPI.drawBox(2, ATB_Top_BoxPosX, y, ATB_Top_BoxWidth, ATB_Top_BoxHeight);
                long expCur = General.getExp(index, generalDataIndex);
                long expTotal = General.getExpMax(index, generalDataIndex);
                //经验条
                pngId = 8989;
                // Width of the experience bar in pixels, computed in long before the cast so
                // expCur * width does not overflow int. Example: 300 of 1200 exp with a 120 px box
                // gives 300*120/1200 = 30 px. A zero expTotal would throw ArithmeticException.
                int wordW = (int) (expCur * ATB_Top_BoxWidth / expTotal);
                int wordH = BaseRes.getResHeight(pngId, 0);
                BaseRes.drawPng(pngId, ATB_Top_BoxPosX, y + 1, 0, 0, wordW, wordH, 0, false);
                // 经验描述
                String expStr = expCur + "/" + expTotal;
                BasePaint.setColor(0xffff00);
                // The first drawNumStr call passes false and only its returned width is used. The
                // second call then draws the string centered in the box with that width.
                int w = UtilAPI.drawNumStr(expStr, -1, ATB_Top_BoxPosX + 5, y + ATB_Top_BoxDy, false);
                UtilAPI.drawNumStr(expStr, -1, ATB_Top_BoxPosX + (ATB_Top_BoxWidth - w) / 2,
                        y + ATB_Top_BoxDy + 1, true);
                String cmdListId = "GENERAL_MANAGER_ATB_TOP_CMD_LIST_NAME";
                String cmdId = CommandList.getCmdName(cmdListId, 0);
                int dx = CommandList.getGroupCmdPosX(cmdListId, cmdId);
                int dy = CommandList.getGroupCmdPosY(cmdListId, cmdId);
                int addSubW = BaseRes.getResWidth(10246, 0);
                pngId = 10246;
                // The first top command button shows the pressed image (10247) only while it is
                // the selected index and its state is above zero. Otherwise it shows the normal
                // image (10246).
                if (ATB_Top_SelectIdx == 0 && ATB_Top_SelectState > 0) {
                    pngId = 10247;
                }
                BaseRes.drawPng(pngId, dx, dy, 0);
                int moneyBkDx = wordWidth + ATB_Top_GroundDx;
                // The salary box fills what is left of the background width after the word, the
                // experience box, the button and the margins. Example: bk 400, word 50, dx 5,
                // groundDx 10, box 120, button 30 gives 400-50-5-20-120-30-60-10-5 = 100 px.
                int moneyBkWidth = bkWidth - wordWidth - ATB_TOP_CONTENT_DX - ATB_Top_GroundDx * 2 - ATB_Top_BoxWidth
                        - addSubW - moneyBkDx - ATB_TOP_CONTENT_DX * 2 - 5;
                //绘制 军饷
                //图片
                BaseRes.drawPng(wordIdArray[2], dx + addSubW + 8, y + ATB_Top_WordAddY, 0);
                //背景框
                UtilAPI.drawBox(2, dx + addSubW + moneyBkDx, y, moneyBkWidth, ATB_Top_BoxHeight);
                //内容
                BasePaint.setColor(0xffff00);
                String salaryStr = "" + General.getSalary(index, generalDataIndex)
                        + SentenceExtraction.getSentenceByTitle(2347, "di_铜钱", null);
                BasePaint.drawString(salaryStr, dx + addSubW + moneyBkDx
                        + (moneyBkWidth - BasePaint.getStringWidth(salaryStr)) / 2, y + ATB_Top_BoxDy + 1, 0);
            }
            else if (si == 2) {
                String cmdListId = "GENERAL_MANAGER_ATB_TOP_CMD_LIST_NAME";
                String cmdId = CommandList.getCmdName(cmdListId, 1);
                int dx = CommandList.getGroupCmdPosX(cmdListId, cmdId);
                int dy = CommandList.getGroupCmdPosY(cmdListId, cmdId);
                pngId = 10246;
                if (ATB_Top_SelectIdx == 1 && ATB_Top_SelectState > 0) {
                    pngId = 10247;
                }
                BaseRes.drawPng(pngId, dx, dy, 0);
                //绘制 当前兵力
                //图片
                int hpBkWidth = dx - ATB_Top_WordPosX - wordWidth - ATB_Top_GroundDx * 2 - 10;

                BaseRes.drawPng(wordIdArray[3], ATB_Top_WordPosX + 3, y + ATB_Top_WordAddY, 0);
                //背景框
                UtilAPI.drawBox(2, ATB_Top_BoxPosX, y, hpBkWidth, ATB_Top_BoxHeight);
                //内容
                String hpStr = "" + General.getHealth(index, generalDataIndex) + "/"
                        + General.getHealthMax(index, generalDataIndex);
                BasePaint.drawString(hpStr, ATB_Top_BoxPosX + (hpBkWidth - BasePaint.getStringWidth(hpStr)) / 2,
                        y + ATB_Top_BoxDy + 1, 0);

            }
            y += ATB_Top_BoxHeight + ATB_Top_GroundDy;
        }

        // 属性区背景，分段裁剪绘制
        int selHeight = BaseRes.getResHeight(10247, 0);
        // The caller's clip is saved here and put back after the three passes. Later drawing
        // depends on that.
        int[] clip = BasePaint.getClip();
        int boxDx = 7;
        int boxDy = 5;
        BasePaint.setClip(ATB_Bottom_WordPosX2 - boxDx, ATB_Bottom_GroundBoxPosY - selHeight - boxDy + 3,
                ATB_Bottom_GroundBoxPosX + ATB_Bottom_GroundBoxWidth - ATB_Bottom_WordPosX2 + boxDx, selHeight + boxDy - 3);
        UtilAPI.drawBox(4, ATB_Bottom_WordPosX2 - boxDx, ATB_Bottom_GroundBoxPosY - selHeight - boxDy + 3,
                ATB_Bottom_GroundBoxPosX + ATB_Bottom_GroundBoxWidth - ATB_Bottom_WordPosX2 + boxDx,
                selHeight + 1 + boxDy - 3);
        BasePaint.setClip(ATB_Bottom_GroundBoxPosX, ATB_Bottom_GroundBoxPosY,
                ATB_Bottom_WordPosX2 - boxDx - ATB_Bottom_GroundBoxPosX, ATB_Bottom_GroundBoxHeight);
        UtilAPI.drawBox(4, ATB_Bottom_GroundBoxPosX, ATB_Bottom_GroundBoxPosY, ATB_Bottom_GroundBoxWidth,
                ATB_Bottom_GroundBoxHeight);
        BasePaint.setClip(ATB_Bottom_WordPosX2 - boxDx, ATB_Bottom_GroundBoxPosY,
                ATB_Bottom_GroundBoxPosX + ATB_Bottom_GroundBoxWidth - ATB_Bottom_WordPosX2 + boxDx,
                ATB_Bottom_GroundBoxHeight);
        UtilAPI.drawBox(4, ATB_Bottom_WordPosX2 - boxDx - 10, ATB_Bottom_GroundBoxPosY - 2,
                ATB_Bottom_GroundBoxPosX + ATB_Bottom_GroundBoxWidth - ATB_Bottom_WordPosX2 + boxDx + 10,
                ATB_Bottom_GroundBoxHeight + 2);
        BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);

        // State 3 shows only the captive command list. No add-point buttons are drawn there.
        if (managerState == 3) {
            CommandList.draw("GENERAL_MANAGER__ATB_CAPTIVED_CMD_LIST");
        }
        else {
            String cmdListId = null;
            // Status 9 uses the fire command list and prints the remaining time before the
            // dismissed general leaves, next to command _INDEX_3.
            if (General.getStatus(index, generalDataIndex) == 9) {
                cmdListId = "GENERAL_MANAGER__ATB_FIRE_CMD_LIST";
                CommandList.draw(cmdListId);
                String cmdId = cmdListId + "_INDEX_3";
                int dx = CommandList.getGroupCmdPosX(cmdListId, cmdId);
                int dy = CommandList.getGroupCmdPosY(cmdListId, cmdId);
                int cmdW = Command.getCmdWidth(cmdId);
                int cmdH = Command.getCmdHeight(cmdId);
                {
                    //绘制开除后的武将离开的剩余时间
                    String sackTimeStr = "";
                    // The remaining time is in milliseconds and is turned into seconds here. If it
                    // is zero or less, an empty string is drawn.
                    long remainSackTime = General.getSackRemainTime(index, generalDataIndex) / 1000;
                    if (remainSackTime > 0) {
                        sackTimeStr += valneRen.game.UtilAPI.secondToClockType(remainSackTime);
                    }
                    BasePaint.setColor(0x7ef8c3);
                    BasePaint.drawString(sackTimeStr, dx + cmdW + 10, dy + (cmdH - BasePaint.getFontHeight()) / 2, 0);
                }
            }
            else {
                cmdListId = "GENERAL_MANAGER__ATB_SELF_CMD_LIST";
                CommandList.draw(cmdListId);
            }
            // Both the fire and the self lists use _INDEX_0 for the same button. That button's
            // highlight follows the ATB_SELF_CMD_LIST state.
            String cmdId = cmdListId + "_INDEX_0";
            int dx = CommandList.getGroupCmdPosX(cmdListId, cmdId);
            int dy = CommandList.getGroupCmdPosY(cmdListId, cmdId);
            pngId = 10246;
            if (ATB_SELF_CMD_LIST_INDEX == 0 && ATB_SELF_CMD_LIST_STATE > 0) {
                pngId = 10247;
            }
            BaseRes.drawPng(pngId, dx, dy, 0);
            // Add and subtract buttons appear only while unspent points remain. They are a 3x2
            // grid indexed ni*2+nj, so command index 2k is the add (nj 0) button and 2k+1 the
            // subtract button for attribute row k.
            if (ATB_freePoints > 0) {
                int[] pngArr = new int[] {
                        10247, 10249
                };
                int[] pngArr1 = new int[] {
                        10246, 10248
                };
                cmdListId = "GENERAL_MANAGER__ATB_ADD_POINT_CMD_LIST";
                for (int ni = 0; ni < 3; ni++) {
                    for (int nj = 0; nj < 2; nj++) {
                        cmdId = cmdListId + "_INDEX_" + (ni * 2 + nj);
                        dx = CommandList.getGroupCmdPosX(cmdListId, cmdId);
                        dy = CommandList.getGroupCmdPosY(cmdListId, cmdId);
                        if (ATB_ADD_POINT_CMD_LIST_INDEX == ni * 2 + nj && ATB_ADD_POINT_CMD_LIST_STATE > 0) {
                            pngId = pngArr[nj];
                        }
                        else {
                            pngId = pngArr1[nj];
                        }
                        BaseRes.drawPng(pngId, dx, dy, 0);
                    }
                }
                CommandList.draw(cmdListId);
            }
        }

        //属性数目
        int[] attrValue = new int[] {
                General.getForce(index, generalDataIndex),
                General.getMind(index, generalDataIndex),
                General.getLeadership(index, generalDataIndex),
                ATB_addPoints[3],
        };
        int[] modAttrValue = new int[] {
                General.getAttPlus(index, generalDataIndex),
                General.getDefPlus(index, generalDataIndex),
                General.getArmyMax(index, generalDataIndex),
        };
        int wordBkWidth = ATB_Bottom_BoxWidth;
        int wordBkHeight = ATB_Bottom_BoxHeight;

        int[] pngIdArray = new int[] {
                8979, 8978, 8985, 8980
        };
        int[] modPngIdArray = new int[] {
                8977, 8988, 8984
        };
        y = ATB_Bottom_PosY;
        for (int si = 0; si < 4; si++) {
            String numStr = "";
            BasePaint.setColor(0xffff00);
            // The fourth attribute is drawn one row above ATB_Bottom_PosY in the right column, not
            // below the other three rows.
            if (si == 3) {
                pngId = pngIdArray[si];
                BaseRes.drawPng(pngId, ATB_Bottom_WordPosX2, ATB_Bottom_PosY - ATB_Bottom_BoxHeight - ATB_Bottom_Dy + ATB_Bottom_WordAddY, 0);
                UtilAPI.drawBox(2, ATB_Bottom_WordPosX2 + ATB_Bottom_WordWidth + ATB_Bottom_WordWSpace1, ATB_Bottom_PosY - ATB_Bottom_BoxHeight - ATB_Bottom_Dy, wordBkWidth, wordBkHeight);
                numStr = "" + attrValue[si];
                BasePaint.drawString(numStr, ATB_Bottom_WordPosX2 + ATB_Bottom_WordWidth + ATB_Bottom_WordWSpace1
                        + (wordBkWidth - BasePaint.getStringWidth(numStr)) / 2, ATB_Bottom_PosY - ATB_Bottom_BoxHeight - ATB_Bottom_Dy + ATB_Bottom_BoxAddy + 1, 0);
            }
            else {
                pngId = pngIdArray[si];
                BaseRes.drawPng(pngId, ATB_Bottom_WordPosX1, y + ATB_Bottom_WordAddY, 0);
                UtilAPI.drawBox(2, ATB_Bottom_WordPosX1 + ATB_Bottom_WordWidth + ATB_Bottom_WordWSpace1, y, wordBkWidth, wordBkHeight);
                numStr = "" + attrValue[si];
                UtilAPI.drawNumStr(numStr, -1, ATB_Bottom_WordPosX1 + ATB_Bottom_WordWidth + ATB_Bottom_WordWSpace1
                        + (wordBkWidth - BasePaint.getStringWidth(numStr)) / 2, y + ATB_Bottom_BoxAddy + 1, true);
            }
            if (si == 3) {
                // The leadership timer is shown only when a leadership item is in use (not -1) and
                // time remains. It is right-aligned to the top background's right edge.
                if (General.getLeadershipUseItem(generalDataIndex) != -1) {
                    long times = General.getLeadershipStateTime(generalDataIndex);
                    if (times > 0) {
                        pngId = 10253;
                        int pw = BaseRes.getResWidth(pngId, 0);
                        String pweStr = SentenceExtraction.getSentenceByTitle(2610,
                                "di_统兵加成剩余时间", null);
                        // The state time is in milliseconds and is divided down to seconds for the
                        // clock string.
                        String pwfStr = UtilAPI.secondToClockType(times / 1000);
                        BasePaint.setColor(0x7ef8c3);
                        BasePaint.drawString(pwfStr, ATB_Top_GroundPosX + pw - (BasePaint.getStringWidth(pweStr)
                                + BasePaint.getStringWidth(pwfStr)) / 2, y + ATB_Bottom_BoxAddy + BasePaint.getFontHeight()
                                - 5, 0);
                        BasePaint.drawString(pweStr, ATB_Top_GroundPosX + pw - BasePaint.getStringWidth(pweStr),
                                y + ATB_Bottom_BoxAddy - 5, 0);
                    }
                }
            }
            else {
                // For rows 0 to 2 the right column shows attack plus, defense plus and maximum
                // army, at the same index as the base value on the left.
                pngId = modPngIdArray[si];
                wordBkWidth = ATB_Bottom_BoxWidth;
                wordBkHeight = ATB_Bottom_BoxHeight;
                BaseRes.drawPng(pngId, ATB_Bottom_WordPosX2, y + ATB_Bottom_WordAddY, 0);
                UtilAPI.drawBox(2, ATB_Bottom_WordPosX2 + ATB_Bottom_WordWidth + ATB_Bottom_WordWSpace1, y,
                        wordBkWidth, wordBkHeight);
                BasePaint.drawString("" + modAttrValue[si], ATB_Bottom_WordPosX2 + ATB_Bottom_WordWidth + ATB_Bottom_WordWSpace1
                        + (wordBkWidth - BasePaint.getStringWidth("" + modAttrValue[si])) / 2,
                        y + ATB_Bottom_BoxAddy + 1, 0);
            }
            y += ATB_Bottom_BoxHeight + ATB_Bottom_Dy;
        }
    }

    /**
     * Layout values for ATB_paint. Nothing shown here assigns them, so they must be set elsewhere
     * before painting.
     */
    private static int ATB_Top_GroundDx;
    private static int ATB_Top_GroundDy;

    private static int ATB_Top_WordPosX;
    private static int ATB_Top_WordAddY;

    private static int ATB_Top_BoxPosX;
    private static int ATB_Top_BoxPosY;
    private static int ATB_Top_BoxWidth;
    private static int ATB_Top_BoxHeight;

    private static int ATB_Top_BoxDy;

    private static int ATB_Top_SelectIdx;
    private static int ATB_Top_SelectState;

    private static int ATB_Bottom_WordPosX1;
    private static int ATB_Bottom_WordPosX2;
    private static int ATB_Bottom_WordWSpace1;
    private static int ATB_Bottom_WordWidth;
    private static int ATB_Bottom_PosY;
    private static int ATB_Bottom_Dy;

    private static int ATB_Bottom_BoxWidth;
    private static int ATB_Bottom_BoxHeight;
    private static int ATB_Bottom_BoxAddy;

    private static int ATB_Bottom_GroundBoxPosX;
    private static int ATB_Bottom_GroundBoxPosY;
    private static int ATB_Bottom_GroundBoxWidth;
    private static int ATB_Bottom_GroundBoxHeight;
}
