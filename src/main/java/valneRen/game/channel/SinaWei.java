/*
 * Glue for one login channel: setInfo builds a charge-serial query, and sendAndReceive appends it
 * to the passport URL, sends it over the named HTTP channel and polls for the reply, setting
 * isPass when the reply matches. initHttpConfig, runHttpConfig and drawHttpConfig form a per-frame
 * step that runs BaseIO.httpConfig once, shows the outcome as a tip and calls ucLogin once the tip
 * is done.
 */
package valneRen.game.channel;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.GameDef;
import valneRen.conn.PassportConn;
import valneRen.game.Login;
import valneRen.game.UtilAPI;

public class SinaWei {

	static int status;
	static final int STATUS_SINA_LOGIN		= 0;
	static final int STATUS_MAINMENU		= 1;

	
	private static int loginType = 0; 
	
	private final static String PAY_ID = "1205000";
	private static final int STATUS_HTTPCONFIG	= 2;
	
	static final String httpName = "passportsinaweibo";
	
	public static void init() {
	}
	
	/**
	 * Only ever set to true in this class, so once a matching reply arrives it stays true for
	 * later calls.
	 */
	public static boolean isPass;
	
	
	public static void ucLogin() {
	}
	

	public static void initLogin() {
	}

	public static void runLogin() {
		
	}
	
	public static void drawLogin() {

	}
	
	
	//支付
	public static void reqRechargeOrder()
	{
	 
	}
	
		static boolean isConfiged;
		
		/**
		 * A null argument skips sending and only polls, collecting a reply to an earlier request.
		 * Polls up to 200 times with 100 ms sleeps, about 20 seconds, then returns false; an
		 * interrupt is printed and polling goes on.
		 */
		public static boolean sendAndReceive(String passportInfo)
		 {
			if(passportInfo != null)
			{
				// 发送请求
				 String passportUrl = GameDef.getPassportUrl();
				 BaseIO.openHttp(httpName, passportUrl + passportInfo, null, GameDef.getHttpConfigUrl());
			}
			 
		
			// 轮询读取反馈信息
			for (int i = 0; i < 200; i++) 
			{
				if (BaseIO.checkRespData(httpName)) 
				{
					String resp = BaseUtil.toString(BaseIO.pollRespData(httpName));
					// A reply passes only if it begins with PAY_ID and is exactly 16 characters
					// long.
					if(resp.startsWith(PAY_ID) && resp.length() == 16)
					{
						isPass = true;
					}
					return isPass;
				} 
				else {
					try
					{
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}

			return false;
		}
	
	
	/**
	 * With session "abc" and order "42" the result is
	 * "asset/charge/sina-serial.action?session=abc&serial=42".
	 */
	public static String setInfo(String orderInfo)
	{
        String sessionId = PassportConn.getCurPassportSessionId();
        
        StringBuffer postData = new StringBuffer();
		postData.append("asset/charge/sina-serial.action?");
        postData.append("session="+sessionId);
        postData.append("&serial="+orderInfo);
        return postData.toString();        
	}
	

	public static void setPassportSessionId(String sessionId) 
	{    
		Login.setAccount(sessionId); 
		Login.setPassword(sessionId);
	}

	public static void startPay(String orderId) {
	}

	
	
	public static int getLoginType()
	{
		return loginType;
	}
	public static void setLoginType(int loginTypes)
	{
		loginType = loginTypes;
	}
	
	static void initHttpConfig() {
		isConfiged = false;
		status = STATUS_HTTPCONFIG;
		UtilAPI.initComConnectTip("正在为你适配网络，请稍候...");
    	UtilAPI.setIsTip(false);
    	UtilAPI.setTipIsAlph(false);
	}

	static void runHttpConfig() {
		if (!isConfiged) {
			int httpConfigState = BaseIO.httpConfig(GameDef.getHttpConfigUrl());
			String msg = "";
			if (httpConfigState == -1)
			{
				msg = "配置失败，默认使用连接方式：直连！";
				
			}else if(httpConfigState == 0){
				msg = "配置成功，连接方式：代理！";
			}else{
				msg = "配置成功，连接方式：直连！";
			}
			UtilAPI.initComTip(msg);
			UtilAPI.setIsTip(false);
	    	UtilAPI.setTipIsAlph(false);
			isConfiged = true;
		} else {
			if (UtilAPI.runComTip() == 0) {
				ucLogin();
			}
		}
	}
		
	static void drawHttpConfig() {
		UtilAPI.drawComTip();
	}
}
