package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.PageMain;
import valneRen.data.Fief;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;

public class World {
	static int SCREEN_W = BaseUtil.getScreenW();
	static int SCREEN_H = BaseUtil.getScreenH();
	static final int FONT_HEIGHT = BasePaint.getFontHeight();

	/*collect*/
	static int menuX, menuY, menuW, menuH;
	static String pointSetLable;
	static int lableIdx;
	static int listPanelIdx;
	static String ownCityListName,
			coorSetListName;
	static int listItemH;
	static long[] citys;
	static int[] coorPanelPos;
	static int coorSelectIdx;
	static String[] inputCoor;
	static String pointCityName;
	static int collectCityListInitStatus;
	static String collectCityListName;
	static String[] collectCityNames;
	static long[] collectCityId;
	static byte[] collectCityScale; 
	static short[] collectCityCoorXs, collectCityCoorYs;

	/* force */
	public static byte FORCE_STATUS; // 0国家列表,1地图
	public static byte force_focus; // 0列表,1返回按钮
	/* force_country */
	public static short force_chooseCountry; // 选择的国家
	public static long force_chooseCountryID;
	public static int force_chooseCityIsSelf; // 攻击的国家是否是自己的，-1，未选择，0自己的，1别人的
	public static short force_chooseCityX, force_chooseCityY; // 攻击的国家哪个城池，未选择为-1
	public static String force_chooseCityName;
	public static int ChooseCountryKind;/* 选择国的类型,历代都城,固定国家或随机国 */
	public static long[] force_country; // 附近国的ID,这个数组的下标就是force_countryName、forcecityNum和force_cityID三个数组的下标
	public static String[] force_Name; // 国家名
	public static short[] force_cityNum; // 附近的城池数量
	public static long[] force_countryID; // 附近的城池是否是自己的
	public static short[][][] force_cityID; // 国家下城池的坐标

