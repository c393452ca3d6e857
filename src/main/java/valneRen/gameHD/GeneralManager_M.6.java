package valneRen.gameHD;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.City;
import valneRen.data.Fief;
import valneRen.data.General;
import valneRen.data.SentenceExtraction;
import valneRen.game.GeneralManage;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;
import valneRen.gameHD.comUI.RollField;

/**
 * Profile panel for one general: PF_init lays out the panel, PF_run handles input each frame,
 * PF_paint draws it, PF_destroy releases the command groups and roll fields.
 */
public class GeneralManager_M {
	private static int managerSortIndex;
	private static int managerDataIndex;

	private static int state = 0;

	private static int PF_UI_POS_X;
	private static int PF_UI_POS_Y;
	private static int PF_UI_W;
	private static int PF_UI_H;
	private static int PF_FONT_HEIGHT;
	private static int PF_INFO_SELECTED;

	private static int PF_HEAD_ICON_X = 12;
	private static int PF_HEAD_ICON_Y = 12;
	private static int PF_HEAD_ICON_W = 66;
	private static int PF_HEAD_ICON_H = 88;

	private static int PF_TOP_NAME_BOX_X;
	private static int PF_TOP_NAME_BOX_Y;
	private static int PF_TOP_NAME_BOX_WIDTH;
	private static int PF_TOP_NAME_BOX_HEIGHT;

	private static int PF_TOP_ICON_GAI_POS_X;
	private static int PF_TOP_ICON_GAI_POS_Y;

	private static int PF_TOP_SUOZAI_TITLE_X;
	private static int PF_TOP_SUOZAI_TITLE_Y;
	private static int PF_TOP_SUOZAI_BOX_X;
	private static int PF_TOP_SUOZAI_BOX_Y;
	private static int PF_TOP_SUOZAI_BOX_WIDTH;
	private static int PF_TOP_SUOZAI_BOX_HEIGHT;
	private static int PF_TOP_SUOZAI_LINE_SPACE;

	private static int PF_BOTTOM_TITLE_X;
	private static int PF_BOTTOM_TITLE_Y;
	private static int PF_BOTTOM_LINE_SPACE;
	private static int PF_BOTTOM_LINE_HEIGHT;

	private static int PF_BOTTOM_BOX_X;
	private static int PF_BOTTOM_BOX_Y;
	private static int PF_BOTTOMI_BOX_WIDTH;
	private static int PF_BOTTOM_BOX_HEIGHT;

	private static int PF_BOTTOM_ICON_X;
	private static int PF_BOTTOM_ICON_Y;
	private static int PF_BOTTOM_ICON_SELECTED;
	private static int PF_BOTTOM_ICON_STATE;

