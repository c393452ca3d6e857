package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseRes;

import valneRen.PageMain;
import valneRen.data.Player;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;
import valneRen.gameHD.FrontUI;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;

public class Chat
{
	static int[] MESSAGE_TYPE;

	static byte[] typeIdxs;
	static String[][][] messages; // 用于显示当前的所有消息

	static String tabName;
	static String[] chatTabNames;
	static String messageListName;

	static int status;

	static int showX;
	static int showY;

	static int showW;
	static int showH;

	static int selectIdx;
	static int curShowTypeIdx;
	static int selectIdx1;

	static int cuiShowIdx;

	static String selectActName;
	static String selectMsg;

	static int showStatus;
	static int launchType;

	static String inputName;
	static String inputText;
	static short inputPos[];
	static int inputChannelType;
	public static String inputRecieveName;
	static long inputCityId;

	static int bakW;
	static int bakH;
	/**
	 * 关闭按钮宽
	 */
	static int closeW;
	/**
	 * 关闭按钮高
	 */
	static int closeH;
	static int upW;
	static int upH;
	static short[] mainPanelPos;

	static short main_showmsg_pos[];
	/**
	 * 是否正在等待发送消息的结果
	 */
	private static boolean SendMsgWaitForReqResult;
	/**
	 * 第一次发送消息的时间
	 */
	static long f_send_time;
	/**
	 * 上次发送消息的时间
	 */
	static long pre_send_time;

	static byte now_send_id; // 发送消息的id
	private static byte[] set_types;

