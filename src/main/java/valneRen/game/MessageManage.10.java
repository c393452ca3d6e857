package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.InfoPanel;
import valneRen.game.comUI.RollField;

/**
 * 游戏消息管理类，用于管理游戏中显示的消息内容以及信息之间传递的处理类
 *
 */
public class MessageManage {

	static short[] contentTabPos;
	static short[] returnButtonPos;
	
	static byte mainMenuIdx;// 用于存贮当前主菜单展现的方式
	static int Main_Sel_idx;// 主菜单选中项
		
	static short[] NEWFAQ_send_pos;
	static short[] NEWWFAQ_answered_pos;

	static short[] NEWFAQ_agree_pos;  //创建问题时，提交时候关联的账号注销申请机制
	//----------------FAQ---------------
	static int msg_sel_idx;// menu_tips/message的索引
	static byte now_csconns_status;//频道索引
	static String[] faq_title;
	static String[][] faq_detail;
	static int faqtitle_sel_idx, faqdetail_sel_idx;
	static String faqdetail_ownerauto;
	static String faqask_detail;
	static String user_phone_num;
	static boolean faqask_user_phone_num_ctrl = false;
	
	static boolean showAgreement_isAgree;
	
	//-------------MsgDetal--------------
	static short[] NewDetailMsg_pos;
	/** 每条消息中各条记录的发送者与内容，按[消息][记录]索引 */
	static String[][] msgdetail_sendername, msgdetail_string;
	static String newfaqmsg_String;
	
	/***************************************************************************************************************/
	
