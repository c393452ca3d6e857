/*
 * Runs a channel-specific login screen, a registration notice panel and a bean-exchange recharge
 * form, all kept in static fields shared across calls. Each screen has an init call, then a run
 * and a draw call every frame. Init lays out commands in a named CommandList group, plus an
 * InfoPanel where text scrolls. Run reads text typed through BaseInput and reacts to the activated
 * command, and draw renders from the positions init stored. runLogin and drawLogin dispatch on
 * status; the recharge form fetches a verification image over HTTP, with a busy flag so a new
 * request opens only after the previous response arrives.
 */
package valneRen.game.channel;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.GameDef;
import valneRen.PageMain;
import valneRen.data.Player;
import valneRen.game.Login;
import valneRen.game.MainMenu;
import valneRen.game.Recharge;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;

public class Paopao
{
    /**
     * Font and screen sizes are read once, when the class loads, and reused by every layout below.
     */
    final static int FONT_H = BasePaint.getFontHeight();
    final static int SCREEN_W = BaseUtil.getScreenW();
    final static int SCREEN_H = BaseUtil.getScreenH();

    //////////////////////////////////////////////////登陆
    static int status;
    final static int STATUS_MAINMENU = 0;
    final static int STATUS_REGIST = 1;

    final static short MAINMENU_TILE_RESID = 1629;
    final static short RESID_SAVEPASSWORD = 1740;
    final static short RESID_LASTLOGIN = 1745;

    final static short RESID_ACCOUNT = 1751;
    final static short RESID_PASSWORD = 1743;

    final static short RESID_BIGBUTTON_LOGIN = 1755;
    final static short RESID_BIGBUTTON_CHANGESERVER = 1760;
    final static short RESID_BIGBUTTON_RETURN = 1762;
    /**
     * initMainMenu's button loop reads only the first two entries, in the order of command names
     * b1 and b2; the change-server resource only supplies the shared button width.
     */
    final static short[] resId_bigButton =
        {RESID_BIGBUTTON_LOGIN,RESID_BIGBUTTON_RETURN,RESID_BIGBUTTON_CHANGESERVER};

    final static short RESID_BUTTON_REGIST = 1687;
    final static short RESID_BUTTON_ACCOUNTMANAGER = 1689;
    final static short RESID_BUTTON_FORGETPASSWORD = 1691;
    final static short RESID_BUTTON_SETTING = 1688;
    final static short RESID_BUTTON_HELP = 1690;
    final static short RESID_BUTTON_GAMECOMMUNITY = 1692;

    /**
     * Indexed in step with dec_smallButton by initMainMenu's loop, so both arrays must keep three
     * entries matching commands b3 to b5.
     */
    final static short[] resId_smallButton =
        {RESID_BUTTON_REGIST,RESID_BUTTON_SETTING,RESID_BUTTON_HELP};

    final static String[] dec_smallButton =
        {"注册账号","游戏设置","游戏帮助"};

    /**
     * These sizes are filled by initMainMenuInfo and read again when the menu is drawn.
     */
    static int inputW;
    static int inputH;

    static int buttonW1;
    static int buttonW2;
    static int savePassWordW;
    static int savePassWordH;
    static int lastLoginW;
    static int lastLoginH;

    static int lineSpace;

    /**
     * Heights of button styles 1 and 2, counted in the vertical layout budget.
     */
    private final static int buttonH1 = UtilAPI.getButtonHeight(1);
    private final static int buttonH2 = UtilAPI.getButtonHeight(2);

    /**
     * Keys of BaseInput text slots; showText opens them and the run method polls them every frame.
     */
    final static String ACCOUNT = "account";
    final static String PASSWORD = "passWord";

    static String account = "";
    static String passWord = "";
    static boolean isSavePassWord = true;

    static String listName = "mainMenu";
    static int mainMenuIdx;
    /**
     * Array position equals the selection index from CommandList.getSelectIdx, because commands
     * are added in this order; runMainMenu branches on these indices and drawMainMenu looks up the
     * first three by name.
     */
    static String[] mainMenuCmdNames =
            { "i1", //账号输入框
              "i2", //密码输入框
              "b0", //保存密码
              "b1", //登录
              "b2", //返回
              "b3", //注册账号
              "b4", //游戏设置
              "b5"  //游戏帮助
              };
    /**
     * Icons drawn to the left of the two input boxes; their width, plus a 4 px gap, is taken out
     * of the input width.
     */
    final static String PPID_PNG_NAME = "ppID.png";
    final static String PPPW_PNG_NAME = "ppPW.png";

    static public void initLogin()
    {
        initMainMenu();
    }

