package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;
import valneRen.gameHD.FrontUI;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;

public class Chat {
	final static int FONT_HEIGHT;

	static int MESSAGE_TYPE[];
	static int MESSAGE_COLORS[];

	static String typeNames[];
	static long ids[];
	static byte typeIdxs[];
	static String messages[][][];
	static byte style[];
	static byte messageVipL[]; // VIP等级，0代表没花钱
	static long messageActerIds[];
	static String names[];
	static short faceTypeRess[];
	static int faceW;
	static int faceH;

	static String tabName;
	static String messageListName;

	static int status;
	static int lineH, lineSpace;

	static int selectIdx;
	static int curShowTypeIdx;
	static int selectIdx1;// 0.缩进面板，1.输入面板

	static String selectActName;

	static long selectActKingId;
	static long selectChatId;
	static long selectSytle;

	static int showStatus;// 0.基础聊天界面，1.主界面聊天

	static String inputText;
	static int inputCount;// 输入框闪烁效果
	static short inputPos[];
	static int inputChannelType;
	public static String inputRecieveName;
	static long inputCityId;

	static int bakH;
	static long showTimeCount;
	static int showOffY;
	static int showSize;

	public static short chat_msg_pos[];

	static short mainPanelPos[];
	static short main_showmsg_pos[];

	private static boolean SendMsgWaitForReqResult;

	private static int scrollX;// 滚动的X坐标

	static long totalLength[];

	static long lengtBefor;

	static boolean isMsgFinish;

	public static int showMenuType;
	static String showMenuListName;

	private static byte set_types[];
	private static boolean set_selectInfo[];
	private static int set_limitLevel;

