package valneRen.game;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseRes;
import valneRen.conn.PacketBuffer;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.InfoPanel;

/**
 * Battle-field state lives in static fields shared across the game; clearBattleData resets them
 * and the battle-adjust screen reads and rewrites several of them.
 */
public class Fight
{
//---基础数据------------------------------------------------------------------
    static int rectH;
    final static short[][] RECT_BOTTOM;
    static short[] rect_buttom;// 图片底,取RECT_BOTTOM数组里的其中一个
    static int RECT_BOTTOM_W;// 图片底宽
    static int RECT_BOTTOM_H;// 图片底高
    static short[] battleAreaOffX;
    final static short[][] BATTLE_ZHENXING;
    //const endPos
    static int[] leftMoveAreaEndPoss;
    static int[] rightMoveAreaEndPoss;
    //showBattleAttackNum
    static byte[] showNumCount;// 显示个数
    static short[] showBattlePosX;// 显示的x
    static short[] showBattlePosY;// 显示的y
    static int[] showLossNum;// 显示的士兵损失个数
    static byte[] showLossType;// 显示的士兵类型
    //showDamageEffect
    static byte[] showAttackEffectNumCount;// 显示的个数
    static String[] showAttackEffectNumName;// 显示的资源的名称
    static long[] attackEffect_aAttackers;// 攻击者id
    static short[] showAttackEffectPosX;// 显示的x
    static short[] showAttackEffectPosY;// 显示的y
    static int[] showAttackEffectType;// 显示的类型 0=战法;1=追击;2=反击
    static boolean[] AttackEffectCmd_aIsEnd;// 攻击特效显示是否结束
    // 武将信息
    static long[] allGeneralIds;
    static byte[] allGeneralCamps;
    static String[] allGeneralNames;
    static short[] allGeneralGuanhuans;
    static short[] allSoldierTypes;
    static byte[] allSoldierSkinIds;
    static short[] battleSoldiers_Begin;
    static short[] allSoldierNums;
    static short[] attackWaitTime;
    static int[] attackWaitTime_delay;
    static int[] attackPause_remainTime;
    static long[] tempAttackTime;
    static short[] allGeneralX;
    static short[] allGeneralY;
    static byte[] battleGeneralStatus;
    static short[] allGeneralStarLevel;
    static short[][] allGeneralBuff;
    static String[][] allGeneralZhanfaSpr;
    static int beginWallDef;// 初始城墙防御值
    static boolean[] isPause;// 暂停命令
    static short[] moveDistances;// 移动距离
    static long[][] moveGeneralIds;// 移动武将id
    static short[][] moveGeneralAllIdxs;// 移动武将所有格子号
    static int[][] moveNeedTimes;// 移动所需时间
    static int[][] moveTimes;// 刷新的移动时间（每个命令周期循环更新）
    static long[][] lastMoveTimes;// 每个命令的上一次移动时间
    static byte[] lastStation;// 上一次所在移动站的信息
    static long[][][] readyGeneralIds;
    static int[][][] readyGeneralIds_idx;
    static long[][][] battleGeneralIds;
    // 命令
    static byte[] cmdTypes;
    static short[] cmdIndexs;
    static int[] cmdTime;
    static int fightDelay;
    static int curMaxCmdTime;
    static boolean isNeedReqNextBattleInfo;
    static byte canAidTimes;
    static int selfCamp;
    static int FontH;
    static int String_H;// 对于字符串的高
    static int KindBox;// 对于按键的高
    
    
    /**
     * 清除大战场相关的数据
     */
    static void clearBattleData()
    {
        // 清理武将信息
        allGeneralIds = null;
        allGeneralCamps = null;
        allGeneralNames = null;
        allGeneralGuanhuans = null;
        allSoldierTypes = null;
        allSoldierSkinIds = null;
        battleSoldiers_Begin = null;
        allSoldierNums = null;
        attackWaitTime = null;
        attackWaitTime_delay = null;
        attackPause_remainTime = null;
        tempAttackTime = null;
        allGeneralX = null;
        allGeneralY = null;
        battleGeneralStatus = null;
        allGeneralStarLevel = null;
        allGeneralBuff = null;
        allGeneralZhanfaSpr = null;
        isPause = null;
        moveDistances = null;
        moveGeneralIds = null;
        moveGeneralAllIdxs = null;
        moveNeedTimes = null;
        moveTimes = null;
        lastMoveTimes = null;
        
        // 结束移站相关
        leftMoveAreaEndPoss = null;
        rightMoveAreaEndPoss = null;
        lastStation = null;

        readyGeneralIds = null;
        readyGeneralIds_idx = null;
        battleGeneralIds = null;

        // 命令
        cmdTypes = null;
        cmdIndexs = null;
        cmdTime = null;

        allGeneralIds = null;
        allGeneralIds = null;
        allGeneralIds = null;
        allGeneralIds = null;

        clearAddToMoveAreaCmdData();
        clearAddToReadyAreaCmdData();
        clearAddToBattleAreaCmdData();
        clearAttackCmdData();
        clearLeaveFightCmdData();
        clearMovePosInBattleAreaCmdData();
        clearPauseMoveAreaCmdData();
        clearResumeMoveAreaCmdData();
        clearZhanfaCmdData();

        fightDelay = 0;
        curMaxCmdTime = 0;
        isNeedReqNextBattleInfo = false;
        beginWallDef = 0;
        // -1 is the "not set" value for the camp; a real camp is set when a battle starts.
        selfCamp = -1;
        canAidTimes = -1;
        isFightPause = false;

        // 资源相关
        showNumCount = null;
        showBattlePosX = null;
        showBattlePosY = null;
        showLossNum = null;
        showLossType = null;
        showAttackEffectNumCount = null;
        showAttackEffectNumName = null;
        attackEffect_aAttackers = null;
        showAttackEffectPosX = null;
        showAttackEffectPosY = null;
        showAttackEffectType = null;
        AttackEffectCmd_aIsEnd = null;

        zhanfaTexts = null;
        zhanfaTexts_h = null;
        
        // Cancels any pending attack-target selection as well, so no selection outlives the battle
        // data.
        selectAttAimCancel();
    }

