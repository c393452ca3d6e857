/*
 * Runs the army-action page: a main menu with four tabs listing all actions, expeditions, warnings
 * and garrisons, a paged catalog for grouped entries, a popup of per-army commands, and detail
 * views for one expedition, warning or garrison. run handles input and draw renders; both dispatch
 * on the shared static status, and statusExped, statusWarn and statusGarrison choose the nested
 * state inside a view. The lists read ArmyAction's cached data. reqArmyAction and REQ_FILTERARMY
 * ask the server for more, and reqArmyActionResult and RESP_FILTERARMY reload that data and
 * rebuild the open list. A choose method stores the picked row in inArmyIdx, inArmyId and
 * ArmyPopupType, initArmyPopup turns that type into commands, and runArmyPopup routes the
 * confirmed command to the next view. init has to run first, because it computes the rectangles
 * that run and draw read.
 */
package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.PageMain;
import valneRen.data.ArmyAction;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;
import valneRen.data.General;
import valneRen.data.Social;
import scriptAPI.baseAPI.BaseExt;
import valneRen.GameDef;
import valneRen.data.Army;
import valneRen.data.Soldier;
import valneRen.gameHD.GeneralManager;
import scriptAPI.baseAPI.BaseIO;
import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.data.Fief;

/**
 * All page state lives in static fields shared by every call. run and draw read the rectangles
 * that init and initMainMenu compute, and destroy releases the shared command and label widgets
 * and the catalog ids.
 */
public class ArmyActionManage {
    /**
     * The screen size is read when the class loads and read again in init, so the layout follows
     * the current screen each time the page opens.
     */
    static int SCREEN_W = BaseUtil.getScreenW();// 屏幕宽
    static int SCREEN_H = BaseUtil.getScreenH();// 屏幕高

    static final int FONT_H = BasePaint.getFontHeight();// 字体高度
    /**
     * Height of button type 8, fixed at class load; initGarrisonCheck uses it for the return
     * button and for the space it reserves above that button.
     */
    static final int BH = UtilAPI.getButtonHeight(8);// 按钮高度

    /** 边界距离 */
    static int GAP_X = 5 * SCREEN_W / 240, GAP_Y = 0;
    /** 装饰物区域宽度 */
    static int BOX_W = 0;
    /** 装饰物区域部分高度（一行字高） */
    static int BOX1_H = 0;
    /** 按钮宽度 */
    static short BW = (short) (40 + 2 * GAP_X), BW2 = (short) (60 + 2 * GAP_X);
    // / 页面状态(主菜单)
    public static int status, tempstatus;

    /**
     * Values of status. The code elsewhere also assigns them as literals (status = 5, 6, 2, 3, 4,
     * 7), so renumbering a constant here would break those paths without a compile error.
     */
    public static final int STATUS_MAINMENU = 0; // 主菜单状态 全部军队
    public static final int STATUS_POPUP = 5;// 弹出选择界面状态
    public static final int STATUS_ALL = 1; // 页面状态（全部）
    public static final int STATUS_ARMY = 2; // 页面状态（军队）
    public static final int STATUS_WARNING = 3; // 页面状态（警报）
    public static final int STATUS_DEFEND = 4; // 页面状态(驻守)
    public static final int STATUS_CATALOG = 6;// 页面状态（目录）
    public static final int STATUS_GAUANZHULIST = 7;// 页面状态（我的关注列表）

    /** combobox切换时,是否绘制面板 */
    public static boolean isDrawBakBufImage = false;

    /**
     * Two resource ids per tab. initMainMenu adds one tab per row in this order, and the tab index
     * 0 to 3 selects the all, expedition, warning and garrison handlers in run, runMainMenu and
     * drawMainMenu.
     */
    final static short[][] mainTabs = {
            {3450, 3449},
            {2275, 2274},
            {2166, 2165},
            {2255, 2254}};

    /**
     * Rectangles in this class are stored as {x, y, width, height}. boxBakPos is the outer
     * background returned by UIHandler.NewUIMainBak, and initBox and initMainMenu derive the other
     * main-menu rectangles from it.
     */
    static short[] boxBakPos;// 装饰物坐标
    static short[] mainTabPos, contentTabPos;

    // 主菜单相关
    static short[] returnButtonPos;
    /**
     * Refresh button, 25 px in from the left of the background box and 15 px above its bottom; the
     * return button mirrors it on the right and shares its y.
     */
    static short[] flushButtonPos;

    /**
     * Name under which the tab panel is registered with LablePanel. runMainMenu also passes it to
     * InfoPanel.destroy when leaving the page.
     */
    static final String LabelPanel_MainMenu = "menu";// 主菜单Lable
    static final String itemlist_Tab = "menutab";// itemlist

    /** 主菜单主Lable切换 */
    static byte mainMenuIdx;// 主菜单Lable
    /**
     * Selected main tab: 0 all actions, 1 expeditions, 2 warnings, 3 garrisons. initMainMenu sets
     * it to -1, so the first runMainMenu sees a tab change and initialises whichever tab the panel
     * reports.
     */
    static byte mainTabIdx;// main按钮选中状态
    /**
     * Absolute row index across pages, computed as i + curpage * pagemaxnum. It is stored as a
     * byte, so it holds row indices up to 127.
     */
    static byte mainTabItemIdx;

    /**
     * Height of one list row rather than of the panel. Each list init sets it to twice the font
     * height, at least 40, plus three row gaps; with a 16 px font that is max(32, 40) + 9 = 49.
     */
    static short mainTabPanel;// 主面板高度
    /**
     * Which paging control is under the pointer: 0 previous, 1 next, 2 page input, -1 none. The
     * draw methods use it to swap image 10250 for 10251 on the pressed arrow.
     */
    static byte choosepagebtn = -1;// 选中的按钮

    static short[] prepage_btnpos;
    static short[] postpage_btnpos;
    static short[] pageinput_btnpos; // 跳转输入框
    static int totalpage;// 总页数
    /**
     * Zero-based page on the main tabs. It is -1 only before the first initTabAll; initTabAll then
     * keeps it across refreshes, while the other tab inits reset it to 0.
     */
    static int curpage = -1;// 起始页索引 -1表示 开始 ，以后执行的都是 第一页
    /**
     * Rows on the last page. With pagemaxnum 5: 23 rows give 3, 10 rows give 5, 3 rows give 3 and
     * 0 rows give 0.
     */
    static int finalpagenum; // 最后一页实际显示数目

    /**
     * Rows per page on the main tabs, recomputed by each tab init from the height available for
     * the list.
     */
    static int pagemaxnum; // 主标签每页显示条目
    /**
     * Paging values for the catalog sub-list, kept apart from the main-tab paging; they are set by
     * initCatalog and NewCatalog and read by runCatalog and drawCatalog.
     */
    static int catalogTotalpage;// 总页数
    static int catalogfinalpagenum; // 最后一页实际显示数目
    static int catalogPagemaxnum;
    /**
     * Vertical gap in pixels used inside rows; it is added three times to the row height and once
     * above each row's first text line.
     */
    static int font_h_space = 3;// 字体的行间距

    /** ------------------------------------全部标签--------------------- */
    static byte[] MessageType = {0, 1, 2};

    /** ------------------------------------军队标签--------------------- */
    // 排列部队的高度
    static short tabArmyItemlen;

    /** ------------------------------------警报标签--------------------- */

    static short tabWarnItemLen;
    /**
     * Offset from the content top down to the first warning row, leaving room for the three filter
     * buttons; initMainTabWarnning sets it to 40.
     */
    static short tabWarnInsideH = 0;
    /**
     * Warning filter: 0 all, 1 and 2 the two filtered lists. Filter 0 reads catalog 2, and filter
     * n above 0 reads catalog 3 + n; the ArmyAction guard getters take the filter index as their
     * list index.
     */
    private static int warnlableTab_Idx;// 警报tab的切换按钮
    /**
     * Rectangle of the focus-list button shown under the list on filters 0 and 2;
     * resetTabWarningType builds it.
     */
    private static int[] warnMyFocusPos;// 我的关注按钮坐标w、h
    /**
     * 2 once that button has been tapped, otherwise -1; it only selects the pressed image in
     * drawTabWarnning and the value runTabWarnning reports for action code 2.
     */
    private static int warnFocusIdx = -1;// 我的关注 按钮
    /**
     * Height left for warning rows after the filter row, and after the bottom button bar on
     * filters 0 and 2.
     */
    private static int warnShowListH;// 显示列表高、开始y坐标
    private static String warnInsideCommand = "warnInsideCommand";
    /**
     * Public flag flipped by runNoticeButton; drawNoticeButton picks its image from it.
     */
    public static boolean GAME_NOTICE_SHOW = true;

    /** ------------------------------------我的关注--------------------- */
    private static int[] guanzhuPanelPos;// 装饰物坐标
    /**
     * Rectangle of the focus list, 10 px inside the focus panel on each side.
     */
    private static short[] guanzhuListPos;// 列表的坐标
    private static final String guanzhuItemList = "guanzhuItemList";
    private static final String guanzhuCommandList = "guanzhuCommandList";
    /**
     * Row height of the focus list in pixels.
     */
    private static int guanzhuItemH;

    /**
     * Parallel arrays indexed by focus-list row, filled from social list 6 in initWarnGuanzhuList;
     * the removal command of row i is named with the same index.
     */
    private static long[] guanzhuIds;// id
    private static String[] guanzhuNames;// 名字
    private static String[] guanzhuCalls;// 职位
    private static byte[] guanzhuForceTypes;// 势力
    private static int[] guanzhuLevels;// 等级

    /** ------------------------------------主菜单---驻守标签--------------------- */

    static short tabDefItemlen;// 排列城的长度

    /** -----------------------------------军队行为弹出框Popup----------------------- */
    static byte ArmyPopupType;// 回城（0）、 丢失（1）。此字段成立的依据是inArmyId标志
    /**
     * General picked in the expedition or garrison detail list; single recall (actionpop_back) and
     * single-general sending use it.
     */
    static long callGeneralid;// 召回的武将id
    /**
     * Map coordinates for the jump command, or -1 when the popup has none; runArmyPopup multiplies
     * them by 64 before calling World.exchangeCoor.
     */
    static int armyPosX, armyPosY;// 军队坐标
    /**
     * Target city for the jump command on guard popups, or null when the popup has none.
     */
    static String armyCityName;// 发生城的名称

    /**
     * Catalog being shown: 1 expeditions, 2 guards, 3 garrisons, 4 and 5 the guards of warning
     * filters 1 and 2. catalog_idx is the group row inside that catalog.
     */
    public static byte catalog_type;// 请求目录类型
    public static int catalog_idx;// 所点击行
    public static byte catalog_mainidx;// 目录肩按钮行为类型
    /**
     * Indices into the type's list for every entry of the group; an entry of -1 has not been
     * fetched yet, which triggers a request when its page is shown.
     */
    public static short[] catalog_ids; // 每页目录部队ids
    public static int catalog_curpage;// 当前页
    /**
     * Entries asked for per request: rows per page times ten, so one request covers ten pages.
     */
    public static int catalogreqnum;// 目录请求到的总数目
    public static final int catalogreqpagenum = 10;// 目录每次请求的总数

    // / 远征
    static byte statusExped;
    /**
     * Sub-states of the expedition view. runExped and drawExped compare statusExped with the
     * literal values 0 to 6 rather than these names.
     */
    static final byte StatusExped_Detail = 0;// 详情界面
    static final byte StatusExped_Adjust = 1;// 远征调整
    static final byte StatusExped_Popup = 2;// 远征弹出
    static final byte StatusExped_Callback = 3;// 远征召会
    static final byte StatusExped_Prop = 4;// 道具List

    static final byte StatusExped_DetCancel = 5;// 远征撤退
    static final byte StatusExped_Illu = 6;// 立绘

    static final String expedArmy_itemStr = "army";
    static byte Detail_MainIdx;
    /**
     * Name of the last focused or confirmed command in the expedition detail, with its
     * one-character suffix removed.
     */
    static String expedArmy_cmdNm;

    /**
     * Command names. The popup and command lists return the chosen name with a trailing digit,
     * which runArmyPopup and runArmyAdjust strip before comparing.
     */
    static String CommandName_Adjust = "adjust";
    static String CommandName_Return = "Adreturn";
    static String CommandName_AdIllu = "adjustIllu";// 查看远征队立绘

    static String CommandName_StrongAttack = "strong";
    static String CommandName_WeakAttack = "weak";
    static String CommandName_WallAttack = "wall";
    static String CommandName_StrongProAttackPro = "strongPro";
    static String CommandName_AttackReturn = "Popreturn";

    /**
     * The same string "adjust" serves as the adjust command's name, as the command group and as
     * the item list of the adjust view.
     */
    static String StrategeAdjust_Commandlist = "adjust";
    static String StrategeAdjust_PopCommandlist = "adjustpop"; // 调整出诸侯界面
    static String StrategeAdjust_Itemlist = "adjust";

    /**
     * Focus in the adjust view: 0 general list, 1 command row, 2 strategy popup open.
     */
    static byte Adjust_Mainidx; // 远征队调整
    static int Adjust_listidx;
    /**
     * True when the strategy popup applies to the whole expedition (opened from command 0), false
     * when it applies to the general at Adjust_listidx.
     */
    static boolean isAllAdjust;
    // / 警报

    static int statusWarn;
    /**
     * Sub-states held in statusWarn: detail, expedition launch, and the follow or unfollow
     * process. runWarn and runArmyPopup assign them as the literals 0, 1 and 2.
     */
    final static int statusWarn_Detail = 0;// 详情
    final static int statusWarn_Exped = 1;// 远征
    final static int statusWarn_guanzhulaifan = 2;// 我关注中侵入的来犯

    /**
     * statusLaifan is statusLaifan_req while a relation request waits for its answer and
     * statusLaifan_tip while the confirmation to cancel is on screen.
     */
    static int statusLaifan;
    static int statusLaifan_req = 1;// 请求中
    static int statusLaifan_tip = 2;// 不对称提示

    /** 军队/城害怕 提示类型 */
    static String laifanKindName = "";

    /**
     * Buttons of the warning detail. Warn_buttonReturn is also overwritten by initGarrisonCheck
     * for the garrison check view; initWarnDetail rebuilds it each time the warning detail opens.
     */
    static short[] Warn_buttonAtt;
    static short[] Warn_buttonIntruder;
    static short[] Warn_buttonReturn;

    /**
     * Focus in the warning detail: 0 attack, 1 return, 2 follow.
     */
    static byte Warn_Mainidx;
    /**
     * Id of the enemy when it is already followed with focus type 0, which makes the relation
     * process ask to cancel; -1 makes it send an add request.
     */
    static long warnAddRoleId;
    /**
     * Where the relation process was started: 0 warning detail, 1 focus list.
     * runControlLaifanProcess returns it so runWarn knows which view to go back to.
     */
    static int warnAddRoleReqType; // 关注的类型(军队、城、血瓶)
    /**
     * Set after a relation request succeeds; getWarnAddRoleIsNeedUpdate reads and clears it to
     * decide whether the warning tab needs refetching.
     */
    static boolean warnAddRoleIsNeedUpdate = false;

    // / 驻守
    public static int statusGarrison;// 驻守状态
    /**
     * Sub-states held in statusGarrison; runGarrison and runArmyPopup use the literal values 0 to
     * 6.
     */
    final static int statusGarrison_Detail = 0;// 详情
    final static int statusGarrison_Check = 1;// 查看来犯武将
    final static int statusGarrison_Popup = 2;// 远征弹出
    final static int statusGarrison_CallBack = 3;// 远征召会
    final static int statusGarrison_choosefief = 4;// 选择领点
    final static int statusGARRISON_paitip = 5; // 派遣驻守提示框
    public final static int statusGARRISON_CALLBACKNOTPATH = 6; // 召回部队时如果没有任何到达的路径的提示框
    final static String Garrison_itemStr = "army";
    static byte Garrison_MainIdx;

    /**
     * Time of the last manual refresh; runMainMenu allows a new one only when more than 10 seconds
     * have passed.
     */
    static long reqArmyLastTime;// 请求军队的时间
    /**
     * True from sending a request until its reply is loaded; drawCatalog shows a fetching sentence
     * instead of rows while it is set.
     */
    static boolean IsReqArmyAction = false;
    /**
     * Page move deferred until fetched catalog data arrives: 0 back one page, 1 forward one, 100 +
     * p jump to page p, -1 none. NewCatalog applies it and resets it to -1.
     */
    static short ReqArmyActionType = -1;

    /**
     * Opens the page: recomputes the layout, clears widgets left by the previous page, builds the
     * main menu, and requests actions when none are cached.
     */
    public static void init() {
        SCREEN_W = BaseUtil.getScreenW();
        SCREEN_H = BaseUtil.getScreenH();
        GAP_X = 5 * SCREEN_W / 240;
        // Button widths depend on the screen, so they are recomputed on every entry.
        BW = (short) UtilAPI.getButtonWidth(40);
        BW2 = (short) UtilAPI.getButtonWidth(41);

        // Drops commands and label panels left by the previous page before the main menu registers
        // its own.
        CommandList.destroy();
        Command.destroy();
        LablePanel.destroy();

        status = STATUS_MAINMENU;

        initMainMenu();

        // A request goes out only when no actions are cached. Its type 0 makes reqArmyActionResult
        // rebuild the all-actions tab once the reply has loaded.
        if (ArmyAction.getAllActions() == null
                || ArmyAction.getAllActions().length <= 0)
            reqArmyAction(0, 0, 0, 20);
        World.switchFlicker(0, false);

        // 清除屏幕上触摸操作相关的状态
        UIHandler.setIsCapturing(false);
        // Resets touch capture and this page's close button before the first run.
        valneRen.gameHD.UtilAPI.destroyCloseButton();

        // From now on draw paints the buffered background behind the page.
        isDrawBakBufImage = true;
    }

    /**
     * Handles one step of input for the open view and returns 0 only when the main menu asks the
     * caller to leave the page; otherwise it returns -1.
     */
    public static int run(final int keyPress) {
        // Clears ArmyAction's new-guard marker on every run while this page is open.
        ArmyAction.setIsHaveNewGuard(false);
        // When the cached actions have changed, the open tab is rebuilt from the new data before
        // any input is handled, so the row indices used below fit the new lists.
        if (ArmyAction.isNeedUpDate(true)) {
            if (mainTabIdx == 0) {
                initTabAll();
            } else if (mainTabIdx == 1) {
                initTabArmy();
            } else if (mainTabIdx == 2) {
                initMainTabWarnning(warnlableTab_Idx, true);
            } else if (mainTabIdx == 3) {
                initTabDefend();
            }
            // Java binds && tighter than ||, so this holds for the catalog itself or for a popup
            // opened over the catalog.
            if (status == STATUS_CATALOG || status == STATUS_POPUP
                    && tempstatus == STATUS_CATALOG) {
                // updateCatalog finds the group row that still contains one of the shown ids. -1
                // means the whole group is gone, and the page falls back to the main menu.
                int ret = updateCatalog();
                if (ret == -1) {
                    status = STATUS_MAINMENU;
                } else {
                    initCatalog(catalog_type, ret);
                }
            }
            Guide.setGuideStart((byte) 4);
            // Cancels an armed button selection, since the rows it pointed at were just rebuilt.
            UtilAPI.releaseButtonSelect();
        }

        // A common tip is modal: while it is up no view below receives input. A result of 0 closes
        // it and clears pending input.
        if (UtilAPI.isTip) {
            int ret = UtilAPI.runComTip();
            if (ret == 0) {
                UtilAPI.setIsTip(false);
                BaseInput.clearState();
            }
        } else if (status == STATUS_MAINMENU) {
            // This is the only path that makes run return 0; runMainMenu returns 0 when return is
            // confirmed with a non-zero keyPress.
            if (runMainMenu(keyPress) == 0)
                return 0;
        } else if (status == STATUS_CATALOG) {
            // Leaving the catalog rebuilds the tab it was opened from; the warning tab is rebuilt
            // on its current filter without a new request.
            int ret = runCatalog();
            if (ret == 0) {
                status = STATUS_MAINMENU;
                if (mainTabIdx == 0) {
                    initTabAll();
                } else if (mainTabIdx == 1) {
                    initTabArmy();
                } else if (mainTabIdx == 2) {
                    initTabWarningType(warnlableTab_Idx, false);
                } else if (mainTabIdx == 3) {
                    initTabDefend();
                }
            }

        } else if (status == STATUS_ARMY) {
            // runExped returns 0 when the expedition view closes or the army is gone.
            // initTabWarnning here resets the warning filter to 0 and requests fresh data.
            int ret = runExped();
            if (ret == 0) {
                status = STATUS_MAINMENU;
                if (mainTabIdx == 0) {
                    initTabAll();
                } else if (mainTabIdx == 1) {
                    initTabArmy();
                } else if (mainTabIdx == 2) {
                    initTabWarnning();
                } else if (mainTabIdx == 3) {
                    initTabDefend();
                }
            }

        } else if (status == STATUS_DEFEND) {
            // Only the status changes here; runGarrison rebuilds the defend and all tabs itself
            // when the army has gone.
            if (runGarrison() == 0) {
                status = STATUS_MAINMENU;
            }

        } else if (status == STATUS_WARNING) {
            int ret = runWarn();
            if (ret == 0) {
                // A warning opened from the catalog returns to that catalog, rebuilt from the
                // stored type and group.
                if (tempstatus == STATUS_CATALOG) {
                    status = tempstatus;
                    tempstatus = -1;
                    initCatalog(catalog_type, catalog_idx);
                } else {

                    status = STATUS_MAINMENU;
                    if (mainTabIdx == 0) {
                        initTabAll();
                    } else if (mainTabIdx == 1) {
                        initTabArmy();
                    } else if (mainTabIdx == 2) {
                        // The warning tab is refetched only when a follow change succeeded;
                        // reading the flag clears it, so this happens once per change.
                        initTabWarningType(warnlableTab_Idx,
                                getWarnAddRoleIsNeedUpdate());
                    } else if (mainTabIdx == 3) {
                        initTabDefend();
                    }
                }
            }

        } else if (status == STATUS_POPUP) {// 弹出选择界面状态
            // tempstatus holds the view the popup was opened over (0 main menu, 6 catalog). A
            // result of 0 restores that view, and 100 leaves the page after a jump on the world
            // map.
            int ret = runArmyPopup();
            if (ret == 0) {// 撤退或者其他
                status = tempstatus;
                tempstatus = -1;
            } else if (ret == 100) {// 返回键
                BaseInput.clearState();
                InfoPanel.destroy("menu");
                ItemList.destroy();
                CommandList.destroy();
                Command.destroy();
                PageMain.invokeReturn();
            }
        } else if (status == STATUS_GAUANZHULIST) {
            // Closing the focus list refetches the warning tab only when a relation change
            // succeeded since the flag was last read.
            if (runWarnGuanzhuList() == 0) {
                status = STATUS_MAINMENU;
                if (getWarnAddRoleIsNeedUpdate()) {
                    initTabWarningType(warnlableTab_Idx, true);
                }
            }
        }
        // -1 keeps the page open.
        return -1;
    }

    /**
     * Paints the background, the optional dimming overlay, the view for status with whatever it
     * was opened over, and finally any tip.
     */
    public static void draw() {
        // The buffered background is painted only after init has set the flag.
        if (isDrawBakBufImage) {
            UIHandler.drawBakBufImage();// 不用处理和不绘制界面并不一样
        }
        // Views other than the main menu are drawn on top of the first-level UI.
        if (status != STATUS_MAINMENU) {
            UIHandler.drawFirstLevelUI();
        }

        // The dimming overlay is still drawn in this frame when the main menu is back, and its
        // flag is cleared so it stops from the next frame.
        if (UIHandler.isDrawAlph) {
            if (status == STATUS_MAINMENU) {
                UIHandler.isDrawAlph = false;
            }
            UIHandler.fillAlphaRect(
                    UIHandler.DrawAlphValue[UIHandler
                            .getIsDrawSecondAlph()][0],
                    UIHandler.DrawAlphValue[UIHandler
                            .getIsDrawSecondAlph()][1], 0, 0, BaseUtil
                            .getScreenW(), BaseUtil.getScreenH());
        }

        // Overlays are drawn after the view below them: a warning opened from a catalog draws the
        // catalog first, and a popup draws whichever view tempstatus names.
        if (status == STATUS_MAINMENU) {
            drawMainMenu();
        } else if (status == STATUS_CATALOG) {
            drawCatalog();
        } else if (status == STATUS_ARMY) {
            drawExped();
        } else if (status == STATUS_DEFEND) {
            drawGarrison();
        } else if (status == STATUS_WARNING) {
            if (tempstatus == STATUS_CATALOG)
                drawCatalog();
            drawWarn();
        } else if (status == STATUS_POPUP) {
            if (tempstatus == STATUS_CATALOG) {
                drawCatalog();
            } else if (tempstatus == STATUS_MAINMENU) {
                drawMainMenu();
            }
            drawArmyPopup();
        } else if (status == STATUS_GAUANZHULIST) {
            drawWarnGuanzhuList();
        }

        // The tip is drawn last so it sits above every view.
        if (UtilAPI.isTip) {
            UtilAPI.drawComTip();
        }
    }

    /**
     * Releases command and label widgets and drops the catalog ids; the cached ArmyAction data is
     * not touched here.
     */
    public static void destroy() {
        CommandList.destroy();
        Command.destroy();
        LablePanel.destroy();
        catalog_ids = null;
    }

    /**
     * 初始化像框
     */
    static void initBox() {
        // mainTabPos is the background inset 25 px on each side, with room left below for the
        // button row; contentTabPos sits 5 px inside it, below the tab labels. For a background
        // 800 px wide at x 0, the tab area spans x 25 to 775 and the content area x 30 to 770.
        boxBakPos = UIHandler.NewUIMainBak();

        mainTabPos = new short[]{
                (short) (boxBakPos[0] + 25),
                (short) (boxBakPos[1] + UIHandler.MainBak_DrawSY_None),
                (short) (boxBakPos[2] - 50),
                (short) (boxBakPos[3] - UIHandler.MainBak_DrawSY_None
                        - (25 + UtilAPI.getButtonHeight(40)))};

        contentTabPos = new short[]{
                (short) (mainTabPos[0] + 5),
                (short) (mainTabPos[1] + UIHandler.LableH + 5),
                (short) (mainTabPos[2] - 10),
                (short) (mainTabPos[3] - UIHandler.LableH - 10)};

    }

