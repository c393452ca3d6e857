package valneRen.game;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import scriptAPI.baseAPI.BasePaint;
import valneRen.PageMain;
import valneRen.data.Army;
import valneRen.data.Fief;
import valneRen.data.General;
import valneRen.data.SentenceExtraction;
import valneRen.gameHD.GeneralManager_M;

/** A general dismissed on the desktop generals screen waits (status 9, a countdown) and may be reinstated (0x124C), by taps. */
@TestMethodOrder(OrderAnnotation.class)
public class GeneralsDismissTest {
	/**
	 * Holds whatever server.timeScale was before this class set it, so leave() can restore it;
	 * null when it was unset.
	 */
	static String scale;

	@BeforeAll
	static void enter() throws Exception {
		scale = System.setProperty("server.timeScale", "0.001"); // the hour a dismissed general waits: 3.6 s
		GameDriver.enterGame("dismiss1");
		GameDriver.skipGuide();
		GameDriver.toCity();
		// a second general from the main city's tavern: its first candidate, his recruit button
		Object candidates = GeneralManage.RecruitGeneral_IDs;
		// The map is focused on the tavern and given two frames before its screen position is
		// read, so the hold lands on the building as drawn.
		FiefNewScene.focusMap(FiefNewScene.build_pos[FiefNewScene.posidx_酒馆][0], FiefNewScene.build_pos[FiefNewScene.posidx_酒馆][1]);
		GameDriver.frame();
		GameDriver.frame();
		short[] at = FiefNewScene.posAbsolateSreen(FiefNewScene.build_pos[FiefNewScene.posidx_酒馆]);
		GameDriver.hold(at[0], at[1]);
		until(() -> GeneralManage.RecruitGeneral_IDs != candidates && GeneralManage.RecruitGeneral_IDs != null, "the candidates");
		int[] list = valneRen.game.comUI.ItemList.getPosInfo("itemlist_recruit");
		GameDriver.hold(list[0] + 20, list[1] + valneRen.game.comUI.ItemList.getItemPos("itemlist_recruit", 0) + 10);
		until(() -> GeneralManage.GeneralStatus == 17, "the candidate's detail");
		GameDriver.tapCmd("comGeneral", "comGeneral_recruit");
		until(() -> General.getGenerals(0).length == 2, "recruited");
	}

	@AfterAll
	static void leave() {
		// System.setProperty throws on a null value, so an unset scale is put back as "1" rather
		// than null.
		System.setProperty("server.timeScale", scale == null ? "1" : scale);
	}

	static void until(java.util.function.BooleanSupplier done, String what) {
		assertTrue(GameDriver.until(done, 300), what);
	}

	/** The general the generals screen shows. */
	static long shown() {
		// managerSortIndex indexes managerIDs: the id of the general whose detail the screen has
		// open.
		return ((long[]) GameDriver.get(GeneralManager_M.class, "managerIDs"))[(Integer) GameDriver.get(GeneralManager_M.class, "managerSortIndex")];
	}

	/** A tap on the general's row of the screen's list. */
	static void choose(long id) {
		long[] rows = (long[]) GameDriver.get(GeneralManager_M.class, "managerIDs");
		// Only the matching row is tapped; with the id absent nothing is tapped and the
		// assertEquals below fails.
		for (int i = 0; i < rows.length; i++)
			if (rows[i] == id)
				GameDriver.tapCmd("GENERAL_MANAGER_M_CM_CMD_LIST", i);
		assertEquals(id, shown());
	}

	/** The general's status, -1 for one the role no longer has. */
	static int status(long id) {
		int i = General.getIdx(0, id);
		// getIdx is negative for an id the role no longer holds.
		return i < 0 ? -1 : General.getStatus(0, i);
	}

	/** The confirm button of the game's tip open. */
	static void confirm() {
		assertTrue(UtilAPI.isHaveTip());
		short[] ok = UtilAPI.getComTipCmdPos(0);
		// The tip's button comes as x, y, width, height; the hold is at its centre.
		GameDriver.hold(ok[0] + ok[2] / 2, ok[1] + ok[3] / 2);
	}

	/** The dismiss button of the general shown, then the confirm of each of the two tips that follow. */
	static void dismiss() {
		GameDriver.tapCmd("GENERAL_MANAGER_M_ATB_SELF_CMD_LIST", 3);
		// State 8 proves button 3 of the list is the dismissal; a layout change would otherwise
		// tap another action silently.
		assertEquals(8, GameDriver.get(GeneralManager_M.class, "state"), "the dismissal, not another button");
		confirm();
		confirm();
	}

