package valneRen.game;

import static org.junit.jupiter.api.Assertions.*;
import static valneRen.game.GameDriver.get;
import static valneRen.game.GameDriver.tapRect;

import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import valneRen.PageMain;
import valneRen.game.Internal.OfficerDepartmentManager;
import valneRen.game.Internal.cpData.CpInternal;
import valneRen.game.Internal.data.Internal;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.gameHD.RoleManager;

/** Internal affairs (the role screen's tab 5) on the desktop HUD, reached by taps, against the server stand-in. */
@TestMethodOrder(OrderAnnotation.class)
public class InternalTest {
	/**
	 * No platform property is set here. The first task's 100 gold is claimed first, since the
	 * later gold tests spend it.
	 */
	@BeforeAll
	static void enter() throws Exception {
		GameDriver.enterGame("inner1");
		GameDriver.skipGuide();
		claimTaskGold();
	}

	static boolean until(BooleanSupplier done) {
		// A wait of 300, used by every wait in this class.
		return GameDriver.until(done, 300);
	}

	/** The desktop bar's role icon, then the internal affairs tab: the departments (0x6300) are shown. */
	static void openInternal() {
		GameDriver.home();
		GameDriver.tapBar(1);
		// Status 75 is the role screen. One frame follows before its tab positions are read.
		assertEquals(75, PageMain.getStatus());
		GameDriver.frame();
		int[] tab = valneRen.gameHD.comUI.LablePanel.getSelTabPoss((String) get(RoleManager.class, "roleLablePanel"), 5);
		GameDriver.hold(tab[0] + tab[2] / 2, tab[1] + tab[3] / 2);
		// Waits for both the response time and the ids, so the departments are loaded before a
		// button is tapped.
		assertTrue(until(() -> CpInternal.respInternalInfoTime_pre > 0 && Internal.GetInternalIds() != null));
	}

	/** A department's button on the tab (a field of RoleManager such as officeDepartment_btnpos). */
	static void department(String button) {
		tapRect(get(RoleManager.class, button));
	}

	/** A command of a group of the game's own command lists, by its index. */
	static void command(String group, int i) {
		String cmd = CommandList.getCmdName(group, i);
		// Holds on the centre of command i.
		GameDriver.hold(CommandList.getGroupCmdPosX(group, cmd) + Command.getCmdWidth(cmd) / 2,
				CommandList.getGroupCmdPosY(group, cmd) + Command.getCmdHeight(cmd) / 2);
	}

	static void closeTips() {
		// Clears the tip flags on both UtilAPI classes, so no tip is left up for the next taps.
		UtilAPI.setIsTip(false);
		UtilAPI.setHaveTip(false);
		valneRen.gameHD.UtilAPI.setIsTip(false);
		valneRen.gameHD.UtilAPI.setHaveTip(false);
	}

	/**
	 * The officer department's popup, its recruit button, the first candidate's box, his recruit button (0x6305):
	 * he is the role's officer, and his place shows him recruited.
	 */
	@Test
	@Order(1)
	void officerDepartmentRecruitsACandidate() {
		openInternal();
		department("officeDepartment_btnpos");
		assertTrue(until(() -> CpInternal.RespOfficeBaseInfoTime_pre > 0));
		assertEquals(0, CpInternal.ReqOfficeBaseInfo_result);
		tapRect(get(OfficerDepartmentManager.class, "main_zhaomuButton"));
		long[] ids = (long[]) get(OfficerDepartmentManager.class, "officeIds");
		// The recruit screen offers three candidates.
		assertEquals(3, ids.length);
		tapRect(get(OfficerDepartmentManager.class, "officeBoxOne"));
		assertEquals(ids[0], get(OfficerDepartmentManager.class, "officeDetailId"));
		tapRect(get(OfficerDepartmentManager.class, "officeRecruitBtn"));
		assertTrue(until(() -> Internal.GetIdsLength() == 1));
		assertEquals(ids[0], Internal.GetIds()[0]);
		// State 1 marks the first candidate's place as recruited.
		assertEquals(1, ((short[]) get(OfficerDepartmentManager.class, "officeStates"))[0]);
	}

