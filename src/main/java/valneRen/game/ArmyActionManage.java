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

public class ArmyActionManage {
    static int SCREEN_W = BaseUtil.getScreenW();// 屏幕宽
    static int SCREEN_H = BaseUtil.getScreenH();// 屏幕高

    static final int FONT_H = BasePaint.getFontHeight();// 字体高度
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

    final static short[][] mainTabs = {
            {3450, 3449},
            {2275, 2274},
            {2166, 2165},
            {2255, 2254}};

    static short[] boxBakPos;// 装饰物坐标
    static short[] mainTabPos, contentTabPos;

    // 主菜单相关
    static short[] returnButtonPos;
    static short[] flushButtonPos;

    static final String LabelPanel_MainMenu = "menu";// 主菜单Lable
    static final String itemlist_Tab = "menutab";// itemlist

    /** 主菜单主Lable切换 */
    static byte mainMenuIdx;// 主菜单Lable
    static byte mainTabIdx;// main按钮选中状态
    static byte mainTabItemIdx;

    static short mainTabPanel;// 主面板高度
    static byte choosepagebtn = -1;// 选中的按钮

    static short[] prepage_btnpos;
    static short[] postpage_btnpos;
    static short[] pageinput_btnpos; // 跳转输入框
    static int totalpage;// 总页数
    static int curpage = -1;// 起始页索引 -1表示 开始 ，以后执行的都是 第一页
    static int finalpagenum; // 最后一页实际显示数目

    static int pagemaxnum; // 主标签每页显示条目
    static int catalogTotalpage;// 总页数
    static int catalogfinalpagenum; // 最后一页实际显示数目
    static int catalogPagemaxnum;

    static int box_h_space;
    static int font_h_space = 3;// 字体的行间距

    /** ------------------------------------全部标签--------------------- */
    static byte[] MessageType = {0, 1, 2};

    static int tabAllItemlen;

    /** ------------------------------------军队标签--------------------- */
    // 排列部队的高度
    static short tabArmyItemlen;

    /** ------------------------------------警报标签--------------------- */

    static short tabWarnItemLen;
    static short tabWarnInsideH = 0;
    private static int warnlableTab_Idx;// 警报tab的切换按钮
    private static int[] warnMyFocusPos;// 我的关注按钮坐标w、h
    private static int warnFocusIdx = -1;// 我的关注 按钮
    private static int warnShowListH;// 显示列表高、开始y坐标
    private static String warnInsideCommand = "warnInsideCommand";

    private static short[] GAME_NOTICE_BTN_POS;
    public static boolean GAME_NOTICE_SHOW = true;

    /** ------------------------------------我的关注--------------------- */
    private static int[] guanzhuPanelPos;// 装饰物坐标
    private static short[] guanzhuListPos;// 列表的坐标
    private static final String guanzhuItemList = "guanzhuItemList";
    private static final String guanzhuCommandList = "guanzhuCommandList";
    private static int guanzhuItemH;

    private static long[] guanzhuIds;// id
    private static String[] guanzhuNames;// 名字
    private static String[] guanzhuCalls;// 职位
    private static byte[] guanzhuForceTypes;// 势力
    private static int[] guanzhuLevels;// 等级

    /** ------------------------------------主菜单---驻守标签--------------------- */

    static short tabDefItemlen;// 排列城的长度

    /** -----------------------------------军队行为弹出框Popup----------------------- */
    static byte ArmyPopupType;// 回城（0）、 丢失（1）。此字段成立的依据是inArmyId标志
    static short inArmyIdx;// 出现在城的军队索引
    static long inArmyId;// 出现在城的军队id
    static long callGeneralid;// 召回的武将id
    static int armyPosX, armyPosY;// 军队坐标
    static String armyCityName;// 发生城的名称

