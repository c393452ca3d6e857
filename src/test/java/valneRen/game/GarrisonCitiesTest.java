package valneRen.game;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import valneRen.PageMain;
import valneRen.data.ArmyAction;
import valneRen.data.Fief;
import valneRen.data.General;

/** A city garrisoned from the world map (expedition type 5), the garrisoned general shown defending until recalled, the role's cities after a fief move. */
@TestMethodOrder(OrderAnnotation.class)
public class GarrisonCitiesTest {
	static long general;

	@BeforeAll
	static void enter() throws Exception {
		// Set before enterGame so the phone HUD, FrontUI, is the one tapHud reads places from.
		System.setProperty("platform", "1");
		GameDriver.enterGame("warden1");
		GameDriver.skipGuide();
		GameDriver.toCity();
		general = General.getGenerals(0)[0];
	}

	/**
	 * 300 frames take at least 6 s.
	 */
	static boolean until(java.util.function.BooleanSupplier done) {
		return GameDriver.until(done, 300);
	}

	@Test
	@Order(1)
	void aGeneralSentFromTheWorldMapGarrisonsTheCity() {
		String capital = valneRen.data.Country.getCapitalName();
		// the capital's panel: 城池驻守, the general chosen, its tip (0x1520), sent (0x1522)
		CityCountryTest.worldCity(capital);
		GameDriver.tapCmd("cityinfo", "cityinfogarrison");
		assertTrue(until(() -> Expedition.ExpedStatus == Expedition.EXPED_CHOOSE), "the expedition");
		assertEquals(5, Expedition.expedType);
		ExpeditionTest.sendGenerals(1);
		assertEquals(capital, Expedition.expedAimName);
		assertEquals(1, ArmyAction.getExpeditionId().length);
		// there (a second's march, before the next keep-alive), he is in the garrison: the city screen's 驻防 (0x822C) does not offer him
		GameDriver.home();
		CityCountryTest.cityScreen(1);
		GameDriver.tapCmd("garrisontab", "garrisontab_garrison");
		// The idle list is read only once its request flag has cleared.
		assertTrue(until(() -> !(Boolean) GameDriver.get(FiefManager.class, "isGarrisonReq")), "the idle generals");
		assertFalse(java.util.Arrays.stream(FiefManager.garrisonChooseIds).anyMatch(id -> id == general));
		// the keep-alive ends the march; the garrison tab (0x1302) lists him
		GameDriver.home();
		// 3000 frames, at least 60 s, leave room for the next keep-alive to end the march.
		assertTrue(GameDriver.until(() -> ArmyAction.getAllActions().length == 0, 3000), "the march over");
		CityCountryTest.cityScreen(1);
		assertTrue(until(() -> FiefManager.garrisonGenerals != null && FiefManager.garrisonGenerals.length == 1), "the garrison");
		assertEquals(general, FiefManager.garrisonGenerals[0]);
	}

	/** The generals screen's status of its first row, the general (General.STATUS_*). */
	static int shownStatus() {
		GameDriver.home();
		GameDriver.menu(3, 0);
		assertEquals(78, PageMain.getStatus());
		GameDriver.frame();
		return ((Number) GameDriver.get(valneRen.gameHD.GeneralManager.class, "managerState")).intValue();
	}

	/** The capital's panel on the world map, once the map's refresh of the cities on screen (0x1012, every 20 s) has its garrison: as the city screen has it. */
	static void worldCity(int garrison) {
		String capital = valneRen.data.Country.getCapitalName();
		GameDriver.home();
		GameDriver.tapHud("World_Fief_pos");
		// 1500 frames take at least 30 s, longer than the map's 20 s refresh of the cities on
		// screen.
		assertTrue(GameDriver.until(() -> WorldMapTest.cityIdx(capital) >= 0 && World.garrisons[WorldMapTest.cityIdx(capital)][0] == garrison, 1500), "the cities on screen asked again");
		CityCountryTest.worldCity(capital);
		// Number and maximum are compared as one "n/10" string, so a failure shows both. The
		// maximum must be 10.
		assertEquals(garrison + "/10", CityManager.City_garrisonNum + "/" + CityManager.City_garrisonMax);
	}

	/** The expedition's first target, the chooser's first row (the general) tapped: whether he is chosen. */
	static boolean chosenForAnExpedition() {
		ExpeditionTest.openTargets(2);
		ExpeditionTest.tapCmd(Expedition.POINT_GROUP, "NewExpeditionjiaomie");
		int[] list = valneRen.gameHD.comUI.ItemList.getPosInfo(Expedition.CHOOSE_LIST);
		GameDriver.tap(list[0] + 40, list[1] + 20);
		return Expedition.isChosen(general);
	}

	@Test
	@Order(2)
	void theGarrisonedGeneralShowsDefendingAndIsNotChosen() {
		assertEquals(General.STATUS_防守, shownStatus());
		worldCity(1);
		assertFalse(chosenForAnExpedition());
		// A general who is refused leaves the busy sentence as the tip's text.
		assertEquals(valneRen.data.SentenceExtraction.getSentenceByTitle(600, "di_将领忙", null), UtilAPI.fontString);
	}

	@Test
	@Order(3)
	void recalledFromTheCityScreenHeIsIdleAgain() {
		// the city screen's garrison tab: his row, 召回's confirm (0x122F); the next keep-alive tells his status
		CityCountryTest.cityScreen(1);
		assertTrue(until(() -> FiefManager.garrisonGenerals != null && FiefManager.garrisonGenerals.length == 1), "the garrison");
		BenefitConsumptionTest.tapRow("garrison", 0);
		FiefTest.tapCmd("fiefconfirm", "fiefconfirm_ok");
		assertTrue(until(() -> FiefManager.garrisonGenerals.length == 0), "recalled");
		assertTrue(SocialTest.keepAlive(() -> General.getStatus(0, General.getIdx(0, general)) == General.STATUS_空闲), "idle");
		assertEquals(General.STATUS_空闲, shownStatus());
		worldCity(0);
		assertTrue(chosenForAnExpedition());
	}

	@Test
	@Order(4)
	void afterAFiefMoveTheMenuOpensTheNewCity() {
		// the fief's 迁移 (0x1210, 0x1212) to the country's other city
		FiefTest.tab(FiefManager.TAB_INFO);
		FiefTest.tapCmd("fieftabinfo", "fiefinfo_move");
		assertTrue(until(() -> FiefManager.status == FiefManager.STATUS_COMLIST), "the cities");
		// The first city of the move list is the one picked; its id is kept before confirming.
		long city = FiefManager.moveCityIds[0];
		FiefTest.tapCmd("comlistcmd", "comlist_sure");
		FiefTest.tapCmd("fiefconfirm", "fiefconfirm_ok");
		assertTrue(until(() -> Fief.getCityId(FiefManager.getCurFiefIdx()) == city), "moved");
		// the keep-alive's flag has the client ask its cities (0x130F, page 0); then the menu's 城池 opens the new one
		assertTrue(GameDriver.until(() -> valneRen.data.City.getIdx(city) >= 0, 3000), "the new city among the role's");
		GameDriver.menu(4, 0);
		// The city screen is status 10. Its cityId must be the city moved to.
		assertTrue(until(() -> PageMain.getStatus() == 10 && (Long) GameDriver.get(CityManager.class, "cityId") == city),
				() -> "status " + PageMain.getStatus());
	}
}
