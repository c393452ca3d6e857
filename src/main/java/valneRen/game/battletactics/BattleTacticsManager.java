/*
 * Runs the tactics screens as a frame-driven state machine: init builds the main tactic grid, then
 * the caller invokes run for input and draw for painting each frame. run dispatches on status to
 * the main grid, the tactic detail view, the book grid, the experience/exchange view, a pending
 * change request, or the BattleBookManager and BattleBookConver screens, and it moves between them
 * from the integer codes those screens return. The sorted tactic ids and their parallel display
 * arrays, the position arrays, and the CommandList/InfoPanel keys are static state shared by the
 * run and draw paths. Each sub-screen's init method must run before its run and draw methods,
 * because those read the rectangles and arrays that init fills in.
 */
package valneRen.game.battletactics;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.BattleTactics;
import valneRen.data.BattleTacticsDef;
import valneRen.data.Mansion;
import valneRen.data.SentenceExtraction;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;
import valneRen.game.commander.CommanderMansionManager;

/**
 * Holds no instance state, so only one copy of these screens can be active at a time, and every
 * sub-screen reads and writes the same static fields.
 */
public class BattleTacticsManager {

	/**
	 * Each of these rectangles is laid out as {x, y, width, height}; initMainMenu fills in most of
	 * them, and drawMainMenu fills in addExpButtonPos.
	 */
	static short[] boxBakPos;
	static short[] mainTabPos;
	static short[] contentTabPos;
	static short[] skillInfoPos;
	static short[] returnButtonPos;
	static short[] battlefactorButtonPos;
	static short[] battleBookConverButtonPos;
	static short[] addExpButtonPos;
	static short[] skillBookButtonPos;
	/**
	 * Records which main-screen control was pressed: 1 is the book button, 2 add experience, 3
	 * return, 4 factor, 5 conversion, 0 a press elsewhere, and -1 none since the last rebuild.
	 * drawMainMenu reads it for button highlights and runMainMenu reads it on release to pick the
	 * return code.
	 */
	static int MainMenuIdx;
	// =====================
	private static int chooseSkillCommandSel = 0;
	/**
	 * Becomes 1 once CommandList reports a cell press ending in "1", so that the release returns
	 * 5. It is reset to 0 on every new press and also switches the mode argument passed to
	 * CommandList.run between 3 and 2.
	 */
	private static int skilllist_commandMainIdx;
	/**
	 * Keys shared by the destroy, create, run and draw calls; all of them must use the same
	 * strings or they would address different groups.
	 */
	private static String SKILLLIST_COMMMAND = "SKILLLIST_COMMMAND";
	private static String SKILLLIST_INFOPANEL = "SKILLLIST_INFOPANEL";
	/** 战法列表行数、列数 */
	private static int skillListRow;
	/**
	 * Set to lineNum - 1, which is 6 columns; skillListRow is the matching ceiling of count /
	 * columns.
	 */
	private static int skillListCol;
	
	/**
	 * Holds one of the status_* values below and selects which sub-screen run and draw serve.
	 */
	private static int status;
	private static int status_main = 0;
	private static int status_detail = 1;
	private static int status_skillbook = 2;
	private static int status_skillexp = 3;
	private static int status_changeskill = 4;
	private static int status_factor = 5;
	private static int status_conver = 6;

	/**
	 * Sorted output of getSortIds. Every skill* array below is parallel to it, so grid cell i,
	 * command "skilllist_command"+i and skillIds[i] all refer to the same tactic.
	 */
	private static short []skillIds;
	/** 战术名字 */
	private static String []skillNames;
	/** 战术icon */
	private static short []skillIcons;
	/** 战术等级 */
	private static short []skillLevels;
	/** 战法状态 */
	private static short []skillStatuss;
	/** 战术品质 */
	private static int []skillStars;
	/** 战术升级星 */
	private static int []skillLevelUpStars;
	/** 战术当前等级经验 */
	private static int []skillCurExp;
	/** 战术升级所需经验*/
	private static int []skillLevelExp;
	/** 战术升级所需兵书数量 */
	private static int []skillNeedBookNums;
	/** 战术目前拥有兵书数量 */
	private static int []skillHasBookNums;
	/** 战法是否可以学习 */
	private static byte []skillLock;
	/**
	 * Total book count from BattleTactics.getAllBookNum, shown next to the book button in the info
	 * strip.
	 */
	private static int bookNum = 0;
	/**
	 * Number of tactics whose status is above 0, shown as "learned / total" in the info strip.
	 */
	private static int skillstudySize = 0;
	
	/***********************************兵书界面****************************************/
	private static short []bookShowInfoPos;
	/**
	 * Scrollable region of the book grid; bookShowInfoPos is the 40-pixel text strip placed under
	 * it.
	 */
	private static short []bookListPos;
	/**
	 * These button arrays hold x, y, width and height, plus the button style index at [4] that
	 * drawButton receives.
	 */
	private static short []bookSkilldetail_return;
	private static short []bookSkilldetail_book;
	/**
	 * 1 means return was pressed, 2 the book-manager button, 0 a press elsewhere, and -1 nothing
	 * since initSkillBook.
	 */
	private static int	bookMain_btnSel;
	/**
	 * Plays the same role for the book grid as skilllist_commandMainIdx does for the tactic grid.
	 */
	private static int skillbook_commandMainIdx;
	private static int bookRow;
	/**
	 * Set to lineNum - 1, which is 4 columns of book cells.
	 */
	private static int bookCol;
	private static String SKILLbook_COMMMAND = "SKILLbook_COMMMAND";
	private static String SKILLbook_INFOPANEL = "SKILLbook_INFOPANEL";
	
	private static short []bookIds;
	/** 战术名字 */
	private static String []bookNames;
	/** 战术持有数 */
	private static int []bookNums;
	/** 战术icon */
	private static short []bookIcons;
	/** 战术品质 */
	private static short []bookStars;
	/** 战术升级星 */
	private static short []bookLevelUpStars;
	/**
	 * Chooses between the book grid (bookStatus_main) and the BattleBookManager screen opened from
	 * it (bookStatus_more).
	 */
	private static int bookStatus;
	private static int bookStatus_main = 0;
	private static int bookStatus_more = 1;
	
	/*********************战法经验界面****************************/

	private static int skillExp_status;
	/**
	 * States of the experience screen; runSkillExpMain and drawSkillExpMain dispatch on these
	 * values.
	 */
	private static final int skillExp_status_main = 0;
	private static final int skillExp_status_addprocess = 1;
	private static final int skillExp_status_sure = 2;
	private static final int skillExp_status_addsure = 3;
	private static final int skillExp_status_exp = 4;
	//战术经验
	private static int skillBattleTraciesExp = 0;
	/**
	 * A 70-pixel strip below the experience list that holds the two add buttons laid out in
	 * initSkillExp.
	 */
	private static short []skillExpShowInfoPos;
	private static short []skillExpListPos;
	private static short []skillExp_return;
	private static short []skillExp_duihuanexp;
	/**
	 * Both add buttons are 120x40. A press on skillExp_AddBtn becomes code 2 (the tenfold
	 * purchase) and a press on skillExp_AddBtnLow becomes code 3 (the single purchase).
	 */
	private static short []skillExp_AddBtn;
	private static short []skillExp_AddBtnLow;
	/**
	 * 1 means return was pressed, 2 and 3 the add buttons, 4 the exchange button, 0 a press
	 * elsewhere, and -1 none yet.
	 */
	private static int	skillExp_btnSel;
	/**
	 * Set to 1 by initSkillExpMain and to 2 by initSkillExchangeMain. With 2, leaving the exchange
	 * view returns 0 straight to the main grid instead of showing the experience screen.
	 */
	private static int	skillExp_Type;
	
	/**
	 * 入口函数
	 * */
	public static void init () {
		// Resetting status before initMainMenu makes the first run and draw land on the freshly
		// built grid.
		status = status_main;
		initMainMenu();
	}
	
