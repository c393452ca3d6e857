package valneRen.game;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import valneRen.PageMain;
import valneRen.data.Country;
import valneRen.data.Fief;

/** The founding of a country (国家 screen, 建国): the holders of the imperial seal, the Son of Heaven's army, the founding completed. */
@TestMethodOrder(OrderAnnotation.class)
public class FoundingTest {
	@BeforeAll
	static void enter() throws Exception {
		// At 0.01 a founding of 600 s takes 6 s.
		System.setProperty("server.timeScale", "0.01"); // the stand-in's clock 100 times faster: a founding of 600 s takes 6 s
		System.setProperty("platform", "1");
		GameDriver.enterGame("founder1");
		GameDriver.skipGuide();
		GameDriver.toCity();
	}

	@BeforeEach
	void closeTip() {
		// Clears a tip a former test left, so it does not catch this test's taps.
		UtilAPI.setIsTip(false);
	}

	static boolean until(java.util.function.BooleanSupplier done) {
		// Every wait in this class is capped at 300 frames.
		return GameDriver.until(done, 300);
	}

	/** The country screen's 建国 page (its info, 0x1442). */
	static void foundingPage() {
		GameDriver.menu(7, 0);
		CountryTest.tapAct(CountryManager.TAB, "create");
		assertTrue(until(() -> CountryManager.listRows[CountryManager.L_CREATEINFO] != null), "the founding's info");
	}

	@Test
	@Order(1)
	void theHoldersOfTheImperialSeal() {
		// 持道具者 (0x144B): the roles of the area holding the seal, none (no role has come by one)
		foundingPage();
		CountryTest.tapAct(CountryManager.LIST, "createitem");
		assertTrue(until(() -> CountryManager.listRows[CountryManager.L_CREATEITEM] != null), "the holders");
		assertEquals(0, CountryManager.listRows[CountryManager.L_CREATEITEM].length);
	}

	/**
	 * 5 militia recruited by taps: the fief screen's build tab, an empty slot's row, 建造 a barracks (步兵营), its row once
	 * built, the militia's row, 招募 5.
	 */
	static void recruitMilitia() {
		GameDriver.menu(3, 1);
		assertEquals(12, PageMain.getStatus());
		int fief = FiefManager.getCurFiefIdx();
		CityCountryTest.tab("fTab", 1);
		int slot = 0;
		// The first slot with status 0 (empty) becomes the barracks.
		while (Fief.getBuildStatus(fief, slot) != 0)
			slot++;
		int barracks = slot;
		CityCountryTest.row("fiefbuildlist", barracks);
		assertTrue(until(() -> FiefManager.status == FiefManager.STATUS_BUILD), "the build panel");
		CityCountryTest.tab("choosehouse", 3);
		FiefTest.tapCmd("buildHouse", "buildHouse_create");
		assertTrue(until(() -> Fief.getBuildStatus(fief, barracks) == 1 && Fief.getBuildType(fief, barracks) == 4), "the barracks built");
		CityCountryTest.row("fiefbuildlist", barracks);
		assertTrue(until(() -> FiefManager.status == FiefManager.STATUS_BUILD), "the barracks' panel");
		CityCountryTest.row("militay", 0);
		FiefTest.tapCmd("kingIntro", "kingIntro_recruit");
		// The count box's 1 plus four taps: 5 militia.
		for (int i = 0; i < 4; i++)
			FiefTest.tapCmd("adjust", "adjustplus");
		FiefTest.tapCmd("adjust", "adjustsure");
		FiefTest.tapCmd("fiefconfirm", "fiefconfirm_ok");
		assertTrue(until(() -> Fief.getBarrackStatus(fief, barracks) != null), "recruiting");
		assertTrue(until(() -> Fief.getBarrackStatus(fief, barracks) == null), "trained");
	}

