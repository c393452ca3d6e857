package valneRen.game;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import server.GameServer;
import valneRen.PageMain;
import valneRen.data.Depot;
import valneRen.data.Fief;
import valneRen.data.General;
import valneRen.data.Player;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.LablePanel;

/** The fief management (status 12) opened from the HD menu: build, upgrade, recruit, research, a battle's wounded and prisoner, refusals. */
@TestMethodOrder(OrderAnnotation.class)
public class FiefTest {
	/**
	 * Index of the role's current fief, read once in enter(). Every test uses it, so the tests
	 * rely on their order and on the fief staying the same.
	 */
	static int fief;

	@BeforeAll
	static void enter() throws Exception {
		// Scales the server's clock: at 0.02, 60 s of building takes 1.2 s. Later tests set it to
		// 1 where a timer must not end on its own.
		System.setProperty("server.timeScale", "0.02"); // the stand-in's clock 50 times faster: 60 s of building in 1.2 s
		System.setProperty("platform", "1");
		GameDriver.enterGame("fiefer1");
		skipGuide();
		// NewMenu tile 3 (military) item 1, as the HUD menu button and the tile's popup lead there
		GameDriver.menu(3, 1);
		assertEquals(12, PageMain.getStatus());
		frames(5);
		// Read only after a few frames on the fief screen. Every Fief call below is indexed by it,
		// so it must not be negative.
		fief = FiefManager.getCurFiefIdx();
		assertTrue(fief >= 0);
	}

	/** Each test starts on the fief management's main tabs, opened anew from the HD menu. */
	@BeforeEach
	void reopen() {
		open();
	}

	/** NewMenu tile 3 (military) item 1: the fief management on its main tabs. */
	static void open() {
		GameDriver.menu(3, 1);
		assertEquals(12, PageMain.getStatus());
		frames(2);
	}

	/** The common tip's OK. */
	static void closeTip() {
		// Command 0 of the common tip is its OK.
		GameDriver.tapRect(UtilAPI.getComTipCmdPos(0));
	}

	/** Row i of a list of the game's own item lists, where the list has it. */
	static void tapRow(String list, int i) {
		// The tap lands 20 px in from the list's left and 10 px below the row's top. The row's
		// offset is corrected by p[4] of the list's position info.
		int[] p = valneRen.game.comUI.ItemList.getPosInfo(list);
		GameDriver.hold(p[0] + 20, p[1] + valneRen.game.comUI.ItemList.getItemPos(list, i) - p[4] + 10);
	}

	/** Skips the new role's new-hand guide with its own skip button, then closes the daily page that follows it. */
	static void skipGuide() throws Exception {
		GameDriver.skipGuide();
		GameDriver.toCity();
	}

	static void frames(int n) {
		for (int i = 0; i < n; i++)
			GameDriver.frame();
	}

	/**
	 * Fails with `what` as the message when `done` does not hold within `max` frames.
	 */
	static void until(BooleanSupplier done, int max, String what) {
		assertTrue(GameDriver.until(done, max), what);
	}

	/** Taps a button of a FiefManager button group at its place, held a few frames as a finger does. */
	/** The item list's one item: its use button opens the buy panel, silver buys one, and the use button uses it. */
	static short buyWithSilverAndUse() {
		// Exactly one item is awaited, so index 0 is the only item the list offers.
		until(() -> FiefManager.PropItemIdS.length == 1, 100, "the item list");
		short item = FiefManager.PropItemIdS[0];
		tapCmd("propmain", "prop_use");
		// The price is known once the buy request is answered: no request pending and a good id
		// set.
		until(() -> !FiefManager.isBuyReq && FiefManager.buyGoodId >= 0, 100, "price");
		tapCmd("fiefbuy", "fiefbuy_silver");
		until(() -> Depot.getAmount(item) == 1, 100, "bought");
		// The purchase tip must be closed first, or the second use tap lands on the tip.
		closeTip();
		tapCmd("propmain", "prop_use");
		return item;
	}

	static void tapCmd(String group, String cmd) {
		// Taps the centre of a 40-unit button: its corner plus half its width and height.
		GameDriver.hold(CommandList.getGroupCmdPosX(group, cmd) + UtilAPI.getButtonWidth(40) / 2,
				CommandList.getGroupCmdPosY(group, cmd) + UtilAPI.getButtonHeight(40) / 2);
	}

