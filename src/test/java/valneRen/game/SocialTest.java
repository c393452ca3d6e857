package valneRen.game;

import static valneRen.game.GameDriver.get;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import scriptAPI.baseAPI.BaseInput;
import valneRen.PageMain;
import valneRen.data.Country;
import valneRen.data.Depot;
import valneRen.data.Fief;
import valneRen.data.SentenceExtraction;
import valneRen.data.Social;

/** Friends, chat, mail, customer service, rankings and ban-you against the server stand-in, with a second role, by taps on the phone HUD. */
public class SocialTest {
	static Other other;

	@BeforeAll
	static void enter() throws Exception {
		System.setProperty("platform", "1");
		GameDriver.enterGame("social1");
		// The second role is made after the first has entered, in the same country, so it is
		// offered as a same-country player.
		other = new Other("social2", Country.getId());
		GameDriver.skipGuide();
		GameDriver.toCity();
		UtilAPI.setIsTip(false);
	}

	@BeforeEach
	void clearTips() {
		UtilAPI.setIsTip(false);
		UtilAPI.fontString = "";
	}

	@Test
	void friendsListAddAndRemove() {
		GameDriver.menu(8, 0);
		assertEquals(20, PageMain.getStatus());
		assertTrue(until(() -> Social.getIds(0) != null), "friend list arrived");
		// A new role has no friends, so the added one is the only row later.
		assertEquals(0, Social.getIds(0).length);

		// the list's add button, the name typed into the find box, its confirm: an unknown name is refused, a known
		// one opens the player's panel (0x1120), whose "add friend" adds the player
		short[] add = FriendManage.player_addBtn;
		GameDriver.tap(add[0] + add[2] / 2, add[1] + add[3] / 2);
		assertTrue(until(() -> FriendManage.relationStatus == 6), "the find box opened");
		findKing("nobody");
		assertTrue(until(() -> sentence(2176, "di_玩家不存在").equals(UtilAPI.getTipString())), "an unknown name is refused");
		short[] ok = UtilAPI.getComTipCmdPos(0);
		// The tap goes to the centre of the tip's confirm button, which closes the refusal before
		// the next search.
		GameDriver.tap(ok[0] + ok[2] / 2, ok[1] + ok[3] / 2);
		findKing(other.name);
		assertTrue(until(() -> FriendManage.relationStatus == 4 && other.name.equals(FriendManage.kingName)), "the player's panel opened");
		assertEquals(Country.getName(), FriendManage.kingCountry);
		tapCmd("kinginfo", "kinginfo_befriend");
		assertTrue(until(() -> Social.getIds(0).length == 1));
		long id = Social.getIds(0)[0];
		assertEquals(other.name, Social.getName(0, id));
		// Adding shows the success sentence at once, in fontString rather than as a tip.
		assertEquals(sentence(1099, "di_提示添加成功"), UtilAPI.fontString);

		// the friend's panel again: "add friend" is refused
		findFromList(other.name);
		assertTrue(until(() -> FriendManage.relationStatus == 4 && other.name.equals(FriendManage.kingName)));
		// fontString is emptied, so the check below sees only the refusal of the second add.
		UtilAPI.fontString = "";
		tapCmd("kinginfo", "kinginfo_befriend");
		assertTrue(until(() -> UtilAPI.fontString.equals(sentence(1103, "di_提示已有关系"))));

		// the list's delete button, the friend's row, the confirmation
		GameDriver.menu(8, 0);
		assertTrue(until(() -> Social.getIds(0) != null && Social.getIds(0).length == 1));
		GameDriver.tapRect(FriendManage.player_delBtn);
		assertTrue(until(() -> FriendManage.relationStatus == 0));
		// Row 0 is the only friend.
		row("reldel", 0);
		assertTrue(until(() -> FriendManage.relationStatus == 2), "the confirmation");
		GameDriver.tapRect(UtilAPI.getComTipCmdPos(0));
		assertTrue(until(() -> Social.getIds(0).length == 0));

		GameDriver.menu(8, 1); // enemies
		assertTrue(until(() -> Social.getIds(2) != null));
		GameDriver.menu(8, 2); // master and disciples: none
		assertTrue(until(() -> Social.getClan() == 2));
		GameDriver.menu(8, 3); // sworn brothers
		assertTrue(until(() -> Social.getIds(4) != null));
		assertEquals(20, PageMain.getStatus());
	}

