/*
 * Drives this channel's login, payment and purchase-query calls through HarmonyAPI. goLogin clears
 * the stored credentials both here and in HarmonyAPI, sets STATUS_LOGIN and starts the SDK login.
 * run is then called repeatedly and reads the results back from HarmonyAPI until the login
 * resolves or fails, and status then returns to STATUS_INIT. loginModel decides the path:
 * hw_account hands URL-encoded ids to LoginNew, and king_account goes to the passport login
 * screen. rubyUrl and isNeedCheckObtain link Obtain_owned_purchases to setRubyUrl when the URL has
 * to be fetched first.
 */
package valneRen.game.channel;

import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.HarmonyAPI;

import valneRen.GameDef;
import valneRen.PageMain;
import valneRen.game.LoginNew;
import valneRen.game.MainMenu;
import valneRen.game.Properties;
import valneRen.game.Recharge;
import valneRen.game.UtilAPI;

public class HarmonySDK {
	public static String openId = "";
	public static String token = "";
	public static String unionId = "";
	public static String isAdult = "";
	public static String playerName = "";
	public static String loginModel = "";
	
	public static boolean isNeedCheckObtain = false;
	public static final String HUAWEIACCOUNT = "hw_account";
	public static final String KINGACCOUNT = "king_account";
	private static int testCount = 0;
	public static boolean test = false;

	
	
	public static byte STATUS_LOGIN = 0x01;
	public static byte STATUS_INIT = 0x02;
	public  static byte STATUS_LOGIN_FAIL = 0x03;
	public static byte STATUS_LOGIN_RELOAD = 0x04;
	public static byte status; //这里我们根据接入方定义几个状态参数,如登陆,初始化等
	
	public static void initLogin(){
		MainMenu.init();
		status = STATUS_INIT;
	}
	
	public static boolean isSwitchAccount = false;
	
	public static void goLogin(){

		openId = "";
		unionId = "";
		token = "";
		isAdult = "";
		playerName = "";
		loginModel = "";
		HarmonyAPI.setOpenId(openId);
		HarmonyAPI.setUnionId(unionId);
		HarmonyAPI.setToken(token);
		HarmonyAPI.setLoginModel(loginModel);
		HarmonyAPI.setVerifyPlayerAndSwitchAccount("");
		status = STATUS_LOGIN;
		// isSwitchAccount is sent as the text "true" or "false", and it only becomes true after
		// clearLoginModel.
		HarmonyAPI.startLogin(isSwitchAccount == true?"true":"false");
	}
	
	public static void run(){
		
		if (PageMain.getStatus() == PageMain.STATUS_LOGO) {
			return;
		}
		if(status == STATUS_LOGIN )
		{
			openId = HarmonyAPI.getOpenId();
			unionId = HarmonyAPI.getUnionId();
			token = HarmonyAPI.getToken();
			loginModel = HarmonyAPI.getLoginModel();
			// When loginModel matches neither known value, status stays STATUS_LOGIN, so the next
			// call polls again.
			if(loginModel.equals(HUAWEIACCOUNT)){
				// Both ids still empty means the SDK has not answered yet, so status is left at
				// STATUS_LOGIN and the check repeats.
				if("".equals(openId) && "".equals(unionId))
				{
					//没有登录
				}
				else if("fail_null".equals(openId) || "fail_null".equals(unionId))
				{
					//登陆失败
					UtilAPI.initColorArrayFontTip(HarmonyAPI.getMessage(), 1);
					status = STATUS_INIT;
				}
				else
				{
					status = STATUS_INIT;
					// The ids and token are URL-encoded before use; unionId goes in as the
					// password and the token as the CSID.
					openId = BaseUtil.urlEncode(openId);
					unionId = BaseUtil.urlEncode(unionId);
					token = BaseUtil.urlEncode(token);
					LoginNew.isCheckAcc = false;
					LoginNew.setAccount(openId);
					LoginNew.setCSID(token);
					LoginNew.setPassword(unionId);
					LoginNew.gotoBeginNext(3);
					
				}
			}
			else if(loginModel.equals(KINGACCOUNT))
			{
				GameDef.setPassportUrls(Properties.getPassportUrl());
				LoginNew.initBegin();
				status = STATUS_INIT;
			}
		}else if(status != STATUS_INIT)
		{
			status = STATUS_INIT;
			return;
		}
	}
	