	/** The build tab's row of the building slot at the position given: its panel. */
	static int openBuild(int pos) {
		// A building's index differs from its position, so the position is mapped to the build
		// list's row first.
		int idx = Fief.getBuildIdx(fief, pos);
		tab(FiefManager.TAB_BUILD);
		tapRow("fiefbuildlist", idx);
		assertEquals(FiefManager.STATUS_BUILD, FiefManager.status);
		return idx;
	}

	/** The barracks' first soldier kind (militia) of its list: its details. */
	static void openMilitia() {
		tapRow("militay", 0);
		assertEquals(FiefManager.SoldierKind_IDs[0], FiefManager.DetailSoldierId);
	}

	/** Builds a new building of the type given (its index in the build panel's tabs) on an empty position. */
	static int build(int pos, int typeTab) {
		int idx = openBuild(pos);
		// Status 0 is an empty slot, 2 is building or upgrading, and 1 is done, as the waits below
		// use them.
		assertEquals(0, Fief.getBuildStatus(fief, idx));
		MailReportTest.tab("choosehouse", typeTab);
		tapCmd("buildHouse", "buildHouse_create");
		until(() -> Fief.getBuildStatus(fief, idx) == 2, 100, "building");
		// The build itself gets twice the frames its start gets.
		until(() -> Fief.getBuildStatus(fief, idx) == 1 && Fief.getBuildLevels(fief, idx) == 1, 200, "built");
		return idx;
	}

	@Test
	@Order(1)
	void upgradeRecruitAndResearchChangeWhatIsShown() throws Exception {
		// the buildings the server sent: the hall at position 0, level 1
		int hall = Fief.getBuildIdx(fief, 0);
		assertEquals(0, Fief.getBuildType(fief, hall));
		assertEquals(1, Fief.getBuildLevels(fief, hall));

		// upgrade the hall: coin and food go down by the table's price, it is upgrading, then level 2
		long coin = Role.getCoin(), food = Role.getFood();
		openBuild(0);
		tapCmd("buildUp", "buildUp_upgrade");
		until(() -> Fief.getBuildStatus(fief, hall) == 2, 100, "upgrading");
		// The price is taken when the upgrade starts: the table's coin and food for type 0 at
		// level 2.
		assertEquals(coin - Fief.getBuildUpgradeNeed_coin(0, 2), Role.getCoin());
		assertEquals(food - Fief.getBuildUpgradeNeed_food(0, 2), Role.getFood());
		until(() -> Fief.getBuildLevels(fief, hall) == 2 && Fief.getBuildStatus(fief, hall) == 1, 300, "hall level 2");

		// a barracks (tab 3: 步兵营) on an empty position
		int barracks = build(3, 3);
		assertEquals(4, Fief.getBuildType(fief, barracks));

		// recruit 5 militia in the barracks: list row, recruit, 5 in the count box, sure, ok
		openBuild(3);
		openMilitia();
		tapCmd("kingIntro", "kingIntro_recruit");
		// The count box starts at 1, so four plus taps make 5.
		for (int i = 0; i < 4; i++)
			tapCmd("adjust", "adjustplus");
		tapCmd("adjust", "adjustsure");
		long before = Role.getCoin();
		tapCmd("fiefconfirm", "fiefconfirm_ok");
		// Soldier type 1 is the militia: 5 times its training coin is paid.
		until(() -> Role.getCoin() == before - 5 * valneRen.data.Soldier.getTrainCoin(1), 100, "recruit paid");
		assertNotNull(Fief.getBarrackStatus(fief, barracks));
		// the soldiers are trained (0.6 s each here): the queue counts down on the client and ends, they join the
		// population
		long population = Role.getPopulation();
		// At 0.6 s a soldier, 5 soldiers take 3 s before the queue ends.
		until(() -> Fief.getBarrackStatus(fief, barracks) == null, 300, "training over");
		assertEquals(population + 5, Role.getPopulation());

		// a college (tab 2: 书院): the fief info the game asks for when the building ends shows the militia (the fief
		// had none to add them to)
		int college = build(4, 2);
		assertEquals(3, Fief.getBuildType(fief, college));
		until(() -> Fief.getSoldierNumBySoldierType(fief, 1) == 5, 100, "5 militia");

		// research 格斗 (tech 17) in the college: research, ok; it runs, then is level 1
		openBuild(4);
		tapCmd("tech", "tech_research");
		tapCmd("fiefconfirm", "fiefconfirm_ok");
		// Tech status 0 while researching and 1 once idle, as the waits below expect.
		until(() -> Fief.getTechStatus(17) == 0, 100, "researching");
		until(() -> Fief.getTechLevel(17) == 1, 300, "tech level 1");
		// the research info the game asks for when it ends (0x1245) comes back idle at level 1
		until(() -> Fief.getTechStatus(17) == 1, 100, "research info");
	}

