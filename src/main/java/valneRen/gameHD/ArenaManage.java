package valneRen.gameHD;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;

import valneRen.PageMain;
import valneRen.data.SentenceExtraction;
import valneRen.game.CountryManager;
import valneRen.game.MessageManage;
import valneRen.game.UIHandler;
import valneRen.game.channel.Share;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;

public class ArenaManage {
	public static short status;
	public final static short status_MainMenu = 0;
	public final static short status_TeamAdjust = 1;
	public final static short status_Shop = 2;
	public final static short status_Introduce = 3;
	public final static short status_Dailybonus = 4;
	public final static short status_Record = 5;
	public final static short status_Toplist = 6;
	public final static short status_BuyTimes = 7;
	public final static short status_GenChoose = 8;
	public final static short status_AdjustSnum = 9;
	public final static short status_ShopIntroduce = 10;
	public final static short status_GenChangeStrategy = 11;
	public final static short status_Record_detail = 12;
	public final static short status_Toplistinfo = 13;

	public static void init() {
		BW = UtilAPI.getButtonWidth(17);
		BH = UtilAPI.getButtonHeight(17);
		boxbakpos = UIHandler.NewUIMainBak();
		// The content area is inset 25 on each side of the background box and leaves room at the
		// bottom for the 17-type button row: 15 margin, button height, 10 gap.
		mainpos = new short[] { (short) (boxbakpos[0] + 25),
				(short) (boxbakpos[1] + UIHandler.MainBak_DrawSY_None),
				(short) (boxbakpos[2] - 50),
				(short) (boxbakpos[3] - UIHandler.MainBak_DrawSY_None - (15
						+ BH + 10)) };
		status = status_MainMenu;
		initMainmenu();
		// -1 marks that no record message is requested yet.
		reqRecordMsgId = -1;
		Share.initShareBtn(Share.di_竞技排名);
	}
	/**
	 * Runs the current sub-screen; most sub-screens return to the main menu when their run method
	 * returns 0. Only the main menu can produce a value other than -1.
	 */
	public static int run() {
		int result = -1;
		if (status == status_MainMenu) {
			result = runMainMenu();
		} else if (status == status_TeamAdjust) {
			if (runTeamAdjust() == 0) {
				status = status_MainMenu;
			}
		} else if (status == status_Shop) {
			if (runShop() == 0) {
				status = status_MainMenu;
			}
		} else if (status == status_Introduce) {
			if (UIHandler.runIllu() == 0) {
				status = status_MainMenu;
			}
		} else if (status == status_Dailybonus) {
			// Tip result 0 confirms and requests the daily bonus; 1 closes without a request;
			// other values keep the tip open.
			int rtn = UtilAPI.runComTip();
			if (rtn == 0) {
				ReqArenaDailyBonus();
				status = status_MainMenu;
			} else if (rtn == 1) {
				status = status_MainMenu;
			}
		} else if (status == status_Record) {
			if (runRecord() == 0) {
				Share.initShareBtn(Share.di_竞技排名);
				status = status_MainMenu;
			}
		} else if (status == status_Toplist) {
			if (runToplist() == 0) {
				status = status_MainMenu;
			}
		} else if (status == status_BuyTimes) {
		} else if (status == status_GenChoose) {
			// Leaving general selection rebuilds the team adjust screen for the same team type so
			// it shows the changed team.
			if (runGenChoose() == 0) {
				status = status_TeamAdjust;
				initTeamAdjust(TeamAdjustType);
			}
		} else if (status == status_AdjustSnum) {
			int adjustRtn = (int) CountryManager
					.runAdjust();
			// A value of 0 or more is the new soldier count; -100 cancels and keeps the old count;
			// other values keep the adjust screen open.
			if (adjustRtn >= 0) {
				genchooseSnum = (short) adjustRtn;
				status = status_GenChoose;
			} else if (adjustRtn == -100) {
				status = status_GenChoose;
			}
		} else if (status == status_ShopIntroduce) {
			if (UIHandler.runIllu() == 0) {
				status = status_Shop;
			}
		} else if (status == status_GenChangeStrategy) {
			int retInt = runGenChangeStrategy();
			if (retInt == -100) {
				status = status_TeamAdjust;
			} else if (retInt >= 0) {
				byte n_strategy = (byte) retInt;
				// The request is sent only when the chosen strategy differs from the one stored
				// for the team being adjusted.
				byte old_strategy = TeamAdjustType == Type_Attack ? Att_TeamStrategy
						: Def_TeamStrategy;
				if (retInt != old_strategy) {
					ReqArenaTeamStrategy(TeamAdjustType, n_strategy);
					UtilAPI
							.initConnectTip(SentenceExtraction
									.getSentenceByTitle(2626, "di_请求修改战略",
											(String[][]) null));
				}
				status = status_TeamAdjust;
			}
		} else if (status == status_Record_detail) {
			// After a battle replay, the record list is initialised again before being shown.
			if (MessageManage.runBattle() == 0) {
				status = status_Record;
				initRecord();
			}
		} else if (status == status_Toplistinfo) {
			if (UIHandler.runIllu() == 0) {
				status = status_Toplist;
			}
		}
		return result;
	}
	public static void destroy() {
		Command.destroy();
		CommandList.destroy();
	}
	/**
	 * The main menu is drawn under every sub-screen, then the current one on top, then any open
	 * tips last so they stay in front.
	 */
	public static void draw() {
		UIHandler.drawBakBufImage();
		if (status != status_TeamAdjust || status != status_Shop
				|| status != status_GenChoose || status != status_ShopIntroduce) {
			drawMainMenu();
		}
		if (status != status_MainMenu) {

			if (status == status_TeamAdjust) {
				drawTeamAdjust();

			} else if (status == status_Shop) {
				drawShop();

			} else if (status == status_Introduce) {
				UIHandler.drawIllu();

			} else if (status == status_Dailybonus) {
				UtilAPI.drawComTip();

			} else if (status == status_Record) {
				drawRecord();

			} else if (status == status_Toplist) {
				drawToplist();

			} else if (status == status_BuyTimes) {

			} else if (status == status_GenChoose) {
				drawGenChoose();

			} else if (status == status_AdjustSnum) {
				// The adjust dialog is drawn over the general selection screen it came from.
				drawGenChoose();
				CountryManager.drawAdjust();

			} else if (status == status_ShopIntroduce) {
				drawShop();
				UIHandler.drawIllu();

			} else if (status == status_GenChangeStrategy) {
				drawTeamAdjust();
				drawGenChangeStrategy();

			} else if (status == status_Record_detail) {
				MessageManage.drawBattle();
			} else if (status == status_Toplistinfo) {
				UIHandler.drawIllu();
			}
		}
		// Two tip systems are checked: the gameHD one and the one from valneRen.game, each
		// drawn only when its own tip is open.
		if (UtilAPI.isTip) {
			UtilAPI.drawComTip();
		}

		if (valneRen.game.UtilAPI.isTip()) {
			valneRen.game.UtilAPI.drawComTip();
		}
	}
	static short[] boxbakpos;
	static short[] mainpos;
	static int BW;
	static int BH;
	static short[] UpPos;
	static short[] DownPos;
	static short[] upheadbgpos;
	static int DownBlockWidth;
	static int DownBlockSpace;

