package valneRen.game;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import valneRen.PageMain;
import valneRen.data.Role;
import valneRen.game.comUI.LablePanel;

/** The city screen (NewMenu tile 4 item 0): repair and its ranks, levy; the city's owner and election; the country screen's buttons. */
@TestMethodOrder(OrderAnnotation.class)
public class CityCountryTest {
	/**
	 * All the tests share one game session, so state carries from each test to the next; the
	 * properties are set before entering, so the client starts with them.
	 */
	@BeforeAll
	static void enter() throws Exception {
		System.setProperty("server.timeScale", "0.01"); // the stand-in's clock 100 times faster: an election of 600 s closes in 6 s
		System.setProperty("platform", "1");
		GameDriver.enterGame("citizen1");
		GameDriver.skipGuide();
		GameDriver.toCity();
	}

	@BeforeEach
	void closeTip() {
		// Every test starts with the tip flag off, whatever the test before it left showing.
		UtilAPI.setIsTip(false);
	}

	static boolean until(java.util.function.BooleanSupplier done) {
		// Waits 300 frames at most and gives false on timeout, which the callers assert.
		return GameDriver.until(done, 300);
	}

	/** A tap on tab i of a label panel of the game's own (where the panel placed it, scrolled as shown). */
	static void tab(String panel, int i) {
		// indexOf gives -1 for a panel that is not registered, and the array reads below then
		// throw.
		int p = java.util.Arrays.asList((String[]) GameDriver.get(LablePanel.class, "labNames")).indexOf(panel);
		short[][] tabs = (short[][]) GameDriver.get(LablePanel.class, "tabPos");
		short[] scrolled = (short[]) GameDriver.get(LablePanel.class, "labOffX");
		short[][] place = (short[][]) GameDriver.get(LablePanel.class, "labPosInfos");
		// This is the tab's x less the panel's horizontal scroll, 5 pixels in from its corner; the
		// y is the panel's own row.
		GameDriver.hold(tabs[p][i] - scrolled[p] + 5, place[p][1] + 5);
		// Fails when the tap lands off the tab, for instance on positions from a screen not yet
		// drawn.
		assertEquals(i, LablePanel.getSelectIdx(panel));
	}

	/** The city screen of the role's own city, on its tab i (0 info, 4 manage). */
	static void cityScreen(int i) {
		GameDriver.menu(4, 0);
		assertTrue(until(() -> PageMain.getStatus() == 10 && CityManager.getMainMenuPanel() >= 0), () -> "status " + PageMain.getStatus());
		// A frame is drawn so that the label panel's positions, which tab reads, belong to this
		// screen.
		GameDriver.frame();
		tab(CityManager.mainMenu_LabelName, i);
		GameDriver.frame();
	}

	/**
	 * The role stands for the city: its panel on the world map, 竞选 (0x1344, 0x1340), the campaigners and 参选 (0x1346);
	 * then the campaign waited out, for the frames given at most.
	 */
	static void stand(String city, int frames) {
		worldCity(city);
		GameDriver.tapCmd("cityinfo", "cityelection");
		assertTrue(until(() -> (Integer) GameDriver.get(CityManager.class, "statusCity") == 12 && CityManager.campaignStatus == 0), "the election screen");
		GameDriver.tapRect(GameDriver.get(CityManager.class, "button_CompDetail"));
		assertTrue(until(() -> CityManager.campaignerName != null && ((Number) GameDriver.get(CityManager.class, "electionStatus")).intValue() == 4), "the campaigners");
		GameDriver.tapRect(GameDriver.get(CityManager.class, "ReportCompButton"));
		assertTrue(until(() -> CityManager.campaignSelfStatus[0] == 2), "standing");
		GameDriver.until(() -> CityManager.getCampaignRemainTime() == 0, frames);
	}

	@Test
	@Order(1)
	void repairTheWallWithFoodAndSeeTheRank() {
		cityScreen(0);
		// the info tab's wall repair: the fix screen asks for the city's works (0x1304, kind 4)
		GameDriver.tapRect(GameDriver.get(CityManager.class, "button_inforepair"));
		assertTrue(until(() -> CityManager.fix_defends != null && CityManager.fix_defends[0] == 800 && CityManager.fix_defends[1] == 1000), "the wall the server sent");
		long food = Role.getFood();
		// pay with food, the most the dialog allows, confirmed
		GameDriver.tapCmd("fixwall", "fixwall_fix");
		GameDriver.tapCmd(CountryManager.ADJUST, CountryManager.ADJUST + "_max");
		long paid = CountryManager.getAdjustValue();
		// The dialog's most is capped by the wall's gap, 1000 − 800 = 200 points at 60 food each,
		// or by the food held; with 5000 food it is 5000.
		assertEquals(Math.min(food, 200 * 60), paid);
		GameDriver.tapCmd(CountryManager.ADJUST, CountryManager.ADJUST + "_sure");
		GameDriver.tapRect(UtilAPI.getComTipCmdPos(0));
		// Integer division: 5000 paid gives 83 points, and the next checks expect only 83 × 60 =
		// 4980 food taken, with the odd 20 left over.
		int points = (int) (paid / 60);
		assertTrue(until(() -> CityManager.fix_defends[0] == 800 + points), () -> "the wall repaired: " + CityManager.fix_defends[0]);
		// Only whole points are charged.
		assertEquals(food - points * 60L, Role.getFood());

		// the wall's rank tab (tab 4), its country rank: the role first
		tab("fixcity", 4);
		assertTrue(until(() -> CityManager.repair_roleNm != null && CityManager.repair_roleNm[0] != null && CityManager.repair_roleNm[0].length == 1), "the rank the server sent");
		assertEquals("citizen1", CityManager.repair_roleNm[0][0]);
		assertEquals(points, CityManager.repair_value[0][0]);
		assertEquals(points, CityManager.repair_myContri[0]);
	}

