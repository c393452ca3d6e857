package valneRen.game;

import static org.junit.jupiter.api.Assertions.*;
import static valneRen.game.GameDriver.get;
import static valneRen.game.GameDriver.tapRect;
import static valneRen.game.GameDriver.until;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import valneRen.PageMain;
import valneRen.game.activity.benefit.Benefit;
import valneRen.game.activity.benefit.BenefitAccumulate;
import valneRen.game.activity.benefit.BenefitChargeGainCredit;
import valneRen.game.activity.benefit.BenefitLottery;
import valneRen.game.activity.benefit.BenefitRebate;
import valneRen.game.activity.benefit.CpBenefit;
import valneRen.game.comUI.ItemList;

/**
 * Each benefit type (FrontUI's benefit button) and each consumption type (its consumption button) the client has a
 * screen for, of a new user (no gold recharged, the billing stand-in leaving every order unpaid), on the phone HUD.
 */
@TestMethodOrder(OrderAnnotation.class)
public class BenefitConsumptionTest {
	@BeforeAll
	static void enter() throws Exception {
		System.setProperty("platform", "1");
		GameDriver.enterGame("benefit1");
		GameDriver.skipGuide();
		GameDriver.toCity();
	}

	/** A few more frames of the screen as it is, then back to the main city. */
	static void leave() {
		for (int i = 0; i < 20; i++)
			GameDriver.frame();
		GameDriver.home();
	}

	/** A tap on row i of an ItemList. */
	static void tapRow(String name, int i) {
		int[] list = ItemList.getPosInfo(name);
		GameDriver.hold(list[0] + 20, list[1] + ItemList.getItemPos(name, i) + 10);
	}

	/** FrontUI's benefit button, then the list's row of that type once the list came. */
	static void openBenefit(String type) {
		GameDriver.tapHud("benefit_pos");
		assertEquals(95, PageMain.getStatus());
		assertTrue(until(() -> ItemList.getItemNum("BENEFIT_LIST") > 0, 200));
		int row = java.util.Arrays.asList(CpBenefit.benefitList_type).indexOf(type);
		assertTrue(row > 0, type + " is listed");
		tapRow("BENEFIT_LIST", row);
		assertEquals(row, get(Benefit.class, "curSelectBenefitIdx"));
	}

	/** The screen's recharge button opens the recharge page (the benefit's pop menu), and nothing is claimed. */
	static void rechargeOpens(Class<?> screen) {
		assertTrue(until(() -> get(screen, "main_status").equals(get(screen, "MAIN_STATUS_MAINPANEL")), 100), "the screen shows its panel");
		tapRect(get(screen, "rechargeBtn"));
		assertEquals(2, get(Benefit.class, "status_main"), "the recharge page opened over the benefit");
		assertTrue(until(() -> Recharge.status == Recharge.status_list && ItemList.getItemNum("rechargelist") == 1, 200));
		assertEquals(0, CpBenefit.reqGainAwardTime_pre, "nothing was claimed");
		leave();
	}

	/** 累充豪礼: the sections and the gold recharged (none), not reached; its button opens the recharge page. */
	@Test
	@Order(1)
	void accumulateShowsItsSectionsNotReachedAndItsButtonOpensTheRecharge() {
		openBenefit("ChargeSectionAward");
		assertTrue(until(() -> CpBenefit.accumulateIds != null && CpBenefit.accumulateIds[0] == 4002, 200));
		assertArrayEquals(new int[] { 100, 500 }, CpBenefit.accumulate_award_targetGolds[0]);
		assertEquals(0, CpBenefit.accumulate_rechargedGolds[0]);
		assertArrayEquals(new byte[] { 0, 0 }, CpBenefit.accumulate_awardStatus[0]);
		rechargeOpens(BenefitAccumulate.class);
	}

	/** 幸福翻牌: the random awards and no box to open (none recharged for); its button opens the recharge page. */
	@Test
	@Order(2)
	void lotteryShowsNoBoxToOpenAndItsButtonOpensTheRecharge() {
		openBenefit("ChargeGainRandomAward");
		assertTrue(until(() -> CpBenefit.lottery_Ids != null && CpBenefit.lottery_Ids[0] == 4003, 200));
		assertEquals(50, CpBenefit.lottery_needGolds[0]);
		assertArrayEquals(new int[] { 80, 83, -4 }, CpBenefit.lottery_randomAwardIds[0]);
		assertEquals(0, CpBenefit.lottery_unopenedBoxNums[0]);
		rechargeOpens(BenefitLottery.class);
	}

	/** 充值返利: the coin returned per gold; its button opens the recharge page. */
	@Test
	@Order(3)
	void rebateShowsTheCoinPerGoldAndItsButtonOpensTheRecharge() {
		openBenefit("ChargeGainGoldAndSilver");
		assertTrue(until(() -> CpBenefit.rebateIds != null && CpBenefit.rebateIds[0] == 4004, 200));
		assertEquals(10, CpBenefit.rebateSilverValue[0]);
		rechargeOpens(BenefitRebate.class);
	}

	/** 充值换点券: no credit earned (none recharged); its button opens the recharge page. */
	@Test
	@Order(4)
	void chargeGainCreditShowsNoCreditAndItsButtonOpensTheRecharge() {
		openBenefit("ChargeGainCredit");
		assertTrue(until(() -> CpBenefit.chargeGainCredit_Ids != null && CpBenefit.chargeGainCredit_Ids[0] == 4005, 200));
		assertEquals(0, CpBenefit.chargeGainCredit_totalCrs[0]);
		assertEquals(0, CpBenefit.chargeGainCredit_curCrs[0]);
		rechargeOpens(BenefitChargeGainCredit.class);
	}
}
