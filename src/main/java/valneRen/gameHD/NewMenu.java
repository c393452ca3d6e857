/*
 * Builds and runs the HD main-menu page: a two-row grid of twelve feature buttons, a return
 * button, and underlined privacy-policy and user-agreement links. init() lays out the grid and
 * command group and resets every overlay flag. run() is called each frame and passes input to the
 * topmost active overlay or tip before the grid itself. draw() paints the grid and then each
 * active overlay in a fixed order, with tips last. A grid tap either opens a feature directly or
 * builds a pop-up submenu with initChooseMenu; the chosen submenu button is then dispatched by
 * ChooseSecondMenu, keyed on ChooseMenu_MainIdx.
 */
package valneRen.gameHD;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.Nine1API;

import valneRen.GameDef;
import valneRen.PageMain;
import valneRen.conn.PassportConn;
import valneRen.data.City;
import valneRen.data.Country;
import valneRen.data.Fief;
import valneRen.data.SentenceExtraction;
import valneRen.game.AccountManager;
import valneRen.game.Agreement;
import valneRen.game.ArmyActionManage;
import valneRen.game.BanYouManage;
import valneRen.game.BattleField;
import valneRen.game.Chat;
import valneRen.game.CityManager;
import valneRen.game.CountryManager;
import valneRen.game.Expedition;
import valneRen.game.FiefManager;
import valneRen.game.FiefNewScene;
import valneRen.game.FriendManage;
import valneRen.game.GameCopyer;
import valneRen.game.GeneralManage;
import valneRen.game.Login;
import valneRen.game.LoginNew;
import valneRen.game.Logo;
import valneRen.game.Market;
import valneRen.game.MessageManage;
import valneRen.game.PersonShiftServer;
import valneRen.game.Properties;
import valneRen.game.Recharge;
import valneRen.game.TopListView;
import valneRen.game.Treasure;
import valneRen.game.UIHandler;
import valneRen.game.World;
import valneRen.game.channel.HarmonySDK;
import valneRen.game.comUI.LablePanel;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;
import valneRen.gameHD.cpData.CpGeneral;

public class NewMenu {
	/**
	 * Outer page background rectangle as {x, y, width, height}, taken from
	 * UIHandler.NewUIMainBak() in init().
	 */
	static short[] boxbakpos;
	/**
	 * Inner panel rectangle {x, y, w, h} that holds the button grid: inset 25 on each side, below
	 * the title area, and above the bottom button strip.
	 */
	static short[] mainpos;
	/**
	 * Top-left corner of the first grid cell. draw() and initChooseMenu() reuse it, so it must be
	 * set by init() before either runs.
	 */
	static int cmdsx, cmdsy;
	/**
	 * Horizontal gap between grid columns, computed in init().
	 */
	static int cmd_wspace;
	/**
	 * Vertical gap between the two grid rows, computed in init().
	 */
	static int cmd_hspace;
	/**
	 * Set while the change-account confirmation tip is up, so run() knows what the tip's confirm
	 * and cancel results mean.
	 */
	static boolean IsShowChangeCount = false;
	static boolean IsShowExitGame = false;
	static boolean IsShowUnbinding = false;
	/**
	 * True while a HarmonySDK unbind request is pending; run() then polls for its result every
	 * frame.
	 */
	static boolean IsHarmonyWaiteUnbinding = false;

	/**
	 * Grid cell to highlight in draw(): 0–5 for the top row, 6–11 for the bottom row, -1 for none.
	 */
	static int SelMenuIdx;

	/**
	 * Submenu button resources for each grid index. Row 0 is null because VIP opens directly. The
	 * ChooseSecondMenu branch for the same index maps button positions to actions, so entries here
	 * must stay in that order.
	 */
	static short[][] res = { null, { 10290, 10291, 10292, 10293, 10294 }, { 10295, 10296, 10297, 10298, 10299 },
			{ 10300, 10301, 10302, 10303, 10304, 10693 }, { 10305, 10306, 10307, 10308, 10309, 12090 },
			{ 10310, 10311, 10312, 10313, 10314 }, { 10315, 10316, 10317, 10318, 10319, 10692 },
			{ 10320, 10321, 10322, 10323, 10324 }, { 10325, 10326, 10327, 10328, 10329 },
			{ 10330, 10331, 10332, 10333, 10334 }, { 10335, 10336, 10337, 10338 },
			{ 10340, 10342, 10343, 10341, 10344 }, };

	public static boolean IsShowSys = false;
	public static boolean IsShowSource = false;
	public static boolean IsShowMMHelp = false;
	public static boolean IsShowGG = false;
	private static boolean isShowAccountManager = false;
	private static boolean isShowTreasure = false;
	private static boolean isShowPrivacy = false;

	static short[] userPrivacyShowPos;
	static short[] privacyShowPos;

