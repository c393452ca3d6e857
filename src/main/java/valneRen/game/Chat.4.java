package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;

public class Chat {
    static int SCREEN_W;
    static int SCREEN_H;
    static int SCREEN_X;
    static int SCREEN_Y;

    static int status;

    static String selectActName;
    static long selectActKingId;
    static long selectChatId;
    static long selectSytle;
    static short selectCityPositionX;
    static short selectCityPositionY;

    public static int showMenuType;

    static short[] cityPosGotoPos;

    static String showMenuListName;
    static String[] showMenuCmdNames;
    static String showMenuTitleName;
    static int showMenuIdx;

    static byte HD_STATE;
    public static boolean isHDShow;


    /**
     * Sums the drawn pixel widths of all parts, so the result is the width of the parts laid end
     * to end; an empty array gives 0.
     */
    static int getMsgLength(String[] msg) {
        int length = 0;
        for (int i = 0; i < msg.length; i++) {
            length += BasePaint.getStringWidth(msg[i]);
        }

        return length;
    }

    static void drawMsg1(String[] msg, int startX, int startY) {
        for (int i = 0; i < msg.length; i++) {
            BasePaint.drawString(msg[i], startX, startY, 0);
        }
    }
    /**
     * Sets status to 1 and records the type that runShowMenu and drawShowMenu dispatch on. Types
     * 23, 24 and 26 need no setup here. Type 33 loads report data from the selected speaker's king
     * id, name and chat id before opening the report screen.
     */
    public static void initShowMenu(int showType) {
        status = 1;
        HD_STATE = 1;
        showMenuType = showType;
        if (showMenuType < 20) {
            initListMenu();
        } else if (showMenuType == 21) {
            initPrivateMenu();
        } else if (showMenuType == 22) {
            initCityChatMenu();
        } else if (showMenuType == 23) {
            // nothing to prepare
        } else if (showMenuType == 24) {
            // nothing to prepare
        }else if(showMenuType == 25){
            initBuySpreakerTip();
        }else if(showMenuType == 26){
            // nothing to prepare
        } else if (showMenuType == 32) {
            initChatPopMenu();
        }else if(showMenuType == 33){
            setReportData((byte)0,selectActKingId,selectActName,selectChatId);
            initReport_main(GetReport_Status());
        } else if (showMenuType == 34) {
            initCityPosPopMenu();
        }
        // Clears input last so the press that opened the menu is not read again as a choice in the
        // new menu on the next run.
        BaseInput.clearState();
    }