    /**
     * Returns runMainMenu's activated index, or -1; while the registration panel shows it always
     * returns -1 and switches back to the menu once runRegist yields 0.
     */
    static public int runLogin()
    {
        if(status == STATUS_MAINMENU){
            return runMainMenu();
        }else if(status == STATUS_REGIST){
            if(runRegist() == 0){
                status = STATUS_MAINMENU;
            }
        }

        return -1;
    }

    static public void drawLogin()
    {
        if(status == STATUS_MAINMENU){
            drawMainMenu();
        }else if(status == STATUS_REGIST){
            drawRegist();
        }
    }

    /**
     * Resets status first, so an open registration panel is left, then reloads credentials and
     * rebuilds the layout.
     */
    static public void initMainMenu()
    {
        status = STATUS_MAINMENU;
        initAccontInfo();
        initMainMenuInfo();
    }

    /**
     * Overwrites any typed account and password with the values Player has loaded.
     */
    static void initAccontInfo()
    {
        Player.loadAccount();
        account = Player.getAccount();
        passWord = Player.getPassword();
    }

    static public void setAccount(String account)
    {
        Paopao.account = account;
    }

    static public void setPassword(String passWord)
    {
        Paopao.passWord = passWord;
    }

    /**
     * Spreads the leftover box height over nine gaps: with boxH 300, FONT_H 16, savePassWordH 20,
     * buttonH1 30 and buttonH2 40, controlSumH is 44+20+60+40 = 164, emptyH is 300-164-30 = 106
     * and lineSpace is 11.
     */
    static void initMainMenuInfo()
    {

        mainMenuIdx = 0;

        BasePaint.newImage(PPID_PNG_NAME);
        BasePaint.newImage(PPPW_PNG_NAME);

        // Input boxes are the font height plus 6 px of padding.
        inputH = FONT_H + 6;
        savePassWordW = BaseRes.getResWidth(RESID_SAVEPASSWORD,0);
        savePassWordH = BaseRes.getResHeight(RESID_SAVEPASSWORD,0);

        lastLoginW = BaseRes.getResWidth(RESID_LASTLOGIN,0);
        lastLoginH = BaseRes.getResHeight(RESID_LASTLOGIN,0);

        int controlSumH = inputH*2 + savePassWordH + buttonH1*2 + buttonH2;
        int emptyH = Login.boxH - controlSumH - 30;
        lineSpace = emptyH / 9;

        // The 4 px gap here matches the imgW + 4 offset that drawMainMenu uses for the input box.
        int imgW = BasePaint.getImageWidth(PPID_PNG_NAME) + 4;
        inputW = Login.boxW - 30 - imgW;

        int cmdX = Login.boxX + 15;
        int cmdY = Login.boxY + lineSpace + 15;

        // Removes any group left from an earlier call before rebuilding it.
        CommandList.destroy(listName, true);
        CommandList.newCmdGroup(listName);

        //cmd
        int i = 0;
        // i is post-incremented on each add, so commands are created and placed in
        // mainMenuCmdNames order.
        Command.newCmd(mainMenuCmdNames[i], inputW, inputH);
        CommandList.addGroupCmd(listName, mainMenuCmdNames[i++], cmdX, cmdY);
        cmdY += (inputH + lineSpace);

        Command.newCmd(mainMenuCmdNames[i], inputW, inputH);
        CommandList.addGroupCmd(listName, mainMenuCmdNames[i++], cmdX, cmdY);
        cmdY += (inputH + lineSpace);

        // Indents the checkbox row by (boxW - 30 - 2*savePassWordW)/2; for boxW 240 and
        // savePassWordW 60 that is 45 px.
        cmdX += (Login.boxW-30-savePassWordW*2) / 2;
        int checkBoxW = savePassWordW + 30;
        Command.newCmd(mainMenuCmdNames[i], checkBoxW, lastLoginH);
        CommandList.addGroupCmd(listName, mainMenuCmdNames[i++], cmdX, cmdY);
        // Advances by savePassWordH even though the command was given height lastLoginH.
        cmdY += (savePassWordH + lineSpace);

        cmdX = Login.boxX + 15;
        // Both big buttons take the change-server graphic width plus 10 and are centred by (boxW -
        // 30 - bigButtonW)/2.
        int bigButtonW = BaseRes.getResWidth(RESID_BIGBUTTON_CHANGESERVER,0) + 10;
        for(int k = 0; k < 2; k++){
            Command.newCmd(mainMenuCmdNames[i], 1,
                           resId_bigButton[k], resId_bigButton[k],
                           null, bigButtonW);
            CommandList.addGroupCmd(listName, mainMenuCmdNames[i++],
                                    cmdX + (Login.boxW - 30 - bigButtonW)/2, cmdY);
            cmdY += (buttonH1 + lineSpace);
        }

        // Adds an extra lineSpace + 7 before the row of small buttons.
        cmdY += lineSpace + 7;
        // Three equal columns from boxW - 27; for boxW 240 each is 71 px, so the row spans 213 px
        // from boxX + 15.
        int smallButtonW = (Login.boxW-27) / 3;
        for(int k = 0; k < 3; k++){
            Command.newCmd(mainMenuCmdNames[i],
                           2,
                           resId_smallButton[k], resId_smallButton[k],
                           dec_smallButton[k], smallButtonW);
            CommandList.addGroupCmd(listName, mainMenuCmdNames[i++],
                                    cmdX + k*smallButtonW, cmdY);
        }

    }

