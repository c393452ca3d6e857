package valneRen.game;

import static valneRen.game.GameDriver.tapRect;
import static org.junit.jupiter.api.Assertions.*;
import static valneRen.game.GameDriver.until;
import static valneRen.game.GameDriver.get;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.extAPI.AppstoreAPI;
import valneRen.PageMain;
import valneRen.data.Depot;
import valneRen.data.Player;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.activity.benefit.BenefitFirstRecharge;
import valneRen.game.activity.benefit.CpBenefit;
import valneRen.game.activity.consumption.ConsmeGoldOrSilverMultipleTask;
import valneRen.game.activity.consumption.CpConsumption;
import valneRen.game.comUI.ItemList;

/** Market, HD mall, treasure, recharge, benefit and consumption of a new user (no gold), on the phone HUD (FrontUI, platform 1). */
@TestMethodOrder(OrderAnnotation.class)
public class MarketTest {
	@BeforeAll
	static void enter() throws Exception {
		// Set before entering, so the phone HUD is the one in use.
		System.setProperty("platform", "1");
		GameDriver.enterGame("trader1");
		GameDriver.skipGuide();
		GameDriver.toCity();
	}

	/** A few more frames of the screen as it is, then back to the main city. */
	static void leave() {
		// Twenty frames let the current screen run on before it is left.
		for (int i = 0; i < 20; i++)
			GameDriver.frame();
		GameDriver.home();
	}

	@Test
	@Order(1)
	void marketShowsTheRatesAndConvertsCoinToFood() {
		GameDriver.menu(5, 1);
		// 26 is the market's page status.
		assertEquals(26, PageMain.getStatus());
		assertTrue(until(() -> Market.coinToFood != 0, 200));
		// The server's rates are fixed here, since the coin spent below follows from them.
		assertEquals(25, Market.coinToFood);
		assertEquals(100, Market.marketCanUseGold);
		assertEquals(100, Market.goldToCoinBase);
		long coin = Role.getCoin(), food = Role.getFood();
		// the coin → food button, the amount picker's 输入 with 250 food typed, its 确定, the pay panel's 确定, the tip's OK
		tapRect(get(Market.class, "exchangeFButton"));
		GameDriver.tapCmd("cm_adjust", "cm_adjust_input");
		// 250 food typed costs 100 coin at the rates asserted above.
		BaseInput.typeText("250\n");
		GameDriver.tapCmd("cm_adjust", "cm_adjust_sure");
		tapRect(get(Market.class, "button_sure"));
		tapRect(UtilAPI.getComTipCmdPos(0));
		assertTrue(until(() -> Role.getCoin() == coin - 100, 200));
		assertEquals(food + 250, Role.getFood());
		assertEquals(SentenceExtraction.getSentenceByTitle(1702, "di_提示转换成功", null), UtilAPI.getTipString());
		leave();
	}

	@Test
	@Order(2)
	void buyingCoinWithGoldWithoutGoldShowsTheGamesMessage() {
		GameDriver.menu(5, 0);
		assertTrue(until(() -> Market.coinToFood != 0, 200));
		long coin = Role.getCoin();
		// the buy-coin button, the amount picker's 确定 (its least), the pay panel's gold button, the tip's OK: the game
		// checks the role's gold itself and sends nothing
		tapRect(get(Market.class, "mallCoinButton"));
		// The picker's 确定 untouched takes its least amount.
		GameDriver.tapCmd("cm_adjust", "cm_adjust_sure");
		tapRect(get(Market.class, "button_GoldPay"));
		tapRect(UtilAPI.getComTipCmdPos(0));
		String tooLittleGold = SentenceExtraction.getSentenceByTitle(2098, "di_黄金不足", null);
		assertTrue(until(() -> tooLittleGold.equals(UtilAPI.getTipString()), 200));
		// The gold check is local, so the coin is unchanged and the gold stays 0.
		assertEquals(coin, Role.getCoin());
		assertEquals(0, Player.getGold());
		leave();
	}

