package valneRen.gameHD;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseRes;

import valneRen.PageMain;
import valneRen.game.EquipLianhun;
import valneRen.game.FiefManager;
import valneRen.game.GeneralExtend;
import valneRen.game.GeneralManage;
import valneRen.game.UIHandler;

public class GeneralManager
{
	private static final String THIS_CLASS_NAME = "GENERAL_MANAGER_";
	private static final int GM_BG_RES_ID = 9232;

	public static int managerDataIndex;

	private static final int STATE_NORMAL = 0;
	private static final int STATE_CHANGE_NAME = 1;
	private static final int STATE_UP_LOYALTY = 2;
	private static final int STATE_UP_EXP = 3;
	private static final int STATE_UP_HP = 4;
	private static final int STATE_UP_SOLDIERS = 5;
	private static final int STATE_PRACTICE = 6;
	private static final int STATE_WASH_POINT = 7;
	private static final int STATE_FIRED = 8;
	private static final int STATE_ADD_POINT = 9;
	private static final int STATE_PRISON = 10;
	private static final int STATE_EQUIP_CHANGE = 11;
	private static final int STATE_EQUIP_STRENGTHEN = 12;
	private static final int STATE_EQUIP_OFF = 13;
	/**
	 * State values only need to be distinct; 18 is placed here for grouping, and 14 to 17 are the
	 * soldier states below.
	 */
	private static final int STATE_EQUIP_NINGLIAN = 18;
	private static final int STATE_SOLIDER_FILL = 14;
	private static final int STATE_SOLIDER_REMOVE = 15;
	private static final int STATE_SOLIDER_ADJUST = 16;
	private static final int STATE_SOLIDER_REFIRED = 17;
	private static final int STATE_EXTEND = 19;

	private static long[] managerIDs;
	private static int managerSortIndex;
	private static int managerState;
	private static int state = STATE_NORMAL;;

	private static boolean isInLevelUpSuccessEffect = false;
	private final static String LEVEL_UP_SUCCESS_EFFECT_NAME = "DEPOT_LEVEL_UP_SUCCESS_EFFECT";

	public static void init()
	{
		init(true);
	}