	@Test
	void chatSettingsSendAndReceive() throws Exception {
		GameDriver.menu(8, 4);
		assertEquals(30, PageMain.getStatus());
		assertTrue(until(() -> get(Chat.class, "set_types") != null), "chat settings arrived");
		assertEquals(3, ((byte[]) get(Chat.class, "set_types")).length);

		other.send(0x1112, o -> {
			o.writeShort(4);
			o.writeByte(0);
			o.writeLong(Fief.getCityId(0));
			o.writeUTF("你好");
		});
		// Chat lines from others come only with the keep-alive, so this waits for the next one.
		assertTrue(keepAlive(() -> shown("social2", "你好")), "the other's line came with the keep-alive");

		// the settings button: the city channel's option ticked, the level box set to 10, confirmed; lines on the city
		// channel from roles below level 10 are then filtered
		GameDriver.tapCmd("Chat_Show_Btn_List", 2);
		assertTrue(until(() -> get(Chat.class, "setOptions_pos") != null), "the settings arrived");
		// The settings list channels by id. The city channel (id 4) is found by search and
		// expected at index 2, the index also used for set_selectInfo.
		int city = -1;
		for (int i = 0; i < ((byte[]) get(Chat.class, "setOptions_id")).length; i++)
			if (((byte[]) get(Chat.class, "setOptions_id"))[i] == 4)
				city = i;
		assertEquals(2, city);
		assertFalse(((boolean[]) get(Chat.class, "set_selectInfo"))[2]);
		GameDriver.tapRect(((short[][]) get(Chat.class, "setOptions_pos"))[city]);
		GameDriver.tapRect(get(Chat.class, "set_inputLevel_posInfo"));
		// Three backspaces erase the old level before 10 is typed; the newline ends the input.
		BaseInput.typeText("\b\b\b10\n");
		// One frame lets the game take the typed value before confirm is tapped.
		GameDriver.frame();
		GameDriver.tapCmd("chatSet", 0);
		assertTrue(until(() -> (int) get(Chat.class, "set_limitLevel") == 10));
		assertTrue(((boolean[]) get(Chat.class, "set_selectInfo"))[2]);
		UtilAPI.setIsTip(false);
		GameDriver.tapCmd("chatSet", 1); // its return
		other.send(0x1112, o -> {
			o.writeShort(4);
			o.writeByte(0);
			o.writeLong(Fief.getCityId(0));
			o.writeUTF("再见");
		});
		// Both waits have conditions that are never true, so they only let a keep-alive and 40
		// more steps pass. The check below is that the line never came.
		keepAlive(() -> false);
		GameDriver.until(() -> false, 40);
		assertFalse(shown("social2", "再见"), "a level 1 role's city line is filtered");

		// the next-channel button: the world channel, which needs a horn; a line typed and sent opens the buy prompt,
		// whose buy button opens the horn's buy panel (0x1100); silver buys one (0x1102), then the line goes out and uses it
		GameDriver.tapCmd("Chat_Show_Btn_List", 1);
		short[] in = (short[]) get(Chat.class, "inputPos");
		// The channel icon is taken as the resource's height + 10 wide, and the tap goes to the
		// middle of the rest of the box. For example, a box at x 100, width 300, with a 30 icon
		// height gives icon 40 and a tap at 100 + 40 + 130 = 270.
		int icon = scriptAPI.baseAPI.BaseRes.getResHeight(10371, 0) + 10;
		GameDriver.hold(in[0] + icon + (in[2] - icon) / 2, in[1] + in[3] / 2);
		BaseInput.typeText("喇叭\n");
		GameDriver.tapCmd("Chat_Show_Btn_List", 0);
		// 25 is the buy prompt; its buy button leads to 26, the horn's buy panel.
		assertEquals(25, get(Chat.class, "showMenuType"));
		short[] buy = UtilAPI.getComTipCmdPos(0);
		GameDriver.hold(buy[0] + buy[2] / 2, buy[1] + buy[3] / 2);
		assertEquals(26, get(Chat.class, "showMenuType"), "the horn's buy panel");
		assertTrue(until(() -> !FiefManager.isBuyReq && FiefManager.buyGoodId >= 0), "its price");
		tapCmd("fiefbuy", "fiefbuy_silver");
		assertTrue(until(() -> Depot.getAmount(9) == 1), "a horn bought");
		short[] ok = UtilAPI.getComTipCmdPos(0);
		GameDriver.hold(ok[0] + ok[2] / 2, ok[1] + ok[3] / 2);
		// A line may be sent only 5000 ms after the previous one, so the send waits out that gap.
		assertTrue(GameDriver.until(() -> !UtilAPI.isTip() && PageMain.getCurTime() - Chat.preSendTime >= 5000, 400));
		GameDriver.tapCmd("Chat_Show_Btn_List", 0);
		assertTrue(until(() -> shown("social1", "喇叭")), "the world line shown");
		// The sent world line used the one horn bought.
		assertEquals(0, Depot.getAmount(9), "it used the horn");

		// the chat's close button: back in the main city, whose menu button opens the menu
		short[] close = valneRen.gameHD.UtilAPI.getCloseButtonPos();
		GameDriver.hold(close[0] + close[2] / 2, close[1] + close[3] / 2);
		assertEquals(PageMain.STATUS_NEWFIEF_MAP, PageMain.getStatus());
		GameDriver.tapHud("Menu_pos");
		assertEquals(PageMain.STATUS_MENU, PageMain.getStatus());
	}

