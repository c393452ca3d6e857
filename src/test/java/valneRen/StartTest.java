/*
 * Starts the game once through GameDriver and asserts that PageMain reaches STATUS_LOGINNEW within
 * untilStatus's bound of 300.
 */
package valneRen;

import static org.junit.jupiter.api.Assertions.assertTrue;
import valneRen.game.GameDriver;

import org.junit.jupiter.api.Test;

public class StartTest {
	@Test
	void logoAndLoadingStepsLeadToTheHdLogin() throws Exception {
		GameDriver.start();
		assertTrue(GameDriver.untilStatus(PageMain.STATUS_LOGINNEW, 300));
	}
}
