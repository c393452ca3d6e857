package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.RollField;

/**
 * 邮件
 */
public class MessageManage {
	static int SCREEN_W = BaseUtil.getScreenW();
	static final int FONT_H = BasePaint.getFontHeight();
	static final int BH = UtilAPI.getButtonHeight(8);

	// tab----mail
	static short[] contentTabPos;
	static short[] readButtonPos, delButtonPos;
	static byte mainMenuIdx;
	static short mainTabPanel;// 列表每项高度

	// 当前选中的控件索引
	static byte Taball_MainIdx;
	// 收件箱 发件箱 写邮件 按钮
	static short[] mailRecBtn, mailSendBtn, mailWriteBtn;
	// 当前在第几标签上：0收件箱，1发件箱，2写邮件
	static byte maillabel_idx;

	// 写邮件的信息
	static byte mailToType;
	static short[] mailRecetnBtn, mailFriendBtn, sureSendBtn, mailSerBtn;
	static short[] mailRecPeBtn, mailTitleBtn, mailContBtn;
	static String mailreceiver = "";
	static String mailtitle = "";
	static String mailcont = "";

	static int BOX_W, BOX1_H;
	static int GAP_Y;
	static boolean isToServer;
	// 玩家的信息
	public static String[] mailer_names;
	public static byte[] mailer_sex;
	public static byte[] mailer_level;
	public static String[] mailer_Country;
	public static byte mailer_mainidx;

