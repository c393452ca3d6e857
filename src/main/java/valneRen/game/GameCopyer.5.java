package valneRen.game;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.FB;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.InfoPanel;
import valneRen.game.comUI.ItemList;
import valneRen.gameHD.GeneralManager;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;

public class GameCopyer {
	static int FontH = BasePaint.getFontHeight();
	static int BOX_W = UtilAPI.ComSecondUI_W - 15;
	static int BOX_H=0;
	static int BW = 40 + 2
			* GAP_X;

	static int colorWhite = 0;
	static int[] gFontColor;
	static short[] boxbakpos;
	static short[] mainpos;
	static int RightBlockWidth;
	static int MainCopyerSecondBox_h;
	static int CopyerUniteSelect;
	static int ChooseSelect;
	static String ChooseSelCom = "ChooseSelCom";
	static String ChooseSelInfoPanel = "chooseselinfopanel";
	static int ChooseSelPanel_Idx;
	static int SecondTitleBox_H = 30;

	static String CopyerInfoStr = "";
	static byte createCopyerStatus;// 0: group, 1: select, 2: chapter over

	static boolean IsShowNewCopyer;
	static String[] newCopyerMsgs;

	static void drawCreateCopyer() {
		// While the soldier setup screen is open it replaces this whole screen; isShowBak is
		// turned on only for that one draw and then turned off again.
		if (Expedition.isShowSetSoldier) {
			GeneralManager.isShowBak = true;
			GeneralManager.draw();
			GeneralManager.isShowBak = false;
			return;
		}
		// Status 2 is the chapter-over result screen. It draws its own second-UI frame and returns
		// early, so the chapter background, right block and new-copyer popup below are never drawn
		// in this state.
		if (createCopyerStatus == 2) {
			UIHandler.drawNewSecondUI((short) 8913);
			UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5,
					UIHandler.NewSUIMainBakPos[4] + 5,
					UIHandler.NewSUIMainBakPos[2] - 10, 30);
			String st_shibai = SentenceExtraction.getSentenceByTitle(100,
					"di_\u5931\u8d25", null);
			String st_shengli = SentenceExtraction.getSentenceByTitle(99,
					"di_\u80dc\u5229", null);
			// The title is centred by measuring the same composed string again. Both copies must
			// stay identical or the text drifts off centre.
			UtilAPI.drawString(
					FB.getName(chapterUniteId)
							+ "  "
							+ (chapter_status == 3 ? ("("
									+ st_shibai + ")")
									: ("(" + st_shengli + ")")),
					UIHandler.NewSUIMainBakPos[0]
							+ (UIHandler.NewSUIMainBakPos[2] - BasePaint
									.getStringWidth(FB
											.getName(chapterUniteId)
											+ "  "
											+ (chapter_status == 3 ? ("("
													+ st_shibai + ")")
													: ("(" + st_shengli + ")"))))
							/ 2, UIHandler.NewSUIMainBakPos[4] + 5
							+ (30 - BasePaint.getFontHeight())
							/ 2, 0, gFontColor[colorWhite]);
			short[] infopanel_pos = InfoPanel.getPosInfo(ChooseSelInfoPanel);
			int[] temp_clip = BasePaint.getClip();
			int x = infopanel_pos[0], y = infopanel_pos[1], width = infopanel_pos[2], height = infopanel_pos[3];
			boolean show_scroll = InfoPanel.drawScroll(ChooseSelInfoPanel, x
					+ width, y + 5, height - 10);
			// When no scrollbar is drawn, the text box takes over the 20 pixels the scrollbar
			// would have used.
			int box_w = show_scroll ? width : width + 20;
			UtilAPI.drawBox(5, x, y, box_w, height);
			int scroll_y = infopanel_pos[5];
			// Every line is offset by -scroll_y and clipped to the panel, so scrolling the info
			// panel moves the text without drawing outside it.
			BasePaint.setClip(x, y, box_w, infopanel_pos[3]);

			UtilAPI.drawString(
					SentenceExtraction.getSentenceByTitle(1138,
							"di_\u5df1\u65b9\u635f\u8017", null) + selfPaid, x + 5, y
							- scroll_y + 3, 0, 8190976);
			UtilAPI.drawString(
					SentenceExtraction.getSentenceByTitle(1139,
							"di_\u654c\u65b9\u635f\u8017", null) + enemyPaid, x + 5, y
							- scroll_y + FontH + 3, 0, 8190976);
			UtilAPI.drawString(
					SentenceExtraction.getSentenceByTitle(1140,
							"di_\u8017\u65f6", null)
							+ UtilAPI.secondToClockType(usetime / 1000), x + 5,
					y - scroll_y + 2 * FontH + 3, 0, 8190976);
			UtilAPI.drawString(
					SentenceExtraction.getSentenceByTitle(1141,
							"di_\u901a\u5173\u8bc4\u4ef7", null)
							+ (chapter_status == 3 ? ("【"
									+ st_shibai + "】")
									: ":"), x + 5, y - scroll_y + 3 * FontH + 3,
					0, 8190976);
			BasePaint.setColor(13421772);
			// The first-clear reward text is appended only on a first clear that was not a
			// failure.
			BasePaint.drawStringRect(
					CopyerInfoStr
							+ (IsFirestClear
									&& chapter_status != 3 ? SentenceExtraction
									.getSentenceByTitle(1142,
											"di_\u9996\u6b21\u901a\u5173", null)
									+ "\n" + firstAword : ""), x + 5, y + 4
							* FontH - scroll_y + 4, x + 5, y + 5,
					box_w - 10, height - 10);
			// The saved clip is restored before the stars are drawn and again after them, so later
			// drawing is not confined to the info panel.
			BasePaint.setClip(temp_clip[0], temp_clip[1], temp_clip[2],
					temp_clip[3]);
			if (chapter_status != 3) {
				temp_clip = BasePaint.getClip();
				BasePaint.setClip(x, y, box_w, height);
				// Each star is drawn right after the rating label and its ": " text; x advances by
				// one star width per iteration, so starLevel stars sit side by side on the rating
				// line.
				for (int i = 0; i < starLevel; i++) {
					BaseRes
							.drawPng(
									3718,
									x
											+ BasePaint
													.getStringWidth(SentenceExtraction
															.getSentenceByTitle(
																	1141,
																	"di_\u901a\u5173\u8bc4\u4ef7",
																	null)
															+ ": "),
									y
											+ 3
											* (FontH + 1)
											- scroll_y
											+ (FontH - BaseRes
													.getResHeight(3718, 0)) / 2
											+ 2, 0);
					x += BaseRes.getResWidth(3718, 0);
				}
				BasePaint.setClip(temp_clip[0], temp_clip[1], temp_clip[2],
						temp_clip[3]);
			}
			valneRen.game.comUI.CommandList.draw(ChooseSelCom, ChooseSelPanel_Idx == 1, false);
			return;
		}

