/*
 * Runs the 360 channel's login and payment as a state machine polled once per frame through the
 * static status field. login() starts the SDK login and moves to STATUS_RUNLOGIN; runLogin() then
 * waits for loginCode and hands it to Login or LoginNew before switching to the main menu. In
 * STATUS_INIT, runLogin() tears the session down and returns to the login page. pay() resolves the
 * user id, checks rubyUrl and passes the order to the SDK. setRoleInfo() maps a country duty to a
 * king or citizen type before uploading role data.
 */
package valneRen.game.channel;

import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.ExtAPI;
import scriptAPI.extAPI.Rx360API;

import valneRen.GameDef;
import valneRen.PageMain;
import valneRen.conn.PassportConn;
import valneRen.data.Country;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.FiefNewScene;
import valneRen.game.GameManager;
import valneRen.game.Login;
import valneRen.game.LoginNew;
import valneRen.game.MainMenu;
import valneRen.game.Recharge;
import valneRen.game.UtilAPI;
import valneRen.gameHD.ActiveDegree;

/**
 *360渠道类
 */
public class Rx360 {
	/**平台当前状态*/
	public static int status = 0;
	/**原始状态*/
	public static final int STATUS_INIT = 0;
	/**运行开始时状态*/
	public static final int STATUS_RUNLOGIN = 1;
	/**渠道初始化结束状态*/
	private static final int STATUS_MAINMENU = 2;
	/**充值地址*/
	private static String rubyUrl;
	
    /**用户id*/
    private static String userid = null;
    
    /**360 登录凭据*/
    private static  String accessToken = "";
    
    private static String refreshToken = "";
    /**登录凭据的SessionId*/
    private static String passportSessionId = "";
    
    /**
     * Built once, when the class loads, from the first passport URL; pay() uses it to resolve the
     * user id.
     */
    private static String validateUrl = GameDef.PASSPORT_URLS[0] + "system/user/validate.action";
    
    /**取得充值地址接口*/
	private static String RX360_RECHARGE = "/asset/charge/rx360gettoken.action";
	
	private static String access_action = "system/gateway/access-url.action?identity=com.gbc.ruby.rx360";
	
	/**
	 * Empty means still waiting, "null" or "-1" means failure, and any other value is used as
	 * account, password and session id.
	 */
	public static String loginCode="";
	
	/**
	 * 初始化框框
	 */
	public static void initLogin() {
		MainMenu.init();
		// While status stays STATUS_INIT, each runLogin call repeats the logout teardown.
		status = STATUS_INIT;
	}
	/**
	 * 启动登陆界面
	 */
	public static void login() {
		// Both values are cleared so that runLogin waits for a fresh code and pay() looks up the
		// user id again for the new login.
		loginCode="";
		userid = null;
		status = STATUS_RUNLOGIN;
		Rx360API.login();
	}
	/**
	 * 执行登陆
	 */
	public static void runLogin() {
		if (status == STATUS_RUNLOGIN) {
			if ("".equals(loginCode))
				return;
			
			// Failure sends status back to STATUS_INIT, so the next frames run the teardown
			// branch.
			if ("null".equals(loginCode) || "-1".equals(loginCode)) {
				status = 0;
				UtilAPI.initComTip("登录失败");
				return;
			}
	
			userid = null;
			// Status changes before the code is submitted, so the submission happens once and
			// later frames only run the menu.
			status = STATUS_MAINMENU;
			
			Login.setIsCheck(false);// 在渠道的登录里取消真服务器的验证
	
			// UI level 0 uses the older passport login; any other level continues LoginNew at step
			// 3.
			if (GameManager.getClientUiLevel() == 0) {

				Login.setAccount(loginCode);
				Login.setPassword(loginCode);
				Login.setSessionId(loginCode); 
				Login.passportLogin();
		
			} else {
				LoginNew.setAccount(loginCode);
				LoginNew.setPassword(loginCode);
				LoginNew.setCSID(loginCode);
				LoginNew.gotoBeginNext(3);
		
			}
			

		} else if (status == STATUS_INIT) {
			BaseUtil.println("重新登录===========");
			Login.destroyPassportInfo();
			PageMain.setStatus(PageMain.STATUS_LOGINNEW);
			LoginNew.destory();
			LoginNew.setCSID("");
			PageMain.exitGame();
			ActiveDegree.isFirstComein=true;
			
			FiefNewScene.destroy();
			UtilAPI.setIsTip(false);
			
		} else if (status == STATUS_MAINMENU) {
			MainMenu.run();
		} else {
			// An unknown status falls back to STATUS_INIT.
			status = 0;
		}
	}
	/**
	 * 用来充值的
	 * @param orderId
	 * @param gold
	 */
	public static void pay(String orderId, String gold) {
		// Fetched lazily from the current passport session; the result is kept until the next
		// login().
		if (userid == null)
			userid = Rx360API.getUser(PassportConn.getCurPassportSessionId(), validateUrl);
		
		if (userid != null && !"".equals(userid) && !"null".equals(userid)) {
	
			// Keeps the text before the first '@', e.g. "12345@x" becomes "12345".
			userid = ExtAPI.split(userid, "@")[0];
		} else {
			UtilAPI.initComTip("验证登录用户失败!");
			return;
		}
	
		if (!checkRubyUrl()) {
			UtilAPI.initComTip("充值地址异常，请重试");
			// No payment is sent, and the shared Recharge.rubyUrl is cleared as well.
			Recharge.rubyUrl = null;
		} else {
			if (!BaseUtil.isDigital(gold)) {
				UtilAPI.initComTip("充值黄金数必须为数字");
				return;
			}
	
			// One gold equals ten units, e.g. "50" sends 500.
			int gm = BaseUtil.intValue(gold) * 10;
			
			Rx360API.pay(rubyUrl, orderId, userid, Role.getName(), loginCode, gm);
		}
		
	}
	