	/** Pixels of the colour the screen draws a dismissed general's countdown in, where it draws it. */
	static boolean countdownDrawn() {
		// confireAll holds the x, y the countdown is drawn at; the scan covers 100 pixels across
		// and one font height down, clipped to the frame.
		int[] at = (int[]) GameDriver.get(GeneralManager_M.class, "confireAll");
		BufferedImage f = BasePaint.getFrame();
		for (int x = at[0]; x < Math.min(f.getWidth(), at[0] + 100); x++)
			for (int y = at[1]; y < Math.min(f.getHeight(), at[1] + BasePaint.getFontHeight()); y++)
				if ((f.getRGB(x, y) & 0xffffff) == 0x7ef8c3)
					return true;
		return false;
	}

	@Test
	@Order(1)
	void aDismissedGeneralWaitsWithACountdownAndIsReinstatedAndStays() {
		GameDriver.home();
		GameDriver.tapBar(2);
		assertEquals(78, PageMain.getStatus());
		long id = General.getGenerals(0)[0]; // the general the role began with, who leads soldiers
		choose(id);
		long army = General.getArmys(0, General.getIdx(0, id));
		// The fief is found from the general's own fief ids, so the soldier count below is the
		// fief he returns his army to.
		int fief = Fief.getIdx(General.getOwnFiefIds(0, General.getIdx(0, id)));
		int type = Army.getSoldierType(army), led = (int) Army.getSoldierNum(army);
		int inFief = Fief.getSoldierNumBySoldierType(fief, type);
		assertTrue(led > 0);
		dismiss();
		// Taken right after the confirms: the 4500 ms wait below is measured from it, past the 3.6
		// s a dismissed general waits.
		long dismissed = System.currentTimeMillis();
		until(() -> status(id) == 9, "waiting to leave");
		// Dismissal hands his soldiers back at once, while he still waits: e.g. 50 in the fief
		// plus 30 led gives 80.
		assertEquals(inFief + led, Fief.getSoldierNumBySoldierType(fief, type), "his soldiers back in the fief");
		// The tip is cleared so the next confirm or tip check cannot see this one.
		UtilAPI.setIsTip(false);
		choose(id); // with the list back the screen shows its first row again
		assertEquals(2, General.getGenerals(0).length, "still the role's");
		long left = General.getSackRemainTime(0, General.getIdx(0, id));
		// The remaining time is at most an hour's 3600, and above 0 since he has not left yet.
		assertTrue(left > 0 && left <= 3600, "the countdown: " + left);
		assertTrue(countdownDrawn(), "the countdown drawn");
		// the fire list's 复职, its confirm
		GameDriver.tapCmd("GENERAL_MANAGER_M_ATB_FIRE_CMD_LIST", 3);
		// State 17 proves button 3 of the fire list is the reinstating.
		assertEquals(17, GameDriver.get(GeneralManager_M.class, "state"), "the reinstating, not another button");
		confirm();
		until(() -> status(id) == 0, "reinstated");
		UtilAPI.setIsTip(false);
		// past the time he would have left, the other general is dismissed: the server's list still holds him, idle
		GameDriver.until(() -> System.currentTimeMillis() > dismissed + 4500, 1000);
		assertEquals(2, General.getGenerals(0).length);
		// Whichever of the two is not id.
		long other = General.getGenerals(0)[General.getGenerals(0)[0] == id ? 1 : 0];
		choose(other);
		dismiss();
		until(() -> status(other) == 9, "the other waiting");
		// The reinstated general stays at status 0 while the other waits.
		assertEquals(0, status(id));
		assertEquals(2, General.getGenerals(0).length);
		UtilAPI.setIsTip(false);
	}

	@Test
	@Order(2)
	void theLastGeneralNotWaitingIsNotDismissedAndAWaitingOneLeavesWhenHisTimeIsUp() {
		long[] ids = General.getGenerals(0);
		// Relies on test 1 having left one general at status 0 and the other waiting at 9.
		long id = status(ids[0]) == 0 ? ids[0] : ids[1], other = ids[0] == id ? ids[1] : ids[0];
		choose(id);
		dismiss();
		String refused = SentenceExtraction.getSentenceByTitle(1347, "di_提示解雇失败", null);
		// The only general not waiting cannot be dismissed; the other's waiting does not count as
		// one to spare.
		until(() -> refused.equals(UtilAPI.getTipString()), "refused");
		assertEquals(0, status(id));
		UtilAPI.setIsTip(false);
		// the other's countdown ends: the game asks for the list again, and he is gone
		until(() -> General.getGenerals(0).length == 1, "left");
		assertEquals(id, General.getGenerals(0)[0]);
		assertEquals(-1, General.getIdx(0, other));
	}
}
