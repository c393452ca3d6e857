package valneRen.game;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.conn.PacketBuffer;
import valneRen.data.SentenceExtraction;

/**
 * Customer-service mail and FAQ requests and responses.
 */
public class MessageManage {

    static byte mainMenuIdx;

	/**
	 * Both selections use -1 for none, and every list rebuild resets them to -1.
	 */
	static int Main_Sel_idx;			//Main Page selected index (-1 is no choice)
	static int msg_sel_idx;				//mail list selected index ( -1 is no choice)
	
	//mail info
	static long[] 		msg_id;				//mail id
	static String[] 	msg_title;			//mail list title
	static byte[] 		msg_status;			//mail status
	static long[]		msg_cdtime;			//mail cooling time Long 
	static long[]		msg_cdtimestart;	//mail cooling start time Long
	static byte[] 		msg_isnew_status;	//mail isNew status
	static long[]		msg_date;			//mail send date
	static String[]	 	msg_date_String;	//mail send date_string
    
	//mail connection status
	static byte now_csconns_status;
	
	//mail FAQ quesiton
	static String[] 	faq_title;
	static String[][] 	faq_detail;

	//mail FAQ user_ask 
	static String 		faqask_detail;

	static boolean 		IsShowPop;
	
	//choice mail content
	static byte[][] 	msgdetail_type;			//the msg type
	static byte[][] 	msgdetail_status;		//the msg status
	static String[][] 	msgdetail_sendername;	//cs msg sender
	static String[][] 	msgdetail_string;		//content
	static long[][] 	msgdetail_date;			//msg reply date
	static String[][] 	msgdetail_date_string;	//msg reply date_String

	//mail notice
	static String newfaqmsg_String;
	
	//mail evaluate status choice
	static boolean IsShowEvaluate;				//is evaluate page
	
	//-------------------Client to Server-------------------------------------------------------------

    //ASK CS List
    static void ReqCSList(){
    	
		String Server_Json_key = "CSLIST";
		BaseIO.openDos(Server_Json_key);
		byte[] Data = BaseIO.dos2DataArray(Server_Json_key);
		BaseIO.closeDos(Server_Json_key);
		
		// Each request is sent under its own packet code, and the matching response handler must
		// read the fields in the order they were written.
		PacketBuffer.addSendPacket((short) 25136, Data);
    }
    
    //send solve status and evaluation
    static void ReqSolveAndPraise(long id,byte status,short idx,String evaluateString){
	    
	    String Server_Json_key = "CSSOLVEANDPRAISE";
	    BaseIO.openDos(Server_Json_key);
	    //id
	    BaseIO.writeLong(Server_Json_key, id);
	    //status
	    BaseIO.writeByte(Server_Json_key, status);
	    //idx
	    BaseIO.writeShort(Server_Json_key, idx);
	    //evaluateString
	    BaseIO.writeUTF(Server_Json_key, evaluateString);
	    
	    byte[] Data = BaseIO.dos2DataArray(Server_Json_key);
	    BaseIO.closeDos(Server_Json_key);
	    
	    PacketBuffer.addSendPacket((short) 25143, Data);
    }

