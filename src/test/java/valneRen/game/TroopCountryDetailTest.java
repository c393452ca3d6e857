package valneRen.game;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import valneRen.PageMain;
import valneRen.data.Army;
import valneRen.data.Fief;
import valneRen.data.General;
import valneRen.data.Role;
import valneRen.gameHD.FrontUI_M;

/** A recruited general's troop as the desktop generals screen shows it, and another country's detail from the ranking. */
public class TroopCountryDetailTest {
	@BeforeAll
	static void enter() throws Exception {
		GameDriver.enterGame("troop1");
		GameDriver.skipGuide();
		GameDriver.toCity();
	}

	/**
	 * The first general's 200 released to the fief (soldiers tab, his troop's 解除); a general recruited in the tavern
	 * shown with the troop he comes with (told by the keep-alive), the fief's cell on his soldiers tab fills him (0x1226):
	 * no soldiers come from nowhere.
	 */
	@Test
	void aRecruitedGeneralIsFilledFromTheFiefWithNoSoldiersFromNowhere() {
		long first = GeneralsActionsTest.generals();
		long firstArmy = General.getArmys(0, General.getIdx(0, first));
		int fief = Fief.getIdx(General.getOwnFiefIds(0, General.getIdx(0, first)));
		// The fief's type-1 soldiers plus the first general's troop; e.g. 500 in the fief and 200
		// with him gives 700. After the release the fief must hold exactly this.
		int all = Fief.getSoldierNumBySoldierType(fief, 1) + (int) Army.getSoldierNum(firstArmy);
		GeneralsActionsTest.rightTab(1);
		GameDriver.tapCmd("GENERAL_MANAGER_M_CL_SOLDIER_CMD_LIST_NAME", 0);
		GeneralsActionsTest.popItem("GENERAL_MANAGER_M_CL_SOLDIER_POP_MENU_NAME", 1);
		assertTrue(GeneralsTest.until(() -> Army.getSoldierNum(firstArmy) == 0), "released");
		assertEquals(all, Fief.getSoldierNumBySoldierType(fief, 1));

		GeneralsTest.tavern(3);
		// Read before recruiting, while the recruit list still holds this general first.
		long id = GeneralManage.RecruitGeneral_IDs[0];
		GeneralsTest.recruitFirst();
		assertTrue(GeneralsTest.until(() -> General.getIdx(0, id) >= 0));
		GeneralsTest.ok();
		GeneralsTest.generals(id);
		long army = General.getArmys(0, General.getIdx(0, id));
		// His troop's type arrives only with a keep-alive, hence the longer wait.
		assertTrue(GameDriver.until(() -> Army.getSoldierType(army) == 1, 1500), "shown with the troop he came with");
		// The total before the fill: the fill may move soldiers but not change this sum.
		int withHim = all + (int) Army.getSoldierNum(army);
		GeneralsActionsTest.rightTab(1);
		GameDriver.tapCmd("GENERAL_MANAGER_M_CL_SOLDIER_CMD_LIST_NAME", 1); // the fief's militia
		// The sum is kept, and the fief dropping below its earlier count shows soldiers really
		// moved to him.
		assertTrue(GeneralsTest.until(() -> Fief.getSoldierNumBySoldierType(fief, 1) + Army.getSoldierNum(army) == withHim
				&& Fief.getSoldierNumBySoldierType(fief, 1) < all), "filled");
	}

	/**
	 * The HUD's right column, icon 0 (the ranking), its 国家 tab: a country not the role's, whose one member (its king)
	 * has put its tech point; its row shows its detail with its level, efficiency and tech.
	 */
	@Test
	void anotherCountrysDetailShowsItsFigures() throws Exception {
		GameDriver.home();
		short[][] at = (short[][]) GameDriver.get(FrontUI_M.class, "rightMenuCmdPoss");
		GameDriver.hold(at[0][0] + valneRen.gameHD.UtilAPI.getButtonWidth(6) / 2, at[0][1] + valneRen.gameHD.UtilAPI.getButtonHeight(6) / 2);
		// 34 is the ranking screen.
		assertEquals(34, PageMain.getStatus());
		SocialTest.label("toplist", 2);
		assertTrue(GeneralsTest.until(() -> TopListView.countryRank_ids != null && TopListView.countryRank_ids[0] != null));
		// If the role's own country ranks first, the next row is used, so the detail is another
		// country's.
		int row = TopListView.countryRank_ids[0][0] == Role.getCounty() ? 1 : 0;
		long id = TopListView.countryRank_ids[0][row];
		SocialTest.Other king = new SocialTest.Other("troop2", id);
		// The tech point is put before the row is opened, so the detail below already shows tech
		// 1. The reply's first byte must be 0.
		assertEquals(0, king.send(0x1408, o -> {
			o.writeByte(0);
			o.writeShort(1);
		}).readByte(), "its tech point put in attack");
		CityCountryTest.row(TopListView.CountryTop, row);
		assertTrue(GeneralsTest.until(() -> CountryManager.country_id == id), "its detail");
		assertEquals("1级", CountryManager.country_scale); // a new country: level 1
		assertEquals(100, CountryManager.country_rate);
		assertEquals(1, CountryManager.country_tech);
	}
}
