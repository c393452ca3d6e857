/*
 * Checks the activities screen by tapping through GameDriver and reading ActivityModule's static
 * fields by name through GameDriver.get, not through its own API. One role is entered once for the
 * class, and the tests run in @Order on that same role, so each sees what earlier ones spent or
 * gained: march orders (depot item 80) used by draws, gold used in the mall, the battle sent
 * before the war drum is beaten. open(id) is the shared path. It opens the menu, waits for the
 * list, works out the activity's place, pages to it, holds its row and waits for the detail. Each
 * test then checks template() and the fields of that template, taps its button, and waits with
 * until for the status or amounts to change.
 */
package valneRen.game;

import static org.junit.jupiter.api.Assertions.*;
import static valneRen.game.GameDriver.get;
import static valneRen.game.GameDriver.until;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import valneRen.PageMain;
import valneRen.data.Depot;
import valneRen.data.Player;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.data.Equip;
import valneRen.gameHD.ActivityModule;
import valneRen.gameHD.activity.DrummingActivity;
import valneRen.gameHD.comUI.ItemList;

/**
 * The activities screen (gameHD/ActivityModule) of a new user, on the phone HUD (FrontUI, platform 1): one activity of
 * each template it knows, opened by taps, and its main action.
 */
@TestMethodOrder(OrderAnnotation.class)
public class ActivitiesTest {
	/**
	 * Runs once, so every test below shares this role and its city. The platform property is set
	 * before the game is entered.
	 */
	@BeforeAll
	static void enter() throws Exception {
		System.setProperty("platform", "1");
		GameDriver.enterGame("festive1");
		GameDriver.skipGuide();
		GameDriver.toCity();
	}

	/**
	 * Returns the field as Object, and callers cast it to the boxed type the field holds. A wrong
	 * cast fails with ClassCastException, not an assertion.
	 */
	static Object field(String name) {
		return get(ActivityModule.class, name);
	}

	/** The activity's place in the screen's list (its first group, then the rest), -1 when it is not listed. */
	static int place(long id) {
		// Only the first two groups of ActivityId are searched. A hit in group 1 is offset by
		// finishSize, not by ids[0].length. For example, with finishSize 3, an id at ids[1][1]
		// gives place 4, and one at ids[0][2] gives 2.
		long[][] ids = (long[][]) field("ActivityId");
		int finished = (Integer) field("finishSize");
		for (int g = 0; g < 2; g++)
			for (int k = 0; k < ids[g].length; k++)
				if (ids[g][k] == id)
					return g == 0 ? k : finished + k;
		return -1;
	}

	/** Whether the detail of the activity in that place has come. */
	static boolean loaded(int place) {
		// The detail array may not exist yet, or may be shorter than the place asked for; either
		// case reads as not loaded, not as an exception.
		String[] cont = (String[]) field("ActivitySimpleCont");
		return cont != null && place < cont.length && cont[place] != null;
	}

	/**
	 * The HD menu's activities (tile 9, item 1), then the activity's row of the list, paging down to it; back when its
	 * detail has come and its template's screen shows.
	 */
	static void open(long id) {
		GameDriver.menu(9, 1);
		// The main page must have switched to status 81 before any of ActivityModule's list fields
		// are read.
		assertEquals(81, PageMain.getStatus());
		// The && order matters: loaded(0) only runs once ActivityId exists.
		assertTrue(until(() -> field("ActivityId") != null && loaded(0), 300), "the list and the first detail");
		int pos = place(id);
		assertTrue(pos >= 0, "listed");
		// Paging works from the place. With everyPageShow 5 and place 12, command 2 is tapped
		// twice, curPageNum must read 3 (it counts from 1), and the row is 12 % 5 = 2.
		int per = (Integer) field("everyPageShow");
		for (int p = 0; p < pos / per; p++)
			GameDriver.tapCmd("activitylistCom", 2);
		assertEquals(pos / per + 1, (int) (Integer) field("curPageNum"));
		int row = pos % per;
		int[] list = ItemList.getPosInfo("activitylist");
		// Holds the row's centre: x is the list's left plus half its width. y adds the row's
		// offset and half its height to the list's top, less list[4].
		GameDriver.hold(list[0] + list[2] / 2, list[1] + ItemList.getItemPos("activitylist", row) - list[4] + ItemList.getItemH("activitylist", row) / 2);
		// pos is a local that is never reassigned, so the lambda can capture it. Waiting until
		// ActivityDetailSel equals pos also makes later reads indexed by ActivityDetailSel match
		// reads indexed by place.
		assertTrue(until(() -> (Integer) field("ActivityDetailSel") == pos && loaded(pos), 300), "the detail");
		// Five more frames run after the detail arrives and before tests tap the button positions
		// that the template's screen reports.
		for (int i = 0; i < 5; i++)
			GameDriver.frame();
	}

