package valneRen.game;

import static valneRen.game.GameDriver.tapCmd;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.PageMain;
import valneRen.data.General;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.ItemList;
import valneRen.gameHD.GeneralManager;
import valneRen.gameHD.NewMenu;

/**
 * On the phone HUD (platform 1): FrontUI's menu button opens the HD menu; its system tile (11) holds the account's items.
 * FrontUI's generals button and the menu's tile 3 item 0 open the generals screen; every tile and item of the menu leads
 * to its screen.
 */
@TestMethodOrder(OrderAnnotation.class)
public class EnterGameTest {
	@BeforeAll
	static void enter() throws Exception {
		System.setProperty("platform", "1");
		GameDriver.enterGame("tester1");
		assertEquals("tester1", Role.getName());
		GameDriver.skipGuide();
		GameDriver.toCity();
	}

	/** Button i of the tip of the game's own UtilAPI. */
	static void tapTip(int i) {
		short[] b = UtilAPI.getComTipCmdPos(i);
		// b holds x, y, width and height; the hold lands in the button's centre.
		GameDriver.hold(b[0] + b[2] / 2, b[1] + b[3] / 2);
	}

	/** A tap on the real-name form's element i (inputs, then 认证 and 关闭); text typed into an input. */
	static void tapForm(int i, String text) {
		tapForm(1, i, text);
	}

	/** A tap on element i (inputs first) of the login screen (layer 0) or of a form in the game (layer 1); text typed into an input. */
	static void tapForm(int layer, int i, String text) {
		// Each rect is x, y, width and height; the tap lands in its centre.
		int[] r = LoginNew.rects[layer][i];
		GameDriver.tap(r[0] + r[2] / 2, r[1] + r[3] / 2);
		if (text != null) {
			// Twenty backspaces empty the field of earlier text (up to 20 characters), and the
			// newline ends the input. The frame lets the game take it in.
			BaseInput.typeText("\b".repeat(20) + text + "\n");
			GameDriver.frame();
		}
	}

	/** With the server's setting on, each keep-alive (the game's own, every 20 s) asks an account that has not given its real name for it. */
	@Test
	@Order(1)
	void underAgeControlAsksForTheRealNameUntilItIsGiven() {
		// Cleared in the finally block so that no later test is asked for a real name.
		System.setProperty("server.realName", "true");
		try {
			// The screen in front when the prompt came; both closing the prompt and passing must
			// return to it.
			int screen = PageMain.getStatus();
			assertTrue(SocialTest.keepAlive(() -> PageMain.getStatus() == PageMain.STATUS_FCM), "asked");
			tapTip(1); // 关闭
			assertTrue(GameDriver.untilStatus(screen, 50));

			// asked again: 认证 opens the form; an ID card with a wrong check digit is refused by the server (0x1024)
			assertTrue(SocialTest.keepAlive(() -> PageMain.getStatus() == PageMain.STATUS_FCM), "asked again");
			tapTip(0);
			assertEquals(PageMain.FCMMainstatus_input, PageMain.FCMMainstatus);
			tapForm(0, "张三");
			tapForm(2, null); // no ID card: the game's own message, whose confirm leaves the form open
			assertEquals(SentenceExtraction.getSentenceByTitle(2436, "di_身份号码认证", null), UtilAPI.getTipString());
			tapTip(0);
			assertEquals(PageMain.FCMMainstatus_input, PageMain.FCMMainstatus);
			// This differs from the valid number below only in its last digit, the check digit, so
			// only the checksum makes the server refuse it.
			tapForm(1, "110101199003071234");
			tapForm(2, null);
			String refused = SentenceExtraction.getSentenceByTitle(1535, "di_提示迷未认证", null);
			assertTrue(GameDriver.until(() -> refused.equals(UtilAPI.getTipString()), 200), "refused");

			// its 认证 reopens the form; a valid one passes, the tip's confirm returns to the screen
			tapTip(0);
			tapForm(1, "110101199003071233");
			tapForm(2, null);
			String passed = SentenceExtraction.getSentenceByTitle(2140, "di_通过防沉迷", null);
			assertTrue(GameDriver.until(() -> passed.equals(UtilAPI.getTipString()), 200), "passed");
			tapTip(0);
			assertTrue(GameDriver.untilStatus(screen, 50));

			// no longer asked
			assertTrue(SocialTest.keepAlive(() -> true), "the next keep-alive");
			// A condition that never holds just lets 60 frames pass, to show no prompt comes back.
			GameDriver.until(() -> false, 60);
			assertEquals(screen, PageMain.getStatus());
		} finally {
			System.clearProperty("server.realName");
		}
	}

