package valneRen.game;

import static valneRen.game.GameDriver.tapCmd;
import static org.junit.jupiter.api.Assertions.*;
import static valneRen.game.GeneralsTest.until;
import static valneRen.game.GameDriver.get;


import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import valneRen.PageMain;
import valneRen.data.Country;
import valneRen.data.General;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.Challenge.Challenge;
import valneRen.game.Challenge.ChallengeRegist;
import valneRen.game.Challenge.CpChallenge;
import valneRen.game.Challenge.CpChallengeRegist;
import valneRen.game.Challenge.as3.CpAs3;
import valneRen.game.ggzj.CpGGZJ;
import valneRen.game.ggzj.GGZJ;
import valneRen.gameHD.ArenaManage;
import valneRen.gameHD.comUI.CommandList;

/** The battlefield contests against the server stand-in: hurdles, copies, arena, escort, GGZJ, challenge, simulator. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class ContestsTest {
	@BeforeAll
	static void enter() throws Exception {
		System.setProperty("platform", "1");
		GameDriver.enterGame("contest1");
		GameDriver.skipGuide();
		GameDriver.toCity();
	}

	/** Each screen is opened from the main city, as its menu does. */
	@BeforeEach
	void home() {
		UtilAPI.shutColorFontTip();
		GameDriver.home();
	}

	/**
	 * The battlefield's hurdles: NewMenu tile 6 item 2, once its state has come and, but in the rest (state 0, which
	 * names none), a hurdle is chosen (a new role's first entry: by the hurdle list's reply and 0x1908).
	 */
	static void openHurdles() {
		GameDriver.menu(6, 2);
		// A hurdleState of -1 means the state has not come yet.
		assertTrue(until(() -> PageMain.getStatus() == 60 && BattleField.hurdleNames != null && BattleField.hurdleState != -1
				&& (BattleField.hurdleState == 0 || BattleField.selHurdId != -1) && !UtilAPI.isTip()), "the hurdles opened");
	}

	/** A tap on a command of the HD command lists (valneRen.gameHD.comUI), at its corner. */
	private static void tapHd(String group, String cmd) {
		// The +5 puts the tap inside the command's rect.
		GameDriver.tap(CommandList.getGroupCmdPosX(group, cmd) + 5, CommandList.getGroupCmdPosY(group, cmd) + 5);
	}

	/** The first general of the expedition's general list (its right panel). */
	private static void chooseGeneral() {
		int[] p = valneRen.gameHD.comUI.ItemList.getPosInfo(Expedition.RIGHT_LIST);
		// p[0], p[1] are the list's top-left corner; +40, +20 falls in its first row.
		GameDriver.tap(p[0] + 40, p[1] + 20);
		assertEquals(1, Expedition.GetExpeditonNum());
	}

	/** The expedition's pre-battle tip read, its confirm: the expedition's result. */
	private static String confirmExpedition() {
		// The confirm is tapped only once no tip is left over it, or the tip would take the tap.
		assertTrue(until(() -> Expedition.ExpedStatus == Expedition.EXPED_INFO && !UtilAPI.isTip()));
		String aim = Expedition.expedAimName;
		int rate = Expedition.expedWinRate;
		tapCmd(Expedition.INFO_GROUP, "exped_sure");
		assertTrue(until(() -> Expedition.ExpedStatus == Expedition.EXPED_DONE));
		// Aim, win rate and result are joined into one string, so each case checks all three in
		// one assertion, e.g. "黄巾之乱先锋 66 击败黄巾之乱先锋".
		return aim + " " + rate + " " + Expedition.expedResultInfo;
	}

	@Test
	void battlefieldShowsTheHurdlesAndStartsOne() {
		openHurdles();
		assertEquals(10, BattleField.hurdleNames.length);
		assertEquals("讨伐董卓", BattleField.hurdleNames[1]);
		// the first entry chose the first hurdle, standing at its first guard
		assertEquals(1, BattleField.selHurdId);
		assertEquals(1, BattleField.selHurdleGuardId);
		assertEquals(0, GameCopyer.chapter_status);

		// the second hurdle's cell (the cells take taps 1.5 s after the screen opened): above the role's level, refused
		// with the server's message
		for (int i = 0; i < 80; i++)
			GameDriver.frame();
		tapHd("chooselevlelist", "chooselevlelist1");
		assertTrue(until(() -> UtilAPI.isTip() && UtilAPI.getTipString().contains("等级不足10级")), UtilAPI::getTipString);
		assertEquals(1, BattleField.selHurdId);
		// The tip is closed so that the next tap reaches the guard's cell.
		GameDriver.tapRect(UtilAPI.getComTipCmdPos(0));

		// the first guard's cell opens its line-up; the kill-guard screen sends the role's general (action 11): its
		// pre-battle tip, then confirm; 200 soldiers beat the first guard's 100
		tapHd("choosepointlist", "choosepointlist0");
		assertTrue(until(() -> BattleField.ContinuPointStatus == BattleField.ContinuPointKillGuard && !UtilAPI.isTip()));
		assertEquals("黄巾之乱先锋", BattleField.detail_GuardName);
		assertEquals(2, BattleField.detail_geneNames.length);
		chooseGeneral();
		tapHd("KillListCmd", "KillListCmd1");
		assertEquals("黄巾之乱先锋 66 击败黄巾之乱先锋", confirmExpedition());

		// the battlefield shows the fight being played; the guard's challenge button enters it, it plays to its
		// result, whose confirm returns to the battlefield at the next guard
		openHurdles();
		// The fight id is there only once the battlefield has the fight that was sent.
		assertTrue(until(() -> BattleField.fightId > 0));
		assertEquals(1, BattleField.selHurdleGuardId);
		tapHd("pobattlelist", "pobattlelist0");
		playFight();
		confirmResult();
		assertTrue(GameDriver.untilStatus(60, 300));
		assertTrue(until(() -> BattleField.selHurdleGuardId == 2));
		assertEquals(3, BattleField.hurdleLeftTime);
	}

	/** The copies: NewMenu tile 6 item 1. */
	private static void openCopies() {
		GameDriver.menu(6, 1);
	}

	/** The copy screen's section box (0 the first) and its enter button. */
	private static void enterSection(int box) {
		// The box index is appended to the group's name to give the command's name.
		tapHd("copyerchoosesel", "copyerchoosesel" + box);
		tapHd("ChooseCrossEnterCMD", "ChooseCrossEnterCMD0");
	}

	/** The fight entered plays every command the server sent, to the attackers' win and the result tip. */
	private static void playFight() {
		assertTrue(GameDriver.untilStatus(PageMain.STATUS_BATTLE, 600), () -> "status " + PageMain.getStatus());
		// This wait is longer than the others because the whole fight has to play out.
		assertTrue(GameDriver.until(() -> Fight.status == 1 && Fight.tipType == 0, 1500), "the fight ran to its end");
		// Camp 0 is the attackers, the role's side.
		assertEquals(0, Fight.FightOverCmd_winCamp);
		for (byte t : Fight.cmdTypes)
			assertTrue(t < 0 || t == 7, "every command played");
	}

	/** The result tip's confirm key leaves the fight. */
	private static void confirmResult() {
		// A frame between press and release lets the game read the key as down.
		scriptAPI.baseAPI.BaseInput.keyPressed(scriptAPI.baseAPI.BaseInput.KEY_SOFT_LEFT);
		GameDriver.frame();
		scriptAPI.baseAPI.BaseInput.keyReleased(scriptAPI.baseAPI.BaseInput.KEY_SOFT_LEFT);
	}

	@Test
	void copiesShowTheChaptersAndACopyIsFoughtAndRewarded() {
		openCopies();
		assertTrue(until(() -> PageMain.getStatus() == PageMain.STATUS_GAMECOPYER));
		assertArrayEquals(new String[] { "黄巾之乱", "群雄讨董" }, GameCopyer.chapter_names);
		assertArrayEquals(new boolean[] { true, false }, GameCopyer.chapter_isOpen);
		assertArrayEquals(new short[] { 1, 2, 3, 4, 5, 6 }, GameCopyer.chapter_sections[0]);
		assertArrayEquals(new boolean[] { true, false, false, false, false, false }, GameCopyer.chapter_sections_isopen[0]);
		assertEquals(4, GameCopyer.getCopyerExporState());
		assertEquals(0, GameCopyer.CopyerUniteSelect);

		// a closed section is refused by the game (the server would refuse it too)
		assertTrue(until(() -> GameCopyer.STATELESS == 1 && !UtilAPI.isTip()));
		enterSection(1);
		// No wait is needed here: the game refuses on its own, without asking the server.
		assertTrue(UtilAPI.isShowFontTip);
		assertEquals(SentenceExtraction.getSentenceByTitle(2765, "di_当前副本不可挑战", null), UtilAPI.fontString);
		UtilAPI.shutColorFontTip();

		// the first section's screen: the role's general, 进攻, its pre-battle tip, then confirm; the role's 200
		// soldiers beat its 150 defenders
		enterSection(0);
		assertEquals(3, GameCopyer.STATELESS);
		chooseGeneral();
		tapCmd("ChooseSelCom", "attaclk");
		assertEquals("颍川之战 57 副本战斗开始", confirmExpedition());
		home();

		// back on the copy screen its fight is entered and plays to its result; the result's confirm returns to the
		// copy screen, where the won copy offers its chests; a chest gives its reward
		openCopies();
		playFight();
		assertTrue(Fight.getIdx(General.getGenerals(0)[0]) >= 0, "the general fought");
		confirmResult();
		assertTrue(until(() -> GameCopyer.chapter_status == 4 && GameCopyer.ButtonTre != null));
		assertEquals(4, GameCopyer.STATUS);
		// The second chest; gotBoxIdx below has to name that same index, 1.
		short[] chest = GameCopyer.ButtonTre[1];
		GameDriver.tap(chest[0] + chest[2] / 2, chest[1] + chest[3] / 2);
		assertTrue(until(() -> GameCopyer.gotBoxIdx != null));
		assertArrayEquals(new byte[] { 1 }, GameCopyer.gotBoxIdx);
		assertEquals("副本令×2", GameCopyer.boxContent[1]);
		assertEquals(1, GameCopyer.starLevel);
		assertTrue(GameCopyer.IsFirestClear);

		// the next section is open now; closing the screen returns to the main city (export state 4)
		home();
		openCopies();
		assertTrue(until(() -> GameCopyer.chapter_status == 0 && GameCopyer.chapter_sections_isopen[0][1]
				&& PageMain.getStatus() == PageMain.STATUS_GAMECOPYER));
		assertEquals(1, GameCopyer.chapter_sections_ranklevel[0][0]);
		// The screen's return button, tapped past its corner.
		GameDriver.tap(CommandList.getGroupCmdPosX("BIGUIRETURN", "BIGUIRETURN0") + 5, CommandList.getGroupCmdPosY("BIGUIRETURN", "BIGUIRETURN0") + 5);
		assertTrue(until(() -> PageMain.getStatus() == PageMain.STATUS_NEWFIEF_MAP));
	}

	@Test
	void arenaChallengeTakesTheRankAndUsesAChallenge() {
		GameDriver.menu(6, 5);
		assertTrue(until(() -> PageMain.getStatus() == PageMain.STATUS_ARENA));
		// The rank is read before the challenge, since the expected ranks are worked out from it.
		// For example, at rank 50 the opponents are 49, 48, 47; beating the second makes the role
		// 48, and the first opponent becomes 47.
		int rank = (int) (Integer) get(ArenaManage.class, "TopList");
		assertEquals(3, ((String[]) get(ArenaManage.class, "arenaAttackName")).length);
		assertEquals("擂台守将" + (rank - 1), ((String[]) get(ArenaManage.class, "arenaAttackName"))[0]);
		// Five challenges are left now, and one is used below.
		assertEquals(5, (short) (Short) get(ArenaManage.class, "curVStime"));

		// the second opponent's challenge button opens the attack line-up
		tapArena("Arena_Mainmenu", "Arena_Mainmenu_att2");
		assertTrue(until(() -> ArenaManage.status == 1), "the line-up screen opened");
		assertTrue(until(() -> !valneRen.gameHD.UtilAPI.isTip()), "the soldiers arrived");

		// the first slot's clear button empties it (0x626A); the empty slot opens the general choice, where the first
		// soldier kind of the list fills the role's general, and its save puts it back with them
		long general = General.getGenerals(0)[0];
		// The role's general has to be in slot 0 before the clear, so that its return can be
		// checked.
		assertEquals(general, attackTeam()[0]);
		tapArena("ArenaManage_fiveadjust", "ArenaManage_fiveadjust5");
		assertTrue(until(() -> attackTeam()[0] == -1 && !valneRen.gameHD.UtilAPI.isTip()), "the slot was emptied");
		tapArena("ArenaManage_fiveadjust", "ArenaManage_fiveadjust0");
		// Status 8 is the general choice that the empty slot opens.
		assertEquals(8, ArenaManage.status);
		tapArena("GenChooseRightChooseSolider", "GenChooseRightChooseSolider0");
		tapArena("GenChooseCMD", "GenChooseCMDsave");
		assertTrue(until(() -> ArenaManage.status == 1 && attackTeam()[0] == general && !valneRen.gameHD.UtilAPI.isTip()), "the general is back");
		// The slot's soldier kind is the first kind of the choice list.
		assertEquals(((short[][]) get(ArenaManage.class, "Choose_Solid_Type"))[0][0], ((short[]) get(ArenaManage.class, "Att_TeamStype"))[0]);
		assertTrue(((short[]) get(ArenaManage.class, "Att_TeamSnum"))[0] > 0);

		// its expedition button asks to confirm a line-up of fewer than five; the confirm sends the challenge
		tapArena("ArenaManage_teamadjust", "ArenaManage_teamadjustexpedition");
		assertTrue(until(() -> valneRen.gameHD.UtilAPI.isTip()));
		short[] ok = valneRen.gameHD.UtilAPI.getComTipCmdPos(0);
		GameDriver.tap(ok[0] + ok[2] / 2, ok[1] + ok[3] / 2);
		assertTrue(until(() -> (int) (Integer) get(ArenaManage.class, "TopList") == rank - 2));
		assertEquals(4, (short) (Short) get(ArenaManage.class, "curVStime"));
		assertEquals(1, ArenaManage.record_winorlose[0]);
		assertEquals("擂台守将" + (rank - 3), ((String[]) get(ArenaManage.class, "arenaAttackName"))[0]);
	}

	private static long[] attackTeam() {
		// An empty slot holds -1.
		return (long[]) get(ArenaManage.class, "Att_TeamID");
	}

	private static void tapArena(String group, String cmd) {
		GameDriver.tap(CommandList.getGroupCmdPosX(group, cmd) + 5, CommandList.getGroupCmdPosY(group, cmd) + 5);
	}

	@Test
	void battlefieldCityGrabShowsTheCities() {
		GameDriver.menu(6, 3);
		assertTrue(until(() -> PageMain.getStatus() == 60 && BattleField.grab_name != null));
		assertEquals("许昌都城", BattleField.grab_name[0]);
		assertEquals(4, BattleField.grab_icon_idx[0]);
		assertEquals(1, BattleField.grab_state[0]);

		// the rules button (0x1918), its return; the reports button (0x1914): none fought yet
		tapArena("InDianaCmdList", "InDianaCmdList1");
		assertTrue(until(() -> BattleField.InDianaStatus == BattleField.InDianaStatusDrenation));
		assertTrue(BattleField.InDianaDrenation.startsWith("每个整点开启抢城夺宝"));
		tapArena("DrenaTionCmd", "DrenaTionCmd0");
		assertTrue(until(() -> BattleField.InDianaStatus == BattleField.InDianaStatusMain));
		tapArena("InDianaCmdList", "InDianaCmdList2");
		// With no city fought yet, the reports button only brings the "no reports" tip.
		assertTrue(until(() -> SentenceExtraction.getSentenceByTitle(143, "di_没有战报", null).equals(UtilAPI.getTipString())));
		short[] ok = UtilAPI.getComTipCmdPos(0);
		GameDriver.tap(ok[0] + ok[2] / 2, ok[1] + ok[3] / 2);

		// a city's row (0x1910): its defenders' page, the city's garrison (none)
		int[] p = valneRen.game.comUI.ItemList.getPosInfo(BattleField.InDianaList);
		// +20, +10 falls in the first row of the city list.
		GameDriver.tap(p[0] + 20, p[1] + 10);
		assertTrue(until(() -> BattleField.InDianaStatus == BattleField.InDianaStatusNoOpen), "the city's defenders opened");
		assertEquals(1, BattleField.gene_Page[0][1]);
		assertEquals(0, BattleField.gene_name[0].length);
	}

	/**
	 * FrontUI's escort button (in the battlefield button's column) is for a role in a corps: the role founds one on the
	 * country's corps tab the button leads to first (CountryTest checks that tab), then the button opens the escort.
	 */
	@Test
	void escortShowsTheCartsAndStartsOne() throws Exception {
		GameDriver.tapHud("ZhangeChang_pos");
		GameDriver.tapHud("Yabiao_pos");
		assertTrue(until(() -> CountryManager.listRows[CountryManager.L_CORPLIST] != null));
		tapCmd(CountryManager.TAB, CountryManager.TAB + "_corpcreate");
		scriptAPI.baseAPI.BaseInput.typeText("虎豹骑\n");
		tapCmd(CountryManager.INPUT, CountryManager.INPUT + "_ok");
		// -1 means the role is in no corps; once this changes, the same button leads to the
		// escort.
		assertTrue(until(() -> Country.getCurCountryCorpsId() != -1));

		home();
		GameDriver.tapHud("ZhangeChang_pos");
		GameDriver.tapHud("Yabiao_pos");
		assertEquals(PageMain.STATUS_YABIAO, PageMain.getStatus());
		// Three keys before a cart is sent; the cart sent uses one, leaving 2 below.
		assertTrue(until(() -> (Integer) get(Escorts.class, "keyNum") == 3));
		assertArrayEquals(new String[] { "粮车", "银车", "金车" }, (String[]) get(Escorts.class, "escortDef_names"));

		// 我的押镖, the first cart, the role's general, 出征: a key used
		GameDriver.tapRect(get(Escorts.class, "escortButton"));
		assertTrue(until(() -> (Byte) get(Escorts.class, "mainStatus") == 5 && valneRen.game.comUI.ItemList.getItemNum("myEscortList") > 0), "my carts");
		int[] row = valneRen.game.comUI.ItemList.getPosInfo("myEscortList");
		GameDriver.tap(row[0] + 40, row[1] + 15);
		chooseGeneral();
		GameDriver.tapRect(get(Escorts.class, "toEscortReq_expeditionButton"));
		assertTrue(until(() -> (Long) get(Escorts.class, "respEscort_time_pre") > 0));
		// Result 0 means the server took the escort.
		assertEquals(0, get(Escorts.class, "respEscort_result"));

		// the escort opened again lists the cart on its way, the role's
		home();
		GameDriver.tapHud("ZhangeChang_pos");
		GameDriver.tapHud("Yabiao_pos");
		assertTrue(until(() -> ((String[][]) get(Escorts.class, "escortNames")) != null
				&& ((String[][]) get(Escorts.class, "escortNames"))[0] != null && (Integer) get(Escorts.class, "keyNum") == 2));
		String[] carts = ((String[][]) get(Escorts.class, "escortNames"))[0];
		assertEquals(1, carts.length);
		assertEquals("粮车", carts[0]);
		assertEquals("contest1", ((String[][]) get(Escorts.class, "escortRoleNames"))[0][0]);
	}

	/** The go button is shown (it has slid in). */
	private static boolean goShown() {
		return (Integer) get(GGZJ.class, "goBtn_showState") == 1;
	}

	/** GGZJ's award tip is shown (popStatus_showGainAwardSuccessTip over the board). */
	private static boolean awardTip() {
		return (Integer) get(GGZJ.class, "status_main") == 1 && (Integer) get(GGZJ.class, "popStatus") == 3;
	}

	/**
	 * The box reached shows its panel: its last button (OK, the chest's open, the end's take, grey's back, purple's on)
	 * confirms it, an award's tip is closed, a box moved on to is confirmed in turn, until the go button is back.
	 * Returns the copy tokens won.
	 */
	private static int settle() {
		int won = 0;
		// At most three rounds, because a box can move the piece on to another box; the bound
		// stops an endless walk, and the assertion after the loop catches a box left unconfirmed.
		for (int i = 0; i < 3 && !goShown(); i++) {
			assertTrue(until(() -> (Integer) get(GGZJ.class, "boxInfoPanel_showState") == 1), "the box's panel came in");
			if (CpGGZJ.curBox_state == 1) { // a task box's task under way: the chat's is said, another ends the walk there
				if (CpGGZJ.curBox_taskType != CpGGZJ.TYPE_发言任务)
					return won;
				sayALine();
			}
			// The index is kept so that a move to another box can be told apart from staying put.
			int box = GGZJ.curBoxIdx;
			int[][] buttons = (int[][]) get(GGZJ.class, "boxInfo_btnPoss");
			GameDriver.tapRect(buttons[buttons.length - 1]);
			// The tap ends one of three ways: the go button comes back, an award tip shows, or the
			// piece stands on another box with its panel in.
			assertTrue(until(() -> goShown() || awardTip() || GGZJ.curBoxIdx != box && (Integer) get(GGZJ.class, "boxInfoPanel_showState") == 1));
			// Only an award tip brings tokens, and they are added up for the depot check.
			if (awardTip()) {
				won += CpGGZJ.curBox_awardNums[0];
				assertEquals("获得副本令×" + CpGGZJ.curBox_awardNums[0], UtilAPI.getTipString());
				GameDriver.tapRect(UtilAPI.getComTipCmdPos(0));
				assertTrue(until(() -> goShown()));
			}
		}
		assertTrue(goShown(), "the box was confirmed");
		return won;
	}

	/** A chat task box's guide: the chat window on the country channel, a line typed and sent, the window closed; the box asked for again (0x6410) is done. */
	private static void sayALine() {
		// A task box's first button is its task guide, which opens the chat.
		GameDriver.tapRect(((int[][]) get(GGZJ.class, "boxInfo_btnPoss"))[0]);
		assertTrue(until(() -> get(Chat.class, "inputPos") != null), "the chat opened");
		short[] in = (short[]) get(Chat.class, "inputPos");
		int icon = scriptAPI.baseAPI.BaseRes.getResHeight(10371, 0) + 10;
		GameDriver.hold(in[0] + icon + (in[2] - icon) / 2, in[1] + in[3] / 2);
		scriptAPI.baseAPI.BaseInput.typeText("出发\n");
		// The chat allows a line only 5000 ms after the last one.
		assertTrue(GameDriver.until(() -> PageMain.getCurTime() - Chat.preSendTime >= 5000, 400), "a line may be sent");
		GameDriver.tapCmd("Chat_Show_Btn_List", 0);
		GameDriver.tapRect(valneRen.gameHD.UtilAPI.getCloseButtonPos());
		assertTrue(until(() -> CpGGZJ.curBox_state == 0 && (Integer) get(GGZJ.class, "boxInfoPanel_showState") == 1), "the task is done");
	}

	/**
	 * FrontUI's GGZJ button: the start box has nothing pending, so the go button is shown; each roll moves the piece
	 * 1..3 boxes (0x6411), the box reached is confirmed on its panel (0x6412; chests give copy tokens); five rolls a
	 * day, then the go button says so; at the end the server refuses.
	 */
	@Test
	void ggzjShowsTheBoardAndRolls() {
		GameDriver.tapHud("ZhangeChang_pos"); // the battlefield button opens its column
		GameDriver.tapHud("GGZJ_pos");
		assertEquals(PageMain.STATUS_GGZJ, PageMain.getStatus());
		assertTrue(until(() -> CpGGZJ.respGGZJInfoTime_pre > 0));
		assertEquals(1, CpGGZJ.respGGZJInfo_result);
		assertEquals(12, CpGGZJ.boxTypes.length);
		assertEquals(0, CpGGZJ.curBoxIdx);
		assertEquals(5, CpGGZJ.rollCount_remain);
		assertTrue(until(ContestsTest::goShown), "the go button came in");

		// The depot amount is read before any roll, so all chests' tokens can be summed against
		// it.
		int tokens = valneRen.data.Depot.getAmount(80);
		GameDriver.tapRect(get(GGZJ.class, "goBtn"));
		assertTrue(until(() -> CpGGZJ.respGoTime_pre == 0 && GGZJ.curBoxIdx > 0), "the piece moved");
		assertEquals(0, CpGGZJ.respGo_result);
		assertTrue(CpGGZJ.curBoxIdx >= 1 && CpGGZJ.curBoxIdx <= 3);
		assertEquals(4, CpGGZJ.rollCount_remain);
		assertEquals(1, CpGGZJ.curBox_state, "a task box: its chat task is under way");
		int won = settle();

		// five rolls a day, up to the last box; then the go button says which ends it: no roll left (the game's own
		// check) or the end reached (the server's)
		while (goShown() && CpGGZJ.rollCount_remain > 0 && CpGGZJ.curBoxIdx < CpGGZJ.boxTypes.length - 1) {
			int before = CpGGZJ.rollCount_remain;
			GameDriver.tapRect(get(GGZJ.class, "goBtn"));
			// A roll has been taken once the count drops by one and the go button goes away.
			assertTrue(until(() -> CpGGZJ.rollCount_remain == before - 1 && !goShown()));
			won += settle();
		}
		int box = CpGGZJ.curBoxIdx;
		assertEquals(tokens + won, valneRen.data.Depot.getAmount(80), "the chests' tokens are in the depot");
		if (!goShown()) { // the walk ended at a task box of another kind, under way
			assertEquals(1, CpGGZJ.curBox_state);
			return;
		}
		assertEquals(2, CpGGZJ.curBox_state);
		GameDriver.tapRect(get(GGZJ.class, "goBtn"));
		assertTrue(until(() -> UtilAPI.isShowFontTip));
		// With rolls still left, the refusal can only be the end reached; otherwise it is the
		// daily cap.
		assertEquals(CpGGZJ.rollCount_remain > 0 ? "已到终点" : SentenceExtraction.getSentenceByTitle(3376, "di_已达今日上限", null), UtilAPI.fontString);
		// The refused roll leaves the piece where it was.
		assertEquals(box, CpGGZJ.curBoxIdx);
	}

	@Test
	void challengeShowsTheCountriesAndSignsUp() {
		// the login data named the running challenge and an open sign-up: FrontUI shows their buttons
		assertTrue(valneRen.gameHD.FrontUI.isShowChallenge);
		assertTrue(valneRen.gameHD.FrontUI.isShowChallengeRegedit);
		GameDriver.tapHud("challenge_pos");
		assertEquals(PageMain.STATUS_CHALLENGE, PageMain.getStatus());
		assertTrue(until(() -> CpChallenge.respBaseInfoTime_pre > 0));
		assertEquals(Challenge.KEY_AS3, CpChallenge.curChallengeKey);
		assertArrayEquals(new String[] { "魏", "蜀", "吴" }, CpAs3.countryNames);

		home();
		GameDriver.tapHud("challengeRegedit_pos");
		assertEquals(PageMain.STATUS_CHALLENGEREGEDIT, PageMain.getStatus());
		assertTrue(until(() -> get(ChallengeRegist.class, "aimServerKeys") != null));
		assertArrayEquals(new String[] { "s2" }, (String[]) get(ChallengeRegist.class, "aimServerKeys"));
		assertEquals("二区 赤壁", ((String[]) get(ChallengeRegist.class, "serverTitles"))[0]);

		// the sign-up button of the area chosen lists the roles: the own one may sign up, its row has a tick box
		GameDriver.tapRect(get(ChallengeRegist.class, "challengeRegeditBtn"));
		// -1 shows the roles' reply has been handled.
		assertTrue(until(() -> CpChallengeRegist.respShiftServerAbleBatch_pre == -1), "the roles came");
		assertArrayEquals(new String[] { "contest1" }, (String[]) get(ChallengeRegist.class, "batch_RoleNames"));
		assertEquals(1, ((short[]) get(ChallengeRegist.class, "batch_RoleStatus"))[0]);
		GameDriver.tapRect(((short[][]) get(ChallengeRegist.class, "memberCheckBoxs"))[0]);
		assertTrue(((boolean[]) get(ChallengeRegist.class, "memberCheckIsSelects"))[0], "the role is ticked");

		// the sign-up button asks, then names the roles ticked; the second confirm signs up (0x1925): the role is in
		// the transfer period, so the game leaves for the login screen, which shows the transfer (0x1926); cancelling
		// it (0x1928) and confirming the login return to the main city
		GameDriver.tapRect(get(ChallengeRegist.class, "memberRegistBtns"));
		// The first confirm answers the question, and the tip that follows names the roles ticked.
		GameDriver.tapRect(UtilAPI.getComTipCmdPos(0));
		assertEquals("确定将角色contest1(" + Role.getLevel() + "级)报名挑战赛《二区 赤壁》?", UtilAPI.getTipString());
		GameDriver.tapRect(UtilAPI.getComTipCmdPos(0));
		assertTrue(until(() -> LoginNew.STATUS == LoginNew.ST_SHIFT), "the login shows the transfer");
		assertEquals("contest1报名成功", CpChallengeRegist.respShiftServerCommitBatch_ResultStr);
		assertTrue(PersonShiftServer.shiftserverinfo.contains("二区 赤壁") && PersonShiftServer.shiftserverinfo.endsWith("contest1"));
		GameDriver.tapRect(UtilAPI.getComTipCmdPos(0)); // 取消转服
		assertTrue(until(() -> LoginNew.PersonStatus == 3));
		assertTrue(UtilAPI.getTipString().startsWith("转服已取消"));
		GameDriver.tapRect(UtilAPI.getComTipCmdPos(0));
		// The long wait covers the way back through the login to the main city.
		assertTrue(GameDriver.untilStatus(PageMain.STATUS_NEWFIEF_MAP, 1500));
	}

	/** A tap in the middle of a place (x, y, w, h) of the simulator's layout. */
	private static void tapSimulator(String place) {
		int[] r = (int[]) get(BattleSimulator.class, place);
		// The layout's places are (x, y, w, h); the hold goes to the middle.
		GameDriver.hold(r[0] + r[2] / 2, r[1] + r[3] / 2);
	}

	/** Slot i of a side of the simulator (left_poss or right_poss) gets the soldier chosen, the default count of them. */
	private static void place(String side, int i) {
		int[] slot = ((int[][]) get(BattleSimulator.class, side))[i];
		GameDriver.hold(slot[0] + slot[2] / 2, slot[1] + slot[3] / 2);
	}

	/**
	 * FrontUI's simulator button (the login data sent the simulator's line-ups); its start button asks the server
	 * (0x640D, answered at 0xE40F): refused without soldiers on both sides, then the fight of the line-ups placed.
	 */
	@Test
	void simulatorStartNeedsSoldiersOnBothSides() throws Exception {
		assertTrue(valneRen.gameHD.FrontUI.isShowBattleSimulator);
		GameDriver.tapHud("battleSimulator_pos");
		assertEquals(PageMain.STATUS_BATTLESIMULATOR, PageMain.getStatus());
		tapSimulator("button_startBattle");
		assertTrue(until(() -> UtilAPI.isShowFontTip));
		assertEquals(1, get(BattleSimulator.class, "respStartBattle_result"));
		assertEquals("双方都需要布置士兵", UtilAPI.fontString);
		UtilAPI.shutColorFontTip();

		// the first soldier of the list on each side (the default count: 2000). As the 32x32 placeholders lay the screen
		// out, the sides' last slot row lies over the list and the right side's first slots under the middle column's
		// buttons: the soldier is tapped above that row, the right side in its fourth slot
		int[] soldier = ((int[][]) get(BattleSimulator.class, "soldierPoss"))[0];
		// y is one pixel above the top of left slot 12, which is in the last slot row.
		GameDriver.hold(soldier[0] + soldier[2] / 2, ((int[][]) get(BattleSimulator.class, "left_poss"))[12][1] - 1);
		place("left_poss", 0);
		place("right_poss", 3);
		int type = ((int[]) get(BattleSimulator.class, "left_soldiers"))[0];
		assertTrue(type >= 0);
		assertEquals(type, ((int[]) get(BattleSimulator.class, "right_soldiers"))[3]);
		// Every slot placed takes the default count, 2000.
		assertEquals(2000, ((int[]) get(BattleSimulator.class, "right_soldierNums"))[3]);
		tapSimulator("button_startBattle");
		assertTrue(until(() -> (Long) get(BattleSimulator.class, "respStartBattleTime_pre") > 0));
		assertEquals(0, get(BattleSimulator.class, "respStartBattle_result"));
		assertTrue((Long) get(BattleSimulator.class, "respStartBattle_battleId") > 0);

		// the simulator enters its fight (0x1707): both line-ups take the field and it plays to its result (the
		// attackers strike first), whose confirm goes to the world map
		playFight();
		int on = 0;
		for (int i = 0; i < Fight.allGeneralIds.length; i++)
			if (Fight.allGeneralIds[i] >= 0) {
				on++;
				assertEquals(Fight.allGeneralCamps[i] == 0 ? 996 : 0, Fight.allSoldierNums[i], "the hits the server sent were played");
			}
		assertEquals(1, on, "the beaten side left the field");
		confirmResult();
		assertTrue(GameDriver.untilStatus(PageMain.STATUS_WORLD, 300), () -> "status " + PageMain.getStatus());
		GameDriver.tapHud("World_Fief_pos"); // back to the main city
		assertTrue(GameDriver.untilStatus(PageMain.STATUS_NEWFIEF_MAP, 300));
	}

	/** Last: the city fight costs the general soldiers, which the contests above count. */
	/** The simulator's title box tapped after a defender's tech: the titles show from the first, and a second tap takes it. */
	@Test
	void simulatorTitleBoxAfterADefendersTech() {
		GameDriver.tapHud("battleSimulator_pos");
		assertEquals(PageMain.STATUS_BATTLESIMULATOR, PageMain.getStatus());
		assertTrue(until(() -> valneRen.gameHD.RoleManager.NICKNAME_ID != null && valneRen.gameHD.RoleManager.NICKNAME_ID.length > 0), "the titles");
		int[] techTab = ((int[][]) get(BattleSimulator.class, "button_tabs"))[4];
		GameDriver.hold(techTab[0] + techTab[2] / 2, techTab[1] + techTab[3] / 2);
		int[] tech = ((int[][]) get(BattleSimulator.class, "techPoss_right"))[0];
		GameDriver.hold(tech[0] + tech[2] / 2, tech[1] + tech[3] / 2);
		tapSimulator("titleSet_left");
		// The frames let the titles show before the second tap takes the first one.
		for (int i = 0; i < 5; i++)
			GameDriver.frame();
		tapSimulator("titleSet_left");
		assertEquals((int) valneRen.gameHD.RoleManager.NICKNAME_ID[0], (int) (Integer) get(BattleSimulator.class, "left_title"));
		assertEquals(PageMain.STATUS_BATTLESIMULATOR, PageMain.getStatus());

		// cleared, back on the soldiers' tab and left by its return button, as the other simulator case finds it
		tapSimulator("button_clearArray");
		int[] soldiersTab = ((int[][]) get(BattleSimulator.class, "button_tabs"))[0];
		GameDriver.hold(soldiersTab[0] + soldiersTab[2] / 2, soldiersTab[1] + soldiersTab[3] / 2);
		tapSimulator("button_return");
		assertEquals(PageMain.STATUS_NEWFIEF_MAP, PageMain.getStatus());
	}

	/**
	 * Order MAX_VALUE makes this case run after every case without an order, whose default order
	 * is lower; the city fight costs the general soldiers that the other cases count.
	 */
	@Test
	@Order(Integer.MAX_VALUE)
	void aCityFightsReportMailTellsItAndReplaysIt() {
		// an army sent against the nearest enemy city (NewMenu tile 6 item 0, the cities): on arrival it fights; the
		// report mail comes with the keep-alive
		ExpeditionTest.openTargets(2);
		ExpeditionTest.send();
		home();
		// The army has to march, fight and have the report mailed, hence the long wait.
		assertTrue(GameDriver.until(() -> report() >= 0, 2500), "the report mail came");

		// read from the 战报 tab: the report; its 战斗过程 the fight's course; the course's replay button plays it (0x1707)
		GameDriver.menu(3, 4);
		assertTrue(until(() -> valneRen.game.comUI.ItemList.getItemNum("doc") > 0), "the report listed");
		int[] p = valneRen.game.comUI.ItemList.getPosInfo("doc");
		// The tap goes 10 pixels into the first row, the row's place taken relative to p[4].
		GameDriver.hold(p[0] + 20, p[1] + valneRen.game.comUI.ItemList.getItemPos("doc", 0) - p[4] + 10);
		assertTrue(until(() -> MessageManage.fightRecord_result[report()] != null));
		assertEquals("我军胜利!", MessageManage.fightRecord_result[report()]);
		SocialTest.tapCmd("battle", valneRen.game.comUI.CommandList.getCmdName("battle", 1));
		assertTrue(until(() -> MessageManage.courseOfCombat != null && MessageManage.courseOfCombat[0] != null));
		// The role's general attacked first, so the course starts with its name.
		assertTrue(MessageManage.courseOfCombat[0].startsWith(valneRen.data.General.getName(0, 0) + "攻击"), MessageManage.courseOfCombat[0]);
		assertEquals("进攻方胜利", MessageManage.courseOfCombat[MessageManage.courseOfCombat.length - 1]);
		SocialTest.tapCmd("process", valneRen.game.comUI.CommandList.getCmdName("process", 0));
		playFight();
		assertTrue(Fight.getIdx(General.getGenerals(0)[0]) >= 0, "the general fought");
		confirmResult();
		assertTrue(GameDriver.untilStatus(PageMain.STATUS_WORLD, 300), () -> "status " + PageMain.getStatus());
	}

	/** The index of the first battle report (mail type 16) received, -1 none. */
	private static int report() {
		// -1 while no mail list has come.
		if (MessageManage.types == null || MessageManage.types[0] == null)
			return -1;
		for (int i = 0; i < MessageManage.types[0].length; i++)
			if (MessageManage.types[0][i] == 16)
				return i;
		return -1;
	}
}
