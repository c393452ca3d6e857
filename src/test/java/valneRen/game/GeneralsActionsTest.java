package valneRen.game;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import valneRen.PageMain;
import valneRen.data.Army;
import valneRen.data.Fief;
import valneRen.data.General;
import valneRen.gameHD.GeneralManager_M;
import valneRen.gameHD.comUI.CommandList;
import valneRen.gameHD.comUI.LablePanel;

/** The actions on a general from the desktop generals screen (troops, items, loyalty, cultivate) and the phone's, by taps. */
@TestMethodOrder(OrderAnnotation.class)
public class GeneralsActionsTest {
	@BeforeAll
	static void enter() throws Exception {
		GameDriver.enterGame("actions1");
		GameDriver.skipGuide();
		GameDriver.toCity();
	}

	static void until(java.util.function.BooleanSupplier done, String what) {
		assertTrue(GameDriver.until(done, 300), what);
	}

	/** The HUD bar's generals icon: the generals screen (status 78) with the first general shown. */
	static long generals() {
		GameDriver.home();
		GameDriver.tapBar(2);
		assertEquals(78, PageMain.getStatus());
		return General.getGenerals(0)[0];
	}

	/** Tab i of the generals screen's right panel (0 equipment, 1 soldiers, 2 cultivate). */
	static void rightTab(int i) {
		GameDriver.tapRect(LablePanel.getSelTabPoss("GENERAL_MANAGER_M_CL_LABEL_PANEL_NAME", i));
	}

	/** Item i of the pop menu open. */
	static void popItem(String menu, int i) {
		short[] at = CommandList.getCmdPoss(valneRen.gameHD.UtilAPI.getPopMenuCommandListName(menu))[i];
		// Only x and y are read, and the tap lands 5 pixels inside the item's corner.
		GameDriver.hold(at[0] + 5, at[1] + 5);
	}

	/** Item i of a list (not a group) of the game's own command lists: the list's height shared out as run() does. */
	static void listItem(String list, int i) {
		short[] at = valneRen.game.comUI.CommandList.getPosInfo(list);
		int n = valneRen.game.comUI.CommandList.getCmdListSize(list), total = 0, y = 0;
		for (int j = 0; j < n; j++) {
			int h = valneRen.game.comUI.Command.getCmdHeight(valneRen.game.comUI.CommandList.getCmdName(list, j));
			total += h;
			if (j < i)
				y += h;
		}
		// The list's spare height is shared as equal gaps above, between and below the items. For
		// a height of 200 and three items of 40: total 120, gap (200 - 120) / 4 = 20, and item 1
		// is tapped at top + 20 * 2 + 40 + 3 = top + 83. Items taller than the list get no gap
		// rather than a negative one.
		int gap = Math.max(0, (at[3] - total) / (n + 1));
		GameDriver.hold(at[0] + at[2] / 2, at[1] + gap * (i + 1) + y + 3);
	}

	/** The confirm button of the game's tip open. */
	static void confirm() {
		short[] ok = UtilAPI.getComTipCmdPos(0);
		GameDriver.hold(ok[0] + ok[2] / 2, ok[1] + ok[3] / 2);
	}

	/** The item list's one item (a general's, FiefManager.initProp): its use button opens the buy panel, silver buys one, the use button uses it. */
	static short buyWithSilverAndUse() {
		// Exactly one item is expected in the list.
		until(() -> FiefManager.PropItemIdS != null && FiefManager.PropItemIdS.length == 1, "the item list");
		short item = FiefManager.PropItemIdS[0];
		int have = valneRen.data.Depot.getAmount(item);
		tapCmd("propmain", "prop_use");
		// Waits for the price request to end with a good chosen.
		until(() -> !FiefManager.isBuyReq && FiefManager.buyGoodId >= 0, "price");
		tapCmd("fiefbuy", "fiefbuy_silver");
		// Counted against the amount held before buying, so an item already in the depot does not
		// pass early.
		until(() -> valneRen.data.Depot.getAmount(item) == have + 1, "bought");
		// The purchase's tip is cleared before the use button is tapped again.
		UtilAPI.setIsTip(false);
		tapCmd("propmain", "prop_use");
		return item;
	}

