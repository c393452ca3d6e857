/*
 * Runs a battle simulator screen where the player fills two 4 × 4 lineups, the attacker on the
 * left and the defender on the right, with soldier types and counts, tactics, generals, a title
 * and three techs, and then asks the server for a test fight. All state is static, and init must
 * run first because it lays out every rectangle and prepares the id lists; after that, run handles
 * one frame of input and draw paints the current status. run switches on status between the main
 * editor and three overlays: a save-slot picker, a load-slot picker, and the wait for the fight
 * reply. Each overlay has its own init, run and draw methods, and its run returns 0 to go back to
 * the editor. Saved lineups live in a 20-slot table kept in one record, written by saveArray and
 * parsed by readArray in the same field order. The fight request goes out through PacketBuffer,
 * and respStartBattle fills the reply fields that runStartBattle polls.
 */
package valneRen.game;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.data.BattleTactics;
import valneRen.data.BattleTacticsDef;
import valneRen.data.Fief;
import valneRen.data.SentenceExtraction;
import valneRen.data.Soldier;
import valneRen.game.commander.CommanderMansionManager;
import valneRen.gameHD.RoleManager;

/**
 * Never instantiated, since every member is static, so the edited lineup stays in memory between
 * visits for as long as the class stays loaded.
 */
public class BattleSimulator{

	/**
	 * Values of status: the main editor, or one of the overlays that run and draw hand control to
	 * while it is shown.
	 */
	private static final int STATUS_MAIN = 0;
	private static final int STATUS_SAVEARRAY = 1;
	private static final int STATUS_READARRAY = 2;
	private static final int STATUS_STARTBATTLE = 3;

	/**
	 * Current screen mode; each overlay sets it back to STATUS_MAIN when its run method returns 0.
	 */
	private static int status;

	/**
	 * 1-based number of the saved slot the current lineup was last saved to or loaded from, drawn
	 * above the save button as 阵容<n>; 0 means none, and the clear action resets it to 0.
	 */
	private static int curArray;
	/**
	 * Title id chosen for the attacker, or -1 when none; it is sent as is in the fight request,
	 * and the title clear icon reacts only while it is not -1.
	 */
	private static int left_title = -1;
	/**
	 * Per-slot arrays for the attacker, indexed 0 to 15 row by row (index = row * COL + col) and
	 * parallel to left_poss; -1 marks an empty general, soldier type or tactic, while soldier
	 * counts start at 0.
	 */
	private static int[] left_generals;
	private static int[] left_soldiers;
	private static int[] left_soldierNums;
	private static int[] left_zhanfas;
	/**
	 * One entry per TECHS element: the tech id when switched on, or -1 when off.
	 */
	private static int[] left_techs;

	/**
	 * Defender counterpart of left_title; the right_ arrays below follow the same layout and rules
	 * as the left ones.
	 */
	private static int right_title = -1;
	private static int[] right_generals;
	private static int[] right_soldiers;
	private static int[] right_soldierNums;
	private static int[] right_zhanfas;
	private static int[] right_techs;

	//所有兵种
	private static byte[] allSoldierIds;
	/**
	 * Tactic ids shown on the tactic tab, grouped by star count in init and then stripped of
	 * hidden tactics by checkSkillHideIds.
	 */
	private static short[] allZhanfaIds;

	/**
	 * Ids of tactics to hide, taken from BattleTactics; null until that list has arrived, and
	 * while it is null the tactic tab shows a loading text and its cells ignore presses.
	 */
	private static short[] skillHideIds;
	private static long reqSkillHideIdsTime;//请求战法隐藏列表id时间
	/**
	 * Set to the RoleManager.NICKNAME_ID array once that array exists; once it is non-null,
	 * runUpdateTitleInfo no longer rebuilds titlePoss.
	 */
	private static long[] allTitles;

	/**
	 * Key of the text field used to edit one slot's soldier count; run reads it back every frame
	 * while soldierNumSet_curSelectIdx is not negative.
	 */
	private static final String INPUT_SOLDIER_NUM_SET="INPUT_SOLDIER_NUM_SET";
	/**
	 * Slot whose count the text field edits: 0 to 15 for an attacker slot, 100 plus the slot for a
	 * defender slot (defender slot 3 is 103), or -1 when no count is being edited.
	 */
	private static int soldierNumSet_curSelectIdx = -1; 

	/**
	 * Parallel tables for the four generals that can be placed: id, name, label shown in brackets
	 * after the name, icon resource and name color; general list cell i uses entry i of each.
	 */
	private static final int[] GENERALS_ID = {1, 2, 3, 4,};
	private static final String[] GENERALS = {"尊·献帝", "尊·帝王", "尊·武帝", "尊·陆逊",};
	private static final String[] GENERALS_POF = {"平勇", "平骑", "攻统弓", "智步",};
	private static final int[] GENERALS_ICON = {12517, 12608, 12633, 12819,};
	private static final int[] GENERALS_COLOR = {0xff_00_00, 0x00_ff_00, 0x00_00_ff, 0xff_00_ff,};
	
	/**
	 * Tech ids offered on the tech tab; TECHS fixes their order, which is also the index order of
	 * left_techs, right_techs and both rows of tech cells.
	 */
	private static final short 格斗 = 17;
	private static final short 精准 = 18;
	private static final short 驯马 = 19;
	private static final short[] TECHS = {格斗, 精准, 驯马,};

	/**
	 * Every rectangle in this class is an int[4] of {x, y, width, height}; this one is the main
	 * panel, centered on screen and capped at 1136 × 640.
	 */
	private static int[] bakPos;//主背景
	/**
	 * Bottom strip holding the tab buttons and the open tab's list; draw clips the lists to it.
	 */
	private static int[] bakPos_below;//下方配置区背景

	/**
	 * Each side has ROW × COL = 16 lineup slots.
	 */
	private static final int ROW = 4;
	private static final int COL = 4;
	//上方依次为进攻方、守方士兵信息
	private static int[][] left_poss;
	private static int[][] right_poss;
	
	/**
	 * Index of the open tab in TABS: 0 soldiers, 1 tactics, 2 generals, 3 titles, 4 techs. It
	 * decides which list cells accept presses and what a press on a lineup slot does.
	 */
	private static int curSet;
	/**
	 * Index of the picked cell in the open tab's list; a later slot press copies that entry into
	 * the slot. Tab changes reset it to 0, or to -1 for the tech tab, whose cells toggle directly.
	 */
	private static int curSet_selectIndex;
	/**
	 * Cell rectangles for each tab's list. init builds all of them except titlePoss, which waits
	 * for the title list in runUpdateTitleInfo.
	 */
	private static int[][] soldierPoss;
	private static int[][] zhanfaPoss;
	private static int[][] generalPoss;
	private static int[][] titlePoss;
	/**
	 * Tech cells form two single rows, attacker above defender, each starting after the width of
	 * the 【进攻方】 label.
	 */
	private static int[][] techPoss_left;
	private static int[][] techPoss_right;

	//默认上场兵数
	private static int defaultSoldierSetNum = 2000;
	/**
	 * Rectangle of the field that holds defaultSoldierSetNum, the count a slot gets whenever a
	 * soldier type is placed in it.
	 */
	private static int[] defaultSoldierSetInputPos;
	private static final String INPUT_DEFAULT_SOLDIER_NUM_SET="INPUT_DEFAULT_SOLDIER_NUM_SET";

	//点击士兵按钮时，0为选择兵种类型，1为选择兵数
	private static int soldierSet_typeOrNum;
	//兵种类型、兵数量选择按钮
	private static int[][] soldierSet_typeOrNum_pos;

	//左右称号按钮
	private static int[] titleSet_left;
	private static int[] titleSet_right;

	
	/**
	 * Rectangles of the five buttons stacked in the center column; run maps them to selectIdx 1 to
	 * 5 in this order.
	 */
	private static int[] button_saveArray;
	private static int[] button_selectArray;
	private static int[] button_clearArray;
	private static int[] button_return;
	private static int[] button_startBattle;

	/**
	 * Tab buttons stacked down the left of the bottom strip, 50 px apart, in TABS order.
	 */
	private static int[][] button_tabs;
	private static final String[] TABS = {"士兵配置", "战法配置", "将领配置", "称号配置", "科技配置",};

	/**
	 * Code of the last pressed control, acted on once runButtonSelect returns 2. Codes: 1 to 5
	 * center buttons; 6, 7, 11, 12, 17 the tabs; 8 default count field; 9, 10 type and count
	 * modes; 13, 14 title boxes; 15, 16 their clear icons. Attacker soldier, tactic and general
	 * slots are 100, 300 or 500 plus the slot, and defender slots 1000, 1300 or 1500 plus the
	 * slot. A list cell is 2000 plus its index, and a defender tech cell 2100 plus its index.
	 */
	private static int selectIdx;

	/**
	 * Time of the last title list request; runUpdateTitleInfo asks again only after 10000 ms.
	 */
	private static long reqTitleInfoTime;

	//请求开始战斗时间戳
	private static long reqStartBattleTime_pre;
	//请求开始战斗返回时间戳，为0时为等待返回状态
	private static long respStartBattleTime_pre;
	//返回结果是否成功
	private static int respStartBattle_result = -1;
	//返回结果自定义文本
	private static String respStartBattle_resultInfo = "";
	/**
	 * Battle id from a successful reply; runStartBattle enters the fight only when it is above 0.
	 */
	private static long respStartBattle_battleId;

	//-----------------------------------------保存阵容----------------------------------------------
	private static int[] saveArray_bakPos;
	/**
	 * Twenty slot rectangles of the save picker, in a 4 × 5 grid inside saveArray_bakPos.
	 */
	private static int[][] saveArray_poss;
	/**
	 * 0 for nothing, 1 to 20 for a pressed slot (its index plus 1), or 100 for a press outside the
	 * panel, which closes the picker.
	 */
	private static int saveArray_selectIdx;
	//-----------------------------------------读取阵容----------------------------------------------
	private static int[] selectArray_bakPos;
	private static int[][] selectArray_poss;
	/**
	 * Same encoding as saveArray_selectIdx, for the load picker.
	 */
	private static int selectArray_selectIdx;

	/**
	 * Names both the record store and the output and input streams used to build and parse its
	 * record; the whole table is kept in record 1.
	 */
	private static final String RMS_BATTLE_SIMULATOR = "KING_BATTLE_SIMULATOR3.0";
	/**
	 * Number of save slots; readArray drops any stored slots beyond it.
	 */
	private static final int RMS_MAX = 20;
	/**
	 * In-memory table of saved slots, indexed 0 to 19; a null rms_left_soldiers entry marks an
	 * empty slot, which both pickers draw in grey.
	 */
	private static int[] rms_left_titles;
	private static int[][] rms_left_generals;
	private static int[][] rms_left_soldiers;
	private static int[][] rms_left_soldierNums;
	private static int[][] rms_left_zhanfas;
	private static int[][] rms_left_techs;

	private static int[] rms_right_titles;
	private static int[][] rms_right_generals;
	private static int[][] rms_right_soldiers;
	private static int[][] rms_right_soldierNums;
	private static int[][] rms_right_zhanfas;
	private static int[][] rms_right_techs;
	