	@Test
	@Order(2)
	void levyTheCityOnceADay() {
		// Read before the levy, so that the 1000 added to each can be checked.
		long coin = Role.getCoin(), food = Role.getFood();
		// the manage tab's levy (0x1330): the role's coin and food raised, the text shown
		cityScreen(4);
		GameDriver.tapCmd("manage", "manage5");
		assertTrue(until(() -> RoleManager.Exam_String.contains("征收铜钱1000")), () -> "the levy: " + RoleManager.Exam_String);
		assertTrue(RoleManager.isExamSuccess);
		assertEquals(coin + 1000, Role.getCoin());
		assertEquals(food + 1000, Role.getFood());

		// a second levy the same day is refused
		cityScreen(4);
		GameDriver.tapCmd("manage", "manage5");
		assertTrue(until(() -> !RoleManager.isExamSuccess), "refused");
		assertTrue(RoleManager.Exam_String.contains("今日已征收"));
		// A refused levy pays nothing, so coin stays at the first levy's sum.
		assertEquals(coin + 1000, Role.getCoin());
	}

	/** The other city of the role's country (the capital's is its fief's): one that may be campaigned for. */
	static String provinceCity() {
		// Only these three capitals map to a city; any other capital gives null.
		return java.util.Map.of("许昌", "洛阳", "成都", "汉中", "建业", "柴桑").get(valneRen.data.Country.getCapitalName());
	}

	/** The world scene (the HUD's world/fief switch), then a tap on the city of that name: its panel. */
	static void worldCity(String name) {
		GameDriver.home();
		GameDriver.tapHud("World_Fief_pos");
		assertTrue(GameDriver.untilStatus(PageMain.STATUS_WORLD, 300), () -> "status " + PageMain.getStatus());
		assertTrue(until(() -> WorldMapTest.cityIdx(name) >= 0), "the city came with the map");
		GameDriver.frame();
		short[] p = World.cityPoss[WorldMapTest.cityIdx(name)];
		// City positions are in 64-pixel tiles; subtracting the map's scroll gives screen pixels,
		// and +64 and +32 shift the tap off the tile's corner. Tile (10, 5) with offsets (320, 96)
		// taps (384, 256).
		GameDriver.tap(p[0] * 64 - World.mapOffX + 64, p[1] * 64 - World.mapOffY + 32);
		assertTrue(until(() -> World.status == 4 && name.equals(CityManager.City_Name)), () -> "the city's panel: " + World.status + " " + CityManager.City_Name);
		GameDriver.frame();
	}

	/** Another member's fief in the country's capital (0x1300: the capital's fiefs, as the city screen asks them). */
	static long capitalFief(SocialTest.Other lord) throws Exception {
		return fief(lord, valneRen.data.Country.getCapitalName());
	}

	/** A lord's fief in the city named (0x1300: the city's fiefs, as the city screen asks them). */
	static long fief(SocialTest.Other lord, String city) throws Exception {
		java.io.DataInputStream in = lord.send(0x1300, o -> {
			o.writeByte(0);
			o.writeByte(1);
			o.writeUTF(city);
			o.writeInt(1);
		});
		// The reply is read field by field in order, and the unused reads keep the stream lined up
		// with the entries below. The second byte must be 0.
		in.readByte();
		assertEquals(0, in.readByte());
		in.readUTF();
		in.readShort();
		in.readShort();
		in.readUTF();
		in.readInt();
		in.readInt();
		long fief = -1;
		// Each entry holds an id, a string, a byte, the holder's name and three bytes; all of them
		// must be read even when the name does not match.
		for (int i = in.readByte(); i > 0; i--) {
			long id = in.readLong();
			in.readUTF();
			in.readByte();
			if (in.readUTF().equals(lord.name))
				fief = id;
			in.readByte();
			in.readByte();
			in.readByte();
		}
		// This is -1 when none of the city's fiefs is the lord's; if the lord holds several, the
		// last one listed wins.
		return fief;
	}

	/** Another member's fief moved (0x1212) from the country's capital to the city of that name, as FiefManager's move sends it. */
	static void moveFief(SocialTest.Other lord, String to) throws Exception {
		long fief = capitalFief(lord);
		java.io.DataInputStream city = lord.send(0x1318, o -> {
			o.writeByte(1);
			o.writeUTF(to);
			o.writeByte(0);
		});
		// The city reply starts with status 0; its id follows one skipped byte.
		assertEquals(0, city.readByte());
		city.readByte();
		long cityId = city.readLong(), fiefId = fief;
		assertEquals(0, lord.send(0x1212, o -> {
			o.writeLong(fiefId);
			o.writeLong(cityId);
		}).readByte());
	}

	@Test
	@Order(3)
	void standForTheCityAndBecomeItsOwner() throws Exception {
		String city = provinceCity();
		// another member, whose fief lies in the city
		second = new SocialTest.Other("citizen2", valneRen.data.Country.getId());
		moveFief(second, city);
		worldCity(city);
		// 竞选: the capital's neighbours (0x131B) do not hold the city, so the election opens (0x1344, 0x1340)
		GameDriver.tapCmd("cityinfo", "cityelection");
		assertTrue(until(() -> (Integer) GameDriver.get(CityManager.class, "statusCity") == 12 && CityManager.campaignStatus == 0), "the election screen");
		assertEquals(0, CityManager.campaignSelfStatus[0]);
		// its campaigners (none), then stand (0x1346)
		GameDriver.tapRect(GameDriver.get(CityManager.class, "button_CompDetail"));
		// electionStatus is read through Number, so the comparison holds whatever integral type
		// the field has.
		assertTrue(until(() -> CityManager.campaignerName != null && ((Number) GameDriver.get(CityManager.class, "electionStatus")).intValue() == 4), "the campaigners");
		assertEquals(0, CityManager.campaignerName.length);
		GameDriver.tapRect(GameDriver.get(CityManager.class, "ReportCompButton"));
		assertTrue(until(() -> CityManager.campaignSelfStatus[0] == 2), "standing");
		// once the election closes, the election asked for again (0x1344 brings the role's cities, then 0x1340) shows the
		// one campaigner as the city's owner and a new election
		GameDriver.until(() -> CityManager.getCampaignRemainTime() == 0, 1000);
		GameDriver.tapRect(GameDriver.get(CityManager.class, "button_LookReturn"));
		assertTrue(until(() -> World.status != 4), "the city's panel closed");
		worldCity(city);
		GameDriver.tapCmd("cityinfo", "cityelection");
		// The owner is read from the election asked for again, after the panel was closed and
		// reopened.
		assertTrue(until(() -> "citizen1".equals(CityManager.campaign_cityOwner)), () -> "the owner: " + CityManager.campaign_cityOwner);
		assertEquals(0, CityManager.campaignSelfStatus[0]);
		assertTrue(valneRen.data.City.isCityOwner(CityManager.City_ID), "the role's cities hold it as owned");
	}

