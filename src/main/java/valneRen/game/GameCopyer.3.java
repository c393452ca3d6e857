package valneRen.game;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.FB;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.InfoPanel;
import valneRen.gameHD.comUI.CommandList;

public class GameCopyer {

	/* ============================通用================================== */
	static int FontH = BasePaint.getFontHeight();
	static int BOX_W = UtilAPI.ComSecondUI_W - 15;
	static int BW = 40 + 2 * GAP_X;
	static int BH = UtilAPI.getButtonHeight(8);
	/*[背景框的pos0坐标,pos1坐标，w，h] */
	static short boxbakpos[] = null;
	/*[主界面的pos0坐标,pos1坐标，w，h] */
	static short mainpos[] = null;
	/*界面右边的框的宽*/
	static int RightBlockWidth;
	/*当前选中的大章节的下标*/
	static int CopyerUniteSelect;
	/*关卡选择的Cmd列表名*/
	static String copyerChooseSel = "copyerchoosesel";
	/*关卡介绍信息Panel*/
	static String copyerInfoPanel = "copyerinfopanel";
	/*第一个条的小框高度*/
	static int FirstUpBox_h = 30;
	/*当前选择的副本下标*/
	static int ChooseSelect;
	/*选择副本框的相关变量（起始坐标、间隔宽度、框的个数、选择框的偏移） */
	static int ChooseBox_sx,/* 开始坐标*/ box_w_sapce/* 间隔*/, ShowBoxNum/* 框的个数*/, box_add /* 偏移*/;
	static int ChooseBox_sy;
	static int ChooseRect_h;
	/*章节选择对应的Command*/
	static String ChooseSelCom = "ChooseSelCom";
	static String ChooseSelInfoPanel = "chooseselinfopanel";
	/*记录副本选择界面的Command选择情况*/
	static int ChooseSelPanel_Idx;
	/*次级标题框的高度*/
	static int SecondTitleBox_H = 30;
	/*副本详细信息栏的高度，用于panel*/
	static int InfoChooseDetail_H;
	/*副本详情*/
	static String CopyerInfoStr = "";