	/**
	 * Sets the page up for the mobile layout; when GeneralManager_M.IS_MOBILE_MODE is false, all
	 * setup is handed to GeneralManager_M and none of the fields below are touched. Pass false for
	 * setPageStatus to keep the current page status (78 is set otherwise).
	 */
	public static void init(boolean setPageStatus)
	{
		UtilAPI.setIsTip(false);
		valneRen.game.UtilAPI.setIsTip(false);
		// CM_FONT_SIZE is also set when the class loads, so it is read again here to pick up the
		// current UIHandler.comFontSize on every entry.
		CM_FONT_SIZE = UIHandler.comFontSize;

		if (!GeneralManager_M.IS_MOBILE_MODE)
		{
			// The non-mobile path returns right after delegating, so ChooseFiefId, state and the
			// panel layout keep whatever values they had before.
			GeneralManager_M.init();
			return;
		}

		// -1 means no single fief is chosen; run() resets to this value when the fief picker is
		// confirmed.
		ChooseFiefId = -1;

		if (setPageStatus)
			PageMain.setStatus(78);

		// This is read after setStatus(78), so it holds whatever PageMain reports as the temporary
		// status at that point.
		lastStatus = PageMain.getTempStatus();
		// Old page state is cleared before the command list and right panel are laid out again
		// below.
		destroy();
		valneRen.game.RoleManager.setHDState(3);
		state = STATE_NORMAL;

		// The bottom strip of 25 pixels plus one button height is kept out of uiHeight for the
		// button row.
		int buttonHeight = UtilAPI.getButtonHeight(17);
		short[] bakPos = UIHandler.NewUIMainBak();
		int x = bakPos[0];
		int y = bakPos[1];
		int w = bakPos[2];
		int h = bakPos[3];

		bakpos = bakPos;

		int cmdListWidth = CM_getDefaultWidth();
		int uiY = y + UIHandler.MainBak_DrawSY_OneBtn;
		int uiHeight = h - (UIHandler.MainBak_DrawSY_OneBtn + (25 + buttonHeight));

		// This leaves a 15-pixel margin on each side, so w shrinks by 30.
		x = x + 15;
		w = w - 30;

		// 右侧面板至少要留出一个资源图的宽度
		if (w - 10 - cmdListWidth < BaseRes.getResWidth(10253, 0) + 10)
		{
			// If w is 600, cmdListWidth is 300 and resource 10253 is 300 wide, then 600-10-300 =
			// 290 is less than 310, so cmdListWidth becomes 280 and the right panel gets 600-280-5
			// = 315.
			cmdListWidth = w - 10 - BaseRes.getResWidth(10253, 0) - 10;
		}
		CM_init(x, uiY, cmdListWidth, uiHeight, w);

		x += cmdListWidth + 5;
		// The right panel starts 5 pixels after the command list and uses the rest of the width,
		// so the two panels together always span exactly w.
		RP_init(x, uiY, w - cmdListWidth - 5, uiHeight);

		isInLevelUpSuccessEffect = false;

		UtilAPI.destroyCloseButton();
		SetGrowUpSwitch((byte) 1);
		IsShowChangeFief = false;
		IsShowTeam = false;
		isBuyItem = false;
		isShowBuyItem = false;
		IsShowHelp = false;
		UtilAPI.setIsTip(false);
		UtilAPI.setHaveTip(false);
		valneRen.game.UtilAPI.setIsTip(false);
		valneRen.game.UtilAPI.setHaveTip(false);

		state = STATE_NORMAL;
		isShowBakBufImage = true;
	}

