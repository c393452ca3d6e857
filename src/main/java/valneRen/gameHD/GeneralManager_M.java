package valneRen.gameHD;

import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.game.FiefManager;
import valneRen.game.GeneralManage;
import valneRen.game.UIHandler;
import valneRen.gameHD.comUI.LablePanel;

public class GeneralManager_M {
    /* 是否是手机模式 */
    static final boolean IS_MOBILE_MODE = DepotManage.IS_MOBILE_MODE;
    // 界面整体类的名称
    private static final String THIS_CLASS_NAME = "GENERAL_MANAGER_M";
    // 背景资源的ID
    private static final int GM_BG_RES_ID = 9232;
    // 所有武将的ID
    private static long[] managerIDs;
    private static int managerSortIndex;
    private static int managerState;
    private static int managerDataIndex;
    private static boolean isHaveTipNow = false;
    private static boolean isHaveTipLast = false;

    // 页面状态
    private static final int STATE_NORMAL = 0; // 正常状态
    private static final int STATE_CHANGE_NAME = 1; // 改名状态
    private static final int STATE_UP_LOYALTY = 2; // 增加忠诚度
    private static final int STATE_UP_EXP = 3; // 提升经验
    private static final int STATE_UP_HP = 4; // 加血
    private static final int STATE_UP_SOLDIERS = 5; // 补充兵力
    private static final int STATE_PRACTICE = 6; // 训练
    private static final int STATE_WASH_POINT = 7; // 洗点
    private static final int STATE_FIRED = 8; // 处决
    private static final int STATE_ADD_POINT = 9; // 加点
    private static final int STATE_PRISON = 10; // 囚牢
    private static final int STATE_EQUIP_CHANGE = 11; // 更换装备
    private static final int STATE_EQUIP_STRENGTHEN = 12; // 锻造装备
    private static final int STATE_EQUIP_OFF = 13; // 卸下装备
    private static final int STATE_SOLIDER_FILL = 14; // 补充同类兵力
    private static final int STATE_SOLIDER_REMOVE = 15; // 移阵到前锋
    private static final int STATE_SOLIDER_ADJUST = 16; // 调配阵型
    private static final int STATE_SOLIDER_REFIRED = 17; // 裁减同类兵力
    private static int state = STATE_NORMAL;

    private static boolean isInLevelUpSuccessEffect = false; // 是否在播放升级成功特效
    private static final String LEVEL_UP_SUCCESS_EFFECT_NAME = "DEPOT_LEVEL_UP_SUCCESS_EFFECT";

    private static int lastStatus;

    static final String CL_LABEL_PANEL_NAME = THIS_CLASS_NAME + "_CL_LABEL_PANEL_NAME";
    private static final int CL_LABEL_PANEL_TYPE = 1;
    private static int CL_labelIndex; // 标签被选中的序号

    // 布局分界线
    private static final int CL_UI_DX = 8;// X方向上的间隔
    private static int CL_UI_DY = 8;// Y方向上的间隔
    private static int CL_UI_TITLE_HEIGHT = 30;// ui最上方的标签的高度
    private static int CL_UI_X;// ui的起点x
    private static int CL_UI_Y;// ui的起点y
    private static int CL_UI_W;// ui的宽度
    private static int CL_UI_H;// ui的高度

    /** 装备 **/
    // 按钮排列
    private static final String CL_EQUIP_CMD_LIST_NAME = THIS_CLASS_NAME + "_CL_EQUIP_CMD_LIST_NAME";
    // 弹出菜单
    private static final String CL_EQUIP_POP_MENU_NAME = THIS_CLASS_NAME + "_CL_EQUIP_POP_MENU_NAME";
    // 按钮宽度和高度
    private static int CL_Equip_Btnw, CL_Equip_Btnh;
    // 按钮坐标
    private static int[][] CL_Equip_BtnPos;
    // 所选中的装备位置
    private static int CL_Equip_selIndex;
    // 鼠标所选中的状态
    private static int CL_Equip_selState;
    // 上次获取武将装备信息的时间
    private static long CL_Equip_lastGetManagerEquipInfoTime;
    // 是否显示弹出菜单
    private static boolean CL_Equip_isInPopMenu;
    // 弹出菜单选中序号
    private static int CL_Equip_popMenuIndex;
    // 弹出菜单间隔
    private static final int CL_EQUIP_POP_MENU_LINE_SPACE = 3;
    // 弹出菜单文字颜色
    private static final int CL_EQUIP_POP_MENU_FONT_COLOR = 15204202;

