package valneRen.gameHD;

import static valneRen.game.GameDriver.tapRect;
import static valneRen.game.GameDriver.get;
import static org.junit.jupiter.api.Assertions.*;

import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import valneRen.PageMain;
import valneRen.data.BattleTactics;
import valneRen.data.General;
import valneRen.data.Mansion;
import valneRen.data.Player;
import valneRen.data.Role;
import valneRen.game.GameDriver;
import valneRen.game.Internal.cpData.CpInternal;
import valneRen.game.Internal.data.Internal;
import valneRen.game.Internal.data.InternalScript;
import valneRen.game.battletactics.BattleBookConver;
import valneRen.game.battletactics.BattleBookManager;
import valneRen.game.battletactics.BattleTacticsManager;
import valneRen.game.battletactics.CpBattleTactics;
import valneRen.game.commander.CommanderMansionManager;
import valneRen.gameHD.cpData.CpCommon;

/** The HD role screen (titles, salary, states, achievements, internal affairs, commander mansion with tactics and books) and the older achievement screen, against the server stand-in. */
@TestMethodOrder(OrderAnnotation.class)
public class RoleScreensTest {
	/**
	 * Runs once for the class. The gold wait below expects exactly 100, so the new account must
	 * start with no gold. Later tests spend from this gold: 10 for a department level-up and 20
	 * for a tactic reset.
	 */
	@BeforeAll
	static void enter() throws Exception {
		GameDriver.enterGame("rolescr1");
		GameDriver.skipGuide();
		GameDriver.toCity();
		// the first main task's reward is 100 gold: the HUD's task panel, its fourth tab (the task page), its award button
		int w = scriptAPI.baseAPI.BaseRes.getResWidth(8068, 0), h = scriptAPI.baseAPI.BaseRes.getResHeight(8068, 0);
		// The task panel's tabs are w wide, so 3 * w + w / 2 is the centre of the fourth one. With
		// w = 60 the tap lands 210 px right of taskButtonX.
		GameDriver.hold((int) get(FrontUI_M.class, "taskButtonX") + 3 * w + w / 2, (int) get(FrontUI_M.class, "taskButtonY") + h / 2);
		// The award button exists only once the first task's description has arrived. Throwing
		// here fails every test of the class, since they all depend on this gold.
		if (!until(() -> TaskMainModule.taskDecs != null && TaskMainModule.taskDecs[0].length > 0 && TaskMainModule.taskDecs[0][0] != null))
			throw new IllegalStateException("no task page");
		hold(TaskMainModule.comlistTaskMain, "getAwordBtn");
		if (!until(() -> Player.getGold() == 100))
			throw new IllegalStateException("no task gold");
	}

	/**
	 * Every wait of this class shares the same limit of 300. It returns false when the limit runs
	 * out, so callers assert or throw on the result.
	 */
	static boolean until(BooleanSupplier done) {
		return GameDriver.until(done, 300);
	}

	@AfterEach
	void backToCity() {
		// Both tip classes, gameHD's and game's, keep their own flags. A tip left up by one test
		// would keep the next test's !isTip waits from ever passing.
		UtilAPI.setIsTip(false);
		UtilAPI.setHaveTip(false);
		valneRen.game.UtilAPI.setIsTip(false);
		valneRen.game.UtilAPI.setHaveTip(false);
		GameDriver.home();
	}

	/** Taps a tab of the role screen, the way into tabs 5 (internal affairs) and 6 (commander). */
	static void tapTab(int idx) {
		GameDriver.frame();
		int[] tab = valneRen.gameHD.comUI.LablePanel.getSelTabPoss(RoleManager.roleLablePanel, idx);
		// The tab is x, y, width, height, and the tap goes to its centre.
		GameDriver.hold(tab[0] + tab[2] / 2, tab[1] + tab[3] / 2);
	}

	/** The desktop bar's role icon (the role screen on its tab 0), then the tab given. */
	static void openRole(int tab) {
		GameDriver.home();
		GameDriver.tapBar(1);
		// 75 is the role screen's status.
		assertEquals(75, PageMain.getStatus());
		if (tab != 0)
			tapTab(tab);
	}

