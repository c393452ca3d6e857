package valneRen.game;

import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.SentenceExtraction;

/*
 * Login class. Holds the static state, screen sizes, resource ids, menu names and display
 * strings used by the login, registration, account binding, password, help and character
 * creation screens.
 */
public class Login{

    public static int status;
    //游戏主界面
    public static final int STATUS_MAINMENU       = 0;
    private static final int STATUS_REGIST         = 4;
    //账号管理页
    private static final int STATUS_ACCOUNTMANAGER = 8;
    //账号绑定页面
    private static final int STATUS_ACCOUNTBING = 9;
    //修改密码页
    private static final int STATUS_ALERTPASSWORD = 10;
    //找回密码页
    private static final int STATUS_FORGETPASSWORD = 12;
    //游戏选项卡
    private static final int STATUS_SETTING = 16;
    //游戏帮助页
    public static final int STATUS_HELP = 20;
    //游戏帮助选项页
    private static final int STATUS_HELPOPTION = 21;
    //游戏社区
    private static final int STATIS_GAMECOMMUNITY = 24;
    //切换区服
    private static final int STATUS_CHANGESETVER = 28;

    //角色创建页
    private static final int STATUS_CREATEPLAYER = 30;
    //选择国家页
    private static final int STATUS_CHOOSECOUNTRY = 32;

    private static final int STATUS_ACCOUNTFIND = 34;//找回密码页
    public static final int STATUS_SET = 36;//游戏设置
    public static final int STATUS_OPTION = 38;//选项卡
    private static final int STATUS_RESOURCE_UPDATE = 40; //资源更新页面
    private static final int STATUS_TREATY = 42;//用户协议阅读页面
    private static final int STATUS_ABOUT = 44;//关于页面
    private static final int STATUS_REGISTSUC = 46;//注册成功页面
    public static final int STATUS_NET = 48;
    public static final int STATUS_ACTIVITY = 50;
    public static final int STATUS_ACTIVITYDETAIL = 52;
    public static final int STATUS_CLIENTUPDATE = 53;
    public static final int STATUS_CHARATORS = 54;
    public static final int STATUS_MANAGERNET = 55;
    public static final int STATUS_CHOOSELIST = 56;
    public static final int STATUS_CHALENGESERVER = 58;
    public static final int STATUS_BINDPHONE = 59;
    public static final int STATUS_ILLU = 60;
    public static final int STATUS_ACTIVITY_CODE = 61;

    /**
     * SW and SH are read once when the class loads, so a later screen size change is not seen
     * here; SCREEN_W and SCREEN_H below hold the same values but are not final.
     */
    private static final int SW = BaseUtil.getScreenW();
    private static final int SH = BaseUtil.getScreenH();
    /**
     * Button heights are fixed at class load for kinds 1, 2 and 8; buttonH3 uses kind 8, not 3.
     */
    private static final int buttonH1=UtilAPI.getButtonHeight(1);
    private static final int buttonH2=UtilAPI.getButtonHeight(2);
    private static final int buttonH3=UtilAPI.getButtonHeight(8);
    private static final int fontHeight = BasePaint.getFontHeight();

    static boolean isBingTip;

    /**
     * Not final, unlike SW; GAP_X, GAP_Y, BW and BW2 are computed from it only at class load, so
     * reassigning it later does not update them.
     */
    static int SCREEN_W=BaseUtil.getScreenW();

    static int SCREEN_H=BaseUtil.getScreenH();//屏幕高
    static int FontH= BasePaint.getFontHeight();

    /**
     * Gaps scale from a 240x320 base: on a 480x800 screen GAP_X is 5*480/240 = 10 and GAP_Y is
     * 5*800/320 = 12. The integer division rounds down, so a screen narrower than 48 pixels gives
     * a gap of 0.
     */
    static int GAP_X=5*SCREEN_W/240,GAP_Y=5*SCREEN_H/320;//X/Y轴固定间隙