    /** 士兵 **/
    // 按钮排列
    static final String CL_SOLDIER_CMD_LIST_NAME = THIS_CLASS_NAME + "_CL_SOLDIER_CMD_LIST_NAME";
    private static final String CL_SOLDIER_PRC_NAME = THIS_CLASS_NAME + "_CL_SOLDIER_PRC_NAME";
    // 弹出菜单
    static final String CL_SOLDIER_POP_MENU_NAME = THIS_CLASS_NAME + "_CL_SOLDIER_POP_MENU_NAME";
    // 是否有弹出菜单
    private static boolean CL_SOLDIER_isInPopMenu;
    // 弹出菜单序号
    private static int CL_SOLDIER_popMenuIndex;
    // 间隔
    private static final int CL_SOLDIER_POP_MENU_LINE_SPACE = 6;
    // 颜色
    private static final int CL_SOLDIER_POP_MENU_FONT_COLOR = 15204202;
    // 士兵外框
    private static final int CL_SOLDIER_solider_bgid = 8094;
    private static final int CL_SOLDIER_cmd_bgid = 7965;
    private static int CL_SOLDIER_solider_x;
    private static int CL_SOLDIER_nowSolider_y;
    private static int CL_SOLDIER_chooseSolider_y;
    // 间隔
    private static int CL_SOLDIER_X_CAPACITY, CL_SOLDIER_Y_CAPACITY;
    private static int CL_SOLDIER_DX, CL_SOLDIER_DY;
    // 选中按钮
    private static int CL_SOLDIER_cmd_selIdx;
    // 按钮选中状态
    private static int CL_SOLDIER_cmd_selState;
    private static int CL_SOLDIER_cmd_aliveNum;
    // 士兵种类
    private static final int CL_SOLDIER_MAX_TYPE_NUM = 20;
    // 滚动属性
    private static final String ELE_PAINT_ROLL_FIELD_NAME = "DEPOT_MANAGE_ELE_ROLL_FIELD_NAME";
    // 条目宽度
    private static int ELE_WIDTH;
    // 条目高度
    private static int ELE_HEIGHT;
    // 间隔
    private static final int ELE_DY = 6;
    private static final int ELE_NAME_DX = 6;
    private static final int ELE_NAME_DY = 50;
    private static final int ELE_NAME_FONT_TYPE = 0;
    // 字体大小
    private static int ELE_NAME_FONT_SIZE = UIHandler.comFontSize;
    private static final int ELE_NAME_FONT_COLOR = 11776947;
    private static int[] CL_Soldier_Info_types;
    private static long[] CL_Soldier_Info_nums;
    private static int CL_Soldier_Info_Count;
    // 替换兵种
    private static int CL_Soldier_changeSoliderType;
    static private int[] Hero_Grow_Color = {13879753, 12765440, 13244697, 10692264, 16737792};

    static int input_w;
    static int input_h;
    static int growup_count;
    static int h_space;
    static boolean isBuyItem;
    static boolean isShowBuyItem;

    static boolean IsShowHelp= false;

    /** 属性 **/
    // 按钮指定
    private static final String ATB_ADD_POINT_CMD_LIST_NAME = THIS_CLASS_NAME + "_ATB_ADD_POINT_CMD_LIST";
    private static final String ATB_ADD_POINT_CMD_LIST_NAME_JIEGU = THIS_CLASS_NAME + "_ATB_ADD_POINT_CMD_JIEGU_LIST";
    private static final String ATB_SELF_CMD_LIST_NAME = THIS_CLASS_NAME + "_ATB_SELF_CMD_LIST";
    private static final String ATB_FIRE_CMD_LIST_NAME = THIS_CLASS_NAME + "_ATB_FIRE_CMD_LIST";
    private static final String ATB_CAPTIVED_CMD_LIST_NAME = THIS_CLASS_NAME + "_ATB_CAPTIVED_CMD_LIST";
    // 武将加点指令集
    private static int ATB_ADD_POINT_CMD_LIST_INDEX;
    // 武将加点指令集状态
    private static int ATB_ADD_POINT_CMD_LIST_STATE;
    // 自身武将指令
    private static int ATB_SELF_CMD_LIST_INDEX;
    // 自身武将状态
    private static int ATB_SELF_CMD_LIST_STATE;

