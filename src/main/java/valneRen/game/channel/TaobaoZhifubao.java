/*
 * Links recharge to TaobaoZhifubaoAPI: init sets up the API, startPay sends the current
 * Recharge.order with an amount string from totalPrice, and the login screen just draws the main
 * menu.
 */
package valneRen.game.channel;

import scriptAPI.extAPI.TaobaoZhifubaoAPI;

import valneRen.game.MainMenu;
import valneRen.game.Recharge;

public class TaobaoZhifubao {
	
	private static int chargeNumGold;
	private static final double unitPrice = 0.1; // 单价
	
	/** 内部状态 **/
	private static int status = 1;
	/**
	 * Status codes run from 1 to 4; status starts at 1, which is STATUS_LOGIN.
	 */
	private static final int STATUS_LOGIN 			= 0x01;
	private static final int STATUS_RUNLOGIN 		= 0x02;
	private static final int STATUS_LOGIN_SECCESS 	= 0x03;
	private static final int STATUS_LOGIN_FAIL 		= 0x04;
	
	public static void init()
	{
		TaobaoZhifubaoAPI.init();
	}
	
	public static void initLogin()
	{
		
	}
	
	public static void login()
	{
		
	}
	
	public static void drawLogin()
	{
		MainMenu.draw();
	}
	                           
	public static void runLogin()
	{	
	}
	
	public static void loginOut()
	{
		
		
	}
	
	public static void startPay()
	{  
		TaobaoZhifubaoAPI.pay(Recharge.order, totalPrice(chargeNumGold,unitPrice));
	}
	
	/**
	 * 计算总金额
	 * @return String 总金额
	 */
	private static String totalPrice(int chargeNum , double unitPrice){
		String totalMoneyStr = "";

		return totalMoneyStr;
	}
	
	public static void setChargeNumGold(String chargeNumGold)
	{  
		
	}
}
