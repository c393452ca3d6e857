/*
 * Drives the role screen, a tab panel whose selected index chooses one init/run/draw set: role
 * info, fief trends, status effects, achievements, nicknames, internal departments and, when
 * opened, the commander mansion. run() and draw() dispatch on the STATUS byte, which puts pop
 * menus, the prop purchase screen, tips, illustrations and department screens over the main menu.
 * All state lives in static fields that the tab methods and the network handlers share, so a tab's
 * init has to run before its run and draw. Request methods write a packet with BaseIO and queue it
 * on PacketBuffer. The matching resp or Result methods read the reply, refill the cached arrays
 * and rebuild the command groups of the open tab.
 */
package valneRen.gameHD;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.SentenceExtraction;
import valneRen.game.Chat;
import valneRen.game.FiefManager;
import valneRen.game.GameManager;
import valneRen.game.Internal.InternalCommon;
import valneRen.game.UIHandler;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;
import valneRen.gameHD.comUI.ItemList;
import valneRen.gameHD.comUI.LablePanel;
import valneRen.gameHD.cpData.CpRole;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.PageMain;
import valneRen.data.Role;
import valneRen.game.CountryManager;
import valneRen.game.Expedition;
import valneRen.game.TopListView;
import valneRen.game.channel.Share;
import valneRen.game.commander.CommanderMansionManager;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import valneRen.data.Country;
import valneRen.data.ResIdMapping;
import valneRen.data.City;
import valneRen.data.Fief;
import valneRen.data.General;
import valneRen.data.Army;
import scriptAPI.baseAPI.BaseExt;
import valneRen.game.MineAchieve;
import valneRen.game.Common;
import valneRen.game.comUI.RollField;
import valneRen.game.comUI.InfoPanel;
import valneRen.game.Internal.IndustryDepartmentManager;
import valneRen.game.Internal.MoneyDepartmentManager;
import valneRen.game.Internal.OfficerDepartmentManager;
import valneRen.game.Internal.PunishDepartmentManager;
import valneRen.game.Internal.RitesDepartmentManager;
import valneRen.game.Internal.SoldierDepartmentManager;
import valneRen.game.Internal.cpData.CpInternal;
import valneRen.game.Internal.data.Internal;
import valneRen.game.Internal.data.InternalScript;
import scriptAPI.baseAPI.BaseIO;
import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.data.Depot;
import scriptAPI.extAPI.ExtAPI;
import valneRen.game.TaskManage;

/**
 * Every piece of role-screen state is a static field, so only one role screen exists at a time.
 * Network handlers such as respAchievementList write the same arrays that the draw methods read.
 * They also rebuild command groups directly when the matching tab is open, so layout fields like
 * RoleMainTab must already be set when replies arrive.
 */
public class RoleManager {
    /**
     * These are the values of STATUS, and run() and draw() choose the active layer from them. Some
     * sub-screens assign the raw numbers instead of these names: 2 from the grid pop-menu flows,
     * 3, 4 and 5 from runRoleStateComm, 8 from runTabCommander and 1 from runMainMenu. Renumbering
     * these constants would therefore put those assignments out of step.
     */
    static final byte STATUS_MAIN = 1;
    static final byte STATUS_POPMENU = 2;
    static final byte STATUS_STATUSBUY = 3;
    static final byte STATUS_TIPSTATUS = 4;
    static final byte STATUS_DRENATION = 5;
    static final byte STATUS_CALLSUCCESSSPRITE = 6;
    static final byte STATUS_INTERNAL_POP = 7;
    static final byte STATUS_COMMANDER_DRENATION = 8;
    /**
     * Records which grid opened the shared pop menu. chooseAchieveFlash stores 1 for an
     * achievement reward claim, and chooseNickNameFlash stores 2 for a nickname activation. It is
     * stored as a byte through setPopExport.
     */
    static byte PopExport = 0;

    /**
     * These strings are registry keys for LablePanel, CommandList and related widgets. The init,
     * run and draw of a group must all use the same key. reqRoleStatusListResult repeats the tab
     * panel key as a literal, so renaming this key also means changing that literal.
     */
    static String roleLablePanel = "roleMainlablepanel";
    static String roleInfoPanelCommand = "roleInfoPanelCommandList";
    static String roleAchieveCommand = "roleachievecommand";
    static String roleAchievePage = "roleachievepage";
    static String roleCallCommand = "roleCallcommand";
    /**
     * These are defaults only. initMainMenu overwrites both with the size returned by
     * UIHandler.NewUIMainBak. Other methods use them to centre the background and to keep tooltips
     * inside the panel.
     */
    static int MainPanel_H = 400;
    static int MainPanel_W = 480;

    public static boolean isMainMenu;

    /**
     * Sub-screen of the role info tab: 1 main panel, 2 resource points, 3 office, statusSelfCity
     * (4) own cities and statusChooseHead (5) the avatar picker. runMainMenu runs the tab strip
     * and honours the close button only while this is 1.
     */
    public static byte statusInfo;
    static final byte statusInfoMain = 1;
    static final byte statusInfoResource = 2;
    public static final byte statusInfoOffice = 3;
    static byte statusSelfCity = 4;
    static byte statusChooseHead = 5;
    /**
     * Avatar picker state. It is changeHead_statusMain (0 by default) while the player chooses,
     * and changeHead_statusReq (1) while waiting for the server reply to the change request.
     */
    private static int changeHead_status;
    private static int changeHead_statusMain;
    private static int changeHead_statusReq = 1;

    static String comlistPopMenu = "comlistpopmenu";

    static String[] comPopMenu; //弹出菜单的控件字符串
    /**
     * Rectangle of the pop menu, stored by initPopMenu and used by drawPopMenu to paint its
     * background box under the commands.
     */
    static int popMenu_x;
    static int popMenu_y;
    static int popMenu_w;
    static int popMenu_h;

    /**
     * Vertical gap between info rows: 1 on the compact 320-pixel panel and 5 otherwise.
     * RoleLineSpace_X is the horizontal gap between info columns. initInfoPanel and initTabTrends
     * both set these, so whichever tab opens first fixes them.
     */
    static int RoleLineSpace;
    static int RoleLineSpace_X;
    /**
     * True while a salary query or claim is outstanding, and cleared by reqCountryGetSalaryResult.
     * drawInfoPanel and runRoleInfoMain check it so that a second query is not queued on every
     * draw while the first reply is still missing.
     */
    static boolean isReqSalay = false;
    static final String CmdList_Trends = "CmdList_Trends";

    /**
     * Totals recomputed by drawTabTrends on each call: soldiers carried by the active generals,
     * and wounded soldiers summed across current fiefs.
     */
    static int soldier;
    static int woundSoldiers;

    /**
     * Research queue usage and capacity, plus a troop part added to the soldier total.
     * drawTabTrends refreshes all three on each call before building its value strings.
     */
    static int sdudyQ = 0;
    static int studyQMAX = 0;
    static int armsAllNum = 0;
    /**
     * While IsShowTrendsMsg is true, the per-fief list for NowShowTrendsType is shown over the
     * trends tab. The type is the index of the pressed trends button, 0 to 6, and initTabTrends
     * resets it to -1.
     */
    static boolean IsShowTrendsMsg;
    static int NowShowTrendsType;
    static long GainSalaySpreate;
    static long AchieveTabSpreate;
    static long CallTabSpreate; // 召唤令的tab获取字符串的计时间隔
    static int AchieveSpace_X; // 成就界面的输入框与分数的距离
    static String AchieveComGroup = "achievecomgroup";
    static String AchieveGroupWorld = "achievegroupbody";

    static String Achievefamily = "achievefamily";
    static String Achievecountry = "achievecountry";

    /**
     * Achievement category 0 to 3. Requests send it plus 1 because the server numbers categories
     * from 1. It also indexes AchieveGroup, FontColor and the first dimension of every ACHIEVEMENT
     * array.
     */
    static int lableTab_Idx; //teb 选项idx

    /**
     * Index 0 flags the achievement tab and index 1 the nickname tab as still blinking.
     * drawMainMenu animates a tab while its flag and the game's show flag are both set, and
     * opening that tab clears its flag.
     */
    public static boolean[] TabSprite = new boolean[]{true, true};
    /**
     * Set when the nickname tab is opened while its blink was still pending. While true,
     * drawCallPanel puts a sparkle on each newly earned title. Leaving the nickname tab clears it
     * again.
     */
    static boolean isCallTabChange = false;
    /**
     * Text colours indexed by category or by nickname quality minus one. The last entry is used
     * for entries that are not achieved or cannot take effect, so a valid index here runs from 0
     * to 4.
     */
    static int[] FontColor = new int[]{0x70c0, 0xb050, 0xffc000, 0xa000ff, 0xdbdbdb};
    /**
     * Set by setLableTab. While true, initAchievePanel keeps the preset category and
     * respAchievementList jumps to the page of the newest finished achievement; the flag is
     * cleared once that jump has run.
     */
    static boolean isNewFinishAchieve = false;

    /**
     * 成就界面使用的常量
     */
    static byte AchieveStatus;
    /**
     * Values of AchieveStatus: 1 shows the achievement grid alone, and 2 overlays the detail panel
     * on the grid.
     */
    static final byte AchieveStatusMain = 1;
    static final byte AchieveStatusDetail = 2;
    /**
     * 召唤令使用的常量
     */
    static String callComlist = "callcomlist";
    /**
     * Key of the nickname icon grid. callStatus then picks what the nickname tab runs: 0 the grid,
     * 1 the nickname detail, 2 the rule text.
     */
    static String callComGroup = "callcomgroup";
    static int pageCall;
    static int activityCall_X, activityCall_Y;
    static byte callStatus;
    static final byte callStatusMain = 0;
    static final byte callStatusDetail = 1;
    static final byte callStatusRule = 2;
    /**
     * Shared by the achievement grid and the nickname grid. initCallGroup resets it to 1, and the
     * paging code clamps it to the range 1..CallPageNum.
     */
    static byte CurCallPage = 1; // 召唤称呼的当前页数,最小是1页
    /**
     * Icons per grid row, computed in initCallGroup. It is used to wrap placement to a new row,
     * and drawSusPendBox uses it to find the last column when placing tooltips.
     */
    static int RowLengh; // listbox里面的一行的数量
    /**
     * Number of icons on the last page. It equals a full page when the item count divides evenly
     * by the icons per page.
     */
    static int finalPageNum;
    /**
     * Width and height of the icon background resource, set in initCallGroup. Every grid command
     * is created with this size, and tooltips and names are placed relative to it.
     */
    static int iconBakCall_W;
    static int iconBakCall_H;
    static String Callinput = "callinputname";
    static String CallinputText = "callinputtext";
    /**
     * linshiIdx is the slot on the current page of the last picked grid icon. The full-array index
     * is (CurCallPage - 1) * PageShow + linshiIdx, so page 2 with 8 icons per page and slot 3
     * refers to entry 11.
     */
    static boolean linshiTest;
    static int linshiIdx;

    /**
     * Tooltip text for the hovered achievement. drawAchievePanel refills it on each hover, and
     * drawSusPendBox paints it next to the hovered icon.
     */
    static String SusPendStr = "";

    /**
     * Item count the current grid was laid out for. drawAchievePanel compares it with the loaded
     * category length and rebuilds the grid when they differ.
     */
    static int initCommanNum;
    static String RoleStateComm = "rolestatecomm";
    /**
     * Parallel arrays filled by initRoleStateComm: the name of each status button and the list row
     * it belongs to. Both are indexed by the command index that CommandList.run returns for
     * RoleStateComm.
     */
    static String[] RoleStateCommmndName;
    static int[] RoleStateBToINum;
    static int panel;

    /**
     * Chooses what the first pop-menu entry does on the status tab in run(). Values 0 and 1 open
     * the purchase prop screen for the selected item type, and 3 shows the illustration of a
     * special state.
     */
    static byte RoleStateType;
    /**
     * Action code sent with a status change. It is 0 when buying or extending through the prop
     * screen, and 1 when cancelling from the confirmation tip.
     */
    public static byte stateChargeType;
    /**
     * Selected row of roleStatusList. Rows below SpeStateTitle.length are special states.
     * Subtracting that length gives the index into stateIds, effectIds and itemActType; with 2
     * special rows, row 4 maps to index 2.
     */
    public static int itemlistRolestate;
    /**
     * Count of ordinary states that still have time left. It is recounted whenever the list or its
     * row buttons are rebuilt or repositioned.
     */
    static int statusNum;
    /**
     * Total rows in roleStatusList, open special states plus ordinary ones. flushStateList sets
     * it, and drawRoleState uses it to tell the two kinds of rows apart.
     */
    public static int ItemStateLength;

    /**
     * Detail layout selector: 0 for an unfinished achievement, 1 for a finished achievement, 2 for
     * a nickname detail. initAchieveDetail also has a branch for 3.
     */
    static int AchieveDetailStatus; //成就详细界面的状态
    static int DetailState;
    static int AchieveBox_h;
    static String ReceiveReturn = "achirecivereturn";
    static String ReceiveCom = "AchireceiveCom";
    static String AchievePanel = "achievePaneldetail";
    static String AchieveInfoPanel = "achieveInfoPanel";
    static String CallConditionInfoPanel = "CallConditionInfoPanel";
    /**
     * Button size copied from UIHandler when the class loads. drawAchieveDetail subtracts BW when
     * centring the earned-title line.
     */
    static int BW = UIHandler.OBW, BW2 = UIHandler.OBW2, BH = UIHandler.OBH; //成就图标的宽度,成就图标的长度
    static int AchiDetail_Idx; //成就的详细idx
    static String ReceiveInfo = "";
    static int IsAcvition; //用于区分分类  1是已激活 0是未激活 项

    private static short[] main_box;
    private static short[] officeDepartment_btnpos;
    private static short[] moneyDepartment_btnpos;
    private static short[] ritesDepartment_btnpos;
    private static short[] soliderDepartment_btnpos;
    private static short[] workerDepartment_btnpos;
    private static short[] punishmentDepartment_btnpos;
    private static short[][] listBtnPos;
    private static short[] interalRuleBtn;

    /**
     * Internal tab selection: -1 none, 0 to 5 the six department tiles, 6 the rule button.
     * drawTabInternal highlights the rule button while it is 6.
     */
    private static int tabInternal_selectIndex = -1;

    /**
     * Display names for the six tiles, in listBtnPos order. initTabInternal replaces them with
     * localised sentences, and drawTabInternal uses entry 1, the officer department, as the prefix
     * of lock labels.
     */
    private static String[] INTERNA_NAMES = new String[]{"户部", "吏部", "礼部", "兵部", "工部", "刑部"};

    /**
     * True from the internal info request until its reply time is recorded or 20 seconds pass.
     * Meanwhile runTabInternal ignores tile clicks and drawTabInternal shows a loading text.
     */
    private static boolean isReqInternalBaseInfo = false;
    private static int tabCommander_selectIndex = 0;
    /**
     * popInternalType picks the open screen: 0 to 5 departments, 7 the rule text, 6 the wait for
     * script data. tempPopInternalType keeps the requested type so the wait state can reopen it
     * once the scripts arrive.
     */
    private static int popInternalType, tempPopInternalType;

    /**
     * 状态编号
     */
    public static long[] stateIds;
    /**
     * 效果编号(可直接查询显示道具的信息）
     */
    public static short[] effectIds;
    /**
     * 道具的获取方式，itemActType
     */
    public static byte[] itemActType;
    /**
     * 状态名称
     */
    public static String[] effectDecs;
    /**
     * 还剩的生效时间
     */
    public static long[] effectToTimes;
    /**
     * 是否打开了加时操作界面
     */
    public static boolean[] isSepOpen; //默认值都为false
    /**
     * DrinationDec holds the server description of each special state. SpeStateDec and
     * SpeStateTitle hold only the open special states, in server order, with titles fixed by
     * position.
     */
    static String[] DrinationDec;
    static String[] SpeStateDec;
    static String[] SpeStateTitle;

    /**
     * One-shot flag raised by getEffectRemainTime when an effect runs out. isEffectDisappear()
     * returns it and clears it, so runRoleState rebuilds the list once per expiry.
     */
    static boolean isEffectDisappear = false;

    /**
     * Result codes of the status-set reply. reqRoleStatusSetResult compares the code against
     * literal numbers rather than these names, so the two have to be kept in step by hand.
     */
    public static final int REQROLESTATUSSET_USEITEM_RESULT_SUCCESS = 0;// 返回消息处理提示：处理成功
    public static final int REQROLESTATUSSET_USEITEM_RESULT_FAIL_NOENOUGH = 1;// 返回消息处理提示：资源不够，处理失败
    public static final int REQROLESTATUSSET_USEITEM_RESULT_FAIL_BOX_NOENOUGHCOND = 2;
    public static final int REQROLESTATUSSET_USEITEM_RESULT_FAIL_BOX_FAILGAIN = 3;
    public static final int REQROLESTATUSSET_USEITEM_RESULT_FAIL_TIMEOUT = 4;
    public static final int REQROLESTATUSSET_USEITEM_RESULT_FAIL_AIM_WRONG = 5;// 返回消息处理提示：使用对象错误

    public static final int REQROLESTATUSSET_RESULT_NOT_FOUND_EFFECT = -1;// 当前处理的状态未找到
    public static final int REQROLESTATUSSET_RESULT_OTHER_FAIL = -2;

    /**
     * 成就数据
     */
    public static boolean ACHIEVE_SHOW;
    /**
     * Own achievement totals from the last own respAchievementList. drawAchievePanel shows them as
     * done/max next to the category buttons.
     */
    public static short MAX_ACHIEVEMENT; //成就数量
    public static short DONE_ACHIEVEMENT; //完成的成就数量

    /**
     * Number of achievement categories. Every per-category array is allocated with this many rows,
     * written as the literal 4 in respAchievementList.
     */
    public final static byte ACHIEVEMENT_KING = 4; //类别总数
    public static short[][] ACHIEVEMENT_ICON; //成就icon
    public static String[][] ACHIEVEMENT_TITLES;
    /**
     * Achievement data of another player, filled by respAchievementList when its own flag is
     * false. It has the same per-category shape as the own arrays.
     */
    public static short OTHERMAX_ACHIEVEMENT; //其他玩家的成就数量
    public static short OTHERDONE_ACHIEVEMENT; //其他玩家完成的成就数量
    public static long[][] OTHERACHIEVEMENT_ID; //其他玩家成就index
    public static String[][] OTHERACHIEVEMENT_NAME; //其他玩家成就名称
    public static byte[][] OTHERACHIEVEMENT_STATUS; //其他玩家成就是否达成
    public static long[][] OTHERACHIEVEMENT_PROGRESS; //其他玩家当前成就进度
    public static long[][] OTHERACHIEVEMENT_MAXPROGRESS; //其他玩家目标成就进度
    public static String[][] OTHERACHIEVEMENT_CONT; //其他玩家成就描述
    public static String[][] OTHERACHIEVEMENT_ARMCONT;
    public static String[][] OTHERACHIEVEMENT_AWORD; //其他玩家成就奖励
    public static String[][] OTHERACHIEVEMENT_TITLE; //其他玩家成就奖励称呼
    public static short[][] OTHERACHIEVEMENT_ICON; //其他玩家成就icon
    public static String[][] OTHERACHIEVEMENT_TITLES;

    /**
     * 称呼相关数据
     */
    public static short MAX_NICKNAME = 0; //可以获得的称呼数量
    /**
     * Copy of MAX_NICKNAME taken by initCallGroup. drawCallPanel uses it for the achieved count
     * and for the special colouring of the last slot.
     */
    public static short MAX_SHOWNICKNAME = 0; //可以获得的称呼数量

    /**
     * Id and title of the nickname in use. USING_NICK_REMAINTM is its expiry compared against
     * PageMain.getCurTime(); -1 or Long.MAX_VALUE shows no countdown.
     */
    public static long USING_ID; //正使用的称呼
    public static String USING_NICKNAMES = "";
    public static long USING_NICK_REMAINTM = -1;
    /**
     * Own nickname arrays from respNicknameList, each indexed like NICKNAME_ID, which is declared
     * with the other nickname arrays.
     */
    public static String[] NICKNAME_DRENATION; //加成描述
    public static long[] NICKNAME_REMAINTM; //称号剩余时间
    public static boolean[] NICKNAME_ISNEEDACT;
    public static short[] NICKNAME_ICON; //成就icon

    /**
     * Nickname data of another player, filled by respNicknameList when the reply is not the
     * player's own.
     */
    public static short OTHERMAX_NICKNAME; //其他玩家可以获得的称号的数量
    public static long OTHERUSING_ID; //其他玩家正使用的称号
    public static String OTHERUSING_NICKNAMES; //其他玩家正使用的称号
    public static long[] OTHERNICKNAME_ID; //其他玩家id
    public static byte[] OTHERNICKNAME_QUANLITY; //其他玩家品阶
    public static String[] OTHERNICKNAME_TILE; //其他玩家的名称
    public static String[] OTHERNICKNAME_Achieve; //其他玩家获取成就
    public static String[] OTHERNICKNAME_CONT;  //其他玩家描述
    public static String[] OTHERNICKNAME_DRENATION; //其他玩家加成描述
    public static String[] OTHERNICKNAME_GAINWAYS; //其他玩家获取方式描述
    public static boolean[] OTHERNICKNAME_CANEFFECT; //其他玩家是否可以加成
    public static short[] OTHERNICKNAME_ICON; //其他玩家的成就icon

    /**
     * Own flag of the last nickname reply, whether or not that reply was for the player.
     */
    public static boolean isOwnCall;

    public static int reqIsCallList = 0;//是否要重新请求召唤的National name  0 初始化  1 本国  -1 非本国

    /**
     * respNicknameList reads this value. 1 opens the nickname detail for the title of the selected
     * achievement, and 0 rebuilds the nickname grid.
     */
    static int NickNameExport; //记录创建画面前的界面  0  jianjiu  1 cangjing  2 renwu
    /**
     * Show-achievement toggle state used for the button icon. It is 0 before any reply, then 1 or
     * 2 for a server flag of false or true.
     */
    static byte isShowAchieve;
    /**
     * Activation reply code for the title limit. In that case respActivationNickname reads the
     * cooldown list that follows in the reply.
     */
    public static final int ACTIVATIONRESULT_TITLELIMIT = -2; //达到称号数量上限

    /**
     * Cooldown data from a title-limit activation reply: gold, name, id and absolute end time for
     * each entry. ALLGold is the sum of the gold values.
     */
    public static long ALLGold;

    public static long[] Gold;
    public static String[] CoolName; //冷却名称
    public static long[] CoolId; //冷却名称的id集合

    static long[] RemainTime; //剩余时间集合

    /**
     * reqCountryGetSalaryResult parses the reply according to this value, so it must still hold
     * the type of the request that the reply answers.
     */
    static int reqType; //单击激活还是批量激活标志
    /**
     * drawInfoPanel treats only 2 as claimable. reqCountryGetSalaryResult sets 1 when the salary
     * was already claimed or a claim succeeded, and 2 when the query says it is not yet claimed.
     */
    static byte isAlredyGet = 0; // 0 是可领, 1 是已领
    /**
     * Salary amounts from the last query, shown under the info panel. They are zeroed once the
     * salary cannot be taken or has been claimed.
     */
    static long saLaryCoin;
    static long saLaryFood;

    /**
     * ReChangeHeadRespTime turns positive when a reply arrives. runChangeHeadMain consumes it by
     * resetting it to -1 and then acts on ReChangeHeadResult.
     */
    static byte ReChangeHeadResult = -1; // 1 头像更换成功， 0 给别人修改成功
    static long ReChangeHeadReqTime = -1;
    static long ReChangeHeadRespTime = -1;

    /**
     * The order matters. Old command lists and cached role data go first so that each tab requests
     * fresh data. STATUS then returns to the main menu, and only after that does initMainMenu
     * build the tab chosen by setInitIdx.
     */
    public static void init() {
        destroy();
        destroyRoleData();
        STATUS = STATUS_MAIN;
        initMainMenu();
        UtilAPI.setIsTip(false);
        GameManager.isEnterRole = true;
    }

    /**
     * Nulling the id and title arrays makes initAchievePanel, initCallPanel and the nickname
     * lookups treat the data as not loaded, so they request it again.
     */
    public static void destroyRoleData() {

        RoleManager.NICKNAME_ID = null;
        RoleManager.NICKNAME_TILE = null;
        RoleManager.ACHIEVEMENT_ID = null;
        RoleManager.ACHIEVEMENT_NAME = null;
        destroyStates();
    }

    /**
     * Advances the role screen by one step. It returns 0 to leave the screen and -1 to stay, and
     * it forwards other codes from the prop, tip and illustration screens. A pending tip from
     * either UtilAPI class takes the step before any STATUS branch runs.
     */
    public static int run() {
        if (UtilAPI.isTip()) {
            if (UtilAPI.runComTip() >= 0) {
                UtilAPI.setIsTip(false);
            }
        } else if (valneRen.game.UtilAPI.isTip()) {
            if (valneRen.game.UtilAPI.runComTip() == 0) {
                UtilAPI.isTip = false;
            }
        } else if (STATUS == STATUS_MAIN) {
            // runMainMenu returns 0 to close the screen. It returns 10 once the internal tab or
            // the commander tab has opened a department or rule screen, which then runs under
            // STATUS_INTERNAL_POP.
            int runMainMenu = runMainMenu();
            if (runMainMenu == 0) {
                return 0;
            } else if (runMainMenu == 10) {
                STATUS = STATUS_INTERNAL_POP;
            }
        } else if (STATUS == STATUS_POPMENU) {
            int runPopMenu = UtilAPI.runPopMenu(comlistPopMenu);
            // Pop-menu results: -2 and 2 leave with no action, 0 is the first entry and 1 is the
            // second. Any other value keeps the menu open and makes run() return -1.
            if (runPopMenu == -2) {
                STATUS = STATUS_MAIN;
            } else if (runPopMenu == 0) {
                STATUS = STATUS_MAIN;
                // On the nickname tab the first entry activates a nickname. The conversion sprite
                // is placed over the icon saved in activityCall_X and activityCall_Y, and
                // runCallPanel sends the activation request when the sprite reports play state 1.
                if (mainLableIdx == 4) //召唤的称呼使用命令
                {
                    BaseRes.clearSprite("chenhaozhuanhuan", true);
                    BaseRes.newSprite("chenhaozhuanhuan", 8791,
                            activityCall_X + BaseRes.getResWidth(8791, 0) / 5,
                            activityCall_Y + BaseRes.getResHeight(8791, 0) * 5 / 6);
                    BaseRes.playSprite("chenhaozhuanhuan", 0, 1);
                } else if (mainLableIdx == 3) //领取成就奖励
                {
                    // Claims the reward of the achievement in the picked slot of the current page.
                    // For example, page 3 with 8 icons per page and slot 2 claims entry 18 of the
                    // category.
                    reqGainAward(RoleManager.ACHIEVEMENT_ID[lableTab_Idx][(CurCallPage - 1) * PageShow
                            + linshiIdx], null);
                    UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(2416, "di_领取奖励中", null));
                } else if (mainLableIdx == 2) // 状态使用命令
                {
                    // For ordinary states the list row minus the special-state count selects the
                    // item type. With 2 special rows, row 3 uses itemActType[1].
                    if (RoleStateType == 0) {
                        stateChargeType = 0;
                        FiefManager.initProp(itemActType[itemlistRolestate - SpeStateTitle.length], 4418);
                        STATUS = STATUS_STATUSBUY;

                    } else if (RoleStateType == 1) {
                        stateChargeType = 0;
                        FiefManager.initProp(itemActType[itemlistRolestate - SpeStateTitle.length], 4418);
                        STATUS = STATUS_STATUSBUY;

                    } else if (RoleStateType == 3) {

                        // The illustration image is chosen by matching the localised title of the
                        // special state. Titles other than the three known ones keep the default
                        // image.
                        UIHandler.isDrawAlph = true;
                        int image = 8313;
                        if (SpeStateTitle[itemlistRolestate].equals(SentenceExtraction.getSentenceByTitle(1807, "di_标题师徒加成", null))) {
                            image = 231;
                        } else if (SpeStateTitle[itemlistRolestate].equals(SentenceExtraction.getSentenceByTitle(245, "di_新手保护", null))) {
                            image = 8911;
                        } else if (SpeStateTitle[itemlistRolestate].equals(SentenceExtraction.getSentenceByTitle(1816, "di_标题王者之师", null))) {
                            image = 281;
                        }
                        STATUS = STATUS_DRENATION;
                        UIHandler.initIllu(SpeStateDec[itemlistRolestate], (short) image, null, 0);

                    }
                }
            } else if (runPopMenu == 1) //状态取消命令
            {
                if (mainLableIdx == 2) {
                    if (RoleStateType == 1) {
                        STATUS = STATUS_TIPSTATUS;
                        // Remaining time comes in milliseconds, so it is divided by 1000 before
                        // being formatted as a clock for the confirmation text.
                        UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(1826, "re_提示取消状态",
                                new String[][]{{"时间", UtilAPI.secondToClockType(getEffectRemainTime(
                                            RoleManager.effectIds[ItemList.getSelectIdx("roleStatusList")-
                                                    RoleManager.SpeStateTitle.length])/1000)}, {"状态名",
                                    RoleManager.effectDecs[ItemList.getSelectIdx("roleStatusList")-
                                            RoleManager.SpeStateTitle.length]}}), 0);
                        // Clearing the generic tip flag keeps the first branch of run() from
                        // consuming this tip. The STATUS_TIPSTATUS branch drives the tip instead.
                        UtilAPI.setIsTip(false);
                    } else {
                        STATUS = STATUS_MAIN;
                    }
                }
            } else if (runPopMenu == 2) {
                STATUS = STATUS_MAIN;
            } else {
                return -1;
            }
        } else if (STATUS == STATUS_STATUSBUY) {
            // Any non-zero code from the prop screen is returned unchanged. 0 means the screen
            // closed; the list and its buttons are then thrown away and requested again, since the
            // purchase may have changed states.
            int runProp = FiefManager.runProp();
            if (runProp != 0) {
                return runProp;
            }

            STATUS = STATUS_MAIN;
            // With stateIds null, drawRoleState shows the requesting text until the new list
            // arrives.
            stateIds = null;
            ItemList.delAllItem("roleStatusList");

            CommandList.destroy(RoleManager.RoleStateComm, true);
            RoleManager.reqRoleStatusList();
        } else if (STATUS == STATUS_TIPSTATUS) {
            // 0 confirms the cancel and 1 backs out; other codes are passed up to the caller
            // unchanged.
            int runComTip = UtilAPI.runComTip();
            if (runComTip == 0) {
                stateChargeType = 1;
                UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(1806, "di_标题取消状态", null));
                // The state id, item type and action 1 go to the server. The list is requested
                // again right after, without waiting for the set reply.
                CpRole.reqRoleStatusSet(
                        (int) stateIds[ItemList.getSelectIdx("roleStatusList") - SpeStateTitle.length],
                        itemActType[ItemList.getSelectIdx("roleStatusList") - SpeStateTitle.length],
                        stateChargeType, 0);
                RoleManager.reqRoleStatusList();
                STATUS = STATUS_MAIN;
            } else if (runComTip == 1) {
                STATUS = STATUS_MAIN;
            } else {
                return runComTip;
            }
        } else if (STATUS == STATUS_DRENATION) {
            // Non-zero codes from the illustration are forwarded; 0 means it closed and the main
            // menu resumes.
            int runIllu = UIHandler.runIllu();
            if (runIllu != 0) {
                return runIllu;
            }
            STATUS = STATUS_MAIN;
        } else if (STATUS == STATUS_INTERNAL_POP) {
            // A department or rule screen returns 0 when it closes, which brings back the main
            // menu.
            if (runInternalPop() == 0) {
                STATUS = STATUS_MAIN;
            }
        } else if (STATUS == STATUS_COMMANDER_DRENATION) {
            // Rule text opened from the commander tab; 0 closes it.
            if (InternalCommon.runRule() == 0) {
                STATUS = STATUS_MAIN;
            }
        }
        return -1;
    }

    /**
     * Draws the STATUS layer first and then any pending tip from both UtilAPI classes, so the tips
     * stay on top of every screen.
     */
    public static void draw() {
        if (STATUS == STATUS_MAIN) {
            drawMainMenu();
        } else if (STATUS == STATUS_POPMENU) {
            drawMainMenu();
            UtilAPI.paintPopMenu(comlistPopMenu, 0xffffff);
        } else if (STATUS == STATUS_STATUSBUY) {
            FiefManager.drawProp();
        } else if (STATUS == STATUS_TIPSTATUS) {
            UtilAPI.drawComTip();
        } else if (STATUS == STATUS_DRENATION) {
            UIHandler.drawIllu();
        } else if (STATUS == STATUS_INTERNAL_POP) {
            drawInternalPop();
        } else if (STATUS == STATUS_COMMANDER_DRENATION) {
            InternalCommon.drawRule();

        }
        if (valneRen.game.UtilAPI.isTip()) {
            valneRen.game.UtilAPI.drawComTip();
        }
        if (UtilAPI.isTip()) {
            UtilAPI.drawComTip();
        }
    }

    /**
     * Stored as a byte; the callers shown pass 1 or 2.
     */
    static void setPopExport(int inPopExport) {
        PopExport = (byte) inPopExport;
    }

    /**
     * Clears every command list and command, not just the role screen groups, and then leaves
     * chat.
     */
    public static void destroy() {
        CommandList.destroy();
        Command.destroy();
        Chat.exitChat();
    }

    /**
     * Selects the tab that the next initMainMenu builds. It does not touch the tab panel itself.
     */
    public static void setInitIdx(int inIdx) {
        mainLableIdx = inIdx;
    }

    /**
     * Only moves the panel selection. runMainMenu notices the difference on its next pass and runs
     * that tab's init.
     */
    public static void setLableIdx(int idx) {
        LablePanel.setSelectIdx(roleLablePanel, idx);

    }

