package valneRen.game;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.InfoPanel;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;
import valneRen.game.comUI.RollField;

public class MessageManage {

	static final int FONT_H = BasePaint.getFontHeight();
	static int statusUI,
			STATUS_MAINMENU = 0,
			STATUS_ALLOPER = 7,
			STATUS_MAIL_SET = 8;
	static final short mainTabs[][] = {
			{ 3449, 3450 },
			{ 2290, 2290 },
			{ 2205, 2204 },
			{ 2194, 2194 },
			{ 12550, 12550 },
			{ 1081, 1082 },
	};// 消息

	static short boxBakPos[], mainTabPos[], contentTabPos[], returnButtonPos[], readButtonPos[], delButtonPos[],
			mailSetBtn[];
	static byte OperType, OperCont, mainMenuIdx, mainTabIdx;
	static boolean isActionMailSet;
	static short mainTabPanel;

	static byte Taball_MainIdx;
	static short unreadDocBtn[], docDocBtn[];
	static byte doclabel_idx;
	private static boolean isResetTabDoc_doclabel_idx;
	private static int resetTabDoc_doclabel_idx;
	static String mailreceiver = "", mailtitle = "";
	static long MesId[];
	static int Lable_Sel_Idx, Main_Sel_idx;
	static byte now_csconns_status;
	static boolean isShowAgreement;
	static boolean IsShowEvaluate;
	static boolean IsShowMMHelp;
	static boolean shownotice_detail;
	static byte[][] types;
	static String[][] titles;
	public static long[][] sendTimes;
	static byte[][] status;
	static boolean isNeedUpdate;

	// 初始化UI
	static void initMainMenu() {
		statusUI = STATUS_MAINMENU;
		boxBakPos = UIHandler.NewUIMainBak();
		mainTabPos = new short[] { (short) (boxBakPos[0] + 25), (short) (boxBakPos[1] + UIHandler.MainBak_DrawSY_OneWord),
				(short) (boxBakPos[2] - 50),
				(short) (boxBakPos[3] - UIHandler.MainBak_DrawSY_OneWord - 25 - UtilAPI.getButtonHeight(40)) };
		contentTabPos = new short[] { (short) (mainTabPos[0] + 5), (short) (mainTabPos[1] + UIHandler.LableH + 5),
				(short) (mainTabPos[2] - 10), (short) (mainTabPos[3] - UIHandler.LableH - 10) };

		int closeButtonWidth = UtilAPI.getButtonWidth(41);
		int returnButtonWidth = UtilAPI.getButtonWidth(40);
		int buttonHeight = UtilAPI.getButtonHeight(40);
		returnButtonPos = new short[] { (short) (boxBakPos[0] + boxBakPos[2] - 25 - returnButtonWidth),
				(short) (boxBakPos[1] + boxBakPos[3] - 15 - buttonHeight),
				(short) returnButtonWidth, (short) buttonHeight };
		readButtonPos = new short[] { (short) (boxBakPos[0] + 25), returnButtonPos[1],
				(short) closeButtonWidth, (short) buttonHeight };
		delButtonPos = new short[] { (short) (boxBakPos[0] + (boxBakPos[2] - closeButtonWidth) / 2), returnButtonPos[1],
				(short) closeButtonWidth, (short) buttonHeight };
		mailSetBtn = new short[] {
				(short) (mainTabPos[0] + mainTabPos[2] - 5 - closeButtonWidth),
				(short) (mainTabPos[1] - 15),
				(short) closeButtonWidth, (short) buttonHeight };
		// Any earlier panel with the same name is destroyed first so tabs are not added twice on
		// re-entry.
		LablePanel.destory("menu");
		LablePanel.newLablePanel("menu", new short[] { mainTabPos[0], (short) (mainTabPos[1] - 5),
				mainTabPos[2], (short) (mainTabPos[3] + 5) });
		for (int i = 0; i < mainTabs.length; i++) {
			LablePanel.addTab("menu", mainTabs[i], "", false, (byte) 43);
		}
		mainMenuIdx = 1;
		// -1 matches no tab, so the first run always initialises the selected tab.
		mainTabIdx = -1;
		UIHandler.initCloseButton();
		BaseInput.showText(1, "title",
				SentenceExtraction.getSentenceByTitle(1661, "di_标题", null),
				mailtitle, 0, 0, 20, 0, false);

		mailreceiver = "";
		IsShowMMHelp = false;
		shownotice_detail = false;
		isActionMailSet = false;
	}