    /**
     * 请求选择攻击目标
     * 
     * @param attackerId
     *            攻击者id
     * @param aimId
     *            攻击目标id
     */
    static void reqSelectAttAim(long attackerId, long aimId)
    {
        // The packet body is two longs, attacker then target, so it is 16 bytes, sent with packet
        // id 5892.
        String dosName = "reqSelectAttAim";
        BaseIO.openDos(dosName);
        BaseIO.writeLong(dosName, attackerId);
        BaseIO.writeLong(dosName, aimId);
        byte[] data = BaseIO.dos2DataArray(dosName);
        BaseIO.closeDos(dosName);
        PacketBuffer.addSendPacket((short) 5892, data);
    }

    /**
     * 读取选择攻击目标请求的回复
     * 
     * @param server
     *            数据缓冲区名
     */
    public static void reqSelectAttAimResult(String server)
    {
        // The reply carries a single byte. It is read only so the buffer moves past it, and its
        // value is ignored.
        BaseIO.readByte(server);
    }
    
    static int BattleAdjust_idx;
    static short BattleAdjust_Return[];
    static short BattleAdjust_Sure[];
    static short BattleAdjust_Show[];
    static short BattleAdjust_Qui[];
    static short BattleAdjust_zhenxing[];
    static short BattleAdjustPos[];
    static String[] dretination;
    static String Infopanel_BattleAdjust;
    static int BattleAdjustType;
    static int BattleAdjustQuan;
    static int BattleAdjustZhenxing;
    static String[] BattleAdjustSet;// 战场显示
    static String[] BattleAdjustSet_zhenxing;// 战场阵型
    static String dretinationDetail;
    static void setBattleAdjust_idx(int idx)
    {
        BattleAdjust_idx = idx;
    }
    
