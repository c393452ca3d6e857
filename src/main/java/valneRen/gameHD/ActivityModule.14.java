package valneRen.gameHD;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.BattleTacticsDef;
import valneRen.data.Equip;
import valneRen.data.Item;
import valneRen.data.SentenceExtraction;
import valneRen.game.UIHandler;
import valneRen.game.comUI.InfoPanelHorizon;
import valneRen.gameHD.activity.ActivityAwardShowTip;
import valneRen.gameHD.comUI.CommandList;
import valneRen.gameHD.comUI.InfoPanel;

public class ActivityModule
{
    static short[] rightPanelPos;
    //兑换装备界面
    private static long[] chooseEquipIds;            //兑换装备id
    private static int[] chooseEquipDefIds;          //兑换装备DefId
    private static short[][] chooseCheckBoxPos;      //勾选框坐标
    private static int chooseCheckBoxNum;            //已经勾选的数量
    private static int chooseCheckBoxMax;            //最大勾选数量
    private static boolean[] chooseCheckBoxSelect;   //是否选中
    private static short[] chooseEquipPanelPos;      //选中装备界面位置
    private static short[] choosePanelListlPos;      //装备信息栏位置
    private static short[] chooseEquipSureBtnPos;    //装备选择框的确认按钮
    private static short[] chooseEquipReturnBtnPos;  //装备选择框的返回按钮
    private static int chooseEquipBtnSel;                             //runChooseEquip选择的按钮
    private static int chooseEquipCheckBoxSel;                        //光标指向的勾选框，先选中再放开时才勾选，避免滑动页面角度错误选中
    private static long chooseEquipTime              = 0;             //在装备界面的时间，超时的时候就不选了
    //恭喜获得界面
    private static String[] awardinfopanelhorizons;         //奖励面板容器
    //货币的图标,要显示图标的话，图标的index会大于等于0，否则index小于0，显示文字，保存在currencyIconStrs里
    public static short[] currencyIcons             ={8238, 8237, 8931, 8933, 5742, 8169, 9198, -1, 12682, 10660};
    //大的货币图标（看着清楚）
    public static short[] currencyBigIcons={8238, 8237, 10374, 10373, 5742, 8169, 9198, -1, 12682, 10660};

