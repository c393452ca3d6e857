/*
 * Runs the account cancellation flow as a screen state machine over static fields. init opens the
 * screen for one agreement type, run advances the current screen once per frame and returns 0 to
 * leave or -1 to stay, and draw paints the screen that status names. Agreement text arrives in two
 * steps: a passport request whose answer respLogoutMsgURL stores in the urls, dirs, names and
 * versions cache, then a resource download that GameManager saves with its version, after which
 * init runs again. The usual order is LOGOUT_CONDITION, LOGOUT_PROTOCOL, a real-name check
 * answered by reqVerifyRealNameResult, LOGOUT_YOUYUQI, a typed confirmation sentence, then the SMS
 * step in Account; some channel checks jump from LOGOUT_PROTOCOL to LOGOUT_YOUYUQI and end in a
 * direct cancel request. Every field is static, so one flow runs at a time and init must come
 * before run or draw.
 */
package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.ExtAPI;

import valneRen.PageMain;
import valneRen.conn.PassportConn;
import valneRen.data.Player;
import valneRen.data.SentenceExtraction;
import valneRen.game.channel.HarmonySDK;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;
import valneRen.gameHD.ActiveDegree;

//注销账号
public class AccountLogout {

    /**
     * Current screen, one of the status_* values. run and draw both branch on it, and it is moved
     * on by init, by run itself and by reqVerifyRealNameResult through init.
     */
    private static int status;
    /**
     * Flags last passed to init, kept so run can call init again with the same flags once the
     * agreement text has been fetched.
     */
    private static boolean isShowAgree = false;
    private static boolean isShowClose = false;
    private static boolean isInit = false;

    private static int status_main = 1;                      //主界面
    private static int status_realName = 2;                  //真实姓名，身份证号
    private static int status_phone = 3;                     //手机验证码
    private static int status_youyuqi = 4;                   //注销确认-犹豫期协议
    private static int status_inputtext = 5;                 //输入注销账号才生效
    /**
     * Screen ids held in status only need to differ from each other; status_yanzhengshenfen_req
     * has an empty run branch and only draws the common tip.
     */
    private static int status_yanzhengshenfen_req = 6;       //身份验证中
    private static int status_logionoutMsg_req = 7;          //获取注销信息中
    private static int status_logionoutxieyi = 8;
    private static int status_logionouttip = 9;              //条件不成立的提示
    private static int status_surezhuxiao = 10;              //直接确定注销账号

    /**
     * Checkbox label per agreement type, indexed by agreenShowType. Index 1 is empty, and run and
     * reqVerifyRealNameResult open LOGOUT_YOUYUQI with isShowAgree false, so no label is drawn for
     * it from there; init rebuilds the array from localized sentences each time it gets past the
     * phone check.
     */
    private static String[] NAMES = {
            "我已满足上述所有条件",
            "",
            "我已仔细阅读所有条款"
    };

    /**
     * Agreement type on screen. It also indexes NAMES, IDENTITY, REQ_LOGOUT_URL_TYPE and the url
     * cache, and decides which GameManager getter, saver and title apply.
     */
    private static int agreenShowType = 0;
    /**
     * The three types double as array indexes, so they must stay 0, 1 and 2 in step with the order
     * of NAMES, IDENTITY and REQ_LOGOUT_URL_TYPE.
     */
    private static int LOGOUT_CONDITION = 0; //注销条件
    private static int LOGOUT_YOUYUQI = 1; //注销确认犹豫期
    private static int LOGOUT_PROTOCOL = 2; //注销协议

    /**
     * Third line of the LOGOUT_YOUYUQI text with a two-space indent and a trailing newline, placed
     * before the typed-confirmation tip; init clears it first, so other types leave it empty.
     */
    private static String flownoticeInputTips = "";
    /**
     * Gateway identity sent for each type in the url request; entry i pairs with
     * REQ_LOGOUT_URL_TYPE[i].
     */
    private static final String[] IDENTITY = {
            "com.game.user.deleteCondition",//注销条件
            "com.game.user.deleteFlowNotice",//注销犹豫期
            "com.game.user.deleteProtocol",//注销协议
    };

    /**
     * Passport request code per type, in NAMES order: LOGOUT_CONDITION sends 41, LOGOUT_YOUYUQI 43
     * and LOGOUT_PROTOCOL 42. initGetLoginOutMsg and respLogoutMsgURL map a code back to its
     * position, so an answer for 43 fills cache slot 1.
     */
    private static final int[] REQ_LOGOUT_URL_TYPE = {
            41,
            43,
            42
    };

    //----------协议展示

    private static String[] showPrivacy_privacyInfos; //协议
    /**
     * Wrapped pixel height of each text line, measured once in initShowAgeementMain so drawing can
     * skip off-panel lines without measuring again.
     */
    private static int[] showPrivacy_privacyInfos_height; //行对应的高度

    /**
     * Screen-centred background rectangle as x, y, w, h.
     */
    private static int[] showPrivacy_bak_pos; //背景的坐标 x,y,w,h
    /**
     * Text buttons hold x, y, w, h and font size; the close and checkbox arrays also start with x,
     * y, w, h but end with the normal image and the pressed or checked image.
     */
    private static int[] showPrivacy_loginBtn; //登陆确认
    private static int[] showPrivacy_cancleBtn; //关闭
    private static int[] showPrivacy_agreeBtn; //同意
    private static int[] showPrivacy_rejectBtn; //返回

    /**
     * When false the checkbox is neither drawn nor hit-tested, so the tick stays false and confirm
     * only passes for LOGOUT_YOUYUQI.
     */
    private static boolean showPrivacy_isShowAgree; //是否显示同意
    /**
     * Checkbox state, reset to false by every initShowAgeementMain and flipped by each completed
     * press on the checkbox.
     */
    private static boolean showPrivacy_isAgree; //是否同意
    /**
     * When false the close icon is neither drawn nor hit-tested.
     */
    private static boolean showPrivacy_isShowClose; //是否显示关闭按钮

    /**
     * Control pressed on an earlier frame: 0 confirm, 1 close, 2 checkbox, 3 back, -1 none. Its
     * action runs on the frame where runButtonSelect reports 2, and drawing uses it for the
     * pressed look.
     */
    private static int showPrivacy_selectIdx;

    //=================

    private final static String infoName = "agreementInfo";

    /**
     * Phase of the agreement fetch: reqMsg_reqUrl while waiting for the url answer,
     * reqMsg_reqDetail while downloading. It is 0 before the first request, and then neither
     * runGetLoginOutMsg nor drawGetLoginOutMsg acts.
     */
    private static int reqMsg_status = 0;        //当前请求状态
    private static int reqMsg_reqUrl = 1;        //当前是获取url
    private static int reqMsg_reqDetail = 2;     //当前是获取协议内容

    /**
     * Whether runGetLoginOutMsg shows the failure tip; initGetLoginOutMsg sets it true and it is
     * passed on to initLoadPrivacy.
     */
    static boolean getPrivacy_isShowError;      //是否显示错误信息

    /**
     * Time the url request was queued, measured against the 20-second limit in runGetLoginOutMsg.
     */
    private static long getPrivacy_reqInfoTime; //获取协议内容的时间

    //-------------------------------------
    //-------------------------------------
    public static boolean isPassWordRealname = false;              //实名认证成功标志
    public static boolean isRealnameSuccess = false;            //提示成功标志

    /**
     * Vertical padding of the real-name screen, computed by initPassWordRealname and reused when
     * drawing to place the description and the button row.
     */
    static int passwordRNLineSpace;
    static String comlistRealName = "comlistpasswordrealname";      //两个输入框和一组button
    /**
     * Column of the real-name screen as x, y, w, h, as wide as a label icon plus an input and
     * centred in the background.
     */
    static short[] passWordRealnameBox;
    /**
     * Text input ids for the name (0) and id number (1), matching CommandList selection indexes 0
     * and 1.
     */
    static String[] passwordRealnameInput = new String[]{"passwordrealnameinput", "passwordrealnameidnum"};//真实姓名和身份证号输入框
    /**
     * Last non-empty text read from each input; runPassWordRealname updates it, run validates it
     * and drawPassWordRealname shows it.
     */
    static String[] passwordRealnameValue = new String[]{"","",};                   //真实姓名和身份证号显示内容

    /**
     * Background rectangle of the real-name screen; drawPassWordRealname recomputes it every frame
     * and runCloseButton hit-tests the close area against it.
     */
    static int newLoginCommon_X = 0;                   //page背景坐标x
    static int newLoginCommon_Y = 0;                   //page背景坐标y
    static int newLoginCommon_W = 0;                   //page背景宽度
    static int newLoginCommon_H = 0;                   //page背景高度
    /**
     * Input box size shared by the real-name and typed-confirmation screens; each of their init
     * methods overwrites it from resource sizes.
     */
    static int inputW = 0;
    static int inputH = 0;
    /**
     * Button height and width for font size 28, used for the real-name screen's bottom row.
     */
    static int Little_BH = 0;
    static int Small_BW = 0;
    /**
     * Frame counter for the text cursor blink, reset by initPassWordRealname and advanced by each
     * draw.
     */
    static int inputCount = 0;

    //-------comlist
    static int IconCloseButton = 0x281A;//关闭
    static int IconCloseButtonChoose = 0x281A;//关闭按下

    //==============================================新的输入框

    private static int[] inputOrder_bak_pos;          //背景的坐标 x,y,w,h
    /**
     * Confirm and back buttons of the typed-confirmation screen, each as x, y, w, h and font size.
     */
    private static int[] inputOrder_loginBtn;         //登陆确认
    private static int[] inputOrder_rejectBtn;        //返回

    /**
     * Pressed control on the typed-confirmation screen: 0 confirm, 1 text box, 3 back, -1 none,
     * acted on when runButtonSelect reports 2.
     */
    private static int inputOrder_selectIdx;          //被选中确定，取消，记录val值

