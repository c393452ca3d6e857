package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.ExtAPI;

import valneRen.GameDef;
import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.conn.PassportConn;
import valneRen.data.Player;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.channel.Share;

public class Login {



	public static String curTargetKey;
	
	public static String isNeedRealName_regist="",isNeedRealName_login="";//是否强制实名注册 是否强制实名登录
	public static String isNeedBindPhone="";//是否强制绑定手机
	public static boolean isForceRealName;//登录后验证实名信息是否强制
	private static String realNameAccount;
	private static boolean ishideTip=false;
	
	/**
	 * 判断是否需要实名
	 * @param channelCode
	 * @param clientType
	 */
	public static void reqIsRealName(String channelCode,String clientType){
		StringBuffer sb = new StringBuffer();

		String str = "common/realname/switch.action?channelCode=" + channelCode;

		str += "&clientType=" + clientType;
		sb.append(str);

		str = "&target=1,2,3";
		sb.append(str);
		
		PassportConn.addSendInfo(30,sb.toString());
		// The flags are cleared when the request is sent, so "" means the reply is still pending.
		isNeedRealName_regist="";
		isNeedRealName_login="";
		isNeedBindPhone="";
	}

	/**
	 * 返回是否需要实名
	 * @param msg
	 */
	public static void reqIsRealNameResult(String msg){
		String[] s = ExtAPI.split(msg, "`");
		// A reply with no backtick sets all three flags to the whole message; with two or three
		// fields the bind-phone flag keeps the "" set by reqIsRealName.
		if(s.length==1){
			isNeedRealName_regist=msg;
			isNeedRealName_login=msg;
			isNeedBindPhone=msg;
		}
		// Empty fields become "-1" so callers can tell an empty reply field from a reply that has
		// not arrived yet ("").
		if(s.length>=2){
			isNeedRealName_regist=s[0];
			isNeedRealName_login=s[1];
			if(isNeedRealName_regist.equals("")){
				isNeedRealName_regist="-1";
			}
			if(isNeedRealName_login.equals("")){
				isNeedRealName_login="-1";
			}
			// The bind-phone flag is read from the fourth field, not the third, so three-field
			// replies leave it unchanged.
			if(s.length>=4){
				isNeedBindPhone=s[3];
				if(isNeedBindPhone.equals("")){
					isNeedBindPhone="-1";
				}
			}
		}
	}
	
