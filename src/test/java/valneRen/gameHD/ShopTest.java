package valneRen.gameHD;

import static org.junit.jupiter.api.Assertions.*;
import static valneRen.game.GameDriver.until;

import java.util.Calendar;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import valneRen.PageMain;
import valneRen.data.Depot;
import valneRen.data.Player;
import valneRen.game.GameDriver;
import valneRen.game.TaskManage;
import valneRen.gameHD.comUI.CommandList;

/** The HD mall, tasks, VIP, activities and active degree of a new user, opened from the menu. */
@TestMethodOrder(OrderAnnotation.class)
public class ShopTest {
	@BeforeAll
	static void enter() throws Exception {
		GameDriver.enterGame("shopper1");
		GameDriver.skipGuide();
	}

	/** What the menu does for tile t, item i (NewMenu.ChooseSecondMenu after the tile's popup). */
	static void menu(int tile, int item) {
		NewMenu.init();
		PageMain.setTempStatus(PageMain.getStatus());
		PageMain.setStatus(84);
		NewMenu.initChooseMenu((byte) tile, NewMenu.res[tile]);
		NewMenu.ChooseSecondMenu(item);
	}

	private static void tap(String group, String cmd) {
		GameDriver.tap(CommandList.getGroupCmdPosX(group, cmd) + 5, CommandList.getGroupCmdPosY(group, cmd) + 5);
	}

	/** Buys one of the item in the mall's grid: its cell, the dialog's buy button, then the price tip's OK. */
	private static void buy(int itemId) {
		tap("purchaseCommand", "buy" + itemId);
		tap("BuyCommand", "buy");
		tap("tipCmdlist", UtilAPI.tipCommandSure);
	}

	/** A few more frames of the screen as it is, then back to the main city. */
	static void leave() {
		for (int i = 0; i < 20; i++)
			GameDriver.frame();
		PageMain.setStatus(9);
		UtilAPI.setIsTip(false);
		valneRen.game.UtilAPI.setIsTip(false);
	}

	@Test
	@Order(1)
	void mallShowsTheGoodsAndRefusesABuyWithTooLittleGold() {
		menu(1, 0);
		assertEquals(77, PageMain.getStatus());
		assertTrue(until(() -> MallNew.items != null && MallNew.items[3] != null, 200));
		assertArrayEquals(new short[] { 54, 83 }, MallNew.items[3]);
		assertEquals(20, MallNew.golds[3][0]);
		int before = Depot.getAmount(54);
		buy(54);
		assertTrue(until(() -> "黄金不足".equals(UtilAPI.getTipString()), 200));
		assertEquals(0, Player.getGold());
		assertEquals(before, Depot.getAmount(54));
		leave();
	}

	@Test
	@Order(2)
	void taskScreenListsTheTasksAndClaimsADoneOne() {
		menu(9, 2);
		assertEquals(80, PageMain.getStatus());
		assertTrue(until(() -> TaskMainModule.taskDecs != null && TaskMainModule.taskDecs[0].length > 0
				&& TaskMainModule.taskDecs[0][0] != null, 300));
		assertArrayEquals(new long[] { 1001, 1002 }, TaskManage.taskIds[0]);
		assertEquals(1, TaskManage.taskStatus[0][0]); // joined a country: done
		assertEquals(0, TaskManage.taskStatus[0][1]);
		tap(TaskMainModule.comlistTaskMain, "getAwordBtn");
		assertTrue(until(() -> Player.getGold() == 100, 300));
		assertArrayEquals(new long[] { 1002 }, TaskManage.taskIds[0]);
		assertTrue(UtilAPI.getTipString().contains("黄金+100"));
		assertEquals(1, Depot.getAmount(54));
		leave();
	}

	@Test
	@Order(3)
	void mallBuyLowersGoldAndPutsTheItemInTheDepot() {
		menu(1, 0);
		assertTrue(until(() -> MallNew.items != null && MallNew.items[3] != null, 200));
		buy(54);
		assertTrue(until(() -> "购买成功".equals(UtilAPI.getTipString()), 200));
		assertEquals(80, Player.getGold());
		assertEquals(2, Depot.getAmount(54));
		MallNew.REQ_GOLD_INFO();
		assertTrue(until(() -> Depot.getFreeGoldNum() == 80, 200));
		assertEquals(0, Depot.getRechargeGoldNum());
		leave();
	}

	@Test
	@Order(4)
	void vipShowsTheLevelAndWhatTheNextNeeds() {
		VipModule.init(1); // NewMenu tile 0
		assertTrue(until(() -> PageMain.getStatus() == 83, 200));
		assertEquals(0, VipModule.curLevel);
		assertEquals(100, VipModule.nextChargeGold);
		assertTrue(VipModule.sNextMember.contains("100"));
		leave();
	}

	@Test
	@Order(5)
	void activitiesListAndDetail() {
		menu(9, 1);
		assertEquals(81, PageMain.getStatus());
		assertTrue(until(() -> ActivityModule.ActivitySimpleCont != null && ActivityModule.ActivitySimpleCont[0] != null, 300));
		assertEquals("新服七日庆典", ActivityModule.ActivityTitle[0][0]);
		leave();
	}

	@Test
	@Order(6)
	void activeDegreeShowsTheMonthAndThePoints() {
		menu(9, 0);
		assertTrue(until(() -> PageMain.getStatus() == 82, 200));
		Calendar c = Calendar.getInstance();
		assertEquals(c.get(Calendar.DAY_OF_MONTH), ActiveDegree.curDay);
		assertEquals(c.getActualMaximum(Calendar.DAY_OF_MONTH), ActiveDegree.totalDay);
		assertEquals(10, ActiveDegree.totalHuoyueF); // one task claimed
		leave();
	}
}
