package valneRen.game;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.Army;
import valneRen.data.Fief;
import valneRen.data.General;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;
import valneRen.game.comUI.ItemList;
import valneRen.gameHD.GeneralManager;
import valneRen.gameHD.GeneralManager_M;

public class GeneralManage {
	 static int SCREEN_W = BaseUtil.getScreenW();
	 static int SCREEN_H = BaseUtil.getScreenH();
	 static int GAP_X = 3 * SCREEN_W / 240;
	 static int BW = 40
			+ 2 * GAP_X;

	static byte General_List_Type = 0;
	static byte General_Property;

	static public long[] General_IDs;
	static int fiefIdx;
	static byte GeneralStatus;
	static public int generalIdx;

	static int General_status;
	
	/** ------------------------属 性------------------------- */

	static int GeneralMain_Idx = 2;

	static short[] mainTabContentPos = new short[4];

	static int AttributeButtonIdx;
	static int AttributeListIdx = 0;
	static short[][][] AttributeButtonlist_pos = new short[10][][];
	static short[][][] AttributeButtonlist_size = new short[10][][];
	static short[][] AttributeButtonlist_res = new short[10][];
	static String attributeListName = "Itemlist_attribute";

	static int potention = 0;

	// --------------------------------状态-----------------------------------

	static String state_choosedCmdNm;
	static short state_clLoxy;
	static String GeneralStateInfo = "generalstateinfo";
	public static int hd_generalState = -1;
	static byte AddsoldierIdx = 0;
	static int SoldierType;
	static long GeneralSoldierNum;