	/* =================================================================== */
	/* ======================组队界面=====================*/
	static byte createCopyerStatus;
	static boolean IsShowNewCopyer;
	/**begin 首领战**/
	/**挑战的章节状态*/
	public static byte chapter_status;
	/**章节的显示名称*/
	public static short[] chapter_nameres;
	/**每个大章有多少个副本，对应的副本数据文件的ID*/
	public static short[][] chapter_sections;
	/**章节的开放状态*/
	public static boolean[][] chapter_sections_isopen;
	/**章节的难度等级*/
	public static byte[][] chapter_sections_ranklevel;
	/**组队的队员信息*/
	public static short[] Team_SectionIds;
	/**胜利之后的效果*/
	static String effect = "";
	/**首次胜利-首次通关奖励*/
	static String firstAword = "";
	/**是否首次通关*/
	static boolean IsFirestClear;
	/**挑战的章节*/
	static short chapterUniteId;
	/**首领战**/
	/**
	 * 章节界面，绘制选择框和对应介绍
	 * */
			static void drawChooseCross() {
				// The clip rectangle is saved here and restored after the two cross halves, so
				// later drawing in this frame is not cut to the right block.
				int[] Old_clip = BasePaint.getClip();
				int Cross_H = BaseRes.getResHeight(10454, 0);
				/*画叉*/
				BasePaint.setClip(mainpos[0] + mainpos[2] - RightBlockWidth, mainpos[1] + 2, RightBlockWidth / 2, Cross_H);
				BaseRes.drawPng(10454, mainpos[0] + mainpos[2] - RightBlockWidth + 2, mainpos[1] + 2, 0);
				BasePaint.setClip(mainpos[0] + mainpos[2] - RightBlockWidth / 2, mainpos[1] + 2, RightBlockWidth / 2, Cross_H);
				BaseRes.drawPng(10454, mainpos[0] + mainpos[2] - BaseRes.getResWidth(10454, 0) - 2, mainpos[1] + 2, 2);
				BasePaint.setClip(Old_clip[0], Old_clip[1], Old_clip[2], Old_clip[3]);
				BaseRes.drawPng(10480, mainpos[0] + mainpos[2] - (RightBlockWidth + BaseRes.getResWidth(10390, 0)) / 2, mainpos[1] + (Cross_H - BaseRes.getResHeight(10480, 0)) / 2 + 2, 0);

				// This needs a non-empty section list and ChooseSelect inside it, because every
				// index below uses ChooseSelect. Otherwise only the "not open" text is drawn.
				if (chapter_sections[CopyerUniteSelect].length > 0 && ChooseSelect < chapter_sections[CopyerUniteSelect].length) {
					int Box_y;
					int Box_x = mainpos[0] + mainpos[2] - RightBlockWidth + 5;//5是偏移
					Box_y = mainpos[1] + FirstUpBox_h + 10 + UtilAPI.getButtonHeight(1);
					// These local BW and BH hide the class fields of the same names, and apply to
					// this method only.
					int BW = RightBlockWidth - 10;
					int BH = mainpos[1] + mainpos[3] - Box_y - 10;
					UtilAPI.drawBox(5, Box_x, Box_y - FirstUpBox_h - 8, BW, FirstUpBox_h);
				     if (BaseRes.isResExist(chapter_nameres[CopyerUniteSelect])) {	
						UtilAPI.drawStokeText(
								FB.getName(chapter_sections[CopyerUniteSelect][ChooseSelect]),
								Box_x + (BW - BasePaint.getStringWidth(FB.getName(chapter_sections[CopyerUniteSelect][ChooseSelect]))) / 2,
								Box_y - FirstUpBox_h - 8 + (FirstUpBox_h - FontH) / 2,
								8060928, 16711569,
								0);
					} else {
						UtilAPI.drawStokeText(
								FB.getName(chapter_sections[CopyerUniteSelect][ChooseSelect]),
								Box_x + (BW - BasePaint.getStringWidth(FB.getName(chapter_sections[CopyerUniteSelect][ChooseSelect]))) / 2,
								Box_y - FirstUpBox_h - 8 + (FirstUpBox_h - FontH) / 2,
								8060928, 16711569,
								0);
					}
					/*第二个条的小框高度*/
					int SecondUpBox_h = 2 * FirstUpBox_h;
					UtilAPI.drawBox(5, Box_x, Box_y - 5, BW, SecondUpBox_h + 5);
					//左右箭头。
					int IW = BaseRes.getResWidth(1644, 2);
					int IH = BaseRes.getResHeight(1644, 2);
					BaseRes.drawPng(1644, Box_x + 5, Box_y + BaseMath.abs(FirstUpBox_h - IH) / 2 + 3, 2);
					BaseRes.drawPng(1644, Box_x + BW - 5 - IW, Box_y + BaseMath.abs(FirstUpBox_h - IH) / 2 + 3, 0);
					UtilAPI.drawBox(5, Box_x, Box_y + SecondUpBox_h + 3, BW, BH - SecondUpBox_h);
					/*画关卡选择小框*/
					int Icon_ID = UtilAPI.getAsynchronousIcon(FB.getIcon(chapter_sections[CopyerUniteSelect][ChooseSelect]), 0);
					int Icon_h = BaseRes.getResHeight(Icon_ID, 0);
					int Icon_w = BaseRes.getResWidth(Icon_ID, 0);
					// Both arrays are sized to the full section list, so they can be indexed by
					// Num (i + box_add) and not by the visible slot i.
					String[] boxCommands = new String[chapter_sections[CopyerUniteSelect].length];
					int[] boxImageId = new int[chapter_sections[CopyerUniteSelect].length];
					// cmdIndex stays -1 unless the focused command list is the section selector. A
					// value of -1 never equals a slot index, so no slot is highlighted through it.
					int cmdIndex = -1;
					String tempName = CommandList.getSelectCmdListName();
					if (tempName != null && tempName.equals(copyerChooseSel)) {
						cmdIndex = CommandList.getSelectIdx();
					}
					/* 先循环加入定义好的框*/
					for (int i = 0; i < chapter_sections[CopyerUniteSelect].length; ++i) {
						boxCommands[i] = "sel" + i;
						boxImageId[i] = UtilAPI.getAsynchronousIcon(FB.getIcon(chapter_sections[CopyerUniteSelect][i]), 0);
					}
					// Only ShowBoxNum slots are drawn, starting at section box_add. box_add +
					// ShowBoxNum must not exceed the section count, or boxImageId and the
					// open/rank arrays are read past their end.
					for (int i = 0; i < ShowBoxNum; ++i) {
						int Num = i + box_add;
						BaseRes.drawPng(boxImageId[Num],
								ChooseBox_sx + i * (Icon_w + box_w_sapce), ChooseBox_sy + 3,
								0);
						/*画其它东西*/
						if (!chapter_sections_isopen[CopyerUniteSelect][Num]) {
							BaseRes.drawPng(3719, ChooseBox_sx + i * (Icon_w + box_w_sapce), ChooseBox_sy + 3, 0);
						} else {
							/*画星级*/
							int Star_x = ChooseBox_sx + i * (Icon_w + box_w_sapce);
							int Star_y = ChooseBox_sy + Icon_h - BaseRes.getResHeight(3718, 0) - 3;
							byte Star_num = chapter_sections_ranklevel[CopyerUniteSelect][Num];
							// A rank of -1 is drawn as zero stars.
							if (Star_num == -1) {
								Star_num = 0;
							}
							for (int y = 0; y < Star_num; y++) {
								// The centring offset stays the same while Star_x moves right by
								// one star width each step, so the row is centred on the icon. For
								// example, with a 60-wide icon and three 12-wide stars, the offset
								// is (60-36)/2 = 12.
								BaseRes.drawPng(3718, Star_x + (Icon_w - Star_num * BaseRes.getResWidth(3718, 0)) / 2, Star_y, 0);
								Star_x += BaseRes.getResWidth(3718, 0);
							}
						}
						// A slot is framed if either the command cursor is on it or it holds the
						// selected section, so two frames can show at once.
						if (cmdIndex == i || ChooseSelect == Num) {
							UtilAPI.drawBox(3, ChooseBox_sx - 3 + i * (Icon_w + box_w_sapce), ChooseBox_sy, Icon_w + 2 * 3, Icon_h + 2 * 3);
						}
					}
					/*关卡介绍*/
					short X = InfoPanel.getPosInfo(copyerInfoPanel)[5];
					InfoPanel.drawScroll(copyerInfoPanel, Box_x + BOX_W, Box_y + SecondUpBox_h + 3, BH - SecondUpBox_h);
					UtilAPI.drawString(
							SentenceExtraction.getSentenceByTitle(1136, "di_关卡详情", (String[][]) null), 
							Box_x, Box_y + SecondUpBox_h + 3 + 5, 
							0, 3372825);
						BasePaint.setColor(6280918);
						BasePaint.drawStringRect(
								chapter_sections_isopen[CopyerUniteSelect][ChooseSelect] ? FB.getDetail(chapter_sections[CopyerUniteSelect][ChooseSelect]) : SentenceExtraction.getSentenceByTitle(2091, "di_关卡未解", (String[][]) null), 
								Box_x + 5, Box_y + SecondUpBox_h + 3 + 5 - X + FontH,
								Box_x + 5,Box_y + SecondUpBox_h + 3 + 5 + FontH, 
								RightBlockWidth - 15, BH - SecondUpBox_h - 5 - FontH);
				    CommandList.draw("ChooseCrossEnterCMD");
				} else {
					//无在开放副本。
					UtilAPI.drawStokeText(
							SentenceExtraction.getSentenceByTitle(2602, "di_暂未开放", (String[][]) null),
							mainpos[0] + mainpos[2] - RightBlockWidth + 5,
							mainpos[1] + 10 + UtilAPI.getButtonHeight(1),
							8060928, 16711569,
							0);
				}
			}
			
