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

public class RoleManager {

    /**
     * 界面状态
     */
    static byte STATUS;
    static final byte STATUS_MAIN = 1;
    static final byte STATUS_POPMENU = 2;
    static final byte STATUS_STATUSBUY = 3;
    static final byte STATUS_TIPSTATUS = 4;
    static final byte STATUS_DRENATION = 5;
    static final byte STATUS_CALLSUCCESSSPRITE = 6;
    static final byte STATUS_INTERNAL_POP = 7;
    static final byte STATUS_COMMANDER_DRENATION = 8;
    static byte PopExport = 0;

    static String roleLablePanel = "roleMainlablepanel";
    static String roleInfoPanelCommand = "roleInfoPanelCommandList";
    static String roleAchieveCommand = "roleachievecommand";
    static String roleAchievePage = "roleachievepage";
    static String roleCallCommand = "roleCallcommand";

    static short[] RoleMainTab;

    static int mainLableIdx;

    static int LableTab_H;
    static int MainLineSpace;
    static int MainPanel_H = 400;
    static int MainPanel_W = 480;

    public static boolean isMainMenu;

    static int mainTabButtonH;

    public static byte statusInfo;
    static final byte statusInfoMain = 1;
    static final byte statusInfoResource = 2;
    public static final byte statusInfoOffice = 3;
    static byte statusSelfCity = 4;
    static byte statusChooseHead = 5;
    private static int changeHead_status;
    private static int changeHead_statusMain;
    private static int changeHead_statusReq;
    private static short[][] changeHeadBtnPoss;
    private static short[] changeHeadIcons;
    private static byte[] changeHeadIdxs;
    private static int changeHeadW;
    private static int changeHeadH;
    private static int changeHeadSelect;
    private static int changeHeadMainIdx;
    private static short[] changeHeadReturn;

    static String comlistPopMenu = "comlistpopmenu";

    static String[] comPopMenu; //弹出菜单的控件字符串
    static int popMenu_x;
    static int popMenu_y;
    static int popMenu_w;
    static int popMenu_h;

    static int RoleLineSpace;
    static int RoleLineSpace_X;
    static int PanelBox_H;
    static short[] roleMainInfoBox;
    static short[] RoleInfoBox;
    static boolean isReqSalay = false;
    static boolean isCanGainSalay;
    static final String CmdList_Trends = "CmdList_Trends";

    static int soldier;
    static int woundSoldiers;

    static int sdudyQ = 0;
    static int studyQMAX = 0;
    static int armsAllNum = 0;
    static boolean IsShowTrendsMsg;
    static int NowShowTrendsType;
    static int ItemlistSelectIdx;
    static long GainSalaySpreate;
    static long AchieveTabSpreate;
    static long CallTabSpreate; // 召唤令的tab获取字符串的计时间隔
    static int AchieveSpace_X; // 成就界面的输入框与分数的距离
    static int AchieveInput_W;
    static int AchieveInput_H;
    static String AchieveComGroup = "achievecomgroup";
    static String AchieveGroupWorld = "achievegroupbody";

    static String Achievefamily = "achievefamily";
    static String Achievecountry = "achievecountry";

    static int lableTab_Idx; //teb 选项idx
    static String[] AchieveGroup;

    public static boolean[] TabSprite = new boolean[]{true, true};
    static boolean isCallTabChange = false;
    static int[] FontColor = new int[]{0x70c0, 0xb050, 0xffc000, 0xa000ff, 0xdbdbdb};
    static boolean isNewFinishAchieve = false;

    /**
     * 成就界面使用的常量
     */
    static byte AchieveStatus;
    static final byte AchieveStatusMain = 1;
    static final byte AchieveStatusDetail = 2;
    /**
     * 召唤令使用的常量
     */
    static String callComlist = "callcomlist";
    static String callComGroup = "callcomgroup";

    static short[] CallNamePos;
    static short[] CallComNamePos;
    static int pageCall;
    static int activityCall_X, activityCall_Y;
    static byte callStatus;
    static final byte callStatusMain = 0;
    static final byte callStatusDetail = 1;
    static final byte callStatusRule = 2;
    static byte CallPageNum; // 召唤称呼的总页数
    static byte CurCallPage = 1; // 召唤称呼的当前页数,最小是1页
    static int PageShow; // listbox的行数
    static int CurPageShow;
    static int RowLengh; // listbox里面的一行的数量
    static int ListLengh;
    static int finalPageNum;
    static int iconBakCall_W;
    static int iconBakCall_H;
    static String Callinput = "callinputname";
    static String CallinputText = "callinputtext";
    static boolean linshiTest;
    static int linshiIdx;