    /**
     * Button widths grow with the gap: with GAP_X = 10, BW is 40+20 = 60 and BW2 is 60+20 = 80. BH
     * uses the same button height kind (8) as buttonH3.
     */
    static int BW=40+2* GAP_X,   BW2 =60+2* GAP_X,        BH= UtilAPI.getButtonHeight(8);//小按钮  宽度/高度

    static int BOX_H;                                                                          //信息框的高度
    static final int FONT_H = BasePaint.getFontHeight();                                                                    //画文字的高度

    /*-------------------------------------------------- 1.基准图层参数  --------------------------------------------------*/
    static final int LOGIN_BAK          = 1622   ;
    public static int boxX,boxY,boxW,boxH;                                     //登录主界面-信息框的左上角坐标，宽度，高度

    public static final int lrSpace = 15;
    public static final int udSpace = 15;

    public static final String loginBakImage= "loginBakImage";                 //登录背景图层
    static boolean isInitBakImage = false;                                     //背景图层是否已初始化

    /*-------------------------------------------------- 2.主界面参数  --------------------------------------------------*/
    static final short MAINMENU_TILE_RESID          =   1629;

    static final short RESID_SAVEPASSWORD           =   1740;
    static final short RESID_LASTLOGIN           =   1745;
    static final short RESID_ACCOUNT                =   1751;
    static final short RESID_PASSWORD               =   1743;

    static final short RESID_BIGBUTTON_LOGIN          = 1755;
    static final short RESID_BIGBUTTON_CHANGESERVER    =   1760;
    static final short RESID_BIGBUTTON_RETURN           =   1762;
    /**
     * The order here is login, return, change server; it differs from the order the RESID
     * constants are declared in, so code that indexes this array depends on this order.
     */
    static final short[] resId_bigButton = {RESID_BIGBUTTON_LOGIN,RESID_BIGBUTTON_RETURN,RESID_BIGBUTTON_CHANGESERVER};

    static final short RESID_BUTTON_REGIST            =   1687;
    static final short RESID_BUTTON_ACCOUNTMANAGER    =   1689;
    static final short RESID_BUTTON_FORGETPASSWORD    =   1691;
    static final short RESID_BUTTON_SETTING           =   1688;
    static final short RESID_BUTTON_HELP              =   1690;
    static final short RESID_BUTTON_GAMECOMMUNITY     =   1692;

    /**
     * Parallel to dec_smallButton: entry i of this array and entry i of dec_smallButton describe
     * the same button, so both arrays must keep the same length and order. Two entries are literal
     * resource ids with no named constant.
     */
    static final short[] resId_smallButton = {RESID_BUTTON_REGIST,RESID_BUTTON_SETTING,RESID_BUTTON_ACCOUNTMANAGER,3080,RESID_BUTTON_HELP,1717};
    /**
     * Labels parallel to resId_smallButton, index for index; adding or moving a button means
     * editing both arrays together.
     */
    static final String [] dec_smallButton={"注册账号","游戏设置","账号管理","一键注册","游戏帮助","访问官网"};

    static  int    inputW;                                            //输入框宽
    public static int inputH;                                         //输入框高
    static  int    buttonW1,  buttonW2;                               //勾选框宽高和登陆按钮宽度
    static  int    savePassWordW,savePassWordH;                          //保留密码宽高
    static  int    lastLoginW,lastLoginH;
    public static int lineSpace;
    /*-------------------------------------------------- 4.帐号和密码输入参数  --------------------------------------------------*/
    static final String ACCOUNT= "account";                            //用户名的id
    static final String PASSWORD = "passWord";                         //密码的id
    public static String account = "";                                               //用户名
    public static String passWord = "";                                              //密码
    static String sessionId="";

    /*-------------------------------------------------- 5.选择框的参数  --------------------------------------------------*/
    static boolean isSavePassWord = true;                                                          //保存密码的默认值
    /*-------------------------------------------------- 6.按钮的功能字符串  --------------------------------------------------*/
    static String listName=  "mainMenu";

