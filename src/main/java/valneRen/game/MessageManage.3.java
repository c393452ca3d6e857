package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;
import valneRen.game.comUI.RollField;

/*
 * Document and mail tab handling of the message screen: input, drawing, tab
 * setup and the actions taken when a mail or document entry is chosen.
 */
public class MessageManage {

	static final int FONT_H = BasePaint.getFontHeight();

	static int statusUI;
	static int STATUS_MAINMENU = 0;
	static int STATUS_MAIL = 4;
	static int STATUS_ALLOPER = 7;

	static short[] contentTabPos;
	static short[] readButtonPos;
	static short[] delButtonPos;

	static byte OperType;
	static byte OperCont;

	static byte mainMenuIdx;
	static short mainTabPanel;

	static byte Taball_MainIdx;

	static short[] unreadDocBtn;
	static short[] docDocBtn;

	// 公文标签
	static byte doclabel_idx;
		
	private static boolean isResetTabDoc_doclabel_idx;
	private static int resetTabDoc_doclabel_idx;

	static short[] mailRecBtn;
	static short[] mailSendBtn;
	static short[] mailWriteBtn;

	static byte maillabel_idx;
	static boolean maillable_reset;
	static byte maillabel_setIdx;
	static byte mailToType;

	static String mailreceiver = "";
	static String mailtitle = "";
	static String mailcont = "";

	public static boolean isReqMailer = false;

	static long[] MesId;
	static byte[][] types;
	static String[][] titles;
	public static long[][] sendTimes;
	static byte[][] status;

	static int runTabDoc() {
		byte oldTabDoc = doclabel_idx;

		// A pending reset is applied after oldTabDoc is captured, so the new index differs from
		// oldTabDoc and the list is rebuilt further down in this same call.
		if (isResetTabDoc_doclabel_idx) {
			isResetTabDoc_doclabel_idx = false;
			doclabel_idx = (byte) resetTabDoc_doclabel_idx;
		}

		// Pointer hits are tested before the key handling, and only the first matching region is
		// acted on in a frame; the joystick branch runs only when no region was touched.
		if (BaseInput
				.isPointerAction(1, readButtonPos[0],
						readButtonPos[1], readButtonPos[2], readButtonPos[3])) {
			Taball_MainIdx = 1;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect(readButtonPos[0], readButtonPos[1],
					readButtonPos[2], readButtonPos[3]);
		} else if (BaseInput
				.isPointerAction(1, delButtonPos[0],
						delButtonPos[1], delButtonPos[2], delButtonPos[3])) {
			Taball_MainIdx = 2;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect(delButtonPos[0], delButtonPos[1],
					delButtonPos[2], delButtonPos[3]);
		}

		else if (BaseInput.isPointerAction(1,
				unreadDocBtn[0], unreadDocBtn[1], unreadDocBtn[2],
				unreadDocBtn[3])) {
			doclabel_idx = 0;

			BaseInput.clearState();
		} else if (BaseInput.isPointerAction(1,
				docDocBtn[0], docDocBtn[1], docDocBtn[2], docDocBtn[3])) {
			doclabel_idx = 1;

			BaseInput.clearState();
		}

		else {
			if (BaseInput.isSingleKeyPressed(8)) // 遥感向→
			{
				// Moving right from the last document tab (1) leaves this panel and selects menu
				// tab 2; returning 1 tells the caller the focus has left this tab.
				if (doclabel_idx == 1) {
					LablePanel.setSelectIdx("menu", (byte) 2);

					BaseInput.clearState();

					return 1;
				}

				else {
					doclabel_idx++;
				}

			} else if (BaseInput.isSingleKeyPressed(4)) // 遥感向←
			{
				// Moving left from the first document tab (0) selects menu tab 0 instead of taking
				// the index below zero.
				if (doclabel_idx == 0) {
					LablePanel.setSelectIdx("menu", (byte) 0);

					BaseInput.clearState();

					return 1;
				}

				else {
					doclabel_idx--;
				}
			}

			// Focus 1 and 2 are the mark-read and delete buttons. Down from 2 returns 1 and leaves
			// the panel, and up from 1 gives 0, which puts the focus back on the list.
			if (Taball_MainIdx != 0) {
				if (BaseInput.isSingleKeyPressed(2)) // 遥感向↓
				{
					if (Taball_MainIdx >= 2)
						return 1;
					Taball_MainIdx++;
				} else if (BaseInput
						.isSingleKeyPressed(65536)) // 遥感点中
				{
					choosedTabDoc();
				} else if (BaseInput.isSingleKeyPressed(1)) // 遥感向↑
				{
					Taball_MainIdx--;
				}

				BaseInput.clearKeyEvent();
			}

			// Mode 3 lets the list take keys only while it holds the focus; otherwise it runs in
			// mode 2.
			int re = ItemList
					.runItemList(
							"doc",
							mainMenuIdx == 0 && Taball_MainIdx == 0 ? 3
									: 2);

			// A result of 10000 or more means an item was chosen. A result of -100 or less means
			// the focus left the list, so the buttons lose their highlight. A result equal to the
			// item count with the list focused moves the focus down to the first button.
			if (re >= 10000) {
				re -= 10000;

				choosedTabDoc();
			} else if (re <= -100) {
				int tabIdx = -re - 100;
				mainMenuIdx = 0;
				Taball_MainIdx = 0;
			} else if (re == ItemList.getItemNum("doc")
					&& Taball_MainIdx == 0) {
				Taball_MainIdx = 1;
			}
		}

		// An index of -1 also forces a rebuild: it is mapped to the unread tab (0), so the list is
		// filled even when the index did not change.
		if (oldTabDoc != doclabel_idx || doclabel_idx == -1) {
			if (doclabel_idx == 0 || doclabel_idx == -1) {
				doclabel_idx = 0;
				initTabDocUnread();
			} else if (doclabel_idx == 1)
				initTabDocBattle();

			// Changing tab drops the rolling text fields and returns the focus to the list
			// (Taball_MainIdx 0), so no old row or button stays selected.
			RollField.destroy();

			mainMenuIdx = 0;

			Taball_MainIdx = 0;
		}

		return -1;
	}

