package valneRen.game;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import server.GameServer;
import valneRen.PageMain;
import valneRen.data.Fief;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.LablePanel;

/** The fief management (status 12) opened from the HD menu: build, upgrade, recruit, research, refusals. */
@TestMethodOrder(OrderAnnotation.class)
public class FiefTest {
	static int fief;

	@BeforeAll
	static void enter() throws Exception {
		System.setProperty("server.timeScale", "0.02"); // the stand-in's clock 50 times faster: 60 s of building in 1.2 s
		GameDriver.enterGame("fiefer1");
		skipGuide();
		// NewMenu tile 3 (military) item 1, as the HUD menu button and the tile's popup lead there
		GameDriver.menu(3, 1);
		assertEquals(12, PageMain.getStatus());
		frames(5);
		fief = FiefManager.getCurFiefIdx();
		assertTrue(fief >= 0);
	}

	/** Skips the new role's new-hand guide with its own skip button, then taps the place it lights last. */
	static void skipGuide() throws Exception {
		GameDriver.skipGuide();
		PageMain.invokeReturn();
		assertTrue(GameDriver.untilStatus(PageMain.STATUS_NEWFIEF_MAP, 100));
	}

	static void frames(int n) {
		for (int i = 0; i < n; i++)
			GameDriver.frame();
	}

	static void until(BooleanSupplier done, int max, String what) {
		assertTrue(GameDriver.until(done, max), what);
	}

	/** Taps a button of a FiefManager button group at its place, held a few frames as a finger does. */
	static void tapCmd(String group, String cmd) {
		GameDriver.hold(CommandList.getGroupCmdPosX(group, cmd) + UtilAPI.getButtonWidth(40) / 2,
				CommandList.getGroupCmdPosY(group, cmd) + UtilAPI.getButtonHeight(40) / 2);
	}

	/** The build tab's panel for the building slot at the position given (what choosing it in the list does). */
	static int openBuild(int pos) {
		int idx = Fief.getBuildIdx(fief, pos);
		FiefManager.initBuild();
		FiefManager.buildStatusJump(FiefManager.fiefId, idx);
		FiefManager.status = FiefManager.STATUS_BUILD;
		frames(2);
		return idx;
	}

	/** Builds a new building of the type given (its index in the build panel's tabs) on an empty position. */
	static int build(int pos, int typeTab) {
		int idx = openBuild(pos);
		assertEquals(0, Fief.getBuildStatus(fief, idx));
		LablePanel.setSelectIdx("choosehouse", typeTab);
		tapCmd("buildHouse", "buildHouse_create");
		until(() -> Fief.getBuildStatus(fief, idx) == 2, 100, "building");
		until(() -> Fief.getBuildStatus(fief, idx) == 1 && Fief.getBuildLevels(fief, idx) == 1, 200, "built");
		FiefManager.status = FiefManager.STATUS_MAIN;
		return idx;
	}

	@Test
	@Order(1)
	void upgradeRecruitAndResearchChangeWhatIsShown() throws Exception {
		// the buildings the server sent: the hall at position 0, level 1
		int hall = Fief.getBuildIdx(fief, 0);
		assertEquals(0, Fief.getBuildType(fief, hall));
		assertEquals(1, Fief.getBuildLevels(fief, hall));

		// upgrade the hall: coin and food go down by the table's price, it is upgrading, then level 2
		long coin = Role.getCoin(), food = Role.getFood();
		openBuild(0);
		tapCmd("buildUp", "buildUp_upgrade");
		until(() -> Fief.getBuildStatus(fief, hall) == 2, 100, "upgrading");
		assertEquals(coin - Fief.getBuildUpgradeNeed_coin(0, 2), Role.getCoin());
		assertEquals(food - Fief.getBuildUpgradeNeed_food(0, 2), Role.getFood());
		until(() -> Fief.getBuildLevels(fief, hall) == 2 && Fief.getBuildStatus(fief, hall) == 1, 300, "hall level 2");
		FiefManager.status = FiefManager.STATUS_MAIN;

		// a barracks (tab 3: 步兵营) and a college (tab 2: 书院) on empty positions
		int barracks = build(3, 3);
		assertEquals(4, Fief.getBuildType(fief, barracks));
		int college = build(4, 2);
		assertEquals(3, Fief.getBuildType(fief, college));

		// recruit 5 militia in the barracks: list row, recruit, 5 in the count box, sure, ok
		openBuild(3);
		FiefManager.initBuildSoldierDetail(FiefManager.SoldierKind_IDs[0], 0);
		tapCmd("kingIntro", "kingIntro_recruit");
		for (int i = 0; i < 4; i++)
			tapCmd("adjust", "adjustplus");
		tapCmd("adjust", "adjustsure");
		long before = Role.getCoin();
		tapCmd("fiefconfirm", "fiefconfirm_ok");
		until(() -> Role.getCoin() == before - 5 * valneRen.data.Soldier.getTrainCoin(1), 100, "recruit paid");
		assertNotNull(Fief.getBarrackStatus(fief, barracks));
		// the soldiers are trained (0.6 s each here); the fief info the main city asks for shows them
		frames(200);
		FiefManager.reqFiefInfo(0, FiefManager.fiefId);
		until(() -> Fief.getSoldierNumBySoldierType(fief, 1) == 5, 100, "5 militia");
		FiefManager.status = FiefManager.STATUS_MAIN;

		// research 格斗 (tech 17) in the college: research, ok; it runs, then is level 1
		openBuild(4);
		tapCmd("tech", "tech_research");
		tapCmd("fiefconfirm", "fiefconfirm_ok");
		until(() -> Fief.getTechStatus(17) == 0, 100, "researching");
		until(() -> Fief.getTechLevel(17) == 1, 300, "tech level 1");
		// the research info the game asks for when it ends (0x1245) comes back idle at level 1
		until(() -> Fief.getTechStatus(17) == 1, 100, "research info");
		FiefManager.status = FiefManager.STATUS_MAIN;
	}

	@Test
	@Order(2)
	void tooLittleCoinIsRefusedWithTheGamesMessage() throws Exception {
		Object role = serverRole();
		Field coin = role.getClass().getDeclaredField("coin");
		coin.setAccessible(true);
		coin.setLong(role, 0);
		int house = openBuild(1);
		long level = Fief.getBuildLevels(fief, house);
		tapCmd("buildUp", "buildUp_upgrade");
		until(() -> SentenceExtraction.getSentenceByTitle(939, "di_提示资源不足", null).equals(UtilAPI.getTipString()), 100,
				"refused: " + UtilAPI.getTipString());
		assertEquals(level, Fief.getBuildLevels(fief, house));
		assertEquals(1, Fief.getBuildStatus(fief, house));
		FiefManager.status = FiefManager.STATUS_MAIN;
	}

	/** The stand-in's record of this test's role (the player has spent his coin). */
	static Object serverRole() throws Exception {
		Object s = SocialTest.get(GameServer.class, "state");
		Field areas = s.getClass().getDeclaredField("areas");
		areas.setAccessible(true);
		for (Object area : (Iterable<?>) areas.get(s)) {
			Field roles = area.getClass().getDeclaredField("roles");
			roles.setAccessible(true);
			for (Object role : ((Map<?, ?>) roles.get(area)).values()) {
				Field name = role.getClass().getDeclaredField("name");
				name.setAccessible(true);
				if ("fiefer1".equals(name.get(role)))
					return role;
			}
		}
		throw new IllegalStateException("no role");
	}
}
