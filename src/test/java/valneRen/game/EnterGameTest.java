package valneRen.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import valneRen.PageMain;
import valneRen.data.Role;

public class EnterGameTest {
	@Test
	void newUserLandsInTheMainCityAndChangingAccountReturnsToTheLogin() throws Exception {
		GameDriver.enterGame("tester1");
		assertEquals("tester1", Role.getName());
		GameDriver.skipGuide();
		GameDriver.menu(11, 3); // system: change account
		short[] ok = valneRen.gameHD.UtilAPI.getComTipCmdPos(0);
		GameDriver.hold(ok[0] + ok[2] / 2, ok[1] + ok[3] / 2);
		assertTrue(GameDriver.untilStatus(PageMain.STATUS_LOGINNEW, 100));
		assertTrue(GameDriver.until(() -> LoginNew.STATUS == LoginNew.ST_LOGIN, 100));
	}
}
