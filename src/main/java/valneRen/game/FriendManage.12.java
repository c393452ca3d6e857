package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.Country;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.RollField;

/**
 * Static holder for one king's profile screen and that king's paged city list. All state is
 * static, so only one profile or city list can be open at a time. kingStatus picks the screen: 0
 * is the profile, and 2 is set when a city's detail view opens.
 */
public class FriendManage {
	final static int FontH = BasePaint.getFontHeight();
	static int BOX_W = 0;
	static int BOX_H = 0;
	static short[] boxBakPos;
	static short[] kinginfo_pos;

	static int kingStatus = 0;
	static byte kingType;

	static byte Citylist_Mianidx = 0;// 0:列表 1: 按钮
	static byte Citylist_ItemIdx = 0;
	static boolean isCityListReq = false;

	static String kingName;
	static long kingID;
	static byte kingLevel;
	static String kingCountry;
	static String kingFlag;
	static long kingPopular;
	static int kingRank;
	static String kingDuty;
	static String kingArmyName;
	static byte kingInArmyDuty;
	static long kingContri;
	static short kingCity;
	static byte kingFief;
	static long kingBattlePoint;
	static short kingAchieve, kingCall;

	static byte RoleCity_curPage = 0;
	static byte RoleCity_maxPage;
	static long[] RoleCity_ID;
	static byte[] RoleCity_Scale;
	static String[] RoleCity_Name;
	static short[] RoleCity_x, RoleCity_y;
	static byte[] RoleCity_rate;
	static byte[] RoleCity_talentType, RoleCity_talentVal;
	static int[] RoleCity_traffic, RoleCity_trafficMax;
	static int[] RoleCity_defend, RoleCity_defendMax;
	static int[] RoleCity_fiefNum, RoleCity_fiefMax;
	static short[] RoleCity_geNum, RoleCity_geMax;
	static String[] RoleCity_king;
	static byte[] RoleCity_kinglevel;
	static String[] RoleCity_country;
	static String[] RoleCity_flag;

	private static short[] RoleCity_totem;
	private static long[] RoleCity_totemLeftTime;
	private static int[] RoleCity_turret;
	private static int[] RoleCity_turretMax;

