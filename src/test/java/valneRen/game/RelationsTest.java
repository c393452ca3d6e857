package valneRen.game;

import static valneRen.game.GameDriver.get;
import static org.junit.jupiter.api.Assertions.*;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import valneRen.PageMain;
import valneRen.data.Country;
import valneRen.data.SentenceExtraction;
import valneRen.data.Social;
import valneRen.game.comUI.ItemList;

/**
 * Masters and disciples, sworn brothers and another lord's panel (FriendManage), with other accounts' roles on the same
 * server (SocialTest.Other): the role's invitations are answered by the others, the others' by the role, by taps.
 */
@TestMethodOrder(OrderAnnotation.class)
public class RelationsTest {
	/** Two roles of the role's country, one of another. */
	static SocialTest.Other pupil, asker, foe;

	@BeforeAll
	static void enter() throws Exception {
		System.setProperty("platform", "1");
		GameDriver.enterGame("rel1");
		long own = Country.getId();
		pupil = new SocialTest.Other("rel2", own);
		asker = new SocialTest.Other("rel3", own);
		// The foe is put in the other country: own 1 gives 2, and any other own id gives 1.
		foe = new SocialTest.Other("rel4", own == 1 ? 2 : 1);
		GameDriver.skipGuide();
		GameDriver.toCity();
	}

	@BeforeEach
	void clearTips() {
		UtilAPI.setIsTip(false);
		// fontString is emptied before each test, so a message left by an earlier test cannot
		// satisfy a check.
		UtilAPI.fontString = "";
	}

	/**
	 * 师徒: 我要收徒 lists the country's roles free to be taken (0x1804); one's panel, 收徒 and its confirm invite it (0x1124);
	 * it accepts, and the keep-alive's news (0x880D) has the tab ask again: the role is its master. Another role asks to be
	 * a disciple: the count comes with the keep-alive, 拜师请求 lists it (0x1802), its panel's 同意 takes it (0x1124).
	 */
	@Test
	@Order(1)
	void mastersTakeDisciplesByRequestAndInvitation() throws Exception {
		// another role of the country asks to be the role's disciple (0x1124 op 0): 拜师请求 lists it (0x1802), its
		// panel's 同意 takes it (0x1124 op 1)
		assertEquals(0, clanCtrl(asker, "rel1", 0));
		// Clan 2 means neither master nor disciples. The asker's request must already be counted
		// when the tab opens.
		GameDriver.menu(8, 2);
		assertTrue(until(() -> Social.getClan() == 2), "no master, no disciples");
		assertEquals(1, Social.getApplyMasterReqNum());
		tapCmd("shitu", "shitu_baishiReq");
		// Row 0 of reqIds holds the requests to become a disciple; exactly the asker's one is
		// expected.
		assertTrue(until(() -> FriendManage.reqIds != null && FriendManage.reqIds[0] != null && FriendManage.reqIds[0].length == 1), "the request listed");
		row("broMana", 0);
		assertTrue(until(() -> "rel3".equals(FriendManage.kingName) && FriendManage.getFindResult() == 1), "its panel");
		tapCmd("kinginfo", "kinginfo_agree");
		assertTrue(until(() -> Social.getClan() == 0), "the role is a master");
		// List 3 of Social holds the role's disciples.
		assertEquals("rel3", Social.getName(3, Social.getIds(3)[0]));
		assertEquals(1, clanOf(asker), "the other is its disciple");

		// 我要收徒 lists the country's roles free to be taken (0x1804); one's panel, 收徒 and its confirm invite it
		// (0x1124 op 2); it accepts (op 3), and the keep-alive's news (0x880D) has the tab ask again
		tapCmd("shitu", "shitu_shoutu");
		assertTrue(until(() -> FriendManage.reqRoleNames != null && FriendManage.reqRoleNames[2] != null), "the roles to invite");
		// Only rel2 is offered: rel3 is already a disciple and rel4 belongs to the other country.
		assertEquals(Arrays.asList("rel2"), Arrays.asList(FriendManage.reqRoleNames[2]), "neither the disciple nor the foe");
		row("choseMem", 0);
		assertTrue(until(() -> "rel2".equals(FriendManage.kingName) && FriendManage.getFindResult() == 1), "its panel");
		tapCmd("kinginfo", "kinginfo_shoutu");
		confirm();
		// The tip is compared with the game's own sentence, so a change of wording in the sentence
		// data does not break the check.
		assertTrue(until(() -> sentence(1109, "di_提示等待确认").equals(UtilAPI.getTipString())), "the invitation waits for its answer");
		UtilAPI.setIsTip(false);
		assertEquals(0, clanCtrl(pupil, "rel1", 3));
		GameDriver.menu(8, 2);
		// This uses a longer bound, as the disciple list is refreshed only by the keep-alive's
		// news.
		assertTrue(GameDriver.until(() -> Social.getIds(3).length == 2, 1500), "both disciples listed");
		assertEquals(1, clanOf(pupil));
		// -12 is the result for a role of another country.
		assertEquals(-12, clanCtrl(foe, "rel1", 0), "another country's role is refused");
		assertEquals(-3, clanCtrl(pupil, "rel1", 3), "no invitation left to accept");
	}

