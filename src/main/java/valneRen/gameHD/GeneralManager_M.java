/*
 * Runs the desktop general-management screen, and hands init, run and draw to GeneralManager when
 * IS_MOBILE_MODE is set. init centres a background and lays out four panels: a paged general list
 * (CM) on the left, a profile block (PF) and an attribute block (ATB) stacked in the middle, and a
 * three-tab panel (CL) for equipment, soldiers and growth on the right. The panels share static
 * selection state: CM_updateIndex turns the list's page and selected row into managerSortIndex,
 * managerDataIndex and managerState, and the other panels read these. A button that opens a
 * sub-screen sets `state` to a STATE_* code, and run and draw then hand each frame to
 * GeneralManage or RoleManager until that screen reports it is done. The class also holds a
 * registry of named page controls and a per-general level table that decides when a level-up
 * effect plays.
 */
package valneRen.gameHD;

import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.game.FiefManager;
import valneRen.game.GeneralManage;
import valneRen.game.UIHandler;
import valneRen.gameHD.comUI.LablePanel;
import scriptAPI.baseAPI.BasePaint;
import valneRen.data.Equip;
import valneRen.data.General;
import valneRen.data.SentenceExtraction;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;
import valneRen.gameHD.cpData.CpGeneral;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.data.Army;
import valneRen.data.Depot;
import valneRen.data.Fief;
import valneRen.gameHD.comUI.RollField;
import valneRen.data.Soldier;
import valneRen.data.City;
import scriptAPI.extAPI.ExtAPI;

public class GeneralManager_M {
    /* 是否是手机模式 */
    static final boolean IS_MOBILE_MODE = DepotManage.IS_MOBILE_MODE;
    // 界面整体类的名称
    private static final String THIS_CLASS_NAME = "GENERAL_MANAGER_M";
    // 背景资源的ID
    private static final int GM_BG_RES_ID = 9232;
    // 所有武将的ID
    private static long[] managerIDs;
    /**
     * Set at the end of every run from both UtilAPI classes. Together with isHaveTipLast, draw can
     * repaint the normal panels on the first frame after a tip closes, even while a sub-screen
     * state is active.
     */
    private static boolean isHaveTipNow = false;
    /**
     * Holds the isHaveTipNow value from the previous draw. Only the pair (now false, last true)
     * forces the panel repaint.
     */
    private static boolean isHaveTipLast = false;

    // 页面状态
    private static final int STATE_NORMAL = 0; // 正常状态
    /**
     * Keep these numeric values fixed. Several call sites assign the raw numbers instead of these
     * names (for example state = 14 in CL_Soldier_run and state = 12 in CL_Equip_run), so
     * renumbering would quietly send them to the wrong branch.
     */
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
    /**
     * Chooses the branch that run and draw take. The four panels are only run while this is
     * STATE_NORMAL. Any other value hands input to a sub-screen until that sub-screen's completion
     * check sets it back.
     */
    private static int state = STATE_NORMAL;

    /**
     * Set by playLevelUpSuccessEffect. draw clears it once BaseRes.isPlaying reports 1 for the
     * effect sprite, and init and destroy also clear it.
     */
    private static boolean isInLevelUpSuccessEffect = false; // 是否在播放升级成功特效
    private static final String LEVEL_UP_SUCCESS_EFFECT_NAME = "DEPOT_LEVEL_UP_SUCCESS_EFFECT";

    /**
     * The PageMain temp status captured in init. destroy writes it back, so leaving this screen
     * restores whatever temp status was in force before it opened.
     */
    private static int lastStatus;

    /**
     * Evaluates to "GENERAL_MANAGER_M_CL_LABEL_PANEL_NAME", the same text as the literal used in
     * CL_init, CL_run, CL_paint and CL_destroy. setGeneralManagerPageIndex therefore reaches the
     * same panel, and the two spellings must be kept in step.
     */
    static final String CL_LABEL_PANEL_NAME = THIS_CLASS_NAME + "_CL_LABEL_PANEL_NAME";
    private static final int CL_LABEL_PANEL_TYPE = 1;
    /**
     * Selected tab of the right panel. 0 shows equipment, 1 soldiers and 2 growth. CL_paint shows
     * a "not open" message for any other value.
     */
    private static int CL_labelIndex; // 标签被选中的序号

    // 布局分界线
    private static final int CL_UI_DX = 8;// X方向上的间隔
    private static int CL_UI_DY = 8;// Y方向上的间隔
    private static int CL_UI_TITLE_HEIGHT = 30;// ui最上方的标签的高度
    /**
     * The CL_UI_* rectangle is the right panel's content area. CL_init sets it inside the label
     * panel, below its tab strip, and every CL_* layout routine measures from it.
     */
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
    /**
     * Name of the soldier tab's page control. It equals the literal
     * "GENERAL_MANAGER_M_CL_SOLDIER_PRC_NAME" that the soldier routines pass to the page-control
     * registry.
     */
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
    /**
     * Y positions of the two header frames that CL_Soldier_paint draws: one above the current-army
     * cell and one above the grid of fief soldier types. Both are computed in CL_Soldier_init.
     */
    private static int CL_SOLDIER_nowSolider_y;
    private static int CL_SOLDIER_chooseSolider_y;
    // 间隔
    private static int CL_SOLDIER_X_CAPACITY, CL_SOLDIER_Y_CAPACITY;
    private static int CL_SOLDIER_DX, CL_SOLDIER_DY;
    // 选中按钮
    private static int CL_SOLDIER_cmd_selIdx;
    // 按钮选中状态
    private static int CL_SOLDIER_cmd_selState;
    /**
     * Number of soldier-tab buttons on the current page that have data, counting cell 0 (the
     * general's own army). CL_Soldier_run treats presses on cells at or beyond this count as hover
     * only.
     */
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
    /**
     * Parallel to CL_Soldier_Info_types. Slot 0 holds the general's own army size, and slots from
     * 1 hold the counts of fief soldier types whose count is positive.
     */
    private static long[] CL_Soldier_Info_nums;
    /**
     * Number of used slots in the soldier info arrays, slot 0 included, so it is at least 1 after
     * any update. Paging works on the count minus one, because slot 0 sits outside the pages.
     */
    private static int CL_Soldier_Info_Count;
    /**
     * Name colours indexed by General.getHeroNameColor in CM_paint. A value outside 0..4 leaves
     * the list's default text colour in place.
     */
    static private int[] Hero_Grow_Color = {13879753, 12765440, 13244697, 10692264, 16737792};
    /**
     * Height of the input-frame image in the growth tab. CL_GROWUP_INIT reads it, and the tab uses
     * it both to lay out buttons and to draw the two number frames.
     */
    static int input_h;
    /**
     * Requested growth count. Every path that changes it keeps it between 1 and 99 and, where the
     * stock is checked, no higher than the stock of item 286 (but at least 1).
     */
    static int growup_count;
    static int h_space;
    /**
     * True while FiefManager's purchase screen is showing. run and draw then give the whole frame
     * to it until runBuy returns a non-negative value.
     */
    static boolean isShowBuyItem;

    /**
     * True while the growth help illustration is open. run then only runs UIHandler.runIllu, and
     * draw only draws it.
     */
    static boolean IsShowHelp= false;

    /** 属性 **/
    // 按钮指定
    private static final String ATB_ADD_POINT_CMD_LIST_NAME = THIS_CLASS_NAME + "_ATB_ADD_POINT_CMD_LIST";
    /**
     * A second 3x3 grid at the same positions as the add-point grid, run instead of it when the
     * general's status is 9. A press on it only shows the status-9 tip.
     */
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
    /**
     * Pending attribute allocation. Slots 0..2 hold the points added to the three attributes shown
     * on rows 1, 3 and 5 of ATB_paint, and slot 3 holds the points still unallocated. The grid
     * moves points between slots without creating any, so the four slots always sum to
     * ATB_freePoints.
     */
    private static int[] ATB_addPoints; // 武将五围加的点数
    /**
     * The general's potential points as last read from General. ATB_run discards the pending
     * allocation whenever the server value differs from this snapshot.
     */
    private static int ATB_freePoints; // 武将自由点数
    /**
     * Sort index of the general whose points are loaded into ATB_addPoints. A selection change
     * triggers a reload. It starts at -1, so the first run always loads.
     */
    private static int ATB_lastManagerIndex; // 上个武将索引
    /**
     * Screen position {x, y} of the add-point confirm button, saved by ATB_init. ATB_paint also
     * draws the status-9 countdown text at this spot.
     */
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

    /**
     * The PF_* fields are the profile block's rectangle and the cached 12-point font height. Every
     * other PF_ position is derived from them in PF_init.
     */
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

    /**
     * Offsets and size of the portrait box inside the profile block. PF_init places the name box
     * to the right of X plus W and spaces the three info rows within H.
     */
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
    // 框架偏移量
    private static final int CM_UI_DX = 5;
    private static final int CM_UI_DY = 10;
    // 左侧按钮鼠标所选中的索引
    private static int CM_CMD_MOUSE_INDEX;
    // 鼠标所选中的状态
    private static int CM_CMD_MOUSE_STATE;
    // 武将头像的大小
    private static int CM_ICON_WIDTH;
    private static int CM_ICON_HEIGHT;
    /** 左侧主公库展示的武将列表 **/
    private static boolean CM_isShowLevelUpEffect; // 是否在武将升级播放特效
    /**
     * Parallel to levelupEffectBackupIDs: the last level recorded for the general in the same
     * slot, compared against the live level by isNeedLevelUpEffect.
     */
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
    // 较大的高度
    private static final int PRC_HEIGHT = BaseMath.max(BaseRes.getResHeight(
        PRC_BOX_DEFAULT_RES_ID, 0), BaseRes.getResHeight(PRC_ARROW_NORMAL_RES_ID, 0));
    /**
     * 0x12 is 18, the same number as MAX_PAGER_COUNT in getPageControlAccessIndex, which sets how
     * many page controls can exist at once.
     */
    private static final int PRC_MAX_NUM = 0x12;

    private static int BG_UI_MAX_WIDTH = 640;
    private static int BG_UI_MAX_HEIGHT = 480;
    /**
     * Centred background rectangle and its content area, all set by BG_init. The four panels are
     * laid out inside the content area.
     */
    private static int BG_UI_POS_Y;
    private static int BG_UI_WIDTH;
    private static int BG_UI_HEIGHT;
    private static int BG_CONTENT_POS_X;
    private static int BG_CONTENT_POS_Y;
    private static int BG_CONTENT_WIDTH;
    private static int BG_CONTENT_HEIGHT;


    /**
     * Returns 0 while managerIDs is null, which is the case before CM_init and after CM_destroy.
     * Callers can therefore use the count without a null check.
     */
    private static int getManagerCount() {
        return managerIDs == null ? 0 : managerIDs.length;
    }

    public static void init() {
        // Reads the shared font size again on every open, so a change to UIHandler.comFontSize
        // takes effect the next time the screen opens.
        ELE_NAME_FONT_SIZE = UIHandler.comFontSize;

        // On mobile the whole screen is GeneralManager's, and none of the layout below runs.
        if (IS_MOBILE_MODE) {
            GeneralManager.init();
            return;
        }

        // The temp status must be captured before destroy runs, because destroy writes lastStatus
        // back with PageMain.setTempStatus.
        PageMain.setStatus(PageMain.STATUS_GENERAL_NEW);
        lastStatus = PageMain.getTempStatus();


        // Clears any panels, tips and sprites left from an earlier opening before anything is
        // rebuilt. It also sets RoleManager's HD state to -1, which the next line then replaces
        // with 1.
        destroy();
        valneRen.game.RoleManager.setHDState(1);
        state = STATE_NORMAL;

        // 底部背景
        short[] bgSize = UIHandler.NewUIMainBak();
        // NewUIMainBak returns a size array, and entries 2 and 3 are taken as the background's
        // width and height. BG_init then centres a box of that size on the screen.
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
        // The middle column takes its size from this image. PF_paint draws the same image as the
        // profile background, and ATB gets the rest of the column height beneath it.
        int icon_GaiId = 8256;// 用这张图的大小作为布局基准
        int icon_Width = BaseRes.getResWidth(icon_GaiId, 0); // 下个宽度
        int icon_Height = BaseRes.getResHeight(icon_GaiId, 0);

        // PF fills the image's height at the top of the middle column, and ATB starts directly
        // beneath it with the remaining height.
        PF_init(next_PosX, BG_POS_Y, icon_Width, icon_Height);
        ATB_init(next_PosX, BG_POS_Y + icon_Height, icon_Width, BG_H - icon_Height);
        CL_init(next_PosX + (icon_Width + 5), BG_POS_Y,
            BG_W - (cm_width + icon_Width + 10), BG_H);

        // Clears a level-up effect that may have started during the sub-inits, then hides the
        // shared close button. BG_run later drives the close button through
        // UtilAPI.runCloseButton.
        isInLevelUpSuccessEffect = false;
        UtilAPI.destroyCloseButton();
    }