    static int mainMenuIdx;                                           //mainMenu 列表中 cmdNames 的下标
    /**
     * Command ids of the main menu list; mainMenuIdx indexes this array, so it must stay within
     * 0..11.
     */
    static String[] mainMenuCmdNames={"i1","i2",
                            "b0","b1","b2",
                                      "b3","b4","b5",
                                      "b6","b7","b8","b9"};     //对应id
    /*-------------------------------------------------- 7.勾选框的参数和按钮参数  --------------------------------------------------*/
    static boolean isCheck = true;                                       //勾选框状态
    /*-------------------------------------------------- 8.登录结果  --------------------------------------------------*/
    public static byte RESULT_FAIL_MAXONLINE                =-1;
    public static byte RESULT_ACCOUNTLOGIN_SUCCESS          = 0;
    public static byte RESULT_ACCOUNTLOGIN_NOCHARACTOR      = 1;
    public static byte RESULT_ACCOUNTLOGIN_NOCOUNTRY         = 2;
    public static byte RESULT_ACCOUNTLOGIN_FAIL_NO_ACCOUNT  = 3;
    public static byte RESULT_ACCOUNTLOGIN_FAIL_ERROR_PWD   = 4;
    public static byte RESULT_ACCOUNTLOGIN_FAIL_UNKNOW      = 5;
    public static byte RESULT_FAIL_NOTSHIFTSERVER           = 6;
    public static byte RESULT_SUCCESS_SHIFTSERVER           = 7;

    public static byte RESULT_FAIL_NEEDCODE                 = 8;
    public static byte RESULT_FAIL_FENGHAO                  = 9;

    public static boolean isReqOtherBaseInfo        = false;

    /*-------------------------------------------------- 点击新注册按钮，进入注册流程 --------------------------------------------------*/
    static final short RESID_TILE_REGIST              = 1627;

    //注册界面资源

    //题字
    private static final int RESID_ATTR_ACCOUNT         =  1751;
    private static final int RESID_ATTR_PASSWORD        =  1743;
    private static final int RESID_ATTR_PASSWORDSURE    =  1744;
    private static final int RESID_ATTR_TEL             =  1746;
    //三个输入框以及按钮
    private  static final int RESID_ATTR_ACCOUNTBINDING    =  1738;
    private static final int RESID_BIGBUTTON_REGIST     = 1769;
    private static final int RESID_BIGBUTTON_RETURN_    = 1762;
    private static final int RESID_STAR                 = 1742;

    /**
     * Declared as short[] but built from int constants; this compiles only because the constants
     * are compile-time values that fit in a short.
     */
    private static final short[] resIds_inputAttr = {RESID_ATTR_ACCOUNT,RESID_ATTR_PASSWORD,RESID_ATTR_PASSWORDSURE,RESID_ATTR_TEL};
    /**
     * RESID_BIGBUTTON_RETURN_ has the same value as RESID_BIGBUTTON_RETURN, so registration and
     * the main menu share one return button resource.
     */
    private static final short[] resIds_buttons ={RESID_BIGBUTTON_REGIST,RESID_BIGBUTTON_RETURN_};

    static int        registMenuIdx;                                  //registMenu 列表中 cmdNames 的下标
    static short[][][] registMenuPoss;                                //表格 只作一次初始化
    static short[][][] registMenuSizes;                               //按钮 只作一次初始化

    static int    registInputW;                                       //输入框宽
    static int    registLineSpace;
   static int   accountBindingResW ;
    static int   accountBindingResH ;
    static int   accountResW ;
    static int   telResW ;
    static int   starResW ;
    static int   starResH ;

    static int   registBigButtonW;
    static int   retusnBigButtonW;


    private static final String REGISTACCOUNT = "registAccount";                            //用户名的id
    private static final String REGISTPASSWORD = "registPassword";                         //密码的id
    private static final String REGISTPASSWORDSURE = "registPasswordSure";                         //确认密码的id
    private static final String REGISTTEL = "registTel";                         //手机号的id

