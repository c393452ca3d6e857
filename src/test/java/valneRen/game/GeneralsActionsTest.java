package valneRen.game;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import valneRen.PageMain;
import valneRen.data.Army;
import valneRen.data.Fief;
import valneRen.data.General;
import valneRen.gameHD.GeneralManager_M;
import valneRen.gameHD.comUI.CommandList;
import valneRen.gameHD.comUI.LablePanel;

/** The actions on a general from the desktop generals screen (troops, items, loyalty, cultivate) and the phone's, by taps. */
@TestMethodOrder(OrderAnnotation.class)
public class GeneralsActionsTest {
	@BeforeAll
	static void enter() throws Exception {
		GameDriver.enterGame("actions1");
		GameDriver.skipGuide();
		GameDriver.toCity();
	}

	static void until(java.util.function.BooleanSupplier done, String what) {
		assertTrue(GameDriver.until(done, 300), what);
	}

	/** The HUD bar's generals icon: the generals screen (status 78) with the first general shown. */
	static long generals() {
		GameDriver.home();
		GameDriver.tapBar(2);
		assertEquals(78, PageMain.getStatus());
		return General.getGenerals(0)[0];
	}

	/** Tab i of the generals screen's right panel (0 equipment, 1 soldiers, 2 cultivate). */
	static void rightTab(int i) {
		GameDriver.tapRect(LablePanel.getSelTabPoss("GENERAL_MANAGER_M_CL_LABEL_PANEL_NAME", i));
	}

	/** Item i of the pop menu open. */
	static void popItem(String menu, int i) {
		short[] at = CommandList.getCmdPoss(valneRen.gameHD.UtilAPI.getPopMenuCommandListName(menu))[i];
		GameDriver.hold(at[0] + 5, at[1] + 5);
	}

	@Test
	@Order(1)
	void theSoldiersTabReleasesTheGeneralsSoldiersToTheFiefAndFillsThemAgain() {
		long id = generals();
		long army = General.getArmys(0, General.getIdx(0, id));
		int fief = Fief.getIdx(General.getOwnFiefIds(0, General.getIdx(0, id)));
		int type = Army.getSoldierType(army), led = (int) Army.getSoldierNum(army);
		assertTrue(led > 0);
		int inFief = Fief.getSoldierNumBySoldierType(fief, type);
		rightTab(1);
		// the general's own troop: its pop menu, 解除
		GameDriver.tapCmd("GENERAL_MANAGER_M_CL_SOLDIER_CMD_LIST_NAME", 0);
		popItem("GENERAL_MANAGER_M_CL_SOLDIER_POP_MENU_NAME", 1);
		until(() -> Army.getSoldierNum(army) == 0, "released");
		assertEquals(inFief + led, Fief.getSoldierNumBySoldierType(fief, type));
		// 补满: as many as he leads come back from the fief
		GameDriver.tapCmd("GENERAL_MANAGER_M_CL_SOLDIER_CMD_LIST_NAME", 0);
		popItem("GENERAL_MANAGER_M_CL_SOLDIER_POP_MENU_NAME", 0);
		until(() -> Army.getSoldierNum(army) == led, "filled");
		assertEquals(inFief, Fief.getSoldierNumBySoldierType(fief, type));
		assertEquals(type, Army.getSoldierType(army));
	}
}