	/**
	 * Builds every layout rectangle from the screen size and font, and sorts the soldier and
	 * tactic id lists. It creates the lineup arrays on the first call only, reloads the saved
	 * slots and restarts the fetch of hidden tactics. run and draw index the arrays it creates, so
	 * it must run before them.
	 */
	public static void init(){
		
		// The panel is at most 1136 × 640 and shrinks to the screen when the screen is smaller,
		// then is centered; on a 1280 × 720 screen that gives bakX = 72 and bakY = 40.
		int maxW = 1136;

		int maxH = 640;

		int fontHeight = BasePaint.getFontHeight();
		
		int screenW = BaseUtil.getScreenW();
		int screenH = BaseUtil.getScreenH();
		
		if(maxW > screenW){
			maxW = screenW;
		}
		if(maxH > screenH){
			maxH = screenH;
		}

		//主背景位置
		int bakX = (screenW - maxW) / 2;
		int bakY = (screenH - maxH) / 2;
		bakPos = new int[]{bakX, bakY, maxW, maxH};
		
		int belowW = maxW;
		int belowH = 260;
		int belowX = bakX + (maxW - belowW) / 2;
		// The strip is 260 px tall and sits on the panel's bottom edge, so on a 640 px panel its
		// top is 380 px below the panel top.
		int belowY = bakY + maxH - belowH;

		bakPos_below = new int[]{belowX, belowY, belowW, belowH};

		//左侧选项框
		int tabW = 120;
		int tabH = 30;
		int tabCount = TABS.length;
		button_tabs = new int[tabCount][];
		for(int i = 0; i < tabCount; i++){
			// Tabs are 30 px tall with a 20 px gap, so tab i starts 10 + 50 * i px below the top
			// of the strip.
			button_tabs[i] = new int[]{belowX + 10, belowY + 10 + (tabH + 20) * i, tabW, tabH};
		}
		
		//所有的出兵Id
		allSoldierIds = Soldier.getIds();
		//根据兵种类型排序
		int[] kinds = {1, 2, 3, 4,};
		// Groups soldier ids by kind 1, 2, 3, 4 in that order, keeping the getIds order within a
		// kind; an id whose kind is none of these is not copied into sortedIds.
		byte[] sortedIds = new byte[allSoldierIds.length];
		int ptr = 0;
		for(int j = 0; j < kinds.length; j++){
			int kind = kinds[j];
			for(int i = 0; i < allSoldierIds.length; i++){
				byte id = allSoldierIds[i];
				if(Soldier.getKind(id) == kind){
					sortedIds[ptr] = id;
					ptr++;
				}
			}
		}
		allSoldierIds = sortedIds;

		//士兵列表区域
		int soldierCount = allSoldierIds.length;
		// The list starts right of the tab column (tab width 120 plus 20), so on a 1136 px strip
		// it spans 1136 - 140 - 10 = 986 px.
		int soldierListX = belowX + tabW + 20;
		int soldierListY = belowY + 10;
		int soldierListW = belowW - (soldierListX - belowX) - 10;

		int soldierMinW = 48;
		int soldierMinH = 48;
		int soldierGapX = 8;
		int soldierGapY = 8;
		int stringWidth = BasePaint.getStringWidth("字字字字");
		// A cell is 48 px wide unless four characters are at least that wide; then it is their
		// width plus 4.
		int soldierW = soldierMinW > stringWidth ? soldierMinW : stringWidth + 4;
		int soldierH = soldierMinH + fontHeight + 8;
		// Columns are how many cell-plus-gap widths fit into the list width plus one gap. Example:
		// 84 px cells with 8 px gaps in 986 px give (986 + 8) / 92 = 10 columns, so 23 soldiers
		// take 3 rows.
		int soldierCols = (soldierListW + soldierGapX) / (soldierW + soldierGapX);
		int soldierRows = soldierCount / soldierCols;
		if(soldierCount % soldierCols != 0){
			soldierRows += 1;
		}
		soldierPoss = new int[soldierCount][];
		// Cells are filled row by row; the idx check skips the unused tail of the last row.
		for(int i = 0; i < soldierRows; i++){
			for(int j = 0; j < soldierCols; j++){
				int idx = i * soldierCols + j;
				if(idx < soldierPoss.length){
					int[] cell = new int[4];
					cell[0] = soldierListX + j * (soldierW + soldierGapX);
					cell[1] = soldierListY + i * (soldierH + soldierGapY);
					cell[2] = soldierW;
					cell[3] = soldierH;
					soldierPoss[idx] = cell;
				}
			}
		}

		//士兵栏按钮
		int typeBtnW = BasePaint.getStringWidth("士兵类型配置") + 40;
		int typeBtnH = 30;
		int typeBtnX = belowX + 140;
		int typeBtnY = belowY - 5 - typeBtnH;
		soldierSet_typeOrNum_pos = new int[][]{
			{typeBtnX, typeBtnY, typeBtnW, typeBtnH,},
			{typeBtnX + typeBtnW + 10, typeBtnY, typeBtnW, typeBtnH,},
		};

		int inputW = 100;
		int inputH = 30;
		// The default count field sits above the strip, to the right of the 默认上场兵数： label, which
		// draw right-aligns against it.
		int inputX = belowX + 500 + BasePaint.getStringWidth("默认上场兵数：");
		defaultSoldierSetInputPos = new int[]{inputX, belowY - 5 - inputH, inputW, inputH,};

		//所有的战法Id
		allZhanfaIds = BattleTacticsDef.getIds();
		//根据星级排序
		int[] zhanfaStars = {3, 4, 5,};
		// Groups tactics by star count 3, then 4, then 5; the star count is read through getStars
		// by the list position i, not by id, and tactics with any other star count are not copied.
		short[] sortedZhanfa = new short[allZhanfaIds.length];
		ptr = 0;
		for(int j = 0; j < zhanfaStars.length; j++){
			int stars = zhanfaStars[j];
			for(int i = 0; i < allZhanfaIds.length; i++){
				if(BattleTacticsDef.getStars(i) == stars){
					sortedZhanfa[ptr] = allZhanfaIds[i];
					ptr++;
				}
			}
		}
		allZhanfaIds = sortedZhanfa;

		// Tactic cells use the same size rule as soldier cells, but the 2 px gaps let more columns
		// fit.
		int zhanfaCount = allZhanfaIds.length;
		int zhanfaListX = belowX + tabW + 20;
		int zhanfaListY = belowY + 10;
		int zhanfaListW = belowW - (zhanfaListX - belowX) - 10;

		int zhanfaMinW = 48;
		int zhanfaMinH = 48;
		int zhanfaGapX = 2;
		int zhanfaGapY = 2;

		int zhanfaW = zhanfaMinW > stringWidth ? zhanfaMinW : stringWidth + 4;
		int zhanfaH = zhanfaMinH + fontHeight + 8;
		int zhanfaCols = (zhanfaListW + zhanfaGapX) / (zhanfaW + zhanfaGapX);
		int zhanfaRows = zhanfaCount / zhanfaCols;
		if(zhanfaCount % zhanfaCols != 0){
			zhanfaRows += 1;
		}
		zhanfaPoss = new int[zhanfaCount][];
		for(int i = 0; i < zhanfaRows; i++){
			for(int j = 0; j < zhanfaCols; j++){
				int idx = i * zhanfaCols + j;
				if(idx < zhanfaPoss.length){
					int[] cell = new int[4];
					cell[0] = zhanfaListX + j * (zhanfaW + zhanfaGapX);
					cell[1] = zhanfaListY + i * (zhanfaH + zhanfaGapY);
					cell[2] = zhanfaW;
					cell[3] = zhanfaH;
					zhanfaPoss[idx] = cell;
				}
			}
		}

		// General cells widen to fit the longest 名（label） text, so stringWidth here can only grow.
		int generalCount = GENERALS.length;
		for(int i = 0; i < generalCount; i++){
			int temp = BasePaint.getStringWidth(GENERALS[i] + "（" + GENERALS_POF[i] + "）");
			if(stringWidth < temp){
				stringWidth = temp;
			}
		}

		int generalListX = belowX + tabW + 20;
		int generalListY = belowY + 10;
		int generalListW = belowW - (generalListX - belowX) - 10;

		int generalMinW = 48;
		int generalMinH = 48;
		int generalGapX = 2;
		int generalGapY = 2;

		int generalW = generalMinW > stringWidth ? generalMinW : stringWidth + 4;
		int generalH = generalMinH + fontHeight + 8;
		int generalCols = (generalListW + generalGapX) / (generalW + generalGapX);
		int generalRows = generalCount / generalCols;
		if(generalCount % generalCols != 0){
			generalRows += 1;
		}
		generalPoss = new int[generalCount][];
		for(int i = 0; i < generalRows; i++){
			for(int j = 0; j < generalCols; j++){
				int idx = i * generalCols + j;
				if(idx < generalPoss.length){
					int[] cell = new int[4];
					cell[0] = generalListX + j * (generalW + generalGapX);
					cell[1] = generalListY + i * (generalH + generalGapY);
					cell[2] = generalW;
					cell[3] = generalH;
					generalPoss[idx] = cell;
				}
			}
		}

		//科技配置列表区域
		int techCount = TECHS.length;
		int techMinW = 48;
		int techMinH = 48;
		int techGapX = 8;
		int techGapY = 8;
		int techTextWidth = BasePaint.getStringWidth("字字字字");
		int techW = techMinW > techTextWidth ? techMinW : techTextWidth + 4;
		int techH = techMinH + fontHeight + 8;
		// Techs sit in one row with a column per tech, so techRows is 1, i is always 0 in the
		// loops below, and the step added to techListY is 0.
		int techCols = techCount;
		int techRows = 1;
		int techListX = belowX + tabW + 20;
		int techListY = belowY + 10;
		
		// Rows start after the width of the side label 【进攻方】 plus 10 px; draw prints the label in
		// that space, left of the first cell.
		int techLeftX = techListX + BasePaint.getStringWidth("【进攻方】") + 10;
		int techListW = belowW - (techLeftX - belowX) - 10;
		
		techPoss_left = new int[techCount][];
		for(int i = 0; i < techRows; i++){
			for(int j = 0; j < techCols; j++){
				int idx = i * techCols + j;
				if(idx < techPoss_left.length){
					int[] cell = new int[4];
					cell[0] = techLeftX + j * (techW + techGapX);
					techListY += i * (techH + techGapY);
					cell[1] = techListY;
					cell[2] = techW;
					cell[3] = techH;
					techPoss_left[idx] = cell;
				}
			}
		}
		// The defender row starts one cell height plus one gap below the attacker row.
		int rightTechY = techListY + (techH + techGapY);
		techPoss_right = new int[techCount][];
		for(int i = 0; i < techRows; i++){
			for(int j = 0; j < techCols; j++){
				int idx = i * techCols + j;
				if(idx < techPoss_right.length){
					int[] cell = new int[4];
					cell[0] = techLeftX + j * (techW + techGapX);
					rightTechY += i * (techH + techGapY);
					cell[1] = rightTechY;
					cell[2] = techW;
					cell[3] = techH;
					techPoss_right[idx] = cell;
				}
			}
		}

		// Runs only on the first call, so later calls keep the techs already chosen; every entry
		// starts at -1, meaning off.
		if(left_techs == null){
			left_techs = new int[techCount];
			right_techs = new int[techCount];
			for(int i = 0; i < techCount; i++){
				left_techs[i] = -1;
				right_techs[i] = -1;
			}
		}

		//中间配置
		int titleAreaW = maxW - 20;
		int titleAreaH = maxH - belowH;
		int titleAreaX = bakX + 10;
		int titleAreaY = bakY + 10;

		int titleColW = 150;//中间左右称号配置背景
		// The center column is 150 px wide and centered in the area above the strip; on a 1136 px
		// panel it starts 10 + (1116 - 150) / 2 = 493 px from the panel's left edge.
		int titleColX = titleAreaX + (titleAreaW - titleColW) / 2;
		int titleColY = titleAreaY;

		int titleBoxW = 64;
		int titleBoxH = 64;

		// Two 64 px title boxes with a 15 px gap take 143 px, so the left box starts (150 - 143) /
		// 2 = 3 px into the column.
		int titleLeftX = titleColX + (titleColW - titleBoxW * 2 - 15) / 2;
		int titleBoxY = titleColY + 3;
		titleSet_left = new int[]{titleLeftX, titleBoxY, titleBoxW, titleBoxH};
		titleSet_right = new int[]{titleLeftX + titleBoxW + 15, titleBoxY, titleBoxW, titleBoxH};
		
		int btnW = 120;
		int btnH = 30;
		int btnX = titleColX + (titleColW - btnW) / 2;
		// Buttons stack below the title boxes: the first is 25 px under them, the rest are 15 px
		// apart, and the start button is taller at 50 px.
		int saveBtnY = titleBoxY + titleBoxH + 25;
		button_saveArray = new int[]{btnX, saveBtnY, btnW, btnH};

		int selectBtnX = titleColX + (titleColW - btnW) / 2;
		int selectBtnY = saveBtnY + btnH + 15;
		button_selectArray = new int[]{selectBtnX, selectBtnY, btnW, btnH};

		int clearBtnX = titleColX + (titleColW - btnW) / 2;
		int clearBtnY = selectBtnY + btnH + 15;
		button_clearArray = new int[]{clearBtnX, clearBtnY, btnW, btnH};

		int returnBtnX = titleColX + (titleColW - btnW) / 2;
		int returnBtnY = clearBtnY + btnH + 15;
		button_return = new int[]{returnBtnX, returnBtnY, btnW, btnH};

		int startW = 120;
		int startH = 50;
		int startX = titleColX + (titleColW - startW) / 2;
		int startY = returnBtnY + btnH + 15;
		button_startBattle = new int[]{startX, startY, startW, startH};

		// Slot arrays are built only once, so the lineup survives leaving and reopening the
		// screen; their rectangles also keep the layout of that first call.
		if(left_poss == null){
			//进攻方、守方各有4排4列
			int posSlotCount = ROW * COL;

			int posSlotW = 110;
			// A slot holds a 48 px icon row plus a line of text for the general's name or slot
			// number.
			int posSlotH = 48 + fontHeight + 8;
			int posGapX = 3;
			int posGapY = 3;

			int leftPosX = bakX + 20;
			int leftPosY = bakY + 10;

			left_poss = new int[posSlotCount][];
			left_generals = new int[posSlotCount];
			left_soldiers = new int[posSlotCount];
			left_soldierNums = new int[posSlotCount];
			left_zhanfas = new int[posSlotCount];
			for(int i = 0; i < ROW; i++){
				for(int j = 0; j < COL; j++){
					int[] slot = new int[4];
					slot[0] = leftPosX + j * (posSlotW + posGapX);
					slot[1] = leftPosY + i * (posSlotH + posGapY);
					slot[2] = posSlotW;
					slot[3] = posSlotH;
					int idx = i * COL + j;
					left_poss[idx] = slot;
					left_generals[idx] = -1;
					left_soldiers[idx] = -1;
					left_zhanfas[idx] = -1;
				}
			}

			// The defender grid is right-aligned 20 px from the panel edge. Four 110 px slots and
			// three 3 px gaps make 449 px, so on a 1136 px panel it starts at bakX + 667, while
			// the attacker grid ends at bakX + 469.
			int rightPosX = bakX + maxW - 20 - posSlotW * 4 - posGapX * 3;
			int rightPosY = bakY + 10;

			right_poss = new int[posSlotCount][];
			right_generals = new int[posSlotCount];
			right_soldiers = new int[posSlotCount];
			right_soldierNums = new int[posSlotCount];
			right_zhanfas = new int[posSlotCount];
			for(int i = 0; i < ROW; i++){
				for(int j = 0; j < COL; j++){
					int[] slot = new int[4];
					slot[0] = rightPosX + j * (posSlotW + posGapX);
					slot[1] = rightPosY + i * (posSlotH + posGapY);
					slot[2] = posSlotW;
					slot[3] = posSlotH;
					int idx = i * COL + j;
					right_poss[idx] = slot;
					right_generals[idx] = -1;
					right_soldiers[idx] = -1;
					right_zhanfas[idx] = -1;
				}
			}
		}
		// Reloads the saved slots, and clears the hidden-tactic list so checkSkillHideIds fetches
		// it and filters the freshly built allZhanfaIds again.
		readArray();
		skillHideIds = null;
		checkSkillHideIds();
	}
    
