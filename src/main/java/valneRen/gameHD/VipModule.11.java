package valneRen.gameHD;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.SentenceExtraction;
import valneRen.game.Expedition;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;

public class VipModule {

    static int BH = UtilAPI.getButtonHeight(40);
    static int BW = UtilAPI.getButtonWidth(40);

    public static int status;
    static int secondStatus;
    static int TStatus;
    static long show_timeCount;

    public static int tempopenid = 0;
    static short VIPBTNICON[] = {
        1020, 1021, 1022, 1024,
        1023, 2566, 8846,
        2547, 2570, 2572, 1053
    };


    static int process = 0;
    static int totalProcess = 0;
    static long fiefID = 0;
    static byte huangLvl = 0;
    static long vipRoleId[] = null;

    static String auto_addhonest_msg = SentenceExtraction.getSentenceByTitle(2623,"di_\u5b9a\u65f6\u52a0\u5fe0\u63d0\u793a\u8bf4\u660e",null);
    static boolean auto_addhonest_use_coin=false;

    static String autocap_msg1 = SentenceExtraction.getSentenceByTitle(2559, "di_\u529d\u964d\u8bbe\u5b9a\u6210\u957f\u503c",null);
    static String autocap_msg2 = SentenceExtraction.getSentenceByTitle(2560, "di_\u81ea\u52a8\u529d\u964d\u8bf4\u660e",null);
    static short[] autocap_input_posinfo;
    static int autocap_grow_limit;
    static boolean autocap_use_coin=false;

    static short[] ownVipItemId;
    public static byte[] vipSwitchOpen;

    static void drawautoaddhonest() {

        final String groupName = "autoaddhonest";
        UIHandler.drawNewSecondUI((short) 1005);
        UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5, UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 10);

        // The open/close button icon shows whether the feature in the tempopenid slot is on (1) or
        // off (0).
        if(vipSwitchOpen[tempopenid] == 0){
            UtilAPI.drawButton(40, CommandList.getCmdPoss(groupName)[0][0],
                CommandList.getCmdPoss(groupName)[0][1], VIPBTNICON[5], BaseInput.isPointAction(1, CommandList.getCmdPoss(groupName)[0][0], CommandList.getCmdPoss(groupName)[0][1], BW, BH) ? 2 : 0);
        }else{
             UtilAPI.drawButton(40, CommandList.getCmdPoss(groupName)[0][0],
                CommandList.getCmdPoss(groupName)[0][1], VIPBTNICON[10], BaseInput.isPointAction(1, CommandList.getCmdPoss(groupName)[0][0], CommandList.getCmdPoss(groupName)[0][1], BW, BH) ? 2 : 0);
        }
        UtilAPI.drawButton(40, CommandList.getCmdPoss(groupName)[1][0],
                CommandList.getCmdPoss(groupName)[1][1], VIPBTNICON[4], BaseInput.isPointAction(1, CommandList.getCmdPoss(groupName)[1][0], CommandList.getCmdPoss(groupName)[1][1], BW, BH) ? 2 : 0);
        UtilAPI.drawButton(40, CommandList.getCmdPoss(groupName)[2][0],
                CommandList.getCmdPoss(groupName)[2][1], VIPBTNICON[7], BaseInput.isPointAction(1, CommandList.getCmdPoss(groupName)[2][0], CommandList.getCmdPoss(groupName)[2][1], BW, BH) ? 2 : 0);
        SetColor();
        BasePaint.drawStringRect(auto_addhonest_msg, UIHandler.NewSUIMainBakPos[0] + 10, UIHandler.NewSUIMainBakPos[4] + 10, UIHandler.NewSUIMainBakPos[0] + 10, UIHandler.NewSUIMainBakPos[4] + 10, UIHandler.NewSUIMainBakPos[2] - 20, 50);