	/**
	 * Runs one frame. It returns 0 when the page should close and -1 to stay. Overlays are checked
	 * in a fixed order (fief picker, buy, help, tips with fewer than two commands, buy
	 * confirmation, team) and the first active one takes the whole frame.
	 */
	public static int run()
	{
		if (!GeneralManager_M.IS_MOBILE_MODE)
			return GeneralManager_M.run();

		if (IsShowChangeFief)
		{
			// runChangeFief returns 0 for back, 1 for confirm, and 10 or more for the picked entry
			// at fief_ids[res - 10]. Any other value keeps the picker open.
			int res = runChangeFief();
			if (res == 0)
			{
				// 返回了
				IsShowChangeFief = false;
			}
			else if (res == 1)
			{
				// 确定了
				if (ChooseFiefId != -1)
				{
					// Confirming clears a chosen fief back to -1, and the list is refreshed only
					// when that value actually changed.
					ChooseFiefId = -1;
					CM_refresh();
				}

				IsShowChangeFief = false;
			}
			else if (res >= 10)
			{
				// 选中了某个封地
				if (ChooseFiefId != fief_ids[res - 10])
				{
					// The list is refreshed only when a different fief is picked; re-picking the
					// same one just closes the picker.
					ChooseFiefId = fief_ids[res - 10];
					CM_refresh();
				}

				IsShowChangeFief = false;
			}

			return -1;
		}

		if (isBuyItem && isShowBuyItem)
		{
			if (FiefManager.runBuy() >= 0)
			{
				isBuyItem = false;
				isShowBuyItem = false;
			}
			return -1;
		}

		if (IsShowHelp)
		{
			if (UIHandler.runIllu() >= 0)
			{
				IsShowHelp = false;
			}

			return -1;
		}

		// A tip with zero or one command blocks all other input until it is closed. Tips from the
		// game package are checked before the HD ones.
		if (valneRen.game.UtilAPI.isHaveTip()
				&& valneRen.game.UtilAPI.getTipCmdNum() < 2)
		{
			valneRen.game.UtilAPI.runComTip();
			return -1;
		}

		if (UtilAPI.isHaveTip()
				&& UtilAPI.getTipCmdNum() < 2)
		{
			UtilAPI.runComTip();
			return -1;
		}

		if (isBuyItem && UtilAPI.isTip())
		{
			// 0 opens the purchase panel for item 286 and 1 drops the purchase; any other result
			// keeps the tip open.
			int resHD = UtilAPI.runComTip();
			if (resHD == 0)
			{
				FiefManager.initBuy(286);
				isBuyItem = true;
				isShowBuyItem = true;
			}
			else if (resHD == 1)
			{
				isBuyItem = false;
				isShowBuyItem = false;
			}
			return -1;
		}

		if (IsShowTeam)
		{
			return runTeam();
		}

		if (state == STATE_NORMAL)
		{
			// The clickable fief area reaches left of ShowFiefPos by the width of resource 873
			// plus 10 pixels, so the label beside the value also opens the picker.
			int ShowFieldWidth = BaseRes.getResWidth(873, 0);
			if (UtilAPI.isActionInfield(ShowFiefPos[0] - ShowFieldWidth - 10, ShowFiefPos[1],
					ShowFiefPos[2] + ShowFieldWidth + 10, ShowFiefPos[3]))
			{
				IsShowChangeFief = true;
				initChangeFief();
				// Input is cleared so the same tap is not handled again by the picker that has
				// just opened.
				BaseInput.clearState();
				return -1;
			}
			else if (UtilAPI.isPressingInfield(ShowFiefPos[0] - ShowFieldWidth - 10, ShowFiefPos[1],
					ShowFiefPos[2] + ShowFieldWidth + 10, ShowFiefPos[3]))
			{
				IsPressingShowFiefPos = true;
			}
			else
			{
				IsPressingShowFiefPos = false;
			}

			// A background result of 0 closes the page. PropItemType is reset before destroy() so
			// no item filter is left behind.
			if (GeneralManager_M.BG_run() == 0)
			{
				FiefManager.PropItemType = -1;
				destroy();
				return 0;
			}

			if (CM_run())
			{
				destroy();
				return 0;
			}

			RP_run();
		}
		else if (state == STATE_CHANGE_NAME)
		{
			GeneralManage.runGeneralChangeName(0);
			if (!GeneralManage.hd_isInGeneralChangeName())
			{
				state = STATE_NORMAL;
			}
		}
		else if (state == STATE_UP_LOYALTY || state == STATE_UP_EXP || state == STATE_UP_HP || state == STATE_UP_SOLDIERS || state == STATE_WASH_POINT || state == STATE_PRACTICE || state == STATE_FIRED || state == STATE_ADD_POINT || state == STATE_PRISON || state == STATE_EQUIP_CHANGE || state == STATE_SOLIDER_ADJUST || state == STATE_SOLIDER_FILL || state == STATE_SOLIDER_REMOVE || state == STATE_SOLIDER_REFIRED)
		{
			int res = GeneralManage.run();
			// Prison also returns to normal when GeneralManage.run() gives 0, even while its tab
			// state is still active.
			if (!GeneralManage.hd_isInCmdNmChoosedTabState() || (res == 0 && state == STATE_PRISON))
			{
				state = STATE_NORMAL;
			}
		}
		else if (state == STATE_EQUIP_STRENGTHEN)
		{
			if (valneRen.game.RoleManager.runEquiement() == 0)
				state = STATE_NORMAL;
		}
		else if (state == STATE_EQUIP_OFF)
		{
		}
		else if (state == STATE_EQUIP_NINGLIAN)
		{
			if (EquipLianhun.run() == 0)
				state = STATE_NORMAL;
		}
		else if (state == STATE_EXTEND)
		{
			if (GeneralExtend.run() == 0)
				state = STATE_NORMAL;
		}

		// Tip presence is recorded after all handling, so it reflects the state at the end of this
		// frame.
		isHaveTipNow = valneRen.game.UtilAPI.isHaveTip() || UtilAPI.isHaveTip();

		return -1;
	}