/**
 * Role screen controller: a tab panel whose selected index (mainLableIdx) picks which
 * init/run/draw trio is active. Tab 2 has no init in initMainMenu; it is only set up by
 * initRoleState when switched to.
 */
	//行间距
	static int MainLineSpace;
	
	//按钮高
	static int mainTabButtonH ;
	//切换头像区域 索引号
	private static byte[] changeHeadIdxs;
	//切换头像区域 宽
	private static int changeHeadW;
	//切换头像区域 高
	private static int changeHeadH;
	//切换头像区域 选中状态
	private static int changeHeadSelect;
	//切换头像区域 选中索引
	private static int changeHeadMainIdx;
	//是否已满足条件
	static boolean isCanGainSalay;
	//输入条的宽
	static int AchieveInput_W;
	//输入条的高
	static int AchieveInput_H;
	
	/**
	 * Builds the tab strip over the background area returned by NewUIMainBak, then initialises
	 * only the currently selected tab. RoleMainTab keeps the content rectangle that every tab lays
	 * out in.
	 */
	public static void initMainMenu()
	{
		UtilAPI.BH = UtilAPI.getButtonHeight(2);
		UtilAPI.BW = UtilAPI.getButtonWidth(2);
		if(UIHandler.SCREEN_H < 400)
			MainPanel_H = 320;
		//主面板区域
		short[] mainBak = UIHandler.NewUIMainBak();
		int bakX = mainBak[0], bakY = mainBak[1], bakW = mainBak[2], bakH = mainBak[3];
		MainPanel_W = bakW;
		MainPanel_H = bakH;
		// 设置输入条的宽
		AchieveInput_W= BaseRes.getResWidth(7997, 0);
		// 设置输入条的高
		AchieveInput_H= BaseRes.getResHeight(7997, 0);
		// 设置左边距
		AchieveSpace_X = 10;
		//设置行间距
		MainLineSpace = 10;
		mainTabButtonH = UtilAPI.getButtonHeight(0);
		LableTab_H = BaseRes.getResHeight(7970, 0);
		// One icon pair per tab, with the tab index equal to mainLableIdx. The commander tab icon
		// is appended only when Role.getShuaifuOpen() is true, which gives tabs 0 to 6.
		short[][] tabIcons = {{8115,8115},{8008,8008},{8467,8467},{8103,8103},{8102,8102},{12302,12302}};
		if(Role.getShuaifuOpen()){
			tabIcons = new short[][]{{8115,8115},{8008,8008},{8467,8467},{8103,8103},{8102,8102},{12302,12302},{12673,12673}};
		}
		// Content rectangle: inset 25 on both sides, starting below the header offset, with room
		// at the bottom for the return and ranking buttons (15 + button height + 10 - 2). A
		// background 600 wide gives content 550 wide.
		RoleMainTab = new short[]{
				(short)(bakX + 25),
				(short)(bakY + UIHandler.MainBak_DrawSY_None),
				(short)(bakW - 50),
				(short)(bakH - UIHandler.MainBak_DrawSY_None - (15 + UtilAPI.getButtonHeight(17) + 10 - 2 ))
		};
		// The panel is destroyed first so that a repeated init does not stack tabs under the same
		// key.
		LablePanel.destory(roleLablePanel);
		LablePanel.newLablePanel(roleLablePanel, RoleMainTab);
		LablePanel.setTabType(roleLablePanel, 2, 10);
		for (int i = 0; i < tabIcons.length; i++) {
			LablePanel.addTab(roleLablePanel, tabIcons[i], null);
		}
		// All command groups are dropped before the tab init recreates its own. initNewBaseUICmd
		// recreates the bottom buttons afterwards, so they survive whichever tab is built.
		CommandList.destroy();
		if(mainLableIdx == 0){
			initRoleInfoMain();
		}else if(mainLableIdx == 3){
			initAchieveMain();
		}else if(mainLableIdx == 4){
			initCallMain();
		}else if(mainLableIdx == 2){
			
		}else if(mainLableIdx == 1){
			initTabTrends();
		}else if(mainLableIdx == 5){
			initTabInternal();
		}else if(mainLableIdx == 6){
			initTabCommander();
		}
		initNewBaseUICmd();
		UtilAPI.destroyCloseButton();
		isMainMenu = true;
	}
	
	/**
	 * Base buttons shared by every tab. Command 0 returns and command 1 opens the ranking list, by
	 * the order they are added. Both sit 15 above the bottom edge, return at the right and ranking
	 * at the left.
	 */
	static void initNewBaseUICmd(){
		short[] area = UIHandler.NewUIMainBak();
		String groupName = "Role_Base_Cmd";
		CommandList.destroy(groupName, true);
		CommandList.newCmdGroup(groupName);
		Command.newCmd(groupName + "return", 17, 2547, 2547);
		Command.newCmd(groupName + "paihang", 18, 10360, 10360);
		CommandList.addGroupCmd(groupName, groupName + "return", 
				area[0] + area[2] - UtilAPI.getButtonWidth(17) - 25,
				area[1] + area[3] - 15 - UtilAPI.getButtonHeight(17));
		CommandList.addGroupCmd(groupName, groupName + "paihang", 
				area[0] + 25,
				area[1] + area[3] - 15 - UtilAPI.getButtonHeight(17));
	}
	
	/**
	 * The close button counts only on each tab's top-level screen, and never on the own-city
	 * screen. Returning 0 tells run() to leave.
	 */
	static int runMainMenu(){
		if(!(mainLableIdx == 0 && statusInfo == statusSelfCity)
			&& UtilAPI.runCloseButton() == 0
			&& ((mainLableIdx == 0 && statusInfo == 1) || (mainLableIdx == 4 && callStatus == 0) || (mainLableIdx == 3 && AchieveStatus == 1) || (mainLableIdx == 2))
		){
			if(isCallTabChange){
				isCallTabChange = false;
			}
			return 0;
		}
		// The selection is read before and after LablePanel.run so a tab change made during this
		// pass can be detected. The panel runs only while the current tab is on its top-level
		// screen, which keeps the tab fixed while a sub-screen is open.
		mainLableIdx = LablePanel.getSelectIdx(roleLablePanel);
		if(mainLableIdx == 0){
			if(statusInfo == 1)
				LablePanel.run(roleLablePanel);
		}else if(mainLableIdx == 3){
			if(AchieveStatus == 1)
				LablePanel.run(roleLablePanel);
		}else if(mainLableIdx == 4){
			if(callStatus == 0)
				LablePanel.run(roleLablePanel);
		}else if(mainLableIdx == 6){
			if(CommanderMansionManager.getIsMain()){
				LablePanel.run(roleLablePanel);
			}
		}else{
			LablePanel.run(roleLablePanel);
		}
		int selectIdx = LablePanel.getSelectIdx(roleLablePanel);
		
		// On a tab change only the new tab's init runs; its run method starts on the next pass.
		if(mainLableIdx != selectIdx){
			mainLableIdx = selectIdx;
			if(mainLableIdx == 0){
				CommandList.destroy();
				Command.destroy();
				initRoleInfoMain();
				isMainMenu = true;
			}else if(mainLableIdx == 3){//成就系统
				CommandList.destroy();
				Command.destroy();
				initAchieveMain();
				isMainMenu = true;
			}else if(mainLableIdx == 4){//称号系统
				CommandList.destroy();
				Command.destroy();
				initCallMain();
				isMainMenu = true;
			}else if (mainLableIdx == 2){
				initRoleState();
				isMainMenu = true;
			}else if(mainLableIdx == 1){
				initTabTrends();
				isMainMenu = true;
			}else if(mainLableIdx == 5){
				initTabInternal();
				isMainMenu = true;
			}else if(mainLableIdx == 6){
				initTabCommander();
				isMainMenu = true;
			}if(isCallTabChange && selectIdx != 4){
				isCallTabChange = false;
			}
		}else{
			if(mainLableIdx == 0){
				// A sub-screen of the info tab returned 0, so the info panel is rebuilt and the
				// main status is restored.
				if(runRoleInfoMain() == 0){
					STATUS = 1;
					initRoleInfoMain();
				}
			}else if(mainLableIdx == 3){
				return runAchieveMain();
			}else if(mainLableIdx == 4){
				return runCallMain();
			}else if(mainLableIdx == 2){
				return runRoleState();
			}else if(mainLableIdx == 1){
				return runTabTrends();
			}else if(mainLableIdx == 5){
				// runTabInternal returns 1 after initInternalPop, and 10 switches run() to
				// STATUS_INTERNAL_POP. The commander tab uses the same code and may also close the
				// screen with 0.
				if(runTabInternal() == 1){
					return 10;
				}
			}else if(mainLableIdx == 6){
				int r_t = runTabCommander();
				if(r_t == 1){
					return 10;
				}else if(r_t == 0){
					return 0;
				}
			}
		}
		return -1;
	}
	
	
	/**
	 * The range guard tests the current tab rather than idx. Only tabs 0, 3 and 4 are rebuilt
	 * here; other indexes just move the panel selection.
	 */
	public static void setMainLableIdx(int idx){
		if(mainLableIdx<0
				||mainLableIdx>=6)return;
		mainLableIdx = idx;
		LablePanel.setSelectIdx(roleLablePanel, mainLableIdx);
		if(mainLableIdx == 0){
			CommandList.destroy();
			Command.destroy();
			initRoleInfoMain();
		}else if(mainLableIdx == 3){//成就系统
			CommandList.destroy();
			Command.destroy();
			initAchieveMain();
		}else if(mainLableIdx == 4){//称号系统
			CommandList.destroy();
			Command.destroy();
			initCallMain();
		}
	}
	
	static int chooseRoleMainMenu(){
		return -1;
	}
	
	/**
	 * Draws the centred background and the tab strip. It then draws the blink sprite over the
	 * achievement tab (3) or nickname tab (4) while its TabSprite flag and the game's show flag
	 * are set, and finally the base buttons and the active tab.
	 */
	static void drawMainMenu(){
		UIHandler.drawBakBufImage();
		int panelW = MainPanel_W, panelH = MainPanel_H;
		UtilAPI.drawCommonBak((UIHandler.SCREEN_W - panelW)/2, (UIHandler.SCREEN_H - panelH)/2, panelW, panelH, 8099);
		LablePanel.draw(roleLablePanel);
		if(GameManager.getAchieveShow()){
			if(TabSprite[0] && isMainMenu){
			BaseRes.newSprite("chengjiutab", 1151, LablePanel.getSelTabPoss(roleLablePanel, 3)[0]+BaseRes.getResWidth(10254, 0)/2,LablePanel.getSelTabPoss(roleLablePanel, 3)[1]+BaseRes.getResHeight(10254, 0)/2-5);
			BaseRes.playSprite("chengjiutab", 0, -1);
			BaseRes.runSprite("chengjiutab");
			BaseRes.drawSprite("chengjiutab", 0);
			}
		}
		if(GameManager.getCallShow()){
			if(TabSprite[1] && isMainMenu){
			BaseRes.newSprite("chenhaotab", 1151, LablePanel.getSelTabPoss(roleLablePanel, 4)[0]+BaseRes.getResWidth(10254, 0)/2,LablePanel.getSelTabPoss(roleLablePanel, 4)[1]+BaseRes.getResHeight(10254, 0)/2-5);
			BaseRes.playSprite("chenhaotab", 0, -1);
			BaseRes.runSprite("chenhaotab");
			BaseRes.drawSprite("chenhaotab", 0);

			}
		}
		CommandList.draw("Role_Base_Cmd");
		if(mainLableIdx == 0){
			drawRoleInfoMain();
		}else if(mainLableIdx == 3){
			drawAchieveMain();
		}else if(mainLableIdx == 4){
			drawCallMain();
		}else if(mainLableIdx == 2){
			drawRoleState();
		}else if(mainLableIdx == 1){
			drawTabTrends();
		}else if(mainLableIdx == 5){
			drawTabInternal();
		}else if(mainLableIdx == 6){
			drawTabCommander();
		}
	}
	
	/**
	 * Resets to the main info screen and rebuilds the info panel and base buttons. The share
	 * button is offered only from level 99.
	 */
	static void initRoleInfoMain()
	{
		statusInfo = 1;
		initInfoPanel();
		initNewBaseUICmd();
		BaseRes.clearSprite("chenhaozhuanhuan", true);
		if(valneRen.game.GameManager.roleHead)
			valneRen.game.GameManager.roleHead = false;
		if(Role.getLevel() >= 99) {
			Share.initShareBtn(Share.di_等级);
		} else {
			Share.initShareBtn("");
		}
		
	}
	
	/**
	 * Command indexes follow commandNames in initInfoPanel: 0 nickname, 1 office, 2 own cities, 3
	 * resource points, 4 salary, 5 avatar. Sub-screens return their own codes, and 0 from the
	 * avatar picker returns to the caller so the panel gets rebuilt.
	 */
	static int runRoleInfoMain()
	{
		if(statusInfo == 1){
			int cmdResult = CommandList.run("Role_Base_Cmd");
			if(cmdResult == 0){
				PageMain.invokeReturn();
				return -1;
			}else if(cmdResult == 1){
				PageMain.setStatus(PageMain.STATUS_TOP_LIST);
				TopListView.init();
				return -1;
			}
			int infoOpt = runInfoPanel();
			if (infoOpt == 0) {
				// Looks up the row whose title matches the nickname in use and shows its bonus
				// text and description. Row 0 is used when no title matches.
				if(!RoleManager.USING_NICKNAMES.equals("")) {
					int nickIdx = 0;
					for(int k=0;k<RoleManager.NICKNAME_CONT.length;k++) {
						if(RoleManager.NICKNAME_TILE != null && RoleManager.USING_NICKNAMES.equals(RoleManager.NICKNAME_TILE[k]))
							nickIdx = k;
					}
					if(RoleManager.NICKNAME_TILE == null) {
						valneRen.game.UtilAPI.initColorArrayFontTip(
								SentenceExtraction.getSentenceByTitle(1646, "di_更新中", null),
								1);
					} else {
						UtilAPI.initNormalTip(RoleManager.NICKNAME_DRENATION[nickIdx] + "\n" + RoleManager.NICKNAME_CONT[nickIdx],
								1);
					}
				}
			} else if (infoOpt == 1) {
				// Duty types from 4 up get an explanation requested from the server instead of the
				// member ranking screen.
				if(Role.getCountryDutytype()>=4){
					UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(2283, "di_官职说明", null));
					UIHandler.reqDrenationInfo((byte) 5);
					CountryManager.setOfficeDenation((byte) 1);
				}else{
					statusInfo = 3;
					CountryManager.initPerson();
					CountryManager.setMemberRankTab(0);
				}
				Share.initShareBtn("");
			} else if (infoOpt == 2) {
				statusInfo = statusSelfCity;
				Share.initShareBtn("");
				valneRen.game.RoleManager.initCityDetail();
				// Input state is cleared on entering a sub-screen so the same press does not also
				// hit a control there.
				UtilAPI.clearPointReleaseState();
				BaseInput.clearState();
				valneRen.game.UtilAPI.releaseButtonSelect();
			} else if(infoOpt == 3){
				statusInfo = 2;
				Share.initShareBtn("");
				Expedition.initSource();
				UtilAPI.clearPointReleaseState();
				BaseInput.clearState();
				valneRen.game.UtilAPI.releaseButtonSelect();
			} else if(infoOpt == 4){
				// isCanGainSalay is recomputed by drawInfoPanel on each call. While a query is
				// pending only a waiting tip is shown, so no claim is sent on top of it.
				if(isCanGainSalay){
					if(isReqSalay){
						UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(55, "di_联网获取信息", null));
					}else{
						reqCountryGetSubsidy(1);
						UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(2417, "di_领取俸禄中", null));
					}
				}else{
					valneRen.game.UtilAPI.initColorArrayFontTip(
							SentenceExtraction.getSentenceByTitle(2611, "di_当前不能领取俸禄", null),
							1);
				}
				// Updates the daily reminder state when a claim was allowed.
				if(isCanGainSalay){
					GameManager.choseIsEveryDay(Role.getId(), BaseUtil.getCurTime(), GameManager.roleHead, false);
				}
			} else if (infoOpt == 5){
				statusInfo = statusChooseHead;
				initChangeHeadMain();
			}
			isMainMenu = true;
		}else if(statusInfo == 2){
			isMainMenu = false;
			return Expedition.runSource();
		}else if(statusInfo == 3){
			isMainMenu = false;
			if(Role.getCountryDutytype()>=4){
				return UIHandler.runIllu();
			}else{
				return CountryManager.runPerson();
			}
		}else if(statusInfo == statusSelfCity){
			isMainMenu = false;
			return valneRen.game.RoleManager.runCityDetail();
		}else if(statusInfo == statusChooseHead){
			isMainMenu = false;
			// 0 from the avatar picker means a change succeeded or the player backed out, and it
			// is passed up so runMainMenu rebuilds the panel.
			int	cgHeadRst = runChangeHeadMain();
			if(cgHeadRst == 0){
				return cgHeadRst;
			}
		}
		
		return -1;
	}
	
	/**
	 * The info panel is drawn under every sub-screen, so each sub-screen overlays it.
	 */
	static void drawRoleInfoMain()
	{
		drawInfoPanel();
		if(statusInfo == 1) {
			
		} else if(statusInfo == 2) {
			Expedition.drawSource();
		} else if(statusInfo == 3) {
			if(Role.getCountryDutytype()>=4)
				UIHandler.drawIllu();
			else
				CountryManager.drawPerson();
		} else if(statusInfo == statusSelfCity){
			valneRen.game.RoleManager.drawCityDetail();
		} else if (statusInfo == statusChooseHead){
			drawChangeHeadMain();
		}
		Share.drawShareBtn(UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2], 
				UIHandler.NewSUIMainBakPos[4] - 36);
	}
	
	/**
	 * Each entry starts in the picking state with a fresh layout.
	 */
	private static void initChangeHeadMain(){
		changeHead_status = changeHead_statusMain;
		initRoleChangeHead();
	}

	/**
	 * Two states: picking (statusMain = 0) and waiting for the server (statusReq = 1).
	 */
	private static int runChangeHeadMain(){
		// Codes of 100 and above name a head button as 100 + i. changeHeadIdxs maps that to the
		// server head index, so 102 sends changeHeadIdxs[2].
		if(changeHead_status == changeHead_statusMain){
			int changeHeadRst = runRoleChangeHead();
			if(changeHeadRst == 0){
				return changeHeadRst;
			}else if(changeHeadRst>=100){
				byte id = changeHeadIdxs[changeHeadRst-100];
				reqRoleReChangeHead(id);
				// The game tip flag is cleared before the connect tip starts, and this method
				// drives that tip itself while waiting.
				valneRen.game.UtilAPI.setIsTip(false);
				valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2, "di_联网同步中", null));
				changeHead_status = changeHead_statusReq;
			}
		}else if(changeHead_status == changeHead_statusReq){
			if(valneRen.game.UtilAPI.runComTip() ==0 ){
				changeHead_status = changeHead_statusMain;
			}
			// A positive response time means a reply arrived, and it is reset to -1 so it is
			// handled once. Result 0 closes the picker; any other result goes back to picking.
			if(ReChangeHeadRespTime>0){
				ReChangeHeadRespTime = -1;
				if(ReChangeHeadResult == 0){
					return 0;
				}else{
					changeHead_status = changeHead_statusMain;
				}
			}
		}
		return -1;
	}

	private static void drawChangeHeadMain(){
		if(changeHead_status == changeHead_statusMain){
			drawRoleChangeHead();
		}else if(changeHead_status == changeHead_statusReq){
			valneRen.game.UtilAPI.drawComTip();
		}
	}
	
	/**
	 * Eight heads per sex, four per row, and sex 1 gets its own icons and server indexes. The
	 * horizontal gap splits the spare width into five, so a panel 500 wide gives (500 - 4 * 90) /
	 * 5 = 28.
	 */
	static void initRoleChangeHead(){
		int sex = Role.getSex();
		changeHeadIcons = new short[] {
				7846, 7849, 7848, 7847, 
				12996, 12997, 12998, 12999};
		changeHeadIdxs = new byte[] {
			(byte)4,(byte) 5, (byte)6, (byte)7,
			(byte)8,(byte) 9, (byte)10, (byte)11};
		if(sex == 1){
			changeHeadIcons = new short[]{
				7845, 7844, 7843, 7842,
				12992, 12993, 12994, 12995	
			};
			changeHeadIdxs = new byte[] {
				(byte)0,(byte) 1, (byte)2, (byte)3,
				(byte)12,(byte) 13, (byte)14, (byte)15};
		}
		
		short[] panel = UIHandler.NewSUIMainBakPos;
		changeHeadW = 90;
		changeHeadH = 90;
		int SPACE_X = (panel[2] - 4 * changeHeadW)/5, SPACE_Y = 15;
		int startX = panel[0] + SPACE_X;
		int len = changeHeadIcons.length;
		changeHeadBtnPoss = new short[len][];
		int w = valneRen.game.UtilAPI.getButtonWidth(40);
		int h = valneRen.game.UtilAPI.getButtonHeight(40);
		// The return button sits 20 from the right and 15 from the bottom of the panel.
		short x = (short) (panel[0]+panel[2] - w - 20);
		short y = (short) (panel[1] + panel[3] - h - 15);
		changeHeadReturn = new short[]{x, y , (short)w, (short)h};
		// 头像按钮坐标，每行4个
		int px = startX, py = panel[4] + changeHeadH;
		for(int i = 0; i < len; i++) {
			if (i > 0 && i%4 == 0) {
				px = startX;
				py += changeHeadH + SPACE_Y;
			}
			changeHeadBtnPoss[i] = new short[] { (short) px, (short) py, (short) changeHeadW, (short) changeHeadH };
			px += changeHeadW + SPACE_X;
		}
		// No button is armed until the next press.
		changeHeadSelect = -1;
		changeHeadMainIdx = -1;
	}