    /**
     * Runs one frame of the equipment-exchange picker. It returns 2 when a tap lands outside the
     * panel, 1 (confirm) or 2 (return) once the pressed button is released, and -1 otherwise,
     * which means keep running.
     */
    private static int runChooseEquip()
    {
        //点击面板外部时返回
        if(!BaseInput.isPointerAction(1, chooseEquipPanelPos[0], chooseEquipPanelPos[1], chooseEquipPanelPos[2], chooseEquipPanelPos[3])
                && BaseInput.isPointerAction(1, 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H)
                && ActivityAwardShowTip.getAwardShowDecPos() == null)
        {
            // The input state is cleared so the same tap is not handled again by the screen this
            // returns to.
            BaseInput.clearState();
            return 2;
        }
        int buttonSelect = valneRen.game.UtilAPI.runButtonSelect();
        int infoPanelRet = 0;
        short[] infoPanelPos = InfoPanel.getPosInfo("chooseEquipInfopanel");
        if(buttonSelect == 0)
        {
            infoPanelRet = InfoPanel.run("chooseEquipInfopanel");
            chooseEquipBtnSel = 0;
            // A button press only records the selection and arms the button. The matching return
            // happens on release, when buttonSelect is 2.
            if(BaseInput.isPointAction(1, chooseEquipSureBtnPos[0], chooseEquipSureBtnPos[1], chooseEquipSureBtnPos[2], chooseEquipSureBtnPos[3]))
            {
                chooseEquipBtnSel=1;
                valneRen.game.UtilAPI.initButtonSelect(chooseEquipSureBtnPos[0],chooseEquipSureBtnPos[1],chooseEquipSureBtnPos[2],chooseEquipSureBtnPos[3]);
                return -1;
            }
            else if(BaseInput.isPointAction(1, chooseEquipReturnBtnPos[0], chooseEquipReturnBtnPos[1], chooseEquipReturnBtnPos[2], chooseEquipReturnBtnPos[3]))
            {
                chooseEquipBtnSel=2;
                valneRen.game.UtilAPI.initButtonSelect(chooseEquipReturnBtnPos[0],chooseEquipReturnBtnPos[1],chooseEquipReturnBtnPos[2],chooseEquipReturnBtnPos[3]);
                return -1;
            }
            else
            {
                // The checkbox positions are written by drawChooseEquip, so this relies on a draw
                // having run before input is handled.
                int checkNum = chooseCheckBoxPos == null?0:chooseCheckBoxPos.length;
                //避免滑动选中
                if(infoPanelRet >= 2)
                {
                    chooseEquipCheckBoxSel = -1;
                    if(chooseEquipTime == 0)
                        chooseEquipTime = BaseUtil.getCurTime();
                    return -1;
                }
                // 选中勾选框
                for(int i = 0; i < checkNum; i++)
                {
                    short[] pos = chooseCheckBoxPos[i];
                    // The hit area is enlarged by 10 on each side (x-10, width+20) so the small
                    // checkbox is easier to press.
                    if(pos!=null && BaseInput.isPointAction(1,pos[0]-10, pos[1]-10, pos[2]+ 20, pos[3] + 20))
                    {
                        chooseEquipCheckBoxSel = i;
                        return -1;
                    }
                }
                //抬起时检测勾选
                if(infoPanelRet == 0 && chooseEquipCheckBoxSel >= 0 && chooseEquipCheckBoxSel < checkNum)
                {
                    //超时了重新来
                    if(chooseEquipTime > 0 && BaseUtil.getCurTime() - chooseEquipTime > 30)
                    {
                        chooseEquipTime = 0;
                        chooseEquipCheckBoxSel = -1;
                        return -1;
                    }

                    boolean isChangeChoose = false;
                    int selectIdx = chooseEquipCheckBoxSel;
                    // Once the count reaches chooseCheckBoxMax, only unticking is allowed, so
                    // chooseCheckBoxNum never rises above the max.
                    if(chooseCheckBoxNum >= chooseCheckBoxMax)                          //如果是超过了，只能取消
                    {
                        if(chooseCheckBoxSelect[selectIdx])
                        {
                            chooseCheckBoxSelect[selectIdx] = !chooseCheckBoxSelect[selectIdx];
                            isChangeChoose = true;
                        }
                    }
                    else
                    {
                        chooseCheckBoxSelect[selectIdx] = !chooseCheckBoxSelect[selectIdx];
                        isChangeChoose = true;
                    }
                    // chooseCheckBoxNum is adjusted only on a real change, which keeps it equal to
                    // the number of true entries in chooseCheckBoxSelect.
                    if(isChangeChoose)
                    {
                        if(chooseCheckBoxSelect[selectIdx])
                            chooseCheckBoxNum++;
                        else
                            chooseCheckBoxNum--;

                        // Any open item tip is closed after a toggle, so a stale description does
                        // not stay on screen.
                        ActivityAwardShowTip.clearShowItemPress();
                        ActivityAwardShowTip.clearAwardShowDecPos();
                    }
                    chooseEquipCheckBoxSel = -1;
                }
            }
        }
        int pointerX = BaseInput.getPointX();
        int pointerY = BaseInput.getPointY();
        //显示装备前先检测
        if(ActivityAwardShowTip.runShowItemTipWithInfo(infoPanelRet) == 1
                && !BaseUtil.inField(pointerX, pointerY, infoPanelPos[0] + 40, infoPanelPos[1], infoPanelPos[2] -20- 40, infoPanelPos[3]))
        {
            ActivityAwardShowTip.clearShowItemPress();
            ActivityAwardShowTip.clearAwardShowDecPos();
        }
        if(buttonSelect == 2)
        {
            if(chooseEquipBtnSel > 0)
                return  chooseEquipBtnSel;
            else if(chooseEquipCheckBoxSel >= 0)
            {

            }
        }
        return -1;
    }

