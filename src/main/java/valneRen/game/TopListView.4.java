package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.General;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;

public class TopListView {

	static short[] contentTabPos;// 显示内容时从某格开始的坐标和宽高信息

	static byte statusTop;// 加入勇将pk点击回勇将pk点击标识

	// 添加国榜变量===================================
	static String topList = "toplist";// 排行榜
	static int mainMenuIdx = 0;// 标签选中下标
	static int[] UpPage_button = null;// 上一页
	static int[] DownPage_button = null;// 下一页
	static int[] FamousGenralListReturn_button = null;// 返回
	static int[] PageIdx_button = null;// 页码
	static int box_h = BasePaint.getFontHeight() + 10;
	static int mainTabPanel = BasePaint.getFontHeight() + 10;// 标签高度

	// 名将榜
	static int ItemListIDx = 0;
	static int page = 1;
	static String GenralTop = "StringGenralTop";
	static int GenralLabel_idx = 0;
	// 排行接口
	static int ItemListStrong;
	// 国力排行接口
	static int ItemListArmyDetail;

	static int[] model_button = null;
	static int[] teach_button = null;
	static int[] people_button = null;
	static int[] armydetail_button = null;

	// 国榜界面
	static int CountryTopIdx = 0;// 国榜按钮选择下标
	static int CountryLabel_idx;// 国榜标签下标
	static String CountryTop = "countrytop";// 国榜
	static int country_Sel = 0;// 国榜国家选择
	static boolean[] Country_Req = { false, false, false, false };
	static short[][] generalRank_pageInfos;// 将领榜==目前是4种排名，总页数，当前页数
	static long[][] generalRank_generalIds;// 将领id
	static String[][] generalRank_generalNames;// 将领名字
	static byte[][] generalRank_generalLevels;// 将领等级
	static short[][] generalRank_generalGuanhuans;// 将领官衔
	static short[][] generalRank_generalHeads;// 将领头像
	static byte[][] generalRank_generalProfs;// 将领品势
	static short[] generalRank_generalWinTimes;// 胜利次数
	static byte[] generalRank_generalWinRates;// 胜率

	static short[][] countryRank_pageInfos;// 国家榜==目前是4种排行榜和总页数和当前页
	static long[][] countryRank_ids;// id
	static String[][] countryRank_names;// 国家名称

