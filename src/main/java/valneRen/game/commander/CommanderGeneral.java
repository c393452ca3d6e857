/*
 * Builds and runs a screen where the player picks one general as commander from a scrollable
 * four-column grid. initGeneralMain must run first. It lays out the buttons, fills the parallel
 * general arrays through initGeneralData (whose order comes from GetSortIds), and registers one
 * command cell per general inside an InfoPanel. Each frame, runGeneralMain(0) records which button
 * or cell was hit. runGeneralMain(2) then acts on that record, returning 0 to leave, 1 to confirm,
 * or -1 to stay. drawGeneralMain repositions the cells by the panel's scroll offset, and
 * GetSelectGeneralId hands the chosen id to the caller.
 */
package valneRen.game.commander;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;

import valneRen.data.ArmyAction;
import valneRen.data.General;
import valneRen.data.Mansion;
import valneRen.data.SentenceExtraction;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;

/**	修改指挥官 */
public class CommanderGeneral {
	private static short[] listPos;
	private static short[] titlePos; // 标题位置

	private final static String  COMMANDER_COMMAND		= "COMMANDER_COMMAND"; // 指挥官列表

	private final static String  COMMANDER_INFOPANEL    = "COMMANDER_INFOPANEL"; // 滚动区域

	private static short[]	commander_return;				// 返回按钮位置
	private static short[]	commander_sure;				// 设置按钮位置
	private static int		commander_btnSel;			// 当前按钮选中情况
	private static int		commander_commandMainIdx;	// 列表点击标记
	private static int		commander_commandSelectIdx;	// select 指挥官 index

	/**
	 * The general arrays are parallel, indexed like the command cells "commander_command" + i,
	 * which follow the order of generalIds.
	 */
	private static long[]   generalIds;
	private static int[]    generalsUps;                    // 0-挂帅 1-不挂帅
	private static int[]    generalStatus;                  // 状态 6-战斗中不可更换
	private static short[]  generalHeads;                   // war head
	private static String[] generalNames;                   // 名字
	private static int[]    generalGrows;	                // 潜力
	private static int[]    generalLevels;                  // 等级
	private static int[]    generalColors;                  // 名字颜色

	private static int generalCol          = 0;             // commandlist 列
	private static int generalRow          = 0;            // commandlist 行

	/**
	 * Snapshot of the chosen cell, taken at init and whenever page 2 handles a list click.
	 */
	private static long selectGeneralId;
	private static int  selectGeneralUp;
	private static int  selectGeneralStatus;

	/**
	 * Loads ids in sorted order, then copies per-general display data and derives the "up" flag
	 * and the blocking status for each entry.
	 */
	private static void initGeneralData(long heroId) {
		generalIds = GetSortIds(General.getGenerals(0),heroId);
		int generalsNum = generalIds == null ? 0 : generalIds.length;
		generalsUps = new int[generalsNum];
		generalNames = new String[generalsNum];
		generalHeads = new short[generalsNum];
		generalStatus = new int[generalsNum];
		generalColors = new int[generalsNum];
		generalGrows = new int[generalsNum];
		generalLevels = new int[generalsNum];
		long[] mansionIds = Mansion.getGeneralIds();
		int mansionIdsNum = mansionIds == null ? 0 : mansionIds.length;
		for (int i = 0; i < generalsNum; i++) {
			// 0 marks a general whose id appears in Mansion.getGeneralIds; every other entry keeps
			// 1.
			int flag = 1;
			for (int j = 0; j < mansionIdsNum; j++) {
				// The id > 0 test keeps non-positive ids, such as the -1 entry, marked 1.
				if (mansionIds[j] == generalIds[i] && generalIds[i] > 0) {
					flag = 0;
					break;
				}
			}
			generalsUps[i] = flag;
			int generalIdx = General.getIdx(0, generalIds[i]);
			if (generalIdx < 0) continue;
			String generalName = General.getName(0, generalIdx);
			generalNames[i] = generalName;
			generalHeads[i] = General.getHead(0, generalIdx);
			generalStatus[i] = General.getStatus(0, generalIdx);
			generalColors[i] = General.getHeroNameColor(0, generalIdx);
			generalGrows[i] = General.getGrowing(0, generalIdx);
			generalLevels[i] = General.getLevel(0, generalIdx);
			// Any nonzero status is collapsed to 6 when the general's expedition has state 1 or
			// the status is 1, 2 or 8; the confirm check and the badge both test only 6.
			if (generalStatus[i] > 0) {
				int expeIdx = ArmyAction.getExpeditionIdxByGeneralId(generalIds[i]);
				if (expeIdx >= 0 && ArmyAction.getExpeditionState(expeIdx) == 1)
					generalStatus[i] = 6;
				if (generalStatus[i] == 1 || generalStatus[i] == 2 || generalStatus[i] == 8)
					generalStatus[i] = 6;
			}

		}
	}