        // The copper row sits one font line below the 50 px message block. The gold row is three
        // font lines below it.
        int y = UIHandler.NewSUIMainBakPos[4] + 50 + BasePaint.getFontHeight();
        // Centres the label text vertically on the checkbox image.
        int textY = y + (BaseRes.getResHeight(8551, 0) - BasePaint.getFontHeight()) / 2;
       
        BaseRes.drawPng(8551, UIHandler.NewSUIMainBakPos[0] + 30, y, 0);
        BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2536, "di_\u4f7f\u7528\u94dc\u94b1", null), UIHandler.NewSUIMainBakPos[0] + 30 + 2 + BaseRes.getResWidth(8551, 0), textY, 0);
        BaseRes.drawPng(8551, UIHandler.NewSUIMainBakPos[0] + 30, y + BasePaint.getFontHeight() * 3, 0);
        BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2537, "di_\u4f7f\u7528\u9ec4\u91d1", null), UIHandler.NewSUIMainBakPos[0] + 30 + 2 + BaseRes.getResWidth(8551, 0), textY + BasePaint.getFontHeight() * 3, 0);
        // The marker image is drawn over the row that matches the current coin choice.
        if(auto_addhonest_use_coin == true){
            BaseRes.drawPng(8552, UIHandler.NewSUIMainBakPos[0] + 30, y, 0);
        }else{
            BaseRes.drawPng(8552, UIHandler.NewSUIMainBakPos[0] + 30, y + BasePaint.getFontHeight() * 3, 0);
        }

    }

/**EXPEDITION*/
    static void initautopass() {
        // Item 10 is looked up before the expedition starts, so the switch slot matches the
        // current item list.
        tempopenid = includePos((short) 10, ownVipItemId);
        Expedition.initExped(vipRoleId, 101, process, totalProcess, fiefID, huangLvl);
        // Switches the module into its expedition sub-state. runautopass and drawautopass rely on
        // this state.
        status = 1;
        secondStatus = 8;
    }

    static int runautopass() {
        // Refreshed every frame because the owned item list can change while the screen is open.
        tempopenid = includePos((short) 10, ownVipItemId);
        int ret = Expedition.runExped();
        return ret;
    }

    static void drawautopass() {
        Expedition.drawExped();
    }