    static String registListName=  "registList";                               //注册账号列表 list
    static String registCmdName=  "registCmd";                               //注册输入框
    /**
     * Holds one entry per input field, in the same order as resIds_inputAttr: account, password,
     * password confirmation, phone. The length must stay 4.
     */
    static String [] registInput={"","","",""};                                         //注册账号列表中输入框字段
    static boolean agreeDeal = true;                                                        //同意协议的状态
    /**
     * These strings are looked up once at class load, so a later change of language or text table
     * is not reflected in them.
     */
    static final String inputAttr1 = SentenceExtraction.getSentenceByTitle(1369,"di_注账号为",(String[][])null);
    static final String inputAttr2 = SentenceExtraction.getSentenceByTitle(1370,"di_注密码为",(String[][])null);
    static final String inputAttr3 = SentenceExtraction.getSentenceByTitle(1371,"di_注手机号",(String[][])null);
    static final String inputAttr =  SentenceExtraction.getSentenceByTitle(1372,"di_标注内容",(String[][])null);
    static final String bindingAttr =  SentenceExtraction.getSentenceByTitle(1373,"di_注请阅读",(String[][])null);

    static int registStatus;
    static final int REGIST_STATUS_MAINMENU   =  0;
    static final int REGIST_STATUS_TIP        =  1;                                        //点击新注册账号提示
    /**
     * Registration results: 0 is success and 1..3 are specific failures, while the system error is
     * -100, far outside that range. Like the login codes these are public and not final.
     */
    public static byte REG_RESULT_SUCCESS             =  0;
    public static byte REG_RESULT_FAIL_ACCOUNT_EXISTED=  1;
    public static byte REG_RESULT_FAIL_ACCOUNT_NULL   =  2;
    public static byte REG_RESULT_FAIL_ERROR_PWD      =  3;
    public static byte REG_RESULT_FAIL_ERROR_SYSTEM   =  -100;

    static String treatyName=   SentenceExtraction.getSentenceByTitle(1380,"di_帝王三国",(String[][])null);//游戏名

    /**
     * The game name from treatyName is substituted into the "游戏名" placeholder, so treatyName must
     * be initialised before this line; Java runs static initialisers in the order they are
     * written.
     */
    public static final String [] userTreaty ={
             SentenceExtraction.getSentenceByTitle(1543,"re_说明用户协议",new String[][]{
             {"游戏名",treatyName+""}})
    };

    public static byte treatyPage = 0;
    public static byte treatyMaxPg = 0;
    public static byte treaty_mainidx;
    public static String[] treaty = null;

    public static String registFeedBook="";//存放注册成功的提示
    public static String registAcc;
    public static String registPwd;

        /*-------------------------------------------------- 6.游戏设置界面  --------------------------------------------------*/
    public static byte gameset_status = 0; // 游戏设置状态标签
    public static final byte Gameset_LIST = 0;// 游戏设置列表
    public static final byte Gameset_RMSTIP = 1;
    static byte set_mainidx;
    /**
     * Holds one slot per entry of setName (15 items), and slot i selects an option in
     * GameSetStr[i]. Adding a setting means growing this array, setName and GameSetStr together.
     */
    static int[] Gameset = new int[15];
    /**
     * The order of entries here does not follow the sentence ids (1557, 1559, 1558, ...).
     * Position, not id, links each name to its Gameset slot and its GameSetStr row.
     */
    static final String[] setName= {SentenceExtraction.getSentenceByTitle(1557,"di_联网设置",(String[][])null),
            SentenceExtraction.getSentenceByTitle(1559,"di_音乐",(String[][])null),
            SentenceExtraction.getSentenceByTitle(1558,"di_画质设置",(String[][])null),
            SentenceExtraction.getSentenceByTitle(1564,"di_地图图标",(String[][])null),
            SentenceExtraction.getSentenceByTitle(1568,"di_战场画质",(String[][])null),
            SentenceExtraction.getSentenceByTitle(1569,"di_战场显示",(String[][])null),
            SentenceExtraction.getSentenceByTitle(1565,"di_封地显示",(String[][])null),
            SentenceExtraction.getSentenceByTitle(1563,"di_聊天设置",(String[][])null),
            SentenceExtraction.getSentenceByTitle(1566,"di_默认封地",(String[][])null),
            SentenceExtraction.getSentenceByTitle(1561,"di_内存设置",(String[][])null),
            SentenceExtraction.getSentenceByTitle(1567,"di_显示绑定",(String[][])null),
            SentenceExtraction.getSentenceByTitle(1562,"di_缓存设置",(String[][])null),
            SentenceExtraction.getSentenceByTitle(1560,"di_音效",(String[][])null),SentenceExtraction.getSentenceByTitle(2862,"di_刘海屏设置",(String[][])null), SentenceExtraction.getSentenceByTitle(3235,"di_战场阵型调节",(String[][])null) };




