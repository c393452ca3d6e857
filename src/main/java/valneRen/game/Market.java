/*
 * Runs the market screen as a set of static, per-frame run and draw routines: the caller calls
 * init once, then calls run and draw each frame, and calls destroy when leaving. The screen has
 * two tabs. One buys coin or food with gold or silver, and the other converts coin and food into
 * each other. A choice moves `status` off the main menu, and `mallstatus` then steps through an
 * amount adjuster, a pay panel that works out the cost, and a confirm tip that checks balances and
 * limits before sending an exchange request. Server replies come back through loadMarketInfo and
 * reqExchangeResult, which rewrite the shared rate and balance fields. `mainTabIdx`, `mainMenuIdx`
 * and `revile` together decide which exchange a confirmation sends.
 */
package valneRen.game;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.data.Player;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;

/**
 * All state is static and shared by every routine below, so the fields keep their values between
 * visits to the screen; only destroyMarket resets the rate fields.
 */
public class Market
{
    /**
     * Screen size is read once, when the class loads, and is not refreshed afterwards.
     */
    static int  SCREEN_W = BaseUtil.getScreenW();
    static int  SCREEN_H = BaseUtil.getScreenH();
    static int  BOX_W;
    static int  BOX_H;
    static int  BOX1_H;
    /**
     * Gaps are scaled from a 240x320 reference screen. For example, a screen 480 wide gives GAP_X
     * = 5 * 480 / 240 = 10.
     */
    static int  GAP_X = 5 * SCREEN_W / 240;
    static int  GAP_Y = 5 * SCREEN_H / 320;
    /**
     * Button widths built from the scaled gap. At width 240, GAP_X is 5, so BW = 50 and BW2 = 70.
     * BW is the width passed to the purchase-tab buttons in drawTabMallReso.
     */
    static int  BW = 40 + (2 * GAP_X);
    static int  BW2 = 60 + (2 * GAP_X);
    static int  BH = UtilAPI.getButtonHeight( 8 );
    static int  FontH = BasePaint.getFontHeight();
    /**
     * Holds one of the STATUS_ constants. run and draw branch on it, and with any other value they
     * only handle the tip and the background.
     */
    static int  status;
    final static int STATUS_MAINMENU = 0;
    final static int STATUS_MALL = 2;
    final static int STATUS_RESOURCE_CHANGE = 4;
    /**
     * One pair of shorts per tab, passed as given to LablePanel.addTab. initMainMenu indexes this
     * array by the tab-name array, so the two must keep the same length.
     */
    final static short[][] mainTabs = {
        { 2347, 2346 }, //购买资源
        { 2391, 2390 }, //转换资源
    };
    /**
     * Rectangles stored as {x, y, w, h}. mainTabPos and contentTabPos are derived from boxBakPos,
     * so they must be rebuilt whenever it changes.
     */
    static short[]   boxBakPos;
    static short[]   mainTabPos;
    static short[]   contentTabPos;
    
    /**
     * Button rectangles in {x, y, w, h} order. They are used both for touch hit-testing and for
     * drawing, so input and drawing stay aligned.
     */
    static short[]   returnButtonPos;
    static short[]   TreaButtonPos;
    static short[]   mallCoinButton;
    static short[]   mallFoodButton;

    static short[]   exchangeFButton;
    static short[]   exchangeCButton;
    /**
     * Key under which the tab panel is registered in LablePanel. Every LablePanel call in this
     * class passes it.
     */
    final static String mainMenu_LabelName = "Market";
    /**
     * Index of the focused button. Its meaning depends on the screen. On the main menu, 1 is the
     * return button. On the purchase tab, 0 is the recharge button, 2 buys coin and 3 buys food.
     * On the conversion tab, 0 is coin-to-food and 2 is food-to-coin. The confirm step in
     * runMallResou also reads it to pick the exchange type.
     */
    static int       mainMenuIdx;
    /**
     * Tab whose layout has been built. -1 forces runMainMenu to see a mismatch and run the tab's
     * init before the tab is run.
     */
    static int       mainTabIdx;
    static int       mainIdx;
    
    /**
     * Set each frame from coinToFood being 0. Draw code then shows the updating sentence in place
     * of rates that have not arrived yet.
     */
    static boolean   isReq;
    static boolean   isWhere;
    
    static int   box_H;
    
    /**
     * Content height less 14, split into five rows of List_h. Each tab stacks a balance row, a
     * two-row button box and a two-row description box.
     */
    static int Panle_h;
    static int List_h;
    
    /**
     * Sub-state used while `status` is STATUS_MALL or STATUS_RESOURCE_CHANGE. It moves adjuster →
     * pay panel → confirm tip, or goes to Recharge.
     */
    static byte      mallstatus;
    final static byte MALLSTATUS_TOCONIN = 0;
    final static byte MALLSTATUS_TOCONPAY = 2;
    final static byte MALLSTATUS_SUREPANEL = 4;
    final static byte MALLSTATUS_Recharge = 6;
    /**
     * Amount picked in the adjuster. It is the quantity of coin or food the player asks for, and
     * the pay routines derive the gold, silver, coin or food cost from it.
     */
    static long PayCount_Gold;
    /**
     * Gold cost of a coin purchase, which is PayCount_Gold divided by goldToCoinBase and rounded
     * up. FoodSureCount_Pay is the same for food with goldToFoodBase.
     */
    static long SureCount_Pay;
    static long FoodSureCount_Pay;
    /**
     * Focused button on the pay panel. On the purchase tab, 0 is gold, 1 is silver and 2 is
     * return. On the conversion tab, 0 is confirm and 1 is return.
     */
    static int  Look_MainIDx;
    static int button_LookReturn[];
    static int button_GoldPay[];
    static int button_RovlerPay[];
    static int  button_sure[];
    /**
     * True when the silver button was chosen. The confirm step then charges 10 silver per gold of
     * cost and sends the silver amount in place of gold.
     */
    static boolean revile;
    
    /**
     * Coin needed for a coin-to-food conversion, and food needed for a food-to-coin conversion.
     * Both are written only in drawGoldToCoinPay.
     */
    static long CoinToFoodPay;
    static long FoodToCoinPay;
    
    static int ChangePanel_h;
    