	  static void initChooseInfo() {
					int X = mainpos[0] + mainpos[2] - RightBlockWidth + 5;
					int Y = mainpos[1] + FirstUpBox_h + 10;
					int H = mainpos[1] + mainpos[3] - Y;
					// The old panel is destroyed first, so the rebuilt panel uses the current
					// layout and the current section's text.
					InfoPanel.destroy(copyerInfoPanel);
					short _pos[] = {
						(short) X, (short) (Y + 2 * FirstUpBox_h + 3 + 5), (short) (RightBlockWidth - 15), (short) (H - 2 * FirstUpBox_h)
					};
					InfoPanel.newInfoPanel(copyerInfoPanel, _pos);
						// The content height is the wrapped detail height plus one font line and 5
						// pixels, which the scroll range is based on. It reads ChooseSelect, so
						// that index must be valid for the current chapter.
						ChooseRect_h = UtilAPI.getStringInRectHeight(FB.getDetail(chapter_sections[CopyerUniteSelect][ChooseSelect]), _pos[2] - 10) + FontH + 5;
				    InfoPanel.setSize(copyerInfoPanel, _pos[2] - 10, ChooseRect_h);
	}
		
		static void runArrowLeft() {}
		 static void runArrowRight() {}
		 static void setChooseFoncerun() {}
		/**
		 * 逻辑函数，处理光标移动和选中的框
		 * 
		 * @param index
		 */
		static void setChooseFonce(int index) {
			/*仅设定选择Box的位置，实际Cmd没有定义*/
			if (index < ShowBoxNum) {
				box_add = 0;
			} else if (index == chapter_sections_isopen[CopyerUniteSelect].length) {
				box_add = (chapter_sections_isopen[CopyerUniteSelect].length - ShowBoxNum);
			} else {
				// The window stops at the end of the list, or else moves to one before the page
				// start. For example, with ShowBoxNum 4 and 10 sections, index 5 gives 5-1-1 = 3,
				// and index 7 gives 7+4 >= 10, so 10-4 = 6.
				int add = (index + ShowBoxNum) >= chapter_sections_isopen[CopyerUniteSelect].length ? (chapter_sections_isopen[CopyerUniteSelect].length - ShowBoxNum) : (index - (index % ShowBoxNum) - 1);
				box_add = add;
			}
		}
			