	static void drawTabAttribute() {
		int scroll_offset = ItemList.getPosInfo(attributeListName)[4];
		ItemList
				.drawScroll(
						attributeListName,
						mainTabContentPos[0] + mainTabContentPos[2] - 7,
						mainTabContentPos[1] + 5,
						ItemList.getPosInfo(attributeListName)[3]);
		int[] clip = BasePaint.getClip();
		BasePaint.setClip(mainTabContentPos[0],
				mainTabContentPos[1] + 5, mainTabContentPos[2],
				ItemList.getPosInfo(attributeListName)[3]);
		// The row highlight covers only the rows listed here, or every row when General_List_Type
		// is 2, and only while GeneralMain_Idx is 1.
		if ((AttributeListIdx == 0 || AttributeListIdx == 1
				|| AttributeListIdx > 5 && AttributeListIdx < 10 || General_List_Type == 2)
				&& GeneralMain_Idx == 1) {
			UtilAPI.drawButton(
					mainTabContentPos[0] + 5,
					mainTabContentPos[1]
							+ 5
							+ ItemList.getItemPos(attributeListName,
									AttributeListIdx) - scroll_offset,
					12,
					mainTabContentPos[2] - 15, "", false);
		}
		// General_IDs[generalIdx] must be valid here. The idx it gives is passed to every getter
		// in the value array below.
		int idx = General.getIdx(General_Property, General_IDs[generalIdx]);

		if (General_List_Type != 2) {
			/** 显示辅助指令 **/
			UtilAPI.drawButton(AttributeButtonlist_pos[2][0][0],
					AttributeButtonlist_pos[2][0][1] - scroll_offset,
					8,
					AttributeButtonlist_size[2][0][0],
					AttributeButtonlist_res[2][0], (AttributeButtonIdx == 2));
			// Row j gives the icon pair for column j: entry 0 is drawn normally and entry 1 when
			// that button is selected. The inner loop indexes it by j, so each row needs no more
			// than two positions.
			short[][] id_menu = { { 2090, 2088 }, { 2094, 2093 } };
			int w = BaseRes.getResWidth(2089, 0),
			h = BaseRes.getResHeight(2089, 0);
			for (int i = 3; i < 6; i++) {
				for (int j = 0; j < AttributeButtonlist_pos[i].length; j++) {
					BaseRes.drawPng(2089,
							AttributeButtonlist_pos[i][j][0],
							AttributeButtonlist_pos[i][j][1] - scroll_offset,
							0);
					int wMenu;
					int hMenu;
					wMenu = BaseRes.getResWidth(id_menu[j][1], 0);
					hMenu = BaseRes.getResHeight(id_menu[j][1], 0);
					// Maps row i (3..5) and column j (0..1) to the button index (i-3)*2+j+3. For
					// example, row 4, column 1 gives 6, so buttons 3..8 cover the three rows of
					// two.
					if (AttributeButtonIdx == ((i - 3) * 2 + j) + 3) {
						BaseRes.drawPng(id_menu[j][1],
								AttributeButtonlist_pos[i][j][0]
										+ (w - wMenu) / 2,
								AttributeButtonlist_pos[i][j][1]
										+ (h - hMenu) / 2 - scroll_offset, 0);
					} else {
						BaseRes.drawPng(id_menu[j][0],
								AttributeButtonlist_pos[i][j][0]
										+ (w - wMenu) / 2,
								AttributeButtonlist_pos[i][j][1]
										+ (h - hMenu) / 2 - scroll_offset, 0);
					}
				}
			}
		}
		/** 显示具体属性 **/
		String[] itemNm_list = {
				SentenceExtraction.getSentenceByTitle(1254,
						"di_突围能力", null),
				SentenceExtraction.getSentenceByTitle(1238,
						"di_成长值", null),
				SentenceExtraction.getSentenceByTitle(405, "di_可配点数",
						null),
				new StringBuffer()
						.append(
								(SentenceExtraction.getSentenceByTitle(1221,
										"di_武力", null)))
						.append(":").toString(),// (武力:80)
				new StringBuffer()
						.append(
								(SentenceExtraction.getSentenceByTitle(2089,
										"di_攻击", null))).append(":")
						.toString(),
				new StringBuffer()
						.append(
								(SentenceExtraction.getSentenceByTitle(1222,
										"di_智力", null))).append(":")
						.toString(),
				new StringBuffer()
						.append(
								(SentenceExtraction.getSentenceByTitle(2083,
										"di_防御", null))).append(":")
						.toString(),
				new StringBuffer()
						.append(
								(SentenceExtraction.getSentenceByTitle(1223,
										"di_统帅", null))).append(":")
						.toString(),
				SentenceExtraction.getSentenceByTitle(1255,
						"di_配兵上限", null),
				SentenceExtraction.getSentenceByTitle(1256,
						"di_俸禄", null),
				SentenceExtraction.getSentenceByTitle(1257,
						"di_归属君主", null),
				SentenceExtraction.getSentenceByTitle(1258,
						"di_所属国", null) };
		// Each entry lines up with the label at the same index in itemNm_list, and the two arrays
		// must stay the same length and order or labels pair with the wrong values.
		String[] value = {
				""
						+ General.getEscapeAbility(General_Property,
								idx) + (""),
				General.getGrowing(General_Property, idx) + "" + "",
				potention + "",
				"" + General.getForce(General_Property, idx),
				""
						+ General.getAttPlus(General_Property, idx),
				""
						+ General.getMind(General_Property, idx),
				""
						+ General.getDefPlus(General_Property, idx),
				""
						+ General.getLeadership(General_Property,
								idx),
				""
						+ General.getArmyMax(General_Property, idx),
				General.getSalary(General_Property, idx)
						+ SentenceExtraction.getSentenceByTitle(1919,
								"di_标题铜钱", null), General
						.getOwnRoleName(idx),
				General.getOwnCityNames(idx) };
		int loposx = mainTabContentPos[0] + 5;
		int loposy = mainTabContentPos[1] + 5;
		// 查看自己的将领时不显示归属君主和所属国
		for (int i = 0; i < itemNm_list.length
				- (General_List_Type != 2 ? 2 : 0); i++) {
			if (i > 2)
				UtilAPI.drawString(
						itemNm_list[i],
						loposx,
						loposy
								+ ItemList.getItemPos(attributeListName, i)
								- scroll_offset, 0, 0x339999);
			else
				UtilAPI.drawString(itemNm_list[i], loposx, loposy
						+ ItemList.getItemPos(attributeListName, i)
						- scroll_offset, 0, 0x339999);
			UtilAPI.drawString(value[i],
					loposx + BasePaint.getStringWidth(itemNm_list[i]),
					loposy + ItemList.getItemPos(attributeListName, i)
							- scroll_offset, 0, 0x7ef8c3);
		}
		// Restores the clip saved above before the skill popup is drawn, so the popup can extend
		// past the scrolled list area.
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		if (GeneralMain_Idx == 1) {
			if (AttributeListIdx == 1) {
				drawGeneralSkill(
						mainTabContentPos[0]
								+ 5
								+ 10,
						mainTabContentPos[1]
								+ 5
								+ ItemList.getItemPos(attributeListName,
										AttributeListIdx) - scroll_offset,
						mainTabContentPos[2] / 2, mainTabContentPos[3] / 4,
						skillIllu[3]);
			}
			else if (AttributeListIdx == 6) {
				drawGeneralSkill(
						mainTabContentPos[0]
								+ 5
								+ 10,
						(mainTabContentPos[1]
								+ 5
								+ ItemList.getItemPos(attributeListName,
										AttributeListIdx) - scroll_offset),
						mainTabContentPos[2] / 2, mainTabContentPos[3] / 4,
						skillIllu[4]);
			} else if (AttributeListIdx >= 3 && AttributeListIdx <= 5) {
				// For rows 3..5 the popup sits 20 pixels right of the second button in that row,
				// and skillIllu[0..2] line up with rows 3..5.
				drawGeneralSkill(
						AttributeButtonlist_pos[AttributeListIdx][1][0] + 20,
						AttributeButtonlist_pos[AttributeListIdx][1][1],
						mainTabContentPos[2] / 2, mainTabContentPos[3] / 4,
						skillIllu[AttributeListIdx - 3]);
			}
		}

	}