    /**
     * Rate and limit fields filled by loadMarketInfo and zeroed by destroyMarket. A coinToFood of
     * 0 is read as "no market info yet".
     */
    static int marketCanUseGold;//市场可用金
    static long coinToFood;//铜钱转粮食
    static long foodToCoin;//粮食转铜钱
    static int toLevel;//市场等级
    static long goldToCoinBase;//黄金买铜钱基础
    static long goldToFoodBase;//黄金买粮食基础
    static int goldToSilver;//黄金转银票基础
    /**
     * Result codes compared against the byte read in reqExchangeResult. The byte sign-extends to
     * int, so the negative codes match.
     */
    public final static int REQEXCHANGE_RESULT_SUCCESS = 0;
    public final static int REQEXCHANGE_RESULT_FAIL = -1;
    public final static int REQEXCHANGE_RESULT_NO_ENOUGH_COIN = -2;
    public final static int REQEXCHANGE_RESULT_NO_ENOUGH_FOOD = -3;
    public final static int REQEXCHANGE_RESULT_NO_ENOUGH_GOLD = -4;
    public final static int REQEXCHANGE_RESULT_NO_ENOUGH_SIVLER = -5;
    /** 初始化市场 */
    public static void init()
    {
        // Zeroing the rates first makes coinToFood 0, so initMainMenu always asks the server for
        // fresh market info on entry.
        destroyMarket();
        initMainMenu();
        status = STATUS_MAINMENU;
        // Turns the second-level UI's alpha mode off with false each time the market is entered.
        UIHandler.setSecondUIIsAlpha( false );
    }
    /**
     * Returns 0 only when the main menu asks to leave the market, and -1 on every other frame.
     */
    public static int run()
    {
        // While a common tip is up, it takes all input and the current screen is not run until
        // runComTip returns 0.
        if( UtilAPI.isTip )
        {
            if( UtilAPI.runComTip() == 0 )
            {
                UtilAPI.isTip = false;
            }
        }
        else if( status == STATUS_MAINMENU )
        {
            if( runMainMenu() == 0 )
            {
                return 0;
            }
        }
        else if( status == STATUS_MALL )
        {
            // Both sub-screens share runMallResou, and a 0 from it sends the screen back to the
            // main menu.
            if( runMallResou() == 0 )
            {
                status = STATUS_MAINMENU;
            }
        }
        else if( status == STATUS_RESOURCE_CHANGE )
        {
            if( runMallResou() == 0 )
            {
                status = STATUS_MAINMENU;
            }
        }
        return -1;
    }
    /**
     * Setting mainTabIdx to -1 makes the next runMainMenu treat the selected tab as new and
     * rebuild its layout.
     */
    public static void setMainMenuPanel( int idx )
    {
        mainTabIdx = -1;
        LablePanel.setSelectIdx( mainMenu_LabelName, idx );
    }
    /**
     * Draw order matters: background, then the first-level UI under any sub-screen, then the alpha
     * overlay, then the content, and the tip last so it stays on top.
     */
    public static void draw()
    {
        UIHandler.drawBakBufImage();
        if( status != STATUS_MAINMENU )
        {
            UIHandler.drawFirstLevelUI();
        }
        if( UIHandler.isDrawAlph )
        {
            // Back on the main menu the overlay flag is cleared, but the overlay is still painted
            // for this one frame.
            if(status == STATUS_MAINMENU)
            {
                UIHandler.isDrawAlph = false;
            }
            UIHandler.fillAlphaRect( UIHandler.DrawAlphValue[UIHandler.getIsDrawSecondAlph()][0], UIHandler.DrawAlphValue[UIHandler.getIsDrawSecondAlph()][1], 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH() );
        }
        if( status == STATUS_MAINMENU )
        {
            drawMainMenu();
        }
        else if( status == STATUS_MALL )
        {
            drawMallResou();
        }
        else if( status == STATUS_RESOURCE_CHANGE )
        {
            drawMallResou();
        }
        if( UtilAPI.isTip )
        {
            UtilAPI.drawComTip();
        }
    }
    /**
     * Tears down the shared UI helpers and the input state, then zeroes the market fields so the
     * next init requests fresh data.
     */
    public static void destroy()
    {
        ItemList.destroy();
        CommandList.destroy();
        Command.destroy();
        InfoPanel.destroy();
        LablePanel.destroy();
        BaseInput.clearState();
        destroyMarket();
    }
    ////////////////////////////////////////////////////////////////////////////////////
    static void initMainMenu()
    {
        // box_H is a fixed 60. drawMainMenu uses it as the height of the header text rectangle.
        box_H = 60;
        boxBakPos = UIHandler.NewUIMainBak();
        
        // The tab area is inset 25 px on each side, starts below the one-word title offset, and
        // leaves room at the bottom for a return button plus 25 px.
        mainTabPos = new short[] { ( short )( boxBakPos[0] + 25 ), ( short )( boxBakPos[1] + UIHandler.MainBak_DrawSY_OneWord ), ( short )( boxBakPos[2] - 50 ), ( short )( boxBakPos[3] - UIHandler.MainBak_DrawSY_OneWord - ( 25 + UtilAPI.getButtonHeight( 40 ) ) ) };
        // The content area sits 5 px inside the tab area, below the tab label strip.
        contentTabPos = new short[] { ( short )( mainTabPos[0] + 5 ), ( short )( mainTabPos[1] + UIHandler.LableH + 5 ), ( short )( mainTabPos[2] - 10 ), ( short )( mainTabPos[3] - UIHandler.LableH - 10 ) };
        UtilAPI.getButtonHeight( 1 );
        String data[] = { "购买资源", "转换资源" };
        // The return button is placed 25 px from the right edge and 15 px from the bottom of the
        // background box.
        returnButtonPos = new short[] { ( short )( boxBakPos[0] + boxBakPos[2] - 25 - UtilAPI.getButtonWidth( 40 ) ), ( short )( boxBakPos[1] + boxBakPos[3] - 15 - UtilAPI.getButtonHeight( 40 ) ), ( short )( UtilAPI.getButtonWidth( 40 ) ), ( short )( UtilAPI.getButtonHeight( 40 ) ) };
        
        // Any panel already registered under this name is removed before the new one is built, so
        // re-entering does not stack old tabs.
        LablePanel.destory( mainMenu_LabelName );
        // The panel rectangle starts 5 px above the tab area and is 5 px taller, so its bottom
        // edge matches the tab area.
        LablePanel.newLablePanel( mainMenu_LabelName, new short[] { mainTabPos[0], ( short )( mainTabPos[1] - 5 ), mainTabPos[2], ( short )( mainTabPos[3] + 5 ) } );
        for( int i = 0; i < data.length; i++ )
        {
            LablePanel.addTab( mainMenu_LabelName, mainTabs[i], null, false, ( byte )44 );
        }
        // Info is requested when none has loaded, or when the role's level differs from the level
        // that came with the last info. The connect tip opened here is cleared by loadMarketInfo.
        if( coinToFood == 0 || isNeedFlushMarketInfo() )
        {
            UtilAPI.initComConnectTip( SentenceExtraction.getSentenceByTitle( 53, "di_联网数据请求", null ) );
            reqMarketInfo();
        }
        // Focus starts at 0, not on the return button (1).
        mainMenuIdx = 0;
        UIHandler.initCloseButton();
    }
    /**
     * Returns 0 when the player leaves the market, and -1 otherwise. runButtonSelect gives 0 while
     * idle, and a result of 2 is treated as a finished selection of the focused button.
     */
    static int runMainMenu()
    {
        if( coinToFood == 0 )
        {
        }
        else
        {
        }
        boolean isRet = false;
        int result = UtilAPI.runButtonSelect();
        if( result == 0 )
        {
            // A touch on the return button, or key code 262144, focuses the return button. The
            // touch case starts the selection animation on its rectangle.
            if( BaseInput.isPointerAction( 1, returnButtonPos[0], returnButtonPos[1], returnButtonPos[2], returnButtonPos[3] ) )
            {
                mainMenuIdx = 1;
                UtilAPI.initButtonSelect( returnButtonPos[0], returnButtonPos[1], returnButtonPos[2], returnButtonPos[3] );
            }
            else if( BaseInput.isSingleKeyPressed( 262144 ) )
            {
                mainMenuIdx = 1;
                UtilAPI.initButtonSelect();
            }
            else if( valneRen.gameHD.UtilAPI.runCloseButton() == 0 )
            {
                mainMenuIdx = 1;
                result = 2;
            }
            else
            {
                // Key code 65536 confirms whatever is focused. The input state is cleared so the
                // key is not read again this frame.
                if( BaseInput.isSingleKeyPressed( 65536 ) )
                {
                    isRet = true;
                    BaseInput.clearState();
                }
                LablePanel.run( mainMenu_LabelName, 3 );
                int idx = LablePanel.getSelectIdx( mainMenu_LabelName );
                // A tab is only run after it has been initialised on an earlier frame. The first
                // frame on a new index only builds its buttons, so the run and draw code never
                // sees stale rectangles.
                if( idx == mainTabIdx )
                {
                    int ret = -1;
                    if( mainTabIdx == 0 )
                    {
                        ret = runTabMallReso();
                    }
                    else if( mainTabIdx == 1 )
                    {
                        ret = runTabResoChange();
                    }
                    // The tab routine's result is stored in mainIdx: 0 stores 5 and 2 stores 4.
                    if( ret == 0 )
                    {
                        mainIdx = 5;
                    }
                    else if( ret == 2 )
                    {
                        mainIdx = 4;
                    }
                }
                else
                {
                    mainTabIdx = idx;
                    if( mainTabIdx == 0 )
                    {
                        initTabMallReso();
                    }
                    else if( mainTabIdx == 1 )
                    {
                        initTabResoChange();
                    }
                }
            }
        }
        // On confirm, focus 1 leaves the market. Any other focus is passed to the current tab's
        // choose routine.
        if( result == 2 || isRet == true )
        {
            if( mainMenuIdx == 1 )
            {
                BaseInput.clearState();
                return 0;
            }
            else if( mainTabIdx == 0 )
            {
                chooseTabMallReso();
            }
            else if( mainTabIdx == 1 )
            {
                chooseTabResoChange();
            }
        }
        return -1;
    }
    static void drawMainMenu()
    {
        // isReq is re-derived every frame, so rate text switches from the updating sentence to
        // real numbers on the first frame after loadMarketInfo runs.
        if( coinToFood == 0 )
        {
            isReq = true;
        }
        else
        {
            isReq = false;
        }
        valneRen.gameHD.UtilAPI.drawCommonBak( boxBakPos[0], boxBakPos[1], boxBakPos[2], boxBakPos[3], 8866 );
        Role.getName();
        new StringBuffer().append( Role.getLevel() ).append( "" ).toString();
        valneRen.gameHD.UtilAPI.getTitleBH( 0 );
        // 绘制主页面
        LablePanel.draw( mainMenu_LabelName );
        // isWhere records which tab was drawn, so the header text below matches that tab.
        if( mainTabIdx == 0 )
        {
            drawTabMallReso();
            isWhere = true;
        }
        else if( mainTabIdx == 1 )
        {
            drawTabResoChange();
            isWhere = false;
        }
        
        int byH = BaseRes.getResHeight( 76, 0 );
        int byW = BaseRes.getResWidth( 76, 0 );
        int outWBHH = box_H;
        int x = mainTabPos[0] + 10;
        int y = boxBakPos[1] + UIHandler.TitleH + 10;
        int w = mainTabPos[2] - 20;
        // The header title is drawn first, and its width is then measured so the following text
        // starts right after it.
        UtilAPI.drawStokeText( new StringBuffer().append( SentenceExtraction.getSentenceByTitle( 1972, "di_标题市场", null ) ).append( ": " ).toString(), x, y, 0x112E28, 0x9F7F3A, 0 );
        int tempW = BasePaint.getStringWidth( new StringBuffer().append( SentenceExtraction.getSentenceByTitle( 1972, "di_标题市场", null ) ).append( ": " ).toString() );
        if( isWhere )
        {
            // This local String shadows the coinToFood field inside this block. The sentence gets
            // the remaining daily gold and ten times it, the same 10-per-gold factor the silver
            // path charges.
            String coinToFood = SentenceExtraction.getSentenceByTitle( 1645, "re_可购资源", new String[][] { { "数量", marketCanUseGold + "" }, { "数量1", "" + ( 10 * marketCanUseGold ) } } );
            // While the info is missing, the updating sentence replaces the amount text.
            UtilAPI.drawStokeTextRect( isReq ? SentenceExtraction.getSentenceByTitle( 1646, "di_更新中", null ) : coinToFood, x + tempW, y, x + tempW, y, mainTabPos[2], outWBHH - 2 * BasePaint.getFontHeight() / 3, 0x112E28, 0x9F7F3A );
        }
        else
        {
            // The conversion tab shows a fixed sentence here and no numbers.
            UtilAPI.drawStokeTextRect( SentenceExtraction.getSentenceByTitle( 1647, "di_铜粮转换", null ), x + tempW, y, x + tempW, y, w, outWBHH - 2 * BasePaint.getFontHeight() / 3, 0x112E28, 0x9F7F3A );
        }
        // 绘制返回键
        UtilAPI.drawButton( returnButtonPos[0], returnButtonPos[1], 40, returnButtonPos[2], 2547, mainMenuIdx == 1 );
    }
    