	/**
	 * The country channel by taps: the HUD's chat bar, the input box's channel icon, 国家 in the channel menu, the input
	 * box, the typed line, send. A member may speak there (the keep-alive's duty and permissions, Country.isHasPermission).
	 */
	@Test
	void countryChatLineIsSent() {
		GameDriver.home();
		GameDriver.tapRect(Chat.chat_icon_pos);
		assertTrue(until(() -> get(Chat.class, "inputPos") != null), "the chat opened");
		short[] input = (short[]) get(Chat.class, "inputPos");
		GameDriver.hold(input[0] + 5, input[1] + input[3] / 2);
		assertEquals(0, Chat.showMenuType, "the channel menu opened");
		// 国家, the second row of the menu's list, whose rows share its height with equal gaps
		short[] list = valneRen.game.comUI.CommandList.getPosInfo(Chat.showMenuListName);
		int rows = valneRen.game.comUI.CommandList.getCmdListSize(Chat.showMenuListName), h = valneRen.game.comUI.Command.getCmdHeight("chatCmd1");
		// Rows share the list's height with equal gaps above, between and below them. A list 200
		// high with 3 rows of 40 gives gap (200 - 120) / 4 = 20.
		int gap = (list[3] - rows * h) / (rows + 1);
		// This is the centre of the second row: y + gap + (h + gap) + h/2, which is y + 100 for
		// the numbers above.
		GameDriver.hold(list[0] + list[2] / 2, list[1] + gap + (h + gap) + h / 2);
		assertEquals(2, Chat.inputChannelType);
		int box = scriptAPI.baseAPI.BaseRes.getResHeight(10371, 0) + 10;
		GameDriver.hold(input[0] + box + (input[2] - box) / 2, input[1] + input[3] / 2);
		BaseInput.typeText("国人好\n");
		// The line can be sent only once 5000 ms have passed since the last send.
		assertTrue(GameDriver.until(() -> PageMain.getCurTime() - Chat.preSendTime >= 5000, 400), "a line may be sent again");
		GameDriver.tapCmd("Chat_Show_Btn_List", 0);
		assertTrue(until(() -> shown("social1", "国人好")), "own line shown");
		GameDriver.tapRect(valneRen.gameHD.UtilAPI.getCloseButtonPos()); // the chat's close button
	}

