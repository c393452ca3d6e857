/*
 * Submits a WeChat payment order over HTTP and opens the payment URL that comes back. pay builds
 * the request from the Recharge amount and order and shows a connecting tip. runPay is polled
 * until the response arrives, then splits it on backticks and opens field 3 when field 0 is "0".
 */
package valneRen.game.channel;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.ExtAPI;

import valneRen.game.Recharge;
import valneRen.game.UtilAPI;

public class YeeYk 
{
	private static String getWechatUrlString = "/asset/charge/g139wechatyyk.action?";
	private static int amount;
	private static String orderid;
	private static String REQ_NAME_wx = "yeeyk_wx";
	static int SCREEN_W = BaseUtil.getScreenW();
	static int SCREEN_H = BaseUtil.getScreenH();
	
	static int BOX_W = UtilAPI.ComSecondUI_W - 10;
	static int BOX_H;
	static int GAP_X = 5 * SCREEN_W / 240;
	static int GAP_Y = 5 * SCREEN_H / 320;
	static int BH = UtilAPI.getButtonHeight(8);
	static int FontH = BasePaint.getFontHeight();
	static int BW = 40+2*GAP_X; 
	static int BW2 = 60+2*GAP_X; 


	
	public static void pay()
	{
		// For example, chargeNumGold "5" gives an amount of 50.
		amount = BaseUtil.intValue(Recharge.chargeNumGold) * 10;
		orderid = Recharge.order;
		BaseIO.openHttp(REQ_NAME_wx,Recharge.rubyUrl+getWechatUrlString+"amount="+amount+"&order="+orderid, null,null);
		UtilAPI.initComConnectTip("提交微信订单");
	}
	public static void runPay() 
	{
		// Nothing happens until a response is present, so this must be called again and again
		// after pay.
		if(BaseIO.checkRespData(REQ_NAME_wx))
		{
			byte[] data = BaseIO.pollRespData(REQ_NAME_wx);
			BaseIO.closeHttp(REQ_NAME_wx);
			String readyPay = BaseUtil.toString(data);
			BaseUtil.println(readyPay);
			String[] result = ExtAPI.split(readyPay, "`");
			// The connecting tip is hidden before either result is shown.
			UtilAPI.setIsTip(false);
			
			// response fields are separated by '`'; field 3 holds the payment URL
			if(result[0].equals("0")&&result.length>3)
			{
					BaseUtil.browseURL(result[3]);
				
			}
			else
			{
				UtilAPI.initComTip("微信订单提交失败！");
			}
		}
	}
}
