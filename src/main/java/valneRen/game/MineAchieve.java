/*
 * Runs the achievement and title screens as a frame-driven state machine held entirely in static
 * fields: init picks the achievement list or the title list, run() handles one frame of input and
 * dispatches on status, and draw() paints a background layer, the current status and any pending
 * tip. The req methods queue packets through PacketBuffer, and the resp methods parse a named
 * BaseIO stream into parallel arrays, one set for the player's own data and an OTHER set for
 * another player's, chosen by CallStatus. Several responses also change status and call an init
 * method, so arriving data opens the detail, cooldown or list screens. Widgets (LablePanel,
 * ItemList, CommandList, InfoPanel) are addressed by string names kept in static fields, so an
 * init must build a widget before run or draw reads it. A separate path plays a new-achievement
 * sprite, then switches PageMain to this page and opens a popup that listens to the queue filled
 * by respAchieveNewDone.
 */
package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;
import valneRen.game.comUI.RollField;

public class MineAchieve {

	/**
	 * Read once when the class loads; init re-reads both. Stip_x and Stip_y further down are
	 * derived only from these load-time values and are not refreshed.
	 */
	static int SCREEN_W = BaseUtil.getScreenW();
	static int SCREEN_H = BaseUtil.getScreenH();

	static int FontH = 18;
	/**
	 * Height of a style-8 button. It is used to centre buttons vertically on a text line through
	 * (FontH - BH) / 2, and to place bottom buttons at ComSecondUI_Y + ComSecondUI_H - 4 - BH.
	 */
	static final int BH = UtilAPI.getButtonHeight(8);
	/**
	 * Horizontal gap scaled to screen width: 5 pixels per 240. A 480-wide screen gives GAP_X 10,
	 * BW 60 and BW2 80. These are integer divisions, so a 200-wide screen gives 4.
	 */
	static int GAP_X = 5 * SCREEN_W / 240;
	static int GAP_Y = 0;
	static int BW = 40 + 2 * GAP_X;// 宽度
	static int BW2 = 60 + 2 * GAP_X;// 宽度

	/**
	 * Main background box as x, y, width, height, filled by UIHandler.NewUIMainBak in initAchieve.
	 * Every achievement-list position is derived from it.
	 */
	static short[] boxBakPos;
	static short[] mainTabPos;
	static short[] contentTabPos;
	static short[] returnButtonPos;
	/**
	 * Set when a layered screen opens. draw() fills a translucent rectangle over everything drawn
	 * so far while the flag is set, and clears it once status is back on a base screen.
	 * drawActivationCool clears it after a single fill.
	 */
	static boolean isDrawAlph;

	/**
	 * Page status stored for the popup path. When the popup closes, run() writes it back as
	 * PageMain's temporary status.
	 */
	public static void setUponStatus(int status) {
		uponStatus = status;
	}

	public static int getUponStatus() {
		return uponStatus;
	}

	/**
	 * When set, the next time the common tip closes run() clears it and re-requests the detail of
	 * the achievement still selected.
	 */
	static void setAchieveAword(boolean awword) {
		AchieveReqAword = awword;
	}

	static boolean getAchieveAword() {
		return AchieveReqAword;
	}

	public static void setAchieveMainStatus(int status) {
		MineAchieve.status = status;
	}

	static int status; // 主场景状态
	/**
	 * Values for status. run() and draw() each branch on them. STATUS_MAINCALL is 0, so a status
	 * that was never set behaves as the title list.
	 */
	static final int STATUS_MAINCALL = 0;

	public static final int STATUS_ACHIEVE = 1;

	public static final int STATUS_DETAIL = 2;

	public static final int STATUS_CALLCOOL = 3;

	public static final int STATUS_RELIVETIP = 4;

	public static final int STATUS_COOLTIME = 5;

	public static final int STATUS_TIP = 6;

	public static final int STATUS_COOLTIP = 7;
	
	public static final int STATUS_REGULAR = 8;
	
	public static final int STATUS_ACHIEVESPRINT=9;
	
	public static final int STATUS_ACHIEVEPOP=10;
	
	public static final int STATUS_CHIEVESHIELD=11;

	public static boolean AchieveReqAword = false;
	
	public static int JudgeAchieveOrCall;// 0 代表进入成就系统，1 代表进入称号

	/**
	 * The status argument is 0 for the achievement list and 1 for the title list. Any other value
	 * records JudgeAchieveOrCall but leaves status and the widgets unchanged. The screen size is
	 * refreshed before the init helpers lay out their widgets.
	 */
	public static void init(int status) {
		JudgeAchieveOrCall=status;
		SCREEN_W = BaseUtil.getScreenW();
		SCREEN_H = BaseUtil.getScreenH();
		if (status == 0) {
			MineAchieve.status = STATUS_ACHIEVE;
			initAchieve();
		} else if (status == 1) {
			MineAchieve.status = STATUS_MAINCALL;
			initMainCall();
		}
		// Runs after the chosen screen is built, so the second-UI alpha setting and the
		// close-button removal apply on top of it.
		UIHandler.setSecondUIIsAlpha(false);
		valneRen.gameHD.UtilAPI.destroyCloseButton();
	}
	