		// If the chapter's own background resource is not loaded, the generic background 8913 is
		// drawn instead.
		if (!BaseRes.isResExist(chapter_nameres[CopyerUniteSelect]))
			valneRen.gameHD.UtilAPI
					.drawCommonBak(boxbakpos[0], boxbakpos[1], boxbakpos[2],
							boxbakpos[3], 8913);
		else
			valneRen.gameHD.UtilAPI.drawCommonBak(boxbakpos[0], boxbakpos[1], boxbakpos[2],
					boxbakpos[3], UtilAPI.getAsynchronousIcon(chapter_nameres[CopyerUniteSelect], 0));

		UIHandler
				.drawSecondComBak(mainpos[0], mainpos[1], mainpos[2]
						- RightBlockWidth - 5, mainpos[3]);

		int button_style = 1;
		int x = mainpos[0] + 5;
		int y = mainpos[1] + UtilAPI.getButtonHeight(button_style);

		int width = mainpos[2] - RightBlockWidth - 15, height = mainpos[3]
				- UtilAPI.getButtonHeight(button_style);

		int[] temp_clip = BasePaint.getClip();
		int resH = BaseRes.getResHeight(10454, 0);
		// The banner image is drawn twice with two clips. The left half is drawn as is, and the
		// right half is drawn with transform 2 so it forms a symmetric header across
		// RightBlockWidth + 5.
		BasePaint.setClip(mainpos[0], mainpos[1] + 2,
				(RightBlockWidth + 5) / 2, resH);
		BaseRes.drawPng(10454, mainpos[0] + 2, mainpos[1] + 2,
				0);