	@Test
	@Order(2)
	void tooLittleCoinIsRefusedWithTheGamesMessage() throws Exception {
		// Only the server's record is set to 0 coin, so the refusal has to come from the server's
		// reply.
		Object role = serverRole();
		Field coin = role.getClass().getDeclaredField("coin");
		coin.setAccessible(true);
		coin.setLong(role, 0);
		int house = openBuild(1);
		long level = Fief.getBuildLevels(fief, house);
		tapCmd("buildUp", "buildUp_upgrade");
		// Compared with the game's own sentence rather than a literal, so a changed text table
		// does not break the test.
		until(() -> SentenceExtraction.getSentenceByTitle(939, "di_提示资源不足", null).equals(UtilAPI.getTipString()), 100,
				"refused: " + UtilAPI.getTipString());
		// Level and status unchanged: the refusal left no upgrade running.
		assertEquals(level, Fief.getBuildLevels(fief, house));
		assertEquals(1, Fief.getBuildStatus(fief, house));
	}

	@Test
	@Order(3)
	void buyingAnItemAndUsingItFinishesTheBuilding() throws Exception {
		// With the full clock the upgrade cannot finish by itself within the wait, so only the
		// item can end it.
		System.setProperty("server.timeScale", "1"); // the upgrade takes its full time: only the item ends it
		set(serverRole(), "coin", 100000L);
		int house = openBuild(1);
		int level = Fief.getBuildLevels(fief, house);
		tapCmd("buildUp", "buildUp_upgrade");
		until(() -> Fief.getBuildStatus(fief, house) == 2, 100, "upgrading");
		frames(2);
		// speed up: the items of the use type come from the server (0x1146), none in the depot yet
		tapCmd("buildWork", "buildWork_speed");
		until(() -> FiefManager.PropItemIdS.length == 1, 100, "speed-up items");
		short item = FiefManager.PropItemIdS[0];
		assertEquals("建筑加速令", valneRen.data.Item.getName(item));
		// None held, so the use button opens the buy panel instead of using one.
		assertEquals(0, Depot.getAmount(item));
		// using one the role has not got opens the buy panel with the server's price; buy one with silver
		tapCmd("propmain", "prop_use");
		until(() -> !FiefManager.isBuyReq && FiefManager.buyGoodId >= 0, 100, "price");
		long silver = Player.getSilver();
		tapCmd("fiefbuy", "fiefbuy_silver");
		until(() -> Depot.getAmount(item) == 1, 100, "bought");
		// Silver goes down by exactly the price the server sent.
		assertEquals(silver - FiefManager.buySilver, Player.getSilver());
		assertEquals(SentenceExtraction.getSentenceByTitle(1703, "di_提示购买成功", null), UtilAPI.getTipString());
		closeTip();
		// now using it finishes the upgrade at once and the item is gone
		tapCmd("propmain", "prop_use");
		until(() -> Fief.getBuildLevels(fief, house) == level + 1 && Fief.getBuildStatus(fief, house) == 1, 100, "finished");
		assertEquals(0, Depot.getAmount(item));
	}