    static void initTabMallReso()
    {
        // The content area, less 14 px, is split into 5 rows. For example, a content height of 214
        // gives Panle_h 200 and List_h 40.
        Panle_h = contentTabPos[3] - 14;
        List_h = Panle_h / 5;
        // BWC holds the button height and BHC the button width. They are used that way in the
        // rectangles below.
        int BWC = UtilAPI.getButtonHeight( 8 );
        int BHC = UtilAPI.getButtonWidth( 8 );
        
        int x = contentTabPos[0];
        int y = contentTabPos[1];
        int w = mainTabPos[2] - 20;
        int h = contentTabPos[3];
        
        x = mainTabPos[0] + 10;
        w = mainTabPos[2] - 20;
        //购买粮
        int offx=0;
        int offy=0;
        // yGap splits the space left in the two-row box into three equal gaps around two buttons.
        // With List_h 40 and BWC 20, yGap = (80 - 40) / 3 = 13, and the first button sits 40 + 5 +
        // 13 = 58 px below the content top.
        int yGap = ( List_h * 2 - 2 * BWC ) / 3;
        y = contentTabPos[1] + List_h + 5 + yGap;
        // The recharge button is right-aligned, leaving room for a return-button width plus 25 px.
        // It is centred vertically in the first row.
        TreaButtonPos = new short[] { ( short )( boxBakPos[0] + boxBakPos[2] - BHC - 25 - UtilAPI.getButtonWidth( 40 ) ), ( short )( contentTabPos[1] + ( List_h - BWC ) / 2 ), ( short )( BHC ), ( short )( BWC ) };
        // Both buy buttons share the recharge button's x. The second sits one button height plus
        // yGap below the first.
        mallCoinButton = new short[] { TreaButtonPos[0], ( short )y, ( short )( BHC ), ( short )( BWC ) };
        mallFoodButton = new short[] { TreaButtonPos[0], ( short )( y + BWC + yGap ), ( short )( BHC ), ( short )( BWC ) };
    }
    /**
     * Runs focus and confirm for the purchase tab. It returns 2 when a key moves focus onto the
     * main menu's return button (1), 0 when that button is confirmed, and -1 otherwise.
     */
    static int runTabMallReso()
    {
        
        boolean isRet = false;
        int result = UtilAPI.runButtonSelect();
        if( result == 0 )
        {
            // The touch checks are separate ifs, not an else chain, so a later match in this frame
            // overrides an earlier one.
            if( BaseInput.isPointerAction( 1, mallCoinButton[0], mallCoinButton[1], mallCoinButton[2], mallCoinButton[3] ) )
            {
                mainMenuIdx = 2;
                UtilAPI.initButtonSelect( mallCoinButton[0], mallCoinButton[1], mallCoinButton[2], mallCoinButton[3] );
            }
            else if( BaseInput.isSingleKeyPressed( 262144 ) )
            {
                mainMenuIdx = 2;
                UtilAPI.initButtonSelect();
            }
            if( BaseInput.isPointerAction( 1, mallFoodButton[0], mallFoodButton[1], mallFoodButton[2], mallFoodButton[3] ) )
            {
                mainMenuIdx = 3;
                UtilAPI.initButtonSelect( mallFoodButton[0], mallFoodButton[1], mallFoodButton[2], mallFoodButton[3] );
            }
            if( BaseInput.isPointerAction( 1, TreaButtonPos[0], TreaButtonPos[1], TreaButtonPos[2], TreaButtonPos[3] ) )
            {
                mainMenuIdx = 0;
                UtilAPI.initButtonSelect( TreaButtonPos[0], TreaButtonPos[1], TreaButtonPos[2], TreaButtonPos[3] );
            }
            // Key code 1 moves focus through the cycle 2 → 0 → 1 → 3 → 2. Landing on 1 returns 2
            // at once, without clearing the input state.
            if( BaseInput.isSingleKeyPressed( 1 ) )
            {
                if( mainMenuIdx == 1 )
                {
                    
                    mainMenuIdx = 3;
                }
                else if( mainMenuIdx == 2 )
                {
                    
                    mainMenuIdx = 0;
                }
                else if( mainMenuIdx == 3 )
                {
                    mainMenuIdx = 2;
                }
                else if( mainMenuIdx == 0 )
                {
                    mainMenuIdx = 1;
                    return 2;
                }
                BaseInput.clearState();
            }
            else if( BaseInput.isSingleKeyPressed( 65536 ) )
            {
                isRet = true;
                BaseInput.clearState();
            }
            else if( BaseInput.isSingleKeyPressed( 2 ) )
            {
                if( mainMenuIdx == 0 )
                {
                    
                    mainMenuIdx = 2;
                }
                else if( mainMenuIdx == 1 )
                {
                    
                    mainMenuIdx = 0;
                }
                else if( mainMenuIdx == 2 )
                {
                    mainMenuIdx = 3;
                }
                else if( mainMenuIdx == 3 )
                {
                    mainMenuIdx = 1;
                    return 2;
                }
                BaseInput.clearState();
            }
            
            
        }
        if( isRet || result == 2 )
        {
            // Coin (2) and food (3) both open the adjuster in the same way. initToCoin then tells
            // them apart by mainMenuIdx.
            if( mainMenuIdx == 2 )
            {
                BaseInput.clearState();
                status = STATUS_MALL;
                mallstatus = MALLSTATUS_TOCONIN;
                initToCoin();
            }
            else if( mainMenuIdx == 3 )
            {
                BaseInput.clearState();
                status = STATUS_MALL;
                mallstatus = MALLSTATUS_TOCONIN;
                initToCoin();
            }
            else if( mainMenuIdx == 0 )
            {
                mallstatus = MALLSTATUS_Recharge;
                Recharge.init();
            }
            else if( mainMenuIdx == 1 )
            {
                return 0;
            }
        }
        return -1;
    }
    static void drawTabMallReso()
    {
        // bBOY is the 7 px gap between the three stacked boxes. The boxes start at Y, Y + 7 +
        // List_h and Y + 14 + 3 * List_h.
        final int bBOY = 7;
        final int FWC = BaseRes.getResWidth( 2005, 0 );
        final int FHC = BaseRes.getResHeight( 2005, 0 );
        final int nBH = UtilAPI.getNumH( 5 );
        int Y = contentTabPos[1];
        int x = mainTabPos[0] + 10;
        int w = mainTabPos[2] - 20;
        String T1 = SentenceExtraction.getSentenceByTitle( 1721, "di_说明市场", null );
        UtilAPI.drawBox( 5, x, Y, w, List_h );
        int iconX = x + 5;
        // Centres the two balance lines, each nBH high, in the first row and lifts them by 3 px.
        // The icon width and height used for both lines come from the second icon.
        int y = Y + ( List_h - 2 - nBH * 2 ) / 2 - 3;
        BaseRes.drawPng( 2006, iconX, y, 0 );
        UtilAPI.drawSign( 16, 5, iconX + FWC + 3, y + ( FHC - nBH ) / 2 );
        UtilAPI.drawNum( 5, ( int )Player.getGold(), -1, iconX + FWC + 10 + 5, y + ( FHC - nBH ) / 2, true );
        y += ( FHC + 5 );
        BaseRes.drawPng( 2005, iconX, y, 0 );
        UtilAPI.drawSign( 16, 6, iconX + FWC + 3, y + ( FHC - nBH ) / 2 );
        UtilAPI.drawNum( 6, ( int )Player.getSilver(), -1, iconX + FWC + 10 + 5, y + ( FHC - nBH ) / 2, true );
        
        int BWC = UtilAPI.getButtonHeight( 8 );
        int FH = BasePaint.getFontHeight();
        // The rate text rows are aligned to the buy buttons' y, so each rate reads beside its
        // button.
        int BWC_Y = mallCoinButton[1];
        UtilAPI.drawBox( 5, x, Y + bBOY + List_h, w, 2 * List_h );
        String T2 = SentenceExtraction.getSentenceByTitle( 1917, "di_标题黄金", null );
        String T3 = SentenceExtraction.getSentenceByTitle( 1919, "di_标题铜钱", null );
        String T4 = SentenceExtraction.getSentenceByTitle( 1918, "di_标题粮食", null );
        BaseRes.drawPng( 10380, x + 5, BWC_Y + ( BWC - BaseRes.getResHeight( 10380, 0 ) ) / 2, 0 );
        // Shows the gold-to-coin rate as "1" plus the gold title, "=", goldToCoinBase and the coin
        // title, or the updating sentence until info arrives.
        UtilAPI.drawString( isReq ? SentenceExtraction.getSentenceByTitle( 1646, "di_更新中", null ) : new StringBuffer().append( "1" ).append( T2 ).append( "=" ).append( goldToCoinBase ).append( T3 ).toString(), x + 5 + BaseRes.getResWidth( 10380, 0 ), BWC_Y + ( BWC - FH ) / 2, 0, UIHandler.SysFontColor[0] );
        BWC_Y = mallFoodButton[1];
        BaseRes.drawPng( 10381, x + 5, BWC_Y + ( BWC - BaseRes.getResHeight( 10381, 0 ) ) / 2, 0 );
        UtilAPI.drawString( isReq ? SentenceExtraction.getSentenceByTitle( 1646, "di_更新中", null ) : new StringBuffer().append( "1" ).append( T2 ).append( "=" ).append( goldToFoodBase ).append( T4 ).toString(), x + 5 + BaseRes.getResWidth( 10381, 0 ), BWC_Y + ( BWC - FH ) / 2, 0, UIHandler.SysFontColor[0] );
        UtilAPI.drawBox( 5, x, Y + 2 * bBOY + 3 * List_h, w, List_h * 2 );
        // The description starts at Y + 3 * (List_h + 7) + 2, which is 9 px below the top of the
        // last box, and is wrapped to the box width less 10.
        BasePaint.drawStrRect( T1, x + 5, Y + 3 * ( List_h + bBOY ) + 2, x + 5, Y + 3 * ( List_h + bBOY ) + 2, w - 10, 2 * List_h - 4, 0 );
        //购买资源
        UtilAPI.drawButton( TreaButtonPos[0], TreaButtonPos[1], 8, BW, 2557, mainMenuIdx == 0 );
        UtilAPI.drawButton( mallCoinButton[0], mallCoinButton[1], 8, BW, 2560, mainMenuIdx == 2 );
        UtilAPI.drawButton( mallFoodButton[0], mallFoodButton[1], 8, BW, 2560, mainMenuIdx == 3 );
    }
    