	public static void initCommonShow1(int type)
	{
		short newbakpos[] = UIHandler.NewUIMainBak();//0,1,2,3
		int show_x = 0;
		int show_y = 0;
		int show_w = 0;
		int show_h = 0;
		UtilAPI.getButtonWidth(3);
		UtilAPI.getButtonHeight(3);

		// 主窗口背景
		show_x = newbakpos[0];
		show_w = newbakpos[2];
		show_y = newbakpos[1];
		show_h = newbakpos[3];
		showX = show_x;
		showY = show_y;
		showW = show_w;
		showH = show_h;
		// bakW of zero marks the resource sizes as not yet read, so the button and background
		// sizes are loaded once and reused on later calls.
		if (bakW == 0) {
			bakW = BaseRes.getResWidth(1936, 0);
			bakH = BaseRes.getResHeight(1936, 0);
			closeW = BaseRes.getResWidth(1937, 0);//BTN_CLOSE
			closeH = BaseRes.getResHeight(1937, 0);
			upW = BaseRes.getResWidth(1938, 0);
			upH = BaseRes.getResHeight(1938, 0);
		}
		mainPanelPos = newbakpos;

		LablePanel.destory(tabName);
		int buttonHeight = valneRen.gameHD.UtilAPI.getButtonHeight(17);

		// Tab panel rectangle: inset 25 on each side (width minus 50), starting below the
		// background's top draw offset, with the bottom reserving the button height plus a 10 gap
		// and a 15 margin for the button row.
		short[] pos = {(short)(newbakpos[0] + 25), (short)(newbakpos[1] + UIHandler.MainBak_DrawSY_None),
					   (short)(newbakpos[2] - 50),
					   (short)((newbakpos[3]) - UIHandler.MainBak_DrawSY_None - (buttonHeight + 10 + 15))};
		short[][] chatIcon = {
			{10162, 10162},
			{10163, 10163},
			{10164, 10164},
			{10165, 10165},
			{10166, 10166},
			{10169, 10169},
			{10167, 10167},
			{10168, 10168},
			{10170, 10170}
		};
		// Tabs are added only when the panel is newly created. There is one icon row per tab, so
		// chatTabNames may hold at most the nine rows of chatIcon.
		if(LablePanel.newLablePanel(tabName, pos)) {
			for(int j = 0; j < chatTabNames.length; j++) {
				LablePanel.addTab(tabName, chatIcon[j], chatTabNames[j],
						true, (byte)46);
			}
		}

		if (main_showmsg_pos != null) {
			//消息显示（scroll）
			main_showmsg_pos = new short[] {
					(short) (newbakpos[0] + 25 + 10 + UtilAPI.getButtonWidth(46)),
					(short) (newbakpos[1] + UIHandler.MainBak_DrawSY_None + 10),
					(short) (newbakpos[2] - 50 - 10 - UtilAPI.getButtonWidth(46) - 20),
					(short) (newbakpos[3] - UIHandler.MainBak_DrawSY_None - 20 - BaseRes.getResHeight(10346, 0) - buttonHeight - 10 - 15), };
		}

		//聊天输入口
		curShowTypeIdx = 0;//聊天频道类型
		inputChannelType = 1;//发送消息类型
		resetMessageList();
		ItemList.setFocus(messageListName, ItemList.getItemNum(messageListName) - 1);
		// The input box position is computed only once, from the message area's first layout.
		// Slots: x, y (5 below the message area), width, resource height, resource width.
		if (inputPos == null) {
			inputPos = new short[5];
			inputPos[0] = main_showmsg_pos[0];
			inputPos[1] = (short) (main_showmsg_pos[1] + main_showmsg_pos[3] + 5);
			inputPos[2] = (short) (main_showmsg_pos[2] + 20);
			inputPos[3] = (short) BaseRes.getResHeight(10346, 0);
			inputPos[4] = (short) BaseRes.getResWidth(10346, 0);
		}

		LablePanel.setSelectIdx(tabName, curShowTypeIdx);

		valneRen.gameHD.UtilAPI.destroyCloseButton();
		//创建所有按钮
		String styleName = "Chat_Show_Btn_List";
		CommandList.destroy(styleName, true);
		// Buttons are only created when the group is new (return value 0). Their creation order
		// fixes the indices CommandList.run returns: 0 send, 1 next channel, 2 message settings.
		if (CommandList.newCmdGroup(styleName) == 0) {
			Command.newCmd(styleName + "name0", 17, 10356,
					10356);
			Command.newCmd(styleName + "name1", 18, 10359,
					10359);
			Command.newCmd(styleName + "name2", 18, 10412,
					10412);
			int btnname = 0;
			// Buttons are laid out right to left from the panel's right edge. Each next one moves
			// left by a button width plus a 15 gap.
			int btnGoblackXS = mainPanelPos[0] + mainPanelPos[2] - valneRen.gameHD.UtilAPI.getButtonWidth(17) - 25;
			int btnGoblackYS = mainPanelPos[1] + mainPanelPos[3] - 15 - buttonHeight;

			CommandList.addGroupCmd(styleName, styleName + "name" + (btnname++),
					btnGoblackXS, btnGoblackYS);
			int btnGoblackYSS = btnGoblackXS - (15 + UtilAPI.getButtonWidth(41));
			CommandList.addGroupCmd(styleName, styleName + "name" + (btnname++),
					btnGoblackYSS, btnGoblackYS);
			btnGoblackYSS = btnGoblackYSS - (15 + UtilAPI.getButtonWidth(41));
			CommandList.addGroupCmd(styleName, styleName + "name" + (btnname++),
					btnGoblackYSS, btnGoblackYS);

		}
		// Chat settings are requested from the server only while none are cached.
		if (set_types == null) {
			reqChatSet(0, null, 0, (byte) 0);
		}

		status = 0;
		launchType = 1;
		showStatus = 1;
	}

	//--------------------------------------------接口-----------------------------------