	static void drawKingInfo() {
		valneRen.gameHD.UtilAPI.drawCommonBak(boxBakPos[0], boxBakPos[1], boxBakPos[2], boxBakPos[3], 8305);
		UIHandler.drawSecondComBak(kinginfo_pos[0], kinginfo_pos[1], kinginfo_pos[2], kinginfo_pos[3]);
		// ### 绘制基本信息
		final String cmdGroup = "kinginfo";
		final int border = 10;
		final int btnH = UtilAPI.getButtonHeight(8);
		// Whatever panel height is left after the 50px of padding, five text rows and two button
		// rows is split into three equal gaps. The gaps sit after the army row, between the
		// achievement row and the city row, and below the city row.
		final int btnGap = (kinginfo_pos[3] - 50 - FontH * 5 - btnH * 2) / 3;
		int nx, ny, tmp;
		final String cS1 = ": ";
		nx = kinginfo_pos[0] + border;
		ny = kinginfo_pos[1] + border;
		final String cKingTitle = SentenceExtraction.getSentenceByTitle(1969, "di_标题君主", null) + cS1;
		final String cCountry = SentenceExtraction.getSentenceByTitle(191, "di_属国", null) + " ";
		final String cLevel = SentenceExtraction.getSentenceByTitle(223, "di_等级", null) + cS1;
		final String cRank = SentenceExtraction.getSentenceByTitle(224, "di_官职", null) + " ";
		final String cFriPopular = SentenceExtraction.getSentenceByTitle(1920, "di_标题声望", null) + cS1;
		final String cBattlePoint = SentenceExtraction.getSentenceByTitle(1896, "di_标题战功", null) + cS1;
		final String cActQue = SentenceExtraction.getSentenceByTitle(332, "di_排名", null) + " ";
		final String cConPoint = SentenceExtraction.getSentenceByTitle(444, "di_贡献", null) + cS1;
		final String cRegiment = SentenceExtraction.getSentenceByTitle(146, "di_军团", null) + cS1;
		final String cRegiment1 = SentenceExtraction.getSentenceByTitle(146, "di_军团", null) + cS1 + SentenceExtraction.getSentenceByTitle(2043, "di_标题无", null);
		final String cAchieve = SentenceExtraction.getSentenceByTitle(1779, "di_标题成就", null) + cS1;
		final String cCall = SentenceExtraction.getSentenceByTitle(1780, "di_标题称号", null) + cS1;
		final String cCity = SentenceExtraction.getSentenceByTitle(148, "di_城池", null) + cS1;
		final String cFief = SentenceExtraction.getSentenceByTitle(1984, "di_标题封地", null) + cS1;
		final String cActRes = SentenceExtraction.getSentenceByTitle(659, "di_资源", null) + cS1;
		UtilAPI.drawString(cKingTitle, nx, ny, 0, 0x339999);
		UtilAPI.drawString((kingName == null ? "" : kingName), nx + BasePaint.getStringWidth(cKingTitle), ny, 0, 0x5FD6D6);
		ny += border + FontH;
		tmp = kinginfo_pos[2] / 2 - border * 2 - BasePaint.getStringWidth(cCountry);
		UtilAPI.drawString(cCountry, nx, ny, 0, 0x339999);// 属国
		// The country text scrolls only when it is wider than tmp. tmp is half the panel minus two
		// borders and the label width, so the text cannot run into the right-hand column.
		RollField.draw("KINGINFOCOUNTRY1", kingCountry + "(" + kingFlag + ")", nx + BasePaint.getStringWidth(cCountry), ny, tmp, BasePaint.getStringWidth(kingCountry + "(" + kingFlag + ")") > tmp, 0x7EF8C3);
		UtilAPI.drawString(cLevel, nx + kinginfo_pos[2] / 2, ny, 0, 0x339999);// 等级
		UtilAPI.drawString(kingLevel + "", nx + kinginfo_pos[2] / 2 + BasePaint.getStringWidth(cLevel), ny, 0, 0xF9FF37);
		ny += border + FontH;
		UtilAPI.drawString(cRank + kingDuty, nx, ny, 0, 0x339999);
		UtilAPI.drawString(cFriPopular, nx + kinginfo_pos[2] / 2, ny, 0, 0x339999);
		// The scroll width runs from the value's start to 15px short of the panel's right edge,
		// and the same expression decides whether scrolling is needed.
		RollField.draw("kinginfofriend", kingPopular + "", nx + kinginfo_pos[2] / 2 + BasePaint.getStringWidth(cFriPopular), ny, kinginfo_pos[0] + kinginfo_pos[2] - (nx + kinginfo_pos[2] / 2 + BasePaint.getStringWidth(cFriPopular)) - 15,
				BasePaint.getStringWidth(kingPopular + "") > kinginfo_pos[0] + kinginfo_pos[2] - (nx + kinginfo_pos[2] / 2 + BasePaint.getStringWidth(cFriPopular)) - 15, 0xF9FF37);
		ny += border + FontH;
		UtilAPI.drawString(cBattlePoint + kingBattlePoint, nx, ny, 0, 0x339999);
		UtilAPI.drawString(cActQue + kingRank, nx + kinginfo_pos[2] / 2, ny, 0, 0x339999);
		ny += border + FontH;
		UtilAPI.drawString(cConPoint + kingContri, nx, ny, 0, 0x339999);
		// A null or empty army name shows the label followed by the "none" text rather than a name
		// and duty.
		if (kingArmyName == null || kingArmyName.equals("")) {
			UtilAPI.drawString(cRegiment1, nx + kinginfo_pos[2] / 2, ny, 0, 0x339999);
		} else {
			tmp = kinginfo_pos[2] / 2 - border * 2 - BasePaint.getStringWidth(cRegiment);
			UtilAPI.drawString(cRegiment, nx + kinginfo_pos[2] / 2, ny, 0, 0x339999);
			RollField.draw("armyGroulkjname", kingArmyName + "(" + Country.getCorpsDutyName(kingInArmyDuty) + ")", nx + kinginfo_pos[2] / 2 + BasePaint.getStringWidth(cRegiment), ny, tmp,
					BasePaint.getStringWidth(kingArmyName + "(" + Country.getCorpsDutyName(kingInArmyDuty) + ")") > tmp, 0xF9FF37);
		}
		ny += btnGap + FontH;
		// -100 in kingAchieve marks unknown data. It hides both the achievement and the title
		// value, which is why the title line also tests kingAchieve.
		UtilAPI.drawString(cAchieve + (kingAchieve == -100 ? "-" : kingAchieve + ""), nx, ny + (btnH - FontH) / 2, 0, 0x339999);
		UtilAPI.drawString(cCall + (kingAchieve == -100 ? "-" : kingCall + ""), nx + kinginfo_pos[2] / 2, ny + (btnH - FontH) / 2, 0, 0x339999);
		ny += btnH + btnGap;
		UtilAPI.drawString(cCity + kingCity, nx, ny, 0, 0x339999);
		UtilAPI.drawString(cFief + kingFief, nx + kinginfo_pos[2] / 2, ny, 0, 0x339999);

		// 绘制按钮
		byte id = CommandList.getSelectIdx(cmdGroup);
		byte i = 0;
		// Both loops draw every command in the group. A button is drawn pressed only if it is the
		// selected index, the pointer is down, and it is the current command by name.
		for (; i < 4; i++) {
			String cName = CommandList.getCmdName(cmdGroup, i);
			CommandList.drawCmd(cmdGroup, cName, id == i && UtilAPI.getIsPointPress() && CommandList.getCurCmdName().equals(cName), true);
		}
		for (i = 4; i < CommandList.getCmdNum(cmdGroup); i++) {
			String cName = CommandList.getCmdName(cmdGroup, i);
			CommandList.drawCmd(cmdGroup, cName, id == i && UtilAPI.getIsPointPress() && CommandList.getCurCmdName().equals(cName), true);
		}
	}

