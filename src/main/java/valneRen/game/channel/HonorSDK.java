/*
 * Holds the login credentials and the recharge URL for this channel. goLogin only clears the
 * credential fields, so openId must be filled in from outside this class. gotoPay shows a re-login
 * tip while openId is null or empty. runLogin returns at once while the logo page is shown.
 */
package valneRen.game.channel;

import valneRen.PageMain;
import valneRen.game.UtilAPI;

public class HonorSDK{
	public static String openId = "";
	public static String token = "";
	public static String unionId = "";
	public static String isAdult = "";
	public static String playerName = "";
	public static String headPictureURL = "";
		
	public static boolean isNeedCheckObtain = false;
	
	
	public static byte STATUS_LOGIN = 0x01;
	public static byte STATUS_INIT = 0x02;
	public  static byte STATUS_LOGIN_FAIL = 0x03;
	public static byte STATUS_LOGIN_RELOAD = 0x04;
	public static byte status; //这里我们根据接入方定义几个状态参数,如登陆,初始化等
	
	public static void goLogin(){
		openId = "";
		unionId = "";
		token = "";
		isAdult = "";
		playerName = "";
		headPictureURL = "";
	}
	
	public static void runLogin(){
		if (PageMain.getStatus() == PageMain.STATUS_LOGO) {
			return;
		}
		if(status == STATUS_LOGIN || status == STATUS_INIT || status == STATUS_LOGIN_FAIL)
		{
		}
	}
	
	private static String[] tip = new String[]{"参数为空","请求账户余额失败","购买黄金失败,请确认您的户余额是否不足","发货失败，退款失败，请联系客服处理！","发货失败，已退款账户！"};
	public static void gotoPay(String prodectId,String famount){ //实现游戏自身的充值接口
		if(openId == null || openId.equals(""))
		{
			UtilAPI.initComBigTip("登录信息凭证错误，请重新登录，再尝试充值", 1);
		}
	}
	
	public static void submitRoleInfo(String roleid,String rolename,int rolelevel){

	}
	public static void logout(){
		
	}
	
	
	public static String rubyUrl; 
	public static void setRubyUrl(String url){
		rubyUrl = url;
	}
	public static boolean checkRubyUrl(){
		if(rubyUrl == null || "".equals(rubyUrl)){
			return false;
		}else if(!rubyUrl.startsWith("http")){
			return false;
		}else {
			return true;
		}
	}
	
	public static void Obtain_owned_purchases(){
		
	}
	
	
}
