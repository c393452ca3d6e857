package valneRen.game;

import static valneRen.game.GameDriver.get;
import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import scriptAPI.baseAPI.BaseInput;
import valneRen.data.Country;
import valneRen.data.SentenceExtraction;
import valneRen.data.Social;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;

/** Mail's recent contacts, a received mail's tip-off and customer service's resolved question, with other accounts' roles. */
@TestMethodOrder(OrderAnnotation.class)
public class MailReportTest {
	/**
	 * Roles of two other accounts, created in the country of this test's role.
	 */
	static SocialTest.Other first, second;

	@BeforeAll
	static void enter() throws Exception {
		// Set before entering, so the game comes up with platform 1.
		System.setProperty("platform", "1");
		GameDriver.enterGame("mail1");
		// Created after mail1 entered, so Country.getId() is that role's country.
		first = new SocialTest.Other("mail2", Country.getId());
		second = new SocialTest.Other("mail3", Country.getId());
		GameDriver.skipGuide();
		GameDriver.toCity();
	}

	@BeforeEach
	void clearTips() {
		// Tests 2 and 3 compare fontString; a tip left by an earlier test must not count.
		UtilAPI.setIsTip(false);
		UtilAPI.fontString = "";
	}

	/**
	 * Two roles write to the role; the mail comes with the keep-alive. The write tab's 最近联系人 lists them, the latest
	 * first (0x180A); a row chosen is the receiver.
	 */
	@Test
	@Order(1)
	void recentContactsAreTheRolesMailedWith() throws Exception {
		// second writes last, so the latest-first list expected below is mail3, then mail2.
		mail(first, "问候", "明日出征");
		mail(second, "军情", "敌军来犯");
		GameDriver.menu(3, 4);
		tab("menu", 2); // 邮件
		// The mail comes only with the keep-alive, so this waits up to 1500 frames instead of the
		// usual 200.
		assertTrue(GameDriver.until(() -> MessageManage.titles != null && MessageManage.titles[0] != null && MessageManage.titles[0][1] != null, 1500),
				"the mail came with the keep-alive");
		GameDriver.tapRect(MessageManage.mailWriteBtn);
		assertEquals(2, MessageManage.maillabel_idx, "the write tab");
		GameDriver.tapRect(MessageManage.mailRecetnBtn);
		assertTrue(until(() -> MessageManage.mailer_names != null && !MessageManage.isReqMailer), "the contacts arrived");
		assertEquals(Arrays.asList("mail3", "mail2"), Arrays.asList(MessageManage.mailer_names));
		int[] p = ItemList.getPosInfo("choosemailer");
		// Row 1 of the latest-first list is mail2, the receiver checked next.
		GameDriver.hold(p[0] + 20, p[1] + ItemList.getItemPos("choosemailer", 1) - p[4] + 10);
		assertTrue(until(() -> "mail2".equals(MessageManage.mailreceiver)), "the contact is the receiver");
	}

	/**
	 * A received mail opened from the inbox, its 举报: the reasons (0x6314) and the black list shown; a reason and 拉黑 ticked
	 * and confirmed tip off its sender (0x6313), who is then in the black list.
	 */
	@Test
	@Order(2)
	void aReceivedMailsSenderIsToldOfAndBlackListed() {
		GameDriver.tapRect(MessageManage.mailRecBtn); // the inbox
		assertEquals(0, MessageManage.maillabel_idx);
		// mail2's row in the inbox; the same index reads its text in contents.
		int i = Arrays.asList(MessageManage.acterNames[0]).indexOf("mail2");
		int[] p = ItemList.getPosInfo("mail");
		// +20 and +10 put the tap inside the row rather than on its edge.
		GameDriver.hold(p[0] + 20, p[1] + ItemList.getItemPos("mail", i) - p[4] + 10);
		assertTrue(until(() -> "mail2".equals(get(MessageManage.class, "mesDetailKingName")) && "明日出征".equals(MessageManage.contents[0][i])), "the mail read");
		SocialTest.tapCmd("mesDetail", "mesDetail_report");
		assertTrue(until(() -> get(Chat.class, "reportOptions_pos") != null && ((short[][]) get(Chat.class, "reportOptions_pos")).length == 4),
				"the reasons shown");
		// Index 1 is the second of the four reasons.
		GameDriver.tapRect(((short[][]) get(Chat.class, "reportOptions_pos"))[1]);
		GameDriver.tapRect(get(Chat.class, "reportBlackUserPos"));
		GameDriver.tapCmd("chatreportSet", 0);
		// Exactly one entry, whose name must be mail2.
		assertTrue(until(() -> Social.getIds(5) != null && Social.getIds(5).length == 1), "the sender black-listed");
		assertEquals("mail2", Social.getName(5, Social.getIds(5)[0]));
		assertEquals("举报成功，已将其拉入黑名单", UtilAPI.fontString);
	}