	/** The template the screen shows (ActivityModule.充值活动模板类名's index). */
	static int template() {
		// Only meaningful after open(): the template byte is picked by the selected detail, not by
		// an activity id.
		return ((byte[]) field("ActivityContinueMoban"))[(Integer) field("ActivityDetailSel")];
	}

	@Test
	@Order(1)
	void dailyRechargeShowsNothingRechargedAndItsButtonOpensTheRechargePage() {
		// Activity 3002 must use template 0. On a role that has recharged nothing, the day's total
		// is 0.
		open(3002);
		assertEquals(0, template());
		assertEquals(0, (int) (Integer) field("dayRechagePersonTotalGold"));
		GameDriver.tapRect(field("btnRechargePos"));
		// status is a Byte, so it is unboxed and widened to int to use assertEquals(int, int).
		assertEquals(6, (int) (Byte) field("status"), "the recharge page");
	}

	@Test
	@Order(2)
	void rechargeTogetherShowsNothingRechargedAndItsButtonOpensTheRechargePage() {
		// Template 1 shows the role's progress, 0 here, against an aim of 100.
		open(3003);
		assertEquals(1, template());
		assertEquals(0, (int) (Integer) field("personRechargeCur"));
		assertEquals(100, (int) (Integer) field("personRechargeAim"));
		GameDriver.tapRect(field("btnRechargePos"));
		assertEquals(6, (int) (Byte) field("status"), "the recharge page");
	}

	@Test
	@Order(3)
	void multilevelRechargeTiersAreUnreachedAndTheirButtonOpensTheRechargePage() {
		open(3005);
		assertEquals(3, template());
		int sel = (Integer) field("ActivityDetailSel");
		// Both tiers of the selected activity read 0 on a new role. The states row is picked by
		// ActivityDetailSel, which open() set.
		assertArrayEquals(new byte[] { 0, 0 }, ((byte[][]) field("ActivityAccumulateRechargeStates"))[sel]);
		short[] b = ((short[][]) field("accumulateAwardGainBtnPos"))[0];
		// The first tier's button is held at its centre. Its stored y is shifted up by
		// activityListOffY, the amount the detail has been scrolled.
		GameDriver.hold(b[0] + b[2] / 2, b[1] - (Integer) field("activityListOffY") + b[3] / 2);
		assertEquals(14, (int) (Byte) field("status"), "the recharge page");
	}

	/** The confirm button of the game's tip (valneRen.game.UtilAPI). */
	static void confirm() {
		GameDriver.tapRect(UtilAPI.getComTipCmdPos(0));
	}