    /**
     * Builds the layout of the battle-adjust screen. The three option rows stack downward, each
     * KindBox tall with 5 px gaps, and the text panel fills the remaining height. For example,
     * with NewSUIMainBakPos[4]=100 and KindBox=40, the rows start at y=105, 150 and 195, and the
     * panel at 240.
     */
    static void initBattleAdjust(String dretinatio)
    {
        // Game settings 5, 4 and 14 hold the display, quality and formation choices. They are
        // re-read here because runBattleAdjust calls this again after changing one of them.
        BattleAdjustType = GameManager.getGameSet(5);
        BattleAdjustQuan = GameManager.getGameSet(4);
        BattleAdjustZhenxing = GameManager.getGameSet(14);
        KindBox = 40;
        int sureX=UtilAPI.getButtonWidth(40);
        int sureY=UtilAPI.getButtonHeight(40);
        
        int showY = UIHandler.NewSUIMainBakPos[4] + 5;
        BattleAdjust_Show = new short[] { (short) (UIHandler.NewSUIMainBakPos[0] + 5), (short) showY, (short) (UIHandler.NewSUIMainBakPos[2] - 10), (short) KindBox };
        int quiY = showY + KindBox + 5;
        BattleAdjust_Qui = new short[] { (short) (UIHandler.NewSUIMainBakPos[0] + 5), (short) quiY, (short) (UIHandler.NewSUIMainBakPos[2] - 10), (short) KindBox };
        int zhenxingY = quiY + KindBox + 5;
        BattleAdjust_zhenxing = new short[] { (short) (UIHandler.NewSUIMainBakPos[0] + 5), (short) zhenxingY, (short) (UIHandler.NewSUIMainBakPos[2] - 10), (short) KindBox };
        int posY = zhenxingY + KindBox + 5;
        BattleAdjust_Return = new short[] { (short) (UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - sureX), (short) UIHandler.NewBtnY, (short) sureX, (short) sureY };
        BattleAdjust_Sure = new short[] { UIHandler.NewSUIMainBakPos[0], (short) UIHandler.NewBtnY, (short) sureX, (short) sureY };
        
        
        dretinationDetail = dretinatio;
        // Old panels are destroyed before a new one is created under the same name, since this
        // method runs again on every setting change.
        InfoPanel.destroy();
        InfoPanel.destroy(Infopanel_BattleAdjust);
        // The panel height stretches to 5 px above the bottom of the main background.
        int posH = UIHandler.NewSUIMainBakPos[4] + UIHandler.NewSUIMainBakPos[5] - posY - 5;
        BattleAdjustPos = new short[] { (short) (UIHandler.NewSUIMainBakPos[0] + 5), (short) posY, (short) (UIHandler.NewSUIMainBakPos[2] - 30), (short) posH };
        InfoPanel.newInfoPanel(Infopanel_BattleAdjust, BattleAdjustPos);
        
        // Adds 10 px to the measured text height as padding. The panel's scrollable size comes
        // from this value.
        int textH = UtilAPI.getStringInRectHeight(dretinatio, BattleAdjustPos[2]) + 10;
        String_H = textH;
        InfoPanel.setSize(Infopanel_BattleAdjust, BattleAdjustPos[2], textH);
        
    }
    