	/**
	 * 使用坐标设置及集合
	 */
	static void drawPointSetMenu() {
		UtilAPI.drawBox(0x18, UIHandler.NewSUIMainBakPos[0] - 20,
				UIHandler.NewSUIMainBakPos[1] + UIHandler.SUITHeight - 5,
				UIHandler.NewSUIMainBakPos[2] + 40, UIHandler.NewSUIMainBakPos[3] - UIHandler.SUITHeight + 5);
		UtilAPI.drawButton(UIHandler.NewSUIMainBakPos[0] - 20, UIHandler.NewSUIMainBakPos[1], UIHandler.SUITitleByte,
				UIHandler.NewSUIMainBakPos[2] + 40, -1, false);
		UIHandler.drawNewSUIReturn();

		LablePanel.draw(pointSetLable);
		if (lableIdx == 0 || lableIdx == 2) { // 显示列表
			// Label 2 shows the loading text until collectCityListInitStatus reaches 2; the
			// collect arrays are read only after that.
			if (lableIdx == 2 && (collectCityListInitStatus != 2)) {
				UtilAPI.drawBox(0x05, menuX, menuY, menuW, menuH);
				BasePaint.setColor(0x6EDCC8);
				BasePaint.drawString(SentenceExtraction.getSentenceByTitle(0x35, "di_联网数据请求", null), menuX + 10, menuY + 10,0);
			}

			else {
				final String listName = lableIdx == 0 ? ownCityListName : collectCityListName;
				final int[] posInfo = ItemList.getPosInfo(listName);
				final int w = posInfo[2];
				final int[] clip = BasePaint.getClip();
				final int itemNum = ItemList.getItemNum(listName);
				// Both labels share the citys null check, so the collect list (label 2) also shows
				// the empty message while citys is null, even if collectCityNames has entries.
				if ((citys == null) || itemNum == 0) {
					UtilAPI.drawBox(0x05, menuX, menuY, menuW, menuH);
					BasePaint.setColor(0x6EDCC8);
					BasePaint.drawString(SentenceExtraction.getSentenceByTitle(0x05, "di_列表为空", null), menuX + 10, menuY + 10,0);
				} else {
					final boolean noScroller = ItemList.drawScroll(listName, posInfo[0] + w + 5, posInfo[1], posInfo[3]);
					// When a scroll bar is drawn the rows widen by 20 pixels, so the clip and row
					// boxes cover the area up to the bar.
					int listWidth = w + (noScroller ? 0 : 20);
					// The caller's clip is saved first and restored after the loop, so later
					// drawing is not cut to the list area.
					BasePaint.setClip(posInfo[0], posInfo[1], listWidth, posInfo[3]);
					final int imageH = BaseRes.getResHeight(8185, 0); // 国力旗
					for (int i = 0; i < itemNum; ++i) {
						// Item position is relative to the list top and posInfo[4] is the scroll
						// offset, so itemY is the on-screen top of row i after scrolling.
						final int itemY = posInfo[1] + ItemList.getItemPos(listName, i) - posInfo[4];

						// Only rows that overlap the visible band [posInfo[1], posInfo[1] +
						// posInfo[3]) are drawn; a row partly above or below is still drawn and
						// trimmed by the clip set above.
						if (itemY < posInfo[1] + posInfo[3] && itemY + listItemH > posInfo[1]) {
							UtilAPI.drawBox(0x05, posInfo[0], itemY, listWidth, listItemH);

							BasePaint.setColor(0x06EDCC);
							/*
							 * 名字
							 */
							
							final String cityNameStr = lableIdx == 0 ? valneRen.data.City.getNames(citys[i]) + "  (" + valneRen.data.City.getCoordinateXs(citys[i]) + ","
									+ valneRen.data.City.getCoordinateYs(citys[i]) + ")" : collectCityNames[i] + "  (" + collectCityCoorXs[i] + "," + collectCityCoorYs[i] + ")";
							BasePaint.drawString(cityNameStr, posInfo[0] + 6, itemY + (listItemH - FONT_HEIGHT) / 2, 0);

							/*
							 * 城市属性
							 */
							long cityId = 0;
							int tempColor = 0;
							int cityType = 0;
							if (lableIdx == 0) {
								cityType = valneRen.data.City.getType(citys[i]);
							} else {
								cityId = collectCityId[i];
								cityType = collectCityScale[i];
							}
							// A negative scale or type is treated as type 0, so getTypeName is
							// never passed a negative value.
							if (cityType < 0) {
								cityType = 0;
							}
							final String cityTypeStr = valneRen.data.City.getTypeName(cityType);
							int stringX = posInfo[0] + posInfo[2] - 55;
							BasePaint.setColor(UIHandler.SysFontColor[1]);
							BasePaint.drawString(cityTypeStr, stringX, itemY + (listItemH - FONT_HEIGHT) / 2, 0);
							
							if (lableIdx == 0) {
								/*
								 * 国力旗
								 */
								final boolean existGovernor = Fief.getFiefs(citys[i]).length > 0;
								if (existGovernor) {
									BaseRes.drawPng(8185, stringX - 35, itemY + (listItemH - imageH) / 2, 0);
								}
							}
							
							/*
							 * 外框
							 */
							if (listPanelIdx == 0 && ItemList.getSelectIdx(listName) == i) {
								UtilAPI.drawBox(3, posInfo[0] - 3, itemY - 3, listWidth + 6, listItemH + 6);
							}
						}
					}
					BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
				}
			}

			CommandList.drawCmd(coorSetListName, "name_coorCmdforce", (listPanelIdx == 1 && UtilAPI.getIsPointPress()), true);
			CommandList.drawCmd(coorSetListName, "name_coorCmdreturn", (listPanelIdx == 2 && UtilAPI.getIsPointPress()),	true);
		} else { // 显示坐标输入
			UtilAPI.drawBox(5, coorPanelPos[0], coorPanelPos[1], coorPanelPos[2], coorPanelPos[3]);
			final String CmdnamePos = "name_coorCmdname";
			final int lineX = CommandList.getGroupCmdPosX(coorSetListName, CmdnamePos);
			int lineY = CommandList.getGroupCmdPosY(coorSetListName, CmdnamePos);
			// Input boxes are button style 11, laid out in slots of style 8; half the height
			// difference centres the shorter box in its slot.
			lineY += (UtilAPI.getButtonHeight(8) - UtilAPI.getButtonHeight(11))/2;
			int w = Command.getCmdWidth(CmdnamePos);
			int h = Command.getCmdHeight(CmdnamePos);
			String str1 = SentenceExtraction.getSentenceByTitle(0x7D5, "di_标题输城名", null);
			final int selectH = UtilAPI.getButtonHeight(11);

			BasePaint.setColor(0x6EDCC8);
			BasePaint.drawString(str1, coorPanelPos[0] + 10, lineY - 2 - FONT_HEIGHT,0);

			String num = valneRen.gameHD.UtilAPI.getInputCountDec();
			BasePaint.setFont(0, UIHandler.comFontSize);
			// The input-count suffix is appended only to the field whose coorSelectIdx is
			// selected: 0 for name, 2 for x, 3 for y.
			UtilAPI.drawButton(lineX, lineY, 11, w, pointCityName + (coorSelectIdx == 0 ? num : ""), false);
			BasePaint.resetDefaultFont();
			// The selection frame is drawn only when getCurPatForm() is 0; on other platform forms
			// no focus box appears.
			if (coorSelectIdx == 0 && (BaseExt.getCurPatForm() == 0)) {
				UtilAPI.drawBox(3, lineX - 3, lineY - 3, w + 6, selectH + 6);
			}

			// 横标坐标
			/* 输入类型 */

			String CmdnamePosx = "name_coorCmdx";
			int lineXx = CommandList.getGroupCmdPosX(coorSetListName, CmdnamePosx);
			int lineYx = CommandList.getGroupCmdPosY(coorSetListName, CmdnamePosx);
			lineYx += (UtilAPI.getButtonHeight(8) - UtilAPI.getButtonHeight(11))/2;
			int ww = Command.getCmdWidth(CmdnamePosx);
			int wh = Command.getCmdHeight(CmdnamePosx);
			final int selectHx = UtilAPI.getButtonHeight(11);
			String tx0 = SentenceExtraction.getSentenceByTitle(0xC25, "di_横坐标", null);

			BasePaint.setColor(0x6EDCC8);
			BasePaint.drawString(SentenceExtraction.getSentenceByTitle(0x7D6, "re_标题输城标", new String[][] { { "x/y", "" } }), coorPanelPos[0] + 10, lineYx - 2 - FONT_HEIGHT,0);
			BasePaint.drawString(tx0 + " :", coorPanelPos[0] + 10, lineYx + (selectHx - FONT_HEIGHT) / 2, 0);

			BasePaint.setFont(0, UIHandler.comFontSize);
			UtilAPI.drawButton(lineXx + 5, lineYx, 11, ww - 20, inputCoor[0] + (coorSelectIdx == 2 ? num : ""), false);
			BasePaint.resetDefaultFont();
			if (coorSelectIdx == 2 && (BaseExt.getCurPatForm() == 0)) {
				UtilAPI.drawBox(3, lineXx - 3, lineYx - 3, ww + 6, selectHx + 6);
			}

			int wLineX = CommandList.getGroupCmdPosX(coorSetListName, "name_coorCmdy");
			
			/* 纵标坐标 */
			BasePaint.setColor(0x6EDCC8);
			String ty0 = SentenceExtraction.getSentenceByTitle(0xC26, "di_纵坐标", null);
			
			BasePaint.drawString(ty0 + " :", coorPanelPos[0] + 10 + Command.getCmdWidth("name_coorCmdname")/2, lineYx + (selectHx - FONT_HEIGHT) / 2, 0);
			BasePaint.setFont(0, UIHandler.comFontSize);
			UtilAPI.drawButton(wLineX, lineYx, 11, ww - 20, inputCoor[1] + (coorSelectIdx == 3 ? num : ""), false);
			BasePaint.resetDefaultFont();
			if (coorSelectIdx == 3 && (BaseExt.getCurPatForm() == 0)) {
				UtilAPI.drawBox(3, wLineX - 3, lineYx - 3, ww + 6, selectHx + 6);
			}

			CommandList.draw(coorSetListName, true);
		}
	}

