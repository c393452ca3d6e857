/*
 * Launches a payment after three checks in order: the client app is installed, the amount is
 * numeric, and a rubyUrl is usable. checkRubyUrl fills an empty local URL from Recharge.rubyUrl.
 * The raw flag chooses between the two API entry points.
 */
package valneRen.game.channel;

import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.WeiXinWFTAPI;

import valneRen.game.Recharge;
import valneRen.game.UtilAPI;

public class WeiFuTongWx {
	
	public static String rubyUrl;
	
	public static String order;
	
	public static int chargeGold = 0;
	/**
	 * 设置rubyUrl
	 */
	public static void setRubyUrl(String _rubyUrl) {
		rubyUrl =_rubyUrl;
	}
	
	public static void pay(String orderIn, String totalfeeIn , boolean raw) {
		//判断微信客户端是否安装
		if (!WeiXinWFTAPI.isWXAppInstalled()) {
			UtilAPI.initComTip("未发现应用，请先安装微信");
			return;
		}	
		// The order is stored before the amount check, so it is kept even when a bad amount stops
		// the payment.
		order = orderIn;
		if (!BaseUtil.isDigital(totalfeeIn)) {
			UtilAPI.initComTip("请输入金额数字");
			return;
		}
		if (!WeiFuTongWx.checkRubyUrl()) {
			//充值地址异常 重试
			UtilAPI.initComTip("充值地址异常，请重试");
			Recharge.rubyUrl = null;
			return;
		} else {
			chargeGold = BaseUtil.intValue(totalfeeIn);
			if(raw) {
				WeiXinWFTAPI.goToPayRaw(chargeGold, order);
			} else {
				WeiXinWFTAPI.goToPay(chargeGold, order);
			}
			return;
		}
	}
	
	/**
	 * 检查rubyurl
	 */
	public static boolean checkRubyUrl() {
		// When the local URL is empty, it is copied from Recharge.rubyUrl and accepted without the
		// "http" check. A local URL already set must start with "http".
		if (rubyUrl == null || "".equals(rubyUrl)) {
			if (Recharge.rubyUrl != null && !Recharge.rubyUrl.equals("")) {
				rubyUrl = Recharge.rubyUrl;
				return true;
			} else {
				return false;
			}
		} else if (!rubyUrl.startsWith("http")) {
			return false;
		}
		return true;
	}
}
