package valneRen.game;

import static org.junit.jupiter.api.Assertions.*;
import static valneRen.game.SocialTest.until;

import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import scriptAPI.baseAPI.BaseInput;
import valneRen.PageMain;
import valneRen.data.Country;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.CommandList;

/** The country screens (NewMenu tile 7) against the server stand-in, with a second member. */
public class CountryTest {
	@BeforeAll
	static void enter() throws Exception {
		System.setProperty("platform", "1");
		GameDriver.enterGame("country1");
		// This second member is why the member count checked later is 2.
		new SocialTest.Other("country2", Country.getId());
		GameDriver.skipGuide();
		GameDriver.toCity();
		UtilAPI.setIsTip(false);
	}

	@BeforeEach
	void clearTips() {
		// Each test starts with no tip showing, so a later tip check reads only that test's own
		// tip.
		UtilAPI.setIsTip(false);
		UtilAPI.setHaveTip(false);
	}

	static boolean listed(int list, String text) {
		// An entry stays null until its rows arrive; listed then returns false, so until keeps
		// polling.
		String[] rows = CountryManager.listRows[list];
		// This is a substring match: a row such as "country2 …" matches "country2".
		return rows != null && Arrays.stream(rows).anyMatch(r -> r.contains(text));
	}

	/** A tap on a button of the country screens (command name: screen name + "_" + action). */
	static void tapAct(String screen, String act) {
		String cmd = screen + "_" + act;
		// The tap lands 5 px inside the button's top-left corner, not on its edge.
		GameDriver.tap(CommandList.getGroupCmdPosX(screen, cmd) + 5, CommandList.getGroupCmdPosY(screen, cmd) + 5);
	}

	/** On the donation screen: its amount button, the amount typed and confirmed, its coin button. */
	static void donateCoin(String amount) {
		tapAct(CountryManager.DONATE, "amount");
		// The trailing newline ends the typing; the input screen's ok button then confirms it.
		BaseInput.typeText(amount + "\n");
		tapAct(CountryManager.INPUT, "ok");
		tapAct(CountryManager.DONATE, "dcoin");
	}

	@Test
	void countryMembersNewsAndDonations() {
		long id = Country.getId();
		GameDriver.menu(7, 0);
		assertEquals(8, PageMain.getStatus());
		assertTrue(until(() -> CountryManager.mainTabIdx == 0));
		// Waits until the country data has loaded, meaning the same id and a non-empty name.
		assertTrue(until(() -> Country.getId() == id && !Country.getName().equals("")));
		assertTrue(SocialTest.keepAlive(() -> Country.getCurMemNum() == 2), "the member count the keep-alive sent");
		// The row is the title sentence plus ":" plus the count, so two members give "<title>:2".
		assertTrue(Arrays.asList(CountryManager.situationRows()).contains(SentenceExtraction.getSentenceByTitle(1895, "di_标题成员", null) + ":2"));
		// its cities and the world's (the keep-alive's fields 28 and 29)
		assertTrue(Arrays.asList(CountryManager.situationRows()).contains(SentenceExtraction.getSentenceByTitle(1891, "di_标题城池数", null) + ":2/6"));

		GameDriver.menu(7, 1);
		assertTrue(until(() -> listed(CountryManager.L_MEMBER, "country2")), "members the server sent");
		assertTrue(listed(CountryManager.L_MEMBER, "country1"));
		tapAct(CountryManager.TAB, "duty");
		assertTrue(until(() -> listed(CountryManager.L_DUTY, "丞相:" + SentenceExtraction.getSentenceByTitle(2043, "di_标题无", null))), "the duties, none held");
		// The duty list has five rows, each a duty with no holder yet.
		assertEquals(5, CountryManager.listRows[CountryManager.L_DUTY].length);
		tapAct(CountryManager.LIST, "back");
		GameDriver.menu(7, 2);
		assertTrue(until(() -> listed(CountryManager.L_NEWS, "country2加入了")), "news the server sent");

		GameDriver.menu(7, 0);
		// the donate button, its amount typed, its coin button
		long coin = Role.getCoin(), treasury = Country.getCountryCoin();
		tapAct(CountryManager.TAB, "donate");
		donateCoin("500");
		// With a treasury of T, the 500 donated must give T + 500, and the role's coin drops by
		// the same 500.
		assertTrue(until(() -> Country.getCountryCoin() == treasury + 500), "treasury raised");
		assertEquals(coin - 500, Role.getCoin());
		// The first donation's tip is cleared before the refused one is tried.
		UtilAPI.setIsTip(false);

		// Asks for one more coin than the role holds: the game answers with the over-donation tip,
		// and the coin is unchanged.
		donateCoin(String.valueOf(Role.getCoin() + 1));
		assertEquals(SentenceExtraction.getSentenceByTitle(554, "di_提示捐献超过", null), UtilAPI.getTipString());
		assertEquals(coin - 500, Role.getCoin());

		GameDriver.menu(7, 2);
		assertTrue(until(() -> listed(CountryManager.L_NEWS, "country1向国库捐献铜钱500")), "the donation in the news");
	}

