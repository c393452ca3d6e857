/*
 * Checks the arena's screens by tapping named buttons in gameHD's command lists, and reads
 * ArenaManage both through its public statics and, by name, through GameDriver.get. One role is
 * entered once, and @BeforeEach reopens the arena and waits for its main menu (ArenaManage.status
 * 0) before each test. The tests run in @Order and build on each other: test 2 fights two
 * challenges, so test 3 finds two records, test 4 finds 30 arena coin, and test 6 starts with
 * three challenges left. ArenaManage.status tells the sub-screens apart, and each step waits with
 * until for it and for the tip to close.
 */
package valneRen.game;

import static org.junit.jupiter.api.Assertions.*;
import static valneRen.game.GameDriver.get;
import static valneRen.game.GameDriver.until;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import valneRen.PageMain;
import valneRen.data.Player;
import valneRen.data.SentenceExtraction;
import valneRen.gameHD.ArenaManage;
import valneRen.gameHD.comUI.CommandList;

/** The arena's buttons of a new role, on the phone HUD (menu tile 6 item 5): ranking, challenge, cooldown, records, shop, strategy, opponents. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class ArenaTest {
	@BeforeAll
	static void enter() throws Exception {
		System.setProperty("platform", "1");
		GameDriver.enterGame("arena1");
		GameDriver.skipGuide();
		GameDriver.toCity();
	}

	/**
	 * Any coloured font tip is closed before the menu is tapped. Test 2 also calls this itself to
	 * come back after the task screen.
	 */
	@BeforeEach
	void open() {
		UtilAPI.shutColorFontTip();
		GameDriver.menu(6, 5);
		assertTrue(until(() -> PageMain.getStatus() == PageMain.STATUS_ARENA && ArenaManage.status == 0, 200), "the arena opened");
	}

	private static void tap(String group, String cmd) {
		// Taps 5 pixels inside the command's top-left corner.
		GameDriver.tap(CommandList.getGroupCmdPosX(group, cmd) + 5, CommandList.getGroupCmdPosY(group, cmd) + 5);
	}

	/** The OK of the arena's confirm tip. */
	private static void ok() {
		short[] ok = valneRen.gameHD.UtilAPI.getComTipCmdPos(0);
		// Taps the centre of the tip's first command, read as x, y, width, height.
		GameDriver.tap(ok[0] + ok[2] / 2, ok[1] + ok[3] / 2);
	}

	private static int rank() {
		return (Integer) get(ArenaManage.class, "TopList");
	}

	/**
	 * A negative x is taken to mean the button is not in Arena_Mainmenu.
	 */
	private static boolean shown(String cmd) {
		return CommandList.getGroupCmdPosX("Arena_Mainmenu", cmd) >= 0;
	}

	@Test
	@Order(1)
	void rankingListsTheAreasRanksWithTheRole() {
		int rank = rank();
		tap("Arena_Mainmenu", "Arena_Mainmenu_toplist");
		assertTrue(until(() -> ArenaManage.status == 6, 200), "the ranking opened");
		String[] names = (String[]) get(ArenaManage.class, "Toplist_Name");
		// The list holds exactly the ranks down to the role's. So the keeper is first, the role is
		// last at index rank − 1, and its record value equals its rank.
		assertEquals(rank, names.length);
		assertEquals("擂台守将1", names[0]);
		assertEquals("arena1", names[rank - 1]);
		assertEquals(rank, ((int[]) get(ArenaManage.class, "Toplist_record"))[rank - 1]);
	}

	/** The first opponent's challenge button, the line-up's slot 1 with the first soldier kind and the count the adjuster gives (+ taps), saved. */
	private static void challengeWith(int adds) {
		// With adds below 0 the adjuster is skipped and the count is left as it was chosen. With
		// adds of 0 or more the adjuster opens (status 9), is tapped add that many times, and is
		// confirmed. Statuses 1 and 8 are the line-up and slot screens the test expects.
		tap("Arena_Mainmenu", "Arena_Mainmenu_att1");
		assertTrue(until(() -> ArenaManage.status == 1 && !valneRen.gameHD.UtilAPI.isTip(), 200), "the attack line-up opened");
		tap("ArenaManage_fiveadjust", "ArenaManage_fiveadjust0");
		assertEquals(8, ArenaManage.status);
		tap("GenChooseRightChooseSolider", "GenChooseRightChooseSolider0");
		if (adds >= 0) {
			tap("GenChooseRightSAdjust", "GenChooseRightSAdjustadjust");
			assertEquals(9, ArenaManage.status);
			for (int i = 0; i < adds; i++)
				GameDriver.tapCmd(CountryManager.ADJUST, CountryManager.ADJUST + "_add");
			GameDriver.tapCmd(CountryManager.ADJUST, CountryManager.ADJUST + "_sure");
		}
		tap("GenChooseCMD", "GenChooseCMDsave");
		// Saving must return to the line-up with no tip before the expedition button is tapped.
		// The expedition then asks for confirmation, which ok() accepts.
		assertTrue(until(() -> ArenaManage.status == 1 && !valneRen.gameHD.UtilAPI.isTip(), 200), "the line-up was saved");
		tap("ArenaManage_teamadjust", "ArenaManage_teamadjustexpedition");
		assertTrue(until(() -> valneRen.gameHD.UtilAPI.isTip(), 100));
		ok();
	}

	/**
	 * The line-up decides: one soldier loses to the keeper above, the general's full troop beats him. The lost
	 * challenge starts the cooldown, whose 清除冷却 button (shown instead of 刷新) clears it for the gold of the first
	 * task's reward.
	 */
	@Test
	@Order(2)
	void theLineUpDecidesAndALossCoolsDownWhichGoldClears() {
		GameDriver.menu(9, 2); // the task screen: the first task's reward brings 100 gold
		GameDriver.hold(CommandList.getGroupCmdPosX("comlisttaskmain", "getAwordBtn") + 5, CommandList.getGroupCmdPosY("comlisttaskmain", "getAwordBtn") + 5);
		// Gold must be exactly 100, so the role starts this test with none.
		assertTrue(until(() -> Player.getGold() == 100, 300));
		open();
		int rank = rank();
		assertTrue(shown("Arena_Mainmenu_refresh"));

		// One added soldier gives a troop of 1 in slot 1.
		challengeWith(1);
		assertEquals(1, ((short[]) get(ArenaManage.class, "Att_TeamSnum"))[0]);
		// The test waits for the first record. Record value 0 is the loss: the rank is unchanged,
		// and the day's challenges drop to 4 with a cooldown running.
		assertTrue(until(() -> ArenaManage.record_winorlose != null && ArenaManage.record_winorlose.length == 1, 200), "the challenge was fought");
		assertEquals(0, ArenaManage.record_winorlose[0]);
		assertEquals(rank, rank());
		assertEquals(4, (short) (Short) get(ArenaManage.class, "curVStime"));
		assertTrue((Long) get(ArenaManage.class, "refresh_lefttime") > 0);
		open();
		assertTrue(shown("Arena_Mainmenu_refreshcd"));
		assertFalse(shown("Arena_Mainmenu_refresh"));
		// A challenge tapped during the cooldown only shows the sentence titled di_提示战斗冷却.
		tap("Arena_Mainmenu", "Arena_Mainmenu_att1");
		assertEquals(SentenceExtraction.getSentenceByTitle(2631, "di_提示战斗冷却", null), UtilAPI.fontString);
		UtilAPI.shutColorFontTip();

		tap("Arena_Mainmenu", "Arena_Mainmenu_refreshcd");
		assertTrue(valneRen.gameHD.UtilAPI.isTip());
		ok();
		assertTrue(until(() -> (Long) get(ArenaManage.class, "refresh_lefttime") == 0 && !valneRen.gameHD.UtilAPI.isTip(), 200), "the cooldown was cleared");
		// Clearing costs buyRefreshCDTime gold from the 100. If it held 10, the role would keep
		// 90.
		assertEquals(100 - (Byte) get(ArenaManage.class, "buyRefreshCDTime"), Player.getGold());
		assertTrue(shown("Arena_Mainmenu_refresh"));

		challengeWith(-1);
		// The win moves the role up one rank. Index 0 now reads 1, so the newest record is
		// expected first, and the win starts no cooldown.
		assertTrue(until(() -> rank() == rank - 1, 200), "the keeper was beaten");
		assertEquals(1, ArenaManage.record_winorlose[0]);
		assertEquals(0, (Long) get(ArenaManage.class, "refresh_lefttime"));
	}

	@Test
	@Order(3)
	void recordsAreAllReadAndStaySo() {
		tap("Arena_Mainmenu", "Arena_Mainmenu_record");
		assertEquals(5, ArenaManage.status);
		// Both records from test 2 start unread.
		assertArrayEquals(new byte[] { 0, 0 }, (byte[]) get(ArenaManage.class, "record_isread"));
		tap("ArenaManage_record", "ArenaManage_recordreadAll");
		// The wait watches the last record, at index 1. After reading all, no font tip may show,
		// and a reopened arena still reads both as read.
		assertTrue(until(() -> ((byte[]) get(ArenaManage.class, "record_isread"))[1] == 1, 200), "all read");
		assertFalse(UtilAPI.isShowFontTip);
		open();
		assertArrayEquals(new byte[] { 1, 1 }, (byte[]) get(ArenaManage.class, "record_isread"));
	}

	/** The two challenges brought 10 + 20 arena coin: a refresh of the goods takes 10, a good is bought with the rest. */
	@Test
	@Order(4)
	void shopRefreshesAndSellsForArenaCoin() {
		tap("Arena_Mainmenu", "Arena_Mainmenu_shop");
		assertTrue(until(() -> ArenaManage.status == 2 && !valneRen.gameHD.UtilAPI.isTip(), 200), "the shop opened");
		// ArenaCoin is compared as an Object, so the field must hold an Integer equal to 30.
		assertEquals(30, get(ArenaManage.class, "ArenaCoin"));
		short cost = (Short) get(ArenaManage.class, "shopRefreshNeedCoin");
		tap("ArenaManage_Shop", "ArenaManage_Shoprefresh");
		assertTrue(valneRen.gameHD.UtilAPI.isTip());
		ok();
		// The refresh costs shopRefreshNeedCoin. With a cost of 10, 20 is left. The refresh
		// counter is then 1.
		assertTrue(until(() -> (Integer) get(ArenaManage.class, "ArenaCoin") == 30 - cost, 200), "refreshed");
		assertEquals(1, (short) (Short) get(ArenaManage.class, "shopRefreshTimes"));

		// The first good's price is read before buying, so the coin left can be checked as 30 −
		// cost − price.
		int price = ((int[]) get(ArenaManage.class, "itemsCoin"))[0];
		tap("ArenaManage_shopitem", "ArenaManage_shopitem0");
		tap("ItemDetail", "ItemDetailbuy");
		assertTrue(until(() -> ((byte[]) get(ArenaManage.class, "itemsIsBuy"))[0] == 1, 200), "bought");
		assertEquals(30 - cost - price, get(ArenaManage.class, "ArenaCoin"));
		// Reopening the arena and the shop must keep both the coin and the bought mark.
		open();
		tap("Arena_Mainmenu", "Arena_Mainmenu_shop");
		assertTrue(until(() -> ArenaManage.status == 2 && !valneRen.gameHD.UtilAPI.isTip(), 200), "the shop opened");
		assertEquals(30 - cost - price, get(ArenaManage.class, "ArenaCoin"));
		assertEquals(1, ((byte[]) get(ArenaManage.class, "itemsIsBuy"))[0]);
	}

	/** The defence line-up's 改变战略 keeps the strategy chosen, which the arena shows again when it is opened. */
	@Test
	@Order(5)
	void theDefenceStrategyIsKept() {
		// A new role's defence strategy starts at 0.
		assertEquals((byte) 0, (Byte) get(ArenaManage.class, "Def_TeamStrategy"));
		tap("Arena_Mainmenu", "Arena_Mainmenu_teamadjust");
		assertTrue(until(() -> ArenaManage.status == 1 && !valneRen.gameHD.UtilAPI.isTip(), 200), "the defence line-up opened");
		tap("ArenaManage_teamadjust", "ArenaManage_teamadjustchangestrategy");
		assertEquals(11, ArenaManage.status);
		tap("ArenaGenChangeStrategy", "ArenaGenChangeStrategyjiaomie");
		// Choosing jiaomie must store STRATEGY_WEEK_ATT, show the sentence titled di_调整策略成功, and
		// survive a reopen.
		assertTrue(until(() -> (Byte) get(ArenaManage.class, "Def_TeamStrategy") == ArenaManage.STRATEGY_WEEK_ATT && !valneRen.gameHD.UtilAPI.isTip(), 200), "changed");
		assertEquals(SentenceExtraction.getSentenceByTitle(2706, "di_调整策略成功", null), UtilAPI.fontString);
		open();
		assertEquals(ArenaManage.STRATEGY_WEEK_ATT, (Byte) get(ArenaManage.class, "Def_TeamStrategy"));
	}

	/**
	 * 刷新 draws other opponents among the ranks above; once the day's challenges are used, 购买次数 buys one for
	 * gold.
	 */
	@Test
	@Order(6)
	void opponentsAreRedrawnAndAChallengeIsBoughtForGold() {
		// The rank is read after test 2's win. All three redrawn opponents must rank from 1 up to,
		// but not including, it.
		int rank = rank();
		tap("Arena_Mainmenu", "Arena_Mainmenu_refresh");
		assertTrue(until(() -> !valneRen.gameHD.UtilAPI.isTip(), 200));
		assertFalse(UtilAPI.isShowFontTip);
		int[] ranks = (int[]) get(ArenaManage.class, "arenaAttacktop");
		assertEquals(3, ranks.length);
		for (int k : ranks)
			assertTrue(k >= 1 && k < rank, "a rank above");

		long gold = Player.getGold();
		// Uses up the day's three remaining challenges. When one leaves a cooldown, it is cleared
		// for gold and the expected gold is lowered by the same cost.
		for (int left = 3; left > 0; left--) {
			// left changes on each pass, so it is copied for the lambda.
			int before = left;
			challengeWith(-1);
			assertTrue(until(() -> (Short) get(ArenaManage.class, "curVStime") == before - 1, 200), "challenged");
			open();
			if ((Long) get(ArenaManage.class, "refresh_lefttime") > 0) {
				tap("Arena_Mainmenu", "Arena_Mainmenu_refreshcd");
				ok();
				assertTrue(until(() -> (Long) get(ArenaManage.class, "refresh_lefttime") == 0 && !valneRen.gameHD.UtilAPI.isTip(), 200));
				gold -= (Byte) get(ArenaManage.class, "buyRefreshCDTime");
			}
		}
		// With no challenges left, the buy button must show. Buying restores one challenge, costs
		// buyVsTimeNeed gold, and counts one purchase today.
		assertTrue(shown("Arena_Mainmenu_buytimes"));
		tap("Arena_Mainmenu", "Arena_Mainmenu_buytimes");
		assertTrue(valneRen.gameHD.UtilAPI.isTip());
		ok();
		assertTrue(until(() -> (Short) get(ArenaManage.class, "curVStime") == 1 && !valneRen.gameHD.UtilAPI.isTip(), 200), "a challenge was bought");
		assertEquals(gold - (Short) get(ArenaManage.class, "buyVsTimeNeed"), Player.getGold());
		assertEquals((byte) 1, (Byte) get(ArenaManage.class, "todayBuyVsTimes"));
	}
}
