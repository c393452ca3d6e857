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
	static SocialTest.Other first, second;

	@BeforeAll
	static void enter() throws Exception {
		System.setProperty("platform", "1");
		GameDriver.enterGame("mail1");
		first = new SocialTest.Other("mail2", Country.getId());
		second = new SocialTest.Other("mail3", Country.getId());
		GameDriver.skipGuide();
		GameDriver.toCity();
	}

	@BeforeEach
	void clearTips() {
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
		mail(first, "问候", "明日出征");
		mail(second, "军情", "敌军来犯");
		GameDriver.menu(3, 4);
		tab("menu", 2); // 邮件
		assertTrue(GameDriver.until(() -> MessageManage.titles != null && MessageManage.titles[0] != null && MessageManage.titles[0][1] != null, 1500),
				"the mail came with the keep-alive");
		GameDriver.tapRect(MessageManage.mailWriteBtn);
		assertEquals(2, MessageManage.maillabel_idx, "the write tab");
		GameDriver.tapRect(MessageManage.mailRecetnBtn);
		assertTrue(until(() -> MessageManage.mailer_names != null && !MessageManage.isReqMailer), "the contacts arrived");
		assertEquals(Arrays.asList("mail3", "mail2"), Arrays.asList(MessageManage.mailer_names));
		int[] p = ItemList.getPosInfo("choosemailer");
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
		int i = Arrays.asList(MessageManage.acterNames[0]).indexOf("mail2");
		int[] p = ItemList.getPosInfo("mail");
		GameDriver.hold(p[0] + 20, p[1] + ItemList.getItemPos("mail", i) - p[4] + 10);
		assertTrue(until(() -> "mail2".equals(get(MessageManage.class, "mesDetailKingName")) && "明日出征".equals(MessageManage.contents[0][i])), "the mail read");
		SocialTest.tapCmd("mesDetail", "mesDetail_report");
		assertTrue(until(() -> get(Chat.class, "reportOptions_pos") != null && ((short[][]) get(Chat.class, "reportOptions_pos")).length == 4),
				"the reasons shown");
		GameDriver.tapRect(((short[][]) get(Chat.class, "reportOptions_pos"))[1]);
		GameDriver.tapRect(get(Chat.class, "reportBlackUserPos"));
		GameDriver.tapCmd("chatreportSet", 0);
		assertTrue(until(() -> Social.getIds(5) != null && Social.getIds(5).length == 1), "the sender black-listed");
		assertEquals("mail2", Social.getName(5, Social.getIds(5)[0]));
		assertEquals("举报成功，已将其拉入黑名单", UtilAPI.fontString);
	}

	/* ------------------------------ helpers ------------------------------ */

	/** A tap on a label of a label panel of the game's own (valneRen.game.comUI.LablePanel), where the panel placed it. */
	static void tab(String panel, int i) {
		int p = Arrays.asList((String[]) get(LablePanel.class, "labNames")).indexOf(panel);
		short[][] tabs = (short[][]) get(LablePanel.class, "tabPos");
		short[] scrolled = (short[]) get(LablePanel.class, "labOffX");
		short[][] place = (short[][]) get(LablePanel.class, "labPosInfos");
		GameDriver.hold(tabs[p][i] - scrolled[p] + 5, place[p][1] + 5);
		assertEquals(i, LablePanel.getSelectIdx(panel));
	}

	/** The other role writes to the role (0x1118). */
	static void mail(SocialTest.Other from, String title, String text) throws IOException {
		assertEquals(0, from.send(0x1118, o -> {
			o.writeByte(0);
			o.writeUTF("mail1");
			o.writeUTF(title);
			o.writeUTF(text);
		}).readByte());
	}

	static boolean until(BooleanSupplier done) {
		return GameDriver.until(done, 200);
	}

	static String sentence(int id, String title) {
		return SentenceExtraction.getSentenceByTitle(id, title, null);
	}
}