	@Test
	@Order(4)
	void theOwnerSetsTheNoticeAndTheTaxAndRaisesTheTrait() {
		String city = provinceCity();
		// the owned city's panel: 进入城池 opens its city screen (0x1318), the role its owner
		worldCity(city);
		GameDriver.tapCmd("cityinfo", "intoownercity");
		assertTrue(until(() -> PageMain.getStatus() == 10 && city.equals(GameDriver.get(CityManager.class, "cityName"))), () -> "status " + PageMain.getStatus());
		long id = (Long) GameDriver.get(CityManager.class, "cityId");
		assertEquals("citizen1", valneRen.data.City.getCityOwners(id));

		// the info tab's notice: edited by its owner (0x1308)
		tab(CityManager.mainMenu_LabelName, 0);
		GameDriver.tapRect(GameDriver.get(CityManager.class, "button_infodetail1"));
		GameDriver.tapCmd("announce", "announce_repair");
		scriptAPI.baseAPI.BaseInput.typeText("城门卯时开\n");
		GameDriver.frame();
		GameDriver.tapCmd("announce", "announce_sure");
		assertTrue(until(() -> "城门卯时开".equals(valneRen.data.City.getNotices(id))), () -> "the notice: " + valneRen.data.City.getNotices(id));
		UtilAPI.setIsTip(false);
		GameDriver.frame();
		tab(CityManager.mainMenu_LabelName, 4);

		// 税金 (0x1326): the most the dialog allows
		GameDriver.tapCmd("manage", "manage2");
		GameDriver.tapCmd(CountryManager.ADJUST, CountryManager.ADJUST + "_max");
		GameDriver.tapCmd(CountryManager.ADJUST, CountryManager.ADJUST + "_sure");
		// The tax is set at the dialog's maximum, which reads back as 30; test 8's levy of 6000
		// depends on it.
		assertTrue(until(() -> valneRen.data.City.getTaxRates(id) == 30), () -> "the tax: " + valneRen.data.City.getTaxRates(id));
		UtilAPI.setIsTip(false);

		// 天赋 (0x1322, then its level-up 0x1324): the trait a level up for the owner's coin and food, the next level dearer
		GameDriver.frame();
		GameDriver.tapCmd("manage", "manage1");
		assertTrue(until(() -> valneRen.data.City.getTraitEffectLevel(id) == 1), "the trait");
		assertEquals(2000, valneRen.data.City.getTraitEffectNextCoinNeeds(id));
		GameDriver.tapRect(GameDriver.get(RoleManager.class, "button_TalentlistAdd"));
		assertTrue(until(() -> valneRen.data.City.getTraitEffectLevel(id) == 2), "levelled");
		// After one level the price has gone from 2000 to 4000.
		assertEquals(4000, valneRen.data.City.getTraitEffectNextCoinNeeds(id), "the next level's price");
	}

	/** A tap on row i of a list of the country screens (where the list placed it, scrolled as shown). */
	static void row(String screen, int i) {
		int[] p = valneRen.game.comUI.ItemList.getPosInfo(screen);
		// p[4] is the list's scroll and is taken off the row's y; +20 and +8 put the tap inside
		// the row rather than on its edge.
		GameDriver.tap(p[0] + 20, p[1] + valneRen.game.comUI.ItemList.getItemPos(screen, i) - p[4] + 8);
		assertEquals(i, valneRen.game.comUI.ItemList.getSelectIdx(screen));
	}

	/** Text typed into the country screens' input box, then its confirm. */
	static void type(String text) {
		scriptAPI.baseAPI.BaseInput.typeText(text + "\n");
		CountryTest.tapAct(CountryManager.INPUT, "ok");
	}

	static SocialTest.Other second, comer;

	/** A role of no country (a vagrant): an account registered and logged in (0x1000) that creates its role only (0x1006). */
	static void vagrant(String name) throws Exception {
		String base = SocialTest.Other.base();
		// The registration's reply is read to the end only so that the request is made; its
		// content is not checked.
		new java.net.URL(base + "system/user/register.action?username=" + name + "&password=secret1&repeatPassword=secret1").openConnection().getInputStream().readAllBytes();
		java.io.DataInputStream in = packet(0, 0x1000, o -> {
			o.writeUTF(name);
			o.writeUTF("secret1");
			o.writeUTF("");
		});
		in.readByte();
		// The session from the login reply goes with the role-creation request.
		long session = in.readLong();
		assertEquals(0, packet(session, 0x1006, o -> {
			o.writeUTF(name);
			o.writeByte(0);
			o.writeByte(0);
		}).readByte());
	}