	/**
	 * Back on the officer department's popup: its appoint command, the officer's appoint button, the tip's
	 * confirmation (0x6304): the recruited officer (of the officer department's job) heads it.
	 */
	@Test
	@Order(2)
	void officerIsAppointedHeadOfHisDepartment() {
		// Relies on the officer department's popup left open by the previous test; no openInternal
		// here.
		long id = Internal.GetIds()[0];
		command("officeBase_CommandName", 1);
		command("OFFICERAPPOINT_COMMAND", 0);
		command("tipCmdlist", 0);
		assertTrue(until(() -> CpInternal.RespOfficeAppointTime_pre > 0));
		assertEquals(0, CpInternal.ReqOfficeAppoint_result, CpInternal.ReqOfficeAppoint_resultInfo);
		// Job 1 is the officer department's.
		assertEquals(id, Internal.GetInternalLeaderId((short) 1));
		assertEquals(1, Internal.GetIsPost(id));
		closeTips();
	}

	/**
	 * The officer department's popup: the officer's row, his salary button and the tip's 俸禄 choice
	 * (0x6305): his loyalty rises to its top, for his salary's share from the salary pool.
	 */
	@Test
	@Order(3)
	void officerSalaryIsPaidFromThePool() {
		long id = Internal.GetIds()[0];
		// Loyalty starts at 60 and the salary takes it to 100; the pool drops by 400.
		assertEquals(60, Internal.GetLoyals(id));
		int pool = Internal.GetInternalSalary();
		openInternal();
		department("officeDepartment_btnpos");
		assertTrue(until(() -> CpInternal.RespOfficeBaseInfoTime_pre > 0));
		command("OFFICER_COMMANDLIST", 0);
		tapRect(get(valneRen.game.Internal.InternalCommon.class, "officeSalarytBtn"));
		command("tipCmdlist", 0);
		assertTrue(until(() -> CpInternal.RespOfficerControlTime_pre > 0));
		assertEquals(0, CpInternal.ReqOfficerControl_result, CpInternal.ReqOfficerControl_resultInfo);
		assertEquals(100, Internal.GetLoyals(id));
		assertEquals(pool - 400, Internal.GetInternalSalary());
		closeTips();
	}

	/**
	 * The officer's detail (his row on the officer department's popup), its rename button, the name typed in its box
	 * and the confirm button (0x6308): the officer bears the new name.
	 */
	@Test
	@Order(4)
	void officerIsRenamed() {
		long id = Internal.GetIds()[0];
		openInternal();
		department("officeDepartment_btnpos");
		assertTrue(until(() -> CpInternal.RespOfficeBaseInfoTime_pre > 0));
		command("OFFICER_COMMANDLIST", 0);
		Class<?> c = valneRen.game.Internal.InternalCommon.class;
		tapRect(get(c, "officeDetailRenameBtn"));
		// Index 0 of these arrays is the name box and index 1 the confirm button; each tap goes to
		// the element's centre.
		short[][][] pos = (short[][][]) get(c, "buttonListChangeName_pos"), size = (short[][][]) get(c, "buttonListChangeName_size");
		GameDriver.hold(pos[0][0][0] + size[0][0][0] / 2, pos[0][0][1] + size[0][0][1] / 2);
		scriptAPI.baseAPI.BaseInput.typeText("文若\n");
		GameDriver.frame();
		GameDriver.hold(pos[1][0][0] + size[1][0][0] / 2, pos[1][0][1] + size[1][0][1] / 2);
		assertTrue(until(() -> CpInternal.Resp_OfficerRenameTime_pro > 0));
		assertEquals(0, CpInternal.Resp_OfficerRename_result, CpInternal.Resp_OfficerRename_resultInfo);
		assertEquals("文若", Internal.GetName(id));
		closeTips();
	}

	/**
	 * The officer department's recruit screen, its refresh button and the tip's gold choice (0x6303): three new
	 * candidates for 10 of the first task's gold, one refresh fewer left.
	 */
	@Test
	@Order(5)
	void officerCandidatesAreRefreshedForGold() {
		openInternal();
		department("officeDepartment_btnpos");
		assertTrue(until(() -> CpInternal.RespOfficeBaseInfoTime_pre > 0));
		tapRect(get(OfficerDepartmentManager.class, "main_zhaomuButton"));
		long[] before = (long[]) get(OfficerDepartmentManager.class, "officeIds");
		long gold = valneRen.data.Player.getGold();
		tapRect(get(OfficerDepartmentManager.class, "refreshRecruitBtn"));
		// Choice 1 of the tip is gold.
		command("tipCmdlist", 1);
		assertTrue(until(() -> CpInternal.RespOfficeListRefreshTime_pre > 0));
		assertEquals(0, CpInternal.ReqOfficeListRefresh_result, CpInternal.ReqOfficeListRefresh_resultInfo);
		long[] after = (long[]) get(OfficerDepartmentManager.class, "officeIds");
		assertEquals(3, after.length);
		// The first new candidate is none of the old three.
		assertFalse(java.util.Arrays.stream(before).anyMatch(k -> k == after[0]));
		assertEquals(gold - 10, valneRen.data.Player.getGold());
		// After one refresh, two refreshes are left.
		assertEquals(2, Internal.GetOfficeRefreshNum());
		closeTips();
	}