    /**
     * Copies newly typed text into the static fields, pushes the account, password and save flag
     * to Login every frame, then runs the list; an activation (result ending in "2") returns the
     * selected index, anything else -1.
     */
    static public int runMainMenu()
    {
        String account = BaseInput.getText(ACCOUNT);
        // An empty result keeps the previous value, so an empty slot never blanks a stored
        // account.
        if(!account.equals("")){
            Paopao.account = account;
        }

        String passWord = BaseInput.getText(PASSWORD);
        if(!passWord.equals("")){
            Paopao.passWord = passWord;
        }

        Login.setAccount(Paopao.account);
        Login.setPassword(Paopao.passWord);
        Login.setIsSavePassWord(isSavePassWord);

        String result = CommandList.run(listName, 3);
        mainMenuIdx = CommandList.getSelectIdx(listName);

        // The null check guards frames where the list reports nothing.
        if(result != null && result.endsWith("2")){

            if(mainMenuIdx == 0){
                // Opens an editor on the ACCOUNT slot, prefilled with the current value; the
                // edited text comes back through getText at the top of this method on later
                // frames.
                BaseInput.showText(ACCOUNT, "账号", Paopao.account, 0,
                                   3, 16,
                                   3, false);
            }else if(mainMenuIdx == 1){
                BaseInput.showText(PASSWORD, "密码", Paopao.passWord,
                                   0, 6, 12,
                                   3, true);
            }else if(mainMenuIdx == 2){
                // Only toggles the flag; Login receives the new value on the next frame.
                isSavePassWord = !isSavePassWord;
            }else if(mainMenuIdx == 3){
                //登录
            }else if(mainMenuIdx == 4){
                //返回
                PageMain.setStatus(PageMain.STATUS_MAINMENU);
                // Leaves the login page and rebuilds the game's main menu.
                MainMenu.init();
            }else if(mainMenuIdx == 5){
                //注册账号
                initRegist();
            }else if(mainMenuIdx == 6){
                //游戏设置
            }else if(mainMenuIdx == 7){
                //游戏帮助
            }

            // Returned for every activation, including indices 3, 6 and 7 that have no local
            // action, so the caller can act on them.
            return mainMenuIdx;
        }

        return -1;
    }

    /**
     * Draws the background and command list, then overlays the first three commands: icon plus
     * input box for account and password, and the save-password checkbox.
     */
    static public void drawMainMenu()
    {
        short resId = MAINMENU_TILE_RESID;
        Login.drawLoginGeneralBak(resId);

        CommandList.draw(listName, true, false);

        int imgIdx = 0;
        for(int i = 0; i < 3; i++){
            int cmdX = CommandList.getGroupCmdPosX(listName,
                                                   mainMenuCmdNames[i]);
            int cmdY = CommandList.getGroupCmdPosY(listName,
                                                   mainMenuCmdNames[i]);
            int cmdWidth = Command.getCmdWidth(mainMenuCmdNames[i]);
            int cmdHeight = Command.getCmdHeight(mainMenuCmdNames[i]);

            // Password text is drawn as six asterisks whatever its length, and as an empty string
            // when no password is set.
            if ( (i == 0) || (i == 1)){
                String imgName = (i==0)?PPID_PNG_NAME:PPPW_PNG_NAME;
                int imgW = BasePaint.getImageWidth(imgName);
                int imgH = BasePaint.getImageHeight(imgName);
                BasePaint.drawImage(imgName, cmdX,
                                    cmdY + (cmdHeight-imgH)/2, 0, 0);

                UtilAPI.drawInput(cmdX + imgW + 4, cmdY, cmdWidth, cmdHeight,
                                  (i==0)?Paopao.account:
                                  (Paopao.passWord.length()==0)?"":"******",
                                  mainMenuIdx == i);
                imgIdx++;
            }else if(i == 2){
                // Bottom-aligns the resource 1656 graphic inside the command height.
                UtilAPI.drawCheckBox(cmdX,
                                     cmdY + (cmdHeight-BaseRes.getResHeight(
                    1656, 0)), isSavePassWord);

                // The save-password label is right-aligned inside the command width.
                BaseRes.drawPng(RESID_SAVEPASSWORD,
                                cmdX + cmdWidth - savePassWordW, cmdY, 0);

                // The focus frame extends 6 px beyond the command on every side.
                if(mainMenuIdx == i){
                    UtilAPI.drawBox(3, cmdX - 6, cmdY - 6,
                                    cmdWidth + 12, cmdHeight + 12);
                }

            }
        }

    }

