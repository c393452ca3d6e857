package valneRen.game;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import scriptAPI.baseAPI.BaseInput;
import valneRen.PageMain;
import valneRen.data.Country;

/** The world map: the force map (NewMenu tile 6 item 4) and the world scene (FrontUI world/fief switch). */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class WorldMapTest {
	@BeforeAll
	static void enter() throws Exception {
		// Must be set before enterGame so the session uses the phone HUD.
		System.setProperty("platform", "1");
		GameDriver.enterGame("mapper1");
		skipGuide();
	}

	/** The guide skipped, then the daily page that follows it closed. */
	static void skipGuide() {
		GameDriver.skipGuide();
		GameDriver.toCity();
	}

	static int cityIdx(String name) {
		// cityName is null until the map's cities arrive; -1 is returned then.
		for (int i = 0; World.cityName != null && i < World.cityName.length; i++)
			if (name.equals(World.cityName[i]))
				return i;
		return -1;
	}

	@Test
	@Order(1)
	void forceMapShowsTheCountriesAndCitiesTheServerSent() {
		GameDriver.menu(6, 4);
		assertEquals(PageMain.STATUS_WORLD, PageMain.getStatus());
		// The force data arrives after the screen opens; up to 200 frames are waited.
		for (int i = 0; i < 200 && World.force_countryID == null; i++)
			GameDriver.frame();
		assertEquals(Arrays.asList("魏", "蜀", "吴"), Arrays.asList(World.force_Name));
		assertEquals(3, World.force_countryID.length);
		for (int i = 0; i < 3; i++)
			assertEquals(World.force_countryID[i] == Country.getId() ? 0 : 2, World.force_CountryKind[i]);
		// its return button
		GameDriver.tap(valneRen.game.comUI.CommandList.getGroupCmdPosX("forceMap", "forceMapreturn") + 5,
				valneRen.game.comUI.CommandList.getGroupCmdPosY("forceMap", "forceMapreturn") + 5);
		assertTrue(GameDriver.untilStatus(PageMain.STATUS_NEWFIEF_MAP, 100), () -> "st " + PageMain.getStatus());
		// Leaving the force map clears its data.
		assertNull(World.force_country);
	}

	@Test
	@Order(2)
	void worldSceneShowsTheCitiesScrollsAndOpensACity() {
		GameDriver.home();
		GameDriver.tapHud("World_Fief_pos"); // the HUD's world/fief switch
		assertTrue(GameDriver.untilStatus(PageMain.STATUS_WORLD, 300), () -> "st " + PageMain.getStatus() + " w " + World.status + " tip " + UtilAPI.isTip() + " temp " + PageMain.getTempStatus());
		for (int i = 0; i < 100 && cityIdx("成都") < 0; i++)
			GameDriver.frame();
		assertTrue(cityIdx("成都") >= 0, "the role's own city came with the map");
		assertNotNull(World.isFighting, "the cities at war were asked and answered");

		// dragging the map to the right brings the eastern cities in
		int startX = World.mapOffX;
		// At most 12 drags, stopping as soon as 建业 has been sent.
		for (int step = 0; step < 12 && cityIdx("建业") < 0; step++) {
			BaseInput.pointerPressed(700, 400);
			GameDriver.frame();
			// The finger moves left from x 700 to 200 in steps of 50, so the map's offset grows
			// and eastern cities come in.
			for (int x = 700; x >= 200; x -= 50) {
				BaseInput.pointerDragged(x, 400);
				GameDriver.frame();
			}
			BaseInput.pointerReleased(200, 400);
			// Ten frames let the map settle and the newly shown cities be asked for.
			for (int i = 0; i < 10; i++)
				GameDriver.frame();
		}
		assertTrue(World.mapOffX > startX);
		int idx = cityIdx("建业");
		assertTrue(idx >= 0, "the scrolled-in city was asked for and shown");

		// the right key pressed and released once moves the map once; then taps are taken again
		int before = World.mapOffX;
		BaseInput.keyPressed(BaseInput.KEY_RIGHT);
		GameDriver.frame();
		BaseInput.keyReleased(BaseInput.KEY_RIGHT);
		GameDriver.frame();
		// Read just after the release; the twenty frames below then check that the key does not
		// keep moving the map.
		int moved = World.mapOffX;
		for (int i = 0; i < 20; i++)
			GameDriver.frame();
		assertTrue(moved > before);
		assertEquals(moved, World.mapOffX);

		// tapping a city on screen (clear of the HUD's panels at the top and right and its bar at the bottom) opens it
		for (int i = 0; i < 10; i++)
			GameDriver.frame();
		int on = -1;
		for (int i = 0; i < World.cityPoss.length && on < 0; i++) {
			short[] p = World.cityPoss[i];
			// Cells are 64 px, so screen x is p[0] * 64 - mapOffX; e.g. p[0] 10 and mapOffX 300
			// give x 340. Margins of 100, 250 and 130 keep the tap off the HUD.
			if (p != null && p[0] * 64 - World.mapOffX >= 100 && p[0] * 64 - World.mapOffX <= UIHandler.SCREEN_W - 250 && p[1] * 64 - World.mapOffY >= 100
					&& p[1] * 64 - World.mapOffY <= UIHandler.SCREEN_H - 130)
				on = i;
		}
		assertTrue(on >= 0, () -> "a city on screen: " + World.mapOffX + "," + World.mapOffY);
		short[] pos = World.cityPoss[on];
		// The tap lands 64 right and 32 below the city's corner cell.
		GameDriver.tap(pos[0] * 64 - World.mapOffX + 64, pos[1] * 64 - World.mapOffY + 32);
		assertEquals(4, World.status);
		assertEquals(World.cityName[on], CityManager.City_Name);
	}
}
