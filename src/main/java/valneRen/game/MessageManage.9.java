package valneRen.game;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;

public class MessageManage 
{
   static short[] contentTabPos; // 内容区域坐标
   static short[] returnButtonPos; //消息服务界面 返回按钮坐标
   static byte mainMenuIdx;

   //消息服务界面
   static int Main_Sel_idx; // 0:返回上级 1:提交新的问题 2:选中消息 3:点击“吾得智能”
   static short[] Service_Auto_Pos;

   //提交新的问题界面
   static short[] AddNewFAQ_pos;
   
	// 消息表格
   static int msg_sel_idx; // 所选消息的idx
   static long[] msg_id;
   static String[] msg_title;
   static byte[] msg_status;           // 当前状态 
												// 已提交 0
												// 待回复 1
												// 已评价 2
												// 未回复 3
												// 申诉成功 4
												// 提交取消 5
   static long[] msg_cdtime;           // cd 时间
   static long[] msg_cdtimestart;      // cd开始时间
   static byte[] msg_isnew_status;     // 消息是否更新
   static long[] msg_date;             // 最新一条消息日期
   static String[] msg_date_String; 
   
   
   static byte now_csconns_status; // 0:显示工单信息 1:添加问题功能 2:查看消息功能
   
	static int[] tips_pos;		// 提示框位置
	static String[] show_tipStrings;	
	static int max_length;
   
   static int faqtitle_sel_idx;
   static int faqdetail_sel_idx;
   static String faqdetail_ownerauto;
   static String faqask_detail;
   static String user_phone_num;
   static boolean IsShowPop;
   static byte showpoptype;    // 弹窗类型
   
   static boolean showAgreement_isAgree;

   
   //消息详情
	static byte[][] msgdetail_type;		 
   static byte[][] msgdetail_status; 
   static String[][] msgdetail_sendername;
   static String[][] msgdetail_string;
   static long[][] msgdetail_date;		    // 消息日期
   static String[][] msgdetail_date_string;
   static boolean shownotice_detail;	// 是否显示说明
   

