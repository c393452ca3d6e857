package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;

public class Login {

    public static int status = 0;

    private static final int SW = BaseUtil.getScreenW();
    private static final int SH = BaseUtil.getScreenH();
    private static final int buttonH1 = UtilAPI.getButtonHeight(1);

    public static int boxX, boxY, boxW, boxH;
    public static int inputH;
    static int buttonW1;
    public static int lineSpace;//行距

    static int accManagerButtonW;


    //修改密码环节
    static int alertPassMenuIdx;//修改密码编辑账号菜单选项
    static short[] resIds_altPassWordMenu = {1751, 1748, 1747, 1744, 1767, 1762};
    static String alterAcc = "";
    static String oldPassWord = "";
    static String newPassWord = "";
    static String surePassWord = "";
    static String alterPasswordListName = "alterPW";
    static String alterPasswordCmdName = "alterCmd";

    //帮助环节
    static short[] resIds_helpButtons = {1665, 1666, 1667, 1668, 1669, 1762};
    static String helpListName = "helpList";
    static int helpButtonIdx;
    static short helpTip = -1; //当前帮助页序号
    static short helpButtonW;//帮助界面按钮宽

    static short[] resIds_helpOpButtons = {1731, 1734, 1723}; //0 上页 1下页 2返回
    static final String[] HELP_STRINGS = {"1", "2", "3", "4", "5"};

    //帮助内容界面用的句柄以及按钮宽
    static String helpOpListName = "helpOpList";
    static short helpOpButtonW;

    static int helpOptionIdx;//帮助选项菜单项

    //创角界面
    static int createplayer_menuIdx = 0;
    static short[] BOY_HEADIMAGES = {128, 129, 130, 131};
    static short[] GIRL_HEADIMAGES = {132, 717, 718, 719};


    static short ROLE_SEX = 0;//0为男，1为女
    static short ROLE_IMAGE_IDX = 0;
    static String ROLE_NAME = "";
    static boolean ROLE_IMAGE_ISSEL = false;

    static short[][][] CreatePlayerMenuPoss = new short[5][][];
    static short[][][] CreatePlayerMenuSize = new short[5][][];

    static int headH;
    static int headW;
    static int nameInputH;
    static int nameInputW;
    static int ShiftMenuShowLength;
    static int ShiftOffIdx = 0;
    private static int ShiftMenuChoosedIdx = -1;
    static int arrowW;
    static int arrowH;
    static int arrowX;
    static int arrowX2;
    static int arrowY;

    static void destroyAccountBinding() {
    }

    /**
     * boxW scales 220 by (SW+240)/480, so SW=240 gives 480*220/480 = 220 and SW=480 gives
     * 720*220/480 = 330. The box spans the full screen height.
     */
    static void initAlterPassword() {
        boxW = SW + 240;
        boxW = 220 * boxW / 480;
        boxH = SH;
        boxX = (SW - boxW) / 2;
        boxY = (SH - boxH) / 2;
        accManagerButtonW = (short) ((SW) / 2);
        alertPassMenuIdx = 0;
        inputH = BasePaint.getFontHeight() + 6;
        // Label 3 sets the width of the label column. The input fields start that far right of the
        // box edge, and drawAlterPassword draws each label just left of its field's x.
        int resWidth = BaseRes.getResWidth(resIds_altPassWordMenu[3], 0);
        int x = boxX + 15 + resWidth;
        int y = boxY + boxH / 10;
        CommandList.destroy(alterPasswordListName, true);
        CommandList.newCmdGroup(alterPasswordListName);
        for (int i = 0; i < 4; i++) {
            String cmdName = alterPasswordCmdName + i;
            Command.newCmd(cmdName, boxW - 30 - resWidth, inputH);
            // lineSpace is only assigned in initCreatePlayer here, so the row gap is whatever that
            // screen last computed, or 0 if it never ran.
            CommandList.addGroupCmd(alterPasswordListName, cmdName, x, y + i * (lineSpace + inputH));
        }
        final int buttonHeight = UtilAPI.getButtonHeight(1);
        int space = 10;
        // The two buttons stack upward from 5px above the bottom, each taking space +
        // buttonHeight. Index 4 (submit) sits above index 5 (return).
        y = SH - 5 - 2 * (space + buttonHeight);
        for (int i = 0; i < 2; i++) {
            int j = 4 + i;
            String cmdName = alterPasswordCmdName + j;
            Command.newCmd(cmdName, 1, resIds_altPassWordMenu[j], resIds_altPassWordMenu[j], null, accManagerButtonW);
            CommandList.addGroupCmd(alterPasswordListName, cmdName, (SW - accManagerButtonW) / 2,
                    y + i * (space + buttonHeight));
        }
        // Clearing the cached fields and BaseInput's text keeps a previous session's entries from
        // reappearing or being re-read on the first frame.
        alterAcc = "";
        oldPassWord = "";
        newPassWord = "";
        surePassWord = "";

        BaseInput.clearText();
    }

