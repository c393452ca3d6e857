/*
 * Holds the login tokens and payment helpers for one channel. Callers set userOpenID, token,
 * tokenSecret and openKey through the setters; getLoginState reports 1 once the first three are
 * all non-null, and getQueryString turns token and secret into the query sent on login. Payment
 * goes through TencentDTAPI.goToPay, and the HTTP config step calls txdtLogin after its result
 * tip.
 */
package valneRen.game.channel;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.TencentDTAPI;

import valneRen.GameDef;
import valneRen.game.GameManager;
import valneRen.game.Login;
import valneRen.game.Properties;
import valneRen.game.UtilAPI;

/**
 * 分渠道类
 */
public class TencentDT {

	static int status;
	static final int STATUS_MAINMENU = 0;
	static final int STATUS_TX_LOGIN = 1;
	// 腾讯登陆返回;
	public static String userOpenID;
	public static String tokenSecret;
	public static String token;
	public static String openKey;

	/**
	 * Starts at 0, the same value as STATUS_MAINMENU; only getLoginState changes it, and only to
	 * 1.
	 */
	public static int loginState = STATUS_MAINMENU;

	static final int STATUS_HTTPCONFIG = 2;

	public static final int[] Tecent_RECHARGE_PASSAGE = { 4801, 4802 };
	public static final int TECENT_PASSAGE_QB = 4802;
	public static final int TECENT_PASSAGE_SZ = 4801;

	public static void init() {

	}

	public static void txdtLogin() {

	}

	public static void initLogin() {

	}

	public static void runLogin() {

	}
	
	public static void gotoPay(String info) {

	}
	
	public static void gotoPay(int goalsid ,String name,int amount,int pass){
		//调用内置支付的方法
		TencentDTAPI.goToPay(goalsid, name, amount, pass);
	}
	
	public static void drawLogin() {

	}
	
	
	public static void setPassportSessionId(String sessionId) {
		Login.setAccount(sessionId);
		Login.setPassword(sessionId);
	}

	/**
	 * 返回的登陆状态
	 * 
	 * @return
	 */
	public static int getLoginState() {
		// openKey is not required. On UI level 1 the internal status also moves to
		// STATUS_TX_LOGIN.
		if (userOpenID != null && token != null && tokenSecret != null) {
			if(GameManager.getClientUiLevel() == 1){
				status = STATUS_TX_LOGIN;
			}
			
			loginState = 1;
		}
		return loginState;
	}

	/**
	 * Resets only status; loginState keeps whatever value getLoginState last set.
	 */
	public static void resetLoginState() {
		status = STATUS_MAINMENU;
	}

	public static void setUserOpenID(String userOpenID) {
		TencentDT.userOpenID = userOpenID;
	}
	
	public static void setToken(String token) {
		TencentDT.token = token;
	}
	
	public static void setTokenSecret(String tokenSecret) {
		TencentDT.tokenSecret = tokenSecret;
	}
	
	public static void setOpenKey(String openKey) {
		TencentDT.openKey = openKey;
	}
	
	/**
	 * platformid is 1009 for channel second id "txdt01" and 1003 otherwise; token "t" and secret
	 * "s" there give "tokenKey=t&tokenSecrect=s&platformid=1009".
	 */
	public static String getQueryString(){
		String id = "1003";
		if(Properties.getChannelSecondId().equals("txdt01")){
			id = "1009";
		}
		return "tokenKey="+token+"&tokenSecrect="+tokenSecret+"&platformid="+id;
	}
	
	public static void payForMoZuan(){
		String payType = "0";
		
		if(Properties.getMacrosOs().equals("j2me")){
			payType = "5";
		}
		
		BaseUtil.browseURL("");
		
	}

	static boolean isConfiged;

	static void initHttpConfig() {
		isConfiged = false;
		status = STATUS_HTTPCONFIG;
		UtilAPI.initComConnectTip("正在为你适配网络，请稍候...");
		UtilAPI.setIsTip(false);
		UtilAPI.setTipIsAlph(false);
	}

	/**
	 * Runs BaseIO.httpConfig only on the first call after initHttpConfig and shows which
	 * connection mode was chosen; later calls tick the tip and start txdtLogin when runComTip
	 * returns 0.
	 */
	static void runHttpConfig() {
		if (!isConfiged) {
			int httpConfigState = BaseIO
					.httpConfig(GameDef.getHttpConfigUrl());
			String msg = "";
			if (httpConfigState == -1) {
				msg = "配置失败，默认使用连接方式：直连！";

			} else if (httpConfigState == 0) {
				msg = "配置成功，连接方式：代理！";
			} else {
				msg = "配置成功，连接方式：直连！";
			}
			UtilAPI.initComTip(msg);
			UtilAPI.setIsTip(false);
			UtilAPI.setTipIsAlph(false);
			isConfiged = true;
		} else {
			if (UtilAPI.runComTip() == 0) {
				txdtLogin();
			}
		}
	}

	static void drawHttpConfig() {
		UtilAPI.drawComTip();
	}
	
	public static int getGoodsId(){
		return 0;
	}
	
	public static int getPassCode(){
		return 0;
	}
	/**
	 * 请求注销
	 */
	public static void doRequestLogout(){
		
	}
	
	/**
	 * 登录情况通知
	 */
	public static void informLoginSuc(){
		
	}
}
