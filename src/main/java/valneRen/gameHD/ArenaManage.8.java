package valneRen.gameHD;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;

//竞技台
public class ArenaManage {
	public static short status;
	static short[] boxbakpos;
	static int BW, BH;
	static long[] arenaAttackID;// 对手的ID
	static short[] arenaAttackLV;// 对手的等级
	static int[] arenaAttackHeadIcon;// 对手的HeadICON
	static int[] arenaAttacktop;// 上榜排名
	static String[] arenaAttackName;// 角色名字
	static byte[] arenaAttCanAtt;// 对方是否可以攻打，大于0可攻打
	static short[][] arenaAtt_Stype;
	static short[][] arenaAtt_Snum;

	static short curVStime, buyVsTimeNeed;// 对战次数，购买花费
	static byte todayBuyVsTimes;// 今日已购买多少次
	static byte buyRefreshCDTime;// 对手点购买的刷新时间
	static long refresh_lefttime;// 刷新距离的时间
	static long precheck_time;// 从上次得到的时间，本地检测
	static int TopList;// 上榜的排名

	static String DailyBonusInfo;
	static int YesterdayRank;
	static byte IsGainYesterday;

	static long[] Def_TeamID;
	static short[] Def_TeamStype;
	static short[] Def_TeamSnum;
	static byte Def_TeamStrategy;
	static long[] Att_TeamID;
	static short[] Att_TeamStype;
	static short[] Att_TeamSnum;
	static byte Att_TeamStrategy;

	static int ArenaCoin;

	static short[] itemsGrid;
	static short[] itemsId;
	static int[] itemsCoin;
	static byte[] itemsIsBuy;
	static byte[] itemsType;
	static byte[] itemquality;
	static short[] itemIconId;
	static String[] itemName;
	static String[] itemInfo;
	static short shopRefreshNeedCoin;
	static short shopRefreshTimes;

	public static byte record_winorlose[];// 通过还是输了成功
	public static int record_changerange[];// 天梯变化
	static String record_anemyName[];// 攻击人姓名
	static byte record_anemyLV[];// 对手等级
	static long record_prechecktime;// 攻击人记录 的检测时间
	static long record_pretime[];// 上次检测的時間到现在的時間距離
	static long record_id[];// ID
	static byte record_isread[];// 未读的标记

	static int[] Toplist_record;//	天梯排名
	static String[] Toplist_Name;// 名字
	static String[] Toplist_country;// 国家
	static int[] Toplist_Level;// 等级

	public static String  record_title[];/// 攻击人记录 的战斗标题
	public static long record_battleTime[]; ///攻击人记录 的战斗时间

	static short[][] Choose_Solid_Type;//拖动选择队形
	static int[][] Choose_Solid_Num;//拖动选择 数目
	static short[] gcs_pos;