	@Test
	void mailReceiveReadSendDelete() throws Exception {
		GameDriver.menu(3, 4);
		assertEquals(24, PageMain.getStatus());
		other.send(0x1118, o -> {
			o.writeByte(0);
			o.writeUTF("social1");
			o.writeUTF("问候");
			o.writeUTF("明日出征");
		});
		// The mail comes with the keep-alive; its title must be filled, not just its id list.
		assertTrue(keepAlive(() -> MessageManage.ids != null && MessageManage.ids[0] != null && MessageManage.titles[0][0] != null),
				"the mail came with the keep-alive");
		assertEquals("问候", MessageManage.titles[0][0]);
		assertEquals("social2", MessageManage.acterNames[0][0]);
		// The id is kept so the deletion from the inbox can be checked by id.
		long got = MessageManage.ids[0][0];

		// the mail tab, its inbox's row opens the mail
		label("menu", 2);
		row("mail", 0);
		assertTrue(until(() -> "明日出征".equals(MessageManage.contents[0][0])));
		assertEquals(1, MessageManage.status[0][0]);
		tapCmd("mesDetail", "mesDetail_return");

		// the write tab: receiver and title typed, send: an empty content gets the game's own message; content typed, send
		GameDriver.tapRect(MessageManage.mailWriteBtn);
		GameDriver.tapRect(MessageManage.mailRecPeBtn);
		BaseInput.typeText("social2\n");
		GameDriver.tapRect(MessageManage.mailTitleBtn);
		BaseInput.typeText("回信\n");
		GameDriver.tapRect(get(MessageManage.class, "sureSendBtn"));
		// An empty content is refused before any request, so the message is there without waiting.
		assertEquals(sentence(1714, "di_提示内容空"), UtilAPI.fontString);
		GameDriver.tapRect(MessageManage.mailContBtn);
		BaseInput.typeText("同去\n");
		GameDriver.tapRect(get(MessageManage.class, "sureSendBtn"));
		assertTrue(until(() -> !UtilAPI.isTip()));
		// the sent box lists it; its row reads it back
		GameDriver.tapRect(MessageManage.mailSendBtn);
		assertTrue(until(() -> MessageManage.ids[1] != null && MessageManage.ids[1].length > 0 && "回信".equals(MessageManage.titles[1][0])));
		long sent = MessageManage.ids[1][0];
		row("mail", 0);
		assertTrue(until(() -> "同去".equals(MessageManage.contents[1][0])), "the sent mail reads back");

		// the open mail's delete button, in the sent box, then in the inbox
		tapCmd("mesDetail", "mesDetail_del");
		// A negative index means the mail is no longer in that box.
		assertTrue(until(() -> MessageManage.getIdx(1, sent) < 0), "deleted from the sent box");
		// The deletion leaves a tip, which is cleared before the inbox is tapped.
		UtilAPI.setIsTip(false);
		GameDriver.tapRect(MessageManage.mailRecBtn);
		assertTrue(until(() -> MessageManage.ids[0] != null && MessageManage.ids[0].length > 0));
		row("mail", 0);
		assertTrue(until(() -> MessageManage.contents[0][0] != null));
		tapCmd("mesDetail", "mesDetail_del");
		assertTrue(until(() -> MessageManage.getIdx(0, got) < 0), "deleted from the inbox");

		GameDriver.menu(10, 0);
		assertTrue(until(() -> MessageManage.msg_id != null), "customer service list arrived");
		assertEquals(0, MessageManage.msg_id.length);

		// customer service: a new question, its kind and question chosen from the FAQ, its text typed, sent
		GameDriver.tap(MessageManage.AddNewFAQ_pos[0] + 5, MessageManage.AddNewFAQ_pos[1] + 5);
		assertTrue(until(() -> MessageManage.faq_title != null), "the FAQ list arrived");
		assertEquals(1, MessageManage.now_csconns_status);
		short[] tab = MessageManage.contentTabPos;
		int bh = UtilAPI.getButtonHeight(12);
		// The kind, question and text rows are one button height apart, with 20, 30 and 45 of
		// extra margin.
		GameDriver.tap(tab[0] + 20, tab[1] + bh + 20); // the kind
		GameDriver.tap(faqChoice(1)[0], faqChoice(1)[1]);
		assertEquals(1, get(MessageManage.class, "faqtitle_sel_idx"));
		GameDriver.tap(tab[0] + 20, tab[1] + 2 * bh + 30); // the question
		GameDriver.tap(faqChoice(1)[0], faqChoice(1)[1]);
		GameDriver.tap(tab[0] + 20, tab[1] + 3 * bh + 45); // the text
		BaseInput.typeText("充值六十黄金未到账\n");
		GameDriver.frame();
		GameDriver.tap(MessageManage.NEWFAQ_send_pos[0] + 5, MessageManage.NEWFAQ_send_pos[1] + 5);
		assertTrue(until(() -> MessageManage.msg_id.length == 1), "the question is listed");
		// A sent question takes the chosen FAQ question as its title.
		assertEquals(MessageManage.faq_detail[0][0], MessageManage.msg_title[0]);
		assertEquals(0, MessageManage.now_csconns_status);
		GameDriver.menu(10, 0);
		assertTrue(until(() -> MessageManage.msg_id != null && MessageManage.msg_id.length == 1), "listed on a later visit");
		// The question's row lies one font height below the first button row.
		GameDriver.tap(tab[0] + 20, tab[1] + bh + scriptAPI.baseAPI.BasePaint.getFontHeight() + 30); // the question's row
		assertTrue(until(() -> MessageManage.now_csconns_status == 2), "its lines are shown");
		assertEquals("充值六十黄金未到账", ((String[][]) get(MessageManage.class, "msgdetail_string"))[0][0]);
	}