		BasePaint.setClip(mainpos[0] + (RightBlockWidth + 5) / 2,
				mainpos[1] + 2, (RightBlockWidth + 5) / 2, resH);
		BaseRes.drawPng(10454, mainpos[0]
				+ (RightBlockWidth + 5)
				- BaseRes.getResWidth(10454, 0) - 2,
				mainpos[1] + 2, 2);
		BasePaint.setClip(temp_clip[0], temp_clip[1], temp_clip[2], temp_clip[3]);
		// The header icon is centred over the two banner halves, both across and down inside the
		// banner height resH.
		BaseRes.drawPng(10481, mainpos[0]
				+ (RightBlockWidth + 5 - BaseRes.getResWidth(10481, 0))
				/ 2, mainpos[1]
				+ (resH - BaseRes.getResHeight(10481, 0)) / 2 + 2, 0);
		
		UtilAPI.drawBox(5, x, y - 3, width, SecondTitleBox_H);

		String st_shibai = SentenceExtraction.getSentenceByTitle(100,
				"di_\u5931\u8d25", null);
		String st_shengli = SentenceExtraction.getSentenceByTitle(99,
				"di_\u80dc\u5229", null);
		// This branch cannot run, because status 2 returned earlier. The status 0/1 path draws the
		// selected section's name in stroked text, centred over the right block width.
		if (createCopyerStatus == 2)
			UtilAPI.drawString(
					FB.getName(chapterUniteId)
							+ "  "
							+ (chapter_status == 3 ? ("("
									+ st_shibai + ")")
									: ("(" + st_shengli + ")")),
					mainpos[0]
							+ (5 + RightBlockWidth)
							/ 2
							- BasePaint.getStringWidth(FB
									.getName(chapterUniteId)
									+ "  "
									+ (chapter_status == 3 ? ("("
											+ st_shibai + ")")
											: ("(" + st_shengli + ")"))) / 2,
					y + (SecondTitleBox_H - FontH) / 2 - 3, 0,
					gFontColor[colorWhite]);
		else
			UtilAPI.drawStokeText(
					FB
							.getName(chapter_sections[CopyerUniteSelect][ChooseSelect]),
					mainpos[0]
							+ (RightBlockWidth + 5)
							/ 2
							- BasePaint
									.getStringWidth(FB
											.getName(chapter_sections[CopyerUniteSelect][ChooseSelect])) / 2,
					y + (SecondTitleBox_H - FontH) / 2 - 3, 8060928,
					16711569, 0);

		y += SecondTitleBox_H;
		UtilAPI.drawBox(5, x, y, width, height - SecondTitleBox_H - 5);

		short[] infopanel_pos = InfoPanel.getPosInfo(ChooseSelInfoPanel);
		int box_w = infopanel_pos[2];
		int scroll_y = infopanel_pos[5];
		boolean show_scroll = InfoPanel.drawScroll(ChooseSelInfoPanel,
				infopanel_pos[0] + infopanel_pos[2], infopanel_pos[1] + 5,
				infopanel_pos[3] - 10);
		// Widen by 20 when the scrollbar is hidden, the same as on the result screen.
		box_w += show_scroll ? 0 : 20;