	/**
	 * Called once per frame. While on the main grid it returns runMainMenu's code (0 close, 1
	 * books, 2 experience, 5 detail, 100 mansion, 101 factor, 102 conversion), and it returns -1
	 * from every other state.
	 */
	public static int run () {
		//主界面
		if (status == status_main) {
			int tem = runMainMenu();
			if(tem == 5)	//选中战法，进入详情界面
			{
				// chooseSkillCommandSel was set by runMainMenu just before it returned 5, so it
				// indexes the current skillIds.
				short tem_skillId = skillIds[chooseSkillCommandSel];
				status = status_detail;
				BattleTacticsDetail.Init(tem_skillId);
			}
			else if(tem == 1)	//进入兵书功能界面
			{
				// Clearing the flag before entering lets the return path below rebuild the grid
				// only if the book screens report changes.
				BattleBookManager.SetIsNeedUpdateBook(false);
				initSkillBookMain();
				status = status_skillbook;
			}
			else if(tem == 2)	//进入战法经验功能界面
			{
				// Code 2 comes from the add-experience button. It opens the exchange view directly
				// with skillExp_Type 2, so leaving that view returns to this grid.
				initSkillExchangeMain();
				status = status_skillexp;
			}
			else if(tem == 100)	//返回帅府界面
			{
				// Besides switching the page, this branch still returns 100 to the caller at the
				// end of the block.
				PageMain.setStatus(PageMain.STATUS_ROLE_NEW);
				CommanderMansionManager.initMainData();
				CommanderMansionManager.initMain();
			}else if(tem == 101){
				status = status_factor;
				BattleBookManager.init(1);
			}else if(tem == 102){
				status = status_conver;
				BattleBookConver.init();
			}
			// The raw code, including 0 from the close button, is passed up unchanged; this method
			// does not act on 0 itself.
			return tem;
		}
		//详情
		else if (status == status_detail) {
			int tem = BattleTacticsDetail.run();
			if (tem == 0) {
				status = status_main;
				// The rebuild happens only when the detail screen says data changed; it also
				// recomputes the layout and clears MainMenuIdx.
				if (BattleTacticsDetail.GetIsNeedReset()) {
					initMainMenu();
				}
			} else if (tem == 100) {
				// The detail screen returned 100: this sends the set request using the mansion's
				// selected control index, the selected skill config id and the detail's general
				// id, shows a connecting tip, and waits in status_changeskill.
				CommanderMansionManager.REQ_SHUAIFU_SET_SHUAI(
						CommanderMansionManager.control_selectIdx,
						CommanderMansionManager.skillConfigIds[CommanderMansionManager.SKILLConfig_commandSelectIdx],
						BattleTacticsDetail.skillUpGeneralId, true);
				UtilAPI
						.initComConnectTip(SentenceExtraction
								.getSentenceByTitle(2808, "di_联网数据载入中", null));
				UtilAPI.setIsTimeoutRetip(false);
				UtilAPI.setIsTip(false);
				status = status_changeskill;
			}
		} 
		//兵书
		else if(status == status_skillbook)
		{
			int tem = runSkillBookMain();
			if(tem == 0)	//选中兵书界面的返回按钮，返回主界面
			{
				status = status_main;
				if(BattleBookManager.GetIsNeedUpdateBook())
				{
					initMainMenu();
				}
			}
			else if(tem >= 1)
			{

			}
		}
		//经验
		else if(status == status_skillexp)
		{
			int tem = runSkillExpMain();
			if (tem == 0) {
				status = status_main;
			}
		}
		//更换战术
		else if (status == status_changeskill) {
			// A 0 from the tip drops back to the grid without a rebuild; the completion check
			// below can still rebuild in the same frame.
			int tem = UtilAPI.runComTip();
			if (tem == 0) {
				status = status_main;
			}

			// When the request flag equals 1 and the result is at least 0, the grid is rebuilt so
			// the new assignment shows.
			if (CommanderMansionManager.isReqShuaifu_set == 1
					&& CommanderMansionManager.isReqShuaifu_set_Result >= 0) {
				status = status_main;
				initMainMenu();
			}
		}
		else if(status == status_factor){
			int tem = BattleBookManager.run();
			if (tem == 0) {
				status = status_main;
				if(BattleBookManager.GetIsNeedUpdateBook())
				{
					initMainMenu();
				}
			}
		}else if(status == status_conver){
			int tem = BattleBookConver.run();
			if (tem == 0) {
				status = status_main;
				if(BattleBookConver.getBookIsCreate()){		//兵书合成后，更新战法列表
					initMainMenu();
				}
			}
		}
		// All non-main states report -1, so the caller only sees codes while the main grid is
		// active.
		return -1;
	}
	
	/**
	 * The detail and book states draw the main grid first as a backdrop; the experience,
	 * change-request, factor and conversion states paint their own full screen.
	 */
	public static void draw () {
		if (status == status_main) {
			drawMainMenu();
		}
		else if (status == status_detail) {
			drawMainMenu();
			BattleTacticsDetail.draw();
		}
		else if (status == status_skillbook) {
			drawMainMenu();
			drawSkillBookMain();
		} 
		else if (status == status_skillexp) {
			drawSkillExpMain();
		}  
		else if (status == status_changeskill) {
			 UtilAPI.drawComTip();
		}else if (status == status_factor) {
			BattleBookManager.draw();
		}
		else if (status == status_conver) {
			BattleBookConver.draw();
		}
	}
	/**
	 * 获取排序后的战法id
	 * @return 排序后的skillids
	 */
	public static short[] getSortIds () {
		// First pass: keeps only ids that have a definition index, a getSkillisDongjie value of 0,
		// and are not hidden, adding them one at a time through UtilAPI.meiger.
		short[] tem_ids = BattleTacticsDef.getIds();
		int len = tem_ids == null ? 0 : tem_ids.length;
		
		short shortArr[] = {};
		
		for (int i = 0; i < len; i++) {
			int skillInfoIdx = BattleTacticsDef.getIdx(tem_ids[i]);
			if (skillInfoIdx >= 0 && BattleTacticsDef.getSkillisDongjie(skillInfoIdx) == 0
					&& !BattleTactics.getSkillIsHide(tem_ids[i])) {
				shortArr = UtilAPI.meiger(shortArr, new short[] { tem_ids[i] });
			}
		}
		len = shortArr == null ? 0 : shortArr.length;
		
		short[] skillIds = new short[len];

		int[] skillStatus = new int[len];
		int[] skillLevels = new int[len];
		int[] skillHeros = new int[len];
		int[] skillStars = new int[len];
		int[] skillHasBooks = new int[len];

		for (int i = 0; i < len; i++) {
			skillIds[i] = shortArr[i];
			// -1 marks a tactic with no owned entry in BattleTactics; owned tactics overwrite it
			// below with their real status.
			skillStatus[i] = -1;
			skillHasBooks[i] = 0;
			int idx = BattleTacticsDef.getIdx(shortArr[i]);
			// tem_stars becomes the number of books needed for the next star: star level 0 for
			// unowned tactics, the current star level for owned ones. A tem_needBooks of -1 means
			// no book id, so the has-books flag stays 0.
			short tem_stars = 1;
			short tem_needBooks = -1;
			if (idx >= 0) {
				skillStars[i] = BattleTacticsDef.getStars(idx);
				
				tem_stars = BattleTactics.getSkillUpNeedBookNum(skillStars[i], 0);
				tem_needBooks = BattleTacticsDef.getNeedBooks(idx);
				
				int skillIdx = BattleTactics.getSkillIdx(shortArr[i]);
				if (skillIdx >= 0) {
					byte level = BattleTactics
							.getSkillStars(skillIdx);
	
					tem_stars = BattleTactics.getSkillUpNeedBookNum(skillStars[i], level);
				}
				
			}
			// The flag is 1 when the held count of the required book reaches the requirement, for
			// example 4 needed and 5 held.
			if (tem_needBooks >= 0) {
				skillHasBooks[i] = tem_stars <= BattleTactics.getBookNum(tem_needBooks) ? 1
						: 0;
			}

			int skillIdx = BattleTactics.getSkillIdx(shortArr[i]);
			if (skillIdx >= 0) {
				skillStatus[i] = BattleTactics.getSkillStatus(skillIdx);
				skillLevels[i] = BattleTactics.getSkillLevels(skillIdx);
				
				Mansion.getGeneralIdBySkill(shortArr[i]);
				Mansion.GetIsSkillUp(shortArr[i]);
				// An owned tactic keeps the has-books flag only if getSkillIsJinjie is true for
				// it.
				if(skillHasBooks[i] == 1 && !BattleTactics.getSkillIsJinjie(skillIdx)){
					skillHasBooks[i] = 0;
				}
			}
		}

		// 排序
		for (int i = 0; i < len - 1; i++) {
			// Bubble sort in descending order by status, then skillHeros, then either the
			// has-books flag and stars (only for status -1 with hero 0) or stars and level. Every
			// parallel array is swapped together to keep them aligned, and swaps happen only on
			// strict less-than, so equal entries keep their filter order. For example, statuses
			// [-1, 2, 0] end up as [2, 0, -1].
			for (int j = 0; j < len - 1 - i; j++) {
				if (skillStatus[j] < skillStatus[j + 1]) {
					int temp = skillLevels[j];
					skillLevels[j] = skillLevels[j + 1];
					skillLevels[j + 1] = temp;

					temp = skillStatus[j];
					skillStatus[j] = skillStatus[j + 1];
					skillStatus[j + 1] = temp;

					temp = skillHeros[j];
					skillHeros[j] = skillHeros[j + 1];
					skillHeros[j + 1] = temp;

					temp = skillStars[j];
					skillStars[j] = skillStars[j + 1];
					skillStars[j + 1] = temp;

					temp = skillHasBooks[j];
					skillHasBooks[j] = skillHasBooks[j + 1];
					skillHasBooks[j + 1] = temp;

					short temp2 = skillIds[j];
					skillIds[j] = skillIds[j + 1];
					skillIds[j + 1] = temp2;
				} else if (skillStatus[j] == skillStatus[j + 1]) {
					if (skillHeros[j] < skillHeros[j + 1]) {
						int temp = skillLevels[j];
						skillLevels[j] = skillLevels[j + 1];
						skillLevels[j + 1] = temp;

						temp = skillStatus[j];
						skillStatus[j] = skillStatus[j + 1];
						skillStatus[j + 1] = temp;

						temp = skillHeros[j];
						skillHeros[j] = skillHeros[j + 1];
						skillHeros[j + 1] = temp;

						temp = skillStars[j];
						skillStars[j] = skillStars[j + 1];
						skillStars[j + 1] = temp;

						temp = skillHasBooks[j];
						skillHasBooks[j] = skillHasBooks[j + 1];
						skillHasBooks[j + 1] = temp;

						short temp2 = skillIds[j];
						skillIds[j] = skillIds[j + 1];
						skillIds[j + 1] = temp2;
					} else if (skillHeros[j] == skillHeros[j + 1]) {
						// The has-books key applies only to unowned entries with zero in
						// skillHeros, putting learnable ones ahead of others with the same status.
						if (skillStatus[j] == -1 && skillHeros[j] == 0) {
							if (skillHasBooks[j] < skillHasBooks[j + 1]) {
								int temp = skillLevels[j];
								skillLevels[j] = skillLevels[j + 1];
								skillLevels[j + 1] = temp;

								temp = skillStatus[j];
								skillStatus[j] = skillStatus[j + 1];
								skillStatus[j + 1] = temp;

								temp = skillHeros[j];
								skillHeros[j] = skillHeros[j + 1];
								skillHeros[j + 1] = temp;

								temp = skillStars[j];
								skillStars[j] = skillStars[j + 1];
								skillStars[j + 1] = temp;

								temp = skillHasBooks[j];
								skillHasBooks[j] = skillHasBooks[j + 1];
								skillHasBooks[j + 1] = temp;

								short temp2 = skillIds[j];
								skillIds[j] = skillIds[j + 1];
								skillIds[j + 1] = temp2;
							} else if (skillHasBooks[j] == skillHasBooks[j + 1]) {
								if (skillStars[j] < skillStars[j + 1]) {
									int temp = skillLevels[j];
									skillLevels[j] = skillLevels[j + 1];
									skillLevels[j + 1] = temp;

									temp = skillStatus[j];
									skillStatus[j] = skillStatus[j + 1];
									skillStatus[j + 1] = temp;

									temp = skillHeros[j];
									skillHeros[j] = skillHeros[j + 1];
									skillHeros[j + 1] = temp;

									temp = skillStars[j];
									skillStars[j] = skillStars[j + 1];
									skillStars[j + 1] = temp;

									temp = skillHasBooks[j];
									skillHasBooks[j] = skillHasBooks[j + 1];
									skillHasBooks[j + 1] = temp;

									short temp2 = skillIds[j];
									skillIds[j] = skillIds[j + 1];
									skillIds[j + 1] = temp2;
								}
							}
						} else {
							if (skillStars[j] < skillStars[j + 1]) {
								int temp = skillLevels[j];
								skillLevels[j] = skillLevels[j + 1];
								skillLevels[j + 1] = temp;

								temp = skillStatus[j];
								skillStatus[j] = skillStatus[j + 1];
								skillStatus[j + 1] = temp;

								temp = skillHeros[j];
								skillHeros[j] = skillHeros[j + 1];
								skillHeros[j + 1] = temp;

								temp = skillStars[j];
								skillStars[j] = skillStars[j + 1];
								skillStars[j + 1] = temp;

								temp = skillHasBooks[j];
								skillHasBooks[j] = skillHasBooks[j + 1];
								skillHasBooks[j + 1] = temp;

								short temp2 = skillIds[j];
								skillIds[j] = skillIds[j + 1];
								skillIds[j + 1] = temp2;
							} else if (skillStars[j] == skillStars[j + 1]) {
								// With equal stars, the higher level comes first.
								if (skillLevels[j] < skillLevels[j + 1]) {
									int temp = skillStatus[j];
									skillStatus[j] = skillStatus[j + 1];
									skillStatus[j + 1] = temp;

									temp = skillLevels[j];
									skillLevels[j] = skillLevels[j + 1];
									skillLevels[j + 1] = temp;

									temp = skillHeros[j];
									skillHeros[j] = skillHeros[j + 1];
									skillHeros[j + 1] = temp;

									temp = skillStars[j];
									skillStars[j] = skillStars[j + 1];
									skillStars[j + 1] = temp;

									temp = skillHasBooks[j];
									skillHasBooks[j] = skillHasBooks[j + 1];
									skillHasBooks[j + 1] = temp;

									short temp2 = skillIds[j];
									skillIds[j] = skillIds[j + 1];
									skillIds[j + 1] = temp2;
								}
							}

						}
					}
				}
			}
		}
		// Only the reordered ids leave this method; the key arrays are local and only decide the
		// order.
		return skillIds;
	}
	
