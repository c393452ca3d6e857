package valneRen.gameHD;

import static valneRen.game.GameDriver.tapCmd;
import static valneRen.game.GameDriver.tapRect;
import static valneRen.game.GameDriver.get;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import valneRen.PageMain;
import valneRen.data.Fief;
import valneRen.game.CityManager;
import valneRen.game.FiefNewScene;
import valneRen.game.GameDriver;
import valneRen.game.GameManager;
import valneRen.game.comUI.ItemList;
import valneRen.gameHD.comUI.CommandList;

/** The main city (status 9), its HUD (FrontUI_M), the city, scene changes, settings. */
@TestMethodOrder(OrderAnnotation.class)
public class MainCityTest {
	@BeforeAll
	static void enter() throws Exception {
		// The guide is not skipped here: test 1 runs it, so every later test depends on test 1
		// having run first.
		GameDriver.enterGame("citizen1");
	}

	static void frames(int n) {
		for (int i = 0; i < n; i++)
			GameDriver.frame();
	}

	/** Back in the main city (GameDriver.home), once the replies still under way have landed. */
	static void backToCity() {
		// Two frames let the sends just started go out before the wait for idle.
		frames(2);
		// The result is not asserted: after 8 tries the test goes home even if still busy.
		GameDriver.until(MainCityTest::idle, 8);
		GameDriver.home();
		// Three frames let the city scene settle before the next tap.
		frames(3);
	}

	/** Nothing queued to send and no request awaiting its reply. */
	static boolean idle() {
		// Both connections must be free and nothing may be left in the send buffer.
		return !valneRen.conn.HttpConn.isBusys[0] && !valneRen.conn.HttpConn.isBusys[1] && (Integer) get(valneRen.conn.PacketBuffer.class, "sendBufOff") == 0;
	}

	@Test
	@Order(1)
	void newHandGuideRunsAndItsStepsReachTheServer() {
		// A new role with no skip still has the guide to run.
		assertTrue(NewHandGuide.isNeedRunGuide());
		frames(10);
		assertEquals(1, NewHandGuide.serverGuideStep); // the server kept step 0, no stage done yet (0x3129 → 0xA129)
		GameDriver.hold(CommandList.getGroupCmdPosX("NewHandGuideJUMPCMD", "NewHandGuideJUMPCMD1") + 5,
				CommandList.getGroupCmdPosY("NewHandGuideJUMPCMD", "NewHandGuideJUMPCMD1") + 5);
		tapRect(NewHandGuide.light_RECT);
		assertFalse(NewHandGuide.isNeedRunGuide());
		frames(10);
		assertEquals(7, NewHandGuide.serverGuideStep); // the guide's end (step 6) kept by the server
		// the daily page opens; a click on its close icon closes it and does not act on the city map below
		assertTrue(GameDriver.untilStatus(82, 100));
		tapRect(UtilAPI.CloseButton);
		frames(10);
		assertEquals(PageMain.STATUS_NEWFIEF_MAP, PageMain.getStatus());
		assertEquals(FiefNewScene.status_mainmenu, FiefNewScene.status);
		backToCity();
	}

	@Test
	@Order(2)
	void buildingsOfTheMainCityOpenTheirScreens() {
		// the fief's buildings the server sent stand in their slots (slot 10 + position); the hall at position 0
		int fief = Fief.getIdx(FiefNewScene.getCurFiefId());
		// The building at position 0 is of type 0, the hall.
		assertEquals(0, Fief.getBuildType(fief, Fief.getBuildIdx(fief, 0)));
		tapBuilding(FiefNewScene.posidx_大厅);
		assertEquals(FiefNewScene.status_UI, FiefNewScene.status);
		assertEquals(FiefNewScene.UI_STATUS_升级建筑, FiefNewScene.UI_status);
		assertEquals(0, valneRen.game.FiefManager.HouseType); // the hall's upgrade panel
		backToCity();
		tapBuilding(FiefNewScene.posidx_市场);
		assertEquals(26, PageMain.getStatus());
		backToCity();
		tapBuilding(FiefNewScene.posidx_统帅营);
		assertEquals(PageMain.STATUS_FIEF, PageMain.getStatus());
		backToCity();
	}