	static void tapCmd(String group, String cmd) {
		GameDriver.hold(valneRen.game.comUI.CommandList.getGroupCmdPosX(group, cmd) + UtilAPI.getButtonWidth(40) / 2,
				valneRen.game.comUI.CommandList.getGroupCmdPosY(group, cmd) + UtilAPI.getButtonHeight(40) / 2);
	}

	@Test
	@Order(1)
	void theSoldiersTabReleasesTheGeneralsSoldiersToTheFiefAndFillsThemAgain() {
		long id = generals();
		long army = General.getArmys(0, General.getIdx(0, id));
		int fief = Fief.getIdx(General.getOwnFiefIds(0, General.getIdx(0, id)));
		int type = Army.getSoldierType(army), led = (int) Army.getSoldierNum(army);
		assertTrue(led > 0);
		int inFief = Fief.getSoldierNumBySoldierType(fief, type);
		rightTab(1);
		// the general's own troop: its pop menu, 解除
		GameDriver.tapCmd("GENERAL_MANAGER_M_CL_SOLDIER_CMD_LIST_NAME", 0);
		popItem("GENERAL_MANAGER_M_CL_SOLDIER_POP_MENU_NAME", 1);
		until(() -> Army.getSoldierNum(army) == 0, "released");
		// With 100 led and 50 in the fief, the fief holds 150 after the release and 50 again once
		// he is filled.
		assertEquals(inFief + led, Fief.getSoldierNumBySoldierType(fief, type));
		// 补满: as many as he leads come back from the fief
		GameDriver.tapCmd("GENERAL_MANAGER_M_CL_SOLDIER_CMD_LIST_NAME", 0);
		popItem("GENERAL_MANAGER_M_CL_SOLDIER_POP_MENU_NAME", 0);
		until(() -> Army.getSoldierNum(army) == led, "filled");
		assertEquals(inFief, Fief.getSoldierNumBySoldierType(fief, type));
		assertEquals(type, Army.getSoldierType(army));
	}

	@Test
	@Order(2)
	void theLoyaltyButtonRaisesANewGeneralsLoyaltyForCoin() {
		long id = generals();
		int idx = General.getIdx(0, id);
		assertEquals(60, General.getFealty(0, idx), "a general who has just joined");
		// The cost of 40 points, from the 60 a new general has to the 100 the loyalty must reach.
		int cost = General.getFealtyUpgradeNeed(0, idx, 40);
		long coin = valneRen.data.Role.getCoin();
		// the loyalty button, the most points in the count box, pay with coin, confirm
		GameDriver.tapCmd("GENERAL_MANAGER_M_PF_ADD_CMD_LIST", 1);
		GameDriver.tapCmd("cm_adjust", "cm_adjust_max");
		GameDriver.tapCmd("cm_adjust", "cm_adjust_sure");
		listItem("prousetype", 1);
		confirm();
		until(() -> General.getFealty(0, General.getIdx(0, id)) == 100, "loyalty full");
		// The coin is lower by exactly that cost.
		assertEquals(coin - cost, valneRen.data.Role.getCoin());
	}