    /**
     * Panel geometry set by initRegist and reused by drawRegist.
     */
    static int panelX;
    static int panelY;
    static int panelW;
    static int panelH;

    final static String REGIST_INFOPANEL = "registInfoPanel";
    final static String REGIST_CMDLIST = "registCmdList";
    static int registIdx;

    final static String registDec =
    "尊敬的玩家您好，注册账号需要发送一条短信，获取随机密码。此短信只收取0.1元信息费，无任何附加费用。" +
    "点击确定发送短信，发送后请查看手机收件箱。您会收到一下信息：您的PP社区ID：XXXXXX，" +
    "密码：XXXX，凭此社区ID和密码可登陆游戏和community.example所有网站。客服电话：010-55500000。";

    /**
     * Centres a fixed 240x240 panel, so SCREEN_W 320 gives panelX 40. The scrolling text view is
     * inset 5 px and leaves titleH at the bottom for the two buttons.
     */
    static public void initRegist()
    {
        status = STATUS_REGIST;

        panelW = 240;
        panelH = 240;
        panelX = (SCREEN_W - panelW) / 2;
        panelY = (SCREEN_H - panelH) / 2;

        int titleH = UtilAPI.getButtonHeight(8);
        InfoPanel.destroy(REGIST_INFOPANEL);
        InfoPanel.newInfoPanel(REGIST_INFOPANEL, panelX+5, panelY+5,
                               panelW-10, panelH-10-titleH);
        // Text wraps at panelW - 13 = 227 px; the content height h + 10 sets how far the panel can
        // scroll.
        int h = UtilAPI.getStringInRectHeight(registDec, panelW-13);
        InfoPanel.setSize(REGIST_INFOPANEL, panelW-13, h+10);

        CommandList.destroy(REGIST_CMDLIST, true);
        CommandList.newCmdGroup(REGIST_CMDLIST);
        String[] cmdName =
          new String[]{"ppRegistSure", "ppRegistReturn"};
        // Both buttons are 55 px wide; the return button sits against the right edge at panelX +
        // 240 - 5 - 55 = panelX + 180.
        Command.newCmd(cmdName[0], 8, 2570, 2570, "确定", 55);
        Command.newCmd(cmdName[1], 8, 2547, 2547, "返回", 55);

        int cmdX = panelX + 5;
        int cmdY = panelY + panelH - 5 - titleH;
        CommandList.addGroupCmd(REGIST_CMDLIST, cmdName[0], cmdX, cmdY);
        cmdX = panelX + panelW - 5 - 55;
        CommandList.addGroupCmd(REGIST_CMDLIST, cmdName[1], cmdX, cmdY);
        // Selection starts on the return button, index 1.
        CommandList.setSelectIdx(REGIST_CMDLIST, 1);

        registIdx = 1;//0表示滚动条，1表示命令列表

        // Asks drawRegist to fill the translucent overlay on its next call.
        isDrawAlpha = true;
    }

