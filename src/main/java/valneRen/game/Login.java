/*
 * Runs the client's login-side screens as a static state machine. The field status picks which run
 * and draw method the per-frame run() and draw() call, and an open Login tip (tipType) or shared
 * UtilAPI tip always runs before the screen. Each screen's init method builds named CommandList,
 * ItemList, InfoPanel or LablePanel groups and sets layout fields, and its run and draw methods
 * look those groups up by the same names every frame, so the init must run first. Passport
 * requests go out as URL strings through PassportConn.addSendInfo and come back as
 * backquote-separated text in the req...Result methods. Game requests go out as binary packets
 * through PacketBuffer and are parsed from BaseIO streams in the invoke... and ...Result methods.
 * The usual path is passport login, which fills the server tables, then the server list, an
 * optional client or resource update, account login, character and country creation if needed, and
 * game login, which finally requests the map.
 */
package valneRen.game;

import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.SentenceExtraction;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseRes;
import valneRen.GameDef;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;
import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseIO;
import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.conn.PassportConn;
import valneRen.data.Player;
import valneRen.game.channel.UCZB;
import valneRen.game.comUI.Command;
import valneRen.data.ArmyAction;
import valneRen.data.BattleTactics;
import valneRen.data.Depot;
import valneRen.data.Equip;
import valneRen.data.Fief;
import valneRen.data.General;
import valneRen.data.Item;
import valneRen.data.Mine;
import valneRen.data.Role;
import valneRen.data.Skill;
import valneRen.data.Soldier;
import valneRen.gameHD.FrontUI;
import valneRen.game.comUI.ItemList;
import scriptAPI.baseAPI.BaseMath;
import valneRen.game.comUI.RollField;
import valneRen.data.ResIdMapping;
import valneRen.game.comUI.LablePanel;
import scriptAPI.extAPI.ExtAPI;
import valneRen.game.channel.Share;

/*
 * Login class. Holds the static state, screen sizes, resource ids, menu names and display
 * strings used by the login, registration, account binding, password, help and character
 * creation screens.
 */
public class Login{
    //游戏主界面
    public static final int STATUS_MAINMENU       = 0;
    /**
     * run() and draw() dispatch on the numbered status values, but both compare status against
     * bare literals (0, 4, 30 and so on) rather than these names. Renumbering a constant here does
     * not move its screen; the literal in each dispatch chain has to change with it.
     */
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
     * SW and SH are read once when the class loads and feed initBox and most layouts. SCREEN_W and
     * SCREEN_H below start with the same values, but init() refreshes them, and the server list
     * page lays out from those instead.
     */
    private static final int SW = BaseUtil.getScreenW();
    private static final int SH = BaseUtil.getScreenH();
    /**
     * Heights of three button styles used in layout budgets: style 1 for the large buttons, style
     * 2 for the small grid buttons and style 8 for the compact buttons of the panel screens.
     */
    private static final int buttonH1=UtilAPI.getButtonHeight(1);
    private static final int buttonH2=UtilAPI.getButtonHeight(2);
    private static final int buttonH3=UtilAPI.getButtonHeight(8);
    private static final int fontHeight = BasePaint.getFontHeight();

    /**
     * Set by reqLoginResult when the passport reply has no bound phone and setting 10 is 0. While
     * it is true, run() treats confirming the shared tip as a request for binding information
     * instead of a plain dismiss.
     */
    static boolean isBingTip;

    static int SCREEN_W=BaseUtil.getScreenW();

    static int SCREEN_H=BaseUtil.getScreenH();//屏幕高
    static int FontH= BasePaint.getFontHeight();

    /**
     * Gaps scale from a 240x320 reference screen. At 480 px wide, GAP_X is 5*480/240 = 10; at 320
     * px high, GAP_Y is 5.
     */
    static int GAP_X=5*SCREEN_W/240,GAP_Y=5*SCREEN_H/320;//X/Y轴固定间隙

    /**
     * Compact button widths grow with the gap. With GAP_X = 10, BW is 40+20 = 60 and BW2 is 80; BH
     * is the style-8 height, the same as buttonH3.
     */
    static int BW=40+2* GAP_X,   BW2 =60+2* GAP_X,        BH= UtilAPI.getButtonHeight(8);//小按钮  宽度/高度
    static final int FONT_H = BasePaint.getFontHeight();                                                                    //画文字的高度

    /*-------------------------------------------------- 1.基准图层参数  --------------------------------------------------*/
    static final int LOGIN_BAK          = 1622   ;
    /**
     * Frame of the login box. initBox sets it from SW and SH, and initAlterPassword recomputes it
     * with the same formula. The main menu, registration, binding, help and character screens all
     * place their commands relative to it.
     */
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
     * Order matters: initMainMenuInfo builds its two large buttons from the first two entries, so
     * mainMenuIdx 3 is the login button and 4 the return button.
     */
    static final short[] resId_bigButton = {RESID_BIGBUTTON_LOGIN,RESID_BIGBUTTON_RETURN,RESID_BIGBUTTON_CHANGESERVER};

    static final short RESID_BUTTON_REGIST            =   1687;
    static final short RESID_BUTTON_ACCOUNTMANAGER    =   1689;
    static final short RESID_BUTTON_FORGETPASSWORD    =   1691;
    static final short RESID_BUTTON_SETTING           =   1688;
    static final short RESID_BUTTON_HELP              =   1690;
    static final short RESID_BUTTON_GAMECOMMUNITY     =   1692;

    /**
     * Six small buttons in a 2x3 grid, read row by row as index i*3+n together with the label at
     * the same index of dec_smallButton. Their menu indices are 5 to 10 in runMainMenu; for
     * example entry 3 (row 1, column 0) becomes mainMenuIdx 8, the guest registration branch.
     */
    static final short[] resId_smallButton = {RESID_BUTTON_REGIST,RESID_BUTTON_SETTING,RESID_BUTTON_ACCOUNTMANAGER,3080,RESID_BUTTON_HELP,1717};
    static final String [] dec_smallButton={"注册账号","游戏设置","账号管理","一键注册","游戏帮助","访问官网"};

    /**
     * Layout sizes filled by initMainMenuInfo and reused later. inputW also sizes the account box
     * of the find-password screen, and inputH is recomputed as font height plus 6 by each form
     * that draws text inputs.
     */
    static  int    inputW;                                            //输入框宽
    public static int inputH;                                         //输入框高
    static  int    buttonW1,  buttonW2;                               //勾选框宽高和登陆按钮宽度
    static  int    savePassWordW,savePassWordH;                          //保留密码宽高
    static  int    lastLoginW,lastLoginH;
    /*-------------------------------------------------- 4.帐号和密码输入参数  --------------------------------------------------*/
    static final String ACCOUNT= "account";                            //用户名的id
    static final String PASSWORD = "passWord";                         //密码的id
    /**
     * Credentials of the main menu form. runMainMenu copies non-empty typed text into them each
     * frame, initAccontInfo loads them from the saved account, and registration success overwrites
     * them. The passport and account login requests send these values.
     */
    public static String account = "";                                               //用户名
    public static String passWord = "";                                              //密码
    /**
     * Passed as the third argument of reqPassportLogin, where it fills the session= slot of the
     * list request only when it is non-empty.
     */
    static String sessionId="";

    /*-------------------------------------------------- 5.选择框的参数  --------------------------------------------------*/
    static boolean isSavePassWord = true;                                                          //保存密码的默认值
    /*-------------------------------------------------- 6.按钮的功能字符串  --------------------------------------------------*/
    static String listName=  "mainMenu";

    /**
     * Focus index in the mainMenu command group, re-read from CommandList after each run.
     * runMainMenu branches on it, and drawMainMenu highlights the input or checkbox whose index
     * equals it.
     */
    static int mainMenuIdx;                                           //mainMenu 列表中 cmdNames 的下标
    /**
     * Names taken in order as j increases in initMainMenuInfo: 0 account input, 1 password input,
     * 2 save-password checkbox, 3 and 4 the large buttons, 5 to 10 the small grid. The focus jump
     * in runMainMenu targets "b8", which is index 10.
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

    /**
     * Raised once game login has queued the follow-up requests. isReqOtherBaseInfo() returns it
     * and lowers it, so a caller sees true only once per login.
     */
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

    private static final short[] resIds_inputAttr = {RESID_ATTR_ACCOUNT,RESID_ATTR_PASSWORD,RESID_ATTR_PASSWORDSURE,RESID_ATTR_TEL};
    private static final short[] resIds_buttons ={RESID_BIGBUTTON_REGIST,RESID_BIGBUTTON_RETURN_};
    /**
     * Both tables are reallocated with seven slots each time initRegist builds the registration
     * screen.
     */
    static short[][][] registMenuPoss;                                //表格 只作一次初始化
    static short[][][] registMenuSizes;                               //按钮 只作一次初始化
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
     * Registration form values by field: 0 account, 1 password, 2 confirmation, 3 phone. They
     * outlive the screen: runTip logs in with fields 0 and 1 after tip 2, drawTip shows them in
     * the success text, and tip 39 resends them when registration waited for HTTP configuration.
     */
    static String [] registInput={"","","",""};                                         //注册账号列表中输入框字段
    /**
     * Agreement checkbox, initially checked. Command 5 on the registration screen toggles it, and
     * regist() refuses to send while it is false.
     */
    static boolean agreeDeal = true;                                                        //同意协议的状态
    static final String inputAttr1 = SentenceExtraction.getSentenceByTitle(1369,"di_注账号为",null);
    static final String inputAttr2 = SentenceExtraction.getSentenceByTitle(1370,"di_注密码为",null);
    static final String inputAttr3 = SentenceExtraction.getSentenceByTitle(1371,"di_注手机号",null);
    static final String inputAttr =  SentenceExtraction.getSentenceByTitle(1372,"di_标注内容",null);
    static final String bindingAttr =  SentenceExtraction.getSentenceByTitle(1373,"di_注请阅读",null);

    /**
     * Set to 1 whenever regist() runs, whether or not validation passes.
     */
    static int registStatus;
    static final int REGIST_STATUS_MAINMENU   =  0;
    static final int REGIST_STATUS_TIP        =  1;                                        //点击新注册账号提示
    /**
     * Codes for the first byte of the binary registration reply handled in initRegistResult. That
     * method also treats code 4 like ACCOUNT_EXISTED.
     */
    public static byte REG_RESULT_SUCCESS             =  0;
    public static byte REG_RESULT_FAIL_ACCOUNT_EXISTED=  1;
    public static byte REG_RESULT_FAIL_ACCOUNT_NULL   =  2;
    public static byte REG_RESULT_FAIL_ERROR_PWD      =  3;
    public static byte REG_RESULT_FAIL_ERROR_SYSTEM   =  -100;

    static String treatyName=   SentenceExtraction.getSentenceByTitle(1380,"di_帝王三国",null);//游戏名

    /**
     * A one-page treaty. initUserTreaty pages through whatever array it is given, and the static
     * block further down assigns index 0 again with the same lookup.
     */
    public static final String [] userTreaty ={
             SentenceExtraction.getSentenceByTitle(1543,"re_说明用户协议",new String[][]{
             {"游戏名",treatyName+""}})
    };

    /**
     * Paging state of the treaty reader: treatyPage is the index shown in treaty. treaty_mainidx
     * is the focus, 0 for the scrolling text and 1 for the buttons, and the registration-success
     * screen reuses it for the same purpose.
     */
    public static byte treatyPage = 0;
    public static byte treatyMaxPg = 0;
    public static byte treaty_mainidx;
    public static String[] treaty = null;

    /**
     * Text of the registration-success panel. registAcc and registPwd hold the account and
     * password taken from the passport registration reply.
     */
    public static String registFeedBook="";//存放注册成功的提示
    public static String registAcc;
    public static String registPwd;

        /*-------------------------------------------------- 6.游戏设置界面  --------------------------------------------------*/
    public static byte gameset_status = 0; // 游戏设置状态标签
    public static final byte Gameset_LIST = 0;// 游戏设置列表
    public static final byte Gameset_RMSTIP = 1;
    static byte set_mainidx;
    /**
     * Working copy of the 15 settings, loaded by getSet and written back only when the save button
     * is pressed. Value i indexes GameSetStr[i], so it must stay below that row's length.
     */
    static int[] Gameset = new int[15];
    /**
     * Fifteen labels in setting order. Row i of the settings list shows setName[i] next to
     * GameSetStr[i][Gameset[i]], so this array, GameSetStr and the count 15 used in initSet,
     * getSet and runSet must stay in step.
     */
    static final String[] setName= {SentenceExtraction.getSentenceByTitle(1557,"di_联网设置",null),
            SentenceExtraction.getSentenceByTitle(1559,"di_音乐",null),
            SentenceExtraction.getSentenceByTitle(1558,"di_画质设置",null),
            SentenceExtraction.getSentenceByTitle(1564,"di_地图图标",null),
            SentenceExtraction.getSentenceByTitle(1568,"di_战场画质",null),
            SentenceExtraction.getSentenceByTitle(1569,"di_战场显示",null),
            SentenceExtraction.getSentenceByTitle(1565,"di_封地显示",null),
            SentenceExtraction.getSentenceByTitle(1563,"di_聊天设置",null),
            SentenceExtraction.getSentenceByTitle(1566,"di_默认封地",null),
            SentenceExtraction.getSentenceByTitle(1561,"di_内存设置",null),
            SentenceExtraction.getSentenceByTitle(1567,"di_显示绑定",null),
            SentenceExtraction.getSentenceByTitle(1562,"di_缓存设置",null),
            SentenceExtraction.getSentenceByTitle(1560,"di_音效",null),SentenceExtraction.getSentenceByTitle(2862,"di_刘海屏设置",null), SentenceExtraction.getSentenceByTitle(3235,"di_战场阵型调节",null) };




    /**
     * Choice labels per setting; a row's length is the number of values that setting cycles
     * through. Row 12 has four entries, so runSet steps its value 0, 1, 2, 3 and then back to 0.
     */
    static final String[][] GameSetStr={
            {SentenceExtraction.getSentenceByTitle(1383,"di_自动",null) ,
                    SentenceExtraction.getSentenceByTitle(1384,"di_直连",null) ,
                    SentenceExtraction.getSentenceByTitle(1385,"di_代理",null)},
            {SentenceExtraction.getSentenceByTitle(1386,"di_开",null) ,SentenceExtraction.getSentenceByTitle(1387,"di_关",null)},
            {SentenceExtraction.getSentenceByTitle(968,"di_高",null) ,SentenceExtraction.getSentenceByTitle(969,"di_中",null),SentenceExtraction.getSentenceByTitle(970,"di_低",null)}, //GameSetStr[2][i] 画质选择
            {SentenceExtraction.getSentenceByTitle(1395,"di_全部",null) ,SentenceExtraction.getSentenceByTitle(1396,"di_部分",null),SentenceExtraction.getSentenceByTitle(1387,"di_关",null)},    //GameSetStr[3][i] 图标显示
            {SentenceExtraction.getSentenceByTitle(968,"di_高",null) ,SentenceExtraction.getSentenceByTitle(969,"di_中",null),SentenceExtraction.getSentenceByTitle(970,"di_低",null)}, //GameSetStr[4][i] 战场画质
            {SentenceExtraction.getSentenceByTitle(968,"di_高",null) ,SentenceExtraction.getSentenceByTitle(969,"di_中",null),SentenceExtraction.getSentenceByTitle(970,"di_低",null)}, //GameSetStr[5][i] 战场显示
            {SentenceExtraction.getSentenceByTitle(1395,"di_全部",null) ,SentenceExtraction.getSentenceByTitle(1396,"di_部分",null),SentenceExtraction.getSentenceByTitle(1387,"di_关",null)},    //GameSetStr[6][i] 封地显示
            {SentenceExtraction.getSentenceByTitle(1390,"di_全接收",null),SentenceExtraction.getSentenceByTitle(1391,"di_全不收",null),SentenceExtraction.getSentenceByTitle(1392,"di_关世界",null),
                                                   SentenceExtraction.getSentenceByTitle(1393,"di_关国聊",null),SentenceExtraction.getSentenceByTitle(1394,"di_关公聊",null)}, //GameSetStr[7][i] 聊天选择
            {SentenceExtraction.getSentenceByTitle(1398,"di_场景",null),SentenceExtraction.getSentenceByTitle(1397,"di_列表",null)},    //GameSetStr[8][i]   默认封地
            {SentenceExtraction.getSentenceByTitle(1388,"di_大",null) ,SentenceExtraction.getSentenceByTitle(969,"di_中",null),SentenceExtraction.getSentenceByTitle(1389,"di_小",null)}, //GameSetStr[9][i] 内存设置
            {SentenceExtraction.getSentenceByTitle(1399,"di_显示",null),SentenceExtraction.getSentenceByTitle(1400,"di_不显示",null)},    //GameSetStr[10][i]   显示绑定
            {SentenceExtraction.getSentenceByTitle(1388,"di_大",null) ,SentenceExtraction.getSentenceByTitle(969,"di_中",null),SentenceExtraction.getSentenceByTitle(1389,"di_小",null),SentenceExtraction.getSentenceByTitle(1387,"di_关",null)}, //GameSetStr[11][i] 缓存设置
            {SentenceExtraction.getSentenceByTitle(968,"di_高",null) ,SentenceExtraction.getSentenceByTitle(969,"di_中",null),SentenceExtraction.getSentenceByTitle(970,"di_低",null),SentenceExtraction.getSentenceByTitle(1387,"di_关",null)}, //GameSetStr[12][i] 音效设置
            {SentenceExtraction.getSentenceByTitle(1386,"di_开",null) ,SentenceExtraction.getSentenceByTitle(1387,"di_关",null)},    //GameSetStr[13][i]   刘海屏设置
            {SentenceExtraction.getSentenceByTitle(3237,"di_正",null),SentenceExtraction.getSentenceByTitle(3238,"di_斜",null)}, //GameSetStr[14][i] 阵型调节
    };

    /*-------------------------------------------------- 8.账号管理界面--------------------------------------------------*/


    static final short RESID_TILE_ACCOUNTMANAGER      = 1627;
    static final short RESID_ACCMANAGERBUTTON_ACCBINDING   = 1720;
    static final short RESID_ACCMANAGERBUTTON_ALTERPASSWORD = 1718;
    static final short RESID_ACCMANAGERBUTTON_FINDPASSWORD = 1722;

    /**
     * Four account manager buttons. initAccountManager gives index 3, the return button, style 1
     * and pins it near the bottom instead of the centred column.
     */
    static short[]                                                                                                                                                             resIds_accManagerButtons ={RESID_ACCMANAGERBUTTON_ACCBINDING,RESID_ACCMANAGERBUTTON_ALTERPASSWORD,RESID_ACCMANAGERBUTTON_FINDPASSWORD,RESID_BIGBUTTON_RETURN_};
    static final String [] dec_accManagerButtons                                                                                                                                                                                                         ={"账号绑定","修改密码","找回密码","返回"};
    static int accManagerButtonW;
    static String accManagerListName=  "accM";
    /**
     * When true, the find-password and binding screens run only the shared confirmation tip and
     * ignore the form until it is answered.
     */
    static boolean isReadSend;                                                       //点击找回密码按钮 变为 true；
    static String findPassIllu= SentenceExtraction.getSentenceByTitle(1546,"di_说明发送短息",null);

    /*-------------------------------------------------- 9.账号绑定界面和页面流程 --------------------------------------------------*/
    static final short RESID_TITLE_ACCBINDING         = 1635;
    static final short RESID_ACCBUTTON_RETURN         = 1723;
    static final short RESID_ACCBUTTON_SENDBIND       = 1725;
    /**
     * Resources for the binding form. The first three are the labels drawn left of the account,
     * password and phone inputs, and the last two are the send and return buttons.
     * initAccountFindPass borrows index 4 for its own return button.
     */
    static short[] resIds_bindingMenuButtons           = {RESID_ATTR_ACCOUNT,RESID_ATTR_PASSWORD,RESID_ATTR_TEL,RESID_ACCBUTTON_SENDBIND,RESID_ACCBUTTON_RETURN};
    static String bindingAccount= "";       //原账号
    static String bindingpassWord= "";      //原密码
    static String bindingTelNum= "";        //绑定手机号
    static String bindingListName=  "binding";
    /**
     * Command names shared by the binding and find-password screens. Both rebuild the same
     * bindingListName group, so only one of them can be on screen at a time.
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

    static short[] resIds_altPassWordMenu={RESID_ATTR_ALTACCOUNT,RESID_ATTR_TEMPPASSWORD,RESID_ATTR_NEWPASSWORD,RESID_ATTR_ALTPASSWORDSURE,RESID_BIGBUTTON_ALTER,RESID_BIGBUTTON_ALTRETURN};

    static String alterAcc="";       //原账号
    static String oldPassWord="";        //原密码
    static String newPassWord="";        //新密码
    static String surePassWord="";        //确认密码
    static String alterPasswordListName=  "alterPW";
    static String alterPasswordCmdName=  "alterCmd";
    /*-------------------------------------------------- 11.游戏帮助界面 --------------------------------------------------*/
    public static String helpinfo = SentenceExtraction.getSentenceByTitle(1547,"di_说明地图操作",null);
    public static final short RESID_TILE_HELP                                                                                                                     =       1628;
    static final short RESID_HELPBUTTON_OPERATION=1665;

    static final short RESID_HELPBUTTON_GAMEHELP=1666;

    static final short RESID_HELPBUTTON_GAMEAGREEMENT=1667;

    static final short RESID_HELPBUTTON_CUSTOMERSERVER=1668;

    static final short RESID_HELPBUTTON_ABOUT=1669;

    /**
     * Six help buttons. initHelp gives the last one style 1 and pins it at the bottom, and
     * drawHelpOption shows the entry at helpTip as the page heading.
     */
    static short[] resIds_helpButtons={RESID_HELPBUTTON_OPERATION,RESID_HELPBUTTON_GAMEHELP,RESID_HELPBUTTON_GAMEAGREEMENT,RESID_HELPBUTTON_CUSTOMERSERVER,RESID_HELPBUTTON_ABOUT,

                                    RESID_BIGBUTTON_RETURN};
    static String  helpListName="helpList";

    static int helpButtonIdx;
    /**
     * Index of the help page shown, 0 to 4. runHelp sets it from the pressed button, and
     * runHelpOption clamps it to that range when paging.
     */
    static short helpTip=-1;

    static final short RESID_FRONGPAGE                                                                                                                         = 1731;

    static final short RESID_NEXTPAGE                                                                                                                         = 1734;

    static final short RESID_HELPOP_RETURN                                                                                                            = RESID_ACCBUTTON_RETURN;//三个按钮

    /**
     * Help page buttons in the order runHelpOption expects: 0 previous page, 1 next page, 2
     * return.
     */
    static short[] resIds_helpOpButtons={RESID_FRONGPAGE,RESID_NEXTPAGE,RESID_HELPOP_RETURN	};

    static final short RESID_NUM1                                                                                                            = 1670;

    /**
     * One text per help page, indexed by helpTip, so the count must match the five page buttons of
     * the help menu.
     */
    static final String[] HELP_STRINGS		=	//提示信息条数
                {
                        "1","2","3","4","5"
                };

    static String  helpOpListName ="helpOpList"; //按钮组的 tablelist
    static short  helpOpButtonW ;

     /*-------------------------------------------------- 12.创建角色界面 --------------------------------------------------*/

    static final short RESID_TITLE_CREATEPLAYER 	    		= 1631;	//标题
    static final short RESID_ARROW              	    		= 1644;	//箭头
    static final short RESID_ARROW_HORIZON              	    		= 1642;	//水平箭头
    static final short RESID_NAME               	    		= 1636;	//角色名输入
    static final short RESID_CREATE             	    		= 1753;	//创建按钮

    static int createplayer_menuIdx	=0;//createPlayer 列表中 cmdNames 的下标
    final static int HEADIMAGES_NUMBER			= 8; 		//男女玩家头像数量
    private static final String REGIST_PLAYERNAME				= "registPlayername";

    /**
     * Four heads per row. The character menu flattens them with the boy array first: indices 0-3
     * pick BOY_HEADIMAGES, 4-7 pick GIRL_HEADIMAGES, 8 is the name input, 9 the create button and
     * 10 the return button.
     */
    static short[] BOY_HEADIMAGES	    = { 	0x0080, //头像资源Id
                                    0x0081,
                                    0x0082,
                                    0x0083,
                                };
    static short[] GIRL_HEADIMAGES	= { 	0x0084, //头像资源Id
                                    0x02cd,
                                    0x02ce,
                                    0x02cf,
                                    };
    /**
     * runCreatePlayer and createPlayer set this to 1 when the chosen head comes from
     * BOY_HEADIMAGES and to 0 when it comes from GIRL_HEADIMAGES; createPlayer sends it as a byte.
     */
    static short ROLE_SEX							= 0 ;	//玩家性别，0为男，1为女。
    static short ROLE_IMAGE_IDX					    = 0;	//选中的图片索引值
    /**
     * Resource of the head picked by pointer or key; createPlayer resets it to 0 before sending,
     * because the request carries the flattened index instead.
     */
    static short roleHeadResId =-1;   //选中头像的资源值
    static String ROLE_NAME							=  "";	//玩家姓名

    static boolean ROLE_IMAGE_ISSEL =false ;
    /**
     * Five menu groups for the character screen, each a list of [x, y] here and [w, h] in the size
     * table: 0 boy heads, 1 girl heads, 2 name input, 3 create button, 4 return button.
     * UtilAPI.runActionList walks them in that order, which yields the flattened indices 0 to 10.
     */
    static short CreatePlayerMenuPoss[][][]	= new short[5][][];
    static short CreatePlayerMenuSize[][][] 	= new short[5][][];
    static int headW;
    static int nameInputH;
    static int nameInputW;

    /**
     * Number of heads drawn per row, capped at the row length by initCreatePlayer. ShiftOffIdx is
     * the first array index drawn, so a row shows entries ShiftOffIdx to
     * ShiftOffIdx+ShiftMenuShowLength-1.
     */
    static int ShiftMenuShowLength;//需要画到屏幕的上的数组长度
    static int ShiftOffIdx = 0;

    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_ERROR_NAME = 1;
    public static final int RESULT_NAME_EXIST = 2;
    public static final int RESULT_NUM_MAX = 3;
    public static final int RESULT_UNKNOW_ERROR = 4;

    private static short	RESID_SELECT		= 1657;
    /**
     * Flattened index of the head the player has chosen. initCreatePlayer seeds it with
     * BaseMath.getRandam(8); createPlayer sends it in the create packet and shows tip 16 when it
     * is -1.
     */
    private static int   ShiftMenuChoosedIdx=-1;
    static int arrowH;
    static int arrowX;
    static int arrowX2;
    static int arrowY;
    static int arrowY1;


    /*-------------------------------------------------- 选择国家界面 --------------------------------------------------*/

    static byte countryStatus;
    final static byte countryStatus_choose     = 0 ;					//选择国家页面
    final static byte countryStatus_detail     = 2 ;   		    //国家详细信息页面
    final static byte countryStatus_illu= 4; //国家介绍
    /**
     * Icon resource per country of the list currently shown, rebuilt by initChooseCountry from
     * systemCountryFlag.
     */
    static short[] RESID_SYSTEMCOUNTRYS;                       //系统分配国家存放容器
    final static short SYSTEMCOUNTRY_STATUS	= 0 ;						//系统分配国家状态
    final static short MORECOUNTRY_STATUS		= 1 ;					    //更多国家状态

    /**
     * Which of the two country lists read by initSystemCountry is shown, 0 or 1; the first bottom
     * button flips it.
     */
    static short COUNTRY_STATUS;
    static short countryInfoBarW,countryInfoBarH;

    static byte 		countrylist_mainidx;
    final static String Itemlist_ChooseCountry	= "chooseCountry" ;
    //玩家当前选中国家，初始为-1
    static long selectCountryId						= -1 ;
    static String[][] systemCountryFlag;


    public static final int COUNTRYCHOOSE_SUC = 0;
    public static final int COUNTRYCHOOSE_SUC_WAITAPPROVAL = 1;
    public static final int COUNTRYCHOOSE_FAIL = 2;
    public static final int COUNTRYCHOOSE_FAIL_COUNTRYUNEXIST = 3;
    static short BOX1_H;

    static String ActivityList = "activity";
    /**
     * Focus on the notice list screen: 0 the list, 1 previous page, 2 page number, 3 next page, 4
     * return. runActivityList returns the same number when the focus is activated.
     */
    static int ActivityIdx = 0;
    static int ActivitySelect = 0;
    static int ActivityLength;
    /**
     * True while the first page of notices is still awaited. runActivityList blocks paging and
     * shows the hourglass during that time.
     */
    static boolean ActivityIsReq;

    static String info_ActivityDeta = "activityDetail";
    static int ActivityDeta_Idx;
    static String ActivityStr = "";

    /**
     * When true, the option screen runs only the exit confirmation.
     */
    static boolean option_isexit = false;
    static String updatePath;
    static String[] needUpdateFiles;

    /**
     * Downloaded file contents, one slot per needUpdateFiles entry; a null slot means that file
     * has not arrived yet.
     */
    static byte[][] fileDatas;

    /**
     * Set when updated scripts were saved or resources were not loaded in advance.
     * invokeLoginResult reloads all scripts before parsing role data when it is true.
     */
    public static boolean isReloadScript = false;
    static final short RESID_SURE = 1729;
    static final short RESID_SURE2 = 1729;
    static final short RESID_RETURN = 1723; 
    static final short RESID_RETURN2 = 1724; 
    static final short RESID_LOGIN = 0;

    /**
     * Tip types index four parallel tables: tips (text), tipTypes, tipButtons and
     * tipSelectButtons. All four hold 41 entries, so a new tip type needs an entry appended in
     * each.
     */
    static final byte TIPTIPE_REGISTING=0;
    static final byte TIPTIPE_LOGINING=1;
    static final byte TIPTIPE_REGIST_SUC=2;
    static final byte TIPTIPE_ACCOUNT_PSW_NULL=3;
    static final byte TIPTIPE_PSW_SUREPSW_EQUAL=4;
    static final byte TIPTIPE_PSW_LENGTH_LESS=5;
    static final byte TIPTYPE_REGIST_FAIL_TONET=6;
    static final byte TIPTYPE_LOGIN_FAIL_TONET=7;
    static final byte TIPTYPE_LOGIN_FAIL_ACCOUNTWRONG=8;
    static final byte TIPTYPE_LOGIN_FAIL_PSWWRONG=9;
    static final byte TIPTYPE_LOGIN_FAIL_UNKOWNWRONG=10;
    static final byte TIPTYPE_REGIST_FAIL_ACCOUNTEXISTED=11;
    static final byte TIPTIPE_SENDING=12;
    static final byte TIPTIPE_BINDING_SUC=13;
    static final byte TIPTYPE_CREATEPLAYERING=14;
    static final byte TIPTYPE_CREATEPLAYER_INPUTNULL=15;
    static final byte TIPTYPE_CREATEPLAYER_HEADNULL=16;
    static final byte TIPTYPE_CREATEPLAYER_TIMEOUT=17;
    static final byte TIPTYPE_CREATEPLAYER_SUC=18;
    static final byte TIPTYPE_CREATEPLAYER_FAIL_NAMEWRONG=19;
    static final byte TIPTYPE_CREATEPLAYER_FAIL_NAMEEXITED=20;
    static final byte TIPTYPE_CREATEPLAYER_FAIL_NUMMAX=21;
    static final byte TIPTYPE_CREATEPLAYER_FAIL_UNKOWNERROR=22;
    static final byte TIPTYPE_COUNTRYCHOOSE_TIP=23;
    static final byte TIPTYPE_COUNTRYCHOOSING=24;
    static final byte TIPTYPE_COUNTRYCHOOSE_TIMEOUT=25;
    static final byte TIPTYPE_COUNTRYCHOOSE_FAIL=26;
    static final byte TIPTYPE_COUNTRYCHOOSE_FAIL_COUNTRYUNEXIST=27;
    static final byte TIPTIPE_PASS_LOGINING=28;
    static final byte TIPTIPE_CLIENT_DOWNLOAD=29;
    static final byte TIPTIPE_COUNTRY_DETAIL=30;
    static final byte TIPTIPE_PASS_FAIL=31;
    static final byte TIPTIPE_FAIL=35;
    static final byte TIPTIPE_LOADMAPDATA=36;
    static final byte TIPTIPE_PASSPORT_LOAD_FAIL = 37;
    public static final byte TIPTIPE_HTTP_CONFIG=38;
    static final byte TIPTIPE_HTTP_CONFIG_RESULT=39;

    static final byte TIPTYPE_CREATEPLAYER_FAIL_ENGHOULENGTH = 40;
    
    /* tip texts, indexed by tip type */
    static final String[] tips={
    	SentenceExtraction.getSentenceByTitle(1458,"di_\u8054\u7f51\u8d26\u53f7\u6ce8\u518c",null),
    	SentenceExtraction.getSentenceByTitle(1459,"di_\u8054\u7f51\u4fe1\u606f\u52a0\u8f7d",null),
    	SentenceExtraction.getSentenceByTitle(1484,"di_\u63d0\u793a\u6ce8\u518c\u6210\u529f",null),
    	SentenceExtraction.getSentenceByTitle(1470,"di_\u63d0\u793a\u8d26\u5bc6\u4e0d\u7a7a",null),
    	SentenceExtraction.getSentenceByTitle(1473,"di_\u63d0\u793a\u8d26\u5bc6\u4e0d\u540c",null),
    	SentenceExtraction.getSentenceByTitle(1481,"di_\u63d0\u793a\u65b0\u5bc66\u4f4d",null),
    	SentenceExtraction.getSentenceByTitle(1485,"di_\u63d0\u793a\u7f51\u5f02\u6ce8\u8d25",null),
    	SentenceExtraction.getSentenceByTitle(1486,"di_\u63d0\u793a\u7f51\u5f02\u767b\u8d25",null),
    	SentenceExtraction.getSentenceByTitle(1487,"di_\u63d0\u793a\u7528\u6237\u4e0d\u5728",null),
    	SentenceExtraction.getSentenceByTitle(1488,"di_\u63d0\u793a\u5bc6\u7801\u9519\u8bef",null),
    	SentenceExtraction.getSentenceByTitle(1489,"di_\u63d0\u793a\u767b\u8d25\u672a\u77e5",null),
    	SentenceExtraction.getSentenceByTitle(1490,"di_\u63d0\u793a\u6ce8\u8d25\u540d\u5728",null),
    	SentenceExtraction.getSentenceByTitle(1460,"di_\u8054\u7f51\u7cfb\u7edf\u53d1\u9001",null),
    	SentenceExtraction.getSentenceByTitle(1491,"di_\u63d0\u793a\u7ed1\u5b9a\u6210\u529f",null),
    	SentenceExtraction.getSentenceByTitle(1461,"di_\u8054\u7f51\u521b\u5efa\u89d2\u8272",null),
    	SentenceExtraction.getSentenceByTitle(1492,"di_\u63d0\u793a\u540d\u4e0d\u7b26",null),
    	SentenceExtraction.getSentenceByTitle(1493,"di_\u63d0\u793a\u9009\u62e9\u5934\u50cf",null),
    	SentenceExtraction.getSentenceByTitle(1494,"di_\u63d0\u793a\u7f51\u5f02\u521b\u8d25",null),
    	SentenceExtraction.getSentenceByTitle(1495,"di_\u63d0\u793a\u89d2\u8272\u521b\u6210",null),
    	SentenceExtraction.getSentenceByTitle(1496,"di_\u63d0\u793a\u521b\u8d25\u540d\u4e0d",null),
    	SentenceExtraction.getSentenceByTitle(1497,"di_\u63d0\u793a\u521b\u8d25\u5df2\u5728",null),
    	SentenceExtraction.getSentenceByTitle(1498,"di_\u63d0\u793a\u521b\u8d25\u4e0a\u9650",null),
    	SentenceExtraction.getSentenceByTitle(1499,"di_\u63d0\u793a\u521b\u8d25\u672a\u77e5",null),
    	SentenceExtraction.getSentenceByTitle(1500,"di_\u63d0\u793a\u5f53\u524d\u9009\u56fd",null),
    	SentenceExtraction.getSentenceByTitle(1501,"di_\u63d0\u793a\u52a0\u56fd\u5bb6\u4e2d",null),
    	SentenceExtraction.getSentenceByTitle(1502,"di_\u63d0\u793a\u7533\u52a0\u5931\u8d25",null),
    	SentenceExtraction.getSentenceByTitle(1503,"di_\u63d0\u793a\u91cd\u65b0\u7533\u8bf7",null),
    	SentenceExtraction.getSentenceByTitle(1504,"di_\u63d0\u793a\u8d25\u56fd\u4e0d\u5728",null),
    	SentenceExtraction.getSentenceByTitle(1505,"di_\u63d0\u793a\u901a\u884c\u8bc1\u767b",null),
    	"\u5ba2\u6237\u7aef\u7248\u672c\u8fc7\u4f4e\uff0c\u662f\u5426\u524d\u53bb\u4e0b\u8f7d\u6700\u65b0\u7684\u5ba2\u6237\u7aef",
    	SentenceExtraction.getSentenceByTitle(1462,"di_\u8054\u7f51\u56fd\u5bb6\u8be6\u7ec6",null),
    	SentenceExtraction.getSentenceByTitle(1506,"di_\u63d0\u793a\u8d26\u5bc6\u9519\u8bef",null),
    	SentenceExtraction.getSentenceByTitle(1507,"di_\u63d0\u793a\u670d\u5173\u91cd\u9009",null),
    	SentenceExtraction.getSentenceByTitle(1508,"di_\u63d0\u793a\u670d\u7ef4\u91cd\u9009",null),
    	SentenceExtraction.getSentenceByTitle(1509,"di_\u63d0\u793a\u670d\u6ee1\u91cd\u9009",null),
    	SentenceExtraction.getSentenceByTitle(1510,"di_\u63d0\u793a\u7f51\u7edc\u5f02\u5e38",null),
    	SentenceExtraction.getSentenceByTitle(1463,"di_\u8054\u7f51\u5730\u56fe\u52a0\u8f7d",null),
    	SentenceExtraction.getSentenceByTitle(1511,"di_\u63d0\u793a\u767b\u8d25\u91cd\u767b",null),
    	SentenceExtraction.getSentenceByTitle(1464,"di_\u8054\u7f51\u9002\u914d\u7f51\u7edc",null),
    	SentenceExtraction.getSentenceByTitle(1512,"di_\u63d0\u793a\u914d\u7f6e\u5931\u8d25",null),
    	SentenceExtraction.getSentenceByTitle(1289,"di_\u8054\u7f51\u5c0f\u4e8e2\u4f4d",null),
    };
    /**
     * 1 marks the waiting tips, which are exactly the entries whose tipButtons row is null.
     * initTip gives those a 40*1000 ms timeout, and runTip maps their timeout to a failure tip.
     */
    static final byte[] tipTypes={
        	1,1,
        	0,
        	0,
        	0,
        	0,
        	0,
        	0,
        	0,
        	0,
        	0,
        	0,
        	1,
        	0,
        	1,
        	0,
        	0,
        	0,
        	0,
        	0,
        	0,
        	0,
        	0,
        	0,
        	1,
        	0,
        	0,
        	0,
        	1,
        	0,
        	1,
        	0,
        	0,
        	0,
        	0,
        	0,
        	1,
        	0,
        	1,
        	0,
        	0,
    };
    /**
     * Buttons per tip type, by resource id. initTip turns each id into a command named by its
     * decimal text, so two buttons with the same id in one row would share a command.
     */
    static final short[][] tipButtons={
        	null,
        	null,
        	{RESID_SURE},
        	{RESID_SURE},
        	{RESID_SURE},
        	{RESID_LOGIN},
        	{RESID_SURE},
        	{RESID_SURE},
        	{RESID_LOGIN},
        	{RESID_SURE},
        	{RESID_SURE},
        	{RESID_SURE},
        	null,
        	{RESID_SURE},
        	null,
        	{RESID_SURE},
        	{RESID_SURE},
        	{RESID_SURE},
        	{RESID_SURE},
        	{RESID_SURE},
        	{RESID_SURE},
        	{RESID_SURE},
        	{RESID_SURE},
        	{RESID_SURE, RESID_RETURN},
        	null,
        	{RESID_SURE},
        	{RESID_SURE},
        	{RESID_SURE},
        	null,
        	{RESID_SURE, RESID_RETURN},
        	null,
        	{RESID_SURE},
        	{RESID_SURE},
        	{RESID_SURE},
        	{RESID_SURE},
        	{RESID_SURE},
        	null,
        	{RESID_SURE},
        	null,
        	{RESID_SURE},
        	{RESID_SURE},
        };

    /**
     * Selected-state resources for the same buttons, index by index with tipButtons. initTip reads
     * both tables with the same indices, so their rows must have matching lengths and null
     * positions.
     */
    static final short[][] tipSelectButtons={
    	null,
    	null,
    	{RESID_SURE2},
    	{RESID_SURE2},
    	{RESID_SURE2},
    	{RESID_LOGIN},
    	{RESID_SURE2},
    	{RESID_SURE2},
    	{RESID_LOGIN},
    	{RESID_SURE2},
    	{RESID_SURE2},
    	{RESID_SURE2},
    	null,
    	{RESID_SURE2},
    	null,
    	{RESID_SURE2},
    	{RESID_SURE2},
    	{RESID_SURE2},
    	{RESID_SURE2},
    	{RESID_SURE2},
    	{RESID_SURE2},
    	{RESID_SURE2},
    	{RESID_SURE2},
    	{RESID_SURE2, RESID_RETURN},
    	null,
    	{RESID_SURE2},
    	{RESID_SURE2},
    	{RESID_SURE2},
    	null,
    	{RESID_SURE2, RESID_RETURN},
    	null,
    	{RESID_SURE2},
    	{RESID_SURE2},
    	{RESID_SURE2},
    	{RESID_SURE2},
    	{RESID_SURE2},
    	null,
    	{RESID_SURE2},
    	null,
    	{RESID_SURE2},
    	{RESID_SURE2},
    };
    /**
     * -1 means no Login tip is open. Any other value is the current index into the tip tables, and
     * while it is set run() runs only the tip.
     */
    static int tipType = -1;
    /**
     * Status to return to from shared screens (help, settings, account manager, site
     * confirmation). It also tells runTip which action to resume after HTTP configuration: 0
     * passport login, 1 guest registration, 2 form registration.
     */
    public static int tempstatus = -1;
    
    
    /**
     * Set by initPrititionItem so the next drawLoginPartition wraps itself in a background
     * capture; drawLoginPartition clears it after that one frame.
     */
    static boolean isPartitionImage = false;
    static short []ser_box;
    static byte PartitionMenu_idx;
    static byte target_Idx;
    static short[] LoginboxBakPos;
    static String updateUrl = "";

    /**
     * Step of the server-transfer flow: 0 choose target server, 1 choose character, 2 explanation,
     * 3 confirm, 4 success prompt.
     */
    static byte SHIFTSERVER_STATUS = 0;
    static final byte SHIFTSERVER_STATUS_SERVER = 0;
    static final byte SHIFTSERVER_STATUS_ROLES = 1;
    static final byte SHIFTSERVER_STATUS_IILU = 2;
    static final byte SHIFTSERVER_STATUS_CONFIRM = 3;
    static final byte SHIFTSERVER_STATUS_SUCCSS = 4;
    /**
     * Key of the server the transfer starts from. reqShiftServerRole stores it, and step 3 of
     * runShiftServer checks it before sending.
     */
    static String shift_originKey;

    static int title_panel;

    public static short[] activityACC_box;
    public final static String activityACC_Nm="activityAcc";
    public static short[][] activityACC_btn;
    public static byte	activityACC_IDX;
    public static String activityACC_code;

    /**
     * Category tables filled by reqLoginResult. Index 0 is the recent category, 1 recommended, 2
     * all, and 3 onward the types listed in the passport reply, which reqServerListResult loads on
     * demand. targetTypeStat holds 0 when loaded, 100 while loading, -100 when never requested,
     * and other negatives on failure.
     */
    static String[] targetTypeID     = null;
    static String[] targetTypeName   = null;
    static byte[]       targetTypeStat   = null;

    /**
     * Per-server tables indexed [category][server]. reqLoginResult allocates all of them with the
     * same counts, so [c][s] in any of them describes the same server.
     */
    static String[][] targetId    = null;
    static String[][] targetKey   = null;
    static String[][] targetName  = null;
    static String[][] targetURL   = null;
    static byte[][]       targetStatus= null;
    static int[][]    miniClientVersion = null;
    static int[][]    lastClientVersion = null;
    static String[][] clientUpdateURL = null;
    static byte[][]       clientType      = null;
    static String[][]     resourceURL      = null;
    static String[][][] resPaths           = null;
    static int[][]    serverVersion     = null;
    public static String curTargetKey;

    /**
     * Server states index both states and STATE_COLOR; a targetStatus of 4 is drawn as states[4]
     * in STATE_COLOR[4].
     */
    public static final int STATE_CLOSE		= 0;
    public static final int STATE_MAINTAIN	= 1;
    public static final int STATE_FULL		= 2;
    public static final int STATE_BUSY		= 3;
    public static final int STATE_WELL		= 4;
    static final int[] STATE_COLOR={
	    		UIHandler.SysFontColor[2],
	    		UIHandler.SysFontColor[2],
	    		0xff0000,
	    		0xffff00,
	    		0x00ff00};

    /**
     * Status labels indexed by server state, each wrapped in square brackets; drawLoginPartition
     * right-aligns one on every server row.
     */
    static String[] states = {
    	"[\u5173\u95ed]",
    	"["+SentenceExtraction.getSentenceByTitle(1448,"di_\u7ef4\u62a4",null)+"]", 
    	"["+SentenceExtraction.getSentenceByTitle(1449,"di_\u7206\u6ee1",null)+"]",
    	"["+SentenceExtraction.getSentenceByTitle(1450,"di_\u7e41\u5fd9",null)+"]",
    	"["+SentenceExtraction.getSentenceByTitle(1215,"di_\u826f\u597d",null)+"]"};
    public static String bindInfo = "";
    public static byte   bindtemp_status;
    public static String resetPassInfo ="";
    /**
     * Notice-page arrays, parallel by index and rebuilt by each reqNoticeListResult.
     * annoice_Content starts with null entries and reqReadNoticeResult fills them one by one,
     * which is how run() decides between requesting a notice and showing cached text.
     */
    public static String[]annoice_id    = null;
    public static int[]  annoice_show;
    public static String[]annoice_start = null;
    public static String[]annoice_end   = null;
    public static String[]annoice_title = null;
    public static byte[] annoice_status = null;
    public static String[]annoice_Content= null;
    public static int    annoice_num;
    public static int    annoice_curItems;
    
    /**
     * Character list shown by drawCharators. reqCharaterListResult fills every field;
     * reqShiftServerRoleResult leaves country name and flag null, and drawCharators then draws the
     * name alone, centred vertically.
     */
    public static long[] preC_ids=null;
    public static String[] preC_Name=null;
    public static int[] preC_head=null;
    public static byte[] preC_level=null;
    public static String[] preC_countryNm=null;
    public static String[] preC_flag=null;
    public static String shiftServer_Illu;

    /**
     * Real-name switches from reqIsRealNameResult. They are reset to empty strings when the
     * request is sent, and any empty part of a reply is stored as "-1".
     */
    public static String isNeedRealName_regist = "";
    public static String isNeedRealName_login  = "";
    public static String isNeedBindPhone    = "";
    public static boolean isForceRealName    = false;
    private static String realNameAccount    = null;
    private static boolean ishideTip = false;
    public static boolean isNeedPearl = false;
    public static boolean isPearlPopular = false;
    /**
     * Bitmask of reports waiting for an account email: bit 1 loading, bit 2 activation, bit 4
     * role. The request methods set their bit and return when no email is known, and clear it when
     * they send.
     */
    public static int     isPearlWaitForSend = 0;
    public static final int pearl_loading = 1;
    public static final int pearl_activity = 2;
    public static final int pearl_role = 4;
    public static String pearlRole;
    /**
     * Keeps the loading report to at most one per run.
     */
    static boolean isLoadingSend = false;

	public static boolean isMustActivie = false;
	
	/**
	 * Target key recorded when the role report goes out; reqPearlEnter sends its enter report only
	 * when the key it is entering matches this one.
	 */
	public static String isFromCreateRoleKey = null;

    public static void loading() {
    }
    
    /**
     * Refreshes SCREEN_W and SCREEN_H, recomputes the box, returns to the main menu and clears any
     * tip left from an earlier session.
     */
    public static void init(){
    	SCREEN_W = BaseUtil.getScreenW();
    	SCREEN_H = BaseUtil.getScreenH();
    	initBox();
    	initMainMenu();
    	tipCancle();
    	isInitBakImage = false;
    	UIHandler.setSecondUIIsAlpha(false);
    }

    /* per-frame dispatch: an open tip first, then the screen of the current status */
    public static void run() {
    	// A Login tip has priority over everything, then the shared UtilAPI tip. The current
    	// screen runs only when neither is open, so a screen never sees input while a dialog is
    	// up.
    	if(tipType>=0){
    		runTip();
    	}else if(UtilAPI.isTip()){
    		if(isBingTip){
    			// In the unbound-phone prompt, result 0 asks for binding information and replaces
    			// the prompt with a connecting tip; result 1 only closes it.
    			int ret_=UtilAPI.runComTip();
    			if(ret_==0){
    				isBingTip=false;
    				reqBindInfo();
    				UtilAPI.setIsTip(false);
    				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1453, "di_\u8054\u7f51\u7ed1\u5b9a\u4fe1\u606f", null));
    			}else if(ret_==1){
    				isBingTip=false;
    				UtilAPI.setIsTip(false);
    			}
    		}else{
	    		int ret_=UtilAPI.runComTip();
	    		// Any answer of 0 or more closes a plain shared tip; negative results mean it is
	    		// still open.
	    		if(ret_>=0){
	    			UtilAPI.setIsTip(false);
	    		}
    		}
    	}else{
	    	// Screen dispatch on status. The literals match the STATUS_ constants: 0 main menu, 4
	    	// registration, 8 account manager, 28 server list, 30 character creation, 32 country,
	    	// and so on.
	    	if(status == 0){
	    		runMainMenu();
	    	}else if(status == 4){
	    		runRegist();
	    	}else if(status == 30){
		    	runCreatePlayer();
		    }else if(status == 32){
		    	runCountry();
		    }else if(status == 8){
		    	runAccountManager();
		    }else if(status == 20){
		    	// Help text (20) returns to the screen saved in tempstatus once the explanation
		    	// finishes.
		    	if(CountryManager.runIllu()>=0){
		    		status = getTempStatus();
		    	}
		    }else if(status == 21){
		    	runHelpOption();
		    }else if(status == 9){
		    	runAccountBinding();
		    }else if(status == 10){
		    	runAlterPassword();
		    }else if(status == 28){
		    	runLoginPartition();
		    }else if(status == 34){
		    	runAccountFindPass();
		    }else if(status == 36){
		    	if(runGameSet()>=0){
		    		status = getTempStatus();
		    	}
		    }else if(status == 40){
		    	runResourceUpdate();
		    }else if(status == 38){
	    		runOption();
	    	}else if(status == 42){
		    	// Leaving the treaty (42) destroys its command group and text panel before going
		    	// back to registration (4).
		    	if( runUserTreaty() == 0 ){
					CommandList.destroy("treaty",true);
					InfoPanel.destroy("treaty");
	        		status = 4;	        		
	        	}
		    }else if(status == 44){
	    		if(CountryManager.runIllu() == 0){
	    			status = 38;
	    		}
		    }else if(status == 46){
		    	runRegistSUC();
		    }else if(status == 48){
		    	// Site confirmation (48): 0 opens the URL from Logo.getAvisitUrl and goes back, 1
		    	// only goes back to tempstatus.
		    	int ret = UtilAPI.runComTip();
		    	if( ret == 0 ){
		    		BaseUtil.browseURL(Logo.getAvisitUrl());
		    		status = getTempStatus();
		    	}else if( ret == 1 ){
		    		status = getTempStatus();
		    	}
		    }else if(status == 50){
		    	int ret = runActivityList();
		    	if( ret == 0){
		    		// Result 0 opens the selected notice. If its content is not cached, it is
		    		// requested and reqReadNoticeResult later switches to the detail screen;
		    		// otherwise the detail screen opens at once with the cached text.
		    		int retidx = getNoticeIdx(annoice_id,annoice_id[ActivitySelect]);
					if(annoice_Content[retidx] == null){
						UtilAPI.initComConnectTip( SentenceExtraction.getSentenceByTitle(53, "di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42", null));
						reqReadNotice(annoice_id[ActivitySelect]);
					}else{
						status = 52;
						
						initActivityDetail(annoice_Content[retidx]);	
					}
		    	}else if( ret == 1){
		    		// Goes to the previous page only when no first-page request is pending and the
		    		// current page is above 1. Clearing the titles makes initActivityList request
		    		// the new page.
		    		if(!ActivityIsReq && annoice_curpage > 1){
	    	    		annoice_curpage--;
	    	    		destroyActivity();
	    	    		initActivityList();
	    	    	}
		    	}else if( ret == 2){
		    		// The page button opens a numeric input named "compage" preset to the current
		    		// page; runActivityList reads and applies it on later frames.
		    		BaseInput.showText("compage",  SentenceExtraction.getSentenceByTitle(115, "di_\u6807\u9898\u8f93\u5165\u9875\u7801", null), 
		    				annoice_curpage + "",0,1,5,1,false);
		    	}else if( ret == 3){
		    		// Next page follows the same rule, bounded by annoice_pagemax.
		    		if(!ActivityIsReq && annoice_curpage < annoice_pagemax){
	    	    		annoice_curpage++;
	    	    		destroyActivity();
	    	    		initActivityList();
	    	    	}
		    	}else if( ret == 4){
		    		status = 28;
		    	}
		    }else if(status == 52){
		    	int ret = runActivityDetail();
		    	if(ret == 1){
		    		status = 50;
		    	}
		    }else if(status == 53){
		    	// Client update prompt (53): 0 asks the passport for the download address; 1 skips
		    	// the client update and starts the resource update with the paths setForLogin
		    	// saved in scriptHttpPath.
		    	int ret = UtilAPI.runComTip();
		    	if( ret == 0 ){
		    		reqClientUpdateAdr();
		    		status = 28;
		    	}else if( ret == 1 ){
		    		BaseRes.addHttpResChannel(GameDef.getResourceHttpUrl(), scriptHttpPath[0], 5120);
		    		BaseRes.setResBufSize(GameManager.MEMORY[GameManager.getGameSet(9)]);
		    		initResourceUpdate(0, scriptHttpPath[1]);
		    		status = 40;
		    	}
		    }else if(status == 54){
		    	// Character list (54): runCharators returns 0 for the return button, a character
		    	// id when one is chosen and -1 otherwise. A chosen id is sent and the logging-in
		    	// tip waits for the reply.
		    	long chartorId = runCharators();
		    	if(chartorId == 0){
		    		status = 28;
		    	}else if(chartorId > 0){
		    		reqSelCharater(chartorId);	
		    		initTip(TIPTIPE_LOGINING);
		    	}
		    }else if(status == 55){
		    	// Exit prompt (55): 0 exits the program; 1 goes back, to the blank status 56 when
		    	// the prompt was opened from the options screen.
		    	int ret = UtilAPI.runComTip();
		    	if( ret == 0 ){
		    		BaseUtil.exit();
		    	}else if( ret == 1 ){
		    		if(tempstatus == 38){
		    			status = 56;
		    		}else{
		    			status = getTempStatus();
		    		}
		    	}
		    }else if(status == 56){ 
		    	/* nothing runs in this status */
		    }else if(status == 58){
		    	// Server transfer (58) returns to the server list when the flow reports 0.
		    	int ret=runShiftServer();
		    	if(ret == 0){
		    		status = 28;
		    	}
		    }else if(status == 59){
		    	// Binding information (59) returns to bindtemp_status, the status saved by
		    	// reqBindInfo when the text was requested.
		    	if(UIHandler.runIllu()==0){
		    		status=bindtemp_status;
		    	}
		    }else if(status == 60){
		    	if(UIHandler.runIllu()==0){
		    		status = 8;
		    	}
		    }else if(status == 61){
		    	// Activation code popup (61): any result of 0 or more, whether a code was sent or
		    	// the popup cancelled, closes it and returns to the server list.
		    	int ret=runActivityAccount();
		    	if(ret>=0){
		    		destroyActivityAccount();
		    		status = 28;
		    	}
		    }

    	}
    }
    


	public static void draw() {
		// Screens not listed here draw over the stored background image, dimmed by a translucent
		// layer unless getIsDrawBufImage reports 1. The listed ones paint their own full
		// background.
		if (Login.status != 0 && Login.status != 28 && Login.status != 32 && Login.status != 30
				&& Login.status != 38) {
			UIHandler.drawBakBufImage();
			if (UIHandler.getIsDrawBufImage() != 1) {
				BasePaint.fillAlphaRect(0, 30, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
			}
		}
		// 打开主菜单
		if (Login.status == 0) {
			drawMainMenu();
		} else if (Login.status == 4) {
			drawRegist();
		}
		// 打开注册玩家名层
		else if (Login.status == 30) {
			drawCreatePlayer();
		}
		// 打开注册动画_玩家选国家层
		else if (Login.status == 32) {
			drawCountry();
		}
		// 打开账号管理
		else if (Login.status == 8) {
			drawAccountManager();
		}
		// 打开帮助
		else if (Login.status == 20) {
			CountryManager.drawIllu(null, (short) 3081);
		}
		// 打开帮助选项
		else if (Login.status == 21) {
			drawHelpOption();
		}
		// 打开绑定页面
		else if (Login.status == 9) {
			drawAccountBinding();
		}
		// 打开修改密码页面
		else if (Login.status == 10) {
			drawAlterPassword();
		}
		// 打开游戏分区页面
		else if (Login.status == 28) {
			drawLoginPartition();
		}
		// 打开找回密码界面
		else if (Login.status == 34) {
			drawAccountFindPass();
		}
		// 打开游戏设置界面
		else if (Login.status == 36) {
			drawGameSet();
		}
		// 打开资源更新界面
		else if (Login.status == 40) {
			drawResourceUpdate();

		}
		// 更多设置 弹出
		else if (Login.status == 38) {
			// The option screen is drawn between captureBakBufImage and endBakBufImage, the same
			// pair drawLoginGeneralBak uses, so its output becomes the stored background other
			// screens draw over.
			UIHandler.captureBakBufImage();
			drawOption();
			UIHandler.endBakBufImage();
		}
		// 游戏服务条款
		else if (Login.status == 42) {
			drawUserTreaty((short) 3306);
		}
		// 游戏关于
		else if (Login.status == 44) {
			CountryManager.drawIllu(SentenceExtraction.getSentenceByTitle(2189, "di_游戏关于", null), (short) -1);
		}
		// 游戏注册成功后的提示页面
		else if (Login.status == 46) {
			drawRegistSUC();
		}
		// 访问官网确认提示
		else if (Login.status == 48) {
			UtilAPI.drawComTip();
		} else if (status == 50) {
			drawActivityList();
		} else if (status == 52) {
			drawActivityDetail();
		} else if (Login.status == 53) {
			UtilAPI.drawComTip();
		} else if (status == 54) {
			drawCharators();
		} else if (status == 55) {
			UtilAPI.drawComTip();
		} else if (status == 56) {
			// 此状态不绘制内容
		} else if (status == 58) {
			drawShiftServer();
		} else if (status == 59) {
			UIHandler.drawIllu();
		} else if (status == 60) {
			UIHandler.drawIllu();
		} else if (status == 61) {
			// The activation popup (61) draws the server list underneath, dims it, then draws the
			// popup on top.
			drawLoginPartition();
			BasePaint.fillAlphaRect(UIHandler.SysFontColor[2], 50, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
			drawActivityAccount();
		}
		// Tips are drawn last so they cover the screen. A Login tip dims in drawTip; the shared
		// tip gets a lighter dim here.
		if (tipType >= 0) {
			drawTip();
		} else if (UtilAPI.isTip()) {
			BasePaint.fillAlphaRect(0, 30, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
			UtilAPI.drawComTip();
		}
	}

	public static void destroy() {
		// Releases every loaded image plus the two named background images; later screens must
		// reload what they draw.
		BaseRes.clearAllImg();
		BasePaint.clearImage("loginBakImage");
		BasePaint.clearImage(MainMenu.MAINMENUBAKNAME);

	}

	// 计算底框的位置和尺寸
	public static void initBox() {
		// Box width scales between 220 px on a 240 px screen and the screen width: boxW =
		// (SW+240)*220/480. At SW = 480 this gives 720*220/480 = 330 and boxX = 75. The box spans
		// the full height, so boxY is 0.
		int baseW = 220, refW = 240;
		boxW = (SW + refW) * baseW / (refW + refW);

		boxH = SH;
		boxX = (SW - boxW) / 2;
		boxY = (SH - boxH) / 2 ;
	}

	/**
	 * Draws resource 1622 centred on screen and the style-1 frame at the login box, inside a
	 * background capture.
	 */
	public static void drawLoginGeneralBak(int bakId) {
		UIHandler.captureBakBufImage();
		// 绘制背景
		BaseRes.drawPng(1622, (SW - BaseRes.getResWidth(1622, 0)) / 2, (SH - BaseRes.getResHeight(1622, 0)) / 2, 0);
		UtilAPI.drawBox(1, boxX, boxY, boxW, boxH);
		UIHandler.endBakBufImage();
	}

	/**
	 * Resets Login to the main menu status and hands the page over to MainMenu with a fresh
	 * background buffer.
	 */
	static void initMainMenu() {
		Login.status = 0;

		PageMain.setStatus(PageMain.STATUS_MAINMENU);
		MainMenu.init();
		UIHandler.initBakBufImage(true);
	}

	/**
	 * Loads the saved account and copies account, password and remember flag into the form fields.
	 */
	public static void initAccontInfo() {
		Player.loadAccount();
		account = Player.getAccount();
		passWord = Player.getPassword();
		isSavePassWord = Player.getRemember();
	}

	public static void setAccount(String account) {
		Login.account = account;
	}

	public static void setPassword(String passWord) {
		Login.passWord = passWord;
	}

	public static void setIsSavePassWord(boolean isSavePassWord) {
		Login.isSavePassWord = isSavePassWord;
	}

	public static void setSessionId(String sessionId) {
		Login.sessionId = sessionId;
	}

	public static void initMainMenuInfo() {
		// Lays out the login form inside the box. Each call destroys and recreates the mainMenu
		// group, so it can be re-entered, for example when registration returns here.
		status = 0;
		mainMenuIdx = 0;

		inputH = BasePaint.getFontHeight() + 6;
		savePassWordW = BaseRes.getResWidth(1740, 0);
		savePassWordH = BaseRes.getResHeight(1740, 0);
		lastLoginW = BaseRes.getResWidth(1745, 0);
		lastLoginH = BaseRes.getResHeight(1745, 0);

		// Vertical budget: the fixed content height is taken from the box, and what remains minus
		// 30 is split into nine gaps. With boxH 320, inputH 22, checkbox 20, buttonH1 30 and
		// buttonH2 25, contentH is 44+20+60+50 = 174 and lineSpace = (320-174-30)/9 = 12.
		int contentH = inputH * 2 + savePassWordH + buttonH1 * 2 + buttonH2 * 2;
		lineSpace = (boxH - contentH - 30) / 9;

		// Input width leaves 15 px margins on both sides plus the label icon and a 4 px gap,
		// because drawMainMenu draws the icon at the command's x and the input after it.
		inputW = boxW - 30 - (BaseRes.getResWidth(1751, 0) + 4);
		int left = boxX + 15, top;
		CommandList.destroy(listName, true);
		CommandList.newCmdGroup(listName);
		int j = 0;
		// 游戏账号输入
		top = boxY + (lineSpace + 15);
		// The account input comes first, so Command name index 0 and mainMenuIdx 0 refer to it;
		// the password input follows one gap lower.
		Command.newCmd(mainMenuCmdNames[j], inputW, inputH);
		CommandList.addGroupCmd(listName, mainMenuCmdNames[j], left, top);
		// 玩家密码输入
		j++;
		top = top + (inputH + lineSpace);
		Command.newCmd(mainMenuCmdNames[j], inputW, inputH);
		CommandList.addGroupCmd(listName, mainMenuCmdNames[j], left, top);
		j++;
		top = top + (inputH + lineSpace);
		// 保存密码
		Command.newCmd(mainMenuCmdNames[j], savePassWordW + 30, lastLoginH);
		// The checkbox command is centred: with boxW 330 and savePassWordW 40 it sits (300-80)/2 =
		// 110 px right of the left margin.
		CommandList.addGroupCmd(listName, mainMenuCmdNames[j], left + (boxW - 30 - savePassWordW * 2) / 2, top);
		j++;
		top = top + (savePassWordH + lineSpace);
		// 登录、返回
		int width2 = BaseRes.getResWidth(1760, 0) + 10;
		for (int i = 0; i < 2; i++) {
			Command.newCmd(mainMenuCmdNames[j], 1, resId_bigButton[i], resId_bigButton[i], null,
					width2);
			CommandList.addGroupCmd(listName, mainMenuCmdNames[j], left + (boxW - 30 - width2) / 2, top);
			top += buttonH1 + lineSpace;
			j++;
		}
		// 注册、游戏设置、账号管理、游客登录、游戏帮助、访问官网
		top += (lineSpace + 7);
		// Three columns of width (boxW-18)/3, shifted 6 px left of the margin. At boxW 330 each is
		// 104 px and column n starts at left-6+104*n.
		int width6 = (boxW - 18) / 3;
		for (int i = 0; i < 2; i++) {
			for (int n = 0; n < 3; n++) {
				Command.newCmd(mainMenuCmdNames[j], 2, resId_smallButton[i * 3 + n],
						resId_smallButton[i * 3 + n], dec_smallButton[i * 3 + n], width6);
				CommandList.addGroupCmd(listName, mainMenuCmdNames[j], left - 6 + (width6) * n, top);
				j++;
			}
			top += (buttonH2 + lineSpace);
		}
	}

	static void runMainMenu() {
		// Typed text arrives by field name. Only non-empty text replaces the stored value, so
		// cancelling an input keeps what was there.
		String text = BaseInput.getText("account");
		if (!text.equals(""))
			account = text;
		text = BaseInput.getText("passWord");
		if (!text.equals(""))
			passWord = text;

		// On platform 4 the input is read with the current value as its default and kept open,
		// every frame, for whichever field has focus.
		if (BaseExt.getCurPatForm() == 4) {
			account = BaseInput.getText("account", account);
			passWord = BaseInput.getText("passWord", passWord);
			if (Login.mainMenuIdx == 0) {
				BaseInput.showText(1, "account", SentenceExtraction.getSentenceByTitle(1366, "di_账号", null), account, 0, 3, 16, 3,
						false);
			} else if (Login.mainMenuIdx == 1) {
				BaseInput.showText(1, "passWord", SentenceExtraction.getSentenceByTitle(1367, "di_密码", null), passWord, 0, 6, 12, 3, true);
			}
		}
		// Key code 262144 pressed without 131072 moves the button focus to "b8", the command at
		// index 10.
		if (!BaseInput.isSingleKeyPressed(131072) && BaseInput.isSingleKeyPressed(262144)) {
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(listName, "b8");
			BaseInput.clearState();
		}

		byte selectIdx = CommandList.getSelectIdx(listName);
		// Any of these key codes is swallowed. When focus is on one of the two inputs, button
		// selection is restarted first.
		if (BaseInput.isSingleKeyPressed(8192) || BaseInput.isSingleKeyPressed(16) || BaseInput.isSingleKeyPressed(32)
				|| BaseInput.isSingleKeyPressed(64) || BaseInput.isSingleKeyPressed(128)
				|| BaseInput.isSingleKeyPressed(256) || BaseInput.isSingleKeyPressed(512)
				|| BaseInput.isSingleKeyPressed(1024) || BaseInput.isSingleKeyPressed(2048)
				|| BaseInput.isSingleKeyPressed(4096) || BaseInput.isSingleKeyPressed(16384)
				|| BaseInput.isSingleKeyPressed(32768) || BaseInput.isSingleKeyPressed(4)
				|| BaseInput.isSingleKeyPressed(8)) {
			if (selectIdx == 0 || selectIdx == 1) {
				UtilAPI.initButtonSelect();
				BaseInput.clearState();
			} else {
				BaseInput.clearState();
			}

		}
		// A run result ending in "2" is a confirmed press. mainMenuIdx is re-read after the run so
		// the branch below acts on the command just pressed.
		String cmd = CommandList.run(listName, 3);

		mainMenuIdx = CommandList.getSelectIdx(listName);

		if (cmd != null && cmd.endsWith("2")) {
			if (Login.mainMenuIdx == 0) {
				BaseInput.showText(BaseExt.getCurPatForm() == 4 ? 1 : 0, "account", SentenceExtraction.getSentenceByTitle(1366, "di_账号", null), account, 0,
						3, 16, 3, false);
			} else if (mainMenuIdx == 1) {
				BaseInput.showText(BaseExt.getCurPatForm() == 4 ? 1 : 0, "passWord", SentenceExtraction.getSentenceByTitle(1367, "di_密码", null), passWord, 0,
						6, 12, 3, true);
			} else if (mainMenuIdx == 2) {
				// Index 2 toggles password saving, which decides whether login results store the
				// password or an empty string.
				isSavePassWord = !isSavePassWord;
			} else if (mainMenuIdx == 3) {
				// Index 3 is the first large button: passport login.
				passportLogin();
			} else if (mainMenuIdx == 4) {
				PageMain.setStatus(PageMain.STATUS_MAINMENU);
				MainMenu.init();
			} else if (mainMenuIdx == 5) {
				initRegist();
			} else if (mainMenuIdx == 6) {
				setTempStatus(0);
				initGameSet();

			} else if (mainMenuIdx == 7) {
				setTempStatus(0);
				initAccountManager();
			} else if (mainMenuIdx == 8) {
				// Index 8 is guest registration. With HTTP connection style 0 the network is
				// configured first (tip 38), and tempstatus 1 makes runTip send the guest
				// registration once configuration ends.
				if (BaseIO.getHttpConnStyle() == 0) {
					setTempStatus(1);
					initTip(38);
				} else {
					reqRegist("vistor4", "123456", "123456", null, 1);
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1368, "di_游客生成", null));
					// The connecting tip waits 30 s per passport URL plus one extra slot: with 2
					// URLs that is (2+1)*30000 = 90000 ms.
					UtilAPI.setTipShowTime((Properties.getPassportUrl().length + 1) * 30000);
				}
			} else if (mainMenuIdx == 9) {
				setTempStatus(0);
				status = 20;
				CountryManager.initIllu(helpinfo);
			} else if (mainMenuIdx == 10) {
				// Index 10, the site link, is blocked for some channels. Otherwise it asks for
				// confirmation in status 48, which returns to the main menu.
				if (GameDef.getChannel().startsWith("000036")) {
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(68, "di_提示未开放", null));
				} else if (Properties.getChannelId().startsWith("zhihuiyun") || Properties.getChannelId().startsWith("aigame") ||  Properties.getChannelSecondId().equals("GBL")) {
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(68, "di_提示未开放", null));
				} else {
					UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(2162, "di_是访问官网", null) + "？",0);
					status = 48;
					setTempStatus(0);
				}
			}
		}
	}

	static void drawMainMenu() {
		drawLoginGeneralBak(1629);

		CommandList.draw(listName, true, true);
		int inputCount = 0;
		for (int i = 0; i < 4; i++) {
			// Only the two inputs and the checkbox need extra drawing. The loop reads each
			// command's position and size so the icons follow the layout.
			int groupCmdPosX = CommandList.getGroupCmdPosX(listName, mainMenuCmdNames[i]);
			int groupCmdPosY = CommandList.getGroupCmdPosY(listName, mainMenuCmdNames[i]);
			int cmdWidth = Command.getCmdWidth(mainMenuCmdNames[i]);
			int cmdHeight = Command.getCmdHeight(mainMenuCmdNames[i]);
			if (i == 0 || i == 1) {
				int iconRes = i == 0 ? 1751 : 1743;
				BaseRes.drawPng(iconRes, groupCmdPosX,
						groupCmdPosY + (cmdHeight - BaseRes.getResHeight(iconRes, 0)) / 2, 0);

				String passWord = Login.passWord;
				if (i == 1) {
					// Password masking: off platform 4 any non-empty password shows six stars; on
					// platform 4 it shows one star per character.
					if (BaseExt.getCurPatForm() != 4){
						passWord = (Login.passWord.length() == 0 ? "" : "******");
					} else {
						passWord = "";
						for (int j = 0; j < Login.passWord.length(); j++){
							passWord = passWord + "*";
						}
					}

				}

				UtilAPI.drawInput(groupCmdPosX + BaseRes.getResWidth(iconRes, 0) + 4, groupCmdPosY, cmdWidth,
						cmdHeight, i == 0 ? account : passWord, mainMenuIdx == i);
				inputCount++;
			} else if (i == 2) {
				UtilAPI.drawCheckBox(groupCmdPosX, groupCmdPosY
								+ (cmdHeight - BaseRes.getResHeight(1656, 0)), isSavePassWord);
				BaseRes.drawPng(1740, groupCmdPosX + cmdWidth - savePassWordW,
						groupCmdPosY, 0);
				if (mainMenuIdx == i) {
					UtilAPI.drawBox(3, groupCmdPosX - 6, groupCmdPosY - 6, cmdWidth + 12, cmdHeight + 12);
				}
			}
		}
	}

	static void login() {
		// Empty credentials stop here with tip 3 unless demo-try is active. Otherwise the waiting
		// tip 1 opens, the fast-login packet is queued and the passport connection is closed.
		if ((account.equals("") || passWord.equals("")) && !LoginIOS.getIsDemoTry()) {
			initTip(3);
		} else {
			initTip(1);
			reqGameLogin();
			PassportConn.close();
		}

	}

	public static void passportLogin() {
		// With HTTP connection style 0 the connection is configured first, and runTip resumes with
		// passlogin because tempstatus is 0.
		if (BaseIO.getHttpConnStyle() == 0) {
			setTempStatus(0);
			initTip(38);
		} else {
			passlogin();
		}
	}

	public static void setIsCheck(boolean isCheck) {
		Login.isCheck = isCheck;
	}

	public static void passlogin() {
		// With isCheck false the fields are not validated and login goes ahead. Otherwise both
		// must be non-empty and contain only digits or letters, or a tip names the failed rule.
		boolean login = !isCheck;

		if (!login) {
			if (!(account.equals("") || passWord.equals(""))) {
				login = BaseUtil.isDigitalOrEn(account)
						&& BaseUtil.isDigitalOrEn(passWord);
				if(!login) UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1471, "di_提示账密不符", null));
			}else {
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1470, "di_提示账密不空", null));
			}
		}
		if (login) {
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1505, "di_提示通行证登", null));
			// Same timeout rule as guest registration: one 30 s slot per passport URL plus one.
			UtilAPI.setTipShowTime((GameDef.PASSPORT_URLS.length + 1) * 30000);
			reqPassportLogin(account, passWord, sessionId);
			BaseUtil.println(
					"发起通行证登录：" + "name=" + account);
		}
	}

	static void reqGameLogin() {
		// The fast-login packet carries the account and the session id obtained from passport
		// login.
		PacketBuffer.addSendPacket(PacketType.REQ_FASTLOGIN,
				PacketType.getAccountLoginData(account, PassportConn.getCurPassportSessionId()));
	}

	public static void invokeAccountLoginResult(byte[] data) {
		// Reads the result byte and session id first. The remaining fields depend on the result,
		// so the stream is closed only at the end, after every branch has read what it needs.
		String tag = "accountLogin";
		BaseIO.openDis(data, tag);
		byte result = BaseIO.readByte(tag);
		long sid = BaseIO.readLong(tag);
		UtilAPI.setIsTip(false);
		// Server full: the exit screen opens with code -2 while the session id is still stored.
		if (result == RESULT_FAIL_MAXONLINE) {
			// 服务器在线人数达到上限
			PageMain.initExit(-2);
			PacketBuffer.setsessionID(sid);

		} else if (result == RESULT_ACCOUNTLOGIN_SUCCESS) {
			// 可以凭借sessionID，进如游戏大厅
			PacketBuffer.addSendPacket(PacketType.REQ_GAME_LOGIN, getGameLoginData());
			// Success queues the game-login packet and saves the account, with the password only
			// when saving is enabled.
			Player.saveAccount(account, isSavePassWord ? passWord : "", UCZB.chooseKind, isSavePassWord);

		} else if (result == RESULT_ACCOUNTLOGIN_NOCHARACTOR) {
			// 表示登录成功，需要创建角色
			// 将当前登录帐号、密码存档
			Player.saveAccount(account, isSavePassWord ? passWord : "", UCZB.chooseKind, isSavePassWord);
			// 保存角色创建需要的sessionID
			PacketBuffer.setsessionID(sid);
			// 读取初始国家信息
			initSystemCountry(tag);
			// 关闭提示
			tipCancle();
			// 跳转到角色创建界面
			initCreatePlayer();
			// 设置下一层的状态
			setNextStatus(30);

		} else if (result == RESULT_ACCOUNTLOGIN_NOCOUNTRY) {
			// No country yet: the same save and session handling as the missing-character case,
			// then both country lists are read from this stream and the country screen opens.
			Player.saveAccount(account, isSavePassWord ? passWord : "", UCZB.chooseKind, isSavePassWord);
			// 保存角色创建需要的sessionID
			PacketBuffer.setsessionID(sid);
			// 读取初始国家信息
			initSystemCountry(tag);
			// 关闭提示
			tipCancle();
			// 跳转到选国界面
			Login.initCountry();
		} else if (result == RESULT_ACCOUNTLOGIN_FAIL_NO_ACCOUNT) {
			initTip(8);

		} else if (result == RESULT_ACCOUNTLOGIN_FAIL_ERROR_PWD) {
			initTip(9);

		} else if (result == RESULT_FAIL_NOTSHIFTSERVER) {
			// Only this result carries a notice string; it replaces the waiting tip with a large
			// shared tip.
			String notice = BaseIO.readUTF(tag);
			tipCancle();
			UtilAPI.initComBigTip(notice, 1);
			UtilAPI.setIsTip(true);
		} else if (result == RESULT_FAIL_NEEDCODE) {
			// An activation code is needed, so the popup of status 61 takes over.
			tipCancle();
			initActivityAccount();
			status = 61;
		} else if (result == RESULT_FAIL_FENGHAO) {
			tipCancle();
			UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(2876, "di_登录封号提示", null),
					1);
			UtilAPI.setIsTip(true);
		} else {
			initTip(10);
		}
		BaseIO.closeDis(tag);
	}


	
	public static void invokeLoginResult(byte[] data){
		String dialog = "gameLogin";
		BaseIO.openDis(data, dialog);
		// Both leading bytes must be 0; otherwise nothing more is read and the stream is closed.
		if(BaseIO.readByte(dialog) == 0 && BaseIO.readByte(dialog) == 0){
			if(GameManager.getClientUiLevel()!=1){
				Player.saveAccount(account, isSavePassWord?passWord:"", UCZB.chooseKind, isSavePassWord);
			}
			// Scripts are reloaded before role data is parsed, so the parsers below see the
			// updated definitions.
			if(isReloadScript){
				GameManager.loadAllScript();
			}
			// After local role data is loaded, the reads must follow the server's field order
			// exactly: server time, role data, city totems, creation time, challenge text, a byte
			// and a boolean, a registration byte, battle tactics, a count, and two booleans.
			PageMain.setCurTime(BaseIO.readLong(dialog));
			Role.loadRoleInfoRms();
			Role.loadRoleAllBaseInfo(dialog);
			valneRen.data.City.loadCityTotemData(dialog);
			Role.setCreateTm(BaseIO.readLong(dialog));
			FrontUI.isShowChallenge = !BaseIO.readUTF(dialog).equals("");
			
			byte hasHB = BaseIO.readByte(dialog);	// 1 有，0  没
			boolean isShuaifuOpen = BaseIO.readBoolean(dialog);
			FrontUI.isShowHongdian_challenge = hasHB==1;
			FrontUI.hongdian_challenge_updateTime = BaseUtil.getCurTime();
			Role.setIsShuaifuOpen(isShuaifuOpen);
			
			FrontUI.isShowChallengeRegedit = BaseIO.readByte(dialog) == 1;
			BattleTactics.readBTConfig(dialog);	// 读取布阵信息
			FrontUI.isShowBattleSimulator = BaseIO.readByte(dialog)>1;	// 两个或两个以上才能显示瑶池
			FrontUI.isHaveFirstRechargeBenefit = BaseIO.readBoolean(dialog);	// 第一次充值福利 是否需要有红点提示
			FrontUI.isShowBenefitHongdian = false;
			FrontUI.isShowConsumptionHongdian = false;
			//清除上次登录情况
			World.fiefdom_cityIds = null;
			World.fiefdom_nums = null;
			World.fiefdom_updateTime = 0L;
			// Last field read. The previous login's fief data was cleared just before it, so the
			// world starts without it.
			ArmyAction.isStrongProAttOpen = BaseIO.readBoolean(dialog);
			// Queues the depot and chat requests and raises the flag that isReqOtherBaseInfo()
			// reports.
			reqOtherBaseInfo();
			isReqOtherBaseInfo = true;
			BaseInput.clearState();
		}
		BaseIO.closeDis(dialog);
	}
	public static boolean isReqOtherBaseInfo(){
		// Read-and-clear: returns the flag and lowers it.
		boolean b = isReqOtherBaseInfo;
		isReqOtherBaseInfo = false;
		return b;
	}
	/**
	 * Depot refresh and the chat filter from setting 7 are requested together after game login.
	 */
	public static void reqOtherBaseInfo(){
		Depot.reqFlushDepot();
		Chat.reqSetMsgRecieveStyle(GameManager.getGameSet(7));
	}
	public static void reqOtherBaseInfoResult(){
		// Shows the map-loading tip (36). Then it either plays the carton, freeing images first,
		// or requests map data around the player's first city.
		BaseInput.clearState();
		initTip(36);
		if(GameManager.getCartonNeedPlay()){
			GameManager.closeCartonRms(Role.getName(), Role.getHeadIdx());
			BasePaint.clearImage("loginBakImage");
			BasePaint.clearImage(MainMenu.MAINMENUBAKNAME);
			BaseRes.clearAllImg();
			if(!Properties.getMacrosOs().equals("j2me")){
				BaseRes.clearRes();
			}
			GameManager.isCartonNeedPlay = false;
			Carton.init(2);
			PageMain.setStatus(PageMain.STATUS_CARTON);
			Carton.setCartonReturn(1);
		}else{
			reqBaseCityMapData();
		}
	}
	
	public static void reqBaseCityMapData(){
		int cityNums = valneRen.data.City.getCityNums();
		// Default map centre is 70<<4 = 1120 when there are no cities; otherwise it is the first
		// city's coordinates times 64 (<<6).
		int mapX = 70<<4;
		int mapY = 70<<4;
		if(cityNums > 0){
			long cityId = valneRen.data.City.getIds()[0];
			mapX = valneRen.data.City.getCoordinateXs(cityId)<<6;
			mapY = valneRen.data.City.getCoordinateYs(cityId)<<6;
		}
		// Map data is requested around the centre, then the view origin moves up and left so the
		// centre appears mid-screen. City (10, 20) on a 480x320 screen gives centre (640, 1280)
		// and origin (640-176, 1280-128) = (464, 1152); negative values clamp to 0.
		World.reqMapData(mapX, mapY);
		mapX -= (BaseUtil.getScreenW()-128) / 2;
		mapY -= (BaseUtil.getScreenH()-64) / 2;
		if(mapX < 0){
			mapX = 0;
		}
		if(mapY < 0){
			mapY = 0;
		}
		World.init(mapX, mapY);
	}
	
	/**
	 * Each script file is read through its own named stream and closed before the next one opens;
	 * definitions load in the order below.
	 */
	static void loadAllScript(){
		String dialog = "build";
		BaseIO.openDis("/script/scriptBuilding.sc", dialog);
		Fief.loadBuildType(dialog);
		BaseIO.closeDis(dialog);
		
		dialog = "tech";
		BaseIO.openDis("/script/scriptTech.sc", dialog);
		Fief.loadTechType(dialog);
		BaseIO.closeDis(dialog);
		
		dialog = "techEffect";
		BaseIO.openDis("/script/scriptTechEffect.sc", dialog);
		Fief.loadTechEffect(dialog);
		BaseIO.closeDis(dialog);
		
		dialog = "soldier";
		BaseIO.openDis("/script/scriptSoldier.sc", dialog);
		Soldier.loadSoldierType(dialog);
		BaseIO.closeDis(dialog);
		
		dialog = "scriptItem";
		BaseIO.openDis("/script/scriptItem.sc", dialog);
		Item.loadItems(dialog);
		BaseIO.closeDis(dialog);
		
		dialog = "scriptItemEffect";
		BaseIO.openDis("/script/scriptItemEffect.sc", dialog);
		Item.loadItemEffect(dialog);
		BaseIO.closeDis(dialog);
		
		dialog = "scriptRoleProf";
		BaseIO.openDis("/script/scriptRoleProf.sc", dialog);
		General.loadProf(dialog);
		BaseIO.closeDis(dialog);
		
		dialog = "scriptEquip";
		BaseIO.openDis("/script/scriptEquip.sc", dialog);
		Equip.loadEquipDef(dialog);
		BaseIO.closeDis(dialog);
		
		dialog = "scriptEquipType";
		BaseIO.openDis("/script/scriptEquipType.sc", dialog);
		Equip.loadEquipType(dialog);
		BaseIO.closeDis(dialog);
		
		dialog = "scriptEquipEffect";
		BaseIO.openDis("/script/scriptEquipEffect.sc", dialog);
		Equip.loadEquipEffect(dialog);
		BaseIO.closeDis(dialog);
		
		dialog = "scriptMine";
		BaseIO.openDis("/script/scriptMine.sc", dialog);
		Mine.loadMineBaseInfo(dialog);
		BaseIO.closeDis(dialog);
		
		dialog = "scriptSkill";
		BaseIO.openDis("/script/scriptSkill.sc", dialog);
		Skill.loadSkillDef(dialog);
		BaseIO.closeDis(dialog);
		
		dialog = "scriptSkillEffect";
		BaseIO.openDis("/script/scriptSkillEffect.sc", dialog);
		Skill.loadSkillEffect(dialog);
		BaseIO.closeDis(dialog);
		
		dialog = "scriptGuide";
		BaseIO.openDis("/script/scriptGuide.sc", dialog);
		Guide.loadGuide(dialog);
		BaseIO.closeDis(dialog);
	}
	
	/**
	 * The game-login payload is a single long, -1.
	 */
	static byte[] getGameLoginData() {
		byte[] data = null;
		String dialog = "gameLogin";
		BaseIO.openDos(dialog);
		BaseIO.writeLong(dialog, -1L);
		data = BaseIO.dos2DataArray(dialog);
		BaseIO.closeDos(dialog);
		return data;
	}
	
	static void destroyMainMenu(){
	}
	
	public static void initRegist() {
		// Builds the registration form. Screens shorter than 320 px use a 20 px agreement row and
		// one row of side-by-side buttons instead of two stacked rows.
		status = 4;
		registStatus = 0;
		registMenuIdx = 0;
		boolean isSmallScreen = false;
		if(SH < 320){
			isSmallScreen = true;
		}
		String str1 = SentenceExtraction.getSentenceByTitle(1376, "di_\u540c\u610f", null); 
		String str2 = SentenceExtraction.getSentenceByTitle(1374, "di_\u7528\u6237\u534f\u8bae", null);
		accountBindingResW = BaseRes.getResWidth(1656, 0)+BasePaint.getStringWidth(str1);
		accountBindingResH = isSmallScreen?20:30;
		accountResW = BaseRes.getResWidth(1751, 0);
		telResW = BaseRes.getResWidth(1746, 0);
		starResW = BaseRes.getResWidth(1742, 0);
		starResH = BaseRes.getResHeight(1742, 0);
		inputH = BasePaint.getFontHeight()+6;
		// Fixed content height: agreement row, four inputs counted as inputH*2 twice, three hint
		// lines, and the buttons. With fontHeight 16 (inputH 22) and buttonH1 30 on a tall screen,
		// this is 30+88+54+60 = 232, and at boxH 480 registLineSpace = (480-232-20)/8 = 28.
		int str = accountBindingResH + (inputH * 2)*2 + (fontHeight+2)*3 + buttonH1*(isSmallScreen?1:2); 
		registLineSpace = (boxH - str - 10*2)/(2*4);
		registMenuPoss = new short[7][][];
		registMenuSizes = new short[7][][];
		int boxMLeft = 15;
		int addH = 10;
		int x = boxX+boxMLeft;
		int y = boxY+registLineSpace+addH;
		// Input width leaves 15 px margins plus room for the label on the left and the
		// required-field star on the right.
		registInputW = boxW - boxMLeft*2 - (telResW+2) - (starResW+2);
		CommandList.destroy(registListName, true);
		CommandList.newCmdGroup(registListName);
		String cmdName = null;
		// Commands registCmd0-3 are the account, password, confirmation and phone inputs, stacked
		// one gap apart.
		for(int i=0;i<4;i++){
			cmdName = registCmdName+i;
			Command.newCmd(cmdName, registInputW, inputH);
			CommandList.addGroupCmd(registListName, cmdName, x+telResW+2, y);
			y+=inputH + registLineSpace;
		}
		int btnW = BasePaint.getStringWidth(str2);
		// The treaty link (registCmd4) and agreement checkbox (registCmd5) share one row, centred
		// as a pair with 10 px between them.
		int xx = (BaseUtil.getScreenW() - btnW - accountBindingResW - 10 - 4)/2;
		cmdName = registCmdName+"4";
		Command.newCmd(cmdName, btnW+2, accountBindingResH);
		CommandList.addGroupCmd(registListName, cmdName, xx, y);
		
		cmdName = registCmdName+"5";
		Command.newCmd(cmdName, accountBindingResW+2, accountBindingResH);
		CommandList.addGroupCmd(registListName, cmdName, xx+2+btnW+10, y);
		
		// Leaves room for the hint box that drawRegist places just above the first large button.
		int bigButtonH = accountBindingResH + registLineSpace + (fontHeight+2)*3 + registLineSpace;
		y += bigButtonH;
		registBigButtonW = (boxW-boxMLeft*2)/2;
		for(short i=0;i<2;i++){
			cmdName = registCmdName+(6+i);
			// registCmd6 registers and registCmd7 returns. On small screens they sit at the left
			// and right edges; otherwise they are centred and stacked.
			Command.newCmd(cmdName, isSmallScreen ? 2 : 1,
					resIds_buttons[i],
					resIds_buttons[i], null, registBigButtonW);
			int btnX;
			int btnY;
			if(isSmallScreen){
				btnX = (i==0)? boxX+boxMLeft : boxX+boxW-boxMLeft - registBigButtonW;
				btnY = y;
			}else{
				btnX = boxX+boxMLeft+(boxW-boxMLeft*2-registBigButtonW)/2;
				btnY = y;
				y += buttonH1 + registLineSpace + 4;
			}
			CommandList.addGroupCmd(registListName, cmdName, btnX, btnY);
		}
	}
	
	static void runRegist(){
		// Form values follow the main menu rule: non-empty text that differs from the stored value
		// replaces it.
		String account = BaseInput.getText("registAccount");
		if(!account.equals("") && !account.equals(registInput[0]))
			registInput[0] = account;
		String password1 = BaseInput.getText("registPassword");
		if(!password1.equals("") && !password1.equals(registInput[1]))
			registInput[1] = password1;
		String password2 = BaseInput.getText("registPasswordSure");
		if(!password2.equals("") && !password2.equals(registInput[2]))
			registInput[2] = password2;
		
		if(BaseExt.getCurPatForm()==4){
			registInput[0] = BaseInput.getText("registAccount",registInput[0]);
			registInput[1] = BaseInput.getText("registPassword",registInput[1]);
			registInput[2] = BaseInput.getText("registPasswordSure",registInput[2]);
			registInput[3] = BaseInput.getText("registTel",registInput[3]);
			if(registMenuIdx == 0){
				String str1 = SentenceExtraction.getSentenceByTitle(1366,"di_\u8d26\u53f7",null);
				BaseInput.showText(1, "registAccount", str1, registInput[0], 0, 3, 16, 3, false);
			}else if(registMenuIdx == 1){
				String str1 = SentenceExtraction.getSentenceByTitle(1367,"di_\u5bc6\u7801",null);
				BaseInput.showText(1, "registPassword", str1, registInput[1], 0, 6, 12, 3, false);
			}else if(registMenuIdx == 2){
				String str1 = SentenceExtraction.getSentenceByTitle(1540,"di_\u6807\u9898\u786e\u8ba4\u5bc6\u7801",null);
				BaseInput.showText(1, "registPasswordSure", str1, registInput[2], 0, 6, 12, 3, false);
			}else if(registMenuIdx == 3){
				String str1 = SentenceExtraction.getSentenceByTitle(1536,"di_\u6807\u9898\u624b\u673a\u53f7\u7801",null);
				BaseInput.showText(1, "registTel", str1, registInput[3], 0, 3, 11, 1, false);
			}
		}
		String tel = BaseInput.getText("registTel");
		// Phone text is kept only when it is all digits. The key shortcuts are in the same else-if
		// chain, so they are checked only in frames without new phone text: key code 131072
		// registers, and 262144 jumps to the last command.
		if(!tel.equals("") && !tel.equals(registInput[3]) 
				&& BaseUtil.isDigital(tel)){
			registInput[3] = tel;
		}else if(BaseInput.isSingleKeyPressed(131072)){
			regist();
			BaseInput.clearState();
		} else if(BaseInput.isSingleKeyPressed(262144)){
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(registListName, CommandList.getCmdNum(registListName)-1);
			BaseInput.clearState();
		}
		// When the list puts focus on the phone field, registMenuIdx keeps its previous value and
		// button selection is released, so the highlight and the branches below use the earlier
		// index.
		int tmpMaenuDx = registMenuIdx;
		registMenuIdx = CommandList.getSelectIdx(registListName);
		if(BaseInput.isSingleKeyPressed(8192)
				|| BaseInput.isSingleKeyPressed(16)
				|| BaseInput.isSingleKeyPressed(32) 
				|| BaseInput.isSingleKeyPressed(64)
				|| BaseInput.isSingleKeyPressed(128) 
				|| BaseInput.isSingleKeyPressed(256)
				|| BaseInput.isSingleKeyPressed(512) 
				|| BaseInput.isSingleKeyPressed(1024)
				|| BaseInput.isSingleKeyPressed(2048) 
				|| BaseInput.isSingleKeyPressed(2048)
				|| BaseInput.isSingleKeyPressed(16384) 
				|| BaseInput.isSingleKeyPressed(32768)){
			if(registMenuIdx >= 0&&registMenuIdx <= 3){
				UtilAPI.initButtonSelect();
				BaseInput.clearState();
			}else{
				BaseInput.clearState();
			}
		}
		if(registMenuIdx == 3){
			registMenuIdx = tmpMaenuDx;
			UtilAPI.releaseButtonSelect();
		}
		String cmdRtnStr = CommandList.run(registListName, 3);
		// Pressed command by index: 0-3 open the matching input, 4 opens the treaty (status 42), 5
		// toggles agreement, 6 registers, 7 rebuilds the login form.
		if (cmdRtnStr.endsWith("2")) {
			if(registMenuIdx == 0){
				String str1 = SentenceExtraction.getSentenceByTitle(1366,"di_\u8d26\u53f7",null);
				BaseInput.showText(BaseExt.getCurPatForm()==4?1:0, "registAccount", str1, registInput[0], 0, 3, 16, 3, false);
			}else if(registMenuIdx == 1){
				String str1 = SentenceExtraction.getSentenceByTitle(1367,"di_\u5bc6\u7801",null);
				BaseInput.showText(BaseExt.getCurPatForm()==4?1:0, "registPassword", str1, registInput[1], 0, 6, 12, 3, false);
			}else if(registMenuIdx == 2){
				String str1 = SentenceExtraction.getSentenceByTitle(1540,"di_\u6807\u9898\u786e\u8ba4\u5bc6\u7801",null);
				BaseInput.showText(BaseExt.getCurPatForm()==4?1:0, "registPasswordSure", str1, registInput[2], 0, 6, 12, 3, false);
			}else if(registMenuIdx == 3){
				String str1 = SentenceExtraction.getSentenceByTitle(1536,"di_\u6807\u9898\u624b\u673a\u53f7\u7801",null);
				BaseInput.showText(BaseExt.getCurPatForm()==4?1:0, "registTel", str1, registInput[3], 0, 3, 11, 1, false);
			}else if(registMenuIdx == 4){
				status = 42;
				initUserTreaty(userTreaty);
			}else if(registMenuIdx == 5){
				agreeDeal = !agreeDeal;
			}else if(registMenuIdx == 6){
				regist();
			}else if(registMenuIdx == 7){
				initMainMenuInfo();
			}
			BaseInput.clearState();
		}
	}
	static void regist(){
		// Validation stops at the first failing rule, in this order: empty fields, characters
		// other than digits and letters, mismatched confirmation, password shorter than 6,
		// agreement not checked. For example "abc12" passes the first three and fails the length
		// rule.
		registStatus = 1;
		
		int connType = 0;
		if(registInput[0].equals("")||registInput[1].equals("")||registInput[2].equals("")){
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1470,"di_\u63d0\u793a\u8d26\u5bc6\u4e0d\u7a7a",null));
		}else if(!BaseUtil.isDigitalOrEn(registInput[0]) || !BaseUtil.isDigitalOrEn(registInput[1])){
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1471,"di_\u63d0\u793a\u8d26\u5bc6\u4e0d\u7b26",null));
		}else if(!registInput[1].equals(registInput[2])){
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1473,"di_\u63d0\u793a\u8d26\u5bc6\u4e0d\u540c",null));
		}else if(registInput[1].length() < 6){
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1481,"di_\u63d0\u793a\u65b0\u5bc66\u4f4d",null));
		}else if(!agreeDeal){
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1373,"di_\u6ce8\u8bf7\u9605\u8bfb",null));
		}else if(BaseIO.getHttpConnStyle() == 0){
			// HTTP style 0 configures the network first; tempstatus 2 makes runTip resend this
			// registration from registInput afterwards.
			setTempStatus(2);
			initTip(38);
		}
		else{
			// Type 0 is a form registration; the waiting tip shows the entered account and
			// password.
			reqRegist(registInput[0],registInput[1],registInput[2], "", connType);
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1375,"di_\u6ce8\u518c\u4e2d",null)
					+ "...\n"+SentenceExtraction.getSentenceByTitle(1366,"di_\u8d26\u53f7",null)+":" +
					registInput[0] + "\n"+SentenceExtraction.getSentenceByTitle(1367,"di_\u5bc6\u7801",null)+":"+registInput[1]);
			UtilAPI.setTipShowTime((GameDef.PASSPORT_URLS.length + 1) * 30000);
		}
	}
	
	public static void initRegistResult(byte[] data){
		// Binary registration reply: a result byte, followed by the country lists only on success.
		String dialog = "reg";
		BaseIO.openDis(data, dialog);
		byte registAccountRtnStatus = BaseIO.readByte(dialog);
		if(registAccountRtnStatus == REG_RESULT_SUCCESS){
			initTip(2);
			initSystemCountry(dialog);
			account = registInput[0];
			passWord = registInput[1];
			Player.saveAccount(account, isSavePassWord?passWord:"", "", isSavePassWord);
		}else if(registAccountRtnStatus == REG_RESULT_FAIL_ACCOUNT_EXISTED){
			initTip(11);
		}else if(registAccountRtnStatus == REG_RESULT_FAIL_ACCOUNT_NULL){
			initTip(3);
		}else if(registAccountRtnStatus == 4){
			initTip(11);
		}else if(registAccountRtnStatus == REG_RESULT_FAIL_ERROR_SYSTEM){
			initTip(6);
		}
		BaseIO.closeDis(dialog);
	}
	static{
		// Reassigns the treaty text after treatyName has been initialised.
		userTreaty[0] = SentenceExtraction.getSentenceByTitle(1543,"re_\u8bf4\u660e\u7528\u6237\u534f\u8bae",new String[][]{{"\u6e38\u620f\u540d",treatyName+""}});
	}

    
    static int registMenuIdx;								//Selected option on registration screen.
    static int registInputW;  							//Width of registration input field.
    static int registLineSpace;  						//Spacing between registration options.
    
    static void drawRegist(){
        Login.drawLoginGeneralBak(1627);
        // Commands 0-2 get a label icon left of the input and a star right of it; command 3 gets
        // nothing extra here. Commands 4 and 5 are the treaty link and the agreement checkbox.
        for (int i = 0; i < 6; i++){
            String iterm = registCmdName + i;
            int x = CommandList.getGroupCmdPosX(registListName, iterm);
            int y = CommandList.getGroupCmdPosY(registListName, iterm);
            int h = Command.getCmdHeight(iterm);
            if (i!=4 && i!=5){
                
                if (i != 3){
                    // Account and password labels are offset by accountResW, the confirmation
                    // label by telResW.
                    int w = (i<2?accountResW:telResW);
                    BaseRes.drawPng(resIds_inputAttr[i], x-w-2, y+(inputH-accountBindingResH)/2, 0);
                    String text = registInput[i];
                    // Password and confirmation are masked like the main menu: six stars off
                    // platform 4, one per character on it.
                    if (i == 1 || i == 2){
                        if (BaseExt.getCurPatForm() != 4){
                            if (!registInput[i].equals("")){
                                text = "******";
                            }
                        } else {
                            text = "";
                            for (int j = 0; j < registInput[i].length(); j++){
                                text = text + "*";
                            }
                        }
                    }
                    UtilAPI.drawInput(x, y, registInputW, inputH, text, registMenuIdx==i);
                    if (i < 3){
                        BaseRes.drawPng(1742, x+registInputW+2, y+(inputH-starResH)/2, 0);
                    }
                }
            } else {
                if (i == 4){
                    String s = SentenceExtraction.getSentenceByTitle(1374, "di_用户协议", null);
                    UtilAPI.drawStokeText(s, x, y+(accountBindingResH-fontHeight)/2, 
                            0x7EF8C3, 0, 0);
                    if (registMenuIdx == i){
                        UtilAPI.drawBox(3, x-6, y-3, BasePaint.getStringWidth(s)+12, h+6);
                    }
                } else {
                    int w = BaseRes.getResWidth(1656, 0);
                    BaseRes.drawPng(1656, x+5, y+(accountBindingResH-BaseRes.getResHeight(1656, 0))/2, 0);
                    UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(1376, "di_同意", null), x+w+10, y+(accountBindingResH-fontHeight)/2, 
                    0x7EF8C3, 0, 0);
                    if (agreeDeal){
                        BaseRes.drawPng(1657, x+5, y, 0);
                    }
                    if (registMenuIdx == i){
                        UtilAPI.drawBox(3, x-6, y-3, w+accountBindingResW+5+12, h+6);
                    }
                }
            }
        }
        
        int w = boxW - 30;
        int h = (fontHeight+2) * 2;
        String str = "";
        int mode = 0;
        // Pick the hint text for the selected option
        if (registMenuIdx == 0) {
            str = inputAttr1;
            mode |= 1 | 2;
        } else if (registMenuIdx == 1 || registMenuIdx == 2) {
            str = inputAttr2;
            mode |= 1 | 2;
        } else if (registMenuIdx == 3) {
            str = inputAttr3;
            h = (fontHeight+2) * 3;
            mode |= 2;
        } else if (registMenuIdx == 4) {
            str = bindingAttr;
            h = (fontHeight+2) * 3;
            mode |= 2;
        } else if (registMenuIdx == 5) {
            str = bindingAttr;
            h = (fontHeight+2) * 3;
            mode |= 2;
        }
        if (mode != 0) {
            int x = boxX + 15;
            // The hint sits above the register button, registLineSpace plus three text lines
            // higher than its y.
            int y = CommandList.getGroupCmdPosY(registListName, registCmdName + 6);
            y -= registLineSpace + (fontHeight+2) * 3;
            UtilAPI.drawStokeTextRect(str, x, y, x, y, w, h, 0x84DFD6, 0x004D18);
            UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(1377, "di_注", null), x, y, 0xFF6408, 0x4A0808, 0);
            // Bit 1: also show the general input hint
            if ((mode & 1) == 1) {
                y += (fontHeight+2) * 2;
                UtilAPI.drawStokeText(inputAttr, x, y, 0x84DFD6, 0x004D18, 0);
            }
        } 
        CommandList.draw(registListName, true, true);
    }
    static void destroyRegist(){}
    
    public static void initUserTreaty(String[] treaty) {
        // Builds the treaty reader from any array of pages. Four commands share the button row:
        // previous page at the left edge, the page indicator centred in the second slot, next page
        // at the third slot and return at the right edge.
        Login.treaty = treaty;
        String para = "treaty";
        String[] cmd = {"treaty_up", "treaty_down", "treaty_return", "treaty_pageinput"};
        BOX_W = (short)(UIHandler.NewSUIMainBakPos[2] - 10);
        BOX1_H = (short)(UIHandler.NewSUIMainBakPos[5] - 10);
        int cmdW = UtilAPI.getButtonWidth(40);
        // Slot spacing is (width - 4*cmdW)/3. With width 300 and cmdW 60 it is 20, so next page
        // starts 2*(20+60) = 160 px from the left.
        int spacing = (UIHandler.NewSUIMainBakPos[2] - 4 * cmdW) / 3;
        CommandList.destroy(para, true);
        Command.newCmd(cmd[0], 40, 2612, 2612, "", cmdW);
        Command.newCmd(cmd[1], 40, 2617, 2617, "", cmdW);
        Command.newCmd(cmd[2], 40, 2547, 2547, "", cmdW);
        Command.newCmd(cmd[3], UIHandler.getPageDouW(), UIHandler.getPageH());
        if (CommandList.newCmdGroup(para) == 0) {
            int y = UIHandler.NewBtnY;
            CommandList.addGroupCmd(para, cmd[0], UIHandler.NewSUIMainBakPos[0], y);
            CommandList.addGroupCmd(para, cmd[1], UIHandler.NewSUIMainBakPos[0] + 2*(spacing+cmdW), y);
            CommandList.addGroupCmd(para, cmd[2], UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - cmdW, y);
            CommandList.addGroupCmd(para, cmd[3], UIHandler.NewSUIMainBakPos[0] + (cmdW+spacing) + ((cmdW - UIHandler.getPageDouW()) / 2),
                    y + (UtilAPI.getButtonHeight(40) - UIHandler.getPageH()) / 2);
        }
        treatyPage = 0;
        resetUserTreatyPanel(treaty[treatyPage]);
        treaty_mainidx = 0;
    }
    
    // 重置用户协议面板
    public static void resetUserTreatyPanel(String text) {
        // The text panel is rebuilt for each page, so switching pages also resets the scroll
        // position.
        String para = "treaty";
        InfoPanel.destroy(para);
        short[] infoRect = {
            (short)(UIHandler.NewSUIMainBakPos[0]+5),
            (short)(UIHandler.NewSUIMainBakPos[4]+5),
            (short)(UIHandler.NewSUIMainBakPos[2]-30),
            (short)(UIHandler.NewSUIMainBakPos[5]-10)
        };
        InfoPanel.newInfoPanel(para, infoRect);
        // Panel height is the wrapped text height plus one line and 10 px, so the last line can
        // scroll fully into view.
        int height = UtilAPI.getStringInRectHeight(text, infoRect[2]) + BasePaint.getFontHeight() + 10;
        InfoPanel.setSize(para, infoRect[2], height);
    }
    
    public static int runUserTreaty() {
        // Returns 0 on the shared back action or the return button and -1 otherwise.
        if (UIHandler.runNewSUIReturn() == 0) {
            return 0;
        }
        String para = "treaty";
        // The panel gets input mode 3 while focused (treaty_mainidx 0) and mode 2 otherwise. When
        // it reports 2 or its content fits the view, focus moves to the buttons.
        int idx = InfoPanel.run(para, treaty_mainidx == 0 ? 3 : 2);
        if (idx == 2 || InfoPanel.getPosInfo(para)[3] >= InfoPanel.getPosInfo(para)[7]) {
            treaty_mainidx = 1;
            if (idx == 2) {
                BaseInput.clearState();
            }
        }
        // The index is read before CommandList.run, so the branches below act on the selection
        // this frame started with.
        byte cmdIdx = CommandList.getSelectIdx(para);
        // Key code 1 on the first button returns focus to the text.
        if (BaseInput.isSingleKeyPressed(1) && treaty_mainidx == 1 && cmdIdx == 0) {
            treaty_mainidx = 0;
            BaseInput.clearState();
        }
        if (BaseInput.isSingleKeyPressed(262144)) {
            UtilAPI.initButtonSelect();
            CommandList.setSelectIdx(para, CommandList.getCmdNum(para) - 1);
            BaseInput.clearState();
        }
        if (CommandList.run(para, treaty_mainidx == 1 ? 3 : 2).endsWith("2")) {    // 若有按键触发
            if (cmdIdx == 0) {      // 上一页
                if (treatyPage > 0) {
                    treatyPage--;
                    resetUserTreatyPanel(treaty[treatyPage]);
                }
            } else if (cmdIdx == 1) {   // 下一页
                if (treatyPage < treaty.length - 1) {
                    treatyPage++;
                    resetUserTreatyPanel(treaty[treatyPage]);
                }
            } else if (cmdIdx == 2) {   // 返回
                treaty = null;
                return 0;
            } 
        }
        return -1;
    }
    
    public static void drawUserTreaty(short parent) {
        UIHandler.drawNewSecondUI(parent);
        UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5,
                UIHandler.NewSUIMainBakPos[4] + 5, 
                UIHandler.NewSUIMainBakPos[2] - 10, 
                UIHandler.NewSUIMainBakPos[5] - 10);
        String para = "treaty";
        CommandList.draw(para, true, true);
        UIHandler.drawPageDou(CommandList.getGroupCmdPosX(para, "treaty_pageinput") + UIHandler.getPageDouW() / 2, 
                CommandList.getGroupCmdPosY(para, "treaty_pageinput"), treatyPage+1, treaty.length);
        short[] info = InfoPanel.getPosInfo(para);
        // Without a scrollbar, the text may use the 20 px it would take.
        int width = info[2] + (InfoPanel.drawScroll(para, info[0]+info[2], info[1]+5, info[3]-10) ? 0 : 20);
        BasePaint.setColor(0x7EF8C3);
        BasePaint.drawStringRect(treaty[treatyPage], info[0]+5, info[1]-info[5]+5, 
                info[0]+5, info[1]+5, width-10, info[3]-10);
    }
    
    public static void initRegistSUC(String feedbook) {
        // Switches LoginIOS to status 7 and hands it the registered credentials before building
        // the panel.
        LoginIOS.setStatus(7);
        LoginIOS.accountIos = registAcc;
        LoginIOS.passwordIos = registPwd;
        registFeedBook = feedbook;
        BaseInput.clearText();
        String para = "registsuc";
        String[] cmd = {"registsuc_login", "registsuc_return"};
        BOX_W = (short)(UtilAPI.ComSecondUI_W - (10));
        BOX1_H = (short)(UtilAPI.ComSecondUI_CONTENT_H - (15 + buttonH3));
        // Button width grows with the screen: 40 + 10*W/240, which is 60 at 480 px.
        int cmdW = 40 + 10 * BaseUtil.getScreenW() / 240;
        CommandList.destroy(para, true);
        Command.newCmd(cmd[0], 8, 1736, 1736, "", cmdW);
        Command.newCmd(cmd[1], 8, 1724, 1724, "", cmdW);
        int result = CommandList.newCmdGroup(para);
        if (result == 0) {
            int y = UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H-(5+ UtilAPI.getButtonHeight(8));
            CommandList.addGroupCmd(para, cmd[0], UtilAPI.ComSecondUI_X+5, y);
            CommandList.addGroupCmd(para, cmd[1], UtilAPI.ComSecondUI_X+UtilAPI.ComSecondUI_W-5-cmdW, y);
        }
        resetRegistPanel(registFeedBook);
        treaty_mainidx = 1;
    }
    
    public static void resetRegistPanel(String text) {
        String para = "registsuc";
        registFeedBook = text;
        InfoPanel.destroy(para);
        short[] textRect = {(short)(UtilAPI.ComSecondUI_X+(10)),
             (short)(UtilAPI.ComSecondUI_CONTENT_Y+(10)),
             (short)(BOX_W-(10)), 
             (short)(BOX1_H-(10))};
        InfoPanel.newInfoPanel(para, textRect);
        // Content height is measured at the panel width minus 15, the same width used when
        // drawing.
        int textH = UtilAPI.getStringInRectHeight(registFeedBook, BOX_W-(15));
        InfoPanel.setSize(para, BOX_W-(15), textH);
    }
    
    public static void runRegistSUC() {
        // Same focus handling as the treaty reader, plus key code 131072 jumping to the first
        // button.
        String para = "registsuc";
        int idx = InfoPanel.run(para, treaty_mainidx == 0 ? 3 : 2);
        if (idx == 2 || InfoPanel.getPosInfo(para)[3] >= InfoPanel.getPosInfo(para)[7]) {
            treaty_mainidx = 1;
            if (idx == 2) {
                BaseInput.clearState();
            }
        }
        byte cmdIdx = CommandList.getSelectIdx(para);
        if (BaseInput.isSingleKeyPressed(1) && treaty_mainidx == 1 && cmdIdx == 0) {
            treaty_mainidx = 0;
            BaseInput.clearState();
        }
        if (BaseInput.isSingleKeyPressed(262144)) {
            treaty_mainidx = 1;
            UtilAPI.initButtonSelect();
            CommandList.setSelectIdx(para, CommandList.getCmdNum(para) - 1);
            BaseInput.clearState();
        } else if (BaseInput.isSingleKeyPressed(131072)) {
            treaty_mainidx = 1;
            UtilAPI.initButtonSelect();
            CommandList.setSelectIdx(para, 0);
            BaseInput.clearState();
        }
        if (CommandList.run(para, treaty_mainidx == 1 ? 3 : 2).endsWith("2")) {    // 若有按键触发
            // The login button configures HTTP first when the connection style is 0; otherwise it
            // logs in through passlogin with LoginIOS's registered credentials. The return button
            // frees the panel and group and goes back to LoginIOS status 1.
            if (cmdIdx == 0) {
                if (BaseIO.getHttpConnStyle() == 0) {
                    initTip(38);
                } else {
                    account = LoginIOS.accountRegesit;
                    passWord = LoginIOS.passwordRegesit;
                    passlogin();
                }
            } else if (cmdIdx == 1) {
                InfoPanel.destroy(para);
                CommandList.destroy(para, true);
                LoginIOS.setStatus(1);
            } 
        }
    }
    
    public static void drawRegistSUC() {
        UtilAPI.drawButton(UtilAPI.ComSecondUI_X, UtilAPI.ComSecondUI_Y, 9, UtilAPI.ComSecondUI_W, 3505, false);
        UtilAPI.drawBox(4, UtilAPI.ComSecondUI_X, UtilAPI.ComSecondUI_Y+UtilAPI.getButtonHeight(9), UtilAPI.ComSecondUI_W, 
                UtilAPI.ComSecondUI_H - UtilAPI.getButtonHeight(9));
        UtilAPI.drawBox(5, UtilAPI.ComSecondUI_X+(5), UtilAPI.ComSecondUI_CONTENT_Y + (5), BOX_W, BOX1_H);
        String para = "registsuc";
        CommandList.draw(para, treaty_mainidx==1, true);
        int infoX = UtilAPI.ComSecondUI_X+(10);
        int infoY = UtilAPI.ComSecondUI_CONTENT_Y+(10);
        InfoPanel.drawScroll(para, infoX + BOX_W-(15), infoY, BOX1_H-10);
        short movY = InfoPanel.getPosInfo(para)[5];
        BasePaint.setColor(0x7EF8C3);
        BasePaint.drawStringRect(registFeedBook, infoX, infoY-movY, 
                infoX, infoY, BOX_W-(15), BOX1_H-(10));
    }
    
    public static void initGameSet() {
        // Each visit rebuilds the list and starts on the list view, not the restore confirmation.
        initSet();
        gameset_status = 0;
    }
    
    public static int runGameSet() {
        // Returns runSet's result while the list is shown (0 cancel, 1 saved, -1 still open) and
        // -1 from the restore confirmation.
        if (gameset_status == 0) {
            return runSet();
        } else if (gameset_status == 1) {
            int idx = UIHandler.runIllu();
            if (idx == 1) {
                // Confirming restore clears stored player data. Platform 4 then shows a tip and
                // returns 0; other platforms call BaseUtil.exit.
                GameManager.clearPlayerRms();
                if (BaseExt.getCurPatForm() == 4) {
                    UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1475, "di_提示游戏恢复", null));
                    return 0;
                } else {
                    BaseUtil.exit();
                    UIHandler.initIllu(SentenceExtraction.getSentenceByTitle(1544, "di_说明恢复设置", null), (short) -1, null, 1);
                }
            } else if (idx == 0) {
                gameset_status = 0;
            }
        }
        return -1;
    }
    
    public static void drawGameSet() {
        if (gameset_status == 0) {
            drawSet();
        } else if (gameset_status == 1) {
            UIHandler.drawIllu();
        }
    }
    
    public static void initSet() {
        // Row height is a fifteenth of the content height minus 3, but never under 30: 390/15-3 =
        // 23 becomes 30.
        status = 36;
        int h = (UIHandler.NewSUIMainBakPos[5] - 10) / 15 - 3;
        if (h < 30) {
            h = 30;
        }
        String para = "gameset";
        String[] cmd = {"gameset_sure", "gameset_huifu", "gameset_return"};
        ItemList.destroy(para);
        short[] listRect = {
            (short)(UIHandler.NewSUIMainBakPos[0]+5),
            (short)(UIHandler.NewSUIMainBakPos[4]+5),
            (short)(UIHandler.NewSUIMainBakPos[2]-30),
            (short)(UIHandler.NewSUIMainBakPos[5]-10)};
        // Fifteen rows, one per setting; items are added only when the list is newly created.
        if (ItemList.newItemList(para, listRect) == 0) {
            int cnt = 15;
            for (int i = 0; i < cnt; i++) {
                ItemList.addItem(para, h);
            }
        }
        ItemList.setFocus(para, 0);
        int cmdW = UtilAPI.getButtonWidth(40);
        CommandList.destroy(para, true);
        Command.newCmd(cmd[0], 40, 2570, 2570, "", cmdW);
        Command.newCmd(cmd[1], 40, 3775, 3775, "恢复", cmdW);
        Command.newCmd(cmd[2], 40, 2547, 2547, "", cmdW);
        if (CommandList.newCmdGroup(para) == 0) {
            int y = UIHandler.NewBtnY;
            CommandList.addGroupCmd(para, cmd[0], UIHandler.NewSUIMainBakPos[0], y);
            CommandList.addGroupCmd(para, cmd[1], UIHandler.NewSUIMainBakPos[0] + (UIHandler.NewSUIMainBakPos[2] - cmdW) / 2, y);
            CommandList.addGroupCmd(para, cmd[2], UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - cmdW, y);
        }
        // The working copy loads last, so each visit starts from the stored settings.
        getSet();
    }
    
    public static void getSet() {
        for (int i = 0; i < 15; i++) {
            Gameset[i] = GameManager.getGameSet(i);
        }
    }


	static int runSet() {

		if (UIHandler.runNewSUIReturn() == 0)
			return 0;
		final String list = "gameset";
		boolean uiResult = false;
		// While a button selection is still running, input is ignored; a result of 2 means a
		// selection finished, and it is handled below.
		int result = UtilAPI.runButtonSelect();
		if (result == 0) {
			if (BaseInput.isSingleKeyPressed(131072)) {
				UtilAPI.initButtonSelect();
				CommandList.setSelectIdx(list, 0);
				BaseInput.clearState();
				set_mainidx = 1;
			} else if (BaseInput.isSingleKeyPressed(262144)) {
				UtilAPI.initButtonSelect();
				CommandList.setSelectIdx(list, CommandList.getCmdNum(list) - 1);
				BaseInput.clearState();
				set_mainidx = 1;
			}
			if (set_mainidx == 1) {
				if ((BaseInput.isSingleKeyPressed(1) || BaseInput.isSteadyKeyPressed(1)) && CommandList.getSelectIdx(list) == 0) {
					set_mainidx = 0;
					BaseInput.clearState();
				}
			}
			// A run result ending in "1" moves focus to the buttons and ends this frame.
			String index2 = CommandList.run(list, set_mainidx == 1 ? 3 : 2);
			if (index2.endsWith("2")) {
				uiResult = true;
				BaseInput.clearState();
			} else if (index2.endsWith("1")) {
				set_mainidx = 1;
				return -1;
			}
			int indexUI = ItemList.runItemList(list, set_mainidx == 0 ? 3 : 2);
			// The list reports its item count when moved past the last row, a value at or below
			// -100 when focus returns to it, and 10000 or more when a row is activated.
			if (indexUI == ItemList.getItemNum(list) && set_mainidx == 0) {
				set_mainidx = 1;
				BaseInput.clearState();
			}
			// scrolling the list
			else if (indexUI <= -100) {
				set_mainidx = 0;
			} else if (indexUI >= 10000) {
				uiResult = true;
				set_mainidx = 0;
			}
		}
		if (result == 2 || uiResult) {

			if (set_mainidx == 0) {
				int idx = ItemList.getSelectIdx(list);
				// Cycling wraps: sound (row 1) has two choices, so a value of 1 becomes 0.
				if ((Gameset[idx]) < GameSetStr[idx].length - 1)
					(Gameset[idx])++;
				else
					Gameset[idx] = 0;
			}

			else if (set_mainidx == 1) {
				switch (CommandList.getSelectIdx(list)) {
				case 0:
					// 保存设置，写入设置文件
					if (GameManager.getGameSet(1) != (Gameset[1])) {
						// Sound is switched at save time only when setting 1 changed: 1 closes all
						// sound, 0 resumes it.
						if (Gameset[1] == 1) {// 0是开，1是关
							MusicUseList.closeAllSound();
						} else {
							MusicUseList.resumeAllSound();
						}
					}

					// All fifteen values are written and saved before the group is destroyed.
					for (int i = 0; i < 15; i++) {
						GameManager.setGameSet(i, Gameset[i]);
					}

					GameManager.saveGameSet();
					CommandList.destroy(list, true);
					return 1;
				case 1:
					// The restore dialog opens with its second command preselected.
					UIHandler.initIllu(SentenceExtraction.getSentenceByTitle(1545, "di_说明资源更新", null), (short) -1, null, 1);
					CommandList.setSelectIdx("illu", 1);
					gameset_status = 1;
					break;
				case 2:
					CommandList.destroy(list, true);
					return 0;
				}

			}

		}

		return -1;
	}

	static void drawSet() {
		UIHandler.drawNewSecondUI((short) 8320);

		final String list = "gameset";
		CommandList.draw(list, set_mainidx == 1, true);

		int listX = ItemList.getPosInfo(list)[0];
		int listY = ItemList.getPosInfo(list)[1];
		int listW = ItemList.getPosInfo(list)[2];
		int listH = ItemList.getPosInfo(list)[3];
		// The text may use the 20 px a missing scrollbar would need.
		listW += ItemList.drawScroll(list, listX + listW, listY + 5, listH - 10) ? 0 : 20;
		int H = 30;
		int startY = ItemList.getPosInfo(list)[4];

		int oldClip[] = BasePaint.getClip();
		BasePaint.setClip(listX, listY, listW, listH);
		for (int i = 0; i < ItemList.getItemNum(list); i++) {
			int y = ItemList.getItemPos(list, i);
			// Rows are drawn at a fixed 30 px height and skipped when entirely above or below the
			// view, given the scroll offset startY.
			if (y + H - startY <= 0 || y - startY > listH)
				continue;
			boolean isCur = (ItemList.getSelectIdx(list) == i);
			UtilAPI.drawBox(5, listX, listY + y - startY, listW, H);
			UtilAPI.drawString(setName[i], listX + 5, listY - startY + y + (H - fontHeight) / 2, 0, isCur ? 0x7ef8c3 : UIHandler.SysFontColor[2]);
			UtilAPI.drawString("[" + GameSetStr[i][Gameset[i]] + "]", listX + listW - BasePaint.getStringWidth("[" + GameSetStr[i][Gameset[i]] + "]") - 10, listY - startY + y + (H - fontHeight) / 2, 0, isCur ? 0xf9ff37 : UIHandler.SysFontColor[2]);
			if (isCur)
				UtilAPI.drawBox(3, listX - 2, listY + y - 3 - startY, listW + 4, H + 6);
		}
		BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
	}

	public static void initAccountManager() {
		// Centres the first three buttons as a column 10 px apart. At SH 320 and button height 30
		// the top is (320-120)/2 = 100, so rows sit at 100, 140 and 180. The return button sits 20
		// px above the bottom.
		status = 8;
		final int b_Gap = 10;
		accManagerButtonW = (short) (SW / 2);
		int b_H = UtilAPI.getButtonHeight(0);
		int bH = UtilAPI.getButtonHeight(1);
		int y = (SH - (bH + b_Gap) * (resIds_accManagerButtons.length - 1)) / 2;

		CommandList.destroy(accManagerListName, true);
		CommandList.newCmdGroup(accManagerListName);
		for (int i = 0; i < resIds_accManagerButtons.length; i++) {
			String cmdName = "accCmd" + i;
			Command.newCmd(cmdName, i == 3 ? 1 : 0, resIds_accManagerButtons[i], resIds_accManagerButtons[i], dec_accManagerButtons[i], accManagerButtonW);
			CommandList.addGroupCmd(accManagerListName, cmdName, (SW - accManagerButtonW) / 2, i == 3 ? SH - 20 - b_H : y + i * (bH + b_Gap));
		}
	}

	static void runAccountManager() {
		// Key code 262144 jumps to the return button.
		if (BaseInput.isSingleKeyPressed(262144)) {
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(accManagerListName, CommandList.getCmdNum(accManagerListName) - 1);
			BaseInput.clearState();
		}
		if (CommandList.run(accManagerListName, 3).endsWith("2")) {
			switch (CommandList.getSelectIdx(accManagerListName)) {
			case 0: // bind
				// Binding and password recovery are blocked for one channel id. Otherwise the text
				// is requested once and cached in bindInfo or resetPassInfo, and later presses
				// show the cached text directly (statuses 59 and 60).
				if (Properties.getChannelId().equals("YueNan")) {
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(68, "di_提示未开放", null));
				} else {
					if (bindInfo.equals("")) {
						reqBindInfo();
						UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1453, "di_联网绑定信息", null));
					} else {
						status = 59;
						UIHandler.initIllu(bindInfo, (short) -1, "", 0);
					}
				}
				break;
			case 1: // modify pass
				initAlterPassword();
				break;
			case 2: // find back pass
				if (Properties.getChannelId().equals("YueNan")) {
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(68, "di_提示未开放", null));
				} else {
					if (resetPassInfo.equals("")) {
						reqResetPassword();
						UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1454, "di_联网密码信息", null));
					} else {
						status = 60;
						UIHandler.initIllu(resetPassInfo, (short) 5977, null, 0);
					}
				}
				break;
			case 3: // return
				// Return goes back to the screen stored in tempstatus.
				status = getTempStatus();
				break;
			}
		}
	}

	static void drawAccountManager() {
		drawLoginGeneralBak(1627);
		CommandList.draw(accManagerListName, true, true);
	}

	static void destroyAccountManager() {
	}

	// /////////////////////////////////////////////////////////////
	// find password
	// ////////////////////////////////////////////////////////////
	static String findPassAccount;

	public static void initAccountFindPass() {
		// Reuses the binding command group for an account input, a send button and a return
		// button.
		status = 34;
		accBindMenuIdx = 0;
		CommandList.destroy(bindingListName, true);
		CommandList.newCmdGroup(bindingListName);
		int menuX = boxX + 15, menuY = boxY + lineSpace + 15;
		inputH = BasePaint.getFontHeight() + 6;
		Command.newCmd(bindingCmdName[0], inputW, inputH);
		CommandList.addGroupCmd(bindingListName, bindingCmdName[0], menuX, menuY);

		int menuCmdIdx = 0;
		menuY += (inputH + lineSpace);
		++menuCmdIdx;
		// Buttons are a third of the screen wide. x = (SW-cmdX)/2 works out to SW/3, which centres
		// them: at SW 480 both the x and the width are 160.
		int cmdW = SW / 3;
		int cmdX = (SW - cmdW) / 2;
		Command.newCmd("findpass", 2, 1721, 1721, null, cmdW);
		CommandList.addGroupCmd(bindingListName, "findpass", (SW - cmdX) / 2, menuY);

		menuY += (buttonH2 + lineSpace);
		Command.newCmd(bindingCmdName[menuCmdIdx], 2, resIds_bindingMenuButtons[4], resIds_bindingMenuButtons[4], null, cmdW);
		CommandList.addGroupCmd(bindingListName, bindingCmdName[menuCmdIdx], (SW - cmdX) / 2, menuY);

		menuY += (buttonH2 + lineSpace);
		// Clears the typed account and any open confirmation on every entry.
		findPassAccount = "";
		isReadSend = false;
	}

	public static int runAccountFindPass() {
		// While the confirmation is open, its answer only closes it and the form resumes next
		// frame. The method always returns -1.
		if (isReadSend) {
			int result = UtilAPI.runComTip();
			if (result == 0) {
				isReadSend = false;
			} else if (result == 1) {
				isReadSend = false;
			}
		} else {
			String accountText = BaseInput.getText("findAccount");
			if (!accountText.equals("")) {
				findPassAccount = accountText;
			}

			if (BaseExt.getCurPatForm() == 4) {
				findPassAccount = BaseInput.getText("findAccount", findPassAccount);
				if (accBindMenuIdx == 0) {
					BaseInput.showText(1, "findAccount", SentenceExtraction.getSentenceByTitle(1366, "di_账号", null), findPassAccount, 0, 3, 10, 0, false);
				}
			}
			accBindMenuIdx = CommandList.getSelectIdx(bindingListName);
			if (CommandList.run(bindingListName, 3).endsWith("2")) {
				if (accBindMenuIdx == 0) {
					BaseInput.showText(BaseExt.getCurPatForm() == 4 ? 1 : 0, "findAccount", SentenceExtraction.getSentenceByTitle(1366, "di_账号", null), findPassAccount, 0, 3, 10, 0, false);
				} else if (accBindMenuIdx == 1) {
					// Sending needs a non-empty account; it then shows the confirmation text
					// naming the account.
					if (findPassAccount.equals("")) {
						UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1476, "di_提示账号不空", null));
					} else {
						isReadSend = true;
						UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1477, "re_提示发送绑信", new String[][] { { "账号", findPassAccount } }), 0);
					}
				} else if (accBindMenuIdx == 2) {
					// Return rebuilds the account manager.
					initAccountManager();
				}
			}
		}
		return -1;
	}

	public static void drawAccountFindPass() {
		drawLoginGeneralBak(1635);
		CommandList.draw(bindingListName, true, false);

		int cmdX = CommandList.getGroupCmdPosX(bindingListName, bindingCmdName[0]);
		int cmdY = CommandList.getGroupCmdPosY(bindingListName, bindingCmdName[0]);
		int cmdW = Command.getCmdWidth(bindingCmdName[0]);
		int cmdH = Command.getCmdHeight(bindingCmdName[0]);
		BaseRes.drawPng(1751, cmdX, cmdY + (cmdH - BaseRes.getResHeight(1751, 0)) / 2, 0);
		UtilAPI.drawInput(cmdX + BaseRes.getResWidth(1751, 0) + 4, cmdY, cmdW, cmdH, findPassAccount, accBindMenuIdx == 0);

		cmdX = CommandList.getGroupCmdPosX(bindingListName, bindingCmdName[0]);
		// The explanation box fills the lower half of the screen below the form.
		int x = cmdX, y = BaseUtil.getScreenH() / 2 + 20, w = boxW - 30, h = BaseUtil.getScreenH() / 2;
		UtilAPI.drawStokeTextRect("\n" + findPassIllu, x, y, x, y, w, h, 0x84dfd6, 0x4d18);

		UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(1403, "di_找回密码说明", null), x, y, 0xff6408, 0x4a0808, 0);

		if (isReadSend) {
			BasePaint.fillAlphaRect(0x1a2a02, 80, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
			UtilAPI.drawComTip();
		}
	}

	// /////////////////////////////////////////////////////////////
	// AccountBindingMenu
	// ////////////////////////////////////////////////////////////
	static int accBindMenuIdx;

	static void initAccountBinding() {
		// Three inputs one gap apart, then the send and return buttons from resource indices 3 and
		// 4.
		status = 9;
		accBindMenuIdx = 0;
		inputW = boxW - 30 - (BaseRes.getResWidth(1746, 0) + 4);
		inputH = BasePaint.getFontHeight() + 6;
		CommandList.destroy(bindingListName, true);
		CommandList.newCmdGroup(bindingListName);

		int menuX = boxX + 15, menuY = boxY + lineSpace + 15;
		int menuCmdIdx = 0;
		for (int i = 0; i < 3; i++) {
			Command.newCmd(bindingCmdName[menuCmdIdx], inputW, inputH);
			CommandList.addGroupCmd(bindingListName, bindingCmdName[menuCmdIdx], menuX, menuY);
			menuY += inputH + lineSpace;
			++menuCmdIdx;
		}
		int cmdW = SW / 3;
		int cmdX = (SW - cmdW) / 2;
		for (int i = menuCmdIdx; i < resIds_bindingMenuButtons.length; i++) {
			Command.newCmd(bindingCmdName[menuCmdIdx], 2, resIds_bindingMenuButtons[i], resIds_bindingMenuButtons[i], null, cmdW);
			CommandList.addGroupCmd(bindingListName, bindingCmdName[menuCmdIdx], (SW - cmdX) / 2, menuY);
			menuY += buttonH2 + lineSpace;
			++menuCmdIdx;
		}
		isReadSend = false;
	}

	static void runAccountBinding() {
		// While the confirmation is open, answer 0 validates the form through bindingAccount;
		// either answer closes it.
		if (isReadSend) {
			int result = UtilAPI.runComTip();
			if (result == 0) {
				bindingAccount();
				isReadSend = false;
			} else if (result == 1) {
				isReadSend = false;
			}
		} else {
			String accountText = BaseInput.getText("bindingAccount");
			if (!accountText.equals("")) {
				bindingAccount = accountText;
			}
			String pwdText = BaseInput.getText("bindingPassWord");
			if (!pwdText.equals("")) {
				bindingpassWord = pwdText;
			}
			String phoneText = BaseInput.getText("bindingTelNum");
			if (!phoneText.equals("")) {
				bindingTelNum = phoneText;
			}

			if (BaseExt.getCurPatForm() == 4) {
				bindingAccount = BaseInput.getText("bindingAccount", bindingAccount);
				bindingpassWord = BaseInput.getText("bindingPassWord", bindingpassWord);
				bindingTelNum = BaseInput.getText("bindingTelNum", bindingTelNum);
				if (accBindMenuIdx == 0) {
					BaseInput.showText(1, "bindingAccount", SentenceExtraction.getSentenceByTitle(1366, "di_账号", null), bindingAccount, 0, 3, 16, 0, false);
				} else if (accBindMenuIdx == 1) {
					BaseInput.showText(1, "bindingPassWord", SentenceExtraction.getSentenceByTitle(1367, "di_密码", null), bindingpassWord, 0, 3, 10, 0, true);
				} else if (accBindMenuIdx == 2) {
					BaseInput.showText(1, "bindingTelNum", SentenceExtraction.getSentenceByTitle(1536, "di_标题手机号码", null), bindingTelNum, 0, 3, 11, 0, true);
				}
			}
			accBindMenuIdx = CommandList.getSelectIdx(bindingListName);
			if (CommandList.run(bindingListName, 3).endsWith("2")) {
				if (accBindMenuIdx == 0) { // edit account
					BaseInput.showText(BaseExt.getCurPatForm() == 4 ? 1 : 0, "bindingAccount", SentenceExtraction.getSentenceByTitle(1366, "di_账号", null), bindingAccount, 0, 3, 16, 0, false);
				} else if (accBindMenuIdx == 1) { // edit password
					BaseInput.showText(BaseExt.getCurPatForm() == 4 ? 1 : 0, "bindingPassWord", SentenceExtraction.getSentenceByTitle(1367, "di_密码", null), bindingpassWord, 0, 3, 10, 0, true);
				} else if (accBindMenuIdx == 2) { // edit telNum
					BaseInput.showText(BaseExt.getCurPatForm() == 4 ? 1 : 0, "bindingTelNum", SentenceExtraction.getSentenceByTitle(1536, "di_标题手机号码", null), bindingTelNum, 0, 3, 11, 0, true);
				} else if (accBindMenuIdx == 3) { // confirm
					UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1478, "di_提示确定绑信", null), 0);
					isReadSend = true;
				} else if (accBindMenuIdx == 4) {
					initAccountManager();
				}
			}
		}
	}

	static void bindingAccount() {
		// Picks the follow-up tip: 3 when account or password is empty, 5 when the password is
		// shorter than 6 characters, otherwise 12.
		int tipStatus = 0;
		if (bindingAccount.equals("") || bindingpassWord.equals("")) {
			tipStatus = 3;
		} else if (bindingpassWord.length() < 6) {
			tipStatus = 5;
		} else {
			tipStatus = 12;
		}
		Login.initTip(tipStatus);
	}

	static void drawAccountBinding() {
		drawLoginGeneralBak(1635);
		CommandList.draw(bindingListName, true, false);

		for (int i = 0; i < 3; i++) {

			int cmdX = CommandList.getGroupCmdPosX(bindingListName, bindingCmdName[i]);
			int cmdY = CommandList.getGroupCmdPosY(bindingListName, bindingCmdName[i]);
			int cmdW = Command.getCmdWidth(bindingCmdName[i]);
			int cmdH = Command.getCmdHeight(bindingCmdName[i]);
			short imgId = resIds_bindingMenuButtons[i];
			String text = "";
			if (i == 0) {
				text = bindingAccount;
			} else if (i == 1) {
				text = bindingpassWord.equals("") ? "" : "******";
				if (BaseExt.getCurPatForm() == 4) {
					text = "";
					for (int ix = 0; ix < bindingpassWord.length(); ix++)
						text += "*";
				}
			} else if (i == 2)
				text = bindingTelNum;

			BaseRes.drawPng(imgId, cmdX, cmdY + (cmdH - BaseRes.getResHeight(imgId, 0)) / 2, 0);
			// Every input starts after the phone label's width (index 2), so the three boxes line
			// up whatever their own label widths.
			UtilAPI.drawInput(cmdX + BaseRes.getResWidth(resIds_bindingMenuButtons[2], 0) + 4, cmdY, cmdW, cmdH, text, accBindMenuIdx == i);
		}

		int cmdX = CommandList.getGroupCmdPosX(bindingListName, bindingCmdName[0]);
		int x = cmdX, y = CommandList.getGroupCmdPosY(bindingListName, bindingCmdName[4]) + 20, w = boxW - 30, h = BaseUtil.getScreenH() / 2;
		UtilAPI.drawStokeTextRect("\n" + bindingAttr, x, y, x, y, w, h, 0x84dfd6, 0x4d18);

		UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(1404, "di_绑定说明", null), x, y, 0xff6408, 0x4a0808, 0);
		if (isReadSend) {
			BasePaint.fillAlphaRect(0x1a2a02, 80, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
			UtilAPI.drawComTip();
		}
	}


    /**
     * Line gap shared by the login-side layouts. Each init that sets it affects screens laid out
     * later that read it, such as the binding, find-password and password-change forms.
     */
    public static int lineSpace;//行距
    static short helpButtonW;//帮助界面按钮宽

    static int helpOptionIdx;//帮助选项菜单项

    static void destroyAccountBinding() {
    }

    static void initAlterPassword() {
        // Recomputes the box with initBox's formula, then lays out four inputs starting a tenth of
        // the box height down, spaced by the current lineSpace.
        boxW = SW + 240;
        boxW = 220 * boxW / 480;
        boxH = SH;
        boxX = (SW - boxW) / 2;
        boxY = (SH - boxH) / 2;
        accManagerButtonW = (short) ((SW) / 2);
        alertPassMenuIdx = 0;
        inputH = BasePaint.getFontHeight() + 6;
        int resWidth = BaseRes.getResWidth(resIds_altPassWordMenu[3], 0);
        int x = boxX + 15 + resWidth;
        int y = boxY + boxH / 10;
        CommandList.destroy(alterPasswordListName, true);
        CommandList.newCmdGroup(alterPasswordListName);
        for (int i = 0; i < 4; i++) {
            String cmdName = alterPasswordCmdName + i;
            Command.newCmd(cmdName, boxW - 30 - resWidth, inputH);
            // Inputs start right of the confirmation label's width, so the labels drawn left of
            // them fit.
            CommandList.addGroupCmd(alterPasswordListName, cmdName, x, y + i * (lineSpace + inputH));
        }
        final int buttonHeight = UtilAPI.getButtonHeight(1);
        int space = 10;
        // Buttons stack from the bottom: y = SH-5-2*(10+h). At SH 320 and h 30 they sit at 235 and
        // 275.
        y = SH - 5 - 2 * (space + buttonHeight);
        for (int i = 0; i < 2; i++) {
            int j = 4 + i;
            String cmdName = alterPasswordCmdName + j;
            Command.newCmd(cmdName, 1, resIds_altPassWordMenu[j], resIds_altPassWordMenu[j], null, accManagerButtonW);
            CommandList.addGroupCmd(alterPasswordListName, cmdName, (SW - accManagerButtonW) / 2,
                    y + i * (space + buttonHeight));
        }
        alterAcc = "";
        oldPassWord = "";
        newPassWord = "";
        surePassWord = "";

        // Field values and pending typed text are cleared on entry.
        BaseInput.clearText();
    }

    static void runAlterPassword() {
        // Typed text is synchronised the same way as in the other forms.
        String alterAcc1 = BaseInput.getText("alterAcc");
        if (!alterAcc1.equals("") && !alterAcc1.equals(alterAcc)) {
            alterAcc = alterAcc1;
        }
        String oldPassWord1 = BaseInput.getText("originPassword");

        if (!oldPassWord1.equals("") && !oldPassWord1.equals(oldPassWord)) {
            oldPassWord = oldPassWord1;
        }
        String newPassWord1 = BaseInput.getText("newPassword");

        if (!newPassWord1.equals("") && !newPassWord1.equals(newPassWord)) {
            newPassWord = newPassWord1;
        }

        String surePassWord1 = BaseInput.getText("surePassword");
        if (!surePassWord1.equals("") && !surePassWord1.equals(surePassWord)) {
            surePassWord = surePassWord1;
        }

        if (BaseExt.getCurPatForm() == 4) {
            alterAcc = BaseInput.getText("alterAcc", alterAcc);
            oldPassWord = BaseInput.getText("originPassword", oldPassWord);
            newPassWord = BaseInput.getText("newPassword", newPassWord);
            surePassWord = BaseInput.getText("surePassword", surePassWord);

            if (alertPassMenuIdx == 0) {
                BaseInput.showText(
                        1,
                        "alterAcc",
                        SentenceExtraction.getSentenceByTitle(1537, "di_标题输入账号",
                                null), alterAcc, 0,
                        3, 16, 0, false);
            } else if (alertPassMenuIdx == 1) {
                BaseInput.showText(
                        1,
                        "originPassword",
                        SentenceExtraction.getSentenceByTitle(1538, "di_标题原密码",
                                null), oldPassWord, 0,
                        6, 12, 0, false);
            } else if (alertPassMenuIdx == 2) {
                BaseInput.showText(
                        1,
                        "newPassword",
                        SentenceExtraction.getSentenceByTitle(1539, "di_标题新密码",
                                null), newPassWord, 0,
                        6, 12, 0, false);
            } else if (alertPassMenuIdx == 3) {
                BaseInput.showText(
                        1,
                        "surePassword",
                        SentenceExtraction.getSentenceByTitle(1540, "di_标题确认密码",
                                null), surePassWord, 0,
                        6, 12, 0, false);
            }
        }

        alertPassMenuIdx = CommandList.getSelectIdx(alterPasswordListName);
        String cmdListState = CommandList.run(alterPasswordListName,
                3);
        if (cmdListState.endsWith("2")) {
            if (alertPassMenuIdx == 0) {
                // 启动输入
                BaseInput.showText(
                        BaseExt.getCurPatForm() == 4 ? 1 : 0,
                        "alterAcc",
                        SentenceExtraction.getSentenceByTitle(1537, "di_标题输入账号",
                                null), alterAcc, 0,
                        3, 16, 0, false);
            } else if (alertPassMenuIdx == 1) {
                BaseInput.showText(
                        BaseExt.getCurPatForm() == 4 ? 1 : 0,
                        "originPassword",
                        SentenceExtraction.getSentenceByTitle(1538, "di_标题原密码",
                                null), oldPassWord, 0,
                        6, 12, 0, false);
            } else if (alertPassMenuIdx == 2) {
                BaseInput.showText(
                        BaseExt.getCurPatForm() == 4 ? 1 : 0,
                        "newPassword",
                        SentenceExtraction.getSentenceByTitle(1539, "di_标题新密码",
                                null), newPassWord, 0,
                        6, 12, 0, false);
            } else if (alertPassMenuIdx == 3) {
                BaseInput.showText(
                        BaseExt.getCurPatForm() == 4 ? 1 : 0,
                        "surePassword",
                        SentenceExtraction.getSentenceByTitle(1540, "di_标题确认密码",
                                null), surePassWord, 0,
                        6, 12, 0, false);
            } else if (alertPassMenuIdx == 4) {

                // 校验输入后联网修改密码
                if (alterAcc.equals("")) {
                    // Checks run in order: account, old password, new password, confirmation,
                    // matching, length of at least 6, then digits and letters only. The first
                    // failure shows its tip.
                    UtilAPI.initComTip(SentenceExtraction
                            .getSentenceByTitle(1537, "di_标题输入账号",
                                    null));
                } else if (oldPassWord.equals("")) {
                    // 提醒输入密码
                    UtilAPI.initComTip(SentenceExtraction
                            .getSentenceByTitle(1538, "di_标题原密码",
                                    null));
                } else if (newPassWord.equals("")) {
                    // 提醒输入密码
                    UtilAPI.initComTip(SentenceExtraction
                            .getSentenceByTitle(1539, "di_标题新密码",
                                    null));
                } else if (surePassWord.equals("")) {
                    // 提醒二次密码
                    UtilAPI.initComTip(SentenceExtraction
                            .getSentenceByTitle(1479, "di_提示二次密码",
                                    null));
                } else if (!surePassWord.equals(newPassWord)) {
                    // 提醒二次密码不符
                    UtilAPI.initComTip(SentenceExtraction
                            .getSentenceByTitle(1480, "di_提示密码不符",
                                    null));
                } else if (surePassWord.length() < 6) {
                    // 提醒密码位数提示
                    UtilAPI.initComTip(SentenceExtraction
                            .getSentenceByTitle(1481, "di_提示新密6位",
                                    null));
                } else if (!BaseUtil.isDigitalOrEn(surePassWord)
                        || !BaseUtil.isDigitalOrEn(newPassWord)) {
                    // 密码含数字和字母以外的字符时提示
                    UtilAPI.initComTip(SentenceExtraction
                            .getSentenceByTitle(1621, "di_提示密码12位",
                                    null));
                } else {
                    // All checks passed: the change is sent, and a connecting tip waits for
                    // reqPasswordModifyResult.
                    reqPasswordModify(alterAcc, oldPassWord,
                            newPassWord, surePassWord);
                    UtilAPI.initComConnectTip(SentenceExtraction
                            .getSentenceByTitle(1455, "di_联网修改密码",
                                    null));
                }
            }

            else if (alertPassMenuIdx == 5) {
                // 返回
                LoginIOS.setStatus(1);
            }
        }
    }

    static void drawAlterPassword() {
        MainMenu.drawBak();
        UtilAPI.drawBox(1, boxX, boxY, boxW, boxH);
        String oldPass = oldPassWord.equals("") ? "" : "******";
        String newPass = newPassWord.equals("") ? "" : "******";
        String surePass = surePassWord.equals("") ? "" : "******";
        if (BaseExt.getCurPatForm() == 4) {
            oldPass = "";
            for (int i = 0; i < oldPassWord.length(); i++) {
                oldPass = oldPass + "*";
            }

            newPass = "";
            for (int i = 0; i < newPassWord.length(); i++) {
                newPass = newPass + "*";
            }

            surePass = "";
            for (int i = 0; i < surePassWord.length(); i++) {
                surePass = surePass + "*";
            }
        }
        final String[] inputStrings = {alterAcc, oldPass, newPass,
                surePass};
        for (int i = 0; i < 4; i++) {
            String cmdName = alterPasswordCmdName + i;
            int x = CommandList.getGroupCmdPosX(alterPasswordListName, cmdName);
            int y = CommandList.getGroupCmdPosY(alterPasswordListName, cmdName);
            int w = Command.getCmdWidth(cmdName);
            int h = Command.getCmdHeight(cmdName);
            BaseRes.drawPng(resIds_altPassWordMenu[i], x
                    - BaseRes.getResWidth(resIds_altPassWordMenu[i], 0), y
                    + (h - BaseRes.getResHeight(resIds_altPassWordMenu[i], 0))
                    / 2, 0);
            // Inputs are drawn 4 px above their command position, with the label right-aligned
            // against the input's left edge.
            UtilAPI.drawInput(x, y - 4, w, h, inputStrings[i], i == alertPassMenuIdx);
        }
        CommandList.draw(alterPasswordListName, true, true);
    }

    static void destroyAlterPassword() {
    }

    static void initForgetPassword() {
    }

    static void runForgetPassword() {
    }

    static void drawForgetPassword() {
    }

    static void destroyForgetPassword() {
    }


    static void initSetting() {
    }

    static void runSettingd() {
    }

    static void drawSetting() {
    }

    static void destroySetting() {
    }

    static void initHelp() {
        // Spreads six help buttons over the box: gap i1 = (boxH - 7*h)/7, and button i sits at
        // boxY + (i+1)*i1 + i*h. At boxH 320 and h 30, i1 is 15 and the first two sit at 15 and
        // 60; the last one is pinned near the bottom.
        status = 20;
        helpButtonW = (short) ((SW) / 2);
        int buttonHeight = UtilAPI.getButtonHeight(0);
        int buttonHeight2 = UtilAPI.getButtonHeight(1);
        int i1 = (boxH - buttonHeight * 7) / 7;
        CommandList.destroy(helpListName, true);
        CommandList.newCmdGroup(helpListName);
        int length = resIds_helpButtons.length;
        for (int i = 0; i < length; i++) {
            String cmdName = "helpCmd" + i;
            Command.newCmd(cmdName, i == length - 1 ? 1 : 0,
                    resIds_helpButtons[i], resIds_helpButtons[i], null,
                    helpButtonW);
            CommandList.addGroupCmd(
                    helpListName,
                    cmdName,
                    (SW - helpButtonW) / 2,
                    i == length - 1 ? boxY + boxH - i1 - buttonHeight2 : boxY
                            + (i + 1) * i1 + i * buttonHeight);
        }
    }

    static void runHelp() {
        // Buttons 0-4 open the matching help page, and 5 returns to the main menu.
        helpButtonIdx = CommandList.getSelectIdx(helpListName);
        String cmdListState = CommandList.run(helpListName,
                3);
        if (cmdListState.endsWith("2")) {
            if (helpButtonIdx == 0) {
                helpTip = 0;
                initHelpOption();
            } else if (helpButtonIdx == 1) {
                helpTip = 1;
                initHelpOption();
            } else if (helpButtonIdx == 2) {
                helpTip = 2;
                initHelpOption();
            } else if (helpButtonIdx == 3) {
                helpTip = 3;
                initHelpOption();
            } else if (helpButtonIdx == 4) {
                helpTip = 4;
                initHelpOption();
            } else if (helpButtonIdx == 5) {
                initMainMenu();
            }
            BaseInput.clearState();
        }
    }

    static void drawHelp() {
        drawLoginGeneralBak(1628);//帮助
        CommandList.draw(helpListName, true, false);
    }

    static void destroyHelp() {
    }

    static void initHelpOption() {
        status = 21;
        helpOptionIdx = 0;
        int length = resIds_helpOpButtons.length;
        // Three buttons, each a quarter of the inner width, with equal gaps: at boxW 330 each is
        // 75 wide and the gap is (300-225)/4 = 18.
        helpOpButtonW = (short) ((boxW - 30) / 4);
        int buttonHeight = UtilAPI.getButtonHeight(2);
        int i1 = (boxW - 30 - helpOpButtonW * length) / (length + 1);
        CommandList.destroy(helpOpListName, true);
        CommandList.newCmdGroup(helpOpListName);
        for (int i = 0; i < length; i++) {
            String cmdName = "helpOpCmd" + i;
            Command.newCmd(cmdName, 0, resIds_helpOpButtons[i], resIds_helpOpButtons[i], null,
                    helpOpButtonW);
            CommandList.addGroupCmd(
                    helpOpListName,
                    cmdName,
                    boxX + 15 + i1 + i * (i1 + helpOpButtonW),
                    boxY + boxH - buttonHeight - 13);
        }
    }

    static void runHelpOption() {

        // Previous and next stay within pages 0 to 4; return rebuilds the help menu.
        helpOptionIdx = CommandList.getSelectIdx(helpOpListName);
        String cmdListState = CommandList.run(helpOpListName,
                3);
        if (cmdListState.endsWith("2")) {
            if (helpOptionIdx == 0) {
                helpTip -= 1;
                if (helpTip < 0) {
                    helpTip = 0;
                }
            } else if (helpOptionIdx == 1) {
                helpTip += 1;
                if (helpTip > 4) {
                    helpTip = 4;
                }
            } else if (helpOptionIdx == 2) {
                initHelp();
            }
            BaseInput.clearState();
        }
    }

    static void drawHelpOption() {
        drawLoginGeneralBak(1628);//帮助

        int y = boxY + 10;
        UtilAPI.drawButton((SW - helpButtonW) / 2, y, 0, helpButtonW,
                resIds_helpButtons[helpTip], false);
        CommandList.draw(helpOpListName, true, false);

        int y1 = y + UtilAPI.getButtonHeight(0) + 5;
        // The text area ends 20 px above the button row.
        UtilAPI.drawStokeTextRect(HELP_STRINGS[helpTip], boxX + 10, y1, boxX + 10,
                y1, boxW - 20, CommandList.getGroupCmdPosY(helpOpListName,
                        "helpOpCmd0")
                        - y1 - 20, UIHandler.SysFontColor[0], 0);
    }

    static void destroyHelpOption() {
    }

    static void initGameCommunity() {

    }

    static void runGameCommunity() {
    }

    static void drawGameCommunity() {
    }

    static void destroyGameCommunity() {
    }

    static void initCreatePlayer() {
        // Starts with focus on the name input (index 8) and a randomly chosen head. The layout
        // splits the remaining height into four gaps around two head rows, the name input and two
        // buttons.
        ROLE_IMAGE_ISSEL = false;
        ROLE_SEX = 0;
        ROLE_NAME = "";
        ROLE_IMAGE_IDX = 0;
        createplayer_menuIdx = BOY_HEADIMAGES.length + GIRL_HEADIMAGES.length;
        ShiftMenuChoosedIdx = BaseMath.getRandam(BOY_HEADIMAGES.length
                + GIRL_HEADIMAGES.length);
        headH = BaseRes.getResHeight(BOY_HEADIMAGES[0], 0);
        headW = BaseRes.getResWidth(BOY_HEADIMAGES[0], 0);
        arrowH = BaseRes.getResHeight(1644, 0);
        arrowW = BaseRes.getResWidth(1644, 0);
        nameInputH = BaseRes.getResHeight(1636, 0) + 6;
        nameInputW = (boxW - 30 - BaseRes.getResWidth(1636, 0)) - 2;
        // lineSpace = (boxH - 2*headH - nameInputH - 2*buttonH1)/4, which overwrites the shared
        // gap.
        lineSpace = (boxH - 2 * headH - nameInputH - 2 * buttonH1) / 4;
        CreatePlayerMenuPoss[0] = new short[BOY_HEADIMAGES.length][2];
        CreatePlayerMenuPoss[1] = new short[GIRL_HEADIMAGES.length][2];
        CreatePlayerMenuSize[0] = new short[BOY_HEADIMAGES.length][2];
        CreatePlayerMenuSize[1] = new short[GIRL_HEADIMAGES.length][2];
        // Heads per row must fit between the two arrows, capped at 4: boxW 330, arrows 20 and
        // heads 60 give 290/60 = 4.
        ShiftMenuShowLength = (boxW - 2 * arrowW) / headW;
        if (ShiftMenuShowLength > BOY_HEADIMAGES.length) {
            ShiftMenuShowLength = BOY_HEADIMAGES.length;
        }
        ShiftOffIdx = 0;
        for (int i = 0; i < BOY_HEADIMAGES.length; i++) {
            // Visible heads are centred as a block; slot i sits at the block start plus i*headW,
            // and both rows use the same x.
            CreatePlayerMenuPoss[0][i][0] = (short) (boxX + (boxW - ShiftMenuShowLength
                    * headW)
                    / 2 + i * headW);
            CreatePlayerMenuPoss[0][i][1] = (short) (boxY + lineSpace);
            CreatePlayerMenuSize[0][i][0] = (short) headW;
            CreatePlayerMenuSize[0][i][1] = (short) headH;
        }
        for (int i = 0; i < GIRL_HEADIMAGES.length; i++) {
            CreatePlayerMenuPoss[1][i][0] = (short) (boxX + (boxW - ShiftMenuShowLength
                    * headW)
                    / 2 + i * headW);
            CreatePlayerMenuPoss[1][i][1] = (short) (boxY + lineSpace + headH);
            CreatePlayerMenuSize[1][i][0] = (short) headW;
            CreatePlayerMenuSize[1][i][1] = (short) headH;
        }
        // Arrows sit just outside the first and last visible slot and are centred on the two rows
        // together.
        arrowX = (CreatePlayerMenuPoss[0][0][0] - arrowW);
        arrowX2 = (CreatePlayerMenuPoss[0][ShiftMenuShowLength - 1][0] + headW);
        arrowY = CreatePlayerMenuPoss[0][0][1]
                + (CreatePlayerMenuPoss[1][0][1] + headH
                - CreatePlayerMenuPoss[0][0][1] - arrowH) / 2;
        CreatePlayerMenuPoss[2] = new short[1][2];
        CreatePlayerMenuSize[2] = new short[1][2];
        CreatePlayerMenuPoss[2][0][0] = (short) (boxX + 15);
        // The name input sits below both head rows, and the two buttons below it, one under the
        // other.
        CreatePlayerMenuPoss[2][0][1] = (short) (boxY + 2 * lineSpace + 2
                * headH);
        CreatePlayerMenuSize[2][0][0] = (short) (boxW - 30);
        CreatePlayerMenuSize[2][0][1] = (short) nameInputH;
        buttonW1 = boxW / 2;
        for (int i = 0; i < 2; i++) {
            CreatePlayerMenuPoss[3 + i] = new short[1][2];
            CreatePlayerMenuSize[3 + i] = new short[1][2];
            CreatePlayerMenuPoss[3 + i][0][0] = (short) (boxX + (boxW - buttonW1) / 2);
            CreatePlayerMenuPoss[3 + i][0][1] = (short) (boxY + 3 * lineSpace + 2
                    * headH
                    + nameInputH
                    + i * buttonH1);
            CreatePlayerMenuSize[3 + i][0][0] = (short) (buttonW1);
            CreatePlayerMenuSize[3 + i][0][1] = (short) (buttonH1);
        }
    }



    // 选择框的画图参数
    // 每一个头像和主题的宽度高度
    static int headH;

    // 箭头指示的坐标
    static int arrowW;

    /** 运行创建角色界面 */
    static void runCreatePlayer() {
        // 选择角色名称
        String name = BaseInput.getText("registPlayername");
        // Non-empty typed text becomes the role name.
        if (!name.equals("")) ROLE_NAME = name;

        if (BaseExt.getCurPatForm() == 4) {
            ROLE_NAME = BaseInput.getText("registPlayername", ROLE_NAME);
            BaseInput.showText(1, // 文本框类型
                    "registPlayername", // 变量名
                    SentenceExtraction.getSentenceByTitle(169, "di_名字", null), ROLE_NAME, 0,
                    3, 10, 0, false);

        }

        // 控制箭头的移动

        // 向左的箭头的指针选择
        if (BaseInput.isPointerAction(1, arrowX, // X坐标
                arrowY, // Y坐标
                BaseRes.getResWidth(1644, 0), // 宽度
                BaseRes.getResHeight(1644, 0))) { // 高度
            if (createplayer_menuIdx > 0) {
                createplayer_menuIdx--;
            }
            BaseInput.clearState();
        } else if (BaseInput.isPointerAction(1, arrowX2, // X坐标
                arrowY, // Y坐标
                BaseRes.getResWidth(1644, 0), // 宽度
                BaseRes.getResHeight(1644, 0))) { // 高度
            // The right arrow advances focus up to the last head (index 7); the left arrow stops
            // at 0.
            if (createplayer_menuIdx < CreatePlayerMenuPoss[0].length + CreatePlayerMenuPoss[1].length - 1) {
                createplayer_menuIdx++;
            }
            BaseInput.clearState();
        } else

        // 头像区域的指针选择
        if (BaseInput.isPointerAction(1, arrowX + arrowW, // X坐标
                CreatePlayerMenuPoss[0][0][1], // Y坐标
                headW * 3, // 宽度
                headH * 2)) { // 高度
            // A tap in the head area becomes a flattened index: the column from the x offset, plus
            // 4 on the lower row, plus the scroll offset, plus 100 to mark it as activated. A tap
            // 130 px in on the lower row with headW 60 gives 2+4+100 = 106.
            int point = BaseInput.getPointX() - (arrowX + arrowW);
            int pointIndex = point / headW;
            createplayer_menuIdx = pointIndex + ((BaseInput.getPointY() - CreatePlayerMenuPoss[0][0][1])
                    / headH == 1 ? CreatePlayerMenuPoss[0].length : 0);
            createplayer_menuIdx += ShiftOffIdx;
            createplayer_menuIdx += 100;

            BaseInput.clearState();
        }

        // 执行菜单
        createplayer_menuIdx = UtilAPI.runActionList(createplayer_menuIdx, // 当前选择的索引
                CreatePlayerMenuPoss, // 坐标表
                CreatePlayerMenuSize, // 大小表
                0,
                0,
                3);

        // Values of 100 or more are activations: 100 is removed and the index is acted on. Heads
        // record sex and choice and move focus to the name input; 8 opens the name input, 9
        // creates and 10 returns to the server list.
        if (createplayer_menuIdx >= 100) {
            createplayer_menuIdx -= 100;

            // 头像选择
            if(createplayer_menuIdx < CreatePlayerMenuPoss[0].length){
                //选择角色的头像
                ROLE_SEX = 1; // 男
                // The choice is stored by flattened index, so createPlayer can send it without
                // knowing which row it came from.
                ShiftMenuChoosedIdx = createplayer_menuIdx;
                roleHeadResId = BOY_HEADIMAGES[createplayer_menuIdx];
                createplayer_menuIdx = CreatePlayerMenuPoss[0].length
                                            + CreatePlayerMenuPoss[1].length;
            }else if (createplayer_menuIdx < CreatePlayerMenuPoss[0].length
                    + CreatePlayerMenuPoss[1].length) {
                //选择角色的头像
                ROLE_SEX = 0; // 女
                ShiftMenuChoosedIdx = createplayer_menuIdx;
                roleHeadResId = GIRL_HEADIMAGES[createplayer_menuIdx
                                            - CreatePlayerMenuPoss[0].length];
                // 并到下个菜单
                createplayer_menuIdx = CreatePlayerMenuPoss[0].length
                                            + CreatePlayerMenuPoss[1].length;
            }else if (createplayer_menuIdx == CreatePlayerMenuPoss[0].length
                    + CreatePlayerMenuPoss[1].length) {
                BaseInput.showText(BaseExt.getCurPatForm() == 4 ? 1
                        : 0, // 文本框类型
                        "registPlayername", // 变量名
                        SentenceExtraction.getSentenceByTitle(169, "di_名字", null), ROLE_NAME, 0,
                        3, 10, 0, false);

            }
            else if (createplayer_menuIdx == CreatePlayerMenuPoss[0].length + CreatePlayerMenuPoss[1].length + 1) { // 创建角色
                createPlayer();
            } else if (createplayer_menuIdx == CreatePlayerMenuPoss[0].length + CreatePlayerMenuPoss[1].length + 2) { // 返回分区
                initLoginPartition();
            }
        } else if (createplayer_menuIdx <= -100) // 负的到头
        {
            // Values of -100 or less carry a plain focus index encoded as -(index+100).
            createplayer_menuIdx = -createplayer_menuIdx - 100;
        }

        // 调整菜单偏移量
        if (createplayer_menuIdx >= 0
                && createplayer_menuIdx < CreatePlayerMenuPoss[0].length + CreatePlayerMenuPoss[1].length) {
            // 头像偏移处理
            int off = (createplayer_menuIdx >= CreatePlayerMenuPoss[0].length ? CreatePlayerMenuPoss[0].length
                    : 0);
            // Keeps the focused head visible, with off 4 on the lower row. With 3 visible slots
            // and focus on boy index 3, ShiftOffIdx = 3-0+1-3 = 1; smaller indices reset it to 0.
            if (createplayer_menuIdx - off + 1 - ShiftMenuShowLength > 0) {
                ShiftOffIdx = createplayer_menuIdx - off + 1 - ShiftMenuShowLength;
            } else {
                ShiftOffIdx = 0;
            }
        }
    }

    // 创建角色
    static void createPlayer() {

        // A name containing a space, or no name, shows tip 15; a name shorter than 2 characters
        // shows tip 40. Both return focus to the name input.
        if (!ROLE_NAME.equals("") && ROLE_NAME.indexOf(" ") < 0) {
            if (ROLE_NAME.length() < 2) {
                initTip(40);
                createplayer_menuIdx = CreatePlayerMenuPoss[0].length + CreatePlayerMenuPoss[1].length;
            } else {

                // No head chosen: tip 16, with focus on the first head.
                if (ShiftMenuChoosedIdx == -1) {
                    initTip(16);
                    createplayer_menuIdx = 0;
                } else {

                    // 创建角色 初始头像
                    roleHeadResId = 0;
                    if (ShiftMenuChoosedIdx < CreatePlayerMenuPoss[0].length) {
                        ROLE_SEX = 1; // 男
                    } else if (ShiftMenuChoosedIdx < CreatePlayerMenuPoss[0].length
                            + CreatePlayerMenuPoss[1].length) {
                        ROLE_SEX = 0; // 女
                    }
                    // The request carries the name, the sex byte and the flattened head index; tip
                    // 14 waits for invokeCreatePlayerResult.
                    PacketBuffer.addSendPacket(PacketType.REQ_CREATE_CHARACTOR,
                            PacketType.getCharactorCreateData(ROLE_NAME, (byte) ROLE_SEX, ShiftMenuChoosedIdx));
                    initTip(14);

                }
            }
        } else {
            initTip(15);
            createplayer_menuIdx = CreatePlayerMenuPoss[0].length + CreatePlayerMenuPoss[1].length;
        }

    }

    public static void invokeCreatePlayerResult(byte[] data) {
        // Reads the result byte and skips a text field. Results 0-4 map to tips 18-22, and
        // anything else to 22.
        final String streamName = "createPlayer";
        BaseIO.openDis(data, streamName);
        byte result = BaseIO.readByte(streamName);
        BaseIO.readUTF(streamName);
        if (result == 0) {
            initTip(18);
        } else if (result == 1) {
            initTip(19);
        } else if (result == 2) {
            initTip(20);
        } else if (result == 3) {
            initTip(21);
        } else if (result == 4) {
            initTip(22);
        } else {
            initTip(22);
        }
        BaseIO.closeDis(streamName);
    
    }

    // 创建角色
    static void drawCreatePlayer() {
        // 开始绘制框
        BaseRes.drawPng(1622, (SW - BaseRes.getResWidth(1622, 0)) / 2, (SH - BaseRes.getResHeight(1622, 0)) / 2,
                0);

        // 框
        UtilAPI.drawBox(1, boxX, boxY, boxW, boxH);

        // 箭头
        BaseRes.drawPng(1644, arrowX, arrowY, 2);
        // The left arrow uses draw mode 2 and the right arrow mode 0, from the same resource.
        BaseRes.drawPng(1644, arrowX2, arrowY, 0);

        int index = 0;

        // 选择男的头像
        for (int i = 0; i < ShiftMenuShowLength; i++) {
            // Slot i shows array entry ShiftOffIdx+i. The choice marker and focus frame compare
            // flattened indices, offset by 4 on the lower row.
            BaseRes.drawPng(BOY_HEADIMAGES[ShiftOffIdx + i], CreatePlayerMenuPoss[0][i][0],
                    CreatePlayerMenuPoss[0][i][1], 2);
            if (index + i + ShiftOffIdx == ShiftMenuChoosedIdx) {
                BaseRes.drawPng(RESID_SELECT, CreatePlayerMenuPoss[0][i][0], CreatePlayerMenuPoss[0][i][1],
                        0);
            }
            // 绘制选择框
            if (ShiftOffIdx + i == createplayer_menuIdx) {
                UtilAPI.drawBox(3, CreatePlayerMenuPoss[0][i][0] - 3, CreatePlayerMenuPoss[0][i][1] - 3,
                        headW + 6, headH + 6);
            }
        }
        // index counts flattened positions so far, which makes the name input 8, create 9 and
        // return 10.
        index += CreatePlayerMenuPoss[0].length;
        // 选择女的头像
        for (int i = 0; i < ShiftMenuShowLength; i++) {
            BaseRes.drawPng(GIRL_HEADIMAGES[i + ShiftOffIdx], CreatePlayerMenuPoss[1][i][0],
                    CreatePlayerMenuPoss[1][i][1], 2);
            if (index + i + ShiftOffIdx == ShiftMenuChoosedIdx) {
                BaseRes.drawPng(RESID_SELECT, CreatePlayerMenuPoss[1][i][0], CreatePlayerMenuPoss[1][i][1],
                        0);
            }
            // 绘制选择框
            if (ShiftOffIdx + i + CreatePlayerMenuPoss[0].length == createplayer_menuIdx) {
                UtilAPI.drawBox(3, CreatePlayerMenuPoss[1][i][0] - 3, CreatePlayerMenuPoss[1][i][1] - 3,
                        headW + 6, headH + 6);
            }
        }
        index += CreatePlayerMenuPoss[1].length;

        // ********
        // 用户名输入框
        // ********
        BaseRes.drawPng(1636, CreatePlayerMenuPoss[2][0][0], CreatePlayerMenuPoss[2][0][1],
                0);
        UtilAPI.drawInput(CreatePlayerMenuPoss[2][0][0] + BaseRes.getResWidth(1636, 0),
                CreatePlayerMenuPoss[2][0][1], nameInputW, nameInputH, ROLE_NAME,
                createplayer_menuIdx == index);

        index += 1;


        // 创建角色 1
        UtilAPI.drawButton(CreatePlayerMenuPoss[3][0][0], CreatePlayerMenuPoss[3][0][1], 1,
                buttonW1, 1753, createplayer_menuIdx == index);
        // createplayer_menuIdx 系列的指数从0开始,所以为index 而不是
        // index+1

        index += 1;
        // 创建角色 2
        UtilAPI.drawButton(CreatePlayerMenuPoss[4][0][0], CreatePlayerMenuPoss[4][0][1], 1, buttonW1, 1762,
                createplayer_menuIdx == index);

        // The focus frame for either button uses the create button's size.
        int selX = CreatePlayerMenuPoss[3][0][0];
        int selY = CreatePlayerMenuPoss[3][0][1];

        // 选中状态
        if (createplayer_menuIdx == index) {
            // 第二个按钮的选择框
            UtilAPI.drawBox(3, CreatePlayerMenuPoss[4][0][0] - 3, CreatePlayerMenuPoss[4][0][1] - 3,
                    CreatePlayerMenuSize[3][0][0] + 6, CreatePlayerMenuSize[3][0][1] + 6);
        } else if (createplayer_menuIdx == index - 1) {
            // 绘制开始按钮 的选择框
            UtilAPI.drawBox(3, selX - 3, selY - 3, CreatePlayerMenuSize[3][0][0] + 6,
                    CreatePlayerMenuSize[3][0][1] + 6);
        }
    }

    static void destroyCreatePlayer() {

    }

    // 国家
    public static void initCountry() {
        // Opens the country screen on the first list.
        status = 32;
        initChooseCountry((short) 0);
    }

    public static int runCountry() {
        // A join from the detail screen stores the country and opens tip 23, whose confirmation in
        // runTip sends the choice.
        if (countryStatus == 0) {
            runChooseCountry();
        } else if (countryStatus == 2) {
            int result = runCountryDetail();
            if (result == 0) {
                initChooseCountry((short) 0);
            } else if (result == 1) {
                selectCountryId = getCountryDetailId();
                initTip(23);
            }
        } else if (countryStatus == 4) {
            if (CountryManager.runIllu() == 0) {
                countryStatus = 0;
            }
        }
        return -1;
    }

    public static void drawCountry() {
        if (countryStatus == 0) {
            drawChooseCountry();
        } else if (countryStatus == 2) {
            drawCountryDetail();
        } else if (countryStatus == 4) {
            CountryManager.drawIllu(null, (short) 3139);
        }
    }

    // 选择国家
    static void initChooseCountry(short countryType) {
        // Rebuilds the screen for list 0 or 1: icons, one 55 px row per country, and three bottom
        // buttons.
        countryStatus = 0;

        COUNTRY_STATUS = countryType;

        RESID_SYSTEMCOUNTRYS = new short[systemCountryIds[countryType].length];
        for (int i = 0; i < systemCountryIds[countryType].length; i++) {
            RESID_SYSTEMCOUNTRYS[i] = World.getSystemCountryIcon(systemCountryFlag[countryType][i]);
        }

        countryInfoBarW = (short) (boxW - 30 - 10);
        countryInfoBarH = 55;

        ItemList.destroy("chooseCountry");

        short x = (short) (UtilAPI.ComSecondUI_X + 5);

        // 国家选择区
        //前两个参数是指 名字列表的左上角坐标
        if (ItemList.newItemList("chooseCountry", new short[] { x, (short) (UtilAPI.ComSecondUI_CONTENT_Y + 5),
                (short) (UtilAPI.ComSecondUI_W - 15), (short) (UtilAPI.ComSecondUI_CONTENT_H - 15 - buttonH3) }) == 0) {
            // 国家数量列表
            for (int i = 0; i < systemCountryIds[countryType].length; i++) {
                ItemList.addItem("chooseCountry", countryInfoBarH);
            }
        }

        // 下面按钮的横向可用空间
        int w = boxW;

        buttonW1 = w / 3;

        // The middle buttons are 60 + 10*W/240 wide and the return button 40 + 10*W/240; at 480 px
        // that is 80 and 60.
        int hscreenMidW = 60 + 10 * BaseUtil.getScreenW() / 240;
        String[] cmdTitle = new String[] { "countrylist_change", "countrylist_illu", "countrylist_return" };
        int hscreenBakW = 40 + 10 * BaseUtil.getScreenW() / 240;
        CommandList.destroy("chooseCountry", true);

        // 底下的按钮
        Command.newCmd(cmdTitle[0], // 名称
                8, // 类型
                3137, 3137, "国家", hscreenMidW); // 宽度
        Command.newCmd(cmdTitle[1], // 名称
                8, // 类型
                3139, 3139, "选国说明", hscreenMidW); // 宽度
        Command.newCmd(cmdTitle[2], // 名称
                8, // 类型
                2547, 2547, "", hscreenBakW);

        if (CommandList.newCmdGroup("chooseCountry") == 0) {

            int y = UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 5 - buttonH3;
            CommandList.addGroupCmd("chooseCountry", cmdTitle[0],
                    UtilAPI.ComSecondUI_X + 5,
                    y);

            CommandList.addGroupCmd("chooseCountry", cmdTitle[1],
                    (BaseUtil.getScreenW() - hscreenMidW) / 2,
                    y);

            CommandList.addGroupCmd("chooseCountry", cmdTitle[2],
                    UtilAPI.ComSecondUI_X + UtilAPI.ComSecondUI_W - 5 - hscreenBakW,
                    y);
        }

        countrylist_mainidx = 0;
    }

    static void initSystemCountry(final String streamName) {
        // Reads two lists from the given stream: for each, a count byte, then per country an id
        // (long), name, flag and king (UTF), level (byte) and city count (short). Both the login
        // result and the registration result call it with their open stream.
        systemCountryIds = new long[2][];
        systemCountryFlag = new String[2][];
        systemCountryNames = new String[2][];
        systemCountryKings = new String[2][];
        systemCountryLevels = new byte[2][];
        systemCountryCityNum = new int[2][];

        for (int i = 0; i < 2; i++) {
            byte num = BaseIO.readByte(streamName);

            systemCountryIds[i] = new long[num];
            systemCountryFlag[i] = new String[num];
            systemCountryNames[i] = new String[num];
            systemCountryKings[i] = new String[num];
            systemCountryLevels[i] = new byte[num];
            systemCountryCityNum[i] = new int[num];

            for (int j = 0; j < num; j++) {
                systemCountryIds[i][j] = BaseIO.readLong(streamName);
                systemCountryNames[i][j] = BaseIO.readUTF(streamName);
                systemCountryFlag[i][j] = BaseIO.readUTF(streamName);
                systemCountryKings[i][j] = BaseIO.readUTF(streamName);
                systemCountryLevels[i][j] = BaseIO.readByte(streamName);
                systemCountryCityNum[i][j] = BaseIO.readShort(streamName);
            }
        }
    }

    // 选择国家的逻辑
    static void runChooseCountry() {
        boolean confirmed = false;
        // Focus 0 is the list and 1 the buttons. Key codes 131072 and 262144 jump to the first and
        // last button and end the frame.
        int buttonResult = UtilAPI.runButtonSelect();
        if (buttonResult == 0) {
            // 焦点跳到底下的第一个按钮
            if (BaseInput.isSingleKeyPressed(131072)) {
                countrylist_mainidx = 1;
                UtilAPI.initButtonSelect();
                CommandList.setSelectIdx("chooseCountry", 0);
                BaseInput.clearState();
                return;
            }
            // 焦点跳到底下的最后一个按钮
            if (BaseInput.isSingleKeyPressed(262144)) {
                countrylist_mainidx = 1;
                UtilAPI.initButtonSelect();
                CommandList.setSelectIdx("chooseCountry", CommandList.getCmdNum("chooseCountry") - 1);
                BaseInput.clearState();
                return;
            }
            // 焦点在第一个按钮时按键回到国家列表
            if (countrylist_mainidx == 1 && CommandList.getSelectIdx("chooseCountry") == 0) {
                if (BaseInput.isSingleKeyPressed(1)) {
                    countrylist_mainidx = 0;
                } else if (BaseInput.isSteadyKeyPressed(1)) {
                    BaseInput.clearState();
                }
            }
            // Result "2" is a confirmed button, "1" a focus move onto the buttons.
            String cmdResult = CommandList.run("chooseCountry", countrylist_mainidx == 1 ? 3 : 2);
            if (cmdResult.endsWith("2")) {
                confirmed = true;
                BaseInput.clearState();
            } else if (cmdResult.endsWith("1")) {
                countrylist_mainidx = 1;
                return;
            }
            int itemResult = ItemList.runItemList("chooseCountry", countrylist_mainidx == 0 ? 3 : 2);
            // List events are handled when the list has items or focus is on the buttons. The item
            // count means moved past the end, <= -100 means back to the list, and >= 10000 means a
            // row was activated.
            if (ItemList.getItemNum("chooseCountry") > 0 || countrylist_mainidx != 0) {
                if (itemResult == ItemList.getItemNum("chooseCountry") && countrylist_mainidx == 0) {
                    // 列表到底，转到按钮
                    countrylist_mainidx = 1;
                    BaseInput.clearState();
                } else if (itemResult <= -100) {
                    countrylist_mainidx = 0;
                } else if (itemResult >= 10000) {
                    confirmed = true;
                    countrylist_mainidx = 0;
                }
            }
        }
        // An activated row requests that country's details (tip 30). The buttons toggle the list,
        // open the explanation or return to the server list.
        if (buttonResult == 2 || confirmed) {
            if (countrylist_mainidx == 0) {
                // 请求所选国家的详情
                CountryManager.setReqCountryStatus(0);
                CountryManager.reqCountryInfo(systemCountryIds[COUNTRY_STATUS][ItemList.getSelectIdx("chooseCountry")],
                        null, 1);
                initTip(30);
            } else if (countrylist_mainidx == 1) {
                byte selectIdx = CommandList.getSelectIdx("chooseCountry");
                if (selectIdx == 0) { // 切换国家列表
                    if (COUNTRY_STATUS == 0) {
                        initChooseCountry((short) 1);
                        // The toggle button shows the resource for the other list: 3137 while list
                        // 1 is shown and 3138 while list 0 is.
                        Command.resetShowRes("countrylist_change", 3137, 3137);
                    } else if (COUNTRY_STATUS == 1) {
                        initChooseCountry((short) 0);
                        Command.resetShowRes("countrylist_change", 3138, 3138);
                    }
                } else if (selectIdx == 1) { // 选国说明
                    countryStatus = 4;
                    CountryManager.initIllu(SentenceExtraction.getSentenceByTitle(1548,
                            "di_说明国家城池", null));
                } else if (selectIdx == 2) { // 返回
                    initLoginPartition();
                }
            }
        }
    }

    static void chooseCountry() {
        // Sends the id stored in selectCountryId and waits with tip 24.
        PacketBuffer.addSendPacket(PacketType.REQ_COUNTRY_CHOOSE, getCountryChooseData(selectCountryId));
        initTip(24);
    }

    public static byte[] getCountryChooseData(long country) {
        final String stream = "data";
        BaseIO.openDos(stream);
        BaseIO.writeLong(stream, country);
        byte[] data = BaseIO.dos2DataArray(stream);
        BaseIO.closeDos(stream);
        return data;
    }

    public static void invokeChooseCountryResult(String streamName) {
        // Reads from a stream the caller opened and closes: a result byte, then a skipped text. 0
        // starts game login with tip 1; anything else shows tip 26.
        byte result;

        result = BaseIO.readByte(streamName);

        BaseIO.readUTF(streamName);

        if (result == 0) {
            PacketBuffer.addSendPacket(PacketType.REQ_GAME_LOGIN, getGameLoginData());
            initTip(1);
        } else {
            initTip(26);
        }

    }


	
	
	// 活动列表框高度
	static int BOX_H;
	/**国家信息*/
	static long[][] systemCountryIds;//id
	static String[][] systemCountryNames;//名字
	static String[][] systemCountryKings;//国王名字
	static byte[][] systemCountryLevels;//等级
	static int[][] systemCountryCityNum;//城池个数
	
	/** 详情界面  长宽*/
	static short BOX_W;
	
	
	// 选择国家详细页面
	static byte cotryDetail_mainidx;
	// 返回按钮坐标宽高
	public static short[] activity_return;
	/** 上一页 */
	static int[] activity_upPage;
	/** 下一页 */
	static int[] activity_downPage;
	/** 当前页 */
	static int[] activity_curPage;
	/** 活动列表范围 */
	public static short[] Activity_pos;
	static int ActivityPageLength;// 活动每页数据数目
	
	
	/**
	 * 选择国家
	 */
	static void drawChooseCountry() {
		BaseRes.drawPng(1622, (SW - BaseRes.getResWidth(1622, 0)) / 2,
				(SH - BaseRes.getResHeight(1622, 0)) / 2, 0);
		UtilAPI.drawBox(1, boxX, boxY, boxW, boxH);
		UtilAPI.drawButton(UtilAPI.ComSecondUI_X, UtilAPI.ComSecondUI_Y,
				9, UtilAPI.ComSecondUI_W,
				8293, false);
		UtilAPI.drawBox(4, UtilAPI.ComSecondUI_X, UtilAPI.ComSecondUI_Y
				+ UtilAPI.getButtonHeight(9), UtilAPI.ComSecondUI_W,
				UtilAPI.ComSecondUI_H - UtilAPI.getButtonHeight(9));
		CommandList.draw("chooseCountry", countrylist_mainidx == 1, true);
		int x = ItemList.getPosInfo("chooseCountry")[0];
		int y = ItemList.getPosInfo("chooseCountry")[1];
		int w = ItemList.getPosInfo("chooseCountry")[2];
		int h = ItemList.getPosInfo("chooseCountry")[3];
		if (ItemList.getItemNum("chooseCountry") <= 0) {
			UtilAPI.drawBox(5, x, y, w, h);
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(
							5, "di_列表为空", null), x + 5,
							y + 10,
							8321219, 0,
							0);
		} else {
			ItemList.drawScroll("chooseCountry", x + w, y, h);
			// Row height is the list's total height divided by the count, minus 3 px of spacing.
			int rowH = ItemList.getPosInfo("chooseCountry")[5]
					/ ItemList.getItemNum("chooseCountry") - 3;

			int scrollPos = ItemList.getPosInfo("chooseCountry")[4];
			int[] clip = BasePaint.getClip();
			BasePaint.setClip(x, y - 3, w, h);
			for (int idx = 0; idx < ItemList.getItemNum("chooseCountry"); idx++) {
				int itemPos = ItemList.getItemPos("chooseCountry", idx);
				// Rows entirely outside the scrolled view are skipped; the clip hides partial
				// overflow.
				if (itemPos + rowH - scrollPos <= 0
						|| itemPos - scrollPos > h)
					continue;

				boolean selected = ItemList.getSelectIdx("chooseCountry") == idx&& countrylist_mainidx == 0;
				UtilAPI.drawBox(5, x, y + itemPos	- scrollPos, w, rowH);
				int rowY = y - scrollPos + itemPos;
				// Icons may load asynchronously; getAsynchronousIcon supplies the id to draw this
				// frame.
				short asynchronousIcon = UtilAPI.getAsynchronousIcon(RESID_SYSTEMCOUNTRYS[idx],0);
				int resWidth = BaseRes.getResWidth(asynchronousIcon, 0);
				int resHeight = BaseRes.getResHeight(asynchronousIcon,0);
				BaseRes.drawPng(asynchronousIcon, x + 5, rowY
						+ (countryInfoBarH - resHeight) / 2, 0);
				UtilAPI.drawStokeText(
						systemCountryNames[COUNTRY_STATUS][idx] + "("
								+ systemCountryFlag[COUNTRY_STATUS][idx]+ ")", x + resWidth + 15, rowY, 8321219, 0, 0);
				UtilAPI.drawStokeText(
						SentenceExtraction.getSentenceByTitle(330,"di_国王", null) + ":"
								+ systemCountryKings[COUNTRY_STATUS][idx] + "("
								+ systemCountryLevels[COUNTRY_STATUS][idx]
								+ SentenceExtraction.getSentenceByTitle(
										1586, "di_级", null) + ")", x
								+ resWidth + 15,
						rowY + countryInfoBarH / 3, 3381657, 0, 0);
				UtilAPI.drawStokeText(
						SentenceExtraction.getSentenceByTitle(148,"di_城池", null)
								+ ":"+ systemCountryCityNum[COUNTRY_STATUS][idx], x
								+ resWidth + 15, rowY+ countryInfoBarH / 3 + 16, 3381657, 0, 0);
				if (selected) {
					UtilAPI.drawBox(3, x - 2, y + itemPos - 3
							- scrollPos, w + 4, rowH + 6);
				}
			}
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
			UtilAPI.drawButton(x, y + h, 10, w, "", false);
		}
	
	}
		
	/**
	 * 销毁选择国家界面
	 */
	static void destroyChooseCountry() {
	}
	static void initCountryDetail() {
		// Builds the detail screen. With an existing country (Role.getCounty() >= 0) it offers
		// change-join and a map button; otherwise it offers a direct join. The text panel starts
		// below the flag area.
		UtilAPI.getButtonHeight(40);
		int width = UtilAPI.getButtonWidth(40);
		int newcity = UtilAPI.getButtonWidth(41);
		countryStatus = 2;
		tipCancle();
		
		//国家详情界面
		String panelId = "countrydetail";
		String[] cmdIds = { "countrydetail_join", "countrydetail_return","countrydetail_force" };
		BOX_W = (short)(UIHandler.NewSUIMainBakPos[2] - 10);
		BOX1_H = (short)(UIHandler.NewSUIMainBakPos[5] - 10);
		CommandList.destroy(panelId, true);
		if(Role.getCounty()>=0){
			Command.newCmd(cmdIds[0], 41, 2869, 2869, "更换加入",newcity);
			Command.newCmd(cmdIds[2], 41, 3616, 3616,"势力地图", newcity);
		}else{
			Command.newCmd(cmdIds[0], 40, 2851, 2851, "直接加入",newcity);
		}
		Command.newCmd(cmdIds[1], 40, 2547, 2547,"", width);
		if (CommandList.newCmdGroup(panelId) == 0) {
			int y = UIHandler.NewBtnY;
			if(Role.getCounty()>=0){
				CommandList.addGroupCmd(panelId, cmdIds[2],UIHandler.NewSUIMainBakPos[0], y);
				CommandList.addGroupCmd(panelId, cmdIds[0], UIHandler.NewSUIMainBakPos[0]
								+ (UIHandler.NewSUIMainBakPos[2] - width)/ 2, y);
			}else{
				CommandList.addGroupCmd(panelId, cmdIds[0], UIHandler.NewSUIMainBakPos[0], y);
			}
			CommandList.addGroupCmd(panelId, cmdIds[1], UIHandler.NewSUIMainBakPos[0]
					+ UIHandler.NewSUIMainBakPos[2] - width, y);
		}
		InfoPanel.destroy(panelId);
		int h=BaseRes.getResHeight(2126, 0);
		short[] info = { (short) (UIHandler.NewSUIMainBakPos[0] + 5),
				(short) (UIHandler.NewSUIMainBakPos[4] + 5+h+10),
				(short) (UIHandler.NewSUIMainBakPos[2] - 30),
				(short) (UIHandler.NewSUIMainBakPos[5] - 20-h) };
		InfoPanel.newInfoPanel(panelId, info);
		String country_declaration = CountryManager.country_declaration;
		// Panel height reserves eight lines for the statistics plus the wrapped declaration.
		int height = 8*fontHeight+ UtilAPI.getStringInRectHeight(country_declaration, info[2]);
		InfoPanel.setSize(panelId, info[2], height);
		cotryDetail_mainidx = 1;
	}
	static int runCountryDetail() {
		// Returns 0 for back or return, 1 for join, 2 for the map button and -1 otherwise. The
		// command is identified by its name prefix.
		if (UIHandler.runNewSUIReturn() == 0) {
			return 0;
		}
		String panelId = "countrydetail";
		// Focus moves to the buttons when the panel reports 2, or when it has focus and its
		// content fits.
		if (InfoPanel.run(panelId, cotryDetail_mainidx == 0 ? 3 : 2) == 2
				|| InfoPanel.getPosInfo(panelId)[3] >= InfoPanel
						.getPosInfo(panelId)[7]
				&& cotryDetail_mainidx == 0) {
			cotryDetail_mainidx = 1;
			BaseInput.clearState();
		}
		if (cotryDetail_mainidx == 1 && CommandList.getSelectIdx(panelId) == 0) {
			if (BaseInput.isSingleKeyPressed(1)
					|| BaseInput.isSteadyKeyPressed(1)) {
				cotryDetail_mainidx = 0;
				BaseInput.clearState();
			}
		}
		if (BaseInput.isSingleKeyPressed(131072)) {
			cotryDetail_mainidx = 1;
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(panelId, 0);
			BaseInput.clearState();
		}else if(BaseInput.isSingleKeyPressed(262144)){
			cotryDetail_mainidx = 1;
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(panelId, CommandList.getCmdNum(panelId)-1);
			BaseInput.clearState();
		}
		String selected = CommandList.run(panelId, cotryDetail_mainidx == 1 ? 3 : 2);
		if (selected.endsWith("2")) {
			String[] cmdIds = { "countrydetail_join", "countrydetail_return","countrydetail_force" };
			if (selected.startsWith(cmdIds[0])) {
				return 1;
			} else if (selected.startsWith(cmdIds[1])) {
				return 0;
			}else if(selected.startsWith(cmdIds[2])){
				return 2;
			}
		}
		return -1;
	}
	static long getCountryDetailId() {
		// Id of the selected row in the list currently shown.
		return systemCountryIds[COUNTRY_STATUS][ItemList
				.getSelectIdx("chooseCountry")];
	}
	/**
	 * 国家详情绘制
	 */
	static void drawCountryDetail() {
		UIHandler.drawNewSecondUI((short)8894);
		String panelId = "countrydetail";
		/* 绘制按钮 */
		CommandList.draw(panelId, cotryDetail_mainidx == 1, false);
		int x = UIHandler.NewSUIMainBakPos[0] + 5;
		int y = UIHandler.NewSUIMainBakPos[4] + 5;
		UtilAPI.drawBox(5, x, y, BOX_W, BOX1_H);
		x += 5;
		short asynchronousIcon = UtilAPI.getAsynchronousIcon(World.getSystemCountryIcon(CountryManager.country_flag),0);
		int resHeight = BaseRes.getResHeight(asynchronousIcon, 0);
		int resWidth = BaseRes.getResWidth(asynchronousIcon, 0);
		BaseRes.drawPng(asynchronousIcon, x, y, 0);
		UtilAPI.drawString(CountryManager.country_name+ "("+CountryManager.country_flag + ")", x + resWidth + 5, y + 3,0, 16383799);
		UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(330,"di_国王", null)
						+ ":"+ CountryManager.country_king, x+ resWidth + 5, y + resHeight/2,0, 13421772);
		UtilAPI.drawButton(x, y + (resHeight+5)-2, 10, BOX_W - 10,"", false);
		short[] posInfo = InfoPanel.getPosInfo(panelId);
		short posX = posInfo[0];
		short posY = posInfo[1];
		short posW = posInfo[2];
		boolean scroll = InfoPanel.drawScroll(panelId, posInfo[0] + posW,posInfo[1] + 5, posInfo[3] - 10);
		// The clip takes the scrollbar's 20 px when none is drawn.
		int clipW = posW + (scroll ? 0 : 20);
		int[] clip = BasePaint.getClip();
		BasePaint.setClip(posX, posY, clipW, posInfo[3]);
		String[] ss = { SentenceExtraction.getSentenceByTitle(190, "di_规模", null),
				SentenceExtraction.getSentenceByTitle(331, "di_效率", null),SentenceExtraction.getSentenceByTitle(332, "di_排名", null),
				SentenceExtraction.getSentenceByTitle(1892, "di_标题科技", null) +":",
				SentenceExtraction.getSentenceByTitle(1891, "di_标题城池数", null) +":",
				SentenceExtraction.getSentenceByTitle(1895, "di_标题成员", null) +":",
				SentenceExtraction.getSentenceByTitle(1896, "di_标题战功", null) +":"};
		String[] cs = { CountryManager.country_scale,  new StringBuffer().append("").append(CountryManager.country_rate).append("%").toString(),
				new StringBuffer().append("").append(CountryManager.country_rank).toString(),
				new StringBuffer().append("").append(CountryManager.country_tech).append(SentenceExtraction.getSentenceByTitle(1586, "di_级", null)).toString(),
				new StringBuffer().append("").append(CountryManager.country_cityNum).toString(),
				new StringBuffer().append("").append(CountryManager.country_memNum).toString(),
				new StringBuffer().append("").append(CountryManager.country_battle).toString() 
				};
		// Seven label/value rows, one font line apart and shifted by the panel's scroll offset;
		// the declaration follows below them.
		for (int i = 0; i < ss.length; i++) {
			UtilAPI.drawString(ss[i], posX + 5, posY - posInfo[5] + i* fontHeight, 0, 3381657);
			UtilAPI.drawString(cs[i], posX+ BasePaint.getStringWidth(ss[i]) + 5, posY - posInfo[5]+ i * fontHeight, 0, 8321219);
		}
		/* 绘制城主宣言 */
		y = posY + cs.length * fontHeight;
		BasePaint.setColor(3328089);
		BasePaint.drawStringRect(CountryManager.country_declaration, posX + 5,
				y + 5 - posInfo[5], posX + 5, y + 5, clipW - 2 * 5,
				posInfo[3] - 10);
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
	}
	static void initActivityList() {
		// Lays out the notice list. Four button slots share the bottom row with padding
		// (W-10-4*BW)/3: previous at slot 0, page at slot 1, next at slot 2, and return
		// right-aligned. Without titles it requests page 1, or the current page when one is set.
		UtilAPI.getButtonHeight(9);
		int pos_x = UtilAPI.ComSecondUI_X + 5;
		int paddingIn = (UtilAPI.ComSecondUI_W - 10 - 4 * BW) / 3;
		BOX_W = (short)(UtilAPI.ComSecondUI_W - 15);
		BOX_H = UtilAPI.ComSecondUI_CONTENT_H-15 - BH;
		activity_return = new short[]{(short)(UtilAPI.ComSecondUI_X+UtilAPI.ComSecondUI_W-5-BW),(short)(UtilAPI.ComSecondUI_Y+UtilAPI.ComSecondUI_H-5-BH),(short)BW,(short)BH};
		Activity_pos = new short[]{(short)(UtilAPI.ComSecondUI_X+5),(short)(UtilAPI.ComSecondUI_CONTENT_Y+5),BOX_W,(short)(BOX_H-5)}; 
		activity_upPage = new int[] {pos_x, UtilAPI.ComSecondUI_Y+UtilAPI.ComSecondUI_H-2-BH,BW,BH };
		activity_downPage = new int[] {pos_x + 2* BW+2*paddingIn,UtilAPI.ComSecondUI_Y+UtilAPI.ComSecondUI_H-2-BH, BW,BH };
		activity_curPage = new int[] {pos_x + BW+paddingIn,UtilAPI.ComSecondUI_Y+UtilAPI.ComSecondUI_H-2-BH, BW, BH };
		ItemList.destroy(ActivityList);
		if(annoice_title==null){
			ActivityLength=0;
			if(annoice_curpage==0){
				Login.reqNoticeList(1);
			}else{
				Login.reqNoticeList(Login.annoice_curpage);
			}
		}else{
			flushActivityList();
		}
		ActivityIdx = 0 ;
	}
	static void flushActivityList(){
		ItemList.destroy(ActivityList);
		// Rows are two font lines high, at least 50 px, one per notice on the page.
		int height = 2*FontH;
		if (height < 50) {
			height = 50;
		}
		if (ItemList.newItemList(ActivityList, Activity_pos) == 0) {
			for (int i = 0; i < ActivityPageLength; ++i) {
				ItemList.addItem(ActivityList, height);
			}
		}
	}
	/**
	 * 运行活动列表
	 * @return 0-列表项目选择，1上一页，2当前页，3下一页，4返回，-1继续
	 */
	static int runActivityList() {
		// No titles and no length yet means the first page is still awaited. Once titles exist,
		// ActivityLength takes the item count from the reply.
		if(Login.annoice_title==null&&Login.ActivityLength==0){
			Login.ActivityIsReq=true;
		}else{
			Login.ActivityIsReq=false;
			Login.ActivityLength = Login.annoice_curItems;
		}
		// If titles arrived but the length is still 0, the list is rebuilt.
		if(Login.annoice_title!=null&&Login.ActivityLength==0){
			flushActivityList();
		}
		
		boolean selected = false;
		// Pointer taps on the buttons set the focus, start the selection and return -1. The press
		// completes when runButtonSelect later reports 2.
		int res = UtilAPI.runButtonSelect();
		if (res == 0) {
			//返回按钮
			if (BaseInput.isPointerAction(1,
					activity_return[0], activity_return[1], activity_return[2],
					activity_return[3])) {
				ActivityIdx = 4;
				UtilAPI.initButtonSelect(activity_return[0], activity_return[1], activity_return[2],
						activity_return[3]);
				return -1;
			}else if(BaseInput.isSingleKeyPressed(262144)){
				ActivityIdx = 4;
				UtilAPI.initButtonSelect();
				return -1;
			}
			// 换页
			if (BaseInput.isPointerAction(1,
					activity_upPage[0], activity_upPage[1],
					activity_upPage[2], activity_upPage[3])) {
				ActivityIdx = 1;
				UtilAPI.initButtonSelect(activity_upPage[0], activity_upPage[1], activity_upPage[2],
						activity_upPage[3]);
				return -1;
			}else if(BaseInput.isSingleKeyPressed(131072)){
				ActivityIdx = 1;
				UtilAPI.initButtonSelect();
				return -1;
			}
			if (BaseInput.isPointerAction(1,
					activity_downPage[0], activity_downPage[1],
					activity_downPage[2], activity_downPage[3])) {
				ActivityIdx = 3;
				UtilAPI.initButtonSelect(activity_downPage[0], activity_downPage[1], activity_downPage[2],
						activity_downPage[3]);
				BaseInput.clearState();
				return -1;
			}
			if (BaseInput.isPointerAction(1,
					activity_curPage[0], activity_curPage[1],
					activity_curPage[2], activity_curPage[3])) {
				ActivityIdx = 2;
				UtilAPI.initButtonSelect(activity_curPage[0], activity_curPage[1], activity_curPage[2],
						activity_curPage[3]);
				BaseInput.clearState();
				return -1;
			}
			// 按键
			if (ActivityIdx != 0) {
				// With focus on the buttons, key code 1 moves left, key code 2 moves right and
				// 65536 activates.
				if (BaseInput.isSingleKeyPressed(1)) {
					if (ActivityIdx <= 4)
						ActivityIdx--;
				
					BaseInput.clearState();
				} else if (BaseInput.isSingleKeyPressed(2)) {
					if (ActivityIdx >= 1)
						ActivityIdx++;
				
					BaseInput.clearState();
				} else if (BaseInput.isSingleKeyPressed(65536)) {
					selected = true;
					BaseInput.clearState();
				}
			}
		

			// ActivitySelect is taken before the list runs, so it names the row focused at the
			// start of the frame.
			ActivitySelect = ItemList
					.getSelectIdx(ActivityList);
			int idx = ItemList.runItemList(ActivityList, 3);
			if (ItemList.getItemNum(ActivityList) != 0) {
				if (idx == ItemList.getItemNum(ActivityList)) {
					// found last
					if (ItemList.getItemNum(ActivityList) - 1 == ItemList
							.getItemNum(ActivityList) - 1)
						ActivityIdx = 1;
				
				} else if (idx <= -100) {
					ActivityIdx = 0;
				} else if (idx >= 10000) {
					// 选择了
					ActivityIdx = 0;
					selected = true;
					BaseInput.clearState();
				}
			}
		}
		// A typed page number is applied when it is numeric, within 1 to annoice_pagemax,
		// different from the current page, and no request is pending.
		String str = BaseInput.getText("compage");
		if (!str.equals("") && BaseUtil.isDigital(str)
				&& annoice_curpage!=0
				&& !str.equals(""+annoice_curpage) && !ActivityIsReq) {
			int newPage = BaseUtil.intValue(str);
			if (newPage>=1 &&newPage<=annoice_pagemax) {
				annoice_curpage = newPage;
				destroyActivity();		
				initActivityList();
				ActivityIsReq=true;
				BaseInput.clearText("compage");
			}
		}
		if (ActivityIsReq) {
			UtilAPI.showHourGlass();
		}
		// On activation the focus value is returned: 0 open notice, 1 previous, 2 page input, 3
		// next, 4 return.
		if (selected || res == 2) {
			if (ActivityIdx == 0) {
				return 0;
			} else if (ActivityIdx == 1) {// 上一页
				return 1;
			} else if (ActivityIdx == 2) {// 当前页
				return 2;
			} else if (ActivityIdx == 3) {// 下一页
				return 3;
			} else if (ActivityIdx == 4) {// 返回
				return 4;
			}
		} 
		return -1;
	}
	


    //角色选择
    static byte charators_mainidx;
    public static int annoice_pagemax;//页数值
    public static int annoice_curpage;//当前页
    
    /**
     * 绘制活动列表
     */
    
    static void drawActivityList() {
        
        // No titles means the page is still being requested, so an empty list shows the requesting
        // text instead of the empty text.
        boolean isNet=annoice_title==null;
        //绘制背景 "活动列表"
        UIHandler.drawComSecondUI((short) 8290);
        
        int x=Activity_pos[0],y=Activity_pos[1],w=Activity_pos[2],h=Activity_pos[3];
         if(ItemList.getItemNum(ActivityList)<=0){
             UtilAPI.drawBox(5, x, y, w, h);
             UtilAPI.drawStokeText(isNet?
                     SentenceExtraction.getSentenceByTitle(219,"di_请求中",null)
                     :SentenceExtraction.getSentenceByTitle(5, "di_列表为空",null)
             ,x+5, y+10, 8321219, 0,0);
           
         }else{
             //绘制列表底部按钮条
             int a=BaseUtil.getScreenW()-UtilAPI. ComSecondUI_X*2-20;
             UtilAPI.drawButton(x, UtilAPI.ComSecondUI_Y+UtilAPI. ComSecondUI_H-2-BH-BH/2, 10, a, "",false);
             ItemList.drawScroll(ActivityList,x+w ,y,h);
             // Row height as in the other lists: total height per item minus 3.
             int ih =  ItemList.getPosInfo(ActivityList)[5] / ItemList.getItemNum(ActivityList);
            ih = ih - 3;
            int scroll = ItemList.getPosInfo(ActivityList)[4];
            int oldClip[] = BasePaint.getClip();
            BasePaint.setClip(x, y - 3, w, h);
            for (int i = 0; i < ItemList.getItemNum(ActivityList); i++) {
                //存放公告时间
                String timeS= "("+SentenceExtraction.getSentenceByTitle(121, "di_开始时间",null)+annoice_start[i]
                        +"    "+SentenceExtraction.getSentenceByTitle(1405, "di_结束时间",null)+annoice_end[i]+")";
                int iy = ItemList.getItemPos(ActivityList, i);
                if ((iy + ih - scroll <= 0) ||(iy - scroll > h)) {
                    continue;
                }

                boolean isSelect = (ItemList.getSelectIdx(ActivityList) == i)&&ActivityIdx==0;;
                UtilAPI.drawBox(5, x, y + iy - scroll, w, ih);

                //绘制公告标题
                UtilAPI.drawString((i+1)+"、"+annoice_title[i], x+5,( y + y+ih-2*FontH)/2  + iy - scroll,0,3381657);

                //绘制时间
                RollField.draw("ActivityTime"+i,timeS,x + 5, ( y+ y+ ih-2*FontH)/2 + iy - scroll+FontH, w- 10,isSelect&&(w- 10)<BasePaint.getStringWidth(timeS),3328089);

                if (isSelect) {
                    UtilAPI.drawBox(3, x - 2, y + iy - 3 - scroll, w + 4, ih + 6);
                }
            }
            BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);

        }
        UtilAPI.drawButton(
                activity_return[0],activity_return[1],8, activity_return[2],2547,ActivityIdx==4);
        
        //翻页按钮
        
        UtilAPI.drawButton(
                activity_upPage[0],activity_upPage[1],8, activity_upPage[2],2612,ActivityIdx==1);
        UtilAPI.drawButton(
                activity_downPage[0],activity_downPage[1],8, activity_downPage[2],2617,ActivityIdx==3);
        UtilAPI.drawButton(
                activity_curPage[0],activity_curPage[1],8, activity_curPage[2],annoice_curpage+"/"+annoice_pagemax,ActivityIdx==2);

      
    }
    static void destroyActivity(){
        // Clearing the titles makes the next initActivityList request the page instead of reusing
        // data.
        annoice_title=null;
        ActivityLength=0;
    }
    static void initActivityDetail(String info){
        // Builds the notice detail: a return button and a text panel below the title row. The
        // panel height is the text wrapped at BOX_W-30.
        int y =UtilAPI. ComSecondUI_Y+UtilAPI. ComSecondUI_H-5-BH;
        BOX_W=(short)(UtilAPI.ComSecondUI_W-15);
        BOX_H=UtilAPI. ComSecondUI_CONTENT_H-15-BH;
        
        String name = "sysDetail";
        String strs[] = new String[]{"sysDetail_return"};

        CommandList.destroy(name, true);
        Command.newCmd(strs[0], 8, 2547, 2547, "返回", BW);
        if (0 == CommandList.newCmdGroup(name)) {
            CommandList.addGroupCmd(name, strs[0], UtilAPI.ComSecondUI_X+UtilAPI.ComSecondUI_W-5-BW, y);
        }
        CommandList.setSelectIdx(name, 1);
        
        InfoPanel.destroy(info_ActivityDeta);
        //内容区位于标题行下方
        short aRect[] = new short[]{(short)(UtilAPI.ComSecondUI_X+5), (short)(UtilAPI.ComSecondUI_CONTENT_Y+10+(FONT_H + 6)), BOX_W, (short)((BOX_H-(FONT_H + 11)-10))};
        InfoPanel.newInfoPanel(info_ActivityDeta, aRect);
        if (info != null) {
            int mh = UtilAPI.getStringInRectHeight(info, BOX_W - 30);
            ActivityStr= info;
            InfoPanel.setSize(info_ActivityDeta, BOX_W - 10, mh);
        }
        ActivityDeta_Idx=0;
        
    }
    static int runActivityDetail(){
        // Focus moves to the button when the panel reports 2 or its content fits, and key code 1
        // on the button gives it back. The method returns 1 when return is pressed, after
        // destroying the group, and -1 otherwise.
        if (InfoPanel.run(info_ActivityDeta, ActivityDeta_Idx==0?3:2) == 2) {
            ActivityDeta_Idx = 1;
        }
        if (InfoPanel.getPosInfo(info_ActivityDeta)[3] > InfoPanel.getPosInfo(info_ActivityDeta)[7]&&ActivityDeta_Idx==0) {
            ActivityDeta_Idx = 1;
        }
        String name = "sysDetail";
        if (BaseInput.isSingleKeyPressed(262144)) {
            UtilAPI.initButtonSelect();
            CommandList.setSelectIdx(name, CommandList.getCmdNum(name)-1);
            BaseInput.clearState();
        }
        if (0 == CommandList.getSelectIdx(name) && ActivityDeta_Idx==1) {
            if (BaseInput.isSingleKeyPressed(1)) {
                ActivityDeta_Idx = 0;
                BaseInput.clearState();
            }
        }
        String res = CommandList.run(name,ActivityDeta_Idx==1? 3 : 2);
        if (res.endsWith("2")) {
            byte selectIdx = CommandList.getSelectIdx(name);

            CommandList.destroy(name, true);
            if (selectIdx == 0) {
                return 1;
            } 
        }
        return -1;
    }
    static void drawActivityDetail(){
        //绘制背景
        UIHandler.drawComSecondUI((short) 3259);

        int x=UtilAPI.ComSecondUI_X+5,y=UtilAPI.ComSecondUI_CONTENT_Y+5;
            //绘制“标题”一栏
            
            UtilAPI.drawBox(5, x, y, BOX_W,FONT_H + 6);
            UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1661,"di_标题",null)+ "：" + annoice_title[ActivitySelect], x+5, y+3, 0, UIHandler.SysFontColor[0]);
            //绘制“内容”一栏
            y = y + (FONT_H + 11);
            UtilAPI.drawBox(5, x, y, BOX_W, BOX_H-(FONT_H + 11));
            InfoPanel.drawScroll(info_ActivityDeta, x + BOX_W - 7,y + 5, BOX_H-(FONT_H + 11) - 10);
            // Falls back to the load-failure text when no content is stored.
            String str= SentenceExtraction.getSentenceByTitle(1406, "di_内容取失败",null);
            short scroll = (InfoPanel.getPosInfo(info_ActivityDeta))[5];
            if (ActivityStr!=null) {
                str=ActivityStr;          
            }
            BasePaint.drawStringRect(str, x + 5, y + 5 - scroll, x + 5, y + 5,BOX_W - 10, BOX_H - (FONT_H + 11) - 10);
            y=y+BOX_H+5;

            CommandList.draw("sysDetail", ActivityDeta_Idx==1,true);
        
    }
    
    /**
     * 角色选择界面
     */
    public static void initCharators() {
    	// Builds the character list with one 55 px row per entry of preC_ids; with no list loaded,
    	// it stays empty.
    	charators_mainidx = 0;
    	
    	String name = "charators";
        Command.destroy(name);
        Command.newCmd("charators_return", 8, 2547, 2547, "", BW);
        
        if (0 == CommandList.newCmdGroup(name)) {
            CommandList.addGroupCmd(name, "charators_return", UtilAPI.ComSecondUI_X+UtilAPI.ComSecondUI_W-5-BW, UtilAPI.ComSecondUI_Y+UtilAPI.ComSecondUI_H-5-BH);
        }
        
        ItemList.destroy(name);
        short h[] = new short[]{(short)(UtilAPI.ComSecondUI_X+5), (short)(UtilAPI.ComSecondUI_CONTENT_Y+5), (short)(UtilAPI.ComSecondUI_W-15), (short)(UtilAPI.ComSecondUI_CONTENT_H-15-buttonH3)};
        if (0 == ItemList.newItemList(name, h) &&preC_ids!=null) {
            for (int i = 0; i < preC_ids.length; i++) {
                ItemList.addItem(name, 55);
            }
        }
        UIHandler.initBakBufImage(true);
       
    }

    public static long runCharators() {
    	// Returns -1 while nothing is chosen, 0 for the return button, and the selected
    	// character's id for a row.
    	String name = "charators";
        long state = -1;
        boolean runFlag = false;
        int res = UtilAPI.runButtonSelect();
        if (res == 0) {
        	if (charators_mainidx == 1&& CommandList.getSelectIdx(name) ==0) {
        		if (BaseInput.isSingleKeyPressed(1)) {
        			charators_mainidx = 0;
                    BaseInput.clearState();
                    return state;
                }
        		 if (BaseInput.isSteadyKeyPressed(1)) {
                     charators_mainidx = 0;
                     BaseInput.clearState();
                     return state;
                 }
            }
        	// Key code 262144 puts focus on the return button.
        	if (BaseInput.isSingleKeyPressed(262144)) {
                charators_mainidx = 1;
                CommandList.setSelectIdx(name, 0);
                UtilAPI.initButtonSelect();
                BaseInput.clearState();
                return state;
            }
        	String charSelect = CommandList.run(name, charators_mainidx==1?3:2);
        	if (charSelect.endsWith("2")) {
                runFlag = true;
                BaseInput.clearState();
            }
        	else if (charSelect.endsWith("1")){
        		charators_mainidx=1;
        		return state;
        	}
        	// List events as in the other lists; an activated row returns its id from preC_ids.
        	int posIdx = ItemList.runItemList(name, charators_mainidx==0?3:2);
        	if (ItemList.getItemNum(name) > 0||charators_mainidx !=0) {
	        	if ((posIdx == ItemList.getItemNum(name))&&charators_mainidx == 0) {
	        		charators_mainidx = 1;
	                BaseInput.clearState();
	            } 
	        	else if (posIdx <= -100) {
	        		charators_mainidx = 0;
	            } 
	        	else if (posIdx >= 10000) {
	        		runFlag = true;
	        		charators_mainidx = 0;
	            }
        	}
        }
        if (res ==2 || runFlag){
            if (charators_mainidx == 0) {
            	int idx = ItemList.getSelectIdx(name);
            	long id=preC_ids[idx];
				state=id;
            } 
			else if (charators_mainidx == 1) {
                state = 0;
            }
        }
        return state;
    }

    public static void drawCharators() {

        BaseRes.drawPng(1622, (SW-BaseRes.getResWidth(1622, 0))/2, (SH-BaseRes.getResHeight(1622, 0))/2, 0);
         
    	UtilAPI.drawBox(1, boxX, boxY, boxW, boxH);
        UtilAPI.drawButton(UtilAPI.ComSecondUI_X, UtilAPI.ComSecondUI_Y, 9, UtilAPI.ComSecondUI_W, 3299, false);
        UtilAPI.drawBox(4, UtilAPI.ComSecondUI_X, UtilAPI.ComSecondUI_Y+UtilAPI.getButtonHeight(9), UtilAPI.ComSecondUI_W, UtilAPI.ComSecondUI_H-UtilAPI.getButtonHeight(9));
        
        CommandList.draw("charators", charators_mainidx==1,true);
        
        String name = "charators";
         int x = ItemList.getPosInfo(name)[0], y = ItemList.getPosInfo(name)[1], w = ItemList.getPosInfo(name)[2], h = ItemList.getPosInfo(name)[3];
        
        if (ItemList.getItemNum(name) <= 0) {
            UtilAPI.drawBox(5, x, y, w, h);
            UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5, "di_列表为空",null)
            ,x + 5, y + 10, 8321219, 0,0);
            
        } else {

            ItemList.drawScroll(name, x + w, y, h);
            int ih = ItemList.getPosInfo(name)[5] / ItemList.getItemNum(name);
            ih = ih - 3;
            int scroll = ItemList.getPosInfo(name)[4];
            int oldClip[] = BasePaint.getClip();
            BasePaint.setClip(x, y - 3, w, h);
            for (int i = 0; i < ItemList.getItemNum(name); i++) {
                int iy = ItemList.getItemPos(name, i);
                if ((iy + ih - scroll <= 0) ||(iy - scroll > h)) {
                    continue;
                }
                boolean isSelect = (ItemList.getSelectIdx(name) == i)&&charators_mainidx == 0;
                UtilAPI.drawBox(5, x, y + iy - scroll, w, ih);
                int by = y - scroll + iy;

                short bodypng= UtilAPI.getAsynchronousIcon(preC_head[i], 0);
                 // headH here holds the icon's width, used as the text offset.
                 int headH =BaseRes.getResWidth(bodypng, 0);
                BaseRes.drawPng(bodypng, x+5, by+(ih-BaseRes.getResHeight(bodypng, 0))/2,0);
                //绘画名字、等级和势力
                
                if (preC_countryNm[i]!=null) {
                	 // Entries with a country show name and level, then country and flag on a
                	 // second line.
                	 UtilAPI.drawStokeText(preC_Name[ i] + "(" + preC_level[i]+SentenceExtraction.getSentenceByTitle(1586, "di_级",null) + ")", x + headH+15, by,8321219, 0,0);
                     UtilAPI.drawStokeText(preC_countryNm[i] + "(" + preC_flag[i] + ")", x + headH+15, by+ih / 2,3381657, 0,0);
				}else {
					UtilAPI.drawStokeText(preC_Name[ i] + "(" + preC_level[i]+SentenceExtraction.getSentenceByTitle(1586, "di_级",null) + ")", x + headH+15, by+ (ih - FONT_H) / 2,8321219, 0,0);
				}
                if (isSelect) {
                    UtilAPI.drawBox(3, x - 2, y + iy - 3 - scroll, w + 4, ih + 6);
                }
            }

            BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
            
            UtilAPI.drawButton(x, y+h, 10, w, "", false);
        } 
    }
    
    //设置选项
    public static void initOption() {
        // Six option buttons, half the box wide, in a column: gap = (boxH - 6*h - 60)/7, e.g.
        // (320-180-60)/7 = 11.
        status = 38;
        String name = "gameoption";
        String strs[] = new String[]{"gp_set", "gp_manage", "gp_help", "gp_net", "gp_about", "gp_return"};
        short ids[] = new short[]{3086, 3087, 3081, 3083, 3084, 3082};
        String labels[] = new String[]{"游戏设置", "游戏管理", "游戏帮助", "访问官网", "关于游戏", "返回封面"};
       
        CommandList.destroy(name, true);
        if (0 == CommandList.newCmdGroup(name)) {
            int x = boxX+boxW/4, y = 0;
            int ih = UtilAPI.getButtonHeight(2);
            int gap = (boxH - strs.length * ih - 60) / (strs.length + 1);
            y = boxY + 30 + gap;
            for (int i = 0; i < strs.length; i++) {
                Command.newCmd(strs[i], 2, ids[i], ids[i], labels[i], boxW/2);
                CommandList.addGroupCmd(name, strs[i], x, y + i * (ih + gap));
            }
        }
        option_isexit = false;
    }

    public static void runOption() {
        // While the exit confirmation is open, 0 goes to the logo page and 1 closes it.
        if (option_isexit) {
            int res = UtilAPI.runComTip();
            if (res == 0) {
                PageMain.setStatus(PageMain.STATUS_LOGO);
            	Logo.init(1);
            } 
            else if (res == 1) {
                option_isexit = false;
            } 
            return;
        }
    	String name = "gameoption";
    	String selectStr = CommandList.run(name,3);
    	if (selectStr.endsWith("2")) {
    		int selectIdx=CommandList.getSelectIdx(name);
    		 // Buttons are matched by a substring of the command name. Settings, account
    		 // management and help come back here through tempstatus 38; the site link is blocked
    		 // for some channels and otherwise confirmed in status 48.
    		 if (selectStr.indexOf("gp_set") >= 0) {
    			 setTempStatus(38);
    			 initGameSet();   
             }
    		 else if (selectStr.indexOf("gp_manage") >= 0) {
    			 setTempStatus(38);
    			 initAccountManager();   
             } 
             else if (selectStr.indexOf("gp_help") >= 0) {
            	 setTempStatus(38);
                 status = 20;
                 CountryManager.initIllu(helpinfo);
             } 
        	else if (selectStr.indexOf("gp_net") >= 0) {
            	if(GameDef.getChannel().startsWith("000036")||GameDef.getChannel().equals("0000400000")||
            			GameDef.getChannel().startsWith("000041")){
            		UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(68, "di_提示未开放",null));
            	}else if(Properties.getChannelId().equals("tiantian")||Properties.getChannelId().startsWith("zhihuiyun")||
            			Properties.getChannelId().startsWith("aigame")||Properties.getChannelSecondId().equals("GBL")){
            		UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(68, "di_提示未开放",null));
            	}
            	else if((Properties.getChannelId().startsWith("g139"))&&Properties.getChannelNum().startsWith("010003")){
            		UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(68, "di_提示未开放",null));
            	}
            	else{
                    UtilAPI.initComBigTip("是否访问官网？", 0);
                    status = 48;
                    setTempStatus(38);
            	}
            }
            else if (selectStr.indexOf("gp_BBS") >= 0) {
            }
            else if (selectStr.indexOf("gp_about") >= 0) {
            	String str = "";
                UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1407, "di_gamebox",null));
            }
            else if (selectStr.indexOf("gp_quit") >= 0) {
                option_isexit = true;
                UtilAPI.initComBigTip( SentenceExtraction.getSentenceByTitle(2166, "di_是退出游戏",null)+"?", 0);
            }
            else if (selectStr.indexOf("gp_return") >= 0) {
            	// Return goes back to the main menu page.
            	MainMenu.init();
                PageMain.setStatus(PageMain.STATUS_MAINMENU);
            }
    	}
    }

    public static void drawOption() {
        drawLoginGeneralBak(1628);
        CommandList.draw("gameoption", true,true);
        
        if (option_isexit) {
            UtilAPI.drawComTip();
        }
    }


	static int updateType;// 0：联网资源版本信息更新 1：联网资源下载更新
	static int updateStatus;// 0：状态正常，准备去连接网络 1:提示是否更新资源 2：准备连接联网资源版本 3：连接联网资源版本失败，提示是否继续进游戏
	static long updateStartTime;// 开始时间

	/**
	 * Reset by drawResourceUpdate on the frame after each update tip is set up.
	 */
	static boolean isDrawButtom;// 绘联网提示上的底框

	static void initResourceUpdate(int updateType, String updatePath) {
		// Type 0 first asks for the list of files to update and waits for it (updateStatus 0);
		// type 1 goes straight to downloading (updateStatus 2). Both reset the file tables and
		// show a connecting tip without alpha.
		Login.updateType = updateType;
		Login.updatePath = updatePath;
		needUpdateFiles = null;
		fileDatas = null;
		// Scripts must be reloaded after login unless resources were loaded in advance.
		if (PageMain.isResAdvanceLoad)
			isReloadScript = false;
		else
			isReloadScript = true;
		if (Login.updateType == 0) {
			updateStatus = 0;
			GameManager.reqResourceUpdateList(updatePath);
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(
					1190, "di_联网资源版本", null));
			UtilAPI.SetDrawAlph(false);
			UtilAPI.setIsTip(false);
			isDrawButtom = true;
			updateStartTime = PageMain.getCurTime();
		} else if (Login.updateType == 1) {
			updateStatus = 2;
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(
					1456, "di_联网资源下载", null));
			UtilAPI.SetDrawAlph(false);
			UtilAPI.setIsTip(false);
			isDrawButtom = true;
		}
	}

	// 返回值始终为－1
	static int runResourceUpdate() {
		// updateStatus 0 waits for the file list, 1 asks the player, 2 downloads, and 3 reports
		// failure and asks whether to continue.
		if (updateType == 0) {
			if (updateStatus == 0) {
				if (needUpdateFiles == null) {
					needUpdateFiles = GameManager.getNeedUpdateFiles();
					if (needUpdateFiles != null) {
						for (int fileIdx = 0; fileIdx < needUpdateFiles.length; fileIdx++) {
							// Keeps only the file name after the last slash: "script/a/item.sc"
							// becomes "item.sc".
							int nameStart = 0, slashIdx = 0;
							while (slashIdx >= 0) {
								slashIdx = needUpdateFiles[fileIdx].indexOf(
										"/", nameStart);
								if (slashIdx >= 0) {
									nameStart = slashIdx + 1;
								}
							}
							needUpdateFiles[fileIdx] = needUpdateFiles[fileIdx]
									.substring(nameStart,
											needUpdateFiles[fileIdx].length());
						}
						// One download slot per file. An empty list skips the prompt and goes
						// straight to status 2, where the download step finishes at once.
						fileDatas = new byte[needUpdateFiles.length][];
						if (needUpdateFiles.length > 0) {
							UtilAPI.initComBigTip(
									SentenceExtraction.getSentenceByTitle(1482,
											"di_提示游戏容更", null), 0);
							UtilAPI.setIsTip(false);
							UtilAPI.setTipIsAlph(true);
							isDrawButtom = true;
							updateStatus++;
						} else {
							updateStatus = 2;
						}
					} else {
						// No list after 60 s: a failure prompt with its second command
						// preselected, and status 3.
						if (PageMain.getCurTime() - updateStartTime >= 60 * 1000) {
							UtilAPI.initComBigTip(
									SentenceExtraction.getSentenceByTitle(1483,
											"di_提示资新失败", null), 0);
							CommandList.setSelectIdx(UtilAPI.tipCmdListName, 1);
							UtilAPI.setIsTip(false);
							updateStatus = 3;
						}
					}
				}
			} else if (updateStatus == 1) {
				// Prompt answer 0 starts downloading with a fresh timer; 1 returns to the server
				// list without updating.
				int runComTip = UtilAPI.runComTip();
				if (runComTip == 0) {
					updateStatus = 2;
					UtilAPI.initComConnectTip("");
					UtilAPI.SetDrawAlph(false);
					UtilAPI.setIsTip(false);
					isDrawButtom = true;
					updateStartTime = PageMain.getCurTime();
				} else if (runComTip == 1) {
					status = 28;
				}
			} else if (updateStatus == 2) {
				if (needUpdateFiles != null) {
					boolean allReady = true;
					int readyCount = 0;
					// Each frame fetches every missing file. Any newly arrived file restarts the
					// 60 s timer, so the timeout measures time without progress.
					for (int fileIdx = 0; fileIdx < needUpdateFiles.length; fileIdx++) {
						if (fileDatas[fileIdx] == null) {
							fileDatas[fileIdx] = BaseRes.getData(GameDef
									.getResourceHttpUrl(), updatePath,
									needUpdateFiles[fileIdx], false);
							if (fileDatas[fileIdx] != null) {
								updateStartTime = PageMain.getCurTime();
							}
						}
						if (fileDatas[fileIdx] == null) {
							allReady = false;
						} else {
							readyCount++;
						}
					}
					// Progress shows ready/total, e.g. [3/5].
					UtilAPI
							.setTipString(SentenceExtraction
									.getSentenceByTitle(1457, "di_联网游戏更新",
											null)
									+ "..."
									+ "["
									+ readyCount
									+ "/"
									+ fileDatas.length + "]");
					UtilAPI.setTipShowTime(30 * 1000);
					if (allReady) {
						if (needUpdateFiles.length > 0) {
							// Before new files are saved, the bundled scripts are stored when the
							// resource version is newer than the stored script version.
							if (GameDef.getResVersion() > GameManager
									.getCurRmsScriptVersion()) {
								GameManager.saveLocalScriptToRms();
							}
							long curTime = PageMain.getCurTime();
							// The script version is built from the current time as field1*10000 +
							// field2*100 + field5; fields 5, 12 and 30 give 51230.
							GameManager
									.saveScriptVersion(BaseUtil.getField(
											curTime, 1) * 10000
											+ BaseUtil.getField(curTime,
													2) * 100
											+ BaseUtil.getField(curTime,
													5));
							isReloadScript = true;
						}
						// Files are saved, then login() starts account login from the server list.
						for (int fileIdx = 0; fileIdx < needUpdateFiles.length; fileIdx++) {
							GameManager.saveScript(needUpdateFiles[fileIdx],
									fileDatas[fileIdx]);
						}
						status = 28;
						login();
						needUpdateFiles = null;
						fileDatas = null;
					} else {
						if (PageMain.getCurTime() - updateStartTime >= 60 * 1000) {
							UtilAPI.initComBigTip(
									SentenceExtraction.getSentenceByTitle(1483,
											"di_提示资新失败", null), 0);
							CommandList.setSelectIdx(UtilAPI.tipCmdListName, 1);
							UtilAPI.setIsTip(false);
							updateStatus = 3;
						}
					}
				}
			} else if (updateStatus == 3) {
				// Failure prompt: 0 logs in without the update, 1 returns to the server list.
				int runComTip = UtilAPI.runComTip();
				if (runComTip == 0) {
					status = 28;
					login();
					needUpdateFiles = null;
					fileDatas = null;
				} else if (runComTip == 1) {
					status = 28;
				}
			}
		} else {
			// Type 1 fills every slot with a one-byte placeholder once BaseRes.isResExist(0)
			// reports true, and logs in when all are filled.
			if (needUpdateFiles != null) {
				boolean allReady = true;
				byte data[] = new byte[1];
				data[0] = 0;
				for (int fileIdx = 0; fileIdx < needUpdateFiles.length; fileIdx++) {
					if (fileDatas[fileIdx] == null
							&& BaseRes.isResExist(0)) {
						fileDatas[fileIdx] = data;
					}
					if (fileDatas[fileIdx] == null) {
						allReady = false;
					}
				}
				if (allReady) {
					if (allReady) {
						login();
					}
				}
			}
		}
		// Always returns -1; progress is reported through status changes.
		return -1;
	}

	static void drawResourceUpdate() {
		if (isDrawButtom) {
			isDrawButtom = false;
		}
		UtilAPI.drawComTip();
	}

	/** 初始化提示框 */
	public static void initTip(int tipType) {
		Login.tipType = tipType;
		// Tip box is resource 8126's width plus 30, by 130 px, centred.
		int tipWidth = BaseRes.getResWidth(8126, 0) + 30;

		int tipHeight = 130;
		short tipX = (short) ((BaseUtil.getScreenW() - tipWidth) / 2);
		int tipY = (short) (UIHandler.SCREEN_H - tipHeight) / 2;
		String[] btnNames = null;
		// Each button command is named by its resource id as text, e.g. "1729".
		if (tipButtons[tipType] != null && tipButtons[tipType].length > 0) {
			int btnWidth = BaseRes.getResWidth(tipButtons[tipType][0], 0) + 40;
			btnNames = new String[tipButtons[tipType].length];
			for (int btnIdx = 0; btnIdx < tipButtons[tipType].length; btnIdx++) {
				btnNames[btnIdx] = tipButtons[tipType][btnIdx] + "";
				Command.newCmd(btnNames[btnIdx], 1,
						tipButtons[tipType][btnIdx],
						tipSelectButtons[tipType][btnIdx], null, btnWidth);
			}
		}
		// Waiting tips (tipTypes 1) time out after 40000 ms; the others wait for a button.
		UtilAPI.initNormalTip(tipX, tipY, tipWidth, tipHeight, btnNames,
				tipTypes[Login.tipType] == 1 ? 40 * 1000 : 0,
				tipTypes[Login.tipType], 0);
	}

	/** 取消提示框 */
	public static void tipCancle() {
		tipType = -1;
	}

	/** 运行提示框 */
	static void runTip() {
		// Negative results are button presses offset by -100, so -100 is the first button; 200 is
		// a timeout; other values mean the tip is still open.
		int runNormalTip = UtilAPI.runNormalTip();
		if (runNormalTip < 0) {
			runNormalTip += 100;
			// Waiting tips ignore presses; they end when their reply arrives or they time out.
			if (tipType == 0 || tipType == 1 || tipType == 12 || tipType == 14
					|| tipType == 24 || tipType == 28) {
				// 这些提示在此不做处理
			} else if (tipType == 2) {// 注册帐号
				// After registration success, account login starts with the registered
				// credentials.
				initTip(1);
				PacketBuffer.addSendPacket(PacketType.REQ_ACCOUNT_LOGIN,
						PacketType.getAccountLoginData(registInput[0],
								registInput[1]));
				BaseUtil.println("发起登录：name=" + registInput[0]);
			} else if (tipType == 18) {
				tipCancle();
				// After character creation, either the carton plays, freeing images first and
				// mapping the chosen head through ResIdMapping.heads, or the country screen opens.
				if (GameManager.getCartonNeedPlay()) {
					GameManager.isCartonNeedPlay = false;
					BasePaint.clearImage("loginBakImage");
					BasePaint.clearImage(MainMenu.MAINMENUBAKNAME);
					BaseRes.clearAllImg();
					if (!Properties.getMacrosOs().equals("j2me")) {
						BaseRes.clearRes();
					}
					Carton.init(2);
					PageMain.setStatus(PageMain.STATUS_CARTON);
					Carton.setCartonReturn(2);
					short[] heads = ResIdMapping.heads;
					GameManager.closeCartonRms(ROLE_NAME,
							heads[ShiftMenuChoosedIdx]);
				} else {
					initCountry();
				}

			} else if (tipType == 23 && runNormalTip == 0) {
				// Confirming tip 23 sends the chosen country; confirming tip 29 asks for the
				// client download address.
				chooseCountry();
			} else if (tipType == 29 && runNormalTip == 0) {// 连接游戏请求服务器地址
				tipCancle();
				reqClientUpdateAdr();

			} else if (tipType == 39) {
				// After HTTP configuration, the interrupted action resumes according to
				// tempstatus: 0 passport login, 1 guest registration, 2 form registration.
				int tempStatus = getTempStatus();
				tipCancle();
				if (tempStatus == 0) {
					passlogin();
				} else if (tempStatus == 1) {
					reqRegist("vistor4", "123456", "123456", null, 1);
					UtilAPI.initComConnectTip(SentenceExtraction
							.getSentenceByTitle(1368, "di_游客生成", null));
					UtilAPI.setTipShowTime(GameDef.PASSPORT_URLS.length
							* 30000);
				} else if (tempStatus == 2) {
					reqRegist(registInput[0], registInput[1], registInput[2], "",
							0);
					UtilAPI.initComConnectTip(SentenceExtraction
							.getSentenceByTitle(1375, "di_注册中", null)
							+ ("..." + "\n"
									+ SentenceExtraction.getSentenceByTitle(
											1366, "di_账号", null) + ":"
									+ registInput[0] + "\n"
									+ SentenceExtraction.getSentenceByTitle(
											1367, "di_密码", null) + ":" + registInput[1]));
					UtilAPI.setTipShowTime(30000
							* (GameDef.PASSPORT_URLS.length + 1));
				}
			} else {
				tipCancle();
			}
		} else if (runNormalTip == 200) {
			// Timeouts map to failure tips: registering (0) to 6, logging in (1) to 7, creating
			// (14) to 17, passport (28) to 37, anything else to 35.
			if (tipType == 0) {
				initTip(6);
			} else if (tipType == 1) {
				initTip(7);
			} else if (tipType == 14) {
				initTip(17);
			} else if (tipType == 28) {
				initTip(37);
			} else {
				initTip(35);
			}
		} else {
			if (tipType == 38) {// 初始化连接
				// Tip 38 runs HTTP configuration once and replaces itself with tip 39. Because
				// initTip has already set tipType to 39, the text written below is tips[39], the
				// one now shown, chosen by the configuration result.
				int httpConfig = BaseIO.httpConfig(GameDef.getHttpConfigUrl());// 初始化http连接状态
				initTip(39);
				if (httpConfig == -1) {
					tips[tipType] = SentenceExtraction.getSentenceByTitle(1512,
							"di_提示配置失败", null);
				} else if (httpConfig == 0) {
					tips[tipType] = SentenceExtraction.getSentenceByTitle(1513,
							"di_提示配置代理", null);
				} else {
					tips[tipType] = SentenceExtraction.getSentenceByTitle(1514,
							"di_提示配置直连", null);
				}
			}
		}
	}

	/** 绘制提示框 */
	static void drawTip() {
		// Tip 23 appears over the country list without dimming.
		if (tipType != 23) {// 国家列表不能盖黑背景
			BasePaint.fillAlphaRect(UIHandler.SysFontColor[2], 50, 0, 0,
					BaseUtil.getScreenW(), BaseUtil.getScreenH());
		}
		String text = tips[tipType];
		// The registration-success text appends the account and password from the form.
		if (tipType == 2) {// 注册帐号
			text += SentenceExtraction.getSentenceByTitle(1409, "di_您的账号",
					null)
					+ registInput[0]
					+ "，"
					+ SentenceExtraction.getSentenceByTitle(2132, "di_密码为",
							null) + "：" + registInput[1] + "。";
		}
		UtilAPI.drawNormalTip(text, UIHandler.SysFontColor[0],
				14, 0);
	}

	/** 设置下一步状态 */
	static void setNextStatus(int status) {
		// Changes the screen directly, without running any init for the target status.
		Login.status = status;
	}

	/** 设置登录返回状态吗 */
	public static void setTempStatus(int tempstatus) {
		Login.tempstatus = tempstatus;
	}

	/** 获得登录返回状态吗 */
	public static int getTempStatus() {
		return Login.tempstatus;
	}

	static void initLoginPartition() {
		// Builds the server list page: a full-height panel, a recent-server box RecentlyBox_h px
		// high at the top, a tab strip, and the list below it.
		PageMain.setStatus(PageMain.STATUS_LOGIN);
		initBox();
		status = 28;
		String partitionName = "LoginPartition";

		RecentlyBox_h = 28;
		int resHeight = BaseRes.getResHeight(1876, 0);
		int boxH = SCREEN_H;
		// Width is UtilAPI.ComSecondUI_W in both branches.
		int boxW = UtilAPI.ComSecondUI_W;
		if (boxW < 240) {
			boxW = UtilAPI.ComSecondUI_W;
		}

		// 各服务器分类标签的图片
		short[][] tabIcons = { { 3464, 3463 }, { 3450, 3449 }, { 3460, 3459 },
				{ 3470, 3469 }, { 3436, 3435 }, { 3454, 3453 }, { 3422, 3421 },
				{ 3414, 3413 }, { 3442, 3441 }, { 3466, 3465 }, { 3420, 3419 },
				{ 3486, 3485 }, { 3404, 3487 }, { 3482, 3481 }, { 3484, 3483 },
				{ 3448, 3447 }, { 3408, 3407 }, { 3444, 3443 }, { 3412, 3411 },
				{ 3476, 3475 }, { 3446, 3445 }, { 3410, 3409 }, { 3406, 3405 },
				{ 3426, 3425 }, { 3428, 3427 }, { 3452, 3451 }, { 3438, 3437 },
				{ 3474, 3473 }, { 3430, 3429 }, { 3432, 3431 }, { 3480, 3479 },
				{ 3462, 3461 }, { 3424, 3423 }, { 3416, 3415 }, { 3478, 3477 },
				{ 3440, 3439 },
				{ 3458, 3457 }, { 3418, 3417 }, { 3456, 3455 }, };

		String[] tabNames = { "PartitionAccount", "PartitionReturn" };
		short[] tabCmdIds = { -1, 2547 };

		// The panel is centred horizontally and spans the screen height. The tab area starts 35+28
		// px down and leaves 70+28 px for the top and bottom rows.
		LoginboxBakPos = new short[] { (short) ((SCREEN_W - boxW) / 2),
				(short) ((SCREEN_H - boxH) / 2), (short) (boxW),
				(short) (boxH) };
		short[] boxPos = new short[] {
				(short) (LoginboxBakPos[0] + 10),
				(short) (LoginboxBakPos[1] + 35 + RecentlyBox_h),
				(short) (LoginboxBakPos[2] - 20),
				(short) (LoginboxBakPos[3] - 70 - RecentlyBox_h) };

		CommandList.destroy(partitionName, true);
		LablePanel.destory(partitionName);
		Command.newCmd(tabNames[0], 8, tabCmdIds[0],
				tabCmdIds[0], "", BW2);
		Command.newCmd(tabNames[1], 8, tabCmdIds[1],
				tabCmdIds[1], "", BW);
		if (CommandList.newCmdGroup(partitionName) == 0) {
			CommandList.addGroupCmd(partitionName, tabNames[0],
					(short) (UtilAPI.ComSecondUI_X + 10),
					(short) (boxPos[1] + boxPos[3] + 3));
			CommandList.addGroupCmd(partitionName, tabNames[1],
					(short) (UtilAPI.ComSecondUI_X + UtilAPI.ComSecondUI_W
							- BW - 10),
					(short) (boxPos[1] + boxPos[3] + 3));
		}
		LablePanel.newLablePanel(partitionName, boxPos);
		// Adds one tab per category, skipping category 0 when it is empty. reqLoginResult gives
		// category 0 the name that matches the no-tab branch below, so either way tab k shows
		// category k+1, which is why runLoginPartition adds 1 to the tab index.
		for (int typeIdx = 0; typeIdx < targetTypeName.length
				- (targetId[0].length > 0 ? 0 : 1); typeIdx++) {
			String typeName = targetTypeName[typeIdx
					+ (targetId[0].length > 0 ? 0 : 1)];
			// Tab icons are chosen by category name; unknown names get the same icon as entry 15.
			if (typeName.equals(SentenceExtraction.getSentenceByTitle(1410,
					"di_推荐", null))) {
				LablePanel.addTab(partitionName, tabIcons[0], null);
			} else if (typeName.equals(SentenceExtraction.getSentenceByTitle(
					1395, "di_全部", null))) {
				LablePanel.addTab(partitionName, tabIcons[1], null);
			} else if (typeName.equals("双线")) {
				LablePanel.addTab(partitionName, tabIcons[2], null);
			} else if (typeName.equals("移动")) {
				LablePanel.addTab(partitionName, tabIcons[3], null);
			} else if (typeName.equals("联通")) {
				LablePanel.addTab(partitionName, tabIcons[4], null);

			} else if (typeName.equals("三线")) {
				LablePanel.addTab(partitionName, tabIcons[5], null);
			} else if (typeName.equals("多线")) {
				LablePanel.addTab(partitionName, tabIcons[6], null);

			} else if (typeName.equals("北方")) {
				LablePanel.addTab(partitionName, tabIcons[7], null);
			} else if (typeName.equals("南方")) {
				LablePanel.addTab(partitionName, tabIcons[8], null);
			} else if (typeName.equals("网通")) {
				LablePanel.addTab(partitionName, tabIcons[9], null);
			} else if (typeName.equals("电信")) {
				LablePanel.addTab(partitionName, tabIcons[10], null);

			} else if (typeName.equals("最热")) {
				LablePanel.addTab(partitionName, tabIcons[11], null);
			} else if (typeName.equals("最新")) {
				LablePanel.addTab(partitionName, tabIcons[12], null);
			} else if (typeName.equals("最火")) {
				LablePanel.addTab(partitionName, tabIcons[13], null);
			} else if (typeName.equals("最近")) {
				// 最近分类不加标签
			} else if (typeName.equals("其他")) {
				LablePanel.addTab(partitionName, tabIcons[15], null);

			} else if (typeName.equals("IOS")) {
				LablePanel.addTab(partitionName, tabIcons[16], null);
			} else if (typeName.equals("诺基亚")) {
				LablePanel.addTab(partitionName, tabIcons[17], null);
			} else if (typeName.equals("安卓")) {
				LablePanel.addTab(partitionName, tabIcons[18], null);
			} else if (typeName.equals("智能")) {
				LablePanel.addTab(partitionName, tabIcons[19], null);
			} else if (typeName.equals("普通")) {
				LablePanel.addTab(partitionName, tabIcons[20], null);
			} else if (typeName.equals("IPHONE")) {
				LablePanel.addTab(partitionName, tabIcons[21], null);
			} else if (typeName.equals("ANDROID")) {
				LablePanel.addTab(partitionName, tabIcons[22], null);
			} else if (typeName.equals("海外")) {
				LablePanel.addTab(partitionName, tabIcons[23], null);
			} else if (typeName.equals("韩国")) {
				LablePanel.addTab(partitionName, tabIcons[24], null);
			} else if (typeName.equals("日本")) {
				LablePanel.addTab(partitionName, tabIcons[25], null);
			} else if (typeName.equals("美国")) {
				LablePanel.addTab(partitionName, tabIcons[26], null);
			} else if (typeName.equals("越南")) {
				LablePanel.addTab(partitionName, tabIcons[27], null);
			} else if (typeName.equals("合区")) {
				LablePanel.addTab(partitionName, tabIcons[28], null);
			} else if (typeName.equals("混区")) {
				LablePanel.addTab(partitionName, tabIcons[29], null);
			} else if (typeName.equals("综合")) {
				LablePanel.addTab(partitionName, tabIcons[30], null);
			} else if (typeName.equals("挑战")) {
				LablePanel.addTab(partitionName, tabIcons[31], null);
			} else if (typeName.equals("高级")) {
				LablePanel.addTab(partitionName, tabIcons[32], null);
			} else if (typeName.equals("初级")) {
				LablePanel.addTab(partitionName, tabIcons[33], null);
			} else if (typeName.equals("中级")) {
				LablePanel.addTab(partitionName, tabIcons[34], null);
			} else if (typeName.equals("免费")) {
				LablePanel.addTab(partitionName, tabIcons[35], null);
			} else if (typeName.equals("收费")) {
				LablePanel.addTab(partitionName, tabIcons[36], null);
			} else if (typeName.equals("道具")) {
				LablePanel.addTab(partitionName, tabIcons[37], null);
			} else if (typeName.equals("时间")) {
				LablePanel.addTab(partitionName, tabIcons[38], null);
			} else {
				LablePanel.addTab(partitionName, tabIcons[15], null);
			}
		}

		// The server list starts below the tab strip (resource 1876's height plus 5) and fills the
		// rest of the tab area.
		int serBoxY = boxPos[1] + resHeight + 5;
		ser_box = new short[] { (short) (boxPos[0] + 5), (short) (serBoxY),
				(short) (boxPos[2] - 10),
				(short) (boxPos[1] + boxPos[3] - serBoxY - 5) };
		ItemList.newItemList(partitionName, new short[] {
				ser_box[0],
				(short) (ser_box[1] + 3),
				ser_box[2],
				(short) (ser_box[3] - 6) });
		// target_Idx -1 makes the first runLoginPartition see a tab change and build the rows;
		// focus starts on the recent box (2).
		target_Idx = -1;
		PartitionMenu_idx = 2;

	}


	/*公用属性*/
	public static int status;					// 当前登陆状态
	
	
	
	/**
	 * Unread notice count, drawn on the notice button.
	 */
	public static int annoice_unread;		//未读公告
	
	/**服务器提示信息所在盒子高度**/
	static int RecentlyBox_h;
	/**资源路径**/
	static String[] scriptHttpPath;
	/**转服的角色Id**/
	static long shiftSer_cID;
	/**转服的目标key*/
	static String shift_targetKey;
	/**三层分区界面**/
	static int runLoginPartition()
    {
        // Each frame reads the tab before and after LablePanel.run. A changed tab rebuilds the
        // rows; otherwise the focus areas are handled: 0 list, 1 buttons, 2 recent box.
        boolean tmp_tipChoosed = false;
        final String p_name = "LoginPartition";

		int button_succ=UtilAPI.runButtonSelect();
		if(button_succ==0) {
			byte tag=target_Idx;
			target_Idx = (byte) LablePanel.getSelectIdx(p_name);
			LablePanel.run(p_name,3);
			target_Idx= (byte) (LablePanel.getSelectIdx(p_name)+1);
			// Key codes 131072 and 262144 jump to the first and last button. On the buttons, key
			// code 1 at the first one returns to the list, or to the recent box when the list is
			// empty.
			if(tag == target_Idx){
				if(BaseInput.isSingleKeyPressed(131072)){
					PartitionMenu_idx = 1;
					UtilAPI.initButtonSelect();
					CommandList.setSelectIdx(p_name,0);
					BaseInput.clearState();
				}else if(BaseInput.isSingleKeyPressed(262144)){
					PartitionMenu_idx = 1;
					UtilAPI.initButtonSelect();
					CommandList.setSelectIdx(p_name,CommandList.getCmdNum(p_name)-1);
					BaseInput.clearState();
				}else{
					if(PartitionMenu_idx == 1){
						if(((BaseInput.isSteadyKeyPressed(2) ||BaseInput.isSingleKeyPressed(2))) && CommandList.getSelectIdx(p_name) == (CommandList.getCmdNum(p_name) -1)){
							BaseInput.clearState();
						}else if (((BaseInput.isSteadyKeyPressed(1) ||BaseInput.isSingleKeyPressed(1))) && CommandList.getSelectIdx(p_name) == 0) {
							if(ItemList.getItemNum(p_name) <= 0){
								PartitionMenu_idx = 2;
							}else{
								PartitionMenu_idx = 0;
							}
							BaseInput.clearState();
							return -1;
						}
					}
					
					else if(PartitionMenu_idx == 2){//最近列表
						// From the recent box, key code 2 moves to the list (or the buttons when
						// it is empty), and 65536 selects the recent server.
						if(BaseInput.isSteadyKeyPressed(2)){
							if(ItemList.getItemNum(p_name)<=0){
								PartitionMenu_idx=1;
							}else{
								PartitionMenu_idx=0;
							}
							BaseInput.clearState();
							return -1;
						}else if(BaseInput.isSteadyKeyPressed(65536)){
							tmp_tipChoosed=true;
							BaseInput.clearState();
						}
					}
					// A button run result of "2" counts as a finished selection; "1" moves focus
					// to the buttons.
					String cmd =CommandList.run(p_name,PartitionMenu_idx==1?3:2);
					if(cmd.endsWith("2"))button_succ=2;
					else if(cmd.endsWith("1")){
						PartitionMenu_idx = 1;
						return -1;
					}
					int page_h=SCREEN_H;
					int page_w=UtilAPI.ComSecondUI_W;
					if(page_w<240)
						page_w=UtilAPI.ComSecondUI_W;
					if(LoginboxBakPos==null)
						LoginboxBakPos=new short[]{(short)((SCREEN_W - page_w)/2),(short)((SCREEN_H-page_h)/2),(short)page_w,(short)page_h};
					int buttonH=UtilAPI.getButtonHeight(12);
					
					//--最近登陆服务器box处理
					if(BaseInput.isPointerAction(1, LoginboxBakPos[0]+10, LoginboxBakPos[1]+10+buttonH+1, LoginboxBakPos[2]-20, RecentlyBox_h)){
						// Tapping the recent box focuses it.
						PartitionMenu_idx=2;
						UtilAPI.initButtonSelect();
						BaseInput.clearState();
						
					}
					
					
					int sel_item_p_name=ItemList.runItemList(p_name,PartitionMenu_idx==0?3:2);
					
					if(ItemList.getItemNum(p_name)!=0){
						// An activated row has 10000 removed and marks a choice. The item count
						// means moved past the end (to the buttons), -1 moves up to the recent
						// box, and <= -100 moves back into the list.
						if(sel_item_p_name>=10000){
							sel_item_p_name-=10000;
							PartitionMenu_idx=0;
							tmp_tipChoosed=true;
						}else if(sel_item_p_name==ItemList.getItemNum(p_name)){
							int curIdx1=ItemList.getItemNum(p_name)-1;
							PartitionMenu_idx=1;
							BaseInput.clearState();
						}else if(sel_item_p_name==-1){
							PartitionMenu_idx = 2;
							BaseInput.clearState();
						}else if(sel_item_p_name<=-100){
							int curIdx = (-sel_item_p_name)-100;
							PartitionMenu_idx = 0;
						}
					}
				}
			
			}else{
				// A server-sent category not yet loaded triggers one request for all of them:
				// every category from index 3 is marked 100 (loading), and their ids are sent
				// comma-joined, e.g. "7,9".
				if(targetTypeStat[target_Idx]<0){
					String conStr="";
					for(int i=3;i<targetTypeStat.length;i++){
						targetTypeStat[i]=100;
						conStr+=targetTypeID[i]+(i!=targetTypeStat.length-1?",":"");
					}
					reqServerList(conStr);
				}
				initPrititionItem();
			}
		}
		
		// A choice from either the buttons or a server row is handled by choosedPritition.
		if(button_succ==2 || tmp_tipChoosed){
			  int fun_status =-1;

			return choosedPritition();
			
		}
	
		 return -1;
	}
	
	/** 菜单处理 **/
	static int choosedPritition(){
		// Buttons: 0 opens the notice list at page 1; 1 returns to the main menu and drops the
		// server tables.
		if(PartitionMenu_idx == 1){
			byte curIdx1 = CommandList.getSelectIdx("LoginPartition");
			if(curIdx1 == 0){
				status = 50;
				annoice_curpage = 1;
				Login.destroyActivity();
				Login.initActivityList();
			}
			else if(curIdx1 == 1){
				PageMain.setStatus(PageMain.STATUS_MAINMENU);
				MainMenu.init();
				Login.destroyPassportInfo();
			}
		}else if(PartitionMenu_idx == 0 || PartitionMenu_idx == 2){
			String downLoadUrl= "", updateClientHttpUrl="" ,n= "", shiftHttpUrl="",resourceHttpUrl_="";
			String[] resPaths_=null;
			int clientVer=0,httpVer=0;
			int curClientIdx =0;
			// Server choice: the recent box always takes category 0, entry 0; the list takes the
			// focused row of the current tab. Padding rows past the real entries do nothing.
			curClientIdx=ItemList.getSelectIdx("LoginPartition");
			int tagetOnline=0;
			if(PartitionMenu_idx==2){
				curClientIdx=0;
				if(targetName==null||targetName[0]==null||targetName[0].length==0){
					return -1;
				}
				
				n= targetId[0][curClientIdx];
				Login.curTargetKey=targetKey[0][curClientIdx];
				clientVer=miniClientVersion[0][curClientIdx];
				httpVer=lastClientVersion[0][curClientIdx];
				shiftHttpUrl = targetURL[0][curClientIdx];
				resourceHttpUrl_ = resourceURL[0][curClientIdx];
				resPaths_ = resPaths[0][curClientIdx];
				tagetOnline = targetStatus[0][curClientIdx];
				updateClientHttpUrl=clientUpdateURL[0][curClientIdx];
			}else{
				// 补位的空条目没有服务器数据
				if(curClientIdx>=targetId[target_Idx].length){
					return -1;
				}
				n= targetId[target_Idx][curClientIdx];
				
				Login.curTargetKey=targetKey[target_Idx][curClientIdx];
				clientVer=miniClientVersion[target_Idx][curClientIdx];
				httpVer=lastClientVersion[target_Idx][curClientIdx];
				shiftHttpUrl = targetURL[target_Idx][curClientIdx];
				resourceHttpUrl_ = resourceURL[target_Idx][curClientIdx];
				resPaths_ = resPaths[target_Idx][curClientIdx];
				tagetOnline = targetStatus[target_Idx][curClientIdx];
				updateClientHttpUrl=clientUpdateURL[target_Idx][curClientIdx];
			}
			// The chosen server's resource and client update URLs are set before any branch, so
			// later update requests use them.
			GameDef.setResourceHttpUrl(resourceHttpUrl_);
			GameDef.setClientUpdataHttpUrl(updateClientHttpUrl);
			// A minimum client version above this client's opens tip 29 for a client update.
			if(clientVer>GameDef.getVersion()){//小升级
				initTip(29);
				return -1;
			}
			// State 0 here starts the server-transfer character query for this server instead of
			// logging in.
			if(tagetOnline == 0){
				GameDef.setShiftServerHttpUrl(shiftHttpUrl);
				//检测角色服务器列表
				
				UtilAPI.initComConnectTip(
						SentenceExtraction.getSentenceByTitle(1465, "di_联网转服角色", null));
				
				reqShiftServerRole(Login.curTargetKey);
				
				return -1;
			}
			setForLogin(n,clientVer,httpVer,shiftHttpUrl,resourceHttpUrl_,resPaths_,tagetOnline);
		}
		
		return -1;
	}
	
	public static void setForLogin(String n,int clientVer,int httpVer,String shiftHttpUrl,String resourceHttpUrl_,String[] resPaths_,int tagetOnline){
		// Prepares login to the chosen server. It sets URLs and the HTTP version and a dynamic
		// script path from the third resource path, then shows a state tip, prompts for a client
		// update, or starts the resource update.
		GameDef.setResourceHttpUrl(resourceHttpUrl_);
		GameDef.setGameHttpUrl(shiftHttpUrl);
		GameDef.setHttpVersion(httpVer);
		if(resPaths_.length>=3){
			GameManager.updateDynamicsPath=resPaths_[2]+"COMScript/";
		}
		// States 0, 1 and 2 each show their own tip (32, 33, 34) and stop.
		if(tagetOnline == 0){
			initTip(32);
			return;
		}else if(tagetOnline == 1){
			initTip(33);
			return;
		}else if(tagetOnline == 2){
			initTip(34);
			return;
		}else if(httpVer > GameDef.getVersion() && ((PageMain.getCurTime()- GameManager.last_updateTime>=604800000L))){
			GameManager.saveLastUpTime(PageMain.getCurTime());
			 if(Properties.getChannelId().startsWith("tiantian") || Properties.getChannelId().startsWith("GBL")){
			}else{
				status = 53;
			}
			 String comfirmUpdate[]={"update",UtilAPI.tipCommandReturn};
			 short tipPngs[]={3295,2547};
			 String tipString[]={"版本更新","返回"};
			UtilAPI.initTip(SentenceExtraction.getSentenceByTitle(1515, "re_提示更最新版",new String[][]{
				{"当前版本",GameDef.getFullVersion()},{"最新版本",""+httpVer}
			}), comfirmUpdate,tipPngs,tipString,0);
			UtilAPI.setTipIsAlph(true);
	    		scriptHttpPath = resPaths_;
			return;
		}
		 // Registers the first resource path as an HTTP channel with a 5*1024 buffer and sizes the
		 // resource buffer from setting 9. It then checks the second path for updates in status
		 // 40.
		 BaseRes.addHttpResChannel(GameDef.getResourceHttpUrl(),resPaths_[0], 5*1024);
		 BaseRes.setResBufSize(GameManager.MEMORY[GameManager.getGameSet(9)]);
		 initResourceUpdate(0,resPaths_[1]);
		status = 40;
		return;
	}
	

	
	static void drawLoginPartition(){
		// Captures this frame into the background buffer right after initPrititionItem, so screens
		// drawn over it show the server list.
		if(isPartitionImage)UIHandler.captureBakBufImage();
		
		final String p_name = "LoginPartition";
		//底框
		/**logo**/
		int x=(SCREEN_W-BaseRes.getResWidth(1622, 0))/2;
		int y=(SCREEN_H -BaseRes.getResHeight(1622, 0))/2;
		
     	BaseRes.drawPng(1622, x, y ,0);
		
		// Frame box centred, full height.
		x=(SCREEN_W-UtilAPI.ComSecondUI_W)/2;
		y=0;
		UtilAPI.drawBox(1,x,y,UtilAPI.ComSecondUI_W,SCREEN_H);
		LablePanel.draw(p_name);
		/**内容盒子**/
		UtilAPI.drawBox(5,ser_box[0], ser_box[1], ser_box[2], ser_box[3]);
		
		//最近登陆提示盒子
		int page_h=SCREEN_H;
		int page_w=UtilAPI.ComSecondUI_W;
		if(page_w<240)
			page_w=UtilAPI.ComSecondUI_W;
		if(LoginboxBakPos==null){
			LoginboxBakPos=new short[]{(short)((SCREEN_W - page_w)/2),(short)((SCREEN_H-page_h)/2),(short)page_w,(short)page_h};
		}
		int buttonH=UtilAPI.getButtonHeight(12);
		UtilAPI.drawButton(LoginboxBakPos[0]+10,LoginboxBakPos[1]+10, 12, LoginboxBakPos[2]-20, "", false);
		BaseRes.drawPng(1700, LoginboxBakPos[0]+15,LoginboxBakPos[1]+10+(buttonH-BaseRes.getResHeight(1700, 0))/2,0);
		UtilAPI.drawBox(5,LoginboxBakPos[0]+10,LoginboxBakPos[1]+10+buttonH+1,LoginboxBakPos[2]-20,RecentlyBox_h);
		if(PartitionMenu_idx==2)
			UtilAPI.drawBox(3,LoginboxBakPos[0]+10-2,LoginboxBakPos[1]+10+buttonH+1-3,LoginboxBakPos[2]-20+6,RecentlyBox_h+6);
		
		// The recent box shows the first recent server and its state. The name scrolls in a
		// rolling field only when focused and wider than the box, and is plain text while
		// capturing.
		if(targetName!=null&&targetName[0]!=null&&targetName[0].length!=0){
			if(UIHandler.isCapturing){
				UtilAPI.drawString(targetName[0][0], LoginboxBakPos[0]+10+10,LoginboxBakPos[1]+10+buttonH+1+(25-FontH)/2, 0, 0x7ef8c3);
			}else{
				RollField.draw("ServerRecentlyName", targetName[0][0], LoginboxBakPos[0]+10+10,LoginboxBakPos[1]+10+buttonH+1+(25-FontH)/2, LoginboxBakPos[2]-20-10,PartitionMenu_idx==2&&BasePaint.getStringWidth(targetName[0][0])>LoginboxBakPos[2]-20-10, 0x7ef8c3);
			}
			String staStr=states[targetStatus[0][0]];
			UtilAPI.drawStokeText(staStr,LoginboxBakPos[0]+10+10+(LoginboxBakPos[2]-20-10)-5-BasePaint.getStringWidth(staStr), LoginboxBakPos[1]+10+buttonH+1+(25-FontH)/2,STATE_COLOR[targetStatus[0][0]], 0, 0);
		}else{
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(1439, "di_无近信息", null), LoginboxBakPos[0]+10+10, LoginboxBakPos[1]+10+buttonH+1+(28-FontH)/2, 0x7ef8c3, 0, 0);
		}
		
		
		/**内容**/

		if(ItemList.getItemNum(p_name) <= 0){// 无服务器条目
			// With an empty list the message depends on the category state: 0 means no servers,
			// 100 loading, and anything else a failure.
			if(target_Idx ==-1)	target_Idx = 0;
			byte tmpStat=targetTypeStat[target_Idx];
			String tmpStr="";
			if(tmpStat==0){
				tmpStr=SentenceExtraction.getSentenceByTitle(1440, "di_无服信息", null);
			}else if(tmpStat==100){
				tmpStr=SentenceExtraction.getSentenceByTitle(1441, "di_服务器列", null);
			}else{
				tmpStr=SentenceExtraction.getSentenceByTitle(1442, "di_服列失败", null);
			}
			UtilAPI.drawStokeText(tmpStr,ser_box[0]+10,ser_box[1]+5,0x7ef8c3,0,0);
		}else{
			if(target_Idx ==-1)	target_Idx = 0;
			ItemList.drawScroll(p_name, ser_box[0]+ser_box[2]-10,ser_box[1]+7,ser_box[3]-14);
			int[] oldClip=BasePaint.getClip();
			BasePaint.setClip(ser_box[0],ser_box[1],ser_box[2],ser_box[3]-6);
			int imgY = ItemList.getPosInfo(p_name)[4];
			// Row height: total height per item minus 3.
			int itemHeight = ItemList.getPosInfo(p_name)[5] / ItemList.getItemNum(p_name) - 3;
			int infoNameW=ser_box[2]-BasePaint.getStringWidth(states[0])-30;
			int itemW=ser_box[2]-15;
			int drawX=ser_box[0]+3;
			int drawY=ser_box[1]+3;
					
			for(int i = 0 ; i< ItemList.getItemNum(p_name);i++){
				int itemY =  ItemList.getItemPos(p_name, i) - imgY;
				if(itemY + itemHeight <= 0 || itemY > ser_box[1] + ser_box[3]){
					continue;
				}
				boolean isSelIdx=ItemList.getSelectIdx(p_name)==i&&PartitionMenu_idx==0 ;
				// In the recent category, rows past the real entries are padding and show the
				// no-recent text.
				if(target_Idx ==0&&i>=targetName[target_Idx].length){
					UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(1439, "di_无近信息", null), drawX+5, drawY+itemY+(itemHeight-fontHeight)/2, 0x7ef8c3, 0, 0);
				}else{
					if(UIHandler.isCapturing){
						UtilAPI.drawString(targetName[target_Idx][i], drawX+5, drawY+itemY+(itemHeight-fontHeight)/2, 0, 0x7ef8c3);
					}else{
						RollField.draw("targetName"+i, targetName[target_Idx][i], drawX+5, drawY+itemY+(itemHeight-fontHeight)/2, infoNameW,isSelIdx&&BasePaint.getStringWidth(targetName[target_Idx][i])>infoNameW, 0x7ef8c3);
					}
					String staStr=states[targetStatus[target_Idx][i]];
					UtilAPI.drawStokeText(staStr,  drawX+itemW-5-BasePaint.getStringWidth(staStr), drawY+itemY+(itemHeight-fontHeight)/2,STATE_COLOR[targetStatus[target_Idx][i]], 0, 0);
				}
				UtilAPI.drawButton(drawX+5, drawY+itemY+25, 10, itemW-10, "", false);
				if(isSelIdx){
					UtilAPI.drawBox(3,drawX-2,drawY+itemY-3,itemW+6,itemHeight+9);
				}
			}
			BasePaint.setClip(oldClip[0],oldClip[1],oldClip[2],oldClip[3]);
		}
		
		CommandList.draw(p_name,PartitionMenu_idx==1,true);
		int size=5;
		int signw=UtilAPI.getNumW(size);
		int signh=UtilAPI.getNumH(size);
		// The notice button shows an icon and the unread count between two signs, right-aligned in
		// BW2 with each glyph signw wide.
		int signy=(BH-BaseRes.getResHeight(8289, 0))/2;
		int signx=CommandList.getGroupCmdPosX(p_name, "PartitionAccount");
		int signY=CommandList.getGroupCmdPosY(p_name, "PartitionAccount");
		BaseRes.drawPng(8289,	signx	+(BW2 - signw*4-BaseRes.getResWidth(8289, 0))/2,
				signY+signy, 0);
		
		signy=(BH-signh)/2;
		UtilAPI.drawSign(14, size, signx	+BW2 - signw*4, signY+signy);
		UtilAPI.drawNum(size, annoice_unread, -1, signx+BW2 - signw*3, signY+signy, true);
		UtilAPI.drawSign(15, size, signx+BW2 - signw*2, signY+signy);
		
		
		if(isPartitionImage){
			isPartitionImage=false;
			UIHandler.endBakBufImage();
		}
	}
	static void initPrititionItem(){
		// Rebuilds the rows of the current tab and asks for a one-time background capture. The
		// recent category is padded to three rows when it has one or two servers, so one server
		// gives one real row and two padding rows. An empty category puts focus on the recent box.
		isPartitionImage=true;
		UIHandler.initBakBufImage(true);
		
		final String p_name = "LoginPartition";
		final int iconsHeight = 25;
		ItemList.delAllItem(p_name);
		int len=targetId[target_Idx].length;
		if(target_Idx==0&&targetId[target_Idx].length<3&&targetId[target_Idx].length>0){
			len=3;
		}
		if(len==0)
			PartitionMenu_idx=2;
		for(int i = 0 ; i< len;i++){
			ItemList.addItem(p_name, iconsHeight);
		}
		ItemList.setFocus(p_name, 0);
	}
	/***************************************************选人部分******************************************************************/
	
	public static void initShiftServer(){
		//状态设置
		Login.status=58;
		// Starts the transfer at the character step and forgets any earlier choice.
		SHIFTSERVER_STATUS=1;
		
		initCharators();
		Login.shiftSer_cID=-1;
		Login.shift_targetKey=null;
		
	}
	/**成功切换*/
	public static void initSuccssShift(String tip){
		Login.status=58;
		// Shows the success prompt at step 4 without alpha.
		SHIFTSERVER_STATUS=4;
		//提示
		UtilAPI.initComBigTip(tip, 0);
		UtilAPI.setTipIsAlph(false);
		UtilAPI.setIsTip(false);
	}
	
	
	

	// UI参数
	// 说明
	static String server_title;
	// 目标服索引
	static int[] shiftSer_idx;
	// 界面参数
	// 焦点: 0 服务器列表, 1 按钮
	static int ChallengeOneIdx;

	/* 转服 */
	public static int runShiftServer() {
		// Flow: step 1 picks a character and moves to step 0, where a target is chosen and then
		// confirmed in step 3, which sends the request and returns 0. Step 4, after success, logs
		// into the target. The explanation is fetched once and cached in shiftServer_Illu.
		if (SHIFTSERVER_STATUS == 0) {
			int status = runShiftServerChoose();
			if (status == 0) // 返回
				SHIFTSERVER_STATUS = 1;
			else if (status == 1) { // 转服说明
				if (shiftServer_Illu != null && !shiftServer_Illu.equals("")) {
					SHIFTSERVER_STATUS = 2;
					CountryManager.initIllu(shiftServer_Illu);
				} else {
					reqShiftServerIllusion();
					UtilAPI.initComConnectTip(SentenceExtraction
							.getSentenceByTitle(1683, "di_联网请求内容", null));
				}
			}
		} else if (SHIFTSERVER_STATUS == 1) { // 选择角色
			long ser_cid = runCharators();
			if (ser_cid == 0) {
				shiftSer_cID = -1;
				return 0;
			} else if (ser_cid > 0) {
				shiftSer_cID = ser_cid;
				initShiftServerChoose(); // 选择目标服
				SHIFTSERVER_STATUS = 0;
			}
		} else if (SHIFTSERVER_STATUS == 2) { // 转服说明
			if (CountryManager.runIllu() == 0)
				SHIFTSERVER_STATUS = 0;
		} else if (SHIFTSERVER_STATUS == 3) {
			int status = UtilAPI.runComTip();
			if (status == 0) {
				// Before sending, the origin key, target key and character id must all be set;
				// each missing one has its own tip.
				if (shift_originKey == null || shift_originKey.equals("")) {
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(
							1516, "di_提示转服不空", null));
				} else if (shift_targetKey == null
						|| shift_targetKey.equals("")) {
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(
							1517, "di_提示挑战服空", null));
				} else {
					if (shiftSer_cID >= 0) {
						UtilAPI.initComConnectTip(SentenceExtraction
								.getSentenceByTitle(1466, "di_联网转服请求", null));
						reqShiftServer(shift_originKey, shiftSer_cID,
								shift_targetKey);
						return 0;
					} else {
						UtilAPI.initComTip(SentenceExtraction
								.getSentenceByTitle(1518, "di_提示角色空", null));
					}
				}
			} else if (status == 1)
				SHIFTSERVER_STATUS = 0;
		} else if (SHIFTSERVER_STATUS == 4) {
			int status = UtilAPI.runComTip();
			int si = -1;
			if (status == 0) {
				// Finds the target key among all servers (category 2) and logs in there; an
				// unknown key shows a tip and returns 0.
				for (int j = 0; j < targetKey[2].length; j++) {
					if (shift_targetKey.equals(targetKey[2][j])) {
						si = j;
						break;
					}
				}
				if (si >= 0) {
					String tid = targetId[2][si];
					int mclient = miniClientVersion[2][si];
					int lclient = lastClientVersion[2][si];
					String surl = targetURL[2][si];
					String rurl = resourceURL[2][si];
					String[] rpath = resPaths[2][si];
					byte smock = targetStatus[2][si];
					curTargetKey = targetKey[2][si];
					setForLogin(tid, mclient, lclient, surl, rurl, rpath, smock);
					return -1;
				} else {
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(
									1519, "di_提示登败重新", null));
					return 0;
				}
			} else if (status == 1) {
				return 0;
			}
		}
		return -1;
	}

	public static void drawShiftServer() {
		if (SHIFTSERVER_STATUS == 0) {
			drawShiftServerChoose();
		} else if (SHIFTSERVER_STATUS == 1) {
			drawCharators();
		} else if (SHIFTSERVER_STATUS == 2) {
			CountryManager.drawIllu(null, (short) 3540);
		} else if (SHIFTSERVER_STATUS == 3
				|| SHIFTSERVER_STATUS == 4)
			UtilAPI.drawComTip();
	}

	// 转服 选择目标服
	public static void initShiftServerChoose() {
		// Builds the target list: a title panel at least 60 px high plus 10, the list below it,
		// and one 30 px row per reachable target in shiftSer_idx.
		String key = "ChallengeOneCom";
		String[] item = { "challenge_return", "challenge_deranation" };
		CommandList.destroy(key, true);
		Command.newCmd(item[1], 8, 3540, 3540, "转服说明",
				BW * 4 / 3);
		Command.newCmd(item[0], 8, 2547, 2547, "", BW);
		int result = CommandList.newCmdGroup(key);
		if (result == 0) {
			CommandList.addGroupCmd(key, item[1], UtilAPI.ComSecondUI_X
					+ 5,
					UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 5 - BH);
			CommandList.addGroupCmd(key, item[0],
					UtilAPI.ComSecondUI_X + UtilAPI.ComSecondUI_W - 5 - BW,
					UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 5 - BH);
		}
		ItemList.destroy(key);

		int h = UtilAPI.getStringInRectHeight(server_title,
				UtilAPI.ComSecondUI_W - 20);
		if (h < 60) {
			h = 60;
		}
		title_panel = h + 10;
		short[] area = { (short) (UtilAPI.ComSecondUI_X + 5),
				(short) (UtilAPI.ComSecondUI_CONTENT_Y + 15 + title_panel + FontH),
				(short) (UtilAPI.ComSecondUI_W - 15),
				(short) (UtilAPI.ComSecondUI_CONTENT_H - 25 - BH
						- title_panel - FontH) };
		if (ItemList.newItemList(key, area) == 0 && shiftSer_idx != null)
			for (int i = 0; i < shiftSer_idx.length; i++) {
				ItemList.addItem(key, 30);
			}
		ChallengeOneIdx = 0;
	}

	public static int runShiftServerChoose() {
		// Returns 0 for return (button 1), 1 for the explanation (button 0) and -1 otherwise; the
		// button index is read before the run.
		boolean hasComm = false;
		String key = "ChallengeOneCom";
		int status = UtilAPI.runButtonSelect();
		byte btn_idx = CommandList.getSelectIdx(key);
		switch (status) {
		case 0:
			if (ChallengeOneIdx == 1
					&& CommandList.getSelectIdx(key) == 0) {
				if (BaseInput.isSingleKeyPressed(1)) {
					ChallengeOneIdx = 0;
					BaseInput.clearState();
				}
			}
			if (BaseInput.isSingleKeyPressed(262144)) {
				CommandList.setSelectIdx(key, CommandList.getCmdNum(key) - 1);
				UtilAPI.initButtonSelect();
				BaseInput.clearState();
			}
			if (BaseInput.isSingleKeyPressed(131072)) {
				CommandList.setSelectIdx(key, 0);
				ChallengeOneIdx = 1;
				UtilAPI.initButtonSelect();
				BaseInput.clearState();
			}
			String msg = CommandList.run(key, ChallengeOneIdx == 1 ? 3
					: 2);
			if (msg.endsWith("2")) {
				hasComm = true;
				BaseInput.clearState();
			} else if (msg.endsWith("1")) {
				ChallengeOneIdx = 1;
				return -1;
			}
			// With no targets, the focus stays on the buttons.
			if (ItemList.getItemNum(key) > 0
					|| ChallengeOneIdx != 0) {
				int item_idx = ItemList
						.runItemList(
								key,
								ChallengeOneIdx == 0 ? 3
										: 2);
				if (item_idx == ItemList.getItemNum(key)
						&& ChallengeOneIdx == 0) {
					ChallengeOneIdx = 1;
					BaseInput.clearState();
				} else if (item_idx <= -100)
					ChallengeOneIdx = 0;
				else if (item_idx >= 10000) {
					ChallengeOneIdx = 0;
					hasComm = true;
				}
			} else
				ChallengeOneIdx = 1;
		default:
			break;
		}
		if (status == 2 || hasComm) {
			if (ChallengeOneIdx == 0) {
				int targetIdx = ItemList.getSelectIdx(key);
				// A chosen row maps through shiftSer_idx to category 2 for its key and name, then
				// asks for confirmation in step 3.
				shift_targetKey = targetKey[2][shiftSer_idx[targetIdx]];
				UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(
						1726, "re_提示确定转入新服",
						new String[][] { { "服务器名",
								targetName[2][shiftSer_idx[targetIdx]] } }), 0);
				SHIFTSERVER_STATUS = 3;
				return -1;
			} else if (ChallengeOneIdx == 1) {
				if (btn_idx == 1)
					return 0;
				if (btn_idx == 0)
					return 1;
			}
		}
		return -1;
	}

	public static void drawShiftServerChoose() {
		String key = "ChallengeOneCom";
		UIHandler.drawComSecondUI((short) 3542);
		CommandList.draw(key, ChallengeOneIdx == 1, false);
		int x = ItemList.getPosInfo(key)[0];
		int y = ItemList.getPosInfo(key)[1];
		int w = ItemList.getPosInfo(key)[2];
		int h = ItemList.getPosInfo(key)[3];
		UtilAPI.drawBox(5, x, UtilAPI.ComSecondUI_CONTENT_Y
				+ 5, UtilAPI.ComSecondUI_W - 10, title_panel);
		UtilAPI.drawStokeTextRect(server_title, x + 5,
				UtilAPI.ComSecondUI_CONTENT_Y + 10, x + 5,
				UtilAPI.ComSecondUI_CONTENT_Y + 5, UtilAPI.ComSecondUI_W - 10,
				title_panel, 8321219, 0);
		int rh = BaseRes.getResHeight(3538, 0);
		BaseRes.drawPng(3538, x, UtilAPI.ComSecondUI_CONTENT_Y + 5
				+ title_panel + (y - UtilAPI.ComSecondUI_CONTENT_Y - 5 - title_panel - rh)
				/ 2, 0);
		if (ItemList.getItemNum(key) <= 0) {
			UtilAPI.drawBox(5, x, y, w, h);
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(1443,
					"di_无挑战服", null), x + 5, y + 10,
					8321219, 0, 0);
		} else {
			ItemList.drawScroll(key, x + w, y, h);
			int tmp_f = ItemList.getPosInfo(key)[5] / ItemList.getItemNum(key)
					- 3;
			int scrollY = ItemList.getPosInfo(key)[4];
			int[] clip = BasePaint.getClip();
			BasePaint.setClip(x, y - 3, w, h);
			for (int i = 0; i < ItemList.getItemNum(key); i++) {
				int posY = ItemList.getItemPos(key, i);
				if (posY + tmp_f - scrollY <= 0 || posY - scrollY > h)
					continue;
				boolean selected = ItemList.getSelectIdx(key) == i
						&& ChallengeOneIdx == 0;
				UtilAPI.drawBox(5, x, y + posY - scrollY, w,
						tmp_f);
				// Text rectangles are clipped to the visible list so partly scrolled rows do not
				// draw outside it.
				int draw_top = posY + y - scrollY;
				if (draw_top < y)
					draw_top = y;
				int draw_h = tmp_f;
				if (draw_top + draw_h > y + h)
					draw_h = y + h - draw_top;
				UtilAPI.drawStokeTextRect(targetName[2][shiftSer_idx[i]] + "",
						x + 5 + 5, (y + posY - scrollY)
								+ (tmp_f - FontH) / 2, x + 5 + 5, draw_top, w,
						draw_h, 8321219, 0);
				if (selected) {
					UtilAPI.drawBox(3, (x - 2),
							(y + posY - 3 - scrollY), w + 4, tmp_f + 6);
				}
			}
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
			int buttonWidth = (BaseUtil.getScreenW() - UtilAPI.ComSecondUI_X * 2)
					- 20;
			UtilAPI.drawButton(x, UtilAPI.ComSecondUI_Y
					+ UtilAPI.ComSecondUI_H - BH - BH / 2, 10, buttonWidth, "",
					false);
		}
	}

	// 激活码
	public static void initActivityAccount() {
		// The popup is 220 px wide and centred; its height is the wrapped text plus the title and
		// button heights plus 50. Hit rectangles: 0 the code input, 1 the activate button, 2 the
		// cancel button.
		activityACC_box = new short[4];
		activityACC_box[2] = 220;
		activityACC_box[0] = (short) ((BaseUtil.getScreenW() - activityACC_box[2]) / 2);
		int h = UtilAPI.getStringInRectHeight(SentenceExtraction
				.getSentenceByTitle(1444, "di_您的激活码", null),
				activityACC_box[2]);
		activityACC_box[3] = (short) (h + UtilAPI.getButtonHeight(9)
				+ UtilAPI.getButtonHeight(8) + 30 + 20);
		activityACC_box[1] = (short) ((BaseUtil.getScreenH() - activityACC_box[3]) / 2);
		activityACC_btn = new short[3][];
		activityACC_btn[1] = new short[] {
				(short) (activityACC_box[0] + 5),
				(short) (activityACC_box[1] + activityACC_box[3]
						- UIHandler.BH - 2), (short) UIHandler.BW,
				(short) UIHandler.BH };
		activityACC_btn[2] = new short[] {
				(short) (activityACC_box[0] + activityACC_box[2]
						- UIHandler.BW - 5),
				(short) (activityACC_box[1] + activityACC_box[3]
						- UIHandler.BH - 2), (short) UIHandler.BW,
				(short) UIHandler.BH };
		activityACC_btn[0] = new short[] {
				(short) (activityACC_box[0] + 5),
				(short) (activityACC_box[1]
						+ UtilAPI.getButtonHeight(9) + h + 10),
				(short) (activityACC_box[2] - 10), 30 };
		activityACC_code = "";
		activityACC_IDX = (byte) 0;
	}

	public static int runActivityAccount() {
		// Returns 1 when a code was sent, 0 on cancel and -1 otherwise. Key codes 1 and 2 cycle
		// focus through 0, 1, 2 with wrap-around, and every frame ends by clearing input state.
		String code = BaseInput.getText("activityAcc");
		if (code != null && !code.equals("")) {
			if (!code.equals(activityACC_code)) {
				activityACC_code = code;
			}
		}
		if (BaseInput.isPointerAction(1,
				activityACC_btn[0][0], activityACC_btn[0][1],
				activityACC_btn[0][2], activityACC_btn[0][3])) {
			BaseInput.showText("activityAcc",
					SentenceExtraction.getSentenceByTitle(1541, "di_标题激活码",
							null), activityACC_code, 0, 0, 32, 0, false);
		} else if (BaseInput.isPointerAction(1,
				activityACC_btn[1][0], activityACC_btn[1][1],
				activityACC_btn[1][2], activityACC_btn[1][3])) {
			activityACC_IDX = 1;
			BaseInput.clearState();
			return activityAcc();
		} else if (BaseInput.isPointerAction(1,
				activityACC_btn[2][0], activityACC_btn[2][1],
				activityACC_btn[2][2], activityACC_btn[2][3])) {
			activityACC_IDX = 2;
			BaseInput.clearState();
			return 0;
		} else if (BaseInput.isSingleKeyPressed(65536)) {
			BaseInput.clearState();
			if (activityACC_IDX == 0)
				BaseInput.showText("activityAcc", SentenceExtraction
						.getSentenceByTitle(1541, "di_标题激活码", null),
						activityACC_code, 0, 0, 32, 0, false);
			else if (activityACC_IDX == 1) {
				return activityAcc();
			} else if (activityACC_IDX == 2)
				return 0;
		} else if (BaseInput.isSingleKeyPressed(1)) {
			if (activityACC_IDX == 0)
				activityACC_IDX = 2;
			else
				activityACC_IDX--;
		} else if (BaseInput.isSingleKeyPressed(2)) {
			if (activityACC_IDX == 2)
				activityACC_IDX = 0;
			else
				activityACC_IDX++;
		} else if (BaseInput.isSingleKeyPressed(131072)) {
			BaseInput.clearState();
			return activityAcc();
		} else if (BaseInput.isSingleKeyPressed(262144)) {
			BaseInput.clearState();
			return 0;
		}
		BaseInput.clearState();
		return -1;
	}

	public static int activityAcc() {
		// An empty code shows a tip and returns -1; otherwise the code is sent and a connecting
		// tip shows it.
		if (activityACC_code == null || activityACC_code.equals("")) {
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1520,
					"di_提示激活码空", null));
			return -1;
		}
		reqCodeLogin(activityACC_code, true);
		UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1445,
				"di_激活码", null)
				+ ":"
				+ activityACC_code
				+ "\n"
				+ SentenceExtraction.getSentenceByTitle(1446, "di_正在激活", null));
		return 1;
	}

	public static void destroyActivityAccount() {
		// Drops the layout and the rolling field used for the code.
		activityACC_btn = null;
		activityACC_box = null;
		RollField.destroy("activityAcc");
	}

	public static void drawActivityAccount() {
		UtilAPI.drawButton(activityACC_box[0], activityACC_box[1], 9,
				activityACC_box[2], 3817, false);
		UtilAPI.drawBox(4, activityACC_box[0], activityACC_box[1]
				+ UtilAPI.getButtonHeight(9), activityACC_box[2],
				activityACC_box[3] - UtilAPI.getButtonHeight(9));
		int cx = 5;
		int cy = 5;
		UtilAPI.drawStokeTextRect(SentenceExtraction.getSentenceByTitle(1444,
				"di_您的激活码", null), activityACC_box[0] + cx, activityACC_box[1]
				+ UtilAPI.getButtonHeight(9) + cy, activityACC_box[0] + cx,
				activityACC_box[1] + UtilAPI.getButtonHeight(9) + cy,
				activityACC_box[2], activityACC_box[3],
				UIHandler.SysFontColor[0], 0);
		UtilAPI.drawButton(activityACC_btn[1][0], activityACC_btn[1][1], 8,
				activityACC_btn[1][2], 3818, activityACC_IDX == 1);
		UtilAPI.drawButton(activityACC_btn[2][0], activityACC_btn[2][1], 8,
				activityACC_btn[2][2], 2547, activityACC_IDX == 2);
		UtilAPI.drawBox(5, activityACC_btn[0][0], activityACC_btn[0][1],
				activityACC_btn[0][2], activityACC_btn[0][3]);
		// The code scrolls once its width reaches the box width minus 10.
		RollField.draw("activityAcc", activityACC_code, activityACC_btn[0][0]
				+ 5, activityACC_btn[0][1]
				+ (activityACC_btn[0][3] - UIHandler.FontH) / 2,
				activityACC_btn[0][2], BasePaint
						.getStringWidth(activityACC_code) >= (activityACC_btn[0][2] - 10),
				UIHandler.SysFontColor[0]);
		UtilAPI.drawBox(3, activityACC_btn[activityACC_IDX][0] - 2,
				activityACC_btn[activityACC_IDX][1] - 2,
				activityACC_btn[activityACC_IDX][2] + 4,
				activityACC_btn[activityACC_IDX][3] + 4);
	}

	static void reqRegist(String user, String pwd, String rpwd, String phone, int type) {
		// Guest registration (type 1) and form registration send different target lists; both go
		// out as request 1.
		String cType = new StringBuffer("cType=").append(GameDef.getClientType()).toString();
		String gRange = type == 1 ? "1,3,4,91"
				: "1,3,91,81";
		PassportConn.addSendInfo(
				1,
				getAccountRegistInfo(user, pwd, rpwd, phone, GameDef
						.getChannel(), GameDef.GetGameKey(), cType, gRange,
						type));
	}



	public static void reqRegistResult(String result) {

		// Failure replies start with "-". A second backquote field is shown as is; otherwise the
		// code prefix picks the tip.
		if (result.startsWith("-")) {
			String[] aStr = ExtAPI.split(result, "`");
			int count = aStr == null ? 0 : aStr.length;
			if (count >= 2) {
				String TipStr = aStr[1];
				BaseUtil.println(TipStr);
				UtilAPI.initComTip(TipStr);
			} else if (result.startsWith("-1")) {
				BaseUtil.println("注册失败，用户名已存在。");
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1490, "di_提示注败名在", null));
			} else if (result.startsWith("-8")) {
				BaseUtil.println("注册失败，注册已关闭。");
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1521, "di_提示注册关闭", null));
			} else if (result.startsWith("-9")) {
				BaseUtil.println("注册失败，其它错误。");
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1522, "di_提示注败它错", null));
			}
		} else {
			BaseUtil.println("注册成功");

			// A success reply holds the session id, account and, when present, the password;
			// otherwise the typed password is shown.
			String[] aStr = ExtAPI.split(result, "`");
			PassportConn.setCurPassportSessionId(aStr[0]);
			registAcc = aStr[1];
			if (aStr.length >= 3) {
				registPwd = aStr[2];
			} else {
				registPwd = registInput[1];
			}

			initRegistSUC(SentenceExtraction.getSentenceByTitle(1447, "di_注册成功", null) + "\n" + SentenceExtraction.getSentenceByTitle(1366, "di_账号", null) + ":" + registAcc + "\n"
					+ SentenceExtraction.getSentenceByTitle(1367, "di_密码", null) + ":" + registPwd);

			UtilAPI.setIsTip(false);
		}
	}

	public static void destroyPassportInfo() {

		// Drops the server tables so that a new passport login rebuilds them.
		targetId = null;
		targetName = null;
		targetURL = null;
		targetStatus = null;
		miniClientVersion = null;
		clientUpdateURL = null;
		clientType = null;
		resourceURL = null;
		resPaths = null;
		serverVersion = null;
	}

	/** 玩家通行证登录密码相关. */
	public static void reqPassportLogin(String passport, String pssword, String channelId) {

		String tekBCI = "cType=" + GameDef.getClientType() + "&cVersion=" + GameDef.getVersion();

		// Argument mapping: channelId fills getAccountLoginInfo's serverKey slot, sent as session=
		// only when non-empty; passport becomes the username and pssword the password field.
		PassportConn.addSendInfo(0, getAccountLoginInfo(channelId, passport, pssword, GameDef.getChannel(), GameDef.GetGameKey(), tekBCI, GameDef.GetGameKey(),
				"1,2,3,5,11,12,13,14,15,16,17,18,19,20,21,31,32,33,34,41,91"));
	}

	public static void reqDemoTryPassportLogin() {
		// Demo-try list request without credentials, identified by device ids.
		String _tekBCI = "cType=" + GameDef.getClientType() + "&cVersion=" + GameDef.getVersion();
		String channelGetURL = "common/area/list.action?" + "channelId=" + GameDef.getChannel() + "&imei=" + BaseExt.getIMEI() + "&macId=" + BaseExt.getMacId() + "&source=" + GameDef.GetGameKey()
				+ (_tekBCI == null ? "" : (_tekBCI.startsWith("&") ? _tekBCI : ("&" + _tekBCI)));
		_tekBCI = channelGetURL + "&gameKey=" + GameDef.GetGameKey() + "&target=1,2,3,5,11,12,13,14,15,16,17,18,19,20,21,31,32,33,34,41,91";
		PassportConn.addSendInfo(0, _tekBCI);
	}

	/** 登录结果. */
	public static void reqLoginResult(String result) {

		// Reply layout: the first line holds session, uid, bound phone, further fields, a notice
		// (second to last) and the demo-try flag (last). The second line lists extra categories as
		// id:name, the following lines are servers, and the last line is the unread notice count.
		// A negative first field is a failure with an optional message.
		String[] flags = ExtAPI.split(result, "`");
		int flag = BaseUtil.intValue(flags[0]);

		if (flags[0].startsWith("-") && flag < 0) {

			if (flags.length < 2) {
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1527, "di_提示登陆失败", null));
			} else {
				UtilAPI.initComTip(flags[1]);
			}
		} else {
			UtilAPI.setIsTip(false);
			flags = ExtAPI.split(result, "\n", false);
			String[] split = ExtAPI.split(flags[0], "`");
			PassportConn.setCurPassportSessionId(split[0]);
			PassportConn.setCurPassportUId(split[1]);

			// An all-zero phone means none is bound; with setting 10 at 0, the player is asked to
			// bind.
			String bt = split[2];
			if (bt.equals("00000000000")) {
				bt = "";
			}
			Player.setBindingPhoneNum(bt);

			if (bt.equals("") && GameManager.getGameSet(10) == 0) {
				UtilAPI.setIsTip(true);
				isBingTip = true;
				UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1523, "di_提示未绑定", null), 0);
			}
			// A non-empty notice field is shown when the first line has more than four fields.
			if (!split[split.length - 2].equals("") && split.length > 4) {
				UtilAPI.setIsTip(true);
				UtilAPI.initComBigTip(split[split.length - 2], 1);


			}
			LoginIOS.setIsDemoTry(BaseUtil.intValue(split[split.length - 1]));
			String[] types = new String[0];
			if (!flags[1].equals("")) {
				types = ExtAPI.split(flags[1], "`", false);
			}

			// Ids 1, 2 and 3 are fixed (recent, recommended, all) with state 0. Listed types
			// follow from index 3 with state -100, so "7:a`9:b" gives five categories, with ids 7
			// and 9 at indices 3 and 4.
			int typeCount = 3;
			String[] typeNames = { "最近", "推荐", "全部" };
			if (types != null) {
				typeCount = types.length + 3;
				targetTypeID = new String[typeCount];
				targetTypeName = new String[typeCount];
				targetTypeStat = new byte[typeCount];

				for (int i = 0; i < typeCount; i++) {
					if (i < 3) {
						targetTypeID[i] = ((i + 1) + "");
						targetTypeName[i] = typeNames[i];

						targetTypeStat[i] = 0;
					} else {
						String[] tmp = ExtAPI.split(types[i - 3], ":");
						targetTypeID[i] = tmp[0];
						targetTypeName[i] = tmp[1];

						targetTypeStat[i] = -100;
					}
				}
			}
			String info = null;

			String[] temp;
            // When the special client attribute is 1, only server lines containing a fixed marker
            // text are kept.
            final boolean _cSpecilAt = (Properties.getClientSpecilAttr() == 1);
            if (_cSpecilAt) {
                int count = 0;
                for (int i = 0; i < flags.length - 3; i++) {
                    if (flags[i + 2].indexOf("体验") >= 0) {
                        count++;
                    }
                }
                temp = new String[count];
                count = 0;
                for (int i = 0; i < flags.length - 3; i++) {
                    if (flags[i + 2].indexOf("体验") >= 0) {
                        temp[count] = flags[i + 2];
                        count++;
                    }
                }
            } else {
                temp = new String[flags.length - 3];
                for (int i = 0; i < temp.length; i++) {
                    temp[i] = flags[i + 2];
                }
            }

			int count = temp.length;

			String[] typeIDs = new String[count];

			String[] ids = new String[count];
			String[] keys = new String[count];
			String[] list = new String[count];
			String[] url = new String[count];
			String[] res = new String[count];
			int[] form = new int[count];
			int[] version = new int[count];
			int[] version_last = new int[count];
			byte[] type = new byte[count];
			String[] clientURL = new String[count];
			byte[] status = new byte[count];

			int[] counter = new int[typeCount];

			// Server line fields, backquote-separated: type id, id, name, URL, resources, form,
			// minimum version, client type, client URL, state, latest version, key. An unknown
			// type id counts toward category 2.
			for (int i = 0; i < count; i++) {
				int j = 0;
                String[] tmp = ExtAPI.split(temp[i], "`");
                typeIDs[i] = tmp[j++];
				ids[i] = tmp[j++];

				int k = 2;
				for (int c = 0; c < targetTypeID.length; c++) {
					if (targetTypeID[c].equals(typeIDs[i])) {
						k = c;
						break;
					}
				}

				counter[k]++;
				list[i] = tmp[j++];
				url[i] = tmp[j++];
				res[i] = tmp[j++];
				form[i] = BaseUtil.intValue(tmp[j++]);
				version[i] = BaseUtil.intValue(tmp[j++]);
				type[i] = (byte) BaseUtil.intValue(tmp[j++]);
				clientURL[i] = tmp[j++];
				status[i] = (byte) BaseUtil.intValue(tmp[j++]);
				version_last[i] = BaseUtil.intValue(tmp[j++]);
				keys[i] = tmp[j++];
			}

			// The second pass fills each category's tables in server order, using the counts from
			// the first pass.
			targetId = new String[typeCount][];
			targetKey = new String[typeCount][];
			targetName = new String[typeCount][];
			targetURL = new String[typeCount][];
			targetStatus = new byte[typeCount][];
			miniClientVersion = new int[typeCount][];
			lastClientVersion = new int[typeCount][];
			clientUpdateURL = new String[typeCount][];
			clientType = new byte[typeCount][];
			resourceURL = new String[typeCount][];
			resPaths = new String[typeCount][][];
			serverVersion = new int[typeCount][];

			String defRcsPath = "/game/" + GameDef.getChannel();

			for (int i = 0; i < typeCount; i++) {

				targetId[i] = new String[counter[i]];
				targetKey[i] = new String[counter[i]];
				targetName[i] = new String[counter[i]];
				targetURL[i] = new String[counter[i]];
				targetStatus[i] = new byte[counter[i]];
				miniClientVersion[i] = new int[counter[i]];
				lastClientVersion[i] = new int[counter[i]];
				clientUpdateURL[i] = new String[counter[i]];
				clientType[i] = new byte[counter[i]];
				resourceURL[i] = new String[counter[i]];
				resPaths[i] = new String[counter[i]][];
				serverVersion[i] = new int[counter[i]];

				int k = 0;
				for (int j = 0; j < count; j++) {

					if (!typeIDs[j].equals(targetTypeID[i])) {
						continue;
					}
					targetId[i][k] = ids[j];
					targetName[i][k] = list[j];
					targetURL[i][k] = url[j];
					targetStatus[i][k] = status[j];
					miniClientVersion[i][k] = version[j];
					lastClientVersion[i][k] = version_last[j];
					clientUpdateURL[i][k] = clientURL[j];
					clientType[i][k] = type[j];

					// The resource field is split on "Y": the first part is the resource URL and
					// the rest are the paths. Without paths, the defaults under /game/<channel>
					// are used.
					String[] restmp = ExtAPI.split(res[j], "Y");
					resourceURL[i][k] = restmp[0];
					if (restmp.length > 1) {
						resPaths[i][k] = new String[restmp.length - 1];
						for (int l = 0; l < restmp.length - 1; l++) {
							resPaths[i][k][l] = restmp[l + 1];
						}
					} else {
						resPaths[i][k] = new String[] { defRcsPath + "/res/", defRcsPath + "/other/" };
					}
					serverVersion[i][k] = form[j];
					targetKey[i][k] = keys[j];
					k++;
				}
			}

			info = flags[flags.length - 1];
			if (info != null && !info.equals("") && BaseUtil.isDigital(info)) {
				annoice_unread = BaseUtil.intValue(info);
			}
			// Opens the server list and requests the account email with the session id.
			passLoginInvoke(0);
			reqEmail(PassportConn.getCurPassportSessionId());
		}
	}

	/** 约定状态为0时启动正常的登录流程. */
	static void passLoginInvoke(int loginStat) {

		if (loginStat == 0) {
			// Builds the server list and runs it once, then saves the account with its password.
			initLoginPartition();
			runLoginPartition();

			Player.saveAccount(account, passWord, "", isSavePassWord);
		} else {
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1506, "di_提示账密错误", null));
		}
	}

	/** 请求服务器列表. */
	public static void reqServerList(String pageSrv) {

		// Request 9 asks for the servers of the listed category ids.
		PassportConn.addSendInfo(9, "common/area/type.action?" + "session=" + PassportConn.getCurPassportSessionId() + "&" + "channelId=" + GameDef.getChannel() + "&"
				+ "gameKey=" + GameDef.GetGameKey() + "&" + "typeId=" + pageSrv + "&target=" + "11,12,13,14,15,16,17,18,19,20,21,91");
	}

	public static void setSeverListSta(int stat) {
		// Sets the state of every server-sent category (index 3 on); the fixed three keep theirs.
		for (int i = 3; i < targetTypeStat.length; i++) {
			targetTypeStat[i] = (byte) stat;
		}
	}

	public static void reqServerListResult(String result) {

		// "-1", "-2" and "-3" are stored as failure states; anything else is parsed like the
		// server lines of reqLoginResult.
		if (result.equals("-1")) {
			setSeverListSta(-1);
		} else if (result.equals("-2")) {
			setSeverListSta(-2);
		} else if (result.equals("-3")) {
			setSeverListSta(-3);
		} else {
			setSeverListSta(0);

			String[] items = ExtAPI.split(result, "\n");

			int count = 0;
			if (items != null) {
				count = items.length;
			}
			String[] pageNums = new String[count];
			String[] ids = new String[count];
			String[] list = new String[count];
			String[] url = new String[count];
			String[] keys = new String[count];
			String[] res = new String[count];
			int[] form = new int[count];
			int[] version = new int[count];
			int[] version_last = new int[count];
			byte[] type = new byte[count];
			String[] clientURL = new String[count];
			byte[] status = new byte[count];

			int[] counter = new int[targetTypeID.length];

			for (int i = 0; i < count; i++) {
				int j = 0;
				String[] tmp = ExtAPI.split(items[i], "`");
				pageNums[i] = tmp[j++];
				ids[i] = tmp[j++];

				int k = 2;
				for (int c = 0; c < targetTypeID.length; c++) {
					if (targetTypeID[c].equals(pageNums[i])) {
						k = c;
						break;
					}
				}

				counter[k]++;
				list[i] = tmp[j++];
				url[i] = tmp[j++];
				res[i] = tmp[j++];
				form[i] = BaseUtil.intValue(tmp[j++]);
				version[i] = BaseUtil.intValue(tmp[j++]);
				type[i] = (byte) BaseUtil.intValue(tmp[j++]);
				clientURL[i] = tmp[j++];
				status[i] = (byte) BaseUtil.intValue(tmp[j++]);
				version_last[i] = BaseUtil.intValue(tmp[j++]);
				keys[i] = tmp[j++];
			}

			String defRcsPath = "/game/" + GameDef.getChannel();

			for (int i = 0; i < targetTypeID.length; i++) {
				int k = 0;
				for (int j = 0; j < count; j++) {

					if (!pageNums[j].equals(targetTypeID[i])) {
						continue;
					}

					// A category's tables are allocated only while still empty, then filled from
					// index 0.
					if ((targetId[i] == null || targetId[i].length <= 0)) {

						// 表示无上次登录服务器链接
						targetId[i] = new String[counter[i]];
						targetKey[i] = new String[counter[i]];
						targetName[i] = new String[counter[i]];
						targetURL[i] = new String[counter[i]];
						targetStatus[i] = new byte[counter[i]];
						miniClientVersion[i] = new int[counter[i]];
						lastClientVersion[i] = new int[counter[i]];
						clientUpdateURL[i] = new String[counter[i]];
						clientType[i] = new byte[counter[i]];
						resourceURL[i] = new String[counter[i]];
						resPaths[i] = new String[counter[i]][];
						serverVersion[i] = new int[counter[i]];
					}
					targetId[i][k] = ids[j];
					targetName[i][k] = list[j];
					targetURL[i][k] = url[j];
					targetStatus[i][k] = status[j];
					miniClientVersion[i][k] = version[j];
					lastClientVersion[i][k] = version_last[j];
					clientUpdateURL[i][k] = clientURL[j];
					clientType[i][k] = type[j];

					String[] restmp = ExtAPI.split(res[j], "Y");
					resourceURL[i][k] = restmp[0];
					if (restmp.length > 1) {
						resPaths[i][k] = new String[restmp.length - 1];
						for (int l = 0; l < restmp.length - 1; l++) {
							resPaths[i][k][l] = restmp[l + 1];
						}
					} else {
						resPaths[i][k] = new String[] { defRcsPath + "/res/", defRcsPath + "/other/" };
					}
					serverVersion[i][k] = form[j];
					targetKey[i][k] = keys[j];
					k++;
				}

			}
			// Rebuilds the rows of the current tab with the new data.
			initPrititionItem();
		}
	}

	/** 从thisPath解析出可行链接. */
	static String getClientUpdateURL(String thisPath) {

		String wapVersion = "";

		int curPatForm = BaseExt.getCurPatForm();
		// Extension by platform: 0 .jad, 1 .apk, 2 none.
		if (curPatForm == 0) {
			wapVersion = ".jad";
		} else if (curPatForm == 1) {
			wapVersion = ".apk";
		} else if (curPatForm == 2) {
			wapVersion = "";
		}
		// Ensures a trailing slash before the resource path is appended.
		if (!thisPath.endsWith("/")) {
			thisPath = thisPath + ("/");
		}

		return thisPath + "resource/get.action?name=/client/" + GameDef.getChannel() + "/" + Properties.getMacrosResNum() + "/" + Properties.getMacrosType() + "/" + wapVersion;
	}

	static void reqPasswordModify(String username, String pwd, String pwd1, String pwd2) {

		// Request 2 sends the account and the three passwords as URL parameters.
		PassportConn.addSendInfo(2, "system/user/password.action?" + "username=" + username + "&oldPassword=" + pwd + "&newPassword=" + pwd1 + "&repeatPassword=" + pwd2);
	}

	public static void reqPasswordModifyResult(String result) {

		// Only "1" counts as success.
		if (result.equals("1")) {
			BaseUtil.println("修改密码成功");
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1524, "di_提示修密成功", null));
		} else {
			BaseUtil.println("修改密码失败");
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1525, "di_提示修密失败", null));
		}
	}

	static void loginNotice(String sessionID, String areaKey) {

		// Request 4 reports entering a server area.
		PassportConn.addSendInfo(4, "common/area/enter.action?" + "session=" + sessionID + "&" + "areaKey=" + areaKey);
	}

	public static void loginNoticeResult(String result) {

		if (result.equals("1")) {

		}
	}

	static void sendActiveMsg() {
		PassportConn.addSendInfo(25, "operation/activity/save.action?" + "channelCode=" + GameDef.getChannel() + "&clientType=" + GameDef.getClientType() + "&gameCode=" + GameDef.GetGameKey()
				+ "&clientVersion=" + GameDef.getVersion());
	}

	public static void sendActiveMsgResult(String result) {
		// A reply containing "10000" anywhere after its first character writes a one-byte record 1
		// into the "activite_msg" store.
		if (result.indexOf("10000") > 0) {
			String str = "activite_msg";
			BaseIO.openRms(str);
			BaseIO.setRecord(str, 1, new byte[] { 0 });
			BaseIO.closeRms(str);
		}
	}

	public static void reqBindPhone(String account, String pwd, String phone) {

	}

	public static void reqBindPhoneResult(String result) {

		if (result.equals("1")) {

		}
	}

	public static String getAccountRegistInfo(String acc, String pwd, String pwd_repeat, String current, String channel, String source, String clientInfo, String flag, int is_quick) {

		String ret = "system/user/register.action?";
		// For example, account "a" and password "p" produce
		// "system/user/register.action?username=a&password=p&repeatPassword=...", followed by
		// device ids, source, the quick flag, client info (a leading & is added when missing) and
		// the target list.
		ret += "username=" + acc + "&password=" + pwd + "&repeatPassword=" + pwd_repeat + "&channelId=" + channel + "&" + "imei=" + BaseExt.getIMEI() + "&macId=" + BaseExt.getMacId() + "&source=" + source
				+ "&quick=" + is_quick + (clientInfo == null ? "" : (clientInfo.startsWith("&") ? clientInfo : ("&" + clientInfo)));
		ret += "&target=" + flag;

		return ret;
	}




	/** 拼装"获取目标区角色列表"请求信息 */
	private static String getAccountLoginInfo( String serverKey,String uid , String session ,String channelId ,String id ,String phoneModel,String version,String target)
	{
		String requestInfo = "common/area/list.action?";
		// session= is added only for a non-empty serverKey, and phoneModel gets a leading & when
		// it lacks one.
		if( serverKey != null && !serverKey.equals("") )
			requestInfo += ("session=" + serverKey + "&");
		requestInfo += ("username=" + uid);
		requestInfo += ("&password=" + session);
		requestInfo += ("&channelId=" + channelId);
		requestInfo += ("&imei=" + BaseExt.getIMEI() + "&macId=" + BaseExt.getMacId());
		requestInfo += ("&source=" +  id);
		if( phoneModel != null )
		{
			if( !phoneModel.startsWith("&") )
				phoneModel = "&" + phoneModel;
			requestInfo += phoneModel;
		}
		requestInfo += ("&gameKey=" + version);
		requestInfo += ("&target=" + target);
		return requestInfo;
	}
	
	/** 获取绑定帐号信息 */
	public static void reqBindInfo()
	{
		// Remembers the current status so the binding text (status 59) returns to it.
		bindtemp_status = (byte)status;
		int requestType = 5;
		PassportConn.addSendInfo(requestType, "system/user/bind.action?channelId=" + GameDef.getChannel());
	}
	public static void reqBindInfoResult(String resultInfo)
	{
		
		// "-1" is a failure; any other reply is cached and shown at once.
		if( resultInfo.equals("-1") )
		{
			UtilAPI.initComTip( SentenceExtraction.getSentenceByTitle(1526,"di_提示获取失败",null) );
		}
		else
		{
		
				bindInfo = resultInfo;
				UtilAPI.setIsTip(false);
				LoginIOS.setStatus(5);
				
				CountryManager.initIllu(bindInfo);
	
		}
	}
	
	
	/** 获取重置密码信息 */
	public static void reqResetPassword()
	{
		int requestType = 6;
		PassportConn.addSendInfo(requestType, "system/user/reset-password.action?channelId=" + GameDef.getChannel());
	}
	public static void reqResetPasswordResult(String resultInfo)
	{
		// Same handling for the reset-password text, cached in resetPassInfo.
		if( resultInfo.equals("-1") )
			UtilAPI.initComTip( SentenceExtraction.getSentenceByTitle(1406,"di_内容取失败",null) );
		else
		{
			resetPassInfo = resultInfo;
			UIHandler.initIllu(resetPassInfo,(short)-1,SentenceExtraction.getSentenceByTitle(1554,"di_找回密码",null),0);
			LoginIOS.status = 9;
			UtilAPI.setIsTip(false);
		}
	}
	
	
	/** 获取公告列表*/
	public static void reqNoticeList(int page)
	{
		int requestType = 7;
		PassportConn.addSendInfo(requestType, "common/bulletin/list.action?" + "session=" + PassportConn.getCurPassportSessionId() + "&currentPage=" + page  + "&target=1,2,3,4,5,7,8,9,10,11,91");	
	}
	public static void reqNoticeListResult(String resultInfo)
	{
		// A negative first field shows the message. Otherwise every line but the last is
		// id`show`start`end`title`status, and the last line holds total`page count`items on
		// page`current page.
		String[] tmpInfos = ExtAPI.split(resultInfo, "`");
		if (tmpInfos[0].startsWith("-") && tmpInfos[0].startsWith("-") && BaseUtil.intValue(tmpInfos[0]) < 0){
			UtilAPI.initComTip(tmpInfos[1]);
		}
		else{
			// server info part.
			
				// get pages.
				String[] infos = ExtAPI.split(resultInfo, "\n");				
				// the last line holds the paging info
				int id_pageCommNum = infos.length - 1;
				// Rows equal the number of notice lines; contents start empty, so each notice is
				// fetched when opened.
				ActivityPageLength= id_pageCommNum;

				annoice_id = new String[id_pageCommNum]; 
				annoice_show = new int[id_pageCommNum]; 
				annoice_start = new String[id_pageCommNum];
				annoice_end = new String[id_pageCommNum]; 
				annoice_title = new String[id_pageCommNum];
				annoice_Content = new String[id_pageCommNum];  
				annoice_status  = new byte[id_pageCommNum];
				
				// parse contentInfo,if count=0 set empty info array.
				for (int i = 0; i < id_pageCommNum; i++){
					String[] values = null;
					values = ExtAPI.split(infos[i], "`");
					// Non-numeric show or status fields keep their default of 0.
					if(values.length > 0){
						annoice_id[i] = values[0];
						if( BaseUtil.isDigital(values[1]) )
							annoice_show[i] = BaseUtil.intValue(values[1]);
						annoice_start[i] = values[2];
						annoice_end[i] = values[3];
						annoice_title[i] = values[4];
						if( BaseUtil.isDigital(values[5]) )
							annoice_status[i] = (byte) BaseUtil.intValue(values[5]); 
					}
					else{
						annoice_id[i] = "";
						annoice_show[i] = 0;
						annoice_start[i] = "";
						annoice_end[i] = ""; 
						annoice_title[i] = "";
						annoice_status[i] = 0; 

					}
				}
				String[] values = ExtAPI.split(infos[id_pageCommNum],"`");
		
				if( BaseUtil.isDigital(values[0]) )
					annoice_num = BaseUtil.intValue(values[0]);
				if( BaseUtil.isDigital(values[1]) )
					annoice_pagemax = BaseUtil.intValue(values[1]);
				if( BaseUtil.isDigital(values[2]) )
					annoice_curItems = BaseUtil.intValue(values[2]);
				if( BaseUtil.isDigital(values[3]) )
					annoice_curpage = BaseUtil.intValue(values[3]);	
	
				// set initPage state.
				flushActivityList();
			
		}
	}
	
		//根据ID查找对应的公告Idx
		public static int getNoticeIdx(String[] IDs,String ID){			
			// Linear search; returns -1 when the id is not found or the array is null.
			if (IDs != null){
				for (int i = 0; i <IDs.length; i++)
					if (IDs[i] != null){
						if (IDs[i].equals(ID)){
							return i;
						}
					}
				}
			return -1;			
		}		
	
	/** 获取读取公告*/
	public static void reqReadNotice(String id)
	{
		int requestType = 8;
		PassportConn.addSendInfo(requestType, "common/bulletin/read.action?" + "session=" + PassportConn.getCurPassportSessionId() + "&bulletinId=" + id  + "&target=1,6,91");	
	}
	
	public static void reqReadNoticeResult(String resultInfo)
	{
		
		// A reply of id`content stores the content at that notice's index and opens the detail
		// screen.
		String[] tmpInfos = ExtAPI.split(resultInfo, "`");
		if (tmpInfos[0].startsWith("-") && tmpInfos[0].startsWith("-") && BaseUtil.intValue(tmpInfos[0]) < 0){
			UtilAPI.initComTip(tmpInfos[1]);
		}
		else{
			// server info part.
			String[] infos  = ExtAPI.split(resultInfo, "`");
			String  ID  = infos[0];
			int  idx = getNoticeIdx(annoice_id,ID);				
			annoice_Content[idx] = infos[1];
			ActivityStr = annoice_Content[idx];
			status = 52;	
			initActivityDetail(ActivityStr);
			UtilAPI.setIsTip(false);
		}	
	}
	
	
	public static void reqCharaterList()
	{
		PacketBuffer.addSendPacket(PacketType.REQ_CHARATERS, new byte[0]);
	}
	
	public static void reqCharaterListResult(final String packets)
	{
		// Result byte, count byte (a negative count is treated as 0), then per character an id
		// (long), name, head (short), level (byte), country and flag. Success opens the list in
		// status 54.
		byte ret = BaseIO.readByte(packets);
		tipCancle();
		if( ret == 0 )
		{
			byte id_numberLength = BaseIO.readByte(packets);
			if( id_numberLength < 0 )
				id_numberLength = 0;
			preC_ids = new long[id_numberLength];
			preC_Name = new String[id_numberLength];
			preC_head = new int[id_numberLength];
			preC_level = new byte[id_numberLength];
			preC_countryNm = new String[id_numberLength];
			preC_flag = new String[id_numberLength];

			for( int i = 0; i < id_numberLength; i++ )
			{
				preC_ids[i] = BaseIO.readLong(packets);
				preC_Name[i] = BaseIO.readUTF(packets);
				preC_head[i] = BaseIO.readShort(packets);
				preC_level[i] = BaseIO.readByte(packets);
				preC_countryNm[i] = BaseIO.readUTF(packets);
				preC_flag[i] = BaseIO.readUTF(packets);
			}
			
			initCharators();
			status = 54;
		}
		else
		{
			UtilAPI.initComTip( SentenceExtraction.getSentenceByTitle(1528,"di_提示角色表败",null) );
		}
	}

	/** 选择角色 */
	public static void reqSelCharater(long charaterId)
	{
		final String cmd = "reqSelCharater";
		BaseIO.openDos(cmd);
		BaseIO.writeLong(cmd, charaterId);
		byte[] packets = BaseIO.dos2DataArray(cmd);
		BaseIO.closeDos(cmd);
		PacketBuffer.addSendPacket(PacketType.REQ_SEL_CHARATER, packets);
	}

	public static void reqSelCharaterResult(final String packets)
	{
		byte ret = BaseIO.readByte(packets);
		String tip = BaseIO.readUTF(packets);
		
		// UI level 1: result -1 re-requests base info through LoginNew. The old UI closes the
		// Login tip and shows the message on failure.
		if( GameManager.getClientUiLevel() == 1 )//如果是新版UI
		{
			if( ret == 0 )
			{
				UtilAPI.setIsTip(false);
			}
			else if( ret == -1 )
			{
				LoginNew.reqLoginBaseinfo( PassportConn.getCurPassportUId(),PassportConn.getCurPassportSessionId(),Properties.getChannelNum() );
				UtilAPI.initComConnectTip( tip + "\n" + SentenceExtraction.getSentenceByTitle(1451,"di_重求角色",null) );
			}
			else
			{
				UtilAPI.initComTip( tip );
			}
		}
		else
		{
			tipCancle();
			
			if( ret == 0 )
			{
				UtilAPI.setIsTip(false);
			}
			else
			{
				UtilAPI.initComTip( tip );
			}
		}
	}
	
	public static void reqClientUpdateAdr()
	{
		// Extension by platform: 0 .jad, 1 .apk, 3 .rar, 2 none. Type and resource number are
		// joined by an encoded slash (%2f).
		String clientType = "";
		int curPlatform = BaseExt.getCurPatForm();
		if( curPlatform == 0 )
			clientType = ".jad";
		else if( curPlatform == 1 )
			clientType = ".apk";
		else if( curPlatform == 3 )
			clientType = ".rar";
		else if( curPlatform == 2 )
			clientType = "";

		int requestType = 92;
		PassportConn.addSendInfo(requestType, "resource/client.action"
				+ "?channel=" + GameDef.getChannel()
				+ "&client=" + Properties.getMacrosType()+"%2f"+Properties.getMacrosResNum()
				+ "&name=" + clientType 
				);
		
		if( GameManager.getClientUiLevel() == 1 )//如果是新版UI
		{
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1467,"di_联网更新地址",null));
		}
		else
		{
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1467,"di_联网更新地址",null));
		}
	}
	
	public static void reqClientUpdateAdrResult(String resultInfo)
	{
		if( resultInfo.equals("-1") )
		{
			if( GameManager.getClientUiLevel() == 1 )//如果是新版UI
			{
				UtilAPI.initComTip( SentenceExtraction.getSentenceByTitle(1529,"di_提示更址失败",null) );
			}
			else
			{
				UtilAPI.initComTip( SentenceExtraction.getSentenceByTitle(1529,"di_提示更址失败",null) );
			}
		}
		else
		{
			updateUrl = resultInfo;
			// A non-empty address opens in the browser, and the program exits.
			if( !updateUrl.equals("") )
			{
				BaseUtil.browseURL(updateUrl);
				BaseUtil.exit();
			}
		}
	}
	public static void  reqShiftServerRole(String originKey)
	{
		// Request 101 asks for the characters on this server; the key is kept as the transfer
		// origin.
		shift_originKey = originKey;
		PassportConn.addSendInfo(101, "/getCharacterInfo" + "?session=" + PassportConn.getCurPassportSessionId() + "&channel=" + GameDef.getChannel()+ "&serverKey=" +shift_originKey + "&version=" + GameDef.getVersion());
	}
	
	public static void reqShiftServerRoleResult(String resultInfo)
	{
		
		String[] strs = ExtAPI.split(resultInfo,"`");
		int i=0;
		
		 
		if (strs != null && strs.length > 0){
			// Replies "1" and "2" share one layout: flag, character count, four fields per
			// character (id, name, level, head), target count, target keys, and title.
			// isShiftRoleInfoValid checks it first.
			if((strs[0].equals("1") || strs[0].equals("2")) && !isShiftRoleInfoValid(strs)){
				UtilAPI.initComTip( SentenceExtraction.getSentenceByTitle(1530,"di_提示转服失败",null) );
			}else if(strs[0].equals("1")){
				int roleNum = BaseUtil.intValue(strs[i + 1 ]);
				i+=2;
				preC_ids = new long[roleNum];
				preC_Name = new String[roleNum];
				preC_head = new int[roleNum];
				preC_level = new byte[roleNum];
				preC_countryNm = new String[roleNum];
				preC_flag = new String[roleNum];
				for (int ii = 0; ii < roleNum; ii++){
					preC_ids[ii] = BaseUtil.longValue(strs[i++]);
					preC_Name[ii] = strs[i++];
					preC_level[ii] = (byte) BaseUtil.intValue(strs[i++]);
					preC_head[ii] = BaseUtil.intValue(strs[i++]);
					preC_countryNm[ii] = null;
					preC_flag[ii] = null;
				}

				int sNum = BaseUtil.intValue(strs[i++]);
				int temp = 0;
				String[] string=new String[sNum];
				for(int k=0;k<sNum;k++){
					String key= strs[i++];
					string[k]=key;
					for(int j=0;j<targetKey[2].length;j++){
						if(key.equals(targetKey[2][j])){
							temp++;
							break;
						}
					}
				}
				// Targets not found among all servers (category 2) are dropped: keys A, B, C with
				// only A and C known give a shiftSer_idx of length 2.
				shiftSer_idx= new int[temp];
				int n = 0;
				for(int k=0;k<sNum;k++){
					for(int j=0;j<targetKey[2].length;j++){
						if(string[k].equals(targetKey[2][j])){
							shiftSer_idx[n++] = j;
							break;
						}
					}
				}
				
				
				server_title=strs[i++];
				initShiftServer();
				UtilAPI.setIsTip(false);
			}else if(strs[0].equals("2")){
				int roleNum = BaseUtil.intValue(strs[i + 1]);
				i+=2;
				preC_ids = new long[roleNum];
				preC_Name = new String[roleNum];
				preC_head = new int[roleNum];
				preC_level = new byte[roleNum];
				preC_countryNm = new String[roleNum];
				preC_flag = new String[roleNum];

				for (int ii = 0; ii < roleNum; ii++){
					preC_ids[ii] = BaseUtil.longValue(strs[i++]);
					preC_Name[ii] = strs[i++];
					preC_level[ii] = (byte) BaseUtil.intValue(strs[i++]);
					preC_head[ii] = BaseUtil.intValue(strs[i++]);
					preC_countryNm[ii] = null;
					preC_flag[ii] = null;
				}
				
				int sNum = BaseUtil.intValue(strs[i++]);
				int temp = 0;
				String[] string=new String[sNum];
				for(int k=0;k<sNum;k++){
					String key= strs[i++];
					string[k]=key;
					for(int j=0;j<targetKey[2].length;j++){
						if(key.equals(targetKey[2][j])){
							temp++;
							break;
						}
					}
				}
				shiftSer_idx= new int[temp];
				int n = 0;
				for(int k=0;k<sNum;k++){
					for(int j=0;j<targetKey[2].length;j++){
						if(string[k].equals(targetKey[2][j])){
							shiftSer_idx[n++] = j;
							break;
						}
					}
				}
				
				
				server_title=strs[i++];
				initShiftServer();
				UtilAPI.setIsTip(false);
			}else {
				if(strs.length==1){
					
					UtilAPI.initComTip( SentenceExtraction.getSentenceByTitle(1530,"di_提示转服失败",null) );
					
				}else{
					UtilAPI.initComTip(strs[1]);
				}
			}
			
		} else{
			
			UtilAPI.initComTip( SentenceExtraction.getSentenceByTitle(1530,"di_提示转服失败",null) );
		}
	}
	
	
	private static boolean isShiftRoleInfoValid(String[] strs){
		// Checks that the reply holds every character field, every target field and the title.
		// With 9 fields and one character, the target count sits at index 6, and at most 9-7-1 = 1
		// target fits.
		if (strs.length < 2)
			return false;
		int roleNum = BaseUtil.intValue(strs[1]);
		if (roleNum < 0 || roleNum > (strs.length - 2) / 4)
			return false;
		int i = 2 + roleNum * 4;
		if (i >= strs.length)
			return false;
		int sNum = BaseUtil.intValue(strs[i++]);
		return sNum >= 0 && sNum <= strs.length - i - 1;
	}
	
	static void reqShiftServer(String key , long charId,String key1){
		// Request 102 moves the character to the target server.
		PassportConn.addSendInfo(102, "/moveData" + "?session=" + PassportConn.getCurPassportSessionId() + "&channel=" + GameDef.getChannel()+ "&serverKey=" +key +"&characterID="+charId+ "&destServerKey=" + key1);
	}
	public static void reqShiftServerResult(String resultInfo){
		
		// Both UI levels treat a first field of "1" as success. Level 1 hands over to LoginNew;
		// the old UI shows the success prompt of step 4.
		if( GameManager.getClientUiLevel() == 1 )//如果是新版UI
		{
			String[] strs = ExtAPI.split(resultInfo,"`");
			if (strs != null && strs.length > 0){
				if(strs.length ==1){
					if(strs[0].equals("1")){
						UtilAPI.initComBigTip( SentenceExtraction.getSentenceByTitle(1531,"di_提示转服成功",null), 0 );
						UtilAPI.setIsTip(false);
						LoginNew.ChallStatus = 6;
					}else{
						UtilAPI.initComTip( SentenceExtraction.getSentenceByTitle(1530,"di_提示转服失败",null) );
					}
				}else{
					String tip = strs[1].trim();
					if(strs[0].equals("1")){
						if( LoginNew.isVN() )
				    		tip = SentenceExtraction.getSentenceByTitle(2802,"di_转服成功",null);
						
						UtilAPI.initComBigTip( tip + "\n" + SentenceExtraction.getSentenceByTitle(1452,"di_直接登录",null),0 );
						UtilAPI.setIsTip(false);
						LoginNew.ChallStatus = 6;
					}else {
						
						if( LoginNew.isVN() )
				    		tip = SentenceExtraction.getSentenceByTitle(1530,"di_提示转服失败",null);
						
						UtilAPI.initComTip( tip );
					}
				}
				
			} else{
				UtilAPI.initComTip( SentenceExtraction.getSentenceByTitle(2197,"di_转服请求失败",null) );
			}
		}
		else
		{
			String[] strs = ExtAPI.split(resultInfo,"`");
			if (strs != null && strs.length > 0){
				if(strs.length ==1){
					if(strs[0].equals("1")){
						initSuccssShift( SentenceExtraction.getSentenceByTitle(1531,"di_提示转服成功",null) );
					}else{
						UtilAPI.initComTip( SentenceExtraction.getSentenceByTitle(1530,"di_提示转服失败",null) );
					}
				}else{
					String tip = strs[1].trim();
					if(strs[0].equals("1")){
						if( LoginNew.isVN() )
							initSuccssShift( SentenceExtraction.getSentenceByTitle(1531,"di_提示转服成功",null) );
						else
							initSuccssShift( tip + "\n" + SentenceExtraction.getSentenceByTitle(1452,"di_直接登录",null) );
					}else {
						UtilAPI.initComTip( tip );
					}
				}
			} else{
				UtilAPI.initComTip( SentenceExtraction.getSentenceByTitle(2197,"di_转服请求失败",null) );
			}
		}
	}
	
	
	public static void reqShiftServerIllusion(){
		
		// Request 103 fetches the transfer explanation.
		PassportConn.addSendInfo(103,"/instruction");
		
	}
	public static void reqShiftServerIllusionResult(String resultInfo){
		// Caches the text. Level 1 shows it through LoginNew, the old UI in step 2.
		if( GameManager.getClientUiLevel() == 1 )//如果是新版UI
		{
			if(resultInfo!=null){
				shiftServer_Illu=resultInfo;
				LoginNew.initChllengeDetailList(shiftServer_Illu);
				LoginNew.ChallStatus=4;
			}
		}
		else
		{
			if(resultInfo!=null){
				shiftServer_Illu=resultInfo;
				SHIFTSERVER_STATUS=2;
				CountryManager.initIllu(shiftServer_Illu);
			}
		}
		UtilAPI.setIsTip(false);
	}
	/** 向服务器发送验证码, 验证是否有效。*/
	public static void reqCodeLogin(String messageCode, boolean ifSetPWD)
	{
		// Packet fields in order: passport uid, session, channel, code, and the boolean flag.
		String cmd = "data";
		BaseIO.openDos(cmd);
		BaseIO.writeUTF(cmd, PassportConn.getCurPassportUId());
		BaseIO.writeUTF(cmd, PassportConn.getCurPassportSessionId());
		BaseIO.writeUTF(cmd, GameDef.getChannel());
		BaseIO.writeUTF(cmd, messageCode);
		BaseIO.writeBoolean(cmd, ifSetPWD);
		byte[] packets = BaseIO.dos2DataArray(cmd);
		BaseIO.closeDos(cmd);
		PacketBuffer.addSendPacket(PacketType.REQ_CODE_LOGIN, packets);
	}

	/** 接收服务器发來的验证结果.*/
	public static void respCodeLogin(final String packets)
	{
		byte result = BaseIO.readByte(packets);
		// Level 1: 0 continues with base info; anything else reopens LoginNew's activation. Old
		// UI: any result other than 1 reopens the popup of status 61 with a tip.
		if( GameManager.getClientUiLevel() == 1 )//如果是新版UI
		{
			if( result == 0){
				LoginNew.reqLoginBaseinfo( PassportConn.getCurPassportUId(),PassportConn.getCurPassportSessionId(),Properties.getChannelNum() );
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1611,"di_联网加国失败",null));
			}
			else
			{
				LoginNew.initActivityAccount();
				UtilAPI.initComTip( SentenceExtraction.getSentenceByTitle(1532,"di_提示无法激活",null) );
			}
		}
		else
		{
			if( result != 1){
				status = 61;
				initActivityAccount();
				UtilAPI.initComTip( SentenceExtraction.getSentenceByTitle(1532,"di_提示无法激活",null) );
			}
		}
	}

	
	/**
	 * 判断是否需要实名
	 * @param channelCode
	 * @param clientType
	 */
	public static void reqIsRealName(String channelCode,String clientType){
		StringBuffer sb = new StringBuffer();

		String str = "common/realname/switch.action?channelCode=" + channelCode;

		str += "&clientType=" + clientType;
		sb.append(str);

		str = "&target=1,2,3";
		sb.append(str);
		
		PassportConn.addSendInfo(30,sb.toString());
		isNeedRealName_regist="";
		isNeedRealName_login="";
		isNeedBindPhone="";
	}

	/**
	 * 返回是否需要实名
	 * @param msg
	 */
	public static void reqIsRealNameResult(String msg){
		String[] s = ExtAPI.split(msg, "`");
		if(s.length==1){
			isNeedRealName_regist=msg;
			isNeedRealName_login=msg;
			isNeedBindPhone=msg;
		}
		if(s.length>=2){
			isNeedRealName_regist=s[0];
			isNeedRealName_login=s[1];
			if(isNeedRealName_regist.equals("")){
				isNeedRealName_regist="-1";
			}
			if(isNeedRealName_login.equals("")){
				isNeedRealName_login="-1";
			}
			if(s.length>=4){
				isNeedBindPhone=s[3];
				if(isNeedBindPhone.equals("")){
					isNeedBindPhone="-1";
				}
			}
		}
	}
	
	/**
	 * 实名信息认证
	 * @param account
	 * @param password
	 * @param realName
	 * @param IdCard
	 * @param isRealName 是否实名操作1是0否
	 * @param targetKey
	 * @param isForce
	 * @param isHideTip
	 */
	public static void reqVerifyFCM(String account,String password,String realName,String IdCard,int isRealName,String targetKey,boolean isForce,boolean isHideTip){
			StringBuffer sb = new StringBuffer();

			String str = "/system/user/indulge-in-validate.action?email=" + account;
			sb.append(str);
			
			str = "&realName=" + BaseUtil.urlEncode(realName);
			sb.append(str);
			
			str = "&IdCard=" + IdCard;
			sb.append(str);
			
			str = "&password=" + password;
			sb.append(str);
			
			str = "&channelCode=" + GameDef.getChannel();
			sb.append(str);
			
			str = "&gameCode=" + GameDef.GetGameKey();
			sb.append(str);
			
			str = "&clientCode=" + GameDef.getClientType();
			sb.append(str);
			
			str = "&clientVersion=" + GameDef.getVersion();
			sb.append(str);
			
			str = "&ip="+"";
			sb.append(str);
			
			str = "&target=" + 91;
			sb.append(str);
			
			str = "&isRealName="+isRealName;
			sb.append(str);
			
			PassportConn.addSendInfo(10, sb.toString());
			
			isForceRealName=isForce;
			realNameAccount=account;
			ishideTip=isHideTip;
	}
	/**
	 * 实名结果
	 * @param msg
	 */
	public static void reqVerifyFCMResult(String msg){
		boolean isLogOn=false;
		UtilAPI.setIsTip(false);
		String[] arr = ExtAPI.split(msg, "`");
		if(arr==null){return;}
		String s=arr[0];
		if (!BaseUtil.isDigital(s)){
			if(LoginNew.isPassWordRealname){
				if(arr.length>1){
					UtilAPI.initComTip(arr[1]);
				}else{
					UtilAPI.initComTip("实名信息认证失败！");
				}
				if(ishideTip){
					UtilAPI.setIsTip(false);
				}
				LoginNew.isPassWordRealname=false;
			}else{
				if(LoginNew.getExportAuthen()==0){
					LoginNew.regeditSuccess();
				}else{
					if(arr.length>1){
						UtilAPI.initComTip(arr[1]);
					}else{
						UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1533, "di_提示身份失败", null));
					}
				}
			}
		}else{
			int result=BaseUtil.intValue(s);
			if (result == 0){// 已经通过实名认证
				isLogOn=true;
				if(LoginNew.getExportAuthen()==0){
					LoginNew.regeditSuccess();
				}else{
					if(LoginNew.getExportAuthen()==1){
						UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1534, "di_提示沉迷成功", null));
					}
				}
			}else if(result==1){
				if(!isForceRealName){
					UtilAPI.initComTip("实名信息注册成功！请重新登入游戏！");
				}
				LoginNew.isRealnameSuccess=true;
				isLogOn=true;
			}else{
				if(LoginNew.getExportAuthen()==0){
					LoginNew.regeditSuccess();
				}else{
					if(LoginNew.getExportAuthen()==1){
						short ids[]={8847,8846};
						String strs[]={"认证","关闭"};
						UtilAPI.initComBigTipBtnSelf(SentenceExtraction.getSentenceByTitle(1535, "di_提示迷未认证", null), ids, strs);
						PageMain.FCMMainstatus=3;
					}
				}
			}
		}
		
		if(isLogOn){
			String curEmail = PassportConn.getCurEmail();
			if(curEmail!=null){
				if(realNameAccount.equals(curEmail)){
					Player.setRealNameInfo("1");
				}
			}
			Player.setIsVisitor(false);
		}
	}
	
	//***************************** 防沉迷******************************
	public static void reqFCMVerify(String accountType, String openid,
			String openkey, String acctType, String regChannel, String targetKey) {
		
		String account = accountType + "@gamebox";
		String cookie = PassportConn.getCurEmail();

		BaseIO.openDos("reqFCMVerify");
		
		BaseIO.writeUTF("reqFCMVerify", targetKey);
		BaseIO.writeUTF("reqFCMVerify", cookie);
		BaseIO.writeUTF("reqFCMVerify", openid);
		BaseIO.writeUTF("reqFCMVerify", openkey);
		if(acctType != null){
			BaseIO.writeUTF("reqFCMVerify", acctType);
		}
		if(regChannel != null){
			BaseIO.writeUTF("reqFCMVerify", regChannel);
		}
		BaseIO.writeByte("reqFCMVerify", (byte)1);
		
		byte[] data = BaseIO.dos2DataArray("reqFCMVerify");
		BaseIO.closeDos("reqFCMVerify");
		 
		PacketBuffer.addSendPacket(PacketType.REQ_FCM_VERIFY, data);
	}
	public static void reqFCMVerifyResult(String msg){
		int state = BaseIO.readByte(msg);
		if(state == 0){
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2140, "di_通过防沉迷", null));//通过防沉迷!
			PageMain.FCMMainstatus = 4;
		}else{
			short ids[] = { 8847,8846};
			String strs[] = { "认证", "关闭"};
			UtilAPI.initComBigTipBtnSelf(SentenceExtraction.getSentenceByTitle(1535, "di_提示迷未认证", null), ids, strs);
			PageMain.FCMMainstatus=3;
		}
	}
	/**
	 * 发送等待中的pearl包
	 */
	public static void runWaitPearl(){
		if((isPearlWaitForSend&1)==1){
			reqPearlLoading();
		}else if((isPearlWaitForSend&2)==2){
			reqPearlActivate();
		}
		else if((isPearlWaitForSend&4)==4){
			reqPearlRole(pearlRole);
		}
	}
	/**
	 * reqPearlUrl-->respPearlUrl-->reqPearlValidate-->respPearlValidate
	 * 服务器无数据：不需要此平台相关功能
	 * -->respPearlValidate返回数据：需要发送此平台相关功能
	 */

	/**
	 * 请求验证地址
	 */
	public static void reqPearlUrl(){
		if(isNeedPearl){
			PassportConn.addSendInfo(19,"system/setting/pearl-url.action");
		}
	}	
	/**
	 * 返回验证地址
	 * @param msg
	 */
	public static void respPearlUrl(String msg){
		if(msg.startsWith("http")){
			if(!msg.endsWith("/")){
				msg+="/";
			}
			GameDef.pearlUrl=msg;
			reqPearlValidate();
		}
	}	
	
	/**
	 * 请求PEARL平台渠道
	 */
	public static void reqPearlValidate(){
		if(isNeedPearl){
			PassportConn.addSendInfo(115, "data/channel/validate.action?channelCode="+Properties.getChannelNum());
		}
	}
	
	/**
	 * 返回PEARL平台渠道
	 */
	public static void respPearlValidate(String msg){
		if(msg.indexOf("\"result\":1")>=0){
			isPearlPopular=true;
			
			reqPearlArrival();
		}
	}
	
	/**
	 * 启动
	 */
	public static void reqPearlArrival(){
		if(isPearlPopular){
			String time=UtilAPI.getDataYMDHMS(BaseUtil.getCurTime());
			PassportConn.addSendInfo(110, "data/game/arrival.action?channel="+Properties.getChannelNum()+"&time="+time);
		}
	}

	/**
	 * 启动
	 * @param msg
	 */
	public static void respPearlArrival(String msg){
		// 平台类型4且非gamebox渠道时不发送激活
		if(BaseExt.getCurPatForm()!=4 || Properties.getChannelId().equals("gamebox")){
			reqPearlActivate();
		}
	}

	/**
	 * 激活
	 */
	public static void reqPearlActivate(){
		if(isPearlPopular && isMustActivie){
			String time=UtilAPI.getDataYMDHMS(BaseUtil.getCurTime());
			PassportConn.addSendInfo(113, "data/game/activate.action?channel="+Properties.getChannelNum()+"&time="+time);
		}
	}
	
	/**
	 * 激活
	 * @param msg
	 */
	public static void respPearlActivate(String msg){
	}
	
	/**
	 * 通知是否激活
	 */
	public static void reqPearlActivateTwice(){
		if(isPearlPopular && isMustActivie){
			isPearlWaitForSend &=  ~2;
			
			String time=UtilAPI.getDataYMDHMS(BaseUtil.getCurTime());
			PassportConn.addSendInfo(114, "data/game/activate-twice.action?channel="+Properties.getChannelNum()+"&time="+time);
			
			isMustActivie=false;
		}
	}
	
	/**
	 * 通知是否激活
	 * @param msg
	 */
	public static void respPearlActivateTwice(String msg){
		runWaitPearl();
	}
	/**
	 * 上报loading
	 */
	public static void reqPearlLoading(){
		if(isPearlPopular && !isLoadingSend){
			if(PassportConn.getCurEmail()==null || PassportConn.getCurEmail().equals("")){
				isPearlWaitForSend|=1;
				return;
			}
			isPearlWaitForSend &= ~1;
			
			String time=UtilAPI.getDataYMDHMS(BaseUtil.getCurTime());
			PassportConn.addSendInfo(112, "data/game/loading.action?channel="+Properties.getChannelNum()+"&account="+PassportConn.getCurEmail()+"&time="+time);
			
			isLoadingSend=true;
		}
	}
	
	/**
	 * 上报loading
	 * @param msg
	 */
	public static void respPearlLoading(String msg){
		runWaitPearl();
	}
	/**
	 * 创建角色时请求
	 * @param name
	 */
	public static void reqPearlRole(String name){
		if(isPearlPopular){
			pearlRole=name;
			if(PassportConn.getCurEmail()==null || PassportConn.getCurEmail().equals("")){
				isPearlWaitForSend|=4;
				
				return;
			}
			isPearlWaitForSend &= ~4;
			
			String time=UtilAPI.getDataYMDHMS(BaseUtil.getCurTime());
			PassportConn.addSendInfo(111, "data/game/role.action?channel="+Properties.getChannelNum()+"&account="+PassportConn.getCurEmail()+"&role="+name+"&time="+time);

			isFromCreateRoleKey=curTargetKey;
			if(GameManager.CLIENT_UI_LEVLE==1){
				isFromCreateRoleKey=LoginNew.partition_choosed_key;
			}
		}
	}
	
	/**
	 * 请求PEARL返回
	 */
	public static void respPearlRole(String msg){
		pearlRole=null;
	}
	
	/**
	 * 获取角色email
	 * @param curTargetKey
	 */
	public static void reqEmail(String curTargetKey)
	{
		String sessionId = curTargetKey;
	
		String url = "system/user/validate.action?session=" + sessionId;
		
		String str = "&target=" + 1+","+2;
	
		url += str;
		
		PassportConn.addSendInfo(18, url);
	}
	
	/**
	 * 获取角色email
	 * @param email
	 */
	public static void respEmail(String email){
		if(!email.equals("-1")){
			String[] emailArr = ExtAPI.split(email, "`");
			if(emailArr.length>=2){
				PassportConn.setCurEmail(emailArr[1]);
			}
			if(isPearlPopular){
				runWaitPearl();
			}
		}
	}
	/**
	 * 进入游戏
	 */
	public static void reqPearlEnter(){
		String targetKey=curTargetKey;
		if(GameManager.CLIENT_UI_LEVLE==1){
			targetKey=LoginNew.partition_choosed_key;
		}
		
		if(isFromCreateRoleKey!=null && isFromCreateRoleKey.equals(targetKey) && isPearlPopular){//此玩家是从创建角色到进入游戏
			String time=UtilAPI.getDataYMDHMS(BaseUtil.getCurTime());
			PassportConn.addSendInfo(116, "data/game/enter.action?channelCode="+Properties.getChannelNum()+"&account="+PassportConn.getCurEmail()+"&role="+Role.getName()+"&areaKey="+isFromCreateRoleKey+"&time="+time);
		}
		
		Share.isCanPlatformShare();
		loginNotice(LoginNew.channel_sessionId, targetKey);
	}
	
	/**
	 * 进入游戏
	 * @param msg
	 */
	public static void respPearlEnter(String msg){
		
	}
	
	
}