	/**
	 * Fills every display array parallel to the sorted ids. Entries with no definition index keep
	 * array defaults: null name, icon 0 and 0 stars.
	 */
	private static void initSkillData () {
		skillIds = getSortIds();
		int len = skillIds == null ? 0 : skillIds.length;
		
		skillNames = new String[len];
		skillIcons = new short[len];
		skillLevels = new short[len];
		skillStatuss = new short[len];
		skillStars = new int[len];
		skillLevelUpStars = new int[len];
		skillCurExp = new int[len];
		skillLevelExp = new int[len];
		skillNeedBookNums = new int[len];
		skillHasBookNums = new int[len];
		skillLock = new byte[len];
		
		for (int i = 0; i < len; i++) {
			int skillInfoIdx = BattleTacticsDef.getIdx(skillIds[i]);
			if (skillInfoIdx >= 0) {
				skillNames[i] = BattleTacticsDef.getNames(skillInfoIdx);
				skillIcons[i] = BattleTacticsDef.getIcons(skillInfoIdx);
				skillStars[i] = BattleTacticsDef.getStars(skillInfoIdx);
				
				// Icon 12396 replaces any non-positive icon id so each cell has something to draw.
				if (skillIcons[i] <= 0) {
					skillIcons[i] = 12396;
				}

				int skillIdx = BattleTactics.getSkillIdx(skillIds[i]);
				if (skillIdx >= 0) {
					// 升级的信息
					skillCurExp[i] = BattleTactics.getSkillExps(skillIdx);
					skillLevels[i] = (short)BattleTactics.getSkillLevels(skillIdx);
					skillLevelUpStars[i] = BattleTactics.getSkillStars(skillIdx);
					skillStatuss[i] = (short)BattleTactics.getSkillStatus(skillIdx);


					// skillLock codes: 0 owned, -2 owned and advanceable with enough books, 1 not
					// owned, 2 not owned but enough books to learn. drawMainMenu masks any value
					// above 0 and badges any value whose absolute value is 2.
					skillLock[i] = 0;
					//兵书能否学习
					if(BattleTactics.getSkillIsJinjie(skillIdx)){
						short bookIds = BattleTacticsDef.getNeedBooks(skillInfoIdx);
						if (bookIds >= 0) {
							int bookIdx = BattleTactics.getBookIdx(bookIds);
							if(bookIdx >= 0){
								int num = BattleTactics.getBookNums(bookIdx);
								// For an owned tactic the requirement is checked at the next star
								// level. For example, with 3 stars and 1 reached it compares
								// getSkillUpNeedBookNum(3, 2) with the held count.
								if(BattleTactics.getSkillUpNeedBookNum(skillStars[i], skillLevelUpStars[i] + 1) <= num)
									skillLock[i] = -2; 
							}
						}
					}
				} else {
					skillLock[i] = 1;
					short bookIds = BattleTacticsDef.getNeedBooks(skillInfoIdx);
					if (bookIds >= 0) {
						int bookIdx = BattleTactics.getBookIdx(bookIds);
						if(bookIdx >= 0){
							int num = BattleTactics.getBookNums(bookIdx);
							if(BattleTactics.getSkillUpNeedBookNum(skillStars[i], 0) <= num)
								skillLock[i] = 2; 
						}
					}
				}
				
				// This is the experience needed for the next level. Unowned tactics keep level 0,
				// so they get the level-1 requirement.
				skillLevelExp[i] = BattleTacticsDef.getLevelNeedExps(skillInfoIdx, skillLevels[i] + 1);
				// Uses star level 0, which is the learning cost, for every entry; the locked-cell
				// progress bar uses it as its denominator.
				skillNeedBookNums[i] = BattleTactics.getSkillUpNeedBookNum(skillStars[i], 0);
				
				short bookIds = BattleTacticsDef.getNeedBooks(skillInfoIdx);
				skillHasBookNums[i] = BattleTactics.getBookNum(bookIds);
			}
		}
		
		bookNum = BattleTactics.getAllBookNum();
		
		// Unowned tactics keep status 0 from the new array, so only owned tactics with positive
		// status are counted.
		skillstudySize = 0;
		 for (int i = 0; i < len; i++) {
			 if (skillStatuss[i] > 0) {
				 skillstudySize += 1;
			}
		 }
	}
	
