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
import valneRen.data.Player;
import valneRen.game.Internal.cpData.CpInternal;
import valneRen.game.Internal.data.Internal;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.Internal.OfficerDepartmentManager;
import valneRen.gameHD.RoleManager;

/**
 * The internal affairs departments that the officer department's level opens (soldiers, industry, punishment,
 * rites), on the desktop HUD, reached by taps, against the server stand-in; the first task's gold pays the levels.
 */
@TestMethodOrder(OrderAnnotation.class)
public class DepartmentsTest {
	/** The area's other role (punishment's test makes it, with an officer). */
	static SocialTest.Other other;

	@BeforeAll
	static void enter() throws Exception {
		GameDriver.enterGame("depart1");
		GameDriver.skipGuide();
		claimTaskGold();
	}

	static boolean until(BooleanSupplier done) {
		return GameDriver.until(done, 300);
	}

	static void closeTips() {
		UtilAPI.setIsTip(false);
		UtilAPI.setHaveTip(false);
		// The desktop HUD shows its tips through gameHD's UtilAPI, so both are cleared.
		valneRen.gameHD.UtilAPI.setIsTip(false);
		valneRen.gameHD.UtilAPI.setHaveTip(false);
	}

	/** A command of a group of the game's own command lists, by its index. */
	static void command(String group, int i) {
		String cmd = CommandList.getCmdName(group, i);
		// Holds the centre of the command: its position plus half its width and height.
		GameDriver.hold(CommandList.getGroupCmdPosX(group, cmd) + Command.getCmdWidth(cmd) / 2,
				CommandList.getGroupCmdPosY(group, cmd) + Command.getCmdHeight(cmd) / 2);
	}

	/** The desktop HUD's task panel, its fourth tab (the task page), the award button of the done first task. */
	static void claimTaskGold() {
		GameDriver.home();
		GameDriver.frame();
		int w = scriptAPI.baseAPI.BaseRes.getResWidth(8068, 0), h = scriptAPI.baseAPI.BaseRes.getResHeight(8068, 0);
		// The centre of the fourth tab, taking tabs as w wide: with w = 40 that is taskButtonX +
		// 140.
		GameDriver.hold((int) get(valneRen.gameHD.FrontUI_M.class, "taskButtonX") + 3 * w + w / 2,
				(int) get(valneRen.gameHD.FrontUI_M.class, "taskButtonY") + h / 2);
		if (!until(() -> valneRen.gameHD.TaskMainModule.taskDecs != null && valneRen.gameHD.TaskMainModule.taskDecs[0].length > 0
				&& valneRen.gameHD.TaskMainModule.taskDecs[0][0] != null))
			throw new IllegalStateException("no task page");
		String list = (String) get(valneRen.gameHD.TaskMainModule.class, "comlistTaskMain");
		GameDriver.hold(valneRen.gameHD.comUI.CommandList.getGroupCmdPosX(list, "getAwordBtn") + 5,
				valneRen.gameHD.comUI.CommandList.getGroupCmdPosY(list, "getAwordBtn") + 5);
		// Setup fails here rather than letting every level-up fail later for lack of gold.
		if (!until(() -> Player.getGold() == 100))
			throw new IllegalStateException("no task gold");
		closeTips();
	}

	/** The desktop bar's role icon, then the internal affairs tab, then a department's button (a field of RoleManager). */
	static void department(String button) {
		closeTips();
		GameDriver.home();
		GameDriver.tapBar(1);
		GameDriver.frame();
		int[] tab = valneRen.gameHD.comUI.LablePanel.getSelTabPoss((String) get(RoleManager.class, "roleLablePanel"), 5);
		// The centre of tab 5's rect, given as x, y, width, height.
		GameDriver.hold(tab[0] + tab[2] / 2, tab[1] + tab[3] / 2);
		// The department buttons are tapped only after the internal info and ids have arrived.
		assertTrue(until(() -> CpInternal.respInternalInfoTime_pre > 0 && Internal.GetInternalIds() != null));
		tapRect(get(RoleManager.class, button));
	}

