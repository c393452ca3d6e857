package valneRen.game;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import scriptAPI.baseAPI.BaseRes;
import valneRen.PageMain;
import valneRen.data.General;
import valneRen.data.SentenceExtraction;
import valneRen.gameHD.GeneralManager;

/** The phone's generals page (its teams) and famous-general catalogue, reached from the HD menu by taps. */
@TestMethodOrder(OrderAnnotation.class)
public class GeneralsPhoneTest {
	@BeforeAll
	static void enter() throws Exception {
		// Set before enterGame, so it is in place when the game starts.
		System.setProperty("platform", "1");
		GameDriver.enterGame("phone38");
		GameDriver.skipGuide();
		GameDriver.toCity();
	}

	static void until(java.util.function.BooleanSupplier done, String what) {
		assertTrue(GameDriver.until(done, 300), what);
	}

	static int field(String name) {
		// Read as Number so the field's own numeric type does not matter.
		return ((Number) GameDriver.get(GeneralManager.class, name)).intValue();
	}

	@Test
	@Order(1)
	void aGeneralPutInTheFirstTeamIsSavedAndComesBackInTheTeams() {
		// NewMenu tile 3 item 0: the generals page, its 编队 button
		GameDriver.menu(3, 0);
		assertEquals(78, PageMain.getStatus());
		GameDriver.tapCmd("CM_RecruitingGenerals_CmdListName", 1);
		// Command 1 of the list opened the team view.
		assertTrue((Boolean) GameDriver.get(GeneralManager.class, "IsShowTeam"));
		long id = ((long[]) GameDriver.get(GeneralManager.class, "managerIDs"))[0];
		// the first team's first place takes the general chosen (the first), then 保存
		short[] bak = (short[]) GameDriver.get(GeneralManager.class, "Team_BakPos");
		// The first team's box: right of the team panel's left box plus a 5-pixel gap and one
		// horizontal space, below the image of resource 10361 and two vertical spaces.
		int x = bak[0] + field("LeftBoxWidth") + 5 + field("FiveTeam_wspace");
		int y = bak[1] + BaseRes.getResHeight(10361, 0) + field("FiveTeam_hspace") * 2;
		GameDriver.hold(x + BaseRes.getResWidth(10361, 0) / 2, y + field("teambox_height") / 2);
		// The choice is held locally in teamCache until 保存 sends it.
		assertEquals(id, ((long[][]) GameDriver.get(GeneralManager.class, "teamCache"))[0][0]);
		GameDriver.tapCmd("Team_SwitchReturn_Cmd", 2);
		// GetTeams stays null until the server confirms the save.
		until(() -> General.GetTeams() != null, "the teams saved");
		assertEquals(id, General.GetTeams()[0][0]);
		// The saved teams come back as five, however many were filled.
		assertEquals(5, General.GetTeams().length);
		assertFalse((Boolean) GameDriver.get(GeneralManager.class, "IsShowTeam"));
	}

	/** A row of a list of the game's own item lists, tapped until the screen's state moves on. */
	static void tapRow(String list, int row, java.util.function.BooleanSupplier done) {
		int[] at = valneRen.game.comUI.ItemList.getPosInfo(list);
		// Up to three holds, stopping once the state has moved; until then fails if none took.
		for (int i = 0; i < 3 && !done.getAsBoolean(); i++)
			GameDriver.hold(at[0] + 20, at[1] + valneRen.game.comUI.ItemList.getItemPos(list, row) + 10);
		until(done, list + " row " + row);
	}

	static void tapButton(Class<?> c, String field) {
		GameDriver.tapRect(GameDriver.get(c, field));
	}

	/** The HD mall (menu tile 1 item 0), its second tab, the item's cell, the buy panel's silver button: one bought. */
	static void buyInMall(int item) {
		int have = valneRen.data.Depot.getAmount(item);
		GameDriver.menu(1, 0);
		// items[1] filled means the mall has loaded; items[2] comes with the second tab.
		until(() -> mall() != null && mall()[1] != null, "the mall");
		GameDriver.tapCmd("typeCommand", 1);
		until(() -> mall()[2] != null, "the second tab");
		GameDriver.tap(valneRen.gameHD.comUI.CommandList.getGroupCmdPosX("purchaseCommand", "buy" + item) + 5,
				valneRen.gameHD.comUI.CommandList.getGroupCmdPosY("purchaseCommand", "buy" + item) + 5);
		tapCmd("fiefbuy", "fiefbuy_silver");
		// Exactly one more than before: a single purchase.
		until(() -> valneRen.data.Depot.getAmount(item) == have + 1, "bought " + item);
		// Clears the purchase tip so the next screen's taps reach it.
		UtilAPI.setIsTip(false);
	}