    /**
     * Returns 0 when the caller should leave the menu and 1 while it stays open. A branch that
     * ends the menu also sets status to 0.
     */
    public static int runShowMenu() {
        if (showMenuType < 20) {
            int result = runListMenu();
            // A list result of 2 ends the menu just like 0; any other result is passed on to the
            // caller.
            if (result == 0 || result == 2) {
                return 0;
            }
            return result;
        } else if (showMenuType == 21) {
            return runPrivateMenu();
        } else if (showMenuType == 22) {
            return runCityChatMenu();
        } else if (showMenuType == 23) {
            int result = FriendManage.getFindResult();
            if (result == 0) {
                status = 0;
                return 0;
            } else if (result == -1) {
                FriendManage.clearFindResult();
            } else if (result == 1) {
                if (FriendManage.runKing() == 0) {
                    status = 0;
                    return 0;
                }
            }
        } else if (showMenuType == 24) {
            if(!UtilAPI.isTip()){
                int result = UtilAPI.runComTip();
                if(result == 0){
                    // 追加操作
                    return 1;
                } else if(result == 1){
                    // 终结
                    status = 0;
                    return 0;
                }
            }
        } else if(showMenuType == 25){
            runBuySpeakerTip();
        }else if(showMenuType == 26){
            int result = FiefManager.runBuy();
            if( result == 0 || result == 1){
                status = 0;
                return 0;
            }
        }else if (showMenuType == 30) {
            int result = Account.runBinding();
            if( result == 0 || result == 1){
                status = 0;
                return 0;
            }
        }else if(showMenuType == 31){
            if(runSet()==0){
               status = 0;
               return 0;
            }
        } else if(showMenuType == 32){
            int result = runChatPopupMenu();
            if (result == 0) {
                status = 0;
                return 0;
            } else if (result == 1) {
                status = 0;
                FriendManage.reqRoleInfo(0L, selectActName);
                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(158,"di_提示玩家信息",null));
                UtilAPI.setTipIsAlph(false);
                FriendManage.initKing(0);
                initShowMenu(23);
                BaseInput.clearState();
            } else if (result == 2) {
                initShowMenu(33);
            }
        } else if (showMenuType == 33) {
            int result = runReport_main();
            if (result == 0) {
                status = 0;
            }
        } else if (showMenuType == 34) {
            int result = runCityPosPopupMenu();
            if (result == 0) {
                status = 0;
            } else if (result == 1) {
                status = 0;
                FriendManage.reqRoleInfo(0L, selectActName);
                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(158,"di_提示玩家信息",null));
                UtilAPI.setTipIsAlph(false);
                FriendManage.initKing(0);
                initShowMenu(23);
                BaseInput.clearState();
                // Unlike the type 32 path, this returns 0 straight away even though
                // initShowMenu(23) has set status back to 1.
                return 0;
            } else if (result == 2) {
                // The city position is given in tiles and multiplied by 64 for the world. For
                // example, (3,5) becomes (192,320). status is left as it is.
                World.exchangeCoor(selectCityPositionX * 64, selectCityPositionY * 64);
                return 0;
            }
        }
        return 1;
    }

    public static void drawShowMenu() {
        if (showMenuType < 20) {
            drawListMenu();
        } else if (showMenuType == 21) {
            drawPrivateMenu();
        } else if (showMenuType == 22) {
            drawCityChatMenu();
        } else if (showMenuType == 23) {
            if(!UtilAPI.isTip()){
                FriendManage.drawKing();
            }
        } else if (showMenuType == 24) {
            if(!UtilAPI.isTip()){
                UtilAPI.drawComTip();
            }
        } else if(showMenuType == 25){
            drawBuySpreakerTip();
        }else if(showMenuType == 26){
            FiefManager.drawBuy();
        }else if (showMenuType == 30) {
            Account.drawBinding();
        }else if(showMenuType == 31){
            drawSet();
        } else if(showMenuType == 32){
            drawChatPopupMenu();
        } else if(showMenuType == 33){
            drawReport_main();
        } else if(showMenuType == 34){
            drawCityPosPopupMenu();
        }
    }
    
    /**
     * The three arrays are parallel, so index i of each describes the same command. When
     * selectSytle is 0, the report entry is removed from all three together so they stay the same
     * length.
     */
    static void initChatPopMenu(){
        String listName = "chatReport";
        String[] cmdName = {"chatReportPop_detail", "chatReportPop_jubao", "chatReportPop_return"};
        short[] actId =    {2545, 12548, 2938};
        short[] extractId =    {2545, 12548, 2938};
        
        if(selectSytle ==0)
        {
            //去掉举报功能
            cmdName = new String[]{"chatReportPop_detail", "chatReportPop_return"};
            actId =    new short[]{2545, 2938};
            extractId =    new short[]{2545, 2938};
        }
        int screenW = BaseUtil.getScreenW();
        int screenH = BaseUtil.getScreenH();
        int w = UtilAPI.getButtonWidth(8);
        // The height fits four button rows plus 40 of padding. The list is 20 wider than the
        // buttons, for the window margins. With a screen width of 480 and w of 100, x is
        // (480-120)/2 = 180.
        int h = UtilAPI.getButtonHeight(7) * 4 + 40;
        int x = (screenW - w - 20) / 2;//    20是对称性windows的两边边距所占
        int y = (screenH - h) / 2;
        int align = -1;

        // Destroying any list left under the same name first lets the menu be opened again without
        // keeping old commands.
        valneRen.game.comUI.CommandList.destroy(listName, true);
        if (0 == valneRen.game.comUI.CommandList.newCmdList(listName, x, y, w + 20, h)) {
            for (int i = 0; i < actId.length; i++) {
                valneRen.game.comUI.Command.newCmd(cmdName[i], 7, actId[i], extractId[i],
                        "", w);
                valneRen.game.comUI.CommandList.addCmd(listName, cmdName[i]);
            }
        }

    }
    
    static int runChatPopupMenu(){
        String listName = "chatReport";
        String[] cmdName = {"chatReportPop_detail", "chatReportPop_jubao", "chatReportPop_return"};

        // CommandList.run reports a confirmed choice as the command name followed by "2". The list
        // is destroyed and the last character is dropped before the name is compared. Matching is
        // by name, so the reduced menu without the report entry still maps each choice correctly.
        String acResult = valneRen.game.comUI.CommandList.run(listName, 3);
        if (acResult.endsWith("2")) {
            valneRen.game.comUI.CommandList.destroy(listName, true);
            acResult = acResult.substring(0, acResult.length() - 1);
            if (acResult.equals(cmdName[0])) {
                return 1;//查看资料
            } else if (acResult.equals(cmdName[1])) {
                return 2;//举报
            } else if (acResult.equals(cmdName[2])) {
                return 0;//返回
            }
        }
        // -1 means nothing was chosen this frame.
        return -1;
    }
    
    static void drawChatPopupMenu(){
        String listName = "chatReport";
        
        // The box is drawn 10 left of the list and 20 wider, which wraps the margin added in
        // initChatPopMenu.
        UtilAPI.drawBox(4, valneRen.game.comUI.CommandList.getPosInfo(listName)[0] - 10,
                valneRen.game.comUI.CommandList.getPosInfo(listName)[1],
                valneRen.game.comUI.CommandList.getPosInfo(listName)[2] + 20,
                valneRen.game.comUI.CommandList.getPosInfo(listName)[3]);
        
        valneRen.game.comUI.CommandList.draw(listName, true, true);
    }
    
    static void initCityPosPopMenu(){
        String listName = "chatCityposition";
        String[] cmdName = {"chatCityPosPop_detail", "chatCityPosPop_return"};
        short[] actId =    {2545, 2938};
        short[] extractId =    {2545, 2938};
        
        int screenW = BaseUtil.getScreenW();
        int screenH = BaseUtil.getScreenH();
        int w = UtilAPI.getButtonWidth(8);
        // Sized for two button rows plus 20.
        int h = UtilAPI.getButtonHeight(7) * 2 + 20;
        int x = (screenW - w - 20) / 2;//    20是对称性windows的两边边距所占
        int y = (screenH - h) / 2;
        int align = -1;

        valneRen.game.comUI.CommandList.destroy(listName, true);
        if (0 == valneRen.game.comUI.CommandList.newCmdList(listName, x, y, w + 20, h)) {
            for (int i = 0; i < actId.length; i++) {
                int isValid = 0;
                // The detail entry is left out when the selected name is your own role's name.
                // selectActName must be non-null here.
                if(i == 0){
                    //不能查看自己
                    if(!selectActName.equals(Role.getName())){
                        isValid = 1;
                    }
                } else {
                    isValid = 1;
                }
                if (isValid != 0) {
                    valneRen.game.comUI.Command.newCmd(cmdName[i], 7, actId[i], extractId[i], "", w);
                    valneRen.game.comUI.CommandList.addCmd(listName, cmdName[i]);
                }
            }
        }
        
        // The box extends 50 above the list to make room for the "go to" line. The numbers mirror
        // drawCityPosPopupMenu, so the touch area in cityPosGotoPos lines up with where the text
        // is drawn.
        int x1 = valneRen.game.comUI.CommandList.getPosInfo(listName)[0] - 10;
        int y1 = valneRen.game.comUI.CommandList.getPosInfo(listName)[1]- 50;
        int h1 = valneRen.game.comUI.CommandList.getPosInfo(listName)[3] + 50;
        int w1 = valneRen.game.comUI.CommandList.getPosInfo(listName)[2] + 20;
        
        int len = BasePaint.getStringWidth("前往 (" + selectCityPositionX + "," + selectCityPositionY + ")");
        x1 += (w1 - len) / 2;
        // The array holds x, y, width and height of the tappable "go to" text, cast to short for
        // runCityPosPopupMenu's hit test.
        cityPosGotoPos = new short[]{(short)x1, (short)(y1+15), (short)len, (short)BasePaint.getFontHeight()};
    }

    static int runCityPosPopupMenu(){
        String listName = "chatCityposition";
        String[] cmdName = {"chatCityPosPop_detail", "chatCityPosPop_return"};

        String acResult = valneRen.game.comUI.CommandList.run(listName, 3);
        if (acResult.endsWith("2")) {
            valneRen.game.comUI.CommandList.destroy(listName, true);
            acResult = acResult.substring(0, acResult.length() - 1);
            if (acResult.equals(cmdName[0])) {
                return 1;//查看资料
            } else if (acResult.equals(cmdName[1])) {
                return 0;//返回
            }
        }
        
        // A touch on the "go to" text is checked only after the list has had its turn, and the
        // input state is cleared so it does not act twice.
        if (BaseInput.isPointAction(1,
                cityPosGotoPos[0], cityPosGotoPos[1], cityPosGotoPos[2], cityPosGotoPos[3])) {
            BaseInput.clearState();

            return 2;
        }
        return -1;
    }
    
    static void drawCityPosPopupMenu(){
        String listName = "chatCityposition";
        String tempStr = "前往 (" + selectCityPositionX + "," + selectCityPositionY + ")";
        int len = BasePaint.getStringWidth(tempStr);
        // When the text is wider than the list, the box grows to the text width. It also shifts
        // left by half the extra so the list stays centred; for text 40 wider, p becomes 30.
        int wm = BaseMath.max(len, valneRen.game.comUI.CommandList.getPosInfo(listName)[2]);
        int p = 10;
        if(wm == len){
            p += (len - valneRen.game.comUI.CommandList.getPosInfo(listName)[2]) / 2;
        }
        int x = valneRen.game.comUI.CommandList.getPosInfo(listName)[0] - p;
        int y = valneRen.game.comUI.CommandList.getPosInfo(listName)[1]- 50;
        int h = valneRen.game.comUI.CommandList.getPosInfo(listName)[3] + 50;
        int w = wm + 20;
        UtilAPI.drawBox(4, x, y, w, h);
        
        valneRen.game.comUI.CommandList.draw(listName, true, true);
        
        x += (w - len) / 2;
        y+=15;
        UtilAPI.drawString(tempStr, x, y, 0, 0xFFFFFF);
        // The underline runs from the middle of the text to 7 short of its end, one font height
        // below the text's top.
        BasePaint.drawLine(x + len / 2, y + BasePaint.getFontHeight(), x + len - 7, y + BasePaint.getFontHeight());
    }

    static void initListMenu() {
        // The title is reset first so that a type without a title does not show one left over from
        // before.
        showMenuTitleName = null;
        if (showMenuType == 0) {
            if (isHDShow) {
                showMenuTitleName = null;
                showMenuCmdNames = new String[]{SentenceExtraction.getSentenceByTitle(145,"di_世界",null),
                                                SentenceExtraction.getSentenceByTitle(2093,"di_国家",null),
                                                SentenceExtraction.getSentenceByTitle(146,"di_军团",null),
                                                SentenceExtraction.getSentenceByTitle(1994,"di_标题师徒",null),
                                                SentenceExtraction.getSentenceByTitle(149,"di_结拜",null),
                                                SentenceExtraction.getSentenceByTitle(147,"di_私聊",null),};
            } else {
                // In HD mode the list has no title and no back or exit entries. The other layout
                // adds a title and those two entries.
                showMenuTitleName = SentenceExtraction.getSentenceByTitle(161,"di_标题选择频道", null);
                showMenuCmdNames = new String[]{SentenceExtraction.getSentenceByTitle(145,"di_世界",null),
                                                SentenceExtraction.getSentenceByTitle(2093,"di_国家",null),
                                                SentenceExtraction.getSentenceByTitle(146,"di_军团",null),
                                                SentenceExtraction.getSentenceByTitle(1994,"di_标题师徒",null),
                                                SentenceExtraction.getSentenceByTitle(149,"di_结拜",null),
                                                SentenceExtraction.getSentenceByTitle(147,"di_私聊",null),
                                                SentenceExtraction.getSentenceByTitle(167,"di_按钮返回", null),
                                                SentenceExtraction.getSentenceByTitle(166,"di_按钮退出", null)};
                showMenuCmdNames = new String[]{SentenceExtraction.getSentenceByTitle(145,"di_世界",null),
                                                SentenceExtraction.getSentenceByTitle(2093,"di_国家",null),
                                                SentenceExtraction.getSentenceByTitle(146,"di_军团",null),
                                                SentenceExtraction.getSentenceByTitle(147,"di_私聊",null),
                                                SentenceExtraction.getSentenceByTitle(148,"di_城池",null),
                                                SentenceExtraction.getSentenceByTitle(1994,"di_标题师徒",null),
                                                SentenceExtraction.getSentenceByTitle(149,"di_结拜",null),
                                                SentenceExtraction.getSentenceByTitle(167,"di_按钮返回",null),
                                                SentenceExtraction.getSentenceByTitle(166,"di_按钮退出",null)};
                
            }
        } else if (showMenuType == 1) {
            showMenuCmdNames = new String[]{SentenceExtraction.getSentenceByTitle(162,"di_查看资料", null),
                                            SentenceExtraction.getSentenceByTitle(163,"di_发起聊天", null),
                                            SentenceExtraction.getSentenceByTitle(164,"di_发送消息", null),
                                            SentenceExtraction.getSentenceByTitle(1094,"di_联网加为好友", null),
                                            SentenceExtraction.getSentenceByTitle(1086,"di_联网邀请入国", null),
                                            SentenceExtraction.getSentenceByTitle(165,"di_收徒", null),
                                            SentenceExtraction.getSentenceByTitle(2068,"di_拜师", null),
                                            SentenceExtraction.getSentenceByTitle(149,"di_结拜", null),};
        } else if (showMenuType == 2) {
        }
        String cmdPrefix = "chatCmd";
        int cmdWidth = 140;
        int spaceY = 0;
        // Adds 8 of vertical spacing per row when the button flag is set.
        if (UIHandler.getBtnFlag()) {
            spaceY = 8;
        }
        int cmdHeight = UtilAPI.getButtonHeight(5) + spaceY;
        int cmdNum = showMenuCmdNames.length;

        // Total height is the rows plus 8. For example, 6 rows of 30 give 188.
        int activeHeight = cmdNum * cmdHeight + 8;

        valneRen.game.comUI.CommandList.destroy(showMenuListName, true);
        int listX = SCREEN_X + (SCREEN_W - cmdWidth) / 2;
        int listY = SCREEN_Y + (SCREEN_H - activeHeight) / 2;
        // In HD mode the list sits on the left edge, just above a button bar at the bottom of the
        // screen, instead of being centred in the SCREEN_* area.
        if (isHDShow) {
            listX = 0;
            listY = BaseUtil.getScreenH() - valneRen.gameHD.UtilAPI.getButtonHeight(9) - activeHeight;
        }
        valneRen.game.comUI.CommandList.newCmdList(showMenuListName, listX, listY, cmdWidth, activeHeight);

        for (int i = 0; i < cmdNum; i++) {
            // Commands are named by prefix plus index, "chatCmd0" onward, so a command's position
            // in the list is the index into showMenuCmdNames.
            valneRen.game.comUI.Command.newCmd(cmdPrefix + i, 0, -1, -1, cmdPrefix, cmdWidth);
            valneRen.game.comUI.CommandList.addCmd(showMenuListName, cmdPrefix + i);
        }
        // Each time the menu is built, the selection starts again from the first entry.
        showMenuIdx = 0;
    }

   
}
