/*
 * Runs a channel login and payment flow through a small status machine. login() clears uid and
 * session, marks the login as running and calls the SDK login; runLogin(), called repeatedly,
 * waits until uid or session is filled elsewhere and then hands them to Login or LoginNew by UI
 * level. Once a login finishes or fails, the status is reset and the next call returns to the main
 * menu. cardPay checks the card amount against the chosen channel code's allowed list before
 * submitting.
 */
package valneRen.game.channel;

import scriptAPI.extAPI.XiaomiAPI;

import valneRen.PageMain;
import valneRen.game.GameManager;
import valneRen.game.Login;
import valneRen.game.LoginNew;
import valneRen.game.MainMenu;
import valneRen.game.Recharge;

public class Xiaomi {

	public static  int status = 0;
	public static final int STATUS_INIT =0;
	public static final int STATUS_RUNLOGIN =1;
	public static final int STATUS_MAINMENU =2;
	
	
	//pay
	private static final String yidongError = "移动卡充值面额不正确。\n"
												+ "允许面额有:10元 20元 30元 50元 100元 300元 500元";
	private static final String liantongError = "联通卡充值面额不正确。\n"
												+"允许面额有:20元 30元 50元 100元,200元,300元 500元";
	private static final String dianxinError = "电信卡充值面额不正确。\n"
												+"允许面额有:10元,20元 30元 50元 100元";
	private static final int[] yidong = new int[]{10,20,30,50,100,300,500};
	private static final int[] liantong = new int[]{20,30,50,100,200,300,500};
	private static final int[] dianxin = new int[]{10,20,30,50,100};
	
	public static final String[] pass = new String[]{"2202","2203","2204"};  
	
	public static String passCode;
	public static String card;
	public static String cardPassword;
	public static int money;
	/**
	 * login data
	 */
	public static String uid;
	public static String session;
/**
 * login
 */
	public static void initLogin()
	{
		MainMenu.init();
		status = STATUS_INIT;
	}
	public static void login()
	{
		uid = "";
		session = "";
		status = STATUS_RUNLOGIN;
		XiaomiAPI.login();
	}
	public static void runLogin() 
	{
		if(status==STATUS_RUNLOGIN)
		{
			// Keeps waiting while both values are still empty; it goes on once either one is set.
			if(!"".equals(uid)||!"".equals(session))
			{
				// The literal string "null" in either value counts as a failed login, so the
				// status drops back to init without logging in.
				if(!"null".equals(uid)&&!"null".equals(session))
				{
					status = STATUS_INIT;
					Login.setIsCheck(false);
					// UI level 0 takes the Login passport path, and any other level takes the
					// LoginNew path, which goes on with step 3.
					if(GameManager.getClientUiLevel()==0)
					{
						Login.setAccount(uid);
						Login.setSessionId(session);
						Login.setPassword(XiaomiAPI.appId);
						Login.passportLogin();
					}
					else
					{
						LoginNew.setAccount(uid);
						LoginNew.setCSID(session);
						LoginNew.setPassword(XiaomiAPI.appId);
						LoginNew.gotoBeginNext(3);
					}
				}
				else
				{
					status = STATUS_INIT;
				}
			}
		}else if(status==STATUS_INIT)
		{
			// In init state this runs on every call, so the page keeps being set to the main menu
			// until the status changes.
			PageMain.setStatus(PageMain.STATUS_MAINMENU);
			MainMenu.init();
		}
		else if(status==STATUS_MAINMENU)
		{
			MainMenu.run();
		}
		else
			status = STATUS_INIT;
	}
	public static void logout()
	{
		XiaomiAPI.logout();
		initLogin();
	}
	public static void exit()
	{
		XiaomiAPI.exit();
	}
/**
 * pay
 */
	public static void pay()
	{
		// Throws NumberFormatException if chargeNumGold is not a plain integer.
		XiaomiAPI.payMiBuy(Recharge.order, Integer.parseInt(Recharge.chargeNumGold));
	}
	public static String cardPay()
	{
		// A null passCode throws NullPointerException inside checkCard.
		String s = checkCard(passCode,money);
		if(!"".equals(s))
		{
			return s;
		}
		else
		{
			XiaomiAPI.payCardBuy(card, cardPassword, Recharge.order, passCode, money);
			return "";
		}
	}
	/**
	 * Returns "" when the amount is allowed for the code, or else an error message. For example,
	 * pass[0] with 20 gives "", pass[0] with 40 gives the first error text, and a code not in pass
	 * gives the generic channel error.
	 */
	private static String checkCard(String passCode,int num)
	{
		if(passCode.equals(pass[0]))//移动
		{
			for(int i=0;i<yidong.length;i++)
			{
				if(num==yidong[i])
				{
					return "";
				}
			}
			return yidongError;
		}else if(passCode.equals(pass[1]))//联通
		{
			for(int i=0;i<liantong.length;i++)
			{
				if(num==liantong[i])
				{
					return "";
				}
			}
			return liantongError;
		}else if(passCode.equals(pass[2]))//电信
		{
			for(int i=0;i<dianxin.length;i++)
			{
				if(num==dianxin[i])
				{
					return "";
				}
			}
			return dianxinError;
		}
		return "通道类型有误！";
	}
	public static void drawLogin() 
	{
		MainMenu.draw();
	}

}