	private static void PF_init(int x, int y, int w, int h) {
		PF_UI_POS_X = x;
		PF_UI_POS_Y = y;
		PF_UI_W = w;
		PF_UI_H = h;
		BasePaint.setFont(0, 12);
		PF_FONT_HEIGHT = BasePaint.getFontHeight();

		int xc = x + 8;
		int yc = y + 5;
		int speaceX = 4;

		xc += PF_HEAD_ICON_X + PF_HEAD_ICON_W + speaceX;
		int resWidth = BaseRes.getResWidth(8225, 0);
		int resHeight = BaseRes.getResHeight(8225, 0);
		int h1 = 0, h2 = 0;
		PF_TOP_ICON_GAI_POS_X = x + w - 8 - resWidth;

		PF_TOP_NAME_BOX_X = xc;
		PF_TOP_NAME_BOX_WIDTH = PF_TOP_ICON_GAI_POS_X - speaceX
				- PF_TOP_NAME_BOX_X;
		PF_TOP_NAME_BOX_HEIGHT = PF_FONT_HEIGHT + 6;
		if (resHeight > PF_TOP_NAME_BOX_HEIGHT) {
			h1 = resHeight;
			PF_TOP_ICON_GAI_POS_Y = yc;
			PF_TOP_NAME_BOX_Y = yc + (h1 - PF_TOP_NAME_BOX_HEIGHT) / 2;
		} else {
			h1 = PF_TOP_NAME_BOX_HEIGHT;
			PF_TOP_NAME_BOX_Y = yc;
			PF_TOP_ICON_GAI_POS_Y = yc + (h1 - resHeight) / 2;
		}

		PF_TOP_SUOZAI_BOX_HEIGHT = PF_FONT_HEIGHT + 6;
		// Spreads the three info rows over what the head icon height leaves below the top row. If
		// h1 plus three font heights exceeds 88 the spacing goes negative and the rows overlap.
		PF_TOP_SUOZAI_LINE_SPACE = (PF_HEAD_ICON_H - h1 - 3 * PF_FONT_HEIGHT) / 3;
		yc += h1 + PF_TOP_SUOZAI_LINE_SPACE;
		PF_TOP_SUOZAI_TITLE_X = xc;
		PF_TOP_SUOZAI_TITLE_Y = yc
				+ (PF_FONT_HEIGHT - BaseRes.getResHeight(9197, 0)) / 2;
		resWidth = BaseRes.getResWidth(9200, 0);
		PF_TOP_SUOZAI_BOX_X = PF_TOP_SUOZAI_TITLE_X + resWidth;
		PF_TOP_SUOZAI_BOX_Y = yc - 3;
		PF_TOP_SUOZAI_BOX_WIDTH = x + w - 8 - PF_TOP_SUOZAI_BOX_X;
		PF_TOP_SUOZAI_BOX_HEIGHT = PF_FONT_HEIGHT + 6;

		yc = y + 5 + PF_HEAD_ICON_H + 2;

		int a1 = 8233;
		int a1Width = BaseRes.getResWidth(a1, 0);
		int a1Height = BaseRes.getResHeight(a1, 0);
		int a2 = 9206;
		int a2Width = BaseRes.getResWidth(a2, 0);
		int a2Height = BaseRes.getResHeight(a2, 0);

		PF_BOTTOM_BOX_HEIGHT = UtilAPI.getNumH(5) + 6;
		PF_BOTTOM_LINE_HEIGHT = BaseMath.max(a1Height, a2Height);
		PF_BOTTOM_LINE_HEIGHT = BaseMath.max(PF_BOTTOM_LINE_HEIGHT,
				PF_BOTTOM_BOX_HEIGHT);
		PF_BOTTOM_LINE_SPACE = 2;
		yc += PF_BOTTOM_LINE_SPACE;

		PF_BOTTOM_TITLE_X = x + 8;
		PF_BOTTOM_TITLE_Y = yc + (PF_BOTTOM_LINE_HEIGHT - a2Height) / 2;
		PF_BOTTOM_ICON_X = x + w - 8 - 4 - a1Width;
		PF_BOTTOM_ICON_Y = yc + (PF_BOTTOM_LINE_HEIGHT - a1Height) / 2;
		PF_BOTTOM_BOX_X = PF_BOTTOM_TITLE_X + 3 + a2Width;
		PF_BOTTOM_BOX_Y = yc + (PF_BOTTOM_LINE_HEIGHT - PF_BOTTOM_BOX_HEIGHT)
				/ 2;
		PF_BOTTOMI_BOX_WIDTH = BaseRes.getResWidth(8227, 0);

		/** 初始化 ***************************************************************************************************** */
		if (CommandList.newCmdGroup("GENERAL_MANAGER_M_PF_ADD_CMD_LIST") == 0) {
			int editID = 8225;// 增加命令图标id
			int editWidth = BaseRes.getResWidth(editID, 0);
			int editHeight = BaseRes.getResHeight(editID, 0);
			String tName = "GENERAL_MANAGER_M_PF_ADD_CMD_LIST_INDEX_GAI";
			Command.newCmd(tName, editWidth, editHeight);

			// Added first, so this rename button gets index 0 in the group. PF_run and PF_paint
			// both rely on index 0 being the rename icon.
			CommandList.addGroupCmd("GENERAL_MANAGER_M_PF_ADD_CMD_LIST", tName,
					PF_TOP_ICON_GAI_POS_X, PF_TOP_ICON_GAI_POS_Y);

			xc = PF_BOTTOM_ICON_X;
			yc = PF_BOTTOM_ICON_Y;
			int cmdID = 8233;
			int cmdWidth = BaseRes.getResWidth(cmdID, 0);
			int cmdHeight = BaseRes.getResHeight(cmdID, 0);
			// Three bottom buttons get group indices 1 to 3, one per bottom row starting at the
			// first row. Their y step matches the row step used in PF_paint.
			for (int i = 0; i < 3; i++) {
				tName = "GENERAL_MANAGER_M_PF_ADD_CMD_LIST_INDEX_" + i;
				Command.newCmd(tName, cmdWidth, cmdHeight);
				CommandList.addGroupCmd("GENERAL_MANAGER_M_PF_ADD_CMD_LIST",
						tName, xc, yc);
				yc += PF_BOTTOM_LINE_SPACE + PF_BOTTOM_LINE_HEIGHT;
			}
		}

		if (CommandList.newCmdGroup("GENERAL_MANAGER_M_PF_INFO_CMD_LIST") == 0) {
			String tName = "GENERAL_MANAGER_M_PF_INFO_CMD_LIST_NAME";
			Command.newCmd(tName, PF_TOP_NAME_BOX_WIDTH, PF_TOP_NAME_BOX_HEIGHT);
			CommandList
					.addGroupCmd("GENERAL_MANAGER_M_PF_INFO_CMD_LIST", tName,
							PF_TOP_NAME_BOX_X, PF_TOP_NAME_BOX_Y);

			xc = PF_TOP_SUOZAI_BOX_X;
			yc = PF_TOP_SUOZAI_BOX_Y;
			// Info indices 1 to 3 follow the name box at index 0. They line up with the roll
			// fields ROLL1 to ROLL3 and with the profession tip check in PF_paint.
			for (int i = 0; i < 3; i++) {
				tName = "GENERAL_MANAGER_M_PF_INFO_CMD_LIST_INFO_" + i;
				Command.newCmd(tName, PF_TOP_SUOZAI_BOX_WIDTH,
						PF_TOP_SUOZAI_BOX_HEIGHT);
				CommandList.addGroupCmd("GENERAL_MANAGER_M_PF_INFO_CMD_LIST",
						tName, xc, yc);
				yc += PF_TOP_SUOZAI_LINE_SPACE + PF_FONT_HEIGHT;
			}
		}
		/** 初始化 ******************************************************************************************************** */
		BasePaint.resetDefaultFont();
	}