    // 数字纹理款
    private static final int ATB_NUM_TYPE_BASE = 5;
    // 字体颜色
    private static final int ATB_FONT_COLOR = 8321219;
    // 字体大小
    private static final int ATB_FONT_SIZE = UIHandler.comFontSize;
    // 布局的左x
    private static final int ATB_UI_DX = 8;
    // 布局的y
    private static final int ATB_UI_DY = 8;
    // 和各种指令的间隔
    private static final int ATB_DX = 4;
    // 框的间隔
    private static final int ATB_BOX_DX = 2;
    private static final int ATB_BOX_DY = 3;
    // ui的起点x
    private static int ATB_UI_POS_X;
    private static int ATB_UI_POS_Y;
    // ui的宽高
    private static int ATB_UI_WIDTH;
    private static int ATB_UI_HEIGHT;
    // 内容区域
    private static int ATB_CONTENT_X;
    private static int ATB_CONTENT_Y;
    // 框的宽高
    private static final int ATB_BOX_TYPE = 2;
    private static int ATB_BOX_X;
    private static int ATB_BOX_Y;
    private static int ATB_BOX_WIDTH;
    private static int ATB_BOX_HEIGHT;
    // 每一行的间隔
    private static int ATB_LINE_SPACE;
    private static int[] ATB_addPoints; // 武将五围加的点数
    private static int ATB_freePoints; // 武将自由点数
    private static int ATB_lastManagerIndex; // 上个武将索引
    private static int[] confireAll;


    /** 个人信息 **/
    // 新指令集
    private static final String PF_ADD_CMD_LIST_NAME = THIS_CLASS_NAME + "_PF_ADD_CMD_LIST";
    private static final String PF_INFO_CMD_LIST_NAME = THIS_CLASS_NAME + "_PF_INFO_CMD_LIST";
    // 滚动条
    private static final String PF_INFO_ROLL_NAME = THIS_CLASS_NAME + "_PF_INFO_ROLL";
    // 默认的指定格式0
    private static final int PF_FONT_TYPE = 0;
    // 字体大小
    private static final int PF_FONT_SIZE = 0xc;
    // 距离
    private static final int PF_UI_DX = 8;
    private static final int PF_UI_DY = 5;

    private static int PF_UI_POS_X;
    private static int PF_UI_POS_Y;
    private static int PF_UI_W;
    private static int PF_UI_H;
    private static int PF_FONT_HEIGHT;
    // 距离顶部距离
    private static final int PF_TOP_DX = 4;
    // 方块
    private static final int PF_TOP_BOX_DX = 5;
    private static final int PF_TOP_BOX_DY = 3;
    // 武将信息
    private static int PF_INFO_SELECTED;
    // 名字颜色
    private static final int PF_TOP_NAME_COLOR = 16309833;
    private static final int PF_TOP_ICON_GAI_ID = 8225;
    // 方块
    private static final int PF_TOP_NAME_BOX_TYPE = 2;
    private static int PF_TOP_NAME_BOX_X;
    private static int PF_TOP_NAME_BOX_Y;
    private static int PF_TOP_NAME_BOX_WIDTH;
    private static int PF_TOP_NAME_BOX_HEIGHT;

    private static int PF_TOP_ICON_GAI_POS_X;
    private static int PF_TOP_ICON_GAI_POS_Y;

    // 所属字体颜色
    private static final int PF_TOP_TITLE_COLOR = 16367441;
    // 所属内容字体颜色
    private static final int PF_TOP_CONTENT_COLOR = 16751124;
    // 所属队伍
    private static int PF_TOP_SUOZAI_TITLE_X;
    private static int PF_TOP_SUOZAI_TITLE_Y;
    private static int PF_TOP_SUOZAI_BOX_X;
    private static int PF_TOP_SUOZAI_BOX_Y;
    private static int PF_TOP_SUOZAI_BOX_WIDTH;
    private static int PF_TOP_SUOZAI_BOX_HEIGHT;
    // 间隔
    private static int PF_TOP_SUOZAI_LINE_SPACE;
    // 底部
    private static final int PF_BOTTOM_DX = 3;
    // 数字款
    private static final int PF_BOTTOM_NUM_TYPE = 5;
    // 坐标
    private static int PF_BOTTOM_TITLE_X;
    private static int PF_BOTTOM_TITLE_Y;
    // 间隔
    private static int PF_BOTTOM_LINE_SPACE;
    // 高度
    private static int PF_BOTTOM_LINE_HEIGHT;
    private static int PF_BOTTOM_BOX_X;
    private static int PF_BOTTOM_BOX_Y;
    private static int PF_BOTTOMI_BOX_WIDTH;
    private static int PF_BOTTOM_BOX_HEIGHT;
    // 叹号
    private static int PF_BOTTOM_ICON_X;
    private static int PF_BOTTOM_ICON_Y;
    // 叹号是否选中
    private static int PF_BOTTOM_ICON_SELECTED;
    private static int PF_BOTTOM_ICON_STATE;