    static void initMallResou()
    {
        if( mallstatus == MALLSTATUS_TOCONIN )
        {
        }
    }
    /**
     * Dispatches on mallstatus. A return of 0 tells run to go back to the main menu, and -1 keeps
     * the sub-screen open.
     */
    static int runMallResou()
    {
        if( mallstatus == MALLSTATUS_TOCONIN )
        {
            return runToCoin();
        }
        else if( mallstatus == MALLSTATUS_TOCONPAY )
        {
            // On the pay step, the purchase tab uses the gold/silver panel for both coin and food,
            // and the conversion tab uses the confirm/return panel for both directions.
            if( mainTabIdx == 0 )
            {
                return runGoldToCoinPay();
            }
            else if( mainTabIdx == 1 )
            {
                return runFoodToCoinPay();
            }
        }
        else if( mallstatus == MALLSTATUS_Recharge )
        {
            // A non-zero Recharge result is passed through unchanged. A zero sets the main menu
            // directly and returns -1.
            int result = Recharge.run();
            if( result != 0 )
            {
                return result;
            }
            else
            {
                status = STATUS_MAINMENU;
            }
        }
        else if( mallstatus == MALLSTATUS_SUREPANEL )
        {
            // From the confirm tip, 0 goes ahead with the exchange and 1 returns 0 so run goes
            // back to the main menu.
            int result = UtilAPI.runComTip();
            if( result == 0 )
            {
                // Silver payment. The cost in gold must fit within today's remaining gold, and the
                // player must hold 10 silver per gold. For example, 7 gold of cost needs 70
                // silver, and 70 is the amount sent with type 3.
                if( revile )
                {
                    revile = false;
                    // Each failed check shows its tip and goes back to the main menu. When every
                    // check passes, a connect tip is shown and the request is sent.
                    // reqExchangeResult later clears that tip and resets the status.
                    if( mainMenuIdx == 2 && mainTabIdx == 0 )
                    {
                        if( SureCount_Pay > marketCanUseGold )
                        {
                            UtilAPI.initComTip( SentenceExtraction.getSentenceByTitle( 1699, "di_提示今银不足", null ) );
                            status = STATUS_MAINMENU;
                        }
                        else if( ( SureCount_Pay ) * 10 > Player.getSilver() )
                        {
                            UtilAPI.initComTip( SentenceExtraction.getSentenceByTitle( 876, "di_提示白银不足", null ) );
                            status = STATUS_MAINMENU;
                        }
                        else
                        {
                            UtilAPI.initComConnectTip( SentenceExtraction.getSentenceByTitle( 1358, "di_联网购买中", null ) );
                            final byte type_silverToCoin = 3;
                            reqExchange( type_silverToCoin, SureCount_Pay * 10 );
                        }
                    }
                    else if( mainMenuIdx == 3 )
                    {
                        if( FoodSureCount_Pay > marketCanUseGold )
                        {
                            UtilAPI.initComTip( SentenceExtraction.getSentenceByTitle( 1699, "di_提示今银不足", null ) );
                            status = STATUS_MAINMENU;
                        }
                        else if( FoodSureCount_Pay * 10 > Player.getSilver() )
                        {
                            UtilAPI.initComTip( SentenceExtraction.getSentenceByTitle( 876, "di_提示白银不足", null ) );
                            status = STATUS_MAINMENU;
                        }
                        else
                        {
                            UtilAPI.initComConnectTip( SentenceExtraction.getSentenceByTitle( 1358, "di_联网购买中", null ) );
                            final byte type_silverToFood = 5;
                            reqExchange( type_silverToFood, FoodSureCount_Pay * 10 );
                        }
                    }
                }
                else
                {
                    //若符合购买条件
                    if( mainMenuIdx == 0 )
                    {
                        // CoinToFoodPay and FoodToCoinPay were last computed by drawGoldToCoinPay
                        // for the current PayCount_Gold.
                        if( CoinToFoodPay > Role.getCoin() )
                        {
                            UtilAPI.initComTip( SentenceExtraction.getSentenceByTitle( 201, "di_提示铜钱不足", null ) );
                            status = STATUS_MAINMENU;
                        }
                        else
                        {
                            UtilAPI.initComConnectTip( SentenceExtraction.getSentenceByTitle( 1691, "di_提示资源转换", null ) );
                            byte type_cointoFood = 0;
                            reqExchange( type_cointoFood, CoinToFoodPay );
                        }
                    }
                    else if( mainMenuIdx == 2 && mainTabIdx == 1 )
                    {
                        if( FoodToCoinPay > Role.getFood() )
                        {
                            UtilAPI.initComTip( SentenceExtraction.getSentenceByTitle( 2124, "di_粮食不足", null ) );
                            status = STATUS_MAINMENU;
                        }
                        else
                        {
                            UtilAPI.initComConnectTip( SentenceExtraction.getSentenceByTitle( 1691, "di_提示资源转换", null ) );
                            byte type_FoodTocoin = 1;
                            reqExchange( type_FoodTocoin, FoodToCoinPay );
                        }
                    }
                    else if( mainMenuIdx == 2 && mainTabIdx == 0 )
                    {
                        if( SureCount_Pay > marketCanUseGold )
                        {
                            UtilAPI.initComTip( SentenceExtraction.getSentenceByTitle( 1692, "di_提示今金不足", null ) );
                            status = STATUS_MAINMENU;
                        }
                        else if( SureCount_Pay > Player.getGold() )
                        {
                            UtilAPI.initComTip( SentenceExtraction.getSentenceByTitle( 2098, "di_黄金不足", null ) );
                            status = STATUS_MAINMENU;
                        }
                        else
                        {
                            UtilAPI.initComConnectTip( SentenceExtraction.getSentenceByTitle( 1358, "di_联网购买中", null ) );
                            byte type_goldToCoin = 2;
                            reqExchange( type_goldToCoin, SureCount_Pay );
                        }
                    }
                    else if( mainMenuIdx == 3 )
                    {
                        // Food purchase with gold checks the gold balance before the daily limit,
                        // the reverse of the coin branch, so the tip shown for a double failure
                        // differs.
                        if( FoodSureCount_Pay > Player.getGold() )
                        {
                            UtilAPI.initComTip( SentenceExtraction.getSentenceByTitle( 2098, "di_黄金不足", null ) + "." );
                            status = STATUS_MAINMENU;
                        }
                        else if( FoodSureCount_Pay > marketCanUseGold )
                        {
                            UtilAPI.initComTip( SentenceExtraction.getSentenceByTitle( 1692, "di_提示今金不足", null ) );
                            status = STATUS_MAINMENU;
                        }
                        else
                        {
                            UtilAPI.initComConnectTip( SentenceExtraction.getSentenceByTitle( 1358, "di_联网购买中", null ) );
                            byte type_goldFood = 4;
                            reqExchange( type_goldFood, FoodSureCount_Pay );
                        }
                    }
                }
            }
            else if( result == 1 )
            {
                return 0;
            }
        }
        return -1;
    }
    static void drawMallResou()
    {
        // The pay step always draws with drawGoldToCoinPay, which chooses buttons and text for
        // both tabs.
        if( mallstatus == MALLSTATUS_TOCONIN )
        {
            drawToCoin();
        }
        else if( mallstatus == MALLSTATUS_TOCONPAY )
        {
            drawGoldToCoinPay();
        }
        else if( mallstatus == MALLSTATUS_SUREPANEL )
        {
            UtilAPI.drawComTip();
        }
        else if( mallstatus == MALLSTATUS_Recharge )
        {
            Recharge.draw();
        }
    }
    public static void initToCoin()
    {
        // A purchase with no daily gold left, or a conversion from fewer than 10 coin or food,
        // shows a blocking tip in place of the adjuster. runToCoin and drawToCoin repeat these
        // same three conditions, so all three places must stay in step.
        if( marketCanUseGold == 0 && mainTabIdx == 0 )
        {
            CityManager.initCommonTip( SentenceExtraction.getSentenceByTitle( 1693, "di_提示明天继续", null ) );
        }
        else if( ( Role.getCoin() == 0 || Role.getCoin() < 10 ) && mainTabIdx == 1 && mainMenuIdx == 0 )
        {
            CityManager.initCommonTip( SentenceExtraction.getSentenceByTitle( 1694, "di_提示钱不够转", null ) );
        }
        else if( ( Role.getFood() == 0 || Role.getFood() < 10 ) && mainTabIdx == 1 && mainMenuIdx == 2 )
        {
            CityManager.initCommonTip( SentenceExtraction.getSentenceByTitle( 1695, "di_提示粮不够转", null ) );
        }
        else
        {
            // On screens shorter than 320, the purchase tip puts its lines together without
            // newlines. The conversion tips always break lines.
            String str = "\n";
            if( SCREEN_H < 320 )
            {
                str = "";
            }
            String Tip_ZiYuan = SentenceExtraction.getSentenceByTitle( 1654, "di_现有资源", null );
            String T6 = SentenceExtraction.getSentenceByTitle( 1917, "di_标题黄金", null ) + "：";
            String Tip_YinPiao = SentenceExtraction.getSentenceByTitle( 1916, "di_标题白银", null ) + "：";
            String Tip_CanBuy = SentenceExtraction.getSentenceByTitle( 1652, "di_铜钱数", null );
            String T5 = SentenceExtraction.getSentenceByTitle( 214, "di_粮食数", null );
            String T7 = SentenceExtraction.getSentenceByTitle( 1919, "di_标题铜钱", null ) + "：";
            String T8 = SentenceExtraction.getSentenceByTitle( 1918, "di_标题粮食", null ) + "：";
            if( mainMenuIdx == 2 && mainTabIdx == 0 )
            {
                // The most coin that can be bought is the remaining daily gold times
                // goldToCoinBase. For example, 5 gold at 1000 gives 5000.
                String tip = new StringBuffer().append( Tip_ZiYuan ).append( str ).append( T6 ).append( Player.getGold() ).append( str ).append( Tip_YinPiao ).append( Player.getSilver() ).append( str ).append( SentenceExtraction.getSentenceByTitle( 2194, "di_黄金税白银", null ) ).append( str ).append( SentenceExtraction.getSentenceByTitle( 1653, "di_还可够钱", null ) ).append( marketCanUseGold * goldToCoinBase ).toString();
                // Builds the adjuster with 1 as the first argument, the computed maximum, the tip
                // text and the unit label.
                CountryManager.initAdjust( 1, marketCanUseGold * goldToCoinBase, tip, Tip_CanBuy );
                
            }
            else if( mainMenuIdx == 3 )
            {
                String tip = new StringBuffer().append( Tip_ZiYuan ).append( str ).append( T6 ).append( Player.getGold() ).append( str ).append( Tip_YinPiao ).append( Player.getSilver() ).append( str ).append( SentenceExtraction.getSentenceByTitle( 2194, "di_黄金税白银", null ) ).append( str ).append( SentenceExtraction.getSentenceByTitle( 2112, "di_今天粮食", null ) ).append( ":" ).append( marketCanUseGold * goldToFoodBase ).toString();
                CountryManager.initAdjust( 1, marketCanUseGold * goldToFoodBase, tip, T5 );
            }
            else if( mainMenuIdx == 0 )
            {
                // Conversion works in whole blocks of 10. For example, 125 coin at coinToFood 8
                // allows (125 / 10) * 8 = 96 food, and the 5 coin left over is not counted.
                String tip = new StringBuffer().append( Tip_ZiYuan ).append( "\n" ).append( T7 ).append( Role.getCoin() ).append( "\n" ).append( SentenceExtraction.getSentenceByTitle( 1656, "di_可转化粮", null ) ).append( ( Role.getCoin() / 10 ) * coinToFood ).toString();
                CountryManager.initAdjust( 1, ( Role.getCoin() / 10 ) * coinToFood, tip, T5 );
            }
            else if( mainMenuIdx == 2 && mainTabIdx == 1 )
            {
                String tip = new StringBuffer().append( Tip_ZiYuan ).append( "\n" ).append( T8 ).append( Role.getFood() ).append( "\n" ).append( SentenceExtraction.getSentenceByTitle( 1655, "di_可转换钱", null ) ).append( ( Role.getFood() / 10 ) * foodToCoin ).toString();
                CountryManager.initAdjust( 1, ( Role.getFood() / 10 ) * foodToCoin, tip, Tip_CanBuy );
            }
        }
    }
    /**
     * Returns the common tip's result while a guard condition holds. Otherwise it returns 0 when
     * the adjuster is cancelled and -1 in every other case.
     */
    static int runToCoin()
    {
        if( ( marketCanUseGold == 0 && mainTabIdx == 0 ) || ( ( Role.getCoin() == 0 || Role.getCoin() < 10 ) && mainTabIdx == 1 && mainMenuIdx == 0 ) || ( ( Role.getFood() == 0 || Role.getFood() < 10 ) && mainTabIdx == 1 && mainMenuIdx == 2 ) )
        {
            // The tip is rebuilt when CityManager's button or report is null, so this screen can
            // recover if that shared tip was torn down.
            if( CityManager.button_LookReturn == null || CityManager.Report == null )
            {
                initToCoin();
            }
            int result = CityManager.runCommonTip();
            return result;
        }
        
        // -100 from runAdjust means the adjuster was backed out of. A non-negative value is the
        // chosen amount and moves on to the pay step. Any other negative value keeps the adjuster
        // open.
        long result = CountryManager.runAdjust();
        if( result == -100 )
        {
            return 0;
        }
        else if( result >= 0 )
        {
            mallstatus = MALLSTATUS_TOCONPAY;
            PayCount_Gold = result;
            initGoldToCoinPay();
        }
        return -1;
        
    }
    static void drawToCoin()
    {
        if( ( marketCanUseGold == 0 && mainTabIdx == 0 ) || ( ( Role.getCoin() == 0 || Role.getCoin() < 10 ) && mainTabIdx == 1 && mainMenuIdx == 0 ) || ( ( Role.getFood() == 0 || Role.getFood() < 10 ) && mainTabIdx == 1 && mainMenuIdx == 2 ) )
        {
            if( CityManager.button_LookReturn == null || CityManager.Report == null )
            {
                initToCoin();
            }
            CityManager.drawCommonTip();
        }
        else
        {
            CountryManager.drawAdjust();
        }
    }
    