		BasePaint.setColor(6280918);
		// Status 0 and 1 (group and select) show the section goal and guide text; status 2 shows
		// the battle statistics.
		if (createCopyerStatus == 0 || createCopyerStatus == 1) {
			temp_clip = BasePaint.getClip();
			BasePaint.setClip(x, y, box_w, infopanel_pos[3]);
			UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1145,
					"di_\u5173\u5361\u76ee\u6807", null), x, y - scroll_y + 3, 0,
					8190976);
			UtilAPI
					.drawString(
							FB
									.getTarget(chapter_sections[CopyerUniteSelect][ChooseSelect]),
							x + 5, y + FontH - scroll_y + 3, 0,
							13421772);
			UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1146,
					"di_\u8fc7\u5173\u6307\u5f15", null), x, y + 2 * FontH + 5
					- scroll_y, 0, 8190976);
			BasePaint.setColor(13421772);
			BasePaint.drawStringRect(CopyerInfoStr, x + 5, y + 3 * FontH + 5
					- scroll_y, x + 5, y + 5, box_w - 10, height - 10);
			BasePaint.setClip(temp_clip[0], temp_clip[1], temp_clip[2],
					temp_clip[3]);
		} else if (createCopyerStatus == 2) {
			temp_clip = BasePaint.getClip();
			BasePaint.setClip(x, y, box_w, infopanel_pos[3]);

			UtilAPI.drawString(
					SentenceExtraction.getSentenceByTitle(1138,
							"di_\u5df1\u65b9\u635f\u8017", null) + selfPaid, x + 5, y
							- scroll_y + 3, 0, 8190976);
			UtilAPI.drawString(
					SentenceExtraction.getSentenceByTitle(1139,
							"di_\u654c\u65b9\u635f\u8017", null) + enemyPaid, x + 5, y
							- scroll_y + FontH + 3, 0, 8190976);
			UtilAPI.drawString(
					SentenceExtraction.getSentenceByTitle(1140,
							"di_\u8017\u65f6", null)
							+ UtilAPI.secondToClockType(usetime / 1000), x + 5,
					y - scroll_y + 2 * FontH + 3, 0, 8190976);
			UtilAPI.drawString(
					SentenceExtraction.getSentenceByTitle(1141,
							"di_\u901a\u5173\u8bc4\u4ef7", null)
							+ (chapter_status == 3 ? ("【"
									+ st_shibai + "】")
									: ":"), x + 5, y - scroll_y + 3 * FontH + 3,
					0, 8190976);
			BasePaint.setColor(13421772);
			BasePaint.drawStringRect(
					CopyerInfoStr
							+ (IsFirestClear
									&& chapter_status != 3 ? SentenceExtraction
									.getSentenceByTitle(1142,
											"di_\u9996\u6b21\u901a\u5173", null)
									+ "\n" + firstAword : ""), x + 5, y + 4
							* FontH - scroll_y + 4, x + 5, y + 5,
					box_w - 10, infopanel_pos[3] - 10);
			BasePaint.setClip(temp_clip[0], temp_clip[1], temp_clip[2],
					temp_clip[3]);
		}
		if (createCopyerStatus == 2 && chapter_status != 3) {
			temp_clip = BasePaint.getClip();
			BasePaint.setClip(x, y, box_w, infopanel_pos[3]);
			// x is shifted by each star here, so any code after this loop that reads x gets the
			// position past the last star, not the panel's left edge.
			for (int i = 0; i < starLevel; i++) {
				BaseRes
						.drawPng(
								3718,
								x
										+ BasePaint
												.getStringWidth(SentenceExtraction
														.getSentenceByTitle(
																1141,
																"di_\u901a\u5173\u8bc4\u4ef7",
																null)
														+ ": "),
								y
										+ 3
										* (FontH + 1)
										- scroll_y
										+ (FontH - BaseRes.getResHeight(3718,
												0)) / 2 + 2, 0);
				x += BaseRes.getResWidth(3718, 0);
			}
			BasePaint.setClip(temp_clip[0], temp_clip[1], temp_clip[2],
					temp_clip[3]);
		}

		valneRen.game.comUI.CommandList.draw(ChooseSelCom, ChooseSelPanel_Idx == 1, false);

		Expedition.drawRight();

		// The new-copyer popup is drawn last so it sits on top of the chapter screen.
		if(IsShowNewCopyer)drawNewCopyer();
	}
