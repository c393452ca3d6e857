/*
 * Starts the newer Alipay payment after checking the amount and the recharge URL, and converts
 * yuan to gems before calling AlipayNewAPI.
 */
package valneRen.game.channel;

import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.AlipayNewAPI;

import valneRen.game.Recharge;
import valneRen.game.UtilAPI;

public class AlipayNew {
	
	private static String rubyUrl;
	/**充值宝石个数*/
	private static int chargeGold = 0;
	/**订单号*/
	private static String order;

	/**
	 * The order is stored even when the amount or the URL check fails.
	 */
	public static void startPay(String order, String amount) {
		AlipayNew.order = order;
		if (!BaseUtil.isDigital(amount)) {
			UtilAPI.initColorArrayFontTip("请输入金额数字", 1);
		}else {
			if (!checkRubyUrl()) {
				UtilAPI.initComTip("充值地址异常，请重试");
				// Clearing the shared URL on failure makes the next attempt depend on Recharge
				// obtaining a fresh one.
				Recharge.rubyUrl = null;
			}else {
				// Each yuan buys 10 gems, so an amount of "6" sends 60.
				chargeGold = BaseUtil.intValue(amount) * 10;
				AlipayNewAPI.startPay(AlipayNew.order,chargeGold);
			}
		}
	}
	
	public static boolean checkRubyUrl(){
		
		// When no local URL is set, Recharge.rubyUrl is adopted and accepted as it is; the http
		// prefix check only applies to a URL already held locally.
		if (rubyUrl==null ||"".equals(rubyUrl)) {
			if (Recharge.rubyUrl==null || Recharge.rubyUrl.equals("")) 
			       return false;
			rubyUrl = Recharge.rubyUrl;
			return true;
		}
		if (!rubyUrl.startsWith("http")) return false;
		
		return true;
	}

	public static void setRubyUrl(String rubyUrl) {
		AlipayNew.rubyUrl = rubyUrl;
	}
	
	public static String getRubyUrl(){
		return rubyUrl;
	}
}