	static void drawCommon() {
		if (messages == null) {
			isMsgFinish = false;
		}
		// Mode 0 is the single-line ticker that scrolls across the bottom bar. Mode 1 is the full
		// chat panel.
		if (showStatus == 0) {
			// A negative showOffY marks the ticker as hidden. It is set this way once the scroll
			// has finished.
			if (showOffY < 0) {
				return;
			}
			if (FrontUI.ishideBottom) {
				return;
			}
			UtilAPI.getButtonHeight(14);// 取按钮高
			short x = chat_msg_pos[0];
			short y = chat_msg_pos[1];
			short width = chat_msg_pos[2];
			if (curShowTypeIdx >= MESSAGE_TYPE.length) {
				int lastTypeIdx = MESSAGE_TYPE.length - 1;
			}
			int beforeShowLines = 0;
			int heightSum = 0;
			// heightSum counts the filled message slots, not pixel height.
			if (Chat.messages != null) {
				for (int i = 0; i < Chat.messages.length; i++) {
					if (Chat.messages[i] != null) {
						heightSum++;
					}
				}
			}

			// This is rebuilt every frame, so each slot's width is summed afresh from zero.
			totalLength = new long[Chat.showSize];
			int currWidth = 0;
			UtilAPI.drawBox(5, chat_msg_pos[0], chat_msg_pos[1] - 5, chat_msg_pos[2], chat_msg_pos[3] + 10);
			int clip1[] = BasePaint.getClip();
			// The clip keeps ticker text inside the box, leaving a 20 px margin on each side.
			BasePaint.setClip(x+20, y-5, width - 40, BasePaint.getFontHeight()+10);

			for (int i = 0; i < Chat.showSize; i++) {
				String[][] msgs = Chat.messages[i];
				// When there are more filled slots than showSize, only the newest ones are shown.
				// For example, heightSum 7 and showSize 3 give beforeShowLines 4, so slots 4 to 6
				// are drawn.
				if (heightSum > Chat.showSize) {
					beforeShowLines = heightSum - Chat.showSize;
					String[][] temp3 = Chat.messages[beforeShowLines + i];
					String vipMagName = SentenceExtraction.getSentenceByTitle(3112, "di_VIP", null);
					String vipMag = new StringBuffer().append("[").append(vipMagName).append(" ").append(Chat.messageVipL[beforeShowLines + i]).append("]").toString();
					if (temp3 == null) {
						continue;
					}
					for (int j = 0; j < temp3.length; j++) {
						BasePaint.setColor(MESSAGE_COLORS[Chat.typeIdxs[i + beforeShowLines]]);
						String[] temp = temp3[j];
						lengtBefor = 0L;
						for (int k = 0; k < temp.length; k++) {
							totalLength[i] += BasePaint.getStringWidth(new StringBuffer().append(temp[k]).append(40).toString());
						}
						// The offset of this slot is the sum of the widths of all earlier slots,
						// which lines the messages up one after another on the ticker.
						for (int k = 0; k < i; k++) {
							lengtBefor += totalLength[k];
						}
						if (j == 0) {
							if (Chat.messageVipL[beforeShowLines + i] > 0 && (!(Chat.typeIdxs[i] == 4 && Chat.style[i] == 0))) {// VIP等级,0代表没花钱
								BasePaint.setColor(0xffff00);
								BasePaint.drawString("", scrollX + (int) lengtBefor + currWidth, y, 0);
								lengtBefor += BasePaint.getStringWidth(vipMag);
							}
							// The VIP tag is cut from the stored text itself, so it is removed
							// once and stays removed on later frames.
							if (temp[0].startsWith(vipMag)) {
								temp[0] = temp[0].substring(vipMag.length());
							}
						}
						BasePaint.setColor(MESSAGE_COLORS[Chat.typeIdxs[i + beforeShowLines]]);
						drawMSG(temp, scrollX + (int) lengtBefor + currWidth, y);
						currWidth += getMsgLength(temp);
					}

				} else {
					if (msgs == null) {
						continue;
					}
					for (int j = 0; j < msgs.length; j++) {
						BasePaint.setColor(MESSAGE_COLORS[Chat.typeIdxs[i]]);
						String[] templ = msgs[j];
						lengtBefor = 0L;
						for (int k = 0; k < templ.length; k++) {
							totalLength[i] += (BasePaint.getStringWidth(templ[k]) + 40);
						}
						for (int k = 0; k < i; k++) {
							lengtBefor += totalLength[k];
						}
						
						if (j == 0) {
							String vipMagName = SentenceExtraction.getSentenceByTitle(3112, "di_VIP", null);
							String vipMag = new StringBuffer().append("[").append(vipMagName).append(" ").toString();
							if (Chat.messageVipL[beforeShowLines + i] > 0 && (!(Chat.typeIdxs[i] == 4 && Chat.style[i] == 0))) {// VIP等级,0代表没花钱
								BasePaint.setColor(0xffff00);
								BasePaint.drawString("", scrollX + (int) lengtBefor + currWidth, y, 0);
								lengtBefor += BasePaint.getStringWidth(new StringBuffer().append(vipMagName).append(messageVipL[beforeShowLines + i]).append("]").toString());
							}
							if (templ[0].startsWith(new StringBuffer().append(vipMag).append(messageVipL[beforeShowLines + i]).append("]").toString())) {
								templ[0] = templ[0].substring(new StringBuffer().append(vipMag).append(messageVipL[beforeShowLines + i]).append("]").toString().length());
							}
						}
						BasePaint.setColor(MESSAGE_COLORS[Chat.typeIdxs[i]]);
						drawMSG(templ, scrollX + (int) lengtBefor + currWidth, y);
						currWidth += getMsgLength(templ);

					}
				}
			}
			// The caller's clip is restored so that later drawing is not cut off.
			BasePaint.setClip(clip1[0], clip1[1], clip1[2], clip1[3]);

			long clipwidth = 0;
			for (int i = 0; i < totalLength.length; i++) {
				clipwidth += totalLength[i];
			}
			// Scrolling continues while the right end of the text is still past the box's left
			// edge. The text moves 2 px at most every 50 ms.
			if (scrollX + clipwidth > x) {
				if (PageMain.getCurTime() - showTimeCount >= 50) {
					showTimeCount = PageMain.getCurTime();
					scrollX -= 2;
				}
			} else {
				// Once everything has scrolled out, the ticker resets to the right edge and hides
				// itself until new messages set showSize and showOffY again.
				scrollX = x + width;
				showSize = 0;
				showOffY = -1;
				lengtBefor = 0L;
			}
		} else if (showStatus == 1) {
			int boxHeight;
			int margin = 8;
			boxHeight = mainPanelPos[3];
			// Parking scrollX at the screen width means the ticker restarts from the right when
			// the panel closes.
			scrollX = BaseUtil.getScreenW();
			// 显示区域
			valneRen.gameHD.UtilAPI.drawCommonBak(mainPanelPos[0], mainPanelPos[1], mainPanelPos[2], boxHeight, 10189);
			selectActName = "";
			LablePanel.draw(tabName);
			int[] temps1 = ItemList.getPosInfo(messageListName);
			int[] clip1 = BasePaint.getClip();
			boolean isshow = ItemList.drawScroll(messageListName, main_showmsg_pos[0] + main_showmsg_pos[2], main_showmsg_pos[1] + 5, main_showmsg_pos[3] -10);
			int addh = !isshow ? 20 : 0;
			BasePaint.setClip(main_showmsg_pos[0], main_showmsg_pos[1], main_showmsg_pos[2] + addh, main_showmsg_pos[3]);
			int temp = 0;
			int h = 0;
			int currTypeIdx = curShowTypeIdx;
			int chatMsgIdx = temp;

			if (curShowTypeIdx == 0) {
			}
			// The type index is clamped so that MESSAGE_TYPE can be read without going out of
			// range.
			if (currTypeIdx >= MESSAGE_TYPE.length) {
				currTypeIdx = MESSAGE_TYPE.length - 1;
			}
			// At most 400 slots are scanned. Empty slots end nothing; they are just skipped.
			for (int k = 0; k < 400 && messages != null; k++) {
				String[][] msgs = messages[k];
				int hh = ItemList.getItemPos(messageListName, chatMsgIdx);
				int extraW = 0;
				// A tab whose type value is 1 shows every channel. Any other tab shows only
				// messages with the same type index.
				if(msgs!=null&&(MESSAGE_TYPE[currTypeIdx] == 1 || currTypeIdx == typeIdxs[k])){
					String vipMagName = SentenceExtraction.getSentenceByTitle(3112, "di_VIP", null);
					String vipMag1 = new StringBuffer().append("[").append(vipMagName).append(" ").toString();
					for (int j = 0; j < msgs.length; j++) {
						// This is the line position inside the list, minus the scroll offset in
						// temps1[4]. Lines entirely above or below the visible area are skipped
						// but still counted.
						h = hh + (lineH + lineSpace) * j - temps1[4];
						if (h > temps1[3] || h +lineH < 0) {
							continue;
						}
						h += temps1[1];
						if (j == 0) {
							String vipMag = new StringBuffer().append(vipMag1).append(messageVipL[k]).append("]").toString();
							BasePaint.setColor(0xC0FF);
							BasePaint.drawString(typeNames[typeIdxs[k]], main_showmsg_pos[0] + margin + 2, h, 0);
							if (messageVipL[k] > 0) {// VIP等级,0代表没花钱
								BasePaint.setColor(0xffff00);
								vipMag = new StringBuffer().append(vipMag1).append(messageVipL[k]).append("]").toString();
								if (typeIdxs[k] == 4) {
									if (style[k] == 0) {
										extraW -= BasePaint.getStringWidth(typeNames[typeIdxs[k]]);
										vipMag = new StringBuffer().append(vipMag1).append(messageVipL[k]).append("]").toString();
										if (msgs[j][0].startsWith(vipMag)) {
											// As in the ticker, prefixes are stripped from the
											// stored message so they are drawn only once, as a
											// separate coloured tag.
											msgs[j][0] = msgs[j][0].substring(vipMag.length());
										}
									} else {
										vipMag = new StringBuffer().append(vipMag1).append(messageVipL[k]).append("]").toString();
										if (msgs[j][0].startsWith(vipMag)) {
											msgs[j][0] = msgs[j][0].substring(vipMag.length());
										}
										int vipMagW = 7 + BasePaint.getStringWidth(typeNames[typeIdxs[k]]);
										BasePaint.setColor(0xffff00);
										BasePaint.drawString(vipMag, main_showmsg_pos[0] + margin + vipMagW, h, 0);
										extraW = vipMagW - BasePaint.getStringWidth(typeNames[typeIdxs[k]]);
										String yoursL = SentenceExtraction.getSentenceByTitle(2296, "di_您对", null);
										if (msgs[j][0].startsWith(yoursL)) {
											msgs[j][0] = msgs[j][0].substring(yoursL.length());
										}
									}
								} else {
									vipMag = new StringBuffer().append(vipMag1).append(messageVipL[k]).append("]").toString();
									if (msgs[j][0].startsWith(vipMag)) {
										msgs[j][0] = msgs[j][0].substring(vipMag.length());
									}
									int vipMagW = 7 + BasePaint.getStringWidth(typeNames[typeIdxs[k]]);
									BasePaint.drawString(vipMag, main_showmsg_pos[0] + margin + vipMagW, h, 0);
									extraW = vipMagW - BasePaint.getStringWidth(typeNames[typeIdxs[k]]);
								}
							} else {
								extraW = 10;
							}
						} else {
							extraW = 10;
						}
						BasePaint.setColor(MESSAGE_COLORS[typeIdxs[k]]);
						drawMSG(msgs[j], main_showmsg_pos[0] + margin + extraW + (j == 0 ? BasePaint.getStringWidth(typeNames[1]) : 0) + (messageVipL[k] > 0 && j == 0 ? BasePaint.getStringWidth(new StringBuffer().append(vipMag1).append(messageVipL[k]).append("]").toString()) : 0), h);
					}
					// chatMsgIdx counts only the messages that pass the filter, so it matches the
					// list's item index used by selectIdx.
					if (chatMsgIdx == selectIdx && selectIdx1 == 0) {
						selectActName = names[k];
						selectActKingId = messageActerIds[k];
						selectChatId = ids[k];
						selectSytle = style[k]; 

						// The highlight covers every line of the selected message, plus padding.
						UtilAPI.drawBox(3, main_showmsg_pos[0], hh + temps1[1] - temps1[4] - 3, addh + main_showmsg_pos[2], (lineH + lineSpace) * msgs.length + 10);
					}
					chatMsgIdx++;
				}
			}

			BasePaint.setClip(clip1[0], clip1[1], clip1[2], clip1[3]);

			// 输入框背景
			int px = inputPos[0] + inputPos[4];
			int py = inputPos[1] + (inputPos[3] - bakH) / 2;
			int startX = inputPos[0] + inputPos[4];
			// The input bar is built from a left cap, a right cap and a middle piece tiled between
			// them.
			int temp3 = inputPos[0] + inputPos[2] - BaseRes.getResWidth(10348, 0);
			BaseRes.drawPng(10346, inputPos[0], inputPos[1], 0);
			BaseRes.drawPng(10348, temp3, inputPos[1], 0);
			temp = BaseRes.getResWidth(10347, 0);
			while (startX < temp3) {
				// The last tile would overrun the right cap. It is clipped and drawn flush to the
				// cap instead of starting at startX.
				if (startX + temp > temp3) {
					int[] cliptemp = BasePaint.getClip();
					BasePaint.setClip(startX, inputPos[1], temp3 - startX, inputPos[3]);
					BaseRes.drawPng(10347, temp3 - temp, inputPos[1], 0);
					BasePaint.setClip(cliptemp[0], cliptemp[1], cliptemp[2], cliptemp[3]);
				} else {
					BaseRes.drawPng(10347, startX, inputPos[1], 0);
				}
				startX += temp;
			}
			int tempy = (inputPos[3] - BaseRes.getResHeight(10371, 0)) / 2;
			BaseRes.drawPng(10371, inputPos[0] + tempy, inputPos[1] + tempy, 0);

			// 图标框中
			temp = BaseRes.getResWidth(10369, 0) / 9;
			h = BaseRes.getResHeight(10369, 0);
			tempy = (inputPos[3] - h) / 2;
			BaseRes.drawPng(10369, inputPos[0] + tempy, inputPos[1] + tempy, temp * inputChannelType, 0, temp, h, 0, true);

			// 文字框中文字
			BasePaint.setColor(0xFFFFFF);
			temp = 0;
			// The cursor blinks on a 40-frame cycle and is visible during the first 20 frames.
			inputCount++;
			inputCount %= 40;
			if (inputCount < 20) {
				temp = 1;
			}
			String inputTexts = "";
			// The hint text is shown only when nothing is typed and no city or recipient is
			// attached.
			if (inputText.equals("") && inputCityId == -1 && inputRecieveName.equals("")) {
				String inputTip = SentenceExtraction.getSentenceByTitle(159, "di_发送内容", null);
				if (BaseExt.getCurPatForm() == 4) {
					inputTip = "";
				} else if (BaseExt.getCurPatForm() == 3) {
					inputTip = SentenceExtraction.getSentenceByTitle(159, "di_发送内容", null);
				}
				inputTexts = inputTip;
			} else {
				if (inputCityId != -1 && MESSAGE_TYPE[inputChannelType] == 4) {
					// If the stored city no longer has a name, the first known city is used
					// instead.
					if (valneRen.data.City.getNames(inputCityId).equals("")) {
						inputCityId = valneRen.data.City.getIds()[0];
					}
					inputTexts = new StringBuffer().append(valneRen.data.City.getNames(inputCityId)).append("：").append(inputText).toString();
				} else if (!inputRecieveName.equals("") && MESSAGE_TYPE[inputChannelType] == 8) {
					inputTexts =new StringBuffer().append(SentenceExtraction.getSentenceByTitle(160, "re_聊天信息", new String[][]{{"君主名1", inputRecieveName}})).append(inputText).toString();
				} else {
					inputTexts = inputText;
				}
			}
			px += 5;
			BasePaint.setClip(inputPos[0] + inputPos[4], inputPos[1], inputPos[2], inputPos[3]);
			UtilAPI.drawStringInLine(new StringBuffer().append(inputTexts).append(temp != 0 ? "|" : "").toString(), px, inputPos[1] + (inputPos[3] - FONT_HEIGHT) / 2, inputPos[0] + inputPos[2] - px - 5, 0xcccccc);
			BasePaint.setClip(clip1[0], clip1[1], clip1[2], clip1[3]);

			if (selectIdx1 == 1 && !SendMsgWaitForReqResult) {
				UtilAPI.drawBox(3, inputPos[0] + inputPos[4] - 11, inputPos[1], inputPos[2] - inputPos[4] + 10, inputPos[3]);
			}

			// UI菜单
			String menulistName = "Chat_Show_Btn_List";
			CommandList.draw(menulistName);
			boolean showFlag = false;
			// A badge is drawn on the second menu button whenever a level limit is set and at
			// least one filter entry is selected.
			if (set_limitLevel > 0 && set_types != null) {
				int size = set_types.length;
				for (int i = 0; i < size; i++) {
					if (set_selectInfo[i]) {
						showFlag = true;
						break;
					}
				}
			}
			if (showFlag) {
				String name = "name2";
				int x = CommandList.getGroupCmdPosX(menulistName, menulistName + name);
				int y = CommandList.getGroupCmdPosY(menulistName, menulistName + name);
				int height = Command.getCmdHeight(menulistName + name);
				int resID = 12255;
				BaseRes.drawPng(resID, x - BaseRes.getResWidth(resID, 0) - 3, y + height - BaseRes.getResHeight(resID, 0) - 4, 0);
			}

		}

	}