	/** Centres the map on the building slot and taps it. */
	static void tapBuilding(int slot) {
		// The map is centred first so the slot lies on screen; its screen position is read only
		// after two frames have moved the map.
		FiefNewScene.focusMap(FiefNewScene.build_pos[slot][0], FiefNewScene.build_pos[slot][1]);
		frames(2);
		short[] at = FiefNewScene.posAbsolateSreen(FiefNewScene.build_pos[slot]);
		GameDriver.hold(at[0], at[1]);
		frames(3);
	}

	@Test
	@Order(3)
	void cityFromTheHudShowsWhatTheServerSent() {
		long city = Fief.getCityId(0);
		assertEquals(1, valneRen.data.City.isDetailLoaded(city)); // only the city list so far
		GameDriver.tapBar(5); // the bar's city icon: asks for the city (0x1318), CityManager.reqCityInfoResult opens it
		assertTrue(GameDriver.untilStatus(PageMain.STATUS_CITY, 100));
		// 0 once the city's detail has arrived.
		assertEquals(0, valneRen.data.City.isDetailLoaded(city));
		assertEquals(10, valneRen.data.City.getTaxRates(city));
		assertEquals(1000, valneRen.data.City.getDefences(city)[1]);
		frames(5);
		// its info tab's "fiefs in the city" button: the list the server sent holds this role's fief
		tapRect((int[]) get(CityManager.class, "button_infocheck"));
		// The wait is not asserted; an empty list fails the comparison below instead, showing what
		// came.
		GameDriver.until(() -> valneRen.game.FiefManager.Fief_IDs.length != 0, 100);
		assertArrayEquals(new long[] { Fief.getId(0) }, valneRen.game.FiefManager.Fief_IDs);
		backToCity();
	}

	/**
	 * On this platform (BaseExt.getCurPatForm() 3) the main city's HUD is FrontUI_M: each icon of its bottom bar opens
	 * its screen (expedition, role, generals, depot, fief, city, country and its tab 3, friends; the last icon's
	 * state 7 is the arena in FiefNewScene.runFrontUI).
	 */
	@Test
	@Order(5)
	void everyIconOfTheHudBarOpensItsScreen() throws Exception {
		// The status each bar icon opens, in the order of mainFunctionRess; the bar must have no
		// more icons than this. The country icon and its tab 3 both open status 8.
		int[] expected = { 15, 75, 78, 76, 12, 10, 8, 8, 20, 85 };
		short[] icons = (short[]) get(FrontUI_M.class, "mainFunctionRess");
		StringBuilder want = new StringBuilder(), got = new StringBuilder();
		for (int i = 0; i < icons.length; i++) {
			// The x of icon i; e.g. resX 100 and resW 80 give 100 + 30 + 160 + 10 = 300 for icon
			// 2.
			int x = (Integer) get(FrontUI_M.class, "mainFunctionResX") + 30 + i * (Integer) get(FrontUI_M.class, "mainFunctionResW") + 10;
			GameDriver.hold(x, valneRen.game.UIHandler.SCREEN_H - scriptAPI.baseAPI.BaseRes.getResHeight(icons[i], 0) / 2);
			// Not asserted here: the statuses are gathered and compared at once, so one failure
			// reports every icon.
			GameDriver.untilStatus(expected[i], 30);
			want.append(i + "->" + expected[i] + " ");
			got.append(i + "->" + PageMain.getStatus() + " ");
			backToCity();
		}
		assertEquals(want.toString(), got.toString());
	}