	/** The revenue department's button (0x6320): its page shows the department's level and salary pool. */
	@Test
	@Order(6)
	void revenueDepartmentOpens() {
		openInternal();
		department("moneyDepartment_btnpos");
		assertTrue(until(() -> valneRen.game.Internal.cpData.CpHubu.respHubuInfoTime_pre > 0));
		assertEquals(0, valneRen.game.Internal.cpData.CpHubu.respHubuInfoResult);
		assertEquals(1, valneRen.game.Internal.data.Hubu.departmentLevel);
		assertEquals(6, valneRen.game.Internal.data.Hubu.plantRefIds.length);
		for (int i = 0; i < 20; i++)
			GameDriver.frame();
		// Twenty frames later the role screen is still shown, with the revenue popup (type 1).
		assertEquals(75, PageMain.getStatus());
		assertEquals(1, (int) get(RoleManager.class, "popInternalType"));
	}

	/** The desktop HUD's task panel, its fourth tab (the task page), the award button of the done first task: its gold. */
	static void claimTaskGold() {
		GameDriver.home();
		GameDriver.frame();
		// The task button's cells are w wide; 3 * w + w / 2 is the centre of the fourth.
		int w = scriptAPI.baseAPI.BaseRes.getResWidth(8068, 0), h = scriptAPI.baseAPI.BaseRes.getResHeight(8068, 0);
		GameDriver.hold((int) get(valneRen.gameHD.FrontUI_M.class, "taskButtonX") + 3 * w + w / 2,
				(int) get(valneRen.gameHD.FrontUI_M.class, "taskButtonY") + h / 2);
		// Status 80 is the task screen. The award is tapped only once the first task's text has
		// loaded.
		assertEquals(80, PageMain.getStatus());
		assertTrue(until(() -> valneRen.gameHD.TaskMainModule.taskDecs != null && valneRen.gameHD.TaskMainModule.taskDecs[0].length > 0
				&& valneRen.gameHD.TaskMainModule.taskDecs[0][0] != null));
		long gold = valneRen.data.Player.getGold();
		String list = (String) get(valneRen.gameHD.TaskMainModule.class, "comlistTaskMain");
		GameDriver.hold(valneRen.gameHD.comUI.CommandList.getGroupCmdPosX(list, "getAwordBtn") + 5,
				valneRen.gameHD.comUI.CommandList.getGroupCmdPosY(list, "getAwordBtn") + 5);
		// The gold read just before makes the check exact: +100.
		assertTrue(until(() -> valneRen.data.Player.getGold() == gold + 100));
		closeTips();
	}

	/** The role screen's commander tab (6): the mansion (0x6400). */
	static void openMansion() {
		GameDriver.home();
		GameDriver.tapBar(1);
		GameDriver.frame();
		int[] tab = valneRen.gameHD.comUI.LablePanel.getSelTabPoss((String) get(RoleManager.class, "roleLablePanel"), 6);
		GameDriver.hold(tab[0] + tab[2] / 2, tab[1] + tab[3] / 2);
		assertTrue(until(() -> valneRen.data.Mansion.getGeneralIds() != null));
	}

	/**
	 * The commander tab's locked third seat, the tip's gold choice and its confirmation (0x6406) open it for 40 gold.
	 */
	@Test
	@Order(7)
	void lockedCommanderSeatOpensForGold() {
		openMansion();
		assertEquals(2, valneRen.data.Mansion.getGeneralIds().length);
		long gold = valneRen.data.Player.getGold();
		// Two seats are open, so index 2 of the lock positions is the locked third.
		tapRect(((int[][]) get(valneRen.game.commander.CommanderMansionManager.class, "controlActivityLockPoss"))[2]);
		command("tipCmdlist", 1); // 使用黄金
		command("tipCmdlist", 0); // confirmed
		assertTrue(until(() -> valneRen.data.Mansion.getGeneralIds().length == 3));
		assertEquals(gold - 40, valneRen.data.Player.getGold());
	}

