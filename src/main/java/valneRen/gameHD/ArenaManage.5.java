package valneRen.gameHD;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.conn.PacketBuffer;
import valneRen.data.Equip;
import valneRen.data.Item;
import valneRen.data.SentenceExtraction;
import valneRen.game.MessageManage;
import valneRen.game.UIHandler;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;
import valneRen.gameHD.comUI.ItemList;
import valneRen.gameHD.comUI.RollField;

public class ArenaManage {

	public static short status;
	static int shopselidx = -1;
	static int ArenaCoin;
	static short[] itemsGrid, itemsId;
	static int[] itemsCoin;
	static byte[] itemsType;
	static byte[] itemquality;

	public static void initItemDetail(int selidx) {
		String prefix = "ItemDetail";
		CommandList.destroy(prefix, true);
		if (CommandList.newCmdGroup(prefix) == 0) {
			String str = prefix + "buy";
			Command.newCmd(str, 17, 2560, 2560);
			str = prefix + "return";
			Command.newCmd(str, 17, 2547, 2547);

			CommandList.addGroupCmd(prefix, prefix + "buy", UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);
			CommandList.addGroupCmd(prefix, prefix + "return", UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - BW, UIHandler.NewBtnY);
		}

	}
	
	/**
	 * 竞技场物品详情
	 */
	public static int runItemDetail() {
		if (UIHandler.runNewSUIReturn() == 0) {
			return 0;
		} else {
			int tmpret = CommandList.run("ItemDetail");
			if (tmpret == 0) {
				ReqArenaShopInfo((short) 3, (byte) itemsGrid[shopselidx]);
				UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(874, "di_联网购买道具", null));
			} else if (tmpret == 1) {
				return 0;
			}
		}

