package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.Country;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.ItemList;

public class CityManager {

	static int GAP_X = 5 * SCREEN_W / 240;
	static int FontH = BasePaint.getFontHeight();
	static boolean isReq;

	static int[] button_SupportSBbox; // 武将信息框
	static int[] button_SupportSBmore; // 更多打开按钮
	static int[] button_SupportSBComper; // 竞选按钮
	static int SupportSB_Idx; // 按钮选择下标

	static int[] CompReturnButton; // 返回按钮
	static int[] QuitCompButton; // 退出按钮
	static int ItemListIDx; // 人物下标
	static int comListPanel; // 单个列表高度

	static int ItemList_MainIDx; // 0-列表 1-退出按钮 2-返回按钮
	static short campaignNum; // 竞选单位总数
	static short[] campaignerHeadIds; // 竞选武将头像
	static String[] campaignerName; // 竞选武将名字
	static byte[] campaignerLevel; // 竞选武将等级
	static short[] campaignerDuty; // 竞选武将官职
	static String[][] supporterNames; // 自家武将名字
	static short[][] supporterHeadIds; // 自家武将头像
	static byte[][] supporterLevels; // 自家武将等级
	static short[][] supporterDuty; // 自家武将官职

	static int Support_sel; // 点击下标
	static int OtherCompSel; // 竞选武将被选后所选人物
	static int OtherComp_Idx; // 0-列表 1-返回按钮
	static int Count; // 列表条目数
	static int OtherRole; // 竞选武将总数

	static int runSupport() {
		Support_sel = ItemList.getSelectIdx("MySupport");
		boolean idx = false;
		// Touching the return button or pressing its key both select the return button and leave;
		// the caller acts on ItemList_MainIDx, not on the return value, which is always -1.
		if (BaseInput.isPointerAction(1,
				CompReturnButton[0], CompReturnButton[1], CompReturnButton[2],
				CompReturnButton[3])) {
			ItemList_MainIDx = 2;
			UtilAPI.initButtonSelect(CompReturnButton[0],
					CompReturnButton[1], CompReturnButton[2], CompReturnButton[3]);
			return -1;
		} else if (BaseInput
				.isSingleKeyPressed(262144)) {
			ItemList_MainIDx = 2;
			UtilAPI.initButtonSelect();
			return -1;
		}
		if (BaseInput.isPointerAction(1,
				QuitCompButton[0], QuitCompButton[1], QuitCompButton[2],
				QuitCompButton[3])) {
			ItemList_MainIDx = 1;
			UtilAPI.initButtonSelect();
			return -1;
		}

		// Key navigation cycles focus between list (0), quit (1) and return (2). When the list is
		// empty, focus only alternates between the two buttons so it never lands on a list with no
		// rows.
		if (ItemList_MainIDx != 0) {
			if (BaseInput.isSingleKeyPressed(1)) {
				if (ItemList.getItemNum("MySupport") == 0) {
					if (ItemList_MainIDx == 1) {
						ItemList_MainIDx = 2;
					} else if (ItemList_MainIDx == 2) {
						ItemList_MainIDx = 1;
					}
				} else {
					if (ItemList_MainIDx == 1) {
						ItemList_MainIDx = 0;
					} else if (ItemList_MainIDx == 2) {
						ItemList_MainIDx = 1;
					}
				}
				BaseInput.clearState();
			} else if (BaseInput
					.isSingleKeyPressed(65536)) {
				idx = true;
				BaseInput.clearState();
			} else if (BaseInput
					.isSingleKeyPressed(2)) {
				if (ItemList.getItemNum("MySupport") == 0) {
					if (ItemList_MainIDx == 1) {
						ItemList_MainIDx = 2;
					} else if (ItemList_MainIDx == 2) {
						ItemList_MainIDx = 1;
					}
				} else {
					if (ItemList_MainIDx == 2) {
						ItemList_MainIDx = 0;
					} else if (ItemList_MainIDx == 1) {
						ItemList_MainIDx = 2;
					}
				}
				BaseInput.clearState();
			}
		}

		ItemListIDx = ItemList.runItemList("MySupport",
				(ItemList_MainIDx == 0) ? 3 : 2);
		if (ItemList.getItemNum("MySupport") != 0) {
			// runItemList encodes its result: 10000 plus an index means that row was confirmed,
			// the item count means focus moved past the last row, -1 means it moved above the
			// first, and -100 minus an index means a row was touched. Each case is decoded back to
			// a plain index here.
			if (ItemListIDx >= 10000) {
				idx = true;
				ItemListIDx -= 10000;
				ItemList_MainIDx = 0;
			} else if (ItemListIDx == ItemList.getItemNum("MySupport")) {
				// Moving past the last row clamps the index to the last row and hands focus to the
				// quit button.
				ItemListIDx = ItemList.getItemNum("MySupport") - 1;
				if (ItemListIDx == ItemList.getItemNum("MySupport") - 1) {
					ItemList_MainIDx = 1;
				}
			} else if (ItemListIDx == -1) {
				// Moving above the first row hands focus to the return button.
				ItemListIDx = 1;
				ItemList_MainIDx = 2;
			} else if (ItemListIDx <= -100) {
				// Decodes a touched row, so -103 becomes row 3, and moves focus back to the list.
				ItemListIDx = -ItemListIDx - 100;
				ItemList_MainIDx = 0;
			}
		}
		return -1;
	}