	private static boolean isHaveTipNow = false;
	private static boolean isHaveTipLast = false;

	/**
	 * A null ID array counts as zero managers.
	 */
	private static int getManagerCount()
	{
		if (managerIDs == null)
			return 0;

		return managerIDs.length;
	}

	static short[] bakpos;
	public static boolean isShowBak;
	public static boolean isShowBakBufImage;

	private static final String SLI_TOP_CMD_LIST_NAME = "GENERAL_MANAGER_SLI_TOP_CMD_LIST_NAME";
	static final String CL_SOLDIER_CMD_LIST_NAME = "GENERAL_MANAGER__CL_SOLDIER_CMD_LIST_NAME";
	private static final int SLI_DX = 5;
	private static int SLI_Top_GroundPosX;
	private static int SLI_Top_GroundPosY;
	private static int SLI_Top_WordPosX;
	private static int SLI_Top_WordPosY;
	private static int SLI_Top_WordContentPosX;
	private static int SLI_Top_WordContentPosY;
	private static int SLI_Top_WordContentWidth;
	private static int SLI_Top_WordContentHeight;
	private static int SLI_Top_IconPosX;
	private static int SLI_Top_IconPosY;
	private static int SLI_Top_FlagPosX;
	private static int SLI_Top_FlagPosY;
	private static int SLI_Bottom_FlagPosY;
	private static int ELE_WIDTH;
	private static int ELE_HEIGHT;
	private static int ELE_DY;
	private static int SLI_Bottom_GroundBoxPosX;
	private static int SLI_Bottom_GroundBoxPosY;
	private static int SLI_Bottom_GroundBoxWidth;
	private static int SLI_Bottom_GroundBoxHeight;

	private static final String CL_SOLDIER_PRC_NAME = "GENERAL_MANAGER__CL_SOLDIER_PRC_NAME";
	static final String CL_SOLDIER_POP_MENU_NAME = "GENERAL_MANAGER__CL_SOLDIER_POP_MENU_NAME";
	private static boolean CL_SOLDIER_isInPopMenu;
	private static final int CL_SOLDIER_POP_MENU_LINE_SPACE = 3;
	private static final int CL_SOLDIER_POP_MENU_FONT_COLOR = 15204202;
	private static int CL_SOLDIER_X_CAPACITY;
	private static int CL_SOLDIER_Y_CAPACITY;
	private static int[] CL_Soldier_Info_types;
	private static long[] CL_Soldier_Info_nums;
	private static int CL_Soldier_Info_Count;
	private static int CL_Soldier_changeSoliderType;
	private static int CL_SOLDIER_cmd_selIdx;
	private static int CL_SOLDIER_cmd_aliveNum;
	private static final int CL_SOLDIER_MAX_TYPE_NUM = 20;

	private static final String EQU_ICON_CMD_LIST_NAME = "GENERAL_MANAGER_EQU_ICON_CMD_LIST_NAME";
	private static final String EQU_EXIST_CMD_LIST_NAME = "GENERAL_MANAGER_EQU_EXIST_CMD_LIST_NAME";
	private static final String EQU_EMPTY_CMD_LIST_NAME = "GENERAL_MANAGER_EQU_EMPTY_CMD_LIST_NAME";
	private static final String EQU_ALL_CHANGE_CMD_LIST_NAME = "GENERAL_MANAGER_EQU_ALL_CHANGE_CMD_LIST_NAME";
	private static final int EQU_UI_DX = 10;
	private static int EQU_IconGroundPosX;
	private static int EQU_IconGroundPosY;
	private static int[] EQU_IconPosXs;
	private static int[] EQU_IconPosYs;
	private static int EQU_SelectedIdx;
	private static int EQU_InfoPosX;
	private static int EQU_InfoPosY;
	private static final int EQU_BOX_TYPE = 2;
	private static final int EQU_INFO_CONTENT_DX = 5;
	private static int EQU_InfoContentPosX;
	private static int EQU_InfoContentPosY;
	private static int EQU_InfoContentDy;
	private static int EQU_InfoContentWordAddY;
	private static int EQU_InfoContentNumAddY;
	private static int EQU_InfoContentBoxWidth1;
	private static int EQU_InfoContentBoxWidth2;
	private static int EQU_InfoContentBoxHeight;
	private static int EQU_InfoWordPosX;
	private static int EQU_InfoWordPosY;
	private static int EQU_InfoWordWidth;
	private static final String EQU_INFOWORD_INFOPANEL = "equipWordInfoPanel";
	private static long EQU_infoWord_equipId = -1L;
	private static long EQU_lastGetManagerEquipInfoTime;

