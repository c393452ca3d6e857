package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.channel.Share;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;

public class TopListView {

	static short[] boxBakPos;
	static short[] contentTabPos;
	static byte statusTop;
	static short[] CompTabPos;
	static String topList = "toplist";

	// 数据型按钮主菜单索引
	static int mainMenuIdx;

	// 排行榜页面主数据型按钮
	static int[] UpPage_button;
	static int[] DownPage_button;
	static int[] FamousGenralListReturn_button;
	static int[] PageIdx_button;
	static int[] FamousRole_button;

	static int box_h = BasePaint.getFontHeight() + 10;
	static int mainTabPanel = BasePaint.getFontHeight() + 10;

	// tabRank_ItemList
	static int ItemListIDx;
	static int RoleSel;

	static boolean[] Role_Req = { false, false, false, false };

	static short[] TopList_Internal_Horizon_ItemList_pos;

	// 内在排行榜
	static int internalLabel_idx;

	// 0主界面、1上一页、2直接输入页码、3下一页、4返回按钮
	static int internalMain_idx;

	static String Internaltopfamous = "Internaltopfamous";

	// 通关条tab的ItemList
	static short[] TopList_ggzj_Horizon_ItemList_pos;

	static int ggzjLabel_idx;
	
	// 通关时间排行榜
	static String ggzjtopfamous = "ggzjtopfamous";

	static short[][] roleRank_pageInfos; // 每页信息
	static String[][] roleRank_roleNames;

	static short[] internalRank_pageInfos; // 页面信息
	static String[] internalRank_roleNames;
	static long[] internalRank_datas;
	static long internalRank_selfRanks;

	static boolean internal_Req = false;

	static long[] ggzjRank_datas;

	// 初始化内政排行列表
	private static void initInternalTopList() {
		ItemList.destroy(Internaltopfamous);
		ItemList.newItemList(Internaltopfamous,
				TopList_Internal_Horizon_ItemList_pos);

		int itemNum = (internalRank_datas == null) ? 0 : internalRank_datas.length;

		for (int ii = 0; ii < itemNum; ++ii) {
			ItemList.addItem(Internaltopfamous, mainTabPanel);
		}
		ItemList.setFocus(Internaltopfamous, 0);
	}
	