	/**
	 * Layout comes first, then initSkillData, then one command per tactic, because the grid's row
	 * count and panel height depend on how many ids survived filtering.
	 */
	static void initMainMenu() {
		boxBakPos = UIHandler.NewUIMainBak();
		
		// The tab is inset 25 pixels left and right, and it leaves 25 pixels plus one style-40
		// button height at the bottom for the button row.
		mainTabPos = new short[]{
				(short)(boxBakPos[0] + 25),
				(short)(boxBakPos[1] + UIHandler.MainBak_DrawSY_None),
				(short)(boxBakPos[2] - 50),
				(short)(boxBakPos[3] - UIHandler.MainBak_DrawSY_None - (25 + UtilAPI.getButtonHeight(40)))};
		
		int btnW = UtilAPI.getButtonWidth(40);
		int btnW2 = UtilAPI.getButtonWidth(41);
		int btnH = UtilAPI.getButtonHeight(40);
		
		// The bottom 40 pixels of the tab form the info strip; contentTabPos is the grid area
		// above it, inset 5 pixels on each side.
		skillInfoPos = new short[]{
				(short)(mainTabPos[0] + 5),
				(short)(mainTabPos[1] + mainTabPos[3] - 40),
				(short)(mainTabPos[2] - 10),
				(short)(40)
		};
		
		contentTabPos = new short[]{
				(short)(mainTabPos[0] + 5),
				(short)(mainTabPos[1] + 5),
				(short)(mainTabPos[2] - 10),
				(short)(mainTabPos[3] - skillInfoPos[3] - 10)
		};
		
		// Return sits 25 pixels from the right edge, factor 25 from the left, and conversion is
		// centred; all three are 15 pixels above the bottom.
		returnButtonPos = new short[]{
				(short)(boxBakPos[0] + boxBakPos[2] - 25 - btnW),
				(short)(boxBakPos[1] + boxBakPos[3] - 15 - btnH),
				(short)(btnW),
				(short)(btnH)
		};
		
		battlefactorButtonPos = new short[]{
				(short)(boxBakPos[0] + 25),
				(short)(boxBakPos[1] + boxBakPos[3] - 15 - btnH),
				(short)(btnW2),
				(short)(btnH)
		};
		
		battleBookConverButtonPos = new short[]{
				(short)(boxBakPos[0] + (boxBakPos[2] - btnW2) / 2),
				(short)(boxBakPos[1] + boxBakPos[3] - 15 - btnH),
				(short)(btnW2),
				(short)(btnH)
		};
		
		int resNum = 10246;
		int resNum_w = BaseRes.getResWidth(resNum, 0);
		int resNum_h = BaseRes.getResHeight(resNum, 0);
		
		// The book button takes the size of resource 10246, sits 60 pixels left of the content's
		// right edge, and is centred vertically in the info strip.
		skillBookButtonPos = new short[]{
				(short)(contentTabPos[0] + contentTabPos[2] - (60)),
				(short)(skillInfoPos[1] + (skillInfoPos[3] - resNum_h) / 2),
				(short)(resNum_w),
				(short)(resNum_h)
		};
		
		int dis = UtilAPI.getButtonHeight(22);
		int btnY_None = (boxBakPos[3] 
		                      - UIHandler.MainBak_DrawSY_OneBtn
		                      - (25 + UtilAPI.getButtonHeight(40))
		                      - 7 * dis) / 9;  
		int btnH_None = UtilAPI.getButtonWidth(22);
		
		// -1 clears any highlighted button left from before the rebuild.
		MainMenuIdx = -1;
		UIHandler.initCloseButton();
		
		initSkillData();
		int len = skillIds == null ? 0 : skillIds.length;
		
		int space = 20;
		
		// This method runs again after every data change, so the old group and panel under the
		// same keys are destroyed before they are created again.
		CommandList.destroy(SKILLLIST_COMMMAND, true);
		InfoPanel.destroy(SKILLLIST_INFOPANEL);
		
		String commandName = "skilllist_command";
		int commandW = 86;
		int commandH = 117;
		int lineNum = 7;
		// With 6 columns, 13 tactics give 13 / 6 = 2 rows plus 1 for the remainder, so 3 rows.
		skillListCol = lineNum - 1;
		skillListRow = len / skillListCol + ((len % skillListCol == 0) ? 0 : 1);
		for(int i = 0 ; i < len ; i++) {
			Command.newCmd(commandName + i, commandW, commandH);
		}
		// Scrollable content height is 20 + rows × (117 + 20); for 3 rows that is 20 + 3 × 137 =
		// 431.
		int infoH = space + skillListRow * (commandH + space);
		
		InfoPanel.newInfoPanel(SKILLLIST_INFOPANEL, contentTabPos);
		InfoPanel.setSize(SKILLLIST_INFOPANEL,contentTabPos[2], infoH);
		
		if (CommandList.newCmdGroup(SKILLLIST_COMMMAND) == 0) {
			short startY = contentTabPos[1];
			int startX = contentTabPos[0] + 25;
			int addY = 0;

			int addX = startX;
			// Cells start 25 pixels in and step 86 + 15 = 101 pixels across, and x resets at each
			// new row. drawMainMenu replaces the y set here every frame with a scroll-adjusted
			// value.
			for (int i = 0; i < len; i++) {
				if (i > 0) {
					if ( i % skillListCol == 0) {
						addY = i / skillListCol;
						addX = startX;
					} else {
						addX += commandW + 15;
					}
				}
				CommandList.addGroupCmd(SKILLLIST_COMMMAND, commandName + i, addX, startY + addY * (commandH + space));
			}
		}	
	}
	
	
	/**
	 * Works in two phases: on a press (index 0) it records the hit control in MainMenuIdx and
	 * highlights it, returning -1, and on release (index 2) it turns that record into a code. It
	 * returns 0 as soon as the close button reports 0.
	 */
	static int runMainMenu() {
		if (valneRen.gameHD.UtilAPI.runCloseButton() == 0) {
			return 0;
		}
		InfoPanel.run(SKILLLIST_INFOPANEL, 3);
		int index = UtilAPI.runButtonSelect();
		if (index == 0) {
			MainMenuIdx= 0;

			skilllist_commandMainIdx = 0;
			// addExpButtonPos is only assigned in drawMainMenu, so it stays null until the first
			// frame has been drawn.
			if (addExpButtonPos != null && BaseInput.isPointAction(1,
					addExpButtonPos[0], addExpButtonPos[1],
					addExpButtonPos[2], addExpButtonPos[3])) {
				MainMenuIdx= 2;
				UtilAPI.initButtonSelect(addExpButtonPos[0], addExpButtonPos[1],
						addExpButtonPos[2], addExpButtonPos[3]);
				return -1;
			}else if (skillBookButtonPos != null && BaseInput.isPointAction(1,
					skillBookButtonPos[0], skillBookButtonPos[1],
					skillBookButtonPos[2], skillBookButtonPos[3])) {
				MainMenuIdx= 1;
				UtilAPI.initButtonSelect(skillBookButtonPos[0], skillBookButtonPos[1],
						skillBookButtonPos[2], skillBookButtonPos[3]);
				return -1;
			}
			
			if (skillBookButtonPos != null && BaseInput.isPointAction(1,
					returnButtonPos[0], returnButtonPos[1],
					returnButtonPos[2], returnButtonPos[3])) {
				MainMenuIdx= 3;
				UtilAPI.initButtonSelect(returnButtonPos[0], returnButtonPos[1],
						returnButtonPos[2], returnButtonPos[3]);
				return -1;
			}
			
			if (battlefactorButtonPos != null && BaseInput.isPointAction(1,
					battlefactorButtonPos[0], battlefactorButtonPos[1],
					battlefactorButtonPos[2], battlefactorButtonPos[3])) {
				MainMenuIdx= 4;
				UtilAPI.initButtonSelect(battlefactorButtonPos[0], battlefactorButtonPos[1],
						battlefactorButtonPos[2], battlefactorButtonPos[3]);
				return -1;
			}
			if (battleBookConverButtonPos != null && BaseInput.isPointAction(1,
					battleBookConverButtonPos[0], battleBookConverButtonPos[1],
					battleBookConverButtonPos[2], battleBookConverButtonPos[3])) {
				MainMenuIdx= 5;
				UtilAPI.initButtonSelect(battleBookConverButtonPos[0], battleBookConverButtonPos[1],
						battleBookConverButtonPos[2], battleBookConverButtonPos[3]);
				return -1;
			}
			short x_CommandList = contentTabPos[0];
			short y_CommandList = contentTabPos[1];
			short width_CommandList = contentTabPos[2];
			short height_Commandlist = contentTabPos[3];

			// The grid receives input only when the pointer is inside the content area, so cells
			// scrolled below or above it cannot be hit.
			if (BaseUtil.inField(BaseInput.getPointX(), BaseInput.getPointY(),
					x_CommandList, y_CommandList, width_CommandList,
					height_Commandlist)) {
				String temAns = CommandList.run(SKILLLIST_COMMMAND,
						skilllist_commandMainIdx == 0 ? 3 : 2);
				// A CommandList.run result ending in "2" clears the input state; one ending in "1"
				// marks a cell as pressed for the release phase.
				if(temAns.endsWith("2"))
				{
					BaseInput.clearState();
				}
				else if(temAns.endsWith("1"))
				{
					skilllist_commandMainIdx = 1;
					return -1;
				}
			}
			
		}
		
		// On release, a recorded button choice is checked before any grid cell selection.
		if (index == 2) {
			if(MainMenuIdx==3){
				return 100;
			}else if(MainMenuIdx==1||MainMenuIdx==2){
				return MainMenuIdx;
			}else if(MainMenuIdx==4){
				return 101;
			}else if(MainMenuIdx==5){
				return 102;
			}
			if (skilllist_commandMainIdx == 1) {
				// Command i was created for skillIds[i], so the group's selected index is also the
				// tactic's index in skillIds.
				chooseSkillCommandSel = CommandList.getSelectIdx(SKILLLIST_COMMMAND);
				return 5;
			}
		}
		
		return -1;
	}
	