	public static void drawLogin(){

		if(status == STATUS_LOGIN || status == STATUS_INIT || status == STATUS_LOGIN_FAIL)
		{
		}
	}
	
	public static void gotoPay(String sdkPayType,String payInfo){ //实现游戏自身的充值接口
		// king_account logins may pay without a token; every other login needs a non-empty token.
		if(isOfficeAccount() || (token != null && !token.equals("")))
		{
			HarmonyAPI.startPay(sdkPayType,payInfo);
		}else{

			UtilAPI.initComBigTip("登录信息凭证错误，请重新登录，再尝试充值", 1);
		}
	}
	
	public static void submitRoleInfo(String roleId,String roleName,String roleLevel,String partition){
		HarmonyAPI.submitRoleInfo(roleId, roleName, roleLevel, partition);
	}
	public static void bindAndVerify(String bindingType){ //增加绑定调用
		HarmonyAPI.bindAndVerify(bindingType,"false");
	}
	public static void sdk_commmon(String type,String res){
		HarmonyAPI.sdk_commmon(type,res);
	}
	public static void logout(){
		
	}
	public static boolean getIsNeedBind(){
		String isNeed=HarmonyAPI.getIsNeedBind();
		// Only the exact value "0" means no binding is needed; any other value returns true.
		if(isNeed.equals("0"))
		{
			return false;
		}
		else{
			return true;
		}
	}
	
	public static String rubyUrl; 
	public static void setRubyUrl(String url){
		rubyUrl = url;
		sdk_commmon("4", url);
		// Finishes a query that Obtain_owned_purchases deferred while the URL was missing; the
		// flag is then cleared so the query is sent only once.
		if (isNeedCheckObtain) {
			//发起
			HarmonySDK.sdk_commmon("3", "");
			isNeedCheckObtain = false;
		}
	}
	public static boolean checkRubyUrl(){
		if(rubyUrl == null || "".equals(rubyUrl)){
			return false;
		}else if(!rubyUrl.startsWith("http")){
			return false;
		}
		return true;
	}
	public static void Obtain_owned_purchases(){
		// With a URL on hand, the query ("3") goes out at once; otherwise the URL is requested,
		// and setRubyUrl sends the query when the URL arrives.
		if(rubyUrl != null && !rubyUrl.equals(""))
		{
			HarmonySDK.sdk_commmon("3", "");
		}
		else{
			Recharge.reqRubyUrl("com.gbc.ruby.gamebox");
			isNeedCheckObtain = true;
		}
		
	}
	public static void setUnBindingResult(String result){
		HarmonyAPI.setUnBindingResult(result);
	}
	public static String getUnBindingResult(){
		return HarmonyAPI.getUnBindingResult();
	}
	public static void setProductInfo(String productInfo){
		HarmonyAPI.setProductInfo(productInfo);
	}
	
	public static String getProductInfo(){
		return HarmonyAPI.getProductInfo();
	}
	
	
	
	public static boolean isOfficeAccount(){
		return loginModel.equals(KINGACCOUNT);
	}
	public static String getLoginModel() {
		return loginModel;
	}
	
	public static void clearLoginModel(){
		loginModel = "";
		// Marks the next goLogin as an account switch.
		isSwitchAccount = true;
	}
	
	public static String getVerifyPlayerAndSwitchAccount()
	{
		return HarmonyAPI.getVerifyPlayerAndSwitchAccount();
	}
}
