package valneRen.game;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import valneRen.data.Player;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;
import valneRen.game.comUI.LablePanel;

public class CityManager{
    static int FontH=BasePaint.getFontHeight();
    static byte  fixStatus = 0;//2确定
    static int[] fix_defends;//0当前值 1最大值
    static int[] fix_traffics;//0当前值 1最大值
    private static int[] fix_turrets;//0当前值 1最大值
    public static short[]   fix_returnBtn;
    public static byte   fix_labelidx=0;//0炮塔  1城墙  2道路 主要用于动态布局
    public static byte   fix_mainidx=0;//0 左页 ,1返回按钮
    public static byte   fixwall_mainidx=0;//0 信息面板 ,1 按钮栏
    public static byte  rankType=0;//0=城墙   1=道路/炮塔
    static int mainTabPanel;
    static String RepairWall = "repairwall";
    static int box_h = BasePaint.getFontHeight()+10;
    static short[] CountryRankRepairWall;
    static short[] WorldRankRepairWall;
    static short[] UpPage_button;
    static short[] DownPage_button;
    static short[] PageIdx_button;
    static int RepairWallLabel_idx;
    static byte payTypes=0;//付费类型  0：粮食   1：黄金
    static int ItemListIDx;



    //*************修墙
    public static void drawFixInfo(){
        String comp="fixcity";
        UtilAPI.drawBox(24, UIHandler.NewSUIMainBakPos[0] - 20, UIHandler.NewSUIMainBakPos[1] + UIHandler.SUITHeight - 5, UIHandler.NewSUIMainBakPos[2] + 40, UIHandler.NewSUIMainBakPos[3] - UIHandler.SUITHeight + 5);
        UtilAPI.drawButton(UIHandler.NewSUIMainBakPos[0] - 20, UIHandler.NewSUIMainBakPos[1], UIHandler.SUITitleByte, UIHandler.NewSUIMainBakPos[2] + 40, 8904, false);
        UIHandler.drawNewSUIReturn();
        LablePanel.draw(comp);
        if (fix_labelidx==0 || fix_labelidx ==1 || fix_labelidx==2) {
            drawFixInfoTabWall();
        }else if(fix_labelidx==3||fix_labelidx==4||fix_labelidx==5){
            drawRepair();
        }
        UtilAPI.drawButton(fix_returnBtn[0], fix_returnBtn[1], 40, fix_returnBtn[2], 2547, fix_mainidx==1 );
    }

    public static void initFixInfoTabWall(){
        String comp="fixwall";
        String[] cmdList={"fixwall_fix","fixwall_quick"};
        int BtnW=UtilAPI.getButtonWidth(40);
        int BtnQuickW=UtilAPI.getButtonWidth(41);
        UtilAPI.getButtonHeight(40);
        CommandList.destroy(comp,true);
        Command.newCmd(cmdList[0],40,2619,2619,"",BtnW);
        Command.newCmd(cmdList[1],41,2674,2674,"",BtnQuickW);
        // Buttons are added only when the group is newly created (return 0). That way repeated
        // init calls do not add the same buttons twice.
        if(CommandList.newCmdGroup(comp)==0){
            int NewBtnY= UIHandler.NewBtnY;
            CommandList.addGroupCmd(comp,cmdList[0], UIHandler.NewSUIMainBakPos[0],NewBtnY);
            CommandList.addGroupCmd(comp,cmdList[1], UIHandler.NewSUIMainBakPos[0]+10+BtnW,NewBtnY);
        }
        InfoPanel.destroy(comp);
        InfoPanel.newInfoPanel(comp, new short[]{(short) (UIHandler.NewSUIMainBakPos[0]+5),(short) (UIHandler.NewSUIMainBakPos[4]+UIHandler.LableH+5),(short) (UIHandler.NewSUIMainBakPos[2]-30),(short) (UIHandler.NewSUIMainBakPos[5]-10-UIHandler.LableH)});
        String Tips="";
        if(fix_labelidx==0){
            Tips= SentenceExtraction.getSentenceByTitle(2790,"di_修塔说明",(String[][])null);
        }else if(fix_labelidx==1) {
            Tips= SentenceExtraction.getSentenceByTitle(208,"di_说明修墙",(String[][])null);
        }else if(fix_labelidx==2){
            Tips= SentenceExtraction.getSentenceByTitle(209,"di_说明修路",(String[][])null);
        }
        // The info height is the wrapped tip height plus two font lines. Those lines hold the
        // value/max line and the gap that drawFixInfoTabWall leaves above the tip.
        int infoH= UtilAPI.getStringInRectHeight(Tips,UIHandler.NewSUIMainBakPos[2]-30)+2*FontH;
        InfoPanel.setSize(comp,UIHandler.NewSUIMainBakPos[2]-30,infoH);
        // Focus starts on the button bar, so the info panel only takes focus once the user moves
        // into it.
        fixwall_mainidx=1;
    }