	// 城池列表信息
	static void initKingCityList() {
		// BOX_H is later used to skip list items that have scrolled fully below the visible area.
		BOX_W = UIHandler.NewSUIMainBakPos[0] - 10;
		BOX_H = UIHandler.NewSUIMainBakPos[5] - 10;
		String cmdGroup = "king_citylist";
		String[] cmdName = { "king_citylist_up", "king_citylist_down", "king_citylist_return" };
		int btnW = UtilAPI.getButtonWidth(40);
		// The old group is destroyed first, so newCmdGroup returns 0 and the buttons are added
		// again with the current layout.
		CommandList.destroy(cmdGroup, true);
		Command.newCmd(cmdName[0], 40, 2612, 2612, "", btnW);
		Command.newCmd(cmdName[1], 40, 2617, 2617, "", btnW);
		Command.newCmd(cmdName[2], 40, 2547, 2547, "", btnW);
		if (CommandList.newCmdGroup(cmdGroup) == 0) {
			int bGap = (UIHandler.NewSUIMainBakPos[2] - btnW * 2) / 3; // 按钮间隔
			CommandList.addGroupCmd(cmdGroup, cmdName[0], UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY); // 上一页
			CommandList.addGroupCmd(cmdGroup, cmdName[1], UIHandler.NewSUIMainBakPos[0] + btnW * 2 + bGap, UIHandler.NewBtnY); // 下一页
			CommandList.addGroupCmd(cmdGroup, cmdName[2], UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - btnW, UIHandler.NewBtnY); // 返回
		}

		String itemGroup = "citylist";
		ItemList.destroy(itemGroup);
		short[] pos = { (short) (UIHandler.NewSUIMainBakPos[0] + 5), (short) (UIHandler.NewSUIMainBakPos[4] + 5), (short) (UIHandler.NewSUIMainBakPos[2] - 30), (short) (UIHandler.NewSUIMainBakPos[5] - 10) };
		int itemH = 0;
		itemH = FontH * 3;
		// Each row needs room for three text lines, with a floor of 60px. With FontH of 16 the
		// rows are 60px, and with FontH of 24 they are 72px.
		if (itemH < 60) itemH = 60;

		if (ItemList.newItemList(itemGroup, pos) == 0) {
			// One item row is created per loaded city. RoleCity_ID must already be filled, or this
			// throws.
			for (int i = 0; i < RoleCity_ID.length; i++) {
				ItemList.addItem(itemGroup, itemH);
			}
		}
		Citylist_ItemIdx = 0;
		isCityListReq = false;
	}

