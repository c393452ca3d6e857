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

/** The HD mall, tasks, VIP, activities and active degree of a new user, opened by taps on the desktop HUD (FrontUI_M, platform 3). */
@TestMethodOrder(OrderAnnotation.class)
public class ShopTest {
	@BeforeAll
	static void enter() throws Exception {
		GameDriver.enterGame("shopper1");
		GameDriver.skipGuide();
		GameDriver.toCity();
	}

	/** The mall: the HUD's right column, icon 7, then its third kind of goods once the first page came. */
	static void mall() {
		GameDriver.home();
		short[][] at = (short[][]) GameDriver.get(FrontUI_M.class, "rightMenuCmdPoss");
		// The stored position is the icon's top-left corner. Half of button 6's size is added to
		// reach its centre.
		GameDriver.hold(at[7][0] + UtilAPI.getButtonWidth(6) / 2, at[7][1] + UtilAPI.getButtonHeight(6) / 2);
		assertTrue(until(() -> PageMain.getStatus() == 77 && !UtilAPI.isTip(), 200));
		// typeCommand is read from a private field. Command 2 is the third kind of goods.
		GameDriver.tapCmd((String) GameDriver.get(MallNew.class, "typeCommand"), 2);
	}

	/** The task page: the HUD's task panel, its fourth tab. */
	static void tasks() {
		GameDriver.home();
		int w = scriptAPI.baseAPI.BaseRes.getResWidth(8068, 0), h = scriptAPI.baseAPI.BaseRes.getResHeight(8068, 0);
		GameDriver.hold((int) GameDriver.get(FrontUI_M.class, "taskButtonX") + 3 * w + w / 2, (int) GameDriver.get(FrontUI_M.class, "taskButtonY") + h / 2);
	}

	/** An icon of the HUD's top row of activities (60 px each, centred, in the order of activity_showTypes), by its type. */
	static void activityIcon(int type) {
		GameDriver.home();
		byte[] types = (byte[]) GameDriver.get(FrontUI_M.class, "activity_showTypes"), shown = (byte[]) GameDriver.get(FrontUI_M.class, "activity_showStates");
		// k counts the shown icons before the wanted one; hidden icons take no place in the row. A
		// type missing from types runs past the array's end and throws.
		int k = 0;
		for (int i = 0; types[i] != type; i++)
			if (shown[i] > 0)
				k++;
		// Icons are 60 px apart, so +30 is an icon's centre. Example: k = 2 taps activity_x + 150.
		GameDriver.hold((int) GameDriver.get(FrontUI_M.class, "activity_x") + k * 60 + 30, (int) GameDriver.get(FrontUI_M.class, "activity_y") + 30);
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
		// Twenty frames let the screen handle what is pending before leaving.
		for (int i = 0; i < 20; i++)
			GameDriver.frame();
		GameDriver.home();
	}

	@Test
	@Order(1)
	void mallShowsTheGoodsAndRefusesABuyWithTooLittleGold() {
		mall();
		assertEquals(77, PageMain.getStatus());
		assertTrue(until(() -> MallNew.items != null && MallNew.items[3] != null, 200));
		assertArrayEquals(new short[] { 54, 83 }, MallNew.items[3]);
		assertEquals(20, MallNew.golds[3][0]);
		int before = Depot.getAmount(54);
		// Gold is still 0 here and the price is 20, so the buy is refused and the depot count
		// stays the same.
		buy(54);
		assertTrue(until(() -> "黄金不足".equals(UtilAPI.getTipString()), 200));
		assertEquals(0, Player.getGold());
		assertEquals(before, Depot.getAmount(54));
		leave();
	}

	@Test
	@Order(2)
	void taskScreenListsTheTasksAndClaimsADoneOne() {
		tasks();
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
		// Claiming the task also gives one item 54. The next test's buy raises it to 2.
		assertEquals(1, Depot.getAmount(54));
		leave();
	}

	@Test
	@Order(3)
	void mallBuyLowersGoldAndPutsTheItemInTheDepot() {
		mall();
		assertTrue(until(() -> MallNew.items != null && MallNew.items[3] != null, 200));
		buy(54);
		assertTrue(until(() -> "购买成功".equals(UtilAPI.getTipString()), 200));
		// 100 - 20 = 80.
		assertEquals(80, Player.getGold());
		assertEquals(2, Depot.getAmount(54));
		leave();
	}

	@Test
	@Order(4)
	void vipShowsTheLevelAndWhatTheNextNeeds() {
		GameDriver.home();
		GameDriver.tapRect(GameDriver.get(FrontUI_M.class, "head_VIP_pos")); // the HUD's VIP badge
		assertTrue(until(() -> PageMain.getStatus() == 83, 200));
		assertEquals(0, VipModule.curLevel);
		assertEquals(100, VipModule.nextChargeGold);
		assertTrue(VipModule.sNextMember.contains("100"));
		leave();
	}

