package valneRen.game;

import static org.junit.jupiter.api.Assertions.*;
import static valneRen.game.GameDriver.get;
import static valneRen.game.GameDriver.tapRect;
import static valneRen.game.GameDriver.until;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import valneRen.PageMain;
import valneRen.data.Depot;
import valneRen.data.General;
import valneRen.data.Role;
import valneRen.game.Challenge.CpChallenge;
import valneRen.game.Challenge.as3.As3;
import valneRen.game.Challenge.as3.CpAs3;
import valneRen.gameHD.TaskMainModule;

/**
 * The challenge's three task pages (the phone HUD's challenge button, As3's function buttons) and their claims; the task
 * screen's other tabs, whose tasks are done by the battle and the claims before; the chat's horn buy panel.
 */
@TestMethodOrder(OrderAnnotation.class)
public class ChallengeTasksTest {
	@BeforeAll
	static void enter() throws Exception {
		System.setProperty("platform", "1");
		GameDriver.enterGame("chall1");
		GameDriver.skipGuide();
		GameDriver.toCity();
	}

	/** The challenge screen from the HUD, then its function button i (0 cities, 1 country tasks, 2 daily aid). */
	static void openPage(int i) {
		GameDriver.home();
		GameDriver.tapHud("challenge_pos");
		assertEquals(PageMain.STATUS_CHALLENGE, PageMain.getStatus());
		assertTrue(until(() -> CpChallenge.respBaseInfoTime_pre > 0 && get(As3.class, "functionBtns") != null, 300));
		GameDriver.frame();
		tapRect(((short[][]) get(As3.class, "functionBtns"))[i]);
	}

	static byte[] states(String field) {
		return (byte[]) get(CpAs3.class, field);
	}

	/** The result of a claim came and its panel is closed by a tap outside it. */
	static void claimed(Class<?> page) {
		assertTrue(until(() -> CpAs3.respTaskAwardTime_pre > 0, 300), "the claim was answered");
		assertEquals(0, CpAs3.respTaskAward_result, CpAs3.respTaskAward_resultInfo);
		assertTrue(until(() -> (Integer) get(page, "status_getAward") == 1, 100), "the result panel");
		GameDriver.hold(5, 5);
	}

	@Test
	@Order(1)
	void theCitiesPageShowsTheCountrysTiersAndPaysAReachedOneOnce() {
		openPage(0);
		assertTrue(until(() -> CpAs3.respCountryTrendTime_pre > 0, 300), "the tiers came");
		assertEquals(0, CpAs3.respCountryTrend_result);
		// the role's country holds 2 cities: the tiers of 1 and 2 are reached, 4 and 6 not
		assertArrayEquals(new int[] { 1, 2, 4, 6 }, (int[]) get(CpAs3.class, "countryTrend_taskConds"));
		assertArrayEquals(new byte[] { 1, 1, 0, 0 }, states("countryTrend_taskStates"));
		assertEquals(2, get(CpAs3.class, "countryTrendCounrtyCityNum"));
		assertEquals(1, get(CpAs3.class, "countryTrendSelfCityNum"));
		assertTrue(CpAs3.isHongdian_counrtyTrend);

		// the first tier is chosen: its claim button pays 1000 coin and a copy token, once
		long coin = Role.getCoin();
		int tokens = Depot.getAmount(80);
		tapRect(get(valneRen.game.Challenge.as3.As3CountryTrend.class, "rewardBtn_pos"));
		claimed(valneRen.game.Challenge.as3.As3CountryTrend.class);
		assertEquals("铜钱+1000 副本令+1", CpAs3.respTaskAward_resultInfo);
		assertEquals(coin + 1000, Role.getCoin());
		assertEquals(tokens + 1, Depot.getAmount(80));
		assertArrayEquals(new byte[] { 2, 1, 0, 0 }, states("countryTrend_taskStates"));
		assertEquals(0, get(valneRen.game.Challenge.as3.As3CountryTrend.class, "status_main"));
	}

	@Test
	@Order(2)
	void theCountryTasksAndTheDailyAidGoByTheRolesBattles() {
		// before any battle: no task done, no credit, so the daily aid has no claim button
		openPage(2);
		assertTrue(until(() -> CpAs3.respDailyAssistTime_pre > 0, 300), "the daily aid came");
		assertEquals(0L, get(CpAs3.class, "dailyAssist_credit"));
		assertEquals(0, get(CpAs3.class, "dailyAssist_rank"));
		assertFalse(CpAs3.isHongdian_dailyAssist);

		// the role's general (200 militia) beats the nearest band of thieves (90), all of whom it kills
		ExpeditionTest.openTargets(0);
		ExpeditionTest.send();
		GameDriver.home();
		long general = General.getGenerals(0)[0];
		assertTrue(until(() -> valneRen.data.Army.getSoldierNumByGeneralId(general) < 200, 2000), "the battle was fought");

		// the country tasks: a band beaten (done), a city won (not), five battles (one)
		openPage(1);
		assertTrue(until(() -> CpAs3.respCountryTaskTime_pre > 0, 300), "the country tasks came");
		assertArrayEquals(new byte[] { 1, 0, 0 }, states("countryTask_taskStates"));
		int[][] progress = (int[][]) get(CpAs3.class, "countryTask_taskValues");
		assertArrayEquals(new int[] { 1, 1 }, progress[0]);
		assertArrayEquals(new int[] { 0, 1 }, progress[1]);
		assertArrayEquals(new int[] { 1, 5 }, progress[2]);
		GameDriver.frame();
		long coin = Role.getCoin();
		tapRect(((int[][]) get(valneRen.game.Challenge.as3.As3CountryTask.class, "taskRewardBtnPoss"))[0]);
		claimed(valneRen.game.Challenge.as3.As3CountryTask.class);
		assertEquals(coin + 1000, Role.getCoin());
		assertArrayEquals(new byte[] { 2, 0, 0 }, states("countryTask_taskStates"));

		// the daily aid: 90 credit, first of the area; its button pays 10 coin a point, once today
		tapRect(((short[][]) get(As3.class, "functionBtns"))[2]);
		assertTrue(until(() -> CpAs3.respDailyAssistTime_pre > 0, 300), "the daily aid came");
		assertEquals(90L, get(CpAs3.class, "dailyAssist_credit"));
		assertEquals(1, get(CpAs3.class, "dailyAssist_rank"));
		assertTrue(CpAs3.isHongdian_dailyAssist);
		GameDriver.frame();
		coin = Role.getCoin();
		tapRect(get(valneRen.game.Challenge.as3.As3DailyAssist.class, "rewardBtn_pos"));
		assertTrue(until(() -> CpAs3.respTaskAwardTime_pre > 0, 300), "the claim was answered");
		assertEquals(0, CpAs3.respTaskAward_result, CpAs3.respTaskAward_resultInfo);
		assertEquals("铜钱+900", CpAs3.respTaskAward_resultInfo);
		assertEquals(coin + 900, Role.getCoin());
		assertTrue(until(() -> ((Number) get(valneRen.game.Challenge.as3.As3DailyAssist.class, "taskState")).intValue() == 1, 100), "paid today");
		assertFalse(CpAs3.isHongdian_dailyAssist);
	}