/**
 * 角色资料管理界面
 */

	private static short[][] changeHeadBtnPoss;// 更换头像,头像坐标
	private static short[] changeHeadIcons;// 更换头像，头像图标
	private static short[] changeHeadReturn;// 更换头像关闭

	/**
	 * 角色界面更换头像，运行
	 * 
	 * @return 所选择的头像功能,-1为无功能,0返回上层操作,100-99+头像数返回头像选择操作
	 */
	static int runRoleChangeHead() {
		// Input works in two phases: on press (0) the hit button is stored and highlighted, and on
		// release (2) the stored button fires. It returns 0 to close, 100 + i for head i, and -1
		// otherwise.
		if (UIHandler.runNewSUIReturn() == 0)
			return 0;

		// 坐标选择
		int btnSelect = valneRen.game.UtilAPI.runButtonSelect();
		if (btnSelect == 0) {
			changeHeadSelect = -1;
			changeHeadMainIdx = -1;
			// A press outside every button clears the stored selection.
			int btnCount = changeHeadBtnPoss == null ? 0 : changeHeadBtnPoss.length;
			for (int i = 0; i < btnCount; i++) {
				final short x = changeHeadBtnPoss[i][0];
				final short y = changeHeadBtnPoss[i][1];
				final short w = changeHeadBtnPoss[i][2];
				final short h = changeHeadBtnPoss[i][3];
				if (BaseInput.isPointAction(1, x, y, w, h)) {
					valneRen.game.UtilAPI.initButtonSelect(x, y, w, h);// 按钮选择储存
					changeHeadSelect = i;
					return -1;
				}
			}
			// 返回
			if (BaseInput.isPointAction(1, changeHeadReturn[0], changeHeadReturn[1], changeHeadReturn[2],
					changeHeadReturn[3])) {
				valneRen.game.UtilAPI.initButtonSelect(changeHeadReturn[0], changeHeadReturn[1], changeHeadReturn[2],
						changeHeadReturn[3]);// 按钮选择储存
				changeHeadMainIdx = 0;
				return -1;
			}
		}
		if (btnSelect == 2) {
			if (changeHeadSelect >= 0) {
				return changeHeadSelect + 100;
			} else if (changeHeadMainIdx == 0) {
				return 0;
			}
		}
		return -1;
	}

	/**
	 * 角色界面更换头像，绘图
	 */
	static void drawRoleChangeHead() {
		// The title is centred in the band above the first row. Each head is centred in its 90 by
		// 90 box and lifted by 5.
		UIHandler.drawNewSecondUI((short) 13025);
		final String title = SentenceExtraction.getSentenceByTitle(3315, "di_选择要更换的头像", null);
		BasePaint.drawString(
				title,
				UIHandler.NewSUIMainBakPos[0]
						+ (UIHandler.NewSUIMainBakPos[2] - BasePaint.getStringWidth(title)) / 2,
				UIHandler.NewSUIMainBakPos[4] + (changeHeadH - BasePaint.getFontHeight()) / 2, 0);

		// 头像
		int btnCount = changeHeadBtnPoss == null ? 0 : changeHeadBtnPoss.length;
		for (int i = 0; i < btnCount; i++) {
			final short x = changeHeadBtnPoss[i][0];
			final short y = changeHeadBtnPoss[i][1];
			valneRen.game.UtilAPI.drawBox(23, x, y, changeHeadW, changeHeadH);
			final int imgW = BaseRes.getResWidth(changeHeadIcons[i], 0);
			final int imgH = BaseRes.getResHeight(changeHeadIcons[i], 0);
			final int drawX = x + (changeHeadW - imgW) / 2;
			final int drawY = y + (changeHeadH - imgH) / 2 - 5;
			BaseRes.drawPng(changeHeadIcons[i], drawX, drawY, 0);
		}
		// 返回按钮
		valneRen.game.UtilAPI.drawButton(changeHeadReturn[0], changeHeadReturn[1], 40, changeHeadReturn[2], 2547, changeHeadMainIdx == 0);
	}

	/**
	 * Builds one command per text. The y expression reduces to popMenu_y + popMenu_h - 20 - 10 *
	 * i, so with height 100 the first entry sits at 80 and the second at 70.
	 */
	static void initPopMenu(String[] texts, short[] icons, int x, int y, int w, int h) {
		// 初始化数据
		CommandList.destroy(comlistPopMenu, true);
		CommandList.newCmdGroup(comlistPopMenu);
		popMenu_x = x;
		popMenu_y = y;
		popMenu_w = w;
		popMenu_h = h;
		for (int i = 0; i < texts.length; i++) {
			Command.newCmd(texts[i], 4, icons[i], icons[i]);
			CommandList.addGroupCmd(comlistPopMenu, texts[i], popMenu_x + (popMenu_w - UtilAPI.getButtonWidth(4)) / 2, popMenu_y
					+ (i + 1) * (popMenu_h - 20 - 10 * i) / (i + 1));
		}
	}

	/**
	 * Passes on the index of a chosen entry, or -1.
	 */
	static int runPopMenu() {
		int ret = CommandList.run(comlistPopMenu);
		if (ret >= 0) {
			return ret;
		} else
			return -1;
	}

	/**
	 * Paints the background box first so the commands draw over it.
	 */
	static void drawPopMenu() {
		UtilAPI.painTipStrBackground(4, popMenu_x, popMenu_y, popMenu_w, popMenu_h);
		CommandList.draw(comlistPopMenu);
	}
	/** 角色捆绑信息框大小 */
	static int PanelBox_H;
	static short[] roleMainInfoBox;// 角色名信息框
	static short[] RoleInfoBox;// 信息选择内容

	/**
	 * 初始化资料面板
	 */
	static void initInfoPanel() {

		// Lays out the info panel commands with the same geometry that drawInfoPanel paints:
		// nickname and office buttons over their info cells, own cities and resource buttons in
		// the third column, and the salary and avatar buttons. It then refreshes salary and
		// nickname data.
		if (MainPanel_H == 320) {
			RoleLineSpace = 1;
		} else {
			RoleLineSpace = 5;
		}
		RoleLineSpace_X = 10;

		// Height left for the basic info after six row gaps.
		int basicInfo_H = RoleMainTab[3] - 6 * RoleLineSpace;
		// Two rows of icon height plus gaps: with an icon 20 high and RoleLineSpace 5, (20 + 2 + 5
		// + 5) * 2 + 6 = 70.
		PanelBox_H = (BaseRes.getResHeight(9213, 0) + 2 + RoleLineSpace + 5) * 2 + 6;

		roleMainInfoBox = new short[] { (short) (RoleMainTab[0] + 5), (short) (RoleMainTab[1] + RoleLineSpace),
				(short) (RoleMainTab[2] - 10), (short) (basicInfo_H - PanelBox_H * 2) };

		RoleInfoBox = new short[] {
				(short) (RoleMainTab[0] + 5),
				(short) (RoleMainTab[1] + LableTab_H + RoleLineSpace + RoleMainTab[3] - LableTab_H - 7 * RoleLineSpace - PanelBox_H
						- 2 * (BaseRes.getResHeight(9213, 0) + 2) - 6),
				(short) ((RoleMainTab[2] - 4 * RoleLineSpace_X) / 3),
				(short) (BaseRes.getResHeight(9213, 0) + 4 + 4) };

		String[] commandNames = { "infocall", "infooffice", "selfcity", "inforesource", "receiveSalary", "changehead" };
		CommandList.destroy(roleInfoPanelCommand, true);// 先清场
		// The group was just destroyed, so creating it normally succeeds; a result of 2 skips
		// adding the commands.
		if (CommandList.newCmdGroup(roleInfoPanelCommand) != 2) {
			String[] texts = { "称号", "官职", "自有城池", "资源点", "领取俸禄", "更换头像" };
			short[] btnNormalIds = { -1, -1, -1, -1, 8107, 13020 };
			short[] btnPressIds = { -1, -1, -1, -1, 8107, 13020 };
			int firstX = RoleMainTab[0] + 5;
			int firstY = RoleMainTab[1] + LableTab_H + RoleLineSpace;

			int lineSpace = RoleMainTab[2] - 10;
			int panelH = RoleMainTab[3] - LableTab_H - 7 * RoleLineSpace - PanelBox_H - 2 * RoleInfoBox[3];
			// 玩家头像
			short headId = ResIdMapping.getMappingId(Role.getHeadIdx());
			for (int i = 0; i < ResIdMapping.heads.length; i++) {
				if (Role.getHeadIdx() == ResIdMapping.heads[i]) {
					headId = ResIdMapping.headRes[i];
					break;
				}
			}
			int headH = BaseRes.getResHeight(headId, 0), headW = BaseRes.getResWidth(headId, 0);
			// Spreads the name bar and four rows over six gaps. The gap is at least 8 pixels, and
			// 1 on screens under 400 pixels high.
			int lineSpaceY = (panelH - BaseRes.getResHeight(8094, 0) - 4 * (UIHandler.FontH + 8)) / 6;
			if (lineSpaceY < 8)
				lineSpaceY = 8;
			if (UIHandler.SCREEN_H < 400) {
				lineSpaceY = 1;
			}

			// The head frame and image are painted during init as well; drawInfoPanel paints its
			// own copy on each call.
			UtilAPI.drawBox(0, firstX + 5, firstY + (panelH - (headH + 4)) / 2, headW + 10, headH + 10);

			int drawHeadX, drawHeadY;
			drawHeadX = firstX + 5 + 5;
			drawHeadY = firstY + 5 + (panelH - (headH + 4)) / 2;
			BaseRes.drawPng(headId, drawHeadX, drawHeadY, 0);

			short[] ids = { 9210, 9209, 9214, 9212, 9211, 9216, 9215 };
			String[] info = new String[] {
					Role.getLevel() + " " + SentenceExtraction.getSentenceByTitle(1586, "di_级", null),
					USING_NICKNAMES.equals("") ? ("<" + SentenceExtraction.getSentenceByTitle(2274, "di_无", null) + ">")
							: USING_NICKNAMES,
					Role.getHonorRank() + " " + SentenceExtraction.getSentenceByTitle(1584, "di_名", null),
					Role.getOffer() + "", Country.getDutyName(Role.getCountryDuty()), Role.getFigCredit() + "",
					Role.getHonorPoint() + "/" };

			int x0 = drawHeadX + (headW + 10) + 10;
			int drawX = drawHeadX + (headW + 10) + 10, drawY;
			drawY = firstY + BaseMath.abs((panelH - BaseRes.getResHeight(8094, 0) - 4 * (BaseRes.getResHeight(9213, 0) + 2 + lineSpaceY)) / 2);

			// 角色名位置
			BaseRes.drawPng(8094, drawX + 10, drawY, 0);
			BasePaint.drawString(Role.getName(), drawX + (BaseRes.getResWidth(8094, 0) - BasePaint.getStringWidth(Role.getName())) / 2, drawY
					+ (BaseRes.getResHeight(8094, 0) - UIHandler.FontH) / 2, 0);
			drawY += BaseRes.getResHeight(8094, 0);
			drawY += 5;

			int imgW0 = BaseRes.getResWidth(ids[0], 0), imgH = BaseRes.getResHeight(ids[0], 0);

			// Walks the seven info cells two per row, with odd indexes ending a row, to find where
			// cell 1 (nickname) and cell 4 (office) fall. Their buttons are sized to cover the
			// label text plus three icon widths.
			for (int i = 0; i < ids.length; i++) {
				if (i == 1) {// 称号按钮
					Command
							.newCmd(commandNames[0], BasePaint.getStringWidth(texts[0]) + 5 + 3 * imgW0, RoleInfoBox[3] - 4);
					CommandList.addGroupCmd(roleInfoPanelCommand, commandNames[0], drawX, drawY - 4);
				} else if (i == 4) {// 官职按钮
					Command
							.newCmd(commandNames[1], BasePaint.getStringWidth(texts[1]) + 5 + 3 * imgW0, RoleInfoBox[3] - 4);
					CommandList.addGroupCmd(roleInfoPanelCommand, commandNames[1], drawX, drawY + lineSpaceY);
				}
				if (i % 2 == 1) {
					drawX = x0;
					drawY += imgH + lineSpaceY;
				} else {
					drawX += lineSpace / 3;
				}
			}
			// 自有城池
			int btnX = RoleInfoBox[0] + 2 * (RoleInfoBox[2] + RoleLineSpace_X);
			int btnY = RoleInfoBox[1] + (RoleInfoBox[3] + RoleLineSpace);
			Command.newCmd(commandNames[2], RoleInfoBox[2], RoleInfoBox[3]);
			CommandList.addGroupCmd(roleInfoPanelCommand, commandNames[2], btnX, btnY - (RoleInfoBox[3] + RoleLineSpace));
			Command.newCmd(commandNames[3], RoleInfoBox[2], RoleInfoBox[3]);
			CommandList.addGroupCmd(roleInfoPanelCommand, commandNames[3], btnX, btnY);

			// 领取按钮
			Command.newCmd(commandNames[4], 22, btnNormalIds[4], btnPressIds[4]);
			// The salary button sits 1.5 button widths in from the right edge of the info box,
			// centred in the salary strip above the bottom.
			CommandList.addGroupCmd(roleInfoPanelCommand, commandNames[4], roleMainInfoBox[0] + roleMainInfoBox[2] - 3
					* UtilAPI.getButtonWidth(22) / 2, RoleMainTab[1] + RoleMainTab[3] - RoleLineSpace - PanelBox_H
					+ (PanelBox_H - UtilAPI.BH) / 2 - 10);
			drawX = drawHeadX + 20;
			drawY = drawHeadY + headH - 15;
			// 更换头像
			Command.newCmd(commandNames[5], 22, btnNormalIds[5], btnPressIds[5]);
			CommandList.addGroupCmd(roleInfoPanelCommand, commandNames[5], drawX, drawY);
		}

		// 每日俸禄需要刷新
		if (UIHandler.EveryDaySlary && !isReqSalay) {
			isReqSalay = true;
			reqCountryGetSubsidy(0);
		}

		// Export 0 makes the nickname reply rebuild the nickname grid. The -100 id with a null
		// name is the form every own-data request here uses.
		setNickNameExport(0);// 刷新信息
		reqNicknameList(-100L, null);// 刷新称号

	}

	/**
	 * Returns the pressed command index, or a negative value when nothing was pressed.
	 */
	static int runInfoPanel() {
		int ret;
		ret = CommandList.run(roleInfoPanelCommand);// 资料编队
		return ret;
	}


	
	/**
	 * Besides painting, this decides on each call whether the salary can be taken (duty type below
	 * 4 and isAlredyGet 2), and it may send a salary query. cmdStrs[3] names the salary button.
	 */
	static void drawInfoPanel() {
		String[] cmdStrs = new String[] { "infocall", "infooffice", "inforesource", "receiveSalary","changehead"};
		
		// Fallback layout for when this runs before initInfoPanel has set the box.
		if (roleMainInfoBox == null) {
			int InfoBoxH = RoleMainTab[3] - 4 * RoleLineSpace;
			roleMainInfoBox = new short[] { (short) (RoleMainTab[0] + 5),
					(short) (RoleMainTab[1] + RoleLineSpace),
					(short) (RoleMainTab[2] - 10),
					(short) (InfoBoxH - 2 * PanelBox_H) };
		}
		int left;
		int top = RoleMainTab[1] + RoleMainTab[3] - RoleLineSpace - PanelBox_H;
		top -= 10;
		left = roleMainInfoBox[0] + 10;
		int w = roleMainInfoBox[2] - 30;
		int h = PanelBox_H;
		UtilAPI.drawBox(6, left, top, w, h);
		int left1 = 30;
		int coinIconId = 9217;
		// Each salary value box is a quarter of the content width.
		int salaryBoxW = (RoleMainTab[2]) / 4;
		int space = 20;
		BaseRes.drawPng(coinIconId, RoleMainTab[0] + space + left1, top
				+ (PanelBox_H - 2 * BaseRes.getResHeight(coinIconId, 0)) / 2, 0);
		BasePaint.setFont(0, UIHandler.comFontSize);
		BasePaint.setColor(0xb5b5b5);
		UtilAPI.drawBox(2, RoleMainTab[0] + space + left1
				+ BaseRes.getResWidth(coinIconId, 0) + 10, top
				+ (PanelBox_H - 2 * BaseRes.getResHeight(coinIconId, 0)) / 2
				- 3, salaryBoxW, BaseRes.getResHeight(coinIconId, 0) + 6);
		int tiphei =25;
		short coin_id = 8238;
		left = RoleMainTab[0] + left1
				+ BaseRes.getResWidth(coinIconId, 0) + 10;		
		BaseRes.drawPng(coin_id, left
				+ space + 10, top
				+ (PanelBox_H - 2 * BaseRes.getResHeight(coinIconId, 0)) / 2,
				0);
		BasePaint.drawString(saLaryCoin + "", left
				+ space + 10 + BaseRes.getResWidth(coin_id, 0) + 5, top
				+ (PanelBox_H - 2 * BaseRes.getResHeight(coinIconId, 0)) / 2
				- 1, 0);
		UtilAPI.drawBox(2, RoleMainTab[0] + space + left1
				+ BaseRes.getResWidth(coinIconId, 0) + 10 + space
				+ salaryBoxW, top + (PanelBox_H - 2 * BaseRes.getResHeight(coinIconId, 0))
				/ 2 - 3, salaryBoxW, BaseRes.getResHeight(coinIconId, 0) + 6);
		int shiliang_id = 8237;
		BaseRes.drawPng(shiliang_id, left
				+ space + 10 + space + salaryBoxW, top
				+ (PanelBox_H - 2 * BaseRes.getResHeight(coinIconId, 0)) / 2,
				0);
		BasePaint.drawString(saLaryFood + "", left
				+ space + 10 + space + salaryBoxW + BaseRes.getResWidth(shiliang_id, 0) + 5,
				top	+ (PanelBox_H - 2 * BaseRes.getResHeight(coinIconId, 0)) / 2 - 1, 
				0);
		
		BasePaint.setColor(0xb5b5b5);
		BaseRes.drawPng(9213, RoleMainTab[0] + space + left1, top
				+ (PanelBox_H - 2 * BaseRes.getResHeight(coinIconId, 0)) / 2 + BaseRes.getResHeight(coinIconId, 0) + 8,
				0);
		top -= 5;
		// Remaining time until the duty can change, shown in clock form.
		BasePaint.drawString(UtilAPI.secondToClockType(Country.getChangeDutyRemainTime()), RoleMainTab[0] + space + left1
				+ BaseRes.getResWidth(9213, 0) + 10, top + (PanelBox_H - 2 * BaseRes.getResHeight(coinIconId, 0)) / 2 + 5
						+ BaseRes.getResHeight(coinIconId, 0) + 6,
				0);
		// When the salary cannot be taken the button gets a translucent cover, and runRoleInfoMain
		// refuses claims.
		if (Role.getCountryDutytype() >= 4 || isAlredyGet != 2) {
			isCanGainSalay = false;
			BasePaint.fillAlphaRect(0, 35, CommandList.getGroupCmdPosX(roleInfoPanelCommand,cmdStrs[3]), 
							CommandList.getGroupCmdPosY(roleInfoPanelCommand,cmdStrs[3]),
							UtilAPI.getButtonWidth(22),
							UtilAPI.getButtonHeight(22));
		} else {
			isCanGainSalay = true;
			// The salary is claimable, but no amount is known yet and no query is pending, so one
			// query is sent.
			if(saLaryCoin == 0 && !isReqSalay){
				isReqSalay = true;
				reqCountryGetSubsidy(0);
			}
		}

		// background
		left = RoleMainTab[0] + 5 + 10;
		top = RoleMainTab[1] + LableTab_H + RoleLineSpace + 5;
		w = RoleMainTab[2] - 10 - 10;
		h = RoleMainTab[3] - LableTab_H - 7 * RoleLineSpace - PanelBox_H
				- 2 * RoleInfoBox[3] - 20;
		// Left border of the basic info area, built from tiles by drawLeftBox.
		drawLeftBox(left, top, w, h, (short) 8131,
				(short) 8132);	
		
		int salaryIconLeft = RoleInfoBox[0];
		int salaryIconTop = RoleInfoBox[1] + RoleLineSpace;
		if(UIHandler.SCREEN_H < 400){
			salaryIconTop -= 5;
		}
		// Six resource cells in two rows of three: coin rate, generals, cities, food rate, fiefs
		// and mines. Rates are shown per one hour.
		short[] iconIds = new short[] { (short) 8183, (short) 8186,
				(short) 8184, (short) 8182, (short) 8185,
				(short) 8187 };
		
		String str = Role.getCoinAdd() + "/1"
				+ SentenceExtraction.getSentenceByTitle(614, "di_\u5c0f\u65f6", null);		
		String str1 = General.getGenerals(0).length
				+ "/" + Role.getRoleNumMax();
		String str2 =  City.getCurOwnerIds().length+""; 
		String str3 = Role.getFoodAdd() + "/1"
				+ SentenceExtraction.getSentenceByTitle(614, "di_\u5c0f\u65f6", null);		
		String str4 = Fief.getCurFiefs().length
				+ "/" + Role.getFiefNumMax();
		String str5 = Role.getMineNum() + "/" + Role.getMineMax();
		String[] contentStrs = new String[] { str, str1, str2, str3, str4,
				str5 };
		String[] tipStrs = new String[] { "\u4ea7\u94b1", "\u5c06\u9886", "\u57ce\u6c60", "\u4ea7\u7cae", "\u5c01\u5730", "\u8d44\u6e90\u70b9" };
		salaryIconTop -= 15;
		salaryIconLeft += 20;
		int left_tab;
		int top_tab;
		int icon_width;
		int space_left = 20;
		for (int i = 0; i < iconIds.length; i++) {
			left_tab = salaryIconLeft + 5;
			top_tab = salaryIconTop
					+ (RoleInfoBox[3] - BaseRes.getResHeight(iconIds[i], 0)) / 2;
			// The first cell of each row is 32 pixels wider and the others 36 narrower, and the
			// column advance uses the same offset.
			icon_width = (i == 0 || i == 3) ? 32 : -36;
			UtilAPI.drawBox(2, left_tab+BaseRes.getResWidth(iconIds[i], 0)+space_left, salaryIconTop,RoleInfoBox[2] + icon_width- (BaseRes.getResWidth(iconIds[i], 0)+space_left)-5, RoleInfoBox[3]);
			BasePaint.setColor(0xb5b5b5);
			BaseRes.drawPng(iconIds[i], left_tab, top_tab, 0);
			BasePaint.drawString(contentStrs[i], left_tab
					+ BaseRes.getResWidth(iconIds[i], 0)+(RoleInfoBox[2] + icon_width - BaseRes.getResWidth(iconIds[i], 0)+space_left-BasePaint.getStringWidth(contentStrs[i]))/2, salaryIconTop
					+ (RoleInfoBox[3] - UIHandler.FontH) / 2, 0);
			int tipWidth;
			int distance = 0;
			if(i == iconIds.length -1){
				tipWidth = 40;
				
			}else if(i == 2){
				tipWidth = 40;
			}else{
				tipWidth = 30;
			}
			// tooltip on hover
			if (UtilAPI.isMouseInfield(left_tab, salaryIconTop,
					RoleInfoBox[2] + 5 + BaseRes.getResWidth(iconIds[i], 0) - space_left - 20, RoleInfoBox[3])) {
				tiphei = 20;
				UtilAPI.paintTipStr(tipStrs[i], 0, salaryIconLeft
						- tipWidth, salaryIconTop
						- 15, tipWidth, tiphei, (UIHandler.SCREEN_W - MainPanel_W) / 2,
						(UIHandler.SCREEN_H - MainPanel_H) / 2 + 8, MainPanel_W, MainPanel_H
								- 8, 3, 0xb5b5b5);
				BasePaint.setFont(0, UIHandler.comFontSize);
				BasePaint.setColor(0xb5b5b5);
			}

			// After the third cell the cursor wraps to the left of the second row.
			salaryIconLeft += RoleInfoBox[2] + icon_width + RoleLineSpace_X;
			if (i == 2) {
				salaryIconLeft = RoleInfoBox[0] + 20;
				salaryIconTop += RoleInfoBox[3] + RoleLineSpace + 3;				
			} 
			
		}

		// Hover tips over the coin and food salary boxes, measured from the strip's top without
		// the earlier 10-pixel lift.
		top = RoleMainTab[1] + RoleMainTab[3]
				- RoleLineSpace - PanelBox_H;
		if (UtilAPI.isMouseInfield(RoleMainTab[0] + left1
				+ BaseRes.getResWidth(coinIconId, 0) + 10, top
				+ (PanelBox_H - 2 * BaseRes.getResHeight(coinIconId, 0)) / 2
				- 3, salaryBoxW, BaseRes.getResHeight(coinIconId, 0) + 6)) {
			String str6 = SentenceExtraction.getSentenceByTitle(2347, "di_\u94dc\u94b1", null);
			UtilAPI.paintTipStr(str6, 0, RoleMainTab[0]
								+ left1, top + (PanelBox_H - 2 * BaseRes.getResHeight(coinIconId, 0))
						/ 2 - 25, 30, tiphei, (UIHandler.SCREEN_W - MainPanel_W) / 2,
				(UIHandler.SCREEN_H - MainPanel_H) / 2 + 8, MainPanel_W, MainPanel_H
						- 8, 3, 0xb5b5b5);
			BasePaint.setFont(0, UIHandler.comFontSize);
		}
		if (UtilAPI.isMouseInfield(RoleMainTab[0] + left1
				+ BaseRes.getResWidth(coinIconId, 0) + 10 + space
				+ salaryBoxW, top + (PanelBox_H - 2 * BaseRes.getResHeight(coinIconId, 0))
				/ 2 - 3, salaryBoxW, BaseRes.getResHeight(coinIconId, 0) + 6)) {
			String str9 = SentenceExtraction.getSentenceByTitle(2434, "di_\u7cae\u98df", null);
			UtilAPI.paintTipStr(str9, 0, RoleMainTab[0]
								+ left1 + space + salaryBoxW, top + (PanelBox_H - 2 * BaseRes.getResHeight(coinIconId, 0))
						/ 2 - 25, 30, tiphei, (UIHandler.SCREEN_W - MainPanel_W) / 2,
						(UIHandler.SCREEN_H - MainPanel_H) / 2 + 8, MainPanel_W, MainPanel_H
								- 8, 3, 0xb5b5b5);
			BasePaint.setFont(0, UIHandler.comFontSize);
		}
		
		int Roleleft = RoleMainTab[0] + 5;
		int Roletop = RoleMainTab[1] + LableTab_H + RoleLineSpace;
		int RoleW = RoleMainTab[2] - 10;
		int RoleH = RoleMainTab[3] - LableTab_H - 7 * RoleLineSpace - PanelBox_H - 2
				* RoleInfoBox[3];
		int headId = 8094;

		short headImgId = ResIdMapping.getMappingId(Role
				.getHeadIdx());

		for (int i = 0; i < ResIdMapping.heads.length; ++i) {
			if (Role.getHeadIdx() == ResIdMapping.heads[i]) {
				headImgId = ResIdMapping.headRes[i];
				break;
			}
		}

		int headH = BaseRes.getResHeight(headImgId, 0);
		int headW = BaseRes.getResWidth(headImgId, 0);

		int headBgId = 8228;
		// Same gap rule as initInfoPanel, so the drawn cells line up with the buttons placed
		// there.
		int space_trait = (RoleH - BaseRes
				.getResHeight(headId, 0) - 4 * (UIHandler.FontH + 8)) / 6;
		if (space_trait < 8) {
			space_trait = 8;
		}
		if(UIHandler.SCREEN_H < 400){
			space_trait = 1;
		}
	
		Roleleft += 20;
		BaseRes.drawPng(headBgId, Roleleft + 5
				+ 5, Roletop + (RoleH - (headH + 4)) / 2 - 10, 0);
		BaseRes.drawPng(headImgId, Roleleft + 5
				+ 8 + 5, Roletop - 5
						+ (RoleH - (headH + 4)) / 2 - 10, 0);
		short[] resIds = new short[] { (short) 9210, (short) 9209,
				(short) 9214, (short) 9212, (short) 9211,
				(short) 9216, (short) 9215 };
		String str_level = Role.getLevel()+" "+SentenceExtraction.getSentenceByTitle(1586, "di_\u7ea7", null);
		String str_titles = Role.getCurDesignation().equals("")?"<"+SentenceExtraction.getSentenceByTitle(2274, "di_\u65e0", null)+">":Role.getCurDesignation();
		String str_honors = Role.getHonorRank()+" "+SentenceExtraction.getSentenceByTitle(1584, "di_\u540d", null);
		String str_offer = Role.getOffer()+"";
		String str_duty = Country.getDutyName(Role.getCountryDuty());
		String str_figCredit = Role.getFigCredit()+"";
		String str_honorPoint = Role.getHonorPoint()+"/";
		String[] contentStr = new String[] { str_level,
				str_titles, str_honors, str_offer, str_duty,
				str_figCredit, str_honorPoint};

		int left_bak = Roleleft + 5 + 5
				+ (headW + 10) + 10;
		int leftRef = left_bak;
		int top_bak = Roletop
				+ BaseMath.abs((RoleH - BaseRes
						.getResHeight(headId, 0) - 4
						* (BaseRes.getResHeight(9213, 0) + 2 + space_trait)) / 2);
		if(UIHandler.SCREEN_H < 400){
			top_bak -= 5;
		}
		BaseRes.drawPng(headId, left_bak + 10, top_bak-13, 0);
		BasePaint.setColor(0xFCC052);
		BasePaint.drawString(Role.getName(), left_bak + 25, top_bak
				+ (BaseRes.getResHeight(headId, 0) - UIHandler.FontH) / 2-13, 0);
		left_bak += 30;
		int top_bak_ref = top_bak + BaseRes.getResHeight(headId, 0) ;
		int left_bak_ref = left_bak;
		int icon_w = BaseRes.getResWidth(resIds[0], 0);
		int icon_h = BaseRes.getResHeight(resIds[0], 0);
		// Seven cells, two per row. Cell 6 is the honour progress bar, and the others are an icon
		// with a framed value.
		for (int i = 0; i < 7; i++) {

			if(i == 6){
				// Progress is measured within the current level: (honour - level start) * 100 /
				// (next - level start), clamped to 100. With level start 1000, next 2000 and
				// honour 1500 this gives 50. When next equals level start, the whole next value
				// becomes the divisor.
				long curLvPoint = Role.getCurLvHonorPoint();
				long tmp = Role.getHonorPoint()-curLvPoint;
				if(tmp<0){
					tmp = 0;
				}
				long  nextLvl = Role.getNextLvlHonorPoint()-curLvPoint;
				if(nextLvl == 0){
					nextLvl = Role.getNextLvlHonorPoint();
				}
				int progress = (int) (tmp*100/nextLvl);
				if(progress >100){
					progress = 100;
				}
				BaseRes.drawPng(resIds[i], left_bak, top_bak_ref, 0);
				// honor progress bar
				int barW = icon_w*3+RoleW/3;
				int bar_left = left_bak_ref+icon_w+20;
			 	int bar_bg1_w = BaseRes.getResWidth(10190, 0);
				int bar_bg2_w = BaseRes.getResWidth(10191, 0);
				int bar_h = BaseRes.getResHeight(10190, 0);
				int bar_bg_left = bar_left- 1;
				// The bar is drawn as a left cap, repeated middle tiles and a right cap, first as
				// background and then as a fill up to barW * progress / 100.
				int bar_bg_right = bar_left + barW - bar_bg1_w+1;
		  

					BaseRes.drawPng(10190, bar_bg_left,top_bak_ref, 2);
					for (int j = bar_bg_left + bar_bg1_w; j < bar_bg_right; j += bar_bg2_w) {
						BaseRes.drawPng(10191, j, top_bak_ref, 0);
					}
					BaseRes.drawPng(10190, bar_bg_right, top_bak_ref, 0);

					int bar_img_left = bar_left;
					int bar_img_right = bar_left + barW * progress / 100
							- bar_bg1_w;
					// A fill shorter than one cap is drawn as a clipped part of the cap. Nothing
					// is drawn when the fill's right edge lies left of the bar start.
					if (bar_img_right < bar_img_left + bar_bg1_w) {
						if (bar_img_right >= bar_img_left) {// partial fill, clipped
							BaseRes.drawPng(10192, bar_img_left, top_bak_ref, 0, 0, bar_img_right
									- bar_img_left, bar_h, 0, true);
						}
					} else {// full segments
						BaseRes.drawPng(10192, bar_img_left, top_bak_ref, 2);
						for (int j = bar_img_left + bar_bg1_w; j < bar_img_right; j += bar_bg2_w) {
							BaseRes.drawPng(10192, j, top_bak_ref, 0);
						}
						BaseRes.drawPng(10192, bar_img_right, top_bak_ref, 0);
					}
				top_bak_ref += (icon_h-UIHandler.FontH)/2;
				// Honour above the next threshold is shown as the threshold, so the text reads as
				// full.
				if(Role.getHonorPoint()>Role.getNextLvlHonorPoint()){
					contentStr[i] =Role.getNextLvlHonorPoint() + "/";
				}
				String honorStr = contentStr[i] + Role.getNextLvlHonorPoint()+"\uff08"+progress+"%\uff09";
				BasePaint.drawString(honorStr, bar_left + (barW - BasePaint.getStringWidth(honorStr)) / 2, top_bak_ref, 0);
			}else{
				BasePaint.setColor(0xb5b5b5);
				BaseRes.drawPng(resIds[i], left_bak, top_bak_ref, 0);
				int bak_tmpLeft = left_bak;
				left_bak += 15;
				UtilAPI.drawBox(2, left_bak + icon_w  + 5, top_bak_ref-2, 3*icon_w, icon_h + 4);
				// All three branches draw the value the same way at the same place.
				if(!contentStr[i].equals("<"+SentenceExtraction.getSentenceByTitle(2274, "di_\u65e0", null)+">") && i==1){
					BasePaint.drawString(contentStr[i], left_bak+icon_w + 20, top_bak_ref
							+ (icon_h - UIHandler.FontH) / 2, 0);
				}else if(Role.getCountryDutytype() < 4 && i == 4){
					BasePaint.drawString(contentStr[i], left_bak+icon_w + 20, top_bak_ref
							+ (icon_h - UIHandler.FontH) / 2, 0);
				}else{
					BasePaint.drawString(contentStr[i], left_bak+icon_w + 20, top_bak_ref
							+ (icon_h - UIHandler.FontH) / 2, 0);
				}
				left_bak = bak_tmpLeft;
			}

			if (i % 2 == 1) {
				left_bak = left_bak_ref;
				top_bak_ref += icon_h + 4 + space_trait;
			} else {
				left_bak += RoleW / 3;
			}
			
			
		}
		
		CommandList.draw(roleInfoPanelCommand);
		// While the salary button (index 4) is hovered, its explanation tooltip appears 50 pixels
		// above it.
		if (CommandList.getSelectState() == 1
			 && CommandList.getSelectIdx() == 4) {
		String str7 = SentenceExtraction.getSentenceByTitle(2418, "di_\u5b98\u5458\u4ff8\u7984", null);
		int line = 15 + valneRen.game.UtilAPI.getStringInRectHeight(str7, BaseRes.getResWidth(8087, 0));
		UtilAPI.paintTipStr(str7, 0, CommandList.getGroupCmdPosX(roleInfoPanelCommand,cmdStrs[3])
						- BaseRes.getResWidth(8087, 0),CommandList.getGroupCmdPosY(
										roleInfoPanelCommand,cmdStrs[3]) - 50, BaseRes.getResWidth(8087, 0) - 8,
								line, (UIHandler.SCREEN_W - MainPanel_W) / 2,
								(UIHandler.SCREEN_H - MainPanel_H) / 2 + 8, MainPanel_W, MainPanel_H
										- 8, 3, 0xb5b5b5);
		}
		
		// The animated sprite over the salary button marks that the salary can be taken.
		if(isCanGainSalay){
			BaseRes.newSprite("lingqufenglu", 1152, 0,0);
			BaseRes.moveSprite("lingqufenglu",CommandList.getGroupCmdPosX(roleInfoPanelCommand,cmdStrs[3])
					+Command.getCmdWidth(cmdStrs[3])/2-5,
					CommandList.getGroupCmdPosY(roleInfoPanelCommand,cmdStrs[3])
					+Command.getCmdHeight(cmdStrs[3])/2-2);
			BaseRes.playSprite("lingqufenglu",0,-1);
			BaseRes.runSprite("lingqufenglu");
			BaseRes.drawSprite("lingqufenglu", 0);
		}

		BasePaint.resetDefaultFont();
	}



    /**
     * Builds the seven trends buttons, three in the left column and four in the right, each of
     * which opens a per-fief list. The layout box is built here if the info tab has not run yet.
     */
    static void initTabTrends() {
        if (roleMainInfoBox == null) {
            if (MainPanel_H == 320) {
                RoleLineSpace = 1;
            } else {
                RoleLineSpace = 5;
            }
            RoleLineSpace_X = 10;
            int tempH = RoleMainTab[3] - RoleLineSpace * 6;
            PanelBox_H = ((scriptAPI.baseAPI.BaseRes.getResHeight(9213, 0) + 2) + (RoleLineSpace + 5))
                    * 2 + 2 * 3;
            roleMainInfoBox = new short[]{(short) (RoleMainTab[0] + RoleLineSpace_X / 2), (short) (RoleMainTab[1] + RoleLineSpace),
                    (short) (RoleMainTab[2] - RoleLineSpace_X), (short) (tempH - 2 * PanelBox_H)};
        }
        IsShowTrendsMsg = false;
        String[] btnNames = {"check_duilie", "check_zhengbing", "check_yanjie", "check_jiangling", "check_rulu", "check_bingli", "check_shangbing"};
        int h = UtilAPI.getButtonHeight(2);
        int w = UtilAPI.getButtonWidth(2);
        // Height left after four button rows, split into five gaps and reduced by 5. drawTabTrends
        // repeats this so the labels line up with the buttons.
        int listTop = RoleMainTab[3] - 10 - UIHandler.LableH - 4 * h;
        int listSpaceY = listTop / 5;
        int listSpaceX = 90;
        listSpaceY -= 5;
        valneRen.gameHD.comUI.CommandList.destroy("CmdList_Trends",
                true);
        if (valneRen.gameHD.comUI.CommandList.newCmdGroup("CmdList_Trends") == 0) {
            Command.newCmd(btnNames[0], 2, 2545, 2545);
            Command.newCmd(btnNames[1], 2, 2545, 2545);
            Command.newCmd(btnNames[2], 2, 2545, 2545);
            Command.newCmd(btnNames[3], 2, 2545, 2545);
            Command.newCmd(btnNames[4], 2, 2545, 2545);
            Command.newCmd(btnNames[5], 2, 2545, 2545);
            Command.newCmd(btnNames[6], 2, 2545, 2545);
            // The VN build shifts both columns 75 pixels to the right.
            if (valneRen.game.LoginNew.isVN()) {
                int temp = ((roleMainInfoBox[1] + UIHandler.LableH) + 5) + listSpaceY;
                valneRen.gameHD.comUI.CommandList.addGroupCmd("CmdList_Trends", btnNames[0], RoleMainTab[0] + RoleMainTab[2] / 2 - w - listSpaceX + 75, temp);
                valneRen.gameHD.comUI.CommandList.addGroupCmd("CmdList_Trends", btnNames[1], RoleMainTab[0] + RoleMainTab[2] / 2 - w - listSpaceX + 75, temp + h + listSpaceY);
                valneRen.gameHD.comUI.CommandList.addGroupCmd("CmdList_Trends", btnNames[2], RoleMainTab[0] + RoleMainTab[2] / 2 - w - listSpaceX + 75, temp + h * 2 + listSpaceY * 2);
                valneRen.gameHD.comUI.CommandList.addGroupCmd("CmdList_Trends", btnNames[3], RoleMainTab[0] + RoleMainTab[2] - w - listSpaceX + 75, temp);
                valneRen.gameHD.comUI.CommandList.addGroupCmd("CmdList_Trends", btnNames[4], RoleMainTab[0] + RoleMainTab[2] - w - listSpaceX + 75, temp + h + listSpaceY);
                valneRen.gameHD.comUI.CommandList.addGroupCmd("CmdList_Trends", btnNames[5], RoleMainTab[0] + RoleMainTab[2] - w - listSpaceX + 75, temp + h * 2 + listSpaceY * 2);
                valneRen.gameHD.comUI.CommandList.addGroupCmd("CmdList_Trends", btnNames[6], RoleMainTab[0] + RoleMainTab[2] - w - listSpaceX + 75, temp + h * 3 + listSpaceY * 3);
            } else {
                int temp = ((roleMainInfoBox[1] + UIHandler.LableH) + 5) + listSpaceY;
                valneRen.gameHD.comUI.CommandList.addGroupCmd("CmdList_Trends", btnNames[0], RoleMainTab[0] + RoleMainTab[2] / 2 - w - listSpaceX, temp);
                valneRen.gameHD.comUI.CommandList.addGroupCmd("CmdList_Trends", btnNames[1], RoleMainTab[0] + RoleMainTab[2] / 2 - w - listSpaceX, temp + h + listSpaceY);
                valneRen.gameHD.comUI.CommandList.addGroupCmd("CmdList_Trends", btnNames[2], RoleMainTab[0] + RoleMainTab[2] / 2 - w - listSpaceX, temp + h * 2 + listSpaceY * 2);
                valneRen.gameHD.comUI.CommandList.addGroupCmd("CmdList_Trends", btnNames[3], RoleMainTab[0] + RoleMainTab[2] - w - listSpaceX, temp);
                valneRen.gameHD.comUI.CommandList.addGroupCmd("CmdList_Trends", btnNames[4], RoleMainTab[0] + RoleMainTab[2] - w - listSpaceX, temp + h + listSpaceY);
                valneRen.gameHD.comUI.CommandList.addGroupCmd("CmdList_Trends", btnNames[5], RoleMainTab[0] + RoleMainTab[2] - w - listSpaceX, temp + h * 2 + listSpaceY * 2);
                valneRen.gameHD.comUI.CommandList.addGroupCmd("CmdList_Trends", btnNames[6], RoleMainTab[0] + RoleMainTab[2] - w - listSpaceX, temp + h * 3 + listSpaceY * 3);
            }
        }
        NowShowTrendsType = -1;
    }

    /**
     * While the per-fief list is open only its return and list controls run. Otherwise the base
     * buttons, the close button and the seven trends buttons are checked in that order.
     */
    static int runTabTrends() {
        int temp;
        if (IsShowTrendsMsg) {
            if (UIHandler.runNewSUIReturn() == 0) {
                IsShowTrendsMsg = false;
                return -1;
            }
            runCommon();
            return -1;
        }
        temp = valneRen.gameHD.comUI.CommandList.run("Role_Base_Cmd");
        if (temp == 0) {
            PageMain.invokeReturn();
            return -1;
        } else if (temp == 1) {
            PageMain.setStatus(PageMain.STATUS_TOP_LIST);
        	valneRen.game.TopListView.init();
            return -1;
        } else if (UtilAPI.runCloseButton() == 0) {
            return 0;
        }
        temp = valneRen.gameHD.comUI.CommandList.run("CmdList_Trends");
        if (temp >= 0) {
            NowShowTrendsType = temp;
            IsShowTrendsMsg = true;
            initCommon();
        }
        return -1;
    }

    /**
     * Totals are recomputed from the live fief, general and army data on each call, and negative
     * fief ids are skipped. The research values come from global getters, so every fief writes the
     * same numbers.
     */
    static void drawTabTrends() {
        String[] strNames;
        String[] strValues;
        int giUpgradeNum = 0;
        int giUpgradeMaxNum = 0;
        int giTrainNum = 0;
        int giTrainMaxNum = 0;
        int soldierNum = 0;
        int i;

        int woundSoldierNum = 0;
        long id;

        studyQMAX = 0;
        armsAllNum = 0;
        long[] fiefs = Fief.getCurIds();
        for (i = 0; i < fiefs.length; i++) {
            id = fiefs[i];
            if (id < 0) {
                continue;
            }
            int j = Fief.getIdx(id);
            giUpgradeNum += Fief.getBuildQueue(j);
            giUpgradeMaxNum += Fief.getBuildQueueMax(j);
            giTrainNum += Fief.getTrainNum(j);
            giTrainMaxNum += Fief.getTrainMax(j );
            sdudyQ = Fief.getTechResearchingNum();
            studyQMAX = Fief.getTechResearchingMax();

            int[] ints = Fief.getHurtSoldierNums(j);
            for (int k = 0; k < ints.length; k++) {
                woundSoldierNum += ints[k];
            }
            int[] al = Fief.getHurtSoldierNums()[j];
            for (int k = 0; k < al.length; k++) {
                armsAllNum += al[k];
            }
        }
        // Soldiers of all generals of type 0, summed over their armies.
        for (i = 0; i < General.getGenerals(0).length; i++) {
            soldierNum += Army.getSoldierNumByGeneralId(General
                    .getGenerals(0)[i]);
        }
        soldier = soldierNum;
        woundSoldiers = woundSoldierNum;

        strNames = new String[]{
                SentenceExtraction.getSentenceByTitle(712, "di_建筑队列", null) + ": ",
                SentenceExtraction.getSentenceByTitle(1804, "di_标题征兵队列", null) + ": ",
                SentenceExtraction.getSentenceByTitle(1799, "di_标题研究队列", null) + ": ",
                SentenceExtraction.getSentenceByTitle(710, "di_将领", null) + ": ",
                SentenceExtraction.getSentenceByTitle(1982, "di_标题俘虏", null) + ": ",
                SentenceExtraction.getSentenceByTitle(1981, "di_标题兵力", null) + ": ",
                SentenceExtraction.getSentenceByTitle(945, "di_伤兵", null) + ": "};
        // Values line up with strNames. The troop value adds armsAllNum, summed from the
        // Fief.getHurtSoldierNums() table, to the army soldiers.
        strValues = new String[]{giUpgradeNum + "/" + giUpgradeMaxNum,
                giTrainNum + "/" + giTrainMaxNum,
                sdudyQ + "/" + studyQMAX,
                General.getGenerals(0).length + "/"
                        + Role.getRoleNumMax(),
                General.getGenerals(1).length + "/"
                        + Role.getRoleNumMax(),
                "" + (armsAllNum + soldier),
                "" + woundSoldierNum};

        int h = UtilAPI.getButtonHeight(2);
        int listTop = RoleMainTab[3] - 10 - UIHandler.LableH - 4 * h;
        int listSpaceY = listTop / 5;
        listSpaceY -= 5;
        // Text is vertically centred within each button row.
        int YS = (RoleMainTab[1] + UIHandler.LableH + 5) + listSpaceY + (h - scriptAPI.baseAPI.BasePaint.getFontHeight()) / 2;
        int XS = RoleMainTab[0] + 10;
        int XS_1 = RoleMainTab[0] + RoleMainTab[2] / 2 + 10;
        scriptAPI.baseAPI.BasePaint.setColor(0x339999);
        scriptAPI.baseAPI.BasePaint.drawString(strNames[0], XS, YS, 0);
        scriptAPI.baseAPI.BasePaint.drawString(strNames[1], XS, YS + listSpaceY + h, 0);
        scriptAPI.baseAPI.BasePaint.drawString(strNames[2], XS, YS + listSpaceY * 2 + h * 2, 0);
        scriptAPI.baseAPI.BasePaint.drawString(strNames[3], XS_1, YS, 0);
        scriptAPI.baseAPI.BasePaint.drawString(strNames[4], XS_1, YS + listSpaceY + h, 0);
        scriptAPI.baseAPI.BasePaint.drawString(strNames[5], XS_1, YS + (listSpaceY + h) * 2, 0);
        scriptAPI.baseAPI.BasePaint.drawString(strNames[6], XS_1, YS + (listSpaceY + h) * 3, 0);

        scriptAPI.baseAPI.BasePaint.setColor(0xE7FF6A);
        scriptAPI.baseAPI.BasePaint.drawString(strValues[0], XS + scriptAPI.baseAPI.BasePaint.getStringWidth(strNames[0]), YS, 0);
        scriptAPI.baseAPI.BasePaint.drawString(strValues[1], XS + scriptAPI.baseAPI.BasePaint.getStringWidth(strNames[1]), YS + listSpaceY + h, 0);
        scriptAPI.baseAPI.BasePaint.drawString(strValues[2], XS + scriptAPI.baseAPI.BasePaint.getStringWidth(strNames[2]), YS + listSpaceY * 2 + h * 2, 0);
        scriptAPI.baseAPI.BasePaint.drawString(strValues[3], XS_1 + scriptAPI.baseAPI.BasePaint.getStringWidth(strNames[3]), YS, 0);
        scriptAPI.baseAPI.BasePaint.drawString(strValues[4], XS_1 + scriptAPI.baseAPI.BasePaint.getStringWidth(strNames[4]), YS + listSpaceY + h, 0);
        scriptAPI.baseAPI.BasePaint.drawString(strValues[5], XS_1 + scriptAPI.baseAPI.BasePaint.getStringWidth(strNames[5]), YS + (listSpaceY + h) * 2, 0);
        scriptAPI.baseAPI.BasePaint.drawString(strValues[6], XS_1 + scriptAPI.baseAPI.BasePaint.getStringWidth(strNames[6]), YS + (listSpaceY + h) * 3, 0);

        valneRen.gameHD.comUI.CommandList.draw("CmdList_Trends");

        if (IsShowTrendsMsg) {
            drawCommon();
        }
    }

    /**
     * One 60-pixel item per current fief. The list leaves 25 pixels at the right for its scroll
     * bar, and the return button goes at the top right of the second-level panel.
     */
    static void initCommon() {
        int len;

        String cmdGroup = "NewTrendsCMD";
        String listGroup = "NewTrendsItemlist";
        valneRen.gameHD.comUI.CommandList.destroy(cmdGroup, true);
        if (valneRen.gameHD.comUI.CommandList.newCmdGroup(cmdGroup) == 0) {
            Command.newCmd(cmdGroup + 0, 17, 2547, 2547);
            valneRen.gameHD.comUI.CommandList.addGroupCmd(cmdGroup, cmdGroup + 0, UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - UtilAPI.getButtonWidth(17),
                    UIHandler.NewBtnY);
        }
        short[] listRect = null;
        len = Fief.getCurFiefs().length;
        listRect = new short[]{(short) (UIHandler.NewSUIMainBakPos[0] + 5), (short) (UIHandler.NewSUIMainBakPos[4] + 5), (short) (UIHandler.NewSUIMainBakPos[2] - 25 - 5), (short) (UIHandler.NewSUIMainBakPos[5] - 5 - 5)};

        valneRen.gameHD.comUI.ItemList.destroy(listGroup);
        if (valneRen.gameHD.comUI.ItemList.newItemList(listGroup, listRect) == 0) {
            for (int i = 0; i < len; i++) {
                valneRen.gameHD.comUI.ItemList.addItem(listGroup, 60);
            }
        }
        ItemlistSelectIdx = 0;
    }

    /**
     * The list result is read as: 10000 + i for a confirmed item i, the item count for a selection
     * past the end, and -(100 + i) for a moved selection. So 10002 opens fief 2, and -103 selects
     * row 3.
     */
    static int runCommon() {
        String group = "NewTrendsCMD";
        if (valneRen.gameHD.comUI.CommandList.run(group) == 0) {
            {
                IsShowTrendsMsg = false;
                return -1;
            }
        }

        String listGroup = "NewTrendsItemlist";
        ItemlistSelectIdx = valneRen.gameHD.comUI.ItemList.runItemList(listGroup);
        if (valneRen.gameHD.comUI.ItemList.getItemNum(listGroup) > 0) {
            if (ItemlistSelectIdx >= 10000) {
                ItemlistSelectIdx = ItemlistSelectIdx - 10000;
                // Types 0 to 2 open the fief page on tab 1, type 3 opens the general manager, and
                // types 4, 5 and 6 open fief tabs 4, 2 and 3. The current page status is saved so
                // that the fief page can return here.
                if (NowShowTrendsType == 0) {
                    valneRen.game.FiefManager.init();
                    valneRen.game.FiefManager.setCurFiefId(Fief.getCurFiefs()[ItemlistSelectIdx]);
                    valneRen.game.FiefManager.changeTabIdx(1);
                    PageMain.setTempStatus(PageMain.getStatus());
                    PageMain.setStatus(PageMain.STATUS_FIEF);
                } else if (NowShowTrendsType == 1) {
                    valneRen.game.FiefManager.init();
                    valneRen.game.FiefManager.setCurFiefId(Fief.getCurFiefs()[ItemlistSelectIdx]);
                    valneRen.game.FiefManager.changeTabIdx(1);
                    PageMain.setTempStatus(PageMain.getStatus());
                    PageMain.setStatus(PageMain.STATUS_FIEF);
                } else if (NowShowTrendsType == 2) {
                    valneRen.game.FiefManager.init();
                    valneRen.game.FiefManager.setCurFiefId(Fief.getCurFiefs()[ItemlistSelectIdx]);
                    valneRen.game.FiefManager.changeTabIdx(1);
                    PageMain.setTempStatus(PageMain.getStatus());
                    PageMain.setStatus(PageMain.STATUS_FIEF);
                } else if (NowShowTrendsType == 3) {
                    valneRen.gameHD.GeneralManager_M.init();
                } else if (NowShowTrendsType == 4) {
                    valneRen.game.FiefManager.init();
                    valneRen.game.FiefManager.setCurFiefId(Fief.getCurFiefs()[ItemlistSelectIdx]);
                    valneRen.game.FiefManager.changeTabIdx(4);
                    PageMain.setTempStatus(PageMain.getStatus());
                    PageMain.setStatus(PageMain.STATUS_FIEF);
                } else if (NowShowTrendsType == 5) {
                    valneRen.game.FiefManager.init();
                    valneRen.game.FiefManager.setCurFiefId(Fief.getCurFiefs()[ItemlistSelectIdx]);
                    valneRen.game.FiefManager.changeTabIdx(2);
                    PageMain.setTempStatus(PageMain.getStatus());
                    PageMain.setStatus(PageMain.STATUS_FIEF);
                } else if (NowShowTrendsType == 6) {
                    valneRen.game.FiefManager.init();
                    valneRen.game.FiefManager.setCurFiefId(Fief.getCurFiefs()[ItemlistSelectIdx]);
                    valneRen.game.FiefManager.changeTabIdx(3);
                    PageMain.setTempStatus(PageMain.getStatus());
                    PageMain.setStatus(PageMain.STATUS_FIEF);
                }
                IsShowTrendsMsg = false;
            } else if (ItemlistSelectIdx == valneRen.gameHD.comUI.ItemList.getItemNum(listGroup)) {
                ItemlistSelectIdx--;
            } else if (ItemlistSelectIdx <= -100) {
                ItemlistSelectIdx = Math.abs(ItemlistSelectIdx) - 100;
            }
        }
        return -1;
    }


	static int ItemlistSelectIdx;								// 动态选中


	/**
	 * 绘制领地动态列表
	 */
	static void drawCommon() {
		// 每种动态类型对应的标题图
		short NewSUINameSprite = (new short[] { 10486, 10487, 10488, 10489, 10490, 10491, 10492 })[RoleManager.NowShowTrendsType];
		// The title image is picked by NowShowTrendsType, so this is drawn only after a trends
		// button has set it to 0..6.
		UIHandler.drawNewSecondUI(NewSUINameSprite);
		CommandList.draw("NewTrendsCMD");
		String strListName = "NewTrendsItemlist";
		final int ITEM_HEIGHT = 60;

		int itemLength = ItemList.getItemNum(strListName);
		if (itemLength == 0) {
			String tips = SentenceExtraction.getSentenceByTitle(5, "di_列表为空",
					null);
			UtilAPI.drawStokeText(
					tips,
					UIHandler.NewSUIMainBakPos[0] + 10,
					UIHandler.NewSUIMainBakPos[4] + 10, 0x00cccccc, 0x0,
					0);
		} else {
			int[] temp = ItemList.getPosInfo(strListName);
			int x = temp[0];
			int y = temp[1];
			int width = temp[2];

			// drawScroll reports whether the list needs scrolling; without a scroll bar the rows
			// take its 20 pixels.
			boolean isMaxItem = ItemList.drawScroll(strListName, x + width,
					y + 5, temp[3] - 10);
			if (!isMaxItem) {
				width += 20;
			}
			// The clip is saved and restored around the rows so scrolled rows do not paint outside
			// the list.
			int[] clip = BasePaint.getClip();
			BasePaint.setClip(x, y, width, temp[3]);

			long[] fiefs = Fief.getCurFiefs();

			String[] generalType = {
					SentenceExtraction.getSentenceByTitle(712, "di_建筑队列",
							null)
							+ ": ",
					SentenceExtraction.getSentenceByTitle(1804, "di_标题征兵队列",
							null)
							+ ": ",
					SentenceExtraction.getSentenceByTitle(1799, "di_标题研究队列",
							null)
							+ ": ",
					SentenceExtraction.getSentenceByTitle(710, "di_将领", null)
							+ ": ",
					SentenceExtraction.getSentenceByTitle(1982, "di_标题俘虏",
							null)
							+ ": ",
					SentenceExtraction.getSentenceByTitle(1981, "di_标题兵力",
							null)
							+ ": ",
					SentenceExtraction.getSentenceByTitle(945, "di_伤兵", null)
							+ ": " };
			
			// addy shifts every row by the list scroll offset, temp[4].
			int addy = y - temp[4];
			for (int i = 0; i < itemLength; ++i) {
				int nowPos = ItemList.getItemPos(strListName, i);
				valneRen.game.UtilAPI.drawBox(5, x, addy + nowPos, width, ITEM_HEIGHT);

				// 选中框
				if (ItemlistSelectIdx == i) {
					UtilAPI.drawBox(3, x - 3, addy + nowPos - 3, width + 6, 66);
				}

				// Row i shows fiefs[i], because the list was built with one item per current fief.
				int idx = Fief.getIdx(fiefs[i]);

				int level = Fief.getLevel(idx);
				int buildSprite = Fief.getBuildIcon(0, level);
				short baseIcon = UtilAPI.getAsynchronousIcon(buildSprite, 0);
				int iconW = BaseRes.getResWidth(baseIcon, 0);

				BaseRes.drawPng(baseIcon,
						x + 5,
						addy + nowPos
								+ (ITEM_HEIGHT - BaseRes.getResHeight(baseIcon, 0))
								/ 2, 0);

				BasePaint.setColor(0x00cccccc);
				String city = Fief.getName(idx)
						+ "("
						+ SentenceExtraction.getSentenceByTitle(2267, "re_等级",
								new String[][] { { "等级", "" + Fief.getLevel(idx) } })
						+ ")";
				BasePaint.drawString(city, x + 10 + iconW, addy
						+ nowPos, 0);

				BasePaint.setColor(0x0032c859);

				// 资源字数显示
				if (RoleManager.NowShowTrendsType == 0) {
					String info = Fief.getBuildingQueueAmount(i) + "/"
							+ Fief.getBuildQueueMax(i);
					BasePaint.drawString(generalType[RoleManager.NowShowTrendsType] + info,
							x + 10 + iconW, addy + nowPos + 20, 0);
				} else if (RoleManager.NowShowTrendsType == 1) {
					String info = Fief.getTrainNum(i) + "/"
							+ Fief.getTrainMax(i);

					BasePaint.drawString(generalType[RoleManager.NowShowTrendsType] + info,
							x + 10 + iconW, addy + nowPos + 20, 0);
				} else if (RoleManager.NowShowTrendsType == 2) {
					String info = "";

					if (Fief.getCollege(idx) != -1) {
						boolean researching = false;
						// Collects techs with status 0, up to the researching count, and reports
						// the first one trained in this fief. Otherwise the row says the college
						// is upgrading (build status 2), has no research queue, or is missing.
						int[] techIndex = new int[Fief.getTechResearchingNum()];
						byte tech = 0;
						int num = 0;

						for (int j = 0; j < Fief.getTechs().length; j++) {
							if (Fief.getTechStatus(Fief.getTechs()[j]) == 0) {
								techIndex[num] = j;
								num++;
							}
						}

						for (int j = 0; j < techIndex.length; j++) {
							tech = Fief.getTechs()[techIndex[j]];
							if (Fief.getTechTrainFiefID(tech) == fiefs[i]) {
								researching = true;
								break;
							}
						}

						if (researching) {
							info = SentenceExtraction.getSentenceByTitle(1827,
									"re_提示研究科技",
									new String[][] {
											{ "科技", Fief.getTechName(tech) },
											{
													"时间",
													UtilAPI.secondToClockType(Fief
															.getTechTrainRemainTime(tech)) } });
						} else if (Fief.getBuildStatus(idx,Fief.getBuildIdx(Fief.getCollege(idx))) == 2) {
							info = SentenceExtraction.getSentenceByTitle(1802,
									"di_标题书院正在升级中", null);
						} else {
							info = SentenceExtraction.getSentenceByTitle(1803,
									"di_标题无研究队列", null);
						}

					} else {
						info = SentenceExtraction.getSentenceByTitle(1801,
								"di_标题无书院", null);
					}

					BasePaint.drawString(info, x + 10 + iconW, addy
							+ nowPos + 20, 0);

				} else if (RoleManager.NowShowTrendsType == 3) {
					String info = General.getFiefGenerals(fiefs[i], 0).length
							+ "";
					BasePaint.drawString(generalType[RoleManager.NowShowTrendsType] + info,
							x + 10 + iconW, addy + nowPos + 20, 0);
				} else if (RoleManager.NowShowTrendsType == 4) {
					String info = General.getFiefGenerals(fiefs[i], 1).length
							+ "";
					BasePaint.drawString(generalType[RoleManager.NowShowTrendsType] + info,
							x + 10 + iconW, addy + nowPos + 20, 0);
				} else if (RoleManager.NowShowTrendsType == 5) {
					// Troops of a fief are the soldiers of every army led by its generals, with
					// the reserve shown on a second line.
					long[] gens = General.getFiefGenerals(fiefs[i], 0);
					int soldier = 0;

					for (int j = 0; j < gens.length; j++) {
						soldier += Army.getSoldierNum(Army
								.getArmyId(gens[j]));

					}

					String info = soldier + "";
					BasePaint.drawString(generalType[RoleManager.NowShowTrendsType] + info,
							x + 10 + iconW, addy + nowPos + 20, 0);

					info = SentenceExtraction.getSentenceByTitle(1800,
							"di_标题预备兵", null)
							+ ": ";
					info += Fief.getSoldierAmount(idx);
					BasePaint.drawString(info,
							x + 10 + iconW, addy + nowPos + 40, 0);
				} else if (RoleManager.NowShowTrendsType == 6) {
					int[] soldiers = Fief.getHurtSoldierNums()[idx];
					int soldier = 0;
					
					for (int j = 0; j < soldiers.length; j++) {
						soldier += soldiers[j];
					}

					String info = soldier + "";
					BasePaint.drawString(generalType[RoleManager.NowShowTrendsType] + info,
							x + 10 + iconW, addy + nowPos + 20, 0);
				}
			}

			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		}

	}
	
	/**
	 * Called before the achievement tab opens. The flag makes initAchievePanel keep this category
	 * and makes respAchievementList jump to the page of the newest finished achievement.
	 */
	public static void setLableTab(int _id) {
		lableTab_Idx = _id;
		isNewFinishAchieve = true;
	}
	
	//----------------------------------Achievement---------------------------------------/

	/**
	 * 初始化成就主界面
	 */
	public static void initAchieveMain() {
		// Shows the grid, clears the head flag and rebuilds the base buttons.
		AchieveStatus = 1;
		initAchievePanel();
		if(GameManager.roleHead){
			GameManager.roleHead = false;
		}
		initNewBaseUICmd();
	}

	/**
	 * On the grid the base buttons take priority over grid input. In the detail, 1 returns to the
	 * grid and 0 activates the selected nickname when it can take effect.
	 */
	static int runAchieveMain() {
		if (AchieveStatus == 1) {
			int result = CommandList.run("Role_Base_Cmd");
			if (result == 0) {
				PageMain.invokeReturn();
				return -1;
			} else if (result == 1) {
				PageMain.setStatus(PageMain.STATUS_TOP_LIST);
				TopListView.init();
				return -1;
			} else {
				return runAchievePanel();
			}

		} else if (AchieveStatus == 2) {
			int result = runAchieveDetail();
			if (result == 1) {
				AchieveStatus = 1;
				isMainMenu = true;
			} else if (result == 0) {
				if (NICKNAME_CANEFFECT[MainCallList_idx]) {
					String tips = SentenceExtraction.getSentenceByTitle(2034,
							"di_提示激活称号中", null);
					UtilAPI.initConnectTip(tips);
					reqActivationNickname(NICKNAME_ID[MainCallList_idx]);
				} else {
					AchieveStatus = 1;
					isMainMenu = true;
				}
			}
		}
		return -1;
	}

	/**
	 * The detail is drawn over the grid, which stays visible underneath it.
	 */
	static void drawAchieveMain() {
		if (AchieveStatus == 1) {
			drawAchievePanel();
		} else if (AchieveStatus == 2) {
			isMainMenu = false;
			drawAchievePanel();
			drawAchieveDetail();
		}
	}
	
	

	/**
	 * Clears the tab blink, then builds two groups once: four category buttons parked at (-100,
	 * -100) until resetLableButton places them, and the bottom row of previous page, page field,
	 * next page and show toggle. The grid is then built from cached data or requested from the
	 * server.
	 */
	static void initAchievePanel() {
		if (GameManager.getAchieveShow()) {
			if (TabSprite[0]) {
				TabSprite[0] = false;
			}
		}

		AchieveGroup = new String[] { AchieveComGroup, Achievefamily, Achievecountry, AchieveGroupWorld };
		int tempBH = BaseRes.getResHeight(10250, 0);
		int tempBW = BaseRes.getResWidth(10250, 0);
		// 标签按钮
		if (CommandList.newCmdGroup(roleAchieveCommand) != 2) {
			CommandList.newCmdGroup(roleAchievePage);

			String[] strName = {
					"repairBody",
					"mathHome",
					"manageCountry",
					"battleworld",
					"achieveleftbutton",
					"achieveinput",
					"ahieverightbutton",
					"showAchieve",
			};

			String[] strCaption = {
					"修身",
					"齐家",
					"治国",
					"平天下",
					"上页",
					"输入",
					"下页",
					"成就展示", };

			short[] handdown = {
					10242,
					10243,
					10244,
					10245,
					(short) -1,
					(short) -1,
					(short) -1,
					8104
					};

			short[] handup = {
					10242,
					10243,
					10244,
					10245,
					(short) -1,
					(short) -1,
					(short) -1,
					8104
					};

			int x = RoleMainTab[0] + AchieveSpace_X;
			int y = RoleMainTab[1] + MainLineSpace
					+ LableTab_H - 3;

			for (int i = 0; i < strName.length; ++i) {
				if (i < 4) {
					Command.newCmd(strName[i],
							4, handup[i],
							handdown[i]);
					CommandList.addGroupCmd(roleAchieveCommand, strName[i], -100,
							-100);
				} else {
					// The bottom-row controls share one y just above the content bottom. x starts
					// left of the page indicator centred on screen and moves right after each
					// control.
					y = RoleMainTab[1] + RoleMainTab[3] - 5 - UtilAPI.BH - 5;

					if (i == 4) {
						x = UIHandler.SCREEN_W / 2
								- UIHandler.getPageDouW() / 2 - 10 - tempBW;
					}

					// The show toggle sits 80 pixels left of the x reached after the next button,
					// which was moved to the right edge.
					if (i == 7) {
						Command.newCmd(strName[i], 22, -1, -1);
						x -= 80;
						CommandList.addGroupCmd(roleAchievePage, strName[i], x, y - 1);
					} else if (i == 4 || i == 6) {
						Command.newCmd(strName[i],
								tempBW,
								tempBH);
						CommandList.addGroupCmd(roleAchievePage, strName[i], x, y);
					} else {
						Command.newCmd(strName[i],
								UIHandler.getPageDouW(),
								UIHandler.getPageH());
						CommandList.addGroupCmd(roleAchievePage, strName[i], x, y);
					}

					if (i == 4) {
						x += tempBW + 10;
					} else if (i == 5) {
						x += UIHandler.getPageDouW() + 10;
					} else if (i == 6) {
						x = RoleMainTab[0] + RoleMainTab[2] - AchieveSpace_X - UtilAPI.BW;
					}
				}
			}
		}				

		// Without a pending setLableTab, the first category opens.
		if (!isNewFinishAchieve) {
			lableTab_Idx = 0;	
		}		

		// Server categories count from 1. The page counters are reset while waiting for the reply,
		// and the reply builds the grid.
		if (ACHIEVEMENT_ID == null || ACHIEVEMENT_ID[lableTab_Idx] == null) {			
			reqAchievementList((byte) (lableTab_Idx + 1), -100L, null);
			CallPageNum = 1;
			CurCallPage = 1;
		} else {
			initCallGroup(AchieveComGroup, RoleMainTab[0], RoleMainTab[1], RoleMainTab[2], RoleMainTab[3], (short) 8087, ACHIEVEMENT_ID[lableTab_Idx].length);
		}

		BaseRes.clearSprite("chenhaozhuanhuan", true);
		BaseRes.clearSprite("achieveshow", true);
	}

	/**
	 * Places the four category buttons in a row, vertically centred in the band between the tab
	 * strip and the grid, each button width plus 10 apart. The page controls are centred in the
	 * space below the grid.
	 */
	static void resetLableButton() {
		int y;
		y = RoleMainTab[1] + LableTab_H - 3 + (CallNamePos[1]
				- RoleMainTab[1] - LableTab_H - BaseRes.getResHeight(10254, 0))
				/ 2 + 10;
		String[] strName = {
				"repairBody",
				"mathHome",
				"manageCountry",
				"battleworld",
				"achieveleftbutton",
				"achieveinput",
				"ahieverightbutton",
				"showAchieve",
		};

		for (int i = 0; i < strName.length; ++i) {
			if (i < 4) {
				CommandList.setGroupCmdPos(roleAchieveCommand, strName[i],
						CommandList.getGroupCmdPosX(roleAchieveCommand, strName[i]), y);

				// The final x of category i is the grid start plus its side gap plus i * (10 +
				// button width).
				CommandList.setGroupCmdPos(roleAchieveCommand, strName[i],
						CallNamePos[0] + CallComNamePos[0] + CallComNamePos[2]
								+ i
								* (10 + UtilAPI.getButtonWidth(4)), y);
			} else if (i == 4) {
				y = CallNamePos[1] + CallNamePos[3] + (RoleMainTab[1]
						+ RoleMainTab[3] - (CallNamePos[1] + CallNamePos[3]) - AchieveInput_H) / 2;
				CommandList.setGroupCmdPos(roleAchievePage, strName[i],
						CommandList.getGroupCmdPosX(roleAchievePage, strName[i]), y);
			} else if (i == 7) {
				CommandList.setGroupCmdPos(roleAchievePage, strName[i],
						CommandList.getGroupCmdPosX(roleAchievePage, strName[i]),
						CommandList.getGroupCmdPosY(roleAchievePage, strName[i]));
			}

			else {
				CommandList.setGroupCmdPos(roleAchievePage, strName[i],
						CommandList.getGroupCmdPosX(roleAchievePage, strName[i]), y);
			}
		}
	}

	