    /**
     * Key codes 131072 and 262144 set result 0 and 1 directly; otherwise input goes to the text or
     * to the buttons, depending on registIdx. Results 0 and 1 both return 0, which runLogin takes
     * as the signal to show the menu again.
     */
    static public int runRegist()
    {
        int result = -1;

        if(BaseInput.isSingleKeyPressed(131072)){
            result = 0;
            BaseInput.clearState();
        }else if(BaseInput.isSingleKeyPressed(262144)){
            result = 1;
            BaseInput.clearState();
        }else if(registIdx == 0){
            // A return of 2 from the panel hands focus back to the buttons and clears input state.
            if(InfoPanel.run(REGIST_INFOPANEL, 3) == 2){
                registIdx = 1;
                BaseInput.clearState();
            }

            // The button list still runs while the text has focus, so an activation there is still
            // reported.
            String cmdResult = CommandList.run(REGIST_CMDLIST, 2);
            if(cmdResult.endsWith("2")){
                result = CommandList.getSelectIdx(REGIST_CMDLIST);
            }
        }else{
            InfoPanel.run(REGIST_INFOPANEL, 2);

            short[] posInfo = InfoPanel.getPosInfo(REGIST_INFOPANEL);
            // Focus moves into the text only when the first button is selected, key 1 is pressed
            // once and posInfo[7] exceeds posInfo[3], the height drawn for the panel.
            if( (CommandList.getSelectIdx(REGIST_CMDLIST) == 0) &&
               BaseInput.isSingleKeyPressed(1) &&
               (posInfo[7] > posInfo[3])){//上移
                registIdx = 0;

            }else{
                String cmdResult = CommandList.run(REGIST_CMDLIST, 3);
                if(cmdResult.endsWith("2")){
                    result = CommandList.getSelectIdx(REGIST_CMDLIST);
                }
            }
        }

        if(result == 0){
            return 0;
        }else if(result == 1){
            return 0;
        }

        return -1;
    }

    /**
     * Set by initRegist and cleared on the first draw, so the overlay is filled once per opening.
     */
    static boolean isDrawAlpha;
    static public void drawRegist()
    {
        if(isDrawAlpha){
            isDrawAlpha = false;
            BasePaint.fillAlphaRect(0x1a2a02, 80,
                                    0, 0, BaseUtil.getScreenW(),
                                    BaseUtil.getScreenH());
        }
        UtilAPI.drawBox(4, panelX, panelY, panelW, panelH);

        short[] posInfo = InfoPanel.getPosInfo(REGIST_INFOPANEL);
        UtilAPI.drawBox(5, posInfo[0], posInfo[1], posInfo[2], posInfo[3]);

        // The button list is highlighted only while it has focus.
        CommandList.draw(REGIST_CMDLIST, registIdx==1, registIdx==1);

        BasePaint.setColor(0x7ef8c3);

        // The text start is shifted up by posInfo[5] and clipped to the panel, 13 px narrower to
        // leave room for the scroll bar drawn 9 px in from its right edge.
        BasePaint.drawStringRect(registDec, posInfo[0] + 3,
                                 posInfo[1] + 3 - posInfo[5],
                                 posInfo[0] + 3, posInfo[1]+3,
                                 posInfo[2]-13, posInfo[3]-6);
        InfoPanel.drawScroll(REGIST_INFOPANEL, posInfo[0] + posInfo[2] - 9,
                             posInfo[1] + 3, posInfo[3] - 6);
    }

    /////////////////////////////////////泡豆兑换
    final static String PAODOU_INPUT_NAME = "ppInput";
    /**
     * The typed bean count, kept as text; getPaopaoNum parses it.
     */
    static String paodouNum = "";

    final static String CODE_INPUT_NAME = "codeInput";
    static String code = "";

    /**
     * BH is the height of button style 8; BW is the width of the refresh, pay and return buttons.
     */
    static int BH = UtilAPI.getButtonHeight(8);
    static int BW = 60;
    static int BOX_W;
    static int BOX_H;

    static final String INFO_PANEL_NAME = "chargeInfo";
    static int infoPanel_H; //充值介绍框高度
    static int passageIdx;
    static String passageName;
    static String passageDec;

    /**
     * True from opening a request until its response is polled; while set, flushCodeImage keeps
     * the old timestamp.
     */
    static boolean isBusy;
    /**
     * 0 means the description panel has focus, 1 means the commands do.
     */
    static int chargeInfo_Idx;

    static final String httpName = "ppHttp";
    /**
     * Used for one request: runFlushCodeImage sets it to null after opening it.
     */
    static String url;
    static String codeImageName = "codeImage";
    /**
     * Seconds from PageMain.getCurTime() / 1000.
     */
    static long timestamp;

    /**
     * Parses the stored text; runRecharge confirms it is digits before returning 2.
     */
    static public int getPaopaoNum()
    {
        return BaseUtil.intValue(paodouNum);
    }

    /**
     * Returns the image timestamp as a decimal string, so 12345 gives "12345".
     */
    static public String getAccount()
    {
        return timestamp + "";
    }

    static public String getPassword()
    {
        return code;
    }