	/**
	 * Focus 0 opens the selected document. Focus 1 or 2 opens a confirmation for mark-read
	 * (OperType 1) or delete (OperType 0) that applies to the whole current tab; OperCont is 2 for
	 * the unread tab and 3 for the other document tab.
	 */
	static void choosedTabDoc() {
		if (Taball_MainIdx == 0) {
			int selIdx = ItemList.getSelectIdx("doc");

			// MesId holds ids in list order, and getIdx maps an id to its row in the types,
			// titles, sendTimes and status arrays; those arrays must not be indexed by the list
			// position.
			int idx = getIdx(0, MesId[selIdx]);

			statusJump(MesId[selIdx], types[0][idx]);
		}
		else if (Taball_MainIdx == 2) {
			statusUI = STATUS_ALLOPER;
			OperType = 0;
			
			
			UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1707,
					"di_提示删此公文", (String[][]) null), (byte) 0);
			
			
			OperCont = (byte) (doclabel_idx + 2);
		} else if (Taball_MainIdx == 1) {
			statusUI = STATUS_ALLOPER;
			OperType = 1;
			
			
			OperCont = (byte) (doclabel_idx + 2);
			
			
			UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1708, 
					"di_提示标此公文", (String[][]) null), (byte) 0);
		}
	}
	

  
    
	static void drawTabDoc() {
		int btnH = UtilAPI.getButtonHeight((byte) 12);

		int x = (int) contentTabPos[0];
		// The list starts below the tab buttons with a 5 px gap, so the empty-list box fills only
		// what is left of the content area.
		int y = contentTabPos[1] + btnH + 5;

		if (ItemList.getItemNum("doc") <= 0) {
			UtilAPI.drawBox((byte) 5, x, y, contentTabPos[2], contentTabPos[3]
					- btnH - 5);

			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5,
					"di_列表为空", (String[][]) null), x + 5, y + 10, 0x7EF8C3, 0,
					0);
			

		} else {
			int[] listDrawInfo = ItemList.getPosInfo("doc");

			int xx = listDrawInfo[0];
			int yy = listDrawInfo[1];
			int ww = listDrawInfo[2];
			int hh = listDrawInfo[3];

			// When drawScroll reports no scrollbar, the rows are widened by 20 px to take the
			// space kept free for it.
			int sbw = ItemList.drawScroll(
					"doc",
					(int) (xx + ww),
					(int) (yy + 5),
					(int) (hh - 10)) ? 0
					: 20;

			ww = ww + sbw;

			// The clip is saved and later restored so that rows scrolled past the top or bottom
			// are cut off without changing the caller's clip.
			int[] tablrode = BasePaint.getClip();
			BasePaint.setClip(contentTabPos[0], yy - 3, contentTabPos[2],
					contentTabPos[3] - btnH - 10);

			int cy = listDrawInfo[4];

			for (int i = 0; i < ItemList.getItemNum("doc"); i++) {
				int ip = ItemList.getItemPos("doc", i);

				// draw MailInfoList
				if ((ip + mainTabPanel - cy) > 0
						&& ((ip - cy) <= contentTabPos[3])) {
					boolean selected = mainMenuIdx == 0
							&& Taball_MainIdx == 0
							&& ItemList.getSelectIdx("doc") == i;

					UtilAPI.drawBox((byte) 5, (int) xx, yy + ip - cy, ww,
							mainTabPanel);

					int listIdx = getIdx((byte) 0, MesId[i]);

					byte status = MessageManage.status[0][listIdx];
					byte type = MessageManage.types[0][listIdx];
					String sendName = MessageManage.titles[0][listIdx];
					long mailTime = sendTimes[0][listIdx];

					String sendDate = UtilAPI.getDataString(mailTime);

					// Status 0 picks the first icon and any other status picks the second; the
					// icon is centred on the first text line.
					int img = status == 0 ? 1993 : 1994;

					int ih = BaseRes.getResHeight(img, (byte) 0);
					int iw = BaseRes.getResWidth(img, (byte) 0);

					BaseRes.drawPng(img, (int) (xx + 5), yy + ip - cy +
							(FONT_H - ih) / 2, 0);

					UtilAPI.drawString(sendDate, xx + 10 + iw, yy + ip
							- cy, 0, UIHandler.SysFontColor[2]);

					 RollField.draw("docmail" + i, sendName, xx + 5,
							yy + ip - cy + FONT_H, ww - 10,
							selected && (contentTabPos[2] - 16) < BasePaint.getStringWidth(sendName), 0x5FD6D6);
					if (selected)
						UtilAPI.drawBox((byte) 3, xx - 2, yy + ip - 3 - cy,
								ww + 4, mainTabPanel + 6);
				}
			}

			BasePaint.setClip(tablrode[0], tablrode[1], tablrode[2], tablrode[3]);
		}

		UtilAPI.drawButton(unreadDocBtn[0], unreadDocBtn[1], (byte) 5,
				unreadDocBtn[2], (short) 10205, doclabel_idx == 0);
		UtilAPI.drawButton(docDocBtn[0], docDocBtn[1], (byte) 5, docDocBtn[2],
				(short) 10207, doclabel_idx == 1);

		UtilAPI.drawButton(readButtonPos[0], readButtonPos[1], (byte) 41,
				readButtonPos[2], (short) 2641, mainMenuIdx == 0
						&& Taball_MainIdx == 1);
		UtilAPI.drawButton(delButtonPos[0], delButtonPos[1], (byte) 41,
				delButtonPos[2], (short) 2640, mainMenuIdx == 0
						&& Taball_MainIdx == 2);
	}


	static void initTabDocUnread() {
		ItemList.destroy("doc");
		ItemList.newItemList(
				"doc",
				new short[] {
						contentTabPos[0],
						(short) (contentTabPos[1]
								+ UtilAPI.getButtonHeight((byte) 12) + 10),
						(short) (contentTabPos[2] - 20),
						(short) (contentTabPos[3]
								- UtilAPI.getButtonHeight((byte) 12) - 10) });

		ItemList.delAllItem("doc");

		// The unread and battle lists differ only in the getMsgs arguments. Each id adds one row
		// of height mainTabPanel, so an empty result leaves an empty list.
		MesId = getMsgs(19, 0);
		int tabNum = MesId.length;

		for (int i = 0; i < tabNum; i++)
			ItemList.addItem("doc", mainTabPanel);
	}


	static void initTabDocBattle() {
		ItemList.destroy("doc");
		ItemList.newItemList(
				"doc",
				new short[] {
						contentTabPos[0],
						(short) (contentTabPos[1]
								+ UtilAPI.getButtonHeight((byte) 12) + 10),
						(short) (contentTabPos[2] - 20),
						(short) (contentTabPos[3]
								- UtilAPI.getButtonHeight((byte) 12) - 10) });

		ItemList.delAllItem("doc");

		MesId = getMsgs(16, 2);
		int tabNum = MesId.length;

		for (int i = 0; i < tabNum; i++)
			ItemList.addItem("doc", mainTabPanel);
	}

	static void initTabMail() {
		// Each row holds two text lines with 2 px of padding each and is at least 50 px tall. For
		// example, a font height of 12 gives 28, which is raised to 50.
		mainTabPanel = (short) (2 * (FONT_H + 2));

		if (mainTabPanel < 50)
			mainTabPanel = 50;

		ItemList.destroy("mail");
		ItemList.newItemList(
				"mail",
				new short[] {
						contentTabPos[0],
						(short) (contentTabPos[1]
								+ UtilAPI.getButtonHeight((byte) 12) + 10),
						(short) (contentTabPos[2] - 20),
						(short) (contentTabPos[3]
								- UtilAPI.getButtonHeight((byte) 12) - 10) });


		int bw = UtilAPI.getButtonWidth((byte) 12);
		int bw2 = UtilAPI.getButtonWidth((byte) 6);
		int bh = UtilAPI.getButtonHeight((byte) 12);

		mailRecBtn = new short[] { (short) (contentTabPos[0] + 5),
				contentTabPos[1], (short) bw, (short) bh };
		// The buttons are spaced by their width plus 10 px; the third sits at an x offset of 5 +
		// 2*(bw+5) + 10.
		mailSendBtn = new short[] { (short) (contentTabPos[0] + 5 + bw + 5 + 5),
				contentTabPos[1], (short) bw, (short) bh };
		mailWriteBtn = new short[] {
				(short) (contentTabPos[0] + 5 + (bw + 5) * 2 + 10),
				contentTabPos[1], (short) bw, (short) bh };

		Taball_MainIdx = 0;
		// An index of -1 together with the reset flag makes the next runTabMail rebuild the list
		// with maillabel_setIdx, which is 0 unless setTabMailIdx has changed it.
		maillabel_idx = -1;
		maillable_reset = true;

		mailToType = 0;

	}

	/**
	 * This takes effect on the next runTabMail call, and that call rebuilds the chosen mail tab.
	 */
	public static void setTabMailIdx(int idx) {
		maillable_reset = true;
		maillabel_setIdx = (byte) idx;
	}

	static int runTabMail() {

		byte oldTabMail = maillabel_idx;

		if (maillable_reset) {
			maillable_reset = false;
			maillabel_idx = maillabel_setIdx;
		}

		if (BaseInput
				.isPointerAction(1, readButtonPos[0],
						readButtonPos[1], readButtonPos[2], readButtonPos[3])) {
			Taball_MainIdx = 1;
			mainMenuIdx = 0;

			UtilAPI.initButtonSelect(readButtonPos[0], readButtonPos[1],
					readButtonPos[2], readButtonPos[3]);
		} else if (BaseInput
				.isPointerAction(1, delButtonPos[0],
						delButtonPos[1], delButtonPos[2], delButtonPos[3])) {
			Taball_MainIdx = 2;

			mainMenuIdx = 0;

			UtilAPI.initButtonSelect(delButtonPos[0], delButtonPos[1],
					delButtonPos[2], delButtonPos[3]);
		} else if (BaseInput.isPointerAction(1,
				mailRecBtn[0], mailRecBtn[1], mailRecBtn[2], mailRecBtn[3])) {
			maillabel_idx = 0;
			BaseInput.clearState();
		} else if (BaseInput.isPointerAction(1,
				mailSendBtn[0], mailSendBtn[1], mailSendBtn[2], mailSendBtn[3])) {
			maillabel_idx = 1;
			BaseInput.clearState();
		} else if (BaseInput.isPointerAction(1,
				mailWriteBtn[0], mailWriteBtn[1], mailWriteBtn[2],
				mailWriteBtn[3])) {
			maillabel_idx = 2;
			BaseInput.clearState();
		}

		if (BaseInput.isSingleKeyPressed(8)) // 遥感向→
		{
			// Right from the write tab (2) moves to menu tab 3, and left from the inbox tab (0)
			// moves to menu tab 1.
			if (maillabel_idx >= 2) {
				LablePanel.setSelectIdx("menu", (byte) 3);

				BaseInput.clearState();

				return 1;
			}

			maillabel_idx++;
		} else if (BaseInput.isSingleKeyPressed(4)) // 遥感向←
		{
			if (maillabel_idx == 0) {
				LablePanel.setSelectIdx("menu", (byte) 1);

				BaseInput.clearState();

				return 1;
			}

			maillabel_idx--;
		}

		if (oldTabMail != maillabel_idx || maillabel_idx == -1) {
			if (maillabel_idx == 1) {
				// The sent-mail list is requested again each time its tab is entered, before the
				// list is built.
				reqSendLetter();

				initTabMailSend();
			} else if (maillabel_idx == 0 || maillabel_idx == -1) {
				maillabel_idx = 0;
				initTabMailRec();
			} else if (maillabel_idx == 2)
				initTabMailWrite();

			RollField.destroy();

			Taball_MainIdx = 0;
			mainMenuIdx = 0;
		} else if (maillabel_idx == 2)
			return runTabMailWrite();
		else {
			if (Taball_MainIdx != 0) {
				if (BaseInput.isSingleKeyPressed(2)) // 遥感向↓
				{
					if (Taball_MainIdx >= 2)
						return 1;
					Taball_MainIdx++;
				} else if (BaseInput
						.isSingleKeyPressed(65536)) // 遥感点中
				{
					choosedTabMail();
					return -1;
				} else if (BaseInput.isSingleKeyPressed(1)) // 遥感向↑
				{
					Taball_MainIdx--;
				}

				BaseInput.clearKeyEvent();
			}

			int re = ItemList
					.runItemList(
							"mail",
							mainMenuIdx == 0 && Taball_MainIdx == 0 ? 3
									: 2);

			if (re >= 10000) {
				re -= 10000;
				choosedTabMail();
			} else if (re <= -100) {
				int tabIdx = -re - 100;
				mainMenuIdx = 0;
				Taball_MainIdx = 0;
			} else if (re == ItemList.getItemNum("mail")
					&& Taball_MainIdx == 0) {
				Taball_MainIdx = 1;
			}
		}

		return -1;
	}

	static void choosedTabMail() {
		if (maillabel_idx == 0) {
			if (Taball_MainIdx == 0) {
				// The type codes 32 and 33 passed to statusJump tell an inbox mail (tab 0) from a
				// sent mail (tab 1). OperCont 6 and 7 mark bulk operations on the inbox and on the
				// sent box; the sent box has no mark-read action.
				statusJump(MesId[ItemList.getSelectIdx("mail")], (byte) 32);
			}
			else if (Taball_MainIdx == 2) {
				statusUI = STATUS_ALLOPER;
				OperType = 0;
				
				UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1709,
						"di_提示删收件箱", (String[][]) null), (byte) 0);
				
				OperCont = 6;
			} else if (Taball_MainIdx == 1) {
				statusUI = STATUS_ALLOPER;
				OperType = 1;
				OperCont = 6;
				
				UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1710,
						"di_提示标收件箱", (String[][]) null), (byte) 0);
			}
		} else if (maillabel_idx == 1) {
			if (Taball_MainIdx == 0) {
				statusJump(MesId[ItemList.getSelectIdx("mail")], (byte) 33);
			}
			else if (Taball_MainIdx == 2) {
				statusUI = STATUS_ALLOPER;
				OperType = 0;
				
				
				UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1711,
						"di_提示删发件箱", (String[][]) null), (byte) 0);
				
				OperCont = 7;
			} else if (Taball_MainIdx == 1) {
			}
		} else if (maillabel_idx == 2) {
			// On the write tab, focus 0 to 6 mean: recent contacts, friend list, cancel, receiver,
			// title, content, and send.
			if (Taball_MainIdx == 0) {
				isReqMailer = true;
				reqLastMailRoles();
				initMail((byte) 1);
				statusUI = STATUS_MAIL;

			} else if (Taball_MainIdx == 1) {
				Expedition.setHatePeo(1);
				FriendManage.reqSocialInfo(0);

				FriendManage.setReqSocialInfoStatus(1);

				initMail((byte) 1);
				statusUI = STATUS_MAIL;

				isReqMailer = true;
			} else if (Taball_MainIdx == 2) {
				LablePanel.setSelectIdx("menu", (byte) 5);
				BaseInput.clearText();
			} else if (Taball_MainIdx == 3) { // 文字输入框
				// On form 4 no text box is opened, so the field can't be edited there.
				if (BaseExt.getCurPatForm() != 4)
					BaseInput
							.showText("receiver", 
									SentenceExtraction.getSentenceByTitle(1660,
											"di_收件人", (String[][]) null),
									mailreceiver, 0,
									2, 10, 0, false);
			} else if (Taball_MainIdx == 4) {
				if (BaseExt.getCurPatForm() != 4)
					BaseInput.showText("title",
							SentenceExtraction.getSentenceByTitle(1661,
									"di_标题", (String[][]) null), mailtitle,
							0, 0, 20,
							0, false);
			} else if (Taball_MainIdx == 5) {
				if (BaseExt.getCurPatForm() != 4)
					BaseInput.showText("content",
							SentenceExtraction.getSentenceByTitle(170,
									"di_内容", (String[][]) null), mailcont,
							0, 0, 100,
							0, false);
			} else if (Taball_MainIdx == 6) {
				// Sending requires a receiver, a title and content, checked in that order, and
				// only the first empty field is reported. After a send the title and content are
				// cleared, but the receiver is kept.
				if (mailreceiver.equals(""))
					UtilAPI.initColorArrayFontTip(SentenceExtraction
							.getSentenceByTitle(1712, "di_提示收件人空",
									(String[][]) null), (byte) 1);
				else if (mailtitle.equals(""))
					UtilAPI.initColorArrayFontTip(SentenceExtraction
							.getSentenceByTitle(1713, "di_提示标题空",
									(String[][]) null), (byte) 1);
				else if (mailcont.equals(""))
					UtilAPI.initColorArrayFontTip(SentenceExtraction
							.getSentenceByTitle(1714, "di_提示内容空",
									(String[][]) null), (byte) 1);
				else {
					if (mailToType == 0) {
						reqSendMsg(0, mailreceiver, mailtitle, mailcont);
					} else if (mailToType == 1) {
						reqSendMsg(1, mailreceiver, mailtitle, mailcont);
					}

					statusUI = STATUS_MAINMENU;

					UtilAPI.initComConnectTip(SentenceExtraction
							
					.getSentenceByTitle(1682, "di_联网发送邮件",
									(String[][]) null));

					mailtitle = "";
					mailcont = "";
					BaseInput.clearText();
				}
			}
		}
	}

}