	public static void setSelectTab(int idx) {
		// Only tabs 1 to 5 can be chosen here; resetting mainTabIdx to -1 forces the chosen tab to
		// be initialised on the next run.
		if (idx > 0 && idx <= 5) {
			mainTabIdx = -1;
			LablePanel.setSelectIdx("menu", idx);
		}
	}

	public static int getSelectTab() {
		return LablePanel.getSelectIdx("menu");
	}

	static int runMainMenu() {
		int id = UtilAPI.runButtonSelect();
		byte idx;
		int r = 0;
		if (id == 0) {
			// The return button is ignored while the evaluation view is open, and on the customer
			// service tab it only works on the second label or the first label when the connection
			// status is 0.
			if (!IsShowEvaluate && (mainTabIdx != 5 || (mainTabIdx == 5 && Lable_Sel_Idx == 0 && now_csconns_status == 0) ||
					(mainTabIdx == 5 && Lable_Sel_Idx == 1)) && BaseInput.isPointerAction(1, returnButtonPos[0],
							returnButtonPos[1], returnButtonPos[2], returnButtonPos[3])) {
				mainMenuIdx = 1;
				UtilAPI.initButtonSelect(returnButtonPos[0], returnButtonPos[1], returnButtonPos[2],
						returnButtonPos[3]);
			} else if (BaseInput.isPointerAction(1, mailSetBtn[0], mailSetBtn[1], mailSetBtn[2],
					mailSetBtn[3])) {
				isActionMailSet = true;
				UtilAPI.initButtonSelect(mailSetBtn[0], mailSetBtn[1], mailSetBtn[2], mailSetBtn[3]);
			} else if (BaseInput.isSingleKeyPressed(262144) ||
					valneRen.gameHD.UtilAPI.runCloseButton() == 0 ||
					valneRen.gameHD.UtilAPI.runCloseButton() == 0) {
				mainMenuIdx = 1;
				UtilAPI.releaseButtonSelect();
				BaseInput.clearState();
			} else {
				// Focus index 1 is the return button and 0 is the tab content; left and right keys
				// move between them.
				if (mainMenuIdx != 0) {
					if (BaseInput.isSingleKeyPressed(1)) {
						mainMenuIdx = 0;
						BaseInput.clearState();
					} else if (BaseInput.isSingleKeyPressed(2)) {
						mainMenuIdx = 1;
						BaseInput.clearState();
					} else if (BaseInput.isSingleKeyPressed(65536)) {
						BaseInput.clearState();
						r = 1;
					}
				}

				if (!IsShowEvaluate) {
					LablePanel.run("menu", 2);
				}
				idx = (byte) LablePanel.getSelectIdx("menu");
				// The selected tab is re-initialised when it differs from the running tab or when
				// an update is pending; while a sub-screen other than the main menu is active, the
				// current tab keeps running instead.
				if ((!isNeedUpdate() && idx == mainTabIdx) &&
						!getisUpdate() || statusUI != STATUS_MAINMENU) {

					int tabResult = -1;
					if (mainTabIdx == 0) {
						tabResult = runTabAll();
					} else if (mainTabIdx == 1) {
						tabResult = runTabDoc();
					} else if (mainTabIdx == 2) {
						tabResult = runTabMail();
					} else if (mainTabIdx == 3) {
						tabResult = runTabSys();
					} else if (mainTabIdx == 4) {
						tabResult = runTabEvent();
					} else if (mainTabIdx == 5) {
						tabResult = runCS();
					}
					if (tabResult == 0) {
						mainMenuIdx = 0;
					} else if (tabResult == 1) {
						mainMenuIdx = 1;
					}
				} else {
					mainTabIdx = idx;
					if (mainTabIdx == 0) {
						initTabAll();
					} else if (mainTabIdx == 1) {
						initTabDoc();
					} else if (mainTabIdx == 2) {
						initTabMail();
					} else if (mainTabIdx == 3) {
						initTabSys();
					} else if (mainTabIdx == 4) {
						initTabEvent();
					} else if (mainTabIdx == 5) {
						initCS();
					}

				}
			}
		}
		// A confirmed button select or an OK key press is handled here; the mail settings button
		// takes priority over the focused button.
		if ((id == 2 || r != 0)) {
			if (isActionMailSet) {
				MailSet.init();
				statusUI = STATUS_MAIL_SET;
				isActionMailSet = false;
			} else {
				// Leaving the message screen releases the info panel and rolling text so they are
				// not left behind for the next screen.
				if (mainMenuIdx == 1) {
					BaseInput.clearState();
					InfoPanel.destroy("menu");
					RollField.destroy();
					return -1;
				} else if (mainMenuIdx == 0) {
					if (mainTabIdx == 0) {
						choosedTabAll();
					} else if (mainTabIdx == 1) {
						choosedTabDoc();
					} else if (mainTabIdx == 2) {
						choosedTabMail();
					} else if (mainTabIdx == 3) {
						choosedTabSys();
					} else if (mainTabIdx == 4) {
						choosedTabEvent();
					} else if (mainTabIdx == 5) {
						chooseCS();
					}
				}
			}
		}

		return 0;
	}