	@Test
	@Order(4)
	void equipmentExchangeGivesAHelmetForTheSword() {
		open(3007);
		assertEquals(5, template());
		// The first depot equipment is taken before the exchange, so the test can show the piece
		// that comes back is a different one.
		long sword = Equip.getDepotEquip()[0];
		GameDriver.tapRect(((int[][]) field("equipmentExchageBtnPoss"))[0]);
		assertEquals(21, (int) (Byte) field("status"), "the chooser");
		GameDriver.tapRect(((short[][]) field("chooseCheckBoxPos"))[0]);
		GameDriver.tapRect(field("chooseEquipSureBtnPos"));
		assertEquals(22, (int) (Byte) field("status"), "the confirm tip");
		confirm();
		// The message is a supplier, so status and tip text are only read if the wait fails.
		assertTrue(until(() -> (Byte) field("status") == 16, 200), () -> "status " + field("status") + " " + UtilAPI.getTipString());
		long[] depot = Equip.getDepotEquip();
		// After the exchange the depot holds exactly one piece, with a new id and definition 2.
		assertEquals(1, depot.length);
		assertNotEquals(sword, depot[0]);
		assertEquals(2, Equip.getEquipDefId(depot[0]), "铁盔");
		// The first exchange's counter for this activity is now 1.
		assertEquals(1, ((int[][]) field("ActivityEquipmentExchangeCounts"))[(Integer) field("ActivityDetailSel")][0]);
	}

	@Test
	@Order(5)
	void cornucopiaDrawTakesAMarchOrderAndGivesAnAward() {
		open(3006);
		assertEquals(8, template());
		// The count the screen shows must equal the depot's amount of item 80. After one draw,
		// both the depot and the finish count move by one.
		int orders = Depot.getAmount(80);
		assertEquals(orders, (int) (Short) field("cornucopiaAwardUseItemNum"));
		GameDriver.tapRect(((short[][]) field("cornucopiaContinueBtnPos"))[0]);
		assertEquals(19, (int) (Byte) field("status"), "the confirm tip");
		confirm();
		assertTrue(until(() -> (Byte) field("status") == 16, 200), () -> "status " + field("status") + " " + UtilAPI.getTipString());
		assertEquals(orders - 1, Depot.getAmount(80));
		assertEquals(1, (int) (Short) field("cornucopiaAwardCurFinishCount"));
		// The role's draw log has one entry after the single draw.
		assertEquals(1, ((int[]) field("cornucopiaAwardPersonTimes")).length, "the role's draw log");
	}

	@Test
	@Order(6)
	void togetherDrawJoinedTwiceIsDrawnAndItsWinnerGainsTheGold() {
		open(3008);
		assertEquals(6, template());
		int orders = Depot.getAmount(80);
		// Joins twice. Each join costs one item 80, and the wait checks the running total (orders
		// − 1, then orders − 2), not only the status.
		for (int n = 1; n <= 2; n++) {
			GameDriver.tapRect(get(valneRen.gameHD.activity.RareTreasureSearching.class, "rightrowParticipateBtns"));
			assertEquals(24, (int) (Byte) field("status"), "the join tip");
			confirm();
			// n changes on each pass, so it is copied into a local the lambda can capture.
			int joined = n;
			assertTrue(until(() -> (Byte) field("status") == 1 && Depot.getAmount(80) == orders - joined, 200), () -> "status " + field("status") + " " + UtilAPI.getTipString());
		}
		// Only this role joined, so it is the only name listed. Button state 2 is what the test
		// expects for a draw this role won and has not yet claimed.
		assertArrayEquals(new String[] { "festive1" }, (String[]) get(valneRen.gameHD.activity.RareTreasureSearching.class, "roleNames"));
		assertEquals(2, (int) (Integer) get(valneRen.gameHD.activity.RareTreasureSearching.class, "activityBtnState"), "won, to claim");
		long gold = Player.getGold();
		GameDriver.tapRect(get(valneRen.gameHD.activity.RareTreasureSearching.class, "rightrowParticipateBtns"));
		// Claiming must raise gold by exactly 50 from the value read just before the tap.
		assertTrue(until(() -> Player.getGold() == gold + 50, 200));
	}