	/**
	 * The mansion's strategy points: its add button opens them; the raise button and its confirmation (0x6408) lift
	 * the top by 100 for 10 gold; the exchange button loads the revenue department (0x6320), then its gold tab, its
	 * confirm button and the tip's confirmation (0x6407) buy the 10 points its slider starts at, for 1 gold.
	 */
	@Test
	@Order(8)
	void strategyPointsTopIsRaisedAndPointsAreBoughtWithGold() {
		openMansion();
		Class<?> c = valneRen.game.commander.CommanderMansionManager.class;
		long gold = valneRen.data.Player.getGold();
		int sp = valneRen.data.Mansion.getZhanfaSP(), max = valneRen.data.Mansion.getZhanfaSPMax();
		tapRect(get(c, "moulueAddBtnPos"));
		tapRect(get(c, "moulue_upBtn"));
		command("tipCmdlist", 0);
		assertTrue(until(() -> valneRen.data.Mansion.getZhanfaSPMax() == max + 100));
		assertEquals(gold - 10, valneRen.data.Player.getGold());
		closeTips();
		GameDriver.frame();

		// Earlier tests leave this time above zero. Zeroing it lets the wait below see the new
		// revenue answer.
		valneRen.game.Internal.cpData.CpHubu.respHubuInfoTime_pre = 0;
		tapRect(get(c, "moulue_duihuanmoulue"));
		assertTrue(until(() -> valneRen.game.Internal.cpData.CpHubu.respHubuInfoTime_pre > 0));
		GameDriver.frame();
		tapRect(get(c, "exchangeLabelGoldPos"));
		tapRect(get(c, "exchangeSurePos"));
		command("tipCmdlist", 0);
		assertTrue(until(() -> valneRen.data.Mansion.getZhanfaSP() == sp + 10));
		// 10 for the top raise plus 1 for 10 points: 11 in all.
		assertEquals(gold - 11, valneRen.data.Player.getGold());
	}

	/**
	 * City share on the desktop: the HUD's world button, a city on the map, its 分享聊天 button, the country channel:
	 * the chat window stays open with the city's line, and its send button sends it (0x1112) to the country's chat.
	 */
	@Test
	@Order(9)
	void desktopCitySharesItsLineToTheChosenChannel() {
		GameDriver.home();
		GameDriver.frame();
		short[] at = ((short[][]) get(valneRen.gameHD.FrontUI_M.class, "sceneInfoCmdPoss"))[2];
		short[] size = ((short[][]) get(valneRen.gameHD.FrontUI_M.class, "sceneInfoCmdSizes"))[2];
		GameDriver.hold(at[0] + size[0] / 2, at[1] + size[1] / 2);
		assertTrue(GameDriver.untilStatus(PageMain.STATUS_WORLD, 300));
		assertTrue(until(() -> World.cityPoss != null && World.cityName != null && World.cityName[0] != null));
		for (int i = 0; i < 20; i++)
			GameDriver.frame();
		int on = -1;
		for (int i = 0; i < World.cityPoss.length && on < 0; i++) {
			short[] p = World.cityPoss[i];
			// A city cell is 64 pixels, less the map's offset. Only a city 100 pixels in from the
			// left and top, and 250 / 130 from the right and bottom, is chosen, so the tap at +64,
			// +32 lands on the map.
			if (p != null && p[0] * 64 - World.mapOffX >= 100 && p[0] * 64 - World.mapOffX <= UIHandler.SCREEN_W - 250 && p[1] * 64 - World.mapOffY >= 100
					&& p[1] * 64 - World.mapOffY <= UIHandler.SCREEN_H - 130)
				on = i;
		}
		assertTrue(on >= 0);
		short[] p = World.cityPoss[on];
		GameDriver.tap(p[0] * 64 - World.mapOffX + 64, p[1] * 64 - World.mapOffY + 32);
		assertEquals(4, World.status);
		assertTrue(until(() -> CommandList.getCmdNum("cityinfo") > 0));
		GameDriver.tapCmd("cityinfo", "cityShareChatbtn");
		assertEquals(30, CityManager.statusCity);
		short[] menu = CommandList.getPosInfo("chatMenu"); // a list of seven channels: the second, 国家
		// Each channel row is the type-5 button height plus 8. The tap goes to the middle of the
		// second row, 4 pixels below the list's top.
		int row = UtilAPI.getButtonHeight(5) + 8;
		GameDriver.hold(menu[0] + menu[2] / 2, menu[1] + 4 + row + row / 2);
		for (int i = 0; i < 20; i++)
			GameDriver.frame();
		// Choosing a channel keeps the city's share window (status 30) open.
		assertEquals(30, CityManager.statusCity);
		String line = CityManager.City_Name + "(" + CityManager.City_x + "," + CityManager.City_y + ")";
		GameDriver.tapCmd("Chat_Show_Btn_List", 0);
		// Each message line is an array of parts, joined before the city's line is searched for.
		assertTrue(until(() -> Chat.messages != null && java.util.Arrays.stream(Chat.messages).anyMatch(
				m -> m != null && java.util.Arrays.stream(m).anyMatch(l -> l != null && String.join("", l).contains(line)))));
	}

