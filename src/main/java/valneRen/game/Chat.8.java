package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.SentenceExtraction;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;

/**
 * 聊天频道
 */
public class Chat {

	static int SCREEN_H;

	// 定义显示的聊天消息类型
	static int[] MESSAGE_TYPE;
	static byte[] typeIdxs; // 各频道索引
	static String[][][] messages; // 消息
	static int showX, showY, showW, showH;
	static int lineHD_H, lineSpace;
	static int selectIdx;
	static int curShowTypeIdx; // 当前显示的频道
	static String selectActName;
	static String inputName, inputText;
	static boolean isFocusInput;
	static int inputChannelType;
	public static String inputRecieveName;
	static long inputCityId;
	private static boolean SendMsgWaitForReqResult;
	static long f_send_time;
	static long pre_send_time;
	static byte now_send_id;

	// 高清版聊天部分——定义
	public static byte isHDChatExtend;
	/** 聊天框宽度 */
	public static short CHAT_W;
	/** 聊天框高度 */
	public static short CHAT_H;
	/** 聊天框高度类型（1-4 循环） */
	public static byte CHAT_H_RADIO;
	/** 缩小显示频道起始y值 */
	public static short CHAT_SMALL_Y;
	/** 聊天框是否被操作 */
	public static boolean CHAT_IS_OPERATION;
	/** CHAT组件名字 */
	public static String CHAT_COM;
	/** 聊天框滚动条的宽度 */
	public static short scroll_W;
	/** 聊天框——频道转换按钮——图片的资源 */
	public static final short[][] chat_labeltype_res;
	/** 聊天框——频道转换按钮——图片对应的频道 */
	private static final byte[] chat_labeltypes;

	public static byte CHAT_IDX;
	public static byte CHAT_LABLE_IDX;
	/** 是否显示密语提示图标 */
	private static boolean isShowPrivateTip;
	/**
	 * 上次检查信息时间（每隔5分钟检查一次）
	 */
	public static long last_important_check_Time;