	public static void initMainmenu() {
		// The header background height is the resource image height plus 5 above and below.
		int upheadbgH = 5 + BaseRes.getResHeight(9005, 0) + 5;
		int upheight = 5+BasePaint.getFontHeight() + 5+ 5 + upheadbgH ;
		UpPos = new short[] {
				mainpos[0],
				mainpos[1],
				mainpos[2],
				(short) upheight};
		DownPos = new short[] {
				mainpos[0],
				(short) (UpPos[1] + UpPos[3] + 5),
				mainpos[2],
				(short) (mainpos[3] - UpPos[3] - 5) };
		String CmdGroupName = "Arena_Mainmenu";
		String[] CmdNames = new String[] { "Arena_Mainmenu_teamadjust",
				"Arena_Mainmenu_toplist", "Arena_Mainmenu_record",
				"Arena_Mainmenu_shop", "Arena_Mainmenu_att1",
				"Arena_Mainmenu_att2", "Arena_Mainmenu_att3",
				"Arena_Mainmenu_buytimes","Arena_Mainmenu_refresh","Arena_Mainmenu_introduce","Arena_Mainmenu_dailybonus","Arena_Mainmenu_return","Arena_Mainmenu_refreshcd" };
		// This sample text only fixes the width reserved for the troop total on the left of the
		// header; the header background starts after it.
		String str = "总兵力：9999999";
		int strwidth = BasePaint.getStringWidth(str);
		int teambtnW = UtilAPI.getButtonWidth(22);
		int functionbtnW = UtilAPI.getButtonWidth(27);
		upheadbgpos = new short[] {
				(short) (UpPos[0] + 20 + strwidth),
				(short) (UpPos[1] + (UpPos[3] - upheadbgH) / 2),
				(short) (UpPos[2] - 30 - strwidth),
				(short) upheadbgH };
		// The old group is destroyed first so that calling initMainmenu again rebuilds the buttons
		// at the current layout rather than keeping stale ones.
		CommandList.destroy(CmdGroupName, true);
		DownBlockSpace = 10;
		// The lower area holds four blocks with five gaps of DownBlockSpace; for example a width
		// of 450 gives (450 - 50) / 4 = 100 per block.
		DownBlockWidth = (DownPos[2] - 5 * DownBlockSpace) / 4;
		// Buttons are created and placed only when the group is new (result 0); afterwards,
		// positions for attack and slot buttons come from the refresh methods that follow.
		if (CommandList.newCmdGroup(CmdGroupName) == 0) {
			Command.newCmd(CmdNames[0], 22, 2558, 2558);
			Command.newCmd(CmdNames[1], 27, 2892, 2892);
			Command.newCmd(CmdNames[2], 27, 10669, 10669);
			Command.newCmd(CmdNames[3], 27, 10670, 10670);
			Command.newCmd(CmdNames[4], 22, 10672, 10672);
			Command.newCmd(CmdNames[5], 22, 10672, 10672);
			Command.newCmd(CmdNames[6], 22, 10672, 10672);
			Command.newCmd(CmdNames[7], 22, 10671, 10671);
			Command.newCmd(CmdNames[8], 22, 10673, 10673);
			Command.newCmd(CmdNames[9], 18, 10675, 10675);
			Command.newCmd(CmdNames[10], 18, 10674, 10674);
			Command.newCmd(CmdNames[11], 17, 2547, 2547);
			Command.newCmd(CmdNames[12], 22, 10689, 10689);

			CommandList.addGroupCmd(CmdGroupName, CmdNames[0], UpPos[0] + 10
					+ (strwidth - teambtnW) / 2, UpPos[1] + UpPos[3]
					- UtilAPI.getButtonHeight(22) - 7);
			CommandList.addGroupCmd(CmdGroupName, CmdNames[1], DownPos[0]
					+ DownBlockSpace * 2 + DownBlockWidth
					+ (DownBlockWidth - functionbtnW + 50) / 2,
					DownPos[1] + 7);
			CommandList.addGroupCmd(CmdGroupName, CmdNames[2], DownPos[0]
					+ DownBlockSpace * 3 + DownBlockWidth * 2
					+ (DownBlockWidth - functionbtnW + 50) / 2,
					DownPos[1] + 7);
			CommandList.addGroupCmd(CmdGroupName, CmdNames[3], DownPos[0]
					+ DownBlockSpace * 4 + DownBlockWidth * 3
					+ (DownBlockWidth - functionbtnW + 50) / 2,
					DownPos[1] + 7);
			int downbtnY = DownPos[1] + DownPos[3] - 5 - 5
					- UtilAPI.getButtonHeight(22);
			int downbtnx = (DownBlockWidth - teambtnW) / 2;
			CommandList.addGroupCmd(CmdGroupName, CmdNames[4], DownPos[0]
					+ DownBlockSpace + downbtnx, downbtnY);
			CommandList.addGroupCmd(CmdGroupName, CmdNames[5], DownPos[0]
					+ DownBlockSpace * 2 + DownBlockWidth + downbtnx, downbtnY);
			CommandList.addGroupCmd(CmdGroupName, CmdNames[6], DownPos[0]
					+ DownBlockSpace * 3 + DownBlockWidth * 2 + downbtnx,
					downbtnY);
			CommandList.addGroupCmd(CmdGroupName, CmdNames[7], DownPos[0]
					+ DownBlockSpace * 4 + DownBlockWidth * 3 + downbtnx,
					downbtnY);
			// The refresh button starts in the same slot as buy-times; RefreshMainMenuAttTimeCD
			// later moves one of them away.
			CommandList.addGroupCmd(CmdGroupName, CmdNames[8], DownPos[0]
					+ DownBlockSpace * 4 + DownBlockWidth * 3 + downbtnx,
					downbtnY);
			int downbtnY2 = boxbakpos[1] + boxbakpos[3] - 15
			- UtilAPI.getButtonHeight(17);
			CommandList.addGroupCmd(CmdGroupName, CmdNames[9], mainpos[0],
					downbtnY2);
			CommandList.addGroupCmd(CmdGroupName, CmdNames[10], mainpos[0]
					+ (mainpos[2] - UtilAPI.getButtonWidth(18)) / 2,
					downbtnY2);
			CommandList.addGroupCmd(CmdGroupName, CmdNames[11], mainpos[0]
					+ mainpos[2] - BW,
					downbtnY2);
			CommandList.addGroupCmd(CmdGroupName, CmdNames[12], DownPos[0]
			        + DownBlockSpace * 4 + DownBlockWidth * 3 + downbtnx, 
			        DownPos[1] + DownPos[3] - 5 - 5
			        - UtilAPI.getButtonHeight(22));
		}
		// Runs after the group exists, because it repositions buttons by name inside it.
		RefreshMainMenuAttackCmd();
		IsShowByCDClear = false;
		IsShowByAddTimes = false;

		// The daily bonus sprite is shown only while yesterday's reward is unclaimed and a rank
		// for yesterday exists.
		if (IsGainYesterday == 0 && YesterdayRank >= 0) {
			BaseRes.newSprite("ArenaManageDailyBonusSprite", 1114,
					0, 0);
			BaseRes.moveSprite("ArenaManageDailyBonusSprite", mainpos[0]
					+ mainpos[2] / 2 - 3, boxbakpos[1] + boxbakpos[3] - 15
					- BH / 2 - 6);
			BaseRes.playSprite("ArenaManageDailyBonusSprite", 0, -1);

		}
	}
	public static void RefreshMainMenuAttackCmd() {
		String CmdGroupName = "Arena_Mainmenu";
		String[] CmdNames = new String[] { "Arena_Mainmenu_teamadjust",
				"Arena_Mainmenu_toplist", "Arena_Mainmenu_record",
				"Arena_Mainmenu_shop", "Arena_Mainmenu_att1",
				"Arena_Mainmenu_att2", "Arena_Mainmenu_att3",
				"Arena_Mainmenu_buytimes","Arena_Mainmenu_refresh","Arena_Mainmenu_introduce","Arena_Mainmenu_dailybonus","Arena_Mainmenu_return","Arena_Mainmenu_refreshcd" };
		int btnW = UtilAPI.getButtonWidth(22);
		int btnh = UtilAPI.getButtonHeight(22);
		// unused attack buttons are moved off-screen
		if (arenaAttackID == null || arenaAttackID.length <= 0) {
			for (int i = 0; i < 3; i++) {
				CommandList.setGroupCmdPos(CmdGroupName,
						CmdNames[(i + 4)], -btnW - 10, -btnh - 10);
			}
		} else {
			int btnY = DownPos[1] + DownPos[3] - 5 - 5 - btnh;
			// At most three attack buttons exist (att1 to att3), so a longer opponent list is cut
			// to three; entries with an id of zero or less leave their button hidden.
			int attack_size = arenaAttackID.length > 3 ? 3 : arenaAttackID.length;
			for (int i = 0; i < 3; i++) {
				if (i < attack_size && arenaAttackID[i] > 0) {
					// Block i starts at DownBlockSpace + i * (DownBlockSpace + DownBlockWidth),
					// matching the fixed positions given to att1 to att3 in initMainmenu.
					CommandList.setGroupCmdPos(CmdGroupName,
							CmdNames[i + 4], DownPos[0]
									+ DownBlockSpace + i
									* (DownBlockSpace + DownBlockWidth)
									+ (DownBlockWidth - btnW)/2, btnY);
				} else {
					CommandList.setGroupCmdPos(CmdGroupName,
							CmdNames[i + 4], -btnW - 10, -btnh - 10);
				}
			}
		}
		// Attack buttons and the slot buttons share the lower row, so the slot choice is redone
		// each time attacks are refreshed.
		RefreshMainMenuAttTimeCD();
	}

public static void RefreshMainMenuAttTimeCD(){
	String CmdGroupName = "Arena_Mainmenu";
	int btnW = UtilAPI.getButtonWidth(22);
	int btnh = UtilAPI.getButtonHeight(22);
	int downbtnY = DownPos[1] + DownPos[3] - 5 - 5 - btnh;
	int downbtnx = DownPos[0] + DownBlockSpace * 4 + DownBlockWidth * 3
	+ (DownBlockWidth - btnW) / 2;
	String[] CmdNames = new String[] { "Arena_Mainmenu_teamadjust",
			"Arena_Mainmenu_toplist", "Arena_Mainmenu_record",
			"Arena_Mainmenu_shop", "Arena_Mainmenu_att1",
			"Arena_Mainmenu_att2", "Arena_Mainmenu_att3",
			"Arena_Mainmenu_buytimes","Arena_Mainmenu_refresh","Arena_Mainmenu_introduce","Arena_Mainmenu_dailybonus","Arena_Mainmenu_return","Arena_Mainmenu_refreshcd" };
	// only one of buy-times / refresh / refresh-cd is shown in the same slot
	if(curVStime > 0){
		// The cooldown counts as running only when refresh_lefttime is positive and the time since
		// precheck_time is at most refresh_lefttime, so both values must be set from the same
		// server reply.
		if(refresh_lefttime > 0 && PageMain.getCurTime() - precheck_time <= refresh_lefttime){
			CommandList.setGroupCmdPos(CmdGroupName,
					CmdNames[12], downbtnx,
					downbtnY);
			CommandList.setGroupCmdPos(CmdGroupName,
					CmdNames[7], -btnW - 10, -btnh - 10);
			CommandList.setGroupCmdPos(CmdGroupName,
					CmdNames[8], -btnW - 10, -btnh - 10);
		}else{
			CommandList.setGroupCmdPos(CmdGroupName,
					CmdNames[8], downbtnx,
					downbtnY);
			CommandList.setGroupCmdPos(CmdGroupName,
					CmdNames[7], -btnW - 10, -btnh - 10);
			CommandList.setGroupCmdPos(CmdGroupName,
					CmdNames[12], -btnW - 10, -btnh - 10);
		}
	}else{
		CommandList.setGroupCmdPos(CmdGroupName,
				CmdNames[7], downbtnx,
				downbtnY);
		CommandList.setGroupCmdPos(CmdGroupName,
				CmdNames[8], -btnW - 10, -btnh - 10);
		CommandList.setGroupCmdPos(CmdGroupName,
				CmdNames[12], -btnW - 10, -btnh - 10);
	}
}
	static long[] arenaAttackID;
	static short[] arenaAttackLV;
	static int[] arenaAttackHeadIcon;
	static int[] arenaAttacktop;
	static String[] arenaAttackName;
	static byte[] arenaAttCanAtt;
	static short[][] arenaAtt_Stype;
	static short[][] arenaAtt_Snum;
	static String arenaAttSolidMsg = "";
	private static byte STATUS_空闲 = 0;
	public static byte STATUS_主动战斗中 = 1;
	public static byte STATUS_被动战斗中 = 2;
	static short curVStime;
	static short buyVsTimeNeed;
	static byte todayBuyVsTimes;
	static byte buyRefreshCDTime;
	static long refresh_lefttime;
	static long precheck_time;

