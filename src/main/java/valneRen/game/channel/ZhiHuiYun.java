/*
 * Runs a status-driven login flow. runLogin is called each frame and branches on status: 0 sets up
 * the login page, 3 runs network configuration, 1 waits for credentials, 2 runs the main menu, 4
 * tears down and exits, and 5 does nothing. uid, access_token and pwd are public; in this class
 * only login() assigns them, blanking them so the wait in status 1 holds. Lifecycle calls go to
 * the SDK wrapper, and the pay and purchase methods have empty bodies.
 */
package valneRen.game.channel;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.extAPI.HuaweiAPI;

import valneRen.GameDef;
import valneRen.PageMain;
import valneRen.data.Role;
import valneRen.game.GameManager;
import valneRen.game.Login;
import valneRen.game.LoginNew;
import valneRen.game.MainMenu;
import valneRen.gameHD.ActiveDegree;
import valneRen.gameHD.UtilAPI;

public class ZhiHuiYun
{
  public static int status = 0;
  public static final int STATUS_INIT = 0;
  public static final int STATUS_RUNLOGIN = 1;
  public static final int STATUS_MAINMENU = 2;
  public static final int STATUS_HTTPCONFIG = 3;
  public static final int STATUS_RELOGIN = 4;
  public static final int STATUS_GOPAY = 5;
  public static String uid;
  public static String access_token;
  public static String pwd;
  public static String playerLevel;
  public static String gameAuthSign;
  public static String rubyUrl;

  public static String indulge = null;
  public static String openId;
  public static String openIdSig;
  static boolean isConfiged;

  public static void initLogin()
  {
    MainMenu.init();
    status = 0;
  }

  public static void login() {
    uid = "";
    access_token = "";
  }

  public static void runLogin() {
    if (status == 1) {
      // wait until the SDK has delivered an account or a token
      if ("".equals(uid)) {
        String str = access_token;
        if ("".equals(str))
          return;
      }
      status = 2;
      Login.setIsCheck(false);
      if (GameManager.getClientUiLevel() == 0) {
        Login.setAccount(uid);
        Login.setSessionId(access_token);
        Login.setPassword(pwd);
        Login.passportLogin();
      } else {
        LoginNew.setAccount(uid);
        LoginNew.setCSID(access_token);
        LoginNew.setPassword(pwd);
        LoginNew.gotoBeginNext(3);
      }
    } else if (status == 0) {
      // Re-runs every frame while status stays 0; in this class only initHttpConfig moves it on,
      // to 3.
      PageMain.setStatus(PageMain.STATUS_LOGINNEW);
      PageMain.setTempStatus(PageMain.STATUS_LOGINNEW);
      Role.destroyAllData();
      LoginNew.init();
    } else if (status == 3) {
      runHttpConfig();
    } else if (status == 2) {
      MainMenu.run();
    } else if (status != 5) {
      if (status == 4) {
        // Clears login and session state, then exits the game; tips are turned off in both the
        // gameHD and game UtilAPI.
        ActiveDegree.isFirstComein = true;
        UtilAPI.destroyCloseButton();
        Login.destroyPassportInfo();
        LoginNew.destory();
        LoginNew.setCSID("");
        PageMain.exitGame();
        UtilAPI.setIsTip(false);
        valneRen.game.UtilAPI.setIsTip(false);
      }
    }
  }

  static void initHttpConfig()
  {
    isConfiged = false;
    status = 3;
    UtilAPI.initConnectTip("正在为你适配网络，请稍候...");
    UtilAPI.setTipIsAlph(false);
  }

  static void runHttpConfig()
  {
    // Works in two phases. On the first call it runs httpConfig once and shows the outcome: -1
    // falls back to direct, 0 means proxy, anything else direct. Later calls wait until the tip
    // returns 0, then move to status 1.
    if (!isConfiged) {
      int isdirect = BaseIO.httpConfig(GameDef.getHttpConfigUrl());
      String routeMsgStr = "";
      if (isdirect == -1)
        routeMsgStr = "配置失败，默认使用连接方式：直连！";
      else if (isdirect == 0)
        routeMsgStr = "配置成功，连接方式：代理！";
      else {
        routeMsgStr = "配置成功，连接方式：直连！";
      }
      UtilAPI.initNormalTip(routeMsgStr, 0);
      UtilAPI.setTipIsAlph(false);
      isConfiged = true;
    }
    else if (UtilAPI.runComTip() == 0) {
      status = 1;
    }
  }

  public static void drawLogin()
  {
    MainMenu.draw();
  }

  public static void changeAccount()
  {
  }

  public static void pay(String productId, String productName)
  {
  }

  public static boolean checkRubyUrl() {
    // True only for a non-null, non-empty URL starting with "http", which "https" also matches.
    if ((rubyUrl == null) || ("".equals(rubyUrl))) {
      return false;
    }
    if (!rubyUrl.startsWith("http")) {
      return false;
    }
    return true;
  }

  public static void setRubyUrl(String cId) {
    // Stored without checks; checkRubyUrl validates it later.
    rubyUrl = cId;
  }

  public static void reqRubyResult(String code) {
  }

  public static void CheckQuerypurchases() {
  }

  public static boolean isNewLogin() {
    return HuaweiAPI.isNewLogin;
  }

  public static void onPause() {
    HuaweiAPI.onPause();
  }

  public static void onResume() {
    HuaweiAPI.onResume();
  }

  public static void onDestory() {
    HuaweiAPI.onDestory();
  }
}