	@Test
	void roleTabShowsTheTitlesAndPaysTheSalaryOnceADay() {
		openRole(0);
		assertTrue(until(() -> RoleManager.NICKNAME_ID != null));
		assertEquals(23, RoleManager.NICKNAME_ID.length); // the title tab marks index 22 once all the others are reached
		assertEquals("新晋主公", RoleManager.USING_NICKNAMES);

		// the tab asks for the day's salary itself; its receive button takes it, once (then the button is dimmed)
		assertTrue(until(() -> RoleManager.isAlredyGet == 2 && RoleManager.isCanGainSalay));
		// The coin is read only after the salary is known to be claimable, so the difference below
		// is the salary alone.
		long coin = Role.getCoin();
		GameDriver.tapCmd(RoleManager.roleInfoPanelCommand, 4); // receiveSalary
		assertTrue(until(() -> RoleManager.isAlredyGet == 1 && UtilAPI.isTip()));
		assertEquals(coin + 200, Role.getCoin());
		UtilAPI.setIsTip(false);
		// The button is dimmed only once isCanGainSalay drops, after isAlredyGet has already moved
		// from 2 to 1.
		assertTrue(until(() -> !RoleManager.isCanGainSalay));

		tapTab(4);
		assertTrue(until(() -> RoleManager.NICKNAME_CANEFFECT != null));
		assertEquals(1, RoleManager.NICKNAMEFINISH);
		// NICKNAMEFINISH is 1, so not all titles are reached and index 22 stays unmarked.
		assertFalse(RoleManager.NICKNAME_CANEFFECT[22]);
		assertEquals(1, RoleManager.USING_ID);
	}

	/** By taps: the desktop bar's role icon, the titles tab, its rule button; the rules (type 31, 0x1018) are shown. */
	@Test
	void titlesTabShowsItsRules() {
		GameDriver.home();
		GameDriver.tapBar(1);
		assertEquals(75, PageMain.getStatus());
		tapTab(4);
		assertTrue(until(() -> RoleManager.NICKNAME_CANEFFECT != null));
		GameDriver.tapCmd(RoleManager.callComlist, 3);
		// callStatus is set by the tap itself and is checked without a wait. The rule text comes
		// later.
		assertEquals(2, RoleManager.callStatus);
		assertTrue(until(() -> (int) get(valneRen.game.Common.class, "status_rule") == 1), "the rules arrived");
		String rules = valneRen.game.UIHandler.DrenationInfo[31];
		assertTrue(rules.startsWith("称号"), rules);
		// The text arrived is also the text the screen paints.
		assertEquals(rules, get(valneRen.game.UIHandler.class, "illuStr"));
	}

	@Test
	void stateTabShowsTheNewHandProtection() {
		openRole(2);
		assertTrue(until(() -> RoleManager.SpeStateTitle != null));
		assertEquals(1, RoleManager.SpeStateTitle.length);
		assertEquals("新建角色三日内不会被攻击", RoleManager.SpeStateDec[0]);
	}

	@Test
	void achievementTabListsProgressAndHidesTheList() {
		openRole(3);
		// The array and its first row are both waited for; the row can still be null after the
		// array exists.
		assertTrue(until(() -> RoleManager.ACHIEVEMENT_ID != null && RoleManager.ACHIEVEMENT_ID[0] != null));
		assertEquals(3, RoleManager.ACHIEVEMENT_ID[0].length);
		assertEquals(2, RoleManager.ACHIEVEMENT_STATUS[0][0]); // 初出茅庐 reached
		assertEquals(0, RoleManager.ACHIEVEMENT_STATUS[0][1]); // three generals: not yet
		assertEquals(4, RoleManager.getMaxAchievement());

		// the page row's show button hides the list, then shows it again
		GameDriver.tapCmd(RoleManager.roleAchievePage, 3);
		// isShowAchieve goes to 1 when the list is hidden and 2 when it is shown. Each wait also
		// needs the tip gone, so the second tap is not swallowed by it.
		assertTrue(until(() -> RoleManager.isShowAchieve == 1 && !UtilAPI.isTip()));
		GameDriver.tapCmd(RoleManager.roleAchievePage, 3);
		assertTrue(until(() -> RoleManager.isShowAchieve == 2 && !UtilAPI.isTip()));

		// a reached achievement's cell, then its popup's 领取奖励: paid once
		long coin = Role.getCoin();
		hold("achievecomgroup", "achievecomgroupname0");
		// The popup's first command is the claim. The tap lands 5 px inside its top-left corner.
		short[] claim = valneRen.gameHD.comUI.CommandList.getCmdPoss(UtilAPI.getPopMenuCommandListName(RoleManager.comlistPopMenu))[0];
		GameDriver.hold(claim[0] + 5, claim[1] + 5);
		assertTrue(until(() -> RoleManager.ACHIEVEMENT_STATUS[0][0] == 3 && UtilAPI.isTip()));
		assertTrue(UtilAPI.getTipString().endsWith("!\n铜钱+1000")); // not the waiting tip
		assertEquals(coin + 1000, Role.getCoin());
		UtilAPI.setIsTip(false);
		// Reopening the tab loads the statuses again, so the 3 below is the stored state, not the
		// local one.
		openRole(3);
		assertTrue(until(() -> RoleManager.ACHIEVEMENT_ID != null && RoleManager.ACHIEVEMENT_ID[0] != null));
		assertEquals(3, RoleManager.ACHIEVEMENT_STATUS[0][0]); // claimed
	}