	/**
	 * The officer department's popup, its level-up command, the gold button and the tip's confirmation (0x6302), up
	 * to level 3, which opens the soldier department; its button (0x6350) shows its four states, one may be active; a
	 * state's tile, its activate button and the tip's gold choice (0x6351) activate it for a day for 5 gold.
	 */
	@Test
	@Order(10)
	void soldierDepartmentActivatesAStateForGold() {
		closeTips();
		openInternal();
		department("officeDepartment_btnpos");
		assertTrue(until(() -> CpInternal.RespOfficeBaseInfoTime_pre > 0));
		for (int level = 2; level <= 3; level++) {
			command("officeBase_CommandName", 0);
			command("OfficerLevelUpCMD", 1);
			command("tipCmdlist", 0);
			// A copy of level, since the lambda needs an effectively final value.
			int l = level;
			assertTrue(until(() -> Internal.GetInternalLevel((short) 1) == l));
			closeTips();
			GameDriver.frame();
		}
		// Type 4 has level 1 once the officer department reaches level 3.
		assertEquals(1, Internal.GetInternalLevel((short) 4));
		long gold = valneRen.data.Player.getGold();
		openInternal();
		department("soliderDepartment_btnpos");
		assertTrue(until(() -> valneRen.game.Internal.cpData.CpBingbu.respBingbuInfoTime_pre > 0));
		assertEquals(0, valneRen.game.Internal.cpData.CpBingbu.respBingbuInfoResult);
		assertEquals(4, valneRen.game.Internal.data.Bingbu.effectIds.length);
		assertEquals(1, valneRen.game.Internal.data.Bingbu.activityNum);
		for (int i = 0; i < 10; i++)
			GameDriver.frame();
		Class<?> c = valneRen.game.Internal.SoldierDepartmentManager.class;
		short[] tile = ((short[][]) get(c, "main_housePoss"))[0];
		GameDriver.hold(tile[0] + tile[2] / 2, tile[1] + tile[3] / 2);
		command("statusDetailCommandlist", 1); // after the return button: 激活
		command("tipCmdlist", 1);
		assertTrue(until(() -> valneRen.game.Internal.cpData.CpBingbu.respRefreshTime_pre > 0));
		assertEquals(0, valneRen.game.Internal.cpData.CpBingbu.respRefreshResult, valneRen.game.Internal.cpData.CpBingbu.respRefreshResultInfo);
		// The active state's end time lies ahead of the game's current time.
		assertTrue(valneRen.game.Internal.data.Bingbu.effectEndTimes[0] > PageMain.getCurTime());
		assertEquals(gold - 5, valneRen.data.Player.getGold());
	}

	/**
	 * The mansion's strategy points below their raised top: the fill button's tip offers the gap, and its confirmation
	 * (0x6407) asks for just that many points, a gold per 10: bought when the gold is there, else refused by the server.
	 */
	@Test
	@Order(11)
	void strategyPointsAreFilledToTheTopWithGold() {
		openMansion();
		Class<?> c = valneRen.game.commander.CommanderMansionManager.class;
		long gold = valneRen.data.Player.getGold();
		// The cost is the gap rounded up to tens: a gap of 91 costs (91 + 9) / 10 = 10 gold.
		int sp = valneRen.data.Mansion.getZhanfaSP(), max = valneRen.data.Mansion.getZhanfaSPMax(), cost = (max - sp + 9) / 10;
		assertTrue(sp < max);
		tapRect(get(c, "moulueAddBtnPos"));
		tapRect(get(c, "moulue_AddBtnLow"));
		command("tipCmdlist", 0);
		// Waits for either outcome: the 黄金不足 tip or a change in points.
		assertTrue(until(() -> "黄金不足".equals(UtilAPI.getTipString()) || valneRen.data.Mansion.getZhanfaSP() != sp));
		// Either the points reach the top and the cost is paid, or nothing changes.
		assertEquals(gold >= cost ? max : sp, valneRen.data.Mansion.getZhanfaSP());
		assertEquals(gold >= cost ? gold - cost : gold, valneRen.data.Player.getGold());
	}