	/**
	 * The officer department's popup, its level-up command, the gold button and the tip's confirmation (0x6302), up
	 * to the level given: each opens the departments of that level.
	 */
	static void raiseOfficerDepartment(int to) {
		department("officeDepartment_btnpos");
		assertTrue(until(() -> CpInternal.RespOfficeBaseInfoTime_pre > 0));
		// The loop starts one above the current level, so asking for a level already reached does
		// nothing; later tests build on earlier ones.
		for (int level = Internal.GetInternalLevel((short) 1) + 1; level <= to; level++) {
			command("officeBase_CommandName", 0);
			command("OfficerLevelUpCMD", 1);
			command("tipCmdlist", 0);
			// A copy the lambda can capture, since level changes each round.
			int l = level;
			// Waits for each level before the next round, so the next command is not tapped while
			// the last one is still pending.
			assertTrue(until(() -> Internal.GetInternalLevel((short) 1) == l));
			closeTips();
			GameDriver.frame();
		}
	}

	/**
	 * The rites department (opened at level 2): its button (0x6340) lists three tasks; its refresh button, free once
	 * a day (0x6341), offers three new ones.
	 */
	@Test
	@Order(1)
	void ritesDepartmentListsTasksAndRefreshesThem() {
		raiseOfficerDepartment(2);
		Class<?> c = valneRen.game.Internal.RitesDepartmentManager.class;
		department("ritesDepartment_btnpos");
		assertTrue(until(() -> CpInternal.Resp_libutask_infoTime_pro > 0));
		assertEquals(0, CpInternal.Resp_libutask_infoTime_result, CpInternal.Resp_libutask_infoTime_resultInfo);
		int[] tasks = (int[]) get(c, "taskIds");
		assertEquals(3, tasks.length);
		for (int i = 0; i < 10; i++)
			GameDriver.frame();
		tapRect(get(c, "main_refreshButton"));
		assertTrue(until(() -> CpInternal.Resp_libutasklistTime_pro > 0));
		assertEquals(0, CpInternal.Resp_libutasklistTime_result, CpInternal.Resp_libutasklistTime_resultInfo);
		int[] fresh = (int[]) get(c, "taskIds");
		assertEquals(3, fresh.length);
		// The refresh must replace the first task, not just resend the list.
		assertNotEquals(tasks[0], fresh[0]);
		// The free refresh is spent, so the flag is 0.
		assertEquals(0, (byte) get(c, "isTaskListRefresh"));
	}

	/**
	 * The officer department at level 4 opens industry; its button (0x6360) shows its five house places, two open
	 * at its level 1; the first place's tile and its build button (0x6361) start a house for 100 of the new role's
	 * 俸禄.
	 */
	@Test
	@Order(2)
	void industryDepartmentBuildsAHouse() {
		raiseOfficerDepartment(4);
		assertEquals(1, Internal.GetInternalLevel((short) 5));
		department("workerDepartment_btnpos");
		assertTrue(until(() -> valneRen.game.Internal.cpData.CpGongbu.respGongbuInfoTime_pre > 0));
		assertEquals(0, valneRen.game.Internal.cpData.CpGongbu.respGongbuInfoResult);
		assertEquals(5, valneRen.game.Internal.data.Gongbu.houseLevels.length);
		// Read before the build so the 100 the house costs can be checked.
		int pool = Internal.GetInternalSalary();
		for (int i = 0; i < 10; i++)
			GameDriver.frame();
		Class<?> c = valneRen.game.Internal.IndustryDepartmentManager.class;
		short[] tile = ((short[][]) get(c, "main_housePoss"))[0];
		GameDriver.hold(tile[0] + tile[2] / 2, tile[1] + tile[3] / 2);
		tapRect(get(c, "houseLevelUp_levelUpButton"));
		assertTrue(until(() -> valneRen.game.Internal.cpData.CpGongbu.respHouseLevelUpTime_pre > 0));
		assertEquals(0, valneRen.game.Internal.cpData.CpGongbu.respHouseLevelUpResult, valneRen.game.Internal.cpData.CpGongbu.respHouseLevelUpResultInfo);
		// A build time later than now means the house is under construction.
		assertTrue(valneRen.game.Internal.data.Gongbu.house_buildTimes[0] > PageMain.getCurTime());
		assertEquals(pool - 100, Internal.GetInternalSalary());
	}