	private static void PF_destroy() {
		CommandList.destroy("GENERAL_MANAGER_M_PF_ADD_CMD_LIST", true);
		CommandList.destroy("GENERAL_MANAGER_M_PF_INFO_CMD_LIST", true);
		// Four roll fields: ROLL0 for the name and ROLL1 to ROLL3 for the three info rows.
		for (int i = 0; i < 4; i++)
			RollField.destroy("GENERAL_MANAGER_M_PF_INFO_ROLL" + i);
	}

	private static void PF_run() {
		// Either kind of tip blocks all input to this panel while it is shown.
		if (UtilAPI.isHaveTip())
			return;
		if (valneRen.game.UtilAPI.isHaveTip())
			return;

		// Selection is reset every frame and only set again when the add group holds the current
		// selection, so PF_paint draws no highlight otherwise.
		PF_BOTTOM_ICON_SELECTED = -1;
		PF_BOTTOM_ICON_STATE = 0;
		String changeCmdListName = "GENERAL_MANAGER_M_PF_ADD_CMD_LIST";
		int cmdIndex = -1;
		if ((cmdIndex = CommandList.run(changeCmdListName)) >= 0) {
			// A status of 9 blocks every button and shows the dismissal-wait prompt instead.
			if (General.getStatus(0, managerDataIndex) == 9) {
				valneRen.game.UtilAPI
						.initComTip(SentenceExtraction.getSentenceByTitle(2441,
								"di_提示等待解雇", null));
				return;
			}

			if (cmdIndex == 0) {// 改名
				state = 1;
				GeneralManage.initGeneralChangeName();
				GeneralManage.hd_setInGeneralChangeName(managerDataIndex);
			}
			// Each button requests a tab state and only switches state when GeneralManage confirms
			// it entered that state; otherwise this panel stays active.
			if (cmdIndex == 1) {
				GeneralManage.hd_setInCmdNmChoosedTabState(1,
						managerDataIndex);
				if (GeneralManage.hd_isInCmdNmChoosedTabState())
					state = 2;
			}
			if (cmdIndex == 2) {
				GeneralManage.hd_setInCmdNmChoosedTabState(0, managerDataIndex);
				if (GeneralManage.hd_isInCmdNmChoosedTabState())
					state = 3;
			}
			if (cmdIndex == 3) {
				GeneralManage.hd_setInCmdNmChoosedTabState(2,
						managerDataIndex);
				if (GeneralManage.hd_isInCmdNmChoosedTabState())
					state = 4;
			}
		} else {
			if (stringCmp(changeCmdListName, CommandList.getSelectCmdListName())) {
				PF_BOTTOM_ICON_SELECTED = CommandList.getSelectIdx();
				PF_BOTTOM_ICON_STATE = CommandList.getSelectState();
			}
		}

		PF_INFO_SELECTED = -1;
		String infoCmdListName = "GENERAL_MANAGER_M_PF_INFO_CMD_LIST";
		// The return value is ignored because the info boxes only track selection, which drives
		// the roll fields and the tip.
		CommandList.run(infoCmdListName);
		if (stringCmp(infoCmdListName, CommandList.getSelectCmdListName())) {
			PF_INFO_SELECTED = CommandList.getSelectIdx();
		}
	}

