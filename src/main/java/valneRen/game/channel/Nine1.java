/*
 * Runs a channel SDK's login hand-off and an in-game option menu as a small state machine keyed on
 * status_91. init sets that state, and run and draw then dispatch on it, either to the login tip
 * or to runOption and drawOption. On login, the SDK's uin, app ID and access token are copied into
 * both Login and LoginNew, and the client UI level picks which flow continues. The option menu
 * builds a seven-command group, and option_isexit switches run and draw to a quit confirmation.
 * checkIsLogout resets session state to the new login screen when the SDK login state is -300.
 */
package valneRen.game.channel;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.BaiduAPI;

import valneRen.PageMain;
import valneRen.data.SentenceExtraction;
import valneRen.game.CountryManager;
import valneRen.game.FiefNewScene;
import valneRen.game.GameManager;
import valneRen.game.Login;
import valneRen.game.LoginNew;
import valneRen.game.Logo;
import valneRen.game.MainMenu;
import valneRen.game.UtilAPI;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.gameHD.ActiveDegree;

 public class Nine1 {
		/**
		 * Current mode that run and draw dispatch on; only init and initOption assign it.
		 */
		public static byte status_91;
		public static final byte status_91_login = 0;
		public static final byte status_91_option = 1;
		public static final byte STATUS_INIT = 2;
		/**
		 * Starts at -1, and init puts it back to -1 after each login attempt, whichever branch
		 * ran.
		 */
		public static byte tempstatus = -1;
		public static void setTempStatus(int s){
			tempstatus = (byte)s;
		}
		
		/** Enters the SDK login flow or the option menu, depending on the given status. */
		public static void init(byte s) {
			// A status other than login or option is stored here but starts nothing.
			status_91 = s;
			if (status_91 == status_91_login) {
				// Both login classes get the same values: uin as account, app ID as password, and
				// access token as session ID or CSID, so either UI flow has them.
				if (BaiduAPI.isLogined()) {
					Login.setAccount(BaiduAPI.getUin());
					Login.setPassword(BaiduAPI.getAppId());
					Login.setSessionId(BaiduAPI.getAccessToken());
					
					LoginNew.setAccount(BaiduAPI.getUin());
					LoginNew.setPassword(BaiduAPI.getAppId());
					LoginNew.setCSID(BaiduAPI.getAccessToken());
					
					// UI level 0 uses the older Login screen; there, HTTP connect style 0 goes
					// through Login tip 38 and any other style goes straight to passlogin.
					if (GameManager.getClientUiLevel() == 0) {
						if (BaseIO.getHttpConnStyle() == 0) {
							Login.setTempStatus(0);
							Login.initTip(38);
						} else {
							Login.passlogin();
						}
					} else {
						LoginNew.gotoBeginNext(3);
					}
				} else {
					// Not yet logged in: the SDK login is started, and on UI level 0 a connecting
					// tip is set up for run and draw to drive.
					BaiduAPI.login();
					if (GameManager.getClientUiLevel() == 0) {
						UtilAPI.initComConnectTip("\u8bf7\u7a0d\u5019..\u6b63\u8fdb\u5165\u767b\u5f55\u754c\u9762..");
						UtilAPI.setIsTip(false);
					}
				}
				setTempStatus(-1);
			} else if (status_91 == status_91_option) {
				initOption();
			}
		}

		public static void run() {
			if(status_91 == STATUS_INIT) {
				
			}
			if(status_91 == status_91_login) {
				// The login tip is switched off once runComTip returns a negative value, or on
				// every frame when the UI level is not 0.
				if (UtilAPI.runComTip() < 0 || GameManager.getClientUiLevel() != 0) {
					UtilAPI.setIsTip(false);
				}
			} else if (status_91 == status_91_option) {
				runOption();
			}
		}
		
		public static void draw() {
			if (status_91 == status_91_option) {
				drawOption();
			} else if(status_91 == status_91_login) {
				// The background differs by UI level, but the common tip is drawn over it in both
				// cases.
				if (GameManager.getClientUiLevel() == 0) {
					Login.drawLoginGeneralBak(1628);
				} else {
					Login.draw();
				}
				
				UtilAPI.drawComTip();
			}
			
		}
		
		public static void initOption() {
			// Setting status_91 here lets initOption be called directly, not only through init; 38
			// is the same value runOption later passes to Login.setTempStatus.
			status_91 = status_91_option;
			Login.status = 38;
			String groupName = "gameoption";
			String[] groupCmd = new String[] {"gameoption_set", "gameoption_manage", "gameoption_help", "gameoption_net", "gameoption_about", "gameoption_quit", "gameoption_return"};
			// Any earlier group of this name is destroyed first, so re-entering the menu rebuilds
			// all seven commands.
			CommandList.destroy(groupName, true);
			// Each command is half the box width; runOption reads select indices 0 to 6 in this
			// array order.
			Command.newCmd(groupCmd[0], 2, 3086, 3086, "\u6e38\u620f\u8bbe\u7f6e", Login.boxW / 2);
			Command.newCmd(groupCmd[1], 2, 3087, 3087, "\u6e38\u620f\u7ba1\u7406", Login.boxW / 2);
			Command.newCmd(groupCmd[2], 2, 3081, 3081, "\u6e38\u620f\u5e2e\u52a9", Login.boxW / 2);
			Command.newCmd(groupCmd[3], 2, 3083, 3083, "\u8bbf\u95ee\u5b98\u7f51", Login.boxW / 2);
			Command.newCmd(groupCmd[4], 2, 3084, 3084, "\u5173\u4e8e\u6e38\u620f", Login.boxW / 2);
			Command.newCmd(groupCmd[5], 2, 3085, 3085, "\u9000\u51fa\u6e38\u620f", Login.boxW / 2);
			Command.newCmd(groupCmd[6], 2, 3082, 3082, "\u9000\u51fa\u6e38\u620f", Login.boxW / 2);
			
			// Positions are added only when newCmdGroup returns 0.
			if (CommandList.newCmdGroup(groupName) == 0) {
				// A half-width button starting a quarter of the way across is centred in the box.
				int buttonX = Login.boxX + Login.boxW / 4;
				int cmdH = UtilAPI.getButtonHeight(1);
				// spread the seven buttons evenly over the box height
				int space = (Login.boxH - cmdH * 7 - 60) / 8;
				int buttonY = Login.boxY + 30 + space;
				CommandList.addGroupCmd(groupName, groupCmd[0], buttonX, buttonY);
				CommandList.addGroupCmd(groupName, groupCmd[1], buttonX, buttonY + cmdH + space);
				CommandList.addGroupCmd(groupName, groupCmd[2], buttonX, buttonY + 2 * (cmdH + space));
				CommandList.addGroupCmd(groupName, groupCmd[3], buttonX, buttonY + 3 * (cmdH + space));
				CommandList.addGroupCmd(groupName, groupCmd[4], buttonX, buttonY + 4 * (cmdH + space));
				CommandList.addGroupCmd(groupName, groupCmd[5], buttonX, buttonY + 5 * (cmdH + space));
				CommandList.addGroupCmd(groupName, groupCmd[6], buttonX, buttonY + 6 * (cmdH + space));
			}
			
			// Cleared so a reopened menu starts on its commands rather than on the quit prompt.
			option_isexit = false;
		}
		
        /**
         * True while the quit confirmation is up; runOption then drives only that tip, and
         * drawOption draws it over the menu.
         */
        static boolean option_isexit = false;
		public static void runOption() {
			if (option_isexit) {
				// 0 confirms and goes to the logo screen, 1 closes the prompt, and any other value
				// keeps waiting; the return skips command handling meanwhile.
				int result = UtilAPI.runComTip();
				if (result == 0) {
					PageMain.setStatus(PageMain.STATUS_LOGO);
					Logo.init(1);
				} else if(result == 1) {
					option_isexit = false;
				}
				return ;
			}
			String groupName = "gameoption";
			String result = CommandList.run(groupName, 3);
			// Only a run result ending in "2" acts on the current selection.
			if (result.endsWith("2")) {
				byte selectIdx = CommandList.getSelectIdx(groupName);
				if (selectIdx == 0) {
					// Options 0 to 2 each set Login's temp status to 38 before opening their Login
					// sub-page.
					Login.setTempStatus(38);
					Login.initGameSet();
				} else if (selectIdx == 1) {
					Login.setTempStatus(38);
					Login.initAccountManager();
				} else if (selectIdx == 2) {
					Login.setTempStatus(38);
					Login.status = 20;
					CountryManager.initIllu(Login.helpinfo);
				} else if (selectIdx == 3) {
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(68, "di_\u63d0\u793a\u672a\u5f00\u653e", null));
				} else if (selectIdx == 4) {
					UtilAPI.initComTip("ExampleSoft\u51fa\u54c1\n\u793a\u4f8b\u516c\u53f8\u53d1\u884c\n\u79d1\u6280\u4e0e\u6570\u5b57[2013]63\u53f7");
				} else if (selectIdx == 5) {
					// The flag is raised before the big tip opens, so the next frames go to the
					// confirmation branch.
					option_isexit = true;
					UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(2166, "di_\u662f\u9000\u51fa\u6e38\u620f", null), 0);
				} else if (selectIdx == 6) {
					MainMenu.init();
					PageMain.setStatus(PageMain.STATUS_MAINMENU);
				}
			}
		}
		
		public static void drawOption() {
			Login.drawLoginGeneralBak(1628);
			CommandList.draw("gameoption", true, true);
			if (option_isexit) {
				UtilAPI.drawComTip();
			}
		}
		public static void pay(String amount, String tipContent) {
			// The tip content is parsed with BaseUtil.intValue and multiplied by 10, so "6" is
			// charged as 60.
			BaiduAPI.charge(amount, BaseUtil.intValue(tipContent) * 10);
		}
		
		public static void logout() {
			BaiduAPI.logout();
		}
		
		 public static void exit() {
			 BaiduAPI.gameExit();
		 }
		 
		/**
		 * Clears the session and returns to the login screen once the SDK reports a logout.
		 */
		public static void checkIsLogout() {
			// Teardown clears passport, LoginNew and CSID data, resets the first-entry flag, fief
			// scene and tip, and only then moves PageMain and LoginNew to the login main screen.
			if(BaiduAPI.getLoginState() == -300) {
				 Login.destroyPassportInfo();
				LoginNew.destory();
				LoginNew.setCSID("");
				ActiveDegree.isFirstComein = true;
				FiefNewScene.destroy();
				UtilAPI.setIsTip(false);
				PageMain.setTempStatus(PageMain.STATUS_LOGINNEW);
				PageMain.setStatus(PageMain.STATUS_LOGINNEW, false);
				LoginNew.STATUS = 1;
				LoginNew.initLoginMain();
			}
		}
	}
