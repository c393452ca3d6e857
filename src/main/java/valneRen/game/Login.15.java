package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.ExtAPI;

import valneRen.GameDef;
import valneRen.conn.PacketBuffer;
import valneRen.conn.PassportConn;
import valneRen.data.SentenceExtraction;

public class Login {

	// login status.
	public static int status;

	//计数
	static int ActivityPageLength;
	static String ActivityStr 					= "";
	static String updateUrl						= "";

	
	static byte SHIFTSERVER_STATUS 				= 0;
	
	
	static String shift_originKey,//转服
	 server_title;
	static int shiftSer_idx[]; 
	static String targetKey[][];//地区，
	
	/** 绑定账号信息 */
	public static String bindInfo 				= "";
	public static byte bindtemp_status;
	/** 找回密码信息 */
	public static String resetPassInfo 			= "";
	
	/** 公告列表信息 */
	// 公告Idx
	public static  String[] annoice_id;
	public static   int[] annoice_show;
	// 开始日期
	public static   String[] annoice_start;
	// 结束日期
	public static   String[] annoice_end;
	// 标题
	public static   String[] annoice_title;
	// 公告状态
	public static   byte[] annoice_status;
	// 公告内容
	public static   String[] annoice_Content;

	public static int annoice_num;
	public static int annoice_pagemax;
	public static int annoice_curpage;
	public static int annoice_curItems;

	/** 角色列表 */
	// 角色id
	public static  long[] preC_ids;
	// 角色名
	public static  String[] preC_Name;
	// 角色头信息
	public static  int[] preC_head;
	// 角色等级
	public static  byte[] preC_level;
	// 阵营名
	public static  String[] preC_countryNm;
	// 阵营
	public static  String[] preC_flag;
	
	public static String shiftServer_Illu;


	/** 拼装"获取目标区角色列表"请求信息 */
	private static String getAccountLoginInfo( String serverKey,String uid , String session ,String channelId ,String id ,String phoneModel,String version,String target)
	{
		String requestInfo = "common/area/list.action?";
		// The session parameter is sent only when a non-empty server key is given.
		if( serverKey != null && !serverKey.equals("") )
			requestInfo += ("session=" + serverKey + "&");
		requestInfo += ("username=" + uid);
		requestInfo += ("&password=" + session);
		requestInfo += ("&channelId=" + channelId);
		requestInfo += ("&imei=" + BaseExt.getIMEI() + "&macId=" + BaseExt.getMacId());
		requestInfo += ("&source=" +  id);
		if( phoneModel != null )
		{
			// Device info is appended as a ready-made query fragment. A leading '&' is added when
			// missing so that it joins the previous parameter.
			if( !phoneModel.startsWith("&") )
				phoneModel = "&" + phoneModel;
			requestInfo += phoneModel;
		}
		requestInfo += ("&gameKey=" + version);
		requestInfo += ("&target=" + target);
		return requestInfo;
	}
	