	@Test
	@Order(2)
	void aFoundingMemberTurnsItsMilitiaIntoTheSonOfHeavensArmy() throws Exception {
		recruitMilitia();

		// a king may not found a country: the role abdicates (0x142F) to another member, who is king once its time is up
		CityCountryTest.second = new SocialTest.Other("heir1", Country.getId());
		GameDriver.menu(7, 0);
		CountryTest.tapAct(CountryManager.TAB, "abdicate");
		CityCountryTest.type("heir1");
		CityCountryTest.okTip("禅让给heir1");
		// The check never holds, so this always runs the full 400 frames and lets the abdication's
		// time pass.
		GameDriver.until(() -> false, 400);
		GameDriver.menu(7, 0);
		assertTrue(until(() -> "heir1".equals(Country.getKingName())), () -> "the king: " + Country.getKingName());

		// the founding starts (0x1440)
		CountryTest.tapAct(CountryManager.TAB, "create");
		assertTrue(until(() -> CountryManager.listRows[CountryManager.L_CREATEINFO] != null));
		found();

		// 天子军 (0x1452) lists the fief's militia; 转化 (0x1454) turns them into the army, one of the country's times
		// (field 43 of the keep-alive's country info)
		assertTrue(GameDriver.until(() -> Country.getCanConverSoldierTimes() == Countries_CONVER_TIMES, 1500), "the country's times");
		CountryTest.tapAct(CountryManager.LIST, "conver");
		assertTrue(until(() -> CountryTest.listed(CountryManager.L_CONVER, "民兵  5")), "the militia");
		CityCountryTest.row(CountryManager.LIST, 0);
		CountryTest.tapAct(CountryManager.LIST, "conver2");
		CityCountryTest.okTip("已将5民兵转化为天子军");
		assertTrue(until(() -> CountryManager.listRows[CountryManager.L_CONVER] != null && CountryManager.listRows[CountryManager.L_CONVER].length == 0), "none left");
		// One conversion uses one of the country's times.
		assertTrue(GameDriver.until(() -> Country.getCanConverSoldierTimes() == Countries_CONVER_TIMES - 1, 1500), () -> "times left: " + Country.getCanConverSoldierTimes());
	}

	/** server.Countries.CONVER_TIMES. */
	static final int Countries_CONVER_TIMES = 3;

	/** 新汉 founded anew on the 建国 page (0x1440). */
	static void found() {
		CountryTest.tapAct(CountryManager.LIST, "docreate");
		CityCountryTest.type("新汉");
		CityCountryTest.type("新");
		CityCountryTest.type("天下一统");
		CityCountryTest.okTip("开始筹建新汉");
	}

	/** The 天子军 list's militia (0x1452) turned (0x1454): the reply's tip. */
	static void converMilitia(String tip) {
		CountryTest.tapAct(CountryManager.LIST, "conver");
		assertTrue(until(() -> CountryTest.listed(CountryManager.L_CONVER, "民兵  5")), "the militia");
		CityCountryTest.row(CountryManager.LIST, 0);
		CountryTest.tapAct(CountryManager.LIST, "conver2");
		CityCountryTest.okTip(tip);
		CountryTest.tapAct(CountryManager.LIST, "back");
		assertTrue(until(() -> CountryManager.listRows[CountryManager.L_CREATEINFO] != null));
	}

	@Test
	@Order(3)
	void theCountrysConversionsRunOut() {
		// calling the founding off (0x144F) gives the army's militia back; founded anew, they are turned again, until the
		// country's times are used up
		foundingPage();
		// Test 2 used one time, so the loop uses the rest. With 3 times it runs twice, and the
		// fourth conversion is refused.
		for (int i = 1; i < Countries_CONVER_TIMES; i++) {
			CountryTest.tapAct(CountryManager.LIST, "createcancel");
			CityCountryTest.okTip("已取消建国");
			found();
			converMilitia("已将5民兵转化为天子军");
		}
		CountryTest.tapAct(CountryManager.LIST, "createcancel");
		CityCountryTest.okTip("已取消建国");
		found();
		converMilitia("本国转化次数已用完");
	}

	@Test
	@Order(4)
	void theFoundingBecomesACountryWithTheFoundersCityAsCapital() throws Exception {
		// its time is up, but the founder owns no city: it is still being founded
		GameDriver.until(() -> false, 400);
		foundingPage();
		assertTrue(CountryTest.listed(CountryManager.L_CREATEINFO, "新汉"), "still founding");

		// the founder is elected owner of its country's other city (竞选, as CityCountryTest stands)
		String city = CityCountryTest.provinceCity();
		CityCountryTest.stand(city, 1000);

		// the next keep-alive brings the new country (field -1): the client's 换国 tip, then it asks for the country
		assertTrue(GameDriver.until(() -> PageMain.getStatus() == PageMain.STATUS_COUNTRY_EXCHANGE_TIP, 1500), () -> "status " + PageMain.getStatus());
		GameDriver.tapRect(UtilAPI.getComTipCmdPos(0));
		assertTrue(until(() -> "新汉".equals(Country.getName())), () -> "the country: " + Country.getName());
		assertEquals("founder1", Country.getKingName());
		assertEquals(city, Country.getCapitalName());
		assertEquals("新", Country.getFlagTitle());
		// Has to match the server's value for the new country's treasury.
		assertEquals(Countries_FOUND_COIN, Country.getCountryCoin(), "the funds its treasury");
	}

	/** server.Countries.FOUND_COIN. */
	static final long Countries_FOUND_COIN = 2000;
}
