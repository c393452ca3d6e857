/*
 * Runs the in-game shop screen as a per-frame state machine whose state sits entirely in static
 * fields. init clears cached goods, lays out the main screen and its eight category tabs, and sets
 * the main sub-state; run and draw are then called every frame and dispatch on statusMall to the
 * item list, the buy dialog, a waiting panel, recharge or the silver-priced sub-shop. Goods arrive
 * asynchronously: reqMallGoods queues a type-and-page packet, and loadMallGoods parses a reply
 * into arrays indexed by type 1 to 8, or into separate flat arrays for type 9. It rebuilds the
 * visible list only when that type's tab is on screen. drawMainMenu recomputes the per-type "no
 * data" flags that runMainMenu and chooseMall read on the next frame, so run and draw share state
 * through these fields.
 */
package valneRen.game;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.TencentOpenAPI;

import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.data.Item;
import valneRen.data.Player;
import valneRen.data.SentenceExtraction;
import valneRen.game.channel.TencentOpenPf;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;
import valneRen.game.comUI.RollField;

/**
 * Only one shop screen can exist at a time, because every field is static. List, command and tab
 * widgets are addressed through shared registries by string keys such as MallList and MallPanel,
 * so the key fields must stay stable while the screen is open.
 */
public class Mall {

    // ======= 布局位置 =======
    static short[] boxBakPos;
    static short[] mainTabPos;
    /**
     * Inner rectangle {x, y, w, h} below the tab strip, inset 5 pixels from CompTabPos and
     * shortened by the tab height. The gold/silver box and the list start from its y.
     */
    static short[] contentTabPos;
    /**
     * Component rectangle {x, y, w, h} inside the background box. Its bottom edge (y + h) is the
     * baseline for the page, return and command buttons placed below it.
     */
    static short[] CompTabPos;

    // ======= 常量 =======
    static byte status;
    /**
     * The only value init gives status. run and draw do nothing but the tip overlay unless status
     * equals it.
     */
    static final byte status_Mall = 1;

    // ======= 子状态 =======
    static byte statusMall;
    /**
     * Sub-state codes compared against statusMall in runMall and drawMall. statusMain is the
     * tabbed item list, and initMall restores it on every init.
     */
    static final byte statusMain = 2;
    static final byte statusHot = 4;
    static final byte statusSpe = 6;
    static final byte statusEqu = 8;
    static final byte statusProduct = 10;
    static final byte statusSpeed = 12;
    static final byte statusTreasure = 14;
    static final byte statusTreasureBag = 16;
    static final byte statusAll = 18;
    static final byte statusBuySuccess = 20;
    static final byte statusRoleTreau = 22;
    static final byte statusRecharge = 24;
    /**
     * Entered from command 0 of the open-platform group via chooseTxOpen. statusSilverMallBuy
     * returns here when its buy dialog reports 0.
     */
    static final byte statusSilverMall = 25;
    static final byte statusSilverMallBuy = 26;

    // ======= 布局常量 =======
    static int SCREEN_W = BaseUtil.getScreenW();
    static int SCREEN_H = BaseUtil.getScreenH();
    /**
     * The gaps scale a 5-pixel margin from a 240x320 reference screen with integer division. For
     * example, a 480-wide screen gives GAP_X = 5*480/240 = 10, and a 640-high screen gives GAP_Y =
     * 10. Both are read once when the class loads.
     */
    static int BOX_W, BOX_H, BOX1_H, GAP_X = 5 * SCREEN_W / 240, GAP_Y = 5 * SCREEN_H / 320;

    /**
     * Registry key for the tab panel. initMainMenu recreates it, and runMainMenu and drawMainMenu
     * address it by this name.
     */
    static String MallPanel = "MallPanel";

    // =================滚动命令组===================
    static String comMallTxOpen = "commalltxopen";
    /**
     * Focus index on the main screen, acted on by chooseMall. 0 is the button at buy_button, which
     * chooseMall sends to recharge; 1 is the item list; 2 is previous page; 3 is next page; 5 is
     * return. Keyboard navigation never lands on 4.
     */
    static int mainMenuIdx;
    /**
     * Read by chooseTxOpen: 0 just moves focus to the list, any other value acts on the selected
     * command. runCommandTxOpen sets it to 1 when the close button is hit.
     */
    static int TxOpenIdx;

    // ============标签页==============
    static int mainTabIdx;

    // ========== 底部按钮 ==========
    static int box_h;
    /**
     * Button rectangles are stored as {x, y, w, h}. The same four values are used for pointer hit
     * tests, for UtilAPI.initButtonSelect and for drawing.
     */
    static int[] buy_button;
    static int[] return_button;
    static int[] UpPage;// 上页
    static int[] DownPage;// 下页
    static int[] PageIdx;// 页次

    // ========== 商品列表 ==========
    static String MallList = "malllist";
    /**
     * initMainMenu sets this to 60. It is used as each list row's height in ItemList.addItem, as
     * the drawn row box height and in the row visibility test.
     */
    static int mainTabPanel;// 标签的高
    /**
     * Row index decoded from ItemList.runItemList's coded result; it selects which row gets the
     * focus frame in drawMainMenu.
     */
    static int ItemListIDx;
    static int Mall_idx;
    /**
     * Page requested for the active tab. On a tab switch it is seeded from that type's cached
     * current page, or 1; chooseMall keeps it between 1 and the cached page total before each
     * request.
     */
    static int page;// 当前页面

    // 各类商品数量
    static int ItemLength;
    static int ItemLengthSpe;
    static int ItemLengthEqu;
    static int ItemLengthProduct;
    static int ItemLengthSpeed;
    static int ItemLengthTreasure;
    static int ItemLengthTreasBag;
    static int ItemLengthOther;
    static int ItemLengthSilver;

    /**
     * Goods type 1 to 8 of the tab on screen, always mainTabIdx + 1 when set in runMainMenu. It is
     * the row index into goodIds, items, golds, silvers, stages and pageInfos.
     */
    static int MallType;// 商城物品类型 主页面改变时改变
    /**
     * Selected list row, taken from ItemList.getSelectIdx (main list) or the decoded silver list
     * index. It indexes the goods arrays when the buy dialog opens.
     */
    static int sel;
    /**
     * Set by chooseMall when a page request goes out and cleared by loadMallGoods on any
     * non-silver reply. While set, the hourglass shows and the empty list shows the loading text.
     */
    static boolean MallUpDown;// 判断上,下页面

    /**
     * True while that type has no cached goods (goodIds row null). drawMainMenu recomputes these
     * every frame; runMainMenu uses them for the hourglass, and chooseMall refuses to page a type
     * whose flag is set.
     */
    static boolean Mall_Hot;
    static boolean Mall_Spe;
    static boolean Mall_Equ;
    static boolean Mall_Product;
    static boolean Mall_Speed;
    static boolean Mall_Treas;
    static boolean Mall_BagTreas;
    static boolean Mall_Other;
    /**
     * Resource id whose width and height size the previous/next page commands. drawSilverMall
     * draws it at those command positions.
     */
    static short ChooseLow = 4468;
    static int bigBH;// 放大变量

    // ========== 标签数据 ==========
    static final short[][] MallTabs = {//
            {2367, 2366},// 热卖
            {2373, 2372},// 特价
            {2129, 2128},// 装备
            {2185, 2184},// 生产
            {2160, 2159},// 加速
            {2266, 2265},// 宝物
            {2229, 2228},// 宝箱
            {3231, 3232}// 其他
    };

    /**
     * Registry keys for the silver sub-shop's item list and command group.
     */
    static String itemlistSilvermall = "itemlistsilvermall";
    static String comlistSilvermall = "comlistsilvermall";
    /**
     * Silver list rectangle {x, y, w, h} inside the second-level panel, leaving BH + 15 pixels at
     * the bottom for the command row.
     */
    static short[] silverListPos;

    // ===========白银商城，点亮黄钻=======================
    static int silverMallIdx;
    /**
     * True from a silver request until drawSilverMall sees goodIds_silver filled. Meanwhile the
     * page label reads 0/0, the hourglass shows and the empty list shows the request text.
     */
    static boolean isReqSilver;
    /**
     * Current silver page. drawSilverMall overwrites it from the last reply each frame, and
     * runMall steps it for the previous/next commands.
     */
    static int silverPage;

    /**
     * Each row is indexed by goods type 1 to 8; row 0 is allocated but never written.
     * pageInfos[type] is {total pages, current page} exactly as read from a reply, so the drawn
     * label is pageInfos[t][1] + "/" + pageInfos[t][0].
     */
    static short[][] pageInfos, items, golds, silvers;
    /**
     * A null row means that type has not been loaded yet. runMainMenu and drawMainMenu test
     * exactly this to decide between requesting and reusing cached goods.
     */
    static long goodIds[][];
    /**
     * Per-good stage values, passed with id, item, gold and silver into FiefManager.initBuyDIR.
     */
    static int stages[][];

    /**
     * Flat arrays for the silver sub-shop (type 9), filled only by loadMallGoods. destroyGoods
     * does not clear them.
     */
    static short[] pageInfos_silver, items_silver, golds_silver, silvers_silver;
    static long[] goodIds_silver;
    static int[] stages_silver;

    // ====================================================
    public static void init() {
        // Order matters here. destroyGoods drops cached goods so this visit fetches fresh data,
        // and initMainMenu must build the layout arrays before anything draws.
        status = status_Mall;
        destroyGoods();
        initMainMenu();
        initMall();
        UIHandler.setSecondUIIsAlpha(false);
    }

    /**
     * Returns runMall's result, or -1. While a tip is up, input goes only to the tip, which is
     * dismissed once runComTip returns 0 or more.
     */
    public static int run() {
        // The mall does not advance while the tip is active, so a pending purchase or page change
        // waits until the tip closes.
        if (UtilAPI.isTip) {
            if (UtilAPI.runComTip() >= 0) {
                UtilAPI.isTip = false;
            }
        } else if (status == status_Mall) {
            return runMall();
        }
        return -1;
    }

    /**
     * The tip is drawn after the mall so it appears above every sub-state.
     */
    public static void draw() {
        if (status == status_Mall) {
            drawMall();
        }
        // Drawn on the same condition run uses, so a visible tip is always the one receiving
        // input.
        if (UtilAPI.isTip) {
            UtilAPI.drawComTip();
        }
    }