	@Test
	@Order(4)
	void cancellingPaysBackAndARecruitItemEndsTheTraining() throws Exception {
		System.setProperty("server.timeScale", "1");
		set(serverRole(), "coin", 100000L);
		// recruit 3 militia, then the queue's cancel: the queue is gone and the coin back
		int barracks = openBuild(3);
		openMilitia();
		tapCmd("kingIntro", "kingIntro_recruit");
		tapCmd("adjust", "adjustplus");
		tapCmd("adjust", "adjustplus");
		tapCmd("adjust", "adjustsure");
		// The value just written on the server. The client's coin may still show the older amount
		// until a reply comes.
		long coin = 100000; // what the server holds
		tapCmd("fiefconfirm", "fiefconfirm_ok");
		until(() -> Role.getCoin() == coin - 3 * valneRen.data.Soldier.getTrainCoin(1), 100, "recruit paid");
		openBuild(3);
		tapCmd("mili", "mili_queue");
		tapCmd("recruiting", "recruiting_cancel");
		tapCmd("fiefconfirm", "fiefconfirm_ok");
		until(() -> Fief.getBarrackStatus(fief, barracks) == null, 100, "queue cancelled");
		// Cancelling pays the full recruiting price back: 100000 again.
		assertEquals(coin, Role.getCoin());

		// recruit 2 again and speed them up with a recruiting item bought on the way: they join at once
		int militia = Fief.getSoldierNumBySoldierType(fief, 1);
		openBuild(3);
		openMilitia();
		tapCmd("kingIntro", "kingIntro_recruit");
		// One plus tap: 2 soldiers.
		tapCmd("adjust", "adjustplus");
		tapCmd("adjust", "adjustsure");
		tapCmd("fiefconfirm", "fiefconfirm_ok");
		until(() -> Fief.getBarrackStatus(fief, barracks) != null, 100, "recruiting");
		openBuild(3);
		tapCmd("mili", "mili_queue");
		tapCmd("recruiting", "recruiting_speed");
		until(() -> FiefManager.PropItemIdS.length == 1, 100, "recruit speed-up items");
		tapCmd("propmain", "prop_use");
		until(() -> !FiefManager.isBuyReq && FiefManager.buyGoodId >= 0, 100, "price");
		tapCmd("fiefbuy", "fiefbuy_silver");
		// The item id is read inside the check, each time it runs.
		until(() -> Depot.getAmount(FiefManager.PropItemIdS[0]) == 1, 100, "bought");
		closeTip();
		tapCmd("propmain", "prop_use");
		until(() -> Fief.getSoldierNumBySoldierType(fief, 1) == militia + 2, 100, "recruited at once");
		assertNull(Fief.getBarrackStatus(fief, barracks));

		// research the second tech (精准) of the list, then cancel it: idle again at level 0, the price back
		openBuild(4);
		tapRow("techlist", 1);
		// Row 1 of the tech list is the second entry of Fief.getTechs().
		int tech = Fief.getTechs()[1];
		long before = Role.getCoin();
		tapCmd("tech", "tech_research");
		tapCmd("fiefconfirm", "fiefconfirm_ok");
		until(() -> Fief.getTechStatus(tech) == 0, 100, "researching: " + UtilAPI.getTipString());
		assertTrue(Role.getCoin() < before);
		tapCmd("tech", "tech_cancel");
		tapCmd("fiefconfirm", "fiefconfirm_ok");
		// Waits only for the research to stop: any status but 0.
		until(() -> Fief.getTechStatus(tech) != 0, 100, "research cancelled");
		assertEquals(0, Fief.getTechLevel(tech));
		// Cancelling the research pays its whole price back.
		assertEquals(before, Role.getCoin());
	}

