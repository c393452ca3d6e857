/*
 * Runs up to four concurrent HTTP requests over named BaseIO channels and routes each response to
 * the login, account, recharge or channel handler that owns its request type. Callers queue a
 * request with addSendInfo, which claims an idle slot and records its type and URL suffix. Each
 * later run call opens queued slots, delivers finished ones and expires stalled ones. The request
 * type picks both the base URL and the result handler, so a new type needs entries in both chains.
 * Login and register timeouts step through the configured passport URLs, and the session id, user
 * id, email and token are held here for other code to read.
 */
package valneRen.conn;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.GameDef;
import valneRen.PageMain;
import valneRen.game.Account;
import valneRen.game.AccountLogout;
import valneRen.game.Agreement;
import valneRen.game.GameManager;
import valneRen.game.Login;
import valneRen.game.LoginNew;
import valneRen.game.Properties;
import valneRen.game.Recharge;
import valneRen.game.channel.Appstore;
import valneRen.game.channel.TencentOpenPf;
import valneRen.game.channel.VnptEpay;
import valneRen.game.channel.WodekaGloble;

public class PassportConn {
    /**
     * Request type codes kept per slot. run picks the base URL by range: 110 and up go to pearl,
     * 101–109 to shift server, 91–100 to resource or client update, and the rest to passport. It
     * then dispatches the response by exact value.
     */
    public static final byte REQ_TYPE_LOGIN = (byte) 0;
    public static final byte REQ_TYPE_REG = (byte) 1;
    public static final byte REQ_TYPE_MODIFY = (byte) 2;
    public static final byte REQ_TYPE_BIND = (byte) 3;
    public static final byte REQ_LOGIN_NOTICE = (byte) 4;
    public static final byte REQ_TYPE_BIND_INFO = (byte) 5;
    public static final byte REQ_TYPE_RESETPASSWORD = (byte) 6;
    public static final byte REQ_TYPE_ANNOICE = (byte) 7;
    public static final byte REQ_TYPE_ANNOICE_DETAIL = (byte) 8;
    public static final byte REQ_TYPE_SERVER_LIST = (byte) 9;
    public static final byte REQ_TYPE_VERIFY_FCM = (byte) 10;
    public static final byte REQ_TYPE_RECHARGE_LIST = (byte) 11;
    public static final byte REQ_TYPE_RECHARGE = (byte) 12;
    public static final byte REQ_TYPE_ORDER = (byte) 13;
    public static final byte REQ_TYPE_APPSTORE_RECHARGE = (byte) 14;
    public static final byte REQ_TYPE_IOS_SAVE_DEVICETOKEN = (byte) 15;
    public static final byte REQ_TYPE_ORDER_TX_OPNEPF = (byte) 16;
    public static final byte REQ_TYPE_RUBYRUL = (byte) 17;
    public static final byte REQ_TYPE_EMAIL = (byte) 18;
    public static final byte REQ_TYPE_PEARLURL = (byte) 19;
    public static final byte REQ_TYPE_WODEKA_CHARGE_API = (byte) 20;
    public static final byte REQ_TYPE_WINDOWS_PHONE_SAVE_DEVICETOKEN = (byte) 21;
    public static final byte REQ_ACTIVITE_MSG = (byte) 25;
    public static final byte REQ_TYPE_REALNAMEINFO = (byte) 29;
    public static final byte REQ_TYPE_REALNAME = (byte) 30;
    public static final byte REQ_TYPE_PHONE_VERFICATIONCODE = (byte) 31;
    public static final byte REQ_TYPE_PHONE_USEVERCODE = (byte) 32;
    public static final byte REQ_AGREEINFO_URL = (byte) 35;
    public static final byte REQ_PRIVACYINFO_URL = (byte) 36;
    public static final byte REQ_ACCOUNT_DELETE_AGREEMENT_URL = (byte) 38;
    public static final byte REQ_TYPE_VERIFY_REALNAME = (byte) 39;
    public static final byte REQ_TYPE_LOGOUT_CACLE = (byte) 40;
    public static final byte REQ_LOGOUTTIAOJIAN_URL = (byte) 41;
    public static final byte REQ_LOGOUTXIEYI_URL = (byte) 42;
    public static final byte REQ_LOGOUTYOUYUQI_URL = (byte) 43;
    public static final byte REQ_TYPE_DIRECTLOGO_OFF = (byte) 44;
    public static final byte NREQ_TYPE_LOGIN = (byte) 50;
    public static final byte NREQ_TYPE_REG = (byte) 51;
    public static final byte NREQ_TYPE_MODIFY = (byte) 52;
    public static final byte NREQ_TYPE_BIND = (byte) 53;
    public static final byte NREQ_LOGIN_NOTICE = (byte) 54;
    public static final byte NREQ_TYPE_BIND_INFO = (byte) 55;
    public static final byte NREQ_TYPE_RESETPASSWORD = (byte) 56;
    public static final byte NREQ_TYPE_ANNOICE = (byte) 57;
    public static final byte NREQ_TYPE_ANNOICE_DETAIL = (byte) 58;
    public static final byte NREQ_TYPE_SERVER_LIST = (byte) 59;
    public static final byte NREQ_TYPE_NOTICE_IMPORTANT = (byte) 60;
    public static final byte NREQ_TYPE_PARTITION_LIST = (byte) 61;
    public static final byte REQ_RESOURCE_UPDATE_LIST = (byte) 91;
    public static final byte REQ_CLIENT_UPDATE_ADR = (byte) 92;
    public static final byte REQ_SHIFTSERVER_ROLELIST = (byte) 101;
    public static final byte REQ_SHIFTSERVER_ADDSERVER = (byte) 102;
    public static final byte REQ_SHIFTSERVER_ILLUSION = (byte) 103;
    public static final byte REQ_PEARL_ARRIVAL = (byte) 110;
    public static final byte REQ_PEARL_ROLE = (byte) 111;
    public static final byte REQ_PEARL_LOADING = (byte) 112;
    public static final byte REQ_PEARL_ACTIVATE = (byte) 113;
    public static final byte REQ_PEARL_ACTIVATE_TWICE = (byte) 114;
    public static final byte REQ_PEARL_VALIDATE = (byte) 115;
    public static final byte REQ_PEARL_ENTER = (byte) 116;
    /**
     * Session values are set through the setters below and start empty, so readers get "" rather
     * than null before login code fills them.
     */
    static String passportSessionId = "";
    static String passportUId = "";
    static String email = "";
    private static String token = "";
    /**
     * Channel names handed to BaseIO. Their count fixes the number of slots. run loops over
     * httpName while addSendInfo loops over isBusy, so reqTypes, sendInfo and isBusy must keep the
     * same length.
     */
    final static String[] httpName = new String[]{"passport1", "passport2", "passport3", "passport4"};
    /**
     * Starts at -1 and is not reset when a slot frees, so a value here only matters while that
     * slot's sendInfo is set or isBusy is true.
     */
    static byte[] reqTypes = new byte[]{(byte) -1, (byte) -1, (byte) -1, (byte) -1};
    /**
     * Non-null means a request is queued or in flight; null together with isBusy false is the only
     * state addSendInfo treats as free.
     */
    static String[] sendInfo = new String[4];
    /**
     * True from the moment run opens the channel until a response arrives or the timeout check
     * releases it.
     */
    public static boolean[] isBusy = new boolean[]{false, false, false, false};
    /**
     * One timestamp shared by all slots and overwritten on every open, so each busy slot's timeout
     * counts from the latest open on any slot. For example, with slot 0 opened at 0 and slot 1 at
     * 20000, slot 0 expires at 50000, not 30000.
     */
    static long passTimeCount;
    /**
     * Compared against differences of BaseUtil.getCurTime values in run.
     */
    static long OUTTIME = 30000L;
    /**
     * Null unless a login or register failover is under way. During one, it is a copy of
     * GameDef.PASSPORT_URLS with the URLs already tried set to null.
     */
    static String[] passportTestUrls;
    /**
     * Index into GameDef.PASSPORT_URLS of the passport URL in use. It must be within that array
     * when a timeout triggers failover.
     */
    static int selTestIdx;