	/** The HUD's 客服 activity icon opens the mail screen on its customer-service tab (5), whose list the server sends (0x6230). */
	@Test
	@Order(4)
	void theServiceIconOpensTheServiceList() {
		byte[] types = (byte[]) get(FrontUI_M.class, "activity_showTypes"), shown = (byte[]) get(FrontUI_M.class, "activity_showStates");
		int x = (Integer) get(FrontUI_M.class, "activity_x");
		// Each shown icon before the service icon (type 4) takes 60 px and a hidden one takes
		// none; e.g. two shown and one hidden give x + 120.
		for (int i = 0; types[i] != 4; i++)
			x += shown[i] > 0 ? 60 : 0;
		GameDriver.hold(x + 30, (Integer) get(FrontUI_M.class, "activity_y") + 30);
		assertEquals(24, PageMain.getStatus());
		assertEquals(5, valneRen.game.MessageManage.getSelectTab());
		assertTrue(GameDriver.until(() -> get(valneRen.game.MessageManage.class, "msg_id") != null, 100), "the service list arrived");
		backToCity();
	}

	/** The city of this role's fief, opened by the bar's city icon (details loaded by then: it opens at once). */
	static long openCity() {
		GameDriver.tapBar(5);
		assertTrue(GameDriver.untilStatus(PageMain.STATUS_CITY, 100));
		frames(2);
		return Fief.getCityId(0);
	}

	static void tapItem(String list, int i) {
		int[] p = ItemList.getPosInfo(list);
		// The item's y is the list's top plus its offset, less the list's scroll (p[4]).
		GameDriver.hold(p[0] + 20, p[1] + ItemList.getItemPos(list, i) - p[4] + 10);
	}

	/** A tap on tab i of the city screen's label panel (valneRen.game.comUI.LablePanel "citymenu"), where the panel placed it. */
	static void cityTab(int i) {
		String panel = "citymenu";
		// The panel's index among the registered panels, used for all of LablePanel's arrays.
		int p = java.util.Arrays.asList((String[]) get(valneRen.game.comUI.LablePanel.class, "labNames")).indexOf(panel);
		short[][] tabs = (short[][]) get(valneRen.game.comUI.LablePanel.class, "tabPos");
		short[] scrolled = (short[]) get(valneRen.game.comUI.LablePanel.class, "labOffX");
		short[][] place = (short[][]) get(valneRen.game.comUI.LablePanel.class, "labPosInfos");
		// The tab's x less the panel's horizontal scroll.
		GameDriver.hold(tabs[p][i] - scrolled[p] + 5, place[p][1] + 5);
		assertEquals(i, valneRen.game.comUI.LablePanel.getSelectIdx(panel));
	}

	static int cityStatus() {
		return (Integer) get(CityManager.class, "status");
	}

	/** Garrison tab (0x1302): the city's garrison; 驻防 lists the role's idle generals (0x122C), one garrisons (0x122D), then is recalled (0x122F). */
	@Test
	@Order(8)
	void aGeneralGarrisonsInTheCityAndIsRecalled() {
		long city = openCity();
		cityTab(1);
		assertTrue(GameDriver.until(() -> valneRen.game.FiefManager.garrisonGenerals != null, 100));
		// A new city has no garrison and room for 10.
		assertEquals(0, valneRen.game.FiefManager.garrisonGenerals.length);
		assertEquals(10, valneRen.game.FiefManager.garrisonMax);
		tapCmd("garrisontab", "garrisontab_garrison");
		// Exactly one idle general is expected: the role's first.
		assertTrue(GameDriver.until(() -> ((long[]) get(valneRen.game.FiefManager.class, "garrisonChooseIds")).length == 1, 100));
		long general = ((long[]) get(valneRen.game.FiefManager.class, "garrisonChooseIds"))[0];
		tapItem("garrisonchoose", 0);
		tapCmd("fiefconfirm", "fiefconfirm_ok");
		// The count rises to 1 and the city screen's status returns to 0 once the confirm is
		// answered.
		assertTrue(GameDriver.until(() -> valneRen.game.FiefManager.garrisonAmount == 1 && cityStatus() == 0, 100));
		assertArrayEquals(new long[] { general }, valneRen.game.FiefManager.garrisonGenerals);
		assertEquals(valneRen.data.Role.getId(), valneRen.game.FiefManager.garrisonRoles[0]);
		assertEquals(1, valneRen.data.City.getgarrisonNums(city));
		// The general's status changes only with a keep-alive, hence the longer wait.
		assertTrue(GameDriver.until(() -> valneRen.data.General.getStatus(0, valneRen.data.General.getIdx(0, general)) == valneRen.data.General.STATUS_防守, 1500),
				"defending, as the next keep-alive tells");
		// the role's own general tapped in the list: recalled
		tapItem("garrison", 0);
		tapCmd("fiefconfirm", "fiefconfirm_ok");
		assertTrue(GameDriver.until(() -> valneRen.game.FiefManager.garrisonGenerals.length == 0, 100));
		assertEquals(0, valneRen.game.FiefManager.garrisonAmount);
		backToCity();
	}