	/** System item 0 (settings): a setting changed there is saved to the record store and read back at the next start. */
	@Test
	@Order(2)
	void aChangedSettingIsStillSetAfterARestart() {
		// The setting before the change, both to prove it changed and to imitate a fresh start
		// later.
		int music = GameManager.getGameSet(GameManager.GAMESET_MUSIC);
		GameDriver.menu(11, 0);
		assertTrue(NewMenu.IsShowSys);
		int[] list = ItemList.getPosInfo("gameset");
		// The hold lands half a row's height into the music row. The height of row 1 is used, so
		// the rows are taken to be of equal height.
		GameDriver.hold(list[0] + 20, list[1] + ItemList.getItemPos("gameset", GameManager.GAMESET_MUSIC) - list[4] + ItemList.getItemH("gameset", 1) / 2);
		tapCmd("gameset", "gameset_sure");
		assertFalse(NewMenu.IsShowSys);
		assertNotEquals(music, GameManager.getGameSet(GameManager.GAMESET_MUSIC));
		int changed = GameManager.getGameSet(GameManager.GAMESET_MUSIC);
		// the next start: the settings in memory are the defaults until Logo's first load step reads them
		GameManager.setGameSet(GameManager.GAMESET_MUSIC, music);
		GameManager.readGameSet();
		assertEquals(changed, GameManager.getGameSet(GameManager.GAMESET_MUSIC));
	}

	/** System item 4 (exit): its question, then OK ends the program (the host closes when the engine is asked to exit). */
	@Test
	@Order(3)
	void exitAsksThenEndsTheProgram() {
		GameDriver.menu(11, 4);
		assertTrue(valneRen.gameHD.UtilAPI.isTip());
		assertFalse(BaseUtil.exitRequested);
		short[] ok = valneRen.gameHD.UtilAPI.getComTipCmdPos(0);
		GameDriver.hold(ok[0] + ok[2] / 2, ok[1] + ok[3] / 2);
		assertTrue(BaseUtil.exitRequested);
		// Reset so the test run carries on; otherwise the host would close.
		BaseUtil.exitRequested = false;
	}

	/** The generals button and tile 3 item 0 open the generals screen (status 78) on the general the server gave the role. */
	@Test
	@Order(4)
	void theGeneralsButtonAndMenuItemOpenTheGeneralsScreen() {
		GameDriver.home();
		GameDriver.tapHud("General_pos");
		assertEquals(78, PageMain.getStatus());
		assertEquals("tester1之将", General.getName(0, GeneralManager.managerDataIndex));
		GameDriver.menu(3, 0);
		assertEquals(78, PageMain.getStatus());
		assertEquals("tester1之将", General.getName(0, GeneralManager.managerDataIndex));
	}