	/************************************************** 更新-发送新的FAQ************************************************/
	static int runCS_conns_sendNEWFAQ () {
		int buttonheight = UtilAPI.getButtonHeight(12);
		int fontheight = BasePaint.getFontHeight();
		boolean isAccountCancel = false;
		if (faqtitle_sel_idx > 0) {
			// Only a selected category (index above zero) can be the account-cancellation one;
			// faqtitle_sel_idx is 1-based into faq_title, so zero and -1 mean nothing chosen and
			// must not index the array.
			if (faq_title[faqtitle_sel_idx - 1].equals(SentenceExtraction.getSentenceByTitle(3056,"di_账号注销申请",null))) {
				isAccountCancel = true;
			}
		}
		//按钮检测
		if (BaseInput.isPointerAction(1, returnButtonPos[0], returnButtonPos[1], returnButtonPos[2], returnButtonPos[3])) {
			Main_Sel_idx = 0;
			UtilAPI.initButtonSelect(returnButtonPos[0], returnButtonPos[1], returnButtonPos[2], returnButtonPos[3]);
		} else if (BaseInput.isPointerAction(1, NEWFAQ_send_pos[0], NEWFAQ_send_pos[1], NEWFAQ_send_pos[2], NEWFAQ_send_pos[3])) {
			Main_Sel_idx = 4;
			UtilAPI.initButtonSelect(NEWFAQ_send_pos[0], NEWFAQ_send_pos[1], NEWFAQ_send_pos[2], NEWFAQ_send_pos[3]);
		} else if (BaseInput.isPointerAction(1, contentTabPos[0] + 5, contentTabPos[1] + buttonheight + 15, contentTabPos[2], buttonheight + 10)) {
			Main_Sel_idx = 5;//问题归类选择按钮
			UtilAPI.initButtonSelect();
		} else if (BaseInput.isPointerAction(1, contentTabPos[0] + 5, contentTabPos[1] + buttonheight * 2 + 25, contentTabPos[2], buttonheight + 10)) {
			Main_Sel_idx = 1;//关于问题描述按钮
			UtilAPI.initButtonSelect();
		} else if (BaseInput.isPointerAction(1, contentTabPos[0] + 5, contentTabPos[1] + buttonheight * 3 + 40, contentTabPos[2], contentTabPos[3] - buttonheight * 4 - 65)) {
			Main_Sel_idx = 2;//输入框的选择按钮
			UtilAPI.initButtonSelect();
		} else if (BaseInput.isPointerAction(1, contentTabPos[0] + 10, contentTabPos[1] + contentTabPos[3] - 20 - buttonheight, contentTabPos[2], buttonheight + 10)) {
			Main_Sel_idx = 3;//输入框的选择按钮
			UtilAPI.initButtonSelect();
		}
		// The agree checkbox hit areas are tested only for the account-cancellation category,
		// after the main buttons, so a tap on it overrides any Main_Sel_idx set above in the same
		// frame.
		if (isAccountCancel) {
			//图标选择
			if (BaseInput.isPointerAction(1, NEWFAQ_agree_pos[0], NEWFAQ_agree_pos[1], NEWFAQ_agree_pos[2], NEWFAQ_agree_pos[3])) {
				Main_Sel_idx = 6;
				UtilAPI.initButtonSelect(NEWFAQ_agree_pos[0], NEWFAQ_agree_pos[1], NEWFAQ_agree_pos[2], NEWFAQ_agree_pos[3]);
			} else if (BaseInput.isPointerAction(1, NEWFAQ_agree_pos[6], NEWFAQ_agree_pos[7], NEWFAQ_agree_pos[8], NEWFAQ_agree_pos[9])) {
				Main_Sel_idx = 7;
				UtilAPI.initButtonSelect(NEWFAQ_agree_pos[6], NEWFAQ_agree_pos[7], NEWFAQ_agree_pos[8], NEWFAQ_agree_pos[9]);
			}
		}
		
		String faqdetail_str = "";
		//手动输入问题时
		if (faq_title != null) {
			// A title index equal to faq_title.length (one past the last 1-based entry) marks the
			// hand-typed question, whose text comes from the shared auto-title input box.
			if (faqtitle_sel_idx == faq_title.length) {
				faqdetail_str = BaseInput.getText("autoFAQtitledetail_input");
				// The input box is cleared once its text is copied, so an empty read means nothing
				// new was typed and the stored text is kept.
				if (!faqdetail_str.equals("") && !faqdetail_ownerauto.equals(faqdetail_str)) {
					faqdetail_ownerauto = faqdetail_str;
					BaseInput.clearText("autoFAQtitledetail_input");
				}
			} else if (faqtitle_sel_idx != 0 && faqtitle_sel_idx != -1) {
				// Within a category, a detail index equal to that category's detail count is again
				// the hand-typed entry; other values pick faq_detail[title-1][detail-1].
				if (faqdetail_sel_idx == (faq_detail[faqtitle_sel_idx - 1].length)) {
					faqdetail_str = BaseInput.getText("autoFAQtitledetail_input");
					if (!faqdetail_str.equals("") && !faqdetail_ownerauto.equals(faqdetail_str)) {
						faqdetail_ownerauto = faqdetail_str;
						BaseInput.clearText("autoFAQtitledetail_input");
					}
				}
			}
		}
		//监测faqask_detail的变化
		faqdetail_str = BaseInput.getText("faqask_detail_input");
		// Detail text is accepted only while faq_detail exists; otherwise typed text stays in the
		// input box and the stored value is unchanged.
		if (faq_detail != null) {//为了让玩家理解，在只有自动生成的问题时，不能输入文字。
			if (!faqdetail_str.equals("") && !faqask_detail.equals(faqdetail_str)) {
				faqask_detail = faqdetail_str;
				BaseInput.clearText("faqask_detail_input");
			}
		}
		//监测faqask_user_phone_num的变化
		String phonenum_str = BaseInput.getText("faqask_user_phone_num_input");
		// Same copy-then-clear rule as the other inputs: user_phone_num keeps its last non-empty
		// value, and a read equal to it is ignored.
		if (!phonenum_str.equals("") && !user_phone_num.equals(phonenum_str)) {
			user_phone_num = phonenum_str;
			BaseInput.clearText("faqask_user_phone_num_input");
		}
		// Always -1; this screen reports its choice only through Main_Sel_idx.
		return -1;
	}
	