    /**
     * Frees the scrolling-text widget. The command, button and list teardown for leaving the
     * screen is done in chooseMall before PageMain.invokeReturn.
     */
    public static void destroy() {
        RollField.destroy();
    }

    // 控制层..............................
    static void initMall() {
        statusMall = statusMain;
    }

    /**
     * res stays -1 except when RoleManager.run or Recharge.run hands back a value, which run then
     * returns to the caller. runMainMenu's own result is always -1.
     */
    static int runMall() {
        int res = -1;
        if (statusMall == statusMain) {
            res = runMainMenu();
        } else if (statusMall == statusHot) {
            // runBuy result 0 means the dialog was dismissed, 1 means a purchase went through.
            // Other values keep the dialog open for another frame.
            int resBuy = FiefManager.runBuy();
            if (resBuy == 0) {// 返回商城主界面
                statusMall = statusMain;
            } else if (resBuy == 1) {
                FiefManager.setBuyMallReturn(1);
                // 等待界面
                statusMall = statusBuySuccess;
                // Shows the network-request message as a panel; its result is handled by the
                // statusBuySuccess branch below.
                RoleManager.initComPanel(//
                        SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null), //
                        (short) 3117, null, null, (short) 317, true);
            }
        } else if (statusMall == statusSpe) {

        } else if (statusMall == statusEqu) {

        } else if (statusMall == statusProduct) {

        } else if (statusMall == statusSpeed) {

        } else if (statusMall == statusTreasure) {

        } else if (statusMall == statusTreasureBag) {

        } else if (statusMall == statusBuySuccess) {
            // 0 returns to the list; 1 switches to the role manager with its depot screen opened.
            int resmsg = RoleManager.runComPanel();
            if (resmsg == 0) {
                statusMall = statusMain;
            } else if (resmsg == 1) {
                statusMall = statusRoleTreau;
                valneRen.gameHD.DepotManage.init();
            }
        } else if (statusMall == statusRoleTreau) {
            // Forwarded unchanged to the caller of run, so the role manager can end the shop
            // screen.
            res = RoleManager.run();
        } else if (statusMall == statusRecharge) {
            // Result 0 returns to the list; every other value, -1 included, is returned straight
            // out of run without changing state.
            int resRecharge = Recharge.run();
            if (resRecharge == 0) {
                statusMall = statusMain;
            } else {
                return resRecharge;
            }
        } else if (statusMall == statusAll) {

        } else if (statusMall == statusSilverMall) {
            // runSilverMall returns the activated command index (0 first button, 1 previous page,
            // 2 next page, 3 close) or -1. Both 0 and 3 go back to the main list.
            int rs = runSilverMall();
            if (rs == 0) {
                statusMall = statusMain;
            } else if (rs == 1) {
                // Previous page only from page 2 up, for example 3 becomes 2. The list is emptied
                // and isReqSilver set so the panel shows the request state until the reply lands.
                if (silverPage > 1) {
                    silverPage--;
                    isReqSilver = true;
                    ItemList.delAllItem(itemlistSilvermall);
                    reqMallGoods(9, silverPage);
                }
            } else if (rs == 2) {
                // pageInfos_silver is non-null only after a silver reply. Next page does nothing
                // until that reply has arrived.
                if (pageInfos_silver != null && silverPage < pageInfos_silver[0]) {
                    silverPage++;
                    isReqSilver = true;
                    ItemList.delAllItem(itemlistSilvermall);
                    reqMallGoods(9, silverPage);
                }
            } else if (rs == 3) {
                statusMall = statusMain;
            }
        } else if (statusMall == statusSilverMallBuy) {
            // Same handling as the main buy branch, except dismissing returns to the silver shop
            // rather than the main list.
            int resBuy2 = FiefManager.runBuy();
            if (resBuy2 == 0) {// 返回白银商城
                statusMall = statusSilverMall;
            } else if (resBuy2 == 1) {
                FiefManager.setBuyMallReturn(1);
                // 等待界面
                statusMall = statusBuySuccess;
                RoleManager.initComPanel(//
                        SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null), //
                        (short) 3117, null, null, (short) 317, true);
            }
        }
        return res;
    }

    /**
     * Layers from back to front: cached background, first-level UI (only outside the main list),
     * optional dimming, then the active sub-screen.
     */
    static void drawMall() {
        UIHandler.drawBakBufImage();
        // Sub-screens are dialogs over the underlying UI, so the first-level layer is drawn behind
        // them; the main list covers it itself.
        if (statusMall != statusMain) {
            UIHandler.drawFirstLevelUI();
        }
        if (UIHandler.isDrawAlph) {
            // After a dialog closes and the main list is back, the dimming is drawn on this frame
            // only and the flag is cleared, so it stops on the next frame.
            if (statusMall == statusMain) {
                UIHandler.isDrawAlph = false;
            }
            UIHandler.fillAlphaRect(//
                    UIHandler.DrawAlphValue[UIHandler.getIsDrawSecondAlph()][0], //
                    UIHandler.DrawAlphValue[UIHandler.getIsDrawSecondAlph()][1],//
                    0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
        }
        if (statusMall == statusMain) {
            drawMainMenu();
        } else if (statusMall == statusHot) {
            FiefManager.drawBuy();
        } else if (statusMall == statusSpe) {

        } else if (statusMall == statusEqu) {

        } else if (statusMall == statusProduct) {

        } else if (statusMall == statusSpeed) {

        } else if (statusMall == statusTreasure) {

        } else if (statusMall == statusTreasureBag) {

        } else if (statusMall == statusBuySuccess) {
            RoleManager.drawComPanel();
        } else if (statusMall == statusRoleTreau) {
            RoleManager.draw();
        } else if (statusMall == statusRecharge) {
            Recharge.draw();
        } else if (statusMall == statusAll) {

        } else if (statusMall == statusSilverMall) {
            drawSilverMall();
        } else if (statusMall == statusSilverMallBuy) {
            FiefManager.drawBuy();
        }
    }

    /**
     * Setting mainTabIdx to -1 makes runMainMenu treat the next frame's tab as a switch, so that
     * tab's goods are rebuilt from cache or requested again.
     */
    public static void setMainMenuPanel(int index) {
        mainTabIdx = -1;
        LablePanel.setSelectIdx(MallPanel, index);
    }

    //==========================腾讯开放平台标签====================
    static void initCommandTxopen() {
        // Builds a six-command group whose indices are the values chooseTxOpen switches on, so the
        // array order must stay in step with that method. Every command sits just below
        // CompTabPos; commands 4 and 5 sit one button height plus 10 pixels lower.
        final String cmdName[] = {"TxsliverMall", "TxupPage", "TxdownPage", "TxmallReturn", "QdianMall", "OpenHuangzhuan"};
        String[] cmdText = {"白银商城", "上页", "下页", "返回","Q\t点充值","开通黄钻"};
        short[] icon = {6746, -1, -1, 2547, -1, -1};
        short[] iconPress = {6746, -1, -1,2547,-1,-1};
        CommandList.destroy(comMallTxOpen, true);
        CommandList.newCmdGroup(comMallTxOpen);
        // Commands 1 and 2 are icon-less hit areas sized by the ChooseLow image and placed BW
        // pixels left and right of the component's centre line.
        for (int i = 0; i < cmdName.length; i++) {
            if (i == 0) {
                Command.newCmd(cmdName[i], 8, icon[i], iconPress[i], cmdText[i], UIHandler.BW);
                CommandList.addGroupCmd(comMallTxOpen, cmdName[i], CompTabPos[0] + 5, CompTabPos[1] + CompTabPos[3] + 5);
            } else if (i == 1 || i == 2) {
                int h = BaseRes.getResHeight(ChooseLow, 0);
                int w = BaseRes.getResWidth(ChooseLow, 0);
                Command.newCmd(cmdName[i], w, h);
                if (i == 1) {
                    CommandList.addGroupCmd(comMallTxOpen, cmdName[i], CompTabPos[0] + CompTabPos[2] / 2 - UIHandler.BW - w, CompTabPos[1] + CompTabPos[3] + 5);
                } else if (i == 2) {
                    CommandList.addGroupCmd(comMallTxOpen, cmdName[i], CompTabPos[0] + CompTabPos[2] / 2 + UIHandler.BW, CompTabPos[1] + CompTabPos[3] + 5);
                }
            } else if (i == 3) {
                Command.newCmd(cmdName[i], 8, icon[i], iconPress[i], cmdText[i], UIHandler.BW);
                CommandList.addGroupCmd(comMallTxOpen, cmdName[i], CompTabPos[0] + CompTabPos[2] - UIHandler.BW - 5, CompTabPos[1] + CompTabPos[3] + 5);
            }else if(i >= 4){
                // Commands 4 and 5 are 1.5 button widths wide. Command 4 is shifted further left
                // by the width of the vip payment image so the two sit side by side.
                Command.newCmd(cmdName[i], (3*UIHandler.BW/2), UtilAPI.getButtonHeight(8));
                if(i == 4){
                    CommandList.addGroupCmd(comMallTxOpen, cmdName[i], CompTabPos[0] + CompTabPos[2] - (3*UIHandler.BW/2)-BasePaint.getImageWidth("vip/vipPay"), CompTabPos[1] + CompTabPos[3] + UIHandler.BH + 10);
                }else if(i == 5){
                    CommandList.addGroupCmd(comMallTxOpen, cmdName[i], CompTabPos[0] + CompTabPos[2] - (3*UIHandler.BW/2)-10, CompTabPos[1] + CompTabPos[3] + UIHandler.BH + 10);
                }
            }
        }
    }

    /**
     * Returns 2 when a command is activated, 1 for the "1"-suffixed result of CommandList.run, and
     * -1 otherwise.
     */
    static int runCommandTxOpen() {
        // 关闭按钮
        if (valneRen.gameHD.UtilAPI.runCloseButton() == 0) {
            // The close button is treated as activating the return command (index 3), so
            // chooseTxOpen maps it to mainMenuIdx 5 and the screen closes.
            TxOpenIdx = 1;
            CommandList.setSelectIdx(comMallTxOpen, 3);
            return 2;
        }

        // The run mode differs (3 when the list has focus, 2 otherwise), and the result is told
        // apart only by its last character.
        String enterCmd = CommandList.run(comMallTxOpen, mainMenuIdx == 1 ? 3 : 2);
        if (enterCmd.endsWith("2")) {
            return 2;
        } else if (enterCmd.endsWith("1")) {
            return 1;
        }
        return -1;
    }

    /**
     * Translates the open-platform command selection into the main screen's mainMenuIdx values
     * that chooseMall acts on. Commands 1, 2 and 3 become previous page (2), next page (3) and
     * return (5). Command 0 switches to the silver sub-shop, and commands 4 and 5 open platform
     * payment dialogs.
     */
    static void chooseTxOpen() {
        // With TxOpenIdx 0 no command runs; focus simply moves to the item list.
        if (TxOpenIdx == 0) {
            mainMenuIdx = 1;
        } else {
            if (CommandList.getSelectIdx(comMallTxOpen) == 0) {
                //点击白银商城事件
                statusMall = statusSilverMall;
                initSilverMall();
                mainMenuIdx = -1;

            } else if (CommandList.getSelectIdx(comMallTxOpen) == 1) {

                mainMenuIdx = 2;
            } else if (CommandList.getSelectIdx(comMallTxOpen) == 2) {

                mainMenuIdx = 3;
            } else if (CommandList.getSelectIdx(comMallTxOpen) == 3) {

                mainMenuIdx = 5;
            }else if(CommandList.getSelectIdx(comMallTxOpen) == 4){
                mainMenuIdx = -1;
                //Q点充值
                TencentOpenAPI.showRechargeDialog();
            }else if(CommandList.getSelectIdx(comMallTxOpen) == 5){
                // The vipPay argument is 1 when TencentOpenPf.vipState equals 2, and 0 otherwise.
                mainMenuIdx = -1;
                //黄钻充值
                TencentOpenAPI.vipPay(TencentOpenPf.vipState==2?1:0);
            }
        }
    }

    // 主菜单..........................................
    static void initMainMenu() {

        // 页次初始化
        page = 1;
        // 标签的高
        mainTabPanel = 60;
        // 按钮高度
        int BtnH = UtilAPI.getButtonHeight(8);
        // 商城物品按钮宽
        int MallItemBtnW = 40 + 2 * GAP_X;
        // 商城物品按钮高
        int MallItemBtnH = BtnH;// 与底部按钮等高
        // 标签的高度
        int MallTabH = BaseRes.getResHeight(1876, 0);
        // Locals shadow the static screen size so the layout uses the size at this call rather
        // than at class load.
        int SCREEN_W = BaseUtil.getScreenW();
        int SCREEN_H = BaseUtil.getScreenH();
        // 标题
        String[] title = {//
                "热卖",// 0
                "特价",// 1
                "装备",// 2
                "生产",// 3
                "加速",// 4
                "宝物",// 5
                "宝箱",// 6
                "其他"};// 7
        // 主背景尺寸
        short[] Silver_Gold_flag = UIHandler.setMainBak();
        // UIHandler.setMainBak returns the background box size as {width, height}; the box is
        // centred with integer division. For example, 480 - 440 = 40 gives x = 20.
        short goldW = Silver_Gold_flag[0];
        short goldH = Silver_Gold_flag[1];
        boxBakPos = new short[]{//
            (short) ((SCREEN_W - goldW) / 2),//
            (short) ((SCREEN_H - goldH) / 2),//
            (short) (goldW),//
            (short) (goldH)};
        // Height leaves room under the component for two font lines, the bottom button row and
        // margins. For example, with box height 400, font 16 and button 30: 400 - 32 - 4 - 30 - 5
        // = 329.
        CompTabPos = new short[]{//
            (short) (boxBakPos[0] + 10), //
            (short) (boxBakPos[1] + BasePaint.getFontHeight() + 10), //
            (short) (boxBakPos[2] - 20), //
            (short) (boxBakPos[3] - 2 * BasePaint.getFontHeight() - 4 - BtnH - 5)}; //
        // The content area is inset 5 pixels on each side and starts below the tab strip, whose
        // height comes from the tab image resource.
        contentTabPos = new short[]{//
            (short) (CompTabPos[0] + 5), (short) (CompTabPos[1] + MallTabH + 5), //
            (short) (CompTabPos[2] - 10), (short) (CompTabPos[3] - MallTabH - 10)};
        // 按多少个按钮计算.
        int divi_space = (CompTabPos[2] - 4 * MallItemBtnW) / 3;
        // box_h fits the two text lines of the gold/silver box plus margin; for example, a
        // 16-pixel font gives 40. buy_button's y simplifies to CompTabPos[1] + box_h/2 + 8, for
        // example 50 + 20 + 8 = 78.
        box_h = 5 * BasePaint.getFontHeight() / 2;
        // 商城物品列表起始位置
        int MallItemList_sy = //
                contentTabPos[1] + box_h + 5;
        // 购买按钮
        buy_button = new int[]{//
            CompTabPos[0] + CompTabPos[2] - MallItemBtnW - 10,//
            ((CompTabPos[1] - BasePaint.getFontHeight()) * 2 + 4 * BasePaint.getFontHeight() + box_h - 2 * BasePaint.getFontHeight()) / 2 + 5 + 3, MallItemBtnW, MallItemBtnH};
        // 返回按钮
        return_button = new int[]{//
            (short) (CompTabPos[0] + CompTabPos[2] - (40 + 2 * GAP_X) - 2),
            (short) (CompTabPos[1] + CompTabPos[3] + 3),//
            (short) MallItemBtnW, (short) MallItemBtnH};
        // 上页按钮
        UpPage = new int[]{//
            (short) (CompTabPos[0] + 5), //
            (short) (CompTabPos[1] + CompTabPos[3] + 3), //
            (short) MallItemBtnW, (short) MallItemBtnH};
        // 下页按钮
        DownPage = new int[]{//
            (short) (CompTabPos[0] + 5 + MallItemBtnW + divi_space), (short) (CompTabPos[1] + CompTabPos[3] + 3), (short) MallItemBtnW, (short) MallItemBtnH};
        // 页次按钮
        PageIdx = new int[]{//
            (short) (CompTabPos[0] + 5 + 2 * MallItemBtnW + 2 * divi_space),//
            (short) (CompTabPos[1] + CompTabPos[3] + 3), //
            (short) MallItemBtnW, (short) MallItemBtnH};
        // 初始化标签
        LablePanel.destory(MallPanel);
        // Above, divi_space spreads four button widths over the component width with three gaps.
        // For example, width 420 and 60-pixel buttons give (420 - 240)/3 = 60, so previous page
        // sits at x+5, next page at x+5+120 and the page label at x+5+240.
        LablePanel.newLablePanel(MallPanel, CompTabPos);
        // title.length is eight, one tab per MallTabs row, so tab index i corresponds to goods
        // type i + 1.
        for (int i = 0; i < title.length; i++) {
            LablePanel.addTab(MallPanel, MallTabs[i], null);
        }
        // 初始化商城列表
        ItemList.destroy();
        // The list starts below the gold/silver box and ends 7 pixels above the component's bottom
        // edge.
        short[] MallPos = {//
            (short) (CompTabPos[0] + 5),//
            (short) (MallItemList_sy),//
            (short) (CompTabPos[2] - 20),//
            (short) (CompTabPos[1] + CompTabPos[3] - MallItemList_sy - 7)//
        };
        ItemList.newItemList(MallList, MallPos);
        // 初始化按钮索引
        mainMenuIdx = 0;
        // 商城物品列表索引
        ItemListIDx = 0;
        // mainTabIdx starts at -1, so on the first frame the selected tab counts as a switch and
        // triggers the first goods request.
        Mall_idx = 0;// 商城索引(标签页)
        // 主界面标签 改变次数
        mainTabIdx = -1;
        UIHandler.initCloseButton();
    }

    /**
     * Handles one frame of input. Pointer hits on the bottom buttons record the target in
     * mainMenuIdx and start a button press; keys move focus or confirm; the tab panel and item
     * list run after that. chooseMall performs the action when runButtonSelect reports 2 or when a
     * key or list activation sets res. The method always returns -1.
     */
    static int runMainMenu() {
        int res = 0;
        // 按键处理
        int btn_res = UtilAPI.runButtonSelect();
        // While a button press is in progress (non-zero result) no new input is read, so a second
        // action cannot start until it finishes.
        if (btn_res == 0) {
            // 判断关闭按钮
            if (BaseInput.isPointerAction(1,//
                    return_button[0], return_button[1], return_button[2], return_button[3])
                    || valneRen.gameHD.UtilAPI.runCloseButton() == 0) {//
                mainMenuIdx = 5;
                UtilAPI.initButtonSelect(//
                        return_button[0], return_button[1], return_button[2], return_button[3]);
            } else if (BaseInput.isPointerAction(1,//
                    DownPage[0], DownPage[1], DownPage[2], DownPage[3])) {//
                mainMenuIdx = 3;
                UtilAPI.initButtonSelect(//
                        DownPage[0], DownPage[1], DownPage[2], DownPage[3]);
            } else if (BaseInput.isPointerAction(1,//
                    UpPage[0], UpPage[1], UpPage[2], UpPage[3])) {//
                mainMenuIdx = 2;
                UtilAPI.initButtonSelect(//
                        UpPage[0], UpPage[1], UpPage[2], UpPage[3]);
            } else if (BaseInput.isPointerAction(1,//
                    buy_button[0], buy_button[1], buy_button[2], buy_button[3])) {//
                mainMenuIdx = 0;
                UtilAPI.initButtonSelect(//
                        buy_button[0], buy_button[1], buy_button[2], buy_button[3]);
            } else if (BaseInput.isSingleKeyPressed(262144)) {
                // This key acts like the return button: focus goes to 5 and a press starts with no
                // rectangle.
                mainMenuIdx = 5;
                UtilAPI.initButtonSelect();
            } else {
                // When the list has focus it handles its own navigation keys, so these focus moves
                // apply only to the buttons.
                if (mainMenuIdx != 1) {
                    // This key confirms the focused button by setting res, which sends the current
                    // mainMenuIdx to chooseMall at the end of the frame.
                    if (BaseInput.isSingleKeyPressed(65536)) {
                        res = 1;
                        BaseInput.clearState();
                    } else if (BaseInput.isSingleKeyPressed(//
                            1)) {
                        // Backward order is 5 to 3, 3 to 2, 2 to the list (1) or to 0 when the
                        // list is empty, and 1 to 0; at 0 the key does nothing.
                        if (mainMenuIdx == 5) {
                            mainMenuIdx = 3;
                        } else if (mainMenuIdx != 0) {
                            if (mainMenuIdx == 2) {
                                // 没有商品时跳回购买按钮
                                if (ItemList.getItemNum(MallList) <= 0) {
                                    mainMenuIdx = 0;
                                } else {
                                    mainMenuIdx--;
                                }
                            } else {
                                mainMenuIdx--;
                            }
                        }
                        BaseInput.clearState();
                    } else if (BaseInput.isSingleKeyPressed(//
                            2)) {
                        // Forward order is 0 to the list (1) or to 2 when the list is empty, 1 to
                        // 2, 2 to 3, and 3 to 5; at 5 focus stays put.
                        if (mainMenuIdx == 3) {
                            mainMenuIdx = 5;
                        } else if (mainMenuIdx == 5) {
                            mainMenuIdx = 5;
                        } else if (mainMenuIdx == 0) {
                            // 没有商品时跳过列表
                            if (ItemList.getItemNum(MallList) <= 0) {
                                mainMenuIdx = 2;
                            } else {
                                mainMenuIdx++;
                            }
                        } else {
                            mainMenuIdx++;
                        }
                        BaseInput.clearState();
                    }
                }
                // 标签，需要判断导航
                LablePanel.run(MallPanel, 3);
                // Comparing with mainTabIdx detects a tab change made this frame, whether by key
                // or pointer.
                int select_tab = LablePanel.getSelectIdx(MallPanel);
                // When the tab did not change, nothing is done here.
                if (select_tab == mainTabIdx) {
                    // 标签未切换
                    int select_item = -1;
                    if (mainTabIdx == 0) {
                    } else if (mainTabIdx == 1) {
                    } else if (mainTabIdx == 2) {
                    } else if (mainTabIdx == 1) {
                    } else if (mainTabIdx == 2) {
                    } else if (mainTabIdx == 1) {
                    } else if (mainTabIdx == 2) {
                    }
                } else {
                    // For a switch, the page is restored from the cached reply's current page when
                    // that type was loaded. The bounds and null checks cover the first visit, when
                    // pageInfos is still null.
                    mainTabIdx = select_tab;
                    page = (pageInfos != null && select_tab >= 0 && select_tab + 1 < pageInfos.length && pageInfos[select_tab + 1] != null) ? pageInfos[select_tab + 1][1] : 1;

                    // 如果 有值 没请求过 再请求
                    if (mainTabIdx == 0) {
                        // Each branch follows one pattern: set MallType to tab + 1, then either
                        // rebuild the list from cached goods or, when none are cached, clear the
                        // list and request page 1. For example, switching to tab 2 with goodIds[3]
                        // null requests type 3, page 1.
                        MallType = 1;
                        // 请求商品
                        if (goodIds != null) {
                            if (goodIds[1] == null) {
                                ItemList.delAllItem(MallList);
                                reqMallGoods(1, 1);
                            } else {
                                // 初始化信息数据
                                initTabHot();
                            }
                        } else {
                            reqMallGoods(1, 1);
                        }

                    } else if (mainTabIdx == 1) {
                        MallType = 2;//商城商品类型
                        // 请求商品
                        if (goodIds != null) {
                            if (goodIds[2] == null) {
                                ItemList.delAllItem(MallList);
                                reqMallGoods(2, 1);
                            } else {
                                // 初始化信息数据
                                initTabSpe();
                            }
                        } else {
                            reqMallGoods(2, 1);
                        }
                    } else if (mainTabIdx == 2) {
                        MallType = 3;//商城商品类型
                        // 请求商品
                        if (goodIds != null) {
                            if (goodIds[3] == null) {
                                ItemList.delAllItem(MallList);
                                reqMallGoods(3, 1);
                            } else {
                                // 初始化信息数据
                                initTabEque();
                            }
                        } else {
                            reqMallGoods(3, 1);
                        }
                    } else if (mainTabIdx == 3) {
                        MallType = 4;//商城商品类型
                        // 请求商品
                        if (goodIds != null) {
                            if (goodIds[4] == null) {
                                ItemList.delAllItem(MallList);
                                reqMallGoods(4, 1);
                            } else {
                                // 初始化信息数据
                                initTabProduct();
                            }
                        } else {
                            reqMallGoods(4, 1);
                        }
                    } else if (mainTabIdx == 4) {
                        MallType = 5;//商城商品类型
                        // 请求商品
                        if (goodIds != null) {
                            if (goodIds[5] == null) {
                                ItemList.delAllItem(MallList);
                                reqMallGoods(5, 1);
                            } else {
                                // 初始化信息数据
                                initTabSpeed();
                            }
                        } else {
                            reqMallGoods(5, 1);
                        }
                    } else if (mainTabIdx == 5) {
                        MallType = 6;//商城商品类型
                        // 请求商品
                        if (goodIds != null) {
                            if (goodIds[6] == null) {
                                ItemList.delAllItem(MallList);
                                reqMallGoods(6, 1);
                            } else {
                                // 初始化信息数据
                                initTabTreasure();
                            }
                        } else {
                            reqMallGoods(6, 1);
                        }
                    } else if (mainTabIdx == 6) {
                        MallType = 7;//商城商品类型
                        // 请求商品
                        if (goodIds != null) {
                            if (goodIds[7] == null) {
                                ItemList.delAllItem(MallList);
                                reqMallGoods(7, 1);
                            } else {
                                // 初始化信息数据
                                initTabTreasBag();
                            }
                        } else {
                            reqMallGoods(7, 1);
                        }
                    } else if (mainTabIdx == 7) {
                        MallType = 8;//商城商品类型
                        // 请求商品
                        if (goodIds != null) {
                            if (goodIds[8] == null) {
                                ItemList.delAllItem(MallList);
                                reqMallGoods(8, 1);
                            } else {
                                // 初始化信息数据
                                initTabOther();
                            }
                        } else {
                            reqMallGoods(8, 1);
                        }
                    }
                }

                // 键操作所获依照 商城物品列表的焦点
                ItemListIDx = ItemList.runItemList(MallList, 3);

                // runItemList's result is coded. 10000 or more means row (value - 10000) was
                // activated; a value equal to the row count means focus left past the last row; -1
                // means it left above the first row; -100 or less marks row -(value) - 100 as
                // focused. For example, 10002 activates row 2 and -103 focuses row 3.
                sel = ItemList.getSelectIdx(MallList);
                // 判断焦点在物品上
                if (ItemList.getItemNum(MallList) != 0) {
                    // Activating a row focuses the list and sets res, so chooseMall opens the buy
                    // dialog for the selected row.
                    if (ItemListIDx >= 10000) {
                        ItemListIDx -= 10000;
                        mainMenuIdx = 1;
                        res = 1;
                    } else if (ItemListIDx == ItemList.getItemNum(MallList)) {
                        // 最后一个按钮编号
                        ItemListIDx = ItemList.getItemNum(MallList) - 1;
                        mainMenuIdx = 2;
                    } else if (ItemListIDx == -1) {
                        // Leaving above the first row moves focus to the button at index 0.
                        mainMenuIdx = 0;
                    } else if (ItemListIDx <= -100) {
                        // Focuses the list without activating a row.
                        ItemListIDx = -ItemListIDx - 100;
                        mainMenuIdx = 1;
                    }
                }
            }
        }
        // A completed button press (2) or a key or list activation runs the focused action exactly
        // once.
        if (btn_res == 2 || res != 0) {
            // 判断按钮
            chooseMall();
        }
        // The hourglass shows while a page request is in progress or while the current tab's type
        // has no cached goods.
        if (MallUpDown || //
                (Mall_Hot && MallType == 1)
                || (Mall_Spe && MallType == 2)
                || (Mall_Equ && MallType == 3)
                || (Mall_Product && MallType == 4)
                || (Mall_Speed && MallType == 5)
                || (Mall_Treas && MallType == 6)
                || (Mall_BagTreas && MallType == 7)
                || (Mall_Other && MallType == 8)) {
            UtilAPI.showHourGlass();
        }

        // Callers get -1 whatever happened; any result from this screen travels through statusMall
        // instead.
        return -1;
    }

    /**
     * Acts on mainMenuIdx: 1 opens the buy dialog, 2 and 3 request the previous or next page, 5
     * tears the screen down and returns to the previous page, and 0 opens recharge.
     */
    static void chooseMall() {
        // The buy dialog receives the selected good's item, id, stage, gold and silver from the
        // current type's rows at index sel.
        if (mainMenuIdx == 1) {
            // 购买物品
            statusMall = statusHot;

            FiefManager.initBuyDIR(//
                    items[MallType][sel], goodIds[MallType][sel],//
                    stages[MallType][sel], golds[MallType][sel], silvers[MallType][sel]);
            UIHandler.isDrawAlph = true;
        } else if (mainMenuIdx == 2) {
            // Previous page is ignored while the type has no cached goods, or when its current
            // page is already 1. Otherwise the list is cleared, MallUpDown is set until the reply
            // arrives, and the lowered page (never below 1) is requested. For example, {5, 3}
            // requests page 2.
            if (MallType == 1) {
                if (!Mall_Hot) {
                    if (pageInfos[MallType][1] != 1) {
                        ItemList.delAllItem(MallList);
                        MallUpDown = true;
                        if (page > 1) {
                            page--;
                        }
                        reqMallGoods(MallType, page);
                    }
                }
            } else if (MallType == 2) {
                if (!Mall_Spe) {
                    if (pageInfos[MallType][1] != 1) {
                        ItemList.delAllItem(MallList);
                        MallUpDown = true;
                        if (page > 1) {
                            page--;
                        }
                        reqMallGoods(MallType, page);
                    }
                }
            } else if (MallType == 3) {
                if (!Mall_Equ) {
                    if (pageInfos[MallType][1] != 1) {
                        ItemList.delAllItem(MallList);
                        MallUpDown = true;
                        if (page > 1) {
                            page--;
                        }
                        reqMallGoods(MallType, page);
                    }
                }
            } else if (MallType == 4) {
                if (!Mall_Product) {
                    if (pageInfos[MallType][1] != 1) {
                        ItemList.delAllItem(MallList);
                        MallUpDown = true;
                        if (page > 1) {
                            page--;
                        }
                        reqMallGoods(MallType, page);
                    }
                }
            } else if (MallType == 5) {
                if (!Mall_Speed) {
                    if (pageInfos[MallType][1] != 1) {
                        ItemList.delAllItem(MallList);
                        MallUpDown = true;
                        if (page > 1) {
                            page--;
                        }
                        reqMallGoods(MallType, page);
                    }
                }
            } else if (MallType == 6) {
                if (!Mall_Treas) {
                    if (pageInfos[MallType][1] != 1) {
                        ItemList.delAllItem(MallList);
                        MallUpDown = true;
                        if (page > 1) {
                            page--;
                        }
                        reqMallGoods(MallType, page);
                    }
                }
            } else if (MallType == 7) {
                if (!Mall_BagTreas) {
                    if (pageInfos[MallType][1] != 1) {
                        ItemList.delAllItem(MallList);
                        MallUpDown = true;
                        if (page > 1) {
                            page--;
                        }
                        reqMallGoods(MallType, page);
                    }
                }
            } else if (MallType == 8) {
                if (!Mall_Other) {
                    if (pageInfos[MallType][1] != 1) {
                        ItemList.delAllItem(MallList);
                        MallUpDown = true;
                        if (page > 1) {
                            page--;
                        }
                        reqMallGoods(MallType, page);
                    }
                }
            }
        } else if (mainMenuIdx == 3) {
            // Next page is ignored when the current page equals the total. Otherwise page rises
            // while it is below the total and is requested; for example, {5, 3} requests page 4.
            if (MallType == 1) {
                if (!Mall_Hot) {
                    if (pageInfos[MallType][1] != pageInfos[MallType][0]) {
                        ItemList.delAllItem(MallList);
                        MallUpDown = true;
                        if (pageInfos[MallType][0] > page) {
                            page++;
                        }
                        reqMallGoods(MallType, page);
                    }
                }
            } else if (MallType == 2) {
                if (!Mall_Spe) {
                    if (pageInfos[MallType][1] != pageInfos[MallType][0]) {
                        ItemList.delAllItem(MallList);
                        MallUpDown = true;
                        if (pageInfos[MallType][0] > page) {
                            page++;
                        }
                        reqMallGoods(MallType, page);
                    }
                }
            } else if (MallType == 3) {
                if (!Mall_Equ) {
                    if (pageInfos[MallType][1] != pageInfos[MallType][0]) {
                        ItemList.delAllItem(MallList);
                        MallUpDown = true;
                        if (pageInfos[MallType][0] > page) {
                            page++;
                        }
                        reqMallGoods(MallType, page);
                    }
                }
            } else if (MallType == 4) {
                if (!Mall_Product) {
                    if (pageInfos[MallType][1] != pageInfos[MallType][0]) {
                        ItemList.delAllItem(MallList);
                        MallUpDown = true;
                        if (pageInfos[MallType][0] > page) {
                            page++;
                        }
                        reqMallGoods(MallType, page);
                    }
                }
            } else if (MallType == 5) {
                if (!Mall_Speed) {
                    if (pageInfos[MallType][1] != pageInfos[MallType][0]) {
                        ItemList.delAllItem(MallList);
                        MallUpDown = true;
                        if (pageInfos[MallType][0] > page) {
                            page++;
                        }
                        reqMallGoods(MallType, page);
                    }
                }
            } else if (MallType == 6) {
                if (!Mall_Treas) {
                    if (pageInfos[MallType][1] != pageInfos[MallType][0]) {
                        ItemList.delAllItem(MallList);
                        MallUpDown = true;
                        if (pageInfos[MallType][0] > page) {
                            page++;
                        }
                        reqMallGoods(MallType, page);
                    }
                }
            } else if (MallType == 7) {
                if (!Mall_BagTreas) {
                    if (pageInfos[MallType][1] != pageInfos[MallType][0]) {
                        ItemList.delAllItem(MallList);
                        MallUpDown = true;
                        if (pageInfos[MallType][0] > page) {
                            page++;
                        }
                        reqMallGoods(MallType, page);
                    }
                }
            } else if (MallType == 8) {
                if (!Mall_Other) {
                    if (pageInfos[MallType][1] != pageInfos[MallType][0]) {
                        ItemList.delAllItem(MallList);
                        MallUpDown = true;
                        if (pageInfos[MallType][0] > page) {
                            page++;
                        }
                        reqMallGoods(MallType, page);
                    }
                }
            }
        } else if (mainMenuIdx == 4) {
        } else if (mainMenuIdx == 5) {
            // Input is cleared and every command, button and widget is destroyed before leaving,
            // so nothing registered here leaks into the next screen.
            BaseInput.clearState();
            CommandList.destroy();
            Command.destroy();
            destroy();
            PageMain.invokeReturn();
        } else if (mainMenuIdx == 0) {
            // The button at index 0 opens recharge as a dimmed dialog over the list.
            statusMall = statusRecharge;
            Recharge.init();
            UIHandler.isDrawAlph = true;
        }
    }

    /**
     * Besides drawing, this recomputes the per-type "no data" flags each frame and publishes them
     * to the static Mall_* fields that runMainMenu and chooseMall read. The frame, gold and silver
     * totals, bottom buttons, page label and either the goods rows or a loading/empty message
     * follow.
     */
    static void drawMainMenu() {
        //商城物品标签是否为空
        boolean _Mall_Hot = true;
        boolean _Mall_Spe = true;
        boolean _Mall_Equ = true;
        boolean _Mall_Product = true;
        boolean _Mall_Speed = true;
        boolean _Mall_Treas = true;
        boolean _Mall_BagTreas = true;
        boolean _Mall_Other = true;
        // A type counts as empty exactly when its goodIds row is null. With no cache at all, every
        // flag keeps its initial true value.
        if (goodIds != null) {
            if (goodIds[1] == null) {
                _Mall_Hot = true;
            } else {
                _Mall_Hot = false;
            }
            if (goodIds[2] == null) {
                _Mall_Spe = true;
            } else {
                _Mall_Spe = false;
            }
            if (goodIds[3] == null) {
                _Mall_Equ = true;
            } else {
                _Mall_Equ = false;
            }
            if (goodIds[4] == null) {
                _Mall_Product = true;
            } else {
                _Mall_Product = false;
            }
            if (goodIds[5] == null) {
                _Mall_Speed = true;
            } else {
                _Mall_Speed = false;
            }
            if (goodIds[6] == null) {
                _Mall_Treas = true;
            } else {
                _Mall_Treas = false;
            }
            if (goodIds[7] == null) {
                _Mall_BagTreas = true;
            } else {
                _Mall_BagTreas = false;
            }
            if (goodIds[8] == null) {
                _Mall_Other = true;
            } else {
                _Mall_Other = false;
            }
        } else {
            _Mall_Hot = true;
        }
        // Published only after all eight are computed, so readers on the next frame see a
        // consistent set.
        Mall_Hot = _Mall_Hot;
        Mall_Spe = _Mall_Spe;
        Mall_Equ = _Mall_Equ;
        Mall_Product = _Mall_Product;
        Mall_Speed = _Mall_Speed;
        Mall_Treas = _Mall_Treas;
        Mall_BagTreas = _Mall_BagTreas;
        Mall_Other = _Mall_Other;
        // 按钮高度
        int BtnH = UtilAPI.getButtonHeight(8);
        // 商城物品按钮高
        int MallItemBtnH = BtnH;// 与底部按钮等高
        // 屏幕宽高
        int SCREEN_W = BaseUtil.getScreenW();
        int SCREEN_H = BaseUtil.getScreenH();
        //组件背景
        UIHandler.drawComBak();
        //大框
        UtilAPI.drawBox(1, boxBakPos[0], boxBakPos[1], boxBakPos[2], boxBakPos[3]);
        //边框 上
        UtilAPI.drawBox(6, CompTabPos[0],
                CompTabPos[1] - UtilAPI.getButtonHeight(9),
                CompTabPos[2],
                UtilAPI.getButtonHeight(4) + UtilAPI.getButtonHeight(9));
        //边框 下
        UtilAPI.drawBox(6,
                CompTabPos[0], CompTabPos[1] + CompTabPos[3] - 3,
                CompTabPos[2], MallItemBtnH + 9);
        // Draws the top bar across the component width using the same height offset as the upper
        // frame.
        UtilAPI.drawButton(CompTabPos[0], CompTabPos[1] - UtilAPI.getButtonHeight(9), 9, CompTabPos[2], 8100, false);
        //关闭按钮
        UIHandler.drawCloseButton();
        //标签
        LablePanel.draw(MallPanel);
        short tabX = contentTabPos[0];
        //金币白银框
        UtilAPI.drawBox(5, CompTabPos[0] + 5,//
                contentTabPos[1],
                CompTabPos[2] - 10,//
                box_h);
        // Centres two font lines inside the box. For example, box_h 40 with a 16-pixel font starts
        // at 4 pixels down.
        int GoldFrameY = contentTabPos[1] +
                (box_h - 2 * BasePaint.getFontHeight()) / 2;
        //白银图标尺寸
        int res_w = BaseRes.getResWidth(2005, 0);
        int res_h = BaseRes.getResHeight(2005, 0);
        //金币图标
        BaseRes.drawPng(2006,
                tabX + 5,
                GoldFrameY + 2 , 0);
        // Both amounts are indented by the silver icon's width, so the gold and silver numbers
        // line up.
        UtilAPI.drawString("：" + Player.getGold(),
                tabX + res_w + 10,
                GoldFrameY, 0, 0x7ef8c3);
        //白银图标
        BaseRes.drawPng(2005,
                tabX + 5,
                GoldFrameY + BasePaint.getFontHeight() + 2, 0);
        UtilAPI.drawString("：" + Player.getSilver(),
                tabX + res_w + 10,
                GoldFrameY + BasePaint.getFontHeight(), 0, 0x7ef8c3);
        //返回按钮
        UtilAPI.drawButton(//
                return_button[0], return_button[1], 8, return_button[2], 2547,//
                mainMenuIdx == 5);
        // 购买
        UtilAPI.drawButton(//
                buy_button[0], buy_button[1], 8, buy_button[2], 2557,//
                mainMenuIdx == 0);
        //上页 2612
        UtilAPI.drawButton(//
                UpPage[0], UpPage[1], 8, UpPage[2], 2612,//
                mainMenuIdx == 2);
        //下页 2617
        UtilAPI.drawButton(//
                DownPage[0], DownPage[1], 8, DownPage[2], 2617,//
                mainMenuIdx == 3);
        // 页次 0/0
        if (MallType == 1) {
            // The label shows current/total from the cached reply, for example {5, 2} draws "2/5",
            // or "0/0" while the type has no cached goods. When MallType matches no tab, the final
            // branch also draws "0/0".
            UtilAPI.drawButton(//
                    PageIdx[0], PageIdx[1], 8, PageIdx[2],//
                    _Mall_Hot ? "0/0" : pageInfos[1][1] + "" + "/" + pageInfos[1][0] + "",//
                    false);
        } else if (MallType == 2) {
            UtilAPI.drawButton(//
                    PageIdx[0], PageIdx[1], 8, PageIdx[2],//
                    _Mall_Spe ? "0/0" : pageInfos[2][1] + "" + "/" + pageInfos[2][0] + "",//
                    false);
        } else if (MallType == 3) {
            UtilAPI.drawButton(//
                    PageIdx[0], PageIdx[1], 8, PageIdx[2],//
                    _Mall_Equ ? "0/0" : pageInfos[3][1] + "" + "/" + pageInfos[3][0] + "",//
                    false);
        } else if (MallType == 4) {
            UtilAPI.drawButton(//
                    PageIdx[0], PageIdx[1], 8, PageIdx[2],//
                    _Mall_Product ? "0/0" : pageInfos[4][1] + "" + "/" + pageInfos[4][0] + "",//
                    false);
        } else if (MallType == 5) {
            UtilAPI.drawButton(//
                    PageIdx[0], PageIdx[1], 8, PageIdx[2],//
                    _Mall_Speed ? "0/0" : pageInfos[5][1] + "" + "/" + pageInfos[5][0] + "",//
                    false);
        } else if (MallType == 6) {
            UtilAPI.drawButton(//
                    PageIdx[0], PageIdx[1], 8, PageIdx[2],//
                    _Mall_Treas ? "0/0" : pageInfos[6][1] + "" + "/" + pageInfos[6][0] + "",//
                    false);
        } else if (MallType == 7) {
            UtilAPI.drawButton(//
                    PageIdx[0], PageIdx[1], 8, PageIdx[2],//
                    _Mall_BagTreas ? "0/0" : pageInfos[7][1] + "" + "/" + pageInfos[7][0] + "",//
                    false);
        } else if (MallType == 8) {
            UtilAPI.drawButton(//
                    PageIdx[0], PageIdx[1], 8, PageIdx[2],//
                    _Mall_Other ? "0/0" : pageInfos[8][1] + "" + "/" + pageInfos[8][0] + "",//
                    false);
        } else {
            UtilAPI.drawButton(//
                    PageIdx[0], PageIdx[1], 8, PageIdx[2],//
                    "0/0",//
                    false);
        }
        // The list top and width here must match MallPos from initMainMenu so the clip and rows
        // line up with ItemList's own positions.
        int listY = contentTabPos[1] + box_h + 5;
        int listW = CompTabPos[2] - 10;
        // 没有商品
        if (ItemList.getItemNum(MallList) <= 0) {
            // With no rows, a placeholder box fills the list area instead.
            UtilAPI.drawBox(5, CompTabPos[0] + 5,//
                    CompTabPos[1] - BasePaint.getFontHeight() + 2 * BasePaint.getFontHeight() + 5 + box_h + 5,
                    CompTabPos[2] - 10,//
                    CompTabPos[1] + CompTabPos[3] - listY - 10);
            // 加载中....
            String loading = SentenceExtraction.getSentenceByTitle(1642, "di_商品请求", null);
            String none = SentenceExtraction.getSentenceByTitle(1643, "di_暂无商品", null);
            // Shows the loading text while the type has no cache or a page request is in progress;
            // otherwise the reply had no goods, and the "none" text appears.
            if (MallType == 1) {
                UtilAPI.drawStokeText(//
                        (//
                        _Mall_Hot || MallUpDown)//
                        ? loading : none,//
                        tabX + 5, listY + 10, 0x7ef8c3, 0, 0);
            } else if (MallType == 2) {
                UtilAPI.drawStokeText(//
                        (//
                        _Mall_Spe || MallUpDown)//
                        ? loading : none,//
                        tabX + 5, listY + 10, 0x7ef8c3, 0, 0);
            } else if (MallType == 3) {
                UtilAPI.drawStokeText(//
                        (//
                        _Mall_Equ || MallUpDown)//
                        ? loading : none,//
                        tabX + 5, listY + 10, 0x7ef8c3, 0, 0);
            } else if (MallType == 4) {
                UtilAPI.drawStokeText(//
                        (//
                        _Mall_Product || MallUpDown)//
                        ? loading : none,//
                        tabX + 5, listY + 10, 0x7ef8c3, 0, 0);
            } else if (MallType == 5) {
                UtilAPI.drawStokeText(//
                        (//
                        _Mall_Speed || MallUpDown)//
                        ? loading : none,//
                        tabX + 5, listY + 10, 0x7ef8c3, 0, 0);
            } else if (MallType == 6) {
                UtilAPI.drawStokeText(//
                        (//
                        _Mall_Treas || MallUpDown)//
                        ? loading : none,//
                        tabX + 5, listY + 10, 0x7ef8c3, 0, 0);
            } else if (MallType == 7) {
                UtilAPI.drawStokeText(//
                        (//
                        _Mall_BagTreas || MallUpDown)//
                        ? loading : none,//
                        tabX + 5, listY + 10, 0x7ef8c3, 0, 0);
            } else if (MallType == 8) {
                UtilAPI.drawStokeText(//
                        (//
                        _Mall_Other || MallUpDown)//
                        ? loading : none,//
                        tabX + 5, listY + 10, 0x7ef8c3, 0, 0);
            }
        } else {
            // The scroll bar sits at the list's right edge; rows are drawn 15 pixels narrower to
            // leave room for it.
            ItemList.drawScroll(MallList, //
                    CompTabPos[0] + listW - 4,
                    listY, CompTabPos[1] + CompTabPos[3] - listY - 10);
            // The previous clip is saved so it can be restored after drawing the rows, and rows
            // scrolled partly out of view are cut at the list edges.
            int[] current_clip = BasePaint.getClip();
            BasePaint.setClip(CompTabPos[0] + 5,
                    listY - 3,
                    listW,
                    ItemList.getPosInfo(MallList)[3] + 3);
            // Index 4 of ItemList's position info is the scroll offset; subtracting it from each
            // row's position gives its screen y.
            int offY = ItemList.getPosInfo(MallList)[4];
            for (int i = 0; i < ItemList.getItemNum(MallList); i++) {
                // A row is drawn only if its bottom is below the list top and its top is within
                // the visible height, so off-screen rows cost nothing.
                int item_y = ItemList.getItemPos(MallList, i);
                //背景
                if (item_y + mainTabPanel - offY > 0 && //
                        item_y - offY <= (CompTabPos[1] + CompTabPos[3] - listY - 5 - BtnH)) {
                    UtilAPI.drawBox(5, //
                tabX,//
                listY + item_y - offY,//
                // 商城物品列表的宽w - 滚动条预留
                listW - 15, //
                mainTabPanel);
                    //商城物品
                    drawTabHot(i, tabX,//
                    listY + item_y - offY,//
                    listW - 15,//
                    mainTabPanel);
                    // 焦点
                    if (ItemListIDx == i && mainMenuIdx == 1) {
                        // The focus frame is drawn 2–3 pixels outside the row, and only when the
                        // list itself holds focus.
                        UtilAPI.drawBox(//
                        3,//
                        tabX - 2,//
                        listY + item_y - 3 - offY,//
                        listW - 11,//
                        mainTabPanel + 6);
                    }
                }
            }
            // Restores the clip saved above so later drawing is not cut to the list area.
            BasePaint.setClip(current_clip[0], current_clip[1], current_clip[2], current_clip[3]);
        }
    }

    /**
     * Draws one goods row for whichever type MallType selects, not only the hot tab. The icon is
     * on the left, centred vertically; to its right are two text lines, "n. name" above and price
     * plus gold amount below, followed by the gold icon.
     */
    static void drawTabHot(int idx, int x, //
            int y, int w, int h) {
        //1.物品图标
        short icon = //
                UtilAPI.getAsynchronousIcon(Item.getIcon(items[MallType][idx]), 0);
        // The icon is fetched asynchronously, and its size is measured after the fetch so the text
        // starts just past whatever image is returned.
        int res_h = BaseRes.getResHeight(icon, 0);
        int res_w = BaseRes.getResWidth(icon, 0);
        // 金币图标高度
        int res_h2 = BaseRes.getResHeight(2006, 0);
        BaseRes.drawPng(//
                icon,
                x + 5, y + (h - res_h) / 2, 0);
        //2.物品名称
        UtilAPI.drawString(//
                (idx + 1) //
                + ". " + //
                Item.getName(items[MallType][idx]),//
                x + res_w + 5 + 5, //
                y + (h - 2 * BasePaint.getFontHeight()) / 2,//
                0, 0x7ef8c3);
        //3.物品价格
        String price = SentenceExtraction.getSentenceByTitle(1640, "di_价格", null);
        // The price line is indented by the width of the "n. " prefix so it aligns with the name.
        // For example, row 0 is prefixed "1. ".
        UtilAPI.drawString(//
                price//
                + golds[MallType][idx] + ""//
                ,//
                x + res_w + 5 + 5//
                + BasePaint.getStringWidth((idx + 1) + ". "),//
                y + (h - 2 * BasePaint.getFontHeight()) / 2 + BasePaint.getFontHeight(), //
                0, 0x7ef8c3);
        // 金币图标
        BaseRes.drawPng(2006,//
                x + res_w + 5 + 5//
                + BasePaint.getStringWidth((idx + 1) + ". " + //
                price + golds[MallType][idx] + ""//
                )//
                + 5,//
                y + (h - 2 * BasePaint.getFontHeight()) / 2 + BasePaint.getFontHeight()//
                +(BasePaint.getFontHeight() - res_h2) / 2,//
                0);
    }

    /**
     * Empties the list, adds one row per good of this type at the fixed row height, and puts focus
     * back on the first row. The other initTab methods do the same with their own type's count.
     */
    static void initTabHot() { //到达热卖
        ItemList.delAllItem(MallList);
        int len = ItemLength;
        for (int i = 0; i < len; i++) {
            ItemList.addItem(MallList, mainTabPanel);
        }
        ItemList.setFocus(MallList, 0);
    }

    /**
     * Counts come from ItemLengthSpe, which loadMallGoods writes for type 2.
     */
    static void initTabSpe() { //到达特价
        // 将商品初始化为特价的商品
        ItemList.delAllItem(MallList);
        int len = ItemLengthSpe;
        for (int i = 0; i < len; i++) {
            ItemList.addItem(MallList, mainTabPanel);
        }
        ItemList.setFocus(MallList, 0);
    }

    static void initTabEque() {
        ItemList.delAllItem(MallList);
        int len = ItemLengthEqu;
        for (int i = 0; i < len; i++) {
            ItemList.addItem(MallList, mainTabPanel);
        }
        ItemList.setFocus(MallList, 0);
    }

    static void initTabProduct() {
        ItemList.delAllItem(MallList);
        int len = ItemLengthProduct;
        for (int i = 0; i < len; i++) {
            ItemList.addItem(MallList, mainTabPanel);
        }
        ItemList.setFocus(MallList, 0);
    }

    static void initTabSpeed() {
        ItemList.delAllItem(MallList);
        int len = ItemLengthSpeed;
        for (int i = 0; i < len; i++) {
            ItemList.addItem(MallList, mainTabPanel);
        }
        ItemList.setFocus(MallList, 0);
    }

    static void initTabTreasure() {
        ItemList.delAllItem(MallList);
        int len = ItemLengthTreasure;
        for (int i = 0; i < len; i++) {
            ItemList.addItem(MallList, mainTabPanel);
        }
        ItemList.setFocus(MallList, 0);
    }

    static void initTabTreasBag() {
        ItemList.delAllItem(MallList);
        int len = ItemLengthTreasBag;
        for (int i = 0; i < len; i++) {
            ItemList.addItem(MallList, mainTabPanel);
        }
        ItemList.setFocus(MallList, 0);
    }

    static void initTabOther() {
        ItemList.delAllItem(MallList);
        int len = ItemLengthOther;
        for (int i = 0; i < len; i++) {
            ItemList.addItem(MallList, mainTabPanel);
        }
        ItemList.setFocus(MallList, 0);
    }

    // 白银商城
    static void initSilverMall() {
        // Command indices 0 to 3 must stay in this order, because runSilverMall returns the
        // selected index and runMall treats 1 and 2 as paging and 0 and 3 as leaving.
        final String cmdName[] = {"Qdiansilvermall", "silvermalluppage", "silverdownpage", "silverclose"};
        String[] cmdText = {"Q点商城", "上页", "下页", "关闭"};
        short[] icon = {6745, 1731, 1734, 2547};
        short[] iconPress = {6745, 1731, 1734, 2547};
        // Recreating the group and list on each entry drops any previous focus and rows.
        CommandList.destroy(comlistSilvermall, true);
        CommandList.newCmdGroup(comlistSilvermall);
        for (int i = 0; i < cmdName.length; i++) {
            if (i == 0) {
                Command.newCmd(cmdName[i], 8, icon[i], iconPress[i], cmdText[i], UIHandler.BW);
                CommandList.addGroupCmd(comlistSilvermall, cmdName[i], UtilAPI.ComSecondUI_X + 5, UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - UIHandler.BH - 3);
            } else if (i == 1 || i == 2) {
                int h = BaseRes.getResHeight(ChooseLow, 0);
                int w = BaseRes.getResWidth(ChooseLow, 0);
                Command.newCmd(cmdName[i], w, h);
                if (i == 1) {
                    CommandList.addGroupCmd(comlistSilvermall, cmdName[i],
                            UtilAPI.ComSecondUI_X + 5 + (UtilAPI.ComSecondUI_W - UIHandler.BW) / 2 - w - 15,
                            UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - UIHandler.BH - 3);
                } else if (i == 2) {
                    CommandList.addGroupCmd(comlistSilvermall, cmdName[i],
                            UtilAPI.ComSecondUI_X + 5 + (UtilAPI.ComSecondUI_W - UIHandler.BW) / 2 + UIHandler.BW + 5,
                            UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - UIHandler.BH - 3);
                }
            } else if (i == 3) {
                Command.newCmd(cmdName[i], 8, icon[i], iconPress[i], cmdText[i], UIHandler.BW);
                CommandList.addGroupCmd(comlistSilvermall, cmdName[i], UtilAPI.ComSecondUI_X + UtilAPI.ComSecondUI_W - UIHandler.BW - 5, UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - UIHandler.BH - 3);
            }
        }

        // The list uses its own registry key, so the main list's rows survive while the sub-shop
        // is open.
        ItemList.destroy(itemlistSilvermall);
        silverListPos = new short[]{
            (short) (UtilAPI.ComSecondUI_X + 5),
            (short) (UtilAPI.ComSecondUI_CONTENT_Y + 5),
            (short) (UtilAPI.ComSecondUI_W - 20),
            (short) (UtilAPI.ComSecondUI_CONTENT_H - UIHandler.BH - 15)
        };
        ItemList.newItemList(itemlistSilvermall, silverListPos);
        // Clearing the previous silver goods keeps isReqSilver, the "0/0" label and the request
        // text in place until a new reply arrives.
        goodIds_silver = null;
        if (goodIds_silver == null) {
            // The first request asks for page 0; loadMallGoods raises a current page of 0 in the
            // reply to 1 before it is shown.
            reqMallGoods(9, 0);
            isReqSilver = true;
        }
        silverMallIdx = 0;
    }

    /**
     * Runs after every silver reply, from loadMallGoods. It resets the scroll to the top and adds
     * one 60-pixel row per good.
     */
    static void initSilverList() {
        ItemList.delAllItem(itemlistSilvermall);
        // Without this, a scroll offset from a longer previous page could leave the new rows out
        // of view.
        ItemList.setOffY(itemlistSilvermall, 0);

        int len = ItemLengthSilver;
        int ih = 60;
        for (int i = 0; i < len; i++) {
            ItemList.addItem(itemlistSilvermall, ih);
        }
    }

    /**
     * Returns the activated command index when the command row has focus, and -1 otherwise.
     * Activating a list row switches straight to the silver buy dialog for that row.
     */
    static int runSilverMall() {
        int btn_res = UtilAPI.runButtonSelect();
        int res = 0;
        if (btn_res == 0) {
            // A result ending in "1" moves focus to the command row, and the list is not run this
            // frame.
            String resCMD = CommandList.run(comlistSilvermall, silverMallIdx == 1 ? 3 : 2);
            if (resCMD.endsWith("2")) {
                btn_res = 2;
            } else if (resCMD.endsWith("1")) {
                silverMallIdx = 1;
                return -1;
            }
            String ITEMLIST = itemlistSilvermall;
            // The list runs in mode 3 when it has focus and mode 2 otherwise; its result is
            // decoded the same way as in runMainMenu.
            int item_idx = ItemList.runItemList(ITEMLIST, silverMallIdx == 0 ? 3 : 2);

            if (ItemList.getItemNum(ITEMLIST) != 0) {
                // Only activation sets res; the other codes just move focus or record the selected
                // row in sel.
                if (item_idx >= 10000) { //点中物品
                    item_idx -= 10000;
                    silverMallIdx = 0;
                    res = 1;
                    sel = item_idx;
                } else if (item_idx == ItemList.getItemNum(ITEMLIST)) { //最后一个按钮编号
                    item_idx = ItemList.getItemNum(ITEMLIST) - 1;
                    silverMallIdx = 1;
                    BaseInput.clearState();
                } else if (item_idx == -1) {
                    BaseInput.clearState();
                } else if (item_idx <= -100) { //点中物品
                    item_idx = -item_idx - 100;
                    silverMallIdx = 0;
                    sel = item_idx; //更新物品按钮的下标
                }
            }
        }
        // The hourglass keeps spinning until drawSilverMall sees the reply and clears isReqSilver.
        if (isReqSilver) {
            UtilAPI.showHourGlass();
        }
        // A completed press acts on whichever area holds focus: the command row returns its index
        // to runMall, and the list opens the buy dialog.
        if (btn_res == 2 || res != 0) {
            // 判断按钮
            if (silverMallIdx == 1) {
                return CommandList.getSelectIdx(comlistSilvermall);
            } else if (silverMallIdx == 0) {
                statusMall = statusSilverMallBuy;
                // isSilverMall is true only while initBuyDIR and setEnterPort run, then cleared
                // again before the dialog is shown.
                FiefManager.isSilverMall = true;
                FiefManager.initBuyDIR(//
                        items_silver[sel], goodIds_silver[sel],//
                        stages_silver[sel], golds_silver[sel], silvers_silver[sel]);
                FiefManager.setEnterPort(1);
                FiefManager.isSilverMall = false;
                FiefManager.setReqItemMallSTA(0);
                UIHandler.isDrawAlph = true;
            }
        }

        return -1;
    }

    /**
     * Also keeps the request state in sync: once goodIds_silver is filled, isReqSilver is cleared,
     * and silverPage is copied from the last reply every frame.
     */
    static void drawSilverMall() {
        if (goodIds_silver != null) {
            isReqSilver = false;
        }
        if (pageInfos_silver != null) {
            // runMall's paging compares against silverPage, so it must reflect the page actually
            // shown.
            silverPage = pageInfos_silver[1];
        }
        UIHandler.drawComSecondUI((short) 6746);
        // The page label is centred on screen on the row of the previous-page command, showing
        // current/total or "0/0" while a request is in progress.
        UtilAPI.drawButton(
                (UIHandler.SCREEN_W - UIHandler.BW) / 2,
                CommandList.getGroupCmdPosY(comlistSilvermall, "silvermalluppage"), 8, UIHandler.BW,
                //当前页数/总页数
                isReqSilver ? "0/0" : pageInfos_silver[1] + "/" + pageInfos_silver[0], false);
        BaseRes.drawPng(ChooseLow, CommandList.getGroupCmdPosX(comlistSilvermall, "silvermalluppage"), CommandList.getGroupCmdPosY(comlistSilvermall, "silvermalluppage"), 0);
        BaseRes.drawPng(ChooseLow, CommandList.getGroupCmdPosX(comlistSilvermall, "silverdownpage"), CommandList.getGroupCmdPosY(comlistSilvermall, "silverdownpage"), 2);
        CommandList.draw(comlistSilvermall, silverMallIdx == 1);
        // The empty list shows the request text while a request is in progress and the "no data"
        // text after an empty reply.
        if (ItemList.getItemNum(itemlistSilvermall) <= 0) {
            UtilAPI.drawString(isReqSilver ? SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null) : SentenceExtraction.getSentenceByTitle(1593, "di_暂无数据", null),
                    silverListPos[0] + 5,
                    silverListPos[1] + 10,
                    0, UIHandler.SysFontColor[0]);
        } else {
            ItemList.drawScroll(itemlistSilvermall, silverListPos[0] + silverListPos[2] + 5, silverListPos[1] + 7, silverListPos[3] - 14);
            int[] current_clip = BasePaint.getClip();
            BasePaint.setClip(silverListPos[0], silverListPos[1] + 3, silverListPos[2], silverListPos[3]);
            int offY = ItemList.getPosInfo(itemlistSilvermall)[4];
            // Row height is derived from the list's total (position info index 5) divided by the
            // row count, minus 3. For example, 180 over 3 rows gives 57.
            int ItemHight = ItemList.getPosInfo(itemlistSilvermall)[5] / ItemList.getItemNum(itemlistSilvermall) - 3;
            int slot_w;
            int slot_x;
            int w_or_h = silverListPos[2] - 5;
            slot_w = w_or_h;
            slot_x = silverListPos[0] + 3;
            int slot_y = silverListPos[1] + 3;
            int[] Color = {0x7cfc00, UIHandler.SysFontColor[0], 0xff0000};
            for (int i = 0; i < ItemList.getItemNum(itemlistSilvermall); i++) {
                int item_y = ItemList.getItemPos(itemlistSilvermall, i);
                // Rows are skipped when they lie entirely above the list or start below its bottom
                // edge.
                if (item_y + ItemHight - offY > 0
                        && item_y - offY <= silverListPos[1] + silverListPos[3]) {
                    short ibIcon = UtilAPI.getAsynchronousIcon(Item.getIcon(items_silver[i]), 0);
                    int ibIconRes_W = BaseRes.getResWidth(ibIcon, 0);
                    int TabLw = BaseRes.getResWidth(2005, 0);
                    int TabLh = BaseRes.getResHeight(2005, 0);
                    // 商城物品
                    UtilAPI.drawBox(5, slot_x, slot_y + item_y - offY, slot_w, ItemHight);
                    // 焦点框
                    boolean isSel = ItemList.getSelectIdx(itemlistSilvermall) == i && silverMallIdx == 0;
                    if (isSel) {
                        UtilAPI.drawBox(3, slot_x, slot_y + item_y - offY, slot_w, ItemHight);
                    }
                    //物品图标
                    BaseRes.drawPng(//
                            ibIcon,
                            slot_x + 5,
                            slot_y + item_y - offY + (ItemHight - BaseRes.getResHeight(ibIcon, 0)) / 2, 0);
                    //物品名称
                    UtilAPI.drawString(Item.getName(items_silver[i]),
                            slot_x + 5 + ibIconRes_W + 10,
                            slot_y + item_y - offY + (ItemHight - 2 * UIHandler.FontH) / 2, 0,
                            isSel ? 0x7ef8c3 : UIHandler.SysFontColor[0]);
                    //物品价格
                    UtilAPI.drawString(silvers_silver[i] + "",
                            slot_x + 5 + ibIconRes_W + 10 + TabLw + 5,
                            slot_y + item_y - offY + (ItemHight - 2 * UIHandler.FontH) / 2 + UIHandler.FontH,
                            0, isSel ? 0x7ef8c3 : UIHandler.SysFontColor[0]);
                    //白银图标
                    BaseRes.drawPng(2005,
                            slot_x + 5 + ibIconRes_W + 10,
                            slot_y + item_y - offY + (ItemHight - 2 * UIHandler.FontH) / 2 + UIHandler.FontH + 2, 0);
                }
            }
            // Restores the clip saved before the rows were drawn.
            BasePaint.setClip(current_clip[0], current_clip[1], current_clip[2], current_clip[3]);
        }
    }

    // ===================================================
    static void destroyGoods() {
        // Clears only the normal types 1 to 8. loadMallGoods reallocates them when pageInfos is
        // null, so the next reply starts a fresh cache. The silver arrays are left as they are.
        pageInfos = null;
        goodIds = null;
        stages = null;
        items = null;
        golds = null;
        silvers = null;
    }

    /**
     * Updates every cached entry whose id equals goodId, in every loaded type and including
     * duplicates. The silver arrays are not searched. gold and silver are cast to short, so values
     * above 32767 wrap; for example, 40000 is stored as -25536.
     */
    public static void resetGood(long goodId, int stage, int gold, int silver) {
        if (goodIds != null) {
            for (int k = 0; k < goodIds.length; k++) {
                if (goodIds[k] != null) {
                    for (int i = 0; i < goodIds[k].length; i++) {
                        if (goodIds[k][i] == goodId) {
                            stages[k][i] = stage;
                            golds[k][i] = (short) gold;
                            silvers[k][i] = (short) silver;
                        }
                    }
                }
            }
        }
    }

    /**
     * 请求商品 (类型,页次)
     */
    public static void reqMallGoods(int type, int page) {
        String key;
        key = "reqMallGoods";

        // Packet body: one byte type (1 to 8 from the tabs, 9 for the silver shop) followed by one
        // short page; loadMallGoods reads data that starts with the same type byte.
        BaseIO.openDos(key);
        BaseIO.writeByte(key, (byte) type);
        BaseIO.writeShort(key, (short) page);
        byte[] data = BaseIO.dos2DataArray(key);
        BaseIO.closeDos(key);
        // Only queued here; the goods arrive later, so callers set MallUpDown or isReqSilver to
        // show a waiting state meanwhile.
        PacketBuffer.addSendPacket(PacketType.REQ_MALLGOODS, data);
    }

    /**
     * 读取商品
     */
    public static void loadMallGoods(String key) {
        // Allocated lazily with nine rows, so types 1 to 8 can be used directly as indexes and row
        // 0 stays empty.
        if (pageInfos == null) {
            pageInfos = new short[9][];
            goodIds = new long[9][];
            stages = new int[9][];
            items = new short[9][];
            golds = new short[9][];
            silvers = new short[9][];
        }
        // 读取类型
        byte type = BaseIO.readByte(key);
        // Reply layout for both branches: type byte, two shorts {total pages, current page}, a
        // count byte, then per good a long id, short item, int stage, short gold and short silver.
        if (type == 9) {
            //白银商城
            pageInfos_silver = new short[]{BaseIO.readShort(key), BaseIO.readShort(key)};

            // The current page is kept between 1 and the total. For example, {4, 0} becomes {4, 1}
            // and {2, 5} becomes {2, 2}.
            if (pageInfos_silver[1] == 0) {
                pageInfos_silver[1]++;
            }
            if (pageInfos_silver[1] > pageInfos_silver[0]) {
                pageInfos_silver[1] = pageInfos_silver[0];
            }
            // The count is read as a signed byte, so one reply describes at most 127 goods.
            byte len = BaseIO.readByte(key);
            goodIds_silver = new long[len];
            stages_silver = new int[len];
            items_silver = new short[len];
            golds_silver = new short[len];
            silvers_silver = new short[len];
            for (int i = 0; i < len; i++) {
                goodIds_silver[i] = BaseIO.readLong(key);
                items_silver[i] = BaseIO.readShort(key);
                stages_silver[i] = BaseIO.readInt(key);
                golds_silver[i] = BaseIO.readShort(key);
                silvers_silver[i] = BaseIO.readShort(key);
            }

            // The row count is stored before initSilverList, which reads it to rebuild the list.
            ItemLengthSilver = len;
            initSilverList();

        } else {
            //普通商城
            // 读取页次信息
            pageInfos[type] = new short[]{BaseIO.readShort(key), BaseIO.readShort(key)};
            // 有几个商品
            byte len = BaseIO.readByte(key);

            // Replacing a type's rows discards its previous page, so each type caches only the
            // last page received.
            goodIds[type] = new long[len];
            stages[type] = new int[len];
            items[type] = new short[len];
            golds[type] = new short[len];
            silvers[type] = new short[len];

            // Fields are read in the same order for every good; a change to the packet layout must
            // update this loop and the silver loop together.
            for (int i = 0; i < len; i++) {
                goodIds[type][i] = BaseIO.readLong(key);
                items[type][i] = BaseIO.readShort(key);
                stages[type][i] = BaseIO.readInt(key);
                golds[type][i] = BaseIO.readShort(key);
                silvers[type][i] = BaseIO.readShort(key);
            }
            // Cleared for a reply of any normal type, which re-enables paging and hides the
            // loading text.
            MallUpDown = false;

            if (type == 1) {
                ItemLength = len;
            } else if (type == 2) {
                ItemLengthSpe = len;
            } else if (type == 3) {
                ItemLengthEqu = len;
            } else if (type == 4) {
                ItemLengthProduct = len;
            } else if (type == 5) {
                ItemLengthSpeed = len;
            } else if (type == 6) {
                ItemLengthTreasure = len;
            } else if (type == 7) {
                ItemLengthTreasBag = len;
            } else if (type == 8) {
                ItemLengthOther = len;
            }
            // Rows are rebuilt only when the reply's type is the tab on screen; for example, with
            // tab 2 showing, a type 3 reply refreshes the list. Other replies stay cached until
            // their tab is selected.
            if (mainTabIdx + 1 == type) {
                if (type == 1) {
                    initTabHot();
                } else if (type == 2) {
                    initTabSpe();
                } else if (type == 3) {
                    initTabEque();
                } else if (type == 4) {
                    initTabProduct();
                } else if (type == 5) {
                    initTabSpeed();
                } else if (type == 6) {
                    initTabTreasure();
                } else if (type == 7) {
                    initTabTreasBag();
                } else if (type == 8) {
                    initTabOther();
                }
            }
        }
    }
}
