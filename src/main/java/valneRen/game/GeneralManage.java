package valneRen.game;

import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.SentenceExtraction;
import valneRen.data.General;
import valneRen.data.Player;
import valneRen.data.Role;
import valneRen.game.channel.Share;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;
import valneRen.gameHD.GeneralManager;
import valneRen.gameHD.GeneralManager_M;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.Army;
import valneRen.data.Soldier;
import valneRen.game.comUI.RollField;
import valneRen.data.Depot;
import valneRen.data.Item;
import valneRen.gameHD.FamosGeneralManager;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.InfoPanel;
import valneRen.data.Fief;
import valneRen.data.ArmyAction;
import valneRen.data.Equip;
import scriptAPI.baseAPI.BaseExt;
import valneRen.PageMain;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.extAPI.ExtAPI;
import valneRen.gameHD.MallNew;
import valneRen.data.Skill;
import scriptAPI.baseAPI.BaseIO;
import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;

public class GeneralManage {

    // 公用
    static int SCREEN_W = BaseUtil.getScreenW();
    /**
     * Screen size is read once when the class is first loaded, so every size derived from it in
     * this class is fixed from then on.
     */
    static int SCREEN_H = BaseUtil.getScreenH();
    static final int FONT_H = BasePaint.getFontHeight();
    /**
     * Horizontal padding scales with screen width against a 240-pixel base; at width 480 this
     * gives 3 * 480 / 240 = 6 pixels. Integer division truncates, so a 200-pixel screen yields 2.
     */
    static int GAP_X = 3 * SCREEN_W / 240; // 绘画文字时，上下左右的间隔
    /**
     * Vertical padding scales with screen height against a 320-pixel base; at height 640 this
     * gives 6 pixels, and the result truncates toward zero.
     */
    static int GAP_Y = 3 * SCREEN_H / 320;// 绘画文字时，上下左右的间隔
    static int BOX_W = 0;
    static int BOX1_H = 0;
    static int BOX2_H = 0;

    // 绘制武将页面
    static int BH = UtilAPI.getButtonHeight(8);
    /**
     * Button width is a 40-pixel base plus the horizontal padding on both sides; with GAP_X of 3
     * this is 46.
     */
    static int BW = 40 + 2 * GAP_X;
    /**
     * The wider button uses a 60-pixel base with padding on both sides; with GAP_X of 3 this is
     * 66.
     */
    static int BW2 = 60 + 2 * GAP_X;

    static byte General_MAX;
    static byte General_List_Type = 0;
    static int[] General_Levels;
    /**
     * The inner array is indexed by attribute: 0 charm, 1 force, 2 intelligence, 3 command, 4
     * growth, 5 stamina. Any code reading it must use this same order.
     */
    static int[][] General_Attribute;// 0：魅力、 1：武力、 2：智力、 3：统帅、 4：成长、 5：体力
    static short General_ICON_HEAD = 2126;

    // 武将招募列表
    public static final byte RecruitGenenral_Max = 6;
    public static short[] RecruitGeneral_Guanhuans;
    public static byte[] RecruitGeneral_Level;
    public static short[] recruiteGeneral_Heads;
    public static byte[] RecruitGeneral_Types;
    public static long fiefId;

    // 武将FOR TIP
    static short General_Tip_Shuffle = 2759;// 洗牌
    static short General_Tip_SkillIllu = 2762;// 技能说明
    static short General_Tip_Train = 8870;// 训练
    static short General_Tip_ChangeName = 8861;// 更改名字
    static short General_Tip_AddExperience = 2746;// 增加经验
    static short General_Tip_AddLoyalty = 2742;// 增加忠诚
    static short General_Tip_AddHealth = 2747;// 增加体力
    static short General_Tip_Promote = 2760;// 晋升
    static short General_Tip_AddSoldier = 2758;// 增加士兵
    /**
     * The status values are not contiguous; 19, 21 and 25 are absent. Code that switches on
     * GeneralStatus should therefore not treat these values as array indexes.
     */
    static final byte GeneralStatus_Popup = 0;
    static final byte GeneralStatus_Recruit = 1;
    static final byte GeneralStatus_Detail = 2;
    static final byte GeneralStatus_AddHealth = 3;
    static final byte GeneralStatus_AddSoldier = 4;
    static final byte GeneralStatus_AddExperience = 5;
    static final byte GeneralStatus_AddLoyalty = 6;
    static final byte GeneralStatus_ChangeName = 7;
    static final byte GeneralStatus_Shuffle = 8;
    static final byte GeneralStatus_SkillIllu = 9;
    static final byte GeneralStatus_Train = 10;
    static final byte GeneralStatus_Promote = 11;
    static final byte GeneralStatus_Prop = 12;
    static final byte GeneralStatus_AdjustSoldier = 13;
    static final byte GeneralStatus_ALLADD = 14;
    static final byte GeneralStatus_TrainSure = 15;
    static final byte GeneralStatus_Trainning = 16;
    static final byte GeneralStatus_RecruitSure = 17;
    static final byte GeneralStatus_EUIQP = 18;
    static final byte GeneralStatus_CALLBACK = 20;
    static final byte GeneralStatus_ADDLOYALTYSURE = 22;
    static final byte GeneralStatus_SKILL = 23;
    static final byte GeneralStatus_GeneralDraw = 24;
    static final byte GeneralStatus_Prison = 26;
    static final byte GeneralStatus_SecondPromote = 27;
    static final byte GeneralStatus_refired = 28;
    static final byte GeneralStatus_SecondRefired = 29;

    static int EquimentCtype;

    /**
     * Public and mutable, so code outside this class can raise the exit flag.
     */
    public static boolean isExit = false;

    // 指令名字
    static short Command_Res[][] = { { 2933, 2933 }, { 2935, 2935 }, { 2936, 2936 }, { 2932, 2932 }, { 2938, 2938 }, { 2577, 2577 }, { 2580, 2580 }, { 2562, 2562 }, { 2578, 2578 },
            { 2565, 2565 }, { 2551, 2551 }, { 2572, 2572 }, { 2569, 2569 }, { 2547, 2547 }, { 2576, 2576 }, { 2567, 2567 }, { 2570, 2570 }, { 2558, 2558 }, { 2564, 2564 }, { 2582, 2582 },
            { 2939, 2939 }, { 2944, 2944 }, { 2961, 2961 } };
    /**
     * Command names line up by index with the rows of Command_Res. Adding, removing or reordering
     * an entry in one array without the other shifts every later command onto the wrong resource.
     */
    static String Command_Name[] = { "popup_check", "popup_addhealth", "popup_addsoldier", "popup_fillup", "popup_return", "small_shuffle", "small_add", "small_addhealth", "small_train",
            "small_promote", "small_fillup", "small_sure1", "small_cancel", "small_return", "big_advanceone", "big_skillillu", "small_sure", "small_adjust", "small_relieve",
            "small_changename", "popup_recruit", "popup_detail", "popup_callback" };

    // 列表指令字符集
    static String Commandlist_Name[] = { "general_commmandlist_popup", "General_SURE_CANCEL", "General_AdvanceOneLoyal" };

    static String Command_Response = "responsing";

    // ///////////////general main//////////////////
    // 武将列表索引
    public static int generalIdx;
    // 绘制武将界面主板的TAB索引
    static int GeneralTab_MainIdx;
    static boolean isGeneralStatsChange;

    // 武将属性的Icon id
    static final short Sword = 2013;
    static final short Intelligence = 2012;
    static final short Commander = 2014;
    static final short Growth = 2010;
    static final short Stamina = 2007;
    static short[] recruitButton;
    static String GENERALTABNAME = "generalTabName";
    static long levelGeneLoyPoint;

    // 四个小类tab索引号
    static byte GeneralRecruit_MainIdx = 0;
    // 武将招募索引
    static int GeneralRecuitIdx;
    // 招募物品列表
    static final String ItemList_Recruit = "itemlist_recruit";
    // 招募界面按钮
    static short[] RecruitPropButton;
    // 道具
    static short[] RecruitPropButton1;
    static short[] RecruitPropButton2;
    static short[] RecruitFamous;
    // 返回按钮
    static short[] returnButtonPos;
    static short[] visitButtonPos;
    // 是否请求招募
    static boolean isReqRecruit;

    /**
     * Selects how the recruit list is refreshed: 0 spends currency, 1 and 2 spend one of two
     * recruit ticket kinds.
     */
    static byte flushType = 0;// 0:货币刷新 1:招募券1 2:招募券2

    // ///////////////////武将管理坐标集合///////////////
    // 武将目前的状态
    private static int[] drawGeneralNumPos;

    // 武将刷新时间
    private static int[] drawFlushTimePos;

    // 当前招募的武将信息
    private static int[] drawFirstGeneralPos;

    static byte comgene_mainidx;
    public static String comGene_Name;
    public static byte comGene_pro;
    public static byte comGene_level;
    public static boolean isFamous;
    public static short[] comGene_Attr;
    public static short comGene_icon;

    // 五个可招募的武将
    private static int[] drawGeneralRecruitPos;

    // 被俘武将ID
    public static long Prison_ID;
    public static byte isPrisonOwn;
    public static byte PrisonStatus;
    public static final byte PrisonStatus_Info = 0;
    public static final byte PrisonStatus_rescue = 2;
    public static final byte PrisonStatus_giveup = 3;
    public static final byte PrisonStatus_percharse = 4;
    public static final byte PrisonStatus_relieve = 5;
    public static final byte PrisonStatus_Growingrelieve = 6; 
    private static boolean isShowMarketTip_Prison;

    // skill illustration
    public static short resumeBoxX;
    public static short resumeBoxY;
    public static short resumeBoxW;
    public static short resumeBoxH;

    // ///////////////General info main/////////////////
    // 绘制武将界面主板的TAB索引
    static int GeneralTab_Idx;
    static int GeneralMain_Idx = 2;
    /**
     * Each tab holds a pair of resource ids for its two states. The order of the rows sets the tab
     * order: basic, shuffle, train, promote, equipment.
     */
    static final short[][] GeneralTabLabel = { { 2251, 2250 }, { 3105, 3106 }, { 2176, 2175 }, { 2128, 2256 }, { 2158, 2157 } };// 基本、洗点、训练、晋升、装备

    // 4个界面
    static short[] mainPadPos = new short[4];
    static short[] mainTabPos = new short[4];
    static short[] mainTabContentPos = new short[4];

    // 改名按钮
    static short[] button_changename = new short[4];
    // 训练按钮
    static short[] button_train = new short[4];
    // 晋级按钮
    static short[] button_promote = new short[4];
    // 远征按钮
    static short[] button_exped = new short[4];
    // 查看装备按钮
    static short[] button_checkequip = new short[4];
    // 返回按钮
    static short[] button_return = new short[4];
    static final String GeneralLabelName = "general_labelname";

    // 属性加点
    static int AttributeButtonIdx;// 输入框获得button点击时的索引
    static int AttributeListIdx = 0;// 属性选项数组
    /**
     * Room for up to ten input boxes. A list with more entries would go past the end of these
     * arrays.
     */
    static short[][][] AttributeButtonlist_pos = new short[10][][];// 多个输入框按钮数组
    static short[][][] AttributeButtonlist_size = new short[10][][];// 多个输入框按钮数组,加减
    static short[][] AttributeButtonlist_res = new short[10][];// 对应描述

    static String attributeListName = "Itemlist_attribute";// 说明串
    static int[] addPoint;// 每个输入框中的数字，写入文本中
    static int potention = 0;// 当前武将所拥有的潜力点数
    /**
     * The last entry is an empty string, so an index one past the five described skills still
     * falls inside the array and shows nothing.
     */
    static String skillIllu[] = {// 技能说明
    SentenceExtraction.getSentenceByTitle(1259, "di_武力加攻", null), SentenceExtraction.getSentenceByTitle(1260, "di_智力加防", null), SentenceExtraction.getSentenceByTitle(1261, "di_统帅加兵", null),
            SentenceExtraction.getSentenceByTitle(1262, "di_成长值高", null), SentenceExtraction.getSentenceByTitle(1263, "di_在战斗时", null), "" };
    static short state_clLoxy;
    static int addLoyMax;

    // 武将当前状态 0: 空闲1: 联网出征2: 防守3: 被俘虏4: 死亡5: 修炼 6: 作战中
    static String GeneralStateInfo = "generalstateinfo";
    static int mainState_Idx;
    public static int hd_generalState = -1;

    /**
     * Index order follows the state codes in the comment above: 0 free through 6 in battle, then 7
     * awaiting recruit. Index 8 is a return label and 9 a dismiss label, so a state code read from
     * data must stay within the array length.
     */
    static String GeneralState[] = { SentenceExtraction.getSentenceByTitle(77, "di_空闲", null),
            SentenceExtraction.getSentenceByTitle(621, "di_联网出征", null), SentenceExtraction.getSentenceByTitle(1269, "di_防守", null),
            SentenceExtraction.getSentenceByTitle(1270, "di_被俘虏", null), SentenceExtraction.getSentenceByTitle(1271, "di_死亡", null), SentenceExtraction.getSentenceByTitle(1272, "di_修炼", null),
            SentenceExtraction.getSentenceByTitle(1273, "di_作战中", null), SentenceExtraction.getSentenceByTitle(1274, "di_待招募", null), SentenceExtraction.getSentenceByTitle(167, "di_按钮返回", null),
            "解雇" };// 武将状态

    // 修改武将姓名
    static String newName = "";
    static int ChangeNameIdx = 0;
    static final String ChangeName_Input = "changename";
    static short[][][] buttonListChangeName_pos;// 文本输入框的坐标数组
    static short[][][] buttonListChangeName_size;// 文本输入框的大小数组
    static short[][] buttonListChangeName_res;// 文本输入框的内容数组
    static int ShufflePropNum;// 洗牌或者洗点的道具个数
    public static boolean isTrainCancel;

    // 武将训练
    static final String Infopanel_Train = "infopanel_train";
    static byte GeneralTrain_MainIdx = 0;
    static int TrainTime;
    static String trainTimeStr = "0";
    static int[] button_trainLeft;// 两边的按钮
    static int[] button_trainRight;

    private static boolean isShowMarketTip_TrainSure;

    // 补满按钮
    static int[] button_fillup;
    // 解雇按钮
    static int[] button_relieve;
    // 调整按钮
    static int[] button_adjust;

    // ////////////武将增兵////////////////
    static final String Itemlist_Addsoldier = "itemlist_addso";
    // 增加兵种索引
    static byte AddsoldierIdx = 0;
    // 现在已经拥有的士兵数量
    static long GeneralSoldierNum;
    // 调整类型
    static int AdjustType;
    static short[] equip_cloth;
    static short[] equip_sword;
    static short[] equip_ride;
    static byte equip_mainidx;
    /**
     * Maps a slot index to its position in the equipment order. Entry i gives the target slot for
     * source slot i, so the table must remain a permutation of 0 to 3.
     */
    static final int[] idxInEquip = { 1, 2, 0, 3 };// {马，衣，盔，刀}转{刀，盔，衣，马}

    // 显示装备的板
    static short popBoxLocx;
    static short popBoxLocy;
    static short popBoxW;
    static short popBoxH;
    static long popTime;
    static long popStartTime;
    static long equipChooseGeneIds;
    /**
     * The values run 0 to 3. idxInEquip translates between this slot order and the drawing order.
     */
    static int equipType;// 0:头,1:甲,2:衣,3:马
    static final byte EQUIPSTATUS_POP = 0;
    static final byte EQUIPSTATUS_EQUIPSTORE = 1;
    public static final byte EQUIPSTATUS_EUIQPSTRONGER = 2;
    static final byte EQUIPSTATUS_PROP = 3;
    static final byte EQUIPSTATUS_ILLU = 4;
    static final byte EQUIPSTATUS_STRONGERTIP = 5;
    static final byte EQUIPSTATUS_SpecialTIP = 6;
    static final byte EQUIPSTATUS_CheckEquip = 7;
    static final byte EQUIPSTATUS_Mall = 8;
    // 记录是否在循环强化
    static byte continueStrongSizes = -1;
    static long continueStrongDelayStartTime = 0;// 强化停顿开始时间
    static byte equipStore_mainidx;
    // 装备图鉴
    static final String equipStore_infopanel = "equipStore_infopanel";
    static int[] equipStore_genhuanPos;
    static byte equipStronger_mainidx;

    static int Stronger_From;
    /**
     * Each row holds three related item ids. Code that indexes strongMetial from this table
     * depends on every row being exactly three long.
     */
    static short metrial[][] = {
    { 3, 178, 198 }, { 34, 179, 199 }, { 35, 180, 200 }, { 119, 181, 201 }, { 120, 182, 202 }, { 121, 183, 203 }, { 122, 184, 204 }, { 123, 185, 205 } };
    static String strongCmdName = "strongCmdName";

    // //////////////////武将技能相关////////////////////////////////
    public static final byte SKILL_MAX = 5;// 固有技能
    public static short[] SKILL_IDS;
    public static boolean isReqGeneSkill;

    /**
     * Only the even values 0, 2 and 4 are defined for skill status.
     */
    public static byte skillStatus;// 0无技能 2技能书列表 4技能检查
    public static final byte SKILLSTATUS_NOSKILL = 0;
    public static final byte SKILLSTATUS_SKILLLIST = 2;
    public static final byte SKILLSTATUS_SKILLCHECK = 4;
    public static short[] SKILLBOOK_IDS;
    public static String SKILLILLU;
    public static byte skilllist_mainidx;
    public static boolean isReqBook;
    public static int chooseSkillId;
    public static long chooseLearnGene;

    // ////////////////////////武将管理/////////////////////////////////
    static byte GenralDrawStatus;
    /**
     * These values overlap the GeneralStatus constants: 26 matches GeneralStatus_Prison and 28
     * matches GeneralStatus_refired. They are only distinct when compared against GenralDrawStatus
     * rather than GeneralStatus.
     */
    static final byte GeneralStatus_CheckGeneralFail = 26;// 查看武将状态错误
    static final byte GeneralStatus_CheckGeneralSuccess = 28;// 查看武将状态正确同时跳转到交易列表
    static final byte GeneralStatus_GeneralManDrena = 30;// 说明
    static final byte GeneralStatus_GeneralChangeFail = 32;// 交换名将失败
    static final byte GeneralStatus_GeneralChangeSure = 34;// 确认用xxx交换吗？
    static final byte GeneralStatus_GeneralChangeSureNO = 36;// 交换名将返回
    static final byte GeneralStatus_GeneralPayFail = 38;// 购买名将错误
    static final byte GeneralStatus_GeneralPaySure = 40;// 确认名将支付
    static final byte GeneralStatus_GeneralDrawList = 42;// 名将列表
    static final byte GeneralStatus_GeneralDrawInfo = 43;// 名将简立
    static final byte GeneralStatus_FamousGeneralList = 44;// 列表

    static final byte GenralDrawStatus_SureAgain = 45;
    static final byte GenralDrawStatus_BuySuccess = 46;
    static final byte GenralDrawStatus_ChangeSureAgain = 47;
    static final byte GenralDrawStatus_ChangeSuccess = 48;
    static final byte GenralDrawStatus_Recharge = 50;
    static String GeneralManDrenation = SentenceExtraction.getSentenceByTitle(1361, "di_说明勇士令", null);
    static String Famous_Name;
    static short Famous_Guanhuan;
    static byte Famous_Level;
    // ///属性////
    static short Famous_Mind;
    static short Famous_Leadership;
    static short Famous_ShowDetatilNeedItemNum;
    static short Famous_ShowDetailNeedGold;
    static short Famous_ShowDetailNeedItem;
    static boolean isNeedReq;
    static boolean Famous_SelfHave;// 是否已拥有
    static long BelongCityId;
    static String StatusInfo;// 马上出征的状态说明
    static String GeneralBelongRole = "";
    static long CityId;
    static long Fief1;

    static int page;
    /**
     * True moves toward the paging direction; false moves back the other way.
     */
    static boolean GenralUpDown;// true 靠近分页方向 false 往返分页方向

    static int FamousGeneralIdx;
    // 名将界面状态
    static String Infopanel_GenralListDraw = "Infopanel_GenralListDraw";
    // 界面板名将列表
    static String GeralDrawList = "GeralDrawList";

    static String[] CheckCmdName = { "bInput2" };// 查看名将按钮
    static String[] CheckInput = { "" };// 查看名将输入框

    static int mainidx;

    // 按钮资源数组
    private static final short[] resIds_buttons = { 2859, 2890, 2889, 2547 };

    // 名将详细信息
    static String FamousGeneralInfo = "";
    static int[] button_surePay;
    static int[] button_sureChange;
    static int[] button_CheckSuccessReturn;
    static int[] button_GetDrenation;
    static int CheckSuccessPanelExchange;
    static int CheckSuccessPanelBuy;
    static int CheckSuccessPanelDetination;
    static int CheckSuccessIdx;
    static String InfoPanel_Check = "infopanel_idx";
    static String InfoPanel_FamousGeneral = "infopanel_famousgeneral";
    static int CheckMain_Idx = 0;

    // 获得勇士令
    static String Check_Drenation = SentenceExtraction.getSentenceByTitle(1325, "di_取得将领画册", null);
    private static String checkSuccessDec1 = "";
    private static String checkSuccessDec2 = "";
    private static String checkSuccessDec3 = "";
    // 名将列表长度
    static int GenralDrawLength;
    // 获得界面信息游戏逻辑读取列表
    static String GenralDrawList = "genraldrawlist";
    static int ItemListIDx;
    static int FamousGenral_Sel;
    // 确认界面返回勇士列表按钮（直购和兑换）
    static int[] GenralInfobutton_return;
    /**
     * 0 selects direct purchase and 1 selects exchange. The confirm panels decide their return
     * button by this value.
     */
    static int CurrenPanel;// 0:直购 1:兑换
    // 名将信息面板
    static String generanInfo = "generanInfo";
    // 背景框
    static short[] boxBakPos;
    // TAB
    static short[] contentTabPos;
    static final short[][] FamousGeneralInfoTabs = { { 3094, 3093 }, { 3106, 3105 }, { 3102, 3101 } };

    // 名将列表翻页所需数据
    static short[] famous_PageInfos;
    static String[] famous_Names;
    static short[] famous_Heads;
    static short[] famous_Guanhuan;
    static byte[] famous_Levels;
    // 属性
    static short[] famous_Forces;// 武力
    static short[] famous_Minds;
    static short[] famous_Leaderships;

    static short[] famous_ShowDetailNeedItems;
    static short[] famous_ShowDetailNeedItemNums;
    static short[] famous_ShowDetailNeedGolds;
    static boolean[] famous_SelfHave;

    static int[] UpPage_button;
    static int[] DownPage_button;
    static int[] FamousGenralListReturn_button;
    static int[] PageIdx_button;

    // 名将列表
    static String FamousGenralItemList = "FamousGenralItemList";
    // 名将列表长度
    static int FamousGenralListLength;
    // 名将列表Idx
    static int FamousGenralListIdx;
    static int GenralFlag;
    // 翻页
    static boolean GenralUP;
    static boolean GenralDOWN;
    private static final String FAMOUS_GENERAL_LABLE = "famousGeneralLable";
    private static final short[][] main_lables = { { 12543, 12543 }, { 12544, 12544 } };
    private static int famousGeneral_label_idx;

    // 武将设置
    public static final int RESULT_SUCCESS = 0;
    /**
     * Failure codes are negative and success is zero, so checking for a value below zero catches
     * every failure.
     */
    public static final int RESULT_HEALTH_NOT_ENOUGH = -1;
    public static final int RESULT_NO_ENOUGH_COIN = -2;
    public static final int RESULT_NO_ENOUGH_GOLD = -3;
    public static final int RESULT_ROLE_NOT_EXIST = -4;
    public static final int RESULT_NO_FREE = -5;

    // 携带士兵
    public static final int GENERALWITHSOLDIER_RESULT_ERROR = -1;
    public static final int GENERALWITHSOLDIER_RESULT_SUCCESS = 1;
    public static final int GENERALWITHSOLDIER_RESULT_ROLE_NO_FREE = -2;
    public static final int GENERALWITHSOLDIER_RESULT_ROLE_NULL = -3;

    // 武将招募刷新
    static byte generalFlushReturn;
    /**
     * In this set every failure is positive and success is zero.
     */
    public static final int RECRUIT_RESULT_SUCCESS = 0;
    public static final int RECRUIT_RESULT_FULL = 1;
    public static final int RECRUIT_RESULT_OTHER_ERROR = 2;
    /**
     * Both status fields share the code set listed here: 0 for query result, 1 for general status,
     * 2 for exchange confirm and 3 for purchase confirm.
     */
    static byte statusGeneralExport;// 0查询返回，1查看主将状态，2查看交换确认，3查看购买确认
    public static byte statusReqReturn;// 0查询返回，1查看主将状态，2查看交换确认，3查看购买确认

    // 装备升级
    private static boolean isEquipLevelUpSuccess = false;
    private static byte equipLevelUpState=0;

    // 名将列表预加载
    static short[][] famous_PageInfos_pre = new short[2][];
    static String[][] famous_Names_pre = new String[2][];
    static short[][] famous_Heads_pre = new short[2][];
    static short[][] famous_Guanhuan_pre = new short[2][];
    static byte[][] famous_Levels_pre = new byte[2][];
    // 属性
    static short[][] famous_Forces_pre = new short[2][];// 武力
    static short[][] famous_Minds_pre = new short[2][];
    static short[][] famous_Leaderships_pre = new short[2][];

    static short[][] famous_ShowDetailNeedItems_pre = new short[2][];
    static short[][] famous_ShowDetailNeedItemNums_pre = new short[2][];
    static short[][] famous_ShowDetailNeedGolds_pre = new short[2][];
    static boolean[][] famous_SelfHave_pre = new boolean[2][];

    static int PayType;
    
    /**
     * Success is zero and every failure is negative, the same as RESULT_SUCCESS above.
     */
    public static final int FAMOUSBUY_RESULT_SUCCESS = 0;
    public static final int FAMOUSBUY_RESULT_CAN_NOT_FIND_ROLE = -1;
    public static final int FAMOUSBUY_RESULT_ROLE_NOT_FAMOUS = -2;
    public static final int FAMOUSBUY_RESULT_ITEM_NOT_ENOUGH = -3;
    public static final int FAMOUSBUY_RESULT_GOLD_NOT_ENOUGH = -4;
    public static final int FAMOUSBUY_RESULT_OTHER_FAIL = -5;

	
	/**提忠消耗类型 -1:未选择 0:铜钱 1:黄金*/ 
	public static byte resumeType;
	/**
	 * Reports whether the last setGeneStatus call saw the selected general's status change.
	 */
	public static boolean isGeneStatusChange(){
		return isGeneralStatsChange;
	}
	
	/**
	 * Compares the selected general's current status with the one stored on the previous call. An
	 * empty list returns early, leaving the flag as it was and stopping General_IDs[generalIdx]
	 * from going out of bounds.
	 */
	public static void setGeneStatus(){
		if(General_IDs.length ==0){
			return;
		}
		isGeneralStatsChange = false;
		int idx = General.getIdx(General_Property,General_IDs[generalIdx]);
		int status1 = General_status;
		General_status = General.getStatus(General_Property, idx);
		if(General_status != status1){
			isGeneralStatsChange = true;
		}
	}
	/**
	 * Unlike setGeneStatus, this reads General_IDs[generalIdx] without checking for an empty list.
	 */
	public static int getGeneStaus(){
		int idx = General.getIdx(General_Property,General_IDs[generalIdx]);
		General_status = General.getStatus(General_Property, idx);
		return General_status;
	}
	
	/**
	 * Returns true only once per exit request, because the flag is cleared as it is read.
	 */
	public static boolean getIsExit(){
		if(isExit){
			isExit = false;
			return true;
		}
		return false;
	}
	
	public static void exit(){
		isExit = true;
	}
	
	/** 将领列表区域 */
	static short[] generalTabPos;
	
	/**
	 * A general in status 3 opens straight into the prison view (state 26). Any other status
	 * builds the command bar and opens the popup (state 0).
	 */
	static void init(){
		SCREEN_W = BaseUtil.getScreenW();
		SCREEN_H = BaseUtil.getScreenH();
		int idx = General.getIdx(General_Property,General_IDs[generalIdx]);
		int status = General.getStatus(General_Property, idx);
		if(status == 3){
			UIHandler.isDrawAlph = true;
			initPrison(General_IDs[generalIdx],0);
			GeneralStatus = 26;
		}else{
			UtilAPI.initBuildCommand(Command_Name, Command_Res, GAP_X);
			GeneralStatus = 0;
			initGeneralPopup(0);
		}
		
		isExit = false;
		UIHandler.setSecondUIIsAlpha(false);
	}
	
	/**
	 * Runs one frame of the state held in GeneralStatus. It returns -1 while the page stays open,
	 * and otherwise passes on the result of the sub-screen it delegates to.
	 */
	public static int run(){
		if(GeneralStatus == 1){
			return runGeneralRecuit();
		}else if(GeneralStatus == 17){
			String[] comHandle = {"comGeneral_recruit","comGeneral_return"};
			String result = runComGeneralDetail();
			if(result.equals(comHandle[0])){
				//招募
				UtilAPI.isTip = true;
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1194, "di_联网招募将领", null));
				// RecruitGeneral_IDs must already hold GeneralRecuitIdx, set by the recruit list,
				// when this is called.
				generalRecruit(fiefId, RecruitGeneral_IDs[GeneralRecuitIdx]);
				return 0;
			}else if(result.equals(comHandle[1])){
				GeneralStatus = 1;
				initGeneralRecuit();
			}else if(result.equals("")){
				//退出
			}
		}else if(GeneralStatus == 12){
			if(FiefManager.runProp() == 0){
				// A prop of type 4635 returns to the recruit list; any other prop reopens the
				// general list with fief generals and keeps the label tab that was selected.
				if(FiefManager.PropType == 4635){
					GeneralStatus = 1;
				}else{
					UtilAPI.initBuildCommand(Command_Name, Command_Res, GAP_X);
					GeneralStatus = 2;
					int lableSelectIdx = LablePanel.getSelectIdx("general_labelname");
					setGeneralExport((byte)0);
					initGeneral();
					if(lableSelectIdx > 0){
						setMainMenuIdx(lableSelectIdx);
					}
				}
			}
		}else if(GeneralStatus == 26){
			return runPrison();
		}else if(GeneralStatus == 24){
			return runGenralDraw();
		}else{
			// Every frame in the general states first checks whether the selected general has been
			// captured (status 3); if so, the page exits and any HD general manager is reset
			// before the state is handled.
			setGeneStatus();
			if(getGeneStaus() == 3){//将领已被俘虏
				exit();
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1195, "di_提示将领被俘", null));

				if(RoleManager.isInHD()){
					int hdState = RoleManager.getHDState();
					if(hdState == 1){
						GeneralManager_M.resetState(true);
					}else if(hdState == 3){
						GeneralManager.resetState(true);
					}
				}
				
				return -1;
			}
			if(GeneralStatus == 0){
				return runGeneralPopup();
			}else if(GeneralStatus == 2){
				return runGeneral();
			}else if(GeneralStatus == 6){
				if(isShowMarketTip_addLoyalty){
					int result = FiefManager.runMarketTip();
					if(result==0){
						isShowMarketTip_addLoyalty = false;
					}
					return -1;
				}
				long adjustResult = CountryManager.runAdjust();
				if(adjustResult == -100){
					GeneralStatus  = 2;
				}else if(adjustResult >= 0){
					// The amount chosen in the adjust panel is capped at addLoyMax before it is
					// kept as the loyalty points to buy.
					if(adjustResult> addLoyMax)
						adjustResult = addLoyMax;
					levelGeneLoyPoint = adjustResult;
					initGeneralProType();
					GeneralStatus = 22;
				}
			}else if(GeneralStatus ==22){
				// While resumeType is -1 the cost-type chooser is shown; once a type is picked,
				// the same state runs the confirm tip instead, and draw mirrors this split.
				if(resumeType == -1){
					int runProType = runGeneralProType();
					if(runProType == 0){
						GeneralStatus = 2;
					}else if(runProType == 1){
						//花费铜钱
						int idx = General.getIdx(General_Property,General_IDs[generalIdx]);
						String name = General.getName(General_Property, idx);
						int costCoin = General.getFealtyUpgradeNeed(General_Property, idx, (int)levelGeneLoyPoint);
						// The check is strictly greater, so a player holding exactly the coin cost
						// is sent to the market tip instead of paying.
						if(Role.getCoin() > costCoin){
							resumeType = 0;
							UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1196, "re_提示铜钱提忠", new String[][]{{"数量",""+costCoin},{"将领名",name},{"数量1",""+levelGeneLoyPoint}}), 0);
						}else{
							resumeType = -1;
							isShowMarketTip_addLoyalty = true;
							FiefManager.initMarketTip(0);
							GeneralStatus = 6; //购买
						}
					}else if(runProType == 2){
						//花费黄金
						int idx = General.getIdx(General_Property,General_IDs[generalIdx]);
						String name = General.getName(General_Property, idx);
						int costCoin = General.getFealtyUpgradeNeed(General_Property, idx, (int)levelGeneLoyPoint);
						// Gold cost is the coin cost divided by 10000 and rounded up, so 25000
						// coins cost 3 gold and 20000 cost exactly 2.
						int costGold = costCoin / 10000 + (costCoin % 10000 > 0 ? 1 : 0);
						// A coin cost of zero would give zero gold, so the price is raised to at
						// least one gold.
						if(costGold<=0){
							costGold = 1;
						}
						// As with coins, the player must hold strictly more gold than the cost for
						// the loyalty raise to go ahead.
						if(Player.getGold() > costGold){
							resumeType = 1;
							UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1198, "re_提示黄金提忠", new String[][]{{"数量",costGold+""},{"将领名",name},{"数量1",levelGeneLoyPoint+""}}), 0);
						}else{
							resumeType = -1;
							GeneralStatus = 2;
							UtilAPI.setIsTip(true);
							UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1199, "re_提示花费黄金", new String[][]{{"将领名",name},{"数量",levelGeneLoyPoint+""},{"数量1",costGold+""}}), 1);
						}
					}
				}else{
					int result = UtilAPI.runComTip();
					if(result==0){
						// Sends the raise using the loyalty amount and payment type chosen
						// earlier; resumeType stays set until something else resets it.
						generalIncreaseFealty(General_IDs[generalIdx], 0,(int)levelGeneLoyPoint,resumeType);
						UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1200, "di_联网增加忠诚", null));
					}else if(result == 1){
						GeneralStatus = 6;
					}
				}
			}else if(GeneralStatus == 7){
				return runGeneralChangeName(0);
			}else if(GeneralStatus == 8){
				runGeneralShuffle();
			}else if(GeneralStatus == 9){
				runGeneralSkillIllu();
			}else if(GeneralStatus == 10){
				runGeneralTrian();
			}else if(GeneralStatus == 11){
				int result = UtilAPI.runComTip();
				if(result==0){
					GeneralStatus = 27;
					UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1201, "di_提示解雇将领", null), 0);
					// The second dismissal confirm starts on index 1, so an extra key press is
					// needed before the general is dismissed.
					CommandList.setSelectIdx(UtilAPI.tipCmdListName, 1);
				}else if(result == 1){
					GeneralStatus = 2;
				}
			}else if(GeneralStatus == 13){
				long result = CountryManager.runAdjust();
				if(result== -100){
					GeneralStatus = 2;
				}else if(result >= 0){
						//发起联网调整兵力
						generalWithSoldier(General_IDs[generalIdx], 0,AdjustType,(int)result);
						UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1202, "di_联网调整兵力", null));
					}
			}else if(GeneralStatus == 14){
				int result = UtilAPI.runComTip();
				if(result==1){
					GeneralStatus = 2;
					GeneralManager.refresh_addpoint();
					
				}else if(result == 0){
					// In the HD layouts the three points come from the matching GeneralManager
					// variant instead of addPoint: HD state 1 uses GeneralManager_M and any other
					// state uses GeneralManager.
					if(RoleManager.isInHD()){
						int[] ATB = null;
						if(RoleManager.getHDState() == 1){
							ATB = GeneralManager_M.ATB_getPoint();
						}else{
							ATB = GeneralManager.ATB_getPoint();
						}
						generalAddPoint(General_IDs[generalIdx],ATB[0],ATB[1],ATB[2]);
						UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1203, "di_联网将领加点", null));
						
						GeneralStatus = 2;
					}else{
						// The points still held in potention are added to the attribute picked by
						// AttributeButtonIdx before sending; (AttributeButtonIdx - 3)/2 maps that
						// button index onto addPoint slots 0 to 2, so index 7 selects slot 2.
						addPoint[(AttributeButtonIdx - 3)/2] += potention;
						potention = 0;
						//向服务器传送数据~
						generalAddPoint(General_IDs[generalIdx],addPoint[0],addPoint[1],addPoint[2]);
						UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1203, "di_联网将领加点", null));
						GeneralStatus = 2;
					}
				}
			}else if(GeneralStatus ==15){
				if(runGeneralTrainSure() == 0){
					GeneralStatus = 2;
				}
			}else if(GeneralStatus == 16){
				if(runGeneralTrainning()==0){
					GeneralStatus = 2;
				}
			}else if(GeneralStatus == 18){
				if(runEquip() == 0){
					GeneralStatus = 2;
				}
			}else if(GeneralStatus == 20){
				int result = UtilAPI.runComTip();
				if(result==0){
					Expedition.forceRecall(0, new long[]{General_IDs[generalIdx]}, false);
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1204, "di_联网召回将领", null));
					GeneralStatus = 2;
				}else if(result == 1){
					GeneralStatus = 2;
				}
			}else if(GeneralStatus == 23){
				if(runSkill() == 0){
					GeneralStatus = 2;
				}
			}else if(GeneralStatus == 27){
				int result = UtilAPI.runComTip();
				if(result==0){
					generalThrow(General_IDs[generalIdx]);
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1205, "di_联网解雇将领", null));
					GeneralStatus = 2;
					Share.initShareBtn("");
				}else if(result == 1){
					GeneralStatus = 2;
				}
			}else if(GeneralStatus == 29){
				int result = UtilAPI.runComTip();
				if(result==0){
					generalREgain(General_IDs[generalIdx]);
					UtilAPI.initComConnectTip("正在请求将领复职...");
				}else if(result == 1){
					GeneralStatus = 2;
				}
			}
		}
		return -1;
	}
	
	/**是否显示铜钱不足的商城提示*/
	private static boolean isShowMarketTip_addLoyalty;

	public static void draw(){
		if(UIHandler.isDrawAlph){
			BasePaint.fillAlphaRect(UIHandler.DrawAlphValue[UIHandler.getIsDrawSecondAlph()][0], UIHandler.DrawAlphValue[UIHandler.getIsDrawSecondAlph()][1], 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
		}
		if(GeneralStatus == 0){
			drawGeneralPopup();
		}else if(GeneralStatus == 1){
			drawGeneralRecuit();
		}else if(GeneralStatus == 2){
			drawGeneral();
		}else if(GeneralStatus == 5){
			
		}else if(GeneralStatus == 6){
			CountryManager.drawAdjust();
			if(isShowMarketTip_addLoyalty){
				FiefManager.drawMarketTip();
			}
		}else if(GeneralStatus == 7){
			drawGeneralChangeName(0);
		}else if(GeneralStatus == 8){
			drawGeneralShuffle();
		}else if(GeneralStatus == 9){
			drawGeneralSkillIllu();
		}else if(GeneralStatus == 10){
			drawGeneralTrain();
		}else if(GeneralStatus == 11){
			UtilAPI.drawComTip();
		}else if(GeneralStatus == 12){
			FiefManager.drawProp();
		}else if(GeneralStatus == 13){
			CountryManager.drawAdjust();
		}else if(GeneralStatus == 22){
			if(resumeType == -1){
				drawGeneralProType();
			}else{
				UtilAPI.drawComTip();
			}
		}else if(GeneralStatus == 15){
			drawGeneralTrainSure();
		}else if(GeneralStatus == 16){
			drawGeneralTrainning();
		}else if(GeneralStatus == 17){
			drawComGeneralDetail();
		}else if(GeneralStatus == 18){
			drawEquip();
		}else if(GeneralStatus == 20){
			UtilAPI.drawComTip();
		}else if(GeneralStatus == 14){
			UtilAPI.drawComTip();
		}else if(GeneralStatus == 23){
			drawSkill();
		}else if(GeneralStatus == 24){
			drawGenralDraw();
		}else if(GeneralStatus == 26){
			drawPrison();
		}else if(GeneralStatus == 27){
			UtilAPI.drawComTip();
		}else if(GeneralStatus == 29){
			UtilAPI.drawComTip();
		}
		
	}
	
	public static void destroy(){
		destroyFamousList();
		clearFamousData_pre(0);
		clearFamousData_pre(1);
		destroyOwnFamous();
	}
	
	/**
	 * @category 根据命令列表得到返回值
	 */
	static String runCommandlist(String ss){
		Command_Response = "";
		String s = CommandList.run(ss,3);
		if(s.endsWith("2")){
			return s.substring(0, s.length()-1);
		}else if(s.endsWith("1")){
			Command_Response = s;
			return s;
		}else{
			return "no";
		}
	}
	
	/**
	 * Rebuilds the list data and resets the selection to the first general. The shared fief panel
	 * layout is built only if it does not exist yet, and the width is never narrower than 240.
	 */
	static void initGeneralTab(byte idx){
		initGeneralData(idx);
		GAP_Y = 3*SCREEN_H/240 ;
		generalIdx = 0;
		GeneralTab_MainIdx = 0;
		if(FiefManager.contentTabPos == null){
			int h = SCREEN_H;
			int w = SCREEN_W - 20;
			if(w < 240){
				w = 240;
			}
			FiefManager.boxBakPos = new short[]{(short)((SCREEN_W-w)/2),(short)((SCREEN_H-h)/2),(short)w,(short)h};
			FiefManager.mainTabPos = new short[]{(short)(FiefManager.boxBakPos[0]+10),(short)(FiefManager.boxBakPos[1]+35),
												(short)(FiefManager.boxBakPos[2]-20),(short)(FiefManager.boxBakPos[3]-70)};
			FiefManager.contentTabPos = new short[]{(short)(FiefManager.mainTabPos[0]+5),(short)(FiefManager.mainTabPos[1]+FiefManager.lrH+5),
					(short)(FiefManager.mainTabPos[2]-10),(short)(FiefManager.mainTabPos[3]-FiefManager.lrH-10)};
		}
		generalTabPos = FiefManager.contentTabPos;
		int headH = 60;
		// The list is destroyed first so the row count matches the new General_IDs; one 60-pixel
		// row is added per general.
		ItemList.destroy(GENERALTABNAME);
		if(ItemList.newItemList(GENERALTABNAME, generalTabPos) == 0){
			for(int i = 0;i < General_IDs.length;i++){
				ItemList.addItem(GENERALTABNAME,headH);
			}
		}
		// The list is shortened by one button height to leave room for the recruit button placed
		// at the bottom right of the main tab.
		ItemList.getPosInfo(GENERALTABNAME)[3] -= UtilAPI.getButtonHeight(8);
		
		recruitButton = new short[]{(short)(FiefManager.mainTabPos[0]+FiefManager.mainTabPos[2]-80-2),
									(short)(FiefManager.mainTabPos[1]+FiefManager.mainTabPos[3]-GAP_Y-UtilAPI.getButtonHeight(8)),(short)80,(short)UtilAPI.getButtonHeight(8)};
		
		GeneralManager_M.init();
		
	}
	
	/**
	 * List type 0 loads this fief's generals, 1 loads all generals, and 2 loads the fief's
	 * generals of kind 1. Type 2 also switches the property source to 1, so every later General
	 * lookup reads from that source. Any other type keeps the previous General_IDs.
	 */
	static void initGeneralData(byte idx){
		General_List_Type = idx;
		if(General_List_Type == 0){
			General_IDs = General.getFiefGenerals(fiefId,0);
			General_Property = 0;
		}else if(General_List_Type == 1){
			General_IDs = General.getGenerals(0);
			General_Property = 0;
		}else if(General_List_Type == 2){	
			General_IDs = General.getFiefGenerals(fiefId,1);
			General_Property = 1;
		}
		int size = General_IDs.length;
		General_Names = new String[size];
		general_Heads = new short[size];
		general_guanhuans = new short[size];
		General_Attribute = new int[size][4];
		General_Types = new String[size];
		General_Levels = new int[size];
		int generalIndex;
		// The arrays are parallel to General_IDs, and each entry is looked up by its id through
		// General.getIdx.
		for(int i= 0;i < size;i++){
			generalIndex=General.getIdx(General_Property,General_IDs[i]);
			general_Heads[i]=General.getHead(General_Property, generalIndex);
			general_guanhuans[i]=General.getGuanhuan(General_Property, generalIndex);
			General_Names[i]=General.getName(General_Property, generalIndex);
			General_Types[i]=General.getProf(General_Property, generalIndex);
			General_Levels[i]=General.getLevel(General_Property, generalIndex);
			General_Attribute[i][0] =General.getForce(General_Property, generalIndex);
			General_Attribute[i][1] =General.getMind(General_Property, generalIndex);
			General_Attribute[i][2] =General.getLeadership(General_Property, generalIndex);
			General_Attribute[i][3] =General.getGrowing(General_Property, generalIndex);
		}
	}
	


    /**
     * Returns 0 to stay on the tab, 1 once recruiting or a tapped general has been taken, 2 to
     * leave, and 3 when key 2 is pressed while the recruit button has focus.
     */
    static int runGeneralTab() {
        boolean isRunList = false;
        // A pointer tap on the recruit button is checked before any key handling, so it wins over
        // keys pressed in the same frame. The state is cleared so the tap is not handled again
        // next frame.
        if (BaseInput.isPointerAction(1, recruitButton[0], recruitButton[1], recruitButton[2], recruitButton[3])) {
            GeneralTab_MainIdx = 1;
            UtilAPI.initButtonSelect(recruitButton[0], recruitButton[1], recruitButton[2], recruitButton[3]);
            BaseInput.clearState();
            return 1;
        }
        if (GeneralTab_MainIdx != 0) {
            if (BaseInput.isSingleKeyPressed(2)) {
                return 3;
            } else if (BaseInput.isSingleKeyPressed(1)) {
                // With no generals, focus cannot return to the list, so the "back" key leaves the
                // tab with 2.
                if (General_IDs.length == 0) {
                    return 2;
                }
                GeneralTab_MainIdx = 0;
                BaseInput.clearState();
            } else if (BaseInput.isSingleKeyPressed(65536)) {
                isRunList = true;
            }
        }

        // An empty fief has no list to run, so focus is forced onto the recruit button.
        if (General_IDs.length == 0) {
            GeneralTab_MainIdx = 1;
        } else {
            // The list packs several results into one int. -1 means leave. A value equal to the
            // general count means focus went past the last row onto the recruit button. A value of
            // 10000 or more is a confirmed row, offset by 10000. A value of -100 or less is a row,
            // encoded as -(idx + 100).
            generalIdx = ItemList.runItemList(GENERALTABNAME, 3);
            if (generalIdx == -1) {
                return 2;
            } else if (generalIdx == General_IDs.length) {
                GeneralTab_MainIdx = 1;
            } else if (generalIdx >= 10000) {
                generalIdx -= 10000;
                isRunList = true;
            } else if (generalIdx <= -100) {
                // Undo the -(idx + 100) encoding. For example, -103 gives row 3.
                generalIdx = -generalIdx - 100;
                GeneralTab_MainIdx = 0;
                return 1;
            }
        }
        if (isRunList) {
            chooseGeneralTab();
        }
        return 0;
    }

    static void chooseGeneralTab() {
        if (GeneralTab_MainIdx == 1) { //Recuit
            generalFlushList(0);
            UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(51, "di_提示招募将领", null));
        } else if (GeneralTab_MainIdx == 0) {
            FiefManager.status = 4;
            init();
            UIHandler.isDrawAlph = true;
        }
    }

    static void drawGeneralTab() {
        ItemList.drawScroll(GENERALTABNAME, generalTabPos[0] + generalTabPos[2] - 3, generalTabPos[1], generalTabPos[3] - UtilAPI.getButtonHeight(8));
        int scroll = ItemList.getPosInfo(GENERALTABNAME)[4];
        int itemNum = ItemList.getItemNum(GENERALTABNAME);

        if (itemNum <= 0) {
            UtilAPI.drawBox(5, generalTabPos[0], generalTabPos[1], generalTabPos[2], generalTabPos[3] - UtilAPI.getButtonHeight(8));
            UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(1206, "di_封地无将", null), generalTabPos[0] + 5, generalTabPos[1] + 10, 8321219, 0, 0);
        } else if (itemNum > 0) {
            // Row height is the list's total height split evenly over the rows, minus 3 px of
            // spacing. For example, a total of 300 over 5 rows gives 57.
            int item_H = ItemList.getPosInfo(GENERALTABNAME)[5] / ItemList.getItemNum(GENERALTABNAME) - 3;
            // The current clip is saved and restored at 120, so rows clipped to the list do not
            // cut off later drawing.
            int[] clip = BasePaint.getClip();
            BasePaint.setClip(generalTabPos[0], generalTabPos[1] - 3, generalTabPos[2], generalTabPos[3] - UtilAPI.getButtonHeight(8));
            for (int i = 0; i < General_IDs.length; i++) {
                int pos = ItemList.getItemPos(GENERALTABNAME, i);
                // Only rows that overlap the visible area above the bottom button strip are drawn.
                // A row is skipped if its top is below that area or its bottom is above 0.
                if ((pos - scroll < generalTabPos[3] - UtilAPI.getButtonHeight(8)) && (pos - scroll + item_H > 0)) {
                    drawGeneralItem(i, generalTabPos[0] + GAP_X, generalTabPos[1] + pos - scroll, generalTabPos[2] - 2 * GAP_X, item_H);
                }
            }
            BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
        }

        //Count
        String text = SentenceExtraction.getSentenceByTitle(1207, "di_本封将数", null) + General.getFiefGenerals(fiefId, 0).length + "/" + General.getGenerals(0).length;
        RollField.draw("selfFiefGeneralNum", text, generalTabPos[0], recruitButton[1], recruitButton[0] - (UtilAPI.ComSecondUI_X + 5) - 5, BasePaint.getStringWidth("本封地将领数:" + General.getFiefGenerals(fiefId, 0).length + "/" + General.getGenerals(0).length) > recruitButton[0] - (UtilAPI.ComSecondUI_X + 5) - 5, 16383799);
        UtilAPI.drawButton(generalTabPos[0], recruitButton[1] - 3, 10, generalTabPos[2], "", false);
        //Recuit
        UtilAPI.drawButton(recruitButton[0], recruitButton[1], 8, recruitButton[2], 2766, (GeneralTab_MainIdx == 1 && FiefManager.mainMenuIdx == 1));
    }

    static void drawGeneralItem(int idx, int pos_x, int pos_y, int item_w, int item_h) {
        UtilAPI.drawBox(5, pos_x, pos_y, item_w, item_h);

        boolean isFocus = false;

        if ((idx == generalIdx && GeneralTab_MainIdx == 0 && FiefManager.mainMenuIdx == 1)) {
            isFocus = true;
        }

        // General Head;
        BaseRes.drawPng(UtilAPI.getAsynchronousIcon(general_Heads[idx], 0), pos_x + GAP_X, pos_y + (item_h - BaseRes.getResHeight(General_ICON_HEAD, 0)) / 2, 0);

        // text column to the right of the head icon
        int text_x = pos_x + (BaseRes.getResWidth(General_ICON_HEAD, 0) + 2 * GAP_X);
        int text_y = pos_y;
        int str_GAP = GAP_X + BasePaint.getStringWidth(General_Names[idx]);
        int idx1 = General.getIdx(General_Property, General_IDs[idx]);
        BasePaint.setColor((idx == generalIdx && GeneralTab_MainIdx == 0 && FiefManager.mainMenuIdx == 1) ? 13421772 : UIHandler.SysFontColor[2]);
        BasePaint.drawString(General_Names[idx], text_x, pos_y, 0);
        //名字 等级 兵种

        BasePaint.setColor((idx == generalIdx && GeneralTab_MainIdx == 0 && FiefManager.mainMenuIdx == 1) ? 13421772 : UIHandler.SysFontColor[2]);
        // -1 means this general is no longer found in the General data, so the tab arrays are
        // rebuilt instead of drawing a stale row.
        if (idx1 == -1) {
            initGeneralTab((byte) 0);
        } else {
            String unitStr = SentenceExtraction.getSentenceByTitle(1586, "di_级", null);

            if (General.getStatus(0, idx1) == 3) {
                BasePaint.drawString("(" + General_Levels[idx] + unitStr + General_Types[idx] + ")", text_x + str_GAP, pos_y, 0);
                //被俘虏
                BasePaint.drawString(SentenceExtraction.getSentenceByTitle(1208, "re_提示被人俘虏", new String[][]{{"君主名", General.getBeCaptureRoleNm(General_IDs[idx])}}),
                        text_x, pos_y + item_h / 2, 0);
            } else {
                // Status 3 (captured) is drawn in the branch above, so here GeneralState must hold
                // a label for every other status value.
                BasePaint.drawString("(" + General_Levels[idx] + unitStr + General_Types[idx] + ")" + GeneralState[General.getStatus(0, idx1)], text_x + str_GAP, pos_y, 0);

                // Second line, 20 px below the name line, holds soldier count against army max.
                text_y += 20;
                BasePaint.setColor((isFocus) ? 3328089 : UIHandler.SysFontColor[2]);
                Army.getSoldierNum(General.getArmys(General_Property, idx1));
                int Soldier_Type = Army.getSoldierTypeByGeneralId(General_IDs[idx]);
                String Sentence6 = "";
                if (Soldier_Type < 0) {
                    Sentence6 = SentenceExtraction.getSentenceByTitle(30, "di_未配兵", null);
                } else {
                    Sentence6 = Army.getSoldierNum(General.getArmys(General_Property, idx1)) + "/" + General.getArmyMax(General_Property, idx1) + "(" + Soldier.getName(Soldier_Type) + ")";
                }
                short General_ICON_SOLDIER = 2008;
                BaseRes.drawPng(General_ICON_SOLDIER, text_x, text_y + (FONT_H - BaseRes.getResHeight(General_ICON_SOLDIER, 0)) / 2, 0);
                BasePaint.drawString(Sentence6, text_x + BaseRes.getResWidth(General_ICON_SOLDIER, 0) + GAP_X, text_y, 0);

                // Third line, 16 px lower, holds health against max health.
                text_y += 16;
                short General_ICON_HEART = 2007;
                BaseRes.drawPng(General_ICON_HEART, text_x, text_y + (FONT_H - BaseRes.getResHeight(General_ICON_HEART, 0)) / 2, 0);
                BasePaint.drawString(General.getHealth(General_Property, idx1) + "/" + General.getHealthMax(General_Property, idx1), text_x + BaseRes.getResWidth(2013, 0) + GAP_X, text_y, 0);

                if (Soldier_Type >= 0) {
                    //圖標
                    short ICON = UtilAPI.getAsynchronousIcon(Soldier.getSmallIcon(Soldier_Type), 1);
                    // The soldier type icon is anchored 5 px inside the item's bottom-right
                    // corner. Fixed icon 2125 takes that place when no soldiers are assigned.
                    BaseRes.drawPng(ICON, pos_x + item_w - 5 - BaseRes.getResWidth(ICON, 0), pos_y + item_h - 5 - BaseRes.getResHeight(ICON, 0), 0);
                } else {
                    short ICON = (short) 2125;
                    BaseRes.drawPng(ICON, pos_x + item_w - 5 - BaseRes.getResWidth(ICON, 0), pos_y + item_h - 5 - BaseRes.getResHeight(ICON, 0), 0);
                }
            }

            if (isFocus) {
                // The focus frame is drawn last, a little larger than the item box, so it
                // surrounds it.
                UtilAPI.drawBox(3, pos_x - 1, pos_y - 3, item_w + 2, item_h + 6);
            }
        }
    }

    public static void initGeneralRecuit() {
        GeneralRecuitIdx = 0;
        GeneralRecruit_MainIdx = 2;

        //布局
        BOX_W = UIHandler.NewSUIMainBakPos[2] - 10;
        // Header box height is one text line, 8 px of padding and two stacked button rows. For
        // example, a font of 16 and buttons of 20 give 16 + 8 + 40 = 64.
        BOX1_H = BasePaint.getFontHeight() + 8 + UtilAPI.getButtonHeight(8) * 2;
        // The list box takes the rest of the panel height, after the header box and 15 px of
        // margins.
        BOX2_H = UIHandler.NewSUIMainBakPos[5] - 15 - BOX1_H;

        //recuit General
        int item_H = 60;
        int item_W = UtilAPI.getButtonWidth(40);
        short posArr[] = new short[4];
        posArr[0] = (short) (UIHandler.NewSUIMainBakPos[0] + 5);
        posArr[1] = (short) (UIHandler.NewSUIMainBakPos[4] + 10 + BOX1_H + 5);
        posArr[2] = (short) (UIHandler.NewSUIMainBakPos[2] - 30);
        posArr[3] = (short) (BOX2_H - 10);
        // The old list is destroyed first, so re-entering the screen does not add rows on top of
        // the previous ones.
        ItemList.destroy("itemlist_recruit");
        // Rows are added only when newItemList returns 0 and recruit IDs are present. Otherwise
        // the list stays empty.
        if (ItemList.newItemList("itemlist_recruit", posArr) == 0 && RecruitGeneral_IDs != null) {
            for (int i = 0; i < RecruitGeneral_IDs.length; i++) {
                ItemList.addItem("itemlist_recruit", item_H);
            }
        }

        //Button
        int button_H = UtilAPI.getButtonHeight(40);
        int button_W = UtilAPI.getButtonWidth(41);
        int button_W1 = UtilAPI.getButtonWidth(8);
        int button_H1 = UtilAPI.getButtonHeight(8);
        // Focus starts on row 0, matching GeneralRecuitIdx reset above.
        ItemList.setFocus("itemlist_recruit", 0);
        RecruitPropButton1 = new short[]{
            (short) (UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - button_W1 - 10),
            (short) (UIHandler.NewSUIMainBakPos[4] + 5 + 2 + BasePaint.getFontHeight()),
            (short) button_W1,
            (short) button_H1};
        // This button sits one button height plus 2 px below RecruitPropButton1, so the two stack
        // in the header box.
        RecruitPropButton = new short[]{
            (short) (UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - button_W1 - 10),
            (short) (UIHandler.NewSUIMainBakPos[4] + 5 + 4 + BasePaint.getFontHeight() + button_H1),
            (short) button_W1,
            (short) button_H1};
        // The x offset leaves room for a four-character label to the left of this button.
        RecruitPropButton2 = new short[]{
            (short) (UIHandler.NewSUIMainBakPos[0] + 20 + BasePaint.getStringWidth("五五五五")),
            (short) (UIHandler.NewSUIMainBakPos[4] + 5 + 2 + BasePaint.getFontHeight()),
            (short) button_W1,
            (short) button_H1};

        RecruitFamous = new short[]{UIHandler.NewSUIMainBakPos[0],
            (short) UIHandler.NewBtnY,
            (short) button_W,
            (short) button_H};
        // The return button is right-aligned to the panel. The visit button below is centred, and
        // RecruitFamous sits at the panel's left edge, all on the same row.
        returnButtonPos = new short[]{
            (short) (UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - item_W),
            (short) UIHandler.NewBtnY,
            (short) item_W,
            (short) button_H};
        visitButtonPos = new short[]{
            (short) (UIHandler.NewSUIMainBakPos[0] + (UIHandler.NewSUIMainBakPos[2] - button_W) / 2),
            (short) UIHandler.NewBtnY,
            (short) button_W,
            (short) button_H};
        // Cleared on every init, so a recruit request flag from an earlier visit does not carry
        // over.
        isReqRecruit = false;
    }


    static int runGeneralRecuit() {
        if (UIHandler.runNewSUIReturn() == 0) {
            return 0;
        }
        if (UtilAPI.isHaveTip()) {
            UtilAPI.runComTip();
            return -1;
        }
        // Requests a fresh recruit list once when the refresh countdown reaches zero; isReqRecruit
        // stops a request from being sent every frame while the countdown stays at or below zero.
        if ((Role.getFlushPrepRsRemainTime() <= 0) && (!isReqRecruit)) {
            isReqRecruit = true;
            generalFlushList(0);
        }
        boolean isShowDetail = false;
        int _tempRun = UtilAPI.runButtonSelect();
        if (_tempRun == 0) {

            if (BaseInput.isPointerAction(1, RecruitPropButton1[0], RecruitPropButton1[1], RecruitPropButton1[2], RecruitPropButton1[3])) {
                UtilAPI.initButtonSelect(RecruitPropButton1[0], RecruitPropButton1[1], RecruitPropButton1[2], RecruitPropButton1[3]);
                GeneralRecruit_MainIdx = 0;
            } else if (BaseInput.isPointerAction(1, RecruitPropButton[0], RecruitPropButton[1], RecruitPropButton[2], RecruitPropButton[3])) {
                UtilAPI.initButtonSelect(RecruitPropButton[0], RecruitPropButton[1], RecruitPropButton[2], RecruitPropButton[3]);
                GeneralRecruit_MainIdx = 1;
            } else if (BaseInput.isPointerAction(1, RecruitPropButton2[0], RecruitPropButton2[1], RecruitPropButton2[2], RecruitPropButton2[3])) {
                 UtilAPI.initButtonSelect(RecruitPropButton2[0], RecruitPropButton2[1], RecruitPropButton2[2], RecruitPropButton2[3]);
                GeneralRecruit_MainIdx = 6;
            } else if ((BaseInput.isPointerAction(1, returnButtonPos[0], returnButtonPos[1], returnButtonPos[2], returnButtonPos[3]))) {
                UtilAPI.initButtonSelect(returnButtonPos[0], returnButtonPos[1], returnButtonPos[2], returnButtonPos[3]);
                GeneralRecruit_MainIdx = 5;
            } else if (BaseInput.isPointerAction(1, visitButtonPos[0], visitButtonPos[1], visitButtonPos[2], visitButtonPos[3])) {
                UtilAPI.initButtonSelect(visitButtonPos[0], visitButtonPos[1], visitButtonPos[2], visitButtonPos[3]);
                GeneralRecruit_MainIdx = 4;
            } else if (BaseInput.isPointerAction(1, RecruitFamous[0], RecruitFamous[1], RecruitFamous[2], RecruitFamous[3])) {
                UtilAPI.initButtonSelect(RecruitFamous[0], RecruitFamous[1], RecruitFamous[2], RecruitFamous[3]);
                GeneralRecruit_MainIdx = 3;
            } else if (BaseInput.isSingleKeyPressed(131072)) {
                UtilAPI.initButtonSelect();
                GeneralRecruit_MainIdx = 3;
                BaseInput.clearState();
            } else if (BaseInput.isSingleKeyPressed(262144)) {
                UtilAPI.initButtonSelect();
                GeneralRecruit_MainIdx = 5;
                BaseInput.clearState();
            }
            // Up and down keys step MainIdx through 0 to 5 only while focus is outside the list,
            // since the list handles its own keys when MainIdx is 2. Index 6 is reachable only by
            // pointer, and pressing up from 6 moves it to 5.
            if (GeneralRecruit_MainIdx != 2) {
                if (BaseInput.isSingleKeyPressed(1)) {
                    if (GeneralRecruit_MainIdx > 0) {
                        GeneralRecruit_MainIdx--;
                    }
                    BaseInput.clearKeyEvent();
                } else if (BaseInput.isSingleKeyPressed(2)) {
                    if (GeneralRecruit_MainIdx < 5) {
                        GeneralRecruit_MainIdx++;
                    }
                    BaseInput.clearKeyEvent();
                } else if (BaseInput.isSingleKeyPressed(65536)) {
                    isShowDetail = true;
                }
                // Key events are cleared on every pass here, even when no key matched, so a stale
                // key cannot reach the list handling below.
                BaseInput.clearKeyEvent();
            }
            // With an empty list, index 2 points at nothing, so an up or down key skips over it to
            // index 1 or 3.
            if (ItemList.getItemNum("itemlist_recruit") <= 0) {
                if (GeneralRecruit_MainIdx == 2) {
                    if ((BaseInput.isSingleKeyPressed(1))) {
                        GeneralRecruit_MainIdx--;
                        BaseInput.clearKeyEvent();
                    } else if ((BaseInput.isSingleKeyPressed(2))) {
                        GeneralRecruit_MainIdx++;
                        BaseInput.clearKeyEvent();
                    }
                }
            } else if (ItemList.getItemNum("itemlist_recruit") > 0) {
                // runItemList packs several results into one int: -1 means focus left the list
                // upward, so the selection moves to the 招贤令 button (index 1); a value equal to the
                // recruit count means it left downward to the famous-general button (index 3);
                // 10000 plus n means row n was confirmed; -100 minus n means row n gained focus.
                // Example: -103 selects row 3 and keeps MainIdx at 2.
                GeneralRecuitIdx = ItemList.runItemList("itemlist_recruit", (GeneralRecruit_MainIdx == 2) ? 3 : 2);
                if (GeneralRecuitIdx == -1) {
                    GeneralRecruit_MainIdx = 1;
                } else if (GeneralRecuitIdx == RecruitGeneral_IDs.length) {
                    GeneralRecruit_MainIdx = 3;
                } else if (GeneralRecuitIdx >= 10000) {
                    // Strips the confirm offset, e.g. 10002 becomes row 2, and opens that
                    // general's detail below as if the confirm key was pressed.
                    GeneralRecuitIdx -= 10000;
                    isShowDetail = true;
                } else if (GeneralRecuitIdx <= -100) {
                    // Decodes the focus code back into a row index, e.g. -105 becomes 5, and marks
                    // the list itself (MainIdx 2) as the current selection.
                    GeneralRecuitIdx = -GeneralRecuitIdx - 100;
                    GeneralRecruit_MainIdx = 2;
                }
            }
        }

        // MainIdx picks the action for a confirmed button: 0 is 招贤金榜 (item 172), 1 is 招贤令, 6 is
        // the item 364 refresh, 4 opens FamosGeneralManager, 3 opens famous-general recruiting, 5
        // returns, and 2 shows the detail of the focused recruit row.
        if ((_tempRun == 2) || (isShowDetail)) {
            if (GeneralRecruit_MainIdx == 0) {
                //招贤金榜
                if (Depot.getAmount(172L) > 0) {
                    //初始化网络数据
                    generalFlushList(2);
                    UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(879, "di_联网将领列表", null));
                } else {
                    //道具不足
                    flushType = 2;
                    GeneralStatus = 12;
                    FiefManager.initProp(new short[]{172}, 4635);
                    FiefManager.PropItemType = 2;
                }
            } else if (GeneralRecruit_MainIdx == 1) {
                //招贤令
                short[] generalRecruits = Item.getActItems(2);
                int _tempPorpNum = 0;
                // The 招贤令 item id comes from the activity item list; when that list is not loaded
                // yet, it is requested and the count stays 0 for this press, so the shortage
                // screen opens instead.
                if (generalRecruits == null) {
                    //初始化数据
                    Item.reqActItemList();
                } else {
                    _tempPorpNum = Depot.getAmount(generalRecruits[0]);
                }
                if (_tempPorpNum > 0) {
                     generalFlushList(1);
                    UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(879, "di_联网将领列表", null));
                } else {
                    flushType = 1;
                    //道具不足
                    GeneralStatus = 12;
                    FiefManager.initProp(2, 4635);
                }
            } else if (GeneralRecruit_MainIdx == 4) {
                FamosGeneralManager.init();
            } else if (GeneralRecruit_MainIdx == 6) {
                     //道具364刷新
                if (Depot.getAmount(364L) > 0) {
                    generalFlushList(3);
                    UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(879, "di_联网将领列表", null));
                } else {
                    flushType = 3;
                    //道具不足
                    GeneralStatus = 12;
                    FiefManager.PropItemType = 2;
                    FiefManager.initProp(new short[]{364}, 4635);
                }

            } else if (GeneralRecruit_MainIdx == 3) {
                //初始化英雄招募
                GeneralStatus = 24;
                initFamousGeneral();
            } else if (GeneralRecruit_MainIdx == 5) {
                //返回
                return 0;
            } else if (GeneralRecruit_MainIdx == 2) {
                GeneralStatus = 17;
                // The attribute array is passed reordered as indices 3, 0, 1, 2, 4, which is the
                // order initComGeneralData expects here. GeneralRecuitIdx must be a valid row,
                // which holds because MainIdx reaches 2 only through list focus.
                initComGeneralData(RecruitGeneral_Names[GeneralRecuitIdx], RecruitGeneral_Types[GeneralRecuitIdx], RecruitGeneral_Level[GeneralRecuitIdx], false, new short[]{
                    
                     RecruitGeneral_Attribute[GeneralRecuitIdx][3]
                    ,
                    RecruitGeneral_Attribute[GeneralRecuitIdx][0]
                    ,
                    RecruitGeneral_Attribute[GeneralRecuitIdx][1]
                    ,
                    RecruitGeneral_Attribute[GeneralRecuitIdx][2]
                    ,
                    RecruitGeneral_Attribute[GeneralRecuitIdx][4]
                }, recruiteGeneral_Heads[GeneralRecuitIdx]);
                initComGeneralDetail(1);
            }
            // Clears all input after an action so the same press cannot fire again on the next
            // frame.
            BaseInput.clearState();
        }
        return -1;
    }

    public static void drawGeneralRecuit() {
        //绘制UI
        UIHandler.drawNewSecondUI((short) 8876);
        int _tempLevel20Num = Depot.getAmount(20L);
        int _tempAntiWizardNum1 = Depot.getAmount(172L);
        int _tempAntiWizardNum2 = Depot.getAmount(364L);

          ///绘制金榜、将领数量
          UtilAPI.drawBox(5,UIHandler.NewSUIMainBakPos[0] + 5,UIHandler.NewSUIMainBakPos[4] + 5,
                  UIHandler.NewSUIMainBakPos[2] - 10,BOX1_H);
          ///绘制按钮
          UtilAPI.drawButton(RecruitPropButton[0],RecruitPropButton[1],8,RecruitPropButton[2],
                  _tempLevel20Num > 0 ? 2899 : 2560,GeneralRecruit_MainIdx == 1);
          // Each refresh button takes a different style, 2899 or 2560, depending on whether the
          // player holds its item; the 招贤令 button checks item 20.
          UtilAPI.drawButton(RecruitPropButton1[0],RecruitPropButton1[1],8,RecruitPropButton1[2],
                _tempAntiWizardNum1 > 0 ? 2899 : 2560,GeneralRecruit_MainIdx == 0);
              UtilAPI.drawButton(RecruitPropButton2[0],RecruitPropButton2[1],8,RecruitPropButton2[2],
                  _tempAntiWizardNum2 > 0 ? 2899 : 2560,GeneralRecruit_MainIdx == 6);
          UtilAPI.drawButton(RecruitFamous[0],RecruitFamous[1],41,RecruitFamous[2],2889,GeneralRecruit_MainIdx == 3);
          UtilAPI.drawButton(visitButtonPos[0], visitButtonPos[1], 41, visitButtonPos[2],8770, GeneralRecruit_MainIdx == 4);
          UtilAPI.drawButton(returnButtonPos[0],returnButtonPos[1],40,returnButtonPos[2],2547,GeneralRecruit_MainIdx == 5);
          String[] recruitStrs = {
              SentenceExtraction.getSentenceByTitle(1209,"di_将领数", null) + ":",
              SentenceExtraction.getSentenceByTitle(1810,"di_标题刷新", null) + ":",
             
              SentenceExtraction.getSentenceByTitle(1210,"di_招贤金榜", null),
              SentenceExtraction.getSentenceByTitle(1211,"di_招贤令", null),
              "【" + Item.getName(364)+"】",

          };
          String[] recruitNums = {
              // 将领数
              String.valueOf(General.getGenerals(0).length) + "/" + String.valueOf(Role.getRoleNumMax()),
              // 标题刷新
              UtilAPI.secondToClockType((int) Role.getFlushPrepRsRemainTime()),
        
              // 招贤金榜
              String.valueOf(_tempAntiWizardNum1) + SentenceExtraction.getSentenceByTitle(858,  "di_个",  null),
              // 招贤令
              String.valueOf(_tempLevel20Num) + SentenceExtraction.getSentenceByTitle(858,  "di_个",  null),
               // 道具364
              String.valueOf(_tempAntiWizardNum2) + SentenceExtraction.getSentenceByTitle(858,  "di_个",  null),

          };
          BasePaint.setColor(3381657);

          int _tempStrPosX = UIHandler.NewSUIMainBakPos[0] + 5 + 5;
          int _tempStrPosX1= UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - 10;
          int _tempStrPosY = UIHandler.NewSUIMainBakPos[4] + 5 + 2;
           // 第一行
          BasePaint.drawString(recruitStrs[0] + recruitNums[0], _tempStrPosX, _tempStrPosY, 0);
          BasePaint.drawString(recruitStrs[1] + recruitNums[1], _tempStrPosX1 - BasePaint.getStringWidth(recruitStrs[1] + recruitNums[1]), _tempStrPosY, 0);

          // Moves the baseline so the next line of text sits vertically centered against the
          // type-8 buttons on that row.
          _tempStrPosY += BasePaint.getFontHeight() + 2 + (UtilAPI.getButtonHeight(8) - BasePaint.getFontHeight()) / 2;

          BasePaint.drawString(recruitStrs[2] + recruitNums[2], RecruitPropButton1[0] - BasePaint.getStringWidth(recruitStrs[2] + recruitNums[2]) - 10, _tempStrPosY, 0);
          
 
           BasePaint.drawString(recruitStrs[4], UIHandler.NewSUIMainBakPos[0] + 5 + 10, _tempStrPosY, 0);


// 下一行
_tempStrPosY += UtilAPI.getButtonHeight(8) + 2;

// 道具数量居中于道具名下方
BasePaint.drawString("" + recruitNums[4], UIHandler.NewSUIMainBakPos[0] + 5 + 10 + (BasePaint.getStringWidth(recruitStrs[4]) - BasePaint.getStringWidth(recruitNums[4])) / 2, _tempStrPosY, 0);

         
           BasePaint.drawString(recruitStrs[3] + recruitNums[3], RecruitPropButton[0] - BasePaint.getStringWidth(recruitStrs[3] + recruitNums[3]) - 10, _tempStrPosY, 0); 

        // The hit areas for the general count and the countdown are measured only once, on the
        // first draw, so they keep the widths of the strings as first shown even after the
        // countdown text changes.
        if (drawGeneralNumPos == null) {
            // 将领数区域
            drawGeneralNumPos = new int[]{
                UIHandler.NewSUIMainBakPos[0] + 5 + 5 - 3,
                UIHandler.NewSUIMainBakPos[4] + 5 + 2 - 3,
                BasePaint.getStringWidth(recruitStrs[0] + recruitNums[0]) + 6,
                BasePaint.getFontHeight() + 6};
            // 标题刷新区域
            drawFlushTimePos = new int[]{
                UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - 10 - BasePaint.getStringWidth(recruitStrs[1] + recruitNums[1]) - 3,
                 UIHandler.NewSUIMainBakPos[4] + 5 + 2 - 3,
                BasePaint.getStringWidth(recruitStrs[1] + recruitNums[1]) + 6,
                 BasePaint.getFontHeight() + 6};

        }

       
                    //空白
                    if (ItemList.getItemNum("itemlist_recruit") <= 0) {
                        UtilAPI.drawBox(5,UIHandler.NewSUIMainBakPos[0] + 5,UIHandler.NewSUIMainBakPos[4] + 5
                                + BOX1_H + 5, UIHandler.NewSUIMainBakPos[2] - 10, BOX2_H);
                        UtilAPI.drawStokeText(isReqRecruit ? SentenceExtraction.getSentenceByTitle(1212, "di_招募列表", null) :
                            SentenceExtraction.getSentenceByTitle(1213, "di_可招将领", null),
                                UIHandler.NewSUIMainBakPos[0] + 10, UIHandler.NewSUIMainBakPos[4] + 5 + BOX1_H + 5 + 5,
                                8321219, 0, 0);
                    } else {
                        
                        int[] tempTagTitlePos = ItemList.getPosInfo("itemlist_recruit");
                        int lit_x = tempTagTitlePos[0];
                        int lit_y = tempTagTitlePos[1];
                        int lit_w = tempTagTitlePos[2];
                        int lit_h = tempTagTitlePos[3];
                        // When drawScroll reports that no scrollbar was drawn, the rows widen by
                        // 20 pixels to use the space the bar would have taken.
                        lit_w += ItemList.drawScroll("itemlist_recruit", lit_x + lit_w, lit_y + 5, lit_h - 10) ? 0 : 20;
                        int offsetY = tempTagTitlePos[4];
                        // Row height is the total content height split evenly across the rows,
                        // less a 3-pixel gap. This runs only in the branch where the count is
                        // positive, so it never divides by zero.
                        int itemHeight = tempTagTitlePos[5] / ItemList.getItemNum("itemlist_recruit") - 3;
                        int[] backupClip = BasePaint.getClip();
                        BasePaint.setClip(lit_x, lit_y, lit_w, lit_h);
                    for (int i = 0; i < ItemList.getItemNum("itemlist_recruit"); i++) {
                        int tempY = ItemList.getItemPos("itemlist_recruit", i);
                        // Only rows that overlap the visible box are drawn, so a row whose top
                        // sits below BOX2_H or whose bottom sits above 0 is skipped.
                        if (tempY - offsetY < BOX2_H && tempY - offsetY + itemHeight > 0) {
                            drawRecruitGeneralPane(i, lit_x, lit_y + tempY - offsetY, lit_w, itemHeight);
                            // The first row's area is stored once, so it keeps the position row 0
                            // had when it was first visible, even after the list scrolls.
                            if (i == 0 && drawFirstGeneralPos == null) {
                                drawFirstGeneralPos = new int[]{
                                    lit_x - 3,
                                    lit_y + 0 + tempY - offsetY - 3,
                                    lit_w + 6,
                                    itemHeight + 6};
                            }
                        }
                    }
                    // Restores the clip saved before the list was drawn, so the tip drawn next is
                    // not cut off by the list area.
                    BasePaint.setClip(backupClip[0], backupClip[1], backupClip[2], backupClip[3]);
                    }
                

        BasePaint.setColor(8321219);
        if (UtilAPI.isHaveTip()) {
            UtilAPI.drawComTip();
        }
    }

    /**
     * 获取 招募将领 — 将领数区域
     */
    public static int[] getDrawGeneralNumPos() {
        return drawGeneralNumPos;
    }

    /**
     * 获取 招募将领 — 刷新倒计时区域
     */
    public static int[] getDrawFlushTimePos() {
        return drawFlushTimePos;
    }

    /**
     * 获取 招募将领 — 第一个将领栏区域
     */
    public static int[] getDrawFirstGeneralPos() {
        return drawFirstGeneralPos;
    }

    /**
     * 重置招募将领物品列表
     */
    public static void resetRecruitGeneralItemList() {
        // Every row is added with a fixed height of 60. drawGeneralRecuit works out its own row
        // height from the list's total height, so the drawn rows may not be exactly 60 tall.
        int itemHeight = 60;
        short[] itemListPos = new short[]{
                (short) (UtilAPI.ComSecondUI_X + GAP_X),
                (short) (UtilAPI.ComSecondUI_CONTENT_Y + BOX1_H + 10),
                (short) (UtilAPI.ComSecondUI_W - 20),
                (short) (BOX2_H)};
        // The old list is destroyed before it is rebuilt, so the row count always matches
        // RecruitGeneral_IDs. When the ID array is null, the list is created with no rows.
        ItemList.destroy("itemlist_recruit");
        if (ItemList.newItemList("itemlist_recruit", itemListPos) == 0) {
            if (RecruitGeneral_IDs != null) {
                for (int i = 0; i < RecruitGeneral_IDs.length; i++) {
                    ItemList.addItem("itemlist_recruit", itemHeight);
                }
            }
        }
        ItemList.setFocus("itemlist_recruit", 0);
    }

	
	/** 武将招募信息*/
	public static String[] RecruitGeneral_Names;
	
	static void drawRecruitGeneralPane(int i, int startX, int startY , int width , int height) {
		UtilAPI.drawBox(5,startX , startY , width , height);
		//当前选中的武将绘制选中框
		if(i == GeneralRecuitIdx && GeneralRecruit_MainIdx == 2){
			UtilAPI.drawBox(3, startX - 1, startY - 3, width + 2, height + 4);
		}
		// The head id passes through the asynchronous icon lookup first, so the drawn picture and
		// its measured width and height come from that returned id, not the raw id.
		short pic = recruiteGeneral_Heads[i];
		pic = UtilAPI.getAsynchronousIcon(pic, 0);
	 	BaseRes.drawPng(pic, startX + GAP_X, startY + (height-BaseRes.getResHeight(pic, 0))/2, 0);
	 	startX += (2*GAP_X);
		startX += BaseRes.getResWidth(pic, 0);
		startY += 3;
		
	 	int height_gap = 3;
	 	int headYGap = 10;
	 	int resWidth = BaseRes.getResWidth(2013, 0);
	 	// Each number slot is reserved as wide as "100", so the three icon/value pairs below keep
	 	// fixed columns whatever the actual values are.
	 	int stWidth = (int)(BasePaint.getStringWidth("100"));
	 	
		UtilAPI.drawString(new StringBuffer().append(RecruitGeneral_Names[i]).append("[").append(General.getProf(RecruitGeneral_Types[i])).append("]").toString(), startX, startY, 0, 0x339999);
		short iconId = 0;
		int pngY = 0;
		
		String quality = "";
		//绘制基础属性
		pngY = startY + headYGap*2;
		iconId = 2010;
		BaseRes.drawPng(iconId, startX, pngY+height_gap , 0);		
		// Quality band comes from attribute 3: below 60, 60 to 69, 70 to 79, and 80 or more. For
		// example, 72 shows in 0xE6BB76 with the third label. The bands cover every value, so a
		// colour and label are always set.
		if(RecruitGeneral_Attribute[i][3] < 60){
			BasePaint.setColor(0x7EF8C3);
			quality = SentenceExtraction.getSentenceByTitle(1214,new StringBuffer().append("di_\u666e\u901a").toString(),null);
		}else if(RecruitGeneral_Attribute[i][3] >= 60 && RecruitGeneral_Attribute[i][3] < 70){
			BasePaint.setColor(0x5FD6D6);
			quality = SentenceExtraction.getSentenceByTitle(1215,new StringBuffer().append("di_\u826f\u597d").toString(),null);	
		}else if(RecruitGeneral_Attribute[i][3] >= 70 && RecruitGeneral_Attribute[i][3] < 80){
			BasePaint.setColor(0xE6BB76);
			quality = SentenceExtraction.getSentenceByTitle(1216,new StringBuffer().append("di_\u4f18\u79c0").toString(),null);	
		}else if(RecruitGeneral_Attribute[i][3] >= 80){
			BasePaint.setColor(0xF9FF37);
			quality = SentenceExtraction.getSentenceByTitle(1217,new StringBuffer().append("di_\u5353\u8d8a").toString(),null);	
		}
		BasePaint.drawString(new StringBuffer().append(RecruitGeneral_Attribute[i][3]).append("(").append(quality).append(")").toString(),
														startX + resWidth + GAP_X,pngY,0);
		pngY += 16;
		iconId = 2013;
		BaseRes.drawPng(iconId, startX, pngY+height_gap, 0);
		UtilAPI.drawString(new StringBuffer().append(RecruitGeneral_Attribute[i][0]).append("").toString(), startX + resWidth + GAP_X, pngY, 0, UIHandler.SysFontColor[2]);
		// X positions step by one icon width, one "100" slot and one GAP_X per pair. The second
		// icon is at startX + resWidth + stWidth + 2*GAP_X, and the third adds one more of each.
		BaseRes.drawPng(2012, startX + resWidth + stWidth + 2 * GAP_X, pngY+height_gap, 0);
		UtilAPI.drawString(new StringBuffer().append(RecruitGeneral_Attribute[i][1]).append("").toString(), startX + 2 * resWidth + stWidth + 3 * GAP_X, pngY, 0, UIHandler.SysFontColor[2]);
		BaseRes.drawPng(2014, startX + 2 * resWidth + stWidth*2 + 3 * GAP_X, pngY+height_gap, 0);
		UtilAPI.drawString(new StringBuffer().append(RecruitGeneral_Attribute[i][2]).append("").toString(), startX + 3 * resWidth + stWidth*2 + 4 * GAP_X, pngY, 0, UIHandler.SysFontColor[2]);
	}

	/** 武将详表表头数据初始化*/
	public static void initComGeneralDetail(int nGeneralAmount){
		String comGeneral = "comGeneral";
		String[] comGeneral_BtnImgIdx = {"comGeneral_recruit","comGeneral_return"};
		int btnWidth = UtilAPI.getButtonWidth(40);
		UtilAPI.getButtonHeight(40);
		BOX_W = UIHandler.NewSUIMainBakPos[2] - 10;
		BOX1_H = UIHandler.NewSUIMainBakPos[5] - 10;
		CommandList.destroy(comGeneral,true);
		Command.newCmd(comGeneral_BtnImgIdx[0],40,2589,2589,"",btnWidth);
		Command.newCmd(comGeneral_BtnImgIdx[1],40,2547,2547,"",btnWidth);
		int groupIdx = CommandList.newCmdGroup(comGeneral);
		// Commands are attached only when the group is freshly created at index 0. The group is
		// destroyed just above, so normally this adds them every time.
		if(groupIdx == 0){
			// The recruit button is offered only when exactly one general is passed in. Otherwise
			// only the return button appears.
			if(nGeneralAmount == 1){
				CommandList.addGroupCmd(comGeneral,comGeneral_BtnImgIdx[0], UIHandler.NewSUIMainBakPos[0] , UIHandler.NewBtnY);
			}
	        CommandList.addGroupCmd(comGeneral,comGeneral_BtnImgIdx[1], UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-btnWidth, UIHandler.NewBtnY);				
		}
		InfoPanel.destroy(comGeneral);
		short[] panelSizeInfo =new short[]{(short)(UIHandler.NewSUIMainBakPos[0] + 5),(short)(UIHandler.NewSUIMainBakPos[4] + 5 + 60),(short)(UIHandler.NewSUIMainBakPos[2]-30),(short)(UIHandler.NewSUIMainBakPos[5]-10-60)};
		InfoPanel.newInfoPanel(comGeneral, panelSizeInfo);
		short comgeneIcon = comGene_icon;
    	int comgeneContentH = BaseRes.getResHeight(comgeneIcon,0);
		String comgeneContentMsg = SentenceExtraction.getSentenceByTitle(1218,new StringBuffer().append("di_\u8bf4\u660e\u5c06\u9886").toString(),null);
		int comgeneContentMsgH = UtilAPI.getStringInRectHeight(comgeneContentMsg, UIHandler.NewSUIMainBakPos[2] - 30);
		// Scroll content is the head icon, a 5 px gap, seven text lines (six attribute rows plus
		// the description title) and the wrapped description. It must match the layout in
		// drawComGeneralDetail or scrolling will stop short or overshoot.
		int contentH = comgeneContentH + 5 + (7*FONT_H) + comgeneContentMsgH;
		InfoPanel.setSize(comGeneral, UIHandler.NewSUIMainBakPos[2] - 30, contentH);
		// Focus starts on the buttons (1). A value of 0 means the info panel has focus and
		// scrolls.
		comgene_mainidx = 1;
	}
	
	/** 名将表表头数据初始化*/
	public static void initComGeneralData(String comGene_Name,byte comGene_pro,byte comGene_level,boolean isFamous,short[] comGene_Attr,short comGene_icon){
		GeneralManage.comGene_Name = comGene_Name;
		GeneralManage.comGene_pro = comGene_pro;
		GeneralManage.comGene_level = comGene_level;
		GeneralManage.isFamous = isFamous;
		GeneralManage.comGene_Attr = comGene_Attr;
		GeneralManage.comGene_icon = comGene_icon;
	}
	
	/** 名将详表主控*/
	public static String runComGeneralDetail(){
		String cmd = "";
		// The common second-UI return check wins over everything else and maps to the same name as
		// the return button.
		if(UIHandler.runNewSUIReturn() == 0){
	    	return "comGeneral_return";
	    }
		String comGeneral = "comGeneral";
		// Focus leaves the panel when it reports 2, or when the scroll position has reached its
		// limit while the panel has focus.
		if(InfoPanel.run(comGeneral, comgene_mainidx == 0 ? 3 : 2) == 2
				|| (InfoPanel.getPosInfo(comGeneral)[3] >= InfoPanel.getPosInfo(comGeneral)[7] && comgene_mainidx == 0)){
			comgene_mainidx = 1;
			BaseInput.clearState();	
		}

		if(comgene_mainidx == 1 ){
			// Pressing confirm on the first button while buttons have focus hands focus back to
			// the panel. This is the recruit button when present, otherwise the return button.
			if(CommandList.getSelectIdx(comGeneral) == 0 &&
					(BaseInput.isSingleKeyPressed(1)|| BaseInput.isSteadyKeyPressed(1))){
				comgene_mainidx = 0;
				BaseInput.clearState();
			}
		}
		
		// These two keys jump straight to a specific button, always forcing button focus first.
		if(BaseInput.isSingleKeyPressed(262144)){
			comgene_mainidx = 1;
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(comGeneral, "comGeneral_return");
			BaseInput.clearState();
		}else if(BaseInput.isSingleKeyPressed(131072)){
			comgene_mainidx = 1;
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(comGeneral, "comGeneral_recruit");
			BaseInput.clearState();
		}

		cmd = CommandList.run(comGeneral,comgene_mainidx == 1? 3 : 2);
		// A trailing "2" marks a confirmed command. It is stripped and the bare name is returned,
		// and any other result yields "".
		if(cmd.endsWith("2")){
			 cmd = cmd.substring(0,cmd.length()-1);
			 return cmd;
		}
		return "";
	}
	
	/** 绘制名将详表*/
	public static void drawComGeneralDetail(){
	    UIHandler.drawNewSecondUI((short)8301);
	    String comGeneral = "comGeneral";
	    /** 绘制按钮 */
	    CommandList.draw(comGeneral, comgene_mainidx == 1, false);
	    /** 绘制名将相关信息*/
		int startX = UIHandler.NewSUIMainBakPos[0]+5;
		int startY = UIHandler.NewSUIMainBakPos[4]+5;
		UtilAPI.drawBox(5,startX,startY,BOX_W,BOX1_H);
		startX += 5;
		startY += 5;
		//绘制头像
		short comgeneIcon = comGene_icon;
    	int comgeneContentH = BaseRes.getResHeight(comgeneIcon, 0);
    	int comgeneContentW = BaseRes.getResWidth(comgeneIcon, 0);
    	String halo = "";
    	if(isFamous){
        	halo = new StringBuffer().append("(").append(SentenceExtraction.getSentenceByTitle(1219,new StringBuffer().append("di_\u540d\u5c06").toString(),null)).append(")").toString();
        }
		BaseRes.drawPng(comgeneIcon, startX, startY,0);
		//绘制名字和职业
		UtilAPI.drawString(new StringBuffer().append(comGene_Name).append(halo).toString(),startX + comgeneContentW + 5,startY+3,0,0xF9FF37);
		UtilAPI.drawString(new StringBuffer().append(SentenceExtraction.getSentenceByTitle(1220,new StringBuffer().append("di_\u804c\u4e1a").toString(),null)).append(":").append(General.getProf(comGene_pro)).toString(),
		                                                                             startX + comgeneContentW +5,startY + comgeneContentH/2,0,0xCCCCCC);
		UtilAPI.drawButton(startX - 2, startY+comgeneContentH+5-2, 10, BOX_W - 4, "", false);
		
		//绘制其它信息
		short[] PosInfo = InfoPanel.getPosInfo(comGeneral);
		int panelX = PosInfo[0];
		int panelY = PosInfo[1];
		int panelW = PosInfo[2];
		int panelH = PosInfo[3];
		boolean bNeedScroll = InfoPanel.drawScroll(comGeneral, panelX+panelW, panelY+5, panelH-10);
		// Without a scrollbar, the 20 px reserved for it is given back to the text area.
		panelW += (bNeedScroll ? 0 : 20);
		int[] oldClip = BasePaint.getClip();
		BasePaint.setClip(panelX, panelY, panelW, panelH);
		// Rows are offset by the panel's scroll amount (PosInfo[5]), so content above panelY is
		// clipped rather than skipped.
		int startPos = panelY - PosInfo[5];
		byte[] allImgX = new byte[]{0,0,0,0,0,0};
		short[] allImgY = new short[]{-1,2010,2013,2012,2014,-1};
		String[] allTitle = new String[]{
									new StringBuffer().append(SentenceExtraction.getSentenceByTitle(223,new StringBuffer().append("di_\u7b49\u7ea7").toString(),null)).append(":").toString(),
									new StringBuffer().append(SentenceExtraction.getSentenceByTitle(1995,new StringBuffer().append("di_\u6807\u9898\u6210\u957f").toString(),null)).append(":").toString(),
									new StringBuffer().append(SentenceExtraction.getSentenceByTitle(1221,new StringBuffer().append("di_\u6b66\u529b").toString(),null)).append(":").toString(),
									new StringBuffer().append(SentenceExtraction.getSentenceByTitle(1222,new StringBuffer().append("di_\u667a\u529b").toString(),null)).append(":").toString(),
									new StringBuffer().append(SentenceExtraction.getSentenceByTitle(1223,new StringBuffer().append("di_\u7edf\u5e05").toString(),null)).append(":").toString(),
									new StringBuffer().append(SentenceExtraction.getSentenceByTitle(1224,new StringBuffer().append("di_\u7a81\u56f4").toString(),null)).append(":").toString()};
		String[] allData = new String[]{
									new StringBuffer().append("").append(comGene_level).append(SentenceExtraction.getSentenceByTitle(1586,new StringBuffer().append("di_\u7ea7").toString(),null)).toString(),
									new StringBuffer().append("").append(comGene_Attr[0]).toString(),
									new StringBuffer().append("").append(comGene_Attr[1]).toString(),
									new StringBuffer().append("").append(comGene_Attr[2]).toString(),
									new StringBuffer().append("").append(comGene_Attr[3]).toString(),
									new StringBuffer().append("").append(comGene_Attr[4]).toString()
									};	
		// Title and value share a row. The value starts right after the measured title width, so
		// long translated titles push values right instead of overlapping.
		for(int i = 0; i < allTitle.length; i++){
			short iconId = allImgY[i];
			int resX = allImgX[i];
			int resY = allImgY[i];	
			UtilAPI.drawString(allTitle[i], panelX + resX + 3, startPos + i * FONT_H, 0, 0x339999);
			UtilAPI.drawString(allData[i], panelX + BasePaint.getStringWidth(allTitle[i]) + resX + 3, startPos + i * FONT_H, 0, 0x7EF8C3);				
		}
		
		startPos = startPos + allData.length * FONT_H;
		
		BasePaint.setColor(0x32C859);
		BasePaint.drawStringRect(new StringBuffer().append(SentenceExtraction.getSentenceByTitle(1225,new StringBuffer().append("di_\u5c06\u9886\u8bf4\u660e").toString(),null)).append("\n").append(SentenceExtraction.getSentenceByTitle(1218,new StringBuffer().append("di_\u8bf4\u660e\u5c06\u9886").toString(),null)).toString(), panelX + 5, startPos, panelX + 5, panelY, panelW - 10, panelH);
		// The clip must be restored here, or every later draw this frame would be limited to the
		// panel rectangle.
		BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
	}
	
	public static int[] getDrawGeneralRecruitPos(){
		// Computed once from the button layout and then cached. It is not refreshed if
		// initComGeneralDetail later places the buttons elsewhere.
		if(drawGeneralRecruitPos == null){
			drawGeneralRecruitPos = new int[4];
			// The rectangle grows 3 px on each side, hence -3 on the origin and +6 on the size.
			drawGeneralRecruitPos[0] = CommandList.getGroupCmdPosX("comGeneral", "comGeneral_recruit") - 3;
			drawGeneralRecruitPos[1] = CommandList.getGroupCmdPosY("comGeneral", "comGeneral_recruit") - 3;
			drawGeneralRecruitPos[2] = Command.getCmdWidth("comGeneral_recruit") + 6;
			drawGeneralRecruitPos[3] = Command.getCmdHeight("comGeneral_recruit") + 6;
		}
		return drawGeneralRecruitPos;
	}
	
	public static void initPrison(long generalId,int isOwn){
		// The id and ownership must be stored before the prison panel is built, since that panel
		// reads them.
		initPrisonData(generalId,isOwn);
		initGeneralPrison();
		PrisonStatus = 0;
		UIHandler.isDrawAlph = true;
		isShowMarketTip_Prison = false;
	}
	
	public static void initPrisonData(long generalId,int isOwn){
		GeneralManage.Prison_ID = generalId;
		isPrisonOwn = (byte)isOwn;
	}
	public static int runPrison(){
		// While the market tip is open it takes all input, and the caller gets -1 (still running).
		if(isShowMarketTip_Prison){
			int result = FiefManager.runMarketTip();
			if(result == 0){
				isShowMarketTip_Prison = false;
			}
			return -1;
		}
		// If the general is gone, an error tip is shown and 0 is returned, which is the only path
		// besides status 0 that ends with something other than -1.
		if(General.getIdx(isPrisonOwn, Prison_ID) < 0){
			UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2076,"di_\u5c06\u9886\u4e0d\u5b58\u5728",null),1);
			return 0;
		}else if(PrisonStatus == 0){
			// In the detail state the panel's own result is passed straight back to the caller.
			int detailResult = runGeneralPrison();//运行武将信息面板
			return detailResult;
		}else if(PrisonStatus == 2){
			int result = runGeneralResume();
			if(result == 0){
				PrisonStatus = 0;
			}else if(result == 1){
				// A coin shortage opens the market tip so the player can top up. A gold shortage,
				// below, only shows a message.
				if(FiefManager.PrisonNeedCoin > Role.getCoin()){
					isShowMarketTip_Prison = true;
					FiefManager.initMarketTip(0);
				}else{
					FiefManager.prisonerAct(4664, fiefId, Prison_ID, 0);
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1226,new StringBuffer().append("di_\u8054\u7f51\u8425\u6551\u4fd8\u864f").toString(),null));
				}
			}else if(result == 2){
				if(FiefManager.PrisonNeedGold > Player.getGold()){
					UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2098,"di_\u9ec4\u91d1\u4e0d\u8db3",null),1);
				}else{
					FiefManager.prisonerAct(4664, fiefId, Prison_ID, 1);
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1226,new StringBuffer().append("di_\u8054\u7f51\u8425\u6551\u4fd8\u864f").toString(),null));
				}
			}
		}else if(PrisonStatus == 3){
			int result = UtilAPI.runComTip();
			if(result == 0){
				FiefManager.prisonerAct(4667, fiefId, Prison_ID, 0);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1227,new StringBuffer().append("di_\u8054\u7f51\u653e\u5f03\u5c06\u9886").toString(),null));
				// The state returns to the detail view immediately after sending. The reply is
				// handled by the connect tip, not here.
				PrisonStatus = 0;
			}else if(result == 1){
				PrisonStatus = 0;
			}
		}else if(PrisonStatus == 4){//武将招募
			int result = runGeneralResume();
			if(result == 0){
				PrisonStatus = 0;
			}else if(result == 1){
				//银币
				if(FiefManager.PrisonNeedCoin > Role.getCoin()){
					isShowMarketTip_Prison = true;
					FiefManager.initMarketTip(0);
				}else{
					FiefManager.prisonerAct(4660, fiefId, Prison_ID, 0);
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1228,new StringBuffer().append("di_\u8054\u7f51\u529d\u964d\u4fd8\u864f").toString(),null));
				}
			}else if(result == 2){
				//黄金
				if(FiefManager.PrisonNeedGold > Player.getGold()){
					UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2098,"di_\u9ec4\u91d1\u4e0d\u8db3",null),1);
				}else{
					FiefManager.prisonerAct(4660, fiefId, Prison_ID, 1);
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1228,new StringBuffer().append("di_\u8054\u7f51\u529d\u964d\u4fd8\u864f").toString(),null));
				}
			}
		}else if(PrisonStatus == 5){
			int result = UtilAPI.runComTip();
			if(result == 0){
				// A general owned under this id with growth of 90 or more needs a second
				// confirmation (state 6) before release. Lower growth, or no owned general with
				// this id, releases at once.
				int maxGrowing = 90;			//最大成长
				boolean canNotDel = false;
				int ownGeneralIdx = General.getIdx(1, Prison_ID);
				if(ownGeneralIdx >= 0){
					if(General.getGrowing(1,ownGeneralIdx) >= maxGrowing){
						canNotDel = true;
					}
				}
				if(canNotDel){
					// The growth limit is substituted into the sentence under the key
					// "chengzhangzhi", so the text always shows the same 90 used in the check.
					UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(3292,new StringBuffer().append("re_\u653e\u5f03\u6210\u957f\u4fd8\u864f").toString(),new String[][]{{"chengzhangzhi",new StringBuffer().append("").append(maxGrowing).toString()}}), 0);
					PrisonStatus = 6;
				}else{
					FiefManager.prisonerAct(4662, fiefId, Prison_ID, 0);
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1229,new StringBuffer().append("di_\u8054\u7f51\u91ca\u653e\u4fd8\u864f").toString(),null));
					PrisonStatus = 0;
				}
			}else if(result == 1){
				PrisonStatus = 0;
			}
		}else if(PrisonStatus == 6){
			int result = UtilAPI.runComTip();
			if(result == 0){
				FiefManager.prisonerAct(4662, fiefId, Prison_ID, 0);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1229,new StringBuffer().append("di_\u8054\u7f51\u91ca\u653e\u4fd8\u864f").toString(),null));
				PrisonStatus = 0;
			}else if(result == 1){
				PrisonStatus = 0;
			}
		}
		return -1;
	}
	
	public static void drawPrison(){
		if(PrisonStatus == 0){
			drawGeneralPrison();
		}else if(PrisonStatus == 2){
			drawGeneralResume();
		}else if(PrisonStatus == 3){
			UtilAPI.drawComTip();
		}else if(PrisonStatus == 4){
			drawGeneralResume();
		}else if(PrisonStatus == 5){
			// Confirm tips in states 5 and 6 are drawn over the detail view, so the general stays
			// visible behind them.
			drawGeneralPrison();
			UtilAPI.drawComTip();
		}else if(PrisonStatus == 6){
			drawGeneralPrison();
			UtilAPI.drawComTip(0xffff00);
		}
		// The market tip is drawn last so it covers whatever state is underneath. This matches
		// runPrison giving it input priority.
		if(isShowMarketTip_Prison){
			FiefManager.drawMarketTip();
		}
	}

	/* 囚俘管理 *///----------------------------------------------------------------------------------------------------------------------------------------------------

	static byte prison_mainidx;

	static void initGeneralPrison() {
		String cmdGrpNm = "GeneralPrison";
		String[] cmdNm = new String[] {
				"GeneralPrison_rescue", "GeneralPrison_giveup",
				"GeneralPrison_return", "GeneralPrison_purchase",
				"GeneralPrison_rescue_relieve"//释放
		};
		int rescueW = UtilAPI.getButtonWidth(40);
		int giveupW = UtilAPI.getButtonWidth(41);
		CommandList.destroy(cmdGrpNm, true);
		Command.newCmd(cmdNm[0], 41, 8968, 8968,"", rescueW);
		Command.newCmd(cmdNm[1], 41, 3212, 3212,"", giveupW);
		Command.newCmd(cmdNm[2], 40, 2547, 2547,"返回", rescueW);
		Command.newCmd(cmdNm[3], 40, 2593, 2593,"劝降", rescueW);
		Command.newCmd(cmdNm[4], 40, 2595, 2595,"释放", rescueW);
		// Buttons are only placed when the group is newly created (state 0). The group is
		// destroyed just above, so each call rebuilds the layout for the current isPrisonOwn.
		int state = CommandList.newCmdGroup(cmdGrpNm);
		if (state == 0) {
			int rescueX, giveupX;
			int returnX = UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2]
					- rescueW;
			int cmdY = UIHandler.NewBtnY;
			// When isPrisonOwn is 0 the general is one of ours held captive, and the rescue and
			// give-up buttons are shown. Otherwise the general is held by us, and the persuade and
			// release buttons are shown. The return button always goes on the right edge.
			if (isPrisonOwn == 0) {
				rescueX = UIHandler.NewSUIMainBakPos[0];
				giveupX = (SCREEN_W - giveupW) / 2;
				CommandList.addGroupCmd(cmdGrpNm, cmdNm[0], rescueX, cmdY);
				CommandList.addGroupCmd(cmdGrpNm, cmdNm[1], giveupX, cmdY);
			} else {
				rescueX = UIHandler.NewSUIMainBakPos[0];
				giveupX = (SCREEN_W - rescueW) / 2;
				CommandList.addGroupCmd(cmdGrpNm, cmdNm[3], rescueX, cmdY);
				CommandList.addGroupCmd(cmdGrpNm, cmdNm[4], giveupX, cmdY);
			}
			CommandList.addGroupCmd(cmdGrpNm, cmdNm[2], returnX, cmdY);
		}

		String infoPanelNm = cmdGrpNm;
		InfoPanel.destroy(infoPanelNm);
		short x = (short) (UIHandler.NewSUIMainBakPos[0] + 10);
		short y = (short) (UIHandler.NewSUIMainBakPos[4] + 10);
		short w = (short) (UIHandler.NewSUIMainBakPos[2] - 30);
		short h = (short) (UIHandler.NewSUIMainBakPos[5] - 20);
		short[] wh = new short[] { x, y, w, h };
		InfoPanel.newInfoPanel(infoPanelNm, wh);
		// The scrollable content height is fixed at 15 font lines, which covers the header plus
		// the longest stat list of 11 rows.
		InfoPanel.setSize(infoPanelNm, wh[2], FONT_H * 15);
		
		// Focus starts on the buttons rather than the info panel.
		prison_mainidx = 1;
	}

	static int runGeneralPrison() {
		if (UIHandler.runNewSUIReturn() == 0) return 0;
		String cmdGrpNm = "GeneralPrison";

		// prison_mainidx chooses which widget gets input: 0 lets the info panel scroll (mode 3)
		// and leaves the buttons passive, while 1 does the reverse at line 106.
		int mod1 = prison_mainidx == 0 ? 3
				: 2;
		int state = InfoPanel.run(cmdGrpNm, mod1);
		// The panel gives focus back to the buttons when it reports state 2, or when its visible
		// height is at least its content height, meaning there is nothing to scroll.
		if (state == 2
				|| (InfoPanel.getPosInfo(cmdGrpNm)[3] >= InfoPanel.getPosInfo(
						cmdGrpNm)[7])) {
			prison_mainidx = 1;
			if (state == 2) {
				BaseInput.clearKeyEvent();
			}
		}
		// These two keys jump the selection to the first and last button. State is cleared so
		// CommandList.run on this frame does not handle the same key again.
		if (BaseInput.isSingleKeyPressed(131072)) {
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(cmdGrpNm, 0);
			BaseInput.clearState();
		} else if (BaseInput.isSingleKeyPressed(262144)) {
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(cmdGrpNm,
					CommandList.getCmdNum(cmdGrpNm) - 1);
			BaseInput.clearState();
		}
		// Confirming while the first button is selected and focus is on the buttons
		// (prison_mainidx 1) hands focus to the info panel. clearState keeps the same key press
		// from also triggering the button below.
		if (prison_mainidx == 1 && CommandList.getSelectIdx(cmdGrpNm) == 0
				&& BaseInput.isSingleKeyPressed(1)) {
			prison_mainidx = 0;
			BaseInput.clearState();
		}
		int mod = prison_mainidx == 1 ? 3
				: 2;
		String selectCom = CommandList.run(cmdGrpNm, mod);
		// A command name ending in "2" marks a confirmed press. That suffix is stripped before the
		// name is matched against the five prison command names, so the names must not themselves
		// end in "2".
		if (selectCom.endsWith("2")) {
			String[] cmdNm = new String[] { "GeneralPrison_rescue",
					"GeneralPrison_giveup", "GeneralPrison_return",
					"GeneralPrison_purchase", "GeneralPrison_rescue_relieve"
			};
			selectCom = selectCom.substring(0, selectCom.length() - 1);
			int generalidx = General.getIdx(isPrisonOwn,Prison_ID);
			if (selectCom.equals(cmdNm[0])) {//营救
				setInPrison(generalidx);
			} else if (selectCom.equals(cmdNm[1])) {//放弃营救
				String ss = SentenceExtraction.getSentenceByTitle(1232, "di_放弃被俘", null);
				ss += General.getName(isPrisonOwn, generalidx);
				UtilAPI.initComBigTip(ss, 0);
				// PrisonStatus records the pending action for whoever handles the confirmation
				// tip. This uses 3 for give-up rescue; release uses 5.
				PrisonStatus = 3;
			} else if (selectCom.equals(cmdNm[2])) {//返回
				CommandList.destroy(cmdGrpNm, true);
				return 0;
			} else if (selectCom.equals(cmdNm[3])) {//劝降
				// 将领上限
				if(General.getFiefGenerals(fiefId, (byte)0).length==Role.getRoleNumMax()){
					String ss = SentenceExtraction.getSentenceByTitle(1233, "di_提示将领上限", null);
					UtilAPI.initComBigTip(ss, 1);
					UtilAPI.setIsTip(true);
				}else{
					// 劝降剩余时间
					if (General.getLureRemainTime(generalidx) > 0) {
						String ss = SentenceExtraction.getSentenceByTitle(1234, "di_再次劝降", null);
						ss += UtilAPI.secondToClockType(General.getLureRemainTime(generalidx) / 1000);
						UtilAPI.initComBigTip(ss, 1);
						UtilAPI.setIsTip(true);
					} else {
						// Persuasion goes to the server, with mode 0 for this prisoner, and a
						// connecting tip is shown while waiting.
						FiefManager.reqPrisonerCtrlInfo(0, Prison_ID);
						String ss = SentenceExtraction.getSentenceByTitle(1235, "di_联网劝降消耗", null);
						UtilAPI.initComConnectTip(ss);
					}
				}
			} else if (selectCom.equals(cmdNm[4])) {//释放
				String ss = SentenceExtraction.getSentenceByTitle(2163, "re_放弃俘虏", 
						new String[][]{{"将领名",General.getName(isPrisonOwn, generalidx)+""}});
				UtilAPI.initComBigTip(ss, 0);
				PrisonStatus = 5;
			}
		}
		return -1;
	}
	
	static void drawGeneralPrison() {
		if(isPrisonOwn==0){
			UIHandler.drawNewSecondUI((short) 324);
		}else{
			UIHandler.drawNewSecondUI((short) 8893);
		}
		UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5,
				UIHandler.NewSUIMainBakPos[4] + 5,
				UIHandler.NewSUIMainBakPos[2] - 10,
				UIHandler.NewSUIMainBakPos[5] - 10);
		String cmdGrpNm = "GeneralPrison";
		CommandList.draw(cmdGrpNm, true, false);
		String infoPanelNm = cmdGrpNm;

		short[] wh = InfoPanel.getPosInfo(infoPanelNm);
		short x = wh[0];
		short y = wh[1];
		short w = wh[2];
		short h = wh[3];

		boolean hasScroll = InfoPanel.drawScroll(infoPanelNm, x + w, y + 5,
				h - 10);
		// Without a scrollbar the text area takes back the 20 pixels kept for it.
		w += hasScroll ? 0 : 20;

		int[] clipRec = BasePaint.getClip();
		BasePaint.setClip(x, y, w, h);
		// Content is drawn offset by the panel's scroll offset, so the clip rectangle hides the
		// rows that have scrolled out.
		int drawY = y - wh[5];

		int generalidx = General.getIdx(isPrisonOwn,Prison_ID);//将领编号
		
		short general_head_png = UtilAPI.getAsynchronousIcon(General
				.getHead(isPrisonOwn,generalidx), 0);
		int general_head_pngh = BaseRes.getResHeight(general_head_png, 0);
		int general_head_pngw = BaseRes.getResWidth(general_head_png, 0);
		// The head icon is centred vertically against the three header text lines.
		BaseRes.drawPng(general_head_png, x, drawY + (
				FONT_H * 3 - general_head_pngh)/2, 0);
		//str
		String str_sj = SentenceExtraction.getSentenceByTitle(1586, "di_级", null);//等级
		String str_dy = SentenceExtraction.getSentenceByTitle(1984, "di_标题封地", null);//归属
		str_dy += ":";
		String str_mcc = SentenceExtraction.getSentenceByTitle(2171, "di_所在城", null);
		str_mcc += ":";
		String str_jy = SentenceExtraction.getSentenceByTitle(1236, "di_经验", null);
		String str_zd = SentenceExtraction.getSentenceByTitle(1237, "di_忠诚度", null);
		String str_czz = SentenceExtraction.getSentenceByTitle(1238, "di_成长值", null);
		String str_wl = SentenceExtraction.getSentenceByTitle(1221, "di_武力", null);
		str_wl += ":";
		String str_zl = SentenceExtraction.getSentenceByTitle(1222, "di_智力", null);
		str_zl += ":";
		String str_tl = SentenceExtraction.getSentenceByTitle(1223, "di_统帅", null);
		str_tl += ":";
		String str_bysc = SentenceExtraction.getSentenceByTitle(1239, "di_被劝次数", null);
		String str_yjsc = SentenceExtraction.getSentenceByTitle(1240, "di_营救次数", null);
		String str_yjsy = SentenceExtraction.getSentenceByTitle(1241, "di_营救剩余", null);
		String str_xdjz = SentenceExtraction.getSentenceByTitle(1244, "di_劝降次数", null);
		String str_jzgz = SentenceExtraction.getSentenceByTitle(1242, "di_将领君主", null);
		String str_jzsy = SentenceExtraction.getSentenceByTitle(1243, "di_劝降剩余", null);
		String str_ysjz = SentenceExtraction.getSentenceByTitle(1245, "di_被救次数", null);
		// 标题
		UtilAPI.drawString(General.getName(isPrisonOwn, generalidx)
				+ "(" + General.getLevel(isPrisonOwn, generalidx)//等级
				+ str_sj
				+ General.getProf(isPrisonOwn, generalidx)//prof
				+ ")", x + general_head_pngw + 5, drawY, 0, 0x7EF8C3);
		drawY += FONT_H;
		// wlevel
		int wlevel = Fief.getLevel(fiefIdx);
		long cityId = Fief.getCityId(fiefIdx);
		if(isPrisonOwn==0){//俘虏
			// 封地
			UtilAPI.drawString(str_dy + General.getBeCaptureFiefNm(Prison_ID),
					x + general_head_pngw + 5, drawY, 0, 0x5FD6D6);
			drawY += FONT_H;
			// 城市
			String bcityNm = General.getBeCaptureCityNm(Prison_ID)
					+ "("
					+ valneRen.data.City.getTypeName(valneRen.data.City.getType(cityId)).substring(0, 1)
					+ "," + General.getBeCaptureCityLoc(Prison_ID)[0] + ","
					+ General.getBeCaptureCityLoc(Prison_ID)[1] + ")";
			UtilAPI.drawString(str_mcc + bcityNm, x + general_head_pngw + 5,
					drawY, 0, 0x5FD6D6);
			drawY += FONT_H;
		}else{//囚俘
			// 封地
			UtilAPI.drawString(str_dy + Fief.getName(fiefIdx)
					+ "(" + wlevel//等级
					+ str_sj
					+ ")", x + general_head_pngw + 5,
					drawY, 0, 0x5FD6D6);
			drawY += FONT_H;
			// 城市
			String cityNm = valneRen.data.City.getNames(cityId)
					+ "("
					+ valneRen.data.City.getTypeName(valneRen.data.City.getType(cityId)).substring(0, 1)
					+ " " + valneRen.data.City.getCoordinateXs(cityId) + ","
					+ valneRen.data.City.getCoordinateYs(cityId) + ")";
			UtilAPI.drawString(str_mcc + cityNm, x + general_head_pngw + 5,
					drawY, 0, 0x5FD6D6);
			drawY += FONT_H;
		}
		BaseRes.drawPng(2524, x, drawY, 0);
		int line2h = BaseRes.getResHeight(2524, 0);
		drawY += line2h;
		
		if(isPrisonOwn==0){//俘虏
			long saveremain = General.getSaveRemainTime(generalidx) / 1000;//营救剩余时间
			String[] str_label = new String[] {
					str_jy, str_zd, str_czz, str_wl,
					str_zl, str_tl, str_bysc, str_yjsc,
					str_yjsy, ""};
			String[] str_content = new String[] {
					General.getExp(0, generalidx)
							+ "/" + General.getExpMax(0, generalidx),
					General.getFealty(0, generalidx)
							+ "/" + General.getFealtyMax(0, generalidx),
					General.getGrowing(0, generalidx) + "",
					General.getForce(0, generalidx) + "",
					General.getMind(0, generalidx) + "",
					General.getLeadership(0, generalidx) + "",
					General.getLureTimes(0, generalidx) + "",//str_bysc
					General.getSaveTimes(0, generalidx) + "",//str_yjsc
					"",//str_yjsy
					UtilAPI.secondToClockType(saveremain) };

			// without remaining time the last two rows are skipped
			for (int i = 0; i < str_label.length - (saveremain > 0 ? 0 : 2); i++) {
				UtilAPI.drawString(str_label[i], x, drawY + FONT_H * i, 0,
						0x339999);
				UtilAPI.drawString(str_content[i],
						x + BasePaint.getStringWidth(str_label[i]),
						drawY + FONT_H * i, 0, 0x7EF8C3);
			}
		}else{//囚俘
			long lureremain = General.getLureRemainTime(generalidx) / 1000;//劝降剩余时间
			String ownName = General.getOwnRoleName(generalidx);//势力归属
			// A general with no owning lord shows the localized "none" text rather than a blank.
			if(ownName.equals("")){
				ownName = SentenceExtraction.getSentenceByTitle(2043, "di_标题无", null);
			}
			String[] str_label = new String[] {
					str_jzgz, str_jy, str_zd, str_czz, str_wl, str_zl, str_tl, str_xdjz, str_ysjz,
					str_jzsy, ""};
			// nameoflord  exp fealty growing force mind  leadership   lureCount savedTime lureRemain UtilAPI.secondToClockType(lureremain)
			String[] str_content = new String[] {// 势力归属
					ownName,
					General.getExp(1, generalidx)
							+ "/" + General.getExpMax(1, generalidx),//经验
					General.getFealty(1, generalidx)
							+ "/" + General.getFealtyMax(1, generalidx),//忠诚
					General.getGrowing(1, generalidx) + "",//成长值
					General.getForce(1, generalidx) + "",//武力
					General.getMind(1, generalidx) + "",//智力
					General.getLeadership(1, generalidx) + "",//统帅
					General.getLureTimes(1, generalidx) + "",//劝降次数
					General.getSaveTimes(1, generalidx) + "",//被救次数
					"",//劝降剩余
					UtilAPI.secondToClockType(lureremain) };
			// The same rule holds for the lure countdown. Eleven labels draw as nine rows once the
			// lure time is not positive, so the countdown label and value are never drawn for a
			// finished timer.
			for (int i = 0; i < str_label.length - (lureremain > 0 ? 0 : 2); i++) {
				UtilAPI.drawString(str_label[i], x, drawY + FONT_H * i, 0,
						0x339999);
				UtilAPI.drawString(str_content[i],
						x + BasePaint.getStringWidth(str_label[i]),
						drawY + FONT_H * i, 0, 0x7EF8C3);
			}
		}
		
		// The caller's clip is restored so drawing after this call is not limited to the panel.
		BasePaint.setClip(clipRec[0], clipRec[1], clipRec[2], clipRec[3]);
	}
	
	
	/* 将领简历 *///----------------------------------------------------------------------------------------------------------------------------------------------------

	public static String resumeStr;
	
	public static void initGeneralResume(String resume) {
		
		resumeStr = resume;
		
		String cmdGrpNm = "resumutype";
		String[] cmdNm = new String[] {
				"resumutype_gold", "resumutype_coin",
				"resumutype_return"
		};
		int cmdW = UtilAPI.getButtonWidth(41);
		int scmdW = UtilAPI.getButtonWidth(40);
		CommandList.destroy(cmdGrpNm, true);
		Command.newCmd(cmdNm[0], 41, 3217, 3217,"", cmdW);
		Command.newCmd(cmdNm[1], 41, 3218, 3218,"", cmdW);
		Command.newCmd(cmdNm[2], 40, 2547, 2547,"返回", scmdW);
		int state = CommandList.newCmdGroup(cmdGrpNm);
		if (state == 0) {
			int cmdX = UIHandler.NewSUIMainBakPos[0];
			int cmdfY = UIHandler.NewBtnY;
			// The coin button goes on the left and the gold button in the centre. Their list order
			// gives indexes 0 gold, 1 coin, 2 return, which runGeneralResume maps to results 1, 2
			// and 0.
			CommandList.addGroupCmd(cmdGrpNm, cmdNm[1], cmdX, cmdfY);
			cmdX = UIHandler.NewSUIMainBakPos[0]
					+ (UIHandler.NewSUIMainBakPos[2] - cmdW) / 2;
			CommandList.addGroupCmd(cmdGrpNm, cmdNm[0], cmdX, cmdfY);
			cmdX = UIHandler.NewSUIMainBakPos[0]
					+ UIHandler.NewSUIMainBakPos[2] - scmdW;
			CommandList.addGroupCmd(cmdGrpNm, cmdNm[2], cmdX, cmdfY);
		}
	}

	/**
	 * Returns 0 to close, 1 or 2 for the gold or coin choice, and -1 to stay open.
	 */
	public static int runGeneralResume() {

		if (UIHandler.runNewSUIReturn() == 0) return 0;

		String cmdGrpNm = "resumutype";
		String selectCom = CommandList.run(cmdGrpNm, 3);
		// This key moves the selection to the last button, which is return, and clears state so
		// the same press is not reused.
		if (BaseInput.isSingleKeyPressed(262144)) {
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(cmdGrpNm,
					CommandList.getCmdNum(cmdGrpNm) - 1);
			BaseInput.clearState();
		}
		if (selectCom.endsWith("2")) {
			byte ip = CommandList.getSelectIdx(cmdGrpNm);
			if (ip == 0) {
				return 1;
			} else if (ip == 1) {
				return 2;
			} else if (ip == 2) {
				CommandList.destroy(cmdGrpNm, true);
				return 0;
			}
		}
		return -1;
	}

	public static void drawGeneralResume() {
		UIHandler.drawNewSecondUI((short) 10558);
		UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5,
				UIHandler.NewSUIMainBakPos[4] + 5,
				UIHandler.NewSUIMainBakPos[2] - 10,
				UIHandler.NewSUIMainBakPos[5] - 10);
		CommandList.draw("resumutype", true, true);

		BasePaint.setColor(0x7EF8C3);
		// The same origin is passed twice: once as the text position and once as the rectangle
		// origin. Width and height keep a 10-pixel margin on each side.
		BasePaint.drawStringRect(resumeStr, UIHandler.NewSUIMainBakPos[0] + 10,
				UIHandler.NewSUIMainBakPos[4] + 10,
				UIHandler.NewSUIMainBakPos[0] + 10,
				UIHandler.NewSUIMainBakPos[4] + 10,
				UIHandler.NewSUIMainBakPos[2] - 20,
				UIHandler.NewSUIMainBakPos[5] - 20);
	}


	public static long[] General_IDs;//用于记录将领的全局ID
	public static long[] RecruitGeneral_IDs;//用于记录将领的全局ID
	
//*******************************************************************将领主命令选择列表*******************************************************
	//general popup
	static void initGeneralPopup(int flag){
		// This reassigns the shared class-level GAP_Y to 3*320/SCREEN_H (the inverse of the class
		// initializer), so every later user of GAP_Y in this class sees the popup spacing; on a
		// 320-high screen both give 3, on 480 this gives 2 instead of 4.
		GAP_Y=3 * 320 / SCREEN_H;
		int optionNum,popupH = 0;
		// This local BH shadows the class-level BH (size 8); popup rows use button size 7.
		int BH=UtilAPI.getButtonHeight(7);
		if(flag==0){
			optionNum=5;
			// Height reserves room for up to five rows even when fewer commands are added, so the
			// box can have empty space at the bottom.
			popupH=optionNum*(BH+GAP_Y+5);
		}else{
			// The two commands are destroyed and rebuilt so their width follows the GAP_X value in
			// effect at the time of this call.
			Command.destroy(Command_Name[20]);
			Command.destroy(Command_Name[4]);
			Command.newCmd(Command_Name[20], 7, Command_Res[20][0], Command_Res[20][1], "", 50+2*GAP_X);
			Command.newCmd(Command_Name[4], 7, Command_Res[4][0], Command_Res[4][1], "", 50+2*GAP_X);
			optionNum=2;
			popupH=optionNum*(BH+GAP_Y+5);
		}
		// The extra 10 leaves a margin between the command buttons and the popup border.
		int popupW=50+2*GAP_X+10;//空出边宽
		//创建命令列表
        CommandList.destroy(Commandlist_Name[0],false);
        int popupX;
        int popupY;
        popupX=(SCREEN_W-popupW)/2;
		popupY=(SCREEN_H-popupH)/2;
        // Commands are added only when creation returns 0; on any other result the popup stays
        // empty.
        int ret=CommandList.newCmdList(Commandlist_Name[0], popupX, popupY, popupW, popupH);
        if(ret==0){
        	if(flag==0){
        		int idx=General.getIdx(General_Property,General_IDs[generalIdx]);
            	General_status=General.getStatus(General_Property, idx);
            	SoldierType=Army.getSoldierType(General.getArmys(General_Property, idx));
        		int genNum=Fief.getSoldierNumBySoldierType(fiefIdx,SoldierType);
        		// A general whose status is nonzero gets no dispatch or refill entry; status 2
        		// additionally offers recall, placed first in the list.
        		if(General_status!=0){
        			if(General_status==2){
        				CommandList.addCmd(Commandlist_Name[0], Command_Name[22]);
        			}
        			CommandList.addCmd(Commandlist_Name[0], Command_Name[1]);
    	        	CommandList.addCmd(Commandlist_Name[0], Command_Name[0]);
    	        	CommandList.addCmd(Commandlist_Name[0], Command_Name[4]);
        		}else{
        			// Refill is offered only when the general has a soldier type and the fief
        			// holds at least one soldier of that type.
        			if(SoldierType>=0 && genNum>0){
            			CommandList.addCmd(Commandlist_Name[0], Command_Name[3]);
            		}
        			CommandList.addCmd(Commandlist_Name[0], Command_Name[2]);
    	        	CommandList.addCmd(Commandlist_Name[0], Command_Name[1]);
    	        	CommandList.addCmd(Commandlist_Name[0], Command_Name[0]);
    	        	CommandList.addCmd(Commandlist_Name[0], Command_Name[4]);
        		}        		
        	}else{
        		CommandList.addCmd(Commandlist_Name[0], Command_Name[20]);
	        	CommandList.addCmd(Commandlist_Name[0], Command_Name[4]);        		
        	}        	        	
        }
	}
	
	//0=close the popup, -1=stay
	static int runGeneralPopup(){
		String scriptCmd = CommandList.run(Commandlist_Name[0],3);
		// Key code 262144 moves the selection to the last entry, which is always the return
		// command in both popup layouts.
		if(BaseInput.isSingleKeyPressed(262144)){
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(Commandlist_Name[0], CommandList.getCmdNum(Commandlist_Name[0])-1);
			BaseInput.clearState();
		}
		
		// Only command strings ending in "2" are acted on; the trailing character is stripped
		// before comparing against command names.
		if(scriptCmd.endsWith("2"))
		{
			scriptCmd = scriptCmd.substring(0, scriptCmd.length()-1);
			if(scriptCmd.equals(Command_Name[0])){//切换到将领处理页
				UIHandler.isDrawAlph=true;
				GeneralStatus=2;
				setGeneralExport((byte) 0);
				initGeneral();
			}
			else if(scriptCmd.equals(Command_Name[1])){
					int idx=General.getIdx(General_Property, General_IDs[generalIdx]);
					// Rest is refused with a tip when health already equals or exceeds its
					// maximum, and the popup closes.
					if(General.getHealth(General_Property, idx)>=General.getHealthMax(General_Property, idx)){
						UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1268, "di_\u63d0\u793a\u4f53\u529b\u5df2\u6ee1", null));
						return 0;
					}else{
						UIHandler.isDrawAlph=true;
						GeneralStatus=12;
						FiefManager.initProp(5, 4632);
						UIHandler.isDrawAlph=true;
					}
			}
			else if(scriptCmd.equals(Command_Name[2])){
				GeneralStatus=2;
				setGeneralExport((byte) 0);
				initGeneral();
				UIHandler.isDrawAlph=true;
				setMainMenuIdx(2);//面板改变
				
			}else if(scriptCmd.equals(Command_Name[3])){
				//解决兵力不足
				int idx=General.getIdx(General_Property, General_IDs[generalIdx]);
				SoldierType=Army.getSoldierType(General.getArmys(General_Property, idx));
				GeneralSoldierNum=Army.getSoldierNum(General.getArmys(General_Property, idx));
				//将领需要的充满该支部队所需求的量
				int genNum=General.getArmyMax(General_Property, idx);
				//领地拥有量
				int sNum=Fief.getSoldierNumBySoldierType(fiefIdx, SoldierType);
				//最小值的增量
				if(genNum>sNum+GeneralSoldierNum){
					genNum=(int)(sNum+GeneralSoldierNum);
				}
				// A negative soldier type means no troops are assigned; this check runs after the
				// cap, so the cap values are unused in that case.
				if(SoldierType < 0){
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1297, "di_\u63d0\u793a\u5148\u914d\u5175", null));
				}else if(sNum>0){
						generalWithSoldier(General_IDs[generalIdx], 0, SoldierType, genNum);
						UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1247, "di_\u8054\u7f51\u8865\u6ee1\u5175\u529b", null));
				}else{
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1246, "di_\u63d0\u793a\u65e0\u53ef\u8c03\u5175", null));
				}
				return 0;
			}
			else if(scriptCmd.equals(Command_Name[4])){//返回（非确定）
				return 0;
			}else if(scriptCmd.equals(Command_Name[20])){//招降将领
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1194, "di_\u8054\u7f51\u62db\u52df\u5c06\u9886", null));
				generalRecruit(fiefId, RecruitGeneral_IDs[GeneralRecuitIdx]);
			}else if(scriptCmd.equals(Command_Name[22])){//召回
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1204, "di_\u8054\u7f51\u53ec\u56de\u5c06\u9886", null));
				// Recall is requested for the single selected general only.
				Expedition.forceRecall(0, new long[]{General_IDs[generalIdx]}, false);
				return 0;
			}
				
		}
		return -1;
	}	
	
	static void drawGeneralPopup() {
		// The box is drawn 5 pixels outside the list on every side, so width and height grow by
		// 10.
		UtilAPI.drawBox(4, CommandList.getPosInfo(Commandlist_Name[0])[0]-5, CommandList.getPosInfo(Commandlist_Name[0])[1]-5, CommandList.getPosInfo(Commandlist_Name[0])[2]+10, CommandList.getPosInfo(Commandlist_Name[0])[3]+10);
		CommandList.draw(Commandlist_Name[0],true);
	}
//*******************************************************************将领属性*******************************************************
	static void initGeneral(){
		if(UIHandler.getClientUiLimite()==0){
			//整体高度-判断屏幕高度是否大于UI高度
			int fatherBar_HH=SCREEN_H < 320?SCREEN_H:(UIHandler.SCREEN_H+120+88)*195/340;			
			mainPadPos=new short[]{(short)UtilAPI.ComSecondUI_X,(short)((SCREEN_H-fatherBar_HH)/2),(short)UtilAPI.ComSecondUI_W,(short)fatherBar_HH};
		}else{			
			int fatherBar_HH=SCREEN_H < 320?SCREEN_H:(UIHandler.getLimiteH()+120+88)*195/340;
			mainPadPos=new short[]{(short)UtilAPI.ComSecondUI_X,(short)((SCREEN_H-fatherBar_HH)/2),(short)UtilAPI.ComSecondUI_W,(short)fatherBar_HH};
		}
    	// The tab area starts below the header icon height plus a 10-pixel gap and loses the same
    	// amount from its height.
    	mainTabPos=new short[]{(short)mainPadPos[0],(short)(mainPadPos[1]+BaseRes.getResHeight(General_ICON_HEAD,0)+10),(short)mainPadPos[2],(short)(mainPadPos[3]-(BaseRes.getResHeight(General_ICON_HEAD,0)+10))};
        // Content height also leaves space for the title bar image, padding and one row of bottom
        // buttons.
        mainTabContentPos=new short[]{(short)(mainTabPos[0]+5),(short)(mainTabPos[1]+BaseRes.getResHeight(1876,0)+5),(short)(mainTabPos[2]-10),(short)(mainTabPos[3]-BaseRes.getResHeight(1876,0)-12-UtilAPI.getButtonHeight(8))};//n buttons in title
    	LablePanel.destory("general_labelname");
    	LablePanel.newLablePanel("general_labelname", mainTabPos);
    	int tabnum = GeneralTabLabel.length;
    	// List type 2 shows only the first two tabs, attribute and state.
    	if(General_List_Type == 2) tabnum = 2;
    	for(int i=0;i<tabnum;i++)
    		LablePanel.addTab("general_labelname", GeneralTabLabel[i], null);
    	
		button_changename=new short[]{(short)(mainPadPos[0]+mainPadPos[2]-(40+2*GAP_X)-5),(short)(mainPadPos[1]+10),(short)(40+2*GAP_X),(short)UtilAPI.getButtonHeight(8)};
		button_exped=new short[]{(short)(mainPadPos[0]+5),(short)(mainPadPos[1]+mainPadPos[3]-BH-5),(short)(BW),(short)BH};
		button_train=new short[]{(short)(mainPadPos[0]+10+BW),(short)(mainPadPos[1]+mainPadPos[3]-BH-5),(short)(BW),(short)BH};
		button_promote=new short[]{(short)(mainPadPos[0]+15+BW+BW),(short)(mainPadPos[1]+mainPadPos[3]-BH-5),(short)(BW),(short)BH};
		button_return=new short[]{(short)(mainPadPos[0]+mainPadPos[2]-BW-5),(short)(mainPadPos[1]+mainPadPos[3]-BH-5),(short)(BW),(short)BH};
		// The equipment button occupies the same spot as the dispatch button; runGeneral checks
		// only one of them depending on the current tab.
		button_checkequip=new short[]{(short)(mainPadPos[0]+5),(short)(mainPadPos[1]+mainPadPos[3]-BH-5),(short)(70+2*GAP_X),(short)BH};
		//内政默认属性
		GeneralMain_Idx=2;
		// -1 matches no tab, so the first runGeneral pass treats the selection as changed and
		// initialises the selected tab.
		GeneralTab_Idx=-1;
		if(RoleManager.isExpeFromRole)
			RoleManager.isExpeFromRole=false;	
	}
	
	public static void setMainMenuIdx(int idx){
		// Resetting to -1 forces the new tab's init to run on the next frame instead of its run
		// method.
		GeneralTab_Idx=-1;
		LablePanel.setSelectIdx("general_labelname", idx);
	}
	/**
	 * Returns 0 when the return action is chosen, otherwise -1. GeneralMain_Idx is the focused
	 * item: 0 rename, 1 tab content, 2 dispatch or equipment, 3 train or release, 4 promote, 5
	 * return.
	 */
	static int runGeneral(){
		boolean needChoosed = false;
		int result = -1;
		//local button、selectOption
		int runRet = UtilAPI.runButtonSelect();
		if(runRet == 0){
			if(GeneralTab_Idx==3||GeneralTab_Idx==4){
				if(BaseInput.isPointerAction(1, button_checkequip[0], button_checkequip[1], button_checkequip[2], button_checkequip[3])){
					UtilAPI.initButtonSelect(button_checkequip[0], button_checkequip[1], button_checkequip[2], button_checkequip[3]);
					GeneralMain_Idx=2;
				}				
			}else{
				if(BaseInput.isPointerAction(1, button_exped[0], button_exped[1], button_exped[2], button_exped[3])){
					UtilAPI.initButtonSelect(button_exped[0], button_exped[1], button_exped[2], button_exped[3]);
					GeneralMain_Idx=2;
				}else if(BaseInput.isPointerAction(1, button_train[0], button_train[1], button_train[2], button_train[3])){
					UtilAPI.initButtonSelect(button_train[0], button_train[1], button_train[2], button_train[3]);
					GeneralMain_Idx=3;
				}else if(BaseInput.isPointerAction(1, button_promote[0], button_promote[1], button_promote[2], button_promote[3]) && General_List_Type != 2){
					UtilAPI.initButtonSelect(button_promote[0], button_promote[1], button_promote[2], button_promote[3]);
					GeneralMain_Idx=4;
				}
			}
			if(BaseInput.isPointerAction(1, button_changename[0], button_changename[1], button_changename[2], button_changename[3])){
				UtilAPI.initButtonSelect(button_changename[0], button_changename[1], button_changename[2], button_changename[3]);
				GeneralMain_Idx=0;
			}else if(BaseInput.isPointerAction(1, button_return[0], button_return[1], button_return[2], button_return[3])){
				UtilAPI.initButtonSelect(button_return[0], button_return[1], button_return[2], button_return[3]);
				GeneralMain_Idx=5;
			}else if(BaseInput.isSingleKeyPressed(262144)){
				UtilAPI.initButtonSelect();
				GeneralMain_Idx=5;
				BaseInput.clearState();
			}else if(BaseInput.isSingleKeyPressed(131072)){
				UtilAPI.initButtonSelect();
				GeneralMain_Idx=2;
				BaseInput.clearState();
			}else{//down 面板悬停判断
				// While focus is on the tab content (1), arrow and confirm keys are left to the
				// tab's own run method.
				if(GeneralMain_Idx!=1){
					//右面板悬停处理
					if(GeneralTab_Idx==3||GeneralTab_Idx==4){
						if(BaseInput.isSingleKeyPressed(2)){
							// On the equipment and skill tabs only one bottom button exists, so
							// focus jumps directly between 2 and 5.
							if(GeneralMain_Idx==2){
								GeneralMain_Idx=5;
							}else{
								if(GeneralMain_Idx<5){
									GeneralMain_Idx++;
								}
							}
							BaseInput.clearState();
						}else if(BaseInput.isSingleKeyPressed(1)){
							if(GeneralMain_Idx==5){
								GeneralMain_Idx=2;
							}else{
								if(GeneralMain_Idx>0){
									GeneralMain_Idx--;
								}
							}
							BaseInput.clearState();
						}					
					}else{
						if(BaseInput.isSingleKeyPressed(2)){
							// List type 2 has no promote action, so focus skips index 4 in both
							// directions.
							if(General_List_Type == 2 && GeneralMain_Idx == 3){
									GeneralMain_Idx=5;	
							}else{
								if(GeneralMain_Idx<5){
									GeneralMain_Idx++;
								}
							}
							BaseInput.clearState();
						}else if(BaseInput.isSingleKeyPressed(1)){
							if(General_List_Type == 2 && GeneralMain_Idx == 5){
									GeneralMain_Idx=3;
							}else{
								if(GeneralMain_Idx>0){
									GeneralMain_Idx--;
								}
							}
							BaseInput.clearState();
						}
					}
					if(BaseInput.isSingleKeyPressed(65536)){
						needChoosed = needChoosed || true;
						BaseInput.clearState();
					}
				}
				//label
				int temIdx=GeneralTab_Idx;
				LablePanel.run("general_labelname", 3);
				GeneralTab_Idx=LablePanel.getSelectIdx("general_labelname");
				//属性、状态、装备
				int dRet=GeneralMain_Idx;
				// A tab's run method is called only when the selection is unchanged since the last
				// frame; after a change its init runs and focus returns to 2.
				if(temIdx==GeneralTab_Idx ){
					if(GeneralTab_Idx==0){
						dRet=runTabAttribute();
					}else if(GeneralTab_Idx==1){
						dRet=runTabState();
					}else if(GeneralTab_Idx==2){
						dRet=runTabAddsoldier();
					}else if(GeneralTab_Idx==3){
						dRet=runTabEquip();
					}else if(GeneralTab_Idx==4){
						dRet=runTabSkill();
					}
					if(dRet!=-1){
						GeneralMain_Idx=dRet;
					}
				}else{
					GeneralMain_Idx=2;
					if(GeneralTab_Idx==0){
						initTabAttribute();
					}else if(GeneralTab_Idx==1){
						initTabState();
					}else if(GeneralTab_Idx==2){
						initTabAddsoldier();
					}else if(GeneralTab_Idx==3){
						initTabEquip();
					}else if(GeneralTab_Idx==4){
						initTabSkill();
					}
				}
				
			}
		}
		if(runRet == 2 || needChoosed){
			if(GeneralMain_Idx==0){//改名
				if(General_List_Type==2){
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1248, "di_\u63d0\u793a\u4fd8\u864f\u4e0d\u540d", null));
				}else{
					GeneralStatus=7;
					initGeneralChangeName();
				}				
			}else if(GeneralMain_Idx==1){
				if(GeneralTab_Idx==0){
					choosedTabAttribute();
				}else if(GeneralTab_Idx==1){
					choosedTabState();
				}else if(GeneralTab_Idx==2){
					choosedTabAddSoldier();
				}else if(GeneralTab_Idx==3){
					choosedTabEquip();
				}else if(GeneralTab_Idx==4){
				}
			}else	if(GeneralMain_Idx==2){
				if(GeneralTab_Idx==3){//改换装备
					GeneralStatus=18;
					equipstatus=7;
					valneRen.gameHD.DepotManage.init();
					valneRen.gameHD.DepotManage.setInEquip();
				}else if(GeneralTab_Idx==4){
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(68, "di_\u63d0\u793a\u672a\u5f00\u653e", null));
				}else{//派遣 俘虏列表无此功能
					if(General_List_Type == 2){
					}else{
						// This flag is one-shot; it is cleared after use so later dispatches go
						// through the fief path.
						if(RoleManager.isExpeFromRole){
		            		//从城中派遣将领
		            		RoleManager.status=12;
		            		//城池作为唯一选择
		            		Expedition.init(General.getOwnFiefIds(0, General.getIdx(0, General_IDs[generalIdx])));
		            		RoleManager.isExpeFromRole = false;
						}else{
		        			FiefManager.status = 9;
		        			Expedition.init(FiefManager.fiefId);
						}        					
					}					
				}
			}else if(GeneralMain_Idx==3){
				if(General_List_Type == 2){
					// For list type 2, index 3 releases the selected prisoner instead of training.
					FiefManager.prisonerAct(4662, fiefId, FiefManager.Prison_IDs[FiefManager.PrisonList_Idx], 0);
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1229, "di_\u8054\u7f51\u91ca\u653e\u4fd8\u864f", null));
				}else{
					//修炼
					setInPractice();
				}				
			}else if(GeneralMain_Idx==4){
				if(General_List_Type == 2){
				}else{
					//解雇
					setInFire();
				}				
			}
			else if(GeneralMain_Idx==5){//返回
				return 0;
			}
		}
		return result;
	}
	


    static void drawGeneral()
    {
        UtilAPI.drawBox(6, mainPadPos[0], mainPadPos[1], mainPadPos[2], mainPadPos[3]);

        BaseRes.drawPng(UtilAPI.getAsynchronousIcon(general_Heads[generalIdx],0), mainPadPos[0]+5, mainPadPos[1]+5, 0);

        UtilAPI.drawBox(7, mainPadPos[0] + 10 + BaseRes.getResWidth(General_ICON_HEAD, 0), mainPadPos[1] + 5,
                mainPadPos[2] - (12 + BaseRes.getResWidth(General_ICON_HEAD, 0)), BaseRes.getResHeight(General_ICON_HEAD, 0));

        // Splits the spare height of the head icon into three equal gaps around the two text
        // lines, so the name and the type line are spaced evenly.
        int TextDis = (BaseRes.getResHeight(General_ICON_HEAD, 0) - 2 * BasePaint.getFontHeight()) / 3;
        UtilAPI.drawString(General_Names[generalIdx], mainPadPos[0] + 10 + BaseRes.getResWidth(General_ICON_HEAD, 0)+GAP_X, mainPadPos[1] + 5 + TextDis, 0, 0x7EF8C3);
        UtilAPI.drawString(new StringBuffer().append(General_Types[generalIdx]).append("(").append(General.getLevel(0, General.getIdx(0, General_IDs[generalIdx]))).append(SentenceExtraction.getSentenceByTitle(1586,"di_级", null)).append(") ").toString(), mainPadPos[0] + 10 + BaseRes.getResWidth(General_ICON_HEAD, 0)+GAP_X, mainPadPos[1] + 5 + 2 * TextDis + BasePaint.getFontHeight(), 0, 0xF9FF37);

        LablePanel.draw("general_labelname");
        if (GeneralTab_Idx == 0) {
            UtilAPI.drawBox(5, mainTabContentPos[0], mainTabContentPos[1], mainTabContentPos[2], mainTabContentPos[3]);
            drawTabAttribute();
        }
        else if (GeneralTab_Idx == 1) {
            UtilAPI.drawBox(5, mainTabContentPos[0], mainTabContentPos[1], mainTabContentPos[2], mainTabContentPos[3]);
            drawTabState();
        }
        else if (GeneralTab_Idx == 2) {
            UtilAPI.drawBox(5, mainTabContentPos[0], mainTabContentPos[1], mainTabContentPos[2], mainTabContentPos[3]);
            drawTabAddsoldier();
        }
        else if (GeneralTab_Idx == 3)
            drawTabEquip();
        else if (GeneralTab_Idx == 4) {
            UtilAPI.drawBox(5, mainTabContentPos[0], mainTabContentPos[1], mainTabContentPos[2], mainTabContentPos[3]);
            UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(68,"di_提示未开放", null), mainTabContentPos[0] + 5, mainTabContentPos[1] + 5, 0x7EF8C3, 0, 0);
        }
        UtilAPI.drawButton(button_changename[0], button_changename[1], 8, button_changename[2], Command_Res[19][0], GeneralMain_Idx == 0);
        // In list mode 2 only the expedition and training buttons are shown. Otherwise the button
        // set depends on the tab, and on the training state when the general's status is 5.
        if (General_List_Type == 2) {
            UtilAPI.drawButton(button_exped[0], button_exped[1], 8, button_exped[2], 2593, GeneralMain_Idx == 2);
            UtilAPI.drawButton(button_train[0], button_train[1], 8, button_train[2], 2595, GeneralMain_Idx == 3);
        }
        else if (GeneralTab_Idx == 3)
            UtilAPI.drawButton(button_checkequip[0], button_checkequip[1], 8, button_checkequip[2], 2652, GeneralMain_Idx == 2);
        else if (GeneralTab_Idx == 4)
            UtilAPI.drawButton(button_checkequip[0], button_checkequip[1], 8, button_checkequip[2], 3133, GeneralMain_Idx == 2);
        else {
            if (General.getStatus(0, General.getIdx(0, General_IDs[generalIdx])) == 5)
                UtilAPI.drawButton(button_train[0], button_train[1], 8, button_train[2], 2904, GeneralMain_Idx == 3);
            else
                UtilAPI.drawButton(button_train[0], button_train[1], 8, button_train[2], 2578, GeneralMain_Idx == 3);

            UtilAPI.drawButton(button_exped[0], button_exped[1], 8, button_exped[2], 2546, GeneralMain_Idx == 2);
            UtilAPI.drawButton(button_promote[0], button_promote[1], 8, button_promote[2], 2649, GeneralMain_Idx == 4);
        }
        UtilAPI.drawButton(button_return[0], button_return[1], 8, button_return[2], Command_Res[13][0], GeneralMain_Idx == 5);
    }

    /*tab - attribute*/
    static void initTabAttribute() {
        int by = mainTabContentPos[1]+5;
        int bx = mainTabContentPos[0]+5;
        AttributeButtonlist_pos[0] = new short [1][2];
        AttributeButtonlist_size[0] = new short [1][2];
        AttributeButtonlist_res[0] = new short [1];

        AttributeButtonlist_pos[1] = new short [1][2];
        AttributeButtonlist_size[1] = new short [1][2];
        AttributeButtonlist_res[1] = new short [1];

        // Rows 5 to 9 get one-button arrays here so every row is non-null. runTabAttribute and the
        // row lookups read the length of every row, and a null row would throw. Rows 3 to 5 are
        // rebuilt below with two buttons each, so row 5 ends up with two.
        for(int i=5;i<10;i++){/*这是为了初始化一下，避免空池子还在运算里*/
            AttributeButtonlist_pos[i] = new short [1][2];
            AttributeButtonlist_size[i] = new short [1][2];
            AttributeButtonlist_res[i] = new short [1];
        }

        by = mainTabContentPos[1] + 5 + 2*FONT_H;
        // The x position leaves room for the points label followed by a sample three-digit number,
        // so the button does not cover the value.
        bx = mainTabContentPos[0] + 5 + BasePaint.getStringWidth(new StringBuffer().append(SentenceExtraction.getSentenceByTitle(405,"di_可配点数", null)).append("100").toString());

        AttributeButtonlist_pos[2] = new short [1][2];
        AttributeButtonlist_size[2] = new short [1][2];
        AttributeButtonlist_res[2] = new short [1];
        AttributeButtonlist_pos[2][0][0] = (short) bx;
        AttributeButtonlist_pos[2][0][1] = (short) by;
        AttributeButtonlist_size[2][0][0] = (short) (40+2*GAP_X);
        AttributeButtonlist_size[2][0][1] = (short) UtilAPI.getButtonHeight(8);
        AttributeButtonlist_res[2][0] =Command_Res[5][0];

        by+=(UIHandler.BH+5);

        // Rows 3 to 5 hold two buttons each, the plus and minus controls for the three attributes.
        // Their flat indices are 3 and 4 for the first attribute, 5 and 6 for the second, and 7
        // and 8 for the third. choosedTabAttribute decodes these with (idx-3)%2 and (idx-3)/2.
        for(int i=3;i<6;i++){
            AttributeButtonlist_pos[i] = new short [2][2];
            AttributeButtonlist_size[i] = new short [2][2];
            AttributeButtonlist_res[i] = new short [2];
            for(int j=0;j<AttributeButtonlist_pos[i].length;j++){
                AttributeButtonlist_pos[i][j][0] = (short) (bx+j*(BaseRes.getResWidth(2089,0)+5));
                // Each attribute row is two text lines apart, starting four lines below the top of
                // the tab.
                AttributeButtonlist_pos[i][j][1] = (short) (mainTabContentPos[1] + 4*(UIHandler.FontH+3) + (i-3)*2*(UIHandler.FontH+3)+3);
                AttributeButtonlist_size[i][j][0] = (short) (BaseRes.getResWidth(2089,0));
                AttributeButtonlist_size[i][j][1] = (short) (BaseRes.getResHeight(2089,0));
            }
        }

        int ItemNum = 0;
        short h = 0;
        if (General_List_Type == 2)
            ItemNum = 12;
        else
            ItemNum = 10;
        short[] pos = {mainTabContentPos[0], mainTabContentPos[1], mainTabContentPos[2], (short) (mainTabContentPos[3] - 10)};
        ItemList.destroy(attributeListName);
        int Result = ItemList.newItemList(attributeListName, pos);
        if (Result != 0) {
        } else {
            for (int i = 0; i < ItemNum; i++) {
                if (i == 2)
                    ItemList.addItem(attributeListName, 4*UIHandler.FontH/2);
                else
                    ItemList.addItem(attributeListName, UIHandler.FontH);
            }
        }
        AttributeButtonIdx = 0;
        potention = General.getPotentialPoint(General_Property,General.getIdx(General_Property,General_IDs[generalIdx]));
        // One counter per attribute, in the order that generalAddPoint receives them. It is reset
        // whenever the tab is rebuilt.
        addPoint = new int[]{0,0,0};
    }

    static int runTabAttribute(){
        if (General_List_Type == 2) {
            // In this list mode the item list alone drives input. A return value of 10000 or more
            // means the item at value minus 10000. A value of -100 or less means the item at
            // -value minus 100. A value equal to the item count is passed on as result 2.
            AttributeListIdx = ItemList.runItemList(attributeListName, 3);
            if (AttributeListIdx == -1) {
                BaseInput.clearState();
                return 0;
            } else if (AttributeListIdx == ItemList.getItemNum(attributeListName)) {
                BaseInput.clearState();
                return 2;
            } else if (AttributeListIdx >= 10000) {
                AttributeListIdx -= 10000;
                BaseInput.clearState();
                return 1;
            } else if (AttributeListIdx <= -100) {
                AttributeListIdx = -AttributeListIdx - 100;
                BaseInput.clearState();
                return 1;
            }
            BaseInput.clearState();
            return -1;
        }
        else{

            // Button positions are stored unscrolled. Copies shifted up by the list's current
            // scroll offset keep hit testing in line with the scrolled rows, and the stored
            // positions stay unchanged.
            short[][][] AttributeButtonlist_pos_real = new short[AttributeButtonlist_pos.length][][];
            int RealUp = ItemList.getPosInfo(attributeListName)[4];/*这是下拉框当前的位置，以此相对计算button真实位置*/

            for(int i=0;i<AttributeButtonlist_pos.length;i++){/*此处做一次经过循环，让button的list和itemlist相同的拉动量*/
                AttributeButtonlist_pos_real[i] = new short[AttributeButtonlist_pos[i].length][2];
                for(int j=0;j<AttributeButtonlist_pos[i].length;j++){
                    AttributeButtonlist_pos_real[i][j][1] = (short)(AttributeButtonlist_pos[i][j][1]-RealUp);
                    AttributeButtonlist_pos_real[i][j][0] = AttributeButtonlist_pos[i][j][0];
                }
            }

            if(AttributeButtonIdx==0&&BaseInput.isSingleKeyPressed(1))/*按键action部分*/
                return 0;
            else if(AttributeButtonIdx==12&&BaseInput.isSingleKeyPressed(2))
                return 2;
            else{
                int BtnIdx_temp = AttributeButtonIdx;
                // A result of 100 or more means the button at result minus 100 was activated. A
                // result of -100 or less means a pointer landed on the button at -result minus
                // 100. Any other changed value is a cursor move. In the last two cases the list
                // focus follows the button's row.
                AttributeButtonIdx = UtilAPI.runActionList(AttributeButtonIdx, AttributeButtonlist_pos_real, AttributeButtonlist_size, 0, 1, 3);/*此处操作更改bbtnIdx，判定是否回到光标上*/

                if(AttributeButtonIdx>=100){
                    AttributeButtonIdx-=100;
                    choosedTabAttribute();
                }
                else if(AttributeButtonIdx<=-100){
                    AttributeButtonIdx = -AttributeButtonIdx - 100;
                    AttributeListIdx = returnButtonListRow(AttributeButtonIdx,AttributeButtonlist_pos);
                    // Only rows 0 to 9 are given list focus, and -1 means the index did not map to
                    // any row.
                    if(AttributeListIdx<10&&AttributeListIdx!=-1)
                        ItemList.setFocus(attributeListName, AttributeListIdx);
                    return 1;
                }
                else if(BtnIdx_temp!=AttributeButtonIdx){
                    AttributeListIdx = returnButtonListRow(AttributeButtonIdx,AttributeButtonlist_pos);
                    if(AttributeListIdx<10&&AttributeListIdx!=-1)
                        ItemList.setFocus(attributeListName, AttributeListIdx);
                }
            }

            int r = ItemList.runItemList(attributeListName, 2);
            // A touch on a list row moves the button cursor to that row's first button.
            // releaseButtonSelect then clears the pressed state so the press is not acted on
            // twice.
            if (r <= -100) {
                int listrow = -r - 100;
                AttributeListIdx = listrow;
                AttributeButtonIdx = returnButtonIdx(listrow,AttributeButtonlist_pos);
                UtilAPI.releaseButtonSelect();
                return 1;
            }
        }
        return -1;
    }

    static void choosedTabAttribute(){
        if(AttributeButtonIdx == 12){
            GeneralStatus = 9;
            initGeneralSkillIllu();
        }
        else if(AttributeButtonIdx == 2){
            GeneralStatus = 12;
            FiefManager.initProp(3,4637);
        }

        else if((AttributeButtonIdx-3)%2==0&&(AttributeButtonIdx-3)/2>=0&&(AttributeButtonIdx-3)/2<3){
            if(potention>0){
                addPoint[(AttributeButtonIdx-3)/2]++;
                potention--;
                generalAddPoint(General_IDs[generalIdx],addPoint[0],addPoint[1],addPoint[2]);
                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1203,"di_联网将领加点", null));
            }
        }
        else if((AttributeButtonIdx-3)%2==1&&(AttributeButtonIdx-3)/2>=0&&(AttributeButtonIdx-3)/2<3){
            if(potention>0){
                GeneralStatus = 14;
                String[] prompt_1 = new String[]{SentenceExtraction.getSentenceByTitle(1252,"di_此", null),"",SentenceExtraction.getSentenceByTitle(1221,"di_武力", null),SentenceExtraction.getSentenceByTitle(1222,"di_智力", null),SentenceExtraction.getSentenceByTitle(1223,"di_统帅", null),"",""};
                UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1253,"re_提示全加属性", new String[][]{new String[]{"属性类别",prompt_1[(AttributeButtonIdx/2>0&&AttributeButtonIdx/2<=4)?AttributeButtonIdx/2:0]}}),0);
                // The prompt's command list starts on its second entry.
                CommandList.setSelectIdx(UtilAPI.tipCmdListName,1);
            }
        }
    }

    /*按钮的总序号所在的行，找不到时返回-1*/
    static int returnButtonListRow(int num, short[][][] buttonPos){
        int num_temp = 0;
        int list = -1;
        lp:
        for(int i=0;i<buttonPos.length;i++){
            for(int j=0;j<buttonPos[i].length;j++){
                if(num_temp==num){
                    list = i;
                }
                num_temp++;
            }
            // The inner loop always finishes the row before this check, so the match is only acted
            // on after the whole row has been counted.
            if(list>=0)
                break lp;
        }
        return list;
    }

    /*该行第一个按钮的总序号*/
    static int returnButtonIdx(int list, short[][][] buttonPos){
        int num = 0;
        for(int i=0;i<list;i++)
            num+=buttonPos[i].length;

        return num;
    }



	// --------------------------------状态-----------------------------------

	static String state_choosedCmdNm;

	static void drawTabAttribute() {
		int scroll_offset = ItemList.getPosInfo(attributeListName)[4];
		ItemList
				.drawScroll(
						attributeListName,
						mainTabContentPos[0] + mainTabContentPos[2] - 7,
						mainTabContentPos[1] + 5,
						ItemList.getPosInfo(attributeListName)[3]);
		int[] clip = BasePaint.getClip();
		BasePaint.setClip(mainTabContentPos[0],
				mainTabContentPos[1] + 5, mainTabContentPos[2],
				ItemList.getPosInfo(attributeListName)[3]);
		// The row highlight covers only the rows listed here, or every row when General_List_Type
		// is 2, and only while GeneralMain_Idx is 1.
		if ((AttributeListIdx == 0 || AttributeListIdx == 1
				|| AttributeListIdx > 5 && AttributeListIdx < 10 || General_List_Type == 2)
				&& GeneralMain_Idx == 1) {
			UtilAPI.drawButton(
					mainTabContentPos[0] + 5,
					mainTabContentPos[1]
							+ 5
							+ ItemList.getItemPos(attributeListName,
									AttributeListIdx) - scroll_offset,
					12,
					mainTabContentPos[2] - 15, "", false);
		}
		// General_IDs[generalIdx] must be valid here. The idx it gives is passed to every getter
		// in the value array below.
		int idx = General.getIdx(General_Property, General_IDs[generalIdx]);

		if (General_List_Type != 2) {
			/** 显示辅助指令 **/
			UtilAPI.drawButton(AttributeButtonlist_pos[2][0][0],
					AttributeButtonlist_pos[2][0][1] - scroll_offset,
					8,
					AttributeButtonlist_size[2][0][0],
					AttributeButtonlist_res[2][0], (AttributeButtonIdx == 2));
			// Row j gives the icon pair for column j: entry 0 is drawn normally and entry 1 when
			// that button is selected. The inner loop indexes it by j, so each row needs no more
			// than two positions.
			short[][] id_menu = { { 2090, 2088 }, { 2094, 2093 } };
			int w = BaseRes.getResWidth(2089, 0),
			h = BaseRes.getResHeight(2089, 0);
			for (int i = 3; i < 6; i++) {
				for (int j = 0; j < AttributeButtonlist_pos[i].length; j++) {
					BaseRes.drawPng(2089,
							AttributeButtonlist_pos[i][j][0],
							AttributeButtonlist_pos[i][j][1] - scroll_offset,
							0);
					int wMenu;
					int hMenu;
					wMenu = BaseRes.getResWidth(id_menu[j][1], 0);
					hMenu = BaseRes.getResHeight(id_menu[j][1], 0);
					// Maps row i (3..5) and column j (0..1) to the button index (i-3)*2+j+3. For
					// example, row 4, column 1 gives 6, so buttons 3..8 cover the three rows of
					// two.
					if (AttributeButtonIdx == ((i - 3) * 2 + j) + 3) {
						BaseRes.drawPng(id_menu[j][1],
								AttributeButtonlist_pos[i][j][0]
										+ (w - wMenu) / 2,
								AttributeButtonlist_pos[i][j][1]
										+ (h - hMenu) / 2 - scroll_offset, 0);
					} else {
						BaseRes.drawPng(id_menu[j][0],
								AttributeButtonlist_pos[i][j][0]
										+ (w - wMenu) / 2,
								AttributeButtonlist_pos[i][j][1]
										+ (h - hMenu) / 2 - scroll_offset, 0);
					}
				}
			}
		}
		/** 显示具体属性 **/
		String[] itemNm_list = {
				SentenceExtraction.getSentenceByTitle(1254,
						"di_突围能力", null),
				SentenceExtraction.getSentenceByTitle(1238,
						"di_成长值", null),
				SentenceExtraction.getSentenceByTitle(405, "di_可配点数",
						null),
				new StringBuffer()
						.append(
								(SentenceExtraction.getSentenceByTitle(1221,
										"di_武力", null)))
						.append(":").toString(),// (武力:80)
				new StringBuffer()
						.append(
								(SentenceExtraction.getSentenceByTitle(2089,
										"di_攻击", null))).append(":")
						.toString(),
				new StringBuffer()
						.append(
								(SentenceExtraction.getSentenceByTitle(1222,
										"di_智力", null))).append(":")
						.toString(),
				new StringBuffer()
						.append(
								(SentenceExtraction.getSentenceByTitle(2083,
										"di_防御", null))).append(":")
						.toString(),
				new StringBuffer()
						.append(
								(SentenceExtraction.getSentenceByTitle(1223,
										"di_统帅", null))).append(":")
						.toString(),
				SentenceExtraction.getSentenceByTitle(1255,
						"di_配兵上限", null),
				SentenceExtraction.getSentenceByTitle(1256,
						"di_俸禄", null),
				SentenceExtraction.getSentenceByTitle(1257,
						"di_归属君主", null),
				SentenceExtraction.getSentenceByTitle(1258,
						"di_所属国", null) };
		// Each entry lines up with the label at the same index in itemNm_list, and the two arrays
		// must stay the same length and order or labels pair with the wrong values.
		String[] value = {
				""
						+ General.getEscapeAbility(General_Property,
								idx) + (""),
				General.getGrowing(General_Property, idx) + "" + "",
				potention + "",
				"" + General.getForce(General_Property, idx),
				""
						+ General.getAttPlus(General_Property, idx),
				""
						+ General.getMind(General_Property, idx),
				""
						+ General.getDefPlus(General_Property, idx),
				""
						+ General.getLeadership(General_Property,
								idx),
				""
						+ General.getArmyMax(General_Property, idx),
				General.getSalary(General_Property, idx)
						+ SentenceExtraction.getSentenceByTitle(1919,
								"di_标题铜钱", null), General
						.getOwnRoleName(idx),
				General.getOwnCityNames(idx) };
		int loposx = mainTabContentPos[0] + 5;
		int loposy = mainTabContentPos[1] + 5;
		// 查看自己的将领时不显示归属君主和所属国
		for (int i = 0; i < itemNm_list.length
				- (General_List_Type != 2 ? 2 : 0); i++) {
			if (i > 2)
				UtilAPI.drawString(
						itemNm_list[i],
						loposx,
						loposy
								+ ItemList.getItemPos(attributeListName, i)
								- scroll_offset, 0, 0x339999);
			else
				UtilAPI.drawString(itemNm_list[i], loposx, loposy
						+ ItemList.getItemPos(attributeListName, i)
						- scroll_offset, 0, 0x339999);
			UtilAPI.drawString(value[i],
					loposx + BasePaint.getStringWidth(itemNm_list[i]),
					loposy + ItemList.getItemPos(attributeListName, i)
							- scroll_offset, 0, 0x7ef8c3);
		}
		// Restores the clip saved above before the skill popup is drawn, so the popup can extend
		// past the scrolled list area.
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		if (GeneralMain_Idx == 1) {
			if (AttributeListIdx == 1) {
				drawGeneralSkill(
						mainTabContentPos[0]
								+ 5
								+ 10,
						mainTabContentPos[1]
								+ 5
								+ ItemList.getItemPos(attributeListName,
										AttributeListIdx) - scroll_offset,
						mainTabContentPos[2] / 2, mainTabContentPos[3] / 4,
						skillIllu[3]);
			}
			else if (AttributeListIdx == 6) {
				drawGeneralSkill(
						mainTabContentPos[0]
								+ 5
								+ 10,
						(mainTabContentPos[1]
								+ 5
								+ ItemList.getItemPos(attributeListName,
										AttributeListIdx) - scroll_offset),
						mainTabContentPos[2] / 2, mainTabContentPos[3] / 4,
						skillIllu[4]);
			} else if (AttributeListIdx >= 3 && AttributeListIdx <= 5) {
				// For rows 3..5 the popup sits 20 pixels right of the second button in that row,
				// and skillIllu[0..2] line up with rows 3..5.
				drawGeneralSkill(
						AttributeButtonlist_pos[AttributeListIdx][1][0] + 20,
						AttributeButtonlist_pos[AttributeListIdx][1][1],
						mainTabContentPos[2] / 2, mainTabContentPos[3] / 4,
						skillIllu[AttributeListIdx - 3]);
			}
		}

	}

	/** 具体技能说明 **/

	static void drawGeneralSkill(final int x, final int y, final int w,
			final int h, final String str) {
		final int pad = 5;
		int final_H = h;
		// The popup grows to fit the measured text height plus padding. It never shrinks below the
		// requested h.
		final_H = UtilAPI.getStringInRectHeight(str, w - 2 * pad);
		if (final_H > h - 2 * pad)
			final_H = final_H + 2 * pad;
		else
			final_H = h;
		int final_X = x;
		int final_Y = y;
		// When the popup would overflow the right edge it flips to the left of x. If that goes
		// negative, it is centred horizontally.
		if (final_X + w > SCREEN_W) {
			final_X -= w;

			if (final_X < 0)
				final_X = (SCREEN_W - w) / 2;
		}
		// When it overflows the bottom it flips above y, or is centred if that goes negative, and
		// it also shifts left by w again.
		if (final_Y + final_H > SCREEN_H) {
			final_Y -= final_H;
			if (final_Y < 0)
				final_Y = (SCREEN_H - final_H) / 2;
			final_X -= w;
			if (final_X < 0)
				final_X = (SCREEN_W - w) / 2;
		}
		// Text is drawn only once drawPopBox reports true, inside a padded rectangle of 5 pixels
		// per side.
		if (drawPopBox(final_X, final_Y, w, final_H, w / 5, final_H / 5, 30)) {
			final_X += pad;
			final_Y += pad;
			UtilAPI
					.drawStokeTextRect(str, final_X, final_Y, final_X, final_Y,
							w - 2 * pad, final_H - 2 * pad, 0x7ef8c3, 0);
		}
	}

	// -----------------------------------------状态-------------------------------------------------

	static void initTabState() {
		String itemList_nm = "Infopanel_State";
		String cmd_list[] = { "addExp", "addLoyal",
				"addEnergy", "callback",
				"opencommand", "commanddelay"
		};
		// Clears the old command group before the six commands are created again, so calling this
		// twice does not stack duplicates.
		CommandList.destroy(itemList_nm, (true));
		Command.newCmd(cmd_list[0], 8, 2580, 2580, "增加",
				BW);
		Command.newCmd(cmd_list[1], 8, 2650, 2650, "提升",
				BW);
		Command.newCmd(cmd_list[2], 8, 2562, 2562, "加体",
				BW);
		Command.newCmd(cmd_list[3], 8, 2912, 2912, "召回",
				BW);
		Command.newCmd(cmd_list[4], 8, 2566, 2566, "开启",
				BW);
		Command.newCmd(cmd_list[5], 8, 2579, 2579, "延期",
				BW);
		// The command group is built before the info panel. For General_List_Type 2 the panel
		// fills the area above one button row and holds 13 font lines.
		resetStateCommand(0, 0);
		if (General_List_Type == 2) {
			InfoPanel.destroy(itemList_nm);
			short[] rect = { mainTabContentPos[0], mainTabContentPos[1],
					mainTabContentPos[2],
					(short) (mainTabContentPos[3] - UtilAPI
							.getButtonHeight(8)) };
			InfoPanel.newInfoPanel(itemList_nm, rect);
			byte lnum = 13;
			InfoPanel.setSize(itemList_nm, mainTabContentPos[2],
					lnum * BasePaint.getFontHeight());

		} else {
			InfoPanel.destroy(GeneralStateInfo);
			short[] rect = { mainTabContentPos[0], mainTabContentPos[1],
					mainTabContentPos[2],
					(short) (mainTabContentPos[3] - UtilAPI
							.getButtonHeight(8)) };
			InfoPanel.newInfoPanel(GeneralStateInfo, rect);
			InfoPanel.setSize(GeneralStateInfo, mainTabContentPos[2],
					5 * UIHandler.BH + UIHandler.FontH);

		}
	}

	public static void resetStateCommand(int scroll_offset, int selectIdx) {
		String itemList_nm = "Infopanel_State";
		String cmd_list[] = { "addExp", "addLoyal",
				"addEnergy", "callback",
				"opencommand", "commanddelay"
		};
		CommandList.destroy(itemList_nm, false);
		// This is the right-aligned column for buttons. 40 + 2*GAP_X equals BW, the button width
		// used in initTabState.
		int loposX = (mainTabContentPos[0] + mainTabContentPos[2])
				- (40 + 2 * GAP_X) - 5;
		// Statuses 1, 2 and 7 add the callback command at the top row and put the other commands
		// from the third row down. Any other status starts two rows lower and leaves out callback.
		if (General_status == 1 || General_status == 2 || General_status == 7) {
			state_clLoxy = (short) (mainTabContentPos[1] + 5 - scroll_offset);
			// Commands are added only when newCmdGroup returns 0.
			if (CommandList.newCmdGroup(itemList_nm) == 0) {
				CommandList.addGroupCmd(itemList_nm, cmd_list[3], loposX,
						state_clLoxy);
				CommandList.addGroupCmd(itemList_nm, cmd_list[0], loposX,
						state_clLoxy + 2 * UIHandler.BH);
				CommandList.addGroupCmd(itemList_nm, cmd_list[1], loposX,
						state_clLoxy + 3 * UIHandler.BH);
				CommandList.addGroupCmd(itemList_nm, cmd_list[2], loposX,
						state_clLoxy + 4 * UIHandler.BH);
				int generIdx = General
						.getIdx(General_Property,
								General_IDs[generalIdx]);
				// While a leadership state timer is running, the last slot shows delay instead of
				// open, so the last command index stays the same in both cases.
				if (General.getLeadershipStateTime(generIdx) > 0)
					CommandList.addGroupCmd(itemList_nm, cmd_list[5], loposX,
							state_clLoxy + 5 * UIHandler.BH);
				else
					CommandList.addGroupCmd(itemList_nm, cmd_list[4], loposX,
							state_clLoxy + 5 * UIHandler.BH);
			}
		} else {

			state_clLoxy = (short) (mainTabContentPos[1] + 5 + 2 * UIHandler.BH - scroll_offset);
			// On screens 240 pixels or shorter the column moves up by 5 pixels.
			if (UIHandler.SCREEN_H <= 240)
				state_clLoxy -= 5;
			if (CommandList.newCmdGroup(itemList_nm) == 0) {
				CommandList.addGroupCmd(itemList_nm, cmd_list[0], loposX,
						state_clLoxy);
				CommandList.addGroupCmd(itemList_nm, cmd_list[1], loposX,
						state_clLoxy + UIHandler.BH);
				CommandList.addGroupCmd(itemList_nm, cmd_list[2], loposX,
						state_clLoxy + 2 * UIHandler.BH);
				int generIdx = General
						.getIdx(General_Property,
								General_IDs[generalIdx]);
				if (General.getLeadershipStateTime(generIdx) > 0)
					CommandList.addGroupCmd(itemList_nm, cmd_list[5], loposX,
							state_clLoxy + 3 * UIHandler.BH);
				else
					CommandList.addGroupCmd(itemList_nm, cmd_list[4], loposX,
							state_clLoxy + 3 * UIHandler.BH);
			}
		}
		// Puts back the caller's selection after the rebuild, so a status change does not reset
		// the cursor.
		CommandList.setSelectIdx(itemList_nm, selectIdx);
	}

	/** @return 0 或 2：离开本页，1：进入命令通行证使用界面，-1：无操作 **/
	static int runTabState() {
		String itemList_nm = "Infopanel_State";
		if (General_List_Type == 2) {
			int value = InfoPanel.run(itemList_nm, 3);
			if (value == 1) {
				return 0;
			}
			else if (value == 2)
				return 2;
		} else {
			// The selection is read before any rebuild, so resetStateCommand can put the cursor
			// back where it was.
			byte cmd_idx = CommandList.getSelectIdx(itemList_nm);
			if (isGeneStatusChange())
				resetStateCommand(0, cmd_idx);
			int value = InfoPanel.run(GeneralStateInfo, 3);
			// Paging the info panel leaves the page only when the cursor is already on the first
			// command (value 1) or the last command (value 2). Otherwise paging stays in the list.
			if (value == 2) {
				if (cmd_idx == CommandList
						.getCmdNum(itemList_nm) - 1)
					return 2;
			} else if (value == 1) {
				if (cmd_idx == 0)
					return 0;
			}
			if (cmd_idx == 0) {
				if (BaseInput.isSingleKeyPressed(1)) {
					BaseInput.clearState();
					return 0;
				}
			} else if (cmd_idx == CommandList.getCmdNum(itemList_nm) - 1) {
				if (BaseInput.isSingleKeyPressed(2)) {
					BaseInput.clearState();
					return 2;
				}
			}
			// A non-zero result from the button selection means this frame's input was used there,
			// so the command list is not run.
			int result = UtilAPI.runButtonSelect();
			if (result != 0) {
				return -1;
			}
			String cmd_nm = CommandList.run(itemList_nm, 3);
			// A trailing "2" on the command name means run the command now, and "1" means open the
			// command-pass screen. The suffix is removed before the name is stored.
			if (cmd_nm.endsWith("2")) {
				state_choosedCmdNm = cmd_nm.substring(0, cmd_nm.length() - 1);
				choosedTabState();// 选择并执行指令
			} else if (cmd_nm.endsWith("1")) {
				state_choosedCmdNm = cmd_nm.substring(0, cmd_nm.length() - 1);
				return 1;// 进入命令通行证使用界面
			}

		}
		return -1;
	}

	public static void hd_setInGeneralChangeName(int generId) {
		initGeneralData((byte) 1);
		generalIdx = generId;
		GeneralStatus = 7;
	}

	public static boolean hd_isInGeneralChangeName() {
		return GeneralStatus == 7;
	}

	/**
	 * 根据指令索引，直接执行指令
	 * 
	 * @param cmdIdx
	 *            0-5：状态指令 6：增加潜能 7：练兵 8：释放 9：确定加点 10：监狱 11-14：补兵 15：复职
	 * @param generIdx
	 */
	public static void hd_setInCmdNmChoosedTabState(int cmdIdx, int generIdx) {
		hd_generalState = cmdIdx;
		initGeneralData((byte) 1);
		generalIdx = generIdx;
		// Status is looked up with generIdx as given, used directly as an index rather than found
		// through General.getIdx.
		General_status = General.getStatus(General_Property, generIdx);
		GeneralStatus = 2;
		if (cmdIdx < 6) {// 状态指令
			String[] cmd_list = { "addExp", "addLoyal",
					"addEnergy", "callback",
					"opencommand", "commanddelay"
			};
			state_choosedCmdNm = cmd_list[cmdIdx];
			choosedTabState();// 选择并执行指令
		} else if (cmdIdx == 6) {
			AttributeButtonIdx = 2;//增加潜能
			choosedTabAttribute();
		} else if (cmdIdx == 7) {
			setInPractice();//练兵
		} else if (cmdIdx == 8) {
			setInFire();//释放
		} else if (cmdIdx == 9) {
			GeneralStatus = 14;
			// ads[0..2] hold the points for force, intelligence and leadership, and ads[3] holds
			// the points not yet assigned. With all points spent, if a single attribute got
			// everything, a warning naming that attribute is shown. Otherwise the plain confirm
			// tip is shown.
			int[] ads = RoleManager.getHDState() == 1 ? GeneralManager_M
					.ATB_getPoint() : GeneralManager.ATB_getPoint();// 未分配点数在数组下标是3的位置上
			int all = ads[0] + ads[1] + ads[2];
			if (0 == ads[3]) {
				if (all == ads[0]) {// 武力
					UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(
							1253, "re_提示全加属性",
							new String[][] { new String[] { "属性类别",
									SentenceExtraction.getSentenceByTitle(1221,
											"di_武力", null) } }), 0);
				} else if (all == ads[1]) {// 智力
					UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(
							1253, "re_提示全加属性",
							new String[][] { new String[] { "属性类别",
									SentenceExtraction.getSentenceByTitle(1222,
											"di_智力", null) } }), 0);
				} else if (all == ads[2]) {// 统帅
					UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(
							1253, "re_提示全加属性",
							new String[][] { new String[] { "属性类别",
									SentenceExtraction.getSentenceByTitle(1223,
											"di_统帅", null) } }), 0);
				} else {// 其他情况
					UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(
							2288, "di_确定加点", null), 0);
				}
			} else {// 如果还有未分配的点数
				UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(
						2288, "di_确定加点", null), 0);
			}
		} else if (cmdIdx == 10) {
			GeneralStatus = 26;
			initPrison(General_IDs[generalIdx], 0);
		} else if (cmdIdx >= 11 && cmdIdx <= 14) {
			fiefIdx = Fief.getIdx(General.getOwnFiefIds(
					General_Property, generalIdx));
			General_List_Type = 1;
			// Command 14 changes soldier type. The current count is kept only when the army
			// already has that type, otherwise it starts at 0. Commands 11..13 keep the current
			// type and set AddsoldierIdx to 0..2.
			if (cmdIdx == 14) {
				AddsoldierIdx = 0;

				SoldierType = RoleManager.getHDState() == 1 ? GeneralManager_M
						.CL_Soldier_getChangeSoliderType() : GeneralManager
						.CL_Soldier_getChangeSoliderType();
				long curGerneral = General.getArmys(General_Property, generIdx);
				if (Army.getSoldierType(curGerneral) == SoldierType)
					GeneralSoldierNum = Army.getSoldierNum(curGerneral);
				else
					GeneralSoldierNum = 0;
			} else {
				AddsoldierIdx = (byte) (cmdIdx - 11);
				long curGerneral = General.getArmys(General_Property, generIdx);
				SoldierType = Army.getSoldierType(curGerneral);
				GeneralSoldierNum = Army.getSoldierNum(curGerneral);

			}
			choosedTabAddSoldier();
		} else if (cmdIdx == 15) {
			GeneralStatus = 29;// 复职将领
			UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(2445,
					"re_提示确定复职将领", null), 0);
			// Moves the initial cursor of the confirm tip to its second command.
			CommandList.setSelectIdx(UtilAPI.tipCmdListName, 1);
		}

	}



	/**
	 * Entry for changing equipment from a command: the general must be idle (status 0) and the
	 * depot must hold equipment of the chosen type before the store view (status 18) opens.
	 */
	public static void hd_setInCmdNmChangeEquip(int CMD_GeneralIdx, long equipChoosedIds, byte chooseType) {
		hd_generalState = 11;
		initGeneralData((byte) 1);
		generalIdx = CMD_GeneralIdx;
		General_status = General.getStatus(General_Property, generalIdx);
		// GeneralStatus 2 stays in force when either check fails, so the tip shows over the base
		// view.
		GeneralStatus = 2;
		if (General_status != 0) {
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2136, "di_\u65e0\u7a7a\u95f2\u4e0d\u6362",
					null));
		} else {
			initEquip(equipChoosedIds, chooseType, General_IDs[generalIdx], 0);
			// equipType is set by initEquip, so the depot query has to follow it.
			equipStoreIDs = Equip.getDepotEquip(1, equipType);
			if (equipStoreIDs.length <= 0) {
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2130, "di_\u6ca1\u88c5\u5907\u53ef\u6362",
						null));
			} else {
				GeneralStatus = 18;
				initEquipStore();
				equipstatus = 1;
			}
		}
	}

	

	private static void setInPractice() {
		// Status 5 opens the ongoing training view and status 0 starts a new one; any other status
		// only shows a tip.
		if (General_status == 5) {
			GeneralStatus = 16;
			initGeneralTrainning();
		} else if (General_status == 0) {
			GeneralStatus = 10;
			// -1 marks the hourly experience and gold figures as not yet received until the
			// request below answers.
			onehour_increaseExp = -1;
			onehour_resumeGold = -1;
			initGeneralTrain();
			reqGeneralPracticeNeedInfo(General_IDs[generalIdx]);
		} else {
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1249, "di_\u63d0\u793a\u5c06\u975e\u7a7a\u95f2",
					null));
		}
	}

	/**
	 * Dismissal is allowed only for an idle general and first asks for confirmation with the
	 * second option selected.
	 */
	private static void setInFire() {
		if (General_status == 0) {
			GeneralStatus = 11;
			UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1250, "di_\u63d0\u793a\u6839\u636e\u5c06\u9886",
					null), 0);
			CommandList.setSelectIdx(UtilAPI.tipCmdListName, 1);
		} else {
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1251, "di_\u63d0\u793a\u4e0d\u80fd\u89e3\u96c7",
					null));
		}
	}

	/**
	 * In generalState 10 only status 26 counts as the chosen-tab state; in every other state
	 * anything but status 2 does.
	 */
	public static boolean hd_isInCmdNmChoosedTabState() {
		if (hd_generalState == 10) {
			return GeneralStatus == 26;
		}
		return GeneralStatus != 2;
	}

	private static void setInPrison(int generalIdx) {
		// While a rescue cooldown remains, its time is shown in seconds and no request is sent.
		if (General.getSaveRemainTime(generalIdx) > 0) {
			UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1230, "di_\u518d\u6b21\u8425\u6551", null) + UtilAPI.secondToClockType(General.getSaveRemainTime(generalIdx) / 1000), 1);
			UtilAPI.setIsTip(true);
		} else {

			// Otherwise a rescue request is sent for Prison_ID and a waiting tip is shown until
			// the reply arrives.
			FiefManager.reqPrisonerCtrlInfo(1, Prison_ID);

			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1231,"di_\u8054\u7f51\u8425\u6551\u6d88\u8017",
					null));
		}
	}

	static void choosedTabState() {
		// generalIdx points into General_IDs for the current list, while generalIdx2 is the index
		// of that ID in the General_Property table; the General getters below need generalIdx2.
		int generalIdx2 = General.getIdx(General_Property, General_IDs[generalIdx]);
		// The chosen command name is matched against this fixed list; a name outside it does
		// nothing.
		String[] cmdList = new String[]{"addExp", "addLoyal", "addEnergy", "callback", "opencommand", "commanddelay"};
		if (state_choosedCmdNm.equals(cmdList[0])) {
			if (General_status != 0) {
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1264, "di_\u63d0\u793a\u76ee\u524d\u8be5\u5c06",
						null));
			} else {
				GeneralStatus = 12;
				FiefManager.initProp(4, 0x1216);
			}
		} else if (state_choosedCmdNm.equals(cmdList[1])) {
			// addLoyMax is the loyalty that can still be gained, e.g. max 100 and current 70 gives
			// 30; zero or less shows the "already full" tip instead of the adjust dialog.
			addLoyMax = General.getFealtyMax(General_Property, generalIdx2) - General.getFealty(General_Property, generalIdx2);
			if (addLoyMax > 0) {
				GeneralStatus = 6;
				// The cost shown is for one point of loyalty; the dialog lets the player pick up
				// to addLoyMax points.
				int num = General.getFealtyUpgradeNeed(General_Property, generalIdx2, 1);
				String needCoinTxt = SentenceExtraction.getSentenceByTitle(1265, "re_\u5fe0\u8bda\u94dc\u94b1", new String[][]{{"\u6570\u91cf", num + ""}});
				CountryManager.initAdjust(1L, addLoyMax, needCoinTxt
						+ "\n" + SentenceExtraction.getSentenceByTitle(1237, "di_\u5fe0\u8bda\u5ea6", null)
						+ General.getFealty(General_Property, generalIdx2) + "/"
						+ General.getFealtyMax(General_Property, generalIdx2) + "\n"
						+ SentenceExtraction.getSentenceByTitle(836, "di_\u73b0\u6709\u94dc\u94b1", null)
						+ Role.getCoin() + "\n"
						+ SentenceExtraction.getSentenceByTitle(837, "di_\u73b0\u6709\u9ec4\u91d1", null)
						+ Player.getGold(), SentenceExtraction.getSentenceByTitle(1266, "di_\u63d0\u5347\u6570", null));
				isShowMarketTip_addLoyalty = false;
			} else {
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1267, "di_\u63d0\u793a\u5fe0\u8bda\u5df2\u6ee1",
						null));
			}
		} else if (state_choosedCmdNm.equals(cmdList[2])) {
			if (General_status != 0) {
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1264, "di_\u63d0\u793a\u76ee\u524d\u8be5\u5c06",
						null));
			} else if (General.getHealth(General_Property, generalIdx2) < General.getHealthMax(General_Property, generalIdx2)) {
				GeneralStatus = 12;
				FiefManager.initProp(5, 0x1218);
			} else {
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1268, "di_\u63d0\u793a\u4f53\u529b\u5df2\u6ee1",
						null));
			}
		} else if (state_choosedCmdNm.equals(cmdList[3])){
			UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(638, "re_\u63d0\u793a\u786e\u5b9a\u53ec\u56de",
					new String[][]{{"\u5c06\u9886\u540d", General_Names[generalIdx]}}), 0);
			GeneralStatus = 20;
		} else if (state_choosedCmdNm.equals(cmdList[4])
				|| state_choosedCmdNm.equals(cmdList[5])) {
			if (General_status != 0) {
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1264, "di_\u63d0\u793a\u76ee\u524d\u8be5\u5c06",
						null));
			} else {
				GeneralStatus = 12;
				//判断统帅道具
				int itemIdx = General.getLeadershipUseItem(generalIdx);
				if(itemIdx >= 0){
					short [] itemIdxs = {(short)itemIdx};
					FiefManager.initProp(itemIdxs,
							0x122a);}
				else{
					FiefManager.initProp(General.getLeadershipStateActItemType(), 0x122a);
				}
			}

		}
	}

	static void drawTabState() {

		int drawPos = mainTabContentPos[1] + 5;
		int drawX = mainTabContentPos[0] + 5;



		short InfoH_s;


		String Sstate = "Infopanel_State";//状态选项卡
		if(General_List_Type == 2){
			InfoH_s = (InfoPanel.getPosInfo(Sstate))[5];
			// The panel's scroll offset (entry 5 of the position info) is subtracted so text moves
			// up as the panel scrolls; the same value then positions the command list.
			drawPos = drawPos - InfoH_s;
			InfoPanel.drawScroll(Sstate,mainTabContentPos[0] + mainTabContentPos[2] -7, mainTabContentPos[1] + 3, mainTabContentPos[3] -6);
		}else{
			InfoH_s = (InfoPanel.getPosInfo(GeneralStateInfo))[5];
			drawPos = drawPos - InfoH_s;
			InfoPanel.drawScroll(GeneralStateInfo,mainTabContentPos[0] + mainTabContentPos[2] -7, mainTabContentPos[1] + 3, mainTabContentPos[3] -6);
		}
		int[] oldclip = BasePaint.getClip();


  		// On screens 240 pixels tall or less the clip is not inset; taller screens lose 5 pixels
  		// at top and bottom.
  		BasePaint.setClip(mainTabContentPos[0],mainTabContentPos[1]+ (UIHandler.SCREEN_H <= 240? 0 : 5),mainTabContentPos[2],mainTabContentPos[3] - (UIHandler.SCREEN_H <= 240? 0 : 10) );
  		
		int generalIdx2 = General.getIdx(General_Property, General_IDs[generalIdx]);
		int expeditionType = ArmyAction.getExpeditionAimTypeByGeneralId(General_IDs[generalIdx]);
		int actIdx = ArmyAction.getExpeditionIdxByGeneralId(General_IDs[generalIdx]);
		String aimTypeStr = SentenceExtraction.getSentenceByTitle(2088, "di_\u653b\u5360",
				null);
		if (actIdx >= 0) {
			aimTypeStr = ArmyAction.getExpeditionTypeDec(ArmyAction.getExpeditionActType(actIdx));
		}
		String actTarget = ArmyAction.getExpeditionAimNameByGeneralId(General_IDs[generalIdx]);
		String expNumberTxt = "";
		if (expeditionType == 3) {
			expNumberTxt = SentenceExtraction.getSentenceByTitle(1275, "re_\u6d88\u706d\u9014\u4e2d",
					new String[][]{{"\u76ee\u6807", actTarget}});
		} else if(expeditionType == 4){
			expNumberTxt = SentenceExtraction.getSentenceByTitle(1276, "re_\u963b\u51fb\u9014\u4e2d",
					new String[][]{{"\u76ee\u6807", actTarget}});
		}else{
			expNumberTxt = SentenceExtraction.getSentenceByTitle(1277, "re_\u5728\u9014\u4e2d",
					new String[][]{{"\u7c7b\u578b", aimTypeStr}, {"\u76ee\u6807", actTarget}});
		}
		String aimBack = SentenceExtraction.getSentenceByTitle(1281, "re_\u5728\u9a7b\u9632",
				new String[][]{{"\u5730\u540d", ArmyAction.getGarrisonAimNameByGeneralId(General_IDs[generalIdx])}});
		// Array order is the status order used for the lookup below; reordering these entries
		// changes which text each status shows.
		String generalStates[] = new String[]{SentenceExtraction.getSentenceByTitle(1278, "re_\u8425\u6551\u5269\u4f59",
				new String[][]{{"\u5c01\u5730\u540d", Fief.getName(fiefIdx)}}), expNumberTxt, aimBack,
				SentenceExtraction.getSentenceByTitle(1270, "di_\u88ab\u4fd8\u864f", null),
				SentenceExtraction.getSentenceByTitle(1279, "di_\u5df2\u6b7b\u4ea1", null),
				SentenceExtraction.getSentenceByTitle(1280, "di_\u4fee\u70bc\u4e2d", null),
				SentenceExtraction.getSentenceByTitle(1273, "di_\u4f5c\u6218\u4e2d", null),
				SentenceExtraction.getSentenceByTitle(1274, "di_\u5f85\u62db\u52df", null),
				SentenceExtraction.getSentenceByTitle(167, "di_\u6309\u94ae\u8fd4\u56de",
						null)
		};
		// generalStates is indexed directly by General_status, so the status code must lie in
		// 0..8; a new status value needs a matching entry here or this throws
		// ArrayIndexOutOfBounds.
		UtilAPI.drawString(generalStates[General_status], drawX, drawPos, 0, 0x5fd6d6);
		drawPos = drawPos + UIHandler.BH;
		String dbStr = SentenceExtraction.getSentenceByTitle(31, "di_\u5e26\u5175",
				null);
		UtilAPI.drawString(dbStr, drawX, drawPos, 0, 0x339999);
		int dbType = Army.getSoldierTypeByGeneralId(General_IDs[generalIdx]);
		if (dbType < 0) {
			UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(2043,
					"di_\u6807\u9898\u65e0", null), drawX + BasePaint.getStringWidth(dbStr), drawPos, 0, 0x7ef8c3);
		} else {
			// The value is offset by the width of a fixed label rather than dbStr, so it lines up
			// only while the localized label has that same width.
			UtilAPI.drawString(Soldier.getName(Army.getSoldierTypeByGeneralId(General_IDs[generalIdx])) + Army.getSoldierNumByGeneralId(General_IDs[generalIdx]) + "/" + General.getArmyMax(General_Property, generalIdx2), drawX + BasePaint.getStringWidth("\u5e26\u5175\uff1a"), drawPos, 0, 0x7ef8c3);
		}
		drawPos = drawPos + UIHandler.BH;

		String STB_Exp = SentenceExtraction.getSentenceByTitle(1236, "di_\u7ecf\u9a8c",
				null);
		String STB_Fealty = SentenceExtraction.getSentenceByTitle(1237, "di_\u5fe0\u8bda\u5ea6",
				null);
		String STB_Health = SentenceExtraction.getSentenceByTitle(2172, "di_\u4f53\u529b",
				null);
		String STB_Loc = SentenceExtraction.getSentenceByTitle(1282, "di_\u6536\u62bc\u5c01\u5730",
				null);
		String STB_Blg = SentenceExtraction.getSentenceByTitle(1283, "di_\u5c01\u5730\u5f52\u5c5e",
				null);
		String STB_CityIdx = SentenceExtraction.getSentenceByTitle(708, "di_\u63d0\u793a\u6240\u5728\u57ce\u6c60",
				null) + "\uff1a";
		String STB_LureTime = SentenceExtraction.getSentenceByTitle(1244, "di_\u529d\u964d\u6b21\u6570",
				null);
		String STB_SaveTime = SentenceExtraction.getSentenceByTitle(1240, "di_\u8425\u6551\u6b21\u6570",
				null);
		String STB_LureRemain = SentenceExtraction.getSentenceByTitle(1243, "di_\u529d\u964d\u5269\u4f59",
				null);

		String[] content;
		String[] contentValue;
		
		// Type 2 shows the nine-row prisoner layout and uses the "Infopanel_State" scroll; every
		// other type uses the five-row layout and the GeneralStateInfo scroll.
		if(General_List_Type == 2){
			content =
					new String[]{STB_Exp, STB_Fealty, STB_Health,
							STB_Loc, STB_Blg, STB_CityIdx, STB_LureTime, STB_SaveTime, STB_LureRemain};
			
			contentValue = new String[]{
					General.getExp(General_Property, generalIdx2) + "/"
							+ General.getExpMax(General_Property, generalIdx2),
					General.getFealty(General_Property, generalIdx2) + "/"
							+ General.getFealtyMax(General_Property, generalIdx2),
					General.getHealth(General_Property, generalIdx2) + "/"
							+ General.getHealthMax(General_Property, generalIdx2),
					Fief.getName(fiefIdx), Role.getName(), valneRen.data.City.getNames(Fief.getCityId(fiefIdx)),
					General.getLureTimes(1, generalIdx2) + "",
					General.getSaveTimes(1, generalIdx2) + "",
					UtilAPI.secondToClockType(General.getLureRemainTime(generalIdx2) / 1000)
			};
		}else{
			//判断统帅道具
			int itemIdx = General.getLeadershipUseItem(generalIdx);
			String remainTime = "";
			String leadershipStr = SentenceExtraction.getSentenceByTitle(1284, "di_\u63d0\u793a\u7edf\u5e05\u672a\u5f00",
					null);
			if(itemIdx >= 0){
				int [][] effectValue = Item.getEffectValue(itemIdx);
				// effectValue is guarded for null, empty, and an empty first row before [0][0] is
				// read; otherwise the "not opened" text stays.
				if(effectValue != null && effectValue.length>0 && effectValue[0].length>0){
					leadershipStr = SentenceExtraction.getSentenceByTitle(1285, "di_\u7edf\u5e05\u80fd\u529b",
							null)+"+"+effectValue[0][0]+"%";
				}
			}
			// The remaining time comes in milliseconds and is shown in whole seconds, so 90500
			// becomes 90; anything under one second yields 0 and hides the line.
			long remainSeconds = General.getLeadershipStateTime(General.getIdx(General_Property, General_IDs[generalIdx
				]))/1000;
			if(remainSeconds > 0){
				remainTime =  SentenceExtraction.getSentenceByTitle(1805, "di_\u6807\u9898\u5269\u4f59\u65f6\u95f4",
						null)+"\uff1a"+UtilAPI.secondToClockType(remainSeconds);
			}

			// content and contentValue are walked with the same index, so both arrays must keep
			// equal length; the empty fourth value makes the leadership text stand alone as a
			// label.
			content = new String[]{
					STB_Exp, STB_Fealty, STB_Health,
					leadershipStr,""};
			
			contentValue = new String[]{
					General.getExp(General_Property, generalIdx2) + "/"
							+ General.getExpMax(General_Property, generalIdx2),
					General.getFealty(General_Property, generalIdx2) + "/"
							+ General.getFealtyMax(General_Property, generalIdx2),
					General.getHealth(General_Property, generalIdx2) + "/"
							+ General.getHealthMax(General_Property, generalIdx2),
					"", remainTime
			};
		
			
		}

		for (int i = 0; i < content.length; i++) {
			UtilAPI.drawString(content[i], mainTabContentPos[0] + 5, drawPos + (UIHandler.BH * i), 0, 0x339999);
			UtilAPI.drawString(contentValue[i], drawX + BasePaint.getStringWidth(content[i]), drawPos + (UIHandler.BH * i), 0, 0x7ef8c3);
		}

		resetStateCommand(InfoH_s, CommandList.getSelectIdx(Sstate));

		// The command list is drawn only outside type 2, though its position is reset for every
		// type.
		if(General_List_Type != 2){
			CommandList.draw(Sstate, GeneralMain_Idx == 1,false);	
		}


		// The saved clip is restored last so drawing after this tab is not cut to the tab area.
		BasePaint.setClip(oldclip[0], oldclip[1], oldclip[2], oldclip[3]);
	}


	static void drawGeneralAddLoyalty(){
		UIHandler.drawComSecondUI((short)2742);
		UtilAPI.drawBox(5, UtilAPI.ComSecondUI_X+5, UtilAPI.ComSecondUI_CONTENT_Y+5, BOX_W, BOX1_H);
		CommandList.draw(Commandlist_Name[2], true);
		int x=UtilAPI.ComSecondUI_X+10;
		int y=UtilAPI.ComSecondUI_CONTENT_Y+10;
		int temp=generalIdx;
		int p=General.getIdx(General_Property, General_IDs[temp]);
		BaseRes.drawPng(General_ICON_HEAD, x, y, 0);
		UtilAPI.drawString(General_Names[temp], x+GAP_X+BaseRes.getResWidth(General_ICON_HEAD, 0), y, 0, 8321219);
		String GeneralName_Temp="("+General_Types[temp]+General.getLevel(General_Property, p)+SentenceExtraction.getSentenceByTitle(1586, "di_级", null)+")";
		//获得武将等级
		UtilAPI.drawString(GeneralName_Temp, x+GAP_X+BaseRes.getResWidth(General_ICON_HEAD, 0)+BasePaint.getStringWidth(General_Names[temp]), y, 0, 16383799);
		String tempName=SentenceExtraction.getSentenceByTitle(1237, "di_忠诚度", null);
		UtilAPI.drawString(tempName, x+GAP_X+BaseRes.getResWidth(General_ICON_HEAD, 0), y+BasePaint.getFontHeight(), 0, 8321219);
		//获得武将忠诚度
		UtilAPI.drawString(""+General.getFealty(General_Property, p)+"", x+GAP_X+BaseRes.getResWidth(General_ICON_HEAD, 0)+BasePaint.getStringWidth(tempName), y+BasePaint.getFontHeight(), 0, 16383799);
		
		// Text below the head icon starts one icon height plus GAP_Y down from the name row.
		y+=BaseRes.getResHeight(General_ICON_HEAD, 0)+GAP_Y;
		BasePaint.setColor(0x339999);
		String General_AddLoyalTip=SentenceExtraction.getSentenceByTitle(1286, "di_升忠诚", null);
		BasePaint.drawStringRect(General_AddLoyalTip, x, y, x, y, BOX_W-10, 3*BasePaint.getFontHeight());
		// The coin line is pinned to the bottom of the box: box top plus BOX1_H, minus one font
		// height and 5 pixels of padding.
		y=UtilAPI.ComSecondUI_CONTENT_Y+5+BOX1_H-(BasePaint.getFontHeight())-5;
		BaseRes.drawPng(2002, x, y+5 , 0);
		// The coin icon's height is used as its horizontal offset, so the number is placed as if
		// the icon were square.
		int head_w=BaseRes.getResHeight(2002, 0);
		UtilAPI.drawString(Role.getCoin()+"", x+head_w, y, 0, 8321219);
	}
	/**
	 * Slot 0 is the text field, 1 the confirm button and 2 the cancel button; the index order must
	 * match ChangeNameIdx and the cases in runGeneralChangeName.
	 */
	public static void initGeneralChangeName()
	{
		int temp_W=UtilAPI.getButtonWidth(40);
		int temp_H=UtilAPI.getButtonHeight(40);
		buttonListChangeName_pos=new short[3][1][2];
		buttonListChangeName_size=new short[3][1][2];
		buttonListChangeName_res=new short[3][1];
		
		String tipTemp=SentenceExtraction.getSentenceByTitle(1797, "di_标题新名字", null);
		// The field starts 15 pixels into the panel, after the "new name" label, so it never
		// overlaps the label text.
		buttonListChangeName_pos[0][0][0]=(short)(UIHandler.NewSUIMainBakPos[0]+15+BasePaint.getStringWidth(tipTemp));
		buttonListChangeName_pos[0][0][1]=(short)((SCREEN_H-4*BasePaint.getFontHeight())/2+BasePaint.getFontHeight());//文本框
		buttonListChangeName_size[0][0][0]=(short)(UIHandler.NewSUIMainBakPos[2]*5/8);
		buttonListChangeName_size[0][0][1]=(short)((UtilAPI.getButtonHeight(40)));
		
		buttonListChangeName_pos[1][0][0]=UIHandler.NewSUIMainBakPos[0];//确定按钮
		// Both buttons sit 15 pixels above the panel bottom, one flush left and one flush right.
		buttonListChangeName_pos[1][0][1]=(short)(UIHandler.NewSUIMainBakPos[1]+UIHandler.NewSUIMainBakPos[3]-15-temp_H);	
		buttonListChangeName_res[1][0]=Command_Res[16][0];
		buttonListChangeName_size[1][0][0]=(short)temp_W;
		buttonListChangeName_size[1][0][1]=(short)temp_H;
		
		buttonListChangeName_pos[2][0][0]=(short)(UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-temp_W);//取消按钮
		buttonListChangeName_pos[2][0][1]=(short)(UIHandler.NewSUIMainBakPos[1]+UIHandler.NewSUIMainBakPos[3]-15-temp_H);
		buttonListChangeName_res[2][0]=Command_Res[13][0];
		buttonListChangeName_size[2][0][0]=(short)temp_W;
		buttonListChangeName_size[2][0][1]=(short)temp_H;		
		
		ChangeNameIdx=0;
	}
	/**
	 * Returns 0 to leave, 1 when the role name is accepted, and -1 while the screen stays open.
	 */
	public static int runGeneralChangeName(int holderIdx){	
		if(UIHandler.runNewSUIReturn()==0){
			return 0;//返回
		
		}
		// These two keys jump straight to the confirm (1) or cancel (2) button; clearState stops
		// the same press from also being handled by runActionList below.
		if (BaseInput.isSingleKeyPressed(131072)) {
			UtilAPI.initButtonSelect();
			ChangeNameIdx=1;
			BaseInput.clearState();
		}else if (BaseInput.isSingleKeyPressed(262144)) {
			UtilAPI.initButtonSelect();
			ChangeNameIdx=2;
			BaseInput.clearState();
		}
		ChangeNameIdx = UtilAPI.runActionList(ChangeNameIdx, buttonListChangeName_pos,buttonListChangeName_size,0, 0,3);	

		// The text field is reread every frame, so newName always mirrors the "changename" input
		// even when no button is pressed.
		newName = BaseInput.getText("changename");
		// On platform 4 the input box stays open the whole time, which is also why
		// drawGeneralChangeName always draws it as focused there.
		if(BaseExt.getCurPatForm()==4)
		{
			newName = BaseInput.getText("changename",newName);
			String tipTemp=SentenceExtraction.getSentenceByTitle(1797, "di_标题新名字", null);
			// holderIdx 0 opens the field with limit values 1 and 4, holderIdx 1 with 2 and 10;
			// any other holderIdx shows no field.
			if(holderIdx==0)
				BaseInput.showText(1, "changename", tipTemp, newName, 0, 1, 4, 0, false);
			else if(holderIdx==1)
				BaseInput.showText(1, "changename", tipTemp, newName, 0, 2, 10, 0, false);
		}		
		
		//选中项加100表示被确认，小于等于-100时只恢复选中项
		if ((ChangeNameIdx>=100)) {
			// The +100 must be stripped before the switch, so ChangeNameIdx holds the bare button
			// index again for drawing and the next frame.
			ChangeNameIdx = ChangeNameIdx -100;
			switch (ChangeNameIdx) {
			case 0:
				String tipTemp=SentenceExtraction.getSentenceByTitle(1797, "di_标题新名字", null);
				if(holderIdx==0)
					BaseInput.showText(BaseExt.getCurPatForm()==4?1:0, "changename", tipTemp, newName, 0, 1, 4, 0, false);
				else if(holderIdx==1)
					BaseInput.showText(BaseExt.getCurPatForm()==4?1:0, "changename", tipTemp, newName, 0, 2, 10, 0, false);
				break;		
			case 1:
				// A null or empty name shows a tip and keeps the screen open, returning -1.
				if (newName !=null && !newName.equals("")){
					if(holderIdx==0){
						// For a general (holderIdx 0), names longer than 4 characters are rejected
						// locally before any rename request is sent.
						if (newName.length()>4){
							UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1287, "di_将名字长", null));					
						} else {
							UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1288, "di_提示将领改名", null));
							generalRename(General_IDs[generalIdx], newName);
							// Status 2 is set right after the request is sent, so the rename
							// screen closes while the connect tip is shown.
							GeneralStatus=2;
						}
					}
					else if(holderIdx==1){			
						// For the role (holderIdx 1), names of at least 2 characters are handed
						// back to the caller with 1; the rename itself is left to the caller.
						if (newName.length()>=2){
							return 1;					
						} else {
							UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1289, "di_联网小于2位", null));
						}
					}
		       } else{
		    	   UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(715, "di_提示名字不为空", null));
		       }
				break;
			case 2:
				if(holderIdx==0)
					GeneralStatus=2;
				else if(holderIdx==1)
					return 0;
				break;
			}
		} else if(ChangeNameIdx<=-100){
			// A value of -(idx+100) becomes idx, so only the highlight is restored and no action
			// runs.
			ChangeNameIdx=-ChangeNameIdx - 100;}
		return -1;
	}
	public static void drawGeneralChangeName(int holderIdx){
		if(holderIdx==0)
			UIHandler.drawNewSecondUI((short)8861);
		else if(holderIdx==1)
			UIHandler.drawNewSecondUI((short)922);
					
		int temp_Y=(SCREEN_H-(4*BasePaint.getFontHeight()))/2;
		//	最外面
		UtilAPI.drawBox(5,UIHandler.NewSUIMainBakPos[0]+5,UIHandler.NewSUIMainBakPos[4]+5, UIHandler.NewSUIMainBakPos[2]-10,UIHandler.NewSUIMainBakPos[5]-10);
		//总的文本内容
		String tipTemp_1=SentenceExtraction.getSentenceByTitle(1797, "di_标题新名字", null)+"：";
		String tipTemp_2=SentenceExtraction.getSentenceByTitle(719, "di_原名字", null);
		if(holderIdx==0)
			UtilAPI.drawString(tipTemp_2+General_Names[generalIdx], UIHandler.NewSUIMainBakPos[0]+15, temp_Y-20,0,UIHandler.SysFontColor[2]);
		else if(holderIdx==1)
			UtilAPI.drawString(tipTemp_2+Role.getName(), UIHandler.NewSUIMainBakPos[0]+15,  temp_Y-20,0, UIHandler.SysFontColor[2]);
		UtilAPI.drawString((tipTemp_1), UIHandler.NewSUIMainBakPos[0]+15,  temp_Y+BasePaint.getFontHeight()+(UtilAPI.getButtonHeight(11)-UIHandler.FontH)/2,0, UIHandler.SysFontColor[2]);
		UtilAPI.drawInput(UIHandler.NewSUIMainBakPos[0]+15+BasePaint.getStringWidth(tipTemp_1), temp_Y+BasePaint.getFontHeight(),
				UIHandler.NewSUIMainBakPos[2]*5/8, BasePaint.getFontHeight(), newName,BaseExt.getCurPatForm()==4?true:(ChangeNameIdx==0));
		UtilAPI.drawButton(buttonListChangeName_pos[1][0][0], buttonListChangeName_pos[1][0][1], 40, buttonListChangeName_size[1][0][0],buttonListChangeName_res[1][0], ChangeNameIdx == 1);
		UtilAPI.drawButton(buttonListChangeName_pos[2][0][0], buttonListChangeName_pos[2][0][1], 40, buttonListChangeName_size[2][0][0],buttonListChangeName_res[2][0], ChangeNameIdx == 2);			
	}
		public static void initGeneralProType(){
			int temp_W=UtilAPI.getButtonWidth(8);
			resumeType=-1;
			String cmdList="prousetype";
			String[] cmds={
				"prousetype_gold",
				"prousetype_coin",
				"prousetype_return"	
			};	
			// The list height gives each of the three rows a button height plus 10 pixels of
			// spacing.
			int listHeight=3*(UtilAPI.getButtonHeight(7)+10);
			CommandList.destroy(cmdList, true);
			Command.newCmd(cmds[0], 8, 3217, 3217, "使用黄金", temp_W);
			Command.newCmd(cmds[1], 8, 3218, 3218, "使用铜钱", temp_W);
			Command.newCmd(cmds[2], 8, 2547, 2547, "返回", temp_W);
			int temp_X=(SCREEN_W-temp_W)/2-10;
			// Commands are added only when newCmdList returns 0, so a list that already exists
			// does not get the three commands twice.
			if(CommandList.newCmdList(cmdList, temp_X, (SCREEN_H-listHeight)/2, temp_W+20, listHeight)==0)
			{
				CommandList.addCmd(cmdList, cmds[0]);
				CommandList.addCmd(cmdList, cmds[1]);
				CommandList.addCmd(cmdList, cmds[2]);
			} 
		}                       
		/**
		 * Maps the picked row to a result: gold gives 2, coin gives 1, return gives 0; -1 means no
		 * choice was made yet this frame.
		 */
		public static int runGeneralProType(){
			String cmdList="prousetype";
			String tempCmd=CommandList.run(cmdList, 3);
			// Only a command string ending in "2" counts as a confirmed choice; the list is
			// destroyed before returning so it is rebuilt on the next init.
			if(tempCmd.endsWith("2"))
			{
				byte Idx=CommandList.getSelectIdx(cmdList);
				CommandList.destroy(cmdList, true);
				if(Idx==0){//使用黄金
					return 2;
				}else if(Idx==1){//使用铜钱
					return 1;
				}else if(Idx==2){//返回
					return 0;
				}
			}
			return -1;
		}
		public static void drawGeneralProType(){
			UtilAPI.drawBox(4,CommandList.getPosInfo("prousetype")[0]-5,
					CommandList.getPosInfo("prousetype")[1]-5, CommandList.getPosInfo("prousetype")[2]+10,CommandList.getPosInfo("prousetype")[3]+10);
			CommandList.draw("prousetype", true, true); 
		}

	static void initGeneralShuffle(){
		CommandList.destroy(Commandlist_Name[1], false);
		int temp_W=Command.getCmdWidth(Command_Name[11]);
		int temp_H=2*(UtilAPI.getButtonHeight(8)+GAP_Y);
		if(CommandList.newCmdList(Commandlist_Name[1], (SCREEN_W-temp_W)/2, UtilAPI.ComSecondUI_Y+UtilAPI.ComSecondUI_H-GAP_Y-5-temp_H, temp_W, temp_H)==0)
		{
			CommandList.addCmd(Commandlist_Name[1], Command_Name[11]);
			CommandList.addCmd(Commandlist_Name[1], Command_Name[12]);
		} 
		BOX_W=UtilAPI.ComSecondUI_W-10;
		// The content box gets whatever height is left after the two-button list and its gaps, so
		// drawGeneralAddLoyalty's bottom line lands just above the buttons.
		BOX1_H=UtilAPI.ComSecondUI_CONTENT_H-10-2*GAP_Y-temp_H;
		// Only the first entry returned by getActItems(3) is counted as the shuffle item.
		ShufflePropNum=Depot.getAmount(Item.getActItems(3)[0]);
	}
	static void runGeneralShuffle(){
		String GeneralShuffleOption=runCommandlist(Commandlist_Name[1]);
	    // Confirm opens the prop screen (status 12); the other command goes back to status 2; a
	    // "responsing" result leaves the status unchanged.
	    if(GeneralShuffleOption.equals(Command_Name[11])){
	    	GeneralStatus=12;  
	    	FiefManager.initProp(3, 4637);
	    }else if(GeneralShuffleOption.equals(Command_Name[12])){
	    	GeneralStatus=2;
	    }else if(GeneralShuffleOption.equals(Command_Response)){
	    }
	}
	static void drawGeneralShuffle(){
	}
	
	static void initGeneralSkillIllu(){
		FiefManager.initIllu(0, null, (short)2762);
	}
	
	static void runGeneralSkillIllu(){
		if(FiefManager.runIllu()==0){
			GeneralStatus=2;
		}
	}
	
	static void drawGeneralSkillIllu(){
		FiefManager.drawIllu();
	}
	public static void initGeneralTrainning(){
		String cmdList="trainning";
		String[] cmds={
				"canceltrain",
				"trainreturn"
		};
		int temp_W=UtilAPI.getButtonWidth(40);
		int temp_W1=UtilAPI.getButtonWidth(41);
		CommandList.destroy(cmdList, true);
		Command.newCmd(cmds[0], 41, 2657, 2657, "取消修炼", temp_W1);
		Command.newCmd(cmds[1], 40, 2547, 2547, "返回", temp_W);
		CommandList.newCmdGroup(cmdList);
		CommandList.addGroupCmd(cmdList, cmds[0], UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);
		CommandList.addGroupCmd(cmdList, cmds[1], UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-temp_W, UIHandler.NewBtnY);
		isTrainCancel=false;
	}
	public static int runGeneralTrainning(){
		if(UIHandler.runNewSUIReturn()==0)
			return 0;
		// While the cancel prompt is up, key and list input are ignored; tip result 0 sends the
		// cancel request and leaves, 1 only closes the prompt.
		if(isTrainCancel){
			int temp=UtilAPI.runComTip();
			if(temp==0){
				reqGeneralPracticeCancel(General_IDs[generalIdx]);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1290, "di_联网取消修炼", null));
				return 0;
			}else if(temp==1)
				isTrainCancel=false;
		}else{
			// The right and left soft keys select the return (1) or cancel (0) command directly.
			if (BaseInput.isSingleKeyPressed(262144)) {
				UtilAPI.initButtonSelect();
				CommandList.setSelectIdx("trainning",1);
				BaseInput.clearState();
			}else if (BaseInput.isSingleKeyPressed(131072)) {
				UtilAPI.initButtonSelect();
				CommandList.setSelectIdx("trainning",0);
				BaseInput.clearState();
			}
			String tempCmd=CommandList.run("trainning", 3);
			if(tempCmd.endsWith("2"))
			{
				byte Idx=CommandList.getSelectIdx("trainning");
				if(Idx==0){//取消训练
					isTrainCancel=true;
					UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1291, "di_提示取消修炼", null), 0);
				}else if(Idx==1){//返回
					return 0;
				}
			}
		}
		return -1;
	}
	public static void drawGeneralTrainning(){
		UIHandler.drawNewSecondUI((short)222);
		int temp_X=UIHandler.NewSUIMainBakPos[0]+5;
		int temp_Y=UIHandler.NewSUIMainBakPos[4]+5;
		UtilAPI.drawBox(5, temp_X, temp_Y, UIHandler.NewSUIMainBakPos[2]-10, UIHandler.NewSUIMainBakPos[5]-10);
		temp_X+=5;
		temp_Y+=5;
		int temp=generalIdx;
		// The lookup uses property 0 here, not General_Property as in drawGeneralAddLoyalty.
		int idx=General.getIdx(0,General_IDs[generalIdx]);
		UtilAPI.drawString(General_Names[temp]+"("+General_Levels[temp]+SentenceExtraction.getSentenceByTitle(1586, "di_级", null)+")", temp_X, temp_Y, 0, 16383799);
		temp_Y+=BasePaint.getFontHeight()+5;
		String tipTemp=SentenceExtraction.getSentenceByTitle(1805, "di_标题剩余时间", null)+"：";
		UtilAPI.drawString(tipTemp, temp_X, temp_Y, 0, 3328089);
		// The remaining training time is divided by 1000 before formatting, so it is treated as
		// milliseconds; for example 90500 gives 90 seconds.
		UtilAPI.drawString(UtilAPI.secondToClockType(General.getTrainRemainTime(0, idx)/1000L), temp_X+BasePaint.getStringWidth(tipTemp), temp_Y, 0, 8321219);
		CommandList.draw("trainning", true, false);
		if(isTrainCancel){
			UtilAPI.drawComTip();
		}
	}

/**
 * 武将管理
 */

     // 所需声明的变量
     static byte         General_Property;           // 武将种类
     static String[]     General_Names;              // 武将姓名

     static short[]      general_Heads;              // 武将小头像
     static short[]      general_guanhuans;          // 武将冠环
     static String[]     General_Types;              // 武将门派

    static long         onehour_increaseExp;        // 武将一小时增长的经验
    static long         onehour_resumeCoin;         // 武将修炼一小时所需铜钱
    static long         onehour_resumeGold;         // 武将修炼一小时所需黄金
    /**
     * 武将训练界面
     */

    static void initGeneralTrain() {
        String cmdGroupName = "train";
        String[] cmdName = {"train_sure",
                            "train_return",
                            "train_setTime"};
        // The old train group is destroyed first, so re-entering the screen does not add duplicate
        // commands. The two base commands are added only when newCmdGroup reports 0.
        CommandList.destroy(cmdGroupName, true);
        int width = UtilAPI.getButtonWidth(40);
        int height = UtilAPI.getButtonHeight(40);
        int y = UIHandler.NewSUIMainBakPos[1]
                + UIHandler.NewSUIMainBakPos[3] - 15 - height;
        Command.newCmd(cmdName[0], 40, 2570, 2570, "", width);// nextStep 确认
        Command.newCmd(cmdName[1], 40, 2547, 2547, "", width);// return 返回
        if (CommandList.newCmdGroup(cmdGroupName) == 0) {
            CommandList.addGroupCmd(cmdGroupName,
                                    cmdName[0],
                                    UIHandler.NewSUIMainBakPos[0],
                                    y);
            CommandList.addGroupCmd(cmdGroupName,
                                    cmdName[1],
                                    UIHandler.NewSUIMainBakPos[0]
                                            + UIHandler.NewSUIMainBakPos[2]
                                            - width,
                                    y);
        }
        // This call's result is discarded. Only the placeholder string that fills the hourly help
        // text is kept.
        String data = SentenceExtraction.getSentenceByTitle(133,
                                                            "di_内容获取",
                                                            null);
        SentenceExtraction.getSentenceByTitle(1293,
                                              "re_说明修炼一时",
                                              new String[][]{{"数量",
                                                              data},
                                                             {"数量1",
                                                              data},
                                                             {"数量2",
                                                              data}});
        String title = SentenceExtraction.getSentenceByTitle(1292,
                                                             "di_修炼时间",
                                                             null);
        // Each time the screen opens, the hour count resets to 5, with the row focused.
        GeneralTrain_MainIdx = 1;
        TrainTime = 5;
        trainTimeStr = "5";
        width = BaseRes.getResWidth(1876, 0);
        height = BaseRes.getResHeight(1876, 0);
        // The left arrow's hit box is three image widths wide. It sits after the title text,
        // vertically centred on an 11-style button.
        button_trainLeft = new int[]{UIHandler.NewSUIMainBakPos[0] + 10
                                             + BasePaint.getStringWidth(title),
                                     UIHandler.NewSUIMainBakPos[4]
                                             + 10
                                             + 3
                                             * BasePaint.getFontHeight()
                                             + 3
                                             + (UtilAPI.getButtonHeight(11) - height)
                                             // 居中微调
                                             / 2,
                                     width * 3,
                                     height};
        // The right arrow is placed past the left box plus one title-width for the hour field. It
        // reuses the left box's y, width and height.
        button_trainRight = new int[]{button_trainLeft[0] + button_trainLeft[2]
                                              + BasePaint.getStringWidth(title),
                                      button_trainLeft[1],
                                      button_trainLeft[2],
                                      button_trainLeft[3]};
        Command.newCmd(cmdName[2],
                       BasePaint.getStringWidth(title),
                       button_trainRight[3]);
        // The hour field command is placed between the two arrows, at the same y. It has no
        // matching new-group check.
        CommandList.addGroupCmd(cmdGroupName,
                                cmdName[2],
                                button_trainLeft[0] + button_trainLeft[2],
                                button_trainLeft[1]);
    }

    static void runGeneralTrian() {
        // A return result of 0 from the shared second-screen handler only restores focus to the
        // command row for this frame.
        if (0 == UIHandler.runNewSUIReturn()) {
            GeneralTrain_MainIdx = 1;
            return;
        } else {
            // Typed input is accepted only when it is nonempty, all digits, at most five
            // characters, and below 32768. Anything else leaves the previous hour count unchanged.
            String tmp_str = BaseInput.getText("trainTime", trainTimeStr);
            if ((!tmp_str.equals("")) && BaseUtil.isDigital(tmp_str)) {
                // The length test runs first, so intValue is only applied to strings of at most
                // five digits.
                if (tmp_str.length() <= 5
                        && BaseUtil.intValue(tmp_str) < 32768) {
                    trainTimeStr = tmp_str;
                    TrainTime = BaseUtil.intValue(trainTimeStr);
                } 
            } 

            // On platform form 4 the input box is shown inline every frame. It echoes the current
            // text back into trainTimeStr.
            if (BaseExt.getCurPatForm() == 4) {
                tmp_str = trainTimeStr;
                trainTimeStr = BaseInput.getText("trainTime", tmp_str);
                BaseInput.showText(1,
                                   "trainTime",
                                   "",
                                   trainTimeStr,
                                   0,
                                   0,
                                   4,
                                   1,
                                   false);
            }

            if (BaseInput.isSingleKeyPressed(4)
                    || BaseInput.isPointerAction(1,
                                                 button_trainLeft[0],
                                                 button_trainLeft[1],
                                                 button_trainLeft[2],
                                                 button_trainLeft[3])) {
                if (BaseUtil.isDigital(trainTimeStr)) {
                    // The left arrow never takes the count below 1.
                    if (TrainTime > 1) {
                        --TrainTime;
                    } 
                    trainTimeStr = TrainTime + "";
                    // The text buffer is cleared after an arrow step. Otherwise the next frame's
                    // getText would return the old typed value and overwrite the stepped count.
                    BaseInput.clearText("trainTime");
                } 
            } else if (BaseInput.isSingleKeyPressed(8)
                    || BaseInput.isPointerAction(1,
                                                 button_trainRight[0],
                                                 button_trainRight[1],
                                                 button_trainRight[2],
                                                 button_trainRight[3])) {
                if (BaseUtil.isDigital(trainTimeStr)) {
                    // The right arrow is capped only when both hourly costs are positive. It
                    // divides the balances by those costs, so a zero cost would divide by zero.
                    // With no known cost, the count just grows by one.
                    if (onehour_resumeCoin > 0 && onehour_resumeGold > 0) {
                        long trainTimeC = Role.getCoin() / onehour_resumeCoin;
                        long trainTimeG = Player.getGold() / onehour_resumeGold;

                        // The cap is the larger of the coin-bound and gold-bound hour counts, so
                        // either currency alone can afford it. For example, 500 coin at 100 per
                        // hour gives 5, and 3 gold at 1 per hour gives 3, so the cap is 5.
                        int maxTime = (int) (trainTimeG > trainTimeC ? trainTimeG
                                                                     : trainTimeC);

                        // At or above the cap, the count is pulled down to the cap instead of
                        // rising. This can lower a larger value that was typed in directly.
                        if (maxTime > TrainTime) {
                            ++TrainTime;
                        } else {
                            TrainTime = maxTime;
                        }
                    } else {
                        ++TrainTime;
                    }
                    trainTimeStr = TrainTime + "";
                    BaseInput.clearText("trainTime");
                } 
            } else if (BaseInput.isSingleKeyPressed(262144)) {
                GeneralTrain_MainIdx = 1;
                CommandList.setSelectIdx("train", 1);
                UtilAPI.initButtonSelect();
                BaseInput.clearState(); // 防止连续按键刷新
            } else if (BaseInput.isSingleKeyPressed(131072)) {
                GeneralTrain_MainIdx = 1;
                CommandList.setSelectIdx("train", 0);
                UtilAPI.initButtonSelect();
                BaseInput.clearState(); // 防止连续按键刷新
            }

            // When the first command is selected, an up key or a held up key moves focus off the
            // command row (index 0). The row is then drawn unfocused.
            if (CommandList.getSelectIdx("train") == 0) {
                if (BaseInput.isSingleKeyPressed(1)
                        || BaseInput.isSteadyKeyPressed(1)) {
                    GeneralTrain_MainIdx = 0;
                } 
            } 

            // The command list runs in mode 3 while the row has focus, and in mode 2 otherwise. A
            // name ending in "2" is a confirm and one ending in "1" is a back action; this follows
            // from the checks below.
            String cmdName = CommandList.run("train",
                                             GeneralTrain_MainIdx == 1 ? 3 : 2);
            // Index 0 confirms the hours, index 1 returns, and index 2 opens the text input for
            // the hour count.
            if (cmdName.endsWith("2")) {
                byte idx = CommandList.getSelectIdx("train");
                if (idx == 0) {
                    if (BaseUtil.isDigital(trainTimeStr)) {
                        TrainTime = BaseUtil.intValue(trainTimeStr);

                        // This upper bound repeats the input check, because the text field can be
                        // set through another path. At 32768 or more, only a tip is shown and the
                        // state does not change.
                        if (TrainTime >= 32768) {
                            UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2446,
                                                                                                "re_提示修炼时间超过上限",
                                                                                                null),
                                                          1);
                        } else {
                            // State 15 is the confirm screen. Its command group is built at once,
                            // so the next frame can run it.
                            GeneralStatus = 15;
                            initGeneralTrainSure();
                        }
                    } 
                } else if (idx == 1) {
                    // Returning sets the state to 2 and destroys the train group. It is not
                    // rebuilt here.
                    GeneralStatus = 2;
                    CommandList.destroy("train", true);
                } else if (idx == 2) {
                     // The input box runs inline on platform form 4 and in the other mode
                     // elsewhere. It is seeded with the current hour text.
                     BaseInput.showText(BaseExt.getCurPatForm() == 4 ? 1 : 0,
                                        "trainTime",
                                        SentenceExtraction.getSentenceByTitle(1292,
                                                                              "di_修炼时间",
                                                                              null),
                                        trainTimeStr,
                                        0,
                                        1,
                                        8,
                                        1,
                                        false);
                } 
            } else if (cmdName.endsWith("1")) {
                GeneralTrain_MainIdx = 1;
            } 
        }
    }

    static void drawGeneralTrain() {
        UIHandler.drawNewSecondUI((short) 8870);
        // 绘制主界面外框
        UtilAPI.drawBox(5,
                        UIHandler.NewSUIMainBakPos[0] + 5,
                        UIHandler.NewSUIMainBakPos[4] + 5,
                        UIHandler.NewSUIMainBakPos[2] - 10,
                        UIHandler.NewSUIMainBakPos[5] - 10);
        CommandList.draw("train", GeneralTrain_MainIdx == 1 ? true : false);

        int x = UIHandler.NewSUIMainBakPos[0] + 10;
        int y = UIHandler.NewSUIMainBakPos[4] + 10;

        short resid = UtilAPI.getAsynchronousIcon(general_Heads[generalIdx],
                                                  0);
        BaseRes.drawPng(resid, x, y, 0);
        short gid = general_guanhuans[generalIdx];
        // The crown ring effect is drawn only when the general has a ring id and the UI has an
        // effect for it. The sprite name includes the general's name, so each general keeps its
        // own sprite.
        if (gid > 0) {
            int id;
            if ((id = UIHandler.GetGuanHuanUIEffects(gid)) > 0) {
                // 冠环特效以头像中心为坐标
                int spriteX = x + BaseRes.getResWidth(resid, 0) / 2;
                int spriteY = y + BaseRes.getResHeight(resid, 0) / 2;
                String spriteName = "TrainGeneralGuanhuan_"
                        + General_Names[generalIdx];
                BaseRes.newSprite(spriteName, id, spriteX, spriteY);
                // Playback restarts only when isPlaying reports 1. The sprite is moved every
                // frame, so it follows the head position.
                if (1 == BaseRes.isPlaying(spriteName)) {
                    BaseRes.playSprite(spriteName, 0, -1);
                }
                BaseRes.setSpriteX(spriteName, spriteX);
                BaseRes.setSpriteY(spriteName, spriteY);
                BaseRes.runSprite(spriteName);
                BaseRes.drawSprite(spriteName, 0);
            }
        }

        // 武将信息
        int idx = General.getIdx(General_Property, General_IDs[generalIdx]);

        UtilAPI.drawString(General_Names[generalIdx],
                           x + GAP_X + BaseRes.getResWidth(General_ICON_HEAD, 0),
                           y,
                           0,
                           8321219);
        UtilAPI.drawString("(" + General_Types[generalIdx]
                                   + General.getLevel(General_Property, idx)
                                   + SentenceExtraction.getSentenceByTitle(1586,
                                                                           "di_级",
                                                                           null)
                                   + ")",
                           x
                                   + GAP_X
                                   + BaseRes.getResWidth(General_ICON_HEAD, 0)
                                   + BasePaint.getStringWidth(General_Names[generalIdx]),
                           y,
                           0,
                           16383799);

        String data;

        data = SentenceExtraction.getSentenceByTitle(1236, "di_经验", null);
        String title = SentenceExtraction.getSentenceByTitle(1292,
                                                             "di_修炼时间",
                                                             null);
        y = y + BasePaint.getFontHeight();

        UtilAPI.drawString(data,
                           x + GAP_X + BaseRes.getResWidth(General_ICON_HEAD, 0),
                           y,
                           0,
                           8321219);
        UtilAPI.drawString(General.getExp(General_Property, idx) + " / "
                                   + General.getExpMax(General_Property, idx),
                           x
                                   + GAP_X
                                   + BaseRes.getResWidth(General_ICON_HEAD, 0)
                                   + BasePaint.getStringWidth(data),
                           y,
                           0,
                           16383799);

        y += BasePaint.getFontHeight();
        UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1919,
                                                                 "di_标题铜钱",
                                                                 null)
                                   + "：",
                           x + GAP_X + BaseRes.getResWidth(General_ICON_HEAD, 0),
                           y,
                           0,
                           8321219);
        // The coin value is offset by the width of the experience label, not the coin label, so
        // both value columns line up.
        UtilAPI.drawString(Role.getCoin() + "",
                           x
                                   + GAP_X
                                   + BaseRes.getResWidth(General_ICON_HEAD, 0)
                                   + BasePaint.getStringWidth(data),
                           y,
                           0,
                           16383799);
        y += BasePaint.getFontHeight();
        UtilAPI.drawString(title,
                           x + GAP_X - 8,
                           y + (UtilAPI.getButtonHeight(11) - UIHandler.FontH)
                                   / 2
                                   + 3,
                           0,
                           8321219);
        String tempStr = trainTimeStr;
        // On platform form 4 the input-count suffix is added to the shown hour text. The stored
        // value is not changed.
        if (BaseExt.getCurPatForm() == 4) {
            tempStr += valneRen.gameHD.UtilAPI.getInputCountDec();
        }
        UtilAPI.drawButton(button_trainLeft[0] + button_trainLeft[2],
                           y + 3,
                           11,
                           BasePaint.getStringWidth(title),
                           tempStr,
                           false);
        BaseRes.drawPng(1876,
                                  button_trainLeft[0] + button_trainLeft[2]
                                          / 3,
                                  button_trainLeft[1],
                                  0);
        BaseRes.drawPng(1876,
                                  button_trainRight[0] + button_trainRight[2]
                                          / 3,
                                  button_trainRight[1],
                                  2);

        y += UtilAPI.getButtonHeight(11) + 5;
        UtilAPI.drawButton(UIHandler.NewSUIMainBakPos[0] + 5,
                           y,
                           10,
                           UIHandler.NewSUIMainBakPos[2] - 10,
                           "",
                           false);
        y += BaseRes.getResHeight(1997, 0);
        BasePaint.setColor(UIHandler.SysFontColor[2]);

        // A negative hourly experience means the rates are not known yet, so the placeholder
        // string is shown in their place.
        if (onehour_increaseExp >= 0) {
            BasePaint.drawStringRect(SentenceExtraction.getSentenceByTitle(1293,
                                                                           "re_说明修炼一时",
                                                                           new String[][]{{"数量",
                                                                                           onehour_increaseExp
                                                                                                   + ""},
                                                                                          {"数量1",
                                                                                           onehour_resumeCoin
                                                                                                   + ""},
                                                                                          {"数量2",
                                                                                           onehour_resumeGold
                                                                                                   + ""}}),
                                     x,
                                     y,
                                     UIHandler.NewSUIMainBakPos[0] + 10,
                                     UIHandler.NewSUIMainBakPos[4] + 5,
                                     UIHandler.NewSUIMainBakPos[2] - 20,
                                     UIHandler.NewSUIMainBakPos[5] - 10);

        } else {
            String str_get = SentenceExtraction.getSentenceByTitle(133,
                                                                   "di_内容获取",
                                                                   null);

            BasePaint.drawStringRect(SentenceExtraction.getSentenceByTitle(1293,
                                                                           "re_说明修炼一时",
                                                                           new String[][]{{"数量",
                                                                                           str_get},
                                                                                          {"数量1",
                                                                                           str_get},
                                                                                          {"数量2",
                                                                                           str_get}}),
                                     x,
                                     y,
                                     UIHandler.NewSUIMainBakPos[0] + 10,
                                     UIHandler.NewSUIMainBakPos[4] + 5,
                                     UIHandler.NewSUIMainBakPos[2] - 20,
                                     UIHandler.NewSUIMainBakPos[5] - 10);
        }
    }

    /**
     * 武将训练界面-确定
     */
    public static void initGeneralTrainSure() {
        int wx = UtilAPI.getButtonWidth(41); // 修炼
        int wx2 = UtilAPI.getButtonWidth(40); // 返回

        int h40 = UtilAPI.getButtonHeight(40);
        String cmdGroupName = "trainsure";
        String[] cmdName = new String[] {"cointrain",
                                         "goldtrain",
                                         "trainreturn"};
        CommandList.destroy(cmdGroupName, true);

        // The buttons are coin practice on the left, gold practice in the centre, and return on
        // the right. Their order matches the selection indices 0, 1 and 2 used in
        // runGeneralTrainSure.
        Command.newCmd(cmdName[0], 41, 2661, 2661, "铜钱修炼", wx);
        Command.newCmd(cmdName[1], 41, 2654, 2654, "黄金修炼", wx);
        Command.newCmd(cmdName[2], 40, 2547, 2547, "返回", wx2);

        CommandList.newCmdGroup(cmdGroupName);
        int y = UIHandler.NewSUIMainBakPos[1]
                + UIHandler.NewSUIMainBakPos[3] - 15 - h40;

        CommandList.addGroupCmd(cmdGroupName,
                                cmdName[0],
                                UIHandler.NewSUIMainBakPos[0],
                                y);
        CommandList.addGroupCmd(cmdGroupName,
                                cmdName[1],
                                UIHandler.NewSUIMainBakPos[0]
                                        + (UIHandler.NewSUIMainBakPos[2] - wx)
                                        / 2,
                                y);
        CommandList.addGroupCmd(cmdGroupName,
                                cmdName[2],
                                UIHandler.NewSUIMainBakPos[0]
                                        + UIHandler.NewSUIMainBakPos[2]
                                        - wx2,
                                y);
        // The market tip flag is cleared each time the confirm screen is built, so a tip left from
        // before is not shown again.
        isShowMarketTip_TrainSure = false;
    }

    /**
     * Returns 0 once a coin or gold practice request has been sent and the connecting tip is
     * shown. Returns -1 in every other case: no choice made, market tip showing, not enough coin,
     * or going back.
     */
    public static int runGeneralTrainSure() {
        // While the market tip is showing, it takes all input. The command list does not run until
        // runMarketTip returns 0 and clears the flag. The method returns -1 every frame until
        // then.
        if (isShowMarketTip_TrainSure) {
            if (0 == FiefManager.runMarketTip()) {
                isShowMarketTip_TrainSure = false;
            }
            return -1;

        } else {
            if (BaseInput.isSingleKeyPressed(262144)) {
                UtilAPI.initButtonSelect(); // 补偿
                CommandList.setSelectIdx("trainsure", 2);
            } else if (BaseInput.isSingleKeyPressed(131072)) {
                UtilAPI.initButtonSelect(); // 补偿
                CommandList.setSelectIdx("trainsure", 0);
            }

            String cmdName = CommandList.run("trainsure", 3);
            if (cmdName.endsWith("2")) {
                byte idx = CommandList.getSelectIdx("trainsure");
                if (idx == 0) {
                    // The coin check uses the hourly coin cost times the chosen hours, in long
                    // arithmetic. A shortfall opens the market tip and returns -1 without sending
                    // the practice request.
                    long trainCost = onehour_resumeCoin * TrainTime;
                    if (Role.getCoin() < trainCost) {
                        isShowMarketTip_TrainSure = true;
                        FiefManager.initMarketTip(0);
                        return -1;
                    } else {
                        generalPractice(General_IDs[generalIdx],
                                                       TrainTime,
                                                       0);
                        UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1294,
                                                                                        "di_联网修炼请求",
                                                                                        null));
                        return 0;
                    }
                } else {
                    // The gold option sends the request without a local balance check, unlike the
                    // coin option.
                    if (idx == 1) {
                        generalPractice(General_IDs[generalIdx],
                                                       TrainTime,
                                                       1);
                        UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1294,
                                                                                        "di_联网修炼请求",
                                                                                        null));
                        return 0;
                    } else if (idx == 2) {
                        // Going back sets the state to 10 and rebuilds the train screen. Because
                        // of that rebuild, the hour count returns to its default of 5.
                        GeneralStatus = 10;
                        initGeneralTrain();
                    } 

                    // The trainsure group is destroyed only on the return path. The request paths
                    // return before reaching this line.
                    CommandList.destroy("trainsure", true);
                    return -1;
                }
            } else {
                return -1;
            }
        }
    }

    public static void drawGeneralTrainSure() {
        UIHandler.drawNewSecondUI((short) 8870);
        // 绘制主界面外框
        UtilAPI.drawBox(5,
                        UIHandler.NewSUIMainBakPos[0] + 5,
                        UIHandler.NewSUIMainBakPos[4] + 5,
                        UIHandler.NewSUIMainBakPos[2] - 10,
                        UIHandler.NewSUIMainBakPos[5] - 10);
        BasePaint.setColor(8321219);
        long gold;
        // The gold figure is the coin cost divided by 10000, rounded up, and never below 1. For
        // example, a cost of 25000 gives 2 with a remainder of 5000, so it shows 3. A cost of
        // 10000 or less shows 1.
        if ((onehour_resumeCoin * TrainTime) <= 10000) {
            gold = 1;
        } else {
            gold = (onehour_resumeCoin * TrainTime) / 10000;

            // A nonzero remainder rounds the gold figure up, so a partial unit of 10000 coins
            // still counts as one gold.
            if (((onehour_resumeCoin * TrainTime) % 10000) > 0) {
                ++gold;
            }
        }

        // This holds the expected experience gain for the whole session: the hourly gain times the
        // chosen hours. The confirm text also shows twice this value.
        long gaincoin = onehour_increaseExp * TrainTime;

        BasePaint.drawStringRect(SentenceExtraction.getSentenceByTitle(1295,
                                                                       "re_提示确定修炼",
                                                                       new String[][]{{"数量",
                                                                                       TrainTime
                                                                                               + ""},
                                                                                      {"数量1",
                                                                                       (onehour_resumeCoin
                                                                                               * TrainTime)
                                                                                               + ""},
                                                                                      {"数量2",
                                                                                       gaincoin
                                                                                               + ""},
                                                                                      {"数量3",
                                                                                       gold
                                                                                               + ""},
                                                                                      {"数量4",
                                                                                       (2 * gaincoin)
                                                                                               + ""}}),
                                 UIHandler.NewSUIMainBakPos[0] + 10,
                                 UIHandler.NewSUIMainBakPos[4] + 10,
                                 UIHandler.NewSUIMainBakPos[0] + 10,
                                 UIHandler.NewSUIMainBakPos[4] + 10,
                                 UIHandler.NewSUIMainBakPos[2] - 10,
                                 UIHandler.NewSUIMainBakPos[5] - 20);

        CommandList.draw("trainsure", true, false);

        // The market tip is drawn last, so it sits above the confirm text and the buttons.
        if (isShowMarketTip_TrainSure) {
            FiefManager.drawMarketTip();
        }
    }


	static int  fiefIdx;												//武将信息界面下封地的索引
	static int  	 SoldierKindIdx;										//选定的兵种种类索引(即为父节点itemlist索引)
	static byte[]    Soldier_IDs;											//封地中有兵的兵种ID
	static int       SoldierType;											//武将部队的兵种类型(未配兵时为负)
	
	//武将装备
	static short equip_head[];
	static long[] equipID;  //当前武将的装备ID
	
	
	// -------------------------------------------------------------------
	static void initTabAddsoldier() {
		int btn_y = mainTabContentPos[1] + 5 + 2 * BasePaint.getFontHeight();
		button_fillup = new int[] { mainTabContentPos[0] + 5, btn_y, 40 + 2 * GAP_Y, UtilAPI.getButtonHeight(8) };
		button_relieve = new int[] { (GeneralManage.SCREEN_W - (40 + 2 * GAP_X)) / 2, btn_y, 40 + 2 * GAP_Y, UtilAPI.getButtonHeight(8) };
		button_adjust = new int[] { mainTabContentPos[0] + mainTabContentPos[2] - 5 - (40 + 2 * GAP_Y), btn_y, 40 + 2 * GAP_Y, UtilAPI.getButtonHeight(8) };

		// Focus starts on the soldier-kind list, so runTabAddsoldier falls back to the adjust
		// button when the list is empty.
		AddsoldierIdx = 3;                                              //默认选中兵种操作  选定为兵种调整
		GeneralMain_Idx = 1;
		int soldierkindnum = 0;
		// Two passes: the first counts kinds with soldiers in the fief so the array can be sized
		// exactly, the second fills it in the order of Soldier.getIds().
		for(int i = 0; i < Soldier.getIds().length; i++){
			if(0 < Fief.getSoldierNumBySoldierType(fiefIdx, Soldier.getIds()[i])){
				soldierkindnum += 1;
			}
		}
		Soldier_IDs = new byte[soldierkindnum];
		int num = 0;
		for(int i = 0; i < Soldier.getIds().length; i++){
			if(0 < Fief.getSoldierNumBySoldierType(fiefIdx, Soldier.getIds()[i]))
				Soldier_IDs[num++] = Soldier.getIds()[i];			
		}
		
		// The list is rebuilt on every init because the set of kinds with soldiers may have
		// changed.
		ItemList.destroy("itemlist_addso");
		
		//新list
		if (0 == ItemList.newItemList("itemlist_addso", new short[] { (short) (mainTabContentPos[0] + 5),(short) ( button_adjust[1] + BasePaint.getFontHeight() + 
				UtilAPI.getButtonHeight(8)), (short) (mainTabContentPos[2] - 15),
				(short) (mainTabContentPos[1] + mainTabContentPos[3] - 10 - (button_adjust[1] + button_adjust[3] + BasePaint.getFontHeight())) })) {
			for (int i = 0; i < Soldier_IDs.length; i++) {
				
				ItemList.addItem("itemlist_addso", UtilAPI.getButtonHeight(12) - 3);
			}
		}
		// General_IDs holds ids; General.getIdx turns the selected id into the index the General
		// accessors need.
		int generalIdx1 = General.getIdx(General_Property, General_IDs[generalIdx]);
		SoldierType = Army.getSoldierType(General.getArmys(General_Property, generalIdx1));
		GeneralSoldierNum = Army.getSoldierNum(General.getArmys(General_Property, generalIdx1));
	}

	static int runTabAddsoldier() {
		int generalIdx1 = General.getIdx(General_Property, General_IDs[generalIdx]);
		// Only a general with status 0 can be given soldiers; any other status keeps focus off the
		// button row and ignores input.
		if (General.getStatus(General_Property, generalIdx1) != 0) {
			if (GeneralMain_Idx == 0) {
				GeneralMain_Idx = 1;
			}
			return -1;
		}
		boolean isConfirm = false;
		if (BaseInput.isPointerAction(1, button_fillup[0], button_fillup[1], button_fillup[2], button_fillup[3])) {
			UtilAPI.initButtonSelect(button_fillup[0], button_fillup[1], button_fillup[2], button_fillup[3]);
			AddsoldierIdx = 0;
			BaseInput.clearState();
			return 1;
		} else if (BaseInput.isPointerAction(1, button_relieve[0], button_relieve[1], button_relieve[2], button_relieve[3])) {
			UtilAPI.initButtonSelect(button_relieve[0], button_relieve[1], button_relieve[2], button_relieve[3]);
			AddsoldierIdx = 1;
			BaseInput.clearState();
			return 1;
		} else if (BaseInput.isPointerAction(1, button_adjust[0], button_adjust[1], button_adjust[2], button_adjust[3])) {
			UtilAPI.initButtonSelect(button_adjust[0], button_adjust[1], button_adjust[2], button_adjust[3]);
			AddsoldierIdx = 2;
			BaseInput.clearState();
			return 1;
		} 
		// AddsoldierIdx 0, 1 and 2 are the fill-up, relieve and adjust buttons; 3 means the
		// soldier-kind list below them has focus.
		if (GeneralMain_Idx == 1 && AddsoldierIdx != 3) {
			if (BaseInput.isSingleKeyPressed(2)) {
				if (AddsoldierIdx < 3) {
					AddsoldierIdx += 1;
				}
				// With no soldier kinds in the fief the list cannot take focus, so focus stays on
				// the adjust button and 2 tells the caller to move on.
				if (Soldier_IDs.length == 0 && AddsoldierIdx == 3) {
					AddsoldierIdx = 2;
					return 2;
				}
				BaseInput.clearKeyEvent();
			} else if (BaseInput.isSingleKeyPressed(1)) {
				// Pressing up on the first button returns 0 so the caller can move focus back out
				// of this tab.
				if (AddsoldierIdx <= 0) {
					return 0;
				}
				AddsoldierIdx -= 1;
				BaseInput.clearKeyEvent();
			} else if (BaseInput.isSteadyKeyPressed(65536)) {
				BaseInput.clearState();
				isConfirm = true;
			}
		}
		// The item list runs when the soldier-kind row is focused, or always when the macros type
		// is not "109"; the mode argument is 3 when the list holds focus and 2 otherwise.
		if ((GeneralMain_Idx == 1 && AddsoldierIdx == 3) || !Properties.getMacrosType().equals("109")) {
			SoldierKindIdx = ItemList.runItemList("itemlist_addso", GeneralMain_Idx == 1 && AddsoldierIdx == 3 ? 3: 2);
			if (Soldier_IDs.length == 0 && AddsoldierIdx == 3 && GeneralTab_Idx == 1) {
				if (GeneralMain_Idx == 1 && AddsoldierIdx == 3) {
					AddsoldierIdx = 2;
				}
			} else if (SoldierKindIdx == -1) {
				if (GeneralMain_Idx == 1 && AddsoldierIdx == 3) {
					AddsoldierIdx = 2;
				}
			} else if (SoldierKindIdx == Soldier_IDs.length && Soldier_IDs.length > 0) {
				return 2;
			} else {
				// Return codes from runItemList are packed: 10000 or more means confirm on item
				// (value - 10000), -100 or less means a pointer selection of item (-value - 100),
				// -1 means focus left the list.
				if (SoldierKindIdx >= 10000) {
					SoldierKindIdx -= 10000;
					choosedTabAddSoldier();
				} else if (SoldierKindIdx <= -100) {
					SoldierKindIdx = -SoldierKindIdx - 100;
					AddsoldierIdx = 3;
					return 1;
				}
			}
		}

		if (isConfirm) {
			choosedTabAddSoldier();
		}
		return -1;
	}

	/**
	 * Acts on AddsoldierIdx: fill up, relieve, adjust the current kind, or switch to the kind
	 * chosen in the list.
	 */
	static void choosedTabAddSoldier() {
		int cFief1 = Fief.getSoldierNumBySoldierType(fiefIdx, SoldierType);
		int generalIdx1 = General.getIdx(General_Property, General_IDs[generalIdx]);
		// A captive general only gets the tip here; the code below still runs for it.
		if (General_List_Type == 2) {
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1296,
					"di_提示俘虏不配", null));
			BaseInput.clearState();
		}
		if (AddsoldierIdx == 0) {
			// Fill-up target is the smaller of the army cap and the soldiers the general holds
			// plus the idle soldiers of the same kind in the fief, e.g. cap 500, held 120, idle
			// 200 gives 320.
			int MaxSoldierNum = General.getArmyMax(General_Property, generalIdx1);
			if (MaxSoldierNum > (GeneralSoldierNum + cFief1))
				MaxSoldierNum = (int) (GeneralSoldierNum + cFief1);
			if (SoldierType < 0) {
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1297,
						"di_提示先配兵", null));
			} else if (MaxSoldierNum == 0) {
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1246,
						"di_提示无可调兵",null));
			} else {

				generalWithSoldier(General_IDs[generalIdx], 0, SoldierType, MaxSoldierNum);
				//网络连接提示信息
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1247,
						"di_联网补满兵力",null));
			}
		} else if (AddsoldierIdx == 1) {
			if (SoldierType < 0) {
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1246,
						"di_提示无可调兵",null));
			} else {
				// A count of 0 asks to release all of the general's soldiers.
				generalWithSoldier(General_IDs[generalIdx], 0, SoldierType, 0);
				//网络连接提示信息
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1298,
						"di_联网解除兵力",null));
			}
		} else if (AddsoldierIdx == 2) {
			if (GeneralSoldierNum == 0 && cFief1 == 0) {
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1246,
						"di_提示无可调兵",null));
			} else {
				if (SoldierType < 0) {
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2102,
							"di_将领未配",null));
				} else {
					// Status 13 marks an adjust dialog as open; AdjustType records which kind the
					// chosen count applies to.
					GeneralStatus = 13;//武将状态
					AdjustType = SoldierType;
					// The slider upper bound uses the same cap as fill-up, kept as long so the sum
					// with GeneralSoldierNum is not narrowed.
					long soldierMaxNum = General.getArmyMax(General_Property, generalIdx1);
					if (soldierMaxNum > (GeneralSoldierNum + cFief1))
						soldierMaxNum = (GeneralSoldierNum + cFief1);
					CountryManager.initAdjust(0L, soldierMaxNum, new StringBuffer()
					.append(SentenceExtraction.getSentenceByTitle(1299,
									"di_带兵数量", null)).append(GeneralSoldierNum + cFief1).toString(), 
									SentenceExtraction.getSentenceByTitle(2078, "di_带兵数",null));
					BaseInput.clearState();
				}
			}
		} else if (AddsoldierIdx == 3) {
			// SoldierKindIdx indexes Soldier_IDs, so an empty list must return before it is read.
			if (Soldier_IDs == null || Soldier_IDs.length <= 0)
				return;
			int cSoldierNumType = Fief.getSoldierNumBySoldierType(fiefIdx, Soldier_IDs[SoldierKindIdx]);
			int cGoverNumMax = General.getArmyMax(General_Property, generalIdx1);
			if (cSoldierNumType <= 0) {
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1246,
						"di_提示无可调兵",null));
			} else {
				GeneralStatus = 13;
				AdjustType = Soldier_IDs[SoldierKindIdx];
				String leadersoldiername = Soldier.getName(Soldier_IDs[SoldierKindIdx]);
				String generalsoldierName = Soldier.getName(SoldierType);
				String soldiernumstring = null;
				if (generalsoldierName == null || generalsoldierName.equals("")) {
					soldiernumstring = SentenceExtraction.getSentenceByTitle(2043,
							"di_标题无",null);
				} else {
					soldiernumstring = new StringBuffer().append(generalsoldierName)
							.append(" ").append(GeneralSoldierNum).append("/")
							.append(cGoverNumMax).toString();
				}
				String Tips = new StringBuffer()
						.append("【")
						.append(SentenceExtraction.getSentenceByTitle(2081,
								"di_调整带兵数",null)).append("】\n")
						.append(SentenceExtraction.getSentenceByTitle(780,
										"di_当前空闲",null)).append(leadersoldiername).append(" ").append(cSoldierNumType).append("\n")
						.append(SentenceExtraction.getSentenceByTitle(1300,
								"di_将领带兵",null)).append(":").append(soldiernumstring).toString();
				// When switching kind the count is limited by the idle soldiers of the new kind
				// and the army cap, not by what the general holds now.
				long maxcount = (cSoldierNumType < cGoverNumMax ? cSoldierNumType : cGoverNumMax);
				CountryManager.initAdjust(0, maxcount, Tips,SentenceExtraction.getSentenceByTitle(2078, "di_带兵数",null));
				BaseInput.clearState();
			}
		}
	}
	
	static void drawTabAddsoldier() {
		int generalIdx1 = General.getIdx(General_Property, General_IDs[generalIdx]);
		int soldierState = General.getStatus(General_Property, generalIdx1);
		if (soldierState != 0) {
			UtilAPI.drawBox(5, mainTabContentPos[0], mainTabContentPos[1], mainTabContentPos[2], mainTabContentPos[3]);
			if (soldierState == 3 ){
				UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1296,
						"di_提示俘虏不配", null), mainTabContentPos[0] + 5, mainTabContentPos[1] + 10,
						0, 0x7EF8C3);
			}else{
				UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1301,
						"di_无法配兵", null), mainTabContentPos[0] + 5, mainTabContentPos[1] + 10,
						0, 0x7EF8C3);
			}
			return;
		}
		String title = SentenceExtraction.getSentenceByTitle(31,"di_带兵", null);
		String numTip = new StringBuffer()
					.append(SentenceExtraction.getSentenceByTitle(2257, "di_兵数",null))
					.append("：").toString();
		UtilAPI.drawString(title, mainTabContentPos[0] + 5, mainTabContentPos[1] + 5, 0,
				0x339999);
		String soldiername = Soldier.getName(SoldierType);
		if (soldiername == null || soldiername.equals("")) {
			soldiername = SentenceExtraction.getSentenceByTitle(2043, "di_标题无",null);
		}
		UtilAPI.drawString(soldiername, mainTabContentPos[0] + 5+BasePaint.getStringWidth(title), mainTabContentPos[1] + 5,
				0, 0x339999);
		UtilAPI.drawString(numTip, mainTabContentPos[0] + 5, mainTabContentPos[1] + 5
				+ BasePaint.getFontHeight(), 0, 0x339999);
		
		// A negative soldier count means no soldiers are assigned and is shown as such instead of
		// as a number.
		if (GeneralSoldierNum < 0) {
			UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(30, "di_未配兵",
				null), mainTabContentPos[0] + 5+BasePaint.getStringWidth(numTip), mainTabContentPos[1] + 5
				+ BasePaint.getFontHeight(), 0, 0x7EF8C3);
		}else{
			UtilAPI.drawString(
				new StringBuffer().append(GeneralSoldierNum).append("/").append(General.getArmyMax(General_Property, generalIdx1)).toString(), 
				mainTabContentPos[0] + 5+BasePaint.getStringWidth(numTip), mainTabContentPos[1] + 5
				+ BasePaint.getFontHeight(), 0, 0x7EF8C3);
		}	
		UtilAPI.drawButton(button_fillup[0], button_fillup[1], 8, button_fillup[2], Command_Res[10][0], AddsoldierIdx == 0 && GeneralMain_Idx == 1); // 补满
		UtilAPI.drawButton(button_relieve[0], button_relieve[1], 8, button_relieve[2], Command_Res[18][0], AddsoldierIdx == 1 && GeneralMain_Idx == 1); // 解除
		UtilAPI.drawButton(button_adjust[0], button_adjust[1], 8, button_adjust[2], Command_Res[17][0], AddsoldierIdx == 2 && GeneralMain_Idx == 1); // 调配
		// This empty button only draws the frame behind the change-soldier-kind caption and list.
		UtilAPI.drawButton(button_fillup[0], button_adjust[1] + button_adjust[3], 10, mainTabContentPos[2] - 10, "", false);
		UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1302, "di_更换兵种", null), mainTabContentPos[0] + 5,
				button_adjust[1] + button_adjust[3] + 5, 0, UIHandler.SysFontColor[2]);
		int itemlist_y = button_adjust[1] + button_adjust[3] + 5 + BasePaint.getFontHeight();//itemlist 绘制坐标
		int itemlist_x = mainTabContentPos[0] + 5 + GeneralManage.GAP_X;
		int scrollposition = ItemList.getPosInfo("itemlist_addso")[4];
		// The clip is narrowed to the list area so scrolled rows are not drawn over other parts of
		// the tab; it is restored at the end.
		int clipArea[] = BasePaint.getClip();
		// The clip height is never less than the 2127 image height plus 10, so a short list still
		// shows a full row.
		BasePaint.setClip(mainTabContentPos[0], itemlist_y - 3, mainTabContentPos[2], 
				(ItemList.getPosInfo("itemlist_addso")[3] < BaseRes.getResHeight(2127, 0) + 10 ? 
						BaseRes.getResHeight(2127, 0) + 10 : ItemList.getPosInfo("itemlist_addso")[3]));
		ItemList.drawScroll("itemlist_addso", mainTabContentPos[0] + mainTabContentPos[2] - 10, itemlist_y, ItemList.getPosInfo("itemlist_addso")[3]);
		if (GeneralMain_Idx == 1 && AddsoldierIdx == 3) {
			UtilAPI.drawButton(mainTabContentPos[0] + 5,
					itemlist_y + ItemList.getItemPos("itemlist_addso", SoldierKindIdx) - scrollposition,12, mainTabContentPos[2] - 15, "", false);
		}
		for (int i = 0; i < Soldier_IDs.length; i++) {
			int item_y = ItemList.getItemPos("itemlist_addso", i);
			// Rows fully above or below the visible window, after the scroll offset, are skipped.
			if ((item_y - scrollposition >= ItemList.getPosInfo("itemlist_addso")[3])
					|| (item_y - scrollposition + UtilAPI.getButtonHeight(12) <= 0))
				continue;
			short Img = UtilAPI.getAsynchronousIcon(Soldier.getSmallIcon(Soldier_IDs[i]),
					1);
			BaseRes.drawPng(Img, itemlist_x, itemlist_y + item_y - scrollposition, 0);
			UtilAPI.drawString(Soldier.getName(Soldier_IDs[i]), itemlist_x
					+ GeneralManage.GAP_X + BaseRes.getResWidth(Img, 0),itemlist_y + item_y - scrollposition,
					0, (i == SoldierKindIdx && GeneralMain_Idx == 1 && AddsoldierIdx == 3 ? 0x7EF8C3 : 0x339999) );
			UtilAPI.drawString(new StringBuffer().append(Fief.getSoldierNumBySoldierType(fiefIdx, Soldier_IDs[i]))
					.append("").toString(), itemlist_x
					+ 3 * GeneralManage.GAP_X + BaseRes.getResWidth(Img, 0) + BasePaint.getStringWidth(Soldier.getName(Soldier_IDs[i])), 
					itemlist_y + item_y - scrollposition, 0, (i == SoldierKindIdx && GeneralMain_Idx == 1 && AddsoldierIdx == 3 ? 0x7EF8C3 : UIHandler.SysFontColor[2]));
			
		}
		
		BasePaint.setClip(clipArea[0], clipArea[1], clipArea[2], clipArea[3]);
	}
	// -------------------------------------------------------------------
	static void initTabEquip()
	{
		int idx_backgroundpng = 2119;
		int idx_equippng = 2121;
		int background_w = BaseRes.getResWidth(idx_backgroundpng, 0);
		int background_h = BaseRes.getResHeight(idx_backgroundpng, 0);
		// Below 320 pixels of screen height the background is shrunk to the tab height minus 30
		// and placed at the top of the content area instead of centred.
		if (GeneralManage.SCREEN_H < 320)
		{
			background_h = mainTabPos[3] - 30;
		}
		int equip_w = BaseRes.getResWidth(idx_equippng, 0);
		int equip_h = BaseRes.getResHeight(idx_equippng, 0);
		
		int bgX = (GeneralManage.SCREEN_W - background_w) / 2;
		int bgY = mainTabContentPos[1] + (mainTabContentPos[3] - background_h) / 2;
		if (GeneralManage.SCREEN_H < 320)
		{
			bgY = mainTabContentPos[1];
		}
		// Each slot is {x, y, w, h}, placed by fractions of the background: head at a third of the
		// width, cloth at a fifth across and a third down, sword on the right edge halfway down,
		// mount centred at the bottom.
		equip_head = new short[]  { (short)(bgX + background_w / 3),       (short)(bgY),                     (short)equip_w, (short)equip_h };
		equip_cloth = new short[] { (short)(bgX + background_w / 5),       (short)(bgY + background_h / 3),  (short)equip_w, (short)equip_h };
		equip_sword = new short[] { (short)(bgX + (background_w - equip_w)), (short)(bgY + background_h / 2),  (short)equip_w, (short)equip_h };
		equip_ride = new short[]  { (short)(bgX + (background_w - equip_w) / 2), (short)(bgY + background_h - equip_h), (short)equip_w, (short)equip_h };
		
		equip_mainidx = 0;
		// The id is kept so a later equipment reply can be matched to the general it was asked
		// for.
		equipChooseGeneIds = General_IDs[generalIdx];
		equipID = General.getEquip(General_IDs[generalIdx]);
		// Equipment not yet cached for this general is requested from the server; equipID stays
		// null until it arrives.
		if (equipID == null)// 从服务器获得装备信息
		{
			reqGeneralEquipInfo(General_IDs[generalIdx]);
		}
	}


	/** 选中的状态 */
	static byte GeneralStatus;
	/** 四个区中状态 */
	static int General_status;
	/** 0 装备弹出菜单 1 显示装备列表 2 被选装备升级 3 道具列表 4 图鉴*/
	static byte equipstatus;
	
	/**
	 * Returns 2 when moving right past the last slot and 0 when moving left past the first; these
	 * signal a page switch. Otherwise it returns -1. A pointer hit on a slot selects it and sets
	 * GeneralMain_Idx to 1.
	 */
	static int runTabEquip()
	{
		int opt=-1;
		if(BaseInput.isPointerAction(1, equip_head[0],
				equip_head[1], equip_head[2], equip_head[3]))
		{
			GeneralMain_Idx=1;
			equip_mainidx = 0;
			UtilAPI.initButtonSelect(equip_head[0],	equip_head[1],	equip_head[2],	equip_head[3]);
		}
		else if(BaseInput.isPointerAction(1, equip_cloth[0],
				equip_cloth[1], equip_cloth[2], equip_cloth[3]))
		{
			GeneralMain_Idx=1;
			equip_mainidx = 1;
			UtilAPI.initButtonSelect(equip_cloth[0], equip_cloth[1], equip_cloth[2], equip_cloth[3]);
		}
		else if(BaseInput.isPointerAction(1, equip_sword[0],
				equip_sword[1], equip_sword[2], equip_sword[3]))
		{
			GeneralMain_Idx=1;
			equip_mainidx = 2;
			UtilAPI.initButtonSelect(equip_sword[0], equip_sword[1], equip_sword[2], equip_sword[3]);
		}
		else if(BaseInput.isPointerAction(1, equip_ride[0],
				equip_ride[1], equip_ride[2], equip_ride[3]))
		{
			GeneralMain_Idx=1;
			equip_mainidx = 3;
			UtilAPI.initButtonSelect(equip_ride[0], equip_ride[1], equip_ride[2], equip_ride[3]);
		}
		//列表点击
		else if (BaseInput.isSingleKeyPressed(2))
		{
			// equip_mainidx must stay in 0..3 because it indexes idxInEquip.
			if (equip_mainidx >= 3)
				//这里好像要进行切换页面
				return 2;

			equip_mainidx++;
		}

		else if (BaseInput.isSingleKeyPressed(1))
		{
			if (equip_mainidx <= 0)
				//这里好像要进行切换页面
				return 0;

			equip_mainidx--;
		}
		else if (BaseInput.isSingleKeyPressed(65536)) //进入下一级
		{
			// Input state is cleared before entering the next level, so the same key press is not
			// read again by the new screen.
			BaseInput.clearState();
			choosedTabEquip();
		}
		return opt;
	}
	//选中了进入
	static void choosedTabEquip()
	{
		// A null equipID means equipment data has not arrived yet, so a tip is shown instead of
		// opening the menu.
		if (equipID == null)
		{
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2096, "di_更新装备中",
					null));
		}
		else if (General_status != 0)
		{
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2136, "di_无空闲不换",
					null));
		}
		else
		{
			GeneralStatus = 18;
			// idxInEquip maps screen slot order (head, cloth, sword, ride) to the index in
			// equipID. For example, slot 0 (head) reads equipID[1] and slot 2 (sword) reads
			// equipID[0].
			equipChoosedIds = equipID[idxInEquip[equip_mainidx]];
			setStronger(1);
			initEquip(equipChoosedIds, idxInEquip[equip_mainidx],
				equipChooseGeneIds, 0);
		}

	}
	static void drawTabEquip()
	{
		int id = 2119;
		int itemPngHeight = BaseRes.getResHeight(id, 0);
		int itemPngWidth = BaseRes.getResWidth(id, 0);
		int x = (SCREEN_W - itemPngWidth) / 2;
		int y = mainTabContentPos[1]
				+ (mainTabContentPos[3] - itemPngHeight) / 2;
		// On screens under 320 pixels high the panel is top-aligned instead of vertically centred.
		if (SCREEN_H < 320)
			y = mainTabContentPos[1];
		BaseRes.drawPng(id, x, y, 0);
		for (int i = 0; i < 4; i++)
		{
			int iconId = 0;
			int xx = 0, yy = 0, flag = 0;
			if (i == 0)
			{
				iconId = 2121;
				// An entry of -1 means the slot is empty, so the default slot icon is kept. The
				// default is also kept if the equipment's icon resource does not exist.
				if (equipID != null && equipID[1] != -1)
				{
					int equipICon = Equip.getIcon(equipID[1]);
					if (BaseRes.isResExist(equipICon))
						iconId = equipICon;
				}
				xx = equip_head[0];
				yy = equip_head[1];
			}
			else if (i == 1)
			{
				iconId = 2124;
				if (equipID != null && equipID[2] != -1)
				{
					int equipICon = Equip.getIcon(equipID[2]);
					if (BaseRes.isResExist(equipICon))
						iconId = equipICon;
				}
				xx = equip_cloth[0];
				yy = equip_cloth[1];
			}
			else if (i == 2)
			{
				iconId = 2122;
				if (equipID != null && equipID[0] != -1)
				{
					int equipICon = Equip.getIcon(equipID[0]);
					if (BaseRes.isResExist(equipICon))
						iconId = equipICon;
				}
				xx = equip_sword[0];
				yy = equip_sword[1];
			}
			else
			{
				iconId = 2123;
				if (equipID != null && equipID[3] != -1)
				{
					int equipICon = Equip.getIcon(equipID[3]);
					if (BaseRes.isResExist(equipICon))
						iconId = equipICon;
				}
				xx = equip_ride[0];
				yy = equip_ride[1];
			}
			BaseRes.drawPng(UtilAPI.getAsynchronousIcon(iconId, 0), xx, yy, flag);
		}
		if (GeneralMain_Idx == 1)
		{
			// The value 50 marks "no slot found". The highlight box is drawn only when selX is
			// greater than 50.
			short selX = 50, selY = 50;
			if (equip_mainidx == 0 && equip_head != null)
			{
				selX = equip_head[0];
				selY = equip_head[1];
			}
			else if (equip_mainidx == 1 && equip_cloth != null)
			{
				selX = equip_cloth[0];
				selY = equip_cloth[1];
			}
			else if (equip_mainidx == 2 && equip_sword != null)
			{
				selX = equip_sword[0];
				selY = equip_sword[1];
			}
			else if (equip_mainidx == 3 && equip_ride != null)
			{
				selX = equip_ride[0];
				selY = equip_ride[1];
			}
			if (selX > 50)
				UtilAPI.drawBox(3, selX - 4, selY - 4, equip_head[2] + 8,
						equip_head[3] + 8);
			if (equipID != null)
			{
				int slotIdx = idxInEquip[equip_mainidx];
				// The info box is placed just below the selected slot, offset by the slot height.
				drawEquipBox(selX, selY + equip_cloth[3],
						Equip.getName(equipID[slotIdx]),
						Equip.getEquipEnhancedNum(equipID[slotIdx]),
						Equip.getEffectDecById(equipID[slotIdx])
								+ Equip.BaseValeStr, Equip
								.getLevel(equipID[slotIdx]),
						Equip.getEquipQualityName(equipID[slotIdx]), Equip
								.getEquipQuality(equipID[slotIdx]));
			}
			else
				drawEquipBox(selX, selY + equip_cloth[3], null, -1, null, -1,
						null, -1);
		}
	}
	/** 绘制装备框 */
	static void drawEquipBox(int x, int y, String name, int upLimit,
			String desc, int needHero, String a, int b)
	{
		int boxW = 0, boxH;
		// Box width is fixed to the width of the longest quality line, so every info box has the
		// same width whatever its content.
		int strW = BasePaint.getStringWidth(SentenceExtraction
				.getSentenceByTitle(1813, "di_标题品质", null)
				+ "：★★★★("
				+ SentenceExtraction.getSentenceByTitle(1217, "di_卓越", null) + ")");
		int strh = 0;
		if (desc != null)
			strh = UtilAPI.getStringInRectHeight(desc, strW - 10);
		short startX = mainTabContentPos[0];
		short startY = mainTabContentPos[1];
		boxW = strW;
		boxH = 2 * FONT_H + 10 + strh;
		// The box is shifted left or up to stay inside the tab content area, but it never moves
		// past the area's left or top edge.
		if (x + boxW > startX + mainTabContentPos[2])
		{
			x = startX + mainTabContentPos[2] - boxW;
			if (x < startX)
				x = startX;
		}
		if (y + boxH > startY + mainTabContentPos[3])
		{
			y = startY + mainTabContentPos[3] - boxH;
			if (y < startY)
				y = startY;
		}

		if (drawPopBox(x, y, boxW, boxH, boxW / 5, boxH / 5, 30))
		{
			x += 5;
			y += 5;
			// A null name means data is still loading. An empty name means the slot has no
			// equipment.
			if (name == null)
			{
				UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1351,
						"di_联网装备更新", null), x, y, 0, 0x7EF8C3);
			}
			else if (name.equals(""))
			{
				UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1303,
						"di_没有装备", null), x, y, 0, 0x7EF8C3);
			}
			else
			{
				// Quality is clamped to the range of QUALITYSTRS, and the colour index is then
				// taken modulo 4 to fit the four-entry colour table.
				int level = Equip.getEquipQuality(equipID[idxInEquip[equip_mainidx]]);
				if (level < 0)
					level = 0;
				if (level >= Equip.QUALITYSTRS.length)
					level = Equip.QUALITYSTRS.length - 1;
				int[] color =
				{ 0xD5D3D3, 0x23BEE5, 0x24F009, 0xFFFF00 };
				UtilAPI.drawString(name + "+" + upLimit + "(" + needHero
						+ SentenceExtraction.getSentenceByTitle(1586, "di_级",
								null) + ")", x, y, 0,
						color[level % 4]);
				// One star is always shown, plus one more for each quality point b, so b=3 gives
				// four stars.
				String str = "★";
				if (b > 0)
				{
					for (int i = 0; i < b; i++)
						str += "★";
				}
				str = SentenceExtraction.getSentenceByTitle(1813, "di_标题品质",
						null)
						+ ":" + str;
				str = str + "(" + a + ")";
				UtilAPI.drawString(str, x, y + FONT_H, 0, color[level % 4]);
				BasePaint.drawStringRect(desc, x, y + 2 * FONT_H, x, y,
						strW-5, boxH);
			}
		}
	}
	public static boolean drawPopBox(int posx, int posy, int ww, int hh,
			int popBoxWond, int popBoxHond, int ms)
	{
		// A new position restarts the animation. The box starts at the step size, and so does the
		// amount added each tick. Callers pass a fifth of the full size, e.g. ww=200 grows 40, 80,
		// ... 200.
		if (popBoxLocx != posx || popBoxLocy != posy)
		{
			popBoxLocx = (short) posx;
			popBoxLocy = (short) posy;
			popTime = PageMain.getCurTime();
			popBoxW = (short) popBoxWond;
			popBoxH = (short) popBoxHond;
			popStartTime = PageMain.getCurTime();
		}
		// For the first second after the box position changes nothing is drawn and false is
		// returned. This is a delay before the pop-up starts to grow.
		if (PageMain.getCurTime() - popStartTime < 1000)
			return false;
		if (popBoxW >= ww && popBoxH >= hh)
		{
			UtilAPI.drawBox(8, posx, posy, popBoxW, popBoxH);
			return true;
		}
		else if (PageMain.getCurTime() - popTime >= ms)
		{
			popTime = PageMain.getCurTime();
			popBoxW += popBoxWond;
			popBoxH += popBoxHond;
			// Only one of the two sizes is clamped per tick. If width overshoots, height is not
			// clamped until a later tick, and the check above then needs both to reach full size.
			if (popBoxW > ww)
				popBoxW = (short) ww;
			else if (popBoxH > hh)
				popBoxH = (short) hh;
		}
		// While the box is still growing it is drawn at its current size but false is returned, so
		// callers draw the contents only once the box has reached full size.
		UtilAPI.drawBox(8, posx, posy, popBoxW, popBoxH);
		return false;
	}
	/** 位置从0到3 */
	public static void initEquip(long equipChoosedIds, int equipType,
			long equipChooseGeneIds, int status)
	{
		GeneralManage.equipChoosedIds = equipChoosedIds;
		GeneralManage.equipChooseGeneIds = equipChooseGeneIds;
		GeneralManage.equipType = equipType;
		// For an existing item (id not -1), the type is read from the item itself, overriding the
		// equipType argument.
		if (GeneralManage.equipChoosedIds != -1)
			GeneralManage.equipType = Equip.getType(GeneralManage.equipChoosedIds);
		setEquipStatus(status);
	}
	/** 0 装备弹出菜单 1 显示装备列表 2 装备强化 */
	public static void setEquipStatus(int status)
	{
		equipstatus = (byte) status;
		// Status 0 opens the pop-up: the two-button version when no item is chosen (-1), the
		// four-button version otherwise.
		if (equipstatus == 0)
		{
			equipstatus = 0;
			if (equipChoosedIds == -1)
			{
				initEquipPop(0);
			}
			else
			{
				initEquipPop(1);
			}
		}
		else if (equipstatus == 2)
		{
			initEquipStronger();
		}
		else if (equipstatus == 1)
		{
			equipStoreIDs = Equip.getDepotEquip(1, equipType);
			initEquipStore();
		}
	}
	public static int runEquip()
	{
		if (equipstatus == 0)
		{
			return runEquipPop();
		}
		else if (equipstatus == 1)
		{
			return runEquipStore();
		}
		else if (equipstatus == 2)
		{
			return runEquipStronger();
		}
		else if (equipstatus == 3)//道具
		{
			// Statuses 3 to 6 are sub-screens of strengthening; closing them returns to status 2.
			int o = FiefManager.runProp();
			if (o == 0)
				equipstatus = 2;
		}
		else if (equipstatus == 4)//图鉴
		{
			int o = CountryManager.runIllu();
			if (o == 0)
			{
				equipstatus = 2;
				UIHandler.isDrawAlph = true;
			}
		}
		else if (equipstatus == 5)//是否使用道具
		{
			int o = UtilAPI.runComTip();
			if (o == 0)//是
			{
				FiefManager.initProp(getMerialItem(Equip
                        .getEnhancedMaterialItems(equipChoosedIds)[0]), 4420);
				FiefManager.PropItemType = 100;
				equipstatus = 3;
				FiefManager.initChooseProp();
			}
			else if (o == 1)
			{
				equipstatus = 2;
			}
		}
		else if (equipstatus == 6)//强化
		{
			int runCom = UtilAPI.runComTip();
			if (runCom == 0)//选中了是
			{
				reqGeneralEquipLevelup(equipChooseGeneIds, equipChoosedIds, 1);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(
						1833, "di_提示特殊强化中", null));
				equipstatus = 2;
			}
			else if (runCom == 1)
			{
				equipstatus = 2;
			}
		}
		else if (equipstatus == 7)
		{
			int runI = RoleManager.run();
			if (runI == 0)
			{
				GeneralManager.init();
				return 0;
			}
		}
		else if (equipstatus == 8)
		{
			Mall.run();
		}
		return -1;
	}
	public static void drawEquip()
	{
		if (equipstatus == 0)
		{
			drawEquipPop();
		}
		else if (equipstatus == 1)
		{
			drawEquipStore();
		}
		else if (equipstatus == 2)
		{
			drawEquipStronger();
		}
		else if (equipstatus == 3)
		{
			FiefManager.drawProp();
		}
		else if (equipstatus == 3)
		{
			FiefManager.drawProp();
		}
		else if (equipstatus == 4)//图鉴
		{
			CountryManager.drawIllu(null, (short) 8313);
		}
		else if (equipstatus == 5)//是否使用道具
		{
			UtilAPI.drawComTip();
		}
		else if (equipstatus == 6)
		{
			UtilAPI.drawComTip();
		}
		else if (equipstatus == 7)
		{
			RoleManager.draw();
		}
		else if (equipstatus == 8)
		{
			Mall.draw();
		}
	}
	//装备弹出菜单 0:空装备  1:有装备
	static void initEquipPop(int status)
	{
		// Each button takes its height plus 10 pixels of spacing: two buttons when the slot is
		// empty, four when equipped.
		int h = UtilAPI.getButtonHeight(7);
		int height = 0;
		if (status == 0)
		{
			height = 2 * (h + 10);
		}
		else
		{
			height = 4 * (h + 10);
		}
		int height_total = BW2;
		String EquipStr = "equippop";
		// Any existing list with this name is destroyed first, so re-opening the menu does not
		// keep old commands.
		CommandList.destroy(EquipStr, true);
		if (CommandList.newCmdList(EquipStr,
				(SCREEN_W - height_total) / 2,
				(SCREEN_H - height) / 2, height_total, height) == 0)
		{
			if (status == 0)
			{
				Command.newCmd(EquipStr + "_equip", 8, 2967, 2967, "装备",
						BW2);
				Command.newCmd(EquipStr + "_return", 8, 2938, 2938, "", BW2);
				CommandList.addCmd(EquipStr, EquipStr + "_equip");
				CommandList.addCmd(EquipStr, EquipStr + "_return");
			}
			else
			{
				Command.newCmd(EquipStr + "_change", 8, 2923, 2923, "更换", BW2);
				Command.newCmd(EquipStr + "_stronger", 8, 2965, 2965, "强化", BW2);
				Command.newCmd(EquipStr + "_dropoff", 8, 2966, 2966, "卸载", BW2);
				Command.newCmd(EquipStr + "_return", 8, 2938, 2938, "", BW2);
				CommandList.addCmd(EquipStr, EquipStr + "_change");
				CommandList.addCmd(EquipStr, EquipStr + "_stronger");
				CommandList.addCmd(EquipStr, EquipStr + "_dropoff");
				CommandList.addCmd(EquipStr, EquipStr + "_return");
			}
		}
	}
	// 0:空装备  1:有装备
	static int runEquipPop()
	{
		String EquipStr = "equippop";
		String o = CommandList.run(EquipStr, 3);
		// A command result ending in "2" means a button was activated; the suffix is stripped to
		// get the command name.
		if (o.endsWith("2"))
		{
			String o1 = o.substring(0, o.length() - 1);
			CommandList.destroy(EquipStr, true);
			if (o1.equals(EquipStr + "_equip"))
			{
				equipStoreIDs = Equip.getDepotEquip(1, equipType);
				// If the depot has no equipment of this type, a tip is shown and the menu closes
				// instead of opening an empty list.
				if (equipStoreIDs.length <= 0)
				{
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(
							2130, "di_没装备可换", null));
					return 0;
				}
				initEquipStore();
				equipstatus = 1;
			}
			else if (o1.equals(EquipStr + "_change"))
			{
				equipStoreIDs = Equip.getDepotEquip(1, equipType);
				if (equipStoreIDs.length <= 0)
				{
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(
							2130, "di_没装备可换", null));
					return 0;
				}
				initEquipStore();
				equipstatus = 1;
			}
			else if (o1.equals(EquipStr + "_stronger"))
			{
				int EMaxLimit = Equip.getEquipEnhancedNum(equipChoosedIds);
				// Equipment already at enhancement level 30 cannot be strengthened further.
				if (EMaxLimit >= 30)
				{
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(
							2188, "di_强到最高", null));
					return 0;
				}
				equipstatus = 2;
				initEquipStronger();
				setEquipStrLabelIdx(1);
				UIHandler.isDrawAlph = true;
			}
			else if (o1.equals(EquipStr + "_dropoff"))
			{
				// statusReqReturn is reset before the unequip request so the reply can be told
				// apart from an earlier one.
				statusReqReturn = 0;
				reqGeneralEquipCtrl(equipChooseGeneIds, equipChoosedIds, 1);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(
						1352, "di_联网卸载装备", null));
				return 0;
			}
			else if (o1.equals(EquipStr + "_return"))//返回
			{
				return 0;
			}
		}
		return -1;
	}
	static void drawEquipPop()
	{
		UtilAPI
				.drawBox(4,
						CommandList.getPosInfo("equippop")[0]
								- 5,
						CommandList.getPosInfo("equippop")[1]
								- 5,
						CommandList.getPosInfo("equippop")[2]
								+ 10,
						CommandList.getPosInfo("equippop")[3]
								+ 10);
		CommandList.draw("equippop", true, false);
	}

/**
 *@Note 装备管理
 */
; 
	/*当前选中的物品id*/
	static long equipChoosedIds;
	/*装配,装备图鉴*/
	static long [] equipStoreIDs;
	/***********************************装备强化**************************/
	static short[] SecondContPos;
	static short[] strongMetial;									//用于画强化所需材料Box
	
	/**
	 * Builds the store's command row, the item list with one row per equipStoreIDs entry, the info
	 * panel, and the equip button, then puts focus on the list.
	 */
	static public void initEquipStore(){
		String listname = "equip_store";
		String[] cmdName = new String[]{"equipstore_mall","equipstore_return"};
		
		BOX_W = UIHandler.NewSUIMainBakPos[2] - 10;
		BOX1_H = BOX2_H = UIHandler.NewSUIMainBakPos[5] - 10;
		BW = UtilAPI.getButtonWidth(40);
		
		CommandList.destroy(listname, true);
		Command.newCmd(cmdName[0], 40, 8009, 8009, "商城", BW); // 商城
		Command.newCmd(cmdName[1], 40, 2547, 2547, "", BW); // 返回
		
		if(0 == CommandList.newCmdGroup(listname)){
			CommandList.addGroupCmd(listname, cmdName[0], UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY );
			CommandList.addGroupCmd(listname, cmdName[1], UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-BW, UIHandler.NewBtnY );
		}
		
		ItemList.destroy(listname);
		int hh = 2*FONT_H + 10;
		// Rows are at least 25 px high even with a small font.
		hh = hh < 25 ? 25 : hh;
		//新建列表
		short listPos[] = new short[]{(short)(UIHandler.NewSUIMainBakPos[0]+5),(short)(UIHandler.NewSUIMainBakPos[4]+10),(short)(160),(short)(BOX2_H-10)};
		// Rows are added only when the list is newly created, so a list that already exists keeps
		// its rows.
		if(0 == ItemList.newItemList(listname, listPos) ){
			if(equipStoreIDs!=null){
				for(int i=0; i<equipStoreIDs.length; ++i){
					ItemList.addItem(listname, hh);
				}
			}
		}
		
		
		/*信息框***/
		InfoPanel.destroy("equipStore_infopanel");
		// The info panel sits 10 px to the right of the 160 px wide list and is 60 px shorter,
		// which leaves room for the equip button below it.
		short []infoPos = new short[]{(short)(listPos[0] + listPos[2] + 10), listPos[1], (short) (BOX_W - listPos[2]), (short) (listPos[3] - 60)};
		InfoPanel.newInfoPanel("equipStore_infopanel", infoPos);
		
		int btnType=3;
		int tmpW=valneRen.gameHD.UtilAPI.getButtonWidth(btnType);
		int tmpH=valneRen.gameHD.UtilAPI.getButtonHeight(btnType);
		int tmpX = infoPos[0] + (infoPos[2] - tmpW)/2;
		int tmpY = infoPos[1] + infoPos[3] + 20;
		equipStore_genhuanPos = new int[]{tmpX, tmpY, tmpW, tmpH, btnType};
		equipStore_mainidx = 0;
	}
	/**
	 * Returns 0 when the screen should close, after a return, a return command or an equip
	 * request, and -1 to keep running.
	 */
	static public int runEquipStore(){
		if(0 == UIHandler.runNewSUIReturn() )
			return 0;
		
		String listname = "equip_store";
		int pressIdx = UtilAPI.runButtonSelect();
		
		if(0 == pressIdx){
			/*****************信息框******************/
			InfoPanel.run("equipStore_infopanel", 3);
			
			// Pressing key 1 on the first command while the commands have focus moves focus back
			// to the item list; the input is cleared so the same press is not handled again this
			// frame.
			if( (BaseInput.isSingleKeyPressed(1)||BaseInput.isSteadyKeyPressed(1) ) && 0 == CommandList.getSelectIdx(listname) && 1 == equipStore_mainidx){
				equipStore_mainidx = 0;
				BaseInput.clearState();
			}
			/*****************Command******************/
			if (BaseInput.isSingleKeyPressed(131072)) {
				equipStore_mainidx = 1;
				UtilAPI.initButtonSelect();
				CommandList.setSelectIdx(listname, 0);
				BaseInput.clearState();
			}
			else if (BaseInput.isSingleKeyPressed(262144)) {
				equipStore_mainidx = 1;
				UtilAPI.initButtonSelect();
				CommandList.setSelectIdx(listname, CommandList.getCmdNum(listname)-1);
				BaseInput.clearState();
			}
			
			String rv = CommandList.run(listname, equipStore_mainidx==1?3:2);
			// A command-list result ending in "1" means focus stays on the commands for this
			// frame; a result ending in "2" is treated as a confirm.
			if(rv.endsWith("1")){
				equipStore_mainidx = 1;
				return -1;
			}else if(rv.endsWith("2") ){
				pressIdx = 2;
			}
			/*****************ItemList******************/
			int rv0 = ItemList.runItemList(listname, equipStore_mainidx==0?3:2);
			// An empty item list cannot hold focus, so focus moves to the command row.
			if( equipStore_mainidx==0 && ItemList.getItemNum(listname)<=0 ){
				equipStore_mainidx = 1;
			}else if(rv0 <= -100){
				equipStore_mainidx = 0;
			}else if(rv0 >= 10000){
				pressIdx = 2;
			}else if(rv0 == ItemList.getItemNum(listname) ){
				equipStore_mainidx = 1;
				BaseInput.clearState();
			}
			
			/********************装配按钮***********************/
			if(BaseInput.isPointAction(1, equipStore_genhuanPos[0], equipStore_genhuanPos[1], equipStore_genhuanPos[2], equipStore_genhuanPos[3])){
				equipStore_mainidx = 2;
				UtilAPI.initButtonSelect(equipStore_genhuanPos[0], equipStore_genhuanPos[1], equipStore_genhuanPos[2], equipStore_genhuanPos[3]);
				pressIdx = 2;
			}
		}
		
		// Confirm does nothing while the item list has focus (index 0); index 1 means the commands
		// have focus and index 2 the equip button.
		if(2 == pressIdx && 0 != equipStore_mainidx ){
			if(equipStore_mainidx == 1){
				byte selectIdx = CommandList.getSelectIdx(listname);
				if(0 ==selectIdx  ){	//商城
					// Leaving for the mall switches the page status and sets up the mall before it
					// is shown.
					PageMain.setStatus(PageMain.STATUS_MALL_NEW);
					MallNew.init();
				}else if( 1 == selectIdx){	//返回
					CommandList.destroy(listname, true);
					return 0;
				}
			}
			else if(equipStore_mainidx==2)  //装配按钮
			{
				statusReqReturn = 0;
				// statusReqReturn is reset before the request so a reply can set it; the selected
				// list index must be valid in equipStoreIDs.
				reqGeneralEquipCtrl(equipChooseGeneIds, equipStoreIDs[ItemList.getSelectIdx(listname)],0);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1353, "di_联网换装",null));
				return 0;
			}
		}
		
		return -1;
	}
	static public void drawEquipStore(){
		
		UIHandler.drawNewSecondUI((short) 209);
		
		String listname = "equip_store";
		/*装备信息框*/
		int tmpXX = UIHandler.NewSUIMainBakPos[0] + 160 + 5;
		int tmpYY = UIHandler.NewSUIMainBakPos[4] + 5;
		
		if(ItemList.getItemNum(listname)<=0){
			UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1304, "di_没有对比",null), tmpXX + 5, tmpYY + 5, 0, 0xCCCCCC);
		}else{/*画装备详细信息*/
			int selectIdx = ItemList.getSelectIdx(listname);
			int icon = UtilAPI.getAsynchronousIcon(Equip.getIcon(equipStoreIDs[selectIdx]), 0);
			int gap1 = 28;
			BaseRes.getResHeight(icon, 0);
			String equipName = Equip.getName(equipStoreIDs[selectIdx]);
			int strong_level = Equip.getEquipEnhancedNum(equipStoreIDs[selectIdx]);
			int level = Equip.getLevel(equipStoreIDs[selectIdx]);
			String effectName = Equip.getEquipTypeEffectName(equipStoreIDs[selectIdx]);
			String qualityName = Equip.getEquipQualityName(equipStoreIDs[selectIdx]);
			
			String effectDsc = "";
			// With no equipped item to compare against, the item's own effect value is shown as a
			// plain gain.
			if(equipChoosedIds > 0)
			{
				int compareVal = Equip.getEquipCompareValue(equipChoosedIds, equipStoreIDs[selectIdx]);
				// A negative compare value is shown as a gain; a zero or positive one is shown as
				// a loss, each with the absolute value.
				if(compareVal < 0)
					effectDsc = effectName + "↑" + BaseMath.abs(compareVal);
				else
					effectDsc = effectName + "↓" + BaseMath.abs(compareVal);
			}
			else
				effectDsc = effectName + "↑" + Equip.getEffectValue(equipStoreIDs[selectIdx]);
			
			short[] infoPanelPos = InfoPanel.getPosInfo("equipStore_infopanel");
			short[] beizhu = infoPanelPos;


			int clipYY = tmpYY;
			/*名称*/
			int lv = Equip.getEquipQuality(equipStoreIDs[selectIdx]);
			// The quality is clamped into the QUALITYSTRS range, and the colour is then picked
			// with lv%4 because the colour table has only four entries.
			if (lv < 0) {
				lv = 0;
			}
			if (lv >= Equip.QUALITYSTRS.length) {
				lv = Equip.QUALITYSTRS.length - 1;
			}
			int[] equipQualityColor = new int[]{0xd5d3d3, 0x23bee5, 0x24f009, 0xffff00};
			int compY = FONT_H;
			
			// Rows above the clip line are skipped, so a scrolled info panel hides the lines that
			// have moved past its top.
			if( tmpYY - infoPanelPos[5] + 5 > clipYY )
				UtilAPI.drawString(equipName + "+" +strong_level+"("+ level + SentenceExtraction.getSentenceByTitle(1586, "di_级", null)+")", tmpXX + gap1, tmpYY - infoPanelPos[5] + 5, 0, equipQualityColor[lv%4]);
			
			
			 /*品质*/
			String itemPzStr = SentenceExtraction.getSentenceByTitle(1813, "di_标题品质", null);
			if(tmpYY - infoPanelPos[5] + 5 + compY > clipYY)
			{
				String xingstr = "";
				for(int i=0; i<Equip.getEquipQuality(equipStoreIDs[selectIdx]); ++i){
					xingstr += "\u2605";
				}
				UtilAPI.drawString(itemPzStr + "：" + xingstr + "（" + qualityName + "）", tmpXX + gap1, tmpYY +5- infoPanelPos[5] + compY, 0, equipQualityColor[lv%4]);
			}
			
			BasePaint.setColor(equipQualityColor[lv%4]);
			
			int _hh = BasePaint.drawStringRect(effectDsc, tmpXX + gap1, tmpYY +5- infoPanelPos[5] + compY + FONT_H, tmpXX + gap1, clipYY, BOX_W - 160 - gap1, BOX1_H);
			long equipId = equipStoreIDs[selectIdx];
			String equipDec = Equip.getEffectDecById(equipId) + "";
			String BaseValue = Equip.getBaseParmById(equipId) + "";
			String StrongValue = Equip.getStrongParamById(equipId) + "";
			String equipLianHun = Equip.getLianhunEffectDecById(equipId) ;
			String arrLianhun[] = ExtAPI.split(equipLianHun, "\n");
			int LianHunLen = arrLianhun.length;
			if(LianHunLen > 0){
				equipLianHun = "";
				for(int i=0; i<LianHunLen; ++i){
					String[] lianhunStr = ExtAPI.split(arrLianhun[i], "<#>");
					String EffctStr = "";
					EffctStr = lianhunStr.length>1?lianhunStr[1]:lianhunStr[0];
					equipLianHun += EffctStr + "\n"; 
				}
			}
			equipDec += "(基础值"+BaseValue+"+强化值"+StrongValue+")" + "\n" + equipLianHun;
			_hh = BasePaint.drawStringRect(equipDec, tmpXX + gap1, _hh, tmpXX + gap1, clipYY, BOX_W - 160 - gap1, BOX1_H-60);
			// The info panel's content height is reset only when the drawn text height has
			// changed, which keeps its scroll range in step with the selected item.
			if( InfoPanel.getPosInfo("equipStore_infopanel")[7] != ( _hh -(tmpYY - beizhu[5]) ) )
				InfoPanel.setSize("equipStore_infopanel", BOX_W - 160 - gap1, ( _hh -(tmpYY - beizhu[5]) ) );
			/*装配按钮*/
			valneRen.gameHD.UtilAPI.drawButton(equipStore_genhuanPos[4], equipStore_genhuanPos[0], equipStore_genhuanPos[1], 9010, (equipStore_mainidx == 2)?1:0);
		}
		/*Command*/
		tmpXX = UIHandler.NewSUIMainBakPos[0] + 5;
		CommandList.draw(listname, (1 == equipStore_mainidx)?true:false, false);
		/********************************ItemList***********************/
		int width = ItemList.getPosInfo(listname)[2];
		int height = ItemList.getPosInfo(listname)[3];
		if(ItemList.getItemNum(listname)<=0){
			UtilAPI.drawBox(5, tmpXX, tmpYY, width, BOX2_H);
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(1305, "di_仓库没装", null), tmpXX + 5, tmpYY + 10, 0x7EF8C3, 0, 0);
		}
		else{
		//滚动条、物品内容框
		UtilAPI.drawBox(5, tmpXX, tmpYY, width, BOX2_H);
		
		ItemList.drawScroll(listname, tmpXX + width, tmpYY + 3, height);
		// Row height is the total list content height split evenly over the items, less a 3 px
		// gap; the item count is known to be above zero in this branch, so the division cannot be
		// by zero.
		int hh = ItemList.getPosInfo(listname)[5]/ItemList.getItemNum(listname) - 3;//每个物品的高度

		int ofstY = ItemList.getPosInfo(listname)[4];
		int clip[] = BasePaint.getClip();
		int py=ItemList.getPosInfo(listname)[1],pw=width+15,ph=height;
		
		tmpXX += 5;
		// Item rows are clipped to the list area so scrolled rows do not draw over the panel; the
		// previous clip is saved first and restored after the loop.
		BasePaint.setClip(tmpXX - 5, py-3, pw, ph);
		for(int i=0; i<ItemList.getItemNum(listname); ++i){
			int ff = ItemList.getItemPos(listname, i);
			// A row is drawn only if some part of it lies inside the visible window after
			// scrolling, that is, its bottom is below the top and its top is not below the height.
			if(ff+hh-ofstY>0 && ff-ofstY<=height){	//绘制选择框
				int pp = (ItemList.getSelectIdx(listname)==i && 0 == equipStore_mainidx)?1:0;
				int itemY = py + ff - ofstY + 1;
				UtilAPI.drawBox(7, tmpXX - 4, itemY, width - 4, hh);
				String name = Equip.getName(equipStoreIDs[i]);
				int icon = Equip.getIcon(equipStoreIDs[i]);
				int strong_level = Equip.getEquipEnhancedNum(equipStoreIDs[i]);
				int level = Equip.getLevel(equipStoreIDs[i]);
				String qualityName = Equip.getEquipQualityName(equipStoreIDs[i]);
				int lv = Equip.getEquipQuality(equipStoreIDs[i]);
				if (lv < 0) {
					lv = 0;
				}
				if (lv >= Equip.QUALITYSTRS.length) {
					lv = Equip.QUALITYSTRS.length - 1;
				}
				int[] equipQualityColor = new int[]{0xd5d3d3, 0x23bee5, 0x24f009, 0xffff00};
				
				int iconX = tmpXX - 4 + 5;
				int iconH = BaseRes.getResHeight(icon, 0);
				int iconW = BaseRes.getResWidth(icon, 0);
				int iconY = itemY + (hh-iconH)/2 + 1;
				BaseRes.drawPng(icon, iconX, iconY, 0);
				
				if(strong_level > 0){ //强化等级为大于0时才显示此强化等级
					int drawPos = 8;
					int margin = 5;
					int nW = UtilAPI.getNumW(drawPos);
					int nH = UtilAPI.getNumH(drawPos);
					int drawLv = strong_level;
					int tmpNumX = iconX + iconW  - UtilAPI.getNumW(drawPos, drawLv) - margin ; //从右至左,要减去要绘制的数字的宽度.
					int tmpNumY = iconY + iconH - nH - 3;
					UtilAPI.drawSign(17, drawPos, tmpNumX - nW, tmpNumY);
					UtilAPI.drawNum(drawPos, drawLv, -1, tmpNumX, tmpNumY, true);
				}
				
				UtilAPI.drawString(name,  iconX + iconW + 10 ,iconY, 0, equipQualityColor[lv%4]);
				
				UtilAPI.drawString(level + SentenceExtraction.getSentenceByTitle(1586, "di_级", null) + qualityName,  iconX + iconW + 10 ,iconY + BasePaint.getFontHeight(), 0, equipQualityColor[lv%4]);
				
				if(pp !=0 ){
					UtilAPI.drawBox(3, tmpXX - 5, py + ff - ofstY-2, width - 2, hh+4);
				}
			}
		}
		// Restores the clip saved before the loop so later drawing is not limited to the list
		// area.
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		}
		
	}
	
	
	//通过ID查找对应的材料
	public static short[] getMerialItem(int ID){
		short []metItem = new short[2];
		for(int i = 0; i < valneRen.game.GeneralManage.metrial.length; i++){
			if(valneRen.game.GeneralManage.metrial[i][0] == ID){
				metItem[0] = valneRen.game.GeneralManage.metrial[i][1];
				metItem[1] = valneRen.game.GeneralManage.metrial[i][2];
			}
		}
		return metItem;
	}

	static public void initEquipStronger(){
		int hh = 10;
		int gap_x = 5;
		int gap_y = 5;
		
		SecondContPos = new short[]{(short) (UIHandler.NewSUIMainBakPos[0] + hh), (short) (UIHandler.NewSUIMainBakPos[4] + hh), (short) (UIHandler.NewSUIMainBakPos[2] - 2*hh), (short) (UIHandler.NewSUIMainBakPos[5] - 2*hh)};
		
		String list_cmd  = "equipstronger";
		int ww = UtilAPI.getButtonWidth(40);
		UtilAPI.getButtonWidth(41);
		int hh_ = UtilAPI.getButtonHeight(40);

		String cmdName[] = new String[]{"equipstrongermany_str","equipstronger_str", "equipstronger_illu", "equipstronger_return"};
		strongCmdName = cmdName[0];
		CommandList.destroy(list_cmd, true);
		Command.newCmd(cmdName[0], 40, 12610, 12610, "强化20次", ww);  //20强
		Command.newCmd(cmdName[1], 40, 2655, 2655, "强化", ww);  //强化
		Command.newCmd(cmdName[2], 40, 2659, 2659, "说明", ww);  //说明
		Command.newCmd(cmdName[3], 40, 2547, 2547, "", ww);  //返回
		
		if(0 == CommandList.newCmdGroup(list_cmd)){
			int yy = UIHandler.NewSUIMainBakPos[1] + UIHandler.NewSUIMainBakPos[3] - gap_y*3 - hh_;
			
			int xx = UIHandler.NewSUIMainBakPos[0];
			
			// Four buttons of width ww are spread across the panel with three equal gaps; the
			// return button is right-aligned on its own.
			int gap = (UIHandler.NewSUIMainBakPos[2] - (4*ww) ) / 3;
			
			CommandList.addGroupCmd(list_cmd, cmdName[0], xx, yy);
			CommandList.addGroupCmd(list_cmd, cmdName[1], xx + gap + ww, yy);
			CommandList.addGroupCmd(list_cmd, cmdName[2], xx + 2*(gap+ww), yy);
			CommandList.addGroupCmd(list_cmd, cmdName[3], UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-ww, yy);
		}
		
		// SelectBox强化材料描画用的矩形
		strongMetial = new short[]{(short) (SecondContPos[0] + 100 + 5), (short) (SecondContPos[1] + (SecondContPos[3]-hh)/2 + hh), (short) (SecondContPos[2]/2), (short) UtilAPI.getButtonHeight(11)};
		
		equipStronger_mainidx = 1;
		// Focus starts on the command row, and any running repeated strengthening is stopped.
		stropContinueStrong();
	}
	
	static public void setEquipStrLabelIdx(int idx ){
		
	}
	
	static public void setStronger(int how){
		Stronger_From = how;
	}
	/**
	 * Looks for id first in the equipped or depot list, chosen by RoleManager.EquimentGeneral, and
	 * then in the chosen general's gear. Note that the static equipID is refreshed as a side
	 * effect.
	 */
	static public boolean isEquipExist(long id)
	{
		long temp[];
		if(RoleManager.EquimentGeneral==1)
			temp=Equip.getLoadedEquip();//当前装备
		else
			temp=Equip.getDepotEquip();//当前仓库
		
		if(temp!=null&&temp.length>0)
		{
			for(int i=0;i<temp.length;i++)
			{
				if(temp[i]==id)
				return true;
			}
		}
		equipID=General.getEquip(equipChooseGeneIds);//武将装备 
		if(equipID!=null&&equipID.length>0)
		{
			for(int i=0;i<equipID.length;i++)
			{
				if(equipID[i]==id)
				return true;
			}
		}
		
		return false;
	}


    /**
     * Drives the equipment enhancement screen each frame. It returns 0 to leave the screen and -1
     * to stay on it. equipStronger_mainidx selects the focus: 1 is the "equipstronger" command
     * list and 0 is the material button.
     */
    public static int runEquipStronger() {
        if (UIHandler.runNewSUIReturn() == 0) {
            return 0;
        }
        // Leave right away if the chosen equipment no longer exists, because every later step
        // reads its enhancement data.
        if (!isEquipExist(equipChoosedIds)) {
            return 0;
        }
        int buttonRet = UtilAPI.runButtonSelect();
        if (buttonRet == 0) {
            // With the command list focused on its first entry, key 1 moves focus back to the
            // material button and consumes the key.
            if (equipStronger_mainidx == 1
                    && CommandList.getSelectIdx("equipstronger") == 0
                    && BaseInput.isSingleKeyPressed(1)) {
                equipStronger_mainidx = 0;
                BaseInput.clearState();
                return -1;
            }
            // Keys 131072 and 262144 move focus into the command list, on the first and the last
            // command respectively. The input state is cleared so the same press is not handled
            // again this frame.
            if (BaseInput.isSingleKeyPressed(131072)) {
                equipStronger_mainidx = 1;
                UtilAPI.initButtonSelect();
                CommandList.setSelectIdx("equipstronger", 0);
                BaseInput.clearState();
            }
            else if (BaseInput.isSingleKeyPressed(262144)) {
                equipStronger_mainidx = 1;
                UtilAPI.initButtonSelect();
                CommandList.setSelectIdx("equipstronger", CommandList.getCmdNum("equipstronger") - 1);
                BaseInput.clearState();
            }
            // A result ending in "2" is treated as a confirm, just like button result 2. A result
            // ending in "1" keeps the list focused and ends this frame.
            String ret = CommandList.run("equipstronger", equipStronger_mainidx == 1 ? 3 : 2);
            if (ret.endsWith("2")) {
                buttonRet = 2;
                equipStronger_mainidx = 1;
            } else if (ret.endsWith("1")) {
                equipStronger_mainidx = 1;
                return -1;
            }
            int nRet = runEquipStrTabStr();
            if (nRet >= 0) {
                equipStronger_mainidx = (byte) nRet;
            }
            // Continuous enhancement runs while continueStrongSizes > 0. Each round waits for the
            // previous request to finish, checks the materials, records a start time and sends the
            // next request 800 ms later. It stops when the counter reaches 1 or the enhancement
            // level reaches 30.
            if (continueStrongSizes > 0) {
                if (continueStrongDelayStartTime > 0) {
                    if (BaseUtil.getCurTime() - continueStrongDelayStartTime > 800) {
                        continueStrongDelayStartTime = 0;
                        reqGeneralEquipLevelup(equipChooseGeneIds, equipChoosedIds, 0);
                        int strLevel = Equip.getEquipEnhancedNum(equipChoosedIds);
                        if (continueStrongSizes <= 1 || strLevel >= 30) {
                            stropContinueStrong();
                        }
                    }
                } else {
                    //开始判断是否能继续强化
                    if (GetEquipLevelUpState() == 1) {
                        boolean isHave = true;
                        short[] metialItem = Equip.getEnhancedMaterialItems(equipChoosedIds);
                        if (metialItem != null && metialItem.length > 0) {
                            // metialItem[0] is the material item id and metialItem[1] is the
                            // amount needed for one enhancement.
                            if (Depot.getAmount(metialItem[0]) >= metialItem[1]) {
                                continueStrongSizes--;
                                // 记录时间，延时后再发下一次强化请求
                                continueStrongDelayStartTime = BaseUtil.getCurTime();
                            } else {
                                isHave = false;
                            }
                        } else {
                            stropContinueStrong();
                            isHave = false;
                        }
                        if (!isHave) {
                            stropContinueStrong();
                            UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(905, "di_提示道具不足", null), 0);
                            equipstatus = 5;
                        }
                    }
                }
            }
        }
        // Confirm handling. Commands 0 and 1 enhance, 2 opens the help text and 3 leaves the
        // screen.
        if (buttonRet == 2) {
            if (equipStronger_mainidx == 1) {
                byte sIdx = CommandList.getSelectIdx("equipstronger");
                if (sIdx == 0 || sIdx == 1) {
                    setStronger(0);
                    short metIdx = Equip.getEnhancedMaterialItems(equipChoosedIds)[0];
                    int materialnum = Depot.getAmount(metIdx);
                    // The materialnum != 0 test blocks enhancement even when the required amount
                    // is 0.
                    if (materialnum >= Equip.getEnhancedMaterialItems(equipChoosedIds)[1] && materialnum != 0) {
                        int strLevel = Equip.getEquipEnhancedNum(equipChoosedIds);
                        // Level 30 is the cap used throughout this class. At or above it no
                        // request is sent.
                        if (strLevel >= 30) {
                            UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2188, "di_强到最高", null));
                        } else if (sIdx == 1) {// 联网
                            reqGeneralEquipLevelup(equipChooseGeneIds, equipChoosedIds, 0);
                            UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1354, "di_联网普通强化", null));
                            setEquipStrLabelIdx(1);
                        } else {
                            // The first request goes out here and the counter is set to 20. Later
                            // rounds are sent by the delayed loop above, so one press gives up to
                            // 20 attempts. The command switches its icon and label to the stop
                            // state. Pressing it again while running stops the run.
                            if (continueStrongSizes <= 0) {// 未开始
                                reqGeneralEquipLevelup(equipChooseGeneIds, equipChoosedIds, 0);
                                continueStrongSizes = 20;
                                Command.resetShowRes(strongCmdName, 12611, 12611);//切换中止标志
                                Command.resetDec(strongCmdName, "中止强化");
                            } else { // 停止强化
                                stropContinueStrong();
                            }
                        }
                    } else {
                        UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(905, "di_提示道具不足", null), 0);
                        equipstatus = 5;
                    }
                } else if (sIdx == 2) {// 说明
                    CountryManager.initIllu(SentenceExtraction.getSentenceByTitle(1359, "di_说明强化", null));
                    equipstatus = 4;
                }
                else if (sIdx == 3) {//返回
                    return 0;
                }
            } else {
                // When the material button has focus, confirming opens the material chooser.
                choosedEquipStrTabStr();
            }
        }
        return -1;
    }

    /**
     * Skips drawing if the equipment is gone, matching the check in runEquipStronger.
     */
    public static void drawEquipStronger() {
        if (!isEquipExist(equipChoosedIds)) {
            return;
        }
        UIHandler.drawNewSecondUI((short) 8864);
        //画出操作列表
        CommandList.draw("equipstronger", equipStronger_mainidx == 1, false);
        drawEquipStrTabInfo();
        drawEquipStrTabStr();
    }

    public static int runEquipStrTabInfo() {
        return 1;
    }

    /**
     * Draws the upper half of SecondContPos: the icon, its optional effect sprite, then name,
     * effect and quality lines. The box height is (h - 10) / 2. For example, h = 210 gives 100.
     */
    public static void drawEquipStrTabInfo() {
        int spaceY = 5;

        UtilAPI.drawBox(5, SecondContPos[0], SecondContPos[1], SecondContPos[2], (SecondContPos[3] - spaceY * 2) / 2);
        int PicX = SecondContPos[0] + spaceY, PicY = SecondContPos[1] + spaceY;
        int PicID = UtilAPI.getAsynchronousIcon(Equip.getIcon(equipChoosedIds), 0);

        int picspritew = BaseRes.getResWidth(PicID, 0);
        int picspriteh = BaseRes.getResHeight(PicID, 0);
        BaseRes.drawPng(PicID, PicX, PicY, 0);
        // 装备特效
        int effectid = Equip.getIconEffect(equipChoosedIds);
        if (effectid >= 0) {
            // The sprite name carries the effect id, so each effect keeps its own sprite state
            // between frames.
            String effectname = new StringBuffer().append("equipEffect").append(effectid).toString();
            BaseRes.newSprite(effectname, effectid, -1, -1);
            BaseRes.playSprite(effectname, 0, -1);
            BaseRes.runSprite(effectname);
            BaseRes.moveSprite(effectname, PicX + picspritew / 2, PicY + picspriteh / 2);
            BaseRes.drawSprite(effectname, 0);
        }
        String name = Equip.getName(equipChoosedIds);
        int strLevel = Equip.getEquipEnhancedNum(equipChoosedIds);
        int neeLevel = Equip.getLevel(equipChoosedIds);
        String equipDec = Equip.getEffectDecById(equipChoosedIds);
        int strY = (PicY + picspriteh + spaceY);
        String qstring = Equip.getEquipQualityName(equipChoosedIds);
        int qnum = Equip.getEquipQuality(equipChoosedIds);
        // The string starts with one star and adds one per quality point, so quality 2 shows
        // "★★★".
        String qstar = "★";
        if (qnum > 0) {
            for (int q = 0; q < qnum; q++) {
                qstar = new StringBuffer().append(qstar).append("★").toString();
            }
        }
        int equipQuality = Equip.getEquipQuality(equipChoosedIds);
        // The quality is clamped into the QUALITYSTRS range, then reduced % 4 to index the
        // four-entry QCOLOR table.
        if (equipQuality < 0) {
            equipQuality = 0;
        }
        if (equipQuality >= Equip.QUALITYSTRS.length) {
            equipQuality = Equip.QUALITYSTRS.length - 1;
        }
        int[] QCOLOR = new int[]{0xd5d3d3, 0x23bee5, 0x24F009, 0xffff00};
        UtilAPI.drawString(new StringBuffer().append(name).append("+").append(strLevel).append("(")
                .append(neeLevel).append(SentenceExtraction.getSentenceByTitle(1586, "di_级", null)).append(")").toString(),
                PicX, strY, 0, QCOLOR[equipQuality % 4]);

        strY = strY + (BasePaint.getFontHeight() + spaceY);
        
        UtilAPI.drawString(equipDec, PicX, strY, 0, QCOLOR[equipQuality % 4]);

        strY = strY + (BasePaint.getFontHeight() + spaceY);
        String quacfatstr = new StringBuffer().append(SentenceExtraction.getSentenceByTitle(1813, "di_标题品质", null)).append(":").append(qstar).append("(").append(qstring).append(")").toString();
        UtilAPI.drawString(quacfatstr, PicX, strY, 0, QCOLOR[equipQuality % 4]);
    }

    /**
     * Handles input for the material button. A touch inside strongMetial gives it focus. Key 2
     * moves focus to the command list and returns 1, and runEquipStronger stores that as the new
     * focus. Key 65536 opens the material chooser. In every other case it returns -1, meaning
     * focus is unchanged.
     */
    public static int runEquipStrTabStr() {
        if (BaseInput.isPointerAction(1, strongMetial[0], strongMetial[1],
                strongMetial[2], strongMetial[3])) {
            UtilAPI.initButtonSelect(strongMetial[0], strongMetial[1], strongMetial[2], strongMetial[3]);
            equipStronger_mainidx = 0;
        } else {
            if (BaseInput.isSingleKeyPressed(2) && equipStronger_mainidx == 0) {
                BaseInput.clearState();
                equipStronger_mainidx = 1;
                return 1;
            }
            if (BaseInput.isSingleKeyPressed(65536)) {
                equipStronger_mainidx = 0;
                choosedEquipStrTabStr();
                BaseInput.clearState();
            }
        }
        return -1;
    }

    /**
     * Opens the prop chooser filtered to the enhancement material. equipstatus 3 marks that
     * chooser as the active sub-state.
     */
    public static void choosedEquipStrTabStr() {
        short[] mItemId = getMerialItem(Equip.getEnhancedMaterialItems(equipChoosedIds)[0]);
        FiefManager.initProp(mItemId, 4420);
        equipstatus = 3;
        FiefManager.PropItemType = 100;
        FiefManager.initChooseProp();
    }

    /**
     * Draws the lower half of SecondContPos. It starts at y + (h - 10) / 2 + 10, so together with
     * the upper box there is a 10-pixel gap.
     */
    public static void drawEquipStrTabStr() {
        int spaceY = 10;
        int inspaceY = 5;
        //重绘矩形框
        UtilAPI.drawBox(5, SecondContPos[0], SecondContPos[1] + (SecondContPos[3] - spaceY) / 2 + spaceY,
                SecondContPos[2], (SecondContPos[3] - spaceY) / 2);
        int stry = SecondContPos[1] + (SecondContPos[3] - spaceY) / 2 + spaceY + inspaceY, strx = SecondContPos[0] + inspaceY;
        UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1306, "di_强化材料", null), strx, stry, 0, 0x5fd6d6);
        //画强化材料

        short[] metialItem = Equip.getEnhancedMaterialItems(equipChoosedIds);
        String metialname = Item.getName(metialItem[0]);
        long metialnum = Depot.getAmount(metialItem[0]);
        // The material count turns 0x32c859 when there is enough and 0xe7ff6a when there is not.
        // That color is used only while the button has focus.
        int colorItem = metialnum >= metialItem[1] ? 0x32c859 : 0xe7ff6a;
        UtilAPI.drawButton(strongMetial[0], strongMetial[1], 11, strongMetial[2], "", equipStronger_mainidx == 0);
        UtilAPI.drawString(new StringBuffer().append(metialname).append(" ").append(metialnum).append("/").append(metialItem[1]).toString(),
                strongMetial[0] + 5, strongMetial[1] + (strongMetial[3] - FONT_H) / 2, 0, equipStronger_mainidx == 0 ? colorItem : 0x7ef8c3);
        // The success rate is stored in hundredths of a percent. For example, 7550 gives rate 75
        // and ex 50, shown as "75.50%", and 8000 is shown as "80%".
        int strSucRate = Equip.getEquipEnhancedSucRate(equipChoosedIds);
        int rate = strSucRate / 100;
        int ex = strSucRate % 100;
        String sExStr = new StringBuffer().append(rate).append(".").append(ex).append("%").toString();
        if (ex <= 0) {
            sExStr = new StringBuffer().append(rate).append("%").toString();
        }

        stry = stry + (BasePaint.getFontHeight() + inspaceY);
        UtilAPI.drawString(new StringBuffer().append(SentenceExtraction.getSentenceByTitle(1307, "di_强化效果", null))
                .append(Equip.getEnhancedTypeName(equipChoosedIds)).append("↑").append(Equip.getEnhancedPromoteValue(equipChoosedIds)).toString(),
                strx, stry, 0, 0xcccccc);

        stry = stry + (BasePaint.getFontHeight() + inspaceY);
        String descStr = new StringBuffer().append(SentenceExtraction.getSentenceByTitle(1308, "di_强化成功率", null))
                .append(sExStr).toString();
        // The guaranteed-success counter is drawn right after the rate text, so its x position
        // depends on that text's measured width.
        int traLen = BasePaint.getStringWidth(descStr);
        UtilAPI.drawString(descStr, strx, stry, 0, 0xcccccc);
        int curSafeLevel = Equip.getEquipEnhancedCurSafeTimes(equipChoosedIds);
        int allSafeLevel = Equip.getEquipEnhancedAllSafeTimes(equipChoosedIds);
        // 保底强化
        UtilAPI.drawString(
                new StringBuffer()
                .append("(")
                .append(SentenceExtraction.getSentenceByTitle(2781, "di_强化保底次数",
                null)).append(curSafeLevel).append("/")
                .append(allSafeLevel).append(")").toString(),
                strx + traLen, stry, 0, 0xcccccc);
        
        // The failure line appears only when the fail rate is above 0 and the level is at least
        // 10. From level 20 the same rate is labelled as a destruction rate instead of a
        // level-drop rate.
        if (Equip.getEquipEnhancedFailRate(equipChoosedIds, false) > 0 && Equip.getEquipEnhancedNum(equipChoosedIds) >= 10) {// 强化等级达到10后显示掉级率
            String failStr = SentenceExtraction.getSentenceByTitle(1309, "di_失败掉级率", null);
            if (Equip.getEquipEnhancedNum(equipChoosedIds) >= 20) {// 强化等级达到20后显示损毁率
                failStr = SentenceExtraction.getSentenceByTitle(1310, "di_失败损毁率", null);
            }
            stry = stry + (BasePaint.getFontHeight() + inspaceY);
            UtilAPI.drawString(new StringBuffer().append(failStr).append(Equip.getEquipEnhancedFailRate(equipChoosedIds, false)).append("%").toString(),
                    strx, stry, 0, 0xcccccc);
        }
        // 连续强化
        if (continueStrongSizes > 0) {
            stry = stry + (BasePaint.getFontHeight() + inspaceY);
            UtilAPI.drawBox(7, strx, stry, 150, 25);
            strx = strx + 10;
            // The attempt number is 21 - continueStrongSizes. Right after starting, the counter is
            // 20, which shows "1/20".
            String counter = SentenceExtraction.getSentenceByTitle(3134, "re_第N次强化", new String[][]{{"数量1", new StringBuffer().append(21 - continueStrongSizes).append("/20").toString()}});
            UtilAPI.drawString(counter, strx, stry + 2, 0, 0xffff00);
        }
    }

    /**
     * Resets continuous enhancement to idle (-1, no pending delay) and restores the command's
     * start icon and label.
     */
    private static void stropContinueStrong() {
        continueStrongSizes = -1;
        continueStrongDelayStartTime = 0;
        Command.resetShowRes(strongCmdName, 12610, 12610);
        Command.resetDec(strongCmdName, "强化20次");
    }

    // 技能
    static void initTabSkill() {
        SKILL_IDS = General.getSkill(General_IDs[generalIdx]);
		// isReqGeneSkill keeps a repeated init from sending the request again.
		if (SKILL_IDS == null && !isReqGeneSkill) {
            isReqGeneSkill = true;
			reqGeneralSkillInfo(General_IDs[generalIdx]);
			SKILL_IDS = new short[]{-1, -1, -1, -1, -1};
        }
        final String listName = "skilltab";
        ItemList.destroy(listName);
        if (ItemList.newItemList(listName, new short[]{
                    mainTabContentPos[0],
                    mainTabContentPos[1],
                    (short) (mainTabContentPos[2] - 5),
                    mainTabContentPos[3]
                }) == 0) {
            // The list always has five rows, and drawTabSkill reads SKILL_IDS[i] for each row, so
            // SKILL_IDS needs at least five entries.
            for (int i = 0; i < 5; i++) {
                ItemList.addItem(listName, 60);
            }
        }
    }

    /**
     * Handles input only while GeneralMain_Idx is 1. It returns 2 for key 2, 0 for key 1 and -1
     * otherwise, and clears the key state when it returns 2 or 0.
     */
    static int runTabSkill() {
        if (GeneralMain_Idx == 1) {
            if (BaseInput.isSingleKeyPressed(2)) {
                BaseInput.clearState();
                return 2;
            }
            if (BaseInput.isSingleKeyPressed(1)) {
                BaseInput.clearState();
                return 0;
            }
        }
        return -1;
    }

    static void choosedTabSkill() {
    }

    static void drawTabSkill() {
        String listName = "skilltab";
        int x = ItemList.getPosInfo(listName)[0];
        int y = ItemList.getPosInfo(listName)[1];
        int w = ItemList.getPosInfo(listName)[2];
        int h = ItemList.getPosInfo(listName)[3];

        // With no rows, an empty-list message is drawn instead of the list.
        if (ItemList.getItemNum(listName) <= 0) {
            UtilAPI.drawBox(5, x, y, w, h);
            UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null), x + 5, y + 10, 0x7ef8c3, 0, 0);
        } else {
            ItemList.drawScroll(listName, x + w, y, h);
            // Row height is the list's total content height divided evenly among the rows, minus a
            // 3-pixel gap.
            int itemH = ItemList.getPosInfo(listName)[5] / ItemList.getItemNum(listName) - 3;
            int scy = ItemList.getPosInfo(listName)[4];
            int clip[] = BasePaint.getClip();
            // Clipping keeps scrolled rows inside the list box. The previous clip is restored
            // after the loop.
            BasePaint.setClip(x, y - 3, w, h);

            for (int i = 0; i < ItemList.getItemNum(listName); i++) {
                int itemY = ItemList.getItemPos(listName, i);
                // Only rows that overlap the visible area after scrolling are drawn.
                if (itemY + itemH - scy > 0 && itemY - scy <= h) {
                    boolean isSel = false;
                    if (GeneralMain_Idx == 1 && ItemList.getSelectIdx(listName) == i) {
                        isSel = true;
                    }
                    UtilAPI.drawBox(5, x, y + itemY - scy, w, itemH);

                    int dy = y - scy + itemY;
                    int specialimgID = 2120;
                    int ImgW = BaseRes.getResWidth(specialimgID, 0);
                    int ImgH = BaseRes.getResHeight(specialimgID, 0);
                    // A negative id marks a locked slot. It gets the lock image and the unlock
                    // hint.
                    if (SKILL_IDS[i] < 0) {
                        BaseRes.drawPng(specialimgID, x + 5, dy + (itemH - ImgH) / 2, 0);
                        int nameh = (itemH - FONT_H * 2) / 3;
                        //画未解锁文字
                        UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(2177, "di_未解锁", null), x + ImgW + 10, dy + nameh, 0, 0xff0000);
                        UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1311, "di_学技解锁", null), x + ImgW + 10, dy + 2 * nameh + FONT_H, 0, UIHandler.SysFontColor[2]);
                    } else {
                        short skillName = SKILL_IDS[i];
                        specialimgID = 2126;
                        // The array is indexed by the skill level: 0 and 1 both show the basic
                        // label, 2 intermediate, 3 advanced and 4 nothing.
                        String skilllevel[] = new String[]{SentenceExtraction.getSentenceByTitle(1312, "di_初级", null), SentenceExtraction.getSentenceByTitle(1312, "di_初级", null), SentenceExtraction.getSentenceByTitle(1313, "di_中级", null), SentenceExtraction.getSentenceByTitle(1314, "di_高级", null), ""};
                        String skillstr = new StringBuffer().append(Skill.getName(skillName)).append("(").append(skilllevel[Skill.getLevel(skillName)]).append(")").toString();
                        BaseRes.drawPng(specialimgID, x + 5, dy + (itemH - ImgH) / 2, 0);
                        int nameh = (itemH - FONT_H * 2) / 3;
                        UtilAPI.drawString(skillstr, x + ImgW + 10, dy + nameh, 0, 0x7ef8c3);
                        UtilAPI.drawStringInLine(Skill.getEffectDec(skillName), x + 10 + ImgW, dy + 2 * nameh + FONT_H, (w - 15 - ImgW), 0x32c859);
                    }

                    if (isSel) {
                        UtilAPI.drawBox(3, x - 2, y + itemY - 3 - scy, w + 4, itemH + 6);
                    }
                }
            }
            BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
        }
    }



    /**
     * skillStatus 0 shows the no-skill-book tip, 2 shows the book list and 4 shows the learn flow.
     * Called again after a learn request, so the list is rebuilt from the depot.
     */
    public static void initSkill() {
        SKILLBOOK_IDS = Depot.getSelTypeItems(6);
        if (SKILLBOOK_IDS.length <= 0) {
            skillStatus = 0;
        }else{
            skillStatus = 2;
        }
        if (skillStatus == 0) {
            UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1337, "di_提示无技能书", null), 0);
        } else if (skillStatus == 2) {
            // The current selection must be read before initSkillList, because that call destroys
            // and recreates the "skillbook" list and its focus.
            int select = getSkillListItemIdx();
            initSkillList();
            setSkillListItemIdx(select);
        }
    }
    
    /**
     * Returns 0 when the page should close, otherwise -1. Either button on the empty tip closes
     * the page.
     */
    public static int runSkill() {
        if (skillStatus == 0) {
            int ret = UtilAPI.runComTip();
            if (ret == 0) {
                return 0;
            } else if (ret == 1) {
                return 0;
            }
        }else if (skillStatus == 2) {
            return runSkillList();
        } else if (skillStatus == 4) {
            int ret = runSkillLearn();
            // A non-negative result means a learn request was sent, so the depot is read again and
            // the list is rebuilt.
            if (ret >= 0) {
                initSkill();
            }
        }
        return -1;
    }

    public static void drawSkill() {
        if (skillStatus == 0) {
            UtilAPI.drawComTip();
        }else if (skillStatus == 2) {
            drawSkillList();
        }else if (skillStatus == 4) {
            drawSkillLearn();
        }
    }


    // 技能列表页面：

    public static int chooseSkillBookId;

    public static void initSkillList() {

        SKILLILLU = SentenceExtraction.getSentenceByTitle(1360,"di_说明技能书",null);
        String lK_DRAWSKILLLIST = "skillbook";
        String[] cK_DRAWSKILLLIST = { "skillbook_mall", "skillbook_return" };
        
        BOX_W = UtilAPI.ComSecondUI_W - 10;
        // The help box is the wrapped text height plus 10 px of padding.
        BOX1_H = UtilAPI.getStringInRectHeight(SKILLILLU, BOX_W - 10) + 10;
        // 指令
        CommandList.destroy(lK_DRAWSKILLLIST, true);
        Command.newCmd(cK_DRAWSKILLLIST[0], 1, 8009,8009, "商城", BW);
        Command.newCmd(cK_DRAWSKILLLIST[1], 1, 2547,2547, "返回", BW);
        // Buttons are placed only when the group was newly created (0). The left button sits 5 px
        // from the left edge and the right one 5 px from the right edge, BH above the panel
        // bottom.
        if(CommandList.newCmdGroup(lK_DRAWSKILLLIST)==0){
            int y = UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 5 - BH;
            CommandList.addGroupCmd(lK_DRAWSKILLLIST, cK_DRAWSKILLLIST[0], UtilAPI.ComSecondUI_X + 5, y);
            CommandList.addGroupCmd(lK_DRAWSKILLLIST,cK_DRAWSKILLLIST[1], UtilAPI.ComSecondUI_X + UtilAPI.ComSecondUI_W - 5 - BW, y);
        }
        
        ItemList.destroy(lK_DRAWSKILLLIST);
        // The list takes the content height left after 20 px of margins, the help box, a button
        // row and a 10 px gap.
        int h = UtilAPI.ComSecondUI_CONTENT_H - 20 - BOX1_H - BH - 10;
        if (ItemList.newItemList(lK_DRAWSKILLLIST, new short[] { 
                (short) (UtilAPI.ComSecondUI_X + 5),
                (short) (UtilAPI.ComSecondUI_CONTENT_Y + 10),
                (short) (UtilAPI.ComSecondUI_W - 15), 
                (short) h})==0) {
            // One row of FONT_H + 6 per skill book. With no books the list stays empty.
            if (SKILLBOOK_IDS != null) {
                for (int i = 0; i < SKILLBOOK_IDS.length; i++) {
                    ItemList.addItem(lK_DRAWSKILLLIST, FONT_H + 6);
                }
            }
        }

        // 0 gives focus to the book list; 1 gives focus to the command bar.
        skilllist_mainidx = 0;
    }
    
    public static int getSkillListItemIdx(){
        return ItemList.getSelectIdx("skillbook");
    }

    /**
     * Indexes of 0 or below leave the list's default focus. An index past the end is clamped to
     * the last row, since the list can shrink after a book is used up.
     */
    public static void setSkillListItemIdx(int itemIndex){
        String lK_DRAWSKILLLIST = "skillbook";
        if(itemIndex <= 0){
            return ;
        }
        if(ItemList.getItemNum(lK_DRAWSKILLLIST) <= itemIndex){
            ItemList.setFocus(lK_DRAWSKILLLIST, ItemList.getItemNum(lK_DRAWSKILLLIST) - 1);
        }else{
            ItemList.setFocus(lK_DRAWSKILLLIST, itemIndex);
        }
    }

    /**
     * Returns 0 after "return" is chosen and the list commands are destroyed, otherwise -1.
     * Confirming a book switches skillStatus to 4.
     */
    public static int runSkillList() {
        String lK_DRAWSKILLLIST = "skillbook";
        boolean keyconfirm = false;
        int ret = -1;
        int keyRet = UtilAPI.runButtonSelect();
        if (keyRet == 0) {
            // These two keys jump focus to the first or last command. The input state is cleared
            // so the same press does not also reach the list.
            if(BaseInput.isSingleKeyPressed(131072)){
                skilllist_mainidx = 1;
                UtilAPI.initButtonSelect();
                CommandList.setSelectIdx(lK_DRAWSKILLLIST ,0);
                BaseInput.clearState();
                return -1;
            }else if(BaseInput.isSingleKeyPressed(262144)){
                skilllist_mainidx = 1;
                UtilAPI.initButtonSelect();
                CommandList.setSelectIdx(lK_DRAWSKILLLIST ,CommandList.getCmdNum(lK_DRAWSKILLLIST) - 1);
                BaseInput.clearState();
                return -1;
            }else if(CommandList.getSelectIdx(lK_DRAWSKILLLIST) == 0 && (BaseInput.isSingleKeyPressed(1) || BaseInput.isSteadyKeyPressed(1))){
                if(skilllist_mainidx == 1){
                    skilllist_mainidx = 0;
                    BaseInput.clearState();
                    return -1;
                }
            }
            String cmd = CommandList.run(lK_DRAWSKILLLIST,3);
            // A result ending in "2" means a command was confirmed. Ending in "1" means focus was
            // taken by the command bar.
            if (cmd.endsWith("2")) {
                keyconfirm = true;
                BaseInput.clearState();
            } else if (cmd.endsWith("1")) {
                skilllist_mainidx = 1;
                return -1;
            }
            // The list handles input only in mode 3 while it has focus; otherwise it runs in mode
            // 2.
            int itemRet = ItemList.runItemList(lK_DRAWSKILLLIST, skilllist_mainidx == 0 ? 3 : 2);
            //处理没有技能书时左右不能键切换到指令栏,有技能书时允许左右键切换到指令栏：
            if(ItemList.getItemNum(lK_DRAWSKILLLIST) > 0 || skilllist_mainidx != 0){
                // A return value equal to the item count means the cursor moved past the last row,
                // so focus goes to the commands.
                if (itemRet == ItemList.getItemNum(lK_DRAWSKILLLIST) && skilllist_mainidx == 0) {
                    skilllist_mainidx = 1;
                    BaseInput.clearState();
                } else if (itemRet <= -100) {
                    skilllist_mainidx = 0;
                } else if (itemRet >= 10000) {
                    skilllist_mainidx = 0;
                    keyconfirm = true;
                }
            }
        }
        if (keyRet == 2 || keyconfirm) {
            if (skilllist_mainidx == 0) {
                skillStatus = 4;
                // The selected row index is the index into SKILLBOOK_IDS, because rows were added
                // one per book in the same order.
                initSkillLearn(SKILLBOOK_IDS[ItemList.getSelectIdx(lK_DRAWSKILLLIST)], General_IDs[generalIdx]);
            } else if (skilllist_mainidx == 1) {
                byte curCmdIdx = CommandList.getSelectIdx(lK_DRAWSKILLLIST);
                if (curCmdIdx == 0) {
                    // 商城：提示未开放
                    UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(68, "di_提示未开放", null));
                } else if (curCmdIdx == 1) {
                    SKILLILLU = null;
                    CommandList.destroy(lK_DRAWSKILLLIST, true);
                    ret = 0;
                }
            }
        }
        return ret;
    }

    public static void drawSkillList() {
        String lK_DRAWSKILLLIST = "skillbook";
        // 背景：
        UIHandler.drawComSecondUI(SentenceExtraction.getSentenceByTitle(1355,"di_联网学习技能",null));

        // 指令：
        CommandList.draw(lK_DRAWSKILLLIST, skilllist_mainidx == 1,true);
      
        // 列表
        int x = ItemList.getPosInfo(lK_DRAWSKILLLIST)[0];
        int y = ItemList.getPosInfo(lK_DRAWSKILLLIST)[1];
        int w = ItemList.getPosInfo(lK_DRAWSKILLLIST)[2];
        int h = ItemList.getPosInfo(lK_DRAWSKILLLIST)[3];
        int[] clip;
        // With no books, only the box and a single message are drawn. The message depends on
        // isReqBook.
        if(ItemList.getItemNum(lK_DRAWSKILLLIST) <= 0){
            UtilAPI.drawBox(5, x, y - 5,BOX_W,h+10);
            if(isReqBook){
                UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(1315,"di_技能书",null),x + 5, y + 5 + 5, 0x7EF8C3, 0, 0);
            }else{
                UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(1316,"di_没有技能",null),x + 5, y + 5 + 5, 0x7EF8C3, 0, 0);
            }
        }else{
            // "box" 样式边框 + 背景：
            UtilAPI.drawBox(5, x, y - 5,BOX_W,h+10);
            //-----------------技能书列表：
            ItemList.drawScroll(lK_DRAWSKILLLIST, x + w, y, h);
            // Safe to divide here because this branch runs only when the item count is above 0.
            // Row height is the total height (info [5]) divided by the count, minus 3. For
            // example, 5 rows over 130 px gives 23.
            int ih = ItemList.getPosInfo(lK_DRAWSKILLLIST)[5] / ItemList.getItemNum(lK_DRAWSKILLLIST) - 3;
            // Scroll offset of the list. It is subtracted from each row's position to get its
            // screen y.
            int dy = ItemList.getPosInfo(lK_DRAWSKILLLIST)[4];
            // The clip is saved so it can be restored after the list. Rows are clipped to the list
            // area so partly scrolled rows are cut off.
            clip = BasePaint.getClip();
            BasePaint.setClip(x, y - 3, w, h);
            for (int m = 0; m < ItemList.getItemNum(lK_DRAWSKILLLIST); m++) {
                int iy = ItemList.getItemPos(lK_DRAWSKILLLIST, m);
                // Only rows that overlap the visible band 0..h are drawn.
                if (iy + ih - dy > 0 && iy - dy <= h) {
                    boolean isfocus = ItemList.getSelectIdx(lK_DRAWSKILLLIST) == m && skilllist_mainidx == 0;
                    int itemY = y - dy + iy;
                    UtilAPI.drawButton(
                        x + 5,
                        itemY + ih,
                        10,
                        w - 10,"",false);

                    // 技能书图标
                    int iconId = 2127;
                    int iconW = BaseRes.getResWidth(iconId, 0);
                    BaseRes.drawPng(iconId, x + 5, itemY + (ih - BaseRes.getResHeight(iconId, 0)) / 2, 0);
                    UtilAPI.drawString(Item.getName(SKILLBOOK_IDS[m])
                        + " x " + Depot.getAmount(SKILLBOOK_IDS[m]), 
                        x + 10 + iconW, 
                        itemY + 3,
                        0, 
                        0x7EF8C3);
                    if (isfocus) {
                        UtilAPI.drawBox(3,x - 2, y + iy - 3 - dy,w + 4, ih + 6);
                    }
                }
            }
            // Restores the caller's clip. Without this, later drawing such as the help box would
            // be cut to the list area.
            BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
        }

        // The help box starts just below the list box, which was drawn from y - 5 with a height of
        // h + 10.
        int y1 = y + (h + 10);
        UtilAPI.drawBox(5, x, y1,BOX_W,BOX1_H);
        BasePaint.drawStringRect(SKILLILLU, x + 5, y1 + 5, x + 5, y1, BOX_W - 10, BOX1_H);
    }


    // 修炼技能页面：
    public static boolean isLearnSure;

    public static void initSkillLearn(int skillbookid, long geneid) {
        isLearnSure = false;
        chooseLearnGene = geneid;
        initSkillCheck(skillbookid);
    }

    /**
     * Returns 1 once the learn request is sent, otherwise -1. Cancelling the confirm tip goes back
     * to the detail page.
     */
    public static int runSkillLearn() {
        if (!isLearnSure) {
            return runSkillCheck();
        } else {
            int ret = UtilAPI.runComTip();
            if (ret == 0) {
                GeneralManage.reqGeneralSkillCtrl(0, chooseLearnGene, chooseSkillBookId);
                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1355,"di_联网学习技能",null));
                return 1;
            } else if (ret == 1) {
                isLearnSure = false;
            }
        }
        return -1;
    }

    public static void drawSkillLearn() {
        if (!isLearnSure) {
            drawSkillCheck();
        } else {
            UtilAPI.drawComTip();
        }
    }


    // 修炼技能确认页面：

    public static void initSkillCheck( int skillbookid) {
        chooseSkillBookId = skillbookid;
        chooseSkillId = Item.getSkill(chooseSkillBookId);
        String lK_DRAWSKILLCHECK = "skillcheck";
        String[] cK_DRAWSKILLCHECK = { "skillcheck_learn", "skillcheck_return" };
        BOX_W = UtilAPI.ComSecondUI_W - 10;
        // The detail box fills the content area apart from the button row and 15 px of margins.
        BOX1_H = UtilAPI.ComSecondUI_CONTENT_H - 15 - BH;
        CommandList.destroy(lK_DRAWSKILLCHECK, true);
        // 指令
        Command.newCmd(cK_DRAWSKILLCHECK[0],
                1,
                -1,
                -1,
                SentenceExtraction.getSentenceByTitle(1364,"di_按钮学习",null),
                BW
        );
        Command.newCmd(cK_DRAWSKILLCHECK[1], 1, 2547,2547, "返回", BW);
        if(CommandList.newCmdGroup(lK_DRAWSKILLCHECK)==0){
            int y = UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 5 - BH;
            CommandList.addGroupCmd(lK_DRAWSKILLCHECK, cK_DRAWSKILLCHECK[0], UtilAPI.ComSecondUI_X + 5, y);
            CommandList.addGroupCmd(lK_DRAWSKILLCHECK,cK_DRAWSKILLCHECK[1], UtilAPI.ComSecondUI_X + UtilAPI.ComSecondUI_W - 5 - BW, y);
        }
    }

    /**
     * Returns 0 when "return" is chosen. Choosing "learn" only opens the confirm tip; the request
     * is sent from runSkillLearn.
     */
    public static int runSkillCheck() {
        String lK_DRAWSKILLCHECK = "skillcheck";
        int ret = -1;
        if(BaseInput.isSingleKeyPressed(131072)){
            UtilAPI.initButtonSelect();
            CommandList.setSelectIdx(lK_DRAWSKILLCHECK ,0);
            BaseInput.clearState();
            return -1;
        }else if(BaseInput.isSingleKeyPressed(262144)){
            UtilAPI.initButtonSelect();
            CommandList.setSelectIdx(lK_DRAWSKILLCHECK ,CommandList.getCmdNum(lK_DRAWSKILLCHECK) - 1);
            BaseInput.clearState();
            return -1;
        }
        String cmd = CommandList.run(lK_DRAWSKILLCHECK,3);
        if (cmd.endsWith("2")) {
            byte idx = CommandList.getSelectIdx(lK_DRAWSKILLCHECK);
            if (idx == 0) {
                // 学习确认
                isLearnSure = true;
                UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1338,"re_提示用技能书", new String[][] { { "技能名", Item.getName(chooseSkillBookId) } }),
                        0);
            } else if (idx == 1) {
                CommandList.destroy(lK_DRAWSKILLCHECK, true);
                ret = 0;
            }
        }
        return ret;
    }

    public static void drawSkillCheck() {
        UIHandler.drawComSecondUI((short)2545);
        CommandList.draw("skillcheck", true,true);
        // 具体 技能：
        int x = UtilAPI.ComSecondUI_X + 5;
        int y = UtilAPI.ComSecondUI_CONTENT_Y + 5;
        UtilAPI.drawBox(5, x, y,BOX_W,BOX1_H);
        int iconId = 2126;
        int starH = BaseRes.getResHeight(iconId, 0);
        int starW = BaseRes.getResWidth(iconId, 0);
        BaseRes.drawPng(iconId, x + 5, y + 5, 0);
        UtilAPI.drawString(Item.getName(chooseSkillBookId), x + 10 + starW, y + 5, 0, 0x7EF8C3);
        BasePaint.setColor(0x5FD6D6);
        int topy = BasePaint.drawStringRect(
            Item.getDec(chooseSkillBookId), 
            x + 10 + starW, 
            y + 5 + FONT_H,
            x + 10 + starW,
            y + 5 + FONT_H,
            BOX_W - starW - 15 ,
            BOX1_H
            ); 
        int mainY;
        // The effect section starts below whichever ends lower: the wrapped description or the
        // icon. For example, a 20 px icon at y + 5 ends at y + 25, so mainY becomes y + 30 unless
        // the text runs past that.
        if(y + 5 +starH < topy){
            mainY = topy;
        }else{
            mainY = y + 10 + starH;
        }
        UtilAPI.drawButton(x, mainY,10,BOX_W - 10,"",false);
        mainY += 3;
        UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1317,"di_技能效果",null), x, mainY, 0, 0x32C859);
        mainY += FONT_H;
        BasePaint.setColor(0x5FD6D6);
        BasePaint.drawStringRect(
            Skill.getEffectDec(chooseSkillId),
            x + 5,
            mainY,
            x + 5,
            mainY,
            BOX_W - 10,
            BOX1_H- (topy-(UtilAPI.ComSecondUI_CONTENT_Y + 5))
        );
    }

    static void initGenralDraw(){}


	
    /**
     * State machine for the famous-general screens, driven by GenralDrawStatus. It returns -1
     * while the flow stays here; any other value is handed to the caller, which leaves the screen.
     */
    static int runGenralDraw() {
    	if(GenralDrawStatus==24) {
    		int tag = runFamousGeneral();	
    		// Tag 4 from the main page is reported as 0 to the caller rather than passed through.
    		if(tag==4) return 0;
    		else 
			if(tag==1) {							// 名将查询
				// The query uses the text held in CheckInput[0], which backs the "bInput2" input
				// command. The status stays 24 while the connection tip is shown.
				reqFamousSearch(CheckInput[0]);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1356, "di_联网查询中", null));
			}
			else 
			if(tag==2) {							// 名将列表
				GenralDrawStatus = 44;
				initFamousGenralList();
			}
			else
			if(tag==3) {							// 玩家名将库
				// The owned-general list is fetched from the server only when isNeedReqUpdate says
				// so. Otherwise the cached ownFamousNames is shown at once in status 42.
				isNeedReq = isNeedReqUpdate();
				if(isNeedReq) {
					reqOwnFamousLst();
				}
				else {
					GenralDrawStatus = 42;
					initGenralDrawList();
				}
			}
			else return tag;
		}
    	else
		if(GenralDrawStatus==26) {			    // 查询结果
			// While the result panel returns non-zero, that value goes to the caller. Only 0
			// closes it back to the search page.
			int tag = RoleManager.runComPanel();
			if(tag!=0) return tag;
			GenralDrawStatus = 24;
		}
    	else
		if(GenralDrawStatus==28) {
			int tag = runCheckSuccess();
			if(tag==1) {									//名将查询		
				// Famous_Guanhuan selects the currency. At 0 the cost Famous_ShowDetailNeedGold is
				// paid in gold; above 0 the same field is compared with Role.getFigCredit()
				// instead.
				if(Famous_Guanhuan==0 && Player.getGold()<Famous_ShowDetailNeedGold) {			// 钱不够
					UIHandler.isDrawAlph = true;
					GenralDrawStatus = 38;
					RoleManager.initComPanel(SentenceExtraction.getSentenceByTitle(1318, "re_画册黄金", new String[][] {
						{"名将", Famous_Name},
						{"数量", Famous_ShowDetatilNeedItemNum + ""}
					}), (short)2557, null, null, (short)918, false);
				}
				else 
				if(Famous_Guanhuan>0 && Role.getFigCredit()<Famous_ShowDetailNeedGold) {	// 战功不够
					UIHandler.isDrawAlph = true;
					GenralDrawStatus = 38;
					RoleManager.initComPanel(SentenceExtraction.getSentenceByTitle(3072, "re_交换史诗名将画册战功不足", new String[][] {
						{"名将", Famous_Name},
						{"数量", Famous_ShowDetailNeedGold + ""}
					}), (short)0, null, null, (short)918, false);
				}
				else { // 正常提示
					UIHandler.isDrawAlph = true;
					String strInfo = "";
					if(Famous_SelfHave) {
						GenralDrawStatus = 40;
						strInfo = SentenceExtraction.getSentenceByTitle(1319, "re_已有画册", new String[][] {
							{"名将", Famous_Name}
						});
						int iconId = 2560;
						int buttonId = 896;
						if(Famous_Guanhuan>0) {
							strInfo = SentenceExtraction.getSentenceByTitle(3071, "re_已有画册_史诗名将", new String[][] {
								{"名将", Famous_Name}
							});
							iconId = 2570;
							buttonId = 320;
						}
						RoleManager.initComPanel(strInfo, (short)iconId, null, null, (short)buttonId, false);
					}
					else { // 没有画册的提示
						GenralDrawStatus = 45;
						strInfo = SentenceExtraction.getSentenceByTitle(1320, "re_确定黄金画册", new String[][] {
							{"数量", Famous_ShowDetailNeedGold + ""},
							{"数量1", Famous_Name},
						});
						int buttonId = 2570;
						if(Famous_Guanhuan>0) {
							strInfo = SentenceExtraction.getSentenceByTitle(3069, "re_史诗名将战功交换确认", new String[][] {
								{"数量", Famous_ShowDetailNeedGold + ""},
								{"名将", Famous_Name}
							});
							buttonId = 320;
						}
						RoleManager.initComPanel(strInfo, (short)2570, null, null, (short)buttonId, false);
					}
				}
			}
			else
			if(tag==2) {
				UIHandler.isDrawAlph = true;
				GenralDrawStatus = 30;
				RoleManager.initComPanel(GeneralManDrenation, (short)0, null, null, (short)8900, false);
			}
			else 
			if(tag==3) {
				GenralDrawStatus = 24;
			}
			else 
			if(tag==0) {
				// Item shortage is checked before ownership, so a player without enough items
				// always sees the shortage panel, even for a general already owned.
				if(Famous_ShowDetatilNeedItemNum>Depot.getAmount(Famous_ShowDetailNeedItem)) {
					UIHandler.isDrawAlph = true;
					GenralDrawStatus = 32;
					String strInfo = SentenceExtraction.getSentenceByTitle(1321, "re_交换画册", new String[][] {
						{"名将", Famous_Name},
						{"数量", Famous_ShowDetatilNeedItemNum + ""}
					});
					int iconId = 3135;
					int buttonId = 8896;
					if(Famous_Guanhuan>0) {
						strInfo = SentenceExtraction.getSentenceByTitle(3073, "re_交换史诗名将画册道具不足", new String[][] {
							{"名将", Famous_Name},
							{"数量", Famous_ShowDetatilNeedItemNum + ""},
							{"道具", Item.getName(Famous_ShowDetailNeedItem)},
						});
						iconId = 0;
					}
					RoleManager.initComPanel(strInfo, (short)iconId, null, null, (short)buttonId, false);
				}
				else {
					UIHandler.isDrawAlph = true;
					if(Famous_SelfHave) {
						GenralDrawStatus = 34;
						String strInfo = SentenceExtraction.getSentenceByTitle(1319, "re_已有画册", new String[][] {
							{"名将", Famous_Name}
						});
						int iconId = 2570;
						int buttonId = 320;		
						if(Famous_Guanhuan>0) {
							strInfo = SentenceExtraction.getSentenceByTitle(3071, "re_已有画册_史诗名将", new String[][] {
								{"名将", Famous_Name}
							});
						}
						RoleManager.initComPanel(strInfo, (short)iconId, null, null, (short)buttonId, false);
					}
					else {
						GenralDrawStatus = 47;
						String strInfo = SentenceExtraction.getSentenceByTitle(1322, "re_确定交换画册", new String[][] {
							{"数量", Famous_ShowDetatilNeedItemNum + ""},
							{"名将", Famous_Name},
						});
						int buttonId = 320;
						if(Famous_Guanhuan>0) {
							strInfo = SentenceExtraction.getSentenceByTitle(3068, "re_史诗名将道具交换确认", new String[][] {
								{"数量", Famous_ShowDetatilNeedItemNum + ""},
								{"道具", Item.getName(Famous_ShowDetailNeedItem)},
								{"名将", Famous_Name},
							});
						}
						RoleManager.initComPanel(strInfo, (short)2570, null, null, (short)buttonId, false);
					}
				}
				
			}				
		}
		else 
		if(GenralDrawStatus==30) {
			int tag = RoleManager.runComPanel();
			// Any non-zero tag keeps the help panel open and the flow running. Only 0 returns to
			// the check page.
			if(tag!=0) return -1;
			GenralDrawStatus = 28;
		}
		else
		if(GenralDrawStatus==32) {			// 道具不足
			int tag = RoleManager.runComPanel();
			if(tag==0) {
				GenralDrawStatus = 28;
			}
			else
			if(tag==1) {
				GenralDrawStatus = 30;
				RoleManager.initComPanel(GeneralManDrenation, (short)0, null, null, (short)8900, false);
			}
			else return tag;
		}
		else
		if(GenralDrawStatus==34) {			// 已有画册
			int tag = RoleManager.runComPanel();
			if(tag==1) {
				GenralDrawStatus = 47;
				String strInfo = SentenceExtraction.getSentenceByTitle(1322, "re_确定交换画册", new String[][] {
					{"数量", Famous_ShowDetatilNeedItemNum + ""},
					{"名将", Famous_Name},
				});
				int iconId = 2570;
				int buttonId = 320;
				if(Famous_Guanhuan>0) {
					strInfo = SentenceExtraction.getSentenceByTitle(3068, "re_史诗名将道具交换确认", new String[][] {
						{"数量", Famous_ShowDetatilNeedItemNum + ""},
						{"道具", Item.getName(Famous_ShowDetailNeedItem)},
						{"名将", Famous_Name},
					});
				}
				RoleManager.initComPanel(strInfo, (short)iconId, null, null, (short)buttonId, false);
			}
			else
			if(tag==0) {
				GenralDrawStatus = 28;
			}
			else return tag;
		}
		else
		if(GenralDrawStatus==38) {			//画册黄金支付
			int tag = RoleManager.runComPanel();
			if(tag==0) {
				GenralDrawStatus = 28;
			}
			else
			if(tag==1) {
				// Choosing to top up opens the recharge flow. Status 50 brings the player back to
				// page 28 when it ends, so the cost check runs again.
				GenralDrawStatus = 50;
				Recharge.init();
			}
			else return tag;
		}
		else
		if(GenralDrawStatus==40) {			//已有画册
			int tag = RoleManager.runComPanel();
			if(tag==0) {
				GenralDrawStatus = 28;
			}
			else
			if(tag==1) {
				GenralDrawStatus = 45;
				String strInfo = SentenceExtraction.getSentenceByTitle(1320, "re_确定黄金画册", new String[][] {
					{"数量", Famous_ShowDetailNeedGold + ""},
					{"数量1", Famous_Name},
				});
				int buttonId = 8899;
				if(Famous_Guanhuan>0) {
					strInfo = SentenceExtraction.getSentenceByTitle(3069, "re_史诗名将战功交换确认", new String[][] {
						{"数量", Famous_ShowDetailNeedGold + ""},
						{"名将", Famous_Name},
					});
					buttonId = 320;
				}
				RoleManager.initComPanel(strInfo, (short)2570, null, null, (short)buttonId, false);
			}
			else return tag;
		}
		else 
		if(GenralDrawStatus==42) {			// 玩家名将列表
			int tag = runGenralDrawList();
			if(tag==1) {
				initFamousGeneral();
			}
			else
			if(tag==0) {
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
				// GenralDraw_Sel indexes ownFamousNames and must lie inside the list filled by the
				// last list request.
				reqFamousDetail(0, ownFamousNames[GenralDraw_Sel]);
			}
			else return tag;
		}
		else
		if(GenralDrawStatus==43) {
			int tag = runFamousGenral();
			if(tag==0) GenralDrawStatus = 42;
			else return tag;
		}
		else
		if(GenralDrawStatus==44) {			// 名将列表
			int tag = runFamousGenralList();
			if(tag==0) GenralDrawStatus = 24;
			else 
			if(tag==1) {}
			else
			if(tag==2) {}
			else 
			if(tag==3) {}
			else 
			if(tag==4) {}
			else return tag;
		}
		else
		if(GenralDrawStatus==45) {			//名将画册，支付黄金	
			// Only tags 0 and 1 are acted on here. Other tags are dropped and -1 is returned, so
			// the panel stays.
			int tag = RoleManager.runComPanel();
			if(tag==1) {
				// The pay type is set before the buy request so the reply is matched to gold (1)
				// rather than items (0). The status stays 45 while the request is pending.
				setPayType(1);					// 1 金币
				reqFamousBuy(Famous_Name, 1);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1358, "di_联网购买中", null));
			}
			else
			if(tag==0) {
				GenralDrawStatus = 28;
			}
		}
		else
		if(GenralDrawStatus==46) {
			int tag = RoleManager.runComPanel();
			if(tag==0) {
				GenralDrawStatus = 28;
			}
			else 
			if(tag==1) {
				// Same refresh rule as the owned-list button on the main page: request only when
				// an update is needed.
				isNeedReq = isNeedReqUpdate();
				if(isNeedReq) {
					reqOwnFamousLst();
				}
				else {
					GenralDrawStatus = 42;
					initGenralDrawList();
				}
			}
		}
		else 
		if(GenralDrawStatus==47) {			// 交换画册确认
			int tag = RoleManager.runComPanel();
			if(tag==1) {
				// Pay type 0 marks the purchase as paid with the exchange item. It must be set
				// before reqFamousBuy, as in status 45.
				setPayType(0);					// 0 勇士令
				reqFamousBuy(Famous_Name, 0);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1357, "di_联网交换中", null));
			}
			else
			if(tag==0) {
				GenralDrawStatus = 28;
			}
		}
		else 
		if(GenralDrawStatus==48) {			// 交换画册结束
			int tag = RoleManager.runComPanel();
			if(tag==0) {
				GenralDrawStatus = 28;
			}
			else 
			if(tag==1) {
				isNeedReq = isNeedReqUpdate();
				if(isNeedReq) {
					reqOwnFamousLst();
				}
				else {
					GenralDrawStatus = 42;
					initGenralDrawList();
				}
			}
		}
		else 
		if(GenralDrawStatus==50) {
			int tag = Recharge.run();
			if(tag!=0) return tag;
			// A non-zero tag from Recharge goes to the caller. On 0 the flow returns to the check
			// page with current funds.
			GenralDrawStatus = 28;
		}
		return -1;
	}

	/**
	 * Each status handled in runGenralDraw needs a branch here. A status without one draws nothing
	 * for that frame.
	 */
	static void drawGenralDraw() {
		if(GenralDrawStatus==24) drawFamousGeneral();
		else 
		if(GenralDrawStatus==26) RoleManager.drawComPanel();
		else
		if(GenralDrawStatus==28) drawCheckSuccess();
		else 
		if(GenralDrawStatus==30) RoleManager.drawComPanel();
		else
		if(GenralDrawStatus==32) RoleManager.drawComPanel();
		else
		if(GenralDrawStatus==34) RoleManager.drawComPanel();
		else
		if(GenralDrawStatus==38) RoleManager.drawComPanel();
		else
		if(GenralDrawStatus==40) RoleManager.drawComPanel();
		else 
		if(GenralDrawStatus==42) drawGenralDrawList();
		else	
		if(GenralDrawStatus==43) drawFamousGenral();
		else 
		if(GenralDrawStatus==44) drawFamousGenralList();
		else
		if(GenralDrawStatus==45) RoleManager.drawComPanel();
		else
		if(GenralDrawStatus==46) RoleManager.drawComPanel();
		else
		if(GenralDrawStatus==47) RoleManager.drawComPanel();
		else
		if(GenralDrawStatus==48) RoleManager.drawComPanel();
		else
		if(GenralDrawStatus==50) Recharge.draw();
	}

	/**
	 * Builds the main search page and resets the flow to status 24.
	 */
	public static void initFamousGeneral() {
		FamousGeneralInfo = SentenceExtraction.getSentenceByTitle(1362, "re_说明包打听", new String[][] {
			{"君主名", Role.getName()}
		});
		GenralDrawStatus = 24;
		// The old list group and info panel are destroyed first, so re-entering from status 42
		// does not leave two groups under the same name.
		CommandList.destroy(GeralDrawList, false);
		InfoPanel.destroy(GeralDrawList);		
		int btnWidth0 = UtilAPI.getButtonWidth(41);
		int btnWidth1 = UtilAPI.getButtonWidth(40);
		int btnX0 = UIHandler.NewSUIMainBakPos[2] - 15 - UtilAPI.getButtonWidth(8);
		int btnY0 = UtilAPI.getButtonHeight(11);
		int infopanelHeight = UIHandler.NewSUIMainBakPos[5] - 5 - UtilAPI.getButtonHeight(8) - 40;
		short infopanelDraw[] = {
			(short)(UIHandler.NewSUIMainBakPos[0] + 5), 
			(short)(UIHandler.NewSUIMainBakPos[4] + 5), 
			(short)(UIHandler.NewSUIMainBakPos[2] - 30), 
			(short)(infopanelHeight)
		};
		InfoPanel.newInfoPanel(Infopanel_GenralListDraw, infopanelDraw);
		{
			// The panel is resized to the wrapped text height so longer text scrolls. Its width
			// stays the background width minus 30.
			int ph = UtilAPI.getStringInRectHeight(FamousGeneralInfo, infopanelDraw[2]);
			InfoPanel.setSize(Infopanel_GenralListDraw, infopanelDraw[2], ph);
		}

		CommandList.newCmdGroup(GeralDrawList);
		Command.newCmd(CheckCmdName[0], btnX0, btnY0);// 输入框
		// The input box is centred vertically on the confirm button's row. It is offset by half
		// the height difference between button styles 8 and 11.
		CommandList.addGroupCmd(GeralDrawList, CheckCmdName[0], 
			UIHandler.NewSUIMainBakPos[0] + 5, 
			UIHandler.NewSUIMainBakPos[4] + UIHandler.NewSUIMainBakPos[5] - 20 - UtilAPI.getButtonHeight(8) + (UtilAPI.getButtonHeight(8) - UtilAPI.getButtonHeight(11)) / 2
		);

		Command.newCmd("cmd", 8, resIds_buttons[0], resIds_buttons[0], null, UtilAPI.getButtonWidth(8));
		// The confirm button is right-aligned 5 px inside the background, on the same row as the
		// input box.
		CommandList.addGroupCmd(GeralDrawList, "cmd", UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - 5 - UtilAPI.getButtonWidth(8), UIHandler.NewSUIMainBakPos[4] + UIHandler.NewSUIMainBakPos[5] - 20 - UtilAPI.getButtonHeight(8));

		Command.newCmd("cmd1", 41, resIds_buttons[1], resIds_buttons[1], null, btnWidth0);
		CommandList.addGroupCmd(GeralDrawList, "cmd1", UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);

        Command.newCmd("cmd2", 41, resIds_buttons[2], resIds_buttons[2], null, btnWidth0);
        // Centred button. For example, a background width of 400 and a button width of 80 give an
        // x offset of (400-80)/2 = 160.
        CommandList.addGroupCmd(GeralDrawList, "cmd2", UIHandler.NewSUIMainBakPos[0] + (UIHandler.NewSUIMainBakPos[2]-btnWidth0)/2, UIHandler.NewBtnY);

        Command.newCmd("cmd3", 40, resIds_buttons[3], resIds_buttons[3], null, btnWidth1);
        // Right-aligned so the button's right edge meets the background's right edge.
        CommandList.addGroupCmd(GeralDrawList, "cmd3", UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - btnWidth1, UIHandler.NewBtnY);

		// Both selection indexes restart at 1 each time the page is built.
		FamousGeneralIdx = 1;
		mainidx = 1;
	}
	

// 名将界面管理类

	public static int runFamousGeneral()
	{
		if (UIHandler.runNewSUIReturn() == 0)
		{
			return 4;
		}

		// A non-empty text from the input box replaces the stored query; an empty text keeps the
		// previous one.
		String lastStr = BaseInput.getText(CheckCmdName[0]);
		if (!lastStr.equals(""))
		{
			CheckInput[0] = lastStr;
		}
		// On platform 4 the input field is shown inline every frame instead of opening as a dialog
		// on confirm.
		if (BaseExt.getCurPatForm() == 4)
		{
			CheckInput[0] = BaseInput.getText(CheckCmdName[0], CheckInput[0]);
			BaseInput.showText(
					1,
					CheckCmdName[0],
					SentenceExtraction.getSentenceByTitle(710, "di_将领",
							null), CheckInput[0], 0,
					3,
					16, 0, false);
		}

		// mainidx picks which of the info panel and the command list receives input mode 3; the
		// other gets 2.
		int idx = InfoPanel.run(Infopanel_GenralListDraw, mainidx == 0 ? 3 : 2);
		FamousGeneralIdx = CommandList.getSelectIdx(GeralDrawList);
		if (idx == 2)
		{
			mainidx = 1;
		}
		// Once the info panel's scroll position reaches its limit, input passes to the command
		// list.
		if (InfoPanel.getPosInfo(Infopanel_GenralListDraw)[3] >= InfoPanel
				.getPosInfo(Infopanel_GenralListDraw)[7])
		{
			mainidx = 1;
		}
		// Pressing key 1 while the first command is selected hands input back to the info panel.
		if (FamousGeneralIdx == 0
				&& (BaseInput.isSingleKeyPressed(1) || BaseInput
						.isSteadyKeyPressed(1)))
		{
			mainidx = 0;
			BaseInput.clearState();
		}
		String s = CommandList.run(GeralDrawList, mainidx == 1 ? 3 : 2);
		// A command result ending in "2" means it was confirmed; commands 1 to 4 return their own
		// index to the caller.
		if (s.endsWith("2"))
		{
			// 得到输入的查看将领
			if (FamousGeneralIdx == 0)
			{
				// 非该平台时弹出输入框
				if (BaseExt.getCurPatForm() != 4)
				{
					BaseInput.showText(
							CheckCmdName[0],
							SentenceExtraction.getSentenceByTitle(710,
									"di_将领", null), CheckInput[0], 0,
							3,
							16, 0, false);
				}
			}
			else if (FamousGeneralIdx == 1)
				return 1;
			else if (FamousGeneralIdx == 2)
				return 2;
			else if (FamousGeneralIdx == 3)
				return 3;
			else if (FamousGeneralIdx == 4)
				return 4;
			BaseInput.clearState();
		}

		if (BaseInput.isSingleKeyPressed(262144))
		{
			return 4;
		}
		if (BaseInput.isSingleKeyPressed(131072))
		{
			return 2;
		}
		return -1;
	}

	public static void drawFamousGeneral()
	{
		UIHandler.drawNewSecondUI((short) 8851);

		int quR = UtilAPI.getButtonHeight(8);
		int rR = UtilAPI.getButtonWidth(8);
		int depierR = UIHandler.NewSUIMainBakPos[5] - 5 - quR - 40;

		// 画详细
		UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5,
				UIHandler.NewSUIMainBakPos[4] + 5,
				UIHandler.NewSUIMainBakPos[2] - 10, depierR - 10);
		UtilAPI.drawStokeTextRect(FamousGeneralInfo,
				UIHandler.NewSUIMainBakPos[0] + 10,
				UIHandler.NewSUIMainBakPos[4] + 10,
				UIHandler.NewSUIMainBakPos[0] + 10,
				UIHandler.NewSUIMainBakPos[4] + 10,
				UIHandler.NewSUIMainBakPos[2] - 20, depierR - 20, 0xffffff, 0);
		// 画可输入按钮
		UtilAPI.drawInput(UIHandler.NewSUIMainBakPos[0] + 5,
				UIHandler.NewSUIMainBakPos[4] + 5 + depierR + 20
						+ (quR - UtilAPI.getButtonHeight(11)) / 2,
				UIHandler.NewSUIMainBakPos[2] - 15 - rR,
				UtilAPI.getButtonHeight(11), CheckInput[0],
				BaseExt.getCurPatForm() == 4 ? true : (FamousGeneralIdx == 0));
		CommandList.draw(GeralDrawList, true, false);

	}

	// 0没有进入状态 1礼金请求 2义金请求
	private static int checkSuccess_status;

	static void initCheckSuccess()
	{
		String sentence1 = SentenceExtraction.getSentenceByTitle(1323,
				"re_查将交换", new String[][] {{ "名将", Famous_Name },
						{ "数量", Famous_ShowDetatilNeedItemNum + "" } });
		String sentence2 = SentenceExtraction.getSentenceByTitle(1324,
				"re_无勇士令",
				new String[][] { { "数量", Famous_ShowDetailNeedGold + "" } });
		String sentence3 = "\n"
				+ SentenceExtraction.getSentenceByTitle(1325, "di_取得将领画册",
						null);

		// 史诗名将使用道具交换的说明
		if (Famous_Guanhuan > 0)
		{
			sentence1 = SentenceExtraction
					.getSentenceByTitle(3066, "re_史诗名将查将道具交换说明",
							new String[][] {
									{ "名将", Famous_Name },
									{ "数量", Famous_ShowDetatilNeedItemNum + "" },
									{ "道具",
											Item.getName(Famous_ShowDetailNeedItem) } });
			sentence2 = SentenceExtraction
					.getSentenceByTitle(3067, "re_史诗名将查将战功交换说明",
							new String[][] {
									{ "道具",
											Item.getName(Famous_ShowDetailNeedItem) },
									{ "数量", Famous_ShowDetailNeedGold + "" } });
			sentence3 = "\n"
					+ SentenceExtraction.getSentenceByTitle(3070,
							"di_史诗名将取得画册说明", null);
		}
		checkSuccessDec1 = sentence1;
		checkSuccessDec2 = sentence2;
		checkSuccessDec3 = sentence3;

		int buttonWidth = UtilAPI.getButtonWidth(40);
		int buttonWidth2 = UtilAPI.getButtonWidth(48);
		int buttonHeight = UtilAPI.getButtonHeight(40);
		int buttonHeight2 = UtilAPI.getButtonHeight(48);

		/* 分三个面板 */
		int dec1 = UtilAPI.getStringInRectHeight(sentence1,
				UIHandler.NewSUIMainBakPos[2] - 10 - 5 - buttonWidth2);
		int dec2 = UtilAPI.getStringInRectHeight(sentence2,
				UIHandler.NewSUIMainBakPos[2] - 10 - 5 - buttonWidth2);
		// The height of the third text is measured but not kept; that panel's height comes from
		// the remaining space instead.
		UtilAPI.getStringInRectHeight(sentence3,
				UIHandler.NewSUIMainBakPos[2] - 10);

		// Each upper panel is its measured text height plus 15 of padding; the third panel takes
		// what is left of the area height after both and 20 more for the gaps.
		CheckSuccessPanelExchange = dec1 + 15;
		CheckSuccessPanelBuy = dec2 + 15;
		CheckSuccessPanelDetination = UIHandler.NewSUIMainBakPos[5]
				- CheckSuccessPanelExchange - CheckSuccessPanelBuy - 20;
		// The exchange and pay buttons sit at the right edge, bottom-aligned 5 pixels above the
		// end of their own panel.
		button_sureChange = new int[] {
				UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2]
						- 5 - buttonWidth2,
				UIHandler.NewSUIMainBakPos[4] + 5 + CheckSuccessPanelExchange
						- buttonHeight2 - 5, buttonWidth2, buttonHeight2 };
		button_surePay = new int[] {
				UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2]
						- 5 - buttonWidth2,
				UIHandler.NewSUIMainBakPos[4] + 10 + CheckSuccessPanelExchange
						+ CheckSuccessPanelBuy - buttonHeight2 - 5,
				buttonWidth2, buttonHeight2 };
		button_CheckSuccessReturn = new int[] {
				UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2]
						- buttonWidth,
				UIHandler.NewBtnY, buttonWidth, buttonHeight };
		button_GetDrenation = new int[] { UIHandler.NewSUIMainBakPos[0],
				UIHandler.NewBtnY, UtilAPI.getButtonWidth(41), buttonHeight };

		// The selection and status are reset on each init so the screen always opens on the
		// exchange button with no tip shown.
		CheckSuccessIdx = 0;
		checkSuccess_status = 0;
	}

	// 查将交换
	static int runCheckSuccess()
	{
		// Status 0 is the plain screen; 1 and 2 show a confirm tip first, and confirming sends the
		// buy request with pay type 0 or 1 and returns to status 0.
		if (checkSuccess_status == 0)
		{
			if(UIHandler.runNewSUIReturn() == 0)
			{
				return 3;
			}
			// 按键
			int buttonIdx = 0;
			int isPointUsed = UtilAPI.runButtonSelect();
			// Pointer and key checks run only while no button selection is in progress; each hit
			// starts a selection and records which button it was.
			if (isPointUsed == 0)
			{
				if (BaseInput.isPointerAction(1,
						button_sureChange[0], button_sureChange[1],
						button_sureChange[2], button_sureChange[3]))
				{
					UtilAPI.initButtonSelect(button_sureChange[0],
							button_sureChange[1], button_sureChange[2],
							button_sureChange[3]);
					CheckSuccessIdx = 0;
				}
				else if (BaseInput.isPointerAction(1,
						button_surePay[0], button_surePay[1],
						button_surePay[2], button_surePay[3]))
				{
					UtilAPI.initButtonSelect(button_surePay[0],
							button_surePay[1], button_surePay[2],
							button_surePay[3]);
					CheckSuccessIdx = 1;
				}
				else if (BaseInput.isPointerAction(1,
						button_GetDrenation[0], button_GetDrenation[1],
						button_GetDrenation[2], button_GetDrenation[3]))
				{
					UtilAPI.initButtonSelect(button_GetDrenation[0],
							button_GetDrenation[1], button_GetDrenation[2],
							button_GetDrenation[3]);
					CheckSuccessIdx = 2;
				}
				else if (BaseInput.isSingleKeyPressed(131072))
				{
					UtilAPI.initButtonSelect();
					CheckSuccessIdx = 2;
				}
				else if (BaseInput.isPointerAction(1,
						button_CheckSuccessReturn[0],
						button_CheckSuccessReturn[1],
						button_CheckSuccessReturn[2],
						button_CheckSuccessReturn[3]))
				{
					UtilAPI.initButtonSelect(button_CheckSuccessReturn[0],
							button_CheckSuccessReturn[1],
							button_CheckSuccessReturn[2],
							button_CheckSuccessReturn[3]);
					CheckSuccessIdx = 3;
				}
				else if (BaseInput.isSingleKeyPressed(262144))
				{
					UtilAPI.initButtonSelect();
					CheckSuccessIdx = 3;
				}
			}
			// The return code equals CheckSuccessIdx, so 0 exchange, 1 pay, 2 the drenation button
			// and 3 return map one to one to the caller.
			if (buttonIdx != 0 || isPointUsed == 2)
			{
				if (CheckSuccessIdx == 0)
				{
					return 0;
				}
				else if (CheckSuccessIdx == 1)
				{
					return 1;
				}
				else if (CheckSuccessIdx == 2)
				{
					return 2;
				}
				else if (CheckSuccessIdx == 3)
				{
					return 3;
				}
			}
		}
		else if (checkSuccess_status == 1)
		{
			int res = UtilAPI.runComTip();
			if (res == 0)
			{
				setPayType(0);
				reqFamousBuy(Famous_Name, 0);
				UtilAPI.initComConnectTip(SentenceExtraction
						.getSentenceByTitle(1357, "di_联网交换中", null));
				checkSuccess_status = 0;
			}
			else if (res == 1)
			{
				// Cancelling the tip only drops back to status 0, with no request sent.
				checkSuccess_status = 0;
			}
		}
		else if (checkSuccess_status == 2)
		{
			int res = UtilAPI.runComTip();
			if (res == 0)
			{
				setPayType(1);
				reqFamousBuy(Famous_Name, 1);
				UtilAPI.initComConnectTip(SentenceExtraction
						.getSentenceByTitle(1357, "di_联网交换中", null));
				checkSuccess_status = 0;
			}
			else if (res == 1)
			{
				checkSuccess_status = 0;
			}
		}
		return -1;
	}

	static void drawCheckSuccess()
	{
		UIHandler.drawNewSecondUI((short) 8851);

		/* 三个文本块,按钮成返回 */
		int mainX = UIHandler.NewSUIMainBakPos[0] + 5;
		int mainY = UIHandler.NewSUIMainBakPos[4] + 5;
		int buttonWidth = UtilAPI.getButtonWidth(48);
		UtilAPI.getButtonHeight(48);

		String sentence1 = checkSuccessDec1;
		String sentence2 = checkSuccessDec2;
		String sentence3 = checkSuccessDec3;

		UtilAPI.drawBox(5, mainX, mainY, UIHandler.NewSUIMainBakPos[2] - 10,
				CheckSuccessPanelExchange);
		UtilAPI.drawStokeTextRect(sentence1, mainX + 5, mainY + 5, mainX + 5,
				mainY + 5, UIHandler.NewSUIMainBakPos[2] - 10 - 5 - buttonWidth,
				CheckSuccessPanelExchange, 0xffffff, 0);
		mainY += CheckSuccessPanelExchange + 5;

		UtilAPI.drawBox(5, mainX, mainY, UIHandler.NewSUIMainBakPos[2] - 10,
				CheckSuccessPanelBuy);
		UtilAPI.drawStokeTextRect(sentence2, mainX + 5, mainY + 5, mainX + 5,
				mainY + 5, UIHandler.NewSUIMainBakPos[2] - 10 - 5 - buttonWidth,
				CheckSuccessPanelBuy, 0xffffff, 0);
		mainY += CheckSuccessPanelBuy + 5;

		UtilAPI.drawBox(5, mainX, mainY, UIHandler.NewSUIMainBakPos[2] - 10,
				CheckSuccessPanelDetination);
		UtilAPI.drawStokeTextRect(sentence3, mainX + 5, mainY + 5, mainX + 5,
				mainY + 5, UIHandler.NewSUIMainBakPos[2] - 20,
				CheckSuccessPanelDetination, 0xffffff, 0);

		// The pay button uses a different image when Famous_Guanhuan is nonzero.
		UtilAPI.drawButton(button_surePay[0], button_surePay[1], 48,
				button_surePay[2], Famous_Guanhuan == 0 ? 2571 : 2896,
				CheckSuccessIdx == 1);
		UtilAPI.drawButton(button_sureChange[0], button_sureChange[1], 48,
				button_sureChange[2], 2896, CheckSuccessIdx == 0);
		UtilAPI.drawButton(button_CheckSuccessReturn[0],
				button_CheckSuccessReturn[1], 40, button_CheckSuccessReturn[2],
				2547, CheckSuccessIdx == 3);
		// The drenation button is drawn only when Famous_Guanhuan is 0.
		if (Famous_Guanhuan == 0)
		{
			UtilAPI.drawButton(button_GetDrenation[0], button_GetDrenation[1],
					41, button_GetDrenation[2], 2877, CheckSuccessIdx == 2);
		}
		if (checkSuccess_status == 1)
		{
			UtilAPI.drawComTip();
		}
		else if (checkSuccess_status == 2)
		{
			UtilAPI.drawComTip();
		}

	}

	static void initGenralDrawList()
	{
		HaveGenralDrawButton = new int[] {
				UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2]
						- UtilAPI.getButtonWidth(40), UIHandler.NewBtnY,
				UtilAPI.getButtonWidth(40), UtilAPI.getButtonHeight(40) };
		GenralDrawIdx = 0;
		GenralDraw_Sel = 0;
		flushGenralDrawList();
		ItemListIDx = 0;

		Name = "";
		// Details for the first owned general are requested at once so the panel has content when
		// the screen opens.
		if (ownFamousNames != null && ownFamousNames.length > 0)
		{
			reqFamousDetail(0L, ownFamousNames[0]);

		}
	}

	static void flushGenralDrawList()
	{
		int len = GenralDrawLength;
		ItemList.destroy(GenralDrawList);
		comListPanel = 3 * BasePaint.getFontHeight();

		int w = BaseRes.getResWidth(9005, 0);
		String sB = "六字字字";
		// The item width fits the icon plus a sample string of four characters, with the 20
		// removed here added back as margin in pos.
		int itemW = w + 15 + BasePaint.getStringWidth(sB) - 20;

		// Rows are three font heights tall but never less than 60 pixels.
		if (comListPanel < 60)
		{
			comListPanel = 60;
		}
		short pos[] = { (short) (UIHandler.NewSUIMainBakPos[0] + 5),
				(short) (UIHandler.NewSUIMainBakPos[4] + 5),
				(short) (itemW + 20),
				(short) (UIHandler.NewSUIMainBakPos[5] - 10) };
		int fail = ItemList.newItemList(GenralDrawList, pos);
		// Rows are added only when the list was created, one per entry in GenralDrawLength.
		if (fail == 0)
		{
			for (int i = 0; i < len; i++)
			{
				ItemList.addItem(GenralDrawList, comListPanel);
			}
		}
		// With no entries the focus starts on the return button (index 1).
		if (len > 0)
		{
			ItemList.setFocus(GenralDrawList, 0);
		}
		else
		{
			GenralDrawIdx = 1;
		}

		InfoPanel.destroy("MINGJIANGHUACHE");
		InfoPanel
				.newInfoPanel(
						"MINGJIANGHUACHE",
						new short[] {
								(short) (UIHandler.NewSUIMainBakPos[0] + itemW + 10),
								(short) (UIHandler.NewSUIMainBakPos[4] + 70),
								(short) (UIHandler.NewSUIMainBakPos[2] - itemW - 15),
								(short) (UIHandler.NewSUIMainBakPos[5] - 75) });
		int hh = 11 * BasePaint.getFontHeight();

		InfoPanel.setSize("MINGJIANGHUACHE", UIHandler.NewSUIMainBakPos[2]
				- itemW - 15, hh);
	}

	static int runGenralDrawList()
	{
		if (UIHandler.runNewSUIReturn() == 0)
		{
			return 1;
		}
		InfoPanel.run("MINGJIANGHUACHE", 3);

		int buttonIdx = 0;
		int isPointUsed = UtilAPI.runButtonSelect();
		if (isPointUsed == 0)
		{
			if (BaseInput.isPointerAction(1,
					HaveGenralDrawButton[0], HaveGenralDrawButton[1],
					HaveGenralDrawButton[2], HaveGenralDrawButton[3]))
			{
				GenralDrawIdx = 1;
				UtilAPI.initButtonSelect(HaveGenralDrawButton[0],
						HaveGenralDrawButton[1], HaveGenralDrawButton[2],
						HaveGenralDrawButton[3]);
			}
			else if (BaseInput.isSingleKeyPressed(262144))
			{
				GenralDrawIdx = 1;
				UtilAPI.initButtonSelect();
			}
			if (GenralDrawIdx != 0)
			{
				if (BaseInput.isSingleKeyPressed(1))
				{
					if (GenralDrawIdx == 1)
					{
						// Focus moves onto the list only if it has entries; with a length of zero
						// it stays on the return button.
						if (GenralDrawLength > 0)
						{
							GenralDrawIdx = 0;
						}
					}
					else if (GenralDrawIdx == 0)
					{
						GenralDrawIdx = 1;
					}
				}
				else if (BaseInput.isSingleKeyPressed(65536))
				{
					buttonIdx = 1;
				}
				else if (BaseInput.isSingleKeyPressed(2))
				{
					if (GenralDrawIdx == 0)
					{
						GenralDrawIdx = 1;
					}
					else if (GenralDrawIdx == 1)
					{
						GenralDrawIdx = 0;
					}
				}
				// Key events are cleared after the focus keys are handled so the item list run
				// below does not react to the same press.
				BaseInput.clearKeyEvent();
			}
			ItemListIDx = ItemList.runItemList(GenralDrawList, 3);
			// The list results are only decoded when the list has rows, so an empty list leaves
			// ItemListIDx as the raw run result.
			if (ItemList.getItemNum(GenralDrawList) != 0)
			{
				if (ItemListIDx >= 10000)
				{
					// The list reports a confirmed row as 10000 plus its index; subtracting 10000
					// recovers the index, and setting buttonIdx makes this frame act as a confirm
					// on the list side.
					ItemListIDx = ItemListIDx - 10000;
					GenralDrawIdx = 0;
					GenralDraw_Sel = ItemList
							.getSelectIdx(GenralDrawList);
					buttonIdx = 1;
				}
				else if (ItemListIDx == ItemList.getItemNum(GenralDrawList))
				{
					// A result equal to the item count means focus moved past the last row; it is
					// clamped back to the last index and focus passes to the return button.
					ItemListIDx = ItemList.getItemNum(GenralDrawList) - 1;
					if (ItemListIDx == (ItemList.getItemNum(GenralDrawList) - 1))
					{
						GenralDrawIdx = 1;
					}
				}
				else if (ItemListIDx == -1)
				{
					// A result of -1 is treated as row 0, so ItemListIDx never stays negative
					// after this branch.
					ItemListIDx = 0;
				}
				else if (ItemListIDx <= -100)
				{
					// A value of -100 or below encodes a row index n as -(n + 100), so -103
					// becomes row 3; the list keeps focus but nothing is confirmed.
					ItemListIDx = -ItemListIDx - 100;
					GenralDraw_Sel = ItemList
							.getSelectIdx(GenralDrawList);
					GenralDrawIdx = 0;
				}
			}
		}
		// A confirm comes either from a key press in this frame (buttonIdx) or from a pointer
		// selection finishing (isPointUsed == 2); without either the method returns -1 and the
		// screen stays open.
		if (buttonIdx != 0 || isPointUsed == 2)
		{
			if (GenralDrawIdx == 1)
			{
				return 1;
			}
			else if (GenralDrawIdx == 0)
			{
				// Name is cleared before returning 0 so a later detail request does not reuse the
				// previous name.
				Name = "";
				return 0;
			}
		}
		return -1;
	}

/**
 * 名将管理类
 */

	/** 归属封地id，-1 表示无归属 */
	static long BeLongFiefId;

	/** 归属封地名字 */
	static String BelongFiefName;

	/** 归属城池名字 */
	static String BelongCityName;

	/** 归属城池类型 */
	static byte BelongCityType;

	/** 归属城池坐标x */
	static short BelongCityCoorX;

	/** 归属城池坐标y */
	static short BelongCityCoorY;

	/** 名将的位置所属城池名字 */
	static String CityName;

	/** 名将的位置所属城池类型 */
	static byte CityType;

	/** 名将的位置所属城池coorX */
	static short CityCoorX;

	/** 名将的位置所属城池coorY */
	static short CityCoorY;

	/** 名将的位置所属的封地名字 */
	static String FiefName1;

	/** 当前名将所在空间 */
	static int CurSpaceType;

	/** 名将的名字 */
	static String Name;

	/** 名将画册按钮位置 */
	static int[] HaveGenralDrawButton;

	/** 名将画册按钮选中状态 */
	static int GenralDrawIdx;

	/** 列表项高度 */
	static int comListPanel;

	/** 名将画册当前选中项 */
	static int GenralDraw_Sel;

	/** 名将信息框初始选中状态 */
	static int GenralInfoIdx;

	/** 名将信息框按钮选中状态 */
	static int FamousGenralidx;

	/** 名将信息框当前标签页 */
	static int mainTabIdx;

	/** 拥有名将名字 */
	static String[] ownFamousNames;

	/** 拥有名将头像 */
	static short[] ownFamousHeads;

	/** 拥有名将光环 */
	static short[] ownFamousGuanhuans;

	/** 拥有名将等级 */
	static byte[] ownFamousLevels;

	/** 拥有名将失效时间 */
	static long[] ownFamousToTimes;

	/** 画名将画册列表 */
	static void drawGenralDrawList() {
		UtilAPI.drawBox(24, UIHandler.NewSUIMainBakPos[0] - 20,
				UIHandler.NewSUIMainBakPos[1] + UIHandler.SUITHeight - 5,
				UIHandler.NewSUIMainBakPos[2] + 40, UIHandler.NewSUIMainBakPos[3]
						- UIHandler.SUITHeight + 5);
		UtilAPI.drawButton(
				UIHandler.NewSUIMainBakPos[0] - 20,
				UIHandler.NewSUIMainBakPos[1],
				UIHandler.SUITitleByte,
				UIHandler.NewSUIMainBakPos[2] + 40, 8906,
				false);

		// The left column fits the list icon, plus the width of a four-character sample name, plus
		// padding.
		int leftWidth = BaseRes.getResWidth(9005, 0) + 15
				+ BasePaint.getStringWidth("六字字字") + 30;

		// 背景
		UIHandler.drawSecondComBak(UIHandler.NewSUIMainBakPos[0],
				UIHandler.NewSUIMainBakPos[4], leftWidth,
				UIHandler.NewSUIMainBakPos[5]);
		// 返回按钮
		UIHandler.drawNewSUIReturn();

		// 背景
		UIHandler.drawSecondComBak(UIHandler.NewSUIMainBakPos[0] + leftWidth + 5,
				UIHandler.NewSUIMainBakPos[4], UIHandler.NewSUIMainBakPos[2] - 5
						- leftWidth, UIHandler.NewSUIMainBakPos[5]);
		if (ItemList.getItemNum(GenralDrawList) <= 0) {
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(1326,
					"di_无画册", null),
					UIHandler.NewSUIMainBakPos[0] + 10, UIHandler.NewSUIMainBakPos[4] + 10,
					13421772, 0, 0);
		} else {
			// 画列表框
			int[] pos = ItemList.getPosInfo(GenralDrawList);
			int posX = pos[0];
			int posY = pos[1];
			int posW = pos[2];
			int posH = pos[3];
			int scroll_y = pos[4];
			boolean isShowScroll = ItemList.drawScroll(GenralDrawList, posX + posW, posY + 5, posH - 10);
			int list_x = posX;
			int list_y = posY;
			// With no scrollbar drawn, the rows widen by 20 px into the space the scrollbar would
			// take.
			int list_w = posW + (isShowScroll ? 0 : 20);
			int list_h = posH;
			// The clip is saved so the rows and their selection frames, drawn 3 px outside the
			// row, are cut off at the list bounds. It is restored after the loop.
			int[] clip = BasePaint.getClip();
			BasePaint.setClip(list_x, list_y, list_w, list_h);
			for (int i = 0; i < ItemList.getItemNum(GenralDrawList); i++) {
				int itemposY = ItemList.getItemPos(GenralDrawList, i);
				// Skips rows outside the visible window: rows starting at or below the list's
				// bottom edge (pos[3] past scroll), or rows scrolled above the top. pos[5] divided
				// by the item count gives a per-row height, and the 3 px margin lets a nearly
				// hidden row be skipped.
				if (itemposY - pos[4] >= pos[3]
						|| itemposY - pos[4] + pos[5]
								/ ItemList.getItemNum(GenralDrawList) - 3 <= 0) {
					// 当前item的显示区域不在列表显示区域，下面不用画直接跳过
					continue;
				}
				UtilAPI.drawBox(5, list_x, list_y + itemposY
						- scroll_y, list_w, comListPanel);
				if (GenralDraw_Sel == i) {
					UtilAPI.drawBox(3, list_x - 3, list_y - 3 + itemposY
							- scroll_y, list_w + 6, comListPanel + 6);
				}
				// 画内容
				drawGenralDrawContent(i, list_x + 5, list_y + itemposY - scroll_y, list_w - 10, comListPanel);
			}
			// Restores the caller's clip. Without this, everything drawn later (the detail panel
			// and the bottom button) would be cut to the list area.
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);

			int x = UIHandler.NewSUIMainBakPos[0] + leftWidth + 10;
			int w = UIHandler.NewSUIMainBakPos[2] - leftWidth - 15;
			int y = UIHandler.NewSUIMainBakPos[4] + 5;
			int h = UIHandler.NewSUIMainBakPos[5] - 10;

			// 画头像背景
			UtilAPI.drawBox(5, x, y, w,	60);
			// 画英雄头像
			short iconId = UtilAPI.getAsynchronousIcon(ownFamousHeads[GenralDraw_Sel], 0);
			int iconH = BaseRes.getResHeight(iconId, 0);
			int iconW = BaseRes.getResWidth(iconId, 0);
			BaseRes.drawPng(iconId, x + 5, y + (60 - iconH) / 2, 0);
			BasePaint.setColor(13421772);
			BasePaint.drawString(new StringBuffer().append(ownFamousNames[GenralDraw_Sel]).append("(")
					.append(ownFamousLevels[GenralDraw_Sel])
					.append(SentenceExtraction.getSentenceByTitle(1586, "di_级", null)).append(")")
					.toString(), x + 10 + iconW, y + 5, 0);

			// ownFamousToTimes holds an expiry value. The remaining time comes back in
			// milliseconds and is divided by 1000 to get seconds for the clock text.
			long CamaigoTime = getCampaignRemainTime(ownFamousToTimes[GenralDraw_Sel]);
			String troopsInfo = new StringBuffer()
					.append(SentenceExtraction.getSentenceByTitle(1327, "di_失效时间", null))
					.append(UtilAPI.secondToClockType(CamaigoTime / 1000L)).toString();
			// The line scrolls only when the text is wider than the room right of the icon.
			RollField.draw("GENERALDRAWLIST", troopsInfo, x + 10 + iconW, y + 5
					+ 30, w - 15 - iconW, BasePaint.getStringWidth(troopsInfo) > w - 15 - iconW ? true : false, 
							13421772);

			// 画英雄属性列表区域
			y += 65;
			h -= 65;

			UtilAPI.drawBox(5, x, y, w,	h);
			// An empty Name means the general's detail has not arrived yet, so a loading notice is
			// shown instead of the attributes.
			if (Name == null || Name.equals("")) {
				BasePaint.drawString(SentenceExtraction.getSentenceByTitle(1459,
						"di_联网信息加载", null),
						x + 5, y + 5, 0);
			} else {
				// 君主
				String attrNameBelongTo = new StringBuffer()
						.append(SentenceExtraction.getSentenceByTitle(1969, "di_标题君主", null)).append(": ")
						.toString();
				// 城池
				String attrName_CityInfo = new StringBuffer()
						.append(SentenceExtraction.getSentenceByTitle(148, "di_城池", null)).append(": ")
						.toString();
				// 领地
				String attrName_FriefInfo = new StringBuffer()
						.append(SentenceExtraction.getSentenceByTitle(1984, "di_标题封地", null)).append(": ")
						.toString();
				// 归属：
				String attrName_王国 = new StringBuffer().append("【")
						.append(SentenceExtraction.getSentenceByTitle(2092, "di_归属", null))
						.append("】").toString();
				// 状态：
				String attrName_状态 = new StringBuffer().append("【")
						.append(SentenceExtraction.getSentenceByTitle(2576, "di_状态", null))
						.append("】").toString();
				// 位置：
				String attrName_位置 = new StringBuffer().append("【")
						.append(SentenceExtraction.getSentenceByTitle(1328, "di_位置", null))
						.append("】").toString();

				String newStr = new StringBuffer().append("")
						.append(attrName_王国).append("\n").toString();
				// A BeLongFiefId of -1 means no owning fief, so only the "no owner" text follows
				// the header.
				if (BeLongFiefId == -1) {
					newStr = new StringBuffer()
							.append(newStr)
							.append(SentenceExtraction.getSentenceByTitle(1329,
									"di_无归属", null))
							.toString();
				} else {
					newStr = new StringBuffer().append(newStr)
							.append(attrName_CityInfo).append(BelongCityName)
							.append("(")
							.append(valneRen.data.City.getTypeName(BelongCityType))
							.append(BelongCityCoorX)
							.append(",").append(BelongCityCoorY).append(")")
							.append("\n").append(attrName_FriefInfo).append(
									BelongFiefName).append("\n").append(
									attrNameBelongTo).append(GeneralBelongRole)
							.toString();

				}

				newStr = new StringBuffer().append(newStr).append("\n").append(
						attrName_状态).append("\n").toString();
				newStr = new StringBuffer().append(newStr).append(StatusInfo)
						.append("\n").toString();
				newStr = new StringBuffer().append(newStr).append(attrName_位置)
						.append("\n").toString();
				// CurSpaceType picks the location form: 0 is a city, 1 is a city plus its fief, 2
				// is a resource point. Any other value is shown as out on campaign.
				if (CurSpaceType == 0) {
					// 城池
					newStr = new StringBuffer().append(newStr)
							.append(attrName_CityInfo).append(CityName).append("(")
							.append(valneRen.data.City.getTypeName(CityType)).append(CityCoorX)
							.append(",").append(CityCoorY).append(")")
							.toString();

				} else if (CurSpaceType == 1) {
					// 城池
					newStr = new StringBuffer().append(newStr)
							.append(attrName_CityInfo).append(CityName).append("(")
							.append(valneRen.data.City.getTypeName(CityType)).append(CityCoorX)
							.append(",").append(CityCoorY).append(")")
							.append("\n").append(attrName_FriefInfo)
							.append(FiefName1).toString();
				} else if (CurSpaceType == 2) {
					// 资源点:
					newStr = new StringBuffer()
							.append(newStr)
							.append(SentenceExtraction.getSentenceByTitle(1784,
									"di_标题资源点", null)).append(": ")
							.append(CityName).append("(")
							.append(valneRen.data.City.getTypeName(CityType)).append(CityCoorX)
							.append(",").append(CityCoorY).append(")")
							.toString();
				} else {
					// 出征中！
					newStr = new StringBuffer()
							.append(newStr)
							.append(SentenceExtraction.getSentenceByTitle(2073,
									"di_出征中", null)).append("！").toString();
				}
				// The text is offset upward by the scroll value of the "MINGJIANGHUACHE" info
				// panel, and it is clipped to the box less a 5 px margin on each side.
				BasePaint.drawStringRect(newStr, x + 5, y + 5
						- InfoPanel.getPosInfo("MINGJIANGHUACHE")[5], x + 5, y + 5,
						w - 10, h - 10);
			}
		}
		UtilAPI.drawButton(HaveGenralDrawButton[0], HaveGenralDrawButton[1],
				40, HaveGenralDrawButton[2], 2547, GenralDrawIdx == 1);
	}

	/** 画名将画册列表项 */
	static void drawGenralDrawContent(int index, int x, int y, int w, int h) {
		/** 当前字体颜色 */
		int fontColor = (GenralDraw_Sel == index ? 8321219 : UIHandler.SysFontColor[2]);
		// 画头像
		short iconId = UtilAPI.getAsynchronousIcon(ownFamousHeads[index], 0);
		/** 图标高度 */
		int iconH = BaseRes.getResHeight(iconId, 0);
		/** 图标宽度 */
		int iconW = BaseRes.getResWidth(iconId, 0);
		int icon_X = x;
		int icon_y = y + (h - iconH) / 2;

		BaseRes.drawPng(iconId, icon_X, icon_y, 0);

		// The result is discarded; only the detail panel uses the remaining time.
		getCampaignRemainTime(ownFamousToTimes[index]);
		x += 5;
		// 画名字
		String Name = ownFamousNames[index];
		// The name is centred horizontally in the space right of the icon and vertically in the
		// upper half of the row. The level goes in the lower half.
		UtilAPI.drawString(Name, x + iconW
				+ (w - iconW - 10 - BasePaint.getStringWidth(Name)) / 2, 
				y + ((h / 2) - BasePaint.getFontHeight()) / 2, 0, fontColor);

		// 画等级
		String Level = new StringBuffer()
				.append(ownFamousLevels[index])
				.append(SentenceExtraction
						.getSentenceByTitle(1586, "di_级", null)).toString();
		UtilAPI.drawString(Level, x + iconW
				+ (w - iconW - 10 - BasePaint.getStringWidth(Level)) / 2, y + (h / 2)
				+ ((h / 2) - BasePaint.getFontHeight()) / 2, 0, fontColor);

		// 附加特效：名将光环
		/** 名将光环 */
		short fr = ownFamousGuanhuans[index];
		// A halo value of zero or less means no halo, so nothing more is drawn for this row.
		if (fr <= 0) {
			return;
		}
		/** 名将光环效果 */
		int frEffect = UIHandler.GetGuanHuanUIEffects(fr);
		if (frEffect > 0) {
			/** 武将头像中心点x */
			int headCenterX = icon_X + iconW / 2;
			/** 武将头像中心点y */
			int headCenterY = icon_y + iconH / 2;
			/** 名将光环效果sprite名 */
			String grfrSpriteName = new StringBuffer().append("ownfamousGuanhuan_").append(Level).toString();
			BaseRes.newSprite(grfrSpriteName, frEffect, headCenterX, headCenterY);
			// Playback starts (looping with -1) only when isPlaying returns 1.
			if (1 == BaseRes.isPlaying(grfrSpriteName)) {
				BaseRes.playSprite(grfrSpriteName, 0, -1);
			}
			BaseRes.setSpriteX(grfrSpriteName, headCenterX);
			BaseRes.setSpriteY(grfrSpriteName, headCenterY);
			BaseRes.runSprite(grfrSpriteName);
			BaseRes.drawSprite(grfrSpriteName, 0);
		}

	}

	/** 初始化名将信息框 */
	static void initFamousGenralInfo() {
		int width = 40 + 2 * GAP_X;
		int height = UtilAPI.getButtonHeight(8);
		int FontH = BasePaint.getFontHeight();
		// 返回按钮位置初始化
		GenralInfobutton_return = new int[] {
				UtilAPI.ComSecondUI_X
						+ UtilAPI.ComSecondUI_W - width - 5,
				UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H
						- 2 - height, width, height };
		// The row height is three font lines, but never less than 60 px.
		comListPanel = 3 * BasePaint.getFontHeight();
		if (comListPanel < 3 * 20) {
			comListPanel = 3 * 20;
		}
		// 计算分区高度
		CurrenPanel = (UtilAPI.ComSecondUI_H - 20 - comListPanel - 25 - FontH * 3 - height - 15) / 2;
		// 初始化按钮焦点
		GenralInfoIdx = 0;
	}

	/** 名将信息框 */
	static int runFamousGenralInfo() {
		boolean run = false;

		// Key and pointer input is handled only while runButtonSelect reports 0. A result of 2
		// means a selected button was confirmed.
		int buttonrusl = UtilAPI.runButtonSelect();
		if (buttonrusl == 0) {
			// 判断返回按钮
			if (BaseInput.isPointerAction(1,
					GenralInfobutton_return[0], GenralInfobutton_return[1],
					GenralInfobutton_return[2], GenralInfobutton_return[3])) {
				GenralInfoIdx = 0;
				UtilAPI.initButtonSelect(GenralInfobutton_return[0],
						GenralInfobutton_return[1],
						GenralInfobutton_return[2],
						GenralInfobutton_return[3]);
			} else if (BaseInput.isSingleKeyPressed(262144)) {
				GenralInfoIdx = 0;
				UtilAPI.initButtonSelect();
			} else if (BaseInput.isSingleKeyPressed(65536)) {
				run = true;
			}
		}
		// Returns 0 to close the dialog when the return button is confirmed. Otherwise it returns
		// -1 and the dialog stays open.
		if ((run || buttonrusl == 2)
				&& GenralInfoIdx == 0) {
			// 按钮返回
			return 0;
		}
		return -1;
	}

	/** 画名将信息框 */
	static void drawFamousGenralInfo() {
		UIHandler
				.drawComSecondUI(SentenceExtraction.getSentenceByTitle(1365,
						"di_标题名将信息", null));

		int btn_height = UtilAPI.getButtonHeight(8);
		int w = BaseUtil.getScreenW() - 2 * UtilAPI.ComSecondUI_X - 20;
		int h = comListPanel;
		// 画名将头像
		int x = UtilAPI.ComSecondUI_X + 10;
		int y = UtilAPI.ComSecondUI_CONTENT_Y + 5;
		w = BaseUtil.getScreenW() - 2
				* UtilAPI.ComSecondUI_X - 10;
		UtilAPI.drawBox(5, x - 5, y, w, comListPanel);

		// 其他信息
		y += h + 10;
		// The lower box fills the rest of the dialog above the button row.
		h = UtilAPI.ComSecondUI_H - comListPanel - 5
				- btn_height - 10
				- 30;
		UtilAPI.drawBox(5, x - 5, y, w, h);

		// 画按钮
		UtilAPI.drawButton(GenralInfobutton_return[0],
				GenralInfobutton_return[1] - 3, 8,
				GenralInfobutton_return[2], 2547,
				GenralInfoIdx == 0);
	}

	static void initFamousGenral() {
		String[] nameArr = { "up", "page", "down", "return" };

		// 标签页初始化
		String[] tNameArr = { "归属", "状态", "位置" };
		// The old tab panel and command group are destroyed before being rebuilt, so that
		// reopening the screen does not add duplicate tabs or commands.
		LablePanel.destory(generanInfo);
		// The tab panel starts 75 px below the content top, leaving room for the 60 px head box
		// and a margin.
		short[] rect = { UIHandler.NewSUIMainBakPos[0],
				(short) (UIHandler.NewSUIMainBakPos[4] + 15 + 60),
				UIHandler.NewSUIMainBakPos[2],
				(short) (UIHandler.NewSUIMainBakPos[5] - 15 - 60) };
		LablePanel.newLablePanel(generanInfo, rect);
		for (int i = 0; i < tNameArr.length; i++) {
			// 归属，状态，位置
			LablePanel.addTab(generanInfo, FamousGeneralInfoTabs[i], null,
					false, (byte) 43);
		}
		// 命令组件初始化
		Command.destroy();
		CommandList.destroy(generanInfo, false);
		Command.newCmd(nameArr[3], 40, 2547,
				2547, "", UtilAPI.getButtonWidth(40));
		// A return of 0 from newCmdGroup is the only case in which the return command is added to
		// the group.
		if (CommandList.newCmdGroup(generanInfo) == 0) {
			CommandList.addGroupCmd(generanInfo, nameArr[3],
					UIHandler.NewSUIMainBakPos[0]
							+ UIHandler.NewSUIMainBakPos[2]
							- UtilAPI.getButtonWidth(40),
					UIHandler.NewBtnY);
		}
		// Focus starts on the command group and the first tab.
		FamousGenralidx = 1;
		mainTabIdx = 0;
	}

	/** 名将信息框 */
	static int runFamousGenral() {
		// The shared return control is checked first and closes the screen at once.
		if (UIHandler.runNewSUIReturn() == 0) {
			return 0;
		}

		boolean run = false;

		int buttonrusl = UtilAPI.runButtonSelect();
		if (buttonrusl == 0) {
			// 判断返回按钮
			if (BaseInput.isPointerAction(1,
					HaveGenralDrawButton[0], HaveGenralDrawButton[1],
					HaveGenralDrawButton[2], HaveGenralDrawButton[3])) {
				GenralDrawIdx = 1;
				UtilAPI.initButtonSelect(HaveGenralDrawButton[0],
						HaveGenralDrawButton[1],
						HaveGenralDrawButton[2],
						HaveGenralDrawButton[3]);
			} else if (BaseInput.isSingleKeyPressed(262144)) {
				GenralDrawIdx = 1;
				UtilAPI.initButtonSelect();
			}

			// 标签页
			LablePanel.run(generanInfo, 3);
			mainTabIdx = LablePanel.getSelectIdx(generanInfo);
			// The return command is the third item of the group; a key ending in "2" or key 262144
			// triggers it.
			String keyValue = CommandList.run(generanInfo, (FamousGenralidx == 1 ? 3
					: 2));
			if (keyValue.endsWith("2")
					|| BaseInput.isSingleKeyPressed(262144)) {
				run = true;
				FamousGenralidx = 1;
			} else if (keyValue.endsWith("1")) {
				FamousGenralidx = 1;
			}
		}
		// Returns 0 when return is triggered while FamousGenralidx is 1, which every path here
		// sets. Otherwise it returns -1.
		if ((run || buttonrusl == 2)
				&& FamousGenralidx == 1) {
			// 按钮返回
			return 0;
		}
		return -1;
	}


	/**
	 * This draws the detail view of the owned famous general at GenralDraw_Sel: head icon, name
	 * and level, remaining time, then a text box chosen by mainTabIdx.
	 */
	static void drawFamousGenral() {
		UtilAPI.drawBox(24, UIHandler.NewSUIMainBakPos[0] - 20, UIHandler.NewSUIMainBakPos[1] + UIHandler.SUITHeight - 5,
				UIHandler.NewSUIMainBakPos[2] + 40, UIHandler.NewSUIMainBakPos[3] - UIHandler.SUITHeight + 5);
		UtilAPI.drawButton(UIHandler.NewSUIMainBakPos[0] - 20, UIHandler.NewSUIMainBakPos[1], UIHandler.SUITitleByte,
				UIHandler.NewSUIMainBakPos[2] + 40, 0xd8, false);
		UIHandler.drawNewSUIReturn();
		int textrectx = UIHandler.NewSUIMainBakPos[0] + 5;
		int textrecty = UIHandler.NewSUIMainBakPos[4] + 5;
		// The lower text box height is the panel height minus the 60-pixel header box, the tab
		// row, and 25 pixels of margins.
		int textrectheight = UIHandler.NewSUIMainBakPos[5]
				- 25
				- 60
				- UIHandler.LableH;
		int textrectwidth = UIHandler.NewSUIMainBakPos[2] - 10;

		LablePanel.draw(generanInfo);
		CommandList.draw(generanInfo, FamousGenralidx == 1, false);
		
		UIHandler.drawSecondComBak(UIHandler.NewSUIMainBakPos[0], UIHandler.NewSUIMainBakPos[4], UIHandler.NewSUIMainBakPos[2],
				70);

		UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5, UIHandler.NewSUIMainBakPos[2]
				- 10, 60);
		UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 15 + 60 + UIHandler.LableH
				+ 5, UIHandler.NewSUIMainBakPos[2] - 10, textrectheight);

		short headimageID = UtilAPI.getAsynchronousIcon(ownFamousHeads[GenralDraw_Sel],
				0);
		int imgH = BaseRes.getResHeight(headimageID, 0);
		int imgW = BaseRes.getResWidth(headimageID, 0);
		int imgSpace = (5 + imgW);
		BaseRes.drawPng(headimageID, UIHandler.NewSUIMainBakPos[0] + 5 + 5, UIHandler.NewSUIMainBakPos[4]
				+ 5 + (60 - imgH) / 2, 0);

		String names = ownFamousNames[GenralDraw_Sel]
				+ "("+ownFamousLevels[GenralDraw_Sel]+
				SentenceExtraction.getSentenceByTitle(1586, "di_级",null)+ ")";
		UtilAPI.drawString(names, textrectx + imgSpace + 10, textrecty + 5, 0,
				0x7EF8C3);
		
		String lostTime = SentenceExtraction.getSentenceByTitle(1327, "di_失效时间",null)
				+ UtilAPI.secondToClockType(getCampaignRemainTime(ownFamousToTimes[GenralDraw_Sel]) / 1000);
		UtilAPI.drawString(lostTime, textrectx + imgSpace + 10, textrecty + 35, 0,
				0xFFFFFF);

		String curST = "";
		String poolStr = SentenceExtraction.getSentenceByTitle(148, "di_城池",null)+": ";
		String fiefStr = SentenceExtraction.getSentenceByTitle(1984, "di_标题封地",null)+": ";
		String masterStr = SentenceExtraction.getSentenceByTitle(1969, "di_标题君主",null)+": ";
		textrecty += 10 + 60 + UIHandler.LableH;
		if (mainTabIdx == 0) {
			// A fief id of -1 means the general has no owner, so only the no-owner text is shown.
			if (BeLongFiefId == -1) {
				curST = SentenceExtraction.getSentenceByTitle(1329,"di_无归属",null);
				UtilAPI.drawStokeTextRect(curST, textrectx + 5, textrecty + 5,
						textrectx + 5, textrecty + 5, textrectwidth - 10,
						textrectheight - 10, 0xFFFFFF, 0);
			} else {
				int nextRowHeightPlus = 5;
				curST = poolStr
						+ BelongCityName
						+ "("
						+ valneRen.data.City.getTypeName(BelongCityType)
						+ BelongCityCoorX
						+ ","
						+ BelongCityCoorY
						+ ")"
						+ "\n"
						+ fiefStr + BelongFiefName
						+ "\n"
						+ masterStr
						+ GeneralBelongRole;
				UtilAPI.drawStokeTextRect(curST, textrectx + 5, textrecty
						+ nextRowHeightPlus, textrectx + 5, textrecty
						+ nextRowHeightPlus, textrectwidth - 10, textrectheight
						- 10, 0xFFFFFF, 0);
			}
		} else if (mainTabIdx == 1) {
			UtilAPI.drawStokeTextRect(StatusInfo, textrectx + 5, textrecty + 5,
					textrectx + 5, textrecty + 5, textrectwidth - 10,
					textrectheight - 10, 0xFFFFFF, 0);
		} else if (mainTabIdx == 2) {
			// CurSpaceType 0 is a city, 1 a fief (city plus fief name), 2 a resource point. Any
			// other value is shown as out on campaign.
			if (CurSpaceType == 0) // 在城池
			{
				curST = poolStr
						+ CityName
						+ "("
						+ valneRen.data.City.getTypeName(CityType)
						+ CityCoorX
						+ ","
						+ CityCoorY + ")";
			} else if (CurSpaceType == 1) // 在封地
			{
				curST = poolStr
						+ CityName
						+ "("
						+ valneRen.data.City.getTypeName(CityType)
						+ CityCoorX
						+ ","
						+ CityCoorY
						+ ")"
						+ "\n"
						+ fiefStr + FiefName1;
			} else if (CurSpaceType == 2) // 在资源点
			{
				curST = SentenceExtraction.getSentenceByTitle(1784, "di_标题资源点",null)+": "
						+ CityName
						+ "("
						+ valneRen.data.City.getTypeName(CityType)
						+ CityCoorX
						+ ","
						+ CityCoorY + ")";
			} else // 在路上
			{
				curST = SentenceExtraction.getSentenceByTitle(2073, "di_出征中",null)+"！";
			}
			UtilAPI.drawStokeTextRect(curST, textrectx + 5, textrecty + 5,
					textrectx + 5, textrecty + 5, textrectwidth - 10,
					textrectheight - 10, 0xFFFFFF, 0);
		}
	}

	/**
	 * This clears only the current-list arrays. The per-tab prefetch arrays are reset separately
	 * by clearFamousData_pre.
	 */
	static void destroyFamousList() {
		famous_PageInfos = null;
		famous_Names = null;
		famous_Guanhuan = null;
		famous_Heads = null;
		famous_Levels = null;
		famous_Forces = null;
		famous_Minds = null;
		famous_Leaderships = null;
		famous_ShowDetailNeedItems = null;
		famous_ShowDetailNeedItemNums = null;
		famous_ShowDetailNeedGolds = null;
	}

	/**
	 * This builds the two-tab panel and button layout, resets both prefetch slots, and asks for
	 * page 1 of tab 0. The list items are created later by flushGenralList when the reply lands.
	 */
	static void initFamousGenralList() {

		short[] region = new short[] {
				UIHandler.NewSUIMainBakPos[0],
				(short) (UIHandler.NewSUIMainBakPos[4] + 5),
				UIHandler.NewSUIMainBakPos[2],
				(short) (UIHandler.NewSUIMainBakPos[5] - 5)
			};
		LablePanel.destory("famousGeneralLable");
		LablePanel.newLablePanel("famousGeneralLable", region);
		for (int i = 0; i < main_lables.length; i++) {
			LablePanel.addTab("famousGeneralLable", main_lables[i], "", false,(byte)44);
		}
		famousGeneral_label_idx = 0;
		destroyFamousList();
		clearFamousData_pre(0);
		clearFamousData_pre(1);
		page = 1;

		reqGeneralFamousList(famousGeneral_label_idx, 1);

		int buttonH = UtilAPI.getButtonHeight(40);
		int buttonW = UtilAPI.getButtonWidth(40);
		// The bottom row is laid out as four equal button slots with three gaps. Page-up uses slot
		// 0, the page number is centred in slot 1, page-down uses slot 2, and return is
		// right-aligned.
		int Space = (UIHandler.NewSUIMainBakPos[2] - 4 * buttonW) / 3;
		int y = UIHandler.NewBtnY;
		UpPage_button = new int[] { UIHandler.NewSUIMainBakPos[0], y, buttonW, buttonH };
		DownPage_button = new int[] { UIHandler.NewSUIMainBakPos[0] + 2 * (buttonW + Space),
				y, buttonW, buttonH };
		FamousGenralListReturn_button = new int[] {
				UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - buttonW, UIHandler.NewBtnY,
				buttonW, buttonH };
		PageIdx_button = new int[] {
				UIHandler.NewSUIMainBakPos[0] + buttonW + Space + (buttonW - UIHandler.getPageDouW())
						/ 2, UIHandler.NewBtnY + (buttonH - UIHandler.getPageH()) / 2,
				UIHandler.getPageDouW(), UIHandler.getPageH() };
		ItemList.destroy(FamousGenralItemList);
		// Row height is three lines of text, but never less than 60 pixels.
		comListPanel = 3 * BasePaint.getFontHeight();
		if (comListPanel < 60)
			comListPanel = 60;
		ItemList.setFocus(FamousGenralItemList, 0);
		FamousGenralListIdx = ItemListIDx = 0;
	}

	static void flushGenralList() {
		short[] itemList = new short[] {
				(short) (UIHandler.NewSUIMainBakPos[0] + 10),
				(short) (UIHandler.NewSUIMainBakPos[4] + 50),
				(short) (UIHandler.NewSUIMainBakPos[2] - 35),
				(short) (UIHandler.NewSUIMainBakPos[5] - 55) };
		// Tab 1 gets a shorter list by one text line plus 10 pixels.
		if (famousGeneral_label_idx == 1) {
			itemList[3] -= 10 + BasePaint.getFontHeight();
		}
		ItemList.newItemList(FamousGenralItemList, itemList);
		// The list is emptied before refilling, so every page starts from exactly
		// FamousGenralListLength rows.
		ItemList.delAllItem(FamousGenralItemList);
		for (int j = 0; j < FamousGenralListLength; j++) {
			ItemList.addItem(FamousGenralItemList, comListPanel);
		}
	}

	static int runFamousGenralList() {
		if (UIHandler.runNewSUIReturn() == 0) {
			return 0;
		}
		LablePanel.run("famousGeneralLable", 2);
		byte new_idx = (byte) LablePanel.getSelectIdx("famousGeneralLable");
		// On a tab switch, the current list and that tab's prefetch slot are dropped before the
		// new request. This stops a stale page from the earlier request on this tab being promoted
		// as the reply.
		if (famousGeneral_label_idx != new_idx) {
			famousGeneral_label_idx = new_idx;
			destroyFamousList();
			clearFamousData_pre(famousGeneral_label_idx);
			ItemList.destroy(FamousGenralItemList);
			reqGeneralFamousList(famousGeneral_label_idx, 1);
		} else { // 预取的数据到达后转为当前列表
			// A non-null name array in the prefetch slot for the current tab means a requested
			// page has arrived. It is promoted to the current list once, and the slot is then
			// cleared so the next frame does not promote it again.
			if (famous_Names_pre[famousGeneral_label_idx] != null) {
				FamousGenralListLength = famous_Names_pre[famousGeneral_label_idx].length;
				famous_PageInfos = famous_PageInfos_pre[famousGeneral_label_idx];
				famous_Names = famous_Names_pre[famousGeneral_label_idx];
				famous_Heads = famous_Heads_pre[famousGeneral_label_idx];
				famous_Guanhuan = famous_Guanhuan_pre[famousGeneral_label_idx];
				famous_Levels = famous_Levels_pre[famousGeneral_label_idx];
				famous_Forces = famous_Forces_pre[famousGeneral_label_idx];
				famous_Minds = famous_Minds_pre[famousGeneral_label_idx];
				famous_Leaderships = famous_Leaderships_pre[famousGeneral_label_idx];
				famous_ShowDetailNeedItems = famous_ShowDetailNeedItems_pre[famousGeneral_label_idx];
				famous_ShowDetailNeedItemNums = famous_ShowDetailNeedItemNums_pre[famousGeneral_label_idx];
				famous_ShowDetailNeedGolds = famous_ShowDetailNeedGolds_pre[famousGeneral_label_idx];
				
				flushGenralList();
				// This must run after flushGenralList, because flushGenralList sizes the item list
				// from FamousGenralListLength, which was taken from the prefetch slot.
				clearFamousData_pre(famousGeneral_label_idx);
				
				// Page-change requests are blocked while GenralUpDown is true. Clearing it here,
				// once data has arrived, lets the next up, down or typed page request through.
				GenralUpDown = false;
			}
			boolean handled = false;
			int button_handle = UtilAPI.runButtonSelect();
			if (button_handle == 0) {
				if (BaseInput.isPointerAction(1,
						FamousGenralListReturn_button[0],
						FamousGenralListReturn_button[1],
						FamousGenralListReturn_button[2],
						FamousGenralListReturn_button[3])) {
					FamousGenralListIdx = 0;
					UtilAPI.initButtonSelect(FamousGenralListReturn_button[0],
							FamousGenralListReturn_button[1],
							FamousGenralListReturn_button[2],
							FamousGenralListReturn_button[3]);
				} else if (BaseInput
						.isSingleKeyPressed(262144)) {
					FamousGenralListIdx = 0;
					UtilAPI.initButtonSelect();
				} else if (BaseInput.isPointerAction(1,
						UpPage_button[0], UpPage_button[1], UpPage_button[2],
						UpPage_button[3])) {
					FamousGenralListIdx = 1;
					UtilAPI.initButtonSelect(UpPage_button[0], UpPage_button[1],
							UpPage_button[2], UpPage_button[3]);
				} else if (BaseInput.isPointerAction(1,
						PageIdx_button[0], PageIdx_button[1], PageIdx_button[2],
						PageIdx_button[3])) {
					FamousGenralListIdx = 2;
					UtilAPI.initButtonSelect(PageIdx_button[0], PageIdx_button[1],
							PageIdx_button[2], PageIdx_button[3]);
				} else if (BaseInput.isPointerAction(1,
						DownPage_button[0], DownPage_button[1],
						DownPage_button[2], DownPage_button[3])) {
					FamousGenralListIdx = 3;
					UtilAPI.initButtonSelect(DownPage_button[0], DownPage_button[1],
							DownPage_button[2], DownPage_button[3]);
				} else {
					// Key navigation between the bottom buttons is skipped while the list has
					// focus (index 4), so up and down keys go to the item list instead.
					if (FamousGenralListIdx != 4) {
						if (BaseInput.isSingleKeyPressed(65536)) {
							handled = true;
							BaseInput.clearState();
						} else if (BaseInput.isSingleKeyPressed(1)) {
							
							// Focus indices are 0 return, 1 page-up, 2 page-number, 3 page-down, 4
							// list. Key 1 steps backward, wrapping from 0 to 3, and from page-up
							// it moves into the list.
							if (FamousGenralListIdx == 0) {
								FamousGenralListIdx = 3;
							} else if (FamousGenralListIdx == 1) {
								FamousGenralListIdx = 4;
							} else {
								FamousGenralListIdx--;
							}
							
							BaseInput.clearState();
						} else if (BaseInput.isSingleKeyPressed(2)) {

							// Key 2 steps forward, wrapping from 3 back to 0. From return (0) it
							// does not move.
							if (FamousGenralListIdx != 0) {
								if (FamousGenralListIdx == 3) {
									FamousGenralListIdx = 0;
								} else {
									FamousGenralListIdx++;
								}
							}
							BaseInput.clearState();
						}
					}
					// 列表返回值: >=10000 确认选中项, <=-100 焦点移到列表项
					ItemListIDx = ItemList.runItemList(FamousGenralItemList, 3);
					FamousGenral_Sel = ItemList.getSelectIdx(FamousGenralItemList);
					if (ItemList.getItemNum(FamousGenralItemList) != 0) {
						// A value of 10000 or more confirms an item. Subtracting 10000 gives the
						// row index, for example 10003 means row 3. Focus index 4 marks the list
						// itself as focused, so the confirm path below searches the selected name.
						if (ItemListIDx >= 10000) {
							ItemListIDx -= 10000;
							FamousGenralListIdx = 4;
							handled = true;
						} else if (ItemListIDx == ItemList
								.getItemNum(FamousGenralItemList)) {
							ItemListIDx = ItemList
									.getItemNum(FamousGenralItemList) - 1;
							if (ItemListIDx == ItemList
									.getItemNum(FamousGenralItemList) - 1) {
								FamousGenralListIdx = 1;
							}
						} else if (ItemListIDx == -1) {
							ItemListIDx = 0;

						} else if (ItemListIDx <= -100) {
							ItemListIDx = -ItemListIDx - 100;
							FamousGenralListIdx = 4;
						}
					}
				}
			}
			
			String changePage = BaseInput.getText("famousGeneralPage");
			if (!changePage.equals("") && BaseUtil.isDigital(changePage) && famous_PageInfos !=null) {
				
				// A request is sent only when the typed page differs from the current page in
				// famous_PageInfos[1], and only when it lies between 1 and the page count in
				// famous_PageInfos[0]. Out-of-range or repeated entries are ignored and the text
				// is left in place.
				if (!changePage.equals(famous_PageInfos[1] + "")) {
					
					if (!GenralUpDown) {
						int page_num = BaseUtil.intValue(changePage);
						if (page_num >= 1 && page_num <= famous_PageInfos[0]) {
							page = page_num;
							GenralUpDown = true;
							reqGeneralFamousList(famousGeneral_label_idx, page);
							BaseInput.clearText("famousGeneralPage");
						}
					}
				}
			}
			
			if (GenralUP) {
				UtilAPI.showHourGlass();
			}
			// Return codes are 0 return, 1 page-up, 2 page-number input, 3 page-down and 4 detail
			// search. -1 means nothing was actioned this frame. When GenralUP is set, the page
			// buttons fall through to -1.
			if (button_handle == 2 || handled) {
				if (FamousGenralListIdx == 4) {
					// The search uses FamousGenral_Sel as an index into famous_Names, so a current
					// list must be in place when the list is focused.
					reqFamousSearch(famous_Names[FamousGenral_Sel]);
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1356,"di_联网查询中",null));
					return 4;
				} else if (FamousGenralListIdx == 3) {
					if (!GenralUP) {
						// Paging forward stops at the last page reported by famous_PageInfos[0].
						// The button still returns 3 when no request is sent.
						if (page < famous_PageInfos[0] && !GenralUP) {
							GenralUpDown = true;
							page++;
							reqGeneralFamousList(famousGeneral_label_idx, page);
							BaseInput.clearText("famousGeneralPage");
						}
						return 3;
					}

				} else if (FamousGenralListIdx == 2) {
					if (!GenralUP)
						BaseInput
								.showText("famousGeneralPage",SentenceExtraction.getSentenceByTitle(115,"di_标题输入页码",null),
										famous_PageInfos[1] + "", 0, 1, 5, 1,
										false);
					return 2;
				} else if (FamousGenralListIdx == 1) {
					if (!GenralUP) {

						// Paging back stops at page 1.
						if (page > 1 && !GenralUP) {
							GenralUpDown = true;
							page--;
							reqGeneralFamousList(famousGeneral_label_idx, page);
							BaseInput.clearText("famousGeneralPage");
						}
						return 1;
					}

				} else if (FamousGenralListIdx == 0) {
					return 0;
				}
			}
		}
		return -1;
	}


	static void drawFamousGenralList()
	{
		// A null name array means the list data has not arrived yet, so the empty-list text
		// becomes the request-in-progress message instead of the no-album message.
		GenralUP = famous_Names == null;
		UIHandler.drawNewSecondUI((short)8898);
		LablePanel.draw("famousGeneralLable");
		short nTotalPage = 0;
		short nCurPage = 0;
		if (famous_PageInfos != null)
		{
			nTotalPage = famous_PageInfos[1];
			nCurPage = famous_PageInfos[0];
		}
		if (ItemList.getItemNum(FamousGenralItemList)<=0)
		{
			String sContent = (GenralUP || GenralUpDown)
					? SentenceExtraction.getSentenceByTitle(53, "di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42", null)
					: SentenceExtraction.getSentenceByTitle(1326, "di_\u65e0\u753b\u518c", null);
			UtilAPI.drawStokeText(sContent, UIHandler.NewSUIMainBakPos[0]+10, UIHandler.NewSUIMainBakPos[4]+50, 0xCCCCCC,0,0);
		}else
		{
			int[] dim = ItemList.getPosInfo(FamousGenralItemList);
			int x = dim[0];
			int y = dim[1];
			int w = dim[2];
			int h = dim[3];
			int p = dim[4];

			// without a scroll bar the rows take its width as well
			int nlableW = ItemList.drawScroll(FamousGenralItemList, x+w, y+5, h-10)?w:w+20;
			int clip[] = BasePaint.getClip();
			BasePaint.setClip(x, y, nlableW, h);

			int xw = nlableW;
			for (int j= 0;j<ItemList.getItemNum(FamousGenralItemList);j++)
			{
				int _y =ItemList.getItemPos(FamousGenralItemList,j);
				UtilAPI.drawBox(5, x, y+_y-p, xw, comListPanel);
				// The highlight frame is drawn 3 px outside the row on every side, and only while
				// focus index 4, the list, is active.
				if(ItemListIDx == j&&FamousGenralListIdx==4){
					UtilAPI.drawBox(3, x-3, y-3+_y-p,xw+6,comListPanel+6);
				}
				drawGenralDrawListContent(j,x+5, y+_y-p, xw-10, comListPanel);
			}
			BasePaint.setClip(clip[0],clip[1],clip[2],clip[3]);
						
			// The explanation banner sits at the bottom of the main panel, inset 5 px top and
			// bottom, and only on label tab 1.
			if(famousGeneral_label_idx ==1){
				final short[] src = UIHandler.NewSUIMainBakPos;
				final short[] menu = new short[]{
						src[0],	(short)(src[4]+5),
						src[2],	(short)(src[5]-5)
				};
			
				String sContent = SentenceExtraction.getSentenceByTitle(3079, "di_\u53f2\u8bd7\u540d\u5c06\u529d\u964d\u8bf4\u660e", null);
				final short width = menu[2];
				final int fontH = BasePaint.getFontHeight();
				final int height = fontH+15;
				final short x2 = menu[0];
				// y2 puts the banner's bottom edge on the panel's bottom edge.
				final int y2 = menu[1]+menu[3]-height;
					
				UtilAPI.drawBox(5, x2, y2, width, height);
				
				BasePaint.setColor(0xFFFF00);
				BasePaint.drawString(sContent,x2+(width-BasePaint.getStringWidth(sContent))/2,
						y2+(height-fontH)/2,0);		
					
			}
					
		}
		// Before page info arrives, the page indicator shows zero total and zero current.
		UIHandler.drawPageDou(PageIdx_button[0]+PageIdx_button[2]/2,PageIdx_button[1],nTotalPage,nCurPage);
		// The button focus indices are 0 for return, 1 for up and 3 for down; 4 is the list.
		UtilAPI.drawButton(FamousGenralListReturn_button[0],FamousGenralListReturn_button[1],40, FamousGenralListReturn_button[2],2547,FamousGenralListIdx==0);
						
		UtilAPI.drawButton(UpPage_button[0],UpPage_button[1],40, UpPage_button[2],2612,FamousGenralListIdx==1);
		UtilAPI.drawButton(DownPage_button[0],DownPage_button[1],40, DownPage_button[2],2617,FamousGenralListIdx==3);
	}
	static void drawGenralDrawListContent(int index, int x, int y, int w, int h)
	{
		final int ctlIdx = 4;
		boolean selected = FamousGenralListIdx == ctlIdx && FamousGenral_Sel==index;
		// Until head ids arrive, 2126 is drawn as the default head resource.
		final int iHeadID = famous_Heads != null ? famous_Heads[index] : 2126;
		final short resIdx =UtilAPI.getAsynchronousIcon(iHeadID, 0);
		final int headHeight = BaseRes.getResHeight(resIdx, 0);
		final int headWidth = BaseRes.getResWidth(resIdx, 0);
		final int icHeight = BaseRes.getResHeight(2013, 0);
		final int icWidth = BaseRes.getResWidth(2013, 0);
		final int icHD = (BasePaint.getFontHeight()-icHeight)/2;
		
		final int execIcWidth = icWidth;
		final int leadShipIcWidth = icWidth;
		
		BaseRes.drawPng(resIdx, x, y+(h-headHeight)/2, 0);
		short GuanHuanID =  famous_Guanhuan[index];
		final int layerId;
		// The sprite is set up only for a positive halo id that maps to a positive effect layer;
		// otherwise just the head is drawn.
		if (GuanHuanID>0 && (layerId=UIHandler.GetGuanHuanUIEffects(GuanHuanID))>0)
		{	
			final int cx = x + headWidth/2;
			final int cy = y+(h-headHeight)/2+headHeight/2;
			// The sprite name is keyed by head id, so rows sharing a head share one sprite.
			final String name = "famousGuanhuan_"+famous_Heads[index];
			BaseRes.newSprite(name, layerId, cx, cy);
			// Playback is restarted each frame while isPlaying reports 1, and position is reset
			// every frame so the sprite follows the scrolling row.
			if(1==BaseRes.isPlaying(name))
			{
				BaseRes.playSprite(name, 0, -1);
			}
			BaseRes.setSpriteX(name, cx);
			BaseRes.setSpriteY(name, cy);
			BaseRes.runSprite(name);
			BaseRes.drawSprite(name, 0);			
		}
		int gap = 5;
		x +=gap;	
		
		// Rows are numbered from 1, so index 0 shows as "1. ".
		String sStrFamousGenral = index+1+". ";
		sStrFamousGenral+=(famous_Names != null && famous_Levels != null
				?famous_Names[index]+"("+famous_Levels[index]+SentenceExtraction.getSentenceByTitle(1586, "di_\u7ea7", null)+")"
				:SentenceExtraction.getSentenceByTitle(219, "di_\u8bf7\u6c42\u4e2d", null));
		UtilAPI.drawString(sStrFamousGenral, x+headWidth+GAP_X, y+(h-2*BasePaint.getFontHeight())/2,0,
				selected?8321219:UIHandler.SysFontColor[2]);
		final int xExec = x+headWidth+GAP_X;
		// The name line and the stat line together fill two font heights, centred in the row
		// height.
		final int yExec = y+(h-2*BasePaint.getFontHeight())/2+BasePaint.getFontHeight();
		BaseRes.drawPng(2013, xExec, yExec+icHD,0);
		
		int execCount = famous_Forces==null?0:famous_Forces[index];
		String strForce = ": "+execCount;
		UtilAPI.drawString(strForce, xExec + icWidth, yExec,0,selected?0xFFFFFF:UIHandler.SysFontColor[2]);
		
		x += gap;
		// Each following stat is shifted further right by the icon widths and the text width
		// already drawn, plus another 5 px gap.
		BaseRes.drawPng(2012,x+headWidth+GAP_X+execIcWidth+BasePaint.getStringWidth(strForce),yExec+icHD,0);
		execCount = famous_Minds==null?0:famous_Minds[index];
		strForce = ": "+execCount;
		UtilAPI.drawString(strForce, x+headWidth+GAP_X+execIcWidth+BasePaint.getStringWidth(strForce)+leadShipIcWidth, yExec,0,selected?0xFFFFFF:UIHandler.SysFontColor[2]);
		
		x += gap;
		BaseRes.drawPng(2014,x+headWidth+GAP_X+execIcWidth+leadShipIcWidth+2*BasePaint.getStringWidth(strForce),yExec+icHD,0);
		execCount = famous_Leaderships==null?0:famous_Leaderships[index];
		strForce = ": "+execCount;
		UtilAPI.drawString(strForce,x+headWidth+GAP_X+execIcWidth+2*leadShipIcWidth+2*BasePaint.getStringWidth(strForce), yExec,0,selected?0xFFFFFF:UIHandler.SysFontColor[2]);
		
	}
	/**
	 * The request is the general id followed by the new name, sent as packet 4628.
	 */
	static void generalRename(long generalID, String newName)
	{
		byte[] dosData = null;
		String dosName = "generalRename";
		BaseIO.openDos(dosName);
			BaseIO.writeLong(dosName, generalID);
			BaseIO.writeUTF(dosName, newName);
			dosData = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		PacketBuffer.addSendPacket(PacketType.REQ_GENERAL_RENAME, dosData);
	}
	public static void generalRenameResult(String pkgName)
	{
		// The tip text comes before the id and name and is read even on success, so that the id
		// and name line up.
		byte state = BaseIO.readByte(pkgName);
		String sTip = BaseIO.readUTF(pkgName);
		if (state==0)  
		{	
			long generalID = BaseIO.readLong(pkgName);
			String newName = BaseIO.readUTF(pkgName);
			int gen_index = General.getIdx(0, generalID);
			// A rename for a general not in the local list is dropped, but the list is rebuilt
			// either way.
			if (gen_index>=0)
			{	
				General.setName(0, gen_index, newName);
			}
		 	UtilAPI.isTip = false;	
		 	initGeneralData(General_List_Type);
		}
		else 
		{
			UtilAPI.initComBigTip(sTip,1);
			initGeneralData(General_List_Type);
		}
	}  
	/**
	 * The packet id comes from the caller, so one layout of id, type and effect serves more than
	 * one item request.
	 */
	static void generalItemUse(int requstId, long generalID, int Type, int Effect)
	{
		byte[] dosData = null;
		String dosName = "generalItemUse";
		BaseIO.openDos(dosName);
			BaseIO.writeLong(dosName, generalID);
			BaseIO.writeShort(dosName, (short)Type);
			BaseIO.writeShort(dosName, (short)Effect);
			dosData = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		PacketBuffer.addSendPacket((short)requstId, dosData);
	}
	public static void generalAddExpResult(String pkgName)
	{
		byte state = BaseIO.readByte(pkgName);
		// The depot block comes straight after state and is loaded before the general id, so its
		// position in the stream is fixed whatever the outcome.
		Depot.loadDepot(pkgName);
		long generalID = 0;
		if(state==0) 
		{
			generalID = BaseIO.readLong(pkgName);
			int gen_index = General.getIdx(0, generalID);
			if (gen_index>=0)
			{
				General.loadGeneral(0, pkgName);
			}
			UtilAPI.isTip = false;
		}
		else
		{
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1339, "di_\u63d0\u793a\u589e\u52a0\u5931\u8d25", null));
		}
		if (GameManager.getClientUiLevel()==1&&FiefManager.UseExpMeoth==1)
		{
			GeneralManager_M.resetState(false);
		}
		initGeneralData(General_List_Type);
		if(FiefManager.UseExpMeoth==1)
		{
			initGeneralData(General_List_Type);
			hd_setInCmdNmChoosedTabState(0,GeneralManager.managerDataIndex );
			String content = SentenceExtraction.getSentenceByTitle(859, "re_\u4f7f\u7528\u6548\u679c", 
					new String[][]{{"使用效果",Item.getEffectDec(FiefManager.PropItemIdS[FiefManager.PropIdx])+""}});
			String meothTip =SentenceExtraction.getSentenceByTitle(860, "di_\u8f93\u5165\u9053\u5177", null);
			// The quantity offered for adjustment is capped at 100; holding 250 offers 100,
			// holding 40 offers 40.
			long num = FiefManager.PropItemQuan[FiefManager.PropIdx]>=100 ? 100 : FiefManager.PropItemQuan[FiefManager.PropIdx];
			CountryManager.initAdjust(0, num, content, meothTip);
		}
		else
		{
			initGeneralData(General_List_Type);
		}
	}
	public static void generalAddHealthResult(String pkgName)
	{
		byte state = BaseIO.readByte(pkgName);
		Depot.loadDepot(pkgName);
		if(state==0) 
		{
			long generalID = BaseIO.readLong(pkgName);
			int gen_index = General.getIdx(0, generalID);
			// Health and max health are read only when the general is found; an unknown id leaves
			// both shorts unread.
			if (gen_index>=0)
			{
				short HealthNum = BaseIO.readShort(pkgName);
				General.setHealth(0, gen_index, HealthNum);
				short HealthMaxNum = BaseIO.readShort(pkgName);
				General.setHealthMax(0, gen_index, HealthMaxNum);
			}
			UtilAPI.isTip = false;
			initGeneralData(General_List_Type);
			exit();
			if (RoleManager.isInHD()){
				int refreshType = RoleManager.getHDState();
				if(refreshType == 1){
					GeneralManager_M.resetState(false);
				}else if (refreshType == 3) {
					GeneralManager.resetState(false);
				}			
			}			
		}
		else
		{
			UtilAPI.initBuildCommand(Command_Name,Command_Res,GAP_X );
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1339, "di_\u63d0\u793a\u589e\u52a0\u5931\u8d25", null));
			// On failure the screen drops back to status 2 and the export and attribute tabs are
			// rebuilt.
			GeneralStatus = 2;
			setGeneralExport((byte)0);
			initGeneral();
			initTabAttribute();
		}
	}
	
	public static void generalResetPoint(String pkgName)
	{
		UtilAPI.initBuildCommand(Command_Name,Command_Res,GAP_X );
		// The reply layout depends on state: success carries a general record, the general id,
		// then soldier type and count; state 2 carries a full general list instead. The depot
		// block is read last in every case, so it must stay after these branch reads.
		byte state = BaseIO.readByte(pkgName);
		long generalID = 0;
		if(state==0) 
		{
			General.loadGeneral(0, pkgName);
			generalID = BaseIO.readLong(pkgName);
			int gen_index = General.getIdx(0, generalID);
			// If the id is not found, gen_index is negative and is passed on to General.getArmys
			// unchecked.
			long ArmyID = General.getArmys(0, gen_index);
			byte type = BaseIO.readByte(pkgName);
			int num = BaseIO.readInt(pkgName);
			Army.setSoldierType(ArmyID, type);
			Army.setSoldierNum(ArmyID, num);
			UtilAPI.isTip = false;
		}
		else if (state==2){
			General.loadGenerals(0, pkgName);
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1340, "di_\u63d0\u793a\u83b7\u5c06\u5931\u8d25", null));
		}else UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1341, "di_\u63d0\u793a\u6d17\u70b9\u5931\u8d25", null));
		Depot.loadDepot(pkgName);
		// Platforms 3 and 4 use the alternate manager screen; all others use the default one.
		if (BaseExt.getCurPatForm()==4||BaseExt.getCurPatForm()==3)
			GeneralManager_M.resetState(false);
		else GeneralManager.resetState(false);
	}
	/**
	 * The fields sent are general id, type byte, item short and source byte; each int is narrowed,
	 * so values outside byte or short range are cut down.
	 */
	public static void generalIncreaseFealty(long generalID,int Type,int FealResetItem,int PropsSource)
	{
		byte[] dosData = null;
		// The stream name is a label for the temporary buffer, and the same name is reused by
		// other requests.
		String dosName = "buildQueueAdd";
		BaseIO.openDos(dosName);
			BaseIO.writeLong(dosName, generalID);
			BaseIO.writeByte(dosName, (byte)Type);
			BaseIO.writeShort(dosName, (short)FealResetItem);
			BaseIO.writeByte(dosName, (byte)PropsSource);
			dosData = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		PacketBuffer.addSendPacket(PacketType.REQ_GENERAL_INCREASEFEALTY, dosData);
	}
	public static void generalIncreaseFealtyResult(String pkgName)
	{
		byte state = BaseIO.readByte(pkgName);
		// The reply always begins with state, type, general id, user id, then coin, gold and
		// silver, even on failure, so these reads must run before the state check.
		byte Type = BaseIO.readByte(pkgName);
		long generalID = BaseIO.readLong(pkgName);
		// user id, not used here
		BaseIO.readLong(pkgName);
		long coin = BaseIO.readLong(pkgName);
		long gold = BaseIO.readLong(pkgName);
		long silver = BaseIO.readLong(pkgName);
		// The balances are applied whatever the state, so a failed request still refreshes the
		// displayed coin, gold and silver.
		Role.setCoin(coin);
		Player.setGold(gold);
		Player.setSilver(silver);
		if(state==2) 
		{	
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1342, "di_\u63d0\u793a\u5fe0\u589e\u5931\u8d25", null));
		}
		else
		{
			if(Type==2)
			{
				// The count is read as a signed byte, so a count above 127 reads as negative and
				// the loop runs zero times.
				int allFealNum = BaseIO.readByte(pkgName);
				for(int i=0;i<allFealNum;i++)
				{
					long generalID1 = BaseIO.readLong(pkgName);
					int gen_index = General.getIdx(0, generalID1);
					if (gen_index>=0)
					{
						short HealthNum = BaseIO.readShort(pkgName);
						General.setFealty(0, gen_index, HealthNum);
						short HealthMaxNum = BaseIO.readShort(pkgName);
						General.setFealtyMax(0, gen_index, HealthMaxNum);
					}
				}
				UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2617, "di_\u5c06\u9886\u5fe0\u8bda\u5df2\u5168\u52a0\u6ee1", null), 1);
			}
			else
			{
				int gen_index = General.getIdx(0, generalID);
				if (gen_index>=0)
				{
					short HealthNum = BaseIO.readShort(pkgName);
					General.setFealty(0, gen_index, HealthNum);
					short HealthMaxNum = BaseIO.readShort(pkgName);
					General.setFealtyMax(0, gen_index, HealthMaxNum);
				}
			}
			UtilAPI.isTip = false; 
		}
		initGeneralData(General_List_Type);
		GeneralStatus = 2;
	}
	/**
	 * Type and both point counts are sent as shorts, so values above 32767 wrap.
	 */
	public static void generalAddPoint(long generalID,int Type,int StrNum,int WitNum)
	{
		byte[] dosData = null;
		String dosName = "generalAddPoint";
		BaseIO.openDos(dosName);
			BaseIO.writeLong(dosName, generalID);
			BaseIO.writeShort(dosName, (short)Type);
			BaseIO.writeShort(dosName, (short)StrNum);
			BaseIO.writeShort(dosName, (short)WitNum);
			dosData = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		PacketBuffer.addSendPacket(PacketType.REQ_GENERAL_ADDPOTPOINT, dosData);
		
	}
	public static void generalAddPointResult(String pkgName)
	{ 
		byte state = BaseIO.readByte(pkgName);
		if(state==0) 
		{	
			General.loadGeneral(0, pkgName);
			UtilAPI.isTip = false;
		}
		else
		{
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(549, "di_\u63d0\u793a\u52a0\u70b9\u5931\u8d25", null));
		}
		initGeneralData(General_List_Type);
		initTabAttribute();
	}
	
	static void reqGeneralPracticeNeedInfo(long generalID)
	{
		byte[] dosData = null;
		String dosName = "reqGeneralPracticeNeedInfo";
		BaseIO.openDos(dosName);
			BaseIO.writeLong(dosName, generalID);
			dosData = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		PacketBuffer.addSendPacket(PacketType.REQ_GENERAL_PRACTICE_NEEDINFO, dosData);
	}
	public static void reqGeneralPracticeNeedInfoResult(String pkgName)
	{
		byte state = BaseIO.readByte(pkgName);
		// On a non-zero state the previous hourly values stay as they were.
		if(state==0) 
		{	
			onehour_resumeCoin = BaseIO.readLong(pkgName);
			onehour_resumeGold = BaseIO.readLong(pkgName);
			// The exp value arrives as an int and is widened into the long field.
			onehour_increaseExp = BaseIO.readInt(pkgName);
		}
	} 
	/**
	 * Hours is sent as one byte, so counts above 127 arrive negative on the wire.
	 */
	static void generalPractice(long generalID,int Type,int Hours)
	{
		byte[] dosData = null;
		// This reuses the add-point stream name; the packet id 4642 keeps the requests apart.
		String dosName = "generalAddPoint";
		BaseIO.openDos(dosName);
			BaseIO.writeLong(dosName, generalID);
			BaseIO.writeShort(dosName, (short)Type);
			BaseIO.writeByte(dosName, (byte)Hours);
			dosData = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		PacketBuffer.addSendPacket(PacketType.REQ_GENERAL_PRACTICE, dosData);
	}


/**
 * Client handlers for general management: each req* method writes one request packet, and each
 * *Result method reads the reply in a fixed field order, so a read can never be skipped or
 * reordered without shifting every later field.
 */
    /**
     * 0：STRENGTH 力量（武力） short [1]：AGILITY 敏捷（统率） short [2]：INTELLIGENCE
     * 智力（政治） short [3]：PHYSICAL 体力 short
     */
    public static short[][] RecruitGeneral_Attribute;

    /**
     * Reads the training reply. Every header field is read whatever the outcome, so the stream
     * stays aligned for the optional general block after it.
     */
    public static void generalPracticeResult(String baseio_stream) {

        int idx = -1;
        long seconds = 0;
        long coin = 0;

        byte returnResult = BaseIO.readByte(baseio_stream);
        byte moneyType = BaseIO.readByte(baseio_stream); // 00
        // 铜钱培养 01 黄金培养
        long General_Id = BaseIO.readLong(baseio_stream);
        BaseIO.readInt(baseio_stream); // 消耗时间（秒）
        // The server sends time remaining, not a clock time. It is added to the local clock, so
        // 600 at local time T gives a train end of T+600.
        seconds = BaseIO.readLong(baseio_stream); // 到期时间
        coin = BaseIO.readLong(baseio_stream);

        // A leading zero byte means a status byte for one general follows. An unknown general id
        // leaves the money and status unchanged, but the tip flag is still cleared.
        if (BaseIO.readByte(baseio_stream) == 0x00) {
            idx = General.getIdx((byte) 0, General_Id);
            if (idx >= 0) {
                General.setStatus((byte) 0, idx, BaseIO.readByte(
                        baseio_stream));
                General.setTrainToTime((byte) 0, idx, PageMain.getCurTime()+seconds);
                // moneyType decides which balance the returned amount replaces: 0 is copper, any
                // other value is gold.
                if (moneyType == 0x00) {
                    Role.setCoin(coin);
                } else {
                    Player.setGold(coin);
                }
            }
            UtilAPI.isTip = false;
        }

        // Zero means success and opens the training view. Each negative code maps to its own tip,
        // and an unlisted code shows an empty tip.
        if (returnResult == 0) {
            GeneralStatus = 16;

            initGeneralTrainning();
        } else {

            String tistStr = "";
            if (returnResult == -1) {
                tistStr = SentenceExtraction.getSentenceByTitle(
                        (short) 1343, "di_提示体力不足", null);
            } else if (returnResult == -2) {
                // With -2 and a moneyType other than 0 or 1, no text is chosen and the tip is
                // empty.
                if (moneyType == 0x00) {
                    tistStr = SentenceExtraction.getSentenceByTitle(
                            (short) 201, "di_提示铜钱不足", null);
                } else if (moneyType == 0x01) {
                    tistStr = SentenceExtraction.getSentenceByTitle(
                            (short) 2098, "di_黄金不足", null);
                }
            } else if (returnResult == -3) {
                tistStr = SentenceExtraction.getSentenceByTitle(
                        (short) 2098, "di_黄金不足", null);
            } else if (returnResult == -4) {
                tistStr = SentenceExtraction.getSentenceByTitle(
                        (short) 300, "di_提示将领不在", null);
            } else if (returnResult == -5) {
                tistStr = SentenceExtraction.getSentenceByTitle(
                        (short) 2070, "di_不空闲", null);
            } else if (returnResult == -6) {
                tistStr = SentenceExtraction.getSentenceByTitle(
                        (short) 314, "di_提示其他错误", null);
            } else if (returnResult == -7) {
                tistStr = SentenceExtraction.getSentenceByTitle(
                        (short) 1344, "di_提示无法续练", null);
            }

            UtilAPI.initColorArrayFontTip(tistStr, (byte) 1);
        }

        // Runs on both success and failure, so the list always matches the state just loaded.
        initGeneralData(General_List_Type);
    }

    static void reqGeneralPracticeCancel(long genId)// 武将培养取消
    {
        String key = "reqGeneralPracticeCancel";
        BaseIO.openDos(key);
        BaseIO.writeLong(key, genId);
        byte[] packet = BaseIO.dos2DataArray(key);
        BaseIO.closeDos(key);
        PacketBuffer.addSendPacket(PacketType.REQ_GENERAL_PRACTICE_CANCEL, packet);

    }

    public static void reqGeneralPracticeCancelResult(String baseio_stream)// 武将培养取消返回packet
    // type 4645
    {
        // The tip text and the general flag are read before returnResult is checked. The server
        // sends them on failure as well.
        byte returnResult = BaseIO.readByte(baseio_stream); // 00
        // 成功
        // ）
        String tipStr = BaseIO.readUTF(baseio_stream);

        // Zero is followed by one general's data. Any other value loads nothing and shows the
        // empty-general tip, and the result tip below still follows.
        if (BaseIO.readByte(baseio_stream) == 0)
            General.loadGeneral((byte) 0, baseio_stream);
        else
            UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(
                    (short) 1345, "di_提示将领为空", null));

        if (returnResult == 0x00) {
            UtilAPI.initComBigTip(tipStr, (byte) 1);
        } else {
            UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(
                    (short) 1346, "di_提示取消失败", null));
        }

    }

    static void generalREgain(long genId)
    {
        // This builder key is shared by several request methods. Each one opens and closes it
        // within the call, so none may be split across calls.
        String key = "generalAddPoint";
        BaseIO.openDos(key);
        BaseIO.writeLong(key, genId);
        byte[] packet = BaseIO.dos2DataArray(key);
        BaseIO.closeDos(key);
        PacketBuffer.addSendPacket(PacketType.REQ_GENERAL_REGAIN, packet);

    }

    public static void generalREgainResult(String baseio_stream)
    {
        // The general id and coin are always in the reply. General, depot and army data follow
        // only on success, so they are read only then.
        byte returnResult = BaseIO.readByte(baseio_stream); // 00
        // 成功
        // 1
        // 武将
        // 不存在
        // 2
        // 是
        // 主
        // 将
        // 3
        // 是
        // 君
        // 主
        String tipStr = BaseIO.readUTF(baseio_stream);

        long General_Id = BaseIO.readLong(baseio_stream);
        Role.setCoin(BaseIO.readLong(baseio_stream));

        if (returnResult == 0x00) {
            // Equipment and army links are dropped by id around the reload, so nothing still
            // points at the removed general.
            Equip.delGeneral(General_Id);
            General.loadGenerals((byte) 0, baseio_stream);
            Depot.loadDepot(baseio_stream);
            Army.delGeneral(General_Id);
            UtilAPI.initComBigTip(tipStr, (byte) 1);
        } else {
            UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(
                    (short) 1347, "di_提示解雇失败", null));
        }
        // An export status of 1 forces the return path to 1 when none was set. After this step the
        // export page is shown again instead of the general tab.
        if(getGeneralExport()==1&&statusReqReturn==0)
        {
            statusReqReturn = 1;
        }
        if (statusReqReturn == 1) {
            if(getGeneralExport()==1)
            {
                 PageMain.setStatus(PageMain.STATUS_FIEF);
                UtilAPI.initComBigTip(tipStr, (byte) 1);
                GeneralManager.init();
            }else
            {
                 FiefManager.status=0;
                 initGeneralTab(General_List_Type);
            }
        } else {
            FiefManager.status=0;
            initGeneralTab(General_List_Type);
        }
        // HD screens are reset as well, with a flag saying whether the action worked. Only states
        // 1 and 3 have a handler here.
        if(RoleManager.isInHD())
        {
            int state = RoleManager.getHDState();
            if(state==1)
            {
                GeneralManager_M.resetState(returnResult == 0x00);
            }
            else if(state==3)
            {
                GeneralManager.resetState(returnResult == 0x00);
            }
        }
    }

    /**
     * Same layout as generalREgain (one long), but it is sent as packet 4644.
     */
    static void generalThrow(long genId)// 武将解雇 deal packet is 4644
    {
        String key = "generalAddPoint";
        BaseIO.openDos(key);
        BaseIO.writeLong(key, genId);
        byte[] packet = BaseIO.dos2DataArray(key);
        BaseIO.closeDos(key);
        PacketBuffer.addSendPacket(PacketType.REQ_GENERAL_THROW, packet);

    }

    public static void generalThrowResult(String baseio_stream)// 武将解雇
    {
        // Dismiss reply. Same header as generalREgainResult, but on success a fief soldier list
        // follows the depot data.
        byte returnResult = BaseIO.readByte(baseio_stream); // 00 成功
        String tipStr = BaseIO.readUTF(baseio_stream);

        long General_Id = BaseIO.readLong(baseio_stream);
        Role.setCoin(BaseIO.readLong(baseio_stream));

        if (returnResult == 0x00) {
            Equip.delGeneral(General_Id);
            General.removeTeamGen(General_Id);
            General.loadGenerals((byte) 0, baseio_stream);
            Depot.loadDepot(baseio_stream);
            Army.delGeneral(General_Id);

            // The fief id and army count are always read on success. The soldier entries are read
            // only when the fief is known and the count is positive, and an unknown fief leaves
            // them unread.
            int fief_idx = Fief.getIdx(BaseIO.readLong(baseio_stream));
            byte army_size = BaseIO.readByte(baseio_stream);
            if (army_size > 0 && fief_idx >= 0) {
                byte[] army_soldierType = new byte[army_size];
                int[] army_soldierNum = new int[army_size];
                for (int i = 0; i < army_size; i++) {
                    // Each soldier type comes as an int and is cut down to a byte, so values
                    // outside -128..127 wrap.
                    army_soldierType[i] = (byte) BaseIO.readInt(baseio_stream);
                    army_soldierNum[i] = BaseIO.readInt(baseio_stream);
                }

                Fief.setSoldierTypes(fief_idx, army_soldierType);
                Fief.setSoldierNums(fief_idx, army_soldierNum);
            }

            UtilAPI.setIsTip(false);
            UtilAPI.initColorArrayFontTip(tipStr, (byte) 1);
        } else {
            UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(
                    (short) 1347, "di_提示解雇失败", null));
        }
        if(getGeneralExport()==1&&statusReqReturn==0)
        {
            statusReqReturn = 1;
        }
        if (statusReqReturn == 1) {
            if(getGeneralExport()==1)
            {
                 PageMain.setStatus(PageMain.STATUS_FIEF);
                UtilAPI.initComBigTip(tipStr, (byte) 1);
                GeneralManager.init();
            }else
            {
                 FiefManager.status=0;
                 initGeneralTab(General_List_Type);
            }

        } else {
            FiefManager.status=0;
            initGeneralTab(General_List_Type);
        }

        if(RoleManager.isInHD())
        {
            int state = RoleManager.getHDState();
            if(state==1)
            {
                GeneralManager_M.resetState(returnResult == 0x00);
            }
            else if(state==3)
            {
                GeneralManager.resetState(returnResult == 0x00);
            }
        }
    }


    /**
     * Narrows its inputs on the wire: the type index is sent as a byte, the config index as a
     * short, and the count as a full int.
     */
    public static void generalWithSoldier(long genId, int army_detailType_idx,
                                          int army_detail_confingIdx, int army_detail_num) {
        String key = "generalWithSoldier";
        BaseIO.openDos(key);
        BaseIO.writeLong(key, genId);

        BaseIO.writeByte(key, (byte) army_detailType_idx);
        BaseIO.writeShort(key, (short) army_detail_confingIdx);
        BaseIO.writeInt(key, army_detail_num);

        byte[] packet = BaseIO.dos2DataArray(key);
        BaseIO.closeDos(key);
        PacketBuffer.addSendPacket(PacketType.REQ_GENERAL_WITHSOLDIER, packet);

    }

    public static void generalWithSoldierResult(String baseio_stream) {
        // One means success here, unlike the zero-success handlers in this class. The army update
        // below runs whatever the result.
        byte returnResult = BaseIO.readByte(baseio_stream); // 1 成功
        long General_ID = BaseIO.readLong(baseio_stream); // 将领索
        // ID
        BaseIO.readShort(baseio_stream); // 武将当前配置
        BaseIO.readShort(baseio_stream); // 斗阵格数

        short army_detail_confingIdx = BaseIO.readShort(baseio_stream);
        short army_detail_num = BaseIO.readShort(baseio_stream);

        // If the general is missing, idx is -1 and is passed on as it stands.
        int idx = General.getIdx((byte) 0, General_ID);
        long army_id = General.getArmys((byte) 0, idx);

        Army.setGeneral(army_id, General_ID);
        Army.setSoldierType(army_id, army_detail_confingIdx);
        Army.setSoldierNum(army_id, army_detail_num);

        // Fief soldier totals are sent only on success. The byte count sizes the arrays, and a
        // negative count throws.
        if (returnResult == 1) {
            int fiefIdx = Fief.getIdx(General.getOwnFiefIds((byte) 0, idx));
            byte fief_army_size = BaseIO.readByte(baseio_stream);
            byte[] fief_army_type = new byte[fief_army_size];
            int[] fief_army_num = new int[fief_army_size];
            for (int i = 0; i < fief_army_size; i++) {
                fief_army_type[i] = BaseIO.readByte(baseio_stream);
                fief_army_num[i] = BaseIO.readInt(baseio_stream);
            }
            Fief.setSoldierTypes(fiefIdx, fief_army_type);
            Fief.setSoldierNums(fiefIdx, fief_army_num);
        }

        // Outside HD, a pending return path (1) goes back to the fief and general manager.
        // Otherwise the list is reloaded and this screen closes.
        if (returnResult == 1) {
            UtilAPI.isTip = false;
            if (RoleManager.isInHD()) {
                int state = RoleManager.getHDState();
                if (state == 1) {
                    GeneralManager_M.resetState(false);
                } else if (state == 3) {
                    GeneralManager.resetState(false);
                }
            } else
            {
                if(getGeneralExport()==1&&statusReqReturn==0)
                {
                    statusReqReturn = 1;
                }
                if (statusReqReturn == 1) {
                    FiefManager.init();
                    FiefManager.setCurFiefId(General.getOwnFiefIds((byte) 0, RoleManager.GeneralSel_idx));
                    GeneralManager.init();
                } else {
                    initGeneralData(General_List_Type);
                    exit();
                }
            }

        } else {
            UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(
                    (short) 1348, "di_提示配兵失败", null));
            // On failure the troop screen is rebuilt and status 2 is set again, so the player
            // stays on it.
            initTabAddsoldier();// 初始化配兵界面
            GeneralStatus = 2;
        }

    }

    public static void generalFlushList(int type)
    {
        /**
         * type 0、城主府界面 1、酒馆界面
         *
         * */
        generalFlushReturn = 0;
        String key = "generalAddPoint";
        BaseIO.openDos(key);
        BaseIO.writeByte(key, (byte) type);
        byte[] packet = BaseIO.dos2DataArray(key);
        BaseIO.closeDos(key);
        PacketBuffer.addSendPacket(
                PacketType.REQ_GENERAL_FLUSHLIST, packet);

    }

    public static void generalFlushReturn(int status)
    {
        generalFlushReturn = (byte) status;
    }


    public static void generalFlushListResult(String baseio_stream) {
        BaseIO.readByte(baseio_stream);
        BaseIO.readUTF(baseio_stream);
        // Seconds until the next free refresh, turned into a local clock time.
        long seconde = BaseIO.readLong(baseio_stream);

        Role.setFlushGeneralTime(PageMain.getCurTime()+seconde);
        Depot.loadDepot(baseio_stream);
        // The count is a signed byte, so at most 127 candidates. Every recruit array is replaced
        // together, which keeps the same index valid across all of them.
        byte size = BaseIO.readByte(baseio_stream);
        RecruitGeneral_IDs = new long[size];
        RecruitGeneral_Names = new String[size];
        RecruitGeneral_Guanhuans = new short[size];
        RecruitGeneral_Level = new byte[size];
        recruiteGeneral_Heads = new short[size];
        RecruitGeneral_Types = new byte[size];
        // Slot 4 holds the byte read before the head id. Slots 0 to 3 hold the four short stats
        // described on the field.
        RecruitGeneral_Attribute = new short[size][5];

        for (int i = 0; i < size; i++) {
            RecruitGeneral_IDs[i] = BaseIO.readLong(baseio_stream);
            RecruitGeneral_Names[i] = BaseIO.readUTF(baseio_stream);
            RecruitGeneral_Guanhuans[i] = BaseIO.readShort(baseio_stream);
            RecruitGeneral_Level[i] = BaseIO.readByte(baseio_stream);
            // The wire order is id, name, guanhuan, level, slot-4 byte, head, type, then four
            // stats. Reads must keep this order.
            RecruitGeneral_Attribute[i][4] = BaseIO.readByte(baseio_stream);
            recruiteGeneral_Heads[i] = BaseIO.readShort(baseio_stream);
            RecruitGeneral_Types[i] = BaseIO.readByte(baseio_stream);
            RecruitGeneral_Attribute[i][0] = BaseIO.readShort(baseio_stream);
            RecruitGeneral_Attribute[i][1] = BaseIO.readShort(baseio_stream);
            RecruitGeneral_Attribute[i][2] = BaseIO.readShort(baseio_stream);
            RecruitGeneral_Attribute[i][3] = BaseIO.readShort(baseio_stream);
        }

        UtilAPI.isTip = false;
        isExit = false;
         // The flag set by generalFlushReturn picks which scene shows the recruit list.
         if(generalFlushReturn==1)
        {
            FiefNewScene.status=1;
            FiefNewScene.UI_status=10;
        }else {
            FiefManager.status = 4;
        }
        GeneralStatus = 1;
        initGeneralRecuit();
    }

    static void generalRecruit(long generalID1, long generalID2)
    // DealPakcet
    // ID：4648 招降
    {
        String key = "generalWithSoldier";
        BaseIO.openDos(key);
        BaseIO.writeLong(key, generalID1);
        BaseIO.writeLong(key, generalID2);
        byte[] packet = BaseIO.dos2DataArray(key);
        BaseIO.closeDos(key);
        PacketBuffer.addSendPacket(PacketType.REQ_GENERAL_RECRUIT, packet);
    }

    public static void generalRecruitResult(String baseio_stream)
    {
        // Zero means success and is followed by the general list. A 1 gets the limit tip, and any
        // other value the generic failure tip. Both failures set the recruit index to 2.
        byte returnResult = BaseIO.readByte(baseio_stream); // 00 成功 1 武将上限
        if (returnResult == 0x00)
            General.loadGenerals((byte) 0, baseio_stream);

        if (returnResult == 0x00) {
            UtilAPI.isTip = false;

            FiefManager.status = 0;
            initGeneralTab(General_List_Type);

        } else if (returnResult == 1) {
            UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle((short) 1349, "di_提示武将上限", null));
            GeneralRecruit_MainIdx = 2;
        } else {
            UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle((short) 943, "di_提示招募失败", null));
            GeneralRecruit_MainIdx = 2;
        }
    }

    static void reqGeneralUseItem(long general, int item_configId, short num) {
        String key = "reqGeneralUseItem";
        BaseIO.openDos(key);
        BaseIO.writeLong(key, general);
        BaseIO.writeShort(key, (short) item_configId);
        BaseIO.writeShort(key, num);
        byte[] packet = BaseIO.dos2DataArray(key);
        BaseIO.closeDos(key);
        PacketBuffer.addSendPacket(PacketType.REQ_GENERAL_USEITEM, packet);

    }

    public static void reqGeneralUseItemResult(String baseio_stream) {

        BaseIO.readByte(baseio_stream);
        Depot.loadDepot(baseio_stream);

        // Zero means one general's data follows. Any other value means the full list follows.
        if (BaseIO.readByte(baseio_stream) == 0)
            General.loadGeneral((byte) 0, baseio_stream);
        else
            General.loadGenerals((byte) 0, baseio_stream);

        UtilAPI.setIsTip(false);
        initGeneralData(General_List_Type);

    }

    public static void reqGeneralEquipInfo(long generalId) // 请求武将装备信息
    {
        String key = "reqGeneralEquipInfo";
        BaseIO.openDos(key);
        BaseIO.writeLong(key, generalId);
        byte[] packet = BaseIO.dos2DataArray(key);
        BaseIO.closeDos(key);
        PacketBuffer.addSendPacket(PacketType.REQ_GENERAL_EQUIP_INFO, packet);
    }

    public static void reqGeneralEquipInfoResult(String baseio_stream) {
        byte returnResult = BaseIO.readByte(baseio_stream);
        if (returnResult == 0) {
            General.loadGeneralEquip(baseio_stream);
        } else {
            General.loadGenerals((byte) 0, baseio_stream);
        }

        // equipID is refreshed for equipChooseGeneIds, the general currently chosen, which is not
        // always the general just loaded.
        equipID = General.getEquip(equipChooseGeneIds);
    }

    /**
     * 武将穿戴，卸下，出售 执行
     *
     * @param target_General_ID
     * @param Equipment_ID
     * @param type      0:表示更换装备；1：表示卸下装备；2：表示出售
     */
    public static void reqGeneralEquipCtrl(long target_General_ID,
                                           long Equipment_ID, int type) {

        // Kept for later screens. The reply itself does not echo the type.
        EquimentCtype = type;

        String key = "reqGeneralEquipCtrl";
        BaseIO.openDos(key);
        BaseIO.writeLong(key, target_General_ID);
        BaseIO.writeLong(key, Equipment_ID);
        BaseIO.writeByte(key, (byte) type);
        byte[] packet = BaseIO.dos2DataArray(key);
        BaseIO.closeDos(key);
        PacketBuffer.addSendPacket(PacketType.REQ_GENERAL_EQUIP_CTRL, packet);

    }
    static void setGeneralExport(byte b){//0 调出武将至城主府;1放入仓库
        statusGeneralExport = b;
    }
    static byte getGeneralExport(){//0 调出武将至城主府;1放入仓库
        return statusGeneralExport;
    }

    /**
     * Reads in fixed order: result, text, general data, depot, army. Each HD state gets its own
     * handler, and the non-HD tips depend on statusReqReturn.
     */
    public static void reqGeneralEquipCtrlResult(String baseio_stream) {
        boolean returnResult = BaseIO.readBoolean(baseio_stream);
        String act_Result = BaseIO.readUTF(baseio_stream);


        if (BaseIO.readByte(baseio_stream) == 0) {
            General.loadGeneralEquip(baseio_stream);
            General.loadGeneral((byte) 0, baseio_stream);
        } else
            General.loadGenerals((byte) 0, baseio_stream);

        Depot.loadDepot(baseio_stream);
        Army.loadArmy(baseio_stream);

        equipID = General.getEquip(equipChooseGeneIds);

        if (RoleManager.isInHD()) {
            int state = RoleManager.getHDState();
            if(state==0)
            {
                valneRen.gameHD.DepotManage.equipActionResult(returnResult, act_Result);
            }
            else if (state == 1)
            {
                GeneralManager_M.equipActionResult(returnResult, act_Result);
            }
            else if(state==3)
            {
                GeneralManager.equipActionResult(returnResult, act_Result);
            }
        } else {
            if (returnResult) {
                if(statusReqReturn==1)
                {
                    // Builds the list with type 1 when no general ids exist yet, before the
                    // equipment list is flushed.
                    if(General_IDs == null)
                    {
                        initGeneralData((byte) 1);
                    }
                    UtilAPI.setIsTip(false);
                    RoleManager.flushEquiementList();
                    RoleManager.EquiementStatus=6;
                    RoleManager.initToEquiReturn(act_Result);
                }else if(statusReqReturn==0) {

                    UtilAPI.initComBigTip(act_Result, (byte) 1);
                }

            } else {

                if(statusReqReturn==1)
                {
                    RoleManager.EquiementStatus=8;
                    UtilAPI.initComBigTip(act_Result, (byte) 1);
                }else if(statusReqReturn==0) {

                    UtilAPI.initComTip(act_Result);
                }

            }
        }
    }

    /**
     * Read-once flag: it returns 1 once after a level-up reply, then resets to 0.
     */
    public static byte GetEquipLevelUpState() {
        byte state = equipLevelUpState;
        equipLevelUpState = 0;
        return state;
    }


    public static void reqGeneralEquipLevelup(long targetGeneralId, long equipId, int ctrlType) {
        final String key = "reqGeneralEquipLevelup";
        BaseIO.openDos(key);
        BaseIO.writeLong(key, targetGeneralId);
        BaseIO.writeLong(key, equipId);
        BaseIO.writeByte(key, (byte) ctrlType);
        byte[] packet = BaseIO.dos2DataArray(key);
        BaseIO.closeDos(key);
        PacketBuffer.addSendPacket(PacketType.REQ_GENERAL_EQUIP_LEVELUP, packet);
        // Cleared on send, so a stale 1 from an earlier reply cannot be read as the answer to this
        // request.
        equipLevelUpState = 0;
    }

    public static void reqGeneralEquipLevelupReuslt(String baseio_stream) {
        equipLevelUpState = 1;
        isEquipLevelUpSuccess = BaseIO.readBoolean(baseio_stream);
        String tips = BaseIO.readUTF(baseio_stream);
        byte ctrlType = BaseIO.readByte(baseio_stream);

        // ctrlType picks the payload: 0 gives equipment plus one general, 1 gives the full list,
        // and any other value gives no general data before the depot.
        if (ctrlType == 0) {
            General.loadGeneralEquip(baseio_stream);
            General.loadGeneral((byte) 0, baseio_stream);
        } else if (ctrlType == 1) {
            General.loadGenerals((byte) 0, baseio_stream);
        }
        Depot.loadDepot(baseio_stream);
        equipID = General.getEquip(equipChooseGeneIds);

        if (RoleManager.isInHD()) {
            int state = RoleManager.getHDState();
            if (state == 0) {
                valneRen.gameHD.DepotManage.refreshBackground();
                if (isEquipLevelUpSuccess) {
                    valneRen.gameHD.DepotManage.playLevelUpSuccessEffect();
                }
            } else if (state == 1) {
                if (isEquipLevelUpSuccess) {
                    GeneralManager_M.playLevelUpSuccessEffect();
                }
            } else if (state == 3) {
                if (isEquipLevelUpSuccess) {
                    GeneralManager.playLevelUpSuccessEffect();
                }
            }
        }

        if (!isEquipLevelUpSuccess) {
            UtilAPI.setIsTip(false);
            UtilAPI.initColorArrayFontTip(tips, (byte) 1);
        } else {
            UtilAPI.setIsTip(false);
            UtilAPI.initColorArrayFontTip(tips, (byte) 1);
            // Share is offered only when the marker text appears after the first character. A
            // match at index 0 does not count.
            if (tips.indexOf("强化等级→20") > 0) {
                Share.initShareTip(Share.di_强化);
            }
        }
    }


/**
 * General skill and famous-general packet requests, their result handlers,
 * and the related state.
 */
	
	public static void reqGeneralSkillInfo(long id) {
		String key = "reqGeneralSkillInfo";
		BaseIO.openDos(key);
		BaseIO.writeLong(key, id);
		byte[] packet = BaseIO.dos2DataArray(key);
		BaseIO.closeDos(key);
		PacketBuffer.addSendPacket(PacketType.REQ_GENERAL_SKILL_INFO, packet);
	}

	public static void reqGeneralSkillInfoResult(String result) {
		// A leading 1 means the reply carries the full general list; any other value means it
		// carries only the skills, and the rest of the buffer is read accordingly.
		if (BaseIO.readByte(result) == 1) {
			General.loadGenerals(0, result);
		} else {// 加载武将技能
			General.loadGeneralSkill(result);
		}
		initTabSkill();
		// Cleared after the tab is rebuilt so a new skill request can be sent.
		isReqGeneSkill = false;
	}

	public static void reqGeneralSkillCtrl(int type, long id, int skill) {
		String key = "reqGeneralSkillCtrl";
		BaseIO.openDos(key);
		BaseIO.writeByte(key, (byte) type);
		BaseIO.writeLong(key, id);
		BaseIO.writeShort(key, (short) skill);
		byte[] packet = BaseIO.dos2DataArray(key);
		BaseIO.closeDos(key);
		PacketBuffer.addSendPacket(PacketType.REQ_GENERAL_SKILL_CTRL, packet);
	}

	public static void reqGeneralSkillCtrlResult(String result) {
		// The first byte is read only to move past it; the reads below must stay in the order the
		// server writes the fields.
		BaseIO.readByte(result);
		String tipMesssage = BaseIO.readUTF(result);
		if (BaseIO.readByte(result) == 1) {
			General.loadGenerals(0, result);
		} else {// 加载武将
			General.loadGeneral(0, result);
			General.loadGeneralSkill(result);
		}
		// The depot is read after the general data because it follows it in the same reply;
		// initTabSkill and initSkill run last so they see the updated data.
		Depot.loadDepot(result);
		UtilAPI.initComBigTip(tipMesssage, 1);
		initTabSkill();
		initSkill();
	}
	
	/**
	 * Clears one slot of every cached page array together, so no array keeps data from an earlier
	 * page after the others are dropped.
	 */
	private static void clearFamousData_pre(int index){
	 		famous_PageInfos_pre[index] = null;
	 		famous_Names_pre[index] = null; 	
	 		famous_Heads_pre[index] = null; 	
	 		famous_Guanhuan_pre[index] = null; 
	 		famous_Levels_pre[index] = null; 	
	 		famous_Forces_pre[index] = null; 
	 		famous_Minds_pre[index] = null; 
	 		famous_Leaderships_pre[index] = null; 
	 		famous_ShowDetailNeedItems_pre[index] = null; 
	 		famous_ShowDetailNeedItemNums_pre[index] = null;
	 		famous_ShowDetailNeedGolds_pre[index] = null;
  }

	/**
	 * Only the role name and a constant leading byte are sent; famousId is not written into the
	 * packet.
	 */
	static void reqFamousDetail(long famousId, String roleName) {
		String key = "reqFamousDetail";
		BaseIO.openDos(key);
		BaseIO.writeByte(key, (byte) 1);
		BaseIO.writeUTF(key, roleName);
		byte[] packet = BaseIO.dos2DataArray(key);
		BaseIO.closeDos(key);
		PacketBuffer.addSendPacket(PacketType.REQ_GENERAL_FAMOUS_DETAIL, packet);
	}

	public static void reqFamousDetailResult(String result) {
		UtilAPI.isTip = false;
		byte type = BaseIO.readByte(result);
		if (type == 1) {
			// 查询武将不在
			String info = SentenceExtraction.getSentenceByTitle(1350, "di_提示查将不在", null);
			UtilAPI.initColorArrayFontTip(info, 1);
		} else {
			String name = BaseIO.readUTF(result);
			long beLongFiefId = BaseIO.readLong(result);
			BeLongFiefId = beLongFiefId;
			// A value of -1 means the general has no fief, and then the fief and owning-city
			// fields are absent from the reply, so reading them would shift every later field.
			if (BeLongFiefId != -1) {
				String belongFiefName = BaseIO.readUTF(result);
				long belongCityId = BaseIO.readLong(result);
				String belongCityName = BaseIO.readUTF(result);
				byte belongCityType = BaseIO.readByte(result);
				short belongCityCoorX = BaseIO.readShort(result);
				short belongCityCoorY = BaseIO.readShort(result);
				BelongFiefName = belongFiefName;
				BelongCityId = belongCityId;
				BelongCityName = belongCityName;
				BelongCityType = belongCityType;
				BelongCityCoorX = belongCityCoorX;
				BelongCityCoorY = belongCityCoorY;
			}
			String status = BaseIO.readUTF(result);
			String generalBelongRole = BaseIO.readUTF(result);
			byte curSpaceType = BaseIO.readByte(result);
			// The fields that follow depend on this byte; for 2 no city type is sent, so CityType
			// keeps its previous value. Any other value reads no location fields at all.
			if (curSpaceType == 0) {// 城池内
				long cityId = BaseIO.readLong(result);
				String cityName = BaseIO.readUTF(result);
				byte type1 = BaseIO.readByte(result);
				short x = BaseIO.readShort(result);
				short y = BaseIO.readShort(result);
				CityId = cityId;
				CityName = cityName;
				CityType = type1;
				CityCoorX = x;
				CityCoorY = y;
			} else if (curSpaceType == 1) {// 领地内
				long fiefId = BaseIO.readLong(result);
				String fiefName = BaseIO.readUTF(result);
				long cityId = BaseIO.readLong(result);
				String cityName = BaseIO.readUTF(result);
				byte type1 = BaseIO.readByte(result);
				short x = BaseIO.readShort(result);
				short y = BaseIO.readShort(result);
				CityId = cityId;
				CityName = cityName;
				CityType = type1;
				CityCoorX = x;
				CityCoorY = y;
				Fief1 = fiefId;
				FiefName1 = fiefName;
			} else if (curSpaceType == 2) {// 战场
				long cityId = BaseIO.readLong(result);
				String cityName = BaseIO.readUTF(result);
				short x = BaseIO.readShort(result);
				short y = BaseIO.readShort(result);
				CityId = cityId;
				CityName = cityName;
				CityCoorX = x;
				CityCoorY = y;
			}
			Name = name;
			StatusInfo = status;
			GeneralBelongRole = generalBelongRole;
			CurSpaceType = curSpaceType;
			GenralDrawStatus = 42;
		}
	}

	public static void reqOwnFamousList(String result) {
		flushOwnFamous(result);
		GenralDrawStatus = 42;
		initGenralDrawList();
	}

	static void flushOwnFamous(String info) {
		long curTime = PageMain.getCurTime();
		short typeNum = BaseIO.readShort(info);
		// All five arrays are replaced together and sized by the same count, so index i refers to
		// the same famous general in each; a count of zero leaves empty arrays, not null.
		ownFamousGuanhuans = new short[typeNum];
		ownFamousHeads = new short[typeNum];
		ownFamousLevels = new byte[typeNum];
		ownFamousNames = new String[typeNum];
		ownFamousToTimes = new long[typeNum];
		GenralDrawLength = typeNum;
		for (int i = 0; i < typeNum; i++) {
			ownFamousNames[i] = (BaseIO.readUTF(info));
			ownFamousGuanhuans[i] = (BaseIO.readShort(info));
			ownFamousHeads[i] = (BaseIO.readShort(info));
			ownFamousLevels[i] = (BaseIO.readByte(info));
			// The server sends a remaining duration, not a deadline; adding the current time turns
			// it into an absolute expiry that isNeedReqUpdate and getCampaignRemainTime compare
			// against the clock.
			ownFamousToTimes[i] = curTime + (BaseIO.readLong(info));// 名将是绝对时间
		}
	}

	static void destroyOwnFamous() {
		 ownFamousNames = null;
		 ownFamousHeads = null;
		 ownFamousGuanhuans = null;
		 ownFamousLevels = null;
		 ownFamousToTimes = null;
	}
	
	/**
	 * Clamped at zero so an expired entry reads as no time left rather than a negative duration.
	 */
	static long getCampaignRemainTime(long time) {
		long remainTime = time - PageMain.getCurTime();
		if (remainTime < 0)
			remainTime = 0;
		return remainTime;
	}

	/**
	 * A null list means nothing has been loaded yet, so a request is needed; otherwise a request
	 * is needed as soon as any one entry has reached its expiry time.
	 */
	static boolean isNeedReqUpdate() {
		long curTime = PageMain.getCurTime();
		if (ownFamousToTimes == null)
			return true;
		for (int i = 0; i < ownFamousToTimes.length; i++) {
			if (curTime >= ownFamousToTimes[i])
				return true;
		}
		return false;
	}

	static void reqOwnFamousLst() {
		PacketBuffer.addSendPacket(PacketType.REQ_OWN_FAMOUS_LIST, new byte[]{0});
	}

	static void reqGeneralFamousList(int type, int index) {
		String key = "reqGeneralFamousList";
		BaseIO.openDos(key);
		BaseIO.writeShort(key, (short) index);
		BaseIO.writeByte(key, (byte) type);
		byte[] packet = BaseIO.dos2DataArray(key);
		BaseIO.closeDos(key);
		PacketBuffer.addSendPacket(PacketType.REQ_GENERAL_FAMOUS_LIST, packet);
	}

	public static void reqGeneralFamousListResult(String result) {
		UtilAPI.isTip = false;
		byte type = BaseIO.readByte(result);
		// Holds two page values, stored per type in famous_PageInfos_pre.
		short[] pageinfo = new short[2];
		pageinfo[0] = BaseIO.readShort(result);
		pageinfo[1] = BaseIO.readShort(result);
		// The count is a signed byte, so a value above 127 would arrive negative and make the
		// array allocation throw.
		byte count = BaseIO.readByte(result);
		String[] names = new String[count];
		short[] guanhuans = new short[count];
		short[] head = new short[count];
		byte[] levels = new byte[count];
		short[] forces = new short[count];
		short[] minds = new short[count];
		short[] leaderships = new short[count];
		short[] needitems = new short[count];
		short[] needitemsno = new short[count];
		short[] needgolds = new short[count];
		for (int i = 0; i < count; i++) {
			names[i] = BaseIO.readUTF(result);
			guanhuans[i] = BaseIO.readShort(result);
			head[i] = BaseIO.readShort(result);
			levels[i] = BaseIO.readByte(result);
			forces[i] = BaseIO.readShort(result);
			minds[i] = BaseIO.readShort(result);
			leaderships[i] = BaseIO.readShort(result);
			needitems[i] = BaseIO.readShort(result);
			needitemsno[i] = BaseIO.readShort(result);
			needgolds[i] = BaseIO.readShort(result);
		}
		// The type byte from the server picks the cache slot; only 0 and 1 are valid, since each
		// _pre array has two slots.
		famous_PageInfos_pre[type]=pageinfo;
		famous_Names_pre[type] = names;
		famous_Guanhuan_pre[type] = guanhuans;
		famous_Heads_pre[type] = head;
		famous_Levels_pre[type] = levels;
		famous_Forces_pre[type] = forces;
		famous_Minds_pre[type] = minds;
		famous_Leaderships_pre[type] = leaderships;
		famous_ShowDetailNeedItems_pre[type] = needitems;
		famous_ShowDetailNeedItemNums_pre[type] = needitemsno;
		famous_ShowDetailNeedGolds_pre[type] = needgolds;
	}

	static void reqFamousSearch(String name) {
		String key = "reqFamousSearch";
		BaseIO.openDos(key);
		BaseIO.writeByte(key, (byte) 1);
		BaseIO.writeUTF(key, name);
		byte[] packet = BaseIO.dos2DataArray(key);
		BaseIO.closeDos(key);
		PacketBuffer.addSendPacket(PacketType.REQ_GENERAL_FAMOUS_SEARCH, packet);
	}
	
	public static void reqFamousSearchResult(String result) {
		UtilAPI.isTip = false;
		byte res = BaseIO.readByte(result);
		if (res == 1) {
			// 找不到该名将
			UIHandler.isDrawAlph = true;
			String info = SentenceExtraction.getSentenceByTitle(1331, "di_未找到名将", null);
			GenralDrawStatus = 26;
			RoleManager.initComPanel(info, (short) 0,
					null, null, (short) 8851, false);
		} else {

			String name = BaseIO.readUTF(result);
			short guanhuan = BaseIO.readShort(result);
			byte level = BaseIO.readByte(result);
			// Force is read only to advance past it; the search result does not keep it.
			BaseIO.readShort(result);// force
			short mind = BaseIO.readShort(result);
			short leadership = BaseIO.readShort(result);
			short showDetailNeedItem = BaseIO.readShort(result);
			short showDetatilNeedItemNum = BaseIO.readShort(result);
			short showDetailNeedGold = BaseIO.readShort(result);
			// Every field is read before any static is assigned, so the stored fields change only
			// once the whole record has been read.
			boolean selfHave = BaseIO.readBoolean(result);

			Famous_Name = name;
			Famous_Guanhuan = guanhuan;
			Famous_Level = level;
			Famous_Mind = mind;
			Famous_Leadership = leadership;
			Famous_ShowDetailNeedItem = showDetailNeedItem;
			Famous_ShowDetatilNeedItemNum = showDetatilNeedItemNum;
			Famous_ShowDetailNeedGold = showDetailNeedGold;
			Famous_SelfHave = selfHave;
			GenralDrawStatus = 28;
			initCheckSuccess();
		}
	}

	public static void setPayType(int paytype) {
		PayType = paytype;
	}

	static void reqFamousBuy(String name, int type) {
		String key = "reqFamousBuy";
		BaseIO.openDos(key);
		BaseIO.writeByte(key, (byte) 1);
		BaseIO.writeUTF(key, name);
		BaseIO.writeByte(key, (byte) type);
		byte[] packet = BaseIO.dos2DataArray(key);
		BaseIO.closeDos(key);
		PacketBuffer.addSendPacket(PacketType.REQ_GENERAL_FAMOUS_BUY, packet);
	}

	public static void reqFamousBuyResult(String result) {
		UtilAPI.isTip = false;
		byte res = BaseIO.readByte(result);
		// The name is read for every result code because it always follows the result byte; on
		// failure it is shown as the tip text.
		String name = BaseIO.readUTF(result);
		if (res == 0) {
			// On success the reply holds the depot followed by the updated owned list, so these
			// two loads must stay in this order.
			Depot.loadDepot(result);
			flushOwnFamous(result);
			// The panel shown depends on the payment type set through setPayType; with
			// Famous_Guanhuan above 0 the buy-by-item case uses the same panel as gold.
			if (PayType == 1) {
				GenralDrawStatus = 46;
				int tempshow = 8895;
				if (Famous_Guanhuan > 0) {
					tempshow = 319;
				}
				RoleManager.initComPanel(name, (short) 3134,
					null, null, (short) tempshow, true);
			} else if (PayType == 0) {
				GenralDrawStatus = 48;
				RoleManager.initComPanel(name, (short) 3134,
						null, null, (short) 319, true);
			}
		} else if (res == -1) {
			// 不做处理
		} else if (res == -2) {
			// 不做处理
		} else if (res == -3) {
			// 画册道具不足
			GenralDrawStatus = 32;
			// The message uses the fields saved by the last search, so it assumes a search result
			// was loaded before this purchase.
			String tips = SentenceExtraction.getSentenceByTitle(1321, "re_交换画册",
					new String[][] {
							{ "名将", Famous_Name },
							{ "数量", Famous_ShowDetatilNeedItemNum + "" } });
			int titleId = 3135;
			int defStatus = 918;
			// When Famous_Guanhuan is above 0, a different message that also names the required
			// item is shown with no title and a different panel setting.
			if(Famous_Guanhuan>0){
				tips = SentenceExtraction.getSentenceByTitle(3073,
						"re_交换史诗名将画册道具不足",
						new String[][] { { "名将", Famous_Name },{ "数量", Famous_ShowDetatilNeedItemNum + "" }, { "道具", Item.getName(Famous_ShowDetailNeedItem) }});
				titleId = 0;
				defStatus = 8896;
			}
			RoleManager.initComPanel(tips, (short) titleId,
					null, null, (short) defStatus, false);
		} else if (res == -4) {
			// 不做处理
		}else{
			UtilAPI.initComTip(name);
		}
	}
}