	static void hold(String group, String cmd) {
		// The tap lands 5 px inside the command's top-left corner rather than on its edge.
		GameDriver.hold(valneRen.gameHD.comUI.CommandList.getGroupCmdPosX(group, cmd) + 5,
				valneRen.gameHD.comUI.CommandList.getGroupCmdPosY(group, cmd) + 5);
	}

	/** The commander tab (6) of the role screen: the mansion (0x6400). */
	static void openMansion() {
		openRole(6);
		// The general ids mark the mansion's data as arrived. A tip still up would swallow the
		// next tap.
		assertTrue(until(() -> Mansion.getGeneralIds() != null && !valneRen.game.UtilAPI.isTip()));
		GameDriver.frame();
	}

	/** The book store (status 92): the commander tab's books button, once its data came. */
	static void openBookStore() {
		openMansion();
		tapRect(get(CommanderMansionManager.class, "skillFactorBtnPos"));
		assertEquals(92, PageMain.getStatus());
		// The draw buttons work only after the store's data request has been answered.
		assertTrue(until(() -> CpBattleTactics.getIs_shufang_req() && !valneRen.game.UtilAPI.isTip()));
		GameDriver.frame();
	}

	/** The book store's single draw (on its jade tab, the free draws first); the awards shown are closed. */
	static short drawBooks() {
		GameDriver.tapCmd("SKILLBOOKSTORE_COMMMAND", "book_duihuanone");
		assertTrue(until(CpBattleTactics::getIs_gainbook_req));
		GameDriver.frame();
		// The awards window covers the store and is closed before returning. The first id of the
		// draw is its book.
		tapRect(get(valneRen.game.AwardGain.class, "awardSureBtn"));
		return CpBattleTactics.GetGainBookIds()[0];
	}

	/** A tactic's detail: the commander tab's tactics button (status 90), then the tactic's cell of the list. */
	static void openTactic(short id) {
		openMansion();
		tapRect(get(CommanderMansionManager.class, "skillBtnPos"));
		assertEquals(90, PageMain.getStatus());
		GameDriver.frame();
		// idx stays -1 when the tactic is not listed, and the assertion then fails. The cell's
		// command name is built from this list position.
		int idx = -1;
		short[] ids = (short[]) get(BattleTacticsManager.class, "skillIds");
		for (int i = 0; i < ids.length; i++)
			if (ids[i] == id)
				idx = i;
		assertTrue(idx >= 0, "listed");
		GameDriver.tapCmd("SKILLLIST_COMMMAND", "skilllist_command" + idx);
		assertEquals(90, PageMain.getStatus());
		assertEquals(id, get(valneRen.game.battletactics.BattleTacticsDetail.class, "skillId"));
	}

	/** The OK (0) or cancel (1) of the game's own tip (valneRen.game.UtilAPI). */
	static void tip(int i) {
		tapRect(valneRen.game.UtilAPI.getComTipCmdPos(i));
	}

