package valneRen.game;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import valneRen.PageMain;
import valneRen.data.ArmyAction;
import valneRen.data.General;
import valneRen.game.comUI.ItemList;

/**
 * A city owner's election after its campaign (竞选, the city's panel on the world map): 备战, where the owner defends
 * and the leading campaigner attacks, each sending an army to the city (expedition type 13); 公布, the attacker's
 * round against the city's defence, watched from its list; then the owner, and a new campaign.
 */
@TestMethodOrder(OrderAnnotation.class)
public class ElectionPhasesTest {
	/** The other member, who stands against the role. */
	static SocialTest.Other rival;
	static String city;

	@BeforeAll
	static void enter() throws Exception {
		System.setProperty("server.timeScale", "0.03"); // each phase of 600 s runs 18 s
		System.setProperty("platform", "1");
		GameDriver.enterGame("elector1");
		GameDriver.skipGuide();
		GameDriver.toCity();
	}

	@BeforeEach
	void closeTip() {
		UtilAPI.setIsTip(false);
	}

	/**
	 * Waits up to 3000 frames. It returns false instead of failing, so every caller asserts the
	 * result itself.
	 */
	static boolean until(java.util.function.BooleanSupplier done) {
		return GameDriver.until(done, 3000);
	}

	static int electionStatus() {
		return ((Number) GameDriver.get(CityManager.class, "electionStatus")).intValue();
	}

	/** The city's panel on the world map, then its 竞选 (0x1344, 0x1340): the election in the phase given. */
	static void election(int phase) {
		CityCountryTest.worldCity(city);
		GameDriver.tapCmd("cityinfo", "cityelection");
		// The panel fills in from the server's reply, so this waits for both the screen state (12)
		// and the phase asked for.
		assertTrue(until(() -> (Integer) GameDriver.get(CityManager.class, "statusCity") == 12 && CityManager.campaignStatus == phase),
				() -> "the election: " + CityManager.campaignStatus);
	}

	/** The rival's fief (0x1300: the fiefs of its capital) and its first general. */
	static long[] rivalsFiefAndGeneral() throws Exception {
		return new long[] { CityCountryTest.capitalFief(rival), firstGeneral(rival) };
	}

	/** A lord's first general (0x1600: the army actions, none going, none coming). */
	static long firstGeneral(SocialTest.Other lord) throws Exception {
		java.io.DataInputStream a = lord.send(0x1600, o -> {
			o.writeByte(7);
			o.writeLong(0);
			o.writeShort(0);
			o.writeShort(0);
		});
		// The reads below must follow the reply's layout field by field. A skipped or extra read
		// shifts every later value, including the general's id read last.
		assertEquals(0, a.readShort());
		a.readByte();
		a.readByte();
		a.readShort();
		a.readShort();
		a.readByte();
		a.readShort();
		a.readShort();
		a.readByte();
		assertEquals(0, a.readShort());
		a.readShort();
		a.readShort();
		a.readShort();
		// At least one general must be listed; the long that follows is the first one's id.
		assertTrue(a.readByte() > 0);
		return a.readLong();
	}