	/** 具体技能说明 **/

	static void drawGeneralSkill(final int x, final int y, final int w,
			final int h, final String str) {
		final int pad = 5;
		int final_H = h;
		// The popup grows to fit the measured text height plus padding. It never shrinks below the
		// requested h.
		final_H = UtilAPI.getStringInRectHeight(str, w - 2 * pad);
		if (final_H > h - 2 * pad)
			final_H = final_H + 2 * pad;
		else
			final_H = h;
		int final_X = x;
		int final_Y = y;
		// When the popup would overflow the right edge it flips to the left of x. If that goes
		// negative, it is centred horizontally.
		if (final_X + w > SCREEN_W) {
			final_X -= w;

			if (final_X < 0)
				final_X = (SCREEN_W - w) / 2;
		}
		// When it overflows the bottom it flips above y, or is centred if that goes negative, and
		// it also shifts left by w again.
		if (final_Y + final_H > SCREEN_H) {
			final_Y -= final_H;
			if (final_Y < 0)
				final_Y = (SCREEN_H - final_H) / 2;
			final_X -= w;
			if (final_X < 0)
				final_X = (SCREEN_W - w) / 2;
		}
		// Text is drawn only once drawPopBox reports true, inside a padded rectangle of 5 pixels
		// per side.
		if (drawPopBox(final_X, final_Y, w, final_H, w / 5, final_H / 5, 30)) {
			final_X += pad;
			final_Y += pad;
			UtilAPI
					.drawStokeTextRect(str, final_X, final_Y, final_X, final_Y,
							w - 2 * pad, final_H - 2 * pad, 0x7ef8c3, 0);
		}
	}

	// -----------------------------------------状态-------------------------------------------------