    /**
     * Lays out the pay-panel buttons on the shared second-UI button row. Return is at the right,
     * gold at the left and silver in the centre. The confirm button reuses the gold position,
     * because the two tabs never show both.
     */
    static void initGoldToCoinPay()
    {
        // These locals shadow the class fields BW and BH, so every button here gets the width-40
        // size.
        final int BW = UtilAPI.getButtonWidth( 40 );
        final int BH = UtilAPI.getButtonHeight( 40 );
        int gapX = ( UtilAPI.ComSecondUI_W - 10 - ( 4 * BW ) ) / 3;
        button_LookReturn = new int[] { UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - BW, UIHandler.NewBtnY, BW, BH };
        button_GoldPay = new int[] { UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY, BW, BH };
        button_RovlerPay = new int[] { UIHandler.NewSUIMainBakPos[0] + ( UIHandler.NewSUIMainBakPos[2] - BW ) / 2, UIHandler.NewBtnY, BW, BH };
        button_sure = new int[] { UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY, BW, BH };
        // Focus starts on the first button, which is gold on the purchase tab and confirm on the
        // conversion tab.
        Look_MainIDx = 0;
    }
    static int runGoldToCoinPay()
    {
        // The second UI's own return control ends the panel before anything else in this frame
        // runs.
        int result = UIHandler.runNewSUIReturn();
        if(result == 0 )
        {
            return 0;
        }
        // Gold cost is the quotient rounded up. For example, 2500 coin at goldToCoinBase 1000
        // gives 2, rounded up to 3 gold. An amount of 0 costs 0. The two base rates must be
        // non-zero here.
        if( PayCount_Gold != 0 && PayCount_Gold % goldToCoinBase != 0 )
        {
            SureCount_Pay = PayCount_Gold / goldToCoinBase + 1;
        }
        else
        {
            SureCount_Pay = PayCount_Gold / goldToCoinBase;
        }
        if( PayCount_Gold != 0 && PayCount_Gold % goldToFoodBase != 0 )
        {
            FoodSureCount_Pay = PayCount_Gold / goldToFoodBase + 1;
        }
        else
        {
            FoodSureCount_Pay = PayCount_Gold / goldToFoodBase;
        }
        boolean isRet = false;
        result = UtilAPI.runButtonSelect();
        if( result == 0 )
        {
            if( BaseInput.isPointerAction( 1, button_LookReturn[0], button_LookReturn[1], button_LookReturn[2], button_LookReturn[3] ) )
            {
                Look_MainIDx = 2;
                UtilAPI.initButtonSelect( button_LookReturn[0], button_LookReturn[1], button_LookReturn[2], button_LookReturn[3] );
            }
            else if( BaseInput.isPointerAction( 1, button_GoldPay[0], button_GoldPay[1], button_GoldPay[2], button_GoldPay[3] ) )
            {
                Look_MainIDx = 0;
                UtilAPI.initButtonSelect( button_GoldPay[0], button_GoldPay[1], button_GoldPay[2], button_GoldPay[3] );
            }
            else if( BaseInput.isPointerAction( 1, button_RovlerPay[0], button_RovlerPay[1], button_RovlerPay[2], button_RovlerPay[3] ) )
            {
                Look_MainIDx = 1;
                UtilAPI.initButtonSelect( button_RovlerPay[0], button_RovlerPay[1], button_RovlerPay[2], button_RovlerPay[3] );
            }
            else if( BaseInput.isSingleKeyPressed( 262144 ) )
            {
                Look_MainIDx = 2;
                UtilAPI.initButtonSelect();
            }
            
            // Key code 1 moves focus 2 → 1 → 0 → 2, and key code 2 moves it the other way. After
            // any idle frame the key events are cleared.
            if( BaseInput.isSingleKeyPressed( 1 ) )
            {
                if( Look_MainIDx == 2 )
                {
                    Look_MainIDx = 1;
                }
                else if( Look_MainIDx == 1 )
                {
                    Look_MainIDx = 0;
                }
                else if( Look_MainIDx == 0 )
                {
                    Look_MainIDx = 2;
                }
                BaseInput.clearState();
            }
            else if( BaseInput.isSingleKeyPressed( 65536 ) )
            {
                isRet = true;
                BaseInput.clearState();
            }
            else if( BaseInput.isSingleKeyPressed( 2 ) )
            {
                if( Look_MainIDx == 2 )
                {
                    Look_MainIDx = 0;
                }
                else if( Look_MainIDx == 1 )
                {
                    Look_MainIDx = 2;
                }
                else if( Look_MainIDx == 0 )
                {
                    Look_MainIDx = 1;
                }
                BaseInput.clearState();
            }
            BaseInput.clearKeyEvent();
        }
        // Gold (0) and silver (1) both open the same confirm tip and differ only in revile. Return
        // (2) goes back to the main menu.
        if( isRet || result == 2 )
        {
            if( Look_MainIDx == 2 )
            {
                BaseInput.clearState();
                status = STATUS_MAINMENU;
            }
            else if( Look_MainIDx == 1 )
            {
                mallstatus = MALLSTATUS_SUREPANEL;
                revile = true;
                UtilAPI.initComBigTip( SentenceExtraction.getSentenceByTitle( 2153, "di_确定购买", null ), 0 );
                UIHandler.isDrawAlph = true;
            }
            else if( Look_MainIDx == 0 )
            {
                mallstatus = MALLSTATUS_SUREPANEL;
                revile = false;
                UtilAPI.initComBigTip( SentenceExtraction.getSentenceByTitle( 2153, "di_确定购买", null ), 0 );
                UIHandler.isDrawAlph = true;
            }
        }
        return -1;
    }
    static void drawGoldToCoinPay()
    {
        // All four costs are recomputed here each frame, so the text always matches the current
        // PayCount_Gold even before run has executed.
        UIHandler.drawNewSecondUI( ( short )302 );
        int X = UIHandler.NewSUIMainBakPos[0] + 5;
        int Y = UIHandler.NewSUIMainBakPos[4] + 5;
        UtilAPI.drawBox( 5, X, Y, UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 10 );
        // The purchase tab shows gold, silver and return buttons, and the conversion tab shows
        // confirm and return. The highlight indices follow the same scheme as the matching run
        // routine.
        if( mainTabIdx == 0 )
        {
            UtilAPI.drawButton( button_GoldPay[0], button_GoldPay[1], 40, button_GoldPay[2], 2873, Look_MainIDx == 0 );
            UtilAPI.drawButton( button_RovlerPay[0], button_RovlerPay[1], 40, button_RovlerPay[2], 2852, Look_MainIDx == 1 );
            UtilAPI.drawButton( button_LookReturn[0], button_LookReturn[1], 40, button_LookReturn[2], 2547, Look_MainIDx == 2 );
        }
        else if( mainTabIdx == 1 )
        {
            UtilAPI.drawButton( button_sure[0], button_sure[1], 40, button_sure[2], 2570, Look_MainIDx == 0 );
            UtilAPI.drawButton( button_LookReturn[0], button_LookReturn[1], 40, button_LookReturn[2], 2547, Look_MainIDx == 1 );
        }
        if( PayCount_Gold != 0 && PayCount_Gold % goldToCoinBase != 0 )
        {
            SureCount_Pay = PayCount_Gold / goldToCoinBase + 1;
        }
        else
        {
            SureCount_Pay = PayCount_Gold / goldToCoinBase;
        }
        if( PayCount_Gold != 0 && PayCount_Gold % goldToFoodBase != 0 )
        {
            FoodSureCount_Pay = PayCount_Gold / goldToFoodBase + 1;
        }
        else
        {
            FoodSureCount_Pay = PayCount_Gold / goldToFoodBase;
        }
        // Food needed for a coin request. Each full block of foodToCoin coins costs 10 food, and
        // any remainder is scaled by 10 / foodToCoin and bumped by one. For example, 25 coins at foodToCoin
        // 10 gives 2 * 10 + (5 * 10 / 10 + 1) = 20 + 6 = 26 food. foodToCoin must be nonzero.
        if( PayCount_Gold != 0 && PayCount_Gold % foodToCoin != 0 )
        {
            FoodToCoinPay = ( PayCount_Gold / foodToCoin ) * 10 + ( ( PayCount_Gold % foodToCoin ) * 10 / foodToCoin + 1 );
        }
        else
        {
            FoodToCoinPay = ( PayCount_Gold / foodToCoin ) * 10;
        }
        // Coin needed for a food request, in the same shape but with the remainder scaled by 10 /
        // coinToFood. For example, 30 food at coinToFood 25 gives 1 * 10 + (5 * 10 / 25 + 1) = 10 + 3 = 13
        // coin. coinToFood must be nonzero.
        if( PayCount_Gold != 0 && PayCount_Gold % coinToFood != 0 )
        {
            CoinToFoodPay = ( PayCount_Gold / coinToFood ) * 10 + ( ( PayCount_Gold % coinToFood ) * 10 / coinToFood + 1 );
        }
        else
        {
            CoinToFoodPay = ( PayCount_Gold / coinToFood ) * 10;
        }
        if( mainMenuIdx == 2 && mainTabIdx == 0 )
        {
            // The coin-purchase sentence gets the gold cost, ten times that as the silver
            // alternative, and the requested coin.
            UtilAPI.drawStokeTextRect( SentenceExtraction.getSentenceByTitle( 1696, "re_提示金转铜钱", new String[][] { { "数量", "" + SureCount_Pay }, { "数量1", "" + ( SureCount_Pay * 10 ) }, { "数量2", "" + PayCount_Gold } } ), X + 5, Y + 5, X + 5, Y + 5, UIHandler.NewSUIMainBakPos[2] - 20, UIHandler.NewSUIMainBakPos[5] - 20, UIHandler.SysFontColor[0], 0 );
            
        }
        else if( mainMenuIdx == 3 )
        {
            // The food-purchase sentence takes the same three values, using the food gold cost.
            UtilAPI.drawStokeTextRect( SentenceExtraction.getSentenceByTitle( 1697, "re_提示金转粮食", new String[][] { { "数量", "" + FoodSureCount_Pay }, { "数量1", "" + ( FoodSureCount_Pay * 10 ) }, { "数量2", "" + PayCount_Gold } } ), X + 5, Y + 5, X + 5, Y + 5, UIHandler.NewSUIMainBakPos[2] - 20, UIHandler.NewSUIMainBakPos[5] - 20, UIHandler.SysFontColor[0], 0 );
        }
        else if( mainMenuIdx == 2 && mainTabIdx == 1 )
        {
            // The food-to-coin sentence gets the food cost and the requested coin. The
            // coin-to-food sentence below mirrors it with the coin cost.
            UtilAPI.drawStokeTextRect( SentenceExtraction.getSentenceByTitle( 1698, "re_提示粮食换钱", new String[][] { { "数量", "" + FoodToCoinPay }, { "数量1", "" + PayCount_Gold } } ), X + 5, Y + 5, X + 5, Y + 5, UIHandler.NewSUIMainBakPos[2] - 20, UIHandler.NewSUIMainBakPos[5] - 20, UIHandler.SysFontColor[0], 0 );
        }
        else if( mainMenuIdx == 0 )
        {
            UtilAPI.drawStokeTextRect( SentenceExtraction.getSentenceByTitle( 1700, "re_提示钱换粮食", new String[][] { { "数量", "" + CoinToFoodPay }, { "数量1", "" + PayCount_Gold } } ), X + 5, Y + 5, X + 5, Y + 5, UIHandler.NewSUIMainBakPos[2] - 20, UIHandler.NewSUIMainBakPos[5] - 20, UIHandler.SysFontColor[0], 0 );
        }
    }
    