	/**
	 * The officer department at level 5 opens punishment; another role of the area has recruited an officer; the
	 * department's button (0x6366) lists that role's roster; the roster page, its entry's use button (0x6367) shows
	 * the officer in the incite list.
	 */
	@Test
	@Order(3)
	void punishmentDepartmentUsesARosterOfAnotherRole() throws Exception {
		other = new SocialTest.Other("depart2", valneRen.data.Country.getId());
		// The 0x6301 reply is read field by field in its order, so each skipped read must match
		// the reply's layout or the candidate id is read wrong.
		java.io.DataInputStream in = other.send(0x6301, o -> {
		});
		in.readByte();
		in.readUTF();
		in.readByte();
		in.readShort();
		in.readShort();
		in.readShort();
		in.readInt();
		in.readByte(); // no officers yet
		in.readByte(); // the candidates: the first one
		long candidate = in.readLong();
		// Recruits the first candidate for the other role. A result byte of 0 means it succeeded.
		assertEquals(0, other.send(0x6305, o -> {
			o.writeByte(0);
			o.writeLong(candidate);
			o.writeByte(0);
		}).readByte());

		raiseOfficerDepartment(5);
		assertEquals(1, Internal.GetInternalLevel((short) 6));
		// By level 5 the task's 100 gold has all gone on the level-ups.
		assertEquals(0, Player.getGold());
		department("punishmentDepartment_btnpos");
		assertTrue(until(() -> valneRen.game.Internal.cpData.CpXingbu.respXingbuInfoTime_pre > 0));
		assertEquals(0, valneRen.game.Internal.cpData.CpXingbu.respXingbuInfoResult);
		assertEquals(1, valneRen.game.Internal.data.Xingbu.officerRoster_ids.length);
		assertEquals("depart2", valneRen.game.Internal.data.Xingbu.officerRoster_names[0]);
		assertEquals(0, valneRen.game.Internal.data.Xingbu.wenguan_ids.length);
		for (int i = 0; i < 10; i++)
			GameDriver.frame();
		Class<?> c = valneRen.game.Internal.PunishDepartmentManager.class;
		tapRect(get(c, "main_wenguanMingceButton"));
		for (int i = 0; i < 5; i++)
			GameDriver.frame();
		// the roster's use button, laid out as the roster page lays it out: at the right of its row
		String list = "officerRosterList";
		int[] at = valneRen.game.comUI.ItemList.getPosInfo(list);
		// Each row's height is the list height over the item count, less 2: 200 over 4 rows gives
		// 48.
		int rowH = at[5] / valneRen.game.comUI.ItemList.getItemNum(list) - 2;
		int bw = UtilAPI.getButtonWidth(8), bh = UtilAPI.getButtonHeight(8);
		// From the list's right edge, 20 is added when at[3] is not less than at[5], then the
		// button width and 15 are taken off. With at[0]=100, at[2]=300, bw=60 and no 20 added, bx
		// is 325.
		int bx = at[0] + at[2] + (at[3] < at[5] ? 0 : 20) - bw - 15;
		// Centres the button in the first row: with rowH 48 and bh 30 it sits 9 below the row's
		// top.
		int by = at[1] + valneRen.game.comUI.ItemList.getItemPos(list, 0) - at[4] + (rowH - bh) / 2;
		GameDriver.hold(bx + bw / 2, by + bh / 2);
		assertTrue(until(() -> valneRen.game.Internal.cpData.CpXingbu.respUseRosterTime_pre > 0));
		assertEquals(0, valneRen.game.Internal.cpData.CpXingbu.respUseRosterResult, valneRen.game.Internal.cpData.CpXingbu.respUseRosterResultInfo);
		assertEquals(1, valneRen.game.Internal.data.Xingbu.wenguan_ids.length);
		assertEquals(candidate, valneRen.game.Internal.data.Xingbu.wenguan_ids[0]);
		// Using the roster entry brings its count down to 0.
		assertEquals(0, valneRen.game.Internal.data.Xingbu.officerRoster_rosterNums[0]);
	}

