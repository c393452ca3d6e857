package valneRen.game;

import static org.junit.jupiter.api.Assertions.*;
import static valneRen.game.GameDriver.get;
import static valneRen.game.GameDriver.until;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import scriptAPI.baseAPI.BaseInput;
import valneRen.PageMain;
import valneRen.game.ggzj.CpGGZJ;
import valneRen.game.ggzj.GGZJ;
import valneRen.gameHD.ArenaManage;
import valneRen.gameHD.comUI.CommandList;

/** The battlefield contests' further jobs on the phone HUD: an arena record's 战报, GGZJ's task boxes. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class ContestsExtrasTest {
	@BeforeAll
	static void enter() throws Exception {
		System.setProperty("platform", "1");
		GameDriver.enterGame("extras1");
		GameDriver.skipGuide();
		GameDriver.toCity();
	}

	/**
	 * The +5 puts the tap inside the command's rect, just past its top-left corner.
	 */
	private static void tap(String group, String cmd) {
		GameDriver.tap(CommandList.getGroupCmdPosX(group, cmd) + 5, CommandList.getGroupCmdPosY(group, cmd) + 5);
	}

	private static void openArena() {
		UtilAPI.shutColorFontTip();
		GameDriver.home();
		GameDriver.menu(6, 5);
		// Status 0 is the arena's main menu, which the record and challenge buttons are on.
		assertTrue(until(() -> PageMain.getStatus() == PageMain.STATUS_ARENA && ArenaManage.status == 0, 200), "the arena opened");
	}

	/**
	 * Menu tile 6 item 5, the first opponent's challenge with the role's general, then 战报 and the record's button:
	 * the fight's report (0x1114 with the record's id) shows the opponent and the outcome of that fight; its 战斗过程
	 * (0x111D) tells that fight.
	 */
	@Test
	@Order(1)
	void anArenaRecordsReportShowsThatFight() {
		openArena();
		// The opponent's name is taken before the fight, because a win shifts the opponent list.
		String opponent = ((String[]) get(ArenaManage.class, "arenaAttackName"))[0];
		tap("Arena_Mainmenu", "Arena_Mainmenu_att1");
		// The tip has to be gone first, or the expedition button's tap goes to the tip.
		assertTrue(until(() -> ArenaManage.status == 1 && !valneRen.gameHD.UtilAPI.isTip(), 200), "the attack line-up opened");
		tap("ArenaManage_teamadjust", "ArenaManage_teamadjustexpedition");
		// With fewer than five in the line-up, the game asks for a confirm first.
		assertTrue(until(() -> valneRen.gameHD.UtilAPI.isTip(), 100));
		short[] ok = valneRen.gameHD.UtilAPI.getComTipCmdPos(0);
		// The tip's first command is (x, y, w, h); the tap goes to its middle.
		GameDriver.tap(ok[0] + ok[2] / 2, ok[1] + ok[3] / 2);
		// One record only: the challenge just fought.
		assertTrue(until(() -> ArenaManage.record_winorlose != null && ArenaManage.record_winorlose.length == 1, 200), "the challenge was fought");
		// A value of 1 is a win, the same value ContestsTest expects after a challenge that takes
		// a rank.
		boolean won = ArenaManage.record_winorlose[0] == 1;

		openArena();
		tap("Arena_Mainmenu", "Arena_Mainmenu_record");
		assertEquals(5, ArenaManage.status);
		tap("ArenaManage_record_list", "ArenaManage_record_list0");
		assertTrue(until(() -> ArenaManage.status == 12, 200), "the report opened");
		assertEquals(opponent, get(MessageManage.class, "fight_aim"));
		assertEquals(won ? "我军胜利!" : "我军失败!", get(MessageManage.class, "fight_result"));
		// its 战斗过程 tells that fight
		SocialTest.tapCmd("battle", valneRen.game.comUI.CommandList.getCmdName("battle", 1));
		assertTrue(until(() -> MessageManage.courseOfCombat != null && MessageManage.courseOfCombat[0] != null, 200), "the fight's course");
		// The course's last line names the winning side, and the role was the attacker.
		assertEquals(won ? "进攻方胜利" : "防守方胜利", MessageManage.courseOfCombat[MessageManage.courseOfCombat.length - 1]);
	}

	/** The box panel's buttons (boxInfo_btnPoss) once it has slid in. */
	private static int[][] boxButtons() {
		assertTrue(until(() -> (Integer) get(GGZJ.class, "boxInfoPanel_showState") == 1, 200), "the box's panel came in");
		return (int[][]) get(GGZJ.class, "boxInfo_btnPoss");
	}

	/**
	 * FrontUI's GGZJ button and its go button: the first roll lands on a task box, whose task is the chat (the panel's
	 * only button, the task guide); no roll meanwhile. The guide opens the chat on the country channel; a line typed
	 * and sent (0x1112) and the chat closed, the board asks again (0x6410): the task is done, the panel's button now
	 * takes the award (0x6412), the box's copy tokens go to the depot and the go button comes back.
	 */
	@Test
	@Order(2)
	void aTaskBoxIsDoneBySayingALineInChat() {
		UtilAPI.shutColorFontTip();
		GameDriver.home();
		GameDriver.tapHud("ZhangeChang_pos");
		GameDriver.tapHud("GGZJ_pos");
		assertTrue(until(() -> CpGGZJ.respGGZJInfoTime_pre > 0 && (Integer) get(GGZJ.class, "goBtn_showState") == 1, 200), "the board came");
		GameDriver.tapRect(get(GGZJ.class, "goBtn"));
		assertTrue(until(() -> CpGGZJ.respGoTime_pre == 0 && GGZJ.curBoxIdx > 0, 200), "the piece moved");
		assertTrue(CpGGZJ.curBox_type == CpGGZJ.BOXTYPE_YELLOW || CpGGZJ.curBox_type == CpGGZJ.BOXTYPE_RED);
		assertEquals(CpGGZJ.TYPE_发言任务, CpGGZJ.curBox_taskType);
		assertEquals(1, CpGGZJ.curBox_state, "the task is under way");
		// The depot amount and the award are read before the task, so the award's arrival can be
		// checked as an exact sum.
		int tokens = valneRen.data.Depot.getAmount(80), award = CpGGZJ.curBox_awardNums[0];

		int[][] buttons = boxButtons();
		// The task box's panel has just one button, the task guide.
		assertEquals(1, buttons.length);
		GameDriver.tapRect(buttons[0]);
		assertTrue(until(() -> get(Chat.class, "inputPos") != null, 100), "the chat opened");
		assertEquals(2, Chat.inputChannelType, "on the country channel");
		short[] in = (short[]) get(Chat.class, "inputPos");
		// The input box starts with an icon; the tap goes to the middle of the part to its right.
		// For example, an input box of (100, 400, 300, 40) and icon = 30 + 10 = 40 give x = 100 +
		// 40 + 130 = 270 and y = 420.
		int icon = scriptAPI.baseAPI.BaseRes.getResHeight(10371, 0) + 10;
		GameDriver.hold(in[0] + icon + (in[2] - icon) / 2, in[1] + in[3] / 2);
		BaseInput.typeText("攻城略地\n");
		// The chat sends a line only once 5000 ms have passed since the last one; sending earlier
		// would not go out.
		assertTrue(until(() -> PageMain.getCurTime() - Chat.preSendTime >= 5000, 400), "a line may be sent");
		// The time is kept so that a change in it proves the line went out.
		long sent = Chat.preSendTime;
		GameDriver.tapCmd("Chat_Show_Btn_List", 0);
		assertTrue(until(() -> Chat.preSendTime != sent, 100), "the line was sent");
		GameDriver.tapRect(valneRen.gameHD.UtilAPI.getCloseButtonPos());
		assertTrue(until(() -> CpGGZJ.curBox_state == 0 && (Integer) get(GGZJ.class, "status_main") == 0, 200), "the task is done");

		buttons = boxButtons();
		// Once the task is done, the panel's last button takes the award.
		GameDriver.tapRect(buttons[buttons.length - 1]);
		assertTrue(until(() -> (Integer) get(GGZJ.class, "popStatus") == 3, 200), "the award's tip");
		assertEquals("获得副本令×" + award, UtilAPI.getTipString());
		// The depot grows by exactly the award.
		assertEquals(tokens + award, valneRen.data.Depot.getAmount(80));
		GameDriver.tapRect(UtilAPI.getComTipCmdPos(0));
		assertTrue(until(() -> (Integer) get(GGZJ.class, "goBtn_showState") == 1, 200), "the go button came back");
	}
}