	// 消息详情响应
	public static void RespCSMsgDetail (String str1)
	{
		String errorStr;

		short result = BaseIO.readShort (str1);
		
		UtilAPI.setIsTip (false);
		
		errorStr = "";
		
		if (result == 0)
		{
			long temp_msg_id;
			
			short temp_msg_detail_num;

			temp_msg_id 			= BaseIO.readLong (str1);	// 消息id
			
			int msg_tab_id = -1;
			for (int i = 0; i < msg_id.length; i++)
			{
				if (msg_id[i] == temp_msg_id) 
				{
					msg_tab_id = i;
					break;
				}
			}
			
			// If no entry in msg_id matches the id that was read, msg_tab_id stays -1 and this
			// store throws. The status is written at the matched index, but every field below is
			// written at msg_sel_idx, so both must point to the same message.
			msg_status[msg_tab_id]      	= BaseIO.readByte (str1);	// 消息状态
			
			// The title is still read so the stream stays aligned with the fields that follow. The
			// value is thrown away.
			BaseIO.readUTF (str1);//消息标题 String类型
			
			// 最后更新消息日期
			msg_date[msg_sel_idx] 		= BaseIO.readLong (str1);
			// Builds the date text as field 1 "_" field 2 "_" field 5, a space, then field 11 ":"
			// field 12. Only field 12 is zero-padded, so a value of 7 prints as "07" and a value
			// of 12 prints as "12".
			msg_date_String [msg_sel_idx] = BaseUtil.getField(msg_date[msg_sel_idx], 1) + 
					"_" + BaseUtil.getField(msg_date[msg_sel_idx], 2) +
					"_" + BaseUtil.getField(msg_date[msg_sel_idx], 5) +
					" " + BaseUtil.getField(msg_date[msg_sel_idx], 11) + ":" + (BaseUtil.getField(msg_date[msg_sel_idx], 12) > 9 ? BaseUtil.getField(msg_date[msg_sel_idx], 12) + "" : "0" + BaseUtil.getField(msg_date[msg_sel_idx], 12));


			//==========
			// cd
			//==========
			msg_cdtime[msg_sel_idx]    = BaseIO.readLong (str1);
			// A cooldown of zero leaves the old start time in place. Any nonzero cooldown restarts
			// the clock at the current time.
			if (msg_cdtime[msg_sel_idx] != 0)
			{
				msg_cdtimestart[msg_sel_idx] = BaseUtil.getCurTime();
			}

			//==========
			// 问题详情
			//==========
			
			temp_msg_detail_num = BaseIO.readShort(str1);
			// When the count is zero, every detail row for the selected message is set to null,
			// not to an empty array. Code that reads these rows has to check for null.
			if (temp_msg_detail_num == 0) 
			{
				msgdetail_type[msg_sel_idx] = null;
				msgdetail_status[msg_sel_idx] = null;
				msgdetail_sendername[msg_sel_idx] = null;
				msgdetail_string[msg_sel_idx] = null;
				msgdetail_date[msg_sel_idx] = null;
				msgdetail_date_string[msg_sel_idx] = null;
				
			} 
			else 
			{
				msgdetail_type[msg_sel_idx] = new byte[temp_msg_detail_num];
				msgdetail_status[msg_sel_idx] = new byte[temp_msg_detail_num];
				msgdetail_sendername[msg_sel_idx] = new String[temp_msg_detail_num];
				msgdetail_string[msg_sel_idx] = new String[temp_msg_detail_num];
				msgdetail_date[msg_sel_idx] = new long[temp_msg_detail_num];
				msgdetail_date_string[msg_sel_idx] = new String[temp_msg_detail_num];
				// The fields are read in wire order: type, status, sender, content, date. Changing
				// this order would misalign every field after it.
				for (short i = 0; i < temp_msg_detail_num; i++) 
				{
					msgdetail_type[msg_sel_idx][i] = BaseIO.readByte (str1);//信息类型
					msgdetail_status[msg_sel_idx][i] = BaseIO.readByte (str1);//状态
					msgdetail_sendername[msg_sel_idx][i] = BaseIO.readUTF (str1);//发送方名字
					msgdetail_string[msg_sel_idx][i] = BaseIO.readUTF (str1);//消息内容
					msgdetail_date[msg_sel_idx][i] = BaseIO.readLong (str1);//消息日期
					msgdetail_date_string[msg_sel_idx][i] = BaseUtil.getField(msgdetail_date[msg_sel_idx][i], 1) + 
							"_" + BaseUtil.getField(msgdetail_date[msg_sel_idx][i], 2) +
							"_" + BaseUtil.getField(msgdetail_date[msg_sel_idx][i], 5) +
							" " + BaseUtil.getField(msgdetail_date[msg_sel_idx][i], 11) + ":" + (BaseUtil.getField(msgdetail_date[msg_sel_idx][i], 12) > 9 ? BaseUtil.getField(msgdetail_date[msg_sel_idx][i], 12) + "" : "0" + BaseUtil.getField(msgdetail_date[msg_sel_idx][i], 12));
				}		
			}
			
			// This only runs when the result is 0, after all detail arrays have been filled.
			initCS_conns_msgdetal();
			
		}
		else if (result == -1) 
		{
			errorStr = "RESULT_FAIL";
		}
		else if(result == -2)
		{
			errorStr = "RESULT_NOT_FOUNT";
		}
		else if (result == -1007) 
		{
			errorStr = SentenceExtraction.getSentenceByTitle (2488, "di_内容为空", (String[][]) null);
		}
		else if (result == -1008) 
		{
			errorStr = SentenceExtraction.getSentenceByTitle (2493, "di_发送内容过长", (String[][]) null);
		}
		else if (result == -10) 
		{
			errorStr = SentenceExtraction.getSentenceByTitle (2478, "di_请等待时间冷却", (String[][]) null);
		}
		else
		{
			errorStr = "Error!";
		}

		// An empty errorStr means success, so the tip is shown only when one of the failure
		// branches set a message.
		if (!errorStr.equals (""))
		{
			UtilAPI.initColorArrayFontTip(errorStr , 1);
		}
	}
   