/**CAPITULATE*/
    static void initautocapitulate(){
        final String groupName = "autocap";
        final String cmdNames[] = {"autocap_open", "autocap_record", "autocap_return"};

        // The old group is destroyed first, so calling init again does not stack duplicate
        // commands.
        CommandList.destroy(groupName,true);
        CommandList.newCmdGroup(groupName);
        Command.newCmd(cmdNames[0], BW, BH);
        // The three buttons are placed left, centred and right on the shared button row. They are
        // indexed 0..2 in the same order as cmdNames.
        CommandList.addGroupCmd(groupName, cmdNames[0], UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);
        Command.newCmd(cmdNames[1], BW, BH);
        CommandList.addGroupCmd(groupName, cmdNames[1], UIHandler.NewSUIMainBakPos[0] + (UIHandler.NewSUIMainBakPos[2] - BW) / 2, UIHandler.NewBtnY);
        Command.newCmd(cmdNames[2], BW, BH);
        CommandList.addGroupCmd(groupName, cmdNames[2], UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - BW, UIHandler.NewBtnY);

        // The input field starts 5 px after the label text, so it follows the label's width in any
        // language.
        int x = UIHandler.NewSUIMainBakPos[0] + 10 + BasePaint.getStringWidth(autocap_msg1) + 5;
        // Vertically centres the field on the label's text line.
        int y = UIHandler.NewSUIMainBakPos[4] + 10 + (BasePaint.getFontHeight() - UtilAPI.getButtonHeight(11)) / 2;
        // Sized to fit four wide digits plus 20 px of padding. That is enough for the three-digit
        // maximum of 120.
        int width = BasePaint.getStringWidth("8888") + 20;
        autocap_input_posinfo = new short[] {
            (short) x, (short) y, (short) width, (short) UtilAPI.getButtonHeight(11)
        };

        TStatus = 0;
        
        // Clears any leftover text and input state, so a stale entry is not read on the first run
        // frame.
        BaseInput.clearText("autocap_inputtext");
        BaseInput.clearState();
    }



    /**
     * Runs one frame of the auto-capitulate screen. Returns 0 when the screen should close (after
     * the open/close button or the return button) and -1 to stay. The growth limit is always kept
     * within 40..120.
     */
    static int runautocapitulate() {
        String tempStr;
        final String groupName = "autocap";
        int id = CommandList.run(groupName);
        // Recomputed every frame so vipSwitchOpen is read at the slot of item 13 in the current
        // ownVipItemId. A value of 1 means the feature is running, and editing is then refused.
        tempopenid = includePos((short) 13, ownVipItemId);

        if(id == 0){
            if(vipSwitchOpen[tempopenid] == 1){
                reqVIPItemSwitch((short)13, 0);
            }else if(vipSwitchOpen[tempopenid] == 0){
                // On this platform the typed value is not clamped as it is entered, so it is
                // clamped here just before the switch-on request. For example, 25 is sent as 40
                // and 300 is sent as 120.
                if(BaseExt.getCurPatForm() == 4){
                	if(autocap_grow_limit < 40){autocap_grow_limit = 40;}
                	else if(autocap_grow_limit > 120){autocap_grow_limit=120;}
                }
                reqVIPItemSwitch((short)13, 1);
            }
            return 0;
        }
        else if(id == 1){
            reqVIPRecord((short)13);
            UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2538, "di_\u8054\u7f51\u8bf7\u6c42\u6570\u636e\u4e2d",null));
        }
        else if(id == 2){
            return 0;
        }

        // On platform 4 the field is edited in place and re-read every frame, but only while the
        // feature is off. Other platforms take the value from a separate text-entry dialog.
        if(BaseExt.getCurPatForm() == 4){
            if(vipSwitchOpen[ tempopenid] == 0){
             // The current limit is passed as the default, so an empty or unreadable field keeps
             // the old value.
             autocap_grow_limit = BaseUtil.intValue(BaseInput.getText("autocap_inputtext", autocap_grow_limit+""));
             BaseInput.showText(1,"autocap_inputtext","",autocap_grow_limit+"",0,0,3,1,false);
            }
        }else{
            tempStr=BaseInput.getText("autocap_inputtext");
            // Non-numeric or empty text is ignored and leaves the limit unchanged.
            if(!tempStr.equals("") && BaseUtil.isDigital(tempStr)){
                int x = BaseUtil.intValue(tempStr);
                // Acts only on a changed value, so the cleared field is not re-read as a fresh
                // edit. The value is clamped (for example, 7 becomes 40 and 150 becomes 120), the
                // text is cleared, and the frame ends.
                if(autocap_grow_limit != x){
                    if(x < 40){autocap_grow_limit = 40;}
                    else if(x > 120){autocap_grow_limit=120;}
                    else{autocap_grow_limit = x;}
                    BaseInput.clearText("autocap_inputtext");
                    BaseInput.clearState();
                    return -1;
                }
            }

        }

        // This hit box must match the copper-coin row drawn in drawautocapitulate at base + 60 +
        // fontHeight. Moving one without the other breaks tapping.
        boolean flag_coinifr = BaseInput.isPointAction(1,UIHandler.NewSUIMainBakPos[0] + 30,
                UIHandler.NewSUIMainBakPos[4] + 60 + BasePaint.getFontHeight(),
                BaseRes.getResWidth(8551, 0)+2+BasePaint.getStringWidth("\u4f7f\u7528\u94dc\u94b1"),
                BaseRes.getResHeight(8551, 0));
        if(flag_coinifr){
            if(vipSwitchOpen[ tempopenid] == 1){
                UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2549, "di_\u8bf7\u5148\u4e2d\u6b62\u518d\u4fee\u6539",null), 1);
                return -1;
            }else{
                autocap_use_coin = true;
            }
        }

        // The gold row is drawn three font heights below the copper row, so the base offset here
        // is 60 + 4 * fontHeight.
        flag_coinifr = BaseInput.isPointAction(1,UIHandler.NewSUIMainBakPos[0] + 30,
                UIHandler.NewSUIMainBakPos[4] + 60 + BasePaint.getFontHeight()*4,
                BaseRes.getResWidth(8551, 0)+2+BasePaint.getStringWidth("\u4f7f\u7528\u9ec4\u91d1"),
                BaseRes.getResHeight(8551, 0));
        if(flag_coinifr){
            if(vipSwitchOpen[ tempopenid] == 1){
                UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2549, "di_\u8bf7\u5148\u4e2d\u6b62\u518d\u4fee\u6539",null), 1);
                return -1;
            }else{
                autocap_use_coin = false;
            }
        }

        // Tapping the input box opens the text dialog on platforms other than 4. While the feature
        // is running, a tip is shown instead.
        flag_coinifr = BaseInput.isPointAction(1,autocap_input_posinfo[0],autocap_input_posinfo[1],
                autocap_input_posinfo[2],autocap_input_posinfo[3]);
        if(flag_coinifr){
            if(vipSwitchOpen[ tempopenid] == 1){
                UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2549, "di_\u8bf7\u5148\u4e2d\u6b62\u518d\u4fee\u6539",null), 1);
                return -1;}
            if(BaseExt.getCurPatForm() != 4){
                BaseInput.showText("autocap_inputtext",SentenceExtraction.getSentenceByTitle(2531, "di_\u81ea\u52a8\u529d\u964d",null),autocap_grow_limit+"",0,1,3,1,false);
		BaseInput.clearState();            
            }
        }

        return -1;

    }


    static void drawautocapitulate() {
        UIHandler.drawNewSecondUI((short) 1017);
        UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5, UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 10);

        
        // On platform 4 the value is drawn with its own caret, because no system dialog is used.
        if(BaseExt.getCurPatForm() == 4){
            String tempnum = autocap_grow_limit+"";
            // caret blinks once per second while the value is editable
            long time = BaseUtil.getCurTime();
            // The blink timer is reset once a full second has passed. For example, with
            // show_timeCount = 0: at 300 ms the caret shows, at 700 ms it is a space, and at 1000
            // ms the timer restarts.
            long subtime = time - show_timeCount;
            if(subtime >= 1000){show_timeCount = time;}
            // The caret is hidden while the feature is on, because the field is locked then.
            if(subtime <= 500 && vipSwitchOpen[tempopenid] == 0){
                tempnum+= "|";
            }else{
                tempnum+= " ";
            }
            UtilAPI.drawInput(autocap_input_posinfo[0], autocap_input_posinfo[1],autocap_input_posinfo[2],autocap_input_posinfo[3], tempnum, false);
        }else{
            UtilAPI.drawInput(autocap_input_posinfo[0], autocap_input_posinfo[1],autocap_input_posinfo[2],autocap_input_posinfo[3], autocap_grow_limit+"", false);
        }

        SetColor();
        BasePaint.drawString(autocap_msg1, UIHandler.NewSUIMainBakPos[0] + 10, UIHandler.NewSUIMainBakPos[4] + 10, 0);
        BasePaint.drawStringRect(autocap_msg2, UIHandler.NewSUIMainBakPos[0] + 10,
            UIHandler.NewSUIMainBakPos[4] + 10 + UtilAPI.getButtonHeight(11),
            UIHandler.NewSUIMainBakPos[0] + 10,
            UIHandler.NewSUIMainBakPos[4] + 10 + UtilAPI.getButtonHeight(11),
            UIHandler.NewSUIMainBakPos[2] - 20, 50);

        final String groupName = "autocap";
        // The first button shows one of two icons depending on whether the feature is currently on
        // (1) or off (0).
        if(vipSwitchOpen[ tempopenid] == 0){
            UtilAPI.drawButton(40, CommandList.getCmdPoss(groupName)[0][0],
                CommandList.getCmdPoss(groupName)[0][1], VIPBTNICON[5], BaseInput.isPointAction(1, CommandList.getCmdPoss(groupName)[0][0], CommandList.getCmdPoss(groupName)[0][1], BW, BH) ? 2 : 0);
        }else{
             UtilAPI.drawButton(40, CommandList.getCmdPoss(groupName)[0][0],
                CommandList.getCmdPoss(groupName)[0][1], VIPBTNICON[10], BaseInput.isPointAction(1, CommandList.getCmdPoss(groupName)[0][0], CommandList.getCmdPoss(groupName)[0][1], BW, BH) ? 2 : 0);
        }
        UtilAPI.drawButton(40, CommandList.getCmdPoss(groupName)[1][0],
                CommandList.getCmdPoss(groupName)[1][1], VIPBTNICON[4], BaseInput.isPointAction(1, CommandList.getCmdPoss(groupName)[1][0], CommandList.getCmdPoss(groupName)[1][1], BW, BH) ? 2 : 0);
        UtilAPI.drawButton(40, CommandList.getCmdPoss(groupName)[2][0],
                CommandList.getCmdPoss(groupName)[2][1], VIPBTNICON[7], BaseInput.isPointAction(1, CommandList.getCmdPoss(groupName)[2][0], CommandList.getCmdPoss(groupName)[2][1], BW, BH) ? 2 : 0);

        // These row positions are mirrored by the hit boxes in runautocapitulate and must stay in
        // step with them.
        int y = UIHandler.NewSUIMainBakPos[4] + 60 + BasePaint.getFontHeight();
        int textY = y + (BaseRes.getResHeight(8551, 0) - BasePaint.getFontHeight()) / 2;

        BaseRes.drawPng(8551, UIHandler.NewSUIMainBakPos[0] + 30, y , 0);
        BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2536, "di_\u4f7f\u7528\u94dc\u94b1", null), UIHandler.NewSUIMainBakPos[0] + 30 + 2 + BaseRes.getResWidth(8551, 0) ,
            textY, 0);
        BaseRes.drawPng(8551, UIHandler.NewSUIMainBakPos[0] + 30, y +  BasePaint.getFontHeight()*3, 0);
        BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2537, "di_\u4f7f\u7528\u9ec4\u91d1", null), UIHandler.NewSUIMainBakPos[0] + 30 + 2 + BaseRes.getResWidth(8551, 0),
            textY + BasePaint.getFontHeight()*3,0);
        // The selection marker is drawn over whichever row, copper or gold, is currently chosen.
        if(autocap_use_coin == true){
            BaseRes.drawPng(8552, UIHandler.NewSUIMainBakPos[0] + 30, y, 0);
        }else{
            BaseRes.drawPng(8552, UIHandler.NewSUIMainBakPos[0] + 30, y +  BasePaint.getFontHeight()*3, 0);
        }
    }

    /**
     * Builds the auto-save button row with the same three-button layout as the auto-capitulate
     * screen.
     */
    static void initautosave() {
        final String groupName = "autosave";
        final String cmdNames[] = {"autosave_open", "autosave_record", "autosave_return"};

        // The group is rebuilt from scratch on every init, so its positions follow the current
        // panel layout.
        CommandList.destroy(groupName,true);
        CommandList.newCmdGroup(groupName);
        Command.newCmd(cmdNames[0], BW, BH);
        CommandList.addGroupCmd(groupName, cmdNames[0], UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);
        Command.newCmd(cmdNames[1], BW, BH);
        CommandList.addGroupCmd(groupName, cmdNames[1], UIHandler.NewSUIMainBakPos[0] + (UIHandler.NewSUIMainBakPos[2] - BW) / 2, UIHandler.NewBtnY);
        Command.newCmd(cmdNames[2], BW, BH);
        CommandList.addGroupCmd(groupName, cmdNames[2], UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - BW, UIHandler.NewBtnY);

        TStatus = 0;
    }
}