    /**
     * Called by runMainMenu on confirm. It opens the same sub-screens as runTabMallReso's confirm,
     * but also sets `status` for Recharge and turns on the overlay.
     */
    static void chooseTabMallReso()
    {
        if( mainMenuIdx == 2 )
        {
            BaseInput.clearState();
            status = STATUS_MALL;
            mallstatus = MALLSTATUS_TOCONIN;
            initToCoin();
            UIHandler.isDrawAlph = true;
            
        }
        else if( mainMenuIdx == 3 )
        {
            BaseInput.clearState();
            status = STATUS_MALL;
            mallstatus = MALLSTATUS_TOCONIN;
            initToCoin();
            UIHandler.isDrawAlph = true;
        }
        else if( mainMenuIdx == 0 )
        {
            BaseInput.clearState();
            status = STATUS_MALL;
            mallstatus = MALLSTATUS_Recharge;
            Recharge.init();
            UIHandler.isDrawAlph = true;
            
        }
    }
    
    /**
     * Uses the same five-row layout and yGap rule as the purchase tab. The food-to-coin button is
     * placed one button height plus yGap below the coin-to-food button.
     */
    static void initTabResoChange()
    {
        Panle_h = contentTabPos[3] - 14;
        List_h = Panle_h / 5;
        int BW2C = UtilAPI.getButtonHeight( 8 );
        int BH2C = UtilAPI.getButtonWidth( 8 );
        
        int offx=0;
        int offy=0;
        int yGap = ( List_h * 2 - 2 * BW2C ) / 3;
        int y = contentTabPos[1] + List_h + 5 + yGap;
        
        exchangeFButton = new short[] { ( short )( boxBakPos[0] + boxBakPos[2] - 25 - UtilAPI.getButtonWidth( 40 ) - BH2C ), ( short )y, ( short )BH2C, ( short )BW2C };
        exchangeCButton = new short[] { exchangeFButton[0], ( short )( y + yGap + BW2C ), ( short )BH2C, ( short )BW2C };
        // Focus is reset to the coin-to-food button each time this tab is entered.
        mainMenuIdx = 0;
    }
    /**
     * Runs focus and confirm for the conversion tab and returns -1 every time. Leaving from focus
     * 1 is handled by runMainMenu.
     */
    static int runTabResoChange()
    {
        boolean isRet = false;
        int result = UtilAPI.runButtonSelect();
        if( result == 0 )
        {
            if( BaseInput.isPointerAction( 1, exchangeFButton[0], exchangeFButton[1], exchangeFButton[2], exchangeFButton[3] ) )
            {
                mainMenuIdx = 0;
                UtilAPI.initButtonSelect( exchangeFButton[0], exchangeFButton[1], exchangeFButton[2], exchangeFButton[3] );
            }
            else if( BaseInput.isSingleKeyPressed( 262144 ) )
            {
                mainMenuIdx = 0;
                UtilAPI.initButtonSelect();
            }
            
            if( BaseInput.isPointerAction( 1, exchangeCButton[0], exchangeCButton[1], exchangeCButton[2], exchangeCButton[3] ) )
            {
                mainMenuIdx = 2;
                UtilAPI.initButtonSelect( exchangeCButton[0], exchangeCButton[1], exchangeCButton[2], exchangeCButton[3] );
            }
            
            // Key code 1 moves focus 0 → 1 → 2 → 0, and key code 2 moves 0 → 2 → 1 → 0. Unlike the
            // purchase tab, landing on 1 does not return early.
            if( BaseInput.isSingleKeyPressed( 1 ) )
            {
                if( mainMenuIdx == 1 )
                {
                    mainMenuIdx = 2;
                }
                else if( mainMenuIdx == 2 )
                {
                    mainMenuIdx = 0;
                }
                else if( mainMenuIdx == 0 )
                {
                    mainMenuIdx = 1;
                }
                BaseInput.clearState();
            }
            else if( BaseInput.isSingleKeyPressed( 65536 ) )
            {
                isRet = true;
                BaseInput.clearState();
            }
            else if( BaseInput.isSingleKeyPressed( 2 ) )
            {
                if( mainMenuIdx == 0 )
                {
                    mainMenuIdx = 2;
                }
                else if( mainMenuIdx == 1 )
                {
                    mainMenuIdx = 0;
                }
                else if( mainMenuIdx == 2 )
                {
                    mainMenuIdx = 1;
                }
                BaseInput.clearState();
            }
        }
        if( isRet || result == 2 )
        {
            // Both directions open the adjuster under STATUS_RESOURCE_CHANGE. initToCoin picks
            // coin or food by mainMenuIdx.
            if( mainMenuIdx == 2 )
            {
                status = STATUS_RESOURCE_CHANGE;
                mallstatus = MALLSTATUS_TOCONIN;
                initToCoin();
            }
            else if( mainMenuIdx == 0 )
            {
                status = STATUS_RESOURCE_CHANGE;
                mallstatus = MALLSTATUS_TOCONIN;
                initToCoin();
            }
        }
        return -1;
    }
    static void drawTabResoChange()
    {
        
        // BH2C holds the button width and BW2C the button height. Both are passed to drawing in
        // that way.
        int BH2C = UtilAPI.getButtonWidth( 8 );
        int BW2C = UtilAPI.getButtonHeight( 8 );
        
        final int FH = BasePaint.getFontHeight();
        final int FWC = BaseRes.getResWidth( 2537, 0 );
        final int FHC = BaseRes.getResHeight( 2537, 0 );
        final int nBH = UtilAPI.getNumH( 5 );
        int x = mainTabPos[0] + 10;
        int y = contentTabPos[1];
        int w = mainTabPos[2] - 20;
        UtilAPI.drawBox( 5, x, y, w, List_h );
        // The coin balance is drawn above the first row's midline and the food balance below it.
        // Each is vertically centred on the icon height FHC.
        y = contentTabPos[1] + List_h / 2 - 5 - FHC;
        x = mainTabPos[0] + 10;
        BaseRes.drawPng( 2002, x + 5, y + ( ( FHC - BaseRes.getResHeight( 2002, 0 ) ) / 2 ), 0 );
        UtilAPI.drawSign( 16, 5, x + 5 + ( 2 + BaseRes.getResWidth( 2002, 0 ) ), y + ( ( FHC - nBH ) / 2 ) );
        UtilAPI.drawNum( 5, ( int )Role.getCoin(), -1, x + 5 + ( 2 + BaseRes.getResWidth( 2002, 0 ) ) + 10, y + ( ( FHC - nBH ) / 2 ), true );
        y = contentTabPos[1] + List_h / 2 + 5;
        x = mainTabPos[0] + 10;
        String T1 = SentenceExtraction.getSentenceByTitle( 1646, "di_更新中", null );
        BaseRes.drawPng( 2003, x + 5, y + ( ( FHC - BaseRes.getResHeight( 2003, 0 ) ) / 2 ), 0 );
        UtilAPI.drawSign( 16, 5, x + 5 + ( 2 + BaseRes.getResWidth( 2003, 0 ) ), y + ( ( FHC - nBH ) / 2 ) );
        UtilAPI.drawNum( 5, ( int )Role.getFood(), -1, x + 5 + ( 2 + BaseRes.getResWidth( 2003, 0 ) ) + 10, y + ( ( FHC - nBH ) / 2 ), true );
        
        y = contentTabPos[1] + List_h + 7;
        x = mainTabPos[0] + 10;
        w = mainTabPos[2] - 20;
        UtilAPI.drawBox( 5, x, y, w, List_h * 2 );
        
        y = exchangeFButton[1];
        
        BaseRes.drawPng( 2537, x + 5, y + ( ( BW2C - FHC ) / 2 ), 0 );
        // Rates are shown per 10 units, as "10" plus the coin title, "=", coinToFood and the food
        // title. This matches the blocks of 10 that initToCoin uses.
        UtilAPI.drawString( isReq ? T1 : "10" + SentenceExtraction.getSentenceByTitle( 1919, "di_标题铜钱", null ) + "=" + coinToFood + SentenceExtraction.getSentenceByTitle( 1918, "di_标题粮食", null ), x + 5 + ( 2 + FWC ), y + ( ( BW2C - FH ) / 2 ), 0, UIHandler.SysFontColor[ 0 ] );
        y = exchangeCButton[1];
        BaseRes.drawPng( 2535, x + 5, y + ( ( BW2C - FHC ) / 2 ), 0 );
        UtilAPI.drawString( isReq ? T1 : "10" + SentenceExtraction.getSentenceByTitle( 1918, "di_标题粮食", null ) + "=" + foodToCoin + SentenceExtraction.getSentenceByTitle( 1919, "di_标题铜钱", null ), x + 5 + ( 2 + FWC ), y + ( ( BW2C - FH ) / 2 ), 0, UIHandler.SysFontColor[ 0 ] );
        
        UtilAPI.drawButton( exchangeFButton[0], exchangeFButton[1], 8, BH2C, 2917, mainMenuIdx == 0 );
        UtilAPI.drawButton( exchangeCButton[0], exchangeCButton[1], 8, BH2C, 2917, mainMenuIdx == 2 );
        
        // The description box starts 14 px below the three rows above it. Its text starts at
        // contentTabPos[1] + 3 * (List_h + 7) + 2.
        y = contentTabPos[1] + List_h * 3 + 14;
        x = mainTabPos[0] + 10;
        w = mainTabPos[2] - 20;
        UtilAPI.drawBox( 5, x, y, w, List_h * 2 );
        y = contentTabPos[1] + 3 * ( List_h + 7 ) + 2;
        String ABC = SentenceExtraction.getSentenceByTitle( 2456, "di_说明市场2", null );
        BasePaint.drawStrRect( ABC, x + 5, y, x + 5, y, w - 10, 2 * List_h - 4, 0 );
        
    }
    