    public static byte catalog_type;// 请求目录类型
    public static int catalog_idx;// 所点击行
    public static byte catalog_mainidx;// 目录肩按钮行为类型
    public static short[] catalog_ids; // 每页目录部队ids
    public static int catalog_curpage;// 当前页
    public static byte isUpPage;
    public static int catalogreqnum;// 目录请求到的总数目
    public static final int catalogreqpagenum = 10;// 目录每次请求的总数

    // / 远征
    static byte statusExped;
    static final byte StatusExped_Detail = 0;// 详情界面
    static final byte StatusExped_Adjust = 1;// 远征调整
    static final byte StatusExped_Popup = 2;// 远征弹出
    static final byte StatusExped_Callback = 3;// 远征召会
    static final byte StatusExped_Prop = 4;// 道具List

    static final byte StatusExped_DetCancel = 5;// 远征撤退
    static final byte StatusExped_Illu = 6;// 立绘

    static long[] ExpedGeneral_IDs;

    static final String expedArmy_itemStr = "army";
    static byte Detail_MainIdx;
    static String expedArmy_cmdNm;

    static String CommandName_Adjust = "adjust";
    static String CommandName_Return = "Adreturn";
    static String CommandName_AdIllu = "adjustIllu";// 查看远征队立绘

    static String CommandName_StrongAttack = "strong";
    static String CommandName_WeakAttack = "weak";
    static String CommandName_WallAttack = "wall";
    static String CommandName_StrongProAttackPro = "strongPro";
    static String CommandName_AttackReturn = "Popreturn";

    static String StrategeAdjust_Commandlist = "adjust";
    static String StrategeAdjust_PopCommandlist = "adjustpop"; // 调整出诸侯界面
    static String StrategeAdjust_Itemlist = "adjust";

    static byte Adjust_Mainidx; // 远征队调整
    static int Adjust_listidx;
    static boolean isAllAdjust;
    // / 警报

    static int statusWarn;
    final static int statusWarn_Detail = 0;// 详情
    final static int statusWarn_Exped = 1;// 远征
    final static int statusWarn_guanzhulaifan = 2;// 我关注中侵入的来犯

    static int statusLaifan;
    static int statusLaifan_req = 1;// 请求中
    static int statusLaifan_tip = 2;// 不对称提示

    /** 军队/城害怕 提示类型 */
    static String laifanKindName = "";

    static short[] Warn_buttonAtt;
    static short[] Warn_buttonIntruder;
    static short[] Warn_buttonReturn;

    static byte Warn_Mainidx;
    static long warnAddRoleId;
    static int warnAddRoleReqType; // 关注的类型(军队、城、血瓶)
    static boolean warnAddRoleIsNeedUpdate = false;

    // / 驻守
    public static int statusGarrison;// 驻守状态
    final static int statusGarrison_Detail = 0;// 详情
    final static int statusGarrison_Check = 1;// 查看来犯武将
    final static int statusGarrison_Popup = 2;// 远征弹出
    final static int statusGarrison_CallBack = 3;// 远征召会
    final static int statusGarrison_choosefief = 4;// 选择领点
    final static int statusGARRISON_paitip = 5; // 派遣驻守提示框
    public final static int statusGARRISON_CALLBACKNOTPATH = 6; // 召回部队时如果没有任何到达的路径的提示框

    static byte sendType;// 哪里发起的派遣

    static long[] GarrisonGeneral_IDs;
    final static String Garrison_itemStr = "army";
    static short[] GarrisonDetail_buttonCall;
    static short[] GarrisonDetail_buttonReturn;
    static byte Garrison_MainIdx;

    static int reqType;

    static long reqArmyLastTime;// 请求军队的时间
    static boolean IsReqArmyAction = false;
    static short ReqArmyActionType = -1;