	static int TopList;

	static String DailyBonusInfo ;
	static int YesterdayRank;
	static byte IsGainYesterday;

	static boolean IsShowByCDClear;
	static boolean IsShowByAddTimes;

	static short[] TeamAdjust_pos;
	static int TeamAdjust_box_width;
	static int TeamAdjust_box_height;
	static int TeamAdjust_box_sy;
	static long[] Def_TeamID;
	static short[] Def_TeamStype;
	static short[] Def_TeamSnum;
	static byte Def_TeamStrategy;
	static long[] Att_TeamID;
	static short[] Att_TeamStype;
	static short[] Att_TeamSnum;
	static byte Att_TeamStrategy;
	static byte TeamAdjustType;
	static final byte Type_Defend = 1;
	static final byte Type_Attack = 0;
	static final byte Type_Free = 2;
	static byte AttackIDX = -1;
	static boolean IsShowAttCheck;
	static short[] shopMainpos;
	static int shopselidx = -1;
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
	static boolean IsInShowItemDetail;
	static short shopRefreshNeedCoin;
	static short shopRefreshTimes;
	static boolean IsShowRefreshCheck;
	public static byte[] record_winorlose;
	public static int[] record_changerange;
	static String[] record_anemyName;
	static byte[] record_anemyLV;
	static long record_prechecktime;
	static long[] record_pretime;
	static long[] record_id;
	static byte[] record_isread;
	static final byte Msg_Isread = 1;
	static final byte Msg_Unread = 0;
	public static String[] record_title;
	public static long[] record_battleTime;
	private static boolean isReadAllRecord;
	static short record_selidx;
	static short record_unread_num;
	static long reqRecordMsgId = -1L;
	public static final byte CAMP_ATT = 0;
	public static final byte CAMP_DEF = 1;
	static long reqReadAllRecord_time;
	static long respReadAllRecord_time;
	static int respReadAllRecord_result;
	static int curpage;
	static int totalpage;
	static int pagenum;
	static int[] Toplist_record;
	static String[] Toplist_Name;
	static String[] Toplist_country;
	static int[] Toplist_Level;
	public static short GenChooseIdx;
	public static short[] GenC_left_pos;
	public static short[] GenC_right_pos;
	static short gc_curpage;
	static short gc_totalpage;
	static short gc_pagenum;
	static long[] gc_general_ids;
	static boolean[] gc_general_isinteam;
	static short gc_general_selidx;
	static short genchooseStype = -1;
	static short genchooseSnum = 0;
	static byte genchooseStrategy = 0;
	public static final byte STRATEGY_BEST_ATT = 0;
	public static final byte STRATEGY_STRONG_ATT = 1;
	public static final byte STRATEGY_WEEK_ATT = 2;
	public static final byte STRATEGY_STRONGPRO_ATT = 3;
	/**
	 * Strategy text is indexed by the STRATEGY_ constants, 0 to 3, so their order must match.
	 */
	public static final String[] STRATEGY_STRINGS = {
			SentenceExtraction.getSentenceByTitle(37, "di_最优攻击", (String[][]) null),
			SentenceExtraction.getSentenceByTitle(38, "di_最强攻击", (String[][]) null),
			SentenceExtraction.getSentenceByTitle(39, "di_剿灭攻击", (String[][]) null),
			SentenceExtraction.getSentenceByTitle(3327, "di_要害攻击", (String[][]) null) };
	static int h_space;
	static int h_panel;
	static int right_hspace;
	static int right_choosesoldH;
	static short[][] Choose_Solid_Type;
	static int[][] Choose_Solid_Num;
	static int solid_curpage;
	static int solid_totalpage;
	static int solid_pagenum;
	static int solid_widthspace;
	static int solid_drawsx;
	static short[] gcs_pos;
	public static final byte RESULT_ERROR = -1;
	public static final byte RESULT_UNOPEN = -2;
	public static final byte RESULT_LIMITLEVEL = -3;
	public static final byte RESULT_SUCCESS = 0;
	public static final short VS_ITEM_请求 = 1;
	public static final short VS_ITEM_刷新 = 2;
	public static final short VS_ITEM_购买 = 3;
	public static final byte RESULT_SHOP_SUCCESS = 0;
	public static final byte RESULT_SHOP_FAIL = -1;
	public static final byte RESULT_SHOP_NOT_VSCOIN = -2;
	public static final byte RESULT_SHOP_FAIL_ADDBAG = -3;
	public static final byte RESULT_SHOP_FAIL_REFRESHDB = -4;
	public static final byte RESULT_SHOP_FAIL_BUYED = -5;
	public static final byte RESULT_SHOP_FAIL_NOITEM = -6;
	public static final byte RESULT_ATT_SUCCESS = 0;
	public static final byte RESULT_ATT_ERROR = -1;
	public static final byte RESULT_ATT_NOT_GOID_ERROR = -2;
	public static final byte RESULT_ATT_MAX_BUY_ERROR = -3;
	public static final byte RESULT_ATT_CLEARTIME_FAIL_ERROR = -4;
	public static final byte RESULT_NOREFRESH_TIME = -5;
	public static final short RESULT_VS_REFRESHING = -11;
	public static final byte RESULT_VS_SUCCESS = 0;
	public static final byte RESULT_VS_ERROR = -1;
	public static final short RESULT_VS_CORPS_ERROR = -2;
	public static final short RESULT_VS_TIMES_ERROR = -3;
	public static final short RESULT_VS_CD_TIME_ERROR = -4;
	public static final short RESULT_VS_CHAR_ERROR = -5;
	public static final short RESULT_VS_ME_CHAR_ERROR = -6;
	public static final short RESULT_VS_RANK_ERROR = -7;
	public static final short RESULT_VS_MSGERROR = -8;
	public static final short RESULT_VS_CURRANKCHANGE = -9;
	public static final short RESULT_VS_FUNCTION_ERROR = -10;
}