	static void drawSupport() {
		UtilAPI.drawButton(CompReturnButton[0], CompReturnButton[1], 40,
				CompReturnButton[2], 2547, ItemList_MainIDx == 2);
		UtilAPI.drawButton(QuitCompButton[0], QuitCompButton[1], 41,
				QuitCompButton[2], 2666, ItemList_MainIDx == 1);

		if (ItemList.getItemNum("MySupport") == 0) {
			UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5,
					UIHandler.NewSUIMainBakPos[4] + 5 + UIHandler.LableH,
					UIHandler.NewSUIMainBakPos[2] - 10,
					UIHandler.NewSUIMainBakPos[5] - 10 - UIHandler.LableH);
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5,
					"di_列表为空", null), UIHandler.NewSUIMainBakPos[0] + 10,
					UIHandler.NewSUIMainBakPos[4] + UIHandler.LableH + 10,
					0xcccccc, 0, 0);
		} else {
			int[] mi = ItemList.getPosInfo("MySupport");
			int sp_x = mi[0];
			int sp_y = mi[1];
			int sp_w = mi[2];
			int sp_h = mi[3];
			// 绘制滚动条
			if (ItemList.drawScroll("MySupport", sp_x + sp_w, sp_y + 5,
					sp_h - 10)) {
				sp_w += 0;
			} else {
				sp_w += 20;
			}
			// Saves the clip so it can be restored after the rows are clipped to the list area;
			// the later drawing depends on that restore.
			int[] CCCrect = BasePaint.getClip();
			BasePaint.setClip(sp_x, sp_y, sp_w, sp_h);
			for (int i = 0; i < ItemList.getItemNum("MySupport"); i++) {
				int spy = ItemList.getItemPos("MySupport", i) - mi[4];
				if (spy >= mi[3])
					continue;
				// Skips rows whose bottom edge is above the viewport: mi[5] divided by the item
				// count approximates one row's height, so with mi[5]=300 and 5 items a row at
				// spy=-58 still draws (-58+60-3=-1 is skipped, -57+60-3=0 is skipped too). Divides
				// by the item count, which is non-zero only because this branch runs when the list
				// is not empty.
				if (spy + mi[5] / ItemList.getItemNum("MySupport") - 3 <= 0)
					continue;
				UtilAPI.drawBox(5, sp_x, sp_y + spy, sp_w, comListPanel);

				// 当前选择人物背景
				if (ItemListIDx == i && ItemList_MainIDx == 0) { // 选框
					UtilAPI.drawBox(3, sp_x - 3, sp_y - 3 + spy, sp_w + 6,
							comListPanel + 6);
				}
				drawSupportInfo(i, sp_x + 5, sp_y + spy, sp_w - 10,
						comListPanel);
			}
			BasePaint.setClip(CCCrect[0], CCCrect[1], CCCrect[2], CCCrect[3]);
		}
	}

	static void drawSupportInfo(int idx, int startX, int startY,
			int divWidth, int contentHeight) {
		// 是否选中
		boolean isSelect = ItemList_MainIDx == 0 && Support_sel == idx;

		// 画头像
		short headId = UtilAPI.getAsynchronousIcon(supporterHeadIds[0][idx], 0);
		int headH = BaseRes.getResHeight(headId, 0);
		int headW = BaseRes.getResWidth(headId, 0);
		BaseRes.drawPng(headId, startX, startY
				+ (contentHeight - headH) / 2, 0);

		startX += 5;

		// 画名字等级
		UtilAPI.drawString(supporterNames[0][idx] + "("
				+ SentenceExtraction.getSentenceByTitle(32, "res_将领等级",
						new String[][] { { "等级",
								supporterLevels[0][idx] + "" } }) + ")",
				startX + headW + GAP_X, startY + BasePaint.getFontHeight() / 3, 0,
				isSelect ? 0x7ef8c3
						: UIHandler.SysFontColor[2]);
		// 画官职
		UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(224, "di_官职",
				null)
				+ Country.getDutyName(supporterDuty[0][idx]), startX + headW
				+ GAP_X, startY + 4 * BasePaint.getFontHeight() / 3, 0,
				isSelect ? 0x339999
						: UIHandler.SysFontColor[2]);
	}

	static void initOtherComp(int otherroles) {
		OtherRole = otherroles;
		int buttonW = UtilAPI.getButtonWidth(40);
		int quitButtonW = UtilAPI.getButtonWidth(41);
		int ButtonH = UtilAPI.getButtonHeight(40);
		CompReturnButton = new int[] {
				UIHandler.NewSUIMainBakPos[0]
						+ UIHandler.NewSUIMainBakPos[2] - buttonW,
				UIHandler.NewBtnY, buttonW, ButtonH };
		QuitCompButton = new int[] { UIHandler.NewSUIMainBakPos[0],
				UIHandler.NewBtnY, quitButtonW, ButtonH };
		flushOtherComp();
		ItemListIDx = 0;
		OtherComp_Idx = 0;
	}

	static void flushOtherComp() {
		int otherroles = OtherRole;
		// Destroys any earlier list with this name before rebuilding it, so repeated refreshes do
		// not add rows twice.
		ItemList.destroy("OtherCompList");
		// Row height is three font lines but never below 60 pixels, so a 16-pixel font gives 60
		// rather than 48.
		comListPanel = 3 * BasePaint.getFontHeight();
		if (comListPanel < 60) {
			comListPanel = 60;
		}
		if (ItemList
				.newItemList(
						"OtherCompList",
						new short[] {
								(short) (UIHandler.NewSUIMainBakPos[0] + 5),
								(short) (UIHandler.NewSUIMainBakPos[4] + 5 + UIHandler.LableH),
								(short) (UIHandler.NewSUIMainBakPos[2] - 30),
								(short) (UIHandler.NewSUIMainBakPos[5] - 10 - UIHandler.LableH) }) == 0) {
			// Rows are added only when the list was created successfully (return value 0). The
			// focus is set whether or not that succeeded.
			for (int i = 0; i < otherroles; i++) {
				ItemList.addItem("OtherCompList", comListPanel);
			}
		}
		ItemList.setFocus("OtherCompList", 0);
	}

	static int runOtherComp() {
		// Returns 1, meaning leave, when the shared return control fires, before any list input is
		// read.
		if (UIHandler.runNewSUIReturn() == 0) {
			return 1;
		}
		Support_sel = ItemList.getSelectIdx("OtherCompList");
		OtherCompSel = Support_sel;

		boolean isAllowLeave = false;
		// List and key input are handled only while no button press is in progress (0). A result
		// of 2 finishes a press, and the focused control decides the outcome.
		int runButtonrt = UtilAPI.runButtonSelect();
		if (runButtonrt == 0) {
			if (BaseInput.isPointerAction(1,
					CompReturnButton[0], CompReturnButton[1],
					CompReturnButton[2], CompReturnButton[3])) {
				OtherComp_Idx = 1;
				UtilAPI.initButtonSelect(CompReturnButton[0],
						CompReturnButton[1], CompReturnButton[2],
						CompReturnButton[3]);
			} else if (BaseInput.isSingleKeyPressed(262144)) {
				OtherComp_Idx = 1;
				UtilAPI.initButtonSelect();
			}
			if (OtherComp_Idx != 0) {
				if (BaseInput.isSingleKeyPressed(1)) {
					if (OtherComp_Idx == 1) {
						OtherComp_Idx = 0;
					}
					BaseInput.clearState();
				} else if (BaseInput.isSingleKeyPressed(65536)) {
					isAllowLeave = true;
					BaseInput.clearState();
				} else if (BaseInput.isSingleKeyPressed(2)) {
					if (OtherComp_Idx == 0) {
						OtherComp_Idx = 1;
					} else if (OtherComp_Idx == 1) {
						OtherComp_Idx = 0;
					}
					BaseInput.clearState();
				}
				// Clears key events once focus is on the button, so the same press is not also
				// taken by the list below.
				BaseInput.clearKeyEvent();
			}
			ItemListIDx = ItemList.runItemList("OtherCompList", 3);
			if (ItemList.getItemNum("OtherCompList") != 0) {
				if (ItemListIDx >= 10000) {
					ItemListIDx -= 10000;
					OtherComp_Idx = 0;
					isAllowLeave = true;
				} else if (ItemListIDx == ItemList.getItemNum("OtherCompList")) {
					ItemListIDx = ItemList.getItemNum("OtherCompList") - 1;
					if (ItemListIDx == ItemList.getItemNum("OtherCompList") - 1) {
						OtherComp_Idx = 1;
					}
				} else if (ItemListIDx == -1) {
					ItemListIDx = 1;
					OtherComp_Idx = 1;
				} else if (ItemListIDx <= -100) {
					ItemListIDx = -ItemListIDx - 100;
					OtherComp_Idx = 0;
				}
			} else if (ItemListIDx == 0) {
				OtherComp_Idx = 1;
			}
		}
		// Returns 1 to leave through the return button, 0 when a list row was confirmed (its index
		// is in ItemListIDx), and -1 to stay.
		if (isAllowLeave || runButtonrt == 2) {
			if (OtherComp_Idx == 1) {
				BaseInput.clearState();
				return 1;
			} else if (OtherComp_Idx == 0) {
				return 0;
			}
		}
		return -1;
	}

	static void drawOtherComp() {
		UtilAPI.drawButton(CompReturnButton[0], CompReturnButton[1], 40,
				CompReturnButton[2], 2547, OtherComp_Idx == 1);

		// Shows the empty message while a request is still pending, as well as when there are no
		// rows.
		if (ItemList.getItemNum("OtherCompList") != 0 && !isReq) { // 是否为空

			// 绘制列表控件
			int[] mi = ItemList.getPosInfo("OtherCompList");
			int sp_x = mi[0];
			int sp_y = mi[1];
			int sp_w = mi[2];
			int sp_h = mi[3];
			// 绘制滚动条
			if (ItemList.drawScroll("OtherCompList", sp_x + sp_w, sp_y + 5,
					sp_h - 10)) {
				sp_w += 0;
			} else {
				sp_w += 20;
			}
			int[] CCCrect = BasePaint.getClip();
			BasePaint.setClip(sp_x, sp_y, sp_w, sp_h);
			for (int i = 0; i < ItemList.getItemNum("OtherCompList"); i++) {
				int spy = ItemList.getItemPos("OtherCompList", i) - mi[4];
				// Allows a 5-pixel overhang at the bottom before a row is skipped.
				if (spy >= mi[3] + 5)
					continue;
				if (spy + mi[5] / ItemList.getItemNum("OtherCompList") - 3 <= 0)
					continue;
				UtilAPI.drawBox(5, sp_x, sp_y + spy, sp_w, comListPanel);

				// 当前选择人物背景
				if (ItemListIDx == i && OtherComp_Idx == 0) { // 选框
					UtilAPI.drawBox(3, sp_x - 3, sp_y - 3 + spy, sp_w + 6,
							comListPanel + 6);
				}
				drawOtherDetail(i, sp_x + 5, sp_y + spy, sp_w - 10,
						comListPanel);
			}
			BasePaint.setClip(CCCrect[0], CCCrect[1], CCCrect[2], CCCrect[3]);

			// 绘制竞选总数
			valneRen.gameHD.UtilAPI.drawStokeText("" + SentenceExtraction.getSentenceByTitle(272,
					"di_竞选总数", null) + campaignNum,
					UIHandler.NewSUIMainBakPos[0],
					UIHandler.NewBtnY
							+ (UtilAPI.getButtonHeight(40) - BasePaint
									.getFontHeight()) / 2, 0x112e28, 0x9f7f3a,
					0);
		} else {
			UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5,
					UIHandler.NewSUIMainBakPos[4] + 5,
					UIHandler.NewSUIMainBakPos[2] - 10,
					UIHandler.NewSUIMainBakPos[5] - 10);
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5,
					"di_列表为空", null), UIHandler.NewSUIMainBakPos[0] + 10,
					UIHandler.NewSUIMainBakPos[4] + 10, 0xcccccc, 0, 0);
		}
	}

	static void drawOtherCompSupport() {
		UIHandler.drawNewSecondUI((short) 924);
		UtilAPI.drawButton(CompReturnButton[0], CompReturnButton[1], 40,
				CompReturnButton[2], 2547, OtherComp_Idx == 1);

		if (ItemList.getItemNum("OtherCompList") != 0 && !isReq) { // 是否为空
			// 绘制列表控件
			int[] mi = ItemList.getPosInfo("OtherCompList");
			int sp_x = mi[0];
			int sp_y = mi[1];
			int sp_w = mi[2];
			int sp_h = mi[3];
			int sp_offset = mi[4];
			// 绘制滚动条
			if (ItemList.drawScroll("OtherCompList", sp_x + sp_w, sp_y + 5,
					sp_h - 10)) {
				sp_w += 0;
			} else {
				sp_w += 20;
			}
			int[] CCCrect = BasePaint.getClip();
			BasePaint.setClip(sp_x, sp_y, sp_w, sp_h);
			for (int i = 0; i < ItemList.getItemNum("OtherCompList"); i++) {
				// Keeps the raw item position and subtracts the scroll offset at each use; the
				// result matches drawOtherComp.
				int spy = ItemList.getItemPos("OtherCompList", i);
				if (spy - mi[4] >= mi[3] + 5)
					continue;
				if (spy - mi[4] + mi[5] / ItemList.getItemNum("OtherCompList")
						- 3 <= 0)
					continue;
				UtilAPI.drawBox(5, sp_x, sp_y + spy - sp_offset, sp_w,
						comListPanel);

				// 当前选择人物背景
				if (ItemListIDx == i && OtherComp_Idx == 0) { // 选框
					UtilAPI.drawBox(3, sp_x - 3, sp_y - 3 + spy - sp_offset,
							sp_w + 6, comListPanel + 6);
				}
				drawOtherDetail(i, sp_x + 5, sp_y + spy - sp_offset, sp_w - 10,
						comListPanel);
			}
			BasePaint.setClip(CCCrect[0], CCCrect[1], CCCrect[2], CCCrect[3]);

			// 绘制竞选总数
			valneRen.gameHD.UtilAPI.drawStokeText("" + SentenceExtraction.getSentenceByTitle(272,
					"di_竞选总数", null) + campaignNum,
					UIHandler.NewSUIMainBakPos[0],
					UIHandler.NewBtnY
							+ (UtilAPI.getButtonHeight(40) - BasePaint
									.getFontHeight()) / 2, 0x112e28, 0x9f7f3a,
					0);
		} else {
			UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5,
					UIHandler.NewSUIMainBakPos[4] + 5,
					UIHandler.NewSUIMainBakPos[2] - 10,
					UIHandler.NewSUIMainBakPos[5] - 10);
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5,
					"di_列表为空", null), UIHandler.NewSUIMainBakPos[0] + 10,
					UIHandler.NewSUIMainBakPos[4] + 10, 0xcccccc, 0, 0);
		}
	}

	static void drawOtherDetail(int idx, int startX, int startY,
			int divWidth, int contentHeight) {
		// 是否选中
		boolean isSelect = Support_sel == idx && OtherComp_Idx == 0;

		// 画头像
		short headId = UtilAPI.getAsynchronousIcon(campaignerHeadIds[idx], 0);
		int headH = BaseRes.getResHeight(headId, 0);
		int headW = BaseRes.getResWidth(headId, 0);
		BaseRes.drawPng(headId, startX, startY
				+ (contentHeight - headH) / 2, 0);

		startX += 5;

		// 画名字等级
		UtilAPI.drawString(campaignerName[idx]
				+ "("
				+ SentenceExtraction.getSentenceByTitle(32, "res_将领等级",
						new String[][] { { "等级",
								campaignerLevel[idx] + "" } }) + ")", startX
				+ headW + GAP_X, startY + (comListPanel - (FontH << 1)) / 2,
				0,
				isSelect ? 0x7ef8c3
						: UIHandler.SysFontColor[2]);
		// 画官职
		UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(224, "di_官职",
				null)
				+ Country.getDutyName(campaignerDuty[idx]), startX + headW
				+ GAP_X, startY + FontH + (comListPanel - (FontH << 1)) / 2,
				0, isSelect ? 0x339999
						: UIHandler.SysFontColor[2]);
	}

	static void initSupportSB() {

		boolean isSelect = false;
		// 初始化按钮
		int buttonW = UtilAPI.getButtonWidth(40);
		int quitButtonW = UtilAPI.getButtonWidth(41);
		int moreButtonW = UtilAPI.getButtonWidth(8);
		int moreButtonH = UtilAPI.getButtonHeight(8);
		int headsize = 2468;
		// Replaces the resource id with that resource's height, which is then used to place the
		// box below the head image.
		headsize = BaseRes.getResHeight(headsize, 0);
		int h_compButtonH = UtilAPI.getButtonHeight(40);
		comListPanel = 3 * BasePaint.getFontHeight();
		if (comListPanel < 60) {
			comListPanel = 60;
		}
		button_SupportSBComper = new int[] {
				UIHandler.NewSUIMainBakPos[0]
						+ UIHandler.NewSUIMainBakPos[2] - buttonW,
				UIHandler.NewBtnY, buttonW, h_compButtonH };
		button_SupportSBbox = new int[] {
				UIHandler.NewSUIMainBakPos[0] + 5,
				UIHandler.NewSUIMainBakPos[4] + headsize + 10,
				UIHandler.NewSUIMainBakPos[2] - 10,
				comListPanel
		};
		button_SupportSBmore = new int[] {
				UIHandler.NewSUIMainBakPos[0]
						+ UIHandler.NewSUIMainBakPos[2] - moreButtonW - 10,
				UIHandler.NewSUIMainBakPos[4] + 15 + comListPanel + headsize,
				moreButtonW, moreButtonH };

		// The list starts below the head image, the info box and the more button, with 20 pixels
		// of gaps in all.
		int o_comlist_y = UIHandler.NewSUIMainBakPos[4] + 20 + headsize
				+ moreButtonH + comListPanel;

		// 列表最多5项
		int visibleCount;
		short[] comListPos;
		// At most five rows are created, however large Count is.
		visibleCount = Count <= 5 ? Count : 5;
		comListPos = new short[] {
				(short) (UIHandler.NewSUIMainBakPos[0] + 5),
				(short) (o_comlist_y + 5),
				(short) (UIHandler.NewSUIMainBakPos[2] - 30),
				(short) (UIHandler.NewSUIMainBakPos[4]
						+ UIHandler.NewSUIMainBakPos[5] - 10 - o_comlist_y) };
		ItemList.destroy("SupportSB");
		ItemList.newItemList("SupportSB", comListPos);
		for (int i = 0; i < visibleCount; i++) {
			ItemList.addItem("SupportSB", comListPanel);
		}
		ItemList.setFocus("SupportSB", 0);
		ItemListIDx = 0;
		SupportSB_Idx = 0;
	}
}