	/**
	 * Must run before run() or draw(), since it fills every layout field they read. Also destroys
	 * all existing commands and tips so the page starts fresh.
	 */
	public static void init() {
		boxbakpos = UIHandler.NewUIMainBak();
		// The inner height also subtracts the bottom strip (15 margin, the height of button type
		// 17, and 10 more) so the grid never overlaps the return button.
		mainpos = new short[] { (short) (boxbakpos[0] + 25), (short) (boxbakpos[1] + UIHandler.MainBak_DrawSY_None),
				(short) (boxbakpos[2] - 50),
				(short) (boxbakpos[3] - UIHandler.MainBak_DrawSY_None - (15 + UtilAPI.getButtonHeight(17) + 10)) };
		int itemw = BaseRes.getResWidth(10174, 0);
		int itemh = BaseRes.getResHeight(10174, 0);
		// Spreads six cells over the width with seven gaps. Example: width 700 and cell width 100
		// give a gap of (700-600)/7 = 14.
		cmd_wspace = (mainpos[2] - itemw * 6) / 7;
		// Centres six cells and five inner gaps in the panel. With the numbers above, cmdsx =
		// mainpos[0] + (700-70-600)/2 = mainpos[0] + 15.
		cmdsx = mainpos[0] + (mainpos[2] - cmd_wspace * (5) - itemw * 6) / 2;
		cmd_hspace = (mainpos[3] - itemh * 2) / 3;
		// Centres two rows and one inner gap vertically, in the same way as the horizontal layout.
		cmdsy = mainpos[1] + (mainpos[3] - cmd_hspace - itemh * 2) / 2;
		// The order here fixes the index CommandList.run reports in run() (0 is VIP, 10 is
		// service, 11 is system). It must match the bmp/font arrays in draw() and the branches in
		// ChooseSecondMenu.
		String[] cmds = { "firstcmd_vip", "firstcmd_shangcheng", "firstcmd_junzhu", "firstcmd_junshi",
				"firstcmd_newzheng", "firstcmd_shichang", "firstcmd_zhangchang", "firstcmd_guojia", "firstcmd_shijiao",
				"firstcmd_renwu", "firstcmd_xitong", "firstcmd_fuwu" };
		// Both calls wipe every registered command and group, not just this page's, before the
		// grid group is rebuilt.
		CommandList.destroy();
		Command.destroy();
		String strgroup = "NewMenu_First_Cmd";
		CommandList.newCmdGroup(strgroup);
		for (int i = 0; i < cmds.length; i++) {
			String sCmd = cmds[i];
			Command.newCmd(sCmd, itemw, itemh);
			// Cell i goes to column i % 6 and row i / 6; for example i = 8 goes to column 2 of the
			// second row.
			CommandList.addGroupCmd(strgroup, sCmd, cmdsx + (i % 6) * (itemw + cmd_wspace),
					cmdsy + i / 6 * (cmd_hspace + itemh));
		}
		// Added after the twelve grid commands, so run() sees it as index 12. It is anchored 25 in
		// from the right edge and 15 up from the bottom of the background.
		String sCmd = "firstcmd_return";
		Command.newCmd(sCmd, 17, 2547, 2547);
		CommandList.addGroupCmd(strgroup, sCmd, boxbakpos[0] + boxbakpos[2] - UtilAPI.getButtonWidth(17) - 25,
				boxbakpos[1] + boxbakpos[3] - 15 - UtilAPI.getButtonHeight(17));

		// 隐私政策
		int agreementBtnH = UtilAPI.getButtonHeight(17);
		int priTitleY = 0;
		priTitleY = 1;
		// The privacy-policy string's width and the font height size the hit boxes of both links,
		// which sit 70 pixels left and right of the centred position.
		String AgreementValidStr = SentenceExtraction.getSentenceByTitle(3051, "di_隐私政策", null);
		int width = BasePaint.getStringWidth(AgreementValidStr);
		int fontH = BasePaint.getFontHeight();
		int posX = boxbakpos[0] + (boxbakpos[2] - width) / 2;
		// Vertically centres the text inside the bottom strip that has the height of a type-17
		// button.
		int posY = boxbakpos[1] + boxbakpos[3] - 15 - agreementBtnH + (agreementBtnH - fontH) / 2;
		if (priTitleY == 0) {
			posX = -200;
			posY = -200;
		}
		userPrivacyShowPos = new short[] { (short) (posX - 70), (short) posY, (short) width, (short) fontH };
		privacyShowPos = new short[] { (short) (posX + 70), (short) posY, (short) width, (short) fontH };
		sCmd = "firstcmd_privacy";
		Command.newCmd(sCmd, width, fontH);
		// Added as index 13 of the group; run() opens the privacy agreement for it.
		CommandList.addGroupCmd(strgroup, sCmd, privacyShowPos[0], privacyShowPos[1]);
		// 用户协议
		sCmd = "userfirstcmd_privacy";
		Command.newCmd(sCmd, width, fontH);
		// Added as index 14; run() opens the user agreement for it.
		CommandList.addGroupCmd(strgroup, sCmd, userPrivacyShowPos[0], userPrivacyShowPos[1]);

		UtilAPI.destroyCloseButton();
		UtilAPI.setIsTip(false);
		// Both UtilAPI classes keep their own tip state, so both are cleared. The unqualified one
		// is this package's.
		valneRen.game.UtilAPI.setIsTip(false);
		IsShowChooseMenu = false;
		ChooseMenu_MainIdx = -1;

		IsShowChangeCount = false;
		IsShowUnbinding = false;
		IsShowExitGame = false;
		SelMenuIdx = -1;
		IsShowSys = false;
		IsShowGG = false;
		IsShowSource = false;
		IsShowMMHelp = false;
		isShowAccountManager = false;
		isShowTreasure = false;
		isShowPrivacy = false;
	}