    /**
     * Returns 4 when the screen should close (back, confirm or return). Returns 0 or 1 when a
     * setting was cycled, and -1 when nothing happened this frame. BattleAdjust_idx picks the
     * focused item: 0 display, 1 quality, 2 formation, 3 text panel, 4 confirm, 5 return.
     */
    static int runBattleAdjust()
    {
        if (UIHandler.runNewSUIReturn() == 0)
            return 4;

        int cmd = 0;
        
        int result = UtilAPI.runButtonSelect();

        if (result == 0)
        {
            if (BaseInput.isPointerAction(1, BattleAdjust_Return[0], BattleAdjust_Return[1], BattleAdjust_Return[2], BattleAdjust_Return[3]))
            {
                BattleAdjust_idx=5;
                UtilAPI.initButtonSelect(BattleAdjust_Return[0], BattleAdjust_Return[1], BattleAdjust_Return[2], BattleAdjust_Return[3]);
            }
            else if (BaseInput.isSingleKeyPressed(262144))
            {
                BattleAdjust_idx=5;
                UtilAPI.initButtonSelect();
            }
            else if (BaseInput.isPointerAction(1, BattleAdjust_Sure[0], BattleAdjust_Sure[1], BattleAdjust_Sure[2], BattleAdjust_Sure[3]))
            {
                BattleAdjust_idx=4;
                UtilAPI.initButtonSelect(BattleAdjust_Sure[0], BattleAdjust_Sure[1], BattleAdjust_Sure[2], BattleAdjust_Sure[3]);
            }
            else if (BaseInput.isSingleKeyPressed(131072))
            {
                BattleAdjust_idx=4;
                UtilAPI.initButtonSelect();
            }
            else if (BaseInput.isPointerAction(1, BattleAdjust_Show[0], BattleAdjust_Show[1], BattleAdjust_Show[2], BattleAdjust_Show[3]))
            {
                BattleAdjust_idx=0;
                UtilAPI.initButtonSelect(BattleAdjust_Show[0], BattleAdjust_Show[1], BattleAdjust_Show[2], BattleAdjust_Show[3]);
            }
            else if (BaseInput.isPointerAction(1, BattleAdjust_Qui[0], BattleAdjust_Qui[1], BattleAdjust_Qui[2], BattleAdjust_Qui[3]))
            {
                BattleAdjust_idx=1;
                UtilAPI.initButtonSelect(BattleAdjust_Qui[0], BattleAdjust_Qui[1], BattleAdjust_Qui[2], BattleAdjust_Qui[3]);
            }
            else if (BaseInput.isPointerAction(1, BattleAdjust_zhenxing[0], BattleAdjust_zhenxing[1], BattleAdjust_zhenxing[2], BattleAdjust_zhenxing[3]))
            {
                BattleAdjust_idx=2;
                UtilAPI.initButtonSelect(BattleAdjust_zhenxing[0], BattleAdjust_zhenxing[1], BattleAdjust_zhenxing[2], BattleAdjust_zhenxing[3]);
            }
            
            
            // The focus state passed to the info panel depends on whether the panel itself (idx 3)
            // has focus.
            int head = (BattleAdjust_idx == 3 ? 3 : 2);
            int panelResult = InfoPanel.run(Infopanel_BattleAdjust, head);
            // The panel gives up focus to confirm when it reports 2, or when it already has focus
            // and its visible height reaches its content height, so there is nothing left to
            // scroll.
            if ((panelResult == 2) || (InfoPanel.getPosInfo(Infopanel_BattleAdjust)[3] >= InfoPanel.getPosInfo(Infopanel_BattleAdjust)[7] && (BattleAdjust_idx == 3)))
            {
                BattleAdjust_idx = 4;
            }
            else if (panelResult == 1)
            {
                if (BattleAdjust_idx == 3)
                {
                    BattleAdjust_idx = 2;
                }
            }
            
            
            if (BaseInput.isSingleKeyPressed(65536))
            {
                cmd = 1;
                BaseInput.clearState();
            }
            else if (BaseInput.isSingleKeyPressed(2))
            {
                // When String_H exceeds BattleAdjustPos[2], focus steps one item at a time through
                // 0..5. Otherwise the panel index 3 is skipped: moving down from 2 goes to 4.
                if (String_H > BattleAdjustPos[2])
                {
                    if (BattleAdjust_idx<5)
                    {
                        BattleAdjust_idx++;
                    }
                }
                else if (String_H <= BattleAdjustPos[2] && BattleAdjust_idx<5)
                {
                    // 文本无需滚动时跳过信息面板
                    if (BattleAdjust_idx==2)
                    {
                        BattleAdjust_idx=4;
                    }
                    else
                    {
                        BattleAdjust_idx++;
                    }
                }
            }
            else if (BaseInput.isSingleKeyPressed(1))
            {
                if (String_H > BattleAdjustPos[2])
                {
                    if (BattleAdjust_idx>0)
                    {
                        BattleAdjust_idx--;
                    }
                }
                else if (String_H <= BattleAdjustPos[2] && BattleAdjust_idx>0)
                {
                    // Moving up from 4 jumps to 1 when the text fits, not to 3.
                    if (BattleAdjust_idx==4)
                    {
                        BattleAdjust_idx=1;
                    }
                    else
                    {
                        BattleAdjust_idx--;
                    }
                }
            }
      }
        
        // A setting changes on the key-driven cmd or when the button selection reports 2.
        if (cmd != 0 || result == 2)
        {
            if (BattleAdjust_idx==0)
            {
                int idx=GameManager.getGameSet(5);
                // The index wraps to 0 after the last entry in BattleAdjustSet. Setting 4 uses the
                // same BattleAdjustSet length as setting 5.
                if (idx<BattleAdjustSet.length-1)
                {
                    idx+=1;
                }
                else
                {
                    idx=0;
                }
                GameManager.setGameSet(5,idx); 
                initBattleAdjust(dretination[0]);
                return 0;
            }
            if (BattleAdjust_idx==1)
            {
                int idx=GameManager.getGameSet(4);
                if (idx<BattleAdjustSet.length-1)
                {
                    idx+=1;
                }
                else
                {
                    idx=0;
                }
                GameManager.setGameSet(4,idx);
                initBattleAdjust(dretination[1]);
                return 1;
            }
            if (BattleAdjust_idx==2)
            {
                int idx=GameManager.getGameSet(14);
                // The old formation index is kept so generals can be moved by the difference
                // between the old and new row offsets.
                int tmpidx=idx;
                if (idx<BattleAdjustSet_zhenxing.length-1)
                {
                    idx+=1;
                }
                else
                {
                    idx=0;
                }
                GameManager.setGameSet(14,idx);
                initBattleAdjust(dretination[2]);
              
                // Background and row offsets must switch to the new formation before generals are
                // repositioned below. The width and height come from the new background resource.
                rect_buttom  = RECT_BOTTOM[idx];
                battleAreaOffX = BATTLE_ZHENXING[idx];
                RECT_BOTTOM_W = BaseRes.getResWidth(rect_buttom[0], 0);
                RECT_BOTTOM_H = BaseRes.getResHeight(rect_buttom[0], 0);
                for (int i = 0; i < allGeneralX.length; i++)
                {
                    // Only slots with a non-negative general id are moved.
                    if (allGeneralIds[i] >= 0)
                    {
                        // Converts a general's y into a row number, measured from the centre of
                        // the first row. For example, with a start y of 100, rectH 40 and a
                        // general at y 180: (180 - 120) / 40 = 1. Generals above the first row
                        // give a negative value and are left unmoved.
                        int guanhuan = (allGeneralY[i] - (getBattleStartY() + rectH / 2)) / rectH;
                        if (guanhuan>=0)
                        {
                         // Shifts x by how much that row's offset changed between the two
                         // formations, so each general keeps its place relative to its row.
                         int idxx=BATTLE_ZHENXING[idx][guanhuan]-BATTLE_ZHENXING[tmpidx][guanhuan];
                         allGeneralX[i]+=idxx;
                        }
                    }
                }
                // The left move-area end positions are cleared after the formation change.
                leftMoveAreaEndPoss = null;
                return 0;
            }
            if (BattleAdjust_idx==4)
            {
                // Confirm saves the settings and return does not, yet both close the screen with
                // 4.
                GameManager.saveGameSet();
                return 4;
            }
            if (BattleAdjust_idx==5)
            {
                return 4;
            }
            
        }
        
        return -1;
    }
    