    public static int run() {
        if (IS_MOBILE_MODE) {
            return GeneralManager.run();
        }

        // Overlays are checked in a fixed order, and each one returns -1 so that nothing behind it
        // runs that frame: purchase screen, help, then tips from either UtilAPI class.
        if (isBuyItem && isShowBuyItem) {
            int ret = FiefManager.runBuy();
            if (ret >= 0) {
                isBuyItem = false;
                isShowBuyItem = false;
            }
            return -1;
        }
        // The help page closes when runIllu returns a non-negative value. Until then every other
        // handler is skipped.
        if (IsShowHelp) {
            int ret1 = UIHandler.runIllu();
            if (ret1 >= 0) {
                IsShowHelp = false;
            }
            return -1;
        }
        // Tips with fewer than two commands run modally and swallow the frame. Both UtilAPI
        // classes are polled because either can raise one.
        if (valneRen.game.UtilAPI.isHaveTip() && valneRen.game.UtilAPI.getTipCmdNum() < 2) {
            valneRen.game.UtilAPI.runComTip();
            return -1;
        }
        // The same check for the package-local UtilAPI, whose tips share the modal behaviour.
        if (UtilAPI.isHaveTip() && UtilAPI.getTipCmdNum() < 2) {
            UtilAPI.runComTip();
            return -1;
        }
        // A tip that reaches this point has two or more commands. With isBuyItem set, it is the
        // purchase question raised by respGrowUPresult: 0 opens the purchase screen for item 286
        // and 1 cancels both purchase flags.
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

        // In the normal state, BG_run returning 0 means the screen should close: destroy runs and
        // 0 tells the caller to leave.
        if (state == STATE_NORMAL) {
            if (BG_run() == 0) {
                destroy();
                return 0;
            }

            // CM_run goes first because it recomputes managerSortIndex, managerDataIndex and
            // managerState, which PF_run, ATB_run and CL_run read in the same frame.
            CM_run();
            PF_run();
            ATB_run();
            CL_run();
        } else if (state == STATE_CHANGE_NAME) {
            // Change-name mode keeps running until GeneralManage reports it is no longer in
            // change-name mode.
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
            // A shared GeneralManage sub-screen serves all these states. Its result value matters
            // only for the prison screen.
            int result = GeneralManage.run();
            // Returns to the panels when GeneralManage has left its chosen-tab state. The prison
            // screen also returns when its run reports 0.
            if (!GeneralManage.hd_isInCmdNmChoosedTabState() || (result == 0 && state == STATE_PRISON)) {
                state = STATE_NORMAL;
            }
        } else if (state == STATE_EQUIP_STRENGTHEN) {
            // The equipment strengthen screen, opened from the equipment pop menu, ends when
            // runEquiement returns 0.
            if (valneRen.game.RoleManager.runEquiement() == 0) {
                state = STATE_NORMAL;
            }
        } else if (state == STATE_EQUIP_OFF) {

        }
        // Recorded after all handlers have run, so draw sees whether a tip exists at the end of
        // this frame.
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

        // The panels are drawn in the normal state, and also for one frame after a tip disappears.
        // Sub-screens are drawn on top of them afterwards.
        if (state == STATE_NORMAL || (!(isHaveTipNow) && (isHaveTipLast))) {
            // 绘制背景
            BG_paint(GM_BG_RES_ID);

            CM_paint();
            PF_paint();
            ATB_paint();
            CL_paint();
        }
        if (state == STATE_CHANGE_NAME) {
            // Each sub-screen is drawn with UIHandler.isDrawAlph switched off first.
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

        // Copied before the tips are painted, so the next frame can detect a tip that has just
        // closed.
        isHaveTipLast = isHaveTipNow;
        // Tips are drawn after the panels and any sub-screen so they appear on top. The
        // package-local class is drawn before valneRen.game.UtilAPI.
        if (UtilAPI.isHaveTip())
            UtilAPI.drawComTip();
        if (valneRen.game.UtilAPI.isHaveTip()) {
            valneRen.game.UtilAPI.drawComTip();
        }

        // The level-up sprite is drawn and advanced once per frame. The flag clears when
        // BaseRes.isPlaying returns 1.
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
        // Clears tips in both UtilAPI classes, so none carries over into the next screen.
        UtilAPI.setIsTip(false);
        valneRen.game.UtilAPI.setIsTip(false);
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
        // Removes the level-up sprite and restores the temp status captured by init. This also
        // runs at the start of init, where it writes back the value init has just saved.
        BaseRes.clearSprite(LEVEL_UP_SUCCESS_EFFECT_NAME, true);
        // Clearing both purchase flags here means a purchase question left open at close time
        // cannot reopen the shop later.
        PageMain.setTempStatus(lastStatus);
        isBuyItem = false;
        isShowBuyItem = false;
    }

    public static void playLevelUpSuccessEffect() {
        // Sets the flag that makes draw render and advance the effect until it reports finished.
        isInLevelUpSuccessEffect = true;

        // The sprite is moved to the screen centre only when newSprite returns something other
        // than 2. When it returns 2, the move is skipped and the sprite is only restarted by
        // playSprite.
        if (BaseRes.newSprite(LEVEL_UP_SUCCESS_EFFECT_NAME, 8443, 0, 0) !=
            2) {
            BaseRes.moveSprite(LEVEL_UP_SUCCESS_EFFECT_NAME, BaseUtil
                .getScreenW() / 2, BaseUtil.getScreenH() / 2);
        }
        BaseRes.playSprite(LEVEL_UP_SUCCESS_EFFECT_NAME, 0, 0);
    }

    public static void resetState(boolean isRefresh) {
        // Called to leave any sub-screen. When isRefresh is set, CM_refresh reloads the general
        // list, which rebuilds the buttons only if the number of generals changed.
        state = STATE_NORMAL;
        if (isRefresh) {
            CM_refresh();
        }
    }

    public static void equipActionResult(boolean isRefresh, String msg) {
        // Reloads RoleManager's equipment list before the result tip is shown, then ends the
        // sub-screen through equipActionCallBack.
        if (isRefresh) {
            valneRen.game.RoleManager.flushEquiementList();
        }
        valneRen.game.UtilAPI.initComTip(msg);

        // This also ends STATE_EQUIP_OFF. run and draw have no handler for that state, so the
        // screen stays in it until a result arrives here or resetState is called.
        equipActionCallBack();
    }

    private static void equipActionCallBack() {
        state = STATE_NORMAL;
    }

    public static void setGeneralManagerPageIndex(int idx){
        // Sets both the local index and the label panel's selection, so the next CL_run and
        // CL_paint show that tab. Nothing checks that idx is 0, 1 or 2.
        CL_labelIndex = idx;
        LablePanel.setSelectIdx(CL_LABEL_PANEL_NAME, CL_labelIndex);
    }

    //小兵
    private static int                                 CL_SOLDIER_solider_x;
   
    private static void CL_init(int x, int y, int width, int height) {
        // The three tabs are added only when the label panel is newly created. If it already
        // exists it keeps its tabs and only tab 0 is reselected.
        if ( LablePanel.newLablePanel("GENERAL_MANAGER_M_CL_LABEL_PANEL_NAME", new short[] { (short)x, (short)y, (short)width, (short)height }, 2) ) {
            LablePanel.addTab("GENERAL_MANAGER_M_CL_LABEL_PANEL_NAME", new short[] { 2128, 2128 }, //"装备"
                    null);
            LablePanel.addTab("GENERAL_MANAGER_M_CL_LABEL_PANEL_NAME", new short[] { 2175, 2175 }, //"小兵"
                    null);

            LablePanel.addTab("GENERAL_MANAGER_M_CL_LABEL_PANEL_NAME", new short[] { 1078, 1078 },
                    null);
        }
        else {
            // Tab 0 is selected on every opening, whichever tab was showing before.
            LablePanel.setSelectIdx("GENERAL_MANAGER_M_CL_LABEL_PANEL_NAME", 0);
        }
        CL_labelIndex = 0;

        // Worked numbers: for a 240x400 panel, CL_UI_W = 240 - 16 = 224 and CL_UI_H = 400 - 30 - 8
        // - 8 = 354, with the content starting 38 px below the panel top.
        CL_UI_X = x + 8;
        CL_UI_Y = y + CL_UI_TITLE_HEIGHT + CL_UI_DY;
        CL_UI_W = width - 8 - 8;
        CL_UI_H = height - CL_UI_TITLE_HEIGHT - CL_UI_DY - CL_UI_DY;

        // The order matters. Each tab init reads CL_UI_*, and CL_Soldier_init sets ELE_WIDTH,
        // which CL_Equip_paint later uses to place enhancement levels.
        CL_Equip_init();
        CL_Soldier_init();
        CL_GROWUP_INIT();
    }

    private static void CL_destroy() {
        // The growth tab's command group is not removed here. CL_GROWUP_INIT destroys and
        // recreates it itself at the next opening.
        LablePanel.destory("GENERAL_MANAGER_M_CL_LABEL_PANEL_NAME");
        CL_Equip_destroy();
        CL_Soldier_destroy();

    }

    private static void CL_run() {
        // Tab input is frozen while any tip is shown.
        if ( UtilAPI.isHaveTip() || valneRen.game.UtilAPI.isHaveTip() ) {
            return;
        }
        int index = LablePanel.run("GENERAL_MANAGER_M_CL_LABEL_PANEL_NAME");
        if ( index >= 0 ) {
            CL_labelIndex = index;
        }

        // When there are no generals (managerSortIndex -1), only the tab strip is run. Every tab
        // handler indexes managerIDs with the sort index.
        if ( managerSortIndex == -1 ) {
            return;
        }

        if ( CL_labelIndex == 0 ) {
            CL_Equip_run();
        }
        else if ( CL_labelIndex == 1 ) {
            CL_Soldier_run();
        }
        else if ( CL_labelIndex == 2 ) {
            CL_GROWUP_RUN();
        }
    }

    private static void CL_paint() {
        LablePanel.draw("GENERAL_MANAGER_M_CL_LABEL_PANEL_NAME");

        if ( CL_labelIndex == 0 ) {
            CL_Equip_paint();
        }
        else if ( CL_labelIndex == 1 ) {
            CL_Soldier_paint();
        }
        else if ( CL_labelIndex == 2 ) {
            CL_GROWUP_PAINT();
        }
        else {
            // Fallback for a tab index other than 0..2. A centred sentence from SentenceExtraction
            // is drawn in white.
            BasePaint.setColor(0xffffff);
            String str = SentenceExtraction.getSentenceByTitle(68, "di_\u63d0\u793a\u672a\u5f00\u653e", null);
            int w = BasePaint.getStringWidth(str);
            BasePaint.drawString(str, CL_UI_X + (CL_UI_W - w) / 2, CL_UI_Y + (CL_UI_H - BasePaint.getFontHeight()) / 2, 0);
        }
    }

    // /////////////////////////////////////////////////////////////////////////////////////
    // 装备
    // /////////////////////////////////////////////////////////////////////////////////////
    private static void CL_Equip_init() {
        // Slot buttons take their size from one slot image, minus 5 px in each direction.
        CL_Equip_Btnw = BaseRes.getResWidth(8248, 0) - 5;
        CL_Equip_Btnh = BaseRes.getResHeight(8248, 0) - 5;
        CL_Equip_BtnPos = new int[4][];
        for ( int i = 0; i < CL_Equip_BtnPos.length; i++ ) {
            CL_Equip_BtnPos[i] = new int[2];
        }
        // The four slots form a diamond: left and right are vertically centred, top and bottom are
        // horizontally centred. Worked numbers: width 224 and button width 60 give dx = (224 -
        // 120) / 6 = 17; height 354 and button height 60 give dy = 46, so the bottom slot's y is
        // 354 - 46 - 60 = 248 from the top.
        int dx = (CL_UI_W - CL_Equip_Btnw * 2) / 6;
        int dy = (CL_UI_H - CL_Equip_Btnh * 2) / 5;
        // Slot order 0 left, 1 top, 2 right, 3 bottom matches the index into General.getEquip and
        // the placeholder icon array in CL_Equip_paint.
        CL_Equip_BtnPos[0][0] = CL_UI_X + dx;
        CL_Equip_BtnPos[0][1] = CL_UI_Y + (CL_UI_H - CL_Equip_Btnh) / 2;
        CL_Equip_BtnPos[1][0] = CL_UI_X + (CL_UI_W - CL_Equip_Btnw) / 2;
        CL_Equip_BtnPos[1][1] = CL_UI_Y + dy;
        CL_Equip_BtnPos[2][0] = CL_UI_X + CL_UI_W - dx - CL_Equip_Btnw;
        CL_Equip_BtnPos[2][1] = CL_UI_Y + (CL_UI_H - CL_Equip_Btnh) / 2;
        CL_Equip_BtnPos[3][0] = CL_UI_X + (CL_UI_W - CL_Equip_Btnw) / 2;
        CL_Equip_BtnPos[3][1] = CL_UI_Y + CL_UI_H - dy - CL_Equip_Btnh;

        final String prcName = "GENERAL_MANAGER_M_CL_EQUIP_CMD_LIST_NAME";
        // The group is filled only when newCmdGroup returns 0. Any other result leaves an existing
        // group, with its old positions, in place.
        if ( CommandList.newCmdGroup(prcName) == 0 ) {
            String cmdName;
            for ( int i = 0; i < CL_Equip_BtnPos.length; i++ ) {
                cmdName = prcName + "_INDEX_" + i;
                Command.newCmd(cmdName, CL_Equip_Btnw, CL_Equip_Btnh);
                CommandList.addGroupCmd(prcName, cmdName, CL_Equip_BtnPos[i][0], CL_Equip_BtnPos[i][1]);
            }
            // Indices 4 and 5 are the two bottom buttons. They are centred in the dy gap below the
            // bottom slot, and CL_Equip_run maps them to the two whole-set equipment requests.
            final int btnType = 3;
            int btnw = UtilAPI.getButtonWidth(btnType);
            int btnh = UtilAPI.getButtonHeight(btnType);
            // dx is reused here: the two buttons split the width into three equal gaps.
            dx = (CL_UI_W - btnw * 2) / 3;
            int btnx = CL_UI_X + dx;
            int btny = CL_Equip_BtnPos[3][1] + CL_Equip_Btnh + (dy - btnh) / 2;
            cmdName = prcName + "_INDEX_4";
            Command.newCmd(cmdName, btnType, 8254, 8254);// 一键换装
            CommandList.addGroupCmd(prcName, cmdName, btnx, btny);
            cmdName = prcName + "_INDEX_5";
            Command.newCmd(cmdName, btnType, 8255, 8255);// 快速退装
            CommandList.addGroupCmd(prcName, cmdName, btnx + dx + btnw, btny);
        }

        // Every opening starts with no equipment pop menu.
        CL_Equip_isInPopMenu = false;
    }

    private static void CL_Equip_destroy() {
        // Also drops the pop menu so that neither the menu nor its flag survives the screen.
        CL_Equip_BtnPos = null;
        CommandList.destroy("GENERAL_MANAGER_M_CL_EQUIP_CMD_LIST_NAME", true);

        CL_Equip_destroyPopMenu();
    }

    private static void CL_Equip_run() {
        // Needs managerSortIndex >= 0. CL_run returns early when it is -1.
        final long generalID = managerIDs[managerSortIndex];
        if ( CL_Equip_isInPopMenu ) {
            int popSelIdx = UtilAPI.runPopMenu("GENERAL_MANAGER_M_CL_EQUIP_POP_MENU_NAME");
            // A runPopMenu result of -2 closes the menu without acting, and -1 leaves it open.
            if ( popSelIdx == -2 ) {
                CL_Equip_destroyPopMenu();
            }
            else if ( popSelIdx >= 0 ) {
                // For a status-9 general the tip is shown and the menu stays open, because
                // destroyPopMenu is not called on this path.
                if ( General.getStatus(0, managerDataIndex) == 9 ) {
                    valneRen.game.UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2441, "di_\u63d0\u793a\u7b49\u5f85\u89e3\u96c7", null));
                }
                else {
                    CL_Equip_destroyPopMenu();
                    final long[] equip = General.getEquip(generalID);
                    // CL_Equip_popMenuIndex is the slot index saved when the menu was opened, so
                    // eqID is the item in that slot, or -1 if the slot is empty.
                    final long eqID = equip[CL_Equip_popMenuIndex];
                    // An empty slot's menu has a single entry, so both cases go to the
                    // change-equipment sub-screen. The state is set only if GeneralManage accepted
                    // the request.
                    if ( eqID == -1 || popSelIdx == 0 ) {
                        GeneralManage.hd_setInCmdNmChangeEquip(managerDataIndex, eqID, (byte)CL_Equip_popMenuIndex);
                        if ( GeneralManage.hd_isInCmdNmChoosedTabState() ) {
                            state = 11;
                        }
                    }else if(popSelIdx == 1){
                        // Choice 1 opens RoleManager's strengthen screen for the item, with
                        // GeneralManage set to strengthen mode and its label index at 1.
                        state = 12;
                        valneRen.game.RoleManager.SetEquimentGeneral(1);
                        valneRen.game.RoleManager.setEquiementStatus((byte)1);
                        GeneralManage.initEquip(eqID,-1,Equip.getEquipGeneralId(eqID),2);
                        GeneralManage.setStronger(1);
                        GeneralManage.setEquipStrLabelIdx(1);
                    }
                    else if ( popSelIdx == 2 ) {
                        // Choice 2 sends the unequip request and shows a connecting tip. The
                        // result comes back through equipActionResult, which resets the state.
                        state = 13;
                        GeneralManage.statusReqReturn = 1;
                        GeneralManage.reqGeneralEquipCtrl(Equip.getEquipGeneralId(eqID), eqID, 1);
                        valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1352, "di_\u8054\u7f51\u5378\u8f7d\u88c5\u5907", null));
                    }
                    
                }
            }
            return;
        }

        // Hover state is cleared every frame and set again only when this list holds the current
        // selection, so CL_Equip_paint shows a tip only for the button under the pointer.
        CL_Equip_selIndex = -1;
        CL_Equip_selState = 0;

        final String prcName = "GENERAL_MANAGER_M_CL_EQUIP_CMD_LIST_NAME";
        // CommandList.run returns the pressed button's index, or a negative value when nothing was
        // pressed.
        int index = CommandList.run(prcName);
        if ( index >= 0 ) {
            CL_Equip_popMenuIndex = index;
            if ( index == 4 ) {// 换装
                // Both whole-set actions are refused unless managerState is 0.
                if ( 0 != managerState ) {
                    UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2136, "di_\u65e0\u7a7a\u95f2\u4e0d\u6362", null), 1);
                }
                else {
                    CpGeneral.reqGeneralEquipCtrl(generalID, -1, 2);
                }
            }
            else if ( index == 5 ) {// 退装
                if ( 0 != managerState ) {
                    UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2136, "di_\u65e0\u7a7a\u95f2\u4e0d\u6362", null), 1);
                }
                else {
                    // Quick removal is sent only when at least one slot holds an item (not -1).
                    // With nothing equipped, or no equipment loaded, the press does nothing.
                    boolean bool = false;
                    final long[] equip = General.getEquip(managerIDs[managerSortIndex]);
                    if ( equip != null ) {
                        for ( int i = 0; i < equip.length; i++ ) {
                            if ( equip[i] != -1 ) {
                                bool = true;
                            }
                        }
                    }
                    if ( bool ) {
                        CpGeneral.reqGeneralEquipCtrl(generalID, -1, 3);
                    }
                }
            }
            else {
                // The pop menu is offered only once the equipment array has loaded. Otherwise a
                // tip is shown, and the reload further down fetches the data.
                long[] equip = General.getEquip(generalID);
                if ( equip == null ) {
                    valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2326, "di_\u83b7\u53d6\u88c5\u5907\u4fe1\u606f", null), 1);
                }
                else {
                    // The menu is anchored at the pressed slot's centre and clipped to the tab
                    // area. An empty slot gets one entry, a filled slot three (change, strengthen,
                    // unequip), in the order CL_Equip_run's popSelIdx expects.
                    CL_Equip_isInPopMenu = true;
                    int x = CL_Equip_BtnPos[index][0] + CL_Equip_Btnw / 2;
                    int y = CL_Equip_BtnPos[index][1] + CL_Equip_Btnh / 2;
                    String[] text;
                    if ( equip[index] == -1 ) {
                        text = new String[] { SentenceExtraction.getSentenceByTitle(661, "di_\u88c5\u5907", null) };
                    }
                    else {
                        text = new String[] { SentenceExtraction.getSentenceByTitle(2329, "di_\u66f4\u6362", null), SentenceExtraction.getSentenceByTitle(2330, "di_\u5f3a\u5316", null),
                                                SentenceExtraction.getSentenceByTitle(2331, "di_\u5378\u8f7d", null) };
                    }
                    UtilAPI.newPopMenu("GENERAL_MANAGER_M_CL_EQUIP_POP_MENU_NAME", 0, x, y, 3, text, CL_UI_X, CL_UI_Y, CL_UI_W, CL_UI_H);
                }
            }
        }
        else if ( stringCmp(CommandList.getSelectCmdListName(), prcName) ) {
            // When the selected list is this one, the hover index and state are recorded for the
            // tooltip.
            CL_Equip_selIndex = CommandList.getSelectIdx();
            CL_Equip_selState = CommandList.getSelectState();
        }
        // While a general's equipment is unknown, it is requested again at most once every 10000
        // units of BaseUtil.getCurTime. The timestamp starts at 0, so the first request goes out
        // at once.
        if ( General.getEquip(generalID) == null ) {
            long time = BaseUtil.getCurTime();
            if ( time - CL_Equip_lastGetManagerEquipInfoTime > 10000L ) {
                CL_Equip_lastGetManagerEquipInfoTime = time;
                GeneralManage.reqGeneralEquipInfo(generalID);
            }
        }
    }

    private static void CL_Equip_paint() {
        // Nothing is drawn when no general is selected.
        if ( managerSortIndex < 0 ) {
            return;
        }

        int x = CL_UI_X;
        int y = CL_UI_Y;
        int w = CL_UI_W;
        int h = CL_UI_H;

        // 装备图片
        int imgid = 8179;
        int imgw = BaseRes.getResWidth(imgid, 0);
        int imgh = BaseRes.getResHeight(imgid, 0);
        BaseRes.drawPng(imgid, x + (w - imgw) / 2, y + (h - imgh) / 2, 0);
        CommandList.draw("GENERAL_MANAGER_M_CL_EQUIP_CMD_LIST_NAME");

        // 装备信息
        final int[][] btnpos = CL_Equip_BtnPos;
        // May be null before the equipment reply arrives. Every use below checks for null, and
        // empty slots are -1.
        final long[] eqs = General.getEquip(managerIDs[managerSortIndex]);
        // Placeholder images per slot, in the same left, top, right, bottom order as
        // CL_Equip_BtnPos. An equipped slot draws its asynchronously loaded icon instead.
        final int[] equipicon_Pos = new int[] { 8249, 8248, 8250, 8251 };
        for ( int i = 0; i < btnpos.length; i++ ) {
            imgid = equipicon_Pos[i];
            int equlv = 0;
            // equlv stays 0 for empty slots, so no enhancement number is drawn for them.
            if ( eqs != null && eqs[i] != -1 ) {
                imgid = UtilAPI.getAsynchronousIcon(Equip.getIcon(eqs[i]), 0);
                equlv = Equip.getEquipEnhancedNum(eqs[i]);
            }
            BaseRes.drawPng(imgid, btnpos[i][0], btnpos[i][1], 0);

            //装备品质绘制
            if ( eqs != null && eqs[i] != -1 ) {
                // Qualities 1 to 3 each get a frame image drawn 3 px left and 2 px above the slot.
                // Any other quality gets no frame.
                imgid = -1;
                int quLity = Equip.getEquipQuality(eqs[i]);
                if ( quLity == 1 ) {
                    imgid = 8335;
                }
                else if ( quLity == 2 ) {
                    imgid = 8336;
                }
                else if ( quLity == 3 ) {
                    imgid = 8334;
                }
                if ( imgid != -1 ) {
                    BaseRes.drawPng(imgid, btnpos[i][0] - 3, btnpos[i][1] - 2, 0);
                }
            }

            // 强化等级
            if ( equlv > 0 ) {
                // Uses ELE_WIDTH, the soldier cell width from CL_Soldier_init, to right-align the
                // number.
                int equlvResid = 8;
                // drawNum is called with false first to get the width, which then right-aligns the
                // real draw and the sign drawn just left of it.
                int equlvWidth = UtilAPI.drawNum(equlvResid, equlv, -1, 0, 0, false) + 4;
                UtilAPI.drawNum(equlvResid, equlv, -1, btnpos[i][0] + ELE_WIDTH - 6 - equlvWidth, btnpos[i][1] + 6 + 44 - UtilAPI.getNumH(equlvResid), true);
                UtilAPI.drawSign(17, equlvResid, btnpos[i][0] + ELE_WIDTH - 6 - equlvWidth - UtilAPI.getNumW(equlvResid), btnpos[i][1] + 6 + 44 - UtilAPI.getNumH(equlvResid));
            }
        }

        // 显示提示Tip
        if ( CL_Equip_selState > 0 && CL_Equip_selIndex >= 0 ) {
            // A tooltip shows only while a button is hovered (state > 0 and index >= 0).
            CL_Equip_paintTip();
        }

        if ( CL_Equip_isInPopMenu ) {
            UtilAPI.paintPopMenu("GENERAL_MANAGER_M_CL_EQUIP_POP_MENU_NAME", 15204202);
        }
    }

    private static void CL_Equip_paintTip() {
        // The tooltip is centred on the hovered command and kept inside the tab rectangle by
        // UtilAPI.paintTipStr.
        final long[] eqs = General.getEquip(managerIDs[managerSortIndex]);
        final String prcName = "GENERAL_MANAGER_M_CL_EQUIP_CMD_LIST_NAME";
        final String cmdName = prcName + "_INDEX_" + CL_Equip_selIndex;
        int w = Command.getCmdWidth(cmdName) / 2;
        int h = Command.getCmdHeight(cmdName) / 2;
        int cx = CommandList.getGroupCmdPosX(prcName, cmdName) + w;
        int cy = CommandList.getGroupCmdPosY(prcName, cmdName) + h;
        int ux = CL_UI_X;
        int uy = CL_UI_Y;
        int uw = CL_UI_W;
        int uh = CL_UI_H;
        String str = null;
        int color = 8321219;
        // Indices 0..3 are slots: an empty or unloaded slot shows a prompt, and an equipped one
        // shows getEquiThatStr in its quality colour. Indices 4 and 5 are the two bottom buttons.
        if ( CL_Equip_selIndex < 4 ) {
            final int idx = CL_Equip_selIndex;
            if ( eqs == null || eqs[idx] == -1 ) {
                str = SentenceExtraction.getSentenceByTitle(2327, "di_\u70b9\u51fb\u6362\u4e0a\u88c5\u5907", null);
            }
            else {
                str = getEquiThatStr(eqs[idx]);
                color = getEquiStrColor(eqs[idx]);
            }
        }
        else if ( CL_Equip_selIndex == 4 ) {
            str = SentenceExtraction.getSentenceByTitle(2332, "di_\u6700\u4f73\u88c5\u5907\u4e00\u952e\u6362\u88c5", null);
        }
        else if ( CL_Equip_selIndex == 5 ) {
            str = SentenceExtraction.getSentenceByTitle(2333, "di_\u5feb\u901f\u8131\u88c5", null);
        }
        // str stays null for any index above 5, and paintTipStr receives it as is.
        UtilAPI.paintTipStr(str, 0, cx, cy, -1, -1, w, h, ux, uy, uw, uh, 0, color);
    }

    private static void CL_Equip_destroyPopMenu() {
        // Also clears the hover index so that no tooltip flashes on the frame the menu closes.
        CL_Equip_isInPopMenu = false;
        CL_Equip_selIndex = -1;
        UtilAPI.destroyPopMenu("GENERAL_MANAGER_M_CL_EQUIP_POP_MENU_NAME");
    }

    public static void CL_Equip_changeEquipResult(int value, boolean isSelfReturn, String des) {
        // Only a non-empty description produces a tip. value and isSelfReturn are not read here.
        if ( des != null && des.length() > 0 ) {
            UtilAPI.initNormalTip(des, 1);
        }
    }

    // /////////////////////////////////////////////////////////////////////////////////////
    // 小兵
    // /////////////////////////////////////////////////////////////////////////////////////
    private static void CL_Soldier_init() {
        // Every measure below comes from CL_UI_*. The page control is centred along the tab's
        // bottom edge.
        int x = CL_UI_X;
        int y = CL_UI_Y;
        int w = CL_UI_W;
        int h = CL_UI_H;

        // The page control for soldier types is registered under a fixed name. If one with that
        // name already exists, newPageControl returns 2 and keeps the old position.
        int paw = getPageControlWidth();
        int pah = getPageControlHeight();

        newPageControl("GENERAL_MANAGER_M_CL_SOLDIER_PRC_NAME", 0xFF000000, x + (w - paw) / 2, y + h - pah);

        // dh is the height of the header frame that sits above both the current-army cell and the
        // type grid.
        int dh = BaseRes.getResHeight(8094, 0);
        int imgid = 7965;
        int imgw = BaseRes.getResWidth(imgid, 0);
        int imgh = BaseRes.getResHeight(imgid, 0);

        int dx;
        int dy;
        ELE_WIDTH = imgw;
        ELE_HEIGHT = imgh;
        CL_SOLDIER_DY = 3;
        // Rows are first counted with a trial gap of 3, then the gap is recomputed from the
        // leftover height. Worked: content height 354, page control 30, frames 40, cell 80 give
        // (324 - 40 - 40 - 80 - 15) / 80 = 1 row.
        CL_SOLDIER_Y_CAPACITY = ((h - pah) - dh - dh - imgh - CL_SOLDIER_DY * 5) / imgh;
        // The leftover height is split over seven gaps. With the numbers above: (324 - 80 - 80 *
        // 2) / 7 = 12 px.
        CL_SOLDIER_DY = ((h - pah) - dh - dh - imgh * (CL_SOLDIER_Y_CAPACITY + 1)) / 7;
        // x_capacity
        CL_SOLDIER_X_CAPACITY = w / imgw;
        // If the width were narrower than one cell, the capacity would be 0 and the grid empty.
        // Paging in CL_Soldier_resetPageInfo divides by the row count times the column count, so
        // both counts must stay positive.
        CL_SOLDIER_DX = (w - CL_SOLDIER_X_CAPACITY * imgw) / (CL_SOLDIER_X_CAPACITY + 1);

        final String prcName = "GENERAL_MANAGER_M_CL_SOLDIER_CMD_LIST_NAME";
        // The buttons are created only with a new group. Index 0 is the current-army cell, and
        // indices 1..rows*cols are the grid cells in row-major order.
        if ( CommandList.newCmdGroup(prcName) == 0 ) {
            int cmdx;
            int cmdy = y + CL_SOLDIER_DY;
            int cmdw;
            int cmdh;

            dx = CL_SOLDIER_DX;
            dy = CL_SOLDIER_DY;
            // The army cell is centred horizontally, one header frame and a gap below the tab top.
            cmdx = x + (w - imgw) / 2;
            cmdy += dh + dy;
            cmdw = imgw;
            cmdh = imgh;
            String cmdname = prcName + "_INDEX_" + 0;
            Command.newCmd(cmdname, cmdw, cmdh);
            CommandList.addGroupCmd(prcName, cmdname, cmdx, cmdy);

            // Moves past the cell and the second header frame to the first grid row.
            cmdy += dh + dy + cmdh + dy;

            // Grid names count on from 1, so cell (row, col) gets index 1 + row * cols + col. This
            // is the same page-local index that CL_Soldier_run and CL_Soldier_paintEle turn into a
            // data slot.
            for ( int row = 0; row < CL_SOLDIER_Y_CAPACITY; row++ ) {
                cmdx = x + dx;
                for ( int col = 0; col < CL_SOLDIER_X_CAPACITY; col++ ) {
                    int Index = 1;
                    String cmdeleName = prcName + "_INDEX_" + (Index + row * CL_SOLDIER_X_CAPACITY + col);
                    Command.newCmd(cmdeleName, cmdw, cmdh);
                    CommandList.addGroupCmd(prcName, cmdeleName, cmdx, cmdy);

                    cmdx += dx + cmdw;
                }
                cmdy += cmdh + dy;
            }
        }
        // Header frames are drawn at these positions, which match the command layout above.
        CL_SOLDIER_solider_x = x;
        CL_SOLDIER_nowSolider_y = y + CL_SOLDIER_DY;
        CL_SOLDIER_chooseSolider_y = y + CL_SOLDIER_DY * 3 + imgh + dh;
        {
            // The count is set to 0 before updating. updateInfo always produces at least 1, so the
            // change check there is certain to reset paging and the alive count on each opening.
            CL_Soldier_Info_Count = 0;
            CL_Soldier_updateInfo();
        }
    }
    
        


	private static void CL_Soldier_destroy() {
		// Removes the page control and its arrow commands first, then the grid buttons and the pop
		// menu.
		String prcName="GENERAL_MANAGER_M_CL_SOLDIER_PRC_NAME";
		destroyPageControl(prcName);
		CommandList.destroy("GENERAL_MANAGER_M_CL_SOLDIER_CMD_LIST_NAME",true);
		CL_Soldier_destroyPopMenu();
		// Roll fields are named by page-local cell index. The loop removes cells 0..rows*cols-1,
		// and the line after it removes cell rows*cols, which together cover every button from
		// index 0 to the last grid cell.
		int i=0;
		for(int y=0;y<CL_SOLDIER_Y_CAPACITY;y++){
			for(int x=0;x<CL_SOLDIER_X_CAPACITY;x++){
				String RFName="DEPOT_MANAGE_ELE_ROLL_FIELD_NAME"+i;
				RollField.destroy(RFName);
				i++;
			}
		}
		
		// i equals rows*cols here, the index of the last grid cell.
		String RFName="DEPOT_MANAGE_ELE_ROLL_FIELD_NAME"+i;
		RollField.destroy(RFName);
	}
	
	private static void CL_Soldier_run() {
		//在种类选择弹出窗口上
		if(CL_SOLDIER_isInPopMenu){
			// A result of -2 closes the menu and a non-negative result acts on it. The menu is
			// always closed before acting, unlike the equipment menu.
			int res=UtilAPI.runPopMenu("GENERAL_MANAGER_M_CL_SOLDIER_POP_MENU_NAME");
			if(res==-2){
				CL_Soldier_destroyPopMenu();
			}else if(res>=0){
				CL_Soldier_destroyPopMenu();
				// A status-9 general only gets the tip, after the menu has already been closed.
				if( General.getStatus(0,managerDataIndex)== 9 ){
					//"di_提示等待解雇"
					valneRen.game.UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2441, "di_提示等待解雇", null));
					return;
				}
				//征兵
				if(CL_SOLDIER_popMenuIndex==0){
					// Menu choices 0, 1 and 2 open GeneralManage tabs 11, 12 and 13, with states
					// 14, 15 and 16. Each state is set only if GeneralManage accepted the tab.
					if(res==0){
						GeneralManage.hd_setInCmdNmChoosedTabState(11,managerDataIndex);
						if(GeneralManage.hd_isInCmdNmChoosedTabState())
							state=14;//配兵界面
					}else if(res==1){
						GeneralManage.hd_setInCmdNmChoosedTabState(12,managerDataIndex);
						if(GeneralManage.hd_isInCmdNmChoosedTabState())
							state=15;//解散界面
					}else if(res==2){
						GeneralManage.hd_setInCmdNmChoosedTabState(13,managerDataIndex);
						if(GeneralManage.hd_isInCmdNmChoosedTabState())
							state=16;//调整兵力界面
					}
				//配兵
				}else{
					// Opens GeneralManage tab 14 in state 14, the same tab and state as pressing a
					// grid cell.
					GeneralManage.hd_setInCmdNmChoosedTabState(14,managerDataIndex);
					if( GeneralManage.hd_isInCmdNmChoosedTabState() ) {
						state=14;//配兵界面
					}
				}
			}
			return;
		}
		
		
		String prcName="GENERAL_MANAGER_M_CL_SOLDIER_PRC_NAME";
		// The page is read before running the control. runPageControl returns -1 or 1 only when
		// the move stays in range, so pageI + res is always a valid page.
		int pageI=getPageControlInfo(prcName,0);
		int pageY=getPageControlInfo(prcName,1);
		// On a page change the total is kept, and the alive count is recomputed because the last
		// page can hold fewer cells.
		int res=runPageControl(prcName);
		if(res!=0){
			pageI+=res;
			setPageControlInfo(prcName,pageI,pageY);
			CL_Soldier_setAliveNum();
		}
		
		// Hover is cleared every frame and set again below only when this list owns the selection.
		CL_SOLDIER_cmd_selIdx=-1;
		CL_SOLDIER_cmd_selState=0;
		
		String cmdName="GENERAL_MANAGER_M_CL_SOLDIER_CMD_LIST_NAME";
		res=CommandList.run(cmdName);
		// A press on a cell at or beyond the alive count is handled like a hover. Buttons for
		// empty cells stay in the group but do nothing.
		if(res<0||res>=CL_SOLDIER_cmd_aliveNum){
			if(stringCmp(CommandList.getSelectCmdListName(),cmdName)){
				CL_SOLDIER_cmd_selIdx=CommandList.getSelectIdx();
				CL_SOLDIER_cmd_selState=CommandList.getSelectState();
			}
		}else if( managerState != 0 ){
			// Any action on a non-zero-state general is refused with a tip.
			UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(1301,"di_无法配兵",null), 1);
		}else if(res==0){
			// The army cell needs an assigned soldier type (not -1) before its menu opens. Without
			// one, a tip asks the player to pick a type.
			if(CL_Soldier_Info_types[0] == -1){
				UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2328,"di_选择将领兵种",null), 1);
			}else{
				// The menu opens at the army cell's centre, with three choices in the order the
				// menu branch above expects.
				CL_SOLDIER_isInPopMenu=true;
				CL_SOLDIER_popMenuIndex=res;
				String gcmdName=cmdName+"_INDEX_"+res;
				int x=CommandList.getGroupCmdPosX(cmdName,gcmdName)+ELE_WIDTH/2;
				int y=CommandList.getGroupCmdPosY(cmdName,gcmdName)+ELE_HEIGHT/2;
				UtilAPI.newPopMenu("GENERAL_MANAGER_M_CL_SOLDIER_POP_MENU_NAME",0,x,y,6,
						new String[]{
						SentenceExtraction.getSentenceByTitle(2334,"di_补满",null),
						SentenceExtraction.getSentenceByTitle(2335,"di_解除",null),
						SentenceExtraction.getSentenceByTitle(2336,"di_调整",null)
						},CL_UI_X,CL_UI_Y,CL_UI_W,CL_UI_H);
			}
		}else{
			// Turns the page-local cell into a data slot. Grid cells start at 1, so page p, cell r
			// maps to slot p * rows * cols + r. With 3 cells per page, page 1 cell 2 is slot 5.
			int i=CL_SOLDIER_Y_CAPACITY*CL_SOLDIER_X_CAPACITY;
			CL_Soldier_changeSoliderType=CL_Soldier_Info_types[pageI*i+res];
			//转到选择人界面
			GeneralManage.hd_setInCmdNmChoosedTabState(14,managerDataIndex);
			if( GeneralManage.hd_isInCmdNmChoosedTabState() ) {
				state=14;//配兵界面
			}
		}
		// Rebuilt every frame, so fief troop changes show without reopening the screen.
		CL_Soldier_updateInfo();
	}
	
	private static void CL_Soldier_destroyPopMenu() {
		CL_SOLDIER_isInPopMenu=false;
		UtilAPI.destroyPopMenu("GENERAL_MANAGER_M_CL_SOLDIER_POP_MENU_NAME");
	}
	
	private static void CL_Soldier_updateInfo() {
		// Does nothing without a selected general, and keeps whatever arrays were built last.
		if(managerSortIndex<0||getManagerCount()<=0)
			return;
		// i is the next free slot. Slot 0 is kept for the general's own army, so fief types start
		// at 1.
		int i=1;
		int[] types=new int[20];
		long[] nums=new long[20];
		// An army id of -1 means the general leads no army. Slot 0 then gets type -1, which paint
		// and run treat as "no type chosen".
		long arm=General.getArmys(0,managerDataIndex);
		int fidx=Fief.getIdx(General.getOwnFiefIds(0,managerDataIndex));
		// Fief soldier types are scanned in this fixed order, which is the order their cells
		// appear in the grid. Only types with a positive count take a slot.
		int[] list={15,7,9,12,11,8,14,5,10,6,1,13,3,0,2,4};
		// The 16 listed types plus slot 0 fit in the 20-slot arrays.
		if(arm==-1){
			types[0]=-1;
			nums[0]=0;
		}else{
			types[0]=Army.getSoldierType(arm);
			nums[0]=Army.getSoldierNum(arm);
		}
		// Fief.getIdx maps the general's own-fief id to the fief index used for the troop lookups.
		for(int k=0;k<list.length;k++){
			int n=Fief.getSoldierNumBySoldierType(fidx,list[k]);
			if(n>0){
				types[i]=list[k];
				nums[i]=n;
				i++;
			}
		}
		
		// Paging is reset only when the number of filled slots changes. A change in count alone
		// keeps the current page.
		int i1=CL_Soldier_Info_Count;
		CL_Soldier_Info_Count=i;
		CL_Soldier_Info_types=types;
		CL_Soldier_Info_nums=nums;
		// A reset returns to page 0 and recomputes the alive count.
		if(i1!=i){
			CL_Soldier_resetPageInfo();
			CL_Soldier_setAliveNum();
		}
	}
	private static void CL_Soldier_paint() {
		// During this step of NewHandGuide, the shared arrays are overwritten so that the army
		// cell shows no type and slot 1 shows 200. CL_Soldier_updateInfo rebuilds them on the next
		// run.
		if (NewHandGuide.isInStep5) {
			CL_Soldier_Info_types[0] = -1;
			CL_Soldier_Info_nums[1] = 200;
		}
		//个人兵力信息
		int par=8094;
		BaseRes.drawPng(par, CL_SOLDIER_solider_x, CL_SOLDIER_nowSolider_y, 0);
		// y holds the frame height. It is reused to centre both header icons vertically inside
		// their frames.
		int y = BaseRes.getResHeight(par,0);
		par=8252;
		int h = BaseRes.getResHeight(par,0);
		BaseRes.drawPng(par, CL_SOLDIER_solider_x + 13,CL_SOLDIER_nowSolider_y+(y-h)/2, 0);
		
		
		par=8253;
		int c = BaseRes.getResHeight(par,0);
		// The second frame sits over the type grid. Both frames start at the same x.
		BaseRes.drawPng(8094, CL_SOLDIER_solider_x, CL_SOLDIER_chooseSolider_y, 0);
		BaseRes.drawPng(par, CL_SOLDIER_solider_x + 13,CL_SOLDIER_chooseSolider_y+(y-c)/2, 0);
		
		//兵种
		paintPageControl("GENERAL_MANAGER_M_CL_SOLDIER_PRC_NAME");
		
		// The frames and the page control are drawn even with no general selected. Only the cells
		// need one.
		if(managerSortIndex<0||getManagerCount()<=0)
			return;
		
		BasePaint.setFont(0, ELE_NAME_FONT_SIZE);
		String cmdName="GENERAL_MANAGER_M_CL_SOLDIER_CMD_LIST_NAME";
		int cmdCount=CommandList.getCmdNum(cmdName);
		// Every button gets the empty cell background. Only cells below the alive count get
		// content, and the hovered one gets a selection box.
		for(int i=0;i<cmdCount;i++){
			String gcmdName=cmdName+"_INDEX_"+i;
			
			int x = CommandList.getGroupCmdPosX(cmdName,gcmdName);
			int ty = CommandList.getGroupCmdPosY(cmdName, gcmdName);
			BaseRes.drawPng(7965, x, ty, 0);
			// The page-local index i is passed on, and CL_Soldier_paintEle converts it to a data
			// slot.
			if(i<CL_SOLDIER_cmd_aliveNum){
				CL_Soldier_paintEle(x,ty,i);
				if(CL_SOLDIER_cmd_selIdx==i){
					UtilAPI.drawBox(3,x,ty,ELE_WIDTH,ELE_HEIGHT);
				}
			}
		}
		
		// Resets the font that was set for the cell names before the tooltip and menu draw.
		BasePaint.resetDefaultFont();
		
		CL_Soldier_drawTip();
		
		if(CL_SOLDIER_isInPopMenu){
			UtilAPI.paintPopMenu("GENERAL_MANAGER_M_CL_SOLDIER_POP_MENU_NAME", 15204202);
		}
		
	}
	private static void CL_GROWUP_INIT(){
		// h here is the 12-point font height, used for the five text lines of the growth tab.
		BasePaint.setFont(0, 12);
		int h = BasePaint.getFontHeight();
		input_w = BasePaint.getStringWidth("四个字大")+10;
		input_h = BaseRes.getResHeight(10288,0);
		int num = 5;
		// The spare height is split into nine gaps. The tab stacks five text lines, one cell
		// image, two input frames and one button.
		h_space = (CL_UI_H - num*h-BaseRes.getResHeight(7965,0)-input_h*2 - UtilAPI.getButtonHeight(3) )/9;
		// Command order fixes CommandList.run's indices: 0 decrease, 1 input field, 2 increase, 3
		// confirm, 4 help.
		String Cmd = "GrowUp_Cmd_BtnHD";
		CommandList.destroy(Cmd, true);
		CommandList.newCmdGroup(Cmd);
		
		BasePaint.setFont(0, 12);
		int w=BaseRes.getResWidth(10250, 0);
		h=BaseRes.getResHeight(10250, 0);
		// The y of the second input row. Seven gaps, five text lines, the cell image and one input
		// frame are added, which is exactly where CL_GROWUP_PAINT places the growth-count frame.
		int l=CL_UI_Y+h_space*7+num*BasePaint.getFontHeight()+BaseRes.getResHeight(7965,0)+input_h;
		// The arrows take their size from one arrow image. The input command matches the frame's
		// measured width and height.
		Command.newCmd(Cmd+"name1",w,h);
		Command.newCmd(Cmd+"name2",input_w,input_h);
		Command.newCmd(Cmd+"name3",w,h);
		Command.newCmd(Cmd+"name4",3,1080,1080);
		Command.newCmd(Cmd+"name5",BaseRes.getResWidth(8000, 0)+20,BaseRes.getResHeight(8000, 0)+20);
		
		
		// The arrows sit 10 px outside the centred input field, and are vertically centred on it.
		CommandList.addGroupCmd(Cmd, Cmd+"name1", CL_UI_X+(CL_UI_W-input_w)/2-10-w,l+(input_h-h)/2);
		CommandList.addGroupCmd(Cmd, Cmd+"name2", CL_UI_X+(CL_UI_W-input_w)/2, l);
		CommandList.addGroupCmd(Cmd, Cmd+"name3", CL_UI_X+(CL_UI_W+input_w)/2+10, l+(input_h-h)/2);
		
		CommandList.addGroupCmd(Cmd, Cmd+"name4", CL_UI_X+(CL_UI_W - UtilAPI.getButtonWidth(3))/2, l+h_space+input_h);
		// The help button is added at (-1, -1). CL_GROWUP_PAINT moves it next to the close button
		// on its first frame, using -1 as the "not yet placed" marker.
		CommandList.addGroupCmd(Cmd, Cmd+"name5", -1, -1);
		
		// Counters and help reset only when no purchase is pending, so returning from the shop
		// keeps the count the player chose.
		if(isBuyItem==false){
			isBuyItem=false;
			isShowBuyItem=false;
			growup_count=1;
			IsShowHelp = false;
		}
	}
	private static void CL_GROWUP_RUN(){
		// The result follows the command order set up in CL_GROWUP_INIT.
		int c = CommandList.run("GrowUp_Cmd_BtnHD");
		// Decrease floors at 1.
		if(c==0){
			growup_count--;
			if(growup_count<1){
				growup_count=1;
			}
		}else if(c==1){
			// Opens the platform text entry "GeneralInput" with the current count. The text is
			// read back below on later frames.
			BaseInput.showText("GeneralInput", SentenceExtraction.getSentenceByTitle(2512,"di_输入培养次数",null), ""+growup_count, 0, 1, 3, 1, false);
		}else if(c==2){
			// Increase is capped at the stock of item 286 (but at least 1), then at 99. With a
			// stock of 5 and a count of 5, the count goes to 6 and then back to 5.
			growup_count++;
			if(growup_count>Depot.getAmount(286)){
				growup_count=BaseMath.max(1,Depot.getAmount(286));
			}
			growup_count=BaseMath.min(99,growup_count);
		}else if(c==3){
			// No request is sent when the general's maximum growth count is 0. A tip is shown
			// instead.
			if(General.getMaxGrowUpTimes(0, managerDataIndex)==0){
				//将领成长值已满
				UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2509,"di_将领成长值已满",null), 1);
				return;
			}
			// The packet carries the general's role id and the requested count. The reply comes
			// back through respGrowUPresult.
			PacketBuffer.addSendPacket(PacketType.REQ_GENERAL_GROW_UP, GetGrowUPData(General.getRoleID(0, managerDataIndex), (short)growup_count));
			UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(2511,"di_请求将领培养中",null));
		}else if(c==4){
			IsShowHelp = true;
			UIHandler.initIllu(SentenceExtraction.getSentenceByTitle(2510,"di_将神魂说明",null), (short) 1628, null, 0);
		}
		// Typed text is applied only when it is all digits and differs from the current count. It
		// is clamped like the arrows and then cleared, so the same text is not applied twice.
		String number = BaseInput.getText("GeneralInput");
		if(!number.equals("")&&BaseUtil.isDigital(number)&&!number.equals(""+growup_count)){
			//检测输入书中次数
			int c2 = BaseUtil.intValue(number);
			// Typed values below 1 become 1. Values above the stock become the stock, or 1 if the
			// stock is 0.
			if(c2<1){
				c2=1;
			}else if(c2>Depot.getAmount((short) 286)){
				c2=BaseMath.max(1,Depot.getAmount(286));
			}
			growup_count=c2;
			growup_count=BaseMath.min(99,growup_count);
			BaseInput.clearText("GeneralInput");
		}
	}
	
	public static void respGrowUPresult(String str) {
		// Clears the connecting tip and both purchase flags before reading the reply.
		UtilAPI.setIsTip(false);
		isBuyItem=false;
		isShowBuyItem=false;
		// The reply starts with a result byte. Codes 0, 1 and 2 are followed by the general's id
		// and the general's full data.
		byte result = BaseIO.readByte(str);
		// managerDataIndex is repointed at the returned general before loadGeneral reads its data.
		// CM_updateIndex recomputes it from the list on the next frame.
		if(result==0){
			long armyId = BaseIO.readLong(str);
			// Results 1 and 2 also reset the requested count to 1. Result 2's tip adds
			// General.getGrowing.
			managerDataIndex =General.getIdx(0, armyId);
			General.loadGeneral(0, str);
			//"di_培养失败"
			UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2513,"di_培养失败",null), 1);
		}else if(result==1){
			long armyId = BaseIO.readLong(str);
			managerDataIndex =General.getIdx(0, armyId);
			General.loadGeneral(0, str);
			growup_count=1;
			//"di_培养成功"
			UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2514,"di_培养成功",null), 1);
		}else if(result==2){
			long armyId = BaseIO.readLong(str);
			managerDataIndex =General.getIdx(0, armyId);
			General.loadGeneral(0, str);
			growup_count=1;
			//"di_批量培养成功"
			UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2515,"di_批量培养成功",null)+General.getGrowing(0, managerDataIndex), 1);
		}else if(result==-1){//其他错误
			//"di_提示其他错误"
			UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(314,"di_提示其他错误",null), 1);
		}else if(result==-2){//道具不足
			//"di_确认前往商城购买将神魂"
			UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2516,"di_确认前往商城购买将神魂",null), 0);
			// Result -2 sets isBuyItem, so the purchase-question branch in run handles the tip
			// just raised.
			isBuyItem=true;
		}else if(result==-3){//将领成长值达到上限
			//"di_将领成长值已满"
			UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2509,"di_将领成长值已满",null), 1);
		}else if(result==-4){//将领非培养状态
			//"di_将领非培养状态"
			UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2517,"di_将领非培养状态",null), 1);
		}else if(result==-5){//提示未开放
			//"di_提示未开放"
			UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(68,"di_提示未开放",null), 1);
		}else{
			//"di_提示其他错误"
			UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(314,"di_提示其他错误",null), 1);
		}
	}
	
	static byte[] GetGrowUPData(long GeneralID,short count){
		// Payload layout: the general id as a long, then the count as a short, written to the
		// named stream "growup" and returned as a byte array.
		BaseIO.openDos("growup");
		BaseIO.writeLong("growup", GeneralID);
		BaseIO.writeShort("growup", count);
		// The bytes are taken from the stream before it is closed.
		byte[] bs = BaseIO.dos2DataArray("growup");
		BaseIO.closeDis("growup");
		return bs;
	}
	

	
	