	/**
	 * Paints the frame, the three buttons, the scrolled grid and the info strip. It also assigns
	 * addExpButtonPos, whose x depends on the width of the experience text drawn before it.
	 */
	static void drawMainMenu() {
		
		int fontHeight = BasePaint.getFontHeight();		
		
		valneRen.gameHD.UtilAPI.drawCommonBak(boxBakPos[0], boxBakPos[1], boxBakPos[2], boxBakPos[3], 12679);
		
		short tabX = mainTabPos[0];
		short tabY = mainTabPos[1];
		short tabW = mainTabPos[2];
		short tabH = mainTabPos[3];
		int []clip = BasePaint.getClip();
		// The clip is narrowed so the centred backdrop image 7966 stays inside the tab border,
		// then the saved clip is restored.
		BasePaint.setClip(tabX+1, tabY+1, tabW-2, tabH-2);
		BaseRes.drawPng(7966, tabX+1+(tabW - 2 - BaseRes.getResWidth(7966, 0))/2, tabY+1+(tabH - 2 - BaseRes.getResHeight(7966, 0))/2, 0);
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		valneRen.gameHD.UtilAPI.drawBox(10, tabX, tabY, tabW, tabH);
		
		UtilAPI.drawButton(returnButtonPos[0], returnButtonPos[1], 40, returnButtonPos[2], 2547, MainMenuIdx==3);
		UtilAPI.drawButton(battlefactorButtonPos[0], battlefactorButtonPos[1], 41, battlefactorButtonPos[2], 12737, MainMenuIdx==4);
		UtilAPI.drawButton(battleBookConverButtonPos[0], battleBookConverButtonPos[1], 41, battleBookConverButtonPos[2], 12821, MainMenuIdx==5);
		
		BasePaint.setColor(0xd3c9c9);
		
		int cmdWidth = 86;
		int cmdHeight = 117;
		// Element [5] of the panel info is subtracted from each cell's y, which is how the grid
		// scrolls.
		short infoY = InfoPanel.getPosInfo(SKILLLIST_INFOPANEL)[5];
		int cmdNum = CommandList.getCmdNum(SKILLLIST_COMMMAND);
		
		BasePaint.setClip( contentTabPos[0],contentTabPos[1], contentTabPos[2], contentTabPos[3]);
		
		
		String cmdgroupStr ;
		int px;
		int py;
		int addY = 0;
		BasePaint.setColor(0xFFFFFF);
		for (int i = 0; i < cmdNum; i++) {
			// py = top + 20 + row × 137 − scroll, written back through setGroupCmdPos so
			// hit-testing follows what is drawn.
			if (i > 0 && i % skillListCol == 0)  {
				addY = i / skillListCol;
			}
			cmdgroupStr = "skilllist_command" + i;
			px = CommandList.getGroupCmdPosX(SKILLLIST_COMMMAND, cmdgroupStr);
			py = contentTabPos[1] + 20 + addY * (117 + 20) - infoY;
			CommandList.setGroupCmdPos(SKILLLIST_COMMMAND, cmdgroupStr, px, py);

			UtilAPI.drawBox(31, px, py, cmdWidth, cmdHeight);
			
			// Draws skillStars stars centred on the cell, using image 930 for the first
			// skillLevelUpStars of them and 931 for the rest. For example, 5 stars with 2 reached
			// gives two 930s then three 931s across 5 × the star width.
			int levelUpStar = skillStars[i];
			int tem_w = BaseRes.getResWidth(931, 0);
			int tem_x = px + (cmdWidth - levelUpStar * tem_w) / 2;
			int tem_y = py + 8;
			
			for (int j = 0; j < levelUpStar; j++) {
				int tem_resId = 930;
				if(j < skillLevelUpStars[i]){
					tem_resId = 930;
				}
				else{
					tem_resId = 931;
				}
				BaseRes.drawPng(tem_resId, tem_x, tem_y, 0);
				
				tem_x += tem_w;
			}
			
			//战法图标
			int iconId = skillIcons[i];
			int iconw = BaseRes.getResWidth(iconId, 0);
			int iconh = BaseRes.getResHeight(iconId, 0);
			int icon_x = px + (cmdWidth - iconw) / 2;
			int icon_y = py + 25;
			BaseRes.drawPng(iconId, icon_x, icon_y, 0);
			
			int rank = 6;

			// The level number is drawn only for learned tactics, at the bottom-right corner of
			// the icon.
			if (skillStatuss[i] > 0) {
				//等级
				 int level = skillLevels[i];

				UtilAPI.drawNum(
						rank, level,
						-1,
						icon_x + iconw - UtilAPI.getNumW(rank, level) - 1,
						icon_y + iconh - UtilAPI.getNumH(rank), true);
			}
			
			// loaddingDv stays 0 unless a progress bar is drawn; the name position below checks
			// it.
			int loaddingDv = 0;
			//未学习：兵书进度与遮罩
			if(skillLock[i] > 0){
				tem_x = icon_x;
				tem_y = icon_y + iconh;
				tem_y -= 5;
				loaddingDv = tem_y;
				// The bar is drawn only when its y is near the visible content band. Percent =
				// held × 100 / needed, capped at 100 and 0 when needed is 0; 3 of 10 books gives
				// 30.
				if(tem_y > contentTabPos[1] - 15 && tem_y < contentTabPos[1] + contentTabPos[3] - 10) {
					int num = skillHasBookNums[i];
					int total = skillNeedBookNums[i];
					int loaddingNum = 0;
					if (total != 0) {
						loaddingNum = num * 100 / total;
					}
					if (loaddingNum > 100) {
						loaddingNum = 100;
					}
					UtilAPI.drawLoading2Limit(tem_x, tem_y, iconw, loaddingNum, 0, contentTabPos[1]);
					int rank1 = 6;
					int tem_h = UtilAPI.getNumH(rank1);
					
					// Drawing with false only measures the numbers, so "held/needed" can be
					// centred under the icon before it is drawn for real.
					int signW = UtilAPI.drawNum(rank1, num, -1, 0, 0, false);
					signW += UtilAPI.drawNum(rank1, total, -1, 0, 0, false);
					int signwBig = UtilAPI.getNumW(rank1);
					int drawX = tem_x + (iconw - (signW + signwBig)) / 2;
					tem_y += 4;
					int tem_addW = 0;
					tem_addW = UtilAPI.drawNum(rank1, num, -1, drawX, tem_y, true);
			        UtilAPI.drawSign(11, rank1, drawX + tem_addW, tem_y);
			        drawX += tem_addW + UtilAPI.getNumW(rank1);
			        UtilAPI.drawNum(rank1, total, -1, drawX, tem_y, true);
				}
					
				// Locked cells get a translucent dark fill over the whole cell and icon 10519
				// centred on the tactic icon.
				BasePaint.fillAlphaRect(0, 50, px, py, cmdWidth, cmdHeight);
				int tem_resId = 10519;
				int resW = BaseRes.getResWidth(tem_resId, 0);
				int resH = BaseRes.getResHeight(tem_resId, 0);
				BaseRes.drawPng(tem_resId, icon_x + (iconw - resW) / 2, icon_y + (iconh - resH) / 2, 0);
			}
			else{
				// An unlocked tactic gets a dimmed icon with mark 12681 when Mansion reports a
				// general id above 0 or GetIsSkillUp is true.
				long generalId = Mansion.getGeneralIdBySkill(skillIds[i]);
				boolean fit = Mansion.GetIsSkillUp(skillIds[i]);
				if(generalId > 0||fit){
					BasePaint.fillAlphaRect(0, 50, icon_x, icon_y, iconw, iconh);
					int tem_resId = 12681;
					int resW = BaseRes.getResWidth(tem_resId, 0);
					int resH = BaseRes.getResHeight(tem_resId, 0);
					BaseRes.drawPng(tem_resId, icon_x + (iconw - resW) / 2, icon_y + (iconh - resH) / 2, 0);
				}
			}
			
			// Both 2 (learnable) and -2 (advanceable) show badge 10691 at the cell's top-right
			// corner.
			if(BaseMath.abs(skillLock[i]) == 2){
				int tem_resId = 10691;
				int resW = BaseRes.getResWidth(tem_resId, 0);
				int resH = BaseRes.getResHeight(tem_resId, 0);
				BaseRes.drawPng(tem_resId, px + cmdWidth - resW / 2 - 5, py - resH / 2 + 5, 0);
			}
			
			//战法名
			BasePaint.setColor(0xFFFFFF);
			String name = skillNames[i];
			int str_x = px + (cmdWidth - BasePaint.getStringWidth(name)) / 2;;
			int str_y = py + cmdHeight - fontHeight - 10;
			// When a progress bar was drawn, the name moves to 18 pixels below it so the two do
			// not overlap.
			if (loaddingDv > 0) {
				str_y = loaddingDv + 18;
			}
			BasePaint.drawString(name, str_x, str_y,0);
		}

		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		
		BasePaint.setColor(0xd3c9c9);
		UtilAPI.drawBox(5, skillInfoPos[0], skillInfoPos[1], skillInfoPos[2], skillInfoPos[3]);
		
		int resId = 12655;
		int tem_w = BaseRes.getResWidth(resId, 0);
		int tem_h = BaseRes.getResHeight(resId, 0);
		
		int tem_x = skillInfoPos[0] + 15;
		int tem_y = skillInfoPos[1] + (skillInfoPos[3] - tem_h) / 2;
		BaseRes.drawPng(resId, tem_x, tem_y, 0);
		
		
		// The strip reads from left to right: experience icon and value, the add-experience button
		// right after that text, the learned count centred, and the book count just left of the
		// book button.
		String exp = SentenceExtraction.getSentenceByTitle(3157, "di_战法经验", null);
		String string = exp + "：" + Mansion.getZhanfaExp();
		tem_w = BasePaint.getStringWidth(string);
		tem_x += BaseRes.getResWidth(resId, 0);
		
		BasePaint.drawString(string, tem_x, tem_y + (tem_h - fontHeight) / 2, 0);
		
		int resId_Default = 10246;
		int resId_Down = 10247;
		tem_x = tem_x + tem_w + 10;
		tem_w = BaseRes.getResWidth(resId_Default, 0);
		tem_h = BaseRes.getResHeight(resId_Default, 0);
		tem_y = skillInfoPos[1] + (skillInfoPos[3] - tem_h) / 2;
		// Rebuilt every frame, because its x follows the measured width of the experience text.
		addExpButtonPos = new short[] { (short) tem_x, (short) tem_y,
				(short) tem_w, (short) tem_h };
		BaseRes.drawPng(MainMenuIdx==2 ? resId_Down:resId_Default, tem_x, tem_y, 0);
		 
		exp = SentenceExtraction.getSentenceByTitle(3156, "di_已习得战法", null);
		// The total is the number of grid commands, which equals the number of filtered tactic
		// ids.
		string = exp + "："+ skillstudySize + "/" + cmdNum;
		tem_w = BasePaint.getStringWidth(string);
		BasePaint.drawString(string, skillInfoPos[0] + (skillInfoPos[2] - tem_w) / 2 , skillInfoPos[1] + (skillInfoPos[3] - fontHeight) / 2,0);
		
		exp = SentenceExtraction.getSentenceByTitle(3155, "di_兵书", null);
		string = exp + "："+ bookNum;
		tem_w = BasePaint.getStringWidth(string);
		BasePaint.drawString(string, skillBookButtonPos[0] - tem_w - 10 , skillInfoPos[1] + (skillInfoPos[3] - fontHeight) / 2,0);
		
		BaseRes.drawPng(MainMenuIdx== 1 ? resId_Down:resId_Default, skillBookButtonPos[0], skillBookButtonPos[1], 0);
	}
	/********************************************兵书********************************************/
	private static void initSkillBookMain()
	{
		// Resets to the book grid before rebuilding, so a re-entry never resumes inside
		// BattleBookManager.
		bookStatus = bookStatus_main;
		initSkillBook();
	}