    /**
     * Row i lists the choices for setting i in setName, so Gameset[i] must stay below the length
     * of row i. Row lengths vary from 2 to 5; for example row 7 (chat) has 5 choices and row 8 has
     * 2.
     */
    static final String[][] GameSetStr={
            {SentenceExtraction.getSentenceByTitle(1383,"di_自动",(String[][])null) ,
                    SentenceExtraction.getSentenceByTitle(1384,"di_直连",(String[][])null) ,
                    SentenceExtraction.getSentenceByTitle(1385,"di_代理",(String[][])null)},
            {SentenceExtraction.getSentenceByTitle(1386,"di_开",(String[][])null) ,SentenceExtraction.getSentenceByTitle(1387,"di_关",(String[][])null)},
            {SentenceExtraction.getSentenceByTitle(968,"di_高",(String[][])null) ,SentenceExtraction.getSentenceByTitle(969,"di_中",(String[][])null),SentenceExtraction.getSentenceByTitle(970,"di_低",(String[][])null)}, //GameSetStr[2][i] 画质选择
            {SentenceExtraction.getSentenceByTitle(1395,"di_全部",(String[][])null) ,SentenceExtraction.getSentenceByTitle(1396,"di_部分",(String[][])null),SentenceExtraction.getSentenceByTitle(1387,"di_关",(String[][])null)},    //GameSetStr[3][i] 图标显示
            {SentenceExtraction.getSentenceByTitle(968,"di_高",(String[][])null) ,SentenceExtraction.getSentenceByTitle(969,"di_中",(String[][])null),SentenceExtraction.getSentenceByTitle(970,"di_低",(String[][])null)}, //GameSetStr[4][i] 战场画质
            {SentenceExtraction.getSentenceByTitle(968,"di_高",(String[][])null) ,SentenceExtraction.getSentenceByTitle(969,"di_中",(String[][])null),SentenceExtraction.getSentenceByTitle(970,"di_低",(String[][])null)}, //GameSetStr[5][i] 战场显示
            {SentenceExtraction.getSentenceByTitle(1395,"di_全部",(String[][])null) ,SentenceExtraction.getSentenceByTitle(1396,"di_部分",(String[][])null),SentenceExtraction.getSentenceByTitle(1387,"di_关",(String[][])null)},    //GameSetStr[6][i] 封地显示
            {SentenceExtraction.getSentenceByTitle(1390,"di_全接收",(String[][])null),SentenceExtraction.getSentenceByTitle(1391,"di_全不收",(String[][])null),SentenceExtraction.getSentenceByTitle(1392,"di_关世界",(String[][])null),
                                                   SentenceExtraction.getSentenceByTitle(1393,"di_关国聊",(String[][])null),SentenceExtraction.getSentenceByTitle(1394,"di_关公聊",(String[][])null)}, //GameSetStr[7][i] 聊天选择
            {SentenceExtraction.getSentenceByTitle(1398,"di_场景",(String[][])null),SentenceExtraction.getSentenceByTitle(1397,"di_列表",(String[][])null)},    //GameSetStr[8][i]   默认封地
            {SentenceExtraction.getSentenceByTitle(1388,"di_大",(String[][])null) ,SentenceExtraction.getSentenceByTitle(969,"di_中",(String[][])null),SentenceExtraction.getSentenceByTitle(1389,"di_小",(String[][])null)}, //GameSetStr[9][i] 内存设置
            {SentenceExtraction.getSentenceByTitle(1399,"di_显示",(String[][])null),SentenceExtraction.getSentenceByTitle(1400,"di_不显示",(String[][])null)},    //GameSetStr[10][i]   显示绑定
            {SentenceExtraction.getSentenceByTitle(1388,"di_大",(String[][])null) ,SentenceExtraction.getSentenceByTitle(969,"di_中",(String[][])null),SentenceExtraction.getSentenceByTitle(1389,"di_小",(String[][])null),SentenceExtraction.getSentenceByTitle(1387,"di_关",(String[][])null)}, //GameSetStr[11][i] 缓存设置
            {SentenceExtraction.getSentenceByTitle(968,"di_高",(String[][])null) ,SentenceExtraction.getSentenceByTitle(969,"di_中",(String[][])null),SentenceExtraction.getSentenceByTitle(970,"di_低",(String[][])null),SentenceExtraction.getSentenceByTitle(1387,"di_关",(String[][])null)}, //GameSetStr[12][i] 音效设置
            {SentenceExtraction.getSentenceByTitle(1386,"di_开",(String[][])null) ,SentenceExtraction.getSentenceByTitle(1387,"di_关",(String[][])null)},    //GameSetStr[13][i]   刘海屏设置
            {SentenceExtraction.getSentenceByTitle(3237,"di_正",(String[][])null),SentenceExtraction.getSentenceByTitle(3238,"di_斜",(String[][])null)}, //GameSetStr[14][i] 阵型调节
    };