    static String SusPendStr = "";

    static int initCommanNum;
    static String RoleStateComm = "rolestatecomm";
    static String[] RoleStateCommmndName;
    static int[] RoleStateBToINum;
    static boolean stateIsReq;
    static int panel;

    static byte RoleStateType;
    public static byte stateChargeType;
    public static int itemlistRolestate;
    static int statusNum;
    public static int ItemStateLength;

    static int AchieveDetailStatus; //成就详细界面的状态
    static int DetailState;
    static int AchieveBox_h;
    static String ReceiveReturn = "achirecivereturn";
    static String ReceiveCom = "AchireceiveCom";
    static String AchievePanel = "achievePaneldetail";
    static String AchieveInfoPanel = "achieveInfoPanel";
    static String CallConditionInfoPanel = "CallConditionInfoPanel";
    static int BW = UIHandler.OBW, BW2 = UIHandler.OBW2, BH = UIHandler.OBH; //成就图标的宽度,成就图标的长度

    static int AchieveChooseSel;
    static int AchiDetail_Idx; //成就的详细idx
    static String ReceiveInfo = "";
    static int MainCallList_idx;
    static int[] callDetailConditionPos;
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

    private static int tabInternal_selectIndex = -1;

    private static String[] INTERNA_NAMES = new String[]{"户部", "吏部", "礼部", "兵部", "工部", "刑部"};

    private static boolean isReqInternalBaseInfo = false;
    private static int tabCommander_selectIndex = 0;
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
    static String[] DrinationDec;
    static String[] SpeStateDec;
    static String[] SpeStateTitle;

    static boolean isEffectDisappear = false;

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
    public static short MAX_ACHIEVEMENT; //成就数量
    public static short DONE_ACHIEVEMENT; //完成的成就数量

    public final static byte ACHIEVEMENT_KING = 4; //类别总数
    public static long[][] ACHIEVEMENT_ID; //成就index
    public static String[][] ACHIEVEMENT_NAME; //成就名称
    public static byte[][] ACHIEVEMENT_STATUS; //成就是否达成
    public static long[][] ACHIEVEMENT_PROGRESS; //当前成就进度
    public static long[][] ACHIEVEMENT_MAXPROGRESS; //目标成就进度
    public static String[][] ACHIEVEMENT_CONT; //成就描述
    public static String[][] ACHIEVEMENT_ARMCONT;
    public static String[][] ACHIEVEMENT_AWORD; //成就奖励
    public static String[][] ACHIEVEMENT_TITLE; //成就奖励称呼
    public static short[][] ACHIEVEMENT_ICON; //成就icon
    public static String[][] ACHIEVEMENT_TITLES;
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
    public static boolean isOwnSelf;

    /**
     * 称呼相关数据
     */
    public static short MAX_NICKNAME = 0; //可以获得的称呼数量
    public static short MAX_SHOWNICKNAME = 0; //可以获得的称呼数量

    public static long USING_ID; //正使用的称呼
    public static String USING_NICKNAMES = "";
    public static long USING_NICK_REMAINTM = -1;
    public static long[] NICKNAME_ID; //id
    public static byte[] NICKNAME_QUANLITY; //品阶
    public static String[] NICKNAME_TILE; //名称
    public static String[] NICKNAME_Achieve; //获取成就
    public static String[] NICKNAME_CONT;  //描述
    public static String[] NICKNAME_DRENATION; //加成描述
    public static boolean[] NICKNAME_CANEFFECT; //是否可以加成
    public static long[] NICKNAME_REMAINTM; //称号剩余时间
    public static boolean[] NICKNAME_ISNEEDACT;
    public static byte[] NICKNAME_TYPES;

    public static int NICKNAMEFINISH; //达成称号的数量
    public static short[] NICKNAME_ICON; //成就icon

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

    public static boolean isOwnCall;

    public static int reqIsCallList = 0;//是否要重新请求召唤的National name  0 初始化  1 本国  -1 非本国

    static int NickNameExport; //记录创建画面前的界面  0  jianjiu  1 cangjing  2 renwu
    static byte isShowAchieve;
    public static final int ACTIVATIONRESULT_TITLELIMIT = -2; //达到称号数量上限

    public static long ALLGold;

    public static long[] Gold;
    public static String[] CoolName; //冷却名称
    public static long[] CoolId; //冷却名称的id集合

    static long[] RemainTime; //剩余时间集合