    /**
     * Runs each frame. Input for the four fields arrives asynchronously through BaseInput, keyed
     * by the same names used in showText.
     */
    static void runAlterPassword() {
        String alterAcc1 = BaseInput.getText("alterAcc");
        // An empty read never overwrites a cached value. A frame with no pending text leaves the
        // earlier entry in place.
        if (!alterAcc1.equals("") && !alterAcc1.equals(alterAcc)) {
            alterAcc = alterAcc1;
        }
        String oldPassWord1 = BaseInput.getText("originPassword");

        if (!oldPassWord1.equals("") && !oldPassWord1.equals(oldPassWord)) {
            oldPassWord = oldPassWord1;
        }
        String newPassWord1 = BaseInput.getText("newPassword");

        if (!newPassWord1.equals("") && !newPassWord1.equals(newPassWord)) {
            newPassWord = newPassWord1;
        }

        String surePassWord1 = BaseInput.getText("surePassword");
        if (!surePassWord1.equals("") && !surePassWord1.equals(surePassWord)) {
            surePassWord = surePassWord1;
        }

        // On form 4 the text editor stays on screen. Values are re-read with the cached value as
        // default, and the field matching the current selection is shown again every frame, using
        // mode 1 instead of 0.
        if (BaseExt.getCurPatForm() == 4) {
            alterAcc = BaseInput.getText("alterAcc", alterAcc);
            oldPassWord = BaseInput.getText("originPassword", oldPassWord);
            newPassWord = BaseInput.getText("newPassword", newPassWord);
            surePassWord = BaseInput.getText("surePassword", surePassWord);

            // The trailing numbers give 3 to 16 characters for the account and 6 to 12 for the
            // passwords.
            if (alertPassMenuIdx == 0) {
                BaseInput.showText(
                        1,
                        "alterAcc",
                        SentenceExtraction.getSentenceByTitle(1537, "di_标题输入账号",
                                (String[][]) null), alterAcc, 0,
                        3, 16, 0, false);
            } else if (alertPassMenuIdx == 1) {
                BaseInput.showText(
                        1,
                        "originPassword",
                        SentenceExtraction.getSentenceByTitle(1538, "di_标题原密码",
                                (String[][]) null), oldPassWord, 0,
                        6, 12, 0, false);
            } else if (alertPassMenuIdx == 2) {
                BaseInput.showText(
                        1,
                        "newPassword",
                        SentenceExtraction.getSentenceByTitle(1539, "di_标题新密码",
                                (String[][]) null), newPassWord, 0,
                        6, 12, 0, false);
            } else if (alertPassMenuIdx == 3) {
                BaseInput.showText(
                        1,
                        "surePassword",
                        SentenceExtraction.getSentenceByTitle(1540, "di_标题确认密码",
                                (String[][]) null), surePassWord, 0,
                        6, 12, 0, false);
            }
        }

        // The index is read before run(), so a confirm acts on the item that was selected before
        // this frame's input moved the selection.
        alertPassMenuIdx = CommandList.getSelectIdx(alterPasswordListName);
        String cmdListState = CommandList.run(alterPasswordListName,
                3);
        // A state ending in "2" is the confirm on the selected command. Rows 0 to 3 open the input
        // for that field, 4 submits and 5 goes back.
        if (cmdListState.endsWith("2")) {
            if (alertPassMenuIdx == 0) {
                // 启动输入
                BaseInput.showText(
                        BaseExt.getCurPatForm() == 4 ? 1 : 0,
                        "alterAcc",
                        SentenceExtraction.getSentenceByTitle(1537, "di_标题输入账号",
                                (String[][]) null), alterAcc, 0,
                        3, 16, 0, false);
            } else if (alertPassMenuIdx == 1) {
                BaseInput.showText(
                        BaseExt.getCurPatForm() == 4 ? 1 : 0,
                        "originPassword",
                        SentenceExtraction.getSentenceByTitle(1538, "di_标题原密码",
                                (String[][]) null), oldPassWord, 0,
                        6, 12, 0, false);
            } else if (alertPassMenuIdx == 2) {
                BaseInput.showText(
                        BaseExt.getCurPatForm() == 4 ? 1 : 0,
                        "newPassword",
                        SentenceExtraction.getSentenceByTitle(1539, "di_标题新密码",
                                (String[][]) null), newPassWord, 0,
                        6, 12, 0, false);
            } else if (alertPassMenuIdx == 3) {
                BaseInput.showText(
                        BaseExt.getCurPatForm() == 4 ? 1 : 0,
                        "surePassword",
                        SentenceExtraction.getSentenceByTitle(1540, "di_标题确认密码",
                                (String[][]) null), surePassWord, 0,
                        6, 12, 0, false);
            } else if (alertPassMenuIdx == 4) {

                // 校验输入后联网修改密码
                if (alterAcc.equals("")) {
                    UtilAPI.initComTip(SentenceExtraction
                            .getSentenceByTitle(1537, "di_标题输入账号",
                                    (String[][]) null));
                } else if (oldPassWord.equals("")) {
                    // 提醒输入密码
                    UtilAPI.initComTip(SentenceExtraction
                            .getSentenceByTitle(1538, "di_标题原密码",
                                    (String[][]) null));
                } else if (newPassWord.equals("")) {
                    // 提醒输入密码
                    UtilAPI.initComTip(SentenceExtraction
                            .getSentenceByTitle(1539, "di_标题新密码",
                                    (String[][]) null));
                } else if (surePassWord.equals("")) {
                    // 提醒二次密码
                    UtilAPI.initComTip(SentenceExtraction
                            .getSentenceByTitle(1479, "di_提示二次密码",
                                    (String[][]) null));
                } else if (!surePassWord.equals(newPassWord)) {
                    // 提醒二次密码不符
                    UtilAPI.initComTip(SentenceExtraction
                            .getSentenceByTitle(1480, "di_提示密码不符",
                                    (String[][]) null));
                } else if (surePassWord.length() < 6) {
                    // 提醒密码位数提示
                    UtilAPI.initComTip(SentenceExtraction
                            .getSentenceByTitle(1481, "di_提示新密6位",
                                    (String[][]) null));
                } else if (!BaseUtil.isDigitalOrEn(surePassWord)
                        || !BaseUtil.isDigitalOrEn(newPassWord)) {
                    // 密码含数字和字母以外的字符时提示
                    UtilAPI.initComTip(SentenceExtraction
                            .getSentenceByTitle(1621, "di_提示密码12位",
                                    (String[][]) null));
                } else {
                    // The request goes out only after every check has passed. The connect tip then
                    // covers the screen while it is pending.
                    reqPasswordModify(alterAcc, oldPassWord,
                            newPassWord, surePassWord);
                    UtilAPI.initComConnectTip(SentenceExtraction
                            .getSentenceByTitle(1455, "di_联网修改密码",
                                    (String[][]) null));
                }
            }

            else if (alertPassMenuIdx == 5) {
                // 返回
                LoginIOS.setStatus(1);
            }
        }
    }

