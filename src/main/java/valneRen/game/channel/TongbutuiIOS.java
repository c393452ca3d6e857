/*
 * Offers static login, payment and account-switch hooks, of which only switchAccount does any
 * work.
 */
package valneRen.game.channel;

import valneRen.PageMain;
import valneRen.game.Login;
import valneRen.game.LoginNew;

public class TongbutuiIOS {

    static int status;
    static final int STATUS_LOGIN = 0,
    STATUS_MAINMENU = 1;

    public static void login() {}

    public static void runLogin() {}

    public static void drawLogin() {}

    public static void startPay(String orderInfo) {}

    /**
     * Clears stored passport info and then the LoginNew state, and only then exits, so both are
     * torn down before the game closes.
     */
    public static void switchAccount() {
        Login.destroyPassportInfo();
        LoginNew.destory();
        PageMain.exitGame();
    }
}