	@Test
	@Order(3)
	void goldPayAfterACancelledSilverPayStaysAGoldPay() {
		GameDriver.menu(5, 0);
		assertTrue(until(() -> Market.coinToFood != 0, 200));
		long coin = Role.getCoin(), silver = Player.getSilver();
		// the buy-coin button, the picker's 确定, the pay panel's silver button, the confirm's 返回; then the same with the
		// gold button and the confirm's OK: still the gold check, so nothing is bought with silver
		tapRect(get(Market.class, "mallCoinButton"));
		GameDriver.tapCmd("cm_adjust", "cm_adjust_sure");
		// Button 1 of the confirm tip is 返回, cancelling the silver pay.
		tapRect(get(Market.class, "button_RovlerPay"));
		tapRect(UtilAPI.getComTipCmdPos(1));
		tapRect(get(Market.class, "mallCoinButton"));
		GameDriver.tapCmd("cm_adjust", "cm_adjust_sure");
		tapRect(get(Market.class, "button_GoldPay"));
		tapRect(UtilAPI.getComTipCmdPos(0));
		String tooLittleGold = SentenceExtraction.getSentenceByTitle(2098, "di_黄金不足", null);
		assertTrue(until(() -> tooLittleGold.equals(UtilAPI.getTipString()), 200));
		// Frames for a silver purchase's reply to arrive, if one was sent, before the silver is
		// compared.
		for (int i = 0; i < 20; i++)
			GameDriver.frame();
		assertEquals(coin, Role.getCoin());
		assertEquals(silver, Player.getSilver());
		leave();
	}

	/**
	 * The HD mall from the menu (tile 1 item 0): on the phone a good's cell opens the fief's buy panel, whose silver
	 * button buys it (0x1102).
	 */
	@Test
	@Order(4)
	void mallBuysAGoodWithSilverThroughTheBuyPanel() {
		GameDriver.menu(1, 0);
		// The mall's goods have come once items[3] is set.
		assertTrue(until(() -> get(valneRen.gameHD.MallNew.class, "items") instanceof short[][] items && items[3] != null, 200));
		long silver = Player.getSilver();
		int before = Depot.getAmount(83);
		// The good's cell is placed by the HD command list, while the buy panel it opens uses the
		// phone one.
		GameDriver.tap(valneRen.gameHD.comUI.CommandList.getGroupCmdPosX("purchaseCommand", "buy83") + 5,
				valneRen.gameHD.comUI.CommandList.getGroupCmdPosY("purchaseCommand", "buy83") + 5);
		// A hold on the centre of a 40-unit button.
		GameDriver.hold(valneRen.game.comUI.CommandList.getGroupCmdPosX("fiefbuy", "fiefbuy_silver") + UtilAPI.getButtonWidth(40) / 2,
				valneRen.game.comUI.CommandList.getGroupCmdPosY("fiefbuy", "fiefbuy_silver") + UtilAPI.getButtonHeight(40) / 2);
		assertTrue(until(() -> Depot.getAmount(83) == before + 1, 200));
		// Good 83 costs 200 silver.
		assertEquals(silver - 200, Player.getSilver());
		assertEquals(SentenceExtraction.getSentenceByTitle(1703, "di_提示购买成功", null), RoleManager.ComPanelStr);
		leave();
	}

	@Test
	@Order(5)
	void rechargeReachesTheStoreWhichLeavesItUnpaid() {
		// One store product, so the recharge page goes to the store rather than the channel list.
		AppstoreAPI.products = new String[][] { { "gold60", "60黄金", "¥6.00", "充值60黄金" } };
		// The server class's lock held keeps its replies back, so for these ten frames the page is
		// seen still waiting for the channel list.
		synchronized (server.GameServer.class) { // a slow passport server: the page waits for the channel list, open
			GameDriver.menu(5, 4);
			for (int i = 0; i < 10; i++)
				GameDriver.frame();
			assertEquals(Recharge.STATUS_CHECK_ISRECHARGE, Recharge.status);
			assertEquals(FiefNewScene.UI_STATUS_充值, FiefNewScene.UI_status);
			assertEquals(FiefNewScene.status_UI, FiefNewScene.status);
		}
		assertTrue(until(() -> Recharge.status == Recharge.STATUS_APPSTORE, 200));
		assertEquals("gold60", Recharge.channelDec[0]);
		assertTrue(until(() -> ItemList.getItemNum("rechargelist") == 1, 100)); // the store's product list
		tapFirstRow("rechargelist"); // buy the product
		assertTrue(until(() -> Recharge.order != null, 200));
		assertTrue(Recharge.order.startsWith("RC"));
		for (int i = 0; i < 10; i++)
			GameDriver.frame();
		// Buy state 1 is unpaid; the order is made but no gold comes.
		assertEquals(1, AppstoreAPI.getBuyState()); // unpaid
		assertEquals(Recharge.STATUS_APPSTORE, Recharge.status); // back at the store's list
		assertEquals(0, Player.getGold());
		assertNotEquals(SentenceExtraction.getSentenceByTitle(2776, "di_充值成功", null), UtilAPI.getTipString());
		// Cleared, so test 6 finds no store products and gets the channel list.
		AppstoreAPI.products = null;
		leave();
	}

	static void tapFirstRow(String name) {
		int[] list = ItemList.getPosInfo(name);
		GameDriver.tap(list[0] + 20, list[1] + ItemList.getItemPos(name, 0) + 10);
	}