    static void drawAlterPassword() {
        MainMenu.drawBak();
        UtilAPI.drawBox(1, boxX, boxY, boxW, boxH);
        // Off form 4 a filled password always shows as six stars, so its length is hidden. On form
        // 4 it shows one star per character.
        String oldPass = oldPassWord.equals("") ? "" : "******";
        String newPass = newPassWord.equals("") ? "" : "******";
        String surePass = surePassWord.equals("") ? "" : "******";
        if (BaseExt.getCurPatForm() == 4) {
            oldPass = "";
            for (int i = 0; i < oldPassWord.length(); i++) {
                oldPass = oldPass + "*";
            }

            newPass = "";
            for (int i = 0; i < newPassWord.length(); i++) {
                newPass = newPass + "*";
            }

            surePass = "";
            for (int i = 0; i < surePassWord.length(); i++) {
                surePass = surePass + "*";
            }
        }
        // Order must match the command names alterCmd0..3 and label ids 0..3: account, old, new,
        // confirm.
        final String[] inputStrings = {alterAcc, oldPass, newPass,
                surePass};
        for (int i = 0; i < 4; i++) {
            String cmdName = alterPasswordCmdName + i;
            int x = CommandList.getGroupCmdPosX(alterPasswordListName, cmdName);
            int y = CommandList.getGroupCmdPosY(alterPasswordListName, cmdName);
            int w = Command.getCmdWidth(cmdName);
            int h = Command.getCmdHeight(cmdName);
            BaseRes.drawPng(resIds_altPassWordMenu[i], x
                    - BaseRes.getResWidth(resIds_altPassWordMenu[i], 0), y
                    + (h - BaseRes.getResHeight(resIds_altPassWordMenu[i], 0))
                    / 2, 0);
            // The input frame is drawn 4px above the command's y, and the row being edited is
            // highlighted.
            UtilAPI.drawInput(x, y - 4, w, h, inputStrings[i], i == alertPassMenuIdx);
        }
        CommandList.draw(alterPasswordListName, true, true);
    }