	/**
	 * Loads the title list on demand. While RoleManager has no list it requests one at most every
	 * 10000 ms; once the list is there it keeps a reference in allTitles and lays out one cell per
	 * title, after which it does nothing.
	 */
	private static void runUpdateTitleInfo(){
		if(allTitles == null){
			long[] nicknameIds = RoleManager.NICKNAME_ID;
			if(nicknameIds == null){
				long curTime = BaseUtil.getCurTime();
				// The request goes out only when at least 10000 ms have passed since the last one,
				// so a missing reply is asked for again every 10 s rather than every frame.
				if(curTime - reqTitleInfoTime >= 10000){
					reqTitleInfoTime = curTime;
					RoleManager.setNickNameExport(2);
					RoleManager.reqNicknameList(-100L, null);
				}
			}
			else{
				int fontHeight = BasePaint.getFontHeight();
				int belowX = bakPos_below[0];
				int belowY = bakPos_below[1];
				int belowW = bakPos_below[2];
				int belowH = bakPos_below[3];
				int sideW = 120;
				int sideH = 30;

				int maxNameW = 0;
				int titleCount = nicknameIds.length;
				allTitles = nicknameIds;
				for(int i = 0; i < titleCount; i++){
					int stringWidth = BasePaint.getStringWidth(RoleManager.NICKNAME_TILE[i]);
					if(maxNameW < stringWidth){
						maxNameW = stringWidth;
					}
				}

				int titleListX = belowX + sideW + 20;
				int titleListY = belowY + 10;
				int titleListW = belowW - (titleListX - belowX) - 10;

				int titleMinW = 64;
				int titleMinH = 64;
				int titleGapX = 6;
				int titleGapY = 4;

				// Title cells are at least 64 px wide and widen to the longest title name plus 4.
				int titleW = titleMinW > maxNameW ? titleMinW : maxNameW + 4;
				int titleH = titleMinH;
				int titleCols = (titleListW + titleGapX) / (titleW + titleGapX);
				int titleRows = titleCount / titleCols;
				if(titleCount % titleCols != 0){
					titleRows += 1;
				}
				titlePoss = new int[titleCount][];
				for(int i = 0; i < titleRows; i++){
					for(int j = 0; j < titleCols; j++){
						int idx = i * titleCols + j;
						if(idx < titlePoss.length){
							int[] cell = new int[4];
							cell[0] = titleListX + j * (titleW + titleGapX);
							cell[1] = titleListY + i * (titleH + titleGapY);
							cell[2] = titleW;
							cell[3] = titleH;
							titlePoss[idx] = cell;
						}
					}
				}
			}

		}
	}
	
	/**
	 * Handles one frame of input and returns 0 when the return button is confirmed, -1 otherwise.
	 * In the main status it first syncs the two text fields. It then either records the pressed
	 * control in selectIdx (when runButtonSelect returns 0) or carries out the recorded action
	 * (when it returns 2). In an overlay status it runs that overlay and goes back to the main
	 * status once the overlay returns 0.
	 */
	public static int run(){

		if(status == STATUS_MAIN){
			// The default count follows the text field each frame; empty or non-digit text leaves
			// the previous value.
			String text = BaseInput.getText(INPUT_DEFAULT_SOLDIER_NUM_SET, defaultSoldierSetNum+"");
			if(!text.equals("") && BaseUtil.isDigital(text))
				defaultSoldierSetNum = BaseUtil.intValue(text);
			
			// While a slot count is being edited, the field's text is written into that slot every
			// frame; a code at or above 100 selects the defender side, so 103 writes
			// right_soldierNums[3].
			if(soldierNumSet_curSelectIdx >= 0){
				int currentNum;
				if(soldierNumSet_curSelectIdx >= 100){
					currentNum = right_soldierNums[soldierNumSet_curSelectIdx - 100];
				}else{
					currentNum = left_soldierNums[soldierNumSet_curSelectIdx];
				}
				text = BaseInput.getText(INPUT_SOLDIER_NUM_SET, currentNum+"");
				if(!text.equals("") && BaseUtil.isDigital(text)){
					int num = BaseUtil.intValue(text);
					if(soldierNumSet_curSelectIdx >= 100){
						right_soldierNums[soldierNumSet_curSelectIdx - 100] = num;
					}else{
						left_soldierNums[soldierNumSet_curSelectIdx] = num;
					}
				}
			}
			
			// Called every frame so the title list and its cells appear as soon as RoleManager has
			// them.
			runUpdateTitleInfo();

			// Size of the clear icon drawn on the top-right corner of a filled title box; its hit
			// area is centered on that corner, half of it outside the box.
			int clearIconId = 7925;
			int resWidth = BaseRes.getResWidth(clearIconId, 0);
			int resHeight = BaseRes.getResHeight(clearIconId, 0);

			int runButtonSelect = UtilAPI.runButtonSelect();
			if(runButtonSelect == 0){
				// Reset on each frame in which runButtonSelect returns 0, so both the highlighted
				// button and the later action come from the latest press.
				selectIdx = 0;
				if(BaseInput.isPointerAction(1, button_saveArray[0], button_saveArray[1], button_saveArray[2], button_saveArray[3])){
					UtilAPI.initButtonSelect(button_saveArray[0], button_saveArray[1], button_saveArray[2], button_saveArray[3]);
					selectIdx = 1;
				}
				else if(BaseInput.isPointerAction(1, button_selectArray[0], button_selectArray[1], button_selectArray[2], button_selectArray[3])){
					UtilAPI.initButtonSelect(button_selectArray[0], button_selectArray[1], button_selectArray[2], button_selectArray[3]);
					selectIdx = 2;
				}
				else if(BaseInput.isPointerAction(1, button_clearArray[0], button_clearArray[1], button_clearArray[2], button_clearArray[3])){
					UtilAPI.initButtonSelect(button_clearArray[0], button_clearArray[1], button_clearArray[2], button_clearArray[3]);
					selectIdx = 3;
				}
				else if(BaseInput.isPointerAction(1, button_return[0], button_return[1], button_return[2], button_return[3])){
					UtilAPI.initButtonSelect(button_return[0], button_return[1], button_return[2], button_return[3]);
					selectIdx = 4;
				}
				else if(BaseInput.isPointerAction(1, button_startBattle[0], button_startBattle[1], button_startBattle[2], button_startBattle[3])){
					UtilAPI.initButtonSelect(button_startBattle[0], button_startBattle[1], button_startBattle[2], button_startBattle[3]);
					selectIdx = 5;
				}
				else if(left_title != -1 && BaseInput.isPointerAction(1, titleSet_left[0] + titleSet_left[2] - resWidth / 2, titleSet_left[1] - resHeight / 2, resWidth, resHeight)){
					UtilAPI.initButtonSelect(titleSet_left[0] + titleSet_left[2] - resWidth / 2, titleSet_left[1] - resHeight / 2, resWidth, resHeight);
					selectIdx = 15;
				}
				else if(BaseInput.isPointerAction(1, titleSet_left[0], titleSet_left[1], titleSet_left[2], titleSet_left[3])){
					UtilAPI.initButtonSelect(titleSet_left[0], titleSet_left[1], titleSet_left[2], titleSet_left[3]);
					selectIdx = 13;
				}
				else if(right_title != -1 && BaseInput.isPointerAction(1, titleSet_right[0] + titleSet_right[2] - resWidth / 2, titleSet_right[1] - resHeight / 2, resWidth, resHeight)){
					UtilAPI.initButtonSelect(titleSet_right[0] + titleSet_right[2] - resWidth / 2, titleSet_right[1] - resHeight / 2, resWidth, resHeight);
					selectIdx = 16;
				}
				else if(BaseInput.isPointerAction(1, titleSet_right[0], titleSet_right[1], titleSet_right[2], titleSet_right[3])){
					UtilAPI.initButtonSelect(titleSet_right[0], titleSet_right[1], titleSet_right[2], titleSet_right[3]);
					selectIdx = 14;
				}
				else{
					for(int i = 0; i < button_tabs.length; i++){
						int x = button_tabs[i][0];
						int y = button_tabs[i][1];
						int w = button_tabs[i][2];
						int h = button_tabs[i][3];
						if(BaseInput.isPointerAction(1, x, y, w, h)){
							UtilAPI.initButtonSelect(x, y, w, h);
							// Maps tab position to codes 6, 7, 11, 12 and 17, which the action
							// branch turns into curSet 0 to 4.
							selectIdx = 6 + new int[]{0, 1, 5, 6, 11,}[i];
							break;
						}
					}
					
					// Only the open tab's list takes presses; the soldier tab also has the two
					// mode toggles and the default count field.
					if(curSet == 0){
						// Lists do not scroll: the offset stays 0, and cells below the strip are
						// clipped in draw.
						int scrollOffset = 0;

						for(int i = 0; i < soldierPoss.length; i++){
							int[] cell = soldierPoss[i];
							int x = cell[0];
							int y = cell[1] - scrollOffset;
							int w = cell[2];
							int h = cell[3];
							if(BaseInput.isPointerAction(1, x, y, w, h)){
								UtilAPI.initButtonSelect(x, y, w, h);
								selectIdx = 2000 + i;
								break;
							}
						}

						for(int i = 0; i < 2; i++){
							int[] pos = soldierSet_typeOrNum_pos[i];
							int x = pos[0];
							int y = pos[1];
							int w = pos[2];
							int h = pos[3];
							if(BaseInput.isPointerAction(1, x, y, w, h)){
								UtilAPI.initButtonSelect(x, y, w, h);
								if(i == 0){
									selectIdx = 9;
								}
								else {
									selectIdx = 10;
								}
								break;
							}
						}
						
						if(BaseInput.isPointerAction(1, defaultSoldierSetInputPos[0], defaultSoldierSetInputPos[1], defaultSoldierSetInputPos[2], defaultSoldierSetInputPos[3])){
							UtilAPI.initButtonSelect(defaultSoldierSetInputPos[0], defaultSoldierSetInputPos[1], defaultSoldierSetInputPos[2], defaultSoldierSetInputPos[3]);
							selectIdx = 8;
						}
					}
					else if(curSet == 1){
						int scrollOffset = 0;

						// Tactic cells accept presses only once the hidden list has arrived, and
						// only up to the length of the filtered id list.
						for(int i = 0; skillHideIds != null && i < allZhanfaIds.length; i++){
							int[] cell = zhanfaPoss[i];
							int x = cell[0];
							int y = cell[1] - scrollOffset;
							int w = cell[2];
							int h = cell[3];
							if(BaseInput.isPointerAction(1, x, y, w, h)){
								UtilAPI.initButtonSelect(x, y, w, h);
								selectIdx = 2000 + i;
								break;
							}
						}
					}
					else if(curSet == 2){
						int scrollOffset = 0;
						
						for(int i = 0; i < generalPoss.length; i++){
							int[] cell = generalPoss[i];
							int x = cell[0];
							int y = cell[1] - scrollOffset;
							int w = cell[2];
							int h = cell[3];
							if(BaseInput.isPointerAction(1, x, y, w, h)){
								UtilAPI.initButtonSelect(x, y, w, h);
								selectIdx = 2000 + i;
								break;
							}
						}
					}
					else if(curSet == 3){
						int scrollOffset = 0;
						
						// titlePoss stays null until runUpdateTitleInfo has the title list.
						if(titlePoss != null){
							
							for(int i = 0; i < titlePoss.length; i++){
								int[] cell = titlePoss[i];
								int x = cell[0];
								int y = cell[1] - scrollOffset;
								int w = cell[2];
								int h = cell[3];
								if(BaseInput.isPointerAction(1, x, y, w, h)){
									UtilAPI.initButtonSelect(x, y, w, h);
									selectIdx = 2000 + i;
									break;
								}
							}
						}
					}
					else if(curSet == 4){
						int scrollOffset = 0;
						for(int i = 0; i < techPoss_left.length; i++){
							int[] cell = techPoss_left[i];
							int x = cell[0];
							int y = cell[1] - scrollOffset;
							int w = cell[2];
							int h = cell[3];
							if(BaseInput.isPointerAction(1, x, y, w, h)){
								UtilAPI.initButtonSelect(x, y, w, h);
								selectIdx = 2000 + i;
								break;
							}
						}
						// Defender tech cells use 2100 + i, which the action branch reads as
						// curSet_selectIndex 100 + i; a press on the second defender cell gives
						// 2101 and toggles right_techs[1].
						for(int i = 0; i < techPoss_right.length; i++){
							int[] cell = techPoss_right[i];
							int x = cell[0];
							int y = cell[1] - scrollOffset;
							int w = cell[2];
							int h = cell[3];
							if(BaseInput.isPointerAction(1, x, y, w, h)){
								UtilAPI.initButtonSelect(x, y, w, h);
								selectIdx = 2100 + i;
								break;
							}
						}
					}

					//左侧
					int leftSlotCount = left_poss.length;

					// A press on a lineup slot gives 100 + i on the soldier tab, 300 + i on the
					// tactic tab and 500 + i on the general tab; on the title and tech tabs slots
					// ignore presses.
					int slotMinW = 48;
					int slotMinH = 48;
					for(int i = 0; i < leftSlotCount; i++){
						int[] slot = left_poss[i];
						int x = slot[0];
						int y = slot[1];
						int w = slot[2];
						int h = slot[3];
						if(curSet == 0){
							if(BaseInput.isPointerAction(1, x, y, w, h)){
								UtilAPI.initButtonSelect(x, y, w, h);
								selectIdx = 100 + i;
								break;
							}
						}
						else if(curSet == 1){
							if(BaseInput.isPointerAction(1, x, y, w, h)){
								UtilAPI.initButtonSelect(x, y, w, h);
								selectIdx = 300 + i;
								break;
							}
						}
						else if(curSet == 2){
							if(BaseInput.isPointerAction(1, x, y, w, h)){
								UtilAPI.initButtonSelect(x, y, w, h);
								selectIdx = 500 + i;
								break;
							}
						}
					}
					//右侧
					int rightSlotCount = right_poss.length;
					// Defender slots use the same scheme shifted by 900: 1000, 1300 and 1500 plus
					// the slot.
					for(int i = 0; i < rightSlotCount; i++){
						int[] slot = right_poss[i];
						int x = slot[0];
						int y = slot[1];
						int w = slot[2];
						int h = slot[3];
						if(curSet == 0){
							if(BaseInput.isPointerAction(1, x, y, w, h)){
								UtilAPI.initButtonSelect(x, y, w, h);
								selectIdx = 1000 + i;
								break;
							}
						}
						else if(curSet == 1){
							if(BaseInput.isPointerAction(1, x, y, w, h)){
								UtilAPI.initButtonSelect(x, y, w, h);
								selectIdx = 1300 + i;
								break;
							}
						}
						else if(curSet == 2){
							if(BaseInput.isPointerAction(1, x, y, w, h)){
								UtilAPI.initButtonSelect(x, y, w, h);
								selectIdx = 1500 + i;
								break;
							}
						}
					}
					// Nothing else happens in a frame spent looking for a press.
					return -1;
				}
			}
			else if(runButtonSelect == 2){
				// Reached only once runButtonSelect returns 2, and acts on the code stored while
				// idle.
				if(selectIdx == 1){
					initSaveArray();
					status = STATUS_SAVEARRAY;
				}
				else if(selectIdx == 2){
					initSelectArray();
					status = STATUS_READARRAY;
				}
				else if(selectIdx == 3){
					//清空

					curArray = 0;

					// Clears titles, generals, soldier types, tactics and techs to -1; soldier
					// counts keep their values, and draw shows a count only where a soldier type
					// is set.
					left_title = -1;
					for(int i = 0, length = left_soldiers.length; i < length; i++){
						left_generals[i] = -1;
						left_soldiers[i] = -1;
						left_zhanfas[i] = -1;
					}
					
					right_title = -1;
					for(int i = 0, length = right_soldiers.length; i < length; i++){
						right_generals[i] = -1;
						right_soldiers[i] = -1;
						right_zhanfas[i] = -1;
					}
					
					for(int i = 0; i < left_techs.length; i++){
						left_techs[i] = -1;
					}
					for(int i = 0; i < right_techs.length; i++){
						right_techs[i] = -1;
					}
				}
				else if(selectIdx == 4){
					// The only place run returns 0: the return button was confirmed.
					return 0;
				}
				else if(selectIdx == 5){
					initStartBattle();
					status = STATUS_STARTBATTLE;
				}
				else if(selectIdx == 6){
					curSet = 0;
					curSet_selectIndex = 0;
				}
				else if(selectIdx == 7){
					curSet = 1;
					curSet_selectIndex = 0;
				}
				else if(selectIdx == 8){
					// Opens the default count text field; the top of run reads its value back
					// every frame.
					BaseInput.showText(INPUT_DEFAULT_SOLDIER_NUM_SET, "默认上场兵数", defaultSoldierSetNum+"", 0, 0, 4, 1, false);
				}
				else if(selectIdx == 9){
					// Switching modes ends any slot count edit, so the field stops writing into
					// that slot.
					soldierSet_typeOrNum = 0;
					soldierNumSet_curSelectIdx = -1;
				}
				else if(selectIdx == 10){
					soldierSet_typeOrNum = 1;
					soldierNumSet_curSelectIdx = -1;
				}
				else if(selectIdx == 11){
					curSet = 2;
					curSet_selectIndex = 0;
				}
				else if(selectIdx == 12){
					curSet = 3;
					curSet_selectIndex = 0;
				}
				else if(selectIdx == 13){
					// A press on a title box assigns the picked title only while the title tab is
					// open; otherwise it opens that tab with its first title picked.
					if(curSet == 3){
						if(RoleManager.NICKNAME_ID != null){
							// Picked cell i maps to NICKNAME_ID[i], because titlePoss cells follow
							// that array's order; the long id is narrowed to int.
							left_title = (int)RoleManager.NICKNAME_ID[curSet_selectIndex];
						}
					}
					else{
						curSet = 3;
						curSet_selectIndex = 0;
					}
				}
				else if(selectIdx == 14){
					if(curSet == 3){
						if(RoleManager.NICKNAME_ID != null){
							right_title = (int)RoleManager.NICKNAME_ID[curSet_selectIndex];
						}
					}
					else{
						curSet = 3;
						curSet_selectIndex = 0;
					}
				}
				else if(selectIdx == 15){
					left_title = -1;
				}
				else if(selectIdx == 16){
					right_title = -1;
				}
				else if(selectIdx == 17){
					curSet = 4;
					// -1 leaves no tech cell picked, because tech cells toggle on press instead of
					// being copied into slots.
					curSet_selectIndex = -1;
				}
				else if(selectIdx >= 2000){
					curSet_selectIndex = selectIdx - 2000;
					if(curSet == 4){
						if(curSet_selectIndex < 100){
							//左边点击
							if(left_techs[curSet_selectIndex] >= 0){
								left_techs[curSet_selectIndex] = -1;
							}
							else{
								left_techs[curSet_selectIndex] = TECHS[curSet_selectIndex];
							}
						}
						else{
							if(right_techs[curSet_selectIndex - 100] >= 0){
								right_techs[curSet_selectIndex - 100] = -1;
							}
							else{
								right_techs[curSet_selectIndex - 100] = TECHS[curSet_selectIndex - 100];
							}
						}
					}
					
				}
				else if(selectIdx >= 1000){
					// The highest base is checked first, so 1512 is general slot 12, 1312 tactic
					// slot 12 and 1012 soldier slot 12; each one writes only while its tab is
					// open.
					if(selectIdx >= 1500){
						int slot = selectIdx - 1500;
						if(curSet == 2){
							// Copies the picked general's id into the slot; nothing stops the same
							// general from filling several slots.
							right_generals[slot] = GENERALS_ID[curSet_selectIndex];
						}
					}
					else if(selectIdx >= 1300){
						int slot = selectIdx - 1300;
						if(curSet == 1){
							right_zhanfas[slot] = allZhanfaIds[curSet_selectIndex];
						}
					}
					else{
						int slot = selectIdx - 1000;
						if(curSet == 0){
							// In type mode the slot gets the picked soldier type and the default
							// count. In count mode a press opens the count field, but only for a
							// slot that has a soldier type, and marks it as 100 + slot.
							if(soldierSet_typeOrNum == 0){
								right_soldiers[slot] = allSoldierIds[curSet_selectIndex];
								// Each new soldier type resets the slot's count to the current
								// default; with the default at 2000 the slot gets 2000, whatever
								// its earlier count.
								right_soldierNums[slot] = defaultSoldierSetNum;
							}
							else{
								if(right_soldiers[slot] >= 0){
									soldierNumSet_curSelectIdx = 100+slot;
									BaseInput.showText(INPUT_SOLDIER_NUM_SET, "设置上场兵数", right_soldierNums[slot]+"", 0, 0, 4, 1, false);
								}
								
							}
						}
					}
				}
				else if(selectIdx >= 100){
					if(selectIdx >= 500){
						int slot = selectIdx - 500;
						if(curSet == 2){
							left_generals[slot] = GENERALS_ID[curSet_selectIndex];
						}
					}
					else if(selectIdx >= 300){
						int slot = selectIdx - 300;
						if(curSet == 1){
							left_zhanfas[slot] = allZhanfaIds[curSet_selectIndex];
						}
					}
					else{
						int slot = selectIdx - 100;
						if(curSet == 0){
							// Attacker slots work like defender slots, with the plain slot index
							// marking the count edit.
							if(soldierSet_typeOrNum == 0){
								left_soldiers[slot] = allSoldierIds[curSet_selectIndex];
								left_soldierNums[slot] = defaultSoldierSetNum;
							}
							else{
								if(left_soldiers[slot] >= 0){
									soldierNumSet_curSelectIdx = slot;
									BaseInput.showText(INPUT_SOLDIER_NUM_SET, "设置上场兵数", left_soldierNums[slot]+"", 0, 0, 4, 1, false);
								}
							}
						}
					}
				}
			}
		}
		else if(status == STATUS_SAVEARRAY){
			// Each overlay returns 0 when it is done, which brings back the main editor.
			if(runSaveArray() == 0){
				status = STATUS_MAIN;
			}
		}
		else if(status == STATUS_READARRAY){
			if(runSelectArray() == 0){
				status = STATUS_MAIN;
			}
		}
		else if(status == STATUS_STARTBATTLE){
			if(runStartBattle() == 0){
				status = STATUS_MAIN;
			}
		}
		
		return -1;
	}
	