		static void setCreateCopyerStatus(byte _createCopyerStatus) {
			createCopyerStatus = _createCopyerStatus;
		}

		static byte getCreateCopyerStatus() {
			return createCopyerStatus;
		}
		
		static void initCreateCopyer() {
			IsShowNewCopyer = false;
			int X = mainpos[0] + 5;
			int Y = mainpos[1] + UtilAPI.getButtonHeight(1);
			int W = mainpos[2] - RightBlockWidth - 10;
			int H = mainpos[3] - UtilAPI.getButtonHeight(1);
			String str = "";
			// The command group is destroyed before the buttons for the current status are
			// created, so buttons from an earlier status never remain.
			valneRen.game.comUI.CommandList.destroy(ChooseSelCom, true);
			int wc = valneRen.gameHD.UtilAPI.getButtonWidth(17);
			int hc = valneRen.gameHD.UtilAPI.getButtonHeight(17);
			// createCopyerStatus 0 is a single attack view, 1 is team or solo choice, and 2 is the
			// battle result. Each one builds its own command set.
			if (createCopyerStatus == 0) {
					String[] chooseSelCmds = {"attaclk", "gonglei", "selectComReturn"};
									/*0 是进攻按钮，1攻略按钮，2返回按钮*/
									valneRen.game.comUI.Command.newCmd(chooseSelCmds[0], 40, 2546, 2546, "", wc);
									valneRen.game.comUI.Command.newCmd(chooseSelCmds[1], 8, 1023, 1023, "", wc);
									valneRen.game.comUI.Command.newCmd(chooseSelCmds[2], 40, 2547, 2547, "", wc);
									// Buttons are positioned only when newCmdGroup returns 0.
									if (valneRen.game.comUI.CommandList.newCmdGroup(ChooseSelCom) == 0) {
										valneRen.game.comUI.CommandList.addGroupCmd(ChooseSelCom, chooseSelCmds[0], boxbakpos[0] + 25, boxbakpos[1] + boxbakpos[3] - 15 - hc);
										valneRen.game.comUI.CommandList.addGroupCmd(ChooseSelCom, chooseSelCmds[1], X + (W - UtilAPI.getButtonWidth(8)) / 2, Y + H - 5 - hc);
										valneRen.game.comUI.CommandList.addGroupCmd(ChooseSelCom, chooseSelCmds[2], boxbakpos[0] + boxbakpos[2] - 25 - wc, boxbakpos[1] + boxbakpos[3] - 15 - hc);
									}
			CopyerInfoStr = FB.getGuide(chapter_sections[CopyerUniteSelect][ChooseSelect]);
			ChooseSelPanel_Idx = 1;
		} else if (createCopyerStatus == 1) {
				String[] chooseSelCmds = {"createGounpAttack", "singled", "gonglei", "selectComReturn"};
				/*0 组队，1单挑，2攻略，3返回*/
				valneRen.game.comUI.Command.newCmd(chooseSelCmds[0], 40, 2743, 2743, "组队", wc);
				valneRen.game.comUI.Command.newCmd(chooseSelCmds[1], 40, 5978, 5978, "单挑", wc);
				valneRen.game.comUI.Command.newCmd(chooseSelCmds[2], 40, 3707, 3707, "攻略", wc);
				valneRen.game.comUI.Command.newCmd(chooseSelCmds[3], 40, 2547, 2547, "", wc);
				if (valneRen.game.comUI.CommandList.newCmdGroup(ChooseSelCom) == 0) {
					int pos0;
					valneRen.game.comUI.CommandList.addGroupCmd(ChooseSelCom, chooseSelCmds[0], boxbakpos[0] + 25, boxbakpos[1] + boxbakpos[3] - 15 - hc);
					// The middle buttons are spread across the second UI width, using BW as the
					// nominal button width and dividing the leftover width into three gaps.
					pos0 = UtilAPI.ComSecondUI_X + 5 + wc + (UtilAPI.ComSecondUI_W - 4 * BW - 10) / 3;
					valneRen.game.comUI.CommandList.addGroupCmd(ChooseSelCom, chooseSelCmds[1], pos0, UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 5 - BH);
					pos0 = UtilAPI.ComSecondUI_X + 5 + 2 * (BW + (UtilAPI.ComSecondUI_W - 4 * BW - 10) / 3);
					valneRen.game.comUI.CommandList.addGroupCmd(ChooseSelCom, chooseSelCmds[2], pos0, UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 5 - BH);
					valneRen.game.comUI.CommandList.addGroupCmd(ChooseSelCom, chooseSelCmds[3], boxbakpos[0] + boxbakpos[2] - 25 - wc, boxbakpos[1] + boxbakpos[3] - 15 - hc);
				}
				CopyerInfoStr = FB.getGuide(chapter_sections[CopyerUniteSelect][ChooseSelect]);
				Team_SectionIds = getGroupFB(chapter_sections[CopyerUniteSelect][ChooseSelect]);
				ChooseSelPanel_Idx = 1;
			} else if (createCopyerStatus == 2) {
			String[] chooseSelCmds = {"againChange", "fianlbattlereturn"};
				valneRen.game.comUI.Command.newCmd(chooseSelCmds[0], 40, 3523, 3523, "", wc);
				if (valneRen.game.comUI.CommandList.newCmdGroup(ChooseSelCom) == 0) {
					valneRen.game.comUI.CommandList.addGroupCmd(ChooseSelCom, chooseSelCmds[0], UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - wc, UIHandler.NewBtnY);
				}
				// chapter_status 3 is the failure result. The text is the effect, an encouragement
				// line, and the lose tip.
				if (getCreateCopyerStatus() == 2 && chapter_status == 3) {
					//首领战失败。
					CopyerInfoStr = new StringBuffer().append(effect) /* 胜利效果 */.append(SentenceExtraction.getSentenceByTitle(1137, "di_提示请再接再厉", (String[][]) null))
					.append("\n").append(FB.getLoseTip(chapter_sections==null?chapterUniteId:chapter_sections[CopyerUniteSelect][ChooseSelect])).toString();
					str = CopyerInfoStr;
				} else {
					CopyerInfoStr = effect;/*胜利效果*/
					// The first-clear reward is added only when IsFirestClear is set and the
					// status is not a failure.
					str = CopyerInfoStr + SentenceExtraction.getSentenceByTitle(1138, "di_己方损耗", (String[][]) null) + SentenceExtraction.getSentenceByTitle(1139, "di_敌方损耗", (String[][]) null) + SentenceExtraction.getSentenceByTitle(1140, "di_耗时", (String[][]) null) + SentenceExtraction.getSentenceByTitle(1141, "di_通关评价", (String[][]) null) + "\n" + (IsFirestClear && chapter_status!=3 ? SentenceExtraction.getSentenceByTitle(1142, "di_首次通关", (String[][]) null) + "：\n" + firstAword : "");
				}
				ChooseSelPanel_Idx = 1;
			}
			if (createCopyerStatus == 2) {
				/*战斗结果信息*/
				InfoPanel.destroy(ChooseSelInfoPanel);
				short[] _pos = {
					(short)(UIHandler.NewSUIMainBakPos[0] + 5), (short) (UIHandler.NewSUIMainBakPos[4] + 10 + 30), (short) (UIHandler.NewSUIMainBakPos[2] - 30), (short) (UIHandler.NewSUIMainBakPos[5] - 15 - 30)
				};
				InfoPanel.newInfoPanel(ChooseSelInfoPanel, _pos);
				// The result panel is sized to the wrapped result text plus four font lines and 20
				// pixels of padding.
				InfoChooseDetail_H = UtilAPI.getStringInRectHeight(str, _pos[2]) + 4 * FontH + 20;
				InfoPanel.setSize(ChooseSelInfoPanel, _pos[2], InfoChooseDetail_H);
				Expedition.initRight(14, -1);
			} else {
				InfoPanel.destroy(ChooseSelInfoPanel);
				short[] _pos = {
					(short)X, (short) (Y + SecondTitleBox_H + 5), (short) (W - 30), (short) (H - SecondTitleBox_H - 10)
				};
				InfoPanel.newInfoPanel(ChooseSelInfoPanel, _pos);
				boolean failedUnChallenge =  createCopyerStatus == 2 && (chapter_status==4 || chapter_status==5);
				// Which text is measured, and how many extra font lines are added, both follow
				// failedUnChallenge.
				InfoChooseDetail_H = UtilAPI.getStringInRectHeight(failedUnChallenge?str:CopyerInfoStr, _pos[2]) + (failedUnChallenge?3:5) * FontH + 10;
				InfoPanel.setSize(ChooseSelInfoPanel, _pos[2], InfoChooseDetail_H);
				Expedition.initRight(14, -1);
			}
			/*不显示设置副兵*/
			Expedition.isShowSetSoldier = false;
		}
}
