package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.ExtAPI;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.LablePanel;
import valneRen.gameHD.comUI.Command;

public class Chat {

    static int SCREEN_W;
    static int SCREEN_H;
    static final int FONT_HEIGHT;
    static boolean isFocusInput;
    static int inputChannelType;
    static String inputName;
    static String showMenuListName;


    public static int showMenuType;
    static int showMenuIdx;
    static String[] showMenuCmdNames;
    static String showMenuTitleName;

    static int curShowTypeIdx;
    private static final byte[] chat_labeltypes;


    public static boolean isHDShow;//是否hd版


    static int runListMenu() {
        String result = valneRen.game.comUI.CommandList.run(showMenuListName, 3);
        showMenuIdx = valneRen.game.comUI.CommandList.getSelectIdx(showMenuListName);
        // a click outside the list (HD only) or the cancel key closes the menu
        if (BaseInput.isPointerAction(1,
                valneRen.game.comUI.CommandList.getPosInfo(showMenuListName)[0],
                valneRen.game.comUI.CommandList.getPosInfo(showMenuListName)[1],
                valneRen.game.comUI.CommandList.getPosInfo(showMenuListName)[2],
                valneRen.game.comUI.CommandList.getPosInfo(showMenuListName)[3]) == false
                && BaseInput.isPointerAction(1, 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H) && isHDShow
                || BaseInput.isSingleKeyPressed(262144)) {
            BaseInput.clearState();
            return 0;
        }
        //点击
        if (result.endsWith("2")) {
            //是否有下方的 返回 和  退出
            if (showMenuIdx == showMenuCmdNames.length - 2 && showMenuCmdNames[showMenuIdx]
                    .equals(SentenceExtraction.getSentenceByTitle(167, "di_按钮返回", null))) {
                status = 0;
                valneRen.game.comUI.CommandList.destroy(showMenuListName, true);
                return 0;
            } else if (showMenuIdx == showMenuCmdNames.length - 1 && showMenuCmdNames[showMenuIdx]
                    .equals(SentenceExtraction.getSentenceByTitle(166, "di_按钮退出", null))) {
                exitChat();
                return 0;
            }
            BaseInput.clearState();
            if (showMenuType == 0) {
                if (isHDShow) {
                    // The old channel is captured before any branch overwrites inputChannelType,
                    // so the command reset further down can find the tab being left.
                    int oldChannelType = inputChannelType;
                    {//hd
                        if (showMenuIdx == 0) {
                            inputChannelType = 1;
                            LablePanel.setSelectIdx(tabName, 1);
                        } else if (showMenuIdx == 1) {
                            inputChannelType = 2;
                            LablePanel.setSelectIdx(tabName, 2);
                        } else if (showMenuIdx == 2) {
                            inputChannelType = 3;
                            LablePanel.setSelectIdx(tabName, 3);
                        } else if (showMenuIdx == 3) {
                            inputChannelType = 6;
                            LablePanel.setSelectIdx(tabName, 4);
                        } else if (showMenuIdx == 4) {
                            inputChannelType = 7;
                            LablePanel.setSelectIdx(tabName, 5);
                        } else if (showMenuIdx == 5) {
                            LablePanel.setSelectIdx(tabName, 6);
                            // This sits inside the isHDShow branch, so the condition is always
                            // false here and the message list is not reset on HD.
                            if (isHDShow == false) {
                                curShowTypeIdx = 4;
                                resetMessageList();
                            }
                            initShowMenu(21);
                            return 1;
                        }
                        // The HD menu maps row 0 to channel 1, and channel 1 is stored as 0 before
                        // the tab is rebuilt. The reset calls below likewise treat any channel of
                        // 1 or less as 0 when they look it up in chat_labeltypes.
                        if (inputChannelType == 1) {
                            inputChannelType = 0;
                        }
                        // Shown branches only reach here for showMenuIdx 0 to 4, and
                        // chat_labeltypes is indexed by that row, so the array needs at least five
                        // entries. Index 5 returns early, so the channel is left unchanged.
                        resetChatHD(chat_labeltypes[showMenuIdx]);
                        //移动焦点、
                        isFocusInput = true;
                        //移除ontap事件
                        Command.resetCmdType(CHAT_COM + BaseMath.isContains(oldChannelType <= 0 ? 0 : oldChannelType, chat_labeltypes), 7);
                        Command.resetCmdType(CHAT_COM + BaseMath.isContains(inputChannelType <= 1 ? 0 : inputChannelType, chat_labeltypes), 8);
                    }
                } else {
                    int oldChannelType = inputChannelType;
                    if (showMenuIdx == 0) {
                        inputChannelType = 1;
                        LablePanel.setSelectIdx(tabName, 1);
                    } else if (showMenuIdx == 1) {
                        inputChannelType = 2;
                        LablePanel.setSelectIdx(tabName, 2);
                    } else if (showMenuIdx == 2) {
                        inputChannelType = 3;
                        LablePanel.setSelectIdx(tabName, 3);
                    } else if (showMenuIdx == 3) {
                        // In the non-HD menu, row 3 switches the visible list to index 4 and opens
                        // the private-chat menu (21) right away. It returns 1 so the caller keeps
                        // the chat running without falling through to status = 0.
                        inputChannelType = 4;
                        LablePanel.setSelectIdx(tabName, 4);
                        curShowTypeIdx = 4;
                        resetMessageList();
                        initShowMenu(21);
                        return 1;
                    } else if (showMenuIdx == 4) {
                        inputChannelType = 5;
                        LablePanel.setSelectIdx(tabName, 5);
                        // Row 4 picks a city before sending, so control goes to the city menu (22)
                        // and the normal return path is skipped.
                        ChatChooseCity();
                        return 1;
                    } else if (showMenuIdx == 5) {
                        inputChannelType = 6;
                        LablePanel.setSelectIdx(tabName, 6);
                    } else if (showMenuIdx == 6) {
                        inputChannelType = 7;
                        LablePanel.setSelectIdx(tabName, 7);
                    }
                }
            } else if (showMenuType == 1) {
                if (showMenuIdx == 0) {
                    //名字就是 selectActName
                    FriendManage.reqRoleInfo(0, selectActName);
                    UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(158, "di_提示玩家信息", null));
                    UtilAPI.setTipIsAlph(false);
                    FriendManage.initKing(0);
                    initShowMenu(23);
                    return 1;
                } else if (showMenuIdx == 1) {
                    // The selected player's name fills the private-chat name field. The typed text
                    // is cleared so that runPrivateMenu does not overwrite the prefill with stale
                    // input on its next frame.
                    privateInputContent[0] = selectActName;
                    BaseInput.clearText(privateInputName + 0);
                    initShowMenu(21);
                    valneRen.game.comUI.CommandList.setSelectIdx(privateInputListName, 1);
                    return 1;
                } else if (showMenuIdx == 2) {

                } else if (showMenuIdx == 3) {
                    //联网传输、
                    UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(168, "di_联网好友请求", null));
                    FriendManage.reqActRoleRelation(0, selectActName, 0, 1);
                    //界面跳转
                    initShowMenu(24);
                    return 1;
                } else if (showMenuIdx == 4) {

                } else if (showMenuIdx == 5) {

                } else if (showMenuIdx == 6) {

                } else if (showMenuIdx == 7) {

                }
            }