    /**
     * Draws the picker and also refreshes chooseCheckBoxPos for every equipment slot, which
     * runChooseEquip hit-tests against.
     */
    private static void drawChooseEquip()
    {
        int infoIntervalDis = 5;
        int panelLeft = chooseEquipPanelPos[0] + infoIntervalDis;
        int panelTop = chooseEquipPanelPos[1] + infoIntervalDis;
        int panelW = chooseEquipPanelPos[2] - 2 * infoIntervalDis;
        int panelH = chooseEquipPanelPos[3] - 2 * infoIntervalDis;
        //绘制外框
        valneRen.game.UtilAPI.drawBox(22,rightPanelPos[0], rightPanelPos[1], rightPanelPos[2], rightPanelPos[3]);
        valneRen.game.UtilAPI.drawBox(31, chooseEquipPanelPos[0], chooseEquipPanelPos[1], chooseEquipPanelPos[2], chooseEquipPanelPos[3]);
        valneRen.game.UtilAPI.drawBox(17, choosePanelListlPos[0], choosePanelListlPos[1], choosePanelListlPos[2], choosePanelListlPos[3]);
        //InfoPanel的位置参数
        short[] infopanelPos = InfoPanel.getPosInfo("chooseEquipInfopanel");
        int searchLineLeft = infopanelPos[0] + 5;
        short searchLineTop = infopanelPos[1];
        short searchLineW = infopanelPos[2];
        short searchLineH = infopanelPos[3];
        short searchLineY = infopanelPos[5];
        //绘制界面标题
        int[] drawLimitArr = BasePaint.getClip();
        BasePaint.setColor(0xfdf806);
        String strGetAward = SentenceExtraction.getSentenceByTitle(3300, "di_兑换装备标题", null);
        int strGetAwardX = searchLineLeft + (searchLineW - BasePaint.getStringWidth(strGetAward)) / 2;
        int strGetAwardY = panelTop + 5;
        BasePaint.setColor(UIHandler.SysFontColor[0]);
        BasePaint.drawString(strGetAward, strGetAwardX, strGetAwardY, 0);

        //列表区域裁剪
        int lineCmdLeft = choosePanelListlPos[0] + 20;
        short lineCmdTop = choosePanelListlPos[1];
        int lineCmdW = choosePanelListlPos[2] - 20;
        short lineCmdH = choosePanelListlPos[3];
        // The clip limits the equipment grid to the list box. The caller's clip is saved first and
        // restored after the grid is drawn.
        BasePaint.setClip(lineCmdLeft - 20, lineCmdTop + 1, choosePanelListlPos[2] + 40, lineCmdH - 3);

        int equipNum = chooseEquipIds == null?0:chooseEquipIds.length;
        ActivityAwardShowTip.initAwardDenationBox(equipNum);
        //装备
        {
            int itemIconSizeW = 70;
            int itemIconSizeH = 50+10+BasePaint.getFontHeight();
            int commWidth= itemIconSizeW;
            int groupCmdLeft = choosePanelListlPos[0] + 5;
            // The info panel scroll offset (index 5) is subtracted so the grid moves with
            // scrolling.
            int groupCmdTop = choosePanelListlPos[1] + 5-searchLineY;
            int rowMaxNum = 5;
            // The gap is shared across 5 icons and 6 spaces. For example, a width of 470 gives
            // (470 - 5*70) / 6 = 20.
            int distanceW= (choosePanelListlPos[2] - rowMaxNum * commWidth) / (rowMaxNum + 1);
            groupCmdLeft += distanceW;
            int tmpLeft = groupCmdLeft;
            int infoBoxID = 4466;
            int checkBoxID = 4465;
            int infoBoxW = BaseRes.getResWidth(infoBoxID, 0);
            int infoBoxH = BaseRes.getResHeight(infoBoxID, 0);
            // 删除指令容器
            CommandList.destroy("chooseEquipCommandlist", true);

            ActivityAwardShowTip.initAwardDenationBox(1,equipNum,4);
            ActivityAwardShowTip.initAwardDec(1,equipNum);
            int numID = 8;
            valneRen.game.UtilAPI.getNumW(numID);
            int knumH = valneRen.game.UtilAPI.getNumH(numID);

            //没有可选装备
            if(equipNum==0)
            {
                String strTip = SentenceExtraction.getSentenceByTitle(3301, "di_无满足兑换条件的装备提示", null);
                int w = BasePaint.getStringWidth(strTip);
                int h = BasePaint.getFontHeight();
                BasePaint.drawString(strTip, choosePanelListlPos[0] + (choosePanelListlPos[2] - w) / 2,choosePanelListlPos[1] + (choosePanelListlPos[3] - h) / 2, 0);
            }

            for (int i = 0; i < equipNum; i++) {
                String Id="chooseEquip_"+i;

                // 1000 is added here and the value is negated below, so drawAwardIcon takes its
                // equipment branch (<= -1000) and subtracts the 1000 again. For example, def 5
                // becomes -1005, which maps back to 5.
                int defId = chooseEquipDefIds[i]+1000;
                int equipLv = Equip.getEquipEnhancedNum(chooseEquipIds[i]);
                //选择框
                int iconTipLeft = groupCmdLeft;

                //换行，下面留出勾选框位置
                if(rowMaxNum >0&&i>0&&(i%rowMaxNum)==0) {
                    groupCmdLeft = tmpLeft;
                    groupCmdTop += itemIconSizeH + infoBoxH + 15;
                    iconTipLeft = groupCmdLeft;
                }
                UtilAPI.drawBox(5, groupCmdLeft, groupCmdTop, itemIconSizeW, itemIconSizeH);
                //装备名称
                String strGetItemName = Equip.getName(chooseEquipIds[i])+"";
                String strGetItemLv = "" ;
                if (equipLv > 0) {
                    strGetItemLv += "+" + equipLv;
                }
                int width = BasePaint.getStringWidth(strGetItemName);
                int stringX = groupCmdLeft + (itemIconSizeW - width) / 2;
                int stringY = groupCmdTop + itemIconSizeH-BasePaint.getFontHeight()-2;
                int equipQuality = Equip.getEquipQuality(chooseEquipIds[i]);
                // The quality is clamped into the QUALITYSTRS range before it is used as a colour
                // index.
                if(equipQuality < 0)equipQuality = 0;
                if(equipQuality >= Equip.QUALITYSTRS.length) equipQuality = Equip.QUALITYSTRS.length - 1;// --品质
                int itemIconX = groupCmdLeft + (itemIconSizeW - 48) / 2;
                int itemIconY = groupCmdTop + 6;

                
                CommandList.setGroupCmdPos("chooseEquipCommandlist", Id, groupCmdLeft, groupCmdTop);
                int[] itemspos = drawAwardIcon(-defId, equipLv, itemIconX, itemIconY);

                if(equipLv> 0 )
                {
                    int lenW= UtilAPI.getNumW(numID, equipLv);
                    UtilAPI.drawNum(numID, equipLv, -1, itemIconX +(48)- lenW, itemIconY +(48)- knumH, true);
                    //加号
                    UtilAPI.drawSign(17, numID, itemIconX+48-lenW-UtilAPI.getNumW(numID, 1), (itemIconY+48)-knumH);
                }
                //品质
                int qualityColor[]={14013395,2342629,2420745,16776960};

                BasePaint.setColor(qualityColor[equipQuality]);
                BasePaint.drawString(strGetItemName, stringX, stringY, 0);
                String itemNameEffect="";
                {
                    itemNameEffect += Equip.getEffectDecById(chooseEquipIds[i])+ "\n";
                }
                ActivityAwardShowTip.initShowItemTipWithEquipDec(0,i,itemspos,equipQuality,groupCmdLeft,groupCmdTop,strGetItemLv,itemNameEffect+Equip.getEquipLianhuan(chooseEquipIds[i]));

                // The checkbox sits 5 below the icon box and is centred horizontally within the
                // slot width.
                chooseCheckBoxPos[i][1] = (short) (groupCmdTop + itemIconSizeH + 5);
                chooseCheckBoxPos[i][0] = (short) (iconTipLeft + (itemIconSizeW - infoBoxW) / 2);
                // 绘制勾选框
                BaseRes.drawPng(infoBoxID,chooseCheckBoxPos[i][0], chooseCheckBoxPos[i][1], 0);
                if(chooseCheckBoxSelect[i])
                {
                    BaseRes.drawPng(checkBoxID,chooseCheckBoxPos[i][0], chooseCheckBoxPos[i][1], 0);
                }
                groupCmdLeft += commWidth + distanceW;
            }
        }
        //设置还原
        BasePaint.setClip(drawLimitArr[0], drawLimitArr[1], drawLimitArr[2], drawLimitArr[3]);

        int qualitySelectH =30;
        int qualitySelectListY = choosePanelListlPos[1] + choosePanelListlPos[3] - qualitySelectH;
        short qualitySelectListW = choosePanelListlPos[2];
        valneRen.game.UtilAPI.drawBox(10, choosePanelListlPos[0], qualitySelectListY, qualitySelectListW, qualitySelectH);
        valneRen.game.UtilAPI.drawBox(7, choosePanelListlPos[0], qualitySelectListY, qualitySelectListW, qualitySelectH);
        BasePaint.setColor(0x00ff00);
        String strDecomposeTip = SentenceExtraction.getSentenceByTitle(3302, "di_已选择", null); //已选择：
        strDecomposeTip += "  " + chooseCheckBoxNum + "/" + chooseCheckBoxMax;
        int w = BasePaint.getStringWidth(strDecomposeTip);
        int h = BasePaint.getFontHeight();
        int amX = choosePanelListlPos[0];
        int amY = qualitySelectListY;
        int amW = choosePanelListlPos[2];
        int amH = qualitySelectH;
        BasePaint.drawString(strDecomposeTip, amX + (amW - w) / 2, amY + (amH - h) / 2,0);
        //绘制确认按钮
        valneRen.game.UtilAPI.drawButton(chooseEquipSureBtnPos[0], chooseEquipSureBtnPos[1],40, chooseEquipSureBtnPos[2], 2570, chooseEquipBtnSel==1);
        //绘制返回按钮
        valneRen.game.UtilAPI.drawButton(chooseEquipReturnBtnPos[0], chooseEquipReturnBtnPos[1],40, chooseEquipReturnBtnPos[2], 2547,chooseEquipBtnSel==2);
        //绘制提示文字
        ActivityAwardShowTip.drawShowItemTip();
    }