	/**
	 * Every tile of the HD menu and every item of its popup, tapped from FrontUI's menu button: the PageMain status it
	 * leads to (84: an overlay or tip inside the menu). Tile 0 has no popup: it opens VIP on its info reply.
	 */
	@Test
	@Order(5)
	void everyMenuTileAndItemLeadsToItsScreen() {
		// One row per tile, one status per item of that tile's popup. Tile 0 has a single entry
		// because it has no popup.
		int[][] expected = { { 83 }, { 77, 77, 77, 77, 77 }, { 75, 75, 75, 75, 34 }, { 78, 12, 12, 32, 24, 12 }, { 10, 12, 76, 24, 84, 84 },
				{ 26, 26, 9, 79, 9 }, { 15, 69, 60, 60, 6, 85 }, { 8, 8, 8, 8, 8 }, { 20, 20, 20, 20, 30 }, { 82, 81, 80, 80, 80 },
				{ 24, 84, 84, 84 }, { 84, 84, 84, 84, 84 } }; // 10.1: BanYouManage's reply goes to status 70 only on platforms 3 and 4
		StringBuilder wrong = new StringBuilder();
		for (int t = 0; t < expected.length; t++) {
			for (int i = 0; i < expected[t].length; i++) {
				// Tile 0 is reached through the menu button's first command, since GameDriver.menu
				// needs a popup item.
				if (t == 0) {
					GameDriver.home();
					GameDriver.tapHud("Menu_pos");
					GameDriver.tapCmd("NewMenu_First_Cmd", 0);
				} else
					GameDriver.menu(t, i);
				// A mismatch is collected instead of failing at once, so one run reports every
				// wrong tile and item.
				GameDriver.untilStatus(expected[t][i], 50);
				if (PageMain.getStatus() != expected[t][i])
					wrong.append(t + "." + i + " -> " + PageMain.getStatus() + "; ");
				else if (t == 4 && i == 4)
					check(wrong, NewMenu.IsShowSource, "4.4 resources overlay");
				else if (t == 5 && i == 2)
					check(wrong, FiefNewScene.status == FiefNewScene.status_UI && FiefNewScene.UI_status == 14, "5.2 famous generals UI");
				else if (t == 5 && i == 4)
					check(wrong, FiefNewScene.status == FiefNewScene.status_UI && FiefNewScene.UI_status == 30, "5.4 recharge UI");
				else if (t == 8 && i == 4) { // the chat stays up over the city until its close button is tapped
					short[] c = valneRen.gameHD.UtilAPI.getCloseButtonPos();
					GameDriver.hold(c[0] + c[2] / 2, c[1] + c[3] / 2);
				} else if (t == 10 && i == 1)
					check(wrong, NewMenu.IsShowMMHelp, "10.1 ban-you overlay");
				else if (t == 10 && i == 2) { // the bulletin list over the menu, once its first page came: its back button closes it
					check(wrong, NewMenu.IsShowGG && GameDriver.until(() -> !UtilAPI.isTip()
							&& valneRen.gameHD.comUI.CommandList.getCmdNum(valneRen.gameHD.FrontUI.GG_CMDNAME) == 5, 100), "10.2 bulletins");
					GameDriver.tapCmd(valneRen.gameHD.FrontUI.GG_CMDNAME, 3);
					check(wrong, !NewMenu.IsShowGG && PageMain.getStatus() == PageMain.STATUS_MENU, "10.2 bulletins closed");
				} else if (t == 11)
					check(wrong, i == 0 ? NewMenu.IsShowSys && PersonShiftServer.status == 13
							: i == 1 ? NewMenu.IsShowSys && PersonShiftServer.status == 1
									: i == 3 ? (boolean) GameDriver.get(NewMenu.class, "IsShowChangeCount")
											: i == 4 ? (boolean) GameDriver.get(NewMenu.class, "IsShowExitGame") : valneRen.gameHD.UtilAPI.isTip(), "11." + i);
			}
		}
		// An empty string means every tile and item led where expected.
		assertEquals("", wrong.toString());
	}

	static void check(StringBuilder wrong, boolean ok, String what) {
		if (!ok)
			wrong.append(what + "; ");
	}

