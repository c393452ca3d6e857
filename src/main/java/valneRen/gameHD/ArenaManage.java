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
import valneRen.data.Player;
import valneRen.data.Soldier;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.General;
import valneRen.data.ResIdMapping;
import valneRen.gameHD.comUI.RollField;
import valneRen.data.Equip;
import valneRen.data.Item;
import scriptAPI.baseAPI.BaseIO;
import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.gameHD.comUI.ItemList;
import valneRen.game.LoginNew;
import valneRen.data.Role;

public class ArenaManage {
	/**
	 * Values held in `status`. run() and draw() dispatch on them, but several places assign or
	 * compare the raw numbers (1, 2, 3, 4, 5, 6, 8, 9, 10, 11, 12, 13) instead of these names.
	 * Renumbering them therefore breaks those call sites silently.
	 */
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

	/**
	 * Rebuilds the arena layout from the common background rectangle {x, y, w, h} and resets the
	 * screen to the main menu. RespArenaMainMsg calls it after reading the team, opponent and
	 * main-message blocks. That order matters because initMainmenu places the attack and cooldown
	 * buttons from those freshly read arrays.
	 */
	public static void init() {
		BW = UtilAPI.getButtonWidth(17);
		BH = UtilAPI.getButtonHeight(17);
		boxbakpos = UIHandler.NewUIMainBak();
		// mainpos is the background box inset by 25 on the left and right (width minus 50),
		// starting MainBak_DrawSY_None below the top. It reserves a bottom strip of 15 + BH + 10
		// for the button row. For example, a box 800 wide gives a mainpos width of 750.
		mainpos = new short[] { (short) (boxbakpos[0] + 25),
				(short) (boxbakpos[1] + UIHandler.MainBak_DrawSY_None),
				(short) (boxbakpos[2] - 50),
				(short) (boxbakpos[3] - UIHandler.MainBak_DrawSY_None - (15
						+ BH + 10)) };
		// Each successful main-info reply lands on the main menu, even if another arena sub-screen
		// was open when it arrived.
		status = status_MainMenu;
		initMainmenu();
		// -1 means no battle record has been requested; GetBattleCamp compares record ids against
		// this value.
		reqRecordMsgId = -1;
		Share.initShareBtn(Share.di_竞技排名);
	}
	/**
	 * Returns -1 while the arena stays open. Only runMainMenu's result is passed out, so 0 (leave
	 * the arena) can come only from the main menu. A sub-screen that returns 0 just moves `status`
	 * back to its parent screen.
	 */
	public static int run() {
		int result = -1;
		// Branch order mirrors the status numbers. Each frame exactly one screen consumes input,
		// so overlays such as popups never see clicks meant for the screen underneath.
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
			// In this file a runComTip result of 0 is handled as confirm and 1 as cancel; any
			// other value leaves the prompt up for another frame. Confirming the daily-bonus
			// prompt sends the claim request and returns to the menu at once; the reply shows its
			// own tip.
			int rtn = UtilAPI.runComTip();
			if (rtn == 0) {
				ReqArenaDailyBonus();
				status = status_MainMenu;
			} else if (rtn == 1) {
				status = status_MainMenu;
			}
		} else if (status == status_Record) {
			if (runRecord() == 0) {
				// The share button is set up again on the way back, matching what init() does,
				// because the record screen does not draw it.
				Share.initShareBtn(Share.di_竞技排名);
				status = status_MainMenu;
			}
		} else if (status == status_Toplist) {
			if (runToplist() == 0) {
				status = status_MainMenu;
			}
		} else if (status == status_BuyTimes) {
		} else if (status == status_GenChoose) {
			// After a general is picked, the team-adjust screen is rebuilt so its five slot
			// buttons are re-created for the current team arrays.
			if (runGenChoose() == 0) {
				status = status_TeamAdjust;
				initTeamAdjust(TeamAdjustType);
			}
		} else if (status == status_AdjustSnum) {
			// runAdjust returns the chosen troop count when it is zero or more, and -100 for
			// cancel; other negative values keep the number adjuster open. Only a real count
			// overwrites genchooseSnum.
			int adjustRtn = (int) CountryManager
					.runAdjust();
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
			// runGenChangeStrategy returns 0 to 3 for a strategy button, -100 when the full-screen
			// catch button was hit, and -1 when nothing was pressed.
			int retInt = runGenChangeStrategy();
			if (retInt == -100) {
				status = status_TeamAdjust;
			} else if (retInt >= 0) {
				byte n_strategy = (byte) retInt;
				// Compares against the strategy of the team being edited (attack or defence).
				// Picking the strategy already in force just closes the popup without a request.
				byte old_strategy = TeamAdjustType == Type_Attack ? Att_TeamStrategy
						: Def_TeamStrategy;
				if (retInt != old_strategy) {
					// The first argument is the team type (0 attack, 1 defence), which
					// RespArenaTeamStrategy reads back to decide which strategy field to
					// overwrite.
					ReqArenaTeamStrategy(TeamAdjustType, n_strategy);
					UtilAPI
							.initConnectTip(SentenceExtraction
									.getSentenceByTitle(2626, "di_请求修改战略",
											null));
				}
				status = status_TeamAdjust;
			}
		} else if (status == status_Record_detail) {
			// Leaving a battle replay goes back to the record list. initRecord rebuilds it and
			// clears reqRecordMsgId.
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
	 * Paints the background, then the main menu as a backdrop, then the screen for the current
	 * status on top. The two tip layers come last so a prompt always overlays whatever screen is
	 * active.
	 */
	public static void draw() {
		UIHandler.drawBakBufImage();
		if (status != status_TeamAdjust || status != status_Shop
				|| status != status_GenChoose || status != status_ShopIntroduce) {
			drawMainMenu();
		}
		// Popup-style states repaint their parent screen first: AdjustSnum over general choose,
		// ShopIntroduce over the shop, and GenChangeStrategy over team adjust.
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
				// The number adjuster is drawn over the general-choose screen it was opened from.
				drawGenChoose();
				CountryManager.drawAdjust();

			} else if (status == status_ShopIntroduce) {
				drawShop();
				UIHandler.drawIllu();

			} else if (status == status_GenChangeStrategy) {
				// The strategy popup sits on top of the team-adjust screen, which keeps showing
				// the current strategy text.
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
	/**
	 * Inner main-menu rectangle {x, y, width, height} derived from boxbakpos in init(); most other
	 * layouts in this class start from the same 25-pixel inset.
	 */
	static short[] mainpos;
	/**
	 * Size of a type-17 button, used for the bottom row of return/save buttons on every arena
	 * screen and for right-aligning them (x + width - BW).
	 */
	static int BW;
	static int BH;
	/**
	 * UpPos is the upper strip holding the defence line-up, and DownPos is the remainder of
	 * mainpos below it, separated by 5 pixels.
	 */
	static short[] UpPos;
	static short[] DownPos;
	/**
	 * Box holding the five defence-general head frames, placed right of the space reserved for the
	 * total-troop label.
	 */
	static short[] upheadbgpos;
	/**
	 * The lower strip is split into four equal columns with five gaps of DownBlockSpace: three
	 * opponent columns and one column for challenge count and cooldown.
	 */
	static int DownBlockWidth;
	static int DownBlockSpace;

	/**
	 * Lays out the main menu and registers its 13 buttons in group "Arena_Mainmenu". The order of
	 * CmdNames is the order of the indices that runMainMenu switches on: 0 team adjust, 1 top
	 * list, 2 record, 3 shop, 4-6 attack targets, 7 buy times, 8 refresh, 9 introduce, 10 daily
	 * bonus, 11 return, 12 clear cooldown.
	 */
	public static void initMainmenu() {
		// Height of the head-frame box: one head frame (resource 9005) plus 5 pixels above and
		// below.
		int upheadbgH = 5 + BaseRes.getResHeight(9005, 0) + 5;
		// Upper strip height is a text line with padding plus the head box. For example, a
		// 20-pixel font and an 80-pixel frame give upheadbgH = 90 and upheight = 5 + 20 + 5 + 5 +
		// 90 = 125.
		int upheight = 5+BasePaint.getFontHeight() + 5+ 5 + upheadbgH ;
		UpPos = new short[] {
				mainpos[0],
				mainpos[1],
				mainpos[2],
				(short) upheight};
		// The lower strip starts 5 pixels under the upper one and takes the rest of mainpos's
		// height.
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
		// Sample text used only to measure the width reserved on the left of the upper strip for
		// the troop label. The team-adjust button and the label are both centred in that width.
		String str = "总兵力：9999999";
		int strwidth = BasePaint.getStringWidth(str);
		int teambtnW = UtilAPI.getButtonWidth(22);
		int functionbtnW = UtilAPI.getButtonWidth(27);
		// The head box starts 20 pixels past the reserved label width and ends 10 pixels before
		// the right edge (width reduced by 30 + label width).
		upheadbgpos = new short[] {
				(short) (UpPos[0] + 20 + strwidth),
				(short) (UpPos[1] + (UpPos[3] - upheadbgH) / 2),
				(short) (UpPos[2] - 30 - strwidth),
				(short) upheadbgH };
		// The group is destroyed first so that a second init (each main-info reply calls it) does
		// not register the same buttons twice. newCmdGroup returning 0 is taken as the signal to
		// add them.
		CommandList.destroy(CmdGroupName, true);
		DownBlockSpace = 10;
		// Four columns and five gaps share the strip width. For example, a width of 750 with a gap
		// of 10 gives (750 - 50) / 4 = 175 per column.
		DownBlockWidth = (DownPos[2] - 5 * DownBlockSpace) / 4;
		if (CommandList.newCmdGroup(CmdGroupName) == 0) {
			// Each button is a type (22, 27, 18 or 17, which also sizes it via
			// getButtonWidth/Height) plus two resource ids.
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

			// The team-adjust button is centred under the troop label width and sits 7 pixels
			// above the bottom of the upper strip.
			CommandList.addGroupCmd(CmdGroupName, CmdNames[0], UpPos[0] + 10
					+ (strwidth - teambtnW) / 2, UpPos[1] + UpPos[3]
					- UtilAPI.getButtonHeight(22) - 7);
			// Top list, record and shop buttons sit at the top of columns 2 to 4. The +50 inside
			// the centring term shifts each one 25 pixels right of true centre.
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
			// Bottom button row of the lower strip: 10 pixels of padding above the strip's bottom
			// edge.
			int downbtnY = DownPos[1] + DownPos[3] - 5 - 5
					- UtilAPI.getButtonHeight(22);
			int downbtnx = (DownBlockWidth - teambtnW) / 2;
			// Starting positions for the three attack buttons; RefreshMainMenuAttackCmd, called at
			// the end of this method, moves them to final spots or off screen.
			CommandList.addGroupCmd(CmdGroupName, CmdNames[4], DownPos[0]
					+ DownBlockSpace + downbtnx, downbtnY);
			CommandList.addGroupCmd(CmdGroupName, CmdNames[5], DownPos[0]
					+ DownBlockSpace * 2 + DownBlockWidth + downbtnx, downbtnY);
			CommandList.addGroupCmd(CmdGroupName, CmdNames[6], DownPos[0]
					+ DownBlockSpace * 3 + DownBlockWidth * 2 + downbtnx,
					downbtnY);
			// Buttons 7, 8 and 12 all get the same spot in column 4. RefreshMainMenuAttTimeCD
			// later keeps exactly one of them there and parks the other two off screen.
			CommandList.addGroupCmd(CmdGroupName, CmdNames[7], DownPos[0]
					+ DownBlockSpace * 4 + DownBlockWidth * 3 + downbtnx,
					downbtnY);
			CommandList.addGroupCmd(CmdGroupName, CmdNames[8], DownPos[0]
					+ DownBlockSpace * 4 + DownBlockWidth * 3 + downbtnx,
					downbtnY);
			// Bottom row of the whole panel: introduce at the left, daily bonus centred, return
			// right-aligned.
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
			// The clear-cooldown button starts in the shared column-4 slot with the same y formula
			// as downbtnY.
			CommandList.addGroupCmd(CmdGroupName, CmdNames[12], DownPos[0]
			        + DownBlockSpace * 4 + DownBlockWidth * 3 + downbtnx, 
			        DownPos[1] + DownPos[3] - 5 - 5
			        - UtilAPI.getButtonHeight(22));
		}
		// Must run after the group exists, since it only repositions already-registered buttons.
		RefreshMainMenuAttackCmd();
		// Confirmation flags are cleared so a re-init never reopens a purchase prompt that was
		// pending before the reply.
		IsShowByCDClear = false;
		IsShowByAddTimes = false;

		// The reward sprite is created and started only while yesterday's reward is unclaimed and
		// a rank was sent. drawMainMenu runs and draws it under its own check on the same two
		// fields.
		if (IsGainYesterday == 0 && YesterdayRank >= 0) {
			BaseRes.newSprite("ArenaManageDailyBonusSprite", 1114,
					0, 0);
			BaseRes.moveSprite("ArenaManageDailyBonusSprite", mainpos[0]
					+ mainpos[2] / 2 - 3, boxbakpos[1] + boxbakpos[3] - 15
					- BH / 2 - 6);
			BaseRes.playSprite("ArenaManageDailyBonusSprite", 0, -1);

		}
	}
	/**
	 * Shows attack button i (i = 0..2) only when opponent i exists and has a positive id. Every
	 * other attack button is parked at (-btnW - 10, -btnh - 10), fully above and left of the
	 * screen, so it can neither be seen nor clicked. For example, ids {5, 0, 9} show buttons 0 and
	 * 2 and park button 1.
	 */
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
			// At most three targets get buttons, however many the server sent.
			int attack_size = arenaAttackID.length > 3 ? 3 : arenaAttackID.length;
			for (int i = 0; i < 3; i++) {
				if (i < attack_size && arenaAttackID[i] > 0) {
					// x is column i's left edge, DownPos[0] + gap + i * (gap + width), plus
					// centring. With width 175 and gap 10, button 2 starts 10 + 370 pixels in,
					// before centring.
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
		RefreshMainMenuAttTimeCD();
	}

/**
 * Decides which of the three buttons sharing column 4 is visible. With no challenges left it is
 * buy-times. With challenges left and the cooldown still running it is clear-cooldown; otherwise
 * it is refresh-targets. refresh_lefttime is in milliseconds counted from precheck_time. For
 * example, 60000 left at precheck_time 1000 with the clock at 30000 means 29000 elapsed, so
 * clear-cooldown shows.
 */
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
		// This test uses <=, while runMainMenu blocks attacks with <. For one frame at the exact
		// boundary the clear button can still show while attacks are already allowed.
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
	/**
	 * Text built in runMainMenu from the chosen opponent's troops and drawn at the top of the
	 * attack team screen.
	 */
	static String arenaAttSolidMsg = "";
	/**
	 * Opponent availability codes compared with arenaAttCanAtt. runMainMenu starts a challenge
	 * only for the idle value 0.
	 */
	private static byte STATUS_空闲 = 0;
	public static byte STATUS_主动战斗中 = 1;
	public static byte STATUS_被动战斗中 = 2;

	/**
	 * Team-adjust panel rectangle {x, y, w, h}, rebuilt by each initTeamAdjust call.
	 */
	static short[] TeamAdjust_pos;
	/**
	 * Soldier type and troop count per defence slot, parallel to Def_TeamID and filled by
	 * ReadArenaTeam.
	 */
	static short[] Def_TeamStype;
	/**
	 * Strategy bytes index STRATEGY_STRINGS. ReadArenaTeam and RespArenaTeamStrategy reset any
	 * value at or above the table length to 0.
	 */
	static byte Def_TeamStrategy;
	static short[] Att_TeamStype;
	static short[] Att_TeamSnum;
	static byte Att_TeamStrategy;
	/**
	 * Match the values stored in TeamAdjustType and the literal 0/1 passed to initTeamAdjust and
	 * ReqArenaGenChange.
	 */
	static final byte Type_Defend = 1;
	static final byte Type_Attack = 0;
	static final byte Type_Free = 2;
	/**
	 * Index 0-2 of the opponent being challenged. runMainMenu sets it and runTeamAdjust reads it
	 * when sending ReqArenaBattle.
	 */
	static byte AttackIDX = -1;
	/**
	 * True while the "fewer than five generals" confirmation is open in runTeamAdjust; it routes
	 * that screen's next frames to the confirm branch.
	 */
	static boolean IsShowAttCheck;
	static short[] shopMainpos;
	/**
	 * Selected shop cell 0-8. -1 only before the first shop visit; initShop then sets it to 0 and
	 * later visits keep the previous choice.
	 */
	static int shopselidx = -1;
	static int ArenaCoin;
	/**
	 * Server-side grid number of each shop entry, sent with a buy request instead of the on-screen
	 * index.
	 */
	static short[] itemsGrid;
	/**
	 * Shop arrays are parallel and sized by RespArenaShopInfo. drawShop reads indices 0-8, so a
	 * reply needs at least nine entries.
	 */
	static short[] itemsId;
	static int[] itemsCoin;
	static byte[] itemsIsBuy;
	static byte[] itemsType;
	static byte[] itemquality;
	static short[] itemIconId;
	static String[] itemName;
	static String[] itemInfo;
	/**
	 * True while the item detail popup is open. runShop then hands input to runItemDetail and
	 * drawShop paints the popup.
	 */
	static boolean IsInShowItemDetail;
	/**
	 * Refresh cost in arena coins and the refresh count, both shown in the refresh confirmation;
	 * the cost is also checked locally before sending.
	 */
	static short shopRefreshNeedCoin;
	static short shopRefreshTimes;
	/**
	 * True while the refresh confirmation tip is open, routing runShop's input to it.
	 */
	static boolean IsShowRefreshCheck;
	static final byte Msg_Isread = 1;
	static final byte Msg_Unread = 0;
	/**
	 * Index of the highlighted record row, set from list selection and reset to 0 whenever the
	 * list is rebuilt.
	 */
	static short record_selidx;
	/**
	 * Unread record count. It drives the badge on the main-menu record button and is recomputed
	 * locally after a record is opened.
	 */
	static short record_unread_num;
	/**
	 * Id of the record whose replay was requested; GetBattleCamp looks it up while the replay is
	 * shown.
	 */
	static long reqRecordMsgId = -1L;
	/**
	 * The two values GetCammp returns for a battle record.
	 */
	public static final byte CAMP_ATT = 0;
	public static final byte CAMP_DEF = 1;
	/**
	 * Send time of the read-all request; runReadAllRecord gives up 10 seconds after it.
	 */
	static long reqReadAllRecord_time;
	/**
	 * Result byte of the read-all reply: 0 success, anything else failure.
	 */
	static int respReadAllRecord_result;
	/**
	 * Top-list paging: zero-based current page, page count, and rows per page (set to 10 in
	 * initToplist).
	 */
	static int curpage;
	static int totalpage;
	static int pagenum;
	/**
	 * Team slot 0-4 being filled or changed on the general-choose screen.
	 */
	public static short GenChooseIdx;
	/**
	 * Left (general list) and right (soldier panel) rectangles of the general-choose screen, set
	 * by initGenChoose.
	 */
	public static short[] GenC_left_pos;
	public static short[] GenC_right_pos;
	/**
	 * Generals offered for selection: all of the player's generals whose status is not 3, in
	 * General.getGenerals order.
	 */
	static long[] gc_general_ids;
	/**
	 * Parallel to gc_general_ids; true when that general already sits in a slot of the team being
	 * edited.
	 */
	static boolean[] gc_general_isinteam;
	/**
	 * Soldier type (-1 for none) and troop count chosen for the selected general, sent with a
	 * save.
	 */
	static short genchooseStype = -1;
	/**
	 * runGenChoose refuses to save while this is 0.
	 */
	static short genchooseSnum = 0;
	static byte genchooseStrategy = 0;
	/**
	 * Strategy indices. They also match the button order in initGenChangeStrategy, whose run
	 * returns the pressed index as the strategy.
	 */
	public static final byte STRATEGY_BEST_ATT = 0;
	public static final byte STRATEGY_STRONG_ATT = 1;
	public static final byte STRATEGY_WEEK_ATT = 2;
	public static final byte STRATEGY_STRONGPRO_ATT = 3;
	/**
	 * Filled once, when the class is initialised, from the sentence table; indexed by the team
	 * strategy bytes.
	 */
	public static final String[] STRATEGY_STRINGS = {
			SentenceExtraction.getSentenceByTitle(37, "di_最优攻击", null),
			SentenceExtraction.getSentenceByTitle(38, "di_最强攻击", null),
			SentenceExtraction.getSentenceByTitle(39, "di_剿灭攻击", null),
			SentenceExtraction.getSentenceByTitle(3327, "di_要害攻击", null) };
	/**
	 * Paging of the soldier-type list on the general-choose screen.
	 */
	static int solid_curpage;
	static int solid_totalpage;
	/**
	 * Horizontal gap between soldier icons and x of the first icon, computed in
	 * RefreshGenChooseSolidList and reused by drawGenChoose.
	 */
	static int solid_widthspace;
	static int solid_drawsx;
	/**
	 * Strategy popup rectangle {x, y, w, h} from initGenChangeStrategy.
	 */
	static short[] gcs_pos;
	/**
	 * Main-info reply results; RespArenaMainMsg compares the same numbers as literals, reading an
	 * extra level byte for -3.
	 */
	public static final byte RESULT_ERROR = -1;
	public static final byte RESULT_UNOPEN = -2;
	public static final byte RESULT_LIMITLEVEL = -3;
	public static final byte RESULT_SUCCESS = 0;
	/**
	 * The type field of ReqArenaShopInfo: 1 opens the shop, 2 refreshes its stock, 3 buys the
	 * selected grid.
	 */
	public static final short VS_ITEM_请求 = 1;
	public static final short VS_ITEM_刷新 = 2;
	public static final short VS_ITEM_购买 = 3;
	/**
	 * Shop reply results. RespArenaShopInfo also handles -7 with a literal.
	 */
	public static final byte RESULT_SHOP_SUCCESS = 0;
	public static final byte RESULT_SHOP_FAIL = -1;
	public static final byte RESULT_SHOP_NOT_VSCOIN = -2;
	public static final byte RESULT_SHOP_FAIL_ADDBAG = -3;
	public static final byte RESULT_SHOP_FAIL_REFRESHDB = -4;
	public static final byte RESULT_SHOP_FAIL_BUYED = -5;
	public static final byte RESULT_SHOP_FAIL_NOITEM = -6;
	/**
	 * Results of the challenge-times reply handled in RespArenaAttTimes; -11 is shared with the
	 * battle reply.
	 */
	public static final byte RESULT_ATT_SUCCESS = 0;
	public static final byte RESULT_ATT_ERROR = -1;
	public static final byte RESULT_ATT_NOT_GOID_ERROR = -2;
	public static final byte RESULT_ATT_MAX_BUY_ERROR = -3;
	public static final byte RESULT_ATT_CLEARTIME_FAIL_ERROR = -4;
	public static final byte RESULT_NOREFRESH_TIME = -5;
	public static final short RESULT_VS_REFRESHING = -11;
	/**
	 * Battle reply results handled in RespArenaBattle. There, 0 and -8 both re-read state and show
	 * no error text.
	 */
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

//竞技场
	
	//====主界面=====
	static long[] arenaAttackID;//挑战目标
	/**
	 * Per opponent, the soldier type and troop count of each line-up slot, parallel and sized by
	 * the count read in ReadArena3Att. A type of -1 marks an empty slot.
	 */
	static short[][] arenaAtt_Stype;//对方阵型兵类型
	static short[][] arenaAtt_Snum;//对方阵型兵数
	
	/**
	 * Challenges left today. At 0 the attack buttons are refused and column 4 shows buy-times.
	 */
	static short curVStime;//当前挑战次数
	static short buyVsTimeNeed;//购买挑战次数所需黄金
	static byte todayBuyVsTimes;//今天已购买挑战次数
	
	/**
	 * Cooldown still left, in milliseconds, when precheck_time was stamped; 0 means no cooldown.
	 * runMainMenu resets it to 0 once it has run out.
	 */
	static long refresh_lefttime;//刷新冷却剩余时间
	
	/**
	 * Reward text from the server, shown in the claim confirmation.
	 */
	static String DailyBonusInfo;//每日领奖内容
	/**
	 * 0 is treated as no rank: the claim button refuses and the reward sprite is not drawn.
	 */
	static int YesterdayRank;//昨日名次
	/**
	 * 1 means the reward was claimed; RespArenaDailyBonus refreshes it.
	 */
	static byte IsGainYesterday;//是否已领取昨日奖励
	
	/**
	 * Purchase confirmations opened by buttons 12 and 7; while either is true, runMainMenu handles
	 * only that prompt.
	 */
	static boolean IsShowByCDClear;//是否打开清除CD页面
	static boolean IsShowByAddTimes;//是否打开购买次数页面

	/**
	 * Handles one frame of main-menu input. Precedence is: clear-cooldown prompt, buy-times
	 * prompt, any other tip, close button, then the menu buttons, and only the first active layer
	 * gets the frame. Returns 0 to leave the arena and -1 otherwise.
	 */
	public static int runMainMenu() {
		if(IsShowByCDClear)//如果弹出最終确定框
		{
			int returnValue=UtilAPI.runComTip();
			if(returnValue==0)//确定
			{
				// Gold is checked locally against buyRefreshCDTime before anything is sent, and
				// the prompt is closed on failure so the warning is not hidden under it.
				if(Player.getGold()<buyRefreshCDTime)
				{
					//黄金不足
					String tip = SentenceExtraction.getSentenceByTitle(2098, "di_黄金不足", null);
					valneRen.game.UtilAPI.initColorArrayFontTip(tip,1);
					IsShowByCDClear=false;
					UtilAPI.setIsTip(false);
					return -1;
				}
				// ReqArenaAttTimes type: 0 buy challenges, 1 clear cooldown, 2 refresh opponents.
				// RespArenaAttTimes reads a different tail for each type.
				ReqArenaAttTimes((byte)1);
				UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(2627, "di_请求购买冷却", null));
				IsShowByCDClear=false;
			}
			else if(returnValue==1)//取消确定框
			{
				IsShowByCDClear=false;
			}
			return -1;
		}
		
		if(IsShowByAddTimes)
		{
			int returnValue=UtilAPI.runComTip();
			if(returnValue==0)//确定
			{
				if(Player.getGold()<buyVsTimeNeed)
				{
					//黄金不足
					UtilAPI.setIsTip(false);
					IsShowByAddTimes=false;
					String tip = SentenceExtraction.getSentenceByTitle(2098, "di_黄金不足", null);
					valneRen.game.UtilAPI.initColorArrayFontTip(tip,1);
					return -1;
				}
				ReqArenaAttTimes((byte)0);
				UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(2628, "di_购买挑战次数", null));
				IsShowByAddTimes=false;
			}
			else if(returnValue==1)//取消确定框
			{
				IsShowByAddTimes=false;
			}
			return -1;
		}
		
		// Any other open gameHD tip, such as a reply message, takes the frame until it is
		// dismissed with either button.
		if (UtilAPI.isTip) {
			int returnValue = UtilAPI.runComTip();
			if (returnValue == 0) {
				UtilAPI.setIsTip(false);

			} else if (returnValue == 1) {
				UtilAPI.setIsTip(false);

			}

			return -1;
		}
		
		// The panel's close control leaves the arena the same way as the return button (index 11).
		if (UtilAPI.runCloseButton() == 0) {
			return 0;
		}	
		
		// The result indexes CmdNames, as registered in initMainmenu.
		int returnValue = CommandList.run("Arena_Mainmenu");
		if (returnValue >= 0) {
			if (returnValue == 0) {//选择出征
				// 1 is status_TeamAdjust. Type 1 opens the defence line-up.
				status = 1;//选择队伍
				initTeamAdjust((byte)1);//军队信息
			} else if (returnValue == 1) {//排行榜
				// The top list opens only when its reply arrives; RespArenaToplistInfo sets status
				// 6.
				ReqArenaToplistInfo();
			} else if (returnValue == 2) {//战斗记录
				// 5 is status_Record.
				status = 5;//战斗记录
				initRecord();//初始化
			} else if (returnValue == 3) {//竞技商城
				//请求竞技商城信息
				ReqArenaShopInfo((short)1,(byte)0);//先请求第一页信息
				// The shop screen opens when RespArenaShopInfo arrives; it sets status 2 and calls
				// initShop.
				UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(2629, "di_请求竞技商城信息", null));
			} else if (returnValue >= 4 && returnValue <= 6){//选择挑战目标
				// Checks run in this order: challenges left, cooldown over, target exists, target
				// idle. Each failure shows a tip and stays on the menu.
				if(curVStime<=0){
					String tip=SentenceExtraction.getSentenceByTitle(2630, "di_提示挑战次数不足", null);
					valneRen.game.UtilAPI.initColorArrayFontTip(tip,1);
					return -1;
				}
				// Cooldown is measured locally: it is still active while the time elapsed since
				// precheck_time is below refresh_lefttime.
				if (PageMain.getCurTime()-precheck_time<refresh_lefttime){//在挑战冷却中
					String tip=SentenceExtraction.getSentenceByTitle(2631, "di_提示战斗冷却", null);
					valneRen.game.UtilAPI.initColorArrayFontTip(tip,1);
					return -1;
				}
				// Buttons 4-6 map to opponents 0-2. AttackIDX stays set for runTeamAdjust.
				AttackIDX = (byte)(returnValue - 4);//索引							
				if(arenaAttackID!=null  && AttackIDX<arenaAttackID.length && arenaAttackID[AttackIDX]>0)//有玩家才能挑战
				{
					// Only an idle target (value 0) may be challenged.
					if(arenaAttCanAtt[AttackIDX]!=STATUS_空闲)
					{
						//目标不是空闲状态
						String tip=SentenceExtraction.getSentenceByTitle(2652, "di_君主战斗中", null);
						valneRen.game.UtilAPI.initColorArrayFontTip(tip,1);
					}
					else
					{
					// Type 0 opens the attack line-up, which also shows arenaAttSolidMsg.
					status = 1;//选择队伍
					initTeamAdjust((byte)0);//军队信息
					
					//显示整理好的信息
					short [] stypes=new short[5];
					int [] noshow =new int[5];
					for(int tempi=0;tempi<5;tempi++)
					{
						stypes[tempi]=-1;
						noshow[tempi]=-1;
					}
					
					// Total troops over all merged entries; 0 selects the "empty" form of the
					// message.
					int sum=0;
					
					if(arenaAtt_Stype[AttackIDX]!=null && arenaAtt_Stype[AttackIDX].length>0)
					{
						for(int i=0;i<arenaAtt_Stype[AttackIDX].length;i++)
						{
							// Empty slots (type -1) are skipped.
							if (arenaAtt_Stype[AttackIDX][i] == -1)
	    					    {
	    						   continue;
	    					    }
							else
	    					    {
	    						    // Scans for the first free entry or the entry already holding
	    						    // this type. A sixth distinct type finds neither and is
	    						    // dropped.
	    						    for(int j=0;j<stypes.length;j++)
	    						    {
	    						    	if(stypes[j]==-1)//空位
	    						    	{
	    						    		stypes[j]=arenaAtt_Stype[AttackIDX][i];
	    						    		
	    						    		// A new type with no troops is recorded with 0, so it
	    						    		// is still listed; it adds nothing to the sum.
	    						    		if(arenaAtt_Snum[AttackIDX][i]>0)
	    						    		{
	    						    			noshow[j]=arenaAtt_Snum[AttackIDX][i];
	            						    	sum+=noshow[j];
	            						    	break;
	    						    		}
	    						    		else
	    						    		{
	    						    			noshow[j]=0;//无兵
	    						    			break;
	    						    		}	
	    						    	}
	    						    	else if(stypes[j]==arenaAtt_Stype[AttackIDX][i])//相同兵种
	    						    	{
	    						    		// A repeated type adds its troops to the existing
	    						    		// entry.
	    						    		if(arenaAtt_Snum[AttackIDX][i]>0)//先判断该位置有没有兵，然后在做处理
	    						    		{
	    						    			noshow[j]=noshow[j]+arenaAtt_Snum[AttackIDX][i];//兵力
		            						    sum=sum+ arenaAtt_Snum[AttackIDX][i];
	    						    		}
	    						    		break;
	    						    	}
	    						    }
	    						    
	    					    }
						}
					}
					
					// With no troops at all, the message is filled with a separate sentence
					// instead of a list.
					if(sum<=0)
					{
						arenaAttSolidMsg=SentenceExtraction.getSentenceByTitle(2653, "re_对方兵力", new String[][]{
										new String[]{"数量",SentenceExtraction.getSentenceByTitle(2654, "di_单字空", null)}});
					}
					else
					{
						// Joins entries as "name-count" with a separator, skipping unused ones.
						// The frist flag keeps the separator off the first entry.
						String msg0="";
						boolean frist=true;
						
						for(int tempi=0;tempi<stypes.length;tempi++)
						{
							if(stypes[tempi]!=-1)
							{
								if(frist)
								{
									frist=false;
								}
								else
								{
								    msg0=msg0+"、";
								}
								msg0=msg0+Soldier.getName(stypes[tempi])+"-"+noshow[tempi];
								
							}
						}
						
						arenaAttSolidMsg=SentenceExtraction.getSentenceByTitle(2653, "re_对方兵力", new String[][]{
								new String[]{"数量",msg0}});
					}//显示整理好的信息结束
					}
				}
				else
				{
					String tip = SentenceExtraction.getSentenceByTitle(2651, "di_无可挑战的君主", null);
					valneRen.game.UtilAPI.initColorArrayFontTip(tip,1);
				}
			} else if (returnValue < 11 && returnValue == 7){//购买次数  挑战次数
				//购买竞技挑战次数
				IsShowByAddTimes=true;
				// Shows the gold cost and today's bought count. IsShowByAddTimes then sends the
				// next frames to the confirm branch at the top.
				String decr=SentenceExtraction.getSentenceByTitle(2655, "re_提示购买挑战次数", new String[][]{
						new String[]{"黄金",buyVsTimeNeed+""},new String[]{"次数",todayBuyVsTimes+""}});
				UtilAPI.initNormalTip(decr,0);
			} else if (returnValue == 8)//刷新
			{
				// Refreshing the opponents needs no confirmation; RespArenaAttTimes type 2
				// re-reads them and the player's rank.
				ReqArenaAttTimes((byte)2);
				UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(102, "di_联网刷新中", null));
			}
			else if(returnValue == 9)//活动
			{
				// Introduction text is cached in DrenationInfo[12]. While it is missing, the
				// button only requests it; once cached, status 3 opens it.
				if (UIHandler.DrenationInfo == null || UIHandler.DrenationInfo[12] == null) {// 如果没数据 去请求
					UIHandler.reqDrenationInfo((byte)12);
					// 正在网络数据请求中
					String tip = SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null);
					UtilAPI.initConnectTip(tip);
				} else {// 有就直接初始化相应数据
					status = 3;
					UIHandler.initIllu(UIHandler.DrenationInfo[12], (short)8313, null, 0);
				}
			}
			else if(returnValue == 10)//领取昨日排行奖励
			{
				// Claim rules: already claimed (1) or no rank (0) shows an info tip. Otherwise
				// status 4 shows the reward with a yes/no prompt, and run() sends the claim on
				// yes.
				if(IsGainYesterday == 1)//：1-已领取 其它-未领取
				{
					String content=SentenceExtraction.getSentenceByTitle(2656, "di_提示已领竞技奖励", null);
					UtilAPI.initNormalTip(content, 1);
				}
				else if(YesterdayRank==0)
				{
					String content=SentenceExtraction.getSentenceByTitle(2657, "di_无排行不可领", null);
					UtilAPI.initNormalTip(content, 1);
				}
				else 
				{
					status = 4;//显示每日奖励
					UtilAPI.initNormalTip(DailyBonusInfo+"\n"+SentenceExtraction.getSentenceByTitle(2658, "di_是否领取", null), 0);
				}
			}
			else if(returnValue==11)//退出
			{
				// Same as the close control: leave the arena.
				return 0;
			}
			else if (returnValue == 12)//清除冷却
			{
				// Confirm first; the confirm branch at the top checks gold and then sends type 1.
				IsShowByCDClear=true;
				String decr=SentenceExtraction.getSentenceByTitle(2659, "re_提示购买挑战冷却", new String[][]{
						new String[]{"黄金",buyRefreshCDTime+""}});
				UtilAPI.initNormalTip(decr,0);
			}
			
		}
		
		// 检测挑战冷却时间
		if (refresh_lefttime != 0
				&& PageMain.getCurTime() - precheck_time > refresh_lefttime) {
			// The expired cooldown is zeroed and column 4 switches back to the refresh button.
			// This happens only while the main menu is running.
			refresh_lefttime = 0;
			//更新主界面挑战冷却
			RefreshMainMenuAttTimeCD();
		}
		
		return -1;
	}


	/**
	 * Paints the main menu. The upper strip shows the defence label, troop total and five defence
	 * heads. The lower strip shows the player's rank as image digits, three opponent columns and a
	 * column with challenges left and the cooldown clock. Buttons, the unread badge, the reward
	 * sprite and the share button go on top.
	 */
	public static void drawMainMenu(){
		final int sx = boxbakpos[0];
		final int sy = boxbakpos[1];
		final int w = boxbakpos[2];
		final int h = boxbakpos[3];

		
		// Outer panel background; resource 10657 is its title image.
		UtilAPI.drawCommonBak(sx, sy, w, h, 10657);

		
		// The two strips are drawn as inner boxes under the text and buttons.
		UIHandler.drawSecondComBak(UpPos[0], UpPos[1], UpPos[2], UpPos[3]);
		UIHandler.drawSecondComBak(DownPos[0], DownPos[1], DownPos[2], DownPos[3]);

		// Width of the troop label with a 7-digit sample number, used to centre both label lines
		// in the reserved left area.
		int tmpWidth = BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(2660, "di_总兵力", null) + "9999999");		
		valneRen.game.UtilAPI.drawString(""+SentenceExtraction.getSentenceByTitle(2661, "di_防守阵容", null),
				UpPos[0]+10 + (tmpWidth - BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(2661, "di_防守阵容", null)))/2, UpPos[1]+5
				,0,0xffffff);
		
		// Total defence troops, counting only slots with a general (id >= 0). The total line is
		// drawn only when it is positive.
		int sumArmy = 0;
		if(Def_TeamID != null && Def_TeamID.length > 0)
		{
			for(int i = 0; i < Def_TeamID.length ; i ++)
			{
				if(Def_TeamID[i] >= 0)
				{
					sumArmy+=Def_TeamSnum[i];
				}
			}
		}
		if(sumArmy > 0)
		valneRen.game.UtilAPI.drawString(""+SentenceExtraction.getSentenceByTitle(2660, "di_总兵力", null)+sumArmy,
				UpPos[0]+10 + (tmpWidth - BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(2660, "di_总兵力", null)+sumArmy))/2, UpPos[1]+5 + BasePaint.getFontHeight()+5
		,0,0xffffff);

		// Box behind the five head frames; each frame is centred in one fifth of the box width.
		UtilAPI.drawBox(4, upheadbgpos[0], upheadbgpos[1], upheadbgpos[2], upheadbgpos[3]);
		// Left margin that centres a head frame in its fifth of the box.
		int tmpDis = (upheadbgpos[2]/5 - BaseRes.getResWidth(9005, 0))/2;
		int sx1 = upheadbgpos[0] + tmpDis;
		final int grids = 5;
		final int w_grids = upheadbgpos[2]/grids;
		final int headbgwidth = BaseRes.getResWidth(9005, 0);
		final int headbgheight = BaseRes.getResHeight(9005, 0);
		int tmpY = upheadbgpos[1]+5;
				
		for(int i = 0 ; i < grids ; i ++)
		{   
			BaseRes.drawPng(9005, upheadbgpos[0]+tmpDis+i*w_grids,upheadbgpos[1]+5,0);
			if(Def_TeamID != null && i < Def_TeamID.length && Def_TeamID[i] != -1){			
				// Head, overlays and level are drawn only for slots whose general is still found
				// locally.
				int idx = General.getIdx(0, Def_TeamID[i]);
				if(idx >= 0)
				{
					int level = General.getLevel(0, idx);
					short tmpHeadID = General.getHead(0, idx);
					int tmpWidth1 = BaseRes.getResWidth(tmpHeadID, 0); 
					int sx2 = sx1 + (headbgwidth - tmpWidth1)/2;
					final int sy2 = upheadbgpos[1]+10;
					BaseRes.drawPng(tmpHeadID, sx2, sy2, 0);
					GeneralManager.drawShuaiInHead(General.getRoleID(0, idx), sx2, sy2, tmpWidth1);
					
					/*绘制所选武将的关环*/
					short tblGuanhuan = General.getGuanhuan(0, idx);
					// 选择联赛阵容成员武将的关环id不是无效值
					if(tblGuanhuan > 0) {
						// 获取关环特效ID
						int m = UIHandler.GetGuanHuanUIEffects(tblGuanhuan);
						if(m > 0) {
							// 设置要绘制的 关环动画的基准点
							int slx = sx1 + (headbgwidth - BaseRes.getResWidth(tmpHeadID, 0))/2;
							int sly = upheadbgpos[1]+10;
							final int sly_First = sly + BaseRes.getResHeight(tmpHeadID, 0) / 2;
							
							// The sprite alias includes the general id, so each general's
							// animation keeps its own state from frame to frame.
							String strGuanHuanId = "ArenalAdjustGeneralGuanhuan_" + Def_TeamID[i];
							// 新建一个精灵		
							BaseRes.newSprite(strGuanHuanId, m, slx + BaseRes.getResWidth(tmpHeadID, 0) / 2, sly_First);
							// 播放精灵动画
							if(1 == BaseRes.isPlaying(strGuanHuanId))
								BaseRes.playSprite(strGuanHuanId, 0, -1);
							// 设置精灵的X坐标
							BaseRes.setSpriteX(strGuanHuanId, slx + BaseRes.getResWidth(tmpHeadID, 0) / 2);
							// 设置精灵的Y坐标
							BaseRes.setSpriteY(strGuanHuanId, sly_First);
							// 运行精灵
							BaseRes.runSprite(strGuanHuanId);
							// 绘制精灵动画
							BaseRes.drawSprite(strGuanHuanId, 0);
						}
					}
					// The level badge sits at the bottom-right of the head frame, with the level
					// number centred on it.
					final int lvBgId = 10676;
					BaseRes.drawPng(lvBgId, sx1 + headbgwidth - BaseRes.getResWidth(lvBgId, 0), tmpY + headbgheight - BaseRes.getResHeight(lvBgId, 0), 0);
					BasePaint.setColor(0xffffff);
					// The level number is centred both ways on the badge.
					BasePaint.drawString(""+ level, sx1 + headbgwidth 
							- (BaseRes.getResWidth(lvBgId, 0) 
									+ BasePaint.getStringWidth(""+level))/2 
									, tmpY + headbgheight - (BaseRes.getResHeight(lvBgId, 0) 
											+ BasePaint.getFontHeight())/2, 0);
					sx1 = sx1 + w_grids;
				}
			}

		}

		// Rank label on the first line of the lower strip, vertically centred in a type-27 button
		// height.
		BasePaint.setColor(0xffffff);
		BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2662, "di_我的排行", null), DownPos[0]+10, DownPos[1]+5+(UtilAPI.getButtonHeight(27) - BasePaint.getFontHeight())/2, 0);
		// Resource 10368 is a strip of ten equal digit cells. The clip shows one cell, and
		// shifting the image left selects the digit.
		final int iconheight = BaseRes.getResHeight(10368, 0);
		// Width of one digit cell.
		final int iconwidth = BaseRes.getResWidth(10368, 0) / 10;
		String buffer = TopList + "";
		// Digits are vertically centred in the same line height as the rank label.
		final int ly = DownPos[1] + 5 + (UtilAPI.getButtonHeight(27) - iconheight) / 2;
		int lx = DownPos[0] + 10 + BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(2662, "di_我的排行", null));
		// The clip is saved so it can be restored after the digits are drawn.
		final int[] clip = BasePaint.getClip();
		for(int i = 0 ; i < buffer.length() ; i ++){
			// Digit j uses cell j - 1, and 0 uses the last cell 9. For example, rank 205 draws
			// cells 1, 9 and 4.
			int j = BaseUtil.intValue(buffer.substring(i, i+1));
			BasePaint.setClip(lx, ly, iconwidth, iconheight);
			// The image starts left of lx by the cell offset, so only the chosen cell falls inside
			// the clip.
			BaseRes.drawPng(10368, lx - ((j==0?9:j-1)*iconwidth) , ly, 0);
			lx += iconwidth;
		}

		// Restores the clip; everything after this draws unclipped.
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		// Left edge of the first column.
		final int sx_block = DownBlockSpace + DownPos[0];
		// The DownPos[3] terms cancel, so blocks start 15 + button height + 5 below the top of the
		// lower strip.
		final int sy_block = DownPos[1] + DownPos[3] - DownPos[3] + 15 + UtilAPI.getButtonHeight(27) + 5;
		// Height of each opponent block: the strip height less the rank line and padding.
		final int h_block = DownPos[3] - 10 - UtilAPI.getButtonHeight(27) - 15;

		// Height of the opponent head frame.
		final int jy = BaseRes.getResHeight(8228, 0);
		// Splits the free height in a block into four equal gaps around the frame, rank text, name
		// box and two text lines.
		final int ly1 = (h_block - jy - BasePaint.getFontHeight() - 10 - UtilAPI.getButtonHeight(22) - 5 - BasePaint.getFontHeight()) / 4;
		// Divider drawn under the rank line, across the lower strip minus 15 pixels on each side.
		valneRen.game.UtilAPI.drawButton(DownPos[0] + 15,DownPos[1]+UtilAPI.getButtonHeight(22)+6, 10,DownPos[2]-30,false);
		int sx_block_just = sx_block;
		for(int i = 0 ; i < 4 ; i ++){
			// Column 4 holds no opponent: it shows challenges left and, while the cooldown runs, a
			// countdown.
			if(i == 3)
			{
				int sy_block_just = sy_block + 5;
				BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2663, "di_剩余挑战次数", null), sx_block_just + (DownBlockWidth - BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(2663, "di_剩余挑战次数", null)))/2, sy_block_just, 0);
				sy_block_just += BasePaint.getFontHeight() + 5;
				BasePaint.drawString(curVStime+""
						, sx_block_just + (DownBlockWidth - BasePaint.getStringWidth(""+curVStime))/2, sy_block_just, 0);
				// The cooldown text sits just above the column-4 button: two text lines plus 5
				// pixels above it.
				final int cdy = DownPos[1]+DownPos[3]-5 - 5 - UtilAPI.getButtonHeight(22) - 5 - BasePaint.getFontHeight() * 2;
				String timestring = "";
				// Same active-cooldown test as RefreshMainMenuAttTimeCD, so the clock and the
				// clear button show together.
				if(refresh_lefttime!=0&&PageMain.getCurTime()-precheck_time <=refresh_lefttime  )
				{
					BasePaint.drawString(SentenceExtraction.getSentenceByTitle(73, "di_冷却时间", null), sx_block_just + (DownBlockWidth - BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(73, "di_冷却时间", null)))/2,cdy , 0);
					// Seconds left = (refresh_lefttime - (now - precheck_time)) / 1000. For
					// example, 60000 left with 15000 elapsed shows 45 seconds formatted as a
					// clock.
					valneRen.game.UtilAPI.drawString(""+UtilAPI.secondToClockType((refresh_lefttime - PageMain.getCurTime()+precheck_time)/1000), 
							sx_block_just + (DownBlockWidth - BasePaint.getStringWidth("12:12:12"))/2,cdy + BasePaint.getFontHeight() + 5, 0,  0xFFFFFF);
					
				}
				continue;
			}
			
			// Opponent columns are drawn for ids of zero or more; the attack button itself needs
			// an id above zero.
			if(arenaAttackID!=null&&arenaAttackID.length>i){
				// The frame, head, rank and name are stacked using the gap ly1.
				if(arenaAttackID[i]>=0){
					UtilAPI.drawBox(4, sx_block_just, sy_block, DownBlockWidth, h_block);
					int sy_block_just = sy_block + ly1;
					BaseRes.drawPng(8228, sx_block_just + (DownBlockWidth - BaseRes.getResWidth(8228, 0))/2, sy_block_just, 0);
					// 7842 is the head used when the opponent's head number matches no index of
					// ResIdMapping.heads. Otherwise the loop picks the headRes entry at that
					// index.
					int headid =7842;
					// The loop compares the head number with each index. This works as a
					// bounds-checked lookup into ResIdMapping.headRes.
					for(int j = 0 ; j < ResIdMapping.heads.length ; j ++){
						if(arenaAttackHeadIcon[i] == j){
							headid = ResIdMapping.headRes[j];
							break;
						}
					}
					// The head is centred on the frame horizontally and placed relative to the
					// block top, not to sy_block_just.
					BaseRes.drawPng(headid, sx_block_just + (DownBlockWidth - BaseRes.getResWidth(headid, 0))/2, sy_block + (BaseRes.getResHeight(8228, 0) - BaseRes.getResHeight(headid, 0))/2 - 5, 0);
					// The rank text sits one gap below the head frame.
					BasePaint.drawString(SentenceExtraction.getSentenceByTitle(332, "di_排名", null)+arenaAttacktop[i], sx_block_just + (DownBlockWidth - BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(332, "di_排名", null)+arenaAttacktop[i]))/2, sy_block_just + ly1 + BaseRes.getResHeight(8228, 0), 0);
					// Moves below the frame, gap and rank text to the name box.
					sy_block_just += ly1 * 2 + BasePaint.getFontHeight() + BaseRes.getResHeight(8228, 0);
					
					UtilAPI.drawBox(4, sx_block_just + 5, sy_block_just, (DownBlockWidth - 10), BasePaint.getFontHeight() + 10);
					// Names at least as wide as the box scroll using RollField, keyed per column
					// so each scroll keeps its own offset.
					if(BasePaint.getStringWidth(arenaAttackName[i]) >= (DownBlockWidth - 10)){												
						RollField.draw("ArenaMainAtt"+i, arenaAttackName[i], sx_block_just + 5, sy_block_just + 5, (DownBlockWidth - 10), true, 0xffffff);
					}
					else
					{
						BasePaint.drawString(arenaAttackName[i], sx_block_just + (DownBlockWidth - BasePaint.getStringWidth(arenaAttackName[i]))/2, sy_block_just + 5, 0);
					}

				}
			}
			// Moves to the next column's left edge.
			sx_block_just += DownBlockWidth + DownBlockSpace;
		}

		final String ident = "Arena_Mainmenu";
		CommandList.draw(ident);
		// A badge is drawn on the record button's top-right corner while there are unread records.
		if(GetUnreadNum()>0){
			final String currarena_recordBtn = ident+"_record";
			// The badge is half over the button's right edge and 5 pixels above it.
			BaseRes.drawPng(10691, 
					CommandList.getGroupCmdPosX(ident, currarena_recordBtn) 
					+ UtilAPI.getButtonWidth(27) - 2 - BaseRes.getResWidth(10691, 0)/2,
					CommandList.getGroupCmdPosY(ident, currarena_recordBtn) - 5, 0);
		}
		/*绘制联赛获得奖励的动画*/
		if(IsGainYesterday == 0 && YesterdayRank > 0)
		{
			// Runs and draws the sprite created in initMainmenu; this check needs a rank above 0.
			BaseRes.runSprite("ArenaManageDailyBonusSprite");
			BaseRes.drawSprite("ArenaManageDailyBonusSprite", 0);
		}
		/**
		 * 绘制分享功能
		 */
		if(status == 0){
			// The share button appears only on the bare main menu, just right of the last rank
			// digit (lx).
			Share.drawShareBtn(lx+10, DownPos[1]+5);
		}
	
	}
	/**
	 * Size and top of the five general boxes on the team-adjust screen, set in initTeamAdjust.
	 */
	static int TeamAdjust_box_width;//武将图标框宽
	static int TeamAdjust_box_height;//武将图标框高
	static int TeamAdjust_box_sy;//武将图标框起点

	/**
	 * RefreshTeamAdjustCmd reads slots 0-4 of the array for the team being edited, so it needs at
	 * least five entries.
	 */
	static long Def_TeamID[];//存放防守武将ID,长度为5,没有武将时ID为-1
	/*武将总兵力数据*/
	static short Def_TeamSnum[];
	static long Att_TeamID[];//存放远征武将ID,长度为5,没有武将时ID为-1
	//初始化阵容调整界面
	 public static void initTeamAdjust(byte type) { 
		 // Sets up the team-adjust screen for a team type (0 attack, 1 defence). It lays out five
		 // equal boxes, builds the type's buttons (first button save or expedition, then return,
		 // then change strategy, as indices 0-2), and makes sure that type's soldier list has been
		 // requested.
		 TeamAdjustType = type;		
		 // Same inset as mainpos, but the reserved bottom strip is 25 + BH.
		 TeamAdjust_pos = new short[]{(short) (boxbakpos[0]+25),(short)(boxbakpos[1]+UIHandler.MainBak_DrawSY_None),(short)(boxbakpos[2]-50),(short)(boxbakpos[3]-UIHandler.MainBak_DrawSY_None-25-BH)};	
		 int boxWidth_Space = 10;
		 // Five boxes and six 10-pixel gaps share the width. For example, width 750 gives (750 -
		 // 60) / 5 = 138.
		 TeamAdjust_box_width = (TeamAdjust_pos[2]-boxWidth_Space*6)/5;
		 TeamAdjust_box_height = TeamAdjust_pos[3]-boxWidth_Space*2;
		 TeamAdjust_box_sy = TeamAdjust_pos[1]+10;
		 // The attack view shortens the boxes and moves them down by a text line, making room for
		 // the opponent troop message drawn by drawTeamAdjust.
		 if(TeamAdjustType == 0)
		 {
			 TeamAdjust_box_height -= BasePaint.getFontHeight()+5 + 5; //文字+5间隔+5间隔
			 TeamAdjust_box_sy = TeamAdjust_pos[1] + 15 + BasePaint.getFontHeight()+5; //起始位置+15像素+文字+5像素
		 }
		 
		 // Both team types use the same group name, so the buttons of the previous type are
		 // destroyed before the new ones are built.
		 final String ident = "ArenaManage_teamadjust";
		 CommandList.destroy(ident, true);
		 // Defence gets a save button at index 0; runTeamAdjust treats it as a plain exit, because
		 // slot changes are sent one at a time.
		 if(TeamAdjustType == 1)
		 {
		 if(CommandList.newCmdGroup(ident) == 0){			
			Command.newCmd(ident+"save", 17, 10677, 10677);
			Command.newCmd(ident+"return", 17, 2547, 2547);
			Command.newCmd(ident+"changestrategy", 18, 2634, 2634);
			CommandList.addGroupCmd(ident, ident+"save", TeamAdjust_pos[0], boxbakpos[1]+boxbakpos[3]-15-BH);
			CommandList.addGroupCmd(ident, ident+"return", TeamAdjust_pos[0]+TeamAdjust_pos[2]-BW, boxbakpos[1]+boxbakpos[3]-15-BH);
			CommandList.addGroupCmd(ident, ident+"changestrategy", TeamAdjust_pos[0]+BW+30, boxbakpos[1]+boxbakpos[3]-15-BH);
		 }
		 }
		 else if(TeamAdjustType == 0)
		 {
			 if(CommandList.newCmdGroup(ident) == 0){			  
				Command.newCmd(ident+"expedition", 18, 10678, 10678);
				Command.newCmd(ident+"return", 17, 2547, 2547);
				Command.newCmd(ident+"changestrategy", 18, 2634, 2634);
				CommandList.addGroupCmd(ident, ident+"expedition", TeamAdjust_pos[0], boxbakpos[1]+boxbakpos[3]-15-BH);
				CommandList.addGroupCmd(ident, ident+"return", TeamAdjust_pos[0]+TeamAdjust_pos[2]-BW, boxbakpos[1]+boxbakpos[3]-15-BH);
				CommandList.addGroupCmd(ident, ident+"changestrategy", TeamAdjust_pos[0]+BW+30, boxbakpos[1]+boxbakpos[3]-15-BH);
			 }
		 }
		 // Builds the per-slot buttons from the team arrays of this type.
		 RefreshTeamAdjustCmd();
		 IsShowAttCheck = false;
		 // Soldier lists are fetched lazily. With nothing loaded, type 2 asks for both teams; with
		 // only this team's list missing, only that type is asked for. drawGenChoose and
		 // RefreshGenChooseSolidList read the list, so it has to arrive before general choose
		 // opens.
		 if(Choose_Solid_Type == null)
		 {
			 ReqArenaSolidInfo((byte)2);
		 }
		 else if(Choose_Solid_Type[TeamAdjustType] == null)
		 {
			 ReqArenaSolidInfo(TeamAdjustType);			 
		 }
		 	
	 }
	 
	 	/**
	 	 * Rebuilds the per-slot buttons in group "ArenaManage_fiveadjust" with two indices per
	 	 * slot: 2i picks a general and 2i + 1 removes one. runTeamAdjust decodes them with % 2 and
	 	 * / 2. Needs TeamAdjustType 0 or 1 and a team array of at least five entries.
	 	 */
	 	public static void RefreshTeamAdjustCmd()
	 	{
			// Chosen by team type; any other type leaves it null.
			long[] currTeamID = null;
			if(TeamAdjustType == 1)
			{
				currTeamID = Def_TeamID;
			}
			else if(TeamAdjustType == 0)
			{
				currTeamID =  Att_TeamID;				
			}
			
			// Destroyed and rebuilt so slot buttons match the team after every change reply.
			final String ident = "ArenaManage_fiveadjust";
			CommandList.destroy(ident, true);
			if(CommandList.newCmdGroup(ident) == 0){
				// Two stacked type-22 buttons near the bottom of the slot box: adjust above,
				// remove 5 pixels below.
				int _save_posy = TeamAdjust_pos[1] + TeamAdjust_pos[3]-15- UtilAPI.getButtonHeight(22)*2 - 5 ;
				// Exactly five slots, matching the five boxes drawn by drawTeamAdjust.
				for(int i = 0; i < 5; i++)
				{
					// An empty slot (-1) makes the whole box clickable at index 2i.
					if(currTeamID[i] == -1)
					{
						Command.newCmd(ident+i, TeamAdjust_box_width, TeamAdjust_box_height);
						CommandList.addGroupCmd(ident, ident+i, TeamAdjust_pos[0]+10+(10+TeamAdjust_box_width)*i, TeamAdjust_box_sy);			  					  
						
						// A zero-sized placeholder parked off screen keeps the 2i / 2i + 1 pairing
						// intact for empty slots.
						Command.newCmd(ident+(i+5), -1, -1);
						CommandList.addGroupCmd(ident, ident+(i+5), -100, -100);
				  
					}
					else
					{
						// A filled slot gets a visible adjust button at 2i and a remove button at
						// 2i + 1, both centred in the box.
						Command.newCmd(ident+i, 22,2558, 2558);
						CommandList.addGroupCmd(ident, ident+i, TeamAdjust_pos[0]+10+(10+TeamAdjust_box_width)*i + (TeamAdjust_box_width - UtilAPI.getButtonWidth(22))/2, _save_posy);
							
						Command.newCmd(ident+(i+5), 22,10690, 10690);
						CommandList.addGroupCmd(ident, ident+(i+5), TeamAdjust_pos[0]+10+(10+TeamAdjust_box_width)*i + (TeamAdjust_box_width - UtilAPI.getButtonWidth(22))/2, _save_posy+UtilAPI.getButtonHeight(22)+5);
							
					}
				}
			}
		}


    //-------------------  ---------------------- 阵容调整-------------------------------//

    static short[] boxbakpos;

    static byte TeamAdjustType; //0为攻方，1为守方（用于填数据和显示）



    /**
     * Handles one frame of team-adjust input. Precedence: the short-team confirmation, any open
     * tip, the close control, the bottom buttons, then the slot buttons. Returns 0 to go back to
     * the main menu and -1 to stay.
     */
    public static int runTeamAdjust(){
        // The confirmation opened when the attack team has fewer than five generals. Yes sends the
        // challenge anyway, and either answer closes it.
        if(IsShowAttCheck){
            int res = UtilAPI.runComTip();
            if(res == 0){
                // Counts and collects the filled attack slots; the request below sends only target
                // and rank values.
                int count = 0;
                long[] ids = null;
                for(int i=0; i<Att_TeamID.length; i++){
                    if(Att_TeamID[i] >= 0){
                        count++;
                    }
                }
                ids = new long[count];
                count = 0;
                for(int i=0; i<Att_TeamID.length; i++){
                    if(Att_TeamID[i] >= 0){
                        ids[count++] = Att_TeamID[i];
                    }
                }
                // Sends the chosen opponent's id, that opponent's rank and the player's own rank.
                // The reply arrives in RespArenaBattle.
                ReqArenaBattle(arenaAttackID[AttackIDX], arenaAttacktop[AttackIDX], TopList);
                UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(1938, "di_\u63d0\u793a\u8fdb\u5165\u6218\u6597", null));
                IsShowAttCheck = false;
            }
            else if(res == 1){
                IsShowAttCheck = false;
            }
            return -1;
        }
        
        // Any open gameHD tip is closed by either button before other input is handled.
        if(UtilAPI.isTip){
            if(UtilAPI.runComTip() >= 0){
                UtilAPI.setIsTip(false);
            }
            return -1;
        }
        // The close control returns to the main menu like the return button.
        if(UtilAPI.runCloseButton() == 0){
            return 0;
        }
        
        // Indices: 0 save or expedition, 1 return, 2 change strategy, as added in initTeamAdjust.
        int res = CommandList.run("ArenaManage_teamadjust");
        if(res == 0){
            // Defence changes are already saved slot by slot, so save just leaves.
            if(TeamAdjustType == 1){
                return 0;
            }
            else if(TeamAdjustType == 0){

                // An attack needs at least one general. An empty or missing team shows a tip and
                // stays.
                if(Att_TeamID != null && Att_TeamID.length>0){
                    //计算将领数量
                    int count = 0;
                    long[] ids = null;
                    for(int i=0; i<Att_TeamID.length; i++){
                        if(Att_TeamID[i] >= 0){
                            count++;
                        }
                    }
                    // Every slot being empty gets the same tip as a missing team.
                    if(count <= 0){
                        valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2664, "di_\u672a\u914d\u7f6e\u8fdb\u653b\u9635\u5bb9", null), 1);
                        return -1;
                    }
                    ids = new long[count];
                    count = 0;
                    for(int i=0; i<Att_TeamID.length; i++){
                        if(Att_TeamID[i] >= 0){
                            ids[count++] = Att_TeamID[i];
                        }
                    }
                    byte SelectGenCount = (byte)ids.length;
                    // 0 means a full team of five, sent directly. 1 means fewer, which asks for
                    // confirmation first.
                    byte SelectStatus = (byte)(SelectGenCount>=5?0:1);

                    // IsShowAttCheck makes the next frames handle the confirmation at the top of
                    // this method.
                    if(SelectStatus == 1){
                        IsShowAttCheck = true;
                        UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2665, "di_\u63d0\u793a\u4e0a\u9635\u5c06\u9886\u4e0d\u8db3", null), 0);
                    }
                    else{
                        ReqArenaBattle(arenaAttackID[AttackIDX], arenaAttacktop[AttackIDX], TopList);
                        UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(1938, "di_\u63d0\u793a\u8fdb\u5165\u6218\u6597", null));
                    }
                }
                else{
                    valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2664, "di_\u672a\u914d\u7f6e\u8fdb\u653b\u9635\u5bb9", null), 1);
                    return -1;
                }
            }
        }
        else if(res == 1){
            return 0;
        }
        else if(res == 2){
            // 11 is status_GenChangeStrategy.
            status = 11;
            initGenChangeStrategy();
        }

        // Slot buttons are handled after the bottom buttons in the same frame.
        int selidx = CommandList.run("ArenaManage_fiveadjust");

        if(selidx >= 0){
            // Even index: choose a general for slot selidx / 2 (status 8, general choose). Odd
            // index: clear that slot. For example, index 7 clears slot 3.
            if(selidx%2 == 0){
                status = 8;
                GenChooseIdx = (short)(selidx/2);
                initGenChoose();
            }
            else{
                // Clearing sends id -1 with soldier type and count -1; RespArenaGenChange re-reads
                // the team when it succeeds.
                ReqArenaGenChange(TeamAdjustType, (byte)(selidx/2), -1, (short)-1, (short)-1);
            }
        }

        return -1;
    }

    /**
     * Paints the five slot boxes for the team being edited. A filled slot shows head, effects,
     * name, level/profession and troops; an empty one shows a placeholder image that changes while
     * hovered. Buttons and the current strategy text go on top.
     */
    public static void drawTeamAdjust(){
        if(TeamAdjustType == 1){
            UtilAPI.drawCommonBak(boxbakpos[0], boxbakpos[1], boxbakpos[2], boxbakpos[3], 10688);
        }
        else if(TeamAdjustType == 0){
            UtilAPI.drawCommonBak(boxbakpos[0], boxbakpos[1], boxbakpos[2], boxbakpos[3], 10688);
        }
        else{
            UtilAPI.drawCommonBak(boxbakpos[0], boxbakpos[1], boxbakpos[2], boxbakpos[3], 10688);
        }
        // Inner panel; the attack view also draws the opponent troop message and a divider at its
        // top.
        UIHandler.drawSecondComBak(TeamAdjust_pos[0], TeamAdjust_pos[1], TeamAdjust_pos[2], TeamAdjust_pos[3]);
              
        // Filled with the arrays of the team being edited; they stay null for any other type, and
        // the loop then draws only empty boxes.
        long[] ids = null;
        short[] stypes = null;
        short[] snums = null;
        //填数据
        if(TeamAdjustType == 1){
            ids    = Def_TeamID;
            stypes = Def_TeamStype;
            snums  = Def_TeamSnum;
        }
        else if(TeamAdjustType == 0){
            ids    = Att_TeamID;
            stypes = Att_TeamStype;
            snums  = Att_TeamSnum;
            BasePaint.drawString(arenaAttSolidMsg, TeamAdjust_pos[0] + 15, TeamAdjust_pos[1] + 8, 0);
            valneRen.game.UtilAPI.drawButton(TeamAdjust_pos[0] + 20, TeamAdjust_pos[1] + 12 + BasePaint.getFontHeight(), 10, TeamAdjust_pos[2] - 40, false);
        }
        
        // Splits the box height left after the head frame, two text lines, the name box and two
        // buttons into five equal gaps.
        int headgap = (TeamAdjust_box_height - BaseRes.getResHeight(9005, 0) - BasePaint.getFontHeight()*2 - (BasePaint.getFontHeight()+10) - UtilAPI.getButtonHeight(22)*2 )/5;
        
        //得到当前鼠标选中的是哪个位置
        String cmdname = "ArenaManage_fiveadjust";
        // Finds the hovered slot: a selected index in the five-slot group divided by 2 gives the
        // slot.
        String strcmdlist = CommandList.getSelectCmdListName();
        int mousePatchIdx = -1;
        if(strcmdlist != null && strcmdlist.equals(cmdname)){
            int index = CommandList.getSelectIdx();
            if(index>=0){
                mousePatchIdx = index/2;
            }
        }
        
        for(int i=0; i<5; i++){
            int starty = TeamAdjust_box_sy;
            int startx = TeamAdjust_pos[0] + 10 + (TeamAdjust_box_width + 10)*i;
            
            UtilAPI.drawBox(4, startx, TeamAdjust_box_sy, TeamAdjust_box_width, TeamAdjust_box_height);

            // A slot whose general is no longer found locally is left as an empty box, with no
            // placeholder.
            if(ids != null && i < ids.length && ids[i]>=0){
                int genidx = General.getIdx(0, ids[i]);
                if(genidx < 0){
                    continue;
                }
                // The content starts one gap below the box top.
                starty = starty + headgap;

                String name  = General.getName(0, genidx);
                int    level = General.getLevel(0, genidx);
                String prof  = General.getProf(0, genidx);
                
                StringBuffer sb = new StringBuffer();
                int width = BaseRes.getResWidth(9005, 0);
                
                short head = General.getHead(0, genidx);
                // Head frame centred in the box, with the head 5 pixels inside it.
                BaseRes.drawPng(9005, startx + (TeamAdjust_box_width - width)/2, starty, 0);

                int headHeight = BaseRes.getResHeight(head, 0);
                int locx =  startx + (TeamAdjust_box_width - headHeight)/2;
                int locy =  starty + 5;
                BaseRes.drawPng(head, locx, locy, 0);
                
                // Extra head overlay from GeneralManager, drawn over the head.
                GeneralManager.drawShuaiInHead(General.getRoleID(0, genidx), locx, locy, headHeight);
                
                //光环特效
				short guanhuan = General.getGuanhuan(0, genidx);
                if(guanhuan > 0){
                	int npcid = UIHandler.GetGuanHuanUIEffects(guanhuan);
                	if(npcid > 0){
                		locx =  startx + (TeamAdjust_box_width - BaseRes.getResHeight(head, 0))/2 + BaseRes.getResWidth(head, 0)/2;
                		locy =  starty + 5 + BaseRes.getResHeight(head, 0)/2;
                		// The alias includes the general id, so each slot's animation keeps its
                		// own state across frames.
                		String spriteAlias = "ArenalAdjustGeneralGuanhuan_"+ids[i];
                        BaseRes.newSprite(spriteAlias, npcid, locx, locy);
                        if(1 == BaseRes.isPlaying(spriteAlias))
                        {
                        	BaseRes.playSprite(spriteAlias, 0, -1);
                        }
                        BaseRes.setSpriteX(spriteAlias, locx);
                        BaseRes.setSpriteY(spriteAlias, locy);
                        BaseRes.runSprite(spriteAlias);
                        BaseRes.drawSprite(spriteAlias, 0);
                	}
                }
                
                // The name box sits one gap below the head frame; the level line is one more gap
                // below it.
                valneRen.game.UtilAPI.drawBox(1, startx + 5, starty + BaseRes.getResHeight(9005, 0) + headgap, TeamAdjust_box_width - 10, BasePaint.getFontHeight() + 10);
                valneRen.game.UtilAPI.drawString(name, startx + (TeamAdjust_box_width - BasePaint.getStringWidth(name))/2, starty + BaseRes.getResHeight(9005, 0) + headgap + 5, 0, 0xFFFFFF);

                //等级职业
                sb.append(level).append(SentenceExtraction.getSentenceByTitle(1586, "di_\u7ea7", null)).append(prof);
                valneRen.game.UtilAPI.drawString(sb.toString(), startx + (TeamAdjust_box_width - BasePaint.getStringWidth(sb.toString()))/2, starty + BaseRes.getResHeight(9005, 0) + headgap + BasePaint.getFontHeight() + 10 + headgap, 0,0xFFFFFF);

                sb = new StringBuffer();
                String name2 = Soldier.getName(stypes[i]);
                // A slot with 0 troops shows the soldier name with a fixed suffix instead of a
                // count.
                if(snums[i] == 0){
                    sb.append(name2).append(":\u65e0");
                }
                else{
                    sb.append(name2).append("\uff1a").append(snums[i]);
                }
                valneRen.game.UtilAPI.drawString(sb.toString(), startx + (TeamAdjust_box_width - BasePaint.getStringWidth(sb.toString()))/2, starty + BaseRes.getResHeight(9005, 0) + headgap*3 + BasePaint.getFontHeight()*2 + 10, 0,0xFFFFFF); 
                
            }
            else{
                // Empty slot placeholder; the hovered slot uses a second image at the same centred
                // position.
                int ido = 10667;
                if(mousePatchIdx == i){
                    ido = 10686;
                }
                BaseRes.drawPng(ido, startx + (TeamAdjust_box_width - BaseRes.getResWidth(10667, 0))/2, TeamAdjust_box_sy + (TeamAdjust_box_height- BaseRes.getResHeight(10667, 0))/2, 0);
            }
        }
        
        // Bottom buttons first, then the slot buttons over the boxes.
        CommandList.draw("ArenaManage_teamadjust");
        CommandList.draw("ArenaManage_fiveadjust");
        
        // x of the strategy text: the change-strategy button starts at 25 + BW + 30 from the panel
        // edge, so this puts the text 10 pixels past its right end.
        int sx = boxbakpos[0] + 25 + BW + 30 + UtilAPI.getButtonWidth(18) + 10;
        int sy = (boxbakpos[1] + boxbakpos[3] - 15 - (BH + BasePaint.getFontHeight())/2);
        // Shows the strategy of the team being edited.
        UtilAPI.drawStokeText(new StringBuffer().append(SentenceExtraction.getSentenceByTitle(2666, "di_\u5f53\u524d\u7b56\u7565", null)).append(STRATEGY_STRINGS[TeamAdjustType==1?Def_TeamStrategy:Att_TeamStrategy]).toString(), sx, sy, 0x112E28, 0x9F7F3A, 0);
    }

    /**
     * Lays out the shop: bottom buttons refresh, return and info (indices 0-2), and a 3x3 grid of
     * item cells whose command index i * 3 + j is also the item-array index. Cells take their size
     * from resource 10370, with equal gaps around them.
     */
    static public void initShop(){

        // The shop panel starts one text line lower than the other screens, leaving room for the
        // coin box drawn above the grid.
        shopMainpos = new short[]{
            (short)(boxbakpos[0] + 25),
            (short)(boxbakpos[1] + UIHandler.MainBak_DrawSY_OneWord + 10),
            (short)(boxbakpos[2] - 50),
            (short)(boxbakpos[3] - UIHandler.MainBak_DrawSY_OneWord - 10 - (15 + BH+10))
        };

        String cmdlistname = "ArenaManage_Shop";

        // Rebuilt on every shop reply, since RespArenaShopInfo calls this method each time.
        CommandList.destroy(cmdlistname, true);
        if(CommandList.newCmdGroup(cmdlistname)==0){
            // The three buttons share the bottom row: refresh left, info centred, return right.
            Command.newCmd(cmdlistname + "refresh", 17, 2574, 2574);//刷新
            Command.newCmd(cmdlistname + "return", 17, 2547, 2547);//返回
            Command.newCmd(cmdlistname + "info", 17, 3316, 3316);//说明

            CommandList.addGroupCmd(cmdlistname, cmdlistname + "refresh", shopMainpos[0], boxbakpos[1] + boxbakpos[3] - 15 - BH);
            CommandList.addGroupCmd(cmdlistname, cmdlistname + "return", shopMainpos[0] + shopMainpos[2] - BW, boxbakpos[1] + boxbakpos[3] - 15 - BH);
            CommandList.addGroupCmd(cmdlistname, cmdlistname + "info", shopMainpos[0] + (shopMainpos[2] - BW)/2, boxbakpos[1] + boxbakpos[3] - 15 - BH);
        }
        // Cell size comes from the cell background image.
        int selw = BaseRes.getResWidth(10370, 0);
        int selh = BaseRes.getResHeight(10370, 0);
        // Three cells and four equal gaps per row and column. For example, width 750 with
        // 220-pixel cells gives (750 - 660) / 4 = 22.
        int widthgap = (shopMainpos[2] - selw*3)/4;
        int heightgap = (shopMainpos[3] - selh*3)/4;
        cmdlistname = "ArenaManage_shopitem";

        CommandList.destroy(cmdlistname, true);
        // Nine cell commands placed row by row, matching the order drawShop paints the cells.
        if(CommandList.newCmdGroup(cmdlistname)==0){
            int sx = shopMainpos[0] + widthgap;
            int sy = shopMainpos[1] + heightgap;
            for(int i=0; i<3; i++){
                for(int j=0; j<3; j++){
                    // The command index i * 3 + j indexes itemsIsBuy and itemsId directly in
                    // runShop.
                    Command.newCmd(cmdlistname + (i*3+j), selw, selh);
                    CommandList.addGroupCmd(cmdlistname, cmdlistname + (i*3+j), sx, sy);

                    sx = sx + selw + widthgap;
                }
                sx = shopMainpos[0] + widthgap;
                sy = sy + heightgap + selh;
            }
        }
        // Keeps the previous selection across refreshes and purchases; only the first visit
        // selects cell 0.
        if(shopselidx == -1){
            shopselidx = 0;
        }
        
        // A new shop reply closes any open detail popup or refresh prompt.
        IsInShowItemDetail = false;
        IsShowRefreshCheck = false;
    }

    /**
     * Handles one frame of shop input. Precedence: the refresh confirmation, any open tip, the
     * item detail popup, the close control, the bottom buttons, then the item grid. Returns 0 to
     * go back to the main menu.
     */
    static public int runShop(){
        // The confirmation opened by the refresh button. Yes checks coins locally, then sends a
        // type-2 shop request.
        if(IsShowRefreshCheck){            
            int res = UtilAPI.runComTip();
            if(res == 0){//确定刷新
                UtilAPI.setIsTip(false);
                IsShowRefreshCheck = false;
                // Not enough arena coins: a tip is shown and nothing is sent.
                if(ArenaCoin < shopRefreshNeedCoin){
                    valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2667, "di_\u63d0\u793a\u7ade\u6280\u5e01\u4e0d\u8db3\u5237\u65b0", null), 1);
                    return -1;
                }
                // The reply rebuilds the shop through RespArenaShopInfo.
                ReqArenaShopInfo((short)2, (byte)0);
                UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(2668, "di_\u8bf7\u6c42\u5237\u65b0\u7ade\u6280\u5546\u57ce", null));
            }
            else if(res == 1){//取消刷新
                UtilAPI.setIsTip(false);
                IsShowRefreshCheck = false;
            }
            return -1;
        }
        // A tip opened by a shop reply is closed by either button before other input.
        if(UtilAPI.isTip){
            if(UtilAPI.runComTip() >= 0){
                UtilAPI.setIsTip(false);
            }
            return -1;
        }
        // While the detail popup is open it takes all input until it returns 0.
        if(IsInShowItemDetail){
            if(runItemDetail() == 0){
                IsInShowItemDetail = false;
            }
            return -1;
        }
        // The close control returns to the main menu.
        if(UtilAPI.runCloseButton() == 0){
            return 0;
        }
        // Indices: 0 refresh, 1 return, 2 info.
        int res = CommandList.run("ArenaManage_Shop");
        if(res == 0){
            //刷新
            IsShowRefreshCheck = true;
            UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2669, "re_\u8bf7\u6c42\u5237\u65b0\u7ade\u6280\u5546\u57ce\u9053\u5177", new String[][]{{"\u6d88\u8017", (new StringBuffer().append("").append(shopRefreshNeedCoin)).toString()},{"\u6b21\u6570", (new StringBuffer().append("").append(shopRefreshTimes)).toString()}}), 0);
        }
        else if(res == 1){
            return 0;
        }
        else if(res == 2){
            // Shop introduction text is cached in DrenationInfo[13]. When present, status 10 shows
            // it over the shop; otherwise it is requested.
            if(UIHandler.DrenationInfo != null && UIHandler.DrenationInfo[13] != null){
                status = 10;
                UIHandler.initIllu(UIHandler.DrenationInfo[13], (short)8313, null, 0);
            }
            else{
                UIHandler.reqDrenationInfo((byte)13);
                UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42", null));
            }
        }

        // Grid clicks are handled in the same frame after the bottom buttons.
        int selidx = CommandList.run("ArenaManage_shopitem");

        if(selidx >= 0){
            shopselidx = selidx;
            // The clicked cell is selected even when the purchase is refused. Bought items and
            // negative ids do not open the detail popup.
            if(itemsIsBuy[selidx] == 1){
                valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2670, "di_\u63d0\u793a\u5df2\u8d2d\u4e70\u7ade\u6280\u9053\u5177", null), 1);
                return -1;
            }
            if(itemsId[selidx] < 0){
                valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(905, "di_\u63d0\u793a\u9053\u5177\u4e0d\u8db3", null), 1);
                return -1;
            }
            IsInShowItemDetail = true;
            initItemDetail(shopselidx);
        }
        return -1;
    }

    /**
     * Paints the 3x3 grid from the item arrays. Each cell shows icon, name (quality-coloured for
     * equipment), price, a bought mark and a frame on the selected cell. The coin balance goes
     * above the grid, and the detail popup is drawn last when open.
     */
    static public void drawShop(){
         UtilAPI.drawCommonBak(boxbakpos[0], boxbakpos[1], boxbakpos[2], boxbakpos[3], 10656);
         UIHandler.drawSecondComBak(shopMainpos[0], shopMainpos[1], shopMainpos[2], shopMainpos[3]);

         // Same cell size and gaps as initShop, so the painted cells line up with their commands.
         int selw = BaseRes.getResWidth(10370, 0);
         int selh = BaseRes.getResHeight(10370, 0);
         int widthgap = (shopMainpos[2] - selw*3)/4;
         int heightgap = (shopMainpos[3] - selh*3)/4;

         int sx = shopMainpos[0] + widthgap;
         int sy = shopMainpos[1] + heightgap;
         // Name colours indexed by itemquality, so quality values 0-3 are expected.
         int[] colors =
             {0xD5D3D3, 0x23BEE5, 0x24F009, 0xFFFF00};
         // IconLocW is the width to the right of the item icon inside a cell, used for centring
         // the name and price.
         int IconW = BaseRes.getResWidth(9005, 0);
         int CoinIconW = BaseRes.getResWidth(10661, 0);
         int IconLocW = BaseRes.getResWidth(10370, 0) - IconW;
         int selicon = BaseRes.getResHeight(10370, 0);
         for(int i=0; i<3; i++){
             for(int j=0; j<3; j++){
                 BaseRes.drawPng(10370, sx, sy, 0);

                  int LocIcon = 0;
                  String strLocName = "";
                  // Type 1 is looked up through Equip and shows quality in brackets; type 0 is
                  // looked up through Item. Any other type draws icon 0 with an empty name.
                  if(itemsType[i*3+j] == 1){
                      LocIcon = Equip.getIconNotInDepot(itemsId[i*3+j]);
                      BasePaint.setColor(colors[itemquality[i*3+j]]);
                      StringBuffer sb = new StringBuffer();
                      strLocName = sb.append(Equip.getNameNotInDepot(itemsId[i*3+j])).append("(").append(Equip.QUALITYSTRS[itemquality[i*3+j]]).append(")").toString();
                  }
                  else if(itemsType[i*3+j] == 0){
                      // Items use one fixed grey for their names.
                      BasePaint.setColor(13684944);
                      LocIcon = Item.getIcon(itemsId[i*3+j]);
                      strLocName = Item.getName(itemsId[i*3+j]);
                  }
                  // The icon goes at a fixed offset inside the cell, left of the name and price
                  // columns.
                  BaseRes.drawPng(LocIcon, sx + 8, sy + 7, 0);
                  BasePaint.drawString(strLocName, sx + IconW + (IconLocW - BasePaint.getStringWidth(strLocName))/2, sy + (selicon/2 - BasePaint.getFontHeight())/2, 0);

                  // The price row is in the lower half of the cell: coin icon then number, centred
                  // as if the number were six digits wide.
                  int x = sx + IconW + (IconLocW - CoinIconW - BasePaint.getStringWidth("999999"))/2;
                  BaseRes.drawPng(10661, x, sy + selicon/2 + (selicon/2 - BaseRes.getResHeight(10661, 0))/2, 0);
                  BasePaint.drawString((new StringBuffer().append("").append(itemsCoin[i*3+j])).toString(), x + 5 + CoinIconW, sy + selicon/2 + (selicon/2 - BasePaint.getFontHeight())/2, 0);

                  // Bought items get a mark over the left part of the cell.
                  if(itemsIsBuy[i*3+j] == 1){
                      //draw yi 已
                      BaseRes.drawPng(10682, sx + 30, sy + (selicon - BaseRes.getResHeight(10682, 0))/2, 0);
                  }

                  // The selected cell gets a frame 3 pixels larger on every side.
                  if(shopselidx == i*3+j){
                      //draw kuang 边框
                      UtilAPI.drawBox(3, sx - 3, sy - 3, selw + 6, selh + 6);
                  }

                  // Next column; after each row, x goes back to the first column and y moves down
                  // one cell plus gap.
                  sx = sx + selw + widthgap;
             }
             sx = shopMainpos[0] + widthgap;
             sy = sy + heightgap + selh;
         }

        // Coin box size: one text line tall, and as wide as eleven digits plus padding.
        int starty1 =  10 + BasePaint.getFontHeight();
        int startx1 = 10 + BasePaint.getStringWidth("99999999999");
        // The coin box is right-aligned with the panel and placed just above it.
        int locx = shopMainpos[0] + (shopMainpos[2] - startx1);
        int locy = shopMainpos[1] - starty1 - 5;
        UtilAPI.drawBox(4, locx, locy, startx1, starty1);

        valneRen.game.UtilAPI.drawString((new StringBuffer()).append(ArenaCoin).append("").toString(), locx + 5, locy + 5, 0, 0xD0D0D0);

        // Coin image drawn to the left of the coin box, vertically centred on it.
        int png = 10660;

        BaseRes.drawPng(png, locx - 5 - BaseRes.getResWidth(png, 0), locy + (starty1 - BaseRes.getResHeight(png, 0))/2, 0);
        CommandList.draw("ArenaManage_Shop");

        // The detail popup is drawn last so it covers the grid.
        if(IsInShowItemDetail){
            drawItemDetail();
        }
    }



	/**
	 * Builds the item detail popup's buttons: buy at index 0 and return at index 1, placed at the
	 * common second-level popup button row.
	 */
	public static void initItemDetail(int selidx) {
		String prefix = "ItemDetail";
		CommandList.destroy(prefix, true);
		if (CommandList.newCmdGroup(prefix) == 0) {
			String str = prefix + "buy";
			Command.newCmd(str, 17, 2560, 2560);
			str = prefix + "return";
			Command.newCmd(str, 17, 2547, 2547);

			// Buy at the popup's left edge, return right-aligned.
			CommandList.addGroupCmd(prefix, prefix + "buy", UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);
			CommandList.addGroupCmd(prefix, prefix + "return", UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - BW, UIHandler.NewBtnY);
		}

	}
	
	/**
	 * 竞技场物品详情
	 */
	public static int runItemDetail() {
		// The popup's own return control closes it, like the return button.
		if (UIHandler.runNewSUIReturn() == 0) {
			return 0;
		} else {
			int tmpret = CommandList.run("ItemDetail");
			if (tmpret == 0) {
				// A buy sends the server's grid number of the selected cell, not the on-screen
				// index. The reply rebuilds the whole shop and closes this popup through initShop.
				ReqArenaShopInfo((short) 3, (byte) itemsGrid[shopselidx]);
				UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(874, "di_联网购买道具", null));
			} else if (tmpret == 1) {
				return 0;
			}
		}

		return -1;
	}

	/**
	 * Paints the detail popup for shopselidx: icon and name, price, current coins, then a framed
	 * description that fills the rest of the popup.
	 */
	public static void drawItemDetail() {
		UIHandler.drawNewSecondUI((short) 10681);

		int space = 20;
		// Content starts 20 pixels inside the popup's body area (NewSUIMainBakPos[4] is the body's
		// top).
		int starty = UIHandler.NewSUIMainBakPos[4] + space;
		int startx = UIHandler.NewSUIMainBakPos[0] + space;

		String name = "";
		int fontcolor = 0;
		// Same quality colours as drawShop, for equipment names.
		int[] fontcolors = { 0xd5d3d3, 0x23bee5, 0x24f009, 0xffff00 };
		// Equipment shows quality in the name; items use a fixed grey.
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
		// The name is vertically centred on the icon frame height.
		BasePaint.drawString(name, startx + BaseRes.getResWidth(9005, 0) + 10,
				starty + (BaseRes.getResHeight(9005, 0) - BasePaint.getFontHeight()) / 2, 0);

		// The price line goes one frame height plus spacing below the top.
		starty += (BaseRes.getResHeight(9005, 0) + space);
		// Both value columns start past the wider label plus 10, so the coin icons line up.
		int more = BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(2671, "di_现有竞技币", null)) + 10;
		
		//cost
		BasePaint.setColor(0xd0d0d0);
		BasePaint.drawString(SentenceExtraction.getSentenceByTitle(868, "di_售价", null), startx, starty, 0);
		BaseRes.drawPng(10661, startx + more, starty + (BasePaint.getFontHeight() - BaseRes.getResHeight(10661, 0)) / 2, 0);
		UtilAPI.drawNum(11, itemsCoin[shopselidx], 1,
				startx + more + BaseRes.getResWidth(10661, 0) + 10, starty, true);
		
		//left
		starty += (BasePaint.getFontHeight() + space);
		// Current arena coins, drawn with the same layout as the price.
		BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2671, "di_现有竞技币", null), startx, starty, 0);
		BaseRes.drawPng(10661, startx + more, starty + (BasePaint.getFontHeight() - BaseRes.getResHeight(10661, 0)) / 2, 0);
		UtilAPI.drawNum(11, ArenaCoin, 1, 
				startx + more + BaseRes.getResWidth(10661, 0) + 10, starty, true);

		starty += (BasePaint.getFontHeight() + space);
		
		//frame
		int h = UIHandler.NewSUIMainBakPos[4] + UIHandler.NewSUIMainBakPos[5] - space - starty;
		
		
		// The description box spans the popup width less 20 pixels on each side.
		UtilAPI.drawBox(4, startx, starty, UIHandler.NewSUIMainBakPos[2] - 2*space, h);
		
		//intro
		String str = "";
		// Equipment text is level, a heading and the quality-specific description. Item text is a
		// heading, the description and the effect text.
		if (itemsType[shopselidx] == 1) {
			str = SentenceExtraction.getSentenceByTitle(2673, "re_装备等级", new String[][]{ {"等级", Equip.getLevelNotInDepot(itemsId[shopselidx]) + ""} });
			str += ("\n" + SentenceExtraction.getSentenceByTitle(2674, "di_装备说明", null));
			str += Equip.getDesc(itemsId[shopselidx], itemquality[shopselidx]);
		} else if (itemsType[shopselidx] == 0) {
			str = SentenceExtraction.getSentenceByTitle(2672, "di_道具说明无框", null);
			str += Item.getDec(itemsId[shopselidx]);
			str += Item.getEffectDec(itemsId[shopselidx]);
		}
		
		// Text is wrapped inside the box with 5 pixels of padding.
		BasePaint.drawStringRect(str, 
				startx + 5, starty + 5, 
				startx + 5, starty + 5,
				UIHandler.NewSUIMainBakPos[2] - 2*space - 10, h - 10);
		
		CommandList.draw("ItemDetail");
		
	}

	// ---------------------战报-----------------------//
	public static byte[] record_winorlose;
	
	/**
	 * Set from outside this class; read by drawMainMenu and drawRecord for the unread badges.
	 */
	public static void SetUnreadNum(short unreadnum) {
		record_unread_num = unreadnum;
	}

	public static short GetUnreadNum() {
		return record_unread_num;
	}

	/**
	 * Builds the record screen: return at index 0 and read-all at index 1, then the record list
	 * with one detail button per record. Also clears the requested-record id and the read-all
	 * state.
	 */
	public static void initRecord() {
		String prefix = "ArenaManage_record";
		CommandList.destroy(prefix, true);
		// Both buttons share the popup's button row: read-all on the left, return on the right.
		if (CommandList.newCmdGroup(prefix) == 0) {
			String str = prefix + "return";
			Command.newCmd(str, 17, 2547, 2547);
			CommandList.addGroupCmd(prefix, str, UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - BW, UIHandler.NewBtnY);

			str = prefix + "readAll";
			Command.newCmd(str, 18, 2641, 2641);
			CommandList.addGroupCmd(prefix, str, UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);
		}

		// The list is rebuilt from the current record arrays each time the screen opens, including
		// after a replay.
		RefreshRecordList();

		// No replay is pending on a fresh list.
		reqRecordMsgId = -1;

		// Any read-all exchange in progress is dropped when the screen reopens.
		isReadAllRecord = false;
	}

	/**
	 * Rebuilds the scrolling list and its per-row detail buttons from record_winorlose and
	 * record_title; row i's button is command index i. Rows are at least BH + 4 tall so a button
	 * fits. For example, a 20-pixel font with BH 40 gives 44.
	 */
	public static void RefreshRecordList() {
		// Row height is the larger of one text line plus padding and a button plus 4.
		int recordheight = 10 + BasePaint.getFontHeight();
		if (recordheight < BH + 4)
			recordheight = BH + 4;

		// No records gives an empty list and no buttons.
		int num = 0;
		if (record_winorlose != null)
			num = record_winorlose.length;

		// List area: 5 pixels inside the popup body, leaving 30 pixels of width for the scroll
		// bar.
		short[] recordscrrec = new short[4];
		recordscrrec[0] = (short) (UIHandler.NewSUIMainBakPos[0] + 5);
		recordscrrec[1] = (short) (UIHandler.NewSUIMainBakPos[4] + 5);
		recordscrrec[2] = (short) (UIHandler.NewSUIMainBakPos[2] - 30);
		recordscrrec[3] = (short) (UIHandler.NewSUIMainBakPos[5] - 10);

		String prefix = "ArenaManage_record_list";
		// The old list is destroyed so row count and heights follow the current arrays.
		ItemList.destroy(prefix);
		ItemList.newItemList(prefix, recordscrrec);

		// One row per record, all the same height.
		for (int i = 0; i < num; i++) {
			ItemList.addItem(prefix, recordheight);
		}

		// Detail buttons are rebuilt along with the list so index i stays row i.
		CommandList.destroy(prefix, true);
		if (CommandList.newCmdGroup(prefix) == 0) {
			int btnwidth = UtilAPI.getButtonWidth(2);
			int btnheight = UtilAPI.getButtonHeight(2);
			String str;

			for (int i = 0; i < num; i++) {
				// A row gains 20 pixels of width when drawScroll returns false, the same rule
				// drawRecord uses. The buttons therefore line up with the drawn rows.
				int scrwidth = ItemList.drawScroll(prefix, recordscrrec[0] + recordscrrec[2], recordscrrec[1] + 5, recordscrrec[3] - 10) ? 0 : 20;
				scrwidth += recordscrrec[2];

				str = prefix + i;
				//初始化每个战报详情按钮
				Command.newCmd(str, 2, 2298, 2298);
				// Row offset inside the list, used to centre the button vertically in the row.
				int itempos = ItemList.getItemPos(prefix, i);

				// A record with an empty title gets its button parked off screen to the left, so
				// it cannot be opened.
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
		// While read-all is running: 1 (success) marks every record read locally and clears the
		// unread count; 0 (closed, timed out or failed) just ends it.
		if (isReadAllRecord) {
			int tmpret = runReadAllRecord();
			if (tmpret == 0) {
				isReadAllRecord = false;
			} else if (tmpret == 1) {
				isReadAllRecord = false;
				// The server confirmed, so the local flags are updated to match without another
				// request.
				record_unread_num = 0;
				if (record_isread != null) {
					for(int i = 0; i < record_isread.length; i++) {
						record_isread[i] = 1;
					}
				}				
			}
			return -1;
		}
		
		// A tip from the game-level tip system is closed by either button first.
		if (valneRen.game.UtilAPI.isTip()) {
			if (valneRen.game.UtilAPI.runComTip() >= 0) {
				valneRen.game.UtilAPI.setIsTip(false);
			}
			return -1;
		}
		// The popup's return control goes back to the main menu.
		if (UIHandler.runNewSUIReturn() == 0) {
			return 0;
		} else {
			String str;
			// Indices: 0 return, 1 read-all.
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
			// runItemList results of 10000 or more are treated as a row selection, which moves the
			// highlight.
			int listret = ItemList.runItemList(str);
			if (listret >= 10000) {
				record_selidx = (short) ItemList.getSelectIdx(str);
			}

			str = "ArenaManage_record_list";
			// Button index equals record index, because buttons are added in record order.
			tmpret = CommandList.run(str);
			if (tmpret >= 0) {
				//单击战报列表"某个具体战报的Button"后处理
				UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(1684, "di_联网请求战报", null));
				// Remembers which record's replay was requested so GetBattleCamp can find it.
				reqRecordMsgId = record_id[tmpret];
				MessageManage.reqCheckMsg(record_id[tmpret]);
				MessageManage.SetIsReqArenaMsg(true, record_id[tmpret]);
				
				//刷新未读数信息
				record_isread[tmpret] = 1;				
				// The unread count is recomputed from the flags rather than decremented, so
				// clicking an already read record does not change it.
				record_unread_num = 0;
				for(int i = 0; i < record_isread.length; i++) {
					if (record_isread[i] == 0) {
						record_unread_num++;
					}
				}
			}
			//刷新按钮位置
			int num = ItemList.getItemNum("ArenaManage_record_list");
			// Detail buttons are moved to follow the list's scroll position every frame.
			if (num > 0) {
				// listinfo[4] is treated as the scroll offset: a row's screen y is list top -
				// offset + row position.
				int[] listinfo = ItemList.getPosInfo("ArenaManage_record_list");
				// All buttons share the x of button 0, which RefreshRecordList computed.
				int commanx = CommandList.getGroupCmdPosX("ArenaManage_record_list", "ArenaManage_record_list" + 0);
				for (int i = 0; i < num; i++) {
					// Untitled records stay parked off screen.
					if (record_title[i].equals("")) {
						CommandList.setGroupCmdPos("ArenaManage_record_list", "ArenaManage_record_list" + i, -100 - BW, 0);
					} else {
						// The +2 nudges the button inside the row's frame.
						CommandList.setGroupCmdPos("ArenaManage_record_list", "ArenaManage_record_list" + i, commanx, listinfo[1] - listinfo[4] + ItemList.getItemPos(str, i) + 2);
					}
				}
			}
		}
		return -1;
	}

	/**
	 * Returns the camp for the battle being replayed. In status 12 (record detail) it finds the
	 * requested record by id; elsewhere it uses the newest record at index 0. Returns -1 when the
	 * id is not found.
	 */
	public static byte GetBattleCamp() {
		//在战报界面时按请求的战报ID查找对应记录
		byte battlecamp = -1;
		// 12 is status_Record_detail; reqRecordMsgId was set when the record's button was clicked.
		if (status == 12) {
			for (int i = 0; i < record_id.length; i++) {
				if (record_id[i] == reqRecordMsgId) {
					byte camp = GetCammp(record_winorlose[i], record_changerange[i]);
					return camp;
				}
			}
		} else {
			// Outside the record detail view, record 0 is used; it needs at least one record.
			byte camp = GetCammp(record_winorlose[0], record_changerange[0]);
			return camp;
		}
		return battlecamp;
	}
	
	/**
	 * Maps a win/lose flag (0 lose, 1 win) and a rank change to 0 or 1, the values of CAMP_ATT and
	 * CAMP_DEF. A lose with no change gives 0 and with a change gives 1; a win with no change
	 * gives 1 and with a change gives 0. Any other flag gives -1. For example, a win with a change
	 * of 12 gives 0.
	 */
	static byte GetCammp(int arg0, int arg1) {
		// Any non-zero change counts the same, since changes are stored as absolute values.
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

	/**
	 * Paints the record list: each row has a win/lose image box, then a box with the rank change,
	 * opponent name with level, and time since the battle. Selection frames, detail buttons and
	 * unread badges go on top, and the read-all tip is drawn last.
	 */
	public static void drawRecord() {
		UIHandler.drawNewSecondUI((short) 10658);

		CommandList.draw("ArenaManage_record");

		// With no records, only a placeholder line is drawn.
		if (record_winorlose == null || record_winorlose.length == 0) {
			BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2675, "di_暂无记录", null), UIHandler.NewSUIMainBakPos[0] + 10, UIHandler.NewSUIMainBakPos[4] + 10, 0);
		} else {
			String str = "ArenaManage_record_list";
			int[] listinfo = ItemList.getPosInfo(str);
			// Row width gains 20 pixels when drawScroll returns false, as in RefreshRecordList.
			int scrwidth = listinfo[2] + (ItemList.drawScroll(str, listinfo[0] + listinfo[2], listinfo[1] + 5, listinfo[3] - 10) ? 0 : 20);
			int[] clip = BasePaint.getClip();
			// Clip to the list area so rows scrolled out of view are cut off.
			BasePaint.setClip(listinfo[0], listinfo[1], scrwidth, listinfo[3]);

			// Same row height formula as RefreshRecordList, so drawn rows match the list.
			int recordheight = 10 + BasePaint.getFontHeight();
			if (recordheight < BH + 4)
				recordheight = BH + 4;

			// Space kept at the right of each row for its detail button.
			int stageunwidth = UtilAPI.getButtonWidth(2);
			int headx = BaseRes.getResWidth(10662, 0) + 10;
			// A sample time string sizes the time column.
			int timex = BasePaint.getStringWidth("9999小时前") + 10;

			// x of the second box: past the first box plus 5.
			int tditlex = listinfo[0] + 5 + headx + 5;
			// Width of the second box, which ends before the button area.
			int gutiy = listinfo[0] + scrwidth - tditlex - stageunwidth - 10;
			// Width left for the name: the second box's width less the change icon, a five-digit
			// number, and the time column.
			int titlex = gutiy - 5 - BaseRes.getResWidth(10663, 0) - 5 - BasePaint.getStringWidth("99999") - 5 - (10 + BasePaint.getStringWidth("9999小时前"));

			for (int i = 0; i < record_winorlose.length; i++) {
				// Row y = list top - scroll offset + row position.
				int itempos = listinfo[1] - listinfo[4] + ItemList.getItemPos(str, i);

				UtilAPI.drawBox(4, listinfo[0] + 5, itempos, headx, recordheight);
				UtilAPI.drawBox(4, tditlex, itempos, gutiy, recordheight);

				// record_winorlose == 1 picks the first image; any other value the second.
				BaseRes.drawPng(record_winorlose[i] == 1 ? 10662 : 10664, listinfo[0] + 10, itempos + (recordheight - BaseRes.getResHeight(10662, 0)) / 2, 0);

				int postx = listinfo[0] + 10 + headx + 5;
				// A change is shown as an icon plus a red number. Without a change the same width
				// is skipped so names stay aligned.
				if (record_changerange[i] != 0) {
					BaseRes.drawPng(record_winorlose[i] == 1 ? 10663 : 10665, postx, itempos + (recordheight - BaseRes.getResHeight(10663, 0)) / 2, 0);
					postx += (BaseRes.getResWidth(10663, 0) + 5);
					valneRen.game.UtilAPI.drawString(record_changerange[i] + "", postx, itempos + (recordheight - BasePaint.getFontHeight()) / 2, 0, 0xff0000);
					postx += (5 + BasePaint.getStringWidth("99999"));
				} else
					postx += (BaseRes.getResWidth(10663, 0) + 5) + (BasePaint.getStringWidth("99999") + 5);

				// The name with the level in brackets.
				String name = record_anemyName[i] + "(" + record_anemyLV[i] + SentenceExtraction.getSentenceByTitle(1586, "di_级", null) + ")";
				// Names wider than their space scroll, keyed per row.
				if (BasePaint.getStringWidth(name) > titlex) {
					RollField.draw("ArenaRecordName" + i, name, postx, itempos + (recordheight - BasePaint.getFontHeight()) / 2, titlex, true, 0xffffff);
				} else {
					valneRen.game.UtilAPI.drawString(name, postx + (titlex - BasePaint.getStringWidth(name)) / 2, itempos + (recordheight - BasePaint.getFontHeight()) / 2, 0, 0xffffff);
				}
				BasePaint.setColor(0xffffff);
				// GetPreTime turns the stored time into text such as "N hours ago" from the
				// sentence table.
				String pretime = GetPreTime(record_pretime[i]);
				BasePaint.drawString(pretime, gutiy + tditlex - (timex + BasePaint.getStringWidth(pretime)) / 2, itempos + (recordheight - BasePaint.getFontHeight()) / 2, 0);

				// The selected row gets frames around both of its boxes.
				if (i == record_selidx) {
					UtilAPI.drawBox(3, listinfo[0] + 2, itempos - 3, headx + 6, recordheight + 6);
					UtilAPI.drawBox(3, tditlex - 3, itempos - 3, gutiy + 6, recordheight + 6);
				}
			}

			// Detail buttons are drawn inside the clip, so they are cut off with their rows.
			CommandList.draw(str);
			
			//在按钮上绘制未读标记
			if (GetUnreadNum() > 0) {
				// Unread records get a badge at the top-right of their detail button.
				int buttonwidth = UtilAPI.getButtonWidth(2);
				int resIconWidth = BaseRes.getResWidth(10691, 0);
				for(int i = 0; i < record_winorlose.length; i++) {
					// Reads record_isread for every row, so it must be as long as
					// record_winorlose, which ReadArenaMainMsg ensures.
					if (record_isread[i] == 0) {
						BaseRes.drawPng(10691, CommandList.getGroupCmdPosX(str, str + i) + buttonwidth - resIconWidth + 5, CommandList.getGroupCmdPosY(str, str + i) - 3, 0);
					}
				}
			}

			// The clip is restored before the read-all tip, which is not cut to the list.
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		}

		// The read-all connecting tip is drawn over the list while it runs.
		if (isReadAllRecord) {			
			drawReadAllRecord();				
		} 
	}

	/**
	 * 格式化前日时间
	 */
	public static String GetPreTime(long preTime) {
		// Formats how long ago a record happened. It takes the seconds between record_prechecktime
		// (local time when records were read) and the given time, then uses the largest unit
		// reached: 30-day months, days, hours, minutes or seconds, each rounded down. For example,
		// a difference of 7,200,000 ms is 7200 seconds, shown as 2 hours.
		String preStr = "";
		// Both times are in milliseconds; the difference is turned into whole seconds.
		long preSeconds = (record_prechecktime - preTime) / 1000;

		// A month is counted as exactly 30 days.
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
		// Returns the title of the record with this id, or an empty string when no record matches
		// or none are loaded.
		String reMsg = "";

		// Linear search; ids are assumed unique, so the first match wins.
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
		// Returns the battle time of the record with this id, or -1 when it is not found or no
		// records are loaded.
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

	//-----------------------全部已读-----------------------//
	static long respReadAllRecord_time;

	/**
	 * Opens the connecting tip and sends the read-all request, recording the send time for the
	 * 10-second timeout.
	 */
	private static void initReadAllRecord() {
		//启动网络连接
		valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
		// The game-level connecting tip is set up, then its flag is turned off.
		valneRen.game.UtilAPI.setIsTip(false);

		//进入网络过程
		reqReadAllRecord();
	}

	/**
	 * Polls the read-all exchange: 1 on success, 0 when the tip reports a button result, 10
	 * seconds pass, or the server reports failure (after showing a tip), and -1 while waiting. A
	 * positive respReadAllRecord_time is taken as the reply having arrived.
	 */
	private static int runReadAllRecord() {
		// Any result of zero or more from the tip ends the wait.
		if (valneRen.game.UtilAPI.runComTip() >= 0) {
			return 0;
		} 
		
		//数据超时
		if (BaseUtil.getCurTime() - reqReadAllRecord_time > 10 * 1000) {
			// No reply within 10 seconds of sending ends the wait without a message.
			return 0;
		}

		// A set reply time is treated as a finished exchange; the result byte decides success.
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

	/**
	 * Draws the connecting tip while read-all runs.
	 */
	private static void drawReadAllRecord() {
		valneRen.game.UtilAPI.drawComTip();
	}
	
	/**
	 * Sends a read-all request with an empty body.
	 */
	private static void reqReadAllRecord() {
		// The send time starts the 10-second timeout in runReadAllRecord.
		reqReadAllRecord_time = BaseUtil.getCurTime();
		
		String fileName = "reqReadAllRecord";
		BaseIO.openDos(fileName);

        byte[] data = BaseIO.dos2DataArray(fileName);
        BaseIO.closeDos(fileName);
        
        // The body is empty; the packet type alone identifies the request.
        PacketBuffer.addSendPacket(PacketType.REQ_VS_READALLRECORD, data);
	}

	/**
	 * 全部已读
	 */
	public static void respReadAllRecord(String fileName) {
		// The time is stamped before the result is read, so runReadAllRecord sees both on its next
		// poll.
		respReadAllRecord_time = BaseUtil.getCurTime();
		respReadAllRecord_result = BaseIO.readByte(fileName);
	}


    /**
     * Opens the top list at the first page and builds its buttons in group "ArenaMange_toplist":
     * return 0, previous 1, next 2, info 3. runToplist switches on those indices.
     */
    public static void initToplist() {
        // Always opens at the first page, ten rows per page.
        curpage = 0;
        pagenum = 10;
        // Ceiling division with at least one page: 25 records at 10 per page give 3 pages, 20 give
        // 2, and a null or empty record array gives 1 so that "1/1" can still be shown.
        if (Toplist_record == null || Toplist_record.length == 0) totalpage = 1;
        else totalpage = Toplist_record.length / pagenum + ((Toplist_record.length % pagenum == 0) ? 0 : 1);

        // The button group and the row list share one name; CommandList and ItemList keep separate
        // registries for it.
        String sCMDGroupName = "ArenaMange_toplist";
        CommandList.destroy(sCMDGroupName, true);

        // The order of the addGroupCmd calls below gives the indices: return, previous, next,
        // info.
        String[] COMMAND = {"ArenaMange_toplistreturn", "ArenaMange_toplistpre", "ArenaMange_toplistpost", "ArenaMange_toplistinfo"};
        if (CommandList.newCmdGroup(sCMDGroupName) == 0) {
            Command.newCmd(COMMAND[0], 17, 2547, 2547);

            // The previous/next arrows are sized from the arrow image at zoom 0.
            int sZoom = 0;
            int csWidth = BaseRes.getResWidth(10250, sZoom);
            int csHeight = BaseRes.getResHeight(10250, sZoom);
            int pDouW = UIHandler.getPageDouW();
            Command.newCmd(COMMAND[1], csWidth, csHeight);
            Command.newCmd(COMMAND[2], csWidth, csHeight);
            // Return is right-aligned on the popup button row.
            CommandList.addGroupCmd(sCMDGroupName, COMMAND[0], UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - BW, UIHandler.NewBtnY);

            // The arrows go on either side of the page indicator (width pDouW), 5 pixels from it
            // and vertically centred on the button row.
            CommandList.addGroupCmd(sCMDGroupName, COMMAND[1], UIHandler.NewSUIMainBakPos[0] + (UIHandler.NewSUIMainBakPos[2] - pDouW) / 2 - 5 - csWidth, UIHandler.NewBtnY + (BH - csHeight) / 2);
            CommandList.addGroupCmd(sCMDGroupName, COMMAND[2], UIHandler.NewSUIMainBakPos[0] + (UIHandler.NewSUIMainBakPos[2] + pDouW) / 2 + 5, UIHandler.NewBtnY + (BH - csHeight) / 2);
            // Info is added last so it becomes index 3, even though it sits at the left.
            Command.newCmd(COMMAND[3], 17, 2659, 2659);
            CommandList.addGroupCmd(sCMDGroupName, COMMAND[3], UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);
        }
        // Fills the list with the rows of the current page.
        Refresh_Toplist();
    }

    /**
     * Rebuilds the list with one row per entry on the current page. For example, 25 records on
     * page index 2 give rows for entries 20-24, so 5 rows. The list is set not to move, because
     * paging replaces scrolling.
     */
    public static void Refresh_Toplist() {
        String sItemListName = "ArenaMange_toplist";
        ItemList.destroy(sItemListName);

        // List area 5 pixels inside the popup body, with 30 pixels of width kept for a scroll bar.
        short[] listPos = {(short) (UIHandler.NewSUIMainBakPos[0] + 5), (short) (UIHandler.NewSUIMainBakPos[4] + 5), (short) (UIHandler.NewSUIMainBakPos[2] - 30), (short) (UIHandler.NewSUIMainBakPos[5] - 10)};
        // A row is at least as tall as a type-14 number image plus 10, and at least a text line
        // plus 10.
        int itemH = UtilAPI.getNumH(14) + 10;
        if (itemH < BasePaint.getFontHeight() + 10) itemH = BasePaint.getFontHeight() + 10;
        // Rows are added only if the list was created.
        if (ItemList.newItemList(sItemListName, listPos) == 0) {
            if (Toplist_record != null) {
                // Stops at the page size or at the end of the data, whichever comes first.
                for (int i = 0; i < pagenum && i + curpage * pagenum < Toplist_record.length; i++) {
                    ItemList.addItem(sItemListName, itemH);
                }
            }
        }
        // Fixes the list in place so only the page buttons change what is shown.
        ItemList.SetUNMoveAble(sItemListName, true);
    }

    /**
     * Handles one frame of top-list input. An open tip takes the frame; otherwise the return
     * control and buttons are handled and the list is run. Returns 0 to go back to the main menu.
     */
    public static int runToplist() {
        // While a tip is open (for example the connecting tip for the info text), nothing else is
        // handled.
        if (UtilAPI.isTip) {
            if (UtilAPI.runComTip() >= 0) {
                UtilAPI.setIsTip(false);
            }
        } else {
            // The popup's return control leaves like the return button.
            if (UIHandler.runNewSUIReturn() == 0) {
                return 0;
            }
            final String sCMDGroupName = "ArenaMange_toplist";
            // Indices as built in initToplist: 0 return, 1 previous, 2 next, 3 info.
            final int CMDIndex = CommandList.run(sCMDGroupName);
            if (CMDIndex == 0) //return
            {
                return 0;
            }
            if (CMDIndex == 1) //pre
            {
                // Previous stops at page 0 and rebuilds the rows for the new page.
                if (curpage <= 0) {
                    curpage = 0;
                } else {
                    curpage--;
                }
                Refresh_Toplist();
            } else if (CMDIndex == 2) //post
            {
                // Next stops at the last page. For example, with 3 pages, page index 2 stays 2.
                if (curpage + 1 >= totalpage) {
                    curpage = totalpage - 1;
                } else {
                    curpage++;
                }
                Refresh_Toplist();
            } else if (CMDIndex == 3) //info
            {
                // The info text is cached in DrenationInfo[14]. When present, status 13 shows it;
                // otherwise it is requested with a connecting tip.
                if (UIHandler.DrenationInfo == null || UIHandler.DrenationInfo[14] == null) {
                    UIHandler.reqDrenationInfo((byte) 14);
                    UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
                } else {
                    status = 13;
                    UIHandler.initIllu(UIHandler.DrenationInfo[14], (short) 8313, null, 0);
                }
            }
            // The list is run with the same name as the button group.
            ItemList.runItemList(sCMDGroupName);
        }

        return -1;
    }

    /**
     * Paints the current page of the top list. Each row shows the rank as image digits, the name
     * with level (scrolling when too wide) and the country (scrolling when too wide). The page
     * arrows, highlighted while hovered, and the page indicator go underneath.
     */
    public static void drawToplist() {
        UIHandler.drawNewSecondUI((short) 8308);
        String sItemListName = "ArenaMange_toplist";
        int[] listPos = ItemList.getPosInfo(sItemListName);
        int[] clip = BasePaint.getClip();

        // Row width gains 20 pixels when drawScroll returns false.
        int renW = listPos[2] + (ItemList.drawScroll(sItemListName, listPos[0] + listPos[2], listPos[1] + 5, listPos[3] - 10) ? 0 : 20);
        // Rows are clipped to the list area.
        BasePaint.setClip(listPos[0], listPos[1], renW, listPos[3]);


        //drawitemlist
        int itemNum = ItemList.getItemNum(sItemListName);
        // Top of row 0 on screen: list top minus the scroll offset.
        int bPosY = listPos[1] - listPos[4];
        int itemH = UtilAPI.getNumH(14) + 10;
        if (itemH < BasePaint.getFontHeight() + 10) itemH = BasePaint.getFontHeight() + 10;
        // A sample country string sizes the country column at the right of each row.
        String country = ("国家：AFG");
        int cStringW = BasePaint.getStringWidth(country);
        // The country column is right-aligned, 10 pixels from the row's right edge.
        int cPosX = listPos[0] + renW - 10 - cStringW;
        int posx = 0;
        int posy = 0;
        int sZoom = 0;
        // Digit image 10367 is ten equal cells in one strip; howW is its height and numw one
        // cell's width.
        int howW = BaseRes.getResHeight(10367, sZoom);
        int numw = BaseRes.getResWidth(10367, sZoom) / 10;
        // Names are drawn between the rank digits (three cells wide plus 25) and the country
        // column.
        int midX = listPos[0] + 25 + numw * 3;
        int maxW = cPosX - midX;

        // Rows come from the list, and the data index is row + curpage * pagenum.
        for (int i = 0; i < itemNum; i++) {
            posx = ItemList.getItemPos(sItemListName, i);
            UtilAPI.drawBox(4, listPos[0] + 5, bPosY + posx, renW - 10, itemH);
            int[] clipOld1 = BasePaint.getClip();
            // The digit clip height is cut when a row is partly scrolled out. Above the list top
            // only the visible part is kept and the clip starts at the list top; below the bottom
            // the clip shrinks, down to 0 when the row is fully outside.
            posy = bPosY + posx + (itemH - howW) / 2;
            int clipH = howW;
            if (posy < listPos[1]) {
                clipH = posy + howW - listPos[1];
                if (clipH < 0) {
                    clipH = 0;
                }
                posy = listPos[1] + 0;
            } else if (posy + howW > listPos[1] + listPos[3]) {
                // A row starting below the list bottom gets a zero-height clip, so its digits are
                // hidden.
                if (posy > listPos[1] + listPos[3]) {
                    clipH = 0;
                } else {
                    clipH = (listPos[1] + listPos[3]) - posy;
                }
            }

            // Ranks below 10 use one cell, shifted half a cell right so they centre like two
            // digits. Larger ranks use the tens cell (rank / 10 - 1) and the units cell (0 maps to
            // cell 9, n to n - 1). For example, rank 37 uses cells 2 and 6.
            if (Toplist_record[i + curpage * pagenum] < 10) {
                BasePaint.setClip(listPos[0] + 15 + numw / 2, posy, numw, clipH);
                BaseRes.drawPng(10367, listPos[0] + 15 + numw / 2 - (((Toplist_record[i + curpage * pagenum] - 1)) * numw), bPosY + posx + (itemH - howW) / 2, sZoom);
            } else {
                // Tens digit at the first position.
                BasePaint.setClip(listPos[0] + 15, posy, numw, clipH);
                BaseRes.drawPng(10367, listPos[0] + 15 - (((Toplist_record[i + curpage * pagenum] / 10 - 1)) * numw), bPosY + posx + (itemH - howW) / 2, sZoom);
                BasePaint.setClip(listPos[0] + 15 + numw, posy, numw, clipH);
                // Units digit one cell to the right; 0 uses the last cell.
                BaseRes.drawPng(10367, listPos[0] + 15 + numw - ((Toplist_record[i + curpage * pagenum] % 10 == 0) ? 9 : (Toplist_record[i + curpage * pagenum] % 10 - 1)) * numw, bPosY + posx + (itemH - howW) / 2, sZoom);
            }
            // The per-row clip is undone before text is drawn.
            BasePaint.setClip(clipOld1[0], clipOld1[1], clipOld1[2], clipOld1[3]);
            // The name is followed by the level and the level word in brackets.
            String roleName = Toplist_Name[curpage * pagenum + i] + (new StringBuffer()).append("(").append(Toplist_Level[curpage * pagenum + i]).append(SentenceExtraction.getSentenceByTitle(1586, "di_级", null)).append(")").toString();
            // The level word is placed before the number instead of after it when LoginNew.isVN()
            // is true.
            if (LoginNew.isVN()) {
                roleName = Toplist_Name[curpage * pagenum + i] + (new StringBuffer()).append("(").append(SentenceExtraction.getSentenceByTitle(1586, "di_级", null)).append(Toplist_Level[curpage * pagenum + i]).append(")").toString();
            }
            // Names wider than their space scroll, keyed per row.
            if (BasePaint.getStringWidth(roleName) >= maxW) {
                RollField.draw((new StringBuffer()).append("ArenaToplistRoleName").append(i).toString(), roleName, midX, bPosY + posx + 5, maxW, true, 16777215);
            } else {
                valneRen.game.UtilAPI.drawString(roleName, midX + (maxW - BasePaint.getStringWidth(roleName)) / 2, bPosY + posx + 5, 0, 16777215);
            }

            // Countries at least as wide as their column scroll the same way.
            if (BasePaint.getStringWidth(Toplist_country[curpage * pagenum + i]) >= cStringW) {
                RollField.draw((new StringBuffer()).append("ArenaToplistCountry").append(i).toString(), Toplist_country[curpage * pagenum + i], cPosX, bPosY + posx + 5, cStringW, true, 16777215);
            } else {
                valneRen.game.UtilAPI.drawString(Toplist_country[curpage * pagenum + i], cPosX, bPosY + posx + 5, 0, 16777215);
            }
        }

        // The clip is restored so buttons and paging outside the list draw fully.
        BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
        CommandList.draw(sItemListName);
        int CMDIndex = -1;
        // An arrow is drawn highlighted while its command is the selected one in this group.
        String selCMDGroupName = CommandList.getSelectCmdListName();
        if (selCMDGroupName != null && selCMDGroupName.equals(sItemListName)) {
            CMDIndex = CommandList.getSelectIdx();
        }
        // The previous arrow uses draw flag 2 and the next arrow 0, both with the same image pair.
        BaseRes.drawPng(CMDIndex == 1 ? 10251 : 10250, CommandList.getGroupCmdPosX(sItemListName, "ArenaMange_toplistpre"), CommandList.getGroupCmdPosY(sItemListName, "ArenaMange_toplistpre"), 2);
        BaseRes.drawPng(CMDIndex == 2 ? 10251 : 10250, CommandList.getGroupCmdPosX(sItemListName, "ArenaMange_toplistpost"), CommandList.getGroupCmdPosY(sItemListName, "ArenaMange_toplistpost"), 0);
        // The page indicator shows a 1-based page number out of totalpage.
        UIHandler.drawPageDou(UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] / 2, CommandList.getGroupCmdPosY(sItemListName, "ArenaMange_toplistpost"), curpage + 1, totalpage);
    }


    /**
     * Builds the general-choose screen for slot GenChooseIdx of the current team type. A paged
     * list of selectable generals goes on the left, and a right panel shows the selected general,
     * its soldier type and count, and a paged soldier-type list. Buttons are save 0 and return 1
     * in "GenChooseCMD", previous/next in "GenChoosePAGE", and full/remove/adjust as indices 0-2
     * in "GenChooseRightSAdjust".
     */
    public static void initGenChoose() {
        int sy;
        int sWidth, sHeight;

        String sCMDGroupName;
        int sZoom, csWidth, csHeight, pDouW;
        // The left panel is at least as wide as a sample name-and-level string, or the two page
        // arrows plus the indicator and 20.
        sWidth = BasePaint.getStringWidth("武将名武将名99级勇士");
        // The width floor keeps the page arrows and indicator inside the left panel.
        if (sWidth < BaseRes.getResWidth(10250, 0) * 2 + UIHandler.getPageDanW() + 20) {
            sWidth = BaseRes.getResWidth(10250, 0) * 2 + UIHandler.getPageDanW() + 20;
        }

        // When there is enough room, the left panel takes all extra width and the right panel gets
        // exactly the width of resource 9008 plus 20.
        if (boxbakpos[2] - 50 - sWidth - 5 >= BaseRes.getResWidth(9008, 0) + 20) {
            sWidth = boxbakpos[2] - 50 - 5 - BaseRes.getResWidth(9008, 0) - 20;
        }
        // Both panels share the top and height, and leave 25 + BH at the bottom for the buttons.
        GenC_left_pos = new short[]{(short) (boxbakpos[0] + 25), (short) (boxbakpos[1] + UIHandler.MainBak_DrawSY_None), (short) sWidth, (short) (boxbakpos[3] - UIHandler.MainBak_DrawSY_None - (25 + BH))};
        // The right panel starts 5 pixels past the left one and takes the remaining inner width.
        GenC_right_pos = new short[]{(short) (GenC_left_pos[0] + GenC_left_pos[2] + 5), (short) (GenC_left_pos[1]), (short) (boxbakpos[2] - 50 - sWidth - 5), (short) (GenC_left_pos[3])};


        sCMDGroupName = "GenChooseCMD";
        CommandList.destroy(sCMDGroupName, true);
        // Save at the left, return at the right of the bottom row.
        if (CommandList.newCmdGroup(sCMDGroupName) == 0) {
            Command.newCmd(sCMDGroupName + "save", 17, 10677, 10677);
            Command.newCmd(sCMDGroupName + "return", 17, 2547, 2547);
            CommandList.addGroupCmd(sCMDGroupName, sCMDGroupName + "save", boxbakpos[0] + 25, boxbakpos[1] + boxbakpos[3] - 15 - BH);
            CommandList.addGroupCmd(sCMDGroupName, sCMDGroupName + "return", boxbakpos[0] + boxbakpos[2] - 25 - BW, boxbakpos[1] + boxbakpos[3] - 15 - BH);
        }

        sCMDGroupName = "GenChoosePAGE";
        CommandList.destroy(sCMDGroupName, true);
        // Arrows on either side of the page indicator, near the bottom of the left panel.
        if (CommandList.newCmdGroup(sCMDGroupName) == 0) {
            sZoom = 0;
            csWidth = BaseRes.getResWidth(10250, sZoom);
            csHeight = BaseRes.getResHeight(10250, sZoom);
            pDouW = UIHandler.getPageDanW();
            Command.newCmd(sCMDGroupName + "pre", csWidth, csHeight);
            Command.newCmd(sCMDGroupName + "post", csWidth, csHeight);
            // The pager sits 5 pixels above the bottom of the left panel.
            sy = GenC_left_pos[1] + GenC_left_pos[3] - 5 - UIHandler.getPageH();
            CommandList.addGroupCmd(sCMDGroupName, sCMDGroupName + "pre", GenC_left_pos[0] + (GenC_left_pos[2] - pDouW) / 2 - 5 - csWidth, sy);
            CommandList.addGroupCmd(sCMDGroupName, sCMDGroupName + "post", GenC_left_pos[0] + (GenC_left_pos[2] + pDouW) / 2 + 5, sy);
        }

        // Collects the player's generals, skipping any whose status is 3, in their stored order.
        long[] ids = General.getGenerals(0);
        boolean[] draw = new boolean[ids.length];
        int number = 0;
        for (int i = 0; i < ids.length; i++) {
            int iGeneralIdx = General.getIdx(0, ids[i]);
            // General.getStatus is called with the index found from the id.
            if (General.getStatus(0, iGeneralIdx) != 3) {
                draw[i] = true;
                number++;
            } else {
                draw[i] = false;
            }
        }
        // Second pass copies the kept ids in order; j counts the kept ones.
        gc_general_ids = new long[number];
        for (int i = 0, j = 0; i < ids.length; i++) {
            if (draw[i] == true) {
                gc_general_ids[j] = ids[i];
                j++;
            }
        }
        // Starts at page 0; RefreshGenChooseGenList may jump to the page holding the slot's
        // current general.
        gc_curpage = 0;
        // Height for general panels: the left panel less the pager and 5 pixels.
        sHeight = GenC_left_pos[3] - 5 - UIHandler.getPageH();
        // Each panel is one text line plus 10 tall.
        h_panel = BasePaint.getFontHeight() + 10;
        // Panels per page, each with 5 pixels of spacing. For example, 400 pixels with a 20-pixel
        // font give 400 / 35 = 11.
        gc_pagenum = (short) (sHeight / (h_panel + 5));
        // Rounds the page count up, with one page when the list is empty.
        if (gc_general_ids != null && gc_general_ids.length > 0) {
            gc_totalpage = (short) (gc_general_ids.length / gc_pagenum + ((gc_general_ids.length % gc_pagenum == 0) ? 0 : 1));
        } else {
            gc_totalpage = 1;
        }

        // Builds the general buttons, the team flags and the initial selection, then loads the
        // selected general's soldier data.
        RefreshGenChooseGenList();

        // Height of the right-panel general frame.
        sHeight = BaseRes.getResHeight(9005, 0);
        // The soldier list box fits one icon frame, a text line, padding and the page arrow
        // height.
        right_choosesoldH = sHeight + BasePaint.getFontHeight() + 20 + BaseRes.getResHeight(1675, 0);
        // Splits the right panel's free height into five gaps around the frame, the soldier box,
        // the detail image and the pager.
        right_hspace = (GenC_right_pos[3] - sHeight - right_choosesoldH - BaseRes.getResHeight(9008, 0) - UIHandler.getPageH()) / 5;

        sCMDGroupName = "GenChooseRightSAdjust";
        CommandList.destroy(sCMDGroupName, true);
        // Soldier adjust buttons: full (index 0), remove (index 1), adjust count (index 2).
        if (CommandList.newCmdGroup(sCMDGroupName) == 0) {
            Command.newCmd(sCMDGroupName + "addtop", 22, 2551, 2551);
            Command.newCmd(sCMDGroupName + "relieve", 22, 2564, 2564);
            Command.newCmd(sCMDGroupName + "adjust", 3, 2558, 2558);

            // These buttons are laid out inside the detail image area, below the general frame.
            int baseY = GenC_right_pos[1] + right_hspace * 2 + sHeight;
            // Full and remove are spaced evenly in the detail image height.
            int gap = (BaseRes.getResHeight(9008, 0) - UtilAPI.getButtonHeight(22) * 2) / 3;
            // Full and remove are right-aligned inside the detail image, 10 pixels from its right
            // edge.
            int posX = GenC_right_pos[0] + (GenC_right_pos[2] + BaseRes.getResWidth(9008, 0)) / 2 - UtilAPI.getButtonWidth(22) - 10;

            CommandList.addGroupCmd(sCMDGroupName, sCMDGroupName + "addtop", posX, baseY + gap);
            CommandList.addGroupCmd(sCMDGroupName, sCMDGroupName + "relieve", posX, baseY + gap * 2 + UtilAPI.getButtonHeight(22));
            CommandList.addGroupCmd(sCMDGroupName, sCMDGroupName + "adjust", GenC_right_pos[0] + (GenC_right_pos[2] - UtilAPI.getButtonWidth(3)) / 2, baseY + gap * 2 + UtilAPI.getButtonHeight(22));
        }

        // Builds the soldier-type cells and their pager for the current team type.
        RefreshGenChooseSolidList();
    }

    /**
     * Creates the soldier-type cells on the right panel and their pager. It needs
     * Choose_Solid_Type[TeamAdjustType] to have arrived; initTeamAdjust requests it when missing.
     */
    public static void RefreshGenChooseSolidList() {
        String sCMDGroupName;
        int i, sx;
        int sZoom, csWidth, csHeight, pDouW;
        sCMDGroupName = "GenChooseRightChooseSolider";
        // Rebuilt on each call so the cell count matches the current layout.
        CommandList.destroy(sCMDGroupName, true);
        // Cells are added whatever newCmdGroup returns, unlike the other groups here.
        CommandList.newCmdGroup(sCMDGroupName);

        int Ontheright = 10;
        int sy = 0;
        sZoom = 0;
        csWidth = BaseRes.getResWidth(9005, sZoom);
        csHeight = BaseRes.getResHeight(9005, sZoom);
        // x of the first cell: the detail image's left edge plus a 10-pixel margin, 5 pixels, and
        // the label image width.
        solid_drawsx = GenC_right_pos[0] + (GenC_right_pos[2] - BaseRes.getResWidth(9008, 0)) / 2 + Ontheright + 5 + BaseRes.getResWidth(8998, 0);

        // Width left for the cells after the label image and margins.
        sx = BaseRes.getResWidth(9008, 0) - Ontheright - 5 - BaseRes.getResWidth(8998, 0);
        // As many icon frames as fit, each with at least 5 pixels of gap.
        solid_pagenum = sx / (BaseRes.getResWidth(9005, sZoom) + 5);
        // Spreads the leftover width evenly. For example, 400 pixels with 80-pixel frames fit 400
        // / 85 = 4 cells with (400 - 320) / 4 = 20 pixels between them.
        solid_widthspace = (sx - solid_pagenum * BaseRes.getResWidth(9005, sZoom)) / solid_pagenum;
        // Always reopens at the first page of soldier types.
        solid_curpage = 0;
        // Rounds the page count up; an empty soldier list gives 0 pages.
        solid_totalpage = Choose_Solid_Type[TeamAdjustType].length / solid_pagenum + ((Choose_Solid_Type[TeamAdjustType].length % solid_pagenum == 0) ? 0 : 1);

        // The cells sit in the soldier list box, below the general frame and the detail image.
        sy = GenC_right_pos[1] + BaseRes.getResHeight(9005, 0) + right_hspace * 3 + BaseRes.getResHeight(9008, 0) + Ontheright;
        // Always creates a full page of cells; runGenChoose ignores clicks past the end of the
        // list and drawGenChoose leaves those cells empty.
        for (i = 0; i < solid_pagenum; i++) {
            Command.newCmd(sCMDGroupName + i, csWidth, csHeight);
            CommandList.addGroupCmd(sCMDGroupName, sCMDGroupName + i, solid_drawsx + i * (csWidth + solid_widthspace), sy);
        }

        sCMDGroupName = "GenChooseRightChooseSoliderPageCmd";
        CommandList.destroy(sCMDGroupName, true);
        // The soldier pager is centred under the soldier list box.
        if (CommandList.newCmdGroup(sCMDGroupName) == 0) {
            sZoom = 0;
            csWidth = BaseRes.getResWidth(10250, sZoom);
            csHeight = BaseRes.getResHeight(10250, sZoom);
            pDouW = UIHandler.getPageDanW();
            // One soldier box height plus one gap below the cells.
            sy += (right_choosesoldH + right_hspace);
            Command.newCmd(sCMDGroupName + "pre", csWidth, csHeight);
            Command.newCmd(sCMDGroupName + "post", csWidth, csHeight);
            CommandList.addGroupCmd(sCMDGroupName, sCMDGroupName + "pre", GenC_right_pos[0] + (GenC_right_pos[2] - pDouW) / 2 - Ontheright - csWidth, sy);
            CommandList.addGroupCmd(sCMDGroupName, sCMDGroupName + "post", GenC_right_pos[0] + (GenC_right_pos[2] + pDouW) / 2 + Ontheright, sy);
        }

    }

    /**
     * Rebuilds the left-panel buttons for the current page, then marks which generals already sit
     * in the team being edited. It selects the slot's current general, or if the slot is empty or
     * its general is not listed, the first general not in the team. Finally it loads that
     * selection's soldier type and count.
     */
    public static void RefreshGenChooseGenList() {
        // Spreads gc_pagenum panels evenly, with one more gap than panels.
        h_space = (GenC_left_pos[3] - 5 - UIHandler.getPageH() - h_panel * gc_pagenum) / (gc_pagenum + 1);
        String sCMDGroupName = "GenChooseGens";
        CommandList.destroy(sCMDGroupName, true);
        // Selection resets to the first row before the search below.
        gc_general_selidx = 0;
        // With no selectable generals, no buttons are built and only the soldier data is reset.
        if (gc_general_ids != null && gc_general_ids.length > 0) {
            if (CommandList.newCmdGroup(sCMDGroupName) == 0) {
                // One button per row, stopping at the end of the data on the last page.
                for (int i = 0; i < gc_pagenum && i + gc_pagenum * gc_curpage < gc_general_ids.length; i++) {
                    Command.newCmd(sCMDGroupName + i, GenC_left_pos[2] - 10, h_panel);
                    CommandList.addGroupCmd(sCMDGroupName, sCMDGroupName + i, GenC_left_pos[0] + 5, GenC_left_pos[1] + h_space + i * (h_space + h_panel));
                }
            }

            int sel_idx;
            long[] gids = null;
            // Team of the type being edited. This needs TeamAdjustType 0 or 1, because it is used
            // unchecked below.
            if (TeamAdjustType == 1)
                gids = Def_TeamID;
            else if (TeamAdjustType == 0)
                gids = Att_TeamID;

            // Marks each listed general that appears in any slot of the team.
            int num = gc_general_ids.length;
            gc_general_isinteam = new boolean[num];
            for (int i = 0; i < num; i++) {
                for (int j = 0; j < gids.length; j++) {
                    if (gc_general_ids[i] == gids[j]) {
                        gc_general_isinteam[i] = true;
                        break;
                    }
                }
                if (gc_general_isinteam[i] == true) continue;
                gc_general_isinteam[i] = false;
            }

            // Looks for the general already in the edited slot among the listed ones.
            long sel_gen = -1;
            sel_idx = -1;
            // GenChooseIdx must be a valid slot; an empty slot (-1) matches no listed id.
            if (gids != null && gids.length > 0 && GenChooseIdx < gids.length) {
                sel_gen = gids[GenChooseIdx];
                num = gc_general_ids.length;
                for (int i = 0; i < num; i++) {
                    if (gc_general_ids[i] == sel_gen) {
                        sel_idx = i;
                        break;
                    }
                }
            }

            // If every general is already in the team, nothing is chosen here and selection stays
            // at row 0 of the current page.
            if (sel_idx == -1) {
                // no selected general found: select the first one not in the team
                for (int i = 0; i < gc_general_isinteam.length; i++) {
                    if (gc_general_isinteam[i] == true) continue;
                    gc_curpage = (short) (i / gc_pagenum);
                    gc_general_selidx = (short) (i % gc_pagenum);
                    break;
                }
            } else {
                // Jumps to the page and row of the slot's current general. For example, position
                // 14 with 11 per page gives page 1, row 3.
                gc_curpage = (short) (sel_idx / gc_pagenum);
                gc_general_selidx = (short) (sel_idx % gc_pagenum);
            }
        }

        // Loads the soldier type and count for whichever general ended up selected.
        refreshGenSolid();
    }



	public static short status;// the arena main page status;
	static short gc_curpage;// the current page of the general Array;
	static short gc_totalpage;// the total page of the general Array;
	static short gc_pagenum;// the general number of each page;
	static short gc_general_selidx;// the selected position of the each page;

	static int h_space;// the height space between every two generals;
	static int h_panel;// the height of every panel showing the information for
						// every general;
	static int right_hspace;// the height between every comptent of right choose
							// box;
	static int right_choosesoldH;// the height of the soldier choose box;
	static int solid_pagenum;// the soldier number of each page;

	/**
	 * Loads genchooseStype and genchooseSnum for the selected general. If it already sits in the
	 * edited team, that slot's type and count are used; otherwise the type is -1 and the count 0.
	 * The selection's list position is gc_general_selidx + gc_curpage * gc_pagenum.
	 */
	public static void refreshGenSolid() {
		// No generals, or a row past the end of the list, clears the choice.
		if ((gc_general_ids == null) || ((gc_general_ids.length <= 0))
				|| (gc_general_selidx + gc_curpage * gc_pagenum) >= (gc_general_ids.length)) {
			genchooseStype = -1;
			genchooseSnum = 0;
			return;
		}
		// For example, 11 per page, page 1 and row 3 give position 14.
		long gid = gc_general_ids[gc_general_selidx + gc_curpage * gc_pagenum];
		long[] teamgids = null;
		short[] sarray = null;
		short[] snums = null;
		// Team arrays of the type being edited; the three are parallel.
		if(TeamAdjustType == 1){
			teamgids = Def_TeamID;
			sarray = Def_TeamStype;
			snums = Def_TeamSnum;
		}else if(TeamAdjustType == 0){
			teamgids = Att_TeamID;
			sarray = Att_TeamStype;
			snums = Att_TeamSnum;
		}
		// With no team loaded, the previous values are kept.
		if (teamgids == null)
			return;
		// The first slot holding this general supplies the type and count.
		for (int i = 0; i < teamgids.length; i++) {
			if (gid == teamgids[i]) {
				genchooseSnum = snums[i];
				genchooseStype = sarray[i];
				return;
			}
		}
		// A general not yet in the team starts with no soldier type and no troops.
		genchooseSnum = 0;
		genchooseStype = -1;
	}
	/**
	 * Handles one frame of general-choose input. Order: an open tip, the close control,
	 * save/return, the general pager, the general rows, the soldier adjust buttons, the soldier
	 * cells, then the soldier pager. Save checks locally, then sends ReqArenaGenChange and returns
	 * 0. run() then goes back to team adjust and rebuilds it.
	 */
	public static int runGenChoose(){
		int result = -1;
		// Any open tip takes the frame until either button closes it.
		if (UtilAPI.isTip) {
			if (UtilAPI.runComTip() >= 0) {
				UtilAPI.setIsTip(false);
			}
			return result;
		}
		// Close returns 0, which run() treats like save and return: back to team adjust.
		if (UtilAPI.runCloseButton() == 0) {
			return 0;
		}
		// 执行上方指令..
		if ((result = CommandList.run("GenChooseCMD")) == 0) {
			// Save is refused with no generals, no soldier type, or zero troops, each with its own
			// tip.
			if ((gc_general_ids == null) || gc_general_ids.length <= 0) {
				valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction
						.getSentenceByTitle(2681, "di_无将领信息", null), 1);
				result = -1;
			} else if (genchooseStype == -1) {
				// A soldier type has to be chosen before saving.
				valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction
						.getSentenceByTitle(2682, "di_未选择兵种", null), 1);
				return -1;
			} else if (genchooseSnum == 0) {
				// A type with zero troops is refused as well.
				valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction
						.getSentenceByTitle(2683, "di_兵种数添加", null), 1);
				return -1;
			} else {
				// check if the general is had in the arena
				long teamgids[] = null;
				// The team of the type being edited, checked for duplicates below.
				if (TeamAdjustType == 1) {
					teamgids = Def_TeamID;
				} else if (TeamAdjustType == 0) {
					teamgids = Att_TeamID;
				}
				// The general at the selected row of the current page.
				long gid = gc_general_ids[gc_curpage * gc_pagenum
						+ gc_general_selidx];
				// The duplicate check runs only when the slot is empty. Filling an empty slot with
				// a general already in another slot is refused here; replacing an occupied slot
				// goes to the server unchecked.
				if (teamgids[GenChooseIdx] == -1) {
					for (int i = 0; i < teamgids.length; i++) {
						if (teamgids[i] == gid) {
							valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction
									.getSentenceByTitle(2684, "di_将领阵容中不可调整",
											null), 1);
							return -1;
						}
					}
				}

				// 调整部队..
				ReqArenaGenChange(TeamAdjustType, (byte) GenChooseIdx, gid,
						genchooseStype, genchooseSnum);

				// The team arrays change only when RespArenaGenChange reads the reply.
				return 0;
			}
			return result;
		} else if (result == 1) {
			// Return goes back without sending.
			return 0;
		} else if (result == 2) {// 布阵攻略
			// 11 opens the strategy popup.
			status = 11;
			ArenaManage.initGenChangeStrategy();
		}
		// run the code for general panel;
		if ((result = CommandList.run("GenChoosePAGE")) == 0) {// pre page
			// Previous stops at page 0. The row index is kept, so the same row on the new page
			// becomes the selection.
			if (gc_curpage <= 0) {
				gc_curpage = 0;
			} else {
				gc_curpage--;
			}
			refreshGenSolid();
		} else if (result == 1) {// post page;
			// Next stops at the last page. On a short last page the row is pulled back to the last
			// entry. For example, 25 generals, 11 per page and row 8 moving to page 2 gives 8 + 22
			// = 30 >= 25, so the row becomes 25 - 22 - 1 = 2.
			if (gc_curpage >= (gc_totalpage - 1)) {
				gc_curpage = (short) (gc_totalpage - 1);
			} else {
				gc_curpage++;
			}
			if ((gc_general_selidx + (gc_curpage * gc_pagenum)) >= gc_general_ids.length) {
				gc_general_selidx = (short) (gc_general_ids.length
						- gc_curpage * gc_pagenum - 1);
			}
			if (gc_general_selidx < 0)
				gc_general_selidx = 0;
			refreshGenSolid();
		}

		// run the list general box;
		if ((gc_general_ids != null) && gc_general_ids.length > 0) {
			// A row click is taken only when it maps to an existing general on this page.
			if ((result = CommandList.run("GenChooseGens")) >= 0) {
				if ((result+(gc_curpage*gc_pagenum))<=(gc_general_ids.length-1)) {
					gc_general_selidx = (short) result;
					refreshGenSolid();
				}
			}
		}
		// The adjust buttons work only when a general is selected, found locally, and has a
		// soldier type.
		int gindex = -1;
		// The assignment inside the condition keeps the general's local index in gindex for the
		// branches below.
		if ((gc_general_ids != null)
				&& (gc_general_selidx + (gc_curpage * gc_pagenum)) < gc_general_ids.length
				&& (gindex = General.getIdx(0,
						gc_general_ids[gc_curpage * gc_pagenum
								+ gc_general_selidx])) >= 0
				&& (genchooseStype >= 0)) {
			// Full: troops are set to the general's maximum.
			if ((result = CommandList.run("GenChooseRightSAdjust")) == 0) {// 满兵
				genchooseSnum = (short) General.getArmyMax(
						0, gindex);
			} else if (result == 1) {// 去兵
				// Remove: troops and type are cleared, so save is refused until a new type is
				// picked.
				genchooseSnum = 0;
				genchooseStype = -1;
			} else if (result == 2) {// adjust
				// Adjust opens the number adjuster (status 9) only when the chosen type is in the
				// soldier list. The label includes how many of that type are available, and the
				// maximum is the general's army size; run() writes the picked number back.
				for (int i = 0; i < Choose_Solid_Type[TeamAdjustType].length; i++) {
					if (Choose_Solid_Type[TeamAdjustType][i] == genchooseStype) {
						status = 9;
						// The first argument is passed as 0L; the second is the largest allowed
						// value.
						CountryManager.initAdjust(
								0L,
								General.getArmyMax(
										0, gindex),
								SentenceExtraction.getSentenceByTitle(1299,
										"di_带兵数量", null)
										+ Choose_Solid_Num[TeamAdjustType][i],
								SentenceExtraction.getSentenceByTitle(2078,
										"di_带兵数", null));
						return -1;
					}
				}
			}
		}
		// Clicking a soldier cell picks that type and fills it to the general's maximum.
		if ((result = CommandList.run("GenChooseRightChooseSolider")) >= 0) {
			if ((gc_general_ids == null) || (gc_general_ids.length <= 0)) {
				valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction
						.getSentenceByTitle(2681, "di_无将领信息", null), 1);
				return -1;
			} else {
				// Cells past the end of the soldier list are ignored.
				if (result + (solid_curpage * solid_pagenum) < (Choose_Solid_Type[TeamAdjustType].length)) {
					genchooseStype = Choose_Solid_Type[TeamAdjustType][result
							+ solid_curpage * solid_pagenum];
					// The new type always starts at full troops; full, remove or adjust can change
					// that afterwards.
					genchooseSnum = (short) General
							.getArmyMax(
									0,
									General
											.getIdx(
													0,
													gc_general_ids[gc_curpage
															* gc_pagenum
															+ gc_general_selidx]));
				}
			}
		}
		// The soldier pager stops at the first and last page; cells are not rebuilt, since
		// drawGenChoose and the click handler add solid_curpage * solid_pagenum.
		if ((result = CommandList.run("GenChooseRightChooseSoliderPageCmd")) == 0) {
			if (solid_curpage <= 0) {
				solid_curpage = 0;
			} else {
				solid_curpage--;
			}
		} else if (result == 1) {
			// Next stays on the last page.
			if (solid_curpage + 1 >= solid_totalpage) {
				solid_curpage = solid_totalpage - 1;
			} else {
				solid_curpage++;
			}
		}
		return -1;
	}
	/**
	 * Paints the general-choose screen. The left panel shows the general list page with pager,
	 * marking the slot's current general and other team members. The right panel shows the
	 * selected general's head, effects, name and three attributes, then the chosen soldier type
	 * with current/maximum troops, then the soldier-type page with its pager.
	 */
	public static void drawGenChoose(){

		//draw background box, left and right box;
		UtilAPI.drawCommonBak(boxbakpos[0], boxbakpos[1], boxbakpos[2],
				boxbakpos[3], 10659);
		// Left and right panels drawn as inner boxes.
		UIHandler.drawSecondComBak(GenC_left_pos[0], GenC_left_pos[1],
				GenC_left_pos[2], GenC_left_pos[3]);
		UIHandler.drawSecondComBak(GenC_right_pos[0], GenC_right_pos[1],
				GenC_right_pos[2], GenC_right_pos[3]);
		// Save and return buttons.
		CommandList.draw("GenChooseCMD");

		String cmdlistString = "GenChoosePAGE";
		// Hover highlighting for the pager arrows: an arrow is highlighted while its command is
		// the selected one in its group.
		String slcmd = CommandList.getSelectCmdListName();
		int slindex = -1;
		if (null != slcmd && slcmd.equals(cmdlistString)) {
			slindex = CommandList.getSelectIdx();
		}
		// Both arrows share the y of the previous arrow.
		int spy = CommandList.getGroupCmdPosY(cmdlistString, cmdlistString
				+ "pre");
		// Previous uses draw flag 2 and next uses 0, as in drawToplist.
		BaseRes
				.drawPng((slindex == 0) ? 10251
						: 10250, CommandList
						.getGroupCmdPosX(cmdlistString, cmdlistString + "pre"),
						spy, 2);
		BaseRes
				.drawPng((slindex == 1) ? 10251
						: 10250, CommandList
						.getGroupCmdPosX(cmdlistString, cmdlistString + "post"),
						spy, 0);
		// The page indicator shows a 1-based page number out of gc_totalpage.
		UIHandler.drawPageDan(GenC_left_pos[0] + (GenC_left_pos[2] / 2), spy,
				gc_curpage + 1, gc_totalpage);

		// start draw left general choose..
		long[] timer_gids;
		long gid;
		// Team of the type being edited; GenChooseIdx must be a valid slot in it.
		timer_gids = null;
		if (TeamAdjustType == 1) {
			timer_gids = Def_TeamID;
		} else if (TeamAdjustType == 0) {
			timer_gids = Att_TeamID;
		}
		// Id of the general currently in the edited slot, or -1 when the slot is empty; used to
		// mark its row.
		gid = timer_gids[GenChooseIdx];
		
		// draw the general panel;
		cmdlistString = "GenChooseGens";
		int idx = -1;
		int ypos = 0;
		int tempx = 0;
		int tempy = 0;
		// The list needs selectable generals; each row is one panel on the current page.
		if (gc_general_ids != null) {
			// Name colours indexed by General.getHeroNameColor, so values 0-4 are expected.
			int[] qualityColor = new int[] { 0xd3c9c9, 0xc2c900, 0xca1919,
					0xa326a8, 0xff6600 };
			// Rows stop at the end of the data on a short last page.
			for (int i = 0; i < gc_pagenum
					&& ((i + (gc_pagenum * gc_curpage))) < gc_general_ids.length; i++) {
				ypos = GenC_left_pos[1] + h_space + i * (h_space + h_panel);
				UtilAPI.drawBox(4,
						GenC_left_pos[0]+5, ypos, GenC_left_pos[2] - 10,
						h_panel);
				// Each row draws through the general's local index.
				idx = General.getIdx(0,
						gc_general_ids[i + (gc_curpage * gc_pagenum)]);
				// The name is coloured by the general's name-colour class.
				BasePaint.setColor(qualityColor[General.getHeroNameColor(0, idx)]);
				BasePaint
						.drawString(General.getName(0,
								idx), GenC_left_pos[0] + 8, ypos + 5,
								0);
				// The slot's current general gets marker 1756 only while it is the selected row.
				// Other team members get marker 10687 whether selected or not.
				if (gc_general_ids[i + (gc_pagenum * gc_curpage)] == gid) {
					// The marker's position is fixed: past a five-character sample width,
					// vertically centred on the panel.
					if (i == gc_general_selidx) {
						// get the be chooseed right image
						BaseRes
								.drawPng(
										1756,
										GenC_left_pos[0]
												+ 8
												+ BasePaint
														.getStringWidth("级级级级级"),
										ypos
												+ (h_panel - BaseRes
														.getResHeight(
																1756,
																0)) / 2,
										0);
					}
				} else if (gc_general_isinteam[i + (gc_pagenum * gc_curpage)]) {
					// Team member marker.
					BaseRes.drawPng(10687,
							GenC_left_pos[0] + 8
									+ BasePaint.getStringWidth("级级级级级"), ypos
									+ (h_panel - BaseRes.getResHeight(
											10687, 0))
									/ 2, 0);
				}
				// Level and profession are right-aligned in the row, 8 pixels from its edge.
				BasePaint.setColor(0xe7ce72);
				BasePaint.drawString(General.getLevel(0,
						idx)
						+ SentenceExtraction.getSentenceByTitle(1586, "di_级",
								null)
						+ (General.getProf(0, idx)),
						GenC_left_pos[0] + GenC_left_pos[2] - 8-BasePaint.getStringWidth(General.getLevel(0,
								idx)
								+ SentenceExtraction.getSentenceByTitle(1586, "di_级",
										null)
								+ (General.getProf(0, idx))),
						ypos + 5, 0);
				// The GeneralManager overlay goes at the same position as the markers.
				tempx = GenC_left_pos[0] + 8
						+ BasePaint.getStringWidth("级级级级级");
				tempy = ypos + (h_panel - BaseRes.getResHeight(1756, 0))/ 2;
				// Drawn on every row after the markers.
				GeneralManager.drawShuai(General
						.getRoleID(0, idx),
						tempx, tempy);
				// The selected row gets a frame. If that general is not yet in the team it also
				// gets marker 1756, matching the slot general's selected mark.
				if(i == gc_general_selidx){
					UtilAPI.drawBox(3, GenC_left_pos[0]+2, GenC_left_pos[1] + h_space
							+ i * (h_space + h_panel)-3, GenC_left_pos[2]-4, h_panel+6);

					// A team member already has marker 10687, so it gets no second one.
					if(!gc_general_isinteam[i + (gc_pagenum * gc_curpage)]){
						BaseRes.drawPng(1756,
								tempx, tempy, 0);	
					}
					}
					
			}
		}
		//draw right box;
		//draw general detail information;
		int detailW = BaseRes.getResWidth(9008,0);
		// Sizes of the detail image and the icon frame, used to lay out the right panel.
		int detailH = BaseRes.getResHeight(9008, 0);
		int iconW = BaseRes.getResWidth(9005, 0);
		int iconH = BaseRes.getResHeight(9005, 0);
		// The right panel's contents are centred on the detail image width.
		int bakposx = GenC_right_pos[0] + (GenC_right_pos[2]-detailW)/2;
		int bakposy = GenC_right_pos[1] + right_hspace;
		BaseRes.drawPng(9005, bakposx, bakposy, 0);
		// General details are drawn only when the selection maps to a listed general found
		// locally; otherwise the frame stays empty.
		if ((gc_general_ids != null)
				&& (gc_general_selidx + gc_curpage
						* gc_pagenum < gc_general_ids.length)
				&& (idx = General.getIdx(0,
						gc_general_ids[gc_curpage * gc_pagenum
								+ gc_general_selidx])) >= 0) {
			// The general id keys the effect sprite below.
			long gensid = gc_general_ids[gc_curpage * gc_pagenum + gc_general_selidx];
			short hpicid, janpicid;
			hpicid = General.getHead(0, idx);
			int norheight = BaseRes.getResHeight(hpicid, 0);
			BaseRes.drawPng(hpicid, bakposx + 5, bakposy + 5, 0);
			GeneralManager.drawShuaiInHead(General
					.getRoleID(0, idx), bakposx
					+ 5, bakposy + 5, norheight);
			// Head effects are drawn only when the general has one and it maps to a UI effect.
			if((janpicid = General.getGuanhuan(0, idx))>0){
				int efid;
				if((efid=UIHandler.GetGuanHuanUIEffects(janpicid))>0){
					int efx = bakposx-2 + iconW/2;
					int efy = bakposy + iconH/2;
					// The alias includes the general id so each general's animation keeps its own
					// state.
					String efstring = "ArenalChooseGeneralGuanhuan_"+gensid;
					BaseRes.newSprite(efstring, efid, efx, efy);
					if(1==BaseRes.isPlaying(efstring)){
						BaseRes.playSprite(efstring, 0, -1);
					}
					BaseRes.setSpriteX(efstring, efx);
					BaseRes.setSpriteY(efstring, efy);
					
					BaseRes.runSprite(efstring);
					BaseRes.drawSprite(efstring, 0);
				}
			}
			
			
			String nametext = General.getName(0, idx);
			
			BasePaint.setColor(0xfefec8);
			BasePaint.drawString(nametext, bakposx+iconW+5, bakposy + (iconH/2-BasePaint.getFontHeight())/2, 0);
			// The attribute box spans the detail width right of the icon frame.
			int leftwidth = detailW - 5 - BaseRes.getResWidth(9005, 0);
			int widthspace = 5;
			
			int boxposx = bakposx+iconW+5;
			int boxposy = bakposy+5+iconH/2;
			UtilAPI.drawBox(4, bakposx+iconW+5, bakposy+5+iconH/2, leftwidth, iconH/2);
			// Three attributes, each an icon plus a value box: growth, escape ability and fealty,
			// in the order of the General getters.
			int[] picids = new int[]{8974, 8981, 8973};
			int[] numbers = new int[]{General.getGrowing(0, idx),
					General.getEscapeAbility(0, idx),General.getFealty(0, idx)};
			// Number of attribute boxes sharing the width.
			int ogapwidth = 3;//the number of attribute boxes;
			// Width of each value box after margins, gaps and the three icons.
			int boxwidth = (leftwidth-20-widthspace*3-ogapwidth*(BaseRes.getResWidth(picids[0],0)))/ogapwidth;
			int boxheight = BaseRes.getResHeight(picids[0], 0) + 6;
 
			
			// The first icon starts 5 pixels inside the attribute box.
			boxposx += 5;
			BasePaint.setColor(0xfefec8);
			for(int k = 0; k < ogapwidth; k++){
				BaseRes.drawPng(picids[k], boxposx, boxposy+(iconH/2-BaseRes.getResHeight(picids[k], 0))/2, 0);
				int boxy = boxposy + (iconH/2-boxheight)/2;
				int boxx = boxposx + (widthspace+BaseRes.getResWidth(picids[k], 0));
				UtilAPI.drawBox(2, boxx, boxy, boxwidth, boxheight);
				String tempstr = numbers[k]+"";
				BasePaint.drawString(tempstr, boxx+(boxwidth-BasePaint.getStringWidth(tempstr))/2, boxposy + (iconH/2-BasePaint.getFontHeight())/2, 0);
				// The next icon starts after this value box plus a gap.
				boxposx = boxx + widthspace + boxwidth;
				
			}
		}
		//end draw general detail information;
		//draw the chosen soldier type;
		bakposy += right_hspace + iconH;
		// Chosen-soldier area: detail image with a label image on the left and an icon frame right
		// of it.
		BaseRes.drawPng(9008, bakposx, bakposy, 0);
		int temparmywidth = BaseRes.getResWidth(8998,0);
		BaseRes.drawPng(8998, bakposx+10, bakposy+(detailH - BaseRes.getResHeight(8998,0))/2, 0);
		BaseRes.drawPng(8972, bakposx+10+(temparmywidth-BaseRes.getResWidth(8972,0))/2, bakposy+(detailH - BaseRes.getResHeight(8972,0))/2, 0);
		BaseRes.drawPng(9005, bakposx+10+temparmywidth+5, bakposy+5, 0);
		
		// x of the soldier icon frame, right of the label image.
		int xpos = bakposx+10+temparmywidth+5;
		ypos = bakposy+5;
		// The chosen type is drawn only when a general is selected and has a type. Only then are
		// the adjust buttons drawn.
		if ((gc_general_ids != null)
				&& (gc_general_selidx + gc_curpage
						* gc_pagenum < gc_general_ids.length)
				&& (idx = General.getIdx(0,
						gc_general_ids[gc_curpage * gc_pagenum
								+ gc_general_selidx])) >= 0
				&& (genchooseStype >= 0)) {
			String armyname = Soldier.getName(genchooseStype);
			// getAsynchronousIcon is called with the soldier's own icon id and 1.
			int hpicid = UtilAPI.getAsynchronousIcon(
					Soldier.getIcon_self(genchooseStype), 1);
			BaseRes.drawPng(hpicid, xpos+5, ypos+5, 0);
			int mywidth = iconH;
			BasePaint.drawString(armyname, (xpos + (mywidth-BasePaint.getStringWidth(armyname))/2), ypos+iconH+5, 0);//画兵种名字.
			// Shown as "current/maximum", with the maximum being the general's army size.
			String armynums = genchooseSnum+"/"+General.getArmyMax(0, idx);
			ypos += 5;
			xpos += mywidth +5+5;
			// The count box fills the space up to the full/remove button column.
			int widthnums = GenC_right_pos[0] + (GenC_right_pos[2]+detailW)/2-10-10-UtilAPI.getButtonWidth(22)-xpos;
			UtilAPI.drawBox(2, xpos, ypos, widthnums,BasePaint.getFontHeight()+10);
			
			BasePaint.setColor(0xfefec8);
			BasePaint.drawString(armynums, xpos+(widthnums -BasePaint.getStringWidth(armynums))/2, ypos+5, 0);
			CommandList.draw("GenChooseRightSAdjust");
		}
		//draw list of soldiers;
		bakposy = bakposy + right_hspace + detailH;
		// Soldier-type list box with its label image.
		UtilAPI.drawBox(4, bakposx, bakposy, detailW, right_choosesoldH);
		BaseRes.drawPng(8998, bakposx+10, bakposy + (right_choosesoldH - BaseRes.getResHeight(8998, 0))/2, 0);
		BaseRes.drawPng(8986, bakposx+10+(temparmywidth-BaseRes.getResWidth(8986,0))/2, bakposy + (right_choosesoldH - BaseRes.getResHeight(8986, 0))/2, 0);
		// One frame per cell on the page. Only indices that exist in the soldier list get an icon,
		// name and available count.
		for(int i  = 0; i < solid_pagenum; i++){
			xpos = solid_drawsx+i*(iconW+solid_widthspace);
			BaseRes.drawPng(9005, xpos, bakposy+10, 0);
			int sindex = i + solid_curpage*solid_pagenum;
			// Index on the current page; cells past the end stay as empty frames.
			if(sindex < Choose_Solid_Type[TeamAdjustType].length){
				BaseRes.drawPng(Soldier.getIcon_self(Choose_Solid_Type[TeamAdjustType][sindex]), xpos+5, bakposy+15, 0);	
				String soldername = Soldier.getName(
						Choose_Solid_Type[TeamAdjustType][sindex]);
				BasePaint.drawString(soldername, xpos+(iconW-BasePaint.getStringWidth(
						soldername))/2, bakposy + 10+iconH+2, 0);
				BasePaint.drawString(Choose_Solid_Num[TeamAdjustType][sindex]+"", xpos+(iconW-BasePaint.getStringWidth(
						Choose_Solid_Num[TeamAdjustType][sindex]+""))/2, bakposy + 10+iconH+2+BasePaint.getFontHeight()+2, 0);	
			}
			
		}
		// Soldier pager drawn like the general pager, using the selection read at the top.
		cmdlistString = "GenChooseRightChooseSoliderPageCmd";
		slindex = -1;
		if (null != slcmd && slcmd.equals(cmdlistString)) {
			slindex = CommandList.getSelectIdx();
		}
		spy = CommandList.getGroupCmdPosY(cmdlistString, cmdlistString
				+ "pre");
		BaseRes
				.drawPng((slindex == 0) ? 10251
						: 10250, CommandList
						.getGroupCmdPosX(cmdlistString, cmdlistString + "pre"),
						spy, 2);
		BaseRes
				.drawPng((slindex == 1) ? 10251
						: 10250, CommandList
						.getGroupCmdPosX(cmdlistString, cmdlistString + "post"),
						spy, 0);
		// 1-based page out of solid_totalpage, which is 0 for an empty soldier list.
		UIHandler.drawPageDan(GenC_right_pos[0] + (GenC_right_pos[2] / 2), spy,
				solid_curpage+1, solid_totalpage);

	}

