package valneRen.game;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import scriptAPI.baseAPI.BaseRes;
import valneRen.PageMain;
import valneRen.data.General;
import valneRen.gameHD.GeneralManager;

/** The phone's generals page (its teams) and famous-general catalogue, reached from the HD menu by taps. */
@TestMethodOrder(OrderAnnotation.class)
public class GeneralsPhoneTest {
	@BeforeAll
	static void enter() throws Exception {
		System.setProperty("platform", "1");
		GameDriver.enterGame("phone38");
		GameDriver.skipGuide();
		GameDriver.toCity();
	}

	static void until(java.util.function.BooleanSupplier done, String what) {
		assertTrue(GameDriver.until(done, 300), what);
	}

	static int field(String name) {
		return ((Number) GameDriver.get(GeneralManager.class, name)).intValue();
	}

	@Test
	@Order(1)
	void aGeneralPutInTheFirstTeamIsSavedAndComesBackInTheTeams() {
		// NewMenu tile 3 item 0: the generals page, its 编队 button
		GameDriver.menu(3, 0);
		assertEquals(78, PageMain.getStatus());
		GameDriver.tapCmd("CM_RecruitingGenerals_CmdListName", 1);
		assertTrue((Boolean) GameDriver.get(GeneralManager.class, "IsShowTeam"));
		long id = ((long[]) GameDriver.get(GeneralManager.class, "managerIDs"))[0];
		// the first team's first place takes the general chosen (the first), then 保存
		short[] bak = (short[]) GameDriver.get(GeneralManager.class, "Team_BakPos");
		int x = bak[0] + field("LeftBoxWidth") + 5 + field("FiveTeam_wspace");
		int y = bak[1] + BaseRes.getResHeight(10361, 0) + field("FiveTeam_hspace") * 2;
		GameDriver.hold(x + BaseRes.getResWidth(10361, 0) / 2, y + field("teambox_height") / 2);
		assertEquals(id, ((long[][]) GameDriver.get(GeneralManager.class, "teamCache"))[0][0]);
		GameDriver.tapCmd("Team_SwitchReturn_Cmd", 2);
		until(() -> General.GetTeams() != null, "the teams saved");
		assertEquals(id, General.GetTeams()[0][0]);
		assertEquals(5, General.GetTeams().length);
		assertFalse((Boolean) GameDriver.get(GeneralManager.class, "IsShowTeam"));
	}
}