	@Test
	@Order(3)
	void cultivatingWantsA将神魂WhichTheBuyPanelSellsThenGrowsTheGeneral() {
		long id = generals();
		int growing = General.getGrowing(0, General.getIdx(0, id));
		long silver = valneRen.data.Player.getSilver();
		rightTab(2);
		// 培养 with none: the tip offers to buy one, its confirm opens the buy panel, silver buys it
		GameDriver.tapCmd("GrowUp_Cmd_BtnHD", 3);
		until(() -> valneRen.gameHD.UtilAPI.isHaveTip() && valneRen.gameHD.UtilAPI.getTipCmdNum() == 2, "the offer to buy");
		short[] ok = valneRen.gameHD.UtilAPI.getComTipCmdPos(0);
		GameDriver.hold(ok[0] + ok[2] / 2, ok[1] + ok[3] / 2);
		until(() -> !FiefManager.isBuyReq && FiefManager.buyGoodId >= 0, "price");
		GameDriver.hold(valneRen.game.comUI.CommandList.getGroupCmdPosX("fiefbuy", "fiefbuy_silver") + UtilAPI.getButtonWidth(40) / 2,
				valneRen.game.comUI.CommandList.getGroupCmdPosY("fiefbuy", "fiefbuy_silver") + UtilAPI.getButtonHeight(40) / 2);
		until(() -> valneRen.data.Depot.getAmount(286) == 1, "bought");
		// The cultivation item's price is 100 silver.
		assertEquals(silver - 100, valneRen.data.Player.getSilver());
		// Both tips are cleared before 培养 is tapped again.
		valneRen.game.UtilAPI.setIsTip(false);
		valneRen.gameHD.UtilAPI.setIsTip(false);
		// 培养 again: it takes the 将神魂 and the general grows
		GameDriver.tapCmd("GrowUp_Cmd_BtnHD", 3);
		until(() -> General.getGrowing(0, General.getIdx(0, id)) == growing + 1, "grown");
		// This is the first cultivation of this general.
		assertEquals(1, General.getGrowUpTimes(0, General.getIdx(0, id)));
	}

	@Test
	@Order(4)
	void theCommandButtonsItemPutsTheGeneralInCommandModeWhereHeLeadsMore() {
		long id = generals();
		int idx = General.getIdx(0, id), most = General.getArmyMax(0, idx);
		// -1: no command item is used on him yet.
		assertEquals(-1, General.getLeadershipUseItem(idx));
		// the attribute panel's first button (统帅): its item list, bought with silver and used
		GameDriver.tapCmd("GENERAL_MANAGER_M_ATB_SELF_CMD_LIST", 0);
		short item = buyWithSilverAndUse();
		until(() -> General.getLeadershipUseItem(General.getIdx(0, id)) == item, "in command mode");
		// Command mode raises the most he leads by half, rounded down: 200 becomes 300, 201
		// becomes 301.
		assertEquals(most * 3 / 2, General.getArmyMax(0, General.getIdx(0, id)));
		// The one item bought is used up.
		assertEquals(0, valneRen.data.Depot.getAmount(item));
	}

	/**
	 * The HUD bar's expedition icon, the thieves near the fief (the first menu button), the first band attacked by the
	 * general; then the generals screen, opened again until he is back.
	 */
	@Test
	@Order(5)
	void aBattleSpendsStaminaWhichTheStaminaButtonsItemGivesBack() {
		long id = General.getGenerals(0)[0];
		GameDriver.home();
		GameDriver.tapBar(0);
		assertEquals(PageMain.STATUS_EXPEDITION, PageMain.getStatus());
		tapAt(Expedition.MENU_GROUP, Expedition.MENU_GROUP + 0);
		until(() -> !Expedition.isReqPoint, "the bands");
		tapAt(Expedition.POINT_GROUP, "NewExpeditionjiaomie");
		int[] list = valneRen.gameHD.comUI.ItemList.getPosInfo(Expedition.CHOOSE_LIST);
		// The chooser's first row, then its first command, which sends the chosen.
		GameDriver.tap(list[0] + 40, list[1] + 20);
		short[][] choose = CommandList.getCmdPoss(Expedition.CHOOSE_CMD);
		GameDriver.tap(choose[0][0] + 5, choose[0][1] + 5);
		until(() -> Expedition.ExpedStatus == Expedition.EXPED_INFO && !UtilAPI.isTip, "the pre-battle tip");
		tapAt(Expedition.INFO_GROUP, "exped_sure");
		until(() -> Expedition.ExpedStatus == Expedition.EXPED_DONE, "sent");
		int full = General.getHealthMax(0, General.getIdx(0, id));
		// At most 40 rounds of 60 frames, 2400 frames or at least 48 s. Status 0 with stamina
		// below full marks him back from the battle, as against idle before it.
		for (int i = 0; i < 40 && !(General.getStatus(0, General.getIdx(0, id)) == 0 && General.getHealth(0, General.getIdx(0, id)) < full); i++) {
			GameDriver.home();
			for (int f = 0; f < 50; f++)
				GameDriver.frame();
			generals();
			for (int f = 0; f < 10; f++)
				GameDriver.frame();
		}
		int idx = General.getIdx(0, id);
		assertEquals(0, General.getStatus(0, idx), "back");
		// A battle spends 20 stamina.
		assertEquals(full - 20, General.getHealth(0, idx), "a battle's stamina spent");
		// the stamina button: its item list, bought with silver and used
		GameDriver.tapCmd("GENERAL_MANAGER_M_PF_ADD_CMD_LIST", 3);
		buyWithSilverAndUse();
		until(() -> General.getHealth(0, General.getIdx(0, id)) == full, "stamina back");
	}