	/** One request as PacketBuffer frames it; the body of the first reply packet. */
	static java.io.DataInputStream packet(long session, int type, SocialTest.Body body) throws Exception {
		java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream(), f = new java.io.ByteArrayOutputStream();
		// The body goes into its own buffer first, so its size is known for the two-byte length
		// that the header carries ahead of it.
		body.write(new java.io.DataOutputStream(b));
		java.io.DataOutputStream o = new java.io.DataOutputStream(f);
		o.writeUTF("");
		o.writeLong(System.currentTimeMillis());
		o.writeByte(1);
		o.writeLong(session);
		o.writeLong(1);
		o.writeShort(b.size());
		o.writeShort(type);
		o.writeUTF("");
		b.writeTo(o);
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(SocialTest.Other.base() + "s1/kingWapServer/HttpClient").openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(f.toByteArray());
		// The whole reply is read into memory, the header fields before the first body are read
		// past, and only that body is returned.
		java.io.DataInputStream in = new java.io.DataInputStream(new java.io.ByteArrayInputStream(c.getInputStream().readAllBytes()));
		in.readByte();
		in.readByte();
		in.readLong();
		in.readLong();
		in.readBoolean();
		in.readInt();
		in.readShort();
		in.readBoolean();
		return in;
	}

	/** The tip a reply opened, closed by its button. */
	static void okTip(String text) {
		assertTrue(until(() -> UtilAPI.isTip() && text.equals(UtilAPI.getTipString())), () -> "the tip: " + UtilAPI.getTipString());
		GameDriver.tapRect(UtilAPI.getComTipCmdPos(0));
		assertFalse(UtilAPI.isTip());
	}

	@Test
	@Order(5)
	void theKingSetsTheNoticeTakesItsSalaryAndAppointsAChancellor() throws Exception {
		// the country's oldest member is its king
		GameDriver.menu(7, 0);
		assertTrue(until(() -> "citizen1".equals(valneRen.data.Country.getKingName())), () -> "the king: " + valneRen.data.Country.getKingName());

		// 公告 (0x140E)
		CountryTest.tapAct(CountryManager.TAB, "notice");
		type("明日出征");
		assertTrue(until(() -> "明日出征".equals(valneRen.data.Country.getNotice())), "the notice");
		okTip("修改成功");

		// 俸禄 (0x1420): refused while the treasury is empty, taken once coin is donated
		CountryTest.tapAct(CountryManager.TAB, "salary");
		okTip("国库不足");
		CountryTest.tapAct(CountryManager.TAB, "donate");
		CountryTest.tapAct(CountryManager.DONATE, "amount");
		type("3000");
		CountryTest.tapAct(CountryManager.DONATE, "dcoin");
		assertTrue(until(() -> valneRen.data.Country.getCountryCoin() == 3000), "donated");
		CountryTest.tapAct(CountryManager.DONATE, "back");
		long coin = Role.getCoin();
		CountryTest.tapAct(CountryManager.TAB, "salary");
		assertTrue(until(() -> Role.getCoin() == coin + 1000), () -> "the salary: " + UtilAPI.getTipString());
		okTip("领取俸禄铜钱1000");

		// 申请铜钱 (0x1422) from the treasury
		CountryTest.tapAct(CountryManager.TAB, "applycoin");
		type("500");
		okTip("申请到铜钱500");

		// 加点 (0x1408): the country's one tech point put in attack
		CountryTest.tapAct(CountryManager.TAB, "point");
		assertTrue(until(() -> valneRen.data.Country.getTechPoint() == 1), "a point to place (0x800C)");
		CountryTest.tapAct(CountryManager.POINT, "patt");
		assertTrue(until(() -> valneRen.data.Country.getAttPlus() == 1 && valneRen.data.Country.getTechPoint() == 0), "placed");
		okTip("加点成功");
		CountryTest.tapAct(CountryManager.POINT, "back");

		// 改国名 (0x1455): a name and a flag
		GameDriver.menu(7, 0);
		String name = valneRen.data.Country.getName();
		CountryTest.tapAct(CountryManager.TAB, "rename");
		type("大" + name);
		// The second input is the flag, here the single character 大.
		type("大");
		assertTrue(until(() -> ("大" + name).equals(valneRen.data.Country.getName())), "renamed");
		okTip("改名成功");

		// 官职: the chancellor's row, 任命 (0x1418) with the other member's name
		GameDriver.menu(7, 1);
		CountryTest.tapAct(CountryManager.TAB, "duty");
		assertTrue(until(() -> CountryTest.listed(CountryManager.L_DUTY, "国王:citizen1")), "the king holds the first duty");
		row(CountryManager.LIST, 1);
		CountryTest.tapAct(CountryManager.LIST, "appoint");
		type("citizen2");
		assertTrue(until(() -> CountryTest.listed(CountryManager.L_DUTY, "丞相:citizen2")), "the chancellor appointed");
	}