		return -1;
	}

	public static void drawItemDetail() {
		UIHandler.drawNewSecondUI((short) 10681);

		int space = 20;
		int starty = UIHandler.NewSUIMainBakPos[4] + space;
		int startx = UIHandler.NewSUIMainBakPos[0] + space;

		String name = "";
		int fontcolor = 0;
		int[] fontcolors = { 0xd5d3d3, 0x23bee5, 0x24f009, 0xffff00 };
		if (itemsType[shopselidx] == 1) {
			fontcolor = fontcolors[itemquality[shopselidx]];
			BaseRes.drawPng(Equip.getIconNotInDepot(itemsId[shopselidx]), startx + 5, starty + 5, 0);
			name = Equip.getNameNotInDepot(itemsId[shopselidx]);
			name += ("(" + Equip.QUALITYSTRS[itemquality[shopselidx]] + ")");
		} else if (itemsType[shopselidx] == 0) {
			fontcolor = 0xd0d0d0;
			BaseRes.drawPng(Item.getIcon(itemsId[shopselidx]), startx + 5, starty + 5, 0);
			name = Item.getName(itemsId[shopselidx]);
		}

		BasePaint.setColor(fontcolor);
		BasePaint.drawString(name, startx + BaseRes.getResWidth(9005, 0) + 10,
				starty + (BaseRes.getResHeight(9005, 0) - BasePaint.getFontHeight()) / 2, 0);

		starty += (BaseRes.getResHeight(9005, 0) + space);
		int more = BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(2671, "di_现有竞技币", null)) + 10;
		
		//cost
		BasePaint.setColor(0xd0d0d0);
		BasePaint.drawString(SentenceExtraction.getSentenceByTitle(868, "di_售价", null), startx, starty, 0);
		BaseRes.drawPng(10661, startx + more, starty + (BasePaint.getFontHeight() - BaseRes.getResHeight(10661, 0)) / 2, 0);
		UtilAPI.drawNum(11, itemsCoin[shopselidx], 1,
				startx + more + BaseRes.getResWidth(10661, 0) + 10, starty, true);
		
		//left
		starty += (BasePaint.getFontHeight() + space);
		BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2671, "di_现有竞技币", null), startx, starty, 0);
		BaseRes.drawPng(10661, startx + more, starty + (BasePaint.getFontHeight() - BaseRes.getResHeight(10661, 0)) / 2, 0);
		UtilAPI.drawNum(11, ArenaCoin, 1, 
				startx + more + BaseRes.getResWidth(10661, 0) + 10, starty, true);

		starty += (BasePaint.getFontHeight() + space);
		
		//frame
		int h = UIHandler.NewSUIMainBakPos[4] + UIHandler.NewSUIMainBakPos[5] - space - starty;
		
		
		UtilAPI.drawBox(4, startx, starty, UIHandler.NewSUIMainBakPos[2] - 2*space, h);
		
		//intro
		String str = "";
		if (itemsType[shopselidx] == 1) {
			str = SentenceExtraction.getSentenceByTitle(2673, "re_装备等级", new String[][]{ {"等级", Equip.getLevelNotInDepot(itemsId[shopselidx]) + ""} });
			str += ("\n" + SentenceExtraction.getSentenceByTitle(2674, "di_装备说明", null));
			str += Equip.getDesc(itemsId[shopselidx], itemquality[shopselidx]);
		} else if (itemsType[shopselidx] == 0) {
			str = SentenceExtraction.getSentenceByTitle(2672, "di_道具说明无框", null);
			str += Item.getDec(itemsId[shopselidx]);
			str += Item.getEffectDec(itemsId[shopselidx]);
		}
		
		BasePaint.drawStringRect(str, 
				startx + 5, starty + 5, 
				startx + 5, starty + 5,
				UIHandler.NewSUIMainBakPos[2] - 2*space - 10, h - 10);
		
		CommandList.draw("ItemDetail");
		
	}

	// ---------------------战报-----------------------//
	public static byte[] record_winorlose;
	public static int[] record_changerange;
	static String[] record_anemyName;
	static byte[] record_anemyLV;
	static long record_prechecktime;
	static long[] record_pretime;
	static long[] record_id;
	static byte[] record_isread;
	public static String[] record_title;
	public static long[] record_battleTime;
	static short record_selidx;
	static short record_unread_num;
	
	public static void SetUnreadNum(short unreadnum) {
		record_unread_num = unreadnum;
	}

	public static short GetUnreadNum() {
		return record_unread_num;
	}

	public static void initRecord() {
		String prefix = "ArenaManage_record";
		CommandList.destroy(prefix, true);
		if (CommandList.newCmdGroup(prefix) == 0) {
			String str = prefix + "return";
			Command.newCmd(str, 17, 2547, 2547);
			CommandList.addGroupCmd(prefix, str, UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - BW, UIHandler.NewBtnY);

			str = prefix + "readAll";
			Command.newCmd(str, 18, 2641, 2641);
			CommandList.addGroupCmd(prefix, str, UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);
		}

		RefreshRecordList();

		reqRecordMsgId = -1;

		isReadAllRecord = false;
	}

	public static void RefreshRecordList() {
		int recordheight = 10 + BasePaint.getFontHeight();
		if (recordheight < BH + 4)
			recordheight = BH + 4;

		int num = 0;
		if (record_winorlose != null)
			num = record_winorlose.length;

		short[] recordscrrec = new short[4];
		recordscrrec[0] = (short) (UIHandler.NewSUIMainBakPos[0] + 5);
		recordscrrec[1] = (short) (UIHandler.NewSUIMainBakPos[4] + 5);
		recordscrrec[2] = (short) (UIHandler.NewSUIMainBakPos[2] - 30);
		recordscrrec[3] = (short) (UIHandler.NewSUIMainBakPos[5] - 10);

		String prefix = "ArenaManage_record_list";
		ItemList.destroy(prefix);
		ItemList.newItemList(prefix, recordscrrec);

		for (int i = 0; i < num; i++) {
			ItemList.addItem(prefix, recordheight);
		}

		CommandList.destroy(prefix, true);
		if (CommandList.newCmdGroup(prefix) == 0) {
			int btnwidth = UtilAPI.getButtonWidth(2);
			int btnheight = UtilAPI.getButtonHeight(2);
			String str;

			for (int i = 0; i < num; i++) {
				int scrwidth = ItemList.drawScroll(prefix, recordscrrec[0] + recordscrrec[2], recordscrrec[1] + 5, recordscrrec[3] - 10) ? 0 : 20;
				scrwidth += recordscrrec[2];

				str = prefix + i;
				//初始化每个战报详情按钮
				Command.newCmd(str, 2, 2298, 2298);
				int itempos = ItemList.getItemPos(prefix, i);

				if (record_title[i].equals("")) {
					CommandList.addGroupCmd(prefix, prefix + i, -100 - btnwidth, 0);
				} else {
					CommandList.addGroupCmd(prefix, prefix + i, recordscrrec[0] + scrwidth - btnwidth - 5, recordscrrec[1] + itempos + (recordheight - btnheight) / 2);
				}
			}
		}

		//列表重置时，选中状态也重置
		record_selidx = 0;
	}

	/**
	 * 战报界面
	 */
	public static int runRecord() {
		if (isReadAllRecord) {
			int tmpret = runReadAllRecord();
			if (tmpret == 0) {
				isReadAllRecord = false;
			} else if (tmpret == 1) {
				isReadAllRecord = false;
				record_unread_num = 0;
				if (record_isread != null) {
					for(int i = 0; i < record_isread.length; i++) {
						record_isread[i] = 1;
					}
				}				
			}
			return -1;
		}
		
		if (valneRen.game.UtilAPI.isTip()) {
			if (valneRen.game.UtilAPI.runComTip() >= 0) {
				valneRen.game.UtilAPI.setIsTip(false);
			}
			return -1;
		}
		if (UIHandler.runNewSUIReturn() == 0) {
			return 0;
		} else {
			String str;
			int tmpret = CommandList.run("ArenaManage_record");
			if (tmpret == 0) {
				// 返回
				return 0;
			} else if (tmpret == 1) {
				// 全部已读
				isReadAllRecord = true;
				initReadAllRecord();
				return -1;
			}
			
			str = "ArenaManage_record_list";
			int listret = ItemList.runItemList(str);
			if (listret >= 10000) {
				record_selidx = (short) ItemList.getSelectIdx(str);
			}

			str = "ArenaManage_record_list";
			tmpret = CommandList.run(str);
			if (tmpret >= 0) {
				//单击战报列表"某个具体战报的Button"后处理
				UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(1684, "di_联网请求战报", null));
				reqRecordMsgId = record_id[tmpret];
				MessageManage.reqCheckMsg(record_id[tmpret]);
				MessageManage.SetIsReqArenaMsg(true, record_id[tmpret]);
				
				//刷新未读数信息
				record_isread[tmpret] = 1;				
				record_unread_num = 0;
				for(int i = 0; i < record_isread.length; i++) {
					if (record_isread[i] == 0) {
						record_unread_num++;
					}
				}
			}
			//刷新按钮位置
			int num = ItemList.getItemNum("ArenaManage_record_list");
			if (num > 0) {
				int[] listinfo = ItemList.getPosInfo("ArenaManage_record_list");
				int commanx = CommandList.getGroupCmdPosX("ArenaManage_record_list", "ArenaManage_record_list" + 0);
				for (int i = 0; i < num; i++) {
					if (record_title[i].equals("")) {
						CommandList.setGroupCmdPos("ArenaManage_record_list", "ArenaManage_record_list" + i, -100 - BW, 0);
					} else {
						CommandList.setGroupCmdPos("ArenaManage_record_list", "ArenaManage_record_list" + i, commanx, listinfo[1] - listinfo[4] + ItemList.getItemPos(str, i) + 2);
					}
				}
			}
		}
		return -1;
	}

	public static byte GetBattleCamp() {
		//在战报界面时按请求的战报ID查找对应记录
		byte battlecamp = -1;
		if (status == 12) {
			for (int i = 0; i < record_id.length; i++) {
				if (record_id[i] == reqRecordMsgId) {
					byte camp = GetCammp(record_winorlose[i], record_changerange[i]);
					return camp;
				}
			}
		} else {
			byte camp = GetCammp(record_winorlose[0], record_changerange[0]);
			return camp;
		}
		return battlecamp;
	}
	
	static byte GetCammp(int arg0, int arg1) {
		if (arg0 == 0) {
			//战斗失败
			if (arg1 == 0) {
				return 0;
			} else {
				return 1;
			}
		} else if (arg0 == 1) {
			//战斗胜利
			if (arg1 == 0) {
				return 1;
			} else {
				return 0;
			}
		} else {
			return -1;
		}
	}

	public static void drawRecord() {
		UIHandler.drawNewSecondUI((short) 10658);

		CommandList.draw("ArenaManage_record");

		if (record_winorlose == null || record_winorlose.length == 0) {
			BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2675, "di_暂无记录", null), UIHandler.NewSUIMainBakPos[0] + 10, UIHandler.NewSUIMainBakPos[4] + 10, 0);
		} else {
			String str = "ArenaManage_record_list";
			int[] listinfo = ItemList.getPosInfo(str);
			int scrwidth = listinfo[2] + (ItemList.drawScroll(str, listinfo[0] + listinfo[2], listinfo[1] + 5, listinfo[3] - 10) ? 0 : 20);
			int[] clip = BasePaint.getClip();
			BasePaint.setClip(listinfo[0], listinfo[1], scrwidth, listinfo[3]);

			int recordheight = 10 + BasePaint.getFontHeight();
			if (recordheight < BH + 4)
				recordheight = BH + 4;

			int stageunwidth = UtilAPI.getButtonWidth(2);
			int headx = BaseRes.getResWidth(10662, 0) + 10;
			int timex = BasePaint.getStringWidth("9999小时前") + 10;

			int tditlex = listinfo[0] + 5 + headx + 5;
			int gutiy = listinfo[0] + scrwidth - tditlex - stageunwidth - 10;
			int titlex = gutiy - 5 - BaseRes.getResWidth(10663, 0) - 5 - BasePaint.getStringWidth("99999") - 5 - (10 + BasePaint.getStringWidth("9999小时前"));

			for (int i = 0; i < record_winorlose.length; i++) {
				int itempos = listinfo[1] - listinfo[4] + ItemList.getItemPos(str, i);

				UtilAPI.drawBox(4, listinfo[0] + 5, itempos, headx, recordheight);
				UtilAPI.drawBox(4, tditlex, itempos, gutiy, recordheight);

				BaseRes.drawPng(record_winorlose[i] == 1 ? 10662 : 10664, listinfo[0] + 10, itempos + (recordheight - BaseRes.getResHeight(10662, 0)) / 2, 0);

				int postx = listinfo[0] + 10 + headx + 5;
				if (record_changerange[i] != 0) {
					BaseRes.drawPng(record_winorlose[i] == 1 ? 10663 : 10665, postx, itempos + (recordheight - BaseRes.getResHeight(10663, 0)) / 2, 0);
					postx += (BaseRes.getResWidth(10663, 0) + 5);
					valneRen.game.UtilAPI.drawString(record_changerange[i] + "", postx, itempos + (recordheight - BasePaint.getFontHeight()) / 2, 0, 0xff0000);
					postx += (5 + BasePaint.getStringWidth("99999"));
				} else
					postx += (BaseRes.getResWidth(10663, 0) + 5) + (BasePaint.getStringWidth("99999") + 5);

				String name = record_anemyName[i] + "(" + record_anemyLV[i] + SentenceExtraction.getSentenceByTitle(1586, "di_级", null) + ")";
				if (BasePaint.getStringWidth(name) > titlex) {
					RollField.draw("ArenaRecordName" + i, name, postx, itempos + (recordheight - BasePaint.getFontHeight()) / 2, titlex, true, 0xffffff);
				} else {
					valneRen.game.UtilAPI.drawString(name, postx + (titlex - BasePaint.getStringWidth(name)) / 2, itempos + (recordheight - BasePaint.getFontHeight()) / 2, 0, 0xffffff);
				}
				BasePaint.setColor(0xffffff);
				String pretime = GetPreTime(record_pretime[i]);
				BasePaint.drawString(pretime, gutiy + tditlex - (timex + BasePaint.getStringWidth(pretime)) / 2, itempos + (recordheight - BasePaint.getFontHeight()) / 2, 0);

				if (i == record_selidx) {
					UtilAPI.drawBox(3, listinfo[0] + 2, itempos - 3, headx + 6, recordheight + 6);
					UtilAPI.drawBox(3, tditlex - 3, itempos - 3, gutiy + 6, recordheight + 6);
				}
			}

			CommandList.draw(str);
			
			//在按钮上绘制未读标记
			if (GetUnreadNum() > 0) {
				int buttonwidth = UtilAPI.getButtonWidth(2);
				int resIconWidth = BaseRes.getResWidth(10691, 0);
				for(int i = 0; i < record_winorlose.length; i++) {
					if (record_isread[i] == 0) {
						BaseRes.drawPng(10691, CommandList.getGroupCmdPosX(str, str + i) + buttonwidth - resIconWidth + 5, CommandList.getGroupCmdPosY(str, str + i) - 3, 0);
					}
				}
			}

			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		}

		if (isReadAllRecord) {			
			drawReadAllRecord();				
		} 
	}

	static long reqRecordMsgId = -1;
	static int  BW;
	static int  BH;

	/**
	 * 格式化前日时间
	 */
	public static String GetPreTime(long preTime) {
		String preStr = "";
		long preSeconds = (record_prechecktime - preTime) / 1000;

		if (preSeconds >= 30 * 24 * 60 * 60) {
			preStr = SentenceExtraction.getSentenceByTitle(2676, "re_时间月前", new String[][] {{"时间", (preSeconds / (30 * 24 * 60 * 60)) + ""}});
		} else if (preSeconds >= 24 * 60 * 60) {
			preStr = SentenceExtraction.getSentenceByTitle(2677, "re_时间天前", new String[][] {{"时间", (preSeconds / (24 * 60 * 60)) + ""}});
		} else if (preSeconds >= 60 * 60) {
			preStr = SentenceExtraction.getSentenceByTitle(2678, "re_时间小时前", new String[][] {{"时间", (preSeconds / (60 * 60)) + ""}});
		} else if (preSeconds >= 60) {
			preStr = SentenceExtraction.getSentenceByTitle(2679, "re_时间分钟前", new String[][] {{"时间", (preSeconds / 60) + ""}});
		} else {
			preStr = SentenceExtraction.getSentenceByTitle(2680, "re_时间秒前", new String[][] {{"时间", (preSeconds) + ""}});
		}

		return preStr;
	}
	
	/**
	 * 通过消息ID获取竞技场战报记录信息
	 */
	public static String GetArenaRecordMsgByMsgId(long msgid) {
		String reMsg = "";

		if (record_id != null) {
			for (int i = 0; i < record_id.length; i++) {
				if (record_id[i] == msgid) {
					reMsg = record_title[i];

					return reMsg;
				}
			}

			return reMsg;
		}

		return reMsg;
	}

	/**
	 * 通过消息ID获取竞技场战报记录攻击时间
	 */
	public static long GetArenaRecordAttTimeByMsgId(long msgid) {
		if (record_id != null) {
			for (int i = 0; i < record_id.length; i++) {
				if (record_id[i] == msgid) {
					return record_battleTime[i];
				}
			}

			return -1;
		}

		return -1;
	}
	
	
	//-----------------消息全部已读------------------//
	private static boolean isReadAllRecord;

	static long reqReadAllRecord_time;

	//-----------------------全部已读-----------------------//
	static long respReadAllRecord_time;
	static int respReadAllRecord_result;

	private static void initReadAllRecord() {
		//启动网络连接
		valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
		valneRen.game.UtilAPI.setIsTip(false);

		//进入网络过程
		reqReadAllRecord();
	}

	private static int runReadAllRecord() {
		if (valneRen.game.UtilAPI.runComTip() >= 0) {
			return 0;
		} 
		
		//数据超时
		if (BaseUtil.getCurTime() - reqReadAllRecord_time > 10 * 1000) {
			return 0;
		}

		if (respReadAllRecord_time > 0) {
			// 成功
			if (respReadAllRecord_result == 0) {
				return 1;
			} else {
				//失败
				valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(558, "di_提示操作失败", null), 1);
			    return 0;
			}
		} else {
			return -1;
		}
	}

	private static void drawReadAllRecord() {
		valneRen.game.UtilAPI.drawComTip();
	}
	
	private static void reqReadAllRecord() {
		reqReadAllRecord_time = BaseUtil.getCurTime();
		
		String fileName = "reqReadAllRecord";
		BaseIO.openDos(fileName);

        byte[] data = BaseIO.dos2DataArray(fileName);
        BaseIO.closeDos(fileName);
        
        PacketBuffer.addSendPacket((short) 25185, data);
	}

	/**
	 * 全部已读
	 */
	public static void respReadAllRecord(String fileName) {
		respReadAllRecord_time = BaseUtil.getCurTime();
		respReadAllRecord_result = BaseIO.readByte(fileName);
	}
}
