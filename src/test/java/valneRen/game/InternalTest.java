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
	@BeforeAll
	static void enter() throws Exception {
		GameDriver.enterGame("inner1");
		GameDriver.skipGuide();
	}

	static boolean until(BooleanSupplier done) {
		return GameDriver.until(done, 300);
	}

	/** The desktop bar's role icon, then the internal affairs tab: the departments (0x6300) are shown. */
	static void openInternal() {
		GameDriver.home();
		GameDriver.tapBar(1);
		assertEquals(75, PageMain.getStatus());
		GameDriver.frame();
		int[] tab = valneRen.gameHD.comUI.LablePanel.getSelTabPoss((String) get(RoleManager.class, "roleLablePanel"), 5);
		GameDriver.hold(tab[0] + tab[2] / 2, tab[1] + tab[3] / 2);
		assertTrue(until(() -> CpInternal.respInternalInfoTime_pre > 0 && Internal.GetInternalIds() != null));
	}

	/** A department's button on the tab (a field of RoleManager such as officeDepartment_btnpos). */
	static void department(String button) {
		tapRect(get(RoleManager.class, button));
	}

	/** A command of a group of the game's own command lists, by its index. */
	static void command(String group, int i) {
		String cmd = CommandList.getCmdName(group, i);
		GameDriver.hold(CommandList.getGroupCmdPosX(group, cmd) + Command.getCmdWidth(cmd) / 2,
				CommandList.getGroupCmdPosY(group, cmd) + Command.getCmdHeight(cmd) / 2);
	}

	static void closeTips() {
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
		assertEquals(3, ids.length);
		tapRect(get(OfficerDepartmentManager.class, "officeBoxOne"));
		assertEquals(ids[0], get(OfficerDepartmentManager.class, "officeDetailId"));
		tapRect(get(OfficerDepartmentManager.class, "officeRecruitBtn"));
		assertTrue(until(() -> Internal.GetIdsLength() == 1));
		assertEquals(ids[0], Internal.GetIds()[0]);
		assertEquals(1, ((short[]) get(OfficerDepartmentManager.class, "officeStates"))[0]);
	}

	/**
	 * Back on the officer department's popup: its appoint command, the officer's appoint button, the tip's
	 * confirmation (0x6304): the recruited officer (of the officer department's job) heads it.
	 */
	@Test
	@Order(2)
	void officerIsAppointedHeadOfHisDepartment() {
		long id = Internal.GetIds()[0];
		command("officeBase_CommandName", 1);
		command("OFFICERAPPOINT_COMMAND", 0);
		command("tipCmdlist", 0);
		assertTrue(until(() -> CpInternal.RespOfficeAppointTime_pre > 0));
		assertEquals(0, CpInternal.ReqOfficeAppoint_result, CpInternal.ReqOfficeAppoint_resultInfo);
		assertEquals(id, Internal.GetInternalLeaderId((short) 1));
		assertEquals(1, Internal.GetIsPost(id));
		closeTips();
	}

	/** The revenue department's button (0x6320): its page shows the department's level and salary pool. */
	@Test
	@Order(3)
	void revenueDepartmentOpens() {
		openInternal();
		department("moneyDepartment_btnpos");
		assertTrue(until(() -> valneRen.game.Internal.cpData.CpHubu.respHubuInfoTime_pre > 0));
		assertEquals(0, valneRen.game.Internal.cpData.CpHubu.respHubuInfoResult);
		assertEquals(1, valneRen.game.Internal.data.Hubu.departmentLevel);
		assertEquals(6, valneRen.game.Internal.data.Hubu.plantRefIds.length);
		for (int i = 0; i < 20; i++)
			GameDriver.frame();
		assertEquals(75, PageMain.getStatus());
		assertEquals(1, (int) get(RoleManager.class, "popInternalType"));
	}
}
