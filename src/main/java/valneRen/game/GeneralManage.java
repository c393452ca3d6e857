package valneRen.game;

import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.SentenceExtraction;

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
    static byte General_Property;
    public static long[] General_IDs;
    static String[] General_Names;
    static short[] general_Heads;
    static short[] general_guanhuans;
    static String[] General_Types;
    static int[] General_Levels;
    /**
     * The inner array is indexed by attribute: 0 charm, 1 force, 2 intelligence, 3 command, 4
     * growth, 5 stamina. Any code reading it must use this same order.
     */
    static int[][] General_Attribute;// 0：魅力、 1：武力、 2：智力、 3：统帅、 4：成长、 5：体力
    static short General_ICON_HEAD = 2126;

    // 武将招募列表
    public static final byte RecruitGenenral_Max = 6;
    public static long[] RecruitGeneral_IDs;
    public static String[] RecruitGeneral_Names;
    public static short[] RecruitGeneral_Guanhuans;
    public static byte[] RecruitGeneral_Level;
    public static short[] recruiteGeneral_Heads;
    public static byte[] RecruitGeneral_Types;
    public static short[][] RecruitGeneral_Attribute;

    // 封地
    static int fiefIdx;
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

    // 武将界面状态
    static byte GeneralStatus;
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
    private static boolean isShowMarketTip_addLoyalty;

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

    // 武将状态标志
    static int General_status;
    static boolean isGeneralStatsChange;

    // 武将属性的Icon id
    static final short Sword = 2013;
    static final short Intelligence = 2012;
    static final short Commander = 2014;
    static final short Growth = 2010;
    static final short Stamina = 2007;

    // 四个小类tab坐标
    static short[] generalTabPos;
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
    static byte prison_mainidx;

    // skill illustration
    public static short resumeBoxX;
    public static short resumeBoxY;
    public static short resumeBoxW;
    public static short resumeBoxH;
    public static String resumeStr;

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
    SentenceExtraction.getSentenceByTitle(1259, "di_武力加攻", (String[][]) null), SentenceExtraction.getSentenceByTitle(1260, "di_智力加防", (String[][]) null), SentenceExtraction.getSentenceByTitle(1261, "di_统帅加兵", (String[][]) null),
            SentenceExtraction.getSentenceByTitle(1262, "di_成长值高", (String[][]) null), SentenceExtraction.getSentenceByTitle(1263, "di_在战斗时", (String[][]) null), "" };

    static String state_choosedCmdNm;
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
    static String GeneralState[] = { SentenceExtraction.getSentenceByTitle(77, "di_空闲", (String[][]) null),
            SentenceExtraction.getSentenceByTitle(621, "di_联网出征", (String[][]) null), SentenceExtraction.getSentenceByTitle(1269, "di_防守", (String[][]) null),
            SentenceExtraction.getSentenceByTitle(1270, "di_被俘虏", (String[][]) null), SentenceExtraction.getSentenceByTitle(1271, "di_死亡", (String[][]) null), SentenceExtraction.getSentenceByTitle(1272, "di_修炼", (String[][]) null),
            SentenceExtraction.getSentenceByTitle(1273, "di_作战中", (String[][]) null), SentenceExtraction.getSentenceByTitle(1274, "di_待招募", (String[][]) null), SentenceExtraction.getSentenceByTitle(167, "di_按钮返回", (String[][]) null),
            "解雇" };// 武将状态

    // 修改武将姓名
    static String newName = "";
    static int ChangeNameIdx = 0;
    static final String ChangeName_Input = "changename";
    static short[][][] buttonListChangeName_pos;// 文本输入框的坐标数组
    static short[][][] buttonListChangeName_size;// 文本输入框的大小数组
    static short[][] buttonListChangeName_res;// 文本输入框的内容数组

    // 0:刷新 1:洗点 2:晋升
    public static byte resumeType;
    static int ShufflePropNum;// 洗牌或者洗点的道具个数
    public static boolean isTrainCancel;

    // 武将训练
    static final String Infopanel_Train = "infopanel_train";
    static byte GeneralTrain_MainIdx = 0;
    static int TrainTime;
    static String trainTimeStr = "0";
    static int[] button_trainLeft;// 两边的按钮
    static int[] button_trainRight;
    static long onehour_increaseExp;// 每小时增加的经验值
    static long onehour_resumeCoin;// 每小时需要恢复的碎银
    static long onehour_resumeGold;// 每小时需要恢复的金币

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
    // 兵种类型索引,请求兵种类型
    static int SoldierKindIdx;
    static byte Soldier_IDs[];
    // 兵种
    static int SoldierType;
    // 现在已经拥有的士兵数量
    static long GeneralSoldierNum;
    // 调整类型
    static int AdjustType;

    // 装备
    static short[] equip_head;
    static short[] equip_cloth;
    static short[] equip_sword;
    static short[] equip_ride;
    static byte equip_mainidx;
    static long[] equipID;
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
    static long equipChoosedIds;
    static long equipChooseGeneIds;
    /**
     * The values run 0 to 3. idxInEquip translates between this slot order and the drawing order.
     */
    static int equipType;// 0:头,1:甲,2:衣,3:马
    static byte equipstatus;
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

    static long equipStoreIDs[];
    static byte equipStore_mainidx;
    // 装备图鉴
    static final String equipStore_infopanel = "equipStore_infopanel";
    static int[] equipStore_genhuanPos;

    static short[] SecondContPos;
    static byte equipStronger_mainidx;

    static int Stronger_From;
    /**
     * Each row holds three related item ids. Code that indexes strongMetial from this table
     * depends on every row being exactly three long.
     */
    static short metrial[][] = {
    { 3, 178, 198 }, { 34, 179, 199 }, { 35, 180, 200 }, { 119, 181, 201 }, { 120, 182, 202 }, { 121, 183, 203 }, { 122, 184, 204 }, { 123, 185, 205 } };
    static short strongMetial[];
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

    public static int chooseSkillBookId;
    public static int chooseSkillId;
    public static long chooseLearnGene;
    public static boolean isLearnSure;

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
    static String GeneralManDrenation = SentenceExtraction.getSentenceByTitle(1361, "di_说明勇士令", (String[][]) null);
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

    static long BeLongFiefId;
    static String BelongFiefName;
    static long BelongCityId;
    static String BelongCityName;
    static byte BelongCityType;
    static short BelongCityCoorX;
    static short BelongCityCoorY;
    static String StatusInfo;// 马上出征的状态说明
    static String GeneralBelongRole = "";
    static long CityId;
    static String CityName;
    static byte CityType;
    static short CityCoorX;
    static short CityCoorY;
    static long Fief1;
    static String FiefName1;

    static int CurSpaceType;
    static String Name;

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
    static String Check_Drenation = SentenceExtraction.getSentenceByTitle(1325, "di_取得将领画册", (String[][]) null);
    private static String checkSuccessDec1 = "";
    private static String checkSuccessDec2 = "";
    private static String checkSuccessDec3 = "";
    private static int checkSuccess_status;

    // 拥有的名将卷轴
    static int[] HaveGenralDrawButton;
    // 通用panel总Idx
    static int GenralDrawIdx;
    // 名将列表长度
    static int GenralDrawLength;
    // 获得界面信息游戏逻辑读取列表
    static String GenralDrawList = "genraldrawlist";

    static int comListPanel;
    static int ItemListIDx;
    // 选择Idx
    static int GenralDraw_Sel;
    static int FamousGenral_Sel;
    // 确认界面返回勇士列表按钮（直购和兑换）
    static int[] GenralInfobutton_return;
    /**
     * 0 selects direct purchase and 1 selects exchange. The confirm panels decide their return
     * button by this value.
     */
    static int CurrenPanel;// 0:直购 1:兑换

    // 名将信息界面
    static int GenralInfoIdx;
    // 名将信息面板
    static String generanInfo = "generanInfo";
    // 背景框
    static short[] boxBakPos;
    // TAB
    static short[] contentTabPos;
    static int FamousGenralidx;
    static int mainTabIdx;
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
    // 名将
    static String[] ownFamousNames;
    static short[] ownFamousHeads;
    static short[] ownFamousGuanhuans;
    static byte[] ownFamousLevels;
    static long[] ownFamousToTimes;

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
}