	public static void initGenChangeStrategy() {
		int buttonwidth = UtilAPI.getButtonWidth(22);
		int buttonheight = UtilAPI.getButtonHeight(22);
		int winterW = 20;
		int spaceW = 15;
		// The panel sits to the right of the box, past the list width BW, one button and the arrow
		// image. Its height fits four buttons with five gaps, so it is anchored 15 pixels above
		// the box's bottom edge.
		int x = boxbakpos[0] + 25 + BW + 30 + UtilAPI.getButtonWidth(18)
				+ BaseRes.getResWidth(10201, 0) + 10;
		int y = boxbakpos[1] + boxbakpos[3] - 15 - (4 * buttonheight + 5 * spaceW);
		gcs_pos = new short[] { (short) x, (short) y,
				(short) (winterW + buttonwidth + winterW),
				(short) (4 * buttonheight + 5 * spaceW) };
		String grp = "ArenaGenChangeStrategy";
		// The old group is destroyed first so that re-entering rebuilds the buttons at the new
		// gcs_pos.
		CommandList.destroy(grp, true);
		if (CommandList.newCmdGroup(grp) == 0) {
			Command.newCmd(grp + "bestatt", 22,
					2964, 2964);
			Command.newCmd(grp + "strongatt", 22,
					2963, 2963);
			Command.newCmd(grp + "jiaomie", 22,
					2956, 2956);
			Command.newCmd(grp + "strongPro", 22,
					13044, 13044);
			// The screen-sized command is added last so the strategy buttons, added before it,
			// keep indexes 0 to 3 and are matched ahead of it.
			Command.newCmd(grp + "all", BaseUtil.getScreenW(),
					BaseUtil.getScreenH());

			CommandList.addGroupCmd(grp, grp + "bestatt", gcs_pos[0]
					+ winterW, gcs_pos[1] + spaceW);
			CommandList.addGroupCmd(grp, grp + "strongatt", gcs_pos[0] + winterW,
					gcs_pos[1] + spaceW * 2 + buttonheight);
			CommandList.addGroupCmd(grp, grp + "jiaomie", gcs_pos[0]
					+ winterW, gcs_pos[1] + spaceW * 3 + buttonheight * 2);
			CommandList.addGroupCmd(grp, grp + "strongPro", gcs_pos[0]
					+ winterW, gcs_pos[1] + spaceW * 4 + buttonheight * 3);
			CommandList.addGroupCmd(grp, grp + "all", 0, 0);

		}
	}

	/**
	 * Maps the clicked button to a strategy index 0 to 3. Index 4 is the full-screen "all" area
	 * added last, meaning a click outside the buttons, and is reported as -100. While a tip is
	 * open it takes the input and -1 is returned.
	 */
	public static int runGenChangeStrategy() {
		if (UtilAPI.isTip) {
			if (UtilAPI.runComTip() >= 0)
				UtilAPI.setIsTip(false);
			return -1;
		}
		int r = CommandList.run("ArenaGenChangeStrategy");
		if (r == 0)
			return 0;
		else if (r == 1)
			return 1;
		else if (r == 2)
			return 2;
		else if (r == 3)
			return 3;
		else if (r == 4)
			return -100;
		return -1;
	}

	public static void drawGenChangeStrategy() {
		UtilAPI.drawBox(0, gcs_pos[0], gcs_pos[1], gcs_pos[2], gcs_pos[3]);
		// The arrow image is drawn just left of the panel and vertically placed against the
		// panel's bottom using BH.
		BaseRes.drawPng(10201, gcs_pos[0] - BaseRes.getResWidth(10201, 0) - 5,
				gcs_pos[1]
						+ gcs_pos[3]
						- (BH + BaseRes.getResHeight(10201, 0)) / 2, 0);
		CommandList.draw("ArenaGenChangeStrategy");
	}

	public static void ReadArenaTeam(String name) {
		// The sizes are single bytes, so each team list is bounded by what one readByte returns.
		int Arsize = BaseIO.readByte(name);
		Def_TeamID = new long[Arsize];
		Def_TeamStype = new short[Arsize];
		Def_TeamSnum = new short[Arsize];
		for (int i = 0; i < Arsize; i++) {
			Def_TeamID[i] = BaseIO.readLong(name);
			Def_TeamStype[i] = BaseIO.readShort(name);
			Def_TeamSnum[i] = BaseIO.readShort(name);
		}
		int Arsize2 = BaseIO.readByte(name);
		Att_TeamID = new long[Arsize2];
		Att_TeamStype = new short[Arsize2];
		Att_TeamSnum = new short[Arsize2];
		for (int i = 0; i < Arsize2; i++) {
			Att_TeamID[i] = BaseIO.readLong(name);
			Att_TeamStype[i] = BaseIO.readShort(name);
			Att_TeamSnum[i] = BaseIO.readShort(name);
		}
		Def_TeamStrategy = BaseIO.readByte(name);
		Att_TeamStrategy = BaseIO.readByte(name);
		// Strategy bytes read from the stream are used as indexes into STRATEGY_STRINGS, so any
		// value at or past its length falls back to strategy 0 instead of causing an out-of-range
		// lookup later.
		if (Def_TeamStrategy >= ArenaManage.STRATEGY_STRINGS.length) {
			Def_TeamStrategy = 0;
		}
		if (Att_TeamStrategy >= ArenaManage.STRATEGY_STRINGS.length) {
			Att_TeamStrategy = 0;
		}
	}