	static void drawGenralArmyS(int index, int xx, int yy, int ww, int hh) {// 将领
		int color = 0x7EF8C3;
		if (ItemList.getSelectIdx(GenralTop) == index) {
			color = UIHandler.SysFontColor[0];
		}
		int width = 5;// 两个元素之间的宽度

		// Data for this row is read from label slot 1 of the general rank arrays, while the page
		// number comes from GenralLabel_idx. The win times and win rates arrays have a single
		// dimension and are indexed by row only.
		short id = UtilAPI.getAsynchronousIcon(
				generalRank_generalHeads[1][index], 0);// 头像Id
		int iconH = BaseRes.getResHeight(id, 0);// 头像高度
		int iconW = BaseRes.getResWidth(id, 0);// 头像宽度

		int fontHeight = BasePaint.getFontHeight();// 字体高

		// The width is counted as three digit cells (three tenths of the strip), which gives room
		// for up to a three-digit rank.
		int w = (BaseRes.getResWidth(10368, 0) * 3) / 10;// 镶边宽度
		int h = BaseRes.getResHeight(10368, 0);// 镶边高度

		int start_x = width;// 初始框x坐标
		int x = xx + start_x;// 名次坐标
		int[] clip = BasePaint.getClip();// 剪裁数据
		// The digit clips are kept inside the caller's clip, so a row scrolled partly out of the
		// list cannot draw outside it.
		int clip_y = yy, clip_h = hh;
		if (clip_y < clip[1]) {
			clip_y = clip[1];
		}
		if (yy + hh > clip[1] + clip[3]) {
			clip_h = (clip[1] + clip[3]) - yy;
		}

		int position_y = yy + (hh - h) / 2;
		// Overall rank on the current page: ten rows per page, so row index 3 on page 2 gives 3 +
		// (2 - 1) * 10 + 1 = 14. It assumes page numbers start at 1.
		int Rank = index
				+ (generalRank_pageInfos[GenralLabel_idx][1] - 1)
				* 10 + 1;
		// A single digit is centred in the middle cell. Rank 10 is two digits, so it takes the
		// next branch.
		if (Rank < 10) {// 10名以内
			// Resource 10368 is a strip of digit glyphs, each w / 3 wide. The clip shows one glyph
			// cell, and shifting the strip left by (digit - 1) * w / 3 brings that digit into
			// view, so glyph 1 comes first and 0 is the tenth, at offset 9.
			BasePaint.setClip(x + w / 3, clip_y, w / 3, clip_h);
			BaseRes.drawPng(10368, x + w / 3 - ((Rank - 1) * w / 3),
					position_y, 0);
		} else if (Rank < 100) {// 100名以内
			// Two digits sit w / 6 in, so the pair is centred within the three-cell width. A tens
			// digit of 0 cannot occur here, so only the units digit maps 0 to offset 9.
			BasePaint.setClip(x + w / 6, clip_y, w / 3, clip_h);
			BaseRes.drawPng(10368, x + w / 6 - ((Rank / 10 - 1) * w / 3),
					position_y, 0);
			BasePaint.setClip(x + w / 6 + w / 3, clip_y, w / 3, clip_h);
			BaseRes.drawPng(10368, x + w / 6 + w / 3
					- (((Rank % 10 == 0) ? 9 : Rank % 10 - 1) * w / 3),
					position_y, 0);
		} else {
			// For three digits or more, only Rank / 100 is drawn in the first cell. A rank of 1000
			// or higher would push that offset past the strip.
			BasePaint.setClip(x, clip_y, w / 3, clip_h);
			BaseRes.drawPng(10368, x - ((Rank / 100 - 1) * w / 3), position_y,
					0);
			BasePaint.setClip(x + w / 3, clip_y, w / 3, clip_h);
			BaseRes.drawPng(
					10368,
					x
							+ w
							/ 3
							- (((Rank / 10 % 10 == 0) ? 9 : Rank / 10 % 10 - 1) * w / 3),
					position_y, 0);
			BasePaint.setClip(x + w * 2 / 3, clip_y, w / 3, clip_h);
			BaseRes.drawPng(
					10368,
					x
							+ w
							* 2
							/ 3
							- (((Rank % 10 % 10 == 0) ? 9 : Rank % 10 % 10 - 1) * w / 3),
					position_y, 0);
		}
		// Every branch above narrows the clip, so it must be restored before the head, name and
		// level are drawn.
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);// 重置剪裁

		// 头像
		x += width * 2 + w;// 头像
		BaseRes.drawPng(9005, x - 5, yy + (hh - iconH) / 2 - 5, 0);
		BaseRes.drawPng(id, x, yy + (hh - iconH) / 2, 0);
		short guanhuan_id = generalRank_generalGuanhuans[1][index];
		if (guanhuan_id > 0) {
			int effect_id = UIHandler.GetGuanHuanUIEffects(guanhuan_id);
			if (effect_id > 0) {
				int sprite_x = x + iconW / 2;
				int sprite_y = yy + (hh - iconH) / 2 + iconH / 2;
				// new一个动画
				String orderStr = "topListArmyGeneralGuanhuan_"
						+ generalRank_generalIds[1][index];
				BaseRes.newSprite(orderStr,// 名字
						effect_id,// resId相当于资源编号
						sprite_x,// 坐标x
						sprite_y);// 坐标y

				// The animation is only restarted when isPlaying returns 1. Position is set every
				// frame because the row moves as the list scrolls.
				if (1 == BaseRes.isPlaying(orderStr)) {
					BaseRes.playSprite(orderStr, 0, -1);
				}
				BaseRes.setSpriteX(orderStr, sprite_x);
				BaseRes.setSpriteY(orderStr, sprite_y);
				BaseRes.runSprite(orderStr);// 播放
				BaseRes.drawSprite(orderStr, 0);// 绘制
			}
		}