    public static int runFixInfoTabWall(){
        String comp="fixwall";
        // Focus goes back to the button bar when the panel hands focus off (run returns 2), or
        // when the content height is no taller than the panel, because then there is nothing to
        // scroll.
        if(InfoPanel.run(comp,fixwall_mainidx==0?3:2)==2 || (fixwall_mainidx==0 && InfoPanel.getPosInfo(comp)[7]<=InfoPanel.getPosInfo(comp)[3])){
            fixwall_mainidx =1;
        }
        // Tabs 0 to 2 are the repair-info pages. Going forward from road leads to tab 3, and going
        // back from turret wraps to 5. Both are handled by drawRepair.
        if (BaseInput.isSingleKeyPressed(8)) {
            // 切换到下一个标签
            if(fix_labelidx==0){
                LablePanel.setSelectIdx("fixcity",1);
            }else if(fix_labelidx==1){
                LablePanel.setSelectIdx("fixcity",2);
            }else if(fix_labelidx==2){
                LablePanel.setSelectIdx("fixcity",3);
            }
        } else if (BaseInput.isSingleKeyPressed(4)) {
            // 切换到上一个标签
            if(fix_labelidx==0){
                LablePanel.setSelectIdx("fixcity",5);
            }else if(fix_labelidx==1){
                LablePanel.setSelectIdx("fixcity",0);
            }else if(fix_labelidx==2){
                LablePanel.setSelectIdx("fixcity",1);
            }

        }
        if(fixwall_mainidx==1){
            // Pressing confirm on the second button (quick) returns 1 straight away. The input is
            // cleared so the same press is not handled again by CommandList.run.
            if(CommandList.getSelectIdx(comp)==1) {
                if (BaseInput.isSingleKeyPressed(1) || BaseInput.isSteadyKeyPressed(1)) {
                    BaseInput.clearState();
                    return 1;
                }
            }
        }
        if (BaseInput.isSingleKeyPressed(131072)) {
            fixwall_mainidx =1;
            UtilAPI.initButtonSelect();
            CommandList.setSelectIdx(comp,0);
            BaseInput.clearState();
        }
        String result = CommandList.run(comp,fixwall_mainidx==1?3:2);
        // Results ending in "2" mean a button was chosen. Results ending in "1" mean back, which
        // returns 0 and puts focus back on the buttons.
        if (result.endsWith("2")) {
            choosedFixInfoTabWall();
        } else if(result.endsWith("1")) {
            fixwall_mainidx =1;
            return 0;
        }
        return -1;
    }