//	SoldierInfo
	private static int[]	CL_Soldier_Info_types;
	
//	变化的士兵类型
	private static int CL_Soldier_changeSoliderType;
	
// 输入框
	static int			input_w;
	
// 购买
	static boolean			isBuyItem;
/**
 * 绘制 
 */
	private static void CL_GROWUP_PAINT()
	{
		// Draws the growth tab from top to bottom with the same gaps as CL_GROWUP_INIT, so the
		// input frames line up with their commands.
		int clr;
		
		clr = 0xe7ce72;
		BasePaint.setColor(clr);
		
		int x;
		// y starts one gap below the tab top. The title is drawn at a fixed 5 px inset, apart from
		// this running y.
		int y = CL_UI_Y + h_space;
		int h = BasePaint.getFontHeight();
		
		int w1 = BaseRes.getResWidth(10099, 0);
		int h1 = BaseRes.getResHeight(10099, 0);
		// title
		x = CL_UI_X + 5;
		// The title is wrapped inside the tab rectangle by drawStringRect.
		BasePaint.drawStringRect(SentenceExtraction.getSentenceByTitle(2518, "di_培养成功功能", null),x ,CL_UI_Y + 5 ,CL_UI_X + 5,
				CL_UI_Y + 5,CL_UI_W,CL_UI_H);
		
		
		
		// Two text lines are reserved for the wrapped title before the cell image.
		y+= 2 * h + h_space;
		int img_id = 7965;
		BaseRes.drawPng(img_id, CL_UI_X + (CL_UI_W - BaseRes.getResWidth(img_id, 0)) / 2, y, 0);
		
		BaseRes.drawPng(10099, CL_UI_X + (CL_UI_W - w1) / 2, y + 5, 0);
		
		/////////////////// 绘制道具数量 ///////
		clr = 0xffffff;
		BasePaint.setColor(clr);
		// Item 286's stock is right-aligned in the cell. Stocks above 999 show as "999+".
		int num = Depot.getAmount(286);
		if(num > 999){
			BasePaint.drawString("999+", CL_UI_X + (CL_UI_W + BaseRes.getResWidth(7965, 0)) / 2 - 5 - BasePaint.getStringWidth("999+"), y + 5 + BaseRes.getResHeight(10099, 0) - h, 0);
		}
		else{
			BasePaint.drawString(num + "", CL_UI_X + (CL_UI_W + BaseRes.getResWidth(7965, 0)) / 2 - 5 - BasePaint.getStringWidth(num + ""), y + 5 + BaseRes.getResHeight(10099, 0) - h, 0);
		}
		
		clr = 0xe7ce72;
		BasePaint.setColor(clr);
		BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2521, "di_将神魂", null), CL_UI_X + (CL_UI_W - BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(2521, "di_将神魂", null))) / 2, y + 5 + h1 + (BaseRes.getResHeight(7965, 0) - 5 - h1 - h)/2, 0);
		
	
		
		// Moves past the cell image to the description line.
		y += BaseRes.getResHeight(7965, 0) + h_space;
		BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2518, "di_培养成功功能", null), 
				CL_UI_X + (CL_UI_W - BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(2518, "di_培养成功功能", null))) / 2
				, y, 0);
		
		////////////////// 保底次数 ///////////////
		y += h + h_space;
		BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2519, "di_保底次数", null), CL_UI_X + 10, y, 0);
		y += h + h_space;
		
		// sw is the width of the frame's end piece. sw2 is the same width, used as the tiling step
		// for the middle piece.
		int sw = BaseRes.getResWidth(10288, 0);
		int sw2 = BaseRes.getResWidth(10288, 0);
		// The first frame spans input_w + sw and is centred. The left cap sits at p_x, the
		// mirrored right cap at p_x + input_w, and the middle is tiled between them.
		int step = (CL_UI_W - input_w - sw) / 2;
		int p_x = CL_UI_X + step;
		int p_y = y;
		int off_x = p_x + sw;
		int off_x2 = p_x + input_w;

		// 绘制输入框
		BaseRes.drawPng(10288, p_x, p_y, 0);
		BaseRes.drawPng(10288, off_x2, p_y, 2);
		// Whole middle tiles are drawn while they fit. The last one is clipped to the remaining
		// width by the wider drawPng call.
		while (off_x + sw2 < off_x2) {
			BaseRes.drawPng(10289, off_x, p_y, 0);
			off_x += sw2;
		}
		// This piece is clipped to the gap between the last tile and the right cap, so the frame
		// never overlaps the cap.
		BaseRes.drawPng(10289, off_x, p_y, 0, 0, off_x2 - off_x, input_h, 0, true);

		// p holds the current and maximum growth counts from General.
		short[] p = {
				General.getGrowUpTimes(0, managerDataIndex),
				General.getMaxGrowUpTimes(0, managerDataIndex)
		};
		int off = (input_h - BaseRes.getResHeight(284, 0)) / 2;
		int nw;
		int px;
		int px1;
		// With a maximum of 0, sign glyphs are drawn around the centre instead of numbers.
		if(p[1] == 0){
		
		nw = UtilAPI.drawNum(11, 1, -1, input_w, p_y, false);
		px = UtilAPI.drawSign(0x0B, 11, CL_UI_X + (CL_UI_W - nw) / 2, p_y + off);

		UtilAPI.drawSign(0x0D, 11, CL_UI_X + (CL_UI_W - px) / 2 - nw, p_y + off);
		UtilAPI.drawSign(0x0D, 11, CL_UI_X + (CL_UI_W + px) / 2, p_y + off);
		}else{

			// nw is measured as the width of the single digit 1. The current count is
			// right-aligned against the slash and the maximum is left-aligned after it, so the
			// pair is centred on the slash.
			nw = UtilAPI.drawNum(11, 1, -1,input_w, p_y ,false);
			px1 = UtilAPI.drawNum(11, p[0], -1, input_w, p_y ,false);
			UtilAPI.drawNum(11, p[0], -1, CL_UI_X + (CL_UI_W - nw) / 2 - px1, p_y + off, true);

			UtilAPI.drawSign(0x0B, 11, CL_UI_X + (CL_UI_W - nw) / 2, p_y + off);
			UtilAPI.drawNum(11, p[1], -1,CL_UI_X + (CL_UI_W + nw) / 2, p_y + off ,true);
		}
		
		/////////////////培养次数/////////////////
		y += input_h + h_space;
		BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2520, "di_培养次数", null), CL_UI_X + 10, y, 0);
		
		y += h + h_space;

		// The growth-count frame is input_w wide and centred, with both caps inside that width,
		// matching the input command built in CL_GROWUP_INIT.
		p_x =  CL_UI_X + (CL_UI_W - input_w) / 2;
		off_x = p_x + input_w - sw;
		p_y = y;

		BaseRes.drawPng(10288, p_x, p_y, 0);
		BaseRes.drawPng(10288, off_x, p_y, 2);
		p_x += sw;
		// Same tiling and clipped-last-piece scheme as the first frame.
		while(p_x + sw2 < off_x){
			BaseRes.drawPng(10289, p_x, p_y, 0);
			p_x += sw2;
		}
		BaseRes.drawPng(10289, p_x, p_y, 0, 0, off_x - p_x, input_h, 0, true);
		
		// 绘制数字
		int span = UtilAPI.drawNum(11, growup_count, -1, input_w, p_y, false);
		UtilAPI.drawNum(11, growup_count, -1, CL_UI_X + (CL_UI_W - span) / 2, p_y + off, true);
			
		//////////////////确定按钮 ///////////////////
		String buttonParentName = new StringBuffer().append("GrowUp_Cmd_BtnHD").toString();
	
		// Places the help button on the first frame, 40 px plus its width left of the close
		// button, at the same height. The position is then kept.
		if(CommandList.getGroupCmdPosX(buttonParentName, buttonParentName + "name5") == -1)
		{
			CommandList.setGroupCmdPos(buttonParentName, buttonParentName + "name5",
					UtilAPI.CloseButton[0] - 40 - BaseRes.getResWidth(8000, 0), UtilAPI.CloseButton[1]);
		}
		CommandList.draw(buttonParentName);
		
		// Hover from the list decides which arrow and help images are highlighted.
		String name = CommandList.getSelectCmdListName();
		int CommandIndex = -1;
		if(name != null && name.equals(buttonParentName))
		{
			CommandIndex = CommandList.getSelectIdx();
		}
		img_id = 10250;
		// Highlights are suppressed while a purchase is pending.
		if (CommandIndex == 0 && !isBuyItem) {
			img_id = 10251;
		}
		BaseRes.drawPng(img_id, CommandList.getGroupCmdPosX(buttonParentName, buttonParentName + "name1"), CommandList.getGroupCmdPosY(buttonParentName, buttonParentName + "name1"), 2);
	
		img_id = 10250;
		if (CommandIndex == 2 && !isBuyItem) {
			img_id = 10251;
		}
		BaseRes.drawPng(img_id, CommandList.getGroupCmdPosX(buttonParentName, buttonParentName + "name3"), CommandList.getGroupCmdPosY(buttonParentName, buttonParentName + "name3"), 0);
	
		img_id = 8000;
		if (CommandIndex == 4 && !isBuyItem) {
			img_id = 8040;
		}
		BaseRes.drawPng(img_id, CommandList.getGroupCmdPosX(buttonParentName, buttonParentName + "name5"), CommandList.getGroupCmdPosY(buttonParentName, buttonParentName + "name5"), 0);
	
	}
	private static void CL_Soldier_resetPageInfo()
	{
		final String PAGECTL_NAME = "GENERAL_MANAGER_M_CL_SOLDIER_PRC_NAME";
		
		// Slot 0 is not paged, so the pages count only Count - 1 types, rounded up. With 7 types
		// and 3 cells per page: 7 / 3 = 2, remainder nonzero, so 3 pages.
		int totalPage = (CL_Soldier_Info_Count - 1) / (CL_SOLDIER_Y_CAPACITY * CL_SOLDIER_X_CAPACITY) 
						//	有余数时再 +1
						+ (((CL_Soldier_Info_Count - 1) % (CL_SOLDIER_Y_CAPACITY * CL_SOLDIER_X_CAPACITY) == 0) ? 0 : 1);
		// No types still gives one page. The page is always reset to 0 here.
		if(totalPage < 1)
			totalPage = 1;
		setPageControlInfo(PAGECTL_NAME, 0, totalPage);

	}

	private static void CL_Soldier_setAliveNum()
	{
		final String PAGECTL_NAME = "GENERAL_MANAGER_M_CL_SOLDIER_PRC_NAME";
		// -1 is returned if the control is missing. A missing control would make every page count
		// as the last.
		int curPage = getPageControlInfo(PAGECTL_NAME, 0);
		int totalPage = getPageControlInfo(PAGECTL_NAME, 1);
		int onePageLen = CL_SOLDIER_Y_CAPACITY * CL_SOLDIER_X_CAPACITY;
		
		// A page that is not the last shows all rows*cols cells.
		if(curPage < totalPage - 1)
		{
			//	如果不是最后一页
			CL_SOLDIER_cmd_aliveNum = onePageLen;
		}
		else
		{
//			如果是最后一页
			int alive = (CL_Soldier_Info_Count - 1) % onePageLen;
			// On the last page, alive is the remainder. With 7 types and 3 per page that is 7 % 3
			// = 1. With no types it is 0.
			if(alive == 0 && (CL_Soldier_Info_Count - 1) != 0)
				alive = CL_Soldier_Info_Count - 1;
			CL_SOLDIER_cmd_aliveNum = alive;
		}
		// Adds cell 0, the army cell, which is live on every page. With the example above the last
		// page has 2 live cells.
		++ CL_SOLDIER_cmd_aliveNum;
	}
	
	private static void CL_Soldier_paintEle(int x, int y, int idx)
	{
		int img_id;
		int w, h;
		int cW;
		int count;
		int id;
		String buf;
		final String PAGECTL_NAME = "GENERAL_MANAGER_M_CL_SOLDIER_PRC_NAME";
		int curPage = getPageControlInfo(PAGECTL_NAME, 0);
		int onePageLen = CL_SOLDIER_Y_CAPACITY * CL_SOLDIER_X_CAPACITY;
		
		// Cell 0 is always the army slot. Other cells are offset by the page, as in
		// CL_Soldier_run.
		int realIdx = 0;
		if (idx == 0) {
			realIdx = 0;
		}
		else {
			realIdx = curPage * onePageLen + idx;
		}
		
		// Nothing is drawn for a slot whose type is -1.
		if (CL_Soldier_Info_types[realIdx] == -1 || realIdx < 0)
			return;
		
			count = (int)CL_Soldier_Info_nums[realIdx];	

			id = CL_Soldier_Info_types[realIdx];		

			buf = Soldier.getName(id);
			img_id = UtilAPI.getAsynchronousIcon(Soldier.getIcon_self(id), 1);
			
			w = BaseRes.getResWidth(img_id, 0);
			h = BaseRes.getResHeight(img_id, 0);
			
			cW = ELE_WIDTH - 12;
			
			BaseRes.drawPng(	img_id,
					x + (ELE_WIDTH - w) / 2,
					y + 6,
					0);
			// Counts of 1 or less are not drawn. Larger counts are right-aligned at the bottom of
			// the icon.
			if(count > 1) {
				int fontColor = 5;
				int fontW;
				fontW = UtilAPI.drawNum(fontColor, count, -1, 0, 0, false);
				UtilAPI.drawNum(fontColor, count, -1, x + ELE_WIDTH - 6 - fontW, y + 6 + h - UtilAPI.getNumH(fontColor), true);	
			}									
			
			// Names narrower than the text width are centred. Wider ones scroll in a roll field
			// named by the page-local cell index, which CL_Soldier_destroy removes.
			int buflen = BasePaint.getStringWidth(buf);
			if( buflen < cW )
				x += (cW - buflen) / 2;
			
			// The name goes in the band below the 50 px icon area, centred vertically in what is
			// left of the cell.
			y += 50 + (ELE_HEIGHT - 50 - BasePaint.getFontHeight()) / 2;
			RollField.draw(
					"DEPOT_MANAGE_ELE_ROLL_FIELD_NAME" + idx,
					buf,
					x + 6,
					y,
					cW,
					CL_SOLDIER_cmd_selIdx == idx,
					0xb3b3b3);
	}
	
	private static void CL_Soldier_drawTip()
	{
		// Shown only for a hovered live cell.
		if(CL_SOLDIER_cmd_selState == 0 || CL_SOLDIER_cmd_selIdx < 0 || CL_SOLDIER_cmd_selIdx >= CL_SOLDIER_cmd_aliveNum)
			return;
		final String CL_CMD_PARENT_NAME = "GENERAL_MANAGER_M_CL_SOLDIER_CMD_LIST_NAME";
		String cmdName = CL_CMD_PARENT_NAME + "_INDEX_" + CL_SOLDIER_cmd_selIdx;
		int bx = Command.getCmdWidth(cmdName) / 2;
		int by = Command.getCmdHeight(cmdName) / 2;
		int x = CommandList.getGroupCmdPosX(CL_CMD_PARENT_NAME, cmdName) + bx;
		int y = CommandList.getGroupCmdPosY(CL_CMD_PARENT_NAME, cmdName) + by;
		int px = CL_UI_X;
		int py = CL_UI_Y;
		int mw = CL_UI_W;
		int mh = CL_UI_H;
		int clr = 0x7ef8c3;
		
		String str = null;
		
			// Cell 0 prompts for a type when none is set, and otherwise says the army can be
			// adjusted. Every grid cell shares one prompt.
			if(CL_SOLDIER_cmd_selIdx == 0)
			{
				if(CL_Soldier_Info_types[0] == -1) {
					str = SentenceExtraction.getSentenceByTitle(2339, "di_选择所带兵种", null);
				}
				else {
					str = SentenceExtraction.getSentenceByTitle(2340, "di_点击可调整部队", null);
				}
			}
			else
			{
				str = SentenceExtraction.getSentenceByTitle(2341, "di_点击改变带兵类型", null);
			}
			UtilAPI.paintTipStr(str, 0, x, y, -1, -1, bx, by, px, py, mw, mh, 0, clr);
		

	}
	
	public static int CL_Soldier_getChangeSoliderType()
	{
		// Holds the type from the last grid-cell press. It keeps that value until another cell is
		// pressed.
		return CL_Soldier_changeSoliderType;
	}
	
	public static int[] ATB_getPoint()
	{
		// Returns the live array, not a copy. Slots 0..2 are the pending additions and slot 3 the
		// remainder. It is null after ATB_destroy.
		return ATB_addPoints;
	}
	
