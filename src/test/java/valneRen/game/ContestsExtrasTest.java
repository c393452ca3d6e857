package valneRen.game;

import static org.junit.jupiter.api.Assertions.*;
import static valneRen.game.GameDriver.get;
import static valneRen.game.GameDriver.until;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import valneRen.PageMain;
import valneRen.gameHD.ArenaManage;
import valneRen.gameHD.comUI.CommandList;

/** The battlefield contests' further jobs on the phone HUD: an arena record's 战报. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class ContestsExtrasTest {
	@BeforeAll
	static void enter() throws Exception {
		System.setProperty("platform", "1");
		GameDriver.enterGame("extras1");
		GameDriver.skipGuide();
		GameDriver.toCity();
	}

	private static void tap(String group, String cmd) {
		GameDriver.tap(CommandList.getGroupCmdPosX(group, cmd) + 5, CommandList.getGroupCmdPosY(group, cmd) + 5);
	}

	private static void openArena() {
		UtilAPI.shutColorFontTip();
		GameDriver.home();
		GameDriver.menu(6, 5);
		assertTrue(until(() -> PageMain.getStatus() == PageMain.STATUS_ARENA && ArenaManage.status == 0, 200), "the arena opened");
	}

	/**
	 * Menu tile 6 item 5, the first opponent's challenge with the role's general, then 战报 and the record's button:
	 * the fight's report (0x1114 with the record's id) shows the opponent and the outcome of that fight.
	 */
	@Test
	@Order(1)
	void anArenaRecordsReportShowsThatFight() {
		openArena();
		String opponent = ((String[]) get(ArenaManage.class, "arenaAttackName"))[0];
		tap("Arena_Mainmenu", "Arena_Mainmenu_att1");
		assertTrue(until(() -> ArenaManage.status == 1 && !valneRen.gameHD.UtilAPI.isTip(), 200), "the attack line-up opened");
		tap("ArenaManage_teamadjust", "ArenaManage_teamadjustexpedition");
		assertTrue(until(() -> valneRen.gameHD.UtilAPI.isTip(), 100));
		short[] ok = valneRen.gameHD.UtilAPI.getComTipCmdPos(0);
		GameDriver.tap(ok[0] + ok[2] / 2, ok[1] + ok[3] / 2);
		assertTrue(until(() -> ArenaManage.record_winorlose != null && ArenaManage.record_winorlose.length == 1, 200), "the challenge was fought");
		boolean won = ArenaManage.record_winorlose[0] == 1;

		openArena();
		tap("Arena_Mainmenu", "Arena_Mainmenu_record");
		assertEquals(5, ArenaManage.status);
		tap("ArenaManage_record_list", "ArenaManage_record_list0");
		assertTrue(until(() -> ArenaManage.status == 12, 200), "the report opened");
		assertEquals(opponent, get(MessageManage.class, "fight_aim"));
		assertEquals(won ? "我军胜利!" : "我军失败!", get(MessageManage.class, "fight_result"));
	}
}