	static void initTabState() {
		String itemList_nm = "Infopanel_State";
		String cmd_list[] = { "addExp", "addLoyal",
				"addEnergy", "callback",
				"opencommand", "commanddelay"
		};
		// Clears the old command group before the six commands are created again, so calling this
		// twice does not stack duplicates.
		CommandList.destroy(itemList_nm, (true));
		Command.newCmd(cmd_list[0], 8, 2580, 2580, "增加",
				BW);
		Command.newCmd(cmd_list[1], 8, 2650, 2650, "提升",
				BW);
		Command.newCmd(cmd_list[2], 8, 2562, 2562, "加体",
				BW);
		Command.newCmd(cmd_list[3], 8, 2912, 2912, "召回",
				BW);
		Command.newCmd(cmd_list[4], 8, 2566, 2566, "开启",
				BW);
		Command.newCmd(cmd_list[5], 8, 2579, 2579, "延期",
				BW);
		// The command group is built before the info panel. For General_List_Type 2 the panel
		// fills the area above one button row and holds 13 font lines.
		resetStateCommand(0, 0);
		if (General_List_Type == 2) {
			InfoPanel.destroy(itemList_nm);
			short[] rect = { mainTabContentPos[0], mainTabContentPos[1],
					mainTabContentPos[2],
					(short) (mainTabContentPos[3] - UtilAPI
							.getButtonHeight(8)) };
			InfoPanel.newInfoPanel(itemList_nm, rect);
			byte lnum = 13;
			InfoPanel.setSize(itemList_nm, mainTabContentPos[2],
					lnum * BasePaint.getFontHeight());

		} else {
			InfoPanel.destroy(GeneralStateInfo);
			short[] rect = { mainTabContentPos[0], mainTabContentPos[1],
					mainTabContentPos[2],
					(short) (mainTabContentPos[3] - UtilAPI
							.getButtonHeight(8)) };
			InfoPanel.newInfoPanel(GeneralStateInfo, rect);
			InfoPanel.setSize(GeneralStateInfo, mainTabContentPos[2],
					5 * UIHandler.BH + UIHandler.FontH);

		}
	}

	public static void resetStateCommand(int scroll_offset, int selectIdx) {
		String itemList_nm = "Infopanel_State";
		String cmd_list[] = { "addExp", "addLoyal",
				"addEnergy", "callback",
				"opencommand", "commanddelay"
		};
		CommandList.destroy(itemList_nm, false);
		// This is the right-aligned column for buttons. 40 + 2*GAP_X equals BW, the button width
		// used in initTabState.
		int loposX = (mainTabContentPos[0] + mainTabContentPos[2])
				- (40 + 2 * GAP_X) - 5;
		// Statuses 1, 2 and 7 add the callback command at the top row and put the other commands
		// from the third row down. Any other status starts two rows lower and leaves out callback.
		if (General_status == 1 || General_status == 2 || General_status == 7) {
			state_clLoxy = (short) (mainTabContentPos[1] + 5 - scroll_offset);
			// Commands are added only when newCmdGroup returns 0.
			if (CommandList.newCmdGroup(itemList_nm) == 0) {
				CommandList.addGroupCmd(itemList_nm, cmd_list[3], loposX,
						state_clLoxy);
				CommandList.addGroupCmd(itemList_nm, cmd_list[0], loposX,
						state_clLoxy + 2 * UIHandler.BH);
				CommandList.addGroupCmd(itemList_nm, cmd_list[1], loposX,
						state_clLoxy + 3 * UIHandler.BH);
				CommandList.addGroupCmd(itemList_nm, cmd_list[2], loposX,
						state_clLoxy + 4 * UIHandler.BH);
				int generIdx = General
						.getIdx(General_Property,
								General_IDs[generalIdx]);
				// While a leadership state timer is running, the last slot shows delay instead of
				// open, so the last command index stays the same in both cases.
				if (General.getLeadershipStateTime(generIdx) > 0)
					CommandList.addGroupCmd(itemList_nm, cmd_list[5], loposX,
							state_clLoxy + 5 * UIHandler.BH);
				else
					CommandList.addGroupCmd(itemList_nm, cmd_list[4], loposX,
							state_clLoxy + 5 * UIHandler.BH);
			}
		} else {

			state_clLoxy = (short) (mainTabContentPos[1] + 5 + 2 * UIHandler.BH - scroll_offset);
			// On screens 240 pixels or shorter the column moves up by 5 pixels.
			if (UIHandler.SCREEN_H <= 240)
				state_clLoxy -= 5;
			if (CommandList.newCmdGroup(itemList_nm) == 0) {
				CommandList.addGroupCmd(itemList_nm, cmd_list[0], loposX,
						state_clLoxy);
				CommandList.addGroupCmd(itemList_nm, cmd_list[1], loposX,
						state_clLoxy + UIHandler.BH);
				CommandList.addGroupCmd(itemList_nm, cmd_list[2], loposX,
						state_clLoxy + 2 * UIHandler.BH);
				int generIdx = General
						.getIdx(General_Property,
								General_IDs[generalIdx]);
				if (General.getLeadershipStateTime(generIdx) > 0)
					CommandList.addGroupCmd(itemList_nm, cmd_list[5], loposX,
							state_clLoxy + 3 * UIHandler.BH);
				else
					CommandList.addGroupCmd(itemList_nm, cmd_list[4], loposX,
							state_clLoxy + 3 * UIHandler.BH);
			}
		}
		// Puts back the caller's selection after the rebuild, so a status change does not reset
		// the cursor.
		CommandList.setSelectIdx(itemList_nm, selectIdx);
	}