    /**
     * Tip text area as x, y, w, h, laid out like the agreement panel.
     */
    private static short[] inputOrderBoxPos;          //输入框背景坐标
    /**
     * Hit and draw rectangle of the input box, placed just below the wrapped tip text.
     */
    private static short[] inputShowTextPos;          //显示确定文本的输入框坐标

    //================================================
    //跳转连接
    private static int reqLogoutURL_result = -1; //-1:未设置 0:获取string失败 1:获取成功
    /**
     * Url cache of three slots per array, indexed like NAMES by agreement type. respLogoutMsgURL
     * allocates and fills it, init and runGetLoginOutMsg read it, and DestroyData clears it so the
     * next init asks again.
     */
    public static String[] urls;
    public static String[] dirs;
    public static String[] names;
    public static int[] versions;

    /**
     * Resource chosen by initLoadPrivacy, kept so every poll in runLoadPrivacy asks BaseRes for
     * the same data.
     */
    private static String loadPrivacy_url; //下载协议的url
    private static String loadPrivacy_dir; //下载协议的dir
    private static String loadPrivacy_name; //下载协议的名字
    /**
     * Server version of the agreement, used when the downloaded text carries no version header.
     */
    private static int loadPrivacy_version; //下载协议的版本
    /**
     * Download start time, for the 20-second failure check in runLoadPrivacy.
     */
    private static long loadPrivacy_time;

    /**
     * Whether runLoadPrivacy shows the failure tip.
     */
    private static boolean loadPrivacy_isShowError; //是否显示错误信息

    /**
     * Set true only by a successful cancel-undo answer; reqCancleLoginout clears it when sending.
     */
    private static boolean isCacleLoginOff = false;        //是否撤销注销


    /**
     * Opens the screen for agreement type 0, 1 or 2 (LOGOUT_CONDITION, LOGOUT_YOUYUQI,
     * LOGOUT_PROTOCOL); the type indexes REQ_LOGOUT_URL_TYPE directly, so any other value throws.
     * It either shows the stored text at once or starts the two-step fetch, and run calls it again
     * after a fetch, after a confirmed LOGOUT_CONDITION and when moving to LOGOUT_YOUYUQI.
     */
    public static void init(int type, boolean isShowAgree, boolean isShowClose) {
        // 检查邮箱
        if(PassportConn.getCurEmail().equals("")){
            Login.reqEmail(PassportConn.getCurPassportSessionId());
        }

        // 注销条件，校验手机
        if(type == LOGOUT_CONDITION){
            String bingPhoneNum = Player.getBindingPhoneNum();
            boolean isBingPhone = (bingPhoneNum != null) && ! bingPhoneNum.equals(""); //是否绑定手机
            if(! isBingPhone){
                UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(3147,"di_注销绑定手机号",null));
                status = status_logionouttip;
                return;
            }
        }

        // Labels are rebuilt from localized sentences on each call; index 1 stays empty for
        // LOGOUT_YOUYUQI.
        String n1 = SentenceExtraction.getSentenceByTitle(3145,"di_我已满足上述所有条件",null);
        String n3 = SentenceExtraction.getSentenceByTitle(3146,"di_我已仔细阅读所有条款",null);
        NAMES = new String[]{n1,"",n3};

        agreenShowType = type;
        AccountLogout.isShowAgree = isShowAgree;
        AccountLogout.isShowClose = isShowClose;

        // Version of the text already stored locally for this type, compared with the server
        // version cached by respLogoutMsgURL.
        int version = 0;
        int phone = 0;
        if (agreenShowType == LOGOUT_PROTOCOL) {
            version = GameManager.getDeleteProrocolVersion();
        }else if(agreenShowType == LOGOUT_CONDITION){
            version = GameManager.getDeleteContionVersion();
        }else if(agreenShowType == LOGOUT_YOUYUQI){
            version = GameManager.getDeleteYouyuqiVersion();
        }
        int loginType = REQ_LOGOUT_URL_TYPE[type];
        String url = null;
        int responseVersion = 0;
        // urls is null before the first url answer and after DestroyData, which leaves url null
        // and forces a request.
        if (urls != null) {
            url = urls[type];
            responseVersion = versions[type];
        }