	/**
	 * Returns 0 when the grid's return button is released and -1 otherwise. Code 1 from the grid
	 * opens BattleBookManager in mode 1, and leaving it rebuilds the book data in case the counts
	 * changed.
	 */
	private static int runSkillBookMain()
	{
		if(bookStatus == bookStatus_main)
		{
			int tem = runSkillBook();
			if(tem == 0)	//选中返回按钮，返回主界面
			{
				return 0;
			}
			else if(tem == 1)
			{
				bookStatus = bookStatus_more;
				BattleBookManager.init(1);
			}
		}else if(bookStatus == bookStatus_more){
			int tem = BattleBookManager.run();
			if(tem == 0)	//从兵书管理返回兵书界面
			{
				bookStatus = bookStatus_main;
				initSkillBookMain();
			}
		}
		
		return -1;
	}

	private static void drawSkillBookMain()
	{
		if(bookStatus == bookStatus_main)
		{
			drawSkillBook();
		}
		else if(bookStatus == bookStatus_more)
		{
			BattleBookManager.draw();
		}
	}
	
	/**
	 * Builds parallel arrays over the sorted book ids. An id with no piece index keeps array
	 * defaults, so it has a null name and count 0.
	 */
	private static void initBookData () {
		bookIds = BattleTactics.getSortBookIds();
		int len = bookIds == null ? 0 : bookIds.length;
		
		bookNames = new String[len];
		bookIcons = new short[len];
		bookStars = new short[len];
		bookLevelUpStars = new short[len];
		bookNums = new int[len];
		
		for (int i = 0; i < len; i++) {
			short bookId = bookIds[i];
			short pieceIdx = (short)BattleTacticsDef.GetBookPieceIdx(bookId);
			if(pieceIdx >= 0)
			{
				bookNames[i] = BattleTacticsDef.GetBookPieceName(pieceIdx);
				bookIcons[i] = BattleTacticsDef.GetBookPieceIcon(pieceIdx);
				bookStars[i] = BattleTacticsDef.GetBookPieceStar(pieceIdx);
				bookNums[i] = BattleTactics.getBookNum(bookId);
				int skillIdx = BattleTactics.getSkillIdx(bookId);
				if (skillIdx >= 0) {
					bookLevelUpStars[i] = (short) BattleTactics.getSkillStars(skillIdx);
				}
			}
			// Icon 12634 replaces only negative icon ids.
			if (bookIcons[i] < 0) {
				bookIcons[i] = 12634;
			}
		}
	}
	
	/**
	 * Positions the return button near the right edge and the book-manager button 10 pixels from
	 * the left, both at NewBtnY. The list region is the panel area minus 55 pixels, with the
	 * 40-pixel info strip under it.
	 */
	private static void initSkillBook()
	{
		initBookData();
		int btn1 = 40;
		int btn2 = 41;
		int btnW1 = UtilAPI.getButtonWidth(btn1);
		int btnW2 = UtilAPI.getButtonWidth(btn2);
		int btnH = UtilAPI.getButtonHeight(btn1);
		bookSkilldetail_return = new short[]{
				(short)(UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - UtilAPI.getButtonWidth(17)),
				(short)(UIHandler.NewBtnY),
				(short)(btnW1),
				(short)(btnH),
				(short)(btn1) };
		
		bookSkilldetail_book = new short[] {
				(short) (UIHandler.NewSUIMainBakPos[0] + 10),
				(short) UIHandler.NewBtnY, (short) btnW2, (short) btnH,
				(short) btn2, };
		
		bookMain_btnSel = -1;
		
		short []pos = UIHandler.NewSUIMainBakPos;
		short xCommandList = (short)(pos[0] + 3);
		short yCommandList = (short)(pos[4] + 5);
		short wCommandList = (short) (pos[2] - 6);
		short hCommandList = (short) (pos[5] - 40 - 15);
		
		bookListPos = new short[]{
				(short)(xCommandList + 5),
				(short)(yCommandList),
				(short)(wCommandList - 10),
				(short)(hCommandList)};
		
		bookShowInfoPos = new short[]{
				(short)(bookListPos[0]),
				(short)(yCommandList + hCommandList + 5),
				(short)(bookListPos[2]),
				(short)(40)};
		
		int len = bookIds == null ? 0 : bookIds.length;
		int space = 10;
		
		
		CommandList.destroy(SKILLbook_COMMMAND, true);
		InfoPanel.destroy(SKILLbook_INFOPANEL);
		
		String commandName = "skillbook_command";
		int commandW = 56;
		int commandH = 56;
		// 4 columns of 56-pixel cells placed 96 pixels apart. The row pitch is 56 + 35 + 10 = 101,
		// so the panel height is 10 + rows × 101; for 9 books that is 3 rows, or 313.
		int lineNum = 5;
		bookCol = lineNum - 1;
		bookRow= len / bookCol + ((len % bookCol == 0) ? 0 : 1);
		
		for(int i = 0 ; i < len ; i++) {
			Command.newCmd(commandName + i, commandW, commandH);
		}
		int infoH = space + bookRow * (commandH + 35 + space);
		InfoPanel.newInfoPanel(SKILLbook_INFOPANEL, bookListPos);
		InfoPanel.setSize(SKILLbook_INFOPANEL , bookListPos[2], infoH);
		
		if (CommandList.newCmdGroup(SKILLbook_COMMMAND) == 0) {
			short startY = (short) (bookListPos[1] + space);
			int startX = bookListPos[0] + 30;
			int addY = 0;

			int addX = startX;
			for (int i = 0; i < len; i++) {
				if (i > 0) {
					if ( i % bookCol == 0) {
						addY = i / bookCol;
						addX = startX;
					} else {
						addX += commandW + 40;
					}
				}
				CommandList.addGroupCmd(SKILLbook_COMMMAND, commandName + i, addX, startY + addY * (commandH + 35 + space));
			}
		}	
	}
	
