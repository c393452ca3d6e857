package valneRen.game;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;

public class GeneralManage {

	static long BeLongFiefId;
	static String BelongFiefName;
	static String BelongCityName;
	static byte BelongCityType;
	static short BelongCityCoorX;
	static short BelongCityCoorY;
	static String StatusInfo;
	static String GeneralBelongRole = "";
	static String CityName;
	static byte CityType;
	static short CityCoorX;
	static short CityCoorY;
	static String FiefName1;
	static int CurSpaceType;

	static int page;
	static boolean GenralUpDown;
	static int comListPanel;
	static int ItemListIDx;
	static int GenralDraw_Sel;
	static int FamousGenral_Sel;
	static String generanInfo = "generanInfo";
	static int FamousGenralidx;
	static int mainTabIdx; //0所属,1状态,2所在
	static short[] famous_PageInfos;
	static String[] famous_Names;
	static short[] famous_Heads;
	static short[] famous_Guanhuan;
	static byte[] famous_Levels;
	static short[] famous_Forces;
	static short[] famous_Minds;
	static short[] famous_Leaderships;
	static short[] famous_ShowDetailNeedItems;
	static short[] famous_ShowDetailNeedItemNums;
	static short[] famous_ShowDetailNeedGolds;

	static int[] UpPage_button;
	static int[] DownPage_button;
	static int[] FamousGenralListReturn_button;
	static int[] PageIdx_button;
	static String FamousGenralItemList = "FamousGenralItemList";
	static int FamousGenralListLength;
	static int FamousGenralListIdx;
	static boolean GenralUP;
	private static final short[][] main_lables = { { 12543, 12543 },
			{ 12544, 12544 } };
	private static int famousGeneral_label_idx;

	static String[] ownFamousNames;
	static short[] ownFamousHeads;
	static byte[] ownFamousLevels;
	static long[] ownFamousToTimes;

	static short[][] famous_PageInfos_pre = new short[2][];
	static String[][] famous_Names_pre = new String[2][];
	static short[][] famous_Heads_pre = new short[2][];
	static short[][] famous_Guanhuan_pre = new short[2][];
	static byte[][] famous_Levels_pre = new byte[2][];
	static short[][] famous_Forces_pre = new short[2][];
	static short[][] famous_Minds_pre = new short[2][];
	static short[][] famous_Leaderships_pre = new short[2][];
	static short[][] famous_ShowDetailNeedItems_pre = new short[2][];
	static short[][] famous_ShowDetailNeedItemNums_pre = new short[2][];
	static short[][] famous_ShowDetailNeedGolds_pre = new short[2][];