    public static void init() {
    }

    /**
     * Makes one pass over every slot with three separate checks in order: send if queued and idle,
     * deliver if BaseIO has a response, and expire if still busy past OUTTIME.
     */
    public static void run() {
        // Read once and used as the start time for every channel opened in this pass.
        long curTime = BaseUtil.getCurTime();
        for (int i = 0; i < httpName.length; i++) {
            if (!isBusy[i] && sendInfo[i] != null) {
                String passportUrl = GameDef.getPassportUrl();
                // For example, type 112 resolves to GameDef.pearlUrl and 102 to the shift-server
                // URL, while 19 (pearl URL lookup) still goes to the passport base.
                if (reqTypes[i] >= (byte) 110) {
                    passportUrl = GameDef.pearlUrl;
                } else if (reqTypes[i] > (byte) 100) {
                    passportUrl = GameDef.getShiftServerHttpUrl();
                } else if (reqTypes[i] > (byte) 90) {
                    // Only type 92 uses the client-update URL; 91 and any other value up to 100
                    // use the resource URL.
                    if (reqTypes[i] == (byte) 92) {
                        passportUrl = GameDef.getClientUpdataHttpUrl();
                    } else {
                        passportUrl = GameDef.getResourceHttpUrl();
                    }
                } else if (reqTypes[i] == (byte) 12 && Properties.getChannelNum().startsWith("02003")) {
                    // Recharge (type 12) switches to the VnptEpay ruby URL only when the channel
                    // number starts with "02003"; other channels keep the passport base.
                    passportUrl = VnptEpay.getRubyUrl();
                }
                byte[] postData = null;
                // The full URL is the base with sendInfo appended and no separator, so the stored
                // suffix must carry whatever the base lacks. postData is always null here.
                BaseIO.openHttp(httpName[i], new StringBuffer().append(passportUrl).append(sendInfo[i]).toString(),   postData, GameDef.getHttpConfigUrl());

                // Resets the shared timeout clock for every busy slot, not just this one.
                passTimeCount = curTime;
                isBusy[i] = true;
            }
            // Polled whether or not the slot is busy. The slot is freed before dispatch, so a
            // handler can queue a follow-up request, possibly into this same slot, and the next
            // run call opens it.
            if (BaseIO.checkRespData(httpName[i])) {
                isBusy[i] = false;
                sendInfo[i] = null;
                // BaseUtil.toString converts the polled response bytes to text for the handlers.
                String resp = BaseUtil.toString(BaseIO.pollRespData(httpName[i]));
                byte reqType = reqTypes[i];
                // Type 0 (plain login) is handled in the final else. Every other value goes
                // through this chain, and a value matching no branch has its response consumed
                // with no handler called.
                if (reqType != (byte) 0) {
                    if (reqType == (byte) 1) {
                        Login.reqRegistResult(resp);
                    } else if (reqType == (byte) 2) {
                        Login.reqPasswordModifyResult(resp);
                    } else if (reqType == (byte) 4) {
                        Login.loginNoticeResult(resp);
                    } else if (reqType == (byte) 25) {
                        Login.sendActiveMsgResult(resp);
                    } else if (reqType == (byte) 3) {
                        Login.reqBindPhoneResult(resp);
                    } else if (reqType == (byte) 5) {
                        Login.reqBindInfoResult(resp);
                    } else if (reqType == (byte) 6) {
                        Login.reqResetPasswordResult(resp);
                    } else if (reqType == (byte) 7) {
                        Login.reqNoticeListResult(resp);
                    } else if (reqType == (byte) 8) {
                        Login.reqReadNoticeResult(resp);
                    } else if (reqType == (byte) 10) {
                        Login.reqVerifyFCMResult(resp);
                    } else if (reqType == (byte) 9) {
                        Login.reqServerListResult(resp);
                    } else if (reqType == (byte) 18) {
                        Login.respEmail(resp);
                    } else if (reqType == (byte) 19) {
                        Login.respPearlUrl(resp);
                    } else if (reqType == (byte) 30) {
                        Login.reqIsRealNameResult(resp);
                    } else if (reqType == (byte) 29) {
                        Account.respRealNameInfo(resp);
                    } else if (reqType == (byte) 31) {
                        Account.respGetVerficationCode(resp);
                    } else if (reqType == (byte) 32) {
                        Account.respPhoneUseVerCode(resp);
                    } else if (reqType == (byte) 35 || reqType == (byte) 36) {
                        Agreement.respAgreementURL(reqType, resp);
                    } else if (reqType == (byte) 38) {
                        Agreement.respAgreementURL(reqType, resp);
                    } else if (reqType == (byte) 50) {
                        LoginNew.reqLoginResult(resp);
                    } else if (reqType == (byte) 61) {
                        LoginNew.reqPartitionResult(resp);
                    } else if (reqType == (byte) 51) {
                        LoginNew.reqRegistResult(resp);
                    } else if (reqType == (byte) 52) {
                        LoginNew.reqPasswordModifyResult(resp);
                    } else if (reqType == (byte) 54) {
                        LoginNew.loginNoticeResult(resp);
                    } else if (reqType == (byte) 53) {
                        LoginNew.reqBindPhoneResult(resp);
                    } else if (reqType == (byte) 55) {
                        LoginNew.reqBindInfoResult(resp);
                    } else if (reqType == (byte) 56) {
                        LoginNew.reqResetPasswordResult(resp);
                    } else if (reqType == (byte) 57) {
                        LoginNew.reqNoticeListResult(resp);
                    } else if (reqType == (byte) 58) {
                        LoginNew.reqReadNoticeResult(resp);
                    } else if (reqType == (byte) 59) {
                        LoginNew.reqServerListResult(resp);
                    } else if (reqType == (byte) 60) {
                        LoginNew.reqImportantNoticeResult(resp);
                    } else if (reqType == (byte) 11) {
                        Recharge.reqRechargeListResult(resp);
                    } else if (reqType == (byte) 12) {
                        Recharge.reqChargeResult(resp);
                    } else if (reqType == (byte) 13) {
                        Recharge.reqRechargeOrderResult(resp);
                    } else if (reqType == (byte) 16) {
                        TencentOpenPf.reqRechargeOrderResult(resp);
                    } else if (reqType == (byte) 20) {
                        WodekaGloble.reqWodekaAPIResult(resp);
                    } else if (reqType == (byte) 14) {
                        Appstore.reqVedifyResult(resp);
                    } else if (reqType == (byte) 15) {
                        PageMain.reqSaveDeciveTokenResult(resp);
                    } else if (reqType == (byte) 21) {
                        PageMain.wpReqSaveDeciveTokenResult(resp);
                    } else if (reqType == (byte) 17) {
                        Recharge.reqRubyUrlResult(resp);
                    } else if (reqType == (byte) 91) {
                        GameManager.reqResourceUpdateListResult(resp);
                    } else if (reqType == (byte) 92) {
                        Login.reqClientUpdateAdrResult(resp);
                    } else if (reqType == (byte) 101) {
                        // Type 101 goes to LoginNew only when the client UI level is 1, and to
                        // Login for any other level.
                        if (GameManager.getClientUiLevel() == (byte) 1) {
                            LoginNew.reqShiftServerRoleResult(resp);
                        } else {
                            Login.reqShiftServerRoleResult(resp);
                        }
                    } else if (reqType == (byte) 102) {
                        Login.reqShiftServerResult(resp);
                    } else if (reqType == (byte) 103) {
                        Login.reqShiftServerIllusionResult(resp);
                    } else if (reqType == (byte) 110) {
                        Login.respPearlArrival(resp);
                    } else if (reqType == (byte) 111) {
                        Login.respPearlRole(resp);
                    } else if (reqType == (byte) 112) {
                        Login.respPearlLoading(resp);
                    } else if (reqType == (byte) 113) {
                        Login.respPearlActivate(resp);
                    } else if (reqType == (byte) 114) {
                        Login.respPearlActivateTwice(resp);
                    } else if (reqType == (byte) 115) {
                        Login.respPearlValidate(resp);
                    } else if (reqType == (byte) 116) {
                        Login.respPearlEnter(resp);
                    } else if (reqType == (byte) 39) {
                        AccountLogout.reqVerifyRealNameResult(resp);
                    } else if (reqType == (byte) 40) {
                        AccountLogout.reqCancleLoginoutResult(resp);
                    } else if (reqType == (byte) 41) {
                        AccountLogout.respLogoutMsgURL(reqType, resp);
                    } else if (reqType == (byte) 42) {
                        AccountLogout.respLogoutMsgURL(reqType, resp);
                    } else if (reqType == (byte) 43) {
                        AccountLogout.respLogoutMsgURL(reqType, resp);
                    } else if (reqType == (byte) 44) {
                        AccountLogout.reqDirectlogoffResult(resp);
                    }
                } else {
                    Login.reqLoginResult(resp);
                }
                // A response of any type ends a failover. When a failover list exists,
                // GameManager.saveTempPassportUrl is called before the list is cleared, so the
                // next timeout starts from a fresh copy of all URLs.
                if (passportTestUrls != null) {
                    GameManager.saveTempPassportUrl();
                }
                passportTestUrls = null;
            }
            // A slot that answered earlier in this pass is no longer busy, so it is never expired
            // in the same pass.
            if (isBusy[i] && BaseUtil.getCurTime() - passTimeCount >= OUTTIME) {
                BaseIO.closeHttp(httpName[i]);
                // Login/register timeouts fall over to the next passport URL and retry
                if (reqTypes[i] == (byte) 0 || reqTypes[i] == (byte) 50 || reqTypes[i] == (byte) 1 || reqTypes[i] == (byte) 51) {
                    // The copy is made once per failover, so URLs nulled on earlier timeouts stay
                    // excluded on later ones.
                    int j;
                    if (passportTestUrls == null) {
                        passportTestUrls = new String[GameDef.PASSPORT_URLS.length];
                        for (j = 0; j < GameDef.PASSPORT_URLS.length; j++) {
                            passportTestUrls[j] = GameDef.PASSPORT_URLS[j];
                        }
                    }
                    // Marks the URL that just timed out as tried. A selTestIdx outside
                    // PASSPORT_URLS throws ArrayIndexOutOfBoundsException here.
                    passportTestUrls[selTestIdx] = null;
                    boolean b = true;
                    // Picks the lowest untried index. With three URLs and selTestIdx 0, the list
                    // goes [null,B,C] and B is chosen. The next timeout gives [null,null,C] and C
                    // is chosen; a third leaves all null.
                    for (j = 0; j < passportTestUrls.length; j++) {
                        if (passportTestUrls[j] != null) {
                            selTestIdx = j;
                            GameDef.setPassportUrl(passportTestUrls[j]);
                            b = false;
                            break;
                        }
                    }
                    // Every URL has been tried: the list is reset and the request dropped without
                    // calling any handler, so the login or register screen receives no result.
                    if (b) {
                        passportTestUrls = null;
                        isBusy[i] = false;
                        sendInfo[i] = null;
                    } else {
                        // sendInfo is kept, so the next run call resends the same suffix on the
                        // base URL returned by GameDef.getPassportUrl after the setPassportUrl
                        // call above.
                        isBusy[i] = false;
                    }
                } else {
                    // Request types other than login and register are dropped on timeout with no
                    // handler call and no retry.
                    isBusy[i] = false;
                    sendInfo[i] = null;
                }
            }
        }
    }