	// 内政排行榜
	static int runInternalTop() {
		// 标签页
		int old_idx = LablePanel.getSelectIdx("TopList_Internal_Horizol");
		LablePanel.run("TopList_Internal_Horizol", 3);
		int new_idx = LablePanel.getSelectIdx("TopList_Internal_Horizol");

		if (old_idx != new_idx) {
			internalLabel_idx = new_idx;
			if(internalLabel_idx ==-1)
				internalLabel_idx =0;
			// A request is sent only when there is no data and none is already pending. Otherwise
			// the list is rebuilt from the data already held, which avoids sending the same
			// request again on every label switch.
			if (internalRank_datas == null && internal_Req == false) {
				ItemList.delAllItem(Internaltopfamous);
				reqInternalRankList(internalLabel_idx, 1);
				internal_Req = true;
			} else {
				initInternalTopList();
			}
		}
		// The label index is saved here so that a change made by the key handling below can be
		// caught after it runs.
		int idx = internalLabel_idx;

		int tempFlag = UtilAPI.runButtonSelect();
		// 弹出按钮
		if (tempFlag == 0) {
			// 检测按钮
			if (BaseInput.isPointerAction(1,
					UpPage_button[0], UpPage_button[1], UpPage_button[2],
					UpPage_button[3])) {
				internalMain_idx = 1;
				mainMenuIdx = 0;
				UtilAPI.initButtonSelect(UpPage_button[0], UpPage_button[1],
						UpPage_button[2], UpPage_button[3]);
			}

			else if (BaseInput.isPointerAction(1,
					PageIdx_button[0], PageIdx_button[1], PageIdx_button[2],
					PageIdx_button[3])) {
				internalMain_idx = 2;
				mainMenuIdx = 0;
				UtilAPI.initButtonSelect(PageIdx_button[0],
						PageIdx_button[1], PageIdx_button[2],
						PageIdx_button[3]);
			}

			else if (BaseInput.isPointerAction(1,
					DownPage_button[0], DownPage_button[1],
					DownPage_button[2], DownPage_button[3])) {
				internalMain_idx = 3;
				mainMenuIdx = 0;
				UtilAPI.initButtonSelect(DownPage_button[0],
						DownPage_button[1], DownPage_button[2],
						DownPage_button[3]);
			}

			else if (BaseInput.isPointerAction(1,
					FamousGenralListReturn_button[0],
					FamousGenralListReturn_button[1],
					FamousGenralListReturn_button[2],
					FamousGenralListReturn_button[3])) {
				internalMain_idx = 4;
				mainMenuIdx = 0;
				UtilAPI.initButtonSelect(FamousGenralListReturn_button[0],
						FamousGenralListReturn_button[1],
						FamousGenralListReturn_button[2],
						FamousGenralListReturn_button[3]);
			} else if (BaseInput.isSingleKeyPressed(262144)) {
				internalMain_idx = 4;
				mainMenuIdx = 0;
				UtilAPI.initButtonSelect();
			} else {
				// 操作主按钮
				
				// 竖向按钮操作
				if (BaseInput.isSingleKeyPressed(8)) {
					// 下一项
					
					// 搞菜单循环
					if (internalLabel_idx == 3) {// 最后一个标签
						LablePanel.setSelectIdx(topList, 1);
					} else {// 不是最后一个标签，移到下一个标签
						internalLabel_idx++;
					}
					BaseInput.clearState();
				} else if (BaseInput.isSingleKeyPressed(4)) {
					// 上一项
					
					
					if (internalLabel_idx > 0) {
						internalLabel_idx--;
					} else if (internalLabel_idx == 0) {
						LablePanel.setSelectIdx(topList, 3);
						BaseInput.clearState();
						return 1;
					}
				}

				// The buttons only respond to keys while one of them is focused (1 to 4). Stepping
				// stays in the range 0..4, and going below 1 hands focus back to the list.
				if (internalMain_idx != 0) {
					if (BaseInput.isSingleKeyPressed(2)) {
						if (internalMain_idx < 4) {
							internalMain_idx++;
						}
						BaseInput.clearState();
					} else if (BaseInput.isSingleKeyPressed(65536)) {
						return choosedTabRoleTop();
					} else if (BaseInput.isSingleKeyPressed(1)) {
						if (internalMain_idx > 0) {
							internalMain_idx--;
						}
						BaseInput.clearState();
					}
				}

				// 每次创建itemList之后需要重新获取itemList信息
				
				ItemListIDx = ItemList.runItemList(Internaltopfamous, 3);
				RoleSel = ItemList.getSelectIdx(Internaltopfamous);
				if(ItemList.getItemNum(Internaltopfamous) != 0
						){
					// runItemList encodes its result. A value of 10000 or more means a row was
					// confirmed, and the row is that value minus 10000. Example: 10003 means row
					// 3.
					if (ItemListIDx >= 10000) {
						ItemListIDx -= 10000;
						// 屏蔽主界面按钮执行选择操作
						 internalMain_idx = 0;
						choosedTabRoleTop();
					}else if (ItemListIDx == ItemList.getItemNum(Internaltopfamous)) {
						// 边界限制，保证主按钮无法在列表中
						ItemListIDx = ItemList.getItemNum(Internaltopfamous) -1;
						if(ItemListIDx == ItemList.getItemNum(Internaltopfamous)-1){
							internalMain_idx = 1;
						}
					} else if(ItemListIDx ==-1){
						ItemListIDx = 0;
					}
					else if (ItemListIDx <= -100) {
						ItemListIDx = -ItemListIDx - 100;
						// 屏蔽主界面
						 internalMain_idx = 0;
					}				
				}
				
				else{
					// With an empty list the only thing that can take focus is the return button
					// (4).
					if(internalMain_idx == 0)
					internalMain_idx = 4;
				}
	
			}
		}
		
      
		
		// This catches label changes made by the key handling above. It uses the same
		// request-or-rebuild rule as the LablePanel check at the top.
		if (idx != internalLabel_idx
				|| internalLabel_idx == -1) {
			if(internalLabel_idx ==-1){
				internalLabel_idx =0;
			}
			if (internalRank_datas == null && internal_Req == false) {
				ItemList.delAllItem(Internaltopfamous);
				reqInternalRankList(internalLabel_idx, 1);
				internal_Req = true;
			} else {
				initInternalTopList();
			}
		}

		String temp = BaseInput.getText("compage");
		// A typed page number causes a request only if it is numeric, differs from the current
		// page, lies in 1..total pages, and no request is pending for this label. The field is
		// then cleared so the same number is not sent again.
		if (!temp.equals("") && BaseUtil.isDigital(temp)) {
			if (roleRank_pageInfos != null && roleRank_pageInfos[internalLabel_idx] != null) {
				if (!temp.equals(roleRank_pageInfos[internalLabel_idx][1]
						+ "") && !Role_Req[internalLabel_idx]) {
					int pageNum = BaseUtil.intValue(temp);

					if (pageNum >= 1 && pageNum <= roleRank_pageInfos[internalLabel_idx][0]) {
						ItemList.delAllItem(Internaltopfamous);
						reqInternalRankList(internalLabel_idx, pageNum);
						internal_Req = true;

						BaseInput.clearText("compage");
					}
				}
			}
		}

		if (internal_Req) {
			UtilAPI.showHourGlass();
		}

		return -1;
	}