	/**
	 * 高清版聊天部分——公共——初始化
	 * 
	 * @param heightType
	 *            聊天框高度类型
	 */
	public static void initCharHDCommon(int heightType) {
		scroll_W = 22;
		CHAT_W = (short) (chat_labeltype_res.length * valneRen.gameHD.UtilAPI.getButtonWidth(7));
		int input_h = valneRen.gameHD.UtilAPI.getButtonHeight(7) + BaseRes.getResHeight(8063, 0);
		final int now_cmd_type;
		if (heightType == 1) {
			// Height is N text rows plus 12 px padding: 6 px at the top and 6 at the bottom,
			// matching scroll_y = CHAT_SMALL_Y + 6 and scroll_h = CHAT_H - 12 in resetChatHD. For
			// example, with lineHD_H 20 and lineSpace 4, three rows give 24*3+12 = 84.
			CHAT_H = (short) ((lineHD_H + lineSpace) * 3 + 12);
			now_cmd_type = 7;
		} else if (heightType == 2) {
			CHAT_H = (short) ((lineHD_H + lineSpace) * 5 + 12);
			now_cmd_type = 7;
		} else if (heightType == 3 || heightType == -1) {
            // A heightType of -1 gives the same 10-row height as type 3. Any value outside -1..4
            // leaves CHAT_H unchanged.
            CHAT_H = (short) ((lineHD_H + lineSpace) * 10 + 12);
			now_cmd_type = 7;
		} else if (heightType == 4) {
			CHAT_H = (short) ((lineHD_H + lineSpace) * 15 + 12);
			// Only the tallest mode is clamped, so the box leaves 250 px plus the input bar free
			// on screen.
			int max_h = UIHandler.SCREEN_H - 250 - input_h;
			if (CHAT_H > max_h) {
				CHAT_H = (short) max_h;
			}
			now_cmd_type = 7;
		} else {
			now_cmd_type = 7;
		}
		CHAT_SMALL_Y = (short) (UIHandler.SCREEN_H - input_h - CHAT_H);
		// The old group is destroyed before the commands are recreated. newCmdGroup then returns 0
		// and the buttons are laid out again for the new height.
		CommandList.destroy(CHAT_COM, true);
		// 初始化聊天类型按钮
		for (int i = 0; i < chat_labeltype_res.length; i++) {
			Command.newCmd(CHAT_COM + i, now_cmd_type, chat_labeltype_res[i][0],
					chat_labeltype_res[i][1]);
		}
		// Highlights (type 8) the tab button whose channel is being shown; the other tabs keep
		// type 7.
		Command.resetCmdType(CHAT_COM + BaseMath.isContains(curShowTypeIdx, chat_labeltypes), 8);

		// 初始化附加功能
		Command.newCmd(CHAT_COM + chat_labeltype_res.length, 11, -1, -1);// 放大
		Command.newCmd(CHAT_COM + (chat_labeltype_res.length + 1), 20, 20);// 跳到底部
		Command.newCmd(CHAT_COM + (chat_labeltype_res.length + 2), 9, -1, -1);
		Command.newCmd(CHAT_COM + (chat_labeltype_res.length + 3), 193, 24);// 输入框
		Command.newCmd(CHAT_COM + (chat_labeltype_res.length + 4), 13, -1, -1);// 表情
		Command.newCmd(CHAT_COM + (chat_labeltype_res.length + 5), 10, -1, -1);// 发送
		if (CommandList.newCmdGroup(CHAT_COM) == 0) {
			int cmd_x = 0, cmd_y = BaseUtil.getScreenH() - BaseRes.getResHeight(8063, 0)
					- valneRen.gameHD.UtilAPI.getButtonHeight(7);
			for (int i = 0; i < chat_labeltype_res.length; i++) {
				CommandList.addGroupCmd(CHAT_COM, CHAT_COM + i, cmd_x, cmd_y);
				cmd_x += valneRen.gameHD.UtilAPI.getButtonWidth(7);
			}
			CommandList.addGroupCmd(CHAT_COM, CHAT_COM + chat_labeltype_res.length, cmd_x, cmd_y);
			CommandList.addGroupCmd(CHAT_COM, CHAT_COM + (chat_labeltype_res.length + 1), 2, cmd_y - 25);

			int tool_y = BaseUtil.getScreenH() - BaseRes.getResHeight(8063, 0) + 2;
			CommandList.addGroupCmd(CHAT_COM, CHAT_COM + (chat_labeltype_res.length + 2), 0, tool_y);
			CommandList.addGroupCmd(CHAT_COM, CHAT_COM + (chat_labeltype_res.length + 3), 53, tool_y);
			CommandList.addGroupCmd(CHAT_COM, CHAT_COM + (chat_labeltype_res.length + 4), 256,
					tool_y
							+ (24 - valneRen.gameHD.UtilAPI.getButtonHeight(13)) / 2);
			CommandList.addGroupCmd(CHAT_COM, CHAT_COM + (chat_labeltype_res.length + 5), 276, tool_y);
		}

		// The item list depends on CHAT_SMALL_Y and CHAT_H, so it must be rebuilt after they are
		// computed above.
		resetChatHD(curShowTypeIdx);
		CHAT_IDX = 1;
		CHAT_LABLE_IDX = -1;
	}