	/** The centre of a choice of the FAQ popup (0 is its return). */
	static int[] faqChoice(int i) {
		String cmd = "ChooseFAQname" + i;
		return new int[] { valneRen.game.comUI.CommandList.getGroupCmdPosX("ChooseFAQ", cmd) + 5,
				valneRen.game.comUI.CommandList.getGroupCmdPosY("ChooseFAQ", cmd) + 5 };
	}

	@Test
	void rankingTabs() {
		GameDriver.menu(2, 4);
		assertEquals(34, PageMain.getStatus());
		assertTrue(until(() -> TopListView.roleRank_roleNames != null && TopListView.roleRank_roleNames[0] != null));
		assertEquals(Arrays.asList("social1", "social2"), Arrays.asList(TopListView.roleRank_roleNames[0]));
		// Each tab is visited so its ranking is requested. The never-true wait only passes time
		// for the reply.
		for (int tab = 1; tab < 6; tab++) {
			label("toplist", tab);
			GameDriver.until(() -> false, 15);
		}
		// Each new role gets one general, so the two roles give two.
		assertEquals(2, TopListView.generalRank_generalNames[0].length); // the general each new role gets
		// The ranking lists three countries, and no corps exist yet.
		assertEquals(3, TopListView.countryRank_names[0].length);
		assertEquals(0, TopListView.countryCorpsRank_corpsNames[0].length);
		assertEquals(Arrays.asList("social1", "social2"), Arrays.asList(TopListView.internalRank_roleNames));
		assertNotNull(TopListView.ggzjRank_roleNames);
	}

	/** The right key on the 内政 ranking's only label leaves it on that label and the screen keeps drawing. */
	@Test
	void internalRankingRightKeyOnItsOnlyLabel() {
		GameDriver.menu(2, 4);
		label("toplist", 4);
		assertTrue(until(() -> TopListView.internalRank_roleNames != null && valneRen.game.comUI.ItemList.getItemNum(TopListView.Internaltopfamous) > 0));
		BaseInput.keyPressed(BaseInput.KEY_RIGHT);
		GameDriver.frame();
		BaseInput.keyReleased(BaseInput.KEY_RIGHT);
		for (int i = 0; i < 5; i++)
			GameDriver.frame();
		// The right key must leave the only label selected rather than move past it.
		assertEquals(0, (int) (Integer) get(TopListView.class, "internalLabel_idx"));
		assertEquals(34, PageMain.getStatus());
	}