	static void tapCmd(String group, String cmd) {
		// Centre of a button of the game's size 40.
		GameDriver.hold(valneRen.game.comUI.CommandList.getGroupCmdPosX(group, cmd) + UtilAPI.getButtonWidth(40) / 2,
				valneRen.game.comUI.CommandList.getGroupCmdPosY(group, cmd) + UtilAPI.getButtonHeight(40) / 2);
	}

	/** The depot (menu tile 4 item 2) and its tab. */
	static void depot(int tab) {
		GameDriver.menu(4, 2);
		assertEquals(76, PageMain.getStatus());
		GameDriver.tapRect(valneRen.gameHD.comUI.LablePanel.getSelTabPoss("HD_DEPOT_MANAGE_BASEUI_LABELPANEL_NAME", tab));
	}

	/** The depot grid's cell, then the cell's button given. */
	static void depotCell(int cell, int button) {
		String grid = "HD_DEPOT_MANAGE_GRID_COMMANDLIST_NAME";
		GameDriver.tap(valneRen.gameHD.comUI.CommandList.getGroupCmdPosX(grid, grid + "_INDEX_" + cell + "_0") + 5,
				valneRen.gameHD.comUI.CommandList.getGroupCmdPosY(grid, grid + "_INDEX_" + cell + "_0") + 5);
		short[][] buttons = valneRen.gameHD.comUI.CommandList.getCmdPoss("RIGHTRECTCMD");
		// The buttons of the cell's side panel, by index.
		GameDriver.hold(buttons[button][0] + 5, buttons[button][1] + 5);
	}

	static short[][] mall() {
		return (short[][]) GameDriver.get(valneRen.gameHD.MallNew.class, "items");
	}

	static int drawStatus() {
		return ((Number) GameDriver.get(GeneralManage.class, "GenralDrawStatus")).intValue();
	}

	/**
	 * A 勇士令 bought in the HD mall (menu tile 1 item 0, its second tab, the good's cell, the buy panel's silver), then
	 * the catalogue (menu tile 5 item 2): its list, 张辽's row, 交换 and its confirm; the picture is held, and its detail
	 * tells that no lord leads him.
	 */
	@Test
	@Order(2)
	void aPictureOfTheCatalogueIsExchangedForA勇士令BoughtInTheMall() {
		buyInMall(117);

		GameDriver.menu(5, 2);
		assertEquals(24, drawStatus());
		GameDriver.tapCmd("GeralDrawList", "cmd1");
		// The list is read as loaded only at status 44 with all four rows.
		until(() -> drawStatus() == 44 && valneRen.game.comUI.ItemList.getItemNum("FamousGenralItemList") == 4, "the list");
		tapRow("FamousGenralItemList", 2, () -> drawStatus() == 28);
		assertEquals("张辽", GameDriver.get(GeneralManage.class, "Famous_Name"));
		tapButton(GeneralManage.class, "button_sureChange");
		assertEquals(47, drawStatus());
		tapButton(RoleManager.class, "buttonSure");
		until(() -> drawStatus() == 48, "exchanged");
		// The one 勇士令 bought is spent by the exchange.
		assertEquals(0, valneRen.data.Depot.getAmount(117));
		assertArrayEquals(new String[] { "张辽" }, (String[]) GameDriver.get(GeneralManage.class, "ownFamousNames"));
		// the panel's 查看: the pictures held, 张辽's row: where he is
		tapButton(RoleManager.class, "buttonSure");
		until(() -> drawStatus() == 42, "the pictures held");
		String absent = SentenceExtraction.getSentenceByTitle(1350, "di_提示查将不在", null);
		// The row's tap counts as done once the game's font string is the not-present sentence.
		tapRow("genraldrawlist", 0, () -> absent.equals(UtilAPI.fontString));
	}

	/** A 玉石 bought in the mall; the depot's equipment tab, the new role's sword, 强化, then the screen's 强化. */
	@Test
	@Order(3)
	void theSwordIsStrengthenedWithA玉石BoughtInTheMall() {
		long sword = valneRen.data.Equip.getDepotEquip()[0];
		// Unstrengthened, so one 强化 brings it to exactly 1.
		assertEquals(0, valneRen.data.Equip.getEquipEnhancedNum(sword));
		buyInMall(399);
		depot(1);
		// The equipment tab's first cell, the sword; button 1 is 强化.
		depotCell(0, 1);
		tapCmd("equipstronger", "equipstronger_str");
		until(() -> valneRen.data.Equip.getEquipEnhancedNum(sword) == 1, "strengthened");
		assertEquals(0, valneRen.data.Depot.getAmount(399));
	}

