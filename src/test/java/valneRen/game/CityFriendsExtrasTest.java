package valneRen.game;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import valneRen.PageMain;
import valneRen.data.Role;

/** On the phone HUD (platform 1): a fief applied for in a city of the role's country (0x130B), reached by taps: the city screen of the role's city where it holds no fief, its 开辟封地. */
@TestMethodOrder(OrderAnnotation.class)
public class CityFriendsExtrasTest {
	@BeforeAll
	static void enter() throws Exception {
		System.setProperty("server.timeScale", "0.01"); // an election of 600 s closes in 6 s
		System.setProperty("platform", "1");
		GameDriver.enterGame("fiefer1");
		GameDriver.skipGuide();
		GameDriver.toCity();
	}

	/**
	 * Every wait in this class goes through here, so they all share the bound of 300.
	 */
	static boolean until(java.util.function.BooleanSupplier done) {
		return GameDriver.until(done, 300);
	}

	@Test
	@Order(1)
	void aFiefAppliedForInTheOtherCityIsRefusedAtTheRolesFiefsMax() {
		String city = CityCountryTest.provinceCity();
		// the game's city screen shows only the role's cities: the province city's owner (elected: 竞选 on its world map
		// panel, the campaigners, 参选, the election closed) has one where it holds no fief
		CityCountryTest.stand(city, 1000);
		GameDriver.tapRect(GameDriver.get(CityManager.class, "button_LookReturn"));
		// The world city is reopened only after the city's panel has closed, or the next tap would
		// land on the old panel.
		assertTrue(until(() -> World.status != 4), "the city's panel closed");
		CityCountryTest.worldCity(city);
		GameDriver.tapCmd("cityinfo", "cityelection");
		// The wait has to outlast the election, which the time scale above cuts to 6 s.
		assertTrue(until(() -> "fiefer1".equals(CityManager.campaign_cityOwner)), () -> "the owner: " + CityManager.campaign_cityOwner);
		// its panel's 进入城池: the city screen (0x1318), where the role has no fief
		CityCountryTest.worldCity(city);
		GameDriver.tapCmd("cityinfo", "intoownercity");
		assertTrue(until(() -> PageMain.getStatus() == 10 && city.equals(GameDriver.get(CityManager.class, "cityName"))), () -> "status " + PageMain.getStatus());
		// The role holds no fief in this city before it applies, so a refusal can only come from
		// the role's cap.
		assertEquals(0, valneRen.data.Fief.getFiefs((Long) GameDriver.get(CityManager.class, "cityId")).length);
		CityCountryTest.tab(CityManager.mainMenu_LabelName, 0);
		// the info tab's 开辟封地: the apply page, its price within the role's coin
		GameDriver.tapRect(GameDriver.get(CityManager.class, "button_intofief"));
		assertEquals(CityManager.INFOSTATUS_APPLY, GameDriver.get(CityManager.class, "infoStatus"));
		// The coin is read before confirming, so the last assertion can show that the refused
		// application cost nothing.
		long coin = Role.getCoin();
		// The price has to be within the role's coin, or the refusal could be for coin and not for
		// the cap.
		assertTrue((Long) GameDriver.get(CityManager.class, "applyFiefNeedCoin") <= coin);
		// confirmed: the server refuses, the role holding its one fief, the most it may (Role.getFiefNumMax)
		GameDriver.tapRect(GameDriver.get(CityManager.class, "applyFiefSureBtn"));
		assertTrue(until(() -> UtilAPI.isTip() && "提示封地上限".equals(UtilAPI.getTipString())), () -> "the tip: " + UtilAPI.getTipString());
		// A cap of 1 with one fief already held is what makes the server refuse.
		assertEquals(1, Role.getFiefNumMax());
		assertEquals(1, valneRen.data.Fief.getCurFiefs().length);
		assertEquals(coin, Role.getCoin());
	}
}