	static void drawMainMenu() {
		valneRen.gameHD.UtilAPI.drawCommonBak(boxBakPos[0], boxBakPos[1], boxBakPos[2], boxBakPos[3], 0x22aa);
		// 绘制选项卡
		LablePanel.draw("menu");
		int tx = mainTabPos[0], ty = (short) (mainTabPos[1] - 5);
		// Fixed tab width used only for placing badges; it has to match the tab layout in the
		// label panel.
		int ww = 74;
		// 绘制消息提示
		int numH = UtilAPI.getNumH(6);
		int res = 0x2006;
		int resW = BaseRes.getResWidth(res, 0);
		int resH = BaseRes.getResHeight(res, 0);

		int msgsTipType[] = { 19, 34, 51, 128 };
		for (int i = 0; i < msgsTipType.length; i++) {
			int msgsNum = getMsgs(msgsTipType[i], 0).length;
			if (msgsNum > 0) {
				// Badges sit over tabs two to five, matching the four message types in order; each
				// tab slot is taken as 74 pixels wide plus a 3 pixel gap, e.g. i = 0 gives tx + 12
				// + 154 - resW / 2 - 3.
				int x = tx + 12 + (ww + 3) * (i + 2) - resW / 2 - 3;
				int y = ty - resH / 2;
				BaseRes.drawPng(res, x, y, 0);
				UtilAPI.drawNum(6, msgsNum, -1, x + (resW - UtilAPI.getNumW(6, msgsNum)) / 2, y + (resH - numH) / 2,
						true);
			}

		}
		// 内容

		String highRightStr = "";
		if (mainTabIdx == 0) {
			// The heading counter shows unread messages of the three listed types over the total
			// in the all tab.
			highRightStr += getMsgs(19, 0).length + getMsgs(51, 0).length + getMsgs(34, 0).length + "/" + getTabAllMsgs(0).length;
			drawTabAll();
		} else if (mainTabIdx == 1) {
			highRightStr += getMsgs(19, 0).length + "/" + getMsgs(19, 2).length;
			drawTabDoc();
		} else if (mainTabIdx == 2) {
			highRightStr += getMsgs(34, 0).length + "/" + getMsgs(34, 2).length;
			drawTabMail();
		} else if (mainTabIdx == 3) {
			highRightStr += getMsgs(51, 0).length + "/" + getMsgs(51, 2).length;
			drawTabSys();
		} else if (mainTabIdx == 4) {
			drawTabEvent();
		} else if (mainTabIdx == 5) {
			drawCS();
		}
		// 标题
		UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(1658, "di_消息列表", null) + highRightStr,
				mainTabPos[0] + 10, boxBakPos[1] + 10 + UIHandler.TitleH, 0x112e28, 0x9f7f3a,
				0);

		// 按钮
		UtilAPI.drawButton(returnButtonPos[0], returnButtonPos[1], 40, returnButtonPos[2], 0x09f3, mainMenuIdx == 1 ||
				mainTabIdx == 4 && Lable_Sel_Idx == 0 && Main_Sel_idx == 0);
		UtilAPI.drawButton(mailSetBtn[0], mailSetBtn[1], 41, mailSetBtn[2], 0x2fe1, isActionMailSet);