    /**
     * Sizes the scrolling description as 48 + h + 5, but keeps at least 85 px for three 25 px rows
     * plus 10. With BOX_H 250 and h 60, infoPanel_H is 113, rows get 137 and dis is (137 - 85)/4 =
     * 13. With h 200 the rows are clamped to 85, infoPanel_H drops to 165 and dis is 0.
     */
    static public void initRecharge(int passageIdx, String passageName,
                                    String passageDec)
    {
        Paopao.passageIdx = passageIdx;
        Paopao.passageName = passageName;
        Paopao.passageDec = passageDec;

        BOX_W = UtilAPI.getComSecondUI_W() - 10;
        BOX_H = UtilAPI.getComSecondUI_CONTENT_H() - 15 - BH;

        int h = UtilAPI.getStringInRectHeight(Paopao.passageDec, BOX_W-15);

        int topH = 36 + 12;
        infoPanel_H = topH + h + 5;

        int itemsHeight = BOX_H - infoPanel_H;
        if(itemsHeight < (25*3+10)){
            itemsHeight = 25 * 3 + 10;
            infoPanel_H = BOX_H - itemsHeight;
        }

        InfoPanel.destroy(INFO_PANEL_NAME);
        InfoPanel.newInfoPanel(INFO_PANEL_NAME,
                               new short[]
                               {(short) (UtilAPI.getComSecondUI_X() + 10),
                               (short) (UtilAPI.getComSecondUI_CONTENT_Y() + 10),
                               (short) (BOX_W - 15), (short) infoPanel_H});
        // The content height topH + h + 10 can exceed the view height infoPanel_H; the difference
        // is what scrolls.
        InfoPanel.setSize(INFO_PANEL_NAME, BOX_W - 15, topH + h+10);

        String[] cmdName =
            {PAODOU_INPUT_NAME, CODE_INPUT_NAME, "code_refresh", "chargeInfo_sure",
            "chargeInfo_return"};

        // Inputs start after the widest label, so inputW = BOX_W - 25 - pre.
        int pre = BasePaint.getStringWidth("验证码：");
        int inputW = BOX_W - 10 - 5 - 10 - pre;

        // Spreads the spare row height over four equal gaps.
        int dis = (itemsHeight - 25 * 3 - 10) / 4;
        int inputH = UtilAPI.getButtonHeight(11);

        CommandList.destroy(INFO_PANEL_NAME, true);

        Command.newCmd(cmdName[0],
                       24, -1, -1, "", inputW);
        Command.newCmd(cmdName[1],
                       24, -1, -1, "", inputW);

        Command.newCmd(cmdName[2],
                       8, 2574, 2574, "刷新", BW);
        Command.newCmd(cmdName[3],
                           8, 3076, 3076, "支付", BW);
        Command.newCmd(cmdName[4],
                       8, 2547, 2547, "返回", BW);

        // Commands are added to the group only when newCmdGroup returns 0.
        int code = CommandList.newCmdGroup(INFO_PANEL_NAME);
        if(code == 0){

            int cmdX = UtilAPI.getComSecondUI_X() + 5 + 10;
            int cmdY = UtilAPI.getComSecondUI_CONTENT_Y() + 5 + infoPanel_H + 5 + dis;
            // Each row is 25 px tall, and inputs are centred in it by (25 - inputH)/2.
            CommandList.addGroupCmd(INFO_PANEL_NAME, cmdName[0],
                                    cmdX + pre, cmdY + (25-inputH)/2);
            cmdY += (25 + dis);
            CommandList.addGroupCmd(INFO_PANEL_NAME, cmdName[1],
                                    cmdX + pre, cmdY + (25-inputH)/2);
            cmdY += (25 + dis);
            // The refresh button is right-aligned with the end of the input column, at cmdX + pre
            // + inputW - BW.
            CommandList.addGroupCmd(INFO_PANEL_NAME, cmdName[2],
                                    cmdX + pre + inputW - BW, cmdY + (25-inputH)/2);

            // Pay and return land at the bottom-right and bottom-left: adding 5 + BH below gives a
            // y of the UI bottom minus 5 minus BH.
            cmdY = UtilAPI.getComSecondUI_H() + UtilAPI.getComSecondUI_Y() - 10 -
                2*BH;
            CommandList.addGroupCmd(INFO_PANEL_NAME, cmdName[3],
                                    UtilAPI.getComSecondUI_X() + 5,
                                    cmdY + 5 + BH);
            CommandList.addGroupCmd(INFO_PANEL_NAME, cmdName[4],
                                    UtilAPI.getComSecondUI_X() +
                                    UtilAPI.getComSecondUI_W()-5-BW,
                                    cmdY + 5 + BH);
        }

        paodouNum = "";
        Paopao.code = "";

        // The form opens with the commands focused.
        chargeInfo_Idx = 1;

        // Clears the image and stamps a new timestamp for the next verification image.
        Paopao.flushCodeImage();
    }