	/**
	 * 结拜: two roles invite the role (0x1126 op 0); the tab counts them, its request button lists them (0x1808); one's
	 * panel's 同意 swears brotherhood (op 1): both roles list the two; the other's 拒绝 and its confirm refuse it (op 3).
	 */
	@Test
	@Order(2)
	void brotherhoodInvitationsAreAcceptedAndRefused() throws Exception {
		// The pupil is reused from the first test, so these tests depend on their order.
		assertEquals(0, brotherCtrl(pupil, "rel1", 0));
		assertEquals(0, brotherCtrl(foe, "rel1", 0));
		GameDriver.menu(8, 3);
		assertTrue(until(() -> Social.getIds(4) != null), "the brother list");
		assertEquals(0, Social.getIds(4).length);
		assertEquals(2, Social.getBrotherReqNum(), "two invitations counted");
		tapCmd("brother", "bro_req");
		assertTrue(until(() -> FriendManage.reqIds != null && FriendManage.reqIds[2] != null && FriendManage.reqIds[2].length == 2), "the invitations listed");
		row("broMana", 0);
		assertTrue(until(() -> "rel2".equals(FriendManage.kingName) && FriendManage.getFindResult() == 1), "its panel");
		tapCmd("kinginfo", "kinginfo_agree");
		assertTrue(until(() -> Social.getIds(4).length == 2), "sworn");
		// The sworn list holds the accepted role first, then the role itself.
		assertEquals(Arrays.asList("rel2", "rel1"), Arrays.asList(Social.getName(4, Social.getIds(4)[0]), Social.getName(4, Social.getIds(4)[1])));
		assertEquals(1, FriendManage.reqIds[2].length, "one invitation left");
		// The reply echoes the asked list type as a byte, then the count as a short.
		DataInputStream in = pupil.send(0x1800, o -> o.writeByte(4));
		assertEquals(4, in.readByte());
		assertEquals(2, in.readShort(), "the other lists both");

		// After the first invitation is taken, the remaining one, rel4's, is row 0.
		row("broMana", 0);
		assertTrue(until(() -> "rel4".equals(FriendManage.kingName) && FriendManage.getFindResult() == 1), "the other's panel");
		tapCmd("kinginfo", "king_rejust");
		confirm();
		assertTrue(until(() -> FriendManage.reqIds[2].length == 0), "refused");
		assertEquals(2, Social.getIds(4).length);
		in = foe.send(0x1800, o -> o.writeByte(4));
		assertEquals(4, in.readByte());
		assertEquals(0, in.readShort(), "the refused role is no brother");
		// Result 1 means the two are already sworn.
		assertEquals(1, brotherCtrl(pupil, "rel1", 0), "sworn brothers are not invited again");
	}

