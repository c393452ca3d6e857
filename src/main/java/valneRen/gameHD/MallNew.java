/*
 * Runs the in-game mall screen as a static state machine: the caller runs init once, then calls
 * run and draw every frame. init picks the platform from BaseExt.getCurPatForm. A tencentOpenPf
 * channel on a non-APK platform gets a two-tab mall (Q点 goods and silver goods); every other case
 * gets the single RXDW mall with VIP, recharge and return buttons. Category and page buttons send
 * REQ_HD_MALLGOODS requests, and loadMallGoods stores each reply in per-category arrays and
 * rebuilds the purchase buttons, whose indexes are grid slots into those arrays. Picking a slot
 * switches to STATUS_BUY, where the quantity is confirmed and reqBuyGood sends the order;
 * reqBuyGoodResult then patches the cached good. STATUS_GOLDDRENATION fetches paid and free gold
 * counts plus a rule text and shows them in a scrollable panel.
 */
package valneRen.gameHD;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.TencentOpenAPI;

import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.data.Depot;
import valneRen.data.Item;
import valneRen.data.Player;
import valneRen.data.SentenceExtraction;
import valneRen.game.FiefManager;
import valneRen.game.FiefNewScene;
import valneRen.game.Properties;
import valneRen.game.Recharge;
import valneRen.game.UIHandler;
import valneRen.game.channel.TencentOpenPf;
import valneRen.game.comUI.InfoPanel;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;
import valneRen.gameHD.comUI.LablePanel;

/**
 * Every member is static, so only one mall state exists at a time. init must run before run or
 * draw, because it fills the layout arrays (boxBakPos, CompTabPos, commandPos, command1Pos,
 * buyUIPos) that nearly every draw method reads.
 */
public class MallNew {

    // -------------------------------------------------------------------------
    // 屏幕与平台
    // -------------------------------------------------------------------------
    static int SCREEN_W = BaseUtil.getScreenW();
    /**
     * Computed when the class loads and computed again by init, so layout always uses the screen
     * size current at init time.
     */
    static int SCREEN_H = BaseUtil.getScreenH();
    /**
     * Stays 0 until init runs. init sets PLATFORM_FLASH when getCurPatForm is 3 or 4, and
     * PLATFORM_APK otherwise. Most branches test only "platform != PLATFORM_APK", so both Flash
     * and the initial 0 take the non-APK paths.
     */
    private static int platform = 0;

    /**
     * Only the APK value selects the FiefManager-based purchase flow in runMallInfo, runBuy and
     * drawBuy; the tab mall is never laid out on APK.
     */
    private static final int PLATFORM_APK = 1;
    private static final int PLATFORM_FLASH = 2;

    // -------------------------------------------------------------------------
    // 页面状态机
    // -------------------------------------------------------------------------
    /** 当前页面状态：STATUS_MAINMENU / STATUS_BUY / STATUS_RECHARGE / STATUS_GOLDDRENATION */
    private static int status;

    /**
     * run and draw dispatch on these values. STATUS_BUY and STATUS_GOLDDRENATION fall back to
     * STATUS_MAINMENU as soon as their run method returns 0. Recharging is tracked by isRecharge
     * rather than by this field.
     */
    public static final int STATUS_MAINMENU = 0;
    public static final int STATUS_BUY = 1;
    public static final int STATUS_RECHARGE = 2;
    public static final int STATUS_GOLDDRENATION = 3;

    // -------------------------------------------------------------------------
    // 主菜单（Q点商城 / 白银商城 标签）
    // -------------------------------------------------------------------------
    private static String mainMenuLabelName = "mainMenu";
    /** 当前选中主标签索引（0=Q点商城，1=白银商城） */
    private static int mainMenuIndex;
    /**
     * Holds the tab index from before LablePanel.run in the current frame. runMainMenu compares it
     * with the new index and calls the matching init only when the tab really changed, so a page
     * and its request are not reset every frame.
     */
    private static int preMainMenuIndex;
    /** 主菜单标签资源 */
    private static final short[][] MallTabs = {
            {8257, 8257}, // Q点商城标签
            {8258, 8258}, // 白银商城标签
    };

    // -------------------------------------------------------------------------
    // 分类按钮（装备 / 生产 / 加速 …）
    // -------------------------------------------------------------------------
    private static String curMallGoodsCmdListName = "curMallGoodsCmdList";
    /**
     * Group of category buttons. Their index in the group equals the position in GoodsTypeCommands
     * or SilverTypeCommands, and runMallInfo passes that index straight to setCommandSelected.
     */
    private static String typeCommand = "typeCommand";
    /** 当前商品类型（Q点商城 1..8，白银商城 10..15） */
    private static int curMallType;

    /** 分类按钮资源 */
    static final short[][] MallCommands = {
            {10225, 10225}, {13023, 13023}, {10227, 10227}, {10217, 10217},
            {10216, 10216}, {10215, 10215}, {10557, 10557}, {10208, 10208},
    };

    /** Q点商城分类按钮文字 */
    private static String[] GoodsTypeCommands = {
            "热卖", "推荐", "装备", "生产", "加速", "宝物", "宝箱", "其他"
    };

    /** 白银商城分类按钮文字（无"热卖"、"推荐"） */
    private static String[] SilverTypeCommands = {
            "装备", "生产", "加速", "宝物", "宝箱", "其他"
    };

    // -------------------------------------------------------------------------
    // 翻页按钮
    // -------------------------------------------------------------------------
    private static String pageCommand = "PageCommand";
    /**
     * Only the first two labels are added to pageCommand, so index 0 means previous page and index
     * 1 means next page in runMallInfo and drawPageList.
     */
    private static String[] PageCommands = {"上页", "下页", "关闭"};
    static final short[] PageList = {8045, 8046, 7997, 246, 245};
    /**
     * Draw-only flags that make drawPageList use the pressed image for a page button. runMallInfo
     * sets them while focus sits on a page button, and prePage or nextPage clear them after a page
     * request is sent.
     */
    static boolean pagePreDown;
    static boolean pageNextDown;
    /** 商品描述Tip双指令 */
    private static String tipCommand = "tipCommand";
    /**
     * Second group that runMallInfo polls for description tips when tipCommand reports no
     * selection.
     */
    private static String tipCommandName = "tipCommandName";
    /**
     * Set each frame by runMallInfo and read by drawTip. It is separate from UtilAPI.isTip, which
     * is the modal tip that blocks run.
     */
    static boolean isTip;
    /**
     * comIdx and comName hold the focused command index and group name left by the last
     * CommandList query in runMallInfo. drawTip uses comIdx as a good index in the current
     * category.
     */
    private static int comIdx;
    private static String comName;

    /** 不同屏幕尺寸下菜单背景及按钮位置 */
    static short[] boxBakPos;
    /**
     * buyUIPos is the 310 by 290 purchase dialog centred on screen, set by setPos or setRXDWPos.
     */
    static short[] buyUIPos;
    static short[] mainTabPos;
    static short[] contentTabPos;
    /**
     * Holds [x, y, width, height] of the category button row. initMallInfo spreads buttons across
     * its width and centres the page buttons on it.
     */
    static short[] CompTabPos;
    static int[] totalPages;
    /** 第一个商品格子的坐标 [x, y] */
    static int[] commandPos;
    /** 商品格子间距等参数 [width, height, spaceY] */
    static int[] command1Pos;

    // -------------------------------------------------------------------------
    // 商品购买
    // -------------------------------------------------------------------------
    private static String purchaseCommand = "purchaseCommand";
    /**
     * Per-frame results of CommandList.run for the page, purchase and category groups. A negative
     * value means no button was activated this frame.
     */
    private static int pageRun;
    private static int purchaseRun;
    private static int typeRun;
    /** 当前选中商品索引（-1=无选中） */
    private static int MallSelIdx;
    /**
     * Reset to -1 when runButtonSelect reports 0. The gold detail screen opens only when
     * runButtonSelect reports 2 while this holds 1.
     */
    private static int MallBtnSelIdx;

    private static int itemW = BaseRes.getResWidth(8095, 0);
    private static int itemH = BaseRes.getResHeight(8095, 0);
    private static int itemW1 = BaseRes.getResWidth(9050, 0);
    private static int itemH1 = BaseRes.getResHeight(9050, 0);

    // -------------------------------------------------------------------------
    // 购买确认
    // -------------------------------------------------------------------------
    private static boolean isBuyTip;
    /**
     * Set to 1 while the "gold only" tip from runBuy is showing. Until runComTip returns a
     * non-negative value, runBuy does nothing else and drawBuy overlays that tip.
     */
    private static int NStipStatus;
    /**
     * Gold/silver payment choice group, built by initBuy only outside the tencentOpenPf channel:
     * index 0 is gold, index 1 is silver.
     */
    private static String buyTypeCommand = "buyTypeCommand";
    /**
     * Purchase dialog group built by initBuyCommands. Index 0 is the quantity field, 1 is buy, 2
     * is cancel and 3 is the item icon area that shows the description tip.
     */
    private static String BuyCommand = "BuyCommand";

    /** 黄金详情面板位置 */
    private static int goldDreationPanelX;
    /**
     * Gold detail panel rectangle, taken from UIHandler.NewSUIMainBakPos by initGoldDrenation and
     * used by drawGoldDrenation for all its positions.
     */
    private static int goldDreationPanelY;
    private static int goldDreationPanelW;
    private static int goldDreationPanelH;
    private static int BOX_W;
    private static int BOX_H;

    /**
     * Id of the text input that holds the purchase quantity; runBuy reads it and clears it after a
     * purchase or cancel.
     */
    private static String buyCountInputName = "buyGood";
    /**
     * Resource ids used by drawInputBox: input1 for both end caps, input2 for the middle tiles.
     */
    private static int input1 = 8088;
    private static int input2 = 8089;
    /**
     * Quantity text shown in the purchase dialog. It starts at "1", goes back to "1" after a
     * confirmed order or cancel, and is forced to "100" when the entered value exceeds 100.
     */
    private static String buyCount = "1";
    /**
     * Frame counter for the blinking cursor drawn after the quantity when getCurPatForm is 4.
     */
    private static int inputCount;

    /** 购买状态机：0=输入+按钮 1=提示确认 */
    private static int buyStatus;
    /** 1=显示购买结果面板 */
    private static int buyResult = 0;
    /**
     * Set to 1 when the player opens the depot from the APK purchase result panel.
     */
    private static int depotOpen = 0;

    /**
     * Label images for the quantity and total price rows of the purchase dialog.
     */
    private static final int word_buyCount = 8229;
    private static final int word_buyPrice = 8230;

    /**
     * The good being bought, copied by initBuy from the selected grid slot and read by runBuy to
     * build the confirmation text and the order.
     */
    private static long buy_goodId;
    private static int buy_itemId;
    /** 1=白银 2=黄金 */
    private static int buy_type;
    /**
     * Unit prices of the chosen good. The dialog multiplies the one matching buy_type by the
     * quantity to show the total.
     */
    private static int buy_price_Gold;
    private static int buy_price_Silver;

    /**
     * Resource ids for the buy and cancel buttons created by initBuyCommands.
     */
    static final int WORD_BUY = 8105;
    private static final int WORD_CANCLE = 8112;

    // -------------------------------------------------------------------------
    // 黄金详情按钮
    // -------------------------------------------------------------------------
    static int[] goldDrenationBtnPos;

    // -------------------------------------------------------------------------
    // 充值&VIP
    // -------------------------------------------------------------------------
    private static String Q_vip_cmdListName = "Q_vip";
    /**
     * Images for the two tencentOpenPf buttons in initQQopenPf: index 0 is recharge, index 1 opens
     * VIP.
     */
    private static final short[] RechargeCommandsRes = new short[]{8101, 8106};
    /**
     * Group holding the single VIP button of the RXDW mall, built by initVip and polled by runVip.
     */
    private static String vip_cmdListName = "vip_button";
    /** 是否正在充值流程 */
    private static boolean isRecharge;

    // -------------------------------------------------------------------------
    // 黄金详情界面
    // -------------------------------------------------------------------------
    private static int staus_goldDrenation = 0;
    /**
     * Gold detail screen states. req waits for RESP_GOLD_INFO, reqRule waits for the rule text,
     * and main shows the panel. staus_goldDrenation holds the current one.
     */
    private static int staus_goldDrenation_req = 0;
    private static int staus_goldDrenation_reqRule = 2;
    private static int staus_goldDrenation_main = 1;

    /**
     * Names of the scrollable rule-text panel and its return-button group, used by both the comUI
     * and game.comUI helpers.
     */
    private static final String goldDrenationDecInfopanel = "goldDrenationDecInfopanel";
    private static final String goldDrenationDecCommandlist = "goldDrenationDecCommandlist";
    /**
     * goldDrenationDecPos is the description panel rectangle [x, y, w, h], and goldDrenationDec
     * holds the rule text drawn inside it.
     */
    private static short[] goldDrenationDecPos;
    private static String goldDrenationDec = "";
    /**
     * Focus flag for the gold detail screen. Value 1 gives focus to the return button; value 0
     * lets InfoPanel.run scroll the text.
     */
    private static int goldDrenation_maindix = 0;

    // -------------------------------------------------------------------------
    // 商品数据缓存
    // -------------------------------------------------------------------------
    /** 当前页码，从1开始 */
    static int page;
    /** [mallType][0] = 总页数 */
    static short[][] pageInfos;
    /** [mallType][index] = goodId */
    static long[][] goodIds;
    /** [mallType][index] = 商品状态 */
    static int[][] stages;
    /** [mallType][index] = itemId */
    static short[][] items;
    /** [mallType][index] = 黄金价格 */
    static short[][] golds;
    /** [mallType][index] = 白银价格 */
    static short[][] silvers;

    /** 白银商城商品数据（mallType 10-15 映射为下标 0-5） */
    static short[][] pageInfos_silvers;
    /**
     * Parallel to the main-mall arrays, indexed by goodType - 10 and allocated with six rows by
     * loadMallGoods. Row k, entry j describes the same good across all six arrays.
     */
    static long[][] goodIds_silvers;
    static int[][] stages_silvers;
    static short[][] items_silvers;
    static short[][] golds_silvers;
    static short[][] silvers_silvers;

