package valneRen.game;

import static org.junit.jupiter.api.Assertions.*;
import static valneRen.game.GameDriver.until;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import valneRen.data.Depot;
import valneRen.data.Player;
import valneRen.game.activity.consumption.ConsmeGoldOrSilverSingleTask;
import valneRen.game.activity.consumption.CpConsumption;
import valneRen.gameHD.activity.DrummingActivity;

/** Rules of the server stand-in that several screens share, on the phone HUD, reached by taps. */
@TestMethodOrder(OrderAnnotation.class)
public class StandInRulesTest {
	@BeforeAll
	static void enter() throws Exception {
		// Must be set before enterGame so the session comes up on the phone HUD this class is
		// written for.
		System.setProperty("platform", "1");
		GameDriver.enterGame("rules1");
		GameDriver.skipGuide();
		GameDriver.toCity();
	}

	/**
	 * Gold spent anywhere counts as spent: the first task's gold (menu tile 9 item 2), ten of it paid for the depot's
	 * 扩容 (menu tile 4 item 2, its first button, the confirm); the consumption's 消费开福袋 then shows those ten spent.
	 */
	@Test
	@Order(1)
	void goldPaidForTheDepots扩容CountsAsSpentOnTheConsumptionScreen() {
		GameDriver.menu(9, 2);
		GameDriver.hold(valneRen.gameHD.comUI.CommandList.getGroupCmdPosX("comlisttaskmain", "getAwordBtn") + 5,
				valneRen.gameHD.comUI.CommandList.getGroupCmdPosY("comlisttaskmain", "getAwordBtn") + 5);
		// Gold from the task reward must reach at least 10 first, because the 扩容 below is paid
		// with ten of it.
		assertTrue(until(() -> Player.getGold() >= 10, 300));
		// Gold and places are read only after the task screen is left, so the two asserts after
		// the 扩容 measure that payment alone.
		BenefitConsumptionTest.leave();
		long gold = Player.getGold();
		int places = Depot.getCurDepotMax();
		GeneralsPhoneTest.depot(0);
		GameDriver.tapCmd("HD_DEPOT_MANAGE_BACKGROUND_COMMANDLIST_NAME", 0); // 扩容
		GeneralsPhoneTest.tapButton(RoleManager.class, "buttonSure");
		assertTrue(until(() -> Depot.getCurDepotMax() == places + 10, 300));
		// Exactly ten gold gone, with exactly ten places added just above.
		assertEquals(gold - 10, Player.getGold());
		BenefitConsumptionTest.leave();

		BenefitConsumptionTest.openConsumption("ConsmeGoldOrSilverSingleTaskV164", ConsmeGoldOrSilverSingleTask.class);
		// Only the ten paid for the 扩容 are counted; the task's reward is gold received, not spent.
		assertEquals("已消费黄金：10", CpConsumption.goldOrSilverSingleTask_ProgresssInfo[0]);
		assertEquals(0, CpConsumption.goldOrSilverSingleTask_Status[0], "a bag may be opened");
		BenefitConsumptionTest.leave();
	}

	/**
	 * The enemy soldiers killed in a hurdle fight count at the war drum: the battlefield's hurdles (menu tile 6 item
	 * 2), the first guard's cell, the role's general, 出征 and its confirm: won; the war drum (activities, 3009) then shows
	 * the guard's soldiers killed, enough to drum.
	 */
	@Test
	@Order(2)
	void aHurdleFightsKillsCountAtTheWarDrum() {
		ContestsTest.openHurdles();
		assertEquals(1, BattleField.hurdleState);
		assertEquals("击败黄巾之乱先锋", HurdlesCopiesTest.challengeGuard(0));
		// Any tip left up after the fight is cleared before going home.
		UtilAPI.setIsTip(false);
		GameDriver.home();

		ActivitiesTest.open(3009);
		// The kill counts are indexed by the activity's selected detail, not by a fixed position.
		int sel = (Integer) GameDriver.get(valneRen.gameHD.ActivityModule.class, "ActivityDetailSel");
		assertTrue(((long[]) GameDriver.get(DrummingActivity.class, "ActivityDrummingKillNums"))[sel] >= 10, "the guard's soldiers killed");
		GameDriver.tapRect(GameDriver.get(DrummingActivity.class, "startBtnPos"));
		assertEquals(25, (int) (Byte) GameDriver.get(valneRen.gameHD.ActivityModule.class, "status"), "the drum");
	}
}