	@Test
	@Order(7)
	void warDrumShowsNoSoldiersKilledAndRefusesToStart() {
		// Runs in order 7, before test 9's battle, so the drum shows 0 kills.
		open(3009);
		assertEquals(7, template());
		int sel = (Integer) field("ActivityDetailSel");
		assertEquals(0, ((long[]) get(DrummingActivity.class, "ActivityDrummingKillNums"))[sel]);
		GameDriver.tapRect(get(DrummingActivity.class, "startBtnPos"));
		// Starting without enough kills shows the sentence titled di_击败士兵不足 and leaves status at
		// 1.
		assertEquals(SentenceExtraction.getSentenceByTitle(3358, "di_击败士兵不足", null), UtilAPI.fontString);
		assertEquals(1, (int) (Byte) field("status"));
	}

	@Test
	@Order(8)
	void consumptionTogetherCountsTheGoldSpentInTheMallAndPaysItsAwardOnce() {
		open(3004);
		assertEquals(2, template());
		assertEquals(0, (int) (Integer) field("personConsumeCur"));
		// On template 2, btnRechargePos leads to the mall, status 10.
		GameDriver.tapRect(field("btnRechargePos"));
		assertEquals(10, (int) (Byte) field("status"), "the mall");
		assertTrue(until(() -> valneRen.gameHD.comUI.CommandList.getCmdNum("purchaseCommand") > 0, 200), "the mall's first tab");
		long gold = Player.getGold();
		// The mall's buy80 button belongs to gameHD's command lists, but the dialog it opens uses
		// valneRen.game's. The hold lands on the centre of a button 40 wide and 40 high, scaled by
		// UtilAPI.
		GameDriver.tap(valneRen.gameHD.comUI.CommandList.getGroupCmdPosX("purchaseCommand", "buy80") + 5,
				valneRen.gameHD.comUI.CommandList.getGroupCmdPosY("purchaseCommand", "buy80") + 5);
		GameDriver.hold(valneRen.game.comUI.CommandList.getGroupCmdPosX("fiefbuy", "fiefbuy_gold") + UtilAPI.getButtonWidth(40) / 2,
				valneRen.game.comUI.CommandList.getGroupCmdPosY("fiefbuy", "fiefbuy_gold") + UtilAPI.getButtonHeight(40) / 2);
		// The purchase costs 5 gold, which template 2 then counts as consumption.
		assertTrue(until(() -> Player.getGold() == gold - 5, 200));

		// Reopens the screen so the list is read again after the purchase.
		open(3004);
		// A place below finishSize means the activity is in the first group, as the message says.
		assertTrue(place(3004) < (Integer) field("finishSize"), "listed to claim");
		assertEquals(5, (int) (Integer) field("personConsumeCur"));
		long coin = Role.getCoin();
		GameDriver.tapRect(field("btnRechargePos"));
		// The award must add at least 1000 coin. Afterwards the activity must be back among the
		// rest, at finishSize or beyond.
		assertTrue(until(() -> Role.getCoin() >= coin + 1000, 200));
		assertTrue(until(() -> field("ActivityId") != null && place(3004) >= (Integer) field("finishSize"), 200), "listed with the rest again");
	}

	/** Soldiers the role's armies killed, as the war drum shows them. */
	static long kills() {
		// Valid only after open(3009) has selected the war drum.
		return ((long[]) get(DrummingActivity.class, "ActivityDrummingKillNums"))[(Integer) field("ActivityDetailSel")];
	}