    /**
     * 主菜单初始化
     */
    static void initMainMenu() {
        // The bottom button row uses the height of button type 41.
        int comboboxHeight = UtilAPI.getButtonHeight(41);

        status = STATUS_MAINMENU;

        initBox();

        // Refresh sits 25 px in from the left and 15 px above the bottom edge of the background;
        // return mirrors it on the right.
        flushButtonPos = new short[]{
                (short) (boxBakPos[0] + 25),
                (short) (boxBakPos[1] + boxBakPos[3] - 15 - comboboxHeight),
                (short) UtilAPI.getButtonWidth(40), (short) comboboxHeight};

        returnButtonPos = new short[]{
                (short) (boxBakPos[0] + boxBakPos[2] - UtilAPI.getButtonWidth(40) - 25),
                flushButtonPos[1], (short) UtilAPI.getButtonWidth(40),
                (short) comboboxHeight};

        // The page box is centred in the background and vertically centred on the return button's
        // row; both arrows are sized from image 10250 and sit 10 px to either side of the box.
        int dw = UIHandler.getPageDouW(), sw = BaseRes.getResWidth(
                10250, 0);
        // 页面 跳转框位置

        pageinput_btnpos = new short[]{
                (short) (boxBakPos[0] + (boxBakPos[2] - dw) / 2),
                (short) (returnButtonPos[1] + (returnButtonPos[3] - BaseRes
                        .getResHeight(10250, 0)) / 2),
                (short) dw, (short) UIHandler.getPageH()};
        // 前向跳转
        prepage_btnpos = new short[]{
                (short) (pageinput_btnpos[0] - sw - 10), pageinput_btnpos[1],
                (short) sw,
                (short) BaseRes.getResHeight(10250, 0)};
        // 后向跳转
        postpage_btnpos = new short[]{(short) (pageinput_btnpos[0]
                + pageinput_btnpos[2] + 10), pageinput_btnpos[1], (short) sw,
                prepage_btnpos[3]};

        // No paging control starts pressed.
        choosepagebtn = -1;

        // The panel is destroyed first, so the panel and its four tabs are built from scratch on
        // every entry.
        LablePanel.destory(LabelPanel_MainMenu);
        LablePanel
                .newLablePanel(
                        LabelPanel_MainMenu,
                        new short[]{
                                mainTabPos[0],
                                mainTabPos[1],
                                mainTabPos[2],
                                mainTabPos[3]});
        for (int i = 0; i < mainTabs.length; ++i) {
            LablePanel.addTab(LabelPanel_MainMenu, mainTabs[i],
                    "", false, (byte) 43);
        }
        // The all-actions tab is sized before mainTabIdx is set to -1; the -1 makes runMainMenu
        // initialise the selected tab again on its first call.
        initTabAll();
        mainMenuIdx = 0;
        mainTabIdx = -1;

        UIHandler.initCloseButton();
    }

    /**
     * Main menu input. mainMenuIdx is the focus slot: 0 list rows, 1 refresh, 2 return, 3 after
     * return was confirmed, 5 the warning tab's focus-list button. The slot's action runs when an
     * armed button confirms or key 65536 is pressed.
     */
    static int runMainMenu(final int keyPress) {
        // As used here, 0 lets input be handled this step and 2 triggers the action for
        // mainMenuIdx further down.
        int ret = UtilAPI.runButtonSelect();
        boolean isreturnprop = false;
        if (ret == 0) {
            // Tapping return or refresh only focuses and arms the button; its action runs when
            // runButtonSelect later reports 2.
            if (BaseInput.isPointerAction(1,
                    returnButtonPos[0], returnButtonPos[1], returnButtonPos[2],
                    returnButtonPos[3])) {
                mainMenuIdx = 2;
                UtilAPI.initButtonSelect(returnButtonPos[0], returnButtonPos[1],
                        returnButtonPos[2], returnButtonPos[3]);
            } else if (BaseInput.isPointerAction(1,
                    flushButtonPos[0], flushButtonPos[1], flushButtonPos[2],
                    flushButtonPos[3])) {
                mainMenuIdx = 1;
                UtilAPI.initButtonSelect(flushButtonPos[0], flushButtonPos[1],
                        flushButtonPos[2], flushButtonPos[3]);
            } else if (BaseInput.isSingleKeyPressed(262144)
                    || valneRen.gameHD.UtilAPI.runCloseButton(keyPress) == 0) {
                // Key 262144 or the close button focuses return and arms the selection without a
                // rectangle.
                mainMenuIdx = 2;
                UtilAPI.initButtonSelect();
            } else if (BaseInput.isSingleKeyPressed(131072)) {
                // Key 131072 focuses refresh the same way.
                mainMenuIdx = 1;
                UtilAPI.initButtonSelect();
            } else {
                // While focus is off the list, key 1 moves it to the list, key 2 to refresh, and
                // key 65536 fires the focused slot's action.
                if (mainMenuIdx != 0) {
                    if (BaseInput.isSingleKeyPressed(1)) {
                        mainMenuIdx = 0;
                        BaseInput.clearState();
                    } else if (BaseInput
                            .isSingleKeyPressed(2)) {
                        mainMenuIdx = 1;
                        BaseInput.clearState();
                    } else if (BaseInput
                            .isSingleKeyPressed(65536)) {
                        BaseInput.clearState();
                        isreturnprop = true;
                    }
                }
                // The panel may change its selection. A change initialises the new tab instead of
                // passing this step's input to it.
                byte oldTabIdx = mainTabIdx;
                LablePanel.run(LabelPanel_MainMenu, 3);
                mainTabIdx = (byte) LablePanel.getSelectIdx(LabelPanel_MainMenu);
                if (oldTabIdx != mainTabIdx) {
                    if (mainTabIdx == 0)
                        initTabAll();
                    else if (mainTabIdx == 1)
                        initTabArmy();
                    else if (mainTabIdx == 2)
                        initTabWarnning();
                    else if (mainTabIdx == 3)
                        initTabDefend();
                } else {
                    // A tab runner returns 1 when its list is empty, which moves focus to refresh,
                    // or 0 to put focus on the list; other values leave focus unchanged.
                    int iStatus = 0;
                    if (mainTabIdx == 0)
                        iStatus = runTabAll();
                    else if (mainTabIdx == 1)
                        iStatus = runTabArmy();
                    else if (mainTabIdx == 2)
                        iStatus = runTabWarnning(ret);
                    else if (mainTabIdx == 3)
                        iStatus = runTabDefend();

                    if (iStatus == 0)
                        mainMenuIdx = 0;
                    else if (iStatus == 1)
                        mainMenuIdx = 1;
                }
            }
        }

        // Fires on confirmation of an armed button or on key 65536.
        if (ret == 2 || isreturnprop) {// 确定，或者返回需要要跳转
            if (mainMenuIdx == 2) {
                // Focus 3 marks that return was taken, and the widgets are released before
                // leaving. A non-zero keyPress hands the exit to the caller through a 0 result;
                // otherwise PageMain.invokeReturn leaves the page here.
                mainMenuIdx = 3;
                BaseInput.clearState();
                InfoPanel.destroy(LabelPanel_MainMenu);
                ItemList.destroy();
                CommandList.destroy();
                Command.destroy();
                if (keyPress != 0)
                    return 0;
                PageMain.invokeReturn();
            } else if (mainMenuIdx == 1) { // 刷新

                // Refresh is limited to one request per 10 seconds: a press 4 s after the last
                // request shows a tip instead. Filtered warning tabs refresh through
                // REQ_FILTERARMY and everything else through reqArmyAction, both asking for block
                // 0 with 20 entries.
                if (PageMain.getCurTime() - reqArmyLastTime > 10 * 1000) {// 距上次请求超过10秒
                    // 再次刷新
                    UtilAPI.initComConnectTip(SentenceExtraction
                            .getSentenceByTitle(2, "di_联网同步中", null));
                    reqArmyLastTime = PageMain.getCurTime();
                    if (mainTabIdx == 2 && warnlableTab_Idx > 0) {
                        REQ_FILTERARMY(warnlableTab_Idx, 0, 20);
                    } else {
                        reqArmyAction(0, 0, 0, 20);// 刷新
                    }

                } else {
                    UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(3,
                            "di_提示刷新过快", null));
                    UtilAPI.SetDrawAlph(false);
                }
            } else if (mainMenuIdx == 0) {
                // A keyboard confirm on the list opens the focused row through the tab's choose
                // method.
                if (mainTabIdx == 0) {
                    choosedTabAll();
                } else if (mainTabIdx == 1) {
                    choosedTabArmy();
                } else if (mainTabIdx == 2) {
                    choosedTabWarnning();
                } else if (mainTabIdx == 3) {
                    choosedTabDefend();
                }
            } else if (mainMenuIdx == 5) {
                // Focus 5 only comes from the warning tab's focus button, which opens the focus
                // list.
                if (mainTabIdx == 2) {
                    status = STATUS_GAUANZHULIST;
                    initWarnGuanzhuList();
                }
            }
        }
        return -1;
    }

    /**
     * Draws the background, the tab labels, the open tab's list and then the two bottom buttons,
     * highlighting the one that mainMenuIdx points to.
     */
    static void drawMainMenu() {
        valneRen.gameHD.UtilAPI.drawCommonBak(boxBakPos[0], boxBakPos[1], boxBakPos[2],
                boxBakPos[3], 8303);
        LablePanel.draw(LabelPanel_MainMenu);

        if (mainTabIdx == 0) {
            drawTabAll();
        } else if (mainTabIdx == 1) {
            drawTabArmy();
        } else if (mainTabIdx == 2) {
            drawTabWarnning();
        } else if (mainTabIdx == 3) {
            drawTabDefend();
        }

        UtilAPI.drawButton(flushButtonPos[0], flushButtonPos[1], 40,
                flushButtonPos[2], 2574,
                mainMenuIdx == 1);
        // 返回按钮
        UtilAPI.drawButton(returnButtonPos[0], returnButtonPos[1], 40,
                returnButtonPos[2], 2547, mainMenuIdx == 2);

    }

    /**
     * Sets both mainTabIdx and the panel's selection, so runMainMenu sees no change and does not
     * initialise the tab; the caller has to call the matching tab init itself.
     */
    public static void setLabSelectIdx(int idx) {
        mainTabIdx = (byte) idx;
        LablePanel.setSelectIdx(LabelPanel_MainMenu, idx);
    }

    /**
     * Sizes the all-actions tab from getAllActions: row height, rows per page, row spacing and
     * page counts, keeping the current page where it still exists.
     */
    public static void initTabAll() {
        if (ArmyAction.getAllActions() == null) {
            tabAllItemlen = 0;
        } else {
            tabAllItemlen = ArmyAction.getAllActions().length;
        }

        // 单个条目高
        mainTabPanel = (short) (2 * BasePaint.getFontHeight());
        if (mainTabPanel < 40) {
            mainTabPanel = 40;
        }

        // Three row gaps are added to the two-line height so the texts have space inside the row
        // box.
        mainTabPanel += font_h_space * 3;
        box_h_space = 5;
        // Rows per page are found with a provisional 5 px gap, and the leftover height is then
        // spread evenly. With height 300 and rows of 49: 300 / 54 gives 5 rows, and (300 - 245) /
        // 6 gives a 9 px gap above, between and below the rows.
        pagemaxnum = contentTabPos[3] / (mainTabPanel + box_h_space);
        // 空隙大小
        box_h_space = (contentTabPos[3] - pagemaxnum * mainTabPanel)
                / (pagemaxnum + 1);
        // An empty list still counts as one page, so the page display reads 1 of 1.
        if (tabAllItemlen == 0) {
            totalpage = 1;
        } else {
            // Ceiling division: 23 entries at 5 per page give 4 + 1 = 5 pages.
            totalpage = tabAllItemlen / (pagemaxnum)
                    + (tabAllItemlen % (pagemaxnum) == 0 ? 0 : 1);
        }
        // Unlike the other tab inits, this keeps the current page on a refresh and only pulls it
        // back when the list has shrunk below it.
        if (curpage == -1) {
            curpage = 0;
        } else {
            // 换页
            if (curpage + 1 >= totalpage) {
                curpage = totalpage - 1;
            }
        }

        // Rows on the last page, with the same worked values as noted on finalpagenum.
        finalpagenum = tabAllItemlen % (pagemaxnum) == 0 ? (tabAllItemlen <= (pagemaxnum) ? tabAllItemlen
                : (pagemaxnum))
                : tabAllItemlen % (pagemaxnum);
    }

