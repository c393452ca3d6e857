package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.PageMain;
import valneRen.data.Depot;
import valneRen.data.Item;
import valneRen.data.Player;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;

public class RoleManager {
    static int SCREEN_W = BaseUtil.getScreenW();
    static int SCREEN_H = BaseUtil.getScreenH();
    static int BOX_W;
    static int BOX_H;
    static int BOX1_H;
    static int GAP_X = 5 * SCREEN_W / 240;
    static int BH = UtilAPI.getButtonHeight(8);
    static int FontH = BasePaint.getFontHeight();
    static int status;

    static int mainMenuIdx;

    static boolean isReq;

    static short[] boxBakPos;

    static short[] mainTabPos;

    static short[] contentTabPos;

    ///状态详情
    static int RoleStateSel;
    static byte stateStatus;
    static byte statePopType;
    static byte stateChargeType;
    static long[] stateIds;
    static short[] effectIds;
    static byte[] itemActType;
    static String[] effectDecs;
    static String[] SpeStateDec;
    static String[] SpeStateTitle;
    public static void initState() {
        status = 6;
    }
    public static int runState() {
        if(stateStatus == 0){
            return runStatePop();
        }else if(stateStatus  == 1){
            return FiefManager.runProp();
        }else if(stateStatus == 111){
            // Only a return of 0 from the prop screen triggers a fresh status request, so the list
            // shows the changed state after an item is used.
            int ret = FiefManager.runProp();
            if(ret==0){
                //道具使用成功，刷新状态列表
                reqRoleStatusList();
            }
            return ret;
        }else if(stateStatus == 112){
            int ret = UtilAPI.runComTip();
            if(ret == 0){
                // Charge type 1 is the cancel request; the open and delay paths set it back to 0
                // before entering the prop screen.
                stateChargeType = 1;
                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1806,"di_标题取消状态", (String[][]) null));
                // Rows of roleStatusList start with the SpeStateTitle entries, so a row index
                // minus SpeStateTitle.length gives the index into stateIds; itemActType here is
                // read with the raw row index instead.
                reqRoleStatusSet(((int)stateIds[ItemList.getSelectIdx("roleStatusList")-SpeStateTitle.length]), itemActType[ItemList.getSelectIdx("roleStatusList")], stateChargeType,0);
                return 0;
            }   else if(ret == 1){
                return 0;
            }
        }else if(stateStatus == 113){
            if (CountryManager.runIllu()==0){
                BaseInput.clearState();
                return 0;
            }
        }

        return -1;
    }

    public static void drawState() {
        if(stateStatus == 0){
            drawStatePop();
        }else if(stateStatus == 1){
            FiefManager.drawProp();
        }else if(stateStatus== 111){
            FiefManager.drawProp();
        }else if(stateStatus == 112){
            UtilAPI.drawComTip();
        }else if(stateStatus == 113){
            //玩法介绍|剧情显示
            if (SpeStateTitle[RoleStateSel].equals(SentenceExtraction.getSentenceByTitle(1807,"di_标题师徒加成", (String[][]) null))) {
                CountryManager.drawIllu(null, (short) 231);
            }else if(SpeStateTitle[RoleStateSel].equals(SentenceExtraction.getSentenceByTitle(245,"di_新手保护", (String[][]) null))){
                CountryManager.drawIllu(null, (short) 8911);
            }else if (SpeStateTitle[RoleStateSel].equals(SentenceExtraction.getSentenceByTitle(1816,"di_标题王者之师", (String[][]) null))){
               CountryManager.drawIllu(null, (short) 281);
            }else {
                CountryManager.drawIllu(null, (short) 8313);
            }
        }

    }

    public static void initStatePop(int Type){
        statePopType =(byte)Type;
        String listName = "statepop";
        String[] cmdIds = null;
        short[] contents = null;
        short[] tips = null;
        // Type must be 0 to 3; any other value leaves cmdIds null and the block below throws on
        // cmdIds.length.
        if(statePopType == 0){
            cmdIds = new String[]{"stateopen", "statereturn"};
            contents= new short[]{2957,2938};
            tips = new short[]{2957,2938};
        }else if(statePopType == 1){
            cmdIds = new String[]{"statedelay", "statecancel", "statereturn"};
            contents= new short[]{2959,2937,2938};
            tips = new short[]{2959,2937,2938};
        }else if(statePopType == 2){
            cmdIds = new String[]{"statedelay", "statereturn"};
            contents= new short[]{2959,2938};
            tips = new short[]{2959,2938};
        }else if(statePopType == 3){
            cmdIds = new String[]{"drenation","statereturn"};
            contents= new short[]{3316,2938};
            tips = new short[]{3316,2938};
        }

        {
            int w = 50+2*GAP_X;
            int h = cmdIds.length * (UtilAPI.getButtonHeight(7) + 10);


            // Old list and commands are destroyed first so the same ids can be created again each
            // time the popup opens.
            CommandList.destroy(listName, true);
            for (int i = 0; i < cmdIds.length; i++) {
                Command.destroy(cmdIds[i]);
            }

            for (int i = 0; i < cmdIds.length; i++) {
                Command.newCmd(cmdIds[i], 7, contents[i], tips[i], "", w);
            }

            // The list is centred on screen; commands are added only when creation returns 0.
            int rst = CommandList.newCmdList(listName, (SCREEN_W - w) / 2, (SCREEN_H - h) / 2, w, h);
            if (rst == 0) {

                for (int i = 0; i < cmdIds.length; i++) {
                    CommandList.addCmd(listName, cmdIds[i]);
                }
            }
        }


    }

    public static int runStatePop(){
        String cmdListSelectId = CommandList.run("statepop", 3);
        // Key 262144 jumps the selection to the last command, which is always "statereturn"
        // because every pop type lists it last.
        if (BaseInput.isSingleKeyPressed(262144)) {
            UtilAPI.initButtonSelect();
            CommandList.setSelectIdx("statepop", CommandList.getCmdNum("statepop") - 1);
            BaseInput.clearState();
        }
        // Commands are acted on only when the id returned by CommandList.run ends in "2"; that
        // suffix is stripped to get the bare command id.
        if (cmdListSelectId.endsWith("2")) {
            String cmd = "";
            cmd = cmdListSelectId.substring(0, cmdListSelectId.length() - 1);
            if (cmd.startsWith("stateopen")) {
                FiefManager.initProp((itemActType[ItemList.getSelectIdx("roleStatusList")-SpeStateTitle.length]),4418);
                stateStatus =  111;
                stateChargeType = 0;
                BaseInput.clearState();
            }else if (cmd.startsWith("statedelay")) {
                // type is read with the unshifted row index and never used; the call below uses
                // the shifted index like the open path.
                byte type = itemActType[ItemList.getSelectIdx("roleStatusList")];
                FiefManager.initProp((itemActType[ItemList.getSelectIdx("roleStatusList")-SpeStateTitle.length]), 4418);
                stateStatus =  111;
                stateChargeType = 0;
                BaseInput.clearState();
            }else if (cmd.startsWith("statecancel")) {
                //进入取消状态二次确认页面，显示当前状态剩余时间
                BaseInput.clearState();
                stateStatus = 112;
                // Remaining time comes back in milliseconds and is divided by 1000 before
                // formatting as a clock string; for example 90000 ms becomes 90 seconds.
                UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1826,"re_提示取消状态",new String[][]{{"时间",UtilAPI.secondToClockType(getEffectRemainTime((long)(effectIds[ItemList.getSelectIdx("roleStatusList")-SpeStateTitle.length]))/1000L)},{"状态名",effectDecs[ItemList.getSelectIdx("roleStatusList")-SpeStateTitle.length]}}), 0);
            }else if(cmd.startsWith("drenation")){

                UIHandler.isDrawAlph = true;
               stateStatus = 113;
               CountryManager.initIllu(SpeStateDec[RoleStateSel]);
            }
            else if (cmd.startsWith("statereturn")) {
                BaseInput.clearState();
                return 0;
            }
        }
        return -1;
    }

    public static void drawStatePop(){
        // The backing box extends 10 pixels past the command list on every side, hence the -10
        // offsets and +20 sizes.
        UtilAPI.drawBox(4, CommandList.getPosInfo("statepop")[0]-10,CommandList.getPosInfo("statepop")[1]-10, CommandList.getPosInfo("statepop")[2]+20,CommandList.getPosInfo("statepop")[3]+20);

        CommandList.draw("statepop",true,false);
    }

    public static void initTabTreasure() {

        short bianju = (short) 5;

        BOX_W = contentTabPos[2];


        int imgH = BaseRes.getResHeight(2005, 0);
        int smallButton_h = UtilAPI.getButtonHeight(8);
        // The wealth box holds two rows of the icon height with 12 pixels left for the three gaps
        // that drawTabTreasure computes as (BOX_H - 2*imgH)/3, 4 pixels each.
        BOX_H = 2 * imgH + 12;
        // The item list gets what is left of the content tab after the title line, the button row
        // and the wealth box.
        BOX1_H=contentTabPos[3]-FontH-smallButton_h-BOX_H;
        //button
        //右topButton
        int x = contentTabPos[0]+contentTabPos[2];
        int w1 = 40+2*GAP_X;
        int w2 = 60+2*GAP_X;
        int y1 = contentTabPos[1]+FontH;
        treasure_chargeBtn = new short[]{(short)(x-w1-bianju), (short)(y1+(BOX_H-smallButton_h)/2), (short)w1, (short)UtilAPI.getButtonHeight(8)};
        int y2 = y1+(BOX_H+1);
        treasure_moreItemBtn = new short[]{(short)(x-w2), (short)y2, (short)w2, (short)UtilAPI.getButtonHeight(8)};
        //底部topButton
        treasure_shop = new short[]{(short)(contentTabPos[0]-3), (short)(mainTabPos[1]+mainTabPos[3]+3), (short)w2, (short)UtilAPI.getButtonHeight(8)};
        //扩容button
        treasure_Expan = new short[]{(short)(x-w1-bianju), (short)(boxBakPos[1]+10), (short)w1, (short)UtilAPI.getButtonHeight(8)};

        // The previous focus is kept so a rebuild after a refresh does not jump to the top,
        // clamped to the last item when the depot shrank.
        int oldFocus = ItemList.getSelectIdx("treasure");
        ItemList.destroy("treasure");
        ItemList.newItemList("treasure", new short[]{contentTabPos[0], (short)(y2+smallButton_h+1), (short)(contentTabPos[2]-10), (short)BOX1_H});
        for (int  i =0; i <Depot.getIds().length; i++) {
            ItemList.addItem("treasure", 60);
        }
        // Focus starts on the item list (index 2) after every rebuild.
        treasure_mainidx = 2;
        if(isFirstUI){
            if(oldFocus>Depot.getIds().length-1)ItemList.setFocus("treasure",Depot.getIds().length-1);
            else ItemList.setFocus("treasure",oldFocus);
    }
    }
    static byte treasure_mainidx;
    static short[] treasure_chargeBtn;
    static short[] treasure_moreItemBtn;
    static short[] treasure_shop;
    static short[] treasure_Expan;
    /**
     * treasure_mainidx selects the focused control: 0 charge, 1 more items, 2 item list, 3 shop, 4
     * expand. Returns 2 when moving down from the shop, otherwise -1.
     */
    public static int runTabTreasure() {
        // A depot refresh flag rebuilds the whole tab before input is read, so button positions
        // and item count match the new data.
        if(Depot.getIsRefresh()){
            setFlushTrease(0);
            initTabTreasure();
        }

        if (BaseInput.isPointerAction(1, treasure_chargeBtn[0], treasure_chargeBtn[1], treasure_chargeBtn[2], treasure_chargeBtn[3])) {
            treasure_mainidx = 0;
            mainMenuIdx=0;
            UtilAPI.initButtonSelect(treasure_chargeBtn[0], treasure_chargeBtn[1], treasure_chargeBtn[2], treasure_chargeBtn[3]);
        } else if (BaseInput.isPointerAction(1, treasure_moreItemBtn[0], treasure_moreItemBtn[1], treasure_moreItemBtn[2], treasure_moreItemBtn[3])) {
            treasure_mainidx = 1;
            mainMenuIdx=0;
            UtilAPI.initButtonSelect(treasure_moreItemBtn[0], treasure_moreItemBtn[1], treasure_moreItemBtn[2], treasure_moreItemBtn[3]);
       } else if (BaseInput.isPointerAction(1, treasure_shop[0], treasure_shop[1], treasure_shop[2], treasure_shop[3])) {
            treasure_mainidx = 3;
            mainMenuIdx=0;
            UtilAPI.initButtonSelect(treasure_shop[0], treasure_shop[1], treasure_shop[2], treasure_shop[3]);
        } else if (BaseInput.isSingleKeyPressed(131072)) {
            treasure_mainidx = 3;
            choosedTabTreasure();
                		BaseInput.clearState();

        } else if (BaseInput.isPointerAction(1, treasure_Expan[0], treasure_Expan[1], treasure_Expan[2], treasure_Expan[3])) {
            treasure_mainidx = 4;
            UtilAPI.initButtonSelect(treasure_Expan[0], treasure_Expan[1], treasure_Expan[2], treasure_Expan[3]);
            BaseInput.clearState();

        } else {
            // Arrow navigation here only runs while focus is off the list; the list handles its
            // own keys through runItemList.
            if (treasure_mainidx != 2) {
                if (BaseInput.isSingleKeyPressed(2)) {
                    // This branch cannot fire since the outer test already excludes index 2.
                    if(treasure_mainidx==2&&ItemList.getItemNum("treasure")<=0){
                        treasure_mainidx = 3;
                    }else{
                            if (treasure_mainidx == 3) {
                                return 2;
                            } else if(treasure_mainidx==4){
                                treasure_mainidx = 0;
                            }
                            else if (treasure_mainidx == 0) {
                               treasure_mainidx = 1;
                            }else if (treasure_mainidx == 1) {
                                treasure_mainidx = 2;
                            }
                        else if (mainMenuIdx == 1) {
                            treasure_mainidx = 0;
                        }
                    }
                    BaseInput.clearState();

                } else if (BaseInput.isSingleKeyPressed(1)) {
                    if (treasure_mainidx == 1) {
                        treasure_mainidx = 0;
                    }
                    else if (treasure_mainidx == 0) {
                        BaseInput.clearState();
                        treasure_mainidx = 4;
                    }
                     else if (treasure_mainidx == 3) {
                        treasure_mainidx = 2;
                    }
                    else if (mainMenuIdx == 1) {
                        treasure_mainidx = 3;
                    }
                    BaseInput.clearState();
                } else if (BaseInput.isSingleKeyPressed(65536)) {
                    choosedTabTreasure();
                    BaseInput.clearState();
                }
            }

            final String listName = "treasure";
            // Mode 3 lets the list take key input when it has focus; mode 2 otherwise.
            int itemSelectId = ItemList.runItemList(listName, (treasure_mainidx == 2) ? 3 : 2);

            // Results of -100 or lower return focus to the list.
            if (itemSelectId <= -100) {
                mainMenuIdx = 0;
                treasure_mainidx = 2;
                BaseInput.clearState();
            }

            if (treasure_mainidx == 2) {
                // An empty list cannot hold focus, so it moves up to the more-items button.
                if (ItemList.getItemNum(listName) <= 0 && mainMenuIdx == 0 && treasure_mainidx == 2) {
                    treasure_mainidx = 1;
                } else if(itemSelectId >= 10000) {
                  choosedTabTreasure();
                }
                else if (itemSelectId <= -100) {
                    mainMenuIdx = 0;
                    treasure_mainidx = 2;
                    BaseInput.clearState();
                } else if (itemSelectId == ItemList.getItemNum(listName)
                        && mainMenuIdx == 0 && treasure_mainidx == 2) {
                    treasure_mainidx = 3;
                } else if (itemSelectId == -1) {
                    mainMenuIdx = 0;
                    treasure_mainidx = 1;
                    BaseInput.clearState();
                }
            }
        }
        return -1;
    }
    static boolean isFirstUI = false;
    static byte treaStatus;
    public static void setTreasureInExpan(){
        treasure_mainidx = 4;
        choosedTabTreasure();
    }
    public static boolean isExistTreasureExpan()
    {
        // Status 0 is treated as the expand panel still being open.
        return RoleManager.status == 0;
    }
    public static void choosedTabTreasure() {
        if (treasure_mainidx == 0) {
            status = 8;
            treaStatus = 10;
            Recharge.init();
            UIHandler.isDrawAlph  = true;
        } else if (treasure_mainidx == 1) {
            status = 8;
            treaStatus =0;
            initTreasure();
        } else if(treasure_mainidx == 2){
            status = 8;
            isFirstUI = true;
            treaStatus = 2;
            // Detail text is the item description followed by its effect description, for the
            // selected depot id.
            String tmpMessage = Item.getDec(Depot.getIds()[ItemList.getSelectIdx("treasure")])
                    +Item.getEffectDec(Depot.getIds()[ItemList.getSelectIdx("treasure")]);
            initlook( tmpMessage ,true);
            UIHandler.isDrawAlph = true;
        }
        else if(treasure_mainidx == 4){
                int iCurDepotMax = Depot.getCurDepotMax();
                // When the current capacity already meets the maximum, only a tip is shown and
                // status stays unchanged.
                if(iCurDepotMax >= Depot.getDepotMax()){
                    UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1851,"di_提示背包已上限", (String[][]) null));
                    return;
                }
                status = 8;
                treaStatus = 5;
                String expandTip = SentenceExtraction.getSentenceByTitle(1852,"di_说明背包扩容", (String[][]) null);
                // The explanation text varies by current capacity: below 300 the base text, 300 to
                // 399 the first tier, 400 or more the second.
                if(iCurDepotMax>=300&&iCurDepotMax<400)
                    expandTip = SentenceExtraction.getSentenceByTitle(3063,"di_说明背包扩容_VIP1", (String[][]) null);
                else if(iCurDepotMax>=400)
                    expandTip = SentenceExtraction.getSentenceByTitle(3064,"di_说明背包扩容_VIP2", (String[][]) null);
                initComPanel(expandTip,
                        (short) 2887, null, null, (short) 8848, false);
                UIHandler.isDrawAlph = true;
        }
        else if(treasure_mainidx == 3){
            //商城

             PageMain.setStatus(28);
             Mall.init();
        }
    }

    public static void drawTabTreasure() {
        if(Depot.getIsRefresh()){
            setFlushTrease(0);
            initTabTreasure();
        }

        short x = (short) contentTabPos[0];
        short y = contentTabPos[1];

        final short bianju = 5;
        int wh_w = BaseRes.getResWidth(2005, 0);
        int wh_h = BaseRes.getResHeight(2005, 0);
        int numH = UtilAPI.getNumH(5);
        //标题
        BaseRes.drawPng(2479, x, y, 0);
        y += FontH;
        //财富区域box
        UtilAPI.drawBox(5, x, y, BOX_W, BOX_H);


        // Gap splits the spare height evenly above, between and below the gold and silver rows.
        int gap = (BOX_H-2*wh_h)/3;
        int y_now = y+gap;
        BaseRes.drawPng(2006, x + bianju, y + gap, 0);
        UtilAPI.drawNum(5, (int)(Player.getGold()), -1, x + wh_w + 10, y_now+(wh_h-numH)/2, true);
        y_now+=wh_h+gap;
        BaseRes.drawPng(2005, x + bianju, y_now, 0);
        UtilAPI.drawNum(6, (int)(Player.getSilver()), -1, x + wh_w + 10, y_now+(wh_h-numH)/2, true);
        y = (short) (y + BOX_H);
         int ItemListY=(contentTabPos[1]+FontH+5+FontH+5);
        //道具列表标题
        final int msgY = (y + y + BH - wh_h) / 2;
        BaseRes.drawPng(2478, x,msgY, 0);
        int xianShi_w = 5;
        int xianShi_h = UtilAPI.getNumW(xianShi_w);
        int numx=x+5+BaseRes.getResWidth(2478, 0);
        int numTopY = (msgY + msgY +BaseRes.getResHeight(2478, 0)- numH) / 2;

        UtilAPI.drawSign(14, xianShi_w, numx, numTopY);
        // Item count is drawn as two separate digits between two signs, so counts of 100 or more
        // show a wrong tens digit.
        UtilAPI.drawNum(xianShi_w, Depot.getIds().length / 10, -1, numx+xianShi_h, numTopY, true);
        UtilAPI.drawNum(xianShi_w, Depot.getIds().length % 10, -1, numx+2*xianShi_h, numTopY, true);
        UtilAPI.drawSign(15, xianShi_w, numx+3*xianShi_h, numTopY);



        //道具列表区域
        int listOldX =ItemList.getPosInfo("treasure")[1];
        int listOldW =ItemList.getPosInfo("treasure")[2] ;
        int listOldH =ItemList.getPosInfo("treasure")[3] ;


        if(ItemList.getItemNum("treasure")<=0)
        {
            UtilAPI.drawBox(5, x,listOldX, contentTabPos[2], listOldH);
            if(isReq){
                UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(219,"di_请求中", (String[][]) null), x+bianju, listOldX+10, 0x7EF8C3, 0, 0);
            }
            else{
                UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5,"di_列表为空", (String[][]) null), x+bianju, listOldX+10, 0x7EF8C3, 0, 0);
            }
           } else   {

            ItemList.drawScroll("treasure", x+listOldW, listOldX, listOldH);

            // Row height is the total content height divided by the item count, minus 3 for
            // spacing; the item count is known to be positive here.
            int h2 = ItemList.getPosInfo("treasure")[5]/ItemList.getItemNum("treasure")-3;
            int scroll = ItemList.getPosInfo("treasure")[4];

        // The clip is saved and restored so rows scrolled past the list area are cut off without
        // affecting later drawing.
        int[] clip=BasePaint.getClip();

         BasePaint.setClip(x, listOldX-3, listOldW-bianju, listOldH);

        for (int i = 0; i < ItemList.getItemNum("treasure"); i++) {

            int itemY = ItemList.getItemPos("treasure", i);
            // Only rows overlapping the visible area are drawn.
            if (itemY+h2 - scroll > 0 && itemY - scroll <= listOldH) {
                // The highlight only shows when the list itself has focus and no main menu item is
                // active.
                int selected = (ItemList.getSelectIdx("treasure") == i&&treasure_mainidx == 2&&mainMenuIdx == 0)?1:0;
                UtilAPI.drawBox(5, x,listOldX+itemY-scroll, listOldW-5, h2);
                short icon = UtilAPI.getAsynchronousIcon(Item.getIcon(Depot.getIds()[i]), 0);
                int w = BaseRes.getResWidth(icon,0);
                int hei = BaseRes.getResHeight(icon,0);
                // An icon id of -1 means it is not loaded yet, so a 48 by 48 box is assumed for
                // layout.
                if(icon == -1){
                    w = 48;
                    hei = 48;
                }
                BaseRes.drawPng(icon,x+bianju,listOldX+itemY-scroll+(h2-hei)/2,0);
                UtilAPI.drawString(Item.getName(Depot.getIds()[i]),x+10+w,listOldX+itemY-scroll+(h2-hei)/2,0,0xE7FF6A);
                UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1808,"di_标题个数", (String[][]) null)+Depot.getAmounts()[i],x+10+w,listOldX+itemY-scroll-FontH+hei,0,0xE7FF6A);
                if (selected != 0) {
                    UtilAPI.drawBox(3, x-2,listOldX+itemY-3-scroll, listOldW-5+4, h2+6);
                }
            }
        }
        BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
       }

        UtilAPI.drawButton(treasure_chargeBtn[0], treasure_chargeBtn[1], 8, treasure_chargeBtn[2], 2557,treasure_mainidx == 0&&mainMenuIdx == 0);
        UtilAPI.drawButton(treasure_moreItemBtn[0], treasure_moreItemBtn[1], 8, treasure_moreItemBtn[2], 2648,  treasure_mainidx == 1&&mainMenuIdx == 0);
        UtilAPI.drawButton(treasure_shop[0], treasure_shop[1], 8, treasure_shop[2], 2839,  treasure_mainidx == 3&&mainMenuIdx == 0);
        UtilAPI.drawButton(treasure_Expan[0], treasure_Expan[1], 8, treasure_Expan[2], 2887,  treasure_mainidx == 4&&mainMenuIdx == 0);
    }

    public static void initTreasure()
    {
        if (treaStatus == 0)
        {
            UIHandler.isDrawAlph = true;
            initTreasureList();
        }
    }
}