	@Test
	@Order(6)
	void rechargeWithoutStoreProductsShowsTheChannelWhoseOrderIsNotPaid() {
		// Test 5's order; test 6's must be a new one.
		String before = Recharge.order; // the unpaid order of the store above
		GameDriver.menu(5, 4);
		assertTrue(until(() -> Recharge.status == Recharge.status_list, 200)); // the store has nothing to sell
		assertArrayEquals(new String[] { "1" }, Recharge.channelId);
		assertTrue(until(() -> ItemList.getItemNum("rechargelist") == 1, 100));
		tapFirstRow("rechargelist"); // the channel's row asks for an order, which the store leaves unpaid
		assertTrue(until(() -> Recharge.order != null && !Recharge.order.equals(before), 200));
		assertTrue(Recharge.order.startsWith("RC"));
		for (int i = 0; i < 10; i++)
			GameDriver.frame();
		assertEquals(Recharge.status_list, Recharge.status);
		assertEquals(0, Player.getGold());
		assertNotEquals(SentenceExtraction.getSentenceByTitle(2776, "di_充值成功", null), UtilAPI.getTipString());
		leave();
	}

	/**
	 * FrontUI's benefit button: the first-recharge offer; the role recharged nothing (no order is ever paid), so its
	 * button opens the recharge page instead of claiming.
	 */
	@Test
	@Order(7)
	void benefitShowsTheFirstRechargeOfferWhoseButtonOpensTheRecharge() {
		GameDriver.tapHud("benefit_pos");
		assertEquals(95, PageMain.getStatus());
		assertTrue(until(() -> CpBenefit.firstRecharge_needGolds != null && CpBenefit.firstRecharge_needGolds[0] == 10, 200));
		assertEquals("首充高返", CpBenefit.benefitList_name[0]);
		assertEquals(0, CpBenefit.firstRecharge_golds[0]);
		tapRect(get(BenefitFirstRecharge.class, "rechargeBtn"));
		assertEquals(0, get(BenefitFirstRecharge.class, "popMenuType"), "the recharge page opened");
		assertTrue(until(() -> Recharge.status == Recharge.status_list && ItemList.getItemNum("rechargelist") == 1, 200));
		// 0 means no award claim was ever sent.
		assertEquals(0, CpBenefit.reqGainAwardTime_pre, "nothing was claimed");
		leave();
	}

	/**
	 * Its item comes with the first task's reward (and gold with it, which the consumption test spends): the treasure screen (affairs tile 4 item
	 * 5) shows the kinds the server sent; its search with the first item finds a treasure (0x627B), whose row opens its
	 * detail, where giving it up (0x627D) takes it off the list; the rules (0x627C) and the free treasures (0x6312).
	 */
	@Test
	@Order(8)
	void treasureSearchFindsOneWhichCanBeGivenUpAndTheRulesAndFreeTreasuresShow() throws Exception {
		// The reward gives item 54 for the search and the gold test 9 spends, so both depend on
		// this step.
		GameDriver.menu(9, 2); // the task screen: the first task's reward has the item a search uses
		GameDriver.hold(valneRen.gameHD.comUI.CommandList.getGroupCmdPosX("comlisttaskmain", "getAwordBtn") + 5,
				valneRen.gameHD.comUI.CommandList.getGroupCmdPosY("comlisttaskmain", "getAwordBtn") + 5);
		assertTrue(until(() -> valneRen.data.Depot.getAmount(54) == 1, 300));

		GameDriver.menu(4, 5);
		// 84 is the treasure page's status, shown over the menu.
		assertEquals(84, PageMain.getStatus()); // over the menu
		assertTrue(until(() -> (Integer) get(Treasure.class, "status") == 1, 200));
		assertArrayEquals(new String[] { "金矿", "银矿", "古墓" }, (String[]) get(Treasure.class, "TREASURE_DEF_NAME"));
		// The limit of 5 matches the rule text checked further down.
		assertEquals(5, get(Treasure.class, "treasureNumMax_pre"));
		assertEquals(0, get(Treasure.class, "myTreasureNum"));
		tapRect(get(Treasure.class, "use1Button")); // search with the first item
		tapRect(get(Treasure.class, "itemMultisUseMain_useButton"));
		// A nonzero reply time marks the search's answer as arrived.
		assertTrue(until(() -> (Long) get(Treasure.class, "respItemUseTime_pre") > 0, 200));
		assertEquals(0, get(Treasure.class, "reqItemUse_result"));
		long[] found = (long[]) get(Treasure.class, "reqItemUse_result_treasureId");
		assertEquals(1, found.length);
		String tip = UtilAPI.getTipString(); // what was found, and where
		short[] ok = UtilAPI.getComTipCmdPos(0);
		GameDriver.hold(ok[0] + ok[2] / 2, ok[1] + ok[3] / 2);
		assertTrue(until(() -> (Integer) get(Treasure.class, "myTreasureNum") == 1, 100));
		assertArrayEquals(found, (long[]) get(Treasure.class, "treasure_ids"));
		// The tip ends with the treasure's name and its city in 【】.
		assertTrue(tip.endsWith(((String[]) get(Treasure.class, "treasure_names"))[0] + "【" + ((String[]) get(Treasure.class, "treasure_cityNames"))[0] + "】。"), tip);
		// The search used up the one item.
		assertEquals(0, valneRen.data.Depot.getAmount(54));

		tapFirstRow("treasureList"); // the found treasure's detail
		assertEquals(((String[]) get(Treasure.class, "treasure_names"))[0], get(Treasure.class, "detail_treasureName"));
		assertEquals(((String[]) get(Treasure.class, "treasure_cityNames"))[0], get(Treasure.class, "detail_treasureCityName"));
		tapRect(get(Treasure.class, "detail_giveUpButton"));
		ok = UtilAPI.getComTipCmdPos(0); // the confirm tip's OK
		GameDriver.hold(ok[0] + ok[2] / 2, ok[1] + ok[3] / 2);
		assertTrue(until(() -> (Integer) get(Treasure.class, "myTreasureNum") == 0, 200));
		assertEquals(0, ((long[]) get(Treasure.class, "treasure_ids")).length);
		assertEquals("宝藏已放弃", get(Treasure.class, "reqGiveUpTreasure_resultInfo"));

		tapRect(get(Treasure.class, "main_ruleButton"));
		// mainStatus 6 is the rules page; its return sets it back to 0.
		assertTrue(until(() -> (Byte) get(Treasure.class, "mainStatus") == 6, 200));
		assertTrue(((String) get(Treasure.class, "rule")).contains("最多同时拥有5处宝藏"));
		GameDriver.hold(valneRen.game.comUI.CommandList.getGroupCmdPosX("illu", "illureturn") + 5,
				valneRen.game.comUI.CommandList.getGroupCmdPosY("illu", "illureturn") + 5);
		assertEquals((byte) 0, get(Treasure.class, "mainStatus"));
		tapRect(get(Treasure.class, "randomTreatureButton"));
		// Three free treasures are listed.
		assertTrue(until(() -> ItemList.getItemNum("randomTreasureMainList") == 3, 200));
		leave();
	}