	@Test
	void banyouShowsWhatToDo() {
		GameDriver.menu(10, 1); // on the phone it opens over the menu (status 84), not as status 70
		assertTrue(valneRen.gameHD.NewMenu.IsShowMMHelp);
		assertTrue(until(() -> BanYouManage.talk != null));
		assertEquals(PageMain.STATUS_MENU, PageMain.getStatus());
		assertTrue(BanYouManage.talk.startsWith("social1"));
		assertTrue(BanYouManage.doSomethingIDS.length > 0);

		// the first entry tapped: its activity request (0x1023) is answered and the entry's page shows, with no failure
		int[] list = valneRen.game.comUI.ItemList.getPosInfo("listbanyou");
		GameDriver.hold(list[0] + 20, list[1] + valneRen.game.comUI.ItemList.getItemPos("listbanyou", 0) - list[4] + 10);
		assertEquals(2, (byte) get(BanYouManage.class, "STATUS"), "the entry's page");
		assertEquals(0, BanYouManage.ItemList_sel);
		// This is a negative check: the failure tip must not appear within 50 steps.
		assertFalse(GameDriver.until(() -> "操作失败".equals(UtilAPI.getTipString()), 50), "the request failed");
		assertEquals(2, (byte) get(BanYouManage.class, "STATUS"));
		assertTrue(valneRen.gameHD.NewMenu.IsShowMMHelp);
	}

	/* ------------------------------ helpers ------------------------------ */

	/** A tap on a button of the HD friends screens' command groups. */
	static void tapCmd(String group, String cmd) {
		GameDriver.tap(valneRen.game.comUI.CommandList.getGroupCmdPosX(group, cmd) + 5, valneRen.game.comUI.CommandList.getGroupCmdPosY(group, cmd) + 5);
	}

	/** The friends list (menu tile 8, item 0), its add button, then the name given in the find box. */
	static void findFromList(String name) {
		GameDriver.menu(8, 0);
		assertTrue(until(() -> Social.getIds(0) != null));
		GameDriver.tapRect(FriendManage.player_addBtn);
		assertTrue(until(() -> FriendManage.relationStatus == 6), "the find box opened");
		findKing(name);
	}

	/** A tap on row i of a list of the game's own item lists (valneRen.game.comUI.ItemList). */
	static void row(String list, int i) {
		int[] p = valneRen.game.comUI.ItemList.getPosInfo(list);
		GameDriver.hold(p[0] + 20, p[1] + valneRen.game.comUI.ItemList.getItemPos(list, i) - p[4] + 10);
	}

	/** A tap on label i of a label panel of the game's own (valneRen.game.comUI.LablePanel), where the panel placed it. */
	static void label(String panel, int i) {
		int p = Arrays.asList((String[]) get(valneRen.game.comUI.LablePanel.class, "labNames")).indexOf(panel);
		short[][] tabs = (short[][]) get(valneRen.game.comUI.LablePanel.class, "tabPos");
		short[] scrolled = (short[]) get(valneRen.game.comUI.LablePanel.class, "labOffX");
		short[][] place = (short[][]) get(valneRen.game.comUI.LablePanel.class, "labPosInfos");
		// The label's x is its tab position less the panel's scroll offset, and the +5 lands
		// inside it.
		GameDriver.hold(tabs[p][i] - scrolled[p] + 5, place[p][1] + 5);
		assertEquals(i, valneRen.game.comUI.LablePanel.getSelectIdx(panel));
	}