	/** Players tab (0x130D): the lords of the city's fiefs; neighbours tab (0x131B): the cities around it. */
	@Test
	@Order(9)
	void playersAndNeighboursTabsShowWhatTheServerSent() {
		long city = openCity();
		cityTab(2);
		assertTrue(GameDriver.until(() -> get(CityManager.class, "cityPlayer_IDs") != null, 100));
		assertArrayEquals(new String[] { "citizen1" }, (String[]) get(CityManager.class, "cityPlayer_Names"));
		cityTab(3);
		assertTrue(GameDriver.until(() -> get(CityManager.class, "neighborCity_IDs") != null, 100));
		long[] near = (long[]) get(CityManager.class, "neighborCity_IDs");
		for (long id : near)
			assertNotEquals(city, id);
		short[] x = (short[]) get(CityManager.class, "neighborCity_x"), y = (short[]) get(CityManager.class, "neighborCity_y");
		for (int i = 0; i < near.length; i++)
			assertTrue(Math.abs(x[i] - valneRen.data.City.getCoordinateXs(city)) + Math.abs(y[i] - valneRen.data.City.getCoordinateYs(city)) <= 5, "neighbour " + near[i]);
		backToCity();
	}

	/** Info tab: the totem button asks for the city's totem (0x1336, answered at 0x8335) and its panel shows it. */
	@Test
	@Order(11)
	void totemOfTheCityIsAskedAndShown() {
		long city = openCity();
		cityTab(0);
		frames(2);
		tapRect((int[]) get(CityManager.class, "btnTotemCheckPosInfo"));
		assertEquals(1, cityStatus()); // its totem panel
		assertEquals(city, (long) (Long) get(CityManager.class, "nowCheckCityId"));
		// The flag clears when the totem reply has landed.
		assertTrue(GameDriver.until(() -> !(Boolean) get(CityManager.class, "isReqCityTotemInfo"), 100));
		assertEquals(0, valneRen.data.City.getCityTotemId(city));
		backToCity();
	}

	/**
	 * Owner-only actions refused to a lord who is not the city's owner (the server sent none): editing the notice (the
	 * info tab's notice is shown, its edit gets the game's tip) and the manage tab's tax.
	 */
	@Test
	@Order(12)
	void aLordWhoIsNotTheOwnerSeesTheNoticeButCannotChangeItOrTheTax() {
		long city = openCity();
		assertEquals("", valneRen.data.City.getCityOwners(city));
		cityTab(0);
		frames(2);
		tapRect((int[]) get(CityManager.class, "button_infodetail1"));
		// 14 is the notice panel.
		assertEquals(14, (int) (Integer) get(CityManager.class, "infoStatus"));
		assertEquals(valneRen.data.City.getNotices(city), get(CityManager.class, "announce"));
		tapCmd("announce", "announce_repair"); // 修改
		assertTrue(GameDriver.until(() -> valneRen.game.UtilAPI.isTip(), 20));
		assertEquals(valneRen.data.SentenceExtraction.getSentenceByTitle(198, "di_提示修改公告", null), valneRen.game.UtilAPI.getTipString());
		// The city screen's status stays 0: no edit panel opened.
		assertEquals(0, cityStatus());
		backToCity();
		// backToCity left the city, so it is opened again for the manage tab.
		openCity();
		cityTab(4);
		frames(2);
		tapCmd("manage", "manage2"); // 税金
		frames(5);
		assertEquals(valneRen.data.SentenceExtraction.getSentenceByTitle(229, "di_提示调整税率", null), get(valneRen.game.UtilAPI.class, "fontString"));
		assertEquals(0, cityStatus());
		// Still the rate read when the city was first opened.
		assertEquals(10, valneRen.data.City.getTaxRates(city));
		backToCity();
	}

