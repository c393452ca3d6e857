/*
 * Drives the game through its own UI with taps at positions computed from the live layout: an army
 * is sent from the expedition screen, followed and recalled in the army actions, fought in a
 * battle, kept on a mine, sent against thieves, and used to scout a city and add a favourite. The
 * tests run in their @Order and share state: the static general id and whatever the previous test
 * left on the server, such as an army still out or on its way back. The helpers wait for server
 * replies with GameDriver.until, which checks a condition over frames up to a given count.
 */
package valneRen.game;

import static org.junit.jupiter.api.Assertions.*;


import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import valneRen.PageMain;
import valneRen.data.Army;
import valneRen.data.ArmyAction;
import valneRen.data.General;
import valneRen.data.Mine;
import valneRen.data.SentenceExtraction;

/** The expedition (status 15), the army actions (status 32), a battle (status 14) and the resources (status 36). */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class ExpeditionTest {
	/**
	 * Id of the general every test sends; an id rather than an index, so generalStatus finds its
	 * current row each time.
	 */
	static long general;

	@BeforeAll
	static void enter() throws Exception {
		System.setProperty("platform", "1");
		GameDriver.enterGame("marcher1");
		WorldMapTest.skipGuide();
		// Read once after entering, before any test sends it, so it is the role's first general
		// while it is at home.
		general = General.getGenerals(0)[0];
	}

	static void tapCmd(String group, String cmd) {
		// Five pixels inside the command's top-left corner, which is enough to land within the
		// command.
		GameDriver.tap(valneRen.game.comUI.CommandList.getGroupCmdPosX(group, cmd) + 5,
				valneRen.game.comUI.CommandList.getGroupCmdPosY(group, cmd) + 5);
	}

	/** A command of a vertical command list (as CommandList.run lays it out: equal gaps). */
	static void tapListCmd(String list, String cmd) {
		short[] p = valneRen.game.comUI.CommandList.getPosInfo(list);
		int n = valneRen.game.comUI.CommandList.getCmdNum(list), h = valneRen.game.comUI.Command.getCmdHeight(cmd);
		// Recomputes the gaps CommandList.run leaves: for a list 200 high with 3 commands of
		// height 40, gap = (200 - 120) / 4 = 20, so command 1 is centred at p[1] + 20 + 60 + 20 =
		// p[1] + 100. A negative gap is clamped to 0 when the commands do not fit.
		int gap = Math.max(0, (p[3] - n * h) / (n + 1)), idx = 0;
		while (idx < n && !cmd.equals(valneRen.game.comUI.CommandList.getCmdName(list, idx)))
			idx++;
		// Fails with the command and list names instead of tapping past the last command.
		assertTrue(idx < n, () -> cmd + " in " + list);
		GameDriver.tap(p[0] + p[2] / 2, p[1] + gap + idx * (h + gap) + h / 2);
	}

	/** NewMenu tile 6 item 0, then the main menu button of a target list. */
	static void openTargets(int menuButton) {
		GameDriver.menu(6, 0);
		assertEquals(PageMain.STATUS_EXPEDITION, PageMain.getStatus());
		// One frame for the expedition screen to lay out its menu before its command position is
		// read.
		GameDriver.frame();
		// The menu's command names are the group name plus the button number, so button 2 is
		// MENU_GROUP + "2".
		tapCmd(Expedition.MENU_GROUP, Expedition.MENU_GROUP + menuButton);
		assertEquals(Expedition.STATUS_POINT, Expedition.status);
		// The target list is asked from the server; its lists are only read after the reply.
		assertTrue(GameDriver.until(() -> !Expedition.isReqPoint, 200));
	}

	/** The first target's main command, the general's row, then the send button of the chooser. */
	static void chooseGeneralAndConfirm(boolean withGeneral) {
		tapCmd(Expedition.POINT_GROUP, "NewExpeditionjiaomie");
		assertTrue(Expedition.isShowExpedion);
		if (withGeneral) {
			int[] list = valneRen.gameHD.comUI.ItemList.getPosInfo(Expedition.CHOOSE_LIST);
			// Forty pixels right and twenty down from the chooser's top-left: inside its first
			// row.
			GameDriver.tap(list[0] + 40, list[1] + 20);
			assertTrue(Expedition.isChosen(General.getGenerals(0)[0]));
		}
		short[][] cmd = valneRen.gameHD.comUI.CommandList.getCmdPoss(Expedition.CHOOSE_CMD);
		// The chooser's first command sends; without a chosen general the game shows its own
		// message instead.
		GameDriver.tap(cmd[0][0] + 5, cmd[0][1] + 5);
	}

	/** The general chooser's first n generals chosen and confirmed, the expedition's info shown with no tip, then sent. */
	static void sendGenerals(int n) {
		int[] list = valneRen.gameHD.comUI.ItemList.getPosInfo(Expedition.CHOOSE_LIST);
		// Rows are taken as 60 pixels apart, so general i = 2 is tapped at list[1] + 140.
		for (int i = 0; i < n; i++)
			GameDriver.tap(list[0] + 40, list[1] + 20 + 60 * i);
		short[][] cmd = valneRen.gameHD.comUI.CommandList.getCmdPoss(Expedition.CHOOSE_CMD);
		GameDriver.tap(cmd[0][0] + 5, cmd[0][1] + 5);
		// The info step needs no tip showing; on failure the message gives the step and both tip
		// texts.
		assertTrue(GameDriver.until(() -> Expedition.ExpedStatus == Expedition.EXPED_INFO && !UtilAPI.isTip, 300),
				() -> "the expedition's info: " + Expedition.ExpedStatus + " " + UtilAPI.getTipString() + " " + UtilAPI.fontString);
		GameDriver.tapCmd(Expedition.INFO_GROUP, "exped_sure");
		assertTrue(GameDriver.until(() -> Expedition.ExpedStatus == Expedition.EXPED_DONE, 300), () -> "sent: " + UtilAPI.getTipString());
	}

	/** Chooses the general, reads the pre-battle tip, sends, and closes the result. */
	static void send() {
		chooseGeneralAndConfirm(true);
		// Same waits as sendGenerals with one general, but through the first target's main
		// command.
		assertTrue(GameDriver.until(() -> Expedition.ExpedStatus == Expedition.EXPED_INFO && !UtilAPI.isTip, 200),
				() -> Expedition.ExpedStatus + " " + UtilAPI.getTipString() + " " + UtilAPI.fontString);
		tapCmd(Expedition.INFO_GROUP, "exped_sure");
		assertTrue(GameDriver.until(() -> Expedition.ExpedStatus == Expedition.EXPED_DONE, 200));
	}

	/** Back to the main city. */
	static void closeToCity() {
		GameDriver.home();
	}

	/** NewMenu tile 3 item 3. */
	static void openArmyActions() {
		GameDriver.menu(3, 3);
		assertEquals(32, PageMain.getStatus());
		// The actions are asked from the server on opening; the frame after the reply lets the
		// list lay out before its rows are tapped.
		assertTrue(GameDriver.until(() -> !ArmyActionManage.IsReqArmyAction, 200));
		GameDriver.frame();
	}

	/** The army details' recall (召回) and its confirm. */
	static void recall() {
		// Recall is only reachable from the details (status 2), so the caller must have opened
		// them.
		assertEquals(2, ArmyActionManage.status, "the army's details");
		tapCmd("army", "armycallback");
		confirmTip();
	}

	/** The first row of the actions list. */
	static void tapFirstAction() {
		// Middle of the first row: below the table's top gap by half a row's height.
		GameDriver.tap(ArmyActionManage.contentTabPos[0] + 30,
				ArmyActionManage.contentTabPos[1] + ArmyActionManage.box_h_space + ArmyActionManage.mainTabPanel / 2);
	}

	static int generalStatus() {
		// Values the tests rely on: 0 at home, 1 out, 2 guarding a mine, 8 on its way back.
		return General.getStatus(0, General.getIdx(0, general));
	}

	@Test
	@Order(1)
	void sendingWithoutAGeneralShowsTheGamesMessage() {
		openTargets(2); // cities
		chooseGeneralAndConfirm(false);
		// Sending with no general picked is refused in the client with a font tip; the chooser
		// stays open.
		assertTrue(UtilAPI.isShowFontTip);
		assertEquals(SentenceExtraction.getSentenceByTitle(617, "di_提示选中将领", null), UtilAPI.fontString);
		assertTrue(Expedition.isShowExpedion, "still choosing");
		closeToCity();
	}

	@Test
	@Order(2)
	void expeditionSendsAnArmyThatTheArmyActionsShowAndRecall() {
		openArmyActions(); // nothing sent yet: asked and empty
		// Before anything was sent the list is empty.
		assertEquals(0, ArmyActionManage.tabAllItemlen);
		closeToCity();

		openTargets(2);
		assertEquals("洛阳", Expedition.pt_names[0], "the enemy city nearest the fief first");
		assertEquals(4, Expedition.itemlength);
		send();
		assertEquals("守军100人", Expedition.expedTipInfo);
		// Integer division: 100 * 200 / 300 = 66.
		assertEquals(100 * 200 / 300, Expedition.expedWinRate); // 200 soldiers against 100
		assertEquals(1, generalStatus(), "the general is out");
		closeToCity();

		// a general that is out cannot be chosen again
		openTargets(2);
		tapCmd(Expedition.POINT_GROUP, "NewExpeditionjiaomie");
		int[] list = valneRen.gameHD.comUI.ItemList.getPosInfo(Expedition.CHOOSE_LIST);
		GameDriver.tap(list[0] + 40, list[1] + 20);
		// A busy general is not picked; the game shows its own busy message instead.
		assertFalse(Expedition.isChosen(general));
		assertEquals(SentenceExtraction.getSentenceByTitle(600, "di_将领忙", null), UtilAPI.fontString);
		closeToCity();

		openArmyActions();
		assertEquals(1, ArmyActionManage.tabAllItemlen);
		assertEquals("洛阳", ArmyAction.getExpeditionaimName(0));
		assertArrayEquals(new long[] { general }, ArmyAction.getExpeditionGeneralIds(0));
		assertEquals(0, ArmyAction.getExpeditionState(0), "marching");
		tapFirstAction();
		tapListCmd("statecompop", "actionpop_expcheck"); // details
		assertEquals(2, ArmyActionManage.status);

		// the details' recall, confirmed
		recall();
		// State 2 follows the recall's confirm; the failure message gives the tip, the state and
		// the screen.
		assertTrue(GameDriver.until(() -> ArmyAction.getExpeditionState(0) == 2, 200), () -> UtilAPI.getTipString() + " " + ArmyAction.getExpeditionState(0) + " " + PageMain.getStatus());
		assertEquals(8, generalStatus(), "on the way back");
		closeToCity();
		// Up to 2000 frames, as the return home is reported only by a later keep-alive.
		assertTrue(GameDriver.until(() -> generalStatus() == 0, 2000), "back home: the keep-alive tells it");
		assertEquals(0, ArmyAction.getAllActions().length);
	}

	@Test
	@Order(3)
	void anArmyAtItsTargetFightsABattleThatPlaysToItsResult() throws Exception {
		openTargets(2);
		send();
		closeToCity();
		// Waits in the army actions, refreshing, for state 1, the army at its target.
		assertTrue(untilActions(() -> ArmyAction.getExpeditionState(0) == 1, 1500), "arrived and fighting");
		tapFirstAction();
		tapListCmd("statecompop", "actionpop_infoBattle");
		assertTrue(GameDriver.untilStatus(PageMain.STATUS_BATTLE, 300));
		assertTrue(Fight.getIdx(general) >= 0, "the general is on the field");

		// the general tapped on the field: its orders' recall of the whole army, confirmed; an army in battle cannot be
		// recalled
		assertTrue(GameDriver.until(() -> Fight.battleGeneralIds != null && BattleOrdersTest.place(general) != null, 100), "the general placed");
		// The general's placement on the field, turned into the screen point of its tile.
		int[] p = BattleOrdersTest.place(general), at = BattleOrdersTest.tile(p[0], p[1], p[2]);
		GameDriver.tap(at[0], at[1]);
		assertEquals(2, Fight.status, "the general's orders");
		// Entry 3 of the general's orders menu is the recall.
		tapListCmd(Fight.popMenuName, Fight.menus[3]);
		assertEquals(1, Fight.tipType, "the recall's confirmation");
		GameDriver.tapRect(UtilAPI.getComTipCmdPos(0));
		// The server refuses the recall while the army is fighting.
		assertTrue(GameDriver.until(() -> UtilAPI.isTip && "部队正在战斗，无法召回".equals(UtilAPI.getTipString()), 200), UtilAPI::getTipString);
		confirmTip();
		assertTrue(GameDriver.until(() -> Fight.status == 1 && Fight.tipType == 0, 600), "the battle ran to its end");
		assertEquals(0, Fight.FightOverCmd_winCamp, "the attackers won");
		assertTrue(GameDriver.until(() -> {
			// Every command type negative means each command sent for the battle has been played.
			for (byte t : Fight.cmdTypes)
				if (t >= 0)
					return false;
			return true;
		}, 600), "every command played");
		// Fewer than the 200 soldiers sent but not all lost: the battle cost the winner some men.
		assertTrue(GameDriver.until(() -> Army.getSoldierNumByGeneralId(general) > 0 && Army.getSoldierNumByGeneralId(general) < 200, 600),
				() -> "losses: " + Army.getSoldierNumByGeneralId(general));
		int left = Army.getSoldierNumByGeneralId(general);
		// The soldiers shown on the field match the army's count, so all hits sent were played.
		assertEquals(left, Fight.allSoldierNums[Fight.getIdx(general)], "the hits the server sent were played");
		scriptAPI.baseAPI.BaseInput.keyPressed(scriptAPI.baseAPI.BaseInput.KEY_SOFT_LEFT); // the result tip's confirm closes the battle
		GameDriver.frame();
		scriptAPI.baseAPI.BaseInput.keyReleased(scriptAPI.baseAPI.BaseInput.KEY_SOFT_LEFT);
		assertTrue(GameDriver.untilStatus(PageMain.STATUS_WORLD, 300), () -> "status " + PageMain.getStatus());
	}

	@Test
	@Order(4)
	void anArmySentToAResourcePointHoldsTheMineThatResourcesShow() {
		closeToCity();
		// The army from the previous test's battle must be home before it can be sent again.
		assertTrue(untilActions(() -> generalStatus() == 0, 1500), "the army from the battle is back");
		openTargets(1); // resources
		assertTrue(Expedition.itemlength > 0);
		send();
		closeToCity();
		// Status 2 is the general guarding the mine after arriving.
		assertTrue(untilActions(() -> ArmyAction.getAllActions().length == 1 && generalStatus() == 2, 1500), "arrived and guarding the mine");
		assertEquals(1, ArmyAction.getExpeditionState(0));

		// its row in the army actions: the army holding the mine is a garrison too; the popup's details show it
		openArmyActions();
		tapFirstAction();
		// Tapping the row opens the popup (status 5) here, unlike the marching army's row.
		assertEquals(5, ArmyActionManage.status, "the popup");
		tapListCmd("statecompop", "actionpop_garcheck");
		assertEquals(4, ArmyActionManage.status, "the garrison's details");
		assertEquals(ArmyAction.getExpeditionaimName(0), ArmyAction.getGarrisonAimName(0));
		assertArrayEquals(new long[] { general }, ArmyAction.getGarrisonGeneralIds(0));
		closeToCity();

		// NewMenu tile 4 item 4
		GameDriver.menu(4, 4);
		// Tile 4 item 4 asks the server for the resources; the mine list is read after the reply.
		assertTrue(GameDriver.until(() -> !Expedition.isReqSource, 200));
		assertEquals(1, Mine.getIds().length);

		// 查看, 放弃, then the confirm's 确定 give the mine up
		tapCmd(Expedition.SOURCE_GROUP, "source_detail");
		assertEquals(1, Expedition.SourceStatus);
		tapCmd(Expedition.SOURCE_GROUP, "source_giveup");
		// 放弃 asks first; the mine is only given up after this question's 确定.
		assertEquals(Expedition.s(653, "di_提示是否放弃"), UtilAPI.getTipString());
		short[] ok = UtilAPI.getComTipCmdPos(0);
		GameDriver.tap(ok[0] + ok[2] / 2, ok[1] + ok[3] / 2);
		// Given up once the request is done and the mine list is empty.
		assertTrue(GameDriver.until(() -> !Expedition.isReqSource && Mine.getIds().length == 0, 200), UtilAPI::getTipString);
	}

	/**
	 * The army actions (NewMenu tile 3 item 3) until the given holds: its refresh button tapped whenever the screen allows
	 * it again (once in 10 s), no request or tip pending.
	 */
	static boolean untilActions(java.util.function.BooleanSupplier done, int maxFrames) {
		openArmyActions();
		return GameDriver.until(() -> {
			// Refreshes only while not done, with no request or tip pending, and over 10 000 ms
			// since the last request, as the screen allows.
			if (!done.getAsBoolean() && !ArmyActionManage.IsReqArmyAction && !UtilAPI.isTip
					&& PageMain.getCurTime() - (Long) GameDriver.get(ArmyActionManage.class, "reqArmyLastTime") > 10_000)
				GameDriver.tapRect(GameDriver.get(ArmyActionManage.class, "flushButtonPos"));
			// The condition is read again after any refresh tap, so the frame's result reflects
			// it.
			return done.getAsBoolean();
		}, maxFrames);
	}

	/** The common tip's first button (confirm), as its soft-left key chooses it. */
	static void confirmTip() {
		// Press, one frame, release: a key held across a frame is seen as a press by the game.
		scriptAPI.baseAPI.BaseInput.keyPressed(scriptAPI.baseAPI.BaseInput.KEY_SOFT_LEFT);
		GameDriver.frame();
		scriptAPI.baseAPI.BaseInput.keyReleased(scriptAPI.baseAPI.BaseInput.KEY_SOFT_LEFT);
		// Eight more frames let the game act on the confirm before the caller checks.
		for (int i = 0; i < 8; i++)
			GameDriver.frame();
	}

	@Test
	@Order(5)
	void thievesFromTheFirstMenuButtonAreAttackedAndBeaten() {
		// The thief test needs the general home with no army out after the mine was given up.
		assertTrue(untilActions(() -> ArmyAction.getAllActions().length == 0 && generalStatus() == 0, 1500), "back from the mine");
		closeToCity();

		openTargets(0);
		assertEquals(Expedition.PT_THIEF, Expedition.PointType);
		// Three bands within 8 cells of the fief's city.
		assertEquals(3, Expedition.itemlength, "the bands within 8 cells of the fief's city");
		assertEquals("黄巾贼", Expedition.pt_names[0]);
		assertEquals(3, Expedition.Thief_Level[0], "the nearest band first");
		assertEquals(90, Expedition.Thief_GeneralSoldierNum[0][0]);
		long thief = Expedition.Thief_IDs[0];
		send();
		// An attack on thieves is an attack on an army, not on a city or point.
		assertEquals(ArmyAction.ACTION_TYPE_ATTACK_ARMY, Expedition.expedType);
		assertEquals("守军90人", Expedition.expedTipInfo);
		assertEquals(1, generalStatus(), "the general is out");
		closeToCity();

		// on its way, its details' 调整, the whole army's 调整 and 弱攻 (the menu's second entry, type 1) change its strategy
		assertTrue(untilActions(() -> ArmyAction.getAllActions().length == 1 && ArmyAction.getExpeditionState(0) == 0, 1500), "marching");
		tapFirstAction();
		tapListCmd("statecompop", "actionpop_expcheck");
		tapCmd("army", "armyadjust");
		tapCmd("adjust", "adjust");
		// The strategy menu's second entry, 弱攻, which sends type 1.
		tapListCmd("statecompop", "weak");
		assertTrue(GameDriver.until(() -> UtilAPI.isTip && SentenceExtraction.getSentenceByTitle(2706, "di_调整策略成功", null).equals(UtilAPI.getTipString()), 200),
				UtilAPI::getTipString);
		assertEquals(1, ArmyAction.getExpeditionStrategies(0, general), "the type the menu's 弱攻 sends");
		confirmTip();

		assertTrue(untilActions(() -> ArmyAction.getAllActions().length == 1 && ArmyAction.getExpeditionState(0) == 1, 1500), "fighting");
		assertEquals(thief, ArmyAction.getExpeditionAimId(0));
		assertEquals(ArmyAction.AIM_TYPE_ARMY, ArmyAction.getExpeditionaimType(0));
		// Up to 2500 frames: the march, the fight and the return all pass.
		assertTrue(untilActions(() -> ArmyAction.getAllActions().length == 0 && generalStatus() == 0, 2500), "won and back");
		openTargets(0);
		assertEquals(2, Expedition.itemlength, "the beaten band is gone");
		// The beaten band's id is gone from the remaining bands.
		for (long id : Expedition.Thief_IDs)
			assertNotEquals(thief, id);
		closeToCity();
	}

	@Test
	@Order(6)
	void scoutingACityShowsItsCostThenWhatWasSeen() {
		openTargets(2);
		tapCmd(Expedition.POINT_GROUP, "pointdetect");
		assertTrue(GameDriver.until(() -> UtilAPI.isTip && UtilAPI.getTipString().startsWith("侦查"), 200));
		assertEquals("侦查洛阳需要消耗铜钱100，是否侦查？", UtilAPI.getTipString());
		// The 确定 pays the cost; the scout's report then comes as a new tip.
		confirmTip();
		assertTrue(GameDriver.until(() -> UtilAPI.isTip && UtilAPI.getTipString().startsWith("洛阳"), 200), UtilAPI::getTipString);
		assertEquals("洛阳（魏）守军100人", UtilAPI.getTipString());
		closeToCity();
	}

	@Test
	@Order(7)
	void aFavouriteAddedShowsInTheFavourites() {
		openTargets(6);
		// No favourites yet.
		assertEquals(0, Expedition.itemlength);
		tapCmd(Expedition.POINT_GROUP, "NewExpeditionjiaomie"); // nothing to attack: the game's own message
		// With an empty list the main command only shows the game's message.
		assertEquals(SentenceExtraction.getSentenceByTitle(606, "di_无攻打目标", null), UtilAPI.fontString);
		closeToCity();

		openTargets(2);
		// The city's id, to compare with the favourite added from the world map.
		long city = Expedition.pt_ids[0]; // 洛阳
		closeToCity();
		// the world scene's 洛阳: its panel's 收藏, twice
		CityCountryTest.worldCity("洛阳");
		tapCmd("cityinfo", "citycollect");
		assertTrue(GameDriver.until(() -> UtilAPI.isTip && "收藏成功".equals(UtilAPI.getTipString()), 200), UtilAPI::getTipString);
		confirmTip();
		tapCmd("cityinfo", "citycollect");
		// A second 收藏 of the same city is refused as a duplicate.
		assertTrue(GameDriver.until(() -> UtilAPI.isTip && "已经收藏过了".equals(UtilAPI.getTipString()), 200), UtilAPI::getTipString);
		closeToCity();

		openTargets(6);
		// Exactly one favourite, the city added once.
		assertEquals(1, Expedition.itemlength);
		assertEquals("洛阳", Expedition.pt_names[0]);
		assertEquals(city, Expedition.pt_ids[0]);
		closeToCity();
	}
}