	/** 退出聊天界面，指针消失，输入消失等 */
	public static void exitChat() {
		curShowTypeIdx = 0;
		inputChannelType = 1;
		showMenuType = -1;
		Chat.status = 0;
		valneRen.game.comUI.CommandList.destroy(showMenuListName, true);
		Chat.initCommonShow0(1);/* 退出主界面聊天 */
		showOffY = -1;
		showSize = 0;
		// Re-selecting the current tab makes the label panel refresh its state.
		LablePanel.setSelectIdx(tabName, LablePanel.getSelectIdx(tabName));
		// Clearing input stops a pending key or touch from carrying over to the next screen.
		BaseInput.clearState();
	}

	/** 返回解析后具体占的宽 */
	static int drawMSG(String s[], int x, int y) {
		// Face tokens have the form "f//" followed by an index. The face picture is centred in the
		// width of "f//000", so a face takes roughly the space of a three-digit token.
		int magicStringLen = "f//".length();
		int magicStringLen1 = BasePaint.getStringWidth("f//000");
		int tempx = x;
		for (int i = 0; i < s.length; i++) {
			String string = s[i];
			int index = -1;
			if (string.startsWith("f" + "//")) {
				// A token that starts with "f//" but is not followed by a number leaves index
				// negative (assuming intValue returns a negative on bad input), so it is drawn as
				// plain text.
				index = BaseUtil.intValue(s[i].substring(magicStringLen, s[i].length()));
			}
			// Indexes outside faceTypeRess, or a null table, fall back to drawing the raw token as
			// text.
			if (index >= 0 && faceTypeRess != null && index < faceTypeRess.length) {
				BaseRes.drawPng(faceTypeRess[index], x + (magicStringLen1 - faceW) / 2, y + (FONT_HEIGHT - faceH) / 2, 0);
			}
			else {
				BasePaint.drawString(s[i], x, y, 0);
			}
			// The pen always moves by the raw token's text width, even when a face was drawn
			// instead. For example, x=100 with tokens 30 and 20 wide returns 50.
			x += BasePaint.getStringWidth(s[i]);
		}
		return x - tempx;
	}

}