	private static void PF_paint() {
		String s = "";
		// 职业提示位置
		int tipX = 0, tipY = 0;

		BaseRes.drawPng(8256, PF_UI_POS_X, PF_UI_POS_Y, 0);

		// With no valid sort index only the background is drawn, and the selection and data fields
		// are not read.
		if (managerSortIndex < 0)
			return;

		int i, xc, yc, cgIndex;

		BasePaint.setFont(0, 12);
		cgIndex = 0;
		i = managerDataIndex;

		// 头像
		xc = PF_UI_POS_X + PF_HEAD_ICON_X;
		yc = PF_UI_POS_Y + PF_HEAD_ICON_Y;
		int headID = General.getHead(cgIndex, i);
		int headWidth = BaseRes.getResWidth(headID, 0);
		int headHeight = BaseRes.getResHeight(headID, 0);

		// The head image is centered in the 66x88 slot but raised 13 px to leave room for the
		// level text below it.
		BaseRes.drawPng(headID, xc + (PF_HEAD_ICON_W - headWidth) / 2, yc
				+ (PF_HEAD_ICON_H - headHeight) / 2 - 13, 0);
		// 武将等级
		int lvl = General.getLevel(cgIndex, i);
		s = "" + lvl
				+ SentenceExtraction.getSentenceByTitle(1586, "di_级", null);
		int w = BasePaint.getStringWidth(s);
		xc = xc + (PF_HEAD_ICON_W - w) / 2;
		// The level text is centered in a 20 px band that starts 54 px below the slot top.
		yc = yc + 54 + (20 - BasePaint.getFontHeight()) / 2;
		BasePaint.setColor(0x00FFFB5D);
		BasePaint.drawString(s, xc, yc, 0);

		// 改名
		int comID = 8225;
		// The rename icon swaps to 8226 only while its button is pressed, meaning it is selected
		// with a non-zero state.
		if (PF_BOTTOM_ICON_SELECTED == 0 && PF_BOTTOM_ICON_STATE != 0) {
			comID = 8226;
		}
		BaseRes.drawPng(comID, PF_TOP_ICON_GAI_POS_X, PF_TOP_ICON_GAI_POS_Y, 0);
		// 框
		UtilAPI.drawBox(2, PF_TOP_NAME_BOX_X,
				PF_TOP_NAME_BOX_Y, PF_TOP_NAME_BOX_WIDTH, PF_TOP_NAME_BOX_HEIGHT);
		s = General.getName(cgIndex, i);
		w = BasePaint.getStringWidth(s);
		int w1 = PF_TOP_NAME_BOX_WIDTH - 10;
		xc = PF_TOP_NAME_BOX_X + 5;
		yc = PF_TOP_NAME_BOX_Y + 3;
		// Text narrower than the box minus 5 px padding on each side is centered. Wider text
		// scrolls in a roll field and only animates when that box is selected.
		if (w < w1) {
			xc = xc + (w1 - w) / 2;
			BasePaint.drawString(s, xc, yc, 0);
		} else
			RollField.draw("GENERAL_MANAGER_M_PF_INFO_ROLL0", s, xc, yc, w1,
					PF_INFO_SELECTED == 0, 0x00F8DE49);

		int fiefIndex = Fief.getIdx(General.getOwnFiefIds(cgIndex, i));
		String foutine = City.getNames(Fief.getCityId(fiefIndex));
		String belong = Fief.getName(fiefIndex);
		String cmNm = General.getProf(cgIndex, i);
		final int[] ids = new int[] { 9200, 9201, 9197 };
		final String[] content = new String[] { foutine, belong, cmNm };
		int ss = 0;
		for (int t = 0; t < ids.length; t++) {
			xc = PF_TOP_SUOZAI_TITLE_X;
			yc = PF_TOP_SUOZAI_TITLE_Y + ss;
			BaseRes.drawPng(ids[t], xc, yc, 0);

			xc = PF_TOP_SUOZAI_BOX_X;
			yc = PF_TOP_SUOZAI_BOX_Y + ss;
			UtilAPI.drawBox(2, xc, yc,
					PF_TOP_SUOZAI_BOX_WIDTH, PF_TOP_SUOZAI_BOX_HEIGHT);
			s = content[t];
			w = BasePaint.getStringWidth(s);
			w1 = PF_TOP_SUOZAI_BOX_WIDTH - 10;
			xc += 5;
			yc += 3;
			if (w < w1) {
				BasePaint.setColor(0x00FF9A14);
				BasePaint.drawString(s, xc + (w1 - w) / 2, yc, 0);
			} else {
				RollField.draw("GENERAL_MANAGER_M_PF_INFO_ROLL" + (t + 1),
						s, xc, yc, w1, PF_INFO_SELECTED == t + 1,
						0x00FF9A14);
			}
			// The tip anchor is the middle of the profession box. It is offset from the text
			// origin because xc and yc already include the padding.
			if (t == 2) {
				tipX = xc + PF_TOP_SUOZAI_BOX_WIDTH / 2;
				tipY = yc + PF_TOP_SUOZAI_BOX_HEIGHT / 2;
			}
			ss += PF_TOP_SUOZAI_LINE_SPACE + PF_FONT_HEIGHT;
		}

		// 武将详细属性
		final int loyal = General.getFealty(cgIndex, i);
		final int exp = General.getExp(cgIndex, i);
		final int expMax = General.getExpMax(cgIndex, i);
		final int hp = General.getHealth(cgIndex, i);
		final int hpMax = General.getHealthMax(cgIndex, i);
		final int salary = General.getSalary(cgIndex, i);

		int infoIDs[] = new int[] { 9206, 9198, 9202, 9208 };
		xc = PF_BOTTOM_TITLE_X;
		yc = PF_BOTTOM_TITLE_Y;
		BasePaint.setColor(0x00F9BF51);
		for (int t = 0; t < infoIDs.length; t++) {
			BaseRes.drawPng(infoIDs[t], xc, yc, 0);
			yc += PF_BOTTOM_LINE_SPACE + PF_BOTTOM_LINE_HEIGHT;
		}

		xc = PF_BOTTOM_BOX_X;
		yc = PF_BOTTOM_BOX_Y;
		for (int t = 0; t < infoIDs.length; t++) {
			UtilAPI.drawBox(2, xc, yc,
					PF_BOTTOMI_BOX_WIDTH, PF_BOTTOM_BOX_HEIGHT);
			yc += PF_BOTTOM_LINE_SPACE + PF_BOTTOM_LINE_HEIGHT;
		}

		xc = PF_BOTTOM_BOX_X + 5;
		yc = PF_BOTTOM_BOX_Y + 3;
		// Centers font-height text inside the box sized for the number graphic height.
		int yc2 = (UtilAPI.getNumH(5) - BasePaint.getFontHeight()) / 2;
		for (int t = 0; t < infoIDs.length; t++) {
			if (t == 0) {/*** 忠诚 */
				BasePaint.setColor(0x0000FFFF);
				UtilAPI.drawNumStr(loyal + "", -1, xc, yc + yc2, true);
			} else if (t == 1) {/*** 经验 */
				int expID = 8227;
				// The bar width is scaled to the experience ratio. For example, exp 30 of expMax
				// 120 on a 100 px bar gives 25 px. If expMax is 0 this throws ArithmeticException,
				// and if exp is above expMax the bar overflows the box.
				int w2 = exp * BaseRes.getResWidth(expID, 0) / expMax;

				// The -5 and -2 offsets cancel the text padding, so the bar starts at the box's
				// own corner.
				BaseRes.drawPng(expID, xc - 5, yc - 3 + 1, 0, 0, w2,
						BaseRes.getResHeight(expID, 0), 0, false);

				BasePaint.setColor(0x00FFFF00);
				UtilAPI.drawNumStr(exp + "/" + expMax, -1, xc, yc + yc2, true);
			} else if (t == 2) {/*** 生命 */
				BasePaint.setColor(0x00FFFF00);
				UtilAPI.drawNumStr(hp + "/" + hpMax, -1, xc, yc + yc2, true);
			} else if (t == 3) {/*** 俸禄 */
				BasePaint.setColor(0x00FFFF00);
				UtilAPI.drawNumStr(salary + "", -1, xc, yc + yc2, true);
			}
			yc += PF_BOTTOM_LINE_SPACE + PF_BOTTOM_LINE_HEIGHT;
		}
		BasePaint.resetDefaultFont();

		xc = PF_BOTTOM_ICON_X;
		yc = PF_BOTTOM_ICON_Y;
		for (int n = 0; n < 3; n++) {
			int cmdIndex = 0;
			// The bottom icons are command indices 1 to 3, so row n is compared with n + 1.
			if (PF_BOTTOM_ICON_STATE > 0 && PF_BOTTOM_ICON_SELECTED == n + 1)
				cmdIndex = 8233;
			else
				cmdIndex = 8231;
			BaseRes.drawPng(cmdIndex, xc, yc, 0);

			yc += PF_BOTTOM_LINE_SPACE + PF_BOTTOM_LINE_HEIGHT;
		}
		BasePaint.resetDefaultFont();

		// Selection index 3 is the third info box, which holds the profession, so its tip is shown
		// while that box is selected.
		if (PF_INFO_SELECTED == 3) {
			UtilAPI.paintTipStr(General.getProfTipStr(cgIndex, i), 0, tipX, tipY,
					PF_UI_W * 4 / 10, 0xFFFFFFFF, PF_UI_POS_X, PF_UI_POS_Y,
					PF_UI_W, PF_UI_H, 0, 0xB3B3B3);
		}
	}

}
