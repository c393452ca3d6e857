package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.extAPI.ExtAPI;

import valneRen.PageMain;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.ItemList;

public class Chat {
	public static short CHAT_W;
	public static byte CHAT_H_RADIO;
	public static boolean CHAT_IS_OPERATION;
	public static String CHAT_COM;
	public static short scroll_W;
	public static boolean isHDShow;
	public static byte isHDChatExtend;
	private static boolean isShowPrivateTip;
	static String[] typeNames;
	static int[] MESSAGE_TYPE;

	static String messageListName;// 信息
	static int SCREEN_W;
	static long[] ids;//消息的id
	static byte[] typeIdxs;//消息类型
	static String[][][] messages;//消息内容
	static int selectIdx;
	static byte[] style;//模式
	static byte[] messageVipL;//Vip等级
	static long[] messageActerIds;//记录发信人的id
	static long[] messageActerIds2;//归属id
	static String[] names;
	static int curShowTypeIdx;//当前显示框类型
	static int showStatus; // 聊天显示状态

	public static void recieveMSG(String message) {

		boolean isFirstInit = false;
		if (typeIdxs == null) {
			ids = new long[400];
			typeIdxs = new byte[400];
			messages = new String[400][][];
			messageActerIds = new long[400];
			messageVipL = new byte[400];
			messageActerIds2 = new long[400];
			names = new String[400];
			style = new byte[400];
			isFirstInit = true;
		}

		// 协议格式：信息数量(byte)-
		// 循环-->内容id(long)、信息类型(short)、内容(string)、模式(byte)、发信人(long)、Vip等级(byte)、姓名(string)、
		// 类型序号为5时再加关联id(long)-
		// 循环结束

		byte pageSize = BaseIO.readByte(message);
		if (pageSize < 0) {
			pageSize = 0;
		}
		long[] ids2 = new long[pageSize];
		byte[] typeIdx2 = new byte[pageSize];
		String[] message2 = new String[pageSize];
		byte[] style2 = new byte[pageSize];
		long[] actorId2 = new long[pageSize];
		long[] actorId2_2 = new long[pageSize];
		String[] names2 = new String[pageSize];
		byte[] vipL2 = new byte[pageSize];
		int m = 0;

		for (int i = 0; i < pageSize; i++) {
			ids2[i] = BaseIO.readLong(message);
			typeIdx2[i] = (byte) getTypeIdx(BaseIO.readShort(message));
			message2[i] = BaseIO.readUTF(message);
			style2[i] = BaseIO.readByte(message);
			actorId2[i] = BaseIO.readLong(message);
			vipL2[i] = BaseIO.readByte(message);
			names2[i] = BaseIO.readUTF(message);
			if (typeIdx2[i] == 5) {
				actorId2_2[i] = BaseIO.readLong(message);
			}

			if (!isFirstInit
					&& MESSAGE_TYPE[typeIdx2[i]] == 8
					&& MESSAGE_TYPE[curShowTypeIdx] != 8) {
				isShowPrivateTip = true;
			}

		}

		pageSize = (byte) (pageSize - m);// 实际可以显示的消息数量
		if (pageSize > 0) {
			addMSG(ids2, typeIdx2, message2, style2, actorId2, names2,
					actorId2_2, vipL2);

			if (showOffY < 0) {
				showOffY = 0;
				showSize = pageSize;
			} else {
				showSize += pageSize;
			}

			if (showSize > messages.length) {
				showSize = messages.length - 1;
			}
		}
		if (showStatus == 0
				&& (PageMain.getStatus() == 6
						|| PageMain.getStatus() == 13
						|| PageMain.getStatus() == 14 || PageMain
						.getStatus() == 9)) {
			// 聊天没在消息界面需要显示，而且消息是可以显示的主界面
		} else {
			showSize = 0;// 每次都是最新的消息
			showOffY = -1;
		}

	}