    static void destroyAlterPassword() {
    }

    static void initForgetPassword() {
    }

    static void runForgetPassword() {
    }

    static void drawForgetPassword() {
    }

    static void destroyForgetPassword() {
    }


    static void initSetting() {
    }

    static void runSettingd() {
    }

    static void drawSetting() {
    }

    static void destroySetting() {
    }

    static void initHelp() {
        // Status 20 is the help menu; initHelpOption switches to 21.
        status = 20;
        helpButtonW = (short) ((SW) / 2);
        int buttonHeight = UtilAPI.getButtonHeight(0);
        int buttonHeight2 = UtilAPI.getButtonHeight(1);
        // Seven button heights and seven gaps are fitted into boxH, which comes from whichever
        // init last set it. For example, boxH=320 with button height 30 gives i1=(320-210)/7=15,
        // so button i sits at boxY + 15(i+1) + 30i.
        int i1 = (boxH - buttonHeight * 7) / 7;
        CommandList.destroy(helpListName, true);
        CommandList.newCmdGroup(helpListName);
        int length = resIds_helpButtons.length;
        for (int i = 0; i < length; i++) {
            String cmdName = "helpCmd" + i;
            // Only the last entry (return) uses button type 1. It is pinned to the bottom of the
            // box, one gap above the edge, while the others stack from the top.
            Command.newCmd(cmdName, i == length - 1 ? 1 : 0,
                    resIds_helpButtons[i], resIds_helpButtons[i], null,
                    helpButtonW);
            CommandList.addGroupCmd(
                    helpListName,
                    cmdName,
                    (SW - helpButtonW) / 2,
                    i == length - 1 ? boxY + boxH - i1 - buttonHeight2 : boxY
                            + (i + 1) * i1 + i * buttonHeight);
        }
    }

    static void runHelp() {
        helpButtonIdx = CommandList.getSelectIdx(helpListName);
        String cmdListState = CommandList.run(helpListName,
                3);
        if (cmdListState.endsWith("2")) {
            // Entries 0 to 4 pick the help page index into HELP_STRINGS and resIds_helpButtons.
            // helpTip must be set before initHelpOption because drawHelpOption indexes with it.
            if (helpButtonIdx == 0) {
                helpTip = 0;
                initHelpOption();
            } else if (helpButtonIdx == 1) {
                helpTip = 1;
                initHelpOption();
            } else if (helpButtonIdx == 2) {
                helpTip = 2;
                initHelpOption();
            } else if (helpButtonIdx == 3) {
                helpTip = 3;
                initHelpOption();
            } else if (helpButtonIdx == 4) {
                helpTip = 4;
                initHelpOption();
            } else if (helpButtonIdx == 5) {
                initMainMenu();
            }
            // The input state is cleared so the same press is not handled again by the screen just
            // entered.
            BaseInput.clearState();
        }
    }