	@Test
	@Order(6)
	void theKingAdmitsARoleOfAnotherCountryAndMakesAnAlliance() throws Exception {
		// Country ids are taken to run 1 to 3, and own % 3 + 1 picks the next one round, so it
		// always differs from own: 1 gives 2, 2 gives 3 and 3 gives 1.
		long own = valneRen.data.Country.getId(), other = own % 3 + 1;
		// a role of another country asks to join (0x1412); another stays there, its king
		comer = new SocialTest.Other("citizen3", other);
		SocialTest.Other king = new SocialTest.Other("citizen4", other);
		assertEquals(0, comer.send(0x1412, o -> o.writeLong(own)).readByte());

		// 入国申请 (0x1410): the one asking, agreed (0x1414): a member now
		GameDriver.menu(7, 1);
		CountryTest.tapAct(CountryManager.TAB, "joinreq");
		assertTrue(until(() -> CountryTest.listed(CountryManager.L_JOINREQ, "citizen3")), "the request");
		row(CountryManager.LIST, 0);
		CountryTest.tapAct(CountryManager.LIST, "agree");
		// The request list is empty once the request is agreed.
		assertTrue(until(() -> CountryManager.listRows[CountryManager.L_JOINREQ] != null && CountryManager.listRows[CountryManager.L_JOINREQ].length == 0), "admitted");
		UtilAPI.setIsTip(false);
		GameDriver.menu(7, 1);
		assertTrue(until(() -> CountryTest.listed(CountryManager.L_MEMBER, "citizen3")), "among the members");

		// 流民 (0x141A): a role of no country, taken in (0x141C)
		vagrant("drifter1");
		GameDriver.menu(7, 1);
		CountryTest.tapAct(CountryManager.TAB, "vagrant");
		assertTrue(until(() -> CountryTest.listed(CountryManager.L_VAGRANT, "drifter1")), "the vagrant");
		row(CountryManager.LIST, 0);
		CountryTest.tapAct(CountryManager.LIST, "take");
		okTip("已收为国民");
		GameDriver.menu(7, 1);
		assertTrue(until(() -> CountryTest.listed(CountryManager.L_MEMBER, "drifter1")), "a member now");

		// 同盟 (0x1428) asked of the other country, whose king (its oldest member left) agrees: the tab shows the ally
		GameDriver.menu(7, 4);
		assertTrue(until(() -> CountryManager.listIds[CountryManager.L_ALLIANCE] != null && CountryManager.listIds[CountryManager.L_ALLIANCE].length == 2));
		// The long ids are boxed to Long, so indexOf can match other, which is boxed the same way;
		// the result is -1 if the other country is not listed.
		int at = java.util.Arrays.asList(java.util.Arrays.stream(CountryManager.listIds[CountryManager.L_ALLIANCE]).boxed().toArray()).indexOf(other);
		row(CountryManager.TAB, at);
		CountryTest.tapAct(CountryManager.TAB, "ally");
		okTip("已请求同盟");
		java.io.DataInputStream in = king.send(0x1428, o -> {
			o.writeLong(own);
			o.writeByte(1);
		});
		// Arguments are evaluated left to right, so the status byte is read before the string that
		// follows it in the reply; swapped, each would be read from the wrong place.
		assertEquals(0, in.readByte(), in.readUTF());
		GameDriver.menu(7, 4);
		assertTrue(until(() -> CountryManager.listRows[CountryManager.L_ALLIANCE] != null
				&& CountryManager.listRows[CountryManager.L_ALLIANCE][at].endsWith(valneRen.data.SentenceExtraction.getSentenceByTitle(2010, "di_附加盟国", null))), "allied");
		// 解盟 (0x1428): its row, then the button: allies no more
		row(CountryManager.TAB, at);
		// A tap on a row only selects it; a button fired would have opened a tip.
		assertFalse(UtilAPI.isTip(), "a row tapped fires no button");
		CountryTest.tapAct(CountryManager.TAB, "unally");
		okTip("已解除同盟");
		GameDriver.menu(7, 4);
		assertTrue(until(() -> CountryManager.listRows[CountryManager.L_ALLIANCE] != null
				&& !CountryManager.listRows[CountryManager.L_ALLIANCE][at].endsWith(valneRen.data.SentenceExtraction.getSentenceByTitle(2010, "di_附加盟国", null))), "no more allied");
	}

	@Test
	@Order(7)
	void theCorpsHeadRaisesItRenamesItAndAdmitsAMember() throws Exception {
		// another member's corps: its row, 申请加入 (0x143C); its head sees the request (0x1438)
		SocialTest.Other head = new SocialTest.Other("citizen5", valneRen.data.Country.getId());
		assertEquals(0, head.send(0x1432, o -> o.writeUTF("飞熊")).readByte());
		GameDriver.menu(7, 3);
		assertTrue(until(() -> CountryTest.listed(CountryManager.L_CORPLIST, "飞熊")), "the corps listed");
		row(CountryManager.TAB, 0);
		CountryTest.tapAct(CountryManager.TAB, "corpapply");
		okTip("已申请加入军团");
		// Read while row 0 still holds the other member's corps, before the role's own corps is
		// created.
		long other = CountryManager.listIds[CountryManager.L_CORPLIST][0];
		java.io.DataInputStream asked = head.send(0x1438, o -> o.writeLong(other));
		// The head sees exactly one request, and the role's name follows that request's id.
		assertEquals(1, asked.readShort());
		asked.readLong();
		assertEquals("citizen1", asked.readUTF());

		// a corps of its own created (0x1432), its notice (0x143E), its upgrade (0x143F), its new name (0x1456)
		GameDriver.menu(7, 3);
		CountryTest.tapAct(CountryManager.TAB, "corpcreate");
		type("虎卫");
		assertTrue(until(() -> valneRen.data.Country.getCurCountryCorpsId() != -1), "the corps created");
		long corps = valneRen.data.Country.getCurCountryCorpsId();
		GameDriver.menu(7, 3);
		assertTrue(until(() -> java.util.Arrays.asList(CountryManager.curActs).contains("corpnotice")));
		CountryTest.tapAct(CountryManager.TAB, "corpnotice");
		type("每日练兵");
		assertTrue(until(() -> "每日练兵".equals(valneRen.data.Country.getCorpsNotice())), "the notice");
		okTip("修改成功");
		CountryTest.tapAct(CountryManager.TAB, "corpup");
		assertTrue(until(() -> valneRen.data.Country.getCorpsMemMax() == 30), "raised");
		okTip("军团人数上限提升");
		CountryTest.tapAct(CountryManager.TAB, "corprename");
		type("龙骧");
		assertTrue(until(() -> "龙骧".equals(valneRen.data.Country.getCorpsName())), "renamed");
		okTip("改名成功");

		// a member asks to join (0x143C); the requests (0x1438), agreed (0x143A): two members
		assertEquals(0, second.send(0x143C, o -> o.writeLong(corps)).readByte());
		CountryTest.tapAct(CountryManager.TAB, "corpreq");
		assertTrue(until(() -> CountryTest.listed(CountryManager.L_CORPREQ, "citizen2")), "the request");
		row(CountryManager.LIST, 0);
		CountryTest.tapAct(CountryManager.LIST, "agree");
		assertTrue(until(() -> CountryManager.listRows[CountryManager.L_CORPREQ] != null && CountryManager.listRows[CountryManager.L_CORPREQ].length == 0), "admitted");
		UtilAPI.setIsTip(false);
		GameDriver.menu(7, 3);
		CountryTest.tapAct(CountryManager.TAB, "corpmem");
		assertTrue(until(() -> CountryTest.listed(CountryManager.L_CORPMEM, "citizen2")), "a member now");
		// 剔除 (0x143A): the member removed
		row(CountryManager.LIST, 1);
		CountryTest.tapAct(CountryManager.LIST, "kick");
		// One row is left, so only citizen2 was removed.
		assertTrue(until(() -> CountryManager.listRows[CountryManager.L_CORPMEM] != null && CountryManager.listRows[CountryManager.L_CORPMEM].length == 1), "removed");
	}