	/**
	 * Called every frame. Returns 0 when the page should close (return button, close button, or
	 * index 12) and -1 otherwise. Only the first active layer gets input, in this order:
	 * sub-panels, pending unbind, game-package tip, local tip, submenu, and finally the grid.
	 */
	public static int run() {
		// Each sub-panel's run() returns 0 when it closes itself; its flag is then cleared so the
		// grid takes input again on the next frame.
		if (IsShowSys) {
			if (PersonShiftServer.run() == 0) {
				IsShowSys = false;
			}
			return -1;
		} else if (IsShowSource) {
			if (Expedition.runSource() == 0) {
				IsShowSource = false;
			}
			return -1;
		} else if (IsShowMMHelp) {
			if (BanYouManage.run() == 0) {
				IsShowMMHelp = false;
			}
			return -1;
		} else if (IsShowGG) {
			// The notice overlay is a two-state machine on FrontUI.status: 12 is the notice list
			// and 13 is the detail view of one notice. Leaving either one resets status to 0.
			if (FrontUI.status == 12) {
				int ret = FrontUI.runGG();
				if (ret == 0) {

					// The absolute notice position is (curpage-1)*pagemaxnum + selidx; for example
					// page 2, 5 per page and row 1 give entry 6. That id is then mapped to its
					// slot in the content table.
					int index = Login.getNoticeIdx(LoginNew.annoice_id,
							LoginNew.annoice_id[(FrontUI.curpage - 1) * FrontUI.pagemaxnum + FrontUI.selidx]);
					// If the content is not cached, the client requests it and shows the
					// network-loading sentence in the detail view until it arrives.
					if (LoginNew.annoice_Content[index] == null) {
						LoginNew.reqReadNotice(
								LoginNew.annoice_id[(FrontUI.curpage - 1) * FrontUI.pagemaxnum + FrontUI.selidx]);
						FrontUI.status = 13;
						FrontUI.initNoticeDetail(
								SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
					} else {
						FrontUI.initNoticeDetail(LoginNew.annoice_Content[index]);
						FrontUI.status = 13;
					}
				} else if (ret == 4) {
					FrontUI.status = 0;
					IsShowGG = false;
				}
			} else if (FrontUI.status == 13) {
				int ret = FrontUI.runNoticeDetail();
				if (ret == 0) {
					FrontUI.status = 12;
				} else if (ret == 1) {
					FrontUI.status = 0;
					IsShowGG = false;
				}
			}
			return -1;
		} else if (isShowAccountManager) {
			if (AccountManager.run() == 0) {
				isShowAccountManager = false;
			}
			return -1;
		} else if (isShowTreasure) {
			if (Treasure.run() == 0) {
				isShowTreasure = false;
			}
			return -1;
		} else if (isShowPrivacy) {
			// Agreement.run() results 0 and 1 both close the overlay; any other value keeps it
			// open.
			int reslut = -1;
			reslut = Agreement.run();
			if (reslut == 0) {
				isShowPrivacy = false;
			} else if (reslut == 1) {
				isShowPrivacy = false;
			}
			return -1;
		}
		if (IsHarmonyWaiteUnbinding) {
			// An empty string means no answer yet. It is reset to empty once read, so one result
			// is handled only once.
			String result = HarmonySDK.getUnBindingResult();
			if (!result.equals("")) {
				HarmonySDK.setUnBindingResult("");
				IsHarmonyWaiteUnbinding = false;
				UtilAPI.setIsTip(false);
				// A successful unbind drops passport and login data, exits the game session and
				// sends the player to the HarmonySDK login. Any other result string is shown to
				// the player as a tip.
				if (result.equals("success")) {
					// 解绑成功
					Login.destroyPassportInfo();
					LoginNew.destory();
					LoginNew.setCSID("");
					PageMain.exitGame();
					ActiveDegree.isFirstComein = true;
					FiefNewScene.destroy();
					HarmonySDK.goLogin();
				} else {
					// 解绑失败
					valneRen.game.UtilAPI.initColorArrayFontTip(result, 1);
				}
			}
			// If the player dismisses the waiting tip, polling stops, even if the SDK later
			// answers.
			if (UtilAPI.runComTip() >= 0) {
				IsHarmonyWaiteUnbinding = false;
			}
			return -1;
		}
		if (valneRen.game.UtilAPI.isTip()) {
			if (valneRen.game.UtilAPI.runComTip() >= 0) {
				valneRen.game.UtilAPI.setIsTip(false);
			}
			return -1;
		} else if (UtilAPI.isTip()) {
			// The local tip is shared by several confirmations. The flags set when the tip was
			// opened decide what runComTip's 0 (confirm) and 1 (cancel) mean.
			if (IsShowChangeCount) {
				int ret = UtilAPI.runComTip();
				if (ret == 0) {
					// Switching account reuses the same teardown as a successful unbind: clear
					// passport and login state, exit the game, and reset first-entry and
					// fief-scene state.
					UtilAPI.initConnectTip(
							SentenceExtraction.getSentenceByTitle(2291, "di_重录游戏", null));
					Login.destroyPassportInfo();
					LoginNew.destory();
					LoginNew.setCSID("");
					PageMain.exitGame();
					ActiveDegree.isFirstComein = true;
					FiefNewScene.destroy();
					UtilAPI.setIsTip(false);
				} else if (ret == 1) {
					IsShowChangeCount = false;
					UtilAPI.setIsTip(false);
				}
			} else if (IsShowUnbinding) {
				int ret = UtilAPI.runComTip();
				if (ret == 0) {
					// Confirming starts the unbind through HarmonySDK with the current passport
					// uid. The waiting flag set here makes run() poll for the result from then on.
					UtilAPI.initConnectTip("解除绑定中...");
					IsShowUnbinding = false;
					IsHarmonyWaiteUnbinding = true;
					HarmonySDK.sdk_commmon("1", PassportConn.getCurPassportUId());
					UtilAPI.setIsTip(false);
				} else if (ret == 1) {
					IsShowUnbinding = false;
					UtilAPI.setIsTip(false);
				}
			} else if (IsShowExitGame) {
				int ret = UtilAPI.runComTip();
				if (ret == 0) {
					// 退出游戏
					UtilAPI.setIsTip(false);
					Logo.initExitLogo();
				} else if (ret == 1) {
					IsShowExitGame = false;
					UtilAPI.setIsTip(false);
				}
			} else {
				if (UtilAPI.runComTip() >= 0) {
					UtilAPI.setIsTip(false);
				}
			}
			return -1;
		}

		// The submenu is run before the full-screen hit test, so a tap on a submenu button is
		// dispatched first. Any tap in the same frame then closes the menu, wherever it landed.
		if (IsShowChooseMenu) {
			int select = runChooseMenu();
			if (select == ChooseReturn_IDX) {
				IsShowChooseMenu = false;
				SelMenuIdx = -1;
			} else if (select >= 0) {
				ChooseSecondMenu(select);
			}
			if (UtilAPI.isActionInfield(0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH())) {
				IsShowChooseMenu = false;
				SelMenuIdx = -1;
			}
			return -1;
		}
		// A 0 from the shared close button closes the whole page before the grid sees input.
		int dis = UtilAPI.runCloseButton();
		if (dis == 0) {
			return 0;
		}
		String strgroup = "NewMenu_First_Cmd";
		dis = CommandList.run(strgroup);
		if (dis >= 0) {
			// VIP is the only grid cell that opens its module without a submenu. The input state
			// is cleared so the same tap does not reach the VIP screen.
			if (dis == 0) {// VIP
				VipModule.init(1);

				BaseInput.clearState();
			} else {
				if (dis == 12) {// 关闭整个页面
					return 0;
				} else if (dis == 13) {// 隐私政策
					Agreement.init(1, 1, true, false);
					isShowPrivacy = true;
					return -1;
				} else if (dis == 14) {// 用户协议
					Agreement.init(0, 1, true, true);
					isShowPrivacy = true;
					return -1;
				}
				// Clears the previous submenu group before initChooseMenu registers a new one
				// under the same name.
				CommandList.destroy(ChooseMenuString, true);

				// On this platform the system submenu has only four entries. ChooseSecondMenu's
				// default index table still maps them one to one.
				if (dis == 11 && LoginNew.isWpPlatForm()) {
					initChooseMenu((byte) dis,
							new short[] { 10340, 10342, 10343, 10341 });
				} else {
					// The system (11) and service (10) menus vary by channel. Every variant chosen
					// here must have a matching index table in ChooseSecondMenu, or taps will run
					// the wrong action.
					short[] chooseMenu = res[dis];
					if (dis == 11) {
						if (Properties.getChannelSecondId().startsWith("harmony") || HarmonySDK.test) {
							if (HarmonySDK.getIsNeedBind()) {
								// When HarmonySDK needs a bind, seven buttons are shown.
								// ChooseSecondMenu maps positions 4, 5 and 6 to actions 6
								// (unbind), 5 (account manager) and 4 (exit).
								chooseMenu = new short[] { 10340, 10342, 10343, 10341, 13058, 12496, 10344 };
							} else if (HarmonySDK.isOfficeAccount()) {
								chooseMenu = new short[] { 10340, 10342, 10343, 10341, 12496, 10344 };
							} else {
								chooseMenu = new short[] { 10340, 10342, 10343, 10341, 12496, 10344 };
							}
						} else if (Properties.getChannelSecondId().startsWith("g139") || Properties.getChannelId().startsWith("gamebox")
								|| Properties.getChannelSecondId().startsWith("gamebox")
								|| Properties.getChannelSecondId().startsWith("appstore") || Properties.getChannelId().startsWith("appstore")
								|| Properties.getChannelId().startsWith("FanTi") || Properties.getChannelId().startsWith("zhihuiyun")) {
							chooseMenu = new short[] { 10340, 10342, 10343, 10341, 12496, 10344 };
						}
					}
					if (dis == 10) {
						if (Properties.getChannelSecondId().startsWith("gbsglm")) {
							// For these channels only the first three service entries are kept,
							// which drops the last one.
							chooseMenu = new short[] { 10335, 10336, 10337 };
						} else if (Properties.getChannelSecondId().startsWith("honor")) {
							chooseMenu = new short[] { 10335, 10336, 10337 };
						}
					}
					initChooseMenu((byte) dis, chooseMenu);
				}
				// Keeps the opened cell highlighted while its submenu is up.
				SelMenuIdx = dis;
			}
		} else {
			// With no tap, the highlight follows the selected command, but only when the selection
			// belongs to this page's grid group.
			SelMenuIdx = CommandList.getSelectIdx();
			String strGroup = CommandList.getSelectCmdListName();
			if (strGroup == null || !strGroup.equals(strgroup)) {
				SelMenuIdx = -1;
			}
		}
		return -1;
	}

	/**
	 * Draw order is background, grid, links, then each active overlay, with both tip layers last
	 * so they sit on top.
	 */
	public static void draw() {
		UtilAPI.drawCommonBak(boxbakpos[0], boxbakpos[1], boxbakpos[2], boxbakpos[3], 10188);
		UIHandler.drawSecondComBak(mainpos[0], mainpos[1], mainpos[2], mainpos[3]);
		String strgroup = "NewMenu_First_Cmd";
		CommandList.draw(strgroup);
		// Icon and label resources in grid order. Index i is drawn in the top row and i + 6 in the
		// bottom row, matching the cmds order in init().
		short[] bmp = { 12709, 12714, 12711, 12710, 12712, 12716, 12718, 12708, 12715, 12713, 12707, 12717 };
		short[] font = { 10176, 10177, 10178, 10179, 10180, 10181, 10351, 10183, 10184, 10185, 10187, 10186 };
		int itemw = BaseRes.getResWidth(10174, 0);
		int itemh = BaseRes.getResHeight(10174, 0);
		int rh = BaseRes.getResHeight(bmp[0], 0);
		// mg is half the width difference between the cell frame and its inner frame. It is used
		// as the icon's inset from the cell's left and top edges.
		int mg = (BaseRes.getResWidth(10174, 0) - BaseRes.getResWidth(10173, 0)) / 2;
		// fh splits the leftover cell height evenly above and below the label, after the icon and
		// its inset.
		int fh = (BaseRes.getResHeight(10174, 0) - rh - mg - BaseRes.getResHeight(font[0], 0)) / 2;
		for (int i = 0; i < 6; i++) {// 绘制每个窗口菜单头背景
			int yp = 0;
			// The selected cell draws the highlight frame centred on the cell, since it may differ
			// in width from the normal frame.
			if (SelMenuIdx == i) {
				BaseRes.drawPng(10175, cmdsx + i * itemw + i * cmd_wspace + (itemw - BaseRes.getResWidth(10175, 0)) / 2, cmdsy, 0);
			} else {
				BaseRes.drawPng(10174, cmdsx + i * itemw + i * cmd_wspace, cmdsy, 0);
			}
			BaseRes.drawPng(bmp[i], cmdsx + i * itemw + i * cmd_wspace + mg, cmdsy + mg + yp, 0);
			BaseRes.drawPng(font[i],
					cmdsx + i * itemw + i * cmd_wspace + (itemw - BaseRes.getResWidth(font[i], 0)) / 2,
					cmdsy + mg + rh + fh + yp - 10, 0);
			if (SelMenuIdx == i + 6) {
				BaseRes.drawPng(10175, cmdsx + i * itemw + i * cmd_wspace + (itemw - BaseRes.getResWidth(10175, 0)) / 2, cmdsy + cmd_hspace + itemh, 0);
			} else {
				BaseRes.drawPng(10174, cmdsx + i * itemw + i * cmd_wspace, cmdsy + cmd_hspace + itemh, 0);
			}
			BaseRes.drawPng(bmp[i + 6], cmdsx + i * itemw + i * cmd_wspace + mg, cmdsy + cmd_hspace + itemh + mg + yp, 0);
			BaseRes.drawPng(font[i + 6],
					cmdsx + i * itemw + i * cmd_wspace + (itemw - BaseRes.getResWidth(font[i + 6], 0)) / 2,
					cmdsy + cmd_hspace + itemh + mg + rh + fh + yp - 10, 0);
		}
		String AgreementValidStr = SentenceExtraction.getSentenceByTitle(1374, "di_用户协议", null);
		short agreementX = userPrivacyShowPos[0];
		short agreementY = userPrivacyShowPos[1];
		short agreementW = userPrivacyShowPos[2];
		short agreementH = userPrivacyShowPos[3];
		// Each link is drawn as outlined text with a black underline along the bottom of its hit
		// box.
		UtilAPI.drawStokeText(AgreementValidStr, agreementX, agreementY, 16777215, 0, 0);
		BasePaint.setColor(0x000000);
		BasePaint.drawLine(agreementX, agreementY + agreementH, agreementX + agreementW, agreementY + agreementH);
		// 隐私
		AgreementValidStr = SentenceExtraction.getSentenceByTitle(3051, "di_隐私政策", null);
		agreementX = privacyShowPos[0];
		agreementY = privacyShowPos[1];
		agreementW = privacyShowPos[2];
		agreementH = privacyShowPos[3];
		UtilAPI.drawStokeText(AgreementValidStr, agreementX, agreementY, 16777215, 0, 0);
		BasePaint.setColor(0x000000);
		BasePaint.drawLine(agreementX, agreementY + agreementH, agreementX + agreementW, agreementY + agreementH);
		if (IsShowSys) {
			PersonShiftServer.draw();
		}
		if (IsShowSource) {
			Expedition.drawSource();
		}
		if (IsShowMMHelp) {
			BanYouManage.draw();
		}
		if (IsShowChooseMenu) {
			drawChooseMenu();
		}
		if (IsShowGG) {
			if (FrontUI.status == 12) {
				FrontUI.drawGG();
			} else if (FrontUI.status == 13) {
				FrontUI.drawNoticeDetail();
			}
		}
		if (isShowAccountManager) {
			AccountManager.draw();
		}
		if (isShowTreasure) {
			Treasure.draw();
		}
		if (isShowPrivacy) {
			Agreement.draw();
		}
		if (IsHarmonyWaiteUnbinding) {
			UtilAPI.drawComTip();
		}
		if (valneRen.game.UtilAPI.isTip()) {
			valneRen.game.UtilAPI.drawComTip();
		}
		if (UtilAPI.isTip) {
			UtilAPI.drawComTip();
		}
	}

	public static boolean IsShowChooseMenu = false;
	public static short[] ShowChooseMenuPos;
	private final static String ChooseMenuString = "ChooseMenuSTR";
	public final static int ChooseReturn_IDX = 100;
	public static byte ChooseMenu_MainIdx = 0;
	public static short[] ShowArrowPos;

	/**
	 * MainIdx is the grid index (0–11) and SMenu holds one button resource per submenu entry.
	 * Builds the pop-up box, the pointer arrow and the buttons, then sets IsShowChooseMenu.
	 */
	public static void initChooseMenu(byte MainIdx, short[] SMenu) {
		ChooseMenu_MainIdx = MainIdx;

		int itemw = BaseRes.getResWidth(10174, 0);
		int itemh = BaseRes.getResHeight(10174, 0);
		int sepX = 20;
		int sepY = 15;
		int btnID = 23;

		int btnW = UtilAPI.getButtonWidth(btnID);
		int btnH = UtilAPI.getButtonHeight(btnID);

		ShowChooseMenuPos = new short[4];
		// Box width is one button plus 20 padding on each side.
		ShowChooseMenuPos[2] = (short) (sepX * 2 + btnW);
		// Height is a 15 top pad plus (15 + button height) per entry plus 20. For example, five
		// entries with 40-pixel buttons give 15 + 5*55 + 20 = 310.
		ShowChooseMenuPos[3] = (short) (sepY + SMenu.length * (sepY + btnH) + 20);

		// Arrow data: {x, y, w, h, resource, draw flag}; drawChooseMenu passes the last value to
		// drawPng.
		ShowArrowPos = new short[6];
		ShowArrowPos[4] = 10201;
		ShowArrowPos[2] = (short) BaseRes.getResWidth(ShowArrowPos[4], 0);
		ShowArrowPos[3] = (short) BaseRes.getResHeight(ShowArrowPos[4], 0);

		// Cells in columns 0–4 open the box to the right, at the next column's x, with the arrow
		// centred in the gap. Column 5 has no room there, so its box opens to the left with the
		// other flag value.
		if (MainIdx % 6 < 5) {
			ShowChooseMenuPos[0] = (short) (cmdsx + (MainIdx % 6 + 1) * (itemw + cmd_wspace));
			ShowArrowPos[0] = (short) (ShowChooseMenuPos[0] - (cmd_wspace + ShowArrowPos[2]) / 2);
			ShowArrowPos[5] = 2;
			if (MainIdx < 6) {
				// Top-row menus hang down from under the title bar. Bottom-row menus are pinned 10
				// above the background's bottom edge.
				ShowChooseMenuPos[1] = (short) (boxbakpos[1] + UtilAPI.getTitleBH(0));
				ShowArrowPos[1] = (short) (cmdsy + (itemh - ShowArrowPos[3]) / 2);
			} else {
				ShowChooseMenuPos[1] = (short) (boxbakpos[1] + boxbakpos[3] - ShowChooseMenuPos[3] - 10);
				ShowArrowPos[1] = (short) (cmdsy + itemh + cmd_hspace + (itemh - ShowArrowPos[3]) / 2);
			}
		} else {
			ShowChooseMenuPos[0] = (short) (cmdsx + (MainIdx % 6) * (itemw + cmd_wspace) - cmd_wspace - ShowChooseMenuPos[2]);
			ShowArrowPos[0] = (short) (ShowChooseMenuPos[0] + ShowChooseMenuPos[2] + (cmd_wspace - ShowArrowPos[2]) / 2);
			ShowArrowPos[5] = 0;
			if (MainIdx < 6) {
				ShowChooseMenuPos[1] = (short) (boxbakpos[1] + UtilAPI.getTitleBH(0));
				ShowArrowPos[1] = (short) (cmdsy + (itemh - ShowArrowPos[3]) / 2);
			} else {
				ShowChooseMenuPos[1] = (short) (boxbakpos[1] + boxbakpos[3] - ShowChooseMenuPos[3] - 10);
				ShowArrowPos[1] = (short) (cmdsy + itemh + cmd_hspace + (itemh - ShowArrowPos[3]) / 2);
			}
		}
		// Removes the group and the commands named with suffixes 1 to the new entry count before
		// recreating them.
		CommandList.destroy(ChooseMenuString, true);
		for (int i = 1; i <= SMenu.length; i++) {
			Command.destroy(ChooseMenuString + i);
		}
		// Moves the arrow up 10 pixels from the cell's vertical centre.
		ShowArrowPos[1] -= 10;
		// Buttons are added only when the group is created with a 0 result.
		if (CommandList.newCmdGroup(ChooseMenuString) == 0) {
			for (int i = 1; i <= SMenu.length; i++) {
				if (i == 0) {
					Command.newCmd(ChooseMenuString + "0", btnID, 10345, 10345);
					CommandList.addGroupCmd(ChooseMenuString, ChooseMenuString + "0", ShowChooseMenuPos[0] + sepX,
							ShowChooseMenuPos[1] - 10 + ShowChooseMenuPos[3] - sepY - btnH);
				} else {
					// Entry i goes in row i-1 of the box. The list position is what
					// ChooseSecondMenu receives as its index.
					Command.newCmd(ChooseMenuString + i, btnID, SMenu[i - 1], SMenu[i - 1]);
					CommandList.addGroupCmd(ChooseMenuString, ChooseMenuString + i, ShowChooseMenuPos[0] + sepX,
							ShowChooseMenuPos[1] + 10 + sepY + (i - 1) * (sepY + btnH));
				}
			}
		}
		IsShowChooseMenu = true;
	}

	/**
	 * Returns the tapped submenu position, or -1 when nothing was tapped this frame.
	 */
	public static int runChooseMenu() {
		int i = CommandList.run(ChooseMenuString);
		if (i >= 0) {
			return i;
		}
		return -1;
	}

	public static void drawChooseMenu() {
		UtilAPI.drawBox(0, ShowChooseMenuPos[0], ShowChooseMenuPos[1], ShowChooseMenuPos[2], ShowChooseMenuPos[3]);
		BaseRes.drawPng(ShowArrowPos[4], ShowArrowPos[0], ShowArrowPos[1], ShowArrowPos[5]);
		CommandList.draw(ChooseMenuString);
	}

	/**
	 * Performs the action for submenu position i under the grid cell saved in ChooseMenu_MainIdx.
	 * Most branches store the current page status with setTempStatus before switching status, so
	 * the target screen can return here. Always returns -1.
	 */
	public static int ChooseSecondMenu(int i) {
		if (ChooseMenu_MainIdx == 0) {
		} else if (ChooseMenu_MainIdx == 1) {// 商城
			// Positions 0–4 open the new mall on tabs 2–6.
			if (i == 0) {
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(PageMain.STATUS_MALL_NEW);
				MallNew.init();
				MallNew.SetMallSel(2);
			} else if (i == 1) {
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(PageMain.STATUS_MALL_NEW);
				MallNew.init();
				MallNew.SetMallSel(3);
			} else if (i == 2) {
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(PageMain.STATUS_MALL_NEW);
				MallNew.init();
				MallNew.SetMallSel(4);
			} else if (i == 3) {
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(PageMain.STATUS_MALL_NEW);
				MallNew.init();
				MallNew.SetMallSel(5);
			} else if (i == 4) {
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(PageMain.STATUS_MALL_NEW);
				MallNew.init();
				MallNew.SetMallSel(6);
			}
		} else if (ChooseMenu_MainIdx == 2) {
			// Positions 0–3 open the role screen, with positions 1–3 also on a label tab and
			// sub-view; position 4 opens the ranking list.
			if (i == 0) {
				RoleManager.setInitIdx(0);
				RoleManager.init();
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(PageMain.STATUS_ROLE_NEW);
				BaseInput.clearState();
			} else if (i == 1) {
				RoleManager.setInitIdx(0);
				RoleManager.init();
				RoleManager.setLableIdx(3);
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(PageMain.STATUS_ROLE_NEW);
				RoleManager.initAchieveMain();
				RoleManager.isMainMenu = true;
				BaseInput.clearState();
			} else if (i == 2) {
				RoleManager.setInitIdx(0);
				RoleManager.init();
				RoleManager.setLableIdx(4);
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(PageMain.STATUS_ROLE_NEW);
				RoleManager.initCallMain();
				RoleManager.isMainMenu = true;
				BaseInput.clearState();
			} else if (i == 3) {
				RoleManager.setInitIdx(0);
				RoleManager.init();
				RoleManager.setLableIdx(2);
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(PageMain.STATUS_ROLE_NEW);
				RoleManager.initRoleState();
				RoleManager.isMainMenu = true;
				BaseInput.clearState();
			} else if (i == 4) {
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(PageMain.STATUS_TOP_LIST);
				TopListView.init();
			}
		} else if (ChooseMenu_MainIdx == 3) {
			if (i == 0) {
				// 选将
				PageMain.setTempStatus(PageMain.getStatus());
				GeneralManager_M.init();
			} else if (i == 1) {
				PageMain.setTempStatus(PageMain.getStatus());
				FiefManager.init();
				PageMain.setStatus(PageMain.STATUS_FIEF);
				FiefManager.changeTabIdx(3);
			} else if (i == 2) {
				PageMain.setTempStatus(PageMain.getStatus());
				FiefManager.init();
				PageMain.setStatus(PageMain.STATUS_FIEF);
				FiefManager.changeTabIdx(4);
			} else if (i == 3) {
				// 编制
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(PageMain.STATUS_ARMY_ACTION);
				ArmyActionManage.init();
			} else if (i == 4) {
				// 邮箱
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(PageMain.STATUS_MESSAGE);
				MessageManage.init();
				MessageManage.setSelectTab(1);
				MessageManage.setTabMailIdx(0);
			} else if (i == 5) {
				// 任免
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(PageMain.STATUS_FIEF);
				FiefManager.init();
				FiefManager.reqEmployInfo(Fief.getId(0));
			}
		} else if (ChooseMenu_MainIdx == 4) {
			if (i == 0) {
				// 城池
				long cityId = FiefNewScene.getCurFiefId();
				long mainFief = Fief.getCityId(0);
				if (cityId >= 0) {
					int idx = Fief.getIdx(cityId);
					if (idx >= 0) {
						mainFief = Fief.getCityId(idx);
					}
				}
				// When the city details are loaded (0) the city screen opens at once. Otherwise
				// (1) they are requested and a connecting tip is shown.
				int exist = City.isDetailLoaded(mainFief);
				if (exist == 0) {
					CityManager.setCurCity(mainFief);
					CityManager.init();
					PageMain.setTempStatus(PageMain.getStatus());
					PageMain.setStatus(PageMain.STATUS_CITY);
				} else if (exist == 1) {
					CityManager.setReqCityInfoType(0);
					CityManager.reqCityInfo(0, mainFief, null);
					UtilAPI.initConnectTip(
							SentenceExtraction.getSentenceByTitle(188, "di_联网城池数据", null));
				}
			} else if (i == 1) {
				FiefManager.setCurFiefId(FiefNewScene.getCurFiefId());
				FiefManager.init();
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(PageMain.STATUS_FIEF);
			} else if (i == 2) {
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(PageMain.STATUS_FIEF);
				DepotManage.init();
			} else if (i == 3) {
				MessageManage.init();
				MessageManage.setSelectTab(0);
				MessageManage.setTabMailIdx(0);

				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(PageMain.STATUS_MESSAGE);
			} else if (i == 4) {
				IsShowSource = true;
				Expedition.initSource();
			} else if (i == 5) {
				isShowTreasure = true;
				Treasure.init(1);
			}
		} else if (ChooseMenu_MainIdx == 5) {// 集市
			if (i == 0) {
				Market.init();
				Market.setMainMenuPanel(0);
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(PageMain.STATUS_MARKET);
			} else if (i == 1) {
				Market.init();
				Market.setMainMenuPanel(1);
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(PageMain.STATUS_MARKET);
			} else if (i == 2) {
				// The target depends on the screen the menu was opened from. preMainStatus 9 opens
				// the fief map UI, and 6 (while World.status is not 6) opens a world pop-up. Any
				// other value also falls back to the fief map.
				if (PageMain.preMainStatus == 9) {
					PageMain.setTempStatus(PageMain.getStatus());
					PageMain.setStatus(PageMain.STATUS_NEWFIEF_MAP, false);
					FiefNewScene.initUI(14);
				} else if ((PageMain.preMainStatus == 6 && World.status != 6)) {
					PageMain.setTempStatus(PageMain.getStatus());
					PageMain.setStatus(PageMain.STATUS_WORLD, false);
					World.status = 4;
					World.initPopMenu(24);
					GeneralManage.initFamousGeneral();
				} else {
					PageMain.setTempStatus(PageMain.getStatus());
					PageMain.setStatus(PageMain.STATUS_NEWFIEF_MAP, false);
					FiefNewScene.initUI(14);
				}
			} else if (i == 3) {
				// 名将
				int status = PageMain.preMainStatus;
				PageMain.setTempStatus(PageMain.getStatus());
				FamosGeneralManager.init();
				int maxNum = FamosGeneralManager.getCmdMaxNum();
				valneRen.game.UtilAPI
						.initComConnectTip(SentenceExtraction.getSentenceByTitle(2287, "di_请求名将列表", null));
				CpGeneral.reqFamousList_Country(1, maxNum);
				PageMain.preMainStatus = status;

			} else if (i == 4) {
				if (PageMain.preMainStatus == 9) {
					PageMain.setTempStatus(PageMain.getStatus());
					PageMain.setStatus(PageMain.STATUS_NEWFIEF_MAP, false);
					FiefNewScene.initUI(30);
				} else if ((PageMain.preMainStatus == 6 && World.status != 6)) {
					PageMain.setTempStatus(PageMain.getStatus());
					PageMain.setStatus(PageMain.STATUS_WORLD, false);
					World.status = 4;
					Recharge.init();
					World.initPopMenu(32);
				} else {
					PageMain.setTempStatus(PageMain.getStatus());
					PageMain.setStatus(PageMain.STATUS_NEWFIEF_MAP);
					FiefNewScene.initUI(30);
				}
			}
		} else if (ChooseMenu_MainIdx == 6) {
			if (i == 0) {
				// 征战
				long id = Expedition.getCurFiefId();
				if (PageMain.getStatus() == PageMain.STATUS_NEWFIEF_MAP) {
					id = FiefNewScene.getCurFiefId();
				}
				if (id == -1) {
					id = Fief.getId(0);
					FiefManager.setCurFiefId(id);
				}
				Expedition.init(id);
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(PageMain.STATUS_EXPEDITION);
			} else if (i == 1) {
				// 副本
				GameCopyer.isFBCarton = false;
				PageMain.setTempStatus(PageMain.getStatus());
				GameCopyer.initial(4);
			} else if (i == 2) {
				BattleField.init(1, 0);
				BattleField.setBattling(2);
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(PageMain.STATUS_BATTLEFIELD);
				BattleField.status = BattleField.statusClearance;
			} else if (i == 3) {
				// 斗宝
				BattleField.init(2, 0);
				BattleField.initIndiana();
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(PageMain.STATUS_BATTLEFIELD);
			} else if (i == 4) {
				World.initForce(Country.getId());
				World.status = 6;
				// Here the temp status is preMainStatus rather than the current status, so leaving
				// the world view goes back to the screen the menu was opened from.
				PageMain.setTempStatus(PageMain.preMainStatus);
				PageMain.setStatus(PageMain.STATUS_WORLD, false);
			} else if (i == 5) {
				// Only sends the arena request and shows a connecting tip; the page status is not
				// changed in this branch.
				ArenaManage.ReqArenaMainMsg();
				valneRen.game.UtilAPI.initComConnectTip(
						SentenceExtraction.getSentenceByTitle(55, "di_联网获取信息", null));
			}
		} else if (ChooseMenu_MainIdx == 7) {// 国家
			if (i == 0) {
				CountryManager.init();
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(PageMain.STATUS_COUNTRY);
			} else if (i == 1) {
				CountryManager.init();
				LablePanel.setSelectIdx("country", 1);
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(PageMain.STATUS_COUNTRY);
			} else if (i == 2) {
				CountryManager.init();
				LablePanel.setSelectIdx("country", 2);
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(PageMain.STATUS_COUNTRY);
			} else if (i == 3) {
				CountryManager.init();
				LablePanel.setSelectIdx("country", 3);
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(PageMain.STATUS_COUNTRY);
			} else if (i == 4) {
				CountryManager.init();
				LablePanel.setSelectIdx("country", 4);
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(PageMain.STATUS_COUNTRY);
			}
		} else if (ChooseMenu_MainIdx == 8) {// 交际
			if (i == 0) {
				// 好友
				FriendManage.init();
				FriendManage.setLableIdx(0);
				FriendManage.isShowClanUpdateGuide = false;
				FriendManage.isShowBrotherUpdateGuide = false;
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(PageMain.STATUS_FRIEND);
			} else if (i == 1) {
				FriendManage.init();
				FriendManage.setLableIdx(2);
				FriendManage.isShowClanUpdateGuide = false;
				FriendManage.isShowBrotherUpdateGuide = false;
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(PageMain.STATUS_FRIEND);
			} else if (i == 2) {
				FriendManage.init();
				FriendManage.setLableIdx(3);
				FriendManage.isShowClanUpdateGuide = false;
				FriendManage.isShowBrotherUpdateGuide = false;
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(PageMain.STATUS_FRIEND);
			} else if (i == 3) {
				FriendManage.init();
				FriendManage.setLableIdx(4);
				FriendManage.isShowClanUpdateGuide = false;
				FriendManage.isShowBrotherUpdateGuide = false;
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(PageMain.STATUS_FRIEND);
			} else if (i == 4) {
				// Chat clears the submenu flag itself, unlike the other branches that switch page
				// status.
				IsShowChooseMenu = false;
				Chat.initCommonShow1(0);
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(PageMain.STATUS_CHAT);
			}
		} else if (ChooseMenu_MainIdx == 9) {// 任务
			if (i == 0) {
				long id = Expedition.getCurFiefId();
				if (PageMain.getStatus() == PageMain.STATUS_NEWFIEF_MAP) {
					id = FiefNewScene.getCurFiefId();
				}
				// Sets the first fief as current when no fief is found; the id found is not passed
				// on to ActiveDegree.init.
				if (id == -1) {
					FiefManager.setCurFiefId(Fief.getId(0));
				}
				ActiveDegree.init(true);
			} else if (i == 1) {
				// 活动
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(PageMain.STATUS_ACTIVITYNEWMAIN);
				ActivityModule.init();
			} else if (i == 2) {
				PageMain.setTempStatus(PageMain.getStatus());
				TaskMainModule.init();
				PageMain.setStatus(PageMain.STATUS_TASKNEWMAIN);
			} else if (i == 3) {
				PageMain.setTempStatus(PageMain.getStatus());
				TaskMainModule.init();
				valneRen.gameHD.comUI.LablePanel.setSelectIdx("labletasmain", 1);
				PageMain.setStatus(PageMain.STATUS_TASKNEWMAIN);
			} else if (i == 4) {
				PageMain.setTempStatus(PageMain.getStatus());
				TaskMainModule.init();
				valneRen.gameHD.comUI.LablePanel.setSelectIdx("labletasmain", 2);
				PageMain.setStatus(PageMain.STATUS_TASKNEWMAIN);
			}
		} else if (ChooseMenu_MainIdx == 10) {// 服务
			if (i == 0) {
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(PageMain.STATUS_MESSAGE);
				MessageManage.init();
				MessageManage.setSelectTab(5);
			} else if (i == 1) {
				// 帮助
				IsShowMMHelp = true;
				BanYouManage.init();
			} else if (i == 2) {
				// 公告
				valneRen.game.UtilAPI
						.initComConnectTip(SentenceExtraction.getSentenceByTitle(55, "di_联网获取信息", null));
				LoginNew.reqNoticeList(0);
				IsShowGG = true;
				FrontUI.status = 12;
			} else if (i == 3) {
				// When this channel test is true a not-yet-open tip is shown; otherwise the
				// channel's site from Properties.getGW() is opened in the browser.
				if (!Properties.getChannelId().startsWith("dangle") && !Properties.getChannelSecondId().startsWith("tongbuzhushouIOS")
						&& !Properties.getChannelSecondId().startsWith("TT105") && !Properties.getChannelNum().equals("0000780000")
						&& !Properties.getChannelId().startsWith("XUCZB") && !Properties.getChannelSecondId().startsWith("appstoreUCZBIOS")
						&& (!Properties.getChannelId().startsWith("g139") || Properties.getChannelNum().startsWith("0160000400")
								|| Properties.getChannelNum().equals("0170190001"))
						&& !Properties.getChannelNum().equals("0001490000")
						&& (!Properties.getChannelId().startsWith("gamebox") || Properties.getChannelNum().endsWith("0000500600")
								|| Properties.getChannelNum().startsWith("000164") || Properties.getChannelSecondId().startsWith("msdk"))
						&& !Properties.getChannelId().startsWith("anzhi")) {
					valneRen.game.UtilAPI.initColorArrayFontTip(
							SentenceExtraction.getSentenceByTitle(2602, "di_暂未开放", null), 1);
				} else {
					BaseUtil.browseURL(Properties.getGW());
				}
			} else if (i == 4) {
				// Same pattern for the forum entry. The one matching channel prefix opens its
				// in-app forum through Nine1API, other passing channels get the not-yet-open tip,
				// and the rest open Properties.getExitGW().
				if (!Properties.getChannelNum().equals("0000780000") && !Properties.getChannelId().startsWith("txdt")
						&& (!Properties.getChannelId().startsWith("g139") || Properties.getChannelNum().startsWith("0160000400")
								|| Properties.getChannelSecondId().startsWith("inhouse"))
						&& !Properties.getChannelNum().equals("0001490000")
						&& (!Properties.getChannelId().startsWith("gamebox") || Properties.getChannelSecondId().equals("TT105")
								|| Properties.getChannelSecondId().startsWith("inhouse")
								|| Properties.getChannelNum().endsWith("0000500600") || Properties.getChannelNum().startsWith("000164")
								|| Properties.getChannelSecondId().startsWith("msdk"))) {
					if (Properties.getChannelId().startsWith("nine1IOS")) {
						// 九一
						Nine1API.enterAppBBS();
					} else {
						valneRen.game.UtilAPI.initColorArrayFontTip(
								SentenceExtraction.getSentenceByTitle(2602, "di_暂未开放", null), 1);
					}
				} else {
					BaseUtil.browseURL(Properties.getExitGW());
				}
			}
		} else if (ChooseMenu_MainIdx == 11) {// 系统
			// Maps a button position to a fixed action: 0 settings, 1 operate menu, 2 version tip,
			// 3 change account, 4 exit, 5 account manager, 6 unbind. Each table must follow the
			// button order run() chose for the same channel.
			int[] IDX = new int[] { 0, 1, 2, 3, 4 };
			if (Properties.getChannelSecondId().startsWith("harmony") || HarmonySDK.test) {
				if (HarmonySDK.getIsNeedBind()) {
					IDX = new int[] { 0, 1, 2, 3, 6, 5, 4 };
				} else if (HarmonySDK.isOfficeAccount()) {
					IDX = new int[] { 0, 1, 2, 3, 5, 4 };
				} else {
					IDX = new int[] { 0, 1, 2, 3, 5, 4 };
				}
			} else if (Properties.getChannelSecondId().startsWith("g139") || Properties.getChannelId().startsWith("gamebox")
					|| Properties.getChannelSecondId().startsWith("gamebox") || Properties.getChannelSecondId().startsWith("appstore")
					|| Properties.getChannelId().startsWith("appstore") || Properties.getChannelId().startsWith("FanTi")
					|| Properties.getChannelId().startsWith("zhihuiyun")) {
				IDX = new int[] { 0, 1, 2, 3, 5, 4 };
			}
			// The table has one entry per button the run() branch shows, so i indexes it directly.
			int idx = IDX[i];
			if (idx == 0) {
				PersonShiftServer.init();
				PersonShiftServer.status = 13;
				Login.initGameSet();
				IsShowSys = true;
			} else if (idx == 3) {
				// 换帐号
				UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(1755, "di_提示返回重登录", null), 0);
				IsShowChangeCount = true;
			} else if (idx == 1) {
				PersonShiftServer.init();
				PersonShiftServer.initOperateMenu();
				PersonShiftServer.status = 1;
				IsShowSys = true;
			} else if (idx == 2) {
				// The version tip uses flag 1 and sets no page flag, so run() just closes it when
				// dismissed.
				UtilAPI.initNormalTip(
						SentenceExtraction.getSentenceByTitle(2606, "di_当前版本为", null) + GameDef.getFullVersion(), 1);
			} else if (idx == 4) {
				// 退出游戏
				UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(1953, "di_提示退出游戏", null), 0);
				IsShowExitGame = true;
			} else if (idx == 5) {
				AccountManager.init();
				isShowAccountManager = true;
			} else if (idx == 6) {
				String unbinding = "您正在解除与当前华为鸿蒙新账号的关联关系，关系解绑后您可以选择使用旧华为账号登录（转移原华为渠道包的账号资产，完整继承之前的游戏进度），解绑后不影响您后续再次与鸿蒙新账号的绑定。";
				// Only opens the unbind confirmation. The SDK call is made in run() once the
				// player confirms.
				UtilAPI.initNormalTip(unbinding, 0);
				IsShowUnbinding = true;
			}
		}
		return -1;
	}

}