	@Test
	void corpsAndAllianceTabs() {
		// the escort button of a role in no corps opens the corps tab with the game's tip
		GameDriver.home();
		GameDriver.tapHud("ZhangeChang_pos");
		GameDriver.tapHud("Yabiao_pos");
		assertEquals(8, PageMain.getStatus());
		assertEquals(SentenceExtraction.getSentenceByTitle(178, "di_提示没有军团", null), UtilAPI.fontString);
		// Waits for the corps list to arrive; being non-null and empty shows the role is in no
		// corps.
		assertTrue(until(() -> CountryManager.listRows[CountryManager.L_CORPLIST] != null));
		assertEquals(0, CountryManager.listRows[CountryManager.L_CORPLIST].length);

		// its create button, the name typed, confirmed (0x1432): the tab shows the corps (0x1434)
		tapAct(CountryManager.TAB, "corpcreate");
		BaseInput.typeText("虎卫\n");
		tapAct(CountryManager.INPUT, "ok");
		assertTrue(until(() -> Country.getCurCountryCorpsId() != -1), "the corps created");
		// Waits for both the corps name and the tab's "corpmem" action, which appear once the tab
		// shows the corps.
		assertTrue(until(() -> "虎卫".equals(Country.getCorpsName()) && Arrays.asList(CountryManager.curActs).contains("corpmem")));
		assertEquals("country1", Country.getCorpHead());
		assertEquals(1, Country.getCorpsMemNum());
		tapAct(CountryManager.TAB, "corpmem");
		assertTrue(until(() -> listed(CountryManager.L_CORPMEM, "country1")), "the corps' members");
		tapAct(CountryManager.LIST, "back");

		// now the escort button opens the escort screen
		tapAct(CountryManager.TAB, "return");
		assertTrue(until(() -> PageMain.getStatus() == PageMain.STATUS_NEWFIEF_MAP));
		GameDriver.tapHud("ZhangeChang_pos");
		GameDriver.tapHud("Yabiao_pos");
		// The same escort button now opens the escort screen, because the role has a corps.
		assertEquals(PageMain.STATUS_YABIAO, PageMain.getStatus());

		GameDriver.menu(7, 4);
		assertTrue(until(() -> CountryManager.listRows[CountryManager.L_ALLIANCE] != null));
		// The alliance tab lists two rows.
		assertEquals(2, CountryManager.listRows[CountryManager.L_ALLIANCE].length);
	}

	@Test
	void helpPanelOpensFromTheMailSettings() {
		GameDriver.menu(3, 4);
		GameDriver.tapRect(GameDriver.get(MessageManage.class, "mailSetBtn")); // the mail screen's settings button
		assertTrue(until(() -> GameDriver.get(MailSet.class, "main_direction") != null), "settings arrived");
		String direction = (String) GameDriver.get(MailSet.class, "main_direction");
		// These positions come from the gameHD command list, not the game's own.
		int x = valneRen.gameHD.comUI.CommandList.getGroupCmdPosX("mailSetCmdList", "generalExtend_direction");
		int y = valneRen.gameHD.comUI.CommandList.getGroupCmdPosY("mailSetCmdList", "generalExtend_direction");
		GameDriver.tap(x + 5, y + 5);
		// Tapping the direction command shows the settings' direction text in the help panel.
		assertEquals(direction, UIHandler.illuStr);
		assertTrue(direction.startsWith("等级低于"));
	}
}
