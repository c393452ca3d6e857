package valneRen.game;

import static org.junit.jupiter.api.Assertions.*;

import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import scriptAPI.baseAPI.BaseInput;
import valneRen.PageMain;
import valneRen.data.Army;
import valneRen.data.Depot;
import valneRen.data.Equip;
import valneRen.data.General;
import valneRen.data.Player;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.gameHD.DepotManage;
import valneRen.gameHD.GeneralManager_M;
import valneRen.gameHD.cpData.CpGeneral;
import valneRen.gameHD.comUI.LablePanel;
import valneRen.game.comUI.ItemList;

/** Generals (tavern, list, rename, training, dismiss, equipment), famous generals and the depot, against the server stand-in. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class GeneralsTest {
	@BeforeAll
	static void enter() throws Exception {
		GameDriver.enterGame("general1");
		GameDriver.skipGuide();
		GameDriver.toCity();
	}

	static boolean until(BooleanSupplier done) {
		return GameDriver.until(done, 300);
	}

	/** The confirm button of the tip open (the game's own, else the HD one), if one with buttons is. */
	static void ok() {
		// The game's own tip wins over the HD one; with neither open nothing is tapped, so ok()
		// can follow any step.
		short[] ok = UtilAPI.isTip() || UtilAPI.isHaveTip() ? UtilAPI.getComTipCmdPos(0)
				: valneRen.gameHD.UtilAPI.isTip() || valneRen.gameHD.UtilAPI.isHaveTip() ? valneRen.gameHD.UtilAPI.getComTipCmdPos(0) : null;
		if (ok != null)
			GameDriver.hold(ok[0] + ok[2] / 2, ok[1] + ok[3] / 2);
	}

	/** The main city's tavern, held: its candidates, once as many as given have come. */
	static void tavern(int listed) {
		GameDriver.home();
		short[] at = FiefNewScene.posAbsolateSreen(FiefNewScene.build_pos[FiefNewScene.posidx_酒馆]);
		GameDriver.hold(at[0], at[1]);
		// Both the candidates' data and the drawn list must reach the count, or the row tap may
		// land on an empty list.
		assertTrue(until(() -> GeneralManage.RecruitGeneral_IDs != null && GeneralManage.RecruitGeneral_IDs.length == listed
				&& ItemList.getItemNum("itemlist_recruit") == listed), "the tavern's candidates");
	}

	/** The tavern's first candidate's row (his detail, which stays open), then the detail's recruit button. */
	static void recruitFirst() {
		int[] list = ItemList.getPosInfo("itemlist_recruit");
		GameDriver.hold(list[0] + 20, list[1] + ItemList.getItemPos("itemlist_recruit", 0) + 10);
		assertTrue(until(() -> GeneralManage.GeneralStatus == 17));
		// Fifty frames, then status 17 again: the detail stays open rather than closing by itself.
		for (int i = 0; i < 50; i++)
			GameDriver.frame();
		assertEquals(17, GeneralManage.GeneralStatus);
		GameDriver.hold(valneRen.game.comUI.CommandList.getGroupCmdPosX("comGeneral", "comGeneral_recruit") + 5,
				valneRen.game.comUI.CommandList.getGroupCmdPosY("comGeneral", "comGeneral_recruit") + 5);
	}

	/** The HUD bar's generals icon, then the row of the general given in the screen's list of generals. */
	static void generals(long id) {
		GameDriver.home();
		GameDriver.tapBar(2);
		assertEquals(78, PageMain.getStatus());
		long[] rows = (long[]) GameDriver.get(GeneralManager_M.class, "managerIDs");
		int row = 0;
		// The id must be in the list; the loop stops only at it.
		while (rows[row] != id)
			row++;
		GameDriver.tapCmd("GENERAL_MANAGER_M_CM_CMD_LIST", row);
	}

	/** A tap in the middle of button i of the game's action lists kept as places and sizes (short[i][0][x|y]). */
	static void tapAction(String pos, String size, int i) {
		short[][][] p = (short[][][]) GameDriver.get(GeneralManage.class, pos), s = (short[][][]) GameDriver.get(GeneralManage.class, size);
		GameDriver.hold(p[i][0][0] + s[i][0][0] / 2, p[i][0][1] + s[i][0][1] / 2);
	}

	/** The generals screen's 训练 (the general shown idle), the hours' left arrow once, 确认, 铜钱修炼: the hours. */
	static int train(long id) {
		GameDriver.tapCmd("GENERAL_MANAGER_M_ATB_SELF_CMD_LIST", 1);
		int[] left = (int[]) GameDriver.get(GeneralManage.class, "button_trainLeft");
		// One tap on the left arrow takes the hours below the screen's starting 5.
		GameDriver.tap(left[0] + left[2] / 2, left[1] + left[3] / 2);
		int hours = GeneralManage.TrainTime;
		assertTrue(hours < 5, "fewer hours than the 5 the screen starts at");
		GameDriver.tapCmd("train", "train_sure");
		GameDriver.tapCmd("trainsure", "cointrain");
		// On failure the message gives the tip, which tells why training was refused.
		assertTrue(until(() -> General.getStatus(0, General.getIdx(0, id)) == 5), () -> "training: " + UtilAPI.getTipString());
		ok();
		return hours;
	}

	/** 训练 on the general in training: its view's 取消修炼 and the tip's confirm stop it. */
	static void stopTraining(long id) {
		GameDriver.tapCmd("GENERAL_MANAGER_M_ATB_SELF_CMD_LIST", 1);
		GameDriver.tapCmd("trainning", "canceltrain");
		// The first ok confirms the cancel; the one after the status check closes the result's
		// tip.
		ok();
		assertTrue(until(() -> General.getStatus(0, General.getIdx(0, id)) == 0));
		ok();
	}

	@Test
	@Order(1)
	void tavernRecruitsAGeneralThatTheGeneralScreenListsAndRenames() {
		tavern(3);
		// A fresh refresh leaves close to an hour, 3600 s, to the next free one.
		assertTrue(Role.getFlushPrepRsRemainTime() > 3500, "an hour to the next free refresh");
		long id = GeneralManage.RecruitGeneral_IDs[0];
		String name = GeneralManage.RecruitGeneral_Names[0];
		int before = General.getGenerals(0).length; // the general every new role gets
		// the first candidate's row opens his detail, which stays open, and its recruit button recruits him
		recruitFirst();
		assertTrue(until(() -> General.getIdx(0, id) >= 0));
		assertEquals(before + 1, General.getGenerals(0).length);
		assertEquals(name, General.getName(0, General.getIdx(0, id)));
		ok();

		// the generals screen on him: 改名, the name's field, the name typed, 确定
		generals(id);
		GameDriver.tapCmd("GENERAL_MANAGER_M_PF_ADD_CMD_LIST", 0);
		tapAction("buttonListChangeName_pos", "buttonListChangeName_size", 0);
		BaseInput.typeText("关兴\n");
		tapAction("buttonListChangeName_pos", "buttonListChangeName_size", 1);
		assertTrue(until(() -> "关兴".equals(General.getName(0, General.getIdx(0, id)))));
		ok();

		// training for coin (100 an hour), then stopped
		long coin = Role.getCoin();
		int hours = train(id);
		// 100 coin an hour: 4 hours cost 400.
		assertEquals(coin - 100 * hours, Role.getCoin());
		stopTraining(id);
	}

	@Test
	@Order(2)
	void recruitingPastTheLimitAndDismissingTheLastGeneralAreRefused() {
		// The recruit in test 1 took one of the three candidates.
		tavern(2); // hall level 1: three generals
		recruitFirst();
		assertTrue(until(() -> General.getGenerals(0).length == 3));
		ok();
		// One candidate left after this recruit; the role is at its limit of three.
		tavern(1);
		recruitFirst();
		String limit = SentenceExtraction.getSentenceByTitle(1349, "di_提示武将上限", null);
		assertTrue(until(() -> limit.equals(UtilAPI.getTipString())));
		assertEquals(3, General.getGenerals(0).length);
		ok();

		String scale = System.setProperty("server.timeScale", "0.0005"); // a dismissed general waits an hour to leave: 1.8 s here
		// Each dismissal waits until the general has left, 3 to 2 to 1, before the next;
		// dismissTheShownGeneral takes whoever the screen shows first.
		for (int n = 2; n >= 1; n--) {
			// A final copy for the lambda.
			final int want = n;
			dismissTheShownGeneral();
			assertTrue(until(() -> General.getGenerals(0).length == want));
			ok();
		}
		// Put back before the refused dismissal; "1" because System.setProperty rejects null.
		System.setProperty("server.timeScale", scale == null ? "1" : scale);
		dismissTheShownGeneral();
		String refused = SentenceExtraction.getSentenceByTitle(1347, "di_提示解雇失败", null);
		assertTrue(until(() -> refused.equals(UtilAPI.getTipString())));
		assertEquals(1, General.getGenerals(0).length);
		ok();
	}

	/**
	 * The generals screen from the HUD bar's generals icon, a tap at the centre of the dismiss button of the general it
	 * shows first, then the confirm of each of the two tips that follow.
	 */
	static void dismissTheShownGeneral() {
		GameDriver.home();
		GameDriver.tapBar(2);
		assertEquals(78, PageMain.getStatus());
		GameDriver.tapCmd("GENERAL_MANAGER_M_ATB_SELF_CMD_LIST", 3);
		assertEquals(8, GameDriver.get(GeneralManager_M.class, "state"), "the dismissal, not another button");
		// The dismissal raises two tips in turn, each confirmed.
		for (int i = 0; i < 2; i++) {
			assertTrue(UtilAPI.isHaveTip());
			short[] ok = UtilAPI.getComTipCmdPos(0);
			GameDriver.hold(ok[0] + ok[2] / 2, ok[1] + ok[3] / 2);
		}
	}

	/**
	 * The tavern's famous-generals button (status 79): 赵云's row, two stars, is visited for 500 of the role's 1000
	 * contribution and joins; 关羽's three stars want 5000.
	 */
	@Test
	@Order(3)
	void famousGeneralsListAndAVisitThatJoinsOrIsRefused() {
		tavern(1);
		GameDriver.tapRect(GameDriver.get(GeneralManage.class, "visitButtonPos"));
		assertTrue(GameDriver.untilStatus(79, 300));
		// Page 1 loaded and no tip in front of the list before rows are tapped.
		assertTrue(until(() -> CpGeneral.countryFamous_page == 1 && !UtilAPI.isTip()));
		assertEquals("关羽", CpGeneral.countryFamousNames[0]);
		int before = General.getGenerals(0).length;

		assertEquals("赵云", CpGeneral.countryFamousNames[1]);
		GameDriver.tapCmd("NEWFGLEFTCHECK", 1); // his row
		GameDriver.tapCmd("NEWFGBTNCMD", 1); // 拜访, then its tip's confirm
		ok();
		assertTrue(until(() -> General.getGenerals(0).length == before + 1));
		// State 1 and this role's name: 赵云 now belongs to general1.
		assertEquals(1, CpGeneral.countryFamousStates[1]);
		assertEquals("general1", CpGeneral.countryFamousOwnCharacters[1]);
		ok();

		GameDriver.tapCmd("NEWFGLEFTCHECK", 0);
		GameDriver.tapCmd("NEWFGBTNCMD", 1);
		ok();
		// Refused for contribution: 500 of 1000 was spent and 关羽 wants 5000.
		assertTrue(until(() -> UtilAPI.isTip() && UtilAPI.getTipString().startsWith("贡献值不足")));
		assertEquals(before + 1, General.getGenerals(0).length);
		assertEquals("关羽", CpGeneral.countryFamousNames[0]);
		assertEquals(0, CpGeneral.countryFamousStates[0]);
		ok();
	}

	/**
	 * The HUD bar's depot icon: the new role's items; the 行军令's cell and its 丢弃 (the cell's last button), confirmed,
	 * drop the stack; the 铜钱辎重大's cell and its use button give the coin.
	 */
	@Test
	@Order(4)
	void depotShowsTheItemsAndDropsSome() {
		GameDriver.home();
		GameDriver.tapBar(3);
		assertEquals(76, PageMain.getStatus());
		assertTrue(until(() -> Depot.getIds() != null && Depot.getIds().length > 0));
		// A new role's depot starts with 10 of item 80 and 500 silver.
		assertEquals(80, Depot.getIds()[0]);
		assertEquals(10, Depot.getAmounts()[0]);
		assertEquals(500, Player.getSilver());

		tapCell(80);
		short[][] buttons = valneRen.gameHD.comUI.CommandList.getCmdPoss("RIGHTRECTCMD");
		int last = 0;
		// Buttons are counted until the end or one at x 0, which marks where the cell's buttons
		// stop.
		while (last + 1 < buttons.length && buttons[last + 1][0] > 0)
			last++;
		GameDriver.hold(buttons[last][0] + 5, buttons[last][1] + 5);
		ok();
		assertTrue(until(() -> Depot.getAmount(80) == 0));
		ok();

		long coin = Role.getCoin();
		tapCell(83);
		short[][] use = valneRen.gameHD.comUI.CommandList.getCmdPoss("RIGHTRECTCMD");
		GameDriver.hold(use[0][0] + 5, use[0][1] + 5);
		// Item 83 yields 5000 coin and is used up.
		assertTrue(until(() -> valneRen.gameHD.UtilAPI.isTip() && "获得铜钱5000".equals(valneRen.gameHD.UtilAPI.getTipString())));
		assertEquals(coin + 5000, Role.getCoin());
		assertEquals(0, Depot.getAmount(83));
		ok();
	}

	/** The depot's small tab of the item's type, then the grid's cell of the item. */
	static void tapCell(int item) {
		// The small tab is chosen by the item's type, so the grid shows the item.
		GameDriver.tapCmd("HD_DEPOT_MANAGE_PROPS_COMMANDLIST_NAME", valneRen.data.Item.getType((short) item));
		short[] shown = (short[]) GameDriver.get(DepotManage.class, "propIds");
		int cell = 0;
		while (shown[cell] != item)
			cell++;
		String grid = "HD_DEPOT_MANAGE_GRID_COMMANDLIST_NAME";
		GameDriver.tap(valneRen.gameHD.comUI.CommandList.getGroupCmdPosX(grid, grid + "_INDEX_" + cell + "_0") + 5,
				valneRen.gameHD.comUI.CommandList.getGroupCmdPosY(grid, grid + "_INDEX_" + cell + "_0") + 5);
	}

	/**
	 * The generals screen's equipment tab (asks for the general's equipment itself): the empty weapon slot, its
	 * 装备, the depot's one weapon and 装配 wear it; 快速退装 and 一键换装 take it off and put it on; in training the
	 * screen keeps the equipment.
	 */
	@Test
	@Order(5)
	void theNewRolesSwordIsWornFromTheGeneralScreenAndChangesTheGeneral() {
		long sword = Equip.getDepotEquip()[0]; // in the depot loaded at login
		assertEquals(1, Equip.getDepotEquip().length);
		assertEquals("铁剑", Equip.getName(sword));
		long id = General.getGenerals(0)[0];
		generals(id);
		GameDriver.tapRect(LablePanel.getSelTabPoss("GENERAL_MANAGER_M_CL_LABEL_PANEL_NAME", 0));
		// Longer wait: the tab asks the server for the general's equipment.
		assertTrue(GameDriver.until(() -> General.getEquip(id) != null, 700));
		// Slot 0, the weapon, is -1 when empty.
		assertEquals(-1, General.getEquip(id)[0]);
		int attack = General.getAttPlus(0, General.getIdx(0, id));

		String equip = "GENERAL_MANAGER_M_CL_EQUIP_CMD_LIST_NAME";
		GameDriver.tapCmd(equip, 0);
		short[] item = valneRen.gameHD.comUI.CommandList.getCmdPoss(valneRen.gameHD.UtilAPI.getPopMenuCommandListName("GENERAL_MANAGER_M_CL_EQUIP_POP_MENU_NAME"))[0];
		GameDriver.hold(item[0] + 5, item[1] + 5);
		assertEquals(1, GeneralManage.equipStoreIDs.length);
		GameDriver.tapRect(GameDriver.get(GeneralManage.class, "equipStore_genhuanPos"));
		assertTrue(until(() -> General.getEquip(id)[0] == sword));
		// The sword adds 20 attack.
		assertEquals(attack + 20, General.getAttPlus(0, General.getIdx(0, id)));
		assertEquals(0, Equip.getDepotEquip().length);
		assertEquals(id, Equip.getEquipGeneralId(sword));
		ok();

		GameDriver.tapCmd(equip, 5); // 快速退装
		assertTrue(until(() -> General.getEquip(id)[0] == -1));
		assertEquals(attack, General.getAttPlus(0, General.getIdx(0, id)));
		assertEquals(sword, Equip.getDepotEquip()[0]);
		ok();
		GameDriver.tapCmd(equip, 4); // 一键换装
		assertTrue(until(() -> General.getEquip(id)[0] == sword));
		assertEquals(attack + 20, General.getAttPlus(0, General.getIdx(0, id)));
		ok();

		// In training the equipment is locked: 快速退装 is refused and the sword stays on.
		train(id);
		GameDriver.tapCmd(equip, 5);
		String busy = SentenceExtraction.getSentenceByTitle(2136, "di_无空闲不换", null);
		assertTrue(until(() -> valneRen.gameHD.UtilAPI.isHaveTip() && busy.equals(valneRen.gameHD.UtilAPI.getTipString())));
		ok();
		assertEquals(sword, General.getEquip(id)[0]);
		stopTraining(id);
	}

	/**
	 * The HUD bar's expedition icon, the thieves near the fief (its first menu button), the first band attacked by the
	 * general; the generals screen then shows him out, with his army.
	 */
	@Test
	@Order(6)
	void theGeneralListShowsAGeneralOutOnAnExpeditionWithHisArmy() {
		long id = General.getGenerals(0)[0];
		// Before setting out the general already holds his army's id.
		assertEquals(Army.getArmyId(id), General.getArmys(0, General.getIdx(0, id)));
		GameDriver.home();
		GameDriver.tapBar(0);
		assertEquals(PageMain.STATUS_EXPEDITION, PageMain.getStatus());
		tapAt(Expedition.MENU_GROUP, Expedition.MENU_GROUP + 0);
		// The thieves' points are requested; they are tapped only once the request is done.
		assertTrue(until(() -> !Expedition.isReqPoint));
		tapAt(Expedition.POINT_GROUP, "NewExpeditionjiaomie");
		int[] list = valneRen.gameHD.comUI.ItemList.getPosInfo(Expedition.CHOOSE_LIST);
		// The first band's row in the choose list.
		GameDriver.tap(list[0] + 40, list[1] + 20);
		short[][] choose = valneRen.gameHD.comUI.CommandList.getCmdPoss(Expedition.CHOOSE_CMD);
		GameDriver.tap(choose[0][0] + 5, choose[0][1] + 5);
		assertTrue(until(() -> Expedition.ExpedStatus == Expedition.EXPED_INFO && !UtilAPI.isTip));
		tapAt(Expedition.INFO_GROUP, "exped_sure");
		assertTrue(until(() -> Expedition.ExpedStatus == Expedition.EXPED_DONE));

		generals(id);
		assertTrue(until(() -> General.getStatus(0, General.getIdx(0, id)) != 0), "out");
		assertEquals(Army.getArmyId(id), General.getArmys(0, General.getIdx(0, id)));
		assertTrue(Army.getArmyId(id) > 0);
	}

	static void tapAt(String group, String cmd) {
		GameDriver.tap(valneRen.game.comUI.CommandList.getGroupCmdPosX(group, cmd) + 5, valneRen.game.comUI.CommandList.getGroupCmdPosY(group, cmd) + 5);
	}

	/**
	 * 赵云 (level 20: 57 points) on the generals screen: the attribute grid's force + twice and mind + once, its confirm
	 * and the tip's: the points go into them.
	 */
	@Test
	@Order(7)
	void potentialPointsOfALevelledGeneralGoIntoHisAttributes() {
		// 赵云 joined in test 3, so this relies on that test running first.
		int idx = General.getIdxByName(0, "赵云");
		long id = General.getGenerals(0)[idx];
		int force = General.getForce(0, idx), mind = General.getMind(0, idx);
		assertEquals(57, General.getPotentialPoint(0, idx));
		generals(id);
		String grid = "GENERAL_MANAGER_M_ATB_ADD_POINT_CMD_LIST";
		// Buttons 0 and 3 of the grid add force and mind; 9 confirms. 57 points less 3 leave 54.
		GameDriver.tapCmd(grid, 0);
		GameDriver.tapCmd(grid, 0);
		GameDriver.tapCmd(grid, 3);
		GameDriver.tapCmd(grid, 9);
		ok();
		assertTrue(until(() -> General.getPotentialPoint(0, General.getIdx(0, id)) == 54));
		assertEquals(force + 2, General.getForce(0, General.getIdx(0, id)));
		assertEquals(mind + 1, General.getMind(0, General.getIdx(0, id)));
		ok();
	}
}
