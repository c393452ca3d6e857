/*
 * Declares static login and payment entry points for a channel; every body here is empty,
 * getLoginState always reports 0 and encodeStr always returns null.
 */
package valneRen.game.channel;

public class Tiantian {

    public static void init(String appId, String appKey, String reserved) {

    }

    public static void tiantianLogin() {

    }

    public static void initLogin() {

    }

    public static void runLogin() {

    }

    public static void drawLogin() {

    }

    public static void setPassportSessionId(String sessionID) {

    }

    public static int getLoginState() {
        return 0;
    }

    public static void startPay(String orderInfo, String userInfo) {

    }

    private static String encodeStr(String src) {
        return null;
    }
}