	/**
	 * System item 1 (server transfer): 转服 asks the server which areas the role may move to (0x1922), one is chosen
	 * and confirmed (0x1924); the game then leaves for the login screen, which shows the pending transfer the server
	 * reports (0x1926); cancelling it (0x1928) and confirming the login returns to the main city.
	 */
	@Test
	@Order(6)
	void aServerTransferIsAskedForShownAndCancelled() {
		GameDriver.menu(11, 1);
		assertTrue(NewMenu.IsShowSys);
		tapCmd("shiftOperatemenu", "shiftOperatemenushift");
		assertTrue(GameDriver.until(() -> PersonShiftServer.status == PersonShiftServer.status_canShift, 100));
		tapTip(0);
		assertEquals(PersonShiftServer.status_serverList, PersonShiftServer.status);
		assertEquals(1, ItemList.getItemNum("serverList"));
		assertEquals("s2", LoginNew.targetKey[2][PersonShiftServer.shiftSer_idx[0]]);
		int[] p = ItemList.getPosInfo("serverList");
		GameDriver.hold(p[0] + 20, p[1] + ItemList.getItemPos("serverList", 0) - p[4] + 10);
		assertEquals(PersonShiftServer.status_shiftConfirm, PersonShiftServer.status);
		tapTip(0);
		assertTrue(GameDriver.until(() -> PersonShiftServer.status == PersonShiftServer.status_shiftSUC, 100));
		assertEquals("转服申请已提交，将转入二区 赤壁", UtilAPI.getTipString());
		tapTip(0);
		assertTrue(GameDriver.until(() -> LoginNew.STATUS == LoginNew.ST_SHIFT, 200));
		assertEquals(PageMain.STATUS_LOGINNEW, PageMain.getStatus());
		assertTrue(PersonShiftServer.shiftserverinfo.contains("二区 赤壁") && PersonShiftServer.shiftserverinfo.endsWith("tester1"));
		tapTip(0); // 取消转服
		assertTrue(GameDriver.until(() -> LoginNew.PersonStatus == 3, 200));
		assertTrue(UtilAPI.getTipString().startsWith("转服已取消"));
		tapTip(0);
		assertTrue(GameDriver.untilStatus(PageMain.STATUS_NEWFIEF_MAP, 1500));
	}

	/**
	 * Last: system item 3 (change account) returns to the login; a new account registered there gets the create-role
	 * form with an empty name, and the name typed makes its role.
	 */
	@Test
	@Order(7)
	void changingAccountReturnsToTheLoginWhereANewAccountCreatesItsRole() {
		GameDriver.menu(11, 3);
		short[] ok = valneRen.gameHD.UtilAPI.getComTipCmdPos(0);
		GameDriver.hold(ok[0] + ok[2] / 2, ok[1] + ok[3] / 2);
		assertTrue(GameDriver.untilStatus(PageMain.STATUS_LOGINNEW, 100));
		assertTrue(GameDriver.until(() -> LoginNew.STATUS == LoginNew.ST_LOGIN, 100));
		tapForm(0, 3, null); // 注册
		// The password goes in twice, into the password field and into its repetition.
		tapForm(0, 0, "tester2");
		tapForm(0, 1, "secret1");
		tapForm(0, 2, "secret1");
		tapForm(0, 3, null);
		assertTrue(GameDriver.until(() -> LoginNew.STATUS == LoginNew.ST_PARTITION, 300), "registered");
		// Read before the tap. The element indexes of the server rows depend on this count of
		// tabs.
		int tabs = LoginNew.targetTypeID.length;
		tapForm(0, 2, null); // the tab of all servers, then its first server
		tapForm(0, tabs, null);
		assertTrue(GameDriver.until(() -> LoginNew.STATUS == LoginNew.ST_CREATE, 300), "the create-role form");
		assertEquals("", LoginNew.vals[0][0]);
		tapForm(0, 0, "tester2");
		// The name input, one element per country, then one more: with 3 countries 创建角色 is element
		// 5.
		tapForm(0, 1 + LoginNew.countryNames.length + 1, null); // 创建角色
		assertTrue(GameDriver.untilStatus(PageMain.STATUS_NEWFIEF_MAP, 1500), "in the main city");
		assertEquals("tester2", Role.getName());
	}
}