//主界面行动列表处理
    
    //行动列表
    static int tabAllItemlen;

    /**
     * Paging and row taps for the all-actions tab. It returns 1 when the list is empty, so
     * runMainMenu moves focus to refresh, and -1 otherwise.
     */
    static int runTabAll()
    {
        if(tabAllItemlen == 0)
            return 1;
            
        // A tap on an arrow moves one page, clamped to 0 and totalpage - 1. A tap on the page box
        // opens text input prefilled with the current page number.
        if (valneRen.gameHD.UtilAPI.isActionInfield(prepage_btnpos[0], prepage_btnpos[1], prepage_btnpos[2], prepage_btnpos[3])) {
            curpage--;
            if (curpage < 0) {
                curpage = 0;
            }
        } else if (valneRen.gameHD.UtilAPI.isActionInfield(postpage_btnpos[0], postpage_btnpos[1], postpage_btnpos[2], postpage_btnpos[3])) {
            curpage++;
            if ((curpage + 1) >= totalpage) {
                curpage = totalpage - 1;
            }
        } else if (valneRen.gameHD.UtilAPI.isActionInfield(pageinput_btnpos[0], pageinput_btnpos[1], pageinput_btnpos[2], pageinput_btnpos[3])) {
            BaseInput.showText("taballpage", SentenceExtraction.getSentenceByTitle(115, "di_\u6807\u9898\u8f93\u5165\u9875\u7801", null), curpage + 1 + "", 0, 1, 3, 1, false);
        }
        String text;
        // A typed page is applied once it is numeric and differs from the shown page: 7 with 5
        // pages becomes curpage 4, and 0 becomes 0. The text is cleared after it is applied.
        text = BaseInput.getText("taballpage");
        if ((!text.equals("")) && BaseUtil.isDigital(text) && (!text.equals(curpage + 1 + ""))) {
            curpage = BaseUtil.intValue(text) - 1;
            if (curpage <= 0) {
                curpage = 0;
            } else if ((curpage + 1) >= totalpage) {
                curpage = totalpage - 1;
            }
            BaseInput.clearText("taballpage");
        }
        // The pressed state only drives the arrow images in drawTabAll.
        if (valneRen.gameHD.UtilAPI.isPressingInfield(prepage_btnpos[0], prepage_btnpos[1], prepage_btnpos[2], prepage_btnpos[3])) {
            choosepagebtn = 0;
        } else if (valneRen.gameHD.UtilAPI.isPressingInfield(postpage_btnpos[0], postpage_btnpos[1], postpage_btnpos[2], postpage_btnpos[3])) {
            choosepagebtn = 1;
        } else if (valneRen.gameHD.UtilAPI.isPressingInfield(pageinput_btnpos[0], pageinput_btnpos[1], pageinput_btnpos[2], pageinput_btnpos[3])) {
            choosepagebtn = 2;
        } else {
            choosepagebtn = -1;
        }

        // Rows on this page: full pages hold pagemaxnum, the last page holds finalpagenum.
        int pages = 0;
        if (totalpage == 1) {
            pages = finalpagenum;
        } else if ((curpage + 1) == totalpage) {
            pages = finalpagenum;
        } else {
            pages = pagemaxnum;
        }
        for (int i = 0; i < pages; i++) {
            // Hit boxes use the same top as drawTabAll, row i at contentTabPos[1] + box_h_space +
            // i * (box_h_space + mainTabPanel), and a tap opens that row at once.
            if (valneRen.gameHD.UtilAPI.isActionInfield(contentTabPos[0], contentTabPos[1] + box_h_space + i * (box_h_space + (mainTabPanel)), contentTabPos[2] - 10, mainTabPanel)) {
                mainTabItemIdx = (byte) (i + curpage * pagemaxnum);
                mainMenuIdx = 0;
                choosedTabAll();
                break;
            }
        }
        return -1;
    }
    
    /**
     * Each entry of getAllActions is {action type, sub type}, and getCatalogIds maps it to indices
     * into the per-type lists. Guard entries that group more than one index open the catalog; any
     * other entry stores its first index and id in inArmyIdx and inArmyId and picks a popup type.
     */
    static void choosedTabAll()
    {
        short actType=ArmyAction.getAllActions()[mainTabItemIdx][0];
        short actSubType=ArmyAction.getAllActions()[mainTabItemIdx][1];
        
        // 行动类型: 1 出征, 2 守城, 3 驻守
        if(actType==2 && ArmyAction.getCatalogIds(actType, actSubType).length>1)
        {
            // -1 tells initCatalog to start at page 0.
            catalog_curpage = -1;
            initCatalog(actType, actSubType);
            return;
        }
        
        // Only the first index of the group is used when no catalog is opened.
        inArmyIdx=ArmyAction.getCatalogIds(actType, actSubType)[0];
       
        if(actType==1) {
            inArmyId=ArmyAction.getExpeditionId()[inArmyIdx];
            int expState=ArmyAction.getExpeditionState(inArmyIdx);
            int actT=ArmyAction.getExpeditionActType(inArmyIdx);
            
            // Expedition state 1 maps action type 2 or 0 to popup 2, type 7 to popup 5 and other
            // types to popup 4. State 3 opens the expedition detail directly, and any other state
            // gets popup 0.
            if(expState==1)
            {
                if(actT==2 || actT==0)
                    ArmyPopupType=2;
                else if(actT==7)
                    ArmyPopupType=5;
                else
                    ArmyPopupType=4;
            }
            else if(expState==3)
            {
                UIHandler.isDrawAlph = true;
                initExped();
                return;
            }
            else
                ArmyPopupType=0;
        }
        else if(actType==2){
            // Guards are read from list 0. A remaining time of 0 or less gives popup 8, otherwise
            // popup 1.
            inArmyId=ArmyAction.getGuardCorpId(0,inArmyIdx);
            if(ArmyAction.getGuardRemainTime(0,inArmyIdx)<=0)
                ArmyPopupType=8;
            else
                ArmyPopupType=1;
        }
        else if(actType==3)
        {
            // A garrison in state 1 gets popup 6, otherwise popup 2.
            inArmyId=ArmyAction.getGarrisonId(inArmyIdx);
            if(ArmyAction.getGarrisionState(inArmyIdx)==1)
                ArmyPopupType=6;
            else
                ArmyPopupType=2;
        }
        else
        {
            // Any other action type maps to popup type actType - 1.
            ArmyPopupType=(byte)(actType-1);
        }
        
        // Status 5 is STATUS_POPUP, and tempstatus 0 sends the popup back to the main menu when it
        // closes.
        status = 5;
        tempstatus=0;
        initArmyPopup();
        
    }
    
    static void drawTabAll() {
        int x = contentTabPos[0] + 10;
        int y = contentTabPos[1];
        
        // An empty list draws a single box with the empty-list sentence in place of rows.
        if(tabAllItemlen<=0)
        {
            UtilAPI.drawBox(5, x, y, contentTabPos[2] - 20, contentTabPos[3]);
            UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5, "di_\u5217\u8868\u4e3a\u7a7a", null), x + 5, y + 10, 0x7ef8c3, 0, 0);
        }
        else
        {
            int pages = 0;
            if (totalpage == 1) {
                pages = finalpagenum;
            } else if ((curpage + 1) == totalpage) {
                pages = finalpagenum;
            } else {
                pages = pagemaxnum;
            }
            for (int i = 0; i < pages; i++) {
                // Drawing stops if the actions have shrunk since the paging was computed.
                if(i+curpage*pagemaxnum>=ArmyAction.getAllActions().length)
                    return;
                // The text starts font_h_space below the top of the row box, which is drawn at
                // pacScore_pos_y - font_h_space.
                int pacScore_pos_y = y + box_h_space + i * (box_h_space + (mainTabPanel)) + font_h_space;
                UtilAPI.drawBox(5, x, pacScore_pos_y - font_h_space, contentTabPos[2] - 20, mainTabPanel);
                String aim="";
                String type="";
                String des1="";
                String des2="";
                String des3="";
                String des4="";
                
                short actType=ArmyAction.getAllActions()[i+curpage*pagemaxnum][0];
                short actSubType=ArmyAction.getAllActions()[i+curpage*pagemaxnum][1];
                //对于多类的，如守城，只显示一个总的描述和目录
                if(actType==2 && ArmyAction.getCatalogIds(actType, actSubType).length>1)
                {
                    // Grouped guard entries show the group title and a red hint instead of one
                    // army's details.
                    BasePaint.setColor(0x7ef8c3);
                    BasePaint.drawStringRect(ArmyAction.getCatalogTitle(actType, actSubType), x + 10, pacScore_pos_y, x + 10,
                            pacScore_pos_y, contentTabPos[2] - 40, mainTabPanel);
                    UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(6, "di_\u70b9\u51fb\u67e5\u770b", null), x + contentTabPos[2] - 35 - BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(6, "di_\u70b9\u51fb\u67e5\u770b", null)), pacScore_pos_y - font_h_space + mainTabPanel - BasePaint.getFontHeight(), 0xff0000, 0, 0);
                    
                    continue;
                }
                            
                // des1 is the green status at left, des2 a red prompt at right, des4 the remaining
                // or elapsed time at right, and des3 the general or enemy name inside the title.
                short idx=ArmyAction.getCatalogIds(actType, actSubType)[0];
                if(actType==1) {
                    int actT=ArmyAction.getExpeditionActType(idx);
                    type=ArmyAction.getExpeditionTypeDec(actT);
                    
                    int expTye=ArmyAction.getExpeditionState(idx);
                    des1=SentenceExtraction.getSentenceByTitle(1978, "di_\u6807\u9898\u72b6\u6001", null)+":"+ArmyAction.getExpeditionStateName(expTye);
                    // The same state rules as choosedTabAll: arrived or stationed expeditions show
                    // a status only, finished scouting shows a result prompt, others prompt to
                    // command the battle; states other than 1 and 3 show the remaining time.
                    if(expTye==1) {
                        if(actT==2) {
                            des2="";
                            des1=SentenceExtraction.getSentenceByTitle(7, "di_\u72b6\u6001\u9a7b\u9632", null);//"状态:驻防";
                        }
                        else if(actT==0) {
                            des2="";
                            des1=SentenceExtraction.getSentenceByTitle(8, "di_\u72b6\u6001\u5230\u8fbe", null);//"状态:到达";
                        }
                        else if(actT==7){
                            des2=SentenceExtraction.getSentenceByTitle(13, "di_\u4fa6\u67e5\u7ed3\u679c", null);//"侦查结果";
                            des1=SentenceExtraction.getSentenceByTitle(9, "di_\u4fa6\u67e5\u7ed3\u675f", null);//"侦查结束";
                        }
                        else
                            des2=SentenceExtraction.getSentenceByTitle(10, "di_\u6307\u6325\u6218\u6597", null);
                    }
                    else if(expTye==3) {
                        des4="";
                    }
                    else{
                        // The remaining time is divided by 1000 before it is formatted as a clock.
                        des4=SentenceExtraction.getSentenceByTitle(1805, "di_\u6807\u9898\u5269\u4f59\u65f6\u95f4", null)+":"+UtilAPI.secondToClockType((int)ArmyAction.getExpeditionRemainTime(idx)/1000);
                    }
                    
                    if(actT!=7) {
                        // gid stays -1 when the expedition lists no general.
                        long gid=-1;
                        if(ArmyAction.getExpeditionGeneralIds(idx).length>0)
                            gid=ArmyAction.getExpeditionGeneralIds(idx)[0];
                        des3=General.getName(0, General.getIdx(0, gid));
                    }
                    aim=ArmyAction.getExpeditionaimName(idx);
                }
                else if(actType==2){
                    type=ArmyAction.getGuardActName(0,idx);
                    des3=ArmyAction.getGuardEnemyName(0,idx);
                    aim=ArmyAction.getGuardAimName(0,idx);
                    
                    long Time=ArmyAction.getGuardRemainTime(0,idx);
                    if(Time<=0)
                        des2=SentenceExtraction.getSentenceByTitle(10, "di_\u6307\u6325\u6218\u6597", null);
                    else
                        des4=SentenceExtraction.getSentenceByTitle(1805, "di_\u6807\u9898\u5269\u4f59\u65f6\u95f4", null)+":"+UtilAPI.secondToClockType((int)(Time/1000));
                }
                else if(actType==3)
                {
                    type=SentenceExtraction.getSentenceByTitle(2196, "di_\u9a7b\u5b88", null);
                    des3=General.getName(0, General.getIdx(0, ArmyAction.getGarrisonGeneralIds(idx)[0]));
                    aim=ArmyAction.getGarrisonAimName(idx);
                    // Garrison time is elapsed time, measured from its start time to
                    // PageMain.getCurTime().
                    long time=PageMain.getCurTime()-ArmyAction.getGarrisonStartTime(idx);
                    des4=SentenceExtraction.getSentenceByTitle(12, "di_\u6301\u7eed\u65f6\u95f4", null)+UtilAPI.secondToClockType(time/1000);
                    // A garrison in battle replaces the elapsed time with a battle status and a
                    // red prompt.
                    if(ArmyAction.getGarrisionState(idx)==1)
                    {
                        des1=SentenceExtraction.getSentenceByTitle(11, "di_\u72b6\u6001\u6218\u6597", null);//"状态:战斗";
                        des2=SentenceExtraction.getSentenceByTitle(10, "di_\u6307\u6325\u6218\u6597", null);
                        des4="";
                    }
                }
                // The title reads 【type】 name type target, with the type text repeated after the
                // name.
                UtilAPI.drawStokeText("【"+type+"】"+des3+type+aim, x + 5, pacScore_pos_y, 0x7ef8c3, 0, 0);
                
                //状态 des1
                UtilAPI.drawStokeText(des1, x + 15, pacScore_pos_y + BasePaint.getFontHeight() + font_h_space, 0x32c859, 0, 0);
                //des2 右红色
                UtilAPI.drawStokeText(des2,  x + contentTabPos[2]-35 -BasePaint.getStringWidth(des2), pacScore_pos_y + BasePaint.getFontHeight() + font_h_space, 0xff0000, 0, 0);
                //des4 右侧
                UtilAPI.drawStokeText(des4,  x + contentTabPos[2]-35 -BasePaint.getStringWidth(des4), pacScore_pos_y + BasePaint.getFontHeight() + font_h_space, 0x7ef8c3, 0, 0);
                // The focus frame is drawn only while focus is on the list.
                boolean isSelected = (mainMenuIdx == 0 && mainTabItemIdx == i + curpage*pagemaxnum);
                if (isSelected) {
                    UtilAPI.drawBox(3, x-2, pacScore_pos_y-3 - font_h_space, contentTabPos[2] - 16, mainTabPanel+6);
                } 
            }
        }

        // Image 10251 is drawn for the pressed arrow and 10250 otherwise; the page display is
        // centred on the page box.
        BaseRes.drawPng((choosepagebtn == 0 ? 10251 : 10250), prepage_btnpos[0], prepage_btnpos[1], 2);
        BaseRes.drawPng((choosepagebtn == 1 ? 10251 : 10250), postpage_btnpos[0], postpage_btnpos[1], 0);
        UIHandler.drawPageDou(pageinput_btnpos[0] + pageinput_btnpos[2] / 2, pageinput_btnpos[1], curpage + 1, totalpage);

    }
    
    
    /**
     * Sizes the expedition tab from catalog 1 with the same formulas as initTabAll, but it always
     * starts at page 0.
     */
    public static void initTabArmy()
    {
        if(ArmyAction.getCatalog(1)==null){
            tabArmyItemlen=0;
        }
        else
            tabArmyItemlen=(short)ArmyAction.getCatalog(1).length;
        
        mainTabPanel = (short)(FONT_H*2 );
        if(mainTabPanel<40)
            mainTabPanel=40;
        mainTabPanel=(short)(mainTabPanel + (font_h_space * 3));
        box_h_space = 5;
        pagemaxnum = contentTabPos[3] / (mainTabPanel + box_h_space);
        box_h_space = (contentTabPos[3] - pagemaxnum * mainTabPanel) / (pagemaxnum + 1);

        curpage = 0;
        if (tabArmyItemlen == 0) {
            totalpage = 1;
        } else {
            totalpage = (tabArmyItemlen / pagemaxnum) + ((tabArmyItemlen % pagemaxnum) == 0 ? 0 : 1);//总页数
        }
        finalpagenum = (tabArmyItemlen % pagemaxnum) == 0 ? (tabArmyItemlen <= pagemaxnum ? tabArmyItemlen : pagemaxnum) : (tabArmyItemlen % pagemaxnum);//最后一页标签数
    }
    
    
    /**
     * The same paging, typed-page and row-hit logic as runTabAll, with its own text-input key
     * tabarmypage.
     */
    static int runTabArmy()
    {
        if(tabArmyItemlen == 0)
            return 1;
            
        if (valneRen.gameHD.UtilAPI.isActionInfield(prepage_btnpos[0], prepage_btnpos[1], prepage_btnpos[2], prepage_btnpos[3])) {
            curpage--;
            if (curpage < 0) {
                curpage = 0;
            }
        } else if (valneRen.gameHD.UtilAPI.isActionInfield(postpage_btnpos[0], postpage_btnpos[1], postpage_btnpos[2], postpage_btnpos[3])) {
            curpage++;
            if ((curpage + 1) >= totalpage) {
                curpage = totalpage - 1;
            }
        } else if (valneRen.gameHD.UtilAPI.isActionInfield(pageinput_btnpos[0], pageinput_btnpos[1], pageinput_btnpos[2], pageinput_btnpos[3])) {
            BaseInput.showText("tabarmypage", SentenceExtraction.getSentenceByTitle(115, "di_\u6807\u9898\u8f93\u5165\u9875\u7801", null), curpage + 1 + "", 0, 1, 3, 1, false);
        }
        String text;
        text = BaseInput.getText("tabarmypage");
        if ((!text.equals("")) && BaseUtil.isDigital(text) && (!text.equals(curpage + 1 + ""))) {
            curpage = BaseUtil.intValue(text) - 1;
            if (curpage <= 0) {
                curpage = 0;
            } else if ((curpage + 1) >= totalpage) {
                curpage = totalpage - 1;
            }
            BaseInput.clearText("tabarmypage");
        }
        if (valneRen.gameHD.UtilAPI.isPressingInfield(prepage_btnpos[0], prepage_btnpos[1], prepage_btnpos[2], prepage_btnpos[3])) {
            choosepagebtn = 0;
        } else if (valneRen.gameHD.UtilAPI.isPressingInfield(postpage_btnpos[0], postpage_btnpos[1], postpage_btnpos[2], postpage_btnpos[3])) {
            choosepagebtn = 1;
        } else if (valneRen.gameHD.UtilAPI.isPressingInfield(pageinput_btnpos[0], pageinput_btnpos[1], pageinput_btnpos[2], pageinput_btnpos[3])) {
            choosepagebtn = 2;
        } else {
            choosepagebtn = -1;
        }

        int pages = 0;
        if (totalpage == 1) {
            pages = finalpagenum;
        } else if ((curpage + 1) == totalpage) {
            pages = finalpagenum;
        } else {
            pages = pagemaxnum;
        }
        for (int i = 0; i < pages; i++) {
            if (valneRen.gameHD.UtilAPI.isActionInfield(contentTabPos[0], contentTabPos[1] + box_h_space + i * (box_h_space + (mainTabPanel)), contentTabPos[2] - 10, mainTabPanel)) {
                mainTabItemIdx = (byte) (i + curpage * pagemaxnum);
                mainMenuIdx = 0;
                choosedTabArmy();
                break;
            }
        }
        return -1;
    }
    
    /**
     * The row index is used directly as the expedition index, as drawTabArmy does, and then the
     * same state rules as choosedTabAll pick the popup or open the detail.
     */
    static void choosedTabArmy()
    {
        inArmyIdx=(short)mainTabItemIdx;
        inArmyId=ArmyAction.getExpeditionId()[mainTabItemIdx];
                int expState=ArmyAction.getExpeditionState(inArmyIdx);
                int actT=ArmyAction.getExpeditionActType(inArmyIdx);
                
                if(expState==1)
                {
                    if(actT==2 || actT==0)
                        ArmyPopupType=2;
                    else if(actT==7)
                        ArmyPopupType=5;
                    else
                        ArmyPopupType=4;
                }
                else if(expState==3)
                {
                    UIHandler.isDrawAlph = true;
                    initExped();
                    return;
                }
                else
                    ArmyPopupType=0;
        
        status = 5;
        tempstatus=0;
        initArmyPopup();
        
    }
    



    // 开始把行军作战的内容显示出来
    static void drawTabArmy()
    {

        // Same row layout as drawTabAll, for expeditions only; the row on the page plus curpage *
        // pagemaxnum is the expedition index.
        int tempitem_w = contentTabPos[0] + 10;
        int tempitem_h = contentTabPos[1];

        if (tabArmyItemlen <= 0)
        {
            UtilAPI.drawBox(5, tempitem_w, tempitem_h, contentTabPos[2] - 20, contentTabPos[3]);
            UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null), tempitem_w + 5, tempitem_h + 10, 8321219, 0, 0);
        }
        else
        {
            // 动态控制循环的数量
            int endpagenum = 0;
            if (totalpage == 1)
                endpagenum = finalpagenum;
            else
            {
                if (curpage + 1 == totalpage)
                    endpagenum = finalpagenum;
                else
                    endpagenum = pagemaxnum;
            }

            for (int i = 0; i < endpagenum; i++)
            {
                int item_h = tempitem_h + box_h_space + i * (box_h_space + mainTabPanel) + font_h_space;
                UtilAPI.drawBox(5, tempitem_w, item_h - font_h_space, contentTabPos[2] - 20, mainTabPanel);

                int expeditionActType = ArmyAction.getExpeditionActType(i + curpage * pagemaxnum);
                String actN = ArmyAction.getExpeditionTypeDec(ArmyAction.getExpeditionActType((i + curpage * pagemaxnum)));
                int expeditionState = ArmyAction.getExpeditionState(i + curpage * pagemaxnum);
                String expstate = SentenceExtraction.getSentenceByTitle(1978, "di_标题状态", null) + ":" + ArmyAction.getExpeditionStateName(expeditionState);
                String gjn = "";
                String leftm = "";
                if (expeditionState == 1)
                {
                    if (expeditionActType == 2)
                    {
                        gjn = "";
                        expstate = SentenceExtraction.getSentenceByTitle(7, "di_状态驻防", null);
                    }
                    else if (expeditionActType == 0)
                    {
                        gjn = "";
                        expstate = SentenceExtraction.getSentenceByTitle(8, "di_状态到达", null);
                    }
                    else if (expeditionActType == 7)
                    {
                        gjn = SentenceExtraction.getSentenceByTitle(13, "di_侦查结果", null);
                        expstate = SentenceExtraction.getSentenceByTitle(9, "di_侦查结束", null);
                    }
                    else
                    {
                        gjn = SentenceExtraction.getSentenceByTitle(10, "di_指挥战斗", null);
                    }
                }
                else if (expeditionState == 3)
                {
                    leftm = "";
                }
                else
                {
                    leftm = SentenceExtraction.getSentenceByTitle(1805, "di_标题剩余时间", null) + ":" + UtilAPI.secondToClockType((int) ArmyAction.getExpeditionRemainTime(i + curpage * pagemaxnum) / 1000);
                }

                // 开始画内容
                String gn = "";
                // Scouting expeditions (action type 7) show no general name.
                if (expeditionActType != 7)
                    gn = General.getName(0, General.getIdx(0, ArmyAction.getExpeditionGeneralIds(i + curpage * pagemaxnum)[0]));
                String mName = ArmyAction.getExpeditionaimName(i + curpage * pagemaxnum);
                UtilAPI.drawStokeText("【" + actN + "】" + gn + actN + mName, tempitem_w + 5, item_h, 8321219, 0, 0);
                // 状态、描述、剩余时间
                UtilAPI.drawStokeText(expstate, tempitem_w + 15, item_h + BasePaint.getFontHeight() + font_h_space, 3328089, 0, 0);
                UtilAPI.drawStokeText(gjn, tempitem_w + contentTabPos[2] - 35 - BasePaint.getStringWidth(gjn), item_h + BasePaint.getFontHeight() + font_h_space, 16711680, 0, 0);
                UtilAPI.drawStokeText(leftm, tempitem_w + contentTabPos[2] - 35 - BasePaint.getStringWidth(leftm), item_h + BasePaint.getFontHeight() + font_h_space, 8321219, 0, 0);

                boolean isFocus = (mainMenuIdx == 0) && (mainTabItemIdx == i + curpage * pagemaxnum);
                if (isFocus)
                {
                    UtilAPI.drawBox(3, tempitem_w - 2, item_h - 3 - font_h_space, contentTabPos[2] - 16, mainTabPanel + 6);
                }
            }
        }
        BaseRes.drawPng(choosepagebtn == 0 ? 10251 : 10250, prepage_btnpos[0], prepage_btnpos[1], 2);
        BaseRes.drawPng(choosepagebtn == 1 ? 10251 : 10250, postpage_btnpos[0], postpage_btnpos[1], 0);
        UIHandler.drawPageDou(pageinput_btnpos[0] + pageinput_btnpos[2] / 2, pageinput_btnpos[1], curpage + 1, totalpage);
    }

    // 改变选定label的时候
    private static void resetTabWarningType(int index, boolean reqFlag, boolean isExistCatalog)
    {
        // 筛选页需要时请求数据
        int catal_idx = 2;
        // Filter 0 reads catalog 2. Filter 1 or 2 reads catalog 4 or 5 and fetches it when it is
        // absent or when reqFlag asks for it.
        if (index > 0)
        {
            catal_idx = 3 + index;
            short[][] warnIndexList = ArmyAction.getCatalog(catal_idx);
            if (warnIndexList == null || reqFlag)
            {
                int catalog_fc = 0, catalog_fc_s = 20;
                // From a catalog, the request covers the block of ten pages that holds
                // catalog_curpage: page 23 asks for block 2, with catalogreqnum entries.
                if (isExistCatalog)
                {
                    catalog_fc = catalog_curpage / 10;
                    catalog_fc_s = catalogreqnum;
                }
                // isUpPage -1 makes RESP_FILTERARMY leave the catalog page as it is.
                isUpPage = -1;
                REQ_FILTERARMY(index, catalog_fc, catalog_fc_s);
            }
        }

        short[][] warnIndexList = ArmyAction.getCatalog(catal_idx);
        tabWarnItemLen = warnIndexList == null ? 0 : (short) warnIndexList.length;
        // The filter buttons take the top 50 px of the content area.
        warnShowListH = contentTabPos[3] - 50; // 上面按钮要占一行
        warnlableTab_Idx = index;

        // 这两页底部还有一个按钮
        if (warnlableTab_Idx == 0 || warnlableTab_Idx == 2)
        {
            // Filters 0 and 2 also get the focus-list button, 80 px wide and centred in a 40 px
            // bar along the bottom, which leaves the list 95 px less than the content height.
            int btn_w = 80;
            int btn_x = contentTabPos[0] + (contentTabPos[2] - btn_w) / 2;
            int btn_y = contentTabPos[1] + contentTabPos[3] - 40 + (40 - UtilAPI.getButtonHeight(8)) / 2;
            int btn_h_n = valneRen.gameHD.UtilAPI.getButtonHeight(22);
            warnMyFocusPos = new int[]{
                    btn_x, btn_y, btn_w, btn_h_n,
            };
            warnShowListH = contentTabPos[3] - 55 - 40;
        }

        box_h_space = 5;
        // Paging uses warnShowListH instead of the full content height; mainTabPanel has to be set
        // already, as initMainTabWarnning does.
        pagemaxnum = warnShowListH / (mainTabPanel + box_h_space);
        box_h_space = (warnShowListH - pagemaxnum * mainTabPanel) / (pagemaxnum + 1);
        curpage = 0;

        if (tabWarnItemLen == 0)
            totalpage = 1;
        else
            totalpage = tabWarnItemLen / pagemaxnum + (tabWarnItemLen % pagemaxnum == 0 ? 0 : 1);
        finalpagenum = tabWarnItemLen % pagemaxnum == 0 ? (tabWarnItemLen > pagemaxnum ? pagemaxnum : tabWarnItemLen) : tabWarnItemLen % pagemaxnum;

        int tempx = contentTabPos[0] + 15;
        int tempy = contentTabPos[1] + 10;
        // The three filter commands are rebuilt on each call, 70 px apart starting 15 px inside
        // the content area; the group is filled only when newCmdGroup does not return 2.
        valneRen.gameHD.comUI.CommandList.destroy(warnInsideCommand, true);
        if (valneRen.gameHD.comUI.CommandList.newCmdGroup(warnInsideCommand) != 2)
        {
            valneRen.gameHD.comUI.CommandList.newCmdGroup(warnInsideCommand);
            String[] tempcmdName = {"warnInsideAll", "warnInsideDuishou", "warnInsideGuanzhu"};
            String[] tempstr = {"全部", "对手", "关注"};
            short[] cmdres_list = {3125, 12906, 12907};
            short[] cmdpres_list = {3125, 12906, 12907};
            for (int i = 0; i < tempcmdName.length; i++)
            {
                valneRen.gameHD.comUI.Command.newCmd(tempcmdName[i], 4, cmdpres_list[i], cmdres_list[i]);
                valneRen.gameHD.comUI.CommandList.addGroupCmd(warnInsideCommand, tempcmdName[i], tempx, tempy);
                tempx += 70;
            }
        }

    }

    /**
     * Switches the filter without carrying over the catalog's paging.
     */
    private static void initTabWarningType(int index, boolean reqFlag)
    {
        resetTabWarningType(index, reqFlag, false);
    }

    /**
     * Sets the row height and the list offset, then applies filter warnt; with isExistCatalog set,
     * any fetch asks for the block that holds the catalog's current page.
     */
    public static void initMainTabWarnning(int warnt, boolean isExistCatalog)
    {
        // 必须 分页会用到
        short[][] daList = ArmyAction.getCatalog(2);
        tabWarnItemLen = daList == null ? 0 : (short) daList.length;
        mainTabPanel = (short) (2 * FONT_H);
        if (mainTabPanel < 40)
            mainTabPanel = 40;
        mainTabPanel += 3 * font_h_space;
        box_h_space = 5;
        tabWarnInsideH = 40;
        if (isExistCatalog)
        {
            resetTabWarningType(warnt, true, true);
        }
        else
        {
            initTabWarningType(warnt, true);
        }
        daList = null;
        // reqSocialTime is set to -1 before social list 6 is requested. runTabWarnning ignores
        // list input and drawTabWarnning shows the requesting sentence while reqSocialTime is 0.
        FriendManage.reqSocialTime = -1L;
        if (daList == null)
        {
            Expedition.setHatePeo(1);
            FriendManage.reqSocialInfo(6);
        }
    }

    /**
     * Opens the warning tab on filter 0 with a fresh request.
     */
    public static void initTabWarnning()
    {
        initMainTabWarnning(0, false);
    }

    /**
     * Handles the notice toggle, the filter buttons and the focus-list button, then paging and row
     * taps like the other tabs, with rows shifted down by tabWarnInsideH.
     */
    static int runTabWarnning(int _actionCode)
    {
        runNoticeButton();
        // 页面关键元素（交换标签面板）
        int index = valneRen.gameHD.comUI.CommandList.run(warnInsideCommand);
        // A tap on a different filter switches to it and refetches its list.
        if (index >= 0)
        {
            if (warnlableTab_Idx != index)
            {
                initTabWarningType(index, true);
            }
        }
        // No list input is handled until the social request has answered.
        if (FriendManage.reqSocialTime == 0L)
            return -1;
        else if (FriendManage.reqSocialTime > 0L)
        {
        }
        if (warnlableTab_Idx == 0 || warnlableTab_Idx == 2)
        {
            if (warnMyFocusPos != null)
            {// 有焦点信息
                // With action code 0, a tap on the focus button focuses slot 5 and arms it;
                // runMainMenu opens the focus list when the button confirms.
                if (_actionCode == 0)
                {
                    warnFocusIdx = -1;
                    if (BaseInput.isPointAction(1, warnMyFocusPos[0], warnMyFocusPos[1], warnMyFocusPos[2], warnMyFocusPos[3]))
                    {
                        mainMenuIdx = 5;
                        warnFocusIdx = 2;// 按钮焦点使用
                        UtilAPI.initButtonSelect(warnMyFocusPos[0], warnMyFocusPos[1], warnMyFocusPos[2], warnMyFocusPos[3]);
                        return -1;
                    }
                }
                // With action code 2 the method reports warnFocusIdx instead of handling the list.
                if (_actionCode == 2)
                    return warnFocusIdx;
            }
        }
        // An empty filter returns 1 so focus moves to refresh.
        if (tabWarnItemLen == 0)
            return 1;

        // 处理左右页切换
        if (valneRen.gameHD.UtilAPI.isActionInfield(prepage_btnpos[0], prepage_btnpos[1], prepage_btnpos[2], prepage_btnpos[3]))
        {
            curpage--;
            if (curpage < 0)
                curpage = 0;
        }
        else if (valneRen.gameHD.UtilAPI.isActionInfield(postpage_btnpos[0], postpage_btnpos[1], postpage_btnpos[2], postpage_btnpos[3]))
        {
            curpage++;
            if (curpage + 1 >= totalpage)
                curpage = totalpage - 1;
        }
        else if (valneRen.gameHD.UtilAPI.isActionInfield(pageinput_btnpos[0], pageinput_btnpos[1], pageinput_btnpos[2], pageinput_btnpos[3]))
        {
            BaseInput.showText("tabwarnpage", SentenceExtraction.getSentenceByTitle(115, "di_标题输入页码", null), curpage + 1 + "", 0, 1, 3, 1, false);
        }

        String waa = BaseInput.getText("tabwarnpage");
        if (!waa.equals(""))
        {
            if (BaseUtil.isDigital(waa) && !waa.equals(curpage + 1 + ""))
            {
                curpage = BaseUtil.intValue(waa) - 1;
                if (curpage <= 0)
                {
                    curpage = 0;
                }
                else if (curpage + 1 >= totalpage)
                    curpage = totalpage - 1;
                BaseInput.clearText("tabwarnpage");
            }
        }

        if (valneRen.gameHD.UtilAPI.isPressingInfield(prepage_btnpos[0], prepage_btnpos[1], prepage_btnpos[2], prepage_btnpos[3]))
        {
            choosepagebtn = 0;
        }
        else if (valneRen.gameHD.UtilAPI.isPressingInfield(postpage_btnpos[0], postpage_btnpos[1], postpage_btnpos[2], postpage_btnpos[3]))
        {
            choosepagebtn = 1;
        }
        else if (valneRen.gameHD.UtilAPI.isPressingInfield(pageinput_btnpos[0], pageinput_btnpos[1], pageinput_btnpos[2], pageinput_btnpos[3]))
        {
            choosepagebtn = 2;
        }
        else
        {
            choosepagebtn = -1;
        }
        // 选择内容
        // 动态控制循环的数量
        int endpagenum;
        if (totalpage == 1)
            endpagenum = finalpagenum;
        else
        {
            if (curpage + 1 == totalpage)
                endpagenum = finalpagenum;
            else
                endpagenum = pagemaxnum;
        }
        for (int i = 0; i < endpagenum; i++)
        {
            // Hit boxes start tabWarnInsideH below the content top, skipping the filter row.
            if (valneRen.gameHD.UtilAPI.isActionInfield(contentTabPos[0], contentTabPos[1] + tabWarnInsideH + box_h_space + i * (box_h_space + mainTabPanel), contentTabPos[2] - 10, mainTabPanel))
            {
                mainTabItemIdx = (byte) (i + curpage * pagemaxnum);
                mainMenuIdx = 0;
                choosedTabWarnning();
                break;
            }
        }
        return -1;
    }

    /**
     * A row holding a single guard opens the popup for that guard from the filter's list; a row
     * grouping several opens the catalog for that group.
     */
    static void choosedTabWarnning()
    {
        int catal_idx = 2;
        if (warnlableTab_Idx > 0)
        {
            catal_idx = 3 + warnlableTab_Idx;
        }
        if (ArmyAction.getCatalog(catal_idx)[mainTabItemIdx].length == 1)
        {// 显示一个行军作战
            inArmyIdx = ArmyAction.getCatalog(catal_idx)[mainTabItemIdx][0];
            inArmyId = ArmyAction.getGuardCorpId(warnlableTab_Idx, inArmyIdx);
            // Guard lists are kept per filter, so the filter index is passed to the ArmyAction
            // guard getters.
            if (ArmyAction.getGuardRemainTime(warnlableTab_Idx, inArmyIdx) <= 0)
                ArmyPopupType = 8;
            else
                ArmyPopupType = 1;
            initArmyPopup();
            status = 5;
            tempstatus = 0;
        }
        else
        {// 打开次级页面
            catalog_curpage = -1;
            initCatalog(catal_idx, mainTabItemIdx);
        }
    }

    static void drawTabWarnning()
    {
        int tempitem_w = contentTabPos[0] + 10;
        int tempitem_h = contentTabPos[1] + 10;

        // 按钮在最上面
        valneRen.gameHD.comUI.CommandList.draw(warnInsideCommand);
        String[] tempcmdName = {"warnInsideAll", "warnInsideDuishou", "warnInsideGuanzhu"};
        int tempx = valneRen.gameHD.comUI.CommandList.getGroupCmdPosX(warnInsideCommand, tempcmdName[warnlableTab_Idx]);
        int tempy = valneRen.gameHD.comUI.CommandList.getGroupCmdPosY(warnInsideCommand, tempcmdName[warnlableTab_Idx]);
        // The current filter's command is drawn a second time in its pressed state to mark the
        // selection.
        valneRen.gameHD.UtilAPI.drawButton(4, tempx, tempy, valneRen.gameHD.comUI.Command.getCmdRes(tempcmdName[warnlableTab_Idx], true), 2);

        int tabitem_h = tabWarnInsideH;

        // 最底下绘制一个按钮
        if (warnlableTab_Idx == 0 || warnlableTab_Idx == 2)
        {
            if (warnMyFocusPos != null)
            {
                int tx = warnMyFocusPos[0];
                int ty = warnMyFocusPos[1];
                int thh = 40;
                // The focus button sits on a 40 px bar along the bottom edge of the content area.
                int bgY = contentTabPos[1] + contentTabPos[3] - thh;
                UtilAPI.drawBox(5, contentTabPos[0], bgY, contentTabPos[2], thh);
                valneRen.gameHD.UtilAPI.drawButton(22, tx, ty, 12908, warnFocusIdx == 2 ? 2 : 0);
            }
        }
        //内容
        if (FriendManage.reqSocialTime == 0L)
        {
            // Until the social data arrives only the requesting sentence is shown, and the paging
            // controls are not drawn.
            UtilAPI.drawBox(5, tempitem_w, tempitem_h + tabitem_h, contentTabPos[2] - 20, warnShowListH);
            UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null), tempitem_w + 5, tempitem_h + tabitem_h + 10, 8321219, 0, 0);
            return;
        }
        if (tabWarnItemLen <= 0)
        {
            UtilAPI.drawBox(5, tempitem_w, tempitem_h + tabitem_h, contentTabPos[2] - 20, warnShowListH);
            UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null), tempitem_w + 5, tempitem_h + tabitem_h + 10, 8321219, 0, 0);
        }
        else
        {
            // 动态控制循环的数量
            int endpagenum = 0;
            if (totalpage == 1)
                endpagenum = finalpagenum;
            else
            {
                if (curpage + 1 == totalpage)
                    endpagenum = finalpagenum;
                else
                    endpagenum = pagemaxnum;
            }
            int catal_idx = 2;
            if (warnlableTab_Idx > 0)
            {
                catal_idx = 3 + warnlableTab_Idx;
            }
            short[][] warnIndexList = ArmyAction.getCatalog(catal_idx);
            int len = warnIndexList == null ? 0 : warnIndexList.length;
            for (int i = 0; i < endpagenum; i++)
            {
                // Drawing stops at the end of the filter's catalog.
                if (i + curpage * pagemaxnum >= len)
                    return;
                int item_h = tempitem_h + tabitem_h + box_h_space + i * (box_h_space + mainTabPanel) + font_h_space;
                UtilAPI.drawBox(5, tempitem_w, item_h - font_h_space, contentTabPos[2] - 20, mainTabPanel);

                // Single-guard rows show that guard with its remaining time, or a red battle
                // prompt once the time has run out; grouped rows show the group title and a view
                // prompt.
                if (warnIndexList[i + curpage * pagemaxnum].length == 1)
                {// 显示一个行军作战
                    short index = warnIndexList[i + curpage * pagemaxnum][0];
                    String actN = ArmyAction.getGuardActName(warnlableTab_Idx, index);
                    String gjn = ArmyAction.getGuardEnemyName(warnlableTab_Idx, index);
                    String mb = ArmyAction.getGuardAimName(warnlableTab_Idx, index);
                    long time = ArmyAction.getGuardRemainTime(warnlableTab_Idx, index);
                    String leftm = SentenceExtraction.getSentenceByTitle(1805, "di_标题剩余时间", null) + "" + UtilAPI.secondToClockType((int) (time / 1000));
                    UtilAPI.drawStokeText("【" + actN + "】" + gjn + actN + mb, tempitem_w + 5, item_h, 8321219, 0, 0);
                    if (time <= 0)
                    {
                        UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(10, "di_指挥战斗", null), tempitem_w + contentTabPos[2] - BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(10, "di_指挥战斗", null)) - 35, item_h + font_h_space + BasePaint.getFontHeight(), 16711680, 0, 0);
                    }
                    else
                        UtilAPI.drawStokeText(leftm, tempitem_w + contentTabPos[2] - BasePaint.getStringWidth(leftm) - 35, item_h + BasePaint.getFontHeight() + font_h_space, 8321219, 0, 0);
                }
                else
                {
                    BasePaint.setColor(8321219);
                    BasePaint.drawStringRect(ArmyAction.getCatalogTitle(catal_idx, i + curpage * pagemaxnum), tempitem_w + 5, item_h, tempitem_w + 5, item_h, contentTabPos[2] - 16, mainTabPanel);
                    String ttt = SentenceExtraction.getSentenceByTitle(6, "di_点击查看", null);
                    UtilAPI.drawStokeText(ttt, tempitem_w + contentTabPos[2] - 35 - BasePaint.getStringWidth(ttt), item_h + BasePaint.getFontHeight() + font_h_space, 16711680, 0, 0);
                }

                boolean isFocus = (mainMenuIdx == 0) && (mainTabItemIdx == i + curpage * pagemaxnum);
                if (isFocus)
                {
                    UtilAPI.drawBox(3, tempitem_w - 2, item_h - 3 - font_h_space, contentTabPos[2] - 16, mainTabPanel + 6);
                }
            }
        }
        BaseRes.drawPng(choosepagebtn == 0 ? 10251 : 10250, prepage_btnpos[0], prepage_btnpos[1], 2);
        BaseRes.drawPng(choosepagebtn == 1 ? 10251 : 10250, postpage_btnpos[0], postpage_btnpos[1], 0);
        UIHandler.drawPageDou(pageinput_btnpos[0] + pageinput_btnpos[2] / 2, pageinput_btnpos[1], curpage + 1, totalpage);
        // The notice button is drawn last, which also records its position for runNoticeButton.
        drawNoticeButton();
    }


	
	/**
	 * Gap above, between and below rows. Every list init sets it, so its value belongs to
	 * whichever list was initialised last.
	 */
	static int box_h_space; //object高度间隔

	//*************关注攻守情报*************
	// 攻守情报开关按钮位置
	private static short[] GAME_NOTICE_BTN_POS;

	/**
	 * 处理不同信息情报开关按钮
	 */
	private static int runNoticeButton() {
		// The tap area reaches 10 px beyond the image on every side. The position exists only
		// after drawNoticeButton has run once, so earlier taps are ignored.
		if(GAME_NOTICE_BTN_POS != null
			&& BaseInput.isPointAction(1, 
			GAME_NOTICE_BTN_POS[0] - 10,GAME_NOTICE_BTN_POS[1] - 10,
			GAME_NOTICE_BTN_POS[2] + 20, GAME_NOTICE_BTN_POS[3] + 20)) {
			//设置是否显示游戏内部消息
			GAME_NOTICE_SHOW = !GAME_NOTICE_SHOW;

			String tips = "";
			// Flipping the flag shows a tip naming the new state and clears input so the same tap
			// is not handled again.
			if(GAME_NOTICE_SHOW) {
				tips = SentenceExtraction.getSentenceByTitle(3308, "di_已开启警情播报", null);
			} else {
				tips = SentenceExtraction.getSentenceByTitle(3309, "di_已关闭警情播报", null);
			}
			
			UtilAPI.initColorArrayFontTip(tips, 1);
			BaseInput.clearState();
		}
		return -1;
	}
	
	/**
	 * Records the button rectangle from image 12902's size while drawing, 50 px in from the
	 * content's right edge; image 12903 is drawn instead while notices are off.
	 */
	private static void drawNoticeButton(){
		int temp_id = 12902;
		int width = BaseRes.getResWidth(temp_id, 0);
		int height = BaseRes.getResHeight(temp_id, 0);

		int posx = contentTabPos[0] + contentTabPos[2] - 50;
		int posy = contentTabPos[1] + 15;
		
		GAME_NOTICE_BTN_POS = new short[] { (short)posx, (short)posy,
				(short)width, (short)height };
		
		if(!GAME_NOTICE_SHOW){
			temp_id = 12903;
		}
		
		BaseRes.drawPng(temp_id, posx, posy, 0);
		
	}
	
	/**
	 * Builds a centred 360 by 400 panel with the list inset 10 px; on an 800 by 480 screen the
	 * panel sits at x 220, y 40. Each entry of social list 6 fills one slot of the parallel
	 * arrays, one 50 px row and one removal command named by its row index.
	 */
	private static void initWarnGuanzhuList() {
		int panelWidth = 360;
		int panelHeight = 400;
		int panelPosX = (BaseUtil.getScreenW() - panelWidth) / 2;
		int panelPosY = (BaseUtil.getScreenH() - panelHeight) / 2;
		guanzhuPanelPos = new int[] { panelPosX, panelPosY, panelWidth, panelHeight };
		
		guanzhuItemH = 50;
		
		int listPosX = panelPosX + 10;
		int listPosY = panelPosY + 10;
		int listWidth = panelWidth - 20;
		guanzhuListPos = new short[] { (short) listPosX,
				(short) listPosY, (short) listWidth, (short) (panelHeight - 20) };
		
		// The old list and commands are removed first, so rows and command names restart from
		// index 0.
		ItemList.destroy("guanzhuItemList");
		valneRen.gameHD.comUI.CommandList.destroy("guanzhuCommandList", true);
		ItemList.newItemList("guanzhuItemList", guanzhuListPos);
		valneRen.gameHD.comUI.CommandList.newCmdGroup("guanzhuCommandList");
		
		guanzhuIds = Social.getIds(6);
		int count = guanzhuIds == null ? 0 : guanzhuIds.length;
		guanzhuNames = new String[count];
		guanzhuCalls = new String[count];
		guanzhuLevels = new int[count];
		guanzhuForceTypes = new byte[count];

		int cmdAreaW = 100;
		int cmdW = 25;
		int cmdH = 25;
		int cmdX = listPosX + listWidth - cmdAreaW;
		
		for (int i = 0; i < count; i++) {
			guanzhuNames[i] = Social.getName(6, guanzhuIds[i]);
			guanzhuCalls[i] = Social.getCall(6, guanzhuIds[i]);
			guanzhuForceTypes[i] = Social.getFocusType(6, guanzhuIds[i]);
			guanzhuLevels[i] = Social.getLevel(6, guanzhuIds[i]);
			ItemList.addItem("guanzhuItemList", guanzhuItemH);
			String cmdName = "guanzhuRemove_btn_" + i;
			
			int cmdImgId = 12908;
			int cmdBtnType = 22;
			// Entries of focus type 0 get button type 27 with image 12936; all others get type 22
			// with image 12908.
			if(guanzhuForceTypes[i] == 0){
				cmdImgId = 12936;
				cmdBtnType = 27;
			}
			valneRen.gameHD.comUI.Command.newCmd(cmdName, cmdBtnType, cmdImgId, cmdImgId);
			
			// The starting y centres a 25 px button in row i; drawWarnGuanzhuList moves the
			// buttons as the list scrolls.
			valneRen.gameHD.comUI.CommandList.addGroupCmd("guanzhuCommandList", cmdName, cmdX, listPosY + i * guanzhuItemH + (guanzhuItemH - cmdH) / 2);
		}
	}
	
	/**
	 * Handles the focus list. A removal command opens the relation process for its row; a tap
	 * outside the panel closes the list with 0.
	 */
	private static int runWarnGuanzhuList(){
		int i = valneRen.gameHD.comUI.CommandList.run("guanzhuCommandList");
		if (i >= 0) {
			BaseInput.clearState();
			// The command index equals the row index, because commands were added in row order.
			int guanzhuIdx = i;
			// Status 3 with statusWarn 2 and request type 1 runs the relation process inside the
			// warning view, and runWarn comes back to the focus list afterwards.
			status = 3;
			statusWarn = 2;
			warnAddRoleReqType = 1;
			warnAddRoleIsNeedUpdate = false;
			String name = guanzhuNames[guanzhuIdx];
			warnAddRoleId = -1;
			// Only entries of focus type 0 get an id, which makes initControlLaifanProcess ask
			// before cancelling; the rest send an add request at once.
			if(guanzhuForceTypes[guanzhuIdx] == 0){
				warnAddRoleId = Social.getIdByName(6, name);
			}
			initControlLaifanProcess(name);
			return -1;
		}

		int tmpBtnSelect = UtilAPI.runButtonSelect();
		
		// The list scrolls only while no button is armed.
		if(tmpBtnSelect == 0) {
			ItemList.runItemList("guanzhuItemList", 3);
		}
		
		// 点击面板以外的区域时关闭列表
		if (BaseInput.isPointerAction(1, guanzhuPanelPos[0], guanzhuPanelPos[1],
				guanzhuPanelPos[2], guanzhuPanelPos[3])) {
			
		} else {
			// A tap outside the panel closes the list; taps inside are left to the list and its
			// commands.
			if (BaseInput.isPointerAction(1, 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H)) {
				BaseInput.clearState();
				return 0;
			}
		}
		return -1;
	}
	
	private static void drawWarnGuanzhuList(){
		UtilAPI.drawBox(4, guanzhuPanelPos[0], guanzhuPanelPos[1],
				guanzhuPanelPos[2], guanzhuPanelPos[3]);
		BasePaint.setColor(UIHandler.SysFontColor[0]);
		// Drawing is clipped to the list rectangle, and the previous clip is restored at the end.
		int[] clip = BasePaint.getClip();
		BasePaint.setClip(guanzhuListPos[0], guanzhuListPos[1],
				guanzhuListPos[2], guanzhuListPos[3]);
		int itemNum = ItemList.getItemNum("guanzhuItemList");
		// Entry 4 of the list's position info is the scroll offset, subtracted from each row's
		// position.
		int scrallLen = ItemList.getPosInfo("guanzhuItemList")[4];
		
		if(itemNum == 0){
			String NO_REGISTER_LORD_TIPs = "当前未关注任何君主";
			
			BasePaint.drawString( NO_REGISTER_LORD_TIPs, guanzhuListPos[0] + (guanzhuListPos[2] - BasePaint.getStringWidth(NO_REGISTER_LORD_TIPs)) / 2,
					guanzhuListPos[1] + (guanzhuListPos[3] - BasePaint.getFontHeight()) / 2, 0);
		}

		int localbtnwidth1 = valneRen.gameHD.UtilAPI.getButtonWidth(22);
		int localbtnwidth2 = valneRen.gameHD.UtilAPI.getButtonWidth(27);
		int localbtmheight1 = valneRen.gameHD.UtilAPI.getButtonHeight(22);
		int localbtmheight2 = valneRen.gameHD.UtilAPI.getButtonHeight(27);
		
		// Type-1 entries shift right by half the width difference between button types 27 and 22,
		// and type-0 entries use the type-27 height to centre vertically.
		int offsetX1 = (localbtnwidth2 - localbtnwidth1) / 2;
		int offsetY1 = (localbtmheight2 - localbtmheight1) / 2;
		
		for( int i = 0; i < itemNum; i++ ){
			int itemYPos = ItemList.getItemPos("guanzhuItemList", i);
			int posY = guanzhuListPos[1] + itemYPos - scrallLen;
			
			UtilAPI.drawBox(19, guanzhuListPos[0], posY, guanzhuListPos[2], guanzhuItemH);
			int drawPosX = guanzhuListPos[0] + 5;
			int drawPosY = posY + (guanzhuItemH - BasePaint.getFontHeight()) / 2;
			int nameLen = BasePaint.getStringWidth(guanzhuNames[i]);
			BasePaint.setColor(UIHandler.SysFontColor[0]);
			BasePaint.drawString(guanzhuNames[i], drawPosX, drawPosY, 0);
			BasePaint.setColor(8321219);
			String callStr = "";
			String levelStr = "(" + guanzhuLevels[i] + "级)";
			if (guanzhuCalls[i] != null && !guanzhuCalls[i].equals("")) {
				callStr = "<" + guanzhuCalls[i] + ">";
			}
			BasePaint.drawString(callStr + levelStr, drawPosX + nameLen, drawPosY, 0);

			String btnName = "guanzhuRemove_btn_" + i;
			int posX = guanzhuListPos[0] + guanzhuListPos[2] - localbtnwidth1 - 15;
			posY = posY + (guanzhuItemH - localbtmheight1) / 2;
			if(guanzhuForceTypes[i] == 1){
				posX += offsetX1;
			} else if (guanzhuForceTypes[i] == 0) {
				posY = guanzhuListPos[1] + itemYPos - scrallLen + (guanzhuItemH - localbtmheight2) / 2;
			}
			// Command positions are reset on every draw so the buttons follow the scrolled rows.
			valneRen.gameHD.comUI.CommandList.setGroupCmdPos("guanzhuCommandList", btnName, posX, posY);
		}
		valneRen.gameHD.comUI.CommandList.draw("guanzhuCommandList");
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);

	}

	///*************************防守游戏画面*******************
	public static void initTabDefend() {
		// Sizes the garrison tab from catalog 3 with the same row and page formulas as the other
		// tabs, starting at page 0.
		if (ArmyAction.getCatalog(3) == null) {
			tabDefItemlen = 0;
		} else {
			tabDefItemlen = (short) ArmyAction.getCatalog(3).length;
		}

		mainTabPanel = (short) (2 * FONT_H);
		if (mainTabPanel < 40) {
			mainTabPanel = 40;
		}
		mainTabPanel += font_h_space * 3;
		box_h_space = 5;
	   	
    	//最大高度/(每项所占空间+间隔的高度)
    	pagemaxnum = contentTabPos[3] / (mainTabPanel + box_h_space);
		box_h_space = (contentTabPos[3] - (pagemaxnum * mainTabPanel)) / (pagemaxnum + 1);
		
    	curpage = 0;
    	if(tabDefItemlen == 0){
    		totalpage = 1;
    	}else{
    		totalpage = tabDefItemlen / pagemaxnum 
    				+ (tabDefItemlen % pagemaxnum == 0 ? 0 : 1);
    	}
    	finalpagenum = 
    			(tabDefItemlen % pagemaxnum == 0 ? 
    			(tabDefItemlen <= pagemaxnum ? tabDefItemlen : pagemaxnum)
    			: tabDefItemlen % pagemaxnum);
	}
	
	/**
	 * Same paging, typed-page and row-hit logic as runTabAll, with its own text-input key
	 * tabdefendpage.
	 */
	static int runTabDefend() {
		if (tabDefItemlen == 0) {
			return 1;
		}
		if (valneRen.gameHD.UtilAPI.isActionInfield(prepage_btnpos[0], prepage_btnpos[1],
				prepage_btnpos[2], prepage_btnpos[3])) {
			curpage--;
			if (curpage < 0) {
				curpage = 0;
			}
		} else if (valneRen.gameHD.UtilAPI.isActionInfield(postpage_btnpos[0],
				postpage_btnpos[1], postpage_btnpos[2], postpage_btnpos[3])) {
			curpage++;
			if (curpage + 1 >= totalpage) {
				curpage = totalpage - 1;
			}
		} else if (valneRen.gameHD.UtilAPI.isActionInfield(pageinput_btnpos[0],
				pageinput_btnpos[1], pageinput_btnpos[2], pageinput_btnpos[3])) {
			BaseInput.showText("tabdefendpage", SentenceExtraction
					.getSentenceByTitle(115, "di_标题输入页码", null), ""
					+ (curpage + 1), 0, 1, 3, 1, false);
		}
		String text = BaseInput.getText("tabdefendpage");
		if (!text.equals("") && BaseUtil.isDigital(text)
				&& !text.equals("" + (curpage + 1))) {
			curpage = BaseUtil.intValue(text) - 1;
			if (curpage <= 0) {
				curpage = 0;
			} else {
				if (curpage + 1 >= totalpage) {
					curpage = totalpage - 1;
				}
			}
			BaseInput.clearText("tabdefendpage");
		}
		if (valneRen.gameHD.UtilAPI.isPressingInfield(prepage_btnpos[0], prepage_btnpos[1],
				prepage_btnpos[2], prepage_btnpos[3])) {
			choosepagebtn = 0; //上翻页
		} else if (valneRen.gameHD.UtilAPI.isPressingInfield(postpage_btnpos[0],
				postpage_btnpos[1], postpage_btnpos[2], postpage_btnpos[3])) {
			choosepagebtn = 1;
		} else if (valneRen.gameHD.UtilAPI.isPressingInfield(pageinput_btnpos[0],
				pageinput_btnpos[1], pageinput_btnpos[2], pageinput_btnpos[3])) {
			choosepagebtn = 2;
		} else {
			choosepagebtn = -1;
		}

		// This local shadows the field; ArmyActionManage.finalpagenum reads the field's value.
		int finalpagenum;
		if (totalpage == 1) {
			finalpagenum = ArmyActionManage.finalpagenum;
		} else {
			if (curpage + 1 == totalpage) {
				finalpagenum = ArmyActionManage.finalpagenum;
			} else {
				finalpagenum = pagemaxnum;
			}
		}
		
		for (int i = 0; i < finalpagenum; i++) {
			if (valneRen.gameHD.UtilAPI.isActionInfield(contentTabPos[0], contentTabPos[1]
					+ box_h_space + i
					* (box_h_space + mainTabPanel), contentTabPos[2] - 10, mainTabPanel)) {
				mainTabItemIdx = (byte)(i + curpage * pagemaxnum);
				mainMenuIdx = 0;
				choosedTabDefend();
				break;
			}
		}
		return -1;
	}

	/**
	 * The row index is used as the garrison index. A garrison in state 1 gets popup 6, others
	 * popup 2, and the popup returns to the main menu.
	 */
	static void choosedTabDefend() {
		inArmyId = ArmyAction.getGarrisonId(mainTabItemIdx);
		inArmyIdx = (short) mainTabItemIdx;

		if (ArmyAction.getGarrisionState(inArmyIdx) == 1) {
			ArmyPopupType = 6;
		} else {
			ArmyPopupType = 2;
		}
		initArmyPopup();
		status = 5;
		tempstatus = 0;
		
	}

	/**
	 * Rows show the garrison general, its target and the elapsed time, or a battle status and
	 * prompt while the garrison's state is 1.
	 */
	static void drawTabDefend() {
		int drawPosX = contentTabPos[0] + 10;
		int drawPosY = contentTabPos[1];
		
		if (tabDefItemlen <= 0) {
			UtilAPI.drawBox(5, drawPosX, drawPosY,
					contentTabPos[2] - 20,
					contentTabPos[3]);
			String EMPTY_LIST_TIPs = SentenceExtraction.getSentenceByTitle(5,"di_列表为空", null);
			
			UtilAPI.drawStokeText(EMPTY_LIST_TIPs, drawPosX + 5, drawPosY + 10, 8321219,
					0, 0);
		} else {
			int finalpagenum;
			int i = 0;
			if (totalpage == 1) {
				finalpagenum = ArmyActionManage.finalpagenum;
			} else {
				if (curpage + 1 == totalpage) {
					finalpagenum = ArmyActionManage.finalpagenum;
				} else {
					finalpagenum = pagemaxnum;
				}
			}
			
			for (; i < finalpagenum; i++) {
				int curY = drawPosY + box_h_space + i
						* (box_h_space + mainTabPanel) + font_h_space;
				
				UtilAPI.drawBox(5, drawPosX, curY - font_h_space,
						contentTabPos[2] - 20, mainTabPanel);
				
				String ZHUSHOU = SentenceExtraction.getSentenceByTitle(2196,	"di_驻守", null);
				String name = General.getName(0,
						General.getIdx(0,
								ArmyAction.getGarrisonGeneralIds(i + curpage * pagemaxnum)[0]));
				String posName = ArmyAction.getGarrisonAimName(i + curpage * pagemaxnum);
				long time = PageMain.getCurTime() - ArmyAction
						.getGarrisonStartTime(i + curpage * pagemaxnum);
				
				String CHIXUShijian = SentenceExtraction.getSentenceByTitle(12, "di_持续时间", null);
				String time1 = CHIXUShijian
						+ UtilAPI.secondToClockType(time / 1000L);
				String state = "";
				String state2 = "";
				if (ArmyAction.getGarrisionState(i + curpage * pagemaxnum) == 1) {
					state2 = SentenceExtraction.getSentenceByTitle(11,
							"di_状态战斗", null);
					state = SentenceExtraction.getSentenceByTitle(10,
							"di_指挥战斗", null);
					time1 = "";
				}
				
				UtilAPI.drawStokeText("【" + ZHUSHOU + "】" + name + ZHUSHOU
						+ posName, drawPosX + 5, curY, 8321219,
						0, 0);
				UtilAPI.drawStokeText(state2, drawPosX + 15,
						curY + BasePaint.getFontHeight() + font_h_space,
						3328089, 0, 0);
				UtilAPI.drawStokeText(state,
						drawPosX + contentTabPos[2]
								- 35 - BasePaint.getStringWidth(state),
						curY + BasePaint.getFontHeight() + font_h_space,
						16711680, 0, 0);
				UtilAPI.drawStokeText(time1, drawPosX + contentTabPos[2]
						- 35
						- BasePaint.getStringWidth(time1), curY
						+ font_h_space + BasePaint.getFontHeight(),
						8321219, 0, 0);
				
				if (mainMenuIdx == 0 && mainTabItemIdx == i + curpage * pagemaxnum) {

				UtilAPI.drawBox(3, drawPosX - 2,
						curY - 3 - font_h_space, contentTabPos[2] - 16,
								mainTabPanel + 6);
					
				}
			}
		}
		if (choosepagebtn == 0) {
			BaseRes.drawPng(10251, prepage_btnpos[0], prepage_btnpos[1], 2);
		} else {
			BaseRes.drawPng(10250, prepage_btnpos[0], prepage_btnpos[1], 2);
		}
		if (choosepagebtn == 1) {
			BaseRes.drawPng(10251, postpage_btnpos[0], postpage_btnpos[1], 0x00);
		} else {
			BaseRes.drawPng(10250, postpage_btnpos[0], postpage_btnpos[1], 0x00);
		}
		UIHandler.drawPageDou(pageinput_btnpos[0] + pageinput_btnpos[2] / 2,
				pageinput_btnpos[1], curpage + 1, totalpage);
	}


	/**
	 * Builds the popup for ArmyPopupType: 0 moving expedition, 1 guard with time left, 2 garrison
	 * or arrived expedition, 3 one garrison general, 4 and 8 battle, 5 finished scouting, 6
	 * garrison in battle, 7 one expedition general. Each handled type gets parallel arrays of
	 * command names, empty execute types and title resources, with actionpop_return last.
	 */
	static void initArmyPopup() {
		int popBtnWidth = UtilAPI.getButtonWidth(7);
		int popBtnHeight = UtilAPI.getButtonHeight(7);
		int popHeight = 3 * (popBtnHeight + 15);
		CommandList.destroy("actionpop", true);
		String[] actPopCmdName = null;
		String[] actPopExcuteType = null;
		short[] actPopCmdTitle = null;
		// Jump targets are cleared first so a jump uses only what this popup sets: map coordinates
		// for expeditions and garrisons aimed at type 0, a city name for guards.
		armyPosX = -1;
		armyPosY = -1;
		armyCityName = null;
		if (ArmyPopupType == 0) {
			// Only aims of type 0 offer the jump command and record coordinates.
			if (ArmyAction.getExpeditionaimType(inArmyIdx) == 0) {
				actPopCmdName = new String[] { "actionpop_speedup",
						"actionpop_jumpto", "actionpop_expcheck",
						"actionpop_return" };
				actPopExcuteType = new String[] { "", "", "", "" };
				actPopCmdTitle = new short[] { 2945, 13024, 2933, 2938 };
				short[] coor = ArmyAction.getExpeditionCoordinate(inArmyIdx);
				if (coor != null) {
					armyPosX = coor[0];
					armyPosY = coor[1];
				}
			} else {
				actPopCmdName = new String[] { "actionpop_speedup",
						"actionpop_expcheck", "actionpop_return" };
				actPopExcuteType = new String[] { "", "", "" };
				actPopCmdTitle = new short[] { 2945, 2933, 2938 };
			}
		} else if (ArmyPopupType == 1) {
			actPopCmdName = new String[] { "actionpop_attack",
					"actionpop_jumpto", "actionpop_warncheck",
					"actionpop_return" };
			actPopExcuteType = new String[] { "", "", "", "" };
			actPopCmdTitle = new short[] { 2954, 13024, 2933, 2938 };
			// Guards opened from the warning tab come from the filter's list, all others from list
			// 0.
			int realIndex = 0;
			if ((mainTabIdx == 2) && (warnlableTab_Idx >= 0)) {
				realIndex = warnlableTab_Idx;
			}
			armyCityName = ArmyAction.getGuardAimName(realIndex, inArmyIdx);
		} else if (ArmyPopupType == 2) {
			if (ArmyAction.getGarrisonAimType(inArmyIdx) == 0) {
				actPopCmdName = new String[] { "actionpop_sendall",
						"actionpop_jumpto", "actionpop_garcheck",
						"actionpop_return" };
				actPopExcuteType = new String[] { "", "", "", "" };
				actPopCmdTitle = new short[] { 3230, 13024, 2933, 2938 };
				short[] coor = ArmyAction.getGarrisonAimPoss(inArmyIdx);
				if (coor != null) {
					armyPosX = coor[0];
					armyPosY = coor[1];
				}
			} else {
				actPopCmdName = new String[] { "actionpop_callback",
						"actionpop_garcheck", "actionpop_return" };
				actPopExcuteType = new String[] { "", "", "" };
				actPopCmdTitle = new short[] { 2953, 2933, 2938 };
			}
		} else if (ArmyPopupType == 3) {
			// Popup 3 serves one garrison general: send to another fief when the aim type is 0,
			// otherwise recall that general.
			if (ArmyAction.getGarrisonAimType(inArmyIdx) == 0) {
				actPopCmdName = new String[] { "actionpop_send",
						"actionpop_return" };
				actPopExcuteType = new String[] { "", "" };
				actPopCmdTitle = new short[] { 3230, 2938 };
			} else {
				actPopCmdName = new String[] { "actionpop_back",
						"actionpop_return" };
				actPopExcuteType = new String[] { "", "" };
				actPopCmdTitle = new short[] { 2961, 2938 };
			}
		} else if (ArmyPopupType == 7) {
			actPopCmdName = new String[] { "actionpop_back",
					"actionpop_return" };
			actPopExcuteType = new String[] { "", "" };
			actPopCmdTitle = new short[] { 2961, 2938 };
		} else if ((ArmyPopupType == 4) || (ArmyPopupType == 8)) {
			actPopCmdName = new String[] { "actionpop_infoBattle",
					"actionpop_return" };
			actPopExcuteType = new String[] { "", "" };
			actPopCmdTitle = new short[] { 3292, 2938 };
		} else if (ArmyPopupType == 5) {
			actPopCmdName = new String[] { "actionpop_detectcheck",
					"actionpop_return" };
			actPopExcuteType = new String[] { "", "" };
			actPopCmdTitle = new short[] { 2933, 2938 };
		} else if (ArmyPopupType == 6) {
			actPopCmdName = new String[] { "actionpop_infoBattle",
					"actionpop_callback", "actionpop_garcheck",
					"actionpop_return" };
			actPopExcuteType = new String[] { "", "", "", "" };
			actPopCmdTitle = new short[] { 3292, 2953, 2933, 2938 };
		}
		UIHandler.initComPop(actPopCmdTitle, actPopCmdName, actPopExcuteType, 0);
	}

	/**
	 * Checks that the stored index still holds the stored id after a data refresh, reading the
	 * list that the popup type belongs to. Types not listed, such as 3 and 7, are not checked and
	 * pass.
	 */
	static boolean checkPopArmyLife() {
		if (ArmyPopupType == 4 || ArmyPopupType == 5 || ArmyPopupType == 0) {
			// An index past the end of the expedition ids also counts as gone.
			if (ArmyAction.getExpeditionId().length <= inArmyIdx) {
				return false;
			}
			if (inArmyId != ArmyAction.getExpeditionId()[inArmyIdx]) {
				return false;
			}
		} else if (ArmyPopupType == 1 || ArmyPopupType == 8) {
			int realIndex = 0;
			if ((mainTabIdx == 2) && (warnlableTab_Idx > 0)) {
				realIndex = warnlableTab_Idx;
			}
			if (ArmyAction.getGuardCorpId(realIndex, inArmyIdx) != inArmyId) {
				return false;
			}
		} else if (ArmyPopupType == 2 || ArmyPopupType == 6) {
			if (ArmyAction.getGarrisonId(inArmyIdx) != inArmyId) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Runs the popup: closes it with a tip when the army has vanished, otherwise routes a
	 * confirmed command. It returns 0 to close, 100 to leave the page after a jump, and -1 to keep
	 * going.
	 */
	static int runArmyPopup() {
		if (!checkPopArmyLife()) {
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(14,
					"di_提示军情消失", null)
					+ "!");
			return 0;
		}
		String cmdName = UIHandler.runStrComPop();
		// Only names ending in 2 are acted on, and that digit is stripped before matching.
		if (!cmdName.endsWith("2")) {
			return -1;
		}
		cmdName = cmdName.substring(0, cmdName.length() - 1);
		if (cmdName.equals("actionpop_jumpto")) {
			// Coordinates are multiplied by 64 for World.exchangeCoor, and guards jump by city
			// name; result 100 makes run leave the page. With neither target the popup stays open.
			if (armyPosX >= 0 && armyPosY >= 0) {
				World.exchangeCoor(armyPosX * 64, armyPosY * 64);
				CommandList.destroy("actionpop", true);
				return 100;
			} else if (armyCityName != null) {
				World.exchangeCityName(armyCityName);
				CommandList.destroy("actionpop", true);
				return 100;
			}
		} else if (cmdName.equals("actionpop_speedup")) {
			// Speed-up switches to the expedition view's item state before the checks, so the item
			// list replaces the popup when the checks pass.
			status = 2;
			statusExped = 4;
			Expedition.expedArmyId = ArmyAction.getExpeditionId()[inArmyIdx];
			int actionType = ArmyAction.getExpeditionActType(inArmyIdx);
			byte aimType = ArmyAction.getExpeditionaimType(inArmyIdx);
			// Action types 8, 9 and 10 cannot be sped up. For the types listed next, 20 minutes
			// (1,200,000 ms) or less left blocks it unless GameDef.isCanSpeed is set: 15 minutes
			// left shows the tip, 25 minutes opens FiefManager.initProp(12, ...). Remaining types
			// use 13 instead of 12.
			if (actionType == 8 || actionType == 9 || actionType == 10) {
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(15,
						"di_提示不能加速", null));
				return 0;
			} else if (actionType == 3
					|| (actionType == 2 && aimType != 6)
					|| (actionType == 1)
					|| (actionType == 0)
					|| (actionType == 4 && ArmyAction
							.isAimGarrisonByRole(inArmyIdx) == 0)
					|| (actionType == 6)) {
				long expeditionRemainTime = ArmyAction
						.getExpeditionRemainTime(inArmyIdx);
				if (expeditionRemainTime <= 20 * 60 * 1000l
						&& !GameDef.isCanSpeed) {
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(
							16, "di_提示不能加速1", null));
					return 0;
				}
				FiefManager.initProp(12, 5412);
			} else {
				FiefManager.initProp(13, 5412);
			}
		} else if (cmdName.equals("actionpop_expcheck")) {
			UIHandler.isDrawAlph = true;
			initExped();
		} else if (cmdName.equals("actionpop_infoBattle")
				|| cmdName.equals("actionpop_infoBattle")) {
			// Enters the battle scene for this army and closes the popup.
			ArmyActionManage.enterFight(inArmyId, 0);
			return 0;
		} else if (cmdName.equals("actionpop_detectcheck")) {
			// Scouting results are read on the message page, so this page is destroyed and
			// PageMain's status changed.
			destroy();
			MessageManage.init();
			PageMain.setStatus(PageMain.STATUS_MESSAGE);
			return 0;
		} else if (cmdName.equals("actionpop_attack")) {
			// Counterattack opens the expedition launch inside the warning view (status 3,
			// statusWarn 1) against the guard's corps id and enemy name.
			status = 3;
			statusWarn = 1;
			int realIndex = 0;
			if ((mainTabIdx == 2) && (warnlableTab_Idx >= 0)) {
				realIndex = warnlableTab_Idx;
			}
			Expedition
					.initExped(null, 4, ArmyAction.getGuardCorpId(realIndex,
							inArmyIdx), ArmyAction.getGuardEnemyName(realIndex,
							inArmyIdx));
		} else if (cmdName.equals("actionpop_warncheck")) {
			UIHandler.isDrawAlph = true;
			initWarn();
		} else if (cmdName.equals("actionpop_callback")) {
			// Recall opens the garrison view (status 4) directly on its recall confirmation
			// (statusGarrison 3).
			initGarrison();
			UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(17,
					"di_提示召回全军", null), 0);
			statusGarrison = 3;
		} else if (cmdName.equals("actionpop_garcheck")) {
			UIHandler.isDrawAlph = true;
			initGarrison();
		} else if (cmdName.equals("actionpop_send")) {
			if (ArmyAction.getGarrisonAimType(inArmyIdx) == 0) {
				// sendType 1 sends only callGeneralid; after a fief is chosen, statusGarrison 5
				// asks for confirmation.
				sendType = 1;
				statusGarrison = 4;
				FiefManager.initComListChoose(0, 0);
			} else {
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(18,
						"di_提示不能派遣", null)
						+ "!");
				return 0;
			}
		} else if (cmdName.equals("actionpop_sendall")) {
			if (ArmyAction.getGarrisonAimType(inArmyIdx) == 0) {
				initGarrison();
				// sendType 0 sends every garrison general; initGarrison runs first so the general
				// list and status are in place.
				sendType = 0;
				statusGarrison = 4;
				FiefManager.initComListChoose(0, 0);
			} else {
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(18,
						"di_提示不能派遣", null));
				return 0;
			}
		} else if (cmdName.equals("actionpop_back")) {
			// Recalls the single general picked in the detail list and shows a connecting tip.
			Expedition.forceRecallType = 2;// 单兵召回
			Expedition.forceRecall(0, new long[] { callGeneralid }, false);
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(19,
					"di_单兵召回", null));
			return 0;
		} else if (cmdName.equals("actionpop_return")) {
			CommandList.destroy("actionpop", true);
			return 0;
		}
		// -1 keeps the popup. Branches that switched status also return -1, and the new status
		// then routes run to the other view.
		return -1;
	}

	static void drawArmyPopup() {
		UIHandler.drawComPop();
	}

	/**
	 * Starts the battle scene for armyId unless Properties.getMacrosResNum() is 3, which shows a
	 * tip instead; GameCopyer.setFBFight(false) runs in both cases.
	 */
	public static void enterFight(long armyId, int status) {
		if (Properties.getMacrosResNum() == 3) {
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(20,
					"di_提示版本过低", null));
		} else {
			SceneLoading.setFightId(armyId, status);
			SceneLoading.init(1);
			BaseInput.clearState();
			// Platform 3 or 4 with expedition type 11 also sets PageMain's temp status to the
			// battlefield.
			if ((BaseExt.getCurPatForm() == 3 || BaseExt.getCurPatForm() == 4)
					&& Expedition.expedType == 11) {
				PageMain.setTempStatus(PageMain.STATUS_BATTLEFIELD);
			}
		}
		GameCopyer.setFBFight(false);
	}

	/**
	 * Opens or rebuilds the catalog for group index of catalog type. With isInitCatalog false the
	 * status is left alone, which is how replies that arrive while a warning or popup sits over
	 * the catalog rebuild it.
	 */
	public static void initCatalog(int type, int index, boolean isInitCatalog) {
		if (isInitCatalog) {
			status = 6;
		}
		catalog_type = (byte) type;
		catalog_idx = index;
		catalog_mainidx = 0;
		// -1 keeps RESP_FILTERARMY from moving the page when this rebuild triggers a fetch.
		isUpPage = -1;
		int commandwidth = UtilAPI.getButtonWidth(40);
		int commandheight = UtilAPI.getButtonHeight(40);
		initBox();
		// The reside command is added only when the catalog shows the guard list of the current
		// warning filter: catalog 2, or 4 and 5 for filters 1 and 2.
		int realIndex = 2;
		if ((mainTabIdx == 2) && (warnlableTab_Idx > 0)) {
			realIndex = 3 + warnlableTab_Idx;
		}
		String[] cmdName = new String[] { "catalog_reside", "catalog_return" };
		short[] cmdTitle = new short[] { 2544, 2547 };
		String group = "catalog";
		CommandList.destroy(group, true);
		for (int i = 0; i < cmdName.length; i++) {
			Command.newCmd(cmdName[i], 40, cmdTitle[i], cmdTitle[i], "",
					commandwidth);
		}
		// Commands are added only when newCmdGroup returns 0.
		if (CommandList.newCmdGroup(group) == 0) {
			if (catalog_type == realIndex) {
				CommandList.addGroupCmd(group, cmdName[0], boxBakPos[0] + 25,
						boxBakPos[1] + boxBakPos[3] - 15 - commandheight);
			}
			CommandList.addGroupCmd(group, cmdName[1], boxBakPos[0]
					+ boxBakPos[2] - 25 - commandwidth, boxBakPos[1]
					+ boxBakPos[3] - 15 - commandheight);
		}

		// The ids index the type's list, and -1 marks an entry not fetched yet.
		catalog_ids = ArmyAction.getCatalogIds(type, index);
		mainTabPanel = (short) (2 * FONT_H);
		if (mainTabPanel < 40) {
			mainTabPanel = 40;
		}
		mainTabPanel += font_h_space * 3;
		box_h_space = 5;
		catalogPagemaxnum = contentTabPos[3]
				/ (mainTabPanel + box_h_space);

		// One request fetches ten pages: with 5 rows per page it asks for 50 entries, and page p
		// lies in block p / 10.
		catalogreqnum = catalogPagemaxnum * 10;
		box_h_space = (contentTabPos[3] - catalogPagemaxnum * mainTabPanel)
				/ (catalogPagemaxnum + 1);
		if (catalog_curpage == -1) {
			catalog_curpage = 0;
		}
		if (catalog_ids != null && catalog_ids.length > 0) {
			// A page past the ids falls back to the last page of the previous count. Otherwise a
			// page with unfetched entries is requested, filtered lists through REQ_FILTERARMY and
			// others by message id through reqArmyAction.
			if (catalog_curpage * catalogPagemaxnum >= catalog_ids.length) {
				catalog_curpage = catalogTotalpage - 1;
			} else {
				// 如果不是按当前显示的页来 取军情的，则一页一页取
				if (IsNeedReqArmyAction(catalog_curpage)) {
					if (catalog_type == 4 || catalog_type == 5) {
						REQ_FILTERARMY(warnlableTab_Idx, catalog_curpage / 10,
								catalogreqnum);
					} else {
						reqArmyAction(
								-1,
								ArmyAction.Catalog_MsgID[0][ArmyActionManage.catalog_idx],
								catalog_curpage / 10, catalogreqnum);
					}
				}
			}
		} else {
			catalog_curpage = 0;
		}
		if (catalog_ids != null && catalog_ids.length > 0) {
			// Ceiling division: 23 ids at 5 per page give 5 pages.
			catalogTotalpage = catalog_ids.length
					/ catalogPagemaxnum
					+ (catalog_ids.length % catalogPagemaxnum == 0 ? 0 : 1);
		} else {
			catalogTotalpage = 1;
		}
		if (catalog_curpage > catalogTotalpage) {
			catalog_curpage = catalogTotalpage;
		}
		// Rows on the last page, computed as for finalpagenum.
		catalogfinalpagenum = catalog_ids.length % catalogPagemaxnum == 0 ? (catalog_ids.length > catalogPagemaxnum ? catalogPagemaxnum
				: catalog_ids.length)
				: catalog_ids.length % catalogPagemaxnum;
	}

	/**
	 * Opens the catalog and sets status to 6.
	 */
	public static void initCatalog(int type, int index) {
		initCatalog(type, index, true);
	}

	/**
	 * Scans every group of the catalog for any positive id that is still shown and returns that
	 * group's row, or -1 when none remains, which sends run back to the main menu.
	 */
	public static int updateCatalog() {
		short[][] catlog = ArmyAction.getCatalog(catalog_type);
		for (int i = 0; i < catalog_ids.length; i++) {
			for (int j = 0; j < catlog.length; j++) {
				for (int k = 0; k < catlog[j].length; k++) {
					if (catalog_ids[i] > 0 && catlog[j][k] == catalog_ids[i]) {
						return j;
					}
				}
			}
		}
		return -1;
	}

	/**
	 * For unfiltered catalogs, reloads the ids and applies the page move recorded before the
	 * request: 0 back one page, 1 forward one, 100 + p jump to page p. ReqArmyActionType returns
	 * to -1 once used.
	 */
	public static void NewCatalog(short[] msgid, short[] FighteInfo) {
		if ((mainTabIdx != 2) || (warnlableTab_Idx <= 0)) {

			catalog_ids = ArmyAction.getCatalogIds(catalog_type, catalog_idx);

			if (catalog_ids != null && catalog_ids.length > 0) {
				catalogTotalpage = catalog_ids.length
						/ catalogPagemaxnum
						+ (catalog_ids.length % catalogPagemaxnum == 0 ? 0 : 1);
			} else {
				catalogTotalpage = 1;
			}
			if (ReqArmyActionType == 0) {
				catalog_curpage--;
				ReqArmyActionType = -1;
			} else if (ReqArmyActionType == 1) {
				catalog_curpage++;
				ReqArmyActionType = -1;
			} else if (ReqArmyActionType >= 100) {
				catalog_curpage = ReqArmyActionType - 100;
				ReqArmyActionType = -1;
			}
			// A page equal to the page count becomes the last page; a page beyond it or below 0
			// becomes 0.
			if (catalog_curpage == catalogTotalpage) {
				catalog_curpage = catalogTotalpage - 1;
			} else if (catalog_curpage > catalogTotalpage) {
				catalog_curpage = 0;
			} else if (catalog_curpage < 0) {
				catalog_curpage = 0;
			}
			// inArmyIdx moves to the first id of the shown page, or -1 when the page is empty.
			if (catalog_ids != null
					&& catalog_curpage * catalogPagemaxnum < catalog_ids.length) {
				inArmyIdx = catalog_ids[catalog_curpage * catalogPagemaxnum];
			} else {
				inArmyIdx = -1;
			}
		}
	}

	/**
	 * Checks page newpageidx for unfetched ids: with 5 per page, page 2 covers ids 10 to 14. It
	 * returns true at the first -1 and false once past the end or when the whole page is fetched.
	 */
	public static boolean IsNeedReqArmyAction(int newpageidx) {
		for (int k = 0; k < catalogPagemaxnum; k++) {
			if (newpageidx * catalogPagemaxnum + k >= catalog_ids.length) {
				return false;
			}
			if (catalog_ids[newpageidx * catalogPagemaxnum + k] == -1) {
				return true;
			}
		}
		return false;
	}

	

	/**
	 * Catalog input. It returns 0 to close the catalog, 1 after opening another view, and -1
	 * otherwise.
	 */
	public static int runCatalog() {
		// A tip blocks the catalog, and any non-negative result closes it.
		if (UtilAPI.isTip) {
			int selectIdx = UtilAPI.runComTip();
			if (selectIdx >= 0) {
				UtilAPI.setIsTip(false);
			}
			return -1;
		}
		final String comListName = "catalog";

		int cancheck = 0;
		int comopt = UtilAPI.runButtonSelect();
		if (comopt == 0) {
			// The close button leaves the catalog; key 1 on the first command moves focus back to
			// the rows.
			if (valneRen.gameHD.UtilAPI.runCloseButton() == 0) {
				return 0;
			} else if (catalog_mainidx == 1 && CommandList.getSelectIdx(comListName) == 0
					&& (BaseInput.isSingleKeyPressed(1) || BaseInput.isSteadyKeyPressed(1))) {
				catalog_mainidx = 0;
				BaseInput.clearState();
				return -1;
			}

			// As used here, a result ending in 2 confirms a command and one ending in 1 only moves
			// focus within the command row.
			String result = CommandList.run(comListName, catalog_mainidx == 1 ? 3 : 2);
			if (result.endsWith("2")) {
				cancheck = 1;
				catalog_mainidx = 1;
				BaseInput.clearState();
			} else if (result.endsWith("1")) {
				catalog_mainidx = 1;
				return -1;
			}

			// pages are fetched from the server in blocks of ten
			if (valneRen.gameHD.UtilAPI.isActionInfield(prepage_btnpos[0], prepage_btnpos[1], prepage_btnpos[2], prepage_btnpos[3])) {
				// Paging back: when the previous page has unfetched ids its block is requested and
				// the move waits for the reply (ReqArmyActionType 0); otherwise the page changes
				// at once.
				isUpPage = 0;
				if (catalog_curpage <= 0) {
					catalog_curpage = 0;
				}
				else if(IsNeedReqArmyAction(catalog_curpage-1)){
					if(mainTabIdx==2	&&	warnlableTab_Idx>0)
					{
						REQ_FILTERARMY(warnlableTab_Idx, (catalog_curpage-1)/10, catalogreqnum);
					}
					else{
						reqArmyAction(-1, ArmyAction.Catalog_MsgID[0][catalog_idx], (catalog_curpage-1)/10, catalogreqnum);
					}
					ReqArmyActionType = 0;
				}else{
					catalog_curpage--;
				}
				
			} else if (valneRen.gameHD.UtilAPI.isActionInfield(postpage_btnpos[0], postpage_btnpos[1], postpage_btnpos[2], postpage_btnpos[3])) {
				// Paging forward works the same way, with ReqArmyActionType 1.
				isUpPage = 1;
				if (catalog_curpage+1 >= catalogTotalpage) {
					catalog_curpage = catalogTotalpage-1;
				}
				else if(IsNeedReqArmyAction(catalog_curpage+1)){
					if(mainTabIdx==2	&&	warnlableTab_Idx>0)
					{
						REQ_FILTERARMY(warnlableTab_Idx, (catalog_curpage+1)/10, catalogreqnum);
					}
					else{
						reqArmyAction(-1, ArmyAction.Catalog_MsgID[0][catalog_idx], (catalog_curpage+1)/10, catalogreqnum);
					}
					ReqArmyActionType = 1;
				}else{
					catalog_curpage++;
				}
			} else if (valneRen.gameHD.UtilAPI.isActionInfield(pageinput_btnpos[0], pageinput_btnpos[1], pageinput_btnpos[2], pageinput_btnpos[3])) {
				// isUpPage 2 marks a typed page, so RESP_FILTERARMY only resets the flag.
				isUpPage = 2;
				BaseInput.showText("catalogpage", 
						SentenceExtraction.getSentenceByTitle(115, "di_\u6807\u9898\u8f93\u5165\u9875\u7801", null), 
						(catalog_curpage+1)+"", 0, 1, 3 , 1, false);
			}

			String pagestr = BaseInput.getText("catalogpage");
			if (!pagestr.equals("") && BaseUtil.isDigital(pagestr)) {
				if(!pagestr.equals(((catalog_curpage+1)+""))
						)
				{
					// A typed page is clamped as on the tabs. Filtered lists change page before
					// fetching; other lists record page + 100 for NewCatalog, so typing 7 (index
					// 6) records 106.
					int temppage = BaseUtil.intValue(pagestr)-1;
					if(temppage<=0){
						temppage = 0;
					}
					else if(temppage+1>=catalogTotalpage){
						temppage = catalogTotalpage -1 ;
					}
					if(temppage!= catalog_curpage){
						if(IsNeedReqArmyAction(temppage)){
							if(mainTabIdx==2	&&	warnlableTab_Idx>0)
							{
								catalog_curpage=temppage;
								REQ_FILTERARMY(warnlableTab_Idx, temppage/10, catalogreqnum);
							}
							else{
								reqArmyAction(-1, ArmyAction.Catalog_MsgID[0][catalog_idx], (temppage)/10, catalogreqnum);
							}
							ReqArmyActionType = (short)(temppage+100);
							
						}
						else{
							catalog_curpage=temppage;
						}
					}
					
					BaseInput.clearText("catalogpage");
				}
			}
			
			
			
			if(valneRen.gameHD.UtilAPI.isPressingInfield(prepage_btnpos[0], prepage_btnpos[1], prepage_btnpos[2], prepage_btnpos[3])) {
				choosepagebtn = 0;
			} else if (valneRen.gameHD.UtilAPI.isPressingInfield(postpage_btnpos[0], postpage_btnpos[1], postpage_btnpos[2], postpage_btnpos[3])) {
				choosepagebtn = 1;
			} else if (valneRen.gameHD.UtilAPI.isPressingInfield(pageinput_btnpos[0], pageinput_btnpos[1], pageinput_btnpos[2], pageinput_btnpos[3])) {
				choosepagebtn = 2;
			} else {
				choosepagebtn = -1;
			}
			int finalPageMaxNum = 0;
			if(catalogTotalpage == 1)
				finalPageMaxNum = catalogfinalpagenum;
			else if(catalog_curpage+1 == catalogTotalpage)
				finalPageMaxNum = catalogfinalpagenum;
			else
				finalPageMaxNum = catalogPagemaxnum;

			// A row tap takes the id at row + catalog_curpage * catalogPagemaxnum and picks the
			// popup type per catalog type as the tabs do; catalogs 4 and 5 read guard lists 1 and
			// 2.
			for (int i = 0; i < finalPageMaxNum; i++) {
				if(valneRen.gameHD.UtilAPI.isActionInfield(contentTabPos[0],
						contentTabPos[1] + box_h_space + i * (box_h_space + mainTabPanel), contentTabPos[2] - 10, mainTabPanel)){
					catalog_mainidx = 0;
					inArmyIdx = catalog_ids[i + catalog_curpage	* 	catalogPagemaxnum];
					if(catalog_type == 1){
						inArmyId = ArmyAction.getExpeditionId()[inArmyIdx];
						int expstatus = ArmyAction.getExpeditionState(inArmyIdx);
						int expeditionActType = ArmyAction.getExpeditionActType(inArmyIdx);
						if(expstatus == 1){
							if(expeditionActType == 2|| expeditionActType==0) {
								// stationed or arrived: shares popup 2
								ArmyPopupType = 2;
							}
							else if(expeditionActType == 7)
								ArmyPopupType = 5;
							else
								ArmyPopupType = 4;
						}else if(expstatus == 3){
							// State 3 opens the expedition view, which sets status to 2.
							UIHandler.isDrawAlph = true;
							initExped();
							return 1;
						}
						else
							ArmyPopupType = 0;
					}
					else if(catalog_type == 2){
						inArmyId = ArmyAction.getGuardCorpId(0,inArmyIdx);
						if( ArmyAction.getGuardRemainTime(0,inArmyIdx)<=0){
							ArmyPopupType = 8;
						}else{
							ArmyPopupType = 1;
						}
					}
					else if(catalog_type == 3){
						inArmyId = ArmyAction.getGarrisonId(inArmyIdx);
						if( ArmyAction.getGarrisionState(inArmyIdx)== 1){
							ArmyPopupType = 6;
						}
						else{
							ArmyPopupType = 2;
						}
					}
					else if(catalog_type == 4 || catalog_type == 5){
						
						int guardtype = catalog_type-3;
						inArmyId = ArmyAction.getGuardCorpId(guardtype, inArmyIdx);
						if( ArmyAction.getGuardRemainTime(guardtype,inArmyIdx)<=0){
							ArmyPopupType = 8;
						}else{
							ArmyPopupType = 1;
						}
					}else{
						ArmyPopupType = (byte) (catalog_type-1);
					}
					// tempstatus 6 brings the popup back to this catalog when it closes; returning
					// 1 rather than 0 keeps run from resetting the status set here.
					status = 5;
					tempstatus = 6;
					
					initArmyPopup();
					
					return 1;
				}
			}
		}

		

		// Command confirmation runs only while the command row has focus.
		if ((comopt == 2 || cancheck != 0) && catalog_mainidx != 0 && catalog_mainidx == 1) 
		{
			// The commands act on the first fetched id, or on 0 when none is fetched.
			short fisrtId = 0;
			for( int i =0;i<catalog_ids.length;i++)
			if(catalog_ids[i]>=0){
				fisrtId = catalog_ids[i];
				break;
			}
			inArmyIdx = fisrtId;
			// The guard id comes from the same list that the warning view looks it up in.
			inArmyId = ArmyAction.getGuardCorpId((mainTabIdx == 2 && warnlableTab_Idx > 0) ? warnlableTab_Idx : 0, inArmyIdx);
			
			int cur_idx = CommandList.getSelectIdx(comListName);
			String command = CommandList.getCmdName(comListName, cur_idx);
			String[] catalog_commands = { "catalog_reside", "catalog_return" };

			// Reside calls Expedition.initExped with mode 5, 6 or 7, chosen by getGuardType,
			// toward the guard's target inside the warning view; tempstatus 6 returns to the
			// catalog afterwards.
			if (command.equals(catalog_commands[0])) 
			{
				int guardtype = 0;
				
				if(mainTabIdx==2	&&	warnlableTab_Idx>=0){
					guardtype = warnlableTab_Idx;
				}
				Expedition.initExped(null,
						(new int[]	{5, 6, 7})[ArmyAction.getGuardType(guardtype, inArmyIdx)]
						, ArmyAction.getGuardAimID(guardtype, inArmyIdx)
						, ArmyAction.getGuardAimName(guardtype, inArmyIdx));
				
				tempstatus = 6;
				status = 3;
				statusWarn = 1;
				return 1;
				
			} else if (command.equals(catalog_commands[1])) {
				CommandList.destroy(comListName, true);
				return 0;
			}
		}
		
		return -1;
	}

	 

	
	public static void drawCatalog() {
		valneRen.gameHD.UtilAPI.drawCommonBak(boxBakPos[0], boxBakPos[1], boxBakPos[2], boxBakPos[3],8303);
		UIHandler.drawSecondComBak(mainTabPos[0], boxBakPos[1] + UIHandler.MainBak_DrawSY_OneWord, mainTabPos[2], boxBakPos[3]
				- UIHandler.MainBak_DrawSY_OneWord - (25 + UtilAPI.getButtonHeight(40)));

		// Guard catalogs show a header naming the target of the first fetched id.
		if(catalog_ids!=null && catalog_type == 2){
			
			short firstIdx = 0;
			for( int i =0;i<catalog_ids.length;i++)
			if(catalog_ids[i]>=0){
				firstIdx = catalog_ids[i];
				break;
			}

			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(21, "di_\u88ab\u88ad\u76ee\u6807", null)+ ArmyAction.getGuardAimName(0, firstIdx),
					(mainTabPos[0]+5),
					(boxBakPos[1] +UIHandler.MainBak_DrawSY_OneWord-BasePaint.getFontHeight()-10),
					0x112E28, 0x9F7F3A, 0);
		}

		

		// Commands are highlighted while the command row has focus.
		CommandList.draw("catalog", catalog_mainidx == 1);

		int ls_block_x = contentTabPos[0] + 10;
		int ls_block_y = contentTabPos[1];
		if (catalog_ids == null || catalog_ids.length <= 0) {
			UtilAPI.drawBox(5, ls_block_x, ls_block_y, contentTabPos[2] - 20, contentTabPos[3]);
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5, "di_\u5217\u8868\u4e3a\u7a7a", null), ls_block_x + 5, ls_block_y + 10, 0x7EF8C3, 0, 0);
		}
		else {
			// While a request is out, a fetching sentence replaces the rows.
			if (IsReqArmyAction) {
				UtilAPI.drawBox(5, ls_block_x, ls_block_y, contentTabPos[2] - 20, contentTabPos[3]);
				UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(1, "di_\u8054\u7f51\u519b\u60c5\u83b7\u53d6", null), ls_block_x + 5, ls_block_y + 10, 0x7EF8C3, 0, 0);
			} else {
				int defumping = 0;
				int finalPageMaxNum = 0;
				if(catalogTotalpage == 1)
					finalPageMaxNum = catalogfinalpagenum;
				else if(catalog_curpage+1 == catalogTotalpage)
					finalPageMaxNum = catalogfinalpagenum;
				else
					finalPageMaxNum = catalogPagemaxnum;
				
				for (defumping = 0; defumping < finalPageMaxNum; defumping++) {
					// Slots past the end of the ids are skipped.
					if(defumping+ catalog_curpage*catalogPagemaxnum	>=	catalog_ids.length)
						continue;
					String lunumber = "";
					String typestr = "";
					String aimstr = "";
					String statuswar = "";
					String statusNumber = "";
					String statusdes = "";
					int py = ls_block_y + box_h_space + defumping * (box_h_space + mainTabPanel)+font_h_space;
					UtilAPI.drawBox(5, ls_block_x, py-font_h_space, contentTabPos[2] - 20, mainTabPanel);
					// modenum indexes the type's list; filtered guard catalogs leave the texts of
					// a row with a -1 id empty.
					short modenum = catalog_ids[defumping + catalog_curpage * catalogPagemaxnum];

					if (catalog_type == 1) {
						int type = ArmyAction.getExpeditionActType(modenum);
						typestr = ArmyAction.getExpeditionTypeDec(type);
						int state = ArmyAction.getExpeditionState(modenum);
						statusdes =	SentenceExtraction.getSentenceByTitle(1978, "di_\u6807\u9898\u72b6\u6001", null)
								+":"+ArmyAction.getExpeditionStateName(state);
						if (state == 1) {
							if (type == 2) {
								statuswar = "";
								statusdes = SentenceExtraction.getSentenceByTitle(7, "di_\u72b6\u6001\u9a7b\u9632" , null);
							} else if (type == 0) {
								statuswar = "";
								statusdes = SentenceExtraction.getSentenceByTitle(8, "di_\u72b6\u6001\u5230\u8fbe", null);
							}else if(type == 7){
								statuswar = SentenceExtraction.getSentenceByTitle(13, "di_\u4fa6\u67e5\u7ed3\u679c", null);
								statusdes = SentenceExtraction.getSentenceByTitle(9, "di_\u4fa6\u67e5\u7ed3\u675f", null);
							}
							else {
								statuswar = SentenceExtraction.getSentenceByTitle(10, "di_\u6307\u6325\u6218\u6597" , null);
							}
						} 
						else {
							statusNumber = 
									SentenceExtraction.getSentenceByTitle(1805, "di_\u6807\u9898\u5269\u4f59\u65f6\u95f4", null)
									+":"+ UtilAPI.secondToClockType((int)ArmyAction.getExpeditionRemainTime(modenum)/1000);
						}
						
						if(type == 7){
							lunumber = "";
						}
						else{
							lunumber =General.getName(0, General.getIdx(0, ArmyAction.getExpeditionGeneralIds(modenum)[0]));
						}
						aimstr = ArmyAction.getExpeditionaimName(modenum);
					}
					
					else if(catalog_type == 2 ){
						int type = 0;
						typestr = ArmyAction.getGuardActName(type, modenum);
						lunumber = ArmyAction.getGuardEnemyName(type, modenum);
						aimstr = ArmyAction.getGuardAimName(type, modenum);
						{
							long leavetime = ArmyAction.getGuardRemainTime(type, modenum);
							if(leavetime<=0){
								statuswar = SentenceExtraction.getSentenceByTitle(10, "di_\u6307\u6325\u6218\u6597" , null);
							}
							else{
								statusNumber = 
										SentenceExtraction.getSentenceByTitle(1805, "di_\u6807\u9898\u5269\u4f59\u65f6\u95f4", null)
										+":"+ UtilAPI.secondToClockType((int)(leavetime/1000));
							}
						}
					}
					else if (catalog_type == 4 || catalog_type == 5) {
						
						int type = catalog_type - 3;
						if(modenum>=0){
							typestr = ArmyAction.getGuardActName(type, modenum);
							lunumber = ArmyAction.getGuardEnemyName(type, modenum);
							aimstr = ArmyAction.getGuardAimName(type, modenum);
							
							
							long leavetime = ArmyAction.getGuardRemainTime(type, modenum);
							if(leavetime<=0){
								statuswar = SentenceExtraction.getSentenceByTitle(10, "di_\u6307\u6325\u6218\u6597" , null);
							}
							else{
								statusNumber = 
										SentenceExtraction.getSentenceByTitle(1805, "di_\u6807\u9898\u5269\u4f59\u65f6\u95f4", null)
										+":"+ UtilAPI.secondToClockType((int)(leavetime/1000));
							}
						}
					} else if (catalog_type == 3) {
						
						typestr = SentenceExtraction.getSentenceByTitle(2196, "di_\u9a7b\u5b88", null);
						lunumber =General.getName(0, General.getIdx(0, ArmyAction.getGarrisonGeneralIds(modenum)[0]));
						aimstr = ArmyAction.getGarrisonAimName(modenum);
						
						long passTime =   PageMain.getCurTime() - ArmyAction.getGarrisonStartTime(modenum);
						statusNumber = SentenceExtraction.getSentenceByTitle(12, "di_\u6301\u7eed\u65f6\u95f4", null)
								+ UtilAPI.secondToClockType(passTime / 1000);
						
						if( ArmyAction.getGarrisionState(modenum)== 1){
							statusdes = SentenceExtraction.getSentenceByTitle(11, "di_\u72b6\u6001\u6218\u6597", null);
							statuswar = SentenceExtraction.getSentenceByTitle(10, "di_\u6307\u6325\u6218\u6597" , null);
							statusNumber = "";
						}
					}

					String title ="\u3010"+typestr+"\u3011"+ lunumber + typestr + aimstr;
					UtilAPI.drawStokeText(title,
						ls_block_x + 5,
						py,
						0x7EF8C3, 0, 0);
					UtilAPI.drawStokeText(statusdes,
							ls_block_x + 15,
							py+font_h_space+BasePaint.getFontHeight(),
							0x32C859, 0, 0);
					
					UtilAPI.drawStokeText(statuswar,
							ls_block_x + contentTabPos[2] - 35 - (BasePaint.getStringWidth(statuswar)),
							py + font_h_space+BasePaint.getFontHeight(),
							0xFF0000, 0, 0);
					UtilAPI.drawStokeText(statusNumber,
							ls_block_x + contentTabPos[2] - 35 - (BasePaint.getStringWidth(statusNumber)),
							py+BasePaint.getFontHeight()+font_h_space,
							0x7EF8C3, 0, 0);
					
					
					// The row whose id equals inArmyIdx gets the focus frame.
					if(inArmyIdx == catalog_ids[defumping + catalog_curpage	* 	catalogPagemaxnum]){
						UtilAPI.drawBox(3, ls_block_x-2, py-3-font_h_space, contentTabPos[2] - 16, mainTabPanel+6);
					}
				}
			}
		}

		BaseRes.drawPng(choosepagebtn==0?10251:10250, 
				prepage_btnpos[0], 
				prepage_btnpos[1],
				2);
		BaseRes.drawPng(choosepagebtn==1?10251:10250, 
				postpage_btnpos[0], 
				postpage_btnpos[1],
				0);
		
		UIHandler.drawPageDou(pageinput_btnpos[0] + pageinput_btnpos[2] / 2,pageinput_btnpos[1]
				, (catalog_curpage+1), 	catalogTotalpage );
	}

	/**
	 * Switches to the expedition view on its detail state; inArmyIdx has to point at the
	 * expedition already.
	 */
	static void initExped() {

		status = 2;

		statusExped = 0;

		initExpedDetail();
	}


	/**
	 * General ids of the shown expedition, loaded by initExpedDetail; rows of both the detail list
	 * and the adjust list index it.
	 */
	static long[] ExpedGeneral_IDs;	//出征军行动的所有武将ID

	
	//******************************************************************
	//	出征部分
	//******************************************************************
	static int runExped(){
		// The index is looked up again from inArmyId on each run because the expedition list can
		// change while the view is open. A missing expedition or state 4 ends the view with a tip
		// saying whether it returned or is now garrisoned.
		inArmyIdx = (short)(byte)ArmyAction.getExpeditionIdx(inArmyId);		//决定当前应该操作第几支出征军
		if(inArmyIdx == -1 || ArmyAction.getExpeditionState(inArmyIdx) == 4){
			String sentence = SentenceExtraction.getSentenceByTitle(22, "di_提示军队返回", null);
			if(ArmyAction.getGarrisonIdx(inArmyId) >= 0){
				sentence = SentenceExtraction.getSentenceByTitle(23, "di_提示军队驻守", null);
			}
			UtilAPI.initComTip(sentence);
			
			initTabArmy();
			initTabAll();
			return 0;
		}else{
			// Sub-states: 0 detail, 1 adjust, 2 general popup, 3 recall tip, 4 items, 5
			// cancel-scouting tip, 6 rule text.
			if(statusExped == 0){//详情
				return runExpedDetail();
			}else if(statusExped == 1){//布阵
				runArmyAdjust();
			}else if(statusExped == 2){//神将弹框
				if(runArmyPopup() == 0){
					statusExped = 0;
				}
			}else if(statusExped == 3){//召回提示框
				int resultTemp = runArmyCallback();
				if(resultTemp == 0){
					return 0;
				}else if(resultTemp == 1){
					statusExped = 0;
				}
			}else if(statusExped == 4){//道具使用
				// Closing the item list leaves the expedition view.
				if(FiefManager.runProp() == 0){
					return 0;
				}
			}else if(statusExped == 5){//提示取消侦查
				int resultTemp = UtilAPI.runComTip();
				// Confirming the cancel-scouting tip force-recalls this expedition with recall
				// type 3.
				if(resultTemp == 0){
					//强制撤回
					Expedition.forceRecallType = 3;
					Expedition.forceRecall((byte)1, new long[]{ArmyAction.getExpeditionId()[inArmyIdx]}, false);
					return 0;
				}else if(resultTemp == 1){
					statusExped = 0;
				}
			}else if(statusExped == 6){//多人行营
				// Closing the rule text returns to the adjust state.
				if(Common.runRule() == 0){
					statusExped = 1;
				}
			}
		}
		return -1;
	}
	
	/**
	 * 绘制出征军界面
	 */
	static void drawExped(){
		// Popups and tips are drawn over the detail they were opened from.
		if(statusExped == 0){//详情
			drawExpedDetail();
		}else if(statusExped == 1){//布阵
			drawArmyAdjust();
		}else if(statusExped == 2){//神将弹框
			drawExpedDetail();
			drawArmyPopup();
		}else if(statusExped == 3){//召回提示框
			drawExpedDetail();
			drawArmyCallback();
		}else if(statusExped == 4){//道具使用
			FiefManager.drawProp();
		}else if(statusExped == 5){//提示取消侦查
			UtilAPI.drawComTip();
		}else if(statusExped == 6){//多人行营
			Common.drawRule();
		}
	}

	/**
	 * 初始化详情界面
	 */
	static void initExpedDetail(){
		// The general list sits below a header image, the info box of five text lines and a second
		// header image, and takes the height that remains. Rows are twice the font height, at
		// least 55 px.
		BOX_W = UIHandler.NewSUIMainBakPos[2] - 10;
		BOX1_H = 5 * FONT_H + 6;
		
		ExpedGeneral_IDs = ArmyAction.getExpeditionGeneralIds(inArmyIdx);
		// commandH holds the width of button type 40 and serves as that command's width.
		int commandH = UtilAPI.getButtonWidth(40);
		int commandW = UtilAPI.getButtonWidth(41);
		
		int icon_h = BaseRes.getResHeight(2526, 0);
		short[] iems_pos = new short[4];
		int iems_h = UIHandler.NewSUIMainBakPos[5] - icon_h * 2 - 10 - BOX1_H;
		iems_pos[0] = (short)(UIHandler.NewSUIMainBakPos[0] + 5);
		iems_pos[1] = (short)(UIHandler.NewSUIMainBakPos[4] + icon_h * 2 + 5 + BOX1_H);
		iems_pos[2] = (short)(UIHandler.NewSUIMainBakPos[2] - 30); 
		iems_pos[3] = (short)iems_h;
		
		int item_h = FONT_H * 2;
		if(item_h < 55){
			item_h = 55;
		}
		ItemList.destroy("army");
		if(ItemList.newItemList("army", iems_pos) == 0){
			int listNum = ExpedGeneral_IDs.length;
			for(int i=0;i<listNum;i++){
				ItemList.addItem("army", item_h);
			}
		}
		
		String command = "army";
		String[] cmdGroup = new String[]{"detectcancel", "armycallback", "armyadjust", "armyreturn"};
		CommandList.destroy(command, true);
		CommandList.newCmdGroup(command);
		Command.newCmd(cmdGroup[3], 40, 2547, 2547, "", commandH);//返回
		// Scouting expeditions get only cancel scouting, others get recall and adjust. Return is
		// added last in both cases, which key 262144 relies on.
		if(ArmyAction.getExpeditionActType(inArmyIdx) == 7){
			Command.newCmd(cmdGroup[0], 40, 2569, 2569, "", commandH);
			CommandList.addGroupCmd(command, cmdGroup[0], UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);//取消侦查
		}else{
			Command.newCmd(cmdGroup[1], 41, 2622, 2622, "", commandW);//全军召回
			Command.newCmd(cmdGroup[2], 41, 2636, 2636, "", commandW);//调整布阵
			CommandList.addGroupCmd(command, cmdGroup[1], UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);//全军召回
			CommandList.addGroupCmd(command, cmdGroup[2], (SCREEN_W - commandW) / 2, UIHandler.NewBtnY);//调整布阵
		}
		CommandList.addGroupCmd(command, cmdGroup[3], UIHandler.NewSUIMainBakPos[0] + (UIHandler.NewSUIMainBakPos[2] - commandH), UIHandler.NewBtnY);//返回
		
		// Focus starts on the command row.
		Detail_MainIdx = 1;//默认在command
	}

    
	
	/**
	 * 出征军界面的点击、键盘输入操作
	 * @return -1:不返回  0:返回
	 */
	static int runExpedDetail(){
		// Expedition detail input: 0 leaves the view, -1 keeps it.
		if(UIHandler.runNewSUIReturn() == 0){
			return 0;
		}else{
			boolean isClick = false;
			int flag = UtilAPI.runButtonSelect();
			if(flag == 0){//没点击
				byte curListIdx = CommandList.getSelectIdx("army");
				// Key 1 on the first command moves focus into the list when it has rows.
				if(BaseInput.isSingleKeyPressed(1) && Detail_MainIdx == 1 && curListIdx == 0){//向左按
					if(ItemList.getItemNum("army") > 0){
						Detail_MainIdx = 0;//到列表
					}
				}
				// Key 262144 jumps to the last command, which is return.
				if(BaseInput.isSingleKeyPressed(262144)){
					Detail_MainIdx = 1;
					UtilAPI.initButtonSelect();
					CommandList.setSelectIdx("army", CommandList.getCmdNum("army") - 1);
					BaseInput.clearState();
				}
				
				// A confirmed command is remembered without its suffix; a mere focus move updates
				// the name and skips the list this step.
				String cmdId = CommandList.run("army", ((Detail_MainIdx == 1) ? 3: 2));
				if(cmdId.endsWith("2")){
					isClick = true;
					Detail_MainIdx = 1;
					expedArmy_cmdNm = cmdId.substring(0, cmdId.length() - 1);
				}else if(cmdId.endsWith("1")){
					Detail_MainIdx = 1;
					expedArmy_cmdNm = cmdId.substring(0, cmdId.length() - 1);
					return -1;	//指令框内部切换指令不需要运行后面
				}
				
				// As used here, list results of 10000 or more confirm a row, -100 or less move
				// focus into the list, and the item count moves focus back to the commands.
				int itemId = ItemList.runItemList("army", ((Detail_MainIdx == 0) ? 3: 2));
				if(itemId >= 10000){
					isClick = true;
				}else if(itemId <= -100){
					Detail_MainIdx = 0;
				}else if(itemId == ItemList.getItemNum("army")){
					Detail_MainIdx = 1;
				}
			}
			
			if(flag == 2 || isClick){
				if(Detail_MainIdx == 1 && expedArmy_cmdNm.equals("armyreturn")){
					return 0;
				}else{
					// A returning expedition (action type 6) accepts no command other than return.
					if(ArmyAction.getExpeditionActType(inArmyIdx) == 6){
						String sentence = SentenceExtraction.getSentenceByTitle(24, "di_提示正在返回", null);
						UtilAPI.initComTip(sentence);
						return -1;
					}

					// A list row opens popup 7 for that general; the commands open their
					// sub-states.
					if(Detail_MainIdx == 0){//列表
						ArmyPopupType = 7;//出征军详情
						callGeneralid = ExpedGeneral_IDs[ItemList.getSelectIdx("army")];
						initArmyPopup();
						statusExped = 2;//神将弹框
					}else{//指令框
						if(expedArmy_cmdNm.equals("detectcancel")){
							String str = SentenceExtraction.getSentenceByTitle(25, "di_提示取消侦查", null);
							UtilAPI.initComBigTip(str, 0);
							statusExped = 5;//提示取消侦查
						}else if(expedArmy_cmdNm.equals("armycallback")){
							statusExped = 3;//召回提示框
							initArmyCallback();
						}else if(expedArmy_cmdNm.equals("armyadjust")){
							statusExped = 1;//军队调整
							initArmyAdjust();
						}
					}
				}
			}
		}
		
		return -1;
	}

	/**
	 * 绘制出征军详情界面
	 */
	static void drawExpedDetail(){
		UIHandler.drawNewSecondUI((short)210);//取消侦查  全军召回 调整布阵    返回
		
		int px = UIHandler.NewSUIMainBakPos[0] + 5;
		int py = UIHandler.NewSUIMainBakPos[4] + 5;
		
		int icon_h = BaseRes.getResHeight(2526, 0);

		BaseRes.drawPng(2526, px, py, 0);
		
		py += icon_h;
		int boxW = UIHandler.NewSUIMainBakPos[2] - 10;		//宽
		int boxH = BOX1_H;	//详情框高度
		UtilAPI.drawBox(5, px, py, boxW, boxH);

		String[] titles = new String[]{
				SentenceExtraction.getSentenceByTitle(26, "di_军队目的", null),
				SentenceExtraction.getSentenceByTitle(1978, "di_标题状态", null) + ":",
				SentenceExtraction.getSentenceByTitle(27, "di_军队目标", null),
				SentenceExtraction.getSentenceByTitle(28, "di_军队剩余", null),
				SentenceExtraction.getSentenceByTitle(29, "di_军队到达", null)};
		byte is2c = 0;
		// With time left the info shows marching and the arrival date; at 0 or less it shows in
		// battle and arrived.
		if(ArmyAction.getExpeditionRemainTime(inArmyIdx) > 0){
			is2c = 0;
		}else{
			is2c = 1;
		}
		String[] values = new String[]{
				ArmyAction.getExpeditionTypeDec(ArmyAction.getExpeditionActType(inArmyIdx)),
				is2c == 0?SentenceExtraction.getSentenceByTitle(634, "di_行军", null):SentenceExtraction.getSentenceByTitle(2191, "di_战斗中", null),
				ArmyAction.getExpeditionaimName(inArmyIdx),
				UtilAPI.secondToClockType(ArmyAction.getExpeditionRemainTime(inArmyIdx)/1000),
				is2c == 0?UtilAPI.getDataString(ArmyAction.getExpeditionToTime(inArmyIdx)):SentenceExtraction.getSentenceByTitle(2187, "di_已到达", null)};
		for(int i=0;i<titles.length;i++){
			UtilAPI.drawString(titles[i], px+5, py+3+i*FONT_H, 0, 0xCCCCCC);
			UtilAPI.drawString(values[i], px+5+BasePaint.getStringWidth(titles[i]), py+3+i*FONT_H, 0, 0xCCCCCC);
		}
		
		py += boxH;
		BaseRes.drawPng(2501, px, py, 0);
		py += icon_h;
		int item_x = px;
		int item_y = py;
		
		int[] pos = ItemList.getPosInfo("army");
		int item_w = pos[2];
		int item_h = pos[3];
		int scrollH = pos[4];
		int itemHight = pos[5];
		
		if(ItemList.getItemNum("army") == 0){
			UtilAPI.drawBox(5, item_x, item_y, BOX_W, item_h);
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null), item_x + 5, item_y + 10, 0x7EF8C3, 0, 0);
		}else{
			// Row box height is the list's total height divided by the number of rows, less a 3 px
			// gap: 165 over 3 rows gives 52.
			int item = itemHight/ItemList.getItemNum("army") - 3;	//每个选择项的高度
			//没有滚动条时列表加宽
			if(!ItemList.drawScroll("army", pos[0] + pos[2], pos[1] + 5, pos[3] - 10)){ item_w += 20; }
			
			int[] clips = BasePaint.getClip();
			BasePaint.setClip(item_x, item_y, item_w, item_h);	//列表裁剪区域
			
			for(int i=0;i<ItemList.getItemNum("army");i++){
				int ih = ItemList.getItemPos("army", i);
				// Only rows that overlap the visible area after scrolling are drawn.
				if(ih + item - scrollH > 0 && ih - scrollH < item_h){
					int state = 0;
					if(Detail_MainIdx == 0){
						if(ItemList.getSelectIdx("army") == i){
							state = 1;
						}
					}
					
					UtilAPI.drawBox(5, item_x, item_y + ih - scrollH, item_w, item);
					
					int generalIdx = General.getIdx(0, ExpedGeneral_IDs[i]);
					short HeadId = General.getHead(0, generalIdx);
					int head_w = BaseRes.getResWidth(HeadId, 0);
					int head_h = BaseRes.getResHeight(HeadId, 0);
					int head_x = item_x + 5;
					int head_y = item_y + ih + 3 - scrollH;
					BaseRes.drawPng(HeadId, head_x, head_y, 0);
					
					GeneralManager.drawShuaiInHead(General.getRoleID(0, generalIdx), head_x, head_y, head_h);
					
					short tempGuan = General.getGuanhuan(0, generalIdx);
					if(tempGuan > 0){ 
						// Generals with a halo get a sprite named after their id, replayed
						// whenever isPlaying reports 1, and centred on the head image.
						int effectIDs = UIHandler.GetGuanHuanUIEffects(tempGuan);
						if(effectIDs > 0){
							int effect_x = item_x + 5 + head_w / 2;
							int effect_y = item_y + ih + 3 - scrollH + head_h /2;
							String spritename = new StringBuffer().append("armyDetail_guanhuan").append(ExpedGeneral_IDs[i]).toString();
							BaseRes.newSprite(spritename, effectIDs, 0, 0);
							if(1 == BaseRes.isPlaying(spritename)){
								BaseRes.playSprite(spritename, 0, -1);
							}
							BaseRes.setSpriteX(spritename, effect_x);//动画在空间的x 坐标
							BaseRes.setSpriteY(spritename, effect_y);//动画在空间的y 坐标
							BaseRes.runSprite(spritename);
							BaseRes.drawSprite(spritename, 0);
						}
					}
					
					
					String strTemp = SentenceExtraction.getSentenceByTitle(30, "di_未配兵", null);
					// A negative soldier type or a missing soldier name shows the no-troops
					// sentence.
					int soldierType = Army.getSoldierType(General.getArmys(0, generalIdx));
					if(soldierType >= 0){
						String str = Soldier.getName(soldierType);
						if(str == null){
							strTemp = SentenceExtraction.getSentenceByTitle(30, "di_未配兵", null);
						}else{
							strTemp = new StringBuffer().append(str).append(Army.getSoldierNum(General.getArmys(0, generalIdx))).toString();
						}
					}
					UtilAPI.drawString(General.getName(0, generalIdx), item_x+5+10+head_w, item_y+ih+3-scrollH, 0, state==1?0x7EF8C3:UIHandler.SysFontColor[2]);

					UtilAPI.drawString("("+SentenceExtraction.getSentenceByTitle(32, "res_将领等级", 
							new String[][]{{"等级",""+General.getLevel(0, generalIdx)}})+")", 
							item_x+5+20+head_w+BasePaint.getStringWidth(General.getName(0, generalIdx)), item_y+ih+3-scrollH, 0, state==1?0xF9FF37:UIHandler.SysFontColor[2]);

					UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(31, "di_带兵", null) + strTemp, item_x+5+10+head_w, item_y+BasePaint.getFontHeight()+ih+3-scrollH, 0, state==1?0x5FD6D6:UIHandler.SysFontColor[2]);
					if(state == 1){
						UtilAPI.drawBox(3, item_x-2, item_y + ih - scrollH - 3, item_w + 6, item + 6);
					}
				}
			}
			
			BasePaint.setClip(clips[0], clips[1], clips[2], clips[3]);
		}
		
		CommandList.draw("army", (Detail_MainIdx == 1), false);
	}
	
	/**
	 * 初始化全军召回
	 */
	static void initArmyCallback(){
		String str = SentenceExtraction.getSentenceByTitle(33, "di_提示全军召回", null);
		UtilAPI.initComBigTip(str, 0);
	}
	
	/**
	 * 发送召回消息
	 * @return 0:已发送召回 1:取消 -1:未操作
	 */
	static int runArmyCallback(){
		int flag = UtilAPI.runComTip();
		// Confirm force-recalls the whole expedition by its id with recall type 2 and shows a
		// connecting tip.
		if(flag == 0){
			Expedition.forceRecallType = 2;
			Expedition.forceRecall((byte)1, new long[]{ArmyAction.getExpeditionId()[inArmyIdx]}, false);
			String str = SentenceExtraction.getSentenceByTitle(34, "di_联网提示召回", null);
			UtilAPI.initComConnectTip(str);
			return 0;
		}else if(flag == 1){
			return 1;
		}
		return -1;
	}
	
	/**
	 * 绘制全军召回框
	 */
	static void drawArmyCallback(){
		UtilAPI.drawComTip();
	}
	
	/**
	 * 调整布阵
	 */
	static void initArmyAdjust(){
		int cmdMyW = UtilAPI.getButtonWidth(41);
		int commandReturnW = UtilAPI.getButtonWidth(40);
		CommandList.destroy(StrategeAdjust_Commandlist, true);
		// Adjust opens the strategy popup for the whole expedition, the middle command opens the
		// rule text, and return goes back to the detail.
		Command.newCmd(CommandName_Adjust, 41, 2894, 2894, "", cmdMyW);

		Command.newCmd(CommandName_AdIllu, 41, 3210, 3210, "", cmdMyW);//说明
		Command.newCmd(CommandName_Return, 40, 2547, 2547, "", commandReturnW);//返回

		if(CommandList.newCmdGroup(StrategeAdjust_Commandlist) == 0){
			CommandList.addGroupCmd(StrategeAdjust_Commandlist, CommandName_Adjust, UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);//调整
			CommandList.addGroupCmd(StrategeAdjust_Commandlist, CommandName_AdIllu, (SCREEN_W - cmdMyW)/2, UIHandler.NewBtnY);//说明
			CommandList.addGroupCmd(StrategeAdjust_Commandlist, CommandName_Return, UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - commandReturnW, UIHandler.NewBtnY);//返回
		}
		
		short[] operate_icon = new short[]{2964, 2963, 2956, 2938};
		String[] strid = new String[]{"", "", "", ""};
		String[] operate_cmdid = new String[]{CommandName_StrongAttack, CommandName_WeakAttack, CommandName_WallAttack, CommandName_AttackReturn};
		// The fifth strategy option appears only while ArmyAction.isStrongProAttOpen is set; the
		// return entry stays last.
		if(ArmyAction.isStrongProAttOpen){
			operate_icon 	= new short[]{2964, 2963, 2956, 13044, 2938};
			strid 			= new String[]{"", "", "", "", ""};
			operate_cmdid 	= new String[]{CommandName_StrongAttack, CommandName_WeakAttack, CommandName_WallAttack, CommandName_StrongProAttackPro, CommandName_AttackReturn};
		}
		UIHandler.initComPop(operate_icon, operate_cmdid, strid, 0);
		
		ItemList.destroy(StrategeAdjust_Itemlist);
		short[] iems_pos = new short[4];
		iems_pos[0] = (short)(UIHandler.NewSUIMainBakPos[0] + 5);
		iems_pos[1] = (short)(UIHandler.NewSUIMainBakPos[4] + 5);
		iems_pos[2] = (short)(UIHandler.NewSUIMainBakPos[2] - 30); 
		iems_pos[3] = (short)(UIHandler.NewSUIMainBakPos[5] - 10);
		// Rows are a fixed 60 px, one per expedition general.
		int item_h = 60;
		if(ItemList.newItemList(StrategeAdjust_Itemlist, iems_pos) == 0){
			int listNum = ExpedGeneral_IDs.length;
			for(int i=0;i<listNum;i++){
				ItemList.addItem(StrategeAdjust_Itemlist, item_h);
			}
		}
		
		// Focus starts on the list.
		Adjust_Mainidx = 0;
		isAllAdjust = false;
	}




    /**
     * Adjust view input. State 2 runs the strategy popup; the other states handle the command row
     * and the general list.
     */
    static void runArmyAdjust() {
        if (UIHandler.runNewSUIReturn() == 0) {
            statusExped = 0;
            return;
        }
        // Popup options map to strategy values 0, 1, 2 and 4; the return option closes the popup
        // without sending.
        if (Adjust_Mainidx == 2) {
            String comPop = UIHandler.runStrComPop();
            int sendCmd = 0;
            int strategyType = -1;
            if (comPop.endsWith("2")) {
                String cmdName = comPop.substring(0, comPop.length() - 1);
                if (cmdName.equals(CommandName_StrongAttack)) {
                    strategyType = 0;
                    sendCmd = 1;
                } else if (cmdName.equals(CommandName_WeakAttack)) {
                    strategyType = 1;
                    sendCmd = 1;
                } else if (cmdName.equals(CommandName_WallAttack)) {
                    strategyType = 2;
                    sendCmd = 1;
                } else if (cmdName.equals(CommandName_StrongProAttackPro)) {
                    strategyType = 4;// 要害攻击
                    sendCmd = 1;
                } else if (cmdName.equals(CommandName_AttackReturn)) {
                    Adjust_Mainidx = 1;
                    isAllAdjust = false;
                }
            }
            if (sendCmd != 0) {
                BaseInput.clearState();
                // Whole-army changes send mode 1 with the expedition id; single changes send mode
                // 0 with the general at Adjust_listidx.
                Expedition.changeStrategy(
                        isAllAdjust ? 1 : 0,
                        isAllAdjust ? ArmyAction
                                .getExpeditionId()[inArmyIdx]
                                : ExpedGeneral_IDs[Adjust_listidx],
                        strategyType);
                UtilAPI.initComConnectTip(SentenceExtraction
                        .getSentenceByTitle(35, "di_联网策略调整", null));
                Adjust_Mainidx = 1;
                isAllAdjust = false;
            }
        } else {
            // ---command操作---
            if (CommandList.getSelectIdx(StrategeAdjust_Commandlist) == 0
                    && (BaseInput.isSingleKeyPressed(1) || BaseInput
                    .isSteadyKeyPressed(1))) {
                // Key 1 on the first command moves focus to the list.
                Adjust_Mainidx = 0;
            }
            if (BaseInput.isSingleKeyPressed(262144)) {
                Adjust_Mainidx = 1;
                UtilAPI.initButtonSelect();
                CommandList
                        .setSelectIdx(
                                StrategeAdjust_Commandlist,
                                CommandList
                                        .getCmdNum(StrategeAdjust_Commandlist) - 1);
                BaseInput.clearState();
            }
            int runButtonSelect = UtilAPI.runButtonSelect();
            int sendCmd = 0;
            if (runButtonSelect == 0) {
                // A confirmed command sets sendCmd; which command it was is read from the selected
                // index further down.
                String cmd = CommandList.run(StrategeAdjust_Commandlist,
                        Adjust_Mainidx == 1 ? 3 : 2);
                if (cmd.endsWith("2")) {
                    isAllAdjust = false;
                    Adjust_Mainidx = 1;
                    sendCmd = 1;
                } else if (cmd.endsWith("1")) {
                    Adjust_Mainidx = 1;
                }
                Adjust_listidx = ItemList.runItemList(
                        StrategeAdjust_Itemlist, Adjust_Mainidx == 0 ? 3 : 2);
                // List results: 10000 + n confirms row n, -(100 + n) focuses row n (-103 gives row
                // 3), the item count moves focus to the commands, and -1 selects row 0.
                if (Adjust_listidx >= 10000) {
                    Adjust_listidx -= 10000;
                    sendCmd = 1;// 带sendcmd
                } else if (Adjust_listidx <= -100) {
                    Adjust_listidx = -Adjust_listidx - 100;
                    Adjust_Mainidx = 0;// 不带sendcmd
                } else if (Adjust_listidx == ItemList
                        .getItemNum(StrategeAdjust_Itemlist)) {
                    Adjust_Mainidx = 1;
                } else if (Adjust_listidx == -1) {
                    Adjust_listidx = 0;
                }
            }

            // Command 0 opens the popup for the whole army, 1 shows the rule text and 2 returns to
            // the detail; a confirmed row opens the popup for that general.
            if (runButtonSelect == 2 || sendCmd != 0) {
                if (Adjust_Mainidx == 1) {
					byte selectIdx = CommandList
							.getSelectIdx(StrategeAdjust_Commandlist);
					if (selectIdx == 0) {
						isAllAdjust = true;
						Adjust_Mainidx = 2;
					} else if (selectIdx == 1) {
						statusExped = 6;
						Adjust_Mainidx = 1;
						Common.initRule(36, 0);
					} else if (selectIdx == 2) {
						statusExped = 0;
						Adjust_Mainidx = 1;
					}

                } else if (Adjust_Mainidx == 0) {
                    Adjust_Mainidx = 2;
                    isAllAdjust = false;
                }
            }
        }

    }

    static void drawArmyAdjust() {
        UIHandler.drawNewSecondUI((short) 892);
        if (ItemList.getItemNum(StrategeAdjust_Itemlist) > 0) {
            int[] posInfo = ItemList.getPosInfo(StrategeAdjust_Itemlist);
            int areaX = posInfo[0];
            int areaY = posInfo[1];
            int areaW = posInfo[2];
            int areaH = posInfo[3];
            int scrollOffset = 0;
            // Row height is the list height per row less 3 px, and the clip widens by 20 px when
            // no scroll bar is drawn.
            int itemH = posInfo[5] / ItemList.getItemNum(StrategeAdjust_Itemlist)
                    - 3;
            int clipW = areaW
                    + (ItemList.drawScroll(StrategeAdjust_Itemlist, areaX
                    + areaW, areaY, areaH) ? 0 : 20);
            int[] clip = BasePaint.getClip();
            BasePaint.setClip(areaX, areaY, clipW, areaH);
            int baseY = areaY - posInfo[4];
            for (int itemIdx = 0; itemIdx < ItemList.getItemNum(StrategeAdjust_Itemlist); itemIdx++) {
                int itemPos = ItemList.getItemPos(StrategeAdjust_Itemlist, itemIdx);
                // Rows are drawn while they overlap the visible area, with 6 px of slack at the
                // bottom.
                if (itemPos
                        - ItemList.getPosInfo(StrategeAdjust_Itemlist)[4] <= areaH
                        + 6
                        && itemPos
                        - ItemList.getPosInfo(StrategeAdjust_Itemlist)[4]
                        + itemH > 0) {
                    UtilAPI.drawBox(5, areaX, baseY + itemPos, clipW, itemH);
                    int genIdx = General.getIdx(0,
                            ExpedGeneral_IDs[itemIdx]);
                    short head = General.getHead(0, genIdx);
                    int resWidth = BaseRes.getResWidth(head, 0);
                    BaseRes.drawPng(head, areaX + 5, baseY + itemPos
                            + ((itemH - BaseRes.getResHeight(head, 0)) / 2),
                            0);
                    long armyId = General.getArmys(0,
                            genIdx);
                    UtilAPI.drawString(
                            new StringBuffer()
                                    .append(General.getName(
                                            0, genIdx))
                                    .append("(")
                                    .append(General.getLevel(
                                            0, genIdx))
                                    .append(SentenceExtraction
                                            .getSentenceByTitle(1586, "di_级",
                                                    null))
                                    .append(")").toString(), areaX + 5
                                    + resWidth + GAP_X, baseY + itemPos,
                            0, 13421772);
                    if (null == Soldier.getName(Army.getSoldierType(armyId))) {
                        UtilAPI.drawString(
                                SentenceExtraction.getSentenceByTitle(30,
                                        "di_未配兵", null), areaX + 5 + resWidth
                                + GAP_X, baseY + itemPos + 20,
                                0, 3381657);
                    } else {
                        UtilAPI.drawString(
                                new StringBuffer()
                                        .append(Soldier
                                                .getName(Army
                                                        .getSoldierType(armyId)))
                                        .append("：")
                                        .append(Army.getSoldierNum(armyId))
                                        .toString(), areaX + 5 + resWidth
                                + GAP_X, baseY + itemPos + 20,
                                0, 3381657);
                    }
                    // The strategy stored for this general indexes these five names.
                    String[] strategyNames = {
                            SentenceExtraction
                                    .getSentenceByTitle(37, "di_最优攻击", null),
                            SentenceExtraction
                                    .getSentenceByTitle(38, "di_最强攻击", null),
                            SentenceExtraction
                                    .getSentenceByTitle(39, "di_剿灭攻击", null),
                            SentenceExtraction
                                    .getSentenceByTitle(40, "di_城墙攻击", null),
                            SentenceExtraction
                                    .getSentenceByTitle(3327, "di_要害攻击", null)
                    };
                    int expeditionStrategies = ArmyAction
                            .getExpeditionStrategies(
                                    ArmyAction
                                            .getExpeditionIdx(ArmyAction
                                                    .getExpeditionId()[inArmyIdx]),
                                    ExpedGeneral_IDs[itemIdx]);
                    UtilAPI.drawString(
                            new StringBuffer()
                                    .append(SentenceExtraction
                                            .getSentenceByTitle(41,
                                                    "di_战略", null))
                                    .append(
                                            strategyNames[expeditionStrategies])
                                    .toString(), areaX + 5 + resWidth
                            + GAP_X, baseY + itemPos + 36,
                            0, 16383799);

                    if (itemIdx == Adjust_listidx && Adjust_Mainidx == 0) {
                        UtilAPI.drawBox(3, areaX - 2, baseY + itemPos - 3,
                                clipW + 4, itemH + 6);
                    }
                }
            }
            BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
        }
        // The popup is drawn before the command row.
        if (Adjust_Mainidx == 2) {
            UIHandler.drawComPop();
        }
        CommandList.draw(StrategeAdjust_Commandlist, Adjust_Mainidx == 1);

    }

    /**
     * Opens the warning detail for inArmyId.
     */
    static void initWarn() {
        status = 3;
        statusWarn = 0;
        initWarnDetail();
    }

    static int runWarn() {
        int tabIdx = 0;
        if (mainTabIdx == 2 && warnlableTab_Idx > 0) {
            tabIdx = warnlableTab_Idx;
        }
        // The guard index is looked up again from inArmyId in the filter's list on each run. When
        // it is gone the view ends with a tip, except in the relation process, which the focus
        // list opens without a chosen guard.
        inArmyIdx = (short) ArmyAction.getGuardIdx(tabIdx, inArmyId);
        if (statusWarn != 2 && inArmyIdx == -1) {
            UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(42,
                    "di_提示警情消失", null));// 提示警情消失，返回列表
            initTabWarnning();
            initTabAll();
            return 0;
        } else {
            if (statusWarn == 0) {
                return runWarnDetail();
            } else if (statusWarn == 1) {
                // The expedition launch ends on 0 or -100.
                int runExped = Expedition.runExped();
                if (runExped == 0 || runExped == -100) {
                    return 0;
                }
            } else if (statusWarn == 2) {
                int laifanResult = runControlLaifanProcess();
                // 100 or more means the relation changed, and the value minus 100 is the request
                // type: 0 rebuilds the detail so the follow button matches the new relation, 1
                // rebuilds the focus list. Lower non-negative values mean cancelled and return to
                // the detail or the list as it was.
                if (laifanResult >= 100) {
                    if (laifanResult - 100 == 0) {
                        statusWarn = 0;
                        initWarnDetail();
                    } else {
                        status = 7;
                        initWarnGuanzhuList();
                    }
                } else if (laifanResult >= 0) {
                    if (laifanResult == 0) {// back
                        statusWarn = 0;
                    } else {
                        status = 7;// 添加关注对象界面
                    }
                }
            }
            return -1;

        }

    }

    static void drawWarn() {
        if (statusWarn == 0) {
            drawWarnDetail();
        } else if (statusWarn == 1) {
            Expedition.drawExped();
        } else if (statusWarn == 2) {
            // In the relation process the detail is drawn under the tip only when the process
            // started from the detail (type 0).
            if (warnAddRoleReqType == 0) {// 详情界面
                drawWarnDetail();
            } else if (warnAddRoleReqType == 1) {
            }
            drawControlLaifanProcess();
        }
    }

    /**
     * A known followed id asks for confirmation before cancelling; otherwise an add request (flag
     * 0) goes out at once. FriendManage.actRoleRelationState is reset so that a later positive
     * value signals the answer.
     */
    static void initControlLaifanProcess(String laifanKindName) {
        ArmyActionManage.laifanKindName = laifanKindName;
        FriendManage.actRoleRelationState = 0;
        if (warnAddRoleId > 0) {
            statusLaifan = statusLaifan_tip;
            UtilAPI.initComBigTip(SentenceExtraction
                    .getSentenceByTitle(3307, "re_确定取消来犯", new String[][]{
                            {"laifan",
                                    new StringBuffer().append(laifanKindName)
                                            .append("").toString()}
                    }), 0);
        } else {
            statusLaifan = statusLaifan_req;
            int reqFlag = 0;
            UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(
                    3305, "di_关注来犯中", null));
            FriendManage.reqActRoleRelation(-1L, laifanKindName, reqFlag,
                    6);
        }
    }

    static int runControlLaifanProcess() {
        if (statusLaifan == statusLaifan_req) {
            // While waiting, a tip dismissed without an answer returns the request type, treated
            // as cancelled.
            if (!UtilAPI.isTip() && UtilAPI.runComTip() == 0) {
                return warnAddRoleReqType;
            }
            // A positive relation state means the answer arrived: the update flag is set and 100 +
            // request type is returned.
            if (FriendManage.actRoleRelationState > 0) {
                warnAddRoleIsNeedUpdate = true;
                return 100 + warnAddRoleReqType;
            }
        } else if (statusLaifan == statusLaifan_tip) {
            // Confirming the tip sends the cancel request (flag 1) and starts waiting; declining
            // returns the request type.
            int comTipResult = UtilAPI.runComTip();
            if (comTipResult == 0) {
                statusLaifan = statusLaifan_req;
                int reqFlag = 1;
                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(
                        3306, "di_取消关注来犯中", null));
                FriendManage.reqActRoleRelation(-1L, laifanKindName, reqFlag,
                        6);
            } else if (comTipResult == 1) {
                return warnAddRoleReqType;
            }
        }
        return -1;

    }

    static void drawControlLaifanProcess() {
        if (statusLaifan == statusLaifan_req) {
            UtilAPI.drawComTip();
        } else if (statusLaifan == statusLaifan_tip) {
            UtilAPI.drawComTip();
        }
    }

    /**
     * Reads and clears the flag, so only the first caller after a change sees true.
     */
    static boolean getWarnAddRoleIsNeedUpdate() {
        boolean warnAddRoleIsNeedUpdate = ArmyActionManage.warnAddRoleIsNeedUpdate;
        ArmyActionManage.warnAddRoleIsNeedUpdate = false;
        return warnAddRoleIsNeedUpdate;
    }

    static void initWarnDetail() {
        int buttonWidth = UtilAPI.getButtonWidth(40);
        // Attack sits 40 px from the left and follow 40 px from the right, on one row 5 px above
        // the bottom of NewSUIMainBakPos[4] + NewSUIMainBakPos[5]; return sits on the shared
        // button row.
        int btnY = UIHandler.NewSUIMainBakPos[4]
                + UIHandler.NewSUIMainBakPos[5] - 5
                - UtilAPI.getButtonHeight(48);
        int leftX = UIHandler.NewSUIMainBakPos[0] + 40;
		int rightX = UIHandler.NewSUIMainBakPos[0]
				+ UIHandler.NewSUIMainBakPos[2] - buttonWidth - 40;
		Warn_buttonAtt = new short[]{
				(short) leftX,
				(short) btnY,
				(short) UtilAPI.getButtonWidth(48),
				(short) UtilAPI.getButtonHeight(48)
		};
		Warn_buttonIntruder = new short[]{
				(short) rightX,
				(short) btnY,
				(short) UtilAPI.getButtonWidth(48),
				(short) UtilAPI.getButtonHeight(48)
		};
        Warn_buttonReturn = new short[]{
                (short) (UIHandler.NewSUIMainBakPos[0]
                        + UIHandler.NewSUIMainBakPos[2] - buttonWidth),
                (short) UIHandler.NewBtnY, (short) buttonWidth,
                (short) UtilAPI.getButtonHeight(40)
        };
        int tabIdx = 0;
        if (mainTabIdx == 2 && warnlableTab_Idx > 0) {
            tabIdx = warnlableTab_Idx;
        }
        // warnAddRoleId is set only when the enemy is followed with focus type 0; that switches
        // the follow button's image and makes the process ask before cancelling.
        warnAddRoleId = -1;
        String guardEnemyName = ArmyAction.getGuardEnemyName(tabIdx, inArmyIdx);
        if (Social.getFcousTypeByName(6,
                guardEnemyName) == 0) {
            warnAddRoleId = Social.getIdByName(6,
                    guardEnemyName);
        }
    }

    /**
     * Warning detail input: 0 closes the view, -1 keeps it.
     */
    static int runWarnDetail() {
        if (UIHandler.runNewSUIReturn() == 0) {
            return 0;
        }
        int needOpen = 0;
        int runButtonSelect = UtilAPI.runButtonSelect();
        if (runButtonSelect == 0) {
            // Taps arm attack (0), return (1) or follow (2). Key 131072 focuses attack and 262144
            // return, key 2 moves to return and key 1 to attack, and key 65536 confirms.
            if (BaseInput.isPointerAction(1, Warn_buttonAtt[0],
                    Warn_buttonAtt[1], Warn_buttonAtt[2],
                    Warn_buttonAtt[3])) {
                Warn_Mainidx = 0;
                UtilAPI.initButtonSelect(Warn_buttonAtt[0],
                        Warn_buttonAtt[1], Warn_buttonAtt[2],
                        Warn_buttonAtt[3]);
            } else if (BaseInput.isPointerAction(1,
                    Warn_buttonReturn[0], Warn_buttonReturn[1],
                    Warn_buttonReturn[2], Warn_buttonReturn[3])) {
                Warn_Mainidx = 1;
                UtilAPI.initButtonSelect(Warn_buttonReturn[0],
                        Warn_buttonReturn[1], Warn_buttonReturn[2],
                        Warn_buttonReturn[3]);
            } else if (BaseInput.isPointerAction(1,
                    Warn_buttonIntruder[0], Warn_buttonIntruder[1],
                    Warn_buttonIntruder[2], Warn_buttonIntruder[3])) {
                Warn_Mainidx = 2;
                UtilAPI.initButtonSelect(Warn_buttonIntruder[0],
                        Warn_buttonIntruder[1], Warn_buttonIntruder[2],
                        Warn_buttonIntruder[3]);
            } else if (BaseInput.isSingleKeyPressed(131072)) {
                Warn_Mainidx = 0;
                UtilAPI.initButtonSelect();
            } else if (BaseInput.isSingleKeyPressed(262144)) {
                Warn_Mainidx = 1;
                UtilAPI.initButtonSelect();
            } else if (BaseInput.isSingleKeyPressed(2)) {
                Warn_Mainidx = 1;
                BaseInput.clearState();
            } else if (BaseInput.isSingleKeyPressed(1)) {
                Warn_Mainidx = 0;
                BaseInput.clearState();
            } else if (BaseInput.isSingleKeyPressed(65536)) {
                needOpen = 1;
                BaseInput.clearState();
            }
        }
        if (runButtonSelect == 2 || needOpen != 0) {
            int tabIdx = 0;
            if (mainTabIdx == 2 && warnlableTab_Idx >= 0) {
                tabIdx = warnlableTab_Idx;
            }
            // Attack drops a stored fief that no longer exists, then opens the expedition launch
            // against this guard's corps.
            if (Warn_Mainidx == 0) {
                statusWarn = 1;
                if (!Expedition.isFiefLive(Expedition.fiefId)) {
                    Expedition.clearExpedFief();
                }
                Expedition.initExped(
                        null,
                        4,
                        ArmyAction.getGuardCorpId(tabIdx, inArmyIdx),
                        ArmyAction.getGuardEnemyName(tabIdx, inArmyIdx));
            } else if (Warn_Mainidx == 1) {
                return 0;
            } else if (Warn_Mainidx == 2) {
                // Follow starts the relation process from the detail, with request type 0.
                statusWarn = 2;
                warnAddRoleIsNeedUpdate = false;
                warnAddRoleReqType = 0;
                initControlLaifanProcess(ArmyAction.getGuardEnemyName(tabIdx,
                        inArmyIdx));

            }
        }
        return -1;
    }

    static void drawWarnDetail() {
        UIHandler.drawNewSecondUI((short) 285);
        int panelX = UIHandler.NewSUIMainBakPos[0] + 5;
        int panelY = UIHandler.NewSUIMainBakPos[4] + 5;
        UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5,
                UIHandler.NewSUIMainBakPos[4] + 5,
                UIHandler.NewSUIMainBakPos[2] - 10,
                UIHandler.NewSUIMainBakPos[5] - 15
                        - UtilAPI.getButtonHeight(48));
        String[] rowLabels = {
                SentenceExtraction.getSentenceByTitle(43, "di_来犯君主", null),
                SentenceExtraction.getSentenceByTitle(26, "di_军队目的", null),
                SentenceExtraction.getSentenceByTitle(27, "di_军队目标", null),
                new StringBuffer().append(
                        SentenceExtraction.getSentenceByTitle(44, "di_到达时间",
                                null)).append(":").toString(),
                new StringBuffer().append(
                        SentenceExtraction.getSentenceByTitle(1805,
                                "di_标题剩余时间", null)).append(":").toString()
        };
        String arrivedText = SentenceExtraction.getSentenceByTitle(2187,
                "di_已到达", null);
        String remainText = SentenceExtraction.getSentenceByTitle(2187, "di_已到达",
                null);
        int tabIdx = 0;
        if (mainTabIdx == 2 && warnlableTab_Idx > 0) {
            tabIdx = warnlableTab_Idx;
        }
		// A guard with time left shows its remaining time and an arrival date of now plus that
		// time; otherwise both rows keep the arrived sentence.
		if (ArmyAction.getGuardRemainTime(tabIdx, inArmyIdx) > 0) {
			remainText = UtilAPI.secondToClockType(ArmyAction.getGuardRemainTime(tabIdx, inArmyIdx) / 1000);
			arrivedText = UtilAPI.getDataString(ArmyAction.getGuardRemainTime(tabIdx, inArmyIdx) + PageMain.getCurTime());
		}
        String[] rowValues = {
                ArmyAction.getGuardEnemyName(tabIdx, inArmyIdx),
                ArmyAction.getGuardActName(tabIdx, inArmyIdx),
                ArmyAction.getGuardAimName(tabIdx, inArmyIdx),
                arrivedText, remainText
        };
        for (int row = 0; row < rowLabels.length; row++) {
            UtilAPI.drawString(rowLabels[row], panelX + 5, panelY + 5 + row
                    * FONT_H, 0, 13421772);
			UtilAPI.drawString(rowValues[row], panelX + 5 + BasePaint.getStringWidth(rowLabels[row]), panelY + 5 + row
					* FONT_H, 0,
					15204202);
        }
        UtilAPI.drawButton(Warn_buttonAtt[0],
                Warn_buttonAtt[1], 48,
                Warn_buttonAtt[2],
                2646,
                Warn_Mainidx == 0);
        int intruderText = 12908;
        if (warnAddRoleId > 0) {
            intruderText = 12936;
        }
        UtilAPI.drawButton(Warn_buttonIntruder[0],
                Warn_buttonIntruder[1], 48,
                Warn_buttonIntruder[2],
                intruderText,
                Warn_Mainidx == 2);
        UtilAPI.drawButton(Warn_buttonReturn[0],
                Warn_buttonReturn[1], 40,
                Warn_buttonReturn[2],
                2547,
                Warn_Mainidx == 1);
    }


	/**
	 * Index and id of the army a view was opened for; the views resolve the index again from the
	 * id on each run, since indices shift when the data reloads.
	 */
	static short inArmyIdx;// 部队idx，为了进入界面保存的数据
	static long inArmyId;// 部队id，为了进入界面保存的数据

	/**
	 * Set by catalog paging for RESP_FILTERARMY: 0 previous, 1 next, 2 typed page, -1 leave the
	 * page as it is.
	 */
	public static byte isUpPage;// 0为往左 1为往右加载数据 2为等待返回
	/**
	 * 0 sends every garrison general, 1 only callGeneralid.
	 */
	static byte sendType; // 0 部队 1 将领
	static long[] GarrisonGeneral_IDs;// 部队将领
	static short[] GarrisonDetail_buttonCall;// 呼叫
	static short[] GarrisonDetail_buttonReturn;// 返回

	/**
	 * Opens the garrison view (status 4) on its detail state.
	 */
	static void initGarrison() {
		status = 4;
		statusGarrison = 0;

		initGarriosnDetail();
	}

	static int runGarrison() {
		// The garrison index is looked up from inArmyId on each run; once it is gone the defend
		// and all tabs are rebuilt and the view ends.
		inArmyIdx = (byte) ArmyAction.getGarrisonIdx(inArmyId);
		if (inArmyIdx == -1) {
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(
					45, "di_提示部队返回", null));
			initTabDefend();
			initTabAll();
			return 0;
		}

		// Sub-states: 0 detail, 1 check, 2 general popup, 3 recall tip, 4 fief choice, 5 send
		// confirmation, 6 no-path tip.
		if (statusGarrison == 0) {
			if (runGarrisonDetail() == 0) {
				return 0;
			}
		} else if (statusGarrison == 1) {
			runGarrisonCheck();
		} else if (statusGarrison == 2) {
			if (runArmyPopup() == 0) {
				statusGarrison = 0;
			}
		} else if (statusGarrison == 3) {
			int ret = UtilAPI.runComTip();
			// Confirming recalls the whole garrison with recall type 3 and closes the view.
			if (ret == 0) {
				Expedition.forceRecallType = 3;
				Expedition.forceRecall(1, new long[]{ArmyAction.getGarrisonId(inArmyIdx)},
						false);
				UtilAPI.initComConnectTip(SentenceExtraction
						.getSentenceByTitle(34,
								"di_联网提示召回", null));
				return 0;
			}

			if (ret == 1) {
				statusGarrison = 0;
			}
		} else if (statusGarrison == 4) {
			int ret = FiefManager.runComListChoose();
			// Cancelling the fief choice returns to the detail when sending one general but leaves
			// the view when sending all.
			if (ret == 0) {
				if(sendType == 1){
					statusGarrison = 0;
				}else {
					return 0;
				}
			} else if (ret == 1) {
				// The chosen fief is named in a confirmation tip before anything is sent.
				long fiefid = FiefManager.Fief_IDs[FiefManager.ItemListIDx];
				String name = Fief.getName(Fief.getIdx(fiefid));
				UtilAPI.initComBigTip(
						(SentenceExtraction.getSentenceByTitle(46, "di_提示确定派遣", null))+name,
						0);
				statusGarrison = 5;
			}
		} else if (statusGarrison == 5) {
			int ret = UtilAPI.runComTip();
			if (ret == 0) {
				long fiefid = FiefManager.Fief_IDs[FiefManager.ItemListIDx];
				String name = Fief.getName(Fief.getIdx(fiefid));
				// Sends with mode 8 to the fief: every garrison general when sendType is 0, else
				// the one general.
				Expedition.expedition(8,
						sendType == 0 ? GarrisonGeneral_IDs : new long[]{callGeneralid}, fiefid, (byte) 0,
						(byte) 0, (byte) 0, -1);
				UtilAPI.initComConnectTip((SentenceExtraction
						.getSentenceByTitle(47,
								"di_联网派遣到", null))+name);
				return 0;
			}
			if (ret == 1) {
				// Declining returns to the fief choice.
				statusGarrison = 4;
			}
		} else if (statusGarrison == 6) {
			if (Expedition.runGarrisonCallBackPathNotPass() == 0) {
				statusGarrison = 0;
			}
		}

		return -1;
	}

	static void drawGarrison() {
		if (statusGarrison == 0) {
			drawGarrisonDetail();
		} else if (statusGarrison == 1) {
			drawGarrisonCheck();
		} else if (statusGarrison == 2) {
			drawGarrisonDetail();
			drawArmyPopup();
		} else if (statusGarrison == 3) {
			drawGarrisonDetail();
			UtilAPI.drawComTip();
		} else if (statusGarrison == 4) {
			FiefManager.drawComListChoose();
		} else if (statusGarrison == 5) {
			UtilAPI.drawComTip();
		} else if (statusGarrison == 6) {
			Expedition.drawGarrisonCallBackPathNotPass();
		}
	}

	// -------------------驻扎详细-------------------------
	static void initGarriosnDetail() {
		// Same layout as the expedition detail but with a three-line info box; the rows are twice
		// the font height, at least 55 px.
		GarrisonGeneral_IDs = ArmyAction.getGarrisonGeneralIds(inArmyIdx);

		BOX_W = UIHandler.NewSUIMainBakPos[2] - 10;
		BOX1_H = FONT_H * 3 + 6;

		int title_h = BaseRes.getResHeight(2526, 0);
		int content_h = UIHandler.NewSUIMainBakPos[5] - 2
				* title_h - 10 - BOX1_H;

		short[] pos = { (short) (UIHandler.NewSUIMainBakPos[0] + 5),
				(short) (UIHandler.NewSUIMainBakPos[4] + 5 + title_h * 2 + BOX1_H),
				(short) (UIHandler.NewSUIMainBakPos[2] - 30),
				(short) content_h };

		int head_h = FONT_H * 2;
		if (head_h < 55) {
			head_h = 55;
		}
		ItemList.destroy("army");
		if (ItemList.newItemList("army", pos) == 0) {
			for (int i = 0; i < GarrisonGeneral_IDs.length; i++) {
				ItemList.addItem("army", head_h);
			}
		}

		int w1 = UtilAPI.getButtonWidth(40);
		int w2 = UtilAPI.getButtonWidth(41);
		int h = UtilAPI.getButtonHeight(40);
		GarrisonDetail_buttonCall = new short[] {
				UIHandler.NewSUIMainBakPos[0],// x
				(short) UIHandler.NewBtnY, (short) w2, (short) h };
		GarrisonDetail_buttonReturn = new short[] {
				(short) (UIHandler.NewSUIMainBakPos[0]
						+ UIHandler.NewSUIMainBakPos[2] - w1),
				(short) UIHandler.NewBtnY, (short) w1, (short) h };

		// Focus slots: 0 check view, 1 general list, 2 recall, 3 return. Focus starts on recall.
		Garrison_MainIdx = 2;
	}

	static int runGarrisonDetail() {
		if (UIHandler.runNewSUIReturn() == 0) {
			return 0;
		}

		boolean confirm = false;

		int ret = UtilAPI.runButtonSelect();
		if (ret == 0) {
			// Taps arm recall or return; keys 131072 and 262144 focus them.
			if (BaseInput.isPointerAction(
					1,
					GarrisonDetail_buttonCall[0], GarrisonDetail_buttonCall[1],
					GarrisonDetail_buttonCall[2],
					GarrisonDetail_buttonCall[3])) {
				Garrison_MainIdx = 2;
				UtilAPI.initButtonSelect(
						GarrisonDetail_buttonCall[0],
						GarrisonDetail_buttonCall[1],
						GarrisonDetail_buttonCall[2],
						GarrisonDetail_buttonCall[3]);
			} else if (BaseInput.isPointerAction(
					1,
					GarrisonDetail_buttonReturn[0],
					GarrisonDetail_buttonReturn[1],
					GarrisonDetail_buttonReturn[2],
					GarrisonDetail_buttonReturn[3])) {
				Garrison_MainIdx = 3;
				UtilAPI.initButtonSelect(
						GarrisonDetail_buttonReturn[0],
						GarrisonDetail_buttonReturn[1],
						GarrisonDetail_buttonReturn[2],
						GarrisonDetail_buttonReturn[3]);
			} else if (BaseInput
					.isSingleKeyPressed(131072)) {
				Garrison_MainIdx = 2;
				UtilAPI.initButtonSelect();
			} else if (BaseInput
					.isSingleKeyPressed(262144)) {
				Garrison_MainIdx = 3;
				UtilAPI.initButtonSelect();
			} else {
				// While focus is off slot 0, keys 1 and 2 step focus between 1 and 3, and key
				// 65536 confirms.
				if (Garrison_MainIdx != 0) {
					if (BaseInput.isSingleKeyPressed(1)) {
						if (Garrison_MainIdx > 1) {
							Garrison_MainIdx--;
						}

						BaseInput.clearKeyEvent();
					} else if (BaseInput.isSingleKeyPressed(2)) {
						if (Garrison_MainIdx < 3) {
							Garrison_MainIdx++;
						}

						BaseInput.clearKeyEvent();
					} else if (BaseInput
							.isSingleKeyPressed(65536)) {
						confirm = true;
						BaseInput.clearState();
					}
				}

				// List results: 10000 or more confirms a row, -100 or less focuses the list, the
				// item count focuses recall, and -1 sets focus 0.
				int idx = ItemList.runItemList("army",
						(Garrison_MainIdx == 0) ? 3
								: 2);
				if (idx >= 10000) {
					confirm = true;
				} else if (idx <= -100) {
					Garrison_MainIdx = 1;
				} else if (idx == ItemList.getItemNum("army")) {
					Garrison_MainIdx = 2;
				} else if (idx == -1) {
					Garrison_MainIdx = 0;
				}
			}
		}

		// Confirmation runs the focused slot's action; a list row opens popup 3 for that general.
		if ((ret == 2) || confirm) {
			if (Garrison_MainIdx == 0) {
				initGarrisonCheck();
				statusGarrison = 1;
			} else if (Garrison_MainIdx == 1) {// 调遣

				ArmyPopupType = 3;
				callGeneralid = GarrisonGeneral_IDs[ItemList
						.getSelectIdx("army")];
				initArmyPopup();
				statusGarrison = 2;
			} else if (Garrison_MainIdx == 2) {// 召回
				UtilAPI.initComBigTip((SentenceExtraction.getSentenceByTitle(
						33, "di_提示全军召回", null)), 0);

				statusGarrison = 3;
			} else if (Garrison_MainIdx == 3) {// 返回
				return 0;
			}

		}

		return -1;
	}

	static void drawGarrisonDetail() {
		UIHandler.drawNewSecondUI((short) 8907);

		int x, y, h;
		int resH = BaseRes.getResHeight(2526, 0);

		x = UIHandler.NewSUIMainBakPos[0] + 5;
		y = UIHandler.NewSUIMainBakPos[4] + 5;
		h = resH;
		BaseRes.drawPng(2526, x, y, 0);

		y += resH;
		UtilAPI.drawBox(5, x, y,
				UIHandler.NewSUIMainBakPos[2] - 10, BOX1_H);

		String[] title = new String[3];
		title[0] = SentenceExtraction.getSentenceByTitle(48,"di_当前状态", null);
		title[1] = SentenceExtraction.getSentenceByTitle(49,"di_驻防地点", null);
		title[2] = SentenceExtraction.getSentenceByTitle(12,"di_持续时间", null);

		// 驻守时间
		String duration = UtilAPI.secondToClockType((PageMain.getCurTime() - ArmyAction
				.getGarrisonStartTime(inArmyIdx)) / 1000L);

		// The duration is the time elapsed since the garrison started, shown as a clock.
		String info[] = new String[3];
		info[0] = SentenceExtraction.getSentenceByTitle(50, "di_驻防中", null);
		info[1] = ArmyAction.getGarrisonAimName(inArmyIdx);
		info[2] = duration;

		for (int j = 0; j < title.length; j++) {
			UtilAPI.drawString(title[j], x + 5, y + 3 + FONT_H * j,
					0,
					13421772);
			UtilAPI.drawString(
					info[j],
					x + 5 + BasePaint.getStringWidth(title[j]),
					y + 3 + FONT_H * j,
					0,
					13421772);
		}

		y += BOX1_H;
		BaseRes.drawPng(2501, x, y, 0);
		y += h;

		int aX, aY, aW, aH, aIH, aSY;
		int[] posInfo = ItemList.getPosInfo("army");
		aX = posInfo[0];
		aY = posInfo[1];
		aH = posInfo[3];
		aSY = posInfo[4];
		// 盒子高，盒子间距为3像素
		aIH = (posInfo[5] / ItemList.getItemNum("army")) - 3;
		aW = posInfo[2];
		if (!ItemList.drawScroll("army", aX + aW, aY + 5, aH - 10))
		{
			aW += 20;
		}

		int[] oldClip = BasePaint.getClip();
		BasePaint.setClip(aX, aY, aW, aH);
		for (int i = 0; i < ItemList.getItemNum("army"); i++) {
			int iY = ItemList.getItemPos("army", i);
			// Only rows that overlap the visible area are drawn, as in the expedition detail.
			if (iY + aIH - aSY > 0 && iY - aSY < aH) {
				boolean selected = false;
				if ((Garrison_MainIdx == 1)
						&& (ItemList.getSelectIdx("army") == i)) {
					selected = true;
				}

				UtilAPI.drawBox(5, aX, aY + iY - aSY, aW, aIH);
				int armyIdx = General.getIdx(0, GarrisonGeneral_IDs[i]);

				// 头像
				short headIdx = UtilAPI.getAsynchronousIcon(General
						.getHead(0, armyIdx), 0);
				int head_w = BaseRes.getResWidth(headIdx, 0);
				int head_h = BaseRes.getResHeight(headIdx, 0);
				BaseRes.drawPng(headIdx, aX+ 5, aY + iY+ 3 - aSY, 0);

				short guanhuan = General.getGuanhuan(0, armyIdx);
				if (guanhuan>0)
				{
					int guanhuan_id = UIHandler.GetGuanHuanUIEffects(guanhuan);
					if (guanhuan_id>0)
					{
						int guanhuang_x =0,guanhuang_y = 0;
						guanhuang_x= aX+5+head_w/2;
						guanhuang_y = aY + iY+ 3 - aSY+head_h/2;
						String gh_sprite = "armyGarrisonDetail_guanhuan" + GarrisonGeneral_IDs[i];
						BaseRes.newSprite(gh_sprite, guanhuan_id,0,0);
						if (1 == BaseRes.isPlaying(gh_sprite))//播放结束，再重新播放
						{
							BaseRes.playSprite(gh_sprite, 0,-1);
						}
						
						BaseRes.setSpriteX(gh_sprite,  guanhuang_x);
						BaseRes.setSpriteY(gh_sprite, guanhuang_y);
						BaseRes.runSprite(gh_sprite);
						BaseRes.drawSprite(gh_sprite, 0);
					}
				}
				// 名称
				UtilAPI
						.drawString(
								General.getName(0,
										armyIdx), aX + 5
										+ (int) head_w + 10, aY + iY + 3 - aSY,
								0,
								selected ? 8321219
										: UIHandler.SysFontColor[2]);
				
				String level = "("+SentenceExtraction.getSentenceByTitle(32, "res_将领等级", new String[][]{{"等级",""+General.getLevel(0, armyIdx)}}) +")";
				UtilAPI.drawString(level, aX
						+ 5 + head_w + 15+BasePaint.getStringWidth(General.getName(0,armyIdx)), aY
						+ iY + 3 - aSY, 0,
						selected ? 16383799
								: UIHandler.SysFontColor[2]);

				// 带兵
				UtilAPI
						.drawString(
								(SentenceExtraction.getSentenceByTitle(31/* 带兵 */,"di_带兵", null))
										+ Soldier.getName(Army
												.getSoldierType(General
														.getArmys(
																0,
																armyIdx)))
										+ Army
												.getSoldierNum(General
														.getArmys(
																0,
																armyIdx)),
								aX
										+ 5 + head_w + 10, aY
										+ BasePaint.getFontHeight() + iY + 3
										- aSY, 0,
								selected ? 6280918
										: UIHandler.SysFontColor[2]);
				if (selected) {
					UtilAPI.drawBox(3, aX - 3, aY + iY- aSY - 3,
							aW + 3 + 3, aIH + 3 + 3);
				}
			}
		}
		BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);

		UtilAPI.drawButton(GarrisonDetail_buttonCall[0],
				GarrisonDetail_buttonCall[1], 41,
				GarrisonDetail_buttonCall[2],
				2622, Garrison_MainIdx == 2);

		UtilAPI.drawButton(GarrisonDetail_buttonReturn[0],
				GarrisonDetail_buttonReturn[1], 40,
				GarrisonDetail_buttonReturn[2],
				2547,
				Garrison_MainIdx == 3);

	}

	// --------------------驻扎查看-------------------------
	static void initGarrisonCheck() {
		// Reuses Warn_buttonReturn for a centred return button 50 + 2 * GAP_X wide: on a 480 px
		// screen GAP_X is 10, so it is 70 px wide at x 205.
		BOX_W = UtilAPI.ComSecondUI_W - 10;
		BOX1_H = UtilAPI.ComSecondUI_CONTENT_H - 15 - BH;

		int w = 50 + GAP_X * 2;
		int y = UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 5 - BH;
		int h = BH;
		int x = (SCREEN_W - w) / 2;
		Warn_buttonReturn = new short[] { (short) x, (short) y, (short) w,
				(short) h };
	}

	static void runGarrisonCheck() {
		boolean confirm = false;

		int ret = UtilAPI.runButtonSelect();
		if (ret == 0) {
			if (BaseInput.isPointerAction(1,
					Warn_buttonReturn[0], Warn_buttonReturn[1],
					Warn_buttonReturn[2], Warn_buttonReturn[3])) {
				UtilAPI.initButtonSelect(Warn_buttonReturn[0],
						Warn_buttonReturn[1], Warn_buttonReturn[2],
						Warn_buttonReturn[3]);
			} else if (BaseInput.isSingleKeyPressed(65536)) {
				confirm = true;
				BaseInput.clearState();
			}
		}

		// Confirming rebuilds the detail and returns to it.
		if ((ret == 2) || confirm) {
			initGarriosnDetail();
			statusGarrison = 0;
		}
	}

	static void drawGarrisonCheck() {
		UIHandler.drawComSecondUI((short) 8326);

		int x, y, w, h;
		// 状态面板框
		x = UtilAPI.ComSecondUI_X + 5;
		y = UtilAPI.ComSecondUI_CONTENT_Y + 5;
		w = BOX_W;
		h = BOX1_H;
		UtilAPI.drawBox(5, x, y, w, h);

		// 返回按钮
		UtilAPI.drawButton(Warn_buttonReturn[0], Warn_buttonReturn[1],
				8, Warn_buttonReturn[2],
				2547, true);

	}
	/**
	 * Type given to the last reqArmyAction; only 0 makes the reply rebuild the all-actions tab.
	 */
	static int reqType;

	/**
	 * Sends REQ_ARMYACTION with a byte 7, the long armyid and two shorts, then shows a connecting
	 * tip. Catalog callers pass a message id, the block index and the entry count in these slots,
	 * and the shorts keep only the low 16 bits.
	 */
	public static void reqArmyAction(int type, long armyid, int mapx, int mapy) {
		IsReqArmyAction = true;
		reqType = type;
		String name = "reqArmyAction";
		BaseIO.openDos(name);
		BaseIO.writeByte(name, (byte) 7);
		BaseIO.writeLong(name, armyid);
		BaseIO.writeShort(name, (short) mapx);
		BaseIO.writeShort(name, (short) mapy);
		byte[] sdata = BaseIO.dos2DataArray(name);
		BaseIO.closeDos(name);
		PacketBuffer.addSendPacket(PacketType.REQ_ARMYACTION, sdata);

		UtilAPI.initComConnectTip((SentenceExtraction.getSentenceByTitle(
				1, "di_联网军情获取", null)));
	}

	/**
	 * Clears the pending flag, loads the reply, hides the tip, and rebuilds the all-actions tab
	 * when the request type was 0.
	 */
	public static void reqArmyActionResult(String name) {
		IsReqArmyAction = false;
		ArmyAction.loadAllActions(name);

		// 收起提示框
		UtilAPI.setIsTip(false);

		// 回到打开界面
		if (reqType == 0)
			initTabAll();
	}

	/**
	 * 请求过滤类型部队信息。
	 * 
	 */
	public static void REQ_FILTERARMY(int armyid, int mapx, int mapy) {
		// Sends the filter index as a byte and the block index and entry count as shorts; the
		// pending flag is set after sending.
		String name = "REQ_FILTERARMY";
		BaseIO.openDos(name);
		BaseIO.writeByte(name, (byte) armyid);
		BaseIO.writeShort(name, (short) mapx);
		BaseIO.writeShort(name, (short) mapy);
		byte[] sdata = BaseIO.dos2DataArray(name);
		BaseIO.closeDos(name);
		PacketBuffer.addSendPacket(PacketType.REQ_FILTERARMY, sdata);

		UtilAPI.initComConnectTip((SentenceExtraction.getSentenceByTitle(
				1, "di_联网军情获取", null)));
		IsReqArmyAction = true;
	}

	/**
	 * Loads guard actions for the type read first from the reply, then corrects the catalog page
	 * that isUpPage recorded: on page 3, a previous press moves to page 2 and sets isUpPage to 1,
	 * a next press moves to page 4 when the page is above 0, and a typed page only resets the
	 * flag.
	 */
	public static void RESP_FILTERARMY(String name) {
		ArmyAction.loadGuardTypeActions(BaseIO.readInt(name), name);
		// 收起提示框
		UtilAPI.setIsTip(false);
		IsReqArmyAction = false;

		if (ArmyActionManage.status == 6) {
			if (ArmyActionManage.isUpPage == 0) {
				ArmyActionManage.isUpPage = 1;
				catalog_curpage--;
			} else {
				if ((catalog_curpage > 0)
						&& (ArmyActionManage.isUpPage == 1)) {
					catalog_curpage++;
				}
			}

			if (ArmyActionManage.isUpPage == 2) {
				ArmyActionManage.isUpPage = 1;
			}
			ArmyActionManage.initCatalog(ArmyActionManage.catalog_type,
					ArmyActionManage.catalog_idx);
		} else {
			// Outside the catalog, a catalog under a warning or popup is rebuilt without changing
			// status, and the warning tab is then rebuilt without a new request.
			if (ArmyActionManage.status == 3) {
				if ((ArmyActionManage.tempstatus == 6)) {
					ArmyActionManage.initCatalog(ArmyActionManage.catalog_type,
							ArmyActionManage.catalog_idx, false);
				}
			} else if (ArmyActionManage.status == 5) {
				if (ArmyActionManage.tempstatus == 6) {
					ArmyActionManage.initCatalog(ArmyActionManage.catalog_type,
							ArmyActionManage.catalog_idx, false);
				}
			}

			initTabWarningType(ArmyActionManage.warnlableTab_Idx, false);
		}
	}
}