	/**
	 * Customer service: a question asked (its kind and question from the FAQ, its text typed), opened from the list; its
	 * 标记已解决 and the confirm resolve it (0x6237), which opens the evaluation; 非常满意 and its submit evaluate it: the
	 * thanks, and the question is evaluated.
	 */
	@Test
	@Order(3)
	void aResolvedQuestionIsEvaluated() {
		GameDriver.menu(10, 0);
		assertTrue(until(() -> MessageManage.msg_id != null), "customer service list arrived");
		GameDriver.tap(MessageManage.AddNewFAQ_pos[0] + 5, MessageManage.AddNewFAQ_pos[1] + 5);
		assertTrue(until(() -> MessageManage.faq_title != null), "the FAQ list arrived");
		short[] tab = MessageManage.contentTabPos;
		int bh = UtilAPI.getButtonHeight(12);
		// Form rows are one button height apart plus a gap: with bh 40, kind at tab[1] + 60,
		// question at + 110, text at + 165.
		GameDriver.tap(tab[0] + 20, tab[1] + bh + 20); // the kind
		GameDriver.tap(SocialTest.faqChoice(1)[0], SocialTest.faqChoice(1)[1]);
		GameDriver.tap(tab[0] + 20, tab[1] + 2 * bh + 30); // the question
		GameDriver.tap(SocialTest.faqChoice(1)[0], SocialTest.faqChoice(1)[1]);
		GameDriver.tap(tab[0] + 20, tab[1] + 3 * bh + 45); // the text
		BaseInput.typeText("充值六十黄金未到账\n");
		GameDriver.frame();
		GameDriver.tap(MessageManage.NEWFAQ_send_pos[0] + 5, MessageManage.NEWFAQ_send_pos[1] + 5);
		// This account's only question; status 0 means the list is shown again.
		assertTrue(until(() -> MessageManage.msg_id.length == 1 && MessageManage.now_csconns_status == 0), "the question is listed");
		// The question's row sits one button height and one font height below the tab's top.
		GameDriver.tap(tab[0] + 20, tab[1] + bh + scriptAPI.baseAPI.BasePaint.getFontHeight() + 30); // its row
		assertTrue(until(() -> MessageManage.now_csconns_status == 2), "its lines are shown");

		GameDriver.tapRect(MessageManage.NEWWFAQ_answered_pos); // 标记已解决
		GameDriver.tapRect(valneRen.gameHD.UtilAPI.getComTipCmdPos(0));
		assertTrue(until(() -> MessageManage.IsShowEvaluate), "the evaluation page");
		// 3 is resolved and not yet evaluated; 5, awaited below, is evaluated.
		assertEquals(3, MessageManage.msg_status[0], "resolved, not evaluated");
		GameDriver.tapRect(MessageManage.eva_perfect_pos);
		GameDriver.tapRect(MessageManage.eve_sure_pos);
		assertTrue(until(() -> MessageManage.msg_status[0] == 5), "evaluated");
		assertFalse(MessageManage.IsShowEvaluate);
		assertEquals(sentence(2491, "di_感谢评价"), UtilAPI.fontString);
	}

	/**
	 * Last (its army is out): an army sent against the nearest enemy city fights on arrival; the report comes with the
	 * keep-alive. Opened from the 战报 tab, its 详情 tells the fight (0x111F) from the server's report.
	 */
	@Test
	@Order(Integer.MAX_VALUE)
	void aBattleReportsDetailsTellTheFight() {
		ExpeditionTest.openTargets(2); // the cities
		assertEquals("洛阳", Expedition.pt_names[0]);
		ExpeditionTest.send();
		GameDriver.home();
		// The march and the fight take time, so this waits up to 2500 frames.
		assertTrue(GameDriver.until(() -> report() >= 0, 2500), "the report came with the keep-alive");
		GameDriver.menu(3, 4); // 战报
		assertTrue(until(() -> ItemList.getItemNum("doc") > 0), "the report listed");
		int[] p = ItemList.getPosInfo("doc");
		GameDriver.hold(p[0] + 20, p[1] + ItemList.getItemPos("doc", 0) - p[4] + 10);
		// report() is read again on each try, since the index is known only once the mail list has
		// come.
		assertTrue(until(() -> MessageManage.fightRecord_result[report()] != null), "the report read");
		String details = valneRen.game.comUI.CommandList.getCmdName("battle", 0);
		SocialTest.tapCmd("battle", details);
		assertTrue(until(() -> MessageManage.fightResults[report()] != null), "its details");
		assertTrue(MessageManage.fightResults[report()].startsWith("攻打洛阳：我军胜利"), MessageManage.fightResults[report()]);
	}

	/* ------------------------------ helpers ------------------------------ */

	/** A tap on a label of a label panel of the game's own (valneRen.game.comUI.LablePanel), where the panel placed it. */
	static void tab(String panel, int i) {
		// LablePanel's private state is read for where it drew the label; p is the panel's index.
		int p = Arrays.asList((String[]) get(LablePanel.class, "labNames")).indexOf(panel);
		short[][] tabs = (short[][]) get(LablePanel.class, "tabPos");
		short[] scrolled = (short[]) get(LablePanel.class, "labOffX");
		short[][] place = (short[][]) get(LablePanel.class, "labPosInfos");
		// The label's x less the panel's scroll: a label at 300 scrolled by 120 is tapped at 185.
		GameDriver.hold(tabs[p][i] - scrolled[p] + 5, place[p][1] + 5);
		// Confirms the tap landed on the intended label.
		assertEquals(i, LablePanel.getSelectIdx(panel));
	}

	/** The other role writes to the role (0x1118). */
	static void mail(SocialTest.Other from, String title, String text) throws IOException {
		// A first reply byte other than 0 fails the test.
		assertEquals(0, from.send(0x1118, o -> {
			o.writeByte(0);
			o.writeUTF("mail1");
			o.writeUTF(title);
			o.writeUTF(text);
		}).readByte());
	}

	/** The index of the first battle report (mail type 16) received, -1 none. */
	static int report() {
		// -1 while the mail list hasn't come or holds no type 16.
		if (MessageManage.types == null || MessageManage.types[0] == null)
			return -1;
		for (int i = 0; i < MessageManage.types[0].length; i++)
			if (MessageManage.types[0][i] == 16)
				return i;
		return -1;
	}

	static boolean until(BooleanSupplier done) {
		// All waits in this class get 200 frames unless they call GameDriver.until themselves.
		return GameDriver.until(done, 200);
	}

	static String sentence(int id, String title) {
		return SentenceExtraction.getSentenceByTitle(id, title, null);
	}
}