	@Test
	@Order(5)
	void activitiesListDetailAndAClaimOncePerRole() {
		activityIcon(5); // 活动
		assertEquals(81, PageMain.getStatus());
		assertTrue(until(() -> ActivityModule.ActivitySimpleCont != null && ActivityModule.ActivitySimpleCont[0] != null, 300));
		assertEquals("新服七日庆典", ActivityModule.ActivityTitle[0][0]);
		assertEquals(3, ActivityModule.ActivityCanStatus[0]);
		int before = Depot.getAmount(80);
		tap(ActivityModule.commandlistRecive, "lingqu");
		assertTrue(until(() -> Depot.getAmount(80) == before + 2, 300));
		assertTrue(UtilAPI.getTipString().contains("道具+2"));
		// the list comes again: the activity is no longer among the claimable ones
		assertTrue(until(() -> java.util.Arrays.stream(ActivityModule.ActivityId[0]).noneMatch(id -> id == 3001)
				&& java.util.Arrays.stream(ActivityModule.ActivityId[1]).anyMatch(id -> id == 3001), 300));
		leave();
	}

	private static void tapGame(String group, String cmd) {
		GameDriver.tap(valneRen.game.comUI.CommandList.getGroupCmdPosX(group, cmd) + 5,
				valneRen.game.comUI.CommandList.getGroupCmdPosY(group, cmd) + 5);
	}

	private static boolean tipSays(String text) {
		return valneRen.game.UtilAPI.isTip() && valneRen.game.UtilAPI.getTipString().contains(text);
	}

	@Test
	@Order(6)
	void activeDegreeSignsInMakesUpAndPaysItsAwards() {
		activityIcon(8); // 活跃度
		assertTrue(until(() -> PageMain.getStatus() == 82, 200));
		Calendar c = Calendar.getInstance();
		assertEquals(c.get(Calendar.DAY_OF_MONTH), ActiveDegree.curDay);
		assertEquals(c.getActualMaximum(Calendar.DAY_OF_MONTH), ActiveDegree.totalDay);
		// 10 points, from the task claimed in the order-2 test.
		assertEquals(10, ActiveDegree.totalHuoyueF); // one task claimed

		// 签到: today is marked and its award paid, once
		String buttons = "CM_PAINT_CALENDAR_CHECKANDRECHECK";
		long coin = valneRen.data.Role.getCoin();
		tapGame(buttons, buttons + "check");
		assertTrue(until(() -> tipSays("铜钱+500"), 300));
		assertTrue(until(() -> ActiveDegree.totalSignCountArry.length == 1, 200));
		assertEquals(ActiveDegree.curDay, ActiveDegree.totalSignCountArry[0]);
		assertEquals(coin + 500, valneRen.data.Role.getCoin());
		valneRen.game.UtilAPI.setIsTip(false);
		// A second sign-in on the same day is refused with "今日已签到".
		tapGame(buttons, buttons + "check");
		assertTrue(until(() -> tipSays("今日已签到"), 300));
		valneRen.game.UtilAPI.setIsTip(false);

		// the active points' gift (10 points: the task claimed)
		int tokens = Depot.getAmount(80);
		tap("CM_ADAWARDNAME", "CM_ADAWARDNAME0");
		assertTrue(until(() -> tipSays("道具+2"), 300));
		assertEquals(tokens + 2, Depot.getAmount(80));
		assertTrue(until(() -> ActiveDegree.giftComplete[0] == 1, 200));
		valneRen.game.UtilAPI.setIsTip(false);

		// make-up days before today (none on the 1st and 2nd), 10 gold each, then the award of 3 days signed
		if (ActiveDegree.curDay >= 3) {
			for (int day = 1; day <= 2; day++) {
				tap("CM_CALENDARNAME", "CM_CALENDARNAME" + (day - 1));
				tapGame(buttons, buttons + "recheck");
				assertTrue(until(valneRen.game.UtilAPI::isTip, 100));
				tapGame("tipCmdlist", valneRen.game.UtilAPI.tipCommandSure);
				// Today's sign-in plus the make-ups so far.
				int signed = day + 1;
				assertTrue(until(() -> ActiveDegree.totalSignCountArry.length == signed, 300));
			}
			long before = valneRen.data.Role.getCoin();
			tap("CM_CHECKAWARDNAME", "CM_CHECKAWARDNAME0");
			assertTrue(until(() -> tipSays("铜钱+1500"), 300));
			assertEquals(before + 1500, valneRen.data.Role.getCoin());
			// 80 - 2 * 10 = 60.
			assertEquals(60, Player.getGold()); // the award's depot brings the gold the make-ups took
			assertTrue(until(() -> ActiveDegree.awardInfoComplete[0] == 1, 200));
		}
		leave();
	}
}