	/**
	 * The commander tab's tactics button, the tactics screen's add-exp button, which opens the exchange (the
	 * revenue department first, 0x6320), its 俸禄 tab, the confirm button and the tip's confirmation (0x6409): the 10 exp its
	 * slider starts at, for 100 俸禄 of the salary pool.
	 */
	@Test
	@Order(20)
	void tacticExpIsExchangedForSalary() {
		openMansion();
		tapRect(get(valneRen.game.commander.CommanderMansionManager.class, "skillBtnPos"));
		assertEquals(90, PageMain.getStatus());
		Class<?> t = valneRen.game.battletactics.BattleTacticsManager.class, c = valneRen.game.commander.CommanderMansionManager.class;
		long exp = valneRen.data.Mansion.getZhanfaExp();
		int pool = Internal.GetInternalSalary();
		// Zeroed as in the strategy-points test, so the wait sees the new revenue answer.
		valneRen.game.Internal.cpData.CpHubu.respHubuInfoTime_pre = 0;
		tapRect(get(t, "addExpButtonPos"));
		assertTrue(until(() -> valneRen.game.Internal.cpData.CpHubu.respHubuInfoTime_pre > 0));
		GameDriver.frame();
		tapRect(get(c, "exchangeLabelFengluPos"));
		tapRect(get(c, "exchangeSurePos"));
		command("tipCmdlist", 0);
		assertTrue(until(() -> valneRen.data.Mansion.getZhanfaExp() == exp + 10));
		// 10 exp for 100 of the pool, read here from the revenue department's money.
		assertEquals(pool - 100, valneRen.game.Internal.data.Hubu.departmentMoney);
	}

	/**
	 * The revenue department's first field planted (its list's first vegetable, the batch page's confirm, 0x6328),
	 * then the field again, its fertilise button and the tip's gold choice (0x6326): ten minutes nearer ripe, for 2
	 * gold.
	 */
	@Test
	@Order(21)
	void revenueFieldIsFertilisedForGold() {
		Class<?> c = valneRen.game.Internal.MoneyDepartmentManager.class;
		openInternal();
		department("moneyDepartment_btnpos");
		assertTrue(until(() -> valneRen.game.Internal.cpData.CpHubu.respHubuInfoTime_pre > 0));
		for (int i = 0; i < 10; i++)
			GameDriver.frame();
		tapRect(((short[][]) get(c, "main_plantPoss"))[0]);
		int[] at = valneRen.game.comUI.ItemList.getPosInfo("plantList");
		// The first vegetable row: its offset from getItemPos, less at[4].
		GameDriver.hold(at[0] + 20, at[1] + valneRen.game.comUI.ItemList.getItemPos("plantList", 0) - at[4] + 10);
		tapRect(get(c, "batchplantSure_btn"));
		assertTrue(until(() -> valneRen.game.Internal.cpData.CpHubu.respBatPlantTime_pre > 0));
		// The first field now holds plant 1.
		assertEquals(1, valneRen.game.Internal.data.Hubu.plantRefIds[0]);
		long ripe = valneRen.game.Internal.data.Hubu.plantTimes[0];
		closeTips();
		for (int i = 0; i < 10; i++)
			GameDriver.frame();
		long gold = valneRen.data.Player.getGold();
		tapRect(((short[][]) get(c, "main_plantPoss"))[0]);
		tapRect(get(c, "vegetationInfo_shifeiButton"));
		command("tipCmdlist", 1); // 黄金
		assertTrue(until(() -> valneRen.game.Internal.cpData.CpHubu.respPlantActionTime_pre > 0));
		assertEquals(0, valneRen.game.Internal.cpData.CpHubu.respPlantAction_result, valneRen.game.Internal.cpData.CpHubu.respPlantAction_resultInfo);
		assertEquals(1, valneRen.game.Internal.data.Hubu.plantShifeiNums[0]);
		// Ten minutes is 600000 ms; 590000 leaves a ten-second allowance.
		assertTrue(valneRen.game.Internal.data.Hubu.plantTimes[0] < ripe - 590000);
		assertEquals(gold - 2, valneRen.data.Player.getGold());
	}
}