	/** Frames until the game's next keep-alive (every 20 s) has been sent and answered. */
	static void keepAlive() {
		// preLiveTime changes when a keep-alive is sent. The condition-free wait that follows
		// always runs out and gives the reply 20 more rounds to be handled.
		long sent = (long) get(PageMain.class, "preLiveTime");
		assertTrue(GameDriver.until(() -> (long) get(PageMain.class, "preLiveTime") != sent, 1500), "the keep-alive");
		GameDriver.until(() -> false, 20);
	}

	@Test
	void commanderTabSeatsAGeneralAndBooksDrawnActivateATactic() {
		openMansion();
		// Two seats, the first one empty (-1).
		assertEquals(2, Mansion.getGeneralIds().length);
		assertEquals(-1, Mansion.getGeneralIds()[0]);
		// the first seat's general cell, the first general of the list, the set button
		tapRect(((int[][][]) get(CommanderMansionManager.class, "controlBtnPos"))[0][0]);
		GameDriver.tapCmd("COMMANDER_COMMAND", "commander_command0");
		long general = valneRen.game.commander.CommanderGeneral.GetSelectGeneralId();
		assertTrue(general > 0);
		tapRect(get(valneRen.game.commander.CommanderGeneral.class, "commander_sure"));
		assertTrue(until(() -> CommanderMansionManager.GetIsReqShuaifu_set() == 1));
		assertEquals(general, Mansion.getGeneralIds()[0]);

		// tactic 1's detail, its unlock button and the confirmation: without its books it is not activated
		openTactic((short) 1);
		tapRect(get(valneRen.game.battletactics.BattleTacticsDetail.class, "skilldetail_sure"));
		tip(0);
		assertTrue(until(() -> CpBattleTactics.GetIsReqShuaifu_zhanfa() == 1 || CpBattleTactics.GetIsReqShuaifu_zhanfa_result() != 0));
		// -2 is the refusal for a tactic whose books are missing; it is not learned.
		assertEquals(-2, CpBattleTactics.GetIsReqShuaifu_zhanfa_result());
		assertTrue(BattleTactics.getSkillIdx((short) 1) < 0);

		// the book store: a free draw gives ten books of a tactic
		openBookStore();
		// The commander test must see 3 free draws, which is why the conversion test is ordered
		// last.
		assertEquals(3, BattleTactics.GetNormalRemainTimes());
		short book = drawBooks();
		assertEquals(10, BattleTactics.getBookNum(book));
		assertEquals(2, BattleTactics.GetNormalRemainTimes());
		// its return button (not the rule button beside it) leaves for the role screen
		GameDriver.tapCmd("SKILLBOOKSTORE_COMMMAND", "book_return");
		assertEquals(75, PageMain.getStatus());

		// again in the store, its rule button shows the rules
		openBookStore();
		GameDriver.tapCmd("SKILLBOOKSTORE_COMMMAND", "book_rulecmd");
		assertTrue(until(() -> valneRen.game.UIHandler.respRuleTime_pre > 0 && !valneRen.game.UtilAPI.isTip()));
		assertTrue(valneRen.game.UIHandler.DrenationInfo[33].startsWith("兵书阁规则"));

		// the tactic those books belong to (tactic n takes book n): unlocked, it takes them
		openTactic(book);
		tapRect(get(valneRen.game.battletactics.BattleTacticsDetail.class, "skilldetail_sure"));
		tip(0);
		assertTrue(until(() -> BattleTactics.getSkillIdx(book) >= 0));
		assertEquals(0, CpBattleTactics.GetIsReqShuaifu_zhanfa_result());
		// Unlocking used all 10 drawn books.
		assertEquals(0, BattleTactics.getBookNum(book));

		// the first seat's tactic cell, the tactic in the list, its set button
		openMansion();
		tapRect(((int[][][]) get(CommanderMansionManager.class, "controlBtnPos"))[0][1]);
		GameDriver.tapCmd("SKILLConfig_COMMMAND", valneRen.game.comUI.CommandList.getCmdName("SKILLConfig_COMMMAND", 0));
		tapRect(get(CommanderMansionManager.class, "skillConfigSkilldetail_skillConfig"));
		assertTrue(until(() -> Mansion.getSkillIds()[0] == book));

		// the tactic's detail: its level-up button, twice, for tactic exp; then it needs a star, which its books buy
		openTactic(book);
		// Each level-up takes 100 tactic exp: 500 - 2 * 100 = 300 after levels 2 and 3.
		assertEquals(500, Mansion.getZhanfaExp());
		for (int level = 2; level <= 3; level++) {
			// l is a copy of level because the lambda needs an effectively final variable.
			int l = level;
			tapRect(get(valneRen.game.battletactics.BattleTacticsDetail.class, "levelUp_sure"));
			assertTrue(until(() -> BattleTactics.getSkillLevels(BattleTactics.getSkillIdx(book)) == l));
			assertEquals(0, CpBattleTactics.GetIsReqUpgrade_zhanfa_result());
			GameDriver.until(() -> false, 10);
		}
		assertEquals(300, Mansion.getZhanfaExp());
		keepAlive(); // the keep-alive carries the tactic exp too
		// The keep-alive's reply must not restore the spent exp.
		assertEquals(300, Mansion.getZhanfaExp());
		assertTrue(BattleTactics.getSkillIsJinjie(BattleTactics.getSkillIdx(book)));
		// Cleared so the tip-text wait below sees the new refusal, not an older tip.
		valneRen.game.UtilAPI.setIsTip(false);
		tapRect(get(valneRen.game.battletactics.BattleTacticsDetail.class, "levelUp_sure")); // no books left
		assertTrue(until(() -> CpBattleTactics.GetIsReqStudy_zhanfa() == 1));
		assertEquals(-2, CpBattleTactics.GetIsReqStudy_zhanfa_result());
		assertTrue(until(() -> valneRen.game.UtilAPI.getTipString().endsWith("是否前往获取？")));
		// Refused for lack of books, so the star count is still 0.
		assertEquals(0, BattleTactics.getSkillStars(BattleTactics.getSkillIdx(book)));
		tip(1);

		// its reset button, for the gold its confirmation names (sent at login): the levels' exp back
		assertEquals(20, BattleTactics.getNeedResetGoldNum());
		long gold = Player.getGold();
		tapRect(get(valneRen.game.battletactics.BattleTacticsDetail.class, "levelUp_reset"));
		assertTrue(valneRen.game.UtilAPI.getTipString().contains("20"));
		tip(0);
		assertTrue(until(() -> CpBattleTactics.GetIsReqDiss_zhanfa() == 1));
		assertEquals(0, CpBattleTactics.GetIsReqDiss_zhanfa_result());
		// The reset brings the tactic back to level 1 and returns the 200 exp of its two
		// level-ups.
		assertEquals(1, BattleTactics.getSkillLevels(BattleTactics.getSkillIdx(book)));
		assertEquals(500, Mansion.getZhanfaExp());
		keepAlive();
		// The 20 gold is checked only after the next keep-alive has been answered.
		assertEquals(gold - 20, Player.getGold());
	}

