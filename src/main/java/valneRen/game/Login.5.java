package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;
import valneRen.game.comUI.ItemList;

public class Login {
    public static int status;
    private static final int buttonH3 = UtilAPI.getButtonHeight(8);	//Button height.
    
    private static final int fontHeight = BasePaint.getFontHeight();
    public static int boxX;
    public static int boxW;
    public static int inputH;
    public static String account = "";
    public static String passWord = "";
    private static final short[] resIds_inputAttr = {1751, 1743, 1744, 1746};
    
    static int registMenuIdx;								//Selected option on registration screen.
    static int registInputW;  							//Width of registration input field.
    static int registLineSpace;  						//Spacing between registration options.
    static int accountBindingResW, accountBindingResH;		//Size of image option for binding registration number.
    static int accountResW, telResW;
    static int starResH;
    
    static String registListName = "registList";
    static String registCmdName = "registCmd";
    static String[] registInput = {"", "", "", ""};
    static boolean agreeDeal = true;
    
    final static String inputAttr1 = SentenceExtraction.getSentenceByTitle(1369, "di_注账号为", null);
    final static String inputAttr2 = SentenceExtraction.getSentenceByTitle(1370, "di_注密码为", null);
    final static String inputAttr3 = SentenceExtraction.getSentenceByTitle(1371, "di_注手机号", null);
    final static String inputAttr = SentenceExtraction.getSentenceByTitle(1372, "di_标注内容", null);
    final static String bindingAttr = SentenceExtraction.getSentenceByTitle(1373, "di_注请阅读", null);
    
    public static byte treatyPage = 0;
    public static byte treaty_mainidx;
    public static String[] treaty;
    public static String registFeedBook = "";
    public static String registAcc, registPwd;
    public static byte gameset_status = 0;
    static int[] Gameset = new int[15];
    static short BOX_W, BOX1_H;
    
    static void drawRegist(){
        Login.drawLoginGeneralBak(1627);
        for (int i = 0; i < 6; i++){
            String iterm = registCmdName + i;
            int x = CommandList.getGroupCmdPosX(registListName, iterm);
            int y = CommandList.getGroupCmdPosY(registListName, iterm);
            int h = Command.getCmdHeight(iterm);
            // Rows 4 and 5 are the agreement link and the agree checkbox; rows 0 to 3 are input
            // fields, and row 3 draws nothing here.
            if (i!=4 && i!=5){
                
                if (i != 3){
                    // Rows 0 and 1 use the account label width and row 2 the phone label width;
                    // the label image is drawn right-aligned just left of the field with a 2-pixel
                    // gap.
                    int w = (i<2?accountResW:telResW);
                    BaseRes.drawPng(resIds_inputAttr[i], x-w-2, y+(inputH-accountBindingResH)/2, 0);
                    String text = registInput[i];
                    // Rows 1 and 2 hold passwords and are shown masked. On platform 4 the mask has
                    // one star per character; elsewhere any non-empty value shows a fixed six
                    // stars, so its length is not revealed.
                    if (i == 1 || i == 2){
                        if (BaseExt.getCurPatForm() != 4){
                            if (!registInput[i].equals("")){
                                text = "******";
                            }
                        } else {
                            text = "";
                            for (int j = 0; j < registInput[i].length(); j++){
                                text = text + "*";
                            }
                        }
                    }
                    UtilAPI.drawInput(x, y, registInputW, inputH, text, registMenuIdx==i);
                    // Only the first three rows get the required-field star after the field, so
                    // row 3 never does.
                    if (i < 3){
                        BaseRes.drawPng(1742, x+registInputW+2, y+(inputH-starResH)/2, 0);
                    }
                }
            } else {
                if (i == 4){
                    String s = SentenceExtraction.getSentenceByTitle(1374, "di_用户协议", null);
                    UtilAPI.drawStokeText(s, x, y+(accountBindingResH-fontHeight)/2, 
                            0x7EF8C3, 0, 0);
                    if (registMenuIdx == i){
                        UtilAPI.drawBox(3, x-6, y-3, BasePaint.getStringWidth(s)+12, h+6);
                    }
                } else {
                    int w = BaseRes.getResWidth(1656, 0);
                    BaseRes.drawPng(1656, x+5, y+(accountBindingResH-BaseRes.getResHeight(1656, 0))/2, 0);
                    UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(1376, "di_同意", null), x+w+10, y+(accountBindingResH-fontHeight)/2, 
                    0x7EF8C3, 0, 0);
                    if (agreeDeal){
                        BaseRes.drawPng(1657, x+5, y, 0);
                    }
                    if (registMenuIdx == i){
                        // The focus box wraps the checkbox image plus the agree text, with 6
                        // pixels of padding on each side.
                        UtilAPI.drawBox(3, x-6, y-3, w+accountBindingResW+5+12, h+6);
                    }
                }
            }
        }
        
