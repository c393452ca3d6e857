package valneRen.game;

import static org.junit.jupiter.api.Assertions.*;
import static valneRen.game.GameDriver.get;
import static valneRen.game.GameDriver.until;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import valneRen.PageMain;
import valneRen.data.Depot;
import valneRen.data.Player;
import valneRen.data.Role;
import valneRen.gameHD.ActivityModule;
import valneRen.gameHD.comUI.ItemList;

/**
 * The activities screen (gameHD/ActivityModule) of a new user, on the phone HUD (FrontUI, platform 1): one activity of
 * each template it knows, opened by taps, and its main action.
 */
@TestMethodOrder(OrderAnnotation.class)
public class ActivitiesTest {
	@BeforeAll
	static void enter() throws Exception {
		System.setProperty("platform", "1");
		GameDriver.enterGame("festive1");
		GameDriver.skipGuide();
		GameDriver.toCity();
	}

	static Object field(String name) {
		return get(ActivityModule.class, name);
	}

	/** The activity's place in the screen's list (its first group, then the rest), -1 when it is not listed. */
	static int place(long id) {
		long[][] ids = (long[][]) field("ActivityId");
		int finished = (Integer) field("finishSize");
		for (int g = 0; g < 2; g++)
			for (int k = 0; k < ids[g].length; k++)
				if (ids[g][k] == id)
					return g == 0 ? k : finished + k;
		return -1;
	}

	/** Whether the detail of the activity in that place has come. */
	static boolean loaded(int place) {
		String[] cont = (String[]) field("ActivitySimpleCont");
		return cont != null && place < cont.length && cont[place] != null;
	}

	/**
	 * The HD menu's activities (tile 9, item 1), then the activity's row of the list, paging down to it; back when its
	 * detail has come and its template's screen shows.
	 */
	static void open(long id) {
		GameDriver.menu(9, 1);
		assertEquals(81, PageMain.getStatus());
		assertTrue(until(() -> field("ActivityId") != null && loaded(0), 300), "the list and the first detail");
		int pos = place(id);
		assertTrue(pos >= 0, "listed");
		int per = (Integer) field("everyPageShow");
		for (int p = 0; p < pos / per; p++)
			GameDriver.tapCmd("activitylistCom", 2);
		assertEquals(pos / per + 1, (int) (Integer) field("curPageNum"));
		int row = pos % per;
		int[] list = ItemList.getPosInfo("activitylist");
		GameDriver.hold(list[0] + list[2] / 2, list[1] + ItemList.getItemPos("activitylist", row) - list[4] + ItemList.getItemH("activitylist", row) / 2);
		assertTrue(until(() -> (Integer) field("ActivityDetailSel") == pos && loaded(pos), 300), "the detail");
		for (int i = 0; i < 5; i++)
			GameDriver.frame();
	}

	/** The template the screen shows (ActivityModule.充值活动模板类名's index). */
	static int template() {
		return ((byte[]) field("ActivityContinueMoban"))[(Integer) field("ActivityDetailSel")];
	}

	@Test
	@Order(1)
	void dailyRechargeShowsNothingRechargedAndItsButtonOpensTheRechargePage() {
		open(3002);
		assertEquals(0, template());
		assertEquals(0, (int) (Integer) field("dayRechagePersonTotalGold"));
		GameDriver.tapRect(field("btnRechargePos"));
		assertEquals(6, (int) (Byte) field("status"), "the recharge page");
	}
}