	/**
	 * Another lord's panel (the friends tab's add button, its name found): 查看城池 lists the cities it owns (0x130F: none,
	 * rel4 stood for none), 查看封地 its fiefs (0x1310); the expedition's 敌人 list, a role's 进入, lists them too.
	 */
	@Test
	@Order(3)
	void anotherLordsCitiesAndFiefs() {
		GameDriver.menu(8, 0);
		assertTrue(until(() -> Social.getIds(0) != null), "friend list arrived");
		short[] add = FriendManage.player_addBtn;
		GameDriver.tap(add[0] + add[2] / 2, add[1] + add[3] / 2);
		assertTrue(until(() -> FriendManage.relationStatus == 6), "the find box opened");
		SocialTest.findKing("rel4");
		assertTrue(until(() -> FriendManage.relationStatus == 4 && "rel4".equals(FriendManage.kingName)), "the lord's panel");
		tapCmd("kinginfo", "kinginfo_citycheck");
		assertTrue(until(() -> FriendManage.kingStatus == 1), "its city list");
		// rel4 owns no cities, so the list arrives empty.
		assertEquals(0, FriendManage.RoleCity_ID.length);
		tapCmd("king_citylist", "king_citylist_return");
		assertTrue(until(() -> FriendManage.kingStatus == 0), "back on the panel");
		tapCmd("kinginfo", "kinginfo_fiefcheck");
		assertTrue(until(() -> FriendManage.kingStatus == 3), "its fief list");
		// The fief is named after its lord plus 领地.
		assertEquals(Arrays.asList("rel4领地"), Arrays.asList(FriendManage.PlayerFief_name));
		assertEquals("rel4", FriendManage.PlayerFief_king);

		ExpeditionTest.openTargets(4); // 敌人: the roles of the other countries
		assertEquals(Arrays.asList("rel4"), Arrays.asList(Expedition.pt_names));
		ExpeditionTest.tapCmd(Expedition.POINT_GROUP, "NewExpeditionjiaomie");
		assertTrue(until(() -> Expedition.PointType == Expedition.PT_ENEMYFIEF && !Expedition.isReqPoint), "its fiefs");
		assertEquals(Arrays.asList("rel4领地"), Arrays.asList(Expedition.pt_names));
		assertTrue(Expedition.pt_title.endsWith(" rel4"), Expedition.pt_title);
	}

	/* ------------------------------ helpers ------------------------------ */

	/** The other role's master and disciple operation (0x1124) on a role named: its result. */
	static int clanCtrl(SocialTest.Other other, String name, int op) throws IOException {
		DataInputStream in = other.send(0x1124, o -> {
			o.writeByte(1);
			o.writeUTF(name);
			o.writeByte(op);
		});
		// The first byte of the reply is the operation's result: 0 succeeds, negatives are
		// refusals.
		return in.readByte();
	}

	/** The other role's brotherhood operation (0x1126) on a role named: its result. */
	static int brotherCtrl(SocialTest.Other other, String name, int op) throws IOException {
		DataInputStream in = other.send(0x1126, o -> {
			o.writeByte(1);
			o.writeUTF(name);
			o.writeByte(op);
		});
		return in.readByte();
	}

	/** The clan state (0 master, 1 disciple, 2 none) the server lists for another role (0x1800 type 3). */
	static int clanOf(SocialTest.Other other) throws IOException {
		DataInputStream in = other.send(0x1800, o -> o.writeByte(3));
		assertEquals(3, in.readByte());
		// The clan state follows the echoed type byte.
		return in.readByte();
	}

	/** The social screen's tab shown again: its sub-screens closed by their return buttons. */
	static void back() {
		// At most 5 taps are made, so a screen that never reaches status 0 cannot loop for ever.
		for (int i = 0; i < 5 && FriendManage.status != 0; i++)
			GameDriver.tapRect(valneRen.gameHD.UtilAPI.getCloseButtonPos());
	}

	/** The confirm button of the tip shown. */
	static void confirm() {
		GameDriver.tapRect(UtilAPI.getComTipCmdPos(0));
	}

	/** A tap on a row of a list of the game's own item lists. */
	static void row(String list, int i) {
		int[] p = ItemList.getPosInfo(list);
		// The row's position is taken less p[4]; the +20 and +10 put the tap inside the row, not
		// on its edge.
		GameDriver.hold(p[0] + 20, p[1] + ItemList.getItemPos(list, i) - p[4] + 10);
	}

	static void tapCmd(String group, String cmd) {
		SocialTest.tapCmd(group, cmd);
	}

	static boolean until(BooleanSupplier done) {
		// This waits at most 200 steps of GameDriver.until.
		return GameDriver.until(done, 200);
	}

	static String sentence(int id, String title) {
		return SentenceExtraction.getSentenceByTitle(id, title, null);
	}
}