	/** A 名帖 bought in the mall; the depot, its cell, 使用: the new name typed and confirmed renames the lord. */
	@Test
	@Order(4)
	void the名帖RenamesTheLord() {
		buyInMall(31);
		depot(0);
		GameDriver.tapCmd("HD_DEPOT_MANAGE_PROPS_COMMANDLIST_NAME", 0); // the small tab of the items of type 0
		short[] shown = (short[]) GameDriver.get(valneRen.gameHD.DepotManage.class, "propIds");
		int cell = 0;
		// The 名帖 was just bought, so its id is among the cells shown.
		while (shown[cell] != 31)
			cell++;
		depotCell(cell, 0);
		short[][][] pos = (short[][][]) GameDriver.get(GeneralManage.class, "buttonListChangeName_pos");
		short[][][] size = (short[][][]) GameDriver.get(GeneralManage.class, "buttonListChangeName_size");
		GameDriver.hold(pos[0][0][0] + size[0][0][0] / 2, pos[0][0][1] + size[0][0][1] / 2);
		// Twenty backspaces clear the old name before the new one; the newline ends the input.
		scriptAPI.baseAPI.BaseInput.typeText("\b".repeat(20) + "新君主\n");
		// Button 1 of the change-name list is its confirm.
		GameDriver.hold(pos[1][0][0] + size[1][0][0] / 2, pos[1][0][1] + size[1][0][1] / 2);
		until(() -> "新君主".equals(valneRen.data.Role.getName()), "renamed");
	}

	/** A 镔铁材料包 bought in the mall, opened from the depot's boxes: its 10 铁矿. */
	@Test
	@Order(5)
	void aMaterialPackOpensIntoItsMaterial() {
		buyInMall(178);
		depot(0);
		short[] shown = (short[]) GameDriver.get(valneRen.gameHD.DepotManage.class, "propIds");
		int cell = 0;
		while (shown[cell] != 178)
			cell++;
		depotCell(cell, 0);
		// 10 铁矿 from the pack alone, so the role holds none before it.
		until(() -> valneRen.data.Depot.getAmount(3) == 10, "the pack's 铁矿");
		assertEquals(0, valneRen.data.Depot.getAmount(178));
	}

	/**
	 * Gold from the task page (menu tile 9 item 2: the joined-country task's award), then the depot's 扩容 and its
	 * confirm: ten more places for ten gold.
	 */
	@Test
	@Order(6)
	void theDepots扩容AddsPlacesForGold() {
		GameDriver.menu(9, 2);
		assertEquals(80, PageMain.getStatus());
		// The task list has arrived once its first entry is there.
		until(() -> TaskManage.taskIds != null && TaskManage.taskIds[0] != null, "the tasks");
		String list = (String) GameDriver.get(valneRen.gameHD.TaskMainModule.class, "comlistTaskMain");
		GameDriver.tap(valneRen.gameHD.comUI.CommandList.getGroupCmdPosX(list, "getAwordBtn") + 5,
				valneRen.gameHD.comUI.CommandList.getGroupCmdPosY(list, "getAwordBtn") + 5);
		until(() -> valneRen.data.Player.getGold() >= 10, "gold");
		// Read after the award, so the 10 gold is counted against what the award left.
		long gold = valneRen.data.Player.getGold();
		int places = valneRen.data.Depot.getCurDepotMax();
		// The award may or may not raise a tip; only one present is closed.
		if (valneRen.gameHD.UtilAPI.isHaveTip()) { // the award's tip: its OK
			short[] ok = valneRen.gameHD.UtilAPI.getComTipCmdPos(0);
			GameDriver.hold(ok[0] + ok[2] / 2, ok[1] + ok[3] / 2);
		}
		depot(0);
		String bar = "HD_DEPOT_MANAGE_BACKGROUND_COMMANDLIST_NAME";
		GameDriver.tapCmd(bar, 0); // 扩容
		tapButton(RoleManager.class, "buttonSure");
		// 扩容 adds ten places for ten gold, e.g. 100 places and 30 gold become 110 and 20.
		until(() -> valneRen.data.Depot.getCurDepotMax() == places + 10, "ten more places");
		assertEquals(gold - 10, valneRen.data.Player.getGold());
	}
}
