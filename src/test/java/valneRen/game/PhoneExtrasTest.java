package valneRen.game;

import static org.junit.jupiter.api.Assertions.*;
import static valneRen.game.GameDriver.get;
import static valneRen.game.GameDriver.tapRect;

import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import valneRen.data.Player;
import valneRen.data.Role;

/** On the phone HUD (platform 1): 招贤纳士 of the generals page, reached by taps, against the server stand-in. */
@TestMethodOrder(OrderAnnotation.class)
public class PhoneExtrasTest {
	@BeforeAll
	static void enter() throws Exception {
		// The platform property is set before the game is entered, so the phone HUD (platform 1)
		// is the one built.
		System.setProperty("platform", "1");
		GameDriver.enterGame("phone1");
		GameDriver.skipGuide();
		GameDriver.toCity();
		closeTips();
	}

	static boolean until(BooleanSupplier done) {
		return GameDriver.until(done, 300);
	}

	static void closeTips() {
		// Both the phone and the HD tip flags are cleared, so no tip from an earlier step still
		// counts as showing when the next screen is tapped.
		UtilAPI.setIsTip(false);
		UtilAPI.setHaveTip(false);
		valneRen.gameHD.UtilAPI.setIsTip(false);
		valneRen.gameHD.UtilAPI.setHaveTip(false);
	}

	/** A command of a group of the HD command lists, by name. */
	static void command(String group, String cmd) {
		// The +5 lands the tap inside the command's top-left corner rather than on its edge.
		GameDriver.hold(valneRen.gameHD.comUI.CommandList.getGroupCmdPosX(group, cmd) + 5,
				valneRen.gameHD.comUI.CommandList.getGroupCmdPosY(group, cmd) + 5);
	}

	/** The menu's task page (tile 9, item 2), the award button of the done first task: its 100 gold. */
	static void claimTaskGold() {
		GameDriver.menu(9, 2);
		// The award button is only usable once the first task's description row has arrived.
		assertTrue(until(() -> valneRen.gameHD.TaskMainModule.taskDecs != null && valneRen.gameHD.TaskMainModule.taskDecs[0].length > 0
				&& valneRen.gameHD.TaskMainModule.taskDecs[0][0] != null));
		// Gold is read before the claim, so the check is relative to it: 0 before gives 100 after.
		long gold = Player.getGold();
		command((String) get(valneRen.gameHD.TaskMainModule.class, "comlistTaskMain"), "getAwordBtn");
		assertTrue(until(() -> Player.getGold() == gold + 100));
		closeTips();
	}

	/**
	 * The generals page (menu tile 3, item 0), its 招贤纳士 button (0x6288 looks): the generals the role may hold;
	 * the gold choice and the apply button add a place for 50 gold.
	 */
	@Test
	@Order(1)
	void generalPlacesAreAddedForGold() {
		// The tests share one role and run in order. This test's gold check assumes the role
		// starts with none: 0 + 100 from the task - 50 for the place = 50.
		claimTaskGold();
		GameDriver.menu(3, 0);
		GameDriver.tapCmd("CM_RecruitingGenerals_CmdListName", 3);
		assertTrue(until(() -> (int) get(GeneralExtend.class, "status") == 1));
		int places = Role.getRoleNumMax();
		assertEquals(places, (int) get(GeneralExtend.class, "main_curUpper"));
		// Option 1 is the gold choice of the 招贤纳士 panel.
		tapRect(((short[][]) get(GeneralExtend.class, "main_options_pos"))[1]);
		GameDriver.tapCmd("generalExtend", 0);
		assertTrue(until(() -> Role.getRoleNumMax() == places + 1));
		assertEquals(places + 1, (int) get(GeneralExtend.class, "main_curUpper"));
		assertEquals(50, Player.getGold());
	}