    public static void choosedFixInfoTabWall(){
        if(fixwall_mainidx ==1){
            byte SelectIdx=CommandList.getSelectIdx("fixwall");
            String messages="";
            if(SelectIdx==0){
                payTypes =0;
                long value= Role.getFood();
                if(fix_labelidx ==1){
                    int subNum=fix_defends[1] - fix_defends[0];
                    if(subNum<=0){//满格
                        UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(210,"di_提示城墙最大",(String[][])null));
                        return;
                    }
                    // Food is capped at 60 per missing point, or the player's current food if that
                    // is lower. Example: 100 missing points with 5000 food gives 5000, and with
                    // 9000 food it gives 6000. The int product can overflow for a gap above about
                    // 35 million.
                    value=subNum*60<value?subNum*60: value;//粮食上限为差值*60
                    // rankType 0 is the wall. Roads and turrets both use 1, so a turret repair
                    // cannot be told apart from a road repair by this field alone.
                    rankType=0;
                    messages=new StringBuffer().append(SentenceExtraction.getSentenceByTitle(130,"di_城墙",(String[][])null)).append("").append(fix_defends[0]).append("/").append(fix_defends[1]).append("\n").append(SentenceExtraction.getSentenceByTitle(211,"di_粮食修墙",(String[][])null)).toString();

                }else if(fix_labelidx ==2){
                    int subNum=fix_traffics[1] - fix_traffics[0];
                    if(subNum<=0){//满格
                        UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(212,"di_道路最大",(String[][])null));
                        return;
                    }
                    // Roads take 300 food per missing point. Example: 20 missing gives a ceiling
                    // of 6000.
                    value=subNum*300<value?subNum*300: value;//粮食上限为差值*300
                    rankType=1;
                    messages=new StringBuffer().append((SentenceExtraction.getSentenceByTitle(2080,"di_道路",(String[][])null))).append(":").append("").append(fix_traffics[0]).append("/").append(fix_traffics[1]).append("\n").append(SentenceExtraction.getSentenceByTitle(213,"di_粮食修路",(String[][])null)).append("\n").toString();
                }else {
                    // The subtraction is done in long here, unlike the wall and road branches, so
                    // a very large gap cannot wrap around to a negative int.
                    long subNum = (long) fix_turrets[1] - fix_turrets[0];
                    if (subNum <= 0) {//满格
                        UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2793, "di_炮塔最大", (String[][]) null));
                        return;
                    }
                    int n= 1;
                    int unitPrice=60*n;
                    // The food ceiling is the gap times 60, or the player's food if that is
                    // smaller. Example: a gap of 40 allows up to 2400 food.
                    value = subNum*unitPrice < value ? subNum*unitPrice : value;//粮食上限为差值*60
                    rankType = 1;
                    messages = new StringBuffer().append((SentenceExtraction.getSentenceByTitle(2789, "di_炮塔", (String[][]) null))).append(":").append("").append(fix_turrets[0]).append("/").append(fix_turrets[1]).append("\n").append(SentenceExtraction.getSentenceByTitle(2794, "di_粮食修塔", (String[][]) null)).append("\n").toString();
                }
                // The adjust dialog runs from 0 up to the computed ceiling. fixStatus 2 marks that
                // the choice was confirmed and the dialog is open.
                CountryManager.initAdjust(0L,value,messages,SentenceExtraction.getSentenceByTitle(214,"di_粮食数",(String[][])null));
                fixStatus = 2;
            }else if(SelectIdx==1){
                payTypes =1;
                long value= Player.getGold();
                // Gold is checked before the branch, so a player with no gold gets a tip instead
                // of an adjust dialog capped at 0.
                if(value<=0){
                    UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(215,"di_提示没有黄金",(String[][])null));
                    return;
                }
                if(fix_labelidx ==1){
                    int subNum=fix_defends[1] - fix_defends[0];
                    if(subNum<=0){//满格
                        UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(210,"di_提示城墙最大",(String[][])null));
                        return;
                    }
                    // Gold cost is one unit per 1000 missing points, rounded down and capped at
                    // the player's gold. Example: 2500 missing gives 2; with 3 gold the cap is 2,
                    // with 1 gold it is 1.
                    value=subNum/1000<value?subNum/1000: value;//1000修一格 一格需要1黄金
                    // Integer division leaves 0 when fewer than 1000 points are missing, so the
                    // cost is raised to 1 and a partial repair still costs one gold. With enough
                    // gold the floored value is never raised to match the remainder: 2500 missing
                    // stays at 2.
                    if(value==0&&subNum%1000>0){
                        value=1;
                    }
                    rankType=0;
                    messages=new StringBuffer().append(SentenceExtraction.getSentenceByTitle(130,"di_城墙",(String[][])null)).append("").append(fix_defends[0]).append("/").append(fix_defends[1]).append("\n").append(SentenceExtraction.getSentenceByTitle(216,"di_黄金修墙",(String[][])null)).append("\n").toString();
                }else if(fix_labelidx ==2){
                    int subNum=fix_traffics[1] - fix_traffics[0];
                    if(subNum<=0){//满格
                        UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(212,"di_道路最大",(String[][])null));
                        return;
                    }
                    // Roads cost one gold per 500 missing points. Example: 1200 missing gives 2,
                    // and any value between 1 and 499 is raised to 1 below.
                    value=subNum/500<value?subNum/500: value;//500修一格 一格需要1黄金
                    if(value==0&&subNum%500>0){
                        value=1;
                    }
                    rankType=1;
                    messages=new StringBuffer().append((SentenceExtraction.getSentenceByTitle(2080,"di_道路",(String[][])null))).append(":").append("").append(fix_traffics[0]).append("/").append(fix_traffics[1]).append("\n").append(SentenceExtraction.getSentenceByTitle(217,"di_黄金修路",(String[][])null)).append("\n").toString();
                }else {
                    int subNum = fix_turrets[1] - fix_turrets[0];
                    if (subNum <= 0) {//满格
                        UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2793, "di_炮塔最大", (String[][]) null));
                        return;
                    }
                    int n = 1;
                    int unitPrice=1000*n;
                    // Same rule as the wall, with unitPrice as the divisor. n stays 1 here, so the
                    // price per gold unit is 1000.
                    value = subNum/unitPrice < value ? subNum/unitPrice : value;//1000修一格 一格需要1黄金
                    if (value == 0 && subNum % unitPrice > 0) {
                        value = 1;
                    }
                    rankType = 1;
                    messages = new StringBuffer().append((SentenceExtraction.getSentenceByTitle(2789, "di_炮塔", (String[][]) null))).append(":").append("").append(fix_turrets[0]).append("/").append(fix_turrets[1]).append("\n").append(SentenceExtraction.getSentenceByTitle(2795, "di_黄金修塔", (String[][]) null)).append("\n").toString();
                }
                CountryManager.initAdjust(0L,value,messages,SentenceExtraction.getSentenceByTitle(218,"di_黄金数",(String[][])null));
                fixStatus = 2;
            }
        }
    }

    public static void drawFixInfoTabWall(){
        String comp="fixwall";
        CommandList.draw(comp,fixwall_mainidx==1&&fix_mainidx==0,false);
        short[] Pos=InfoPanel.getPosInfo(comp);
        short InfoX=Pos[0],InfoY=Pos[1],InfoW=Pos[2],InfoH=Pos[3];
        UtilAPI.drawBox(5,UIHandler.NewSUIMainBakPos[0]+5,UIHandler.NewSUIMainBakPos[4]+5+UIHandler.LableH,UIHandler.NewSUIMainBakPos[2]-10,UIHandler.NewSUIMainBakPos[5]-10-UIHandler.LableH);
        // When drawScroll reports false, 20 pixels are added to the clip width. That is the space
        // the scroll bar would otherwise use.
        int scrollW=InfoW+(InfoPanel.drawScroll(comp,InfoX+InfoW,InfoY+5,InfoH-10)?0:20);
        int[] clip=BasePaint.getClip();
        BasePaint.setClip(InfoX,InfoY,scrollW,InfoH);
        // The array order turret, wall, road matches fix_labelidx 0, 1, 2. This method is only
        // reached for those values, so the index stays in range.
        UtilAPI.drawString(new String[]{(SentenceExtraction.getSentenceByTitle(2789,"di_炮塔",(String[][])null))+":"+fix_turrets[0]+"/"+fix_turrets[1],SentenceExtraction.getSentenceByTitle(130,"di_城墙",(String[][])null)+fix_defends[0]+"/"+fix_defends[1],SentenceExtraction.getSentenceByTitle(2080,"di_道路",(String[][])null)+":"+fix_traffics[0]+"/"+fix_traffics[1]}[fix_labelidx],InfoX+5,InfoY+5,0,0x007EF8C3);
        int y1=InfoY+FontH+FontH;
        String Tips="";
        if(fix_labelidx==0){
            Tips= SentenceExtraction.getSentenceByTitle(2790,"di_修塔说明",(String[][])null);
        }else if(fix_labelidx==1) {
            Tips= SentenceExtraction.getSentenceByTitle(208,"di_说明修墙",(String[][])null);
        }else if(fix_labelidx==2){
            Tips= SentenceExtraction.getSentenceByTitle(209,"di_说明修路",(String[][])null);
        }
        BasePaint.setColor(0x0032C859);
        BasePaint.drawStringRect(Tips,InfoX+5,y1,InfoX+5,y1,scrollW-10,InfoH-2*FontH);
        BasePaint.setClip(clip[0],clip[1],clip[2],clip[3]);
    }

    //**************修墙栏
    static void initRepair(){
        mainTabPanel = BasePaint.getFontHeight() + 10;
        box_h = BasePaint.getFontHeight() + 10;
        int BtnW=UtilAPI.getButtonWidth(40);
        int BtnQuickW=UtilAPI.getButtonWidth(12);
        int BtnQuickH=UtilAPI.getButtonHeight(12);
        int BtnH=UtilAPI.getButtonHeight(40);
        // The space is the width left over after four button widths, split into three gaps.
        // Page-down sits in the third slot and the page index is centred in the second.
        int space = (UIHandler.NewSUIMainBakPos[2] - 4 * BtnW) / 3;
        // The list starts below the tab label, the tab panel row and the rank buttons, so its
        // height subtracts those same three amounts.
        int listY =UIHandler. NewSUIMainBakPos[4]+5+BtnQuickH+mainTabPanel+UIHandler.LableH;
        valneRen.gameHD.comUI.ItemList.destroy(RepairWall);
        short[] repairList = {(short)(UIHandler.NewSUIMainBakPos[0] + 5), (short)listY, (short)(UIHandler.NewSUIMainBakPos[2] - 30), (short)(UIHandler.NewSUIMainBakPos[5] - 10 - BtnQuickH-mainTabPanel-UIHandler.LableH)};
        valneRen.gameHD.comUI.ItemList.newItemList(RepairWall,repairList);
        UpPage_button = new short[]{(short) UIHandler.NewSUIMainBakPos[0], (short) UIHandler.NewBtnY, (short) BtnW, (short) BtnH};
        DownPage_button = new short[]{(short) (UIHandler.NewSUIMainBakPos[0] + 2 * BtnW + 2 * space), (short) UIHandler.NewBtnY, (short) BtnW, (short) BtnH};
        PageIdx_button = new short[]{(short) (UIHandler.NewSUIMainBakPos[0] + BtnW + space + (BtnW - UIHandler.getPageDouW()) / 2), (short) (UIHandler.NewBtnY + (BtnH - UIHandler.getPageH()) / 2), (short) UIHandler.getPageDouW(), (short) UIHandler.getPageH()};
        int rankY =UIHandler. NewSUIMainBakPos[4]+5+mainTabPanel+UIHandler.LableH;
        CountryRankRepairWall = new short[]{(short) (UIHandler.NewSUIMainBakPos[0] + 5), (short) rankY, (short) BtnQuickW, (short) BtnQuickH};
        WorldRankRepairWall = new short[]{(short)(UIHandler.NewSUIMainBakPos[0] + BtnQuickW +10), (short) rankY, (short) BtnQuickW, (short) BtnQuickH};
        // -1 means no repair tab has been selected yet. The item list starts at its first row.
        RepairWallLabel_idx = -1;
        ItemListIDx=0;
        BaseInput.clearText("compage");
    }
}