            //返回
            status = 0;
            return 2;
        }
        // 1 means the menu is still open, 0 means it was closed without taking an item.
        return 1;
    }

    static void drawListMenu() {
        int fullHeight = 0;
        short pos[] = valneRen.game.comUI.CommandList.getPosInfo(showMenuListName);
        //title
        if (showMenuTitleName != null) {
            int btnHeight = UtilAPI.getButtonHeight(9);
            UtilAPI.drawButton(pos[0] - 2, pos[1] - btnHeight + 5, 9, pos[2] + 4, null, false);
            int picH = BaseRes.getResHeight(306, 0);
            BaseRes.drawPng(306,
                    pos[0] + (pos[2] - BaseRes.getResWidth(306, 0)) / 2,
                    pos[1] + 5 - btnHeight + (btnHeight - picH) / 2, 0);
        }
        UtilAPI.drawBox(4, pos[0], pos[1], pos[2], pos[3]); // 底

        String showStr = null;
        int stringWidth = 0;
        int displayX = pos[0] + 3;
        int displayY = pos[1] + 4;
        int midOff = 0;
        // When the button flag is set, rows get 8 extra pixels; this has to stay in step with the
        // highlight offset computed further down.
        if (UIHandler.getBtnFlag()) {
            midOff = 8;
        }
        int height = UtilAPI.getButtonHeight(5) + midOff;
        for (int i = 0; i < showMenuCmdNames.length; i++) {
            showStr = showMenuCmdNames[i];
            // Labels longer than 4 characters are cut to 3 plus "...", so "ABCDEF" is shown as
            // "ABC...". This keeps each label inside the fixed-width row.
            if (showStr.length() > 4) {
                showStr = showStr.substring(0, 3) + "...";
            }
            stringWidth = BasePaint.getStringWidth(showStr);
            UtilAPI.drawBox(5, displayX, displayY, pos[2] - 6, height);
            UtilAPI.drawStokeText(showStr,
                    pos[0] + (pos[2] - stringWidth) / 2,
                    displayY + (height - FONT_HEIGHT) / 2,
                    15785089, 3348224, 0);
            displayY += height;
        }
        // The highlight frame is placed by row index times row height, so it only lines up when
        // every row has the same height.
        UtilAPI.drawBox(3, pos[0] - 1, pos[1] + height * showMenuIdx, pos[2] + 2, height + 6);
    }

    static void drawMenuTitle(String text, final int x, final int y, final int width) {
        int btnHeight = UtilAPI.getButtonHeight(9);
        UtilAPI.drawButton(x, y - btnHeight, 9, width, null, false);
        UtilAPI.drawStokeText(text,
                x + (width - BasePaint.getStringWidth(text)) / 2,
                y - btnHeight + (btnHeight - FONT_HEIGHT) / 2,
                16637098, 3348224, 0);
    }

    /**
     * Same layout as the text version, but the title is a bitmap resource centred inside the
     * button strip.
     */
    static void drawMenuTitle(final short bigFontID, final int x, final int y, final int width) {
        int picW = BaseRes.getResWidth(bigFontID, 0);
        int picH = BaseRes.getResHeight(bigFontID, 0);
        int btnHeight = UtilAPI.getButtonHeight(9);
        UtilAPI.drawButton(x, y - btnHeight, 9, width, null, false);
        BaseRes.drawPng(bigFontID,
                x + (width - picW) / 2,
                y - btnHeight + (btnHeight - picH) / 2, 0);
    }

    /**
     * The status value is used directly as the tab index here, unlike runListMenu, which maps menu
     * rows to tabs.
     */
    public static void SwitchLabel(int satus) {
        inputChannelType = satus;
        LablePanel.setSelectIdx(tabName, inputChannelType);
    }

    static String selectActName;
    static short selectCityPositionX;
    static short selectCityPositionY;

    public static void ChatChooseCity() {
        inputRecieveName = "";
        // -1 means no city has been chosen yet, so the first known city becomes the default; this
        // needs City.getIds() to be non-empty.
        if (inputCityId == -1)
            inputCityId = valneRen.data.City.getIds()[0];
        initShowMenu(22);
    }

    public static void SetInputMsg(String str) {
        inputText = str;
        BaseInput.clearText(inputName);
    }

    /**
     * Returns true only for text that holds "(x,y)" with two digit-only parts, for example "go
     * (12,34)" sets X=12 and Y=34. Parentheses with nothing between them, a missing ")", or any
     * count of parts other than two give false. The coordinates are cast to short, so values past
     * 32767 wrap around.
     */
    public static boolean IsCityPosition(String sentence) {
        int start = sentence.indexOf("(");
        int end = sentence.indexOf(")");
        if (start < 0 || end < 0) {
            return false;
        }
        // "()" is turned away here, before substring could return an empty string to split.
        if (end <= start + 1) {
            return false;
        }
        String c = sentence.substring(start + 1, end);
        String[] strSplits = ExtAPI.split(c, ",");
        if (strSplits == null || strSplits.length != 2)
            return false;
        else {
            boolean str11 = BaseUtil.isDigital(strSplits[0]);
            boolean str12 = BaseUtil.isDigital(strSplits[1]);
            if (str11 && str12) {
                selectCityPositionX = (short) BaseUtil.intValue(strSplits[0]);
                selectCityPositionY = (short) BaseUtil.intValue(strSplits[1]);
            } else {
                return false;
            }
        }
        return true;
    }

    static String privateInputListName;
    static int privateInputListSelectIdx;
    static String privateInputCmdName;
    static String[] privateInputContent;
    static String privateInputName;
    static int[] coorPanelPos;

    static void initPrivateMenu() {
        int allH = UtilAPI.getButtonHeight(11);
        int leftW = UtilAPI.getButtonWidth(40);
        int textW = BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(169, "di_名字", null)
                + ": ");
        valneRen.game.comUI.CommandList.destroy(privateInputCmdName, true);
        valneRen.game.comUI.CommandList.newCmdGroup(privateInputCmdName);
        // Slot 0 is the name field at half the panel width, indented by the width of the "Name: "
        // label. Slots 1 and 2 are the left and right bottom buttons, and runPrivateMenu relies on
        // this order for its select indices.
        valneRen.game.comUI.Command.newCmd(privateInputCmdName + 0, UIHandler.NewSUIMainBakPos[2] / 2, allH);
        valneRen.game.comUI.CommandList.addGroupCmd(privateInputCmdName, privateInputCmdName + 0,
                UIHandler.NewSUIMainBakPos[0] + 10 + textW, UIHandler.NewSUIMainBakPos[4] + 10);
        valneRen.game.comUI.Command.newCmd(privateInputCmdName + 1, 40, 2570,
                2570, "", leftW);
        valneRen.game.comUI.CommandList.addGroupCmd(privateInputCmdName, privateInputCmdName + 1,
                UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);
        valneRen.game.comUI.Command.newCmd(privateInputCmdName + 2, 40, 2547,
                2547, "", leftW);
        valneRen.game.comUI.CommandList.addGroupCmd(privateInputCmdName, privateInputCmdName + 2,
                UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - leftW, UIHandler.NewBtnY);
    }

    static void addSureReturnCmd(int RX, int RY, String cmdGroupName, final String index) {
        // Both buttons use the width of the Back text plus 40 pixels. The second button is
        // right-aligned using coorPanelPos[2], so coorPanelPos must be set before this is called.
        int returnW = BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(167, "di_按钮返回", null)) + 40;
        final int h = UIHandler.OBH;
        // Command names are the group index prefixed with "2" for Back and "3" for Sure; they have
        // to stay distinct within the group.
        String cmdName = "2" + index;
        valneRen.game.comUI.Command.newCmd(cmdName, 1, 2570, 2570,
                "", returnW);
        valneRen.game.comUI.CommandList.addGroupCmd(cmdGroupName, cmdName, RX, RY);
        cmdName = "3" + index;
        final int w = UIHandler.OBW;
        valneRen.game.comUI.Command.newCmd(cmdName, 1, 2547, 2547,
                "", returnW);
        valneRen.game.comUI.CommandList.addGroupCmd(cmdGroupName, cmdName, RX + (coorPanelPos[2] - w), RY);
    }

    public static String CHAT_COM;

    static int runPrivateMenu() {
        if (UIHandler.runNewSUIReturn() == 0) {
            status = 0;
            return 0;
        }
        //输入框内容， 注意输入框是 自带备份的
        String inputName = null;
        // Only non-empty text replaces the stored value, so clearing an input box keeps the last
        // name rather than blanking it.
        for (int i = 0; i < 2; i++) {
            inputName = BaseInput.getText(privateInputName + i);
            if (inputName != null && inputName.equals("") == false) {
                privateInputContent[i] = inputName;
            }
        }

        // On platform 4, the name box is kept open and in sync every frame while row 0 is
        // selected, instead of waiting for a click.
        if (BaseExt.getCurPatForm() == 4) {
            privateInputContent[0] = BaseInput.getText(privateInputName + 0, privateInputContent[0]);
            if (privateInputListSelectIdx == 0) {//输入框一直被单击
                BaseInput.showText(1, privateInputName + privateInputListSelectIdx,
                        privateInputListSelectIdx == 0 ? SentenceExtraction.getSentenceByTitle(169, "di_名字", null) :
                                SentenceExtraction.getSentenceByTitle(170, "di_内容", null),
                        privateInputContent[privateInputListSelectIdx],
                        0,
                        1,
                        50, 0, false);
            }
        }

        String result = valneRen.game.comUI.CommandList.run(privateInputCmdName, 3);
        privateInputListSelectIdx = valneRen.game.comUI.CommandList.getSelectIdx(privateInputCmdName);
        //点击
        if (result.endsWith("2")) {
            if (privateInputListSelectIdx == 0) {
                BaseInput.showText(BaseExt.getCurPatForm() == 4 ? 1 : 0,
                        privateInputName + privateInputListSelectIdx,
                        privateInputListSelectIdx == 0 ? SentenceExtraction.getSentenceByTitle(169, "di_名字", null) :
                                SentenceExtraction.getSentenceByTitle(170, "di_内容", null),
                        privateInputContent[privateInputListSelectIdx],
                        0,
                        1,
                        50, 0, false);
            } else if (privateInputListSelectIdx == 1) {
                // Private chat with oneself is refused locally, before any role lookup is sent
                // over the network.
                if (Role.getName().equals(privateInputContent[0])) {
                    UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(171, "di_提示不能私聊", null), 1);
                } else {
                    UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(172, "di_联网查找君主", null));
                    FriendManage.reqRoleInfo(-1, privateInputContent[0]);
                }
            } else if (privateInputListSelectIdx == 2) {
                // Row 2 is the return button, and it closes the private menu without sending
                // anything.
                status = 0;
                return 0;
            }
            BaseInput.clearState();
        }
        return 1;
    }

    static void drawPrivateMenu() {
        UIHandler.drawNewSecondUI((short) 8909);
        BasePaint.setColor(UIHandler.SysFontColor[2]);
        //名字： 输入框背景
        int X = valneRen.game.comUI.CommandList.getGroupCmdPosX(privateInputCmdName, privateInputCmdName + 0);
        int Y = valneRen.game.comUI.CommandList.getGroupCmdPosY(privateInputCmdName, privateInputCmdName + 0);
        int itemBgH = UtilAPI.getButtonHeight(11);
        BasePaint.drawString(SentenceExtraction.getSentenceByTitle(169, "di_名字", null) + ":",
                UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 10 + (itemBgH - BasePaint.getFontHeight()) / 2, 0);
        //背景
        UtilAPI.drawButton(X, Y, 11, UIHandler.NewSUIMainBakPos[2] / 2, null, false);
        //内容
        UtilAPI.drawStringInLine(privateInputContent[0] + valneRen.gameHD.UtilAPI.getInputCountDec(),
                X + 5, Y + (itemBgH - BasePaint.getFontHeight()) / 2,
                UIHandler.NewSUIMainBakPos[2] / 2 - 10, 16777215);
        valneRen.game.comUI.CommandList.draw(privateInputCmdName, true);
    }

    static String inputText;
    static int status;
    public static String inputRecieveName;
    static long inputCityId;
    static String tabName;

}