	/**
	 * 处理接受到的消息，按规则滚动显示
	 * 
	 * @param newIds
	 *            信息ID
	 * @param typeIdx
	 *            消息类型
	 * @param message
	 *            消息内容
	 * @param newStyle
	 *            消息模式
	 * @param actorId
	 *            发信人ID
	 * @param newNames
	 *            发信人姓名
	 * @param actorId2
	 *            关联ID（城市id）
	 * @param vipLevel
	 *            Vip等级
	 */
	static int addMSG(long[] newIds, byte[] typeIdx, String[] message,
			byte[] newStyle, long[] actorId, String[] newNames, long[] actorId2,
			byte[] vipLevel) {

		int newCount = typeIdx.length;

		/**
		 * 预处理：每种类型的历史消息与新消息合计不超过50条，
		 * 从最新的历史消息开始保留，超出的较早消息被移除
		 * **/
		int[] newIdx = new int[MESSAGE_TYPE.length];
		for (int i = 0; i < typeIdx.length; i++) {
			byte tIdx = typeIdx[i];
			if (tIdx < newIdx.length) {
				newIdx[tIdx]++;
			}
		}
		int[] oldIdx = new int[MESSAGE_TYPE.length];

		long[] ids_t = ids;
		byte[] typeIdx_t = typeIdxs;
		String[][][] msg_t = messages;

		long[] actors_t = messageActerIds;
		long[] actors2_t = messageActerIds2;
		String[] name_t = names;
		byte[] style_t = Chat.style;
		byte[] vipL_t = messageVipL;

		int moveCount = 0;// 移除数
		byte typei = 0;// 记录类型ID
		for (int i = 399; i >= 0; --i) {
			typei = typeIdxs[i];
			if (typei > 0) { // 0为初始无消息状态
				if (newIdx[typei] + oldIdx[typei] < 50) {// 历史消息+新消息小于50条
					++oldIdx[typei];
				} else {
					typeIdxs[i] = 0;// 设置为无消息状态
					if (curShowTypeIdx > 0 || selectIdx > i) {
						++moveCount;
					}// 消息属于被移除的消息
				}
			}
		}
		ids = new long[400];
		typeIdxs = new byte[400];
		messages = new String[400][][];

		messageActerIds = new long[400];
		messageActerIds2 = new long[400];
		names = new String[400];
		Chat.style = new byte[400];
		messageVipL = new byte[400];
		int newStartIdx = 0;
		for (int i = 0; i < typeIdx_t.length; i++) {
			if (typeIdx_t[i] > 0) {
				ids[newStartIdx] = ids_t[i];
				typeIdxs[newStartIdx] = typeIdx_t[i];
				messages[newStartIdx] = msg_t[i];

				messageActerIds[newStartIdx] = actors_t[i];
				messageActerIds2[newStartIdx] = actors2_t[i];
				names[newStartIdx] = name_t[i];
				Chat.style[newStartIdx] = style_t[i];
				messageVipL[newStartIdx] = vipL_t[i];

				newStartIdx++;
			}
		}

		/**
		 * 找到第一个空位，新消息从此处依次加入
		 * **/
		int newHeadIdx = 399;
		for (int i = 0; i < typeIdxs.length; i++) {
			if (typeIdxs[i] == 0) {
				newHeadIdx = i;
				break;
			}
		}
		if (newCount > typeIdxs.length - newHeadIdx) {
			newCount = typeIdxs.length - newHeadIdx;
		}

		int startY = SCREEN_W - 50 - 10;
		if (isHDShow) {
			BasePaint.setFont(-1, UIHandler.comFontSize);
			startY = CHAT_W - scroll_W;
		} else {
			startY = UIHandler.NewUIMainBak()[2] - 50 - 10
					- UtilAPI.getButtonWidth(46) - 30;
		}
		String str = SentenceExtraction.getSentenceByTitle(3112,
				"di_VIP", null);
		String vipStr = "[" + str + " ";
		for (int i = 0; i < newCount; i++) {
			ids[i + newHeadIdx] = newIds[i];
			typeIdxs[i + newHeadIdx] = typeIdx[i];

			Chat.style[i + newHeadIdx] = newStyle[i];
			messageActerIds[i + newHeadIdx] = actorId[i];
			messageActerIds2[i + newHeadIdx] = actorId2[i];
			names[i + newHeadIdx] = newNames[i];
			messageVipL[i + newHeadIdx] = vipLevel[i];
			String msg;
			if (MESSAGE_TYPE[typeIdxs[i + newHeadIdx]] == 8) {
				String nameStr = newNames[i] + "：";
				if (newStyle[i] == 0) {
					nameStr = SentenceExtraction.getSentenceByTitle(184,
							"re_发送对象", new String[][] { { "君主名", newNames[i] } })
							+ ":";
				}
				if (messageVipL[i + newHeadIdx] > 0
						&& typeIdxs[i + newHeadIdx] == 4
						&& Chat.style[i + newHeadIdx] != 0) {
					msg = vipStr + messageVipL[i + newHeadIdx] + "]" + nameStr
							+ message[i];
				} else {
					msg = nameStr + message[i];
				}
			} else {
				String owerStr = "";
				if (MESSAGE_TYPE[typeIdxs[i + newHeadIdx]] == 4) {
					String owerName = valneRen.data.City.getNames(actorId2[i]);
					if (owerName.equals("")) {
						owerName = SentenceExtraction.getSentenceByTitle(185,
								"di_未知", null);
					}
					owerStr = "【" + owerName + "】";
				}
				String nameStr = owerStr;
				if (newStyle[i] == 0 || !newNames[i].equals("")) {
					nameStr += (newStyle[i] == 0 ? Role.getName()
							: newNames[i]) + "：";
				}
				if (messageVipL[i + newHeadIdx] > 0) {
					msg = vipStr + messageVipL[i + newHeadIdx] + "]" + nameStr
							+ message[i];
				} else {
					msg = (nameStr + message[i]);
				}
			}
			String[] msgs = ExtAPI.split(
					msg,
					startY - BasePaint.getStringWidth(typeNames[1]) - 16, 0);
			if (msgs.length != 1) {
				String[] msg2 = ExtAPI.split(
						msg.substring(msgs[0].length(), msg.length()),
						startY - 16, 0);
				String[] msgs2 = msgs;
				msgs = new String[msg2.length + 1];
				msgs[0] = msgs2[0];
				for (int j = 1; j < msgs.length; j++) {
					msgs[j] = msg2[j - 1];
				}

			}
			messages[i + newHeadIdx] = new String[msgs.length][];
			for (int j = 0; j < msgs.length; j++) {
				String strCut = msgs[j];
				// 按表情符"f//"加3位编号拆分每一行
				String[] sArray = new String[20];
				int sIdx = 0;
				int startIdx = 0;
				boolean isEnd = false;
				while (!isEnd) {
					int idx = strCut.indexOf("f//", startIdx);
					if (idx < 0) {
						isEnd = true;
						sArray[sIdx] = strCut;
					} else {
						if (idx > 0) {
							sArray[sIdx++] = strCut.substring(startIdx, idx);
						}
						sArray[sIdx++] = strCut.substring(idx, idx
								+ "f//".length() + 3);
						startIdx = idx + "f//".length() + 3;
						if (startIdx >= strCut.length()) {
							break;
						}
					}
				}
				messages[i + newHeadIdx][j] = new String[sIdx + 1];
				for (int idx = 0; idx < sIdx + 1; idx++) {
					messages[i + newHeadIdx][j][idx] = sArray[idx];
				}
			}
			if (BaseExt.getCurPatForm() == 4 || BaseExt.getCurPatForm() == 3) {
				addImportMsg(messages[i + newHeadIdx],
						MESSAGE_TYPE[typeIdxs[i + newHeadIdx]]);
			}
		}

		if (!isHDShow) {
			int[] PosInfo = ItemList.getPosInfo(messageListName);
			if (PosInfo != null) {
				boolean isLastOne = selectIdx == ItemList
						.getItemNum(messageListName) - 1; // 重置列表时记录当前是否选中底行

				int oldItemPos = ItemList.getItemPos(messageListName,
						selectIdx) - PosInfo[4];// 当前选中消息头部距离栏头的距离

				resetMessageList();// 重置列表
				if (isLastOne) {
					for (int i = 0; i < typeIdx.length; i++) {
						byte tIdx = typeIdx[i];
						if (tIdx == curShowTypeIdx
								|| MESSAGE_TYPE[curShowTypeIdx] == 1) {
							ItemList.setFocus(messageListName,
									ItemList.getItemNum(messageListName) - 1);
							break;
						}
					}
				} else {
					int focusIdx = selectIdx - moveCount;
					if (focusIdx < 0) {
						focusIdx = 0;
					}
					int offY = ItemList.getItemPos(messageListName, focusIdx)
							- oldItemPos;
					if (offY < 0) {
						offY = 0;
					}
					ItemList.setFocus(messageListName, focusIdx);
					ItemList.setOffY(messageListName, offY);
				}

			} else {
				resetMessageList();
				ItemList.setFocus(messageListName,
						ItemList.getItemNum(messageListName) - 1);
			}
		} else {
			BasePaint.resetDefaultFont();
			int[] posInfo = valneRen.gameHD.comUI.ItemList
					.getPosInfo(CHAT_COM);
			int mapListSize = valneRen.gameHD.comUI.ItemList
					.getItemNum(CHAT_COM);
			if (posInfo != null && mapListSize > 0) {
				boolean isLastOne = valneRen.gameHD.comUI.ItemList
						.isShowBottom(CHAT_COM); // 重置列表时记录当前是否显示到底部

				int oldItemPos = valneRen.gameHD.comUI.ItemList.getItemPos(
						CHAT_COM, selectIdx)
						- posInfo[4];// 当前选中消息头部距离栏头的距离

				resetChatHD(curShowTypeIdx);// 重置列表
				if (isLastOne) {
					for (int i = 0; i < typeIdx.length; i++) {
						byte tIdx = typeIdx[i];
						if (tIdx == curShowTypeIdx
								|| MESSAGE_TYPE[curShowTypeIdx] == 1) {
							valneRen.gameHD.comUI.ItemList.setFocus(
									CHAT_COM,
									valneRen.gameHD.comUI.ItemList
											.getItemNum(CHAT_COM) - 1);
							valneRen.gameHD.comUI.ItemList
									.showBottom(CHAT_COM);
							break;
						}
					}
				} else {
					int focusIdx = selectIdx - moveCount;
					if (focusIdx < 0) {
						focusIdx = 0;
					}
					int offY = valneRen.gameHD.comUI.ItemList.getItemPos(
							CHAT_COM, focusIdx)
							- oldItemPos;
					if (offY < 0) {
						offY = 0;
					}
					valneRen.gameHD.comUI.ItemList.setFocus(CHAT_COM,
							focusIdx);
					valneRen.gameHD.comUI.ItemList.setOffY(CHAT_COM, offY);
				}

			} else {
				resetChatHD(curShowTypeIdx);
				valneRen.gameHD.comUI.ItemList.setFocus(CHAT_COM,
						ItemList.getItemNum(CHAT_COM) - 1);
				valneRen.gameHD.comUI.ItemList.showBottom(CHAT_COM);
			}
		}

		return newHeadIdx + newCount - 1;
	}