//竞技台
	static short[] arenaAttackLV;// 对手的等级
	/**
	 * Opponent head number, matched against ResIdMapping.heads indices in drawMainMenu.
	 */
	static int[] arenaAttackHeadIcon;// 对手的HeadICON
	/**
	 * Opponent rank, shown in its column and sent in ReqArenaBattle.
	 */
	static int[] arenaAttacktop;// 上榜排名
	static String[] arenaAttackName;// 角色名字
	/**
	 * runMainMenu lets a target be challenged only when this equals STATUS_空闲 (0).
	 */
	static byte[] arenaAttCanAtt;// 对方是否可以攻打，大于0可攻打
	/**
	 * Gold price of clearing the cooldown, shown in the prompt and checked against Player.getGold.
	 */
	static byte buyRefreshCDTime;// 对手点购买的刷新时间
	/**
	 * Local time (PageMain.getCurTime) when refresh_lefttime was received; cooldown checks measure
	 * elapsed time from it.
	 */
	static long precheck_time;// 从上次得到的时间，本地检测
	/**
	 * The player's own rank, shown as image digits and sent in ReqArenaBattle.
	 */
	static int TopList;// 上榜的排名
	/**
	 * Stored as an absolute value by ReadArenaMainMsg; the direction comes from record_winorlose.
	 */
	public static int record_changerange[];// 天梯变化
	static String record_anemyName[];// 攻击人姓名
	static byte record_anemyLV[];// 对手等级
	/**
	 * Local time when the records were read; GetPreTime measures each record's age from it.
	 */
	static long record_prechecktime;// 攻击人记录 的检测时间
	/**
	 * Compared with record_prechecktime in GetPreTime, both in milliseconds.
	 */
	static long record_pretime[];// 上次检测的時間到现在的時間距離
	static long record_id[];// ID
	/**
	 * 0 unread, 1 read; opening a record or read-all sets 1 locally.
	 */
	static byte record_isread[];// 未读的标记

	/**
	 * Top-list arrays, parallel and sized by RespArenaToplistInfo.
	 */
	static int[] Toplist_record;//	天梯排名
	static String[] Toplist_Name;// 名字
	static String[] Toplist_country;// 国家
	static int[] Toplist_Level;// 等级

	/**
	 * An empty title hides the record's detail button.
	 */
	public static String  record_title[];/// 攻击人记录 的战斗标题
	public static long record_battleTime[]; ///攻击人记录 的战斗时间

	/**
	 * Soldier types and available counts per team type (index 0 attack, 1 defence), filled by
	 * RespArenaSolidInfo and sorted by type, largest first.
	 */
	static short[][] Choose_Solid_Type;//拖动选择队形
	/**
	 * Parallel to Choose_Solid_Type; the counts move with their types when sorted.
	 */
	static int[][] Choose_Solid_Num;//拖动选择 数目

	/**
	 * Builds the strategy popup: four strategy buttons stacked with 15-pixel gaps (indices 0-3,
	 * matching STRATEGY_* values), plus a fifth screen-sized button at index 4.
	 * runGenChangeStrategy maps that fifth button to -100, which closes the popup without a
	 * change.
	 */
	public static void initGenChangeStrategy() {
		int buttonwidth = UtilAPI.getButtonWidth(22);
		int buttonheight = UtilAPI.getButtonHeight(22);
		int winterW = 20;
		int spaceW = 15;
		// The popup sits right of the change-strategy button plus the width of image 10201, which
		// drawGenChangeStrategy draws on its left.
		int x = boxbakpos[0] + 25 + BW + 30 + UtilAPI.getButtonWidth(18)
				+ BaseRes.getResWidth(10201, 0) + 10;
		// Bottom-aligned with the panel's button row. For example, 40-pixel buttons and 15-pixel
		// gaps give a height of 4 * 40 + 5 * 15 = 235.
		int y = boxbakpos[1] + boxbakpos[3] - 15 - (4 * buttonheight + 5 * spaceW);
		// The width is the button width plus 20 on each side.
		gcs_pos = new short[] { (short) x, (short) y,
				(short) (winterW + buttonwidth + winterW),
				(short) (4 * buttonheight + 5 * spaceW) };
		String grp = "ArenaGenChangeStrategy";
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
			// A button covering the whole screen, added last so it takes index 4.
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
			// Placed at the origin so it covers everything.
			CommandList.addGroupCmd(grp, grp + "all", 0, 0);

		}
	}

	/**
	 * Returns the pressed strategy (0-3), -100 for the screen-covering button, or -1 when nothing
	 * was pressed or a tip is open.
	 */
	public static int runGenChangeStrategy() {
		if (UtilAPI.isTip) {
			if (UtilAPI.runComTip() >= 0)
				UtilAPI.setIsTip(false);
			return -1;
		}
		// Indices match the add order in initGenChangeStrategy.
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

	/**
	 * Draws the popup box, image 10201 to its left near the bottom, and the buttons.
	 */
	public static void drawGenChangeStrategy() {
		UtilAPI.drawBox(0, gcs_pos[0], gcs_pos[1], gcs_pos[2], gcs_pos[3]);
		// Image 10201 is right-aligned 5 pixels left of the popup and lowered to the button row.
		BaseRes.drawPng(10201, gcs_pos[0] - BaseRes.getResWidth(10201, 0) - 5,
				gcs_pos[1]
						+ gcs_pos[3]
						- (BH + BaseRes.getResHeight(10201, 0)) / 2, 0);
		CommandList.draw("ArenaGenChangeStrategy");
	}

	/**
	 * Reads the team block. For defence then attack: a count byte, then per slot a long id, a
	 * short soldier type and a short troop count. After that come the defence and attack strategy
	 * bytes. The order must match the sender exactly, since each read advances the same stream.
	 */
	public static void ReadArenaTeam(String name) {
		// The arrays are sized by the count byte; the screens index slots 0-4, so five entries are
		// expected.
		int Arsize = BaseIO.readByte(name);
		Def_TeamID = new long[Arsize];
		Def_TeamStype = new short[Arsize];
		Def_TeamSnum = new short[Arsize];
		for (int i = 0; i < Arsize; i++) {
			Def_TeamID[i] = BaseIO.readLong(name);
			Def_TeamStype[i] = BaseIO.readShort(name);
			Def_TeamSnum[i] = BaseIO.readShort(name);
		}
		// The attack team follows the defence team in the same format.
		int Arsize2 = BaseIO.readByte(name);
		Att_TeamID = new long[Arsize2];
		Att_TeamStype = new short[Arsize2];
		Att_TeamSnum = new short[Arsize2];
		for (int i = 0; i < Arsize2; i++) {
			Att_TeamID[i] = BaseIO.readLong(name);
			Att_TeamStype[i] = BaseIO.readShort(name);
			Att_TeamSnum[i] = BaseIO.readShort(name);
		}
		// Strategies come after both teams, defence first.
		Def_TeamStrategy = BaseIO.readByte(name);
		Att_TeamStrategy = BaseIO.readByte(name);
		// A strategy at or above the table length is reset to 0, so STRATEGY_STRINGS can be
		// indexed directly.
		if (Def_TeamStrategy >= ArenaManage.STRATEGY_STRINGS.length) {
			Def_TeamStrategy = 0;
		}
		if (Att_TeamStrategy >= ArenaManage.STRATEGY_STRINGS.length) {
			Att_TeamStrategy = 0;
		}
	}

	/**
	 * Reads the opponent block: a count byte, then per opponent a long id, short level, int head
	 * number, int rank, UTF name, byte availability, then a byte slot count followed by that many
	 * short type / short count pairs.
	 */
	public static void ReadArena3Att(String name) {
		// All opponent arrays are replaced at once, so stale entries from a previous list never
		// remain.
		int Arsize = BaseIO.readByte(name);
		arenaAttackID = new long[Arsize];
		arenaAttackLV = new short[Arsize];
		arenaAttackHeadIcon = new int[Arsize];
		arenaAttacktop = new int[Arsize];
		arenaAttackName = new String[Arsize];
		arenaAttCanAtt = new byte[Arsize];

		// Each opponent's line-up gets its own arrays, sized by its slot count.
		arenaAtt_Stype = new short[Arsize][];
		arenaAtt_Snum = new short[Arsize][];

		for (int i = 0; i < Arsize; i++) {
			arenaAttackID[i] = BaseIO.readLong(name);
			arenaAttackLV[i] = BaseIO.readShort(name);
			arenaAttackHeadIcon[i] = BaseIO.readInt(name);
			arenaAttacktop[i] = BaseIO.readInt(name);
			arenaAttackName[i] = BaseIO.readUTF(name);
			arenaAttCanAtt[i] = BaseIO.readByte(name);

			// A count of 0 leaves empty line-up arrays, which runMainMenu shows as no troops.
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

	/**
	 * Reads the main-message block: own rank, challenges left, buy price, today's purchases,
	 * cooldown price and cooldown left. Then come a count byte and per record: win flag, rank
	 * change, opponent name, level, time, id, title, battle time and read flag. Both cooldown and
	 * record ages are stamped with local time at read.
	 */
	public static void ReadArenaMainMsg(String name) {
		// Field order here is the wire order.
		TopList = BaseIO.readInt(name);
		curVStime = BaseIO.readShort(name);
		buyVsTimeNeed = BaseIO.readShort(name);
		todayBuyVsTimes = BaseIO.readByte(name);
		buyRefreshCDTime = BaseIO.readByte(name);
		refresh_lefttime = BaseIO.readLong(name);
		// Stamped right after reading refresh_lefttime, so the cooldown counts down from now.
		precheck_time = PageMain.getCurTime();

		// Record arrays are all reallocated together with the same size, keeping them parallel.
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
			// Negative changes are stored as positive; drawRecord uses the win flag for direction.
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
		// Record ages in GetPreTime are measured from this moment.
		record_prechecktime = PageMain.getCurTime();

	}

	/**
	 * Sends a main-info request with an empty body; RespArenaMainMsg handles the reply.
	 */
	public static void ReqArenaMainMsg() {
		String dosName = "ArenaMainMsg";
		BaseIO.openDos(dosName);
		byte[] attackmsg = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		PacketBuffer.addSendPacket(PacketType.REQ_VS_INFO,
				attackmsg);
	}

	/**
	 * Handles the main-info reply. It reads a result byte and closes both tip systems. For -1, -2
	 * and -3 (which carries the required level byte) it shows a tip. For 0 it reads team,
	 * opponents, main message and bonus fields in that order, rebuilds the arena with init() and
	 * switches the page to the arena, keeping the previous page as temporary status.
	 */
	public static void RespArenaMainMsg(String name) {
		// The result decides which fields follow.
		byte result = BaseIO.readByte(name);
		// Both tip systems are cleared so the connecting tip from the request goes away.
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
			// The extra byte is the level needed to open the arena, shown in the tip.
			byte neelevel = BaseIO.readByte(name);

			String[][] msg = new String[][] { { "等级", neelevel + "" } };
			valneRen.game.UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(
					2685,
					"re_提示竞技开放等级", msg));
		} else if (result == 0) {
			// The reading order here is the wire order of the success reply.
			ReadArenaTeam(name);
			ReadArena3Att(name);
			ReadArenaMainMsg(name);
			IsGainYesterday = BaseIO.readByte(name);
			YesterdayRank = BaseIO.readInt(name);
			DailyBonusInfo = BaseIO.readUTF(name);

			// init() needs the fields just read, because initMainmenu positions buttons from them.
			init();
			// The page changes only when the arena is not already shown, so the saved temporary
			// status is not overwritten with the arena itself.
			if (PageMain.getStatus() != PageMain.STATUS_ARENA) {
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(PageMain.STATUS_ARENA);
			}
		}
	}

	/**
	 * Writes a shop request: a short type (1 open, 2 refresh, 3 buy) and a byte grid number, which
	 * is 0 for open and refresh.
	 */
	public static void ReqArenaShopInfo(short type, byte isB) {
		String dosName = "ArenaShopMsg";
		BaseIO.openDos(dosName);
		BaseIO.writeShort(dosName, type);
		BaseIO.writeByte(dosName, isB);
		byte[] attackmsg = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		PacketBuffer.addSendPacket(PacketType.REQ_VS_SHOP,
				attackmsg);
	}

	/**
	 * Handles every shop reply. It reads result, type, item count, arena coins, refresh cost and
	 * refresh count, then each item. It then opens and rebuilds the shop whatever the result, and
	 * picks a message from the type and result.
	 */
	public static void RespArenaShopInfo(String name) {
		UtilAPI.setIsTip(false);
		byte result = BaseIO.readByte(name);
		short type = BaseIO.readShort(name);
		// The item count is a byte, so the arrays are sized from a signed byte.
		byte size = BaseIO.readByte(name);
		ArenaCoin = BaseIO.readInt(name);
		shopRefreshNeedCoin = BaseIO.readShort(name);
		shopRefreshTimes = BaseIO.readShort(name);

		// All item arrays are replaced together and stay parallel.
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
		// 2 is status_Shop. initShop closes any open detail popup and refresh prompt.
		status = 2;
		initShop();

		// A buy reply (type 3) reports success or one of several failures through tishi.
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
			// A successful refresh uses the game-level colour tip; failures use the normal tip
			// below.
			if (result == 0) {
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

		// An empty message means no tip, for example after a successful open.
		if (!tishi.equals("")) {
			UtilAPI.initNormalTip(tishi, 1);
		}
	}

	/**
	 * Sends an empty top-list request and shows a connecting tip; RespArenaToplistInfo closes it.
	 */
	public static void ReqArenaToplistInfo() {
		String dosName = "ArenaTopListMsg";
		BaseIO.openDos(dosName);
		byte[] attackmsg = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		PacketBuffer.addSendPacket(PacketType.REQ_VS_TOPLIST,
				attackmsg);
		UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(
				55, "di_联网获取信息", null));
	}

	/**
	 * Reads a short count and per entry an int rank, UTF name, UTF country and int level, then
	 * opens the top list (status 6) at its first page.
	 */
	public static void RespArenaToplistInfo(String name) {
		UtilAPI.setIsTip(false);

		// A count of 0 gives empty arrays, and initToplist then shows one empty page.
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
		// 6 is status_Toplist.
		status = 6;
		initToplist();

	}

	/**
	 * Requests soldier lists for team type 0 or 1, or 2 for both, and shows a connecting tip.
	 */
	public static void ReqArenaSolidInfo(byte type) {
		String dosName = "ArenaSolidInfo";
		BaseIO.openDos(dosName);
		BaseIO.writeByte(dosName, type);
		byte[] attackmsg = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		PacketBuffer.addSendPacket(PacketType.REQ_VS_SOLIDINFO,
				attackmsg);
		UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(
				55, "di_联网获取信息", null));
	}

	/**
	 * Reads soldier lists. Type 0 or 1 carries one list for that team, and type 2 carries attack
	 * then defence. Each list is a short count followed by short type / int count pairs.
	 * Afterwards every loaded list is sorted by type, largest first.
	 */
	public static void RespArenaSolidInfo(String name) {
		UtilAPI.setIsTip(false);
		byte type = BaseIO.readByte(name);
		// The outer arrays are created on the first reply only, so a later one-team reply keeps
		// the other team's list.
		if (Choose_Solid_Type == null) {
			Choose_Solid_Type = new short[2][];
			Choose_Solid_Num = new int[2][];
		}
		
		// 0、1 只更新对应的一组，2 同时更新两组
        if(type == 0 || type == 1){
        	// The size is a short, followed by that many type/count pairs.
        	short size = BaseIO.readShort(name);
    		Choose_Solid_Type[type] = new short[size];
    		Choose_Solid_Num[type] = new int[size];
    		for (int i = 0; i < size; i++) {
    			Choose_Solid_Type[type][i] = BaseIO.readShort(name);
    			Choose_Solid_Num[type][i] = BaseIO.readInt(name);
    		}
        }else if(type == 2){
        	 // With type 2, the attack list comes first, then the defence list.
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
			// Selection sort in descending type order. Each pass finds the largest remaining type
			// and swaps it and its count into position i. For example, types {2, 7, 5} become {7,
			// 5, 2} and their counts move with them.
			for(int k = 0; k < Choose_Solid_Type.length; k++){
				if(Choose_Solid_Type[k] != null){
					int total = Choose_Solid_Type[k].length;
					if (total >= 1) {
						short firsType = Choose_Solid_Type[k][0];
						// The inner scan runs from the end down to i + 1.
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
							int temNum = Choose_Solid_Num[k][i];
							Choose_Solid_Num[k][i] = Choose_Solid_Num[k][max];
							Choose_Solid_Num[k][max] = temNum;
						}
					}
				}
			}
			
		}
		
		
	}

	/**
	 * Sends an empty daily-bonus claim request; run() calls it when the claim prompt is confirmed.
	 */
	public static void ReqArenaDailyBonus() {
		String dosName = "ArenaDailBonusMsg";
		BaseIO.openDos(dosName);
		byte[] attackmsg = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		PacketBuffer.addSendPacket(
				PacketType.REQ_VS_DAILYBONUS, attackmsg);
	}

	/**
	 * Handles the claim reply: result, server text, claimed flag, gold and arena coins, always in
	 * that order. Known failure codes replace the server text with a local sentence; success and
	 * unknown codes show the server text. The tip is shown in every case.
	 */
	public static void RespArenaDailyBonus(String name) {
		 
		// Every field is read before the result is checked, so the stream stays aligned.
		byte result = BaseIO.readByte(name);
		String tishi = BaseIO.readUTF(name);
		IsGainYesterday = BaseIO.readByte(name);
		Role.setCoin(BaseIO.readLong(name));
		ArenaCoin = BaseIO.readInt(name);
		// -1, -2, -3 and -10 have local sentences; other non-zero codes keep the server text.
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
		 
		// Shown with button mode 0, like the other confirm-style tips in this file.
		UtilAPI.initNormalTip(tishi, 0);  
	}

	/**
	 * Writes a slot change: byte team type, byte slot 0-4, long general id, short soldier type and
	 * short troop count. Clearing a slot sends -1 for the last three. A connecting tip is shown
	 * until RespArenaGenChange closes it.
	 */
	public static void ReqArenaGenChange(byte index, byte index2, long id,
			short arg, short arg2) {
		String dosName = "ArenaGenChange";
		BaseIO.openDos(dosName);
		// Team type first, then the slot index.
		BaseIO.writeByte(dosName, index);
		BaseIO.writeByte(dosName, index2);
		BaseIO.writeLong(dosName, id);
		BaseIO.writeShort(dosName, arg);
		BaseIO.writeShort(dosName, arg2);

		byte[] attackmsg = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		PacketBuffer
				.addSendPacket(PacketType.REQ_VS_GENCHANGE,
						attackmsg);
		UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(
				2691, "di_提示联网保存阵容",
				null));
	}


	// 竞技场人物改变通知
	public static void RespArenaGenChange(String data)
	{
		// Handles a slot change reply. On 0 it re-reads the full team block and, while on team
		// adjust (status 1), rebuilds the slot buttons. -2, -3, -4 and -10 show tips, and -1 is
		// passed over silently.
		UtilAPI.setIsTip(false);

		// The result is a short here, unlike the byte used in most other replies.
		short result = BaseIO.readShort(data);
		if (result == 0)
		{
			ReadArenaTeam(data);
			// Only team adjust has slot buttons built from these arrays; other screens rebuild
			// them when they reopen through initTeamAdjust.
			if (status == 1)
			{
				RefreshTeamAdjustCmd();
			}
		}
		else if (result == -1)
		{
			// 其他错误不提示
		}
		else if (result == -2)
		{
			String errString = SentenceExtraction.getSentenceByTitle(2692,
					"di_提示武将状态异常", null);
			valneRen.game.UtilAPI.initColorArrayFontTip(errString, 1);
		}
		else if (result == -3)
		{
			String errString = SentenceExtraction.getSentenceByTitle(2693,
					"di_提示武将配兵错误", null);
			valneRen.game.UtilAPI.initColorArrayFontTip(errString, 1);
		}
		else if (result == -4)
		{
			String errString = SentenceExtraction.getSentenceByTitle(2694,
					"di_提示武将已配置", null);
			valneRen.game.UtilAPI.initColorArrayFontTip(errString, 1);
		}
		else if (result == -10)
		{
			String errString = SentenceExtraction.getSentenceByTitle(68,
					"di_提示未开放", null);
			valneRen.game.UtilAPI.initColorArrayFontTip(errString, 1);
		}
	}

	// 获取挑战次数请求25196
	public static void ReqArenaAttTimes(byte type)
	{
		// Sends a single type byte: 0 buy challenges, 1 clear cooldown, 2 refresh opponents.
		String key = "ArenaAttTimes";
		BaseIO.openDos(key);
		BaseIO.writeByte(key, type);
		
		byte[] value = BaseIO.dos2DataArray(key);
		BaseIO.closeDos(key);
		PacketBuffer.addSendPacket(PacketType.REQ_VS_ATTTIMES, value);
	}

	// 获取挑战次数响应
	public static void RespArenaAttTimes(String data)
	{
		// Handles the times reply: type byte, short result and the player's gold (always read and
		// applied), then a tail that depends on the type, present only on success. Errors show
		// tips.
		UtilAPI.setIsTip(false);
		byte type=0;
		short result=0;
		// The type echoes the request and decides which tail follows.
		type = BaseIO.readByte(data);
		result = BaseIO.readShort(data);
		// Gold is updated before the result is checked, so it is refreshed even on failure.
		Player.setGold(BaseIO.readLong(data));
		
		if (result == 0)
		{

			// Refresh: the opponent block, then an int with the player's rank.
			if (type == 2)
			{
				// The opponent block replaces every opponent array; the attack buttons are then
				// repositioned.
				ReadArena3Att(data);
				RefreshMainMenuAttackCmd();
				// The rank comes after the opponent block in this reply.
				TopList = BaseIO.readInt(data);
			}
			else if (type == 0)
			{
				curVStime = BaseIO.readShort(data);
				buyVsTimeNeed = BaseIO.readShort(data);
				todayBuyVsTimes = BaseIO.readByte(data);
				RefreshMainMenuAttackCmd();
			}
			else if (type == 1)
			{
				// Clear cooldown: the buy-times fields plus the cooldown price and time left, with
				// precheck_time stamped again.
				curVStime = BaseIO.readShort(data);
				buyVsTimeNeed = BaseIO.readShort(data);
				todayBuyVsTimes = BaseIO.readByte(data);
				buyRefreshCDTime = BaseIO.readByte(data);
				refresh_lefttime = BaseIO.readLong(data);
				// Stamped right after the new cooldown value, as in ReadArenaMainMsg.
				precheck_time = PageMain.getCurTime();
				RefreshMainMenuAttackCmd();
			}
		}
		else if (result == -1)
		{
			UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(314,
					"di_提示其他错误", null), 1);
		}
		else if (result == -2)
		{
			UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2098,
					"di_黄金不足", null), 1);
		}
		else if (result == -3)
		{
			UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2695,
					"di_超过最大购买次数", null), 1);
		}
		else if (result == -4)
		{
			UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2696,
					"di_提示消除冷却失败", null), 1);
		}
		else if (result == -5)
		{
			UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2697,
					"di_提示无需冷却", null), 1);
		}
		else if (result == -11)
		{
			UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2698,
					"di_提示排行榜刷新中", null), 1);
		}
	}

	// 挑战请求25198
	public static void ReqArenaBattle(long target_generalid, int langreg,
			int genreg)
	{
		// Writes a challenge: long target id, int target rank, int own rank, then two longs 0 and
		// 300000 (5 * 60 * 1000).
		String key = "ArenaBattle";
		BaseIO.openDos(key);
		// runTeamAdjust passes the opponent's id and rank from AttackIDX and the player's rank
		// from TopList.
		BaseIO.writeLong(key, target_generalid);
		BaseIO.writeInt(key, langreg);
		BaseIO.writeInt(key, genreg);
		// Two fixed values written after the ranks.
		long t1 = 0, t2 = 5 * 60 * 1000;
		BaseIO.writeLong(key, t1);
		BaseIO.writeLong(key, t2);

		byte[] value = BaseIO.dos2DataArray(key);
		BaseIO.closeDos(key);
		PacketBuffer.addSendPacket(PacketType.REQ_VS_BATTLE, value);
	}

	// 挑战响应
	public static void RespArenaBattle(String data)
	{
		// Handles the challenge reply. 0 and -8 re-read the main-message block and then the
		// opponent block, the reverse of RespArenaMainMsg's order. -7 and -9 re-read the same
		// blocks and also show a tip. Other codes only show their tip.
		UtilAPI.setIsTip(false);

		// The result is a short.
		short result = BaseIO.readShort(data);
		String errString = "";
		// No tip for these two codes; the re-read data updates the menu and cooldown button.
		if (result == 0 || result == -8)
		{
			ReadArenaMainMsg(data);
			ReadArena3Att(data);
			RefreshMainMenuAttTimeCD();
		}
		else if (result == -1)
		{
			errString = SentenceExtraction.getSentenceByTitle(314,
					"di_提示其他错误", null);
		}
		else if (result == -2)
		{
			errString = SentenceExtraction.getSentenceByTitle(2699,
					"di_竞技场阵容错误", null);
		}
		else if (result == -3)
		{
			errString = SentenceExtraction.getSentenceByTitle(2700,
					"di_挑战次数不够", null);
		}
		else if (result == -4)
		{
			errString = SentenceExtraction.getSentenceByTitle(2701,
					"di_竞技场挑战冷却中", null);
		}
		else if (result == -5)
		{
			errString = SentenceExtraction.getSentenceByTitle(2702,
					"di_挑战君主处于战斗中", null);
		}
		else if (result == -6)
		{
			errString = SentenceExtraction.getSentenceByTitle(2703,
					"di_自己处于战斗中", null);
		}
		else if (result == -7)
		{
			errString = SentenceExtraction.getSentenceByTitle(2704,
					"di_挑战君主排名变化", null);
			// A rank change on either side carries fresh data, which is read before the tip is
			// shown.
			ReadArenaMainMsg(data);
			ReadArena3Att(data);
			RefreshMainMenuAttTimeCD();
		}
		else if (result == -10)
		{
			errString = SentenceExtraction.getSentenceByTitle(68,
					"di_提示未开放", null);
		}
		else if (result == -9)
		{
			errString = SentenceExtraction.getSentenceByTitle(2705,
					"di_自己排名变化", null);
			ReadArenaMainMsg(data);
			ReadArena3Att(data);
			RefreshMainMenuAttTimeCD();
		}
		else if (result == -11)
		{
			errString = SentenceExtraction.getSentenceByTitle(2698,
					"di_提示排行榜刷新中", null);
		}
		// Error text is shown with the game-level colour tip only when one was chosen.
		if (!errString.equals(""))
		{
			valneRen.game.UtilAPI.initColorArrayFontTip(errString, 1);
		}
	}

	// 阵型调整请求25200
	public static void ReqArenaTeamStrategy(byte strategyid, byte strategytype)
	{
		// Writes two bytes: team type (0 attack, 1 defence) and the new strategy index.
		String key = "ArenaTeamStrategy";
		BaseIO.openDos(key);
		// run() passes TeamAdjustType here, so the first byte is a team type, not a strategy.
		BaseIO.writeByte(key, strategyid);
		BaseIO.writeByte(key, strategytype);

		byte[] value = BaseIO.dos2DataArray(key);
		BaseIO.closeDos(key);
		PacketBuffer.addSendPacket(PacketType.REQ_VS_TEAMSTRA, value);
	}

	// 阵型调整响应
	public static void RespArenaTeamStrategy(String data)
	{
		// Handles the strategy reply: result byte, team type byte, then the strategy byte only for
		// team type 0 or 1. Out-of-range values are reset to 0, and result 0 or 1 shows a success
		// or failure tip.
		UtilAPI.setIsTip(false);
		// Read order: result, team type, strategy.
		byte result = BaseIO.readByte(data);
		byte stgid = BaseIO.readByte(data);
		// 0 updates the attack strategy and 1 the defence strategy; any other team type reads no
		// strategy byte.
		if(stgid==0){
			Att_TeamStrategy = BaseIO.readByte(data);
		}else if(stgid==1){
			Def_TeamStrategy = BaseIO.readByte(data);
		}

		// Same clamping as ReadArenaTeam, so STRATEGY_STRINGS can be indexed directly.
		if (Def_TeamStrategy >= STRATEGY_STRINGS.length) {
			Def_TeamStrategy = 0;
		}
		if (Att_TeamStrategy >= STRATEGY_STRINGS.length) {
			Att_TeamStrategy = 0;
		}
		// Result 0 shows success and 1 shows failure; other results show nothing.
		if (result == 0)
		{
			String errString = SentenceExtraction.getSentenceByTitle(2706,
					"di_调整策略成功", null);
			valneRen.game.UtilAPI.initColorArrayFontTip(errString, 1);
		}
		else if (result == 1)
		{
			String errString = SentenceExtraction.getSentenceByTitle(2707,
					"di_调整策略失败", null);
			valneRen.game.UtilAPI.initColorArrayFontTip(errString, 1);
		}
	}

}