	@Test
	@Order(5)
	void aBattleWonLeavesWoundedThatAreCuredForCoinOrDismissedAndSoldiersDismissed() throws Exception {
		// the role's general (200 militia) sent against the nearest band of thieves (90): it wins, 10 lost; the
		// keep-alive after the battle brings the fief's wounded, half of them
		ExpeditionTest.openTargets(0);
		ExpeditionTest.send();
		GameDriver.menu(3, 1);
		// Up to 2000 frames for the battle and the keep-alive after it. 5 wounded are half of the
		// 10 militia lost.
		until(() -> Fief.getHurtSoldierNumBySoldierType(fief, 1) == 5, 2000, "wounded");
		// The general's 200 militia less the 10 lost: 190.
		assertEquals(190, valneRen.data.Army.getSoldierNumByGeneralId(General.getGenerals(0)[0]));
		set(serverRole(), "coin", 100000L);
		int soldiers = Fief.getSoldierNumBySoldierType(fief, 1);
		// the wounded tab: cure 4 of the 5 (10 coin each by the server's price): they become soldiers
		tab(FiefManager.TAB_HURT);
		tapCmd("fieftabhurt", "fiefhurt_cure");
		until(() -> FiefManager.status == FiefManager.STATUS_ADJUST, 100, "cure count");
		// Three plus taps on the count box's 1: 4 cured.
		for (int i = 0; i < 3; i++)
			tapCmd("adjust", "adjustplus");
		tapCmd("adjust", "adjustsure");
		long coin = 100000; // what the server holds
		tapCmd("fiefconfirm", "fiefconfirm_ok");
		until(() -> Fief.getHurtSoldierNumBySoldierType(fief, 1) == 1, 100, "cured");
		assertEquals(soldiers + 4, Fief.getSoldierNumBySoldierType(fief, 1));
		// 4 times the server's cure price, taken from 100000.
		assertEquals(coin - 4 * FiefManager.cureCoin, Role.getCoin());
		// with no coin the last one is not cured
		set(serverRole(), "coin", 0L);
		tapCmd("fieftabhurt", "fiefhurt_cure");
		until(() -> FiefManager.status == FiefManager.STATUS_ADJUST, 100, "cure count");
		// The count stays at 1: only the last wounded soldier.
		tapCmd("adjust", "adjustsure");
		tapCmd("fiefconfirm", "fiefconfirm_ok");
		until(() -> SentenceExtraction.getSentenceByTitle(939, "di_提示资源不足", null).equals(UtilAPI.getTipString()), 100,
				"refused: " + UtilAPI.getTipString());
		assertEquals(1, Fief.getHurtSoldierNumBySoldierType(fief, 1));
		closeTip();
		// it is sent home
		tapCmd("fieftabhurt", "fiefhurt_dissolve");
		tapCmd("fiefconfirm", "fiefconfirm_ok");
		until(() -> Fief.getHurtSoldierTypes(fief).length == 0, 100, "wounded dismissed");
		// the soldiers tab: dismiss 2 militia
		tab(FiefManager.TAB_SOLDIER);
		tapCmd("fieftabsoldier", "fiefsoldier_dissolve");
		until(() -> FiefManager.status == FiefManager.STATUS_ADJUST, 100, "dismiss count");
		// Soldiers now stand at `soldiers` + 4. Two are dismissed, leaving `soldiers` + 2.
		tapCmd("adjust", "adjustplus");
		tapCmd("adjust", "adjustsure");
		tapCmd("fiefconfirm", "fiefconfirm_ok");
		until(() -> Fief.getSoldierNumBySoldierType(fief, 1) == soldiers + 2, 100, "dismissed");
	}

	@Test
	@Order(6)
	void thePrisonerTheBattleTookIsPersuadedToJoinForCoin() throws Exception {
		set(serverRole(), "coin", 100000L);
		// the band's leader, taken in the battle above, came with the same keep-alive: the prison tab's one row
		tab(FiefManager.TAB_PRISON);
		// The prisoner comes from the battle of test 5, so this test must run after it.
		assertEquals(1, FiefManager.Prison_IDs.length);
		long prisoner = FiefManager.Prison_IDs[0];
		assertEquals("黄巾贼1", General.getName(1, General.getIdx(1, prisoner)));
		// its row opens it, 劝降 asks the price (3 levels: 3000 coin or 30 gold), the coin button pays it: he is the
		// role's general
		int[] list = valneRen.game.comUI.ItemList.getPosInfo("fiefprisonlist");
		GameDriver.hold(list[0] + 20, list[1] + valneRen.game.comUI.ItemList.getItemPos("fiefprisonlist", 0) + 10);
		assertEquals(FiefManager.STATUS_GENERAL, FiefManager.status);
		GameDriver.tapCmd("GeneralPrison", "GeneralPrison_purchase");
		// Prison status 4 once the price has come back.
		until(() -> GeneralManage.PrisonStatus == 4, 100, "the price");
		assertEquals(3000, FiefManager.PrisonNeedCoin);
		assertEquals(30, FiefManager.PrisonNeedGold);
		GameDriver.tapCmd("resumutype", "resumutype_coin");
		until(() -> General.getIdx(0, prisoner) >= 0, 100, "persuaded: " + UtilAPI.getTipString());
		// General list 1 holds the prisoners and list 0 the role's own, as getIdx and getName are
		// used here.
		assertEquals(0, General.getGenerals(1).length);
		assertEquals(0, FiefManager.Prison_IDs.length);
		// 100000 less the 3000 coin of the persuasion: 97000.
		assertEquals(100000 - 3000, Role.getCoin());
	}