	// 获取定义的消息类型ID
	static int getTypeIdx(int _id) {
		for (int i = 0; i < MESSAGE_TYPE.length; i++) {
			if (MESSAGE_TYPE[i] == _id) {
				return i;
			}
		}
		return 0;
	}

	// *********************************Chat聊天————HD实现***********************//
	static int showSize;// 记录需要显示的消息数量
	static int showOffY;// 显示窗位移
	static byte HD_STATE;
	public static int showMenuType;// 当前显示菜单的类型

	public static void setHDStateCommon(byte index) {
		HD_STATE = index;
	}

	public static void initChatHD() {
		HD_STATE = 0;
		initCharHDCommon(BaseMath.abs(CHAT_H_RADIO));
		initCommonShow0(1);
		showOffY = -1;
	}

	public static int runChatHD() {
		if (UtilAPI.isTip()) {
			if (UtilAPI.runComTip() >= 0)
				UtilAPI.setIsTip(false);
			CHAT_IS_OPERATION = true;
			return 1;
		}
		if (HD_STATE == 0) {
			return runChatHDCommon();
		} else if (HD_STATE == 1) {
			if (runShowMenu() == 0) {
				HD_STATE = 0;
			}
			CHAT_IS_OPERATION = true;
			return 1;
		}
		return 0;
	}

	public static void drawChatHD() {
		if (HD_STATE != 1
				|| showMenuType != 23
				|| FriendManage.kingStatus != 2
				|| CityManager.statusCity != 17
				|| CountryManager.countrydetail != 4) {
			drawChatHDCommon();
		}
		if (HD_STATE != 0) {
			if (HD_STATE == 1) {
				drawShowMenu();
			}
		}
		if (UtilAPI.isTip())// 显示消息
			UtilAPI.drawComTip();
	}

	public static void setIsHDchatExtend(byte isExtend) {
		isHDChatExtend = isExtend;
	}
	// *****************************************************************************//
}