	public static void ReadArena3Att(String name) {
		int Arsize = BaseIO.readByte(name);
		arenaAttackID = new long[Arsize];
		arenaAttackLV = new short[Arsize];
		arenaAttackHeadIcon = new int[Arsize];
		arenaAttacktop = new int[Arsize];
		arenaAttackName = new String[Arsize];
		arenaAttCanAtt = new byte[Arsize];

		arenaAtt_Stype = new short[Arsize][];
		arenaAtt_Snum = new short[Arsize][];

		for (int i = 0; i < Arsize; i++) {
			arenaAttackID[i] = BaseIO.readLong(name);
			arenaAttackLV[i] = BaseIO.readShort(name);
			arenaAttackHeadIcon[i] = BaseIO.readInt(name);
			arenaAttacktop[i] = BaseIO.readInt(name);
			arenaAttackName[i] = BaseIO.readUTF(name);
			arenaAttCanAtt[i] = BaseIO.readByte(name);

			// Each opponent carries a variable-length troop list with its own count byte. A count
			// of zero gives empty arrays and nothing further is read for that opponent.
			int solidnum = BaseIO.readByte(name);
			arenaAtt_Stype[i] = new short[solidnum];
			arenaAtt_Snum[i] = new short[solidnum];
			if (solidnum > 0) {
				for (int n = 0; n < solidnum; n++) {
					arenaAtt_Stype[i][n] = BaseIO.readShort(name);
					arenaAtt_Snum[i][n] = BaseIO.readShort(name);
				}
			}
		}
	}

	public static void ReadArenaMainMsg(String name) {
		TopList = BaseIO.readInt(name);
		curVStime = BaseIO.readShort(name);
		buyVsTimeNeed = BaseIO.readShort(name);
		todayBuyVsTimes = BaseIO.readByte(name);
		buyRefreshCDTime = BaseIO.readByte(name);
		refresh_lefttime = BaseIO.readLong(name);
		// precheck_time marks when refresh_lefttime was received, so the remaining refresh wait
		// can be worked out locally from the time elapsed since then without asking the server
		// again.
		precheck_time = PageMain.getCurTime();

		int size = BaseIO.readByte(name);
		record_winorlose = new byte[size];
		record_changerange = new int[size];
		record_anemyName = new String[size];
		record_anemyLV = new byte[size];
		record_pretime = new long[size];
		record_id = new long[size];
		record_title=new String[size];
		record_battleTime=new long[size];
		record_isread = new byte[size];

		for (int i = 0; i < size; i++) {
			record_winorlose[i] = BaseIO.readByte(name);
			record_changerange[i] = BaseIO.readInt(name);
			// The rank change is stored as a magnitude only; whether the player rose or fell is
			// carried separately by record_winorlose.
			if (record_changerange[i] < 0) {
				record_changerange[i] = -record_changerange[i];
			}
			record_anemyName[i] = BaseIO.readUTF(name);
			record_anemyLV[i] = BaseIO.readByte(name);
			record_pretime[i] = BaseIO.readLong(name);
			record_id[i] = BaseIO.readLong(name);
			record_title[i]=BaseIO.readUTF(name);
			record_battleTime[i]=BaseIO.readLong(name);
			record_isread[i] = BaseIO.readByte(name);
		}
		// record_prechecktime is taken after all records are read; record_pretime values are
		// offsets counted from this moment.
		record_prechecktime = PageMain.getCurTime();

	}

	public static void ReqArenaMainMsg() {
		String dosName = "ArenaMainMsg";
		BaseIO.openDos(dosName);
		byte[] attackmsg = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		PacketBuffer.addSendPacket((short) 25184,
				attackmsg);
	}