	static void tapAt(String group, String cmd) {
		GameDriver.tap(valneRen.game.comUI.CommandList.getGroupCmdPosX(group, cmd) + 5, valneRen.game.comUI.CommandList.getGroupCmdPosY(group, cmd) + 5);
	}

	/** The desktop bar's role icon, the 资料 tab's 更换头像, a head of the choice: the lord's head is changed. */
	@Test
	@Order(6)
	void theRoleScreensChangeHeadChangesTheLordsHead() {
		GameDriver.home();
		GameDriver.tapBar(1);
		assertEquals(75, PageMain.getStatus());
		GameDriver.tapCmd((String) GameDriver.get(valneRen.gameHD.RoleManager.class, "roleInfoPanelCommand"), 5);
		short[][] heads = (short[][]) GameDriver.get(valneRen.gameHD.RoleManager.class, "changeHeadBtnPoss");
		byte[] ids = (byte[]) GameDriver.get(valneRen.gameHD.RoleManager.class, "changeHeadIdxs");
		// Head slot 2 is taken, or slot 3 when slot 2 is the current head, so the head really
		// changes.
		int pick = ids[2] == valneRen.data.Role.getHeadIdx() ? 3 : 2;
		GameDriver.hold(heads[pick][0] + heads[pick][2] / 2, heads[pick][1] + heads[pick][3] / 2);
		until(() -> valneRen.data.Role.getHeadIdx() == ids[pick], "the new head");
	}

	static long[] stateIds() {
		return (long[]) GameDriver.get(valneRen.gameHD.RoleManager.class, "stateIds");
	}

	/**
	 * The role screen's 状态 tab (desktop bar role icon, tab 2): the 免战牌 row's open button, its item bought with
	 * silver and used, opens the state (0x1142); the row's cancel button and the tip's confirm close it (0x3131).
	 */
	@Test
	@Order(7)
	void aStatesItemOpensItAndTheStateTabCancelsIt() {
		GameDriver.home();
		GameDriver.tapBar(1);
		assertEquals(75, PageMain.getStatus());
		GameDriver.frame();
		GameDriver.tapRect(LablePanel.getSelTabPoss("roleMainlablepanel", 2));
		// Three item states are expected. The first is -1 until its state is opened.
		until(() -> stateIds() != null && stateIds().length == 3, "the item states");
		assertEquals(-1, stateIds()[0]);
		// The state row's buttons are named by the row number, the count of SpeStateTitle's
		// entries.
		int row = ((String[]) GameDriver.get(valneRen.gameHD.RoleManager.class, "SpeStateTitle")).length;
		tapGroup("rolestatecomm", "rolestatelal" + row + "weidakai");
		buyWithSilverAndUse();
		until(() -> RoleManager.stateIds != null && RoleManager.stateIds[0] != -1, "免战 open");
		UtilAPI.setIsTip(false);
		tapCmd("propmain", "prop_return"); // back to the tab, which asks for the states again
		until(() -> stateIds() != null && stateIds()[0] != -1, "the tab shows it");
		valneRen.gameHD.UtilAPI.setIsTip(false);
		UtilAPI.setIsTip(false);
		tapGroup("rolestatecomm", "rolestatelal" + row + "kaiqi2");
		short[] ok = valneRen.gameHD.UtilAPI.getComTipCmdPos(0);
		GameDriver.hold(ok[0] + ok[2] / 2, ok[1] + ok[3] / 2);
		until(() -> stateIds() != null && stateIds()[0] == -1, "免战 cancelled");
	}