	/** @return 0 或 2：离开本页，1：进入命令通行证使用界面，-1：无操作 **/
	static int runTabState() {
		String itemList_nm = "Infopanel_State";
		if (General_List_Type == 2) {
			int value = InfoPanel.run(itemList_nm, 3);
			if (value == 1) {
				return 0;
			}
			else if (value == 2)
				return 2;
		} else {
			// The selection is read before any rebuild, so resetStateCommand can put the cursor
			// back where it was.
			byte cmd_idx = CommandList.getSelectIdx(itemList_nm);
			if (isGeneStatusChange())
				resetStateCommand(0, cmd_idx);
			int value = InfoPanel.run(GeneralStateInfo, 3);
			// Paging the info panel leaves the page only when the cursor is already on the first
			// command (value 1) or the last command (value 2). Otherwise paging stays in the list.
			if (value == 2) {
				if (cmd_idx == CommandList
						.getCmdNum(itemList_nm) - 1)
					return 2;
			} else if (value == 1) {
				if (cmd_idx == 0)
					return 0;
			}
			if (cmd_idx == 0) {
				if (BaseInput.isSingleKeyPressed(1)) {
					BaseInput.clearState();
					return 0;
				}
			} else if (cmd_idx == CommandList.getCmdNum(itemList_nm) - 1) {
				if (BaseInput.isSingleKeyPressed(2)) {
					BaseInput.clearState();
					return 2;
				}
			}
			// A non-zero result from the button selection means this frame's input was used there,
			// so the command list is not run.
			int result = UtilAPI.runButtonSelect();
			if (result != 0) {
				return -1;
			}
			String cmd_nm = CommandList.run(itemList_nm, 3);
			// A trailing "2" on the command name means run the command now, and "1" means open the
			// command-pass screen. The suffix is removed before the name is stored.
			if (cmd_nm.endsWith("2")) {
				state_choosedCmdNm = cmd_nm.substring(0, cmd_nm.length() - 1);
				choosedTabState();// 选择并执行指令
			} else if (cmd_nm.endsWith("1")) {
				state_choosedCmdNm = cmd_nm.substring(0, cmd_nm.length() - 1);
				return 1;// 进入命令通行证使用界面
			}

		}
		return -1;
	}

	public static void hd_setInGeneralChangeName(int generId) {
		initGeneralData((byte) 1);
		generalIdx = generId;
		GeneralStatus = 7;
	}

	public static boolean hd_isInGeneralChangeName() {
		return GeneralStatus == 7;
	}