    private static int PF_HEAD_ICON_X = 12;
    private static int PF_HEAD_ICON_Y = 12;
    private static int PF_HEAD_ICON_W = 66;
    private static int PF_HEAD_ICON_H = 88;

    // 左侧主公库的按钮
    private static final String CM_CMD_LIST_NAME = THIS_CLASS_NAME + "_CM_CMD_LIST";
    // 按钮分页
    private static final String CM_PAGE_CONTROL_NAME = THIS_CLASS_NAME + "_CM_CMD_LIST_PAGE_CONTROL";
    // 名字走马灯
    private static final String CM_PAINT_ROLL_FIELD_NAME = THIS_CLASS_NAME + "_CM_MANAGER_NAME";
    // 字体属性
    private static final int CM_FONT_TYPE = 0;
    private static final int CM_FONT_SIZE = 0xc;
    // 名字的x偏移量
    private static final int CM_CMD_NAME_DX = 5;
    // 名字的y偏移量
    private static int CM_CMD_NAME_DY;
    // 框架偏移量
    private static final int CM_UI_DX = 5;
    private static final int CM_UI_DY = 10;
    // 框架坐标
    private static int CM_UI_POS_X;
    private static int CM_UI_POS_Y;
    // 框架大小
    private static int CM_UI_WIDTH;
    private static int CM_UI_HEIGHT;
    // 左侧武将按钮的坐标
    private static int CM_CMD_POS_X;
    private static int CM_CMD_POS_Y;
    // 武将按钮的宽高
    private static int CM_CMD_WIDTH;
    private static int CM_CMD_HEIGHT;
    // 每行的高度
    private static int CM_CMD_LINE_SPACE;
    // 按钮每页个数
    private static int CM_EACH_PAGE_CMD_COUNT;
    // 左侧按钮多少页
    private static int CM_CMD_PAGE_MAX_NUM;
    // 左侧按钮鼠标所选中的索引
    private static int CM_CMD_MOUSE_INDEX;
    // 鼠标所选中的状态
    private static int CM_CMD_MOUSE_STATE;
    // 左侧所选中按钮
    private static int CM_CMD_SELECTED_INDEX;
    // 武将头像的大小
    private static int CM_ICON_WIDTH;
    private static int CM_ICON_HEIGHT;
    // 排序信息
    private static int[] CM_SORT_INFO;
    /** 左侧主公库展示的武将列表 **/
    private static boolean CM_isShowLevelUpEffect; // 是否在武将升级播放特效
    private static int[] drawGeneralPoss; // 绘制武将的位置
    static long[] levelupEffectBackupIDs; // 升级特效的备份id
    static int[] levelupEffectBackupLevels; // 升级特效的备份level

    // 分页控制
    private static final String PRC_UTIL_NAME = THIS_CLASS_NAME + "_PRC_UTIL_NAME_";
    // 箭头
    private static final int PRC_ARROW_PRESSED_RES_ID = IS_MOBILE_MODE ? 10249
        : 8047;
    private static final int PRC_ARROW_NORMAL_RES_ID = IS_MOBILE_MODE ? 10248 : 7996;
    // 盒子
    private static final int PRC_BOX_DEFAULT_RES_ID = 7997;
    // 角
    private static final int PRC_BOX_ANGLE_RES_ID = 9006;
    // 中间
    private static final int PRC_BOX_MIDDLE_RES_ID = 9007;

    // 距离
    private static final int PRC_DX = 1;
    // 距离
    private static final int PRC_DY = (BaseRes.getResHeight(PRC_ARROW_NORMAL_RES_ID,
        0) - BaseRes.getResHeight(PRC_BOX_DEFAULT_RES_ID, 0)) / 2;