    /**
     * Set to 0 by REQ_GOLD_INFO and to 1 by RESP_GOLD_INFO. runGoldDrenationMain polls it to learn
     * that the gold counts arrived, then sets it back to 0.
     */
    private static int reqGoldState = 0;

    // =========================================================================
    // 生命周期
    // =========================================================================

    public static void init() {
        // Platform detection comes first, because initMainMenu and every later branch read
        // platform. The close button is destroyed before the menu is built; runMainMenu still
        // polls UtilAPI.runCloseButton as one of its exit conditions.
        if (BaseExt.getCurPatForm() == 3 || BaseExt.getCurPatForm() == 4) {
            platform = PLATFORM_FLASH;
        } else {
            platform = PLATFORM_APK;
        }
        SCREEN_W = BaseUtil.getScreenW();
        SCREEN_H = BaseUtil.getScreenH();
        UtilAPI.destroyCloseButton();
        initMainMenu();
    }

    /**
     * Returns 0 only when runMainMenu returns 0, which tells the caller to leave the mall; every
     * other frame returns -1. A pending UtilAPI tip takes priority and blocks all other input
     * until runComTip returns a non-negative value. The input state is then cleared so the
     * dismissing press does not reach the menu.
     */
    public static int run() {
        if (UtilAPI.isTip) {
            if (UtilAPI.runComTip() >= 0) {
                UtilAPI.isTip = false;
                BaseInput.clearState();
            }
        } else if (status == STATUS_MAINMENU) {
            if (runMainMenu() == 0) return 0;
        } else if (status == STATUS_BUY) {
            if (runBuy() == 0) status = STATUS_MAINMENU;
        } else if (status == STATUS_GOLDDRENATION) {
            if (runGoldDrenationMain() == 0) status = STATUS_MAINMENU;
        }
        return -1;
    }

    /**
     * The buy and gold detail screens are overlays, so the main menu is drawn under them first.
     * Tips are drawn last so they cover everything. The local UtilAPI tip wins over the
     * valneRen.game one when both are pending.
     */
    public static void draw() {
        if (status == STATUS_MAINMENU) {
            drawMainMenu();
        } else if (status == STATUS_BUY) {
            drawMainMenu();
            drawBuy();
        } else if (status == STATUS_GOLDDRENATION) {
            drawMainMenu();
            drawGoldDrenationMain();
        }
        if (UtilAPI.isTip) {
            UtilAPI.drawComTip();
        } else if (valneRen.game.UtilAPI.isTip()) {
            valneRen.game.UtilAPI.drawComTip();
        }
    }

    /**
     * Nothing is released here. Command groups are torn down by the next initMallInfo, which
     * destroys every Command and CommandList.
     */
    public static void destroy() {
    }

    // =========================================================================
    // 主菜单（Q点商城 / 白银商城 切换标签）
    // =========================================================================

    private static void initMainMenu() {
        // Chooses between tab mode and RXDW mode with the same test used throughout the class.
        // Layout must be set before LablePanel is built, because its rectangle comes from
        // boxBakPos. Example: boxBakPos [20, 0, 600, 480] gives a tab panel at x 45 with width
        // 550. The tab rebuilt matches mainMenuIndex, so reopening the mall returns to the last
        // tab.
        if (Properties.getChannelSecondId().equals("tencentOpenPf")
                && platform != PLATFORM_APK) {
            setPos();
            status = STATUS_MAINMENU;
            short[] pos = new short[4];
            pos[0] = (short) (boxBakPos[0] + 25);
            pos[1] = (short) (boxBakPos[1] + UIHandler.MainBak_DrawSY_None);
            pos[2] = (short) (boxBakPos[2] - 50);
            pos[3] = (short) (boxBakPos[3] - UIHandler.MainBak_DrawSY_None
                    - (25 + UtilAPI.getButtonHeight(17)));
            LablePanel.destory(mainMenuLabelName);
            LablePanel.newLablePanel(mainMenuLabelName, pos, 3);
            LablePanel.addTab(mainMenuLabelName, MallTabs[0], "Q点商城");
            LablePanel.addTab(mainMenuLabelName, MallTabs[1], "白银商城");
            if (mainMenuIndex == 0) {
                initQdianMall();
            } else {
                initSilverMall();
            }
            return;
        } else {
            setRXDWPos();
            status = STATUS_MAINMENU;
            initRXDWMall();
            return;
        }
    }

    /**
     * Returns 0, closing the mall, only when no recharge is running, no valneRen.game tip is
     * showing, and either key 262144 is pressed or runCloseButton returns 0. Short-circuit order
     * means runCloseButton is not polled while recharging or while that key is down. In tab mode
     * this method returns -1; leaving through the tab mall's return button goes through
     * PageMain.invokeReturn instead.
     */
    private static int runMainMenu() {
        if (isRecharge
                || ((!BaseInput.isSingleKeyPressed(262144)
                && UtilAPI.runCloseButton() != 0)
                || valneRen.game.UtilAPI.isTip())) {
            if (Properties.getChannelSecondId().equals("tencentOpenPf")
                    && platform != PLATFORM_APK) {
                preMainMenuIndex = mainMenuIndex;
                LablePanel.run(mainMenuLabelName);
                int idx = LablePanel.getSelectIdx(mainMenuLabelName);
                // A non-negative idx means a tab was chosen this frame. The mall is reinitialised
                // only when it differs from the previous tab; otherwise the current mall simply
                // keeps running.
                if (idx >= 0) {
                    mainMenuIndex = idx;
                    if (mainMenuIndex == 0) {
                        if (preMainMenuIndex != mainMenuIndex) initQdianMall();
                        runQdianMall();
                    } else {
                        if (preMainMenuIndex != mainMenuIndex) initSilverMall();
                        runSilverMall();
                    }
                } else {
                    if (mainMenuIndex == 0) {
                        runQdianMall();
                    } else {
                        runSilverMall();
                    }
                }
                return -1;
            } else {
                // RXDW mode propagates runRXDWMall's result, so its return button (index 1 of
                // Q_vip) can close the mall through run.
                return runRXDWMall();
            }
        } else {
            return 0;
        }
    }

    private static void drawMainMenu() {
        // The backdrop depends on which page opened the mall: the new fief map redraws its own
        // buffered image, any other page uses the UIHandler buffer.
        if (PageMain.getTempStatus() == PageMain.STATUS_NEWFIEF_MAP) {
            FiefNewScene.drawBakBufImage();
        } else {
            UIHandler.drawBakBufImage();
        }
        short resId = 8100;
        UtilAPI.drawCommonBak(boxBakPos[0], boxBakPos[1], boxBakPos[2],
                boxBakPos[3], resId);
        // The tab strip is drawn before the mall contents so the grid and buttons sit on top. In
        // RXDW mode mainMenuIndex is never changed by this class, so drawQdianMall runs and
        // drawMallInfo picks the RXDW branch itself.
        LablePanel.draw(mainMenuLabelName);
        if (mainMenuIndex == 0) {
            drawQdianMall();
        } else {
            drawSilverMall();
        }
    }

    private static void drawGoodsItem() {
        if (!Properties.getChannelSecondId().equals("tencentOpenPf")
                || platform == PLATFORM_APK) {
            return;
        }
    }

    // =========================================================================
    // 商城（RXDW模式）
    // =========================================================================

    private static void initRXDWMall() {
        // Order matters: initMallInfo destroys every command and command list, so the recharge and
        // VIP groups must be created after it or they would be wiped.
        initMallInfo();
        initRecharge();
        initVip();
    }

    /**
     * While a valneRen.game tip is up it consumes the frame and the mall buttons are ignored.
     * runRecharge is called even while recharging, because it drives Recharge.run; its 0 means the
     * return button was pressed.
     */
    private static int runRXDWMall() {
        if (!isRecharge) {
            if (valneRen.game.UtilAPI.isTip()) {
                if (valneRen.game.UtilAPI.runComTip() >= 0) {
                    valneRen.game.UtilAPI.setIsTip(false);
                }
                return -1;
            } else {
                runVip();
                runMallInfo();
            }
        }
        if (runRecharge() == 0) return 0;
        return -1;
    }

    // =========================================================================
    // Q点商城（tencentOpenPf平台）
    // =========================================================================

    private static void initQdianMall() {
        // initQQopenPf must come after initMallInfo, which destroys all command groups, including
        // the ones initQQopenPf adds.
        initMallInfo();
        initQQopenPf();
    }

    /**
     * Always returns -1; leaving the tab mall goes through the TXReturn button in runQQOpenPf.
     */
    private static int runQdianMall() {
        runMallInfo();
        runQQOpenPf();
        return -1;
    }

    private static void drawQdianMall() {
        drawMallInfo();
    }

    // =========================================================================
    // 商城通用初始化
    // =========================================================================