		if (isShowAgreement) {
			Agreement.draw();
		}
	}

	public static void setTaball_MainIdx(int Taball_MainIdx) {
		MessageManage.Taball_MainIdx = (byte) Taball_MainIdx;
	}

	static void initTabAll() {
		// Each row holds a time line and a title line, so its height is two font lines plus
		// padding, never below 50 pixels.
		mainTabPanel = (short) (2 * (FONT_H + 2));
		if (mainTabPanel < 50) {
			mainTabPanel = 50;
		}
		ItemList.destroy();
		MesId = getTabAllMsgs(0);
		if (ItemList.newItemList("all", new short[] { contentTabPos[0], contentTabPos[1],
				(short) (contentTabPos[2] - 20), contentTabPos[3] }) == 0) {
			for (int i = 0; i < MesId.length; i++) {
				ItemList.addItem("all", mainTabPanel);
			}
		}
		Taball_MainIdx = 0;
		mainMenuIdx = 0;
		RollField.destroy();
	}

	static int runTabAll() {
		int idx;
		if (BaseInput.isPointerAction(1, readButtonPos[0], readButtonPos[1], readButtonPos[2],
				readButtonPos[3])) {
			Taball_MainIdx = 1;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect(readButtonPos[0], readButtonPos[1],
					readButtonPos[2], readButtonPos[3]);
		} else if (BaseInput.isPointerAction(1, delButtonPos[0], delButtonPos[1],
				delButtonPos[2], delButtonPos[3])) {
			Taball_MainIdx = 2;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect(delButtonPos[0], delButtonPos[1],
					delButtonPos[2], delButtonPos[3]);
		} else if (BaseInput.isSingleKeyPressed(8)) {
			LablePanel.setSelectIdx("menu", 1);
			BaseInput.clearState();
			return 1;
		} else {
			if (Taball_MainIdx != 0) {
				if (BaseInput.isSingleKeyPressed(2)) {
					// Focus walks list (0), read (1), delete (2); pressing right on delete returns
					// 1 so the caller moves focus to the return button.
					if (Taball_MainIdx >= 2) {
						return 1;
					}
					Taball_MainIdx++;
					BaseInput.clearKeyEvent();
				} else if (BaseInput.isSingleKeyPressed(65536)) {
					BaseInput.clearState();
					choosedTabAll();
				} else if (BaseInput.isSingleKeyPressed(1)) {
					Taball_MainIdx--;
					BaseInput.clearKeyEvent();
				}
			}

			// Mode 3 lets the list take key focus only while focus is on the list itself (main
			// menu index 0 and no button highlighted); otherwise mode 2 is passed.
			idx = ItemList.runItemList("all", mainMenuIdx == 0 && Taball_MainIdx == 0 ? 3 : 2);
			// Results of 10000 and above carry a confirmed item index offset by 10000, e.g. 10003
			// means item 3 was confirmed; results of -100 and below carry index -(idx + 100), e.g.
			// -102 means item 2.
			if (idx >= 10000) {
				idx -= 10000;
				choosedTabAll();
			} else if (idx <= -100) {
				idx = -(idx + 100);
				mainMenuIdx = 0;
				Taball_MainIdx = 0;
			} else if (idx == ItemList.getItemNum("all") && Taball_MainIdx == 0) {
				Taball_MainIdx = 1;
			}

		}
		return -1;
	}

	static void choosedTabAll() {
		if (Taball_MainIdx == 0) {
			int chooseidx = ItemList.getSelectIdx("all");
			// The list order follows MesId, so the selected row index maps to a message id, which
			// is then looked up in the type tables; a negative lookup skips the jump.
			int index = getIdx(0, MesId[chooseidx]);
			if (index >= 0)
				statusJump(MesId[chooseidx], types[0][index]);
		} else if (Taball_MainIdx == 2) {
			statusUI = STATUS_ALLOPER;
			OperType = 0;
			OperCont = 1;
			UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1705, "di_提示删全消息", null), 0);
		} else if (Taball_MainIdx == 1) {
			statusUI = STATUS_ALLOPER;
			OperType = 1;
			OperCont = 1;
			UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1706, "di_提示标记已读", null), 0);
		}
	}

	static void drawTabAll() {
		if (ItemList.getItemNum("all") <= 0) {
			UtilAPI.drawBox(5, contentTabPos[0], contentTabPos[1], contentTabPos[2], contentTabPos[3]);
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null), contentTabPos[0] + 5,
					contentTabPos[1] + 5, 0x7ef8c3, 0, 0);

		} else {
			int[] pos = ItemList.getPosInfo("all");
			int x = pos[0], y = pos[1], w = pos[2], h = pos[3];
			// When no scroll bar is drawn, its 20 pixel strip is given back to the row width.
			w += (ItemList.drawScroll("all", x + w, y + 5, h - 10) ? 0 : 20);
			// The previous clip is saved so it can be restored after the list is drawn.
			int[] clip = BasePaint.getClip();
			BasePaint.setClip(x, y, w, h);
			int scroll = pos[4];
			for (int i = 0; i < ItemList.getItemNum("all"); i++) {
				int y2 = ItemList.getItemPos("all", i);
				// 绘制框
				if (y2 + mainTabPanel - scroll > 0 && y2 - scroll <= contentTabPos[3]) {
					boolean hasSel = mainMenuIdx == 0 && Taball_MainIdx == 0 && ItemList.getSelectIdx("all") == i;
					UtilAPI.drawBox(5, x, y + y2 - scroll, w, mainTabPanel);
					// 取数 状态、类型、标题、时间
					int index = getIdx(0, MesId[i]);
					// An id no longer found in the message table ends drawing for this frame,
					// leaving the clip set to the list area.
					if (index < 0) {
						return;
					}

					byte status = MessageManage.status[0][index],
							type = types[0][index];
					String title = titles[0][index];
					long sendtime = sendTimes[0][index];

					int imgSelId = status == 0 ? 0x07c9 : 0x07ca,
							imgSelH = BaseRes.getResHeight(imgSelId, 0),
							imgSelW = BaseRes.getResWidth(imgSelId, 0);
					// 绘制已读未读
					BaseRes.drawPng(imgSelId, x + 5,
							y + y2 - scroll + (FONT_H - imgSelH) / 2, 0);
					// 绘制时间
					UtilAPI.drawString(UtilAPI.getDataString(sendtime), x + 10 + imgSelW, y + y2 - scroll, 0,
							UIHandler.SysFontColor[2]);
					// 绘制标题
					RollField.draw("allmail" + i, title, x + 5,
							y + y2 - scroll + FONT_H,
							contentTabPos[2] - 16, (hasSel && (contentTabPos[2] - 16 < BasePaint.getStringWidth(title))), 0x5fd6d6);
					if (type == 0x30) {
						if (!LoginNew.isVN()) {
							BaseRes.drawPng(0x29e0, x + w - BaseRes.getResWidth(0x29e0, 0) - 10,
									y + y2 - scroll + (mainTabPanel - BaseRes.getResHeight(0x29e0, 0)) / 2,
									0);
						}
					} else if (type == 0x20) {
						if (!LoginNew.isVN()) {
							BaseRes.drawPng(0x29e1, x + w - BaseRes.getResWidth(0x29e1, 0) - 10,
									y + y2 - scroll + (mainTabPanel - BaseRes.getResHeight(0x29e1, 0)) / 2,
									0);
						}

					}

					if (hasSel) {
						UtilAPI.drawBox(3, x - 3, y + y2 - 3 - scroll, w + 6,
								mainTabPanel + 6);
					}
				}
			}

			// 归还剪辑区
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);

		}
		// 按钮
		UtilAPI.drawButton(readButtonPos[0], readButtonPos[1], 0x29, readButtonPos[2], 0x0a51,
				mainMenuIdx == 0 && Taball_MainIdx == 1);
		UtilAPI.drawButton(delButtonPos[0], delButtonPos[1], 0x29, delButtonPos[2], 0x0a50,
				mainMenuIdx == 0 && Taball_MainIdx == 2);
	}

	static void initTabDoc() {
		// 设置列表
		mainTabPanel = (short) (2 * (FONT_H + 2));
		if (mainTabPanel < 50) {
			mainTabPanel = 50;
		}
		ItemList.destroy();
		ItemList.newItemList("doc", new short[] { contentTabPos[0], (short) (contentTabPos[1] + UtilAPI.getButtonHeight(12)
				+ 10), (short) (contentTabPos[2] - 20), (short) (contentTabPos[3] - UtilAPI.getButtonHeight(12) - 10) });
		// 计算按钮位置
		int width = UtilAPI.getButtonWidth(6),
				btnW = UtilAPI.getButtonWidth(5),
				btnH = UtilAPI.getButtonHeight(5), intervalW = 5;
		// Gaps between the filter buttons are dropped when four of them plus spacing would not fit
		// in the content width.
		if (4 * width + 15 > contentTabPos[2]) {
			intervalW = 0;
		}

		UtilAPI.getButtonHeight(12);
		unreadDocBtn = new short[] { (short) (contentTabPos[0] + 5), contentTabPos[1], (short) btnW, (short) btnH };
		docDocBtn = new short[] { (short) (contentTabPos[0] + 5 + btnW + intervalW + 5), contentTabPos[1], (short) btnW,
				(short) btnH };

		// No document label is selected until the tab runs; -1 marks that state.
		doclabel_idx = -1;
		Taball_MainIdx = 0;
	}

	public static void setTabDoc_doclabel_idx(int tabDoc_doc_doclabel_idx) {
		// The request is only stored here and is applied later by the document tab.
		isResetTabDoc_doclabel_idx = true;
		resetTabDoc_doclabel_idx = tabDoc_doc_doclabel_idx;

	}

}