	/** 主要界面 */
	public static void initGeneralMain(long heroId) {
		byte btnType = (byte) 40;
		int w = UtilAPI.getButtonWidth(btnType);
		int h = UtilAPI.getButtonHeight(btnType);
		// Each button array holds x, y, width, height and the button type; drawButton reads the
		// type from [4].
		commander_return = new short[] {(short) (UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - UtilAPI.getButtonWidth((byte) 17)),
				(short) UIHandler.NewBtnY, (short) w, (short) h, btnType };
		commander_sure = new short[] {(short) (UIHandler.NewSUIMainBakPos[0] + 10), (short) UIHandler.NewBtnY, (short) w, (short) h,
				btnType };
		commander_btnSel = -1;
		initGeneralData(heroId);
		int commandListSize = generalIds == null ? 0 : generalIds.length;
		short[] bakPos = UIHandler.NewSUIMainBakPos;
		// The list area sits 35 px below bakPos[4], inset 3 px on each side, with height bakPos[5]
		// − 45.
		int infoX = bakPos[0] + 3, infoY = bakPos[4] + 35, infoW = bakPos[2] - 6, infoH = bakPos[5] - 45;
		listPos = new short[] { (short) (infoX + 5), (short) infoY, (short) (infoW - 10), (short) infoH};
		titlePos = new short[] { listPos[0], (short) (infoY - 35),listPos[2], 30};
		UtilAPI.getButtonWidth((byte) 8);
		CommandList.destroy(COMMANDER_COMMAND, true);                    // 初始化指挥官列表
		InfoPanel.destroy(COMMANDER_INFOPANEL);
		String commandName = "commander_command";
		int commandW = 90, commandH = 100;
		generalCol = 4;
		// Rows round up, so 9 generals fill 4 columns in 3 rows, and the panel height becomes 10 +
		// 3 × 110 = 340.
		generalRow = commandListSize / generalCol + (commandListSize % generalCol == 0 ? 0 : 1);
		for (int i = 0; i < commandListSize; i++) {
			Command.newCmd(commandName + i, commandW, commandH);
		}
		int infoHeigth = 10 + generalRow * (commandH + 10);
		InfoPanel.newInfoPanel(COMMANDER_INFOPANEL, listPos);
		InfoPanel.setSize(COMMANDER_INFOPANEL, listPos[2], infoHeigth);   // 设置InfoPanel

		// Cells are placed only when newCmdGroup returns 0.
		if (0 == CommandList.newCmdGroup(COMMANDER_COMMAND)) {
			int startY = listPos[1], startX = UIHandler.NewSUIMainBakPos[0] + 15, row = 0, col = startX;
			for (int i = 0; i < commandListSize; i++) {
				// Each fourth cell starts a new row at startX; otherwise x advances 100 px, giving
				// columns at startX, +100, +200 and +300.
				if (i > 0) {
					if (i % generalCol == 0) {
						row = i / generalCol;
						col = startX;
					} else {
						col += commandW + 10;
					}
				}
				CommandList.addGroupCmd(COMMANDER_COMMAND, commandName + i, col, startY + row * (commandH + 10));
			}
		}
		// The first cell is preselected so that drawing and confirming work before any click.
		if (commandListSize > 0) {
			commander_commandSelectIdx  = 0;
			selectGeneralId     = generalIds[commander_commandSelectIdx];
			selectGeneralUp     = generalsUps[commander_commandSelectIdx];
			selectGeneralStatus = generalStatus[commander_commandSelectIdx];
		}
	}