    static void drawHelp() {
        drawLoginGeneralBak(1628);//帮助
        CommandList.draw(helpListName, true, false);
    }

    static void destroyHelp() {
    }

    static void initHelpOption() {
        status = 21;
        helpOptionIdx = 0;
        int length = resIds_helpOpButtons.length;
        // Three buttons, each a quarter of the inner width, with the leftover split into four
        // gaps. For example, boxW=220 gives width 47 and gap (190-141)/4 = 12.
        helpOpButtonW = (short) ((boxW - 30) / 4);
        int buttonHeight = UtilAPI.getButtonHeight(2);
        int i1 = (boxW - 30 - helpOpButtonW * length) / (length + 1);
        CommandList.destroy(helpOpListName, true);
        CommandList.newCmdGroup(helpOpListName);
        for (int i = 0; i < length; i++) {
            String cmdName = "helpOpCmd" + i;
            Command.newCmd(cmdName, 0, resIds_helpOpButtons[i], resIds_helpOpButtons[i], null,
                    helpOpButtonW);
            CommandList.addGroupCmd(
                    helpOpListName,
                    cmdName,
                    boxX + 15 + i1 + i * (i1 + helpOpButtonW),
                    boxY + boxH - buttonHeight - 13);
        }
    }

    static void runHelpOption() {

        helpOptionIdx = CommandList.getSelectIdx(helpOpListName);
        String cmdListState = CommandList.run(helpOpListName,
                3);
        if (cmdListState.endsWith("2")) {
            if (helpOptionIdx == 0) {
                // Paging is clamped to 0..4, the five entries of HELP_STRINGS, so it never reaches
                // index 5, the return button's id.
                helpTip -= 1;
                if (helpTip < 0) {
                    helpTip = 0;
                }
            } else if (helpOptionIdx == 1) {
                helpTip += 1;
                if (helpTip > 4) {
                    helpTip = 4;
                }
            } else if (helpOptionIdx == 2) {
                initHelp();
            }
            BaseInput.clearState();
        }
    }

    static void drawHelpOption() {
        drawLoginGeneralBak(1628);//帮助

        int y = boxY + 10;
        // The current page's menu button is redrawn as a title and is not selectable.
        UtilAPI.drawButton((SW - helpButtonW) / 2, y, 0, helpButtonW,
                resIds_helpButtons[helpTip], false);
        CommandList.draw(helpOpListName, true, false);

        int y1 = y + UtilAPI.getButtonHeight(0) + 5;
        UtilAPI.drawStokeTextRect(HELP_STRINGS[helpTip], boxX + 10, y1, boxX + 10,
                y1, boxW - 20, CommandList.getGroupCmdPosY(helpOpListName,
                        "helpOpCmd0")
                        - y1 - 20, UIHandler.SysFontColor[0], 0);
    }

    static void destroyHelpOption() {
    }

    static void initGameCommunity() {

    }

    static void runGameCommunity() {
    }

    static void drawGameCommunity() {
    }

    static void destroyGameCommunity() {
    }