   //消息服务界面
   static int runCS_conns()
   {
   	// The status value selects the sub-screen: 0 is the message list, 1 is the new-question form,
   	// 2 is the message detail view.
   	if (now_csconns_status == 0)
   	{
	   	if (BaseInput.isPointerAction (1, AddNewFAQ_pos[0], AddNewFAQ_pos[1], AddNewFAQ_pos[2], AddNewFAQ_pos[3])) //提交新的问题
	      {
	   		Main_Sel_idx = 1;
	   		mainMenuIdx = 0;
	   		UtilAPI.initButtonSelect (AddNewFAQ_pos[0], AddNewFAQ_pos[1], AddNewFAQ_pos[2], AddNewFAQ_pos[3]);
	      }
	   	else if (BaseInput.isPointerAction (1, returnButtonPos[0], returnButtonPos[1],  returnButtonPos[2],  returnButtonPos[3])) //返回上级
	      {
	   		Main_Sel_idx = 0;
	   		UtilAPI.initButtonSelect (returnButtonPos[0], returnButtonPos[1],  returnButtonPos[2],  returnButtonPos[3]);
	      }
	   	else if (BaseInput.isPointerAction (1, Service_Auto_Pos[4], Service_Auto_Pos[5], Service_Auto_Pos[6], Service_Auto_Pos[7])) //点击“吾得智能”
	      {
	   		Main_Sel_idx = 3;
	   		UtilAPI.initButtonSelect (Service_Auto_Pos[4], Service_Auto_Pos[5], Service_Auto_Pos[6], Service_Auto_Pos[7]);
	      }
			else
	      {
				// If no button was hit, the value is set to 2, the same value a row tap uses.
				Main_Sel_idx = 2; //未选中任何按钮
	      }
	   	
	   	// With no messages there are no rows to hit-test. The button selection above still
	   	// applies.
	   	if (msg_id == null || msg_id.length <= 0) 
	   	{
				return -1;
			}
	      
	   	int listFontH = BasePaint.getFontHeight ();
	   	int button_h = UtilAPI.getButtonHeight(12);
	      for (int i = 0; i < msg_id.length; i++) 
	      {
	      	// Row i starts below the header at contentTabPos[1] + button_h + listFontH + 25, and
	      	// each row adds listFontH + 10 plus another 5. For example, with a font height of 20,
	      	// row 2 starts 2*30 + 10 = 70 below row 0.
	      	if (BaseInput.isPointerAction (1, contentTabPos[0]+5, contentTabPos[1] + button_h + listFontH + 25 + i * (listFontH + 10) + i*5, contentTabPos[2], button_h + 5)) //点击某条消息
	         {
	      		Main_Sel_idx = 2;
	         	mainMenuIdx = 0;
	         	msg_sel_idx = i;
	         	UtilAPI.initButtonSelect (contentTabPos[0]+5, contentTabPos[1] + button_h + listFontH + 20, contentTabPos[2], msg_title.length * (listFontH + 10) + 5*i);
	         	
	            // The first row hit wins, and the method returns right away. This method always
	            // returns -1.
	            return -1;
	         }
	      }
   	}
   	else if (now_csconns_status == 1)
   	{
   		runCS_conns_sendNEWFAQ();
   	}
   	else if (now_csconns_status == 2)
   	{
   		runCS_conns_msgdetal();
   	}
   	return -1;
   }
   