	private static int ATB_Top_GroundPosX;
	private static int ATB_Top_GroundPosY;
	private static int ATB_Top_GroundDx;
	private static int ATB_Top_GroundDy;
	private static int ATB_TOP_CONTENT_DX = 5;
	private static int ATB_Top_WordPosX;
	private static int ATB_Top_WordAddY;
	private static int ATB_Top_BoxPosX;
	private static int ATB_Top_BoxPosY;
	private static int ATB_Top_BoxWidth;
	private static int ATB_Top_BoxHeight;
	private static int ATB_Top_BoxDy;
	private static final String ATB_TOP_CMD_LIST_NAME = "GENERAL_MANAGER_ATB_TOP_CMD_LIST_NAME";
	private static final int ATB_Top_BoxDx = 5;
	private static final int ATB_TOP_BOX_TYPE = 2;
	private static final String ATB_ADD_POINT_CMD_LIST_NAME = "GENERAL_MANAGER__ATB_ADD_POINT_CMD_LIST";
	private static final String ATB_SELF_CMD_LIST_NAME = "GENERAL_MANAGER__ATB_SELF_CMD_LIST";
	private static final String ATB_FIRE_CMD_LIST_NAME = "GENERAL_MANAGER__ATB_FIRE_CMD_LIST";
	private static final String ATB_CAPTIVED_CMD_LIST_NAME = "GENERAL_MANAGER__ATB_CAPTIVED_CMD_LIST";
	private static int ATB_Top_SelectIdx;
	private static int ATB_Top_SelectState;
	private static int[] ATB_addPoints;
	private static int ATB_freePoints;
	private static int ATB_lastManagerIndex;
	private static int ATB_ADD_POINT_CMD_LIST_INDEX;
	private static int ATB_ADD_POINT_CMD_LIST_STATE;
	private static int ATB_SELF_CMD_LIST_INDEX;
	private static int ATB_SELF_CMD_LIST_STATE;
	private static final int ATB_BOTTOM_BOX_TYPE = 2;
	private static final int ATB_BOTTOM_BOX_DX = 5;
	private static final int ATB_BOTTOM_DX = 20;
	private static int ATB_Bottom_WordPosX1;
	private static int ATB_Bottom_WordPosX2;
	private static int ATB_Bottom_WordWSpace1;
	private static int ATB_Bottom_wordWSpace2;
	private static int ATB_Bottom_wordHSpace;
	private static int ATB_Bottom_WordWidth;
	private static int ATB_Bottom_WordAddY;
	private static int ATB_Bottom_PosY;
	private static int ATB_Bottom_Dy;
	private static int ATB_Bottom_BoxWidth;
	private static int ATB_Bottom_BoxHeight;
	private static int ATB_Bottom_BoxAddy;
	private static int ATB_Bottom_GroundBoxPosX;
	private static int ATB_Bottom_GroundBoxPosY;
	private static int ATB_Bottom_GroundBoxWidth;
	private static int ATB_Bottom_GroundBoxHeight;