	/**
	 * The expedition (HD menu tile 6, item 0), its city targets, the first one's attack with the role's general, sent;
	 * then back to the main city (as ExpeditionTest sends an army).
	 */
	static void attackACity() {
		GameDriver.menu(6, 0);
		assertEquals(PageMain.STATUS_EXPEDITION, PageMain.getStatus());
		GameDriver.frame();
		tapGameCmd(Expedition.MENU_GROUP, Expedition.MENU_GROUP + 2);
		// Waits for the targets request to finish before the jiaomie entry is tapped.
		assertTrue(until(() -> !Expedition.isReqPoint, 200));
		tapGameCmd(Expedition.POINT_GROUP, "NewExpeditionjiaomie");
		int[] list = valneRen.gameHD.comUI.ItemList.getPosInfo(Expedition.CHOOSE_LIST);
		// Taps just inside the choose list's top-left, on its first row. The command after it is
		// the first command of CHOOSE_CMD.
		GameDriver.tap(list[0] + 40, list[1] + 20);
		short[][] cmd = valneRen.gameHD.comUI.CommandList.getCmdPoss(Expedition.CHOOSE_CMD);
		GameDriver.tap(cmd[0][0] + 5, cmd[0][1] + 5);
		// The info step must show with no tip before exped_sure is tapped.
		assertTrue(until(() -> Expedition.ExpedStatus == Expedition.EXPED_INFO && !UtilAPI.isTip, 200));
		tapGameCmd(Expedition.INFO_GROUP, "exped_sure");
		assertTrue(until(() -> Expedition.ExpedStatus == Expedition.EXPED_DONE, 200), "sent");
	}

	/** A command of the game's own command lists (valneRen.game.comUI), near its corner. */
	static void tapGameCmd(String group, String cmd) {
		// Uses valneRen.game.comUI's lists, which the expedition uses, not gameHD's.
		GameDriver.tap(valneRen.game.comUI.CommandList.getGroupCmdPosX(group, cmd) + 5, valneRen.game.comUI.CommandList.getGroupCmdPosY(group, cmd) + 5);
	}

	/**
	 * The role's army sent against a city (as ExpeditionTest sends one: HD menu tile 6, its cities), then the war drum
	 * shows the soldiers it killed; a round beaten on the drum pays the awards of its beats.
	 */
	@Test
	@Order(9)
	void warDrumAfterABattleBeatsARoundAndPaysItsAwards() {
		attackACity();
		// Kills arrive some time after the army is sent. The screen is reopened up to 40 times,
		// with 20 frames between tries, until it shows 10 or more kills.
		for (int i = 0; i < 40; i++) {
			open(3009);
			if (kills() >= 10)
				break;
			for (int k = 0; k < 20; k++)
				GameDriver.frame();
		}
		assertTrue(kills() >= 10, "the battle's kills");
		// Coin, food and silver are summed before the round, so any mix of the beats' awards
		// counts.
		long before = Role.getCoin() + Role.getFood() + Player.getSilver();
		GameDriver.tapRect(get(DrummingActivity.class, "startBtnPos"));
		assertEquals(25, (int) (Byte) field("status"), "the drum");
		// Taps the drum five times (b runs from 0 to 4). The test then expects curAddIndex to read
		// 4.
		for (int b = 0; b <= 4; b++)
			GameDriver.tapRect(get(DrummingActivity.class, "drummingRectPos"));
		assertEquals(4, (int) (Integer) get(DrummingActivity.class, "curAddIndex"));
		assertTrue(until(() -> (Integer) get(DrummingActivity.class, "status_drumming") == 2, 500), "the round's result");
		GameDriver.tapRect(get(DrummingActivity.class, "drumResultBtn"));
		GameDriver.tapRect(get(DrummingActivity.class, "gainAwardBtnSure"));
		// Hit counts are indexed by place(3009). That matches ActivityDetailSel, because open()
		// waited until the two were equal.
		assertTrue(until(() -> (Byte) field("status") == 1 && field("ActivityId") != null && loaded(place(3009)) && template() == 7
				&& ((long[]) get(DrummingActivity.class, "ActivityDrummingHitNums"))[place(3009)] == 1, 300), "the war drum again, a round had");
		// The three resources together must have grown by at least 20, which is 4 × 5.
		assertTrue(Role.getCoin() + Role.getFood() + Player.getSilver() >= before + 4 * 5, "the beats' awards");
	}
}
