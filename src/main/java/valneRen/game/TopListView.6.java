package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;
import valneRen.game.comUI.RollField;

public class TopListView {
	static short[] contentTabPos;
	static int mainMenuIdx;
	static String topList = "toplist";
	static int[] UpPage_button;
	static int[] DownPage_button;
	static int[] FamousGenralListReturn_button;
	static int[] PageIdx_button;
	static int box_h = BasePaint.getFontHeight() + 10;
	static int mainTabPanel = BasePaint.getFontHeight() + 10;
	static int ItemListIDx;
	static int page = 1;
	static int CountryLabel_idx;
	static String CountryTop = "countrytop";
	static String ArmyQueTop = "armyquetop";
	static int ArmyQueIdx;
	static int ArmyQueLabel_idx;
	static int Army_Sel;
	static int ArmyStatus;
	static boolean[] Army_Req = { false, false };
	static short[][] countryRank_pageInfos;
	static long[][] countryRank_ids;
	static String[][] countryRank_names;
	static String[][] countryRank_flagtitles;
	static int[] countryRank_winTimes;
	static byte[] countryRank_winRates;
	static short[][] countryCorpsRank_pageInfos;
	static long[][] countryCorpsRank_corpsIds;
	static String[][] countryCorpsRank_corpsNames;