    /**
     * Each frame services HTTP, picks up typed text, runs the description panel and shortcut keys,
     * may move focus, then runs the commands. Returns 2 once pay passes validation, 0 on return,
     * otherwise -1.
     */
    static public int runRecharge()
    {
        runFlushCodeImage();

        String str = BaseInput.getText(PAODOU_INPUT_NAME);
        if(!str.equals("")){
            paodouNum = str;
        }

        str = BaseInput.getText(CODE_INPUT_NAME);
        if(!str.equals("")){
            Paopao.code = str;
        }

        String infoPanelName = INFO_PANEL_NAME;
        int infoPanelCount = (chargeInfo_Idx==0)?3:2;
        int infoPanelEndLoopCount = InfoPanel.run(infoPanelName,
                                                  infoPanelCount);
        // Focus returns to the commands when the panel reports 2 or when posInfo[3] is at least
        // posInfo[7], the same test as in the registration panel.
        if( (infoPanelEndLoopCount == 2) ||
           (InfoPanel.getPosInfo(INFO_PANEL_NAME)[3] >=
            InfoPanel.getPosInfo(INFO_PANEL_NAME)[7])){
            chargeInfo_Idx = 1;
            if(infoPanelEndLoopCount == 2){
                BaseInput.clearState();
            }
        }
        // These keys only move the selection to pay or return; they do not activate it.
        if(BaseInput.isSingleKeyPressed(131072)){
            chargeInfo_Idx = 1;
            UtilAPI.initButtonSelect();
            CommandList.setSelectIdx(infoPanelName, "chargeInfo_sure");
            BaseInput.clearState();
        }else if(BaseInput.isSingleKeyPressed(262144)){
            chargeInfo_Idx = 1;
            UtilAPI.initButtonSelect();
            CommandList.setSelectIdx(infoPanelName, "chargeInfo_return");
            BaseInput.clearState();
        }

        // On the first command, a single press of key 1 moves focus into the description; a held
        // press is cleared without a focus change.
        if( (chargeInfo_Idx == 1) &&
           (CommandList.getSelectIdx(infoPanelName) == 0)){
            if(BaseInput.isSingleKeyPressed(1)){
                chargeInfo_Idx = 0;
                BaseInput.clearState();
            }else if(BaseInput.isSteadyKeyPressed(1)){
                BaseInput.clearState();
            }
        }
        String result = CommandList.run(infoPanelName,
                                        (chargeInfo_Idx == 1) ? 3 : 2);
        // idx follows the cmdName order from initRecharge: count input, code input, refresh, pay,
        // return.
        if(result.endsWith("2")){

            byte idx = CommandList.getSelectIdx(infoPanelName);
            if(idx == 0){
                BaseInput.showText(PAODOU_INPUT_NAME,
                                   "请输入要兑换的泡豆数目", paodouNum, 0,
                                   0, 5,
                                   1, false);
            }else if(idx == 1){
                BaseInput.showText(CODE_INPUT_NAME,
                                   "请输入验证码", code, 0,
                                   0, 50,
                                   0, false);
            }else if(idx == 2){
                flushCodeImage();
            }else if(idx == 3){
                // Checks run in order: empty count, non-digit count, empty code; each failure
                // shows a tip and returns -1.
                if(paodouNum.equals("")){
                    UtilAPI.initComTip("请输入要兑换的泡豆数！");
                }else if(!BaseUtil.isDigital(paodouNum)){
                    UtilAPI.initComTip("请输入正确的泡豆数！!");
                }else if(code.equals("")){
                    UtilAPI.initComTip("请输入验证码！");
                }else{
                    return 2;
                }
            }else if(idx == 4){
                // Clears typed text and closes the image connection before reporting 0.
                BaseInput.clearText();
                Paopao.closeHttp();
                return 0;
            }
        }else if(result.equals("1")){
            chargeInfo_Idx = 1;
        }

        return -1;
    }