	public static void RespArenaMainMsg(String name) {
		byte result = BaseIO.readByte(name);
		// Both tip systems are cleared because this response can arrive while a tip from either UI
		// package is showing.
		valneRen.game.UtilAPI.setIsTip(false);
		UtilAPI.setIsTip(false);
		if (result == -1) {
			valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(
					314, "di_提示其他错误", null), 1);
		} else if (result == -2) {
			valneRen.game.UtilAPI.initColorArrayFontTip(
					SentenceExtraction.getSentenceByTitle(
							2602, "di_暂未开放",
							null), 1);
		} else if (result == -3) {
			// Only the -3 result carries an extra byte, the required level; other error codes have
			// no further payload.
			byte neelevel = BaseIO.readByte(name);

			String[][] msg = new String[][] { { "等级", neelevel + "" } };
			valneRen.game.UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(
					2685,
					"re_提示竞技开放等级", msg));
		} else if (result == 0) {
			// The order of these reads must match the server's response layout exactly: defence
			// and attack teams, then the three opponents, then the main data, then yesterday's
			// bonus fields. Reordering any of them shifts every later field.
			ReadArenaTeam(name);
			ReadArena3Att(name);
			ReadArenaMainMsg(name);
			IsGainYesterday = BaseIO.readByte(name);
			YesterdayRank = BaseIO.readInt(name);
			DailyBonusInfo = BaseIO.readUTF(name);

			init();
			// The current page is saved as the temp status only when not already on page 85, so a
			// repeated response does not overwrite the saved return page with 85 itself.
			if (PageMain.getStatus() != 85) {
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(85);
			}
		}
	}

	public static void ReqArenaShopInfo(short type, byte isB) {
		String dosName = "ArenaShopMsg";
		BaseIO.openDos(dosName);
		BaseIO.writeShort(dosName, type);
		BaseIO.writeByte(dosName, isB);
		byte[] attackmsg = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		PacketBuffer.addSendPacket((short) 25188,
				attackmsg);
	}

	public static void RespArenaShopInfo(String name) {
		UtilAPI.setIsTip(false);
		// The header and item list are read and the shop is rebuilt no matter what the result code
		// is, so the shop view refreshes even after a failed purchase or refresh.
		byte result = BaseIO.readByte(name);
		short type = BaseIO.readShort(name);
		byte size = BaseIO.readByte(name);
		ArenaCoin = BaseIO.readInt(name);
		shopRefreshNeedCoin = BaseIO.readShort(name);
		shopRefreshTimes = BaseIO.readShort(name);

		itemsGrid = new short[size];
		itemsId = new short[size];
		itemsCoin = new int[size];
		itemsIsBuy = new byte[size];
		itemsType = new byte[size];
		itemquality = new byte[size];
		itemIconId = new short[size];
		itemName = new String[size];
		itemInfo = new String[size];

		String tishi = "";

		for (int i = 0; i < size; i++) {
			itemsGrid[i] = BaseIO.readShort(name);
			itemsId[i] = BaseIO.readShort(name);
			itemsCoin[i] = BaseIO.readInt(name);
			itemsIsBuy[i] = BaseIO.readByte(name);
			itemsType[i] = BaseIO.readByte(name);
			itemquality[i] = BaseIO.readByte(name);
			itemIconId[i] = BaseIO.readShort(name);
			itemName[i] = BaseIO.readUTF(name);
			itemInfo[i] = BaseIO.readUTF(name);
		}
		status = 2;
		initShop();

		// Type 3 is a purchase, type 2 a shop refresh and type 1 a plain listing; each has its own
		// set of result codes. A result of -4 on purchase shows no tip.
		if (type == 3) {
			if (result == 0) {
				tishi = SentenceExtraction.getSentenceByTitle(
						1703,
						"di_提示购买成功", null);
			} else if (result == -1) {
				tishi = SentenceExtraction.getSentenceByTitle(
						314, "di_提示其他错误",
						null);
			} else if (result == -2) {
				tishi = SentenceExtraction.getSentenceByTitle(
						2686, "di_竞技币不足",
						null);
			} else if (result == -3) {
				tishi = SentenceExtraction.getSentenceByTitle(
						2688,
						"di_提示商品添加失败", null);
			} else if (result == -4) {
			} else if (result == -5) {
				tishi = SentenceExtraction.getSentenceByTitle(
						2689, "di_物品已购买过",
						null);
			} else if (result == -6) {
				tishi = SentenceExtraction.getSentenceByTitle(
						2690, "di_没有相应道具",
						null);
			} else if (result == -7) {
				tishi = SentenceExtraction.getSentenceByTitle(
						2687, "di_提示扩充宝库",
						null);
			}
		} else if (type == 2) {
			if (result == 0) {
				// A successful refresh uses the coloured font tip from the other UI package
				// instead of the normal tip, which is why tishi stays empty here.
				valneRen.game.UtilAPI.initColorArrayFontTip(
						SentenceExtraction.getSentenceByTitle(
								2642,
								"di_提示刷新成功", null), 1);
			} else if (result == -1) {
				tishi = SentenceExtraction.getSentenceByTitle(
						314, "di_提示其他错误",
						null);
			} else if (result == -2) {
				tishi = SentenceExtraction.getSentenceByTitle(
						2686, "di_竞技币不足",
						null);
			}
		} else if (type == 1) {
			if (result == -1) {
				tishi = SentenceExtraction.getSentenceByTitle(
						314, "di_提示其他错误",
						null);
			}
		}

		// An empty tishi means there is nothing to report, as on a listing success or an unknown
		// code, and no tip is shown.
		if (!tishi.equals("")) {
			UtilAPI.initNormalTip(tishi, 1);
		}
	}

	public static void ReqArenaToplistInfo() {
		String dosName = "ArenaTopListMsg";
		BaseIO.openDos(dosName);
		byte[] attackmsg = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		PacketBuffer.addSendPacket((short) 25186,
				attackmsg);
		UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(
				55, "di_联网获取信息", null));
	}

	public static void RespArenaToplistInfo(String name) {
		UtilAPI.setIsTip(false);

		short size = BaseIO.readShort(name);
		Toplist_record = new int[size];
		Toplist_Name = new String[size];
		Toplist_country = new String[size];
		Toplist_Level = new int[size];
		for (int i = 0; i < size; i++) {
			Toplist_record[i] = BaseIO.readInt(name);
			Toplist_Name[i] = BaseIO.readUTF(name);
			Toplist_country[i] = BaseIO.readUTF(name);
			Toplist_Level[i] = BaseIO.readInt(name);
		}
		status = 6;
		initToplist();

	}

	public static void ReqArenaSolidInfo(byte type) {
		String dosName = "ArenaSolidInfo";
		BaseIO.openDos(dosName);
		BaseIO.writeByte(dosName, type);
		byte[] attackmsg = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		PacketBuffer.addSendPacket((short) 25192,
				attackmsg);
		UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(
				55, "di_联网获取信息", null));
	}

	public static void RespArenaSolidInfo(String name) {
		UtilAPI.setIsTip(false);
		byte type = BaseIO.readByte(name);
		// Both slots are created together on first use. A type 0 or 1 response then fills only its
		// own slot and leaves the other one null or as last set.
		if (Choose_Solid_Type == null) {
			Choose_Solid_Type = new short[2][];
			Choose_Solid_Num = new int[2][];
		}
		
		// 0、1 只更新对应的一组，2 同时更新两组
        if(type == 0 || type == 1){
        	short size = BaseIO.readShort(name);
    		Choose_Solid_Type[type] = new short[size];
    		Choose_Solid_Num[type] = new int[size];
    		for (int i = 0; i < size; i++) {
    			Choose_Solid_Type[type][i] = BaseIO.readShort(name);
    			Choose_Solid_Num[type][i] = BaseIO.readInt(name);
    		}
        }else if(type == 2){
        	 short size = BaseIO.readShort(name);
     		Choose_Solid_Type[0] = new short[size];
     		Choose_Solid_Num[0] = new int[size];
     		for (int i = 0; i < size; i++) {
     			Choose_Solid_Type[0][i] = BaseIO.readShort(name);
     			Choose_Solid_Num[0][i] = BaseIO.readInt(name);
     		}
     		
     		 short size2 = BaseIO.readShort(name);
      		Choose_Solid_Type[1] = new short[size2];
      		Choose_Solid_Num[1] = new int[size2];
      		for (int i = 0; i < size2; i++) {
      			Choose_Solid_Type[1][i] = BaseIO.readShort(name);
      			Choose_Solid_Num[1][i] = BaseIO.readInt(name);
      		}
        }
		
		// 各组兵种类型按从大到小排序
		if(Choose_Solid_Type != null){
			for(int k = 0; k < Choose_Solid_Type.length; k++){
				if(Choose_Solid_Type[k] != null){
					int total = Choose_Solid_Type[k].length;
					if (total >= 1) {
						// firsType is read but not used by the sort.
						short firsType = Choose_Solid_Type[k][0];
						for (int i = 0; i < total; i++) {
							int max = i;
							short tempmax = Choose_Solid_Type[k][i];
							for (int j = total - 1; j > i; j--) {
								if (tempmax < Choose_Solid_Type[k][j]) {
									max = j;
									tempmax = Choose_Solid_Type[k][j];
								}
							}
							short tem = Choose_Solid_Type[k][i];
							Choose_Solid_Type[k][i] = Choose_Solid_Type[k][max];
							Choose_Solid_Type[k][max] = tem;
						}
					}
				}
			}
			
		}
		
		
	}

	public static void ReqArenaDailyBonus() {
		String dosName = "ArenaDailBonusMsg";
		BaseIO.openDos(dosName);
		byte[] attackmsg = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		PacketBuffer.addSendPacket(
				(short) 25190, attackmsg);
	}

	public static void RespArenaDailyBonus(String name) {
		 
		byte result = BaseIO.readByte(name);
		String tishi = BaseIO.readUTF(name);
		IsGainYesterday = BaseIO.readByte(name);
		Role.setCoin(BaseIO.readLong(name));
		ArenaCoin = BaseIO.readInt(name);
		// On success the server-sent text is shown as is. On a known error code it is replaced
		// with a local sentence, and on an unknown code the server text is kept.
		if (result != 0) {
			if (result == -1) {
				tishi = SentenceExtraction.getSentenceByTitle(
						314, "di_提示其他错误",
						null);
			} else if (result == -2) {
				tishi = SentenceExtraction.getSentenceByTitle(
						2656,
						"di_提示已领竞技奖励", null);
			} else if (result == -3) {
				tishi = SentenceExtraction.getSentenceByTitle(
						2657, "di_无排行不可领",
						null);
			} else if (result == -10) {
				tishi = SentenceExtraction.getSentenceByTitle(
						68, "di_提示未开放",
						null);
			}
		} 
		 
		UtilAPI.initNormalTip(tishi, 0);  
	}

	public static void ReqArenaGenChange(byte index, byte index2, long id,
			short arg, short arg2) {
		String dosName = "ArenaGenChange";
		BaseIO.openDos(dosName);
		BaseIO.writeByte(dosName, index);
		BaseIO.writeByte(dosName, index2);
		BaseIO.writeLong(dosName, id);
		BaseIO.writeShort(dosName, arg);
		BaseIO.writeShort(dosName, arg2);

		byte[] attackmsg = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		PacketBuffer
				.addSendPacket((short) 25194,
						attackmsg);
		UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(
				2691, "di_提示联网保存阵容",
				null));
	}
}