	// 当前列表的邮件id
	static long[] MesId;
	static long[][] ids;
	// 各邮箱的邮件标题
	static String[][] titles;
	// 各邮箱邮件发送时间
	public static long[][] sendTimes;
	// 各邮箱邮件阅读状态
	static byte[][] status;

	
	static void drawTabMail() {
		int tabH = UtilAPI.getButtonHeight(12);
		short contentX = contentTabPos[0];
		int contentY = contentTabPos[1] + tabH + 5;
		if (maillabel_idx == 2) {// 写邮件
			drawTabMailWrite();
		} else {
			if (ItemList.getItemNum("mail") <= 0) {
				UtilAPI.drawBox(5, contentX, contentY,
						contentTabPos[2] + 10, contentTabPos[3] - tabH);
				UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5,
						"di_列表为空", null), contentX + 5, contentY + 10, 0x7EF8C3, 0, 0);
			} else {
				int[] cpos = ItemList.getPosInfo("mail");
				int listX = cpos[0], listY = cpos[1], listW = cpos[2], listH = cpos[3];
				// drawScroll returns true when a scroll bar is drawn; when none is needed the rows
				// take the 20 pixels reserved for it, so each row is 20 wider than listW
				// otherwise.
				listW += ItemList.drawScroll("mail", listX + listW, listY + 5,
						listH - 10) ? 0 : 20;
				/*----------------set clip-------------------------------------*/
				int[] clip = BasePaint.getClip();
				BasePaint.setClip(listX, listY, listW, listH);
				// 每一项的背景
				int curY = cpos[4];
				for (int k = 0; k < ItemList.getItemNum("mail"); k++) {
					int drawy = ItemList.getItemPos("mail", k);
					// Only rows that overlap the visible window are drawn: a row is skipped once
					// its bottom is above the scroll offset curY or its top is more than the panel
					// height below it.
					if (drawy + mainTabPanel - curY > 0
							&& drawy - curY <= contentTabPos[3]) {
						boolean selectFlag = (mainMenuIdx == 0
								&& Taball_MainIdx == 0 && ItemList.getSelectIdx("mail") == k);
					
						int drawH = mainTabPanel;
						
						UtilAPI.drawBox(5, listX,
								listY + drawy - curY, listW, drawH);
				 
						int box = 0;
						if (maillabel_idx == 0) {
							box = 0;
						} else {
							box = 1;
						}
						// The list holds only message ids in display order; getIdx maps an id back
						// to its slot in the per-box arrays, so titles, sendTimes and status must
						// stay parallel with ids for that box.
						int idx = getIdx(box, MesId[k]);
						byte mailstatus = status[box][idx];
						String mailFlag = maillabel_idx == 0 ? SentenceExtraction
								.getSentenceByTitle(1662, "di_发件人", null)
								: SentenceExtraction.getSentenceByTitle(1660,
										"di_收件人", null);
						
						// 标题
						String mailDest = titles[box][idx];
						long sendTime = sendTimes[box][idx];
			 
						int tdrawX = 0;
						// Status 0 selects image 1993, any other status 1994; the icon is centred
						// on the first text line of the row.
						int imgid = mailstatus == 0 ? 1993 : 1994;
						int imgh = BaseRes.getResHeight(imgid, 0);
						int imgw = BaseRes.getResWidth(imgid, 0);
						BaseRes.drawPng(imgid, tdrawX + listX + 5, listY
								+ drawy + (FONT_H - imgh) / 2 - curY, 0);
						tdrawX += imgw + 5;
						
						UtilAPI.drawString(UtilAPI.getDataString(sendTime) ,
								tdrawX + listX + 5, listY + drawy
										- curY, 0, UIHandler.SysFontColor[2]);
				 
						// Each row uses its own RollField key so scroll state is kept per row; it
						// scrolls only while selected and when the title is wider than the panel
						// width minus 16.
						RollField.draw("mailmail"+k, mailDest, listX + 5, listY
								+ drawy +FONT_H - curY,(contentTabPos[2] - 16),

							 	selectFlag&& contentTabPos[2] - 16< BasePaint.getStringWidth(mailDest),
								0x5FD6D6);

						if (selectFlag) {
							UtilAPI.drawBox(3, listX - 2, listY + drawy - 3
									- curY, listW + 4, drawH + 6);
						}
					}
				}
			 
				// The saved clip must be restored before the buttons below are drawn, or they
				// would be cut to the list area.
				BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
			}
			// 阅读、删除按钮
			UtilAPI.drawButton(readButtonPos[0], readButtonPos[1], 41,
					readButtonPos[2], 2641, mainMenuIdx == 0
							&& Taball_MainIdx == 1);
			UtilAPI.drawButton(delButtonPos[0], delButtonPos[1], 41,
					delButtonPos[2], 2640, mainMenuIdx == 0
							&& Taball_MainIdx == 2);
		}
		// 收件箱、发件箱、写邮件
		UtilAPI.drawButton(mailRecBtn[0], mailRecBtn[1], 12, mailRecBtn[2],
				10209, maillabel_idx == 0);
		UtilAPI.drawButton(mailSendBtn[0], mailSendBtn[1], 12, mailSendBtn[2],
				10210, maillabel_idx == 1);
		UtilAPI.drawButton(mailWriteBtn[0], mailWriteBtn[1], 12,
				mailWriteBtn[2], 10211, maillabel_idx == 2);
	 
	}
	 
	 
	static void initTabMailSend()// 发件箱初始化
	{  
		ItemList.destroy("mail");
		ItemList.newItemList("mail", new short[] { contentTabPos[0],
				(short) (contentTabPos[1] + UtilAPI.getButtonHeight(12) + 10),
				(short) (contentTabPos[2] - 20),
				(short) (contentTabPos[3] - UtilAPI.getButtonHeight(12) - 10) });
		// The outbox may not be loaded yet; an empty array keeps MesId non-null so drawTabMail and
		// the item count agree on zero rows.
		if (ids[1] != null) {
			MesId = getAllMsgs(1);
		} else {
			MesId = new long[0];
		}

		int len = MesId.length;
		for (int i = 0; i < len; i++) {
			// Every row has the same height, mainTabPanel, which drawTabMail also uses for row hit
			// tests, so the two must match.
			ItemList.addItem("mail", mainTabPanel);
		}

	}

	static void initTabMailRec()// 收件箱初始化
	{
		ItemList.destroy("mail");
		ItemList.newItemList("mail", new short[] { contentTabPos[0],
				(short) (contentTabPos[1] + UtilAPI.getButtonHeight(12) + 10),
				(short) (contentTabPos[2] - 20),
				(short) (contentTabPos[3] - UtilAPI.getButtonHeight(12) - 10) });
		// Unlike the outbox, the inbox list is rebuilt from getMsgs(32, 2) with no null check on
		// ids.
		MesId = getMsgs(32, 2);
		int len = MesId.length;
		for (int i = 0; i < len; i++) {
			ItemList.addItem("mail", mainTabPanel);
		}

	}

	 
	static void initTabMailWrite()// 写邮件初始化
	{  
		ItemList.delAllItem("mail");
		/*---------------------创建写邮件按钮-----------------------------*/
		int BW = UtilAPI.getButtonWidth(8), BH = UtilAPI.getButtonHeight(8), TH = UtilAPI
				.getButtonHeight(11), BH3 = UtilAPI.getButtonHeight(21);
		// The vertical space left after the tab strip, two button rows, two single-line fields,
		// the content field and 32 pixels of padding is split into three equal gaps.
		GAP_Y = (contentTabPos[3] - UtilAPI.getButtonHeight(12) - 2 * BH - TH * 2 - BH3 - 32) / 3;
		// Three buttons of width BW with four equal gaps across the panel; for a 300 wide panel
		// and BW 80 each gap is 15.
		int GAP_x = (contentTabPos[2] - 3 * BW) / 4;
		mailRecetnBtn = new short[] {
				(short) (contentTabPos[0] + GAP_x),
				(short) (contentTabPos[1] + UtilAPI.getButtonHeight(12) + GAP_Y),
				(short) BW, (short) BH };
		mailFriendBtn = new short[] {
				(short) (contentTabPos[0] + 2 * GAP_x + BW),
				(short) (contentTabPos[1] + UtilAPI.getButtonHeight(12) + GAP_Y),
				(short) BW, (short) BH };
		mailSerBtn = new short[] {
				(short) (contentTabPos[0] + 3 * GAP_x + 2 * BW),
				(short) (contentTabPos[1] + UtilAPI.getButtonHeight(12) + GAP_Y),
				(short) BW, (short) BH };
		sureSendBtn = new short[] {
				(short) ((SCREEN_W - UtilAPI.getButtonWidth(48)) / 2),
				(short) (contentTabPos[1] + contentTabPos[3] - BH),
				(short) UtilAPI.getButtonWidth(48), (short) BH };
		BOX_W = contentTabPos[2] * 4 / 5;
		BOX1_H = 2 * TH+BH3+32;
		short pox = mailFriendBtn[1];
		int curY = pox + BH + GAP_Y;
		int drawW = BOX_W / 2;
		int maxlen = BasePaint.getStringWidth(SentenceExtraction
				.getSentenceByTitle(1660, "di_收件人", null) + "：");
		// The label and the field together are centred on the screen; fields start at drawX +
		// maxlen so the labels, drawn right-aligned to that edge, line up.
		int drawX =(SCREEN_W-maxlen-drawW)/2;
		int ypox = 8;
		mailRecPeBtn = new short[] {
				(short) (drawX + maxlen),
				(short) (curY + (ypox)), (short) drawW,
				(short) TH };
		mailTitleBtn = new short[] {
				(short) (drawX + maxlen),
				(short) (curY + (ypox * 2 + (TH))),
				(short) drawW, (short) TH };
		mailContBtn = new short[] {
				(short) (drawX + maxlen),
				(short) (curY + (ypox * 3 + (TH * 2))),
				(short) drawW, (short) UtilAPI.getButtonHeight(21) };
		/*---------------------end---------------------------------*/
		Taball_MainIdx = 0;
		 // Title and body are cleared on entering the write tab, but the receiver is kept so a
		 // name set by setSendMailName survives.
		 mailtitle = "";
		 mailcont = "";
	}

	public static void setSelectServer() {
		isToServer = true;
	}

	public static void setSendMailName(String mailname) {
		mailreceiver = mailname;
	}

	static int runTabMailWrite() {
		// A server pick is consumed once here and moves focus to the title field (index 4).
		if (isToServer) {
			isToServer = false;
			Taball_MainIdx = 4;
		}
		String tempstr = "";
		// Text returned by the input layer replaces the stored value only when it is non-empty, so
		// an empty read never wipes a field.
		if (!(tempstr = BaseInput.getText("receiver")).equals(""))
			mailreceiver = BaseInput.getText("receiver");
		if (!(tempstr = BaseInput.getText("title")).equals(""))
			mailtitle = BaseInput.getText("title");
		if (!(tempstr = BaseInput.getText("content")).equals(""))
			mailcont = BaseInput.getText("content");
		// On platform 4 the focused field opens a native text box; limits are 10 characters for
		// receiver, 20 for title and 100 for content.
		if (BaseExt.getCurPatForm() == 4) {
			mailreceiver = BaseInput.getText("receiver", mailreceiver);
			mailtitle = BaseInput.getText("title", mailtitle);
			mailcont = BaseInput.getText("content", mailcont);
			if (Taball_MainIdx == 3)
				BaseInput.showText(1, "receiver",
						SentenceExtraction.getSentenceByTitle(1660, "di_收件人",
								null), mailreceiver, 0, 2, 10, 0, false);
			else if (Taball_MainIdx == 4)
				BaseInput.showText(1, "title",
						SentenceExtraction.getSentenceByTitle(1661, "di_标题",
								null), mailtitle, 0, 0, 20, 0, false);
			else if (Taball_MainIdx == 5)
				BaseInput.showText(1, "content",
						SentenceExtraction.getSentenceByTitle(170, "di_内容",
								null), mailcont, 0, 0, 100, 0, false);
		}
		// Entering the customer-service name clears the receiver; mailToType is 0 on both
		// branches.
		if (mailreceiver.equals(SentenceExtraction.getSentenceByTitle(1659,
				"di_客服", null))) {
			mailreceiver = "";
			mailToType = 0;
		} else
			mailToType = 0;
		int id = -1;
		// Index in this array is the focus index used elsewhere: 0-2 top buttons, 3-5 input
		// fields, 6 send. Results of 100 and above, or -100 and below, leave the button list and
		// reset mainMenuIdx.
		id = (byte) Expedition.runButtonlist(Taball_MainIdx, new short[][] {
				mailRecetnBtn, mailFriendBtn, mailSerBtn, mailRecPeBtn,
				mailTitleBtn, mailContBtn, sureSendBtn });

		// Returning 1 tells the caller to send; -1 means nothing to do.
		if (id == 6) {
			return 1;
		} else if (id >= 100) {
			Taball_MainIdx = (byte) (id - 100);
			mainMenuIdx = 0;
			// A positive offset result also switches the mail tab through choosedTabMail; a
			// negative one only moves focus.
			choosedTabMail();
		} else if (id <= -100) {
			Taball_MainIdx = (byte) (-id - 100);
			mainMenuIdx = 0;
		} else if (id != -1) {
			Taball_MainIdx = (byte) id;
		}
		return -1;
	}

	 
	static void drawTabMailWrite() {
		UtilAPI.drawButton(mailRecetnBtn[0], mailRecetnBtn[1], 8,
				mailRecetnBtn[2], 2647, mainMenuIdx == 0
						&& Taball_MainIdx == 0);
		UtilAPI.drawButton(mailFriendBtn[0], mailFriendBtn[1], 8,
				mailFriendBtn[2], 2637, mainMenuIdx == 0
						&& Taball_MainIdx == 1);
		UtilAPI.drawButton(mailSerBtn[0], mailSerBtn[1], 8, mailSerBtn[2],
				2638, mainMenuIdx == 0 && Taball_MainIdx == 2);
		UtilAPI.drawButton(sureSendBtn[0], sureSendBtn[1], 48,
				sureSendBtn[2], 2601, mainMenuIdx == 0
						&& Taball_MainIdx == 6);

		// 收件人、标题、正文输入框底图
		 
		UtilAPI.drawBox(5, (SCREEN_W - BOX_W) / 2,
				mailFriendBtn[1] + BH + GAP_Y, BOX_W, BOX1_H);

		final int TH = UtilAPI.getButtonHeight(11);
		// 标题后面的冒号
		String str1 = SentenceExtraction.getSentenceByTitle(1660, "di_收件人",
				null)
				+ "：";
		String str2 = SentenceExtraction.getSentenceByTitle(1661, "di_标题", null)
				+ "：";
		String str3 = SentenceExtraction.getSentenceByTitle(170, "di_内容", null)
				+ "：";
		BasePaint.setFont(0, UIHandler.comFontSize);
				
		// 收件人内容
		UtilAPI.drawButton(mailRecPeBtn[0], mailRecPeBtn[1], 11,
				mailRecPeBtn[2], -1, false);
		
		// 收件人
		 
		UtilAPI.drawStokeText(str1, mailRecPeBtn[0]-BasePaint.getStringWidth(str1),
				mailRecPeBtn[1] + (TH - BasePaint.getFontHeight()) / 2, 0x7EF8C3, 0, 0);
		// 标题
		UtilAPI.drawStokeText(str2, mailTitleBtn[0]-BasePaint.getStringWidth(str1),
				mailTitleBtn[1] + (TH - BasePaint.getFontHeight()) / 2, 0x7EF8C3, 0, 0);
		String rename =mailreceiver;
		// On platform 4 the focused field shows the input count marker after its text.
		if(Taball_MainIdx==3&&BaseExt.getCurPatForm()==4)
			rename =mailreceiver+valneRen.gameHD.UtilAPI.getInputCountDec();
		UtilAPI.drawStringInLine(rename, mailRecPeBtn[0]+10,
				mailRecPeBtn[1] + (TH - FONT_H) / 2, mailTitleBtn[2],
				(mainMenuIdx == 0 && Taball_MainIdx == 3) ? 0xFF0000
						: 0xE7FF6A);
		// 标题内容
		UtilAPI.drawButton(mailTitleBtn[0], mailTitleBtn[1], 11,
				mailTitleBtn[2], -1, false);
		String retit= mailtitle;
		if(Taball_MainIdx==4&&BaseExt.getCurPatForm()==4)
			retit =mailtitle+valneRen.gameHD.UtilAPI.getInputCountDec();
		UtilAPI.drawStringInLine(retit,
				mailTitleBtn[0]+10,mailTitleBtn[1]+(mailTitleBtn[3]-BasePaint.getFontHeight())/2,mailTitleBtn[2],
				(mainMenuIdx == 0 && Taball_MainIdx == 4) ? 0xFF0000
						: 0xE7FF6A);
		// 正文
		UtilAPI.drawStokeText(str3, mailContBtn[0]-BasePaint.getStringWidth(str1),
				mailContBtn[1] + (mailContBtn[3] - BasePaint.getFontHeight()) / 2, 0x7EF8C3, 0, 0);
		// 正文内容
		UtilAPI.drawButton(mailContBtn[0], mailContBtn[1], 21,
				mailContBtn[2], -1, false);
		
		
		BasePaint.setColor((mainMenuIdx == 0 && Taball_MainIdx == 5) ? 0xFF0000: 0xE7FF6A);
		String recont= mailcont;
		if(Taball_MainIdx==5&&BaseExt.getCurPatForm()==4)
			recont =mailcont+valneRen.gameHD.UtilAPI.getInputCountDec();
		
		BasePaint.drawStringRect(recont, mailContBtn[0]+10,
				mailContBtn[1]+5, mailContBtn[0]+10,
				mailContBtn[1]+5, mailContBtn[2]-20,
				(mailContBtn[3]-10));
		BasePaint.resetDefaultFont();
 
		 // The focus frame is only drawn on platform 0; rows 3 and 4 use the single-line height
		 // and row 5 the taller content height, stepping by the distance between the first two
		 // fields.
		 if (Taball_MainIdx >= 3 && Taball_MainIdx < 5 && mainMenuIdx == 0
				&& BaseExt.getCurPatForm() == 0) {
			UtilAPI.drawBox(3, mailContBtn[0] - 4,
					mailRecPeBtn[1] - 4 + (Taball_MainIdx - 3)
							* (mailTitleBtn[1] - mailRecPeBtn[1]),
					mailContBtn[2] + 8, UtilAPI.getButtonHeight(11) + 8);
		} else if (Taball_MainIdx >= 3 && Taball_MainIdx==5&& mainMenuIdx == 0
				&& BaseExt.getCurPatForm() == 0) {
			UtilAPI.drawBox(3, mailContBtn[0] - 4,
					mailRecPeBtn[1] - 4 + (Taball_MainIdx - 3)
							* (mailTitleBtn[1] - mailRecPeBtn[1]),
					mailContBtn[2] + 8, UtilAPI.getButtonHeight(21) + 8);
		}
	}

	/*
	 * 初始化邮件玩家信息列表
	 */
	public static void initMailerData(String[] mailname, byte[] sex,
			byte[] level, String[] country) {
		mailer_names = mailname;
		mailer_sex = sex;
		mailer_level = level;
		mailer_Country = country;
	}

 
	public static void initToMailList() {
		String clname = "choosemailer";
		String[] CNAMES = { "choosemailer_return", };
		CommandList.destroy(clname, true);
		int id = 0;
		Command.newCmd(CNAMES[id], 40, 2547,
				2547, "", UtilAPI.getButtonWidth(40));
		if (0 == CommandList.newCmdGroup(clname)) {
			CommandList
					.addGroupCmd(
							clname,
							CNAMES[id],
							UIHandler.NewSUIMainBakPos[0]
									+ UIHandler.NewSUIMainBakPos[2] - UtilAPI
									.getButtonWidth(40), UIHandler.NewBtnY);// 返回键
		}
		ItemList.destroy(clname);
		// Items are added only when the list was created, answer 0, and only for a loaded
		// mailer_names, one 30 pixel row per name.
		if (0 == ItemList.newItemList(clname, new short[] {
				(short) (UIHandler.NewSUIMainBakPos[0] + 5),
				(short) (UIHandler.NewSUIMainBakPos[4] + 5),
				(short) (UIHandler.NewSUIMainBakPos[2] - 30),
				(short) (UIHandler.NewSUIMainBakPos[5] - 10) })) {
			if (mailer_names != null) {
				for (int i = 0; i < mailer_names.length; i++) {
					ItemList.addItem(clname, 30);

				}
			}
		}
		// Selection resets to the first mailer every time the list is rebuilt.
		mailer_mainidx = 0;
	}

}