	@Test
	@Order(8)
	void theCountryLeviesTheOwnedCityItsOwnerExpelsAFiefThenHandsItOver() throws Exception {
		String city = provinceCity();
		// 国家征收 on the city's panel: no gate of the capital, so its levy (0x1332), then confirmed (0x1334): the city's
		// tax rate (30) × 200 into the treasury
		worldCity(city);
		GameDriver.tapCmd("cityinfo", "country_levy");
		// 30, the tax set in test 4, × 200 gives 6000.
		assertTrue(until(() -> (Integer) GameDriver.get(CityManager.class, "statusCity") == 10 && (Long) GameDriver.get(CityManager.class, "MaxCoin") == 6000), "the levy");
		GameDriver.tapRect(GameDriver.get(CityManager.class, "button_surebutton"));
		// the treasury held the 3000 donated less the king's salary of 1000 and the 500 applied for
		assertTrue(until(() -> valneRen.data.Country.getCountryCoin() == 1500 + 6000), () -> "the treasury: " + valneRen.data.Country.getCountryCoin());

		// 驱逐封地 on its panel: the other member's fief ticked, confirmed (0x1320): moved to the capital, the city without fiefs
		worldCity(city);
		GameDriver.tapCmd("cityinfo", "evictionFief");
		assertTrue(until(() -> FiefManager.comListRows != null && FiefManager.comListRows.length == 1), "the city's fiefs");
		row("itemlist", 0);
		GameDriver.tapCmd("comlistcmd", "comlist_sure");
		// Either a tip or city state 26 counts as the confirmation having opened.
		assertTrue(until(() -> UtilAPI.isTip() || (Integer) GameDriver.get(CityManager.class, "statusCity") == 26), "the confirmation");
		GameDriver.tapRect(UtilAPI.getComTipCmdPos(0));
		okTip("已驱逐1块封地");
		java.io.DataInputStream left = second.send(0x1300, o -> {
			o.writeByte(0);
			o.writeByte(1);
			o.writeUTF(city);
			o.writeInt(1);
		});
		left.readByte();
		assertEquals(0, left.readByte());
		left.readUTF();
		left.readShort();
		left.readShort();
		left.readUTF();
		left.readInt();
		left.readInt();
		// The fief count is 0; the header before it is read past field by field, as in fief.
		assertEquals(0, left.readByte(), "no fief left in the city");

		// its city screen
		worldCity(city);
		GameDriver.tapCmd("cityinfo", "intoownercity");
		assertTrue(until(() -> PageMain.getStatus() == 10 && city.equals(GameDriver.get(CityManager.class, "cityName"))));
		long id = (Long) GameDriver.get(CityManager.class, "cityId");
		tab(CityManager.mainMenu_LabelName, 4);

		// 驻防 (0x1302), its residence setting: the third duty's button (0x132B), then back
		GameDriver.tapCmd("manage", "manage3");
		assertTrue(until(() -> RoleManager.prostatus == 60 && FiefManager.garrisonGenerals != null), "the garrison");
		GameDriver.tapRect(GameDriver.get(RoleManager.class, "button_GARRIlistChange"));
		assertEquals(70, RoleManager.prostatus, "the residence setting");
		GameDriver.tapCmd(RoleManager.TaxList, "helpCmd12");
		assertTrue(until(() -> valneRen.data.City.getShowResidePermission(id) == 3 && RoleManager.prostatus == 60), () -> "set: " + valneRen.data.City.getShowResidePermission(id));
		GameDriver.tapRect(GameDriver.get(RoleManager.class, "button_GARRIlistReturn"));
		assertTrue(until(() -> (Integer) GameDriver.get(CityManager.class, "status") == 0), "back");

		// 城主: the other member's name, confirmed (0x132D): the role's cities no longer hold it as its own
		GameDriver.tapCmd("manage", "manage4");
		GameDriver.tapCmd(RoleManager.HomeDownList, RoleManager.NewCityCmdName[0]);
		scriptAPI.baseAPI.BaseInput.typeText("citizen2\n");
		GameDriver.frame();
		GameDriver.tapCmd(RoleManager.HomeDownList, "cmd_return");
		assertTrue(until(() -> CityManager.ManageStatus == 75), "the confirmation");
		GameDriver.tapRect(UtilAPI.getComTipCmdPos(0));
		assertTrue(until(() -> (valneRen.data.SentenceExtraction.getSentenceByTitle(322, "di_提示让贤成功", null) + "citizen2").equals(UtilAPI.getTipString())), "handed over");
		// getIdx gives -1 once the city is no longer among the role's cities.
		assertEquals(-1, valneRen.data.City.getIdx(id), "no more among the role's cities");
	}

