package valneRen.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import scriptAPI.baseAPI.BaseInput;
import valneRen.PageMain;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.gameHD.cpData.CpZzz;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class EnterGameTest {
	@BeforeAll
	static void enter() throws Exception {
		GameDriver.enterGame("tester1");
		assertEquals("tester1", Role.getName());
		GameDriver.skipGuide();
	}

	static void tapTip(int button) {
		short[] b = UtilAPI.getComTipCmdPos(button);
		GameDriver.tap(b[0] + b[2] / 2, b[1] + b[3] / 2);
	}

	/** A tap on the real-name form's element i (inputs, then 认证 and 关闭); text typed into an input. */
	static void tapForm(int i, String text) {
		int[] r = LoginNew.rects[1][i];
		GameDriver.tap(r[0] + r[2] / 2, r[1] + r[3] / 2);
		if (text != null) {
			BaseInput.typeText("\b".repeat(20) + text + "\n");
			GameDriver.frame();
		}
	}

	/** With the server's setting on, each keep-alive asks an account that has not given its real name for it. */
	@Test
	@Order(1)
	void underAgeControlAsksForTheRealNameUntilItIsGiven() {
		System.setProperty("server.realName", "true");
		try {
			int screen = PageMain.getStatus();
			CpZzz.reqLivePacket();
			assertTrue(GameDriver.untilStatus(PageMain.STATUS_FCM, 200), "asked");
			tapTip(1); // 关闭
			assertTrue(GameDriver.untilStatus(screen, 50));

			// asked again: 认证 opens the form; an ID card with a wrong check digit is refused by the server (0x1024)
			CpZzz.reqLivePacket();
			assertTrue(GameDriver.untilStatus(PageMain.STATUS_FCM, 200), "asked again");
			tapTip(0);
			assertEquals(PageMain.FCMMainstatus_input, PageMain.FCMMainstatus);
			tapForm(0, "张三");
			tapForm(1, "110101199003071234");
			tapForm(2, null);
			String refused = SentenceExtraction.getSentenceByTitle(1535, "di_提示迷未认证", null);
			assertTrue(GameDriver.until(() -> refused.equals(UtilAPI.getTipString()), 200), "refused");

			// its 认证 reopens the form; a valid one passes, the tip's confirm returns to the screen
			tapTip(0);
			tapForm(1, "110101199003071233");
			tapForm(2, null);
			String passed = SentenceExtraction.getSentenceByTitle(2140, "di_通过防沉迷", null);
			assertTrue(GameDriver.until(() -> passed.equals(UtilAPI.getTipString()), 200), "passed");
			tapTip(0);
			assertTrue(GameDriver.untilStatus(screen, 50));

			// no longer asked
			CpZzz.reqLivePacket();
			GameDriver.until(() -> false, 60);
			assertEquals(screen, PageMain.getStatus());
		} finally {
			System.clearProperty("server.realName");
		}
	}

	@Test
	@Order(2)
	void changingAccountReturnsToTheLogin() {
		GameDriver.menu(11, 3); // system: change account
		short[] ok = valneRen.gameHD.UtilAPI.getComTipCmdPos(0);
		GameDriver.hold(ok[0] + ok[2] / 2, ok[1] + ok[3] / 2);
		assertTrue(GameDriver.untilStatus(PageMain.STATUS_LOGINNEW, 100));
		assertTrue(GameDriver.until(() -> LoginNew.STATUS == LoginNew.ST_LOGIN, 100));
	}
}