	static void initCollectPop() {
		String strList = "statepop";
		String[] strData = null, str1 = null;
		String[] strs = { "checkCollect", "deleteCollect", "returnCollect" };
		short[] strIndex = { 2933, 3278, 2938 };
		int lineC = strs.length;
		int lineH = lineC * (UtilAPI.getButtonHeight(7) + 10);
		int buttonW = UtilAPI.getButtonWidth(7);
		CommandList.destroy(strList, true);
		for (int i = 0; i < strs.length; i++) {
			Command.destroy(strs[i]);
		}
		for (int i = 0; i < strs.length; i++) {
			Command.newCmd(strs[i], 7, strIndex[i], strIndex[i], "", buttonW); 
		}
		// Commands are added only when newCmdList returns 0; on any other result the list keeps
		// whatever entries it already has.
		if (CommandList.newCmdList(strList, (SCREEN_W - buttonW) / 2, (SCREEN_H - lineH) / 2, buttonW + 10, lineH) == 0) {
			for (int i = 0; i < strs.length; i++) {
				CommandList.addCmd(strList, strs[i]);
			}
		}
	}

	static int runCollectPop() {
		// run() returns a command name with a trailing state digit; only a trailing "2" counts as
		// activation here.
		String button = CommandList.run("statepop", 3);
		// Key 0x40000 moves the selection to the last entry, the return command, without closing
		// the popup.
		if (BaseInput.isSingleKeyPressed(0x40000)) {
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx("statepop", CommandList.getCmdNum("statepop") - 1);
			BaseInput.clearState();
		}
		// Return codes: 1 check, 2 delete, 0 return, -1 nothing activated this frame.
		if (button.endsWith("2")) {
			String[] strs = { "checkCollect", "deleteCollect", "returnCollect" };
			button = button.substring(0, button.length() - 1);
			if (button.startsWith(strs[0])) {
				return 1;
			} else if (button.startsWith(strs[1])) {
				return 2;
			} else if (button.startsWith(strs[2])) {
				BaseInput.clearState();
				return 0;
			}
		}

		return -1;
	}