	/**
	 * The revenue department's pick button (0x6322) lists the area's other role of the same country; the page asks
	 * for its fields itself (0x6323), none planted; the visit is in that role's log (0x6325).
	 */
	@Test
	@Order(4)
	void revenueDepartmentShowsAnotherRolesFields() throws Exception {
		department("moneyDepartment_btnpos");
		assertTrue(until(() -> valneRen.game.Internal.cpData.CpHubu.respHubuInfoTime_pre > 0));
		for (int i = 0; i < 10; i++)
			GameDriver.frame();
		tapRect(get(valneRen.game.Internal.MoneyDepartmentManager.class, "main_pickButton"));
		assertTrue(until(() -> valneRen.game.Internal.cpData.CpHubu.respReapListTime_pre > 0));
		assertEquals(0, valneRen.game.Internal.cpData.CpHubu.respReapList_result, valneRen.game.Internal.cpData.CpHubu.respReapList_resultInfo);
		long[][] roles = (long[][]) get(valneRen.game.Internal.PlantSteal.class, "roleIds");
		// Only depart2 shares the area and country.
		assertEquals(1, roles[0].length);
		long id = roles[0][0];
		assertEquals("depart2", ((String[][]) get(valneRen.game.Internal.PlantSteal.class, "roleNames"))[0][0]);
		// The page asks for the picked role's fields itself; this waits for that reply.
		assertTrue(until(() -> valneRen.game.Internal.cpData.CpHubu.respPlantInfoTime_pre > 0));
		assertEquals(id, ((long[]) get(valneRen.game.Internal.PlantSteal.class, "departmentRoleId"))[0]);
		java.io.DataInputStream log = other.send(0x6325, o -> {
		});
		assertEquals(0, log.readByte());
		log.readUTF();
		// One log entry; its id, a byte and a string come before the message.
		assertEquals(1, log.readByte());
		log.readLong();
		log.readByte();
		log.readUTF();
		assertEquals("depart1查看了你的田地", log.readUTF());
	}

	/**
	 * An officer recruited (the officer department's recruit screen), then the rites department: a task's row, its
	 * dispatch button, the officer's box and the send button (0x6342): the task is under way and the officer on it.
	 */
	@Test
	@Order(5)
	void ritesTaskTakesAnOfficer() {
		Class<?> o = OfficerDepartmentManager.class, c = valneRen.game.Internal.RitesDepartmentManager.class;
		department("officeDepartment_btnpos");
		assertTrue(until(() -> CpInternal.RespOfficeBaseInfoTime_pre > 0));
		tapRect(get(o, "main_zhaomuButton"));
		tapRect(get(o, "officeBoxOne"));
		tapRect(get(o, "officeRecruitBtn"));
		// The recruit is the role's only officer, so GetIds()[0] is this officer in later tests.
		assertTrue(until(() -> Internal.GetIdsLength() == 1));
		long officer = Internal.GetIds()[0];
		closeTips();

		department("ritesDepartment_btnpos");
		assertTrue(until(() -> CpInternal.Resp_libutask_infoTime_pro > 0));
		for (int i = 0; i < 10; i++)
			GameDriver.frame();
		int task = ((int[]) get(c, "taskIds"))[0];
		command("TASK_COMMANDIST", 0);
		tapRect(get(c, "taskDetail_Dispatch"));
		command("TASKDISPATH_COMMANDLIST", 0);
		tapRect(get(c, "taskDispatch_Btn")); // the first tap only ends the box's selection (the screen's button state)
		tapRect(get(c, "taskDispatch_Btn"));
		assertTrue(until(() -> CpInternal.Resp_libutaskdispatchTime_pro > 0));
		assertEquals(0, CpInternal.Resp_libutaskdispatchTime_result, CpInternal.Resp_libutaskdispatchTime_resultInfo);
		assertEquals(task, Internal.GetTaskId(officer));
		assertEquals(0, ((short[]) get(c, "taskStates"))[0]); // under way
	}

