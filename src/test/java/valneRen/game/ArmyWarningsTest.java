package valneRen.game;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import valneRen.data.ArmyAction;
import valneRen.data.Country;
import valneRen.data.Fief;
import valneRen.data.Social;

/**
 * The army actions' warnings (status 32, tab 2) of the army of another country's role marching on the city of the
 * role's fief: 全部 (0x1600's guard catalog), 关注来犯 (0x1122 type 6) and 关注 (0x1602 filter 2); the attack makes the
 * foe the role's enemy: the friends' 仇人 (0x1800) and 对手 (0x1602 filter 1).
 */
@TestMethodOrder(OrderAnnotation.class)
public class ArmyWarningsTest {
	static SocialTest.Other foe;
	/** The foe's fief and general. */
	static long fief, general, asked;
	static boolean went;

	@BeforeAll
	static void enter() throws Exception {
		System.setProperty("platform", "1");
		GameDriver.enterGame("warned1");
		long own = Country.getId();
		// The foe joins the other country: 2 when the role's is 1, otherwise 1.
		foe = new SocialTest.Other("warner2", own == 1 ? 2 : 1);
		WorldMapTest.skipGuide();
		fief = CityCountryTest.fief(foe, own == 1 ? "成都" : "许昌");
		general = ElectionPhasesTest.firstGeneral(foe);
	}

	/** The foe's army sent on the city of the role's fief (0x1522, type 0), asked at most once a second: whether it went. */
	static boolean march() {
		// asked starts at 0, so the first call always sends. Within a second of the last send, the
		// last answer is returned without sending, so until polls the server at most once a
		// second.
		if (System.currentTimeMillis() - asked < 1000)
			return went;
		asked = System.currentTimeMillis();
		try {
			// went keeps the answer. A first reply byte of 0 counts as the army sent.
			return went = foe.send(0x1522, o -> {
				o.writeByte(0);
				o.writeLong(fief);
				o.writeLong(Fief.getCityId(0));
				o.writeByte(1);
				o.writeLong(general);
				o.writeByte(0);
				o.writeByte(0);
				o.writeByte(0);
				o.writeInt(-1);
			}).readByte() == 0;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** The army actions (NewMenu tile 3 item 3), their warnings tab, its 全部 shown. */
	static void openWarnings() {
		ExpeditionTest.openArmyActions();
		CityCountryTest.tab(ArmyActionManage.LabelPanel_MainMenu, 2);
		assertTrue(GameDriver.until(() -> FriendManage.reqSocialTime != 0, 200), "the followed roles asked for");
	}

	@Test
	@Order(1)
	void theFoesArmyOnItsWayIsListedAndItsRoleFollowed() {
		assertTrue(march(), "the foe's army sent");
		openWarnings();
		assertEquals(1, ArmyActionManage.tabWarnItemLen, "全部 lists the army");
		assertEquals("warner2", ArmyAction.getGuardEnemyName(0, 0));
		assertTrue(ArmyAction.getGuardRemainTime(0, 0) > 0, "on its way");

		// its row, 查看, then 关注来犯 (0x1122 type 6): the foe is followed
		GameDriver.tap(ArmyActionManage.contentTabPos[0] + 30, ArmyActionManage.contentTabPos[1] + ArmyActionManage.tabWarnInsideH
				+ ArmyActionManage.box_h_space + ArmyActionManage.mainTabPanel / 2);
		ExpeditionTest.tapListCmd("statecompop", "actionpop_warncheck");
		assertEquals(3, ArmyActionManage.status, "the warning's details");
		GameDriver.tapRect(GameDriver.get(ArmyActionManage.class, "Warn_buttonIntruder"));
		assertTrue(GameDriver.until(() -> ArmyActionManage.statusWarn == 0 && ArmyActionManage.warnAddRoleId > 0, 200), UtilAPI::getTipString);

		// back to the list, its 关注 (0x1602 filter 2) lists the army
		GameDriver.tapRect(GameDriver.get(ArmyActionManage.class, "Warn_buttonReturn"));
		GameDriver.tapCmd("warnInsideCommand", 2);
		assertTrue(GameDriver.until(() -> ArmyAction.getCatalog(5) != null && ArmyAction.getCatalog(5).length == 1, 200), "关注 lists the army");
		assertEquals("warner2", ArmyAction.getGuardEnemyName(2, 0));
		assertFalse(UtilAPI.isTip(), () -> "no failure: " + UtilAPI.getTipString());
	}

	@Test
	@Order(2)
	void theFoesArmyThatReachedTheFiefMakesItsRoleAnEnemy() {
		// the army arrived: the friends' 仇人 (NewMenu tile 8 item 1) lists the foe
		assertTrue(GameDriver.until(() -> ArmyAction.getGuardRemainTime(2, 0) == 0, 3000), "arrived");
		GameDriver.menu(8, 1);
		assertTrue(GameDriver.until(() -> Social.getIds(2) != null && Social.getIds(2).length == 1, 200), "仇人 lists the foe");
		assertEquals("warner2", Social.getName(2, Social.getIds(2)[0]));

		// its army home, the foe marches again: 对手 (0x1602 filter 1) lists it
		assertTrue(GameDriver.until(ArmyWarningsTest::march, 5000), "the foe's army sent again");
		openWarnings();
		GameDriver.tapCmd("warnInsideCommand", 1);
		assertTrue(GameDriver.until(() -> ArmyAction.getCatalog(4) != null && ArmyAction.getCatalog(4).length == 1, 200), "对手 lists the army");
		assertEquals("warner2", ArmyAction.getGuardEnemyName(1, 0));
	}
}