	/** 获取绑定帐号信息 */
	public static void reqBindInfo()
	{
		// The current login status is saved before the request, so it is known which screen the
		// bind info was opened from.
		bindtemp_status = (byte)status;
		int requestType = 5;
		PassportConn.addSendInfo(requestType, "system/user/bind.action?channelId=" + GameDef.getChannel());
	}
	public static void reqBindInfoResult(String resultInfo)
	{
		
		if( resultInfo.equals("-1") )
		{
			UtilAPI.initComTip( SentenceExtraction.getSentenceByTitle(1526,"di_提示获取失败",null) );
		}
		else
		{
		
				bindInfo = resultInfo;
				UtilAPI.setIsTip(false);
				LoginIOS.setStatus(5);
				
				CountryManager.initIllu(bindInfo);
	
		}
	}
	
	
	/** 获取重置密码信息 */
	public static void reqResetPassword()
	{
		int requestType = 6;
		PassportConn.addSendInfo(requestType, "system/user/reset-password.action?channelId=" + GameDef.getChannel());
	}
	public static void reqResetPasswordResult(String resultInfo)
	{
		if( resultInfo.equals("-1") )
			UtilAPI.initComTip( SentenceExtraction.getSentenceByTitle(1406,"di_内容取失败",null) );
		else
		{
			resetPassInfo = resultInfo;
			UIHandler.initIllu(resetPassInfo,(short)-1,SentenceExtraction.getSentenceByTitle(1554,"di_找回密码",null),0);
			LoginIOS.status = 9;
			UtilAPI.setIsTip(false);
		}
	}
	
	
	/** 获取公告列表*/
	public static void reqNoticeList(int page)
	{
		int requestType = 7;
		PassportConn.addSendInfo(requestType, "common/bulletin/list.action?" + "session=" + PassportConn.getCurPassportSessionId() + "&currentPage=" + page  + "&target=1,2,3,4,5,7,8,9,10,11,91");	
	}
	public static void reqNoticeListResult(String resultInfo)
	{
		String[] tmpInfos = ExtAPI.split(resultInfo, "`");
		// A reply whose first field is a negative number is an error, and its second field is the
		// message to show.
		if (tmpInfos[0].startsWith("-") && tmpInfos[0].startsWith("-") && BaseUtil.intValue(tmpInfos[0]) < 0){
			UtilAPI.initComTip(tmpInfos[1]);
		}
		else{
			// server info part.
			
				// get pages.
				String[] infos = ExtAPI.split(resultInfo, "\n");				
				// the last line holds the paging info
				int id_pageCommNum = infos.length - 1;
				ActivityPageLength= id_pageCommNum;

				// All notice arrays are reallocated to the same length on each page, so a shared
				// index i addresses one notice across them. Content is filled in later by
				// reqReadNoticeResult.
				annoice_id = new String[id_pageCommNum]; 
				annoice_show = new int[id_pageCommNum]; 
				annoice_start = new String[id_pageCommNum];
				annoice_end = new String[id_pageCommNum]; 
				annoice_title = new String[id_pageCommNum];
				annoice_Content = new String[id_pageCommNum];  
				annoice_status  = new byte[id_pageCommNum];
				
				// parse contentInfo,if count=0 set empty info array.
				for (int i = 0; i < id_pageCommNum; i++){
					String[] values = null;
					values = ExtAPI.split(infos[i], "`");
					// Fields are id`show`start`end`title`status. Numeric fields that are not
					// digits keep their freshly allocated 0.
					if(values.length > 0){
						annoice_id[i] = values[0];
						if( BaseUtil.isDigital(values[1]) )
							annoice_show[i] = BaseUtil.intValue(values[1]);
						annoice_start[i] = values[2];
						annoice_end[i] = values[3];
						annoice_title[i] = values[4];
						if( BaseUtil.isDigital(values[5]) )
							annoice_status[i] = (byte) BaseUtil.intValue(values[5]); 
					}
					else{
						annoice_id[i] = "";
						annoice_show[i] = 0;
						annoice_start[i] = "";
						annoice_end[i] = ""; 
						annoice_title[i] = "";
						annoice_status[i] = 0; 

					}
				}
				String[] values = ExtAPI.split(infos[id_pageCommNum],"`");
		
				// Each paging value is updated only when it parses as digits. Otherwise the value
				// from the previous page stays.
				if( BaseUtil.isDigital(values[0]) )
					annoice_num = BaseUtil.intValue(values[0]);
				if( BaseUtil.isDigital(values[1]) )
					annoice_pagemax = BaseUtil.intValue(values[1]);
				if( BaseUtil.isDigital(values[2]) )
					annoice_curItems = BaseUtil.intValue(values[2]);
				if( BaseUtil.isDigital(values[3]) )
					annoice_curpage = BaseUtil.intValue(values[3]);	
	
				// set initPage state.
				flushActivityList();
			
		}
	}
	
		//根据ID查找对应的公告Idx
		public static int getNoticeIdx(String[] IDs,String ID){			
			// Returns the first index whose id equals ID. Null entries are skipped, and -1 is
			// returned when there is no match or IDs is null.
			if (IDs != null){
				for (int i = 0; i <IDs.length; i++)
					if (IDs[i] != null){
						if (IDs[i].equals(ID)){
							return i;
						}
					}
				}
			return -1;			
		}		
	
	/** 获取读取公告*/
	public static void reqReadNotice(String id)
	{
		int requestType = 8;
		PassportConn.addSendInfo(requestType, "common/bulletin/read.action?" + "session=" + PassportConn.getCurPassportSessionId() + "&bulletinId=" + id  + "&target=1,6,91");	
	}
	