	/**
	 * Paints the main editor, then the active overlay on top of it. Each lineup slot shows the
	 * soldier icon and count on its left, and the tactic icon with stars and fitting soldier kinds
	 * on its right. Underneath goes the general's name or the slot number, and any incomplete slot
	 * is dimmed. The bottom strip shows the open tab's list.
	 */
	public static void draw(){

		int fontHeight = BasePaint.getFontHeight();

		UtilAPI.drawBox(22, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());

		UtilAPI.drawBox(31, bakPos[0], bakPos[1], bakPos[2], bakPos[3]);

		//左侧进攻方
		int leftSlotCount = left_poss.length;

		int slotW = 48;
		int slotH = 48;

		// Stars are spaced 4 px closer than their image width, so neighbouring stars overlap.
		int starIconId = 931;
		int starW = BaseRes.getResWidth(starIconId, 0) - 4;
		int starH = BaseRes.getResHeight(starIconId, 0);

		for(int i = 0; i < leftSlotCount; i++){
			int[] rect = left_poss[i];
			int x = rect[0];
			int y = rect[1];
			int w = rect[2];
			int h = rect[3];

			UtilAPI.drawBox(5, x, y, w, h);

			int general = left_generals[i];
			int soldierId = left_soldiers[i];
			int soldierNum = left_soldierNums[i];
			int zhanfaId = left_zhanfas[i];
			
			// A slot is ready only with a soldier type, a tactic and a general; while it is not,
			// its filled parts get dimming box 7 and its name is grey.
			boolean ready = (soldierId >= 0 && zhanfaId >= 0 && general > 0);
			if(soldierId >= 0){
				BaseRes.drawPng(Soldier.getIcon(soldierId), x + 5, y + 4, 0);
				int countW = slotW;
				int countH = fontHeight;
				int countX = x + 5;
				int countY = y + 4 + slotH - countH;
				UtilAPI.drawBox(11, countX, countY, countW, countH);
				// The count is drawn on a bar across the bottom of the 48 px soldier icon.
				String countText = soldierNum+"";
				BasePaint.setColor(0x80_80_80);
				BasePaint.drawString(countText, countX + (countW - BasePaint.getStringWidth(countText)) / 2, countY + (countH - fontHeight) / 2, 0);
				
				if(!ready){
					UtilAPI.drawBox(7, x + 5, y + 4, slotW, slotH);
				}
			}
			else{
				UtilAPI.drawBox(5, x + 5, y + 4, slotW, slotH);
				String soldierText = "士兵";
				BasePaint.setColor(0x25_25_25);
				BasePaint.drawString(soldierText, x + 5 + (slotW - BasePaint.getStringWidth(soldierText)) / 2, y + 4 + (slotH - fontHeight) / 2, 0);
			}

			if(zhanfaId >= 0){
				// Tactic data is looked up by definition index, so the stored tactic id is first
				// turned into an index with getIdx.
				int idx = BattleTacticsDef.getIdx((short)zhanfaId);
				short icons = BattleTacticsDef.getIcons(idx);
				int iconX = x + w - slotW - 5;
				BaseRes.drawPng(icons, iconX, y + 4, 0);
				byte stars = BattleTacticsDef.getStars(idx);
				for(int j = 0; j < stars; j++){
					// Stars are centered over the icon: with starW 12 and 3 stars the row is 36 px
					// wide, so it starts (48 - 36) / 2 = 6 px in, then shifts 2 px left.
					BaseRes.drawPng(starIconId, iconX + (slotW - stars * (starW - 0)) / 2 + j * (starW - 0) - 2, y + 2, 0);
				}
				short[] soldierTypes = BattleTacticsDef.getSoldier(idx);
				int[] kinds = {1, 2, 3, 4,};
				String[] kindNames = {"步", "弓", "骑", "车",};
				String text = "";
				if(soldierTypes != null && soldierTypes.length > 0){
					for(int j = 0; j < soldierTypes.length; j++){
						// Builds a label from the tactic's soldier kinds: each kind's position in
						// {1, 2, 3, 4} picks 步, 弓, 骑 or 车, and kinds outside that set add nothing.
						int contains = BaseMath.isContains(soldierTypes[j], kinds);
						if(contains >= 0){
							text += kindNames[contains];
						}
					}
				}
				if(!text.equals("")){
					int textW = BasePaint.getStringWidth(text);
					int textX = iconX + (slotW - textW) / 2;
					int textY = y + 2 + slotH - fontHeight;
					UtilAPI.drawBox(11, textX - 2, textY, textW + 4, fontHeight);
					BasePaint.setColor(0x00_ff_00);
					BasePaint.drawString(text, textX, textY, 0);
				}

				if(!ready){
					UtilAPI.drawBox(7, x + w - slotW - 5, y + 4, slotW, slotH);
				}
			}
			else{
				UtilAPI.drawBox(5, x + w - slotW - 5, y + 4, slotW, slotH);
				String tacticText = "战法";
				BasePaint.setColor(0x25_25_25);
				BasePaint.drawString(tacticText, x + w - slotW - 5 + (slotW - BasePaint.getStringWidth(tacticText)) / 2, y + 4 + (slotH - fontHeight) / 2, 0);
			}

			String nameText = "";
			int nameColor = 0xff_ff_ff;
			// A set general shows its name in its own color; an empty slot shows its 1-based
			// number instead.
			if(general >= 0){
				int contains = BaseMath.isContains(general, GENERALS_ID);
				if(contains >= 0 && contains < GENERALS.length){
					nameText = GENERALS[contains];
					nameColor = GENERALS_COLOR[contains];
				}
			}
			else{
				nameText = (i + 1)+"";
			}
			if(ready){
				BasePaint.setColor(nameColor);
			}
			else{
				BasePaint.setColor(0x80_80_80);
			}
			BasePaint.drawString(nameText, x + (w - BasePaint.getStringWidth(nameText)) / 2, y + h - fontHeight - 2, 0);
		}

		//右侧守方
		int rightSlotCount = right_poss.length;
		// Same drawing as the attacker side; here a general id of 0 or more counts toward ready.
		for(int i = 0; i < rightSlotCount; i++){
			int[] rect = right_poss[i];
			int x = rect[0];
			int y = rect[1];
			int w = rect[2];
			int h = rect[3];

			UtilAPI.drawBox(5, x, y, w, h);

			int general = right_generals[i];
			int soldierId = right_soldiers[i];
			int soldierNum = right_soldierNums[i];
			int zhanfaId = right_zhanfas[i];
			
			boolean ready = (soldierId >= 0 && zhanfaId >= 0 && general >= 0);
			if(soldierId >= 0){
				BaseRes.drawPng(Soldier.getIcon(soldierId), x + 5, y + 4, 0);
				int countW = slotW;
				int countH = fontHeight;
				int countX = x + 5;
				int countY = y + 4 + slotH - countH;
				UtilAPI.drawBox(11, countX, countY, countW, countH);
				String countText = soldierNum+"";
				BasePaint.setColor(0x80_80_80);
				BasePaint.drawString(countText, countX + (countW - BasePaint.getStringWidth(countText)) / 2, countY + (countH - fontHeight) / 2, 0);
				
				if(!ready){
					UtilAPI.drawBox(7, x + 5, y + 4, slotW, slotH);
				}
			}
			else{
				UtilAPI.drawBox(5, x + 5, y + 4, slotW, slotH);
				String soldierText = "士兵";
				BasePaint.setColor(0x25_25_25);
				BasePaint.drawString(soldierText, x + 5 + (slotW - BasePaint.getStringWidth(soldierText)) / 2, y + 4 + (slotH - fontHeight) / 2, 0);
			}

			if(zhanfaId >= 0){
				int idx = BattleTacticsDef.getIdx((short)zhanfaId);
				short icons = BattleTacticsDef.getIcons(idx);
				int iconX = x + w - slotW - 5;
				BaseRes.drawPng(icons, iconX, y + 4, 0);
				byte stars = BattleTacticsDef.getStars(idx);
				for(int j = 0; j < stars; j++){
					BaseRes.drawPng(starIconId, iconX + (slotW - stars * (starW - 0)) / 2 + j * (starW - 0) - 2, y + 2, 0);
				}
				short[] soldierTypes = BattleTacticsDef.getSoldier(idx);
				int[] kinds = {1, 2, 3, 4,};
				String[] kindNames = {"步", "弓", "骑", "车",};
				String text = "";
				if(soldierTypes != null && soldierTypes.length > 0){
					for(int j = 0; j < soldierTypes.length; j++){
						int contains = BaseMath.isContains(soldierTypes[j], kinds);
						if(contains >= 0){
							text += kindNames[contains];
						}
					}
				}
				if(!text.equals("")){
					BasePaint.setColor(0x00_ff_00);
					int textW = BasePaint.getStringWidth(text);
					int textX = iconX + (slotW - textW) / 2;
					int textY = y + 2 + slotH - fontHeight;
					UtilAPI.drawBox(11, textX - 2, textY, textW + 4, fontHeight);
					BasePaint.drawString(text, textX, textY, 0);
				}

				if(!ready){
					UtilAPI.drawBox(7, x + w - slotW - 5, y + 4, slotW, slotH);
				}
			}
			else{
				UtilAPI.drawBox(5, x + w - slotW - 5, y + 4, slotW, slotH);
				String tacticText = "战法";
				BasePaint.setColor(0x25_25_25);
				BasePaint.drawString(tacticText, x + w - slotW - 5 + (slotW - BasePaint.getStringWidth(tacticText)) / 2, y + 4 + (slotH - fontHeight) / 2, 0);
			}

			String nameText = "";
			int nameColor = 0xff_ff_ff;
			if(general >= 0){
				int contains = BaseMath.isContains(general, GENERALS_ID);
				if(contains >= 0 && contains < GENERALS.length){
					nameText = GENERALS[contains];
					nameColor = GENERALS_COLOR[contains];
				}
			}
			else{
				nameText = (i + 1)+"";
			}
			if(ready){
				BasePaint.setColor(nameColor);
			}
			else{
				BasePaint.setColor(0x80_80_80);
			}
			BasePaint.drawString(nameText, x + (w - BasePaint.getStringWidth(nameText)) / 2, y + h - fontHeight - 2, 0);
		}

		//左侧称号
		int leftTitleX = titleSet_left[0];
		int leftTitleY = titleSet_left[1];
		int leftTitleW = titleSet_left[2];
		int leftTitleH = titleSet_left[3];
		UtilAPI.drawBox(5, leftTitleX, leftTitleY, leftTitleW, leftTitleH);

		// The title's icon and name come from the position of its id in NICKNAME_ID, which also
		// indexes NICKNAME_ICON and NICKNAME_TILE.
		if(left_title >= 0 && RoleManager.NICKNAME_ID != null){
			
			int contains = BaseMath.isContains(left_title, RoleManager.NICKNAME_ID);
			short iconId = RoleManager.NICKNAME_ICON[contains];
			String titleName = RoleManager.NICKNAME_TILE[contains];
			
			BaseRes.drawPng(iconId, leftTitleX + (leftTitleW - 64) / 2, leftTitleY, 0);

			int nameX = leftTitleX + (leftTitleW - BasePaint.getStringWidth(titleName)) / 2;
			int nameY = leftTitleY;
			UtilAPI.drawBox(10, leftTitleX, nameY, leftTitleW, fontHeight);
			BasePaint.setColor(0xff_ff);
			BasePaint.drawString(titleName, nameX, nameY, 0);

			int clearIconId = 7925;
			int resWidth = BaseRes.getResWidth(clearIconId, 0);
			int resHeight = BaseRes.getResHeight(clearIconId, 0);

			// The clear icon is centered on the box's top-right corner, matching its hit area in
			// run.
			BaseRes.drawPng(clearIconId, (leftTitleX + leftTitleW) - resWidth / 2, leftTitleY - resHeight / 2, 0);
		}
		else{
			BasePaint.setColor(0x80_80_80);
			String titleText = "称号";
			BasePaint.drawString(titleText, leftTitleX + (leftTitleW - BasePaint.getStringWidth(titleText)) / 2, leftTitleY + (leftTitleH - fontHeight) / 2, 0);
		}

		//右侧称号
		int rightTitleX = titleSet_right[0];
		int rightTitleY = titleSet_right[1];
		int rightTitleW = titleSet_right[2];
		int rightTitleH = titleSet_right[3];
		UtilAPI.drawBox(5, rightTitleX, rightTitleY, rightTitleW, rightTitleH);

		if(right_title >= 0 && RoleManager.NICKNAME_ID != null){
			int contains = BaseMath.isContains(right_title, RoleManager.NICKNAME_ID);
			short iconId = RoleManager.NICKNAME_ICON[contains];
			String titleName = RoleManager.NICKNAME_TILE[contains];

			BaseRes.drawPng(iconId, rightTitleX + (rightTitleW - 64) / 2, rightTitleY, 0);

			int nameX = rightTitleX + (rightTitleW - BasePaint.getStringWidth(titleName)) / 2;
			int nameY = rightTitleY;
			UtilAPI.drawBox(10, rightTitleX, nameY, rightTitleW, fontHeight);
			BasePaint.setColor(0xff_ff);
			BasePaint.drawString(titleName, nameX, nameY, 0);

			int clearIconId = 7925;
			int resWidth = BaseRes.getResWidth(clearIconId, 0);
			int resHeight = BaseRes.getResHeight(clearIconId, 0);

			BaseRes.drawPng(clearIconId, (rightTitleX + rightTitleW) - resWidth / 2, rightTitleY - resHeight / 2, 0);
		}
		else{
			BasePaint.setColor(0x80_80_80);
			String titleText = "称号";
			BasePaint.drawString(titleText, rightTitleX + (rightTitleW - BasePaint.getStringWidth(titleText)) / 2, rightTitleY + (rightTitleH - fontHeight) / 2, 0);
		}

		int saveX = button_saveArray[0];
		int saveY = button_saveArray[1];
		int saveW = button_saveArray[2];
		int saveH = button_saveArray[3];
		int normalBox = 17;
		int selectedBox = 16;

		// A button uses box 16 while it is the last pressed control and box 17 otherwise; the
		// start button's normal look is box 1.
		UtilAPI.drawBox(selectIdx == 1 ? selectedBox : normalBox, saveX, saveY, saveW, saveH);
		String saveText = "保存阵容";
		BasePaint.setColor(0x80_80_80);
		BasePaint.drawString(saveText, saveX + (saveW - BasePaint.getStringWidth(saveText)) / 2, saveY + (saveH - fontHeight) / 2, 0);

		// Shows which saved slot the lineup was last saved to or loaded from.
		if(curArray >= 1){
			String arrayText = "阵容<" + curArray +">";
			BasePaint.drawString(arrayText, saveX + (saveW - BasePaint.getStringWidth(arrayText)) / 2, saveY - fontHeight - 2, 0);
		}

		int selectX = button_selectArray[0];
		int selectY = button_selectArray[1];
		int selectW = button_selectArray[2];
		int selectH = button_selectArray[3];
		UtilAPI.drawBox(selectIdx == 2 ? selectedBox : normalBox, selectX, selectY, selectW, selectH);
		String selectText = "选择阵容";
		BasePaint.drawString(selectText, selectX + (selectW - BasePaint.getStringWidth(selectText)) / 2, selectY + (selectH - fontHeight) / 2, 0);

		int clearX = button_clearArray[0];
		int clearY = button_clearArray[1];
		int clearW = button_clearArray[2];
		int clearH = button_clearArray[3];
		UtilAPI.drawBox(selectIdx == 3 ? selectedBox : normalBox, clearX, clearY, clearW, clearH);
		String clearText = "清空阵容";
		BasePaint.drawString(clearText, clearX + (clearW - BasePaint.getStringWidth(clearText)) / 2, clearY + (clearH - fontHeight) / 2, 0);

		int returnX = button_return[0];
		int returnY = button_return[1];
		int returnW = button_return[2];
		int returnH = button_return[3];
		UtilAPI.drawBox(selectIdx == 4 ? selectedBox : normalBox, returnX, returnY, returnW, returnH);
		String returnText = "返回";
		BasePaint.drawString(returnText, returnX + (returnW - BasePaint.getStringWidth(returnText)) / 2, returnY + (returnH - fontHeight) / 2, 0);

		int startX = button_startBattle[0];
		int startY = button_startBattle[1];
		int startW = button_startBattle[2];
		int startH = button_startBattle[3];
		UtilAPI.drawBox(selectIdx == 5 ? selectedBox : 1, startX, startY, startW, startH);
		
		String startText = "开始战斗";
		BasePaint.drawString(startText, startX + (startW - BasePaint.getStringWidth(startText)) / 2, startY + (startH - fontHeight) / 2, 0);

		int belowX = bakPos_below[0];
		int belowY = bakPos_below[1];
		int belowW = bakPos_below[2];
		int belowH = bakPos_below[3];

		UtilAPI.drawBox(5, belowX, belowY, belowW, belowH);

		for(int i = 0; i < button_tabs.length; i++){
			int[] tab = button_tabs[i];
			int tabX = tab[0];
			int tabY = tab[1];
			int tabW = tab[2];
			int tabH = tab[3];

			int tabBox = 17;
			int tabHighlightBox = 15;
			String tabText = TABS[i];

			// The open tab gets highlight box 15 and yellow text, with the normal frame drawn over
			// it.
			if(curSet == i){
				BasePaint.setColor(0xff_ff_00);
				UtilAPI.drawBox(tabHighlightBox, tabX, tabY, tabW, tabH);
			}
			else{
				BasePaint.setColor(0x80_80_80);
			}
			UtilAPI.drawBox(tabBox, tabX, tabY, tabW, tabH);
			BasePaint.drawString(tabText, tabX + (tabW - BasePaint.getStringWidth(tabText)) / 2, tabY + (tabH - fontHeight) / 2, 0);
		}

		BasePaint.setColor(0x80_80_80);
		if(curSet == 0){
			int scrollOffset = 0;

			int iconW = 48;
			int iconH = 48;

			// Lists are clipped to the strip so cells of long lists stop at its edge; the previous
			// clip is restored afterwards.
			int[] clip = BasePaint.getClip();
			BasePaint.setClip(belowX, belowY, belowW, belowH);

			for(int i = 0; i < soldierPoss.length; i++){
				int[] cell = soldierPoss[i];
				int x = cell[0];
				int y = cell[1] - scrollOffset;
				int w = cell[2];
				int h = cell[3];

				UtilAPI.drawBox(5, x, y, w, h);

				// Cell i shows allSoldierIds[i] from the kind-sorted list, and i is the index a
				// later slot press copies from.
				byte soldierId = allSoldierIds[i];
				int soldierIcon = Soldier.getIcon(soldierId);
				String name = Soldier.getName(soldierId);
				BaseRes.drawPng(soldierIcon, x + (w - iconW) / 2, y + 4, 0);
				int nameX = x + (w - BasePaint.getStringWidth(name)) / 2;
				int nameY = y + iconH + 6;
				UtilAPI.drawBox(5, x, nameY, w, fontHeight);
				BasePaint.setColor(0x80_80_80);
				// In type mode the picked cell is framed; in count mode every cell is dimmed,
				// because slot presses then edit counts instead.
				if(soldierSet_typeOrNum == 0 && curSet_selectIndex == i){
					UtilAPI.drawBox(3, x - 2, y - 2, w + 4, h + 4);
					BasePaint.setColor(0xff_ff);
				}
				else{
					BasePaint.setColor(0xc0_c0_c0);
				}
				BasePaint.drawString(name, nameX, nameY, 0);
				if(soldierSet_typeOrNum == 1)
					UtilAPI.drawBox(7, x, y, w, h);
			}

			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);

			String defaultLabel = "默认上场兵数：";
			int inputX = defaultSoldierSetInputPos[0];
			int inputY = defaultSoldierSetInputPos[1];
			int inputW = defaultSoldierSetInputPos[2];
			int inputH = defaultSoldierSetInputPos[3];
			// The label is right-aligned against the left edge of the field.
			BasePaint.drawString(defaultLabel, inputX - BasePaint.getStringWidth(defaultLabel), inputY + (inputH - fontHeight) / 2, 0);
			UtilAPI.drawBox(2, inputX, inputY, inputW, inputH);
			String countText = defaultSoldierSetNum + "";
			BasePaint.drawString(countText, inputX + (inputW - BasePaint.getStringWidth(countText)) / 2, inputY + (inputH - fontHeight) / 2, 0);

			String[] typeLabels = new String[]{"士兵类型配置", "士兵数量配置",};
			int checkIconId = 1656;
			int checkSelIconId = 1657;
			int resWidth = BaseRes.getResWidth(checkIconId, 0);
			int resHeight = BaseRes.getResHeight(checkIconId, 0);
			for(int i = 0; i < 2; i++){
				int[] pos = soldierSet_typeOrNum_pos[i];
				int x = pos[0];
				int y = pos[1];
				int w = pos[2];
				int h = pos[3];
				BaseRes.drawPng(checkIconId, x, y + (h - resHeight) / 2, 0);
				String typeLabel = typeLabels[i];
				if(soldierSet_typeOrNum == i){
					BaseRes.drawPng(checkSelIconId, x+1, y + (h - resHeight) / 2 - 1, 0);
					BasePaint.setColor(0xff_ff);
				}
				else{
					BasePaint.setColor(0xc0_c0_c0);
				}
				BasePaint.drawString(typeLabel, x + resWidth + 2, y + (h - fontHeight) / 2, 0);
			}
		}
		else if(curSet == 1){
			// Checked every frame while the tab is open, so the list appears as soon as the hidden
			// tactics arrive.
			checkSkillHideIds();
			if(skillHideIds == null){
				BasePaint.drawString("载入战法列表中...", belowX + 150, belowY + 20, 0);
			}
			else{
				int scrollOffset = 0;

				int iconW = 48;
				int iconH = 48;

				int[] clip = BasePaint.getClip();
				BasePaint.setClip(belowX, belowY, belowW, belowH);

				for(int i = 0; i < allZhanfaIds.length; i++){
					int[] rect = zhanfaPoss[i];
					int x = rect[0];
					int y = rect[1] - scrollOffset;
					int w = rect[2];
					int h = rect[3];

					UtilAPI.drawBox(5, x, y, w, h);
					
					int idx = BattleTacticsDef.getIdx(allZhanfaIds[i]);
					short icons = BattleTacticsDef.getIcons(idx);
					String names = BattleTacticsDef.getNames(idx);
					
					BaseRes.drawPng(icons, x + (w - iconW) / 2, y + 4, 0);
					byte stars = BattleTacticsDef.getStars(idx);
					for(int j = 0; j < stars; j++){
						BaseRes.drawPng(starIconId, x + (w - stars * starW) / 2 + j * starW - 2, y + 2, 0);
					}
					int nameX = x + (w - BasePaint.getStringWidth(names)) / 2;
					int nameY = y + iconH + 6;
					UtilAPI.drawBox(5, x, nameY, w, fontHeight);
					if(curSet_selectIndex == i){
						UtilAPI.drawBox(3, x - 2, y - 2, w + 4, h + 4);
						BasePaint.setColor(0xff_ff);
					}
					else{
						BasePaint.setColor(0xc0_c0_c0);
					}
					BasePaint.drawString(names, nameX, nameY, 0);
					
					short[] soldierTypes = BattleTacticsDef.getSoldier(idx);
					int[] kinds = {1, 2, 3, 4,};
					String[] kindNames = {"步", "弓", "骑", "车",};
					String text = "";
					if(soldierTypes != null && soldierTypes.length > 0){
						for(int j = 0; j < soldierTypes.length; j++){
							int contains = BaseMath.isContains(soldierTypes[j], kinds);
							if(contains >= 0){
								text += kindNames[contains];
							}
						}
					}
					if(!text.equals("")){
						BasePaint.setColor(0x00_ff_00);
						int textW = BasePaint.getStringWidth(text);
						int textX = x + (w - textW) / 2;
						int textY = y + 2 + (h - fontHeight) / 2;
						UtilAPI.drawBox(11, textX - 2, textY, textW + 4, fontHeight);
						BasePaint.drawString(text, textX, textY, 0);
					}
				}

				BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);

				// Describes the picked tactic above the strip at the highest level found in
				// getEffectLevels. Text wider than the strip minus 40 px is wrapped, with its
				// height measured first so it ends 5 px above the strip.
				short maxLevel = 0;
				// curSet_selectIndex indexes the filtered allZhanfaIds, so it has to stay below
				// that array's length.
				short zhanfaId = allZhanfaIds[curSet_selectIndex];
				int idx = BattleTacticsDef.getIdx(zhanfaId);
				short[] effectLevels = BattleTacticsDef.getEffectLevels(idx);
				for(int i = 0; i < effectLevels.length; i++){
					short levelValue = effectLevels[i];
					if(maxLevel < levelValue){
						maxLevel = levelValue;
					}
				}

				String desc = BattleTacticsDef.getNames(idx) + "：" + BattleTacticsDef.getLevelEffectDecs(zhanfaId, maxLevel);
				BasePaint.setColor(0xff_ff);
				if(BasePaint.getStringWidth(desc) < belowW - 40){
					BasePaint.drawString(desc, belowX + 20, belowY - BasePaint.getFontHeight() - 5, 0);
				}
				else{
					int stringInRectHeight = UtilAPI.getStringInRectHeight(desc, belowW - 40);
					int descX = belowX + 20;
					int descY = belowY - stringInRectHeight - 5;
					BasePaint.drawStrRect(desc, descX, descY, descX, descY, belowW - 40, 100, 2);
				}
				
			}
		}
		else if(curSet == 2){
			int scrollOffset = 0;

			int iconW = 48;
			int iconH = 48;

			int[] clip = BasePaint.getClip();
			BasePaint.setClip(belowX, belowY, belowW, belowH);

			for(int i = 0; i < generalPoss.length; i++){
				int[] cell = generalPoss[i];
				int x = cell[0];
				int y = cell[1] - scrollOffset;
				int w = cell[2];
				int h = cell[3];

				UtilAPI.drawBox(5, x, y, w, h);

				// Cell i shows general i from the parallel GENERALS tables; a later slot press
				// copies GENERALS_ID[i].
				int iconId = GENERALS_ICON[i];
				String generalText = GENERALS[i] + "（" + GENERALS_POF[i] + "）";

				BaseRes.drawPng(iconId, x + (w - iconW) / 2, y + 4, 0);
				int nameX = x + (w - BasePaint.getStringWidth(generalText)) / 2;
				int nameY = y + iconH + 6;
				UtilAPI.drawBox(5, x, nameY, w, fontHeight);
				BasePaint.setColor(0x80_80_80);
				if(curSet_selectIndex == i){
					UtilAPI.drawBox(3, x - 2, y - 2, w + 4, h + 4);
				}
				BasePaint.setColor(GENERALS_COLOR[i]);
				BasePaint.drawString(generalText, nameX, nameY, 0);
			}

			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
			
		}
		else if(curSet == 3){
			int scrollOffset = 0;

			int iconW = 64;
			int iconH = 64;

			int[] clip = BasePaint.getClip();
			BasePaint.setClip(belowX, belowY, belowW, belowH);

			//称号列表尚未载入时不绘制
			for(int i = 0; titlePoss != null && i < titlePoss.length; i++){
				// Title cells follow NICKNAME_ID order, so cell i shows NICKNAME_ICON[i] and
				// NICKNAME_TILE[i].
				int[] cell = titlePoss[i];
				int x = cell[0];
				int y = cell[1] - scrollOffset;
				int w = cell[2];
				int h = cell[3];

				UtilAPI.drawBox(5, x, y, w, h);

				short titleIcon = RoleManager.NICKNAME_ICON[i];
				String titleName = RoleManager.NICKNAME_TILE[i];
				BaseRes.drawPng(titleIcon, x + (w - iconW) / 2, y, 0);
				int nameX = x + (w - BasePaint.getStringWidth(titleName)) / 2;
				int nameY = y;
				UtilAPI.drawBox(10, x, nameY, w, fontHeight);
				if(curSet_selectIndex == i){
					UtilAPI.drawBox(3, x - 2, y - 2, w + 4, h + 4);
					BasePaint.setColor(0xff_ff);
				}
				else{
					BasePaint.setColor(0xc0_c0_c0);
				}
				BasePaint.drawString(titleName, nameX, nameY, 0);
			}

			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);

			// The title description joins the picked title's name with its NICKNAME_CONT text and
			// is laid out like the tactic description.
			if(RoleManager.NICKNAME_ID != null){
				int selectedTitle = curSet_selectIndex;
				if(selectedTitle >= 0){
					String descText = RoleManager.NICKNAME_TILE[selectedTitle] + "（" + RoleManager.NICKNAME_CONT[selectedTitle] + "）";
					BasePaint.setColor(0xff_ff);
					if(BasePaint.getStringWidth(descText) < belowW - 40){
						BasePaint.drawString(descText, belowX + 20, belowY - BasePaint.getFontHeight() - 5, 0);
					}
					else{
						int stringInRectHeight = UtilAPI.getStringInRectHeight(descText, belowW - 40);
						int descX = belowX + 20;
						int descY = belowY - stringInRectHeight - 5;
						BasePaint.drawStrRect(descText, descX, descY, descX, descY, belowW - 40, 100, 2);
					}
				}
			}
		}
		else if(curSet == 4){
			int scrollOffset = 0;

			int iconW = 48;
			int iconH = 48;

			int[] clip = BasePaint.getClip();
			BasePaint.setClip(belowX, belowY, belowW, belowH);

			for(int i = 0; i < techPoss_left.length; i++){
				int[] cell = techPoss_left[i];
				int x = cell[0];
				int y = cell[1] - scrollOffset;
				int w = cell[2];
				int h = cell[3];

				UtilAPI.drawBox(5, x, y, w, h);

				// The side label is drawn once, left of the first cell, in the space init reserved
				// for it.
				if(i == 0){
					BasePaint.setColor(0x80_80_80);
					String leftHeader = "【进攻方】";
					BasePaint.drawString(leftHeader, x - BasePaint.getStringWidth(leftHeader) - 10, y + (h - fontHeight) / 2, 0);
				}

				// Cell i is TECHS[i], and its state is left_techs[i], the same index the toggle in
				// run uses.
				short techId = TECHS[i];
				int techState = left_techs[i];

				int techIcon = Fief.getTechIcon(techId);
				String techName = Fief.getTechName(techId);

				BaseRes.drawPng(techIcon, x + (w - iconW) / 2, y + 4, 0);
				int nameX = x + (w - BasePaint.getStringWidth(techName)) / 2;
				int nameY = y + iconH + 6;

				UtilAPI.drawBox(5, x, nameY, w, fontHeight);
				BasePaint.setColor(0xc0_c0_c0);

				BasePaint.drawString(techName, nameX, nameY, 0);

				BasePaint.setColor(0x80_80_80);
				// A tech at -1 is dimmed; a set tech (its id, above 0) gets the filled check mark
				// over the empty one.
				if(techState <= 0){
					UtilAPI.drawBox(10, x - 2, y - 2, w + 4, h + 4);
				}

				int checkIconId = 1656;
				int checkSelIconId = 1657;
				int resWidth = BaseRes.getResWidth(checkIconId, 0);
				int resHeight = BaseRes.getResHeight(checkIconId, 0);

				BaseRes.drawPng(checkIconId, x + w - resWidth + 1, y - 1, 0);
				if(techState > 0){
					BaseRes.drawPng(checkSelIconId, x + w - resWidth + 1, y - 1, 0);
				}
			}

			for(int i = 0; i < techPoss_right.length; i++){
				int[] cell = techPoss_right[i];
				int x = cell[0];
				int y = cell[1] - scrollOffset;
				int w = cell[2];
				int h = cell[3];

				UtilAPI.drawBox(5, x, y, w, h);

				if(i == 0){
					BasePaint.setColor(0x80_80_80);
					String rightHeader = "【防守方】";
					BasePaint.drawString(rightHeader, x - BasePaint.getStringWidth(rightHeader) - 10, y + (h - fontHeight) / 2, 0);
				}

				short techId = TECHS[i];
				int techState = right_techs[i];

				int techIcon = Fief.getTechIcon(techId);
				String techName = Fief.getTechName(techId);

				BaseRes.drawPng(techIcon, x + (w - iconW) / 2, y + 4, 0);
				int nameX = x + (w - BasePaint.getStringWidth(techName)) / 2;
				int nameY = y + iconH + 6;

				UtilAPI.drawBox(5, x, nameY, w, fontHeight);
				BasePaint.setColor(0xc0_c0_c0);

				BasePaint.drawString(techName, nameX, nameY, 0);

				BasePaint.setColor(0x80_80_80);
				if(techState <= 0){
					UtilAPI.drawBox(10, x - 2, y - 2, w + 4, h + 4);
				}
				int checkIconId = 1656;
				int checkSelIconId = 1657;
				int resWidth = BaseRes.getResWidth(checkIconId, 0);
				int resHeight = BaseRes.getResHeight(checkIconId, 0);
				BaseRes.drawPng(checkIconId, x + w - resWidth + 1, y - 1, 0);
				if(techState > 0){
					BaseRes.drawPng(checkSelIconId, x + w - resWidth + 1, y - 1, 0);
				}
			}

			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		}

		// Overlays are drawn last so they cover the editor.
		if(status == STATUS_SAVEARRAY){
			drawtSaveArray();
		}
		else if(status == STATUS_READARRAY){
			drawtSelectArray();
		}
		else if(status == STATUS_STARTBATTLE){
			drawStartBattle();
		}
	}

	/**
	 * Fetches the hidden-tactic list on demand. If BattleTactics has none yet, it requests it
	 * through CommanderMansionManager at most every 10000 ms. Once the list exists, it removes
	 * those ids from allZhanfaIds in order and keeps skillHideIds set, so the filtering runs once
	 * per init.
	 */
	private static void checkSkillHideIds(){
		if(skillHideIds == null){
			skillHideIds = BattleTactics.getSkillHidesIds();
			if(skillHideIds == null){
				long curTime = BaseUtil.getCurTime();
				if(curTime - reqSkillHideIdsTime >= 10000){
					CommanderMansionManager.REQ_SHUAIFU_INFO();
					reqSkillHideIdsTime = curTime;
				}
			}
			else{
				//去除隐藏战法
				int kept = 0;
				// zhanfaPoss still has one cell per id from before filtering, so its length bounds
				// the scan; afterwards allZhanfaIds can be shorter than zhanfaPoss, which is why
				// the tactic loops use allZhanfaIds.length.
				short[] filtered = new short[zhanfaPoss.length];
				for(int i = 0; i < zhanfaPoss.length; i++){
					short zhanfaId = allZhanfaIds[i];
					if(BaseMath.isContains(zhanfaId, skillHideIds) < 0){
						filtered[kept] = zhanfaId;
						kept++;
					}
				}
				allZhanfaIds = new short[kept];
				for(int i = 0; i < kept; i++){
					allZhanfaIds[i] = filtered[i];
				}
			}
		}
	}
  
	/**
	 * Shows the connecting tip with timeout re-tips and tips turned off, then sends both current
	 * lineups; runStartBattle then waits for the reply.
	 */
	private static void initStartBattle(){
		UtilAPI.initComConnectTip("进入战斗中...");
		UtilAPI.setIsTimeoutRetip(false);
		UtilAPI.setIsTip(false);
		reqStartBattle(left_title, left_generals, left_soldiers, left_soldierNums, left_zhanfas, left_techs, right_title, right_generals, right_soldiers, right_soldierNums, right_zhanfas, right_techs);
	}
	
	/**
	 * Polls the fight request every frame. It returns 0, back to the editor, when runComTip
	 * returns 0 or more, after 20000 ms without a reply, or once a reply has arrived; it returns
	 * -1 while still waiting. A reply shows up as a non-zero respStartBattleTime_pre, which
	 * reqStartBattle zeroes and respStartBattle sets.
	 */
	private static int runStartBattle(){
		
		int runComTip = UtilAPI.runComTip();
		if(runComTip >= 0){
			return 0;
		}
		else{
			// The timeout runs from reqStartBattleTime_pre; a request at time t with no reply by t
			// + 20001 ms shows the network timeout sentence.
			if(BaseUtil.getCurTime() - reqStartBattleTime_pre > 20000){
				UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(1129, "di_联网超时", null), 1);
				return 0;
			}
			else{
				if(respStartBattleTime_pre > 0){
					if(respStartBattle_result == 0){
						// Result 0 with a positive battle id enters the fight, passing 4 to
						// enterFight; the server text is then shown only when it is not empty,
						// while any other result always shows it.
						if(respStartBattle_battleId > 0){
							ArmyActionManage.enterFight(respStartBattle_battleId, 4);
						}
						
						if(!respStartBattle_resultInfo.equals("")){
							UtilAPI.initColorArrayFontTip(respStartBattle_resultInfo, 1);
						}
						return 0;
					}
					else{
						UtilAPI.initColorArrayFontTip(respStartBattle_resultInfo, 1);
						return 0;
					}
				}
				else{
					return -1;
				}
			}
		}
	}

	private static void drawStartBattle(){
		UtilAPI.drawComTip();
	}

	/**
	 * 请求开始战斗
	 * @param leftTitle 进攻方称号
	 * @param leftGenerals 进攻方武将
	 * @param leftSoldiers 进攻方士兵
	 * @param leftSoldierNums 进攻方士兵数量
	 * @param leftZhanfas 进攻方战法
	 * @param leftTechs 进攻方科技
	 * @param rightTitle 守方称号
	 * @param rightGenerals 守方武将
	 * @param rightSoldiers 守方士兵
	 * @param rightSoldierNums 守方士兵数量
	 * @param rightZhanfas 守方战法
	 * @param rightTechs 守方科技
	 */
	private static void reqStartBattle(int leftTitle, int[] leftGenerals, int[] leftSoldiers, int[] leftSoldierNums, int[] leftZhanfas, int[] leftTechs, 
																	int rightTitle, int[] rightGenerals, int[] rightSoldiers, int[] rightSoldierNums, int[] rightZhanfas, int[] rightTechs){
		// Stamps the request time and clears the reply time so runStartBattle waits for a fresh
		// reply. The body is the attacker, then the defender: tech count and each tech as an int,
		// the title int, then the slot count. Each slot follows as general int, soldier short,
		// count int and tactic short, with -1 entries sent as -1.
		reqStartBattleTime_pre = BaseUtil.getCurTime();
		respStartBattleTime_pre = 0;

		String ID = "ReqChallengeTaskAward";
		// The string only names the output stream that builds the body; the packet goes out as
		// REQ_TEST_FIGHT.
		BaseIO.openDos(ID);

		BaseIO.writeInt(ID, leftTechs.length);
		for(int i = 0; i < leftTechs.length; i++){
			BaseIO.writeInt(ID, leftTechs[i]);
		}

		BaseIO.writeInt(ID, leftTitle);

		BaseIO.writeInt(ID, leftSoldiers.length);
		for(int i = 0; i < leftSoldiers.length; i++){
			BaseIO.writeInt(ID, leftGenerals[i]);
			BaseIO.writeShort(ID, (short)leftSoldiers[i]);
			BaseIO.writeInt(ID, leftSoldierNums[i]);
			BaseIO.writeShort(ID, (short)leftZhanfas[i]);
		}
		
		BaseIO.writeInt(ID, rightTechs.length);
		for(int i = 0; i < rightTechs.length; i++){
			BaseIO.writeInt(ID, rightTechs[i]);
		}

		BaseIO.writeInt(ID, rightTitle);

		BaseIO.writeInt(ID, rightSoldiers.length);
		for(int i = 0; i < rightSoldiers.length; i++){
			BaseIO.writeInt(ID, rightGenerals[i]);
			BaseIO.writeShort(ID, (short)rightSoldiers[i]);
			BaseIO.writeInt(ID, rightSoldierNums[i]);
			BaseIO.writeShort(ID, (short)rightZhanfas[i]);
		}

		byte[] data = BaseIO.dos2DataArray(ID);
		BaseIO.closeDos(ID);

		PacketBuffer.addSendPacket(PacketType.REQ_TEST_FIGHT, data);
	}

	/**
	 * Reads the fight reply from the named input stream: a result byte, a UTF text and, only when
	 * the result is 0, a battle id long. Stamping respStartBattleTime_pre first lets
	 * runStartBattle see the reply. A battle id of -1 replaces the text with a load failure
	 * message, which runStartBattle then shows without entering a fight.
	 */
	public static void respStartBattle(String ID){
		respStartBattleTime_pre = BaseUtil.getCurTime();
		respStartBattle_result = BaseIO.readByte(ID);
		respStartBattle_resultInfo = BaseIO.readUTF(ID);
		if(respStartBattle_result == 0){
			respStartBattle_battleId = BaseIO.readLong(ID);
			if(respStartBattle_battleId == -1){
				respStartBattle_resultInfo = "载入战斗失败，fightID：-1";
			}
		}
	}
    
	/**
	 * Reloads the table so slot colors match storage, then lays out a centered 500 × 250 panel
	 * with 4 rows of 5 cells, each 88 × 40. The spare space is split evenly, margins included:
	 * (500 - 440) / 6 = 10 px across and (250 - 160) / 5 = 18 px down.
	 */
	private static void initSaveArray(){
		readArray();
		
		int bakW = 500;
		int bakH = 250;
		int bakX = (BaseUtil.getScreenW() - bakW) / 2;
		int bakY = (BaseUtil.getScreenH() - bakH) / 2;

		saveArray_bakPos = new int[]{bakX, bakY, bakW, bakH};

		saveArray_poss = new int[RMS_MAX][];
		int rows = 4;
		int cols = 5;
		int cellW = 88;
		int cellH = 40;
		int gapX = (bakW - cellW * cols) / (cols + 1);
		int gapY = (bakH - cellH * rows) / (rows + 1);
		for(int i = 0; i < rows; i++){
			for(int j = 0; j < cols; j++){
				int[] rect = new int[4];
				rect[0] = bakX + j * (cellW + gapX) + gapX;
				rect[1] = bakY + i * (cellH + gapY) + gapY;
				rect[2] = cellW;
				rect[3] = cellH;
				saveArray_poss[i * cols + j] = rect;
			}
		}

		saveArray_selectIdx = 0;
	}
    
	/**
	 * While idle, a press on screen but outside the panel records 100 and a press on a cell
	 * records its index plus 1; the cell loop has no break, but cells do not overlap. On confirm,
	 * 100 closes without saving, and a cell saves the current lineup there, sets curArray, shows a
	 * tip and closes.
	 */
	private static int runSaveArray(){
		int runButtonSelect = UtilAPI.runButtonSelect();
		if(runButtonSelect == 0){
			saveArray_selectIdx = 0;
			// The outside test requires the press to miss the panel but land on the screen; the
			// button select it starts covers the whole screen.
			if(!BaseInput.isPointerAction(1, saveArray_bakPos[0], saveArray_bakPos[1], saveArray_bakPos[2], saveArray_bakPos[3])
			&& BaseInput.isPointerAction(1, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH())){
				UtilAPI.initButtonSelect(0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
				saveArray_selectIdx = 100;
			}
			else{
				for(int i = 0; i < saveArray_poss.length; i++){
					int[] rect = saveArray_poss[i];
					if(BaseInput.isPointerAction(1, rect[0], rect[1], rect[2], rect[3])){
						UtilAPI.initButtonSelect(rect[0], rect[1], rect[2], rect[3]);
						saveArray_selectIdx = 1 + i;
					}
				}
			}
		}
		else if(runButtonSelect == 2){
			if(saveArray_selectIdx == 100){
				return 0;
			}
			else if(saveArray_selectIdx >= 1){
				//开始保存
				saveArray(saveArray_selectIdx - 1, left_title, left_generals, left_soldiers, left_soldierNums, left_zhanfas, left_techs, right_title, right_generals, right_soldiers,
					right_soldierNums, right_zhanfas, right_techs);
				
				curArray = saveArray_selectIdx;
				
				UtilAPI.initColorArrayFontTip("保存成功", 1);

				return 0;
			}
			
		}
		
		return -1;
	}

	/**
	 * Draws the picker over a dimmed screen, with its title bar sitting just above the panel; a
	 * cell is framed while pressed, and its label is yellow when the slot holds a saved lineup and
	 * grey when empty.
	 */
	private static void drawtSaveArray(){
		UtilAPI.drawBox(7, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());

		int fontHeight = BasePaint.getFontHeight();

		int bakX = saveArray_bakPos[0];
		int bakY = saveArray_bakPos[1];
		int bakW = saveArray_bakPos[2];
		UtilAPI.drawBox(31, bakX, bakY, bakW, saveArray_bakPos[3]);

		String titleText = "保存阵容（黄色为已保存阵容）";
		BasePaint.setColor(0xff_ff_ff);

		int titleW = bakW;
		int titleH = 36;
		int titleX = bakX;
		int titleY = bakY - titleH;

		UtilAPI.drawBox(31, titleX, titleY, titleW, titleH);
		BasePaint.drawString(titleText, titleX + (titleW - BasePaint.getStringWidth(titleText)) / 2, titleY + (titleH - fontHeight) / 2, 0);

		for(int i = 0; i < saveArray_poss.length; i++){
			int[] rect = saveArray_poss[i];
			int x = rect[0];
			int y = rect[1];
			int w = rect[2];
			int h = rect[3];
			
			UtilAPI.drawBox(5, x, y, w, h);

			if(saveArray_selectIdx - 1 == i){
				UtilAPI.drawBox(15, x, y, w, h);
			}

			String slotText = "阵容" + (i + 1);
			if(rms_left_soldiers[i] != null){
				BasePaint.setColor(0xff_ff_00);
			}
			else{
				BasePaint.setColor(0x80_80_80);
			}
			BasePaint.drawString(slotText, x + (w - BasePaint.getStringWidth(slotText)) / 2, y + (h - fontHeight) / 2, 0);
		}
	}
    
    /**
     * Same reload and layout as initSaveArray, for the load picker.
     */
    private static void initSelectArray(){
    	readArray();
    	
    	int bakW = 500;
		int bakH = 250;
		int bakX = (BaseUtil.getScreenW() - bakW) / 2;
		int bakY = (BaseUtil.getScreenH() - bakH) / 2;
		
		selectArray_bakPos = new int[]{bakX, bakY, bakW, bakH};


		selectArray_poss = new int[RMS_MAX][];
		int rows = 4;
		int cols = 5;
		int cellW = 88;
		int cellH = 40;
		int gapX = (bakW - cellW * cols) / (cols + 1);
		int gapY = (bakH - cellH * rows) / (rows + 1);
		for(int i = 0; i < rows; i++){
			for(int j = 0; j < cols; j++){
				int[] rect = new int[4];
				rect[0] = bakX + j * (cellW + gapX) + gapX;
				rect[1] = bakY + i * (cellH + gapY) + gapY;
				rect[2] = cellW;
				rect[3] = cellH;
				selectArray_poss[i * cols + j] = rect;
			}
		}

		selectArray_selectIdx = 0;
    }
    
    /**
     * Handles presses like runSaveArray. Confirming a cell that holds a saved lineup points the
     * current lineup at that slot's arrays and sets curArray; an empty cell does nothing. Loading
     * does not close the picker; only a press outside the panel returns 0.
     */
    private static int runSelectArray(){
		int runButtonSelect = UtilAPI.runButtonSelect();
		if(runButtonSelect == 0){
			selectArray_selectIdx = 0;
			if(!BaseInput.isPointerAction(1, selectArray_bakPos[0], selectArray_bakPos[1], selectArray_bakPos[2], selectArray_bakPos[3])
			&& BaseInput.isPointerAction(1, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH())){
				UtilAPI.initButtonSelect(0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
				selectArray_selectIdx = 100;
			}
			else{
				for(int i = 0; i < selectArray_poss.length; i++){
					int[] rect = selectArray_poss[i];
					if(BaseInput.isPointerAction(1, rect[0], rect[1], rect[2], rect[3])){
						UtilAPI.initButtonSelect(rect[0], rect[1], rect[2], rect[3]);
						selectArray_selectIdx = 1 + i;
					}
				}
			}
		}
		else if(runButtonSelect == 2){
			if(selectArray_selectIdx == 100){
				return 0;
			}
			else if(selectArray_selectIdx >= 1){
				int idx = selectArray_selectIdx - 1;
				// An empty slot, one with null attacker soldiers, is ignored.
				if(rms_left_soldiers[idx] != null){
					left_title = rms_left_titles[idx];
					// These are the table's own array objects, not copies, so editing the lineup
					// changes the in-memory slot until readArray rebuilds the table, which each
					// picker does when opened.
					left_generals = rms_left_generals[idx];
					left_soldiers = rms_left_soldiers[idx];
					left_soldierNums = rms_left_soldierNums[idx];
					left_zhanfas = rms_left_zhanfas[idx];
					left_techs = rms_left_techs[idx];
					
					right_title = rms_right_titles[idx];
					right_generals = rms_right_generals[idx];
					right_soldiers = rms_right_soldiers[idx];
					right_soldierNums = rms_right_soldierNums[idx];
					right_zhanfas = rms_right_zhanfas[idx];
					right_techs = rms_right_techs[idx];

					curArray = selectArray_selectIdx;
				}
			}
			
		}
		return -1;
	}

	private static void drawtSelectArray(){
		UtilAPI.drawBox(7, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());

		int fontHeight = BasePaint.getFontHeight();

		int bakX = selectArray_bakPos[0];
		int bakY = selectArray_bakPos[1];
		int bakW = selectArray_bakPos[2];
		UtilAPI.drawBox(31, bakX, bakY, bakW, selectArray_bakPos[3]);

		String titleText = "选择已保存阵容（黄色）";
		BasePaint.setColor(0xff_ff_ff);

		int titleW = bakW;
		int titleH = 36;
		int titleX = bakX;
		int titleY = bakY - titleH;

		UtilAPI.drawBox(31, titleX, titleY, titleW, titleH);
		BasePaint.drawString(titleText, titleX + (titleW - BasePaint.getStringWidth(titleText)) / 2, titleY + (titleH - fontHeight) / 2, 0);

		for(int i = 0; i < selectArray_poss.length; i++){
			int[] rect = selectArray_poss[i];
			
			int x = rect[0];
			int y = rect[1];
			int w = rect[2];
			int h = rect[3];
			
			UtilAPI.drawBox(5, x, y, w, h);

			if(selectArray_selectIdx - 1 == i){
				UtilAPI.drawBox(15, x, y, w, h);
			}

			String slotText = "阵容" + (i + 1);
			if(rms_left_soldiers[i] != null){
				BasePaint.setColor(0xff_ff_00);
			}
			else{
				BasePaint.setColor(0x80_80_80);
			}
			BasePaint.drawString(slotText, x + (w - BasePaint.getStringWidth(slotText)) / 2, y + (h - fontHeight) / 2, 0);
		}
	}

    
    /**
     * Puts the given lineup into slot idx of the in-memory table, then rewrites the whole table as
     * record 1. The parameters share names with the static fields, so inside this method those
     * names mean the arguments. An idx at or above the table size leaves the table unchanged but
     * still rewrites the record.
     */
    private static void saveArray(int idx, int left_title, int[] left_generals, int[] left_soldiers, int[] left_soldierNums, int[] left_zhanfas, int[] left_techs, int right_title,
    								int[] right_generals, int[] right_soldiers, int[] right_soldierNums, int[] right_zhanfas, int[] right_techs){
    	if(rms_left_soldiers == null){
    		readArray();
    	}

    	BaseIO.openDos(RMS_BATTLE_SIMULATOR);
    	
    	// Record layout: slot count, then per slot a flag for whether it holds a lineup. A present
    	// slot has the attacker title, slot count, four ints per slot (general, soldier, count,
    	// tactic), tech count and techs, then the same for the defender. readArray reads exactly
    	// this order, so the two must change together.
    	int count = rms_left_soldiers.length;
    	if(idx < count){
    		rms_left_titles[idx] = left_title;
    		rms_left_generals[idx] = left_generals;
    		rms_left_soldiers[idx] = left_soldiers;
    		rms_left_soldierNums[idx] = left_soldierNums;
    		rms_left_zhanfas[idx] = left_zhanfas;
    		rms_left_techs[idx] = left_techs;
    		
    		rms_right_titles[idx] = right_title;
    		rms_right_generals[idx] = right_generals;
    		rms_right_soldiers[idx] = right_soldiers;
    		rms_right_soldierNums[idx] = right_soldierNums;
    		rms_right_zhanfas[idx] = right_zhanfas;
    		rms_right_techs[idx] = right_techs;

    	}
    	BaseIO.writeInt(RMS_BATTLE_SIMULATOR, count);
    	for(int i = 0; i < count; i++){
    		int left_title_ = rms_left_titles[i];
			int[] left_generals_ = rms_left_generals[i];
			int[] left_soldiers_ = rms_left_soldiers[i];
			int[] left_soldierNums_ = rms_left_soldierNums[i];
			int[] left_zhanfas_ = rms_left_zhanfas[i];
			int[] left_techs_ = rms_left_techs[i];
			
			int right_title_ = rms_right_titles[i];
			int[] right_generals_ = rms_right_generals[i];
			int[] right_soldiers_ = rms_right_soldiers[i];
			int[] right_soldierNums_ = rms_right_soldierNums[i];
			int[] right_zhanfas_ = rms_right_zhanfas[i];
			int[] right_techs_ = rms_right_techs[i];

			// A slot is written as present whenever its attacker soldier array exists, and its
			// other arrays are then read without null checks.
			boolean exist = left_soldiers_ != null;
			BaseIO.writeBoolean(RMS_BATTLE_SIMULATOR, exist);
			if(exist){
				BaseIO.writeInt(RMS_BATTLE_SIMULATOR, left_title_);
				BaseIO.writeInt(RMS_BATTLE_SIMULATOR, left_soldiers_.length);
        		for(int j = 0; j < left_soldiers_.length; j++){
					BaseIO.writeInt(RMS_BATTLE_SIMULATOR, left_generals_[j]);
					BaseIO.writeInt(RMS_BATTLE_SIMULATOR, left_soldiers_[j]);
					BaseIO.writeInt(RMS_BATTLE_SIMULATOR, left_soldierNums_[j]);
					BaseIO.writeInt(RMS_BATTLE_SIMULATOR, left_zhanfas_[j]);
        		}
        		BaseIO.writeInt(RMS_BATTLE_SIMULATOR, left_techs_.length);
        		for(int j = 0; j < left_techs_.length; j++){
					BaseIO.writeInt(RMS_BATTLE_SIMULATOR, left_techs_[j]);
        		}

				BaseIO.writeInt(RMS_BATTLE_SIMULATOR, right_title_);
				BaseIO.writeInt(RMS_BATTLE_SIMULATOR, right_soldiers_.length);
        		for(int j = 0; j < right_soldiers_.length; j++){
					BaseIO.writeInt(RMS_BATTLE_SIMULATOR, right_generals_[j]);
					BaseIO.writeInt(RMS_BATTLE_SIMULATOR, right_soldiers_[j]);
					BaseIO.writeInt(RMS_BATTLE_SIMULATOR, right_soldierNums_[j]);
					BaseIO.writeInt(RMS_BATTLE_SIMULATOR, right_zhanfas_[j]);
        		}
        		BaseIO.writeInt(RMS_BATTLE_SIMULATOR, right_techs_.length);
        		for(int j = 0; j < right_techs_.length; j++){
					BaseIO.writeInt(RMS_BATTLE_SIMULATOR, right_techs_[j]);
        		}
			}
    	}

    	byte[] data = BaseIO.dos2DataArray(RMS_BATTLE_SIMULATOR);
    	BaseIO.closeDos(RMS_BATTLE_SIMULATOR);

    	// Replaces record 1 with the new bytes; since it holds the whole table, each save rewrites
    	// all 20 slots.
    	BaseIO.openRms(RMS_BATTLE_SIMULATOR);
    	BaseIO.setRecord(RMS_BATTLE_SIMULATOR, 1, data);
    	BaseIO.closeRms(RMS_BATTLE_SIMULATOR);
    }
    
    /**
     * Rebuilds the in-memory table from record 1, starting from an all-empty table, so a missing
     * store, missing record or null data leaves every slot empty. Every slot flagged present is
     * read in full, even past RMS_MAX, which keeps the stream aligned, but only the first 20 are
     * kept.
     */
    private static void readArray(){
    	rms_left_titles = new int[RMS_MAX];
    	rms_left_generals = new int[RMS_MAX][];
    	rms_left_soldiers = new int[RMS_MAX][];
    	rms_left_soldierNums = new int[RMS_MAX][];
		rms_left_zhanfas = new int[RMS_MAX][];
    	rms_left_techs = new int[RMS_MAX][];

    	rms_right_titles = new int[RMS_MAX];
    	rms_right_generals = new int[RMS_MAX][];
    	rms_right_soldiers = new int[RMS_MAX][];
    	rms_right_soldierNums = new int[RMS_MAX][];
    	rms_right_zhanfas = new int[RMS_MAX][];
    	rms_right_techs = new int[RMS_MAX][];
    	// The record store is closed only when it existed and was opened here.
    	if(BaseIO.isRmsExist(RMS_BATTLE_SIMULATOR)){
    		BaseIO.openRms(RMS_BATTLE_SIMULATOR);
	    	if(BaseIO.isRecordExist(RMS_BATTLE_SIMULATOR, 1)){
	    		byte[] record = BaseIO.getRecord(RMS_BATTLE_SIMULATOR, 1);

	        	if(record != null){

	        		// The input stream shares its name with the record store.
	        		BaseIO.openDis(record, RMS_BATTLE_SIMULATOR);

	        		int count = BaseIO.readInt(RMS_BATTLE_SIMULATOR);
					for(int i = 0; i < count; i++){
						boolean exist = BaseIO.readBoolean(RMS_BATTLE_SIMULATOR);
						if(exist){
							int left_title_ = BaseIO.readInt(RMS_BATTLE_SIMULATOR);

				        	int left_count_ = BaseIO.readInt(RMS_BATTLE_SIMULATOR);
							int[] left_generals_ = new int[left_count_];
							int[] left_soldiers_ = new int[left_count_];
							int[] left_soldierNums_ = new int[left_count_];
							int[] left_zhanfas_ = new int[left_count_];
							for(int j = 0; j < left_count_; j++){
								int general_ = BaseIO.readInt(RMS_BATTLE_SIMULATOR);
								int soldier_ = BaseIO.readInt(RMS_BATTLE_SIMULATOR);
								int soldierNum_ = BaseIO.readInt(RMS_BATTLE_SIMULATOR);
								int zhanfa_ = BaseIO.readInt(RMS_BATTLE_SIMULATOR);
								left_generals_[j] = general_;
								left_soldiers_[j] = soldier_;
								left_soldierNums_[j] = soldierNum_;
								left_zhanfas_[j] = zhanfa_;
							}

							int left_techCount_ = BaseIO.readInt(RMS_BATTLE_SIMULATOR);
							int[] left_techs_ = new int[left_techCount_];
							for(int j = 0; j < left_techCount_; j++){
								left_techs_[j] = BaseIO.readInt(RMS_BATTLE_SIMULATOR);
							}
							
							int right_title_ = BaseIO.readInt(RMS_BATTLE_SIMULATOR);

							int right_count_ = BaseIO.readInt(RMS_BATTLE_SIMULATOR);
							int[] right_generals_ = new int[right_count_];
							int[] right_soldiers_ = new int[right_count_];
							int[] right_soldierNums_ = new int[right_count_];
							int[] right_zhanfas_ = new int[right_count_];
							for(int j = 0; j < right_count_; j++){
								int general_ = BaseIO.readInt(RMS_BATTLE_SIMULATOR);
								int soldier_ = BaseIO.readInt(RMS_BATTLE_SIMULATOR);
								int soldierNum_ = BaseIO.readInt(RMS_BATTLE_SIMULATOR);
								int zhanfa_ = BaseIO.readInt(RMS_BATTLE_SIMULATOR);
								right_generals_[j] = general_;
								right_soldiers_[j] = soldier_;
								right_soldierNums_[j] = soldierNum_;
								right_zhanfas_[j] = zhanfa_;
							}

							int right_techCount_ = BaseIO.readInt(RMS_BATTLE_SIMULATOR);
							int[] right_techs_ = new int[right_techCount_];
							for(int j = 0; j < right_techCount_; j++){
								right_techs_[j] = BaseIO.readInt(RMS_BATTLE_SIMULATOR);
							}

							// Slots past RMS_MAX are read and then dropped.
							if(i < RMS_MAX){
								rms_left_titles[i] = left_title_;
								rms_left_generals[i] = left_generals_;
								rms_left_soldiers[i] = left_soldiers_;
								rms_left_soldierNums[i] = left_soldierNums_;
								rms_left_zhanfas[i] = left_zhanfas_;
								rms_left_techs[i] = left_techs_;

								rms_right_titles[i] = right_title_;
								rms_right_generals[i] = right_generals_;
								rms_right_soldiers[i] = right_soldiers_;
								rms_right_soldierNums[i] = right_soldierNums_;
								rms_right_zhanfas[i] = right_zhanfas_;
								rms_right_techs[i] = right_techs_;
							}
						}
					}
					BaseIO.closeDis(RMS_BATTLE_SIMULATOR);
	        	}
	    	}
	    	BaseIO.closeRms(RMS_BATTLE_SIMULATOR);
	    }
    }
}