	/**
	 * 实名信息认证
	 * @param account
	 * @param password
	 * @param realName
	 * @param IdCard
	 * @param isRealName 是否实名操作1是0否
	 * @param targetKey
	 * @param isForce
	 * @param isHideTip
	 */
	public static void reqVerifyFCM(String account,String password,String realName,String IdCard,int isRealName,String targetKey,boolean isForce,boolean isHideTip){
			StringBuffer sb = new StringBuffer();

			String str = "/system/user/indulge-in-validate.action?email=" + account;
			sb.append(str);
			
			str = "&realName=" + BaseUtil.urlEncode(realName);
			sb.append(str);
			
			str = "&IdCard=" + IdCard;
			sb.append(str);
			
			str = "&password=" + password;
			sb.append(str);
			
			str = "&channelCode=" + GameDef.getChannel();
			sb.append(str);
			
			str = "&gameCode=" + GameDef.GetGameKey();
			sb.append(str);
			
			str = "&clientCode=" + GameDef.getClientType();
			sb.append(str);
			
			str = "&clientVersion=" + GameDef.getVersion();
			sb.append(str);
			
			str = "&ip="+"";
			sb.append(str);
			
			str = "&target=" + 91;
			sb.append(str);
			
			str = "&isRealName="+isRealName;
			sb.append(str);
			
			PassportConn.addSendInfo(10, sb.toString());
			
			// These are kept so reqVerifyFCMResult can read them; a second request before the
			// first reply overwrites them.
			isForceRealName=isForce;
			realNameAccount=account;
			ishideTip=isHideTip;
	}
	/**
	 * 实名结果
	 * @param msg
	 */
	public static void reqVerifyFCMResult(String msg){
		boolean isLogOn=false;
		UtilAPI.setIsTip(false);
		// A non-numeric first field is a failure reply; its second field, when present, is the
		// text shown to the player.
		String[] arr = ExtAPI.split(msg, "`");
		if(arr==null){return;}
		String s=arr[0];
		if (!BaseUtil.isDigital(s)){
			if(LoginNew.isPassWordRealname){
				if(arr.length>1){
					UtilAPI.initComTip(arr[1]);
				}else{
					UtilAPI.initComTip("实名信息认证失败！");
				}
				// The tip is created and then hidden at once, so the failure is handled without
				// showing anything.
				if(ishideTip){
					UtilAPI.setIsTip(false);
				}
				LoginNew.isPassWordRealname=false;
			}else{
				if(LoginNew.getExportAuthen()==0){
					LoginNew.regeditSuccess();
				}else{
					if(arr.length>1){
						UtilAPI.initComTip(arr[1]);
					}else{
						UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1533, "di_提示身份失败", null));
					}
				}
			}
		}else{
			int result=BaseUtil.intValue(s);
			// Result 0 means already verified, 1 means verified by this request, and any other
			// number means not verified.
			if (result == 0){// 已经通过实名认证
				isLogOn=true;
				if(LoginNew.getExportAuthen()==0){
					LoginNew.regeditSuccess();
				}else{
					if(LoginNew.getExportAuthen()==1){
						UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1534, "di_提示沉迷成功", null));
					}
				}
			}else if(result==1){
				if(!isForceRealName){
					UtilAPI.initComTip("实名信息注册成功！请重新登入游戏！");
				}
				LoginNew.isRealnameSuccess=true;
				isLogOn=true;
			}else{
				if(LoginNew.getExportAuthen()==0){
					LoginNew.regeditSuccess();
				}else{
					if(LoginNew.getExportAuthen()==1){
						short ids[]={8847,8846};
						String strs[]={"认证","关闭"};
						UtilAPI.initComBigTipBtnSelf(SentenceExtraction.getSentenceByTitle(1535, "di_提示迷未认证", null), ids, strs);
						// Status 3 is paired with the verify/close dialog here and in
						// reqFCMVerifyResult.
						PageMain.FCMMainstatus=3;
					}
				}
			}
		}
		
		// Real-name info is marked only when the verified account matches the logged-in email, so
		// a reply for an earlier account does not mark the current one.
		if(isLogOn){
			String curEmail = PassportConn.getCurEmail();
			if(curEmail!=null){
				if(realNameAccount.equals(curEmail)){
					Player.setRealNameInfo("1");
				}
			}
			Player.setIsVisitor(false);
		}
	}
	
	//***************************** 防沉迷******************************
	public static void reqFCMVerify(String accountType, String openid,
			String openkey, String acctType, String regChannel, String targetKey) {
		
		String account = accountType + "@gamebox";
		String cookie = PassportConn.getCurEmail();

		BaseIO.openDos("reqFCMVerify");
		
		BaseIO.writeUTF("reqFCMVerify", targetKey);
		BaseIO.writeUTF("reqFCMVerify", cookie);
		BaseIO.writeUTF("reqFCMVerify", openid);
		BaseIO.writeUTF("reqFCMVerify", openkey);
		// Fields that are null are left out entirely rather than written empty, so the packet
		// layout depends on which values are given.
		if(acctType != null){
			BaseIO.writeUTF("reqFCMVerify", acctType);
		}
		if(regChannel != null){
			BaseIO.writeUTF("reqFCMVerify", regChannel);
		}
		BaseIO.writeByte("reqFCMVerify", (byte)1);
		
		byte[] data = BaseIO.dos2DataArray("reqFCMVerify");
		BaseIO.closeDos("reqFCMVerify");
		 
		PacketBuffer.addSendPacket((short) 4132, data);
	}
	public static void reqFCMVerifyResult(String msg){
		int state = BaseIO.readByte(msg);
		if(state == 0){
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2140, "di_通过防沉迷", null));//通过防沉迷!
			PageMain.FCMMainstatus = 4;
		}else{
			short ids[] = { 8847,8846};
			String strs[] = { "认证", "关闭"};
			UtilAPI.initComBigTipBtnSelf(SentenceExtraction.getSentenceByTitle(1535, "di_提示迷未认证", null), ids, strs);
			PageMain.FCMMainstatus=3;
		}
	}
	/**
	 * 等送pearl包
	 */
	public static int isPearlWaitForSend=0;//0表示都不等待，按位：1等待email,2等待激活,4等待角色
	/**
	 * 发送等待中的pearl包
	 */
	public static void runWaitPearl(){
		// Each response handler calls this again, so the pending reports go out one after another.
		if((isPearlWaitForSend&1)==1){
			reqPearlLoading();
		}else if((isPearlWaitForSend&2)==2){
			reqPearlActivate();
		}
		else if((isPearlWaitForSend&4)==4){
			reqPearlRole(pearlRole);
		}
	}
	
	/********************pearl平台包******************************************************/
	public static boolean isPearlPopular=false;//是否开启此用平台
	public static boolean isNeedPearl=false;//是否启动pearl平台
	public static boolean isMustActivie=false;//是否需要发送激活
	/**
	 * reqPearlUrl-->respPearlUrl-->reqPearlValidate-->respPearlValidate
	 * 服务器无数据：不需要此平台相关功能
	 * -->respPearlValidate返回数据：需要发送此平台相关功能
	 */

	/**
	 * 请求验证地址
	 */
	public static void reqPearlUrl(){
		if(isNeedPearl){
			PassportConn.addSendInfo(19,"system/setting/pearl-url.action");
		}
	}	
	/**
	 * 返回验证地址
	 * @param msg
	 */
	public static void respPearlUrl(String msg){
		// Replies not starting with "http" are ignored, and the pearl chain stops here. A trailing
		// "/" is added so later paths can be appended to the URL.
		if(msg.startsWith("http")){
			if(!msg.endsWith("/")){
				msg+="/";
			}
			GameDef.pearlUrl=msg;
			reqPearlValidate();
		}
	}	
	
	/**
	 * 请求PEARL平台渠道
	 */
	public static void reqPearlValidate(){
		if(isNeedPearl){
			PassportConn.addSendInfo(115, "data/channel/validate.action?channelCode="+Properties.getChannelNum());
		}
	}
	
	/**
	 * 返回PEARL平台渠道
	 */
	public static void respPearlValidate(String msg){
		// This is a plain text match on the JSON, so a spacing change in the reply would fail the
		// check.
		if(msg.indexOf("\"result\":1")>=0){
			isPearlPopular=true;
			
			reqPearlArrival();
		}
	}
	
	/**
	 * 启动
	 */
	public static void reqPearlArrival(){
		if(isPearlPopular){
			String time=UtilAPI.getDataYMDHMS(BaseUtil.getCurTime());
			PassportConn.addSendInfo(110, "data/game/arrival.action?channel="+Properties.getChannelNum()+"&time="+time);
		}
	}

	/**
	 * 启动
	 * @param msg
	 */
	public static void respPearlArrival(String msg){
		// 平台类型4且非gamebox渠道时不发送激活
		if(BaseExt.getCurPatForm()!=4 || Properties.getChannelId().equals("gamebox")){
			reqPearlActivate();
		}
	}

	/**
	 * 激活
	 */
	public static void reqPearlActivate(){
		if(isPearlPopular && isMustActivie){
			String time=UtilAPI.getDataYMDHMS(BaseUtil.getCurTime());
			PassportConn.addSendInfo(113, "data/game/activate.action?channel="+Properties.getChannelNum()+"&time="+time);
		}
	}
	
	/**
	 * 激活
	 * @param msg
	 */
	public static void respPearlActivate(String msg){
	}
	
	/**
	 * 通知是否激活
	 */
	public static void reqPearlActivateTwice(){
		if(isPearlPopular && isMustActivie){
			// This clears bit 2 but is not one of the places that set it; bit 2 is only read by
			// runWaitPearl.
			isPearlWaitForSend &=  ~2;
			
			String time=UtilAPI.getDataYMDHMS(BaseUtil.getCurTime());
			PassportConn.addSendInfo(114, "data/game/activate-twice.action?channel="+Properties.getChannelNum()+"&time="+time);
			
			// Once sent, both this report and reqPearlActivate stop sending until the flag is set
			// again.
			isMustActivie=false;
		}
	}
	
	/**
	 * 通知是否激活
	 * @param msg
	 */
	public static void respPearlActivateTwice(String msg){
		runWaitPearl();
	}
	
	static boolean isLoadingSend=false;
	/**
	 * 上报loading
	 */
	public static void reqPearlLoading(){
		// The loading report is sent at most once per run. Without an email it is queued with bit
		// 1 and sent by runWaitPearl after respEmail sets the email.
		if(isPearlPopular && !isLoadingSend){
			if(PassportConn.getCurEmail()==null || PassportConn.getCurEmail().equals("")){
				isPearlWaitForSend|=1;
				return;
			}
			isPearlWaitForSend &= ~1;
			
			String time=UtilAPI.getDataYMDHMS(BaseUtil.getCurTime());
			PassportConn.addSendInfo(112, "data/game/loading.action?channel="+Properties.getChannelNum()+"&account="+PassportConn.getCurEmail()+"&time="+time);
			
			isLoadingSend=true;
		}
	}
	
	/**
	 * 上报loading
	 * @param msg
	 */
	public static void respPearlLoading(String msg){
		runWaitPearl();
	}
	
	public static String pearlRole;
	/**
	 * 创建角色时请求
	 * @param name
	 */
	public static void reqPearlRole(String name){
		if(isPearlPopular){
			// The name is kept so a queued report (bit 4) can be resent after the email arrives.
			pearlRole=name;
			if(PassportConn.getCurEmail()==null || PassportConn.getCurEmail().equals("")){
				isPearlWaitForSend|=4;
				
				return;
			}
			isPearlWaitForSend &= ~4;
			
			String time=UtilAPI.getDataYMDHMS(BaseUtil.getCurTime());
			PassportConn.addSendInfo(111, "data/game/role.action?channel="+Properties.getChannelNum()+"&account="+PassportConn.getCurEmail()+"&role="+name+"&time="+time);

			// The area key is remembered so reqPearlEnter reports entry only for a role that was
			// just created in the same area.
			isFromCreateRoleKey=curTargetKey;
			if(GameManager.CLIENT_UI_LEVLE==1){
				isFromCreateRoleKey=LoginNew.partition_choosed_key;
			}
		}
	}
	
	/**
	 * 请求PEARL返回
	 */
	public static void respPearlRole(String msg){
		pearlRole=null;
	}
	
	/**
	 * 获取角色email
	 * @param curTargetKey
	 */
	public static void reqEmail(String curTargetKey)
	{
		String sessionId = curTargetKey;
	
		String url = "system/user/validate.action?session=" + sessionId;
		
		// This builds "&target=1,2".
		String str = "&target=" + 1+","+2;
	
		url += str;
		
		PassportConn.addSendInfo(18, url);
	}
	
	/**
	 * 获取角色email
	 * @param email
	 */
	public static void respEmail(String email){
		if(!email.equals("-1")){
			String[] emailArr = ExtAPI.split(email, "`");
			// The email is the second backtick field; a reply with one field leaves the current
			// email unchanged.
			if(emailArr.length>=2){
				PassportConn.setCurEmail(emailArr[1]);
			}
			if(isPearlPopular){
				runWaitPearl();
			}
		}
	}
	public static String isFromCreateRoleKey=null;
	/**
	 * 进入游戏
	 */
	public static void reqPearlEnter(){
		String targetKey=curTargetKey;
		if(GameManager.CLIENT_UI_LEVLE==1){
			targetKey=LoginNew.partition_choosed_key;
		}
		
		// The enter report is sent only when the chosen area matches the one where the role was
		// created.
		if(isFromCreateRoleKey!=null && isFromCreateRoleKey.equals(targetKey) && isPearlPopular){//此玩家是从创建角色到进入游戏
			String time=UtilAPI.getDataYMDHMS(BaseUtil.getCurTime());
			PassportConn.addSendInfo(116, "data/game/enter.action?channelCode="+Properties.getChannelNum()+"&account="+PassportConn.getCurEmail()+"&role="+Role.getName()+"&areaKey="+isFromCreateRoleKey+"&time="+time);
		}
		
		Share.isCanPlatformShare();
		// This runs whether or not the pearl report was sent.
		loginNotice(LoginNew.channel_sessionId, targetKey);
	}
	
	/**
	 * 进入游戏
	 * @param msg
	 */
	public static void respPearlEnter(String msg){
		
	}
	
	
}