    /**
     * Claims the lowest free slot and returns true. It returns false without storing anything when
     * all four slots are busy or queued, so retrying is up to the caller. reqType is cast to byte,
     * so values outside -128..127 wrap; for example, 200 is stored as -56.
     */
    public static boolean addSendInfo(int reqType, String sendInfo2) {
        for (int i = 0; i < isBusy.length; i++) {
            // A slot that is queued but not yet opened is not free, so two calls before a run fill
            // two different slots.
            if (!isBusy[i] && sendInfo[i] == null) {
                reqTypes[i] = (byte) reqType;
                sendInfo[i] = sendInfo2;
                return true;
            }
        }
        return false;
    }

    public static String getCurPassportSessionId() {
        return passportSessionId;
    }

    public static void setCurPassportSessionId(String curId) {
        passportSessionId = curId;
    }

    public static String getCurPassportUId() {
        return passportUId;
    }

    public static void setCurPassportUId(String passportUId2) {
        passportUId = passportUId2;
    }

    public static void setCurEmail(String gameAccount) {
        email = gameAccount;
    }

    public static String getCurEmail() {
        return email;
    }

    public static void setToken(String token) {
        // The class name qualifies the field because the parameter shadows it.
        PassportConn.token = token;
    }

    public static String getToken() {
        return token;
    }

    public static int getSelPassportUrlIdx() {
        return selTestIdx;
    }

    /**
     * The value must index GameDef.PASSPORT_URLS, since run uses it as an array index when a login
     * or register request times out.
     */
    public static void setSelPassportUrlIdx(int idx) {
        selTestIdx = idx;
    }

    /**
     * Closes all four channels but leaves isBusy, sendInfo and reqTypes as they are, so busy slots
     * stay marked busy until run releases them.
     */
    public static void close() {
        for (int i = 0; i < httpName.length; i++) {
            BaseIO.closeHttp(httpName[i]);
        }
    }
}