	// 内政选择具体点击操作
	static int choosedTabInternalTop() {
		if (internalMain_idx == 4) {
			destroyRoleRankList();
			return 0;
		} else if (internalMain_idx == 1) {
			// 获得当前页码信息
			int nowPage;
			if (internalLabel_idx >= 0
					&& internalRank_pageInfos != null) {
				nowPage = internalRank_pageInfos[1];

				// 如果当前页码大于1，查询前一页数据
				if (nowPage > 1
						&& !internal_Req) {
					nowPage--;

					ItemList.delAllItem(Internaltopfamous);
					reqInternalRankList(internalLabel_idx, nowPage);
					internal_Req = true;

					BaseInput.clearText("compage");
				}
			}
		} else if (internalMain_idx == 3) {
			// 获得当前页码信息
			int nowPage;
			if (internalLabel_idx >= 0
					&& internalRank_pageInfos != null) {
				nowPage = internalRank_pageInfos[1];

				// 如果当前页码小于可用页数，查询下一页数据
				if (nowPage < internalRank_pageInfos[0]
						&& !internal_Req) {
					nowPage++;

					ItemList.delAllItem(Internaltopfamous);
					reqInternalRankList(internalLabel_idx, nowPage);
					internal_Req = true;

					BaseInput.clearText("compage");
				}
			}
		} else if (internalMain_idx == 2) {
			// The page entry field starts out filled with the current page number.
			BaseInput.showText(
					"compage",
					SentenceExtraction
							.getSentenceByTitle(
									115,
									"di_标题输入页码",
									null),
					roleRank_pageInfos[internalLabel_idx][1]
							+ "",
					0, 1, 5, 1, false);
		} else if (internalMain_idx == 0) {
			if (roleRank_roleNames != null) {
				// Choosing your own name opens the role manager. Choosing any other name requests
				// that player's info and shows a connect tip while it loads.
				if (internalRank_roleNames[RoleSel]
						.equals(Role.getName())) {
					statusTop = 7;
					PageMain.setStatus(75);
					valneRen.gameHD.RoleManager.setInitIdx(0);
					valneRen.gameHD.RoleManager.init();
				} else {
					statusTop = 2;
					destryRoleInfo();
					// 请求数据
					FriendManage
							.reqRoleInfo(
									-1,
									internalRank_roleNames[RoleSel]);
					FriendManage.initKing(0);
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1902, "di_提示查看君主信息", null));
					CountryManager.initMainMenu();
					CountryManager.initTabSituation();
				}

			}
		}

		return -1;
	}
	

	
	
	// 绘制功能模块

	// 内政排行榜绘制
	static void drawInternalTop() {
		// 标签
		LablePanel.draw("TopList_Internal_Horizol");

		short contentWidth = contentTabPos[2];
		int textHeight = BasePaint.getFontHeight();

		UtilAPI
				.drawButton(
						FamousGenralListReturn_button[0],
						FamousGenralListReturn_button[1],
						40,
						FamousGenralListReturn_button[2],
						2547,
						internalMain_idx == 4);

			// 页面位置

		int pageInfoY = contentTabPos[1] + 5;

		int curY = pageInfoY + 5;
		
		
		UtilAPI
				.drawButton(
						UpPage_button[0],
						UpPage_button[1],
						40,
						UpPage_button[2],
						2612,
						internalMain_idx == 1);



		if (internalLabel_idx >= 0
				&& internalRank_pageInfos != null) {
			UIHandler
					.drawPageDou(
							PageIdx_button[0]
									+ PageIdx_button[2]
									/ 2, PageIdx_button[1],
							internalRank_pageInfos[1],
							internalRank_pageInfos[0]);
		} else {
			// With no page info yet, the indicator shows page 1 of 1.
			UIHandler.drawPageDou(
					PageIdx_button[0] + PageIdx_button[2]
							/ 2, PageIdx_button[1], 1, 1);
		}


		UtilAPI
				.drawButton(
						DownPage_button[0],
						DownPage_button[1],
						40,
						DownPage_button[2],
						2617,
						internalMain_idx == 3);

	
		
		if (ItemList.getItemNum(Internaltopfamous) > 0
				&& internalLabel_idx >= 0) {
			int[] listView = ItemList.getPosInfo(Internaltopfamous);

			int listX = listView[0];
			int listY = listView[1];
			int listW = listView[2];
			int listH = listView[3];
			
			
			// 显示最后我的俸禄排名

			String[] selfRankString = new String[] { "我的俸禄排名:" };

			UtilAPI.drawStokeTextRect(
					selfRankString[internalLabel_idx]
							+ (internalRank_selfRanks),
					contentTabPos[0] + 10 + 40, curY,
					contentTabPos[0] + 10, curY, contentWidth,
					box_h, 13421772, 0);

			// 无滚动条时列表加宽
			int listDrawScrollW = listW
					+ ((ItemList.drawScroll(Internaltopfamous,
							listX + listW, listY, listH)) ? 0
							: 20);

			// 设置剪切域，绘制ItemList
			int[] beforeClip = BasePaint.getClip();
			BasePaint.setClip(listX, listY, listDrawScrollW,
					listH);

			// Index 4 of the position info is the scroll offset. It is subtracted from every row's
			// y position.
			int start_idx = ItemList.getPosInfo(Internaltopfamous)[4];

			// Image 10367 is treated as a strip of ten digit cells. number_w is 3/10 of the strip,
			// so number_w / 3 is the width of one cell. Digit d is shown by clipping to a one-cell
			// window and shifting the strip left by (d - 1) cells. Digit 0 uses cell 10.
			int number_w = (BaseRes.getResWidth(
					10367, 0) * 3) / 10;
			int number_h = BaseRes
					.getResHeight(10367, 0);
			int data_x_offset = 5;

			for (int i = 0; i < ItemList
					.getItemNum(Internaltopfamous); i++) {
				int heightOffset = ItemList
						.getItemPos(Internaltopfamous, i);

				// 绘制Item单元
				UtilAPI.drawBox(
						5,
						listX,
						listY + heightOffset - start_idx,
						listDrawScrollW, mainTabPanel);

				// 如果当前索引存在，画光标
				byte flg = 0;
				if (RoleSel == i) {
					flg = 1;
				}

				// 绘制排名数字
				int rowHeight = mainTabPanel;
				int idx_x = listX + data_x_offset;

				int[] clip_beforeDesk = BasePaint.getClip();

				int draw_idx_y = listY + heightOffset
						- start_idx;

				// 数字的剪切区域限制在当前剪切域内
				int clipY;
				// The digit clip is kept inside the list clip so that partly scrolled rows do not
				// draw outside the list.
				if (draw_idx_y < clip_beforeDesk[1]) {
					clipY = clip_beforeDesk[1];
				} else {
					clipY = draw_idx_y;
				}

				int clipH;
				if (draw_idx_y + rowHeight > clip_beforeDesk[1]
						+ clip_beforeDesk[3]) {
					clipH = clip_beforeDesk[1]
							+ clip_beforeDesk[3] - draw_idx_y;
				} else {
					clipH = rowHeight;
				}

				// Rank numbers continue across pages at 10 rows per page. Example: row 2 on page 3
				// gives 2 + 2*10 + 1 = 23.
				int idx = i
						+ (internalRank_pageInfos[1] - 1)
						* 10 + 1;

				int drawY = listY + heightOffset - start_idx
						+ (rowHeight - number_h) / 2;

				// One digit is centred in the middle cell of the three-cell field. Two digits
				// start half a cell in. Three digits fill all three cells.
				if (idx < 10) {
					BasePaint.setClip(idx_x + number_w / 3,
							clipY,
							number_w / 3, clipH);

					BaseRes.drawPng(
							10367,
							idx_x + number_w / 3
									- (idx - 1)
									* number_w / 3, drawY,
							0);
				} else if (idx < 100) {
					int drawIdx = idx / 10;
					BasePaint.setClip(idx_x + number_w / 6,
							clipY,
							number_w / 3, clipH);
					BaseRes.drawPng(
							10367,
							idx_x + number_w / 6
									- (drawIdx - 1)
									* number_w / 3, drawY,
							0);

					drawIdx = idx % 10;
					// A zero digit is mapped to cell 10. Example: rank 40 draws cell 4, then cell
					// 10.
					if (drawIdx == 0) {
						drawIdx = 10;
					}
					BasePaint.setClip(idx_x + number_w / 6
							+ number_w / 3, clipY,
							number_w / 3, clipH);

					BaseRes.drawPng(
							10367,
							idx_x + number_w / 6
									+ number_w / 3
									- (drawIdx - 1)
									* number_w / 3, drawY,
							0);
				} else {
					int drawIdx = idx / 100;
					BasePaint.setClip(idx_x, clipY,
							number_w / 3, clipH);
					BaseRes.drawPng(
							10367,
							idx_x - (drawIdx - 1)
									* number_w / 3, drawY,
							0);

					drawIdx = idx / 10;
					drawIdx = drawIdx % 10;
					if (drawIdx == 0) {
						drawIdx = 10;
					}
					BasePaint.setClip(idx_x + number_w / 3,
							clipY,
							number_w / 3, clipH);
					BaseRes.drawPng(
							10367,
							idx_x + number_w / 3
									- (drawIdx - 1)
									* number_w / 3, drawY,
							0);

					drawIdx = idx % 10;
					drawIdx = drawIdx % 10;
					if (drawIdx == 0) {
						drawIdx = 10;
					}
					BasePaint.setClip(idx_x + number_w
							* 2 / 3, clipY,
							number_w / 3, clipH);
					BaseRes.drawPng(
							10367,
							idx_x + number_w
									* 2 / 3 - (drawIdx - 1)
									* number_w / 3, drawY,
							0);
				}

				// The list clip is restored after each row's digits so that the name and value are
				// not cut to a digit cell.
				BasePaint.setClip(clip_beforeDesk[0],
						clip_beforeDesk[1], clip_beforeDesk[2],
						clip_beforeDesk[3]);

				int name_x = idx_x
						+ (number_w + data_x_offset * 2);
				// The name column is reserved at the width of twenty wide characters, so the value
				// column lines up whatever the name lengths are.
				int data_x = name_x
						+ (data_x_offset + BasePaint
								.getStringWidth("一二三四五六七八九十一二三四五六七八九十"));

				UtilAPI
						.drawString(
								internalRank_roleNames[i],
								name_x,
								listY + 5 + heightOffset - start_idx,
								0,
								(flg != 0) ? (UIHandler.SysFontColor[0])
										: (8321219));

				UtilAPI
						.drawString(
								internalRank_datas[i]
										+ "",
								data_x,
								listY + 5 + heightOffset - start_idx,
								0,
								(flg != 0) ? (UIHandler.SysFontColor[0])
										: (8321219));

				// The selected row also gets a frame 2 pixels wider on each side.
				if (flg != 0) {
					UtilAPI
							.drawBox(
									3,
									listX - 2,
									listY + heightOffset - 3
											- start_idx,
									listDrawScrollW + 4,
									mainTabPanel + 6);
				}

			}

				BasePaint.setClip(beforeClip[0], beforeClip[1],
					beforeClip[2], beforeClip[3]);
		} else {
			int idx = 0;

			if (internalLabel_idx >= 0) {
				idx = internalLabel_idx;
			}

			// 横向按钮绘制

			UtilAPI
					.drawBox(
							5,
							TopList_Internal_Horizon_ItemList_pos[0],
							TopList_Internal_Horizon_ItemList_pos[1]
									+ 5,
							TopList_Internal_Horizon_ItemList_pos[2] + 20,
							TopList_Internal_Horizon_ItemList_pos[3] - 10);

			UtilAPI
					.drawStokeText(

							internal_Req ? SentenceExtraction
									.getSentenceByTitle(
											53,
											"di_联网数据请求",
											null)
									: SentenceExtraction
											.getSentenceByTitle(
													1903,
													"di_提示无排名",
													null),
							TopList_Internal_Horizon_ItemList_pos[0]
									+ 10,
							TopList_Internal_Horizon_ItemList_pos[1]
									+ 10, 8321219,
							0, 0);
			UtilAPI.drawStokeTextRect(
					internal_Req ? SentenceExtraction
							.getSentenceByTitle(53,
									"di_联网数据请求", null)
							: SentenceExtraction
									.getSentenceByTitle(
											1903,
											"di_提示无排名",
											null),
					contentTabPos[0] + 10, curY,
					contentTabPos[0] + 10, curY, contentWidth,
					textHeight, 13421772, 0);
		}

		Share.drawShareBtn(UIHandler.NewSUIMainBakPos[0]
				+ UIHandler.NewSUIMainBakPos[2], UIHandler.NewSUIMainBakPos[4]-37);
		
	}


	
	
	// ggzj标签相关数据初始化
	static void initTop_ggzj(){
		mainTabPanel = BasePaint.getFontHeight() + 10;
		// 本标签内按钮定位
		// 这里把所有的按钮都放在下面吧

		UtilAPI.getButtonWidth(5);
		UtilAPI.getButtonWidth(1);
		UtilAPI.getButtonHeight(8);

		int button_width = UtilAPI
				.getButtonWidth(40);
		int button_height = UtilAPI
				.getButtonHeight(40);

		int compWidth = UtilAPI.getButtonWidth(41);

		// The space left over after the margins, the wide button and four standard buttons is
		// split into four equal gaps.
		int marginWidth = (boxBakPos[2] - 50 - compWidth - button_width * 4)
				/ (4);

		int startX = CompTabPos[0];

		int buttonCur_y = contentTabPos[1]
				+ box_h
				+ 8
				+ (((UIHandler.getBtnFlag())) ? 8 : 0);

		// The buttons sit 15 pixels above the bottom edge of the background box.
		buttonCur_y = boxBakPos[1] + boxBakPos[3] - 15 - button_height;

		FamousRole_button = new int[] { startX,
				buttonCur_y, compWidth, button_height };

		startX += (compWidth + marginWidth);

		UpPage_button = new int[] { startX, buttonCur_y,
				button_width, button_height };

		// 页码的显示
		startX += (marginWidth + button_width);

		int centerHeightDiff = (button_height - UIHandler
				.getPageH()) / 2;
		// The page indicator is centred horizontally within a button-width slot and vertically
		// within the button height.
		PageIdx_button = new int[] { startX
				+ (button_width - UIHandler.getPageDouW()) / 2,
				UpPage_button[1] + centerHeightDiff,
				UIHandler.getPageDouW(), UIHandler.getPageH() };

		startX = PageIdx_button[0] + marginWidth + button_width;

		DownPage_button = new int[] { startX, UpPage_button[1],
				button_width, button_height };

		// 返回即为DownPage按钮的高度
		startX = boxBakPos[0] + boxBakPos[2]
				- 25
				- button_width;

		FamousGenralListReturn_button = new int[] { startX,
				UpPage_button[1], button_width, button_height };

		// 通关时间 tab的初始化
		ggzjLabel_idx = -1;

		ItemListIDx = 0;

		BaseInput.clearText("compage");

		LablePanel.destory("TopList_ggzj_Horizol");
		if (LablePanel
				.newLablePanel(
						"TopList_ggzj_Horizol",
						new short[] {
								(short) (contentTabPos[0] + 5),
								(short) (contentTabPos[1] + box_h),
								(short) (contentTabPos[2] - 10),
								(short) (contentTabPos[3] - box_h) })) {

			short[][] label_idx = { { 13139, 13139 }};

			String[] lableNames = { "通关时间" };

			for (int i = 0; i < label_idx.length; i++) {
				LablePanel
						.addTab(
								"TopList_ggzj_Horizol",
								label_idx[i],
								lableNames[i],
								true,
								(byte) 47);
			}

			LablePanel
					.SetTabToSecondLable("TopList_ggzj_Horizol");
		}

		// 初始化通关时间排行榜
		TopList_ggzj_Horizon_ItemList_pos = new short[] {
				(short) (contentTabPos[0]
						+ UtilAPI
								.getButtonWidth(45)
						+ 2 * 10),
				(short) (contentTabPos[1] + box_h + 10),
				(short) (contentTabPos[2] - 2 * 10
						- UtilAPI
								.getButtonWidth(47)
						- 3 * 10),
				(short) (contentTabPos[3] - box_h - 2 * 10) };
		
	}

	
	
	
	
	// 初始化通关时间列表
	private static void initTopList_ggzj(){
		ItemList.destroy(ggzjtopfamous);
		ItemList.newItemList(ggzjtopfamous,
				TopList_ggzj_Horizon_ItemList_pos);

		int itemNum = (ggzjRank_datas == null) ? 0 : ggzjRank_datas.length;

		for (int ii = 0; ii < itemNum; ++ii) {
			ItemList.addItem(ggzjtopfamous, mainTabPanel);
		}
		ItemList.setFocus(ggzjtopfamous, 0);
	}
	
}