    /**
     * Creates one horizontal scroll panel per award row, named "awardinfopanelcom" plus the index.
     * runActivityAwardInfo builds the same names, so the two must stay in step.
     */
    private static void initActivityAwardInfo(int panelX,int panelY,int panelW,int panelH,int[] awardType,int[][] defIds,long[][] nums)
    {
        int len = awardType.length;
        awardinfopanelhorizons = new String[len];
        int itemNum;
        for(int i=0;i<len;i++)
        {
            awardinfopanelhorizons[i] = "awardinfopanelcom"+i;
            String com = awardinfopanelhorizons[i];
            // 销毁容器
            InfoPanelHorizon.destroy(com);
            // A null defIds row counts as zero items.
            itemNum = defIds[i] == null?0:defIds[i].length;
            InfoPanelHorizon.newInfoPanel(com, new short[]{
                (short) panelX, (short) panelY, (short) panelW, (short) panelH});
            // Content width is 55 per item, so the row scrolls only when its items are wider than
            // the panel.
            InfoPanelHorizon.setSize(com, 55*itemNum, panelH);
            panelY += panelH;
        }
    }

    /**
     * Dropping the names makes the next drawActivityAwardInfo call rebuild the panels.
     */
    private static void clearActivityAwardInfoPanel()
    {
        awardinfopanelhorizons = null;
    }