    static int reqType; //单击激活还是批量激活标志
    static byte isAlredyGet = 0; // 0 是可领, 1 是已领
    static long saLaryCoin;
    static long saLaryFood;

    static byte ReChangeHeadResult = -1; // 1 头像更换成功， 0 给别人修改成功
    static long ReChangeHeadReqTime = -1;
    static long ReChangeHeadRespTime = -1;

    /**
     * This resets controls and cached role data before entering, so a fresh STATUS_MAIN never
     * reads data left over from an earlier visit.
     */
    public static void init() {
        // destroy() runs before destroyRoleData(), so the controls are removed before the arrays
        // they point into are cleared.
        destroy();
        destroyRoleData();
        STATUS = STATUS_MAIN;
        initMainMenu();
        UtilAPI.setIsTip(false);
        GameManager.isEnterRole = true;
    }

    /**
     * Only the id and title arrays are cleared. The code that fills these arrays can use null as
     * the sign to request them again.
     */
    public static void destroyRoleData() {

        RoleManager.NICKNAME_ID = null;
        RoleManager.NICKNAME_TILE = null;
        RoleManager.ACHIEVEMENT_ID = null;
        RoleManager.ACHIEVEMENT_NAME = null;
        destroyStates();
    }

    public static int run() {
        // Open tips take priority over the screen state, so none of the STATUS branches run while
        // a tip is showing. The gameHD tip is checked first, then the game package tip.
        if (UtilAPI.isTip()) {
            if (UtilAPI.runComTip() >= 0) {
                UtilAPI.setIsTip(false);
            }
        } else if (valneRen.game.UtilAPI.isTip()) {
            if (valneRen.game.UtilAPI.runComTip() == 0) {
                // This clears the gameHD flag rather than the game package tip that was just run,
                // and it only does so when that tip returns exactly 0.
                UtilAPI.isTip = false;
            }
        } else if (STATUS == STATUS_MAIN) {
            // runMainMenu returns 0 to leave the role screen, and 0 is passed up. It returns 10 to
            // open the internal-affairs popup. Any other value keeps the main menu.
            int runMainMenu = runMainMenu();
            if (runMainMenu == 0) {
                return 0;
            } else if (runMainMenu == 10) {
                STATUS = STATUS_INTERNAL_POP;
            }
        } else if (STATUS == STATUS_POPMENU) {
            int runPopMenu = UtilAPI.runPopMenu(comlistPopMenu);
            // -2 and 2 both close the popup with no action. Any value not handled here returns -1
            // right away, so the popup stays open.
            if (runPopMenu == -2) {
                STATUS = STATUS_MAIN;
            } else if (runPopMenu == 0) {
                STATUS = STATUS_MAIN;
                // The meaning of popup command 0 depends on which main tab opened the menu: 4 is
                // the call title, 3 is the achievement award, and 2 is the role state.
                if (mainLableIdx == 4) //召唤的称呼使用命令
                {
                    // The sprite is cleared before it is created again, so tapping repeatedly
                    // restarts the animation instead of stacking copies.
                    BaseRes.clearSprite("chenhaozhuanhuan", true);
                    BaseRes.newSprite("chenhaozhuanhuan", 8791,
                            activityCall_X + BaseRes.getResWidth(8791, 0) / 5,
                            activityCall_Y + BaseRes.getResHeight(8791, 0) * 5 / 6);
                    BaseRes.playSprite("chenhaozhuanhuan", 0, 1);
                } else if (mainLableIdx == 3) //领取成就奖励
                {
                    // The flat index is (CurCallPage - 1) * PageShow + linshiIdx. CurCallPage
                    // starts at 1, so with PageShow 5 the third row of page 2 is (2 - 1) * 5 + 2 =
                    // 7.
                    reqGainAward(RoleManager.ACHIEVEMENT_ID[lableTab_Idx][(CurCallPage - 1) * PageShow
                            + linshiIdx], null);
                    UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(2416, "di_领取奖励中", null));
                } else if (mainLableIdx == 2) // 状态使用命令
                {
                    if (RoleStateType == 0) {
                        stateChargeType = 0;
                        // The state list shows the SpeStateTitle rows first and the item-backed
                        // states after them. Subtracting SpeStateTitle.length turns a list index
                        // into an index of itemActType, so with 3 special rows, list index 4 reads
                        // itemActType[1].
                        FiefManager.initProp(itemActType[itemlistRolestate - SpeStateTitle.length], 4418);
                        STATUS = STATUS_STATUSBUY;

                    } else if (RoleStateType == 1) {
                        stateChargeType = 0;
                        FiefManager.initProp(itemActType[itemlistRolestate - SpeStateTitle.length], 4418);
                        STATUS = STATUS_STATUSBUY;

                    } else if (RoleStateType == 3) {

                        UIHandler.isDrawAlph = true;
                        // 8313 is the default illustration. The special state title is matched
                        // against localized sentences to choose another image, so changing those
                        // sentence ids changes which image is shown.
                        int image = 8313;
                        // SpeStateTitle is indexed here with the raw list index, with no offset.
                        // RoleStateType 3 therefore applies to the special rows at the head of the
                        // list.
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
                // Popup command 1 only acts on the state tab. On other tabs the status stays
                // STATUS_POPMENU.
                if (mainLableIdx == 2) {
                    if (RoleStateType == 1) {
                        // This goes to STATUS_TIPSTATUS, where answer 0 of the tip sends the
                        // cancel request. The tip text uses the same offset index into effectIds
                        // and effectDecs that the cancel request later uses on stateIds.
                        STATUS = STATUS_TIPSTATUS;
                        UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(1826, "re_提示取消状态",
                                new String[][]{{"时间", UtilAPI.secondToClockType(getEffectRemainTime(
                                            RoleManager.effectIds[ItemList.getSelectIdx("roleStatusList")-
                                                    RoleManager.SpeStateTitle.length])/1000)}, {"状态名",
                                    RoleManager.effectDecs[ItemList.getSelectIdx("roleStatusList")-
                                            RoleManager.SpeStateTitle.length]}}), 0);
                        // This clears the gameHD tip flag right after initNormalTip, so run() does
                        // not take its first branch while STATUS_TIPSTATUS drives the tip through
                        // runComTip.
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
            // Any nonzero result from the prop screen is passed up, and this state stays in place.
            // Only 0 falls through to the reset below.
            int runProp = FiefManager.runProp();
            if (runProp != 0) {
                return runProp;
            }

            STATUS = STATUS_MAIN;
            // The cached states and list rows are dropped before the list is requested again. The
            // next draw then does not index stateIds with an old selection.
            stateIds = null;
            ItemList.delAllItem("roleStatusList");

            CommandList.destroy(RoleManager.RoleStateComm, true);
            RoleManager.reqRoleStatusList();
        } else if (STATUS == STATUS_TIPSTATUS) {
            int runComTip = UtilAPI.runComTip();
            // Answer 0 confirms the cancel. stateChargeType is set to 1 before the request, so the
            // value sent differs from the 0 used for a purchase.
            if (runComTip == 0) {
                stateChargeType = 1;
                UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(1806, "di_标题取消状态", null));
                // stateIds is long and is cast to int for the request, so ids above the int range
                // wrap. The list is requested again right away without waiting for the set result.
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
            int runIllu = UIHandler.runIllu();
            if (runIllu != 0) {
                return runIllu;
            }
            STATUS = STATUS_MAIN;
        } else if (STATUS == STATUS_INTERNAL_POP) {
            if (runInternalPop() == 0) {
                STATUS = STATUS_MAIN;
            }
        } else if (STATUS == STATUS_COMMANDER_DRENATION) {
            if (InternalCommon.runRule() == 0) {
                STATUS = STATUS_MAIN;
            }
        }
        // -1 means stay on this screen. Only nested screens return other values, which are passed
        // straight up.
        return -1;
    }

    public static void draw() {
        if (STATUS == STATUS_MAIN) {
            drawMainMenu();
        } else if (STATUS == STATUS_POPMENU) {
            // The main menu is drawn under the popup so the popup appears over it.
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
        // Tips are drawn last, over whatever the current state drew, whatever STATUS is.
        if (valneRen.game.UtilAPI.isTip()) {
            valneRen.game.UtilAPI.drawComTip();
        }
        if (UtilAPI.isTip()) {
            UtilAPI.drawComTip();
        }
    }

    /**
     * The argument is narrowed to byte, so values outside -128 to 127 wrap.
     */
    static void setPopExport(int inPopExport) {
        PopExport = (byte) inPopExport;
    }

    /**
     * This removes every command list and command, not only this screen's, and it also leaves
     * chat.
     */
    public static void destroy() {
        CommandList.destroy();
        Command.destroy();
        Chat.exitChat();
    }

    public static void setInitIdx(int inIdx) {
        mainLableIdx = inIdx;
    }

    /**
     * This only moves the label panel's selection. mainLableIdx, which run() checks, is set by
     * setInitIdx.
     */
    public static void setLableIdx(int idx) {
        LablePanel.setSelectIdx(roleLablePanel, idx);

    }
}