    /**
     * Called by runMainMenu on confirm. It opens the adjuster for the focused direction with the
     * overlay on, and for focus 1 it tears down the command UI and calls PageMain.invokeReturn.
     */
    static void chooseTabResoChange()
    {
        if( mainMenuIdx == 2 )
        {
            BaseInput.clearState();
            status = STATUS_RESOURCE_CHANGE;
            mallstatus = MALLSTATUS_TOCONIN;
            initToCoin();
            UIHandler.isDrawAlph = true;
            
        }
        else if( mainMenuIdx == 0 )
        {
            BaseInput.clearState();
            status = STATUS_RESOURCE_CHANGE;
            mallstatus = MALLSTATUS_TOCONIN;
            initToCoin();
            UIHandler.isDrawAlph = true;
        }
        else if( mainMenuIdx == 1 )
        {
            BaseInput.clearState();
            CommandList.destroy();
            Command.destroy();
            PageMain.invokeReturn();
        }
    }
    
    /**
     * Runs the conversion pay panel. It returns 0 when return (1) is confirmed, so runMallResou
     * and run go back to the main menu, and -1 otherwise.
     */
    static int runFoodToCoinPay()
    {
        boolean isRet = false;
        int result = UtilAPI.runButtonSelect();
        if( result == 0 )
        {
            // A touch on return or confirm focuses that button. Key code 262144 focuses return and
            // key code 131072 focuses confirm.
            if( BaseInput.isPointerAction( 1, button_LookReturn[0], button_LookReturn[1], button_LookReturn[2], button_LookReturn[3] ) )
            {
                Look_MainIDx = 1;
                UtilAPI.initButtonSelect( button_LookReturn[0], button_LookReturn[1], button_LookReturn[2], button_LookReturn[3] );
            }
            else if( BaseInput.isPointerAction( 1, button_sure[0], button_sure[1], button_sure[2], button_sure[3] ) )
            {
                Look_MainIDx = 0;
                UtilAPI.initButtonSelect( button_sure[0], button_sure[1], button_sure[2], button_sure[3] );
            }
            else if( BaseInput.isSingleKeyPressed( 262144 ) )
            {
                Look_MainIDx = 1;
                UtilAPI.initButtonSelect();
            }
            else if( BaseInput.isSingleKeyPressed( 131072 ) )
            {
                Look_MainIDx = 0;
                UtilAPI.initButtonSelect();
            }
            
            // With only two buttons, key codes 1 and 2 both toggle focus between 0 and 1.
            if( BaseInput.isSingleKeyPressed( 1 ) )
            {
                if( Look_MainIDx == 1 )
                {
                    Look_MainIDx = 0;
                }
                else if( Look_MainIDx == 0 )
                {
                    Look_MainIDx = 1;
                }
                BaseInput.clearState();
            }
            else if( BaseInput.isSingleKeyPressed( 65536 ) )
            {
                isRet = true;
                BaseInput.clearState();
            }
            else if( BaseInput.isSingleKeyPressed( 2 ) )
            {
                if( Look_MainIDx == 1 )
                {
                    Look_MainIDx = 0;
                }
                else if( Look_MainIDx == 0 )
                {
                    Look_MainIDx = 1;
                }
                BaseInput.clearState();
            }
            BaseInput.clearKeyEvent();
        }
        if( isRet || result == 2 )
        {
            if( Look_MainIDx == 1 )
            {
                BaseInput.clearState();
                return 0;
            }
            else if( Look_MainIDx == 0 )
            {
                // revile is cleared here, so the confirm panel takes the non-silver branch and
                // picks the conversion by mainMenuIdx.
                mallstatus = MALLSTATUS_SUREPANEL;
                revile = false;
                UtilAPI.initComBigTip( SentenceExtraction.getSentenceByTitle( 1701, "di_提示确定转换", null ), 0 );
                UIHandler.isDrawAlph = true;
                
            }
        }
        return -1;
    }
    
