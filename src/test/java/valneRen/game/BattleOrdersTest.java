package valneRen.game;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import valneRen.PageMain;
import valneRen.data.ArmyAction;
import valneRen.data.General;

/** Orders in the battle of the role's own army (Fight): its generals' menu, a target chosen (0x1704); the army actions' warnings (0x1602). */
@TestMethodOrder(OrderAnnotation.class)
public class BattleOrdersTest {
	@BeforeAll
	static void enter() throws Exception {
		System.setProperty("platform", "1");
		GameDriver.enterGame("leader1");
		WorldMapTest.skipGuide();
	}

	/** Where a tile of the battle field is on screen: its middle. */
	static int[] tile(int camp, int col, int row) throws ReflectiveOperationException {
		java.lang.reflect.Method x = Fight.class.getDeclaredMethod("getBattleAreaX", int.class, int.class, int.class);
		java.lang.reflect.Method y = Fight.class.getDeclaredMethod("getBattleAreaY", int.class, int.class, int.class);
		x.setAccessible(true);
		y.setAccessible(true);
		return new int[] { (Integer) x.invoke(null, camp, row, col) - Fight.mapOffX + Fight.rectW / 2,
				(Integer) y.invoke(null, camp, row, col) - Fight.mapOffY + (Integer) GameDriver.get(Fight.class, "rectH") / 2 };
	}

	/** The tile (camp, col, row) of a fighter on the field. */
	static int[] place(long id) {
		for (int camp = 0; camp < 2; camp++)
			for (int col = 0; col < Fight.battleGeneralIds[camp].length; col++)
				for (int row = 0; row < Fight.battleGeneralIds[camp][col].length; row++)
					if (Fight.battleGeneralIds[camp][col][row] == id)
						return new int[] { camp, col, row };
		return null;
	}

	@Test
	@Order(1)
	void theRoleChoosesATargetForItsGeneralInItsOwnBattle() throws Exception {
		long general = General.getGenerals(0)[0];
		// the army sent against the nearest enemy city, watched once it fights there
		ExpeditionTest.openTargets(2);
		ExpeditionTest.send();
		long sent = System.currentTimeMillis();
		GameDriver.until(() -> System.currentTimeMillis() - sent > 7500, 1000);
		ExpeditionTest.openArmyActions();
		assertEquals(1, ArmyAction.getExpeditionState(0), "fighting");
		ExpeditionTest.tapFirstAction();
		ExpeditionTest.tapListCmd("statecompop", "actionpop_infoBattle");
		assertTrue(GameDriver.untilStatus(PageMain.STATUS_BATTLE, 300));
		assertTrue(GameDriver.until(() -> Fight.battleGeneralIds != null && place(general) != null, 100), "the general on the field");
		assertTrue(Fight.isControl, "the role commands its own side");

		// its general tapped: the general's orders, then 选定目标, an enemy tapped, confirmed (0x1704)
		int[] p = place(general), at = tile(p[0], p[1], p[2]);
		GameDriver.tap(at[0], at[1]);
		assertEquals(2, Fight.status, "the menu");
		assertArrayEquals(new byte[] { 0, 1, 8, 9, 2, 3, -1 }, Fight.curMenuIdxs, "the general's orders");
		ExpeditionTest.tapListCmd(Fight.popMenuName, Fight.menus[8]);
		assertTrue(Fight.isSelectAttAiming);
		long enemy = -1;
		for (long[] col : Fight.battleGeneralIds[1 - p[0]])
			for (long id : col)
				if (id != -1 && enemy == -1)
					enemy = id;
		int[] q = place(enemy), on = tile(q[0], q[1], q[2]);
		GameDriver.tap(on[0], on[1]);
		assertEquals(1, Fight.status, "the order's confirmation");
		assertEquals(3, Fight.tipType);
		GameDriver.tapRect(UtilAPI.getComTipCmdPos(0));
		assertFalse(Fight.isSelectAttAiming, "the order given");
		for (int i = 0; i < 20; i++)
			GameDriver.frame();
		assertFalse(UtilAPI.isTip(), () -> "no failure: " + UtilAPI.getTipString());
	}

	@Test
	@Order(2)
	void theWarningsFromTheRolesEnemiesAreAskedFor() {
		// army actions (NewMenu tile 3 item 3), its warnings tab, the sub-tab 对手 (0x1602): no enemy of the role marches on it
		UtilAPI.setIsTip(false);
		ExpeditionTest.openArmyActions();
		CityCountryTest.tab(ArmyActionManage.LabelPanel_MainMenu, 2);
		GameDriver.tapCmd("warnInsideCommand", 1);
		assertTrue(GameDriver.until(() -> !ArmyActionManage.IsReqArmyAction && ArmyAction.getCatalog(4) != null, 200), "the warnings arrived");
		assertEquals(0, ArmyAction.getCatalog(4).length);
		assertFalse(UtilAPI.isTip(), () -> "no failure: " + UtilAPI.getTipString());
	}
}
