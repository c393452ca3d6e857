/*
 * Keeps channel login state in static fields: the setters store openId, openKey and appId, and
 * getLoginState checks them to mark the player logged in and switch status.
 */
package valneRen.game.channel;

import valneRen.game.GameManager;
import valneRen.game.Login;

public class TencentZone {

    static int status;
    static final int STATUS_MAINMENU = 0;
    static final int STATUS_TX_LOGIN = 1;

    public static String openId, openKey, appId;
    public static int loginState = 0;

    public static void init() {}

    /**
     * 腾讯QQ空间登录
     */
    public static void qzoneLogin() {}

    public static void initLogin() {}

    public static void runLogin() {}

    public static void drawLogin() {}

    public static void setPassportSessionId(String sessionID) {
        // The same session id is used as both account and password.
        Login.setAccount(sessionID);
        Login.setPassword(sessionID);
    }

    public static void resetLoginState() {
        status = STATUS_MAINMENU;
    }

    public static int getLoginState() {
        // && binds tighter than ||, so openId alone is enough, or else both openKey and appId;
        // e.g. a null openId with the other two set still yields 1.
        if (null != openId || null != openKey && null != appId) {
            if (GameManager.getClientUiLevel() == 1) {
                status = STATUS_TX_LOGIN;
            }
            // Nothing in this class sets loginState back to 0; resetLoginState only changes
            // status.
            loginState = 1;
        }
        return loginState;
    }

    public static void goToPay(String orderInfo) {}

    public static void setOpenId(String id) {
        openId = id;
    }

    public static void setOpenKey(String key) {
        openKey = key;
    }

    public static void setAppId(String appid) {
        appId = appid;
    }
}