	public static void reqReadNoticeResult(String resultInfo)
	{
		
		String[] tmpInfos = ExtAPI.split(resultInfo, "`");
		if (tmpInfos[0].startsWith("-") && tmpInfos[0].startsWith("-") && BaseUtil.intValue(tmpInfos[0]) < 0){
			UtilAPI.initComTip(tmpInfos[1]);
		}
		else{
			// server info part.
			String[] infos  = ExtAPI.split(resultInfo, "`");
			String  ID  = infos[0];
			// The reply is id`content. The content is stored at the index of the matching id in
			// the current notice list, so it must be read from a page that was already loaded.
			int  idx = getNoticeIdx(annoice_id,ID);				
			annoice_Content[idx] = infos[1];
			ActivityStr = annoice_Content[idx];
			status = 52;	
			initActivityDetail(ActivityStr);
			UtilAPI.setIsTip(false);
		}	
	}
	
	
	public static void reqCharaterList()
	{
		PacketBuffer.addSendPacket((short) 4116, new byte[0]);
	}
	
	public static void reqCharaterListResult(final String packets)
	{
		byte ret = BaseIO.readByte(packets);
		// The pending tip is cleared before the result code is checked, so it is cleared on both
		// success and failure.
		tipCancle();
		if( ret == 0 )
		{
			byte id_numberLength = BaseIO.readByte(packets);
			// The count is read as a signed byte, so a value of 128 or more would come back
			// negative. It is clamped to 0 so that array allocation cannot throw.
			if( id_numberLength < 0 )
				id_numberLength = 0;
			preC_ids = new long[id_numberLength];
			preC_Name = new String[id_numberLength];
			preC_head = new int[id_numberLength];
			preC_level = new byte[id_numberLength];
			preC_countryNm = new String[id_numberLength];
			preC_flag = new String[id_numberLength];

			for( int i = 0; i < id_numberLength; i++ )
			{
				// Field order must match the server stream: long id, UTF name, short head, byte
				// level, UTF country name, UTF flag.
				preC_ids[i] = BaseIO.readLong(packets);
				preC_Name[i] = BaseIO.readUTF(packets);
				preC_head[i] = BaseIO.readShort(packets);
				preC_level[i] = BaseIO.readByte(packets);
				preC_countryNm[i] = BaseIO.readUTF(packets);
				preC_flag[i] = BaseIO.readUTF(packets);
			}
			
			initCharators();
			status = 54;
		}
		else
		{
			UtilAPI.initComTip( SentenceExtraction.getSentenceByTitle(1528,"di_提示角色表败",null) );
		}
	}

	/** 选择角色 */
	public static void reqSelCharater(long charaterId)
	{
		final String cmd = "reqSelCharater";
		BaseIO.openDos(cmd);
		BaseIO.writeLong(cmd, charaterId);
		byte[] packets = BaseIO.dos2DataArray(cmd);
		BaseIO.closeDos(cmd);
		PacketBuffer.addSendPacket((short) 4118, packets);
	}

	public static void reqSelCharaterResult(final String packets)
	{
		// The tip string is always read, even on success, to keep the stream position in step with
		// the reply.
		byte ret = BaseIO.readByte(packets);
		String tip = BaseIO.readUTF(packets);
		
		// The new UI handles -1 by requesting base info again and showing a reconnect tip. The old
		// UI treats every non-zero code as a plain failure.
		if( GameManager.getClientUiLevel() == 1 )//如果是新版UI
		{
			if( ret == 0 )
			{
				UtilAPI.setIsTip(false);
			}
			else if( ret == -1 )
			{
				LoginNew.reqLoginBaseinfo( PassportConn.getCurPassportUId(),PassportConn.getCurPassportSessionId(),Properties.getChannelNum() );
				UtilAPI.initComConnectTip( tip + "\n" + SentenceExtraction.getSentenceByTitle(1451,"di_重求角色",null) );
			}
			else
			{
				UtilAPI.initComTip( tip );
			}
		}
		else
		{
			tipCancle();
			
			if( ret == 0 )
			{
				UtilAPI.setIsTip(false);
			}
			else
			{
				UtilAPI.initComTip( tip );
			}
		}
	}
	