	/** Frames until the game's next keep-alive (every 20 s) is sent and the condition holds, at most about 30 s. */
	static boolean keepAlive(BooleanSupplier done) {
		long sent = (long) get(PageMain.class, "preLiveTime");
		// The first wait, of up to 1500 steps (about 30 s), is for a new keep-alive; the condition
		// then has 100 more steps. Both must pass.
		return GameDriver.until(() -> (long) get(PageMain.class, "preLiveTime") != sent, 1500) && GameDriver.until(done, 100);
	}

	/** The find box: its input field, the last name erased and the name typed, its confirm. */
	static void findKing(String name) {
		tapCmd("findKing", "findKing_input");
		// Twenty backspaces erase the earlier name; a name left longer than 20 characters would
		// keep its first characters.
		BaseInput.typeText("\b".repeat(20) + name + "\n");

		// One frame lets the typed name be taken before the confirm tap.
		GameDriver.frame();
		tapCmd("findKing", "findKing_sure");
	}

	static boolean until(BooleanSupplier done) {
		return GameDriver.until(done, 200);
	}

	static String sentence(int id, String title) {
		return SentenceExtraction.getSentenceByTitle(id, title, null);
	}

	/** Whether the chat channel holds a line from that role with that text (the lines are held wrapped). */
	static boolean shown(String name, String text) {
		if (Chat.names != null)
			for (int i = 0; i < Chat.names.length; i++)
				if (name.equals(Chat.names[i]) && Chat.messages[i] != null) {
					StringBuilder b = new StringBuilder();
					for (String[] row : Chat.messages[i])
						for (String part : row)
							b.append(part);
					// The joined rows may hold more than the typed text before it, so only the end
					// is compared.
					if (b.toString().endsWith(text))
						return true;
				}
		return false;
	}

	interface Body {
		void write(DataOutputStream o) throws IOException;
	}

	/** A second account: registered through the passport HTTP API, its role made and used with game packets. */
	static final class Other {
		final String name;
		long session;

		Other(String name, long country) throws IOException {
			this.name = name;
			// The account is registered over HTTP first. The body is read in full so the request
			// completes, and an HTTP error status makes getInputStream throw.
			HttpURLConnection c = (HttpURLConnection) new URL(base() + "system/user/register.action?username=" + name
					+ "&password=secret1&repeatPassword=secret1").openConnection();
			c.getInputStream().readAllBytes();
			DataInputStream in = send(0x1000, o -> {
				o.writeUTF(name);
				o.writeUTF("secret1");
				o.writeUTF("");
			});
			// The login reply's first byte is skipped; the session it carries is what every later
			// packet sends.
			in.readByte();
			session = in.readLong();
			// Creating the role in the given country must return 0, or the account is unusable for
			// the tests.
			assertEquals(0, send(0x1007, o -> {
				o.writeUTF(name);
				o.writeByte(0);
				o.writeByte(0);
				o.writeLong(country);
			}).readByte());
		}

		static String base() {
			return "http://127.0.0.1:" + GameDriver.port + "/";
		}

		/** One request in the frame PacketBuffer writes; returns the body of the first reply packet. */
		DataInputStream send(int type, Body body) throws IOException {
			// The body is written on its own first, so its size can be put in the header before
			// it.
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			body.write(new DataOutputStream(b));
			ByteArrayOutputStream f = new ByteArrayOutputStream();
			DataOutputStream o = new DataOutputStream(f);
			// The header's fields and their order must match what PacketBuffer writes, or the
			// server misreads the body.
			o.writeUTF("");
			o.writeLong(System.currentTimeMillis());
			o.writeByte(1);
			o.writeLong(session);
			o.writeLong(1);
			// The size is written as a short, so a body must stay under 65536 bytes.
			o.writeShort(b.size());
			o.writeShort(type);
			o.writeUTF("");
			b.writeTo(o);
			HttpURLConnection c = (HttpURLConnection) new URL(base() + "s1/kingWapServer/HttpClient").openConnection();
			c.setDoOutput(true);
			c.getOutputStream().write(f.toByteArray());
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(c.getInputStream().readAllBytes()));
			// The reply's header is read past field by field, leaving the stream at the first
			// packet's body; any further packets are never read.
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
	}
}