	/** Tab i of the task screen (groups 0, 2, 3), by a tap on its label; its first task's detail came. */
	static void taskTab(int tab, int group) {
		tapRect(valneRen.gameHD.comUI.LablePanel.getSelTabPoss((String) get(TaskMainModule.class, "lableTaskMain"), tab));
		assertTrue(until(() -> TaskMainModule.taskDecs[group].length > 0 && TaskMainModule.taskDecs[group][0] != null, 300),
				"the tab's first task's detail came");
	}

	@Test
	@Order(3)
	void theTaskScreensOtherTabsListTasksDoneFromWhatTheRoleDidAndPayThemOnce() {
		GameDriver.menu(9, 2);
		assertEquals(80, PageMain.getStatus());
		assertTrue(until(() -> TaskMainModule.taskIds != null && TaskMainModule.taskIds[0].length > 0, 300));

		// the second tab (group 2): the band beaten above is done, no city won
		taskTab(1, 2);
		assertArrayEquals(new long[] { 8201, 8202 }, TaskManage.taskIds[2]);
		assertArrayEquals(new byte[] { 1, 0 }, TaskManage.taskStatus[2]);
		assertEquals("剿灭山贼", TaskManage.taskTitles[2][0]);
		assertEquals("铜钱+2000", TaskMainModule.actTaskAwards[2][0]);
		long coin = Role.getCoin();
		GameDriver.tapCmd("comlisttaskmain", 0); // 领取
		assertTrue(until(() -> TaskManage.taskIds[2].length == 1, 300), "claimed");
		assertEquals(coin + 2000, Role.getCoin());
		assertArrayEquals(new long[] { 8202 }, TaskManage.taskIds[2]);
		assertTrue((Boolean) get(valneRen.gameHD.UtilAPI.class, "isTip"), "the notice is shown");
		tapRect(valneRen.gameHD.UtilAPI.getComTipCmdPos(0));
		assertFalse((Boolean) get(valneRen.gameHD.UtilAPI.class, "isTip"), "the notice is closed");

		// the third tab (group 3): the challenge's awards claimed above are done, one fight of five is not
		taskTab(2, 3);
		assertArrayEquals(new long[] { 8301, 8302 }, TaskManage.taskIds[3]);
		assertArrayEquals(new byte[] { 1, 0 }, TaskManage.taskStatus[3]);
		long food = Role.getFood();
		GameDriver.tapCmd("comlisttaskmain", 0);
		assertTrue(until(() -> TaskManage.taskIds[3].length == 1, 300), "claimed");
		assertEquals(food + 3000, Role.getFood());
	}

	/**
	 * The chat's world channel needs a horn: a line sent without one opens the buy prompt, whose buy button opens the
	 * horn's buy panel (FiefManager.drawBuy), which names the item and tells what it does from the item table.
	 */
	@Test
	@Order(4)
	void theChatsHornBuyPanelNamesTheHorn() {
		GameDriver.menu(8, 4);
		assertEquals(30, PageMain.getStatus());
		assertTrue(until(() -> get(Chat.class, "set_types") != null, 300), "the chat opened");
		GameDriver.tapCmd("Chat_Show_Btn_List", 1); // the next channel: world
		short[] in = (short[]) get(Chat.class, "inputPos");
		int icon = scriptAPI.baseAPI.BaseRes.getResHeight(10371, 0) + 10;
		GameDriver.hold(in[0] + icon + (in[2] - icon) / 2, in[1] + in[3] / 2);
		scriptAPI.baseAPI.BaseInput.typeText("喇叭\n");
		GameDriver.tapCmd("Chat_Show_Btn_List", 0);
		assertEquals(25, get(Chat.class, "showMenuType"), "the buy prompt");
		tapRect(UtilAPI.getComTipCmdPos(0));
		assertEquals(26, get(Chat.class, "showMenuType"), "the horn's buy panel");
		assertTrue(until(() -> !FiefManager.isBuyReq && FiefManager.buyGoodId >= 0, 300), "its price");
		assertEquals(9, FiefManager.buyItemId);
		assertEquals("传音符", valneRen.data.Item.getName(FiefManager.buyItemId));
		assertEquals("在世界频道发言时消耗一个。", valneRen.data.Item.getDec(FiefManager.buyItemId));
	}
}