	private static int runSkillBook()
	{
		// When the panel's return control reports 0, this calls PageMain.invokeReturn and still
		// processes the rest of the frame.
		if(UIHandler.runNewSUIReturn() == 0){
			PageMain.invokeReturn();
		}
		InfoPanel.run(SKILLbook_INFOPANEL, 3);

		int index = UtilAPI.runButtonSelect();
		if (index == 0) {
			bookMain_btnSel = 0;

			skillbook_commandMainIdx = 0;
			if (BaseInput.isPointerAction(1, bookSkilldetail_return[0],
					bookSkilldetail_return[1], bookSkilldetail_return[2],
					bookSkilldetail_return[3])) {
				UtilAPI.initButtonSelect(bookSkilldetail_return[0],
						bookSkilldetail_return[1], bookSkilldetail_return[2],
						bookSkilldetail_return[3]);
				bookMain_btnSel = 1;
				return -1;
			}
			
			if (BaseInput.isPointerAction(1, bookSkilldetail_book[0],
					bookSkilldetail_book[1], bookSkilldetail_book[2],
					bookSkilldetail_book[3])) {
				UtilAPI.initButtonSelect(bookSkilldetail_book[0],
						bookSkilldetail_book[1], bookSkilldetail_book[2],
						bookSkilldetail_book[3]);
				bookMain_btnSel = 2;
				return -1;
			}
			
			// Unlike the main grid, the book grid is run on every press without a pointer-area
			// test.
			String temAns = CommandList.run(SKILLbook_COMMMAND,
					skillbook_commandMainIdx == 0 ? 3 : 2);
			if(temAns.endsWith("2"))
			{
				BaseInput.clearState();
			}
			else if(temAns.endsWith("1"))
			{
				skillbook_commandMainIdx = 1;
				return -1;
			}
			
		} else if (index == 2) {

			// Release codes: 0 for the return button and 1 for the book-manager button; any other
			// release gives -1.
			if(bookMain_btnSel == 1){
				return 0;
			} else if(bookMain_btnSel == 2){
				return 1;
			}
		}
		return -1;
	}
	
	/**
	 * Draws the panel, its two buttons and the info strip, then the scrolled book cells clipped to
	 * bookListPos, and finally the unlock explanation centred in the strip.
	 */
	private static void drawSkillBook () {
		int fontHeight = BasePaint.getFontHeight();
		
		UIHandler.drawNewSecondUI((short) 12734);
		
        UtilAPI.drawButton(bookSkilldetail_return[0], bookSkilldetail_return[1],
				bookSkilldetail_return[4], bookSkilldetail_return[2], 2547,
				bookMain_btnSel == 1);
        UtilAPI.drawButton(bookSkilldetail_book[0], bookSkilldetail_book[1],
				bookSkilldetail_book[4], bookSkilldetail_book[2], 12670,
				bookMain_btnSel == 2);

        UtilAPI
				.drawBox(7, bookShowInfoPos[0],
						bookShowInfoPos[1], bookShowInfoPos[2],	bookShowInfoPos[3]);
		
		int []clip = BasePaint.getClip();
		// The clip is first set 1 pixel inside the list, then widened to the full list rectangle
		// before the cells are drawn; the saved clip is restored afterwards.
		BasePaint.setClip(bookListPos[0] + 1, bookListPos[1] + 1, bookListPos[2] - 2, bookListPos[3] - 2);

		int cmdW = 56;
		int cmdH = 56;
		int y = InfoPanel.getPosInfo(SKILLbook_INFOPANEL)[5];
		int cmdNum = CommandList.getCmdNum(SKILLbook_COMMMAND);
		
		BasePaint.setColor(0xd3c9c9);
		
		BasePaint.setClip(bookListPos[0], bookListPos[1], bookListPos[2], bookListPos[3]);
		String cmdgroupStr ;
		int px;
		int py;
		int addY = 0;
		for (int i = 0; i < cmdNum; i++) {
			if (i > 0 && i % bookCol == 0)  {
				addY = i / bookCol;
			}
			cmdgroupStr = "skillbook_command" + i;
			px = CommandList.getGroupCmdPosX(SKILLbook_COMMMAND, cmdgroupStr);
			// The pitch cmdH + 45 = 101 matches initSkillBook's 56 + 35 + 10, so the drawn rows
			// line up with the layout rows.
			py = bookListPos[1] + 20 + addY * (cmdH + 45) - y;
			CommandList.setGroupCmdPos(SKILLbook_COMMMAND, cmdgroupStr, px, py);

			UtilAPI.drawBox(31, px, py, cmdW, cmdH);
			
			int iconId = bookIcons[i];
			int iconw = BaseRes.getResWidth(iconId, 0);
			int iconh = BaseRes.getResHeight(iconId, 0);
			int icon_x = px + (cmdW - iconw) / 2;
			int icon_y = py + (cmdH - iconh) / 2;
			BaseRes.drawPng(iconId, icon_x, icon_y, 0);
			
			int rank = 6;

			int signW = bookNums[i];
			UtilAPI.drawNum(
					rank, signW,
					-1,
					icon_x + iconw - UtilAPI.getNumW(rank, signW),
					icon_y + iconh - UtilAPI.getNumH(rank), true);
			
			//星级
			int tem_stars = bookStars[i];
			int tem_Id = 931;
			int tem_w = BaseRes.getResWidth(tem_Id, 0);
			int tem_h = BaseRes.getResHeight(tem_Id, 0);
			// The star row is centred above the cell, ending at the cell's top edge, and the held
			// count sits at the icon's bottom-right corner.
			int tem_x = px + (cmdW - tem_stars * tem_w) / 2;
			int tem_y = py - tem_h;
			
			for(int j = 0; j < tem_stars; j++)
			{
				BaseRes.drawPng(tem_Id, tem_x, tem_y, 0);
				tem_x += tem_w;
			}

			//名字
			String name = bookNames[i];
			int str_x = px + (cmdW - BasePaint.getStringWidth(name)) / 2;;
			int str_y = py + cmdH;
			BasePaint.drawString(name, str_x, str_y,0);
		}
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		
		String string = SentenceExtraction.getSentenceByTitle(3154, "di_战法解锁说明", null);
		int tem_w = BasePaint.getStringWidth(string);
		
		BasePaint.drawString(string, bookShowInfoPos[0] + (bookShowInfoPos[2] - tem_w) / 2, bookShowInfoPos[1] + (bookShowInfoPos[3] - fontHeight) / 2, 0);
	}
	
	
	/********************************************战法经验********************************************/
	
	public static void initSkillExpMain()
	{
		// Type 1 means leaving the exchange view comes back to this experience screen instead of
		// the main grid.
		skillExp_Type = 1;
		initSkillExp();
		skillExp_status = skillExp_status_main;
	}
	
	public static void initSkillExchangeMain()
	{
		// Opens the exchange view directly; with type 2, its exit returns 0 from runSkillExpMain.
		skillExp_Type = 2;
		skillExp_status = skillExp_status_exp;
		CommanderMansionManager.initExchangeMain(1);
	}

