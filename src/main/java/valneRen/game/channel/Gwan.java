/*
 * Connects a channel SDK's login and payment to the game's own login screens. login() hands off to
 * GwanAPI, and the result comes back through loginSuc or loginFailure. loginSuc keeps the
 * credentials in the static fields and passes them on to the login screens. pay forwards serverid,
 * so setServID should run before it.
 */
package valneRen.game.channel;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.GwanAPI;

import valneRen.data.SentenceExtraction;
import valneRen.game.GameManager;
import valneRen.game.Login;
import valneRen.game.LoginNew;
import valneRen.game.UtilAPI;

public class Gwan{
	public static String username, userid, token, sign, serverid;
	
	
	public static void login()
	{
		GwanAPI.login();
	}
	public static void loginSuc(String username, String userid, String token, String sign)
	{
		Gwan.username = username;
		Gwan.userid = userid;
		Gwan.token = token;
		Gwan.sign = sign;
		BaseUtil.println("登陆成功:"+username+","+userid);
		// At UI level 0 both Login and LoginNew are filled, and the HTTP connection style picks
		// the next step; at other levels only LoginNew is used.
		if(GameManager.getClientUiLevel() == 0)
		{
			Login.setAccount(Gwan.username);
			Login.setPassword(Gwan.sign);
			Login.setSessionId(Gwan.token);
			
			LoginNew.setAccount(Gwan.username);
			LoginNew.setPassword(Gwan.sign);
			LoginNew.setCSID(Gwan.token);
			
			if(BaseIO.getHttpConnStyle() == 0)
			{
				Login.setTempStatus(0);
				Login.initTip(38);
			}
			else{
				Login.passlogin();
			}
		}
		else{
			LoginNew.setAccount(Gwan.username);
			LoginNew.setPassword(Gwan.sign);
			LoginNew.setCSID(Gwan.token);
			LoginNew.gotoBeginNext(3);
		}
	}
	public static void loginFailure(String msg)
	{
		UtilAPI.initComTip(msg);
	}
	public static void pay(String cash)
	{
		if(cash.equals("")|| !BaseUtil.isDigital(cash))
		{
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1737, "di_提示数量不合法", null));
			return;
		}
		
		int cashValue = BaseUtil.intValue(cash);
		// Only multiples of 10 pass, and the SDK receives a tenth of the amount: "50" sends 5,
		// while "55" gets the invalid-amount tip.
		if(cashValue % 10 != 0)
		{
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1737, "di_提示数量不合法", null));
			return;
		}
		
		GwanAPI.pay(cashValue/10,serverid);
	}
	public static void setServID(String servid)
	{
		serverid=servid;
	}
}