	static int runCommon(int type) {
		if (showStatus == 0 && FrontUI.ishideBottom) {
			return 0;
		} else if (showStatus == 1) {
			int ret = valneRen.gameHD.UtilAPI.runCloseButton(type);
			if (ret == 0) {
				// Platforms 3 and 4 close the chat without calling exitChat.
				if (BaseExt.getCurPatForm() != 4 && BaseExt.getCurPatForm() != 3)
					exitChat();
				BaseInput.clearState();
				return 0;
			} else {
				ret = CommandList.run("Chat_Show_Btn_List");
				if (ret == 0) {
					// Only one message may be awaiting a server result at a time. f_send_time
					// starts the 15000 ms timeout checked below.
					if (!SendMsgWaitForReqResult) {
						boolean sendto = true;
						// Under limit 1, channel types 0x02 and 0x10 require a bound phone number.
						// Otherwise the binding dialog opens instead of sending.
						if (Account.getLimitInfo(1)) {
							int t = MESSAGE_TYPE[inputChannelType];
							if (t == 0x02 || t == 0x10) {
								String str = Player.getBindingPhoneNum();
								boolean sent = !(str == null || str.equals(""));
								if (!sent) {
									sendto = false;//没绑定则不可以发
									Account.initBinding();
									initShowMenu(30);
								}
							}
						}

						if (sendto && sendMSG(inputChannelType, inputCityId, inputText, inputRecieveName)) {
							SendMsgWaitForReqResult = true;
							pre_send_time = PageMain.getCurTime();
							f_send_time = pre_send_time;
							now_send_id = 1;
						}
					}
					BaseInput.clearState();
				} else if (ret == 1) {
					// The next-channel button wraps after index 8, giving nine channels to match
					// the nine tab icons.
					curShowTypeIdx++;
					if (curShowTypeIdx > 8) {
						curShowTypeIdx = 0;
						inputChannelType = 1;
					}
					if (MESSAGE_TYPE[curShowTypeIdx] == 0x02) {
						inputChannelType = 1;
					} else if (MESSAGE_TYPE[curShowTypeIdx] == 0x10) {
						inputChannelType = 2;
					} else if (MESSAGE_TYPE[curShowTypeIdx] == 0x100) {
						inputChannelType = 3;
					} else if (MESSAGE_TYPE[curShowTypeIdx] == 0x08) {
						inputChannelType = 4;//type=4
						initShowMenu(21);
					} else if (MESSAGE_TYPE[curShowTypeIdx] == 0x04) {
						inputRecieveName = "";
						// A city id of -1 means unset, so it defaults to the first known city.
						if (inputCityId == -1)//初始化城市ID
							inputCityId = valneRen.data.City.getIds()[0];
						inputChannelType = 5;
						initShowMenu(22);
					} else if (MESSAGE_TYPE[curShowTypeIdx] == 0x20) {
						inputChannelType = 6;
					} else if (MESSAGE_TYPE[curShowTypeIdx] == 0x40) {
						inputChannelType = 7;
					} else if (MESSAGE_TYPE[curShowTypeIdx] == 0x80) {
					}
					LablePanel.setSelectIdx(tabName, curShowTypeIdx);
					resetMessageList();
				} else if (ret == 2) {
					//[消息设定]
					initSet();
					initShowMenu(31);
				} else if (ret == 3) {
					exitChat();
					BaseInput.clearState();
				}
				int npos = BaseRes.getResHeight(10371, 0);
				if (valneRen.gameHD.UtilAPI.isActionInfield(inputPos[0], inputPos[1], npos + 10,
						inputPos[3])) {
					initShowMenu(0);
					BaseInput.clearState();
					valneRen.gameHD.UtilAPI.clearPointReleaseState();
					return -1;
				}
				int lastTypeIdx = curShowTypeIdx;
				boolean isFinish = false;
				int isSendMsg = -1;
				if (SendMsgWaitForReqResult) {
					// If no result arrives within 15000 ms of the first send, the wait is dropped
					// and a failure tip is shown, which allows sending again.
					if (PageMain.getCurTime() - f_send_time > 15000) {
						//发送失败
						SendMsgWaitForReqResult = false;
						UtilAPI.initComBigTip(
								SentenceExtraction.getSentenceByTitle(2773, "di_\u63d0\u793a\u53d1\u9001\u6d88\u606f\u5931\u8d25", null),
								1);
					}
				} else {
					//取正确的输入信息
					String tmp = BaseInput.getText(inputName);
					// An empty read leaves the previous inputText in place, so the typed text
					// survives frames where the input returns nothing.
					if (!tmp.equals(""))
						inputText = tmp;
					if (BaseExt.getCurPatForm() == 4) {
						inputText = BaseInput.getText(inputName, inputText);
						BaseInput.showText(1, inputName,
								SentenceExtraction.getSentenceByTitle(157, "di_\u6807\u9898\u804a\u5929", null),
								inputText == null ? "" : inputText, 0, 0, 100, 0, false);
					}
				}

				// Opens text entry on a press (1) that is not a drag (8) inside the input box,
				// skipping the leading npos+10 area that the earlier check handles, or on key
				// 32768. This is ignored while a send is pending.
				if (!SendMsgWaitForReqResult
						&& ((BaseInput.isPointerAction(1, inputPos[0]
								+ npos + 10, inputPos[1], inputPos[2] - 10 - npos, inputPos[3] + 5)
								&& !BaseInput.isPointerAction(8, inputPos[0] + npos + 10,
										inputPos[1], inputPos[2] - 10 - npos, inputPos[3] + 5))
						|| BaseInput.isSingleKeyPressed(32768))) {
					// 点击输入框：打开文字输入
					selectIdx1 = 1;
					BaseInput.showText(BaseExt.getCurPatForm() == 4 ? 1
							: 0, inputName,
							SentenceExtraction.getSentenceByTitle(157, "di_\u6807\u9898\u804a\u5929", null),
							inputText == null ? "" : inputText, 0, 0, 100, 0, false);
					BaseInput.clearState();
					return -1;
				}
				if (BaseInput.isSingleKeyPressed(262144)) {//SOFT1
					// On android, SOFT1 finishes the chat rather than sending.
					if (Properties.getMacrosOs().equals("android")) {
						isSendMsg = 1;
						BaseInput.clearState();
					} else {
						if (!SendMsgWaitForReqResult) {
							if (sendMSG(inputChannelType, inputCityId, inputText, inputRecieveName)) {
								SendMsgWaitForReqResult = true;
								pre_send_time = PageMain.getCurTime();
								f_send_time = pre_send_time;
								now_send_id = 1;
							}
						}
						BaseInput.clearState();
					}
				}
				// An index equal to chatTabNames.length is a position just past the last tab.
				// pageDown enters it, and pageUp returns from it.
				if (curShowTypeIdx == chatTabNames.length - 1
						&& BaseInput.isSingleKeyPressed(8)) {//pageDown
					curShowTypeIdx++;
				} else if (curShowTypeIdx == chatTabNames.length) {
					if (BaseInput.isSingleKeyPressed(4)) {//pageUp
						curShowTypeIdx--;
						BaseInput.clearState();
					} else if (BaseInput.isSingleKeyPressed(65536)) {
						isSendMsg = 1;
					}
				}
				if (isSendMsg != 0 && !isFinish) {
					if (isSendMsg == 1 || BaseInput.isSingleKeyPressed(16384)) {//返回
						isFinish = true;
						BaseInput.clearState();
					}
				}
				// The selected tab is sampled before and after LablePanel.run, so a tap on a tab
				// is detected by the index change.
				int cuiShowIdxLast = LablePanel.getSelectIdx(tabName);
				LablePanel.run(tabName, 3);
				cuiShowIdx = LablePanel.getSelectIdx(tabName);
				if (cuiShowIdxLast != cuiShowIdx) {
					curShowTypeIdx = cuiShowIdx;
					if (MESSAGE_TYPE[curShowTypeIdx] == 0x02) {
						inputChannelType = 1;
					} else if (MESSAGE_TYPE[curShowTypeIdx] == 0x10) {
						inputChannelType = 2;
					} else if (MESSAGE_TYPE[curShowTypeIdx] == 0x100) {
						inputChannelType = 3;
					} else if (MESSAGE_TYPE[curShowTypeIdx] == 0x08) {
						inputChannelType = 4;//type=4
						initShowMenu(21);
					} else if (MESSAGE_TYPE[curShowTypeIdx] == 0x04) {
						inputRecieveName = "";
						if (inputCityId == -1)//初始化城市ID
							inputCityId = valneRen.data.City.getIds()[0];
						inputChannelType = 5;
						initShowMenu(22);
					} else if (MESSAGE_TYPE[curShowTypeIdx] == 0x20) {
						inputChannelType = 6;
					} else if (MESSAGE_TYPE[curShowTypeIdx] == 0x40) {
						inputChannelType = 7;
					} else if (MESSAGE_TYPE[curShowTypeIdx] == 0x80) {
						// Type 0x80 pins the shown index to 8.
						curShowTypeIdx = 8;
					}
					resetMessageList();
				}
				if (isFinish) {
					// While Fight.status is 5, finishing only resets that status to 0 instead of
					// closing the chat.
					if (Fight.status == 5) {
						Fight.status = 0;
					} else {
						exitChat();
					}
				} else if (curShowTypeIdx < chatTabNames.length && (lastTypeIdx != curShowTypeIdx)) {
					resetMessageList();
					selectIdx = ItemList.getItemNum(messageListName) - 1;
					ItemList.setFocus(messageListName, selectIdx);
				} else if (selectIdx1 == 0) {
					//消息列表状态
					if (selectIdx == ItemList.getItemNum(messageListName) - 1
							&& BaseInput.isSingleKeyPressed(2)
					) {
						selectIdx1 = 1;
						BaseInput.clearState();
					} else {
						selectIdx = ItemList.runItemList(messageListName, 3);
						// A result equal to the item count means focus moved past the last
						// message, which switches to the input box.
						if (selectIdx == ItemList.getItemNum(messageListName)) {
							selectIdx1 = 1;
							BaseInput.clearState();
						} else {
							// runItemList reports a confirmed item as index + 10000, for example
							// 10003 is item 3. A value of -100 or below encodes index + 100
							// negated, for example -103 is item 3.
							if (selectIdx >= 10000) {
								selectIdx -= 10000;
								selectMsg = "";
								int tempTypeIdx = curShowTypeIdx;
								//取被选中的消息内容
								if (tempTypeIdx >= MESSAGE_TYPE.length) {
									tempTypeIdx = MESSAGE_TYPE.length - 1;
								}
								int tempIdx = 0;
								// Walks the 400 message slots and counts only those shown in the
								// current tab (all slots for type 0x01). The selectIdx-th match is
								// joined into selectMsg, and the non-empty selectMsg makes later
								// iterations skip.
								for (int i = 0; i < 400; i++) {
									if (messages == null || !selectMsg.equals(""))
										continue;
									if (messages[i] != null && (MESSAGE_TYPE[tempTypeIdx] == 0x01
											|| tempTypeIdx == typeIdxs[i])) {
										//找到正确的位置
										if (tempIdx == selectIdx) {
											for (int j = 0; j < messages[i].length; j++) {
												int iLen = messages[i][j] == null ? 0
														: messages[i][j].length;
												for (int k = 0; k < iLen; k++) {
													selectMsg += messages[i][j][k];
												}
											}
											break;
										}
										tempIdx++;
									}
								}
								if (typeIdxs[selectIdx] != 0x08
										&& IsCityPosition(selectMsg)) {
									//初始化城市按钮
									if (selectActName.equals("")) {
										selectActName = Role.getName();
									}
									initShowMenu(34);
									return 1;
								} else if (!selectActName.equals("")) {
									initShowMenu(32);
								}
								return 1;
							} else if (selectIdx <= -100) {
								selectIdx = -selectIdx - 100;
							}

						}
					}
				} else {
					//输入框状态
					selectIdx = ItemList.runItemList(messageListName, 2);
					if (selectIdx >= 10000) {
						selectIdx -= 10000;
					} else if (selectIdx <= -100) {
						selectIdx = -selectIdx - 100;
						selectIdx1 = 0;
					}
					// Key 1 leaves the input box and refocuses the newest message.
					if (BaseInput.isSingleKeyPressed(1)) {
						selectIdx1 = 0;
						selectIdx = ItemList.getItemNum(messageListName) - 1;
						BaseInput.clearState();
					} else if (BaseInput.isSingleKeyPressed(65536)) {
						BaseInput.showText(BaseExt.getCurPatForm() == 4 ? 1
								: 0, inputName,
								SentenceExtraction.getSentenceByTitle(157, "di_\u6807\u9898\u804a\u5929", null),
								inputText == null ? "" : inputText, 0, 0, 100, 0, false);
						BaseInput.clearState();
					}
				}
				return 1;
			}
		} else {
			return 0;
		}
	}

	public static void runMsgScroll() {
	}
}