    private static int runActivityAwardInfo(int runState)
    {
        int com_len = awardinfopanelhorizons==null?0:awardinfopanelhorizons.length;
        for(int i = 0;i < com_len;i++) {
            InfoPanelHorizon.run(new StringBuffer().append("awardinfopanelcom").append(i).toString(), 3);
        }
        ActivityAwardShowTip.runShowItemTip(runState, null);
        return -1;
    }

    private static void drawActivityAwardInfo(int left,int top,int[] awardType,int[][] defIds,long[][] nums)
    {
        int panelX = left;
        int panelY = top;
        int panelW = 230;
        int panelH = 85;
        int len = awardType.length;
        ActivityAwardShowTip.initAwardDenationBox(len);
        int type;
        int itemNum;
        // The panels are built lazily on the first draw and reused after that, until
        // clearActivityAwardInfoPanel is called.
        if(awardinfopanelhorizons == null)
            initActivityAwardInfo(panelX,panelY,panelW,panelH,awardType,defIds,nums);
        for(int i=0;i<len;i++)
        {
            // Index 4 of the panel info is the horizontal scroll offset. It is subtracted from the
            // item x so the row scrolls.
            short dx = InfoPanelHorizon.getPosInfo(awardinfopanelhorizons[i])[4];
            type = awardType[i];
            valneRen.game.UtilAPI.drawBox(5, panelX, panelY, panelW, panelH);
            BasePaint.setColor(0xf3770e);
            valneRen.game.UtilAPI.drawBox(13, panelX , panelY-2, panelW, 32);
            //绘制标题图标
            int resW= BaseRes.getResWidth(type, 0);
            int resH= BaseRes.getResHeight(type, 0);
            BaseRes.drawPng(type, panelX+(panelW - resW) / 2, panelY +-2+(32-resH)/2,0);

            int cmdLeft = panelX+10-dx;
            int cmdTop = panelY+35;
            int xDis = 0;
            //组件绘制
            int[] curIds = defIds[i];
            long[] curNums = nums[i];
            itemNum = curIds == null?0:curIds.length;
            ActivityAwardShowTip.resetAwardDenationBox(i,itemNum);

            cmdTop -=3;
            int[] drawLimitArr = BasePaint.getClip();
            BasePaint.setClip(panelX + 2, panelY, panelW - 5, (panelH + 2) * len);
            for (int j = 0; j < itemNum; ++j)
            {
                int itemIconX = cmdLeft + xDis;
                int itemIconY = cmdTop;
                int defId = curIds[j];
                // The count is narrowed to int for display.
                int number = (int)curNums[j];
                int[] posInfo = drawAwardIcon(defId,number,cmdLeft + xDis,cmdTop);
                ActivityAwardShowTip.initShowItemTip(i,j,posInfo,number,itemIconX,itemIconY);
                xDis += 53;
            }
            //设置还原
            BasePaint.setClip(drawLimitArr[0], drawLimitArr[1], drawLimitArr[2], drawLimitArr[3]);
            panelY += panelH + 2;
        }
    }