    // 箭头和盒子的长度/宽度，加两端的DX的距离
    private static final int PRC_WIDTH = (BaseRes.getResWidth(PRC_ARROW_NORMAL_RES_ID,
        0) + PRC_DX) * 2 + BaseRes.getResWidth(PRC_BOX_DEFAULT_RES_ID, 0);
    // 较大的高度
    private static final int PRC_HEIGHT = BaseMath.max(BaseRes.getResHeight(
        PRC_BOX_DEFAULT_RES_ID, 0), BaseRes.getResHeight(PRC_ARROW_NORMAL_RES_ID, 0));
    private static final int PRC_MAX_NUM = 0x12;
    private static String[] prc_Names;
    private static int[] prc_NumType;
    private static int[][] prc_Pos;
    private static int[][] prc_Info;
    private static int[][] prc_State;
    private static int[] prc_Width;

    private static int BG_UI_MAX_WIDTH = 640;
    private static int BG_UI_MAX_HEIGHT = 480;

    private static int BG_UI_POS_X;
    private static int BG_UI_POS_Y;
    private static int BG_UI_WIDTH;
    private static int BG_UI_HEIGHT;
    private static int BG_CONTENT_POS_X;
    private static int BG_CONTENT_POS_Y;
    private static int BG_CONTENT_WIDTH;
    private static int BG_CONTENT_HEIGHT;


    private static int getManagerCount() {
        // A null list counts as zero, so callers may run before any IDs are loaded.
        return managerIDs == null ? 0 : managerIDs.length;
    }

    public static void init() {
        ELE_NAME_FONT_SIZE = UIHandler.comFontSize;

        // Mobile mode hands the whole page to GeneralManager and skips all HD layout below; run
        // and draw branch the same way, so the three must agree on the mode.
        if (IS_MOBILE_MODE) {
            GeneralManager.init();
            return;
        }

        PageMain.setStatus(78);
        // The status saved here is restored by destroy, so it must be read after setStatus(78) and
        // before destroy runs.
        lastStatus = PageMain.getTempStatus();


        // Clears any state from an earlier visit before the layout is rebuilt; it also resets tip
        // flags and the effect sprite.
        destroy();
        valneRen.game.RoleManager.setHDState(1);
        state = STATE_NORMAL;

        // 底部背景
        short[] bgSize = UIHandler.NewUIMainBak();
        // Index 2 and 3 of the returned array are taken as the usable width and height of the main
        // background.
        BG_UI_MAX_WIDTH = bgSize[2];
        BG_UI_MAX_HEIGHT = bgSize[3];
        BG_init(BG_UI_MAX_WIDTH, BG_UI_MAX_HEIGHT);
        // 背景的坐标/大小
        int BG_POS_X = BG_getPosX();
        int BG_POS_Y = BG_getPosY();
        int BG_W = BG_getWidth();
        int BG_H = BG_getHeight();
        // 加载左侧，展示主公库
        int cm_width = CM_getDefaultWidth();
        CM_init(BG_POS_X, BG_POS_Y, cm_width, BG_H);

        // 加载中间和右侧
        int next_PosX = BG_POS_X + (cm_width + 5); // 下个坐标x
        // Width and height of this image set the middle column size; the info panel takes its
        // height and the attribute panel gets the rest of the background height.
        int icon_GaiId = 8256;// 用这张图的大小作为布局基准
        int icon_Width = BaseRes.getResWidth(icon_GaiId, 0); // 下个宽度
        int icon_Height = BaseRes.getResHeight(icon_GaiId, 0);

        PF_init(next_PosX, BG_POS_Y, icon_Width, icon_Height);
        ATB_init(next_PosX, BG_POS_Y + icon_Height, icon_Width, BG_H - icon_Height);
        // The right panel gets what is left: background width minus left width, middle width and
        // two 5 pixel gaps, hence the 10. With a 640 wide background, a 150 wide list and a 200
        // wide image it is 640 - 360 = 280.
        CL_init(next_PosX + (icon_Width + 5), BG_POS_Y,
            BG_W - (cm_width + icon_Width + 10), BG_H);

        isInLevelUpSuccessEffect = false;
        // Done after all panels are built so no close button stays from a previous page.
        UtilAPI.destroyCloseButton();
    }

