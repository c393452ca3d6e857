/*
 * Holds the client's global settings as static state: the game, passport, resource, update and
 * server-switch addresses, plus version, client-type and channel values read from Properties and a
 * set of activity flag constants. Setters store addresses that the networking code later reads
 * through getters. getHttpConfigUrl falls back to the first passport address when none has been
 * chosen. LoginOff builds a logout request from the passport address and the current passport
 * session.
 */
package valneRen;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.conn.PassportConn;
import valneRen.game.Properties;

public class GameDef {
	public final static int SERVER_DEBUG = 0;


	public static String httpURL;// 游戏主服务器
	public static String pearlUrl;
	public static String[] PASSPORT_URLS;
	public static String passportUrl;
	public static String resourceHttpURL;// 资源服务
	public static String clientUpdataHttpURL;// 游戏更新资源
	public static String shiftserverHttpURL;// 换服服务器的地址
	public static String getHttpConfigUrl() {// 去掉http://前缀的通行证配置地址
		if(passportUrl == null){
			passportUrl = PASSPORT_URLS[0];
		}
		String url = passportUrl;
			String httpPrefix = "http://";
			if(url.startsWith(httpPrefix)){
				url = url.substring(httpPrefix.length(), url.length());
			}
			if(!url.endsWith("/")){
				url += "/";
			}
			url += "system/user/password.action";
		return url;
	}
	
	
	public static String getPassportUrl(){
		return passportUrl;
	}
	
	public static void setPassportUrl(String url){
		passportUrl = url;
	}
	
	/**
	 * Replaces the address list and makes its first entry current, so an empty array fails at
	 * index 0.
	 */
	public static void setPassportUrls(String[] urls){
		PASSPORT_URLS = urls;
		setPassportUrl(PASSPORT_URLS[0]);
	}
	
	
	public static String getGameHttpUrl(){
		return httpURL;
	}
	
	public static void setGameHttpUrl(String url){
		httpURL = url+"/kingWapServer/HttpClient";
	}
	
	public static String getResourceHttpUrl(){
		return resourceHttpURL;
	}
	
	public static void setResourceHttpUrl(String url){
		resourceHttpURL = url;
	}
	
	public static String getClientUpdataHttpUrl(){
		return clientUpdataHttpURL;
	}
	
	public static void setClientUpdataHttpUrl(String url){
		clientUpdataHttpURL = url;
	}
	
	public static String getShiftServerHttpUrl(){
		return shiftserverHttpURL;
	}
	public static void setShiftServerHttpUrl(String url){
		shiftserverHttpURL = url;
	}
	
	
	
	
	
	
	
	public static boolean isCanSpeed = false;
	private static final String gameKey = "diwang.sanguo";

	public static String GetGameKey() {
		return Properties.GetGameKey();
	}

	public static void LoginOff() {
		// Opens the "passportchangeaccount" channel with no body; the logout path is appended
		// straight after the passport address, so that address must end in "/".
		BaseIO.openHttp("passportchangeaccount",
				getPassportUrl()+"system/user/logouts.action?sessions="
						+ PassportConn.getCurPassportSessionId(), null,getHttpConfigUrl());
	}

	public final static String CHANNEL = "0000020000";
	// 高级活动状态表
	public static final int KEY_ACT_ARMYACTION = 0x10;// 军团工会
	public static final int KEY_ACT_MAIL = 0x80;// 邮件
	public static final int KEY_ACT_TASK = 0x400;// 任务
	public static final int KEY_ACT_CHAT = 0x4000;// 聊天

	public static final int KEY_ACT_EXPEDITION = 0x20;
	public static final int KEY_ACT_PRODUCT = 0x40;// 屯田
	public static final int KEY_ACT_COUNTRY = 0x100;// 官职系统
	public static final int KEY_ACT_SOCIAL = 0x200;
	public static final int KEY_ACT_BATTLE = 0x800;
	public static final int KEY_ACT_FUBEN = 0x1000;

	public static final int KEY_ACT_FIEFSCENE_MILITARY_SWITCH = 0x8000;

	public static final int KEY_ACT_MINIMAP = 0x8000;
	public static final int KEY_ACT_GAME_STYLE_SWITCH =0x2000;//游戏风格切换开关

	public static final int KEY_ACT_CHAT_BATTLE =0x4000;
	public static final int KEY_ACT_BATTLEINFO_SHOW =0x8000;

	public static int getVersion() {
		// Converts the version reported by Properties through BaseUtil.intValue.
		return BaseUtil.intValue(Properties.getIntVersion());// 整型版本号
	}

	public static long getResVersion() {
		return BaseUtil.longValue(Properties.getResVersion());// 资源版本号
	}
	public static String getFullVersion() {
		return Properties.getFullVersion();// 版本号
	}

	/**
	 * Set only through setHttpVersion and kept apart from getVersion.
	 */
	static int HttpVersion;// 整型版本号

	public static int getHttpVersion() {
		return HttpVersion;
	}

	public static void setHttpVersion(int version) {
		HttpVersion = version;
	}


	public static String getClientType() {
		// The leading "" forces string concatenation, so a resource number 3 and type 1 give "31"
		// rather than 4.
		return "" + Properties.getMacrosResNum() + Properties.getMacrosType();
	}

	public static String getChannel() {
		return Properties.getChannelNum();
	}
	public static String getChannelName() {
		return Properties.getChannelId();
	}
}