   //消息服务界面
   static void drawCS_conns ()
   {
   	int button_h;
   	int listFontH;
   	if (now_csconns_status == 0)
   	{
   		button_h = UtilAPI.getButtonHeight (12);

   		listFontH = BasePaint.getFontHeight();

   		
   		BasePaint.setColor (0x00000000);
   		
   		// The column widths come from the labels, except the date column, which is sized from a
   		// fixed sample date. The theme column gets the width that remains. With contentTabPos[2] =
   		// 600, the theme width is 600 - 40 minus the other three widths.
   		int pos_y = contentTabPos[1] + button_h + 10;
   		int pos_x = contentTabPos[0] + 25;
   		
   		String ser_num = SentenceExtraction.getSentenceByTitle (2574, "di_序号", (String[][]) null); 
   		String ser_theme = SentenceExtraction.getSentenceByTitle (2575, "di_主题", (String[][]) null); 
   		String ser_status = SentenceExtraction.getSentenceByTitle (2576, "di_状态", (String[][]) null); 
   		String ser_time = SentenceExtraction.getSentenceByTitle (2577, "di_日期", (String[][]) null); 
   		
   		int width_num = 10 + BasePaint.getStringWidth(ser_num);
   		int width_status = 10 + BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle (2578, "di_已评价", (String[][]) null));
   		int width_time = 10 + BasePaint.getStringWidth("2222年12月22日 22:22");
   		int width_theme = contentTabPos[2] - 40 - width_num - width_status - width_time;
   		UtilAPI.drawBox(1, pos_x, pos_y, width_num, listFontH + 10);
   		UtilAPI.drawBox(1, pos_x+width_num, pos_y, width_theme, listFontH + 10);
   		UtilAPI.drawBox(1, pos_x+width_num+width_theme, pos_y, width_status, listFontH + 10);
   		UtilAPI.drawBox(1, pos_x + width_num + width_status + width_theme, pos_y, width_time, listFontH + 10);
   		
   		
   		BasePaint.setColor(0xffffff);
   		
   		BasePaint.drawString(ser_num, pos_x + 5, pos_y + 5, 0); 
   		BasePaint.drawString(ser_theme, pos_x + width_num + (width_theme - BasePaint.getStringWidth(ser_theme)) / 2, pos_y + 5, 0); 
   		BasePaint.drawString(ser_status, pos_x + width_num + width_theme + (width_status - BasePaint.getStringWidth(ser_status)) / 2, pos_y + 5, 0); 
   		BasePaint.drawString(ser_time, pos_x + width_num + width_theme + width_status + (width_time - BasePaint.getStringWidth(ser_time)) / 2, pos_y + 5, 0); 
   		
   		pos_y += 5;

   		// This length check always passes once msg_id is not null. An empty array simply draws no
   		// rows.
   		if (msg_id != null && msg_id.length >= 0)
   		{
   			
   			for (int i = 0; i < msg_id.length; i++) 
   			{
   				// Each row moves down one line height plus 10, and the drawing also adds 5*i. This
   				// matches the row spacing that runCS_conns uses for hit-testing.
   				pos_y += (10 + listFontH);
   				UtilAPI.drawBox(29, pos_x, pos_y +5*i, width_num, listFontH + 10);
   				UtilAPI.drawBox(29, pos_x + width_num, pos_y +5*i, width_theme, listFontH + 10);
   				UtilAPI.drawBox(29, pos_x + width_num + width_theme, pos_y +5*i, width_status, listFontH + 10);
   				UtilAPI.drawBox(29, pos_x + width_num + width_status + width_theme, pos_y +5*i, width_time, listFontH + 10);
   				
   				if (msg_sel_idx == i)
               {
   					UtilAPI.drawBox (3, pos_x - 5, pos_y - 3 +5*i, width_num + 10, listFontH + 16);
   					UtilAPI.drawBox (3, pos_x - 5 + width_num, pos_y - 3 +5*i, width_theme + 10, listFontH + 16);
   					UtilAPI.drawBox (3, pos_x - 5 + width_num + width_theme, pos_y - 3 +5*i, width_status + 10, listFontH + 16);
   					UtilAPI.drawBox (3, pos_x - 5 + width_num + width_status + width_theme, pos_y - 3 +5*i, width_time + 10, listFontH + 16);
               }
   				
   	            BasePaint.setColor(0xffffff);
   	            BasePaint.drawString(  (i + 1) + "", pos_x + (width_num - BasePaint.getStringWidth((i + 1) + "")) / 2, pos_y + 5 +5*i , 0); 
   	            
   	            // A title too wide for the theme column is clipped to the column width minus the
   	            // width of "...", and then "..." is drawn at the right edge.
   	            if (BasePaint.getStringWidth(msg_title[i]) > width_theme) 
   	            {
   	            	BasePaint.drawStringRect(msg_title[i], pos_x + width_num, pos_y + 5 +5*i, pos_x + width_num, pos_y + 5 +5*i, width_theme - BasePaint.getStringWidth("..."), listFontH);
   	            	BasePaint.drawString("...", pos_x + width_num + width_theme - BasePaint.getStringWidth("..."), pos_y + 5 +5*i, 0); 
   				}
   	            else 
   	            {
                  BasePaint.drawString(msg_title[i], pos_x + width_num + (width_theme - BasePaint.getStringWidth(msg_title[i])) / 2, pos_y + 5 +5*i, 0); 
   				}
   	         
   	            BasePaint.drawString(msg_date_String[i], pos_x + width_num + width_theme + width_status + (width_time - BasePaint.getStringWidth(msg_date_String[i])) / 2, pos_y + 5 +5*i, 0); 

   	            if (msg_status[i] == 2 || msg_status[i] == 5)
               {
               	BasePaint.setColor(0x00ff00);
               }
   	            else if (msg_status[i] == 0 || msg_status[i] == 1 || msg_status[i] == 4 || msg_status[i] == 3)
               {
   	            	if (msg_isnew_status[i] == 0)
   	            	{
   	            		BasePaint.setColor(0xff0000); 
   	            	}
   	            	else
   	            	{
   	            		BasePaint.setColor(0xff0000);
   	            	}
               }
   	           
   	            // msg_status is used directly as an index into MSG_STATUS_NAME, so it must fall
   	            // within that array's length.
   	            BasePaint.drawString(MSG_STATUS_NAME[msg_status[i]], pos_x + width_num + width_theme + 5, pos_y + 5 +5*i, 0); 
            
   			}
   		}
   		
      	// 绘制按钮
			UtilAPI.drawButton (AddNewFAQ_pos[0], AddNewFAQ_pos[1], 41, AddNewFAQ_pos[2], 0x00002788, Main_Sel_idx == 1);
			UtilAPI.drawButton (Service_Auto_Pos[4], Service_Auto_Pos[5], 5, Service_Auto_Pos[6], 0x00002860, Main_Sel_idx == 3);
			if (shownotice_detail)
			{
				UIHandler.drawIllu ();
			}
			
   	}
   	