    private static void initMallInfo() {
        // Rebuilds the category and page buttons from scratch, sets the first category and page 1,
        // and sends the first goods request with 12 per page, which fills the 4x3 grid. Purchase
        // buttons are not created here; loadMallGoods rebuilds them when the reply arrives.
        Command.destroy();
        CommandList.destroy();
        CommandList.newCmdGroup(typeCommand);
        CommandList.newCmdGroup(pageCommand);

        int w = BaseRes.getResWidth(10250, 0);
        int h = BaseRes.getResHeight(10250, 0);
        Command.newCmd(PageCommands[0], w, h);
        Command.newCmd(PageCommands[1], w, h);
        // pageListW is the space reserved between the page buttons for the page indicator. The
        // previous button sits left of the row centre and the next button right of it, each 2 px
        // from that space. Example: centre 320, pageListW 80, button w 40 gives prev at x 238 and
        // next at x 362.
        int pageListW = BaseRes.getResWidth(10288, 0) * 2
                + BaseRes.getResWidth(10289, 0) * 2;
        CommandList.addGroupCmd(pageCommand, PageCommands[0],
                CompTabPos[0] + CompTabPos[2] / 2 - pageListW / 2 - w - 2,
                boxBakPos[1] + boxBakPos[3] - 15
                        - (UtilAPI.getButtonHeight(17) + h) / 2);
        CommandList.addGroupCmd(pageCommand, PageCommands[1],
                CompTabPos[0] + CompTabPos[2] / 2 + pageListW / 2 + 2,
                boxBakPos[1] + boxBakPos[3] - 15
                        - (UtilAPI.getButtonHeight(17) + h) / 2);

        if (mainMenuIndex == 0) {
            // The leftover row width after all buttons and an 11 px margin on each side is split
            // into n + 1 equal gaps. Example: width 590, 8 buttons of 60 px gives gap (590 - 480 -
            // 22) / 9 = 9, so button i sits at 11 + x + 9 + i * 69.
            int gap = (CompTabPos[2] - GoodsTypeCommands.length
                    * UtilAPI.getButtonWidth(4) - 11 * 2)
                    / (GoodsTypeCommands.length + 1);
            for (int i = 0; i < GoodsTypeCommands.length; i++) {
                Command.newCmd(GoodsTypeCommands[i], 4,
                        MallCommands[i][0], MallCommands[i][1]);
                CommandList.addGroupCmd(typeCommand, GoodsTypeCommands[i],
                        11 + CompTabPos[0] + gap
                                + i * (gap + UtilAPI.getButtonWidth(4)),
                        CompTabPos[1]);
            }

            int x = boxBakPos[0] + 25;
            int y = boxBakPos[1] + 48;
            int w_ = 41;
            int h_ = valneRen.game.UtilAPI.getButtonHeight(w_);
            int w1 = valneRen.game.UtilAPI.getButtonWidth(w_);
            // Records the gold detail button rectangle; it is computed only for the first tab.
            goldDrenationBtnPos = new int[]{x, y, w1, h_};

            // Category 1 is the first Q点 button. setCommandSelected maps button i to type i + 1
            // here, and to 10 + i in the silver tab, so the two malls never share a type number.
            curMallType = 1;
        } else if (mainMenuIndex == 1) {
            int gap = (CompTabPos[2] - SilverTypeCommands.length
                    * UtilAPI.getButtonWidth(4) - 11 * 2)
                    / (SilverTypeCommands.length + 1);
            for (int i = 0; i < SilverTypeCommands.length; i++) {
                // The silver tab has no hot or recommended buttons, so its button i reuses the
                // image of Q点 button i + 2. The same category then keeps the same picture in both
                // tabs.
                Command.newCmd(SilverTypeCommands[i], 4,
                        MallCommands[i + 2][0], MallCommands[i + 2][1]);
                CommandList.addGroupCmd(typeCommand, SilverTypeCommands[i],
                        11 + CompTabPos[0] + gap
                                + i * (gap + UtilAPI.getButtonWidth(4)),
                        CompTabPos[1]);
            }
            curMallType = 10; // 白银商城起始类型
        }

        commandSelected = 0;
        page = 1;
        // Cleared first so drawSelected highlights button 0 and drawGoods draws no selection frame
        // until a slot gains focus.
        reqMallGoods(curMallType, page, 12);
        UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(53,
                "di_联网数据请求", null));
        MallSelIdx = -1;
    }

    private static void initGoodsCommand() {
        // Drops the old purchase and tip groups before building new ones, because command names
        // change with each category's item ids. Each good j becomes command j of purchaseCommand,
        // so the index CommandList.run returns is directly the array index used by runMallInfo.
        // tipCommand and tipCommandName are recreated empty here.
        CommandList.destroy(purchaseCommand, true);
        CommandList.destroy(tipCommand, true);
        CommandList.destroy(tipCommandName, true);

        if (Properties.getChannelSecondId().equals("tencentOpenPf")
                && platform != PLATFORM_APK) {
            // Q点商城分支
            if (mainMenuIndex == 0) {
                // Returns with no purchase group when the category has not been loaded yet.
                // loadMallGoods calls this method again once the data arrives.
                if (items == null || items[curMallType] == null) return;
                CommandList.newCmdGroup(purchaseCommand);
                CommandList.newCmdGroup(tipCommand);
                CommandList.newCmdGroup(tipCommandName);
                long[] gids = goodIds[curMallType];
                if (gids == null) return;
                int w = BaseRes.getResWidth(10370, 0);
                int h = BaseRes.getResHeight(10370, 0);
                // Slots form three columns: gapX splits the width left over by three cells into
                // four equal gaps, and gapY is the row gap from the layout. Example: width 590,
                // cell w 180 gives gapX 12, so good j = 4 lands at column 1, row 1: x =
                // commandPos[0] + 12 + 192, y = commandPos[1] + gapY + h.
                int gapX = (command1Pos[0] - 3 * w) / 4;
                int gapY = command1Pos[2];
                for (int j = 0; j < gids.length; j++) {
                    Command.newCmd("buy" + items[curMallType][j], w, h);
                    CommandList.addGroupCmd(purchaseCommand,
                            "buy" + items[curMallType][j],
                            commandPos[0] + gapX + (gapX + w) * (j % 3),
                            commandPos[1] + j / 3 * (gapY + h));
                }
                return;
            } else if (mainMenuIndex == 1) {
                if (items_silvers == null) return;
                // 注意：白银商城 mallType 从 10 开始，需映射到 items_silvers 的 0-based 索引
                int silverTypeIdx = curMallType - 10;
                if (items_silvers[silverTypeIdx] == null) return;
                CommandList.newCmdGroup(purchaseCommand);
                CommandList.newCmdGroup(tipCommand);
                CommandList.newCmdGroup(tipCommandName);
                long[] gids = goodIds_silvers[silverTypeIdx];
                if (gids == null) return;
                int w = BaseRes.getResWidth(10370, 0);
                int h = BaseRes.getResHeight(10370, 0);
                int gapX = (command1Pos[0] - 3 * w) / 4;
                int gapY = command1Pos[2];
                for (int j = 0; j < gids.length; j++) {
                    Command.newCmd("buy" + items_silvers[silverTypeIdx][j], w, h);
                    CommandList.addGroupCmd(purchaseCommand,
                            "buy" + items_silvers[silverTypeIdx][j],
                            commandPos[0] + gapX + (gapX + w) * (j % 3),
                            commandPos[1] + j / 3 * (gapY + h));
                }
                return;
            }
            return;
        }

        // RXDW模式
        if (items == null || items[curMallType] == null) return;
        CommandList.newCmdGroup(purchaseCommand);
        CommandList.newCmdGroup(tipCommand);
        CommandList.newCmdGroup(tipCommandName);
        long[] gids = goodIds[curMallType];
        if (gids == null) return;
        int w = BaseRes.getResWidth(10370, 0);
        int h = BaseRes.getResHeight(10370, 0);
        int gapX = (command1Pos[0] - 3 * w) / 4;
        int gapY = command1Pos[2];
        for (int j = 0; j < gids.length; j++) {
            Command.newCmd("buy" + items[curMallType][j], w, h);
            CommandList.addGroupCmd(purchaseCommand,
                    "buy" + items[curMallType][j],
                    commandPos[0] + gapX + (gapX + w) * (j % 3),
                    commandPos[1] + j / 3 * (gapY + h));
        }
    }

    /**
     * 供外部调用选中商品分类
     *
     * @param idx 分类按钮索引
     */
    public static void SetMallSel(int idx) {
        // Lets other screens open the mall on a given category. It has the same effect as tapping
        // category button idx, including a fresh request for page 1.
        setCommandSelected(idx);
    }

    // =========================================================================
    // 商品浏览（选择、翻页、TAB）
    // =========================================================================

    private static void runMallInfo() {
        // Every branch of the chain below does the same thing, so any category index from 0 to 7
        // becomes setCommandSelected(typeRun); other non-negative values are ignored.
        comIdx = CommandList.getSelectIdx();
        typeRun = CommandList.run(typeCommand);
        comName = CommandList.getSelectCmdListName();

        // 分类按钮
        if (typeRun >= 0) {
            if (typeRun == 0) {
                setCommandSelected(typeRun);
            } else if (typeRun == 1) {
                setCommandSelected(typeRun);
            } else if (typeRun == 2) {
                setCommandSelected(typeRun);
            } else if (typeRun == 3) {
                setCommandSelected(typeRun);
            } else if (typeRun == 4) {
                setCommandSelected(typeRun);
            } else if (typeRun == 5) {
                setCommandSelected(typeRun);
            } else if (typeRun == 6) {
                setCommandSelected(typeRun);
            } else if (typeRun == 7) {
                setCommandSelected(typeRun);
            }
        }

        // 翻页按钮
        pageRun = CommandList.run(pageCommand);
        if (pageRun >= 0) {
            if (pageRun == 0) {
                prePage();
            } else if (pageRun == 1) {
                nextPage();
            }
        } else {
            comName = CommandList.getSelectCmdListName();
            comIdx = CommandList.getSelectIdx();
            if (comIdx == 0 && comName.equals(pageCommand)) {
                pagePreDown = true;
                pageNextDown = false;
            } else if (comIdx == 1 && comName.equals(pageCommand)) {
                pageNextDown = true;
                pagePreDown = false;
            }
        }

        // 选中商品 -> 进入购买流程
        purchaseRun = CommandList.run(purchaseCommand);
        if (purchaseRun >= 0) {
            MallSelIdx = purchaseRun;
            int curType = curMallType;
            long buyGoodId = 0;
            int buyItemId = 0;
            int buyGold = 0;
            int buySilver = 0;
            int buyType = 0;

            if (mainMenuIndex == 1) {
                int silverTypeIdx = curMallType - 10;
                buyGoodId = goodIds_silvers[silverTypeIdx][purchaseRun];
                buyItemId = items_silvers[silverTypeIdx][purchaseRun];
                buyType = mainMenuIndex;
                buyGold = golds_silvers[silverTypeIdx][purchaseRun];
                buySilver = silvers_silvers[silverTypeIdx][purchaseRun];
            } else {
                buyGoodId = goodIds[curType][purchaseRun];
                buyItemId = items[curType][purchaseRun];
                buyType = 2;
                buyGold = golds[curType][purchaseRun];
                buySilver = silvers[curType][purchaseRun];
            }

            if (platform != PLATFORM_APK) {
                initBuy(buyGoodId, buyItemId, buyType, buyGold, buySilver);
            } else {
                FiefManager.initBuyDIR(
                        items[curMallType][purchaseRun],
                        goodIds[curMallType][purchaseRun],
                        stages[curMallType][purchaseRun],
                        golds[curMallType][purchaseRun],
                        silvers[curMallType][purchaseRun]);
                // -1 means no result panel yet. runBuy on APK sets it to 1 once FiefManager.runBuy
                // reports a completed purchase.
                buyResult = -1;
            }
            status = STATUS_BUY;
        } else {
            // With no press, MallSelIdx follows focus so drawGoods can frame the focused slot. It
            // becomes -1 when focus is outside the purchase group.
            MallSelIdx = CommandList.getSelectIdx();
            String selName = CommandList.getSelectCmdListName();
            if (selName == null || !selName.equals(purchaseCommand)) {
                MallSelIdx = -1;
            }
        }

        // 黄金详情按钮
        int n = valneRen.game.UtilAPI.runButtonSelect();
        if (n == 0) MallBtnSelIdx = -1;
        if (n == 2 && MallBtnSelIdx == 1) {
            status = STATUS_GOLDDRENATION;
            initGoldDrenationMain();
        }

        // 商品Tip
        if (platform != PLATFORM_APK) {
            CommandList.run(tipCommand);
            comName = CommandList.getSelectCmdListName();
            comIdx = CommandList.getSelectIdx();
            if (comName == null) {
                CommandList.run(tipCommandName);
                comName = CommandList.getSelectCmdListName();
                comIdx = CommandList.getSelectIdx();
            }
            if (comName != null) {
                int state = CommandList.getSelectState();
                if ((comName.equals(tipCommand) && comIdx >= 0 && state == 1)
                        || (comName.equals(tipCommandName) && comIdx >= 0 && state == 1)) {
                    isTip = true;
                } else {
                    isTip = false;
                }
            }
        }
    }

    // =========================================================================
    // 翻页（Q点商城 / 白银商城统一入口）
    // =========================================================================

    private static void prePage() {
        // At page 1 nothing happens, not even clearing pagePreDown. Otherwise the previous page is
        // requested and the connecting tip blocks input until loadMallGoods clears it.
        if (page <= 1) return;
        page--;
        reqMallGoods(curMallType, page, 12);
        UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(53,
                "di_联网数据请求", null));
        pagePreDown = false;
    }

    private static void nextPage() {
        // Element 0 of a category's page info is its total page count, so the page grows only
        // below that count. Example: total 3 and page 3 returns at once; page 2 becomes 3 and
        // requests page 3. Any mainMenuIndex other than 0 or 1 skips the check and still sends a
        // request.
        if (mainMenuIndex == 0) {
            if (page >= pageInfos[curMallType][0]) return;
            page++;
        } else if (mainMenuIndex == 1) {
            int silverTypeIdx = curMallType - 10;
            if (page >= pageInfos_silvers[silverTypeIdx][0]) return;
            page++;
        }
        reqMallGoods(curMallType, page, 12);
        UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(53,
                "di_联网数据请求", null));
        pageNextDown = false;
    }

    /**
     * Resets to page 1 of the new category and sends its request. initGoodsCommand then rebuilds
     * purchase buttons from whatever that category already holds. Example: idx 2 gives type 3 in
     * the Q点 tab and type 12 in the silver tab.
     */
    private static void setCommandSelected(int idx) {
        if (mainMenuIndex == 1) {
            commandSelected = idx;
            page = 1;
            curMallType = 10 + idx;
            reqMallGoods(curMallType, 1, 12);
            UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(53,
                    "di_联网数据请求", null));
            initGoodsCommand();
        } else if (mainMenuIndex == 0) {
            commandSelected = idx;
            page = 1;
            curMallType = idx + 1;
            reqMallGoods(curMallType, 1, 12);
            UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(53,
                    "di_联网数据请求", null));
            initGoodsCommand();
        }
    }

    // =========================================================================
    // 绘制
    // =========================================================================

    static int commandSelected;

    /**
     * Highlights the current category by drawing its button again over the list with its alternate
     * image, at the coordinates the group stored for it.
     */
    private static void drawSelected() {
        String cmdName = CommandList.getCmdName(typeCommand, commandSelected);
        int res = Command.getCmdRes(cmdName, true);
        UtilAPI.drawButton(4,
                CommandList.getGroupCmdPosX(typeCommand, cmdName),
                CommandList.getGroupCmdPosY(typeCommand, cmdName), res, 2);
    }

    /**
     * Draw order sets the stacking: category buttons, selected highlight, page row, grid and
     * goods, then buttons and currency counters, with drawTip last so the description floats over
     * all of them. RXDW mode first paints a second background inside the box and adds VIP and
     * recharge buttons.
     */
    private static void drawMallInfo() {
        if (Properties.getChannelSecondId().equals("tencentOpenPf")
                && platform != PLATFORM_APK) {
            CommandList.draw(typeCommand);
            drawSelected();
            drawPageList();
            drawGoodsItem();
            drawGoods();
            CommandList.draw(tipCommand);
            CommandList.draw(purchaseCommand);
            drawQQOpenPf();
            drawGoldNSilver();
        } else {
            UIHandler.drawSecondComBak(
                    boxBakPos[0] + 25, boxBakPos[1] + UIHandler.MainBak_DrawSY_OneBtn,
                    boxBakPos[2] - 50,
                    boxBakPos[3] - UIHandler.MainBak_DrawSY_OneBtn
                            - (25 + UtilAPI.getButtonHeight(17)));
            CommandList.draw(typeCommand);
            drawSelected();
            drawPageList();
            drawGoodsItem();
            drawGoods();
            CommandList.draw(purchaseCommand);
            if (platform == PLATFORM_APK) {
                drawGoldNSilverPhone();
            } else {
                CommandList.draw(tipCommand);
                drawGoldNSilverPhone();
            }
            drawVip();
            drawRecharge();
        }
        drawTip();
    }

    public static void drawGoldNSilverPhone() {
        // The tencentOpenPf channel uses fixed slots 280 and 150 px left of the box's right edge,
        // the same as drawGoldNSilver. Other channels anchor to the "recharge" button, which only
        // initRecharge creates.
        if (Properties.getChannelSecondId().equals("tencentOpenPf")) {
            BaseRes.drawPng(8933,
                    boxBakPos[0] + boxBakPos[2] - 280, boxBakPos[1] + 55, 0);
            BaseRes.drawPng(8931,
                    boxBakPos[0] + boxBakPos[2] - 150, boxBakPos[1] + 55, 0);
            UtilAPI.drawBox(4,
                    boxBakPos[0] + boxBakPos[2] - 260, boxBakPos[1] + 55, 100, 15);
            UtilAPI.drawBox(4,
                    boxBakPos[0] + boxBakPos[2] - 130, boxBakPos[1] + 55, 100, 15);
            BasePaint.drawString("" + Player.getGold(),
                    boxBakPos[0] + boxBakPos[2] - 250,
                    boxBakPos[1] + 55 + (15 - UIHandler.FontH) / 2, 0);
            BasePaint.drawString("" + Player.getSilver(),
                    boxBakPos[0] + boxBakPos[2] - 120,
                    boxBakPos[1] + 55 + (15 - UIHandler.FontH) / 2, 0);
        } else {
            int w = 80, h = 20;
            int buttonH = UtilAPI.getButtonHeight(17);
            int iconW = BaseRes.getResWidth(10373, 0);
            int iconH = BaseRes.getResHeight(10373, 0);
            // The row is gold icon, 5 px, 80 px box, 10 px, silver icon, 5 px, 80 px box, so its
            // width is 2 * iconW + 180. Starting 2 * iconW + 190 px left of the recharge button
            // makes it end 10 px before that button.
            int x = CommandList.getGroupCmdPosX(Q_vip_cmdListName, "recharge")
                    - 2 * iconW - 2 * w - 20 - 10;
            int y = CommandList.getGroupCmdPosY(Q_vip_cmdListName, "recharge");
            // 绘制黄金图标
            BaseRes.drawPng(10373, x, y + (buttonH - iconH) / 2, 0);
            // 绘制黄金背景框
            UtilAPI.drawBox(4, x + (iconW + 5), y + (buttonH - h) / 2, w, h);
            BasePaint.drawString("" + Player.getGold(),
                    x + (iconW + 5) + 5, y + (buttonH - BasePaint.getFontHeight()) / 2, 0);
            // 绘制白银图标
            BaseRes.drawPng(10374,
                    x + (iconW + 5) + (10 + w), y + (buttonH - iconH) / 2, 0);
            // 绘制白银背景框
            UtilAPI.drawBox(4,
                    x + (iconW + 5) + (10 + w) + (iconW + 5),
                    y + (buttonH - h) / 2, w, h);
            BasePaint.drawString("" + Player.getSilver(),
                    x + (iconW + 5) + (10 + w) + (iconW + 5) + 5,
                    y + (buttonH - BasePaint.getFontHeight()) / 2, 0);
        }
    }

    /**
     * Shows the player's gold and silver in two 100 by 15 boxes 55 px below the box top, with each
     * number 10 px inside its box and centred vertically on the font height.
     */
    public static void drawGoldNSilver() {
        BaseRes.drawPng(8933,
                boxBakPos[0] + boxBakPos[2] - 280, boxBakPos[1] + 55, 0);
        BaseRes.drawPng(8931,
                boxBakPos[0] + boxBakPos[2] - 150, boxBakPos[1] + 55, 0);
        UtilAPI.drawBox(4,
                boxBakPos[0] + boxBakPos[2] - 260, boxBakPos[1] + 55, 100, 15);
        UtilAPI.drawBox(4,
                boxBakPos[0] + boxBakPos[2] - 130, boxBakPos[1] + 55, 100, 15);
        BasePaint.drawString("" + Player.getGold(),
                boxBakPos[0] + boxBakPos[2] - 250,
                boxBakPos[1] + 55 + (15 - UIHandler.FontH) / 2, 0);
        BasePaint.drawString("" + Player.getSilver(),
                boxBakPos[0] + boxBakPos[2] - 120,
                boxBakPos[1] + 55 + (15 - UIHandler.FontH) / 2, 0);
    }

    /** 绘制标签面板背景框 */
    public static void drawLabelPanelBox(int x, int y, int w, int h) {
        // Saves the caller's clip and clips to the rectangle inset by 1 px, so the centred
        // background image cannot cover the border. It then widens the clip to the full rectangle
        // to draw the frame, and restores the saved clip so later drawing is unaffected.
        int[] clip = BasePaint.getClip();
        BasePaint.setClip(0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
        BasePaint.setClip(x + 1, y + 1, w - 2, h - 2);
        BaseRes.drawPng(7966,
                x + 1 + (w - 2 - BaseRes.getResWidth(7966, 0)) / 2,
                y + 1 + (h - 2 - BaseRes.getResHeight(7966, 0)) / 2, 0);
        BasePaint.setClip(x, y, w, h);
        UtilAPI.drawBox(10, x, y, w, h);
        BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
    }

    /** 绘制翻页指示器 */
    private static void drawPageList() {
        // Both branches draw the same buttons: prev at its command position, next at x + pageListW
        // + pageBtnW + 4, each using the pressed image when its flag is set. The page indicator is
        // centred on the screen and shows 1/1 when the category has no data or reports zero pages.
        if (mainMenuIndex == 0) {
            // Q点商城翻页区域
            int x = CommandList.getGroupCmdPosX(pageCommand, PageCommands[0]);
            int y = CommandList.getGroupCmdPosY(pageCommand, PageCommands[0]);
            int pageBtnW = BaseRes.getResWidth(10250, 0);
            BaseRes.drawPng(pagePreDown ? 10251 : 10250, x, y, 2);
            int pageListW = BaseRes.getResWidth(10288, 0) * 2
                    + BaseRes.getResWidth(10289, 0) * 2;
            BaseRes.drawPng(pageNextDown ? 10251 : 10250, x + pageListW + pageBtnW + 4, y, 0);
            x += 2;
            if (pageInfos == null || curMallType <= 0 || pageInfos[curMallType] == null) return;
            // 当前页 / 总页
            if (pageInfos[curMallType][0] > 0) {
                UIHandler.drawPageDan(BaseUtil.getScreenW() / 2, y, page, pageInfos[curMallType][0]);
            } else {
                UIHandler.drawPageDan(BaseUtil.getScreenW() / 2, y, 1, 1);
            }
        } else if (mainMenuIndex == 1) {
            // 白银商城翻页区域
            int x = CommandList.getGroupCmdPosX(pageCommand, PageCommands[0]);
            int y = CommandList.getGroupCmdPosY(pageCommand, PageCommands[0]);
            int pageBtnW = BaseRes.getResWidth(10250, 0);
            BaseRes.drawPng(pagePreDown ? 10251 : 10250, x, y, 2);
            int pageListW = BaseRes.getResWidth(10288, 0) * 2
                    + BaseRes.getResWidth(10289, 0) * 2;
            BaseRes.drawPng(pageNextDown ? 10251 : 10250, x + pageListW + pageBtnW + 4, y, 0);
            x += 2;
            int silverTypeIdx = curMallType - 10;
            if (pageInfos_silvers != null) {
                if (silverTypeIdx >= 0 && pageInfos_silvers[silverTypeIdx] != null) {
                    if (pageInfos_silvers[silverTypeIdx][0] > 0) {
                        UIHandler.drawPageDan(BaseUtil.getScreenW() / 2, y, page,
                                pageInfos_silvers[silverTypeIdx][0]);
                    } else {
                        UIHandler.drawPageDan(BaseUtil.getScreenW() / 2, y, 1, 1);
                    }
                } else {
                    UIHandler.drawPageDan(BaseUtil.getScreenW() / 2, y, 1, 1);
                }
            } else {
                UIHandler.drawPageDan(BaseUtil.getScreenW() / 2, y, 1, 1);
            }
        }
    }

    /** 绘制商品Tip浮层 */
    private static void drawTip() {
        // Draws only while isTip is set and comIdx points at a good. The tip is placed 30 px right
        // of and below the focused tipCommand command, and shows the item's description followed
        // by its effect text, wrapped at 150 px and bounded by the mall box.
        short itemId = 0;
        BasePaint.setColor(0xFFFFFF);
        if (isTip && comIdx > -1) {
            if (mainMenuIndex == 0) {
                itemId = items[curMallType][comIdx];
            } else if (mainMenuIndex == 1) {
                int silverTypeIdx = curMallType - 10;
                itemId = items_silvers[silverTypeIdx][comIdx];
            }
            int x = CommandList.getGroupCmdPosX(tipCommand,
                    CommandList.getCmdName(tipCommand, comIdx));
            int y = CommandList.getGroupCmdPosY(tipCommand,
                    CommandList.getCmdName(tipCommand, comIdx));
            UtilAPI.paintStrInLimitWidth(Item.getDec(itemId), 0, 0, 230, 7, false);
            UtilAPI.paintTipStr(Item.getDec(itemId) + Item.getEffectDec(itemId), 0,
                    x + 30, y + 30, 150, -1,
                    boxBakPos[0], boxBakPos[1],
                    boxBakPos[2] - 250, boxBakPos[3] - 250, 0, 0xFFFFFF);
        }
    }

    // =========================================================================
    // 白银商城（tencentOpenPf平台 / 分页数据）
    // =========================================================================

    private static void resetCurMallGoodList() {
        // Called after each goods reply so purchase buttons match the newly loaded list.
        initGoodsCommand();
    }

    /**
     * Same order rule as initQdianMall: the tencentOpenPf buttons must be added after initMallInfo
     * clears all groups.
     */
    private static void initSilverMall() {
        initMallInfo();
        initQQopenPf();
    }

    private static int runSilverMall() {
        runMallInfo();
        runQQOpenPf();
        return -1;
    }

    private static void drawSilverMall() {
        drawMallInfo();
    }

    /** 绘制商品网格列表 */
    private static void drawGoods() {
        // Every branch draws all 12 cell frames (4 rows by 3 columns), even when fewer goods
        // loaded, so the grid keeps its shape. The focused slot gets a frame 2 px larger on each
        // side. Goods are then drawn only for entries that exist, with the same slot formula as
        // initGoodsCommand, so a slot's picture matches its button.
        int count = 0;
        if (Properties.getChannelSecondId().equals("tencentOpenPf")
                && platform != PLATFORM_APK) {
            // Q点/白银商城商品网格列表
            int w = BaseRes.getResWidth(10370, 0);
            int h = BaseRes.getResHeight(10370, 0);
            int x = (command1Pos[0] - 3 * w) / 4;
            int y = command1Pos[2];

            if (mainMenuIndex == 0) {
                // Q点商城
                if (items != null && items[curMallType] != null) {
                    for (int row = 0; row < 4; row++) {
                        for (int col = 0; col < 3; col++) {
                            BaseRes.drawPng(10370,
                                    commandPos[0] + x + col * (x + w),
                                    commandPos[1] + row * (y + h), 0);
                            if (MallSelIdx == row * 3 + col) {
                                UtilAPI.drawBox(3,
                                        commandPos[0] + x + col * (x + w) - 2,
                                        commandPos[1] + row * (y + h) - 2,
                                        BaseRes.getResWidth(10370, 0) + 4,
                                        BaseRes.getResHeight(10370, 0) + 4);
                            }
                        }
                    }
                    int len = items[curMallType].length;
                    BasePaint.setColor(0xD0D0D0);
                    BasePaint.setFont(0, UIHandler.comFontSize);
                    for (int j = 0; j < len; j++) {
                        short picX = UtilAPI.getAsynchronousIcon(
                                Item.getIcon(items[curMallType][j]), 0);
                        int dx = commandPos[0] + x + (j % 3) * (x + w);
                        int dy = commandPos[1] + (j / 3) * (y + h);
                        int dx1 = dx + 8 + BaseRes.getResWidth(picX, 0) + 8;
                        BaseRes.drawPng(picX, dx + 8, dy + 7, 0);
                        BasePaint.setColor(0xDBD9A8);
                        // The name is centred across the cell width plus the icon width and 16 px
                        // of padding. The price is drawn from dx1, 8 px right of the icon.
                        BasePaint.drawString(Item.getName(items[curMallType][j]),
                                dx + ((w + 16
                                        + BaseRes.getResWidth(picX, 0))
                                        - BasePaint.getStringWidth(
                                        Item.getName(items[curMallType][j]))) / 2,
                                dy + 10, 0);
                        BasePaint.setColor(0xD0D0D0);
                        // 原价
                        BasePaint.drawString(golds[curMallType][j] + "Q点", dx1, dy + 31, 0);
                        // VIP价（八折）
                        String vipName = "vip/vip1";
                        int imgW = BasePaint.getImageWidth(vipName);
                        int imgH = BasePaint.getImageHeight(vipName);
                        // The VIP price is 4/5 of the listed price with integer division: 100
                        // becomes 80 and 99 becomes 79. The short is promoted to int before
                        // multiplying, so it cannot overflow. Both the badge and the discounted
                        // price start after the width of "9999Q点", so they line up across cells
                        // whatever the listed price.
                        String discountStr = (golds[curMallType][j] * 4 / 5) + "Q点";
                        BasePaint.drawImage(vipName,
                                dx1 + BasePaint.getStringWidth("9999Q点"),
                                dy + 31 - (imgH - BasePaint.getFontHeight()) / 2, 0, 0);
                        BasePaint.drawString(discountStr,
                                dx1 + BasePaint.getStringWidth("9999Q点") + imgW + 10, dy + 31, 0);
                    }
                }
                BasePaint.resetDefaultFont();
            } else if (mainMenuIndex == 1) {
                // 白银商城（白银价格）
                int silverTypeIdx = curMallType - 10;
                if (items_silvers == null || items_silvers[silverTypeIdx] == null) return;
                int len = items_silvers[silverTypeIdx].length;
                int goldW = BaseRes.getResWidth(2006, 0);
                int goldH = BaseRes.getResHeight(2006, 0);
                for (int row = 0; row < 4; row++) {
                    for (int col = 0; col < 3; col++) {
                        BaseRes.drawPng(10370,
                                commandPos[0] + x + col * (x + w),
                                commandPos[1] + row * (y + h), 0);
                        if (MallSelIdx == row * 3 + col) {
                            UtilAPI.drawBox(3,
                                    commandPos[0] + x + col * (x + w) - 2,
                                    commandPos[1] + row * (y + h) - 2,
                                    BaseRes.getResWidth(10370, 0) + 4,
                                    BaseRes.getResHeight(10370, 0) + 4);
                        }
                    }
                }
                BasePaint.setColor(0xD0D0D0);
                BasePaint.setFont(0, UIHandler.comFontSize);
                for (int j = 0; j < len; j++) {
                    short picX = UtilAPI.getAsynchronousIcon(
                            Item.getIcon(items_silvers[silverTypeIdx][j]), 0);
                    int dy = commandPos[1] + (j / 3) * (y + h);
                    int dx = commandPos[0] + x + (j % 3) * (x + w);
                    int dx1 = dx + 8 + BaseRes.getResWidth(picX, 0) + 8;
                    BaseRes.drawPng(picX, dx + 8, dy + 7, 0);
                    BasePaint.drawString(
                            Item.getName(items_silvers[silverTypeIdx][j]),
                            dx + ((w + 16 + BaseRes.getResWidth(picX, 0))
                                    - BasePaint.getStringWidth(
                                    Item.getName(items_silvers[silverTypeIdx][j]))) / 2,
                            dy + 10, 0);
                    // The silver tab shows only the silver price, centred in the cell area right
                    // of the icon and its 16 px padding.
                    String priceStr = silvers_silvers[silverTypeIdx][j] + "白银";
                    BasePaint.setColor(0xD0D0D0);
                    BasePaint.drawString(priceStr,
                            dx + 16 + BaseRes.getResWidth(picX, 0)
                                    + (w - 16 - BaseRes.getResWidth(picX, 0)
                                    - BasePaint.getStringWidth(priceStr)) / 2,
                            dy + 31, 0);
                }
                BasePaint.resetDefaultFont();
            }
        } else {
            // RXDW模式
            if (items == null || items[curMallType] == null) return;
            int w = BaseRes.getResWidth(10370, 0);
            int h = BaseRes.getResHeight(10370, 0);
            int x = (command1Pos[0] - 3 * w) / 4;
            int y = command1Pos[2];
            int len = items[curMallType].length;
            BasePaint.setColor(0xD0D0D0);
            BasePaint.setFont(0, UIHandler.comFontSize);
            short picId = 2006;
            int goldW = BaseRes.getResWidth(picId, 0);
            int goldH = BaseRes.getResHeight(picId, 0);
            for (int row = 0; row < 4; row++) {
                for (int col = 0; col < 3; col++) {
                    BaseRes.drawPng(10370,
                            commandPos[0] + x + col * (x + w),
                            commandPos[1] + row * (y + h), 0);
                    if (MallSelIdx == row * 3 + col) {
                        UtilAPI.drawBox(3,
                                commandPos[0] + x + col * (x + w) - 2,
                                commandPos[1] + row * (y + h) - 2,
                                BaseRes.getResWidth(10370, 0) + 4,
                                BaseRes.getResHeight(10370, 0) + 4);
                    }
                }
            }
            BasePaint.setColor(0xDBD9A8);
            for (int j = 0; j < len; j++) {
                short picX = UtilAPI.getAsynchronousIcon(
                        Item.getIcon(items[curMallType][j]), 0);
                int dy = commandPos[1] + (j / 3) * (y + h);
                int dx = commandPos[0] + x + (j % 3) * (x + w);
                int dx1 = dx + 8 + BaseRes.getResWidth(picX, 0) + 8;
                BaseRes.drawPng(picX, dx + 8, dy + 7, 0);
                BasePaint.drawString(Item.getName(items[curMallType][j]),
                        dx + ((w + 16 + BaseRes.getResWidth(picX, 0))
                                - BasePaint.getStringWidth(
                                Item.getName(items[curMallType][j]))) / 2,
                        dy + 10, 0);
                // Gold and silver prices share one row at h - 2 * goldH below the cell top. With
                // both prices, gold starts at dx1 and silver starts after one gold icon plus the
                // width of "88888". With one price, it is centred: example w 180, icon 40, price
                // icon 16, text 24 gives (180 + 16 + 40 - 16 - 24) / 2 = 98 px from the cell's
                // left edge.
                if (golds[curMallType][j] > 0) {
                    int firstW;
                    if (silvers[curMallType][j] > 0) {
                        firstW = BaseRes.getResWidth(2006, 0);
                        BaseRes.drawPng(2006,
                                dx1,
                                dy + h - 2 * goldH, 0);
                        BasePaint.drawString("" + golds[curMallType][j],
                                dx1 + firstW,
                                dy + h - 2 * goldH
                                        + (goldH - BasePaint.getFontHeight()) / 2, 0);
                    } else {
                        firstW = (w + 16
                                + BaseRes.getResWidth(picX, 0)
                                - BaseRes.getResWidth(2006, 0)
                                - BasePaint.getStringWidth(
                                "" + golds[curMallType][j])) / 2;
                        BaseRes.drawPng(2006, dx + firstW,
                                dy + h - 2 * goldH, 0);
                        BasePaint.drawString("" + golds[curMallType][j],
                                dx + firstW + goldW,
                                dy + h - 2 * goldH
                                        + (goldH - BasePaint.getFontHeight()) / 2, 0);
                    }
                }
                if (silvers[curMallType][j] > 0) {
                    if (golds[curMallType][j] > 0) {
                        BaseRes.drawPng(2005,
                                dx1 + BaseRes.getResWidth(2006, 0)
                                        + BasePaint.getStringWidth("88888"),
                                dy + h - 2 * goldH, 0);
                        BasePaint.drawString("" + silvers[curMallType][j],
                                dx1 + BaseRes.getResWidth(2006, 0) * 2
                                        + BasePaint.getStringWidth("88888"),
                                dy + h - 2 * goldH
                                        + (goldH - BasePaint.getFontHeight()) / 2, 0);
                    } else {
                        int silverW = (w + 16
                                + BaseRes.getResWidth(picX, 0)
                                - BaseRes.getResWidth(2005, 0)
                                - BasePaint.getStringWidth(
                                "" + silvers[curMallType][j])) / 2;
                        BaseRes.drawPng(2005, dx + silverW,
                                dy + h - 2 * goldH, 0);
                        BasePaint.drawString("" + silvers[curMallType][j],
                                dx + silverW + goldW,
                                dy + h - 2 * goldH
                                        + (goldH - BasePaint.getFontHeight()) / 2, 0);
                    }
                }
            }
            BasePaint.resetDefaultFont();
        }
    }

    // =========================================================================
    // Q点商城专属UI（腾讯充值 / 黄钻）
    // =========================================================================

    private static void initQQopenPf() {
        // Group indices follow insertion order: in Q_vip, 0 is recharge and 1 opens VIP; in
        // TXVIPANDRETURN, 0 is VIP and 1 is return. runQQOpenPf depends on both orders.
        CommandList.newCmdGroup(Q_vip_cmdListName);

        String rechargeCmdName = "Qdianchongzhi";
        String openVipCmdName = "kaitonghuangzuan";

        Command.newCmd(rechargeCmdName, 17,
                RechargeCommandsRes[0], RechargeCommandsRes[0]);
        Command.newCmd(openVipCmdName, 17,
                RechargeCommandsRes[1], RechargeCommandsRes[1]);

        // Screens of at least 640x480 on Flash put both buttons at the bottom left, one button
        // width plus 10 px apart. Smaller screens place them relative to command1Pos.
        if (SCREEN_W >= 640 && SCREEN_H >= 480) {
            int baseY = boxBakPos[1] + boxBakPos[3]
                    - (15 + UtilAPI.getButtonHeight(17));
            if (platform == PLATFORM_FLASH) {
                CommandList.addGroupCmd(Q_vip_cmdListName, rechargeCmdName,
                        boxBakPos[0] + 25, baseY);
                CommandList.addGroupCmd(Q_vip_cmdListName, openVipCmdName,
                        boxBakPos[0] + 25 + UtilAPI.getButtonWidth(17) + 10, baseY);
            } else if (platform == PLATFORM_APK) {
                CommandList.addGroupCmd(Q_vip_cmdListName, rechargeCmdName,
                        command1Pos[0] - 350, command1Pos[1]);
                CommandList.addGroupCmd(Q_vip_cmdListName, openVipCmdName,
                        command1Pos[0] + 60, command1Pos[1]);
            }
        } else {
            CommandList.addGroupCmd(Q_vip_cmdListName, rechargeCmdName,
                    command1Pos[0] - 320, command1Pos[1]);
            CommandList.addGroupCmd(Q_vip_cmdListName, openVipCmdName,
                    command1Pos[0], command1Pos[1]);
        }

        // 腾讯VIP和返回按钮
        CommandList.newCmdGroup("TXVIPANDRETURN");
        String vip2 = "TXVIP";
        String TXVIPReturn = "TXReturn";
        Command.newCmd(vip2, 17, 1020, 1020);
        Command.newCmd(TXVIPReturn, 17, 2547, 2547);
        int w = UtilAPI.getButtonWidth(17);
        int h = UtilAPI.getButtonHeight(17);
        // The return button sits 25 px from the box's right edge and 15 px from its bottom, with
        // the VIP button one button width plus 10 px to its left.
        CommandList.addGroupCmd("TXVIPANDRETURN", vip2,
                boxBakPos[0] + boxBakPos[2] - 25 - w * 2 - 10,
                boxBakPos[1] + boxBakPos[3] - 15 - h);
        CommandList.addGroupCmd("TXVIPANDRETURN", TXVIPReturn,
                boxBakPos[0] + boxBakPos[2] - 25 - w,
                boxBakPos[1] + boxBakPos[3] - 15 - h);
    }

    // =========================================================================
    // 充值&VIP
    // =========================================================================

    private static void initVip() {
        CommandList.newCmdGroup(vip_cmdListName);
        String vip = "vip_mall_button";
        Command.newCmd(vip, 17, 1020, 1020);
        CommandList.addGroupCmd(vip_cmdListName, vip,
                boxBakPos[0] + 25,
                boxBakPos[1] + boxBakPos[3] - 15 - UtilAPI.getButtonHeight(17));
    }

    /**
     * Draws the single VIP button that initVip placed 25 px in from the box's left edge, on the
     * same bottom line as the return button.
     */
    private static void drawVip() {
        CommandList.draw(vip_cmdListName);
    }

    /**
     * Any press of the VIP button opens VipModule with argument 2; the mall stays in its current
     * state.
     */
    private static int runVip() {
        if (CommandList.run(vip_cmdListName) >= 0) {
            VipModule.init(2);
        }
        return -1;
    }

    /**
     * Q_vip_cmdListName holds different buttons in RXDW mode, so the group is destroyed and
     * rebuilt here. Index 0 is the top-right "recharge" button and index 1 the bottom-right return
     * button, which runRecharge maps to opening Recharge and closing the mall. isRecharge is reset
     * so a new mall never opens mid-recharge.
     */
    private static void initRecharge() {
        CommandList.destroy(Q_vip_cmdListName, true);
        CommandList.newCmdGroup(Q_vip_cmdListName);
        String Q_recharge = "recharge";
        Command.newCmd(Q_recharge, 17, 2557, 2557);
        CommandList.addGroupCmd(Q_vip_cmdListName, Q_recharge,
                boxBakPos[0] + boxBakPos[2] - 25
                        - UtilAPI.getButtonWidth(17) - 20,
                boxBakPos[1] + UIHandler.MainBak_DrawSY_OneBtn
                        - UtilAPI.getButtonHeight(17));
        Command.newCmd("MallReturnBtn", 17, 2547, 2547);
        CommandList.addGroupCmd(Q_vip_cmdListName, "MallReturnBtn",
                boxBakPos[0] + boxBakPos[2] - 25 - UtilAPI.getButtonWidth(17),
                boxBakPos[1] + boxBakPos[3] - 15 - UtilAPI.getButtonHeight(17));
        isRecharge = false;
    }

    /**
     * Recharge draws over the mall only while isRecharge is set and Recharge.status is
     * non-negative; the tencentOpenPf non-APK case returns right after the buttons.
     */
    private static void drawRecharge() {
        CommandList.draw(Q_vip_cmdListName);
        if (Properties.getChannelSecondId().equals("tencentOpenPf")
                && platform != PLATFORM_APK) return;
        if (Recharge.status >= 0 && isRecharge) {
            Recharge.draw();
        }
    }

    /**
     * Returns 0 only for the return button. While recharging, the buttons are not polled and
     * Recharge.run drives the frame; its 0 clears isRecharge and returns control to the mall.
     */
    private static int runRecharge() {
        if (!isRecharge) {
            int n = CommandList.run(Q_vip_cmdListName);
            if (n == 0) {
                Recharge.init();
                isRecharge = true;
            } else if (n == 1) {
                return 0;
            }
        } else {
            if (Recharge.status >= 0 && isRecharge) {
                if (Recharge.run() == 0) {
                    isRecharge = false;
                }
            }
        }
        return -1;
    }

    /** 充值/购买按钮交互处理（tencentOpenPf平台） */
    private static int runQQOpenPf() {
        // Index 0 opens TencentOpenAPI.showRechargeDialog. Index 1 calls vipPay with 1 when
        // TencentOpenPf.vipState is 2 and with 0 otherwise.
        int index = CommandList.run(Q_vip_cmdListName);
        if (index == 0) {
            // 充值按钮 -> 调用腾讯充值对话框
            TencentOpenAPI.showRechargeDialog();
        } else if (index == 1) {
            // VIP购买按钮 -> 调用腾讯VIP支付
            TencentOpenAPI.vipPay(
                    TencentOpenPf.vipState == 2 ? 1 : 0);
        }
        // 腾讯VIP和返回
        int index1 = CommandList.run("TXVIPANDRETURN");
        if (index1 == 0) {
            VipModule.init(2);
        } else if (index1 == 1) {
            PageMain.invokeReturn();
        }
        return -1;
    }

    /**
     * Draws both tencentOpenPf button groups; drawMallInfo calls it only in tab mode.
     */
    private static void drawQQOpenPf() {
        CommandList.draw(Q_vip_cmdListName);
        CommandList.draw("TXVIPANDRETURN");
    }

    // =========================================================================
    // 购买流程
    // =========================================================================

    private static void drawPlayerSilver() {
        // Draws the silver count in a 120 by 22 box just below the category row.
        UtilAPI.drawBox(4, CompTabPos[0] + 20,
                CompTabPos[1] + CompTabPos[3] + 2, 120, 22);
        BaseRes.drawPng(2005,
                CompTabPos[0] + 30, CompTabPos[1] + CompTabPos[3] + 5, 0);
        BasePaint.drawString("：" + Player.getSilver(),
                CompTabPos[0] + 50, CompTabPos[1] + CompTabPos[3] + 3, 0);
    }

    // --- Q点商城购买界面 ---
    private static void drawPurchaseUI(int x, int y, int w, int h, int titleRes) {
        // Tab-mode dialog frame: outer box, a panel under the title clipped so its background
        // image stays inside the 2 px border, the word backgrounds, and quantity and price rows at
        // y + 145 and y + 175. Each row has an input box 5 px above its label.
        int titleH = UtilAPI.getButtonHeight(1);
        UtilAPI.drawBox(1, x + 2, y + titleH - 5, w - 4, h - titleH);
        int panelX = x + 2 + 20;
        int panelY = y + titleH * 2 - 10;
        int panelW = w - 4 - 40;
        int panelH = 185;
        int[] clip = BasePaint.getClip();
        BasePaint.setClip(panelX + 2, panelY + 2, panelW - 4, panelH - 4);
        BaseRes.drawPng(7966, panelX + 2, panelY + 2, 0);
        BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
        drawWordBg(buyUIPos[0] + 100, buyUIPos[1] + 65);
        UtilAPI.drawBox(3, panelX, panelY, panelW, panelH);
        UtilAPI.drawBox(6, x + 2 + 30, y + 135 - 5, w - 4 - 60, 85);
        UtilAPI.drawTitle(1, x, y, w, titleRes);
        BaseRes.drawPng(word_buyCount, x + 50, y + 145, 0);
        BaseRes.drawPng(word_buyPrice, x + 50, y + 175, 0);
        drawInputBox(x + 130, y + 140);
        drawInputBox(x + 130, y + 170);
    }

    // --- RXDW购买界面（黄金+白银双币） ---
    private static void drawRXDWPurchase(int x, int y, int w, int h, int titleRes) {
        // RXDW variant of drawPurchaseUI. Its panel starts at titleH + 10 instead of 2 * titleH -
        // 10, is 195 px high instead of 185, and places the word backgrounds 10 px higher.
        int titleH = UtilAPI.getButtonHeight(1);
        UtilAPI.drawBox(1, x + 2, y + titleH - 5, w - 4, h - titleH);
        int panelX = x + 2 + 20;
        int panelY = y + titleH + 10;
        int panelW = w - 4 - 40;
        int panelH = 195;
        int[] clip = BasePaint.getClip();
        BasePaint.setClip(panelX + 2, panelY + 2, panelW - 4, panelH - 4);
        BaseRes.drawPng(7966, panelX + 2, panelY + 2, 0);
        BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
        drawWordBg(buyUIPos[0] + 100, buyUIPos[1] + 55);
        UtilAPI.drawBox(3, panelX, panelY, panelW, panelH);
        UtilAPI.drawBox(6, x + 2 + 30, y + 135 - 5, w - 4 - 60, 85);
        UtilAPI.drawTitle(1, x, y, w, titleRes);
        BaseRes.drawPng(word_buyCount, x + 50, y + 145, 0);
        BaseRes.drawPng(word_buyPrice, x + 50, y + 175, 0);
        drawInputBox(x + 130, y + 140);
        drawInputBox(x + 130, y + 170);
    }

    /**
     * Two 160 by 22 backgrounds 25 px apart, behind the item name and price lines of the purchase
     * dialog.
     */
    private static void drawWordBg(int x, int y) {
        UtilAPI.drawBox(2, x, y, 160, 22);
        UtilAPI.drawBox(2, x, y + 25, 160, 22);
    }

    /**
     * Builds the input field from a left cap, two middle tiles and the same cap drawn with mode 2
     * as the right end. The total width is 2 * width(input1) + 2 * width(input2).
     */
    private static void drawInputBox(int x, int y) {
        BaseRes.drawPng(input1, x, y, 0);
        x = x + BaseRes.getResWidth(input1, 0);
        int w = BaseRes.getResWidth(input2, 0);
        for (int j = 0; j < 2; j++) {
            BaseRes.drawPng(input2, x, y, 0);
            x = x + w;
        }
        BaseRes.drawPng(input1, x, y, 2);
    }

    /** 初始化购买界面（设置商品数据） */
    public static void initBuy(long goodId, int itemId, int buyType,
                               int priceGold, int priceSilver) {
        // Must run before the first runBuy or drawBuy of a purchase, because those read the buy_
        // fields and the BuyCommand group built here. buyStatus 0 puts the dialog in its input
        // stage.
        buy_goodId = goodId;
        buy_itemId = itemId;
        buy_type = buyType;
        buy_price_Gold = priceGold;
        buy_price_Silver = priceSilver;
        initBuyCommands();
        buyStatus = 0;
        Command.newCmd("gold", 21, 21);
        Command.newCmd("silver", 21, 21);
        // Only channels other than tencentOpenPf let the player switch between gold and silver.
        // The gold button sits 90 px left of the silver one, 50 px below the word backgrounds.
        if (!Properties.getChannelSecondId().equals("tencentOpenPf")) {
            CommandList.newCmdGroup(buyTypeCommand);
            CommandList.addGroupCmd(buyTypeCommand, "gold",
                    buyUIPos[0] + 110, buyUIPos[1] + 55 + 50);
            CommandList.addGroupCmd(buyTypeCommand, "silver",
                    buyUIPos[0] + 200, buyUIPos[1] + 55 + 50);
        }
    }

    /**
     * Off APK, this is a two-stage flow: stage 0 edits the quantity and waits for buy or cancel,
     * stage 1 waits on the confirmation tip. Cancel returns 0, which sends run back to the main
     * menu; every other frame returns -1. On APK the flow is handed to FiefManager and its result
     * code is returned.
     */
    public static int runBuy() {
        if (platform != PLATFORM_APK) {
            // Flash平台购买逻辑
            if (NStipStatus == 1) {
                if (UtilAPI.runComTip() >= 0) {
                    NStipStatus = 0;
                    BaseInput.clearState();
                }
                return -1;
            }
            if (buyStatus == 0) {
                int n;
                if (!Properties.getChannelSecondId().equals("tencentOpenPf")) {
                    n = CommandList.run(buyTypeCommand);
                    if (n == 0) {
                        buy_type = 2; // 黄金
                    } else if (n == 1) {
                        // Silver is accepted only when the good has a silver price; otherwise a
                        // tip explains gold-only payment and NStipStatus blocks input until it
                        // closes.
                        if (buy_price_Silver != 0) {
                            buy_type = 1; // 白银
                        } else {
                            UtilAPI.initNormalTip("该商品只能用黄金购买！", 1);
                            UtilAPI.setIsTip(false);
                            NStipStatus = 1;
                        }
                    }
                }
                String tmp = BaseInput.getText(buyCountInputName);
                // A typed value replaces buyCount only when it is non-empty and all digits, so
                // invalid input keeps the last valid quantity.
                if (tmp != null && !tmp.equals("") && BaseUtil.isDigital(tmp)) {
                    buyCount = tmp;
                }
                // Platform 4 keeps an inline input open every frame and caps the value at 100 by
                // clearing the field. Example: typing 150 resets the field and shows "100".
                if (BaseExt.getCurPatForm() == 4) {
                    buyCount = BaseInput.getText(buyCountInputName, buyCount);
                    if (BaseUtil.intValue(buyCount) > 100) {
                        BaseInput.clearText(buyCountInputName);
                        buyCount = "100";
                    }
                    BaseInput.showText(
                            1,
                            buyCountInputName,
                            SentenceExtraction.getSentenceByTitle(2348, "di_购买数量", null),
                            buyCount, 0, 1, 4, 1, false);
                }
                n = CommandList.run(BuyCommand);
                // Focus on index 3, the item icon area, turns on the description tip drawn by
                // drawBuyTip.
                if (CommandList.getSelectIdx() == 3) {
                    isBuyTip = true;
                } else {
                    isBuyTip = false;
                }
                if (n >= 0) {
                    BaseInput.clearState();
                    if (n == 0) {
                        BaseInput.showText(
                                BaseExt.getCurPatForm() == 4 ? 1 : 0,
                                buyCountInputName,
                                SentenceExtraction.getSentenceByTitle(2348, "di_购买数量", null),
                                buyCount, 0, 1, 4, 1, false);
                    } else if (n == 1) {
                        // 确认购买
                        if (BaseUtil.isDigital(buyCount)
                                && BaseUtil.intValue(buyCount) <= 100) {
                            if (buy_type == 2) {
                                if (Properties.getChannelSecondId().equals("tencentOpenPf")) {
                                    TencentOpenPf.reqDirectBuyInfo(
                                            buy_goodId, (short) BaseUtil.intValue(buyCount));
                                    UtilAPI.initConnectTip("商品购买中，请稍候...");
                                } else {
                                    UtilAPI.initNormalTip(
                                            SentenceExtraction.getSentenceByTitle(875, "re_提示购买总价",
                                                    new String[][]{
                                                            new String[]{"数量", buyCount + ""},
                                                            new String[]{"道具名", Item.getName(buy_itemId)},
                                                            new String[]{"数量1",
                                                                    (BaseUtil.intValue(buyCount) * buy_price_Gold) + ""}
                                                    }), 0);
                                    UtilAPI.setIsTip(false);
                                    buyStatus = 1;
                                }
                            } else if (buy_type == 1) {
                                UtilAPI.initNormalTip(
                                        SentenceExtraction.getSentenceByTitle(877, "re_购买总价1",
                                                new String[][]{
                                                        new String[]{"数量", buyCount + ""},
                                                        new String[]{"道具名", Item.getName(buy_itemId)},
                                                        new String[]{"数量1",
                                                                (BaseUtil.intValue(buyCount) * buy_price_Silver) + ""}
                                                }), 0);
                                UtilAPI.setIsTip(false);
                                buyStatus = 1;
                            }
                        } else if (BaseUtil.intValue(buyCount) > 100) {
                            BaseInput.clearText(buyCountInputName);
                            buyCount = "100";
                        }
                    } else if (n == 2) {
                        BaseInput.clearText(buyCountInputName);
                        buyCount = "1";
                        destroyBuy();
                        return 0;
                    }
                }
            } else if (buyStatus == 1) {
                // A tip result of 0 confirms the order. Gold outside the tencentOpenPf channel is
                // sent with payType 0; all other orders send buy_type. The quantity goes back to
                // "1" and the dialog to stage 0. A result of 1 only returns to stage 0 and keeps
                // the quantity.
                int tn = UtilAPI.runComTip();
                if (tn == 0) {
                    if (!Properties.getChannelSecondId().equals("tencentOpenPf")
                            && buy_type == 2) {
                        reqBuyGood(buy_goodId, BaseUtil.intValue(buyCount), 0);
                    } else {
                        reqBuyGood(buy_goodId, BaseUtil.intValue(buyCount), buy_type);
                    }
                    UtilAPI.initConnectTip("商品购买中，请稍候...");
                    BaseInput.clearText(buyCountInputName);
                    buyCount = "1";
                    buyStatus = 0;
                } else if (tn == 1) {
                    buyStatus = 0;
                }
            }
            return -1;
        }
        // APK平台购买逻辑
        int n = -1;
        // While the APK result panel shows, button 0 goes back to the main menu and button 1 opens
        // the depot. n stays -1 here, so run does not change status itself.
        if (buyResult == 1) {
            int tn = valneRen.game.RoleManager.runComPanel();
            if (tn == 0) {
                status = STATUS_MAINMENU;
                buyResult = -1;
            } else if (tn == 1) {
                depotOpen = 1;
                buyResult = -1;
                DepotManage.init();
            }
        } else {
            // FiefManager.runBuy returning 1 means a completed purchase, so a result panel is
            // opened over it. Its result is also what runBuy returns, and 0 ends the buy screen.
            n = FiefManager.runBuy();
            if (n == 1) {
                FiefManager.setBuyMallReturn(1);
                valneRen.game.RoleManager.initComPanel(
                        SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null),
                        (short) 3117, null, null, (short) 317, true);
                buyResult = 1;
            }
        }
        return n;
    }

    /**
     * Anchored to command 3 of BuyCommand, the icon area, and bounded by the whole mall box.
     */
    private static void drawBuyTip() {
        if (isBuyTip) {
            int x = CommandList.getGroupCmdPosX(BuyCommand,
                    CommandList.getCmdName(BuyCommand, 3));
            int y = CommandList.getGroupCmdPosY(BuyCommand,
                    CommandList.getCmdName(BuyCommand, 3));
            UtilAPI.paintStrInLimitWidth(Item.getDec(buy_itemId), 0, 0, 230, 7, false);
            UtilAPI.paintTipStr(Item.getDec(buy_itemId) + Item.getEffectDec(buy_itemId), 0,
                    x + 30, y + 30, 150, -1,
                    boxBakPos[0], boxBakPos[1], boxBakPos[2], boxBakPos[3], 0, 0xFFFFFF);
        }
    }

    /**
     * Stage 0 draws the full dialog and stage 1 only the confirmation tip. Prices follow buy_type:
     * 2 shows the gold price, 1 the silver price, and the total below is the quantity times that
     * price.
     */
    public static void drawBuy() {
        if (platform != PLATFORM_APK) {
            if (Properties.getChannelSecondId().equals("tencentOpenPf")) {
                if (buyStatus == 0) {
                    drawPurchaseUI(buyUIPos[0], buyUIPos[1],
                            buyUIPos[2], buyUIPos[3], 8771);
                    CommandList.draw(BuyCommand);
                    BaseRes.drawPng(
                            UtilAPI.getAsynchronousIcon(Item.getIcon(buy_itemId), 0),
                            buyUIPos[0] + 40, buyUIPos[1] + 68, 0);
                    int sy = 65, sx = 160;
                    BasePaint.setColor(0xFFFFFF);
                    BasePaint.drawString(Item.getName(buy_itemId),
                            buyUIPos[0] + sx, buyUIPos[1] + sy, 0);
                    BasePaint.setColor(0xF5B83F);
                    if (buy_type == 2) {
                        BasePaint.drawString(buy_price_Gold + "Q点",
                                buyUIPos[0] + sx, buyUIPos[1] + sy + 30, 0);
                    } else if (buy_type == 1) {
                        BasePaint.drawString(buy_price_Silver + "白银",
                                buyUIPos[0] + sx, buyUIPos[1] + sy + 30, 0);
                    }
                    BasePaint.setColor(0xFFFFFF);
                    String text = buyCount;
                    // Platform 4 blinks a cursor: it shows while inputCount % 40 is below 20, so
                    // 20 frames on and 20 off. The counter is reset only during an on phase once
                    // it passes 500; at 520, 520 % 40 = 0, so it resets to 0.
                    if (BaseExt.getCurPatForm() == 4) {
                        inputCount++;
                        if (inputCount % 40 < 20) {
                            if (inputCount > 500) inputCount = 0;
                            text = buyCount + "|";
                        }
                    }
                    int count = BaseUtil.intValue(buyCount);
                    BasePaint.drawString(text, buyUIPos[0] + 185, buyUIPos[1] + 145, 0);
                    if (buy_type == 2) {
                        BasePaint.drawString(count * buy_price_Gold + "",
                                buyUIPos[0] + 183, buyUIPos[1] + 178, 0);
                    } else if (buy_type == 1) {
                        BasePaint.drawString(count * buy_price_Silver + "",
                                buyUIPos[0] + 183, buyUIPos[1] + 178, 0);
                    }
                    drawBuyTip();
                } else {
                    UtilAPI.drawComTip();
                }
            } else {
                // RXDW购买界面
                if (buyStatus == 0) {
                    drawRXDWPurchase(buyUIPos[0], buyUIPos[1],
                            buyUIPos[2], buyUIPos[3], 8771);
                    CommandList.draw(BuyCommand);
                    BaseRes.drawPng(
                            UtilAPI.getAsynchronousIcon(Item.getIcon(buy_itemId), 0),
                            buyUIPos[0] + 40, buyUIPos[1] + 68, 0);
                    int sy = 57, sx = 160;
                    BasePaint.setColor(0xFFFFFF);
                    BasePaint.drawString(Item.getName(buy_itemId),
                            buyUIPos[0] + sx, buyUIPos[1] + sy, 0);
                    // Two option markers, gold on the left and silver on the right, with image
                    // 8932 drawn 4 px inside the one matching buy_type to show the current payment
                    // choice.
                    BaseRes.drawPng(1656,
                            buyUIPos[0] + sx - 50, buyUIPos[1] + sy + 50, 0);
                    BaseRes.drawPng(1656,
                            buyUIPos[0] + sx + 40, buyUIPos[1] + sy + 50, 0);
                    BasePaint.drawString(
                            SentenceExtraction.getSentenceByTitle(2350, "di_黄金", null),
                            buyUIPos[0] + sx - 18, buyUIPos[1] + sy + 50, 0);
                    BasePaint.drawString(
                            SentenceExtraction.getSentenceByTitle(2351, "di_白银", null),
                            buyUIPos[0] + sx + 72, buyUIPos[1] + sy + 50, 0);
                    BasePaint.setColor(0xF5B83F);
                    // Goods with a silver price show both prices side by side; gold-only goods
                    // show just the gold price, moved right to the centre.
                    if (buy_price_Silver > 0) {
                        BaseRes.drawPng(2006,
                                buyUIPos[0] + sx - 40, buyUIPos[1] + sy + 29, 0);
                        BasePaint.drawString(buy_price_Gold + "",
                                buyUIPos[0] + sx - 20, buyUIPos[1] + sy + 27, 0);
                        BaseRes.drawPng(2005,
                                buyUIPos[0] + sx + 40, buyUIPos[1] + sy + 29, 0);
                        BasePaint.drawString(buy_price_Silver + "",
                                buyUIPos[0] + sx + 60, buyUIPos[1] + sy + 27, 0);
                    } else {
                        BaseRes.drawPng(2006,
                                buyUIPos[0] + sx, buyUIPos[1] + sy + 29, 0);
                        BasePaint.drawString(buy_price_Gold + "",
                                buyUIPos[0] + sx + 20, buyUIPos[1] + sy + 27, 0);
                    }
                    if (buy_type == 2) {
                        BaseRes.drawPng(8932,
                                buyUIPos[0] + sx - 50 + 4, buyUIPos[1] + sy + 50 + 4, 0);
                    } else if (buy_type == 1) {
                        BaseRes.drawPng(8932,
                                buyUIPos[0] + sx + 40 + 4, buyUIPos[1] + sy + 50 + 4, 0);
                    }
                    BasePaint.setColor(0xFFFFFF);
                    String text = buyCount;
                    if (BaseExt.getCurPatForm() == 4) {
                        inputCount++;
                        if (inputCount % 40 < 20) {
                            if (inputCount > 500) inputCount = 0;
                            text = buyCount + "|";
                        }
                    }
                    int count = BaseUtil.intValue(buyCount);
                    BasePaint.drawString(text, buyUIPos[0] + 185, buyUIPos[1] + 145, 0);
                    if (buy_type == 2) {
                        BasePaint.drawString(count * buy_price_Gold + "",
                                buyUIPos[0] + 183, buyUIPos[1] + 176, 0);
                    } else if (buy_type == 1) {
                        BasePaint.drawString(count * buy_price_Silver + "",
                                buyUIPos[0] + 183, buyUIPos[1] + 176, 0);
                    }
                    drawBuyTip();
                } else {
                    UtilAPI.drawComTip();
                }
                // The gold-only tip from runBuy is drawn over the RXDW dialog while NStipStatus is
                // 1.
                if (NStipStatus == 1) {
                    UtilAPI.drawComTip();
                }
            }
        } else {
            FiefManager.drawBuy();
            if (buyResult == 1) {
                valneRen.game.RoleManager.drawComPanel();
            }
        }
    }

    /**
     * The quantity field's command name is the current buyCount text, and its 125 by 24 area lies
     * over the first input box. The buttons sit symmetrically about the dialog centre at y + 235.
     * The 45 by 50 "tip" area covers the item icon drawn at the same offset. The resulting indices
     * 0 to 3 are the ones runBuy checks.
     */
    private static void initBuyCommands() {
        CommandList.destroy(BuyCommand, true);
        CommandList.newCmdGroup(BuyCommand);
        String str1 = "buy";
        String str2 = "cancle";
        Command.newCmd(buyCount, 125, 24);
        Command.newCmd(str1, 0, WORD_BUY, WORD_BUY);
        Command.newCmd(str2, 0, WORD_CANCLE, WORD_CANCLE);
        CommandList.addGroupCmd(BuyCommand, buyCount,
                buyUIPos[0] + 126, buyUIPos[1] + 144);
        CommandList.addGroupCmd(BuyCommand, str1,
                buyUIPos[0] + buyUIPos[2] / 2 - 100, buyUIPos[1] + 235);
        CommandList.addGroupCmd(BuyCommand, str2,
                buyUIPos[0] + buyUIPos[2] / 2 + 35, buyUIPos[1] + 235);
        Command.newCmd("tip", 45, 50);
        CommandList.addGroupCmd(BuyCommand, "tip",
                buyUIPos[0] + 40, buyUIPos[1] + 68);
    }

    /**
     * Removes both purchase groups so their buttons stop responding once the dialog closes.
     */
    private static void destroyBuy() {
        CommandList.destroy(BuyCommand, true);
        CommandList.destroy(buyTypeCommand, true);
    }

    // =========================================================================
    // 黄金详情界面
    // =========================================================================

    private static void initGoldDrenationMain() {
        // Starts in the request state; REQ_GOLD_INFO sends the request and shows the connecting
        // tip that this state waits on.
        staus_goldDrenation = staus_goldDrenation_req;
        REQ_GOLD_INFO();
    }

    /**
     * Returns 0, which makes run go back to the main menu, when the connecting tip returns 0, when
     * the rule text times out, or when the panel's return button is pressed. Once gold counts
     * arrive, the screen opens at once if rule text 34 is cached; otherwise it requests that text
     * and waits.
     */
    private static int runGoldDrenationMain() {
        if (staus_goldDrenation == staus_goldDrenation_req) {
            if (valneRen.game.UtilAPI.runComTip() == 0) {
                return 0;
            }
            if (reqGoldState == 1) {
                reqGoldState = 0;
                if (UIHandler.DrenationInfo != null
                        && UIHandler.DrenationInfo[34] != null) {
                    staus_goldDrenation = staus_goldDrenation_main;
                    initGoldDrenation();
                } else {
                    staus_goldDrenation = staus_goldDrenation_reqRule;
                    UIHandler.reqDrenationInfo((byte) 34);
                    valneRen.game.UtilAPI.initComConnectTip(
                            SentenceExtraction.getSentenceByTitle(1, "di_联网军情获取", null));
                }
            }
        } else if (staus_goldDrenation == staus_goldDrenation_reqRule) {
            // The rule request gets 20000 ms from UIHandler.reqRuleTime_pre; after that a timeout
            // tip shows and the screen closes. A positive UIHandler.respRuleTime_pre means the
            // text arrived.
            if (PageMain.getCurTime() - UIHandler.reqRuleTime_pre > 20000L) {
                valneRen.game.UtilAPI.initColorArrayFontTip(
                        SentenceExtraction.getSentenceByTitle(1129, "di_联网超时", null), 1);
                return 0;
            }
            if (UIHandler.respRuleTime_pre > 0L) {
                staus_goldDrenation = staus_goldDrenation_main;
                initGoldDrenation();
            }
        } else if (staus_goldDrenation == staus_goldDrenation_main) {
            int n = runGoldDrenation();
            if (n >= 0) return n;
        }
        return -1;
    }

    /**
     * Both waiting states only show the connecting tip; the panel itself is drawn only in the main
     * state.
     */
    private static void drawGoldDrenationMain() {
        if (staus_goldDrenation == staus_goldDrenation_req) {
            valneRen.game.UtilAPI.drawComTip();
        } else if (staus_goldDrenation == staus_goldDrenation_reqRule) {
            valneRen.game.UtilAPI.drawComTip();
        } else if (staus_goldDrenation == staus_goldDrenation_main) {
            drawGoldDrenation();
        }
    }

    /**
     * Panel geometry comes from UIHandler.NewSUIMainBakPos: 20 px narrower, 100 px shorter, 40 px
     * lower. The description box is a 110 px strip at the panel bottom, 3 px in from each side and
     * 5 px above the bottom edge. Example: panel y 100 and height 300 put it at y 285. Its scroll
     * height is the wrapped text height plus one font line.
     */
    private static void initGoldDrenation() {
        int tempH = 110;
        goldDreationPanelW = UIHandler.NewSUIMainBakPos[2] - 20;
        goldDreationPanelH = UIHandler.NewSUIMainBakPos[3] - 100;
        goldDreationPanelX = UIHandler.NewSUIMainBakPos[0];
        goldDreationPanelY = UIHandler.NewSUIMainBakPos[1] + 40;
        short DIAOL_X = (short) goldDreationPanelX;
        short DIAOL_Y = (short) goldDreationPanelY;
        BOX_W = (short) goldDreationPanelW;
        BOX_H = (short) goldDreationPanelH;

        goldDrenationDec = UIHandler.DrenationInfo[34];
        InfoPanel.destroy(goldDrenationDecInfopanel);
        int sx = goldDreationPanelX + 3;
        int sy = goldDreationPanelY + goldDreationPanelH - tempH - 5;
        int sw = goldDreationPanelW - 6;
        short[] tempPos = new short[]{
                (short) sx, (short) sy, (short) sw, (short) tempH
        };
        goldDrenationDecPos = tempPos;
        int infoPanelH = UtilAPI.getStringInRectHeight(
                goldDrenationDec, goldDrenationDecPos[2])
                + BasePaint.getFontHeight();
        InfoPanel.newInfoPanel(goldDrenationDecInfopanel, goldDrenationDecPos);
        InfoPanel.setSize(goldDrenationDecInfopanel,
                goldDrenationDecPos[2], infoPanelH);

        valneRen.game.comUI.CommandList.destroy(goldDrenationDecCommandlist, true);
        // The return button is added only when the group is newly created, placed 60 px in from
        // the panel's right edge and 5 px below it. Focus then starts on it (maindix 1).
        if (valneRen.game.comUI.CommandList.newCmdGroup(
                goldDrenationDecCommandlist) == 0) {
            String res = "goldDrenationreturn";
            valneRen.game.comUI.Command.newCmd(res,
                    40,
                    2547,
                    2547,
                    "", valneRen.game.UtilAPI.getButtonWidth(40));
            valneRen.game.comUI.CommandList.addGroupCmd(
                    goldDrenationDecCommandlist, res,
                    goldDreationPanelX + goldDreationPanelW - 60,
                    goldDreationPanelY + goldDreationPanelH + 5);
        }
        goldDrenation_maindix = 1;
    }

    /**
     * The common return key leaves at once. InfoPanel.run gets mode 3 when the text has focus and
     * 2 otherwise. Focus moves to the button when the panel reports 2, or when entry 3 of its
     * position info is at least entry 7. A command name ending in "2" counts as activated; it
     * closes the screen only when it is the return button.
     */
    private static int runGoldDrenation() {
        if (UIHandler.runNewSUIReturn() == 0) {
            return 0;
        }
        int n = InfoPanel.run(goldDrenationDecInfopanel,
                goldDrenation_maindix == 0 ? 3 : 2);
        if (n == 2 || InfoPanel.getPosInfo(goldDrenationDecInfopanel)[3]
                >= InfoPanel.getPosInfo(goldDrenationDecInfopanel)[7]) {
            goldDrenation_maindix = 1;
            if (n == 2) BaseInput.clearState();
        }
        String str = valneRen.game.comUI.CommandList.run(
                goldDrenationDecCommandlist,
                goldDrenation_maindix == 1 ? 3 : 2);
        if (str.endsWith("2")) {
            goldDrenationDec = null;
            if (str.startsWith("goldDrenationreturn")) {
                return 0;
            }
        }
        return -1;
    }

    /**
     * The title and the total gold are centred near the top. The 260 by 80 frame lists paid and
     * free gold with dy = (80 - 2 * fontH) / 3 between them. Example: font 16 gives dy 16, so rows
     * start 16 and 48 px into the frame.
     */
    private static void drawGoldDrenation() {
        UIHandler.drawNewSecondUI((short) 12938);
        BasePaint.setColor(0xffff00);
        String mes = "我的黄金";
        int sx = goldDreationPanelX + (goldDreationPanelW - BasePaint.getStringWidth(mes)) / 2;
        int sy = goldDreationPanelY + 40;
        int tempX = sx, tempY = sy;
        BasePaint.drawString(mes, tempX, tempY, 0);
        BasePaint.setColor(UIHandler.SysFontColor[0]);
        tempX = sx;
        tempY = sy + BasePaint.getFontHeight() + 10;
        int resID = 10373;
        int ImgW = BaseRes.getResWidth(resID, 0);
        int ImgH = BaseRes.getResHeight(resID, 0);
        BaseRes.drawPng(resID, tempX, tempY, 0);
        mes = Player.getGold() + "";
        tempX = sx + ImgW;
        tempY = sy + BasePaint.getFontHeight()
                + 10 + (ImgH - BasePaint.getFontHeight()) / 2;
        BasePaint.drawString(mes, tempX, tempY, 0);

        int frameW = 260;
        int frameH = 80;
        sx = goldDreationPanelX + (goldDreationPanelW - frameW) / 2;
        sy = goldDreationPanelY + 110;
        valneRen.game.UtilAPI.drawBox(5, sx, sy, frameW, frameH);
        valneRen.game.UtilAPI.drawBox(5, sx, sy, frameW, frameH);
        int dy = (frameH - 2 * BasePaint.getFontHeight()) / 3;
        tempX = sx + 20;
        tempY = sy + dy;
        String[] titles = new String[]{"·付费黄金：", "·免费黄金："};
        String[] values = new String[]{Depot.getRechargeGoldNum() + "", Depot.getFreeGoldNum() + ""};
        for (int j = 0; j < 2; j++) {
            tempX = sx + 20;
            String title = titles[j];
            BasePaint.setColor(0xffff00);
            BasePaint.drawString(title, tempX, tempY, 0);
            tempX += BasePaint.getStringWidth(title);
            BaseRes.drawPng(resID, tempX,
                    tempY - (ImgH - BasePaint.getFontHeight()) / 2, 0);
            tempX += ImgW;
            String v = values[j];
            BasePaint.setColor(UIHandler.SysFontColor[0]);
            BasePaint.drawString(v, tempX, tempY, 0);
            tempY += BasePaint.getFontHeight() + dy;
        }

        // Entry 5 of the panel info is the scroll offset, so the text is drawn shifted up by it
        // and clipped to the box. The box is 20 px wider when drawScroll returns false, so the
        // text can use the space a scroll bar would take.
        short[] pidata = InfoPanel.getPosInfo(goldDrenationDecInfopanel);
        short x = pidata[0], y = pidata[1], w = pidata[2], h = pidata[3];
        int Offset = pidata[5];
        int sw = w + (InfoPanel.drawScroll(goldDrenationDecInfopanel,
                x + w, y + 5, h - 10) ? 0 : 20);
        BasePaint.setColor(UIHandler.SysFontColor[0]);
        valneRen.game.UtilAPI.drawBox(5, x, y, sw, h);
        BasePaint.drawStringRect(goldDrenationDec, x + 5, y + 5 - Offset, x + 5, y + 5, sw - 10, h - 5);
        valneRen.game.comUI.CommandList.draw(
                goldDrenationDecCommandlist, goldDrenation_maindix == 1, false);
    }

    // =========================================================================
    // 数据初始化与网络协议
    // =========================================================================

    private static void destroyGoods() {
        // Clears only the main-mall caches; the silver arrays keep their data.
        pageInfos = null;
        goodIds = null;
        stages = null;
        items = null;
        golds = null;
        silvers = null;
    }

    /**
     * 更新某个商品的状态/价格
     */
    public static void resetGood(long goodId, int stage,
                                 int gold, int silver) {
        // Updates every cached copy of goodId in every main-mall category, not just the first
        // match. Silver arrays are not searched. Prices are cast to short, so values outside
        // -32768..32767 wrap around.
        long[] gids;
        if (goodIds == null) return;
        for (int i = 0; i < goodIds.length; i++) {
            if (goodIds[i] == null) continue;
            gids = goodIds[i];
            for (int j = 0; j < gids.length; j++) {
                if (gids[j] == goodId) {
                    stages[i][j] = stage;
                    golds[i][j] = (short) gold;
                    silvers[i][j] = (short) silver;
                }
            }
        }
    }

    /**
     * Packet body: goodType as a byte, then page and pageSize as shorts. The reply is read by
     * loadMallGoods.
     */
    public static void reqMallGoods(int goodType, int page, int pageSize) {
        String dosId = "reqMallGoods";
        BaseIO.openDos(dosId);
        BaseIO.writeByte(dosId, (byte) goodType);
        BaseIO.writeShort(dosId, (short) page);
        BaseIO.writeShort(dosId, (short) pageSize);
        byte[] data = BaseIO.dos2DataArray(dosId);
        BaseIO.closeDos(dosId);
        PacketBuffer.addSendPacket(PacketType.REQ_HD_MALLGOODS, data);
    }

    /**
     * Reply layout: type byte, two page shorts (element 0 is the total page count), a count byte,
     * then count records of goodId long, itemId short, stage int, gold short and silver short.
     * Types 10 and up go to the six silver rows at type - 10, and lower types go to the 12 main
     * rows. Each reply replaces only its own category, and other categories keep their last loaded
     * page.
     */
    public static void loadMallGoods(String dis) {
        // Closes the connecting tip opened by the request, which unblocks run.
        UtilAPI.setIsTip(false);
        int goodType = BaseIO.readByte(dis);
        if (goodType >= 10) {
            // 白银商城数据
            if (pageInfos_silvers == null) {
                pageInfos_silvers = new short[6][];
                goodIds_silvers = new long[6][];
                stages_silvers = new int[6][];
                items_silvers = new short[6][];
                golds_silvers = new short[6][];
                silvers_silvers = new short[6][];
            }
            goodType -= 10;
            pageInfos_silvers[goodType] = new short[]{
                    BaseIO.readShort(dis), BaseIO.readShort(dis)
            };
            // The count is a signed byte, so a page holds at most 127 goods; a negative value
            // would make the array allocation throw NegativeArraySizeException.
            byte count = BaseIO.readByte(dis);
            goodIds_silvers[goodType] = new long[count];
            stages_silvers[goodType] = new int[count];
            items_silvers[goodType] = new short[count];
            golds_silvers[goodType] = new short[count];
            silvers_silvers[goodType] = new short[count];
            for (int i = 0; i < count; i++) {
                goodIds_silvers[goodType][i] = BaseIO.readLong(dis);
                items_silvers[goodType][i] = BaseIO.readShort(dis);
                stages_silvers[goodType][i] = BaseIO.readInt(dis);
                golds_silvers[goodType][i] = BaseIO.readShort(dis);
                silvers_silvers[goodType][i] = BaseIO.readShort(dis);
            }
        } else {
            if (pageInfos == null) {
                pageInfos = new short[12][];
                goodIds = new long[12][];
                stages = new int[12][];
                items = new short[12][];
                golds = new short[12][];
                silvers = new short[12][];
            }
            pageInfos[goodType] = new short[]{
                    BaseIO.readShort(dis), BaseIO.readShort(dis)
            };
            byte count = BaseIO.readByte(dis);
            goodIds[goodType] = new long[count];
            stages[goodType] = new int[count];
            items[goodType] = new short[count];
            golds[goodType] = new short[count];
            silvers[goodType] = new short[count];
            for (int i = 0; i < count; i++) {
                goodIds[goodType][i] = BaseIO.readLong(dis);
                items[goodType][i] = BaseIO.readShort(dis);
                stages[goodType][i] = BaseIO.readInt(dis);
                golds[goodType][i] = BaseIO.readShort(dis);
                silvers[goodType][i] = BaseIO.readShort(dis);
            }
        }
        resetCurMallGoodList();
    }

    /**
     * Packet body: goodId long, count short, payType byte. runBuy sends 0 for gold outside the
     * tencentOpenPf channel and buy_type otherwise.
     */
    public static void reqBuyGood(long goodId, int count, int payType) {
        String dosId = "reqBuyGood";
        BaseIO.openDos(dosId);
        BaseIO.writeLong(dosId, goodId);
        BaseIO.writeShort(dosId, (short) count);
        BaseIO.writeByte(dosId, (byte) payType);
        byte[] data = BaseIO.dos2DataArray(dosId);
        BaseIO.closeDos(dosId);
        PacketBuffer.addSendPacket(PacketType.REQ_HD_BUYGOOD, data);
    }

    /**
     * Fields must be read in stream order: result byte, tip text, depot data consumed by
     * Depot.loadDepot, then the updated good. Java evaluates the resetGood arguments left to
     * right, so they read goodId, stage, gold and silver in that order.
     */
    public static void reqBuyGoodResult(String dis) {
        byte result = BaseIO.readByte(dis);
        String tip = BaseIO.readUTF(dis);
        Depot.loadDepot(dis);
        resetGood(BaseIO.readLong(dis),
                BaseIO.readInt(dis),
                BaseIO.readShort(dis),
                BaseIO.readShort(dis));
        UtilAPI.initNormalTip(tip, 1);
    }

    // =========================================================================
    // 位置初始化
    // =========================================================================

    private static void setPos() {
        // Screens of at least 640x480 build on UIHandler.NewUIMainBak and spread the leftover
        // height evenly. Smaller screens use a fixed 480 by 320 box centred on screen.
        int width = SCREEN_W;
        int height = SCREEN_H;
        int BUY_W = 310;
        int BUY_H = 290;
        int buttonH_1 = UtilAPI.getButtonHeight(1);
        if (width >= 640 && height >= 480) {
            int screenWidth = 640;
            int screenHeight = 480;
            boxBakPos = UIHandler.NewUIMainBak();
            // The leftover height is the box height minus the top area, the bottom button band,
            // the category row, 10 px and four cell heights, divided into six gaps. Example: 460 -
            // 50 - 55 - 30 - 10 - 240 = 75, giving remain 12.
            int remain = boxBakPos[3] - UIHandler.MainBak_DrawSY_OneBtn
                    - (25 + UtilAPI.getButtonHeight(17))
                    - UtilAPI.getButtonHeight(4) - 10
                    - 4 * BaseRes.getResHeight(10370, 0);
            remain = remain / 6;
            CompTabPos = new short[]{
                    (short) (boxBakPos[0] + 25),
                    (short) (boxBakPos[1] + UIHandler.MainBak_DrawSY_OneBtn + remain + 5),
                    (short) (boxBakPos[2] - 50),
                    (short) UtilAPI.getButtonHeight(4)
            };
            commandPos = new int[]{
                    CompTabPos[0],
                    CompTabPos[1] + CompTabPos[3] + 5 + remain
            };
            // command1Pos holds the grid width, the height below the category row, and the row
            // gap, which initGoodsCommand and drawGoods use for slot spacing.
            command1Pos = new int[]{
                    CompTabPos[2],
                    boxBakPos[3] - UIHandler.MainBak_DrawSY_OneBtn
                            - (25 + UtilAPI.getButtonHeight(17)) - remain
                            - UtilAPI.getButtonHeight(4),
                    remain
            };
            buyUIPos = new short[]{
                    (short) ((SCREEN_W - BUY_W) / 2),
                    (short) ((SCREEN_H - BUY_H) / 2),
                    (short) BUY_W, (short) BUY_H
            };
            return;
        }
        int bgW = 480;
        int bgH = 320;
        boxBakPos = new short[]{
                (short) ((SCREEN_W - bgW) / 2),
                (short) ((SCREEN_H - bgH) / 2),
                (short) bgW, (short) bgH
        };
        CompTabPos = new short[]{
                (short) ((SCREEN_W - bgW) / 2 + 20),
                (short) ((SCREEN_H - bgH) / 2 + 50),
                (short) (bgW - 45), (short) (bgH - 100)
        };
        commandPos = new int[]{
                CompTabPos[0] + 10,
                CompTabPos[1] + 30
        };
        // On small screens the row gap is the category area height minus 30 and four cell heights,
        // split four ways.
        command1Pos = new int[]{
                boxBakPos[2] - 100,
                boxBakPos[3] - 40,
                (CompTabPos[3] - 30 - 4 * BaseRes.getResHeight(10370, 0)) / 4
        };
        buyUIPos = new short[]{
                (short) ((SCREEN_W - BUY_W) / 2),
                (short) ((SCREEN_H - BUY_H) / 2),
                (short) BUY_W, (short) BUY_H
        };
    }

    /**
     * Same layout as the large-screen branch of setPos, but without the screen-size check, so RXDW
     * mode always builds on NewUIMainBak.
     */
    private static void setRXDWPos() {
        int BUY_W = 310;
        int BUY_H = 290;
        boxBakPos = UIHandler.NewUIMainBak();
        int remain = boxBakPos[3] - UIHandler.MainBak_DrawSY_OneBtn
                - (25 + UtilAPI.getButtonHeight(17))
                - UtilAPI.getButtonHeight(4) - 10
                - 4 * BaseRes.getResHeight(10370, 0);
        remain = remain / 6;
        CompTabPos = new short[]{
                (short) (boxBakPos[0] + 25),
                (short) (boxBakPos[1] + UIHandler.MainBak_DrawSY_OneBtn + remain + 5),
                (short) (boxBakPos[2] - 50),
                (short) UtilAPI.getButtonHeight(4)
        };
        commandPos = new int[]{
                CompTabPos[0],
                CompTabPos[1] + CompTabPos[3] + 5 + remain
        };
        command1Pos = new int[]{
                CompTabPos[2],
                boxBakPos[3] - UIHandler.MainBak_DrawSY_OneBtn
                        - (25 + UtilAPI.getButtonHeight(17)) - remain
                        - UtilAPI.getButtonHeight(4),
                remain
        };
        buyUIPos = new short[]{
                (short) ((SCREEN_W - BUY_W) / 2),
                (short) ((SCREEN_H - BUY_H) / 2),
                (short) BUY_W, (short) BUY_H
        };
    }

    // =========================================================================
    // 黄金信息协议
    // =========================================================================

    public static void REQ_GOLD_INFO() {
        // The request has an empty body. reqGoldState is cleared so runGoldDrenationMain waits for
        // RESP_GOLD_INFO rather than reacting to an earlier reply.
        String dosId = "REQ_GOLD_INFO";
        BaseIO.openDos(dosId);
        byte[] data = BaseIO.dos2DataArray(dosId);
        BaseIO.closeDos(dosId);
        PacketBuffer.addSendPacket(PacketType.REQ_GOLD_INFO, data);
        valneRen.game.UtilAPI.initComConnectTip(
                SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
        reqGoldState = 0;
    }

    /**
     * Reads two longs, paid gold then free gold, into Depot, where drawGoldDrenation reads them.
     * It also closes the connecting tip and sets reqGoldState so runGoldDrenationMain moves on.
     */
    public static void RESP_GOLD_INFO(String dis) {
        reqGoldState = 1;
        valneRen.game.UtilAPI.setIsTip(false);
        long holdGold = BaseIO.readLong(dis);
        long freeGold = BaseIO.readLong(dis);
        Depot.setRechargeGoldNum(holdGold);
        Depot.setFreeGoldNum(freeGold);
    }
}