//**********************角色管理器**********************//
	//**********************静态变量**********************//
	static byte STATUS;// 当前状态
	/** 当前成就大分支命令组名字 */
	static String AchieveGroup[];
	/** 当前成就大分支页面数量 */
	static byte CallPageNum;
	/** 文本大表章每页显示数量 */
	static int PageShow;
	/** 翻页时用来记录当前实际显示的控件总数 */
	static int CurPageShow;

	//**********************成就大分支成就数据处理**********************//
	/** 成就ID */
	public static long ACHIEVEMENT_ID[][];
	/** 成就名字 */
	public static String ACHIEVEMENT_NAME[][];
	/** 成就状态 */
	public static byte ACHIEVEMENT_STATUS[][];
	/** 当前值 */
	public static long ACHIEVEMENT_PROGRESS[][];
	/** 最大值 */
	public static long ACHIEVEMENT_MAXPROGRESS[][];
	/** 成就提示 */
	public static String ACHIEVEMENT_CONT[][];
	/**装备需求*/
	public static String ACHIEVEMENT_ARMCONT[][];
	/**成就奖励描述*/
	public static String ACHIEVEMENT_AWORD[][];
	/**称号标题*/
	public static String ACHIEVEMENT_TITLE[][];
	
	/**
	 * 角色成就面板
	 */
	static int runAchievePanel() {

		// Category buttons 0 to 3 switch lableTab_Idx and destroy the other categories' groups.
		// Cached data builds the grid at once; otherwise a request is sent and its reply builds
		// the grid.
		int iCommand = CommandList.run(roleAchieveCommand);
		// 成就模块大分支处理
		if (iCommand >= 0) {
			lableTab_Idx = iCommand;
		}
		if (iCommand == 0) {
			linshiIdx = 0;
			CommandList.destroy(Achievefamily, true);
			CommandList.destroy(Achievecountry, true);
			CommandList.destroy(AchieveGroupWorld, true);
			// 说明本地有数据存储
			if (ACHIEVEMENT_ID != null && ACHIEVEMENT_ID[lableTab_Idx] != null) {
				initCallGroup(AchieveComGroup, RoleMainTab[0], RoleMainTab[1],
						RoleMainTab[2], RoleMainTab[3], (short) 8087,
						ACHIEVEMENT_ID[lableTab_Idx].length);

			} else {
				reqAchievementList((byte) (lableTab_Idx + 1), -100, null);
			}
		} else if (iCommand == 1) {
			linshiIdx = 0;
			CommandList.destroy(AchieveComGroup, true);
			CommandList.destroy(Achievecountry, true);
			CommandList.destroy(AchieveGroupWorld, true);
			if (ACHIEVEMENT_ID != null && ACHIEVEMENT_ID[lableTab_Idx] != null) {
				initCallGroup(Achievefamily, RoleMainTab[0], RoleMainTab[1],
						RoleMainTab[2], RoleMainTab[3], (short) 8087,
						ACHIEVEMENT_ID[lableTab_Idx].length);
			} else {
				reqAchievementList((byte) (lableTab_Idx + 1), -100, null);
			}
		} else if (iCommand == 2) {
			linshiIdx = 0;
			CommandList.destroy(AchieveComGroup, true);
			CommandList.destroy(Achievefamily, true);
			CommandList.destroy(AchieveGroupWorld, true);
			if (ACHIEVEMENT_ID != null && ACHIEVEMENT_ID[lableTab_Idx] != null) {
				initCallGroup(Achievecountry, RoleMainTab[0], RoleMainTab[1],
						RoleMainTab[2], RoleMainTab[3], (short) 8087,
						ACHIEVEMENT_ID[lableTab_Idx].length);
			} else {
				reqAchievementList((byte) (lableTab_Idx + 1), -100, null);
			}
		} else if (iCommand == 3) {
			linshiIdx = 0;
			CommandList.destroy(AchieveComGroup, true);
			CommandList.destroy(Achievecountry, true);
			CommandList.destroy(Achievefamily, true);
			if (ACHIEVEMENT_ID != null && ACHIEVEMENT_ID[lableTab_Idx] != null) {
				initCallGroup(AchieveGroupWorld, RoleMainTab[0], RoleMainTab[1],
						RoleMainTab[2], RoleMainTab[3], (short) 8087,
						ACHIEVEMENT_ID[lableTab_Idx].length);
			} else {
				reqAchievementList((byte) (lableTab_Idx + 1), -100, null);
			}
		}

		/** 翻页 */
		iCommand = CommandList.run(roleAchievePage);
		if (iCommand == 0) {
			CurCallPage--;
			if (CurCallPage >= 1)// 这里CurCallPage是自己设置的，需要进行边界
			{
				linshiIdx = 0;
				ChoosePage(CurCallPage, AchieveGroup[lableTab_Idx]);
			} else {
				CurCallPage = 1;
			}
		} else if (iCommand == 1) {

		} else if (iCommand == 2) {
			CurCallPage++;
			if (CurCallPage <= CallPageNum)// 这里CurCallPage是自己设置的，需要进行边界
			{
				linshiIdx = 0;
				ChoosePage(CurCallPage, AchieveGroup[lableTab_Idx]);
			} else {
				CurCallPage = (byte) CallPageNum;
			}
		} else if (iCommand == 3) {
			reqAchieveShowCtrl();
			UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(1683,
					"di_联网请求内容", null));
		}

		// Touch platforms 3 and 4 use the pop-menu flow; other platforms open the detail directly.
		iCommand = CommandList.run(AchieveGroup[lableTab_Idx]);
		if (iCommand >= 0) {
			if (BaseExt.getCurPatForm() == 4
					|| BaseExt.getCurPatForm() == 3) {
				RoleManager.chooseAchieveFlash(iCommand);
			} else {
				RoleManager.chooseAchievePhone(iCommand);
			}
		}

		return -1;
	}
	
	/**
	 * 角色成就主界面 Flash触屏
	 */
	static void chooseAchieveFlash(int sel) {
		// Marks the picked achievement as seen in the new-done list, and switches the achievement
		// blink off based on getIsExitGroup over the seen flags. A status 2 entry opens a one-item
		// claim pop menu at the icon, which run() handles under STATUS_POPMENU.
		linshiTest = true;
		linshiIdx = sel;
		String[] Nm = null;
		String[] funbtSeled = null;
		int[] Resfracts = null;
		// 关闭成就图标闪烁
		if (GameManager.getAchieveShow()) {
			for (int i = 0; i < MineAchieve.AchieveNewDoneLength; i++) {
				if (RoleManager.ACHIEVEMENT_NAME[lableTab_Idx][(RoleManager.CurCallPage - 1)
						* RoleManager.PageShow + RoleManager.linshiIdx]
						.equals(MineAchieve.newDoneAchieveNm[i])
						&& !MineAchieve.newDoneAchieveB[i]) {
					MineAchieve.newDoneAchieveB[i] = true;
					break;
				}
			}
			if (!valneRen.game.UtilAPI.getIsExitGroup(false, MineAchieve.newDoneAchieveB)) {
				GameManager.setAchieveShow(false);
			}
		}
		// 当前这个成就条目状态为2时弹出领取奖励菜单
		if (ACHIEVEMENT_STATUS[lableTab_Idx][(RoleManager.CurCallPage - 1)
				* RoleManager.PageShow + RoleManager.linshiIdx] == 2) {
			RoleManager.STATUS = 2;
			Nm = new String[RoleManager.CurPageShow];
			for (int i = 0; i < RoleManager.CurPageShow; i++) {
				Nm[i] = RoleManager.AchieveGroup[lableTab_Idx] + "name" + i;
			}

			funbtSeled = new String[] { SentenceExtraction.getSentenceByTitle(
					2421, "di_领取奖励", null) };

			Resfracts = new int[] { 2952 };

			setPopExport(1);
			UtilAPI.destroyPopMenu(RoleManager.comlistPopMenu);
			CommandList.destroy(RoleManager.comlistPopMenu, true);
			UtilAPI.newPopMenu(
					RoleManager.comlistPopMenu,
					0,
					CommandList.getGroupCmdPosX(
							RoleManager.AchieveGroup[lableTab_Idx],
							Nm[RoleManager.linshiIdx])
							+ BaseRes.getResWidth(8087, 0)
							/ 2,
					CommandList.getGroupCmdPosY(
							RoleManager.AchieveGroup[lableTab_Idx],
							Nm[RoleManager.linshiIdx])
							+ BaseRes.getResHeight(8087, 0) / 4, 5,
					funbtSeled);
		}
	}
	
	/**
	 * 角色成就主界面 Phone
	 */
	static void chooseAchievePhone(int sel) {
		// AchieveChooseSel is the full-array index of the pick. A missing description triggers a
		// detail request, and respAchievementCont calls this method again when the description
		// arrives.
		linshiIdx = sel;
		// 关闭成就图标闪烁
		if (GameManager.getAchieveShow()) {
			for (int i = 0; i < MineAchieve.AchieveNewDoneLength; i++) {
				if (ACHIEVEMENT_NAME[lableTab_Idx][(CurCallPage - 1) * PageShow
						+ linshiIdx].equals(MineAchieve.newDoneAchieveNm[i])
						&& !MineAchieve.newDoneAchieveB[i]) {
					MineAchieve.newDoneAchieveB[i] = true;
					break;
				}
			}
			if (!valneRen.game.UtilAPI.getIsExitGroup(false, MineAchieve.newDoneAchieveB)) {
				GameManager.setAchieveShow(false);
			}
		}
		AchieveChooseSel = (CurCallPage - 1) * PageShow + linshiIdx;
		// 成就描述为空，则重新请求一次
		if (ACHIEVEMENT_CONT[lableTab_Idx][(CurCallPage - 1) * PageShow
				+ linshiIdx] == null) {
			UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(2420,
					"di_成就详情", null));
			reqAchievementCont((byte) (lableTab_Idx + 1),
					ACHIEVEMENT_ID[lableTab_Idx][(CurCallPage - 1) * PageShow
							+ linshiIdx], (short) ((CurCallPage - 1)
							* PageShow + linshiIdx));
		} else {
			String text = "";
			byte status = ACHIEVEMENT_STATUS[lableTab_Idx][(CurCallPage - 1)
					* PageShow + linshiIdx];
			// Status 0 shows the target and the progress, status 2 adds the title and the reward,
			// and status 3 adds only the title. setAchieveStatus 0 or 1 chooses the detail layout.
			if (status==0) {
				text = ACHIEVEMENT_CONT[lableTab_Idx][(CurCallPage - 1)
						* PageShow + linshiIdx]
						+"\n("
						+ACHIEVEMENT_ARMCONT[lableTab_Idx][(CurCallPage - 1)
								* PageShow + linshiIdx]
						+")"
						+"\n(" 
						+ ACHIEVEMENT_PROGRESS[lableTab_Idx][(CurCallPage - 1)
								* PageShow + linshiIdx]
						+ "/"
						+ ACHIEVEMENT_MAXPROGRESS[lableTab_Idx][(CurCallPage - 1)
								* PageShow + linshiIdx] + ")";
				// 这是设置描述是否拥有成就
				setAchieveStatus(0);
			} else if (status ==2) {
				text = ACHIEVEMENT_CONT[lableTab_Idx][(CurCallPage - 1)
						* PageShow + linshiIdx]
						+"\n("
						+ACHIEVEMENT_ARMCONT[lableTab_Idx][(CurCallPage - 1)
								* PageShow + linshiIdx]
						+")"
						+"\n("
						+ ACHIEVEMENT_PROGRESS[lableTab_Idx][(CurCallPage - 1)
								* PageShow + linshiIdx]
						+ "/"
						+ ACHIEVEMENT_MAXPROGRESS[lableTab_Idx][(CurCallPage - 1)
								* PageShow + linshiIdx]
						+ ")"
						+ SentenceExtraction.getSentenceByTitle(1780,
								"di_标题称号", null)+":"
						+ ACHIEVEMENT_TITLE[lableTab_Idx][(CurCallPage - 1)
								* PageShow + linshiIdx]
						+"\n"
						+SentenceExtraction.getSentenceByTitle(2035,
								"di_标题奖励", null)
						+ ACHIEVEMENT_AWORD[lableTab_Idx][(CurCallPage - 1)
								* PageShow + linshiIdx];
				// 这是设置描述是否拥有成就
				setAchieveStatus(1);
			} else if (status ==3) {
				text = ACHIEVEMENT_CONT[lableTab_Idx][(CurCallPage - 1)
						* PageShow + linshiIdx]
						+"\n("
						+ACHIEVEMENT_ARMCONT[lableTab_Idx][(CurCallPage - 1)
								* PageShow + linshiIdx]
						+")"
						+"\n("
						+ ACHIEVEMENT_PROGRESS[lableTab_Idx][(CurCallPage - 1)
								* PageShow + linshiIdx]
						+ "/"
						+ ACHIEVEMENT_MAXPROGRESS[lableTab_Idx][(CurCallPage - 1)
								* PageShow + linshiIdx]
						+ ")"
						+ SentenceExtraction.getSentenceByTitle(1780,
								"di_标题称号", null)+":"
						+ ACHIEVEMENT_TITLE[lableTab_Idx][(CurCallPage - 1)
								* PageShow + linshiIdx];
				// 这是设置描述是否拥有成就
				setAchieveStatus(1);
			}
			initAchieveDetail(text, ACHIEVEMENT_STATUS[lableTab_Idx][(CurCallPage - 1)
						* PageShow + linshiIdx]);
			AchieveStatus = 2;
		}
	}	