	static void tapGroup(String group, String cmd) {
		GameDriver.hold(CommandList.getGroupCmdPosX(group, cmd) + valneRen.gameHD.comUI.Command.getCmdWidth(cmd) / 2,
				CommandList.getGroupCmdPosY(group, cmd) + valneRen.gameHD.comUI.Command.getCmdHeight(cmd) / 2);
	}

	/**
	 * A general left with one soldier (the soldiers tab's 调整) loses to the nearest band and is taken; the generals
	 * screen's captive button opens the prison view, whose give-up, confirmed, lets him go and leaves the view.
	 */
	@Test
	@Order(8)
	void aGeneralTakenInALostBattleIsGivenUpFromThePrisonView() {
		long id = generals();
		long army = General.getArmys(0, General.getIdx(0, id));
		rightTab(1);
		GameDriver.tapCmd("GENERAL_MANAGER_M_CL_SOLDIER_CMD_LIST_NAME", 0);
		popItem("GENERAL_MANAGER_M_CL_SOLDIER_POP_MENU_NAME", 2);
		// The count is set to its least, then one added: one soldier.
		tapAt(CountryManager.ADJUST, CountryManager.ADJUST + "_min");
		tapAt(CountryManager.ADJUST, CountryManager.ADJUST + "_add");
		tapAt(CountryManager.ADJUST, CountryManager.ADJUST + "_sure");
		until(() -> Army.getSoldierNum(army) == 1, "one soldier left: " + Army.getSoldierNum(army));

		GameDriver.home();
		GameDriver.tapBar(0);
		tapAt(Expedition.MENU_GROUP, Expedition.MENU_GROUP + 0);
		until(() -> !Expedition.isReqPoint, "the bands");
		tapAt(Expedition.POINT_GROUP, "NewExpeditionjiaomie");
		int[] list = valneRen.gameHD.comUI.ItemList.getPosInfo(Expedition.CHOOSE_LIST);
		GameDriver.tap(list[0] + 40, list[1] + 20);
		short[][] choose = CommandList.getCmdPoss(Expedition.CHOOSE_CMD);
		GameDriver.tap(choose[0][0] + 5, choose[0][1] + 5);
		until(() -> Expedition.ExpedStatus == Expedition.EXPED_INFO && !UtilAPI.isTip, "the pre-battle tip");
		tapAt(Expedition.INFO_GROUP, "exped_sure");
		until(() -> Expedition.ExpedStatus == Expedition.EXPED_DONE, "sent");
		GameDriver.home();
		// Status 3 is the one waited on as taken, over at most 3000 frames, at least 60 s.
		assertTrue(GameDriver.until(() -> General.getStatus(0, General.getIdx(0, id)) == 3, 3000), "taken");

		generals();
		GameDriver.tapCmd("GENERAL_MANAGER_M_ATB_CAPTIVED_CMD_LIST", 0);
		// Checked right after the tap, with no frames waited.
		assertEquals(26, GeneralManage.GeneralStatus, "the prison view");
		tapCmd("GeneralPrison", "GeneralPrison_giveup");
		confirm();
		// A negative index: he is no longer among the role's generals.
		until(() -> General.getIdx(0, id) < 0, "given up");
		for (int i = 0; i < 10; i++)
			GameDriver.frame(); // nothing draws the general that is gone
		// State 0: the prison view is left.
		assertEquals(0, GameDriver.get(GeneralManager_M.class, "state"), "the prison view is left");
		assertEquals(78, PageMain.getStatus());
	}
}