	/**
	 * Returns 0 when this screen should close and -1 otherwise. Main-state codes 2 and 3 open a
	 * gold confirmation, 4 opens the exchange view, and the sure and addprocess states drive the
	 * purchase request.
	 */
	public static int runSkillExpMain() {
		if(skillExp_status == skillExp_status_main)
		{
			int tem = runSkillExp();
			if(tem == 0)	//选中返回按钮，返回主界面
			{
				return 0;
			}
			else if(tem == 2 || tem == 3)	//使用黄金增加战法经验
			{
				int skillExp_Lock = 100;
				int goldNum = 0;
				skillBattleTraciesExp = 0;
				// Code 2 buys 10 × 100 = 1000 experience for ten times the gold cost; code 3 buys
				// 100. For example, a cost of 5 gold per purchase gives 1000 experience for 50
				// gold.
				if(tem == 2){
					skillBattleTraciesExp = skillExp_Lock * 10;
					goldNum = BattleTactics.getAddEXPNeedGolds() * 10;
				}else if(tem == 3){
					skillBattleTraciesExp = skillExp_Lock;
					goldNum = BattleTactics.getAddEXPNeedGolds();
				}
				skillExp_status = skillExp_status_sure;
				int exp = skillBattleTraciesExp;
				// The confirmation text has its gold and experience placeholders filled with the
				// computed values.
				String content = SentenceExtraction.getSentenceByTitle(3212,"re_确定使用黄金增加战法经验值",
						new String[][]{{"黄金数",goldNum+""},{"经验值",exp+""}});
				UtilAPI.initComBigTip(content,
						0);
			}else if(tem == 4){
				//兑换战法经验
				skillExp_status = skillExp_status_exp;
				CommanderMansionManager.initExchangeMain(1);
			}
		}else if(skillExp_status == skillExp_status_addprocess){
			int tem = UtilAPI.runComTip();
			if (tem == 0) {
				skillExp_status = skillExp_status_main;
			}
			
			// Polled each frame while the connecting tip shows. A positive request flag with
			// result 0 switches to the exchange view with type 2.
			if(CpBattleTactics.GetIsReqAddExp_zhanfa() > 0 && CpBattleTactics.GetIsReqAddExp_zhanfa_result() == 0){
				//购买完成
				initSkillExchangeMain();
			}
			
		}else if (skillExp_status == skillExp_status_sure) {
			int tem = UtilAPI.runComTip();
			if (tem == 0) {
				// A 0 from the confirmation tip sends the request with the chosen experience
				// amount and shows a connecting tip; a 1 goes back to the main state.
				skillExp_status = skillExp_status_addprocess;

				CpBattleTactics.REQ_SHUAIFU_ADD_EXP_MAX(skillBattleTraciesExp, (byte)1);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2808,"di_联网数据载入中", null));
				UtilAPI.setIsTip(false);
			} else if (tem == 1) {
				skillExp_status = skillExp_status_main;
			}
		}
		else if (skillExp_status == skillExp_status_addsure) {
			int tem = UtilAPI.runComTip();
		}
		else if(skillExp_status == skillExp_status_exp){
			// On exit from the exchange view, type 2 closes this screen; type 1 rebuilds the
			// experience layout and shows it again.
			int tem = CommanderMansionManager.runExchangeMain(true);
			if(tem == 0){
				if(skillExp_Type == 2){
					return 0;
				}
				skillExp_status = skillExp_status_main;
				initSkillExp();
			}
		}
		return -1;
	}
	
	/**
	 * The tip states draw the experience screen first so the tip overlays it; the exchange state
	 * draws only the exchange view.
	 */
	public static void drawSkillExpMain()
	{
		if(skillExp_status == skillExp_status_main)
		{
			drawSkillExp();
		}
		else if(skillExp_status == skillExp_status_addprocess)
		{
			drawSkillExp();
			UtilAPI.drawComTip();
		}
		else if(skillExp_status == skillExp_status_sure)
		{
			drawSkillExp();
			UtilAPI.drawComTip();
		}
		else if(skillExp_status == skillExp_status_addsure)
		{
			drawSkillExp();
			UtilAPI.drawComTip();
		}else if(skillExp_status == skillExp_status_exp){
			CommanderMansionManager.drawExchangeMain();
		}
	}
	
	/**
	 * Places return near the right edge and exchange 15 pixels from the left of the panel. The
	 * list area is the panel minus 80 pixels, followed by a 70-pixel strip holding the two 120x40
	 * add buttons, one 50 pixels from the strip's left edge and one 15 pixels from its right.
	 */
	private static void initSkillExp()
	{
		int btn1 = 40;
		int btn2 = 41;
		int btnW1 = UtilAPI.getButtonWidth(btn1);
		int btnW2 = UtilAPI.getButtonWidth(btn2);
		int btnH = UtilAPI.getButtonHeight(btn1);
		skillExp_return = new short[] {
				(short) (UIHandler.NewSUIMainBakPos[0]
						+ UIHandler.NewSUIMainBakPos[2] - UtilAPI
						.getButtonWidth(17)), (short) UIHandler.NewBtnY,
				(short) btnW1, (short) btnH, (short) btn1, };

		skillExp_duihuanexp = new short[] {
				(short) (UIHandler.NewSUIMainBakPos[0] + 15),
				(short) UIHandler.NewBtnY, (short) btnW2, (short) btnH,
				(short) btn2, };
		
		skillExp_btnSel = -1;
		
		short []pos = UIHandler.NewSUIMainBakPos;
		short xCommandList = (short)(pos[0] + 3);
		short yCommandList = (short)(pos[4] + 5);
		short wCommandList = (short) (pos[2] - 6);
		short hCommandList = (short) (pos[5] - 80);
		
		skillExpListPos = new short[]{
				(short)(xCommandList + 5),
				(short)(yCommandList),
				(short)(wCommandList - 10),
				(short)(hCommandList)};
		
		skillExpShowInfoPos = new short[]{
				(short)(skillExpListPos[0] - 5),
				(short)(yCommandList + hCommandList + 5),
				(short)(skillExpListPos[2] + 10),
				(short)(70)};
		
		int tem_h = 40;
		int tem_w = 120;
		int tem_x = skillExpShowInfoPos[0] + 50;
		int tem_y = skillExpShowInfoPos[1] + (skillExpShowInfoPos[3] - tem_h) / 2;
		
		skillExp_AddBtn = new short[]{
				(short) tem_x,
				(short) tem_y,
				(short) tem_w,
				(short) tem_h
		};
		
		skillExp_AddBtnLow = new short[] {
				(short) (skillExpShowInfoPos[0] + skillExpShowInfoPos[2] - 15 - tem_w),
				(short) tem_y,
				(short) tem_w,
				(short) tem_h
		};
	}
	
	/**
	 * On release it returns 0 for return, or the recorded value 2, 3 or 4 for the add and exchange
	 * buttons; in every other case it returns -1.
	 */
	private static int runSkillExp () {
		if(UIHandler.runNewSUIReturn() == 0){
			PageMain.invokeReturn();
		}

		int index = UtilAPI.runButtonSelect();
		if (index == 0) {
			skillExp_btnSel = 0;
	
			if (BaseInput.isPointerAction(1, skillExp_return[0],
					skillExp_return[1], skillExp_return[2], skillExp_return[3])) {
				UtilAPI.initButtonSelect(skillExp_return[0],
						skillExp_return[1], skillExp_return[2],
						skillExp_return[3]);
				skillExp_btnSel = 1;
				return -1;
			}

			if (BaseInput.isPointerAction(1, skillExp_AddBtn[0],
					skillExp_AddBtn[1], skillExp_AddBtn[2], skillExp_AddBtn[3])) {
				UtilAPI.initButtonSelect(skillExp_AddBtn[0],
						skillExp_AddBtn[1], skillExp_AddBtn[2],
						skillExp_AddBtn[3]);
				skillExp_btnSel = 2;
				return -1;
			}
			if (BaseInput.isPointerAction(1, skillExp_AddBtnLow[0],
					skillExp_AddBtnLow[1], skillExp_AddBtnLow[2], skillExp_AddBtnLow[3])) {
				UtilAPI.initButtonSelect(skillExp_AddBtnLow[0],
						skillExp_AddBtnLow[1], skillExp_AddBtnLow[2],
						skillExp_AddBtnLow[3]);
				skillExp_btnSel = 3;
				return -1;
			}
			if (BaseInput.isPointerAction(1, skillExp_duihuanexp[0],
					skillExp_duihuanexp[1], skillExp_duihuanexp[2], skillExp_duihuanexp[3])) {
				UtilAPI.initButtonSelect(skillExp_duihuanexp[0],
						skillExp_duihuanexp[1], skillExp_duihuanexp[2],
						skillExp_duihuanexp[3]);
				skillExp_btnSel = 4;
				return -1;
			}
			
			
		} else if (index == 2) {
			if(skillExp_btnSel == 1){
				return 0;
			} else if(skillExp_btnSel == 2 || skillExp_btnSel == 3 ||skillExp_btnSel == 4){
				return skillExp_btnSel;
			} 
		}
		return -1;
	}
	
	private static void drawSkillExp()
	{
		int fontH = UIHandler.FontH;
		UIHandler.drawNewSecondUI((short) 12675);
		
		UtilAPI.drawButton(skillExp_return[0], skillExp_return[1],
				skillExp_return[4], skillExp_return[2], 2547,
				skillExp_btnSel == 1);
		
		UtilAPI.drawButton(skillExp_duihuanexp[0], skillExp_duihuanexp[1],
				skillExp_duihuanexp[4], skillExp_duihuanexp[2], 12824,
				skillExp_btnSel == 4);
		
		BasePaint.setColor(0xffff00);
		String exp = SentenceExtraction.getSentenceByTitle(3152, "di_当前战法经验", null);
		String string = exp + Mansion.getZhanfaExp();
		int strW = BasePaint.getStringWidth(string);
		
		int resId = 12655;
		int resW = BaseRes.getResWidth(resId, 0);
		int resH = BaseRes.getResHeight(resId, 0);
		
		// The icon and text are centred together using resW + strW; the text starts 10 pixels
		// after the icon and is vertically centred on it.
		BaseRes.drawPng(resId, skillExpListPos[0] + (skillExpListPos[2] - resW - strW) / 2, skillExpListPos[1] + 50, 0);
		
		BasePaint.drawString(string, skillExpListPos[0] + (skillExpListPos[2] - resW - strW) / 2 + resW + 10, skillExpListPos[1] + 50 + (resH - fontH) / 2, 0);
		
		int loadW = 235;
		int loadX = skillExpListPos[0] + (skillExpListPos[2] - loadW) / 2;
		int loadY = skillExpListPos[1] + 50 + fontH + 10;

		int num = 0;
		if(num == 0)
		{
			// Percent = 100 × experience / max, with a max of 0 treated as 1 and the result capped
			// at 100; the 100L keeps the product in long. For example, 450 of 1000 gives 45.
			long expMax = Mansion.getZhanfaExpMax();
			expMax = (expMax == 0) ? 1 : expMax;
			num = (int)(100L * Mansion.getZhanfaExp() / expMax);
			num = num > 100 ? 100 : num;
		}
		
		UtilAPI.drawLoading2(loadX, loadY, loadW, num, 0);
		
		BasePaint.setColor(0xd3c9c9);
		
		string = SentenceExtraction.getSentenceByTitle(3153, "di_战法经验说明", null);
		
		int posX = skillExpListPos[0] + 10;
		int posY = loadY + 30;
		
		// The explanation text wraps inside the list width minus 20, from posY down to the list's
		// bottom edge.
		BasePaint.drawStringRect(string, posX, posY, posX, posY, skillExpListPos[2] - 20, skillExpListPos[1] + skillExpListPos[3] - posY);
	}

}