	/**
	 * The mail screen (menu tile 3, item 4), its settings button, the VIP filter's box and the confirm button
	 * (0x6289): the box stays ticked, and mail from a role below the VIP level it names is not delivered.
	 */
	@Test
	@Order(2)
	void mailVipFilterIsKeptAndKeepsOutMail() throws Exception {
		SocialTest.Other other = new SocialTest.Other("phone2", valneRen.data.Country.getId());
		GameDriver.menu(3, 4);
		assertEquals(24, valneRen.PageMain.getStatus());
		tapRect(get(MessageManage.class, "mailSetBtn"));
		assertTrue(until(() -> (int) get(MailSet.class, "status") == 1));
		assertEquals(0, (int) get(MailSet.class, "selectfilterVIPLevel"));
		tapRect(((short[][]) get(MailSet.class, "setOptions_pos"))[0]);
		assertEquals(1, (int) get(MailSet.class, "selectfilterVIPLevel"));
		GameDriver.tapCmd("mailSetCmdList", 0);
		assertTrue(until(() -> (long) get(MailSet.class, "respMailSetTime") > 0));
		// Frames run after the reply, so a later reset of the selection or the filter would show
		// in the next checks.
		for (int i = 0; i < 10; i++)
			GameDriver.frame();
		assertEquals(1, (int) get(MailSet.class, "selectfilterVIPLevel"));
		assertEquals(1, (int) get(MailSet.class, "filterVIPLevel"));

		other.send(0x1118, o -> {
			o.writeByte(0);
			o.writeUTF("phone1");
			o.writeUTF("问候");
			o.writeUTF("明日出征");
		});
		closeTips();
		GameDriver.menu(3, 4);
		// the next keep-alive (every 20 s) hands on the mail received
		int live = (int) get(valneRen.PageMain.class, "liveCount");
		assertTrue(GameDriver.until(() -> (int) get(valneRen.PageMain.class, "liveCount") > live, 2000));
		for (int i = 0; i < 20; i++)
			GameDriver.frame();
		// The check also passes when no inbox has been loaded. Only a listed mail titled 问候 fails
		// it.
		assertTrue(MessageManage.titles == null || MessageManage.titles[0] == null
				|| !java.util.Arrays.asList(MessageManage.titles[0]).contains("问候"));
	}

	/**
	 * The depot (menu tile 4, item 2), its equipment tab, the new role's sword, its 炼魂 command: the materials come
	 * (0x627F); the gold way and the refine button (0x6280) give the sword three soul lines for the jade bought and gold.
	 */
	@Test
	@Order(3)
	void depotSwordIsSoulRefined() throws Exception {
		GeneralsPhoneTest.buyInMall(399); // the jade, in the mall's second tab
		GeneralsPhoneTest.buyInMall(399);
		GameDriver.menu(4, 2);
		assertEquals(76, valneRen.PageMain.getStatus());
		assertTrue(until(() -> valneRen.data.Depot.getAmount(399) == 2));
		int[] tab = valneRen.gameHD.comUI.LablePanel.getSelTabPoss("HD_DEPOT_MANAGE_BASEUI_LABELPANEL_NAME", 1);
		// The tap goes to the centre of the tab's rectangle, x + w/2 and y + h/2.
		GameDriver.hold(tab[0] + tab[2] / 2, tab[1] + tab[3] / 2);
		long sword = valneRen.data.Equip.getDepotEquip()[0];
		String grid = "HD_DEPOT_MANAGE_GRID_COMMANDLIST_NAME";
		GameDriver.tap(valneRen.gameHD.comUI.CommandList.getGroupCmdPosX(grid, grid + "_INDEX_0_0") + 5,
				valneRen.gameHD.comUI.CommandList.getGroupCmdPosY(grid, grid + "_INDEX_0_0") + 5);
		short[][] actions = valneRen.gameHD.comUI.CommandList.getCmdPoss("RIGHTRECTCMD");
		// The four actions are wear, enhance, 炼魂 and drop, so index 2 on the next line is 炼魂.
		assertEquals(4, valneRen.gameHD.comUI.CommandList.getCmdNum("RIGHTRECTCMD")); // wear, enhance, 炼魂, drop
		GameDriver.hold(actions[2][0] + 5, actions[2][1] + 5);
		assertTrue(until(() -> (int) get(EquipLianhun.class, "status") == 1));
		long gold = Player.getGold();
		tapRect(get(EquipLianhun.class, "lianhunStyleSelectPos2"));
		assertEquals(1, (int) get(EquipLianhun.class, "lianhunStyle"));
		tapRect(get(EquipLianhun.class, "lianhunButton"));
		assertTrue(until(() -> (long) get(EquipLianhun.class, "respLinahunTime") > 0));
		assertEquals(0, (int) get(EquipLianhun.class, "respLianhunResult"));
		// Each soul line is one newline-separated line of the effect text.
		assertEquals(3, valneRen.data.Equip.getLianhunEffectDecById(sword).split("\n").length);
		assertEquals(gold - 4, Player.getGold());
		assertEquals(0, valneRen.data.Depot.getAmount(399));
	}
}