    /*-------------------------------------------------- 8.账号管理界面--------------------------------------------------*/


    static final short RESID_TILE_ACCOUNTMANAGER      = 1627;
    static final short RESID_ACCMANAGERBUTTON_ACCBINDING   = 1720;
    static final short RESID_ACCMANAGERBUTTON_ALTERPASSWORD = 1718;
    static final short RESID_ACCMANAGERBUTTON_FINDPASSWORD = 1722;

    /**
     * The last entry is the registration return button resource, which has the same value as the
     * main menu return button. Parallel to dec_accManagerButtons.
     */
    static short[]                                                                                                                                                             resIds_accManagerButtons ={RESID_ACCMANAGERBUTTON_ACCBINDING,RESID_ACCMANAGERBUTTON_ALTERPASSWORD,RESID_ACCMANAGERBUTTON_FINDPASSWORD,RESID_BIGBUTTON_RETURN_};
    /**
     * Labels parallel to resIds_accManagerButtons, index for index; both arrays have 4 entries.
     */
    static final String [] dec_accManagerButtons                                                                                                                                                                                                         ={"账号绑定","修改密码","找回密码","返回"};
    static int accManagerButtonW;
    static String accManagerListName=  "accM";
    static boolean isReadSend;                                                       //点击找回密码按钮 变为 true；
    static  String findPassAccount;
    static String findPassIllu= SentenceExtraction.getSentenceByTitle(1546,"di_说明发送短息",(String[][])null);

    /*-------------------------------------------------- 9.账号绑定界面和页面流程 --------------------------------------------------*/
    static final short RESID_TITLE_ACCBINDING         = 1635;
    static final short RESID_ACCBUTTON_RETURN         = 1723;
    static final short RESID_ACCBUTTON_SENDBIND       = 1725;
    /**
     * Mixes field label resources with button resources in screen order: account, password, phone,
     * send, return. It matches bindingCmdName by index.
     */
    static short[] resIds_bindingMenuButtons           = {RESID_ATTR_ACCOUNT,RESID_ATTR_PASSWORD,RESID_ATTR_TEL,RESID_ACCBUTTON_SENDBIND,RESID_ACCBUTTON_RETURN};
    static String bindingAccount= "";       //原账号
    static String bindingpassWord= "";      //原密码
    static String bindingTelNum= "";        //绑定手机号
    static String bindingListName=  "binding";
    static int accBindMenuIdx;
    /**
     * Five command ids: three inputs followed by two buttons, in the same order as
     * resIds_bindingMenuButtons. accBindMenuIdx must stay within 0..4.
     */
    static String [] bindingCmdName={"bInput1","bInput2","bInput3","bindB1","bindB2"};