	static int text_sx;
	static int input_w;
	static int input_h;
	/**
	 * These IDs are fixed when the class loads, based on DepotManage.IS_MOBILE_MODE at that time.
	 */
	private static final int PRC_ARROW_PRESSED_RES_ID = DepotManage.IS_MOBILE_MODE ? 245 : 8047;
	private static final int PRC_ARROW_NORMAL_RES_ID = DepotManage.IS_MOBILE_MODE ? 246 : 7996;

	static int h_space;

	static int growup_count;// 提升次数

	static boolean isBuyItem;
	static boolean isShowBuyItem;
	static boolean IsShowHelp;

	/**
	 * Non-negative results are outcomes of a grow-up attempt. Negative results are errors that
	 * stop it.
	 */
	public static final byte RESULT_FAIL = 0;
	public static final byte RESULT_SUCCESS = 1;
	public static final byte RESULT_MULTIL_SUCCESS = 2;

	public static final byte RESULT_ERROR = -1;
	public static final byte RESULT_NOT_ITEM = -2;
	public static final byte RESULT_GROWUP_FULL = -3;
	public static final byte RESULT_STATUS_ERROR = -4;
	public static final byte RESULT_STATUS_UNOPEN = -5;

	/* ============== 武将命令 ============== */
	private static final String CM_CMD_LIST_NAME = "GENERAL_MANAGER__CM_CMD_LIST";
	private static final String CM_PAGE_CONTROL_NAME = "GENERAL_MANAGER__CM_CMD_LIST_PAGE_CONTROL";
	private static final String CM_PAINT_ROLL_FIELD_NAME = "GENERAL_MANAGER__CM_MANAGER_NAME";

	private static final int CM_FONT_TYPE = 0;
	private static int CM_FONT_SIZE = UIHandler.comFontSize;

	// 每个命令的两小字间距和行间距
	private static final int CM_CMD_NAME_DX = 2;
	private static int CM_CMD_NAME_DY;

	private static final int CM_PAGE_CONTROL_NUM_GROUND_WIDTH = 55;

	private static final int CM_UI_DX = 4;
	private static final int CM_UI_DY = 6;

	private static int CM_UI_POS_X;
	private static int CM_UI_POS_Y;
	private static int CM_UI_WIDTH;
	private static int CM_UI_HEIGHT;

	private static int CM_CMD_POS_X;
	private static int CM_CMD_POS_Y;
	private static int CM_CMD_WIDTH;
	private static int CM_CMD_HEIGHT;
	private static int CM_CMD_LINE_SPACE;
	private static int CM_EACH_PAGE_CMD_COUNT;
	private static int CM_CMD_PAGE_MAX_NUM;

	private static int CM_CMD_MOUSE_INDEX;
	private static int CM_CMD_MOUSE_STATE;

	private static int CM_CMD_SELECTED_INDEX;

	private static int CM_ICON_WIDTH;

	private static int[] CM_SORT_INFO;
	private static boolean CM_isShowLevelUpEffect;

	private static final String CM_RecruitingGenerals_CmdListName = "CM_RecruitingGenerals_CmdListName";
	private static final String CM_RecruitingGenerals_CmdName = "CM_RecruitingGenerals_CmdName";

	private static final String CM_BIANDUI_CmdName = "CM_BIANDUI_CmdName";

	private static final String CM_ALLFIEF_CmdName = "CM_ALLFIEF_CmdName";
	private static final String CM_RETURN_CmdName = "CM_RETURN_CmdName";

	private static final String CM_EXTEND_CmdName = "CM_EXTEND_CmdName";

	public static boolean IsPressingShowFiefPos;

	public static short[] ShowFiefPos;
	public static boolean IsShowChangeFief;
	/**
	 * One colour for each grow-up level, five in all; an index outside 0-4 would throw.
	 */
	private static int[] Hero_Grow_Color = { 13879753, 12765440, 13244697,
			10692264, 16737792, };
	private static int[] drawGeneralPoss;