	/**
	 * The HUD's buttons laid out from the size of their art lie on the screen and open their screens: the scene
	 * panel's force map and world tab, and in the world its fief tab; the right column's settings, recharge and mall
	 * (icons 5 to 7); the task panel's tab 3 (the task page).
	 */
	@Test
	@Order(13)
	void theHudsSceneTabsRightIconsAndTaskTabOpenTheirScreens() throws Exception {
		// Scene info 9 is the force map.
		tapHud(FrontUI_M.getSceneInfo_pos(9), FrontUI_M.getSceneInfo_size(9));
		assertEquals(FiefNewScene.UI_STATUS_势力地图, FiefNewScene.UI_status);
		backToCity();
		short[][] at = (short[][]) get(FrontUI_M.class, "rightMenuCmdPoss"), size = (short[][]) get(FrontUI_M.class, "rightMenuCmdSizes");
		tapHud(at[5], size[5]);
		assertEquals(FiefNewScene.UI_STATUS_游戏设置, FiefNewScene.UI_status);
		backToCity();
		tapHud(at[6], size[6]);
		assertEquals(FiefNewScene.UI_STATUS_充值, FiefNewScene.UI_status);
		backToCity();
		tapHud(at[7], size[7]);
		assertTrue(GameDriver.untilStatus(77, 30));
		backToCity();
		// The task panel's tabs are w wide side by side, so tab 3 starts 3 * w right of
		// taskButtonX; e.g. w 50 gives + 150.
		int w = scriptAPI.baseAPI.BaseRes.getResWidth(8068, 0), h = scriptAPI.baseAPI.BaseRes.getResHeight(8068, 0);
		tapHud(new short[] { (short) ((Integer) get(FrontUI_M.class, "taskButtonX") + 3 * w), (short) (int) (Integer) get(FrontUI_M.class, "taskButtonY") }, new short[] { (short) w, (short) h });
		assertTrue(GameDriver.untilStatus(80, 30));
		backToCity();
		tapHud(FrontUI_M.getSceneInfo_pos(2), FrontUI_M.getSceneInfo_size(2));
		assertTrue(GameDriver.untilStatus(PageMain.STATUS_WORLD, 300));
		// Three frames let the scene switch finish before the next tap.
		frames(3);
		tapHud(FrontUI_M.getSceneInfo_pos(0), FrontUI_M.getSceneInfo_size(0));
		assertTrue(GameDriver.untilStatus(PageMain.STATUS_NEWFIEF_MAP, 300));
		frames(3);
	}

	/** Taps the centre of a HUD button, which must lie on the screen. */
	static void tapHud(short[] at, short[] size) {
		int x = at[0] + size[0] / 2, y = at[1] + size[1] / 2;
		// The whole button must lie on the screen, not just its centre; the message gives the
		// centre that would have been tapped.
		assertTrue(at[0] >= 0 && at[1] >= 0 && at[0] + size[0] <= scriptAPI.baseAPI.BaseUtil.getScreenW() && at[1] + size[1] <= scriptAPI.baseAPI.BaseUtil.getScreenH(), "off the screen: " + x + "," + y);
		GameDriver.hold(x, y);
	}
}