	/**
	 * Last (the gold comes with the first task's reward, claimed above): FrontUI's consumption button shows the gold
	 * spent and the tiers, none reached; 20 gold spent in the HD mall (its buy panel's gold button) reach the first
	 * tier, whose claim button (0x6332) pays its coin once: the tier shows claimed.
	 */
	@Test
	@Order(9)
	void consumptionShowsTheGoldSpentAndATierReachedIsClaimedOnce() {
		GameDriver.tapHud("consumption_pos");
		assertEquals(96, PageMain.getStatus());
		assertTrue(until(() -> consumed() != null, 200));
		assertEquals("消费赠铜钱", CpConsumption.consumptionList_name[0]);
		// The gold spent starts at 0, so the 20 spent below reads "已消费黄金：20".
		assertEquals("已消费黄金：0", consumed());
		// A tier's state is -1 unreached, 0 reached and unclaimed, 1 claimed: {-1, -1} becomes {0,
		// -1} after the 20 gold, then [0][0] is 1.
		assertArrayEquals(new int[] { -1, -1 }, CpConsumption.goldOrSilverMultipleTask_States[0]);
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

		GameDriver.tapHud("consumption_pos");
		assertTrue(until(() -> consumed() != null, 200));
		assertEquals("已消费黄金：20", consumed());
		assertArrayEquals(new int[] { 0, -1 }, CpConsumption.goldOrSilverMultipleTask_States[0]);
		long coin = Role.getCoin();
		tapRect(((int[][]) get(ConsmeGoldOrSilverMultipleTask.class, "openBagBtn"))[0]);
		assertTrue(until(() -> "铜钱+1000".equals(UtilAPI.getTipString()), 200));
		assertTrue(Role.getCoin() >= coin + 1000);
		tapRect(UtilAPI.getComTipCmdPos(0));
		assertTrue(until(() -> CpConsumption.goldOrSilverMultipleTask_States[0][0] == 1, 200), "the tier shows claimed");
		// Once claimed, the tier's claim button is gone.
		assertNull(((int[][]) get(ConsmeGoldOrSilverMultipleTask.class, "openBagBtn"))[0], "no second claim");
		leave();
	}

	/** The consumption activity's progress line, once its detail came. */
	static String consumed() {
		String[] p = CpConsumption.goldOrSilverMultipleTask_ProgresssInfo;
		// null until the detail has come, which the waits above rely on.
		return p == null ? null : p[0];
	}
}