    public static int run() {
        if (IS_MOBILE_MODE) {
            return GeneralManager.run();
        }

        // Overlays are checked in a fixed order (buy dialog, help, tips) and each one returns -1,
        // so only the top overlay gets input in a frame.
        if (isBuyItem && isShowBuyItem) {
            int ret = FiefManager.runBuy();
            if (ret >= 0) {
                isBuyItem = false;
                isShowBuyItem = false;
            }
            return -1;
        }
        if (IsShowHelp) {
            int ret1 = UIHandler.runIllu();
            if (ret1 >= 0) {
                IsShowHelp = false;
            }
            return -1;
        }
        // A tip with fewer than two commands is run on its own; a two-command tip falls through to
        // the buy prompt check below.
        if (valneRen.game.UtilAPI.isHaveTip() && valneRen.game.UtilAPI.getTipCmdNum() < 2) {
            valneRen.game.UtilAPI.runComTip();
            return -1;
        }
        if (UtilAPI.isHaveTip() && UtilAPI.getTipCmdNum() < 2) {
            UtilAPI.runComTip();
            return -1;
        }
        // A two-command tip while a purchase is pending is the buy prompt: 0 opens the buy dialog,
        // 1 drops the purchase, any other value keeps waiting.
        if (UtilAPI.isHaveTip() && isBuyItem) {
            int tip = UtilAPI.runComTip();
            if (tip == 0) { // 确定
                FiefManager.initBuy(286);
                isBuyItem = true;
                isShowBuyItem = true;
            } else if (tip == 1) { // 取消
                isBuyItem = false;
                isShowBuyItem = false;
            }
            return -1;
        }

        if (state == STATE_NORMAL) {
            // A result of 0 from the background means close: the page is torn down and run returns
            // 0, the only non -1 result in HD mode.
            if (BG_run() == 0) {
                destroy();
                return 0;
            }

            CM_run();
            PF_run();
            ATB_run();
            CL_run();
        } else if (state == STATE_CHANGE_NAME) {
            GeneralManage.runGeneralChangeName(0);
            if (!GeneralManage.hd_isInGeneralChangeName()) {
                // 从改名返回
                state = STATE_NORMAL;
            }
        } else if (state == STATE_UP_LOYALTY || state == STATE_UP_EXP
            || state == STATE_UP_HP || state == STATE_UP_SOLDIERS || state == STATE_WASH_POINT
            || state == STATE_PRACTICE || state == STATE_FIRED || state == STATE_ADD_POINT
            || state == STATE_PRISON || state == STATE_EQUIP_CHANGE
            || state == STATE_SOLIDER_ADJUST || state == STATE_SOLIDER_FILL
            || state == STATE_SOLIDER_REMOVE || state == STATE_SOLIDER_REFIRED) {
            int result = GeneralManage.run();
            // These sub states end when GeneralManage leaves its tab state; the prison state also
            // ends once GeneralManage.run returns 0.
            if (!GeneralManage.hd_isInCmdNmChoosedTabState() || (result == 0 && state == STATE_PRISON)) {
                state = STATE_NORMAL;
            }
        } else if (state == STATE_EQUIP_STRENGTHEN) {
            if (valneRen.game.RoleManager.runEquiement() == 0) {
                state = STATE_NORMAL;
            }
        } else if (state == STATE_EQUIP_OFF) {

        }
        // Kept for draw, which compares it with the last frame's value to repaint the main panels
        // one more frame after a tip closes.
        isHaveTipNow = (valneRen.game.UtilAPI.isHaveTip() || UtilAPI.isHaveTip());
        return -1;
    }