	@Test
	@Order(9)
	void aKingAbdicatesCallsItOffAbdicatesThenFoundsACountry() {
		// 建国 (0x1442 its info, 0x1440): a king may not found one
		GameDriver.menu(7, 0);
		CountryTest.tapAct(CountryManager.TAB, "create");
		assertTrue(until(() -> CountryManager.listRows[CountryManager.L_CREATEINFO] != null), "the founding's info");
		CountryTest.tapAct(CountryManager.LIST, "docreate");
		// The founding asks for three inputs in turn, each confirmed on its own.
		type("新汉");
		type("新");
		type("天下一统");
		okTip("国王不能建国");

		// 禅让 (0x142F) to the chancellor: once its time is up the chancellor is king
		GameDriver.menu(7, 0);
		CountryTest.tapAct(CountryManager.TAB, "abdicate");
		type("citizen2");
		assertTrue(until(() -> valneRen.data.Country.getAbdicateRemainTime() > 0), "abdicating");
		okTip("禅让给citizen2");
		// the same button now calls it off (0x142D), then it is asked again
		CountryTest.tapAct(CountryManager.TAB, "abdicate");
		okTip("已取消禅让");
		// Calling it off sets the remaining time to 0 at once, with no wait.
		assertEquals(0, valneRen.data.Country.getAbdicateRemainTime());
		CountryTest.tapAct(CountryManager.TAB, "abdicate");
		type("citizen2");
		okTip("禅让给citizen2");
		// Waits the full 400 frames, since the condition never holds, so the abdication's time can
		// run out before the king is read again.
		GameDriver.until(() -> false, 400);
		GameDriver.menu(7, 0);
		assertTrue(until(() -> "citizen2".equals(valneRen.data.Country.getKingName())), () -> "the king: " + valneRen.data.Country.getKingName());

		// now the founding starts, its members (0x1446) hold the role, and it is called off (0x144F)
		CountryTest.tapAct(CountryManager.TAB, "create");
		assertTrue(until(() -> CountryManager.listRows[CountryManager.L_CREATEINFO] != null));
		CountryTest.tapAct(CountryManager.LIST, "docreate");
		type("新汉");
		type("新");
		type("天下一统");
		okTip("开始筹建新汉");
		assertTrue(until(() -> CountryTest.listed(CountryManager.L_CREATEINFO, "新汉")), "the founding");
		CountryTest.tapAct(CountryManager.LIST, "createrole");
		assertTrue(until(() -> CountryTest.listed(CountryManager.L_CREATEROLE, "citizen1")), "its founder");
		CountryTest.tapAct(CountryManager.LIST, "back");
		assertTrue(until(() -> CountryManager.listRows[CountryManager.L_CREATEINFO] != null));
		CountryTest.tapAct(CountryManager.LIST, "createcancel");
		okTip("已取消建国");
		assertTrue(until(() -> CountryManager.listRows[CountryManager.L_CREATEINFO] != null && !CountryTest.listed(CountryManager.L_CREATEINFO, "新汉")), "called off");
	}

	@Test
	@Order(10)
	void theRoleSupportsAnotherMembersCampaign() throws Exception {
		String city = provinceCity();
		// a member (the one admitted) stands for the city (0x1346)
		java.io.DataInputStream in = comer.send(0x1346, o -> {
			o.writeByte(1);
			o.writeUTF(city);
			o.writeByte(0);
			o.writeLong(0);
			o.writeByte(0);
		});
		assertEquals(0, in.readByte());
		// The boolean after the status byte must be true for the stand to have been taken.
		assertTrue(in.readBoolean(), () -> "stood");

		// the role's 竞选: the campaigners (0x1344), the campaigner's row (0x1342: its supporters), 支持 (0x1346)
		worldCity(city);
		GameDriver.tapCmd("cityinfo", "cityelection");
		assertTrue(until(() -> (Integer) GameDriver.get(CityManager.class, "statusCity") == 12 && CityManager.campaignStatus == 0), "the election screen");
		assertEquals(0, CityManager.campaignSelfStatus[0]);
		GameDriver.tapRect(GameDriver.get(CityManager.class, "button_CompDetail"));
		assertTrue(until(() -> CityManager.campaignerName != null && CityManager.campaignerName.length == 1), "the campaigners");
		assertEquals("citizen3", CityManager.campaignerName[0]);
		row("ReportCompList", 0);
		assertTrue(until(() -> ((Number) GameDriver.get(CityManager.class, "electionStatus")).intValue() == 52), "the campaigner's supporters");
		GameDriver.tapRect(GameDriver.get(CityManager.class, "button_support"));
		assertTrue(until(() -> CityManager.campaignSelfStatus[0] == 1 && "citizen3".equals(CityManager.toSupporterName[0])), "supporting");
	}

	@Test
	@Order(11)
	void theOwnerExpelsAnotherMembersGarrison() throws Exception {
		String city = provinceCity();
		// the city's owner since the hand-over hands it back (0x132D)
		java.io.DataInputStream back = second.send(0x132D, o -> {
			o.writeByte(1);
			o.writeUTF(city);
			o.writeByte(1);
			o.writeUTF("citizen1");
		});
		assertEquals(1, back.readByte());
		// 竞选 brings the role's cities (0x1344) with the city its own again; 进入城池 its city screen
		worldCity(city);
		GameDriver.tapCmd("cityinfo", "cityelection");
		assertTrue(until(() -> valneRen.data.City.isCityOwner(CityManager.City_ID)), "the role's own again");
		worldCity(city);
		GameDriver.tapCmd("cityinfo", "intoownercity");
		assertTrue(until(() -> PageMain.getStatus() == 10 && city.equals(GameDriver.get(CityManager.class, "cityName"))));
		long id = (Long) GameDriver.get(CityManager.class, "cityId");

		// the other member garrisons its idle general there (0x122C, 0x122D); the manage tab's 驻防 (0x1302) lists it
		java.io.DataInputStream idle = second.send(0x122C, o -> o.writeLong(id));
		assertEquals(0, idle.readByte());
		assertEquals(1, idle.readShort());
		long general = idle.readLong();
		assertEquals(0, second.send(0x122D, o -> {
			o.writeLong(id);
			o.writeLong(general);
		}).readByte());
		tab(CityManager.mainMenu_LabelName, 4);
		GameDriver.tapCmd("manage", "manage3");
		assertTrue(until(() -> RoleManager.prostatus == 60 && FiefManager.garrisonGenerals != null && FiefManager.garrisonGenerals.length == 1), "the garrison");
		assertEquals("citizen2", FiefManager.garrisonRoleNames[0]);

		// its row, then 驱逐 in its popup (0x1312): the garrison without it, the general idle again
		GameDriver.frame();
		row(RoleManager.GarrisonList, 0);
		assertTrue(until(() -> RoleManager.prostatus == 23), "the popup");
		ExpeditionTest.tapListCmd("statecompop", RoleManager.Command_Name[7]);
		assertTrue(until(() -> FiefManager.garrisonGenerals.length == 0), "expelled");
		okTip(valneRen.data.SentenceExtraction.getSentenceByTitle(305, "di_提示驱逐封地", null));
		java.io.DataInputStream home = second.send(0x122C, o -> o.writeLong(id));
		home.readByte();
		// The expelled general is idle again: one, as before it was garrisoned.
		assertEquals(1, home.readShort(), "the general idle again");
	}