/**
 * This opens the confirm popup for a new copyer. msgs needs at least two entries, because
 * drawNewCopyer reads [0] and [1]. Any old command group is destroyed first so the buttons are
 * rebuilt at the current NewSUIMainBakPos.
 */
static void initNewCopyer(String[] msgs){
	IsShowNewCopyer=true;
	newCopyerMsgs=msgs;
	CommandList.destroy("NEWCOPYERCMDMSG",true);
	if(CommandList.newCmdGroup("NEWCOPYERCMDMSG")==0){
		String[] item = {
				"确定",
				"返回" };
		Command.newCmd("NEWCOPYERCMDMSG0", 17,
				2570, 2570);
		Command.newCmd("NEWCOPYERCMDMSG1", 17,
				2547, 2547);
	
		short btn_x = UIHandler.NewSUIMainBakPos[0];
		int btn_y = UIHandler.NewSUIMainBakPos[1]
				+ UIHandler.NewSUIMainBakPos[3] - 15
				- valneRen.gameHD.UtilAPI.getButtonHeight(17);
		short temp_command_box_width = UIHandler.NewSUIMainBakPos[2];

	CommandList.addGroupCmd("NEWCOPYERCMDMSG", "NEWCOPYERCMDMSG0", btn_x,
			btn_y);
	// The second button is right-aligned: its x is the panel width minus one button width.
	CommandList.addGroupCmd("NEWCOPYERCMDMSG", "NEWCOPYERCMDMSG1", btn_x
			+ temp_command_box_width
			- valneRen.gameHD.UtilAPI.getButtonWidth(17), btn_y);
	
	}
	
}
/**
 * Button 0 starts the expedition for the selected section and shows a connecting tip. In that case
 * the popup flags stay set. Button 1 closes the popup and frees its commands. The method always
 * returns -1.
 */
