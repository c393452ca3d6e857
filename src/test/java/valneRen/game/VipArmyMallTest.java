package valneRen.game;

import static org.junit.jupiter.api.Assertions.*;
import static valneRen.game.GameDriver.get;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import valneRen.PageMain;
import valneRen.data.SentenceExtraction;
import valneRen.gameHD.FrontUI_M;
import valneRen.gameHD.VipModule;

/** The VIP screen of a new role (no gold ever recharged: VIP0), from the desktop HUD (FrontUI_M, platform 3). */
@TestMethodOrder(OrderAnnotation.class)
public class VipArmyMallTest {
	@BeforeAll
	static void enter() throws Exception {
		GameDriver.enterGame("vipper1");
		GameDriver.skipGuide();
		GameDriver.toCity();
	}

	/**
	 * The HUD's VIP badge opens the VIP screen: each item the server lists is named on its tile, and each is shut at VIP0;
	 * a shut tile's tap shows the game's "VIP level too low" and sends nothing (the screen stays on its grid).
	 */
	@Test
	@Order(1)
	void vipScreenNamesItsItemsAndAShutOneIsRefused() {
		GameDriver.tapRect(get(FrontUI_M.class, "head_VIP_pos"));
		assertTrue(GameDriver.untilStatus(PageMain.STATUS_VIPMODULE, 100));
		// Each id the server listed is named through VIPKINDMENT_ITEMID; an id with no entry stays
		// "?" and fails the comparison below.
		short[] ids = VipModule.vipReaditemId;
		StringBuilder names = new StringBuilder();
		for (short id : ids) {
			String name = "?";
			for (int at = 0; at < VipModule.VIPKINDMENT_ITEMID.length; at++)
				if (VipModule.VIPKINDMENT_ITEMID[at] == id)
					name = VipModule.VIPKINDMENT_NAME[at];
			names.append(name).append(' ');
		}
		// The trailing space comes from the append after every name.
		assertEquals("显示VIP 一键加忠 一键征收 自动加体 自动内政 自动科技 定时加忠 自动营救 扫荡黄巾 自动救兵 自动闯关 自动劝降 自动捐献 俘虏设置 ", names.toString());
		// At VIP0 no item is owned, so every tile is shut.
		assertEquals(0, ((short[]) get(VipModule.class, "ownVipItemId")).length);
		GameDriver.tapCmd((String) get(VipModule.class, "CM_PAINT_VIP_NAME"), 1); // 一键加忠
		assertEquals(SentenceExtraction.getSentenceByTitle(2552, "di_提示VIP等级不足", null), get(UtilAPI.class, "fontString"));
		// Twenty frames give a request time to be sent; the module's status staying 0 and the page
		// staying put shows none was.
		for (int i = 0; i < 20; i++)
			GameDriver.frame();
		assertEquals(0, VipModule.status);
		assertEquals(PageMain.STATUS_VIPMODULE, PageMain.getStatus());
	}
}