	static void runKingCityList() {
		// Returning from this screen rebuilds the king profile of the same kingType.
		if (UIHandler.runNewSUIReturn() == 0) {
			CommandList.destroy("king_citylist", true);
			ItemList.destroy("king_citylist");
			kingStatus = 0;
			initKingInfo(kingType);
		}
		String cmdResult;
		boolean isCmdRun = false;
		int selectIdx = UtilAPI.runButtonSelect();
		if (selectIdx == 0) {
			String cmdGroup = "king_citylist";
			// While the buttons have focus and the first button is selected, key 1 moves focus
			// back to the list.
			if (Citylist_Mianidx == 1 && CommandList.getSelectIdx(cmdGroup) == 0) {
				if (BaseInput.isSingleKeyPressed(1) || BaseInput.isSteadyKeyPressed(1)) {
					Citylist_Mianidx = 0;
					BaseInput.clearState();
				}
			}
			// Key 262144 jumps focus to the last command, which is Return.
			if (BaseInput.isSingleKeyPressed(262144)) {
				Citylist_Mianidx = 1;
				UtilAPI.initButtonSelect();
				CommandList.setSelectIdx(cmdGroup, (byte) (CommandList.getCmdNum(cmdGroup) - 1));
				BaseInput.clearState();
			}
			cmdResult = CommandList.run(cmdGroup, Citylist_Mianidx == 1 ? 3 : 2);
			// A command result ending in "2" means it was activated. One ending in "1" means focus
			// left the commands, so focus stays on the buttons and item handling is skipped for
			// this frame.
			if (cmdResult.endsWith("2")) {
				isCmdRun = true;
			} else if (cmdResult.endsWith("1")) {
				Citylist_Mianidx = 1;
				return;
			}

			// An empty list cannot hold focus, so focus is forced onto the buttons.
			if (ItemList.getItemNum("citylist") <= 0) {
				Citylist_Mianidx = 1;
			} else {
				int tmpItemId = ItemList.runItemList("citylist", Citylist_Mianidx == 0 ? 3 : 2);
				// runItemList encodes its result. 10000 plus an index means that item was
				// activated, for example 10003 opens city 3. -100 minus an index means it was
				// selected without being activated, for example -102 selects index 2. A value
				// equal to the item count means focus moved past the last row to the buttons. Any
				// other value except -1 is a plain index.
				if (tmpItemId >= 10000) {
					tmpItemId -= 10000;
					// Indices are stored as a byte, so the list only works correctly for fewer
					// than 128 cities.
					Citylist_ItemIdx = (byte) tmpItemId;
					Citylist_Mianidx = 0;
					isCmdRun = true;
					// If an item was activated, choosedKingCityList runs here and again at the end
					// of this method, because isCmdRun is also set.
					choosedKingCityList();
				} else if (tmpItemId <= -100) {
					Citylist_ItemIdx = (byte) (-tmpItemId - 100);
					Citylist_Mianidx = 0;
				} else if (tmpItemId == ItemList.getItemNum("citylist")) {
					Citylist_Mianidx = 1;
				} else if (tmpItemId != -1) {
					Citylist_ItemIdx = (byte) tmpItemId;
				}
			}
		}
		if (selectIdx == 2 || isCmdRun) {
			if (ItemList.getItemNum("king_citylist") > 0 || !isCityListReq) {
				choosedKingCityList();
			}
		}
	}

