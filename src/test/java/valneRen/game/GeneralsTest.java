package valneRen.game;

import static org.junit.jupiter.api.Assertions.*;

import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import valneRen.PageMain;
import valneRen.data.Army;
import valneRen.data.Depot;
import valneRen.data.Equip;
import valneRen.data.Fief;
import valneRen.data.General;
import valneRen.data.Player;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.gameHD.DepotManage;
import valneRen.gameHD.FamosGeneralManager;
import valneRen.gameHD.GeneralManager_M;
import valneRen.gameHD.cpData.CpGeneral;

/** Generals (tavern, list, rename, training, dismiss, equipment), famous generals and the depot, against the server stand-in. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class GeneralsTest {
	@BeforeAll
	static void enter() throws Exception {
		GameDriver.enterGame("general1");
		GameDriver.skipGuide();
		closeTips();
	}

	static boolean until(BooleanSupplier done) {
		return GameDriver.until(done, 300);
	}

	static void closeTips() {
		UtilAPI.setIsTip(false);
		UtilAPI.setHaveTip(false);
		valneRen.gameHD.UtilAPI.setIsTip(false);
		valneRen.gameHD.UtilAPI.setHaveTip(false);
	}

	/** The general whose equipment has come, -1 before. */
	static long shown() {
		for (long g : General.getGenerals(0))
			if (General.getEquip(g) != null)
				return g;
		return -1;
	}

	static void backToCity() {
		closeTips();
		PageMain.setStatus(PageMain.STATUS_NEWFIEF_MAP);
		GameDriver.frame();
	}

	@Test
	@Order(1)
	void tavernRecruitsAGeneralThatTheGeneralScreenListsAndRenames() {
		// the main city's tavern: the candidates and the wait to the next free refresh
		backToCity();
		FiefNewScene.status = FiefNewScene.status_mainmenu; // the guide's last panel closed
		GeneralManage.RecruitGeneral_IDs = null;
		FiefNewScene.focusMap(FiefNewScene.build_pos[FiefNewScene.posidx_酒馆][0], FiefNewScene.build_pos[FiefNewScene.posidx_酒馆][1]);
		GameDriver.frame();
		GameDriver.frame();
		short[] at = FiefNewScene.posAbsolateSreen(FiefNewScene.build_pos[FiefNewScene.posidx_酒馆]);
		GameDriver.hold(at[0], at[1]);
		assertTrue(until(() -> GeneralManage.RecruitGeneral_IDs != null));
		assertEquals(3, GeneralManage.RecruitGeneral_IDs.length);
		assertTrue(Role.getFlushPrepRsRemainTime() > 3500, "an hour to the next free refresh");
		long id = GeneralManage.RecruitGeneral_IDs[0];
		String name = GeneralManage.RecruitGeneral_Names[0];
		int before = General.getGenerals(0).length; // the general every new role gets
		// the first candidate's row opens his detail, which stays open, and its recruit button recruits him
		int[] list = valneRen.game.comUI.ItemList.getPosInfo("itemlist_recruit");
		GameDriver.hold(list[0] + 20, list[1] + valneRen.game.comUI.ItemList.getItemPos("itemlist_recruit", 0) + 10);
		assertTrue(until(() -> GeneralManage.GeneralStatus == 17));
		for (int i = 0; i < 50; i++)
			GameDriver.frame();
		assertEquals(17, GeneralManage.GeneralStatus);
		GameDriver.hold(valneRen.game.comUI.CommandList.getGroupCmdPosX("comGeneral", "comGeneral_recruit") + 5,
				valneRen.game.comUI.CommandList.getGroupCmdPosY("comGeneral", "comGeneral_recruit") + 5);
		assertTrue(until(() -> General.getIdx(0, id) >= 0));
		assertEquals(before + 1, General.getGenerals(0).length);
		assertEquals(name, General.getName(0, General.getIdx(0, id)));
		backToCity();

		// NewMenu tile 3 item 0
		PageMain.setTempStatus(PageMain.getStatus());
		GeneralManager_M.init();
		GameDriver.frame();
		assertEquals(78, PageMain.getStatus());
		GeneralManage.generalRename(id, "关兴");
		assertTrue(until(() -> "关兴".equals(General.getName(0, General.getIdx(0, id)))));

		// training: two hours for coin, then a second order while training is refused, then it is stopped
		long coin = Role.getCoin();
		GeneralManage.generalPractice(id, 0, 2);
		assertTrue(until(() -> General.getStatus(0, General.getIdx(0, id)) == 5));
		assertEquals(coin - 200, Role.getCoin());
		closeTips();
		GeneralManage.generalPractice(id, 0, 2);
		String busy = SentenceExtraction.getSentenceByTitle(2070, "di_不空闲", null);
		assertTrue(until(() -> busy.equals(UtilAPI.fontString)));
		assertEquals(coin - 200, Role.getCoin());
		GeneralManage.reqGeneralPracticeCancel(id);
		assertTrue(until(() -> General.getStatus(0, General.getIdx(0, id)) == 0));
		backToCity();
	}

	@Test
	@Order(2)
	void recruitingPastTheLimitAndDismissingTheLastGeneralAreRefused() {
		GeneralManage.generalFlushList(0);
		assertTrue(until(() -> GeneralManage.RecruitGeneral_IDs != null && GeneralManage.RecruitGeneral_IDs.length == 2));
		for (int n = General.getGenerals(0).length + 1; n <= 3; n++) { // hall level 1: three generals
			final int want = n;
			GeneralManage.generalRecruit(Fief.getId(0), GeneralManage.RecruitGeneral_IDs[0]);
			assertTrue(until(() -> General.getGenerals(0).length == want));
			closeTips();
			GeneralManage.generalFlushList(1);
			assertTrue(until(() -> GeneralManage.RecruitGeneral_IDs.length == 3));
		}
		GeneralManage.generalRecruit(Fief.getId(0), GeneralManage.RecruitGeneral_IDs[0]);
		String limit = SentenceExtraction.getSentenceByTitle(1349, "di_提示武将上限", null);
		assertTrue(until(() -> limit.equals(UtilAPI.getTipString())));
		assertEquals(3, General.getGenerals(0).length);
		closeTips();

		String scale = System.setProperty("server.timeScale", "0.0005"); // a dismissed general waits an hour to leave: 1.8 s here
		for (int n = 2; n >= 1; n--) {
			final int want = n;
			dismissTheShownGeneral();
			assertTrue(until(() -> General.getGenerals(0).length == want));
			closeTips();
		}
		System.setProperty("server.timeScale", scale == null ? "1" : scale);
		dismissTheShownGeneral();
		String refused = SentenceExtraction.getSentenceByTitle(1347, "di_提示解雇失败", null);
		assertTrue(until(() -> refused.equals(UtilAPI.getTipString())));
		assertEquals(1, General.getGenerals(0).length);
		backToCity();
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
		for (int i = 0; i < 2; i++) {
			assertTrue(UtilAPI.isHaveTip());
			short[] ok = UtilAPI.getComTipCmdPos(0);
			GameDriver.hold(ok[0] + ok[2] / 2, ok[1] + ok[3] / 2);
		}
	}

	@Test
	@Order(3)
	void famousGeneralsListAndAVisitThatJoinsOrIsRefused() {
		// NewMenu tile 5 item 3
		int status = PageMain.preMainStatus;
		PageMain.setTempStatus(PageMain.getStatus());
		FamosGeneralManager.init();
		CpGeneral.reqFamousList_Country(1, FamosGeneralManager.getCmdMaxNum());
		PageMain.preMainStatus = status;
		assertTrue(GameDriver.untilStatus(79, 300));
		int size = FamosGeneralManager.getCmdMaxNum(); // one general a page
		assertEquals(1, CpGeneral.countryFamous_page);
		assertEquals("关羽", CpGeneral.countryFamousNames[0]);
		int before = General.getGenerals(0).length;

		// page 2, 赵云, two stars: 500 of the role's 1000 contribution
		CpGeneral.reqFamousList_Country(2, size);
		assertTrue(until(() -> CpGeneral.countryFamous_page == 2));
		assertEquals("赵云", CpGeneral.countryFamousNames[0]);
		CpGeneral.reqFamousVisit(CpGeneral.countryFamousIds[0], 2, size);
		assertTrue(until(() -> General.getGenerals(0).length == before + 1));
		assertEquals(1, CpGeneral.countryFamousStates[0]);
		assertEquals("general1", CpGeneral.countryFamousOwnCharacters[0]);
		closeTips();

		// page 1, 关羽, three stars: 5000
		CpGeneral.reqFamousList_Country(1, size);
		assertTrue(until(() -> CpGeneral.countryFamous_page == 1));
		CpGeneral.reqFamousVisit(CpGeneral.countryFamousIds[0], 1, size);
		assertTrue(until(() -> UtilAPI.isTip() && UtilAPI.getTipString().startsWith("贡献值不足")));
		assertEquals(before + 1, General.getGenerals(0).length);
		assertEquals("关羽", CpGeneral.countryFamousNames[0]);
		assertEquals(0, CpGeneral.countryFamousStates[0]);
		backToCity();
	}

	@Test
	@Order(4)
	void depotShowsTheItemsAndDropsSome() {
		// NewMenu tile 4 item 2
		PageMain.setTempStatus(PageMain.getStatus());
		PageMain.setStatus(12);
		Depot.getIds(); // loaded at login
		DepotManage.init();
		assertEquals(76, PageMain.getStatus());
		assertTrue(until(() -> Depot.getIds() != null && Depot.getIds().length > 0));
		assertEquals(80, Depot.getIds()[0]);
		assertEquals(10, Depot.getAmounts()[0]);

		RoleManager.reqThingDrop(0, 80, 4, -1);
		assertTrue(until(() -> Depot.getAmounts().length > 0 && Depot.getAmounts()[0] == 6));
		closeTips();
		RoleManager.reqThingDrop(0, 80, 7, -1);
		assertTrue(until(() -> "道具数量不足".equals(UtilAPI.fontString)));
		assertEquals(6, Depot.getAmounts()[0]);
		closeTips();
		// 行军令 is not an item to use
		valneRen.gameHD.cpData.CpRole.setUseItemStatus(2);
		valneRen.gameHD.cpData.CpRole.reqUseItem(80, 1);
		assertTrue(until(() -> valneRen.gameHD.UtilAPI.isTip() && "该道具不能直接使用".equals(valneRen.gameHD.UtilAPI.getTipString())));
		assertEquals(6, Depot.getAmounts()[0]);
		assertEquals(500, Player.getSilver());
		assertTrue(Role.getCoin() > 0);
		closeTips();
		// the new role's 铜钱辎重大: its cell in the depot's grid, then the use button gives the coin
		long coin = Role.getCoin();
		short[] shown = (short[]) GameDriver.get(DepotManage.class, "propIds");
		int cell = 0;
		while (shown[cell] != 83)
			cell++;
		String grid = "HD_DEPOT_MANAGE_GRID_COMMANDLIST_NAME";
		GameDriver.tap(valneRen.gameHD.comUI.CommandList.getGroupCmdPosX(grid, grid + "_INDEX_" + cell + "_0") + 5,
				valneRen.gameHD.comUI.CommandList.getGroupCmdPosY(grid, grid + "_INDEX_" + cell + "_0") + 5);
		short[][] use = valneRen.gameHD.comUI.CommandList.getCmdPoss("RIGHTRECTCMD");
		GameDriver.hold(use[0][0] + 5, use[0][1] + 5);
		assertTrue(until(() -> valneRen.gameHD.UtilAPI.isTip() && "获得铜钱5000".equals(valneRen.gameHD.UtilAPI.getTipString())));
		assertEquals(coin + 5000, Role.getCoin());
		assertEquals(0, Depot.getAmount(83));
		backToCity();
	}

	@Test
	@Order(5)
	void theNewRolesSwordIsWornFromTheGeneralScreenAndChangesTheGeneral() {
		long sword = Equip.getDepotEquip()[0]; // in the depot loaded at login
		assertEquals(1, Equip.getDepotEquip().length);
		assertEquals("铁剑", Equip.getName(sword));

		// NewMenu tile 3 item 0; the equipment tab asks for the selected general's equipment itself, once in 10 s
		PageMain.setTempStatus(PageMain.getStatus());
		GeneralManager_M.init();
		assertTrue(GameDriver.until(() -> shown() >= 0, 700));
		long id = shown();
		assertEquals(-1, General.getEquip(id)[0]);
		int attack = General.getAttPlus(0, General.getIdx(0, id));

		// the empty weapon slot's menu: the depot's weapons, then the equip button
		GeneralManage.hd_setInCmdNmChangeEquip(General.getIdx(0, id), -1, (byte) 0);
		assertEquals(1, GeneralManage.equipStoreIDs.length);
		GeneralManage.reqGeneralEquipCtrl(id, GeneralManage.equipStoreIDs[0], 0);
		assertTrue(until(() -> General.getEquip(id)[0] == sword));
		assertEquals(attack + 20, General.getAttPlus(0, General.getIdx(0, id)));
		assertEquals(0, Equip.getDepotEquip().length);
		assertEquals(id, Equip.getEquipGeneralId(sword));
		closeTips();

		// the quick take-off and one-click wear buttons
		CpGeneral.reqGeneralEquipCtrl(id, -1, 3);
		assertTrue(until(() -> General.getEquip(id)[0] == -1));
		assertEquals(attack, General.getAttPlus(0, General.getIdx(0, id)));
		assertEquals(sword, Equip.getDepotEquip()[0]);
		closeTips();
		CpGeneral.reqGeneralEquipCtrl(id, -1, 2);
		assertTrue(until(() -> General.getEquip(id)[0] == sword));
		assertEquals(attack + 20, General.getAttPlus(0, General.getIdx(0, id)));
		closeTips();

		// a general in training keeps his equipment
		GeneralManage.generalPractice(id, 0, 1);
		assertTrue(until(() -> General.getStatus(0, General.getIdx(0, id)) == 5));
		closeTips();
		CpGeneral.reqGeneralEquipCtrl(id, -1, 3);
		assertTrue(until(() -> valneRen.gameHD.UtilAPI.isTip() && "武将不空闲，无法更换装备".equals(valneRen.gameHD.UtilAPI.getTipString())));
		assertEquals(sword, General.getEquip(id)[0]);
		GeneralManage.reqGeneralPracticeCancel(id);
		assertTrue(until(() -> General.getStatus(0, General.getIdx(0, id)) == 0));
		backToCity();
	}

	@Test
	@Order(6)
	void theGeneralListShowsAGeneralOutOnAnExpeditionWithHisArmy() {
		long id = General.getGenerals(0)[0];
		assertEquals(Army.getArmyId(id), General.getArmys(0, General.getIdx(0, id)));
		// the expedition icon of the HUD's bar (FrontUI_M), the city list, then the send the expedition screen makes
		GameDriver.home();
		GameDriver.tapBar(0);
		assertEquals(PageMain.STATUS_EXPEDITION, PageMain.getStatus());
		Expedition.PointType = Expedition.PT_CITY;
		Expedition.reqPointList();
		assertTrue(until(() -> !Expedition.isReqPoint));
		Expedition.expedition(0, new long[] { id }, Expedition.pt_ids[0], (byte) 0, (byte) 0, (byte) 0, 0);
		assertTrue(until(() -> !Expedition.isreqExpedionresult));
		backToCity();

		// the list the general screen reloads (0x1215) keeps him out, with his army (the main city's HUD takes the
		// list's update flag, so the test waits for the reply itself)
		General.reqLoadGenerals(0);
		for (int i = 0; i < 5; i++)
			GameDriver.frame();
		assertTrue(until(() -> !valneRen.conn.HttpConn.isBusys[0] && !valneRen.conn.HttpConn.isBusys[1]));
		int idx = General.getIdx(0, id);
		assertNotEquals(0, General.getStatus(0, idx));
		assertEquals(Army.getArmyId(id), General.getArmys(0, idx));
		assertTrue(Army.getArmyId(id) > 0);
		backToCity();
	}

	@Test
	@Order(7)
	void potentialPointsOfALevelledGeneralGoIntoHisAttributes() {
		int idx = General.getIdxByName(0, "赵云"); // level 20: 57 points
		long id = General.getGenerals(0)[idx];
		int force = General.getForce(0, idx), mind = General.getMind(0, idx);
		assertEquals(57, General.getPotentialPoint(0, idx));
		// the attribute tab's confirm
		GeneralManage.generalAddPoint(id, 2, 1, 0);
		assertTrue(until(() -> General.getPotentialPoint(0, General.getIdx(0, id)) == 54));
		assertEquals(force + 2, General.getForce(0, General.getIdx(0, id)));
		assertEquals(mind + 1, General.getMind(0, General.getIdx(0, id)));
		closeTips();
		GeneralManage.generalAddPoint(id, 50, 5, 0);
		String refused = SentenceExtraction.getSentenceByTitle(549, "di_提示加点失败", null);
		assertTrue(until(() -> UtilAPI.isTip() && refused.equals(UtilAPI.getTipString())));
		assertEquals(54, General.getPotentialPoint(0, General.getIdx(0, id)));
		backToCity();
	}
}