static int runNewCopyer(){
	int cont_ret = CommandList.run("NEWCOPYERCMDMSG");
	if (cont_ret == 0) {
		Expedition.expedition(
				14,
				Expedition.GetExpeditonIds(),
				GameCopyer.getFBArmyID(
						chapter_sections[CopyerUniteSelect][ChooseSelect],
						4, 0, -1), (byte) 0, (byte) 0,
				(byte) 0, -1);
		UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(621,
				"di_\u8054\u7f51\u51fa\u5f81", null));
	} else if (cont_ret == 1) {
		IsShowNewCopyer=false;
		newCopyerMsgs=null;
		CommandList.destroy("NEWCOPYERCMDMSG",true);
	}
	return -1;
}
static void drawNewCopyer(){
	UIHandler.drawNewSecondUI((short)210);
	BasePaint.setColor(6280918);
	BasePaint.drawStringRect(newCopyerMsgs[0], UIHandler.NewSUIMainBakPos[0]+10, UIHandler.NewSUIMainBakPos[4]+5,
			UIHandler.NewSUIMainBakPos[0]+10, UIHandler.NewSUIMainBakPos[4]+5, UIHandler.NewSUIMainBakPos[2]-20, UIHandler.NewSUIMainBakPos[5]-10);
	// The second message is placed below the first by the measured height of the first. That
	// measure uses ComSecondUI_W - 20, not the panel width of the first draw, so the two widths
	// need to match.
	int h=UtilAPI.getStringInRectHeight(newCopyerMsgs[0], UtilAPI.ComSecondUI_W-20);
	BasePaint.setColor(3328089);
	BasePaint.drawStringRect(newCopyerMsgs[1],UIHandler.NewSUIMainBakPos[0]+10, UIHandler.NewSUIMainBakPos[4]+5+h,
			UIHandler.NewSUIMainBakPos[0]+10, UIHandler.NewSUIMainBakPos[4]+5+h, UIHandler.NewSUIMainBakPos[2]-20, UIHandler.NewSUIMainBakPos[5]-10-h);
	CommandList.draw("NEWCOPYERCMDMSG");
}
	//************************copyer gonglue******************
	static String CopyerGonglueList = "copyergongluelist";
	static int CopyerGongLue_Idx;
	static boolean CopyerGonglueReq;
	
	/**
	 * This builds the strategy screen: a return button at the right of the new-UI panel, plus an
	 * empty item list filled later.
	 */
	static void initCopyerGonglue() {
		MainCopyerSecondBox_h = 0;
		String[] item = { "copyergonglue_return" };
		BOX_W = UIHandler.NewSUIMainBakPos[2] - 10;
		BOX_H = UIHandler.NewSUIMainBakPos[5] - 10;

		valneRen.game.comUI.CommandList.destroy(CopyerGonglueList, true);

		// MainCopyerSecondBox_h is set to 0 and then to 30. The 30 is the header height that
		// initGongLueList subtracts when it places the list.
		MainCopyerSecondBox_h = 30;
		valneRen.game.comUI.Command
				.newCmd(item[0],
						40,
						2547,
						2547,
						"",
						BW);

		if (valneRen.game.comUI.CommandList.newCmdGroup(CopyerGonglueList) == 0) {
			valneRen.game.comUI.CommandList
					.addGroupCmd(
							CopyerGonglueList,// 名字
							item[0],
							UIHandler.NewSUIMainBakPos[0]
									+ UIHandler.NewSUIMainBakPos[2] - BW,
							UIHandler.NewBtnY);
		}

		ItemList.destroy(CopyerGonglueList);

		// records_cname is cleared right here, so the request branch is the one that runs. It
		// fetches the records again, and CopyerGonglueReq marks that a request is pending.
		records_cname = null;
		if (records_cname == null) {
			CopyerGonglueReq = true;
			reqFBRecords(chapter_sections[CopyerUniteSelect][ChooseSelect]);
		} else
			initGongLueList();

		CopyerGongLue_Idx = 0;

	}

	/**
	 * This must be called only after records_cname is filled, since it creates one item per
	 * record. Item height is two font lines, with a minimum of 50.
	 */
	static void initGongLueList() {
		int item_height = 2 * FontH;
		if (item_height < 50)
			item_height = 50;

		short[] item_rect = new short[] {
				(short) (UIHandler.NewSUIMainBakPos[0] + 5),
				(short) (UIHandler.NewSUIMainBakPos[4] + MainCopyerSecondBox_h
						+ 5 + 5),
				(short) (UIHandler.NewSUIMainBakPos[2] - 30),
				(short) (UIHandler.NewSUIMainBakPos[5] - 5
						- MainCopyerSecondBox_h - 5 - 5), };

		// Items are added only when the list is new. An existing list of this name keeps its old
		// item count.
		if (ItemList.newItemList(CopyerGonglueList, item_rect) == 0) {
			for (int i = 0; i < records_cname.length; i++)
				ItemList.addItem(CopyerGonglueList, item_height);
		}

		ItemList.setFocus(CopyerGonglueList, 0);
	}

	//************************copyer gonglue******************

public static byte chapter_status;
public static short[] chapter_nameres;
public static short[][] chapter_sections;
public static String[] records_cname;
static int selfPaid;
static int enemyPaid;
static long usetime;
static byte starLevel;
static String firstAword = "";
static boolean IsFirestClear;
static short chapterUniteId;
}
