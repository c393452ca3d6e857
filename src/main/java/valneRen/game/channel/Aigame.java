/*
 * Channel payment glue around AigameAPI that builds order numbers and starts payment with the gold
 * amount held in Recharge.
 */
package valneRen.game.channel;

import scriptAPI.baseAPI.BaseMath;
import scriptAPI.extAPI.AigameAPI;

import valneRen.game.Recharge;

public class Aigame {
	public static final String PRE_ORDER = "000115";
	/** 订单号 */
	private static int orderNum = 0;
	private static final int[] moneyArray = {1,2,5,10,15,20,30,50,100,150,200,250,300,350,400,450,500};
	public static final String tip = "输入金额无效！\n有效金额为1,2,5,10,15,20,30,50,100,150,200,250,300,350,400,450,500元。";
	
	public static void init(){
		AigameAPI.init();
	}
	
	/**
	 * Sends the number from the last getOrder call, so getOrder must run first; a non-numeric
	 * Recharge.chargeNumGold makes parseInt throw.
	 */
	public static void pay(){
		AigameAPI.pay(orderNum, Integer.parseInt(Recharge.chargeNumGold));
	}
	
	public static boolean validMoney(String money){
		return false;
	}
	/**
	 * 获取订单号：PRE_ORDER + 随机数
	 * @return 
	 */
	public static String getOrder() {
		// The order string is PRE_ORDER followed by the decimal random number, which is also kept
		// for pay.
		orderNum = RanodInt();
		return PRE_ORDER+orderNum;
	}
	
	public static int RanodInt(){
	    	int randam = 0;
	        // Draws again until the value is above 100, so order numbers are never 100 or below.
	        do{
	        	randam =  BaseMath.getRandam(268435455);
	        }while(randam<=100);
	        return randam;
	}

}