	@Test
	@Order(1)
	void aContestedCampaignGoesIntoThePreparationWhereBothSidesSendArmies() throws Exception {
		city = CityCountryTest.provinceCity();
		// the role stands alone for the city, and is its owner once the campaign closes (the screen asks again)
		CityCountryTest.stand(city, 3000);
		GameDriver.tapRect(GameDriver.get(CityManager.class, "button_LookReturn"));
		election(0);
		assertTrue(until(() -> "elector1".equals(CityManager.campaign_cityOwner)), () -> "the owner: " + CityManager.campaign_cityOwner);
		// a member stands against the owner (0x1346): when this campaign closes the screen turns to 备战 (state 1), the
		// owner defending with the city's garrison (100) behind its wall (800)
		rival = new SocialTest.Other("elector2", valneRen.data.Country.getId());
		java.io.DataInputStream in = rival.send(0x1346, o -> {
			o.writeByte(1);
			o.writeUTF(city);
			o.writeByte(0);
			o.writeLong(0);
			o.writeByte(0);
		});
		// A status byte of 0, then whether the stand was taken.
		assertEquals(0, in.readByte());
		assertTrue(in.readBoolean(), "the rival stood");
		assertTrue(until(() -> CityManager.campaignStatus == 1 && electionStatus() == 12), () -> "备战: " + CityManager.campaignStatus);
		assertEquals(1, CityManager.selfCampaignState, "the owner defends");
		assertEquals(100, CityManager.visCityCorpsSoAmount);
		assertEquals(800, CityManager.visCityDef);

		// the rival sends its army to the city (0x1522, type 13)
		long[] fg = rivalsFiefAndGeneral();
		assertEquals(0, rival.send(0x1522, o -> {
			o.writeByte(13);
			o.writeLong(fg[0]);
			o.writeLong(CityManager.City_ID);
			o.writeByte(1);
			o.writeLong(fg[1]);
			o.writeByte(0);
			o.writeByte(0);
			o.writeByte(0);
			o.writeInt(-1);
		}).readByte(), "the rival's army sent");

		// 派兵: the expedition (type 13) with the role's general: its tip (0x1520), then sent (0x1522)
		GameDriver.tapRect(GameDriver.get(CityManager.class, "button_SureComp"));
		// Status 64 is the expedition chooser opened from the election screen, not from the menu.
		assertTrue(until(() -> electionStatus() == 64 && Expedition.ExpedStatus == Expedition.EXPED_CHOOSE), "the expedition");
		assertEquals(13, Expedition.expedType);
		ExpeditionTest.sendGenerals(1);
		assertEquals(city, Expedition.expedAimName);
		assertEquals(1, ArmyAction.getExpeditionId().length);

		// the election again: the defence now counts the role's army, the attackers' tab the rival's
		election(1);
		// 300 is the garrison's 100 plus the 200 soldiers of the role's army.
		assertEquals(300, CityManager.visCityCorpsSoAmount);
		CityCountryTest.tab("Access_LabelName", 1);
		assertArrayEquals(new String[] { "elector2" }, CityManager.prepareRoleNames);
		assertEquals(200, CityManager.prepareCorpsSoAmounts[0]);
		assertEquals(0, CityManager.prepareRolesupporterNums[0]);
		// its row: the attacker's part (0x1342), standing with no supporters
		int[] p = ItemList.getPosInfo("JoinBallteList");
		// A point 20 px in and 10 px down inside the list's first row; every list tap in these
		// tests uses this arithmetic.
		GameDriver.tap(p[0] + 20, p[1] + ItemList.getItemPos("JoinBallteList", 0) - p[4] + 10);
		assertTrue(until(() -> electionStatus() == 18), () -> "the attacker's part: " + electionStatus());
		assertEquals(2, CityManager.campaignSelfStatus[1]);
		assertEquals(0, CityManager.supporterNames[1].length);
	}

	@Test
	@Order(2)
	void theAnnouncementListsTheRoundThatIsWatched() {
		// once 备战 is over the election is in 公布 (state 2): the rival's round against the role's army and the garrison
		GameDriver.until(() -> CityManager.getCampaignRemainTime() == 0, 3000);
		election(2);
		assertEquals(22, electionStatus());
		assertEquals(1, CityManager.selfCampaignState);
		CityCountryTest.tab("battle_lablname", 1);
		assertArrayEquals(new String[] { "elector2" }, CityManager.battleRoleNames);
		assertFalse(CityManager.battleIsOvers[0], "the round still being fought");
		assertEquals(200, CityManager.battleCorpsNums[0]);
		assertEquals(800, CityManager.battleCityDefs[0]);
		assertEquals(300, CityManager.battleCitySoNums[0]);
		// its row: the battle by its id (0x1702), the role's general on its field
		int[] p = ItemList.getPosInfo("battleinfolist");
		GameDriver.tap(p[0] + 20, p[1] + ItemList.getItemPos("battleinfolist", 0) - p[4] + 10);
		assertTrue(GameDriver.untilStatus(PageMain.STATUS_BATTLE, 300), () -> "status " + PageMain.getStatus());
		assertTrue(until(() -> Fight.getIdx(General.getGenerals(0)[0]) >= 0), "the role's general on the field");
	}

	@Test
	@Order(3)
	void theDefenceHoldsTheCityAndANewCampaignOpens() {
		// once 公布 closes (the screen asks again) a new campaign opens, no one standing, the owner the same: the rival
		// lost its round
		CityCountryTest.worldCity(city);
		GameDriver.tapCmd("cityinfo", "cityelection");
		// A status other than 22 shows the screen has left the 公布 view that the previous test
		// opened.
		assertTrue(until(() -> CityManager.campaignStatus == 0 && electionStatus() != 22), () -> "the campaign: " + CityManager.campaignStatus);
		assertEquals("elector1", CityManager.campaign_cityOwner);
		// No one stands in the new campaign, so the rival's earlier stand did not carry over.
		assertEquals(0, CityManager.campaignNum);
		assertEquals(0, CityManager.campaignSelfStatus[0]);
	}
}
