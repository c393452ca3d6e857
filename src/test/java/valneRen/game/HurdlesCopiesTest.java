package valneRen.game;

import static org.junit.jupiter.api.Assertions.*;
import static valneRen.game.GameDriver.get;
import static valneRen.game.GameDriver.tapCmd;
import static valneRen.game.GameDriver.until;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import valneRen.PageMain;
import valneRen.data.Country;
import valneRen.data.Player;
import valneRen.gameHD.comUI.CommandList;

/** Escort's rules and keys, hurdles' results and bought attempts, copies' records, of a new role on the phone HUD. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class HurdlesCopiesTest {
	@BeforeAll
	static void enter() throws Exception {
		// Set before enterGame, so the game is entered with this platform value.
		System.setProperty("platform", "1");
		GameDriver.enterGame("hurdle1");
		GameDriver.skipGuide();
		GameDriver.toCity();
	}

	@BeforeEach
	void home() {
		// Each test starts on the home screen with no colour-font tip left over from the previous
		// test.
		UtilAPI.shutColorFontTip();
		GameDriver.home();
	}

	/** The first row of a list of the game's own item lists. */
	private static void tapFirstRow(String list) {
		// p[0], p[1] are the list's top-left; +40, +15 falls inside its first row.
		int[] p = valneRen.game.comUI.ItemList.getPosInfo(list);
		GameDriver.tap(p[0] + 40, p[1] + 15);
	}

	private static void openEscort() {
		GameDriver.home();
		GameDriver.tapHud("ZhangeChang_pos");
		GameDriver.tapHud("Yabiao_pos");
		assertEquals(PageMain.STATUS_YABIAO, PageMain.getStatus());
		// mainStatus 0 with a non-null nextEscortTime means the escort's data has arrived, not
		// just that the screen changed.
		assertTrue(until(() -> (Byte) get(Escorts.class, "mainStatus") == 0 && get(Escorts.class, "nextEscortTime") != null, 200), "the escort opened");
	}

	/**
	 * FrontUI's escort button leads a role in no corps to the corps tab, where it founds one; then the escort's rules
	 * button shows the rules; the three keys of the day go on three own carts (我的押镖, a cart, the role's general, 出征),
	 * and then 我的押镖 offers to fill the keys up for gold: refused without gold, done with the first task's.
	 */
	@Test
	@Order(1)
	void escortShowsItsRulesAndKeysAreBoughtForGold() {
		GameDriver.tapHud("ZhangeChang_pos");
		GameDriver.tapHud("Yabiao_pos");
		// A role in no corps gets the corps list instead of the escort, so a corps is founded
		// first; the "\n" ends the typed name.
		assertTrue(until(() -> CountryManager.listRows[CountryManager.L_CORPLIST] != null, 200));
		tapCmd(CountryManager.TAB, CountryManager.TAB + "_corpcreate");
		scriptAPI.baseAPI.BaseInput.typeText("飞熊军\n");
		tapCmd(CountryManager.INPUT, CountryManager.INPUT + "_ok");
		// -1 means no corps; the escort can be opened only after this changes.
		assertTrue(until(() -> Country.getCurCountryCorpsId() != -1, 200));

		openEscort();
		GameDriver.tapRect(get(Escorts.class, "main_ruleButton"));
		assertTrue(until(() -> (Byte) get(Escorts.class, "mainStatus") == 2, 200), "the rules opened");
		// The rule text opens with the cost the loop below checks: one key per escort.
		assertTrue(((String) get(Escorts.class, "rule")).startsWith("每次押镖消耗1个镖令"));

		// Counts down from the day's three keys: keyNum is checked before each escort, and each
		// escort takes one.
		for (int k = 3; k > 0; k--) {
			openEscort();
			assertEquals(k, get(Escorts.class, "keyNum"));
			GameDriver.tapRect(get(Escorts.class, "escortButton"));
			assertTrue(until(() -> (Byte) get(Escorts.class, "mainStatus") == 5 && valneRen.game.comUI.ItemList.getItemNum("myEscortList") > 0, 200), "my carts");
			tapFirstRow("myEscortList");
			int[] p = valneRen.gameHD.comUI.ItemList.getPosInfo(Expedition.RIGHT_LIST);
			// The first general row of the right panel; exactly one general is sent with each
			// cart.
			GameDriver.tap(p[0] + 40, p[1] + 20);
			assertEquals(1, Expedition.GetExpeditonNum());
			GameDriver.tapRect(get(Escorts.class, "toEscortReq_expeditionButton"));
			// A response time above zero marks the server's answer; result 0 is a successful
			// escort.
			assertTrue(until(() -> (Long) get(Escorts.class, "respEscort_time_pre") > 0, 200), "escorted");
			assertEquals(0, get(Escorts.class, "respEscort_result"));
		}

		openEscort();
		// All three keys are spent. 50 is the gold price shown for filling the keys back up.
		assertEquals(0, get(Escorts.class, "keyNum"));
		assertEquals(50, get(Escorts.class, "keyGold"));
		GameDriver.tapRect(get(Escorts.class, "escortButton"));
		// Status 7 is the buy tip, shown at once on the tap with no server round trip.
		assertEquals((byte) 7, get(Escorts.class, "mainStatus"));
		GameDriver.tapRect(UtilAPI.getComTipCmdPos(0));
		assertTrue(until(() -> (Long) get(Escorts.class, "respBuyKeyTime_pre") > 0, 200));
		// The role has no gold yet, so the buy is refused and the keys stay at 0.
		assertEquals("黄金不足", UtilAPI.fontString);
		assertEquals(0, get(Escorts.class, "keyNum"));

		GameDriver.menu(9, 2); // the task screen: the first task's reward brings 100 gold
		GameDriver.hold(valneRen.gameHD.comUI.CommandList.getGroupCmdPosX("comlisttaskmain", "getAwordBtn") + 5,
				valneRen.gameHD.comUI.CommandList.getGroupCmdPosY("comlisttaskmain", "getAwordBtn") + 5);
		// Exactly 100 also confirms the role held no gold before the reward.
		assertTrue(until(() -> Player.getGold() == 100, 300));
		openEscort();
		GameDriver.tapRect(get(Escorts.class, "escortButton"));
		GameDriver.tapRect(UtilAPI.getComTipCmdPos(0));
		assertTrue(until(() -> (Long) get(Escorts.class, "respBuyKeyTime_pre") > 0, 200));
		assertEquals("镖令已补满", UtilAPI.fontString);
		// The fill brings the keys from 0 to 5, and 50 of the 100 gold is left for the hurdles
		// test.
		assertEquals(5, get(Escorts.class, "keyNum"));
	}

	/** The battlefield's hurdles (ContestsTest.openHurdles), once no hurdle fight is being played. */
	private static void openHurdles() {
		// State 3 is a hurdle fight still being played; the screen is reopened up to 40 times, 50
		// frames apart, before giving up.
		for (int i = 0; i < 40; i++) {
			ContestsTest.openHurdles();
			if (BattleField.hurdleState != 3)
				return;
			for (int f = 0; f < 50; f++)
				GameDriver.frame();
		}
		fail("the hurdle fight did not end");
	}

	/** The guard's cell, the role's general on its kill-guard screen, 出征 and the expedition's confirm. */
	static String challengeGuard(int guard) {
		// The guard's cell is the command "choosepointlist" + guard; +5 puts the tap inside its
		// rectangle.
		GameDriver.tap(CommandList.getGroupCmdPosX("choosepointlist", "choosepointlist" + guard) + 5,
				CommandList.getGroupCmdPosY("choosepointlist", "choosepointlist" + guard) + 5);
		// Waits until no tip is shown before tapping the line-up.
		assertTrue(until(() -> (Byte) get(BattleField.class, "ContinuPointStatus") == 11 && !UtilAPI.isTip(), 200), "the guard's line-up");
		int[] p = valneRen.gameHD.comUI.ItemList.getPosInfo(Expedition.RIGHT_LIST);
		GameDriver.tap(p[0] + 40, p[1] + 20);
		assertEquals(1, Expedition.GetExpeditonNum());
		GameDriver.tap(CommandList.getGroupCmdPosX("KillListCmd", "KillListCmd1") + 5, CommandList.getGroupCmdPosY("KillListCmd", "KillListCmd1") + 5);
		assertTrue(until(() -> Expedition.ExpedStatus == Expedition.EXPED_INFO && !UtilAPI.isTip(), 200), "the expedition's info");
		tapCmd(Expedition.INFO_GROUP, "exped_sure");
		assertTrue(until(() -> Expedition.ExpedStatus == Expedition.EXPED_DONE, 200));
		// The server's result text tells a won challenge from a lost one.
		return Expedition.expedResultInfo;
	}

	/**
	 * A lost attempt rests the hurdles (state 0: the time left and the gold that ends it); the rest screen's today's
	 * results list the attempt's fights; its 当前 button ends the rest for the gold (the escort test's task gold is left).
	 */
	@Test
	@Order(2)
	void hurdlesRestAfterALossShowTodaysResultsAndGoldEndsTheRest() {
		openHurdles();
		// The first hurdle is the one selected.
		assertEquals(1, BattleField.selHurdId);
		assertEquals("击败黄巾之乱先锋", challengeGuard(0));
		openHurdles();
		assertEquals("挑战黄巾之乱副将失败", challengeGuard(1));
		openHurdles();
		// State 0 is the rest after a loss. Two of the day's three attempts are left, and 10 gold
		// ends the rest.
		assertEquals(0, BattleField.hurdleState);
		assertEquals(2, BattleField.hurdleLeftTime);
		assertTrue(BattleField.hurdleRemainTime > 0);
		assertEquals(10, BattleField.GoldNeed);
		assertEquals((byte) 3, get(BattleField.class, "ContinuPointStatus"));

		GameDriver.tapRect(get(BattleField.class, "PointTodayButton"));
		assertTrue(until(() -> (Byte) get(BattleField.class, "ContinuPointStatus") == 9, 200), "today's results");
		// today_sel counts attempts. Each today_resutl / today_guard row is one attempt, listing
		// its fights in order.
		assertEquals(1, BattleField.today_sel);
		assertArrayEquals(new String[] { "胜利", "失败" }, BattleField.today_resutl[0]);
		assertArrayEquals(new String[] { "黄巾之乱先锋", "黄巾之乱副将" }, BattleField.today_guard[0]);

		// Reopened to get back from the results to the rest screen; the gold is read just before
		// the buy, so the drop is exactly GoldNeed (50 → 40).
		openHurdles();
		long gold = Player.getGold();
		GameDriver.tapRect(get(BattleField.class, "PointNowButton"));
		// Status 15 is the confirm tip; 25 follows only after the server's answer.
		assertEquals((byte) 15, get(BattleField.class, "ContinuPointStatus"));
		GameDriver.tapRect(UtilAPI.getComTipCmdPos(0));
		assertTrue(until(() -> (Byte) get(BattleField.class, "ContinuPointStatus") == 25, 200), "the rest was bought off");
		assertEquals(gold - 10, Player.getGold());
		openHurdles();
		// After the rest is bought off the hurdles are playable again (state 1); the attempt count
		// is unchanged at 2.
		assertEquals(1, BattleField.hurdleState);
		assertEquals(2, BattleField.hurdleLeftTime);
	}

	/** The copy screen (menu tile 6 item 1) while the copy's fight is on shows the fight: played to its end and left. */
	private static void watchTheCopysFight() {
		GameDriver.menu(6, 1);
		watchTheFight();
	}

	/** The copy's fight shown: played to its end and left. */
	private static void watchTheFight() {
		assertTrue(GameDriver.untilStatus(PageMain.STATUS_BATTLE, 600), () -> "the fight: status " + PageMain.getStatus() + " " + GameCopyer.chapter_status);
		assertTrue(until(() -> Fight.status == 1 && Fight.tipType == 0, 1500), "the fight ran to its end");
		scriptAPI.baseAPI.BaseInput.keyPressed(scriptAPI.baseAPI.BaseInput.KEY_SOFT_LEFT);
		GameDriver.frame();
		scriptAPI.baseAPI.BaseInput.keyReleased(scriptAPI.baseAPI.BaseInput.KEY_SOFT_LEFT);
	}

	/** The copy screen (menu tile 6 item 1), its chapter's section box (0 the first) and the section's enter button. */
	private static void openSection(int box) {
		GameDriver.menu(6, 1);
		assertTrue(until(() -> PageMain.getStatus() == PageMain.STATUS_GAMECOPYER && GameCopyer.STATELESS == 1 && !UtilAPI.isTip(), 300), "the copies opened");
		if (box >= 0)
			GameDriver.tap(CommandList.getGroupCmdPosX("copyerchoosesel", "copyerchoosesel" + box) + 5,
					CommandList.getGroupCmdPosY("copyerchoosesel", "copyerchoosesel" + box) + 5);
		GameDriver.tap(CommandList.getGroupCmdPosX("ChooseCrossEnterCMD", "ChooseCrossEnterCMD0") + 5,
				CommandList.getGroupCmdPosY("ChooseCrossEnterCMD", "ChooseCrossEnterCMD0") + 5);
		assertEquals(3, GameCopyer.STATELESS);
	}

	/**
	 * The day's other two attempts lost (the rest between them ended for gold), the hurdles are used up (state 4); the
	 * used-up screen's today's results list the three attempts.
	 */
	@Test
	@Order(3)
	void usedUpHurdlesShowTodaysThreeAttempts() {
		openHurdles();
		assertEquals("挑战黄巾之乱副将失败", challengeGuard(1));
		openHurdles();
		assertEquals(0, BattleField.hurdleState);
		// The second rest is bought off for another 10 of the gold left.
		GameDriver.tapRect(get(BattleField.class, "PointNowButton"));
		GameDriver.tapRect(UtilAPI.getComTipCmdPos(0));
		assertTrue(until(() -> (Byte) get(BattleField.class, "ContinuPointStatus") == 25, 200), "the rest was bought off");
		openHurdles();
		assertEquals("挑战黄巾之乱副将失败", challengeGuard(1));
		openHurdles();
		// The third lost attempt uses the day up: state 4, no attempts left.
		assertEquals(4, BattleField.hurdleState);
		assertEquals(0, BattleField.hurdleLeftTime);

		GameDriver.tapRect(get(BattleField.class, "button_TodayScore"));
		assertTrue(until(() -> (Byte) get(BattleField.class, "UseUpStatus") == 3, 200), "today's results");
		// Three attempts so far; index 2 is the third, a single lost fight.
		assertEquals(3, BattleField.today_sel);
		assertArrayEquals(new String[] { "失败" }, BattleField.today_resutl[2]);
	}

	/**
	 * A section's 攻略 lists its first clears in the area: none at first; the role's own once it has won the section
	 * (its general, 进攻, the expedition's confirm; the fight played out, the won copy's chest taken), with the time the
	 * clear took.
	 */
	@Test
	@Order(4)
	void aCopysRecordsListItsFirstClears() {
		// A negative box leaves the chapter's current section selected.
		openSection(-1);
		tapCmd("ChooseSelCom", "gonglei");
		assertTrue(until(() -> GameCopyer.records_cname != null, 200), "the records came");
		// An empty array, not null, is the answer for a section nobody has cleared yet.
		assertEquals(0, GameCopyer.records_cname.length);

		openSection(-1);
		int[] p = valneRen.gameHD.comUI.ItemList.getPosInfo(Expedition.RIGHT_LIST);
		GameDriver.tap(p[0] + 40, p[1] + 20);
		assertEquals(1, Expedition.GetExpeditonNum());
		tapCmd("ChooseSelCom", "attaclk");
		assertTrue(until(() -> Expedition.ExpedStatus == Expedition.EXPED_INFO && !UtilAPI.isTip(), 200), "the expedition's info");
		tapCmd(Expedition.INFO_GROUP, "exped_sure");
		assertTrue(until(() -> Expedition.ExpedStatus == Expedition.EXPED_DONE, 200));
		assertEquals("副本战斗开始", Expedition.expedResultInfo);
		watchTheCopysFight();
		assertTrue(until(() -> GameCopyer.chapter_status == 4 && GameCopyer.ButtonTre != null, 300), "the won copy's chests");
		// ButtonTre rows are x, y, width, height; the tap goes to the chest's centre.
		short[] chest = GameCopyer.ButtonTre[0];
		GameDriver.tap(chest[0] + chest[2] / 2, chest[1] + chest[3] / 2);
		assertTrue(until(() -> GameCopyer.gotBoxIdx != null, 200));

		// Box 0 picks the first section, the one just won.
		openSection(0);
		tapCmd("ChooseSelCom", "gonglei");
		assertTrue(until(() -> GameCopyer.records_cname != null, 200), "the records came");
		assertArrayEquals(new String[] { "hurdle1" }, GameCopyer.records_cname);
		// The clear time must be positive and below 600000.
		assertTrue(GameCopyer.records_time[0] > 0 && GameCopyer.records_time[0] < 600000, "the time the clear took: " + GameCopyer.records_time[0]);
	}

	/** A tap on element i (inputs first) of the login screen; text typed into an input. */
	private static void tapLogin(int i, String text) {
		int[] r = LoginNew.rects[0][i];
		// rects[0][i] is x, y, width, height; the tap goes to its centre.
		GameDriver.tap(r[0] + r[2] / 2, r[1] + r[3] / 2);
		if (text != null) {
			// Twenty backspaces clear up to twenty characters already in the box, and "\n" ends
			// the input.
			scriptAPI.baseAPI.BaseInput.typeText("\b".repeat(20) + text + "\n");
			GameDriver.frame();
		}
	}

	/** System item 3 (change account), then the same account logged in again on its server: the game loads the role anew. */
	private static void relogin() {
		GameDriver.menu(11, 3);
		short[] ok = valneRen.gameHD.UtilAPI.getComTipCmdPos(0);
		GameDriver.hold(ok[0] + ok[2] / 2, ok[1] + ok[3] / 2);
		// Both waits are needed: the login page status first, then its login sub-state.
		assertTrue(GameDriver.untilStatus(PageMain.STATUS_LOGINNEW, 100));
		assertTrue(until(() -> LoginNew.STATUS == LoginNew.ST_LOGIN, 100));
		tapLogin(0, "hurdle1");
		tapLogin(1, "secret1");
		tapLogin(2, null);
		assertTrue(until(() -> LoginNew.STATUS == LoginNew.ST_PARTITION, 300), "logged in");
		// targetTypeID.length is read only once the partition screen is shown.
		int tabs = LoginNew.targetTypeID.length;
		tapLogin(2, null);
		// Element index tabs is the first one past as many elements as there are target types.
		tapLogin(tabs, null);
		assertTrue(GameDriver.untilStatus(PageMain.STATUS_NEWFIEF_MAP, 1500), "in the main city");
		// The status-82 popup may or may not appear on entry; it is closed only if it does.
		if (GameDriver.untilStatus(82, 100)) {
			short[] c = valneRen.gameHD.UtilAPI.getCloseButtonPos();
			GameDriver.hold(c[0] + c[2] / 2, c[1] + c[3] / 2);
		}
	}

	/** The general list's row i of the expedition's right panel. */
	private static void chooseGeneral(int i) {
		int[] p = valneRen.gameHD.comUI.ItemList.getPosInfo(Expedition.RIGHT_LIST);
		// General rows are 60 pixels apart; +20 falls inside row i.
		GameDriver.tap(p[0] + 40, p[1] + 20 + 60 * i);
	}

	/** The third section's 组队, its 创建 and the team set, the role's first generals sent: the team set up, no other listed before. */
	private static void setUpTeam(int generals) {
		openSection(2);
		// Status 1 here means a team can be created for this section.
		assertEquals((byte) 1, get(GameCopyer.class, "createCopyerStatus"));
		tapCmd("ChooseSelCom", "createGounpAttack");
		assertEquals(4, GameCopyer.STATELESS);
		assertTrue(until(() -> !(Boolean) get(GameCopyer.class, "isCreateQuaeaReq"), 200), "the teams came");
		// A null team list means no team exists yet for the section.
		assertNull(GameCopyer.Team_TeamIds);
		tapCmd("createcopyercom", "createselcopy");
		// Each STATELESS check confirms that the tap reached the next screen (4 → 5 → 6 → 13)
		// before the next tap.
		assertEquals(5, GameCopyer.STATELESS);
		int[] rows = valneRen.game.comUI.ItemList.getPosInfo("copyunitelist");
		GameDriver.tap(rows[0] + 40, rows[1] + 15);
		assertEquals(6, GameCopyer.STATELESS);
		tapCmd("creategroupsetcom", "createGroupSet");
		assertEquals(13, GameCopyer.STATELESS);
		ExpeditionTest.sendGenerals(generals);
		assertEquals("队伍已创建", Expedition.expedResultInfo);
	}

	/**
	 * A second general from the tavern; both win the second section (300 defenders), which opens the third, a group
	 * section: its 组队 shows the section's teams (none), its 创建 sets up a team sent off with the role's generals;
	 * the copy screen then shows the role's team (status 9, its leader with the generals sent), which 组队's list
	 * lists; 解散 breaks it up.
	 */
	@Test
	@Order(5)
	void aGroupSectionsTeamIsSetUpListedAndBrokenUp() {
		// The tavern is reached from the main menu. The recruit list is cleared so the wait below
		// sees a fresh answer.
		FiefNewScene.status = FiefNewScene.status_mainmenu;
		GeneralManage.RecruitGeneral_IDs = null;
		FiefNewScene.focusMap(FiefNewScene.build_pos[FiefNewScene.posidx_酒馆][0], FiefNewScene.build_pos[FiefNewScene.posidx_酒馆][1]);
		GameDriver.frame();
		// Two frames after focusMap, before the building's screen position is read.
		GameDriver.frame();
		short[] at = FiefNewScene.posAbsolateSreen(FiefNewScene.build_pos[FiefNewScene.posidx_酒馆]);
		GameDriver.hold(at[0], at[1]);
		assertTrue(until(() -> GeneralManage.RecruitGeneral_IDs != null, 200));
		int[] list = valneRen.game.comUI.ItemList.getPosInfo("itemlist_recruit");
		GameDriver.hold(list[0] + 20, list[1] + valneRen.game.comUI.ItemList.getItemPos("itemlist_recruit", 0) + 10);
		assertTrue(until(() -> GeneralManage.GeneralStatus == 17, 200));
		GameDriver.hold(valneRen.game.comUI.CommandList.getGroupCmdPosX("comGeneral", "comGeneral_recruit") + 5,
				valneRen.game.comUI.CommandList.getGroupCmdPosY("comGeneral", "comGeneral_recruit") + 5);
		// The recruit is the role's second general, which the next section needs.
		assertTrue(until(() -> valneRen.data.General.getGenerals(0).length == 2, 200), "recruited");
		// The relogin makes the game load the role anew, with both generals, before the sections
		// are entered.
		relogin();

		openSection(1);
		chooseGeneral(0);
		chooseGeneral(1);
		// Both generals go, against the second section's 300 defenders.
		assertEquals(2, Expedition.GetExpeditonNum());
		tapCmd("ChooseSelCom", "attaclk");
		assertTrue(until(() -> Expedition.ExpedStatus == Expedition.EXPED_INFO && !UtilAPI.isTip(), 200), "the expedition's info");
		tapCmd(Expedition.INFO_GROUP, "exped_sure");
		assertTrue(until(() -> Expedition.ExpedStatus == Expedition.EXPED_DONE, 200));
		watchTheCopysFight();
		assertTrue(until(() -> GameCopyer.chapter_status == 4 && GameCopyer.ButtonTre != null, 300), () -> "the won copy's chests " + GameCopyer.chapter_status + " " + PageMain.getStatus());
		GameDriver.tap(GameCopyer.ButtonTre[0][0] + 5, GameCopyer.ButtonTre[0][1] + 5);
		assertTrue(until(() -> GameCopyer.gotBoxIdx != null, 200));

		// One general is sent, so the team below lists one member.
		setUpTeam(1);
		// the done panel's button back to the group copies, whose return leads to the section's teams
		GameDriver.tapRect(get(Expedition.class, "armydetail_operBtn"));
		assertEquals(5, GameCopyer.STATELESS);
		// Row 1 of copyunitelist is the return that leads to the section's team list (STATELESS
		// 4).
		GameDriver.tapCmd("copyunitelist", 1);
		assertEquals(4, GameCopyer.STATELESS);
		assertTrue(until(() -> GameCopyer.Team_TeamName != null, 200), "the teams came");
		assertArrayEquals(new String[] { "hurdle1" }, GameCopyer.Team_TeamName[0]);
		assertArrayEquals(new byte[] { 1 }, GameCopyer.Team_TeamSize[0]);

		// the copy screen now shows the role's team
		GameDriver.menu(6, 1);
		// Status 9 is the leader's view of its own team; GroupTeamState 1 goes with it.
		assertTrue(until(() -> PageMain.getStatus() == 69 && GameCopyer.chapter_status == 9 && GameCopyer.team_c_name != null, 300), "the team");
		assertArrayEquals(new String[] { "hurdle1" }, GameCopyer.team_c_name);
		assertEquals(1, GameCopyer.GroupGeneralLength[0]); // the general chosen
		assertEquals(1, GameCopyer.GroupTeamState);
		tapCmd("creategroupcom", "creategroup_jiesan");
		GameDriver.tapRect(UtilAPI.getComTipCmdPos(0));
		assertTrue(until(() -> GameCopyer.chapter_status == 0, 300), "broken up");
		assertTrue(until(() -> PageMain.getStatus() == PageMain.STATUS_GAMECOPYER && GameCopyer.STATELESS == 1, 300), "the chapters again");
	}

	/**
	 * A second role joins the group section's team by sending its general to it: the expedition of type 14 with the
	 * team's id, as the team detail's 加入 sends it. It is then the team's member with a general sent (status 11); the
	 * leader's copy screen shows both, and its 开启 plays the section's fight with both roles' generals: their 600 beat
	 * the section's 450 (the leader takes the won copy's chest).
	 */
	@Test
	@Order(6)
	void aSecondRoleJoinsTheTeamByItsGeneralAndTheLeaderStartsIt() throws Exception {
		// Two generals for the leader plus one from the other role make 3 × 200 = 600, against the
		// section's 450.
		setUpTeam(2);
		SocialTest.Other other = new SocialTest.Other("hurdle2", Country.getId());
		// 0x1932 for section 3: a first byte of 1, then after a short the team's id as an int.
		java.io.DataInputStream in = other.send(0x1932, o -> o.writeShort(3));
		assertEquals(1, in.readByte());
		in.readShort();
		int team = in.readInt();
		long general = ElectionPhasesTest.firstGeneral(other);
		in = other.send(0x1522, o -> {
			o.writeByte(14);
			o.writeLong(0);
			// The army id carries the team's id, as the team detail's 加入 builds it.
			o.writeLong(GameCopyer.getFBArmyID((short) 3, 0, 0, team));
			// A count byte of 1, then one general's id.
			o.writeByte(1);
			o.writeLong(general);
		});
		assertEquals(0, in.readByte());
		assertEquals("将领已派出", in.readUTF());
		in = other.send(0x1938, o -> {
		});
		// 0x1938 has an empty body; 11 is a member who has sent its generals.
		assertEquals(11, in.readByte());

		GameDriver.menu(6, 1);
		assertTrue(until(() -> GameCopyer.chapter_status == 9 && GameCopyer.team_c_name != null && GameCopyer.team_c_name.length == 2, 300), "the team of two");
		assertArrayEquals(new String[] { "hurdle1", "hurdle2" }, GameCopyer.team_c_name);
		tapCmd("creategroupcom", "creategroup_open");
		watchTheFight();
		// The other role's general appears in the fight that was played.
		assertTrue(Fight.getIdx(general) >= 0, "the second role's general fought");
		assertTrue(until(() -> GameCopyer.chapter_status == 4 && GameCopyer.ButtonTre != null, 300), () -> "the won copy's chests " + GameCopyer.chapter_status);
		GameDriver.tap(GameCopyer.ButtonTre[0][0] + 5, GameCopyer.ButtonTre[0][1] + 5);
		assertTrue(until(() -> GameCopyer.gotBoxIdx != null, 200));
	}

	/**
	 * A section the other role wins by raw packets as its client sends them (its generals to the copy, the fight's end
	 * awaited, its result taken).
	 */
	private static void winSection(SocialTest.Other other, int section, long... generals) throws Exception {
		java.io.DataInputStream in = other.send(0x1522, o -> {
			o.writeByte(14);
			o.writeLong(0);
			// Team -1 sends the generals to the section without a team.
			o.writeLong(GameCopyer.getFBArmyID((short) section, 4, 0, -1));
			o.writeByte(generals.length);
			for (long g : generals)
				o.writeLong(g);
		});
		assertEquals(0, in.readByte());
		assertEquals("副本战斗开始", in.readUTF());
		long end = System.currentTimeMillis() + 180000;
		// The fight is on while the status byte is 1. The server is polled every 500 ms, for up to
		// three minutes.
		while (other.send(0x1938, o -> {
		}).readByte() == 1 && System.currentTimeMillis() < end)
			Thread.sleep(500);
		in = other.send(0x193E, o -> o.writeByte(0));
		assertEquals(0, in.readByte());
		in.readShort();
		// Steps over a short and 4 + 4 + 8 + 1 bytes to reach the result text.
		in.skipBytes(4 + 4 + 8 + 1);
		assertEquals("战斗胜利", in.readUTF());
	}

	/**
	 * Another role leads a team of the group section (it has won the first two sections by raw packets, its general
	 * and a tavern recruit, as the role did). The role sees it in 组队's list, the team's 加入 opens its
	 * detail, whose 加入 sends the role's general to it: the copy screen then shows the role as the team's member who
	 * has sent its generals (status 11), and its 退出 leaves the team (status 0).
	 */
	@Test
	@Order(7)
	void theRoleJoinsAnotherRolesTeamAndLeavesIt() throws Exception {
		SocialTest.Other other = new SocialTest.Other("hurdle3", Country.getId());
		long general = ElectionPhasesTest.firstGeneral(other);
		// The 0x121B answer is read field by field only to reach the recruit's id: fixed fields, a
		// list of 12-byte entries, a list of 23-byte entries each followed by a string, then 7
		// bytes and a byte.
		java.io.DataInputStream in = other.send(0x121B, o -> o.writeByte(0));
		in.readByte();
		in.readUTF();
		in.skipBytes(24);
		for (int n = in.readShort(); n > 0; n--)
			in.skipBytes(12);
		for (int n = in.readShort(); n > 0; n--) {
			in.skipBytes(23);
			in.readUTF();
		}
		in.skipBytes(7);
		in.readByte();
		long recruit = in.readLong();
		// Recruits that id; 0 is success.
		assertEquals(0, other.send(0x1228, o -> {
			o.writeLong(0);
			o.writeLong(recruit);
		}).readByte(), "recruited");
		winSection(other, 1, general, recruit);
		winSection(other, 2, general, recruit);
		in = other.send(0x1522, o -> {
			o.writeByte(14);
			o.writeLong(0);
			// Team 0 with no id given: a new team is created rather than an existing one joined.
			o.writeLong(GameCopyer.getFBArmyID((short) 3, 4, 0, -1));
			o.writeByte(1);
			o.writeLong(general);
		});
		assertEquals(0, in.readByte());
		assertEquals("队伍已创建", in.readUTF());

		openSection(2);
		tapCmd("ChooseSelCom", "createGounpAttack");
		assertTrue(until(() -> GameCopyer.Team_TeamName != null && GameCopyer.Team_TeamName[0] != null, 200), "the teams came");
		assertArrayEquals(new String[] { "hurdle3" }, GameCopyer.Team_TeamName[0]);
		tapCmd("createcopyerjoincom", "createGroupJoin0");
		// GroupTeamState 5 is the detail of a team the role is not in.
		assertTrue(until(() -> PageMain.getStatus() == 69 && GameCopyer.team_c_name != null && GameCopyer.GroupTeamState == 5, 300), "the team's detail");
		assertArrayEquals(new String[] { "hurdle3" }, GameCopyer.team_c_name);
		tapCmd("creategroupcom", "creategroup_join");
		// 加入 opens the expedition's choice screen, where the role's general is sent.
		assertEquals(Expedition.EXPED_CHOOSE, Expedition.ExpedStatus);
		ExpeditionTest.sendGenerals(1);
		assertEquals("将领已派出", Expedition.expedResultInfo);

		GameDriver.menu(6, 1);
		assertTrue(until(() -> GameCopyer.chapter_status == 11 && GameCopyer.team_c_name != null && GameCopyer.team_c_name.length == 2, 300), () -> "the team joined " + GameCopyer.chapter_status);
		// The leader is listed first, then the role.
		assertArrayEquals(new String[] { "hurdle3", "hurdle1" }, GameCopyer.team_c_name);
		// GroupTeamState 4 goes with a member's view (status 11).
		assertEquals(4, GameCopyer.GroupTeamState);
		tapCmd("creategroupcom", "creategroup_quit");
		GameDriver.tapRect(UtilAPI.getComTipCmdPos(0));
		assertTrue(until(() -> GameCopyer.chapter_status == 0, 300), "left");
		assertTrue(until(() -> PageMain.getStatus() == PageMain.STATUS_GAMECOPYER && GameCopyer.STATELESS == 1, 300), "the chapters again");
	}

	/**
	 * 单挑 of the group section: the expedition sets up a team of the role alone, which the copy screen starts at once
	 * (0x193B); its fight is played as a single copy's: one general's 200 lose to the section's 450, and the copy
	 * screen shows the lost copy's result.
	 */
	@Test
	@Order(8)
	void aGroupSectionIsFoughtAlone() {
		openSection(2);
		chooseGeneral(0);
		tapCmd("ChooseSelCom", "singled");
		// STATELESS 19 is the 单挑 tip, confirmed next.
		assertEquals(19, GameCopyer.STATELESS);
		GameDriver.tapRect(UtilAPI.getComTipCmdPos(0));
		assertTrue(until(() -> Expedition.ExpedStatus == Expedition.EXPED_INFO && !UtilAPI.isTip(), 200), "the expedition's info");
		tapCmd(Expedition.INFO_GROUP, "exped_sure");
		assertTrue(until(() -> Expedition.ExpedStatus == Expedition.EXPED_DONE, 200));
		// 单挑 still creates a team, of the role alone.
		assertEquals("队伍已创建", Expedition.expedResultInfo);

		watchTheCopysFight();
		// One general's 200 lose to 450: camp 1 wins, and the copy screen then shows the lost copy
		// (status 3).
		assertEquals(1, Fight.FightOverCmd_winCamp);
		assertTrue(until(() -> GameCopyer.chapter_status == 3, 300), () -> "the lost copy " + GameCopyer.chapter_status);
	}
}