	/**
	 * Returns -1 to keep this page running, 0 when the caller should take over (CallStatus 1 on
	 * list exit), or passes up a non-zero result from the cooldown tip, rules or popup
	 * sub-screens. A running tip takes all input until runComTip returns a value of 0 or more.
	 */
	public static int run() {
		if (UtilAPI.isTip) {
			if (UtilAPI.runComTip() >= 0) {
				UtilAPI.isTip = false;
				if (getAchieveAword()) {
					setAchieveAword(false);
					UtilAPI
							.initComConnectTip(SentenceExtraction
											.getSentenceByTitle(
													2053,
													"di_\u63d0\u793a\u66f4\u65b0\u6210\u5c31\u6570\u636e",
													null));
					// AchieveTabIdx and AchieveChooseSel must still point at the achievement whose
					// award was just claimed, since both index ACHIEVEMENT_ID and are sent as the
					// row index.
					reqAchievementCont((byte) AchieveTabIdx, ACHIEVEMENT_ID[AchieveTabIdx][AchieveChooseSel],
							(short) AchieveChooseSel);
				}
			}
		} else {
			// When the list returns 0, the exit target depends on CallStatus: 0 opens the role
			// page at index 0, 1 hands back to the caller with 0, and 2 rebuilds and opens the
			// world.
			if (status == STATUS_ACHIEVE) {
				if (runAchieve() == 0) {
					if (getCallStatus() == 0) {
						PageMain.setStatus(PageMain.STATUS_ROLE_NEW);
						valneRen.gameHD.RoleManager.setInitIdx(0);
						valneRen.gameHD.RoleManager.init();
					}else if(getCallStatus() == 1){
						return 0 ;
					}else if(getCallStatus() == 2){
						World.init();
						PageMain.setStatus(PageMain.STATUS_WORLD);
					}
				}

			} else if (status == STATUS_MAINCALL) {
				// The same exit routing as the achievement list, except that CallStatus 0 goes to
				// STATUS_ROLE rather than STATUS_ROLE_NEW, and 3 also opens the world.
				if (runMainCall() == 0) {
					if(getCallStatus() == 0){
						PageMain.setStatus(PageMain.STATUS_ROLE);
					}else if(getCallStatus() == 1){
						return 0 ;
					}else if(getCallStatus() == 2){
						World.init();
						PageMain.setStatus(PageMain.STATUS_WORLD);
					} else if(getCallStatus() == 3){
						World.init();
						PageMain.setStatus(PageMain.STATUS_WORLD);
					}
				}
			} else if (status == STATUS_DETAIL) {
				// runMainCall opens the detail with setAchieveStatus(2), so a value of 2 means it
				// came from the title list and leaving returns there. Values 0 and 1 came from the
				// achievement list.
				if (runAchieveDetail() == 0) {
					if (AchieveDetailStatus != 2) {
						status = STATUS_ACHIEVE;
					} else {
						status = STATUS_MAINCALL;
					}
				}
			} else if (status == STATUS_CALLCOOL) {
				if (runCallCool() == 0) {
					status = STATUS_DETAIL;
				}
			} else if (status == STATUS_RELIVETIP) {
				// Confirmation for buying off a cooldown. Result 0 pays. When isReliveSingle is 1,
				// every cooling id is sent at once. When it is 0, only the row selected in
				// ComCallCool is sent, and its name fills the tip. Result 1 goes back to the
				// cooldown list without a request.
				int result = UtilAPI.runComTip();
				if (result == 0) {
					if (isReliveSingle == 1) {
						UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(
								2054,
								"di_\u63d0\u793a\u51b7\u5374\u79f0\u53f7\u5168\u90e8\u6fc0\u6d3b", null));
						reqActivationUseGold(CoolId);
					} else if (isReliveSingle == 0) {
						UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(
								2047,
								"re_\u63d0\u793a\u79f0\u53f7\u51b7\u5374\u4e2d", new String[][] { {
										"\u79f0\u53f7\u540d", CoolName[CommandList.getSelectIdx(ComCallCool)] } }));
						reqActivationUseGold(new long[] { CoolId[CommandList.getSelectIdx(ComCallCool)] });
					}
				} else if (result == 1) {
					status = STATUS_CALLCOOL;
				}

			} else if (status == STATUS_TIP) {
				// Result 0 cancels back to the detail. Result 1 sends activation for the title
				// selected in the title list, with IsAcvition set to 2 before the request.
				int result = UtilAPI.runComTip();
				if (result == 0) {
					status = STATUS_DETAIL;
				} else if (result == 1) {
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(
							2034,
							"di_\u63d0\u793a\u6fc0\u6d3b\u79f0\u53f7\u4e2d", null));
					setIsAcvition(2);
					reqActivationNickname(NICKNAME_ID[MainCallList_idx]);
				}
			} else if (status == STATUS_COOLTIP) {
				{
					// runActivationCool yields -1 while its tip is open, and that value is
					// returned upward; 0 closes it back to the detail.
					int runActivationCool = runActivationCool();
					if (runActivationCool != 0) {
						return runActivationCool;
					} else {
						status = STATUS_DETAIL;
					}
				}
			} else if (status == STATUS_REGULAR) {
				// Same contract for the rules text screen: a non-zero value is passed up, and 0
				// returns to the title list.
				int runDrenation = BattleField.runDrenation();
				if (runDrenation != 0) {
					return runDrenation;
				} else {
					status =  STATUS_MAINCALL;
				}
			} else if (status == STATUS_ACHIEVEPOP) {
				// When the popup returns 0, the page saved in PageMain's temporary status is
				// re-initialised and shown. Login pages map to the world. Fief pages re-run their
				// own init. The role page is opened on achievement label 3 with a tab taken from
				// the first queued type.
				int runAchievePoup = runAchievePoup();
				if(runAchievePoup != 0 ){
					return runAchievePoup;
				}else{
					if (PageMain.getTempStatus() == PageMain.STATUS_LOGIN) {
						World.init();
						PageMain.setStatus(PageMain.STATUS_WORLD);
					}else if (PageMain.getTempStatus() == PageMain.STATUS_LOGINNEW) {
						World.init();
						PageMain.setStatus(PageMain.STATUS_WORLD);
					}else if (PageMain.getTempStatus() == PageMain.STATUS_NEWFIEF_MAP) {
						FiefNewScene.init(FiefNewScene.getCurFiefId());
						PageMain.setStatus(PageMain.STATUS_NEWFIEF_MAP);
					}else if (PageMain.getTempStatus() == PageMain.STATUS_FIEF_MAP) {
						FiefScene.init();
						PageMain.setStatus(PageMain.STATUS_FIEF_MAP);
					} else if (PageMain.getTempStatus() == PageMain.STATUS_ROLE_NEW) {
						PageMain.setStatus(PageMain.STATUS_ROLE_NEW);
						if(newAchieveQuaue!=null)
							valneRen.gameHD.RoleManager.setLableTab(newAchieveQuaue[0]>0&&newAchieveQuaue[0]<=4?newAchieveQuaue[0]-1:3);
						valneRen.gameHD.RoleManager.setInitIdx(3);
						valneRen.gameHD.RoleManager.init();
						valneRen.gameHD.RoleManager.setLableIdx(3);
					}else{
							PageMain.setStatus(PageMain.getTempStatus());
						}
					// Runs after the page switch whichever branch was taken, so the temporary
					// status becomes uponStatus for the next return.
					PageMain.setTempStatus(getUponStatus());
				
				}
			}  else if(status == STATUS_CHIEVESHIELD){
				// Confirmation for hiding or showing the player's achievements. Result 0 sends the
				// show-control request under a connecting tip, and result 1 dismisses. Both land
				// back on the list, where respAchieveShowCtrl later updates the flag.
				int result = UtilAPI.runComTip();
				if (result == 0) {
					status = STATUS_ACHIEVE;
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(
							2055,
							"di_\u63d0\u793a\u6539\u53d8\u6210\u5c31\u9690\u85cf\u72b6\u6001", null));
					reqAchieveShowCtrl();
				} else if (result == 1) {
					status = STATUS_ACHIEVE;
				}
			}
		}
		// -1 tells the page loop to keep this page for another frame.
		return -1;
	}

	/**
	 * Draws in layers, so later calls cover earlier ones: a background screen, the optional dim
	 * overlay, the new-achievement sprite, the screen for the current status, and finally any
	 * pending tip on top.
	 */
	public static void draw() {
		// For CallStatus 0 the achievement list (or the role menu in title mode) is painted behind
		// overlay states. It is skipped for STATUS_ACHIEVE and STATUS_ACHIEVEPOP, which paint
		// their own full screen below.
		if (getCallStatus() == 0) {
			if (JudgeAchieveOrCall == 0) {
				if(status != STATUS_ACHIEVE && status != STATUS_ACHIEVEPOP)
				drawAchieve();
			} else if (JudgeAchieveOrCall == 1) {
				if (status != STATUS_ACHIEVEPOP) {
					RoleManager.drawMainMenu();
				}
			}
		} else {
			if (JudgeAchieveOrCall == 0) {
				if(status != STATUS_ACHIEVE && status != STATUS_ACHIEVEPOP)
				drawAchieve();
				
			} else if (JudgeAchieveOrCall == 1) {

			}
		}
		// The flag is cleared once a base screen is current, but the fill still happens in this
		// frame. The list drawn afterwards at STATUS_ACHIEVE covers it, so it is not dimmed again
		// on later frames.
		if (isDrawAlph) {
			if (status == STATUS_ACHIEVE || (status == STATUS_MAINCALL && JudgeAchieveOrCall == 0)) {
				isDrawAlph = false;
			}
			UIHandler.fillAlphaRect(UIHandler.DrawAlphValue[UIHandler.getIsDrawSecondAlph()][0],
					UIHandler.DrawAlphValue[UIHandler.getIsDrawSecondAlph()][1], 0, 0, BaseUtil.getScreenW(),
					BaseUtil.getScreenH());
		}
		// drawAchieveSprite also advances the animation, so the sprite only progresses in frames
		// where this page is drawn.
		if (getAchieveTipWorld()) {
			BasePaint.drawImage(AchieveSpriteImage, 0, 0, 0, 0);
			drawAchieveSprite();
		}
			if (status == STATUS_ACHIEVE) {
				drawAchieve();
			} else if (status == STATUS_MAINCALL) {
				drawMainCall();
			} else if (status == STATUS_DETAIL) {
				drawAchieveDetail();
			} else if (status == STATUS_CALLCOOL) {
				drawCallCool();
			} else if (status == STATUS_RELIVETIP) {
				UtilAPI.drawComTip();
			} else if (status == STATUS_TIP) {
				UtilAPI.drawComTip();
			} else if (status == STATUS_COOLTIP) {
				drawActivationCool();
			} else if (status == STATUS_REGULAR) {
				BattleField.drawDrenation((short)318, null);
			} else if (status == STATUS_ACHIEVEPOP) {
				drawAchievePoup();
			} else if (status == STATUS_CHIEVESHIELD) {
				UtilAPI.drawComTip();
			}
		// Drawn last, so a connecting or result tip sits above every state.
		if (UtilAPI.isTip) {
			UtilAPI.drawComTip();
		}
	}

	public static void setStatus(int s) {
		status = s;
	}

	public static void setAchieve_status(int status) {
		achieve_status = status;
	}

	public static void setAchieveDetail_status(int status) {
		achieveDetailStatus = status;
	}

	public static void setGainAward(int status) {
		GainAwardStatus = status;
	}

	/**
	 * Mirrors the server's show flag for the player's achievements. chooseAchieve picks the prompt
	 * sentence from it, and drawAchieve picks the shield button image.
	 */
	public static void setShiledAchieve(boolean isShiled) {
		isShiledAchieve = isShiled;
	}

	public static boolean getShiledAchieve() {
		return isShiledAchieve;
	}

	static byte mainMenuIdx;

	static int uponStatus;

	static int achieve_status;

	static final int STATUS_MAINACHIEVE = 0;

	static final int Status_ACHIEVEDETAIL = 1;

	public static final int STATUS_ACHIEVEPOUP = 2;

	static int achieveDetailStatus;

	static int AchieveEnter;

	static int GainAwardStatus;

	static short[] Achieve_return;

	static short[] Achieve_shield;

	static String lable_Achieve = "lableachieve";

	static String AchieveList = "achievelist";

	/**
	 * Tab selected in lable_Achieve, 0 to 3. initAchieve sets it to -1 so that the first
	 * runAchieve frame sees a change and loads or requests that tab.
	 */
	static int AchieveTabIdx;

	/**
	 * Focus inside the achievement screen: 0 is the list, 4 the shield button (own view only) and
	 * 5 the return button. chooseAchieve acts on this value.
	 */
	static int AchieveMenuIdx;

	/**
	 * Last result of ItemList.runItemList, decoded in place. 10000 or more means an item was
	 * confirmed. A value equal to the item count means focus left the bottom. -100 or less encodes
	 * a pointer pick.
	 */
	static int ItemListIDx;

	/**
	 * Row height for the achievement list, set to 40 by initAchieveItem and used for each row's
	 * box and visibility test.
	 */
	static int ActieveTabPanel;

	/**
	 * Selected row, read after each list run. It indexes ACHIEVEMENT arrays as
	 * [AchieveTabIdx][AchieveChooseSel] and is sent as the row index in reqAchievementCont.
	 */
	static int AchieveChooseSel;

	static int completeLength;

	static int allLength;

	static int NocompleteLength;

	static int RankLength;

	static int CompletePopLength;

	static int NoOpenLength;

	static short[] mainAchieveTabPos;

	/**
	 * One flag per tab, meaning that tab's rows are missing. drawAchieve recomputes them every
	 * frame from the arrays, and runAchieve shows the hourglass while the current tab's flag is
	 * set.
	 */
	static boolean[] AchieveReq = { false, false, false, false };

	static boolean isShiledAchieve;

	/**
	 * Resets and lays out the achievement list screen. It drops the cached names and ids for the
	 * side being viewed, so every entry fetches fresh lists. It then rebuilds the four-tab label
	 * panel, the return and shield button rectangles and the item list, and picks the starting
	 * tab.
	 */
	static void initAchieve() {

		// Only the ID and NAME outer arrays are cleared. Status, progress and text arrays stay
		// allocated until respAchievementList reallocates the outer arrays.
		if (CallStatus == 1) {
			OTHERACHIEVEMENT_NAME = null;
			OTHERACHIEVEMENT_ID = null;
		} else {
			ACHIEVEMENT_NAME = null;
			ACHIEVEMENT_ID = null;
		}

		// Four tabs, each with the same resource id for both states. Tab index t is requested from
		// the server as type t + 1.
		short[][] tabs = { { 10504, 10504 }, { 10505, 10505 }, { 10506, 10506 }, { 10507, 10507 } };
		boxBakPos = UIHandler.NewUIMainBak();

		// The tab area is inset 25 px on the left and 50 px in width, and ends above the bottom
		// button row. For example, with boxBakPos {0,0,400,300}, MainBak_DrawSY_OneWord 30 and a
		// button height of 40, it becomes {25,30,350,205}.
		mainAchieveTabPos = new short[] { (short) (boxBakPos[0] + 25),
				(short) (boxBakPos[1] + UIHandler.MainBak_DrawSY_OneWord),
				(short) (boxBakPos[2] - 50),
				(short) (boxBakPos[3] - UIHandler.MainBak_DrawSY_OneWord - (25 + UtilAPI.getButtonHeight(40))) };

		LablePanel.destory(lable_Achieve);

		LablePanel.newLablePanel(lable_Achieve, new short[] { mainAchieveTabPos[0], (short) (mainAchieveTabPos[1] - 5),
				mainAchieveTabPos[2], (short) (mainAchieveTabPos[3] + 5) });

		for (int t = 0; t < tabs.length; t++) {
			LablePanel.addTab(lable_Achieve, tabs[t], "", false, (byte) 43);
		}

		int w = UtilAPI.getButtonWidth(40);
		int h = UtilAPI.getButtonHeight(40);

		// The return button sits 25 px from the right edge and 15 px above the bottom edge of the
		// background box.
		Achieve_return = new short[] { (short) (boxBakPos[0] + boxBakPos[2] - 25 - UtilAPI.getButtonWidth(40)),
				(short) (boxBakPos[1] + boxBakPos[3] - 15 - h), (short) w, (short) h };

		// The shield button sits 3 px under the tab area, 5 px in from its left edge, with BW2
		// width.
		Achieve_shield = new short[] { (short) (mainAchieveTabPos[0] + 5),
				(short) (mainAchieveTabPos[1] + mainAchieveTabPos[3] + 3), (short) BW2, (short) h };

		// The list starts one label row plus 5 px below the tab area's top, and its height runs to
		// 10 px above the tab area's bottom.
		int y = mainAchieveTabPos[1] + UIHandler.LableH + 5;

		ItemList.destroy(AchieveList);
		int[] ItemList_X = { mainAchieveTabPos[0] + 10, y, mainAchieveTabPos[2] - 40,
				mainAchieveTabPos[1] + mainAchieveTabPos[3] - y - 10 };
		short[] listPos = { (short) ItemList_X[0], (short) ItemList_X[1], (short) ItemList_X[2],
				(short) ItemList_X[3] };

		ItemList.newItemList(AchieveList, listPos);

		// -1 is a sentinel. runAchieve treats the change from -1 as a tab switch on its first
		// frame, which triggers the request or the row build.
		AchieveTabIdx = -1;
		AchieveMenuIdx = 0;
		// For the player's own view, the starting tab comes from the first new-achievement type,
		// with 1 to 4 mapping to tabs 0 to 3 and anything else to 0. The loop sets isNoSameQuaue
		// to true when any queued type differs from the first.
		if (CallStatus == 0) {
			if (newAchieveQuaue != null) {
				for (int i = 0; i < AchieveNewDoneLength; i++) {
					if (newAchieveQuaue[0] != newAchieveQuaue[i]) {
						isNoSameQuaue = true;
						break;
					} else {
						isNoSameQuaue = false;
						if (newAchieveQuaue[0] > newAchieveQuaue[i]) {
							newAchieveQuaue[0] = newAchieveQuaue[i];
						}
					}
				}
				LablePanel.setSelectIdx(lable_Achieve, newAchieveQuaue[0] > 0 && newAchieveQuaue[0] <= 4?newAchieveQuaue[0]-1:0);
			}else LablePanel.setSelectIdx(lable_Achieve, 0);
		}else LablePanel.setSelectIdx(lable_Achieve, 0);

		UIHandler.initCloseButton();
		valneRen.gameHD.UtilAPI.destroyCloseButton();
	}

	static int runAchieve() {

		boolean isConfirm = false;
		// Returns 0 while no button-press animation is running, so input is handled, and 2 on the
		// frame a started press completes. The 2 is treated like a confirm below.
		int buttonRun = UtilAPI.runButtonSelect();
		if (buttonRun == 0) {
			// The tab is saved before LablePanel.run, so a changed selection can be detected later
			// in this frame.
			int tabTem = AchieveTabIdx;
			LablePanel.run(lable_Achieve, 3);
			AchieveTabIdx = LablePanel.getSelectIdx(lable_Achieve);
			// A pointer tap on the return button starts the press animation on its rectangle. The
			// exit itself happens when runButtonSelect later returns 2 with AchieveMenuIdx at 5. A
			// tap on the shield button, own view only, only moves focus there.
			if (BaseInput.isPointerAction(1, Achieve_return[0], Achieve_return[1],
					Achieve_return[2], Achieve_return[3])) {
				UtilAPI.initButtonSelect(Achieve_return[0], Achieve_return[1], Achieve_return[2], Achieve_return[3]);
				AchieveMenuIdx = 5;
			} else if (CallStatus == 0
					&& BaseInput.isPointerAction(1, Achieve_shield[0], Achieve_shield[1],
							Achieve_shield[2], Achieve_shield[3])) {
				AchieveMenuIdx = 4;
				BaseInput.clearState();
			}
			// Key code 262144 or the close button focuses return and starts the press. Key code
			// 131072 does the same for the shield button, own view only. Each clears input so no
			// other handler sees the key.
			if (BaseInput.isSingleKeyPressed(262144)
					|| valneRen.gameHD.UtilAPI.runCloseButton() == 0) {
				AchieveMenuIdx = 5;
				UtilAPI.initButtonSelect();
				BaseInput.clearState();
			} else if (CallStatus == 0 && BaseInput.isSingleKeyPressed(131072)) {
				AchieveMenuIdx = 4;
				UtilAPI.initButtonSelect();
				BaseInput.clearState();
			} else {
				// With focus off the list, key code 1 moves shield to list (only when the list has
				// rows) and return to shield, or to the list in the other view. Key code 2 moves
				// shield to return, and key code 65536 confirms the focused button.
				if (AchieveMenuIdx != 0) {
					if (BaseInput.isSingleKeyPressed(1)) {
						if (AchieveMenuIdx == 4 && ItemList.getItemNum(AchieveList) != 0) {
							AchieveMenuIdx = 0;
						} else if (AchieveMenuIdx == 5) {
			             	if(CallStatus == 0){
			             		AchieveMenuIdx = 4;
			             	}else{
			             		AchieveMenuIdx = 0;
			             	}
						}
						BaseInput.clearState();
					} else if (BaseInput.isSingleKeyPressed(2)) {
						if(CallStatus == 0 && AchieveMenuIdx == 4){
							AchieveMenuIdx++;
						}
						BaseInput.clearState();
					} else if (BaseInput.isSingleKeyPressed(65536)) {
						isConfirm = true;
						BaseInput.clearState();
					}
				}
				// On a tab change, a tab with no cached names is emptied, flagged as requested and
				// fetched as type tab + 1. The own view sends -100L and no name, and the other
				// view sends FriendManage.kingID and kingName. A tab that is already cached
				// rebuilds its rows locally.
				if (tabTem != AchieveTabIdx) {
					if (AchieveTabIdx == -1) {
						AchieveTabIdx = 0;
					}
					if (CallStatus == 1 ? OTHERACHIEVEMENT_NAME == null
							|| OTHERACHIEVEMENT_NAME[AchieveTabIdx] == null : ACHIEVEMENT_NAME == null
							|| ACHIEVEMENT_NAME[AchieveTabIdx] == null) {
						ItemList.delAllItem(AchieveList);
						AchieveReq[AchieveTabIdx] = true;
						if (CallStatus == 1) {
							reqAchievementList((byte) (AchieveTabIdx + 1), FriendManage.kingID,
									FriendManage.kingName);
						} else {
							reqAchievementList((byte) (AchieveTabIdx + 1), -100L, null);
						}
					} else {
						initAchieveItem();
					}
				}
				// The list is run in active mode 3 and its result is read together with the
				// selection.
				ItemListIDx = ItemList.runItemList(AchieveList, 3);
				AchieveChooseSel = ItemList.getSelectIdx(AchieveList);
				if (ItemList.getItemNum(AchieveList) != 0) {
					// 10000 or more confirms a row: the offset is removed and the confirm path
					// runs with list focus. A value equal to the count means focus moved past the
					// last row, so it moves to the shield button (own view) or the return button
					// (other view).
					if (ItemListIDx >= 10000) {
						ItemListIDx -= 10000;
						AchieveMenuIdx = 0;
						isConfirm = true;
					} else if (ItemListIDx == ItemList.getItemNum(AchieveList)) {
						ItemListIDx = ItemList.getItemNum(AchieveList) - 1;
						if(CallStatus == 0){
							AchieveMenuIdx = 4;
						}else{
							AchieveMenuIdx = 5;
						}
					} else if (ItemListIDx == -1) {

					} else if (ItemListIDx <= -100) {
						// A pointer pick is encoded as -(index + 100). For example, -103 selects
						// row 3 and puts focus on the list without confirming.
						ItemListIDx = -ItemListIDx - 100;
						AchieveMenuIdx = 0;
					}
				}
			}
		}
		// The early input branch can leave the -1 sentinel in place. Forcing 0 keeps the
		// AchieveReq index within 0 to 3.
		if (AchieveTabIdx == -1) {
			AchieveTabIdx = 0;
		}
		if (AchieveReq[AchieveTabIdx]) {
			UtilAPI.showHourGlass();
		}
		
		// A button press completing or a key confirm both act. The other player's view routes
		// through chooseOtherAchieve, which never requests details.
		if (buttonRun == 2 || isConfirm) {
			if(CallStatus==1)
			return chooseOtherAchieve();
			else
			return chooseAchieve();
		} else {
			return -1;
		}
	}

	/**
	 * Acts on the focused control. The list requests the selected achievement's detail, and
	 * respAchievementCont then opens the detail screen. The shield button opens a big tip whose
	 * text depends on the current show flag. Return yields 0 so run() can route the exit.
	 */
	static int chooseAchieve() {
		if (AchieveMenuIdx == 0) {
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(
					2056,
					"di_\u63d0\u793a\u6210\u5c31\u6570\u636e\u8bf7\u6c42", null));
			reqAchievementCont((byte) AchieveTabIdx, ACHIEVEMENT_ID[AchieveTabIdx][AchieveChooseSel],
					(short) AchieveChooseSel);
		} else if (AchieveMenuIdx == 4) {
			status = STATUS_CHIEVESHIELD;
			String title = "";
			if (getShiledAchieve()) {
				title =  SentenceExtraction.getSentenceByTitle(
						2057,
						"di_\u63d0\u793a\u9690\u85cf\u6210\u5c31\u8bf4\u660e", null);
			} else {
				title =  SentenceExtraction.getSentenceByTitle(
						2058,
						"di_\u63d0\u793a\u5c55\u793a\u6210\u5c31\u8bf4\u660e", null);
			}
			UtilAPI.initComBigTip(title, 0);
			// The second command of the tip is preselected before the dim overlay is turned on.
			CommandList.setSelectIdx(UtilAPI.tipCmdListName, 1);
			isDrawAlph = true;
		} else if (AchieveMenuIdx == 5) {
			return 0;
		}
		return -1;
	}

	/**
	 * In another player's view, confirming a row does nothing, and only the return button (focus
	 * 5) exits with 0.
	 */
	static int chooseOtherAchieve() {
		if (AchieveMenuIdx == 0) {
			
		} else if (AchieveMenuIdx == 5) {
			return 0;
		}
		return -1;
	}

	/**
	 * Paints the achievement screen: background, tabs, a header with done/max counts (or a
	 * pending-request text while max is 0), the visible rows inside a clip, and the buttons. It
	 * also refreshes AchieveReq for the current tab from whether its names have arrived.
	 */
	static void drawAchieve() {

		if (AchieveTabIdx >= 0) {
			if (CallStatus == 1) {
				if (OTHERACHIEVEMENT_NAME == null || OTHERACHIEVEMENT_NAME[AchieveTabIdx] == null) {
					AchieveReq[AchieveTabIdx] = true;
				} else
					AchieveReq[AchieveTabIdx] = false;
			} else {
				if (ACHIEVEMENT_NAME == null || ACHIEVEMENT_NAME[AchieveTabIdx] == null) {
					AchieveReq[AchieveTabIdx] = true;
				} else
					AchieveReq[AchieveTabIdx] = false;
			}
		}

		valneRen.gameHD.UtilAPI.drawCommonBak(boxBakPos[0], boxBakPos[1], boxBakPos[2], boxBakPos[3],
				893);

		LablePanel.draw(lable_Achieve);

		// The header text is placed under the title bar. A MAX of 0 is treated as data not yet
		// loaded and shows the pending sentence instead of "done/max".
		if (AchieveTabIdx >= 0) {
			int x = mainAchieveTabPos[0] + 5;
			int y = boxBakPos[1] + 10 + UIHandler.TitleH;
			if (CallStatus == 1) {
				if (OTHERMAX_ACHIEVEMENT == 0) {
					UtilAPI.drawStokeText(
							SentenceExtraction.getSentenceByTitle(2029,
									"di_\u6807\u9898\u6210\u5c31\u4e00\u89c8", null)
									+ SentenceExtraction.getSentenceByTitle(53,
											"di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42", null), x, y, 0x112e28,
							0x9f7f3a, 0);
				} else
					UtilAPI.drawStokeText(
							SentenceExtraction.getSentenceByTitle(2029,
									"di_\u6807\u9898\u6210\u5c31\u4e00\u89c8", null) + OTHERDONE_ACHIEVEMENT + "/"
									+ OTHERMAX_ACHIEVEMENT, x, y, 0x112e28, 0x9f7f3a,
							0);
			} else {
				if (MAX_ACHIEVEMENT == 0) {
					UtilAPI.drawStokeText(
							SentenceExtraction.getSentenceByTitle(2029,
									"di_\u6807\u9898\u6210\u5c31\u4e00\u89c8", null)
									+ SentenceExtraction.getSentenceByTitle(53,
											"di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42", null), x, y, 0x112e28,
							0x9f7f3a, 0);
				} else
					UtilAPI.drawStokeText(
							SentenceExtraction.getSentenceByTitle(2029,
									"di_\u6807\u9898\u6210\u5c31\u4e00\u89c8", null) + DONE_ACHIEVEMENT + "/"
									+ MAX_ACHIEVEMENT, x, y, 0x112e28, 0x9f7f3a, 0);
			}
		}

		int listPanelY = mainAchieveTabPos[1] + UIHandler.LableH + 5;
		int listPanelW = mainAchieveTabPos[2] - 20;
		int listPanelX = mainAchieveTabPos[0] + 10;

		// Before any tab is chosen, only the background and tabs are painted.
		if (AchieveTabIdx == -1) {
			return;
		}

		// An empty list shows a box with one sentence: the pending-request text while the tab is
		// flagged, and the no-information text otherwise.
		if (ItemList.getItemNum(AchieveList) <= 0) {
			UtilAPI.drawBox(5, mainAchieveTabPos[0] + 10, listPanelY + 5,
					mainAchieveTabPos[2] - 20, mainAchieveTabPos[3] - UIHandler.LableH - 10);
			if (AchieveTabIdx >= 0) {
				UtilAPI.drawStokeText(AchieveReq[AchieveTabIdx] ? SentenceExtraction.getSentenceByTitle(
						2059,
						"di_\u63d0\u793a\u6210\u5c31\u5217\u8868\u8bf7\u6c42", null) : SentenceExtraction
						.getSentenceByTitle(2060,
								"di_\u63d0\u793a\u6682\u65e0\u6210\u5c31\u4fe1\u606f", null), mainAchieveTabPos[0] + 15,
						listPanelY + 10, UIHandler.SysFontColor[0], 0, 0);
			} else
				UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(
						2060, "di_\u63d0\u793a\u6682\u65e0\u6210\u5c31\u4fe1\u606f", null),
						mainAchieveTabPos[0] + 15, listPanelY + 10, UIHandler.SysFontColor[0], 0, 0);
		} else {

			int[] ItemList_X = ItemList.getPosInfo(AchieveList);

			int itemX = ItemList_X[0];

			int itemW = ItemList_X[2];

			int y = ItemList_X[1];

			int itemH = ItemList_X[3];

			// drawScroll reports whether a scroll bar was drawn. Without one, rows widen by 20 px
			// into the space it would use.
			itemW += ItemList.drawScroll(AchieveList, itemX + itemW, y + 5, itemH - 10) ? 0 : 20;

			// The previous clip is saved so that rows scrolled partly out are cut at the list
			// edges, and the clip is put back after the loop.
			int[] clip = BasePaint.getClip();

			BasePaint.setClip(itemX, y, itemW, itemH);

			int scrollY = ItemList_X[4];

			for (int i = 0; i < ItemList.getItemNum(AchieveList); i++) {

				boolean isSelect = (AchieveMenuIdx == 0 && ItemList.getSelectIdx(AchieveList) == i);

				if (AchieveTabIdx == -1) {
					AchieveTabIdx = 0;
				}

				int TPos = ItemList.getItemPos(AchieveList, i);

				// A row is drawn only if some of it is inside the list. For example, with TPos
				// 120, row height 40 and scrollY 100, 60 > 0 and the top offset 20 fits, so it is
				// drawn at y + 20.
				if ((TPos + ActieveTabPanel - scrollY) > 0
						&& (TPos - scrollY) <= (mainAchieveTabPos[1] + mainAchieveTabPos[3] - y - 10)) {

					UtilAPI.drawBox(5, itemX, y + TPos - scrollY, itemW, ActieveTabPanel);

					// The own view draws text only when the name, status and progress arrays for
					// this tab exist. initAchieve can null the names while the list still holds
					// rows.
					if (CallStatus == 0) {
						if (ACHIEVEMENT_NAME != null && ACHIEVEMENT_STATUS != null && ACHIEVEMENT_PROGRESS != null
								&& ACHIEVEMENT_PROGRESS[AchieveTabIdx] != null && ACHIEVEMENT_NAME[AchieveTabIdx] != null
								&& ACHIEVEMENT_STATUS[AchieveTabIdx] != null) {
							drawAchieveItem(i, itemX + 5, y + TPos - scrollY, itemW - 10, ActieveTabPanel, isSelect);
						}
					} else {
						drawAchieveItem(i, itemX + 5, y + TPos - scrollY, itemW - 10, ActieveTabPanel, isSelect);
					}

					// The highlight frame is drawn 3 px outside the row, and only while focus is
					// on the list.
					if (ItemListIDx == i && AchieveMenuIdx == 0) {
						UtilAPI.drawBox(3, itemX - 3, y + TPos - 3 - scrollY,
								itemW + 6, ActieveTabPanel + 6);
					}
				}

			}

			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		}
		// The shield button is offered only in the own view, with the image chosen by the current
		// show flag.
		if (CallStatus == 0) {
			UtilAPI.drawButton(Achieve_shield[0], Achieve_shield[1], 8, Achieve_shield[2],
					getShiledAchieve() ? 3778 : 3779, AchieveMenuIdx == 4);
		}
		UtilAPI.drawButton(Achieve_return[0], Achieve_return[1], 40, Achieve_return[2],
				2547, AchieveMenuIdx == 5);
	}

	/**
	 * Rebuilds the list rows for the current tab and side, one 40 px row per cached id, and 0 rows
	 * when nothing is cached. With rows, focus goes to the first row. Without rows, it goes to the
	 * return button (other view) or the shield button (own view). respAchievementList also calls
	 * it, so AchieveTabIdx must already be in 0 to 3.
	 */
	static void initAchieveItem() {
		ActieveTabPanel = 40;
		ItemList.delAllItem(AchieveList);

		int newlength = CallStatus == 1 ? OTHERACHIEVEMENT_ID != null
				&& OTHERACHIEVEMENT_ID[AchieveTabIdx] != null ? OTHERACHIEVEMENT_ID[AchieveTabIdx].length : 0
				: ACHIEVEMENT_ID != null && ACHIEVEMENT_ID[AchieveTabIdx] != null ? ACHIEVEMENT_ID[AchieveTabIdx].length
						: 0;

		for (int i = 0; i < newlength; i++) {
			ItemList.addItem(AchieveList, ActieveTabPanel);
		}
		if(newlength > 0){
			AchieveMenuIdx = 0;
			ItemList.setFocus(AchieveList, 0);
		}else{
			if(CallStatus == 1) AchieveMenuIdx = 5;
			else AchieveMenuIdx = 4;
		}
	}

	/**
	 * Draws one row: the name at the left, and progress as min(progress, max)/max at the right, 15
	 * px from the right edge. For example, progress 12 of max 10 shows "10/10". When name and
	 * progress together exceed the row width, only the selected row scrolls the joined text
	 * through a RollField keyed by row index.
	 */
	static void drawAchieveItem(int index, int x, int y, int w, int h, boolean isSelect) {

		int layoutWidth = w;
		int achieveInfoLenght=0;

		// Entries 0 to 3 colour completed rows by tab index, and entry 4 colours rows whose status
		// byte is 0.
		int[] fontColor = { 0x1dc2ff, 0xb050, 0xffc000, 0xa000ff, UIHandler.SysFontColor[2] };

		if (CallStatus == 1) {

			int Idx = index;
			boolean isCompelete = (OTHERACHIEVEMENT_STATUS[AchieveTabIdx][Idx] == 0) ? false : true;
			String achieveName = OTHERACHIEVEMENT_NAME[AchieveTabIdx][Idx];
			String progress = (OTHERACHIEVEMENT_PROGRESS[AchieveTabIdx][Idx] > OTHERACHIEVEMENT_MAXPROGRESS[AchieveTabIdx][Idx] ? OTHERACHIEVEMENT_MAXPROGRESS[AchieveTabIdx][Idx]
					: OTHERACHIEVEMENT_PROGRESS[AchieveTabIdx][Idx])
					+ "/" + OTHERACHIEVEMENT_MAXPROGRESS[AchieveTabIdx][Idx];

			int achieveNameLenght = BasePaint.getStringWidth(achieveName);
			int progressLenght = BasePaint.getStringWidth(progress);
			achieveInfoLenght = achieveNameLenght + progressLenght;

			if (achieveInfoLenght > layoutWidth) {

				if (isSelect) {

					RollField.draw("otherAchieve" + index, achieveName + progress, x + 5,
							y + (h - BasePaint.getFontHeight()) / 2, layoutWidth - 5, true, isCompelete ? fontColor[AchieveTabIdx] : fontColor[4]);
				}else{
				UtilAPI.drawString(OTHERACHIEVEMENT_NAME[AchieveTabIdx][Idx], x + 5, y
						+ (h - BasePaint.getFontHeight()) / 2, 0, isCompelete ? fontColor[AchieveTabIdx] : fontColor[4]);
				UtilAPI.drawString((OTHERACHIEVEMENT_PROGRESS[AchieveTabIdx][Idx] > OTHERACHIEVEMENT_MAXPROGRESS[AchieveTabIdx][Idx] ? OTHERACHIEVEMENT_MAXPROGRESS[AchieveTabIdx][Idx]
						: OTHERACHIEVEMENT_PROGRESS[AchieveTabIdx][Idx])
						+ "/" + OTHERACHIEVEMENT_MAXPROGRESS[AchieveTabIdx][Idx], x + layoutWidth - 10 - 5
						- BasePaint.getStringWidth((OTHERACHIEVEMENT_PROGRESS[AchieveTabIdx][Idx] > OTHERACHIEVEMENT_MAXPROGRESS[AchieveTabIdx][Idx] ? OTHERACHIEVEMENT_MAXPROGRESS[AchieveTabIdx][Idx]
								: OTHERACHIEVEMENT_PROGRESS[AchieveTabIdx][Idx])
								+ "/" + OTHERACHIEVEMENT_MAXPROGRESS[AchieveTabIdx][Idx]), y + (h - BasePaint.getFontHeight()) / 2, 0, isCompelete ? fontColor[AchieveTabIdx] : fontColor[4]);
				}
			} else {
				UtilAPI.drawString(OTHERACHIEVEMENT_NAME[AchieveTabIdx][Idx], x + 5, y
						+ (h - BasePaint.getFontHeight()) / 2, 0, isCompelete ? fontColor[AchieveTabIdx] : fontColor[4]);
				UtilAPI.drawString((OTHERACHIEVEMENT_PROGRESS[AchieveTabIdx][Idx] > OTHERACHIEVEMENT_MAXPROGRESS[AchieveTabIdx][Idx] ? OTHERACHIEVEMENT_MAXPROGRESS[AchieveTabIdx][Idx]
						: OTHERACHIEVEMENT_PROGRESS[AchieveTabIdx][Idx])
						+ "/" + OTHERACHIEVEMENT_MAXPROGRESS[AchieveTabIdx][Idx], x + layoutWidth - 10 - 5
						- BasePaint.getStringWidth((OTHERACHIEVEMENT_PROGRESS[AchieveTabIdx][Idx] > OTHERACHIEVEMENT_MAXPROGRESS[AchieveTabIdx][Idx] ? OTHERACHIEVEMENT_MAXPROGRESS[AchieveTabIdx][Idx]
								: OTHERACHIEVEMENT_PROGRESS[AchieveTabIdx][Idx])
								+ "/" + OTHERACHIEVEMENT_MAXPROGRESS[AchieveTabIdx][Idx]), y + (h - BasePaint.getFontHeight()) / 2, 0, isCompelete ? fontColor[AchieveTabIdx] : fontColor[4]);
			}
		} else {

			// Same layout as the branch above, reading the player's own arrays and keying its
			// RollField as "rollAchieve" plus the index.
			int Idx = index;

			boolean isCompelete = (ACHIEVEMENT_STATUS[AchieveTabIdx][Idx] == 0) ? false : true;

			String achieveName = ACHIEVEMENT_NAME[AchieveTabIdx][Idx];
			String progress = (ACHIEVEMENT_PROGRESS[AchieveTabIdx][Idx] > ACHIEVEMENT_MAXPROGRESS[AchieveTabIdx][Idx] ? ACHIEVEMENT_MAXPROGRESS[AchieveTabIdx][Idx]
					: ACHIEVEMENT_PROGRESS[AchieveTabIdx][Idx])
					+ "/" + ACHIEVEMENT_MAXPROGRESS[AchieveTabIdx][Idx];

			int achieveNameLenght = BasePaint.getStringWidth(achieveName);
			int progressLenght = BasePaint.getStringWidth(progress);
			achieveInfoLenght = achieveNameLenght + progressLenght;

			if (achieveInfoLenght > layoutWidth) {

				if (isSelect) {

					RollField.draw("rollAchieve" + index, achieveName + progress, x + 5,
							y + (h - BasePaint.getFontHeight()) / 2, layoutWidth - 5, true, isCompelete ? fontColor[AchieveTabIdx] : fontColor[4]);
				}else{
				UtilAPI.drawString(ACHIEVEMENT_NAME[AchieveTabIdx][Idx], x + 5, y
						+ (h - BasePaint.getFontHeight()) / 2, 0, isCompelete ? fontColor[AchieveTabIdx] : fontColor[4]);
				UtilAPI.drawString((ACHIEVEMENT_PROGRESS[AchieveTabIdx][Idx] > ACHIEVEMENT_MAXPROGRESS[AchieveTabIdx][Idx] ? ACHIEVEMENT_MAXPROGRESS[AchieveTabIdx][Idx]
						: ACHIEVEMENT_PROGRESS[AchieveTabIdx][Idx])
						+ "/" + ACHIEVEMENT_MAXPROGRESS[AchieveTabIdx][Idx], x + layoutWidth - 10 - 5
						- BasePaint.getStringWidth((ACHIEVEMENT_PROGRESS[AchieveTabIdx][Idx] > ACHIEVEMENT_MAXPROGRESS[AchieveTabIdx][Idx] ? ACHIEVEMENT_MAXPROGRESS[AchieveTabIdx][Idx]
								: ACHIEVEMENT_PROGRESS[AchieveTabIdx][Idx])
								+ "/" + ACHIEVEMENT_MAXPROGRESS[AchieveTabIdx][Idx]), y + (h - BasePaint.getFontHeight()) / 2, 0, isCompelete ? fontColor[AchieveTabIdx] : fontColor[4]);
				}
			} else {
				UtilAPI.drawString(ACHIEVEMENT_NAME[AchieveTabIdx][Idx], x + 5, y
						+ (h - BasePaint.getFontHeight()) / 2, 0, isCompelete ? fontColor[AchieveTabIdx] : fontColor[4]);
				UtilAPI.drawString((ACHIEVEMENT_PROGRESS[AchieveTabIdx][Idx] > ACHIEVEMENT_MAXPROGRESS[AchieveTabIdx][Idx] ? ACHIEVEMENT_MAXPROGRESS[AchieveTabIdx][Idx]
						: ACHIEVEMENT_PROGRESS[AchieveTabIdx][Idx])
						+ "/" + ACHIEVEMENT_MAXPROGRESS[AchieveTabIdx][Idx], x + layoutWidth - 10 - 5
						- BasePaint.getStringWidth((ACHIEVEMENT_PROGRESS[AchieveTabIdx][Idx] > ACHIEVEMENT_MAXPROGRESS[AchieveTabIdx][Idx] ? ACHIEVEMENT_MAXPROGRESS[AchieveTabIdx][Idx]
								: ACHIEVEMENT_PROGRESS[AchieveTabIdx][Idx])
								+ "/" + ACHIEVEMENT_MAXPROGRESS[AchieveTabIdx][Idx]), y + (h - BasePaint.getFontHeight()) / 2, 0, isCompelete ? fontColor[AchieveTabIdx] : fontColor[4]);
			}
		}
	}

	static String AchieveDetatilTitle = "";

	static void setAchieveDetailTitle(String title) {
		AchieveDetatilTitle = title;
	}

	/**
	 * Kind of detail shown. 0 is an achievement with status 0, 1 an achievement with status 2 or 3
	 * (set in respAchievementCont), and 2 a title opened from the title list. It selects the
	 * buttons, the text layout and where leaving the detail returns to.
	 */
	static int AchieveDetailStatus = 2;

	static void setAchieveStatus(int status) {
		AchieveDetailStatus = status;
	}

	/**
	 * Source of the activation request. 0 is from the title detail, 1 is a cancel with id -1, and
	 * 2 is from the title tip. respActivationNickname picks its success sentence from 0 or 1.
	 */
	static int IsAcvition;

	static void setIsAcvition(int status) {
		IsAcvition = status;
	}

	static int BOX_W;

	static int BOX_H;

	/**
	 * Height of the detail title bar, FontH + 5 = 23 px with the default 18 px font.
	 */
	static int AchieveBox_h;

	static String ReceiveInfo = "";

	static String ReceiveCom = "receivecom";

	static String ReceiveReturn = "receivereturn1";

	static int CommonSel;

	static boolean NoReceive = true;

	/**
	 * Raw status byte of the achievement shown. The award button and award line appear only when
	 * it is 2 and the award text is not empty.
	 */
	static int DetailState;

	/**
	 * Builds the detail screen. Commands are created according to AchieveDetailStatus. The receive
	 * group holds the title and award buttons, placed under the text at heights derived from its
	 * wrapped size. The return group sits at the bottom. The info panel is sized to the full text
	 * so it scrolls. Initial focus is 1 for the receive group, 2 for the return group, or 0 for
	 * the panel.
	 */
	static void initAchieveDetail(String info, int detailState) {
		DetailState = detailState;
		AchieveBox_h = FontH + 5;
		String[] NAME = { "RecieveName", "MineCall", "RescieveReturn", "relive" };
		String[] LABEL = { "\u9886\u53d6\u5956\u52b1", "\u79f0\u53f7", "\u8fd4\u56de", "\u6fc0\u6d3b" };
		short[] IMAGE = { 2545, 2639, 2547, 3553 };

		// Both groups and the panel are destroyed first, so reopening a detail never keeps buttons
		// from a previous one.
		CommandList.destroy(ReceiveReturn, true);
		CommandList.destroy(ReceiveCom, true);
		InfoPanel.destroy(AchievePanel);
		if (AchieveDetailStatus == 1) {
			Command.newCmd(NAME[0], 8, IMAGE[0], IMAGE[0], LABEL[0], BW);
			Command.newCmd(NAME[1], 8, IMAGE[1], IMAGE[1], LABEL[1], BW2);
		} else if (AchieveDetailStatus == 2) {
			Command.newCmd(NAME[3], 8, IMAGE[3], IMAGE[3], LABEL[3], BW2);
		} else if (AchieveDetailStatus == 3) {
			Command.newCmd(NAME[0], 8, IMAGE[0], IMAGE[0], LABEL[0], BW);
		}
		Command.newCmd(NAME[2], 8, IMAGE[2], IMAGE[2], LABEL[2], BW);
		if (CommandList.newCmdGroup(ReceiveCom) == 0) {
			// Top of the text area: the second UI's top + 10 px + the res-2933 height + the title
			// bar + 10 px. runAchieveDetail and drawAchieveDetail compute the same value so the
			// buttons line up with the text.
			int box_y = UtilAPI.ComSecondUI_Y + 10
					+ BaseRes.getResHeight(2933, 0)
					+ AchieveBox_h + 10;
			int box_w = SCREEN_W - 10 - 2 * UtilAPI.ComSecondUI_X;
			if (AchieveDetailStatus == 1) {
				// Height of the wrapped description. When the bracketed line is too wide for one
				// line, the extra height of its wrap is added beyond one FontH. For example, if it
				// measures 54 with FontH 18, 36 is added.
				int detailConstrain = UtilAPI.getStringInRectHeight(ACHIEVEMENT_CONT[AchieveTabIdx][AchieveChooseSel],
						box_w - 15);
				if(box_w - BasePaint.getStringWidth("\n(" + ACHIEVEMENT_ARMCONT[AchieveTabIdx][AchieveChooseSel] + ")")<=0)
				detailConstrain += UtilAPI.getStringInRectHeight("(" + ACHIEVEMENT_ARMCONT[AchieveTabIdx][AchieveChooseSel] + ")", box_w - 15) - FontH;
				// An award of "<br/>" is rewritten in place as empty, so every later empty-award
				// check treats it as no award.
				if(ACHIEVEMENT_AWORD[AchieveTabIdx][AchieveChooseSel].equals("<br/>")) ACHIEVEMENT_AWORD[AchieveTabIdx][AchieveChooseSel] ="";
				// The title button goes two text lines under the description, and the award button
				// four lines under, only for a non-empty award when DetailState is 2.
				if(!ACHIEVEMENT_TITLE[AchieveTabIdx][AchieveChooseSel].equals(""))
				CommandList.addGroupCmd(ReceiveCom, NAME[0], (short) (UtilAPI.ComSecondUI_X + UtilAPI.ComSecondUI_W
						- BW - 5 - 12), (short) (2 * FontH
						+ detailConstrain + box_y + 5 + (FontH - BH) / 2));
				if(!ACHIEVEMENT_AWORD[AchieveTabIdx][AchieveChooseSel].equals("") && detailState==2)
				CommandList.addGroupCmd(ReceiveCom, NAME[1], (short) (UtilAPI.ComSecondUI_X + UtilAPI.ComSecondUI_W
						- BW2 - 5 - BW2 / 2), (short) (4 * FontH + detailConstrain
						+ box_y + 5 + (FontH - BH) / 2));
			}
		}

		// The return group holds an activate command first, for title details only, then the
		// return command at the bottom right.
		if (CommandList.newCmdGroup(ReceiveReturn) == 0) {
			if (AchieveDetailStatus == 2)
				CommandList.addGroupCmd(ReceiveReturn, NAME[3], (short) (UtilAPI.ComSecondUI_X + 5),
						(short) (UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 4 - BH));
			CommandList.addGroupCmd(ReceiveReturn, NAME[2], (short) (UtilAPI.ComSecondUI_X + UtilAPI.ComSecondUI_W - BW
					- 5), (short) (UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 4 - BH));
		}

		// The panel starts below the title bar and ends 20 px above the bottom buttons. Its width
		// leaves a 5 px margin inside the second UI on each side.
		int box_y = UtilAPI.ComSecondUI_Y + 10
				+ BaseRes.getResHeight(2933, 0) + AchieveBox_h;
		int box_h = UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 2 - BH - 20 - box_y;

		ReceiveInfo = info;
		short[] Position = { (short) (UtilAPI.ComSecondUI_X + 5), (short) (box_y + 5),
				(short) (BaseUtil.getScreenW() - 10 - 2 * UtilAPI.ComSecondUI_X), (short) box_h };

		InfoPanel.newInfoPanel(AchievePanel, Position);
		// The panel's content height is the wrapped height of info at the panel width minus 10,
		// which sets how far it can scroll.
		InfoPanel.setSize(AchievePanel, Position[2], UtilAPI.getStringInRectHeight(info, Position[2] - 10));
		// For a completed achievement with no title and no claimable award there is nothing to
		// press above, so focus starts on the return group. Otherwise it starts on the last
		// receive command. Title details focus the activate command, and status 0 focuses the last
		// return command.
		if (AchieveDetailStatus == 1) {
			AchiDetail_Idx = 1;
			if (ACHIEVEMENT_TITLE[AchieveTabIdx][AchieveChooseSel].equals("")
					&& (ACHIEVEMENT_AWORD[AchieveTabIdx][AchieveChooseSel].equals("") || DetailState != 2)) {
				AchiDetail_Idx = 2;
			} else {
				CommandList.setSelectIdx(ReceiveCom, CommandList.getCmdNum(ReceiveCom) - 1);
			}
		} else if (AchieveDetailStatus == 2) {
			CommandList.setSelectIdx(ReceiveReturn, 0);
			AchiDetail_Idx = 2;
		} else {
			CommandList.setSelectIdx(ReceiveReturn, (CommandList.getCmdNum(ReceiveReturn) - 1));
			AchiDetail_Idx = 2;
		}
		isDrawAlph = true;
	}

	/**
	 * Focus zone in the detail: 0 is the info panel, 1 the receive group and 2 the return group.
	 * It picks which widget runs in active mode 3.
	 */
	static int AchiDetail_Idx;

	static String AchievePanel = "achievepanel";

	/**
	 * Runs one frame of the detail. Keys 1 and 2 move between zones at the edges of a group, and
	 * the panel zone is skipped when the text fits (detailConstrain < box_h). Both groups and the
	 * panel then run, buttons are moved to follow the panel scroll, and a confirm claims an award,
	 * opens the title list, activates a title or returns 0 to leave.
	 */
	static int runAchieveDetail() {
		int result = -1;
		int buttonRun = UtilAPI.runButtonSelect();
		int box_y = UtilAPI.ComSecondUI_Y + 10
				+ BaseRes.getResHeight(2933, 0) + AchieveBox_h
				+ 10;
		int box_w = SCREEN_W - 10 - 2 * UtilAPI.ComSecondUI_X;
		// Measures the whole text passed to initAchieveDetail. Comparing it with box_h decides
		// whether the panel needs a focus turn of its own.
		int detailConstrain = UtilAPI.getStringInRectHeight(ReceiveInfo, box_w - 15);
		int box_h = UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 2 - BH - 10 - box_y;
		// Read before input handling, so the key checks below compare against last frame's
		// selection.
		CommonSel = CommandList.getSelectIdx(ReceiveCom);
		if (buttonRun == 0) {

			if (AchiDetail_Idx == 1 && AchieveDetailStatus == 1
					&& BaseInput.isSingleKeyPressed(2)
					&& CommonSel == (CommandList.getCmdNum(ReceiveCom) - 1)) {
				BaseInput.clearState();
				if (detailConstrain < box_h) {
					AchiDetail_Idx = 2;
				} else
					AchiDetail_Idx = 0;

			} else if (AchiDetail_Idx == 1 && AchieveDetailStatus == 1
					&& BaseInput.isSingleKeyPressed(1) && CommonSel == 0) {
				BaseInput.clearState();
			} else if (AchiDetail_Idx == 2 && AchieveDetailStatus == 2
					&& BaseInput.isSingleKeyPressed(1)
					&& CommandList.getSelectIdx(ReceiveReturn) == 0) {
				BaseInput.clearState();
				if (detailConstrain < box_h) {
					AchiDetail_Idx = 2;
				} else
					AchiDetail_Idx = 0;
			} else if (AchiDetail_Idx == 2 && BaseInput.isSingleKeyPressed(1)) {

				// From the return zone, key code 1 goes up when the receive group has a command
				// value: to the receive group when the text fits, or to the panel otherwise.
				BaseInput.clearState();
				if (CommandList.getCommandValue(ReceiveCom)) {
					if (detailConstrain < box_h) {
						AchiDetail_Idx = 1;
					} else
						AchiDetail_Idx = 0;
				}
			}
			// Key code 262144 focuses the last return command. For title details, key code 131072
			// focuses the activate command. Both start the press animation, so the action follows
			// when runButtonSelect returns 2.
			if (BaseInput.isSingleKeyPressed(262144)) {
				AchiDetail_Idx = 2;
				UtilAPI.initButtonSelect();
				CommandList.setSelectIdx(ReceiveReturn, CommandList.getCmdNum(ReceiveReturn) - 1);
				BaseInput.clearState();
			} else if (AchieveDetailStatus == 2
					&& BaseInput.isSingleKeyPressed(131072)) {
				AchiDetail_Idx = 2;
				UtilAPI.initButtonSelect();
				CommandList.setSelectIdx(ReceiveReturn, 0);
				BaseInput.clearState();
			}
			// A result ending in "2" is a confirm and joins the buttonRun == 2 path below. A
			// result ending in "1" moves focus to that group and ends the frame, so the other
			// widgets do not also react.
			String resturnCom = CommandList.run(ReceiveReturn, AchiDetail_Idx == 2 ? 3 : 2);

			if (resturnCom.endsWith("2")) {

				buttonRun = 2;

			} else if (resturnCom.endsWith("1")) {

				AchiDetail_Idx = 2;

				return -1;

			}
			String receiveCom = CommandList.run(ReceiveCom, AchiDetail_Idx == 1 ? 3 : 2);
			if (receiveCom.endsWith("2")) {
				buttonRun = 2;
			} else if (receiveCom.endsWith("1")) {
				AchiDetail_Idx = 1;
				return -1;
			}
			
			// Text height for each detail kind, used in the scroll-end test below. It adds the
			// wrapped bracket line with the same rule as initAchieveDetail.
			int contraint = 0;
			if (AchieveDetailStatus == 0){
				contraint = UtilAPI.getStringInRectHeight(ACHIEVEMENT_CONT[AchieveTabIdx][AchieveChooseSel], box_w - 15);
			}else if(AchieveDetailStatus == 1){
				contraint = UtilAPI.getStringInRectHeight(ACHIEVEMENT_CONT[AchieveTabIdx][AchieveChooseSel], box_w - 15);
				if(box_w - BasePaint.getStringWidth("\n(" + ACHIEVEMENT_ARMCONT[AchieveTabIdx][AchieveChooseSel] + ")")<=0)
					contraint += UtilAPI.getStringInRectHeight("(" + ACHIEVEMENT_ARMCONT[AchieveTabIdx][AchieveChooseSel] + ")", box_w - 15) - FontH;
			}else if(AchieveDetailStatus == 2){
				contraint = UtilAPI.getStringInRectHeight(NICKNAME_DRENATION[MainCallList_idx], box_w - 15);
				
			}
			
			// The panel runs actively only while focus 0 holds.
			int dealInfo = InfoPanel.run(AchievePanel, AchiDetail_Idx == 0 ? 3 : 2);
			
			// 仅在内容超出显示区域时，滚动到底部后切换焦点
			if(detailConstrain>=box_h){
				// With scrolling text, leaving the panel depends on its result or position. Result
				// 1, or getPosInfo[7] equal to the computed bottom line, hands focus to the
				// receive group in a completed detail. Result 2, or getPosInfo[3] at or beyond
				// [7], hands it to the return group.
				if (AchiDetail_Idx == 0 && AchieveDetailStatus == 1
						&& (dealInfo == 1 || InfoPanel.getPosInfo(AchievePanel)[7] == box_y + 4*FontH+contraint+7+(FontH - BH) / 2)) {
					AchiDetail_Idx = 1;
					if(dealInfo == 1){
						BaseInput.clearState();
					}
				} else if (AchiDetail_Idx == 0
						&& (dealInfo == 2 || InfoPanel.getPosInfo(AchievePanel)[3] >= InfoPanel.getPosInfo(AchievePanel)[7])) {
					AchiDetail_Idx = 2;
					if(dealInfo == 2){
						BaseInput.clearState();
					}
				}
			}
		}
		// The receive buttons are moved every frame by subtracting the panel offset getPosInfo[5],
		// the same offset drawAchieveDetail subtracts from the text, so the buttons scroll with
		// their lines.
		if (AchieveDetailStatus == 1) {
			int detailConstrain2 = UtilAPI.getStringInRectHeight(ACHIEVEMENT_CONT[AchieveTabIdx][AchieveChooseSel],
					box_w - 15);
			if(box_w - BasePaint.getStringWidth("\n(" + ACHIEVEMENT_ARMCONT[AchieveTabIdx][AchieveChooseSel] + ")")<=0)
				detailConstrain2 += UtilAPI.getStringInRectHeight("(" + ACHIEVEMENT_ARMCONT[AchieveTabIdx][AchieveChooseSel] + ")", box_w - 15) - FontH;
			int box_y2 = UtilAPI.ComSecondUI_Y + 10
					+ BaseRes.getResHeight(2933, 0)
					+ AchieveBox_h + 10;

			String[] NAME = { "RecieveName", "MineCall", "RescieveReturn" };
			int y = (InfoPanel.getPosInfo(AchievePanel)[5]);
			if(!ACHIEVEMENT_TITLE[AchieveTabIdx][AchieveChooseSel].equals(""))
			CommandList.setGroupCmdPos(ReceiveCom, NAME[0], UtilAPI.ComSecondUI_X + UtilAPI.ComSecondUI_W - BW - 5
					- 12, 2 * FontH + detailConstrain2 + box_y2 + 7 + (FontH - BH) / 2 - y);

			if(!ACHIEVEMENT_AWORD[AchieveTabIdx][AchieveChooseSel].equals("") && DetailState==2)
			CommandList.setGroupCmdPos(ReceiveCom, NAME[1], UtilAPI.ComSecondUI_X + UtilAPI.ComSecondUI_W - BW - 5
					- BW2 / 2, 4 * FontH + detailConstrain2 + box_y2 + 7 + (FontH - BH) / 2 - y);
		}
		// On confirm in an achievement detail, the action depends on which of title and award
		// exist. With both, command 0 opens the title list and command 1 claims the award. With an
		// award only, command 0 claims. With a title only, command 0 opens the title list. In each
		// case zone 2 leaves with 0.
		if (buttonRun == 2) {
			if (AchieveDetailStatus == 1 || AchieveDetailStatus == 0) {
				if (!ACHIEVEMENT_TITLE[AchieveTabIdx][AchieveChooseSel].equals("")
						&& !ACHIEVEMENT_AWORD[AchieveTabIdx][AchieveChooseSel].equals("")) {
					if (AchiDetail_Idx == 1) {
						if (CommandList.getSelectIdx(ReceiveCom) == 0) {
							status = STATUS_MAINCALL;
							initMainCall();
						} else if (CommandList.getSelectIdx(ReceiveCom) == 1) {
							UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(
									1929,
									"di_\u63d0\u793a\u9886\u53d6\u6210\u5c31", null));
							TaskManage.reqGainAward(ACHIEVEMENT_ID[AchieveTabIdx][AchieveChooseSel], null);
							TaskManage.setGainAward(1);
						}
					} else if (AchiDetail_Idx == 2) {
						return 0;
					}
					isDrawAlph = true;
				} else if (ACHIEVEMENT_TITLE[AchieveTabIdx][AchieveChooseSel].equals("")
						&& !ACHIEVEMENT_AWORD[AchieveTabIdx][AchieveChooseSel].equals("")) {
					if (AchiDetail_Idx == 1) {
						if (CommandList.getSelectIdx(ReceiveCom) == 0) {
							UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(
									1929,
									"di_\u63d0\u793a\u9886\u53d6\u6210\u5c31", null));
							TaskManage.reqGainAward(ACHIEVEMENT_ID[AchieveTabIdx][AchieveChooseSel], null);
							TaskManage.setGainAward(1);
						}
					} else if (AchiDetail_Idx == 2) {
						return 0;
					}
					isDrawAlph = true;
				} else if (!ACHIEVEMENT_TITLE[AchieveTabIdx][AchieveChooseSel].equals("")
						&& ACHIEVEMENT_AWORD[AchieveTabIdx][AchieveChooseSel].equals("")) {

					if (AchiDetail_Idx == 1) {
						if (CommandList.getSelectIdx(ReceiveCom) == 0) {
							status = STATUS_MAINCALL;
							initMainCall();
						}
					} else if (AchiDetail_Idx == 2) {
						return 0;
					}
				}
			}
			// From the return zone, achievement details leave with 0, after restoring a
			// full-screen clip when the first return command was used in a completed detail. Title
			// details leave on command 1 and send activation with IsAcvition 0 on command 0.
			if (AchiDetail_Idx == 2) {
				if (AchieveDetailStatus != 2) {
					if (CommandList.getSelectIdx(ReceiveReturn) == 0 && AchieveDetailStatus == 1) {
						BasePaint.setClip(0, 0, SCREEN_W, SCREEN_H);
					}
					return 0;
				} else {
					if (CommandList.getSelectIdx(ReceiveReturn) == 1) {
						return 0;
					} else if (CommandList.getSelectIdx(ReceiveReturn) == 0) {
						UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(
								2034,
								"di_\u63d0\u793a\u6fc0\u6d3b\u79f0\u53f7\u4e2d", null));
						setIsAcvition(0);
						reqActivationNickname(NICKNAME_ID[MainCallList_idx]);
					}
				}
			}
		}
		return result;
	}

	/**
	 * Paints the detail screen: the second UI frame, a title bar with the achievement name (tab
	 * colour) or the title (quality colour), and then a clipped box of text. Each line's y
	 * subtracts the panel offset, so it scrolls. Single lines are centred when they fit and
	 * wrapped in a rectangle otherwise. The scroll bar and receive buttons are drawn inside the
	 * clip.
	 */
	static void drawAchieveDetail() {
		UIHandler.drawComSecondUI((short) 2545);
		int g3title_x1, g3title_y1;
		g3title_x1 = UtilAPI.ComSecondUI_X + 5;
		g3title_y1 = UtilAPI.ComSecondUI_Y + 10
				+ BaseRes.getResHeight(2933, 0)
				+ AchieveBox_h + 10;

		int box_w = BaseUtil.getScreenW() - 10 - 2 * UtilAPI.ComSecondUI_X;

		int box_h = UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 4 - BH - 5 - (g3title_y1);

		UtilAPI.drawBox(5, g3title_x1, g3title_y1 - AchieveBox_h - 1 - 5, box_w,
				AchieveBox_h);

		UtilAPI.drawButton(g3title_x1, g3title_y1 - 3, 10, box_w, "", false);

		if (AchieveDetailStatus == 1 || AchieveDetailStatus == 0) {
			UtilAPI.drawString(ACHIEVEMENT_NAME[AchieveTabIdx][AchieveChooseSel], g3title_x1 + 5,
					g3title_y1 - AchieveBox_h - 1 - 5 + (AchieveBox_h - FontH) / 2, 0, FontColor[AchieveTabIdx]);
		}else if(AchieveDetailStatus == 2){
			// Title names are centred, and their colour is FontColor[quality - 1]. For example,
			// quality 3 uses the third colour.
			UtilAPI.drawString(NICKNAME_TILE[MainCallList_idx], g3title_x1 + (box_w - BasePaint.getStringWidth(NICKNAME_TILE[MainCallList_idx])) /2 , g3title_y1 - AchieveBox_h - 1 - 5 + (AchieveBox_h - FontH) / 2, 0, FontColor[NICKNAME_QUANLITY[MainCallList_idx] - 1]);
		}
		// Scroll offset of the info panel, subtracted from every text y below and from the button
		// positions in runAchieveDetail.
		int y = (InfoPanel.getPosInfo(AchievePanel)[5]);

		UtilAPI.drawBox(5, g3title_x1, g3title_y1, BaseUtil.getScreenW() - 10 - 2 * UtilAPI.ComSecondUI_X,
				box_h);

		int ico_h = BaseRes.getResHeight(3551, 0);
		int ico_w = BaseRes.getResWidth(3551, 0);
		int[] clip = BasePaint.getClip();
		BasePaint.setClip(g3title_x1, g3title_y1, BaseUtil.getScreenW() - 10 - 2 * UtilAPI.ComSecondUI_X, box_h);

		// For an achievement that is not yet completed, the description, the bracketed line under
		// it, the progress one line further down and a res-3551 icon are drawn. Each y adds the
		// wrapped heights of the lines above.
		if (AchieveDetailStatus == 0) {

			int detailConstrain = UtilAPI.getStringInRectHeight(ACHIEVEMENT_CONT[AchieveTabIdx][AchieveChooseSel],
					box_w - 15);
			int detailConstrain2 = UtilAPI.getStringInRectHeight("(" + ACHIEVEMENT_ARMCONT[AchieveTabIdx][AchieveChooseSel] + ")", box_w - 15);
			if((box_w) - BasePaint.getStringWidth(ACHIEVEMENT_CONT[AchieveTabIdx][AchieveChooseSel]) > 0 )
				UtilAPI.drawString(ACHIEVEMENT_CONT[AchieveTabIdx][AchieveChooseSel], g3title_x1 + box_w/2 - BasePaint.getStringWidth(ACHIEVEMENT_CONT[AchieveTabIdx][AchieveChooseSel])/2,
						g3title_y1 + 5-y, 0, UIHandler.SysFontColor[0]);
			else	
				UtilAPI.drawStokeTextRect(ACHIEVEMENT_CONT[AchieveTabIdx][AchieveChooseSel], g3title_x1 + 5,
						g3title_y1 + 5 - y, g3title_x1 + 5, g3title_y1 + 5, box_w - 15, box_h - 15,
						UIHandler.SysFontColor[0], 0);
			if(box_w - BasePaint.getStringWidth("(" + ACHIEVEMENT_ARMCONT[AchieveTabIdx][AchieveChooseSel] + ")") > 0)
				UtilAPI.drawString("(" + ACHIEVEMENT_ARMCONT[AchieveTabIdx][AchieveChooseSel] + ")", g3title_x1 + (box_w - BasePaint.getStringWidth("\n(" + ACHIEVEMENT_ARMCONT[AchieveTabIdx][AchieveChooseSel] + ")")) /2,
						g3title_y1 + 5 - y  + detailConstrain, 0, UIHandler.SysFontColor[0]);
			else
			UtilAPI.drawStokeTextRect(ACHIEVEMENT_ARMCONT[AchieveTabIdx][AchieveChooseSel], g3title_x1 + 5,
					g3title_y1 + 5 - y + detailConstrain, g3title_x1 + 5, g3title_y1 + 5 + detailConstrain, box_w - 15, box_h - 15,
					UIHandler.SysFontColor[0], 0);
			UtilAPI.drawString("(" + ACHIEVEMENT_PROGRESS[AchieveTabIdx][AchieveChooseSel] + "/"
					+ ACHIEVEMENT_MAXPROGRESS[AchieveTabIdx][AchieveChooseSel] + ")", g3title_x1 + (box_w - BasePaint.getStringWidth("\n(" + ACHIEVEMENT_PROGRESS[AchieveTabIdx][AchieveChooseSel] + "/"
							+ ACHIEVEMENT_MAXPROGRESS[AchieveTabIdx][AchieveChooseSel] + ")")) /2,
					g3title_y1 + 5 - y + FontH + detailConstrain + detailConstrain2, 0, UIHandler.SysFontColor[0]);
			BaseRes.drawPng(3551, g3title_x1 + (box_w - ico_w)
					/ 2, g3title_y1 + detailConstrain2 + detailConstrain + 5 - y + (FontH - ico_h) / 2, 0);
		} else if (AchieveDetailStatus == 1) {
		
			int detailConstrain = UtilAPI.getStringInRectHeight(ACHIEVEMENT_CONT[AchieveTabIdx][AchieveChooseSel],
					box_w - 15);
			if((box_w) - BasePaint.getStringWidth(ACHIEVEMENT_CONT[AchieveTabIdx][AchieveChooseSel]) > 0 )
				UtilAPI.drawString(ACHIEVEMENT_CONT[AchieveTabIdx][AchieveChooseSel], g3title_x1 + box_w/2 - BasePaint.getStringWidth(ACHIEVEMENT_CONT[AchieveTabIdx][AchieveChooseSel])/2,
						g3title_y1 + 5-y, 0, UIHandler.SysFontColor[0]);
			else	
				UtilAPI.drawStokeTextRect(ACHIEVEMENT_CONT[AchieveTabIdx][AchieveChooseSel], g3title_x1 + 5,
						g3title_y1 + 5 - y, g3title_x1 + 5, g3title_y1 + 5, box_w - 15, box_h - 15,
						UIHandler.SysFontColor[0], 0);
			if(box_w - BasePaint.getStringWidth("(" + ACHIEVEMENT_ARMCONT[AchieveTabIdx][AchieveChooseSel] + ")") > 0)
				UtilAPI.drawString("(" + ACHIEVEMENT_ARMCONT[AchieveTabIdx][AchieveChooseSel] + ")", g3title_x1 + (box_w - BasePaint.getStringWidth("\n(" + ACHIEVEMENT_ARMCONT[AchieveTabIdx][AchieveChooseSel] + ")")) /2,
						g3title_y1 + 5 - y + detailConstrain, 0, UIHandler.SysFontColor[0]);
			else {
			UtilAPI.drawStokeTextRect("(" + ACHIEVEMENT_ARMCONT[AchieveTabIdx][AchieveChooseSel] + ")", g3title_x1 + 5,
					g3title_y1 + 5 - y + detailConstrain, g3title_x1 + 5, g3title_y1 + 5, box_w - 15, box_h - 15,
					UIHandler.SysFontColor[0], 0);
			// When the bracketed line wraps, its extra height shifts the title and award lines
			// below. This mirrors the adjustment runAchieveDetail uses to place the buttons.
			detailConstrain += UtilAPI.getStringInRectHeight("(" + ACHIEVEMENT_ARMCONT[AchieveTabIdx][AchieveChooseSel] + ")", box_w - 15) - FontH;
			}
			String nullText = "";
			String di_null = SentenceExtraction.getSentenceByTitle(2043,
					"di_\u6807\u9898\u65e0", null);
			String di_gainTitle = SentenceExtraction.getSentenceByTitle(2032, "di_\u6807\u9898\u83b7\u5f97\u79f0\u53f7", null);
			// An empty title shows the placeholder sentence, and a real title is shown inside
			// angle brackets. The title label and value are centred together in the width left of
			// the button.
			String title = ACHIEVEMENT_TITLE[AchieveTabIdx][AchieveChooseSel].equals("") ? di_null : ACHIEVEMENT_TITLE[AchieveTabIdx][AchieveChooseSel];
			UtilAPI.drawString(di_gainTitle, g3title_x1 + (box_w - BW - BasePaint.getStringWidth(di_gainTitle
					+ ACHIEVEMENT_TITLE[AchieveTabIdx][AchieveChooseSel])) / 2, g3title_y1 + 5 - y + 2 * FontH
					+ detailConstrain, 0, UIHandler.SysFontColor[0]);
			UtilAPI.drawString(title.equals(di_null)?title:("<"+title+">"), g3title_x1 + (box_w - BW - BasePaint.getStringWidth(di_gainTitle
					+ ACHIEVEMENT_TITLE[AchieveTabIdx][AchieveChooseSel])) / 2
					+ BasePaint.getStringWidth(di_gainTitle), g3title_y1 + 5 - y + 2 * FontH + detailConstrain, 0,
					FontColor[title.equals("无") ? 0 : AchieveTabIdx]);

			String awardText = "";
			String awardValue = ACHIEVEMENT_AWORD[AchieveTabIdx][AchieveChooseSel].equals("")?di_null:ACHIEVEMENT_AWORD[AchieveTabIdx][AchieveChooseSel];
			BasePaint.setColor(UIHandler.SysFontColor[0]);
			// The award line uses the same condition as the award button in initAchieveDetail, so
			// the line and its button appear together.
			if(!ACHIEVEMENT_AWORD[AchieveTabIdx][AchieveChooseSel].equals("") && DetailState==2)
			BasePaint.drawStringRect(SentenceExtraction.getSentenceByTitle(2035, "di_\u6807\u9898\u5956\u52b1", null)+awardValue,
					g3title_x1 + 5, g3title_y1 + 5 - y + 4 * FontH + detailConstrain, g3title_x1 + 5, g3title_y1 + 5,
					box_w - BW2 - 5, box_h - 10);
			BaseRes.drawPng(3552, g3title_x1 + (box_w - ico_w)
					/ 2, g3title_y1 + FontH + detailConstrain + 5 - y + (FontH - ico_h) / 2, 0);

		} else if (AchieveDetailStatus == 2) {
			int detailConstrain = UtilAPI.getStringInRectHeight(NICKNAME_DRENATION[MainCallList_idx],
					box_w - 15);
			if((box_w) - BasePaint.getStringWidth(NICKNAME_DRENATION[MainCallList_idx]) > 0 )
				UtilAPI.drawString(NICKNAME_DRENATION[MainCallList_idx], g3title_x1 + box_w/2 - BasePaint.getStringWidth(NICKNAME_DRENATION[MainCallList_idx])/2,
						g3title_y1 + 5-y, 0, UIHandler.SysFontColor[0]);
			else	
				UtilAPI.drawStokeTextRect(NICKNAME_DRENATION[MainCallList_idx], g3title_x1 + 5,
						g3title_y1 + 5 - y, g3title_x1 + 5, g3title_y1 + 5, box_w - 15, box_h - 15,
						UIHandler.SysFontColor[0], 0);
			String award = SentenceExtraction.getSentenceByTitle(2027, "di_\u6807\u9898\u79f0\u53f7\u5956\u52b1", null);
			UtilAPI.drawString(award,
					g3title_x1 + (box_w - BasePaint.getStringWidth(award)) / 2,
					g3title_y1 + 5 - y + detailConstrain + FontH, 0, UIHandler.SysFontColor[0]);
			if(box_w - BasePaint.getStringWidth(NICKNAME_CONT[MainCallList_idx]) > 0)
				UtilAPI.drawString(NICKNAME_CONT[MainCallList_idx], g3title_x1 + (box_w - BasePaint.getStringWidth(NICKNAME_CONT[MainCallList_idx])) /2,
						g3title_y1 + 5 + 2*FontH-y + detailConstrain, 0, UIHandler.SysFontColor[0]);
			else
				UtilAPI.drawStokeTextRect(NICKNAME_CONT[MainCallList_idx], g3title_x1 + 5,
				g3title_y1 + 5 + 2*FontH-y + detailConstrain, g3title_x1 + 5, g3title_y1 + 5 +2*FontH + detailConstrain, box_w - 15, box_h - 15,
				UIHandler.SysFontColor[0], 0);

		}
		// The scroll bar is drawn at the right edge of the text box.
		InfoPanel.drawScroll(AchievePanel, g3title_x1 + BaseUtil.getScreenW() - 10 - 2 * UtilAPI.ComSecondUI_X - 6 - 2, g3title_y1 + 2, box_h - 4);
		// The receive buttons are drawn before the clip is restored so they are cut at the box
		// edges while scrolling. The return buttons are drawn after, unclipped.
		CommandList.draw(ReceiveCom, AchiDetail_Idx == 1, false);
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		CommandList.draw(ReceiveReturn, AchiDetail_Idx == 2, false);
	}
	
	public static void setCallStatus(int status){
		CallStatus = status;
	}
	
	public static int getCallStatus(){
		return CallStatus;
	}

	/**
	 * Colours for qualities or tabs 1 to 4, indexed by value - 1.
	 */
	static int[] FontColor = { 0x70c0, 0xb050, 0xffc000, 0xa000ff };

	static String MineTitleList = "minetitlelist";

	static String CancleReLive = "canclerelive";

	/**
	 * 1 means another player's data is shown (FriendManage.kingID), which selects the OTHER arrays
	 * everywhere. Any other value uses the player's own data. run() also routes list exits by 0, 2
	 * and 3.
	 */
	static int CallStatus;

	/**
	 * Focus zone in the title list: 0 is the list, 1 the bottom group (rules, return), and 2 the
	 * cancel-activation button.
	 */
	static int mineMainIdx;

	/**
	 * Builds the title list rows once title data exists. It is called from respNicknameList and
	 * from runMainCall while flushCall is set. flushCall is cleared only when the title array for
	 * the side is present. In the own view with a title in use, it also adds a cancel-activation
	 * button. Focus returns to the list's first row.
	 */
	static void initCallList() {
		ItemList.destroy(MineTitleList);

		// Rows are twice the font height but at least 40 px. For example, FontH 18 gives 36, which
		// is raised to 40.
		int height = FontH * 2;
		if (height < 40)
			height = 40;
		int length = 0;
		if (CallStatus == 1) {
			if (OTHERNICKNAME_TILE != null) {
				flushCall = false;
				length = OTHERNICKNAME_TILE.length;
			}
		} else{
			if (NICKNAME_TILE != null) {
				flushCall = false;
				CommandList.destroy(CancleReLive, true);
				if (USING_ID != -1) {
					currenCall = true;
					Command.newCmd("cancle_relive", 8, 3558,
							3558, "\u53d6\u6d88\u6fc0\u6d3b", BW2);
					if (CommandList.newCmdGroup(CancleReLive) == 0) {
						CommandList.addGroupCmd(CancleReLive, "cancle_relive", UIHandler.NewSUIMainBakPos[0]
								+ UIHandler.NewSUIMainBakPos[2] - UtilAPI.getButtonWidth(8),
								UtilAPI.ComSecondUI_CONTENT_Y + 2 * FontH + 8 + 5 + 5 - 5 - 2 - BH);
					}
				}

				length = NICKNAME_TILE.length;
			}
		}
		short[] listPos = { (short) (UIHandler.NewSUIMainBakPos[0] + 5),
				(short) (UIHandler.NewSUIMainBakPos[4] + (2 * (BasePaint.getFontHeight())) + 10),
				(short) (UIHandler.NewSUIMainBakPos[2] - 30),
				(short) (UIHandler.NewSUIMainBakPos[5] - (2 * (BasePaint.getFontHeight())) - 15) };

		// Rows are added only when the list is newly created, so a call on an existing list does
		// not duplicate rows.
		if (ItemList.newItemList(MineTitleList, listPos) == 0) {
			for (int ic = 0; ic < length; ic++) {
				ItemList.addItem(MineTitleList, height);
			}
		}
		mineMainIdx = 0;
		ItemList.setFocus(MineTitleList, 0);
	}

	static int MainCallList_idx;

	static boolean flushCall;
	
	static boolean currenCall = false;

	/**
	 * Opens the title list. It builds the bottom group with rules at the left and return at the
	 * right, drops the cached titles for the side viewed and requests them again. flushCall stays
	 * true until the response arrives, and draw and run show pending text meanwhile.
	 */
	public static void initMainCall() {
		currenCall = false;
		String[] NAME = { "mainlist_return", "cancle_relive", "CallDrenation" };

		BOX_W = UIHandler.NewSUIMainBakPos[2] - 10;
		BOX_H = UIHandler.NewSUIMainBakPos[5] - 10;

		int buttonW = UtilAPI.getButtonWidth(40);
		int buttonW2 = UtilAPI.getButtonWidth(41);
		int buttonH = UtilAPI.getButtonHeight(40);

		CommandList.destroy(MineTitleList, true);
		CommandList.destroy(CancleReLive, true);

		if(currenCall) {CommandList.destroy(CancleReLive, true);
		Command.newCmd(NAME[1], 8, 3558,
				3558, "\u53d6\u6d88\u6fc0\u6d3b", buttonW2);}
		
		Command.newCmd(NAME[2], 41, 3670, 3670, "\u79f0\u53f7\u89c4\u5219", buttonW2);
		Command.newCmd(NAME[0], 40, 2547,
				2547, "", buttonW);

		if (CommandList.newCmdGroup(MineTitleList) == 0) {
			CommandList.addGroupCmd(MineTitleList, NAME[2], UIHandler.NewSUIMainBakPos[0], UIHandler.NewSUIMainBakPos[1] + UIHandler.NewSUIMainBakPos[3] - 15 - buttonH) ;
			
			CommandList.addGroupCmd(MineTitleList, NAME[0], UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - buttonW, 
			 UIHandler.NewSUIMainBakPos[1] + UIHandler.NewSUIMainBakPos[3] - 15 - buttonH) ;  
		}
		if (CommandList.newCmdGroup(CancleReLive) == 0 && currenCall) {
			CommandList.addGroupCmd(CancleReLive, NAME[1], UIHandler.NewSUIMainBakPos[0]
					+ UIHandler.NewSUIMainBakPos[2] - buttonW, 
					UIHandler.NewSUIMainBakPos[1] + UIHandler.NewSUIMainBakPos[3] - 15 - buttonH) ;
		}
		// Other view requests the friend's titles by kingID and kingName, own view uses -100L with
		// no name and also turns on the dim overlay.
		if(CallStatus == 1){
			OTHERNICKNAME_TILE = null;
			OTHERNICKNAME_Achieve = null;
			MineAchieve.reqNicknameList(FriendManage.kingID, FriendManage.kingName);
		}else{
			NICKNAME_TILE = null;
			NICKNAME_Achieve = null;
			MineAchieve.reqNicknameList(-100L, null);
			isDrawAlph=true;
		}
		flushCall = true;
	}

	/**
	 * Runs one frame of the title list. The return control destroys the list and leaves with 0.
	 * The rows are built lazily once data arrives. Keys and pointer move focus between the list,
	 * the bottom group and the cancel button. A confirm opens a title detail (own view only),
	 * shows the rules, leaves, or sends a cancel.
	 */
	public static int runMainCall() {
		if (UIHandler.runNewSUIReturn() == 0) {
			ItemList.destroy(MineTitleList);
			return 0;
		}
		// initCallList clears flushCall, so the list is built once per response.
		if ((CallStatus == 1 ? OTHERNICKNAME_TILE != null : NICKNAME_TILE != null) && flushCall) {
			initCallList();
		}
		int result = -1;
		boolean isConfirm = false;
		int buttonRun = UtilAPI.runButtonSelect();
		String list = MineTitleList;
		int ItemList_idx = ItemList.getSelectIdx(list);
		String group = CancleReLive;
		int group_idx = CommandList.getSelectIdx(list);
		if (buttonRun == 0) {
			// In the bottom group, key code 1 on the first command goes back to the list. From the
			// cancel button, key code 2 goes back to the list.
			if (mineMainIdx == 1) {
				if (BaseInput.isSingleKeyPressed(1)
						&& CommandList.getSelectIdx(list) == 0) {

					mineMainIdx = 0;
					BaseInput.clearState();

				} else if (CommandList.getSelectIdx(list) == 1 && BaseInput.isSingleKeyPressed(2)) {

					BaseInput.clearState();

				} 
			}else if(mineMainIdx == 2){
				if (currenCall && BaseInput.isSingleKeyPressed(2)){
					mineMainIdx =0;
					BaseInput.clearState();
				}
			}
			// Key code 262144 focuses the last bottom command (return), and 131072 the one before
			// it (rules). With two commands, these are indices 1 and 0.
			if (BaseInput.isSingleKeyPressed(262144)) {

				mineMainIdx = 1;
				UtilAPI.initButtonSelect();
				CommandList.setSelectIdx(list, (CommandList.getCmdNum(list) - 1));

				BaseInput.clearState();

				return -1;
			}

			if (BaseInput.isSingleKeyPressed(131072)) {

				mineMainIdx = 1;
				UtilAPI.initButtonSelect();

				CommandList.setSelectIdx(list, (CommandList.getCmdNum(list) - 2));

				BaseInput.clearState();

				return -1;
			}
			// The cancel group only runs while a title is in use. A confirm from it or the bottom
			// group sets isConfirm, and a focus grab ("1") switches zones and ends the frame.
			String groupRun = null;
			if(currenCall) {groupRun = CommandList.run(group, mineMainIdx == 2 ? 3 : 2);
			if (groupRun.endsWith("2")) {

				isConfirm = true;
				BaseInput.clearState();

			} else if (groupRun.endsWith("1")) {

				mineMainIdx = 2;
				return -1;
			}}
			String listRun = CommandList.run(list, mineMainIdx == 1 ? 3 : 2);
			if (listRun.endsWith("2")) {

				isConfirm = true;
				BaseInput.clearState();

			} else if (listRun.endsWith("1")) {

				mineMainIdx = 1;
				return -1;
			}

			int itemRun = 0;

			// An empty list cannot hold focus, so focus moves to the bottom group.
			if (ItemList.getItemNum(list) <= 0 && mineMainIdx == 0) {
				mineMainIdx = 1;
			} else {
				itemRun = ItemList.runItemList(list, mineMainIdx == 0 ? 3 : 2);
				MainCallList_idx = ItemList.getSelectIdx(list);
				// The list results use the same codes as the achievement list: the count means it
				// moved past the bottom, -100 or less a pointer pick, and 10000 or more a confirm.
				// -1 moves focus to the cancel button when one exists.
				if (itemRun == ItemList.getItemNum(list) && mineMainIdx == 0) {
					mineMainIdx = 1;
					BaseInput.clearState();
				} else if (itemRun <= -100) {
					mineMainIdx = 0;
				} else if (itemRun >= 10000) {

					mineMainIdx = 0;

					isConfirm = true;

					BaseInput.clearState();
				} else if (itemRun == -1) {
					if(currenCall) mineMainIdx =2;
					BaseInput.clearState();

				}
			}
		}

		if (buttonRun == 2 || isConfirm) {
			if (mineMainIdx == 0) {
				if (CallStatus != 1) {
					status = STATUS_DETAIL;
					setAchieveStatus(2);
					// A title detail shows its description, two blank lines, then its content.
					// setAchieveStatus(2) makes the detail draw title fields and offer activation.
					initAchieveDetail(NICKNAME_DRENATION[MainCallList_idx] + "\n "+"\n " + NICKNAME_CONT[MainCallList_idx],
							0);
				}
			} else if (mineMainIdx == 1) {
				if (CommandList.getSelectIdx(list) == 0) {
					status = STATUS_REGULAR;
					BattleField.initDrenation(SentenceExtraction.getSentenceByTitle(2061, "di_\u63d0\u793a\u79f0\u53f7\u89c4\u5219\u8bf4\u660e", null)+"\n");
				} else if (CommandList.getSelectIdx(list) == 1) {
					ItemList.destroy(MineTitleList);
					return 0;
				}
			} else if (mineMainIdx == 2) {
				// An id of -1 asks the server to cancel. IsAcvition 1 makes the success reply show
				// the cancel sentence.
				if(CallStatus != 1){
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2062, "di_\u63d0\u793a\u53d6\u6d88\u6fc0\u6d3b", null));
				setIsAcvition(1);
				reqActivationNickname(-1);
				}
			} 
		}
		return result;
	}

	/**
	 * Paints the title list: the header box with owned/max counts and the current title (pending
	 * text while flushCall), the bottom group, the cancel button and the clipped rows. Each row
	 * shows the title at the left and its achievement name at the right.
	 */
	public static void drawMainCall() {
		if (CallStatus == 1) {
			UIHandler.drawNewSecondUI((short) 0x2058);
		} else {
			UIHandler.drawNewSecondUI((short) 0xa32);
		}

		CommandList.draw(MineTitleList, mineMainIdx == 1, false);

		int y = UIHandler.NewSUIMainBakPos[4] + (2 * (BasePaint.getFontHeight())) + 10;
		int w = UIHandler.NewSUIMainBakPos[2] - 30;
		int h = UIHandler.NewSUIMainBakPos[5] - 15 - (2 * (BasePaint.getFontHeight()));
		int x = UIHandler.NewSUIMainBakPos[0] + 5;
		UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 4,
				UIHandler.NewSUIMainBakPos[2] - 10, 2 * (BasePaint.getFontHeight()) + 4);

		// -1 ids are replaced by 0 before the colour lookups below.
		if (USING_ID == -1)
			USING_ID = 0;
		if (OTHERUSING_ID == -1)
			OTHERUSING_ID = 0;
		String di_null = SentenceExtraction.getSentenceByTitle(2043,
				"di_\u6807\u9898\u65e0", null);
		String di_MaxCall = SentenceExtraction.getSentenceByTitle(2045, "di_\u6807\u9898\u62e5\u6709\u79f0\u53f7", null);
		String di_req = SentenceExtraction.getSentenceByTitle(219, "di_\u8bf7\u6c42\u4e2d", null);
		String di_usingCall = SentenceExtraction.getSentenceByTitle(2031, "di_\u6807\u9898\u5f53\u524d\u79f0\u53f7", null);
		// Once data has arrived, an empty current-title name is replaced in the stored field by
		// the placeholder sentence.
		if(!flushCall ){
			if(CallStatus == 1 ? OTHERUSING_NICKNAMES.equals("") : USING_NICKNAMES.equals(""))
		    { if(CallStatus == 1) OTHERUSING_NICKNAMES = di_null; else  USING_NICKNAMES = di_null;}
		}
		UtilAPI.drawString(flushCall ? di_MaxCall + di_req : di_MaxCall + (CallStatus == 1 ? OTHERNICKNAME_ID.length : NICKNAME_ID.length) + "/" + (CallStatus == 1 ? OTHERMAX_NICKNAME : MAX_NICKNAME), x + 5,
				UIHandler.NewSUIMainBakPos[4] + 2, 0, UIHandler.SysFontColor[0]);
		UtilAPI.drawString(flushCall ? di_usingCall+di_req : di_usingCall, x + 5, UIHandler.NewSUIMainBakPos[4] + BasePaint.getFontHeight() + 2, 0,
				UIHandler.SysFontColor[0]);
		// The current title is coloured by its quality from getCallQuaue. A -1 (not found) uses
		// colour 0, and the placeholder uses the system colour.
		if(!flushCall) UtilAPI.drawString(CallStatus == 1 ? "<" + OTHERUSING_NICKNAMES + ">" : "<" + USING_NICKNAMES + ">",
				x + 5 + BasePaint.getStringWidth(di_usingCall), UIHandler.NewSUIMainBakPos[4] + BasePaint.getFontHeight() + 2, 0,
				CallStatus == 1 ? (OTHERUSING_NICKNAMES.equals(di_null ) ? UIHandler.SysFontColor[0] : FontColor[(int)(getCallQuaue(OTHERUSING_ID)) == -1 ? 0 : (int)getCallQuaue(OTHERUSING_ID) - 1])
						: (USING_NICKNAMES.equals(di_null ) ? UIHandler.SysFontColor[0] : FontColor[(int)getCallQuaue(USING_ID) == -1 ? 0 : (int)getCallQuaue(USING_ID) - 1]));
		CommandList.draw(CancleReLive, mineMainIdx == 2, false);
		// With no rows, the box shows pending text while a request is out and the empty-list text
		// otherwise.
		if (ItemList.getItemNum(MineTitleList) <= 0) {
			UtilAPI.drawBox(5, x, y, w + 20, h);
			UtilAPI.drawStokeText(flushCall ? SentenceExtraction.getSentenceByTitle(53, "di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42", null) :SentenceExtraction.getSentenceByTitle(5, "di_\u5217\u8868\u4e3a\u7a7a", null),
					x + 5, y + 10, UIHandler.SysFontColor[0], 0, 0);
		} else {
			w += ItemList.drawScroll(MineTitleList, x + w, y, h) ? 0 : 20;
			// Row height is the list's getPosInfo[5] divided by the row count, minus 3. For
			// example, 120 over 3 rows gives 37.
			int itemH = ItemList.getPosInfo(MineTitleList)[5] / ItemList.getItemNum(MineTitleList) - 3;
			int scrollY = ItemList.getPosInfo(MineTitleList)[4];
			int[] oldClip = BasePaint.getClip();
			BasePaint.setClip(x, y, w, h);
			for (int i = 0; i < ItemList.getItemNum(MineTitleList); i++) {
				int top = ItemList.getItemPos(MineTitleList, i);

				// The visibility test is the same as in the achievement list, against the visible
				// height h.
				if ((top + itemH - scrollY) > 0 && (top - scrollY) <= h) {
					boolean item_isfocus = ItemList.getSelectIdx(MineTitleList) == i && mineMainIdx == 0;
					UtilAPI.drawBox(5, x, y + top - scrollY, w, itemH);
					// Titles whose effect flag is off are drawn grey (0x646464). Otherwise they
					// use FontColor[quality - 1].
					if (CallStatus == 1 ? OTHERNICKNAME_TILE != null && OTHERNICKNAME_TILE[i] != null : NICKNAME_TILE != null
							&& NICKNAME_TILE[i] != null) {
						UtilAPI.drawString(
								CallStatus == 1 ? OTHERNICKNAME_TILE[i] : NICKNAME_TILE[i],
								x + 5,
								y + (top + (itemH - FontH) / 2) - scrollY,
								0,
								(CallStatus == 1 ? OTHERNICKNAME_CANEFFECT[i] : NICKNAME_CANEFFECT[i]) ? FontColor[CallStatus == 1 ? OTHERNICKNAME_QUANLITY[i] - 1
										: NICKNAME_QUANLITY[i] - 1] : 0x646464);
					}
					// The achievement name is right-aligned 5 px from the row edge. Qualities 1 to
					// 4 follow the title's colour rule, and higher qualities use the system
					// colour.
					if (CallStatus == 1 ? OTHERNICKNAME_Achieve != null && OTHERNICKNAME_Achieve[i] != null : NICKNAME_Achieve != null
							&& NICKNAME_Achieve[i] != null) {
						UtilAPI.drawString(
								CallStatus == 1 ? OTHERNICKNAME_Achieve[i] : NICKNAME_Achieve[i],
								x
										+ w
										- BasePaint.getStringWidth(CallStatus == 1 ? OTHERNICKNAME_Achieve[i]
												: NICKNAME_Achieve[i]) - 5, y + (top + (itemH - FontH) / 2) - scrollY, 0,
								(CallStatus == 1 ? OTHERNICKNAME_QUANLITY[i] : NICKNAME_QUANLITY[i]) - 1 < 4 ? (CallStatus == 1 ? OTHERNICKNAME_CANEFFECT[i] : NICKNAME_CANEFFECT[i]) ? FontColor[(CallStatus == 1 ? OTHERNICKNAME_QUANLITY[i]
										: NICKNAME_QUANLITY[i]) - 1] : 0x646464 : UIHandler.SysFontColor[0]);
					}
					if (item_isfocus) {
						UtilAPI.drawBox(3, x - 2, y + top - 3 - scrollY, w + 4, itemH + 6);
					}
				}
			}
			BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
		}
	}

	/**
	 * Cleared when the popup list reports a pointer pick (-100 or less). The next confirm then
	 * only sets it back instead of acting.
	 */
	static boolean isItemListFire = true;

	static boolean isReqTasklist = false;

	static final String achieveTip = "achievetip1";

	static final int achieve_Tip = 5141;

	static final String achieveSprise = "achieveSprise";

	static final int achieve_Image = 8465;

	/**
	 * True from startAchieveSprite until the tip sprite reports 1 from isPlaying. draw() paints
	 * the sprite while it is true, and getIsNewDoneAchieve defers new requests.
	 */
	static boolean AchieveTipWorld = false;

	public static String AchieveSpriteImage = "achievespriteimage";

	/**
	 * Starts the new-achievement animation: it clears isNewDoneAchieve, creates and plays both
	 * sprites, and snapshots the queue and names filled by respAchieveNewDone into newAchieveQuaue
	 * and newAchieveNm. Those snapshots are what the popup and the tab choice read, so the
	 * response must arrive first.
	 */
	public static void startAchieveSprite() {
		destroyAchieve();
		BaseRes.newSprite(achieveTip, achieve_Tip, 0, 0);
		BaseRes.newSprite(achieveSprise, achieve_Image, 0, 0);
		AchieveTipWorld = true;
		BaseRes.playSprite(achieveTip, 0, 0);
		BaseRes.playSprite(achieveSprise, 0, 0);
		newAchieveQuaue=newDoneAchieveQuaue;
		newAchieveNm=newDoneAchieveNm;

	}

	static int AchiPop_Idx;

	static String AchievePopList = "achievepoplist";

	static String AchievePopCom = "achievepopcom";

	static int AchievePopSel;

	static int AchievePopPanel;

	static short[] AchievePopPos;

	static int AchievePopListIDx;

	static int AchievePopListSel;

	static boolean ReqFromWorld;

	/**
	 * When isPlaying(achieveTip) returns 1, the first such frame (guarded by AchieveTipWorld)
	 * leaves chat on world, new-fief or chat pages unless getCurPatForm returns 3 or 4. It then
	 * switches PageMain to this page in the popup status and builds the popup. Both sprites
	 * advance on each call.
	 */
	public static void runAchieveSprite() {

		if (BaseRes.isPlaying(achieveTip) == 1) {

			if (AchieveTipWorld) {
				AchieveTipWorld = false;
				if(PageMain.getStatus() == PageMain.STATUS_WORLD || PageMain.getStatus() == PageMain.STATUS_NEWFIEF_MAP || PageMain.getStatus() == PageMain.STATUS_CHAT){
					if(BaseExt.getCurPatForm()!= 4&&BaseExt.getCurPatForm()!= 3){
						Chat.exitChat();
					}
				}
				PageMain.setStatus(PageMain.STATUS_ACHIEVE);
				setStatus(STATUS_ACHIEVEPOP);
				initAchievePoup();
			}
		}

		BaseRes.runSprite(achieveTip);
		BaseRes.runSprite(achieveSprise);

	}

	public static boolean getAchieveTipWorld() {
		return AchieveTipWorld;
	}

	/**
	 * The tip is centred at a third of the screen height, and the second sprite is raised by half
	 * the tip resource height. It advances right after drawing, so the animation only runs while
	 * draw() is called.
	 */
	public static void drawAchieveSprite() {
		BaseRes.moveSprite(achieveTip, SCREEN_W / 2, SCREEN_H / 3);
		BaseRes
				.moveSprite(achieveSprise, SCREEN_W / 2, SCREEN_H / 3
						- BaseRes.getResHeight(achieve_Tip, 0) / 2);
		BaseRes.drawSprite(achieveTip, 0);
		BaseRes.drawSprite(achieveSprise, 0);
		runAchieveSprite();
	}

	/**
	 * Only clears the pending flag, so getIsNewDoneAchieve stops requesting while the sprite
	 * plays.
	 */
	static void destroyAchieve() {
		isNewDoneAchieve = false;
	}

	public static boolean isDrawPh;

	/**
	 * Builds the popup: two commands (view achievements at the left, return at the right) and a
	 * list of up to three 30 px rows, one per queued new achievement. Focus starts on the
	 * commands.
	 */
	public static void initAchievePoup() {
		isDrawPh = true;
		isNoSameQuaue = false;
		int fh = BaseRes.getResHeight(2933, 0);
		AchievePopPanel = 30;
		// y and h are computed from Stip_y and AchieveTip_h but are not used afterwards.
		int y = Stip_y + fh + 10;
		int h = Stip_y + AchieveTip_h - BH - 9 - y - 10;
		int buttonW = UtilAPI.getButtonWidth(41);
		int buttonW2 = UtilAPI.getButtonWidth(40);
		int buttonH = UtilAPI.getButtonHeight(40);
		String[] NAME = { "CheckAchiName", "AchievePopReturn" };
		String[] LABEL = { "\u67e5\u770b\u6210\u5c31", "\u8fd4\u56de" };
		short[] IMAGE = { 3496, 2547 };

		Command.newCmd(NAME[0], 41, IMAGE[0], IMAGE[0], LABEL[0], buttonW);
		Command.newCmd(NAME[1], 40, IMAGE[1], IMAGE[1], LABEL[1], buttonW2);
		if (CommandList.newCmdGroup(AchievePopCom) == 0) {
			CommandList.addGroupCmd(AchievePopCom, NAME[0], UIHandler.NewSUIMainBakPos[0], UIHandler.NewSUIMainBakPos[1]+UIHandler.NewSUIMainBakPos[3]-15-buttonH) ;
			CommandList.addGroupCmd(AchievePopCom, NAME[1], UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-buttonW2, UIHandler.NewSUIMainBakPos[1]+UIHandler.NewSUIMainBakPos[3]-15-buttonH) ;
		}

		AchievePopPos = new short[] { (short) (UIHandler.NewSUIMainBakPos[0]+5),
				(short) (UIHandler.NewSUIMainBakPos[4]+5), (short) (UIHandler.NewSUIMainBakPos[2]-10),
				(short) (UIHandler.NewSUIMainBakPos[5]-10) };

		ItemList.delAllItem(AchievePopList);

		// 最多显示三条新成就
		int length = AchieveNewDoneLength;
		// For example, 2 entries stay 2, and 5 entries become 3.
		if (length > 2) {
			length = 3;
		}

		ItemList.newItemList(AchievePopList, AchievePopPos);
		for (int i = 0; i < length; i++) {
			ItemList.addItem(AchievePopList, AchievePopPanel);
		}

		AchiPop_Idx =1;
		
	}

	 /**
	  * Runs one frame of the popup. The return control opens the role page on label 3 and returns
	  * -1, so run() does not route as well. Otherwise keys pick a command, and a confirm either
	  * opens the role page on the queued tab or returns 0, so run() returns to the saved page.
	  */
	 public static int runAchievePoup() {
	
			if (UIHandler.runNewSUIReturn() == 0) {
				PageMain.setStatus(PageMain.STATUS_ROLE_NEW);
				valneRen.gameHD.RoleManager.setInitIdx(3);
				valneRen.gameHD.RoleManager.init();
				valneRen.gameHD.RoleManager.setLableIdx(3);
				return -1;
			}
		int result = -1;
		boolean isConfirm = false;
		int buttonRun = UtilAPI.runButtonSelect();
		String list = AchievePopList;
		String group = AchievePopCom;
		AchievePopSel = CommandList.getSelectIdx(group);
		if(buttonRun==0){
		// Key code 131072 focuses the view command and 262144 focuses return. Each starts the
		// press animation on its command.
		if (BaseInput.isSingleKeyPressed(131072)) {
			AchiPop_Idx = 1;
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(group, 0);
			BaseInput.clearState();
		}

		if (BaseInput.isSingleKeyPressed(262144)) {
			AchiPop_Idx=1;
			UtilAPI.initButtonSelect();

			CommandList.setSelectIdx(group, CommandList.getCmdNum(group) - 1);
			BaseInput.clearState();
		
		}
		// Same command result codes as the other screens: a result ending in "2" confirms, and one
		// ending in "1" takes focus and ends the frame.
		String groupRun = CommandList.run(group, AchiPop_Idx == 1 ? 3 : 2);

		if (groupRun.endsWith("2")) {

			buttonRun = 2;

		} else if (groupRun.endsWith("1")) {

			AchiPop_Idx = 1;
			return -1;

		}

		// Row results only move focus or rearm. A confirm on a row just returns focus to the
		// commands, and a pointer pick sets isItemListFire to false for the next confirm.
		AchievePopListIDx = ItemList.runItemList(list, AchiPop_Idx == 0 ? 3 : 2);

		if (ItemList.getItemNum(list) == 0) {
		} else {

			if (AchievePopListIDx >= 10000) {
				AchievePopListIDx -= 10000;
				AchiPop_Idx = 0;
				isConfirm = true;

			} else if (AchievePopListIDx == ItemList.getItemNum(list)) {

				AchievePopListIDx = ItemList.getItemNum(list) - 1;

				if (AchievePopListIDx == ItemList.getItemNum(list)-1 ) {
					AchiPop_Idx = 1;
				}

			} else if (AchievePopListIDx == -1) {

				AchievePopListIDx = 0;

			} else if (AchievePopListIDx <= -100) {

				isItemListFire = false;

			}
		}
		}
		if (buttonRun == 2 || isConfirm) {

			if (isItemListFire) {
				if (AchiPop_Idx == 1) {
					if (AchievePopSel == 0) {//CheckAchiName
						PageMain.setStatus(PageMain.STATUS_ROLE_NEW);
						if(newAchieveQuaue!=null)
							valneRen.gameHD.RoleManager.setLableTab(newAchieveQuaue[0]>0&&newAchieveQuaue[0]<=4?newAchieveQuaue[0]-1:3);
						valneRen.gameHD.RoleManager.setInitIdx(3);
						valneRen.gameHD.RoleManager.init();
						valneRen.gameHD.RoleManager.setLableIdx(3);
					} else if (AchievePopSel == 1) {//AchievePopReturn
						return 0;
					} else if (AchievePopSel == 2) {

					}

				} else if (AchiPop_Idx == 0) {//AchievePopList
					AchiPop_Idx = 1;
				}

			} else {

				isItemListFire = true;

			}
		}

		return result;
	}

	/**
	 * Draws one row: the new-achievement label, then the name offset by the width of "1." plus the
	 * label, then the completion word after the name. The name colour is FontColor[type - 1] for
	 * types 1 to 4 (type 3 uses the third colour) and the system colour otherwise.
	 */
	static void drawAchievePopComplete(int index, int x, int y, int w, int h) {

		String achivehement = SentenceExtraction.getSentenceByTitle(2044, "di_\u6807\u9898\u65b0\u6210\u5c31", null);
		UtilAPI.drawString(achivehement, x + 5, y
				+ (h - BasePaint.getFontHeight()) / 2, 0, UIHandler.SysFontColor[0]);
		UtilAPI.drawString(
				newAchieveNm[index],
						x + 5 + BasePaint.getStringWidth("1." + achivehement),
						y + (h - BasePaint.getFontHeight()) / 2, 0,
				newAchieveQuaue[index] > 0 && newAchieveQuaue[index] - 1 < 4 ? FontColor[newAchieveQuaue[index] - 1 ] : UIHandler.SysFontColor[0]);
		UtilAPI.drawString(
				SentenceExtraction.getSentenceByTitle(2030, "di_\u6807\u9898\u8fbe\u6210", null),
				x + 5 + BasePaint.getStringWidth((index + 1) + "." + achivehement + newAchieveNm[index]),
				y + (h - BasePaint.getFontHeight()) / 2, 0, UIHandler.SysFontColor[0]);
	}

	/**
	 * Paints the popup frame, its commands and the rows. Each row has a separator drawn under it.
	 * The position array is built here if draw runs before initAchievePoup has set it.
	 */
	public static void drawAchievePoup() {

		UIHandler.drawNewSecondUI((short) 0xed);

		CommandList.draw(AchievePopCom, AchiPop_Idx == 1, false);
		if(AchievePopPos==null) AchievePopPos = new short[] { (short) (UIHandler.NewSUIMainBakPos[0]+5),
				(short) (UIHandler.NewSUIMainBakPos[4]+5), (short) (UIHandler.NewSUIMainBakPos[2]-10),
				(short) (UIHandler.NewSUIMainBakPos[5]-10) };
		if (ItemList.getItemNum(AchievePopList) <= 0) {

			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(2060, "di_\u63d0\u793a\u6682\u65e0\u6210\u5c31\u4fe1\u606f", null),
					AchievePopPos[0] + 5, AchievePopPos[1] + 5, 0x7ef8c3, 0, 0);

		} else {

			int w = AchievePopPos[2] - 10;
			short y = AchievePopPos[1];
			short x = AchievePopPos[0];
			
			ItemList.drawScroll(AchievePopList, (AchievePopPos[0] + w)-10, AchievePopPos[1], AchievePopPos[3]);
			int[] clip = BasePaint.getClip();
			BasePaint.setClip(AchievePopPos[0], y, w, AchievePopPos[1]
					+ AchievePopPos[3] - y);

			int scrollY = ItemList.getPosInfo(AchievePopList)[4];

			for (int i = 0; i < ItemList.getItemNum(AchievePopList); i++) {

				int TPos = ItemList.getItemPos(AchievePopList, i);

				// Same visibility test as the other lists, against the list's own height.
				if ((TPos + AchievePopPanel - scrollY) > 0
						&& (TPos - scrollY) <= (AchievePopPos[1] + AchievePopPos[3]
								- y - 10)) {

					drawAchievePopComplete(i, x, y + TPos - scrollY + 5, w - 10,
							AchievePopPanel);
					UtilAPI.drawButton(x, y + TPos - scrollY + AchievePopPanel, 10, w, "", false);
				}

			}

			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);

		}

	}

	/**
	 * Finds the quality byte of a title id in the current side's id array by linear search. It
	 * returns -1 when the array is null or the id is absent. Callers map -1 to colour 0 and
	 * otherwise use quality - 1.
	 */
	public static long getCallQuaue(long id) {
		int idx = -1;
		if(getCallStatus()==1){
			if(OTHERNICKNAME_ID==null) return -1; 
		for (int i = 0; i < OTHERNICKNAME_ID.length; i++) {
			if (id == OTHERNICKNAME_ID[i]) {
				idx = i;
				break;
			}
		}
		if(idx!=-1){
			return OTHERNICKNAME_QUANLITY[idx];
		}
		}else{
			if(NICKNAME_ID==null) return -1;
			for(int i = 0; i< NICKNAME_ID.length; i++){
				if (id == NICKNAME_ID[i]) {
					idx = i;
					break;
				}
			}
			if(idx!=-1){
				return NICKNAME_QUANLITY[idx];
			}
			return -1;
		}
		return -1;
	}

	/**
	 * 0 buys off the cooldown of the selected row only, and 1 buys off all of them. run() and
	 * respActivationUseGold branch on it.
	 */
	static int isReliveSingle;

	static void setRelisveSingle(int single) {
		isReliveSingle = single;
	}

	/**
	 * Builds the cooldown screen from CallCoolLength entries. There is one activate command per
	 * row, named "CallCoolRelive" plus its index. A cool-all command is added only when entries
	 * exist, then a return command, and the list has FontH + 5 rows. For example, with 2 entries
	 * the return group is [cool-all, return]; with 0 entries it is [return] alone.
	 */
	static void initCallCool() {

		String[] NAMES = new String[CallCoolLength + 2];
		String[] LABELS = new String[CallCoolLength + 2];
		short[] IMAGES = new short[CallCoolLength + 2];
		// Row commands take indices 0 to length-1, return takes index length, and cool-all takes
		// length + 1.
		for (int i = 0; i < CallCoolLength; i++) {
			NAMES[i] = "CallCoolRelive" + i;
			LABELS[i] = "\u7acb\u5373\u6fc0\u6d3b";
			IMAGES[i] = 3553;
		}
		NAMES[CallCoolLength] = "CallCoolReturn";
		LABELS[CallCoolLength] = "\u8fd4\u56de";
		IMAGES[CallCoolLength] = 2547;
		NAMES[CallCoolLength + 1] = "CallCoolAll";
		LABELS[CallCoolLength + 1] = "\u51b7\u5374\u5168\u90e8";
		IMAGES[CallCoolLength + 1] = 3579;
		CommandList.destroy(ComCallCool, true);
		ItemList.destroy(ItemListCallCool);
		for (int i = 0; i < CallCoolLength; i++) {
			Command.newCmd(NAMES[i], 8, IMAGES[i], IMAGES[i], LABELS[i], BW2);
		}
		if (CallCoolLength != 0) {
			Command.newCmd(NAMES[CallCoolLength + 1], 8, IMAGES[CallCoolLength + 1],
					IMAGES[CallCoolLength + 1], LABELS[CallCoolLength + 1], BW2);
		}
		Command.newCmd(NAMES[CallCoolLength], 8, IMAGES[CallCoolLength], IMAGES[CallCoolLength],
				LABELS[CallCoolLength], BW);
		if (CommandList.newCmdGroup(ComCallCool) == 0) {
			for (int i = 0; i < CallCoolLength; i++) {
				CommandList.addGroupCmd(ComCallCool, NAMES[i],
						(short) (UtilAPI.ComSecondUI_X + UtilAPI.ComSecondUI_W - BW - 5 - BW / 2),
						(short) (UtilAPI.ComSecondUI_Y
								+ 10
								+ BaseRes.getResHeight(2933, 0) + 10 + i * FontH + 5));
			}
		}
		if (CommandList.newCmdGroup(ComCallCoolReturn) == 0) {
			if (CallCoolLength != 0)
				CommandList.addGroupCmd(ComCallCoolReturn, NAMES[CallCoolLength + 1], (short) (UtilAPI.ComSecondUI_X + 5),
						(short) (UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 4 - BH));
			CommandList
					.addGroupCmd(ComCallCoolReturn, NAMES[CallCoolLength], (short) (UtilAPI.ComSecondUI_X
							+ UtilAPI.ComSecondUI_W - BW - 5), (short) (UtilAPI.ComSecondUI_Y
							+ UtilAPI.ComSecondUI_H - 4 - BH));
		}
		int box_y = UtilAPI.ComSecondUI_Y + 10
				+ BaseRes.getResHeight(2933, 0);
		int box_h = UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 2 - BH - 20 - box_y;
		short[] Position = { (short) (UtilAPI.ComSecondUI_X + 5), (short) (box_y + 5),
				(short) (BaseUtil.getScreenW() - 10 - 2 * UtilAPI.ComSecondUI_X), (short) box_h };
		if (ItemList.newItemList(ItemListCallCool, Position) == 0) {
			for (int i = 0; i < CallCoolLength; i++) {
				ItemList.addItem(ItemListCallCool, FontH + 5);
			}
		}
		// Focus starts on the row commands.
		CallMainIdx = 1;
	}

	/**
	 * Focus zone in the cooldown screen: 0 is the list, 1 the row commands and 2 the return group.
	 */
	static int CallMainIdx;

	/**
	 * Runs one frame of the cooldown screen. Keys move between the row commands and the bottom
	 * group and keep the list focus beside the command focus. The row buttons are moved each frame
	 * to follow list scroll. A confirm on a row or on cool-all opens a gold confirmation in
	 * STATUS_RELIVETIP, and return leaves with 0.
	 */
	static int runCallCool() {
		String list = ItemListCallCool;
		boolean isConfirm = false;
		int buttonRun = UtilAPI.runButtonSelect();
		int listIDx = ItemList.getSelectIdx(list);
		int reliveIdx = CommandList.getSelectIdx(ComCallCool);
		if (buttonRun == 0) {
			if (CallMainIdx == 2) {
				if (CommandList.getSelectIdx(ComCallCoolReturn) == 0 && BaseInput.isSingleKeyPressed(1)) {
					CallMainIdx = 1;
					BaseInput.clearState();
				}
			} else if (CallMainIdx == 1) {
				// From the last row command, key code 2 moves to the bottom group. Keys 1 and 2
				// within the rows move the list focus along with the command focus.
				if (CommandList.getSelectIdx(ComCallCool) == (CallCoolLength - 1)
						&& BaseInput.isSingleKeyPressed(2)) {
					CallMainIdx = 2;
					ItemList.setFocus(ItemListCallCool, CommandList.getSelectIdx(ComCallCool) - 1);
					BaseInput.clearState();
				} else if (CommandList.getSelectIdx(ComCallCool) == 0 && BaseInput.isSingleKeyPressed(1)) {
					BaseInput.clearState();
					ItemList.setFocus(ItemListCallCool, CommandList.getSelectIdx(ComCallCool) - 1);
				} else if (BaseInput.isSingleKeyPressed(1)) {
					ItemList.setFocus(ItemListCallCool, CommandList.getSelectIdx(ComCallCool) - 1);
				} else if (BaseInput.isSingleKeyPressed(2)) {
					ItemList.setFocus(ItemListCallCool, CommandList.getSelectIdx(ComCallCool) + 1);
				}
			}
			// Key code 262144 focuses return (index 1) and 131072 focuses cool-all (index 0). Both
			// start the press animation and end the frame.
			if (BaseInput.isSingleKeyPressed(262144)) {
				CallMainIdx = 2;
				UtilAPI.initButtonSelect();
				CommandList.setSelectIdx(ComCallCoolReturn, 1);
				BaseInput.clearState();
				return -1;
			}

			if (BaseInput.isSingleKeyPressed(131072)) {
				CallMainIdx = 2;
				UtilAPI.initButtonSelect();
				CommandList.setSelectIdx(ComCallCoolReturn, 0);
				BaseInput.clearState();
				return -1;
			}
			String returnCom = CommandList.run(ComCallCoolReturn, CallMainIdx == 2 ? 3 : 2);
			if (returnCom.endsWith("2")) {
				isConfirm = true;
				BaseInput.clearState();
			} else if (returnCom.endsWith("1")) {
				CallMainIdx = 2;
				BaseInput.clearState();
				return -1;
			}
			String reliveCom = CommandList.run(ComCallCool, CallMainIdx == 1 ? 3 : 2);
			if (reliveCom.endsWith("2")) {
				isConfirm = true;
				BaseInput.clearState();
			} else if (reliveCom.endsWith("1")) {
				CallMainIdx = 1;
				return -1;
			}
			int itemRun = 0;
			if (ItemList.getItemNum(list) <= 0 && CallMainIdx == 0) {
				CallMainIdx = 1;
			} else {
				itemRun = ItemList.runItemList(list, CallMainIdx == 0 ? 3 : 2);
				if (itemRun == ItemList.getItemNum(list) && CallMainIdx == 0) {
					CallMainIdx = 1;
				} else if (itemRun <= -100) {
					CallMainIdx = 0;
				} else if (itemRun >= 10000) {
					CallMainIdx = 0;
					isConfirm = true;
					BaseInput.clearState();
				} else if (itemRun == -1) {
					CallMainIdx = 2;
					BaseInput.clearState();

				}
			}
		}
		// Each row button is placed at its row's position minus the list scroll getPosInfo[4],
		// centred on the row by (FontH + 5 - BH) / 2.
		int itemPos = ItemList.getPosInfo(ItemListCallCool)[4];
		int g3title_x = UtilAPI.ComSecondUI_X + UtilAPI.ComSecondUI_W - BW - 5 - BW / 2;
		int g3title_y = UtilAPI.ComSecondUI_Y
				+ 10
				+ BaseRes.getResHeight(2933, 0)
				+ 5;
		// 按钮随列表滚动
		for (int i = 0; i < CallCoolLength; i++) {
			CommandList.setGroupCmdPos(ComCallCool, "CallCoolRelive" + i, g3title_x, g3title_y
					+ ItemList.getItemPos(ItemListCallCool, i) - itemPos + (FontH + 5 - BH) / 2);
		}
		// The row confirmation quotes Gold for the selected row. Cool-all quotes ALLGold. With no
		// entries, the bottom group only holds return, so any confirm there leaves.
		if (buttonRun == 2 || isConfirm) {
			if (CallMainIdx == 1) {
				status = STATUS_RELIVETIP;
				setRelisveSingle(0);
				UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(2048,
								"re_\u63d0\u793a\u6fc0\u6d3b\u9700\u8981\u9ec4\u91d1", new String[][] { {
										"\u6570\u91cf", Gold[CommandList.getSelectIdx(ComCallCool)] + "" } }), 0);
			} else if (CallMainIdx == 2) {
				if (CallCoolLength == 0) {
					return 0;
				} else {
					if (CommandList.getSelectIdx(ComCallCoolReturn) == 0) {
						status = STATUS_RELIVETIP;
						setRelisveSingle(1);
						UtilAPI
								.initComBigTip(
										SentenceExtraction
												.getSentenceByTitle(
														2049,
														"re_\u63d0\u793a\u51b7\u5374\u9700\u8981\u9ec4\u91d1",
														new String[][] { { "\u6570\u91cf", ALLGold + "" } }), 0);
					} else if (CommandList.getSelectIdx(ComCallCoolReturn) == 1) {
						return 0;
					}
				}
			}
		}
		return -1;
	}

	/**
	 * Sum of every entry's Gold from the last cooldown reply, reset to 0 at the start of each
	 * activation reply.
	 */
	public static long ALLGold;

	public static long[] Gold;

	/**
	 * Paints the cooldown list. Each row gives the title's name and remaining time. When the full
	 * sentence fits beside the buttons, it is drawn and then partly redrawn so the name takes its
	 * quality colour. Otherwise a compact name-and-time form is used.
	 */
	static void drawCallCool() {
		UIHandler.drawComSecondUI((short) 3576);
		CommandList.draw(ComCallCoolReturn, CallMainIdx == 2, false);
		int itemList_X = ItemList.getPosInfo(ItemListCallCool)[0];
		int itemList_Y = ItemList.getPosInfo(ItemListCallCool)[1];
		int itemList_W = ItemList.getPosInfo(ItemListCallCool)[2];
		int itemList_H = ItemList.getPosInfo(ItemListCallCool)[3];
		UtilAPI.drawBox(5, itemList_X, itemList_Y - 3, itemList_W - 5, itemList_H + 3);
		if (ItemList.getItemNum(ItemListCallCool) <= 0) {
			UtilAPI.drawBox(5, itemList_X, itemList_Y, itemList_W, itemList_H);
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5,
					"di_\u5217\u8868\u4e3a\u7a7a", null), itemList_X + 5, itemList_Y + 10,
					UIHandler.SysFontColor[0], 0, 0);
		} else {
			UIHandler.drawDownLine();
			ItemList.drawScroll(ItemListCallCool, itemList_X + itemList_W - 5, itemList_Y, itemList_H);
			int h = ItemList.getPosInfo(ItemListCallCool)[5] / ItemList.getItemNum(ItemListCallCool) - 3;
			int scrollY = ItemList.getPosInfo(ItemListCallCool)[4];

			int[] oldClip = BasePaint.getClip();
			BasePaint.setClip(itemList_X, itemList_Y + 2, itemList_W, itemList_H - 2);
			for (int i = 0; i < ItemList.getItemNum(ItemListCallCool); i++) {
				int top = ItemList.getItemPos(ItemListCallCool, i);

				if ((top + h - scrollY) > 0 && (top - scrollY) <= itemList_H) {
					// The sentence is fetched with the row's title name substituted, and it is
					// measured together with the clock text.
					String di_CallCool = SentenceExtraction.getSentenceByTitle(2050, "re_\u63d0\u793a\u79f0\u53f7\u6b63\u5728\u51b7\u5374", new String[][]{{"\u79f0\u53f7\u540d",CoolName[i]}});
					if (BasePaint.getStringWidth(di_CallCool + UtilAPI.secondToClockType(getRemainTime(i))) < itemList_W - BW2) {
						UtilAPI.drawString(di_CallCool + UtilAPI.secondToClockType(getRemainTime(i)), itemList_X + 5,
								itemList_Y + top - scrollY + (FontH + 5 - FontH) / 2, 0, UIHandler.SysFontColor[0]);

						UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(2051, "re_\u63d0\u793a\u6b63\u5728\u51b7\u5374", new String[][]{{"\u79f0\u53f7\u540d",CoolName[i]}}) 
										+ UtilAPI.secondToClockType(getRemainTime(i)),  
										itemList_X + 5+BasePaint.getStringWidth("\u79f0\u53f7  "),
										 itemList_Y + top - scrollY
												+ (FontH + 5 - FontH) / 2, 0,
												FontColor[(int)(getCallQuaue(CoolId[i])) == -1 ? 0 : (int)(getCallQuaue(CoolId[i])) - 1]);
								UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(2051, "re_\u63d0\u793a\u6b63\u5728\u51b7\u5374", new String[][]{{"\u79f0\u53f7\u540d",""}}) 
										+ UtilAPI.secondToClockType(getRemainTime(i)),  
										itemList_X + 5+BasePaint.getStringWidth("\u79f0\u53f7  " + CoolName[i]),
										 itemList_Y + top - scrollY
												+ (FontH + 5 - FontH) / 2, 0,
												UIHandler.SysFontColor[0]);
					} else {
						
						UtilAPI.drawString(CoolName[i] + ": "
										+ UtilAPI.secondToClockType(getRemainTime(i)), itemList_X + 5,
								itemList_Y + top - scrollY + (FontH + 5 - FontH) / 2, 0,
								FontColor[(int)(getCallQuaue(CoolId[i])) == -1 ? 0 : (int)(getCallQuaue(CoolId[i])) - 1]);
						UtilAPI
						.drawString(": "
										+ UtilAPI.secondToClockType(getRemainTime(i)),
										itemList_X + 5
										+ BasePaint.getStringWidth(CoolName[i]), itemList_Y + top
										- scrollY + (FontH + 5 - FontH) / 2, 0, UIHandler.SysFontColor[0]);
					}
				}
			}
			// The row commands are drawn inside the list clip so they are cut while scrolling with
			// their rows.
			CommandList.draw(ComCallCool, CallMainIdx == 1, false);
			BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
		}
	}

	static String ComCallCool = "comcallcool";

	static String ComCallCoolReturn = "comcallcoolreturn";

	static String ItemListCallCool = "itemlistcallcool";

	static int CallCoolLength;

	static int statusCallCool;

	static void setStatusCallCool(int status) {
		statusCallCool = status;
	}

	static int getStatusCallCool() {
		return statusCallCool;
	}

	/**
	 * End times per cooling entry, stored by respActivationNickname as the received remaining
	 * value plus getCurTime, so getRemainTime can count down without new data.
	 */
	static long[] RemainTime;

	/**
	 * Opens the cooldown tip but clears the generic tip flag, so run()'s tip path ignores it and
	 * only the STATUS_COOLTIP branch drives it.
	 */
	static void initActivationCool() {
		UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2063,
				"di_\u63d0\u793a\u79f0\u53f7\u7cfb\u7edf\u51b7\u5374\u5269\u4f59", null));
		UtilAPI.setIsTip(false);
	}

	/**
	 * Returns 0 when the tip's result is 0, and -1 for any other result.
	 */
	static int runActivationCool() {
		if (UtilAPI.runComTip() == 0) {
			return 0;
		}
		return -1;
	}

	/**
	 * Draws the cooldown tip by hand so entry 0's remaining time is appended to its text.
	 * Single-line text is centred, and longer text wraps from the left. The dim overlay is filled
	 * once.
	 */
	static void drawActivationCool() {
		if (isDrawAlph) {
			isDrawAlph = false;
			UIHandler.fillAlphaRect(0x1a2a02, 80, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
		}
		UtilAPI.drawBox(4, UtilAPI.tipBakX, UtilAPI.tipBakY - 10, UtilAPI.tipBakW, UtilAPI.tipBakH + 20);
		int listH = 0;
		if (UtilAPI.tipCmdListName != null) {
			listH = UtilAPI.tipCmdListH;
		}
		UtilAPI.drawBox(5, UtilAPI.tipBakX + 5, UtilAPI.tipBakY - 10 + 5, UtilAPI.tipBakW - 10, UtilAPI.tipBakH - 10
				- listH + 20);
		BasePaint.setColor(UIHandler.SysFontColor[0]);
		if (BasePaint.getStringWidth(UtilAPI.TipResult) < (UtilAPI.tipBakW - 14)
				&& UtilAPI.getStringInRectHeight(UtilAPI.TipResult, UtilAPI.tipBakW - 14) <= BasePaint
						.getFontHeight()) {
			BasePaint.drawStringRect(UtilAPI.TipResult+ UtilAPI.secondToClockType(getRemainTime(0)),
					UtilAPI.tipBakX + 10 + (UtilAPI.tipBakW - 14 - BasePaint.getStringWidth(UtilAPI.TipResult)) / 2,
					UtilAPI.tipBakY + 7, UtilAPI.tipBakX + 10, UtilAPI.tipBakY + 7, UtilAPI.tipBakW - 20,
					UtilAPI.tipBakH - 10 - listH);
		} else {
			BasePaint.drawStringRect(UtilAPI.TipResult + UtilAPI.secondToClockType(getRemainTime(0)),
					UtilAPI.tipBakX + 10, UtilAPI.tipBakY + 7, UtilAPI.tipBakX + 10, UtilAPI.tipBakY + 7,
					UtilAPI.tipBakW - 20, UtilAPI.tipBakH - 10 - listH);
		}
		CommandList.draw(UtilAPI.tipCmdListName, true);
	}

	/**
	 * Seconds left for entry i, clamped at 0. For example, an end time 65000 past getCurTime gives
	 * 65, and any end already passed gives 0.
	 */
	static long getRemainTime(int i) {
		long RemainTimes = (RemainTime[i] - PageMain.getCurTime()) / 1000;
		RemainTimes = (RemainTimes < 0 ? 0 : RemainTimes);
		return RemainTimes;
	}
		/**
		 * Fixed size of the small tip box. With a 480-wide screen, Stip_x is (480 - 240) / 2 =
		 * 120. With a 320-high screen, Stip_y is 192 - 80 = 112.
		 */
		static int AchieveTip_w = 240;

		static int AchieveTip_h = 160;

		static int Stip_x = (SCREEN_W - AchieveTip_w) / 2;

		static int Stip_y = 3 * SCREEN_H / 5 - AchieveTip_h / 2;

	/**
	 * Snapshot of newDoneAchieveQuaue taken by startAchieveSprite. Values 1 to 4 are used as
	 * achievement types for colours and tab choices.
	 */
	public static byte[] newAchieveQuaue;

	static String[] newAchieveNm;

	static boolean isNoSameQuaue;

	/**
	 * A small box at the Stip position, with a style-9 header button over a box that takes the
	 * rest of AchieveTip_h.
	 */
	static void drawSmallSecondUI(short type) {
		UtilAPI.drawButton(Stip_x, Stip_y, 9, AchieveTip_w, type, false);
		UtilAPI.drawBox(4, Stip_x, Stip_y + UtilAPI.getButtonHeight(9), AchieveTip_w,
				AchieveTip_h - UtilAPI.getButtonHeight(9));
	}
	
	/**
	 * Same pattern within the second UI area: the header is lowered by (ComSecondUI_H / 4 + header
	 * height) / 2, and the box below fills three quarters of the area minus the header.
	 */
	static void drawSmallSecondUI(String ali){
		
		UtilAPI.drawButton(UtilAPI.ComSecondUI_X
				, UtilAPI.ComSecondUI_Y+ (UtilAPI.ComSecondUI_H / 4 + UtilAPI
						.getButtonHeight(9)) / 2,
				9, UtilAPI.ComSecondUI_W, ali, false);
		UtilAPI.drawBox(4, UtilAPI.ComSecondUI_X, UtilAPI.ComSecondUI_Y
				+ UtilAPI.getButtonHeight(9)
				+ (UtilAPI.ComSecondUI_H / 4 + UtilAPI.getButtonHeight(9))
				/ 2, UtilAPI.ComSecondUI_W, UtilAPI.ComSecondUI_H * 3 / 4
				- UtilAPI.getButtonHeight(9));
	}

	public static boolean isNewDoneAchieve;

	/**
	 * The new-done arrays are filled by respAchieveNewDone or respHDAchieveNewDone and are
	 * index-aligned. Entry i of each belongs to the same new achievement.
	 */
	public static boolean[] newDoneCallB; 

	public static boolean[] newDoneAchieveB;
	
	public static short[] newDoneTitle;

	public static long[] newDoneAchieveIds;

	public static byte[] newDoneAchieveQuaue;

	public static String[] newDoneAchieveNm;
	
	public static int AchieveNewDoneLength;

	/**
	 * Asks the server for newly completed achievements. The request has an empty payload.
	 */
	public static void reqAchieveNewDone() {
		final String dos = "reqAchieveNewDone";

		PacketBuffer.addSendPacket(PacketType.REQ_CHIEVE_FLUSH, new byte[0]);
	}

	/**
	 * Reads a count byte, then an id long, type byte and name UTF per entry. The arrays are
	 * replaced only when the count is positive, so a count of 0 keeps the old arrays while setting
	 * the length to 0.
	 */
	public static void respAchieveNewDone(String dos) {
		byte size = BaseIO.readByte(dos);
		AchieveNewDoneLength = size;
		if (size > 0) {
			isNewDoneAchieve = true;
			newDoneAchieveIds = new long[size];
			newDoneAchieveQuaue = new byte[size];
			newDoneAchieveNm = new String[size];
			for (int i = 0; i < size; i++) {
				newDoneAchieveIds[i] = BaseIO.readLong(dos);
				newDoneAchieveQuaue[i] = BaseIO.readByte(dos);
				newDoneAchieveNm[i] = BaseIO.readUTF(dos);
			}
		}
	}

	/**
	 * Same as respAchieveNewDone plus a short per entry. A value other than -1 marks the entry as
	 * granting a title and raises the title indicators on the game and role tab sprite 1.
	 */
	public static void respHDAchieveNewDone(String dos) {
		byte size = BaseIO.readByte(dos);
		AchieveNewDoneLength = size;
		if (size > 0) {
			isNewDoneAchieve = true;
			newDoneAchieveIds = new long[size];
			newDoneAchieveQuaue = new byte[size];
			newDoneAchieveNm = new String[size];
			newDoneAchieveB = new boolean[size];
			newDoneCallB = new boolean[size];
			newDoneTitle = new short[size];
			for (int i = 0; i < size; i++) {
				newDoneAchieveIds[i] = BaseIO.readLong(dos);
				newDoneAchieveQuaue[i] = BaseIO.readByte(dos);
				newDoneAchieveNm[i] = BaseIO.readUTF(dos);
				newDoneTitle[i] = BaseIO.readShort(dos);
				newDoneAchieveB[i] = false;
				if(newDoneTitle[i]!=-1){
					 GameManager.setCallShow(true);
					 valneRen.gameHD.RoleManager.TabSprite[1] = true; 
					 newDoneCallB[i] = true;
				}else{
					newDoneCallB[i] = false;
				}
			}
		}
	}

	/**
	 * Reports a pending new achievement once. While on this page, during the sprite, the exchange
	 * tip, a battle or scene loading, it returns false and keeps the flag. Otherwise it requests
	 * type 1's list, clears the flag and returns true.
	 */
	public static boolean getIsNewDoneAchieve() {
		if (isNewDoneAchieve) {
			if (PageMain.getStatus() == PageMain.STATUS_ACHIEVE
					|| AchieveTipWorld
					|| PageMain.getStatus() == PageMain.STATUS_COUNTRY_EXCHANGE_TIP
					|| PageMain.getStatus() == PageMain.STATUS_BATTLE
					|| PageMain.getStatus() == PageMain.STATUS_SCENELOADING )
				return false;
			reqAchievementList((byte) 1, -100L, null);
			isNewDoneAchieve = false;
			return true;
		}
		return false;
	}

	public static final byte ACHIEVEMENT_KING = 4;
	
	public static boolean ACHIEVE_SHOW;

	public static short MAX_ACHIEVEMENT;

	public static short DONE_ACHIEVEMENT;

	/**
	 * The ACHIEVEMENT arrays are parallel, indexed [tab type - 1][row]. The list reply fills ids,
	 * names, status and progress. CONT, ARMCONT, AWORD and TITLE for a row stay null until a
	 * detail reply for that row arrives.
	 */
	public static long[][] ACHIEVEMENT_ID;

	public static String[][] ACHIEVEMENT_NAME;

	public static byte[][] ACHIEVEMENT_STATUS;

	public static long[][] ACHIEVEMENT_PROGRESS;

	public static long[][] ACHIEVEMENT_MAXPROGRESS;

	public static String[][] ACHIEVEMENT_CONT;

	public static String[][] ACHIEVEMENT_ARMCONT;
	
	public static String[][] ACHIEVEMENT_AWORD;

	public static String[][] ACHIEVEMENT_TITLE;
	
	public static short OTHERMAX_ACHIEVEMENT;

	public static short OTHERDONE_ACHIEVEMENT;

	/**
	 * The OTHER arrays use the same layout for another player's achievements, filled when the list
	 * reply's own flag is false.
	 */
	public static long[][] OTHERACHIEVEMENT_ID;

	public static String[][] OTHERACHIEVEMENT_NAME;

	public static byte[][] OTHERACHIEVEMENT_STATUS;

	public static long[][] OTHERACHIEVEMENT_PROGRESS;

	public static long[][] OTHERACHIEVEMENT_MAXPROGRESS;

	public static String[][] OTHERACHIEVEMENT_CONT;

	public static String[][] OTHERACHIEVEMENT_ARMCONT;
	
	public static String[][] OTHERACHIEVEMENT_AWORD;

	public static String[][] OTHERACHIEVEMENT_TITLE;
	
	/**
	 * Own flag of the last list reply.
	 */
	public static boolean isOwnSelf;
	
	/**
	 * Forgets all achievement and title data for both sides. Ids are reset to 0 rather than -1, so
	 * the next screens show pending or empty text until fresh replies arrive.
	 */
	public static void destroyAchieveData(){
		ACHIEVEMENT_ID = null;

		ACHIEVEMENT_NAME = null;

		ACHIEVEMENT_STATUS = null;

		ACHIEVEMENT_PROGRESS = null;

		ACHIEVEMENT_MAXPROGRESS = null;

		ACHIEVEMENT_CONT = null;

		ACHIEVEMENT_ARMCONT = null;
		
		ACHIEVEMENT_AWORD = null;

		ACHIEVEMENT_TITLE = null;
		
		OTHERACHIEVEMENT_ID = null;

		OTHERACHIEVEMENT_NAME = null;

		OTHERACHIEVEMENT_STATUS = null;

		OTHERACHIEVEMENT_PROGRESS = null;

		OTHERACHIEVEMENT_MAXPROGRESS = null;

		OTHERACHIEVEMENT_CONT = null;

		OTHERACHIEVEMENT_ARMCONT = null;
		
		OTHERACHIEVEMENT_AWORD = null;

		OTHERACHIEVEMENT_TITLE = null;
		
		MAX_NICKNAME = 0;

		USING_ID = 0;

		USING_NICKNAMES = null;

		NICKNAME_ID = null;

		NICKNAME_TILE = null;

		NICKNAME_QUANLITY = null;

		NICKNAME_Achieve = null;

		NICKNAME_DRENATION = null;
		
		NICKNAME_CONT = null;

		OTHERMAX_NICKNAME = 0;

		OTHERUSING_ID = 0;

		OTHERUSING_NICKNAMES = null;

		OTHERNICKNAME_ID = null;

		OTHERNICKNAME_TILE = null;

		OTHERNICKNAME_QUANLITY = null;

		OTHERNICKNAME_Achieve = null;

		OTHERNICKNAME_DRENATION = null;
		
		OTHERNICKNAME_CONT = null;
	}

	public static final int ACTIVATIONRESULT_TITLELIMIT = -2;

	public static short reqIsAchiList = 0;
	

	public static short getMaxAchievement() {
		return MAX_ACHIEVEMENT;
	}

	/**
	 * Returns the cached done count, which is 0 before any reply. The first call with no data, no
	 * pending mask and RoleReqAchieve set requests the type 1 list and the titles, then clears
	 * RoleReqAchieve so this happens once.
	 */
	public static short getDoneAchievement() {
		if (ACHIEVEMENT_ID == null && (reqIsAchiList | 0) == 0 && RoleReqAchieve) {
			reqAchievementList((byte) 1, -100L, null);
			reqNicknameList(-100L, null);
			RoleReqAchieve = false;
		}
		return DONE_ACHIEVEMENT;
	}
	
	static boolean RoleReqAchieve;
	static boolean RoleReqCall;

	/**
	 * 请求成就列表
	 */
	public static void reqAchievementList(byte tabType, long usedId, String nickname) {
		// Payload: the tab type (1 to 4), a flag byte (0 when no name is given, 1 otherwise), the
		// player id and the name, with "" when none. The named BaseIO stream is converted to bytes
		// and closed before queuing.
		final String dos = "reqAchievementList";

		BaseIO.openDos(dos);
		BaseIO.writeByte(dos, tabType);
		if(nickname==null) {
			BaseIO.writeByte(dos, (byte) 0);
			BaseIO.writeLong(dos, usedId);
			BaseIO.writeUTF(dos, "");
		}	else {
			BaseIO.writeByte(dos, (byte) 1);
			BaseIO.writeLong(dos, usedId);
			BaseIO.writeUTF(dos, nickname);
		}
		byte[] data = BaseIO.dos2DataArray(dos);
		BaseIO.closeDos(dos);
		PacketBuffer.addSendPacket(PacketType.REQ_CHIEVE_LIST, data);
	}

	/**
	 * 成就列表响应
	 */
	public static void respAchievementList(final String dos) {
		// Reply layout: own flag, show flag (applied only to the own side), max, done, 1-based tab
		// type, row count, then id, status, name, progress and max progress per row.
		boolean isOwn = BaseIO.readBoolean(dos);
		boolean showAchieve = BaseIO.readBoolean(dos);
		if(isOwn){
			ACHIEVE_SHOW = showAchieve;
			setShiledAchieve(ACHIEVE_SHOW);
		}
		
		short max = BaseIO.readShort(dos);
		short done = BaseIO.readShort(dos);
		int tabType = BaseIO.readByte(dos);
		// Converted to the 0-based index used by the outer arrays, so the server's 1 to 4 become 0
		// to 3.
		tabType--;
		
		short achieveLength = BaseIO.readShort(dos);
		long[] achieveIDTemp = new long[achieveLength];
		byte[] achieveStatusTemp = new byte[achieveLength];
		String[] achieveNameTemp = new String[achieveLength];
		long[] achieveProgressTemp = new long[achieveLength];
		long[] achieveMaxProgressTemp = new long[achieveLength];
		for (int i = 0; i < achieveLength; i++) {
			achieveIDTemp[i] = BaseIO.readLong(dos);
			achieveStatusTemp[i] = BaseIO.readByte(dos);
			achieveNameTemp[i] = BaseIO.readUTF(dos);
			achieveProgressTemp[i] = BaseIO.readLong(dos);
			achieveMaxProgressTemp[i] = BaseIO.readLong(dos);
		}
		isOwnSelf = isOwn;
		// The outer arrays are allocated with 4 tabs on first use. The counts are stored even when
		// the row count did not change.
		if (isOwn) {
			if (ACHIEVEMENT_ID == null) {
				ACHIEVEMENT_ID = new long[4][];
				ACHIEVEMENT_NAME = new String[4][];
				ACHIEVEMENT_STATUS = new byte[4][];
				ACHIEVEMENT_PROGRESS = new long[4][];
				ACHIEVEMENT_MAXPROGRESS = new long[4][];
				ACHIEVEMENT_CONT = new String[4][];
				ACHIEVEMENT_ARMCONT = new String[4][];
				ACHIEVEMENT_AWORD = new String[4][];
				ACHIEVEMENT_TITLE= new String[4][];
			}
			MAX_ACHIEVEMENT = max;
			DONE_ACHIEVEMENT = done;
			boolean isInit = false;
			// A tab seen for the first time, or one whose row count changed, is reallocated and
			// filled in reply order. The detail strings then restart as null.
			if (ACHIEVEMENT_ID[tabType] == null || achieveLength != ACHIEVEMENT_ID[tabType].length) {
				ACHIEVEMENT_ID[tabType] = new long[achieveLength];
				ACHIEVEMENT_NAME[tabType] = new String[achieveLength];
				ACHIEVEMENT_STATUS[tabType] = new byte[achieveLength];
				ACHIEVEMENT_PROGRESS[tabType] = new long[achieveLength];
				ACHIEVEMENT_MAXPROGRESS[tabType] = new long[achieveLength];
				ACHIEVEMENT_CONT[tabType] = new String[achieveLength];
				ACHIEVEMENT_ARMCONT[tabType] = new String[achieveLength];
				ACHIEVEMENT_AWORD[tabType] = new String[achieveLength];
				ACHIEVEMENT_TITLE[tabType] = new String[achieveLength];
				isInit = true;
			}
	
			// With an unchanged count, rows are matched by id and only name, status and progress
			// are updated, so row order and fetched details stay. For example, existing {7,9} and
			// reply {9,7} update in place and keep the order 7,9.
			for (int n = 0; n < achieveLength; n++) {
				if (!isInit) {
					for (int i = 0; i < ACHIEVEMENT_ID[tabType].length; i++) {
						if (achieveIDTemp[n] == ACHIEVEMENT_ID[tabType][i]) {
							ACHIEVEMENT_NAME[tabType][i] = achieveNameTemp[n];
							ACHIEVEMENT_STATUS[tabType][i] = achieveStatusTemp[n];
							ACHIEVEMENT_PROGRESS[tabType][i] = achieveProgressTemp[n];
							ACHIEVEMENT_MAXPROGRESS[tabType][i] = achieveMaxProgressTemp[n];
							break;
						}
					}
				} else {
					ACHIEVEMENT_ID[tabType][n] = achieveIDTemp[n];
					ACHIEVEMENT_STATUS[tabType][n] = achieveStatusTemp[n];
					ACHIEVEMENT_NAME[tabType][n] = achieveNameTemp[n];
					ACHIEVEMENT_PROGRESS[tabType][n] = achieveProgressTemp[n];
					ACHIEVEMENT_MAXPROGRESS[tabType][n] = achieveMaxProgressTemp[n];
				}
			}
		} else {
			if (OTHERACHIEVEMENT_ID == null) {
				OTHERACHIEVEMENT_ID = new long[4][];
				OTHERACHIEVEMENT_NAME = new String[4][];
				OTHERACHIEVEMENT_STATUS = new byte[4][];
				OTHERACHIEVEMENT_PROGRESS = new long[4][];
				OTHERACHIEVEMENT_MAXPROGRESS = new long[4][];
				OTHERACHIEVEMENT_CONT = new String[4][];
				OTHERACHIEVEMENT_ARMCONT = new String[4][];
				OTHERACHIEVEMENT_AWORD = new String[4][];
				OTHERACHIEVEMENT_TITLE = new String[4][];
			}
			OTHERMAX_ACHIEVEMENT = max;  
			OTHERDONE_ACHIEVEMENT = done;
			boolean isInit = false;
			if (OTHERACHIEVEMENT_ID[tabType] == null || achieveLength != OTHERACHIEVEMENT_ID[tabType].length) {
				OTHERACHIEVEMENT_ID[tabType] = new long[achieveLength];
				OTHERACHIEVEMENT_NAME[tabType] = new String[achieveLength];
				OTHERACHIEVEMENT_STATUS[tabType] = new byte[achieveLength];
				OTHERACHIEVEMENT_PROGRESS[tabType] = new long[achieveLength];
				OTHERACHIEVEMENT_MAXPROGRESS[tabType] = new long[achieveLength];
				OTHERACHIEVEMENT_CONT[tabType] = new String[achieveLength];
				OTHERACHIEVEMENT_ARMCONT[tabType] = new String[achieveLength];
				OTHERACHIEVEMENT_AWORD[tabType] = new String[achieveLength];
				OTHERACHIEVEMENT_TITLE[tabType] = new String[achieveLength];
				isInit = true;
			}
			for (int n = 0; n < achieveLength; n++) {
				if (!isInit) {
					for (int i = 0; i < OTHERACHIEVEMENT_ID[tabType].length; i++) {
						if (achieveIDTemp[n] == OTHERACHIEVEMENT_ID[tabType][i]) {
							OTHERACHIEVEMENT_NAME[tabType][i] = achieveNameTemp[n];
							OTHERACHIEVEMENT_STATUS[tabType][i] = achieveStatusTemp[n];
							OTHERACHIEVEMENT_PROGRESS[tabType][i] = achieveProgressTemp[n];
							OTHERACHIEVEMENT_MAXPROGRESS[tabType][i] = achieveMaxProgressTemp[n];
							break;
						}
					}
				} else {
					OTHERACHIEVEMENT_ID[tabType][n] = achieveIDTemp[n];
					OTHERACHIEVEMENT_STATUS[tabType][n] = achieveStatusTemp[n];
					OTHERACHIEVEMENT_NAME[tabType][n] = achieveNameTemp[n];
					OTHERACHIEVEMENT_PROGRESS[tabType][n] = achieveProgressTemp[n];
					OTHERACHIEVEMENT_MAXPROGRESS[tabType][n] = achieveMaxProgressTemp[n];
				}
			}
		}
		if(tabType==0)
			reqIsAchiList&=0x111;
		else if(tabType==1)
			reqIsAchiList&=0x1011;
		else if(tabType==2)
			reqIsAchiList&=0x1101;
		else if(tabType==3)
			reqIsAchiList&=0x1110;	
		// Rebuilds rows for AchieveTabIdx, the tab shown, which may differ from the tab type just
		// received.
		initAchieveItem();
	}

	/**
	 * 请求成就详细信息
	 */
	public static void reqAchievementCont(byte tabIdx, long id, short IDXs) {
		// Payload: 0-based tab index (unlike the list request's 1-based type), achievement id and
		// row index.
		final String dos = "reqAchievementCont";

		BaseIO.openDos(dos);
		BaseIO.writeByte(dos, tabIdx);
		BaseIO.writeLong(dos, id);
		BaseIO.writeShort(dos, IDXs);
		byte[] data = BaseIO.dos2DataArray(dos);
		BaseIO.closeDos(dos);
		PacketBuffer.addSendPacket(PacketType.REQ_CHIEVE_DETAIL, data);
	}

	/**
	 * On success (cmd 0), it stores the status, progress and the four detail strings into every
	 * own row with that id, skipping negative ids. It then opens the detail according to the
	 * selected row's status: 0 as a plain detail, 2 with title and award text, 3 with title text.
	 * Any other cmd shows a failure tip.
	 */
	public static void respAchievementCont(final String dos) {
		byte cmd = BaseIO.readByte(dos);
		long achieveID = BaseIO.readLong(dos);
		byte type = BaseIO.readByte(dos);
		// The type arrives 1-based and becomes a 0-based tab index.
		type--;
		if (cmd == 0) { // 取到信息
			byte achieveStatus = BaseIO.readByte(dos);
			long cP = BaseIO.readLong(dos);
			long mP = BaseIO.readLong(dos);
			String acont = BaseIO.readUTF(dos);
			String armCont = BaseIO.readUTF(dos);
			long title = BaseIO.readLong(dos);
			String aTitle = BaseIO.readUTF(dos);
			String gain_award = BaseIO.readUTF(dos);

			for (int i = 0; i < ACHIEVEMENT_ID[type].length; i++) {
				if (ACHIEVEMENT_ID[type][i] < 0)
					continue;
				if (ACHIEVEMENT_ID[type][i] == achieveID) {
					ACHIEVEMENT_STATUS[type][i] = achieveStatus;
					ACHIEVEMENT_PROGRESS[type][i] = cP;
					ACHIEVEMENT_MAXPROGRESS[type][i] = mP;
					ACHIEVEMENT_CONT[type][i] = acont;
					ACHIEVEMENT_ARMCONT[type][i] = armCont;
					ACHIEVEMENT_AWORD[type][i] = gain_award;
					ACHIEVEMENT_TITLE[type][i] = aTitle;
				}
			}
			// Closes the connecting tip and dims the screen before the detail is built.
			UtilAPI.setIsTip(false);
			status = STATUS_DETAIL;
			UIHandler.fillAlphaRect(0x1a2a02, 80, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
			// The row is chosen by AchieveChooseSel, not by the id matched above, so the selection
			// must not have changed since the request.
			if (ACHIEVEMENT_STATUS[type][AchieveChooseSel] == 0) {
				String detailCont = ACHIEVEMENT_CONT[type][AchieveChooseSel] +"\n("+ ACHIEVEMENT_ARMCONT[type][AchieveChooseSel] + ")\n(" + ACHIEVEMENT_PROGRESS[type][AchieveChooseSel] + "/" + ACHIEVEMENT_MAXPROGRESS[type][AchieveChooseSel] + ")";
				setAchieveStatus(0);
				// The second argument becomes DetailState, so the award button in the detail
				// depends on this status byte being 2.
				initAchieveDetail(detailCont, ACHIEVEMENT_STATUS[AchieveTabIdx][AchieveChooseSel]);
			} else if (ACHIEVEMENT_STATUS[type][AchieveChooseSel] == 2) {
				setAchieveStatus(1);
				initAchieveDetail(
						ACHIEVEMENT_CONT[type][AchieveChooseSel] +"\n("+ ACHIEVEMENT_ARMCONT[type][AchieveChooseSel] + ")\n(" + ACHIEVEMENT_PROGRESS[type][AchieveChooseSel] + "/" + ACHIEVEMENT_MAXPROGRESS[type][AchieveChooseSel] + ")"
								+SentenceExtraction.getSentenceByTitle(1780, "di_\u6807\u9898\u79f0\u53f7", null)+":"+ACHIEVEMENT_TITLE[type][AchieveChooseSel]+"\n"
								+SentenceExtraction.getSentenceByTitle(2035, "di_\u6807\u9898\u5956\u52b1", null)+ACHIEVEMENT_AWORD[type][AchieveChooseSel],
								ACHIEVEMENT_STATUS[AchieveTabIdx][AchieveChooseSel]);
			} else if (ACHIEVEMENT_STATUS[type][AchieveChooseSel] == 3) {
				setAchieveStatus(1);
				initAchieveDetail(ACHIEVEMENT_CONT[type][AchieveChooseSel]  +"\n("+ ACHIEVEMENT_ARMCONT[type][AchieveChooseSel] + ")\n(" + ACHIEVEMENT_PROGRESS[type][AchieveChooseSel] + "/" + ACHIEVEMENT_MAXPROGRESS[type][AchieveChooseSel] + ")"+
						SentenceExtraction.getSentenceByTitle(1780, "di_\u6807\u9898\u79f0\u53f7", null)+":"+ACHIEVEMENT_TITLE[type][AchieveChooseSel],
						ACHIEVEMENT_STATUS[AchieveTabIdx][AchieveChooseSel]);
			}
		} else { // 取信息失败
			String di_ret =SentenceExtraction.getSentenceByTitle(1406,"di_\u5185\u5bb9\u53d6\u5931\u8d25", null);
			UtilAPI.initComTip(di_ret);
		}

	}

	/**
	 * The NICKNAME arrays are parallel, indexed by row in the title list, and replaced whole by
	 * each reply for the player's own side.
	 */
	public static byte[] NICKNAME_QUANLITY;

	public static String[] NICKNAME_Achieve;

	public static String[] NICKNAME_CONT;
	
	public static String[] NICKNAME_DRENATION;
	
	public static boolean[] NICKNAME_CANEFFECT;
	
	public static short MAX_NICKNAME;

	/**
	 * Remaining value of the title in use, taken from the entry whose id matches the reply's
	 * current id, for either side.
	 */
	public static long USING_NICK_REMAINTM = -1;
	
	public static long USING_ID;

	public static String USING_NICKNAMES;

	public static long[] NICKNAME_ID;

	public static String[] NICKNAME_TILE;
	
	public static long[] NICKNAME_REMAINTM;
	
	public static byte[] OTHERNICKNAME_QUANLITY;

	public static String[] OTHERNICKNAME_Achieve;

	public static String[] OTHERNICKNAME_CONT;
	
	public static String[] OTHERNICKNAME_DRENATION;
	
	public static boolean[] OTHERNICKNAME_CANEFFECT;
	
	public static short OTHERMAX_NICKNAME;

	public static long OTHERUSING_ID;

	public static boolean isOwnCall;

	public static int reqIsCallList = 0;
	
	public static String OTHERUSING_NICKNAMES;

	public static long[] OTHERNICKNAME_ID;

	public static String[] OTHERNICKNAME_TILE;

	/**
	 * Requests the player's own titles once when none are cached, nothing is pending and
	 * RoleReqCall is set. It clears RoleReqCall first.
	 */
	public static void getDoneCallName() {
		if (NICKNAME_TILE == null && (reqIsCallList | 0) == 0 && RoleReqCall) {
			RoleReqCall = false;
			reqNicknameList(-100L, null);
		}
	}
	
	/**
	 * 请求称号列表
	 */
	public static void reqNicknameList(long usedId, String nickname) {
		// Payload: a flag byte (0 without name, 1 with), the player id and the name, with "" when
		// none. Same framing as the achievement list request without the tab byte.
		final String dos = "reqNicknameList";
        BaseIO.openDos(dos);
		if(nickname==null) {
			BaseIO.writeByte(dos, (byte) 0);
			BaseIO.writeLong(dos, usedId);
			BaseIO.writeUTF(dos, "");
		}else{
			BaseIO.writeByte(dos, (byte) 1);
			BaseIO.writeLong(dos, usedId);
			BaseIO.writeUTF(dos, nickname);
		}
		byte[] data = BaseIO.dos2DataArray(dos);
		BaseIO.closeDos(dos);
		PacketBuffer.addSendPacket(PacketType.REQ_CHIEVE_TITLELIST, data);
	}

	/**
	 * 称号列表响应
	 */
	public static void respNicknameList(final String dos) {
		// Reply layout: own flag, max, current id, current name, count, then per entry: id,
		// quality, title, achievement name, description, content, effect flag, remaining long and
		// a type byte. Unlike the achievement list, the arrays are replaced whole.
		boolean isOwn = BaseIO.readBoolean(dos);
		short max = BaseIO.readShort(dos);
		long id = BaseIO.readLong(dos);
		String now = BaseIO.readUTF(dos);
		short achieveLength = BaseIO.readShort(dos);
		long[] idxNickNameTemp = new long[achieveLength];
		String[] achieveNameTemp = new String[achieveLength];
		byte[] achieveQuanlity = new byte[achieveLength];
		String[] AchieveNm = new String[achieveLength];
		String[] achieveDrenation = new String[achieveLength];
		String[] achieveCont = new String[achieveLength];
		long[] NickNameRemain = new long[achieveLength];
		boolean[] CanEffect = new boolean[achieveLength];
		boolean[] isFixedNickName = new boolean[achieveLength];
		byte[] typeNick = new byte[achieveLength];
		for (int n = 0; n < achieveLength; n++) {

			idxNickNameTemp[n] = BaseIO.readLong(dos);
			achieveQuanlity[n] = BaseIO.readByte(dos);
			achieveNameTemp[n] = BaseIO.readUTF(dos);
			AchieveNm[n] = BaseIO.readUTF(dos);
			achieveDrenation[n] = BaseIO.readUTF(dos);
			achieveCont[n] = BaseIO.readUTF(dos);
			CanEffect[n] = BaseIO.readBoolean(dos);
			NickNameRemain[n] = BaseIO.readLong(dos);
			if(id == idxNickNameTemp[n]) USING_NICK_REMAINTM = NickNameRemain[n];
		    typeNick[n] = BaseIO.readByte(dos);
		    if(typeNick[n] == 1){
		    	isFixedNickName[n] = false;
		    }else{
		    	isFixedNickName[n] = true;
		    }
		}
		isOwnCall = isOwn;
		if (isOwn) {
			MAX_NICKNAME = max;
			USING_ID = id;
			USING_NICKNAMES = now;
			// Own replies also keep the per-entry remaining values. The OTHER branch keeps neither
			// those nor the fixed flags.
			NICKNAME_ID = idxNickNameTemp;
			NICKNAME_TILE = achieveNameTemp;
			NICKNAME_QUANLITY = achieveQuanlity;
			NICKNAME_Achieve = AchieveNm;
			NICKNAME_DRENATION = achieveDrenation;
			NICKNAME_CONT = achieveCont;
			NICKNAME_CANEFFECT = CanEffect;
			NICKNAME_REMAINTM = NickNameRemain;
		} else {
			OTHERMAX_NICKNAME = max;
			OTHERUSING_ID = id;
			OTHERUSING_NICKNAMES = now;
			OTHERNICKNAME_ID = idxNickNameTemp;
			OTHERNICKNAME_TILE = achieveNameTemp;
			OTHERNICKNAME_QUANLITY = achieveQuanlity;
			OTHERNICKNAME_Achieve = AchieveNm;
			OTHERNICKNAME_DRENATION = achieveDrenation;
			OTHERNICKNAME_CONT = achieveCont;
			OTHERNICKNAME_CANEFFECT = CanEffect;
		}
			reqIsCallList &=0x111;
			// The list is rebuilt here, which also clears flushCall so draw stops showing pending
			// text.
			initCallList();
	}

	public static String[] CoolName;

	public static long[] CoolId;
	
	/**
	 * Single id to activate. -1 is used by runMainCall to cancel the title in use.
	 */
	public static void reqActivationNickname(long beActivationId) {
		final String dos = "activationNickname";
		BaseIO.openDos(dos);
		BaseIO.writeLong(dos, beActivationId);
		byte[] data = BaseIO.dos2DataArray(dos);
		BaseIO.closeDos(dos);
		PacketBuffer.addSendPacket(PacketType.REQ_CHIEVE_ACTIVATION_TITLE, data);
	}

	/**
	 * Result -2 (ACTIVATIONRESULT_TITLELIMIT) lists cooling titles, each with id, name, remaining
	 * value and gold. It stores end times and the gold total and opens the cooldown screen. Result
	 * 0 shows a success sentence chosen by IsAcvition. Any other result shows the server text, and
	 * -3 also returns to the title list.
	 */
	public static void respActivationNickname(final String dos) {
		ALLGold = 0;
		UtilAPI.setIsTip(false);
		byte result = BaseIO.readByte(dos);
		String nickTemp = BaseIO.readUTF(dos);
		
		if(result == ACTIVATIONRESULT_TITLELIMIT){
			long timeInMillis = PageMain.getCurTime();
			byte count = BaseIO.readByte(dos);
			long[] CoolIdTemp = new long[count];
			long[] RemainTimeTemp = new long[count]; 
			RemainTime = new long[count];
			String[] CoolNameTemp = new String[count];
			
			Gold = new long[count];
			CoolId = new long[count];
			
			for(int i = 0; i< count; i++){
				
				CoolIdTemp[i] = BaseIO.readLong(dos);
				CoolNameTemp[i] = BaseIO.readUTF(dos);
				RemainTimeTemp[i] = BaseIO.readLong(dos);
				// Turns the remaining value into an absolute end by adding getCurTime. For
				// example, 30000 received at time 1000 stores 31000.
				RemainTimeTemp[i] += timeInMillis;
				Gold[i] = BaseIO.readLong(dos);
				ALLGold+= Gold[i];
				
			}
			
			RemainTime = RemainTimeTemp;
			CoolName = CoolNameTemp;
			CoolId = CoolIdTemp;
			// The new count must be set before initCallCool, which sizes every command and row
			// from it.
			CallCoolLength = count;
			status = STATUS_CALLCOOL;
			initCallCool();
			
		}else if (result == 0) {
			if (IsAcvition == 0) {
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2064,
								"di_\u63d0\u793a\u6fc0\u6d3b\u6210\u529f", null));
				status = STATUS_MAINCALL;
			} else if (IsAcvition == 1) {
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(
								2065,
								"di_\u63d0\u793a\u53d6\u6d88\u6fc0\u6d3b\u6210\u529f", null));
			}
		} else {
			UtilAPI.initComTip(nickTemp);
			if(result == -3){
				status = STATUS_MAINCALL;
			}
		}

	}

	/**
	 * Payload: a byte count followed by each id as a long. run() sends either the full CoolId
	 * array or the selected one.
	 */
	public static void reqActivationUseGold(long[] id) {
		final String dos = "reqActivationUseGold";
		BaseIO.openDos(dos);
		BaseIO.writeByte(dos, (byte) id.length);
		for(int i = 0; i< id.length; i++){
			BaseIO.writeLong(dos, id[i]);
		}
		byte[] data = BaseIO.dos2DataArray(dos);
		BaseIO.closeDos(dos);
		PacketBuffer.addSendPacket(PacketType.REQ_CHIEVE_ACTIVATION_USEGOLD, data);
	}
	
	/**
	 * The server text is shown in every case. On success, buying all reopens the title list with
	 * fresh data, while buying one immediately re-sends activation for the title still selected in
	 * ComCallCool. Failure returns to the cooldown list.
	 */
	public static void respActivationUseGold(final String dos){
		UtilAPI.setIsTip(false);
		byte result = BaseIO.readByte(dos);
		String nickTemp = BaseIO.readUTF(dos);
		UtilAPI.initComTip(nickTemp);
		if (result == 0) {
			
			if(isReliveSingle == 1){
				status = STATUS_MAINCALL;
				initMainCall();
			}else if(isReliveSingle == 0){
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(
						2052,
						"re_\u63d0\u793a\u79f0\u53f7\u6fc0\u6d3b\u4e2d", new String[][] { {
								"\u79f0\u53f7\u540d", CoolName[CommandList.getSelectIdx(ComCallCool)] } }));
				reqActivationNickname(CoolId[CommandList.getSelectIdx(ComCallCool)]);
			}
		} else {
			status = STATUS_CALLCOOL;
		} 
		
	}

	/**
	 * Empty payload. The reply carries the resulting show flag.
	 */
	public static void reqAchieveShowCtrl() {
		PacketBuffer.addSendPacket(PacketType.REQ_CHIEVE_SHOWCTRL, new byte[0]);
	}

	/**
	 * Reply: a result byte, an info text and the show flag. Result 1 stores the flag for the
	 * button and the next prompt, and any other result shows the info text instead.
	 */
	public static void respAchieveShowCtrl(final String dos) {
		UtilAPI.setIsTip(false);
		byte result = BaseIO.readByte(dos);
		String info = BaseIO.readUTF(dos);
		boolean isShiled = BaseIO.readBoolean(dos);
		if (result == 1) {
			setShiledAchieve(isShiled);
		} else {
			UtilAPI.initComTip(info);
		}
	}
	
}
