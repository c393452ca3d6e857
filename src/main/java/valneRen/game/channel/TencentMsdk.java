/*
 * Runs login and recharge for one channel through TencentYsdkAPI. goLogin clears the four
 * credential fields and starts the SDK login; runLogin, called each frame, waits until the fields
 * are filled and canLogin is set, then hands them to LoginNew once, or reloads resources and
 * restarts LoginNew after a failure. Recharge needs rubyUrl set through setRubyUrl first:
 * getBalance and the SDK rely on it, gotoPay checks the account, and reqRubyResult turns error
 * codes into tips. The remaining methods forward lifecycle events to the SDK.
 */
package valneRen.game.channel;

import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.ExtAPI;
import scriptAPI.extAPI.TencentYsdkAPI;

import valneRen.PageMain;
import valneRen.game.LoginNew;
import valneRen.game.Properties;
import valneRen.game.Recharge;
import valneRen.game.UtilAPI;

public class TencentMsdk {
	public static String openId = "";
	public static String accessToken = "";
	public static String qqPayAccessToken = "";
	public static String clientIP = "";
	public static  boolean loginLimit = false;//是否未成年符合登陆限制条件
	public static  String loginLimitMSG = "未成年账号登录限制";
		
	public static String rubyUrl;
	/**
	 * Fields are cleared before status changes to STATUS_LOGIN, so values from an earlier login
	 * cannot pass runLogin's check.
	 */
	public static void goLogin(int index) {
		openId = "";
		accessToken = "";
		qqPayAccessToken = "";
		clientIP = "";
		status = STATUS_LOGIN;
		TencentYsdkAPI.gotoLogin(index);
	}
		
	private static String[] tip = new String[]{
		"参数为空",
		"请求腾讯账户余额失败",
		"购买黄金失败,请确认您的腾讯账户余额是否不足",
		"发货失败，退款失败，请联系客服处理！",
		"发货失败，已退款腾讯账户！",
	 };

	/**
	 * Starts at 0, which matches no STATUS_ value, so the first runLogin outside the logo page
	 * sets it to STATUS_INIT.
	 */
	public static byte status;
	
	public static byte STATUS_LOGIN=1;
	public static byte STATUS_INIT=2;
	public static byte STATUS_LOGIN_FAIL=3;
	public static byte STATUS_LOGIN_RELOAD=4;
	
	public static boolean canLogin = false;
	
	public static void reload(){
		BaseRes.clearAllImg();
		BaseRes.clearRes();
		BaseRes.clearPngData();
		BaseRes.clearSprites(true);
		BasePaint.resetDefaultFont();
        BasePaint.resetCurGraphics();
        Properties.loadProperties();
	}
	
	public static void runLogin() {	
		if (PageMain.getStatus()==PageMain.STATUS_LOGO) {
			return;
		}
		
		if (status == STATUS_LOGIN) {
				// Any one non-empty field is enough; clearing canLogin makes the hand-off happen
				// once. clientIP goes in as the password.
				if (!"".equals(openId) || !"".equals(accessToken) || !"".equals(qqPayAccessToken) || !"".equals(clientIP)) {
					if((PageMain.getStatus()== PageMain.STATUS_LOGINNEW) && canLogin){						
						canLogin = false;
						MoZuan.isShowDaliyIcon = false;
						LoginNew.isCheckAcc = false;
						LoginNew.setAccount(openId);
						LoginNew.setCSID(accessToken);
						LoginNew.setPassword(clientIP);
						LoginNew.gotoBeginNext(3);
                    }					
				}
		} else if(status == STATUS_INIT) {
			return;
		} else if(status == STATUS_LOGIN_FAIL){
			reload();
			LoginNew.init();
			status = STATUS_INIT;
		} else {
		    status = STATUS_INIT;
		}
	}

	/**
	 * 查询余额
	 * 
	 * @param localId
	 */
	public static void getBalance(String localId) {
		if(!checkRubyUrl()){
			UtilAPI.initComTip("充值地址异常，请重试");
			Recharge.rubyUrl = null;
		}else{
			TencentYsdkAPI.getBalance(rubyUrl,localId);
		}
	}

	/**
	 * 购买物品
	 * 
	 * @param info
	 * @param balanceInfo
	 */
	public static void gotoPay(String info, String balanceInfo) {
		// Compares by reference; on a mismatch it shows a re-login tip and skips payment. The SDK
		// call takes balanceInfo first.
		if (LoginNew.accountnew != openId) {
			UtilAPI.initComBigTip("登录信息凭证错误，请重新登录，再尝试充值", 1);
			return;
		}
		TencentYsdkAPI.gotoPay(balanceInfo,info);
	}
	
	/**
	 * 用于接收请求rubyUrl, 充值地址的响应
	 * @param targetStr
	 */
	public static void reqRubyResult(String targetStr) {
		// The response must split on a backquote into exactly two parts. A negative code -1 to -5
		// selects tip[0] to tip[4]; for example "-3`x" shows tip[2], and other negatives show a
		// network error.
		String[] arr = ExtAPI.split(targetStr, "`");	
		if(arr.length != 2){
			UtilAPI.initComBigTip("正在获取充值地址异常，请稍后重试！", 1);
			return;
		}
		if(arr[0].startsWith("-")){ //交易失败
			if(BaseUtil.intValue(arr[0]) >= 0){
				
			}else{//内部错误
				switch (BaseUtil.intValue(arr[0])) {
				case -1:
					UtilAPI.initComTip(tip[0]);
					break;
				case -2:
					UtilAPI.initComTip(tip[1]);
					break;
				case -3:
					UtilAPI.initComTip(tip[2]);
					break;
				case -4:
					UtilAPI.initComTip(tip[3]);
					break;
				case -5:
					UtilAPI.initComTip(tip[4]);
					break;
				default:
					UtilAPI.initComTip("网络异常");
					break;
				}
			}
		}else if(BaseUtil.intValue(arr[0]) == 1//交易成功  
				|| BaseUtil.intValue(arr[0]) == 0){ //交易结果待定

		}
	}
	
	public static String getQueryString() {
		return "openid=" + openId + "&appid="+TencentYsdkAPI.getAppId()+"&accessToken=" + accessToken +"&platform="+
			(TencentYsdkAPI.getPlatform() == 0?"qq":"wx")+"&login=2";
	}

	public static void logout() {
		TencentYsdkAPI.logout();
	}

	public static void setRubyUrl(String str) {
		rubyUrl = str;
		TencentYsdkAPI.setRubyUrl(str);
	}

	public static void PayServerResult(String str) {
		TencentYsdkAPI.PayServerResult(str);
	}

	/**
	 * Accepts any non-empty value starting with "http", so https addresses pass too.
	 */
	public static boolean checkRubyUrl(){
		if(rubyUrl == null || "".equals(rubyUrl)){
			return false;
		}
		
		if(!rubyUrl.startsWith("http")){
			return false;
		}else{
			return true;
		}
	}
	
	public static void onPause() {
		TencentYsdkAPI.onPause();
	}

	public static void onResume() {
		TencentYsdkAPI.onResume();	
	}

	public static void onStop() {
		TencentYsdkAPI.onStop();		
	}

	public static void onDestroy() {
		TencentYsdkAPI.onDestroy();
	}

	public static void onRestart() {
		TencentYsdkAPI.onRestart();
	}
	
}