        int w = boxW - 30;
        // A hint box is two text lines tall by default; for example, with a font height of 12 it
        // is 28 pixels. Rows 3 to 5 raise it to three lines.
        int h = (fontHeight+2) * 2;
        String str = "";
        // In mode, bit 1 adds the general input hint line under the main hint, and bit 2 marks
        // that a hint is shown at all. If no row matches, mode stays 0 and no hint is drawn.
        int mode = 0;
        // Pick the hint text for the selected option
        if (registMenuIdx == 0) {
            str = inputAttr1;
            mode |= 1 | 2;
        } else if (registMenuIdx == 1 || registMenuIdx == 2) {
            str = inputAttr2;
            mode |= 1 | 2;
        } else if (registMenuIdx == 3) {
            str = inputAttr3;
            h = (fontHeight+2) * 3;
            mode |= 2;
        } else if (registMenuIdx == 4) {
            str = bindingAttr;
            h = (fontHeight+2) * 3;
            mode |= 2;
        } else if (registMenuIdx == 5) {
            str = bindingAttr;
            h = (fontHeight+2) * 3;
            mode |= 2;
        }
        if (mode != 0) {
            int x = boxX + 15;
            int y = CommandList.getGroupCmdPosY(registListName, registCmdName + 6);
            // The hint is anchored above the position of group entry 6, leaving one line spacing
            // plus three text lines of room.
            y -= registLineSpace + (fontHeight+2) * 3;
            UtilAPI.drawStokeTextRect(str, x, y, x, y, w, h, 0x84DFD6, 0x004D18);
            UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(1377, "di_注", null), x, y, 0xFF6408, 0x4A0808, 0);
            // Bit 1: also show the general input hint
            if ((mode & 1) == 1) {
                y += (fontHeight+2) * 2;
                UtilAPI.drawStokeText(inputAttr, x, y, 0x84DFD6, 0x004D18, 0);
            }
        } 
        CommandList.draw(registListName, true, true);
    }
    static void destroyRegist(){}
    
    public static void initUserTreaty(String[] treaty) {
        Login.treaty = treaty;
        String para = "treaty";
        String[] cmd = {"treaty_up", "treaty_down", "treaty_return", "treaty_pageinput"};
        BOX_W = (short)(UIHandler.NewSUIMainBakPos[2] - 10);
        BOX1_H = (short)(UIHandler.NewSUIMainBakPos[5] - 10);
        int cmdW = UtilAPI.getButtonWidth(40);
        // The four buttons fill the panel width with three equal gaps. The down button sits in the
        // third slot, and the page indicator is centred in the second slot.
        int spacing = (UIHandler.NewSUIMainBakPos[2] - 4 * cmdW) / 3;
        CommandList.destroy(para, true);
        Command.newCmd(cmd[0], 40, 2612, 2612, "", cmdW);
        Command.newCmd(cmd[1], 40, 2617, 2617, "", cmdW);
        Command.newCmd(cmd[2], 40, 2547, 2547, "", cmdW);
        Command.newCmd(cmd[3], UIHandler.getPageDouW(), UIHandler.getPageH());
        // Buttons are placed only when newCmdGroup returns 0; otherwise the group keeps the
        // positions it already has.
        if (CommandList.newCmdGroup(para) == 0) {
            int y = UIHandler.NewBtnY;
            CommandList.addGroupCmd(para, cmd[0], UIHandler.NewSUIMainBakPos[0], y);
            CommandList.addGroupCmd(para, cmd[1], UIHandler.NewSUIMainBakPos[0] + 2*(spacing+cmdW), y);
            CommandList.addGroupCmd(para, cmd[2], UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - cmdW, y);
            CommandList.addGroupCmd(para, cmd[3], UIHandler.NewSUIMainBakPos[0] + (cmdW+spacing) + ((cmdW - UIHandler.getPageDouW()) / 2),
                    y + (UtilAPI.getButtonHeight(40) - UIHandler.getPageH()) / 2);
        }
        treatyPage = 0;
        // Treaty must hold at least one page, because page 0 is opened right away.
        resetUserTreatyPanel(treaty[treatyPage]);
        treaty_mainidx = 0;
    }
    
    // 重置用户协议面板
    public static void resetUserTreatyPanel(String text) {
        String para = "treaty";
        InfoPanel.destroy(para);
        short[] infoRect = {
            (short)(UIHandler.NewSUIMainBakPos[0]+5),
            (short)(UIHandler.NewSUIMainBakPos[4]+5),
            (short)(UIHandler.NewSUIMainBakPos[2]-30),
            (short)(UIHandler.NewSUIMainBakPos[5]-10)
        };
        InfoPanel.newInfoPanel(para, infoRect);
        // The panel content height is the wrapped text height plus one extra font line and 10
        // pixels, so the last line can scroll fully into view.
        int height = UtilAPI.getStringInRectHeight(text, infoRect[2]) + BasePaint.getFontHeight() + 10;
        InfoPanel.setSize(para, infoRect[2], height);
    }
    
    public static int runUserTreaty() {
        // When the return action of the second-level UI fires, the treaty screen closes at once
        // and leaves treaty set.
        if (UIHandler.runNewSUIReturn() == 0) {
            return 0;
        }
        String para = "treaty";
        int idx = InfoPanel.run(para, treaty_mainidx == 0 ? 3 : 2);
        // Focus moves to the buttons when the panel hands it off (idx 2), or when the visible
        // height already covers all the content, so there is nothing to scroll.
        if (idx == 2 || InfoPanel.getPosInfo(para)[3] >= InfoPanel.getPosInfo(para)[7]) {
            treaty_mainidx = 1;
            if (idx == 2) {
                BaseInput.clearState();
            }
        }
        byte cmdIdx = CommandList.getSelectIdx(para);
        // Key 1 pressed while the first button is selected gives focus back to the text panel for
        // scrolling.
        if (BaseInput.isSingleKeyPressed(1) && treaty_mainidx == 1 && cmdIdx == 0) {
            treaty_mainidx = 0;
            BaseInput.clearState();
        }
        // Key 262144 jumps the selection straight to the last button, which is return.
        if (BaseInput.isSingleKeyPressed(262144)) {
            UtilAPI.initButtonSelect();
            CommandList.setSelectIdx(para, CommandList.getCmdNum(para) - 1);
            BaseInput.clearState();
        }
        // cmdIdx was read before CommandList.run, so the action uses the selection from the start
        // of this frame. Page changes are clamped to the range 0 to treaty.length minus 1.
        if (CommandList.run(para, treaty_mainidx == 1 ? 3 : 2).endsWith("2")) {    // 若有按键触发
            if (cmdIdx == 0) {      // 上一页
                if (treatyPage > 0) {
                    treatyPage--;
                    resetUserTreatyPanel(treaty[treatyPage]);
                }
            } else if (cmdIdx == 1) {   // 下一页
                if (treatyPage < treaty.length - 1) {
                    treatyPage++;
                    resetUserTreatyPanel(treaty[treatyPage]);
                }
            } else if (cmdIdx == 2) {   // 返回
                // Clearing treaty means drawUserTreaty must not be called again until
                // initUserTreaty runs once more.
                treaty = null;
                return 0;
            } 
        }
        return -1;
    }
    
    public static void drawUserTreaty(short parent) {
        UIHandler.drawNewSecondUI(parent);
        UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5,
                UIHandler.NewSUIMainBakPos[4] + 5, 
                UIHandler.NewSUIMainBakPos[2] - 10, 
                UIHandler.NewSUIMainBakPos[5] - 10);
        String para = "treaty";
        CommandList.draw(para, true, true);
        UIHandler.drawPageDou(CommandList.getGroupCmdPosX(para, "treaty_pageinput") + UIHandler.getPageDouW() / 2, 
                CommandList.getGroupCmdPosY(para, "treaty_pageinput"), treatyPage+1, treaty.length);
        short[] info = InfoPanel.getPosInfo(para);
        // When no scroll bar is drawn, the text area is 20 pixels wider.
        int width = info[2] + (InfoPanel.drawScroll(para, info[0]+info[2], info[1]+5, info[3]-10) ? 0 : 20);
        BasePaint.setColor(0x7EF8C3);
        // The text is drawn shifted up by the scroll offset in info[5] and clipped to the panel
        // rectangle.
        BasePaint.drawStringRect(treaty[treatyPage], info[0]+5, info[1]-info[5]+5, 
                info[0]+5, info[1]+5, width-10, info[3]-10);
    }
    
    public static void initRegistSUC(String feedbook) {
        LoginIOS.setStatus(7);
        // The credentials registAcc and registPwd are passed to LoginIOS here. The login button,
        // however, reads accountRegesit and passwordRegesit instead.
        LoginIOS.accountIos = registAcc;
        LoginIOS.passwordIos = registPwd;
        registFeedBook = feedbook;
        BaseInput.clearText();
        String para = "registsuc";
        String[] cmd = {"registsuc_login", "registsuc_return"};
        BOX_W = (short)(UtilAPI.ComSecondUI_W - (10));
        BOX1_H = (short)(UtilAPI.ComSecondUI_CONTENT_H - (15 + buttonH3));
        int cmdW = 40 + 10 * BaseUtil.getScreenW() / 240;
        CommandList.destroy(para, true);
        Command.newCmd(cmd[0], 8, 1736, 1736, "", cmdW);
        Command.newCmd(cmd[1], 8, 1724, 1724, "", cmdW);
        int result = CommandList.newCmdGroup(para);
        if (result == 0) {
            int y = UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H-(5+ UtilAPI.getButtonHeight(8));
            CommandList.addGroupCmd(para, cmd[0], UtilAPI.ComSecondUI_X+5, y);
            CommandList.addGroupCmd(para, cmd[1], UtilAPI.ComSecondUI_X+UtilAPI.ComSecondUI_W-5-cmdW, y);
        }
        resetRegistPanel(registFeedBook);
        // The success screen starts with focus on the buttons, not on the text panel.
        treaty_mainidx = 1;
    }
    
    public static void resetRegistPanel(String text) {
        String para = "registsuc";
        registFeedBook = text;
        InfoPanel.destroy(para);
        short[] textRect = {(short)(UtilAPI.ComSecondUI_X+(10)),
             (short)(UtilAPI.ComSecondUI_CONTENT_Y+(10)),
             (short)(BOX_W-(10)), 
             (short)(BOX1_H-(10))};
        InfoPanel.newInfoPanel(para, textRect);
        int textH = UtilAPI.getStringInRectHeight(registFeedBook, BOX_W-(15));
        InfoPanel.setSize(para, BOX_W-(15), textH);
    }
    
    public static void runRegistSUC() {
        String para = "registsuc";
        int idx = InfoPanel.run(para, treaty_mainidx == 0 ? 3 : 2);
        if (idx == 2 || InfoPanel.getPosInfo(para)[3] >= InfoPanel.getPosInfo(para)[7]) {
            treaty_mainidx = 1;
            if (idx == 2) {
                BaseInput.clearState();
            }
        }
        byte cmdIdx = CommandList.getSelectIdx(para);
        if (BaseInput.isSingleKeyPressed(1) && treaty_mainidx == 1 && cmdIdx == 0) {
            treaty_mainidx = 0;
            BaseInput.clearState();
        }
        // Key 262144 selects the last button (return) and key 131072 selects the first (login);
        // both move focus to the buttons.
        if (BaseInput.isSingleKeyPressed(262144)) {
            treaty_mainidx = 1;
            UtilAPI.initButtonSelect();
            CommandList.setSelectIdx(para, CommandList.getCmdNum(para) - 1);
            BaseInput.clearState();
        } else if (BaseInput.isSingleKeyPressed(131072)) {
            treaty_mainidx = 1;
            UtilAPI.initButtonSelect();
            CommandList.setSelectIdx(para, 0);
            BaseInput.clearState();
        }
        if (CommandList.run(para, treaty_mainidx == 1 ? 3 : 2).endsWith("2")) {    // 若有按键触发
            if (cmdIdx == 0) {
                // When the HTTP connection style is 0, login is not attempted and tip 38 is shown
                // instead.
                if (BaseIO.getHttpConnStyle() == 0) {
                    initTip(38);
                } else {
                    account = LoginIOS.accountRegesit;
                    passWord = LoginIOS.passwordRegesit;
                    passlogin();
                }
            } else if (cmdIdx == 1) {
                InfoPanel.destroy(para);
                CommandList.destroy(para, true);
                // Returning tears down both the panel and the buttons before status 1 is set, so a
                // later initRegistSUC rebuilds them from scratch.
                LoginIOS.setStatus(1);
            } 
        }
    }
    
    public static void drawRegistSUC() {
        UtilAPI.drawButton(UtilAPI.ComSecondUI_X, UtilAPI.ComSecondUI_Y, 9, UtilAPI.ComSecondUI_W, 3505, false);
        UtilAPI.drawBox(4, UtilAPI.ComSecondUI_X, UtilAPI.ComSecondUI_Y+UtilAPI.getButtonHeight(9), UtilAPI.ComSecondUI_W, 
                UtilAPI.ComSecondUI_H - UtilAPI.getButtonHeight(9));
        UtilAPI.drawBox(5, UtilAPI.ComSecondUI_X+(5), UtilAPI.ComSecondUI_CONTENT_Y + (5), BOX_W, BOX1_H);
        String para = "registsuc";
        CommandList.draw(para, treaty_mainidx==1, true);
        int infoX = UtilAPI.ComSecondUI_X+(10);
        int infoY = UtilAPI.ComSecondUI_CONTENT_Y+(10);
        InfoPanel.drawScroll(para, infoX + BOX_W-(15), infoY, BOX1_H-10);
        // The vertical scroll offset shifts the text up inside the clipped rectangle.
        short movY = InfoPanel.getPosInfo(para)[5];
        BasePaint.setColor(0x7EF8C3);
        BasePaint.drawStringRect(registFeedBook, infoX, infoY-movY, 
                infoX, infoY, BOX_W-(15), BOX1_H-(10));
    }
    
    public static void initGameSet() {
        initSet();
        gameset_status = 0;
    }
    
    public static int runGameSet() {
        // gameset_status 0 is the settings list and 1 is the restore confirmation dialog.
        if (gameset_status == 0) {
            return runSet();
        } else if (gameset_status == 1) {
            int idx = UIHandler.runIllu();
            if (idx == 1) {
                // Confirming clears the saved player data. On platform 4 a tip is shown and 0 is
                // returned. Elsewhere exit is requested and an info dialog is opened after it.
                GameManager.clearPlayerRms();
                if (BaseExt.getCurPatForm() == 4) {
                    UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1475, "di_提示游戏恢复", null));
                    return 0;
                } else {
                    BaseUtil.exit();
                    UIHandler.initIllu(SentenceExtraction.getSentenceByTitle(1544, "di_说明恢复设置", null), (short) -1, null, 1);
                }
            } else if (idx == 0) {
                gameset_status = 0;
            }
        }
        return -1;
    }
    
    public static void drawGameSet() {
        if (gameset_status == 0) {
            drawSet();
        } else if (gameset_status == 1) {
            UIHandler.drawIllu();
        }
    }
    
    public static void initSet() {
        status = 36;
        // Each of the 15 rows gets an equal share of the panel height minus 3 pixels, with a floor
        // of 30.
        int h = (UIHandler.NewSUIMainBakPos[5] - 10) / 15 - 3;
        if (h < 30) {
            h = 30;
        }
        String para = "gameset";
        String[] cmd = {"gameset_sure", "gameset_huifu", "gameset_return"};
        ItemList.destroy(para);
        short[] listRect = {
            (short)(UIHandler.NewSUIMainBakPos[0]+5),
            (short)(UIHandler.NewSUIMainBakPos[4]+5),
            (short)(UIHandler.NewSUIMainBakPos[2]-30),
            (short)(UIHandler.NewSUIMainBakPos[5]-10)};
        // Rows are added only when the list is newly created, which keeps the count at 15.
        if (ItemList.newItemList(para, listRect) == 0) {
            int cnt = 15;
            for (int i = 0; i < cnt; i++) {
                ItemList.addItem(para, h);
            }
        }
        ItemList.setFocus(para, 0);
        int cmdW = UtilAPI.getButtonWidth(40);
        CommandList.destroy(para, true);
        Command.newCmd(cmd[0], 40, 2570, 2570, "", cmdW);
        Command.newCmd(cmd[1], 40, 3775, 3775, "恢复", cmdW);
        Command.newCmd(cmd[2], 40, 2547, 2547, "", cmdW);
        if (CommandList.newCmdGroup(para) == 0) {
            int y = UIHandler.NewBtnY;
            CommandList.addGroupCmd(para, cmd[0], UIHandler.NewSUIMainBakPos[0], y);
            CommandList.addGroupCmd(para, cmd[1], UIHandler.NewSUIMainBakPos[0] + (UIHandler.NewSUIMainBakPos[2] - cmdW) / 2, y);
            CommandList.addGroupCmd(para, cmd[2], UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - cmdW, y);
        }
        // Values are loaded into Gameset after the UI is built; indices 0 to 14 match the 15 list
        // rows.
        getSet();
    }
    
    public static void getSet() {
        for (int i = 0; i < 15; i++) {
            Gameset[i] = GameManager.getGameSet(i);
        }
    }
}