//====================成就界面绘制相关参数
    static int LableTab_H;

  //=====================================成就界面
  static void drawAchievePanel() {
    // Page arrows are painted by hand, using the pressed image while a press started inside them.
    // The selected category button is drawn pressed over the group.
    String[] varCom = {
        "repairBody", "mathHome", "manageCountry", "battleworld", 
        "achieveleftbutton", "achieveinput", "ahieverightbutton", "showAchieve",  }; 

    CommandList.draw(roleAchieveCommand); 

    int resWidth = BaseRes.getResWidth(10248, 0); 
    int resHeight = BaseRes.getResHeight(10248, 0); 

    int groupCmdPosY = CommandList.getGroupCmdPosY(roleAchievePage, varCom[4]); 
    BaseRes.drawPng((
      ((BaseInput.getPointX() != -1) && UtilAPI.isPointStartInfield(
      CommandList.getGroupCmdPosX(roleAchievePage, varCom[4]), groupCmdPosY, resWidth, resHeight)) ? 
      10251 : 10250), 
      CommandList.getGroupCmdPosX(roleAchievePage, varCom[4]), groupCmdPosY, 
      2); 
    BaseRes.drawPng(((
      (BaseInput.getPointX() != -1) && 
      UtilAPI.isPointStartInfield(CommandList.getGroupCmdPosX(roleAchievePage, varCom[6]), 
      CommandList.getGroupCmdPosY(roleAchievePage, varCom[6]), resWidth, resHeight)) ? 1 : 
    0) != 0 ? 
      10251 : 10250, CommandList.getGroupCmdPosX(roleAchievePage, varCom[6]), groupCmdPosY, 
      0); 

    CommandList.draw(roleAchievePage); 

    UtilAPI.drawButton(4, 
                    CommandList.getGroupCmdPosX(roleAchieveCommand, varCom[lableTab_Idx]), 
                    CommandList.getGroupCmdPosY(roleAchieveCommand, varCom[lableTab_Idx]), 
                    Command.getCmdRes(varCom[lableTab_Idx], true), 2); 

    BasePaint.setFont(0, UIHandler.comFontSize); 
    BasePaint.setColor(0xfcc052); 
    // Right-aligned by the width of nine placeholder glyphs.
    int titleX = RoleMainTab[0] + RoleMainTab[2] - 
                                       BasePaint.getStringWidth("一一一一一一一一一"); 
    BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2422, "di_成就达成", null) +": ",
                   titleX,CommandList.getGroupCmdPosY(roleAchieveCommand, varCom[0]) + 
                   (UtilAPI.getButtonHeight(4) - UIHandler.FontH) / 2, 0); 
    BasePaint.drawString(DONE_ACHIEVEMENT + "/" + MAX_ACHIEVEMENT, titleX + 
                   BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(2422, "di_成就达成", null) +": "), 
                   CommandList.getGroupCmdPosY(roleAchieveCommand, varCom[0]) + 
                   (UtilAPI.getButtonHeight(4) - UIHandler.FontH) / 2, 0);
    // The toggle icon follows isShowAchieve: a text while it is 0, then one of two icons for 1 and
    // 2.
    if (isShowAchieve == 0){
      BasePaint.drawString(SentenceExtraction.getSentenceByTitle(219, "di_请求中", null), 
        CommandList.getGroupCmdPosX(roleAchievePage, varCom[7]) + 
        (UtilAPI.getButtonWidth(2) - 
             BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(219, "di_请求中", null))) / 2, 
        CommandList.getGroupCmdPosY(roleAchievePage, varCom[7]) + 
        (UtilAPI.getButtonHeight(2) - UIHandler.FontH) / 2, 
          0);
    }
    else if (isShowAchieve == 1){
      BaseRes.drawPng(3779, 
        CommandList.getGroupCmdPosX(roleAchievePage, varCom[7]) + 
        (UtilAPI.getButtonWidth(22) - 
        BaseRes.getResWidth(3779, 0)) / 2, 
        CommandList.getGroupCmdPosY(roleAchievePage, varCom[7]) + 
        (UtilAPI.getButtonHeight(2) - 
        BaseRes.getResHeight(3779, 0)) / 2, 0);
     
    } else if (isShowAchieve == 2) {
      BaseRes.drawPng(3778, 
        CommandList.getGroupCmdPosX(roleAchievePage, varCom[7]) + 
        (UtilAPI.getButtonWidth(22) - 
        BaseRes.getResWidth(3778, 0)) / 2, 
        CommandList.getGroupCmdPosY(roleAchievePage, varCom[7]) + 
        (UtilAPI.getButtonHeight(2) - 
        BaseRes.getResHeight(3778, 0)) / 2, 0); 
    }
    // Grid drawing needs the current category to be loaded; otherwise the else branch shows a
    // loading text.
    if ((lableTab_Idx >= 0) && 
      (ACHIEVEMENT_ID != null) && (ACHIEVEMENT_ID[lableTab_Idx] != null)) {
      UtilAPI.drawBox(2, CallNamePos[0], CallNamePos[1], CallNamePos[2], 
                    CallNamePos[3]); 

      BasePaint.setColor(0xffffff);
      UIHandler.drawPageDou(BaseUtil.getScreenW() / 2, groupCmdPosY, CurCallPage, CallPageNum); 

      // The grid is rebuilt when the loaded count no longer matches the count it was laid out for.
      if (initCommanNum != ACHIEVEMENT_ID[lableTab_Idx].length) {
        initCallGroup(AchieveComGroup, RoleMainTab[0], RoleMainTab[1], RoleMainTab[2], 
                      RoleMainTab[3], (short) 8087, ACHIEVEMENT_ID[lableTab_Idx].length); 
      }
      String[] pageNames = new String[CurPageShow]; 

      for (int pageIdx = 0; pageIdx < CurPageShow; pageIdx++) {
        pageNames[pageIdx] = (AchieveGroup[lableTab_Idx] + "name" + pageIdx); 

        BasePaint.setColor(FontColor[lableTab_Idx]); 
        BaseRes.drawPng(8087, 
                   CommandList.getGroupCmdPosX(AchieveGroup[lableTab_Idx], pageNames[pageIdx]), 
                   CommandList.getGroupCmdPosY(AchieveGroup[lableTab_Idx], pageNames[pageIdx]), 
                   0); 

        // Icons that are missing or not positive fall back to the default icon.
        if (ACHIEVEMENT_ICON[lableTab_Idx][((CurCallPage - 1) * PageShow + pageIdx)] > 0) {
          if (BaseRes.isResExist(
            ACHIEVEMENT_ICON[lableTab_Idx][((CurCallPage - 1) * PageShow + pageIdx)])) {
            BaseRes.drawPng(
              ACHIEVEMENT_ICON[lableTab_Idx][((CurCallPage - 1) * PageShow + pageIdx)], 
              CommandList.getGroupCmdPosX(AchieveGroup[lableTab_Idx], 
              pageNames[pageIdx]) + 5, 
              CommandList.getGroupCmdPosY(AchieveGroup[lableTab_Idx], 
              pageNames[pageIdx]) + 5, 0);
          } else {
            BaseRes.drawPng(8195, 
              CommandList.getGroupCmdPosX(AchieveGroup[lableTab_Idx], 
              pageNames[pageIdx]) + 5, 
              CommandList.getGroupCmdPosY(AchieveGroup[lableTab_Idx], 
              pageNames[pageIdx]) + 5, 0);
          }
        }
        else {
          BaseRes.drawPng(8195, 
                     CommandList.getGroupCmdPosX(AchieveGroup[lableTab_Idx], pageNames[pageIdx]) + 
                     5, 
                     CommandList.getGroupCmdPosY(AchieveGroup[lableTab_Idx], pageNames[pageIdx]) + 
                     5, 0);
        }

      
        int nameYAdj = iconBakCall_H - 
          BaseRes.getResHeight(8195, 0) - 5; 

        // Unfinished entries use the last colour and get a translucent cover.
        if (ACHIEVEMENT_STATUS[lableTab_Idx][((CurCallPage - 1) * PageShow + pageIdx)] == 
          0) {
          BasePaint.setColor(FontColor[4]); 
        }
        BasePaint.drawString(ACHIEVEMENT_NAME[lableTab_Idx][((CurCallPage - 1) * PageShow + pageIdx)], 
                   CommandList.getGroupCmdPosX(AchieveGroup[lableTab_Idx], 
                   pageNames[pageIdx]) + 
                   (iconBakCall_W - 
                   BasePaint.getStringWidth(ACHIEVEMENT_NAME[lableTab_Idx][((CurCallPage - 1) * PageShow + pageIdx)])) / 2, 
                   CommandList.getGroupCmdPosY(AchieveGroup[lableTab_Idx], 
                   pageNames[pageIdx]) + 
                   iconBakCall_H - nameYAdj, 
                   0);

        if (ACHIEVEMENT_STATUS[lableTab_Idx][((CurCallPage - 1) * PageShow + pageIdx)] == 
          0) {
          BasePaint.fillAlphaRect(0, 60, 
                     CommandList.getGroupCmdPosX(AchieveGroup[lableTab_Idx], 
                     pageNames[pageIdx]), 
                     CommandList.getGroupCmdPosY(AchieveGroup[lableTab_Idx], 
                     pageNames[pageIdx]), 
                     BaseRes.getResWidth(8087, 0), 
                     BaseRes.getResHeight(8087, 0)); 
        }

        
        // Formats "current/max" with unit images so that long numbers fit. A max of 5 to 8 digits
        // is shown in units of 10^4 (10^7 at 8 digits), and more than 8 digits in units of 10^8.
        // So max 50000 with current 12345 is drawn as 1 and 5 with unit type 1 and six glyph
        // widths.
        int curDigits = valneRen.game.UtilAPI.Number(
          ACHIEVEMENT_PROGRESS[lableTab_Idx][((CurCallPage - 1) * PageShow + pageIdx)]); 
        int maxDigits = valneRen.game.UtilAPI.Number(ACHIEVEMENT_MAXPROGRESS[lableTab_Idx][
          ((CurCallPage - 1) * PageShow + pageIdx)]); 
        int totalDigits = valneRen.game.UtilAPI.Number(
          ACHIEVEMENT_PROGRESS[lableTab_Idx][((CurCallPage - 1) * PageShow + pageIdx)]) + 
          valneRen.game.UtilAPI.Number(
          ACHIEVEMENT_MAXPROGRESS[lableTab_Idx][((CurCallPage - 1) * PageShow + pageIdx)]) + 2;

        int unitRes = -1;
        int bigUnitRes = 8663;
        long spareLong = 0;
        long spareLong1 = 0;

        int unitType = 0;
        long spareLong2 = 0;
        long curValue = ACHIEVEMENT_PROGRESS[lableTab_Idx][((CurCallPage - 1) * PageShow + pageIdx)];
        long maxValue = ACHIEVEMENT_MAXPROGRESS[lableTab_Idx][((CurCallPage - 1) * PageShow + pageIdx)];
        long origValue = curValue;

        if ((maxDigits > 4) && (maxDigits <= 8)) {
          if (maxDigits == 8) {
            if (curValue / 10000000L > 0L) {
              curDigits = curDigits > 7 ? maxDigits - 7 : 1;
              curValue /= 10000000L;
            } else if (curValue / 10000L > 0L) {
              curDigits = curDigits > 4 ? curDigits - 4 : 1;
              curValue /= 10000L;
            } 

            maxDigits -= 7;

            totalDigits = curDigits + maxDigits + 4;
            unitRes = 8384; 

            bigUnitRes = 8663;
            maxValue /= 10000000L;
            unitType = 2; 
          } else {
            if (curValue / 10000L > 0L) {
              curDigits = curDigits > 4 ? curDigits - 4 : 1;
              curValue /= 10000L;
            }
            maxDigits -= 4;

            totalDigits = curDigits + maxDigits + 4;
            unitRes = 8384; 

            maxValue /= 10000L;
            unitType = 1; 
          }
        }
        else if (maxDigits > 8)
        {
          if (curValue / 100000000L > 0L) {
            curDigits = curDigits > 8 ? maxDigits - 8 : 1;
            curValue /= 100000000L;
          } else if (curValue / 10000000L > 0L) {
            curDigits = curDigits > 7 ? curDigits - 7 : 1;
            curValue /= 10000000L;
          } else if (curValue / 10000L > 0L) {
            curDigits = curDigits > 4 ? curDigits - 4 : 1;
            curValue /= 10000L;
          }

          maxDigits -= 8;
          totalDigits = curDigits + maxDigits + 4;

          unitRes = 8385;
          maxValue /= 100000000L;
          unitType = 3; 
        } else {
          curValue = ACHIEVEMENT_PROGRESS[lableTab_Idx][((CurCallPage - 1) * PageShow + pageIdx)];
          maxValue = ACHIEVEMENT_MAXPROGRESS[lableTab_Idx][((CurCallPage - 1) * PageShow + pageIdx)];
        }

        int numIdx = 5;

        int unitWidth = BaseRes.getResWidth(8384, 0); 
        BaseRes.getResHeight(8384, 0); 

        int iconW = BaseRes.getResWidth(8195, 0); 
        int iconH = BaseRes.getResHeight(8195, 0); 

        int digitH = BaseRes.getResHeight(UtilAPI.NUMRES[numIdx], 0) / 4; 
        int digitW = BaseRes.getResWidth(UtilAPI.NUMRES[numIdx], 0) / 30; 

        // Right-aligns the whole text against the icon edge by totalDigits glyph widths, then
        // moves further left for each unit image to be drawn.
        int digitX = CommandList.getGroupCmdPosX(AchieveGroup[lableTab_Idx], pageNames[pageIdx]) + iconW - totalDigits * (digitW + 1);
        int digitY = CommandList.getGroupCmdPosY(AchieveGroup[lableTab_Idx], pageNames[pageIdx]) + iconH - 2 * digitH; 

        if (unitRes != -1) {

          if (valneRen.game.UtilAPI.Number(
            ACHIEVEMENT_MAXPROGRESS[lableTab_Idx][((CurCallPage - 1) * PageShow + pageIdx)]) == 
            8) {
            if (origValue / 10000000L > 0L)
              digitX -= 2 * (unitWidth - 5); 
            else {
              digitX -= unitWidth - 4;
            }
          }
          if (unitType == 1) {
            if (origValue / 10000L > 0L)
              digitX -= unitWidth; 
          }
          else if (unitType == 2) {
            if (origValue / 10000000L > 0L)
              digitX -= 2 * (unitWidth - 4); 
            else if (origValue / 10000L > 0L)
              digitX -= unitWidth - 4; 
          }
          else if (unitType == 3) {
            if (origValue / 100000000L > 0L)
              digitX -= unitWidth; 
            else if (origValue / 10000000L > 0L)
              digitX -= 2 * (unitWidth - 4); 
            else if (origValue / 10000L > 0L) {
              digitX -= unitWidth;
            }
          }

          else digitX -= unitWidth;
          // A small left nudge for four-digit current values.
          int digitAdj = 0; 
          if ((curValue >= 1000L) && (curValue < 10000L)) {
            digitAdj = 1; 
          }
          valneRen.game.UtilAPI.drawNum(numIdx, curValue, -1, digitX - digitAdj, digitY, true); 
          int cursorX = digitX + (curDigits * (digitW + 2) + 1);

          if ((valneRen.game.UtilAPI.Number(
            ACHIEVEMENT_MAXPROGRESS[lableTab_Idx][((CurCallPage - 1) * PageShow + pageIdx)]) == 
            8) && (origValue / 10000000L > 0L)) {
            BaseRes.drawPng(bigUnitRes, cursorX, digitY, 0); 
            cursorX += unitWidth; 
          }

          if (unitType == 1) {
            if (origValue / 10000L > 0L) {
              BaseRes.drawPng(unitRes, cursorX, digitY, 0); 
              cursorX += (unitWidth - 1); 
            }
          }
          else if (unitType == 2) {
            if (origValue / 10000L > 0L) {
              BaseRes.drawPng(unitRes, cursorX, digitY, 0); 
              cursorX += (unitWidth - 1); 
            }
          }
          else if (unitType == 3) {
            if (origValue / 100000000L > 0L) {
              BaseRes.drawPng(unitRes, cursorX, digitY, 0); 
              cursorX += (unitWidth - 1); 
            } else if (origValue / 10000000L > 0L) {
              BaseRes.drawPng(bigUnitRes, cursorX, digitY, 0); 
              cursorX += unitWidth; 
              BaseRes.drawPng(8384, cursorX, digitY, 0); 
              cursorX += (unitWidth - 1); 
            } else if (origValue / 10000L > 0L) {
              BaseRes.drawPng(8384, cursorX, digitY, 0); 
              cursorX += (unitWidth - 1); 
            }
          }
          else {
            BaseRes.drawPng(unitRes, cursorX, digitY, 0); 
            cursorX += (unitWidth - 1); 
          }

          // Draws the slash sign between the current and max values.
          valneRen.game.UtilAPI.drawSign(11, numIdx, cursorX, digitY); 
          cursorX += digitW + 1; 
          valneRen.game.UtilAPI.drawNum(numIdx, maxValue, -1, cursorX, digitY, true); 
          cursorX += maxDigits * (digitW + 3); 

          if (valneRen.game.UtilAPI.Number(
            ACHIEVEMENT_MAXPROGRESS[lableTab_Idx][((CurCallPage - 1) * PageShow + pageIdx)]) == 
            8) {
            BaseRes.drawPng(bigUnitRes, cursorX, digitY, 0); 
            cursorX += unitWidth;
          }

          BaseRes.drawPng(unitRes, cursorX, digitY, 0); 
        } else {
          // Values with at most 4 max digits are drawn plainly as current, slash and max, nudged
          // left for three- and four-digit currents.
          int digitAdj = 0; 
          if ((curValue >= 100L) && (curValue < 1000L)) {
            digitAdj = 1; 
          } else if ((curValue >= 1000L) && (curValue <= 10000L)) {
            digitAdj = 2; 
          }
          valneRen.game.UtilAPI.drawNum(numIdx, curValue, -1, digitX - digitAdj, digitY, true); 
          valneRen.game.UtilAPI.drawSign(11, numIdx, digitX + curDigits * (digitW + 2), digitY); 
          valneRen.game.UtilAPI.drawNum(numIdx, maxValue, -1, digitX + curDigits * (digitW + 2) + (digitW + 2), digitY, true); 
        }

        // Newly finished achievements not yet seen get a looping highlight sprite over their icon.
        if (GameManager.getAchieveShow()) {
          for (int noticeIdx = 0; noticeIdx < MineAchieve.AchieveNewDoneLength; noticeIdx++) {
            if ((ACHIEVEMENT_NAME[lableTab_Idx][
              ((CurCallPage - 1) * PageShow + pageIdx)].equals(MineAchieve.newDoneAchieveNm[noticeIdx])) && 
              (!MineAchieve.newDoneAchieveB[noticeIdx])) 
            {
              BaseRes.newSprite("achieveshow" + noticeIdx, 8710, 
                CommandList.getGroupCmdPosX(AchieveGroup[lableTab_Idx], pageNames[pageIdx]) + BaseRes.getResWidth(8710, 0) / 2 - 8,
                CommandList.getGroupCmdPosY(AchieveGroup[lableTab_Idx], pageNames[pageIdx]) + BaseRes.getResHeight(8710, 0) / 2 - 12); 
              BaseRes.playSprite("achieveshow" + noticeIdx, 0, -1); 
              BaseRes.runSprite("achieveshow" + noticeIdx); 
              BaseRes.drawSprite("achieveshow" + noticeIdx, 0); 
            }
          }
        }
      }

      // Hovering an icon while STATUS is 1 builds the tooltip. A missing description is requested,
      // and the loading text shows until it arrives.
      if ((CommandList.getSelectState() == 1) && 
        (UtilAPI.isMouseInfield(CallNamePos[0], CallNamePos[1], CallNamePos[2], 
        CallNamePos[3]))&&(STATUS==1)) {
        int selectIdx = CommandList.getSelectIdx(); 
        SusPendStr = SentenceExtraction.getSentenceByTitle(253, "di_联网载入中", null);
        if (ACHIEVEMENT_CONT[lableTab_Idx][((CurCallPage - 1) * PageShow + selectIdx)] == null) {
          reqAchievementCont((byte)(lableTab_Idx + 1),  //服务器端从1开始，本地从0开始
                          ACHIEVEMENT_ID[lableTab_Idx][((CurCallPage - 1) * PageShow + selectIdx)], 
                          (short)((CurCallPage - 1) * PageShow + selectIdx)); 
        }
        else
        {
          // A reward of "<br/>" counts as empty, and a titles value equal to the localised "none"
          // adds no title prefix; an empty reward is replaced by the title text.
          boolean awardIsBreak = ACHIEVEMENT_AWORD[lableTab_Idx][((CurCallPage - 1) * PageShow + selectIdx)].equals("<br/>");
          String titlePrefix = ACHIEVEMENT_TITLES[lableTab_Idx][((CurCallPage - 1) * PageShow + selectIdx)].equals(SentenceExtraction.getSentenceByTitle(2274, "di_无", null)) ? 
              "" : 
              ACHIEVEMENT_TITLES[lableTab_Idx][((CurCallPage - 1) * PageShow + selectIdx)] + SentenceExtraction.getSentenceByTitle(1780, "di_标题称号", null) +
            "\n";

          String progressLine = "\n" + SentenceExtraction.getSentenceByTitle(2423, "di_达成情况", null) + "：" + "(" + 
            ACHIEVEMENT_PROGRESS[lableTab_Idx][((CurCallPage - 1) * PageShow + selectIdx)] + "/" + 
            ACHIEVEMENT_MAXPROGRESS[lableTab_Idx][((CurCallPage - 1) * PageShow + selectIdx)] + 
            ")";

          SusPendStr = 
            ACHIEVEMENT_CONT[lableTab_Idx][((CurCallPage - 1) * PageShow + selectIdx)] + 
            "\n" + 
            UtilAPI.getLimitWidthColorStr(SentenceExtraction.getSentenceByTitle(2424, "di_实现目标", null) + "：" + 
            ACHIEVEMENT_ARMCONT[lableTab_Idx][((CurCallPage - 1) * PageShow + selectIdx)], 
            12433259) + 

            UtilAPI.getLimitWidthColorStr(progressLine, 
            16758465) + 
            
            UtilAPI.getLimitWidthColorStr("\n" + SentenceExtraction.getSentenceByTitle(2425, "di_奖励", null) + "：" + (
            (ACHIEVEMENT_AWORD[lableTab_Idx][((CurCallPage - 1) * PageShow + selectIdx)]
              .equals("")) || (awardIsBreak) ? new StringBuffer().append(ACHIEVEMENT_TITLES[lableTab_Idx][((CurCallPage - 1) * PageShow + selectIdx)]).append(SentenceExtraction.getSentenceByTitle(1780, "di_标题称号", null)).toString() : 
              new StringBuffer().append(titlePrefix).append(ACHIEVEMENT_AWORD[lableTab_Idx][((CurCallPage - 1) * PageShow + selectIdx)]).toString()), 
              65535);
        }

      }

      drawSusPendBox(AchieveGroup[lableTab_Idx], SusPendStr); 

      // The show toggle tooltip text follows isShowAchieve.
      if (UtilAPI.isMouseInfield(
              CommandList.getGroupCmdPosX(roleAchievePage,varCom[7]), 
              CommandList.getGroupCmdPosY(roleAchievePage,varCom[7]), 
        UIHandler.OBW, UIHandler.OBH)) {
        String tipText = "";
        if (isShowAchieve == 0) {
          tipText = SentenceExtraction.getSentenceByTitle(253, "di_联网载入中", null);
        } else if (isShowAchieve == 1) {
          tipText = SentenceExtraction.getSentenceByTitle(2426, "di_查看隐藏", null);
        } else if (isShowAchieve == 2) {
          tipText = SentenceExtraction.getSentenceByTitle(2427, "di_查看展示", null);
        }
        UtilAPI.paintTipStr(tipText, 
          0, 
                       CommandList.getGroupCmdPosX(roleAchievePage,varCom[7]), 
                       CommandList.getGroupCmdPosY(roleAchievePage,varCom[7]), 
                       50, 
          50, 
          (UIHandler.SCREEN_W - MainPanel_W) / 2, 
          (UIHandler.SCREEN_H - MainPanel_H) / 2 + 8, 
          MainPanel_W, 
          MainPanel_H - 8, 
          3, 
          16777215);
      }

      BasePaint.resetDefaultFont();
    }
    else {
      // There is no data for the category, so a default grid box is built if needed and a loading
      // text is shown.
      if (CallNamePos == null) {
        short[] naviPos = UIHandler.NewUIMainBak();
        short panelX = naviPos[0];
        short panelY = naviPos[1];
        short panelW = naviPos[2];
        short panelH = naviPos[3];
      

        RoleMainTab = new short[] { 
          (short) (panelX + 25), 
          (short) (panelY + UIHandler.MainBak_DrawSY_None), 
          (short) (panelW - 50), 
          (short) (panelH - UIHandler.MainBak_DrawSY_None -  ( 15 + UtilAPI.getButtonHeight(17)
              + 10 - 2)) };


        CallNamePos = new short[] { 
          (short) (RoleMainTab[0] + AchieveSpace_X), 
          (short) (RoleMainTab[1] + LableTab_H + UIHandler.FontH + 30), 
          (short) (MainPanel_W - 2 * AchieveSpace_X - 55), 
          (short) (MainPanel_H - (mainTabButtonH + 10 + UIHandler.BH + 10) - (UtilAPI.BH + 20) - 90) };
      }

      UtilAPI.drawBox(2, 
                    CallNamePos[0], 
                    CallNamePos[1], 
                    CallNamePos[2], 
                    CallNamePos[3]); 

      BasePaint.drawString(SentenceExtraction.getSentenceByTitle(253, "di_联网载入中", null), 
                              CallNamePos[0] + 20, CallNamePos[1] + 10, 0); //显示加载中
    }
  }

    static int ListLengh;//列数
	
	/**
	 * Starts on the nickname grid with fresh page controls and base buttons.
	 */
	static void initCallMain(){
		callStatus = 0;

		initCallPanel();
		if (GameManager.roleHead)
		{
			GameManager.roleHead = false;
		}
		initNewBaseUICmd();
	}
	/**
	 * callStatus 0 runs the base buttons and then the grid. 1 runs the nickname detail, where 0
	 * sends the activation if allowed and 1 cancels. 2 runs the rule text.
	 */
	static int runCallMain()
	{
	 if(callStatus == 0){
		int retItem=CommandList.run("Role_Base_Cmd");
		if(retItem == 0){//close
			PageMain.invokeReturn();
			return -1;
		}else if (retItem==1){
		switch (retItem)
		{
		case 1://b_title
			PageMain.setStatus(PageMain.STATUS_TOP_LIST);
			TopListView.init();
			break;
		}
		}
		else{
			
		return runCallPanel();
		}
	 } 
	else if(callStatus == 1){
		// Without an activate button the return button is index 0, so the not-activatable branch
		// just closes the detail.
		int tempRet = runAchieveDetail();
		if(tempRet == 0){// 确定
			if(NICKNAME_CANEFFECT[MainCallList_idx]){//可激活 
				UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(2034, "di_提示激活称号中", null));
				reqActivationNickname(NICKNAME_ID[MainCallList_idx]);
			}else{
				callStatus = 0;
			}
			isMainMenu=true;
		}else if(tempRet == 1){// 取消
			callStatus = 0;
			isMainMenu=true;
		}
	}else if(callStatus == 2){//规则 
		if(Common.runRule() == 0){// 返回
			callStatus = 0;
			isMainMenu=true;
		}
	}
	return -1;
}
	static void drawCallMain(){
		if(callStatus == 0){
			drawCallPanel();
		}else if(callStatus == 1){
			isMainMenu=false;
			drawCallPanel();// 界面 
			drawAchieveDetail();
		}else if(callStatus ==2){
			isMainMenu=false;
			drawCallPanel();
			Common.drawRule();
		}
	}
	/**
	 * Clears the nickname tab blink and builds the page controls and rule button. It then builds
	 * the grid from cached titles, or requests them with export 0 so that the reply builds it.
	 */
	static void initCallPanel(){
		if ((GameManager.getCallShow())&&(TabSprite[1])){
			isCallTabChange = true;
			TabSprite[1] = false;
		}
		int callBottomButton_W = BaseRes.getResWidth(10250,0);
		int callBottomButton_H = BaseRes.getResHeight(10250,0);
		int callBottomButton_y=RoleMainTab[1]+RoleMainTab[3]-3-UtilAPI.BH;
		int callCommNpage_x = UIHandler.SCREEN_W/2-UIHandler.getPageDouW()/2-10-callBottomButton_W;
		String[] callStrGroupCmd = {"callpageUp","callpageidx","callpagedown","callRule"};//事件名称
		String[] callStrCapstion = {"上页","输入页码","下页","规则"};//事件说明
		short[] callResName_Press = {-1,-1,-1,3671};
		short[] callResName_Exit = {-1,-1,-1,3671};
		int callCommanNum = callStrGroupCmd.length;
		CommandList.destroy(callComlist, true);
        if( CommandList.newCmdGroup(callComlist) != 2 ){
//        	初始化命令列表
        	for(int i= 0;i<callCommanNum;i++){
		       // Index 1 is the page field and 3 the rule button; 0 and 2 are the page arrows,
		       // sized to the arrow image.
		       if(i != 0&&i != 2 ){
			       if(i == 1){
				    	Command.newCmd(callStrGroupCmd[i],AchieveInput_W,AchieveInput_H );
				    	CommandList.addGroupCmd(callComlist,callStrGroupCmd[i], callCommNpage_x, callBottomButton_y+(callBottomButton_H-AchieveInput_H)/2);
			       }else if(i == 3){
			    	   Command.newCmd(callStrGroupCmd[i],3,callResName_Press[i],callResName_Exit[i]);
			    	   int ruleH= Command.getCmdHeight(callStrGroupCmd[i]);
			    	   CommandList.addGroupCmd(callComlist,callStrGroupCmd[i], RoleMainTab[0]+15 , callBottomButton_y+(callBottomButton_H-ruleH)/2 );  
			       }
			      
		       	}else{
		       		Command.newCmd(callStrGroupCmd[i],callBottomButton_W,callBottomButton_H );
			    	CommandList.addGroupCmd(callComlist,callStrGroupCmd[i],callCommNpage_x, callBottomButton_y );
		       	}
		       	if(i==0){ 
		       		callCommNpage_x += callBottomButton_W+10;//横距
		       	}else if (i==1){
		       		callCommNpage_x += UIHandler.getPageDouW()+10;//横距x
		       	}
		     }
        } 
		CurPageShow  = 0;
		if (NICKNAME_ID==null)
		{
		//称号名
		setNickNameExport(0);
		reqNicknameList(-100, null);//发送协议
		
		CallPageNum=1;//默认有一页
		CurCallPage=1;
		}else
		initCallGroup(callComGroup, RoleMainTab[0], RoleMainTab[1], RoleMainTab[2],RoleMainTab[3], (short)8087,NICKNAME_ID.length);
		BaseRes.clearSprite("chenhaozhuanhuan",true);
		
	}
	/**
	 * 控件组属性小框调用
	 * @param comGroup 控件组的名称
	 * @param shape_x 修改大框的坐标x值在调用方法中更 加方便些
	 * @param shape_y 修改大框的坐标y值在调用方法中更 加方便些
	 * @param shape_w 修改大框的长度在调用方法中更 加方便些 
	 * @param shape_H 修改大框的宽度在调用方法中更 加方便些 
	 * @param resName 控件的资源id
	 * @param commanNum 控件总数
	 */
	public static void initCallGroup(final String comGroup, final int shape_x, int shape_y, final int shape_w, final int shape_H, final short resName,int commanNum){
		// Lays out the icon grid inside CallNamePos and computes the paging. With a 500-wide box,
		// icons 100 wide and a 20 step, that is 4 per row with gaps of (500 - 400) / 5 = 20. With
		// 2 rows and 30 items there are 8 per page, 4 pages, and 6 on the last page.
		shape_y += 5;
		final int shape_h = shape_H - 10;
		MAX_SHOWNICKNAME = MAX_NICKNAME;
		
		initCommanNum =  commanNum;
		iconBakCall_W = BaseRes.getResWidth(resName, 0);
		iconBakCall_H = BaseRes.getResHeight(resName, 0);
		
		int bodyW = iconBakCall_W;
		int bodyH = iconBakCall_H;
		
		// The grid box starts below the tab buttons and one button row, and leaves room at the
		// bottom for the page controls.
		CallNamePos = new short[]
        {
                 (short)(shape_x +  AchieveSpace_X ),//控件的位置 x
					(short)(shape_y +  mainTabButtonH + 10 + UIHandler.OBH + 10 + 5),
                (short)(shape_w - 2 * AchieveSpace_X),//控件的宽度 w
                (short) (shape_h - (mainTabButtonH + 10 + UIHandler.BH+10) - (UtilAPI.BH+20)+5),
                //控件的高度 h

        };
		//命令行坐标  状态控件组的x,y
		 CommandList.destroy(comGroup,true);
		 CommandList.newCmdGroup(comGroup);
			   // Every rebuild shows page 1.
			   pageCall = 1;//初始化查找前末页为零
			   CurCallPage = 1;//默认那为第一页
			   int Wstep=20;
			   int Hstep=5;
			   RowLengh = CallNamePos[2]/(Wstep+ bodyW );//行数
			   int RowVStep= (CallNamePos[2]-(RowLengh*bodyW))/(RowLengh+1) ;
			   ListLengh=CallNamePos[3]/ (Hstep +bodyH);//列数
			   int RowHStep= (CallNamePos[3]-(ListLengh*bodyH))/(ListLengh+1) ;
			   // The first two entries centre any pixels left over after the gaps; the last two
			   // are the gaps themselves.
			   CallComNamePos = new short[] 
			    {   //行的起点坐标x 				         
		    	   (short) ((CallNamePos[2]-RowLengh*bodyW - (RowLengh + 1) * RowVStep)/2),
					//列的起点坐标y				  
		    	   (short) ((CallNamePos[3]-ListLengh*bodyH - (ListLengh + 1) * RowHStep)/2),
		    	   (short) RowVStep, 
		    	   (short) RowHStep
		    	   
			    };
			   int NAMEINIT_X = CallNamePos[0] + RowVStep+CallComNamePos[0];
			   int NAMEINIT_Y = CallNamePos[1] + RowHStep+CallComNamePos[1];
			   finalPageNum = initCommanNum%(RowLengh*ListLengh);//尾页有几个数据控件
			   if (initCommanNum%(RowLengh*ListLengh)==0)
			   {
				 CallPageNum = (byte)(initCommanNum/(RowLengh*ListLengh));//有几页
			   }
			   else
			   {
				 CallPageNum = (byte)(initCommanNum/(RowLengh*ListLengh)+1);
			   }
			   // An empty list still counts as one page.
			   if (CallPageNum==0)
			   {
				CallPageNum=1;
			   }
			   // PageShow is the stride used for full-array indexes, and CurPageShow is the number
			   // of icons on the shown page.
			   CurPageShow = initCommanNum<RowLengh*ListLengh?initCommanNum:RowLengh*ListLengh;
			   finalPageNum = finalPageNum==0?CurPageShow:finalPageNum;
			   PageShow = initCommanNum<RowLengh*ListLengh?initCommanNum:RowLengh*ListLengh;
			   for(int i=0 ;i<(initCommanNum<RowLengh*ListLengh?initCommanNum:RowLengh*ListLengh);i++){
				   String[] StrCmdS = new String[initCommanNum<RowLengh*ListLengh?initCommanNum:RowLengh*ListLengh];
				   StrCmdS[i]= comGroup+"name"+i;
				   Command.newCmd(StrCmdS[i],iconBakCall_W,iconBakCall_H );
				   if(i<RowLengh*ListLengh){
					   if(i==0||i%RowLengh != 0  ){
				 			CommandList.addGroupCmd(comGroup,StrCmdS[i], NAMEINIT_X, NAMEINIT_Y);
				 			NAMEINIT_X += RowVStep+bodyW;
			 			 
					}else{
						// Wrapping to a new row resets x to the first column; the expression
						// reduces to CallNamePos[0] + RowVStep + CallComNamePos[0].
						NAMEINIT_X = NAMEINIT_X-(NAMEINIT_X-CallNamePos[0]-RowVStep-CallComNamePos[0]);
//			 			 Y
						NAMEINIT_Y += RowHStep+bodyH;
			 			
			 			CommandList.addGroupCmd(comGroup,StrCmdS[i], NAMEINIT_X, NAMEINIT_Y);
			 			NAMEINIT_X += RowVStep+bodyW;
					}
				   }
			   }
		        // Achievement groups move the category buttons, and the nickname group moves the
		        // page controls.
		        if( comGroup.equals(AchieveComGroup)||comGroup.equals(AchieveGroupWorld)||comGroup.equals(Achievefamily)||comGroup.equals(Achievecountry) ) 	
		  		{
		        	resetLableButton();
		  		}else if(comGroup.equals(callComGroup))
		        {		        	
		        	resetCallPage();
		        }

	}
		/**
	 * 重设翻页按钮的位置
	 */
	static void resetCallPage(){
		// Centres the page controls vertically in the space between the grid and the content
		// bottom, keeping their x.
		int callCommand_y=CallNamePos[1]+CallNamePos[3]+(RoleMainTab[1]+RoleMainTab[3]-(CallNamePos[1]+CallNamePos[3])-AchieveInput_H)/2;
		String[] callStrGroupCmd = {"callpageUp","callpageidx","callpagedown"};//事件名称
		int callCommanNum = callStrGroupCmd.length;
		for(int i= 0;i < callCommanNum ;i++){
			int num_x =CommandList.getGroupCmdPosX( callComlist, callStrGroupCmd[i]);
			CommandList.setGroupCmdPos( callComlist,callStrGroupCmd[i],num_x,callCommand_y);
		}
	}
	/*
	 * 选择页数
	 */
	static void ChoosePage(int chooPage,String ChooControl){
		// Rebuilds the group for one page: pages before the last get PageShow icons and the last
		// gets finalPageNum. Page numbers outside 1..CallPageNum leave the group empty.
		int NAMEINIT_X = CallNamePos[0] + CallComNamePos[2]+CallComNamePos[0];
		int NAMEINIT_Y = CallNamePos[1] + CallComNamePos[3]+CallComNamePos[1];
		CommandList.destroy(ChooControl,true);
		CommandList.newCmdGroup(ChooControl);
		if (chooPage>0&&chooPage<CallPageNum)
		{
			CurPageShow  = PageShow;
			for(int i=0; i<PageShow;i++){
		 		   String[] StrCmdS = new String[PageShow];
		 		   StrCmdS[i]= ChooControl+"name"+i;
		 	       Command.newCmd(StrCmdS[i],iconBakCall_W,iconBakCall_H );
		 	       if(i<PageShow){
		 	       if(i==0||i%RowLengh != 0  ){
		 			CommandList.addGroupCmd(ChooControl,StrCmdS[i], NAMEINIT_X, NAMEINIT_Y);
		 			NAMEINIT_X += iconBakCall_W+CallComNamePos[2];
		 			 
		 		  }else{
		 			NAMEINIT_X = NAMEINIT_X-(NAMEINIT_X-CallNamePos[0]-CallComNamePos[2]-CallComNamePos[0]);
		 			NAMEINIT_Y += iconBakCall_H+CallComNamePos[3];
		 			CommandList.addGroupCmd(ChooControl,StrCmdS[i], NAMEINIT_X, NAMEINIT_Y);
		 			NAMEINIT_X += iconBakCall_W+CallComNamePos[2];
		 			}
		 	        }
			}
	}
		else if (chooPage==CallPageNum)
		{
			CurPageShow  = finalPageNum;
			for( int i=0; i<finalPageNum;i++){
		 		   String[] StrCmdS = new String[finalPageNum];
		 		   StrCmdS[i]= ChooControl+"name"+i;
		 	       Command.newCmd(StrCmdS[i],iconBakCall_W,iconBakCall_H );
		 	       if( i<CurPageShow)
		 	       {
		 	       if(i==0||i%RowLengh != 0  )
		 	       
		 		   {
		 			CommandList.addGroupCmd(ChooControl,StrCmdS[i], NAMEINIT_X, NAMEINIT_Y);
		 			NAMEINIT_X += iconBakCall_W+CallComNamePos[2];
		 		   }
		 		else
		 		{
		 			NAMEINIT_X = NAMEINIT_X-(NAMEINIT_X-CallNamePos[0]-CallComNamePos[2]-CallComNamePos[0]);
		 			NAMEINIT_Y += iconBakCall_H+CallComNamePos[3];
		 		    CommandList.addGroupCmd(ChooControl,StrCmdS[i], NAMEINIT_X, NAMEINIT_Y);
		 			NAMEINIT_X += iconBakCall_W+CallComNamePos[2];
		 		}
		 	       }
			}
	   }
		
	}
		static int runCallPanel(){
		//控件属性页面的控件命令控件方法
		int comeang=CommandList.run(callComlist);
		// Paging and clicks are ignored while the conversion sprite reports play state 0 or 1.
		if (BaseRes.isPlaying("chenhaozhuanhuan")!=1&&BaseRes.isPlaying("chenhaozhuanhuan")!=0)
		{
		switch(comeang){
			case 0:
				if(NICKNAME_CANEFFECT!=null){
					CurCallPage--;
					
					if (CurCallPage>=1)
					{
					ChoosePage(CurCallPage,callComGroup);//翻上一页
					 
					}else
					 CurCallPage=1;//翻到页首不用翻页
				}
				break;
			case 2:
				
				// Paging needs the nickname list to be loaded.
				if(NICKNAME_CANEFFECT!=null){
					CurCallPage++;
					if (CurCallPage<=CallPageNum)
					{
					 ChoosePage(CurCallPage,callComGroup);//翻下一页
					 
					 }else
					 CurCallPage=CallPageNum;//翻到页尾不用翻页
				}
					break;
			case 3:
				// Opens rule text 31, which callStatus 2 then runs.
				Common.initRule(31, 0);
				callStatus = 2;
				break;
		}
		}
		//点击
		int temp=CommandList.run(callComGroup);
		if(temp>=0 &&BaseRes.isPlaying("chenhaozhuanhuan")!=1&&BaseRes.isPlaying("chenhaozhuanhuan")!=0)
		{
			if(BaseExt.getCurPatForm() == 4 || BaseExt.getCurPatForm() == 3)
				chooseNickNameFlash(temp);
			else
				chooseNickNamePhone(temp);
		}
		// Play state 1 of the conversion sprite sends the activation for the picked slot and
		// restarts the sprite.
		if (BaseRes.isPlaying("chenhaozhuanhuan")==1)
		{
			BaseRes.playSprite("chenhaozhuanhuan", 0, -1);
			reqActivationNickname(NICKNAME_ID[(CurCallPage-1)*PageShow+linshiIdx ]);
		}
		BaseRes.runSprite("chenhaozhuanhuan");
		return -1;
	}
	
	/**
	 * Only nicknames that can take effect open the activation pop menu. It also clears new-done
	 * flags for titles matching the page slots, and saves the icon position for the conversion
	 * sprite.
	 */
	static void chooseNickNameFlash(int linshiTemp){
		linshiTest=true;
		linshiIdx=linshiTemp;
		if(NICKNAME_CANEFFECT == null || !NICKNAME_CANEFFECT[(CurCallPage-1)*PageShow+linshiIdx]){
			return;
		}
		STATUS = 2;
		String[] popLabels;
		int[] popIconId;
		String[] StrCmdS = new String[CurPageShow];
	   for( int i=0;i<CurPageShow ;i++){
		   StrCmdS[i]= callComGroup+"name"+i;
		   for (int j = 0; j < MineAchieve.AchieveNewDoneLength; j++) {//点过的不闪
			if(MineAchieve.newDoneCallB[j]&&MineAchieve.newDoneTitle[j]==NICKNAME_ID[i]){
				MineAchieve.newDoneCallB[j] = false;
				break;
			}
		   }
	   }
		   popLabels = new String[]{
		    		SentenceExtraction.getSentenceByTitle(2428, "di_激活称号", null)
				};
		   popIconId = new int[]{
				   3553
		   };

		setPopExport(2);//2 表示称号
		UtilAPI.destroyPopMenu(comlistPopMenu);
		CommandList.destroy(comlistPopMenu, true);
		UtilAPI.newPopMenu(comlistPopMenu, 0, CommandList.getGroupCmdPosX(callComGroup, StrCmdS[linshiIdx] )+BaseRes.getResWidth(8087, 0)/2 , CommandList.getGroupCmdPosY(callComGroup, StrCmdS[linshiIdx ])+BaseRes.getResHeight(8087, 0)/4, 5, popLabels);
		activityCall_X = CommandList.getGroupCmdPosX(callComGroup, StrCmdS[linshiIdx]);
		activityCall_Y = CommandList.getGroupCmdPosY(callComGroup, StrCmdS[linshiIdx]);
	}
	
	/**
	 * Opens the nickname detail directly, with activation controls where allowed.
	 */
	static void chooseNickNamePhone(int linshiTemp) {
		linshiIdx=linshiTemp;
		MainCallList_idx = (CurCallPage-1)*PageShow+linshiIdx ;
		setAchieveStatus(2);
		initAchieveDetail(NICKNAME_DRENATION[MainCallList_idx] + 
				"\n "+
				"\n "+
				NICKNAME_CONT[MainCallList_idx], 0);
		callStatus = 1;
	}

	static int mainLableIdx;//MAIN-当前tab标识
	static short[] CallNamePos;//MAIN- 称号面板位置信息 {x,y,w,h}
	static short[] CallComNamePos;//MAIN- 称号单项信息

	public static long[] NICKNAME_ID;// 所有称号Id
	public static byte[] NICKNAME_QUANLITY;// 对应称号品质
	public static String[] NICKNAME_TILE;// 对应称号名
	public static String[] NICKNAME_Achieve;// 对应成就名
	public static String[] NICKNAME_CONT;// 对应称号内容
	public static boolean[] NICKNAME_CANEFFECT;// 对应称号是否能够生效
	public static byte[] NICKNAME_TYPES;// 称号类型，为1时在图标上叠加角标
	public static int NICKNAMEFINISH;// 已经完成的称号
	
	
	
	/**
	 * 称号界面
	 */
	static void drawCallPanel(){
		//--------------------------------- 绘制主界面
		String[] openManBtns=new String[]{"callpageUp","callpageidx","callpagedown"};//玩家称号按钮
		// Draws the page controls, the grid with quality colours, the title in use with its
		// countdown, the achieved count and the hover tooltip. Titles that cannot take effect get
		// the last colour and a dim cover.
		CommandList.draw(callComlist);
		BasePaint.setFont(0, UIHandler.comFontSize);
		
		// 称号主列表
		if(CallNamePos == null){
			short[] mainPanel = UIHandler.NewUIMainBak();

			RoleMainTab = new short[]{
					(short) (mainPanel[0]  + 25),
					(short) (mainPanel[1] + UIHandler.MainBak_DrawSY_None),
					(short)(mainPanel[2] - 50),
					(short)(mainPanel[3] - UIHandler.MainBak_DrawSY_None - (15+UtilAPI.getButtonHeight(17)+10-2))};
			CallNamePos = new short[]{
					(short)(RoleMainTab[0] + AchieveSpace_X),
					(short)(RoleMainTab[1] + LableTab_H + (UIHandler.FontH) + 30),
					(short)(MainPanel_W - 2 * (AchieveSpace_X) - 55),
					(short)(MainPanel_H - ((mainTabButtonH + 10 + UIHandler.BH + 10)) - (UtilAPI.BH + 20) - 90)
			};
		}
		
		UtilAPI.drawBox(2,CallNamePos[0],CallNamePos[1],CallNamePos[2],CallNamePos[3]);
		if(NICKNAME_ID == null){
			BasePaint.drawString(SentenceExtraction.getSentenceByTitle(253, "di_联网载入中", null),
					CallNamePos[0]+20, CallNamePos[1]+10, 0);
		}
		if(NICKNAME_CANEFFECT == null){
			return;
		}
		if(NICKNAMEFINISH >= MAX_SHOWNICKNAME-1){
			NICKNAME_CANEFFECT[22] = true;
		}
		int iconLength = BaseRes.getResWidth(0x1F97, 0);//图标大小
		int titleLength = BaseRes.getResWidth(0x313B, 0);//称号大小
		BaseRes.getResHeight(0x313B, 0);//称号高度
		for(int o  = 0;o<CurPageShow;o++)
		{
			String[] Iconname = new String[CurPageShow];
			Iconname[o] = callComGroup+ "name" + o;
			int SX = CommandList.getGroupCmdPosX(callComGroup, Iconname[o]);
			int SY = CommandList.getGroupCmdPosY(callComGroup, Iconname[o]);
			BaseRes.drawPng(0x1F97, SX,
					CommandList.getGroupCmdPosY(callComGroup, Iconname[o]), 0);//称号图标背景
			int idx = (CurCallPage-1) * PageShow + o;
			// Missing icons fall back to the default; titles of type 1 also get the corner badge.
			if(NICKNAME_ICON != null && NICKNAME_ICON[idx] > 0){
				if(BaseRes.isResExist(NICKNAME_ICON[idx])){
					BaseRes.drawPng(NICKNAME_ICON[idx], SX+5, SY+5, 0); 
				}else{
					BaseRes.drawPng(0x2003, SX+5, SY+5, 0);
				}
				if(NICKNAME_TYPES[idx] == 1){
					BaseRes.drawPng(0x313B, SX+iconLength-titleLength-4, SY+4, 0);
				}
			}else{
				BaseRes.drawPng(0x2003, SX+5, SY+5, 0);//称号图标
			}
			int sH = iconBakCall_H - BaseRes.getResHeight(0x2003, 0)-5;
			// The last slot is coloured by quality only once every nickname is finished.
			if((CurCallPage-1) * PageShow + o == MAX_SHOWNICKNAME - 1){
				if(NICKNAMEFINISH >= MAX_SHOWNICKNAME){
					BasePaint.setColor(FontColor[(NICKNAME_QUANLITY[MAX_SHOWNICKNAME-1]-1>=0)?(NICKNAME_QUANLITY[(CurCallPage-1) * PageShow + o]-1):0]);
				}else{
					BasePaint.setColor(FontColor[4]);
				}
			}else if(NICKNAME_CANEFFECT[(CurCallPage-1) * PageShow + o]){//不能生效的称号用最后一种颜色显示
				BasePaint.setColor(FontColor[(NICKNAME_QUANLITY[(CurCallPage-1) * PageShow + o]-1>=0)?(NICKNAME_QUANLITY[(CurCallPage-1) * PageShow + o]-1):0]);
			}else{
				BasePaint.setColor(FontColor[4]);
			}
			if(NICKNAME_TILE != null){
				int index = (CurCallPage-1) * PageShow + o;
				if (index >= 0 && index < NICKNAME_TILE.length)	// 防止区域外的索引导致java.lang.ArrayIndexOutOfBoundsException异常
				{
				String str2 = NICKNAME_TILE[index];
				BasePaint.drawString(str2, SX+(iconBakCall_W - BasePaint.getStringWidth(str2)) / 2, 
						SY + iconBakCall_H - sH, 0);
				}
				if(!NICKNAME_CANEFFECT[(CurCallPage-1) * PageShow + o]){
					BasePaint.fillAlphaRect(0, 60, SX, 
							SY, BaseRes.getResWidth(0x1F97, 0), BaseRes.getResHeight(0x1F97, 0));
				}
				if(GameManager.getCallShow() && isCallTabChange){
					for(int idx1 = 0;idx1<MineAchieve.AchieveNewDoneLength;idx1++){
						if(MineAchieve.newDoneCallB[idx1] && MineAchieve.newDoneTitle[idx1]== NICKNAME_ID[(CurCallPage-1) * PageShow + o]){
							int x = SX + BaseRes.getResWidth(0x2206, 0)/2 - 8;
							int y = SY + BaseRes.getResHeight(0x2206, 0)/2 - 12;
							String id = "callshow"+idx1;
							BaseRes.newSprite(id, 0x2206, x, y);
							BaseRes.playSprite(id, 0, -1);
							BaseRes.runSprite(id);
							BaseRes.drawSprite(id, 0);
						}
					}
				}
			}
		}
		// 翻页按钮
		int sd1 = BaseRes.getResWidth(0x280A, 0);
		int sd2 = BaseRes.getResHeight(0x280A, 0);
		int dis = CommandList.getGroupCmdPosY(callComlist, openManBtns[0]);
		boolean di = false;
		boolean di2 = false;
		if (BaseInput.getPointX() != -1
				&& UtilAPI.isPointStartInfield(
						CommandList.getGroupCmdPosX(callComlist, openManBtns[0])
						, dis, sd1, sd2)) {
			di = true;
		}
		if (BaseInput.getPointX() != -1
				&& UtilAPI.isPointStartInfield(
						CommandList.getGroupCmdPosX(callComlist, openManBtns[2])
						, dis, sd1, sd2)) {
			di2 = true;
		}
		BaseRes.drawPng(di ? 0x280B : 0x280A, CommandList.getGroupCmdPosX(callComlist, openManBtns[0]), dis, 2);
		BaseRes.drawPng(di2 ? 0x280B : 0x280A, CommandList.getGroupCmdPosX(callComlist, openManBtns[2]), dis, 0);
		//页数
		UIHandler.drawPageDou(BaseUtil.getScreenW()/2, dis, CurCallPage, CallPageNum);	
		BasePaint.setColor(13468991);
		if(CallNamePos != null)
		{
			// The header text is centred between the tab strip and the grid top.
			int ty= RoleMainTab[1] + LableTab_H + (CallNamePos[1] - (RoleMainTab[1] + LableTab_H) - UIHandler.FontH ) / 2+4 ;
			int TX = RoleMainTab[0] + RoleMainTab[2] - BasePaint.getStringWidth("一一一一一一一一一");
			BasePaint.setColor(16564306);
			BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2031,"di_标题当前称号",null)
					,CallNamePos[0] + CallComNamePos[0] + CallComNamePos[2],ty, 0); 
			String str ;
			if(USING_NICKNAMES.equals("")){
				str = " <"+SentenceExtraction.getSentenceByTitle(2274,"di_无", null)+">";
			}else{
				str = " <"+USING_NICKNAMES+">";
				// The countdown appears only for a finite expiry that lies in the future.
				if(USING_NICK_REMAINTM != Long.MAX_VALUE && USING_NICK_REMAINTM > 0 && USING_NICK_REMAINTM > PageMain.getCurTime()){
					long sec = (USING_NICK_REMAINTM-PageMain.getCurTime())/1000;
					str += " "+UtilAPI.secondToClockType(sec);
				}
				if(NICKNAME_TILE != null){
					for(int i = 0;i<NICKNAME_TILE.length;i++){
						if(NICKNAME_TILE[i].equals(USING_NICKNAMES)){
							BasePaint.setColor(FontColor[(NICKNAME_QUANLITY[i]-1>=0)?NICKNAME_QUANLITY[i]-1:0]);
							break;
						}
					}
				}
			}
			BasePaint.drawString(str,CallNamePos[0] + CallComNamePos[0] + CallComNamePos[2] + BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(2031,"di_标题当前称号",null)),ty, 0); 
			BasePaint.setColor(16564306);
			BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2429,"di_称号达成", null)+": ",TX,ty, 0); 	
			//  绘制成就达成数
			if(NICKNAME_ID != null)
			{
				// The achieved count is capped at the maximum.
				if(NICKNAMEFINISH >= MAX_SHOWNICKNAME){
					BasePaint.drawString(MAX_SHOWNICKNAME+"/"+MAX_SHOWNICKNAME,TX + BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(2429,"di_称号达成", null)+": "),ty, 0);
				}else{
					BasePaint.drawString(NICKNAMEFINISH+"/"+MAX_SHOWNICKNAME,TX + BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(2429,"di_称号达成", null)+": "),ty, 0);
				}
				
			}
			if(NICKNAME_CONT != null){
				// Hover tooltip: description, bonus and source achievement, with "none" shown for
				// an empty source.
				if (CommandList.getSelectState() == 1
						&& UtilAPI.isMouseInfield(CallNamePos[0], CallNamePos[1], CallNamePos[2], CallNamePos[3])
						&& STATUS == 1) {
					int index = CommandList.getSelectIdx();
					if(NICKNAME_QUANLITY != null){
						if(NICKNAME_QUANLITY[(CurCallPage-1) * PageShow + index] >= 0 && NICKNAME_QUANLITY[(CurCallPage-1) * PageShow + index] < 5){
							BasePaint.setColor(FontColor[NICKNAME_QUANLITY[(CurCallPage-1) * PageShow + index]]);
						}
					}
					String tips = NICKNAME_CONT[(CurCallPage-1)*PageShow+index]+"\n"
							+ NICKNAME_DRENATION[(CurCallPage-1)*PageShow+index]+"\n"
							+SentenceExtraction.getSentenceByTitle(2430,"di_成就名", null)+"："
							+(NICKNAME_Achieve[(CurCallPage-1)*PageShow+index].equals("")?"<"+SentenceExtraction.getSentenceByTitle(2274,"di_无", null)+">":NICKNAME_Achieve[(CurCallPage-1)*PageShow+index]);
					drawSusPendBox(callComGroup,tips);
				}
			}
		}
		
		
		BasePaint.resetDefaultFont();
		BaseRes.drawSprite("chenhaozhuanhuan", 0);
		
	}
	
	/**
	 * 画左边界
	 * @param sx
	 * @param sy
	 * @param width
	 * @param height
	 * @param leftPng1
	 * @param leftPng2
	 */
	static void drawLeftBox(int sx, int sy, int width, int height, short leftPng1, short leftPng2) {
		// Draws a vertical border from a top cap, as many whole middle tiles as fit, a clipped
		// partial tile and a bottom cap. With height 100, caps 10 and tiles 15, five tiles fit and
		// a 5-pixel slice fills the rest.
		int leftLine = (height - 2 * BaseRes.getResHeight(leftPng1, 0)) / BaseRes.getResHeight(leftPng2, 0);
		int leftLine2 = (height - 2 * BaseRes.getResHeight(leftPng1, 0)) % BaseRes.getResHeight(leftPng2, 0);
		BaseRes.drawPng(leftPng1, sx, sy, 0);
		sy += BaseRes.getResHeight(leftPng1, 0);
		for (int i = 0; i < leftLine; i++) {
			BaseRes.drawPng(leftPng2, sx, sy, 0);
			sy += BaseRes.getResHeight(leftPng2, 0);
		}
		int[] oldClip = BasePaint.getClip();
		BasePaint.setClip(sx, sy, width, leftLine2);
		BaseRes.drawPng(leftPng2, sx, sy, 0);
		sy += leftLine2;
		BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
		BaseRes.drawPng(leftPng1, sx, sy, 1);
	}
	/**
	 * Frames the hovered icon and paints a tooltip two icon backgrounds wide. When the tooltip
	 * would pass the panel's right edge, it moves to the left of the icon. On the achievement tab
	 * this test reserves 210 pixels and the tooltip is 50 shorter.
	 */
	static void drawSusPendBox(String callComlist,String str){
		if (CommandList.getSelectState() == 1
				&& CommandList.isSelectCmdList(callComlist)
				&& UtilAPI.isMouseInfield(CallNamePos[0], CallNamePos[1], CallNamePos[2], CallNamePos[3])
				&& STATUS == 1) {
			int index = CommandList.getSelectIdx();
			String[] Iconname = new String[CurPageShow];
			for(int o = 0;o<CurPageShow;o++)
			{
				Iconname[o] = callComlist+ "name" + o;
			}
			UtilAPI.drawBox(3,
						CommandList.getGroupCmdPosX(callComlist, Iconname[index]) - 1,
				CommandList.getGroupCmdPosY(callComlist, Iconname[index]) - 1,iconBakCall_W + 2,iconBakCall_H + 2);
			int iconHeight = BaseRes.getResHeight(0x2003, 0);
			int iconLength = BaseRes.getResWidth(0x2003, 0);//图标大小
			int mHeight = 0;
			if(index != 0 && (index+1) % RowLengh == 0){
				mHeight = BaseRes.getResWidth(0x1F97, 0);
			}
			int height = valneRen.game.UtilAPI.getStringInRectHeight(str,2 * BaseRes.getResWidth(0x1F97, 0));
			int his = iconLength +20;
			// 超出主面板右边界时提示框改到左侧
			if(mainLableIdx == 3){
				height -= 50;
				if((CommandList.getGroupCmdPosX(callComlist, Iconname[index]) + his +210) >(UIHandler.SCREEN_W-MainPanel_W)/2+ MainPanel_W){
					his = -4*(iconLength +15)/2;
				}
			}else
				if(mainLableIdx == 4){
					if((CommandList.getGroupCmdPosX(callComlist, Iconname[index]) + his + 2 * BaseRes.getResWidth(0x1F97, 0)) >(UIHandler.SCREEN_W-MainPanel_W)/2+ MainPanel_W){
						his = -4*(iconLength +15)/2;
					}
				}
			UtilAPI.paintTipStr(str, 0, 
					CommandList.getGroupCmdPosX(callComlist, Iconname[index]) + his,
					CommandList.getGroupCmdPosY(callComlist, Iconname[index]) + 5, 
						2 * BaseRes.getResWidth(0x1F97, 0), height, 
						(UIHandler.SCREEN_W-MainPanel_W)/2, (UIHandler.SCREEN_H-MainPanel_H)/2+8, MainPanel_W, MainPanel_H - 8, 3,16777215);
		}
	}

	
	/**
	 * Creates the buttons for each status row. Special rows get one description button, ordinary
	 * rows with time left get extend and cancel buttons, and the others get an open button. Names
	 * end in drenation, kaiqi1, kaiqi2 or weidakai, and runRoleStateComm picks the action from
	 * that suffix.
	 */
	static void initRoleStateComm()       //状态列表
	{  
		String itemListName="roleStatusList";
		CommandList.destroy(RoleStateComm,true);
		CommandList.newCmdGroup(RoleStateComm);
		short[] rectinf = new short[4];
		rectinf[0]=(short)(RoleMainTab[0]+10);
		rectinf[1]=(short)(RoleMainTab[1]+LableTab_H+15);
	    rectinf[2]=(short)(RoleMainTab[2]-40-10-UtilAPI.getButtonWidth(2));      //宽
		rectinf[3]=(short)(RoleMainTab[3]-30-LableTab_H);
		int dd=5;		
		if(stateIds==null)return;
		
		statusNum=0;
		// Rows are the ordinary states plus the open special states, matching flushStateList.
		int k=stateIds.length;
		if(isSepOpen!=null)
		{
			for(int i=0;i<isSepOpen.length;i++)
			{
				//统计已开启的异常状态
				if(isSepOpen[i])
					k++;
			}
		}else
		{
			k=stateIds.length;
		}
		// These arrays have 23 entries, the most buttons this mapping can record.
		String[] RoleStateCommm2=new String[23];
		int[] RoleStateBToINum2=new int[23];
		int  commNum2=0;
		for(int i=0;i<k;i++)
		{
			int panel=BasePaint.getFontHeight()+10;
			// Rows below k - stateIds.length are special; j maps an ordinary row to its state
			// index.
			if(i<k-stateIds.length)
			{
				Command.newCmd("rolestatelal"+i+"drenation",2,3316,3316);
	            // These initial y values are replaced on the next pass of runRoleStateComm.
	            CommandList.addGroupCmd(RoleStateComm,"rolestatelal"+i+"drenation",rectinf[0]+rectinf[2]+dd,ItemList.getItemPos(itemListName, i)+(panel-UtilAPI.getButtonHeight(2))/2);
	            RoleStateCommm2[commNum2]="rolestatelal"+i+"drenation";
	            RoleStateBToINum2[commNum2]=i;
	            commNum2+=1;
			}else
			{
				int j=i-(k-stateIds.length);
				boolean flag=getEffectRemainTime(effectIds[j])>0?true:false;
		        if(flag)
		        {   
		        	statusNum+=1;
		        
		            Command.newCmd("rolestatelal"+i+"kaiqi"+1,2,2959,2959);
		            CommandList.addGroupCmd(RoleStateComm,"rolestatelal"+i+"kaiqi"+1,rectinf[0]+rectinf[2]+dd-UtilAPI.getButtonWidth(2)-5,rectinf[1]+ItemList.getItemPos(itemListName, i)+(panel-UtilAPI.getButtonHeight(2))/2);
		            RoleStateCommm2[commNum2]="rolestatelal"+i+"kaiqi"+1;
		            RoleStateBToINum2[commNum2]=i;
		            commNum2+=1;
		            
		            Command.newCmd("rolestatelal"+i+"kaiqi"+2,2,2937,2937);
		            CommandList.addGroupCmd(RoleStateComm,"rolestatelal"+i+"kaiqi"+2,rectinf[0]+rectinf[2]+dd,rectinf[1]+ItemList.getItemPos(itemListName, i)+(panel-UtilAPI.getButtonHeight(2))/2);
		            RoleStateCommm2[commNum2]="rolestatelal"+i+"kaiqi"+2;
		            RoleStateBToINum2[commNum2]=i;
		            commNum2+=1;
		  
		        }else 
		        {

		            Command.newCmd("rolestatelal"+i+"weidakai",2,2957,2957);
		            CommandList.addGroupCmd(RoleStateComm,"rolestatelal"+i+"weidakai",rectinf[0]+rectinf[2]+dd,rectinf[1]+ItemList.getItemPos(itemListName, i)+(panel-UtilAPI.getButtonHeight(2))/2);
		            RoleStateCommm2[commNum2]="rolestatelal"+i+"weidakai";
		            RoleStateBToINum2[commNum2]=i;
		            commNum2+=1;
		        }

				
			}
		}
		RoleStateCommmndName = RoleStateCommm2;
		RoleStateBToINum = RoleStateBToINum2;
	}

	
	/**
	 * Runs the base buttons first. A state button press then focuses its row and acts on the name
	 * suffix. Finally every button is moved to follow the list scroll.
	 */
	static int runRoleStateComm()
	{
	
        int commIndex=CommandList.run("Role_Base_Cmd");
        if(commIndex==0)
        {
    		PageMain.invokeReturn();   
    		return -1;
        }else if(commIndex==1)
        {
        	PageMain.setStatus(PageMain.STATUS_TOP_LIST);
        	TopListView.init();    //角色 返回   进入排行榜
        	return -1;
        }
		int index=CommandList.run(RoleStateComm);
		if(index>=0)
		{       
				itemlistRolestate=RoleStateBToINum[index];
				ItemList.setFocus("roleStatusList",itemlistRolestate);
				if(RoleStateCommmndName!=null&&index<RoleStateCommmndName.length)
				{
		        if(RoleStateCommmndName[index].endsWith("drenation"))
				{
		        	UIHandler.isDrawAlph=true;
		        	int illuID=8313;
		        	
		        	if(SpeStateTitle[itemlistRolestate].equals(SentenceExtraction.getSentenceByTitle(1807,"di_标题师徒加成", null)))
		        	{
		        		illuID=231;
		        	}else if(SpeStateTitle[itemlistRolestate].equals(SentenceExtraction.getSentenceByTitle(245,"di_新手保护", null)))
		        	{
		        		illuID=8911;
		        	}else if(SpeStateTitle[itemlistRolestate].equals(SentenceExtraction.getSentenceByTitle(1816,"di_标题王者之师", null)))
		        	{
		        		illuID=281;
		        	}
		        	STATUS=5;
		        	UIHandler.initIllu(SpeStateDec[itemlistRolestate], (short)illuID,null,0);			    
     
				}else if(RoleStateCommmndName[index].endsWith("weidakai"))
				{

					// Only ordinary rows can be bought or extended; special rows have no item
					// type.
					if(itemlistRolestate>=SpeStateTitle.length){
						stateChargeType=0;
						FiefManager.initProp(itemActType[itemlistRolestate-SpeStateTitle.length],4418);
						STATUS=3;
					}
				}else if(RoleStateCommmndName[index].endsWith("kaiqi"+1))
				{
					if(itemlistRolestate>=SpeStateTitle.length){
						stateChargeType=0;
						FiefManager.initProp(itemActType[itemlistRolestate-SpeStateTitle.length],4418);
						STATUS=3;
					}
				}else if(RoleStateCommmndName[index].endsWith("kaiqi"+2))
				{
					if(itemlistRolestate-SpeStateTitle.length>=0){

						STATUS=4;
						UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(1826, "re_提示取消状态",new String[][]{{"时间",UtilAPI.secondToClockType(getEffectRemainTime(effectIds[itemlistRolestate-SpeStateTitle.length])/1000)},{"状态名",effectDecs[itemlistRolestate-SpeStateTitle.length]}}),0);
						UtilAPI.setIsTip(false);
					}
				}
				}
			
		}
		
		    
		String itemListName="roleStatusList";
		// Nothing is positioned until the list exists.
		if(ItemList.getPosInfo(itemListName)==null)
			return -1;
		int itemListScroll=ItemList.getPosInfo(itemListName)[4];		
		short[] rectinf = new short[4];
		rectinf[0]=(short)(RoleMainTab[0]+10);
		rectinf[1]=(short)(RoleMainTab[1]+LableTab_H+15);
	    rectinf[2]=(short)(RoleMainTab[2]-40-10-UtilAPI.getButtonWidth(2));      //宽
		rectinf[3]=(short)(RoleMainTab[3]-30-LableTab_H);
			
		int k;              
		if(stateIds==null)return -1;
		
		statusNum=0;
			k=stateIds.length;
		if(isSepOpen!=null)
		{
		
			for(int i=0;i<isSepOpen.length;i++)
			{
				//统计已开启的异常状态
				if(isSepOpen[i])
					k++;
			}
		}else
		{
			k=stateIds.length;
		}
		int dd=5;
		for(int i=0;i<k;i++)
		{
			int panel=BasePaint.getFontHeight();
			if(UIHandler.getBtnFlag()&&(panel<=UtilAPI.getButtonHeight(8)+10))
			{
				panel=UtilAPI.getButtonHeight(8)+10;
			}
			
			
			
			if(i<k-stateIds.length)
			{
              int  tempY=rectinf[1]-itemListScroll+ItemList.getItemPos(itemListName, i)+(panel+10-UtilAPI.getButtonHeight(2))/2;
              // Buttons scrolled out of view are moved to y -100, so they are neither drawn in
              // place nor clickable.
              if(tempY<rectinf[1]-UtilAPI.getButtonHeight(2)||tempY>rectinf[1]+rectinf[3])
	  			{
	  				tempY=-100;
	  			}
				CommandList.setGroupCmdPos(RoleStateComm,"rolestatelal"+i+"drenation",rectinf[0]+rectinf[2]+dd,tempY);
			}else
			{   
		    	
				int j=i-(k-stateIds.length);
				
				boolean flag=getEffectRemainTime(effectIds[j])>0?true:false;
	            if(flag)
	             {                                
	            	
	             	statusNum+=1;
		 
		            int sd=panel+10;
		            int tempY=rectinf[1]-itemListScroll+ItemList.getItemPos(itemListName, i)+(sd-UtilAPI.getButtonHeight(2))/2;
		            if(tempY<rectinf[1]-UtilAPI.getButtonHeight(2)||tempY>rectinf[1]+rectinf[3])
		  			{
		  				tempY=-100;
		  			}
		            CommandList.setGroupCmdPos(RoleStateComm,"rolestatelal"+i+"kaiqi"+1,rectinf[0]+rectinf[2]+dd-UtilAPI.getButtonWidth(2)-5,tempY);

		            tempY=	rectinf[1]-itemListScroll+ItemList.getItemPos(itemListName, i)+(sd-UtilAPI.getButtonHeight(2))/2;	            
		            if(tempY<rectinf[1]-UtilAPI.getButtonHeight(2)||tempY>rectinf[1]+rectinf[3])
			  			{
			  				tempY=-100;
			  			}            
		           CommandList.setGroupCmdPos(RoleStateComm,"rolestatelal"+i+"kaiqi"+2,rectinf[0]+rectinf[2]+dd,tempY);
		           
	             }else 
	             {  
	            	 int  tempY2=rectinf[1]-itemListScroll+ItemList.getItemPos(itemListName, i)+(panel+10-UtilAPI.getButtonHeight(2))/2;
		  			if(tempY2<rectinf[1]-UtilAPI.getButtonHeight(2)||tempY2>rectinf[1]+rectinf[3])
		  			{
		  				tempY2=-100;
		  			}
		            CommandList.setGroupCmdPos(RoleStateComm,"rolestatelal"+i+"weidakai",rectinf[0]+rectinf[2]+dd,tempY2);
	             }
			}
		}
		return -1;
	}
	
	static void drawRoleStateComm()
	{
		CommandList.draw(RoleStateComm);
	}
	
	
	/**
	 * Requests the list when none is cached, then builds the list from whatever is cached.
	 */
	public static void initRoleState()                       //初始化
	{
		 if(stateIds==null)
    	{
    		reqRoleStatusList();
    		stateIsReq=true;
    	}
		flushStateList();
		
		
		BaseRes.clearSprite("chenhaozhuanhuan",true);  
	}
	
	static int runRoleState()                        //状态列表
	{   
		// An effect that expired since the last pass triggers a rebuild, so its row switches to
		// the open button.
		if(isEffectDisappear())
		{
			flushStateList();
		}
		
		ItemList.runItemList("roleStatusList");
		return runRoleStateComm();
	}
	
	/**
	 * Shows the request text while no states are loaded. Otherwise it draws the visible rows
	 * inside a clip, then the row buttons.
	 */
	static void drawRoleState()
	{
		if(stateIds==null)
		{
			stateIsReq=true;
		}else
		{
			stateIsReq=false;
		}
		int[] posInfo=ItemList.getPosInfo("roleStatusList");
		if(posInfo==null)
		return;
		int x=posInfo[0];
		int y=posInfo[1];
		
		int w=posInfo[2];
		int h=posInfo[3];
		
		BasePaint.setFont(0,UIHandler.comFontSize);
		
		if(ItemList.getItemNum("roleStatusList")>0&&stateIds!=null&&effectDecs!=null)
		{
			ItemList.drawScroll("roleStatusList",x+w+5,y,h);
			panel=UIHandler.FontH+6;
			
			int ItemListTop=posInfo[4];
			int[] temp=BasePaint.getClip();
			BasePaint.setClip(  x,y-5,
					 posInfo[2],h+10);
			
			int tempW1=(posInfo[2]-(UtilAPI.getButtonWidth(2)+10));
			int btnHeight=UtilAPI.getButtonHeight(8);
			
			
			for (int i = 0; i < ItemList.getItemNum("roleStatusList"); i++) {
				// Row height is the font height plus padding, raised to fit the small button, plus
				// 5.
				panel=UIHandler.FontH+3;
				if(UIHandler.getBtnFlag()&&(panel<=btnHeight+8))
				{
					panel=btnHeight+8;
				}else if(panel<=btnHeight+8)
				{
					panel=btnHeight+2;
				}
				panel+=5;
				int tempY=ItemList.getItemPos("roleStatusList", i)-2;
				boolean issel=ItemList.getSelectIdx("roleStatusList")==i?true:false;
		

				// Only rows that overlap the visible area are drawn.
				if(tempY+2*panel-ItemListTop> 0&&tempY-ItemListTop<=h)
				{
				
					int ds=y+tempY-ItemListTop;
					int dss=panel;
					if(ds<y)
					{
						ds=y;
					}
					if(dss+ds>y+h)
					{
						dss=y+h-ds;
					}
					
					
					
					// Special rows show a numbered title, plus a frame when selected.
					if(i<ItemStateLength-stateIds.length)
					{
						
					      
						int  tempW=(posInfo[2]-(UtilAPI.getButtonWidth(2)+10));
						valneRen.game.UtilAPI.drawBox(5,x,y+tempY-ItemListTop,  (tempW),panel+4);
						valneRen.game.UtilAPI.drawString((i+1)+("、")+SpeStateTitle[i],x+5,y+tempY-ItemListTop+(panel+3-BasePaint.getFontHeight())/2,0,issel?8321219:UIHandler.SysFontColor[2]);
						
						
						if(issel)
						{
							UtilAPI.drawBox(3,x-2,y+tempY-3-ItemListTop,  (tempW+4),panel+9);
						}

						
					}else
					{
						int ds2=i-(ItemStateLength-stateIds.length);
						boolean flag=true;
						flag=getEffectRemainTime(effectIds[ds2])>0?true:false;
					     
						// Active states leave room for two buttons and show the remaining time.
						// Text that is too long scrolls when the row is selected and is cut
						// otherwise.
						if(flag)
						{   
							int  tempW=(posInfo[2]-2*(UtilAPI.getButtonWidth(2)+10));
							valneRen.game.UtilAPI.drawBox(5,x,y+tempY-ItemListTop,  (tempW),panel+3);
							
							String ddd=effectDecs[ds2]+"    ";            //   状态描述
							
							String dd2=SentenceExtraction.getSentenceByTitle(1805,	"di_标题剩余时间", null  	)+("：")+UtilAPI.secondToClockType(getEffectRemainTime(effectIds[ds2])/1000);
							int width=BasePaint.getStringWidth("8、");
							BasePaint.setColor((issel?8321219:UIHandler.SysFontColor[2]));
							BasePaint.drawString((i+1)+("、"),x+5,y+tempY-ItemListTop+(panel+3-BasePaint.getFontHeight())/2,0);

							if(BasePaint.getStringWidth(ddd+dd2)<tempW-5)
							{
								valneRen.game.UtilAPI.drawStringInLine(ddd+dd2,x+5+width,y+tempY-ItemListTop+(panel+3-BasePaint.getFontHeight())/2,tempW-5-width,issel?8321219:UIHandler.SysFontColor[2]);
							}else if(issel)
							{
								
								BasePaint.setColor(8321219);
								RollField.draw(effectIds[ds2]+effectDecs[ds2],ddd+dd2,x+5+width, y+tempY-ItemListTop+(panel+3-BasePaint.getFontHeight())/2, tempW-10-width,true,8321219);
							}else
							{								
								valneRen.game.UtilAPI.drawStringInLine(ddd+dd2,x+5+width,y+tempY-ItemListTop+(panel+3-BasePaint.getFontHeight())/2,tempW-5-width,issel?8321219:UIHandler.SysFontColor[2]);
							}		
						}else
						{
							int  tempW=(posInfo[2]-(UtilAPI.getButtonWidth(2)+10));
							valneRen.game.UtilAPI.drawBox(5,x,y+tempY-ItemListTop,  (tempW),panel+3);
							
							String ddd=(i+1)+("、")+ effectDecs[ds2]+ ("(")+SentenceExtraction.getSentenceByTitle(1924,	"di_标题未开启", null  	)+")";            //   状态描述
							 
							if(BasePaint.getStringWidth(ddd)<tempW-10)
							{
								valneRen.game.UtilAPI.drawStringInLine(ddd,x+5,y+tempY-ItemListTop+(panel+3-BasePaint.getFontHeight())/2,tempW-5,issel?8321219:UIHandler.SysFontColor[2]);
							}else if(issel)
							{
								RollField.draw((i+1)+""+effectIds[ds2]+effectDecs[ds2],ddd,x+5, y+tempY-ItemListTop+(panel+3-BasePaint.getFontHeight())/2, tempW-10,true,issel?8321219:UIHandler.SysFontColor[2]);
							}else
							{
								valneRen.game.UtilAPI.drawStringInLine(ddd,x+5,y+tempY-ItemListTop+(panel+3-BasePaint.getFontHeight())/2,tempW-5,issel?8321219:UIHandler.SysFontColor[2]);
							}
						}
						
					
						
						if(issel)
						{
							int  tempW=flag?(posInfo[2]-2*(UtilAPI.getButtonWidth(2)+10)):(posInfo[2]-(UtilAPI.getButtonWidth(2)+10));
							UtilAPI.drawBox(3,x-2,y+tempY-3-ItemListTop,  (tempW+4),panel+9);
						}
						
					}
			
					
				}
			}
			
			drawRoleStateComm();
			BasePaint.setClip(temp[0], temp[1], temp[2], temp[3]);  
		}else
		{
			valneRen.game.UtilAPI.drawBox(5,x,y,w,h);
			UtilAPI.drawStokeText(stateIsReq? SentenceExtraction.getSentenceByTitle(219,	"di_请求中", null  	):SentenceExtraction.getSentenceByTitle(5,	"di_列表为空", null  	), x+5, y+10, 8321219, 0, 0);
		}
		BasePaint.resetDefaultFont();
    
	}
	
	

	
	/**
	 * Rebuilds roleStatusList from the cached arrays, keeps the selection, and rebuilds the row
	 * buttons and base buttons. With no data only the buttons are removed.
	 */
	public static void flushStateList() {
		String listName = "roleStatusList";
		ItemList.destroy(listName);
        		
		if (RoleMainTab == null) {
			initMainMenu();
		}
		ItemList.newItemList(listName, new short[] {
				(short) (RoleMainTab[0] + 10),
				(short) (RoleMainTab[1] + LableTab_H + 15),
				(short) (RoleMainTab[2] - 40), 
				(short) (RoleMainTab[3] - 30 - LableTab_H) });
		if (stateIds != null) {
			statusNum=0;
			int length = stateIds.length;
			int itemH;
			if (isSepOpen != null) {
				for (int i = 0; i < isSepOpen.length; i++) {
					if (isSepOpen[i]) {
						length++;
					}
				}
			} else {
				length = stateIds.length;
			}
			ItemStateLength = length;
			for (int i = 0; i < length; i++) {
				itemH = BasePaint.getFontHeight();
				if (i < length - stateIds.length)
				{
					itemH = itemH +9;
				} else {
					int idx = i - (length - stateIds.length);
					if (getEffectRemainTime(effectIds[idx]) > 0L)
					{
						itemH = itemH + UIHandler.FontH +6;
						statusNum++;
					}
					else
					{
						itemH = itemH + 6;
					}
				}
				if(UIHandler.getBtnFlag() && itemH <= UtilAPI.getButtonHeight(8) + 5 * 2) {
					itemH = UtilAPI.getButtonHeight(8) + 5 * 2;
				} else if(itemH <= UtilAPI.getButtonHeight(8) + 4 * 2) {
					itemH = UtilAPI.getButtonHeight(8) + 4 * 2;
				}
				// This final assignment sets every row to the small button height plus 20,
				// whatever the branches above computed.
				itemH = UtilAPI.getButtonHeight(8) + 10 * 2;
				ItemList.addItem(listName, itemH);
			}
			
			// The selection index is applied again to keep the focused row after the rebuild.
			int selIdx = ItemList.getSelectIdx(listName);
			if (selIdx >= 0) {
				ItemList.setFocus(listName, selIdx);
			}
			initRoleStateComm();
		} else {
			Command.destroy();
			CommandList.destroy(RoleStateComm, true);
		}
		initNewBaseUICmd();
	}
	static void setAchieveStatus(int i) {
		AchieveDetailStatus = i;
	}
	static void setIsAcvition(int i) {
		IsAcvition = i;
	}
	/**成就详情**/
	static void initAchieveDetail(String temp, int status) {
		// Builds the detail controls. ReceiveCom holds the title and claim buttons for finished
		// achievements, and ReceiveReturn holds the activate button (nickname detail, when
		// allowed) and the return button. The nickname layout also creates a scrolling panel for
		// the description and a 90-pixel gain-ways box.
		DetailState = status;
		AchieveBox_h = BasePaint.getFontHeight() + 10;
		int width = 0;
		String[] idName = {"RecieveName","MineCall", "RescieveReturn", "relive" };
		short[] idNum = { 2545, 2639, 2547, 3553 };
		CommandList.destroy(ReceiveReturn, true);
		CommandList.destroy(ReceiveCom, true);
		Command.destroy(idName[0]);
		Command.destroy(idName[1]);
		Command.destroy(idName[2]);
		Command.destroy(idName[3]);
		if (AchieveDetailStatus == 1) {
			Command.newCmd(idName[0],17,idNum[0],idNum[0]);
			Command.newCmd(idName[1],18,idNum[1],idNum[1]);
		}else if (AchieveDetailStatus == 2) {
			if (NICKNAME_CANEFFECT[MainCallList_idx]) {
				Command.newCmd(idName[3],18,idNum[3],idNum[3]);			
			}
		}else if (AchieveDetailStatus == 3) {
			Command.newCmd(idName[0],22,idNum[0],idNum[0]);
		}
		Command.newCmd(idName[2],17,idNum[2],idNum[2]);
		if (CommandList.newCmdGroup(ReceiveCom) == 0) {
			int yOff = UIHandler.NewSUIMainBakPos[4] + 10
					+ AchieveBox_h + 10;
			width = UIHandler.NewSUIMainBakPos[2] - 10;
			if (AchieveDetailStatus == 1) {
				int highCont = valneRen.game.UtilAPI.getStringInRectHeight(ACHIEVEMENT_CONT[lableTab_Idx][AchieveChooseSel], width - 10);
				int wordWidth = width - BasePaint.getStringWidth("\n("+ACHIEVEMENT_ARMCONT[lableTab_Idx][AchieveChooseSel]+")");
				if (wordWidth <= 0) {
					highCont += valneRen.game.UtilAPI.getStringInRectHeight("("+ACHIEVEMENT_ARMCONT[lableTab_Idx][AchieveChooseSel]+")", width - 15) -UIHandler.FontH;
				}
				// "<br/>" stands for an empty reward and is cleared, so the claim button is not
				// added.
				if(ACHIEVEMENT_AWORD[lableTab_Idx][AchieveChooseSel].equals("<br/>"))
				{
					ACHIEVEMENT_AWORD[lableTab_Idx][AchieveChooseSel] = "";
				}
				// The title button appears only when the achievement grants a title, and the claim
				// button only when there is a reward and the status is 2.
				if (!ACHIEVEMENT_TITLE[lableTab_Idx][AchieveChooseSel].equals("")) {
					CommandList.addGroupCmd(ReceiveCom,idName[0],UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - UtilAPI.getButtonWidth(22) - 10 , (short)(yOff + 5 + (2 * BasePaint.getFontHeight() + highCont)));
				}
				if (!ACHIEVEMENT_AWORD[lableTab_Idx][AchieveChooseSel].equals("") && status == 2) {
					short xOff = UIHandler.NewSUIMainBakPos[0];
					int yO = UIHandler.NewSUIMainBakPos[1] + UIHandler.NewSUIMainBakPos[3] - 15 - UtilAPI.getButtonHeight(17) ;
					
					CommandList.addGroupCmd(ReceiveCom,idName[1], xOff, yO);

				}

			}
		}
		// Command order fixes the return codes: with activation allowed, activate is 0 and return
		// is 1; otherwise return is 0.
		if (CommandList.newCmdGroup(ReceiveReturn) == 0) {
			if (AchieveDetailStatus == 2 && NICKNAME_CANEFFECT[MainCallList_idx]) {
				short xOff = UIHandler.NewSUIMainBakPos[0];				
				CommandList.addGroupCmd(ReceiveReturn,idName[3], xOff, UIHandler.NewSUIMainBakPos[1] + UIHandler.NewSUIMainBakPos[3] - 15 - UtilAPI.getButtonHeight(17));
			}
			CommandList.addGroupCmd(ReceiveReturn,idName[2], UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - UtilAPI.getButtonWidth(17) , UIHandler.NewSUIMainBakPos[1] + UIHandler.NewSUIMainBakPos[3] - 15 - UtilAPI.getButtonHeight(17));
		}
		int benginPosX = UIHandler.NewSUIMainBakPos[0] + 5;
		int beginPosY = UIHandler.NewSUIMainBakPos[4] + 10 + AchieveBox_h;
		int itemW = UIHandler.NewSUIMainBakPos[2] - 5 - 5;
		int itemH = UIHandler.NewSUIMainBakPos[4]
				+ UIHandler.NewSUIMainBakPos[5] - beginPosY - 5;

		ReceiveInfo = temp;
		if (AchieveDetailStatus == 2) {
			if (NICKNAME_CANEFFECT[MainCallList_idx]) {
				Command.newCmd(idName[3],18,idNum[3],idNum[3]);
			}
			beginPosY += 10;
			benginPosX = UIHandler.NewSUIMainBakPos[0] + 5;
			width = UIHandler.NewSUIMainBakPos[2] - 10;
			int nameH = valneRen.game.UtilAPI.getStringInRectHeight(NICKNAME_DRENATION[MainCallList_idx], width - 15);
			int cmdH = 0;
				int posY = beginPosY + 5
					+ (2 * BasePaint.getFontHeight()) + nameH;
			// Remaining height below the bonus text; the gain-ways box takes the bottom 90 pixels
			// of it.
			itemH = beginPosY + itemH - posY - cmdH;
			int callTemp = 90;
			// 获取条件面板位于详情区域底部
			int callConditionPosY = posY + itemH - callTemp - 5;
			callDetailConditionPos = new int[] { benginPosX,
					callConditionPosY, itemW, callTemp };
			InfoPanel.destroy(AchieveInfoPanel);
			InfoPanel.newInfoPanel(AchieveInfoPanel, new short[] {
					(short) benginPosX, (short) posY, (short) width,
					(short) (itemH - callTemp - 5) });
			int strH = UtilAPI.getStringInRectHeight(NICKNAME_CONT[MainCallList_idx], width - 15) + BasePaint.getFontHeight() + BasePaint.getFontHeight();
			InfoPanel.setSize(AchieveInfoPanel, width - 15 , strH);	
			InfoPanel.destroy(CallConditionInfoPanel);
			InfoPanel.newInfoPanel(CallConditionInfoPanel, new short[] {
					(short) benginPosX, (short) (callConditionPosY + 10 + BasePaint.getFontHeight()),
					(short) itemW, (short) (callTemp - 10 - BasePaint.getFontHeight()) });
			// Gain-ways text height is measured against the box width minus 15, so the panel knows
			// how far it can scroll.
			strH = UtilAPI.getStringInRectHeight(OTHERNICKNAME_GAINWAYS[MainCallList_idx], itemW - 15);
			InfoPanel.setSize(CallConditionInfoPanel, itemW - 15, strH);
			
		} 
	}
	/**
	 * Returns 1 to close, the ReceiveReturn index on the nickname detail, and -1 otherwise. Claim
	 * and title buttons are handled here directly.
	 */
	static int runAchieveDetail() {
		
		
		if(UIHandler.runNewSUIReturn() == 0)
		{
			return 1;
		}
		if(AchieveDetailStatus == 2)
		{
			// A scroll result of 2 clears input so that the drag does not also press a button.
			int result = InfoPanel.run(AchieveInfoPanel, 3);
			if(result == 2 || InfoPanel.getPosInfo(AchieveInfoPanel)[3] >= InfoPanel.getPosInfo(AchieveInfoPanel)[7])
			{
				if(result == 2)
					BaseInput.clearState();
				
			}
			int result1 = InfoPanel.run(CallConditionInfoPanel, 3);
			if(result1 == 2 || InfoPanel.getPosInfo(CallConditionInfoPanel)[3] >= InfoPanel.getPosInfo(CallConditionInfoPanel)[7])
			{
				if(result1 == 2)
					BaseInput.clearState();

			}
		}
		int itemW = UIHandler.NewSUIMainBakPos[2] - 10;
		int result = CommandList.run(ReceiveReturn);
		if (result >= 0) {
			if (AchieveDetailStatus == 2) {
				return result;
			}
			return 1;
		}
		result = CommandList.run(ReceiveCom);
		if (result >= 0) {
				
			// With both a title and a claimable reward, button 0 shows the nickname and button 1
			// claims. With only a reward, any press claims; with only a title, any press shows the
			// nickname.
			if (!ACHIEVEMENT_TITLE[lableTab_Idx][AchieveChooseSel].equals("") && !ACHIEVEMENT_AWORD[lableTab_Idx][AchieveChooseSel].equals("") && ACHIEVEMENT_STATUS[lableTab_Idx][AchieveChooseSel] ==2) {
				if (result == 0) {
					if (NICKNAME_TILE != null      &&  NICKNAME_CONT != null) {
						MainCallList_idx = valneRen.game.UtilAPI.getStrExitGroupIdx(ACHIEVEMENT_TITLE[lableTab_Idx][AchieveChooseSel], NICKNAME_TILE);
						setAchieveStatus(2);
						initAchieveDetail(NICKNAME_DRENATION[MainCallList_idx]+"\n "+"\n "+NICKNAME_CONT[MainCallList_idx], 0);
						AchieveStatus = 2;
						return -1;
					} else {						
						// Titles are not loaded yet, so export 1 makes the nickname reply open
						// this detail.
						setNickNameExport(1);
						reqNicknameList(-100L, null);
						UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(
								2431,
								"di_\u8bf7\u6c42\u79f0\u53f7\u6570\u636e", null));
						return -1;
					}
				}
				if (result == 1) {
					
					reqGainAward(ACHIEVEMENT_ID[lableTab_Idx][(CurCallPage - 1) * PageShow + linshiIdx], null);
					UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(
							2416, "di_\u9886\u53d6\u5956\u52b1\u4e2d", null));
					return -1;
				}
			} else if (!ACHIEVEMENT_AWORD[lableTab_Idx][AchieveChooseSel].equals("") && ACHIEVEMENT_STATUS[lableTab_Idx][AchieveChooseSel] ==2) {
				reqGainAward(ACHIEVEMENT_ID[lableTab_Idx][(CurCallPage - 1) * PageShow + linshiIdx], null);
				UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(
						2416, "di_\u9886\u53d6\u5956\u52b1\u4e2d", null));
				return -1;
			} else if (!ACHIEVEMENT_TITLE[lableTab_Idx][AchieveChooseSel].equals("")){
				if (NICKNAME_CONT != null && NICKNAME_TILE != null) {
					MainCallList_idx = valneRen.game.UtilAPI.getStrExitGroupIdx(ACHIEVEMENT_TITLE[lableTab_Idx][AchieveChooseSel], NICKNAME_TILE);
					setAchieveStatus(2);
					initAchieveDetail(NICKNAME_DRENATION[MainCallList_idx]+"\n "+"\n "+NICKNAME_CONT[MainCallList_idx], 0);
					AchieveStatus = 2;
					return -1;
				} else {
					setNickNameExport(1);
					reqNicknameList(-100L, null);
					UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(
							2431,
							"di_\u8bf7\u6c42\u79f0\u53f7\u6570\u636e", null));
					return -1;
				}
			}
		}
		
		
		int posY = 0;
		int wordHeight = 0;
		if (AchieveDetailStatus == 0) {
			wordHeight = valneRen.game.UtilAPI.getStringInRectHeight(ACHIEVEMENT_CONT[lableTab_Idx][AchieveChooseSel], itemW - 15);
		} else if (AchieveDetailStatus == 1) {
			wordHeight =  valneRen.game.UtilAPI.getStringInRectHeight(ACHIEVEMENT_CONT[lableTab_Idx][AchieveChooseSel], itemW - 15);
			int wordWidth = itemW - BasePaint.getStringWidth("\n("+ACHIEVEMENT_ARMCONT[lableTab_Idx][AchieveChooseSel]+")");
			if (wordWidth <= 0) {
				wordHeight += valneRen.game.UtilAPI.getStringInRectHeight("("+ACHIEVEMENT_ARMCONT[lableTab_Idx][AchieveChooseSel]+")", itemW - 15) -UIHandler.FontH;
			}
		} else if (AchieveDetailStatus == 2) {
			wordHeight =  valneRen.game.UtilAPI.getStringInRectHeight(NICKNAME_DRENATION[MainCallList_idx], itemW - 15);
		}
		result = -1;
		if (AchieveDetailStatus == 1) {
		}
		
		return result;
	}

    static int AchieveChooseSel;               // 选中的成就项
    static int MainCallList_idx;               // 主页的称号项
    static int[] callDetailConditionPos;       // 称号途径框的位置信息
    
    /**
     * Draws the achievement detail panel, choosing the layout by the current detail status.
     */
    static void drawAchieveDetail() {
        UIHandler.drawNewSecondUI((short) 237); // 绘制中等ui
        int DBX = UIHandler.NewSUIMainBakPos[0] + 5;    // 绘制详情ui的边框的X坐标
        int DBY = UIHandler.NewSUIMainBakPos[4] + 10 + AchieveBox_h + 10;	 // 绘制详情ui的边框的Y坐标
        int DBRH = UIHandler.NewSUIMainBakPos[2] - 10;   // 绘制详情ui的边框的宽度
        int DBRW = UIHandler.NewSUIMainBakPos[4] + UIHandler.NewSUIMainBakPos[5] - DBY - 5;	 // 绘制详情ui的边框的高度
        valneRen.game.UtilAPI.drawButton(DBX, DBY - 10, 10, DBRH, "", false);	 // 绘制详情ui的标题栏
        //标题文字
        if (AchieveDetailStatus == 1 || AchieveDetailStatus == 0) {		// 成就标题
            BasePaint.setColor(FontColor[lableTab_Idx]);
            BasePaint.drawString(ACHIEVEMENT_NAME[lableTab_Idx][AchieveChooseSel], DBX + (DBRH - BasePaint.getStringWidth(ACHIEVEMENT_NAME[lableTab_Idx][AchieveChooseSel])) / 2, UIHandler.NewSUIMainBakPos[4] + 10, 0);
        } else if (AchieveDetailStatus == 2) {	// 称号标题
            // Nickname quality minus one picks the colour, so the quality must be 1 to 5 here.
            BasePaint.setColor(FontColor[NICKNAME_QUANLITY[MainCallList_idx] - 1]);
            BasePaint.drawString(NICKNAME_TILE[MainCallList_idx], DBX + (DBRH - BasePaint.getStringWidth(NICKNAME_TILE[MainCallList_idx])) / 2, UIHandler.NewSUIMainBakPos[4] + 10, 0);
        }
        
        //绘制资源
        int CIconH = BaseRes.getResHeight(3551, 0);
        int CIconW = BaseRes.getResWidth(3551, 0);
        // Status 0 shows the description, requirement, progress and reward text. Long lines are
        // wrapped into the box instead of centred.
        if (AchieveDetailStatus == 0) {		//显示进度
            int hpace = valneRen.game.UtilAPI.getStringInRectHeight(ACHIEVEMENT_CONT[lableTab_Idx][AchieveChooseSel], DBRH - 15);
            int hpace1 = valneRen.game.UtilAPI.getStringInRectHeight("(" + ACHIEVEMENT_ARMCONT[lableTab_Idx][AchieveChooseSel] + ")", DBRH - 15);
            if (DBRH - BasePaint.getStringWidth(ACHIEVEMENT_CONT[lableTab_Idx][AchieveChooseSel]) > 0) {
                valneRen.game.UtilAPI.drawString(ACHIEVEMENT_CONT[lableTab_Idx][AchieveChooseSel], DBX + DBRH / 2 - BasePaint.getStringWidth(ACHIEVEMENT_CONT[lableTab_Idx][AchieveChooseSel]) / 2, DBY + 5, 0, UIHandler.SysFontColor[0]);
            } else {
                valneRen.game.UtilAPI.drawStokeTextRect(ACHIEVEMENT_CONT[lableTab_Idx][AchieveChooseSel], DBX + 5, DBY + 5, DBX + 5, DBY + 5, DBRH - 15, DBRW - 15, UIHandler.SysFontColor[0], 0);
            }

            if (DBRH - BasePaint.getStringWidth("(" + ACHIEVEMENT_ARMCONT[lableTab_Idx][AchieveChooseSel] + ")") > 0) {
                valneRen.game.UtilAPI.drawString("(" + ACHIEVEMENT_ARMCONT[lableTab_Idx][AchieveChooseSel] + ")",
                        DBX + (DBRH - BasePaint.getStringWidth("\n(" + ACHIEVEMENT_ARMCONT[lableTab_Idx][AchieveChooseSel] + ")")) / 2,
                        DBY + 5 + hpace,
                        0, UIHandler.SysFontColor[0]);
            } else {
                valneRen.game.UtilAPI.drawStokeTextRect(ACHIEVEMENT_ARMCONT[lableTab_Idx][AchieveChooseSel], DBX + 5, DBY + 5 + hpace, DBX + 5, DBY + 5 + hpace, DBRH - 15, DBRW - 15, UIHandler.SysFontColor[0], 0);
            }

            valneRen.game.UtilAPI.drawString("(" + ACHIEVEMENT_PROGRESS[lableTab_Idx][AchieveChooseSel] + "/" + ACHIEVEMENT_MAXPROGRESS[lableTab_Idx][AchieveChooseSel] + ")", DBX + (DBRH - BasePaint.getStringWidth("\n(" + ACHIEVEMENT_PROGRESS[lableTab_Idx][AchieveChooseSel] + "/" + ACHIEVEMENT_MAXPROGRESS[lableTab_Idx][AchieveChooseSel] + ")")) / 2, DBY + 5 + UIHandler.FontH + hpace1 + hpace, 0, UIHandler.SysFontColor[0]);

            String SB = "";
            String STRING_NULL = SentenceExtraction.getSentenceByTitle(2043, "di_标题无", null);
            String STRING_NICKNAME = SentenceExtraction.getSentenceByTitle(2032, "di_标题获得称号", null);
            //titles
            if (ACHIEVEMENT_AWORD[lableTab_Idx][AchieveChooseSel].equals("")) {
                SB = STRING_NULL;
            } else {
                SB = ACHIEVEMENT_AWORD[lableTab_Idx][AchieveChooseSel];
            }
            String AwordJoined = SentenceExtraction.getSentenceByTitle(2035, "di_标题奖励", null);
            BasePaint.drawStringRect(AwordJoined + "\n" + SB,
                    DBX + 5,
                    DBY + 5 + 4 * UIHandler.FontH + hpace,
                    DBX + 5,
                    DBY + 5,
                    DBRH - 10,
                    DBRW - 10);
            BaseRes.drawPng(3551, DBX + (DBRH - CIconW) / 2, DBY + hpace1 + hpace + 5 + (UIHandler.FontH - CIconH) / 2, 0);

        } else if (AchieveDetailStatus == 1) {		//显示称号
            //引导性文字
            int hpace = valneRen.game.UtilAPI.getStringInRectHeight(ACHIEVEMENT_CONT[lableTab_Idx][AchieveChooseSel], DBRH - 15);
            if (DBRH - BasePaint.getStringWidth(ACHIEVEMENT_CONT[lableTab_Idx][AchieveChooseSel]) > 0) {
                valneRen.game.UtilAPI.drawString(ACHIEVEMENT_CONT[lableTab_Idx][AchieveChooseSel], DBX + DBRH / 2 - BasePaint.getStringWidth(ACHIEVEMENT_CONT[lableTab_Idx][AchieveChooseSel]) / 2, DBY + 5, 0, UIHandler.SysFontColor[0]);
            } else {
                valneRen.game.UtilAPI.drawStokeTextRect(ACHIEVEMENT_CONT[lableTab_Idx][AchieveChooseSel], DBX + 5, DBY + 5, DBX + 5, DBY + 5, DBRH - 15, DBRW - 15, UIHandler.SysFontColor[0], 0);
            }
            if (DBRH - BasePaint.getStringWidth("(" + ACHIEVEMENT_ARMCONT[lableTab_Idx][AchieveChooseSel] + ")") > 0) {
                valneRen.game.UtilAPI.drawString("(" + ACHIEVEMENT_ARMCONT[lableTab_Idx][AchieveChooseSel] + ")",
                        DBX + (DBRH - BasePaint.getStringWidth("\n(" + ACHIEVEMENT_ARMCONT[lableTab_Idx][AchieveChooseSel] + ")")) / 2,
                        DBY + 5 + hpace,
                        0, UIHandler.SysFontColor[0]);
            } else {
                valneRen.game.UtilAPI.drawStokeTextRect("(" + ACHIEVEMENT_ARMCONT[lableTab_Idx][AchieveChooseSel] + ")", DBX + 5, DBY + 5 + hpace, DBX + 5, DBY + 5, DBRH - 15, DBRW - 15, UIHandler.SysFontColor[0], 0);
                hpace += valneRen.game.UtilAPI.getStringInRectHeight("(" + ACHIEVEMENT_ARMCONT[lableTab_Idx][AchieveChooseSel] + ")", DBRH - 15) - UIHandler.FontH;
            }
            //titles
            String SB = "";
            String STRING_NULL = SentenceExtraction.getSentenceByTitle(2043, "di_标题无", null);
            String STRING_NICKNAME = SentenceExtraction.getSentenceByTitle(2032, "di_标题获得称号", null);
            if (ACHIEVEMENT_TITLE[lableTab_Idx][AchieveChooseSel].equals("")) {
                SB = STRING_NULL;
            } else {
                SB = ACHIEVEMENT_TITLE[lableTab_Idx][AchieveChooseSel];
            }
            // The earned-title line appears only when there is a title.
            if (!SB.equals(STRING_NULL)) {
                valneRen.game.UtilAPI.drawString(STRING_NICKNAME, DBX + (DBRH - BW - BasePaint.getStringWidth(STRING_NICKNAME + ACHIEVEMENT_TITLE[lableTab_Idx][AchieveChooseSel])) / 2, DBY + 5 + 2 * UIHandler.FontH + hpace, 0, UIHandler.SysFontColor[0]);
                valneRen.game.UtilAPI.drawString(SB.equals(STRING_NULL) ? SB : "<" + SB + ">",
                        DBX + (DBRH - BW - BasePaint.getStringWidth(STRING_NICKNAME + ACHIEVEMENT_TITLE[lableTab_Idx][AchieveChooseSel])) / 2 + BasePaint.getStringWidth(STRING_NICKNAME),
                        DBY + 5 + 2 * UIHandler.FontH + hpace,
                        0,
                        FontColor[SB.equals("无") ? 0 : lableTab_Idx]);
            }
            String AllJoined = "";
            if (ACHIEVEMENT_AWORD[lableTab_Idx][AchieveChooseSel].equals("")) {
                SB = STRING_NULL;
            } else {
                SB = ACHIEVEMENT_AWORD[lableTab_Idx][AchieveChooseSel];
            }
            BasePaint.setColor(UIHandler.SysFontColor[0]);
            String AwordJoined = SentenceExtraction.getSentenceByTitle(2035, "di_标题奖励", null);
            BasePaint.drawStringRect(AwordJoined + "\n" + SB, DBX + 5, DBY + 5 + 4 * UIHandler.FontH + hpace, DBX + 5, DBY + 5, DBRH - 10, DBRW - 10);
            BaseRes.drawPng(3552, DBX + (DBRH - CIconW) / 2, DBY + UIHandler.FontH + hpace + 5 + (UIHandler.FontH - CIconH) / 2, 0);
            
        } else if (AchieveDetailStatus == 2) {		//称号详情
            // The gain-ways box is drawn first, with its text scrolled by the panel slider; the
            // rest of the layout uses the height above it.
            int X = callDetailConditionPos[0];
            int Y = callDetailConditionPos[1];
            int W = callDetailConditionPos[2];
            int H = callDetailConditionPos[3];
            valneRen.game.UtilAPI.drawBox(7, X, Y, W, H);
            String WayS = SentenceExtraction.getSentenceByTitle(3299, "di_获得途径", null);
            WayS = "=" + WayS + "=";
            Y += 5;
            valneRen.game.UtilAPI.drawString(WayS, X + (W - BasePaint.getStringWidth(WayS)) / 2, Y, 0, 16776960);
            int size = 5;
            int sliderTop = InfoPanel.getPosInfo(CallConditionInfoPanel)[5];
            Y += BasePaint.getFontHeight();
            BasePaint.setColor(UIHandler.SysFontColor[0]);
            BasePaint.drawStringRect(OTHERNICKNAME_GAINWAYS[MainCallList_idx], X + size, Y - sliderTop, X + size, Y, W - 3 * size, H - BasePaint.getFontHeight() - 10);
            
            //称号详情，途径框以下的高度
            DBRW -= H;
            int hpace = valneRen.game.UtilAPI.getStringInRectHeight(NICKNAME_DRENATION[MainCallList_idx], DBRH - 15);
            if (DBRH - BasePaint.getStringWidth(NICKNAME_DRENATION[MainCallList_idx]) > 0) {
                valneRen.game.UtilAPI.drawString(NICKNAME_DRENATION[MainCallList_idx], DBX + DBRH / 2 - BasePaint.getStringWidth(NICKNAME_DRENATION[MainCallList_idx]) / 2, DBY + 5, 0, UIHandler.SysFontColor[0]);
            } else {
                BasePaint.setColor(UIHandler.SysFontColor[0]);
                BasePaint.drawStringRect(NICKNAME_DRENATION[MainCallList_idx], DBX + 5, DBY + 5, DBX + 5, DBY + 5, DBRH - 15, DBRW - 15);
            }

            String TitlePrize = SentenceExtraction.getSentenceByTitle(2027, "di_标题称号奖励", null);
            valneRen.game.UtilAPI.drawString(TitlePrize, DBX + (DBRH - BasePaint.getStringWidth(TitlePrize)) / 2, DBY + 5 + hpace + UIHandler.FontH, 0, UIHandler.SysFontColor[0]);
            if (DBRH - BasePaint.getStringWidth(NICKNAME_CONT[MainCallList_idx]) > 0) {
                valneRen.game.UtilAPI.drawString(NICKNAME_CONT[MainCallList_idx], DBX + (DBRH - BasePaint.getStringWidth(NICKNAME_CONT[MainCallList_idx])) / 2, DBY + 5 + 2 * UIHandler.FontH + hpace, 0, UIHandler.SysFontColor[0]);
            } else {
                // Long content is clipped to half the remaining height and scrolled by the detail
                // panel's slider.
                int[] oldClip = BasePaint.getClip();
                int CCSH = DBY + 5 + 2 * UIHandler.FontH + hpace;
                int CMSH = DBRW / 2;
                BasePaint.setClip(DBX, CCSH, DBRH, CMSH);
                
                //文字
                size = 5;
                sliderTop = InfoPanel.getPosInfo(AchieveInfoPanel)[5];
                BasePaint.setColor(UIHandler.SysFontColor[0]);
                BasePaint.drawStringRect(NICKNAME_CONT[MainCallList_idx], DBX + size, CCSH - sliderTop, DBX + size, CCSH, DBRH - 3 * size, DBY + DBRW - CCSH);
                
                //恢复裁剪区
                BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
            }
            
            //倒计时
            if (!(NICKNAME_REMAINTM[MainCallList_idx] == Long.MAX_VALUE) && NICKNAME_REMAINTM[MainCallList_idx] > 0 && NICKNAME_REMAINTM[MainCallList_idx] > PageMain.getCurTime()) {	//不能显示0
                String RemainTime = "";
                long remaintime = (NICKNAME_REMAINTM[MainCallList_idx] - PageMain.getCurTime()) / 1000;
                // This is the UtilAPI of this package, not the valneRen.game one used elsewhere
                // in this method.
                RemainTime = UtilAPI.secondToClockType(remaintime);
                String RTmShow = SentenceExtraction.getSentenceByTitle(12, "di_持续时间", null);
                RTmShow += RemainTime;
                valneRen.game.UtilAPI.drawString(RTmShow, DBX + (DBRH - BasePaint.getStringWidth(RTmShow)) / 2, DBY + 5 + 4 * UIHandler.FontH + hpace, 0, UIHandler.SysFontColor[0]);
            }
            // Titles of type 1 need no activation and get a notice line near the bottom.
            if (!NICKNAME_ISNEEDACT[MainCallList_idx]) {
                String DirectAch = SentenceExtraction.getSentenceByTitle(3095, "di_无需激活称号提示", null);
                BasePaint.setColor(16776960);
                BasePaint.drawString(DirectAch, DBX + (DBRH - BasePaint.getStringWidth(DirectAch)) / 2, DBY + DBRW - 2 * 10 - UIHandler.FontH, 0);
            }
        }
        CommandList.draw(ReceiveCom);
        CommandList.draw(ReceiveReturn);
    }
    

	
	/**
	 * Lays out six department tiles in a 2 by 3 grid centred in the content area, plus a rule
	 * button at the bottom centre. It requests department data when none is cached.
	 */
	private static void initTabInternal(){
		
		
		String lastInternal_Name = SentenceExtraction.getSentenceByTitle(2985, "di_吏部", null);
		String lastInternal_Food = SentenceExtraction.getSentenceByTitle(2986, "di_户部", null);
		String lastInternal_Rites = SentenceExtraction.getSentenceByTitle(2987, "di_礼部", null);
		String lastInternal_Solider = SentenceExtraction.getSentenceByTitle(2988, "di_兵部", null);
		String lastInternal_Work = SentenceExtraction.getSentenceByTitle(2989, "di_工部", null);
		String lastInternal_Punishment = SentenceExtraction.getSentenceByTitle(2990, "di_刑部", null);
		
		INTERNA_NAMES = new String[]{lastInternal_Food, lastInternal_Name, lastInternal_Rites, lastInternal_Solider, lastInternal_Work, lastInternal_Punishment };
		final int RES_INTERNALHEAD = 12337;
		int dWidth = BaseRes.getResWidth(RES_INTERNALHEAD, 0);
		int dHeight = BaseRes.getResHeight(RES_INTERNALHEAD, 0);
		
		final int heroGapX = 30;
		final int heroGapY = 40;
		
		//行数
		int lineNum = 2;
		int columNum = 3;
		// Example: content 600 wide, tiles 150 wide and a gap of 30 give a start offset of (600 -
		// 450 - 60) / 2 = 45.
		int startX = RoleMainTab[0] +(RoleMainTab[2] - (dWidth*columNum) - (heroGapX * (columNum - 1)))/2;
		int startY = RoleMainTab[1] + (RoleMainTab[3]  - (dHeight*lineNum) - (heroGapY * (lineNum - 1)))/2;
		
		
		moneyDepartment_btnpos  = new short[]{(short)startX, (short)startY, (short)dWidth, (short)dHeight};
		officeDepartment_btnpos = new short[]{(short)(startX + dWidth + heroGapX), (short)startY, (short)dWidth, (short)dHeight};
		ritesDepartment_btnpos  = new short[]{(short)(startX + 2*(dWidth + heroGapX)), (short)startY, (short)dWidth, (short)dHeight};


		soliderDepartment_btnpos  = new short[]{(short)startX, (short)(startY + dHeight + heroGapY), (short)dWidth, (short)dHeight};
		workerDepartment_btnpos =  new short[]{(short)(startX + dWidth + heroGapX), (short)(startY + dHeight + heroGapY), (short)dWidth, (short)dHeight};
		punishmentDepartment_btnpos = new short[]{(short)(startX + 2*(dWidth + heroGapX)), (short)(startY + dHeight + heroGapY), (short)dWidth, (short)dHeight};
		
		listBtnPos = new short[][]{moneyDepartment_btnpos, officeDepartment_btnpos, ritesDepartment_btnpos, soliderDepartment_btnpos, workerDepartment_btnpos, punishmentDepartment_btnpos};
		
		short[] bkRect = UIHandler.NewUIMainBak();
		int resId  = 41;
		int butWidth = valneRen.game.UtilAPI.getButtonWidth(resId);
		int butHeight= valneRen.game.UtilAPI.getButtonHeight(resId);
		int tempX = bkRect[0]+(bkRect[2]-butWidth)/2;
		int tempY = bkRect[1] + bkRect[3]-15 - butHeight;
		interalRuleBtn =  new short[]{(short)tempX, (short)tempY, (short)butWidth, (short)butHeight, (short)resId};
		
		tabInternal_selectIndex  = -1;
		if(Internal.GetInternalIds() == null){
			isReqInternalBaseInfo = true;
			CpInternal.ReqInternalInfo();
		}
	}
	
	/**
	 * Returns 1 when a department or rule screen was opened. Base buttons and tips come first, and
	 * clicks wait until the department data has loaded.
	 */
	private static int runTabInternal(){
		int cmd = CommandList.run("Role_Base_Cmd");
		if(cmd == 0){
			PageMain.invokeReturn();
			return -1;
		}else if(cmd == 1){
			PageMain.setStatus(PageMain.STATUS_TOP_LIST);
			TopListView.init();
			return -1;
		}
		
		if(valneRen.game.UtilAPI.isTip()){
			int run = valneRen.game.UtilAPI.runComTip();
			if(run>=0){
				valneRen.game.UtilAPI.setIsTip(false);
			}
			return -1;
		}
		// Waits until the reply time is set or 20 seconds have passed since the request.
		if(isReqInternalBaseInfo){
			if(BaseUtil.getCurTime() - CpInternal.reqInternalInfoTime_pre > 20*1000){
				isReqInternalBaseInfo = false;
			}
			if(CpInternal.respInternalInfoTime_pre > 0){
				isReqInternalBaseInfo = false;
			}
			return -1;
		}
		
		int cmd_radio = valneRen.game.UtilAPI.runButtonSelect();

		if(cmd_radio == 0){
			// Tiles respond only after a successful info reply. The order of checks maps office to
			// 0 and money to 1, matching initInternalPop.
			if(!isReqInternalBaseInfo)
			if(CpInternal.respInternalInfo_result == 0){
			if(BaseInput.isPointerAction(1, officeDepartment_btnpos[0], officeDepartment_btnpos[1], officeDepartment_btnpos[2], officeDepartment_btnpos[3])){
				valneRen.game.UtilAPI.initButtonSelect();
				tabInternal_selectIndex = 0;
			}else if(BaseInput.isPointerAction(1, moneyDepartment_btnpos[0], moneyDepartment_btnpos[1], moneyDepartment_btnpos[2], moneyDepartment_btnpos[3])){
				valneRen.game.UtilAPI.initButtonSelect();
				tabInternal_selectIndex = 1;
			}else if(BaseInput.isPointerAction(1, ritesDepartment_btnpos[0], ritesDepartment_btnpos[1], ritesDepartment_btnpos[2], ritesDepartment_btnpos[3])){
				valneRen.game.UtilAPI.initButtonSelect();
				tabInternal_selectIndex = 2;
			}else if(BaseInput.isPointerAction(1, soliderDepartment_btnpos[0], soliderDepartment_btnpos[1], soliderDepartment_btnpos[2], soliderDepartment_btnpos[3])){
				valneRen.game.UtilAPI.initButtonSelect();
				tabInternal_selectIndex = 3;
			}else if(BaseInput.isPointerAction(1, workerDepartment_btnpos[0], workerDepartment_btnpos[1], workerDepartment_btnpos[2], workerDepartment_btnpos[3])){
				valneRen.game.UtilAPI.initButtonSelect();
				tabInternal_selectIndex = 4;
			}else if(BaseInput.isPointerAction(1, punishmentDepartment_btnpos[0], punishmentDepartment_btnpos[1], punishmentDepartment_btnpos[2], punishmentDepartment_btnpos[3])){
				valneRen.game.UtilAPI.initButtonSelect();
				tabInternal_selectIndex = 5;
			}else if(BaseInput.isPointerAction(1, interalRuleBtn[0], interalRuleBtn[1], interalRuleBtn[2], interalRuleBtn[3])){
				valneRen.game.UtilAPI.initButtonSelect(interalRuleBtn[0], interalRuleBtn[1], interalRuleBtn[2], interalRuleBtn[3]);
				tabInternal_selectIndex = 6;
			}else{
				tabInternal_selectIndex = -1;
			}
			}
			// CheckUpdate runs after each press, whether or not a tile was hit.
			Internal.CheckUpdate();
		}else if(cmd_radio == 2){
			if(tabInternal_selectIndex == 0){
				initInternalPop(0);
				return 1;
			}else
			if(tabInternal_selectIndex == 1){
				initInternalPop(1);
				return 1;
			}else
			if(tabInternal_selectIndex == 2){
				// A department at level 0 is locked while its unlock level is above the officer
				// department's level. A tip explains this instead of opening the department.
				if(Internal.GetInternalLevel(InternalScript.DEPARTMENT_RAIT)!=0){
					initInternalPop(2);
					return 1;
				}else if(Internal.GetinternalLockLevel(InternalScript.DEPARTMENT_RAIT)>Internal.GetInternalLevel(InternalScript.DEPARTMENT_OFFICER)){
					String tip = SentenceExtraction.getSentenceByTitle(2995, "di_解锁升级礼部提示", null);
					valneRen.game.UtilAPI.initComTip(tip);
				}else{
					initInternalPop(2);
					return 1;
				}
			}else
			if(tabInternal_selectIndex == 3){
				if(Internal.GetInternalLevel(InternalScript.DEPARTMENT_SOLIDER)!=0){
					initInternalPop(3);
					return 1;
				}else if(Internal.GetinternalLockLevel(InternalScript.DEPARTMENT_SOLIDER)>Internal.GetInternalLevel(InternalScript.DEPARTMENT_OFFICER)){
					String tip = SentenceExtraction.getSentenceByTitle(2996, "di_解锁升级兵部提示", null);
					valneRen.game.UtilAPI.initComTip(tip);
				}else{
					initInternalPop(3);
					return 1;
				}
			}else
			if(tabInternal_selectIndex == 4){
				
				if(Internal.GetInternalLevel(InternalScript.DEPARTMENT_WORK)!=0){
					initInternalPop(4);
					return 1;
				}else if(Internal.GetinternalLockLevel(InternalScript.DEPARTMENT_WORK)>Internal.GetInternalLevel(InternalScript.DEPARTMENT_OFFICER)){
					String tip = SentenceExtraction.getSentenceByTitle(2997, "di_解锁升级工部提示", null);
					valneRen.game.UtilAPI.initComTip(tip);
				}else{
					initInternalPop(4);
					return 1;
				}
				
			}else
			if(tabInternal_selectIndex == 5){
				if(Internal.GetInternalLevel(InternalScript.DEPARTMENT_PUNISHMENT)!=0){
					initInternalPop(5);
					return 1;
				}else if(Internal.GetinternalLockLevel(InternalScript.DEPARTMENT_PUNISHMENT)>Internal.GetInternalLevel(InternalScript.DEPARTMENT_OFFICER)){
					String tip = SentenceExtraction.getSentenceByTitle(2998, "di_解锁升级刑部提示", null);
					valneRen.game.UtilAPI.initComTip(tip);
				}else{
					initInternalPop(5);
					return 1;
				}			
			}
			else
			if(tabInternal_selectIndex == 6){
				initInternalPop(7);
				return 1;
			}
			// A release with no matching target clears the selection and the input.
			tabInternal_selectIndex = -1;
			BaseInput.clearState();
		}
		
		return -1;
	}
	
	
	/**
	 * Shows the loading or error text; otherwise draws each tile with its level or unlock
	 * requirement, its name and a red dot when flagged.
	 */
	private static void drawTabInternal(){
		
		final int fontHeight = BasePaint.getFontHeight();
		
		if(isReqInternalBaseInfo){
			String txt = SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null);
			UtilAPI.drawStokeText(txt, RoleMainTab[0] + (RoleMainTab[2]-BasePaint.getStringWidth(txt))/2, RoleMainTab[1] + RoleMainTab[3]/2,0xCCCCCC, 0, 0);
		}else if (CpInternal.respInternalInfo_result <0 ){
			String txt = CpInternal.respInternalInfo_resultInfo;
			UtilAPI.drawStokeText(txt, RoleMainTab[0] + (RoleMainTab[2]-BasePaint.getStringWidth(txt))/2, RoleMainTab[1] + RoleMainTab[3]/2,0xCCCCCC, 0, 0);
		}else{
			
			final int RES_INTERNALHEAD = 12337;
			int dWidth = BaseRes.getResWidth(RES_INTERNALHEAD, 0);
			int dHeight = BaseRes.getResHeight(RES_INTERNALHEAD, 0);
			int len = listBtnPos == null?0:listBtnPos.length;
			
			
			int[] lastInternal_Head  = {12339, 12341, 12340, 12337, 12338, 12342};
			short[] lastInternal_dep = {InternalScript.DEPARTMENT_FOOD, InternalScript.DEPARTMENT_OFFICER,InternalScript.DEPARTMENT_RAIT, InternalScript.DEPARTMENT_SOLIDER, InternalScript.DEPARTMENT_WORK, InternalScript.DEPARTMENT_PUNISHMENT};

			int barHeight = fontHeight + 4;
			String KEY_LEVEL = SentenceExtraction.getSentenceByTitle(1586, "di_级", null);
			String tempkey_lockLevel = SentenceExtraction.getSentenceByTitle(2903, "di_级解锁", null);
			
			for(int i=0; i<len; i++){
				short[] pos = listBtnPos[i];
				if(i < lastInternal_Head.length){
					int posX,posY,posW,posH;
					
					posX = pos[0];
					posY = pos[1];
					posW = pos[2];
					posH = pos[3];
					valneRen.game.UtilAPI.drawBox(0x4, posX-2, posY-2, posW+4, posH+4);
					
					final int TEMP_RES = lastInternal_Head[i];
					BaseRes.drawPng(TEMP_RES, pos[0], pos[1], 0);
					
					int TEMP_WHITE = 0xCCCCCC;
					short level = Internal.GetInternalLevel(lastInternal_dep[i]);
					String tempStr = level+KEY_LEVEL;
					// Locked tiles show the officer department name together with the needed
					// level.
					if(level == 0&& Internal.GetinternalLockLevel(lastInternal_dep[i])>Internal.GetInternalLevel(InternalScript.DEPARTMENT_OFFICER))
					{
						tempStr = INTERNA_NAMES[1]+Internal.GetinternalLockLevel(lastInternal_dep[i])+tempkey_lockLevel;
					}
					
					int tempColor = TEMP_WHITE;
					
					valneRen.game.UtilAPI.drawBox(0x13, posX, posY + posH - barHeight, posW, barHeight);
					BasePaint.setColor(tempColor);
					BasePaint.drawString(tempStr, posX + (posW - BasePaint.getStringWidth(tempStr))/2, posY + posH - barHeight + (barHeight - fontHeight)/2, 0);
					
					String str = INTERNA_NAMES[i];
					tempColor = 0xCCCCCC;
					UtilAPI.drawStokeText(str, pos[0] + (dWidth-BasePaint.getStringWidth(str))/2, pos[1] + dHeight + 5, tempColor, 0, 0);
					
					if(Internal.GetInternalRedPoints(lastInternal_dep[i]) == 1){
						
						final int pointRes = 10691;
						int pWidth = BaseRes.getResWidth(pointRes, 0);
						BaseRes.getResHeight(pointRes, 0);
						BaseRes.drawPng(pointRes, pos[0] + pos[2] - pWidth, pos[1], 0);
						
					}
					
					
					
				}
			}
		}
		valneRen.game.UtilAPI.drawButton(interalRuleBtn[0], interalRuleBtn[1], interalRuleBtn[4], interalRuleBtn[2], 2659, tabInternal_selectIndex==6);
	}
	/**
	 * Hands the content rectangle minus margins to CommanderMansionManager, and places the rule
	 * button the same way as the internal tab.
	 */
	private static void initTabCommander(){
		
		
		int i_tabX = 10+RoleMainTab[0];
		int i_tabY = 45 + RoleMainTab[1];
		int i_tabW = RoleMainTab[2]-20;
		int i_tabH = RoleMainTab[3]-45-10;
		
		
		short[] bkRect = UIHandler.NewUIMainBak();
		int resId  = 41;
		int butWidth = valneRen.game.UtilAPI.getButtonWidth(resId);
		int butHeight= valneRen.game.UtilAPI.getButtonHeight(resId);
		int tempX = bkRect[0]+(bkRect[2]-butWidth)/2;
		int tempY = bkRect[1] + bkRect[3]-15 - butHeight;
		interalRuleBtn =  new short[]{(short)tempX, (short)tempY, (short)butWidth, (short)butHeight, (short)resId};
		
		CommanderMansionManager.init(i_tabX, i_tabY, i_tabW, i_tabH);
	}
	
	
	/**
	 * The base buttons and the rule button work only on the mansion's main page. The press state
	 * is passed on, and 0 from the manager closes the role screen.
	 */
	private static int runTabCommander(){
		int cmd_radio = -1;
		if(CommanderMansionManager.getIsMain()){
			cmd_radio = valneRen.game.UtilAPI.runButtonSelect();
			int cmd = CommandList.run("Role_Base_Cmd");
			if(cmd == 0){
				PageMain.invokeReturn();
				return -1;
			}else if(cmd == 1){
				PageMain.setStatus(PageMain.STATUS_TOP_LIST);
				TopListView.init();
				return -1;
			}
			
			if(cmd_radio == 0){
				tabCommander_selectIndex = 0;
				if(BaseInput.isPointerAction(1, interalRuleBtn[0], interalRuleBtn[1], interalRuleBtn[2], interalRuleBtn[3])){
					valneRen.game.UtilAPI.initButtonSelect(interalRuleBtn[0], interalRuleBtn[1], interalRuleBtn[2], interalRuleBtn[3]);
					tabCommander_selectIndex = 1;
				}
			}
			
			
			if(cmd_radio == 2){
			if(tabCommander_selectIndex == 1){
				InternalCommon.initRule(32);
				// STATUS 8 is STATUS_COMMANDER_DRENATION, which runs the rule text opened here.
				STATUS = 8;
				return -1;
			}
			}
		}
		
		
		
		
		cmd_radio = CommanderMansionManager.run(cmd_radio);
		if(cmd_radio == 0){
			return 0;
		}
		return -1;
	}
	
	private static void drawTabCommander(){
		
		valneRen.game.UtilAPI.drawButton(interalRuleBtn[0], interalRuleBtn[1], interalRuleBtn[4], interalRuleBtn[2], 2659, tabInternal_selectIndex==6);
		
		CommanderMansionManager.draw();
	}
	/**
	 * Department screens need script data. Without it a connect tip starts, the scripts are
	 * requested, and popInternalType 6 waits for them while type is kept for reopening. Types 0 to
	 * 5 open departments and 7 opens the rule.
	 */
	private static void initInternalPop(int type){
		
		tempPopInternalType = type;
		
		if(InternalScript.getIds() == null){
			
			
			String tip = SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null);
			valneRen.game.UtilAPI.initComConnectTip(tip);
			valneRen.game.UtilAPI.setIsTimeoutRetip(false);
			
			valneRen.game.UtilAPI.setIsTip(false);
			CpInternal.ReqInternalScript();
			popInternalType = 6;
		}else{
			
			if(type == 0){
				OfficerDepartmentManager.Init();
			}else if(type== 1){
				MoneyDepartmentManager.init(0);
			}else if(type == 2){//礼部
				RitesDepartmentManager.Init();
			}else if(type == 3){//兵部管理器
				SoldierDepartmentManager.init();
			}else if(type == 4){//工部管理器
				IndustryDepartmentManager.init();
			}else if(type == 5){//刑部
				PunishDepartmentManager.init();
			}else if(type == 7){
				InternalCommon.initRule(28);
			}
			
			popInternalType = type;
		}
		
		
		
	}
	/**
	 * Returns 0 when the open screen closes. In wait state 6, closing the tip returns 0, and a
	 * recorded script reply reopens the requested type.
	 */
	private static int runInternalPop(){
		if(popInternalType == 0){
			if(OfficerDepartmentManager.Run() == 0)return 0;
		}else if(popInternalType == 1){
			if(MoneyDepartmentManager.run()==0)return 0;
		}else if(popInternalType == 2){//礼部管理
			if(RitesDepartmentManager.Run() == 0)return 0;
		}else if(popInternalType == 3){//兵部管理
			if(SoldierDepartmentManager.run()==0)return 0;	
		}else if(popInternalType == 4){//工部管理
			if(IndustryDepartmentManager.run() == 0)return 0;
		}else if(popInternalType == 5){//刑部管理
			if(PunishDepartmentManager.run()==0)return 0;	
		}else if(popInternalType == 6){
			//监测网络读取
			if(valneRen.game.UtilAPI.runComTip() == 0){
				return 0;
			}
			
			if(CpInternal.respInternalScriptTime_pre > 0){
				initInternalPop(tempPopInternalType);
			}
			
		}else if(popInternalType == 7){//内政条例	
			if(InternalCommon.runRule() == 0){
				return 0;
			}
		}
		// Department data is checked for updates after each pass that did not close.
		Internal.CheckUpdate();
		return -1;
	}
	

	// 是否正在请求状态列表
	static boolean stateIsReq;
	
	private static void drawInternalPop() {
		if(popInternalType == 0) {
			OfficerDepartmentManager.Draw();
		} else if(popInternalType == 1) {
			MoneyDepartmentManager.draw();
		} else if(popInternalType == 2) {
			RitesDepartmentManager.Draw();
		} else if(popInternalType == 3) {
			SoldierDepartmentManager.draw();
		} else if(popInternalType == 4) {
			IndustryDepartmentManager.draw();
		} else if(popInternalType == 5) {
			PunishDepartmentManager.draw();
		} else if(popInternalType == 6) {
			valneRen.game.UtilAPI.drawComTip();
		} else if(popInternalType == 7) {
			InternalCommon.drawRule();
		}
	}
	/** 当前成就数据是否属于自己 */
	public static boolean isOwnSelf;
	
	/**
	 * Stores the status arrays supplied as a whole, then rebuilds the list and clears the pending
	 * flag.
	 */
	public static void initDownLoadData( long[] sids, short[] enids, byte[] actTypes, String[] endecs,
			long[] enToTimes, boolean[] sepOpen, String[] drDec, String[] speDec, String[] speTitle ){
		stateIds = sids;
		effectIds = enids;
		itemActType = actTypes;
		effectDecs = endecs;
		effectToTimes = enToTimes;
		isSepOpen = sepOpen;
		DrinationDec = drDec;
		SpeStateDec = speDec;
		SpeStateTitle = speTitle;
		
		flushStateList();
		
		stateIsReq = false;
	}

	static void destroyStates(){
		stateIds = null;
		effectIds = null;
		itemActType = null;
		effectDecs = null;
		effectToTimes = null;
	}

	/**
	 * Finds the first live entry for the effect id and returns its remaining milliseconds. Entries
	 * with state id -1 are skipped, and 0 is returned when none is live. An expired entry is
	 * marked -1 and raises isEffectDisappear; expiry 10000 at time 9000 gives 1000.
	 */
	public static long getEffectRemainTime( long effectId ){
		long time = 0;
		for ( int i = 0; i < effectIds.length; i++ ){
			if ( effectId == effectIds[i] ){
				if ( stateIds[i] != -1 ){
					time = effectToTimes[i] - PageMain.getCurTime();
					if ( time < 0 ){
						time = 0;
						stateIds[i] = -1;
						effectToTimes[i] = 0;
						isEffectDisappear = true;
					}
					break;
				}
			}
		}
		return time;
	}
	
	/**
	 * Read-and-clear, so each expiry triggers one rebuild.
	 */
	public static boolean isEffectDisappear(){
		boolean isDis = isEffectDisappear;
		if ( isEffectDisappear ){
			isEffectDisappear = false;
		}
		return isDis;
	}
	/** 请求状态列表 */
	static void reqRoleStatusList(){
		// Export 1 records where the request came from before CpRole sends it.
		CpRole.setReqEnterExport(1);
		CpRole.reqRoleStateList();
	}
	
	/**
	 * The list is applied only while status 75 is shown with tab 2 selected in the main menu;
	 * otherwise the buffer is left unread, but the pending flag is always cleared.
	 */
	public static void reqRoleStatusListResult( String _bufferName ){
			// isMainMenu must also be true, so a sub-screen open over the status tab leaves the
			// cached list as it was.
			if ( PageMain.getStatus() == PageMain.STATUS_ROLE_NEW ){
				int idx = LablePanel.getSelectIdx("roleMainlablepanel");
				if ( idx == 2 ){
					if ( isMainMenu ){
						flushRoleStatusList( _bufferName );
						flushStateList();
					}
				 }
			}
		stateIsReq = false;
	}
	
	static void flushRoleStatusList( String _bufferName ){
		
		// Packet: a count byte, then per state an effect id (short), item type (byte), UTF
		// description, state id (long) and, only when that id is not -1, the remaining
		// milliseconds, stored as an absolute expiry. Then comes a special-state count byte, with
		// an open flag and a description for each.
		long curTime = PageMain.getCurTime();
		byte count = BaseIO.readByte( _bufferName );
		stateIds = new long[ count ];
		effectIds = new short[ count ];
		effectDecs = new String[ count ];
		effectToTimes = new long[ count ];
		itemActType = new byte[count];
		
		for ( int i = 0; i < count; i++ ){
			effectIds[i] = BaseIO.readShort( _bufferName );
			itemActType[i] = BaseIO.readByte( _bufferName );
			effectDecs[i] =  BaseIO.readUTF( _bufferName );
			stateIds[i] =  BaseIO.readLong( _bufferName );
			if ( stateIds[i] != -1 ){
				effectToTimes[i] = curTime + BaseIO.readLong( _bufferName );
			}
		}
		
		byte sepCount = BaseIO.readByte( _bufferName );
		isSepOpen = new boolean[ sepCount ];
		DrinationDec = new String[ sepCount ];
		// Special titles are fixed by position, and only open states keep their title and
		// description.
		String[] speTitle = new String[]{
				SentenceExtraction.getSentenceByTitle(245, "di_新手保护", null),
				SentenceExtraction.getSentenceByTitle(1816, "di_标题王者之师", null),
				SentenceExtraction.getSentenceByTitle(1807, "di_标题师徒加成", null),
		};
		
		for ( int i = 0; i < sepCount; i++ ){
			isSepOpen[i] = BaseIO.readBoolean( _bufferName );
			DrinationDec[i] = BaseIO.readUTF( _bufferName );
		}
		int sepTitleCount = 0;
		for ( int i = 0; i < isSepOpen.length; i++ ){
			if ( isSepOpen[i] ){
				sepTitleCount += 1;
			}
		}
		SpeStateDec = new String[ sepTitleCount ];
		SpeStateTitle = new String[ sepTitleCount ];
		for ( int i = 0,t = 0; i < isSepOpen.length; i++ ){
			if ( isSepOpen[i] ){
				SpeStateDec[ t ] = DrinationDec[i];
				SpeStateTitle[t] = speTitle[i];
				t += 1;
			}
		}
	}
	
	/**
	 * Packet layout: long, short, byte and int, each cast from the int arguments, sent as
	 * REQ_ROLE_STATUS_SET.
	 */
	public static void reqRoleStatusSet( int _index, int _stateId, int _itemType, int _itemId ){
		
		String _bufferName = "reqRoleStatusSet";
		BaseIO.openDos( _bufferName );
		BaseIO.writeLong( _bufferName , _index );
		BaseIO.writeShort( _bufferName, (short)_stateId );
		BaseIO.writeByte( _bufferName, (byte)_itemType );
		BaseIO.writeInt( _bufferName, _itemId );
		byte[] packetBuffer = BaseIO.dos2DataArray( _bufferName );
		BaseIO.closeDos( _bufferName );
		PacketBuffer.addSendPacket( PacketType.REQ_ROLE_STATUS_SET, packetBuffer );
	}
	
	public static void reqRoleStatusSetResult( String _bufferName ){
		// Reply: code, message, depot data, then a full status list that replaces the cache. Codes
		// 1, 2, 4, 5, -1 and -2 map to fixed sentences, and 6 shows the server message.
		byte code = BaseIO.readByte( _bufferName );
		String msg = BaseIO.readUTF( _bufferName );
		Depot.loadDepot( _bufferName );
		flushRoleStatusList( _bufferName );
		flushStateList();
		if ( code == 0 ){
			UtilAPI.setIsTip( false );
		} else {
			String str = "";
			if ( code == 1 ){//道具不足
				str = SentenceExtraction.getSentenceByTitle( 905, "di_提示道具不足", null );
			} else if ( code == 2 ){
				str = SentenceExtraction.getSentenceByTitle( 1830, "di_提示开启条件不足", null );
			} else if ( code == 4 ){
				str = SentenceExtraction.getSentenceByTitle( 1831, "di_提示开启失败", null );
			} else if ( code == 5 ){
				str = SentenceExtraction.getSentenceByTitle( 1129, "di_联网超时", null );
			} else if ( code == -1 ){//没有指定效果
				str = SentenceExtraction.getSentenceByTitle( 1832, "di_提示没有指定效果", null );
			} else if ( code == -2 ){//拥有状态替换失败
				str = SentenceExtraction.getSentenceByTitle( 1859, "di_提示拥有状态", null );
			} else if ( code == 6 ){
				str = msg;
			}
			UtilAPI.initNormalTip( str, 0 );
		}
	}
	public static short getMaxAchievement(){
		return MAX_ACHIEVEMENT;
	}
	
	/**
	 * Requests one category (1 to 4). Flag 0 asks by player id and 1 by nickname; both fields are
	 * sent either way.
	 */
	public static void reqAchievementList( byte _type, long _playerId, String _nickname ){
		
		String _bufferName = "reqAchievementList";
		BaseIO.openDos( _bufferName );
		BaseIO.writeByte( _bufferName , _type );
		if ( _nickname == null){
			BaseIO.writeByte( _bufferName, (byte)0 );
			BaseIO.writeLong( _bufferName, _playerId );
			BaseIO.writeUTF( _bufferName, "" );
		} else {
			BaseIO.writeByte( _bufferName, (byte)1 );
			BaseIO.writeLong( _bufferName, _playerId );
			BaseIO.writeUTF( _bufferName, _nickname);
		}
		byte[] packetBuffer = BaseIO.dos2DataArray( _bufferName );
		BaseIO.closeDos( _bufferName );
		PacketBuffer.addSendPacket( PacketType.REQ_HD_ACHIEVE_LIST , packetBuffer );
	}
	
	public static void respAchievementList( String _bufferName ){
		// Reply: own flag, show flag, totals, category (counted from 1 by the server), then per
		// achievement its id, status, name, progress, max, icon and titles text. Only own replies
		// change the show toggle.
		boolean _isOwn = BaseIO.readBoolean( _bufferName );
		boolean _temp = BaseIO.readBoolean( _bufferName );
		
		if(_isOwn){
			 ACHIEVE_SHOW = _temp;
		        if (ACHIEVE_SHOW)
		            isShowAchieve = 2;
		        else
		        	isShowAchieve = 1;
		}
		
		short _maxAchievement = BaseIO.readShort( _bufferName );
		short _doneAchievement = BaseIO.readShort( _bufferName );
		int _type = BaseIO.readByte( _bufferName );
		//服务器数据从1开始,本地从0开始
		_type--;
		
		short _achievementCount = BaseIO.readShort( _bufferName );
		long[] _achievementId = new long[ _achievementCount ];
		byte[] _achievementTitle = new byte[ _achievementCount ];
		String[] _achievementNames = new String[ _achievementCount ];
		long[] _progressValues = new long[ _achievementCount ];
		long[] _maxProgressValues = new long[ _achievementCount ];
		short[] _pics = new short[ _achievementCount ];
		String[] _achievementDecris = new String[ _achievementCount ];
		for ( int i = 0; i < _achievementCount; i++){
			_achievementId[i] = BaseIO.readLong( _bufferName );
			_achievementTitle[i] = BaseIO.readByte( _bufferName );
			_achievementNames[i] = BaseIO.readUTF( _bufferName );
			_progressValues[i] = BaseIO.readLong( _bufferName );
			_maxProgressValues[i] = BaseIO.readLong( _bufferName );
			_pics[i] = BaseIO.readShort( _bufferName );
			_achievementDecris[i] = BaseIO.readUTF( _bufferName );
		}
		
		isOwnSelf = _isOwn;
		if(_isOwn){
			if ( ACHIEVEMENT_ID == null ){
				ACHIEVEMENT_ID = new long[4][];	
				ACHIEVEMENT_NAME = new String[4][];
				ACHIEVEMENT_STATUS = new byte[4][];
				ACHIEVEMENT_PROGRESS = new long[4][];
				ACHIEVEMENT_MAXPROGRESS = new long[4][];
				ACHIEVEMENT_CONT = new String[4][];
				ACHIEVEMENT_ARMCONT = new String[4][];
				ACHIEVEMENT_AWORD = new String[4][];
				ACHIEVEMENT_TITLE = new String[4][];
				ACHIEVEMENT_ICON = new short[4][];
				ACHIEVEMENT_TITLES = new String[4][];
			}
			
			 MAX_ACHIEVEMENT = _maxAchievement;
		     DONE_ACHIEVEMENT = _doneAchievement;
			
			// The arrays are reallocated only when the count changes. Otherwise entries are merged
			// by id, so descriptions and rewards from detail replies are kept.
			boolean isSet = false;
			if (ACHIEVEMENT_ID[_type] == null || _achievementCount != ACHIEVEMENT_ID[_type].length ){
				ACHIEVEMENT_ID[_type] = new long[_achievementCount];
				ACHIEVEMENT_NAME[_type] = new String[_achievementCount];
	            ACHIEVEMENT_STATUS[_type] = new byte[_achievementCount];
	            ACHIEVEMENT_PROGRESS[_type] = new long[_achievementCount];
	            ACHIEVEMENT_MAXPROGRESS[_type] = new long[_achievementCount];
	            ACHIEVEMENT_CONT[_type] = new String[_achievementCount];
	            ACHIEVEMENT_ARMCONT[_type] = new String[_achievementCount];
	            ACHIEVEMENT_AWORD[_type] = new String[_achievementCount];
	            ACHIEVEMENT_TITLE[_type] = new String[_achievementCount];
	            ACHIEVEMENT_ICON[_type] = new short[_achievementCount];
	            ACHIEVEMENT_TITLES[_type] = new String[_achievementCount];
	            isSet = true;
			}
			
			for ( int i = 0; i < _achievementCount; i++ ){
				if ( isSet){
					ACHIEVEMENT_ID[_type][i] = _achievementId[i];
					ACHIEVEMENT_STATUS[_type][i] = _achievementTitle[i];
					ACHIEVEMENT_NAME[_type][i] = _achievementNames[i];
					ACHIEVEMENT_PROGRESS[_type][i] = _progressValues[i];
					ACHIEVEMENT_MAXPROGRESS[_type][i] = _maxProgressValues[i];
					ACHIEVEMENT_ICON[_type][i] = _pics[i];
					ACHIEVEMENT_TITLES[_type][i] = _achievementDecris[i];
				} else {
					for ( int j = 0; j < ACHIEVEMENT_ID[_type].length; j++){
						if ( _achievementId[i] == ACHIEVEMENT_ID[_type][j] ){
							ACHIEVEMENT_NAME[_type][j] = _achievementNames[i];
							ACHIEVEMENT_STATUS[_type][j] = _achievementTitle[i];
							ACHIEVEMENT_PROGRESS[_type][j] = _progressValues[i];
							ACHIEVEMENT_MAXPROGRESS[_type][j] = _maxProgressValues[i];
							ACHIEVEMENT_ICON[_type][j] = _pics[i];
							ACHIEVEMENT_TITLES[_type][j] = _achievementDecris[i];
							break;
						}
					}
				}
			}
			
		} else {
			
			if ( OTHERACHIEVEMENT_ID == null ){
				OTHERACHIEVEMENT_ID = new long[4][];	
				OTHERACHIEVEMENT_NAME = new String[4][];
				OTHERACHIEVEMENT_STATUS = new byte[4][];
				OTHERACHIEVEMENT_PROGRESS = new long[4][];
				OTHERACHIEVEMENT_MAXPROGRESS = new long[4][];
				OTHERACHIEVEMENT_CONT = new String[4][];
				OTHERACHIEVEMENT_ARMCONT = new String[4][];
				OTHERACHIEVEMENT_AWORD = new String[4][];
				OTHERACHIEVEMENT_TITLE = new String[4][];
				OTHERACHIEVEMENT_ICON = new short[4][];
				OTHERACHIEVEMENT_TITLES = new String[4][];
			}
			
			OTHERMAX_ACHIEVEMENT = _maxAchievement;
			OTHERDONE_ACHIEVEMENT = _doneAchievement;
			
			
			boolean isSet = false;
			if ( OTHERACHIEVEMENT_ID[_type] == null || _achievementCount != OTHERACHIEVEMENT_ID[_type].length ){
				OTHERACHIEVEMENT_ID[_type] = new long[_achievementCount];
				OTHERACHIEVEMENT_NAME[_type] = new String[_achievementCount];
	            OTHERACHIEVEMENT_STATUS[_type] = new byte[_achievementCount];
	            OTHERACHIEVEMENT_PROGRESS[_type] = new long[_achievementCount];
	            OTHERACHIEVEMENT_MAXPROGRESS[_type] = new long[_achievementCount];
	            OTHERACHIEVEMENT_CONT[_type] = new String[_achievementCount];
	            OTHERACHIEVEMENT_ARMCONT[_type] = new String[_achievementCount];
	            OTHERACHIEVEMENT_AWORD[_type] = new String[_achievementCount];
	            OTHERACHIEVEMENT_TITLE[_type] = new String[_achievementCount];
	            OTHERACHIEVEMENT_ICON[_type] = new short[_achievementCount];
	            OTHERACHIEVEMENT_TITLES[_type] = new String[_achievementCount];
	            isSet = true;
			}
			
			for ( int i = 0; i < _achievementCount; i++ ){
				if ( isSet){
					OTHERACHIEVEMENT_ID[_type][i] = _achievementId[i];
					OTHERACHIEVEMENT_STATUS[_type][i] = _achievementTitle[i];
					OTHERACHIEVEMENT_NAME[_type][i] = _achievementNames[i];
					OTHERACHIEVEMENT_PROGRESS[_type][i] = _progressValues[i];
					OTHERACHIEVEMENT_MAXPROGRESS[_type][i] = _maxProgressValues[i];
					OTHERACHIEVEMENT_ICON[_type][i] = _pics[i];
					OTHERACHIEVEMENT_TITLES[_type][ i ] = _achievementDecris[i];
				} else {
					for ( int j = 0; j < OTHERACHIEVEMENT_ID[_type].length; j++){
						if ( _achievementId[i] == OTHERACHIEVEMENT_ID[_type][j] ){
							OTHERACHIEVEMENT_NAME[_type][j] = _achievementNames[i];
							OTHERACHIEVEMENT_STATUS[_type][j] = _achievementTitle[i];
							OTHERACHIEVEMENT_PROGRESS[_type][j] = _progressValues[i];
							OTHERACHIEVEMENT_MAXPROGRESS[_type][j] = _maxProgressValues[i];
							OTHERACHIEVEMENT_ICON[_type][j] = _pics[i];
							OTHERACHIEVEMENT_TITLES[_type][j] = _achievementDecris[i];
							break;
						}
					}
				}
			}
			
		}
		
		// When the reply is for the open category the grid is rebuilt. After setLableTab it jumps
		// to the page holding the first new achievement; index 13 with 8 per page gives page 2.
		if ( mainLableIdx == 3 ){
			if(_type == lableTab_Idx) {
				initCallGroup( AchieveGroup[lableTab_Idx], RoleMainTab[0], RoleMainTab[1], RoleMainTab[2], RoleMainTab[3], (short)8087, ACHIEVEMENT_ID[_type].length );
				if(isNewFinishAchieve) {
					isNewFinishAchieve = false;
					if(MineAchieve.newDoneAchieveIds != null) {
						int tempIdx = valneRen.game.UtilAPI.getExitGroupIdx(MineAchieve.newDoneAchieveIds[0], _achievementId);
						if(tempIdx != -1) {
							int showPage = tempIdx / CurPageShow + 1;
							CurCallPage = (byte) showPage;
							ChoosePage(showPage, AchieveGroup[_type]);
						}
					}
				}
			}
		}
	}
	public static void setNickNameExport( int _value ){
		NickNameExport = _value;
	}
	
	static int getNickNameExport(){
		return NickNameExport;
	}
	
	/**
	 * Same request layout as reqAchievementList, without the category byte.
	 */
	public static void reqNicknameList( long _playerId, String _nickname ){
		
		String _bufferName = "reqNicknameList";
		BaseIO.openDos( _bufferName );
		if ( _nickname == null){
			BaseIO.writeByte( _bufferName, (byte)0 );
			BaseIO.writeLong( _bufferName, _playerId );
			BaseIO.writeUTF( _bufferName, "" );
		} else {
			BaseIO.writeByte( _bufferName, (byte)1 );
			BaseIO.writeLong( _bufferName, _playerId );
			BaseIO.writeUTF( _bufferName, _nickname);
		}
		byte[] packetBuffer = BaseIO.dos2DataArray( _bufferName );
		BaseIO.closeDos( _bufferName );
		PacketBuffer.addSendPacket( PacketType.REQ_HD_CALL_TITLELIST , packetBuffer );
	}