    /**
     * Draws a cost either as an icon or as text, and returns the width used so the caller can
     * place the next element. Encoding: -100000 and below is a book piece (offset 100000); -1000
     * and below is equipment, with def id = |id| - 999 (so -1000 gives 1); -1 to -10 is a currency
     * slot; any other value is an item name.
     */
    private static int drawConsumeRes(int resID,int x,int y)
    {
        int iconID = 8933;
        String name = "";
        if(resID <= -100000)
        {
            int pieceIdx = BattleTacticsDef.GetBookPieceIdx((short) (BaseMath.abs(resID) - 100000));
            if(pieceIdx>=0)
                name = BattleTacticsDef.GetBookPieceName(pieceIdx);
        }
        else if(resID <= -1000)
        {
            name = Equip.getEquipDefName(BaseMath.abs(resID) - 999);
        }
        else if(resID < 0)
        {
            int index = BaseMath.abs(resID);
            // Currency ids below -10 fall through with the default icon and an empty name.
            if(index<=10)
            {
                iconID = currencyIcons[index-1];
                // A negative entry in currencyIcons means the currency has no icon, so its text
                // from currencyIconStrs is drawn instead.
                if(iconID < 0)
                {
                    name = currencyIconStrs[index - 1];
                }
            }
        }
        else
        {
            name = Item.getName(resID);
            iconID = -1;
        }

        if(iconID<0)
        {
            BasePaint.drawString(name, x, y, 0);
            return BasePaint.getStringWidth(name);
        }
        else
        {
            int resW = BaseRes.getResWidth(iconID, 0);
            int resH = BaseRes.getResHeight(iconID, 0);
            BaseRes.drawPng(iconID, x, y + (BasePaint.getFontHeight() - resH) / 2, 0);
            return resW;
        }
    }