    public static void init() {
        SCREEN_W = BaseUtil.getScreenW();
        SCREEN_H = BaseUtil.getScreenH();
        GAP_X = 5 * SCREEN_W / 240;
        BW = (short) UtilAPI.getButtonWidth(40);
        BW2 = (short) UtilAPI.getButtonWidth(41);

        // Clears list, command and label widgets left over from the previous page before the main
        // menu builds its own.
        CommandList.destroy();
        Command.destroy();
        LablePanel.destroy();

        status = STATUS_MAINMENU;

        initMainMenu();

        // Requests the action list from the server only when nothing is cached yet. An empty array
        // counts as missing.
        if (ArmyAction.getAllActions() == null
                || ArmyAction.getAllActions().length <= 0)
            reqArmyAction(0, 0, 0, 20);
        World.switchFlicker(0, false);

        // 清除屏幕上触摸操作相关的状态
        UIHandler.setIsCapturing(false);
        valneRen.gameHD.UtilAPI.destroyCloseButton();

        isDrawBakBufImage = true;
    }

    public static int run(final int keyPress) {
        ArmyAction.setIsHaveNewGuard(false);
        // When the action data has changed, every view built from it (the active tab and any open
        // catalog) is rebuilt before input runs this frame. Otherwise the views would still show
        // stale counts and indices.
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
            // && binds before ||, so this covers an open catalog or a popup shown over a catalog.
            if (status == STATUS_CATALOG || status == STATUS_POPUP
                    && tempstatus == STATUS_CATALOG) {
                int ret = updateCatalog();
                // If updateCatalog returns -1, the catalog can no longer be shown and the page
                // falls back to the main menu. Any other value is passed to initCatalog as the
                // index.
                if (ret == -1) {
                    status = STATUS_MAINMENU;
                } else {
                    initCatalog(catalog_type, ret);
                }
            }
            Guide.setGuideStart((byte) 4);
            UtilAPI.releaseButtonSelect();
        }