	@Test
	@Order(7)
	void renameAndMoveTheFief() throws Exception {
		tab(FiefManager.TAB_INFO);
		rename("新的封地");
		until(() -> "新的封地".equals(Fief.getName(fief)), 100, "renamed");
		// move: the other city of the role's country is offered; choose it and confirm
		long city = Fief.getCityId(fief);
		tapCmd("fieftabinfo", "fiefinfo_move");
		until(() -> FiefManager.status == FiefManager.STATUS_COMLIST, 100, "cities");
		// Exactly one city is offered, so the sure button picks it without a row tap.
		assertEquals(1, FiefManager.moveCityIds.length);
		tapCmd("comlistcmd", "comlist_sure");
		tapCmd("fiefconfirm", "fiefconfirm_ok");
		until(() -> Fief.getCityId(FiefManager.getCurFiefIdx()) == FiefManager.moveCityIds[0], 100, "moved");
		assertNotEquals(city, Fief.getCityId(FiefManager.getCurFiefIdx()));
	}

	@Test
	@Order(8)
	void aNameTheServerRefusesShowsTheGamesMessage() throws Exception {
		tab(FiefManager.TAB_INFO);
		// A name of two spaces, sent as typed, is refused by the server.
		rename("  ");
		until(() -> SentenceExtraction.getSentenceByTitle(904, "di_提示名称不符", null).equals(UtilAPI.getTipString()), 100,
				"bad name: " + UtilAPI.getTipString());
		closeTip();
	}

	@Test
	@Order(9)
	void aBuildQueueItemLetsTwoBuildingsWorkAtOnce() throws Exception {
		System.setProperty("server.timeScale", "1");
		set(serverRole(), "coin", 100000L);
		// one building at a time: the second upgrade is refused, queue full
		int farm = openBuild(2); // level 2 of a building needs the hall at level 2
		tapCmd("buildUp", "buildUp_upgrade");
		until(() -> Fief.getBuildStatus(fief, farm) == 2, 100, "farm upgrading");
		int college = openBuild(4);
		// The college opens on its techs; this switches it to its upgrade view.
		tapCmd("tech", "tech_upgrade"); // the college opens on its techs
		tapCmd("buildUp", "buildUp_upgrade");
		until(() -> SentenceExtraction.getSentenceByTitle(940, "di_提示队列已满1", null).equals(UtilAPI.getTipString()), 100,
				"queue full: " + UtilAPI.getTipString());
		// Still 1: the refused upgrade took no queue.
		assertEquals(1, Fief.getBuildStatus(fief, college));
		closeTip();

		// the labour order: the info tab's state button, then 队列 (the items of the queue type); buy one with silver, use it
		tab(FiefManager.TAB_INFO);
		tapCmd("fieftabinfo", "fiefinfo_state");
		tapCmd("fiefstate", "state_queue");
		buyWithSilverAndUse();
		// The item raises the fief's build queue from 1 to 2.
		until(() -> Fief.getBuildQueueMax(fief) == 2, 100, "two queues");
		assertEquals(SentenceExtraction.getSentenceByTitle(2609, "di_增加建筑列队成功", null), UtilAPI.getTipString());
		closeTip();

		// now the college upgrades beside the farm
		openBuild(4);
		tapCmd("tech", "tech_upgrade");
		tapCmd("buildUp", "buildUp_upgrade");
		until(() -> Fief.getBuildStatus(fief, college) == 2, 100, "college upgrading");
		assertEquals(2, Fief.getBuildStatus(fief, farm));
	}