   	else if (now_csconns_status == 1)
   	{
   		drawCS_conns_sendNEWFAQ ();
   	}
   	else if (now_csconns_status == 2)
   	{
   		drawCS_conns_msgdetal ();
   	}
   
   }
   
   
   static  void initChooseFAQ (String[] tip_argv, byte tip_type)
   {

		// The length check is always true once tip_argv is not null. An empty array still produces
		// a popup with only the return entry.
		if (tip_argv != null && tip_argv.length >= 0) 
		{
			max_length = 0;
			// Slot 0 holds the return label, and the given strings follow it shifted by one.
			// Command i in the group matches show_tipStrings[i].
			show_tipStrings = new String[tip_argv.length + 1];
			show_tipStrings[0] = SentenceExtraction.getSentenceByTitle(167, "di_按钮返回", (String[][]) null);

			for (int i = 1; i < show_tipStrings.length; i++)
			{
				show_tipStrings[i] = tip_argv[i - 1];
			}

			for (int i = 0; i < tip_argv.length; i++)
			{
				max_length = BaseMath.max(max_length,
						BasePaint.getStringWidth(tip_argv[i]));
			}

			// The width is the widest option plus 10, but never less than the button width plus
			// 20.
			max_length = BaseMath.max(max_length + 10, UtilAPI.getButtonWidth(6) + 20);
			
			int gap = 10;
			int buttonH = UtilAPI.getButtonHeight (8);
			tips_pos = new int[4];
			// The box is centred horizontally, using the option width plus a 20-pixel margin on
			// each side.
			tips_pos[0] = (BaseUtil.getScreenW() - max_length - 2
					* 20) / 2;
			// The box height allows one button row plus a gap for each entry plus one more. The
			// vertical position centres that height on the screen.
			tips_pos[1] = (BaseUtil.getScreenH() - 
					(buttonH + gap) * (show_tipStrings.length + 1) - buttonH - 2
							* (gap + 1)) / 2;

			tips_pos[2] = max_length + 2 * 20;
			tips_pos[3] = (buttonH + gap) * (show_tipStrings.length + 1) - buttonH + 2
					* (gap + 1);
			
			// -1 clears any button highlight while the popup is open.
			Main_Sel_idx = -1;

			IsShowPop = true;
			// 创建组
			String grouname = "ChooseFAQ";
			// Any earlier group with this name is destroyed first, so reopening the popup does not
			// stack duplicate commands.
			CommandList.destroy (grouname, true);

			CommandList.newCmdGroup (grouname);

			Command.newCmd(grouname+"name" + 0, max_length, UtilAPI.getButtonHeight (12));//返回按钮
			
			// The return command is placed at the bottom of the box, while the options are stacked
			// from the top.
			CommandList.addGroupCmd(grouname, grouname+"name" + 0, 
					tips_pos[0], tips_pos[1] + tips_pos[3] - gap - 1 - buttonH - gap);

			for (int i = 1; i <= tip_argv.length; i++)
			{
				
				Command.newCmd(grouname+"name" + i, max_length, UtilAPI.getButtonHeight (12));
				CommandList.addGroupCmd(grouname, grouname+"name" + i, 
						tips_pos[0], tips_pos[1] + gap + 1 + i * gap + (i - 1) * buttonH);

			}
			
			showpoptype = tip_type;
		}
		

   }
   
   static int runChooseFAQ ()
   {
   	String grouname = "ChooseFAQ";
      String ret = CommandList.run (grouname, 3);

      // A selection counts only when the run result ends in "2". The returned index includes the
      // return entry at 0.
      if (ret.endsWith ("2"))	// 点击确认
		{
         return CommandList.getSelectIdx (grouname);
      }
      return -1;
   }
   
   static void drawChooseFAQ ()
   {
   	// 绘制确认框
		UtilAPI.drawBox(4, tips_pos[0], tips_pos[1], tips_pos[2], tips_pos[3]);
	
		
		// 绘制文字及按钮
		int sel_idx = CommandList.getSelectIdx ("ChooseFAQ");
		for (int i = 0; i < show_tipStrings.length; i++)
		{
			UtilAPI.drawBox(25, tips_pos[0] + 20, CommandList.getGroupCmdPosY ("ChooseFAQ", "ChooseFAQname" + i), max_length, UtilAPI.getButtonHeight (12));
			
			if (i == sel_idx)
         {
				UtilAPI.drawBox (3, tips_pos[0] + 15, CommandList.getGroupCmdPosY ("ChooseFAQ", "ChooseFAQname" + i) - 5, max_length + 10, UtilAPI.getButtonHeight (12) + 10);
         } 

			BasePaint.setColor (0xFAC256);
			BasePaint.drawString(show_tipStrings[i], tips_pos[0]
					+ (tips_pos[2] - BasePaint.getStringWidth(show_tipStrings[i])) / 2, 
					CommandList.getGroupCmdPosY ("ChooseFAQ", "ChooseFAQname" + i)
							+ (UtilAPI.getButtonHeight (12) - BasePaint.getFontHeight())
							/ 2 , 0);
		}
   }
   
   // 提交新的问题界面 初始化
   static void initCS_conns_sendNEWFAQ ()
   {
   	faqtitle_sel_idx = -1;		// FAQ选中项
   	faqdetail_sel_idx = -1;		// FAQ子问题选中项
      		
   	faqdetail_ownerauto = "";
   	faqask_detail = "";				// FAQ提问内容；
   		
   	user_phone_num = "";		 // 手机号输入
   	
   	// -1 clears the list selection while the form is open.
   	msg_sel_idx = -1;

   	showAgreement_isAgree = false;

      ReqCSFAQList ();
      
   }
   
}