	static void drawCS_conns_sendNEWFAQ () {
		int buttonheight = UtilAPI.getButtonHeight(12);
		int fontheight = BasePaint.getFontHeight();
		//绘画问题描述选择内容
		UtilAPI.drawBox(29, contentTabPos[0] + 25, contentTabPos[1] + buttonheight + 20, contentTabPos[2] - 40, buttonheight);
		UtilAPI.drawBox(29, contentTabPos[0] + 25, contentTabPos[1] + buttonheight * 2 + 30, contentTabPos[2] - 40, buttonheight);
		// Height contentTabPos[3] - 4*buttonheight - 65 leaves room for the header, the two rows
		// above and the phone row below; it turns negative if the tab is too short.
		UtilAPI.drawBox(29, contentTabPos[0] + 25, contentTabPos[1] + buttonheight * 3 + 40, contentTabPos[2] - 40, contentTabPos[3] - buttonheight * 4 - 65);
		
		BasePaint.setColor(0x00ffffff);
		// Text is vertically centred in its row by (buttonheight - fontheight) / 2, e.g. 24 and 16
		// give a 4 pixel inset.
		if (faqtitle_sel_idx != -1 && faqtitle_sel_idx != 0 && faq_title != null) {
			BasePaint.drawString(faq_title[faqtitle_sel_idx - 1], contentTabPos[0] + 30, contentTabPos[1] + buttonheight + 20 + (buttonheight - fontheight) / 2, 0);
		} else {
			BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2495,"di_选择问题类型必选",null), contentTabPos[0] + 30, contentTabPos[1] + buttonheight + 20 + (buttonheight - fontheight) / 2, 0);
		}
		if (faq_title != null && faqtitle_sel_idx != -1 && faqtitle_sel_idx != 0) {
			if (faq_detail != null) {
				//绘制问题描述的内容
				if (faqdetail_sel_idx == 0 || faqdetail_sel_idx == -1) {
					//上一步是手动输入问题的
					if (faqtitle_sel_idx == faq_title.length) {
						if (faqdetail_ownerauto.equals("")) {
							BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2494,"di_选择问题描述必选",null), contentTabPos[0] + 30, contentTabPos[1] + buttonheight * 2 + 30 + (buttonheight - fontheight) / 2, 0);
						} else {						
							BasePaint.drawStringRect(faqdetail_ownerauto, contentTabPos[0] + 30, contentTabPos[1] + buttonheight * 2 + 30 + (buttonheight - fontheight) / 2, contentTabPos[0] + 30, contentTabPos[1] + buttonheight * 2 + 30 + (buttonheight - fontheight) / 2, contentTabPos[2] - 50, fontheight);
						}
					} else {
						BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2494,"di_选择问题描述必选",null), contentTabPos[0] + 30, contentTabPos[1] + buttonheight * 2 + 30 + (buttonheight - fontheight) / 2, 0);
					}
				} else {
					if (faqdetail_sel_idx == (faq_detail[faqtitle_sel_idx - 1].length)) {
						if (faqdetail_ownerauto.equals("")) {
							BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2494,"di_选择问题描述必选",null), contentTabPos[0] + 30, contentTabPos[1] + buttonheight * 2 + 30 + (buttonheight - fontheight) / 2, 0);
						} else {
							BasePaint.drawString(faqdetail_ownerauto, contentTabPos[0] + 30, contentTabPos[1] + buttonheight * 2 + 30 + (buttonheight - fontheight) / 2, 0);
							BasePaint.drawStringRect(faqdetail_ownerauto, contentTabPos[0] + 30, contentTabPos[1] + buttonheight * 2 + 30 + (buttonheight - fontheight) / 2, contentTabPos[0] + 30, contentTabPos[1] + buttonheight * 2 + 30 + (buttonheight - fontheight) / 2, contentTabPos[2] - 50, fontheight);
						}
					} else {
						BasePaint.drawString(faq_detail[faqtitle_sel_idx-1][faqdetail_sel_idx-1], contentTabPos[0] + 30, contentTabPos[1] + buttonheight * 2 + 30 + (buttonheight - fontheight) / 2, 0);
					}
				}
			}
		} else {
			BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2494,"di_选择问题描述必选",null), contentTabPos[0] + 30, contentTabPos[1] + buttonheight * 2 + 30 + (buttonheight - fontheight) / 2, 0);
		}
		
		//绘制问题详细描述的内容 （由于玩家的操作，是不可能出现没有选择框的）
		if (faqask_detail.equals("")) {
			BasePaint.setColor(0x009c9c9c);
			String tip = SentenceExtraction.getSentenceByTitle(2496,"di_问题详细描述长度限制",null);
			if (faqtitle_sel_idx > 0) {
				String problemItem_String = faq_title[faqtitle_sel_idx - 1];
				String cancelAccount_sentense = SentenceExtraction.getSentenceByTitle(3056,"di_账号注销申请",null);
				String externCrossId_sentense = SentenceExtraction.getSentenceByTitle(3057,"di_实名认证解除申请",null);
				String MessageRetraction_string = SentenceExtraction.getSentenceByTitle(3135,"di_个人信息撤回",null);
				
				if (problemItem_String.equals(cancelAccount_sentense) || problemItem_String.equals(externCrossId_sentense) || problemItem_String.equals(MessageRetraction_string)) {
					tip = SentenceExtraction.getSentenceByTitle(3058,"di_账号注销申请输入提示",null);
				}
			}
			int faqask_detail_g_x = contentTabPos[0] + 30;
			int faqask_detail_g_y = contentTabPos[1] + buttonheight * 3 + 45;
			BasePaint.drawStringRect(tip, faqask_detail_g_x, faqask_detail_g_y, faqask_detail_g_x, faqask_detail_g_y, contentTabPos[2] - 50, contentTabPos[3] - buttonheight * 4 - 55);
		} else {
			BasePaint.setColor(0x00ffffff);
			BasePaint.drawStringRect(faqask_detail, contentTabPos[0] + 30, contentTabPos[1] + buttonheight * 3 + 45, contentTabPos[0] + 30, contentTabPos[1] + buttonheight * 3 + 45, contentTabPos[2] - 50, contentTabPos[3] - buttonheight * 4 - 50);
		}
		//绘制手机号码的内容
		if (faqask_user_phone_num_ctrl) {
			String faqask_user_phone_num = SentenceExtraction.getSentenceByTitle(2498,"di_手机号",null);
			BasePaint.setColor(0x00ffffff);
			BasePaint.drawString(faqask_user_phone_num, contentTabPos[0] + 25, contentTabPos[1] + contentTabPos[3] - 15 - (buttonheight + fontheight) / 2, 0);
			
			// The phone box takes the tab width less the label width, a 5 pixel gap and 40 pixels
			// of margin, e.g. 300 - 60 - 45 = 195.
			int user_phone_width = contentTabPos[2] - BasePaint.getStringWidth(faqask_user_phone_num) - 5 - 40;
			UtilAPI.drawBox(29, contentTabPos[0] + 30 + BasePaint.getStringWidth(faqask_user_phone_num), contentTabPos[1] + contentTabPos[3] - 15 - buttonheight, user_phone_width, buttonheight);
			if (user_phone_num.equals("")) {
				String tip = SentenceExtraction.getSentenceByTitle(2497,"di_手机号长度限制客服",null);
				// A hint wider than the box scrolls through RollField under a fixed key instead of
				// being clipped.
				if (BasePaint.getStringWidth(tip) > user_phone_width) {
					RollField.draw("MessageManager_PhoneNumTip", SentenceExtraction.getSentenceByTitle(2497,"di_手机号长度限制客服",null), contentTabPos[0] + 35 + BasePaint.getStringWidth(faqask_user_phone_num), contentTabPos[1] + contentTabPos[3] - 15 - (buttonheight + fontheight) / 2, user_phone_width - 10, true, 0x009c9c9c);
				} else {
					BasePaint.setColor(0x009c9c9c);
					BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2497,"di_手机号长度限制客服",null), contentTabPos[0] + 35 + BasePaint.getStringWidth(faqask_user_phone_num), contentTabPos[1] + contentTabPos[3] - 15 - (buttonheight + fontheight) / 2, 0);
				}
			} else {
				BasePaint.setColor(0x00ffffff);
				BasePaint.drawString(user_phone_num, contentTabPos[0] + 35 + BasePaint.getStringWidth(faqask_user_phone_num), contentTabPos[1] + contentTabPos[3] - 15 - (buttonheight + fontheight) / 2, 0);
			}
		}

		//绘制按钮
		UtilAPI.drawButton(NEWFAQ_send_pos[0], NEWFAQ_send_pos[1], 41, NEWFAQ_send_pos[2], 2601, Main_Sel_idx == 4);
		
		// The agreement row is drawn for the same account-cancellation category that enables its
		// hit test in the run method.
		if (faqtitle_sel_idx > 0) {
			if (faq_title[faqtitle_sel_idx - 1].equals(SentenceExtraction.getSentenceByTitle(3056,"di_账号注销申请",null))) {
				short drawx = NEWFAQ_agree_pos[0];
				short drawy = NEWFAQ_agree_pos[1];
				short button_width = NEWFAQ_agree_pos[2];
				short button_height = NEWFAQ_agree_pos[3];
				short button_background = NEWFAQ_agree_pos[4];
				short button_agree = NEWFAQ_agree_pos[5];
				
				String unread_notice_String = SentenceExtraction.getSentenceByTitle(3054,"di_请仔细阅读并勾选同意",null);
				String login_game_instructions = SentenceExtraction.getSentenceByTitle(3059,"di_游戏账号注销协议",null);
				
				BaseRes.drawPng(button_background, drawx, drawy, 0);
				if (showAgreement_isAgree) {
					// The tick image is drawn 5 pixels higher than the box background so it sits
					// over the box top.
					BaseRes.drawPng(button_agree, drawx, drawy - 5, 0);
				}
				
				int draw_text_x = drawx + button_width + 5;
				int draw_text_y = drawy + (button_height - fontheight) / 2;
				BasePaint.setColor(0x00ff7f50);
				BasePaint.drawString(unread_notice_String, draw_text_x, draw_text_y, 0);
				
				// The agreement title follows the warning text on the same line and is underlined
				// to show it as a link.
				draw_text_x += BasePaint.getStringWidth(unread_notice_String);
				BasePaint.setColor(0x00cccccc);
				BasePaint.drawString(login_game_instructions, draw_text_x, draw_text_y, 0);
				BasePaint.drawLine(draw_text_x, draw_text_y + fontheight, draw_text_x + BasePaint.getStringWidth(login_game_instructions), draw_text_y + fontheight);
			}
		}
		
	}
	
	/***************************************************************************************************************/
	
	/************************************************** 更新-消息详细内容************************************************/
	
	static void initCS_conns_msgdetal () {
		int fontheight = BasePaint.getFontHeight();
		
		mainMenuIdx = 0;
		Main_Sel_idx = -1;
		// The answered button sits left of the return button with a 10 pixel gap, using button
		// style 41 for its size.
		NEWWFAQ_answered_pos = new short[] {(short) (returnButtonPos[0] - 10 - UtilAPI.getButtonWidth(41)), returnButtonPos[1], (short)UtilAPI.getButtonWidth(41), (short) UtilAPI.getButtonHeight(41)};

		// The new-message input row sits at the tab bottom above a resource 10105 strip, one font
		// height plus 10 pixels tall.
		NewDetailMsg_pos = new short[] {(short)(contentTabPos[0] + 20), (short)(contentTabPos[1] + contentTabPos[3] - fontheight - 10 - BaseRes.getResHeight(10105, 0)), (short)(contentTabPos[2] - 40), (short) (fontheight + 10)};
		//初始化消息列表
		short[] newcfg = new short[] {(short)(contentTabPos[0] + 25), (short)(contentTabPos[1] + UtilAPI.getButtonHeight(12) + 15 + fontheight), (short)(contentTabPos[2] - 50 - 20), (short)(contentTabPos[3] - UtilAPI.getButtonHeight(12) - 20 - fontheight * 2 - 20 - BaseRes.getResHeight(10105, 0))};
		// The panel is destroyed first so re-entering this screen rebuilds it with the current
		// layout rather than keeping the old one.
		InfoPanel.destroy("CS_conns_msgdetail");
		InfoPanel.newInfoPanel("CS_conns_msgdetail", newcfg);
		
		//创建消息列表
		int commonLength = newcfg[2] - 5 - 10 - BasePaint.getStringWidth("2222年22月22日 22:22");
        //设置信息面板的高度
		int tempFieldHeight = 0;  //将所有显示文字的单元的高度都加起来，用于设置InfoPanel的InfoBox_fieldheight的值，方便划动
		// Panel content height is the sum of every record's wrapped height plus 5 pixels spacing;
		// it drives scrolling.
		for (int i = 0; i < msgdetail_string[msg_sel_idx].length; i++) {
			int fieldStringheight = UtilAPI.getStringInRectHeight(msgdetail_sendername[msg_sel_idx][i] + ":" + msgdetail_string[msg_sel_idx][i], commonLength) + 5;
			// Each record is at least two lines tall, e.g. a one-line record with 16 pixel fonts
			// still takes 32 pixels.
			if (fieldStringheight < 2 * fontheight) {
				fieldStringheight = 2 * fontheight;
			}
			tempFieldHeight += fieldStringheight;
			tempFieldHeight += 5;
		}
		InfoPanel.setSize("CS_conns_msgdetail", newcfg[2], tempFieldHeight);

		// When the content is taller than the view, the offset is set to the overflow so the panel
		// opens scrolled to the newest records at the bottom.
		if (tempFieldHeight > newcfg[3]) {
			InfoPanel.setOffy("CS_conns_msgdetail", tempFieldHeight - newcfg[3]);
		}
		newfaqmsg_String = "";
		IsShowEvaluate = false;
		// Marks the detail screen as the current channel state; the flags above reset the reply
		// text and hide the rating view.
		now_csconns_status = 2;
	}
	
	static boolean IsShowEvaluate;
	static int runCS_conns_msgdetal () {
		// While the rating view is shown it takes all input and the rest of this screen is skipped
		// for the frame.
		if (IsShowEvaluate) {
			runCS_conns_evaluate();
			return 0;
		}
		//按钮检测
		if (BaseInput.isPointerAction(1, returnButtonPos[0], returnButtonPos[1], returnButtonPos[2], returnButtonPos[3])) {
			Main_Sel_idx = 0;
			UtilAPI.initButtonSelect(returnButtonPos[0], returnButtonPos[1], returnButtonPos[2], returnButtonPos[3]);
		} else if (BaseInput.isPointerAction(1, NEWFAQ_send_pos[0], NEWFAQ_send_pos[1], NEWFAQ_send_pos[2], NEWFAQ_send_pos[3])) {
			Main_Sel_idx = 3;
			UtilAPI.initButtonSelect(NEWFAQ_send_pos[0], NEWFAQ_send_pos[1], NEWFAQ_send_pos[2], NEWFAQ_send_pos[3]);
		} else if (BaseInput.isPointerAction(1, NEWWFAQ_answered_pos[0], NEWWFAQ_answered_pos[1], NEWWFAQ_answered_pos[2], NEWWFAQ_answered_pos[3])) {
			Main_Sel_idx = 2;
			UtilAPI.initButtonSelect(NEWWFAQ_answered_pos[0], NEWWFAQ_answered_pos[1], NEWWFAQ_answered_pos[2], NEWWFAQ_answered_pos[3]);
		} else if (BaseInput.isPointerAction(1, NewDetailMsg_pos[0], NewDetailMsg_pos[1], NewDetailMsg_pos[2], NewDetailMsg_pos[3] + 5)) {
			Main_Sel_idx = 4;
			UtilAPI.initButtonSelect(NewDetailMsg_pos[0], NewDetailMsg_pos[1], NewDetailMsg_pos[2], NewDetailMsg_pos[3]);
		}
		String str = BaseInput.getText("addnewques_input");
		if (!str.equals("") && !newfaqmsg_String.equals(str)) {
			newfaqmsg_String = str;
			BaseInput.clearText("addnewques_input");
		}

		// The panel runs after button checks so a button tap in the same frame is decided before
		// the list handles scrolling.
		InfoPanel.run("CS_conns_msgdetail", 3);
		return -1;
	}
	
}