    /**
     * 绘制奖励图标和数量
     * @param defId 道具defid（负值为装备或货币）
     * @param number 奖励数量
     * @param itemIconX 绘制坐标x
     * @param itemIconY 绘制坐标y
     * @return 绘制类型，绘制id，defid
     */
    public static int[] drawAwardIcon(int defId,int number,int itemIconX,int itemIconY) {
        int defBoxId = 2126;
        int id = -1;
        int type = 1;

        int resW = BaseRes.getResWidth(defBoxId, 0);
        int resH = BaseRes.getResHeight(defBoxId, 0);
        String itemIconDes = "";
        if(defId<=-1000)
        {
            // Equipment rewards always show a quantity of 1, and type 1 suppresses drawing that
            // number.
            id = BaseMath.abs(defId)-1000;
            defBoxId = Equip.getEquipDefIcon(id);//装备ICON
            number =1;
            type = 1;
        }
        else if(defId < 0)
        {
            int index = BaseMath.abs(defId);
            // Currency index is -defId, mapped to the 0-based slot |defId|-1 in currencyBigIcons.
            // Indices above 10 keep the default box icon.
            if(index<=10)
            {
                defBoxId = currencyBigIcons[index-1];
                if(defBoxId < 0)
                    itemIconDes = currencyIconStrs[index - 1];
            }
            id = defId;
            type = 3;
        }
        else
        {
            defBoxId = Item.getIcon(defId);
            id = defId;
            type = 2;
        }

        BasePaint.setColor(UIHandler.SysFontColor[0]);

        // With no icon, the currency text is drawn and the amount goes on a second line prefixed
        // with "+".
        if(defBoxId<0)
        {
            int itemIconDesW = BasePaint.getStringWidth(itemIconDes);
            int itemIconDesH = 2 * BasePaint.getFontHeight();
            BasePaint.drawString(itemIconDes, itemIconX, itemIconY, 0);
            String itemNum = number + "";
            int x = itemIconX + 0;
            int y = itemIconY + itemIconDesH - BasePaint.getFontHeight() - 3;
            BasePaint.drawString("+" + itemNum, x, y, 0);
        }
        else {
            // The frame is 3 larger on every side than the default box size, and the real icon is
            // centred within that box.
            valneRen.game.UtilAPI.drawBox(22, itemIconX - 3, itemIconY - 3, resW + 6, resH + 6);
            BaseRes.drawPng(defBoxId, itemIconX + (resW - BaseRes.getResWidth(defBoxId, 0)) / 2, itemIconY + (resH - BaseRes.getResHeight(defBoxId, 0)) / 2, 0);

            int datLvW = 5;
            int lenW = UtilAPI.getNumW(datLvW, number);
            int lenH = UtilAPI.getNumH(datLvW);
            //奖励数量
            int xLv = itemIconX + resW - lenW - 3;
            int yLv = itemIconY + resH - lenH-3;

            if(type!=1)
            {
                UtilAPI.drawNum(datLvW, number, -1, xLv, yLv, true);
            }
        }

        // The result is {type, icon id, id}: type 1 is equipment, 2 is item and 3 is currency. For
        // equipment the id is the def id; otherwise it is the original defId.
        return new int[]{type,defBoxId,id};
    }
}