    /**
     * Draws the frame, command list, scroll bar, the description clipped and scrolled by
     * posInfo[5], a separator, the two labelled values, and the code image or a loading sprite.
     */
    static public void drawRecharge()
    {
        int recharge_X = UtilAPI.getComSecondUI_X();
        int recharge_Y = UtilAPI.getComSecondUI_CONTENT_Y();
        UIHandler.drawComSecondUI((short) 3075);
        UtilAPI.drawBox(5, recharge_X+5, recharge_Y+5,
                        BOX_W, BOX_H);

        CommandList.draw(INFO_PANEL_NAME, chargeInfo_Idx==1, true);

        int childUI_X = recharge_X + 10;
        int childUI_Y = recharge_Y + 5;
        InfoPanel.drawScroll(INFO_PANEL_NAME, childUI_X+BOX_W-15,
                             childUI_Y+2, infoPanel_H-7);

        // The previous clip is saved so it can be restored after the description is drawn.
        int[] rect = BasePaint.getClip();
        BasePaint.setClip(childUI_X, childUI_Y+5, BOX_W-10,
                          infoPanel_H-5);
        short infoPanelY = InfoPanel.getPosInfo(INFO_PANEL_NAME)[5];
        int[] imageSize = Recharge.drawChannelImage(passageIdx, childUI_X,
            childUI_Y+5-infoPanelY);
        int imageW = imageSize[0];
        int imageH = imageSize[1];

        UtilAPI.drawString(passageName,
                           childUI_X + 5 + imageW,
                           childUI_Y + 5 + imageH - FONT_H - infoPanelY,
                           0, 0x7ef8c3);

        BasePaint.setColor(0x32c859);
        BasePaint.drawStringRect(passageDec,
                                 childUI_X,
                                 childUI_Y + 5 + imageH - infoPanelY,
                                 childUI_X,
                                 childUI_Y + 5, BOX_W - 10, infoPanel_H-5);
        BasePaint.setClip(rect[0], rect[1], rect[2], rect[3]);

        UtilAPI.drawButton(childUI_X, childUI_Y+infoPanel_H,
                           10, BOX_W - 10, "", false);

        int cmdW = Command.getCmdWidth(PAODOU_INPUT_NAME);
        // Same spacing as dis in initRecharge, since BOX_H - 75 - infoPanel_H - 10 equals
        // itemsHeight - 85; the two must change together.
        int dis = (BOX_H - 75 - infoPanel_H - 10) / 4;

        int y = childUI_Y + dis + infoPanel_H + 5;
        int cmdX;

        cmdX =
            CommandList.getGroupCmdPosX(INFO_PANEL_NAME, PAODOU_INPUT_NAME);
        UtilAPI.drawString("泡豆：", childUI_X + 10,
                           y + (25-FONT_H)/2, 0, 0xcccccc);
        UtilAPI.drawStringInLine(paodouNum, cmdX+5,
                                 y + (25-FONT_H)/2, cmdW, 0xff0000);

        y += (25 + dis);
        cmdX =
            CommandList.getGroupCmdPosX(INFO_PANEL_NAME, CODE_INPUT_NAME);
        UtilAPI.drawString("验证码：", childUI_X + 10,
                           y + (25-FONT_H)/2, 0, 0xcccccc);
        // cmdX now holds the code input's x, which the image below reuses.
        UtilAPI.drawStringInLine(code, cmdX+5,
                                 y + (25-FONT_H)/2, cmdW, 0xff0000);

        int cmdY = CommandList.getGroupCmdPosY(INFO_PANEL_NAME, "code_refresh");
        // drawImage returning false, for example before any response has arrived, switches to the
        // sprite animation.
        if(!BasePaint.drawImage(codeImageName, cmdX+5,
                                cmdY + (Paopao.BH-BasePaint.getImageHeight(codeImageName)) / 2,
                                0, 0)){

            String spriteName = "chargeGlass";
            int anmIdx = 3030;
            int id = BaseRes.newSprite(spriteName, anmIdx, cmdX,
                                       infoPanelY, false);
            // The sprite is played and drawn only when newSprite returns something other than 1.
            if(id != 1){
                BaseRes.playSprite(spriteName, 0, -1);
                BaseRes.moveSprite(spriteName, cmdX+5 + 30,
                                   cmdY + BH/2);
                BaseRes.runSprite(spriteName);
                BaseRes.drawSprite(spriteName, 0);
            }
        }
    }

    /**
     * Clearing the image makes drawRecharge show the sprite until new data arrives.
     */
    static void flushCodeImage()
    {
        BasePaint.clearImage(codeImageName);

        if(!isBusy){
            timestamp = PageMain.getCurTime() / 1000;
        }
    }

    /**
     * Opens a request when idle and a url is set, then nulls url so it is not reopened next frame.
     * A response replaces the image and clears isBusy.
     */
    static void runFlushCodeImage()
    {
        if(!isBusy && (url != null)){
            isBusy = true;

            BaseIO.openHttp(httpName, url, null,
                            GameDef.getHttpConfigUrl());

            url = null;
        }

        if(BaseIO.checkRespData(httpName)){
            byte[] data = BaseIO.pollRespData(httpName);
            BasePaint.clearImage(codeImageName);
            BasePaint.createImage(codeImageName, data);
            isBusy = false;
        }
    }

    /**
     * Called when the form is left through its return command.
     */
    static void closeHttp()
    {
        BaseIO.closeHttp(httpName);
    }

}