	//send cs msg
    static void ReqSendNewMail(byte idx,long id,String title,String msg,String Encrypt_phone,String extraString ) {
		String Server_Json_key = "CSSendNewMail";
		BaseIO.openDos(Server_Json_key);
		//idx
		BaseIO.writeByte(Server_Json_key, idx);
		//id
		BaseIO.writeLong(Server_Json_key, id);
		//title
		BaseIO.writeUTF(Server_Json_key, title);
		//msg
		BaseIO.writeUTF(Server_Json_key, msg);
		// The phone value is sent as given, without any transformation here, followed by the extra
		// string.
		BaseIO.writeUTF(Server_Json_key, Encrypt_phone);
		BaseIO.writeUTF(Server_Json_key, extraString);
		
		byte[] Data = BaseIO.dos2DataArray(Server_Json_key);
		BaseIO.closeDos(Server_Json_key);
		
		PacketBuffer.addSendPacket((short) 25140, Data);
		// A connecting tip is shown until the response arrives. RespCSList hides it on entry.
		UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2492,"di_发送客服问题中",(String[][]) null));
    }
	
	//ASK FAQList
	static void ReqCSFAQList(){
		String Server_Json_key = "CSFAQLIST";
		BaseIO.openDos(Server_Json_key);

		byte[] Data = BaseIO.dos2DataArray(Server_Json_key);
		BaseIO.closeDos(Server_Json_key);
		
		PacketBuffer.addSendPacket((short) 25141, Data);
	}

	//ASK Mail Msg detail
    static void ReqCSMsgDetail(long id){
    	String Server_Json_key = "CSFAQLIST";
		BaseIO.openDos(Server_Json_key);
		//id
		BaseIO.writeLong(Server_Json_key, id);

		byte[] Data = BaseIO.dos2DataArray(Server_Json_key);
		BaseIO.closeDos(Server_Json_key);
		
		PacketBuffer.addSendPacket((short) 25138, Data);
		// Shows a waiting tip while the detail is fetched.
		UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53,"di_联网数据请求",(String[][]) null));
    }
	
	//list check refresh
	public static void RespLiveCsListStatus(String s){
		byte live_len = BaseIO.readByte(s);
		
		long[]	live_id = new long[live_len];
		byte[]	live_status = new byte[live_len];
		
		for(int idx=0;idx<live_len;idx++){
			long id = BaseIO.readLong(s);
			byte status = BaseIO.readByte(s);
			live_id[idx] 		= id;
			live_status[idx] 	= status;
		}
		
		// All ids and statuses are read before this check, so the stream is fully consumed even
		// when no local list exists.
		if( msg_id == null || msg_id.length<=0  )return;
		if( live_len<=0 )return;
		
		for(int live_idx=0;live_idx<live_len;live_idx++){
			long idx = live_id[live_idx];
			
			for(int now_idx=0;now_idx<msg_id.length;now_idx++){
				// Mail ids are taken as unique; only the first match is updated. A status refresh
				// also clears the mail's new flag.
				if(msg_id[now_idx]==idx){
					msg_status[now_idx] = live_status[live_idx];
					msg_isnew_status[now_idx] = 0;
					break;
				}
			}
		}
		
	}
	
	//cs list response
	public static void RespCSList(String s) {
		// Clears the waiting tip first, so it is hidden whatever the result turns out to be.
		UtilAPI.setIsTip(false);
		
		short ret = BaseIO.readShort(s);
		byte type = BaseIO.readByte(s);
		String noticeString = "";

		// Every non-zero result stops reading after the type byte. The list length and entries are
		// only present when the result is 0.
		if(ret == -1){//-1 :载入失败 
			noticeString = SentenceExtraction.getSentenceByTitle(2481,"di_载入失败",(String[][]) null);
			now_csconns_status = 0;
		}else if(ret == -2){//-2 :问题数满无法新建
			noticeString = SentenceExtraction.getSentenceByTitle(2465,"di_问题数满无法新建",(String[][]) null);
			now_csconns_status = 0;
		}else if(ret == -3){//-3 :邮件已评价不可回复
			noticeString = SentenceExtraction.getSentenceByTitle(2482,"di_邮件已评价不可回复",(String[][]) null);
			now_csconns_status = 0;
		}else if(ret == -1002){//-1002 :找不到对应邮件
			noticeString = SentenceExtraction.getSentenceByTitle(2483,"di_找不到对应邮件",(String[][]) null);
			now_csconns_status = 0;
		}else if(ret == -1003){//标题类型为空
			// Codes -1003 to -1010 and -10 leave the connection status unchanged, so the user can
			// correct the input and resend.
			noticeString = SentenceExtraction.getSentenceByTitle(2484,"di_标题类型为空",(String[][]) null);
		}else if(ret == -1004){//标题类型长度错误
			noticeString = SentenceExtraction.getSentenceByTitle(2485,"di_标题类型长度错误",(String[][]) null);
		}else if(ret == -1005){//标题为空
			noticeString = SentenceExtraction.getSentenceByTitle(2486,"di_标题为空",(String[][]) null);
		}else if(ret == -1006){//标题长度错误
			noticeString = SentenceExtraction.getSentenceByTitle(2487,"di_标题长度错误",(String[][]) null);
		}else if(ret == -1007){//内容为空
			noticeString = SentenceExtraction.getSentenceByTitle(2488,"di_内容为空",(String[][]) null);
		}else if(ret == -1008){//内容长度错误
			noticeString = SentenceExtraction.getSentenceByTitle(2489,"di_内容长度错误",(String[][]) null);
		}else if(ret == -1009){//输入手机号码错误
			noticeString = SentenceExtraction.getSentenceByTitle(2475,"di_输入手机号码错误",(String[][]) null);
		}else if(ret == -1010){//玩家评价意见过长
			noticeString = SentenceExtraction.getSentenceByTitle(2490,"di_玩家评价意见过长",(String[][]) null);
		}else if(ret == -10){//请等待时间冷却
			noticeString = SentenceExtraction.getSentenceByTitle(2478,"di_请等待时间冷却",(String[][]) null);
		}else if(ret == 0){
			
			// The list length is read before branching on type, so every success payload carries
			// it, even when a single-mail update does not use it.
			byte list_len = BaseIO.readByte(s);	
			
			// Types 0 and 1 rebuild the whole list in the else branch; other types patch single
			// entries in place by mail id.
			if(type != 0 && type != 1){
				if(type == 1){
					if(msg_id.length >= 5){
						//list is full: shift down and put the new mail on top
						for ( int idx = 4 ; idx > 0; idx--) {
							msg_id[idx] = msg_id[idx-1];//mail id
							msg_title[idx] = msg_title[idx-1];//mail title
							msg_status[idx] = msg_status[idx-1];//mail statue
							msg_isnew_status[idx] = msg_isnew_status[idx-1];//mail isnew statue
							msg_date[idx] = msg_date[idx-1];//mail date
							msg_date_String[idx] = msg_date_String[idx-1];//mail date String
							
							msg_cdtime[idx] = msg_cdtime[idx-1];
							msg_cdtimestart[idx] = msg_cdtimestart[idx-1];
							// Detail rows move with their mail so each index keeps pointing at the
							// same conversation across all parallel arrays.
							msgdetail_type[idx] = msgdetail_type[idx-1];
							msgdetail_status[idx] = msgdetail_status[idx-1];
							msgdetail_sendername[idx] = msgdetail_sendername[idx-1];
							msgdetail_string[idx] = msgdetail_string[idx-1];
							msgdetail_date[idx] = msgdetail_date[idx-1];
							msgdetail_date_string[idx] = msgdetail_date_string[idx-1];
						}
						msg_id[0] = BaseIO.readLong(s);
						msg_title[0] = BaseIO.readUTF(s);
						msg_status[0] = BaseIO.readByte(s);
						msg_isnew_status[0] = BaseIO.readByte(s);
						msg_date[0] = BaseIO.readLong(s);
						// Builds "field1_field2_field5 field11:MM", padding the minute with a
						// leading zero below 10. For example, minute 7 gives ":07" and minute 42
						// gives ":42".
						msg_date_String[0] =  new StringBuffer().append(BaseUtil.getField(msg_date[0],1)).append("_").append(BaseUtil.getField(msg_date[0],2)).append("_").append(BaseUtil.getField(msg_date[0],5)).append(" ").append(BaseUtil.getField(msg_date[0],11)).append(":").append(BaseUtil.getField( msg_date[0],12)>9?new StringBuffer().append(BaseUtil.getField(msg_date[0],12)).append("").toString():new StringBuffer().append("0").append(BaseUtil.getField(msg_date[0],12)).toString()).toString();
						
					}else{
					    // Below five mails, every parallel array grows by one and the new mail
					    // goes at index 0. For example, 3 mails become 4, with the old 0..2 at
					    // 1..3.
					    int newLen = msg_id.length + 1;
						// Old references are kept so the existing entries can be copied after the
						// arrays are reallocated.
						long[] sav_msg_id = msg_id;
						String[] sav_msg_title = msg_title;
						byte[] sav_msg_status = msg_status;
						byte[] sav_msg_isnew_status = msg_isnew_status;
						long[] sav_msg_date = msg_date;
						String[] sav_msg_date_String = msg_date_String;
						
						long[] sav_msg_cdtime = msg_cdtime;
						long[] sav_msg_cdtimestart = msg_cdtimestart;
						
						byte[][] sav_msgdetail_type = msgdetail_type;
						byte[][] sav_msgdetail_status = msgdetail_status;
						String[][] sav_msgdetail_sendername = msgdetail_sendername;
						String[][] sav_msgdetail_string = msgdetail_string;
						long[][] sav_msgdetail_date = msgdetail_date;
						String[][] sav_msgdetail_date_string = msgdetail_date_string;
						
						msg_id = new long[newLen];
						msg_title = new String[newLen];
						msg_status = new byte[newLen];
						msg_isnew_status = new byte[newLen];
						msg_date = new long[newLen];
						msg_date_String = new String[newLen];
						msg_cdtime = new long[newLen];
						msg_cdtimestart = new long[newLen];
						msgdetail_type = new byte[newLen][];
						msgdetail_status = new byte[newLen][];
						msgdetail_sendername = new String[newLen][];
						msgdetail_string = new String[newLen][];
						msgdetail_date = new long[newLen][];
						msgdetail_date_string = new String[newLen][];
						
						msg_id[0] = BaseIO.readLong(s);
						msg_title[0] = BaseIO.readUTF(s);
						msg_status[0] = BaseIO.readByte(s);
						msg_isnew_status[0] = BaseIO.readByte(s);
						msg_date[0] = BaseIO.readLong(s);
						msg_date_String[0] =  new StringBuffer().append(BaseUtil.getField(msg_date[0],1)).append("_").append(BaseUtil.getField(msg_date[0],2)).append("_").append(BaseUtil.getField(msg_date[0],5)).append(" ").append(BaseUtil.getField(msg_date[0],11)).append(":").append(BaseUtil.getField( msg_date[0],12)>9?new StringBuffer().append(BaseUtil.getField(msg_date[0],12)).append("").toString():new StringBuffer().append("0").append(BaseUtil.getField(msg_date[0],12)).toString()).toString();
						// A new mail starts with no cooldown, and its detail rows stay null until
						// they are requested.
						msg_cdtime[0] = 0L;
						msg_cdtimestart[0] = 0L;
						
						for ( int idx = 1; idx < newLen; idx++) {
							msg_id[idx] = sav_msg_id[idx-1];//mail id
							msg_title[idx] = sav_msg_title[idx-1];//mail title
							msg_status[idx] = sav_msg_status[idx-1];//mail statue
							msg_isnew_status[idx] = sav_msg_isnew_status[idx-1];//mail isnew statue
							msg_date[idx] = sav_msg_date[idx-1];//mail date
							msg_date_String[idx] = sav_msg_date_String[idx-1];//mail date String
							
							msg_cdtime[idx] = sav_msg_cdtime[idx-1];
							msg_cdtimestart[idx] = sav_msg_cdtimestart[idx-1];
							msgdetail_type[idx] = sav_msgdetail_type[idx-1];
							msgdetail_status[idx] = sav_msgdetail_status[idx-1];
							msgdetail_sendername[idx] = sav_msgdetail_sendername[idx-1];
							msgdetail_string[idx] = sav_msgdetail_string[idx-1];
							msgdetail_date[idx] = sav_msgdetail_date[idx-1];
							msgdetail_date_string[idx] = sav_msgdetail_date_string[idx-1];
						}
					}

					// After a list change, all selections and the open popup are cleared, so no
					// stale index points into the reshaped arrays.
					Main_Sel_idx	= -1;
					msg_sel_idx = -1;
					mainMenuIdx = 0;
					IsShowPop = false;
					now_csconns_status = 0;
					faqask_detail = "";
					
				}else if(type == 3 || type==4){
	    			// Types 3 and 4 update one existing mail, found by id. An unknown id aborts
	    			// with an error tip before any further field is read.
	    			long id = BaseIO.readLong(s);
	    			int choiceIdx = -1;
	    			for(int idx=0;idx<msg_id.length;idx++){
	    				if(msg_id[idx]==id){
	    					choiceIdx = idx;
	    					break;
	    				}
	    			}

	    			if(choiceIdx==-1){
	    				now_csconns_status = 0;
	    				Main_Sel_idx	= -1;
	    				UtilAPI.initComTip("error");
	    				return;
	    			}
	    			
	    			//msg title (skipped)
	    			BaseIO.readUTF(s);
	    			
	    			//set status
	    			msg_status[ choiceIdx ] = BaseIO.readByte(s); 		
	    			//waiting status
	    			msg_isnew_status[   choiceIdx ] = BaseIO.readByte(s); 
	    			//mail date 
	    			msg_date[  choiceIdx ] = BaseIO.readLong(s);
	    			msg_date_String[choiceIdx] = new StringBuffer().append(BaseUtil.getField(msg_date[  choiceIdx ],1)).append("_").append(BaseUtil.getField(msg_date[  choiceIdx ],2)).append("_").append(BaseUtil.getField(msg_date[  choiceIdx ],5)).append(" ").append(BaseUtil.getField(msg_date[  choiceIdx ],11)).append(":").append(BaseUtil.getField( msg_date[  choiceIdx ],12)>9?new StringBuffer().append(BaseUtil.getField(msg_date[  choiceIdx ],12)).append("").toString():new StringBuffer().append("0").append(BaseUtil.getField(msg_date[  choiceIdx ],12)).toString()).toString();		
	    			
	    			newfaqmsg_String = "";
	    			
	    			// Type 3 opens the evaluation page. Type 4 closes it and thanks the player.
	    			if(type == 3){
	    				initCS_conns_evaluate();
	    	    		IsShowEvaluate = true;
	    			}else{
	    				IsShowEvaluate = false;

	    				now_csconns_status = 0;
			    		Main_Sel_idx	= -1;
			    		UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2491,"di_感谢评价",(String[][]) null), 1);
	    			}
	    		}
			}else{
				//type 0 / 1: rebuild the whole mail list
				msg_id = new long[list_len];
				msg_title = new String[list_len];
				msg_status = new byte[list_len];
				msg_isnew_status = new byte[list_len];
				msg_date = new long[list_len];
				msg_date_String = new String[list_len];
				msg_cdtime = new long[list_len];
				msg_cdtimestart = new long[list_len];
				msgdetail_type = new byte[list_len][];
				msgdetail_status = new byte[list_len][];
				msgdetail_sendername = new String[list_len][];
				msgdetail_string = new String[list_len][];
				msgdetail_date = new long[list_len][];
				msgdetail_date_string = new String[list_len][];
				
				for ( byte cnt = 0; cnt < list_len; cnt++) {
					msg_id[   cnt ] = BaseIO.readLong(s);
					msg_title[cnt] = BaseIO.readUTF(s);
					msg_status[   cnt ] = BaseIO.readByte(s);
					msg_isnew_status[cnt] = BaseIO.readByte(s);
					msg_date[ cnt ] = BaseIO.readLong(s);
					msg_date_String[cnt] =  new StringBuffer().append(BaseUtil.getField(msg_date[  cnt ],1)).append("_").append(BaseUtil.getField(msg_date[  cnt ],2)).append("_").append(BaseUtil.getField(msg_date[  cnt ],5)).append(" ").append(BaseUtil.getField(msg_date[  cnt ],11)).append(":").append(BaseUtil.getField( msg_date[  cnt ],12)>9?new StringBuffer().append(BaseUtil.getField(msg_date[  cnt ],12)).append("").toString():new StringBuffer().append("0").append(BaseUtil.getField(msg_date[  cnt ],12)).toString()).toString();
					
					// Cooldowns reset on a full reload, and the detail rows stay null until
					// fetched.
					msg_cdtime[ cnt ] = 0L;
					msg_cdtimestart[cnt] = 0L;
				}

				Main_Sel_idx	= -1;
				msg_sel_idx = -1;
				mainMenuIdx = 0;
				IsShowPop = false;
				now_csconns_status = 0;
				faqask_detail = "";
			}
			
		}
		
		// Only results with a mapped failure code set a notice. Success and unknown codes show
		// nothing.
		if(noticeString.equals("") == false){
			UtilAPI.initColorArrayFontTip(noticeString, 1);
		}
	}
	
	//FAQ list: titles and their detail lines
	public static void RespCSFAQList(String s) {
		// The title count and each detail count are read as signed bytes. Each title is followed
		// directly by its own detail lines.
		byte title_len = BaseIO.readByte(s);
		
		faq_title 	= new String[title_len];
		faq_detail 	= new String[title_len][];
		
		for(byte idx=0;idx<title_len;idx++){
			//faq title
			faq_title[idx] = BaseIO.readUTF(s); 
			//faq detail
			byte detail_len = BaseIO.readByte(s);
			faq_detail[idx] = new String[detail_len];
			
			for(byte cnt=0;cnt<detail_len;cnt++){
				faq_detail[idx][cnt] = BaseIO.readUTF(s);
			}
		}
	}
}