	static void drawCollectPop() {
		UtilAPI.drawBox(4, CommandList.getPosInfo("statepop")[0] - 10, CommandList.getPosInfo("statepop")[1] - 10, CommandList.getPosInfo("statepop")[2] + 20,
				CommandList.getPosInfo("statepop")[3] + 20);

		CommandList.draw("statepop", true, false);
	}

	/**
	 * All nearby-country arrays are cleared before the request so the country list shows its
	 * loading text until new data arrives.
	 */
	public static void initForce(long chooseCountryID) {
		force_country = null;
		force_Name = null;
		force_cityNum = null;
		force_countryID = null;
		force_cityID = null;

		reqForceMapData();

		UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(0x7d7, "di_提示国数据", null));
		// Force mode always opens on the map; the country list is entered from there.
		FORCE_STATUS = 1;
		initForceMap();
		// The selection fields are reset after initForceMap, so values set inside that call are
		// overwritten.
		force_chooseCountryID = chooseCountryID;
		force_chooseCityX = -1;
		force_chooseCityY = -1;
		force_chooseCityName = "";
		force_chooseCountry = -1;
		force_chooseCityIsSelf = -1;
	}

	/**
	 * Calls initForce with -1 as the country ID, then sets the target city, which must come after
	 * because initForce resets these fields.
	 */
	public static void initForce(short chooseCityX, short chooseCityY, String chooseCityName) {
		initForce(-1L);
		force_chooseCityX = chooseCityX;
		force_chooseCityY = chooseCityY;
		force_chooseCityName = chooseCityName;
	}

	public static int runForce() {
		// While a connection tip is shown, it takes all input; the map and list do not run until
		// runComTip returns 0 or more.
		if (UtilAPI.isTip()) {
			if (UtilAPI.runComTip() >= 0) {
				UtilAPI.setIsTip(false);
			}
		} else if (FORCE_STATUS == 0) {// 国列表
			if (runForceCountry() == 0) {
			}
		} else if (FORCE_STATUS == 1) {// 地图
			// Leaving the map clears key and pointer state before returning to the previous page,
			// so the releasing press does not carry over.
			if (runForceMap() == 0) {
				BaseInput.clearState();
				valneRen.gameHD.UtilAPI.clearPointReleaseState();
				PageMain.invokeReturn();
				UIHandler.endBakBufImage();
				Chat.status = 0;
				FiefNewScene.drawBakBufImage();
			}
		}
		// Always returns -1; screen changes are made through PageMain and FORCE_STATUS.
		return -1;
	}

	public static void drawForce() {
		if (FORCE_STATUS == 0) {// 国列表
			// The map is drawn under the country list so the list appears as a panel over it.
			drawForceMap();
			drawForceCountry();
		} else if (FORCE_STATUS == 1) {// 地图
			drawForceMap();
		}
		if (UtilAPI.isTip()) {
			UtilAPI.setTipIsAlph(false);
			UtilAPI.drawComTip();
		}
	}

	public static void initForceCountry() {
		String listName = "forceCountry";
		int itemH = 30;
		ItemList.destroy(listName);
		if (ItemList.newItemList(listName, new short[] {
				(short) (UIHandler.NewSUIMainBakPos[0] + 5),
				(short) (UIHandler.NewSUIMainBakPos[4] + 5),
				(short) (UIHandler.NewSUIMainBakPos[2] - 30),
				(short) (UIHandler.NewSUIMainBakPos[5] - 10) }) != 0) {

		} else if (force_country != null) {
			for (int i = 0; i < force_country.length; i++) {
				ItemList.addItem(listName, itemH);
			}
		}
		// Focus is restored to force_chooseCountry, which is -1 right after initForce.
		ItemList.setFocus(listName, force_chooseCountry);
		CommandList.destroy(listName, true);
		Command.newCmd(listName + "return", 40, 2547, 2547, SentenceExtraction.getSentenceByTitle(0xA7, "di_按钮返回", null), UtilAPI.getButtonWidth(40));
		if (CommandList.newCmdGroup(listName) == 0) {
			CommandList.addGroupCmd(listName, listName + "return",
					UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2]
							- UtilAPI.getButtonWidth(40), UIHandler.NewBtnY);
		}
		force_focus = 0;
	}

	public static int runForceCountry() {
		if (UIHandler.runNewSUIReturn() == 0) {
			FORCE_STATUS = 1;
			return -1;
		}
		String listName = "forceCountry";
		int button = UtilAPI.runButtonSelect();
		boolean response = false;
		if (button == 0) {
			if (BaseInput.isSingleKeyPressed(0x40000)) {
				force_focus = 1;
				response = true;
				BaseInput.clearState();
			}
			if (force_focus == 1 && (BaseInput.isSingleKeyPressed(0x0001))) {
				force_focus = 0;
				BaseInput.clearState();
				return -1;
			}
			// The return button reacts to key mode 3 only while it holds focus, and the list
			// likewise in mode 3 only while focus is 0.
			String cmd = CommandList.run(listName, force_focus == 1 ? 3 : 2);
			if (cmd.endsWith("1")) {
				force_focus = 1;
				return -1;
			} else if (cmd.endsWith("2")) {
				response = true;
				BaseInput.clearState();
			}
			int index = ItemList.runItemList(listName,force_focus == 0 ? 3 : 2);

			// An empty list passes focus to the return button straight away.
			if (ItemList.getItemNum(listName) <= 0 && force_focus == 0) {
				force_focus = 1;
			} else if (index == ItemList.getItemNum(listName) && force_focus == 0) {
				force_focus = 1; // 列表选择移动到最后项后，按ID_2，移动到按钮上
			} else if (index <= -100) {
				force_focus = 0;
			} else if (index >= 10000) {
				force_focus = 0;
				response = true;
			}
		}

		if (button == 2 || response) {
			if (force_focus == 0) {// 列表按钮
				// A country with zero nearby cities marks the choice as a random country (kind 2).
				if (force_cityNum[ItemList.getSelectIdx(listName)] == 0) {
					ChooseCountryKind = 2;// 随机国
				}
				// A row choice and the return button both go back to the map; only a row choice
				// changes force_chooseCountry.
				force_chooseCountry = (short) ItemList.getSelectIdx(listName);
				force_chooseCityIsSelf = -1;
				FORCE_STATUS = 1;
			} else if (force_focus == 1) {// 返回按钮
				FORCE_STATUS = 1;
			}
		}
		return -1;
	}

	public static void drawForceCountry() {
		String listName = "forceCountry";
		UIHandler.drawNewSecondUI((short) 8908);
		if (ItemList.getItemNum(listName) <= 0) {
			UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5,
					UIHandler.NewSUIMainBakPos[4] + 5,
					UIHandler.NewSUIMainBakPos[2] - 10,
					UIHandler.NewSUIMainBakPos[5] - 10);

			// With no rows, a null force_country means data is still loading; a non-null array
			// means no data was returned.
			UtilAPI.drawStokeText(
					force_country == null ? SentenceExtraction.getSentenceByTitle(0x7D8, "di_提示下国数据", null) : SentenceExtraction.getSentenceByTitle(0x7D9, "di_提示没国势数据", null),
					UIHandler.NewSUIMainBakPos[0] + 10,
					UIHandler.NewSUIMainBakPos[4] + 10, UIHandler.SysFontColor[0], 0, 0);
		} else {
			int[] posInfo = ItemList.getPosInfo(listName), clip = null;
			int x = posInfo[0], y = posInfo[1], w = posInfo[2], h = posInfo[3], itemH, itemPos = 0, itemY = 0, tx = 0, size;
			boolean focus = false;
			ItemList.drawScroll(listName, x + w, y + 2, h - 4);
			clip = BasePaint.getClip();
			
			// Row height is the total content height split evenly between rows, less 3 pixels of
			// spacing; for example 330 over 10 rows gives 30.
			itemH = posInfo[5]/ItemList.getItemNum(listName) - 3;
			size = posInfo[4];
			
			BasePaint.setClip(x, y, w, h);
			for (int i = 0; i < ItemList.getItemNum(listName); i++) {
				itemPos = ItemList.getItemPos(listName, i);
				itemY = itemPos + itemH - size;
				// Rows are skipped once fully above the top or starting below the bottom of the
				// view.
				if (itemY > 0 && itemPos - size <= h) {
					focus = (ItemList.getSelectIdx(listName) == i)
							&& (force_focus == 0);
					UtilAPI.drawBox(5, x, y + itemPos - size, w, itemH);
					tx = y - size + itemPos + (itemH - FONT_HEIGHT) / 2;
					UtilAPI.drawString(
							(i + 1)
									+ "."
									+ force_Name[i]
									+ "    "
									+ SentenceExtraction.getSentenceByTitle(0x94, "di_城池", null)
									+ ":" + force_cityNum[i], x + 5, tx, 0,
							focus ? UIHandler.SysFontColor[0] : 0x8E43);
					if (focus) {
						UtilAPI.drawBox(3, x - 3, y + itemPos - 3 - size, w + 6,itemH + 6);
					}
				}
			}
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
			UIHandler.drawDownLine();
		}
		CommandList.draw(listName, force_focus == 1);
	}
}