	/**
	 * This draws the detail view of the owned famous general at GenralDraw_Sel: head icon, name
	 * and level, remaining time, then a text box chosen by mainTabIdx.
	 */
	static void drawFamousGenral() {
		UtilAPI.drawBox(24, UIHandler.NewSUIMainBakPos[0] - 20, UIHandler.NewSUIMainBakPos[1] + UIHandler.SUITHeight - 5,
				UIHandler.NewSUIMainBakPos[2] + 40, UIHandler.NewSUIMainBakPos[3] - UIHandler.SUITHeight + 5);
		UtilAPI.drawButton(UIHandler.NewSUIMainBakPos[0] - 20, UIHandler.NewSUIMainBakPos[1], UIHandler.SUITitleByte,
				UIHandler.NewSUIMainBakPos[2] + 40, 0xd8, false);
		UIHandler.drawNewSUIReturn();
		int textrectx = UIHandler.NewSUIMainBakPos[0] + 5;
		int textrecty = UIHandler.NewSUIMainBakPos[4] + 5;
		// The lower text box height is the panel height minus the 60-pixel header box, the tab
		// row, and 25 pixels of margins.
		int textrectheight = UIHandler.NewSUIMainBakPos[5]
				- 25
				- 60
				- UIHandler.LableH;
		int textrectwidth = UIHandler.NewSUIMainBakPos[2] - 10;

		LablePanel.draw(generanInfo);
		CommandList.draw(generanInfo, FamousGenralidx == 1, false);
		
		UIHandler.drawSecondComBak(UIHandler.NewSUIMainBakPos[0], UIHandler.NewSUIMainBakPos[4], UIHandler.NewSUIMainBakPos[2],
				70);

		UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5, UIHandler.NewSUIMainBakPos[2]
				- 10, 60);
		UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 15 + 60 + UIHandler.LableH
				+ 5, UIHandler.NewSUIMainBakPos[2] - 10, textrectheight);

		short headimageID = UtilAPI.getAsynchronousIcon(ownFamousHeads[GenralDraw_Sel],
				0);
		int imgH = BaseRes.getResHeight(headimageID, 0);
		int imgW = BaseRes.getResWidth(headimageID, 0);
		int imgSpace = (5 + imgW);
		BaseRes.drawPng(headimageID, UIHandler.NewSUIMainBakPos[0] + 5 + 5, UIHandler.NewSUIMainBakPos[4]
				+ 5 + (60 - imgH) / 2, 0);

		String names = ownFamousNames[GenralDraw_Sel]
				+ "("+ownFamousLevels[GenralDraw_Sel]+
				SentenceExtraction.getSentenceByTitle(1586, "di_级",null)+ ")";
		UtilAPI.drawString(names, textrectx + imgSpace + 10, textrecty + 5, 0,
				0x7EF8C3);
		
		String lostTime = SentenceExtraction.getSentenceByTitle(1327, "di_失效时间",null)
				+ UtilAPI.secondToClockType(getCampaignRemainTime(ownFamousToTimes[GenralDraw_Sel]) / 1000);
		UtilAPI.drawString(lostTime, textrectx + imgSpace + 10, textrecty + 35, 0,
				0xFFFFFF);

		String curST = "";
		String poolStr = SentenceExtraction.getSentenceByTitle(148, "di_城池",null)+": ";
		String fiefStr = SentenceExtraction.getSentenceByTitle(1984, "di_标题封地",null)+": ";
		String masterStr = SentenceExtraction.getSentenceByTitle(1969, "di_标题君主",null)+": ";
		textrecty += 10 + 60 + UIHandler.LableH;
		if (mainTabIdx == 0) {
			// A fief id of -1 means the general has no owner, so only the no-owner text is shown.
			if (BeLongFiefId == -1) {
				curST = SentenceExtraction.getSentenceByTitle(1329,"di_无归属",null);
				UtilAPI.drawStokeTextRect(curST, textrectx + 5, textrecty + 5,
						textrectx + 5, textrecty + 5, textrectwidth - 10,
						textrectheight - 10, 0xFFFFFF, 0);
			} else {
				int nextRowHeightPlus = 5;
				curST = poolStr
						+ BelongCityName
						+ "("
						+ valneRen.data.City.getTypeName(BelongCityType)
						+ BelongCityCoorX
						+ ","
						+ BelongCityCoorY
						+ ")"
						+ "\n"
						+ fiefStr + BelongFiefName
						+ "\n"
						+ masterStr
						+ GeneralBelongRole;
				UtilAPI.drawStokeTextRect(curST, textrectx + 5, textrecty
						+ nextRowHeightPlus, textrectx + 5, textrecty
						+ nextRowHeightPlus, textrectwidth - 10, textrectheight
						- 10, 0xFFFFFF, 0);
			}
		} else if (mainTabIdx == 1) {
			UtilAPI.drawStokeTextRect(StatusInfo, textrectx + 5, textrecty + 5,
					textrectx + 5, textrecty + 5, textrectwidth - 10,
					textrectheight - 10, 0xFFFFFF, 0);
		} else if (mainTabIdx == 2) {
			// CurSpaceType 0 is a city, 1 a fief (city plus fief name), 2 a resource point. Any
			// other value is shown as out on campaign.
			if (CurSpaceType == 0) // 在城池
			{
				curST = poolStr
						+ CityName
						+ "("
						+ valneRen.data.City.getTypeName(CityType)
						+ CityCoorX
						+ ","
						+ CityCoorY + ")";
			} else if (CurSpaceType == 1) // 在封地
			{
				curST = poolStr
						+ CityName
						+ "("
						+ valneRen.data.City.getTypeName(CityType)
						+ CityCoorX
						+ ","
						+ CityCoorY
						+ ")"
						+ "\n"
						+ fiefStr + FiefName1;
			} else if (CurSpaceType == 2) // 在资源点
			{
				curST = SentenceExtraction.getSentenceByTitle(1784, "di_标题资源点",null)+": "
						+ CityName
						+ "("
						+ valneRen.data.City.getTypeName(CityType)
						+ CityCoorX
						+ ","
						+ CityCoorY + ")";
			} else // 在路上
			{
				curST = SentenceExtraction.getSentenceByTitle(2073, "di_出征中",null)+"！";
			}
			UtilAPI.drawStokeTextRect(curST, textrectx + 5, textrecty + 5,
					textrectx + 5, textrecty + 5, textrectwidth - 10,
					textrectheight - 10, 0xFFFFFF, 0);
		}
	}

	/**
	 * This clears only the current-list arrays. The per-tab prefetch arrays are reset separately
	 * by clearFamousData_pre.
	 */
	static void destroyFamousList() {
		famous_PageInfos = null;
		famous_Names = null;
		famous_Guanhuan = null;
		famous_Heads = null;
		famous_Levels = null;
		famous_Forces = null;
		famous_Minds = null;
		famous_Leaderships = null;
		famous_ShowDetailNeedItems = null;
		famous_ShowDetailNeedItemNums = null;
		famous_ShowDetailNeedGolds = null;
	}

	/**
	 * This builds the two-tab panel and button layout, resets both prefetch slots, and asks for
	 * page 1 of tab 0. The list items are created later by flushGenralList when the reply lands.
	 */
	static void initFamousGenralList() {

		short[] region = new short[] {
				UIHandler.NewSUIMainBakPos[0],
				(short) (UIHandler.NewSUIMainBakPos[4] + 5),
				UIHandler.NewSUIMainBakPos[2],
				(short) (UIHandler.NewSUIMainBakPos[5] - 5)
			};
		LablePanel.destory("famousGeneralLable");
		LablePanel.newLablePanel("famousGeneralLable", region);
		for (int i = 0; i < main_lables.length; i++) {
			LablePanel.addTab("famousGeneralLable", main_lables[i], "", false,(byte)44);
		}
		famousGeneral_label_idx = 0;
		destroyFamousList();
		clearFamousData_pre(0);
		clearFamousData_pre(1);
		page = 1;

		reqGeneralFamousList(famousGeneral_label_idx, 1);

		int buttonH = UtilAPI.getButtonHeight(40);
		int buttonW = UtilAPI.getButtonWidth(40);
		// The bottom row is laid out as four equal button slots with three gaps. Page-up uses slot
		// 0, the page number is centred in slot 1, page-down uses slot 2, and return is
		// right-aligned.
		int Space = (UIHandler.NewSUIMainBakPos[2] - 4 * buttonW) / 3;
		int y = UIHandler.NewBtnY;
		UpPage_button = new int[] { UIHandler.NewSUIMainBakPos[0], y, buttonW, buttonH };
		DownPage_button = new int[] { UIHandler.NewSUIMainBakPos[0] + 2 * (buttonW + Space),
				y, buttonW, buttonH };
		FamousGenralListReturn_button = new int[] {
				UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - buttonW, UIHandler.NewBtnY,
				buttonW, buttonH };
		PageIdx_button = new int[] {
				UIHandler.NewSUIMainBakPos[0] + buttonW + Space + (buttonW - UIHandler.getPageDouW())
						/ 2, UIHandler.NewBtnY + (buttonH - UIHandler.getPageH()) / 2,
				UIHandler.getPageDouW(), UIHandler.getPageH() };
		ItemList.destroy(FamousGenralItemList);
		// Row height is three lines of text, but never less than 60 pixels.
		comListPanel = 3 * BasePaint.getFontHeight();
		if (comListPanel < 60)
			comListPanel = 60;
		ItemList.setFocus(FamousGenralItemList, 0);
		FamousGenralListIdx = ItemListIDx = 0;
	}

	static void flushGenralList() {
		short[] itemList = new short[] {
				(short) (UIHandler.NewSUIMainBakPos[0] + 10),
				(short) (UIHandler.NewSUIMainBakPos[4] + 50),
				(short) (UIHandler.NewSUIMainBakPos[2] - 35),
				(short) (UIHandler.NewSUIMainBakPos[5] - 55) };
		// Tab 1 gets a shorter list by one text line plus 10 pixels.
		if (famousGeneral_label_idx == 1) {
			itemList[3] -= 10 + BasePaint.getFontHeight();
		}
		ItemList.newItemList(FamousGenralItemList, itemList);
		// The list is emptied before refilling, so every page starts from exactly
		// FamousGenralListLength rows.
		ItemList.delAllItem(FamousGenralItemList);
		for (int j = 0; j < FamousGenralListLength; j++) {
			ItemList.addItem(FamousGenralItemList, comListPanel);
		}
	}

	static int runFamousGenralList() {
		if (UIHandler.runNewSUIReturn() == 0) {
			return 0;
		}
		LablePanel.run("famousGeneralLable", 2);
		byte new_idx = (byte) LablePanel.getSelectIdx("famousGeneralLable");
		// On a tab switch, the current list and that tab's prefetch slot are dropped before the
		// new request. This stops a stale page from the earlier request on this tab being promoted
		// as the reply.
		if (famousGeneral_label_idx != new_idx) {
			famousGeneral_label_idx = new_idx;
			destroyFamousList();
			clearFamousData_pre(famousGeneral_label_idx);
			ItemList.destroy(FamousGenralItemList);
			reqGeneralFamousList(famousGeneral_label_idx, 1);
		} else { // 预取的数据到达后转为当前列表
			// A non-null name array in the prefetch slot for the current tab means a requested
			// page has arrived. It is promoted to the current list once, and the slot is then
			// cleared so the next frame does not promote it again.
			if (famous_Names_pre[famousGeneral_label_idx] != null) {
				FamousGenralListLength = famous_Names_pre[famousGeneral_label_idx].length;
				famous_PageInfos = famous_PageInfos_pre[famousGeneral_label_idx];
				famous_Names = famous_Names_pre[famousGeneral_label_idx];
				famous_Heads = famous_Heads_pre[famousGeneral_label_idx];
				famous_Guanhuan = famous_Guanhuan_pre[famousGeneral_label_idx];
				famous_Levels = famous_Levels_pre[famousGeneral_label_idx];
				famous_Forces = famous_Forces_pre[famousGeneral_label_idx];
				famous_Minds = famous_Minds_pre[famousGeneral_label_idx];
				famous_Leaderships = famous_Leaderships_pre[famousGeneral_label_idx];
				famous_ShowDetailNeedItems = famous_ShowDetailNeedItems_pre[famousGeneral_label_idx];
				famous_ShowDetailNeedItemNums = famous_ShowDetailNeedItemNums_pre[famousGeneral_label_idx];
				famous_ShowDetailNeedGolds = famous_ShowDetailNeedGolds_pre[famousGeneral_label_idx];
				
				flushGenralList();
				// This must run after flushGenralList, because flushGenralList sizes the item list
				// from FamousGenralListLength, which was taken from the prefetch slot.
				clearFamousData_pre(famousGeneral_label_idx);
				
				// Page-change requests are blocked while GenralUpDown is true. Clearing it here,
				// once data has arrived, lets the next up, down or typed page request through.
				GenralUpDown = false;
			}
			boolean handled = false;
			int button_handle = UtilAPI.runButtonSelect();
			if (button_handle == 0) {
				if (BaseInput.isPointerAction(1,
						FamousGenralListReturn_button[0],
						FamousGenralListReturn_button[1],
						FamousGenralListReturn_button[2],
						FamousGenralListReturn_button[3])) {
					FamousGenralListIdx = 0;
					UtilAPI.initButtonSelect(FamousGenralListReturn_button[0],
							FamousGenralListReturn_button[1],
							FamousGenralListReturn_button[2],
							FamousGenralListReturn_button[3]);
				} else if (BaseInput
						.isSingleKeyPressed(262144)) {
					FamousGenralListIdx = 0;
					UtilAPI.initButtonSelect();
				} else if (BaseInput.isPointerAction(1,
						UpPage_button[0], UpPage_button[1], UpPage_button[2],
						UpPage_button[3])) {
					FamousGenralListIdx = 1;
					UtilAPI.initButtonSelect(UpPage_button[0], UpPage_button[1],
							UpPage_button[2], UpPage_button[3]);
				} else if (BaseInput.isPointerAction(1,
						PageIdx_button[0], PageIdx_button[1], PageIdx_button[2],
						PageIdx_button[3])) {
					FamousGenralListIdx = 2;
					UtilAPI.initButtonSelect(PageIdx_button[0], PageIdx_button[1],
							PageIdx_button[2], PageIdx_button[3]);
				} else if (BaseInput.isPointerAction(1,
						DownPage_button[0], DownPage_button[1],
						DownPage_button[2], DownPage_button[3])) {
					FamousGenralListIdx = 3;
					UtilAPI.initButtonSelect(DownPage_button[0], DownPage_button[1],
							DownPage_button[2], DownPage_button[3]);
				} else {
					// Key navigation between the bottom buttons is skipped while the list has
					// focus (index 4), so up and down keys go to the item list instead.
					if (FamousGenralListIdx != 4) {
						if (BaseInput.isSingleKeyPressed(65536)) {
							handled = true;
							BaseInput.clearState();
						} else if (BaseInput.isSingleKeyPressed(1)) {
							
							// Focus indices are 0 return, 1 page-up, 2 page-number, 3 page-down, 4
							// list. Key 1 steps backward, wrapping from 0 to 3, and from page-up
							// it moves into the list.
							if (FamousGenralListIdx == 0) {
								FamousGenralListIdx = 3;
							} else if (FamousGenralListIdx == 1) {
								FamousGenralListIdx = 4;
							} else {
								FamousGenralListIdx--;
							}
							
							BaseInput.clearState();
						} else if (BaseInput.isSingleKeyPressed(2)) {

							// Key 2 steps forward, wrapping from 3 back to 0. From return (0) it
							// does not move.
							if (FamousGenralListIdx != 0) {
								if (FamousGenralListIdx == 3) {
									FamousGenralListIdx = 0;
								} else {
									FamousGenralListIdx++;
								}
							}
							BaseInput.clearState();
						}
					}
					// 列表返回值: >=10000 确认选中项, <=-100 焦点移到列表项
					ItemListIDx = ItemList.runItemList(FamousGenralItemList, 3);
					FamousGenral_Sel = ItemList.getSelectIdx(FamousGenralItemList);
					if (ItemList.getItemNum(FamousGenralItemList) != 0) {
						// A value of 10000 or more confirms an item. Subtracting 10000 gives the
						// row index, for example 10003 means row 3. Focus index 4 marks the list
						// itself as focused, so the confirm path below searches the selected name.
						if (ItemListIDx >= 10000) {
							ItemListIDx -= 10000;
							FamousGenralListIdx = 4;
							handled = true;
						} else if (ItemListIDx == ItemList
								.getItemNum(FamousGenralItemList)) {
							ItemListIDx = ItemList
									.getItemNum(FamousGenralItemList) - 1;
							if (ItemListIDx == ItemList
									.getItemNum(FamousGenralItemList) - 1) {
								FamousGenralListIdx = 1;
							}
						} else if (ItemListIDx == -1) {
							ItemListIDx = 0;

						} else if (ItemListIDx <= -100) {
							ItemListIDx = -ItemListIDx - 100;
							FamousGenralListIdx = 4;
						}
					}
				}
			}
			
			String changePage = BaseInput.getText("famousGeneralPage");
			if (!changePage.equals("") && BaseUtil.isDigital(changePage) && famous_PageInfos !=null) {
				
				// A request is sent only when the typed page differs from the current page in
				// famous_PageInfos[1], and only when it lies between 1 and the page count in
				// famous_PageInfos[0]. Out-of-range or repeated entries are ignored and the text
				// is left in place.
				if (!changePage.equals(famous_PageInfos[1] + "")) {
					
					if (!GenralUpDown) {
						int page_num = BaseUtil.intValue(changePage);
						if (page_num >= 1 && page_num <= famous_PageInfos[0]) {
							page = page_num;
							GenralUpDown = true;
							reqGeneralFamousList(famousGeneral_label_idx, page);
							BaseInput.clearText("famousGeneralPage");
						}
					}
				}
			}
			
			if (GenralUP) {
				UtilAPI.showHourGlass();
			}
			// Return codes are 0 return, 1 page-up, 2 page-number input, 3 page-down and 4 detail
			// search. -1 means nothing was actioned this frame. When GenralUP is set, the page
			// buttons fall through to -1.
			if (button_handle == 2 || handled) {
				if (FamousGenralListIdx == 4) {
					// The search uses FamousGenral_Sel as an index into famous_Names, so a current
					// list must be in place when the list is focused.
					reqFamousSearch(famous_Names[FamousGenral_Sel]);
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1356,"di_联网查询中",null));
					return 4;
				} else if (FamousGenralListIdx == 3) {
					if (!GenralUP) {
						// Paging forward stops at the last page reported by famous_PageInfos[0].
						// The button still returns 3 when no request is sent.
						if (page < famous_PageInfos[0] && !GenralUP) {
							GenralUpDown = true;
							page++;
							reqGeneralFamousList(famousGeneral_label_idx, page);
							BaseInput.clearText("famousGeneralPage");
						}
						return 3;
					}

				} else if (FamousGenralListIdx == 2) {
					if (!GenralUP)
						BaseInput
								.showText("famousGeneralPage",SentenceExtraction.getSentenceByTitle(115,"di_标题输入页码",null),
										famous_PageInfos[1] + "", 0, 1, 5, 1,
										false);
					return 2;
				} else if (FamousGenralListIdx == 1) {
					if (!GenralUP) {

						// Paging back stops at page 1.
						if (page > 1 && !GenralUP) {
							GenralUpDown = true;
							page--;
							reqGeneralFamousList(famousGeneral_label_idx, page);
							BaseInput.clearText("famousGeneralPage");
						}
						return 1;
					}

				} else if (FamousGenralListIdx == 0) {
					return 0;
				}
			}
		}
		return -1;
	}
}
