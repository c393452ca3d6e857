/*
 * Handles account login and registration through ZhangQuIOSAPI, polling its state code each frame:
 * 1 means login succeeded, 2 login failed, 3 registration succeeded, 4 registration failed, 5 the
 * user exists. The request methods start a call and show a waiting tip. runLogin and runRegedit
 * read the state, reset it, and on success pass the SDK username and uid to LoginNew for the
 * passport login. tempAccount and tempPassword keep the registered credentials for the follow-up
 * login, and reqRegistNum counts one-tap attempts.
 */
package valneRen.game.channel;

import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.ZhangQuIOSAPI;

import valneRen.GameDef;
import valneRen.data.SentenceExtraction;
import valneRen.game.LoginNew;
import valneRen.game.UtilAPI;

public class ZhangQuIOS
{
  static String tempAccount = "";
  static String tempPassword = "";
  static String[] randomString = { "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" };
  static String[] randomNum = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" };
  public static int reqRegistNum = 0;

  public static void reqLogin(String account, String password)
  {
    ZhangQuIOSAPI.resetLoginState();
    BaseUtil.println("**************account=" + account);
    String[][] templetKeyValue_defaultStrings = null;
    String default_sentence = SentenceExtraction.getSentenceByTitle(1505, "di_提示通行证登", templetKeyValue_defaultStrings);
    UtilAPI.initComTip(default_sentence);
    // The tip stays up 30000 per passport URL plus one more. For example, 2 URLs give 90000.
    UtilAPI.setTipShowTime((GameDef.PASSPORT_URLS.length + 1) * 30000);
    ZhangQuIOSAPI.reqLogin(account, password);
  }

  public static void reqRegist(String regeditAccount, String regeditpassword)
  {
    tempAccount = regeditAccount;
    tempPassword = regeditpassword;
    BaseUtil.println("**************regeditAccount=" + regeditAccount + ",regeditAccount=" + regeditAccount);
    ZhangQuIOSAPI.regesit(regeditAccount, regeditpassword);
    String[][] templetKeyValue_defaultStrings = null;
    String default_sentence = SentenceExtraction.getSentenceByTitle(1458, "di_联网账号注册", templetKeyValue_defaultStrings);
    UtilAPI.initComTip(default_sentence);
  }

  // One-tap registration with a random account; retried by reqOneRegistResult.
  public static void reqOneRegist()
  {
    // The counter rises before each request. The waiting tip shows only on the first attempt, so
    // retries do not show it again.
    reqRegistNum += 1;
    tempAccount = ZhangQuIOSAPI.getRandAccount();
    tempPassword = ZhangQuIOSAPI.getRandPWD();
    ZhangQuIOSAPI.regesit(tempAccount, tempPassword);
    if (reqRegistNum == 1) {
      String[][] templetKeyValue_defaultStrings = null;
      String default_sentence = SentenceExtraction.getSentenceByTitle(1458, "di_联网账号注册", templetKeyValue_defaultStrings);
      UtilAPI.initComTip(default_sentence);
    }
  }

  public static void runLogin() {
    // Success needs state 1 plus a uid and username from the SDK. The saved password is applied
    // only when the SDK username equals the account just registered; otherwise LoginNew's password
    // is left as it was.
    if ((ZhangQuIOSAPI.getCurState() == 1) && (ZhangQuIOSAPI.getUid() != "") && (ZhangQuIOSAPI.getUsername() != ""))
    {
      BaseUtil.println("**************登陆成功 tempAccount=" + tempAccount + " username=" + ZhangQuIOSAPI.getUsername());
      ZhangQuIOSAPI.resetLoginState();
      if (ZhangQuIOSAPI.getUsername().equals(tempAccount)) {
        LoginNew.setPassword(tempPassword);
      }
      LoginNew.setAccount(ZhangQuIOSAPI.getUsername());
      LoginNew.setCSID(ZhangQuIOSAPI.getUid());
      LoginNew.reqPassportLogin();
    } else if (ZhangQuIOSAPI.getCurState() == 2) {
      BaseUtil.println("**************登陆失败");
      ZhangQuIOSAPI.resetLoginState();
      UtilAPI.initComTip("登陆失败");
    }
    // While a one-tap attempt is pending, its result is polled here on each login frame.
    if (reqRegistNum > 0)
      reqOneRegistResult();
  }

  public static void runRegedit()
  {
    // After a successful registration the same credentials are logged in at once, with LoginNew
    // status set to 1 first.
    if (ZhangQuIOSAPI.getCurState() == 4) {
      ZhangQuIOSAPI.resetLoginState();
      BaseUtil.println("**************注册失败");
      UtilAPI.initComTip("注册失败,请稍后在试");
    } else if (ZhangQuIOSAPI.getCurState() == 3) {
      BaseUtil.println("**************注册成功");
      UtilAPI.initComTip("注册成功");
      ZhangQuIOSAPI.resetLoginState();
      LoginNew.setStatus((byte)1);
      reqLogin(tempAccount, tempPassword);
    } else if (ZhangQuIOSAPI.getCurState() == 5) {
      BaseUtil.println("**************用户已存在");
      ZhangQuIOSAPI.resetLoginState();
      UtilAPI.initComTip("用户已存在");
    }
  }

  public static void reqOneRegistResult() {
    // Both failure and "user exists" retry with a fresh random account while fewer than 3 attempts
    // have been made. Trace: attempts 1 and 2 fail and retry; on the third failure the count is 3,
    // so it resets to 0 and the failure tip shows.
    if (ZhangQuIOSAPI.getCurState() == 4) {
      ZhangQuIOSAPI.resetLoginState();
      if (reqRegistNum < 3) {
        BaseUtil.println("**************注册失败，再次请求");
        reqOneRegist();
      } else {
        reqRegistNum = 0;
        UtilAPI.initComTip("注册失败,请稍后在试");
      }
    } else if (ZhangQuIOSAPI.getCurState() == 3) {
      BaseUtil.println("**************注册成功");
      UtilAPI.initComTip("注册成功");
      // Resetting the count before logging in stops runLogin from polling registration results
      // again.
      reqRegistNum = 0;
      ZhangQuIOSAPI.resetLoginState();
      LoginNew.setStatus((byte)1);
      reqLogin(tempAccount, tempPassword);
    } else if (ZhangQuIOSAPI.getCurState() == 5) {
      ZhangQuIOSAPI.resetLoginState();
      if (reqRegistNum < 3) {
        BaseUtil.println("**************注册失败，再次请求");
        reqOneRegist();
      } else {
        reqRegistNum = 0;
        UtilAPI.initComTip("注册失败,请稍后在试");
      }
    }
  }
}
