/*
 * Holds one channel's recharge passage codes and a per-frame HTTP setup step: initHttpConfig
 * enters STATUS_HTTPCONFIG and shows a connecting tip, runHttpConfig tests the connection on its
 * first call, and login is called once the result tip finishes.
 */
package valneRen.game.channel;

import scriptAPI.baseAPI.BaseIO;

import valneRen.GameDef;
import valneRen.game.UtilAPI;

public class Tencent {
	static int status;
	static final int STATUS_HTTPCONFIG	= 1;
	static final int STATUS_MAINMENU	= 2;
		
	public static void login() {
	}

	public static void initLogin() {
	}

	public static void runLogin() {
		

	}
	
	public static void drawLogin() {
		
	}
	
	public static final int[] Tecent_RECHARGE_PASSAGE = { 4801, 4802 }; // 智付点卡支付, 财付通Q币支付; 
	public static final int TECENT_PASSAGE_QB = 4802;
	public static final int TECENT_PASSAGE_SZ = 4801;
	public static int Tecent_choosePass;
	static boolean isConfiged;
	
	static void initHttpConfig() {
		isConfiged = false;
		status = STATUS_HTTPCONFIG;
		UtilAPI.initComConnectTip("正在为你适配网络，请稍候...");
    	UtilAPI.setIsTip(false);
    	UtilAPI.setTipIsAlph(false);
	}

	static void runHttpConfig() {
		// BaseIO.httpConfig returns -1 for failure, reported as falling back to direct connection,
		// 0 for proxy, and anything else for direct; isConfiged makes this run only once per
		// initHttpConfig.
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
				login();
			}
		}
	}
		
	static void drawHttpConfig() {
		UtilAPI.drawComTip();
	}
	
	
	
}