	@Test
	@Order(10)
	void coinAndFoodItemsFromTheFiefStateRaiseItsYieldForADay() throws Exception {
		System.setProperty("server.timeScale", "1");
		set(serverRole(), "silver", 1000L);
		// Yields read before any item, for the +25% checks after the relogin.
		int coin = Fief.getCoinAdd(fief), food = Fief.getFoodAdd(fief);
		String[] cmds = { "state_coin", "state_food" };
		String[] tips = { SentenceExtraction.getSentenceByTitle(723, "di_提示铜钱增产", null),
				SentenceExtraction.getSentenceByTitle(722, "di_提示粮食增产", null) };
		for (int k = 0; k < 2; k++) {
			// the info tab's state button, then 增铜 / 增粮: the items of the use type; buy one with silver, use it
			tab(FiefManager.TAB_INFO);
			tapCmd("fieftabinfo", "fiefinfo_state");
			tapCmd("fiefstate", cmds[k]);
			short item = buyWithSilverAndUse();
			String tip = tips[k];
			until(() -> tip.equals(UtilAPI.getTipString()), 100, "used: " + UtilAPI.getTipString());
			assertEquals(0, Depot.getAmount(item));
			long left = k == 0 ? Fief.getCoinPlusTime(fief, 0) : Fief.getFoodPlusTime(fief, 0);
			// Seconds left with the full clock: more than 82800 and at most 86400.
			assertTrue(left > 23 * 3600 && left <= 24 * 3600, "a day of +25%: " + left);
			closeTip();
		}
		// logged in anew, the fief shows the yield raised
		relogin();
		// +25% with integer division: for example 200 becomes 250, and 201 becomes 251.
		until(() -> Fief.getCoinAdd(fief) == coin * 125 / 100, 100, "coin yield +25%");
		assertEquals(food * 125 / 100, Fief.getFoodAdd(fief));
	}

	/**
	 * 任免 (HD menu tile 3 item 5): the fief's troops the server lists (0x6250), each under its general; the screen's
	 * 说明 asks for its rules (0x1018) and shows them, and their return leaves them.
	 */
	@Test
	@Order(11)
	void appointmentsListTheTroopsAndTheirRules() {
		GameDriver.menu(3, 5);
		assertEquals(12, PageMain.getStatus());
		int generals = valneRen.data.General.getGenerals(0).length;
		until(() -> !UtilAPI.isTip() && FiefManager.employRows.length == generals, 100, "the troops: " + UtilAPI.getTipString());
		assertTrue(FiefManager.employRows[0].startsWith(valneRen.data.General.getName(0, 0) + " Lv.1"), FiefManager.employRows[0]);
		// The cap is 2 plus the hall's level: with the hall at level 2, "n/4".
		assertEquals(SentenceExtraction.getSentenceByTitle(2767, "佣兵数量", null) + ": " + generals + "/" + (2 + Fief.getBuildLevels(fief, Fief.getBuildIdx(fief, 0))),
				FiefManager.employTip);

		tapCmd("employcmd", "employ_help");
		until(() -> FiefManager.employstatus == FiefManager.employstatus_intro, 100, "the rules: " + UtilAPI.getTipString());
		assertFalse(UIHandler.illuStr.isEmpty());
		GameDriver.tapCmd("illu", "illureturn");
		assertEquals(0, FiefManager.employstatus);
		assertEquals(FiefManager.STATUS_EMPLOY, FiefManager.status);
	}

	/** The info tab's rename: the first tap opens the input, the second sends what was typed. */
	@Test
	@Order(12)
	void averageRecruitingFillsTheIdleBarracksAndTheOnlyFiefIsNotGivenUp() throws Exception {
		GameDriver.menu(3, 1);
		frames(5);
		tab(FiefManager.TAB_SOLDIER);
		int barracks = Fief.getBuildIdx(fief, 3);
		// The barracks must be idle for average recruiting to fill it; test 4 ended its queue.
		assertNull(Fief.getBarrackStatus(fief, barracks));
		long coin = Role.getCoin();
		tapCmd("fieftabsoldier", "fiefsoldier_average");
		tapCmd("fiefconfirm", "fiefconfirm_ok");
		until(() -> Fief.getBarrackStatus(fief, barracks) != null, 100, "recruiting: " + UtilAPI.getTipString());
		assertTrue(Role.getCoin() < coin, "paid");

		tab(FiefManager.TAB_INFO);
		tapCmd("fieftabinfo", "fiefinfo_abandon");
		tapCmd("fiefconfirm", "fiefconfirm_ok");
		until(() -> SentenceExtraction.getSentenceByTitle(913, "di_提示弃封失败", null).equals(UtilAPI.getTipString()), 100,
				"refused: " + UtilAPI.getTipString());
		// The role's only fief is kept: abandoning it is refused.
		assertEquals(1, Fief.getCurFiefs().length);
	}