    public static void draw() {
        if (IS_MOBILE_MODE) {
            GeneralManager.draw();
            return;
        }

        if (isBuyItem && isShowBuyItem) {
            FiefManager.drawBuy();
            return;
        }

        if (IsShowHelp) {
            UIHandler.drawIllu();
            return;
        }

        // The main panels are painted under sub states only on the frame a tip goes away, so the
        // screen behind is refreshed.
        if (state == STATE_NORMAL || (!(isHaveTipNow) && (isHaveTipLast))) {
            // 绘制背景
            BG_paint(GM_BG_RES_ID);

            CM_paint();
            PF_paint();
            ATB_paint();
            CL_paint();
        }
        if (state == STATE_CHANGE_NAME) {
            // Alpha drawing is turned off before each sub state draws its own screen over the
            // page.
            UIHandler.isDrawAlph = false;
            GeneralManage.drawGeneralChangeName(0);
        } else if (state == STATE_UP_LOYALTY || state == STATE_UP_EXP
            || state == STATE_UP_HP || state == STATE_UP_SOLDIERS || state == STATE_WASH_POINT
            || state == STATE_PRACTICE || state == STATE_FIRED || state == STATE_ADD_POINT
            || state == STATE_PRISON || state == STATE_EQUIP_CHANGE
            || state == STATE_SOLIDER_ADJUST || state == STATE_SOLIDER_FILL
            || state == STATE_SOLIDER_REMOVE || state == STATE_SOLIDER_REFIRED) {
            UIHandler.isDrawAlph = false;
            GeneralManage.draw();
        } else if (state == STATE_EQUIP_STRENGTHEN) {
            UIHandler.isDrawAlph = false;
            valneRen.game.RoleManager.drawEquiement();
        } else if (state == STATE_EQUIP_OFF) {

        }

        // Must be set before tips draw so the next run compares against this frame.
        isHaveTipLast = isHaveTipNow;
        if (UtilAPI.isHaveTip())
            UtilAPI.drawComTip();
        if (valneRen.game.UtilAPI.isHaveTip()) {
            valneRen.game.UtilAPI.drawComTip();
        }

        // The effect stops once isPlaying returns 1; the sprite itself is cleared only in destroy.
        if (isInLevelUpSuccessEffect) {
            BaseRes.drawSprite(LEVEL_UP_SUCCESS_EFFECT_NAME, 0);
            BaseRes.runSprite(LEVEL_UP_SUCCESS_EFFECT_NAME);
            if (BaseRes.isPlaying(LEVEL_UP_SUCCESS_EFFECT_NAME) ==
                1) {
                isInLevelUpSuccessEffect = false;
            }
        }

    }

    private static void destroy() {
        UtilAPI.setIsTip(false);
        valneRen.game.UtilAPI.setIsTip(false);
        // -1 undoes the HD state 1 set in init.
        valneRen.game.RoleManager.setHDState(-1);


        // 消除左侧展示主公库界面
        CM_destroy();
        // 武将信息界面
        PF_destroy();
        // 武将属性界面
        ATB_destroy();
        // 消除 列表界面
        CL_destroy();
        // 消除 特效

        isInLevelUpSuccessEffect = false;
        BaseRes.clearSprite(LEVEL_UP_SUCCESS_EFFECT_NAME, true);
        // Puts back the status saved in init, so destroy from a fresh class before init restores a
        // zero value.
        PageMain.setTempStatus(lastStatus);
        isBuyItem = false;
        isShowBuyItem = false;
    }

    public static void playLevelUpSuccessEffect() {
        isInLevelUpSuccessEffect = true;

        // The sprite is moved to screen center unless newSprite returns 2; playback starts in
        // either case.
        if (BaseRes.newSprite(LEVEL_UP_SUCCESS_EFFECT_NAME, 8443, 0, 0) !=
            2) {
            BaseRes.moveSprite(LEVEL_UP_SUCCESS_EFFECT_NAME, BaseUtil
                .getScreenW() / 2, BaseUtil.getScreenH() / 2);
        }
        BaseRes.playSprite(LEVEL_UP_SUCCESS_EFFECT_NAME, 0, 0);
    }

    /**
     * Returns to the main page from any sub state; pass true to reload the left general list.
     */
    public static void resetState(boolean isRefresh) {
        state = STATE_NORMAL;
        if (isRefresh) {
            CM_refresh();
        }
    }

    /**
     * The equipment list is reloaded only on success; a tip with the message is shown either way
     * and the page goes back to normal.
     */
    public static void equipActionResult(boolean isRefresh, String msg) {
        if (isRefresh) {
            valneRen.game.RoleManager.flushEquiementList();
        }
        valneRen.game.UtilAPI.initComTip(msg);

        equipActionCallBack();
    }

    private static void equipActionCallBack() {
        state = STATE_NORMAL;
    }

    /**
     * Keeps the stored tab index and the label panel selection in step.
     */
    public static void setGeneralManagerPageIndex(int idx){
        CL_labelIndex = idx;
        LablePanel.setSelectIdx(CL_LABEL_PANEL_NAME, CL_labelIndex);
    }
}