	static void choosedKingCityList() {
		if (Citylist_Mianidx == 0) {
			kingStatus = 2;
			// All RoleCity_ arrays must be indexed in the same order and have at least
			// Citylist_ItemIdx+1 entries.
			CityManager.initCityData(RoleCity_Name[Citylist_ItemIdx], RoleCity_king[Citylist_ItemIdx], RoleCity_kinglevel[Citylist_ItemIdx], RoleCity_country[Citylist_ItemIdx], RoleCity_flag[Citylist_ItemIdx],
					RoleCity_ID[Citylist_ItemIdx], RoleCity_traffic[Citylist_ItemIdx], RoleCity_trafficMax[Citylist_ItemIdx], RoleCity_defend[Citylist_ItemIdx], RoleCity_defendMax[Citylist_ItemIdx],
					RoleCity_x[Citylist_ItemIdx], RoleCity_y[Citylist_ItemIdx], RoleCity_fiefNum[Citylist_ItemIdx], RoleCity_fiefMax[Citylist_ItemIdx], RoleCity_Scale[Citylist_ItemIdx], RoleCity_rate[Citylist_ItemIdx],
					RoleCity_talentType[Citylist_ItemIdx], RoleCity_talentVal[Citylist_ItemIdx], RoleCity_geNum[Citylist_ItemIdx], RoleCity_geMax[Citylist_ItemIdx], false, "", (byte) -1, null, null, 0);
			CityManager.addCityExtData(RoleCity_totem[Citylist_ItemIdx], RoleCity_totemLeftTime[Citylist_ItemIdx], RoleCity_turret[Citylist_ItemIdx], RoleCity_turretMax[Citylist_ItemIdx]);
			CityManager.initCity();
		} else if (Citylist_Mianidx == 1) {
			String cmdGroup = "king_citylist";
			byte selectIdx = CommandList.getSelectIdx(cmdGroup);
			if (selectIdx == 0) {// 上一页
				// Pages are numbered from 1. Previous and next do nothing at the bounds, so no
				// request is sent outside 1 to RoleCity_maxPage.
				if (RoleCity_curPage > 1) {
					// The request flag makes the draw code show the loading text instead of rows
					// that are about to be replaced.
					isCityListReq = true;
					ItemList.destroy(cmdGroup);
					reqRoleCityList(kingID, null, RoleCity_curPage - 1);
				}
			} else if (selectIdx == 1) {// 下一页
				if (RoleCity_curPage < RoleCity_maxPage) {
					isCityListReq = true;
					ItemList.destroy(cmdGroup);
					reqRoleCityList(kingID, null, RoleCity_curPage + 1);
				}
			} else if (selectIdx == 2) {// 返回
				CommandList.destroy(cmdGroup, true);
				ItemList.destroy(cmdGroup);
				kingStatus = 0;
				initKingInfo(kingType);
			}
		}
	}