	public static void reqClientUpdateAdr()
	{
		String clientType = "";
		// The file suffix is chosen by platform code. Platform 2 and unknown codes send an empty
		// name.
		int curPlatform = BaseExt.getCurPatForm();
		if( curPlatform == 0 )
			clientType = ".jad";
		else if( curPlatform == 1 )
			clientType = ".apk";
		else if( curPlatform == 3 )
			clientType = ".rar";
		else if( curPlatform == 2 )
			clientType = "";

		int requestType = 92;
		// "%2f" is the URL-encoded '/' between the macro type and the resource number.
		PassportConn.addSendInfo(requestType, "resource/client.action"
				+ "?channel=" + GameDef.getChannel()
				+ "&client=" + Properties.getMacrosType()+"%2f"+Properties.getMacrosResNum()
				+ "&name=" + clientType 
				);
		
		if( GameManager.getClientUiLevel() == 1 )//如果是新版UI
		{
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1467,"di_联网更新地址",null));
		}
		else
		{
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1467,"di_联网更新地址",null));
		}
	}
	
	public static void reqClientUpdateAdrResult(String resultInfo)
	{
		if( resultInfo.equals("-1") )
		{
			if( GameManager.getClientUiLevel() == 1 )//如果是新版UI
			{
				UtilAPI.initComTip( SentenceExtraction.getSentenceByTitle(1529,"di_提示更址失败",null) );
			}
			else
			{
				UtilAPI.initComTip( SentenceExtraction.getSentenceByTitle(1529,"di_提示更址失败",null) );
			}
		}
		else
		{
			updateUrl = resultInfo;
			// A non-empty address is opened in the browser and the client then exits. An empty
			// address leaves the client running with no message.
			if( !updateUrl.equals("") )
			{
				BaseUtil.browseURL(updateUrl);
				BaseUtil.exit();
			}
		}
	}
	public static void  reqShiftServerRole(String originKey)
	{
		shift_originKey = originKey;
		PassportConn.addSendInfo(101, "/getCharacterInfo" + "?session=" + PassportConn.getCurPassportSessionId() + "&channel=" + GameDef.getChannel()+ "&serverKey=" +shift_originKey + "&version=" + GameDef.getVersion());
	}
	
	public static void reqShiftServerRoleResult(String resultInfo)
	{
		
		String[] strs = ExtAPI.split(resultInfo,"`");
		int i=0;
		
		 
		if (strs != null && strs.length > 0){
			// Replies "1" and "2" are parsed only after the length check passes. Any other status
			// code falls through to the error branch below.
			if((strs[0].equals("1") || strs[0].equals("2")) && !isShiftRoleInfoValid(strs)){
				UtilAPI.initComTip( SentenceExtraction.getSentenceByTitle(1530,"di_提示转服失败",null) );
			}else if(strs[0].equals("1")){
				// Layout is status`roleNum`(id`name`level`head)*roleNum`sNum`key*sNum`title. Note
				// that level comes before head here, unlike the binary character list.
				int roleNum = BaseUtil.intValue(strs[i + 1 ]);
				i+=2;
				preC_ids = new long[roleNum];
				preC_Name = new String[roleNum];
				preC_head = new int[roleNum];
				preC_level = new byte[roleNum];
				preC_countryNm = new String[roleNum];
				preC_flag = new String[roleNum];
				for (int ii = 0; ii < roleNum; ii++){
					preC_ids[ii] = BaseUtil.longValue(strs[i++]);
					preC_Name[ii] = strs[i++];
					preC_level[ii] = (byte) BaseUtil.intValue(strs[i++]);
					preC_head[ii] = BaseUtil.intValue(strs[i++]);
					// This text reply carries no country name or flag, so these entries stay null
					// for the role list built from it.
					preC_countryNm[ii] = null;
					preC_flag[ii] = null;
				}

				// Server keys are matched against targetKey[2]. The first pass counts the matches
				// so shiftSer_idx can be sized exactly, and the second pass fills it in.
				int sNum = BaseUtil.intValue(strs[i++]);
				int temp = 0;
				String[] string=new String[sNum];
				for(int k=0;k<sNum;k++){
					String key= strs[i++];
					string[k]=key;
					for(int j=0;j<targetKey[2].length;j++){
						if(key.equals(targetKey[2][j])){
							temp++;
							break;
						}
					}
				}
				// shiftSer_idx holds column indices into targetKey, in the order the server sent
				// the keys. Keys that are not found in targetKey[2] are dropped.
				shiftSer_idx= new int[temp];
				int n = 0;
				for(int k=0;k<sNum;k++){
					for(int j=0;j<targetKey[2].length;j++){
						if(string[k].equals(targetKey[2][j])){
							shiftSer_idx[n++] = j;
							break;
						}
					}
				}
				
				
				// The title comes last, after every server key has been consumed, so it must be
				// read after both passes.
				server_title=strs[i++];
				initShiftServer();
				UtilAPI.setIsTip(false);
			}else if(strs[0].equals("2")){
				int roleNum = BaseUtil.intValue(strs[i + 1]);
				i+=2;
				preC_ids = new long[roleNum];
				preC_Name = new String[roleNum];
				preC_head = new int[roleNum];
				preC_level = new byte[roleNum];
				preC_countryNm = new String[roleNum];
				preC_flag = new String[roleNum];

				for (int ii = 0; ii < roleNum; ii++){
					preC_ids[ii] = BaseUtil.longValue(strs[i++]);
					preC_Name[ii] = strs[i++];
					preC_level[ii] = (byte) BaseUtil.intValue(strs[i++]);
					preC_head[ii] = BaseUtil.intValue(strs[i++]);
					preC_countryNm[ii] = null;
					preC_flag[ii] = null;
				}
				
				int sNum = BaseUtil.intValue(strs[i++]);
				int temp = 0;
				String[] string=new String[sNum];
				for(int k=0;k<sNum;k++){
					String key= strs[i++];
					string[k]=key;
					for(int j=0;j<targetKey[2].length;j++){
						if(key.equals(targetKey[2][j])){
							temp++;
							break;
						}
					}
				}
				shiftSer_idx= new int[temp];
				int n = 0;
				for(int k=0;k<sNum;k++){
					for(int j=0;j<targetKey[2].length;j++){
						if(string[k].equals(targetKey[2][j])){
							shiftSer_idx[n++] = j;
							break;
						}
					}
				}
				
				
				server_title=strs[i++];
				initShiftServer();
				UtilAPI.setIsTip(false);
			}else {
				if(strs.length==1){
					
					UtilAPI.initComTip( SentenceExtraction.getSentenceByTitle(1530,"di_提示转服失败",null) );
					
				}else{
					UtilAPI.initComTip(strs[1]);
				}
			}
			
		} else{
			
			UtilAPI.initComTip( SentenceExtraction.getSentenceByTitle(1530,"di_提示转服失败",null) );
		}
	}
	
	
	/**
	 * Checks that a shift-role reply of status "1" or "2" holds as many fields as its role and
	 * server counts claim. The parse that follows indexes strs without its own bounds checks.
	 */
	private static boolean isShiftRoleInfoValid(String[] strs){
		if (strs.length < 2)
			return false;
		int roleNum = BaseUtil.intValue(strs[1]);
		// A role takes four fields (id, name, level, head) after the status and count, so the
		// count may not exceed what the remaining fields can hold. With 12 fields, (12 - 2) / 4 =
		// 2 roles at most.
		if (roleNum < 0 || roleNum > (strs.length - 2) / 4)
			return false;
		int i = 2 + roleNum * 4;
		if (i >= strs.length)
			return false;
		int sNum = BaseUtil.intValue(strs[i++]);
		// After the server count come sNum server keys and one trailing title, hence the -1. With
		// 12 fields and 2 roles, the count sits at index 10, i becomes 11, and sNum must be at
		// most 12 - 11 - 1 = 0.
		return sNum >= 0 && sNum <= strs.length - i - 1;
	}
	
	static void reqShiftServer(String key , long charId,String key1){
		PassportConn.addSendInfo(102, "/moveData" + "?session=" + PassportConn.getCurPassportSessionId() + "&channel=" + GameDef.getChannel()+ "&serverKey=" +key +"&characterID="+charId+ "&destServerKey=" + key1);
	}
	public static void reqShiftServerResult(String resultInfo){
		
		if( GameManager.getClientUiLevel() == 1 )//如果是新版UI
		{
			String[] strs = ExtAPI.split(resultInfo,"`");
			if (strs != null && strs.length > 0){
				// A single-field reply carries only the status, so a local sentence is shown
				// instead of server text.
				if(strs.length ==1){
					if(strs[0].equals("1")){
						UtilAPI.initComBigTip( SentenceExtraction.getSentenceByTitle(1531,"di_提示转服成功",null), 0 );
						UtilAPI.setIsTip(false);
						LoginNew.ChallStatus = 6;
					}else{
						UtilAPI.initComTip( SentenceExtraction.getSentenceByTitle(1530,"di_提示转服失败",null) );
					}
				}else{
					// With more than one field, field 1 is the server's message. On VN builds it
					// is replaced by a local sentence.
					String tip = strs[1].trim();
					if(strs[0].equals("1")){
						if( LoginNew.isVN() )
				    		tip = SentenceExtraction.getSentenceByTitle(2802,"di_转服成功",null);
						
						UtilAPI.initComBigTip( tip + "\n" + SentenceExtraction.getSentenceByTitle(1452,"di_直接登录",null),0 );
						UtilAPI.setIsTip(false);
						LoginNew.ChallStatus = 6;
					}else {
						
						if( LoginNew.isVN() )
				    		tip = SentenceExtraction.getSentenceByTitle(1530,"di_提示转服失败",null);
						
						UtilAPI.initComTip( tip );
					}
				}
				
			} else{
				UtilAPI.initComTip( SentenceExtraction.getSentenceByTitle(2197,"di_转服请求失败",null) );
			}
		}
		else
		{
			String[] strs = ExtAPI.split(resultInfo,"`");
			if (strs != null && strs.length > 0){
				if(strs.length ==1){
					if(strs[0].equals("1")){
						initSuccssShift( SentenceExtraction.getSentenceByTitle(1531,"di_提示转服成功",null) );
					}else{
						UtilAPI.initComTip( SentenceExtraction.getSentenceByTitle(1530,"di_提示转服失败",null) );
					}
				}else{
					String tip = strs[1].trim();
					if(strs[0].equals("1")){
						if( LoginNew.isVN() )
							initSuccssShift( SentenceExtraction.getSentenceByTitle(1531,"di_提示转服成功",null) );
						else
							initSuccssShift( tip + "\n" + SentenceExtraction.getSentenceByTitle(1452,"di_直接登录",null) );
					}else {
						UtilAPI.initComTip( tip );
					}
				}
			} else{
				UtilAPI.initComTip( SentenceExtraction.getSentenceByTitle(2197,"di_转服请求失败",null) );
			}
		}
	}
	
	
	public static void reqShiftServerIllusion(){
		
		PassportConn.addSendInfo(103,"/instruction");
		
	}
	public static void reqShiftServerIllusionResult(String resultInfo){
		if( GameManager.getClientUiLevel() == 1 )//如果是新版UI
		{
			// A null reply leaves the current screen unchanged, but the tip is still cleared
			// below.
			if(resultInfo!=null){
				shiftServer_Illu=resultInfo;
				LoginNew.initChllengeDetailList(shiftServer_Illu);
				LoginNew.ChallStatus=4;
			}
		}
		else
		{
			if(resultInfo!=null){
				shiftServer_Illu=resultInfo;
				SHIFTSERVER_STATUS=2;
				CountryManager.initIllu(shiftServer_Illu);
			}
		}
		UtilAPI.setIsTip(false);
	}
	/** 向服务器发送验证码, 验证是否有效。*/
	public static void reqCodeLogin(String messageCode, boolean ifSetPWD)
	{
		String cmd = "data";
		BaseIO.openDos(cmd);
		BaseIO.writeUTF(cmd, PassportConn.getCurPassportUId());
		BaseIO.writeUTF(cmd, PassportConn.getCurPassportSessionId());
		BaseIO.writeUTF(cmd, GameDef.getChannel());
		BaseIO.writeUTF(cmd, messageCode);
		// Field order must match the server's reading order: uid, session, channel, code,
		// set-password flag.
		BaseIO.writeBoolean(cmd, ifSetPWD);
		byte[] packets = BaseIO.dos2DataArray(cmd);
		BaseIO.closeDos(cmd);
		PacketBuffer.addSendPacket((short) 4101, packets);
	}

	/** 接收服务器发來的验证结果.*/
	public static void respCodeLogin(final String packets)
	{
		byte result = BaseIO.readByte(packets);
		if( GameManager.getClientUiLevel() == 1 )//如果是新版UI
		{
			// In the new UI, 0 means the code was accepted and login continues by requesting base
			// info. Any other value goes back to account activation.
			if( result == 0){
				LoginNew.reqLoginBaseinfo( PassportConn.getCurPassportUId(),PassportConn.getCurPassportSessionId(),Properties.getChannelNum() );
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1611,"di_联网加国失败",null));
			}
			else
			{
				LoginNew.initActivityAccount();
				UtilAPI.initComTip( SentenceExtraction.getSentenceByTitle(1532,"di_提示无法激活",null) );
			}
		}
		else
		{
			// In the old UI, only 1 counts as success. Every other value returns to the activation
			// screen at status 61, and success triggers no action here.
			if( result != 1){
				status = 61;
				initActivityAccount();
				UtilAPI.initComTip( SentenceExtraction.getSentenceByTitle(1532,"di_提示无法激活",null) );
			}
		}
	}
}