	/** A tap on element i (inputs first) of the login screen; text typed into an input. */
	static void tapLogin(int i, String text) {
		int[] r = LoginNew.rects[0][i];
		GameDriver.tap(r[0] + r[2] / 2, r[1] + r[3] / 2);
		if (text != null) {
			// Twenty backspaces clear what the input held; "\n" ends the input.
			scriptAPI.baseAPI.BaseInput.typeText("\b".repeat(20) + text + "\n");
			GameDriver.frame();
		}
	}

	/** System item 3 (change account), then the same account logged in again on its server: the game loads the role anew. */
	static void relogin() {
		GameDriver.menu(11, 3);
		// Confirms the change-account tip with its first command.
		GameDriver.tapRect(valneRen.gameHD.UtilAPI.getComTipCmdPos(0));
		assertTrue(GameDriver.untilStatus(PageMain.STATUS_LOGINNEW, 100));
		until(() -> LoginNew.STATUS == LoginNew.ST_LOGIN, 100, "the login form");
		tapLogin(0, "fiefer1");
		tapLogin(1, "secret1");
		tapLogin(2, null);
		until(() -> LoginNew.STATUS == LoginNew.ST_PARTITION, 300, "logged in");
		int tabs = LoginNew.targetTypeID.length;
		tapLogin(2, null);
		tapLogin(tabs, null);
		assertTrue(GameDriver.untilStatus(PageMain.STATUS_NEWFIEF_MAP, 1500), "in the main city");
		// The page of status 82, if it comes up within 100 frames, is closed; otherwise the wait
		// just runs out.
		if (GameDriver.untilStatus(82, 100))
			GameDriver.tapRect(valneRen.gameHD.UtilAPI.getCloseButtonPos());
	}

	static void rename(String name) {
		tapCmd("fieftabinfo", "fiefinfo_rename");
		// No newline here: the second tap on rename sends the text.
		scriptAPI.baseAPI.BaseInput.typeText("\b".repeat(20) + name);
		tapCmd("fieftabinfo", "fiefinfo_rename");
	}

	/** Opens the main menu's tab of that kind by a tap on its label (where the label panel placed it). */
	static void tab(byte kind) {
		open();
		int i = 0;
		// The kind must be among the tabs, or the index runs past the array.
		while (FiefManager.tabKinds[i] != kind)
			i++;
		int p = java.util.Arrays.asList((String[]) GameDriver.get(LablePanel.class, "labNames")).indexOf(FiefManager.mainMenu_LabelName);
		short[][] tabs = (short[][]) GameDriver.get(LablePanel.class, "tabPos");
		short[] scrolled = (short[]) GameDriver.get(LablePanel.class, "labOffX");
		short[][] panel = (short[][]) GameDriver.get(LablePanel.class, "labPosInfos");
		// The label's x in the panel less the panel's scroll, 5 px in; y is 5 px below the panel's
		// top.
		GameDriver.hold(tabs[p][i] - scrolled[p] + 5, panel[p][1] + 5);
		assertEquals(i, LablePanel.getSelectIdx(FiefManager.mainMenu_LabelName));
	}

	static Object get(Object o, String name) throws Exception {
		// A Class argument reads a static field, with a null receiver.
		Class<?> c = o instanceof Class ? (Class<?>) o : o.getClass();
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o instanceof Class ? null : o);
	}

	static void set(Object o, String name, Object value) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		f.set(o, value);
	}

	/** The stand-in's record of this test's role (the player has spent his coin). */
	static Object serverRole() throws Exception {
		Object s = GameDriver.get(GameServer.class, "state");
		Field areas = s.getClass().getDeclaredField("areas");
		areas.setAccessible(true);
		for (Object area : (Iterable<?>) areas.get(s)) {
			Field roles = area.getClass().getDeclaredField("roles");
			roles.setAccessible(true);
			// Searches every area's roles for "fiefer1", the role this class logged in with.
			for (Object role : ((Map<?, ?>) roles.get(area)).values()) {
				Field name = role.getClass().getDeclaredField("name");
				name.setAccessible(true);
				if ("fiefer1".equals(name.get(role)))
					return role;
			}
		}
		throw new IllegalStateException("no role");
	}
}