    static void drawBattleAdjust()
    {
        UIHandler.drawNewSecondUI((short) 323);
     
        short[] panelBox = InfoPanel.getPosInfo(Infopanel_BattleAdjust);
        int roleX = panelBox[0];
        int roleY = panelBox[1];
        int roleW = panelBox[2];
        int roleH = panelBox[3];
        int infoY = panelBox[5];
        int infoW = roleW;
        // The panel is drawn 20 px wider when drawScroll reports false.
        boolean isShowAll = InfoPanel.drawScroll(Infopanel_BattleAdjust, roleX + roleW, roleY + 5, roleH - 10);
        if (!isShowAll)
        {
             infoW = roleW + 20;
        
        }
        UtilAPI.drawBox(5, roleX , roleY, infoW, roleH);
        // Text is drawn shifted up by the panel's scroll offset infoY and clipped to the panel
        // rectangle inset by 5 px.
        UtilAPI.drawStokeTextRect(dretinationDetail, roleX+ 5, roleY + 5 - infoY, roleX + 5, roleY + 5, infoW-10, roleH-10, 8321219, 0);
        UtilAPI.drawButton(BattleAdjust_Return[0], BattleAdjust_Return[1], 40, BattleAdjust_Return[2],
                2547, (BattleAdjust_idx == 4));
        UtilAPI.drawButton(BattleAdjust_Sure[0], BattleAdjust_Sure[1], 40, BattleAdjust_Sure[2],
                2570, (BattleAdjust_idx == 3));
        
        
        UtilAPI.drawBox(5, BattleAdjust_Show[0], BattleAdjust_Show[1], BattleAdjust_Show[2], BattleAdjust_Show[3]);
        // This y centres the label in its row: (y*2 + KindBox - FontH)/2 = y + (KindBox -
        // FontH)/2. For example, with KindBox 40 and FontH 20, the text sits 10 px below the row
        // top.
        UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(971, "di_战场显示调整", null)+"【"+(BattleAdjustSet[BattleAdjustType])+"】", BattleAdjust_Show[0]+5, ((BattleAdjust_Show[1] * 2 + KindBox - FontH) / 2), 0, 8321219);
        