/** 
 * 加点 初始化等数据
 */
	private static void ATB_init(int x, int y, int w, int h)
	{	
		// The ATB block takes the lower part of the middle column. Its content is inset 8 px, with
		// the boxes 3 px higher than the icons.
		ATB_UI_POS_X = x;
		ATB_UI_POS_Y = y;
		ATB_UI_WIDTH = w;
		ATB_UI_HEIGHT = h;
		
		// Icon column at ATB_CONTENT_X, value boxes right after the icon width plus 4.
		ATB_CONTENT_X = x + 8;
		ATB_CONTENT_Y = y + 8 + 3;

		int off = 9192;
		int w1 = BaseRes.getResWidth(off, 0);
		int h1 = BaseRes.getResHeight(off, 0);
		
		// Two box columns share the width with two icon columns.
		ATB_BOX_X = ATB_CONTENT_X + w1 + 4;
		ATB_BOX_Y = ATB_CONTENT_Y - 3;
		
		// Worked: width 200 and icon 20 give (200 - 8 - 16 - 40) / 2 = 68 px per box.
		ATB_BOX_WIDTH = (ATB_UI_WIDTH - 8 - 16 - (w1 << 1)) / 2;
		ATB_BOX_HEIGHT = UtilAPI.getNumH(5) + (2 * 3);
		
		
		int addH = BaseRes.getResHeight(8231, 0);
		
		// The block height is divided into ten rows, and each attribute line takes one.
		ATB_LINE_SPACE = h / 10;
		
		// Slot 3 is filled by ATB_run from the server's point count once a general is selected.
		ATB_addPoints = new int[4];
		ATB_lastManagerIndex = -1;
		confireAll = new int[2];
		
		/*
		 * 加点九宫格
		 */
		int		btn_x = ATB_BOX_X + ATB_BOX_WIDTH + 4;

		// The grid starts right of the value boxes, vertically centred on row 1.
		int		baseX = btn_x;
		int		baseY = ATB_BOX_Y + ATB_LINE_SPACE + (ATB_BOX_HEIGHT - addH) / 2;
		
		String CMD_PARENT_NAME = "GENERAL_MANAGER_M_ATB_ADD_POINT_CMD_LIST";
		// Each 3x3 grid row is two attribute rows apart, so its rows sit on attribute rows 1, 3
		// and 5. Those are the rows whose pending points ATB_paint shows, via i / 2 for i = 1, 3,
		// 5.
		if(CommandList.newCmdGroup(CMD_PARENT_NAME) == 0)
		{
			int img_id = 8236;
			w1 = BaseRes.getResWidth(img_id, 0);
			h1 = BaseRes.getResHeight(img_id, 0);
			int ty = baseY;
			// Columns per row: 0 adds one point, 1 removes one, 2 moves everything, as ATB_run
			// interprets index % 3.
			for(int i0 = 0; i0 < 3; ++ i0)
			{
				int tx = baseX;
				for(int i1 = 0; i1 < 3; ++ i1)
				{
					String cmd_name = CMD_PARENT_NAME + "_INDEX_" + (i0 * 3 + i1);
					Command.newCmd(cmd_name, w1, h1);
					CommandList.addGroupCmd(CMD_PARENT_NAME, cmd_name, tx, ty);
				
					tx += w1;
				}
				// Rows move down two line spaces.
				ty += (ATB_LINE_SPACE << 1);
			}
			
			
			// 另加一个确认按钮
			int			event = 3;
			// extra_H centres the confirm button on an icon-sized row.
			int			fontSize = UtilAPI.getButtonHeight(event);
			int			extra_H = (BaseRes.getResHeight(9192, 0) - fontSize);
			int			okX = baseX + w1;
			// The confirm button is index 9, to the right of the grid, on row 7. Its position is
			// saved in confireAll.
			int			okY = ATB_CONTENT_Y + ATB_LINE_SPACE * 7 + extra_H / 2;
			confireAll[0] = okX;
			confireAll[1] = okY;
			
			// Index 9 makes ATB_run see index >= 9 as the confirm press.
			String cmd_name = CMD_PARENT_NAME + "_INDEX_" + 9;
			Command.newCmd(cmd_name, event, 2570, 2570);
			CommandList.addGroupCmd(CMD_PARENT_NAME, cmd_name, okX, okY);
		}
		
		// The status-9 grid copies the same nine positions and has no confirm button.
		CMD_PARENT_NAME = "GENERAL_MANAGER_M_ATB_ADD_POINT_CMD_JIEGU_LIST";
		if(CommandList.newCmdGroup(CMD_PARENT_NAME) == 0)
		{
			int img_id = 8236;
			w1 = BaseRes.getResWidth(img_id, 0);
			h1 = BaseRes.getResHeight(img_id, 0);
			int ty = baseY;
			for(int i0 = 0; i0 < 3; ++ i0)
			{
				int tx = baseX;
				for(int i1 = 0; i1 < 3; ++ i1)
				{
					String cmd_name = CMD_PARENT_NAME + "_INDEX_" + (i0 * 3 + i1);
					Command.newCmd(cmd_name, w1, h1);
					CommandList.addGroupCmd(CMD_PARENT_NAME, cmd_name, tx, ty);
				
					tx += w1;
				}
				ty += (ATB_LINE_SPACE << 1);
			}
		}
		
		// The self list: index 0 is a small button at row 5 of the grid column, and indices 1..3
		// are three standard buttons. ATB_run maps 0..3 to GeneralManage tabs 4, 7, 6 and 8, with
		// states 5, 6, 7 and 8.
		String CL_CMD_PARENT_NAME = "GENERAL_MANAGER_M_ATB_SELF_CMD_LIST";
		if(CommandList.newCmdGroup(CL_CMD_PARENT_NAME) == 0)
		{        
			int cmdName_1 = baseX;
			// w1 and h1 still hold the grid button size from the groups above.
			int cmdName_2 = baseY + (ATB_LINE_SPACE * 5);
			String cmd_name = CL_CMD_PARENT_NAME + "_INDEX_" + 0;
			Command.newCmd(cmd_name, w1, h1);
			CommandList.addGroupCmd(CL_CMD_PARENT_NAME, cmd_name, cmdName_1, cmdName_2);
			
			int			event = 3;
			// Three buttons share the width with four equal gaps.
			int			extra_w = (ATB_UI_WIDTH - (UtilAPI.getButtonWidth(event) * 3)) / 4;
			int[]		cmds = {
					2578,
					2577,
					2649
			};
			
			int tx = ATB_CONTENT_X + extra_w;
			int ty = ATB_CONTENT_Y + ATB_LINE_SPACE * 7 + UtilAPI.getButtonHeight(2);
			// The first ty value is replaced, so the buttons sit flush with the block's bottom
			// edge.
			ty = ATB_UI_POS_Y + ATB_UI_HEIGHT - UtilAPI.getButtonHeight(event);
			for(int i = 0 ; i < 3 ; i ++)
			{
				int CommandIndex = cmds[i];
				int Cmdx = CommandIndex;
				int Cmdy = CommandIndex;
				cmd_name = CL_CMD_PARENT_NAME + "_INDEX_" + (i + 1);
				Command.newCmd(cmd_name, event, Cmdx, Cmdy);
				CommandList.addGroupCmd(CL_CMD_PARENT_NAME, cmd_name, tx, ty);
				tx += UtilAPI.getButtonWidth(event) + extra_w;
			}
		}
				
		// Same layout as the self list. ATB_run runs it only for status-9 generals, where index 3
		// opens tab 15 in state 17 and any other index shows a tip.
		CL_CMD_PARENT_NAME = "GENERAL_MANAGER_M_ATB_FIRE_CMD_LIST";
		if(CommandList.newCmdGroup(CL_CMD_PARENT_NAME) == 0)
		{
			int cmdName_1 = baseX;
			int cmdName_2 = baseY + (ATB_LINE_SPACE * 5);
			String cmd_name = CL_CMD_PARENT_NAME + "_INDEX_" + 0;
			Command.newCmd(cmd_name, w1, h1);
			CommandList.addGroupCmd(CL_CMD_PARENT_NAME, cmd_name, cmdName_1, cmdName_2);
			int			event = 3;
			int			extra_w = (ATB_UI_WIDTH - (UtilAPI.getButtonWidth(event) * 3)) / 4;
			// Only the third label differs from the self list.
			int[]		cmds = {
					2578,
					2577,
					955
			};
			
			int tx = ATB_CONTENT_X + extra_w;
			int ty = ATB_CONTENT_Y + ATB_LINE_SPACE * 7 + UtilAPI.getButtonHeight(2);
			ty = ATB_UI_POS_Y + ATB_UI_HEIGHT - UtilAPI.getButtonHeight(event);
			for(int i = 0 ; i < 3 ; i ++)
			{
				int CommandIndex = cmds[i];
				int Cmdx = CommandIndex;
				int Cmdy = CommandIndex;
				cmd_name = CL_CMD_PARENT_NAME + "_INDEX_" + (i + 1);
				Command.newCmd(cmd_name, event, Cmdx, Cmdy);
				CommandList.addGroupCmd(CL_CMD_PARENT_NAME, cmd_name, tx, ty);
				tx += UtilAPI.getButtonWidth(event) + extra_w;
			}
		}
		
		//	俘获
		CL_CMD_PARENT_NAME = "GENERAL_MANAGER_M_ATB_CAPTIVED_CMD_LIST";
		// Captured generals (managerState 3) get one centred button on row 8. It opens
		// GeneralManage tab 10 in state 10.
		if(CommandList.newCmdGroup(CL_CMD_PARENT_NAME) == 0)
		{
			int			event = 27;			
			// Centred horizontally in the block.
			int			extra_w = (ATB_UI_WIDTH - UtilAPI.getButtonWidth(event))/2;

			
			int tx = ATB_CONTENT_X + extra_w;
			// Row 8 of the ten-row layout.
			int ty = ATB_CONTENT_Y + ATB_LINE_SPACE * 8;
			
			int CommandIndex = 3221;
			int Cmdx = CommandIndex;
			int Cmdy = CommandIndex;
			String	cmd_name = CL_CMD_PARENT_NAME + "_INDEX_" + (0);
			Command.newCmd(cmd_name, event, Cmdx, Cmdy);
			CommandList.addGroupCmd(CL_CMD_PARENT_NAME, cmd_name, tx, ty);
			}
	}


	
	private static void ATB_destroy()
	{
		// Later reads of ATB_addPoints need ATB_run to create it again, which the reset in
		// ATB_init (last index -1) forces.
		ATB_addPoints = null;
		CommandList.destroy("GENERAL_MANAGER_M_ATB_ADD_POINT_CMD_LIST", true);
		CommandList.destroy("GENERAL_MANAGER_M_ATB_SELF_CMD_LIST", true);
		CommandList.destroy("GENERAL_MANAGER_M_ATB_CAPTIVED_CMD_LIST", true);
		BaseRes.clearSprite("GENERAL_MANAGER_MFREE_POINTS_EFFECT", true);
	}
	
	private static void ATB_run()
	{
		// The block has no input without a selected general.
		if(managerSortIndex == -1)
			return;
		
		// A new selection reloads the points and drops any pending allocation.
		if(ATB_lastManagerIndex != managerSortIndex)
		{
			ATB_addPoints = null;
			ATB_addPoints = new int[4];//最后用来存储剩余点数
			ATB_freePoints = General.getPotentialPoint(0, managerDataIndex);
			ATB_addPoints[3] = ATB_freePoints;
			ATB_lastManagerIndex = managerSortIndex;
		}
		else
		{
			// A change in the server's potential points also discards the pending allocation. This
			// happens after a confirmed add, or when points arrive while the screen is open.
			int own = General.getPotentialPoint(0, managerDataIndex);
			if(own != ATB_freePoints)
			{
				ATB_addPoints = null;
				ATB_addPoints = new int[4];
				ATB_freePoints = own;
				ATB_addPoints[3] = ATB_freePoints;
				ATB_lastManagerIndex = managerSortIndex;
			}
		}
		
		// Grid and button input are frozen while a tip is shown.
		if(!UtilAPI.isHaveTip() && !valneRen.game.UtilAPI.isHaveTip())
		{
			int index = -1;
			
			// Captured generals get only the captive button. Status 9 is rechecked before the
			// prison screen opens.
			if(managerState == 3)
			{
				index = CommandList.run("GENERAL_MANAGER_M_ATB_CAPTIVED_CMD_LIST");
				if(index >= 0)
				{
					if(General.getStatus(0, managerDataIndex) == 9)
					{
						valneRen.game.UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2441, "di_提示等待解雇", null));
					}
					else
					{
						GeneralManage.hd_setInCmdNmChoosedTabState(10, managerDataIndex);
						if(GeneralManage.hd_isInCmdNmChoosedTabState())
						{
							state = 10;
						}
					}
				}
			}
			else
			{
				//先分配潜力点
				if(ATB_freePoints > 0)
				{
					//未点击或取消点击
					ATB_ADD_POINT_CMD_LIST_INDEX = -1;
					// Grid hover is cleared each frame and kept only while a general has free
					// points.
					ATB_ADD_POINT_CMD_LIST_STATE = 0;
					
					// Status-9 generals get the dummy grid, where any press shows the tip and
					// returns without running the self buttons.
					if(General.getStatus(0, managerDataIndex) == 9)
					{
						index = CommandList.run("GENERAL_MANAGER_M_ATB_ADD_POINT_CMD_JIEGU_LIST");
						if(index >= 0)
						{
							valneRen.game.UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2441, "di_提示等待解雇", null));
							return;
						}
						else
						{
							if(stringCmp(CommandList.getSelectCmdListName(), "GENERAL_MANAGER_M_ATB_ADD_POINT_CMD_LIST"))
							{
								ATB_ADD_POINT_CMD_LIST_INDEX = CommandList.getSelectIdx();
								ATB_ADD_POINT_CMD_LIST_STATE = CommandList.getSelectState();
							}
						}
					}
					else
					{
						
						// Indices 0..8 edit the allocation and 9 confirms.
						index = CommandList.run("GENERAL_MANAGER_M_ATB_ADD_POINT_CMD_LIST");
						if(index >= 0)
						{
							if(index < 9)
							{
								// row chooses the attribute slot and col the operation.
								int row = index / 3;
								int col = index % 3;
								
				                // Worked: with [0,0,0,5], column 0 on row 1 gives [0,1,0,4].
				                // Column 2 then moves the whole remainder, giving [0,5,0,0], and a
				                // second column 2 press returns it all to [0,0,0,5].
				                if (col == 0 && ATB_addPoints[3] > 0)
				                {
				                	ATB_addPoints[row]++;
				                    ATB_addPoints[3]--;
				                }
				                else if (col == 1 && ATB_addPoints[row] > 0)
				                {
				                	ATB_addPoints[row]--;
				                    ATB_addPoints[3]++;
				                }
				                else if (col == 2)
				                {
				                    // Column 2 fills the row from the remainder when any is left.
				                    // Otherwise it empties the row back into the remainder.
				                    if (ATB_addPoints[3] > 0)
				                    {
				                    	ATB_addPoints[row] += ATB_addPoints[3];
				                    	ATB_addPoints[3] = 0;
				                    }
				                    else if (ATB_addPoints[row] > 0)
				                    {
				                    	ATB_addPoints[3] += ATB_addPoints[row];
				                    	ATB_addPoints[row] = 0;
				                    }
				                }
							}
							else
							{
								// Confirm opens GeneralManage tab 9 in state 9 only when something
								// is allocated. An empty allocation shows a tip.
								if(General.getStatus(0, managerDataIndex) != 9)
								{
									// ATB_getPoint lets GeneralManage read the allocation.
									if(ATB_addPoints[0] > 0 || ATB_addPoints[1] > 0 || ATB_addPoints[2] > 0)
									{
										GeneralManage.hd_setInCmdNmChoosedTabState(9, managerDataIndex);
										if(GeneralManage.hd_isInCmdNmChoosedTabState())
										{
											state = 9;
										}
									}
									else
									{
										UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2342, "di_分配点数", null), 1);
									}
								}
							}
						}
						else
						{
							if(stringCmp(CommandList.getSelectCmdListName(), "GENERAL_MANAGER_M_ATB_ADD_POINT_CMD_LIST"))
							{
								ATB_ADD_POINT_CMD_LIST_INDEX = CommandList.getSelectIdx();
								ATB_ADD_POINT_CMD_LIST_STATE = CommandList.getSelectState();
							}
						}
					}
				}
				
				// Status-9 generals get the fire list instead of the self list.
				if(General.getStatus(0, managerDataIndex) == 9)
				{
					ATB_SELF_CMD_LIST_INDEX = -1;
					ATB_SELF_CMD_LIST_STATE = 0;
					index = CommandList.run("GENERAL_MANAGER_M_ATB_FIRE_CMD_LIST");
					if(index >= 0)
					{
						switch(index)
						{
						// Only index 3 acts, opening GeneralManage tab 15 in state 17.
						case 3:
							GeneralManage.hd_setInCmdNmChoosedTabState(15, managerDataIndex);
							if(GeneralManage.hd_isInCmdNmChoosedTabState())
							{
								state = 17;
							}
							break;
							
						// Indices 0..2 only show the tip for status-9 generals.
						default:
							valneRen.game.UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2441, "di_提示等待解雇", null));
							break;
						}
					}
				}
				else
				{
					//战斗属性修改
					ATB_SELF_CMD_LIST_INDEX = -1;
					ATB_SELF_CMD_LIST_STATE = 0;
					// The self list maps indices 0..3 to GeneralManage tabs 4, 7, 6 and 8, with
					// states 5, 6, 7 and 8. Each state is set only if GeneralManage accepted.
					index = CommandList.run("GENERAL_MANAGER_M_ATB_SELF_CMD_LIST");
					if(index >= 0)
					{
						// Index 0 is the small button on grid row 5. Indices 1..3 are the bottom
						// buttons.
						if(index == 0)
						{
							GeneralManage.hd_setInCmdNmChoosedTabState(4, managerDataIndex);
							if(GeneralManage.hd_isInCmdNmChoosedTabState())
							{
								state = 5;
							}
						}
						else if(index == 1)
						{
							GeneralManage.hd_setInCmdNmChoosedTabState(7, managerDataIndex);
							if(GeneralManage.hd_isInCmdNmChoosedTabState())
							{
								state = 6;
							}
						}
						else if(index == 2)
						{
							GeneralManage.hd_setInCmdNmChoosedTabState(6, managerDataIndex);
							if(GeneralManage.hd_isInCmdNmChoosedTabState())
							{
								state = 7;
							}
						}
						else
						{
							GeneralManage.hd_setInCmdNmChoosedTabState(8, managerDataIndex);
							if(GeneralManage.hd_isInCmdNmChoosedTabState())
							{
								state = 8;
							}
						}
					}
					else
					{
						if(stringCmp(CommandList.getSelectCmdListName(), "GENERAL_MANAGER_M_ATB_SELF_CMD_LIST"))
						{
							ATB_SELF_CMD_LIST_INDEX = CommandList.getSelectIdx();
							ATB_SELF_CMD_LIST_STATE = CommandList.getSelectState();
						}
					}
				}
			}
		}
	}
	
	private static void ATB_paint()
	{
		int gsm = 0;
		
		// All reads below use list 0 and the selected general's data index.
		int gmi = GeneralManager_M.managerDataIndex;
		// The panel box is drawn even when no general is selected.
		drawLabelPanelBox(ATB_UI_POS_X, ATB_UI_POS_Y, ATB_UI_WIDTH, ATB_UI_HEIGHT);
		
		// Everything after the box needs a selected general.
		if(GeneralManager_M.managerSortIndex < 0)
			return;
		
		int index = 0;
		String listName = null;
		
		// Captured generals show only the captive button.
		if(managerState == 3)
		{
			listName = "GENERAL_MANAGER_M_ATB_CAPTIVED_CMD_LIST";
			CommandList.draw(listName);
		}
		else
		{
			// Status-9 generals show the fire list and a remaining-time countdown at the confirm
			// position.
			if(General.getStatus(0, managerDataIndex) == 9)
			{
				listName = "GENERAL_MANAGER_M_ATB_FIRE_CMD_LIST";
				CommandList.draw(listName);
				
				String listIndexName_3 = listName + "_INDEX_" + 3;
				int srcX = CommandList.getGroupCmdPosX(listName, listIndexName_3);
				int srcY = CommandList.getGroupCmdPosY(listName, listIndexName_3);
				int resWidth = BaseRes.getResWidth(9001, index);
				
				// The remaining time is divided by 1000 before formatting. Nothing is drawn unless
				// it is positive, because the string stays empty.
				long lastTime = General.getSackRemainTime(gsm, gmi) / 1000;
				String info = "";						
				if(lastTime > 0)
				{
					info += valneRen.game.UtilAPI.secondToClockType(lastTime);
				}
				
				BasePaint.setColor(0x7ef8c3);
				// Uses confireAll, the add-point confirm position saved by ATB_init.
				BasePaint.drawString(info, confireAll[0], confireAll[1], 0);
			}
			else
			{
				listName = "GENERAL_MANAGER_M_ATB_SELF_CMD_LIST";
				CommandList.draw(listName);
			}
			
			String index_0 = listName + "_INDEX_" + "0";
			int startX = CommandList.getGroupCmdPosX(listName, index_0);
			int startY = CommandList.getGroupCmdPosY(listName, index_0);
			
			int res = -1;
			
			// The small index-0 button shows its hover image only while hovered.
			if(ATB_SELF_CMD_LIST_INDEX == 0 && ATB_SELF_CMD_LIST_STATE > 0)
				res = 8233;
			else
				res = 8231;
			
			BaseRes.drawPng(res, startX, startY, index);
			
			// The grid images are drawn only while the general has free points, which matches
			// ATB_run running the grid only in that case.
			if(General.getStatus(0, managerDataIndex) == 9)
			{
				if(ATB_freePoints > 0)
				{
					// Images per column: resID for hovered, resID1 for normal.
					int[] resID = {8233, 8234, 8236};
					int[] resID1 = {8231, 8232, 8235};
					res = -1;
					
					String listName_jieGu = "GENERAL_MANAGER_M_ATB_ADD_POINT_CMD_JIEGU_LIST";
					
					for(int i = 0; i < 3; i++)
					{
						for(int j = 0; j < 3; j++)
						{
							String index_x = listName_jieGu + "_INDEX_" + (i*3 + j);
							startX = CommandList.getGroupCmdPosX(listName_jieGu, index_x);
							startY = CommandList.getGroupCmdPosY(listName_jieGu, index_x);
							
							// Hover compares against the add-point list's index. ATB_run stores
							// that index whichever grid it ran.
							if(ATB_ADD_POINT_CMD_LIST_INDEX == (i*3 + j) && ATB_ADD_POINT_CMD_LIST_STATE > 0)
								res = resID[j];
							else
								res = resID1[j];
							
							BaseRes.drawPng(res, startX, startY, index);
						}
					}
					
					CommandList.draw(listName_jieGu);
					
					String index_9 = listName_jieGu + "_INDEX_" + "9";
					startX = CommandList.getGroupCmdPosX(listName_jieGu, index_9);
					startY = CommandList.getGroupCmdPosY(listName_jieGu, index_9);
					int j_btnH = UtilAPI.getButtonHeight(2);
					res = 9194;
					
					BaseRes.drawPng(res, startX - (BaseRes.getResWidth(res, index) + 4), startY + (j_btnH - BaseRes.getResWidth(res, index)) / 2, index);
				}
			}
			else
			{
				if(ATB_freePoints > 0)
				{
					int[] resID = {8233, 8234, 8236};
					int[] resID1 = {8231, 8232, 8235};
					res = -1;
					
					String listName_addPoint = "GENERAL_MANAGER_M_ATB_ADD_POINT_CMD_LIST";
					
					for(int i = 0; i < 3; i++)
					{
						for(int j = 0; j < 3; j++)
						{
							String index_x = listName_addPoint + "_INDEX_" + (i*3 + j);
							startX = CommandList.getGroupCmdPosX(listName_addPoint, index_x);
							startY = CommandList.getGroupCmdPosY(listName_addPoint, index_x);
							
							if(ATB_ADD_POINT_CMD_LIST_INDEX == (i*3 + j) && ATB_ADD_POINT_CMD_LIST_STATE > 0)
								res = resID[j];
							else
								res = resID1[j];
							
							BaseRes.drawPng(res, startX, startY, index);
						}
					}
					
					CommandList.draw(listName_addPoint);
					
					String index_9 = listName_addPoint + "_INDEX_" + "9";
					startX = CommandList.getGroupCmdPosX(listName_addPoint, index_9);
					startY = CommandList.getGroupCmdPosY(listName_addPoint, index_9);
					int j_btnH = UtilAPI.getButtonHeight(2);
					res = 9194;
					
					BaseRes.drawPng(res, startX - (BaseRes.getResWidth(res, index) + 4), startY + (j_btnH - BaseRes.getResWidth(res, index)) / 2, index);
				}
			}
		}
		
		//画属性图标
		int[] icons = {9192, 9205, 9196, 9207,  9195, 9203,  9193, 9199,  9204};
		// Nine icons go down the left column. The ninth is moved to the top of the right column.
		int startX = ATB_CONTENT_X;
		int startY = ATB_CONTENT_Y;
		
		for(int i = 0; i < icons.length; i++)
		{
			// The last icon sits right of the value boxes, at the top row.
			if(i == (icons.length - 1))
			{
				startX = ATB_BOX_X + ATB_BOX_WIDTH + 4;
				startY = ATB_CONTENT_Y;
			}
			
			BaseRes.drawPng(icons[i], startX, startY, index);
			startY += ATB_LINE_SPACE;
		}
		
		//画底框
		startX = ATB_BOX_X;
		startY = ATB_BOX_Y;
		
		// Nine boxes follow the same layout: eight down the left column and the ninth at the right
		// column top.
		for(int i = 0; i < 9; i++)
		{
			if(i == 8)
			{
				startX = ATB_BOX_X + ATB_BOX_WIDTH + BaseRes.getResWidth(9204, 0) + 4; 
				startY = ATB_BOX_Y;
			}
			
			UtilAPI.drawBox(2, startX, startY,  ATB_BOX_WIDTH, ATB_BOX_HEIGHT);			
			startY += ATB_LINE_SPACE;
		}
		
		//画内容		
		int growing = General.getGrowing(gsm, gmi);
		int force = General.getForce(gsm, gmi);
		int wit = General.getAttPlus(gsm, gmi);
		int mind = General.getMind(gsm, gmi);
		int talent = General.getDefPlus(gsm, gmi);
		int govern = General.getLeadership(gsm, gmi);
		int maxLeadership = General.getArmyMax(gsm, gmi);
		int freePoints = ATB_addPoints[3];
		
		int stamina = General.getEscapeAbility(gsm, gmi);
		
		// The order of values matches the icons. Index 7 shows the unallocated remainder from
		// ATB_addPoints[3], not the server count, so it drops as points are placed.
		int[] nums = {growing, force, wit, mind, talent, govern, maxLeadership, freePoints, stamina};
		
		int fontSize = UtilAPI.getNumH(5);
		BasePaint.setFont(0, ATB_FONT_SIZE);
		
		int xspace = 2;
		startX = ATB_BOX_X + xspace;
		// Numbers are centred in the boxes. addFlag adjusts for the gap between the number height
		// and the font height.
		startY = ATB_BOX_Y + (ATB_BOX_HEIGHT - fontSize) / 2;
		
		// The vertical offset used for every drawNumStr call below.
		int addFlag = (UtilAPI.getNumH(5) - BasePaint.getFontHeight()) / 2;
		
		for(int i = 0; i < nums.length; i++)
		{
			if(i == (nums.length - 1))
			{
				startX = ATB_BOX_X + ATB_BOX_WIDTH + 4 + BaseRes.getResWidth(9192, 0) + 2;
				startY = ATB_BOX_Y + (ATB_BOX_HEIGHT - fontSize) / 2;
			}
			
			BasePaint.setColor(i == 0 ? 0x00ffff : 0xffff00);
			
			String num = "" + nums[i];
			// drawNumStr's return value is used as the x offset for the green "+N" suffix.
			int lastNumX = UtilAPI.drawNumStr(num, -1, startX, startY + addFlag, true);
			
			// Rows 1, 3 and 5 take pending points from slots 0, 1 and 2 (i / 2), matching the grid
			// rows.
			if(i == 1 || i == 3 || i == 5)
			{
				int pointIdx = i / 2;
				if (ATB_addPoints[pointIdx] > 0)
	            {
	                BasePaint.setColor(0x00ff00);
	                num = "+" + ATB_addPoints[pointIdx];
	                UtilAPI.drawNumStr(num, -1, startX + lastNumX, startY + addFlag, true);
	            }
			}
			
			startY += ATB_LINE_SPACE;
		}
		
		//画统御状态剩余时间
		if (General.getLeadershipUseItem(gmi) != -1)
        {   
			// When the leadership item is in effect, its remaining time is shown on row 6 of the
			// right column after dividing by 1000. Nothing is drawn unless the value is positive.
			long lastTime = General.getLeadershipStateTime(gmi);        	
        	if(lastTime > 0)
        	{
        		// Places the text just right of the row-6 icon.
        		int resWidth = BaseRes.getResWidth(8231, index);
        		String info = UtilAPI.secondToClockType(lastTime / 1000);
        		startX = ATB_BOX_X + ATB_BOX_WIDTH + 4 + resWidth + 4;
        		startY = ATB_BOX_Y + ATB_LINE_SPACE * 6;
        		BasePaint.setColor(0x7ef8c3);
            	
            	BasePaint.drawString(info, startX, startY + (ATB_BOX_HEIGHT - BasePaint.getFontHeight()) / 2, 0);
            }
        }
		
		// Resets the font set for the numbers before the sprite draw.
		BasePaint.resetDefaultFont();
		
		//绘制特效
		if(CM_isShowLevelUpEffect && managerState != 3)
		{
			// The free-point sprite plays only while the selected general has a level-up effect,
			// is not captured and has free points.
			if(ATB_freePoints > 0)
			{
				String imgNm = "GENERAL_MANAGER_MFREE_POINTS_EFFECT";
				// The sprite is positioned and looped only when newSprite returns something other
				// than 2. It is drawn and advanced every frame after that.
				if(BaseRes.newSprite(imgNm, 8822, index, 0) != 2)
				{
					BaseRes.moveSprite(imgNm,  ATB_BOX_X + ATB_BOX_WIDTH / 2 - 5,  ATB_BOX_Y + ATB_LINE_SPACE * 7 + ATB_LINE_SPACE / 2 - 5);
					BaseRes.playSprite(imgNm, 0, -1);
				}
				
				BaseRes.drawSprite(imgNm, 0);
				BaseRes.runSprite(imgNm);
			}
		}
	}
	


	private static void PF_init(int x, int y, int w, int h) {
		// PF fills the middle image. Layout works at the 12-point font, whose height is cached.
		PF_UI_POS_X = x;
		PF_UI_POS_Y = y;
		PF_UI_W = w;
		PF_UI_H = h;
		// The font is set only to measure height and is reset at the end of the method.
		BasePaint.setFont(0, 12);
		PF_FONT_HEIGHT = BasePaint.getFontHeight();

		int xc = x + 8;
		int yc = y + 5;
		int speaceX = 4;

		// The name row starts right of the portrait.
		xc += PF_HEAD_ICON_X + PF_HEAD_ICON_W + speaceX;
		int resWidth = BaseRes.getResWidth(8225, 0);
		int resHeight = BaseRes.getResHeight(8225, 0);
		int h1 = 0, h2 = 0;
		// The rename icon is pinned to the right edge, and the name box fills the space before it.
		PF_TOP_ICON_GAI_POS_X = x + w - 8 - resWidth;

		PF_TOP_NAME_BOX_X = xc;
		PF_TOP_NAME_BOX_WIDTH = PF_TOP_ICON_GAI_POS_X - speaceX
				- PF_TOP_NAME_BOX_X;
		PF_TOP_NAME_BOX_HEIGHT = PF_FONT_HEIGHT + 6;
		// The taller of the rename icon and the name box sets the row height h1. The shorter one
		// is centred within it.
		if (resHeight > PF_TOP_NAME_BOX_HEIGHT) {
			h1 = resHeight;
			PF_TOP_ICON_GAI_POS_Y = yc;
			PF_TOP_NAME_BOX_Y = yc + (h1 - PF_TOP_NAME_BOX_HEIGHT) / 2;
		} else {
			h1 = PF_TOP_NAME_BOX_HEIGHT;
			PF_TOP_NAME_BOX_Y = yc;
			PF_TOP_ICON_GAI_POS_Y = yc + (h1 - resHeight) / 2;
		}

		PF_TOP_SUOZAI_BOX_HEIGHT = PF_FONT_HEIGHT + 6;
		// Three info rows share what is left of the portrait height. Worked: portrait 88, h1 20,
		// font 14 gives (88 - 20 - 42) / 3 = 8 px gaps.
		PF_TOP_SUOZAI_LINE_SPACE = (PF_HEAD_ICON_H - h1 - 3 * PF_FONT_HEIGHT) / 3;
		yc += h1 + PF_TOP_SUOZAI_LINE_SPACE;
		PF_TOP_SUOZAI_TITLE_X = xc;
		PF_TOP_SUOZAI_TITLE_Y = yc
				+ (PF_FONT_HEIGHT - BaseRes.getResHeight(9197, 0)) / 2;
		resWidth = BaseRes.getResWidth(9200, 0);
		PF_TOP_SUOZAI_BOX_X = PF_TOP_SUOZAI_TITLE_X + resWidth;
		PF_TOP_SUOZAI_BOX_Y = yc - 3;
		PF_TOP_SUOZAI_BOX_WIDTH = x + w - 8 - PF_TOP_SUOZAI_BOX_X;
		PF_TOP_SUOZAI_BOX_HEIGHT = PF_FONT_HEIGHT + 6;

		// The bottom rows start just below the portrait.
		yc = y + 5 + PF_HEAD_ICON_H + 2;

		int a1 = 8233;
		int a1Width = BaseRes.getResWidth(a1, 0);
		int a1Height = BaseRes.getResHeight(a1, 0);
		int a2 = 9206;
		int a2Width = BaseRes.getResWidth(a2, 0);
		int a2Height = BaseRes.getResHeight(a2, 0);

		// The tallest of the two images and the number box sets the bottom row height.
		PF_BOTTOM_BOX_HEIGHT = UtilAPI.getNumH(5) + 6;
		PF_BOTTOM_LINE_HEIGHT = BaseMath.max(a1Height, a2Height);
		PF_BOTTOM_LINE_HEIGHT = BaseMath.max(PF_BOTTOM_LINE_HEIGHT,
				PF_BOTTOM_BOX_HEIGHT);
		PF_BOTTOM_LINE_SPACE = 2;
		yc += PF_BOTTOM_LINE_SPACE;

		PF_BOTTOM_TITLE_X = x + 8;
		// Titles, boxes and icons are each centred vertically in their row.
		PF_BOTTOM_TITLE_Y = yc + (PF_BOTTOM_LINE_HEIGHT - a2Height) / 2;
		PF_BOTTOM_ICON_X = x + w - 8 - 4 - a1Width;
		PF_BOTTOM_ICON_Y = yc + (PF_BOTTOM_LINE_HEIGHT - a1Height) / 2;
		PF_BOTTOM_BOX_X = PF_BOTTOM_TITLE_X + 3 + a2Width;
		PF_BOTTOM_BOX_Y = yc + (PF_BOTTOM_LINE_HEIGHT - PF_BOTTOM_BOX_HEIGHT)
				/ 2;
		PF_BOTTOMI_BOX_WIDTH = BaseRes.getResWidth(8227, 0);

		/** 初始化 ***************************************************************************************************** */
		if (CommandList.newCmdGroup("GENERAL_MANAGER_M_PF_ADD_CMD_LIST") == 0) {
			int editID = 8225;// 增加命令图标id
			int editWidth = BaseRes.getResWidth(editID, 0);
			int editHeight = BaseRes.getResHeight(editID, 0);
			String tName = "GENERAL_MANAGER_M_PF_ADD_CMD_LIST_INDEX_GAI";
			Command.newCmd(tName, editWidth, editHeight);

			CommandList.addGroupCmd("GENERAL_MANAGER_M_PF_ADD_CMD_LIST", tName,
					PF_TOP_ICON_GAI_POS_X, PF_TOP_ICON_GAI_POS_Y);

			xc = PF_BOTTOM_ICON_X;
			yc = PF_BOTTOM_ICON_Y;
			int cmdID = 8233;
			int cmdWidth = BaseRes.getResWidth(cmdID, 0);
			int cmdHeight = BaseRes.getResHeight(cmdID, 0);
			// The rename icon is index 0, and the three bottom-row icons are indices 1..3, one per
			// row. PF_run maps these to rename, then GeneralManage tabs 1, 0 and 2, with states 2,
			// 3 and 4.
			for (int i = 0; i < 3; i++) {
				tName = "GENERAL_MANAGER_M_PF_ADD_CMD_LIST_INDEX_" + i;
				Command.newCmd(tName, cmdWidth, cmdHeight);
				CommandList.addGroupCmd("GENERAL_MANAGER_M_PF_ADD_CMD_LIST",
						tName, xc, yc);
				yc += PF_BOTTOM_LINE_SPACE + PF_BOTTOM_LINE_HEIGHT;
			}
		}

		// Hover-only list. Index 0 is the name box and 1..3 the three info boxes. PF_INFO_SELECTED
		// picks which roll field scrolls, and index 3 shows the profession tip.
		if (CommandList.newCmdGroup("GENERAL_MANAGER_M_PF_INFO_CMD_LIST") == 0) {
			String tName = "GENERAL_MANAGER_M_PF_INFO_CMD_LIST_NAME";
			Command.newCmd(tName, PF_TOP_NAME_BOX_WIDTH, PF_TOP_NAME_BOX_HEIGHT);
			CommandList
					.addGroupCmd("GENERAL_MANAGER_M_PF_INFO_CMD_LIST", tName,
							PF_TOP_NAME_BOX_X, PF_TOP_NAME_BOX_Y);

			xc = PF_TOP_SUOZAI_BOX_X;
			yc = PF_TOP_SUOZAI_BOX_Y;
			// The boxes are spaced by line space plus font height, the same step PF_paint uses.
			for (int i = 0; i < 3; i++) {
				tName = "GENERAL_MANAGER_M_PF_INFO_CMD_LIST_INFO_" + i;
				Command.newCmd(tName, PF_TOP_SUOZAI_BOX_WIDTH,
						PF_TOP_SUOZAI_BOX_HEIGHT);
				CommandList.addGroupCmd("GENERAL_MANAGER_M_PF_INFO_CMD_LIST",
						tName, xc, yc);
				yc += PF_TOP_SUOZAI_LINE_SPACE + PF_FONT_HEIGHT;
			}
		}
		/** 初始化 ******************************************************************************************************** */
		BasePaint.resetDefaultFont();
	}

	private static void PF_destroy() {
		// Removes both command groups and roll fields ROLL0..ROLL3.
		CommandList.destroy("GENERAL_MANAGER_M_PF_ADD_CMD_LIST", true);
		CommandList.destroy("GENERAL_MANAGER_M_PF_INFO_CMD_LIST", true);
		// Covers every roll field name PF_paint can create: ROLL0 for the name and ROLL1..3 for
		// the info rows.
		for (int i = 0; i < 4; i++)
			RollField.destroy("GENERAL_MANAGER_M_PF_INFO_ROLL" + i);
	}

	private static void PF_run() {
		// PF input is frozen while either UtilAPI class shows a tip.
		if (UtilAPI.isHaveTip())
			return;
		if (valneRen.game.UtilAPI.isHaveTip())
			return;

		// Hover is cleared each frame and set again when this list owns the selection.
		PF_BOTTOM_ICON_SELECTED = -1;
		PF_BOTTOM_ICON_STATE = 0;
		String changeCmdListName = "GENERAL_MANAGER_M_PF_ADD_CMD_LIST";
		int cmdIndex = -1;
		// A press on any of the four icons is refused with a tip for a status-9 general.
		if ((cmdIndex = CommandList.run(changeCmdListName)) >= 0) {
			// Rename sets state 1 directly. The other three set their state only if GeneralManage
			// accepted the tab.
			if (General.getStatus(0, managerDataIndex) == 9) {
				valneRen.game.UtilAPI
						.initComTip(SentenceExtraction.getSentenceByTitle(2441,
								"di_提示等待解雇", null));
				return;
			}

			// The four if statements are separate, but one press has one index, so only one of
			// them fires.
			if (cmdIndex == 0) {// 改名
				state = 1;
				GeneralManage.initGeneralChangeName();
				GeneralManage.hd_setInGeneralChangeName(managerDataIndex);
			}
			if (cmdIndex == 1) {
				GeneralManage.hd_setInCmdNmChoosedTabState(1,
						managerDataIndex);
				if (GeneralManage.hd_isInCmdNmChoosedTabState())
					state = 2;
			}
			if (cmdIndex == 2) {
				GeneralManage.hd_setInCmdNmChoosedTabState(0, managerDataIndex);
				if (GeneralManage.hd_isInCmdNmChoosedTabState())
					state = 3;
			}
			if (cmdIndex == 3) {
				GeneralManage.hd_setInCmdNmChoosedTabState(2,
						managerDataIndex);
				if (GeneralManage.hd_isInCmdNmChoosedTabState())
					state = 4;
			}
		} else {
			if (stringCmp(changeCmdListName, CommandList.getSelectCmdListName())) {
				PF_BOTTOM_ICON_SELECTED = CommandList.getSelectIdx();
				PF_BOTTOM_ICON_STATE = CommandList.getSelectState();
			}
		}

		// The info list is run for hover only. Its press result is ignored.
		PF_INFO_SELECTED = -1;
		String infoCmdListName = "GENERAL_MANAGER_M_PF_INFO_CMD_LIST";
		// PF_INFO_SELECTED stays -1 unless this list owns the selection.
		CommandList.run(infoCmdListName);
		if (stringCmp(infoCmdListName, CommandList.getSelectCmdListName())) {
			PF_INFO_SELECTED = CommandList.getSelectIdx();
		}
	}

	private static void PF_paint() {
		String s = "";
		// 职业提示位置
		int tipX = 0, tipY = 0;

		// The background image is drawn first, even with no general selected.
		BaseRes.drawPng(8256, PF_UI_POS_X, PF_UI_POS_Y, 0);

		// Portrait and details need a selected general.
		if (managerSortIndex < 0)
			return;

		int i, xc, yc, cgIndex;

		BasePaint.setFont(0, 12);
		cgIndex = 0;
		i = managerDataIndex;

		// 头像
		xc = PF_UI_POS_X + PF_HEAD_ICON_X;
		yc = PF_UI_POS_Y + PF_HEAD_ICON_Y;
		int headID = General.getHead(cgIndex, i);
		int headWidth = BaseRes.getResWidth(headID, 0);
		int headHeight = BaseRes.getResHeight(headID, 0);

		// The portrait is centred in the portrait box and raised 13 px, leaving room for the level
		// line.
		BaseRes.drawPng(headID, xc + (PF_HEAD_ICON_W - headWidth) / 2, yc
				+ (PF_HEAD_ICON_H - headHeight) / 2 - 13, 0);
		// 武将等级
		int lvl = General.getLevel(cgIndex, i);
		s = "" + lvl
				+ SentenceExtraction.getSentenceByTitle(1586, "di_级", null);
		int w = BasePaint.getStringWidth(s);
		xc = xc + (PF_HEAD_ICON_W - w) / 2;
		// The level text is centred in a 20 px band 54 px below the portrait box top.
		yc = yc + 54 + (20 - BasePaint.getFontHeight()) / 2;
		BasePaint.setColor(0x00FFFB5D);
		BasePaint.drawString(s, xc, yc, 0);

		// 改名
		int comID = 8225;
		// The rename icon swaps to its hover image while the PF add list reports index 0 hovered.
		if (PF_BOTTOM_ICON_SELECTED == 0 && PF_BOTTOM_ICON_STATE != 0) {
			comID = 8226;
		}
		BaseRes.drawPng(comID, PF_TOP_ICON_GAI_POS_X, PF_TOP_ICON_GAI_POS_Y, 0);
		// 框
		UtilAPI.drawBox(2, PF_TOP_NAME_BOX_X,
				PF_TOP_NAME_BOX_Y, PF_TOP_NAME_BOX_WIDTH, PF_TOP_NAME_BOX_HEIGHT);
		// Names narrower than the box are centred. Wider names scroll in ROLL0, which runs while
		// the name box is hovered.
		s = General.getName(cgIndex, i);
		w = BasePaint.getStringWidth(s);
		int w1 = PF_TOP_NAME_BOX_WIDTH - 10;
		xc = PF_TOP_NAME_BOX_X + 5;
		yc = PF_TOP_NAME_BOX_Y + 3;
		// w1 leaves 5 px padding on each side of the box.
		if (w < w1) {
			xc = xc + (w1 - w) / 2;
			BasePaint.drawString(s, xc, yc, 0);
		} else
			RollField.draw("GENERAL_MANAGER_M_PF_INFO_ROLL0", s, xc, yc, w1,
					PF_INFO_SELECTED == 0, 0x00F8DE49);

		// The three info rows hold the fief's city name, the fief name and the profession.
		int fiefIndex = Fief.getIdx(General.getOwnFiefIds(cgIndex, i));
		String foutine = City.getNames(Fief.getCityId(fiefIndex));
		String belong = Fief.getName(fiefIndex);
		String cmNm = General.getProf(cgIndex, i);
		// The order matches PF_INFO_CMD_LIST indices 1..3 and roll fields ROLL1..3.
		final int[] ids = new int[] { 9200, 9201, 9197 };
		final String[] content = new String[] { foutine, belong, cmNm };
		int ss = 0;
		for (int t = 0; t < ids.length; t++) {
			xc = PF_TOP_SUOZAI_TITLE_X;
			yc = PF_TOP_SUOZAI_TITLE_Y + ss;
			BaseRes.drawPng(ids[t], xc, yc, 0);

			xc = PF_TOP_SUOZAI_BOX_X;
			yc = PF_TOP_SUOZAI_BOX_Y + ss;
			UtilAPI.drawBox(2, xc, yc,
					PF_TOP_SUOZAI_BOX_WIDTH, PF_TOP_SUOZAI_BOX_HEIGHT);
			s = content[t];
			w = BasePaint.getStringWidth(s);
			w1 = PF_TOP_SUOZAI_BOX_WIDTH - 10;
			xc += 5;
			yc += 3;
			if (w < w1) {
				BasePaint.setColor(0x00FF9A14);
				BasePaint.drawString(s, xc + (w1 - w) / 2, yc, 0);
			} else {
				RollField.draw("GENERAL_MANAGER_M_PF_INFO_ROLL" + (t + 1),
						s, xc, yc, w1, PF_INFO_SELECTED == t + 1,
						0x00FF9A14);
			}
			// The profession row's centre is saved as the tooltip anchor.
			if (t == 2) {
				tipX = xc + PF_TOP_SUOZAI_BOX_WIDTH / 2;
				tipY = yc + PF_TOP_SUOZAI_BOX_HEIGHT / 2;
			}
			ss += PF_TOP_SUOZAI_LINE_SPACE + PF_FONT_HEIGHT;
		}

		// 武将详细属性
		final int loyal = General.getFealty(cgIndex, i);
		final int exp = General.getExp(cgIndex, i);
		final int expMax = General.getExpMax(cgIndex, i);
		final int hp = General.getHealth(cgIndex, i);
		final int hpMax = General.getHealthMax(cgIndex, i);
		final int salary = General.getSalary(cgIndex, i);

		// The four bottom rows show loyalty, experience, health and salary, in the order of the
		// loop below.
		int infoIDs[] = new int[] { 9206, 9198, 9202, 9208 };
		xc = PF_BOTTOM_TITLE_X;
		yc = PF_BOTTOM_TITLE_Y;
		BasePaint.setColor(0x00F9BF51);
		for (int t = 0; t < infoIDs.length; t++) {
			BaseRes.drawPng(infoIDs[t], xc, yc, 0);
			yc += PF_BOTTOM_LINE_SPACE + PF_BOTTOM_LINE_HEIGHT;
		}

		xc = PF_BOTTOM_BOX_X;
		yc = PF_BOTTOM_BOX_Y;
		for (int t = 0; t < infoIDs.length; t++) {
			UtilAPI.drawBox(2, xc, yc,
					PF_BOTTOMI_BOX_WIDTH, PF_BOTTOM_BOX_HEIGHT);
			yc += PF_BOTTOM_LINE_SPACE + PF_BOTTOM_LINE_HEIGHT;
		}

		xc = PF_BOTTOM_BOX_X + 5;
		yc = PF_BOTTOM_BOX_Y + 3;
		int yc2 = (UtilAPI.getNumH(5) - BasePaint.getFontHeight()) / 2;
		for (int t = 0; t < infoIDs.length; t++) {
			if (t == 0) {/*** 忠诚 */
				BasePaint.setColor(0x0000FFFF);
				UtilAPI.drawNumStr(loyal + "", -1, xc, yc + yc2, true);
			} else if (t == 1) {/*** 经验 */
				int expID = 8227;
				// The bar width scales the bar image by exp / expMax. Worked: 30 of 120 with a 100
				// px image gives 25 px.
				int w2 = exp * BaseRes.getResWidth(expID, 0) / expMax;

				BaseRes.drawPng(expID, xc - 5, yc - 3 + 1, 0, 0, w2,
						BaseRes.getResHeight(expID, 0), 0, false);

				BasePaint.setColor(0x00FFFF00);
				UtilAPI.drawNumStr(exp + "/" + expMax, -1, xc, yc + yc2, true);
			} else if (t == 2) {/*** 生命 */
				BasePaint.setColor(0x00FFFF00);
				UtilAPI.drawNumStr(hp + "/" + hpMax, -1, xc, yc + yc2, true);
			} else if (t == 3) {/*** 俸禄 */
				BasePaint.setColor(0x00FFFF00);
				UtilAPI.drawNumStr(salary + "", -1, xc, yc + yc2, true);
			}
			yc += PF_BOTTOM_LINE_SPACE + PF_BOTTOM_LINE_HEIGHT;
		}
		BasePaint.resetDefaultFont();

		// Bottom icons 1..3 show their hover image only for the hovered index.
		xc = PF_BOTTOM_ICON_X;
		yc = PF_BOTTOM_ICON_Y;
		for (int n = 0; n < 3; n++) {
			int cmdIndex = 0;
			if (PF_BOTTOM_ICON_STATE > 0 && PF_BOTTOM_ICON_SELECTED == n + 1)
				cmdIndex = 8233;
			else
				cmdIndex = 8231;
			BaseRes.drawPng(cmdIndex, xc, yc, 0);

			yc += PF_BOTTOM_LINE_SPACE + PF_BOTTOM_LINE_HEIGHT;
		}
		BasePaint.resetDefaultFont();

		// Info index 3 is the profession box. Its tip is anchored at the centre saved in the loop
		// and limited to 40% of the block width.
		if (PF_INFO_SELECTED == 3) {
			UtilAPI.paintTipStr(General.getProfTipStr(cgIndex, i), 0, tipX, tipY,
					PF_UI_W * 4 / 10, 0xFFFFFFFF, PF_UI_POS_X, PF_UI_POS_Y,
					PF_UI_W, PF_UI_H, 0, 0xB3B3B3);
		}
	}


	/**
	 * Position of the selected general in the sorted list, or -1 when there are none.
	 * CM_updateIndex sets it from the page and row.
	 */
	private static int managerSortIndex;//经理在列表中的排序位置
	/**
	 * General.getStatus of the selected general. Most actions require 0, and 3 switches ATB to the
	 * captive button.
	 */
	private static int managerState;//状态 
	/**
	 * Index into General's data for the selected general, taken from CM_SORT_INFO.
	 */
	private static int managerDataIndex;//经理在数据中的索引
	
	//********************经理列表控件的常量******************
	private static final int PRC_WIDTH;
	/**
	 * Runs after the earlier static fields in text order, so PRC_ARROW_NORMAL_RES_ID is already
	 * set. The width is two arrows, each plus 1 px, around the box image.
	 */
	static
	{
		//翻页控件的宽度由向左翻页按钮的宽度，向右翻页按钮的宽度，页码文本的宽度组成
		PRC_WIDTH = ( BaseRes.getResWidth( GeneralManager_M.PRC_ARROW_NORMAL_RES_ID, 0 ) + 1 ) * 2 + BaseRes.getResWidth( 7997, 0 );//翻页控件的宽度
	}
	// *********************经理列表的控件的变量************************
	private static String[] prc_Names;//经理列表的翻页控件的名称数组
	/**
	 * The prc_* arrays are parallel slots of the page-control registry. A slot is free when its
	 * prc_Names entry is null.
	 */
	private static int[] prc_NumType;//经理列表的翻页控件的文本图片的编号数组
	/**
	 * {x, y} of each control. The arrows are placed 5 px outside it on each side.
	 */
	private static int[][] prc_Pos;//经理列表的翻页控件的位置数组
	/**
	 * Hover state per arrow, {left, right}. runPageControl clears it each frame, and
	 * paintPageControl shows the pressed image for state 2.
	 */
	private static int[][] prc_State;//经理列表的翻页控件的状态数组
	/**
	 * Width passed at creation. -1 means the default PRC_WIDTH.
	 */
	private static int[] prc_Width;//经理列表的翻页控件的宽度数组

	//************************经理信息列表的常量***********************

	private static int CM_CMD_NAME_DY;//每一项命令的文本绘制的偏移量
	private static int CM_UI_POS_X;//经理列表的X坐标
	private static int CM_UI_POS_Y;//经理列表的Y坐标
	private static int CM_UI_WIDTH;//经理列表的宽度
	private static int CM_UI_HEIGHT;//经理列表的高度
	
	private static int CM_CMD_POS_X;//列表中第一个按钮的X坐标
	private static int CM_CMD_POS_Y;//列表中第一个按钮的Y坐标
	private static int CM_CMD_WIDTH;//每一个按钮的宽度：着重注意
	private static int CM_CMD_HEIGHT;//每一个按钮的高度
	private static int CM_CMD_LINE_SPACE;//每两个按经理行之间的高度差,也就是按钮间的间隙高度
	/**
	 * Number of buttons on the current page. It is smaller on the last page, and CM_paint draws
	 * only this many rows.
	 */
	private static int CM_EACH_PAGE_CMD_COUNT;//控件列表中，当前页的按钮个数
	/**
	 * Rows per page, from CM_init's height division. It is also the stride from page to sort
	 * index.
	 */
	private static int CM_CMD_PAGE_MAX_NUM;//列表中的按钮每一页数量
	/**
	 * Selected row within the current page, not an index across the whole list.
	 */
	private static int CM_CMD_SELECTED_INDEX;//当前选中的按钮索引
	/**
	 * Maps sorted position to General data index. It comes from General.sortGenerals and is read
	 * by CM_getGeneralDataIndex.
	 */
	private static int[] CM_SORT_INFO;//人物的排序结果
	private static int[] drawGeneralPoss;//选中的经理的绘制信息

	//经理升级效果的备份
	static long[] levelupEffectBackupIDs; // 等级提升效果

	/**
	 * 进入经理列表后的初始化方法 
	 * 
	 * @param x
	 *            the x 经理列表的X坐标
	 * @param y
	 *            the y 经理列表的Y坐标
	 * @param width
	 *            the width 经理列表的宽度
	 * @param height
	 *            the height 经理列表的高度
	 */
	private static void CM_init( int x, int y, int width, int height )
	{
		// Builds the general list: loads and sorts ids, places the page control at the bottom,
		// sizes rows, then picks the starting page and row, preferring the first general that
		// needs a level-up effect.
		CM_UI_POS_X = x;
		CM_UI_POS_Y = y;
		CM_UI_WIDTH = width;
		CM_UI_HEIGHT = height;

		// The ids must be loaded before the page count and the level checks below.
		CM_refreshManagerIds();//刷新经理的编号

		int paddingHorizontal = 5;//水平距离
		int paddingVertical = 10;//垂直距离
		int cmd_list_x = x + paddingHorizontal;//命令列表的X坐标
		int cmd_list_y = y + paddingVertical;//命令列表的y坐标
		int cmd_list_width = width - 2 * paddingHorizontal;//命令列表的宽度
		int arrow_top_y = y + height - paddingVertical;//Y坐标
		int ctrl_width = getPageControlWidth();
		int ctrl_x = cmd_list_x + ( cmd_list_width - ctrl_width ) / 2;
		int ctrl_y = arrow_top_y - getPageControlHeight();//页数控件的Y坐标：最后一行

		//经理列表页面的翻页控件变量的初始化
		GeneralManager_M.newPageControl( "GENERAL_MANAGER_M_CM_CMD_LIST_PAGE_CONTROL", 0xff000000, ctrl_x, ctrl_y );

		// The list's bottom edge sits one padding above the page control.
		arrow_top_y = ctrl_y - paddingVertical;//翻页控件与列表之间留出间距，作为列表的下边界
		CM_initFontSize();
		CM_CMD_WIDTH = cmd_list_width;//每一个按钮的宽度：着重注意
		// Rows are at least 12 px and otherwise as tall as the status icon.
		CM_CMD_HEIGHT = BaseMath.max( 12, CM_ICON_HEIGHT );//每一个按钮的高度,设置每个选项的高度
		BasePaint.setFont( 0, 12 );
		// The offset centres the 12-point text on the status icon.
		CM_CMD_NAME_DY = ( CM_ICON_HEIGHT - BasePaint.getFontHeight() ) / 2;//文本绘制的Y坐标的偏移(确保白色方块和文本内容在高度上处于表格的中央)
		BasePaint.resetDefaultFont();
		CM_CMD_LINE_SPACE = 2;// 每一项间的间隙
		//计算出按钮每一页的数量
		CM_CMD_PAGE_MAX_NUM = ( arrow_top_y - cmd_list_y - CM_CMD_LINE_SPACE ) / ( CM_CMD_LINE_SPACE + CM_CMD_HEIGHT );//计算出每一页的按钮数量
		// Leftover height is spread into the gaps. Worked: 298 px of space with 30 px rows and 2
		// px gaps gives 298 / 32 = 9 rows, and the remainder 10 / 9 = 1 extra px makes the gaps 3
		// px.
		CM_CMD_LINE_SPACE += ( arrow_top_y - cmd_list_y - CM_CMD_LINE_SPACE ) % ( CM_CMD_LINE_SPACE + CM_CMD_HEIGHT ) / CM_CMD_PAGE_MAX_NUM;//重新设置每一项间的间隙
		CM_CMD_POS_X = cmd_list_x;//按钮的左上角的X坐标
		// The first row starts one gap below the list top.
		CM_CMD_POS_Y = cmd_list_y + CM_CMD_LINE_SPACE;

		//玩家拥有经理的个数
		int generalCount = GeneralManager_M.getManagerCount();
		//页面的数量
		int pageNum = ( generalCount / CM_CMD_PAGE_MAX_NUM ) + ( ( generalCount % CM_CMD_PAGE_MAX_NUM == 0 ) ? 0 : 1 );
		// Pages round up. 20 generals at 9 per page gives 3 pages.
		if ( generalCount > 0 )
		{
			// Set to 0 before setSelectGeneral so that it does not return early.
			managerSortIndex = 0;
			// The first general the level table reports as leveled is preselected, or the first
			// general otherwise. Unseen generals are recorded at their current level and report
			// false.
			int selectedIndex = 0;
			//遍历所有的经理
			for ( int k = 0; k < generalCount; ++k )
			{
				//需要显示升级效果
				if ( isNeedLevelUpEffect( managerIDs[k], General.getLevel( 0, CM_getGeneralDataIndex( k ) ) ) )
				{
					//选中的索引
					selectedIndex = k;
					// Stops at the first match so the earliest one in sorted order wins.
					break;
				}
			}
			//当前的页数
			int currentPage = selectedIndex / CM_CMD_PAGE_MAX_NUM;
			//选择的项在最后一页
			if ( pageNum - 1 == currentPage )
			{
				//最后一页有经理数量
				int lastPageGeneralCount = ( generalCount % CM_CMD_PAGE_MAX_NUM == 0 ) ? CM_CMD_PAGE_MAX_NUM : ( generalCount % CM_CMD_PAGE_MAX_NUM );
				//初始化列表中按钮的数量，数量为最后一页的经理数量
				CM_initCmdNum( lastPageGeneralCount );
			}
			//选择的项不在最后一页
			else
			{
				//初始化列表中按钮的数量，数量为每一页的数量
				CM_initCmdNum( CM_CMD_PAGE_MAX_NUM );
			}
			//设置选中的经理所在页面的页码和页面数量
			GeneralManager_M.setPageControlInfo( "GENERAL_MANAGER_M_CM_CMD_LIST_PAGE_CONTROL", currentPage, ( pageNum == 0 ) ? 1 : pageNum );
			//设置该经理为选中的状态
			setSelectGeneral( selectedIndex % CM_CMD_PAGE_MAX_NUM );
		}
		else
		{
			//初始化列表中按钮的数量为0(没有显示经理的数量)
			CM_initCmdNum( 0 );
			//设置当前页的页数为第一页，总页数为1
			GeneralManager_M.setPageControlInfo( "GENERAL_MANAGER_M_CM_CMD_LIST_PAGE_CONTROL", 0, 1 );
		}
	}

	/**
	 * 刷新经理的编号
	 */
	private static void CM_refreshManagerIds()
	{
		// Builds managerIDs in sorted order: entry i is the id at data index CM_SORT_INFO[i]. This
		// assumes sortGenerals returns a permutation of the same length.
		long[] generalIDList = General.getGenerals( 0 );//data 玩家拥有的全部经理的编号
		//对经理的编号进行排序
		CM_SORT_INFO = General.sortGenerals( 0 );//sort 排序结果
		//初始化经理编号的数组
		managerIDs = new long[generalIDList.length];//id 排序后的经理编号
		// managerIDs and CM_SORT_INFO stay index-aligned. Both are addressed by sort position.
		for ( int i = 0; i < generalIDList.length; i++ )
		{
			//按照排序结果写入经理编号
			managerIDs[i] = generalIDList[CM_SORT_INFO[i]];
		}
	}

	/**
	 * 获取当前经理在表格中的索引
	 *
	 * @param orderIndex the order index
	 * @return the manager data index
	 */
	private static int CM_getGeneralDataIndex( int orderIndex )
	{
		// No bounds check. Callers pass sort positions below getManagerCount.
		return CM_SORT_INFO[orderIndex];
	}

	/**
	 * 初始化状态图标的尺寸
	 */
	private static void CM_initFontSize()
	{
		//状态图片的id号
		int resID = 8217;
		//宽度
		CM_ICON_WIDTH = BaseRes.getResWidth( resID, 0 );
		//高度
		CM_ICON_HEIGHT = BaseRes.getResHeight( resID, 0 );
	}

	// ************************界面的清除工作***************************
	private static void CM_destroy()
	{
		//经理编号的数组清空
		managerIDs = null;
		// Clearing the ids makes getManagerCount return 0 until the next CM_init.
		CM_SORT_INFO = null;
		//清除翻页控件
		GeneralManager_M.destroyPageControl( "GENERAL_MANAGER_M_CM_CMD_LIST_PAGE_CONTROL" );
		//经理列表清除
		CommandList.destroy( "GENERAL_MANAGER_M_CM_CMD_LIST", true );
		// Roll fields and level-up sprites are named per row index, so one page's worth covers
		// them all.
		for ( int k = 0; k < CM_CMD_PAGE_MAX_NUM; k++ )
		{
			//经理名字动画的清空
			RollField.destroy( "GENERAL_MANAGER_M_CM_MANAGER_NAME" + k );
			//经理升级动画的清空
			BaseRes.clearSprite( "GENERAL_MANAGER_MCM_LEVEL_UP_EFFECT_" + k, true );
		}
	}

	// *************************经理列表的按钮初始化工作********************
	private static void CM_initCmdNum( int cmd_num )
	{
		// newCmdGroup returning 2 means the group already exists. It is rebuilt only when the row
		// count changes, and a fresh group is always filled.
		String groupName = "GENERAL_MANAGER_M_CM_CMD_LIST";//命令列表的名称
		//如果群组已经存在
		if ( CommandList.newCmdGroup( groupName ) == 2 )
		{
			//按钮的数量未发生变化
			if ( cmd_num == CommandList.getCmdNum( groupName ) )
			{
				return;
			}
			//清除所有的命令
			CommandList.destroy( groupName, true );
			//生成一个新的命令队列
			CommandList.newCmdGroup( groupName );
		}
		// Rows are stacked from CM_CMD_POS_Y at a step of row height plus gap.
		int cmd_x = CM_CMD_POS_X;//第一个按钮的X坐标
		int cmd_y = CM_CMD_POS_Y;//第一个按钮的Y坐标
		int cmd_width = CM_CMD_WIDTH;//按钮的宽度
		int cmd_height = CM_CMD_HEIGHT;//按钮的高度
		int cmd_dh = cmd_height + CM_CMD_LINE_SPACE;//每一项之间的间隙=按钮的高度+每个按钮的间距
		//循环生成按钮
		for ( int i = 0; i < cmd_num; i++ )
		{
			//按钮的群组名字+按钮的索引=按钮的名字
			String cmd_name = groupName + "_INDEX_" + i;
			//生成新的命令
			Command.newCmd( cmd_name, cmd_width, cmd_height );
			//将命令加入到列表中
			CommandList.addGroupCmd( groupName, cmd_name, cmd_x, cmd_y );
			cmd_y += cmd_dh;
		}
		//记录当前页的按钮个数
		CM_EACH_PAGE_CMD_COUNT = cmd_num;
	}

	//获取经理列表默认的宽度
	private static int CM_getDefaultWidth()
	{
		// Ensures CM_ICON_WIDTH is set, because init calls this before CM_init.
		CM_initFontSize();//界面设置
		BasePaint.setFont( 0, 12 );
		int image_width = 0;
		// One character's width is used as the unit for sizing the name and level columns.
		int font_width = BasePaint.getStringWidth( SentenceExtraction.getSentenceByTitle( 1589, "di_国", null ) );//获取一个汉字的宽度
		//宽度=状态图标的宽度+5+名字文本的宽度+5+等级文本的宽度
		int w1 = image_width + CM_ICON_WIDTH + 5 + 3 * font_width + 5 + 3 * font_width;//(3 个汉字宽度)
		BasePaint.resetDefaultFont();
		//计算出表格的宽度
		w1 = BaseMath.max( w1, GeneralManager_M.getPageControlWidth() );
		// Worked: icon 20 and characters 12 px give 20 + 5 + 36 + 5 + 36 = 102. That is raised to
		// the page-control width if wider, then 10 px of padding is added.
		w1 += 10;
		//选中框的宽度
		int wwWidth = BaseRes.getResWidth( 8799, 0 );
		//表格的宽度小于状态图标的宽度和选中框宽度之和则置为两者之和
		if ( w1 < wwWidth + CM_ICON_WIDTH + 5 )
		{
			w1 = wwWidth + CM_ICON_WIDTH + 5;
		}
		return w1;
	}

	private static void CM_run()
	{
		//页面是否有弹框
		if ( !UtilAPI.isHaveTip() && !valneRen.game.UtilAPI.isHaveTip() )
		{
			// Hover is reset each frame and kept only when this list owns the selection.
			CM_CMD_MOUSE_STATE = 0;
			CM_CMD_MOUSE_INDEX = -1;
			//当前页的页码
			int pageControlIndex = GeneralManager_M.getPageControlInfo( "GENERAL_MANAGER_M_CM_CMD_LIST_PAGE_CONTROL", 0 );
			//经理列表的总的页数
			int pageCount = GeneralManager_M.getPageControlInfo( "GENERAL_MANAGER_M_CM_CMD_LIST_PAGE_CONTROL", 1 );

			// Returns -1 or 1 only when the move stays in range. 0 means no page change.
			int pageControlState = GeneralManager_M.runPageControl( "GENERAL_MANAGER_M_CM_CMD_LIST_PAGE_CONTROL" );

			//发生了翻页
			if ( pageControlState != 0 )
			{
				//得到翻页后的新页面的编号
				int newPageIndex = pageControlIndex + pageControlState;
				//小于最后一页
				if ( newPageIndex < pageCount - 1 )
				{
					// Pages other than the last get a full set of rows. The last gets the
					// remainder, or a full set when the count divides evenly.
					CM_initCmdNum( CM_CMD_PAGE_MAX_NUM );
				}
				//最后一页
				else
				{
					//定义最后一页的经理的数量，如果经理的数量为页面内命令数量的整数倍，则最后一页的经理数量为页面命令的数量
					int cmd_num = getManagerCount() % CM_CMD_PAGE_MAX_NUM;
					//在列表中，添加经理的命令
					CM_initCmdNum( cmd_num == 0 ? CM_CMD_PAGE_MAX_NUM : cmd_num );
				}
				//设置新的页面的信息
				GeneralManager_M.setPageControlInfo( "GENERAL_MANAGER_M_CM_CMD_LIST_PAGE_CONTROL", newPageIndex, pageCount );
				//换页后选中第一项
				setSelectGeneral( 0 );
			}
			else
			{
				//当前的经理选中的索引
				int cmd_select_index = CommandList.run( "GENERAL_MANAGER_M_CM_CMD_LIST" );
				//如果有选中的结果
				if ( cmd_select_index >= 0 )
				{
					// Reselecting the same row is skipped so the level-up check does not rerun.
					if ( CM_CMD_SELECTED_INDEX != cmd_select_index )
					{
						//设置选中的结果
						setSelectGeneral( cmd_select_index );
					}
				}
				//记录鼠标所在的命令的索引和状态
				else if ( stringCmp( "GENERAL_MANAGER_M_CM_CMD_LIST", CommandList.getSelectCmdListName() ) )
				{
					// Row hover feeds CM_paint's highlight.
					CM_CMD_MOUSE_INDEX = CommandList.getSelectIdx();
					CM_CMD_MOUSE_STATE = CommandList.getSelectState();
				}
			}
		}
		//当玩家有经理时则更新索引
		if ( getManagerCount() > 0 )
		{
			//根据当前选择的经理的情况和显示的页数来判定所要显示的经理在表格中的排序索引
			CM_updateIndex();
		}
		else
		{
			// With no generals the sort index is -1, which every panel treats as "nothing
			// selected".
			managerSortIndex = -1;
		}
	}

	/**
	 * 根据当前选择的经理的情况和显示的页数来判定所要显示的经理在表格中的排序索引
	 */
	private static void CM_updateIndex()
	{
		//玩家的经理数量
		int managerCount = getManagerCount();
		//得到玩家的经理编号
		long[] generalIDList = General.getGenerals( 0 );
		//如果玩家的经理不为空且经理的数量发生了变化，则为经理列表重新加载新的命令
		if ( generalIDList != null && generalIDList.length != managerCount )
		{
			// The list is rebuilt when General's count differs from the cached ids.
			CM_refresh();
		}
		//获取经理列表当前页的编号
		int pageControlIndex = GeneralManager_M.getPageControlInfo( "GENERAL_MANAGER_M_CM_CMD_LIST_PAGE_CONTROL", 0 );
		//定义当前选择的经理在数组中的具体位置和表格中的某一个位置  '=当前位置的索引+当前页面的索引*每一页的数量'
		managerSortIndex = CM_CMD_SELECTED_INDEX + pageControlIndex * CM_CMD_PAGE_MAX_NUM;
		//当前经理选中的索引在在表格中的位置
		managerDataIndex = CM_getGeneralDataIndex( managerSortIndex );
		// 根据在表格中的位置找出经理的状态
		managerState = General.getStatus( 0, managerDataIndex );

	}

	//绘制经理列表
	private static void CM_paint()
	{
		//当玩家有经理时则更新索引
		if ( getManagerCount() > 0 )
		{
			//根据当前选择的经理的情况和显示的页数来判定所要显示的经理在表格中的排序索引
			CM_updateIndex();
		}
		else
		{
			// Paint recomputes the indices itself as well, and uses -1 when there are no generals.
			managerSortIndex = -1;
		}
		//经理列表的背景框
		GeneralManager_M.drawLabelPanelBox( CM_UI_POS_X, CM_UI_POS_Y, CM_UI_WIDTH, CM_UI_HEIGHT );
		//经理列表的翻页控件
		GeneralManager_M.paintPageControl( "GENERAL_MANAGER_M_CM_CMD_LIST_PAGE_CONTROL" );
		// The background and page control still draw with no generals.
		if ( managerSortIndex < 0 )
		{
			return;
		}
		// Default text colour. Name colours may override it per row, and it is restored for the
		// level text.
		int font_color = 0xe7ce72;//文本的颜色
		BasePaint.setFont( 0, 12 );
		BasePaint.setColor( font_color );
		int font_height = BasePaint.getFontHeight();//文本的高度

		int cmd_x = CM_CMD_POS_X;//第一个按钮的X坐标
		int cmd_y = CM_CMD_POS_Y;//第一个按钮的Y坐标
		int cmd_width = CM_CMD_WIDTH;//每一个按钮的宽度
		int cmd_dh = CM_CMD_HEIGHT + CM_CMD_LINE_SPACE;//每一个按钮的距离
		//玩家当前页的首项命令的坐标 = 当前页数 * 每一页显示的命令的数量
		int soldierSortIndex_first = GeneralManager_M.getPageControlInfo( "GENERAL_MANAGER_M_CM_CMD_LIST_PAGE_CONTROL", 0 ) * CM_CMD_PAGE_MAX_NUM;
		// 状态图片的ID组;//按钮中绘制的资源id
		int[] res_id = { 8219, 8220, 8217, 8218, 8328, 927 };
		//遍历所有选项
		for ( int i = 0; i < CM_EACH_PAGE_CMD_COUNT; i++ )
		{
			// Sort index of the row. The page's first index is the page number times rows per
			// page.
			int index = soldierSortIndex_first + i;
			int managerDataIndex = CM_getGeneralDataIndex( index );//在数组中的地址
			//绘制图片的id
			int resid_index = 0;
			//经理状态的绘制 通过经理的映射去得到相应的id
			int state = General.getStatus( 0, managerDataIndex );
			String managerName = General.getName( 0, managerDataIndex );//经理的名字
			int level = General.getLevel( 0, managerDataIndex );//经理的等级
			String level_str = "" + level + SentenceExtraction.getSentenceByTitle( 1586, "di_级", null );//将字符串拼接成等级的描述
			// The selection frame shows for the selected row and the hovered row.
			if ( i == CM_CMD_SELECTED_INDEX || ( CM_CMD_MOUSE_STATE > 0 && CM_CMD_MOUSE_INDEX == i ) )
			{
				int managerSelectFrameId = 8799;
				int selectFrameHeight = BaseRes.getResHeight( managerSelectFrameId, 0 );
				//绘制选中框的坐标=按钮坐标+白色方框+5
				int prcSelectedFrameX = cmd_x + CM_ICON_WIDTH + 5;
				int prcSelectedFrameY = cmd_y + CM_CMD_NAME_DY;
				//选中框的坐标偏移量,确保选中框的坐标在按钮的中间
				prcSelectedFrameX = prcSelectedFrameX - 16;
				BaseRes.drawPng( managerSelectFrameId, prcSelectedFrameX,
						prcSelectedFrameY + ( font_height - selectFrameHeight ) / 2, 0 );
			}
			//根据经理的状态选择状态图片
			if ( state == 2 )
			{
				// Status maps to an icon: 2 and 3 to their own icons, 1, 6 and 8 share one, 5 and
				// 9 have their own, and any other status uses the first.
				resid_index = 2;
			}
			else if ( state == 3 )
			{
				resid_index = 3;
			}
			else if ( state == 1 || 
					  state == 6 ||
					  state == 8 )
			{
				resid_index = 1;
			}
			else if ( state == 5 )
			{
				resid_index = 4;
			}
			else if ( state == 9 )
			{
				resid_index = 5;
			}
			//绘制状态图标
			BaseRes.drawPng( res_id[resid_index], cmd_x, cmd_y, 0 );

			//经理名字的绘制
			if ( managerName.length() > 4 )//经理名字超过4个字则将名字降为三个字
			{
				// Names over four characters are cut to three plus "..", so "ABCDE" becomes
				// "ABC..".
				managerName = managerName.substring( 0, 3 ) + "..";
			}
			// The name colour comes from Hero_Grow_Color when the type is in range.
			byte heroColorType = General.getHeroNameColor( 0, managerDataIndex );//品阶的具体类型

			//按品阶设置名字的颜色
			if ( heroColorType >= 0 && heroColorType < Hero_Grow_Color.length )
			{
				BasePaint.setColor( Hero_Grow_Color[heroColorType] );
			}
			BasePaint.drawString( managerName, cmd_x + CM_ICON_WIDTH + 5, cmd_y + CM_CMD_NAME_DY, 0 );
			BasePaint.setColor( font_color );
			//经理等级的绘制
			BasePaint.drawString( level_str, cmd_x + cmd_width - BasePaint.getStringWidth( level_str ), cmd_y + CM_CMD_NAME_DY, 0 );
			// 动画
			{
				//是否需要显示升级效果
				if ( isNeedLevelUpEffect( managerIDs[soldierSortIndex_first + i], level ) )
				{
					//升级显示字的资源
					String spriteName = "GENERAL_MANAGER_MCM_LEVEL_UP_EFFECT_" + i;
					// Each row has its own sprite, named by row index. It is positioned and looped
					// only when newSprite returns something other than 2.
					if ( BaseRes.newSprite( spriteName, 8381, 0, 0 ) != 2 )//设置对应按钮的升级精灵
					{
						int managerSelectFrameId = 8121;
						int selectFrameHeight = BaseRes.getResHeight( managerSelectFrameId, 0 );
						int prcSelectedFrameX = cmd_x + CM_ICON_WIDTH + 5;
						int prcSelectedFrameY = cmd_y + CM_CMD_NAME_DY;
						prcSelectedFrameX = prcSelectedFrameX + 49;
						BaseRes.moveSprite( spriteName, prcSelectedFrameX,
								prcSelectedFrameY + ( ( font_height - selectFrameHeight ) / 2 + 9 ) );
						BaseRes.playSprite( spriteName, 0, -1 );
					}
					//绘制升级精灵
					BaseRes.drawSprite( spriteName, 0 );
					BaseRes.runSprite( spriteName );
					// When the effect row is selected, setSelectGeneral records the new level. On
					// the next frame the row no longer reports a level-up, so its effect stops.
					if ( i == CM_CMD_SELECTED_INDEX )
					{
						setSelectGeneral( i );
					}
				}
			}
			cmd_y += cmd_dh;
		}
		BasePaint.resetDefaultFont();
	}

	/*
	 * 获取选中的经理的信息
	 */
	public static int[] getDrawGeneralPos( int n )
	{
		// Computed on the first call only. It is the first row's rectangle grown by 3 px on every
		// side, returned as {x, y, w, h}.
		if ( drawGeneralPoss == null )
		{
			//选中项第一个按钮的坐标
			int cmd_x = CM_CMD_POS_X;
			int cmd_y = CM_CMD_POS_Y;
			int cmd_width = CM_CMD_WIDTH;
			int cmd_height = CM_CMD_HEIGHT;
			//选中之后的X坐标
			int x = cmd_x - 3;
			int y = cmd_y + CM_CMD_NAME_DY - 3;
			// The array is cached and shared, and n is not read.
			drawGeneralPoss = new int[] { x, y, cmd_width + 6, cmd_height + 6 };
		}
		return drawGeneralPoss;
	}

	private static void CM_refresh()
	{
		//之前的经理数量
		int oldCount = getManagerCount();
		//经理列表当前页的索引
		int pageControlIndex = GeneralManager_M.getPageControlInfo( "GENERAL_MANAGER_M_CM_CMD_LIST_PAGE_CONTROL", 0 );
		//加载所有的经理的编号
		CM_refreshManagerIds();
		//当前玩家的经理
		int generalCount = getManagerCount();
		//无经理则清空列表中的按钮
		if ( generalCount <= 0 )
		{
			// With no generals the buttons are cleared and the page resets to 1 of 1.
			managerSortIndex = -1;
			CM_initCmdNum( 0 );
			GeneralManager_M.setPageControlInfo( "GENERAL_MANAGER_M_CM_CMD_LIST_PAGE_CONTROL", 0, 1 );
		}
		// 数量发生变化
		else if ( generalCount != oldCount )
		{
			//总页数 ：总数/每页数量，有余数则再加一页
			int pageNumber = generalCount / CM_CMD_PAGE_MAX_NUM + ( ( generalCount % CM_CMD_PAGE_MAX_NUM == 0 ) ? 0 : 1 );

			//限制当前页面的索引必须在pageNumber之内
			int tempPageControlIndex = UtilAPI.limit( pageControlIndex, 0, pageNumber - 1 );
			// The page is clamped to the new page count and stored only if something changed.
			if ( tempPageControlIndex != pageControlIndex || pageNumber != GeneralManager_M.getPageControlInfo( "GENERAL_MANAGER_M_CM_CMD_LIST_PAGE_CONTROL", 1 ) )
			{
				GeneralManager_M.setPageControlInfo( "GENERAL_MANAGER_M_CM_CMD_LIST_PAGE_CONTROL", tempPageControlIndex, pageNumber );
			}
			// The last page builds the remainder, or a full set when the count divides evenly.
			if ( pageNumber - 1 == tempPageControlIndex )
			{
				//最后一页项目数
				int item_count = generalCount % CM_CMD_PAGE_MAX_NUM;
				//经理数量为每页数量的整数倍时最后一页是满的
				item_count = item_count == 0 ? CM_CMD_PAGE_MAX_NUM : item_count;
				CM_initCmdNum( item_count );
			}
			// 不是最后一页
			else
			{
				CM_initCmdNum( CM_CMD_PAGE_MAX_NUM );
			}
			// After a count change the first row is selected and the indices recomputed.
			setSelectGeneral( 0 );
			CM_updateIndex();
		}
	}

	private static void setSelectGeneral( int selectIndex )
	{
		//设置当前选中的索引
		CM_CMD_SELECTED_INDEX = selectIndex;
		//当前页首项的排序索引：当前页码*每一页显示的经理数量
		int index = GeneralManager_M.getPageControlInfo( "GENERAL_MANAGER_M_CM_CMD_LIST_PAGE_CONTROL", 0 ) * CM_CMD_PAGE_MAX_NUM;
		//当前选中的经理的等级
		int level = General.getLevel( 0, CM_getGeneralDataIndex( index + selectIndex ) );
		// The level is read first. The function then returns when no general is selected.
		if ( managerSortIndex < 0 )
		{
			return;
		}
		//选中的经理的编号
		long id = managerIDs[index + selectIndex];
		//需要显示经理等级升级的动画
		if ( isNeedLevelUpEffect( id, level ) )
		{
			//设置选中的经理的等级
			setGeneralEffectLevel( id, level );
			//选中升级效果
			CM_isShowLevelUpEffect = true;
		}
		else
		{
			//非选中升级效果
			CM_isShowLevelUpEffect = false;
		}
	}

	/**
	 * 是否需要升级的等级的升级效果
	 *
	 * @param id    the id
	 * @param level the level
	 * @return true, if is need level up effect
	 */
	public static boolean isNeedLevelUpEffect( long id, int level )
	{
		//备份数组未初始化
		if ( levelupEffectBackupIDs == null )
		{
			//初始容量为30
			levelupEffectBackupIDs = new long[30];
			// The table starts with 30 slots, all marked -1 as free.
			levelupEffectBackupLevels = new int[30];
			// Level 0 marks an unused slot.
			for ( int bc = 0; bc < levelupEffectBackupIDs.length; bc++ )
			{
				levelupEffectBackupIDs[bc] = -1;
				levelupEffectBackupLevels[bc] = 0;
			}
		}
		//遍历备份的经理
		for ( int bc = 0; bc < levelupEffectBackupIDs.length; bc++ )
		{
			//备份中存在该经理
			if ( levelupEffectBackupIDs[bc] == id )
			{
				//等级高于备份的等级则需要显示升级效果
				return ( level > levelupEffectBackupLevels[bc] );
			}
		}
		//空闲位置的索引
		int ind = -1;
		// An unseen id takes the first free slot, recorded at its current level, so the first call
		// for any general returns false.
		for ( int bc = 0; bc < levelupEffectBackupIDs.length; bc++ )
		{
			//该位置未被使用
			if ( levelupEffectBackupIDs[bc] == -1 )
			{
				ind = bc;
				break;
			}
		}
		//没有空闲位置则扩容
		if ( ind == -1 )
		{
			// A full table grows by 10 slots. Old entries are copied and new ones marked free.
			ind = levelupEffectBackupIDs.length;
			long[] ids = new long[ind + 10];
			int[] levels = new int[ind + 10];
			// 复制之前的数据
			for ( int i = 0; i < ind; i++ )
			{
				ids[i] = levelupEffectBackupIDs[i];
				levels[i] = levelupEffectBackupLevels[i];
			}
			// 剩余区间
			for ( int i = ind; i < ids.length; i++ )
			{
				ids[i] = -1;
				levels[i] = 0;
			}
			levelupEffectBackupIDs = ids;
			levelupEffectBackupLevels = levels;
		}
		//记录经理的编号和等级
		levelupEffectBackupIDs[ind] = id;
		// Unseen generals are recorded and reported as not leveled.
		levelupEffectBackupLevels[ind] = level;
		return false;
	}

	/**
	 * 设置经理升级效果的等级
	 *
	 * @param id    the id 经理编号
	 * @param level the level 经理等级
	 */
	public static void setGeneralEffectLevel( long id, int level )
	{
		// Requires the table to exist, so isNeedLevelUpEffect must have run first, as
		// setSelectGeneral does. Unknown ids are ignored.
		for ( int bc = 0; bc < levelupEffectBackupIDs.length; bc++ )
		{
			if ( levelupEffectBackupIDs[bc] == id )
			{
				levelupEffectBackupLevels[bc] = level;
				break;
			}
		}
	}

	// ***********************经理列表的翻页函数**********************************
	/**
	 * 获取经理列表的翻页的宽度
	 *
	 * @return the page control width
	 */
	public static int getPageControlWidth()
	{
		// -1 selects the default width.
		return getPageControlWidth( -1 );
	}

	/**
	 * 获取翻页的宽度
	 *
	 * @param text_rect_width the text rect width
	 * @return the page control width
	 */
	public static int getPageControlWidth( int text_rect_width )
	{
		// -1 returns the fixed PRC_WIDTH. Other widths add two arrow widths plus 10.
		if ( text_rect_width == -1 )
			return PRC_WIDTH;
		// For example, a 40 px text area with 20 px arrows gives 40 + 40 + 10 = 90.
		return text_rect_width + ( BaseRes.getResWidth( 10250, 0 ) ) * 2 + 10;
	}

	/**
	 * 获取翻页控件的高度
	 *
	 * @return the page control height
	 */
	public static int getPageControlHeight()
	{
		return UIHandler.getPageH();
	}

	/**
	 * 查找翻页控件的索引
	 *
	 * @param name the name 控件的名称
	 * @return the page control exist index(如果控件已经存在，则返回该控件的索引，否则返回-1)
	 */
	private static int getPageControlExistIndex( String name )
	{
		// A linear search by name. It returns -1 before any control exists.
		if ( prc_Names == null )
		{
			return -1;
		}
		for ( int k = 0; k < prc_Names.length; k++ )
		{
			if ( GeneralManager_M.stringCmp( prc_Names[k], name ) )
			{
				return k;
			}
		}
		return -1;
	}

	/**
	 * 获取一个空闲的翻页控件位置，没有则返回-1
	 *
	 * @return the page control access index
	 */
	private static int getPageControlAccessIndex()
	{
		// The registry arrays are allocated on first use with 18 slots.
		final int MAX_PAGER_COUNT = 18;//最大的翻页控件的数量
		if ( prc_Names == null )
		{
			prc_Names = new String[MAX_PAGER_COUNT];
			prc_NumType = new int[MAX_PAGER_COUNT];
			prc_Pos = new int[MAX_PAGER_COUNT][];
			prc_Info = new int[MAX_PAGER_COUNT][];
			prc_State = new int[MAX_PAGER_COUNT][];
			prc_Width = new int[MAX_PAGER_COUNT];
		}
		//遍历翻页控件的所有名字
		int k;
		// The first free slot is chosen. -1 is returned when all 18 are in use.
		for ( k = 0; k < prc_Names.length; k++ )
		{
			//该位置空闲
			if ( prc_Names[k] == null )
			{
				break;
			}
		}
		// k equals the length when no slot was free.
		return ( k < prc_Names.length ) ? k : -1;
	}

	/**
	 * 新建一个翻页控件
	 *
	 * @param name  the name 控件的名称
	 * @param color the color 控件的字体颜色
	 * @param x     the x 控件的x坐标
	 * @param y     the y 控件的y坐标
	 * @return the page control access index
	 */
	public static int newPageControl( String name, int color, int x, int y )
	{
		return newPageControl( name, color, x, y, -1 );
	}


	/**
	 * {current page, total pages} per control. It is allocated together with the other registry
	 * arrays.
	 */
	private static int[][]prc_Info;	//prc_Info[page,all] 页数
	
	//-------- 控制 --------------------------------------------------------------
	
	//新建翻页控件，返回 0:成功 1:无空位 2:已存在 3:名称为空
	public static int newPageControl(String name,int numType,int x,int y,int width)
	{
		// Returns 0 for created, 1 for no free slot, 2 for name exists, 3 for null name. An
		// existing control keeps its position and settings.
		if(name==null)
			return 3;
		if(getPageControlExistIndex(name) != -1)
			return 2;
		
		// The slot is allocated before the name is stored.
		int ac=getPageControlAccessIndex();
		if(ac==-1)
			return 1;
		prc_Names[ac]= name;
		prc_NumType[ac]= numType;
		prc_Pos[ac]= new int[2];
		prc_Pos[ac][0]= x;
		prc_Pos[ac][1]= y;
		prc_Info[ac]= new int[2];
		// Runs after the name is stored so the lookup finds this slot. It starts at page 0 of 1.
		setPageControlInfo(name,0,1);
		prc_State[ac]=new int[2];
		prc_Width[ac]= width;
		
		//创建从属指令集
		String utilName= "GENERAL_MANAGER_M_PRC_UTIL_NAME_"+name;
		// The arrow commands form a group named after the control. The left arrow is index 0 and
		// the right is index 1.
		if(CommandList.newCmdGroup(utilName)==0)
		{
			final int z=10250;
			int cmdW= BaseRes.getResWidth(z,0);
			int cmdH= BaseRes.getResHeight(z,0);
			String cmdName= utilName+"_LEFT";
			Command.newCmd(cmdName,cmdW,cmdH);
			// The left arrow sits 5 px left of x.
			CommandList.addGroupCmd(utilName,cmdName,x-5,y);
			cmdName= utilName+"_RIGHT";
			Command.newCmd(cmdName,cmdW,cmdH);
			// The right arrow's right edge is 5 px past the control's width.
			CommandList.addGroupCmd(utilName,cmdName,x+5+getPageControlWidth(width)-cmdW,y);
		}
		return 0;
	}
	
	public static void destroyPageControl(String name)
	{
		// A missing name is ignored.
		int ac=getPageControlExistIndex(name);
		if(ac==-1)
			return;
		// Frees the slot. The number type and width stay until the slot is reused.
		prc_Names[ac]=null;
		prc_Pos[ac]=null;
		prc_Info[ac]=null;
		prc_State[ac]=null;
		CommandList.destroy("GENERAL_MANAGER_M_PRC_UTIL_NAME_"+name,true);
	}
	
	//0:none;-1:pageup;1:pagedown;
	public static int runPageControl(String name)
	{
		// Returns 0 for unknown controls.
		int ac=getPageControlExistIndex(name);
		if(ac==-1)
			return 0;
		
		// Hover is reset every frame and set below only when the arrows own the selection.
		prc_State[ac][0]= 0;
		prc_State[ac][1]= 0;
		
		String utilName="GENERAL_MANAGER_M_PRC_UTIL_NAME_"+name;
		// Index 0 is the left arrow and 1 the right.
		int b=CommandList.run(utilName);
		if(b>=0)
		{
			// Left counts only when the page is above 0, right only when it is below total - 1.
			// With 3 pages on page 2, a right press returns 0.
			if(  (b == 0 && prc_Info[ac][0] > 0)
			   ||(b == 1 && prc_Info[ac][0] < prc_Info[ac][1]-1) )
			{
				return (b==0)?(-1):1;
			}
			return 0;
		}
		else if(stringCmp(utilName,CommandList.getSelectCmdListName()))
		{
			// Records hover state for the arrow under the pointer.
			int idx=CommandList.getSelectIdx();
			if(idx!=-1)
				prc_State[ac][idx]= CommandList.getSelectState();
		}
		return 0;
	}
	
	public static boolean setPageControlInfo(String name,int info0,int info1)
	{
		// Returns false for an unknown name. Nothing checks the range.
		int ac=getPageControlExistIndex(name);
		if(ac==-1)
			return false;
		prc_Info[ac][0]= info0;
		prc_Info[ac][1]= info1;
		return true;
	}
	
	public static int getPageControlInfo(String name,int pos)
	{
		// pos 0 is the current page and 1 the total. -1 is returned for an unknown name.
		int ac=getPageControlExistIndex(name);
		if(ac==-1)
			return -1;
		return prc_Info[ac][pos];
	}
	
	public static void paintPageControl(String name)
	{
		int ac=getPageControlExistIndex(name);
		if(ac==-1)
			return;
		
		// The arrows are drawn at the same positions as their commands, using the pressed image
		// for hover state 2.
		int x=prc_Pos[ac][0];
		int y=prc_Pos[ac][1];
		final int z=10250;
		
		int w= BaseRes.getResWidth(z,0);
		// The left arrow is drawn with flag 2, the flag used for mirrored images elsewhere here.
		BaseRes.drawPng((prc_State[ac][0]==2)?z+1:z, x-5,y,2);
		BaseRes.drawPng((prc_State[ac][1]==2)?z+1:z,x+5+getPageControlWidth(prc_Width[ac])-w,y,0);
		// Called with isDraw false, so it only measures. The visible page text comes from
		// drawPageDan.
		drawPageControlNum(prc_NumType[ac],prc_Info[ac][0],prc_Info[ac][1],0,0,false);
		
		if(!IS_MOBILE_MODE)
		{
		}
		// Shows the page 1-based and centred on the control.
		UIHandler.drawPageDan(x+getPageControlWidth(prc_Width[ac])/2, y, prc_Info[ac][0]+1, prc_Info[ac][1]);
	}
	
	//isDraw为true时绘制"s0/s1"并返回null，否则返回{宽,高}
	//numType<0时颜色为-(numType+1)，数字用资源11绘制
	public static int[] drawPageControlNum(int numType,int s0,int s1,int x,int y,boolean isDraw)
	{
		// A negative numType holds a colour: 0xff000000 gives -(numType + 1) = 0xffffff.
		if(numType<0)
		{
			String str= ""+s0+"/"+s1;
			int w= BasePaint.getStringWidth(str),h;
			if(isDraw)
			{
				BasePaint.setFont(0,UIHandler.comFontSize);
				// The colour is only used when drawing.
				final int color= -(numType+1);
				BasePaint.setColor(color);
				y-= BaseRes.getResHeight(11,0)/4;
				int sum_w= UtilAPI.getNumW(11,s0)+UtilAPI.getNumW(11,s1)+UtilAPI.getNumW(11);
				UtilAPI.drawNum(11,s0,-1,x-2,y,isDraw);
				UtilAPI.drawSign(11,11,x-2+ UtilAPI.getNumW(11,s0), y);
				UtilAPI.drawNum(11,s1,-1,x-2+ UtilAPI.getNumW(11,s0)+ UtilAPI.getNumW(11), y,isDraw);
				BasePaint.resetDefaultFont();
				return null;
			}else
			{
				h= BaseRes.getResHeight(11,0);
			}
			return new int[]{w,h};
		}
		
		// The non-negative path draws with drawNum's -1 colour.
		final int color= -1;
		
		// The width of the digit 1 is used for the gap after the slash.
		int dash_w= UtilAPI.drawNum(numType,1,-1,x,y,false);
		
		int s0_w= UtilAPI.drawNum(numType,s0,-1,x,y,false);
		int s1_w= UtilAPI.drawNum(numType,s1,-1,x,y,false);
			
		if(isDraw)
		{
			UtilAPI.drawNum(numType,s0,color,  x,y,isDraw);
			final int x1=x+s0_w;
			UtilAPI.drawSign(11,numType,x1,y);
			UtilAPI.drawNum(numType,s1,color,x1+dash_w,y,isDraw);
			return null;
		}
		// Returns {width, height} when measuring.
		return new int[]{s0_w+dash_w+s1_w,UtilAPI.getNumH(numType)};
	}
	
	//-------- 共用 方法 ----------------------------------------------------------
	
	/** UI Background Variables */
	
	private static int BG_UI_POS_X;
	
	public static void BG_init(int uiWidth, int uiHeight) 
	{
		// The background is centred on the screen.
		int screenWidth = BaseUtil.getScreenW();
		int screenHeight = BaseUtil.getScreenH();
		BG_UI_WIDTH = uiWidth;
		BG_UI_HEIGHT = uiHeight;
		// For example, an 800x600 screen with a 640x480 background gives an origin of (80, 60).
		BG_UI_POS_X	= (screenWidth - BG_UI_WIDTH) / 2;
		BG_UI_POS_Y	= (screenHeight - BG_UI_HEIGHT) / 2;
		
		// The content area is inset 15 px on each side, with its top and bottom taken from
		// UIHandler.MainBak_DrawSY_None.
		BG_CONTENT_POS_X = BG_UI_POS_X + 15;
		BG_CONTENT_WIDTH = BG_UI_WIDTH - 30;
		BG_CONTENT_POS_Y = BG_UI_POS_Y + UIHandler.MainBak_DrawSY_None - 5;
		BG_CONTENT_HEIGHT = BG_UI_HEIGHT - (UIHandler.MainBak_DrawSY_None + 15 - 5);
	}
	
	public static int BG_getWidth()
	{
		return BG_CONTENT_WIDTH;
	}
	
	public static int BG_getHeight()
	{
		return BG_CONTENT_HEIGHT;
	}
	
	public static int BG_getPosX()
	{
		return BG_CONTENT_POS_X;
	}
	
	public static int BG_getPosY()
	{
		return BG_CONTENT_POS_Y;
	}
	
	public static int BG_run()
	{
		// Returns -1 while a tip shows, so the screen cannot close under a tip.
		if(UtilAPI.isHaveTip() || valneRen.game.UtilAPI.isHaveTip())
			return -1;
		
		// Returns 0 (close) when key code 262144 is pressed or the close button returns 0.
		// Otherwise returns -1.
		if(!BaseInput.isSingleKeyPressed(262144))
		{
			if(UtilAPI.runCloseButton()!=0)
				return -1;
		}
		
		// Reset only on the close path.
		FiefManager.PropItemType=-1;
		
		return 0;
	}
	
	public static void BG_paint(int shadeColor)
	{
		// Draws the buffered background and then the common frame.
		UIHandler.drawBakBufImage();
		UtilAPI.drawCommonBak(BG_UI_POS_X, BG_UI_POS_Y, BG_UI_WIDTH, BG_UI_HEIGHT, shadeColor);
	}
	
	public static String getEquiThatStr(long equiId)
	{
		// Quality plus one stars.
		int quality=Equip.getEquipQuality(equiId)+1;
		String xingzhi="";
		for( int i=0;i<quality;i++)
		{
	    	 xingzhi+="★";
	    }
		// Each line of the effect text keeps the part after "<#>", or the whole line if there is
		// no marker.
		String effect=Equip.getLianhunEffectDecById(equiId);
		String effect_s[]=ExtAPI.split(effect, "\n");
		final int len=effect_s.length;
		if(len>0)
		{
			effect="";
			for(int i=0;i<len;i++)
			{
				// Uses ExtAPI.split.
				String s[]=ExtAPI.split(effect_s[i], "<#>");
				String str="";
				if(s.length>1)
				{
					str=s[1];
				}else
				{
					str=s[0];
				}
				effect+=str+"\n";
			}
		}
		// Fills the sentence template with key/value pairs.
		return SentenceExtraction.getSentenceByTitle(1823,
	   	 "re_"
	   	 +"提示装备说明",
	   	 new String []
		    	[]{
		    	{"名称",Equip.getName(equiId)+ "+" +Equip.getEquipEnhancedNum(equiId)},
		    	{"数量",Equip.getLevel(equiId)+""},
		    	{"星值",xingzhi},
		    	{"品质名",Equip.getEquipQualityName(equiId)},
		    	{"效果",Equip.getEffectDecById(equiId)+""},
		    	{"基础",Equip.getBaseParmById(equiId)+""},
		    	{"强化",Equip.getStrongParamById(equiId)+""},
		    	{"炼魂效果",effect}
		    });
	}
	public static String getEquiBeUsedStr(long equiId)
	{
		// Returns null for items that are not equipped.
		long geneId_equi=Equip.getEquipGeneralId(equiId);
		if(geneId_equi ==-1)
		{
			 return null;
		}
		int idx=General.getIdx(0,geneId_equi);
		return SentenceExtraction.getSentenceByTitle(1814,
				"di_"
				+"标题装备将领",
	   	    null)+
	   	    General.getName(0,idx);
	}
	//装备品质颜色
	public static int getEquiStrColor(long equiId)
	{
		// Quality is clamped before it indexes the colours.
		int quality=Equip.getEquipQuality(equiId);
		// Qualities 0 to 3 map to the four colours.
		quality=UtilAPI.limit(quality,0,Equip.QUALITYSTRS.length-1);
		/*0 = 白色	14013395
		1 = 青色	2342629
		2 = 绿色	2420745
		3 = 黄色	16776960*/
		int[]color={14013395,2342629,2420745, 16776960};
		return color[quality];
	}
	//	字符串比较，任一为null时返回false
	public static boolean stringCmp(String srcStr,String desStr)
	{
		// null on either side returns false.
		if(srcStr == null || desStr == null)
			return false;
		return srcStr.equals(desStr);
	}
	public static void drawLabelPanelBox(int x_off,int y_off,int w,int h)
	{
		// Saves the clip and restores it at the end.
		int clip[]=BasePaint.getClip();
		BasePaint.setClip(0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
		// The texture is clipped to the interior.
		BasePaint.setClip(x_off+1,y_off+1, w-2, h);
		BaseRes.drawPng(7966, x_off+1+((w-2)-BaseRes.getResWidth(7966, 0))/2, y_off+1+((h-2)-BaseRes.getResHeight(7966, 0))/2,0);
		
		// The frame is drawn 2 px taller.
		BasePaint.setClip(x_off, y_off, w, h+2);
		UtilAPI.drawBox(10,x_off,y_off,w,h+2);
		// Restores the caller's clip.
		BasePaint.setClip(clip[0],clip[1],clip[2],clip[3]);
	}
}