    static void initCreatePlayer() {
        ROLE_IMAGE_ISSEL = false;
        ROLE_SEX = 0;
        ROLE_NAME = "";
        ROLE_IMAGE_IDX = 0;
        // The menu index starts at 8, one past the last portrait (boy heads come first, then girl
        // heads), so no head starts selected.
        createplayer_menuIdx = BOY_HEADIMAGES.length + GIRL_HEADIMAGES.length;
        ShiftMenuChoosedIdx = BaseMath.getRandam(BOY_HEADIMAGES.length
                + GIRL_HEADIMAGES.length);
        headH = BaseRes.getResHeight(BOY_HEADIMAGES[0], 0);
        headW = BaseRes.getResWidth(BOY_HEADIMAGES[0], 0);
        arrowH = BaseRes.getResHeight(1644, 0);
        arrowW = BaseRes.getResWidth(1644, 0);
        nameInputH = BaseRes.getResHeight(1636, 0) + 6;
        nameInputW = (boxW - 30 - BaseRes.getResWidth(1636, 0)) - 2;
        // The height left after two head rows, the name input and two buttons is split into four
        // equal gaps. For example, boxH=320, headH=50, nameInputH=26, buttonH1=30 gives
        // (320-100-26-60)/4 = 33.
        lineSpace = (boxH - 2 * headH - nameInputH - 2 * buttonH1) / 4;
        // Slot 0 holds boy heads, 1 girl heads, 2 the name input, and 3 and 4 the two buttons.
        // Each entry is an {x, y} or {w, h} pair.
        CreatePlayerMenuPoss[0] = new short[BOY_HEADIMAGES.length][2];
        CreatePlayerMenuPoss[1] = new short[GIRL_HEADIMAGES.length][2];
        CreatePlayerMenuSize[0] = new short[BOY_HEADIMAGES.length][2];
        CreatePlayerMenuSize[1] = new short[GIRL_HEADIMAGES.length][2];
        // The number of heads visible per row is limited both by the width left between the two
        // arrows and by the head count. The visible run is centred in the box.
        ShiftMenuShowLength = (boxW - 2 * arrowW) / headW;
        if (ShiftMenuShowLength > BOY_HEADIMAGES.length) {
            ShiftMenuShowLength = BOY_HEADIMAGES.length;
        }
        ShiftOffIdx = 0;
        for (int i = 0; i < BOY_HEADIMAGES.length; i++) {
            CreatePlayerMenuPoss[0][i][0] = (short) (boxX + (boxW - ShiftMenuShowLength
                    * headW)
                    / 2 + i * headW);
            CreatePlayerMenuPoss[0][i][1] = (short) (boxY + lineSpace);
            CreatePlayerMenuSize[0][i][0] = (short) headW;
            CreatePlayerMenuSize[0][i][1] = (short) headH;
        }
        for (int i = 0; i < GIRL_HEADIMAGES.length; i++) {
            CreatePlayerMenuPoss[1][i][0] = (short) (boxX + (boxW - ShiftMenuShowLength
                    * headW)
                    / 2 + i * headW);
            CreatePlayerMenuPoss[1][i][1] = (short) (boxY + lineSpace + headH);
            CreatePlayerMenuSize[1][i][0] = (short) headW;
            CreatePlayerMenuSize[1][i][1] = (short) headH;
        }
        // The arrows sit just outside the first and last visible heads of the boy row. They are
        // centred vertically over both rows together.
        arrowX = (CreatePlayerMenuPoss[0][0][0] - arrowW);
        arrowX2 = (CreatePlayerMenuPoss[0][ShiftMenuShowLength - 1][0] + headW);
        arrowY = CreatePlayerMenuPoss[0][0][1]
                + (CreatePlayerMenuPoss[1][0][1] + headH
                - CreatePlayerMenuPoss[0][0][1] - arrowH) / 2;
        CreatePlayerMenuPoss[2] = new short[1][2];
        CreatePlayerMenuSize[2] = new short[1][2];
        CreatePlayerMenuPoss[2][0][0] = (short) (boxX + 15);
        // The name input sits below both head rows with two gaps above it, and is inset 15px on
        // each side.
        CreatePlayerMenuPoss[2][0][1] = (short) (boxY + 2 * lineSpace + 2
                * headH);
        CreatePlayerMenuSize[2][0][0] = (short) (boxW - 30);
        CreatePlayerMenuSize[2][0][1] = (short) nameInputH;
        buttonW1 = boxW / 2;
        for (int i = 0; i < 2; i++) {
            CreatePlayerMenuPoss[3 + i] = new short[1][2];
            CreatePlayerMenuSize[3 + i] = new short[1][2];
            CreatePlayerMenuPoss[3 + i][0][0] = (short) (boxX + (boxW - buttonW1) / 2);
            // The two buttons are half the box width, centred, and stacked with no gap between
            // them after a third lineSpace.
            CreatePlayerMenuPoss[3 + i][0][1] = (short) (boxY + 3 * lineSpace + 2
                    * headH
                    + nameInputH
                    + i * buttonH1);
            CreatePlayerMenuSize[3 + i][0][0] = (short) (buttonW1);
            CreatePlayerMenuSize[3 + i][0][1] = (short) (buttonH1);
        }
    }

}