        // While a common tip is up, it takes all input and no page state runs. When it closes,
        // input state is cleared so the closing tap does not reach the page underneath.
        if (UtilAPI.isTip) {
            int ret = UtilAPI.runComTip();
            if (ret == 0) {
                UtilAPI.setIsTip(false);
                BaseInput.clearState();
            }
        } else if (status == STATUS_MAINMENU) {
            // A 0 from the main menu is passed straight up, so the caller leaves this page. Every
            // other path returns -1.
            if (runMainMenu(keyPress) == 0)
                return 0;
        } else if (status == STATUS_CATALOG) {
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
            if (runGarrison() == 0) {
                status = STATUS_MAINMENU;
            }

        } else if (status == STATUS_WARNING) {
            int ret = runWarn();
            if (ret == 0) {
                // A warning opened from the catalog goes back to the catalog at the row that was
                // clicked. Otherwise it returns to the main menu and the active tab is rebuilt.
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
                        // Refetches the warning tab only when the followed-roles state has been
                        // marked dirty.
                        initTabWarningType(warnlableTab_Idx,
                                getWarnAddRoleIsNeedUpdate());
                    } else if (mainTabIdx == 3) {
                        initTabDefend();
                    }
                }
            }

        } else if (status == STATUS_POPUP) {// 弹出选择界面状态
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
            if (runWarnGuanzhuList() == 0) {
                status = STATUS_MAINMENU;
                if (getWarnAddRoleIsNeedUpdate()) {
                    initTabWarningType(warnlableTab_Idx, true);
                }
            }
        }
        return -1;
    }

    public static void draw() {
        if (isDrawBakBufImage) {
            UIHandler.drawBakBufImage();// 不用处理和不绘制界面并不一样
        }
        // Every sub-state except the main menu first draws the first-level UI, so it appears
        // layered over the page.
        if (status != STATUS_MAINMENU) {
            UIHandler.drawFirstLevelUI();
        }

        if (UIHandler.isDrawAlph) {
            // In the main menu the alpha overlay is drawn for one more frame and then switched
            // off.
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

        if (status == STATUS_MAINMENU) {
            drawMainMenu();
        } else if (status == STATUS_CATALOG) {
            drawCatalog();
        } else if (status == STATUS_ARMY) {
            drawExped();
        } else if (status == STATUS_DEFEND) {
            drawGarrison();
        } else if (status == STATUS_WARNING) {
            // The warning and popup states draw the view they were opened from underneath
            // themselves, so it shows as a background.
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

        // The tip is drawn last so it sits above every state.
        if (UtilAPI.isTip) {
            UtilAPI.drawComTip();
        }
    }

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
        boxBakPos = UIHandler.NewUIMainBak();

        // Tab area is inset 25 px on each side horizontally. It starts below the background header
        // and leaves room at the bottom for the 25 px margin and the button row.
        mainTabPos = new short[]{
                (short) (boxBakPos[0] + 25),
                (short) (boxBakPos[1] + UIHandler.MainBak_DrawSY_None),
                (short) (boxBakPos[2] - 50),
                (short) (boxBakPos[3] - UIHandler.MainBak_DrawSY_None
                        - (25 + UtilAPI.getButtonHeight(40)))};

        // Content area sits 5 px inside the tab area, below the tab label row.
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
        int comboboxHeight = UtilAPI.getButtonHeight(41);

        status = STATUS_MAINMENU;

        initBox();

        // The refresh button sits at the bottom left and the return button at the bottom right.
        // Both are 15 px above the background bottom and share the same y.
        flushButtonPos = new short[]{
                (short) (boxBakPos[0] + 25),
                (short) (boxBakPos[1] + boxBakPos[3] - 15 - comboboxHeight),
                (short) UtilAPI.getButtonWidth(40), (short) comboboxHeight};

        returnButtonPos = new short[]{
                (short) (boxBakPos[0] + boxBakPos[2] - UtilAPI.getButtonWidth(40) - 25),
                flushButtonPos[1], (short) UtilAPI.getButtonWidth(40),
                (short) comboboxHeight};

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

        choosepagebtn = -1;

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
        // initTabAll runs before mainTabIdx is set to -1. On the first runMainMenu the label index
        // will differ from -1, so that tab gets initialized again.
        initTabAll();
        mainMenuIdx = 0;
        mainTabIdx = -1;

        UIHandler.initCloseButton();
    }

    static int runMainMenu(final int keyPress) {
        // ret 0 means no button-press animation is in progress, so new input is read. ret 2 means
        // a press has finished and its action below should fire.
        int ret = UtilAPI.runButtonSelect();
        boolean isreturnprop = false;
        // Pointer hits on the buttons and the soft keys only start the press animation and record
        // which action it is. The action itself runs once that animation finishes.
        if (ret == 0) {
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
                mainMenuIdx = 2;
                UtilAPI.initButtonSelect();
            } else if (BaseInput.isSingleKeyPressed(131072)) {
                mainMenuIdx = 1;
                UtilAPI.initButtonSelect();
            } else {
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
                byte oldTabIdx = mainTabIdx;
                // A tab switch rebuilds the new tab and skips running it this frame, so the stale
                // list of the old tab never receives input.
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
                    int iStatus = 0;
                    if (mainTabIdx == 0)
                        iStatus = runTabAll();
                    else if (mainTabIdx == 1)
                        iStatus = runTabArmy();
                    else if (mainTabIdx == 2)
                        iStatus = runTabWarnning(ret);
                    else if (mainTabIdx == 3)
                        iStatus = runTabDefend();

                    // The tab's return value moves focus: 0 goes to the content and 1 goes to the
                    // refresh button.
                    if (iStatus == 0)
                        mainMenuIdx = 0;
                    else if (iStatus == 1)
                        mainMenuIdx = 1;
                }
            }
        }

        // Actions fire when a button press finishes (ret 2) or when the key-65536 return is taken
        // directly while focus is off the content.
        if (ret == 2 || isreturnprop) {// 确定，或者返回需要要跳转
            if (mainMenuIdx == 2) {
                mainMenuIdx = 3;
                BaseInput.clearState();
                InfoPanel.destroy(LabelPanel_MainMenu);
                ItemList.destroy();
                CommandList.destroy();
                Command.destroy();
                // A return triggered by a key reports 0 to the caller and does not invoke the
                // return itself.
                if (keyPress != 0)
                    return 0;
                PageMain.invokeReturn();
            } else if (mainMenuIdx == 1) { // 刷新

                // Refresh is limited to once every 10 s, timed by reqArmyLastTime. A faster press
                // shows a tip and sends no request.
                if (PageMain.getCurTime() - reqArmyLastTime > 10 * 1000) {// 距上次请求超过10秒
                    // 再次刷新
                    UtilAPI.initComConnectTip(SentenceExtraction
                            .getSentenceByTitle(2, "di_联网同步中", (String[][]) null));
                    reqArmyLastTime = PageMain.getCurTime();
                    // On the warning tab, a sub-tab above 0 refreshes its filtered list. Every
                    // other case refreshes the full action list.
                    if (mainTabIdx == 2 && warnlableTab_Idx > 0) {
                        REQ_FILTERARMY(warnlableTab_Idx, 0, 20);
                    } else {
                        reqArmyAction(0, 0, 0, 20);// 刷新
                    }

                } else {
                    UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(3,
                            "di_提示刷新过快", (String[][]) null));
                    UtilAPI.SetDrawAlph(false);
                }
            } else if (mainMenuIdx == 0) {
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
                if (mainTabIdx == 2) {
                    status = STATUS_GAUANZHULIST;
                    initWarnGuanzhuList();
                }
            }
        }
        return -1;
    }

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
     * Keeps mainTabIdx and the label panel selection in step. If only one changed, runMainMenu
     * would see a tab change and re-init that tab.
     */
    public static void setLabSelectIdx(int idx) {
        mainTabIdx = (byte) idx;
        LablePanel.setSelectIdx(LabelPanel_MainMenu, idx);
    }

    /**
     * Rebuilds the "all" tab paging from the current action list. A null list is treated as empty.
     * This must run after initBox, because it reads contentTabPos.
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

        mainTabPanel += font_h_space * 3;
        box_h_space = 5;
        // First estimate of rows per page, using a provisional gap of 5. Example: content height
        // 300, row 54 plus gap 5 gives 300 / 59 = 5 rows. If the content area is shorter than one
        // row this is 0, and the divisions below would then divide by zero.
        pagemaxnum = contentTabPos[3] / (mainTabPanel + box_h_space);
        // 空隙大小
        box_h_space = (contentTabPos[3] - pagemaxnum * mainTabPanel)
                / (pagemaxnum + 1);
        if (tabAllItemlen == 0) {
            totalpage = 1;
        } else {
            // Ceiling division: 10 items at 4 per page gives 2 + 1 = 3 pages. An empty list still
            // counts as one page, so curpage never goes below 0.
            totalpage = tabAllItemlen / (pagemaxnum)
                    + (tabAllItemlen % (pagemaxnum) == 0 ? 0 : 1);
        }
        // A curpage of -1 marks the first entry and starts at page 0. Later rebuilds keep the
        // current page but clamp it to the last page when the list has shrunk.
        if (curpage == -1) {
            curpage = 0;
        } else {
            // 换页
            if (curpage + 1 >= totalpage) {
                curpage = totalpage - 1;
            }
        }

        // Item count shown on the last page. With pagemaxnum 4: 10 items give 10 % 4 = 2; 8 items
        // give 4 (a full page); 3 items give 3; 0 items give 0. An exact multiple falls back to
        // min(len, pagemaxnum).
        finalpagenum = tabAllItemlen % (pagemaxnum) == 0 ? (tabAllItemlen <= (pagemaxnum) ? tabAllItemlen
                : (pagemaxnum))
                : tabAllItemlen % (pagemaxnum);
    }
}