	/**
	 * 高清版聊天部分——公共——重置频道
	 * 
	 * @param typeIdx
	 *            频道索引
	 */
	public static void resetChatHD(int typeIdx) {
		curShowTypeIdx = (byte) typeIdx;
		if (isShowPrivateTip) {
			// Opening the channel whose message type is 8 clears the private-message tip.
			if (MESSAGE_TYPE[curShowTypeIdx] == 8) {
				isShowPrivateTip = false;
			}
		}

		short scroll_w = Chat.scroll_W;
		int scroll_y = CHAT_SMALL_Y + 6;
		int scroll_h = CHAT_H - 12;

		final short[] scroll_r = { (short) scroll_w, (short) scroll_y, (short) (CHAT_W - scroll_w),
				(short) (scroll_h) };

		valneRen.gameHD.comUI.ItemList.destroy(CHAT_COM);
		valneRen.gameHD.comUI.ItemList.newItemList(CHAT_COM, scroll_r);
		// 重置部分，包括范围、单个空隙宽度等
		valneRen.gameHD.comUI.ItemList.resetItemListRollInfo(CHAT_COM, new short[] { 0, CHAT_SMALL_Y, (short) (scroll_h - 10),  0});

		if (messages != null) {
			// Assumes messages holds at least 400 slots; null slots are empty. Index 0 is the
			// combined channel and lists every message.
			for (int j = 0; j < 400; j++) {
				String[][] msg = messages[j];
				if (msg == null) {
					continue;
				}
				if (typeIdxs[j] == curShowTypeIdx || curShowTypeIdx == 0) {
					// Item height is each message's line count times the row pitch, minus the
					// trailing gap. For example, 2 lines with a 20 px row and 4 px spacing give
					// 2*24-4 = 44.
					valneRen.gameHD.comUI.ItemList.addItem(CHAT_COM, msg.length * (lineHD_H + lineSpace) - lineSpace);
				}
			}
			// Focuses the newest item, so the view opens at the bottom.
			valneRen.gameHD.comUI.ItemList.setFocus(CHAT_COM, valneRen.gameHD.comUI.ItemList.getItemNum(CHAT_COM) - 1);
		}
	}

	/**
	 * 高清版聊天部分——公共——运行
	 */
	public static int runChatHDCommon() {
		int chat_operType = 0;
		Chat.CHAT_IS_OPERATION = false;
		if (isHDChatExtend == 1) {
			if (BaseInput.isPointAction(1, showX, showY, showW, showH)) {
				isHDChatExtend = 0;
				BaseInput.clearState();

				Chat.CHAT_IS_OPERATION = true;
				return 1;
			}
			return chat_operType;
		}
		boolean isSend = false;
		if (SendMsgWaitForReqResult) {
			// If there is no reply within 15000 ms, the wait is dropped and a failure tip is
			// shown, so the user can send again.
			if (PageMain.getCurTime() - f_send_time > 15000) {
				SendMsgWaitForReqResult = false;
				UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(2773, "di_提示发送消息失败", null), 1);
			}
		} else {
			String text = BaseInput.getText(inputName);
			// An empty read does not overwrite text that was already typed.
			if (!text.equals("")) {
				inputText = text;
			}
			if (BaseExt.getCurPatForm() == 4) {
				inputText = BaseInput.getText(inputName, inputText);
				if (BaseInput.isPointAction(1, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH())) {
					isFocusInput = false;
				}
				if (isFocusInput) {
					BaseInput.showText(1, inputName,
							SentenceExtraction.getSentenceByTitle(157, "di_标题聊天", null),
							inputText == null ? "" : inputText, 0, 0, 100, 0, false);
				}
			}
		}
		int now_cmd_id;
		if ((now_cmd_id = CommandList.run(CHAT_COM)) >= 0) {
			BaseInput.clearState();
			Chat.CHAT_IS_OPERATION = true;
			if (now_cmd_id < chat_labeltype_res.length) {
				int old_type_idx = curShowTypeIdx;
				resetChatHD(chat_labeltypes[now_cmd_id]);
				if (old_type_idx != curShowTypeIdx) {
					Command.resetCmdType(CHAT_COM
							+ BaseMath.isContains((old_type_idx <= 1) ? 0 : old_type_idx, chat_labeltypes),
							7);
					Command.resetCmdType(CHAT_COM
							+ BaseMath.isContains(curShowTypeIdx, chat_labeltypes), 8);
				}
				// 改变发送频道
				if (MESSAGE_TYPE[curShowTypeIdx] == 1) {
					inputChannelType = 1;
					isFocusInput = true;
				} else if (MESSAGE_TYPE[curShowTypeIdx] == 16) {
					inputChannelType = 2;
					isFocusInput = true;
				} else if (MESSAGE_TYPE[curShowTypeIdx] == 256) {
					inputChannelType = 3;
					isFocusInput = true;
				} else if (MESSAGE_TYPE[curShowTypeIdx] == 32) {
					inputChannelType = 6;
					isFocusInput = true;
				} else if (MESSAGE_TYPE[curShowTypeIdx] == 64) {
					inputChannelType = 7;
					isFocusInput = true;
				} else if (MESSAGE_TYPE[curShowTypeIdx] == 8) {
					inputChannelType = 4;
					isFocusInput = true;
				}
			} else {
				// Ids above the tab count are extra buttons, and they are rebased to 0..5 in the
				// order they were created.
				now_cmd_id -= chat_labeltype_res.length;
				if (now_cmd_id == 0) {// 放大
					CHAT_H_RADIO++;
					// Cycles through the height types 1 to 4 and wraps back to 1.
					if (CHAT_H_RADIO > 4) {
						CHAT_H_RADIO = 1;
					}
					initCharHDCommon(CHAT_H_RADIO);
				} else if (now_cmd_id == 1) {// 跳到最底部
					int f_cnt = valneRen.gameHD.comUI.ItemList.getItemNum(CHAT_COM);
					valneRen.gameHD.comUI.ItemList.setFocus(CHAT_COM, f_cnt - 1);
					selectIdx = f_cnt - 1;
					BaseInput.clearState();
				} else if (now_cmd_id == 2) {
					initShowMenu(0);
					BaseInput.clearState();
				} else if (now_cmd_id == 3) {// 输入框——点击编辑栏
					BaseInput.showText(
							(BaseExt.getCurPatForm() == 4) ? 1 : 0,
							inputName,
							SentenceExtraction.getSentenceByTitle(157, "di_标题聊天", null),
							inputText == null ? "" : inputText, 0, 0, 100, 0, false);
					BaseInput.clearState();
					isFocusInput = true;
				} else if (now_cmd_id == 4) {// 表情
				} else if (now_cmd_id == 5) {// 发送
					isSend = true;
					BaseInput.clearState();
				}
			}
		}
		