/**
 * 和角色相关的管理类
 */
	static short[] RoleMainTab;

	/**
	 * 响应称号列表（自己的或他人的）
	 */
	public static void respNicknameList(String packetName) {
		// Reply: own flag, max, id and title in use, then per nickname its id, quality, title,
		// bonus, content, effect flag, icon, remaining time, type and gain ways. NICKNAMEFINISH
		// counts the nicknames that can take effect.
		UtilAPI.setIsTip(false);
		NICKNAMEFINISH = 0;
		boolean isOwn = BaseIO.readBoolean(packetName);
		short maxNickname = BaseIO.readShort(packetName);
		long usingId = BaseIO.readLong(packetName);
		String usingName = BaseIO.readUTF(packetName);
		short count = BaseIO.readShort(packetName);
		long[] ids = new long[count];
		String[] titles = new String[count];
		byte[] qualities = new byte[count];
		String[] achieves = new String[count];
		String[] durations = new String[count];
		String[] conts = new String[count];
		boolean[] canEffects = new boolean[count];
		long[] remainTimes = new long[count];
		short[] icons = new short[count];
		boolean[] needActs = new boolean[count];
		byte[] types = new byte[count];
		String[] gainWays = new String[count];
		for (int i = 0; i < count; i++) {
			ids[i] = BaseIO.readLong(packetName);
			qualities[i] = BaseIO.readByte(packetName);
			titles[i] = BaseIO.readUTF(packetName);
			achieves[i] = BaseIO.readUTF(packetName);
			durations[i] = BaseIO.readUTF(packetName);
			conts[i] = BaseIO.readUTF(packetName);
			canEffects[i] = BaseIO.readBoolean(packetName);
			icons[i] = BaseIO.readShort(packetName);
			remainTimes[i] = BaseIO.readLong(packetName);
			// The remaining time of the title in use is taken from its own entry.
			if (usingId == ids[i]) {
				USING_NICK_REMAINTM = remainTimes[i];
			}
			byte type = BaseIO.readByte(packetName);
			String gainWay = BaseIO.readUTF(packetName);
			types[i] = type;
			// 类型为1的称号不需要激活
			if (type == 1) {
				needActs[i] = false;
			} else {
				needActs[i] = true;
			}
			gainWays[i] = gainWay;
			if (canEffects[i]) {
				NICKNAMEFINISH++;
			}
		}
		// Own replies also store the gain ways in OTHERNICKNAME_GAINWAYS, which the nickname
		// detail reads.
		isOwnCall = isOwn;
		if (isOwn) {
			MAX_NICKNAME = maxNickname;
			USING_ID = usingId;
			USING_NICKNAMES = usingName;
			NICKNAME_ID = ids;
			NICKNAME_TILE = titles;
			NICKNAME_QUANLITY = qualities;
			NICKNAME_Achieve = achieves;
			NICKNAME_DRENATION = durations;
			NICKNAME_CONT = conts;
			NICKNAME_CANEFFECT = canEffects;
			NICKNAME_ICON = icons;
			NICKNAME_REMAINTM = remainTimes;
			NICKNAME_ISNEEDACT = needActs;
			NICKNAME_TYPES = types;
			OTHERNICKNAME_GAINWAYS = gainWays;
		} else {
			OTHERMAX_NICKNAME = maxNickname;
			OTHERUSING_ID = usingId;
			OTHERUSING_NICKNAMES = usingName;
			OTHERNICKNAME_ID = ids;
			OTHERNICKNAME_TILE = titles;
			OTHERNICKNAME_QUANLITY = qualities;
			OTHERNICKNAME_Achieve = achieves;
			OTHERNICKNAME_DRENATION = durations;
			OTHERNICKNAME_CONT = conts;
			OTHERNICKNAME_CANEFFECT = canEffects;
			OTHERNICKNAME_ICON = icons;
		}
		// Export 1 opens the nickname of the selected achievement's title; export 0 rebuilds the
		// grid.
		if (getNickNameExport() == 1) {
			MainCallList_idx = valneRen.game.UtilAPI.getStrExitGroupIdx(
					ACHIEVEMENT_TITLE[lableTab_Idx][AchieveChooseSel], NICKNAME_TILE);
			setAchieveStatus(2);
			initAchieveDetail(new StringBuffer().append(NICKNAME_DRENATION[MainCallList_idx]).append("\n ")
					.append("\n ").append(NICKNAME_CONT[MainCallList_idx]).toString(), 0);
			AchieveStatus = 2;
		} else if (getNickNameExport() == 0) {
			initCallGroup(callComGroup, RoleMainTab[0], RoleMainTab[1], RoleMainTab[2], RoleMainTab[3],
					(short) 8087, NICKNAME_ID.length);
		}
	}

	/**
	 * 请求成就内容
	 */
	public static void reqAchievementCont(byte type, long achieveId, short tab) {
		// Sends the category, the achievement id and the full-array index.
		String dosName = "reqAchievementCont";
		BaseIO.openDos(dosName);
		BaseIO.writeByte(dosName, type);
		BaseIO.writeLong(dosName, achieveId);
		BaseIO.writeShort(dosName, tab);
		byte[] content = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		PacketBuffer.addSendPacket(PacketType.REQ_HD_ACHIEVE_DETAIL, content);
	}

	/**
	 * Updates the matching entry. One long is read and dropped, and a "<br/>"-separated reward is
	 * joined with "、", so "A<br/>B" becomes "A、B". Non-touch platforms reopen the detail with the
	 * new text.
	 */
	public static void respAchievementCont(String packetName) {
		UtilAPI.setIsTip(false);
		byte result = BaseIO.readByte(packetName);
		long achieveId = BaseIO.readLong(packetName);
		byte tab = (byte) (BaseIO.readByte(packetName) - 1);
		if (result == 0) {
			byte status = BaseIO.readByte(packetName);
			long progress = BaseIO.readLong(packetName);
			long maxProgress = BaseIO.readLong(packetName);
			String cont = BaseIO.readUTF(packetName);
			String armCont = BaseIO.readUTF(packetName);
			BaseIO.readLong(packetName);
			String title = BaseIO.readUTF(packetName);
			String award = BaseIO.readUTF(packetName);
			for (int i = 0; i < ACHIEVEMENT_ID[tab].length; i++) {
				if (ACHIEVEMENT_ID[tab][i] >= 0L && ACHIEVEMENT_ID[tab][i] == achieveId) {
					ACHIEVEMENT_STATUS[tab][i] = status;
					ACHIEVEMENT_PROGRESS[tab][i] = progress;
					ACHIEVEMENT_MAXPROGRESS[tab][i] = maxProgress;
					ACHIEVEMENT_CONT[tab][i] = cont;
					ACHIEVEMENT_ARMCONT[tab][i] = armCont;
					// 把换行分隔的奖励改为顿号连接
					String[] parts = ExtAPI.split(award, "<br/>");
					if (parts.length > 1) {
						award = "";
						for (int j = 0; j < parts.length; j++) {
							award = new StringBuffer().append(award).append(parts[j]).toString();
							if (j < parts.length - 1) {
								award = new StringBuffer().append(award).append("\u3001").toString();
							}
						}
					}
					ACHIEVEMENT_AWORD[tab][i] = award;
					ACHIEVEMENT_TITLE[tab][i] = title;
				}
			}
			if (BaseExt.getCurPatForm() != 4 && BaseExt.getCurPatForm() != 3) {
				chooseAchievePhone(linshiIdx);
			}
		}
	}

	/**
	 * The packet has an empty body; the reply carries the resulting toggle state.
	 */
	public static void reqAchieveShowCtrl() {
		PacketBuffer.addSendPacket(PacketType.REQ_HD_ACHIEVE_SHOWCTRL, new byte[0]);
	}

	/**
	 * Result 1 is success, and the tip names the new state; other results show the server text.
	 */
	public static void respAchieveShowCtrl(String packetName) {
		UtilAPI.setIsTip(false);
		byte result = BaseIO.readByte(packetName);
		String info = BaseIO.readUTF(packetName);
		if (BaseIO.readBoolean(packetName)) {
			isShowAchieve = 2;
		} else {
			isShowAchieve = 1;
		}
		if (result == 1) {
			valneRen.game.UtilAPI.initColorArrayFontTip(isShowAchieve == 1
					? SentenceExtraction.getSentenceByTitle(2454, "di_\u9690\u85cf\u6210\u529f", null)
					: SentenceExtraction.getSentenceByTitle(2455, "di_\u5c55\u793a\u6210\u529f", null), 1);
		} else {
			valneRen.game.UtilAPI.initColorArrayFontTip(info, 1);
		}
	}

	/**
	 * 请求激活称号
	 */
	public static void reqActivationNickname(long nicknameId) {
		// The body is just the nickname id.
		String dosName = "activationNickname";
		BaseIO.openDos(dosName);
		BaseIO.writeLong(dosName, nicknameId);
		byte[] content = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		PacketBuffer.addSendPacket(PacketType.REQ_HD_ACTIVATION_TITLE, content);
	}

	/**
	 * Code -2 means the title limit: the reply lists titles with cooldowns, each with an absolute
	 * end time and gold, summed into ALLGold. Code 0 updates the title in use from the slot picked
	 * in the same way the platform picked it.
	 */
	public static void respActivationNickname(String packetName) {
		ALLGold = 0L;
		UtilAPI.setIsTip(false);
		byte result = BaseIO.readByte(packetName);
		String info = BaseIO.readUTF(packetName);
		if (result == -2) {
			long curTime = PageMain.getCurTime();
			byte count = BaseIO.readByte(packetName);
			long[] ids = new long[count];
			long[] remainTimes = new long[count];
			RemainTime = new long[count];
			String[] names = new String[count];
			Gold = new long[count];
			CoolId = new long[count];
			for (int i = 0; i < count; i++) {
				ids[i] = BaseIO.readLong(packetName);
				names[i] = BaseIO.readUTF(packetName);
				remainTimes[i] = BaseIO.readLong(packetName);
				// Remaining time is turned into an absolute end time by adding the current time.
				remainTimes[i] += curTime;
				Gold[i] = BaseIO.readLong(packetName);
				ALLGold += Gold[i];
			}
			RemainTime = remainTimes;
			CoolName = names;
			CoolId = ids;
		} else if (result == 0) {
			if (BaseExt.getCurPatForm() != 4 && BaseExt.getCurPatForm() != 3) {
				USING_NICKNAMES = NICKNAME_TILE[MainCallList_idx];
				USING_NICK_REMAINTM = NICKNAME_REMAINTM[MainCallList_idx];
			} else {
				USING_NICKNAMES = NICKNAME_TILE[(CurCallPage - 1) * PageShow + linshiIdx];
				USING_NICK_REMAINTM = NICKNAME_REMAINTM[(CurCallPage - 1) * PageShow + linshiIdx];
			}
			valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2433,
					"di_\u79f0\u53f7\u6fc0\u6d3b\u6210\u529f", null), 1);
		} else {
			valneRen.game.UtilAPI.initColorArrayFontTip(info, 1);
		}
		BaseRes.clearSprite("chenhaozhuanhuan", true);
	}

	/**
	 * 请求领取成就奖励
	 */
	static void reqGainAward(long achieveId, String extra) {
		// A flag byte says whether the extra string follows.
		String dosName = "reqGainAward";
		BaseIO.openDos(dosName);
		BaseIO.writeLong(dosName, achieveId);
		BaseIO.writeByte(dosName, (byte) (extra != null ? 1 : 0));
		if (extra != null) {
			BaseIO.writeUTF(dosName, extra);
		}
		byte[] content = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		PacketBuffer.addSendPacket(PacketType.REQ_HD_ACHIEVE_AWARD, content);
	}

	/**
	 * Task data comes before the result-dependent fields, and the message comes last. Success
	 * marks the current slot as status 3 and returns to the grid.
	 */
	public static void respGainAward(String packetName) {
		byte result = BaseIO.readByte(packetName);
		TaskManage.loadTask(packetName);
		if (result == 0) {
			Role.setLevel(BaseIO.readByte(packetName));
			Role.setHonorPoint(BaseIO.readLong(packetName));
			Role.setCoin(BaseIO.readLong(packetName));
			Role.setFood(BaseIO.readLong(packetName));
			Depot.loadDepot(packetName);
		}
		String info = BaseIO.readUTF(packetName);
		if (result == 0) {
			ACHIEVEMENT_STATUS[lableTab_Idx][(CurCallPage - 1) * PageShow + linshiIdx] = 3;
			info = new StringBuffer()
					.append(SentenceExtraction.getSentenceByTitle(1930, "di_\u6807\u9898\u9886\u53d6\u6210\u529f",
							null)).append("!\n").append(info).toString();
		}
		UtilAPI.initNormalTip(info, 1);
		AchieveStatus = 1;
	}

	/**
	 * 请求国家俸禄，reqType为0时只查询
	 */
	public static void reqCountryGetSubsidy(int reqType) {
		// 0 only queries and 1 claims; the type is kept so the reply parser knows which layout
		// follows.
		RoleManager.reqType = reqType;
		String dosName = "reqCountryGetSubsidy";
		BaseIO.openDos(dosName);
		BaseIO.writeByte(dosName, (byte) reqType);
		byte[] content = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		PacketBuffer.addSendPacket(PacketType.REQ_HD_GAINSALARY, content);
	}

	/**
	 * Query reply: claimed flag, a skipped byte, coin and food. The salary counts as claimable
	 * only for duty type below 4 when not yet claimed; otherwise the amounts are zeroed. Claim
	 * reply: two skipped bytes, message, new coin and food, then today's country data.
	 */
	public static void reqCountryGetSalaryResult(String packetName) {
		if (reqType == 0) {
			boolean alreadyGot = BaseIO.readBoolean(packetName);
			BaseIO.readByte(packetName);
			saLaryCoin = BaseIO.readLong(packetName);
			saLaryFood = BaseIO.readLong(packetName);
			if (alreadyGot) {
				isAlredyGet = 1;
			} else {
				isAlredyGet = 2;
			}
			if (Role.getCountryDutytype() < 4 && isAlredyGet == 2) {
				isCanGainSalay = true;
			} else {
				saLaryCoin = 0L;
				saLaryFood = 0L;
				isCanGainSalay = false;
			}
			GameManager.choseIsEveryDay(Role.getId(), BaseUtil.getCurTime(), isCanGainSalay, isCanGainSalay);
			UIHandler.setIsEveryDay(isCanGainSalay);
		} else {
			isAlredyGet = 1;
			saLaryCoin = 0L;
			saLaryFood = 0L;
			BaseIO.readByte(packetName);
			BaseIO.readByte(packetName);
			String info = BaseIO.readUTF(packetName);
			Role.setCoin(BaseIO.readLong(packetName));
			Role.setFood(BaseIO.readLong(packetName));
			UtilAPI.initNormalTip(info, 1);
			Country.flushTodayInfo(packetName);
		}
		isReqSalay = false;
	}

	/**
	 * 请求更换头像
	 */
	public static void reqRoleReChangeHead(byte headIdx) {
		// Records the request time and clears the response time so that runChangeHeadMain waits
		// for a new reply.
		ReChangeHeadReqTime = BaseUtil.getCurTime();
		ReChangeHeadRespTime = -1L;
		String dosName = "REQ_ROLE_MODIFY_HEAD";
		BaseIO.openDos(dosName);
		BaseIO.writeByte(dosName, headIdx);
		byte[] content = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		PacketBuffer.addSendPacket(PacketType.REQ_ROLE_MODIFY_HEAD, content);
	}

	public static void reqRoleReChangeHeadResult(String packetName) {
		// Result 0 carries a byte and then the new head index; any result shows the server
		// message.
		ReChangeHeadRespTime = BaseUtil.getCurTime();
		ReChangeHeadReqTime = -1L;
		valneRen.game.UtilAPI.setIsTip(false);
		byte result = BaseIO.readByte(packetName);
		ReChangeHeadResult = result;
		String info = BaseIO.readUTF(packetName);
		if (result == 0) {
			BaseIO.readByte(packetName);
			Role.setHeadIdx(BaseIO.readShort(packetName));
		}
		valneRen.game.UtilAPI.initColorArrayFontTip(info, 1);
	}
}
