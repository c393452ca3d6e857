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

import scriptAPI.baseAPI.BaseInput;
import valneRen.PageMain;
import valneRen.data.Depot;
import valneRen.data.Player;
import valneRen.game.Challenge.CpChallenge;
import valneRen.game.activity.benefit.Benefit;
import valneRen.game.activity.benefit.BenefitAccumulate;
import valneRen.game.activity.benefit.BenefitChargeGainCredit;
import valneRen.game.activity.benefit.BenefitLottery;
import valneRen.game.activity.benefit.BenefitRebate;
import valneRen.game.activity.benefit.CpBenefit;
import valneRen.game.activity.consumption.ConsmeGoldOrSilverSingleTask;
import valneRen.game.activity.consumption.Consumption;
import valneRen.game.activity.consumption.CpConsumption;
import valneRen.game.activity.consumption.DeterministicExchangeTask;
import valneRen.game.activity.consumption.EquipExchangeTask;
import valneRen.game.activity.consumption.EquipStrongTask;
import valneRen.game.activity.consumption.JifenExchangeTask;
import valneRen.game.activity.consumption.JuBaoPenTask;
import valneRen.game.activity.consumption.RandomExchangeTask;
import valneRen.game.activity.consumption.TogetherDrawTask;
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

	/** A tap on row i of an ItemList, scrolled down with the mouse wheel over it until the row shows. */
	static void tapRow(String name, int i) {
		int[] list = ItemList.getPosInfo(name); // x, y, w, h, scroll
		for (int n = 0; n < 50 && ItemList.getItemPos(name, i) - list[4] + 40 > list[3]; n++) {
			BaseInput.mouseMoved(list[0] + 20, list[1] + 20);
			BaseInput.mouseWheel(-1);
			GameDriver.frame();
		}
		GameDriver.hold(list[0] + 20, list[1] + ItemList.getItemPos(name, i) - list[4] + 10);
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
		assertArrayEquals(new int[] { 80, 83, -1 }, CpBenefit.lottery_randomAwardIds[0]);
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

	/** FrontUI's consumption button, then the list's row of that type once the list came; the screen once it shows its panel. */
	static void openConsumption(String type, Class<?> screen) {
		GameDriver.tapHud("consumption_pos");
		assertEquals(96, PageMain.getStatus());
		assertTrue(until(() -> ItemList.getItemNum("consumption_LIST") > 0, 200));
		int row = java.util.Arrays.asList(CpConsumption.consumptionList_type).indexOf(type);
		assertTrue(row > 0, type + " is listed");
		tapRow("consumption_LIST", row);
		assertEquals(row, get(Consumption.class, "curSelectconsumptionIdx"));
		assertTrue(until(() -> get(screen, "main_status").equals(get(screen, "MAIN_STATUS_MAINPANEL")), 200), "the screen shows its panel");
	}

	/** The text of the passing tip (UtilAPI.initColorArrayFontTip) last shown. */
	static String fontTip() {
		return (String) get(UtilAPI.class, "fontString");
	}

	/** The OK of the tip shown (a confirmation, or the award paid). */
	static void ok() {
		tapRect(UtilAPI.getComTipCmdPos(0));
	}

	/**
	 * 消费开福袋 (opened over the gold-spent tiers, whose coin shows as coin): with no gold spent its bag is refused; 20 gold spent in the HD mall (the first task's reward gives the
	 * gold) open two bags, each paying one award of its table.
	 */
	@Test
	@Order(5)
	void singleTaskRefusesABagUntilGoldIsSpentThenOpensOne() {
		openConsumption("ConsmeGoldOrSilverSingleTaskV164", ConsmeGoldOrSilverSingleTask.class);
		assertEquals(Common.ID_COIN, CpConsumption.goldOrSilverMultipleTask_AwardIds[0][0][0], "the gold-spent tiers (shown first) pay coin");
		assertEquals("已消费黄金：0", CpConsumption.goldOrSilverSingleTask_ProgresssInfo[0]);
		assertEquals(-1, CpConsumption.goldOrSilverSingleTask_Status[0]);
		tapRect(get(ConsmeGoldOrSilverSingleTask.class, "openBagBtn"));
		assertTrue(until(() -> "消费黄金不足".equals(fontTip()), 200));
		leave();

		GameDriver.menu(9, 2); // the task screen: the first task's reward has gold
		GameDriver.hold(valneRen.gameHD.comUI.CommandList.getGroupCmdPosX("comlisttaskmain", "getAwordBtn") + 5,
				valneRen.gameHD.comUI.CommandList.getGroupCmdPosY("comlisttaskmain", "getAwordBtn") + 5);
		assertTrue(until(() -> Player.getGold() >= 20, 300));
		leave();
		GameDriver.menu(1, 0);
		assertTrue(until(() -> get(valneRen.gameHD.MallNew.class, "items") instanceof short[][] items && items[3] != null, 200));
		long gold = Player.getGold();
		GameDriver.tap(valneRen.gameHD.comUI.CommandList.getGroupCmdPosX("purchaseCommand", "buy83") + 5,
				valneRen.gameHD.comUI.CommandList.getGroupCmdPosY("purchaseCommand", "buy83") + 5);
		GameDriver.hold(valneRen.game.comUI.CommandList.getGroupCmdPosX("fiefbuy", "fiefbuy_gold") + UtilAPI.getButtonWidth(40) / 2,
				valneRen.game.comUI.CommandList.getGroupCmdPosY("fiefbuy", "fiefbuy_gold") + UtilAPI.getButtonHeight(40) / 2);
		assertTrue(until(() -> Player.getGold() == gold - 20, 200));
		leave();

		openConsumption("ConsmeGoldOrSilverSingleTaskV164", ConsmeGoldOrSilverSingleTask.class);
		assertEquals("已消费黄金：20", CpConsumption.goldOrSilverSingleTask_ProgresssInfo[0]);
		assertEquals(0, CpConsumption.goldOrSilverSingleTask_Status[0]);
		int items80 = Depot.getAmount(80), items83 = Depot.getAmount(83);
		long coin = valneRen.data.Role.getCoin();
		tapRect(get(ConsmeGoldOrSilverSingleTask.class, "openBagBtn"));
		assertTrue(until(() -> CpChallenge.respActivityAward_result == 0 && UtilAPI.getTipString() != null
				&& UtilAPI.getTipString().matches("道具80×2|道具83×1|铜钱\\+2000"), 200), UtilAPI.getTipString());
		assertTrue(Depot.getAmount(80) == items80 + 2 || Depot.getAmount(83) == items83 + 1 || valneRen.data.Role.getCoin() >= coin + 2000);
		// its records button: the award paid is listed (0x1138)
		ok();
		assertTrue(until(() -> !UtilAPI.isTip(), 100));
		tapRect(get(ConsmeGoldOrSilverSingleTask.class, "logBtnPos"));
		assertTrue(until(() -> (int) get(valneRen.game.activity.ShowTaskGainLog.class, "status") == 1, 200), "the records: " + UtilAPI.getTipString());
		String[][] decs = (String[][]) get(valneRen.game.activity.ShowTaskGainLog.class, "gainDecs");
		assertEquals(1, decs[0].length);
		leave();
	}

	/** 强化有礼: the best strengthening (none yet); its claim is refused; a piece strengthened raises it. */
	@Test
	@Order(6)
	void equipStrongShowsTheStrengtheningAndRefusesTheAward() {
		openConsumption("EquipStrongTaskV164", EquipStrongTask.class);
		assertEquals("装备最高强化：+0", CpConsumption.equipStrongProgresssInfo[0]);
		assertEquals(-1, CpConsumption.equipStrongStatus[0]);
		tapRect(get(EquipStrongTask.class, "openBagBtn"));
		assertTrue(until(() -> "装备强化等级不足".equals(fontTip()), 200));
		leave();
		// the depot's sword strengthened once with a jade bought in the mall: the best strengthening shown is +1
		long sword = valneRen.data.Equip.getDepotEquip()[0];
		GeneralsPhoneTest.buyInMall(399);
		GeneralsPhoneTest.depot(1);
		GeneralsPhoneTest.depotCell(0, 1);
		GeneralsPhoneTest.tapCmd("equipstronger", "equipstronger_str");
		assertTrue(until(() -> valneRen.data.Equip.getEquipEnhancedNum(sword) == 1, 200));
		leave();
		openConsumption("EquipStrongTaskV164", EquipStrongTask.class);
		assertEquals("装备最高强化：+1", CpConsumption.equipStrongProgresssInfo[0]);
		leave();
	}

	/**
	 * 道具兑换: the first row (2 of item 80 for one 83) is exchanged after the confirmation: the depot pays and gains, the
	 * counts go up; the second (5 of item 108) is short of items.
	 */
	@Test
	@Order(7)
	void deterministicExchangeTakesTheItemsAndGivesTheAward() {
		openConsumption("DeterministicExchangeTaskV164", DeterministicExchangeTask.class);
		assertArrayEquals(new int[] { 0, -1 }, CpConsumption.deterministicExchangeTask_States[0]);
		int items80 = Depot.getAmount(80), items83 = Depot.getAmount(83);
		tapRect(((int[][]) get(DeterministicExchangeTask.class, "openBagBtn"))[0]);
		ok(); // 确定使用兑换
		assertTrue(until(() -> "道具83×1".equals(UtilAPI.getTipString()), 200));
		assertEquals(items80 - 2, Depot.getAmount(80));
		assertEquals(items83 + 1, Depot.getAmount(83));
		ok();
		assertTrue(until(() -> CpConsumption.deterministicExchangeTask_personExchangeCounts[0][0] == 1, 200));
		assertEquals(1, CpConsumption.deterministicExchangeTask_allExchangeCounts[0][0]);
		leave();
	}

	/** 随机兑换: one item 80 exchanged for an award drawn from its table; the role's count goes up. */
	@Test
	@Order(8)
	void randomExchangeTakesTheCostAndDrawsAnAward() {
		openConsumption("RandomExchangeTaskV164", RandomExchangeTask.class);
		assertEquals(0, CpConsumption.randomExchangeTask_personExchangeCounts[0]);
		int items80 = Depot.getAmount(80);
		tapRect(get(RandomExchangeTask.class, "openBagBtn"));
		ok(); // the confirmation
		assertTrue(until(() -> UtilAPI.getTipString() != null && UtilAPI.getTipString().matches("道具83×1|铜钱\\+500"), 200), UtilAPI.getTipString());
		assertEquals(items80 - 1, Depot.getAmount(80));
		ok();
		assertTrue(until(() -> CpConsumption.randomExchangeTask_personExchangeCounts[0] == 1, 200));
		leave();
	}

	/** 积分兑换: the rows cost points (the role's credit, none without a recharge): each shows short, and is not sent. */
	@Test
	@Order(9)
	void jifenExchangeShowsEveryRowShortOfPoints() {
		openConsumption("JifenExchangeTaskV164", JifenExchangeTask.class);
		assertArrayEquals(new int[] { -1, -1 }, CpConsumption.jifenExchangeTask_States[0]);
		long sent = CpChallenge.reqActivityAward_time;
		tapRect(((int[][]) get(JifenExchangeTask.class, "openBagBtn"))[0]);
		assertEquals(valneRen.data.SentenceExtraction.getSentenceByTitle(905, "di_提示道具不足", null), fontTip());
		assertEquals(sent, CpChallenge.reqActivityAward_time, "no exchange asked");
		leave();
	}

	/**
	 * 全服夺宝: three entries (each paying an item 80, confirmed) fill the area's draw, the names list shows them, and
	 * the only entrant, drawn, claims the big award and the entrants' award once.
	 */
	@Test
	@Order(10)
	void togetherDrawFillsWithTheRolesEntriesAndItsWinnerClaimsTheAwards() {
		openConsumption("TogetherDrawV164", TogetherDrawTask.class);
		assertEquals(1, CpConsumption.TogetherDrawBtnState[0]);
		int items80 = Depot.getAmount(80);
		for (int n = 1; n <= 3; n++) {
			tapRect(get(TogetherDrawTask.class, "rightrowParticipateBtns"));
			ok(); // 是否继续参与
			int joined = n;
			assertTrue(until(() -> CpConsumption.TogetherDrawJoinCount[0] == joined && get(Consumption.class, "status_main").equals(0), 200));
		}
		assertEquals(items80 - 3, Depot.getAmount(80));
		assertEquals(2, CpConsumption.TogetherDrawStatus[0]);
		assertEquals(2, CpConsumption.TogetherDrawBtnState[0]);
		assertArrayEquals(new String[] { "benefit1", "benefit1", "benefit1" }, CpConsumption.TogetherDrawNameLists[0]);
		int items108 = Depot.getAmount(108);
		tapRect(get(TogetherDrawTask.class, "rightrowParticipateBtns")); // now the claim
		assertTrue(until(() -> "道具108×1 铜钱+1000".equals(UtilAPI.getTipString()), 200), UtilAPI.getTipString());
		assertEquals(items108 + 1, Depot.getAmount(108));
		ok();
		assertTrue(until(() -> CpConsumption.TogetherDrawBtnState[0] == 3, 200), "claimed");
		leave();
	}

	/** 聚宝盆: three rounds bought at once (three items 80, confirmed): the third gives the big award, which the area's log then names. */
	@Test
	@Order(11)
	void jubaoThreeRoundsGiveTheBigAwardThatTheAreasLogShows() {
		openConsumption("JiBaoPenTaskV164", JuBaoPenTask.class);
		assertEquals(0, CpConsumption.cornucopiaAwardCurFinishCount[0]);
		assertEquals(0, CpConsumption.cornucopiaAwardServerPlayerNames[0].length);
		int items80 = Depot.getAmount(80), items108 = Depot.getAmount(108);
		tapRect(((int[][]) get(JuBaoPenTask.class, "cornucopiaContinueBtnPos"))[1]); // 3 rounds
		ok(); // 是否花费福袋聚宝
		assertTrue(until(() -> UtilAPI.getTipString() != null && UtilAPI.getTipString().contains("道具108×1"), 200), UtilAPI.getTipString());
		assertEquals(items80 - 3, Depot.getAmount(80));
		assertEquals(items108 + 1, Depot.getAmount(108));
		ok();
		assertTrue(until(() -> CpConsumption.cornucopiaAwardCurFinishCount[0] == 3, 200));
		assertArrayEquals(new String[] { "benefit1" }, CpConsumption.cornucopiaAwardServerPlayerNames[0]);
		assertArrayEquals(new int[] { 108 }, CpConsumption.cornucopiaAwardPersonItemIds[0]);
		leave();
	}

	/**
	 * 装备兑换: the first row takes a weapon: its button lists the depot's iron sword, which, ticked and confirmed, is
	 * handed in for an iron helmet; the row shows its one exchange made.
	 */
	@Test
	@Order(12)
	void equipRecycleHandsInTheSwordForAHelmet() {
		openConsumption("EquipRecycleV164", EquipExchangeTask.class);
		assertArrayEquals(new int[] { 0, 1 }, CpConsumption.equipExchangeTask_ProgresssInfo[0][0]);
		long[] before = valneRen.data.Equip.getDepotEquip();
		assertEquals(1, before.length);
		assertEquals(1, valneRen.data.Equip.getEquipDefId(before[0]));
		tapRect(((int[][]) get(EquipExchangeTask.class, "openBagBtn"))[0]);
		assertArrayEquals(before, (long[]) get(EquipExchangeTask.class, "chooseEquipIds"));
		short[] box = ((short[][]) get(EquipExchangeTask.class, "chooseCheckBoxPos"))[0];
		GameDriver.tap(box[0] + box[2] / 2, box[1] + box[3] / 2);
		assertEquals(1, get(EquipExchangeTask.class, "chooseCheckBoxNum"));
		tapRect(get(EquipExchangeTask.class, "chooseEquipSureBtnPos"));
		ok(); // 确定使用兑换
		assertTrue(until(() -> "装备铁盔".equals(UtilAPI.getTipString()), 200), UtilAPI.getTipString());
		ok();
		assertTrue(until(() -> CpConsumption.equipExchangeTask_ProgresssInfo[0][0][0] == 1, 200));
		long[] after = valneRen.data.Equip.getDepotEquip();
		assertEquals(1, after.length);
		assertEquals(2, valneRen.data.Equip.getEquipDefId(after[0]));
		leave();
	}
}