	@Test
	void internalTabShowsTheDepartmentsUpgradesOneWithTaskGoldAndOpensTheOfficers() {
		// Gold is read first; the accepted level-up costs 10 of it.
		long gold = Player.getGold();
		openRole(0);
		tapTab(5);
		assertTrue(until(() -> Internal.GetInternalIds() != null));
		assertEquals(6, Internal.GetInternalIds().length);
		assertEquals(1, Internal.GetInternalLevel((short) 1)); // 吏部
		assertEquals(0, Internal.GetInternalLevel((short) 3)); // 礼部 opens at 吏部 level 2
		assertEquals(2, Internal.GetWenguanMax());

		// the officer department's button opens its popup with the server's figures (the departments' script first)
		tapRect(field("officeDepartment_btnpos"));
		assertTrue(until(() -> CpInternal.RespOfficeBaseInfoTime_pre > 0 && CpInternal.respInternalScriptTime_pre > 0));
		assertEquals("吏部", InternalScript.GetDepartmentName((short) 1));
		assertEquals(0, CpInternal.ReqOfficeBaseInfo_result);
		assertEquals(7, RoleManager.STATUS); // the department popup
		assertEquals(3, Internal.GetOfficeRefreshNum());
		assertEquals(3, Internal.GetOfficeRefreshCount());
		assertEquals(10, Internal.GetOfficeRefreshCountGold());

		// its level-up command: with jade (the first button, confirmed) refused, with gold (the second) done
		command("officeBase_CommandName", 0);
		command("OfficerLevelUpCMD", 0);
		command("tipCmdlist", 0);
		assertTrue(until(() -> CpInternal.RespInternalLevelUpTime_pre > 0));
		// Result 2 with "玉石不足": the jade attempt is refused and the level stays 1.
		assertEquals(2, CpInternal.ReqInternalLevelUp_result);
		assertEquals("玉石不足", CpInternal.ReqInternalLevelUp_resultInfo);
		assertEquals(1, Internal.GetInternalLevel((short) 1));
		// Both tip flags are cleared so the second attempt's taps are not swallowed.
		valneRen.game.UtilAPI.setIsTip(false);
		valneRen.game.UtilAPI.setHaveTip(false);
		command("OfficerLevelUpCMD", 1);
		command("tipCmdlist", 0);
		assertTrue(until(() -> Internal.GetInternalLevel((short) 1) == 2));
		assertEquals(0, CpInternal.ReqInternalLevelUp_result);
		assertEquals(1, Internal.GetInternalLevel((short) 3)); // 礼部 opened
		// Level 2 of 吏部 raises the officer maximum from 2 to 4 and opens 礼部.
		assertEquals(4, Internal.GetWenguanMax());
		assertEquals(gold - 10, Player.getGold());
	}