    /*-------------------------------------------------- 10.修改密码的界面 流程 --------------------------------------------------*/
    static int alertPassMenuIdx;
    static final short RESID_TILE_ALTERPASSWORD       =1633;
    static final short RESID_ATTR_ALTACCOUNT          =1751;
    static final short RESID_ATTR_TEMPPASSWORD        =1748;
    static final short RESID_ATTR_NEWPASSWORD         =1747;
    static final short RESID_ATTR_ALTPASSWORDSURE     =1744;
    static final short RESID_BIGBUTTON_ALTER          =1767;
    static final short RESID_BIGBUTTON_ALTRETURN      =1762;

    static short[][][] altPassWordMenuPoss;                                //表格 只作一次初始化
    static short[][][] altPassWordMenuSize;                               //按钮 只作一次初始化
    static int[] altersX;

    /**
     * Four field labels followed by two buttons; the account and confirmation labels reuse the
     * same resource values as the registration screen.
     */
    static short[] resIds_altPassWordMenu={RESID_ATTR_ALTACCOUNT,RESID_ATTR_TEMPPASSWORD,RESID_ATTR_NEWPASSWORD,RESID_ATTR_ALTPASSWORDSURE,RESID_BIGBUTTON_ALTER,RESID_BIGBUTTON_ALTRETURN};

    static String alterAcc="";       //原账号
    static String oldPassWord="";        //原密码
    static String newPassWord="";        //新密码
    static String surePassWord="";        //确认密码
    static String alterPasswordListName=  "alterPW";
    static String alterPasswordCmdName=  "alterCmd";
    /*-------------------------------------------------- 11.游戏帮助界面 --------------------------------------------------*/
    public static String helpinfo = SentenceExtraction.getSentenceByTitle(1547,"di_说明地图操作",(String[][])null);
    public static final short RESID_TILE_HELP                                                                                                                     =       1628;
    static final short RESID_HELPBUTTON_OPERATION=1665;

    static final short RESID_HELPBUTTON_GAMEHELP=1666;

    static final short RESID_HELPBUTTON_GAMEAGREEMENT=1667;

    static final short RESID_HELPBUTTON_CUSTOMERSERVER=1668;

    static final short RESID_HELPBUTTON_ABOUT=1669;

    /**
     * The return button is last, so the help entries take indices 0..4 and the return button takes
     * index 5.
     */
    static short[] resIds_helpButtons={RESID_HELPBUTTON_OPERATION,RESID_HELPBUTTON_GAMEHELP,RESID_HELPBUTTON_GAMEAGREEMENT,RESID_HELPBUTTON_CUSTOMERSERVER,RESID_HELPBUTTON_ABOUT,

                                    RESID_BIGBUTTON_RETURN};
    static String  helpListName="helpList";

    static int helpButtonIdx;
    static short helpTip=-1;
    static short  helpButtonW;

    static final short RESID_FRONGPAGE                                                                                                                         = 1731;

    static final short RESID_NEXTPAGE                                                                                                                         = 1734;

    /**
     * Reuses the account-binding return button resource, so the help option screen and the binding
     * screen show the same return graphic.
     */
    static final short RESID_HELPOP_RETURN                                                                                                            = RESID_ACCBUTTON_RETURN;//三个按钮

    static short[] resIds_helpOpButtons={RESID_FRONGPAGE,RESID_NEXTPAGE,RESID_HELPOP_RETURN	};

    static final short RESID_NUM1                                                                                                            = 1670;

    /**
     * Holds one string per help page; its length (5) sets how many pages the help option screen
     * can offer.
     */
    static final String[] HELP_STRINGS		=	//提示信息条数
                {
                        "1","2","3","4","5"
                };

    static String  helpOpListName ="helpOpList"; //按钮组的 tablelist
    static short  helpOpButtonW ;

    static int  helpOptionIdx;

     /*-------------------------------------------------- 12.创建角色界面 --------------------------------------------------*/