	static long[] fief_ids;
	static int[] Fief_return_pos;
	static int[] Fief_sure_pos;
	static int[] Fief_itemlist_pos;
	static int fief_sel_idx;

	public static boolean IsShowTeam;
	public static short[] Team_SwitchBtnPos;// 切换按钮
	public static short[] Team_ReturnBtnPos;// 返回按钮
	public static short[] Team_BakPos;// 背景

	public static short[] pagebtn_pos;
	public static byte choosepage_state;// 0表示只有换页面按钮选择能动；1表示只有显示的人物能动
	static int LeftBoxWidth;

	static long[][] teamCache;// 存放所有阵的武将id

	public static int Count_perpage;
	public static int TotalPageNum;// 总的页数
	public static int FinalPageNum;// 最后一页的数量
	public static int CurShowPage;// 当前页现在是第几页
	public static int Show_H_space;// 行距

	public static int nowChooseGenIdx;// 现在选择的武将的下标
	public static int nowChooseTeamIdx;// 现在选择的阵的下标
	public static int FiveTeam_wspace;
	public static int FiveTeam_hspace;// 行距
	public static int teambox_height;// 盒子的高度

	public static boolean ReturnByBigClose = false;

	private static long ChooseFiefId;
	private static int lastStatus;
	static byte GrowUpSwitch = 1;
	static String grow_up_tip_msg;
	static int grow_up_icon_sx;
	static int grow_up_icon_sy;
	static int grow_up_iconbg_width;
	static int grow_up_iconbg_height;
	static int grow_up_property_sx;
	static int grow_up_property_sy;
	static int grow_up_property_width;
	static int grow_up_property_height;


	private static boolean isInAllChangeTip;
	private static byte allChangeTipType;
	/**
	 * Rows are indexed by RP_TAB_TYPE, and each row holds a pair of resource IDs. This array must
	 * be declared before RP_BUTTON_HEIGHT, because static initializers run in the order they are
	 * written.
	 */
	private static final short[][] RP_TAB_TYPE_RESS = { // status = 0
			{ 7970, 7971 },
			// status = 1
			{ 7980, 7981 },
			// status = 2
			{ 10254, 10255 }
			};
	private static final int RP_TAB_TYPE = 1;

	/**
	 * Uses the first resource of the row picked by RP_TAB_TYPE (7980 when the index is 1). The
	 * value is computed once, when the class loads.
	 */
	private static final int RP_BUTTON_HEIGHT = BaseRes
			.getResHeight(RP_TAB_TYPE_RESS[RP_TAB_TYPE][0], 0);

	public static final String RP_CMD_LIST_NAME = "GENERAL_MANAGER_RP_CMD_LIST_NAME";

	private static final int RP_UI_DX = 4;
	private static final int RP_UI_DY = 6;

	private static int RP_UiPosX;
	private static int RP_UiPosY;
	private static int RP_UiWidth;
	private static int RP_UiHeight;
	private static int RP_IconPosX;
	private static int RP_IconPosY;
	private static int RP_IconWidth;
	private static int RP_IconHeight;

	private static final int RP_INFO_TYPE = 2;
	private static final int RP_INFO_DX = 12;
	private static final int RP_INFO_BOX_DY = 3;
	private static final int RP_INFO_BOX_DX = 5;
	private static int RP_InfoPosX;
	private static int RP_InfoPosY;
	private static int RP_InfoWidth;
	private static int RP_InfoHeight;

	private static int RP_LabelIndex;
	private static int RP_addZhongChengState;

	private static int RP_ContentPosX;
	private static int RP_ContentPosY;
	private static int RP_ContentWidth;
	private static int RP_ContentHeight;

	private static int testUIIndexs;

	private static String testUIPaths;

	private static int SHUAI = 12653;
	private static int shuaiH;
}