    //////////////////////////////////////////////////////////////////////////////////////
    static void destroyMarket()
    {
        // A coinToFood of 0 afterwards marks the market info as missing, which drives isReq and
        // the request in initMainMenu.
        marketCanUseGold=0;
        coinToFood=0;
        foodToCoin=0;
        toLevel=0;
        goldToCoinBase=0;
        goldToFoodBase=0;
        goldToSilver=0;
    }

    /**
     * Reads the fields in a fixed order: int, long, long, int, long, long, short. The server
     * packet must use the same order. It then clears the connect tip opened by initMainMenu.
     */
    public static void loadMarketInfo( String data )
    {
        marketCanUseGold = BaseIO.readInt( data );
        coinToFood = BaseIO.readLong( data );
        foodToCoin = BaseIO.readLong( data );
        toLevel = BaseIO.readInt( data );
        goldToCoinBase = BaseIO.readLong( data );
        goldToFoodBase = BaseIO.readLong( data );
        goldToSilver = BaseIO.readShort( data );
        UtilAPI.setIsTip( false );
    }
    /**
     * The info is re-requested when the role has changed level since it was loaded, because
     * toLevel stores the level that came with it.
     */
    static boolean isNeedFlushMarketInfo()
    {
        return Role.getLevel() != toLevel;
    }
    public static void reqMarketInfo()
    {
        // The info request is a fixed single-byte payload of 0.
        PacketBuffer.addSendPacket( PacketType.REQ_MARKET_EXCHANGE_INFO, new byte[] { 0 } );
    }
    //兑换资源
    static void reqExchange( int exchangeType, long amount )
    {
        final String CONN_NAME_REQ_EXCHANGE = "reqExchange";
        // The stream is opened, written and read out under one name, then closed, so the same name
        // can be reused on the next request.
        BaseIO.openDos( CONN_NAME_REQ_EXCHANGE );
        BaseIO.writeByte( CONN_NAME_REQ_EXCHANGE, ( byte )exchangeType );
        BaseIO.writeLong( CONN_NAME_REQ_EXCHANGE, ( long )amount );
        byte[] data = BaseIO.dos2DataArray( CONN_NAME_REQ_EXCHANGE );
        BaseIO.closeDos( CONN_NAME_REQ_EXCHANGE );
        PacketBuffer.addSendPacket( PacketType.REQ_MARKET_EXCHANGE, data );
    }
    public static void reqExchangeResult( String data )
    {
        // The reply gives the result byte, then coin, food, gold, silver and today's remaining
        // gold. The balances are applied even when the result is a failure.
        byte result = BaseIO.readByte( data );
        Role.setCoin( BaseIO.readLong( data ) );
        Role.setFood( BaseIO.readLong( data ) );
        Player.setGold( BaseIO.readLong( data ) );
        Player.setSilver( BaseIO.readLong( data ) );
        marketCanUseGold = BaseIO.readInt( data );
        
        // The connect tip is cleared before the result tip is set up, so the result tip replaces
        // it.
        UtilAPI.setIsTip( false );
        // Each handled code shows its tip and returns to the main menu. A code outside the six
        // listed changes only the balances and shows no tip. On success, the tip wording depends
        // on the tab.
        if( result == REQEXCHANGE_RESULT_SUCCESS )
        {
            if( mainTabIdx == 0 )
            {
                UtilAPI.initComTip( SentenceExtraction.getSentenceByTitle( 1703, "di_提示购买成功", null ) );
                status = STATUS_MAINMENU;
            }
            else if( mainTabIdx == 1 )
            {
                UtilAPI.initComTip( SentenceExtraction.getSentenceByTitle( 1702, "di_提示转换成功", null ) );
                status = STATUS_MAINMENU;
            }
        }
        else if( result == REQEXCHANGE_RESULT_FAIL )
        {
            UtilAPI.initComTip( SentenceExtraction.getSentenceByTitle( 1704, "di_提示转换失败", null ) );
            status = STATUS_MAINMENU;
        }
        else if( result == REQEXCHANGE_RESULT_NO_ENOUGH_COIN )
        {
            UtilAPI.initComTip( SentenceExtraction.getSentenceByTitle( 201, "di_提示铜钱不足", null ) );
            status = STATUS_MAINMENU;
        }
        else if( result == REQEXCHANGE_RESULT_NO_ENOUGH_FOOD )
        {
            UtilAPI.initComTip( SentenceExtraction.getSentenceByTitle( 2124, "di_粮食不足", null ) );
            status = STATUS_MAINMENU;
        }
        else if( result == REQEXCHANGE_RESULT_NO_ENOUGH_GOLD )
        {
            UtilAPI.initComTip( SentenceExtraction.getSentenceByTitle( 2098, "di_黄金不足", null ) + "." );
            status = STATUS_MAINMENU;
        }
        else if( result == REQEXCHANGE_RESULT_NO_ENOUGH_SIVLER )
        {
            UtilAPI.initComTip( SentenceExtraction.getSentenceByTitle( 876, "di_提示白银不足", null ) );
            status = STATUS_MAINMENU;
        }
    }
}