	/**
	 * Page 0 only records a hit, and page 2 acts on it. A Return press seen by UIHandler closes
	 * the screen at once with 0.
	 */
	public static int runGeneralMain(int activePage) {
		if (UIHandler.runNewSUIReturn() == 0) { return 0;}
		InfoPanel.run(COMMANDER_INFOPANEL, 3);
		if (activePage == 0) {
			commander_btnSel = 0;
			// Both markers are cleared on every page-0 call, so page 2 only sees a hit from the
			// same frame.
			commander_commandMainIdx = 0;
			if (BaseInput.isPointerAction((byte) 1, commander_return[0], commander_return[1], commander_return[2], commander_return[3])) {
				UtilAPI.initButtonSelect(commander_return[0], commander_return[1], commander_return[2], commander_return[3]);
				commander_btnSel = 1;
				return -1;
			}
			if (BaseInput.isPointerAction((byte) 1, commander_sure[0], commander_sure[1], commander_sure[2], commander_sure[3])) {
				UtilAPI.initButtonSelect(commander_sure[0], commander_sure[1], commander_sure[2], commander_sure[3]);
				commander_btnSel = 2;
				return -1;
			}
			String result = CommandList.run(COMMANDER_COMMAND, commander_commandMainIdx == 0 ? 3 : 2);
			// The command list result is read by its last character: "2" clears pending input, and
			// "1" marks a cell click for page 2.
			if (result.endsWith("2")) {
				BaseInput.clearState();
			} else if (result.endsWith("1")) {
				commander_commandMainIdx = 1;
				return -1;
			}
		} else if (activePage == 2) {
			if (commander_btnSel == 1) { return 0;}
			if (commander_btnSel == 2) { // 确定按钮
				// Confirming is refused with a tip when the chosen general is already marked 0
				// (up) or has status 6.
				if (selectGeneralUp == 0) {
					UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(3171, "di_该将领已挂帅", null), 1);
					return -1;
				}
				if (selectGeneralStatus == 6) {
					UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(3172, "di_战斗状态无法更换", null), 1);
					return -1;
				}
				return 1;
			}
			if (commander_commandMainIdx == 1) {
				// The selection follows CommandList's index, which matches the order of the
				// parallel arrays.
				commander_commandSelectIdx  = CommandList.getSelectIdx(COMMANDER_COMMAND);
				selectGeneralId     = generalIds[commander_commandSelectIdx];
				selectGeneralUp     = generalsUps[commander_commandSelectIdx];
				selectGeneralStatus = generalStatus[commander_commandSelectIdx];
			}
		}
		return -1;
	}

	/**
	 * Draws the frame, buttons, title and every grid cell, clipped to the list area.
	 */
	public static void drawGeneralMain() {
		int fontH = UIHandler.FontH;
		//--------------------背景------------------------
		UIHandler.drawNewSecondUI((short) 12676);
		//--------------------按钮------------------------
		UtilAPI.drawButton(commander_return[0], commander_return[1], commander_return[4], commander_return[2], 2547, (commander_btnSel == 1));
		UtilAPI.drawButton(commander_sure[0], commander_sure[1], commander_sure[4], commander_sure[2], 2570, (commander_btnSel == 2));
		int commandListSize = CommandList.getCmdNum(COMMANDER_COMMAND);
		UtilAPI.getButtonWidth((byte) 8);
		int commandW = 90, commandH = 100;
		// Element [5] of the panel info is subtracted from each cell's y below as the scroll
		// offset.
		int infoPanelY = InfoPanel.getPosInfo(COMMANDER_INFOPANEL)[5];
		int row = 0;
		//	------------------------标题--------------------------------------
		UtilAPI.drawBox(5, titlePos[0], titlePos[1], titlePos[2], titlePos[3]);
		String str = SentenceExtraction.getSentenceByTitle(3173, "di_选择将领任命为帅", null);
		BasePaint.setColor(0xd3c9c9);
		BasePaint.drawString(str, titlePos[0] + (titlePos[2] - BasePaint.getStringWidth(str)) / 2, titlePos[1] + (titlePos[3] - fontH) / 2, 0);
		// ---------------------外框-------------------------------------------
		UtilAPI.drawBox(5, listPos[0], listPos[1], listPos[2], listPos[3]);
		// Name colours are indexed by generalColors, so those values must stay within 0–4.
		int[] Colors = new int[] { 0xd3c9c9, 0xc2c900, 0xca1919, 0xa326a8, 0xff6600 };
		int[] oldClip = BasePaint.getClip();
		BasePaint.setClip(listPos[0], listPos[1], listPos[2], listPos[3]);
		String commandName = "commander_command";
		for (int i = 0; i < commandListSize; i++) {
			if (i > 0) {
				if (i % generalCol == 0) {
					row = i / generalCol;
				}
			}
			BasePaint.setColor(0xd3c9c9);
			String command = commandName + i;
			int commandX = CommandList.getGroupCmdPosX(COMMANDER_COMMAND, command);
			// Row y is shifted up by the scroll offset; cells scrolled outside the list are hidden
			// by the clip.
			int commandY = listPos[1] + 10 + (commandH + 10) * row - infoPanelY;
			// Writing the drawn position back keeps the command hit areas aligned with what is
			// shown.
			CommandList.setGroupCmdPos(COMMANDER_COMMAND, command, commandX, commandY);
			UtilAPI.drawBox(31, commandX, commandY, commandW, commandH);  // 绘制外框
			// A negative id is the extra "no appointment" cell, drawn with text and a fixed image
			// instead of a portrait.
			if (generalIds[i] < 0) {
				str = SentenceExtraction.getSentenceByTitle(3243, "di_不任命", null);
				BasePaint.drawString(str, commandX + (commandW - BasePaint.getStringWidth(str)) / 2, commandY + commandH - fontH - 10, 0);
				short picId = 8577;
				int w = BaseRes.getResWidth(picId, 0);
				int h = BaseRes.getResHeight(picId, 0);
				BaseRes.drawPng(picId, commandX + (commandW - w) / 2, commandY + (commandH - h) / 2 - fontH / 2, 0);
				if (i == commander_commandSelectIdx) valneRen.gameHD.UtilAPI.drawBox(11, commandX - 3, commandY - 3, commandW + 6, commandH + 6);
			} else {
				int headW = BaseRes.getResWidth(generalHeads[i], 0);
				int headH = BaseRes.getResHeight(generalHeads[i], 0);
				int headX = commandX + (commandW - headW) / 2;
				int headY = commandY + 15;
				BaseRes.drawPng(generalHeads[i], headX, headY, 0);        // 绘制武将头像

				int numId = 6;
				// This first call's return value is used as the level width, so the number can be
				// right-aligned against the portrait's right edge.
				int levelW = UtilAPI.drawNum(numId, generalLevels[i], -1, 0, 0, false);
				int levelX = headX + headW - levelW;
				int levelY = headY + headH - UtilAPI.getNumH(numId);
				UtilAPI.drawNum(numId, generalLevels[i], -1, levelX, levelY, true);

				int generalNameW = BasePaint.getStringWidth(generalNames[i]);
				int generalNameX = commandX + (commandW - generalNameW) / 2;
				int generalNameY = commandY + commandH - fontH - 10;
				BasePaint.setColor(Colors[generalColors[i]]);
				BasePaint.drawString(generalNames[i], generalNameX, generalNameY, 0);// 武将名字
				if (generalsUps[i] == 0) {
					short backup89 = 12653; // 已经挂帅状态图
					int w = BaseRes.getResWidth(backup89, 0);
					int h = BaseRes.getResHeight(backup89, 0);
					// The "already up" badge is centred on the portrait's top-right corner; the
					// status-6 badge below is centred on its top-left corner.
					BaseRes.drawPng(backup89, headX + headW - w / 2, headY - h / 2, 0);
				}
				if (generalStatus[i] == 6) {
					short backup88 = 8220; // 不可任命状态图
					int w = BaseRes.getResWidth(backup88, 0);
					int h = BaseRes.getResHeight(backup88, 0);
					BaseRes.drawPng(backup88, headX - w / 2, headY - h / 2, 0);
				}
				if (i == commander_commandSelectIdx) valneRen.gameHD.UtilAPI.drawBox(11, commandX - 3, commandY - 3, commandW + 6, commandH + 6);
			}
		}
		BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
	}


	public static long GetSelectGeneralId() {
		return selectGeneralId;
	}

	/**
	 * Returns the ids ordered for display. Entries with no General index keep id 0 and zero keys.
	 * When heroId > 0, a -1 entry is passed together with the sorted ids to UtilAPI.meiger.
	 */
	public static long[] GetSortIds(long[] generalIds,long heroId) {
		int len = generalIds == null ? 0 : generalIds.length;
		long[] SortIds = new long[len];
		int[] levels = new int[len];
		int[] growings = new int[len];
		int[] Ups = new int[len];
		//  获取所有武将等级 潜力 和 是否处于挂帅状态
		for(int i=0;i<len;i++){
			int idx = General.getIdx(0, generalIds[i]);

			if (idx < 0) continue;
			int level = General.getLevel(0, idx);
			SortIds[i] = generalIds[i];
			levels[i] = level;
			growings[i] = General.getGrowing(0, idx);
			// Ups is 1 for a general that is not up and 0 for one that is, so sorting Ups
			// descending lists free generals first.
			Ups[i] = Mansion.GetIsGeneralUp(generalIds[i]) ? 0 : 1;
		}

		// Adjacent bubble sort on (Ups, growing, level), all descending. The four arrays are
		// swapped together so that each id keeps its own keys.
		for (int i = 0; i < len-1; i++) {
			for (int j = 0; j < len-1 - i; j++) {
				if (Ups[j] < Ups[j+1]) {
					int a = levels[j];
					levels[j] = levels[j+1];
					levels[j+1] = a;

					int b = Ups[j];
					Ups[j] = Ups[j+1];
					Ups[j+1] = b;

					int m = growings[j];
					growings[j] = growings[j+1];
					growings[j+1] = m;

					long no = SortIds[j];
					SortIds[j] = SortIds[j+1];
					SortIds[j+1] = no;
				}
				else if (Ups[j] == Ups[j+1]) {
					if (growings[j] < growings[j+1]) {
						int a1 = levels[j];
						levels[j] = levels[j+1];
						levels[j+1] = a1;

						int b1 = Ups[j];
						Ups[j] = Ups[j+1];
						Ups[j+1] = b1;

						int m1 = growings[j];
						growings[j] = growings[j+1];
						growings[j+1] = m1;

						long no = SortIds[j];
						SortIds[j] = SortIds[j+1];
						SortIds[j+1] = no;
					}
					else if(growings[j] == growings[j+1]){
						if (levels[j] < levels[j+1]) {
							int a1 = levels[j];
							levels[j] = levels[j+1];
							levels[j+1] = a1;

							int b1 = Ups[j];
							Ups[j] = Ups[j+1];
							Ups[j+1] = b1;

							int m1 = growings[j];
							growings[j] = growings[j+1];
							growings[j+1] = m1;

							long no = SortIds[j];
							SortIds[j] = SortIds[j+1];
							SortIds[j+1] = no;
						}
					}
				}
			}
		} // 排序结束

		if(heroId > 0)
			SortIds = UtilAPI.meiger(new long[]{-1},SortIds);

		return SortIds;
	}
}