		int clicked_item = valneRen.gameHD.comUI.ItemList.runItemList(CHAT_COM);
        // Item list results of 10000 or more mark a click on a player name, which opens that
        // player's info.
        if (clicked_item >= 10000) {
        	clicked_item -= 10000;
            if (!selectActName.equals("")) {
                FriendManage.setKingShowType(0);
                FriendManage.reqRoleInfo(0L, selectActName);
                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(158, "di_提示玩家信息", null));
                UtilAPI.setTipIsAlph(false);
                FriendManage.initKing(0);
                initShowMenu(23);
                BaseInput.clearState();
            }
        }
		
		if (BaseInput.isSingleKeyPressed(65536)) {
			isSend = true;
			BaseInput.clearState();
		}
		// While a send is waiting for its result, further sends are ignored. The wait flag is set
		// only when sendMSG reports success.
		if (isSend && !SendMsgWaitForReqResult) {
			if (sendMSG(inputChannelType, inputCityId, inputText, inputRecieveName)) {
				SendMsgWaitForReqResult = true;
				pre_send_time = PageMain.getCurTime();
				f_send_time = pre_send_time;
				now_send_id = 1;
			}
		}
		// 引导点击聊天条
		if (isHDChatExtend == 0
				&& (valneRen.gameHD.UtilAPI.isPointStartInfield(0, CHAT_SMALL_Y, CHAT_W, CHAT_H + 45)
						|| valneRen.gameHD.UtilAPI.isPointStartInfield(CHAT_W, CHAT_SMALL_Y + CHAT_H, 20, 50) || valneRen.gameHD.UtilAPI.isPointStartInfield(0,
						UIHandler.SCREEN_H - 30, CHAT_W, 10))) {
			chat_operType = 1;
			Chat.CHAT_IS_OPERATION = true;
		}

		return chat_operType;
	}

	/**
	 * 添加类型重要信息
	 * 
	 * @param importMsg
	 *            信息内容
	 * @param msgType
	 *            信息类型
	 */
	public static void addImportMsg(String[][] importMsg, int msgType) {
		// Holds one pending message per type, and a newer call for the same type replaces the
		// older one. Any other msgType is ignored.
		if (importantMSGTemp == null) {
			importantMSGTemp = new String[4][][];
		}
		if (msgType == 8) {
			importantMSGTemp[0] = importMsg;
		} else if (msgType == 64) {
			importantMSGTemp[1] = importMsg;
		} else if (msgType == 32) {
			importantMSGTemp[2] = importMsg;
		} else if (msgType == 256) {
			importantMSGTemp[3] = importMsg;
		}
	}

	static int[] typeImportt;
	static String[][][] importantMSG;
	static String[][][] importantMSGTemp;

	/**
	 * 检查重要信息类型
	 */
	public static void checkImportMsg() {
		if (typeIdxs == null) {
			return;
		}
		// Runs at most once per 300000 ms (five minutes); calls inside that window return without
		// touching importantMSG, so the last result stays in place.
		if (PageMain.getCurTime() - last_important_check_Time < 300000) {
			return;
		}
		last_important_check_Time = PageMain.getCurTime();
		// Both arrays are rebuilt on every check, so at most two important messages are kept; any
		// slot that stays unfilled is left null.
		importantMSG = new String[2][][];
		typeImportt = new int[2];
		int now_cnt = 0;
		if (importantMSGTemp != null) {
			for (int i = 0; i < importantMSGTemp.length; i++) {
				if (importantMSGTemp[i] != null) {
					importantMSG[now_cnt] = importantMSGTemp[i];
					// Temp slot i maps to a display type by position: slot 0 (msgType 8) becomes
					// 4, slot 1 (64) becomes 7, slot 2 (32) becomes 6 and slot 3 (256) becomes 3.
					// The same codes are used by the scan below.
					int[] mty = { 4, 7, 6, 3 };
					typeImportt[now_cnt] = mty[i];
					now_cnt++;
				}
				if (now_cnt >= importantMSG.length) {
					break;
				}
			}
		}
		// Pending entries are used once; they are cleared even if some were skipped because both
		// slots were already filled.
		importantMSGTemp = null;
		if (now_cnt < importantMSG.length) {
			// Walks from the newest index down, so the most recent matching messages fill the
			// remaining slots. This loop reads messages[i] for every index of typeIdxs, so
			// messages must be at least as long as typeIdxs.
			for (int i = typeIdxs.length - 1; i >= 0; i--) {
				String[][] msg = messages[i];
				if (msg == null) {
					continue;
				}
				int type = MESSAGE_TYPE[typeIdxs[i]];
				if (type == 8) {
					// Skips a message whose type equals the one just stored, so two messages in a
					// row are never of the same type. A type that is not adjacent can still
					// repeat.
					if (now_cnt < 1 || now_cnt >= 1 && typeImportt[now_cnt - 1] != 4) {
						importantMSG[now_cnt] = msg;
						typeImportt[now_cnt] = 4;
						now_cnt++;
					}
				} else if (type == 64) {
					if (now_cnt < 1 || now_cnt >= 1 && typeImportt[now_cnt - 1] != 7) {
						importantMSG[now_cnt] = msg;
						typeImportt[now_cnt] = 7;
						now_cnt++;
					}
				} else if (type == 32) {
					if (now_cnt < 1 || now_cnt >= 1 && typeImportt[now_cnt - 1] != 6) {
						importantMSG[now_cnt] = msg;
						typeImportt[now_cnt] = 6;
						now_cnt++;
					}
				} else if (type == 256) {
					if (now_cnt < 1 || now_cnt >= 1 && typeImportt[now_cnt - 1] != 3) {
						importantMSG[now_cnt] = msg;
						typeImportt[now_cnt] = 3;
						now_cnt++;
					}
				}
				if (now_cnt >= importantMSG.length) {
					break;
				}
			}
		}
	}
}
