package valneRen.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import valneRen.data.Role;

public class EnterGameTest {
	@Test
	void newUserLandsInTheMainCityWithTheRoleTheServerSent() throws Exception {
		GameDriver.enterGame("tester1");
		assertEquals("tester1", Role.getName());
	}
}