	/**
	 * The officer's detail (his row on the officer department's popup), its award button, the award items' panel and
	 * its use button on the first (the new role's coin pack, 0x6307): his loyalty rises by 10 for the item.
	 */
	@Test
	@Order(6)
	void officerIsGivenAnItem() {
		long officer = Internal.GetIds()[0];
		int loyalty = Internal.GetLoyals(officer);
		assertEquals(1, valneRen.data.Depot.getAmount(83));
		department("officeDepartment_btnpos");
		assertTrue(until(() -> CpInternal.RespOfficeBaseInfoTime_pre > 0));
		command("OFFICER_COMMANDLIST", 0);
		tapRect(get(valneRen.game.Internal.InternalCommon.class, "officeDetailAwardBtn"));
		command("propmain", 0); // 使用
		assertTrue(until(() -> CpInternal.Resp_InternalUseItemTime_pro > 0));
		assertEquals(0, CpInternal.Resp_lInternalUseItem_result, CpInternal.Resp_InternalUseItem_resultInfo);
		assertEquals(loyalty + 10, Internal.GetLoyals(officer));
		// The item is used up: its amount goes from 1 to 0.
		assertEquals(0, valneRen.data.Depot.getAmount(83));
	}

	/**
	 * The revenue department's first field, the vegetables' list (the script's, 0x6311), its first row, the batch
	 * page's confirm button (0x6328): the field is planted with 白菜, its seed bought with 50 of the salary pool.
	 */
	@Test
	@Order(7)
	void revenueFieldIsPlanted() {
		Class<?> c = valneRen.game.Internal.MoneyDepartmentManager.class;
		department("moneyDepartment_btnpos");
		assertTrue(until(() -> valneRen.game.Internal.cpData.CpHubu.respHubuInfoTime_pre > 0));
		for (int i = 0; i < 10; i++)
			GameDriver.frame();
		int pool = valneRen.game.Internal.data.Hubu.departmentMoney;
		tapRect(((short[][]) get(c, "main_plantPoss"))[0]);
		String list = "plantList";
		int[] at = valneRen.game.comUI.ItemList.getPosInfo(list);
		// Taps 20 in from the left and 10 down into the first row, allowing for the list's at[4]
		// offset.
		GameDriver.hold(at[0] + 20, at[1] + valneRen.game.comUI.ItemList.getItemPos(list, 0) - at[4] + 10);
		tapRect(get(c, "batchplantSure_btn"));
		assertTrue(until(() -> valneRen.game.Internal.cpData.CpHubu.respBatPlantTime_pre > 0));
		assertEquals(0, valneRen.game.Internal.cpData.CpHubu.respBatPlant_result, valneRen.game.Internal.cpData.CpHubu.respBatPlant_resultInfo);
		assertEquals(1, valneRen.game.Internal.data.Hubu.plantRefIds[0]);
		// The seed is paid from the department's money pool: 50 less.
		assertEquals(pool - 50, valneRen.game.Internal.data.Hubu.departmentMoney);
	}
}