        flownoticeInputTips = "";
        // A fetch is needed when no url is cached for this type or the server version is newer:
        // stored 3 against server 5 starts a request under status_logionoutMsg_req, while stored 5
        // against server 5 shows the saved text directly.
        if (url == null || responseVersion > version) {
            initGetLoginOutMsg(loginType);
            status = status_logionoutMsg_req;
        }else{

            // The privacy text is only a default; each of the three types replaces it with its own
            // stored text.
            String text = GameManager.getPrivacy(null);
            if (agreenShowType == LOGOUT_PROTOCOL) {
                text = GameManager.getDeleteProrocol(null);
            }else if(agreenShowType == LOGOUT_CONDITION){
                text = GameManager.getDeleteContion();
            }else if(agreenShowType == LOGOUT_YOUYUQI){
                text = GameManager.getDeleteYouyuqi();
                // For LOGOUT_YOUYUQI with at least three lines, the third line is also shown above
                // the typed-confirmation input.
                String[] strs = ExtAPI.split(text,"\n");
                if(strs != null && strs.length >= 3){
                    flownoticeInputTips = "  " + strs[2] + "\n";
                }
            }

            // LOGOUT_YOUYUQI gets its own status because its confirm leads to the typed
            // confirmation, while the other two types share status_main.
            initShowAgeementMain(text,isShowAgree,isShowClose);
            if(agreenShowType == LOGOUT_YOUYUQI){
                status = status_youyuqi;
            }else{
                status = status_main;
            }
        }


    }

    /**
     * Advances the current screen by one frame and returns 0 when the caller should close the
     * flow, otherwise -1. Several branches call init, which can change both status and
     * agreenShowType before the next frame.
     */
    public static int run() {
        // While a common tip is up only the tip runs; its end returns 0 only on the bound-phone
        // warning screen. initGetLoginOutMsg and initLoadPrivacy clear isTip after showing their
        // loading tip, so their handlers keep being polled below and run the tip themselves.
        if (UtilAPI.isTip) {
            if (UtilAPI.runComTip() >= 0) {
                UtilAPI.setIsTip(false);
                if (status == status_logionouttip) {
                    return 0;
                }
            }
        } else {
            // status_main shows LOGOUT_CONDITION or LOGOUT_PROTOCOL.
            if (status == status_main) {
                // 1.我已满足上述所有条件
                int ret = runShowAgeementMain();
                if (ret == 0) {
                    return 0;
                }
                if (ret == 1) {
                    // After LOGOUT_PROTOCOL, the channel checks below skip real-name verification
                    // and open LOGOUT_YOUYUQI without checkbox or close icon; every other channel
                    // goes to the real-name screen.
                    if(agreenShowType == LOGOUT_PROTOCOL){
                        //a.繁体或海外苹果渠道
                        if(Properties.getChannelId().equals("FanTi")
                                || (Properties.getChannelId().equals("appstore") && Properties.getChannelSecondId().equals("foreign")))
                        {
                            agreenShowType = LOGOUT_YOUYUQI;
                            init(agreenShowType,false,false);
                            return -1;
                        }
                        
                        //b.智慧云 
                        if(Properties.getChannelId().equals("zhihuiyun")
                            || ( Properties.getChannelId().equals("harmony") && !HarmonySDK.isOfficeAccount() ))
                        {
                            agreenShowType = LOGOUT_YOUYUQI;
                            init(agreenShowType,false,false);
                            return -1;
                        }
						
                        //c，正常流程
                        status = status_realName;
                        initPassWordRealname();
                    } 
                    else {
                        // A confirm on any other type is treated as finishing LOGOUT_CONDITION, so
                        // LOGOUT_PROTOCOL opens next with the checkbox shown and no close icon.
                        init(LOGOUT_PROTOCOL,true,false);
						return -1;
                    }
                }
                return -1;
            } else if(status == status_surezhuxiao){
                // 直接确定注销
                int ret = UtilAPI.runComTip();
                if(ret == 0){
                    // 实际注销
                    reqDirectlogoff();
                    UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle( 2808,"di_联网数据载入中", null));
                    status = status_youyuqi;
                }else if(ret == 1){
                    status = status_youyuqi;
                }

            } else if (status == status_realName) {
                // 2.验证真实姓名
                int ret = runPassWordRealname();
                // 3 comes from the back button.
                if (ret == 3) {
                    return 0;
                }
                // Checks run in this order and only the first failure is reported: empty name,
                // empty id, a name holding digits, English letters or listed symbols, a name
                // length outside 2 to 15, then the id check; a 16-character Chinese name fails at
                // the length step.
                if (ret == 4) {
                    // 点击开始认证
                    if (passwordRealnameValue[0].equals("")) {
                        UtilAPI.initComTip("真实姓名不能为空");
                    }else if (passwordRealnameValue[1].equals("")) {
                        UtilAPI.initComTip("身份证号不能为空");
                    }else if (!checkName(passwordRealnameValue[0])) {
                        UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2592, "di_真实姓名为中文", null));
                    }else if (passwordRealnameValue[0].length() < 2 || passwordRealnameValue[0].length() > 15){
                        UtilAPI.initComTip("姓名输入错误");
                    }else {
                        if (!checkIdnum(passwordRealnameValue[1])) {
                        	UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2567, "di_身份证错误", null));
                        }else {
                            // Only a fully valid pair is sent; reqVerifyRealNameResult clears
                            // isTip when the answer arrives.
                            UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2571, "di_联网实名认证", null));
                            reqVerifyRealName(passwordRealnameValue[0], passwordRealnameValue[1]);
                        }
                    }

                }

            }
            else if (status == status_phone) {
                // 验证短信
                int ret = Account.runAccountLogout();
                if (ret == 0){
                    return 0;
                }
                if (ret == 1) {
                    // 1 leads to the same teardown as code 1 in reqDirectlogoffResult: a re-login
                    // tip, passport and login data and the session id cleared, game exit and scene
                    // state reset.
                    valneRen.gameHD.UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(2291, "di_重录游戏", null));
                    Login.destroyPassportInfo();
                    LoginNew.destory();
                    LoginNew.setCSID("");
                    PageMain.exitGame();
                    ActiveDegree.isFirstComein = true;
                    FiefNewScene.destroy();

                    UtilAPI.setIsTip(false);
                }
            } else if (status == status_youyuqi) {
                // 注销确认-犹豫期
                int ret = runShowAgeementMain();
                if (ret == 0){
                    return 0;
                }
                if (ret == 1) {
                    // The same channel checks as after LOGOUT_PROTOCOL send these users to a
                    // yes/no tip and a direct cancel request instead of the typed sentence and the
                    // SMS step.
                    if(Properties.getChannelId().equals("zhihuiyun") || ( Properties.getChannelId().equals("harmony") && !HarmonySDK.isOfficeAccount())){
                        status = status_surezhuxiao;
                        UtilAPI.initComBigTip("确定注销账号？", 0);
                        return -1;
                    }
                    status = status_inputtext;
                    initInputOrderMain();
                    return -1;
                }
            } else if (status == status_inputtext) {
                // 3.输入账号
                int ret = runInputOrderMain();
                if (ret == 0) {
                    return 0;
                }
                if (ret == 1) {
                    // The typed text must equal one of the two fixed sentences exactly, in
                    // simplified or traditional characters; a match opens the SMS step, anything
                    // else shows a retry tip and stays on this screen.
                    String text = BaseInput.getText("inputAccountloginout");

                    if (text.equals("我确定注销账号及其下所有角色") || text.equals("我確定註銷賬號及其下所有角色")) {
                        status = status_phone;
                        Account.initAccountLogout();
                    } else {
                        UtilAPI.initFontTip("输入有误，请重新输入");
                    }

                    return -1;
                }

            } else if (status == status_yanzhengshenfen_req) {
            } else if (status == status_logionoutMsg_req) {
                // 1.我已满足上述所有条件(请求中)
                int ret = runGetLoginOutMsg();
                if (ret == 0){
                    return 0;
                }
                if (ret == 1) {
                    // 返回获取当前申请成功，接着获取注销内容
                    init(agreenShowType,isShowAgree,isShowClose);
                    return -1;
                }
            } else if (status == status_logionoutxieyi) {
                // 4.我已仔细阅读所有条款
                int ret = runShowAgeementMain();
                if (ret == 0){
                    return 0;
                }
                if (ret == 1) {
                    // 4.我已仔细阅读所有条款-->成功，去实名认证
                    status = status_realName;
                    initPassWordRealname();
                    return -1;
                }
            } else if (status == status_logionouttip){
                // Bound-phone warning: once its tip ends, run closes the flow.
                int ret = UtilAPI.runComTip();
                if(ret >= 0){
                    UtilAPI.setIsTip(false);
                    return 0;
                }

            }
        }
        return -1;
    }

    /**
     * Paints the screen that status names; the three agreement statuses share one drawing method,
     * and tip-only statuses draw just the common tip.
     */
    public static void draw() {
        if (status == status_main) {
            drawShowAgeementMain();
        } else if (status == status_realName) {
            drawPassWordRealname();
        }
        else if(status == status_surezhuxiao){
            UtilAPI.drawComTip();
        }else if (status == status_phone) {
            Account.drawAccountLogout();
        } else if (status == status_youyuqi) {
            drawShowAgeementMain();
        } else if (status == status_inputtext) {
            drawInputOrderMain();
        } else if (status == status_yanzhengshenfen_req) {
            UtilAPI.drawComTip();
        } else if (status == status_logionoutMsg_req) {
            drawGetLoginOutMsg();
        } else if (status == status_logionoutxieyi) {
            drawShowAgeementMain();
        } else if (status == status_logionouttip) {
            UtilAPI.drawComTip();

        }

    }

    /**
     * Returns false as soon as one character is a digit or English letter by
     * BaseUtil.isDigitalOrEn or appears in the symbol string; any other character, Chinese
     * included, passes, and an empty name returns true.
     */
    static boolean checkName(String name) { // 判断是否全为汉字
        boolean flag = true;
        String ch;
        // The string is never compiled as a regular expression: indexOf only asks whether the
        // one-character substring occurs in it, so every character written here, backslash and
        // square brackets included, is refused.
        String regex = "[!@#$%&*()_+=|<>?{}\\\\[\\\\]~-]";
        for(int i = 0;i<name.length();i++){
            ch = name.substring(i,i+1);
            if(BaseUtil.isDigitalOrEn(ch)){
                return false;
            }
            int state = regex.indexOf(ch);
            if(state >= 0){
                return false;
            }
        }
        return flag;
    }

    /**
     * PageMain.checkIdCard results 0 through 4 reject the id; any other result, negative or above
     * 4, accepts it.
     */
    static boolean checkIdnum(String idnum) { // 判断身份证是否合理
        boolean flag = true;
    	int result = PageMain.checkIdCard(idnum);
    	if(result == 0 || result == 1 || result == 2 || result == 3 || result == 4)
    		flag = false;
        return flag;
    }
	
	//1.我已满足上述所有条件

    private static void initShowAgeementMain(String privacy,boolean isShowAgree,boolean isShowClose) {
        // Lays out the agreement dialog for the current agreenShowType: splits the text into
        // lines, places the background, buttons, close icon and checkbox, and builds the scrolling
        // InfoPanel sized to the total text height. runShowAgeementMain and drawShowAgeementMain
        // index the arrays allocated here, so this must run first.
        showPrivacy_privacyInfos = ExtAPI.split(privacy, "\n");

        AccountLogout.showPrivacy_isShowAgree = isShowAgree;
        AccountLogout.showPrivacy_isShowClose =  isShowClose;

        int screenW = BaseUtil.getScreenW();
        int screenH = BaseUtil.getScreenH();

        int bak_imageID = 0x28A6;
        int bak_width = BaseRes.getResWidth(bak_imageID, 0);
        int bak_height = BaseRes.getResHeight(bak_imageID, 0);

        // Centred: a 600 by 400 background on a 1280 by 720 screen starts at 340, 160.
        int bak_x = (screenW - bak_width) / 2;
        int bak_y = (screenH - bak_height) / 2;

        // 背景框
        showPrivacy_bak_pos = new int[3 + 1];
        showPrivacy_bak_pos[0] = bak_x;
        showPrivacy_bak_pos[1] = bak_y;
        showPrivacy_bak_pos[2] = bak_width;
        showPrivacy_bak_pos[3] = bak_height;

        int logout_w = 0;
        int logout_h = 0;
        int fontSize = 0x1C;
        logout_w = UtilAPI.getButtonWidth(fontSize);
        logout_h = UtilAPI.getButtonHeight(fontSize);

        // Confirm sits 50 px right of centre and 20 px above the bottom edge: with that background
        // and a 120 by 50 button it lands at x 340 + 240 + 50 = 630, y 160 + 400 - 50 - 20 = 490,
        // and back is 130 px further right at 760.
        int logout_x = bak_x + (bak_width - logout_w) / 2 + 50;
        int logout_y = bak_y + bak_height - logout_h - 20;

        // 登录游戏按钮
        int login_x = logout_x;
        // LOGOUT_YOUYUQI moves confirm to 20 px from the left edge and leaves back where it is.
        if(agreenShowType == LOGOUT_YOUYUQI){
            login_x = bak_x + 20;
        }
        showPrivacy_loginBtn = new int[4 + 1];
        showPrivacy_loginBtn[0] = login_x;
        showPrivacy_loginBtn[1] = logout_y;
        showPrivacy_loginBtn[2] = logout_w;
        showPrivacy_loginBtn[3] = logout_h;
        showPrivacy_loginBtn[4] = fontSize;

        // 返回按钮
        showPrivacy_rejectBtn = new int[4 + 1];
        showPrivacy_rejectBtn[0] = logout_x + 130;
        showPrivacy_rejectBtn[1] = logout_y;
        showPrivacy_rejectBtn[2] = logout_w;
        showPrivacy_rejectBtn[3] = logout_h;
        showPrivacy_rejectBtn[4] = fontSize;

        int cancel_imageID = 0x281A;
        int cancel_imageID_choose = 0x2870;

        int cancel_w = BaseRes.getResWidth(cancel_imageID, 0);
        int cancel_h = BaseRes.getResHeight(cancel_imageID, 0);

        // 关闭按钮
        showPrivacy_cancleBtn = new int[6];
        // Close icon hugs the background's top-right corner.
        showPrivacy_cancleBtn[0] = bak_x + bak_width - cancel_w;
        showPrivacy_cancleBtn[1] = bak_y;
        showPrivacy_cancleBtn[2] = cancel_w;
        showPrivacy_cancleBtn[3] = cancel_h;
        showPrivacy_cancleBtn[4] = cancel_imageID;
        showPrivacy_cancleBtn[5] = cancel_imageID_choose;

        String nameString = NAMES[agreenShowType];
        int agree_imageID = 0x2167;
        int agree_imageID_choose = 0x2168;

        // Checkbox hit width covers the box image, its label and 2 px more, so pressing the label
        // toggles it too.
        int agree_w = BaseRes.getResWidth(agree_imageID, 0) + BasePaint.getStringWidth(nameString) + 2;
        int agree_h = BaseRes.getResHeight(agree_imageID, 0);

        // 同意
        showPrivacy_agreeBtn = new int[6];
        showPrivacy_agreeBtn[0] = bak_x + 30;
        showPrivacy_agreeBtn[1] = bak_y + bak_height - agree_h - 25;
        showPrivacy_agreeBtn[2] = agree_w;
        showPrivacy_agreeBtn[3] = agree_h;
        showPrivacy_agreeBtn[4] = agree_imageID;
        showPrivacy_agreeBtn[5] = agree_imageID_choose;

        // 协议内容滚动面板
        InfoPanel.destroy(infoName);
        // Panel is inset 30 px on each side, starts 50 px below the top and leaves 80 px at the
        // bottom for buttons; the last 20 px of width are kept for the scroll bar. A 600 by 400
        // background at 340, 160 gives x 370, y 210, w 520, h 270.
        int info_w = (bak_width - 60);
        int info_h = (bak_height - 130);
        int info_x = bak_x + (bak_width - info_w) / 2;
        int info_y = bak_y + 50;

        info_w -= 20;
        short[] pos = new short[]{(short) info_x, (short) info_y, (short) info_w, (short) info_h};
        InfoPanel.newInfoPanel(infoName, pos);
        // Scroll content height is 50 px plus the wrapped height of every line, with 90 px more
        // when BaseExt.getCurPatForm() is 2: lines of 30, 60 and 30 px give 170, or 260 on that
        // platform.
        int out_p = 50;
        if (showPrivacy_privacyInfos != null) {

            int h = 0;
            int count = showPrivacy_privacyInfos.length;
            showPrivacy_privacyInfos_height = new int[count];
            for (int i = 0; i < count; i++) {
                int strHeight = UtilAPI.getStringInRectHeight(showPrivacy_privacyInfos[i], pos[2]);
                h += strHeight;
                showPrivacy_privacyInfos_height[i] = strHeight;
            }
            out_p += h;
        }

        if (BaseExt.getCurPatForm() == 2) {
            out_p += 90 ;
        }
        InfoPanel.setSize(infoName, pos[2], out_p);

        // Each layout starts unticked with nothing pressed.
        showPrivacy_isAgree = false;
        showPrivacy_selectIdx = -1;

    }

    /**
     * Handles one frame of the agreement dialog and returns 1 when confirmed, 0 on close or back,
     * else -1. Presses are recorded while runButtonSelect is idle (0) and acted on when it reports
     * 2; a touch outside every control scrolls the text panel instead.
     */
    private static int runShowAgeementMain() {

        int ret = UtilAPI.runButtonSelect();
        if (ret == 0) {
            // Controls are tested in this order, so where rectangles overlap the earlier one wins;
            // close and checkbox only count when shown.
            if (BaseInput.isPointerAction(1, showPrivacy_loginBtn[0], showPrivacy_loginBtn[1], showPrivacy_loginBtn[2], showPrivacy_loginBtn[3])) {
                UtilAPI.initButtonSelect(showPrivacy_loginBtn[0], showPrivacy_loginBtn[1], showPrivacy_loginBtn[2], showPrivacy_loginBtn[3]);

                showPrivacy_selectIdx = 0;
            } else if (showPrivacy_isShowClose && BaseInput.isPointerAction(1, showPrivacy_cancleBtn[0], showPrivacy_cancleBtn[1], showPrivacy_cancleBtn[2], showPrivacy_cancleBtn[3])) {

                UtilAPI.initButtonSelect(showPrivacy_cancleBtn[0], showPrivacy_cancleBtn[1], showPrivacy_cancleBtn[2], showPrivacy_cancleBtn[3]);
                showPrivacy_selectIdx = 1;
            }else if (showPrivacy_isShowAgree && BaseInput.isPointerAction(1, showPrivacy_agreeBtn[0], showPrivacy_agreeBtn[1], showPrivacy_agreeBtn[2], showPrivacy_agreeBtn[3])) {
                UtilAPI.initButtonSelect(showPrivacy_agreeBtn[0], showPrivacy_agreeBtn[1], showPrivacy_agreeBtn[2], showPrivacy_agreeBtn[3]);
                showPrivacy_selectIdx = 2;
            }
            else if (BaseInput.isPointerAction(1, showPrivacy_rejectBtn[0], showPrivacy_rejectBtn[1], showPrivacy_rejectBtn[2], showPrivacy_rejectBtn[3])) {
                UtilAPI.initButtonSelect(showPrivacy_rejectBtn[0], showPrivacy_rejectBtn[1], showPrivacy_rejectBtn[2], showPrivacy_rejectBtn[3]);
                showPrivacy_selectIdx = 3;
            }
            else {
                showPrivacy_selectIdx = -1;
                InfoPanel.run(infoName, 3);
            }
        } else if (ret == 2) {
            if (showPrivacy_selectIdx == 0) {
                //如果不展示同意按钮，直接点击确定按钮，则结束
                if(agreenShowType == 1){
                    BaseInput.clearState();
                    return 1;
                }

                //如果同意，点击确定按钮，则结束
                if (showPrivacy_isAgree) {
                    BaseInput.clearState();
                    return 1;
                } else {

                    // Without the tick, confirm shows a tip ending in the checkbox label and the
                    // dialog stays open.
                    UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle( 3054,"di_请仔细阅读并勾选同意", null) + NAMES[agreenShowType], 1);
                }

                BaseInput.clearState();

                return -1;
            }else if(showPrivacy_selectIdx == 1)//关闭
            {
                BaseInput.clearState();
                return 0;
            }
            else if(showPrivacy_selectIdx == 2)//同意
            {
                // Each completed press flips the tick; unlike the other actions it does not clear
                // input state.
                showPrivacy_isAgree = !showPrivacy_isAgree;
                return -1;
            }
            else if(showPrivacy_selectIdx == 3)//返回
            {
                BaseInput.clearState();
                return 0;
            }
        }

        return -1;
    }

    /**
     * Draws the dialog over a dimmed screen: the title centred in the gap above the panel, the
     * framed panel with only the lines that overlap it, then buttons, close icon and checkbox as
     * their flags allow.
     */
    private static void drawShowAgeementMain() {

        BasePaint.fillAlphaRect(0, 50, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());

        String title = SentenceExtraction.getSentenceByTitle( 3059,"di_游戏账号注销协议", null);
        if(agreenShowType == LOGOUT_CONDITION){
            title = SentenceExtraction.getSentenceByTitle( 3143,"di_游戏账号注销条件", null);
        }else if(agreenShowType == LOGOUT_YOUYUQI){
            title = SentenceExtraction.getSentenceByTitle( 3144,"di_注销确认犹豫期", null);
        }

        int font_height = BasePaint.getFontHeight();
        int info_y 	= 0 ;
        int info_x 	= 0 ;
        int info_w 	= 0 ;
        int info_h 	= 0;
        int out_p = 0 ;

        short[] showPirvacyBtnPos = InfoPanel.getPosInfo(infoName);
        info_x 	= showPirvacyBtnPos[0];
        info_y 	= showPirvacyBtnPos[1];
        info_w 	= showPirvacyBtnPos[2];
        info_h 	= showPirvacyBtnPos[3];
        // Slot 5 of the panel info is subtracted from the panel top to get the first line's y, so
        // it acts as the scroll offset.
        out_p	= showPirvacyBtnPos[5];

        BaseRes.drawPng(0x28A6, showPrivacy_bak_pos[0], showPrivacy_bak_pos[1], 0);

        //绘制标题
        String str = title;
        int strWidth = BasePaint.getStringWidth(str);
        int sx = showPrivacy_bak_pos[0] + (showPrivacy_bak_pos[2] - strWidth) / 2;
        // Title is centred between the background top and the panel top: with top 160, panel at
        // 210 and a 24 px font, y = 160 + (50 - 24) / 2 = 173.
        int sy = showPrivacy_bak_pos[1] + (info_y - showPrivacy_bak_pos[1] - font_height) / 2;

        BasePaint.setColor(0xFFFF00);
        UtilAPI.drawStokeText(str, sx, sy, 0xFFFF00, 0, 0);

        // The frame also covers the 20 px kept for the scroll bar, plus 5 px margins.
        UtilAPI.drawBox(5, info_x - 5, info_y - 5, (info_w + 20) + 10, info_h + 10);

        // When no scroll bar is drawn, the text clip widens by those 20 px.
        boolean isHave = InfoPanel.drawScroll(infoName, info_x + info_w, info_y + 5, info_h - 10);
        int round = 0;
        if (!isHave) {
            round = 20;
        }
        int lineSpace = 0;

        if (showPrivacy_privacyInfos != null) {
            BasePaint.setColor(0xDBC7A0);
            int h = info_y - out_p;
            int n = showPrivacy_privacyInfos.length;

            for (int i = 0; i < n; i++) {

                int strHeight = showPrivacy_privacyInfos_height[i];
                // Lines wholly above the panel or starting at or below its bottom are skipped but
                // still advance y, so later lines keep their place; lineSpace 0 means lines touch.
                if (h + strHeight < info_y || h >= info_y + info_h) {
                    h += strHeight + lineSpace;
                    continue;
                }
                BasePaint.drawStringRect(showPrivacy_privacyInfos[i], info_x, h, info_x, info_y, info_w + round, info_h);

                h += strHeight + lineSpace;
            }
        }

        // 绘制登录游戏按钮
        UtilAPI.drawButton(showPrivacy_loginBtn[0], showPrivacy_loginBtn[1], showPrivacy_loginBtn[4], showPrivacy_loginBtn[2], 0x28DD, showPrivacy_selectIdx == 0);

        // 绘制返回按钮
        UtilAPI.drawButton(showPrivacy_rejectBtn[0], showPrivacy_rejectBtn[1], showPrivacy_rejectBtn[4], showPrivacy_rejectBtn[2], 0x3108, showPrivacy_selectIdx == 3);

        //关闭按钮
        if (showPrivacy_isShowClose) {
            int nImageID = showPrivacy_cancleBtn[4];
            if (showPrivacy_selectIdx == 1) {
                nImageID = showPrivacy_cancleBtn[5];
            }
            BaseRes.drawPng(nImageID, showPrivacy_cancleBtn[0], showPrivacy_cancleBtn[1], 0);
        }

        if (showPrivacy_isShowAgree) {
            //agree
            BaseRes.drawPng(showPrivacy_agreeBtn[4], showPrivacy_agreeBtn[0], showPrivacy_agreeBtn[1], 0);
            if (showPrivacy_isAgree) {
                BaseRes.drawPng(showPrivacy_agreeBtn[5], showPrivacy_agreeBtn[0], showPrivacy_agreeBtn[1] - 5, 0);
            }

            String nName = NAMES[agreenShowType];
            BasePaint.setColor(0xFF7F50);
            // The label is right-aligned in the checkbox hit area and centred on the box image's
            // height.
            BasePaint.drawString(nName, showPrivacy_agreeBtn[0] + showPrivacy_agreeBtn[2] - BasePaint.getStringWidth(nName), showPrivacy_agreeBtn[1] + (showPrivacy_agreeBtn[3] - BasePaint.getFontHeight()) / 2, 0);
        }

    }

    //2.获取注销信息
    public static void initGetLoginOutMsg(int type) {
        int type0 = -1;
        String identity = "";

        // Finds the identity for a request code by its position in REQ_LOGOUT_URL_TYPE, so 43
        // yields IDENTITY[1]; a code missing from the table leaves identity empty and nothing is
        // sent.
        for (int i = 0; i < REQ_LOGOUT_URL_TYPE.length; i++) {
            if (type == REQ_LOGOUT_URL_TYPE[i]) {
                identity = IDENTITY[i];
            }
        }

        if (!identity.equals("")) {
            reqLogoutMsgURL(type, identity);
            UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle( 2808,"di_联网数据载入中", null));
            // isTip is cleared right after the loading tip so run keeps calling runGetLoginOutMsg,
            // which runs the tip itself.
            UtilAPI.setIsTip(false);
            reqMsg_status = reqMsg_reqUrl;
            getPrivacy_reqInfoTime = BaseUtil.getCurTime();
            getPrivacy_isShowError = true;
        }

    }

    /**
     * Polls the fetch once a frame: 0 on failure or when the loading tip ends, 1 when the stored
     * text is current or freshly saved, -1 while waiting. The url phase watches the cache filled
     * by respLogoutMsgURL and hands over to the download phase.
     */
    public static int runGetLoginOutMsg() {
        if (reqMsg_status == reqMsg_reqUrl) {  //正在获取游戏协议url

            // If the loading tip reports an end, the fetch is abandoned.
            if (UtilAPI.runComTip() >= 0) return 0;

            String url = null;
            String dir = null;
            String name = null;
            int responseVersion = 0;
            if (urls != null) {
                url = urls[agreenShowType];
                dir = dirs[agreenShowType];
                name = names[agreenShowType];
                responseVersion = versions[agreenShowType];
            }

            // With no url yet it keeps waiting unless 20 s have passed since the request or the
            // answer was malformed; both end with the failure tip when enabled, and a failure
            // answer is consumed by resetting the result to -1.
            if (url == null) { // 本地没有该版本的协议url
                String string_error = SentenceExtraction.getSentenceByTitle( 3053,"di_获取协议失败提示", null);
                if (BaseUtil.getCurTime() - getPrivacy_reqInfoTime >= 20000) {
                    if (getPrivacy_isShowError) {
                        UtilAPI.initColorArrayFontTip(string_error, 1);
                    }
                    return 0;
                }else if(reqLogoutURL_result == 0){
                    reqLogoutURL_result = -1;
                    if (getPrivacy_isShowError) {
                        UtilAPI.initColorArrayFontTip(string_error, 1);
                    }
                    return 0;
                }
            }else{
                int myVersion = 0;
                if (agreenShowType == LOGOUT_PROTOCOL) {
                    myVersion = GameManager.getDeleteProrocolVersion();
                }else if(agreenShowType == LOGOUT_CONDITION){
                    myVersion = GameManager.getDeleteContionVersion();
                }else if(agreenShowType == LOGOUT_YOUYUQI){
                    myVersion = GameManager.getDeleteYouyuqiVersion();
                }
                // A server version not newer than the stored one needs no download: stored 5
                // against server 5 returns 1.
                if (myVersion >= responseVersion) {
                    return 1;
                }else{
                    initLoadPrivacy(url, dir, name, responseVersion, getPrivacy_isShowError);
                }
                // The download phase takes over from the next frame.
                reqMsg_status = reqMsg_reqDetail;
            }
        }else if (reqMsg_status == reqMsg_reqDetail) {  //正在获取游戏协议内容
            int status = AccountLogout.runLoadPrivacy();
            if (status == 0) {
                //获取描述信息失败
                return 0;
            } else if (status == 1) {
                return 1;
            }
        }
        return -1;
    }

    /**
     * Both phases show only the common loading tip.
     */
    public static void drawGetLoginOutMsg() {
        if (reqMsg_status == reqMsg_reqUrl) {
            UtilAPI.drawComTip();
        } else if (reqMsg_status == reqMsg_reqDetail) {
            drawLoadPrivacy();
        }
    }

    //身份验证输入

    static void initPassWordRealname() {

        // Builds the real-name screen: centres the background, lays out a column of label icons
        // and two inputs with confirm and back below, clears both inputs and recreates the command
        // group, whose selection indexes are 0 name, 1 id, 2 confirm, 3 back.
        Small_BW = UtilAPI.getButtonWidth(28);
        Little_BH = UtilAPI.getButtonHeight(28);
        newLoginCommon_W = BaseRes.getResWidth(0x28D7, 0);
        newLoginCommon_H = BaseRes.getResHeight(0x28D7, 0);
        newLoginCommon_X = (BaseUtil.getScreenW() - newLoginCommon_W) / 2;
        newLoginCommon_Y = (BaseUtil.getScreenH() - newLoginCommon_H) / 2;
        inputW = BaseRes.getResWidth(0x299E, 0);
        inputH = BaseRes.getResHeight(0x2166, 0);

        int vSpace = 25; //输入框的间隔

        // The column is centred: with a 700 px background, 400 px input and 100 px icon it starts
        // 100 px in. Its width expression reduces to exactly input plus icon width, 500 here,
        // because 2 * m / 2 equals m in integer math.
        int list_x = newLoginCommon_X + (newLoginCommon_W - (inputW + BaseRes.getResWidth(0x2988, 0))) / 2;
        int list_y = newLoginCommon_Y;
        int list_w = newLoginCommon_W - 2 * (newLoginCommon_W - (inputW + BaseRes.getResWidth(0x2988, 0))) / 2;
        int list_h = newLoginCommon_H;

        passWordRealnameBox = new short[]{(short) list_x, (short) list_y, (short) list_w, (short) list_h}; // 整个背景
        passwordRNLineSpace = 0;
        String describ = SentenceExtraction.getSentenceByTitle( 3138,"di_注销身份提示", null);
        int describWidth = newLoginCommon_W - (passWordRealnameBox[0] - newLoginCommon_X) * 2;
        int describ_showhight = BasePaint.getFontHeight() * 4 + 2;
        // The return of drawStringRect is used as the y below the wrapped description, so
        // subtracting the start gives its height; the text gets at most four font lines plus 2 px.
        int describHeight = BasePaint.drawStringRect(describ, passWordRealnameBox[0], newLoginCommon_Y + passwordRNLineSpace, passWordRealnameBox[0], newLoginCommon_Y + passwordRNLineSpace, describWidth, describ_showhight) - (newLoginCommon_Y + passwordRNLineSpace);
        // Padding centres the stack of description, two inputs and the button row with three 25 px
        // gaps: a 500 px background, 60 px buttons, 100 px text and 50 px inputs give (500 - 60 -
        // 100 - 100 - 75) / 2 = 82.
        passwordRNLineSpace = (newLoginCommon_H - Little_BH - describHeight - 2 * inputH - 3 * vSpace) / 2;
        for (int i = 0; i < 2; i++) {
            BaseInput.clearText(passwordRealnameInput[i]);
        }

        int cmdIdx = 0;

        String[] cmds = new String[4];
        String[] cmdnames = new String[4];
        short[] buttonIcons = new short[4];
        int inputCmdCount;

        inputCmdCount = 2;

        cmds[0] = "passwordRealnameInput1";   //姓名输入框
        cmds[1] = "passwordRealnameInput2";   //身份证号输入框
        cmds[2] = "passwordRealnameSure";     //确定按钮
        cmds[3] = "passwordRealnameRetrun";   //返回按钮

        cmdnames[0] = "真实姓名";
        cmdnames[1] = "身份证号";
        cmdnames[2] = "确定";
        cmdnames[3] = "返回";

        buttonIcons[0] = -1;
        buttonIcons[1] = -1;
        buttonIcons[2] = 0x28DD;
        buttonIcons[3] = 0x3108;

        CommandList.destroy(comlistRealName, true);
        CommandList.newCmdGroup(comlistRealName);

        int cmdX = passWordRealnameBox[0]-25-BaseRes.getResWidth(0x2988, 0);
        int cmdY = passWordRealnameBox[1] + passwordRNLineSpace + describHeight + vSpace;
        int cmdS = 5;

        // Inputs start 15 px plus the icon width right of the column edge, leaving room for the
        // label icon drawn there.
        int cmdX1 = passWordRealnameBox[0]+10+BaseRes.getResWidth(0x2988, 0) + cmdS;


        // The first two commands become input boxes stacked one input height plus 25 px apart; the
        // last two become buttons on the bottom row, confirm 10 px in from the column's left and
        // back 10 px in from its right.
        for (int i = 0; i < cmds.length; i++) {
            if (i < inputCmdCount) {
                Command.newCmd(cmds[i], inputW, inputH);
                CommandList.addGroupCmd(comlistRealName, cmds[i], cmdX1, cmdY);
                cmdY += inputH + vSpace;
            } else {
                if (i == cmds.length - 1) {
                    Command.newCmd(cmds[i], 28, buttonIcons[i], buttonIcons[i], cmdnames[i], Small_BW);
                    CommandList.addGroupCmd(comlistRealName, cmds[i], passWordRealnameBox[0] + passWordRealnameBox[2]-Small_BW-10, (passWordRealnameBox[1] + passWordRealnameBox[3]) - passwordRNLineSpace - Little_BH);
                } else {
                    Command.newCmd(cmds[i], 28, buttonIcons[i], buttonIcons[i], cmdnames[i], Small_BW);
                    CommandList.addGroupCmd(comlistRealName, cmds[i], passWordRealnameBox[0]+10 , (passWordRealnameBox[1] + passWordRealnameBox[3]) - passwordRNLineSpace - Little_BH);
                }
            }
        }
        // Restarts the cursor blink.
        inputCount = 0;
    }

    /**
     * Runs one frame of the real-name screen: copies input text into passwordRealnameValue, drives
     * the command group, and returns 4 for confirm, 3 for back, or -1; choosing an input opens
     * text entry for that field.
     */
    static int runPassWordRealname() {
        String[] str = new String[2];
        String[] name = passwordRealnameInput;
        boolean runTouch = false;
        int result = -1;

        for (int k = 0; k < 2; k++) {
            str[k] = BaseInput.getText(name[k]);
            // An empty read does not overwrite a saved value, so the last non-empty text stays.
            if (!str[k].equals("")) {
                passwordRealnameValue[k] = str[k];
            }
            // On platform 4 the value is also read with the saved one as default, and the selected
            // field's text entry is shown every frame.
            if (BaseExt.getCurPatForm() == 4) {
                passwordRealnameValue[k] = BaseInput.getText(passwordRealnameInput[k], passwordRealnameValue[k]);
                if (CommandList.getSelectIdx(comlistRealName) == k) {
                    String[] value = new String[]{SentenceExtraction.getSentenceByTitle(2562, "di_真实的姓名", null),  SentenceExtraction.getSentenceByTitle(2563, "di_身份证号", null)};
                    BaseInput.showText(1, passwordRealnameInput[k], value[k], passwordRealnameValue[k], 0, 6, 12, 3, false);
                }
            }

        }

        int ret = UtilAPI.runButtonSelect();
        if (ret == 0) {
            // These two keys set the selection to index 3 or 4 directly and act as a press this
            // frame.
            if (BaseInput.isSingleKeyPressed(131072)) {
                CommandList.setSelectIdx(comlistRealName, 3);
                runTouch = true;
                BaseInput.clearState();
            } else if (BaseInput.isSingleKeyPressed(262144)) {
                CommandList.setSelectIdx(comlistRealName, 4);
                runTouch = true;
                BaseInput.clearState();
            }
            String cmd = CommandList.run(comlistRealName, 3);

            // A command string ending in "2" is handled like a finished press.
            if (cmd.endsWith("2")) {
                ret = 2;
            } else if (cmd.endsWith("1")) {

            }

        }


        if (ret == 2 || runTouch) {

            byte idx = CommandList.getSelectIdx(comlistRealName);
            // Index 2 sets isPassWordRealname and returns 4, index 3 returns 3, and other indexes
            // outside 0 and 1 fall through to -1.
            if (idx < 0 || idx >= 2) {
                if (idx == 2) {
                    isPassWordRealname = true;  //确定，请求实名认证
                    return 4;
                } else if (idx == 3) {
                    return 3;          //返回上一页
                }

            } else {
                String[] value = new String[]{SentenceExtraction.getSentenceByTitle(2562, "di_真实的姓名", null),  SentenceExtraction.getSentenceByTitle(2563, "di_身份证号", null)};
                // Opens text entry for the chosen field with its localized caption and current
                // value; name and id pass different numeric arguments, and platform 4 uses mode 1.
                BaseInput.showText(BaseExt.getCurPatForm() == 4 ? 1 : 0, passwordRealnameInput[idx], value[idx], passwordRealnameValue[idx], 0, 6, idx == 0 ? 80 : 25, idx == 0 ? 0 : 3, false);
            }
        }
        return result;
    }

    /**
     * Draws the real-name screen; the background rectangle is recomputed each frame from the
     * resource and screen sizes, while the column and padding come from initPassWordRealname.
     */
    static void drawPassWordRealname() {
    	newLoginCommon_W = BaseRes.getResWidth(0x28D7, 0);
        newLoginCommon_H = BaseRes.getResHeight(0x28D7, 0);
        newLoginCommon_X = (BaseUtil.getScreenW() - newLoginCommon_W) / 2;
        newLoginCommon_Y = (BaseUtil.getScreenH() - newLoginCommon_H) / 2;

        BaseRes.drawPng(0x28D7, newLoginCommon_X, newLoginCommon_Y, 0);

        CommandList.draw(comlistRealName, true, false);

        String describ = SentenceExtraction.getSentenceByTitle( 3138,"di_注销身份提示", null);
        int describWidth = newLoginCommon_W - (passWordRealnameBox[0] - newLoginCommon_X) * 2;
        int describ_showhight = BasePaint.getFontHeight() * 4 + 2;
        UtilAPI.drawStokeTextRect(describ, passWordRealnameBox[0], newLoginCommon_Y + passwordRNLineSpace, passWordRealnameBox[0], newLoginCommon_Y + passwordRNLineSpace, describWidth, describ_showhight, 0x84DFD6, 0x4D18);

        String[] groupCmd = new String[]{"passwordRealnameInput1", "passwordRealnameInput2", "passwordRealnameSure", "passwordRealnameRetrun"};
        short[] value = new short[]{0x2988, 0x2989};

        int x = CommandList.getGroupCmdPosX(comlistRealName, groupCmd[0]);
        int y = CommandList.getGroupCmdPosY(comlistRealName, groupCmd[0]);
        // Input backgrounds start 10 px left of their command positions.
        BaseRes.drawPng(0x299E, x-10, y, 0);
        x = CommandList.getGroupCmdPosX(comlistRealName, groupCmd[1]);
        y = CommandList.getGroupCmdPosY(comlistRealName, groupCmd[1]);
        BaseRes.drawPng(0x299E, x-10, y, 0);
        // Label icons sit at the column's left edge, centred on each input's height.
        for (int i = 0; i < 2; i++) {
            y = CommandList.getGroupCmdPosY(comlistRealName, groupCmd[i]) + (inputH - BaseRes.getResHeight(value[i], 0)) / 2;
            BaseRes.drawPng(value[i], passWordRealnameBox[0], y, 0);
        }

        // The cursor shows on the selected input for 20 frames out of every 40, and the counter
        // wraps to 0 once it passes 300 during a visible phase.
        inputCount++;
        byte idx = CommandList.getSelectIdx(comlistRealName);
        if (idx == 0) {
            if(inputCount%40 <20){
                if(inputCount>300 ){
                    inputCount = 0;
                }
                // Cursor x follows the text width, capped at the input background width minus 15
                // so it stays inside the box.
                BasePaint.drawString("|",  CommandList.getGroupCmdPosX(comlistRealName, groupCmd[idx]) - 5 + (BasePaint.getStringWidth(passwordRealnameValue[0])>BaseRes.getResWidth(0x299E, 0)-15?BaseRes.getResWidth(0x299E, 0)-15:BasePaint.getStringWidth(passwordRealnameValue[0])) , CommandList.getGroupCmdPosY(comlistRealName, groupCmd[idx]) + (BaseRes.getResHeight(0x1152, 0) - BasePaint.getFontHeight()) / 2 + 3, 0);
            }
        } else if(idx==1){
            if(inputCount%40 <20){
                if(inputCount>300 ){
                    inputCount = 0;
                }
                BasePaint.drawString("|",
                        CommandList.getGroupCmdPosX(comlistRealName, groupCmd[idx]) - 5 + (BasePaint.getStringWidth(passwordRealnameValue[1])>BaseRes.getResWidth(0x299E, 0)-15?BaseRes.getResWidth(0x299E, 0)-15:BasePaint.getStringWidth(passwordRealnameValue[1])) , CommandList.getGroupCmdPosY(comlistRealName, groupCmd[idx]) + (BaseRes.getResHeight(0x1152, 0) - BasePaint.getFontHeight()) / 2 + 3, 0);
            }
        }

        int passwordRealname_width = BaseRes.getResWidth(0x299E, 0);

        for (int i = 0; i < 2; i++) {
            int x0 = CommandList.getGroupCmdPosX(comlistRealName, groupCmd[i]) - 5;
            int y0 = CommandList.getGroupCmdPosY(comlistRealName, groupCmd[i]) + (BaseRes.getResHeight(0x1152, 0) - BasePaint.getFontHeight()) / 2 + 5;
            String describe = passwordRealnameValue[i];
            // An empty field shows its placeholder centred in dark grey; filled text is drawn from
            // the left and limited to the box width minus 15.
            if (describe.equals("")) {
                BasePaint.setColor(0x303030);
                if(i==0){
                    describe = SentenceExtraction.getSentenceByTitle( 3077,"di_请填写真实姓名", null);
                }else{
                    describe = SentenceExtraction.getSentenceByTitle( 3078,"di_请填写真实有效的身份证号", null);
                }
                BasePaint.drawString(describe, x0 + (passwordRealname_width - BasePaint.getStringWidth(describe)) / 2, y0, 0);
            } else {
                UtilAPI.drawStringInLine(describe, x0, y0, passwordRealname_width - 15, UIHandler.SysFontColor[0]);
            }
        }
    }

    /**
     * Hit-tests the close area at the real-name background's top-right and returns 0 for an
     * action, 1 when the mouse is over it, 2 while pressed, -1 otherwise.
     */
    public static int runCloseButton() {
        int x_error = 0;
        int pathSpace0 = 0;
        int y_error = 0;
        int pathSpace1 = 0;
        // Except on platforms 3 and 4 the area grows 40 px left, up and right and 8 px down, so a
        // 50 by 50 icon becomes 130 wide and 98 tall.
        if (BaseExt.getCurPatForm() != 4 && BaseExt.getCurPatForm() != 3) {
            x_error = 40;
            pathSpace0 = 40;
            y_error = 40;
            pathSpace1 = 8;
        }
        if (valneRen.gameHD.UtilAPI.isActionInfield(newLoginCommon_X + newLoginCommon_W - BaseRes.getResWidth(IconCloseButton, 0) - x_error, newLoginCommon_Y - y_error, BaseRes.getResWidth(IconCloseButton, 0) + x_error + pathSpace0, BaseRes.getResHeight(IconCloseButton, 0) + y_error + pathSpace1)) {
            return 0;
        } else if (valneRen.gameHD.UtilAPI.isMouseInfield(newLoginCommon_X + newLoginCommon_W - BaseRes.getResWidth(IconCloseButton, 0) - x_error, newLoginCommon_Y - y_error, BaseRes.getResWidth(IconCloseButton, 0) + x_error + pathSpace0, BaseRes.getResHeight(IconCloseButton, 0) + y_error + pathSpace1)) {
            return 1;
        } else if (valneRen.gameHD.UtilAPI.isPressingInfield(newLoginCommon_X + newLoginCommon_W - BaseRes.getResWidth(IconCloseButton, 0) - x_error, newLoginCommon_Y - y_error, BaseRes.getResWidth(IconCloseButton, 0) + x_error + pathSpace0, BaseRes.getResHeight(IconCloseButton, 0) + y_error + pathSpace1)) {
            return 2;
        } else {
            return -1;
        }

    }


    // 3.1 输入注销账号 =========================================================================================================

    private static void initInputOrderMain() {
        // Lays out the typed-confirmation screen with the same background and text area as the
        // agreement dialog, and centres the input box just below the wrapped tip.
        int screenW = BaseUtil.getScreenW();
        int screenH = BaseUtil.getScreenH();

        int bak_imageID = 0x28A6;
        int bak_width = BaseRes.getResWidth(bak_imageID, 0);
        int bak_height = BaseRes.getResHeight(bak_imageID, 0);

        // 背景图片
        int bak_x = (screenW - bak_width) / 2;
        int bak_y = (screenH - bak_height) / 2;
        inputOrder_bak_pos = new int[4];
        inputOrder_bak_pos[0] = bak_x;
        inputOrder_bak_pos[1] = bak_y;
        inputOrder_bak_pos[2] = bak_width;
        inputOrder_bak_pos[3] = bak_height;

        //-----------按钮
        int logout_w = 0;
        int logout_h = 0;
        int fontSize = 0x1C;
        logout_w = UtilAPI.getButtonWidth(fontSize);
        logout_h = UtilAPI.getButtonHeight(fontSize);

        int logout_x = bak_x + (bak_width - logout_w) / 2 + 50;
        int logout_y = bak_y + bak_height - logout_h - 20;

        // 登录游戏按钮
        inputOrder_loginBtn = new int[4 + 1];
        // Confirm sits 20 px in from the left; back keeps the agreement dialog's position.
        inputOrder_loginBtn[0] = bak_x + 20;
        inputOrder_loginBtn[1] = logout_y;
        inputOrder_loginBtn[2] = logout_w;
        inputOrder_loginBtn[3] = logout_h;
        inputOrder_loginBtn[4] = fontSize;

        // 返回按钮
        inputOrder_rejectBtn = new int[4 + 1];
        inputOrder_rejectBtn[0] = logout_x + 130;
        inputOrder_rejectBtn[1] = logout_y;
        inputOrder_rejectBtn[2] = logout_w;
        inputOrder_rejectBtn[3] = logout_h;
        inputOrder_rejectBtn[4] = fontSize;

        // 提示文本区域
        int info_w = (bak_width - 60);
        int info_h = (bak_height - 130);
        int info_x = bak_x + (bak_width - info_w) / 2;
        int info_y = bak_y + 50;

        info_w -= 20;
        short[] pos = new short[]{(short) info_x, (short) info_y, (short) info_w, (short) info_h};
        inputOrderBoxPos = pos;

        // 输入框宽度
        inputW = BaseRes.getResWidth(0x299E, 0);

        // The tip starts with the LOGOUT_YOUYUQI line kept in flownoticeInputTips.
        String fontTips = flownoticeInputTips + SentenceExtraction.getSentenceByTitle( 3140,"di_注销输入提示", null);

        // The return value is used as the y below the wrapped tip, so the input box starts right
        // under the text.
        int hight = BasePaint.drawStringRect(fontTips, info_x, info_y, info_x, info_y, info_w, info_h);

        // 显示文本坐标
        int show_text_x = info_x + (info_w - inputW) / 2;
        int show_text_y = hight;

        // 显示的输入框高度
        inputH = BaseRes.getResHeight(0x2166, 0);
        inputShowTextPos = new short[]{(short) show_text_x, (short) show_text_y, (short) inputW, (short) inputH};

    }

    /**
     * Handles one frame of the typed-confirmation screen: 1 for confirm, 0 for back, -1 otherwise.
     * A press on the box opens text entry for "inputAccountloginout" and also returns 1, leaving
     * the text comparison to the caller.
     */
    private static int runInputOrderMain() {

        int ret = UtilAPI.runButtonSelect();
        if (ret == 0) {
            if (BaseInput.isPointerAction(1, inputOrder_loginBtn[0], inputOrder_loginBtn[1], inputOrder_loginBtn[2], inputOrder_loginBtn[3])) {
                UtilAPI.initButtonSelect(inputOrder_loginBtn[0], inputOrder_loginBtn[1], inputOrder_loginBtn[2], inputOrder_loginBtn[3]);
                inputOrder_selectIdx = 0;
            } else if (BaseInput.isPointerAction(1, inputOrder_rejectBtn[0], inputOrder_rejectBtn[1], inputOrder_rejectBtn[2], inputOrder_rejectBtn[3])) {
                UtilAPI.initButtonSelect(inputOrder_rejectBtn[0], inputOrder_rejectBtn[1], inputOrder_rejectBtn[2], inputOrder_rejectBtn[3]);
                inputOrder_selectIdx = 3;
            } else if (BaseInput.isPointerAction(1, inputShowTextPos[0], inputShowTextPos[1], inputShowTextPos[2], inputShowTextPos[3])) {
                UtilAPI.initButtonSelect(inputShowTextPos[0], inputShowTextPos[1], inputShowTextPos[2], inputShowTextPos[3]);
                inputOrder_selectIdx = 1;
            } else {
                inputOrder_selectIdx = -1;
            }
        } else if (ret == 2) {
            if (inputOrder_selectIdx == 0) {
                BaseInput.clearState();
                return 1;
            } else if (inputOrder_selectIdx == 3) {
                BaseInput.clearState();
                return 0;
            } else if (inputOrder_selectIdx == 1) {
                BaseInput.getText("inputAccountloginout");
                BaseInput.showText("inputAccountloginout", "", "", 0, 0, 100, 0, false);

                BaseInput.clearState();
                return 1;

            }
        }
        return -1;
    }

    /**
     * Draws the typed-confirmation screen over a dimmed screen: title, framed tip, buttons, and
     * the input box with its current text.
     */
    private static void drawInputOrderMain() {
        BasePaint.fillAlphaRect(0, 50, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());

        String title = SentenceExtraction.getSentenceByTitle( 3141,"di_账号注销标题", null);

        int font_height = BasePaint.getFontHeight();
        int bx = inputOrder_bak_pos[0];
        int by = inputOrder_bak_pos[1];

        BaseRes.drawPng(0x28A6, inputOrder_bak_pos[0], inputOrder_bak_pos[1], 0);

        //绘制标题
        String str = title;
        short x = inputOrderBoxPos[0];
        short y = inputOrderBoxPos[1];
        short w = inputOrderBoxPos[2];
        short h = inputOrderBoxPos[3];

        int strWidth = BasePaint.getStringWidth(str);
        bx = inputOrder_bak_pos[0] + (inputOrder_bak_pos[2] - strWidth) / 2;
        by = inputOrder_bak_pos[1] + (y - inputOrder_bak_pos[1] - font_height) / 2;

        BasePaint.setColor(0xFFFF00);
        UtilAPI.drawStokeText(str, bx, by, 0xFFFF00, 0, 0);

        //绘制背景
        UtilAPI.drawBox(5, x - 5, y - 5, (w + 20) + 10, h + 10);

        BasePaint.setColor(0xDBC7A0);

        //绘制内容
        String fontTips = flownoticeInputTips + SentenceExtraction.getSentenceByTitle( 3140,"di_注销输入提示", null);
        BasePaint.drawStringRect(fontTips, x, y, x, y, w, h);

        // 绘制登录游戏按钮
        UtilAPI.drawButton(inputOrder_loginBtn[0], inputOrder_loginBtn[1], inputOrder_loginBtn[4], inputOrder_loginBtn[2], 0x28DD, inputOrder_selectIdx == 0);

        // 绘制返回按钮
        UtilAPI.drawButton(inputOrder_rejectBtn[0], inputOrder_rejectBtn[1], inputOrder_rejectBtn[4], inputOrder_rejectBtn[2], 0x3108, inputOrder_selectIdx == 3);

        int show_x = inputShowTextPos[0];
        int show_y = inputShowTextPos[1];

        BaseRes.drawPng(0x299E, show_x, show_y, 0);

        // The text is read straight from the input each frame, not from a saved copy.
        BasePaint.drawString(BaseInput.getText("inputAccountloginout"), show_x + 5, show_y + (inputH - BasePaint.getFontHeight()) / 2, 0);

    }

    // 1.我已满足上述所有条件(接口) --------------------------------

    private static void reqLogoutMsgURL(int type, String identity) {
        // Queues the url request under the type's request code, the same code respLogoutMsgURL
        // expects as its type.
        PassportConn.addSendInfo(type, "system/gateway/access-url.action?identity=" + identity);
        // Resetting lets runGetLoginOutMsg tell a failure of this request from an older result.
        reqLogoutURL_result = -1;
    }

    /**
     * Parses a backtick-separated url answer: field 1 is the url, field 2 the directory, field 3
     * name=version, and a later field starting "cid" lists channel prefixes joined by "&". Name
     * and version come from the field just before a matching "cid" field; with no match the
     * version is forced to 0.
     */
    public static void respLogoutMsgURL(int type, String info) {
        if (urls == null) {
            urls = new String[3];
            dirs = new String[3];
            names = new String[3];
            versions = new int[3];
        }

        String[] infos = ExtAPI.split(info, "`");
        int count = infos.length;
        // Fewer than four fields marks the request failed and leaves the cache untouched.
        if (count < 4) {
            reqLogoutURL_result = 0;
            return;
        }

        reqLogoutURL_result = 1;

        String url = "";
        String dir = "";
        String name = "";
        int responseVersion = 0;
        boolean isOK = false;

        url = infos[1];
        dir = infos[2];

        String cid_versionString = infos[3];
        // Field 3 gives the defaults: "p=5" sets name "p" and version 5, and a non-numeric version
        // becomes 0.
        String[] str2 = ExtAPI.split(cid_versionString, "=");
        if (str2.length > 0) {
            name = str2[0];
            cid_versionString = str2[1];
            if (BaseUtil.isDigital(cid_versionString)) {
                responseVersion = BaseUtil.intValue(cid_versionString);
            }else{
                responseVersion = 0;
            }
        }

        for (int i = 0; i < count; i++) {
            String ss = infos[i];

            if (ss.startsWith("cid")) {
                String cid_channelString = Properties.getChannelNum();
                // substring(4) drops "cid" and one separator character before the list.
                String info_channelString = ss.substring(4);
                String[] strs = ExtAPI.split(info_channelString, "&");
                if (strs != null) {
                    for (int j = 0; j < strs.length; j++) {
                        String cid = strs[j];
                        if (cid != null) {
                            // The channel number matches when it begins with a listed prefix:
                            // "1201" matches "12" in "12&34", so name and version come from the
                            // preceding field.
                            if (cid_channelString.startsWith(cid)) {
                                // 渠道匹配时使用前一项的名字和版本
                                cid_versionString = infos[i - 1];
                                String[] str3 = ExtAPI.split(cid_versionString, "=");
                                if (str3.length > 0) {
                                    name = str3[0];
                                    cid_versionString = str3[1];
                                    if (BaseUtil.isDigital(cid_versionString)) {
                                        responseVersion = BaseUtil.intValue(cid_versionString);
                                    }else{
                                        responseVersion = 0;
                                    }
                                }
                                isOK = true;
                                break;
                            }
                        }
                    }
                }
            }
            if (isOK) {
                break;
            }
        }

        // With no matching channel the version is 0, which is not newer than any non-negative
        // stored version, so init and runGetLoginOutMsg treat the stored text as current.
        if(!isOK){
            responseVersion = 0;
        }
        // The slot is the code's position in REQ_LOGOUT_URL_TYPE, so 42 fills slot 2; an unknown
        // code stores nothing.
        int idx = BaseMath.isContains(type,REQ_LOGOUT_URL_TYPE);
        if(idx >= 0){
            urls[idx] = url;
            dirs[idx] = dir;
            names[idx] = name;
            versions[idx] = responseVersion;
        }
    }

    // 2.1请求注销协议 --------------------------------

    private static void initLoadPrivacy(String url, String dir, String name, int version, boolean errShow) {
        // Starts the download through BaseRes and shows a loading tip with a 30 s display time and
        // timeout re-tip off; isTip is cleared so run keeps polling runLoadPrivacy, which drives
        // the tip.
        loadPrivacy_url = url;
        loadPrivacy_dir = dir;
        loadPrivacy_name = name;
        loadPrivacy_version = version;
        BaseRes.addHttpResChannel(loadPrivacy_url, loadPrivacy_dir, 100 * 1024);
        BaseRes.getData(loadPrivacy_url, loadPrivacy_dir, loadPrivacy_name, false);

        UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle( 2808,"di_联网数据载入中", null));
        UtilAPI.setIsTimeoutRetip(false);
        UtilAPI.setTipShowTime(30000);
        UtilAPI.setIsTip(false);

        loadPrivacy_time = BaseUtil.getCurTime();
        loadPrivacy_isShowError = errShow;
    }

    /**
     * Polls the download: 1 once the data is in and saved for the current type, 0 when the tip
     * ends or 20 s pass with no data, -1 while waiting.
     */
    private static int runLoadPrivacy() {

        if (UtilAPI.runComTip() >= 0) return 0;

        byte[] bytes = BaseRes.getData(loadPrivacy_url, loadPrivacy_dir, loadPrivacy_name, false);

        if (bytes != null) {
            String infoString = BaseUtil.toString(bytes);

            int version = loadPrivacy_version;

            // A "version=N&&" header overrides the server version, so "version=7&&a\nb" saves the
            // text "a\nb" as version 7; without "&&" the whole data is saved under
            // loadPrivacy_version.
            String[] versionArray = ExtAPI.split(infoString, "&&");

            if (versionArray.length > 1) {
                infoString = versionArray[1];

                String[] str2 = ExtAPI.split(versionArray[0], "=");
                if (str2.length > 0) {
                    String name = str2[0];
                    if (name.equals("version")) {
                        String str1 = str2[1];
                        if (BaseUtil.isDigital(str1)) {
                            version = BaseUtil.intValue(str1);
                        }
                    }
                }
            }

            //保存协议内容
            if(agreenShowType == LOGOUT_CONDITION){
                // Only the three known types are saved; the LOGOUT_CONDITION and LOGOUT_PROTOCOL
                // savers take an extra false argument.
                GameManager.saveDeleteContion(infoString, version, false);
            }else if(agreenShowType == LOGOUT_YOUYUQI){
                GameManager.saveDeleteYouyuqi(infoString, version);
            }else if(agreenShowType == LOGOUT_PROTOCOL){
                GameManager.saveDeleteProrocol(infoString, version, false);
            }
            return 1;
        } else {
            String string_error = SentenceExtraction.getSentenceByTitle( 3053,"di_获取协议失败提示", null);
            if (BaseUtil.getCurTime() - loadPrivacy_time >= 20000) {
                if (loadPrivacy_isShowError) {
                    UtilAPI.initColorArrayFontTip(string_error, 1);
                }
                return 0;
            }
        }

        return -1;
    }

    private static void drawLoadPrivacy() {
        UtilAPI.drawComTip();
    }

    // x. 直接确定注销 --------------------------------

    public static void reqDirectlogoff() {
        // Queues the direct cancel request under code 44 with the session id;
        // reqDirectlogoffResult handles the answer.
        String url;
        url = "/system/user/directlogoff.action?";

        url += "&session=" + PassportConn.getCurPassportSessionId();
        PassportConn.addSendInfo(44, url);
    }

    /**
     * The answer is backtick-separated with the message in field 0 and the code in field 1; code 1
     * clears passport, login and session data and exits the game. The message is shown for any
     * code, and isTip is cleared in every case, ending the loading tip shown from run.
     */
    public static void reqDirectlogoffResult(String info) {

        String[] ss2 = ExtAPI.split(info, "`");

        if (ss2 != null && ss2.length > 1) {

            int code = BaseUtil.intValue(ss2[1]);
            if (code == 1) {
                valneRen.gameHD.UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle( 2291,"di_重录游戏", null));
                Login.destroyPassportInfo();
                LoginNew.destory();
                LoginNew.setCSID("");
                PageMain.exitGame();

                ActiveDegree.isFirstComein=true;
                FiefNewScene.destroy();

                UtilAPI.setIsTip(false);
            }
            UtilAPI.initFontTip(ss2[0]);
        }
        UtilAPI.setIsTip(false);
    }

    // 3.2实名认证 --------------------------------

    public static void reqVerifyRealName(String name, String idValue) {
        // Builds the identity check: the name is URL-encoded, the id number is sent as typed,
        // target is 1 and Phone is empty; it goes out under code 39.
        String url = "/system/user/validateInfo.action?";
        url += "RealName=" + BaseUtil.urlEncode(name);
        url += "&idcard=" + idValue;
        url += "&session=" + PassportConn.getCurPassportSessionId();
        url += "&target=1";
        url += "&Phone=";

        PassportConn.addSendInfo(39, url);
    }

    /**
     * Answer fields are a code, then a name and a pass flag; only code 1 with flag 1 counts as
     * passed and reopens the flow at LOGOUT_YOUYUQI without checkbox or close icon. Otherwise the
     * localized mismatch tip or the server's message is shown.
     */
    public static void reqVerifyRealNameResult(String info) {

        String[] ss2 = ExtAPI.split(info, "`");

        // A non-numeric first field leaves everything as it was apart from clearing isTip.
        if (ss2 != null && BaseUtil.isDigital(ss2[0])) {

            int code = BaseUtil.intValue(ss2[0]);
            if (code == 1) {
                String realname = ss2[1];

                if (BaseUtil.intValue(ss2[2]) == 1) {
                    // 验证通过，进入注销确认-犹豫期
                    agreenShowType = LOGOUT_YOUYUQI;
                    init(agreenShowType,false,false);
                } else {
                    //身份证或者真实姓名错误
                    String str = SentenceExtraction.getSentenceByTitle( 3142,"di_身份信息验证错误提示", null);
                    UtilAPI.initFontTip(str);
                }
            } else {
                UtilAPI.initFontTip(ss2[1]);
            }

        }

        UtilAPI.setIsTip(false);
    }

    // 3.3 取消注销

    public static boolean isCacleLoginOff() {
        // True once the server has accepted a cancel-undo request since the last
        // reqCancleLoginout.
        return isCacleLoginOff;
    }

    /**
     * Queues the cancel-undo request under code 40 with the session id and clears the flag until
     * the answer arrives.
     */
    public static void reqCancleLoginout() {
        String url;
        url = "/system/user/cancellogoff.action?";
        url += "session=" + PassportConn.getCurPassportSessionId();

        PassportConn.addSendInfo(40, url);

        isCacleLoginOff = false;
    }

    /**
     * Code 1 in field 0 sets the flag and any other numeric code shows field 1; answers with fewer
     * than two fields or a non-numeric code change nothing but isTip.
     */
    public static void reqCancleLoginoutResult(String info) {

        String[] ss2 = ExtAPI.split(info, "`");

        if (ss2 != null && ss2.length > 1 && BaseUtil.isDigital(ss2[0])) {

            int code = BaseUtil.intValue(ss2[0]);
            String value = ss2[1];
            if (code == 1) {
                isCacleLoginOff = true;
            } else {
                UtilAPI.initFontTip(value);
            }
        }
        UtilAPI.setIsTip(false);
    }

    /**
     * Clears the url cache so the next init requests each agreement's url again.
     */
    public static void DestroyData(){
        urls = null;
        dirs = null;
        names = null;
        versions = null;
    }
}
