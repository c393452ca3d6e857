package valneRen.game;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import valneRen.PageMain;
import valneRen.data.Role;
import valneRen.game.comUI.LablePanel;

/** The city screen (NewMenu tile 4 item 0): repair and its ranks, levy; the city's owner and election; the country screen's buttons. */
@TestMethodOrder(OrderAnnotation.class)
public class CityCountryTest {
	@BeforeAll
	static void enter() throws Exception {
		System.setProperty("platform", "1");
		GameDriver.enterGame("citizen1");
		GameDriver.skipGuide();
		GameDriver.toCity();
	}

	@BeforeEach
	void closeTip() {
		UtilAPI.setIsTip(false);
	}

	static boolean until(java.util.function.BooleanSupplier done) {
		return GameDriver.until(done, 300);
	}

	/** A tap on tab i of a label panel of the game's own (where the panel placed it, scrolled as shown). */
	static void tab(String panel, int i) {
		int p = java.util.Arrays.asList((String[]) GameDriver.get(LablePanel.class, "labNames")).indexOf(panel);
		short[][] tabs = (short[][]) GameDriver.get(LablePanel.class, "tabPos");
		short[] scrolled = (short[]) GameDriver.get(LablePanel.class, "labOffX");
		short[][] place = (short[][]) GameDriver.get(LablePanel.class, "labPosInfos");
		GameDriver.hold(tabs[p][i] - scrolled[p] + 5, place[p][1] + 5);
		assertEquals(i, LablePanel.getSelectIdx(panel));
	}

	/** The city screen of the role's own city, on its tab i (0 info, 4 manage). */
	static void cityScreen(int i) {
		GameDriver.menu(4, 0);
		assertTrue(until(() -> PageMain.getStatus() == 10 && CityManager.getMainMenuPanel() >= 0), () -> "status " + PageMain.getStatus());
		GameDriver.frame();
		tab(CityManager.mainMenu_LabelName, i);
		GameDriver.frame();
	}

	@Test
	@Order(1)
	void repairTheWallWithFoodAndSeeTheRank() {
		cityScreen(0);
		// the info tab's wall repair: the fix screen asks for the city's works (0x1304, kind 4)
		GameDriver.tapRect(GameDriver.get(CityManager.class, "button_inforepair"));
		assertTrue(until(() -> CityManager.fix_defends != null && CityManager.fix_defends[0] == 800 && CityManager.fix_defends[1] == 1000), "the wall the server sent");
		long food = Role.getFood();
		// pay with food, the most the dialog allows, confirmed
		GameDriver.tapCmd("fixwall", "fixwall_fix");
		GameDriver.tapCmd(CountryManager.ADJUST, CountryManager.ADJUST + "_max");
		long paid = CountryManager.getAdjustValue();
		assertEquals(Math.min(food, 200 * 60), paid);
		GameDriver.tapCmd(CountryManager.ADJUST, CountryManager.ADJUST + "_sure");
		GameDriver.tapRect(UtilAPI.getComTipCmdPos(0));
		int points = (int) (paid / 60);
		assertTrue(until(() -> CityManager.fix_defends[0] == 800 + points), () -> "the wall repaired: " + CityManager.fix_defends[0]);
		assertEquals(food - points * 60L, Role.getFood());

		// the wall's rank tab (tab 4), its country rank: the role first
		tab("fixcity", 4);
		assertTrue(until(() -> CityManager.repair_roleNm != null && CityManager.repair_roleNm[0] != null && CityManager.repair_roleNm[0].length == 1), "the rank the server sent");
		assertEquals("citizen1", CityManager.repair_roleNm[0][0]);
		assertEquals(points, CityManager.repair_value[0][0]);
		assertEquals(points, CityManager.repair_myContri[0]);
	}

	@Test
	@Order(2)
	void levyTheCityOnceADay() {
		long coin = Role.getCoin(), food = Role.getFood();
		// the manage tab's levy (0x1330): the role's coin and food raised, the text shown
		cityScreen(4);
		GameDriver.tapCmd("manage", "manage5");
		assertTrue(until(() -> RoleManager.Exam_String.contains("征收铜钱1000")), () -> "the levy: " + RoleManager.Exam_String);
		assertTrue(RoleManager.isExamSuccess);
		assertEquals(coin + 1000, Role.getCoin());
		assertEquals(food + 1000, Role.getFood());

		// a second levy the same day is refused
		cityScreen(4);
		GameDriver.tapCmd("manage", "manage5");
		assertTrue(until(() -> !RoleManager.isExamSuccess), "refused");
		assertTrue(RoleManager.Exam_String.contains("今日已征收"));
		assertEquals(coin + 1000, Role.getCoin());
	}
}
