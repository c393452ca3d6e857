package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.ResIdMapping;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.ItemList;
import valneRen.gameHD.comUI.CommandList;

public class BattleField {
	// 字体高度
	static int FontH = BasePaint.getFontHeight();
	// 按钮宽
	static int BW = 40 + 2 * GAP_X;
	// 按钮高
	static int BH = UtilAPI.getButtonHeight(8);

	// 选项颜色
	static int[] bFontColor;
	// 状态颜色（白色）
	static int colorWhite = 0;

	static int title_panel;// 要塞信息框的高度
	static byte InDianaStatus = 0;// 劫要塞的状态
	static byte InDianaStatusMain = 1;// 要塞主界面
	static byte InDianaStatusOpen = 5;// 占领面板
	static boolean isBattle = false;// 是否可占领
	static String InDianaDrenation = "";// 抢夺的要塞协议
	static int CleanTimeStatus;
	static int ChooseCityindiana_sel = 0;// 选中的要塞条目
	// 要塞无占领列表变量
	// 要塞图标
	final static short[] typeicons = { 68, 67, 63, 56, 60 };
	// 上一页
	static int[] pageUp;
	// 下一页
	static int[] pageDown;
	// 页码跳转
	static int[] PageIdx;
	// 劫要塞返回按钮
	static int[] NoOpenButton_return;
	// 劫要塞列表
	static String NoOpenList = "noopenlist";
	// 光标
	static int NoOpen_idx = 0;
	// 是否正在请求页数据
	static boolean data = false;
	static int NoOpenLength;
	static short[] NoOpenpos;