    static final short RESID_TITLE_CREATEPLAYER 	    		= 1631;	//标题
    static final short RESID_ARROW              	    		= 1644;	//箭头
    static final short RESID_ARROW_HORIZON              	    		= 1642;	//水平箭头
    static final short RESID_NAME               	    		= 1636;	//角色名输入
    static final short RESID_CREATE             	    		= 1753;	//创建按钮

    static int createplayer_menuIdx	=0;//createPlayer 列表中 cmdNames 的下标
    /**
     * Declared as 8, and the boy and girl arrays below hold 4 ids each, 4 + 4 = 8; a change in
     * either array must keep this total in step.
     */
    final static int HEADIMAGES_NUMBER			= 8; 		//男女玩家头像数量
    private static final String REGIST_PLAYERNAME				= "registPlayername";

    /**
     * Head image resource ids for the male role. ROLE_IMAGE_IDX indexes this array or
     * GIRL_HEADIMAGES depending on ROLE_SEX, so it must stay within 0..3.
     */
    static short[] BOY_HEADIMAGES	    = { 	0x0080, //头像资源Id
                                    0x0081,
                                    0x0082,
                                    0x0083,
                                };
    /**
     * The first id follows the boy range, while the last three jump to a different block of ids.
     * The array length must match BOY_HEADIMAGES.
     */
    static short[] GIRL_HEADIMAGES	= { 	0x0084, //头像资源Id
                                    0x02cd,
                                    0x02ce,
                                    0x02cf,
                                    };
    static short ROLE_SEX							= 0 ;	//玩家性别，0为男，1为女。
    static short ROLE_IMAGE_IDX					    = 0;	//选中的图片索引值
    /**
     * -1 means no head has been picked yet.
     */
    static short roleHeadResId =-1;   //选中头像的资源值
    static String ROLE_NAME							=  "";	//玩家姓名

    static boolean ROLE_IMAGE_ISSEL =false ;
    /**
     * Sized for 5 menu rows; the inner arrays start as null and must be built before use.
     */
    static short CreatePlayerMenuPoss[][][]	= new short[5][][];
    static short CreatePlayerMenuSize[][][] 	= new short[5][][];
    static int headH;
    static int headW;
    static int nameInputH;
    static int nameInputW;

    static int ShiftMenuShowLength;//需要画到屏幕的上的数组长度
    static int ShiftOffIdx = 0;

    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_ERROR_NAME = 1;
    public static final int RESULT_NAME_EXIST = 2;
    public static final int RESULT_NUM_MAX = 3;
    public static final int RESULT_UNKNOW_ERROR = 4;

    private static short	RESID_SELECT		= 1657;
    /**
     * -1 means no shift menu entry is selected.
     */
    private static int   ShiftMenuChoosedIdx=-1;

    static int arrowW;
    static int arrowH;
    static int arrowX;
    static int arrowX2;
    static int arrowY;
    static int arrowY1;


    /*-------------------------------------------------- 选择国家界面 --------------------------------------------------*/

    static byte countryStatus;
    /**
     * The country screen states are 0, 2 and 4, not consecutive, so code must compare against
     * these constants rather than step through them as a range.
     */
    final static byte countryStatus_choose     = 0 ;					//选择国家页面
    final static byte countryStatus_detail     = 2 ;   		    //国家详细信息页面
    final static byte countryStatus_illu= 4; //国家介绍
    static short[] RESID_SYSTEMCOUNTRYS;                       //系统分配国家存放容器
    final static short SYSTEMCOUNTRY_STATUS	= 0 ;						//系统分配国家状态
    final static short MORECOUNTRY_STATUS		= 1 ;					    //更多国家状态

    static short COUNTRY_STATUS;
    static short countryInfoBarW,countryInfoBarH;

    static byte 		countrylist_mainidx;
    final static String Itemlist_ChooseCountry	= "chooseCountry" ;
    //玩家当前选中国家，初始为-1
    static long selectCountryId						= -1 ;
    //系统分配国家属性数组
    static long[][] systemCountryIds;
    static String[][] systemCountryNames;
    static String[][] systemCountryFlag;
    static String[][] systemCountryKings;

}