	static void drawCountryArmy(int index, int x, int y, int w, int h) {
		int color = ItemList.getSelectIdx(CountryTop) == index ? UIHandler.SysFontColor[0] : 0x7EF8C3;
		short countryicon = UtilAPI.getAsynchronousIcon(
				World.getSystemCountryIcon(countryRank_flagtitles[3][index]), 0);
		int icon_h = BaseRes.getResHeight(countryicon, 0);
		int icon_w = BaseRes.getResWidth(countryicon, 0);
		int txt_h = BasePaint.getFontHeight();
		int m_w = BaseRes.getResWidth(10368, 0) * 3 / 10;
		int m_h = BaseRes.getResHeight(10368, 0);
		int distant_w = 5;
		int m_x = x + distant_w;
		int[] cl = BasePaint.getClip();
		int s_y = y;
		// The digit clips are narrowed to the part of the row inside the current clip, so rows
		// scrolled partly out of the list stay cut at the list edge.
		if (s_y < cl[1])
			s_y = cl[1];
		int s_h = h;
		if (y + h > cl[1] + cl[3])
			s_h = cl[1] + cl[3] - y;

		int m_y = y + (h - m_h) / 2;
		// rank number, drawn digit by digit from the digit strip image
		int profile = index + (countryRank_pageInfos[CountryLabel_idx][1] - 1) * 10 + 1;
		if (profile < 10) {
			// Image 10368 is a strip of digit cells; m_w is 3/10 of its width, so each cell is
			// m_w/3 wide. A clip one cell wide shows one digit, and the image is shifted left by
			// (digit-1) cells so the wanted cell lands in the clip.
			BasePaint.setClip(m_x + m_w / 3, s_y, m_w / 3, s_h);
			BaseRes.drawPng(10368, m_x + m_w / 3 - (profile - 1) * m_w / 3, m_y, 0);
		} else if (profile < 100) {
			// Two-digit ranks start half a cell in from m_x, which centres them in the same
			// three-cell area used for three digits.
			BasePaint.setClip(m_x + m_w / 6, s_y, m_w / 3, s_h);
			BaseRes.drawPng(10368, m_x + m_w / 6 - (profile / 10 - 1) * m_w / 3, m_y, 0);
			BasePaint.setClip(m_x + m_w / 6 + m_w / 3, s_y, m_w / 3, s_h);
			// A zero digit maps to cell 9, the last cell of the strip, because cell 0 holds the
			// digit 1. For rank 20 the tens digit uses cell 1 and the ones digit uses cell 9.
			BaseRes.drawPng(10368, m_x + m_w / 6 + m_w / 3
					- (profile % 10 == 0 ? 9 : (profile % 10 - 1)) * m_w / 3, m_y, 0);
		} else {
			BasePaint.setClip(m_x, s_y, m_w / 3, s_h);
			BaseRes.drawPng(10368, m_x - (profile / 100 - 1) * m_w / 3, m_y, 0);
			BasePaint.setClip(m_x + m_w / 3, s_y, m_w / 3, s_h);
			BaseRes.drawPng(10368, m_x + m_w / 3
					- (profile / 10 % 10 == 0 ? 9 : (profile / 10 % 10 - 1)) * m_w / 3, m_y, 0);
			BasePaint.setClip(m_x + m_w * 2 / 3, s_y, m_w / 3, s_h);
			BaseRes.drawPng(10368, m_x + m_w * 2 / 3
					- (profile % 10 % 10 == 0 ? 9 : (profile % 10 % 10 - 1)) * m_w / 3, m_y, 0);
		}
		// The caller's clip has to be restored before the icon and text are drawn; otherwise they
		// would be cut to the last digit cell.
		BasePaint.setClip(cl[0], cl[1], cl[2], cl[3]);

		int fh_x = m_x + distant_w * 2 + m_w;
		BaseRes.drawPng(9005, fh_x - 5, y + (h - BaseRes.getResHeight(9005, 0)) / 2, 0);

		BaseRes.drawPng(countryicon, fh_x, y + (h - icon_h) / 2, 0);

		int xuanfeng = fh_x + distant_w * 2 + icon_w;
		// Names wider than nine wide characters scroll in a RollField keyed by the row within the
		// page, so each row keeps its own scroll state.
		if (BasePaint.getStringWidth(countryRank_names[3][index]) > BasePaint
				.getStringWidth("一二三四五六一二三"))
			RollField.draw("TOPLISTSHOW" + index % 10, countryRank_names[3][index], xuanfeng,
					y + (h - txt_h) / 2, BasePaint.getStringWidth("一二三四五六一二三") - 10, true, color);
		else
			UtilAPI.drawString(countryRank_names[3][index], xuanfeng, y + (h - txt_h) / 2,
					0, color);

		int txt_win = xuanfeng + distant_w + BasePaint.getStringWidth("一二三四五六一二三");
		UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1886, "di_标题胜利次数", null)
				+ ":" + countryRank_winTimes[index], txt_win, y + (h - txt_h) / 2, 0, color);

		// The win-rate column starts after the width of the label plus ":10000", so win counts up
		// to five digits do not overlap it.
		int tui_win = txt_win
				+ distant_w
				+ BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(1886, "di_标题胜利次数",
						null) + ":10000");
		UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1887, "di_标题胜率", null) + ":"
				+ countryRank_winRates[index] + "%", tui_win, y + (h - txt_h) / 2, 0, color);
	}

	/**
	 * Rebuilds the country list with one item per rank id on the current tab. If the ids are
	 * missing the list is left empty, and focus is still set to item 0.
	 */
	static void initTabModel() {
		ItemList.delAllItem(CountryTop);
		int rank_num = 0;
		if (countryRank_ids != null && countryRank_ids[CountryLabel_idx] != null)
			rank_num = countryRank_ids[CountryLabel_idx].length;
		for (int i = 0; i < rank_num; i++)
			ItemList.addItem(CountryTop, mainTabPanel);
		ItemList.setFocus(CountryTop, 0);
	}

	/**
	 * ArmyQueLabel_idx is set to -1 so the first runArmyQue call treats the tab as changed and
	 * loads or requests its data.
	 */
	static void initArmyQue() {
		mainTabPanel = BasePaint.getFontHeight() + 10;
		ArmyQueIdx = 0;
		ArmyQueLabel_idx = -1;
		ItemListIDx = 0;
		BaseInput.clearText("compage");
		LablePanel.destory("TopList_ArmyQueInfo_Horizol");
		if (LablePanel.newLablePanel("TopList_ArmyQueInfo_Horizol",
				new short[] { (short) (contentTabPos[0] + 5), (short) (contentTabPos[1] + box_h),
						(short) (contentTabPos[2] - 10), (short) (contentTabPos[3] - box_h) })) {
			short logo[][] = new short[][] { { 10277, 10277 }, { 10278, 10278 } };
			final String[] label = { "世界排行", "国家排行" };
			for (int j = 0; j < logo.length; j++) {
				LablePanel.addTab("TopList_ArmyQueInfo_Horizol", logo[j], label[j], true, (byte) 47);
			}
			// The panel has two tabs: 0 is the world ranking and 1 is the country ranking. These
			// are also the indexes into Army_Req and the countryCorpsRank arrays.
			LablePanel.SetTabToSecondLable("TopList_ArmyQueInfo_Horizol");
		}
		ItemList.destroy();
		short ItemListRect[] = new short[] {
				(short) (contentTabPos[0] + UtilAPI.getButtonWidth(47) + 20),
				(short) (contentTabPos[1] + box_h + 10),
				(short) (contentTabPos[2] - 20 - UtilAPI.getButtonWidth(47) - 30),
				(short) (contentTabPos[3] - box_h - 20) };
		ItemList.newItemList(ArmyQueTop, ItemListRect);
		// A saved ArmyStatus of 0 or more restores the previously selected tab.
		if (ArmyStatus >= 0)
			LablePanel.setSelectIdx("TopList_ArmyQueInfo_Horizol", ArmyStatus);
	}

	/**
	 * Runs one frame of the army ranking view. It returns 0 or 1 to leave the view, and -1 to
	 * stay.
	 */
	static int runArmyQue() {
		int idx = ArmyQueLabel_idx;
		int select = LablePanel.getSelectIdx("TopList_ArmyQueInfo_Horizol");
		LablePanel.run("TopList_ArmyQueInfo_Horizol", 3);
		int newSelect = LablePanel.getSelectIdx("TopList_ArmyQueInfo_Horizol");
		if (select != newSelect)
			ArmyQueLabel_idx = newSelect;
		// A pointer tap selects one bottom button: 1 is previous page, 2 is page entry, 3 is next
		// page and 0 is return. Focus 4 means the list itself.
		if (BaseInput.isPointerAction(1, UpPage_button[0],
				UpPage_button[1], UpPage_button[2], UpPage_button[3])) {
			ArmyQueIdx = 1;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect(UpPage_button[0], UpPage_button[1], UpPage_button[2],
					UpPage_button[3]);
		} else if (BaseInput.isPointerAction(1, PageIdx_button[0],
				PageIdx_button[1], PageIdx_button[2], PageIdx_button[3])) {
			ArmyQueIdx = 2;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect(PageIdx_button[0], PageIdx_button[1], PageIdx_button[2],
					PageIdx_button[3]);
		} else if (BaseInput.isPointerAction(1, DownPage_button[0],
				DownPage_button[1], DownPage_button[2], DownPage_button[3])) {
			ArmyQueIdx = 3;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect(DownPage_button[0], DownPage_button[1], DownPage_button[2],
					DownPage_button[3]);
		} else if (BaseInput.isPointerAction(1,
				FamousGenralListReturn_button[0], FamousGenralListReturn_button[1],
				FamousGenralListReturn_button[2], FamousGenralListReturn_button[3])) {
			ArmyQueIdx = 0;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect(FamousGenralListReturn_button[0],
					FamousGenralListReturn_button[1], FamousGenralListReturn_button[2],
					FamousGenralListReturn_button[3]);
		} else if (BaseInput.isSingleKeyPressed(262144)) {
			ArmyQueIdx = 0;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect();
		} else {
			// Key 8 on the last tab hands focus to the outer toplist panel instead of moving
			// further right. Key 4 on the first tab does the same to the left and returns 1.
			if (BaseInput.isSingleKeyPressed(8)) {
				if (ArmyQueLabel_idx == 1)
				{
					LablePanel.setSelectIdx(topList, 0);
					BaseInput.clearState();					
				}
				else
					ArmyQueLabel_idx++;
				BaseInput.clearState();
			} else if (BaseInput.isSingleKeyPressed(4)) {
				if (ArmyQueLabel_idx == 0) {
					LablePanel.setSelectIdx(topList, 2);
					return 1;
				} else
					ArmyQueLabel_idx--;
				BaseInput.clearState();
			}
			if (ArmyQueIdx != 4) {
				// Key 2 moves focus down the cycle up(1) -> page(2) -> down(3) -> return(0) ->
				// list(4). Key 1 walks the same cycle in reverse. Once focus reaches the list (4),
				// only the list handles input.
				if (BaseInput.isSingleKeyPressed(2)) {
					if (ArmyQueIdx == 3)// down
						ArmyQueIdx = 0;
					else if (ArmyQueIdx == 0)// return
						ArmyQueIdx = 4;
					else if (ArmyQueIdx == 1)// up
						ArmyQueIdx = 2;
					else if (ArmyQueIdx == 2)// page
						ArmyQueIdx = 3;
					else
						ArmyQueIdx++;
					BaseInput.clearState();
				} else if (BaseInput.isSingleKeyPressed(65536)) {
					return chooseTabArmyTop();
				} else if (BaseInput.isSingleKeyPressed(1)) {
					if (ArmyQueIdx == 0)
						ArmyQueIdx = 3;
					else if (ArmyQueIdx == 1)
						ArmyQueIdx = 4;
					else if (ArmyQueIdx == 3)
						ArmyQueIdx = 2;
					else if (ArmyQueIdx == 2)
						ArmyQueIdx = 1;
					else
						ArmyQueIdx--;
					BaseInput.clearState();
				}
			}
			ItemListIDx = ItemList.runItemList(ArmyQueTop, 3);
			Army_Sel = ItemList.getSelectIdx(ArmyQueTop);
			if (ItemList.getItemNum(ArmyQueTop) != 0) {
				// Codes returned by runItemList: 10000 or more means an item was chosen; a value
				// equal to the item count means it scrolled past the end, so focus goes to the up
				// button; -1 means it moved above the top, so focus goes to return; -100 or less
				// encodes a pointer focus.
				if (ItemListIDx >= 10000) {
					ItemListIDx -= 10000;
					ArmyQueIdx = 4;
					chooseTabArmyTop();
				} else if (ItemListIDx == ItemList.getItemNum(ArmyQueTop)) {
					ItemListIDx = ItemList.getItemNum(ArmyQueTop) - 1;
					if (ItemListIDx == ItemList.getItemNum(ArmyQueTop) - 1)
						ArmyQueIdx = 1;
				} else if (ItemListIDx == -1) {
					ItemListIDx = 0;
					ArmyQueIdx = 0;
				} else if (ItemListIDx <= -100) {
					ItemListIDx = -ItemListIDx - 100;
					ArmyQueIdx = 4;
				}
			}
		}
		// Runs on a tab change or on the first frame. Cached data is shown at once; otherwise the
		// list is cleared and page `page` is requested, with Army_Req marking the request as
		// pending.
		if (idx != ArmyQueLabel_idx || ArmyQueLabel_idx == -1) {
			if (ArmyQueLabel_idx == -1)
				ArmyQueLabel_idx = 0;
			if (countryCorpsRank_corpsNames == null
					|| countryCorpsRank_corpsNames[ArmyQueLabel_idx] == null) {
				ItemList.delAllItem(ArmyQueTop);
				Army_Req[ArmyQueLabel_idx] = true;
				reqCountryCorpsRankList(ArmyQueLabel_idx, page);
			} else {
				if (ArmyQueLabel_idx == 0) {
					Army_Req[ArmyQueLabel_idx] = false;
					initTabWorldTop();
				} else {
					Army_Req[ArmyQueLabel_idx] = false;
					initTabCountryTop();
				}
			}
		}
		String page = BaseInput.getText("compage");
		// A typed page number is acted on only if it is a different page within 1..page count and
		// no request is already pending. The input text is cleared after use so it triggers only
		// once.
		if (!page.equals("") && BaseUtil.isDigital(page) && countryCorpsRank_pageInfos != null
				&& countryCorpsRank_pageInfos[ArmyQueLabel_idx] != null
				&& !page.equals(countryCorpsRank_pageInfos[ArmyQueLabel_idx][1] + "")
				&& !Army_Req[ArmyQueLabel_idx]) {
			int pagenum = BaseUtil.intValue(page);
			if (pagenum >= 1 && pagenum <= countryCorpsRank_pageInfos[ArmyQueLabel_idx][0]) {
				ItemList.delAllItem(ArmyQueTop);
				reqCountryCorpsRankList(ArmyQueLabel_idx, pagenum);
				Army_Req[ArmyQueLabel_idx] = true;
				BaseInput.clearText("compage");
			}
		}
		// While a request is pending, an hourglass is shown every frame.
		if (Army_Req[ArmyQueLabel_idx])
			UtilAPI.showHourGlass();
		return -1;
	}

	/**
	 * Acts on the focused button. It returns 0 to leave the view and -1 otherwise. Paging does
	 * nothing while a request is pending or at the first or last page.
	 */
	static int chooseTabArmyTop() {
		if (ArmyQueIdx == 0)// return
			return 0;
		if (ArmyQueIdx == 1) {
			if (!Army_Req[ArmyQueLabel_idx]) {
				int pagenum = countryCorpsRank_pageInfos[ArmyQueLabel_idx][1];
				if (pagenum > 1) {
					pagenum--;
					ItemList.delAllItem(ArmyQueTop);
					Army_Req[ArmyQueLabel_idx] = true;
					reqCountryCorpsRankList(ArmyQueLabel_idx, pagenum);
					BaseInput.clearText("compage");
				}
			}
		} else if (ArmyQueIdx == 3) {
			if (!Army_Req[ArmyQueLabel_idx]) {
				int pagenum = countryCorpsRank_pageInfos[ArmyQueLabel_idx][1];
				if (countryCorpsRank_pageInfos[ArmyQueLabel_idx][0] == pagenum) ;
				else {
					pagenum++;
					ItemList.delAllItem(ArmyQueTop);
					Army_Req[ArmyQueLabel_idx] = true;
					reqCountryCorpsRankList(ArmyQueLabel_idx, pagenum);
					BaseInput.clearText("compage");
				}
			}
		} else if (ArmyQueIdx == 4) {// choose
			// If no corps ids have arrived yet, choosing an item does nothing.
			if (countryCorpsRank_corpsIds == null)
				return -1;
			CountryManager.reqCountryCorpInfo(
					countryCorpsRank_corpsIds[ArmyQueLabel_idx][Army_Sel]);
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1906, "di_提示请军信息",
					null));
			CountryManager.initMainMenu();
			CountryManager.initTabSituation();
		} else if (ArmyQueIdx == 2)// page
		{
			// Opens a numeric entry, prefilled with the current page, whose text runArmyQue reads
			// back under "compage".
			BaseInput.showText(
					"compage",
					SentenceExtraction.getSentenceByTitle(115, "di_标题输入页码", null),
					countryCorpsRank_pageInfos[ArmyQueLabel_idx][1] + "",
					0,
					1,
					5,
					1,
					false);
		} else if (ArmyQueIdx == 5) {// choose
			if (countryCorpsRank_corpsIds == null)
				return -1;
			CountryManager.reqCountryCorpInfo(
					countryCorpsRank_corpsIds[ArmyQueLabel_idx][Army_Sel]);
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1906, "di_提示请军信息",
					null));
			CountryManager.initMainMenu();
			CountryManager.initTabSituation();
		}
		return -1;
	}

	static void drawArmyQue() {
		LablePanel.draw("TopList_ArmyQueInfo_Horizol");

		int m_x, m_y, m_w, m_h;
		int[] posInfo = ItemList.getPosInfo(ArmyQueTop);
		m_x = posInfo[0];
		m_y = posInfo[1];
		m_w = posInfo[2];
		m_h = posInfo[3];

		UtilAPI.drawButton(FamousGenralListReturn_button[0], FamousGenralListReturn_button[1],
				40, FamousGenralListReturn_button[2], 2547, ArmyQueIdx == 0);
		UtilAPI.drawButton(UpPage_button[0], UpPage_button[1], 40,
				UpPage_button[2], 2612, ArmyQueIdx == 1);
		if (ArmyQueLabel_idx >= 0 && countryCorpsRank_pageInfos != null
				&& countryCorpsRank_pageInfos[ArmyQueLabel_idx] != null)
			UIHandler.drawPageDou(PageIdx_button[0] + PageIdx_button[2] / 2,
					PageIdx_button[1], countryCorpsRank_pageInfos[ArmyQueLabel_idx][1],
					countryCorpsRank_pageInfos[ArmyQueLabel_idx][0]);
		else
			UIHandler.drawPageDou(PageIdx_button[0] + PageIdx_button[2] / 2,
					PageIdx_button[1], 1, 1);
		UtilAPI.drawButton(DownPage_button[0], DownPage_button[1], 40,
				DownPage_button[2], 2617, ArmyQueIdx == 3);
		// With no items, the empty box shows either a loading message while a request is pending
		// or the tab's "empty ranking" text.
		if (ItemList.getItemNum(ArmyQueTop) <= 0) {
			int drawTabIdx = ArmyQueLabel_idx;
			if (drawTabIdx == -1)
				drawTabIdx = 0;
			UtilAPI.drawBox(5, m_x, m_y, m_w + 20, m_h);
			if (ArmyQueLabel_idx == 0)
				UtilAPI.drawStokeText((Army_Req[drawTabIdx] ? SentenceExtraction.getSentenceByTitle(
						53, "di_联网数据请求", null) : SentenceExtraction.getSentenceByTitle(
						1907, "di_提示军世排空", null)), m_x + 5, m_y + 10,
						0x7EF8C3, 0, 0);
			else if (ArmyQueLabel_idx == 1)
				UtilAPI.drawStokeText((Army_Req[drawTabIdx] ? SentenceExtraction.getSentenceByTitle(
						53, "di_联网数据请求", null) : SentenceExtraction.getSentenceByTitle(
						1908, "di_提示军国排空", null)), m_x + 5, m_y + 10,
						0x7EF8C3, 0, 0);
		} else {
			// When drawScroll reports a scrollbar, the rows keep width m_w. Otherwise they take
			// the extra 20 pixels the bar would use.
			int scrollwidth = ItemList.drawScroll(ArmyQueTop, m_x + m_w,
					m_y + 5, m_h - 10) ? 0 : 20;
			int[] cl = BasePaint.getClip();
			BasePaint.setClip(m_x, m_y, m_w + scrollwidth, m_h);

			int curY = 0;
			int top = posInfo[4];
			for (int i = 0; i < ItemList.getItemNum(ArmyQueTop); i++) {
				curY = ItemList.getItemPos(ArmyQueTop, i);
				// Item positions are list coordinates; subtracting the scroll offset top gives the
				// screen y.
				UtilAPI.drawBox(5, m_x, m_y + curY - top, m_w + scrollwidth, mainTabPanel);
				if (ArmyQueLabel_idx == 0)
					drawArmyWorld(i, m_x, m_y + curY - top, m_w + scrollwidth, mainTabPanel);
				else if(ArmyQueLabel_idx == 1)
					drawArmyCountry(i, m_x, m_y + curY - top, m_w + scrollwidth, mainTabPanel);
				if (ItemListIDx == i)
					UtilAPI.drawBox(3, m_x - 3, m_y + curY - 3 - top, m_w + scrollwidth + 6,
							mainTabPanel + 6);
			}
			BasePaint.setClip(cl[0], cl[1], cl[2], cl[3]);
		}
	}
}