	/** A tap on the button of row i of the city's totem panel (where the list placed it, scrolled as shown). */
	static void totemRow(int i) {
		int[] p = valneRen.game.comUI.ItemList.getPosInfo("ITEMLIST_CITY_TOTEM");
		// Without a drawn scrollbar the list is 20 pixels wider; the button sits 15 pixels in from
		// that edge and is tapped at its middle. With width 200, no scrollbar and a button 40
		// wide, x = p[0] + 185.
		int w = p[2] + ((Boolean) GameDriver.get(CityManager.class, "totemListIsDrawScroll") ? 0 : 20);
		int y = p[1] + valneRen.game.comUI.ItemList.getItemPos("ITEMLIST_CITY_TOTEM", i) - p[4] + 30;
		GameDriver.hold(p[0] + w - 15 - UtilAPI.getButtonWidth(8) / 2, y);
	}

	@Test
	@Order(12)
	void theOwnerOpensATotemAndExtendsIt() throws Exception {
		String city = provinceCity();
		// the role owns the city again since the garrison test (its hand-back)

		// 8 图腾碎片 from the mall's second tab: its cell, seven taps on +, 白银
		GameDriver.menu(1, 0);
		assertTrue(until(() -> GeneralsPhoneTest.mall() != null && GeneralsPhoneTest.mall()[1] != null), "the mall");
		GameDriver.tapCmd("typeCommand", 1);
		assertTrue(until(() -> GeneralsPhoneTest.mall()[2] != null), "the second tab");
		GameDriver.tap(valneRen.gameHD.comUI.CommandList.getGroupCmdPosX("purchaseCommand", "buy389") + 5,
				valneRen.gameHD.comUI.CommandList.getGroupCmdPosY("purchaseCommand", "buy389") + 5);
		for (int i = 0; i < 7; i++)
			GeneralsPhoneTest.tapCmd("fiefbuy", "fiefbuy_plus");
		GeneralsPhoneTest.tapCmd("fiefbuy", "fiefbuy_silver");
		assertTrue(until(() -> valneRen.data.Depot.getAmount(389) == 8), "bought");
		UtilAPI.setIsTip(false);

		// its city screen, the info tab's 查看图腾 (0x1336): the login's three totems, none standing
		worldCity(city);
		GameDriver.tapCmd("cityinfo", "intoownercity");
		assertTrue(until(() -> PageMain.getStatus() == 10 && city.equals(GameDriver.get(CityManager.class, "cityName"))), () -> "status " + PageMain.getStatus());
		tab(CityManager.mainMenu_LabelName, 0);
		GameDriver.tapRect(GameDriver.get(CityManager.class, "btnTotemCheckPosInfo"));
		assertTrue(until(() -> !(Boolean) GameDriver.get(CityManager.class, "isReqCityTotemInfo")), "the city's totem");
		assertEquals(3, valneRen.game.comUI.ItemList.getItemNum("ITEMLIST_CITY_TOTEM"));

		// the first row's 激活 and its confirm (0x1335): 5 fragments, a province's price; it stands its day (864 s at
		// the server's time scale), which the panel shows as time left
		totemRow(0);
		// The activation is confirmed by the tip's first button.
		GameDriver.tapRect(UtilAPI.getComTipCmdPos(0));
		okTip("图腾已开启");
		for (int i = 0; i < 10; i++)
			GameDriver.frame();
		assertEquals((short) 1, GameDriver.get(CityManager.class, "nowCheckCityTotemId"), "standing");
		assertEquals("猛虎图腾", valneRen.data.City.getCityTotemName((Long) GameDriver.get(CityManager.class, "cityId")));
		// The field holds the end time, not the time left; the time left is taken here against the
		// client's clock.
		long ends = (Long) GameDriver.get(CityManager.class, "nowCheckTotemLeftTime"), left = ends - PageMain.getCurTime();
		// A day at the 0.01 scale is 864 s, or 864_000 ms; the lower bound leaves up to 64 s for
		// the frames and replies since the totem opened.
		assertTrue(left > 800_000 && left <= 864_000, () -> "time left " + left);
		// 8 bought, less the 5 the opening cost.
		assertEquals(3, valneRen.data.Depot.getAmount(389));

		// the row's 扩展 now: the adjuster at its most, 3 minutes at a fragment each, confirmed: 3 minutes (1.8 s) more
		totemRow(0);
		GameDriver.tapCmd(CountryManager.ADJUST, CountryManager.ADJUST + "_max");
		// Capped by the 3 fragments left, at one minute each.
		assertEquals(3, CountryManager.getAdjustValue());
		GameDriver.tapCmd(CountryManager.ADJUST, CountryManager.ADJUST + "_sure");
		okTip("图腾已延长3分钟");
		// Times are in milliseconds: 3 minutes at the 0.01 time scale are 180 s × 0.01 = 1.8 s, so
		// the end moves by exactly 1800.
		assertEquals(ends + 1800, (Long) GameDriver.get(CityManager.class, "nowCheckTotemLeftTime"));
		assertEquals(0, valneRen.data.Depot.getAmount(389));
	}
}