	/** A command of a group of the game's own command lists (valneRen.game.comUI), by its index. */
	static void command(String group, int i) {
		GameDriver.tapCmd(group, valneRen.game.comUI.CommandList.getCmdName(group, i));
	}

	/**
	 * Book conversion, reached by taps: the commander tab's tactics button, then the tactics screen's conversion
	 * button; its normal conversion takes four books of one star (0x640C) and the reply (0xE40E) gives a new book.
	 * Last: it takes one of the day's free draws, which the commander test counts.
	 */
	@Test
	@Order(Integer.MAX_VALUE)
	void fourBooksOfAStarAreConvertedIntoANewOne() {
		// Tests without @Order take JUnit's default order, below Integer.MAX_VALUE, so this draw
		// comes after the commander test has counted 3 free draws.
		openBookStore();
		short book = drawBooks(); // a free draw of the book store: 10 books
		int had = BattleTactics.getBookNum(book);
		openMansion();
		tapRect(get(CommanderMansionManager.class, "skillBtnPos"));
		assertEquals(90, PageMain.getStatus());
		tapRect(get(BattleTacticsManager.class, "battleBookConverButtonPos"));
		tapRect(((int[][]) get(BattleBookConver.class, "main_tabButton"))[1]); // 普通合成
		// the book in the left list, laid out as BattleBookConver lays it: three columns of 56 px with 30 px gaps
		short[] panel = valneRen.game.comUI.InfoPanel.getPosInfo("battleBooks");
		// The book's position in the sorted ids is its cell in the list. binarySearch needs that
		// array in ascending order.
		int idx = java.util.Arrays.binarySearch(BattleTactics.getSortBookIds2(), book);
		// The grid is 3 * 56 + 2 * 30 = 228 px wide and is centred. With a 400 px panel, x0 is the
		// panel's x + 86. panel[5] is subtracted from the panel's y.
		int x0 = panel[0] + (panel[2] - (3 * 56 + 2 * 30)) / 2, y0 = panel[1] - panel[5] + scriptAPI.baseAPI.BaseRes.getResHeight(931, 0);
		// The cell pitch is 86 px (56 + 30) across and 101 px down, and +28 hits a cell's middle.
		// Example: idx 4 is column 1, row 1, so the tap is x0 + 114, y0 + 129.
		GameDriver.hold(x0 + idx % 3 * 86 + 28, y0 + idx / 3 * 101 + 28);
		// One tap on the book fills all four conversion slots with it.
		assertArrayEquals(new short[] { book, book, book, book }, (short[]) get(BattleBookConver.class, "rightBook_ids"));
		tapRect(get(BattleBookConver.class, "main_converButton"));
		assertTrue(until(() -> CpBattleTactics.respBooksConvertTime_pre > 0));
		assertEquals(book, CpBattleTactics.newBookId); // the only book of its star
		// Four books are taken and, as the only book of its star, the same one comes back: 10 - 4
		// + 1 = 7.
		assertEquals(had - 4 + 1, BattleTactics.getBookNum(book));
	}

	/** A private field of the role screen (the place of a button). */
	static Object field(String name) {
		return get(RoleManager.class, name);
	}
}