	static void drawKingCityList() {
		UIHandler.drawNewSecondUI((short) 8278);
		int[] itemPos = ItemList.getPosInfo("citylist");

		int list_x = itemPos[0];
		int list_y = itemPos[1];
		int list_w = itemPos[2];
		int list_h = itemPos[3];

		int[] clip;
		int scroll_w = list_w;
		int scroll_y = 0;
		int iconW = 0;
		int stringY = 0;
		int stringGap = 0;
		boolean isSel = false;
		String str;
		String str1;
		short icon;

		CommandList.draw("king_citylist", Citylist_Mianidx == 1, false);
		UIHandler.drawPageDou(UIHandler.NewSUIMainBakPos[0] + UtilAPI.getButtonWidth(40) + (UIHandler.NewSUIMainBakPos[2] - UtilAPI.getButtonWidth(40) * 4) / 3 + UtilAPI.getButtonWidth(40) / 2,
				UIHandler.NewBtnY + (UtilAPI.getButtonHeight(40) - UIHandler.getPageH()) / 2, RoleCity_curPage, RoleCity_maxPage);
		if (ItemList.getItemNum("citylist") > 0 && !isCityListReq) {
			// drawScroll returns false when no scrollbar is drawn, and the rows then widen by 20px
			// into the bar's space.
			scroll_w += (ItemList.drawScroll("citylist", list_x + list_w, list_y, list_h) ? 0 : 20);
			clip = BasePaint.getClip();
			BasePaint.setClip(list_x, list_y, scroll_w, list_h);
			scroll_y = itemPos[4];
			// The row height comes from the total content height divided by the item count. The 3
			// subtracted leaves a gap between the boxes.
			int item_h = itemPos[5] / ItemList.getItemNum("citylist") - 3;
			int itemY = list_y - scroll_y;// 屏幕Y坐标

			// The three text lines and four equal gaps fill the row. With a row of 57 and FontH of
			// 16 each gap is (57-48)/4 = 2.
			stringGap = (item_h - FontH * 3) / 4;
			for (int i = 0; i < ItemList.getItemNum("citylist"); i++) {
				int tmpY = ItemList.getItemPos("citylist", i);
				// Rows entirely above or below the viewport are skipped. Only rows that overlap it
				// are drawn.
				if (tmpY - scroll_y >= BOX_H || tmpY - scroll_y + item_h <= 0) {
					continue;
				}
				isSel = (Citylist_ItemIdx == i && Citylist_Mianidx == 0);
				UtilAPI.drawBox(5, list_x, itemY + tmpY, scroll_w, item_h);

				icon = UtilAPI.getAsynchronousIcon(valneRen.data.City.getTypeIcon(RoleCity_Scale[i]), 0);
				iconW = BaseRes.getResWidth(icon, 0);
				BaseRes.drawPng(icon, list_x + 5, itemY + tmpY + (item_h - BaseRes.getResHeight(icon, 0)) / 2, 0);
				str1 = valneRen.data.City.getTypeName(RoleCity_Scale[i]);
				// Only the first character of the type name is shown. An empty type name would
				// throw here.
				char chs = str1.charAt(0);
				str = RoleCity_Name[i] + "(" + chs + " " + RoleCity_x[i] + "," + RoleCity_y[i] + ")" + RoleCity_flag[i];
				stringY = itemY + tmpY + stringGap;// 第一行Y坐标
				UtilAPI.drawString(str, list_x + 10 + iconW, stringY, 0, 0xF9FF37);// 城池名称\类型\城池位置

				str = SentenceExtraction.getSentenceByTitle(193, "di_天赋", (String[][]) null);
				UtilAPI.drawString(str, list_x + 10 + iconW, stringY + stringGap + FontH, 0, 0x339999);// 天赋
				str1 = valneRen.data.City.getTraitName(RoleCity_talentType[i]) + "+" + RoleCity_talentVal[i] + "%";
				UtilAPI.drawString(str1, list_x + 10 + iconW + BasePaint.getStringWidth(str), stringY + stringGap + FontH, 0, 0x339999);

				str = SentenceExtraction.getSentenceByTitle(1984, "di_标题封地", (String[][]) null);
				UtilAPI.drawString(str, list_x + 10 + iconW, stringY + stringGap * 2 + FontH * 2, 0, UIHandler.SysFontColor[2]);// 封地
				str1 = RoleCity_fiefNum[i] + "/" + RoleCity_fiefMax[i];
				UtilAPI.drawString(str1, list_x + 10 + iconW + BasePaint.getStringWidth(str), stringY + stringGap * 2 + FontH * 2, 0, UIHandler.SysFontColor[2]);

				if (isSel) {
					UtilAPI.drawBox(3, list_x - 2, itemY + tmpY - 2, scroll_w + 4, item_h + 4);
				}
			}
			// The previous clip is restored so that later drawing is not limited to the list area.
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		} else {
			UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5, UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 10);
			// The same box is used for an empty list and for a page that is still loading.
			// isCityListReq picks the message.
			UtilAPI.drawStokeText(isCityListReq ? SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null) : SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null), list_x + 5, list_y + 10, 0x7EF8C3, 0, 0);
		}
	}

}