	/**
	 * 根据指令索引，直接执行指令
	 * 
	 * @param cmdIdx
	 *            0-5：状态指令 6：增加潜能 7：练兵 8：释放 9：确定加点 10：监狱 11-14：补兵 15：复职
	 * @param generIdx
	 */
	public static void hd_setInCmdNmChoosedTabState(int cmdIdx, int generIdx) {
		hd_generalState = cmdIdx;
		initGeneralData((byte) 1);
		generalIdx = generIdx;
		// Status is looked up with generIdx as given, used directly as an index rather than found
		// through General.getIdx.
		General_status = General.getStatus(General_Property, generIdx);
		GeneralStatus = 2;
		if (cmdIdx < 6) {// 状态指令
			String[] cmd_list = { "addExp", "addLoyal",
					"addEnergy", "callback",
					"opencommand", "commanddelay"
			};
			state_choosedCmdNm = cmd_list[cmdIdx];
			choosedTabState();// 选择并执行指令
		} else if (cmdIdx == 6) {
			AttributeButtonIdx = 2;//增加潜能
			choosedTabAttribute();
		} else if (cmdIdx == 7) {
			setInPractice();//练兵
		} else if (cmdIdx == 8) {
			setInFire();//释放
		} else if (cmdIdx == 9) {
			GeneralStatus = 14;
			// ads[0..2] hold the points for force, intelligence and leadership, and ads[3] holds
			// the points not yet assigned. With all points spent, if a single attribute got
			// everything, a warning naming that attribute is shown. Otherwise the plain confirm
			// tip is shown.
			int[] ads = RoleManager.getHDState() == 1 ? GeneralManager_M
					.ATB_getPoint() : GeneralManager.ATB_getPoint();// 未分配点数在数组下标是3的位置上
			int all = ads[0] + ads[1] + ads[2];
			if (0 == ads[3]) {
				if (all == ads[0]) {// 武力
					UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(
							1253, "re_提示全加属性",
							new String[][] { new String[] { "属性类别",
									SentenceExtraction.getSentenceByTitle(1221,
											"di_武力", null) } }), 0);
				} else if (all == ads[1]) {// 智力
					UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(
							1253, "re_提示全加属性",
							new String[][] { new String[] { "属性类别",
									SentenceExtraction.getSentenceByTitle(1222,
											"di_智力", null) } }), 0);
				} else if (all == ads[2]) {// 统帅
					UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(
							1253, "re_提示全加属性",
							new String[][] { new String[] { "属性类别",
									SentenceExtraction.getSentenceByTitle(1223,
											"di_统帅", null) } }), 0);
				} else {// 其他情况
					UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(
							2288, "di_确定加点", null), 0);
				}
			} else {// 如果还有未分配的点数
				UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(
						2288, "di_确定加点", null), 0);
			}
		} else if (cmdIdx == 10) {
			GeneralStatus = 26;
			initPrison(General_IDs[generalIdx], 0);
		} else if (cmdIdx >= 11 && cmdIdx <= 14) {
			fiefIdx = Fief.getIdx(General.getOwnFiefIds(
					General_Property, generalIdx));
			General_List_Type = 1;
			// Command 14 changes soldier type. The current count is kept only when the army
			// already has that type, otherwise it starts at 0. Commands 11..13 keep the current
			// type and set AddsoldierIdx to 0..2.
			if (cmdIdx == 14) {
				AddsoldierIdx = 0;

				SoldierType = RoleManager.getHDState() == 1 ? GeneralManager_M
						.CL_Soldier_getChangeSoliderType() : GeneralManager
						.CL_Soldier_getChangeSoliderType();
				long curGerneral = General.getArmys(General_Property, generIdx);
				if (Army.getSoldierType(curGerneral) == SoldierType)
					GeneralSoldierNum = Army.getSoldierNum(curGerneral);
				else
					GeneralSoldierNum = 0;
			} else {
				AddsoldierIdx = (byte) (cmdIdx - 11);
				long curGerneral = General.getArmys(General_Property, generIdx);
				SoldierType = Army.getSoldierType(curGerneral);
				GeneralSoldierNum = Army.getSoldierNum(curGerneral);

			}
			choosedTabAddSoldier();
		} else if (cmdIdx == 15) {
			GeneralStatus = 29;// 复职将领
			UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(2445,
					"re_提示确定复职将领", null), 0);
			// Moves the initial cursor of the confirm tip to its second command.
			CommandList.setSelectIdx(UtilAPI.tipCmdListName, 1);
		}

	}

}
