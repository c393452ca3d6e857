/*
 * Drives the game client's new login screen through a registration and then through the login
 * form's error tips. The tests run in @Order sequence and share the client that start() opens. The
 * second test logs in as the account the first one registered. Every tap goes to the centre of a
 * rectangle from LoginNew.rects, and each wait advances the game one frame at a time.
 */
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

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class LoginNewTest {
	@BeforeAll
	static void start() throws Exception {
		GameDriver.start();
		assertTrue(GameDriver.untilStatus(PageMain.STATUS_LOGINNEW, 300));
	}

	/** Taps the centre of the login screen's element i (inputs first, then buttons). */
	static void tapElement(int i) {
		// Each rect holds x, y, width and height, so {100, 40, 60, 20} is tapped at (130, 50).
		int[] r = LoginNew.rects[0][i];
		GameDriver.tap(r[0] + r[2] / 2, r[1] + r[3] / 2);
	}

	static void type(int input, String text) {
		tapElement(input);
		// The trailing newline ends the typing, and the frame that follows lets the field take the
		// text.
		BaseInput.typeText(text + "\n");
		GameDriver.frame();
	}

	static void untilLoginStatus(int status) {
		// This stops early once the status matches, and gives up after 300 frames so that the
		// assert reports the status actually reached.
		for (int i = 0; i < 300 && LoginNew.STATUS != status; i++)
			GameDriver.frame();
		assertEquals(status, LoginNew.STATUS);
	}

	@Test
	@Order(1)
	void aNewUserRegistersByTheFormAndSeesTheServers() {
		tapElement(3); // 注册
		untilLoginStatus(LoginNew.ST_REGIST);
		type(0, "player1");
		type(1, "secret1");
		type(2, "secret1");
		tapElement(3); // 注册
		untilLoginStatus(LoginNew.ST_PARTITION);
		assertTrue(LoginNew.targetName[2].length > 0);
	}

	@Test
	@Order(2)
	void anEmptyFieldOrAWrongPasswordShowsTheGamesOwnMessage() {
		tapElement(LoginNew.rects[0].length - 1); // the server list's 切换账号: the login form, filled with the new account
		untilLoginStatus(LoginNew.ST_LOGIN);
		// Seven backspaces clear the seven characters of "player1".
		type(0, "\b\b\b\b\b\b\b"); // both fields emptied
		type(1, "\b\b\b\b\b\b\b");
		tapElement(2); // 登录
		assertEquals(LoginNew.S(1470, "di_提示账密不空"), UtilAPI.getTipString());
		short[] ok = UtilAPI.getComTipCmdPos(0);
		GameDriver.tap(ok[0] + ok[2] / 2, ok[1] + ok[3] / 2);
		assertTrue(!UtilAPI.isHaveTip());
		type(0, "player1");
		type(1, "wrong1");
		tapElement(2);
		// The failure tip appears only after the login request is answered, so this polls for up
		// to 200 frames.
		for (int i = 0; i < 200 && !UtilAPI.getTipString().equals(LoginNew.S(1527, "di_提示登陆失败")); i++)
			GameDriver.frame();
		assertEquals(LoginNew.S(1527, "di_提示登陆失败"), UtilAPI.getTipString());
		assertEquals(LoginNew.ST_LOGIN, LoginNew.STATUS);
		ok = UtilAPI.getComTipCmdPos(0);
		GameDriver.tap(ok[0] + ok[2] / 2, ok[1] + ok[3] / 2);
		// Six backspaces clear "wrong1".
		type(1, "\b\b\b\b\b\b"); // the password field emptied
		tapElement(2);
		assertEquals(LoginNew.S(1470, "di_提示账密不空"), UtilAPI.getTipString());
	}
}