		// 信息
		x += width * 2 + iconW;// 姓名
		// The name is drawn twice, first with the default paint colour and then with the selection
		// colour.
		BasePaint.drawString(generalRank_generalNames[1][index],
				x, yy + (hh - fontHeight) / 2, 0);
		UtilAPI.drawString(generalRank_generalNames[1][index], x,
				yy + (hh - fontHeight) / 2, 0, color);
		// The column widths come from sample strings: a five-character name and "99级". This means
		// levels up to two digits right-align against the profession column.
		x += ((width + BasePaint.getStringWidth("一一一一一")) + (width + BasePaint
				.getStringWidth("99级")));// 等级右对齐，品势从此处开始
		String level = generalRank_generalLevels[1][index]
				+ SentenceExtraction.getSentenceByTitle(1586, "di_级", null);
		UtilAPI.drawString(
				level,
				x - BasePaint.getStringWidth(level) - width,
				yy + (hh - fontHeight) / 2,
				0,
				color);
		UtilAPI.drawString(
				General.getProf(generalRank_generalProfs[1][index]),
				x,
				yy + (hh - fontHeight) / 2,
				0,
				color);
		// ===========输入国榜添加胜利次数和胜率
		x += (width + BasePaint.getStringWidth("四字业"));
		UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1886,
				"di_标题胜利次数", null)
				+ ":"
				+ generalRank_generalWinTimes[index] + "", x, yy
				+ (hh - fontHeight) / 2, 0, color);
		// The win-rate column is placed after the width of the label plus "10000", so win counts
		// up to five digits do not overlap it.
		x += (width + BasePaint
				.getStringWidth(SentenceExtraction.getSentenceByTitle(1886,
						"di_标题胜利次数", null)
						+ ":" + 10000));
		UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1887,
				"di_标题胜率", null)
				+ ":" + generalRank_generalWinRates[index] + "%", x, yy
				+ (hh - fontHeight) / 2, 0, color);

	}

	/**
	 * This rebuilds the shared GenralTop list with ItemListStrong rows of height mainTabPanel and
	 * puts focus on the first row.
	 */
	static void initTabStrong() {
		ItemList.delAllItem(GenralTop);
		int num = ItemListStrong;
		for (int i = 0; i < num; i++) {
			ItemList.addItem(GenralTop, mainTabPanel);
		}
		ItemList.setFocus(GenralTop, 0);
	}

	static void initTabArmyScore() {
		ItemList.delAllItem(GenralTop);
		int num = ItemListArmyDetail;
		for (int i = 0; i < num; i++) {
			ItemList.addItem(GenralTop, mainTabPanel);
		}
		ItemList.setFocus(GenralTop, 0);
	}

	/**
	 * Sets up the country ranking screen. contentTabPos must already be set. Row height is three
	 * font lines, but never less than 60 pixels.
	 */
	static void initCountryTop() {
		if ((3 * BasePaint.getFontHeight()) > 60) {
			mainTabPanel = 3 * BasePaint.getFontHeight();
		} else {
			mainTabPanel = 60;
		}
		int w = UtilAPI.getButtonWidth(1);
		int h = UtilAPI.getButtonHeight(1);
		int w2 = UtilAPI.getButtonWidth(5);
		// width, width_2 and w are computed here, but only w2 and wingW position the four buttons.
		// wingW adds an 8 pixel gap when UIHandler.getBtnFlag() is set.
		int width = (UtilAPI.ComSecondUI_W - 10 - (w * 4)) / 3;
		int width_2 = BaseUtil.getScreenW() - UtilAPI.ComSecondUI_X * 2 - 10;
		int height = contentTabPos[1] + box_h + 10;
		int wingW = 0;
		if (UIHandler.getBtnFlag()) {
			wingW = 8;
		}
		model_button = new int[] { UtilAPI.ComSecondUI_X + 5, height, w2, h };
		teach_button = new int[] { UtilAPI.ComSecondUI_X + 5 + (w2 + wingW),
				height, w2, h };
		people_button = new int[] {
				UtilAPI.ComSecondUI_X + 5 + ((w2 + wingW) * 2), height, w2, h };
		armydetail_button = new int[] {
				UtilAPI.ComSecondUI_X + 5 + ((w2 + wingW) * 3), height, w2, h };

		// Focus starts on the list (4). CountryLabel_idx is set to -1 so that the first
		// runCountryTop call sees a change and loads label 0.
		CountryTopIdx = 4;// 初始化选中国榜
		CountryLabel_idx = -1;
		ItemListIDx = 0;
		BaseInput.clearText("compage");
		LablePanel.destory("TopList_CountryInfo_Horizol");
		boolean flag = LablePanel.newLablePanel(
				"TopList_CountryInfo_Horizol",// 标签名
				new short[] { (short) (contentTabPos[0] + 5),
						(short) (contentTabPos[1] + box_h),
						(short) (contentTabPos[2] - 10),
						(short) (contentTabPos[3] - box_h) });// 坐标宽高
		if (flag) {
			short[][] icons = new short[][] { new short[] { 10537, 10537 },
					new short[] { 10538, 10538 }, new short[] { 10539, 10539 },
					new short[] { 10275, 10275 } };
			String[] names = new String[] { "规模", "科技", "成员", "军事" };
			for (int i = 0; i < icons.length; i++) {
				LablePanel.addTab("TopList_CountryInfo_Horizol", icons[i],
						names[i], true, (byte) 45);
			}
			LablePanel.SetTabToSecondLable("TopList_CountryInfo_Horizol");
		}
		ItemList.destroy(CountryTop);
		// 初始化国榜列表==前面留个10像素调节行间距
		short[] clip = new short[] {
				(short) (contentTabPos[0] + UtilAPI
						.getButtonWidth(45) + 20),
				(short) (contentTabPos[1] + box_h + 10),
				(short) (contentTabPos[2] - 20
						- UtilAPI.getButtonWidth(45) - 30),
				(short) (contentTabPos[3] - box_h - 20) };
		ItemList.newItemList(CountryTop, clip);
	}

	/**
	 * One frame of the country ranking. It returns 0 to go back and 2 when Left is pressed on the
	 * first label. Otherwise it returns -1 to stay.
	 */
	static int runCountryTop() {
		int temp = CountryLabel_idx;
		int select = LablePanel.getSelectIdx("TopList_CountryInfo_Horizol");// 标签idx
		LablePanel.run("TopList_CountryInfo_Horizol", 3);
		int nSelect = LablePanel.getSelectIdx("TopList_CountryInfo_Horizol");
		// The label is only taken from the panel when the panel's own selection changed this
		// frame. A -1 from the panel falls back to label 0.
		if (select != nSelect) {
			CountryLabel_idx = nSelect;
			if (CountryLabel_idx == -1)
				CountryLabel_idx = 0;
		}

		if (BaseInput.isPointerAction(1, UpPage_button[0],
				UpPage_button[1], UpPage_button[2], UpPage_button[3])) {
			CountryTopIdx = 1;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect(UpPage_button[0], UpPage_button[1],
					UpPage_button[2], UpPage_button[3]);
		} else if (BaseInput.isPointerAction(1,
				PageIdx_button[0], PageIdx_button[1], PageIdx_button[2],
				PageIdx_button[3])) {
			CountryTopIdx = 2;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect(PageIdx_button[0], PageIdx_button[1],
					PageIdx_button[2], PageIdx_button[3]);
		} else if (BaseInput.isPointerAction(1,
				DownPage_button[0], DownPage_button[1], DownPage_button[2],
				DownPage_button[3])) {
			CountryTopIdx = 3;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect(DownPage_button[0], DownPage_button[1],
					DownPage_button[2], DownPage_button[3]);
		} else if (BaseInput.isPointerAction(1,
				FamousGenralListReturn_button[0],
				FamousGenralListReturn_button[1],
				FamousGenralListReturn_button[2],
				FamousGenralListReturn_button[3])) {
			// 返回
			CountryTopIdx = 0;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect(FamousGenralListReturn_button[0],
					FamousGenralListReturn_button[1],
					FamousGenralListReturn_button[2],
					FamousGenralListReturn_button[3]);
		} else if (BaseInput.isSingleKeyPressed(262144)) {
			// 返回
			CountryTopIdx = 0;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect();
		} else {
			// 方向键左右切换标签
			if (BaseInput.isSingleKeyPressed(8)) {
				if (CountryLabel_idx == 3) {
					LablePanel.setSelectIdx(topList, 3);
				} else {
					CountryLabel_idx++;
				}
				BaseInput.clearState();
			} else if (BaseInput.isSingleKeyPressed(4)) {
				if (CountryLabel_idx == 0) {
					LablePanel.setSelectIdx(topList, 1);
					return 2;
				} else {
					CountryLabel_idx--;
					BaseInput.clearState();
				}
			}

			// Index 4 means the list has focus. In that state the up and down keys are left to
			// runItemList, so they are not handled here as button moves.
			if (CountryTopIdx != 4) {
				if (BaseInput.isSingleKeyPressed(2)) {
					if (CountryTopIdx == 3) {
						CountryTopIdx = 0;
					} else if (CountryTopIdx == 0) {
						CountryTopIdx = 4;
					} else if (CountryTopIdx == 1) {
						CountryTopIdx = 2;
					} else if (CountryTopIdx == 2) {
						CountryTopIdx = 3;
					} else {
						CountryTopIdx++;
					}
					BaseInput.clearState();
				} else if (BaseInput
						.isSingleKeyPressed(65536)) {
					BaseInput.clearState();
					return chooseTabCountryTop();
				} else if (BaseInput.isSingleKeyPressed(1)) {
					if (CountryTopIdx == 0) {
						CountryTopIdx = 3;
					} else if (CountryTopIdx == 1) {
						CountryTopIdx = 4;
					} else if (CountryTopIdx == 3) {
						CountryTopIdx = 2;
					} else if (CountryTopIdx == 2) {
						CountryTopIdx = 1;
					} else {
						CountryTopIdx--;
					}
					BaseInput.clearKeyEvent();
				}
			}

			ItemListIDx = ItemList.runItemList(CountryTop, 3);
			country_Sel = ItemList.getSelectIdx(CountryTop);

			if (ItemList.getItemNum(CountryTop) != 0) {
				// runItemList uses encoded results: 10000 or more means the row was confirmed; the
				// row count means it scrolled past the last row, so focus moves to the
				// previous-page button; -100 or less means a row was chosen and gets focus again.
				if (ItemListIDx >= 10000) {
					ItemListIDx -= 10000;
					CountryTopIdx = 4;
					chooseTabCountryTop();
				} else if (ItemListIDx == ItemList.getItemNum(CountryTop)) {
					ItemListIDx = ItemList.getItemNum(CountryTop) - 1;
					if (ItemListIDx == ItemList.getItemNum(CountryTop) - 1) {
						CountryTopIdx = 1;
					}
				} else if (ItemListIDx == -1) {
					ItemListIDx = 0;
				} else if (ItemListIDx <= -100) {
					ItemListIDx = -ItemListIDx - 100;
					CountryTopIdx = 4;
				}
			}
		}

		// Labels that have no cached names are requested from the server, and their Country_Req
		// flag stays true until the data arrives. Labels that are cached are rebuilt from memory.
		if ((temp != CountryLabel_idx) || (CountryLabel_idx == -1)) {
			if (CountryLabel_idx == -1) {
				CountryLabel_idx = 0;
			}
			if (countryRank_names == null
					|| countryRank_names[CountryLabel_idx] == null) {
				ItemList.delAllItem(CountryTop);
				Country_Req[CountryLabel_idx] = true;
				TopListView.reqCountryRankList(CountryLabel_idx, page);
			} else {
				Country_Req[CountryLabel_idx] = false;
				TopListView.initTabModel();
			}
		}

		// Typed page input is only acted on when it is numeric, differs from the current page,
		// lies within 1 to the total page count, and no request is pending for this label.
		String str = BaseInput.getText("compage");
		if (!str.equals("") && BaseUtil.isDigital(str)
				&& countryRank_pageInfos != null
				&& countryRank_pageInfos[CountryLabel_idx] != null
				&& !str.equals(countryRank_pageInfos[CountryLabel_idx][1] + "")
				&& !Country_Req[CountryLabel_idx]) {
			temp = BaseUtil.intValue(str);
			if (temp >= 1
					&& temp <= countryRank_pageInfos[CountryLabel_idx][0]) {
				ItemList.delAllItem(CountryTop);
				TopListView.reqCountryRankList(CountryLabel_idx, temp);
				Country_Req[CountryLabel_idx] = true;
				BaseInput.clearText("compage");
			}
		}
		if (Country_Req[CountryLabel_idx]) {
			UtilAPI.showHourGlass();
		}
		return -1;
	}

	/**
	 * Runs the focused control: 0 back, 1 previous page, 2 page input, 3 next page, 4 or 5 open
	 * the selected country. Only choice 0 returns 0; all others return -1.
	 */
	static int chooseTabCountryTop() {
		if (CountryTopIdx == 0) {
			return 0;
		} else if (CountryTopIdx == 1) {// 前页
			if (!Country_Req[CountryLabel_idx]) {// 没有在请求
				// pageInfos[label] holds the total pages at [0] and the current page at [1]. Page
				// changes are ignored while a request is in flight, so repeated presses cannot
				// stack requests.
				int page = countryRank_pageInfos[CountryLabel_idx][1];
				if (page > 1) {
					page--;
					ItemList.delAllItem(CountryTop);
					Country_Req[CountryLabel_idx] = true;
					// 数据请求
					TopListView.reqCountryRankList(CountryLabel_idx, page);
					BaseInput.clearText("compage");
				}
			}
		} else if (CountryTopIdx == 2) {// 页码
			BaseInput.showText(
					"compage",
					SentenceExtraction.getSentenceByTitle(115, "di_标题输入页码",
							null),
					countryRank_pageInfos[CountryLabel_idx][1] + "",
					0, 1, 5, 1,
					false);
		} else if (CountryTopIdx == 3) {// 后页
			if (!Country_Req[CountryLabel_idx]) {// 没有在请求
				int page = countryRank_pageInfos[CountryLabel_idx][1];
				if (page != countryRank_pageInfos[CountryLabel_idx][0]) {
					page++;
					ItemList.delAllItem(CountryTop);
					Country_Req[CountryLabel_idx] = true;
					// 数据请求
					TopListView.reqCountryRankList(CountryLabel_idx, page);
					BaseInput.clearText("compage");
				}
			}
		} else if (CountryTopIdx == 4) {// 查看国家详情
			if (countryRank_ids != null) {
				// The player's own country opens the local country manager page directly. Any
				// other country is requested from the server first, and a connecting tip is shown.
				if (countryRank_ids[CountryLabel_idx][country_Sel] == Role
						.getCounty()) {
					CountryManager.setCountry();
					statusTop = 6;
					CountryManager.init();
					PageMain.setStatus(8);
				} else {
					CountryManager.setReqCountryStatus((byte) 2);
					CountryManager.reqCountryInfo(
							countryRank_ids[CountryLabel_idx][country_Sel],
							null, 1);
					UtilAPI.initComConnectTip(SentenceExtraction
							.getSentenceByTitle(1905, "di_提示请国详情", null));
					CountryManager.initMainMenu();
					CountryManager.initTabSituation();
				}
			}
		} else if (CountryTopIdx == 5) {
			if (countryRank_ids != null) {
				if (countryRank_ids[CountryLabel_idx][country_Sel] == Role
						.getCounty()) {
					CountryManager.setCountry();
					statusTop = 6;
					CountryManager.init();
					PageMain.setStatus(8);
				} else {
					CountryManager.setReqCountryStatus((byte) 2);
					CountryManager.reqCountryInfo(
							countryRank_ids[CountryLabel_idx][country_Sel],
							null, 1);
					UtilAPI.initComConnectTip(SentenceExtraction
							.getSentenceByTitle(1905, "di_提示请国详情", null));
					CountryManager.initMainMenu();
					CountryManager.initTabSituation();
				}
			}
		}
		return -1;
	}
}