	/**
	 * 查看是否有充值地址
	 */
	public static boolean checkRubyUrl()
	{
		// Valid only when non-empty and starting with "http", which includes https.
		if(rubyUrl==null|| "".equals(rubyUrl))
		{
			return false;
		}else
		{
			if (rubyUrl.startsWith("http"))
			{
				return true;
			}else
			{
				return false;
			}
		}
	}
	
	/**
	 * 充值结果返回
	 * @param result
	 */
	public static void reqChargeResult(String result)
	{
		
	}
	
	/**
	 * 绘制登录界面
	 */
	public static void drawLogin() {
		MainMenu.draw();
	}

	/**
	 * 退出
	 */
	public static void exit() {
		Rx360API.logout();
	}
	
	/**
	 * 设置SessionId
	 * @param passportSessionId 
	 */
	public static void setPassportSessionId(String passportSessionId){
		Rx360.passportSessionId = passportSessionId;
	}
	
	/**
	 * 设置充值地址
	 * @param rubyUrl
	 */
	public static void setRubyUrl(String rubyUrl){
		Rx360.rubyUrl = rubyUrl;
	}
	
	public static void setGameServerMsg(String serverId, String serverName, String serverInfo){
		Rx360API.setGameServerMsg(serverId, serverName, serverInfo);
	}
	/**
	 * 设置角色信息数据
	 * @param serverId 服务器ID
	 * @param serverName 服务器名称
	 * @param roleId 角色ID
	 * @param roleName 角色名称
	 * @param level 角色等级
	 * @param vipLevel VIP等级
	 * @param fightPower 战斗力
	 * @param rank 排名
	 * @param money 金额
	 * @param guildName 帮派名称
	 * @param dutyId 身份 id
	 *  
	 */
	public static void setRoleInfo(String serverId, String serverName, String roleId, String roleName, int level, int vipLevel, int fightPower, int rank, long money, String guildName, int dutyId)
	{
		// Type 1 only when the duty name equals the localized king title (sentence 330); every
		// other duty gives type 2.
		int ty = 1;//1.国王 2.国民
		String duty = Country.getDutyName(dutyId);
		if(duty != null && !"".equals(duty)) {
			if(duty.equals(SentenceExtraction.getSentenceByTitle(330,"di_国王", null))) {
				ty = 1;
			} else {
				ty = 2;
			}
		} else {
			// A missing duty name is reported as the citizen label with type 2.
			duty = "国民";
			ty = 2;
		}
		if(guildName == null || "".equals(guildName)) {
			// An empty or null guild is sent as the placeholder "无".
			guildName = "无";
		}
		Rx360API.uploadRoleInfo(serverId, serverName, roleId, roleName, level, vipLevel, fightPower, rank, money, guildName, ty, duty);
	}
}
