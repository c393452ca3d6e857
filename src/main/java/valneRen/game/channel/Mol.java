/*
 * Opens a MOL recharge for the current order. pay stores the pass code and name and sets
 * PageMain's API status to MOL. run then fetches the recharge base URL once, caches it in rubyUrl
 * and requests the purchase page. reqChargeResult hands the returned payload to MolAPI.purchase.
 */
package valneRen.game.channel;

import scriptAPI.ExtHttpConn;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.ExtAPI;
import scriptAPI.extAPI.MolAPI;

import valneRen.GameDef;
import valneRen.PageMain;
import valneRen.game.Recharge;
import valneRen.game.UtilAPI;

public class Mol {
	private static String rubyUrl;
	
	private static String MOL_RECHARGE="/mol/charge/purchase.action?";
	private static String access_action="system/gateway/access-url.action?identity=com.gbc.ruby.mol";
	private static int passCode;
	private static String passName = "";	
	public static void pay(int pass, String name){	
		
		passCode = pass;
		passName = name;
		PageMain.setAPIStatus(PageMain.API_STATUS_MOL);
	}
	public static void run(){
		if(rubyUrl == null)
		{
			String res = ExtHttpConn.extHttpGet(GameDef.getPassportUrl()+access_action, null);
			// Responses take the form "code`payload", and anything other than two fields is an
			// error. A negative code shows the payload as the message; for example, "-2`text"
			// shows "text".
			String[] datas = ExtAPI.split(res, "`");
			if (datas.length != 2) {
				UtilAPI.initComTip("獲取充值地址錯誤，請稍後重試。") ;
				return;
			}else if(datas[0].startsWith("-") && BaseUtil.intValue(datas[0]) < 0){
				UtilAPI.initComTip(datas[1]);
				return;
			}
			rubyUrl = datas[1];
		}
		
		String url = rubyUrl+MOL_RECHARGE+"&orderId="+Recharge.order+"&passCode="+passCode+"&passName="+passName;
		ExtHttpConn.extHttpRequest(url, null, (byte) 10, null, "獲取MOL充值頁面中...");
	}
	public static void reqChargeResult(String result){
		
		String[] datas = ExtAPI.split(result, "`");
		if(datas.length != 2)
		{
			UtilAPI.initComTip("獲取獲取MOL充值頁面出現異常，請稍後重試...");
			return;
		}else if(datas[0].startsWith("-") && BaseUtil.intValue(datas[0]) < 0){
			UtilAPI.initComTip(datas[1]);
			return;
		}
		MolAPI.purchase(datas[1]);
	}
	public static String getOrderId(int index){
		// The index and the current time are joined as text: index 3 with time 12345 gives
		// "312345".
		return ""+index+BaseUtil.getCurTime();
	}
}