	static void initInDianaNoOpen() {
		// 按钮初始化
		int BW_y = UtilAPI.ComSecondUI_W - 4 * BW - 20;
		// Free width left after four buttons and a 20-pixel margin, split into the three gaps
		// between them. For example, with width 400 and BW 60, (400-240-20)/3 = 46.
		int BW_gap = BW_y / 3;

		NoOpenButton_return = new int[] {
				UtilAPI.ComSecondUI_X + UtilAPI.ComSecondUI_W - BW - 5,
				UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 2 - BH, BW, BH };
		// 上一页
		pageUp = new int[] { UtilAPI.ComSecondUI_X + 5,
				UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 2 - BH, BW, BH };
		// 下一页
		pageDown = new int[] { UtilAPI.ComSecondUI_X + 5 + BW + BW_gap,
				UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 2 - BH, BW, BH };
		// 输入页码
		PageIdx = new int[] { UtilAPI.ComSecondUI_X + 5 + 2 * BW + 2 * BW_gap,
				UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 2 - BH, BW, BH };
		int button_group_width = valneRen.gameHD.UtilAPI.getButtonWidth(17);
		int button_group_height = valneRen.gameHD.UtilAPI.getButtonHeight(17);
		// Bottom-bar spacing: four buttons of the group width, with the three gaps between them
		// taking up the remaining panel width.
		int BW_y_group = (UIHandler.NewSUIMainBakPos[2] - 4 * button_group_width) / 3;
		String cmdListName;
		cmdListName = "InDianaNoOpen";
		// //////////////////////////底部
		CommandList.destroy(cmdListName, true);
		if (CommandList.newCmdGroup(cmdListName) == 0) {
			Command.newCmd(cmdListName + 0, 17, 2612, 2612);
			Command.newCmd(cmdListName + 1, 17, 2617, 2617);
			Command.newCmd(cmdListName + 2, UIHandler.getPageDouW(),
					UIHandler.getPageH());
			Command.newCmd(cmdListName + 3, 17, 2547, 2547);

			CommandList.addGroupCmd(cmdListName, cmdListName + 0,
					UIHandler.NewSUIMainBakPos[0], UIHandler.NewSUIMainBakPos[1]
							+ UIHandler.NewSUIMainBakPos[3] - 15
							- button_group_height);
			CommandList.addGroupCmd(cmdListName, cmdListName + 1,
					UIHandler.NewSUIMainBakPos[0] + 2
							* (button_group_width + BW_y_group),
					UIHandler.NewSUIMainBakPos[1] + UIHandler.NewSUIMainBakPos[3]
							- 15 - button_group_height);

			// The page indicator (command 2) is centred inside the second button slot, in both
			// directions.
			CommandList.addGroupCmd(cmdListName, cmdListName + 2,
					UIHandler.NewSUIMainBakPos[0] + button_group_width
							+ BW_y_group + (button_group_width - UIHandler.getPageDouW())
							/ 2,
					UIHandler.NewSUIMainBakPos[1] + UIHandler.NewSUIMainBakPos[3]
							- 15 - button_group_height
							+ (button_group_height - UIHandler.getPageH())
							/ 2);
			// Return (command 3) sits flush with the panel's right edge.
			CommandList.addGroupCmd(cmdListName, cmdListName + 3,
					UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2]
							- button_group_width, UIHandler.NewSUIMainBakPos[1]
							+ UIHandler.NewSUIMainBakPos[3] - 15
							- button_group_height);
		}
		title_panel = FontH * 3 + 9;
		ItemList.destroy(NoOpenList);
		int itemH =(3 * FontH + 9);
		// Rows are at least 60 pixels high so the head icon fits even with small fonts. For a
		// 16-pixel font, 3*16+9 = 57, which is raised to 60.
		if (itemH < 60) {
			itemH = 60;
		}
		// The list starts below the title box plus one line of text and leaves 20 pixels on the
		// right for the scroll bar.
		NoOpenpos = new short[] {
				(short) (UIHandler.NewSUIMainBakPos[0]+5),
				(short) (UIHandler.NewSUIMainBakPos[4]+5+title_panel+FontH),
				(short)(UIHandler.NewSUIMainBakPos[2]-10-20),
				(short)(UIHandler.NewSUIMainBakPos[5]-10-(title_panel+FontH)) };
		if (ItemList.newItemList(NoOpenList, NoOpenpos) == 0) {
			// One row is created per entry in NoOpenLength; the rows stay empty of data until
			// gene_* arrays are filled.
			for (int i = 0; i < NoOpenLength; i++) {
				ItemList.addItem(NoOpenList, itemH);
			}
		}
		NoOpen_idx = 0;
		BaseInput.clearText("compage");
	}

	/**
	 * 要塞无占领列表逻辑
	 */
	static int runInDianaNoOpen() {
		// Return codes are 0 when a row is confirmed, 1 and 2 for the previous and next page, 3
		// for the page-input command, 4 to leave the screen, and -1 when nothing happened.
		if (UIHandler.runNewSUIReturn() == 0) {
			return 4;
		}
		// Polled every frame: when the selected fortress's grab state changes, the screen switches
		// to the occupation panel and fetches fresh battle info, before any button or list input
		// is handled.
		if (isGrabStateUpdate(getGrabIdx(grab_id[ChooseCityindiana_sel]))) {
			InDianaStatus = InDianaStatusOpen;
			setIsBattle(false);
			reqGrabBattleInfo(grab_id[ChooseCityindiana_sel]);
			UtilAPI.initComConnectTip(SentenceExtraction
					.getSentenceByTitle(53, "di_联网数据请求", null));
		}
		int key = CommandList.run(("InDianaNoOpen"));
		if (key == 0) {
			if (!data) {
				return 1;
			}
		} else if (key == 1) {
			if (!data) {
				return 2;
			}
		} else if (key == 2) {
			return 3;
		} else if (key == 3) {
			return 4;
		}

		int result = -1;
		key = ItemList.runItemList(NoOpenList);
		if (ItemList.getItemNum(NoOpenList) != 0) {
			// Codes of -100 or below reset the cursor; 10000 or above confirm the current row.
			if (key <= -100) {
				NoOpen_idx = 0;
			} else if (key >= 10000) {
				result = 0;
				NoOpen_idx = 0;
				BaseInput.clearState();
			}
		}
		// 输入页码
		String npage = BaseInput.getText("compage");
		// getText is compared with equals directly, so "compage" must hold a non-null string; init
		// clears it for that reason.
		if (!npage.equals("")) {
			if (BaseUtil.isDigital(npage)) {
				if (gene_name != null) {
					// Typing the page already shown sends no request.
					if (!npage
							.equals(gene_Page[ChooseCityindiana_sel][0] + "")) {
						if (!data) {
							int dePage = BaseUtil.intValue(npage);
							// Only pages in 1..total are requested; 0, negative or past-the-end
							// input leaves the typed text in place and sends nothing.
							if (dePage >= 1
									&& dePage <= gene_Page[ChooseCityindiana_sel][1]) {
								// 跳转到输入的页码
								ItemList.delAllItem(BattleField.NoOpenList);
								reqGrabCityDetail(
										grab_id[ChooseCityindiana_sel], dePage);
								// Blocks further page buttons and typed page jumps until data is
								// cleared again; the list was emptied just above, so the draw
								// shows the empty-list tip meanwhile.
								data = true;
								BaseInput.clearText("compage");
							}
						}
					}
				}
			}
		}
		// 联网提示
		if (data) {
			UtilAPI.showHourGlass();
		}
		if (result == 0 && NoOpen_idx == 0) {
			return 0;
		}
		return -1;
	}

	static void drawInDianaNoOpen() {
		boolean isLoading = false;
		UIHandler.drawNewSecondUI((short) 8279);
		// The list rectangle is recomputed on every draw so it follows the current panel layout.
		NoOpenpos = new short[] {
				(short) (UIHandler.NewSUIMainBakPos[0]+5),
				(short) (UIHandler.NewSUIMainBakPos[4]+5+title_panel+FontH),
				(short)(UIHandler.NewSUIMainBakPos[2]-10-20),
				(short)(UIHandler.NewSUIMainBakPos[5]-10-(title_panel+FontH)) };
		short x = NoOpenpos[0];
		short y = NoOpenpos[1];
		short w = NoOpenpos[2];
		short h = NoOpenpos[3];
		// grab_icon_idx must stay within 0..4, the length of typeicons.
		short typeid = ResIdMapping.getMappingId(typeicons[grab_icon_idx[ChooseCityindiana_sel]]);
		int typicon_h = BaseRes.getResHeight(typeid, 0);
		int typicon_w = BaseRes.getResWidth(typeid, 0);
		UtilAPI.drawBox(5, x, UIHandler.NewSUIMainBakPos[4]+5, w+20, title_panel);
		BaseRes.drawPng(typeid, x + 5,
				UIHandler.NewSUIMainBakPos[4]+5+(title_panel-typicon_h)/2, 0);
		UtilAPI.drawString(
				grab_name[ChooseCityindiana_sel],
				x + typicon_w + 15,UIHandler.NewSUIMainBakPos[4]+5, 
				0, 8321219);
		// 开始时间
		UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(121, "di_开始时间",null)
				+ UtilAPI.secondToClockType(grab_remainTime[ChooseCityindiana_sel]/1000),
				x + typicon_w + 15,UIHandler.NewSUIMainBakPos[4]+5 + title_panel / 3, 0, 16777215);

		// 要塞城墙
		UtilAPI.drawString(
				SentenceExtraction.getSentenceByTitle(130, "di_城墙",null)
				+ grab_wall[ChooseCityindiana_sel], x + typicon_w + 15,UIHandler.NewSUIMainBakPos[4]+5
						+ title_panel * 2 / 3, 0, 8321219);

		BaseRes.drawPng(3488, x, UIHandler.NewSUIMainBakPos[4] + 5
				+ title_panel + 2, 0);
		short page_now = 0;
		short page_total = 0;
		if (gene_Page != null) {
			if (ChooseCityindiana_sel >= 0) {
				page_now = gene_Page[ChooseCityindiana_sel][0];// 当前页数
				page_total = gene_Page[ChooseCityindiana_sel][1];// 总页数
			}
		}
		// data is cleared on every draw because isLoading is always false here, so the
		// page-request guard set in runInDianaNoOpen lasts only until the next frame is drawn.
		data = isLoading;
		if (ItemList.getItemNum(NoOpenList) > 0 && gene_name != null) {

			int pos[] = ItemList.getPosInfo(NoOpenList);
			int bar = 0;

			// drawScroll returns true when a bar is drawn; if none is drawn, rows widen by the 20
			// pixels kept for it.
			bar = ItemList.drawScroll(NoOpenList, x + w, y, h) ? 0 : 20;
			int itemW = w + bar;
			// The row height comes from the list's total height divided by the number of rows,
			// minus a 3-pixel gap.
			int itemH = pos[5] / ItemList.getItemNum(NoOpenList) - 3;
			int itemY = pos[4];
			// 设置裁减区域
			int clip[] = BasePaint.getClip();
			BasePaint.setClip(x, y, itemW, h);
			// 画条目
			for (int i = 0; i < ItemList.getItemNum(NoOpenList); i++) {
				int sy = ItemList.getItemPos(NoOpenList, i);
				// Only rows that overlap the clipped window are drawn; sy - itemY is a row's
				// offset inside the scrolled view.
				if ((sy + itemH - itemY) > 0
						&& (sy - itemY) <= h) {
					boolean isOn = ItemList.getSelectIdx(NoOpenList) == i
							&& NoOpen_idx == 0;

					getGrabIdx(grab_id[ChooseCityindiana_sel]);
					// gene_* rows for the selected fortress must have at least as many entries as
					// the list has items, or indexing fails.
					short icon = UtilAPI.getAsynchronousIcon(
							gene_head[ChooseCityindiana_sel][i],
							0);
					int iconh = BaseRes.getResHeight(icon, 0);
					int iconw = BaseRes.getResWidth(icon, 0);
					if (gene_name != null) {
						if (gene_name[ChooseCityindiana_sel] != null) {
							// 画条框
							UtilAPI.drawBox(5, x, y + sy - itemY, itemW,
									itemH);
							BaseRes.drawPng(icon,
									x + 5,
									y + (itemH - iconh) / 2 + sy - itemY, 0);
							if (gene_name == null) {
								continue;
							}
							// 名字
							UtilAPI.drawString(
									(i + 1)
											+ ". "
											+ gene_name[ChooseCityindiana_sel][i]
											+ " ("
											+ gene_level[ChooseCityindiana_sel][i]
											+ SentenceExtraction
													.getSentenceByTitle(1586,
															"di_级", null) + ")",
									x + 5 + iconw + 5,
									y
											+ (itemH - BasePaint
													.getFontHeight() * 2) / 2
											+ sy - itemY, 0,
									8321219);
							// 标题兵力
							UtilAPI.drawString(
									SentenceExtraction.getSentenceByTitle(1981,
													"di_标题兵力",null)
											+ ":"
											+ gene_soldName[ChooseCityindiana_sel][i]
											+ gene_soldierNm[ChooseCityindiana_sel][i],
									x + 5 + iconw + 5,
									y
											+ (itemH - BasePaint
													.getFontHeight() * 2) / 2
											+ FontH + sy - itemY, 0,
									bFontColor[colorWhite]);
						}
					}
					// The highlight is drawn 2 to 3 pixels outside the row, so it may be partly
					// clipped at the edges of the window.
					if (isOn) {
						UtilAPI.drawBox(3, x - 2, y + sy - 3 - itemY,
								itemW + 4, itemH + 6);
					}
				}
			}
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		} else {
			UtilAPI.drawBox(5, x, y, UIHandler.NewSUIMainBakPos[2] - 10, h);
			String tip = isLoading ? SentenceExtraction.getSentenceByTitle(53,
					"di_联网数据请求",null) : SentenceExtraction
					.getSentenceByTitle(5, "di_列表为空",null);
			UtilAPI.drawStokeText(tip, x + 5, y + 5, 8321219,
					0, 0);
		}
		CommandList.draw("InDianaNoOpen");
		UIHandler.drawPageDou(
				CommandList.getGroupCmdPosX("InDianaNoOpen","InDianaNoOpen2") + UIHandler.getPageDouW() / 2,
				CommandList.getGroupCmdPosY("InDianaNoOpen","InDianaNoOpen2"),
				page_now, page_total);
	}

	/**
	 * 劫要塞上次战报变量
	 */
	// 战报返回按钮
	static int[] LastResultButton;
	// 光标
	static int LastResult_idx = 0;
	// 战报内容
	static String LastReport = "";

	/**
	 * 初始化战报
	 */
	static void initLastResult(String report) {
		LastResultButton = new int[] {
				UtilAPI.ComSecondUI_X + UtilAPI.ComSecondUI_W - BW - 5,
				UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 2 - BH, BW, BH };
		LastResult_idx = 0;
		LastReport = report;
	}

	/**
	 * 战报逻辑
	 */
	static int runLastResult() {
		boolean isOK = false;
		int ret = -1;
		int key = -1;
		key = UtilAPI.runButtonSelect();
		// Key checks run only while no button press is animating; a pointer tap on the button
		// starts that animation.
		if (key == 0) {
			// 选择器初始化
			if (BaseInput.isPointerAction(
					1,
					LastResultButton[0], LastResultButton[1],
					LastResultButton[2], LastResultButton[3])) {
				LastResult_idx = 0;
				UtilAPI.initButtonSelect(LastResultButton[0],
						LastResultButton[1], LastResultButton[2],
						LastResultButton[3]);
			} else if (BaseInput.isSingleKeyPressed(262144)) {
				LastResult_idx = 0;
				UtilAPI.initButtonSelect();
			}
			else if (BaseInput.isSingleKeyPressed(1)) {
				LastResult_idx = 0;
				BaseInput.clearState();
			} else if (BaseInput.isSingleKeyPressed(2)) {
				LastResult_idx = 0;
				BaseInput.clearState();
			} else if (BaseInput.isSingleKeyPressed(65536)) {
				isOK = true;
				BaseInput.clearState();
			}
		}
		// 确认或选中按钮时返回
		if (isOK || key == 2) {
			if (LastResult_idx == 0) {
				ret = 0;
			}
		}
		return ret;
	}

	static void drawLastResult() {
		UIHandler.drawComSecondUI((short) 8311);
		int x = UtilAPI.ComSecondUI_X + 5;
		int y = UtilAPI.ComSecondUI_CONTENT_Y + 5;
		int w = UtilAPI.ComSecondUI_W - 10;
		int h = UtilAPI.ComSecondUI_CONTENT_H - 2 * BH - 2 * 10;
		UtilAPI.drawBox(5, x, y, w, h);
		UtilAPI.drawStokeTextRect(LastReport, x + 5, y + 5, x + 5, y + 5, w
				- 5, h, 8321219, 0);

		// 画按钮
		UtilAPI.drawButton(LastResultButton[0], LastResultButton[1],
				1, LastResultButton[2],
				2547, LastResult_idx == 0);
	}

	/**
	 * 劫要塞主面板协议信息变量
	 */
	static byte IndianaOpenStatus = 0;
	static byte IndinaOpenStart = 2;// 占领要塞主面板
	static byte IndinaOpenBattleFieldDrenation = 6;// 占领要塞战报协议
	static byte IndinaJoinExpetion = 8;// 参加远征
	static byte IndinaLimitLevel = 10;

	/**
	 * 劫要塞的占领信息
	 */
	static void initInDianaOpen() {
		// Grab state 2 opens without attack actions and state 3 with them; any other state keeps
		// the previous isBattle.
		if (grab_state[ChooseCityindiana_sel] == 2) {
			setIsBattle(false);
		} else if (grab_state[ChooseCityindiana_sel] == 3) {
			setIsBattle(true);
		}
		reqGrabBattleInfo(grab_id[ChooseCityindiana_sel]);
		UtilAPI.initComConnectTip(CleanTimeStatus == 1 ? SentenceExtraction
				.getSentenceByTitle(102, "di_联网刷新中", null)
				: SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
	}

	static int runInDianaOpen() {
		int ret = -1;
		// The button numbering depends on isBattle. In battle mode 0 is grab, 1 expedition, 2
		// report and 3 return; otherwise 0 is expedition, 1 report and 2 return.
		if (IndianaOpenStatus == IndinaOpenStart) {
			ret = runIndinaOpenStart();
			if (isBattle) {
				if (ret == 0) {
					UtilAPI.initComConnectTip(SentenceExtraction
							.getSentenceByTitle(122, "di_提示抢城夺宝", null));
					setGrabIdxExport((byte) 1);
					reqGrabCityInfo();
					return -1;
				} else if (ret == 1) {// 参加远征
					// Joining is allowed only when the role's level lies within the inclusive
					// [min, max] range in grab_lvLimit.
					if (grab_lvLimit[ChooseCityindiana_sel][0] <= Role
							.getLevel()
							&& grab_lvLimit[ChooseCityindiana_sel][1] >= Role
									.getLevel()) {
						IndianaOpenStatus = IndinaJoinExpetion;
						Expedition.initExped(null, 12,
								grab_id[ChooseCityindiana_sel],
								grab_name[ChooseCityindiana_sel]);
					} else {
						UtilAPI.initComTip(SentenceExtraction
								.getSentenceByTitle(123, "di_提示等级不符", null));
					}

				} else if (ret == 2) {// 战报
					// An empty report string means none has been cached yet, so a request is sent
					// instead of opening the report view.
					if (InDianaDrenation.equals("")) {
						ReqInDianaDrenation(IndinaOpenBattleFieldDrenation,
								false);
					} else {
						IndianaOpenStatus = IndinaOpenBattleFieldDrenation;
						initDrenation(InDianaDrenation);
					}

				} else if (ret == 3) {// 返回
					InDianaStatus = InDianaStatusMain;
				}
			} else {
				if (ret == 0) {
					if (grab_lvLimit[ChooseCityindiana_sel][0] <= Role
							.getLevel()
							&& grab_lvLimit[ChooseCityindiana_sel][1] >= Role
									.getLevel()) {
						IndianaOpenStatus = IndinaJoinExpetion;
						Expedition.initExped(null, 12,
								grab_id[ChooseCityindiana_sel],
								grab_name[ChooseCityindiana_sel]);
					} else {
						UtilAPI.initComTip(SentenceExtraction
								.getSentenceByTitle(123, "di_提示等级不符", null));
					}
					return -1;
				} else if (ret == 1) {
					if (InDianaDrenation.equals("")) {
						ReqInDianaDrenation(IndinaOpenBattleFieldDrenation,
								false);
					} else {
						IndianaOpenStatus = IndinaOpenBattleFieldDrenation;
						initDrenation(InDianaDrenation);
					}
				} else if (ret == 2) {// 返回
					InDianaStatus = InDianaStatusMain;
				}
			}
		} else if (IndianaOpenStatus == IndinaOpenBattleFieldDrenation) {
			if (runDrenation() == 0) {
				IndianaOpenStatus = IndinaOpenStart;
				return -1;
			}
			return -1;
		} else if (IndianaOpenStatus == IndinaJoinExpetion) {
			ret = Expedition.runExped();
			// The expedition screen ends with either 0 or -100, and both rebuild the main panel.
			if (ret == 0 || ret == -100) {
				IndianaOpenStatus = IndinaOpenStart;
				initIndinaOpenStart();
			}
		} else if (IndianaOpenStatus == IndinaLimitLevel) {
			ret = UtilAPI.runComTip();
			if (ret == 0) {
				IndianaOpenStatus = IndinaOpenStart;
				return -1;
			} else if (ret == -1) {
				IndianaOpenStatus = IndinaOpenStart;
			}
		}
		return ret;
	}

	/**
	 * 要塞详细信息
	 */
	static long[] grab_id;
	static String[] grab_name;
	static byte[][] grab_lvLimit;
	static long[] grab_wall;
	static byte[] grab_state;
	static long[] grab_remainTime;
	static byte[] grab_icon_idx;

	// 每个城，每个占领排行都有详细的信息
	public static short[][] gene_Page;// 伤亡详情页码
	public static String[][] gene_name;
	public static int[][] gene_head;
	public static int[][] gene_level;
	public static long[][] gene_soldierNm;
	public static String[][] gene_soldName;
}