        UtilAPI.drawBox(5, BattleAdjust_Qui[0], BattleAdjust_Qui[1], BattleAdjust_Qui[2], BattleAdjust_Qui[3]);
        UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(972, "di_战场画质调节", null)+"【"+(BattleAdjustSet[BattleAdjustQuan])+"】", BattleAdjust_Qui[0]+5, ((BattleAdjust_Qui[1] * 2 + KindBox - FontH) / 2), 0, 8321219);
        
        UtilAPI.drawBox(5, BattleAdjust_zhenxing[0], BattleAdjust_zhenxing[1], BattleAdjust_zhenxing[2], BattleAdjust_zhenxing[3]);
        UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(3235, "di_战场阵型调节", null)+"【"+(BattleAdjustSet_zhenxing[BattleAdjustZhenxing])+"】", BattleAdjust_zhenxing[0]+5, ((BattleAdjust_zhenxing[1] * 2 + KindBox - FontH) / 2), 0, 8321219);
        
        
        if (BattleAdjust_idx == 0)
        {
            UtilAPI.drawBox(3 , BattleAdjust_Show[0]-2, BattleAdjust_Show[1]-2 , BattleAdjust_Show[2]+4, BattleAdjust_Show[3]+4);
        }
        else if (BattleAdjust_idx == 1)
        {
            UtilAPI.drawBox(3 , BattleAdjust_Qui[0]-2, BattleAdjust_Qui[1]-2, BattleAdjust_Qui[2]+4, BattleAdjust_Qui[3]+4);
        }
        else if (BattleAdjust_idx == 2)
        {
            UtilAPI.drawBox(3 , BattleAdjust_zhenxing[0]-2, BattleAdjust_zhenxing[1]-2, BattleAdjust_zhenxing[2]+4, BattleAdjust_zhenxing[3]+4);
        }
      
    }
    
    //---carton-----------------------------------------------------------------------
    
    public static String cmd_carton_name[];
    public static String carton_script;
    
    /**
     * 将大战场过程中接受到的carton文件名加入
     * 
     * @param scriptName
     *            carton文件名
     * @return 存放的位置
     */
    public static int addCartonScript(String scriptName)
    {
        int emptyIdx = -1;

        if (cmd_carton_name != null)
        {
            for (int i = 0; i < cmd_carton_name.length; i++)
            {
                if (cmd_carton_name[i] == null || cmd_carton_name[i].equals(""))
                {
                    emptyIdx = i;
                    break;
                }
            }
            if (emptyIdx < 0)
            {
                String[] temp = new String[cmd_carton_name.length + 10];
                emptyIdx = cmd_carton_name.length + 3;
                for (int i = 0; i < cmd_carton_name.length; i++)
                {
                    temp[i] = cmd_carton_name[i];
                }
                cmd_carton_name = temp;
            }
        }
        else
        {
            cmd_carton_name = new String[5];
            emptyIdx = 0;
        }
        if (emptyIdx >= 0)
        {
            cmd_carton_name[emptyIdx] = scriptName;
        }
        return emptyIdx;
    }


    /**
     * 执行addCartonScript里添加的carton
     */
    public static boolean runAddToCartonScript(int idx)
    {
        // An index below 0, a missing array or an empty slot leaves the current carton unchanged.
        if (idx >= 0 && cmd_carton_name != null && cmd_carton_name[idx] != null)
        {
            carton_script = cmd_carton_name[idx];
            Carton.init(carton_script);

            // A result of 0 or more means the script loaded. The carton is then reset, pointed at
            // the battle map, and its slot is freed for addCartonScript.
            if (Carton.init(carton_script) >= 0)
            {
                Carton.isInit = 0;
                Carton.setCartonReturn( -1);

                // 设置显示地图
                Carton.mapName = "battleMap";
                Carton.mapId = 0;

                // 保存后删除
                cmd_carton_name[idx] = null;
            }
            else
            {
                // On load failure carton_script is cleared, so runCarton and drawCarton do
                // nothing.
                carton_script = null;
            }
            return true;
        }
        return true;
    }

    /**
     * 剧情动画运行
     */
    public static void runCarton()
    {
        // Runs only while a carton is loaded. When it ends, the map settings go back to "carton"
        // with id -1, undoing the battle-map choice made when it started.
        if (carton_script != null)
        {
            Carton.run();
            if (Carton.getIsOver())
            {
                carton_script = null;
                Carton.mapName = "carton";
                Carton.mapId = -1;
            }
        }
    }

    /**
     * 剧情动画画
     */
    public static void drawCarton()
    {
        if (carton_script != null)
        {
            Carton.draw();
        }
    }

    /**
     * 彻底结束carton
     */
    public static void destoryCarton()
    {
        // Clearing carton_script first stops runCarton and drawCarton from touching the carton
        // while it is torn down.
        carton_script = null;
        Carton.destory();
        Carton.CARTON_TIME = -1;
        Carton.isOver();
    }



    /**
     * 战法文本
     */
    private static String[] zhanfaTexts;
    /**
     * 战法文本的行高
     */
    private static int[] zhanfaTexts_h;
    
    /**
     * 是否暂停了大战场
     */
    private static boolean isFightPause;


}
