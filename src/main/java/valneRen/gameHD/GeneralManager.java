/*
 * Runs the general-management screen: a paged list of generals on the left and a four-tab detail
 * panel on the right (attributes, equipment, soldiers, grow-up), plus a fief filter chooser and a
 * five-team editor. init lays everything out, run handles input once per frame and draw paints it;
 * both first hand off to GeneralManager_M when IS_MOBILE_MODE is false. The static state field
 * selects a sub-screen run by GeneralManage, RoleManager, EquipLianhun or GeneralExtend, and each
 * returns to STATE_NORMAL when that helper reports it is done. The list and the panel share
 * managerIDs, managerSortIndex, managerDataIndex and managerState, which CM_updateIndex refreshes
 * before the panel reads them.
 */
package valneRen.gameHD;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseRes;

import valneRen.PageMain;
import valneRen.game.EquipLianhun;
import valneRen.game.FiefManager;
import valneRen.game.GeneralExtend;
import valneRen.game.GeneralManage;
import valneRen.game.UIHandler;
import scriptAPI.baseAPI.BasePaint;
import valneRen.data.Army;
import valneRen.data.Fief;
import valneRen.data.General;
import valneRen.data.SentenceExtraction;
import valneRen.data.Soldier;
import valneRen.game.channel.Share;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;
import valneRen.data.Equip;
import valneRen.gameHD.comUI.InfoPanel;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.City;
import valneRen.gameHD.cpData.CpGeneral;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseMath;
import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.data.Depot;
import valneRen.gameHD.comUI.RollField;
import valneRen.game.FiefNewScene;
import valneRen.data.ResIdMapping;
import valneRen.data.Role;
import valneRen.gameHD.comUI.ItemList;
import valneRen.data.Mansion;
import valneRen.game.LoginNew;
import valneRen.game.commander.CommanderMansionManager;

public class GeneralManager
{
	private static final String THIS_CLASS_NAME = "GENERAL_MANAGER_";
	/**
	 * Background resource id; draw passes the same literal 9232 to drawCommonBak, so changing the
	 * background means editing both places.
	 */
	private static final int GM_BG_RES_ID = 9232;

	/**
	 * Values for state. run and draw compare state with the bare numbers, so the equip-ningLian
	 * screen is 18 and the extend screen 19 while the soldier screens take 14 to 17; renumbering
	 * needs matching edits there and in every place that assigns state (SLI_run, EQU_run, ATB_run,
	 * RP_run, CM_run).
	 */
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
	private static final int STATE_EQUIP_NINGLIAN = 18;
	private static final int STATE_SOLIDER_FILL = 14;
	private static final int STATE_SOLIDER_REMOVE = 15;
	private static final int STATE_SOLIDER_ADJUST = 16;
	private static final int STATE_SOLIDER_REFIRED = 17;
	private static final int STATE_EXTEND = 19;
	/**
	 * Position of the selected general inside managerIDs, worked out as selected row plus page
	 * times rows per page; -1 when the list is empty, and the panel pages are skipped then.
	 */
	private static int managerSortIndex;
	/**
	 * Status of the selected general as read by CM_updateIndex; 3 switches the attribute tab to
	 * the captive button, and any non-zero value blocks soldier and equipment changes.
	 */
	private static int managerState;
	/**
	 * Current sub-screen. Only STATE_NORMAL runs the list and panel; every other value hands input
	 * to a helper screen until that helper finishes.
	 */
	private static int state = STATE_NORMAL;;

	/**
	 * Set by playLevelUpSuccessEffect; draw keeps running the sprite each frame and clears the
	 * flag once BaseRes.isPlaying reports 1 for it.
	 */
	private static boolean isInLevelUpSuccessEffect = false;
	private final static String LEVEL_UP_SUCCESS_EFFECT_NAME = "DEPOT_LEVEL_UP_SUCCESS_EFFECT";

	public static void init()
	{
		// Opening with the page status set is the usual path; the overload exists for callers that
		// have already set it.
		init(true);
	}

	public static void init(boolean setPageStatus)
	{
		// The same-package UtilAPI and valneRen.game.UtilAPI keep separate tip state, so both are
		// cleared, here and again at the end of init.
		UtilAPI.setIsTip(false);
		valneRen.game.UtilAPI.setIsTip(false);
		// The field's own initializer ran only at class load, so the font size is re-read on every
		// open.
		CM_FONT_SIZE = UIHandler.comFontSize;

		// In non-mobile mode the whole screen belongs to GeneralManager_M; none of the layout
		// below is built.
		if (!GeneralManager_M.IS_MOBILE_MODE)
		{
			GeneralManager_M.init();
			return;
		}

		// -1 means no fief filter; it must be reset before CM_init because CM_refreshManagerIds
		// reads it to build managerIDs.
		ChooseFiefId = -1;

		if (setPageStatus)
			PageMain.setStatus(PageMain.STATUS_GENERAL_NEW);

		// The page's temp status is saved first because destroy writes lastStatus back into
		// PageMain.
		lastStatus = PageMain.getTempStatus();
		// Clears lists, page controls and sprites left from an earlier opening; destroy sets the
		// RoleManager HD state to -1, which the next line replaces with 3.
		destroy();
		valneRen.game.RoleManager.setHDState(3);
		state = STATE_NORMAL;

		int buttonHeight = UtilAPI.getButtonHeight(17);
		// NewUIMainBak gives x, y, width and height of the main background; the four values are
		// unpacked below.
		short[] bakPos = UIHandler.NewUIMainBak();
		int x = bakPos[0];
		int y = bakPos[1];
		int w = bakPos[2];
		int h = bakPos[3];

		// bakpos must be stored before CM_init, which places the bottom buttons and the fief label
		// from it, and draw paints the background from it.
		bakpos = bakPos;

		// Starting list width is measured from the font (see CM_getDefaultWidth) and may shrink
		// below.
		int cmdListWidth = CM_getDefaultWidth();
		int uiY = y + UIHandler.MainBak_DrawSY_OneBtn;
		// Height left between the title offset and the bottom button strip. Example: h 600, title
		// offset 80, button height 40 gives 600 - (80 + 25 + 40) = 455.
		int uiHeight = h - (UIHandler.MainBak_DrawSY_OneBtn + (25 + buttonHeight));

		// A 15-pixel margin on each side: x moves right by 15 and width loses 30.
		x = x + 15;
		w = w - 30;

		// 右侧面板至少要留出一个资源图的宽度
		if (w - 10 - cmdListWidth < BaseRes.getResWidth(10253, 0) + 10)
		{
			// Shrinks the list so the right panel keeps room for the attribute background.
			// Example: w 700 and a resource width of 500 caps the list at 700 - 10 - 500 - 10 =
			// 180.
			cmdListWidth = w - 10 - BaseRes.getResWidth(10253, 0) - 10;
		}
		// The list is built first; its CM_refreshManagerIds fills managerIDs, and the panel pages
		// read the general chosen there.
		CM_init(x, uiY, cmdListWidth, uiHeight, w);

		// The right panel starts 5 pixels after the list and takes the rest of the width.
		x += cmdListWidth + 5;
		RP_init(x, uiY, w - cmdListWidth - 5, uiHeight);

		// A success effect still playing from an earlier opening would otherwise keep drawing.
		isInLevelUpSuccessEffect = false;

		UtilAPI.destroyCloseButton();
		// In mobile mode this runs GROWUP_init a second time (RP_init already ran it), keeping the
		// buy, help and count values that the lines below reset anyway.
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

		// Set again after the helpers above have run, so the screen always opens on the list and
		// panel.
		state = STATE_NORMAL;
		isShowBakBufImage = true;
	}

	public static int run()
	{
		// Non-mobile mode: the result of GeneralManager_M.run is returned as is.
		if (!GeneralManager_M.IS_MOBILE_MODE)
			return GeneralManager_M.run();

		// Overlays are checked in a fixed order, and each returns -1, so only the topmost one
		// takes input and the list and panel get none that frame.
		if (IsShowChangeFief)
		{
			// runChangeFief returns 0 for back, 1 for the confirm button, 10 plus a row index when
			// a fief row is chosen, and -1 while still open.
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
					// The confirm button resets the filter to all fiefs; CM_refresh runs only when
					// a filter was actually in force.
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
					// res - 10 is the row in fief_ids; for example res 12 picks fief_ids[2], and
					// CM_refresh then rebuilds managerIDs for that fief only.
					ChooseFiefId = fief_ids[res - 10];
					CM_refresh();
				}

				IsShowChangeFief = false;
			}

			return -1;
		}

		if (isBuyItem && isShowBuyItem)
		{
			// The buy page stays open until FiefManager.runBuy returns zero or more; both flags
			// are cleared together so the confirm tip below does not reopen it.
			if (FiefManager.runBuy() >= 0)
			{
				isBuyItem = false;
				isShowBuyItem = false;
			}
			return -1;
		}

		if (IsShowHelp)
		{
			// The help page opened from the grow-up tab stays up until UIHandler.runIllu returns
			// zero or more.
			if (UIHandler.runIllu() >= 0)
			{
				IsShowHelp = false;
			}

			return -1;
		}

		if (valneRen.game.UtilAPI.isHaveTip()
				&& valneRen.game.UtilAPI.getTipCmdNum() < 2)
		{
			// A tip with fewer than two commands is run here and takes the whole frame;
			// two-command confirm tips are left to the handlers that opened them (the buy branch
			// below, RP_run and runTeam).
			valneRen.game.UtilAPI.runComTip();
			return -1;
		}

		if (UtilAPI.isHaveTip()
				&& UtilAPI.getTipCmdNum() < 2)
		{
			UtilAPI.runComTip();
			return -1;
		}

		// isBuyItem is set by respGrowUPresult on result -2 with a two-command tip: choice 0 opens
		// the buy page for item 286, choice 1 drops the purchase.
		if (isBuyItem && UtilAPI.isTip())
		{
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
			// The team editor's result is returned directly, so a 0 from runTeam (closed with no
			// changes) reaches the caller as a 0 from run.
			return runTeam();
		}

		if (state == STATE_NORMAL)
		{
			// The hit area starts one icon width plus 10 pixels left of ShowFiefPos so the icon
			// and the label text both open the fief chooser.
			int ShowFieldWidth = BaseRes.getResWidth(873, 0);
			if (UtilAPI.isActionInfield(ShowFiefPos[0] - ShowFieldWidth - 10, ShowFiefPos[1],
					ShowFiefPos[2] + ShowFieldWidth + 10, ShowFiefPos[3]))
			{
				IsShowChangeFief = true;
				initChangeFief();
				BaseInput.clearState();
				return -1;
			}
			else if (UtilAPI.isPressingInfield(ShowFiefPos[0] - ShowFieldWidth - 10, ShowFiefPos[1],
					ShowFiefPos[2] + ShowFieldWidth + 10, ShowFiefPos[3]))
			{
				// Only drives the pressed image of the fief icon in draw.
				IsPressingShowFiefPos = true;
			}
			else
			{
				IsPressingShowFiefPos = false;
			}

			// A zero from GeneralManager_M.BG_run leaves the screen: the prop item type is reset,
			// everything is destroyed and 0 is returned to the caller.
			if (GeneralManager_M.BG_run() == 0)
			{
				FiefManager.PropItemType = -1;
				destroy();
				return 0;
			}

			// CM_run returns true when the return button is pressed or recruiting leaves from the
			// fief map; the screen is torn down before returning 0.
			if (CM_run())
			{
				destroy();
				return 0;
			}

			// The panel only gets input in the normal state, after the list has picked the current
			// general.
			RP_run();
		}
		else if (state == STATE_CHANGE_NAME)
		{
			// Change-name screen index 0; the screen ends when GeneralManage reports it is no
			// longer in change-name mode.
			GeneralManage.runGeneralChangeName(0);
			if (!GeneralManage.hd_isInGeneralChangeName())
			{
				state = STATE_NORMAL;
			}
		}
		else if (state == STATE_UP_LOYALTY || state == STATE_UP_EXP || state == STATE_UP_HP || state == STATE_UP_SOLDIERS || state == STATE_WASH_POINT || state == STATE_PRACTICE || state == STATE_FIRED || state == STATE_ADD_POINT || state == STATE_PRISON || state == STATE_EQUIP_CHANGE || state == STATE_SOLIDER_ADJUST || state == STATE_SOLIDER_FILL || state == STATE_SOLIDER_REMOVE || state == STATE_SOLIDER_REFIRED)
		{
			// GeneralManage runs all of these screens; the normal state returns when its tab state
			// clears, or in the prison screen as soon as its run returns 0.
			int res = GeneralManage.run();
			if (!GeneralManage.hd_isInCmdNmChoosedTabState() || (res == 0 && state == STATE_PRISON))
			{
				state = STATE_NORMAL;
			}
		}
		else if (state == STATE_EQUIP_STRENGTHEN)
		{
			// The refine screen of RoleManager ends when it returns 0.
			if (valneRen.game.RoleManager.runEquiement() == 0)
				state = STATE_NORMAL;
		}
		else if (state == STATE_EQUIP_OFF)
		{
		}
		else if (state == STATE_EQUIP_NINGLIAN)
		{
			// The ningLian screen opened by EQU_run ends when EquipLianhun.run returns 0.
			if (EquipLianhun.run() == 0)
				state = STATE_NORMAL;
		}
		else if (state == STATE_EXTEND)
		{
			// Opened from the list's extend button in CM_run; ends when GeneralExtend.run returns
			// 0.
			if (GeneralExtend.run() == 0)
				state = STATE_NORMAL;
		}

		// Sampled after all handling; draw compares it with isHaveTipLast so that the base screen
		// is repainted on the frame a tip closes.
		isHaveTipNow = valneRen.game.UtilAPI.isHaveTip() || UtilAPI.isHaveTip();

		return -1;
	}

	private static boolean isHaveTipNow = false;
	private static boolean isHaveTipLast = false;

	private static int getManagerCount()
	{
		// No list built yet (before CM_init or after CM_destroy) counts as zero generals, so
		// callers need no null check.
		if (managerIDs == null)
			return 0;

		return managerIDs.length;
	}

	static short[] bakpos;
	/**
	 * When true, draw paints the base screen even while a sub-screen state is active.
	 */
	public static boolean isShowBak;
	/**
	 * When true, draw first paints UIHandler's buffered background image; init always sets it.
	 */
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
	/**
	 * Soldier slots per row, worked out in SLI_init from the available width.
	 */
	private static int CL_SOLDIER_X_CAPACITY;
	/**
	 * Fixed at one row in SLI_init, so a page of fief soldiers is just one row.
	 */
	private static int CL_SOLDIER_Y_CAPACITY;
	/**
	 * Slot 0 holds the selected general's own troop type (-1 when it has none); slots 1 onward
	 * hold each fief soldier type with a positive count.
	 */
	private static int[] CL_Soldier_Info_types;
	/**
	 * Counts parallel to CL_Soldier_Info_types: the general's troop size at 0 and the fief stock
	 * of each listed type after it.
	 */
	private static long[] CL_Soldier_Info_nums;
	/**
	 * Number of filled slots including slot 0, so the fief types number one less.
	 */
	private static int CL_Soldier_Info_Count;
	/**
	 * Fief soldier type picked in SLI_run before the fill screen opens; read back through
	 * CL_Soldier_getChangeSoliderType.
	 */
	private static int CL_Soldier_changeSoliderType;
	/**
	 * Index of the hovered soldier slot on the current page, -1 when none; set each frame in
	 * SLI_run and used by CL_Soldier_paintEle to frame it.
	 */
	private static int CL_SOLDIER_cmd_selIdx;
	/**
	 * Number of usable soldier slots on the current page; clicks and drawing past it are ignored.
	 */
	private static int CL_SOLDIER_cmd_aliveNum;
	/**
	 * Matches the literal 20 used to size the arrays in CL_Soldier_updateInfo: one own-troop slot
	 * plus up to 16 listed types fits.
	 */
	private static final int CL_SOLDIER_MAX_TYPE_NUM = 20;

	private static final String EQU_ICON_CMD_LIST_NAME = "GENERAL_MANAGER_EQU_ICON_CMD_LIST_NAME";
	private static final String EQU_EXIST_CMD_LIST_NAME = "GENERAL_MANAGER_EQU_EXIST_CMD_LIST_NAME";
	private static final String EQU_EMPTY_CMD_LIST_NAME = "GENERAL_MANAGER_EQU_EMPTY_CMD_LIST_NAME";
	private static final String EQU_ALL_CHANGE_CMD_LIST_NAME = "GENERAL_MANAGER_EQU_ALL_CHANGE_CMD_LIST_NAME";
	private static final int EQU_UI_DX = 10;
	private static int EQU_IconGroundPosX;
	private static int EQU_IconGroundPosY;
	private static int[] EQU_IconPosYs;
	/**
	 * Equipment slot 0 to 3 whose details and buttons are shown; EQU_init starts it at 1.
	 */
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
	/**
	 * Equipment id the description panel was last sized for, -1 when none; EQU_paint rebuilds the
	 * panel when the selected slot holds a different id.
	 */
	private static long EQU_infoWord_equipId = -1L;
	/**
	 * Time of the last equipment info request; EQU_run waits 2000 ms between requests while the
	 * data is missing.
	 */
	private static long EQU_lastGetManagerEquipInfoTime;
	private static int ATB_Top_GroundPosY;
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
	/**
	 * Pressed command in the top attribute list and its press state, reset every frame in ATB_run
	 * and used only to pick pressed images.
	 */
	private static int ATB_Top_SelectIdx;
	private static int ATB_Top_SelectState;
	/**
	 * Potential points last read for the selected general; ATB_run compares the live value with it
	 * every frame to notice changes.
	 */
	private static int ATB_freePoints;
	/**
	 * Hovered add-point button and its state, used by ATB_paint to draw the pressed image of that
	 * button.
	 */
	private static int ATB_ADD_POINT_CMD_LIST_INDEX;
	private static int ATB_ADD_POINT_CMD_LIST_STATE;
	/**
	 * Hovered button of the self command list and its state; only index 0 gets a pressed image in
	 * ATB_paint.
	 */
	private static int ATB_SELF_CMD_LIST_INDEX;
	private static int ATB_SELF_CMD_LIST_STATE;
	private static final int ATB_BOTTOM_BOX_TYPE = 2;
	private static final int ATB_BOTTOM_BOX_DX = 5;
	private static final int ATB_BOTTOM_DX = 20;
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
	/**
	 * Width and height of the grow-up count input box, set in GROWUP_init and used again by
	 * GROWUP_draw to place the arrows and text.
	 */
	static int input_w;
	static int input_h;
	/**
	 * Arrow images differ between DepotManage's mobile and non-mobile modes; the choice is fixed
	 * when the class loads.
	 */
	private static final int PRC_ARROW_PRESSED_RES_ID = DepotManage.IS_MOBILE_MODE ? 245 : 8047;
	private static final int PRC_ARROW_NORMAL_RES_ID = DepotManage.IS_MOBILE_MODE ? 246 : 7996;

	/**
	 * Number of grow-up rounds to request, kept between 1 and 99 and not above the stock of item
	 * 286 when that stock is at least 1.
	 */
	static int growup_count;// 提升次数
	static boolean isShowBuyItem;

	/**
	 * Named forms of the result byte of the grow-up reply; respGrowUPresult compares the same bare
	 * numbers.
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
	/**
	 * Initialized when the class loads and read again in init, since UIHandler.comFontSize may
	 * change between openings.
	 */
	private static int CM_FONT_SIZE = UIHandler.comFontSize;

	// 每个命令的两小字间距和行间距
	private static final int CM_CMD_NAME_DX = 2;
	/**
	 * Top offset that centres the two text lines of a list row; set in CM_init.
	 */
	private static int CM_CMD_NAME_DY;

	/**
	 * CM_getDefaultWidth passes the same literal 55 to GeneralManager_M.getPageControlWidth.
	 */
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
	/**
	 * Rows actually built for the current page; the last page may hold fewer than
	 * CM_CMD_PAGE_MAX_NUM.
	 */
	private static int CM_EACH_PAGE_CMD_COUNT;
	/**
	 * Rows in a full page, worked out in CM_init from the list height; every page and index
	 * calculation divides by it.
	 */
	private static int CM_CMD_PAGE_MAX_NUM;

	/**
	 * Selected row within the current page; managerSortIndex adds the page offset to it.
	 */
	private static int CM_CMD_SELECTED_INDEX;

	private static int CM_ICON_WIDTH;

	/**
	 * Parallel to managerIDs: entry i is the index in General's data of the general shown at
	 * sorted position i.
	 */
	private static int[] CM_SORT_INFO;
	private static boolean CM_isShowLevelUpEffect;

	private static final String CM_RecruitingGenerals_CmdListName = "CM_RecruitingGenerals_CmdListName";
	private static final String CM_RecruitingGenerals_CmdName = "CM_RecruitingGenerals_CmdName";

	private static final String CM_BIANDUI_CmdName = "CM_BIANDUI_CmdName";

	private static final String CM_ALLFIEF_CmdName = "CM_ALLFIEF_CmdName";
	private static final String CM_RETURN_CmdName = "CM_RETURN_CmdName";

	private static final String CM_EXTEND_CmdName = "CM_EXTEND_CmdName";

	public static boolean IsPressingShowFiefPos;
	public static boolean IsShowChangeFief;
	/**
	 * Name colours indexed by General.getHeroNameColor; CM_paint and the left team list check the
	 * index against the length before using it.
	 */
	private static int[] Hero_Grow_Color = { 13879753, 12765440, 13244697,
			10692264, 16737792, };
	/**
	 * Row position handed out by getDrawGeneralPos; worked out on the first call and kept
	 * afterwards.
	 */
	private static int[] drawGeneralPoss;
	static int[] Fief_return_pos;
	static int[] Fief_sure_pos;
	static int[] Fief_itemlist_pos;
	/**
	 * Highlighted row in the fief chooser, moved by runChangeFief and drawn by drawChangeFief.
	 */
	static int fief_sel_idx;

	public static boolean IsShowTeam;
	public static short[] Team_SwitchBtnPos;// 切换按钮
	public static short[] Team_ReturnBtnPos;// 返回按钮
	public static short[] Team_BakPos;// 背景

	public static short[] pagebtn_pos;
	public static byte choosepage_state;// 0表示只有换页面按钮选择能动；1表示只有显示的人物能动
	static int LeftBoxWidth;

	/**
	 * Team slots, one row per team; a positive value is a general id, while -1 and 0 both mean
	 * empty (drawing and placement test for a value above 0).
	 */
	static long[][] teamCache;// 存放所有阵的武将id
	public static int TotalPageNum;// 总的页数
	public static int FinalPageNum;// 最后一页的数量
	public static int CurShowPage;// 当前页现在是第几页
	public static int Show_H_space;// 行距

	public static int nowChooseGenIdx;// 现在选择的武将的下标
	public static int nowChooseTeamIdx;// 现在选择的阵的下标
	public static int FiveTeam_wspace;
	public static int FiveTeam_hspace;// 行距
	public static int teambox_height;// 盒子的高度

	/**
	 * Set when the close button found unsaved team changes and a confirm tip was opened; cleared
	 * when the tip is dismissed.
	 */
	public static boolean ReturnByBigClose = false;
	private static int lastStatus;
	/**
	 * Stored by SetGrowUpSwitch; only the value 1 rebuilds the grow-up layout.
	 */
	static byte GrowUpSwitch = 1;
	static int grow_up_iconbg_width;
	static int grow_up_iconbg_height;
	static int grow_up_property_sx;
	static int grow_up_property_sy;
	static int grow_up_property_width;
	static int grow_up_property_height;


	/**
	 * True while the tip for equipping all or removing all is open; RP_run sends the request when
	 * it is confirmed.
	 */
	private static boolean isInAllChangeTip;
	/**
	 * 0 asks to equip all and 1 to remove all; RP_run turns them into control codes 2 and 3.
	 */
	private static byte allChangeTipType;
	/**
	 * Each row is a pair of normal and focused tab images; RP_drawTab draws entry 1 when the tab
	 * has focus.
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
	 * Height of the normal tab image of row 1, read when the class loads; RP_paint starts the
	 * panel box this far (plus 8) below the top.
	 */
	private static final int RP_BUTTON_HEIGHT = BaseRes
			.getResHeight(RP_TAB_TYPE_RESS[RP_TAB_TYPE][0], 0);

	public static final String RP_CMD_LIST_NAME = "GENERAL_MANAGER_RP_CMD_LIST_NAME";

	private static final int RP_UI_DX = 4;
	private static final int RP_UI_DY = 6;
	private static int RP_UiPosY;
	private static int RP_UiWidth;
	private static int RP_UiHeight;
	private static int RP_IconPosY;
	private static int RP_IconWidth;
	private static int RP_IconHeight;

	private static final int RP_INFO_TYPE = 2;
	private static final int RP_INFO_DX = 12;
	private static final int RP_INFO_BOX_DY = 3;
	private static final int RP_INFO_BOX_DX = 5;
	private static int RP_InfoPosY;
	private static int RP_InfoWidth;
	private static int RP_InfoHeight;
	private static int RP_ContentPosY;
	private static int RP_ContentWidth;
	private static int RP_ContentHeight;

	private static int testUIIndexs;

	private static String testUIPaths;

	/**
	 * Image drawn over a general's head when the general is in the mansion list; shuaiH caches its
	 * height after the first use.
	 */
	private static int SHUAI = 12653;
	private static int shuaiH;

	
	public static void draw(){
		// The fief chooser covers everything, and it is checked before the mode switch because
		// runTeam can also open it.
		if(IsShowChangeFief){
			drawChangeFief();
			return;
		}
		if(!GeneralManager_M.IS_MOBILE_MODE){
			GeneralManager_M.draw();
			return;
		}
		// The overlays below are checked in the same order as in run, so whatever run handles is
		// what gets drawn.
		if(isBuyItem && isShowBuyItem){
			FiefManager.drawBuy();
			return ;
		}
		if(IsShowHelp){
			UIHandler.drawIllu();
			return ;
		}
		if(IsShowTeam){
			drawTeam();
			return ;
		}
		// The base screen is painted in the normal state, on the frame a tip has just closed (tip
		// now off but on last frame), or when isShowBak forces it; sub-screens are then painted
		// over it.
		if(state==0||(!isHaveTipNow&&isHaveTipLast)||isShowBak){
			if(isShowBakBufImage){
				UIHandler.drawBakBufImage();
			}
			UtilAPI.drawCommonBak(bakpos[0],bakpos[1],bakpos[2],bakpos[3],9232);
			// The pressed icon image is used while the label is held; the icon sits one width plus
			// 10 left of the text, vertically centred on the font height.
			BaseRes.drawPng(IsPressingShowFiefPos?874:873,ShowFiefPos[0]-BaseRes.getResWidth(873, 0)-10, ShowFiefPos[1]-(BaseRes.getResHeight(873, 0)-BasePaint.getFontHeight())/2, 0);
			// The label is the location sentence followed by the all-fiefs text when ChooseFiefId
			// is -1, or by the chosen fief's name otherwise.
			UtilAPI.drawStokeText(new StringBuffer().append(SentenceExtraction.getSentenceByTitle(2603, "di_所在封地", null)).append(ChooseFiefId==-1?SentenceExtraction.getSentenceByTitle(1395, "di_全部", null):Fief.getName(Fief.getIdx(ChooseFiefId))).toString(), ShowFiefPos[0], ShowFiefPos[1], 1125928, 10452794, 0);
			BasePaint.setColor(16777215);
				// 绘制CommandSwitcherNm部分
				CM_paint();
				RP_paint();
			}
		// The numbers match the STATE_ constants: 1 change name, the long list are GeneralManage
		// screens, 12 refine, 13 waiting for unequip (nothing to draw), 18 ningLian, 19 extend.
		if (state==1){
			UIHandler.isDrawAlph=false;
			GeneralManage.drawGeneralChangeName(0);
		}else if(state==2||state==3||state==4||state==5||state==7||state==6||state==8||state==9||state==10||state==11||state==16||state==14||state==15||state==17){
			UIHandler.isDrawAlph=false;
			GeneralManage.draw();
		}else if(state==12){
			UIHandler.isDrawAlph=false;
			valneRen.game.RoleManager.drawEquiement();
		}else if (state == 13) {
		}else if(state==18){
			UIHandler.isDrawAlph=false;
			EquipLianhun.draw();
		}else if(state == 19){
			UIHandler.isDrawAlph=false;
			GeneralExtend.draw();
		}
		// Copied after the base-screen test above, so next frame compares with this frame's value
		// from run.
		isHaveTipLast=isHaveTipNow;
		// Tips are drawn after the screen and sub-screens so they appear on top.
		if(UtilAPI.isHaveTip()){
				UtilAPI.drawComTip();
		}
		if(valneRen.game.UtilAPI.isHaveTip()){
			valneRen.game.UtilAPI.drawComTip();
		}
		if(isInLevelUpSuccessEffect){
			// The sprite name matches LEVEL_UP_SUCCESS_EFFECT_NAME and the id used in
			// playLevelUpSuccessEffect and destroy.
			String effectName = "DEPOT_LEVEL_UP_SUCCESS_EFFECT";
			BaseRes.drawSprite(effectName, 0);
			BaseRes.runSprite(effectName);
			if( 1 == BaseRes.isPlaying(effectName)){
				isInLevelUpSuccessEffect=false;
			}
		}
		// The share button is placed just right of the secondary UI frame and slightly above its
		// inner top.
		Share.drawShareBtn(UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]+73, UIHandler.NewSUIMainBakPos[4]-6);
	
	}
	/**
	 * Tears down the list, the panel and the success effect, and restores the page's temp status
	 * saved by init.
	 */
	private static void destroy(){
		valneRen.game.RoleManager.setHDState(-1);
		CM_destroy();
		RP_destroy();
		isInLevelUpSuccessEffect=false;
		BaseRes.clearSprite("DEPOT_LEVEL_UP_SUCCESS_EFFECT", true);
		PageMain.setTempStatus(lastStatus);	
		destroyChangeFief();
		
	}
	public static void setGeneralManagerPageIndex(int pageIndex){
		// RP_init resets the tab to 0, so this only takes effect when called after init; values
		// other than 0 to 3 make RP_paint show the not-open text.
		RP_LabelIndex=pageIndex;
		
	}
	private static void SLI_init(){
		// Lays out the soldier tab inside the panel content area: an upper strip with the
		// general's own troop slot and three buttons, a lower strip with one row of fief soldier
		// slots, and a page control at the bottom. Must run after ATB_init, because the lower box
		// takes ATB_Top_GroundPosX.
		int x=RP_ContentPosX, y=RP_ContentPosY, width=RP_ContentWidth;
		int height=RP_ContentHeight;
		int temp;
		
		int imageIndex;
		imageIndex = 9008;
		int imageWidth = BaseRes.getResWidth(imageIndex, 0);
		int imageHeight = BaseRes.getResHeight(imageIndex, 0);
		imageIndex = 9005;
		int imageWidth2 = BaseRes.getResWidth(imageIndex, 0);
		int imageHeight2 = BaseRes.getResHeight(imageIndex, 0);
		
		int pageControlWidth = GeneralManager_M.getPageControlWidth();
		int pageControlHeight = GeneralManager_M.getPageControlHeight();

		int topDisGap;
		
		// I. 上部
		topDisGap = (height - (imageHeight * 2 + pageControlHeight)) / 4;
		// topDisGap splits the height left after the two strips and the page control into four
		// gaps. Example: height 300, strip 80, page control 40 gives (300 - 200) / 4 = 25.
		SLI_Top_GroundPosX = x + (width - imageWidth) / 2;
		SLI_Top_GroundPosY = y + topDisGap;		
		// 下部起始位置
		int SLI_TopLabel_Right = SLI_Top_GroundPosY + imageHeight + topDisGap;
		
		// 近卫兵旗，文字
		imageIndex = 8998;
		// The flag image's size places the slot icon just right of the flag in the upper strip.
		int bottomWidth = BaseRes.getResWidth(imageIndex, 0);
		int bottomHeight = BaseRes.getResHeight(imageIndex, 0);
		int buttonStyle = 3;
		int buttonWidth = UtilAPI.getButtonWidth(buttonStyle);
		int buttonHeight = UtilAPI.getButtonHeight(buttonStyle);
		SLI_Top_FlagPosX = SLI_Top_GroundPosX + 5;
		SLI_Top_FlagPosY = SLI_Top_GroundPosY + (imageHeight - bottomHeight) / 2;
		SLI_Top_IconPosX = SLI_Top_FlagPosX + bottomWidth + 5;
		SLI_Top_IconPosY = SLI_Top_GroundPosY + 8;
	
		temp = 25;
		int iconSpaceWidth = (imageWidth - temp - (bottomWidth + imageWidth2) - 4 * buttonWidth) / 4;
		int iconPosX, iconPosY;
		
		String prefix = "GENERAL_MANAGER_SLI_TOP_CMD_LIST_NAME";
		// The two stacked buttons sit in a column 10 pixels in from the right edge of the upper
		// strip.
		iconPosX = SLI_Top_GroundPosX + imageWidth - (buttonWidth+10);
		// 两个按钮上下排列时的间距
		int buttonGap = (imageHeight - buttonHeight*2) / 3;
		// Starts at the lower button; the loop moves up, so command 0 is the lower button and
		// command 1 the upper one, which is the order SLI_run switches on.
		iconPosY = SLI_Top_GroundPosY + buttonGap*2 + buttonHeight;
		int textGap = 2;
		
		// The count box lies between the troop icon and the button column, text centred on the
		// first button row.
		SLI_Top_WordContentPosY = SLI_Top_GroundPosY + buttonGap + (buttonHeight-BasePaint.getFontHeight())/2 - textGap;
		SLI_Top_WordContentWidth = SLI_Top_GroundPosX + imageWidth - (buttonWidth+10) - (SLI_Top_IconPosX + imageWidth2 + 20) - 20;
		SLI_Top_WordContentPosX = iconPosX - SLI_Top_WordContentWidth - 20;
		// Destroyed first so the group is rebuilt at the new positions; the groups below are only
		// filled when newCmdGroup returns 0.
		CommandList.destroy(prefix, true);
		if (CommandList.newCmdGroup(prefix) == 0) {
			int[] iconList=new int[]{2564, 2551, 2558};
			String cmdName;
			// 前两个按钮自下而上排列
			for (int i = 0; i < 2; i++) {
				cmdName = new StringBuffer().append(prefix).append("_INDEX_").append(i).toString();				
				Command.newCmd(cmdName, buttonStyle,
						iconList[i], iconList[i]);
				CommandList.addGroupCmd(prefix, cmdName, iconPosX, iconPosY);
				iconPosY -= buttonGap + buttonHeight; 
			}
			cmdName = new StringBuffer().append(prefix).append("_INDEX_2").toString();	
			Command.newCmd(cmdName, buttonStyle,
					iconList[2], iconList[2]);
			// The third button is centred under the count box at the lower button's height, and
			// becomes command 2.
			int posX=SLI_Top_WordContentPosX+(SLI_Top_WordContentWidth-buttonWidth)/2;
			int posY=SLI_Top_GroundPosY + buttonGap*2 + buttonHeight;
			CommandList.addGroupCmd(prefix, cmdName, posX, posY);
			
			
		}
		
		// The count box is one font line tall with 2 pixels above and below.
		SLI_Top_WordContentHeight = textGap*2+BasePaint.getFontHeight();
		
		// The label is measured in the list font so it can sit right-aligned just before the count
		// box; the default font is restored after.
		BasePaint.setFont(0, CM_FONT_SIZE);
		String prefixText = SentenceExtraction.getSentenceByTitle(2343, "di_近卫兵", null);
		SLI_Top_WordPosX = SLI_Top_WordContentPosX - 5 - BasePaint.getStringWidth(prefixText);
		SLI_Top_WordPosY = SLI_Top_FlagPosY + textGap;
		BasePaint.resetDefaultFont();
		
		// Every soldier slot uses the size of the slot background image.
		ELE_WIDTH = imageWidth2;
		ELE_HEIGHT = imageHeight2;
		ELE_DY = 5;
		
		// II. 下部(兵团)
		temp = SLI_Top_GroundPosX + imageWidth-5 - SLI_Top_IconPosX;
		
		// One row only, so page size equals CL_SOLDIER_X_CAPACITY.
		CL_SOLDIER_Y_CAPACITY = 1;
		// Slots that fit in the lower strip, with the spare width spread between them. Example:
		// 400 pixels and 70-pixel slots give 5 slots, 50 spare and a gap of 50 / 4 = 12.
		CL_SOLDIER_X_CAPACITY = temp / imageWidth2;
		int iconGap = temp % imageWidth2 / (CL_SOLDIER_X_CAPACITY - 1);
		
		SLI_Bottom_GroundBoxPosX = ATB_Top_GroundPosX;
		SLI_Bottom_GroundBoxPosY = SLI_TopLabel_Right - topDisGap / 2;
		SLI_Bottom_GroundBoxWidth = imageWidth;
		SLI_Bottom_GroundBoxHeight =y+height-pageControlHeight-topDisGap-SLI_Bottom_GroundBoxPosY;
		
		SLI_Bottom_FlagPosY=SLI_TopLabel_Right+3;
	
		// Centres the row: in the example, 50 - 4 * 12 = 2 spare pixels put the first slot 1 pixel
		// in.
		iconPosX=SLI_Top_IconPosX+(temp%imageWidth2-(CL_SOLDIER_X_CAPACITY - 1)*iconGap)/2;
		iconPosY=SLI_Bottom_FlagPosY;
		prefix = "GENERAL_MANAGER__CL_SOLDIER_CMD_LIST_NAME";
		if (CommandList.newCmdGroup(prefix) == 0) {
			String cmdName;
			for (int i = 0; i < CL_SOLDIER_X_CAPACITY; i++) {
				cmdName = new StringBuffer().append(prefix).append("_INDEX_").append(i).toString();			
				Command.newCmd(cmdName, ELE_WIDTH, ELE_HEIGHT);
				CommandList.addGroupCmd(prefix, cmdName, iconPosX, iconPosY);
				iconPosX += iconGap + ELE_WIDTH; 
			}
			
			
		}

		// 创建翻页控件
		prefix = "GENERAL_MANAGER__CL_SOLDIER_PRC_NAME";
		// The page control is centred horizontally and placed half a gap above the content bottom,
		// then 10 pixels lower when created.
		temp = x + (width - pageControlWidth) / 2;
		iconPosY = y + height - topDisGap / 2 - pageControlHeight;
		GeneralManager_M.newPageControl(prefix, -16777216, temp, iconPosY+10);

		// 初始化并更新数据
		CL_Soldier_Info_Count = 0;
		// CL_Soldier_Info_Count was just zeroed, so this call sees a changed count and always
		// builds the page info and the usable-slot count.
		CL_Soldier_updateInfo();
	}
	
	
	private static void SLI_paint() {
		// 绘制近卫兵部分
		int generalDataIndex=GeneralManager.managerDataIndex;
		
		String prefix;
		
		int boxWidth = SLI_Bottom_GroundBoxWidth;
		int boxHeight = SLI_Bottom_GroundBoxHeight;
		
		// 上部		
		BaseRes.drawPng(9008, SLI_Top_GroundPosX, SLI_Top_GroundPosY, 0);
		// The flag and its overlay mark the upper strip as the general's own troop.
		BaseRes.drawPng(8998, SLI_Top_FlagPosX, SLI_Top_FlagPosY, 0);
		BaseRes.drawPng(8972,SLI_Top_FlagPosX+4, SLI_Top_FlagPosY+5, 0);
		
		// Index 0 always draws the general's own troop, whatever page the lower strip is on.
		CL_Soldier_paintEle(SLI_Top_IconPosX, SLI_Top_IconPosY, 0);

		// Buttons, name and count appear only when the general has troops.
		if(CL_Soldier_Info_types[0]!=-1){
			String prefix5="GENERAL_MANAGER_SLI_TOP_CMD_LIST_NAME";
			CommandList.draw(prefix5);
			String name2=Soldier.getName(CL_Soldier_Info_types[0]);
			//士兵的数量
			String numtext=new StringBuffer().append(CL_Soldier_Info_nums[0]).append("/").append(General.getArmyMax(0, generalDataIndex)).toString();
			BasePaint.getStringWidth(name2);
			// Measured once so the count can be centred inside the count box.
			int long3=BasePaint.getStringWidth(numtext);
			
			BasePaint.setColor(16711368);
			BasePaint.drawString(name2, SLI_Top_IconPosX+(BaseRes.getResWidth(9005, 0)-BasePaint.getStringWidth(name2))/2, SLI_Top_IconPosY+BaseRes.getResHeight(9005, 0)+2, 0);
			
			UtilAPI.drawBox(2, SLI_Top_WordContentPosX, SLI_Top_WordContentPosY, SLI_Top_WordContentWidth, SLI_Top_WordContentHeight);
			//绘制数量
			BasePaint.drawString(numtext, SLI_Top_WordContentPosX+(SLI_Top_WordContentWidth-long3)/2, SLI_Top_WordContentPosY+2, 0);
		}
		
		
		prefix = "GENERAL_MANAGER__CL_SOLDIER_PRC_NAME";
		GeneralManager_M.paintPageControl(prefix);
		
		
		// 下部 近卫兵
		UtilAPI.drawBox(4, SLI_Bottom_GroundBoxPosX, SLI_Bottom_GroundBoxPosY, boxWidth, boxHeight+10);
		BaseRes.drawPng(8998, SLI_Top_FlagPosX, SLI_Bottom_FlagPosY, 0);
		BaseRes.drawPng(8986, SLI_Top_FlagPosX+4, SLI_Bottom_FlagPosY+5, 0);
		// 一排近卫兵
		prefix = "GENERAL_MANAGER__CL_SOLDIER_CMD_LIST_NAME";
		// Slots are drawn with 1-based indexes because index 0 is the upper slot.
		for(int i=0; i<CL_SOLDIER_X_CAPACITY;i++){
			String cmdName = CommandList.getCmdName(prefix, i);
			BasePaint.setColor(16711368);
			CL_Soldier_paintEle(CommandList.getGroupCmdPosX(prefix, cmdName), CommandList.getGroupCmdPosY(prefix, cmdName), i+1);
		}
		if(CL_SOLDIER_isInPopMenu){
			UtilAPI.paintPopMenu("GENERAL_MANAGER__CL_SOLDIER_POP_MENU_NAME",15204202);
		}

	}
	/**
	 * Handles the soldier tab: the three upper buttons open the remove, fill and adjust screens; a
	 * pop-up menu, when open, takes all remaining input; otherwise the page control and the slot
	 * row are run, and the data is refreshed at the end of every frame.
	 */
	private static void SLI_run() {

		// 看上部（近卫兵）
		int cmd;
		String prefix;
		int dawrCMDer=-1;
		// Without troops the upper buttons are neither drawn nor run.
		if(CL_Soldier_Info_types[0]!=-1){
			prefix = "GENERAL_MANAGER_SLI_TOP_CMD_LIST_NAME";
			cmd = CommandList.run(prefix);
			if (cmd >= 0) {
				
				// Status 9 blocks every action here; the same check appears in the attribute and
				// equipment tabs.
				if(General.getStatus(0, managerDataIndex)==9){
					valneRen.game.UtilAPI.initComTip(SentenceExtraction
							.getSentenceByTitle(2441, "di_提示等待解雇", null));
					return ;
				}
				// Any non-zero status of the selected general blocks changes to its troops.
				if(GeneralManager.managerState!=0){
					UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(1301, "di_无法配兵", null), 1);
				}else{
				// Command 0 (lower button) opens tab 12 and state 15, command 1 (upper) opens tab
				// 11 and state 14, command 2 (centred) opens tab 13 and state 16; state changes
				// only if GeneralManage accepted the tab.
				switch(cmd){
				
				case 1:
		
					// 更换士兵
					GeneralManage.hd_setInCmdNmChoosedTabState(11, managerDataIndex);
					if (GeneralManage.hd_isInCmdNmChoosedTabState()) {
						state=14;
					}
			
					break;
				case 0:

					GeneralManage.hd_setInCmdNmChoosedTabState(12, managerDataIndex);
					if (GeneralManage.hd_isInCmdNmChoosedTabState()) {
						state=15;
					}
					
		
					break;
				case 2:
					//更换外形
					GeneralManage.hd_setInCmdNmChoosedTabState(13, managerDataIndex);
					if (GeneralManage.hd_isInCmdNmChoosedTabState()) {
						state=16;
					}
			
					break;
				}
				}
			}
		}
		
		
		
		if (CL_SOLDIER_isInPopMenu) {
			// -2 closes the menu; any item opens the fill screen (tab 14, state 14).
			dawrCMDer = UtilAPI.runPopMenu("GENERAL_MANAGER__CL_SOLDIER_POP_MENU_NAME");
			if(dawrCMDer==-2){
				CL_Soldier_destroyPopMenu();
			}else if( dawrCMDer>=0){
				CL_Soldier_destroyPopMenu();
				GeneralManage.hd_setInCmdNmChoosedTabState(14, managerDataIndex);
				if (GeneralManage.hd_isInCmdNmChoosedTabState()) {
					state=14;
				}
			}
			// While the menu is open, nothing below runs.
			return;
		}

		prefix = "GENERAL_MANAGER__CL_SOLDIER_PRC_NAME";
		// Page and page count are read before running the control, which returns a page step that
		// is added here.
		int page = GeneralManager_M.getPageControlInfo(prefix, 0);
		int totalPage = GeneralManager_M.getPageControlInfo(prefix, 1);
		cmd = GeneralManager_M.runPageControl(prefix);
		if (cmd != 0) {
			page += cmd;
			GeneralManager_M.setPageControlInfo(prefix, page, totalPage);
			// 需要设置命令的可用性和可见性
			CL_Soldier_setAliveNum();
		}

		// 近卫兵
		CL_SOLDIER_cmd_selIdx = -1;
		// The selection is reset to -1 each frame, and set again below only while the slot list is
		// hovered.
		prefix = "GENERAL_MANAGER__CL_SOLDIER_CMD_LIST_NAME";
		cmd = CommandList.run(prefix);
		// Only the usable slots on this page react.
		if (cmd >= 0 && cmd < CL_SOLDIER_cmd_aliveNum) {
			if(GeneralManager.managerState!=0){
				UtilAPI.initNormalTip(
						SentenceExtraction.getSentenceByTitle(1301,"di_无法配兵",null),1);
			}else{
				int temp=CL_SOLDIER_Y_CAPACITY*CL_SOLDIER_X_CAPACITY;
				// Maps a slot to a data slot, skipping slot 0, which is the general's own troop.
				// Example: 5 slots per page, page 1, slot 2 gives index 1 * 5 + 2 + 1 = 8.
				CL_Soldier_changeSoliderType = CL_Soldier_Info_types[page*temp+cmd+1];
				GeneralManage.hd_setInCmdNmChoosedTabState(14, managerDataIndex);
				if (GeneralManage.hd_isInCmdNmChoosedTabState()) {
					state=14;
				}
			}
		} else if (GeneralManager_M.stringCmp(CommandList.getSelectCmdListName(), prefix)) {
			CL_SOLDIER_cmd_selIdx = CommandList.getSelectIdx();
		}
		
		// Runs every frame, so changes in troops or fief stock show at once; page info is rebuilt
		// only when the slot count changes.
		CL_Soldier_updateInfo();
	}
	
	private static void SLI_destroy() {
		// Also removes any open pop-up menu, so a reopened screen starts without one.
		String prefix = "GENERAL_MANAGER_SLI_TOP_CMD_LIST_NAME";
		CommandList.destroy(prefix, true);
		
		prefix = "GENERAL_MANAGER__CL_SOLDIER_PRC_NAME";
		GeneralManager_M.destroyPageControl(prefix);
		prefix = "GENERAL_MANAGER__CL_SOLDIER_CMD_LIST_NAME";
		CommandList.destroy(prefix, true);
		
		CL_Soldier_destroyPopMenu();
		
	}
	
	public static int CL_Soldier_getChangeSoliderType(){
		// Read back by the fill screen to learn which fief soldier type was picked.
		return CL_Soldier_changeSoliderType;
	}
	
	private static void CL_Soldier_destroyPopMenu() {
		// The flag is cleared before the menu is destroyed.
		CL_SOLDIER_isInPopMenu = false;
		UtilAPI.destroyPopMenu("GENERAL_MANAGER__CL_SOLDIER_POP_MENU_NAME");
	}
	private static void CL_Soldier_updateInfo(){
		// With no selected general the previous arrays are kept, so painting still has data.
		if((managerSortIndex<0)||(getManagerCount()<=0)){
			return;
		}
		int checkK = 1;
		// New arrays every call; the fields are swapped at the end, so readers never see a
		// half-filled array.
		int[] checkSolTypes = new int[20];
		long[] checkSolNums = new long[20];
		long checkArmyId = General.getArmys(0, managerDataIndex);
		int checkFiefIdx;

		// 城主
		checkFiefIdx = Fief.getIdx(General.getOwnFiefIds(0, managerDataIndex));
		// Fixed display order of the 16 soldier types checked in the fief.
		int[] soldierTypes={15, 7, 9, 12, 11, 8, 14, 5, 10, 6, 1, 13, 3, 0, 2, 4};				
		// -1L means no troops; slot 0 then holds type -1, which hides the upper buttons and
		// empties the upper slot.
		if (checkArmyId == -1L) {
			// 武将无士兵
			checkSolTypes[0] = -1;
			checkSolNums[0] = 0;
		} else {
			checkSolTypes[0] = Army.getSoldierType(checkArmyId);
			checkSolNums[0] = Army.getSoldierNum(checkArmyId);
		}

		int checkSolNum;
		// 封地中各兵种的数量
		for (int k = 0; k < soldierTypes.length; k++) {
			// Only types with stock in the general's fief are listed, so their number varies from
			// 0 to 16.
			checkSolNum = Fief.getSoldierNumBySoldierType(checkFiefIdx,
					soldierTypes[k]);
			if (checkSolNum > 0) {
				checkSolTypes[checkK] = soldierTypes[k];
				checkSolNums[checkK++] = checkSolNum;
			}
		}
		int oldCount=CL_Soldier_Info_Count;
		CL_Soldier_Info_Count=checkK;
		CL_Soldier_Info_types = checkSolTypes;
		CL_Soldier_Info_nums = checkSolNums;
		// Page info is rebuilt only when the number of slots changes, which keeps the current page
		// while counts shift; a rebuild goes back to page 0.
		if(oldCount!=checkK){
			CL_Soldier_resetPageInfo();
			CL_Soldier_setAliveNum();
		}
	}
	

	    
	    private static void CL_Soldier_resetPageInfo() {
	        // Pages for the fief types only (slot 0 excluded). Example: count 8 is 7 types; with 5
	        // per page that is 7 / 5 = 1 plus one for the remainder 2, so 2 pages. Count 1 gives 0
	        // and is raised to 1.
	        int soldierNum = CL_Soldier_Info_Count;
	        int curCapacity = CL_SOLDIER_Y_CAPACITY*CL_SOLDIER_X_CAPACITY;
	        int pageNum = (soldierNum - 1) / curCapacity + (((soldierNum - 1) % curCapacity == 0) ? 0 : 1);
	        if(pageNum < 1) {pageNum = 1;}

	        GeneralManager_M.setPageControlInfo("GENERAL_MANAGER__CL_SOLDIER_PRC_NAME", 0, pageNum);  
	}
	    
	    private static void CL_Soldier_setAliveNum() {
	        // Pages before the last are full; the last page shows the remainder of the fief types.
	        // Example: 7 types and 5 per page give 2 on the last page. A remainder of 0 with some
	        // types (say 5) uses the type count, which is at least a page, so the whole last page
	        // is usable.
	        int curPage = GeneralManager_M.getPageControlInfo("GENERAL_MANAGER__CL_SOLDIER_PRC_NAME", 0);
	        int lastPage = GeneralManager_M.getPageControlInfo("GENERAL_MANAGER__CL_SOLDIER_PRC_NAME", 1);
	        
	        int pageCapacity = CL_SOLDIER_Y_CAPACITY*CL_SOLDIER_X_CAPACITY;

	        if( curPage < (lastPage - 1) ) { 
	            CL_SOLDIER_cmd_aliveNum = pageCapacity; //中间页面都是满码放置
	        } 
	        else { 
	            int soldierNum = CL_Soldier_Info_Count - 1;
	            int alivenum = (soldierNum % pageCapacity);
	            CL_SOLDIER_cmd_aliveNum = alivenum;
	            if(CL_SOLDIER_cmd_aliveNum == 0 && soldierNum != 0) {
	                CL_SOLDIER_cmd_aliveNum = soldierNum;
	            }
	        }
	}
	    
	    private static void CL_Soldier_paintEle(int px,int py,int linearIdx) {
	        int curPage = GeneralManager_M.getPageControlInfo("GENERAL_MANAGER__CL_SOLDIER_PRC_NAME", 0);
	        int pageCapacity = CL_SOLDIER_Y_CAPACITY*CL_SOLDIER_X_CAPACITY;
	        
	        // Index 0 is the upper slot; others map to page times page size plus the 1-based slot.
	        // Example: page 1, 5 per page, slot 3 gives index 8.
	        int cur_idx = ( ( linearIdx == 0 ) ? ( 0 ) : ( curPage*pageCapacity + linearIdx ) );

	        // The slot background is drawn even for empty slots.
	        BaseRes.drawPng(9005, px, py, 0);
	        // Slots beyond the usable count, or with type -1, stay empty.
	        if(linearIdx > CL_SOLDIER_cmd_aliveNum || cur_idx < 0 || CL_Soldier_Info_types[cur_idx] == (-1)) {

	            return;
	        }
	        //paint pic
	        int num = (int)CL_Soldier_Info_nums[cur_idx];
	        int type = CL_Soldier_Info_types[cur_idx];
	        String soldierName = null;
	        short resId = -1;
	        
	        soldierName = Soldier.getName(type);
	        // The icon is requested asynchronously; the returned id is what gets drawn.
	        resId = UtilAPI.getAsynchronousIcon(Soldier.getIcon_self(type),1);

	        int width_icon = BaseRes.getResWidth(resId,0);
	        int height_icon = BasePaint.getFontHeight();

	        BaseRes.drawPng(resId, px + (ELE_WIDTH - width_icon)/2, py + ELE_DY, 0);
	        // Name, count and highlight are only for fief slots; the upper slot's name is drawn by
	        // SLI_paint.
	        if( cur_idx > 0 ) {
	            
	            int dy = 2;

	            int strWidth = BasePaint.getStringWidth(soldierName);
	            BasePaint.drawString(soldierName,  px + (ELE_WIDTH - strWidth) / 2, py + ELE_HEIGHT + dy, 0);
	            if( num > 0 ) {
	                int digitH = 5;
	                // The first call only measures the number's width (draw flag false); the
	                // second draws it centred under the name.
	                int numWidth = UtilAPI.drawNum(digitH,num, -1, 0, 0, false);
	                UtilAPI.drawNum(digitH,num, -1, px + (ELE_WIDTH - numWidth) / 2, py + ELE_HEIGHT + height_icon + dy * 2, true);
	            }
	            // CL_SOLDIER_cmd_selIdx is a 0-based command index while linearIdx is 1-based,
	            // hence the minus one.
	            if(CL_SOLDIER_cmd_selIdx == linearIdx - 1){
	                int offSet = 2;
	                UtilAPI.drawBox(3,px - offSet, py - offSet, ELE_WIDTH + offSet * 2, ELE_HEIGHT + offSet * 2);
	            }
	        }
	}
	    
	    private static void EQU_init() {
	        // Lays out the equipment tab: four slot icons on a background on the left, the two
	        // equip-all and remove-all buttons below it, and on the right an info block with
	        // attack, defence and troop boxes, a scrolling description panel, four buttons for a
	        // filled slot and one for an empty slot.
	        int cx = RP_ContentPosX;
	        int cy = RP_ContentPosY;
	        int cw = RP_ContentWidth;
	        int ch = RP_ContentHeight;
	        //command init
	        //1.cmd pic     
	        int id_pic = 8993;
	        // The slot background is centred vertically in the content area, 2 pixels from the
	        // left.
	        int pic_width = BaseRes.getResWidth(id_pic, 0);
	        int pic_height = BaseRes.getResHeight(id_pic,0);

	        int spaceX = 2;
	        // 背景框;
	        EQU_IconGroundPosX = cx + spaceX;
	        EQU_IconGroundPosY = cy + (ch - pic_height) / 2;

	        int icon_id = 8995;
	        int icon_width = BaseRes.getResWidth(icon_id, 0);
	        int icon_height = BaseRes.getResHeight(icon_id, 0);
	        // Three icons across and down with four equal gaps.
	        int spaceH = (pic_width - 3*icon_width) / 4;
	        int spaceV = (pic_height - 3*icon_height) / 4;
	        // Slot 1 is selected by default.
	        EQU_SelectedIdx = 1;
	        EQU_IconPosXs = new int[4];
	        EQU_IconPosYs = new int[4];
	        // Slots 0 and 2 share a row 75 pixels down, slot 1 sits 15 pixels down in the middle
	        // column, and slot 3 sits in the middle column 60 pixels below slots 0 and 2.
	        EQU_IconPosXs[0] = EQU_IconGroundPosX + spaceH;
	        EQU_IconPosXs[1] = EQU_IconPosXs[0] + spaceH + icon_width;
	        EQU_IconPosXs[2] = EQU_IconPosXs[1] + spaceH + icon_width;
	        EQU_IconPosXs[3] = EQU_IconPosXs[1];
	        EQU_IconPosYs[0] = EQU_IconGroundPosY + 75;
	        EQU_IconPosYs[1] = EQU_IconGroundPosY + 15;
	        EQU_IconPosYs[2] = EQU_IconPosYs[0];
	        EQU_IconPosYs[3] = EQU_IconPosYs[2] + 60;
	        // The outer columns are nudged 4 pixels toward the centre.
	        EQU_IconPosXs[0] += 4;
	        EQU_IconPosXs[2] -= 4;
	        //init icon
	        String parentName = "GENERAL_MANAGER_EQU_ICON_CMD_LIST_NAME";
	        // The icon commands have no images; EQU_paint draws the slots, and command index i is
	        // slot i.
	        if(CommandList.newCmdGroup(parentName) == 0) {
	            for(int i = 0; i < 4; i++) {
	                String cmdName = parentName + "_INDEX_" + i;
	                Command.newCmd(cmdName, icon_width, icon_height);
	                CommandList.addGroupCmd(parentName, cmdName, EQU_IconPosXs[i], EQU_IconPosYs[i]);
	            }
	        }
	        //init all change button
	        id_pic = 3;
	        int button_width = UtilAPI.getButtonWidth(id_pic);
	        int button_height = UtilAPI.getButtonHeight(id_pic);
	        // Two buttons across the background with three equal gaps; command 0 equips all and
	        // command 1 removes all in EQU_run.
	        spaceH = (pic_width - 2*button_width) / 3;
	        parentName = "GENERAL_MANAGER_EQU_ALL_CHANGE_CMD_LIST_NAME";
	        if(CommandList.newCmdGroup(parentName) == 0) {
	            int dx = EQU_IconGroundPosX + spaceH;
	            int dy = EQU_IconGroundPosY + pic_height - 3 - button_height;
	            final int ccmds[] = {
	            		8254,
	            		8255,
	            };
	            for (int i = 0; i < 2; i++) {
	                String cmdName = parentName + "_INDEX_" + i;
	                Command.newCmd(cmdName, id_pic, ccmds[i], ccmds[i]);
	                CommandList.addGroupCmd(parentName, cmdName, dx, dy);
	                dx += button_width + spaceH;
	            }
	        }
	        // Zeroing the request time makes EQU_run ask for the data on its first frame.
	        EQU_lastGetManagerEquipInfoTime = 0;
	        int gap = 8;
	        int dx = cx + spaceX + pic_width + spaceX;
	        int ex = cx + cw - spaceX;
	        int p2_width = BaseRes.getResWidth(8990, 0);
	        int p2_height = BaseRes.getResHeight(8990, 0);
	        // The info image is centred between the right edge of the slot background and the
	        // content's right edge.
	        EQU_InfoPosX = (ex + dx - p2_width) / 2;
	        EQU_InfoPosY = EQU_IconGroundPosY;
	        //tip word px py
	        EQU_InfoWordPosX = EQU_InfoPosX + 6;
	        EQU_InfoWordPosY = EQU_InfoPosY + p2_height + gap;
	        EQU_InfoWordWidth = p2_width - 12;// 文本框;
	        
	        icon_id = 8977;
	        icon_width = BaseRes.getResWidth(icon_id, 0);
	        icon_height = BaseRes.getResHeight(icon_id, 0);
	        icon_id = 8983;
	        int icon_width_2 = BaseRes.getResWidth(icon_id, 0);
	        
	        EQU_InfoContentBoxHeight = 18;
	        // Two rows of value boxes with three equal gaps in the info image height.
	        int empty_height = (p2_height - 2*EQU_InfoContentBoxHeight)/3;
	        EQU_InfoContentDy = empty_height;// 词条之间的间隔;
	        EQU_InfoContentPosX = EQU_InfoPosX + 5;
	        EQU_InfoContentPosY = EQU_InfoPosY + empty_height;
	        EQU_InfoContentWordAddY = (EQU_InfoContentBoxHeight-icon_height)/2;
	        EQU_InfoContentNumAddY = (EQU_InfoContentBoxHeight-BasePaint.getFontHeight())/2;
	        // Attack and defence share the first row, so each box gets half of what is left after
	        // the two labels and 15 pixels.
	        EQU_InfoContentBoxWidth1 = (p2_width - 15 - 2*icon_width )/2;
	        EQU_InfoContentBoxWidth2 = p2_width -5 - 5 - icon_width_2;
	        //manager equip command button init
	        id_pic = 3;
	        button_width = UtilAPI.getButtonWidth(id_pic);
	        button_height = UtilAPI.getButtonHeight(id_pic);
	        // Command order is what EQU_run switches on: 0 change, 1 take off, 2 opens the refine
	        // screen, 3 opens the ningLian screen.
	        final int cmd_name[] = {
	        		9010,
	            		9012,
	            		9011,
	    		        12088,
	            };
	        parentName = "GENERAL_MANAGER_EQU_EXIST_CMD_LIST_NAME";
	        if(CommandList.newCmdGroup(parentName) == 0) {
	            int[] cmd_id_array = cmd_name;
	            int length = cmd_name.length;
	            // The gap spreads the buttons over the info width plus 4 pixels each side.
	            // Example: width 300, buttons 70, four buttons gives (308 - 280) / 3 = 9.
	            spaceV = ( length > 1 ) ? ( (p2_width + 4*2 - button_width*length) / (length - 1) ) : 0;
	            dx = EQU_InfoPosX - 4;
	            int dy = EQU_IconGroundPosY + pic_height - 3 - button_height;
	            for(int i = 0; i < length; i++) {
	                String cmdName = parentName + "_INDEX_" + i;
	                Command.newCmd(cmdName, id_pic, cmd_id_array[i], cmd_id_array[i]);
	                CommandList.addGroupCmd(parentName, cmdName, dx, dy);
	                dx += button_width + spaceV;
	            }
	        }
	        parentName = "GENERAL_MANAGER_EQU_EMPTY_CMD_LIST_NAME";
	        if( CommandList.newCmdGroup(parentName) == 0 ) {
	            dx = EQU_InfoPosX + (p2_width - button_width)/2;
	            // The single empty-slot button is centred under the info block near the content
	            // bottom.
	            int dy = cy + ch + 10 - (gap + button_height)*2;
	            String cmdName = parentName + "_INDEX_" + 0;
	            Command.newCmd(cmdName, id_pic, 2918, 2918);
	            CommandList.addGroupCmd(parentName, cmdName, dx, dy);
	        }
	        // Sizes the description panel for the slot selected by default.
	        EQU_resetWordInfoPanel();
	}
	        
	    private static void EQU_resetWordInfoPanel() {
	        // Rebuilds the description panel for the selected slot: 130 pixels tall when there is
	        // nothing to show, or the measured height of the equipment text. The do-while(false)
	        // block lets each missing-data check break out to the final setSize.
	        InfoPanel.destroy("equipWordInfoPanel");
	        int p2_width = EQU_InfoWordWidth;
	        int p2_height = 130;
	        InfoPanel.newInfoPanel("equipWordInfoPanel", EQU_InfoWordPosX, EQU_InfoWordPosY, p2_width, p2_height);
	        int cur_sel_id = -1;
	        // -1 tells EQU_paint no equipment text has been measured yet.
	        EQU_infoWord_equipId = -1;
	        do {
	            // The selected general is checked against the list first, then the equipment array
	            // (null until the server reply arrives), then whether the slot holds anything.
	            if( managerSortIndex < 0 || managerSortIndex >= managerIDs.length ) { break; }
	            long []equips = General.getEquip(managerIDs[ managerSortIndex ]);
	            if( ( equips == null ) ) { break; }
	            cur_sel_id = EQU_SelectedIdx;
	            if( equips[cur_sel_id] < 0 ) { break; }
	            // Drawing is off (last argument false), so this call only measures the wrapped
	            // text height.
	            p2_height = UtilAPI.paintStrInLimitWidth( GeneralManager_M.getEquiThatStr(equips[cur_sel_id] ), 0, 0, EQU_InfoWordWidth, 0, false);
	            EQU_infoWord_equipId = equips[cur_sel_id];
	        } while ( false );
	        InfoPanel.setSize("equipWordInfoPanel", p2_width, p2_height);
	}
	        
	    private static void EQU_paint() {
	        // Paints the equipment tab. Assumes a selected general; RP_paint returns before
	        // calling this when managerSortIndex is negative.
	        int dx = EQU_IconGroundPosX;
	        int dy = EQU_IconGroundPosY;
	        int id = 8993;    
	        BaseRes.drawPng(id, dx, dy, 0);
	        //paint icon for equip
	        long []equips = General.getEquip(managerIDs[managerSortIndex]);
	        // Default slot image for each of the four slots, drawn when the slot is empty or the
	        // data is not loaded.
	        final int reid[] = {
	        		8994,
	        		8992,
	        		8995,
	        		8996,
	        };
	        for(int i = 0; i < 4; i++) {
	            int re_id = reid[i];
	            int width_icon = BaseRes.getResWidth(re_id, 0);
	            int height_icon = BaseRes.getResWidth(re_id, 0);
	            int eun = 0;
	            int nEffect = -1;// 装备效果编号;
	            // -1 marks an empty slot; a filled slot shows its equipment icon, enhance count
	            // and effect.
	            if( ( equips != null ) && ( equips[i] != -1 ) ) {
	                re_id = UtilAPI.getAsynchronousIcon(Equip.getIcon(equips[i]), 0);
	                eun = Equip.getEquipEnhancedNum(equips[i]);
	                //get effect
	                nEffect = Equip.getIconEffect(equips[i]);
	            }
	            BaseRes.drawPng(re_id, EQU_IconPosXs[i], EQU_IconPosYs[i], 0);
	            int effreid = -1;
	            if( ( equips != null ) && ( equips[i] != -1 ) ) {
	                // Quality 1, 2 or 3 adds a frame image; other values draw none.
	                int equipPinZhi = Equip.getEquipQuality(equips[i]);
	                if( equipPinZhi == 1 ) { effreid = 8335; }
	                else if( equipPinZhi == 2 ) { effreid = 8336; }
	                else if( equipPinZhi == 3 ) { effreid = 8334; }
	                if( effreid != -1 ) {
	                    // The frame is centred on the icon and then moved 8 pixels up and left.
	                    dx = ( BaseRes.getResWidth(effreid, 0) - width_icon ) / 2;
	                    dy = ( BaseRes.getResWidth(effreid, 0) - height_icon ) / 2;
	                    int distance = 8;
	                    int destDx = EQU_IconPosXs[i] + dx - distance;
	                    int destDy = EQU_IconPosYs[i] + dy - distance;
	                    BaseRes.drawPng(effreid, destDx, destDy, 0);
	                }
	            }
	            //paint effect
	            if(nEffect >= 0) {
	                // One sprite per effect number, placed 24 pixels into the icon.
	                String spriteName = "equipEffect" + nEffect;    
	                int skip = -1;
	                int loopNum = -1;
	                
	                BaseRes.newSprite(spriteName, nEffect, skip, loopNum);
	                BaseRes.playSprite(spriteName, 0, loopNum);
	                BaseRes.runSprite(spriteName);
	                int destX = EQU_IconPosXs[i] + 24;
	                int destY = EQU_IconPosYs[i] + 24;
	                BaseRes.moveSprite(spriteName, destX, destY);
	                
	                BaseRes.drawSprite(spriteName, 0);
	            }
	            // Frame around the slot currently shown in the info block.
	            if( EQU_SelectedIdx == i ) {
	                int dx2 = EQU_IconPosXs[i] - 6;
	                int dy2 = EQU_IconPosYs[i] - 6;
	                BaseRes.drawPng(280, dx2, dy2, 0);
	            }
	            // The enhance count is right-aligned at the icon's bottom edge with a sign drawn
	            // just before it; the first drawNum call only measures.
	            if( eun > 0 ) {
	                int digitH = 8;
	                
	                int Esta = 4;
	                int equipWidth = UtilAPI.drawNum(digitH,eun, -1, 0, 0, false) + Esta;
	                int destX = EQU_IconPosXs[i] + width_icon - equipWidth;
	                int destY = EQU_IconPosYs[i] + height_icon - UtilAPI.getNumH(digitH);
	                UtilAPI.drawNum(digitH,eun, -1, destX, destY, true);

	                UtilAPI.drawSign(17,digitH, EQU_IconPosXs[i] + width_icon - equipWidth - UtilAPI.getNumW(digitH), 
	                        EQU_IconPosYs[i] + height_icon - UtilAPI.getNumH(digitH) );
	            }
	        }
	        //paint command
	        CommandList.draw("GENERAL_MANAGER_EQU_ALL_CHANGE_CMD_LIST_NAME");
	        //paint equip manager info
	        //get info
	        long []equips_2 = General.getEquip(managerIDs[managerSortIndex]);
	        dx = EQU_InfoPosX;
	        dy = EQU_InfoPosY;
	        id = 8990;
	        BaseRes.drawPng(id, dx, dy, 0);
	        id = 8977;
	        int id_18 = 8983;
	        int id_19 = 8984;
	        
	        int vaGap = 5;// 数值的字符到文本框的距离;
	        int createWidth = 0;
	        // createWidth is the 0 passed where other calls pass the camp index.
	        int para = GeneralManager.managerDataIndex;
	        BasePaint.setColor(65280);
	        //draw att
	        int width = BaseRes.getResWidth(id, 0), width2 = BaseRes.getResWidth(id_18, 0);
	        dx = EQU_InfoContentPosX;
	        dy = EQU_InfoContentPosY + EQU_InfoContentWordAddY;
	        BaseRes.drawPng(id, dx, dy, 0);
	        UtilAPI.drawBox(2, EQU_InfoContentPosX + width, EQU_InfoContentPosY, EQU_InfoContentBoxWidth1, EQU_InfoContentBoxHeight);
	        BasePaint.drawString(("" + General.getAttPlus(createWidth, para)), 
	                EQU_InfoContentPosX + width + vaGap, EQU_InfoContentPosY+EQU_InfoContentNumAddY, 0);
	        //def
	        int dx_2 = EQU_InfoContentPosX + width + EQU_InfoContentBoxWidth1 + 5;
	        int dy_2 = EQU_InfoContentPosY + EQU_InfoContentWordAddY;
	        BaseRes.drawPng(8988, dx_2, dy_2, 0);
	        dx_2 = EQU_InfoContentPosX + width*2 + EQU_InfoContentBoxWidth1 + 5;
	        dy_2 = EQU_InfoContentPosY;
	        UtilAPI.drawBox(2, dx_2, dy_2, EQU_InfoContentBoxWidth1, EQU_InfoContentBoxHeight);
	        BasePaint.drawString(("" + General.getDefPlus(createWidth, para)), 
	                EQU_InfoContentPosX + width*2 + EQU_InfoContentBoxWidth1 + 5 + vaGap, 
	                EQU_InfoContentPosY + EQU_InfoContentNumAddY, 0);
	        //arm
	        dx = EQU_InfoContentPosX;
	        dy = EQU_InfoContentPosY + EQU_InfoContentBoxHeight + EQU_InfoContentDy + EQU_InfoContentWordAddY;
	        BaseRes.drawPng(id_19, dx, dy, 0);
	        UtilAPI.drawBox(2, EQU_InfoContentPosX + width2, EQU_InfoContentPosY + EQU_InfoContentBoxHeight + EQU_InfoContentDy, 
	                EQU_InfoContentBoxWidth2, EQU_InfoContentBoxHeight);
	        dx = EQU_InfoContentPosX + width2 + vaGap;
	        dy = EQU_InfoContentPosY + EQU_InfoContentBoxHeight + EQU_InfoContentDy + EQU_InfoContentNumAddY;
	        BasePaint.drawString( ( "" + General.getArmyMax(createWidth, para) ), dx, dy, 0);
	        //paint command
	        int equipTipStrColor;
	        String equipTipStr;
	        do {
	        	equipTipStrColor=8321219; 
	            if( equips_2 == null ) {    
	                equipTipStr=SentenceExtraction.getSentenceByTitle((short)2326,"di_\u83b7\u53d6\u88c5\u5907\u4fe1\u606f",null);  
	                break;
	            }
	            if( equips_2[EQU_SelectedIdx] == -1 ) {
	                CommandList.draw("GENERAL_MANAGER_EQU_EMPTY_CMD_LIST_NAME");
	                equipTipStr = SentenceExtraction.getSentenceByTitle((short)2344,"di_\u8bf7\u5148\u6362\u88c5",null);   
	            }  
	            else { 
	                CommandList.draw("GENERAL_MANAGER_EQU_EXIST_CMD_LIST_NAME");
	                equipTipStr = GeneralManager_M.getEquiThatStr(equips_2[EQU_SelectedIdx]);
	                equipTipStrColor = GeneralManager_M.getEquiStrColor(equips_2[EQU_SelectedIdx]);
	            }
	        } while ( false );
	        //paint info
	        if( equipTipStr != null ) {
	            // p[0] to p[3] are the panel's rectangle and p[5] its scroll offset; text is drawn
	            // offset upward by it.
	            short []p = InfoPanel.getPosInfo("equipWordInfoPanel");
	            int px = p[0];
	            int py = p[1];
	            int pw = p[2];
	            int ph = p[3];
	            short curAskY = p[5];
	            int []clip_show = BasePaint.getClip();
	            // Clipped to the panel so scrolled text stays inside; the old clip is put back
	            // after.
	            BasePaint.setClip(p[0], p[1], p[2], p[3]);
	            do {
	                if( ( equips_2 == null ) ) { break; }
	                // When the slot now holds other equipment than the panel was sized for, the
	                // panel is rebuilt and resizing waits a frame.
	                if( ( equips_2[EQU_SelectedIdx] != EQU_infoWord_equipId ) ) { 
	                    GeneralManager.EQU_resetWordInfoPanel();
	                    break; 
	                }
	                // Measures with 30 pixels of padding and resizes only when taller than the
	                // default 130 and different from the panel's p[7].
	                int infoHight = UtilAPI.paintStrInLimitWidth(equipTipStr,  px, py - curAskY, pw, 1, equipTipStrColor, false);
	                infoHight += 30;
	                if(infoHight > 130 && infoHight != p[7]) {
	                    InfoPanel.setSize("equipWordInfoPanel", pw, infoHight);
	                }
	            } while ( false );
	            // The visible draw always happens, whether or not the panel was resized.
	            UtilAPI.paintStrInLimitWidth(equipTipStr, px, py - curAskY, pw, 1, equipTipStrColor, true);
	            BasePaint.setClip(clip_show[0], clip_show[1], clip_show[2], clip_show[3]);
	        }
	}

	
	// ----- 变量部分 ----- 开始 ---------- //
	private static long[] managerIDs; // 武将信息（根据排序提供的全局参数，后同）
	// ----- 变量部分 ----- 结束 ---------- //
	
	// 1. 装备页面 ---------------- //
	private static int[] EQU_IconPosXs;
	
	// 2. ATB（属性）页面 --------------- //
	// 2.1上部 ---------//
	private static int ATB_Top_GroundPosX;
	
	// 2.2下部 ---------//
	private static int[] ATB_addPoints; // 各属性的加点
	/**
	 * Sort index the pending points belong to; -1 forces ATB_run to load the points on its first
	 * frame.
	 */
	private static int ATB_lastManagerIndex; // 当前武将
	
	private static int ATB_Bottom_WordPosX1; // word1 
	private static int ATB_Bottom_WordPosX2; // word2
	private static int ATB_Bottom_WordWSpace1; // word和box间空间
	
	/**
	 * 装备页面运行
	 */
	private static void EQU_run(){
		// Handles the equipment tab. When the general's equipment is not loaded, a request goes
		// out at most every 2000 ms; for example, with the last request at 5000 ms the next may go
		// at 7001 ms or later.
		final long equipGeneral = managerIDs[managerSortIndex];
		long[] generalEquip = General.getEquip(equipGeneral);
		if(generalEquip == null) {
			long curTime = BaseUtil.getCurTime();
			if(curTime - EQU_lastGetManagerEquipInfoTime > 2000){
				EQU_lastGetManagerEquipInfoTime = curTime; 
				GeneralManage.reqGeneralEquipInfo(equipGeneral);
			}
		}
		
		int ret = CommandList.run("GENERAL_MANAGER_EQU_ICON_CMD_LIST_NAME");// 菜单，装备快捷图标选择改变
		// A new slot rebuilds the description panel for that slot.
		if(ret >= 0 && ret != EQU_SelectedIdx) {
			EQU_SelectedIdx = ret;
			EQU_resetWordInfoPanel();
		}
		
		ret = CommandList.run("GENERAL_MANAGER_EQU_ALL_CHANGE_CMD_LIST_NAME");// 菜单，全部更换响应
		// Equip-all and remove-all only open a confirm tip; RP_run sends the request once the tip
		// is confirmed.
		if(ret >= 0) {
			// 武将处于待解雇状态时提示不可更换
			if(General.getStatus(0, managerDataIndex) == 9) {
				// Status 9 blocks equip changes, as in the other tabs.
				valneRen.game.UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2441,
						"di_\u63d0\u793a\u7b49\u5f85\u89e3\u96c7", null));
				return;
			}
			if(ret == 0){
				// Any non-zero status blocks equip-all.
				if(0 != managerState)
					UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2136, "di_\u65e0\u7a7a\u95f2\u4e0d\u6362", null), 1);
				else {
					isInAllChangeTip = true;
					allChangeTipType = 0;
					UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2345, "di_\u66f4\u6362\u672a\u88ab\u4f7f\u7528\u88c5\u5907", null), 0);
				}
			}else {
				if(0 != managerState)
					UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2136, "di_\u65e0\u7a7a\u95f2\u4e0d\u6362", null), 1);
				else {
					// Remove-all asks only when at least one slot holds something; with no data or
					// all slots empty nothing happens.
					boolean hasEquip = false;
					if(generalEquip != null) {
						for(int i = 0; i < generalEquip.length; i++){
							if(generalEquip[i] != -1) 
								hasEquip = true;
						}
					}
					if(hasEquip){
						isInAllChangeTip = true;
						allChangeTipType = 1;
						UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2346, "di_\u5168\u90e8\u8131\u88c5", null), 0);
					}
				}
			}
		}
		
		// Slot buttons work only once equipment data has arrived.
		if(generalEquip != null) {
			if(generalEquip[EQU_SelectedIdx] == -1) {
				ret = CommandList.run("GENERAL_MANAGER_EQU_EMPTY_CMD_LIST_NAME");// 某一格当前无装备时菜单
				if(ret >= 0) {
					// An empty slot opens the change screen with -1 as the current equipment.
					GeneralManage.hd_setInCmdNmChangeEquip(managerDataIndex, -1L, (byte)EQU_SelectedIdx);
					if(GeneralManage.hd_isInCmdNmChoosedTabState()){
						state = 11;
					}
				}
			}else {
				ret = CommandList.run("GENERAL_MANAGER_EQU_EXIST_CMD_LIST_NAME");// 某一格当前有装备时菜单，对应更换、卸下等选项
				if(ret >= 0) {
					final long eid = generalEquip[EQU_SelectedIdx];
					if(ret == 0) {// 更换
						GeneralManage.hd_setInCmdNmChangeEquip(managerDataIndex, eid, (byte)EQU_SelectedIdx);
						if(GeneralManage.hd_isInCmdNmChoosedTabState()){
							state = 11;
						}
					}else if(ret == 1) { // 脱装
						// Take-off waits in state 13, which has no handler in run;
						// equipActionResult or resetState brings the screen back to normal.
						state = 13;
						GeneralManage.statusReqReturn = 1;
						GeneralManage.reqGeneralEquipCtrl(Equip.getEquipGeneralId(eid), eid, 1);
						valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1352, "di_\u8054\u7f51\u5378\u8f7d\u88c5\u5907", null));
					}else if(ret == 2) { // 洗练
						// Refine opens RoleManager's screen with this equipment and its owner;
						// RoleManager.runEquiement returning 0 ends it.
						state = 12;
						valneRen.game.RoleManager.SetEquimentGeneral(1);
						valneRen.game.RoleManager.setEquiementStatus((byte) 1);
						GeneralManage.initEquip(eid, -1, Equip.getEquipGeneralId(eid), 2);
						GeneralManage.setStronger(1);
						GeneralManage.setEquipStrLabelIdx(1);
					}else if(ret == 3) { // 炼魂
						// Opens the ningLian screen for this equipment and its owner, ended by
						// EquipLianhun.run returning 0.
						EquipLianhun.init(eid, Equip.getEquipGeneralId(eid));
						state = 18;
					}
				}
			}
			// Lets the description panel scroll.
			InfoPanel.run("equipWordInfoPanel");
		}
	}
	
	private static void EQU_destroy() {
		// Positions are dropped along with the four command groups; EQU_init rebuilds both.
		EQU_IconPosXs = null;
		EQU_IconPosYs = null;
		CommandList.destroy("GENERAL_MANAGER_EQU_ICON_CMD_LIST_NAME", true);
		CommandList.destroy("GENERAL_MANAGER_EQU_EXIST_CMD_LIST_NAME", true);
		CommandList.destroy("GENERAL_MANAGER_EQU_EMPTY_CMD_LIST_NAME", true);
		CommandList.destroy("GENERAL_MANAGER_EQU_ALL_CHANGE_CMD_LIST_NAME", true);
	}
	
	// 联网回调
	/**
	 * 装备换装返回，有提示信息时显示
	 */
	public static void CL_Equip_changeEquipResult(int result, boolean isUseStrMsg, String msg) {
		// Only the message is shown, as a one-button tip, and only when it is not empty.
		if(null != msg && msg.length() > 0) {
			UtilAPI.initNormalTip(msg, 1);
		}
	}
	
	/* 
	 * 获取当前加点对栏位的增减点数
	 */
	public static int[] ATB_getPoint() {
		// Gives callers the live array, which ATB_run and refresh_addpoint replace when the points
		// are reloaded.
		return ATB_addPoints;
	}
	
	// ---- 0. setRegion ---- 开始 ---- //
	// 根据资源生成界面（Region）
	private static void ATB_init() {
		// Lays out the attribute tab: a top panel with three rows (fief, experience with salary,
		// health) and two buttons, a lower block of three attribute rows with add-point buttons,
		// and three alternative button lists chosen by status. Fields set here are read by
		// ATB_paint, ATB_run and, for ATB_Top_GroundPosX, by SLI_init.
		int HDPX = RP_ContentPosX;
		int HDPY = RP_ContentPosY;
		int HDW = RP_ContentWidth;
		int HDH = RP_ContentHeight;
		
		int wordFramIdx = 0;
		int wordW;
		int wordH;
		
		// 上部 //
		// ground
		int resID = 10253;
		// The top panel is centred horizontally at the top of the content area.
		int groundW = BaseRes.getResWidth(resID, wordFramIdx);
		int groundH = BaseRes.getResHeight(resID, wordFramIdx);
		
		ATB_Top_GroundPosX = HDPX + (HDW - groundW) / 2;
		ATB_Top_GroundPosY = HDPY;

		int groundEndY = ATB_Top_GroundPosY + groundH;
		
		// word
		resID = 8975;
		wordW = BaseRes.getResWidth(resID, wordFramIdx) + 6;
		wordH = BaseRes.getResHeight(resID, wordFramIdx);
		
		// box
		resID = 8989;
		ATB_Top_BoxWidth = BaseRes.getResWidth(resID, wordFramIdx);
		ATB_Top_BoxHeight = BaseRes.getResHeight(resID, wordFramIdx) + 2;
		
		// Overrides the box image width: half of what is left after the label, padding and 20
		// pixels, minus 5. Example: panel 500 and label 60 give (500 - 85) / 2 - 5 = 202.
		ATB_Top_BoxWidth = (groundW - (wordW + ATB_TOP_CONTENT_DX + 20)) / 2 - 5;
		
		// button
		resID = 10246;
		int btnW = BaseRes.getResWidth(resID, wordFramIdx);
		int btnH = BaseRes.getResHeight(resID, wordFramIdx);
		
		ATB_Top_GroundDx = 5;
		// Three rows of boxes with four equal gaps in the panel height.
		ATB_Top_GroundDy = (groundH - ATB_Top_BoxHeight * 3) / 4;
		
		ATB_Top_WordPosX = ATB_Top_GroundPosX + ATB_Top_GroundDx;
		ATB_Top_WordAddY = (ATB_Top_BoxHeight - wordH) / 2;
		
		ATB_Top_BoxPosX = ATB_Top_WordPosX + wordW + ATB_TOP_CONTENT_DX;
		ATB_Top_BoxPosY = ATB_Top_GroundPosY + ATB_Top_GroundDy;
		
		ATB_Top_BoxDy = (ATB_Top_BoxHeight - BasePaint.getFontHeight()) / 2;
		
		String cmdListName = "GENERAL_MANAGER_ATB_TOP_CMD_LIST_NAME";
		if(CommandList.newCmdGroup(cmdListName) == 0) {
			int cmdW = btnW;
			int cmdH = btnH;
			
			// Command 0 sits right of the experience row box and opens the experience screen;
			// command 1 sits on the health row, two button widths (less 10) further left, and
			// opens the health screen.
			int cmdX = ATB_Top_BoxPosX + ATB_Top_BoxWidth + ATB_TOP_CONTENT_DX * 2;
			int cmdY = ATB_Top_BoxPosY + ATB_Top_BoxHeight + ATB_Top_GroundDy
					+ (ATB_Top_BoxHeight - cmdH) / 2;
			String cmd = cmdListName + "_INDEX0";
			Command.newCmd(cmd, cmdW, cmdH);
			CommandList.addGroupCmd(cmdListName, cmd, cmdX, cmdY);

			cmd = cmdListName + "_INDEX1";
			Command.newCmd(cmd, cmdW, cmdH);
			CommandList.addGroupCmd(cmdListName, cmd, cmdX - cmdW * 2 + 10,
					cmdY + ATB_Top_BoxHeight + ATB_Top_GroundDy);
		}
		
		// 下部 //
		ATB_addPoints = new int[4];
		// Forces ATB_run to read the potential points on its first frame.
		ATB_lastManagerIndex = -1;
		
		resID = 8979;
		wordW = BaseRes.getResWidth(resID, 0);
		wordH = BaseRes.getResHeight(resID, 0);
		
		resID = 10246;
		btnW = BaseRes.getResWidth(resID, 0);
		btnH = BaseRes.getResHeight(resID, 0);
		
		ATB_Bottom_WordWSpace1 = 10;
		// Box width: what is left after two labels, three buttons plus 60 and five spaces, halved
		// for the two columns.
		ATB_Bottom_BoxWidth = (groundW - ((wordW + wordW)
				+ (btnW + btnW + btnW + 60) + ATB_Bottom_WordWSpace1 * 5)) / 2;
		ATB_Bottom_BoxHeight = btnH;
		
		ATB_Bottom_BoxAddy = (btnH - BasePaint.getFontHeight()) / 2;
		
		// Vertical gap for the lower block: space below the top panel (plus 10 and one button)
		// split into six gaps for five rows.
		ATB_Bottom_Dy = (HDPY + HDH + 10 - groundEndY + btnH
				- 5 * ATB_Bottom_BoxHeight) / 6;
		ATB_Bottom_PosY = groundEndY + ATB_Bottom_Dy * 2;
		
		// The left column starts 15 pixels right of the head icon.
		ATB_Bottom_WordPosX1 = RP_IconPosX + 15;
		// The right column is placed from the panel's right edge leftward.
		ATB_Bottom_WordPosX2 = ATB_Top_GroundPosX + groundW
				- (20 + btnW + ATB_Bottom_BoxWidth + wordW
				+ 2 * ATB_Bottom_WordWSpace1) - 8;
		
		ATB_Bottom_WordWidth = wordW;
		ATB_Bottom_WordAddY = (btnH - wordH) / 2;
		
		ATB_Bottom_GroundBoxPosX = ATB_Top_GroundPosX;
		ATB_Bottom_GroundBoxPosY = groundEndY + ATB_Bottom_Dy - 3;
		ATB_Bottom_GroundBoxWidth = groundW;
		// The lower background box covers three rows and four gaps.
		ATB_Bottom_GroundBoxHeight = btnH * 3 + ATB_Bottom_Dy * 4;
		
		// 加点按钮，3行每行2个
		cmdListName = "GENERAL_MANAGER__ATB_ADD_POINT_CMD_LIST";
		// Three rows of two buttons; command index is row * 2 + column, and ATB_run treats even
		// indexes as add one point and odd ones as put all points.
		if(CommandList.newCmdGroup(cmdListName) == 0) {
			int cmdW = btnW;
			int cmdH = btnH;
			
			int cmdY = ATB_Bottom_PosY;
			for(int index = 0; index < 3; index++) {
				int cmdX = ATB_Bottom_WordPosX1 + wordW + ATB_Bottom_BoxWidth
						+ ATB_Bottom_WordWSpace1 * 2;
				for(int i = 0; i < 2; i++) {
					String cmd = cmdListName + "_INDEX_" + (index * 2 + i);
					Command.newCmd(cmd, cmdW, cmdH);
					CommandList.addGroupCmd(cmdListName, cmd, cmdX, cmdY);
					cmdX += cmdW + ATB_Bottom_WordWSpace1;
				}
				cmdY += cmdH + ATB_Bottom_Dy;
			}
		}
		
		// List used in the normal state: command 0 on the third row of the right column, then
		// commands 1 to 4 from the four icons.
		cmdListName = "GENERAL_MANAGER__ATB_SELF_CMD_LIST";
		if(CommandList.newCmdGroup(cmdListName) == 0) {
			int cmdW = btnW;
			int cmdH = btnH;
			
			int cmdX = ATB_Bottom_WordPosX2 + wordW + ATB_Bottom_BoxWidth
					+ 2 * ATB_Bottom_WordWSpace1;
			int cmdY = ATB_Bottom_PosY + (cmdH + ATB_Bottom_Dy) * 2;

			String cmd = cmdListName + "_INDEX_0";
			Command.newCmd(cmd, cmdW, cmdH);
			CommandList.addGroupCmd(cmdListName, cmd, cmdX, cmdY);
			int buttonIndex;

			buttonIndex = 3;
			int buttonW = UtilAPI.getButtonWidth(buttonIndex);

			// Four buttons across the content width with five equal gaps.
			int deltaX = (HDW - buttonW * 4) / 5;
			
			int iconsID[] = {2578, 2577, 2649, 2582};
			
			cmdX = ATB_Top_GroundPosX;
			cmdY = ATB_Bottom_PosY + (cmdH + ATB_Bottom_Dy) * 3 + 2;
			for(int i = 0; i < 4; i++) {
				// Command 2 is placed above the first row in the right column, beside the
				// free-points box; the other three sit in the bottom row.
				if(i == 1) {
					cmd = cmdListName + "_INDEX_" + (i + 1);
					Command.newCmd(cmd, buttonIndex, iconsID[i], iconsID[i]);
					CommandList.addGroupCmd(cmdListName, cmd,
							ATB_Bottom_WordPosX2 + wordW + ATB_Bottom_BoxWidth
									+ ATB_Bottom_WordWSpace1 + 7,
							ATB_Bottom_PosY - ATB_Bottom_BoxHeight
									- ATB_Bottom_Dy + (cmdH - UtilAPI.getButtonHeight(buttonIndex)) / 2);
				}else {
					cmd = cmdListName + "_INDEX_" + (i + 1);
					Command.newCmd(cmd, buttonIndex, iconsID[i], iconsID[i]);
					CommandList.addGroupCmd(cmdListName, cmd, cmdX, cmdY);
					cmdX += buttonW + deltaX;
				}
			}
		}
		
		// List used while status is 9: command 0 as in the self list and commands 1 to 3 in the
		// bottom row; ATB_run acts only on command 3, and ATB_paint draws the remaining time
		// beside it.
		cmdListName = "GENERAL_MANAGER__ATB_FIRE_CMD_LIST";
		if(CommandList.newCmdGroup(cmdListName) == 0) {
			int cmdW = btnW;
			int cmdH = btnH;
			
			int cmdX = ATB_Bottom_WordPosX2 + wordW + ATB_Bottom_BoxWidth
					+ 2 * ATB_Bottom_WordWSpace1;
			int cmdY = ATB_Bottom_PosY + (cmdH + ATB_Bottom_Dy) * 2;
			
			String cmd = cmdListName + "_INDEX_0";
			Command.newCmd(cmd, cmdW, cmdH);
			CommandList.addGroupCmd(cmdListName, cmd, cmdX, cmdY);
			int buttonIndex;

			buttonIndex = 3;
			int buttonW = UtilAPI.getButtonWidth(buttonIndex);

			int deltaX = (HDW - buttonW * 4) / 5;
			
			int iconsID[] = {2578, 2577, 955};
			
			cmdX = ATB_Bottom_WordPosX1 + deltaX;
			cmdY = ATB_Bottom_PosY + (cmdH + ATB_Bottom_Dy) * 3 + 2;
			for(int i = 0; i < iconsID.length; i++) {
				cmd = cmdListName + "_INDEX_" + (i + 1);
				Command.newCmd(cmd, buttonIndex, iconsID[i], iconsID[i]);
				CommandList.addGroupCmd(cmdListName, cmd, cmdX, cmdY);
				cmdX += buttonW + deltaX;
			}
		}
		
		cmdListName = "GENERAL_MANAGER__ATB_CAPTIVED_CMD_LIST"; // 处于被俘状态
		// Destroyed first, so this one is always rebuilt, unlike the groups above.
		CommandList.destroy(cmdListName, true);
		if(CommandList.newCmdGroup(cmdListName) == 0) {
			int buttonIndex = 27;
			int buttonW = UtilAPI.getButtonWidth(buttonIndex);
			
			int cmdX = RP_ContentPosX + (RP_ContentWidth - buttonW) / 2;
			int cmdY = RP_ContentPosY + RP_ContentHeight
					- UtilAPI.getButtonHeight(buttonIndex) + 8;
			
			// The bottom-row height replaces the first cmdY; the button stays centred
			// horizontally.
			cmdY = ATB_Bottom_PosY + (btnH + ATB_Bottom_Dy) * 3 + 2;
			String cmd = cmdListName + "_INDEX_0";
			Command.newCmd(cmd, buttonIndex, 3221, 3221);
			CommandList.addGroupCmd(cmdListName, cmd, cmdX, cmdY);
		}
	}
	// ---- 0. setRegion ---- 结束 ---- //



    private static void ATB_paint() {
        // Paints the attribute tab from the selected general's data (camp 0, managerDataIndex) and
        // the layout from ATB_init.
        int index = 0;
        int generalDataIndex = managerDataIndex;
        int y = 0;
        // 背景
        BaseRes.drawPng(10253, ATB_Top_GroundPosX, ATB_Top_GroundPosY, 0);
        int pngId = -1;
        int[] wordIdArray = new int[] {
                8975, 8982, 8971, 8970
        };
        y = ATB_Top_BoxPosY;
        // Three rows of the top panel: fief and city, then experience with the salary box, then
        // health.
        for (int si = 0; si < 3; si++) {
            pngId = wordIdArray[si];
            int wordWidth = BaseRes.getResWidth(pngId, 0) + 6;
            int bkWidth = BaseRes.getResWidth(10253, 0);
            BaseRes.getResHeight(10253, 0);
            if (si == 0) {
                //绘制 所在州城
                //图片
                BaseRes.drawPng(pngId, ATB_Top_WordPosX + 3, y + ATB_Top_WordAddY, 0);
                //背景框
                UtilAPI.drawBox(2, ATB_Top_BoxPosX, y, bkWidth - wordWidth - ATB_TOP_CONTENT_DX - ATB_Top_GroundDx * 2 - 5, ATB_Top_BoxHeight);
                // An unknown fief index falls back to fief 0.
                int fiefIndex = Fief.getIdx(General.getOwnFiefIds(index, generalDataIndex));
                if (fiefIndex == -1) {
                    fiefIndex = 0;
                }
                long cityId = Fief.getCityId(fiefIndex);
                String cityName = City.getNames(cityId);
                String fiefName = Fief.getName(fiefIndex);
                BasePaint.setColor(0xffff00);
                BasePaint.drawString(fiefName + "(" + cityName + ")", ATB_Top_BoxPosX + (bkWidth - wordWidth - ATB_TOP_CONTENT_DX
                        - ATB_Top_GroundDx * 2 - 5 - BasePaint.getStringWidth(fiefName + "(" + cityName + ")")) / 2, y + ATB_Top_BoxDy + 1,
                        0);

            }
            else if (si == 1) {
                //绘制 等级经验
                //图片
                BaseRes.drawPng(pngId, ATB_Top_WordPosX + 3, y + ATB_Top_WordAddY, 0);
                //背景框
                UtilAPI.drawBox(2, ATB_Top_BoxPosX, y, ATB_Top_BoxWidth, ATB_Top_BoxHeight);
                long expCur = General.getExp(index, generalDataIndex);
                long expTotal = General.getExpMax(index, generalDataIndex);
                //经验条
                pngId = 8989;
                // Bar width is the experience fraction of the box. Example: 30 of 120 with a
                // 200-pixel box gives 50 pixels.
                int wordW = (int) (expCur * ATB_Top_BoxWidth / expTotal);
                int wordH = BaseRes.getResHeight(pngId, 0);
                BaseRes.drawPng(pngId, ATB_Top_BoxPosX, y + 1, 0, 0, wordW, wordH, 0, false);
                // 经验描述
                String expStr = expCur + "/" + expTotal;
                BasePaint.setColor(0xffff00);
                // The first call only measures (draw flag false), the second draws the text
                // centred.
                int w = UtilAPI.drawNumStr(expStr, -1, ATB_Top_BoxPosX + 5, y + ATB_Top_BoxDy, false);
                UtilAPI.drawNumStr(expStr, -1, ATB_Top_BoxPosX + (ATB_Top_BoxWidth - w) / 2,
                        y + ATB_Top_BoxDy + 1, true);
                String cmdListId = "GENERAL_MANAGER_ATB_TOP_CMD_LIST_NAME";
                String cmdId = CommandList.getCmdName(cmdListId, 0);
                int dx = CommandList.getGroupCmdPosX(cmdListId, cmdId);
                int dy = CommandList.getGroupCmdPosY(cmdListId, cmdId);
                int addSubW = BaseRes.getResWidth(10246, 0);
                pngId = 10246;
                // The pressed image is used while command 0 is held.
                if (ATB_Top_SelectIdx == 0 && ATB_Top_SelectState > 0) {
                    pngId = 10247;
                }
                BaseRes.drawPng(pngId, dx, dy, 0);
                // The salary box takes the width left right of the experience button.
                int moneyBkDx = wordWidth + ATB_Top_GroundDx;
                int moneyBkWidth = bkWidth - wordWidth - ATB_TOP_CONTENT_DX - ATB_Top_GroundDx * 2 - ATB_Top_BoxWidth
                        - addSubW - moneyBkDx - ATB_TOP_CONTENT_DX * 2 - 5;
                //绘制 军饷
                //图片
                BaseRes.drawPng(wordIdArray[2], dx + addSubW + 8, y + ATB_Top_WordAddY, 0);
                //背景框
                UtilAPI.drawBox(2, dx + addSubW + moneyBkDx, y, moneyBkWidth, ATB_Top_BoxHeight);
                //内容
                BasePaint.setColor(0xffff00);
                String salaryStr = "" + General.getSalary(index, generalDataIndex)
                        + SentenceExtraction.getSentenceByTitle(2347, "di_铜钱", null);
                BasePaint.drawString(salaryStr, dx + addSubW + moneyBkDx
                        + (moneyBkWidth - BasePaint.getStringWidth(salaryStr)) / 2, y + ATB_Top_BoxDy + 1, 0);
            }
            else if (si == 2) {
                String cmdListId = "GENERAL_MANAGER_ATB_TOP_CMD_LIST_NAME";
                String cmdId = CommandList.getCmdName(cmdListId, 1);
                int dx = CommandList.getGroupCmdPosX(cmdListId, cmdId);
                int dy = CommandList.getGroupCmdPosY(cmdListId, cmdId);
                pngId = 10246;
                if (ATB_Top_SelectIdx == 1 && ATB_Top_SelectState > 0) {
                    pngId = 10247;
                }
                BaseRes.drawPng(pngId, dx, dy, 0);
                //绘制 当前兵力
                //图片
                int hpBkWidth = dx - ATB_Top_WordPosX - wordWidth - ATB_Top_GroundDx * 2 - 10;

                // The health box stretches up to the health button.
                BaseRes.drawPng(wordIdArray[3], ATB_Top_WordPosX + 3, y + ATB_Top_WordAddY, 0);
                //背景框
                UtilAPI.drawBox(2, ATB_Top_BoxPosX, y, hpBkWidth, ATB_Top_BoxHeight);
                //内容
                String hpStr = "" + General.getHealth(index, generalDataIndex) + "/"
                        + General.getHealthMax(index, generalDataIndex);
                BasePaint.drawString(hpStr, ATB_Top_BoxPosX + (hpBkWidth - BasePaint.getStringWidth(hpStr)) / 2,
                        y + ATB_Top_BoxDy + 1, 0);

            }
            y += ATB_Top_BoxHeight + ATB_Top_GroundDy;
        }

        // 属性区背景，分段裁剪绘制
        int selHeight = BaseRes.getResHeight(10247, 0);
        // The lower background is drawn as three clipped pieces so the box around the free-points
        // row above the right column joins the main box; the clip is restored afterwards.
        int[] clip = BasePaint.getClip();
        int boxDx = 7;
        int boxDy = 5;
        BasePaint.setClip(ATB_Bottom_WordPosX2 - boxDx, ATB_Bottom_GroundBoxPosY - selHeight - boxDy + 3,
                ATB_Bottom_GroundBoxPosX + ATB_Bottom_GroundBoxWidth - ATB_Bottom_WordPosX2 + boxDx, selHeight + boxDy - 3);
        UtilAPI.drawBox(4, ATB_Bottom_WordPosX2 - boxDx, ATB_Bottom_GroundBoxPosY - selHeight - boxDy + 3,
                ATB_Bottom_GroundBoxPosX + ATB_Bottom_GroundBoxWidth - ATB_Bottom_WordPosX2 + boxDx,
                selHeight + 1 + boxDy - 3);
        BasePaint.setClip(ATB_Bottom_GroundBoxPosX, ATB_Bottom_GroundBoxPosY,
                ATB_Bottom_WordPosX2 - boxDx - ATB_Bottom_GroundBoxPosX, ATB_Bottom_GroundBoxHeight);
        UtilAPI.drawBox(4, ATB_Bottom_GroundBoxPosX, ATB_Bottom_GroundBoxPosY, ATB_Bottom_GroundBoxWidth,
                ATB_Bottom_GroundBoxHeight);
        BasePaint.setClip(ATB_Bottom_WordPosX2 - boxDx, ATB_Bottom_GroundBoxPosY,
                ATB_Bottom_GroundBoxPosX + ATB_Bottom_GroundBoxWidth - ATB_Bottom_WordPosX2 + boxDx,
                ATB_Bottom_GroundBoxHeight);
        UtilAPI.drawBox(4, ATB_Bottom_WordPosX2 - boxDx - 10, ATB_Bottom_GroundBoxPosY - 2,
                ATB_Bottom_GroundBoxPosX + ATB_Bottom_GroundBoxWidth - ATB_Bottom_WordPosX2 + boxDx + 10,
                ATB_Bottom_GroundBoxHeight + 2);
        BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);

        // Captive generals get only the captive button.
        if (managerState == 3) {
            CommandList.draw("GENERAL_MANAGER__ATB_CAPTIVED_CMD_LIST");
        }
        else {
            String cmdListId = null;
            // Status 9 swaps in the fire list and shows the seconds remaining next to its command
            // 3.
            if (General.getStatus(index, generalDataIndex) == 9) {
                cmdListId = "GENERAL_MANAGER__ATB_FIRE_CMD_LIST";
                CommandList.draw(cmdListId);
                String cmdId = cmdListId + "_INDEX_3";
                int dx = CommandList.getGroupCmdPosX(cmdListId, cmdId);
                int dy = CommandList.getGroupCmdPosY(cmdListId, cmdId);
                int cmdW = Command.getCmdWidth(cmdId);
                int cmdH = Command.getCmdHeight(cmdId);
                {
                    //绘制开除后的武将离开的剩余时间
                    String sackTimeStr = "";
                    // Remaining time arrives in milliseconds; nothing is shown once it reaches
                    // zero.
                    long remainSackTime = General.getSackRemainTime(index, generalDataIndex) / 1000;
                    if (remainSackTime > 0) {
                        sackTimeStr += valneRen.game.UtilAPI.secondToClockType(remainSackTime);
                    }
                    BasePaint.setColor(0x7ef8c3);
                    BasePaint.drawString(sackTimeStr, dx + cmdW + 10, dy + (cmdH - BasePaint.getFontHeight()) / 2, 0);
                }
            }
            else {
                cmdListId = "GENERAL_MANAGER__ATB_SELF_CMD_LIST";
                CommandList.draw(cmdListId);
            }
            // Command 0 sits at the same place in both lists, so its image is drawn the same way.
            String cmdId = cmdListId + "_INDEX_0";
            int dx = CommandList.getGroupCmdPosX(cmdListId, cmdId);
            int dy = CommandList.getGroupCmdPosY(cmdListId, cmdId);
            pngId = 10246;
            if (ATB_SELF_CMD_LIST_INDEX == 0 && ATB_SELF_CMD_LIST_STATE > 0) {
                pngId = 10247;
            }
            BaseRes.drawPng(pngId, dx, dy, 0);
            // Add-point buttons appear only while there are free points; even columns use the
            // first image pair, odd columns the second.
            if (ATB_freePoints > 0) {
                int[] pngArr = new int[] {
                        10247, 10249
                };
                int[] pngArr1 = new int[] {
                        10246, 10248
                };
                cmdListId = "GENERAL_MANAGER__ATB_ADD_POINT_CMD_LIST";
                for (int ni = 0; ni < 3; ni++) {
                    for (int nj = 0; nj < 2; nj++) {
                        cmdId = cmdListId + "_INDEX_" + (ni * 2 + nj);
                        dx = CommandList.getGroupCmdPosX(cmdListId, cmdId);
                        dy = CommandList.getGroupCmdPosY(cmdListId, cmdId);
                        if (ATB_ADD_POINT_CMD_LIST_INDEX == ni * 2 + nj && ATB_ADD_POINT_CMD_LIST_STATE > 0) {
                            pngId = pngArr[nj];
                        }
                        else {
                            pngId = pngArr1[nj];
                        }
                        BaseRes.drawPng(pngId, dx, dy, 0);
                    }
                }
                CommandList.draw(cmdListId);
            }
        }

        //属性数目
        int[] attrValue = new int[] {
                General.getForce(index, generalDataIndex),
                General.getMind(index, generalDataIndex),
                General.getLeadership(index, generalDataIndex),
                ATB_addPoints[3],
        };
        // Left column shows base force, mind and leadership; right column shows the attack,
        // defence and troop totals; the fourth value is the remaining free points.
        int[] modAttrValue = new int[] {
                General.getAttPlus(index, generalDataIndex),
                General.getDefPlus(index, generalDataIndex),
                General.getArmyMax(index, generalDataIndex),
        };
        int wordBkWidth = ATB_Bottom_BoxWidth;
        int wordBkHeight = ATB_Bottom_BoxHeight;

        int[] pngIdArray = new int[] {
                8979, 8978, 8985, 8980
        };
        int[] modPngIdArray = new int[] {
                8977, 8988, 8984
        };
        y = ATB_Bottom_PosY;
        // Rows 0 to 2 draw a left value and a right value; row 3 draws only the free points above
        // the right column, plus the leadership timer when an item is active.
        for (int si = 0; si < 4; si++) {
            String numStr = "";
            BasePaint.setColor(0xffff00);
            if (si == 3) {
                pngId = pngIdArray[si];
                BaseRes.drawPng(pngId, ATB_Bottom_WordPosX2, ATB_Bottom_PosY - ATB_Bottom_BoxHeight - ATB_Bottom_Dy + ATB_Bottom_WordAddY, 0);
                UtilAPI.drawBox(2, ATB_Bottom_WordPosX2 + ATB_Bottom_WordWidth + ATB_Bottom_WordWSpace1, ATB_Bottom_PosY - ATB_Bottom_BoxHeight - ATB_Bottom_Dy, wordBkWidth, wordBkHeight);
                numStr = "" + attrValue[si];
                BasePaint.drawString(numStr, ATB_Bottom_WordPosX2 + ATB_Bottom_WordWidth + ATB_Bottom_WordWSpace1
                        + (wordBkWidth - BasePaint.getStringWidth(numStr)) / 2, ATB_Bottom_PosY - ATB_Bottom_BoxHeight - ATB_Bottom_Dy + ATB_Bottom_BoxAddy + 1, 0);
            }
            else {
                pngId = pngIdArray[si];
                BaseRes.drawPng(pngId, ATB_Bottom_WordPosX1, y + ATB_Bottom_WordAddY, 0);
                UtilAPI.drawBox(2, ATB_Bottom_WordPosX1 + ATB_Bottom_WordWidth + ATB_Bottom_WordWSpace1, y, wordBkWidth, wordBkHeight);
                numStr = "" + attrValue[si];
                UtilAPI.drawNumStr(numStr, -1, ATB_Bottom_WordPosX1 + ATB_Bottom_WordWidth + ATB_Bottom_WordWSpace1
                        + (wordBkWidth - BasePaint.getStringWidth(numStr)) / 2, y + ATB_Bottom_BoxAddy + 1, true);
            }
            if (si == 3) {
                // The timer needs an active leadership item and time left, given in milliseconds.
                if (General.getLeadershipUseItem(generalDataIndex) != -1) {
                    long times = General.getLeadershipStateTime(generalDataIndex);
                    if (times > 0) {
                        pngId = 10253;
                        int pw = BaseRes.getResWidth(pngId, 0);
                        String pweStr = SentenceExtraction.getSentenceByTitle(2610,
                                "di_统兵加成剩余时间", null);
                        String pwfStr = UtilAPI.secondToClockType(times / 1000);
                        BasePaint.setColor(0x7ef8c3);
                        BasePaint.drawString(pwfStr, ATB_Top_GroundPosX + pw - (BasePaint.getStringWidth(pweStr)
                                + BasePaint.getStringWidth(pwfStr)) / 2, y + ATB_Bottom_BoxAddy + BasePaint.getFontHeight()
                                - 5, 0);
                        BasePaint.drawString(pweStr, ATB_Top_GroundPosX + pw - BasePaint.getStringWidth(pweStr),
                                y + ATB_Bottom_BoxAddy - 5, 0);
                    }
                }
            }
            else {
                pngId = modPngIdArray[si];
                wordBkWidth = ATB_Bottom_BoxWidth;
                wordBkHeight = ATB_Bottom_BoxHeight;
                BaseRes.drawPng(pngId, ATB_Bottom_WordPosX2, y + ATB_Bottom_WordAddY, 0);
                UtilAPI.drawBox(2, ATB_Bottom_WordPosX2 + ATB_Bottom_WordWidth + ATB_Bottom_WordWSpace1, y,
                        wordBkWidth, wordBkHeight);
                BasePaint.drawString("" + modAttrValue[si], ATB_Bottom_WordPosX2 + ATB_Bottom_WordWidth + ATB_Bottom_WordWSpace1
                        + (wordBkWidth - BasePaint.getStringWidth("" + modAttrValue[si])) / 2,
                        y + ATB_Bottom_BoxAddy + 1, 0);
            }
            y += ATB_Bottom_BoxHeight + ATB_Bottom_Dy;
        }
    }

    private static int ATB_Top_GroundDx;


	/**************************************************************************
	 * 初始化、销毁、显示、运行
	 **************************************************************************/
	private static void ATB_run() {
		// Highlight values are reset every frame and only set while the top list is hovered.
		ATB_Top_SelectIdx = -1;
		ATB_Top_SelectState = -1;
		String cmd_list_name = "GENERAL_MANAGER_ATB_TOP_CMD_LIST_NAME";
		int select_idx = CommandList.run(cmd_list_name);
		if (select_idx >= 0) {
			// Status 9 blocks the experience and health screens.
			if (General.getStatus(0, managerDataIndex) == 9) {
				valneRen.game.UtilAPI
						.initColorArrayFontTip(SentenceExtraction
								.getSentenceByTitle(2441, "di_提示等待解雇",
										null), 1);
				return;
			}
			// Command 0 opens tab 0 in state 3; command 1 opens tab 2 in state 4.
			if (select_idx == 0) {
				GeneralManage.hd_setInCmdNmChoosedTabState(0, managerDataIndex);
				if (GeneralManage.hd_isInCmdNmChoosedTabState()) {
					state = 3;
				}
			} else if (select_idx == 1) {
				GeneralManage.hd_setInCmdNmChoosedTabState(2, managerDataIndex);
				if (GeneralManage.hd_isInCmdNmChoosedTabState()) {
					state = 4;
				}
			}
		} else if (GeneralManager_M.stringCmp(
				CommandList.getSelectCmdListName(), cmd_list_name)) {
			ATB_Top_SelectIdx = CommandList.getSelectIdx();
			ATB_Top_SelectState = CommandList.getSelectState();
		}
		// 切换将领或潜力点变化时刷新加点
		if (ATB_lastManagerIndex != managerSortIndex) {
			// A new general reloads the points and drops any pending ones; index 3 holds the free
			// points.
			ATB_addPoints = null;
			ATB_addPoints = new int[4];
			ATB_freePoints = General.getPotentialPoint(0, managerDataIndex);
			ATB_addPoints[3] = ATB_freePoints;
			ATB_lastManagerIndex = managerSortIndex;
		} else {
			// A change in the server's point count (after an add) also reloads.
			int pot = General.getPotentialPoint(0, managerDataIndex);
			if (pot != ATB_freePoints) {
				ATB_addPoints = null;
				ATB_addPoints = new int[4];
				ATB_freePoints = pot;
				ATB_addPoints[3] = ATB_freePoints;
				ATB_lastManagerIndex = managerSortIndex;
			}
		}
		// A captive general gets the prison screen through tab 10, state 10.
		if (managerState == 3) {
			// 被俘虏状态
			int t = CommandList
					.run("GENERAL_MANAGER__ATB_CAPTIVED_CMD_LIST");
			if (t >= 0) {
				if (General.getStatus(0, managerDataIndex) == 9) {
					valneRen.game.UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2441, "di_提示等待解雇", null));
					return;
				}
				GeneralManage.hd_setInCmdNmChoosedTabState(10,
						managerDataIndex);
				if (GeneralManage.hd_isInCmdNmChoosedTabState()) {
					state = 10;
				}
			}
		} else {
			// 加点
			if (ATB_freePoints > 0) {
				// Hover values are reset each frame; the list only runs while points remain.
				ATB_ADD_POINT_CMD_LIST_INDEX = -1;
				ATB_ADD_POINT_CMD_LIST_STATE = 0;
				int t = CommandList
						.run("GENERAL_MANAGER__ATB_ADD_POINT_CMD_LIST");
				if (t >= 0) {
					if (General.getStatus(0, managerDataIndex) == 9) {
						valneRen.game.UtilAPI.initColorArrayFontTip(
								SentenceExtraction.getSentenceByTitle(2441, "di_提示等待解雇", null), 1);
						return;
					}
					if (t < 6) {
						// Button t maps to attribute t / 2 and mode t % 2. Example: t 3 is
						// attribute 1, mode 1, which puts all remaining points into it.
						int idx = t / 2;
						int mode = t % 2;
						// Adding one point updates the local counts and sends the request at once,
						// with a 1 only in the chosen attribute's position.
						if (mode == 0 && ATB_addPoints[3] > 0) {
							ATB_addPoints[idx] += 1;
							ATB_addPoints[3] -= 1;
							valneRen.game.UtilAPI
									.initComConnectTip(SentenceExtraction
											.getSentenceByTitle(1203,
													"di_联网将领加点", null));
							// 联网加一点
							GeneralManage.generalAddPoint(
									managerIDs[managerSortIndex],
									idx == 0 ? 1 : 0, idx == 1 ? 1 : 0,
									idx == 2 ? 1 : 0);
						} else if (mode == 1 && ATB_addPoints[3] > 0) {
							// Putting all points moves them locally and opens the confirm screen
							// through tab 9, state 9.
							ATB_addPoints[idx] += ATB_addPoints[3];
							ATB_addPoints[3] = 0;

							GeneralManage.hd_setInCmdNmChoosedTabState(9,
									managerDataIndex);
							if (GeneralManage.hd_isInCmdNmChoosedTabState()) {
								state = 9;
							}
						}
					}
				} else if (GeneralManager_M.stringCmp(CommandList
						.getSelectCmdListName(),
						"GENERAL_MANAGER__ATB_ADD_POINT_CMD_LIST")) {
					ATB_ADD_POINT_CMD_LIST_INDEX = CommandList.getSelectIdx();
					ATB_ADD_POINT_CMD_LIST_STATE = CommandList
							.getSelectState();
				}
			}

			// Status 9 runs the fire list, where only command 3 does something: tab 15, state 17;
			// any other command shows the waiting tip.
			if (General.getStatus(0, managerDataIndex) == 9) {
				ATB_SELF_CMD_LIST_INDEX = -1;
				ATB_SELF_CMD_LIST_STATE = 0;
				int t = CommandList.run("GENERAL_MANAGER__ATB_FIRE_CMD_LIST");
				if (t >= 0) {
					if (t != 3) {
						valneRen.game.UtilAPI.initComTip(SentenceExtraction
								.getSentenceByTitle(2441, "di_提示等待解雇", null));
						return;
					}
					GeneralManage.hd_setInCmdNmChoosedTabState(15,
							managerDataIndex);
					if (GeneralManage.hd_isInCmdNmChoosedTabState()) {
						state = 17;
					}
				}
			} else {
				ATB_SELF_CMD_LIST_INDEX = -1;
				ATB_SELF_CMD_LIST_STATE = 0;
				int t = CommandList.run("GENERAL_MANAGER__ATB_SELF_CMD_LIST");
				if (t >= 0) {
					// Self list: 0 opens tab 4 in state 5, 1 opens tab 7 in state 6, 2 opens tab 6
					// in state 7, 3 opens tab 8 in state 8, and any other command starts the
					// change-name screen.
					if (t == 0) {
						GeneralManage.hd_setInCmdNmChoosedTabState(4,
								managerDataIndex);
						if (GeneralManage.hd_isInCmdNmChoosedTabState()) {
							state = 5;
						}
					} else if (t == 1) {
						GeneralManage.hd_setInCmdNmChoosedTabState(7,
								managerDataIndex);
						if (GeneralManage.hd_isInCmdNmChoosedTabState()) {
							state = 6;
						}
					} else if (t == 2) {
						GeneralManage.hd_setInCmdNmChoosedTabState(6,
								managerDataIndex);
						if (GeneralManage.hd_isInCmdNmChoosedTabState()) {
							state = 7;
						}
					} else if (t == 3) {
						GeneralManage.hd_setInCmdNmChoosedTabState(8,
								managerDataIndex);
						if (GeneralManage.hd_isInCmdNmChoosedTabState()) {
							state = 8;
						}
					} else {
						// 改名
						state = 1;
						// 设置数据
						GeneralManage.initGeneralChangeName();
						// 设置状态
						GeneralManage.hd_setInGeneralChangeName(managerDataIndex);
					}
				} else if (GeneralManager_M.stringCmp(CommandList
						.getSelectCmdListName(),
						"GENERAL_MANAGER__ATB_SELF_CMD_LIST")) {
					ATB_SELF_CMD_LIST_INDEX = CommandList.getSelectIdx();
					ATB_SELF_CMD_LIST_STATE = CommandList.getSelectState();
				}
			}
		}
	}

	public static void refresh_addpoint() {
		// Reloads the points from the server's count; ATB_lastManagerIndex stays as it was.
		ATB_addPoints = new int[4];
		ATB_freePoints = General.getPotentialPoint(0, managerDataIndex);
		ATB_addPoints[3] = ATB_freePoints;
	}

	private static void ATB_destroy() {
		// Removes the command groups built by ATB_init and a named sprite.
		CommandList.destroy("GENERAL_MANAGER_ATB_TOP_CMD_LIST_NAME", true);
		CommandList.destroy("GENERAL_MANAGER__ATB_ADD_POINT_CMD_LIST", true);
		CommandList.destroy("GENERAL_MANAGER__ATB_SELF_CMD_LIST", true);
		CommandList.destroy("GENERAL_MANAGER__ATB_CAPTIVED_CMD_LIST", true);

		BaseRes.clearSprite("GENERAL_MANAGER_FREE_POINTS_EFFECT", true);
	}
	// 单位框外部坐标、宽度高度
	private static int RP_UiPosX;
	// 单位头像资源坐标、宽度高度
	private static int RP_IconPosX;
	// 属性框位置、宽度高度
	private static int RP_InfoPosX;
	// 顶部页签的焦点下标
	private static int RP_LabelIndex;
	// 忠诚按钮高亮状态
	private static int RP_addZhongChengState;
	// 内容坐标、宽度高度
	private static int RP_ContentPosX;

	/**
	 * A focused tab draws its focused image stretched 5 pixels taller; the icon is centred on the
	 * normal image size either way.
	 */
	private static void RP_drawTab(int tabType, int x, int y, int icon,
			boolean isFocus) {
		int w = BaseRes.getResWidth(RP_TAB_TYPE_RESS[tabType][0], 0);
		int h = BaseRes.getResHeight(RP_TAB_TYPE_RESS[tabType][0], 0);
		// 画边框
		if (isFocus) {
			BaseRes.drawPng(RP_TAB_TYPE_RESS[tabType][1], x, y - 1, 0, 0, w,
					h + 5, 0, false);
		} else {
			BaseRes.drawPng(RP_TAB_TYPE_RESS[tabType][0], x, y - 1, 0);
		}
		// 画图标
		int iconW = BaseRes.getResWidth(icon, 0);
		int iconH = BaseRes.getResHeight(icon, 0);
		BaseRes.drawPng(icon, x + (w - iconW) / 2, y + (h - iconH) / 2, 0);
	}

	private static void RP_init(int posX, int posY, int panelWidth,
			int panelHeight) {
		// Lays out the right panel: head frame on the left, four tab buttons beside it, a row of
		// growth, escape and loyalty values with a loyalty button (command 4), and the content
		// area below. The four tab pages are then laid out in order; SLI_init needs ATB_init
		// first.
		RP_UiPosX = posX;
		RP_UiPosY = posY;
		RP_UiWidth = panelWidth;
		RP_UiHeight = panelHeight;
		// Every opening starts on the attribute tab.
		RP_LabelIndex = 0;
		{
			int betweenWidth = 3;
			int iconYOffset = 8;

			int idx = 9009;
			int iconRes = 9005;
			int w = BaseRes.getResWidth(idx, 0);
			int iconWidth = BaseRes.getResWidth(iconRes, 0);
			int iconHeight = BaseRes.getResHeight(iconRes, 0);
			// The head icon is centred in the head frame, 8 pixels from the top.
			RP_IconPosX = posX + (w - iconWidth) / 2;
			RP_IconPosY = posY + iconYOffset;
			RP_IconWidth = iconWidth;
			RP_IconHeight = iconHeight;

			// 按钮
			int typeIdx = 2;
			// Tab buttons use the row 2 images, 10 pixels taller than the image, placed 3 pixels
			// right of the head frame and 2 apart.
			int btnWidth = BaseRes.getResWidth(RP_TAB_TYPE_RESS[typeIdx][0], 0);
			int btnHeight = BaseRes
					.getResHeight(RP_TAB_TYPE_RESS[typeIdx][0], 0) + 10;
			String cmdListName = "GENERAL_MANAGER_RP_CMD_LIST_NAME";
			int btnX = posX + w + betweenWidth;
			int btnY = posY;
			// n is kept so the loyalty button is added only when the group was just created.
			int n = CommandList.newCmdGroup(cmdListName);
			if (n == 0) {
				// 添加集合成员
				for (int i = 0; i < 4; i++) {
					String cmdName = cmdListName + "_INDEX_" + i;
					Command.newCmd(cmdName, btnWidth, btnHeight);
					CommandList.addGroupCmd(cmdListName, cmdName, btnX + i
							* (btnWidth + 2), btnY);
				}
			}

			// 忠诚按钮资源
			int idx2 = 10246;
			int w2 = BaseRes.getResWidth(idx2, 0);
			int h2 = BaseRes.getResHeight(idx2, 0);
			// 属性框的坐标
			int infoBoundX = posX + w;
			// The value row spans from the head frame's right edge to just before the loyalty
			// button, under the tabs.
			int infoBoundY = posY + btnHeight;
			// 属性框的右边界
			int infoBoundRight = posX + panelWidth - betweenWidth - w2
					- betweenWidth;
			int iconHeight_ = RP_IconPosY + iconHeight;
			// 属性框数据的整体坐标
			int tempInfoIdx[] = { 8974, // 成长
					8981, // 逃跑
					8973 };// 忠诚
			// Combined width of the three labels, used to share the row among the three value
			// boxes.
			int infoBufferWidth = BaseRes.getResWidth(tempInfoIdx[0], 0)
					+ BaseRes.getResWidth(tempInfoIdx[1], 0)
					+ BaseRes.getResWidth(tempInfoIdx[2], 0);
			int infoBufferHeight = BaseRes.getResHeight(tempInfoIdx[0], 0);
			RP_InfoPosX = infoBoundX;
			// The value row is centred vertically between the tab bottom and the icon bottom.
			RP_InfoPosY = (iconHeight_ + infoBoundY - infoBufferHeight) / 2;
			// Each value box gets a third of the row after the labels and 48 pixels of gaps.
			RP_InfoWidth = (infoBoundRight - infoBoundX - (48 + infoBufferWidth)) / 3;
			RP_InfoHeight = 6 + infoBufferHeight;

			// 忠诚按钮
			if (n == 0) {
				// The loyalty button's command is a square using the width of the image twice.
				int x = infoBoundRight + betweenWidth - 12 - 5;
				int y = RP_InfoPosY + (infoBufferHeight - h2) / 2;
				String cmdName = cmdListName + "_INDEX_4";
				Command.newCmd(cmdName, BaseRes.getResWidth(9001, 0),
						BaseRes.getResWidth(9001, 0));
				CommandList.addGroupCmd(cmdListName, cmdName, x, y);
			}
			// 内容坐标
			RP_ContentPosX = posX + 4;
			// The content area starts 7 pixels below the head icon and ends 11 pixels above the
			// panel bottom.
			RP_ContentPosY = iconHeight_ + 2 + 5;
			RP_ContentWidth = panelWidth - 8;
			RP_ContentHeight = posY + panelHeight - 6 - RP_ContentPosY - 5;
		}
		ATB_init();
		EQU_init();
		SLI_init();
		GROWUP_init();
	}

	private static void RP_run() {
		// 判断是否有提示
		if (UtilAPI.isHaveTip() || valneRen.game.UtilAPI.isHaveTip()) {
			// While any tip is up, the panel takes no input. For the equip-all tip, choice 0 sends
			// control 2 (type 0) or 3 (type 1) for the selected general; choice 1 closes it.
			if (isInAllChangeTip) {
				int t = UtilAPI.runComTip();
				if (t == 0) {
					long id = managerIDs[managerSortIndex];
					if (allChangeTipType == 0) {
						CpGeneral.reqGeneralEquipCtrl(id, -1L, 2);
					} else {
						CpGeneral.reqGeneralEquipCtrl(id, -1L, 3);
					}
				} else if (t == 1) {
					isInAllChangeTip = false;
				}
			}
			return;
		}

		final int controlCamp = 0;
		int managerIndex = managerDataIndex;

		RP_addZhongChengState = -1;
		String cmdListName = "GENERAL_MANAGER_RP_CMD_LIST_NAME";
		int t = CommandList.run(cmdListName);
		if (t >= 0) {
			// Commands 0 to 3 switch tabs; command 4 raises loyalty.
			if (t < 4) {
				RP_LabelIndex = t;
			} else {
				// Only below 100 loyalty, and not while waiting to be dismissed (9) or captured
				// (3); tab 1 leads to state 2.
				if (General.getFealty(controlCamp, managerIndex) < 100) {
					if (General.getStatus(0, managerDataIndex) == 9) {
						valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2441, "di_提示等待解雇", null), 1);
						return ;
					}
					if (General.getStatus(0, managerDataIndex) == 3) {
						valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(1195, "di_提示将领被俘", null), 1);
						return ;
					}
					GeneralManage.hd_setInCmdNmChoosedTabState(1, managerDataIndex);
					if (GeneralManage.hd_isInCmdNmChoosedTabState()) {
						state = 2;
					}
				}
			}
		} else if (GeneralManager_M.stringCmp(CommandList
				.getSelectCmdListName(), cmdListName)) {
			if (CommandList.getSelectIdx() == 5) {
				RP_addZhongChengState = CommandList.getSelectState();
			}
		}
		// Tab input needs a selected general.
		if (managerSortIndex < 0) {
			return;
		}
		if (RP_LabelIndex == 0) {
			ATB_run();
		} else if (RP_LabelIndex == 1) {
			EQU_run();
		} else if (RP_LabelIndex == 2) {
			SLI_run();
		} else if (RP_LabelIndex == 3) {
			GROWUP_run();
		}
	}

	private static void RP_paint() {
		// 画单位层底层框
		GeneralManager_M.drawLabelPanelBox(RP_UiPosX, RP_UiPosY
				+ RP_BUTTON_HEIGHT + 8, RP_UiWidth, RP_UiHeight
				- RP_BUTTON_HEIGHT - 8);
		// 画页签按钮
		{
			String cmdListName = "GENERAL_MANAGER_RP_CMD_LIST_NAME";
			int textIdx[] = { 2251, 2128, 2175, 1078 };
			for (int i = 0; i < 4; i++) {
				String cmdName = CommandList.getCmdName(cmdListName, i);
				int btnX = CommandList.getGroupCmdPosX(cmdListName, cmdName);
				int btnY = CommandList.getGroupCmdPosY(cmdListName, cmdName);
				// The focused tab is the current page.
				boolean isFocus = RP_LabelIndex == i;
				RP_drawTab(2, btnX, btnY, textIdx[i], isFocus);
			}
		}
		// 画头像框
		int headBgIdx = 9009;
		// 头像框坐标
		int posX = RP_UiPosX;
		int posY = RP_UiPosY;
		BaseRes.drawPng(headBgIdx, posX, posY, 0);

		// 画单位头像底框
		int iconIdx = 9005;
		BaseRes.drawPng(iconIdx, RP_IconPosX, RP_IconPosY, 0);
		// 画头像资源
		{
			// With no general the head and the tab pages are skipped, so the pages never read a
			// missing entry.
			if (managerSortIndex < 0) {
				return;
			}
			// 头像的资源索引
			int id_ = 0;
			// Head image centred in the icon frame.
			int index = managerDataIndex;
			short headIdx = General.getHead(id_, index);
			{
				int w = BaseRes.getResWidth(headIdx, 0);
				int h = BaseRes.getResHeight(headIdx, 0);
				int x = RP_IconPosX + (RP_IconWidth - w) / 2;
				int y = RP_IconPosY + (RP_IconHeight - h) / 2;
				BaseRes.drawPng(headIdx, x, y, 0);
			}
			// 画光环
			{
				int spX = RP_IconPosX + RP_IconWidth / 2;
				int spY = RP_IconPosY + RP_IconHeight / 2;
				// The halo sprite is named after the general's name and data index, so each
				// general keeps its own sprite.
				short guanhuanId = General.getGuanhuan(0, managerDataIndex);
				if (guanhuanId > 0) {
					int efId = UIHandler.GetGuanHuanUIEffects(guanhuanId);
					if (efId > 0) {
						String spName = General.getName(0, managerDataIndex)
								+ "_" + managerDataIndex + "_guanhuan";
						BaseRes.newSprite(spName, efId, 0, 0);
						if (1 == BaseRes.isPlaying(spName)) {
							BaseRes.playSprite(spName, 0, -1);
						}
						BaseRes.setSpriteX(spName, spX);
						BaseRes.setSpriteY(spName, spY);
						BaseRes.runSprite(spName);
						BaseRes.drawSprite(spName, 0);
					}
				}
			}
		}
		// 画属性框
		{
			final int controlCamp = 0;
			int managerIndex = managerDataIndex;
			int tempInfoIdx[] = { 8974, // 成长
					8981, // 逃跑
					8973 };// 忠诚
			int tempInfoData[] = { General.getGrowing(controlCamp, managerIndex),
					General.getEscapeAbility(controlCamp, managerIndex),
					General.getFealty(controlCamp, managerIndex), };
			int infoPosX = RP_InfoPosX;
			int infoPosY = RP_InfoPosY;
			// Value text offset inside the row, moved 3 pixels up.
			int infoTextYInterval = ((RP_InfoHeight - BasePaint
					.getFontHeight()) / 2)-3;
			for (int i = 0; i < 3; i++) {
				int idx = tempInfoIdx[i];
				BaseRes.drawPng(idx, infoPosX, infoPosY, 0);
				int posX_ = infoPosX + BaseRes.getResWidth(idx, 0);
				UtilAPI
						.drawBox(2, posX_ + 5, infoPosY - 3, RP_InfoWidth - 10,
								RP_InfoHeight);
				// 画属性数值
				BasePaint.setColor(0xfefec8);
				BasePaint.drawString("" + tempInfoData[i], posX_ + 5
						+ (RP_InfoWidth - 10 - BasePaint.getStringWidth(""
						+ tempInfoData[i])) / 2, infoPosY + infoTextYInterval
						+ 1, 0);

				// Next label starts after this box plus 12 pixels.
				infoPosX = posX_ + RP_InfoWidth + 12;
			}
			// 画忠诚按钮
			if (General.getFealty(controlCamp, managerIndex) < 100) {
				// The loyalty button is drawn under the same below-100 rule that RP_run uses.
				String cmdListName_ = "GENERAL_MANAGER_RP_CMD_LIST_NAME";
				String cmdName = CommandList.getCmdName(cmdListName_, 4);
				int btnX = CommandList.getGroupCmdPosX(cmdListName_, cmdName);
				int btnY = CommandList.getGroupCmdPosY(cmdListName_, cmdName);
				BaseRes.drawPng(RP_addZhongChengState == -1 ? 10246 : 10247, btnX, btnY, 0);
			}
		}

		if (RP_LabelIndex == 0) {
			ATB_paint();
		} else if (RP_LabelIndex == 1) {
			EQU_paint();
		} else if (RP_LabelIndex == 2) {
			SLI_paint();
		} else if (RP_LabelIndex == 3) {
			GROWUP_draw();
		} else {
			// Any other tab index shows the not-open text in the content area.
			BasePaint.setColor(0xffffff);
			String text = SentenceExtraction.getSentenceByTitle(68, "di_提示未开放", null);
			int w = BasePaint.getStringWidth(text);
			int h = BasePaint.getFontHeight();
			BasePaint.drawString(text, RP_ContentPosX + (RP_ContentWidth - w)
					/ 2, RP_ContentPosY + (RP_ContentHeight - h) / 2,
					0);
		}
	}

	private static void RP_destroy() {
		// Tab list first, then each page's own groups.
		CommandList.destroy("GENERAL_MANAGER_RP_CMD_LIST_NAME", true);
		ATB_destroy();
		EQU_destroy();
		SLI_destroy();
		GROWUP_destroy();
	}


	/** 当前选中的将领在集合中的位置 */
	public static int managerDataIndex;

	// 按钮之间的间距
	static int h_space;

	// 图标
	static String grow_up_tip_msg;
	static int grow_up_icon_sx; // 图标X坐标
	static int grow_up_icon_sy;// 图标Y坐标

	static int text_sx; // 文字X坐标
	// 是否需要购买将神魂
	static boolean isBuyItem;
	// 是否显示玩法介绍
	static boolean IsShowHelp;
	
	public static void SetGrowUpSwitch(byte B_switch) {
		// Stores the switch; in mobile mode a value of 1 rebuilds the grow-up layout while keeping
		// the buy flags, count and help flag, which GROWUP_init would otherwise reset.
		GrowUpSwitch = B_switch;
		if(GrowUpSwitch == 1 && GeneralManager_M.IS_MOBILE_MODE) {
			boolean preIsBuy = GeneralManager.isBuyItem;
			boolean preIsShowBuy = GeneralManager.isShowBuyItem;
			int preCount = GeneralManager.growup_count;
			boolean preHelp = IsShowHelp;
			GROWUP_init();
			GeneralManager.isBuyItem = preIsBuy;
			GeneralManager.isShowBuyItem = preIsShowBuy;
			GeneralManager.growup_count = preCount;
			IsShowHelp = preHelp;
		}
	}	

	// 面板初始化
	private static void GROWUP_init() {
		if (GrowUpSwitch != 1) {
		}
		// 按钮之间的间距
		int font_h = BasePaint.getFontHeight();
		// Six equal gaps after four text lines and one button. Example: content 300, font 20,
		// button 40 gives (300 - 80 - 40) / 6 = 30.
		h_space = (RP_ContentHeight - 4 * font_h - UtilAPI
				.getButtonHeight(3)) / 6;
		grow_up_tip_msg = SentenceExtraction.getSentenceByTitle(2508,
				"di_\u5c06\u9886\u57f9\u517b\u8bf4\u660e", null);
		grow_up_iconbg_width = BaseRes.getResWidth(7965, 0);
		grow_up_iconbg_height = BaseRes.getResHeight(7965, 0);
		grow_up_icon_sx = RP_ContentPosX + 10;
		// The item icon sits one line and two gaps below the content top; the text column starts
		// 35 pixels right of it.
		grow_up_icon_sy = RP_ContentPosY + font_h + h_space * 2;
		text_sx = grow_up_icon_sx + grow_up_iconbg_width + 35;
		// Input box width comes from a sample string's width plus 10.
		input_w = BasePaint.getStringWidth("\u56db\u4e2a\u5b57\u5927") + 10;
		input_h = BaseRes.getResHeight(10250, 0);
		// 将领培养按钮(包括玩法介绍)
		/** 将领培养按钮 */
		String strCmd = "GrowUp_Cmd_Btn";
		int btnW = BaseRes.getResWidth(10250, 0);
		int btnH = BaseRes.getResHeight(10250, 0);
		// Destroyed first so a repeat call does not keep old positions.
		CommandList.destroy(strCmd, true);
		CommandList.newCmdGroup(strCmd);
		int btn_y = grow_up_icon_sy + 10 + BasePaint.getFontHeight() * 2
				+ 18 + 18 + input_h;
		int btn_y2 = grow_up_icon_sy + font_h * 2 + h_space * 2;
		// Buttons start past the guaranteed-count label plus half the width of a sample string.
		int offset_x = BasePaint
				.getStringWidth(SentenceExtraction.getSentenceByTitle(2519,
						"di_\u4fdd\u5e95\u6b21\u6570", null))
				+ BasePaint.getStringWidth("\u52a0\u4e00") / 2;
		/** 命令1 */
		Command.newCmd(strCmd + "name1", btnW, btnH);
		// Command order is what GROWUP_run switches on: 0 minus, 1 plus, 2 execute, 3 the input
		// box, 4 help.
		CommandList.addGroupCmd(strCmd, strCmd + "name1", (text_sx + offset_x),
				(btn_y2));
		/** 命令2 */
		Command.newCmd(strCmd + "name2", btnW, btnH);
		CommandList.addGroupCmd(strCmd, strCmd + "name2", (text_sx + offset_x
				+ input_w + btnW),
				(btn_y2));
		/** 执行按钮 */
		Command.newCmd(strCmd + "name3", 3, 1080, 1080);
		CommandList.addGroupCmd(strCmd, strCmd + "name3",
				(RP_ContentPosX + (RP_ContentWidth - UtilAPI
						.getButtonWidth(3)) / 2),
				(btn_y2 + h_space + font_h));
		/** Edit文本框 */
		Command.newCmd(strCmd + "name4", input_w, input_h);// input
		CommandList.addGroupCmd(strCmd, strCmd + "name4",
				(text_sx + btnW + offset_x),
				(btn_y2));
		/** 问号按钮 */
		Command.newCmd(strCmd + "name5", BaseRes.getResWidth(
				8000, 0) + 20, BaseRes.getResHeight(8000, 0) + 20);// wenhao
		// Help starts at x -1; GROWUP_draw moves it to the bottom-right corner the first time it
		// sees -1.
		CommandList.addGroupCmd(strCmd, strCmd + "name5", -1,
				(UtilAPI.CloseButton[1] - 10));

		isBuyItem = false;
		isShowBuyItem = false;

		growup_count = 1;// 默认培养次数为1

		IsShowHelp = false;

	}

	// 将领培养
	private static void GROWUP_run() {

		// Runs the grow-up tab: the buttons change the count, start the request, open the text
		// input or the help page, and any typed count is checked at the end of every frame.
		int pressedIndex = CommandList.run("GrowUp_Cmd_Btn");
		if (pressedIndex == 0) {// -1
			growup_count--;
			if (growup_count < 1) {
				growup_count = 1;
			}
		} else if (pressedIndex == 1) {// +1
			// Plus is capped at the stock of item 286 (at least 1) and at 99. Example: stock 5 and
			// count 5 gives 6, which falls back to 5.
			growup_count++;
			if (growup_count > Depot.getAmount(286L)) {
				growup_count = BaseMath.max(1, Depot.getAmount(286L));
			}
			growup_count = BaseMath.min(99, growup_count);

		} else if (pressedIndex == 2) {// 执行
			long reciveId = General.getRoleID(0,managerDataIndex);
			BaseUtil.println("培养 :managerDataIndex = " + managerDataIndex
					+ " generalName = " + General.getName(0,managerDataIndex)
					+ " roleId = " + reciveId);
			// A maximum of 0 grow-up rounds shows the full tip and sends nothing.
			if (General.getMaxGrowUpTimes(0,managerDataIndex) == 0) {
				valneRen.game.UtilAPI
						.initColorArrayFontTip(
								SentenceExtraction
										.getSentenceByTitle(
												2509,
												"di_\u5c06\u9886\u6210\u957f\u503c\u5df2\u6ee1",
												null), 1);
				return;
			}
			// The request carries the general's role id and the count; the reply arrives in
			// respGrowUPresult.
			PacketBuffer.addSendPacket(PacketType.REQ_GENERAL_GROW_UP,
					GetGrowUPData(reciveId,
							(short) growup_count));

			UtilAPI
					.initConnectTip(SentenceExtraction
							.getSentenceByTitle(2511,
									"di_\u8bf7\u6c42\u5c06\u9886\u57f9\u517b\u4e2d",
									null));
		} else if (pressedIndex == 3) {
			// Opens a text input named GeneralInput filled with the current count; what the player
			// types is read below.
			BaseInput
					.showText(
							"GeneralInput",
							SentenceExtraction
									.getSentenceByTitle(
											2512,
											"di_\u8f93\u5165\u57f9\u517b\u6b21\u6570",
											null), growup_count + "", 0, 1, 3, 1, false);
		} else if (pressedIndex == 4) {// 玩法介绍
			IsShowHelp = true;
			UIHandler.initIllu(SentenceExtraction.getSentenceByTitle(2510,
					"di_\u5c06\u795E\u9B42\u8BF4\u660E", null), (short) 10542,
					null, 0);
		}

		// 处理输入的培养次数
		String inputstr = BaseInput.getText("GeneralInput");
		// A typed value is taken only when it is digits, at most four characters and differs from
		// the count, then clamped to 1, the stock and 99. Example: 250 with a stock of 300 becomes
		// 99.
		if (!(inputstr.equals(""))) {
			if (BaseUtil.isDigital(inputstr) && inputstr.length() <= 4
					&& !inputstr.equals(growup_count + "")) {
				int tmpcount = BaseUtil.intValue(inputstr);
				if (tmpcount < 1) {
					tmpcount = 1;
				} else if (tmpcount > Depot.getAmount(286L)) {
					tmpcount = BaseMath.max(1, Depot.getAmount(286L));
				}
				growup_count = tmpcount;
				growup_count = BaseMath.min(99, growup_count);
				// Clearing the input stops the same text from being read on later frames.
				BaseInput.clearText("GeneralInput");
			}
		}

	}

	// 发包结果
	public static void respGrowUPresult(String body) {
		// Handles the grow-up reply. The first byte is the result; 0, 1 and 2 are followed by the
		// general's id and data, and managerDataIndex is reset from that id so the panel follows
		// the updated general.
		if (!GeneralManager_M.IS_MOBILE_MODE) {
			// PC
			GeneralManager_M.respGrowUPresult(body);
			return;
		}
		// Tip and buy flags are cleared before the new tip opens.
		UtilAPI.setIsTip(false);
		isBuyItem = false;
		isShowBuyItem = false;
		byte result = BaseIO.readByte(body);
		if (result == 0) {
			long reciveId = BaseIO.readLong(body);
			managerDataIndex = General.getIdx(0,reciveId);
			BaseUtil.println(" respGrowUPresult fail managerDataIndex = "
					+ managerDataIndex + " reciveId = " + reciveId);
			General.loadGeneral(0,body);
			// Failure still reloads the general, since the reply carries its data.
			UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2513,
					"di_\u57f9\u517b\u5931\u8d25", null), 1);
		} else if (result == 1) {
			long reciveId = BaseIO.readLong(body);
			managerDataIndex = General.getIdx(0,reciveId);
			BaseUtil.println(" respGrowUPresult success managerDataIndex = "
					+ managerDataIndex + " reciveId = " + reciveId);
			General.loadGeneral(0,body);
			// After a success the count goes back to 1.
			growup_count = 1;
			UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2514,
					"di_\u57f9\u517b\u6210\u529f", null), 1);
		} else if (result == 2) {
			long reciveId = BaseIO.readLong(body);
			managerDataIndex = General.getIdx(0,reciveId);
			General.loadGeneral(0,body);
			growup_count = 1;
			// Batch success appends the general's new growth value to the tip.
			UtilAPI
					.initNormalTip(
							SentenceExtraction.getSentenceByTitle(2515,
									"di_\u6279\u91cf\u57f9\u517b\u6210\u529f",
									null)
									+ General.getGrowing(0,managerDataIndex), 1);
		} else if (result == -1) {
			UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(314,
					"di_\u63d0\u793a\u5176\u4ed6\u9519\u8bef", null), 1);
		} else if (result == -2) {
			UtilAPI
					.initNormalTip(
							SentenceExtraction
									.getSentenceByTitle(
											2516,
											"di_\u786e\u8ba4\u524d\u5f80\u5546\u57ce\u8d2d\u4e70\u5c06\u795e\u9b42",
											null), 0);
			// Result -2 opens a two-command tip and sets isBuyItem, so run opens the buy page when
			// it is confirmed.
			isBuyItem = true;
		} else if (result == -3) {
			UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2509,
					"di_\u5c06\u9886\u6210\u957f\u503c\u5df2\u6ee1", null), 1);
		} else if (result == -4) {
			UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2517,
					"di_\u5c06\u9886\u975e\u57f9\u517b\u72b6\u6001", null), 1);
		} else if (result == -5) {
			UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(68,
					"di_\u63d0\u793a\u672a\u5f00\u653e", null), 1);
		} else {
			UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(314,
					"di_\u63d0\u793a\u5176\u4ed6\u9519\u8bef", null), 1);
		}
	}

	/**
	 * 向服务端发送将领培养包
	 */
	static byte[] GetGrowUPData(long roleID, short count) {
		// Writes the role id and then the count into a named stream and returns its bytes; the
		// stream is closed after the data is taken.
		String fileName = "growup";
		BaseIO.openDos(fileName);
		BaseIO.writeLong(fileName, roleID);
		BaseIO.writeShort(fileName, count);
		byte[] buffer = BaseIO.dos2DataArray(fileName);
		BaseIO.closeDos(fileName);
		return buffer;
	}

	// 将领培养
	private static void GROWUP_draw() {
		// Paints the grow-up tab: item icon and stock, description lines, the guaranteed-rounds
		// box, the count with its buttons and the help button.
		UtilAPI.drawBox(4, RP_ContentPosX + 5, RP_ContentPosY + 5,
				RP_ContentWidth - 10, RP_ContentHeight - 10);

		int font_h = BasePaint.getFontHeight();

		/** 图标框 */
		BaseRes.drawPng(7965, grow_up_icon_sx, grow_up_icon_sy, 0);
		// Item image centred in the icon frame, 5 pixels down.
		BaseRes.drawPng(10099, grow_up_icon_sx
				+ (grow_up_iconbg_width - BaseRes
						.getResWidth(10099, 0))
				/ 2, grow_up_icon_sy + 5, 0);

		BasePaint.setColor(0xe7cd6e);
		BasePaint.drawString(
				SentenceExtraction.getSentenceByTitle(2521, "di_\u5c06\u795E\u9B42",
						null), grow_up_icon_sx
						+ (grow_up_iconbg_width - BasePaint
								.getStringWidth(SentenceExtraction
										.getSentenceByTitle(
												2521,
												"di_\u5c06\u795E\u9B42",
												null))) / 2, grow_up_icon_sy
						+ (grow_up_iconbg_height + 5
								+ BaseRes.getResHeight(10099, 0) - BasePaint
								.getFontHeight()) / 2, 0);

		// 将神魂数量，超过999显示999+
		BasePaint.setColor(0xFFFFFF);

		// Stock above 999 is shown as 999+; the number is right-aligned in the icon's bottom half.
		int grow_num = Depot.getAmount(286L);

		if (grow_num > 999) {
			BasePaint.drawString(
					"999+",
					grow_up_icon_sx
							+ (grow_up_iconbg_width + BaseRes
									.getResWidth(10099, 0)) / 2
							- BasePaint.getStringWidth("999+"), grow_up_icon_sy
							+ 5 + BaseRes.getResHeight(10099, 0)
							- BasePaint.getFontHeight(), 0);
		} else {
			BasePaint.drawString(grow_num + "", grow_up_icon_sx
					+ (grow_up_iconbg_width + BaseRes.getResWidth(
							10099, 0)) / 2
					- BasePaint.getStringWidth(grow_num + ""), grow_up_icon_sy
					+ 5 + BaseRes.getResHeight(10099, 0)
					- BasePaint.getFontHeight(), 0);
		}
		BasePaint.setColor(0xe7cd6e);

		// Text too wide for the content area scrolls in a RollField instead of being drawn
		// plainly.
		if (BasePaint.getStringWidth(grow_up_tip_msg) >= RP_ContentWidth
				- 2 * 5) {

			RollField.draw("GROWUP_TIPMSG_00", grow_up_tip_msg, RP_ContentPosX
					+ 5, RP_ContentPosY + h_space,
					RP_ContentWidth - 2 * 5, true, 0xe7cd6e);
		} else {
			BasePaint.drawString(grow_up_tip_msg, RP_ContentPosX
					+ (RP_ContentWidth - BasePaint
							.getStringWidth(grow_up_tip_msg)) / 2,
					RP_ContentPosY + h_space, 0);

		}

		/** 快捷操作面板区域 */
		String strCmd = "GrowUp_Cmd_Btn";

		// The commands have no images; the buttons are drawn from images below.
		CommandList.draw(strCmd);

		/** 文字区域 */
		int textshow_h = grow_up_icon_sy;
		String temp_text = null;
		temp_text = SentenceExtraction.getSentenceByTitle(2518,
				"di_\u57f9\u517b\u6210\u529f\u529f\u80fd", null);
		int txt_width = (RP_ContentPosX + RP_ContentWidth - 10) - text_sx;
		if (BasePaint.getStringWidth(temp_text) >= txt_width) {

			RollField.draw("GROWUP_TIPMSG_01", temp_text, text_sx, textshow_h,
					txt_width, true, 0xe7cd6e);
		} else {
			BasePaint.drawString(temp_text, text_sx, textshow_h, 0);
		}

		temp_text = SentenceExtraction.getSentenceByTitle(2519,
				"di_\u4fdd\u5e95\u6b21\u6570", null);
		textshow_h += (font_h + h_space);

		BasePaint.drawString(temp_text, text_sx, textshow_h, 0);
		int temp_text_w = BasePaint.getStringWidth(temp_text);

		int imgbtn_w = BaseRes.getResWidth(10250, 0);
		BaseRes.getResHeight(10250, 0);
		// 输入框两端与中间部分的图片宽度
		int lineEdgeW = BaseRes.getResWidth(10288, 0);
		// Middle tile width; the boxes are built from left and right caps with middle tiles
		// between.
		int lineMidW = BaseRes.getResWidth(10289, 0);
		int numbox_w = BasePaint.getStringWidth("\u56db\u4e2a\u5b57\u5927\u52a0\u4e00") + 10;

		// 保底次数框
		int lineStartPosX = text_sx + temp_text_w + lineEdgeW + imgbtn_w;
		// The box runs from after the label and the minus-button width to the end of the number
		// box; the right cap is drawn mirrored (flag 2).
		int lineEndPosX = text_sx + temp_text_w + numbox_w - lineEdgeW + imgbtn_w;
		int lineStartPosY = textshow_h;
		BaseRes.drawPng(10288, lineStartPosX - lineEdgeW,
				lineStartPosY, 0);

		BaseRes.drawPng(10288, lineEndPosX, lineStartPosY,
				2);
		// Whole middle tiles are drawn while another fits; the last one is drawn clipped to the
		// remaining width.
		while (true) {
			if (lineStartPosX + lineMidW < lineEndPosX) {
				BaseRes.drawPng(10289, lineStartPosX,
						lineStartPosY, 0);
				lineStartPosX += lineMidW;
			} else {
				break;
			}
		}

		BaseRes.drawPng(10289, lineStartPosX, lineStartPosY, 0,
				0, lineEndPosX - lineStartPosX,
				input_h, 0, true);
		// Current and maximum guaranteed rounds of the selected general.
		short[] tmp = { General.getGrowUpTimes(0,managerDataIndex),
				General.getMaxGrowUpTimes(0,managerDataIndex) };

		int tmpsnum = 11;

		int bar_height = (BaseRes.getResHeight(10288, 0) - BaseRes
				.getResHeight(284, 0)) / 2;

		// A maximum of 0 draws sign 11 with sign 13 on each side instead of numbers.
		if (tmp[1] == 0) {

			int num_width = UtilAPI.drawNum(tmpsnum, 1, -1, numbox_w,
					textshow_h, false);
			int sign_width = UtilAPI.drawSign(11,
					tmpsnum, text_sx + temp_text_w
							+ imgbtn_w
							+ (numbox_w - num_width) / 2,
					textshow_h + bar_height);
			UtilAPI.drawSign(13, tmpsnum, text_sx
					+ temp_text_w
					+ imgbtn_w
					+ (numbox_w - sign_width) / 2
					- sign_width, textshow_h
					+ bar_height);

			UtilAPI.drawSign(13, tmpsnum, text_sx
					+ temp_text_w
					+ imgbtn_w
					+ (numbox_w - sign_width) / 2
					+ sign_width, textshow_h
					+ bar_height);
		} else {
			// Otherwise the current value is right-aligned before sign 11 and the maximum follows
			// it; the first drawNum calls only measure.
			int num_width = UtilAPI.drawNum(tmpsnum, 1, -1, numbox_w,
					textshow_h, false);
			int num_cur = UtilAPI.drawNum(tmpsnum, tmp[0], -1, numbox_w,
					textshow_h, false);
			UtilAPI.drawNum(tmpsnum, tmp[0], -1, text_sx
					+ temp_text_w + imgbtn_w
					+ (numbox_w - num_width) / 2 - num_cur, textshow_h
					+ bar_height, true);
			int sign_width = UtilAPI.drawSign(11,
					tmpsnum, text_sx + temp_text_w
							+ imgbtn_w
							+ (numbox_w - num_width) / 2,
					textshow_h + bar_height);

			UtilAPI
					.drawNum(tmpsnum, tmp[1], -1, text_sx
							+ temp_text_w + imgbtn_w
							+ (numbox_w - num_width)
							/ 2 + sign_width, textshow_h + bar_height, true);
		}

		// 显示培养次数文字
		textshow_h += (h_space + font_h);
		temp_text = SentenceExtraction.getSentenceByTitle(2520,
				"di_\u57f9\u517b\u6b21\u6570", null);
		BasePaint.drawString(temp_text, text_sx, textshow_h, 0);

		// 绘制激活状态的按钮
		int cno = -1;
		// Pressed images follow the hovered command of this list, and are never shown while a
		// purchase is pending.
		if (CommandList.getSelectCmdListName() != null
				&& CommandList.getSelectCmdListName().equals(strCmd)) {
			cno = CommandList.getSelectIdx();
		}
		// Moves the help button into the content's bottom-right corner the first time it is drawn.
		if (CommandList.getGroupCmdPosX("GrowUp_Cmd_Btn",
				"GrowUp_Cmd_Btnname5") == -1) {
			CommandList.setGroupCmdPos("GrowUp_Cmd_Btn",
					"GrowUp_Cmd_Btnname5", RP_ContentPosX
							+ RP_ContentWidth - 15
							- BaseRes.getResWidth(8000, 0),
							RP_ContentPosY + RP_ContentHeight
							- 15
							- BaseRes.getResHeight(8000, 0));
		}
		// Centres the count box under the number box above.
		int baseoffset = temp_text_w + (-input_w + numbox_w) / 2;
		BaseRes
				.drawPng(
						(cno == 0 && !isBuyItem) ? 10251
								: 10250,
						(text_sx + baseoffset),
						textshow_h, 2);
		BaseRes
				.drawPng(
						(cno == 1 && !isBuyItem) ? 10251
								: 10250,
						(text_sx + baseoffset + input_w + imgbtn_w),
						textshow_h, 0);
		BaseRes
				.drawPng(
						(cno == 4 && !isBuyItem) ? 8040
								: 8000,
						CommandList.getGroupCmdPosX("GrowUp_Cmd_Btn",
								"GrowUp_Cmd_Btnname5"),
						CommandList.getGroupCmdPosY("GrowUp_Cmd_Btn",
								"GrowUp_Cmd_Btnname5"),
								0);

		// 培养次数输入框
		lineStartPosX = text_sx + baseoffset + lineEdgeW + imgbtn_w;
		// The count box is built from caps and middle tiles, the last one clipped to fit.
		lineEndPosX = text_sx + baseoffset + input_w - lineEdgeW + imgbtn_w;
		lineStartPosY = textshow_h;
		BaseRes.drawPng(10288, text_sx + baseoffset + imgbtn_w, lineStartPosY, 0);
		BaseRes.drawPng(10288, (lineEndPosX), lineStartPosY, 2);
		while (true) {
			if (lineStartPosX + lineMidW > lineEndPosX) {
				break;
			}
			BaseRes.drawPng(10289, lineStartPosX, lineStartPosY, 0);
			lineStartPosX += lineEdgeW;
		}
		BaseRes
				.drawPng(10289, lineStartPosX, lineStartPosY,
						0, 0, lineEndPosX - lineStartPosX,
						input_h,
						0, true);
		// Measured first, then drawn centred in the input box.
		int numwidth = UtilAPI.drawNum(11, growup_count, -1, input_w,
				textshow_h, false);
		UtilAPI.drawNum(11, growup_count, -1, text_sx
				+ baseoffset + imgbtn_w
				+ (input_w - numwidth) / 2, textshow_h
				+ bar_height, true);
	}

	private static void GROWUP_destroy() {
	}


    //所属城;-1为所有
    private static long ChooseFiefId;

    //查看城池的地方
    public static short[] ShowFiefPos;

    /*===========通用武将管理================*/

    private static void CM_init(int posX, int posY, int width, int height, int dw)
    {
        // Lays out the general list: builds managerIDs, four bottom buttons, the fief label area,
        // a page control above the buttons and the rows. It then opens the page of the first
        // general that needs a level-up effect, or the first page.
        int seprate = 4;
        int btnBottomPadding = 6;

        CM_UI_POS_X = posX;
        CM_UI_POS_Y = posY;
        CM_UI_WIDTH = width;
        CM_UI_HEIGHT = height;
        
        // managerIDs must exist before paging and the effect scan below.
        CM_refreshManagerIds();

        int initX = posX;
        int initY = posY;
        int initd = width;

        // 按钮
        int cmdPosY = 0;
        // Button order is what CM_run switches on: 0 recruit, 1 team editor, 2 return, 3 extend.
        CommandList.destroy("CM_RecruitingGenerals_CmdListName", true);
        Command.newCmd("CM_RecruitingGenerals_CmdName", 18, (short) 2766, 2766);
        Command.newCmd("CM_BIANDUI_CmdName", 18, (short) 10358, 10358);
        Command.newCmd("CM_RETURN_CmdName", 17, (short) 2547, 2547);//返回
        Command.newCmd("CM_EXTEND_CmdName", 17, (short) 2887, 2887);//招贤纳士
        Command.getCmdWidth("CM_RecruitingGenerals_CmdName");
        cmdPosY = posY + height - btnBottomPadding - Command.getCmdHeight("CM_RecruitingGenerals_CmdName");
        final int BTN_Y = posY + height - btnBottomPadding;
        // The four commands are added unless newCmdGroup returns 1.
        if ( 1 != CommandList.newCmdGroup("CM_RecruitingGenerals_CmdListName") )
        {
            CommandList.addGroupCmd("CM_RecruitingGenerals_CmdListName", "CM_RecruitingGenerals_CmdName", bakpos[0] + 25, bakpos[1] + bakpos[3] - UtilAPI.getButtonHeight(17) - 15);
            CommandList.addGroupCmd("CM_RecruitingGenerals_CmdListName", "CM_BIANDUI_CmdName", bakpos[0] + 25 + UtilAPI.getButtonWidth(18) + 15, bakpos[1] + bakpos[3] - UtilAPI.getButtonHeight(17) - 15);
            CommandList.addGroupCmd("CM_RecruitingGenerals_CmdListName", "CM_RETURN_CmdName", bakpos[0] + bakpos[2] - UtilAPI.getButtonWidth(17) - 25, bakpos[1] + bakpos[3] - UtilAPI.getButtonHeight(17) - 15);
            CommandList.addGroupCmd("CM_RecruitingGenerals_CmdListName", "CM_EXTEND_CmdName", bakpos[0] + 380, bakpos[1] + bakpos[3] - UtilAPI.getButtonHeight(17) - 15);
        }
        // Fief label rectangle: x past the icon width plus margins, y below the title, the list
        // width and one font line high.
        ShowFiefPos = new short[] {
        							(short)(bakpos[0] + BaseRes.getResWidth(873, 0) + 10 + 25),
        							(short)(bakpos[1] + UIHandler.TitleH + 10),
        							(short)(width),
        							(short)(BasePaint.getFontHeight())
        						  };
        IsPressingShowFiefPos = false;

        //分页
        posX = initX;
        // The page control is centred over the list and sits just above the bottom buttons.
        posY = initY;
        int pageControlCmdWidth = GeneralManager_M.getPageControlWidth(UIHandler.getPageDanW());
        posX = posX + (initd - pageControlCmdWidth) / 2;
        posY = BTN_Y - GeneralManager_M.getPageControlHeight();
        GeneralManager_M.newPageControl("GENERAL_MANAGER__CM_CMD_LIST_PAGE_CONTROL", 0xff000000, posX, posY, UIHandler.getPageDanW());

        // The rows end 6 pixels above the page control.
        int listHeight = posY - btnBottomPadding;

        //武将列表
        width = initd;
        height = listHeight - initY;
        posX = initX;
        posY = initY;

        //init property
        CM_initFontSize();

        //the font which used in list
        BasePaint.setFont(0, CM_FONT_SIZE);

        // Rows are measured in the list font, which is reset after.
        CM_CMD_WIDTH = width;
        CM_CMD_HEIGHT = BaseMath.max(BasePaint.getFontHeight() * 2, BaseRes.getResHeight(8997, 0));
        //两行文字在命令内垂直居中
        CM_CMD_NAME_DY = (CM_CMD_HEIGHT - BasePaint.getFontHeight() * 2) / 2;
        

        BasePaint.resetDefaultFont();

        CM_CMD_LINE_SPACE = 2;
        // Rows per page, with the spare height spread into the line gap. Example: height 400, gap
        // 2, row 40 gives 398 / 42 = 9 rows, spare 398 % 42 = 20, so the gap becomes 2 + 20 / 9 =
        // 4.
        CM_CMD_PAGE_MAX_NUM = (height - CM_CMD_LINE_SPACE) / (CM_CMD_LINE_SPACE + CM_CMD_HEIGHT);
        CM_CMD_LINE_SPACE += (height - CM_CMD_LINE_SPACE) % (CM_CMD_LINE_SPACE + CM_CMD_HEIGHT) / CM_CMD_PAGE_MAX_NUM;

        CM_CMD_POS_X = posX;
        CM_CMD_POS_Y = posY + CM_CMD_LINE_SPACE;

        int totalNum = getManagerCount();
        // Page count rounded up. Example: 20 generals and 9 rows give 1 + 2 + 0 = 3; 18 give 1 + 2
        // - 1 = 2; 0 gives 0, handled below.
        int pageMaxNum = 1 + totalNum / CM_CMD_PAGE_MAX_NUM + ((totalNum % CM_CMD_PAGE_MAX_NUM == 0) ? -1 : 0);

        if ( totalNum > 0 )
        {
            //定位第一个需要升级特效的武将
            managerSortIndex = 0;
            // The first general that needs a level-up effect is opened; with none, the first page
            // and row are used.
            int changeGeneralPos = 0;
            for ( int i = 0; i < totalNum; ++i )
            {
                if ( GeneralManager_M.isNeedLevelUpEffect(managerIDs[i], General.getLevel(0, CM_getGeneralDataIndex(i))) )
                {
                    changeGeneralPos = i;
                    break;
                }
            }

            int pageIndex = changeGeneralPos / CM_CMD_PAGE_MAX_NUM;

            // The last page builds only the remaining rows, or a full page when the count divides
            // evenly.
            if ((pageMaxNum - 1) == pageIndex)
            {
                CM_initCmdNum((totalNum % CM_CMD_PAGE_MAX_NUM) == 0 ? CM_CMD_PAGE_MAX_NUM : (totalNum % CM_CMD_PAGE_MAX_NUM));
            }
            else
            {
                CM_initCmdNum(CM_CMD_PAGE_MAX_NUM);
            }


            GeneralManager_M.setPageControlInfo("GENERAL_MANAGER__CM_CMD_LIST_PAGE_CONTROL", pageIndex, (pageMaxNum == 0 ? 1 : pageMaxNum));

            // 设置选中的column
            final int pos = changeGeneralPos % CM_CMD_PAGE_MAX_NUM;

            // managerSortIndex was set to 0 above, so setSelectGeneral gets past its guard and can
            // start the effect.
            setSelectGeneral(pos);
        }
        else
        {
            // Empty list: no rows, one page.
            CM_initCmdNum(0);
            GeneralManager_M.setPageControlInfo("GENERAL_MANAGER__CM_CMD_LIST_PAGE_CONTROL", 0, 1);
        }
        BasePaint.resetDefaultFont();
    }

    private static void CM_refreshManagerIds()
    {
        //排序
        if ( ChooseFiefId == -1 )
        {
            // Without a filter the list is every general in sort order; entry i is the general at
            // data index CM_SORT_INFO[i].
            long[] generals = General.getGenerals(0);
            CM_SORT_INFO = General.sortGenerals(0);
            managerIDs = new long[generals.length];
            for ( int i = 0; i < generals.length; i++ )
            {
                managerIDs[i] = generals[CM_SORT_INFO[i]];
            }
        }
        else
        {
            // With a filter, the sort result holds 2n values: the first n order the fief's
            // generals and the second n give their data indexes. Example: [2,0,1,7,4,5] gives ids
            // temp[2], temp[0], temp[1] with data 7, 4, 5.
            managerIDs = General.getFiefGenerals(ChooseFiefId, 0);
            int[] tempSortIndex = General.sortGeneralsByFiefIdx(ChooseFiefId, 0);

            int nLen = tempSortIndex.length;
            CM_SORT_INFO = new int[(nLen / 2)];
            int[] nIndex = new int[(nLen / 2)];

            for ( int i = 0; i < nLen / 2; i++ )
            {
                CM_SORT_INFO[i] = tempSortIndex[i + nLen / 2];
                nIndex[i] = tempSortIndex[i];
            }
            long[] temp = managerIDs;
            managerIDs = new long[temp.length];
            for ( int i = 0; i < temp.length; i++ )
            {
                managerIDs[i] = temp[nIndex[i]];
            }
        }
    }

    private static int CM_getGeneralDataIndex(final int columnIndex)
    {
        // Maps a sorted list position to a data index; the position must be inside the current
        // list.
        return CM_SORT_INFO[columnIndex];
    }

    private static void CM_initFontSize()
    {
        // Icon width used in row layout and in CM_getDefaultWidth.
        CM_ICON_WIDTH = BaseRes.getResWidth(8217, 0);
    }

    private static void CM_destroy()
    {
        // After this, getManagerCount returns 0 until CM_refreshManagerIds runs again.
        managerIDs = null;
        CM_SORT_INFO = null;

        GeneralManager_M.destroyPageControl("GENERAL_MANAGER__CM_CMD_LIST_PAGE_CONTROL");
        CommandList.destroy("GENERAL_MANAGER__CM_CMD_LIST", true);
        CommandList.destroy("CM_RecruitingGenerals_CmdListName", true);
        //删除武将名字
        for ( int i = 0; i < CM_CMD_PAGE_MAX_NUM; i++ )
        {
            // Name fields and effects are removed for every row of a full page.
            RollField.destroy("GENERAL_MANAGER__CM_MANAGER_NAME" + i);
            //删除升级特效
            BaseRes.clearSprite("GENERAL_MANAGER_CM_LEVEL_UP_EFFECT_" + i, true);
        }
    }

    private static void CM_initCmdNum(int cmdNum)
    {
        // An existing list is kept when the row count is unchanged, otherwise rebuilt;
        // CM_EACH_PAGE_CMD_COUNT tells the paint loop how many rows exist.
        final String listName = "GENERAL_MANAGER__CM_CMD_LIST";
        if ( CommandList.newCmdGroup(listName) == 2 )
        {
            if ( cmdNum == CommandList.getCmdNum(listName) )
            {
                //不需要重新生成
                return;
            }
            CommandList.destroy(listName, true);
            CommandList.newCmdGroup(listName);
        }
        int cmdPosX = CM_CMD_POS_X;
        int cmdPosY = CM_CMD_POS_Y;
        int cmdWidth = CM_CMD_WIDTH;
        int cmdHeight = CM_CMD_HEIGHT;
        int cmdSpace = cmdHeight + CM_CMD_LINE_SPACE;
        for ( int i = 0; i < cmdNum; i++ )
        {
            String name = listName + "_INDEX_" + i;
            Command.newCmd(name, cmdWidth, cmdHeight);
            CommandList.addGroupCmd(listName, name, cmdPosX, cmdPosY);
            cmdPosY += cmdSpace;
        }
        CM_EACH_PAGE_CMD_COUNT = cmdNum;
    }

    private static int CM_getDefaultWidth()
    {
        //这里的返回值要能够显示名称，战斗力，升级
        CM_initFontSize();
        // Width is measured in the list font so a row fits name, status and icon; the default font
        // is restored after.
        BasePaint.setFont(0, CM_FONT_SIZE);
        final int ONE_WORD_WIDTH = BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(1589, "di_国", null));
        int width = 0;
        //一个subcommand的宽度
        width += 2;//bound
        // Example with a 16-pixel character and a 30-pixel icon: 2 + 48 + 8 + 80 + 2 + 32 + 2 + 30
        // + 2 = 206, then the larger of that and the page control width, plus 8.
        width += 24 * 2;
        width += 8;//名称和资源的间隔
        width += ONE_WORD_WIDTH * 5;//姓名资源
        width += 2;//bound
        width += ONE_WORD_WIDTH * 2;//属性名称
        width += 2;//bound
        width += CM_ICON_WIDTH;//图标
        width += 2;//bound

        BasePaint.resetDefaultFont();
        width = BaseMath.max(width, GeneralManager_M.getPageControlWidth(55));

        width += 8;
        
        BasePaint.resetDefaultFont();
        return width;
    }


    private static boolean CM_run()
    {
        // The list takes no input while any tip is up, but the selected general is still refreshed
        // at the end.
        if ( !UtilAPI.isHaveTip() && !valneRen.game.UtilAPI.isHaveTip() )
        {
            CM_CMD_MOUSE_STATE = 0;
            CM_CMD_MOUSE_INDEX = -1;

            int curPage = GeneralManager_M.getPageControlInfo("GENERAL_MANAGER__CM_CMD_LIST_PAGE_CONTROL", 0);
            int totalPage = GeneralManager_M.getPageControlInfo("GENERAL_MANAGER__CM_CMD_LIST_PAGE_CONTROL", 1);

            int ret = -1;

            // A page step rebuilds the rows (the last page may be short) and selects the first row
            // of the new page.
            if ( (ret = GeneralManager_M.runPageControl("GENERAL_MANAGER__CM_CMD_LIST_PAGE_CONTROL")) != 0 )
            {
                int changePage = curPage + ret;
                if ( changePage < totalPage - 1 )
                {
                    CM_initCmdNum(CM_CMD_PAGE_MAX_NUM);
                }
                else
                {
                    final int totalNum = getManagerCount();

                    int addPageItemNumber = totalNum % CM_CMD_PAGE_MAX_NUM;
                    CM_initCmdNum(addPageItemNumber == 0 ? CM_CMD_PAGE_MAX_NUM : addPageItemNumber);
                }
                GeneralManager_M.setPageControlInfo("GENERAL_MANAGER__CM_CMD_LIST_PAGE_CONTROL", changePage, totalPage);
                setSelectGeneral(0);
            }
            else
            {
                // A click on another row selects it; hovering only records the pressed row for
                // painting.
                if ( (ret = CommandList.run("GENERAL_MANAGER__CM_CMD_LIST")) >= 0 )
                {
                    if ( CM_CMD_SELECTED_INDEX != ret )
                    {
                        setSelectGeneral(ret);
                    }
                }
                else if ( GeneralManager_M.stringCmp("GENERAL_MANAGER__CM_CMD_LIST", CommandList.getSelectCmdListName()) )
                {
                    CM_CMD_MOUSE_INDEX = CommandList.getSelectIdx();
                    CM_CMD_MOUSE_STATE = CommandList.getSelectState();
                }
                if ((ret = CommandList.run("CM_RecruitingGenerals_CmdListName"))==0)
                {
                    // Recruiting from the fief map refreshes the list and leaves the screen by
                    // returning true; from elsewhere it opens the fief map first and stays.
                    if(PageMain.getTempStatus()==PageMain.STATUS_NEWFIEF_MAP)
                    {
                    	GeneralManage.generalFlushList(0);
                    	GeneralManage.generalFlushReturn(1);
                    	valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(51, "di_提示招募将领", null));
                    	destroy();
                		return true;
                    }
                	FiefNewScene.init(FiefNewScene.getCurFiefId());
                	PageMain.setStatus(PageMain.STATUS_NEWFIEF_MAP);
                	GeneralManage.generalFlushList(0);
                	GeneralManage.generalFlushReturn(1);
                	valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(51, "di_提示招募将领", null));
                }
                else if(ret==1)
                {
                	initTeam();
                	IsShowTeam = true;
                }
                else if ( ret == 2 )
                {
                	// Return: run then destroys the screen and returns 0.
                	return true;
                }
                else if(ret==3)
                {
                	// Extend switches to state 19, ended by GeneralExtend.run returning 0.
                	GeneralExtend.init();
                	state = 19;
                }
            }
        }

        // The selected general is refreshed every frame, tip or not.
        if ( getManagerCount() > 0 )
        {
            CM_updateIndex();
        }
        else
        {
            managerSortIndex = -1;
        }
        return false;
    }

    private static void CM_updateIndex()
    {
        // Rebuilds the list when the number of generals no longer matches, then works out the
        // selected general from the page and row.
        final int totolIndex = getManagerCount();

        long[] generals = null;
        if ( ChooseFiefId == -1 )
        {
            generals = General.getGenerals(0);
        }
        else
        {
            generals = General.getFiefGenerals(ChooseFiefId, 0);
        }
        if ( generals != null && (generals.length != totolIndex) )
        {
            CM_refresh();
        }
        int page = GeneralManager_M.getPageControlInfo("GENERAL_MANAGER__CM_CMD_LIST_PAGE_CONTROL", 0);
        // Example: row 3 on page 2 with 9 rows per page is sort index 21.
        managerSortIndex = CM_CMD_SELECTED_INDEX + page * CM_CMD_PAGE_MAX_NUM;

        managerDataIndex = CM_getGeneralDataIndex(managerSortIndex);
        managerState = General.getStatus(0, managerDataIndex);

    }


	private static int CM_CMD_MOUSE_INDEX;//鼠标位置
	private static int CM_CMD_MOUSE_STATE;//鼠标状态
	
	private static void CM_paint() {
		if (getManagerCount() > 0) {
			// Same refresh as in CM_run, so painting uses the current selection.
			CM_updateIndex();
		}
		else {
			managerSortIndex = -1;
		}

		GeneralManager_M.drawLabelPanelBox(CM_UI_POS_X, CM_UI_POS_Y, CM_UI_WIDTH, CM_UI_HEIGHT);

		// 绘制按钮以及页码
		CommandList.draw("CM_RecruitingGenerals_CmdListName");
		GeneralManager_M.paintPageControl("GENERAL_MANAGER__CM_CMD_LIST_PAGE_CONTROL");
		
		//显示将领人数
		final String countText = new StringBuffer()
			.append(SentenceExtraction.getSentenceByTitle(1209, "di_将领数", null))
			.append(General.getGenerals(0).length).append("/").append(Role.getRoleNumMax())
			.toString();
		// The count text sits just left of the extend button, centred on its height.
		int countTextX = CommandList.getGroupCmdPosX("CM_RecruitingGenerals_CmdListName", "CM_EXTEND_CmdName") - BasePaint.getStringWidth(countText) - 5;
		int countTextY = CommandList.getGroupCmdPosY("CM_RecruitingGenerals_CmdListName", "CM_EXTEND_CmdName")
			+ (Command.getCmdHeight("CM_EXTEND_CmdName") - BasePaint.getFontHeight()) / 2;
		UtilAPI.drawStokeText(countText,
			countTextX, countTextY,
			0x112e28, 0x9f7f3a, 0);

		if (managerSortIndex < 0) {
			return;
		}

		// 绘制将领列表
		final int hpColor = 0xe7ce72;
		final int dcColor = 0xd3c9c9;
		BasePaint.setColor(hpColor);
		final int fh = BasePaint.getFontHeight();

		int x = CM_CMD_POS_X, y = CM_CMD_POS_Y, dx = CM_CMD_WIDTH - 4 - CM_ICON_WIDTH, addY = CM_CMD_HEIGHT + CM_CMD_LINE_SPACE;
		String name;
		int level;
		int index;
		// Sort index of the first row on this page.
		int startId = GeneralManager_M.getPageControlInfo("GENERAL_MANAGER__CM_CMD_LIST_PAGE_CONTROL", 0) * CM_CMD_PAGE_MAX_NUM;

		// 状态图标
		int[] sprIds = {
			8219,
			8220,
			8217,
			8218,
			8328,
			927,
		};
		// Draws one row per built command, from startId onward.
		for (int i = 0; i < CM_EACH_PAGE_CMD_COUNT; i++, y += addY) {
			index = CM_getGeneralDataIndex(startId + i);
			int status = General.getStatus(0, index);
			name = General.getName(0, index);
			level = General.getLevel(0, index);
			String prof = General.getProf(0, index);

			// draw selected cmd effect 绘制选择效果
			if (i == CM_CMD_SELECTED_INDEX || (CM_CMD_MOUSE_STATE > 0 && CM_CMD_MOUSE_INDEX == i)) {
				// The highlight image shows on the selected row and on a pressed row.
				BaseRes.drawPng(8997, x + 2 + 30, y, 0);
			}
			UtilAPI.drawBox(4, x + 2, y - 2, CM_CMD_WIDTH - 4, CM_CMD_HEIGHT + 4);

			// 绘制将领头像
			short id = General.getHead(0, index);
			// Head at the row's left, with the mansion mark and halo over it.
			final int hx = x + 5, hy = y + 2;
			final int halfw = BaseRes.getResWidth(id, 0), halfh = BaseRes.getResHeight(id, 0);
			BaseRes.drawPng(id, hx, hy, 0);
			
			drawShuaiInHead(General.getRoleID(0, index), hx, hy , halfh);
			
			//绘制该将领装备的冠环的特效
			final short guanhuanIdType = General.getGuanhuan(0, index);
			if (guanhuanIdType > 0) {
				int guanhuanEffectId = UIHandler.GetGuanHuanUIEffects(guanhuanIdType);
				if (guanhuanEffectId > 0) {
					String effectKey = new StringBuffer().append(name).append("_").append(index).append("_guanhuan").toString();
					BaseRes.newSprite(effectKey, guanhuanEffectId, 0, 0);
					if (1 == BaseRes.isPlaying(effectKey)) {
						BaseRes.playSprite(effectKey, 0, -1);
					}
					BaseRes.setSpriteX(effectKey, hx + halfw / 2);
					BaseRes.setSpriteY(effectKey, hy + halfh / 2);
					BaseRes.runSprite(effectKey);
					BaseRes.drawSprite(effectKey, 0);
				}
			}
		
			// 绘制等级
			final int fontType = 6;
			// Level number is drawn in the head's bottom-right corner.
			UtilAPI.drawNum(fontType, level, -1, hx + halfw - UtilAPI.getNumW(fontType, level) - 2, hy + halfh - UtilAPI.getNumH(fontType) - 2, true);

			// 绘制武将名字
			if (name.length() > 5) {
				// Names over five characters are cut to four plus two dots.
				name = new StringBuffer().append(name.substring(0, 4)).append("..").toString();
			}
			BasePaint.getStringWidth(name);
			
			//绘制武将名字_更改颜色
			final byte T = General.getHeroNameColor(0, index);
			// The name colour changes only when the colour index is inside Hero_Grow_Color.
			if(T >= 0 && T<Hero_Grow_Color.length){
				BasePaint.setColor(Hero_Grow_Color[T]);
			}
			
			final int nx = hx + halfw + 8;
			final int ny = y + CM_CMD_NAME_DY;
			BasePaint.drawString(name, nx, ny, 0);

			// 绘制将领状态
			if (status == 9) {
				// Status 9 draws the profession in grey.
				BasePaint.setColor(dcColor);
			}
			else {
				BasePaint.setColor(hpColor);
			}

			BasePaint.drawString(prof, x + dx - 2 - BasePaint.getStringWidth(prof), ny, 0);

			String soldierName;
			String soldierCount;
			int sid;
			long soldierNum;
			long armyId;
			armyId = General.getArmys(0, index);
			sid = Army.getSoldierType(armyId);
			soldierNum = Army.getSoldierNum(armyId);
			
			final int sty = y + CM_CMD_NAME_DY + fh;
			final int stx = nx;
			
			// With troops, the type name and count over the maximum are shown, red when the count
			// is 0; without troops a red unassigned text is shown.
			if (sid >= 0 && soldierNum >= 0) {
				BasePaint.setColor(0xffffff);
				soldierName = Soldier.getName(sid);
				BasePaint.drawString(soldierName, stx, sty, 0);

				int styy = x + CM_CMD_WIDTH - 4 - BasePaint.getStringWidth(soldierCount = new StringBuffer().append(soldierNum).append("/").append(General.getArmyMax(0, index)).toString());
				if (soldierNum <= 0) {
					BasePaint.setColor(0xff0000);
				}
				BasePaint.drawString(soldierCount, styy, sty, 0);
			}
			else {
				//未配兵
				BasePaint.setColor(0xff0000);
				BasePaint.drawString(SentenceExtraction.getSentenceByTitle(30, "di_未配兵", null), stx, sty, 0);
			}
			
			// 绘制状态
			int cmdIconId;
			int sti;
			// Status to icon: 2 to 2, 3 to 3, 1, 6 or 8 to 1, 5 to 4, 9 to 5, anything else to 0.
			if (status == 2) {
				sti = 2;
			} else if (status == 3) {
				sti = 3;
			} else if (status == 1 || status == 6 || status == 8) {
				sti = 1;
			}
			else if (status == 5) {
				sti = 4;
			}
			else if(status == 9){
				sti = 5;
			}
			else {
				sti = 0;
			}
			
			cmdIconId = sprIds[ sti];
			BaseRes.drawPng(cmdIconId, x + dx, ny + (fh - BaseRes.getResHeight(cmdIconId, 0)) / 2, 0);


			//执行升级动画
			if (GeneralManager_M.isNeedLevelUpEffect(managerIDs[startId + i], level)) {
				// One effect sprite per row, placed and started only when newSprite does not
				// return 2, then run every frame.
				final String ID = "GENERAL_MANAGER_CM_LEVEL_UP_EFFECT_" + i;
				if (BaseRes.newSprite(ID, 190, 0, 0) != 2) {
					final int round = BaseRes.getResHeight(8121, 0);
					int effectX = x + CM_ICON_WIDTH + 2, effectY = y + CM_CMD_NAME_DY;
					final int _h = fh;
					effectX += 30;
					BaseRes.moveSprite(ID, effectX, effectY + (_h - round) / 2 + 20);
					BaseRes.playSprite(ID, 0, -1);
				}

				BaseRes.drawSprite(ID, 0);
				BaseRes.runSprite(ID);

				// Re-selecting the row records the level with GeneralManager_M while the selection
				// stays there.
				if (i == CM_CMD_SELECTED_INDEX) {
					setSelectGeneral(i);
				}
			}
		}

	}

	public static int[] getDrawGeneralPos(int index){
		// Worked out once from the first row's layout and returned for every index.
		if(drawGeneralPoss==null){//计算位置偏移
			final int x = CM_CMD_POS_X, y = CM_CMD_POS_Y;
			
			final int _x=x;
			final int _y=y+CM_CMD_NAME_DY;
			final int _w=CM_CMD_WIDTH;
			final int _h=CM_CMD_HEIGHT;

			drawGeneralPoss=new int[]{_x,_y,_w,_h};
			
		}
		
		return drawGeneralPoss;
		
	}
	
	/**
	 * Rebuilds the list after a filter or data change, keeps the current page within the new page
	 * count, selects its first row and updates the team paging.
	 */
	private static void CM_refresh() {
		// 刷新列表数量
		int generalCount = getManagerCount();

		// 根据页数传递刷新前的page-index
		int indexPage = GeneralManager_M.getPageControlInfo("GENERAL_MANAGER__CM_CMD_LIST_PAGE_CONTROL", 0);

		// 重新计算将领列表
		CM_refreshManagerIds();
		// The count after the rebuild decides the pages.
		generalCount = getManagerCount();
		if (generalCount <= 0) {
			managerSortIndex = -1;
			CM_initCmdNum(0);
			GeneralManager_M.setPageControlInfo("GENERAL_MANAGER__CM_CMD_LIST_PAGE_CONTROL", 0, 1);
		}
		else {
			// Example: 20 generals, 9 per page gives 3 pages; a saved page 5 is clamped to 2.
			int pageSum = generalCount / CM_CMD_PAGE_MAX_NUM + (generalCount % CM_CMD_PAGE_MAX_NUM == 0 ? 0 : 1);
			indexPage = UtilAPI.limit(indexPage, 0, pageSum - 1);
			GeneralManager_M.setPageControlInfo("GENERAL_MANAGER__CM_CMD_LIST_PAGE_CONTROL"
				, indexPage
				, pageSum);

			// 修改最后一页的数量
			if (pageSum - 1 == indexPage) {
				CM_initCmdNum(generalCount % CM_CMD_PAGE_MAX_NUM == 0
					? CM_CMD_PAGE_MAX_NUM
					: generalCount % CM_CMD_PAGE_MAX_NUM);
			}
			else {
				CM_initCmdNum(CM_CMD_PAGE_MAX_NUM);
			}

			// 刷新当前展示的将领资源
			setSelectGeneral(0);
			// Updates managerSortIndex and managerDataIndex for the new row at once.
			CM_updateIndex();
		}

		// Team paging is rebuilt for the new count; initTeamList builds the team layout first when
		// it has never been built.
		initTeamList(generalCount);

	} 

	/** 刷新选中的将领,同时也会显示将领头像下的动画 */
	public static void setSelectGeneral(long generalId) {
		// Finds the position of generalId in the list, then its page and row, and makes that page
		// current.
		int selectIndex = BaseMath.isContains(generalId, managerIDs);
		int page = selectIndex / CM_CMD_PAGE_MAX_NUM;
		int row = selectIndex % CM_CMD_PAGE_MAX_NUM;
		int temp = GeneralManager_M.getPageControlInfo("GENERAL_MANAGER__CM_CMD_LIST_PAGE_CONTROL", 1);
		GeneralManager_M.setPageControlInfo("GENERAL_MANAGER__CM_CMD_LIST_PAGE_CONTROL", page, temp == 0 ? 1 : temp);
		setSelectGeneral(row);
		
		// 刷新CommandList的显示数量
		int length = managerIDs.length;
		// Only when the target page is the last one is the visible row count cut to the remainder;
		// other pages get a full page of rows.
		if (page == length / CM_CMD_PAGE_MAX_NUM) {
			// Example: 20 generals and 9 per page, page 2 gets 20 % 9 = 2 rows.
			int n = length % CM_CMD_PAGE_MAX_NUM;
			CM_initCmdNum(n == 0 ? CM_CMD_PAGE_MAX_NUM : n);
		} else {
			CM_initCmdNum(CM_CMD_PAGE_MAX_NUM);
		}
	}

	/** 选中当前页的某一行,并判断是否需要升级动画 */
	private static void setSelectGeneral(int row) {
		// The share button gets the full-level text at level 99 or more, empty text otherwise.
		CM_CMD_SELECTED_INDEX = row;
		int page = GeneralManager_M.getPageControlInfo("GENERAL_MANAGER__CM_CMD_LIST_PAGE_CONTROL", 0);
		int dataIndex = CM_getGeneralDataIndex(page * CM_CMD_PAGE_MAX_NUM + row);
		int level = General.getLevel(0, dataIndex);
		if (level >= 99) {
			Share.initShareBtn(Share.di_将领满级);
		}
		else {
			Share.initShareBtn("");
		}

		// With no list yet, only the row and the share button are updated.
		if (managerSortIndex < 0) {
			return;
		}
		final long generalId = managerIDs[(page * CM_CMD_PAGE_MAX_NUM) + row];
		// A general needing the effect has its level recorded with GeneralManager_M, and the flag
		// notes the effect is shown.
		if (GeneralManager_M.isNeedLevelUpEffect(generalId, level)) {
			GeneralManager_M.setGeneralEffectLevel(generalId, level);
			CM_isShowLevelUpEffect = true;
		}
		else {
			CM_isShowLevelUpEffect = false;
		}
	}

	public static void playLevelUpSuccessEffect() {
		// The sprite is placed right of and below the screen centre (50 and 80 pixels) only when
		// first created, and restarted on every call.
		isInLevelUpSuccessEffect = true;
		final String ID = "DEPOT_LEVEL_UP_SUCCESS_EFFECT";
		if (BaseRes.newSprite(ID, 8443, 0, 0) != 2) {
			final int _x = BaseUtil.getScreenW() / 2 + 50;
			final int _y = BaseUtil.getScreenH() / 2 + 80;

			BaseRes.moveSprite(ID, _x, _y);
		}

		BaseRes.playSprite(ID, 0, 0);
	}

	public static void resetState(boolean refresh) {
		// Back to the list and panel; refresh also rebuilds the list.
		state = 0;
		if (refresh) {
			CM_refresh();
		}
	}

	
	
	public static void equipActionResult(boolean success, String notice) {
		// A success refreshes RoleManager's equipment list; the notice is shown either way.
		if (success) {
			valneRen.game.RoleManager.flushEquiementList();
		}
		
		//显示提示信息
		valneRen.game.UtilAPI.initComTip(notice);
		equipActionCallBack();
	}
	
	//消息返回继续执行
	private static void equipActionCallBack() {
		// Ends any equipment sub-screen, including the take-off wait in state 13.
		state = 0;
	}

	/** ***********************************************************************************************************************************************
	 * 
	 * 迁移封地
	 * 
	 *********************************************************************************************************************************************** */
	static long[] fief_ids;
	/**
	 * Builds the fief chooser from the current fiefs: a return button (command 0), a confirm
	 * button (command 1) and one 60-pixel row per fief, with the focus on row 0.
	 */
	static public void initChangeFief() {

		fief_ids = Fief.getCurFiefs();

		int cmdWidth = UtilAPI.getButtonWidth(17);
		UtilAPI.getButtonHeight(17);

		CommandList.destroy("General_ChangeFief_Cmd", true);
		if (CommandList.newCmdGroup("General_ChangeFief_Cmd") == 0) {
			Command.newCmd("General_ChangeFief_Cmd_return", 17, 2547, 2547);
			Command.newCmd("General_ChangeFief_Cmd_sure", 17, 10476, 10476);
			CommandList.addGroupCmd("General_ChangeFief_Cmd", "General_ChangeFief_Cmd_return"
				, UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - cmdWidth, UIHandler.NewBtnY);
			CommandList.addGroupCmd("General_ChangeFief_Cmd", "General_ChangeFief_Cmd_sure", UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);
		}

		int itemHeight = 60;

		int itemlistWidth = UIHandler.NewSUIMainBakPos[2] - 30;

		short rect[] = new short[] {
			(short) (UIHandler.NewSUIMainBakPos[0] + 5), (short) (UIHandler.NewSUIMainBakPos[4] + 5),
			(short) itemlistWidth, (short) (UIHandler.NewSUIMainBakPos[5] - 10) };
		ItemList.destroy("GENERAL_CHANGEFIEF");
		if (ItemList.newItemList("GENERAL_CHANGEFIEF", rect) == 0) {
			int count = fief_ids.length;
			for (int i = 0; i < count; i++) {
				ItemList.addItem("GENERAL_CHANGEFIEF", itemHeight);
			}
		}
		ItemList.setFocus("GENERAL_CHANGEFIEF", 0);
		fief_sel_idx = 0;
	}
	
	
	/**
	 * Returns 0 for back or return, 1 for confirm, 10 plus a row when a row is picked, -1
	 * otherwise.
	 */
	static public int runChangeFief() {
		int retId;
		if (UIHandler.runNewSUIReturn() == 0) {
			return 0;
		}

		retId = CommandList.run("General_ChangeFief_Cmd");
		if (retId == 0) {
			return 0;
		}
		else if (retId == 1) {
			return 1;
		}

		fief_sel_idx = ItemList.runItemList("GENERAL_CHANGEFIEF");
		if (ItemList.getItemNum("GENERAL_CHANGEFIEF") != 0) {
			// runItemList gives 10000 plus a row for a pick, -100 minus a row for a moved focus,
			// -1 before the first row and the row count past the last. Example: 10003 returns 13.
			if (fief_sel_idx >= 10000) {
				fief_sel_idx -= 10000;
				Share.initShareBtn("");
				return fief_sel_idx + 10;
			}
			else if (fief_sel_idx <= -100) {
				fief_sel_idx = -fief_sel_idx - 100;
			}
			else if (fief_sel_idx == -1) {
				fief_sel_idx = 0;
			}
			else if (fief_sel_idx == ItemList.getItemNum("GENERAL_CHANGEFIEF")) {
				fief_sel_idx--;
			}
		}

		return -1;
	}

	static public void drawChangeFief() {

		UIHandler.drawNewSecondUI((short) 8284);

		int buttonState = 0;

		CommandList.draw("General_ChangeFief_Cmd");
		int posInfo[] = ItemList.getPosInfo("GENERAL_CHANGEFIEF");

		// 不显示滚动条时加宽列表
		int adjustWidth = posInfo[2];
		// A hidden scroll bar gives its 20 pixels to the rows.
		final boolean canDrawScroll = ItemList.drawScroll("GENERAL_CHANGEFIEF", posInfo[0] + posInfo[2], posInfo[1] + 5, posInfo[3] - 10);
		if (!canDrawScroll) {
			adjustWidth += 20;
		}

		int curf_count = ItemList.getItemNum("GENERAL_CHANGEFIEF");

		int[] clip = BasePaint.getClip();
		BasePaint.setClip(posInfo[0], posInfo[1], adjustWidth, posInfo[3]);

		for (int i = 0; i < curf_count; i++) {
			// Rows are 63 pixels apart, moved by the list's scroll offset in posInfo[4].
			int y = i * 63 - posInfo[4];
			short icon = ResIdMapping.getMappingId((short)64);
			int resHeight = BaseRes.getResHeight(icon, 0);
			int width = BaseRes.getResWidth(icon, 0);

			valneRen.game.UtilAPI.drawBox(5, posInfo[0], posInfo[1] + y, adjustWidth, 60);

			int idx = Fief.getIdx(fief_ids[i]);
			long cityId = Fief.getCityId(idx);
			int cityIdx = City.getIdx(cityId);
			short icon_build = UtilAPI.getAsynchronousIcon(Fief.getBuildIcon(0, Fief.getLevel(idx)), buttonState);

			BasePaint.setColor(0xcccccc);
			BasePaint.drawString(new StringBuffer()
				.append(Fief.getName(idx)).append("(")
				.append(SentenceExtraction.getSentenceByTitle(32, "res_将领等级", new String[][] { { "等级", Fief.getLevel(idx) + "" } }))
				.append(")").toString(), posInfo[0] + 10 + width, posInfo[1] + y + 3, 0);
			if (cityIdx >= 0) {
				// The city line shows the city name, the first character of its type name and its
				// coordinates.
				String temp = City.getTypeName(City.getType(cityId)).substring(0, 1);
				BasePaint.setColor(0x32c859);
				BasePaint.drawString(new StringBuffer()
					.append(City.getNames(cityId))
					.append("(").append(temp)
					.append(" ").append(City.getCoordinateXs(cityId)).append(",").append(City.getCoordinateYs(cityId))
					.append(")").toString()
					, posInfo[0] + 10 + width, posInfo[1] + 3 + 30 + y, 0);
			}

			//绘制封地图标
			BaseRes.drawPng(icon_build, posInfo[0] + 5, posInfo[1] + y + (60 - resHeight) / 2, 0);

			//绘制封地边框
			if (fief_sel_idx == i) {
				// Frame around the row under focus.
				valneRen.game.UtilAPI.drawBox(3,
					posInfo[0] - 3,
					posInfo[1] + y - 3,
					adjustWidth + 6,
					63 + 3);
			}
		}

		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);

	}

	static public void destroyChangeFief() {
	}


	// 每页显示的将领数
	public static int Count_perpage;

	/**
	 * 初始化编队数据
	 */
	public static void initTeam()
	{
		// Builds the team editor: its background area, the switch, return and save buttons
		// (commands 0, 1, 2), the left list of generals with paging, the five team columns, and a
		// copy of the server's teams.
		short[] windowPos = UIHandler.NewUIMainBak();

		Team_BakPos = new short[] {
					(short) (windowPos[0] + 25),
					(short) (windowPos[1] + UIHandler.MainBak_DrawSY_OneBtn - 6),
					(short) (windowPos[2] - 50),
					(short) (windowPos[3] - UIHandler.MainBak_DrawSY_OneBtn - (25 + UtilAPI.getButtonHeight(17)) + 6),
		};

		String groupName = "Team_SwitchReturn_Cmd";
		CommandList.destroy(groupName, true);
		if (CommandList.newCmdGroup(groupName) == 0)
		{
			Command.newCmd(groupName + "switch", BaseRes.getResWidth(873, 0)
						+ 10 + BasePaint.getStringWidth("四字名字的基地"), BaseRes
						.getResHeight(873, 0));
			Command.newCmd(groupName + "return", 17, 2547, 2547);
			Command.newCmd(groupName + "saveteam", 17, 2570, 2570);

			CommandList.addGroupCmd(groupName, groupName + "switch",
						windowPos[0] + 25, windowPos[1] + UIHandler.TitleH
									+ 10 - (BaseRes.getResHeight(873, 0) - BasePaint
									.getFontHeight()) / 2);
			CommandList.addGroupCmd(groupName, groupName + "return", windowPos[0]
						+ windowPos[2] - 25 - UtilAPI.getButtonWidth(17), windowPos[1]
						+ windowPos[3] - 15 - UtilAPI.getButtonHeight(17));
			CommandList.addGroupCmd(groupName, groupName + "saveteam",
						windowPos[0] + 25, windowPos[1] + windowPos[3] - 15
									- UtilAPI.getButtonHeight(17));
		}

		// Selection starts on the first general and the first slot of team 0.
		nowChooseGenIdx = 0;
		nowChooseTeamIdx = 0;
		LeftBoxWidth = initTeamLeft(Team_BakPos[0], Team_BakPos[3]);
		initTeamRight(Team_BakPos[0] + LeftBoxWidth + 5, Team_BakPos[1],
					Team_BakPos[2] - 5 - LeftBoxWidth, Team_BakPos[3]);
		
		initTeamMsg();
	}

	public static void initTeamMsg()
	{
		// Copies the server's teams when every row exists, is not empty and all rows have the same
		// length; otherwise five empty teams of five are used.
		long[][] teams = General.GetTeams();
		if (teams == null)
		{
			initDefaultTeam();
			return;
		}

		for (int i = 0; i < teams.length - 1; i++)
		{
			if (teams[i] == null || teams[i + 1] == null)
			{
				initDefaultTeam();
				return;
			}
			if (teams[i].length <= 0 || teams[i].length != teams[i + 1].length)
			{
				initDefaultTeam();
				return;
			}
		}

		teamCache = new long[teams.length][];
		for (int i = 0; i < teams.length; i++)
		{
			teamCache[i] = new long[teams[i].length];
			for (int j = 0; j < teams[i].length; j++)
			{
				teamCache[i][j] = teams[i][j];
			}
		}
	}

	private static void initDefaultTeam()
	{
		// Five teams of five slots, all -1.
		teamCache = new long[5][5];
		for (int i = 0; i < 5; i++)
		{
			for (int j = 0; j < 5; j++)
			{
				teamCache[i][j] = -1;
			}
		}
	}

	private static int initTeamLeft(int x, int y)
	{
		// Left width fits the head frame, margins and five characters, or the paging buttons when
		// those are wider.
		int genImgWidth = BaseRes.getResWidth(9005, 0);
		int genImgHeight = BaseRes.getResHeight(9005, 0);
		int leftBoxWidth = genImgWidth + 5 * 3 + BasePaint.getStringWidth("一一一一一");

		int btnWidth = BaseRes.getResWidth(10250, 0);
		int btnHeight = BaseRes.getResHeight(10250, 0);
		int buttonWidth = BaseRes.getResWidth(10288, 0) * 2 + BaseRes.getResWidth(10289, 0) + 2 * btnWidth;
		leftBoxWidth = (leftBoxWidth < buttonWidth + 4 * 5) ? buttonWidth + 4 * 5 : leftBoxWidth;

		int allHeight = y - (10 + btnHeight);

		Show_H_space = 5 + 1;
		// Rows per page, then the spare height spread into equal gaps. Example: 400 pixels and
		// 70-pixel rows give 400 / 76 = 5 rows and (400 - 350) / 6 = 8 pixels per gap.
		Count_perpage = allHeight / (Show_H_space + genImgHeight);
		Show_H_space = (allHeight - genImgHeight * Count_perpage)
					/ (Count_perpage + 1);

		CurShowPage = 0;
		int managerCount = getManagerCount();
		if (managerCount == 0)
		{
			TotalPageNum = 1;
			FinalPageNum = 0;
		}
		else
		{
			TotalPageNum = managerCount / Count_perpage
						+ ((managerCount % Count_perpage == 0) ? 0 : 1);
			// Rows on the last page: the remainder, or a full page when the count divides evenly.
			FinalPageNum = ((managerCount % Count_perpage == 0) ? ((managerCount == 0) ? 0
						: Count_perpage)
						: (managerCount % Count_perpage));
		}
		int pagebtnWidth = BaseRes.getResWidth(10251, 0);
		int pagebtnSpace = leftBoxWidth - 20 - pagebtnWidth * 2;

		pagebtn_pos = new short[6];
		// Paging layout: [0] left button x, [1] y, [2] button width, [3] height, [4] right button
		// x, [5] width of the page text area between them.
		pagebtn_pos[0] = (short) (Team_BakPos[0] + 10);
		pagebtn_pos[3] = (short) BaseRes.getResHeight(10251, 0);
		pagebtn_pos[1] = (short) (Team_BakPos[1] + Team_BakPos[3] - 10
					- pagebtn_pos[3]);
		pagebtn_pos[2] = (short) pagebtnWidth;
		pagebtn_pos[4] = (short) (pagebtn_pos[0] + pagebtnSpace + pagebtn_pos[2]);
		pagebtn_pos[5] = (short) pagebtnSpace;

		choosepage_state = -1;
		return leftBoxWidth;
	}

	public static void initTeamList(int managerCount)
	{
		// Builds the team layout first when it has never been built, so Count_perpage is not 0.
		if (Count_perpage <= 0)
		{
			initTeam();
		}

		CurShowPage = 0;
		if (managerCount == 0)
		{
			TotalPageNum = 1;
			FinalPageNum = 0;
		}
		else
		{
			TotalPageNum = managerCount / Count_perpage
						+ ((managerCount % Count_perpage == 0) ? 0 : 1);
			FinalPageNum = ((managerCount % Count_perpage == 0) ? Count_perpage
						: (managerCount % Count_perpage));
		}
	}

	private static void initTeamRight(int x, int y, int w, int h)
	{
		// Five columns with six equal gaps; slot boxes share the height left after seven gaps and
		// the header, five boxes each.
		FiveTeam_wspace = (w - BaseRes.getResWidth(10361, 0) * 5) / 6;
		FiveTeam_hspace = 8;
		teambox_height = (h - FiveTeam_hspace * 7 - BaseRes.getResHeight(
					10361, 0)) / 5;
	}

	public static int runTeam()
	{
		// The save-confirm tip takes input first: 0 saves and sends, 1 discards and closes the
		// editor.
		if (UtilAPI.isTip)
		{
			int returnvalue = UtilAPI.runComTip();
			if (returnvalue == 0)
			{
				ReqChangeTeam();
				UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(2500, "di_联网保存编队信息",
							null));
			}
			else if (returnvalue == 1)
			{
				IsShowTeam = false;
				UtilAPI.setIsTip(false);
				ReturnByBigClose = false;
			}
			return -1;
		}
		int faceWidth = BaseRes.getResWidth(873, 0);
		// The fief label opens the chooser here too.
		if (UtilAPI.isActionInfield(ShowFiefPos[0] - faceWidth - 10, ShowFiefPos[1],
					ShowFiefPos[2] + faceWidth + 10, ShowFiefPos[3]))
		{
			IsShowChangeFief = true;
			initChangeFief();
			BaseInput.clearState();
			return -1;
		}
		else if (UtilAPI.isPressingInfield(ShowFiefPos[0] - faceWidth - 10,
					ShowFiefPos[1], ShowFiefPos[2] + faceWidth + 10,
					ShowFiefPos[3]))
		{
			IsPressingShowFiefPos = true;
		}
		else
		{
			IsPressingShowFiefPos = false;
		}
		// Closing with no changes leaves at once and returns 0; with changes a confirm tip opens.
		if (UtilAPI.runCloseButton() == 0)
		{
			if (!IsChangeTeam())
			{
				IsShowTeam = false;
				return 0;
			}
			else
			{
				ReturnByBigClose = true;
				UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2501,
							"di_确认保存编队信息", null), 0);
			}
		}
		int oneDataH = BaseRes.getResHeight(9005, 0);
		int yh = Team_BakPos[1] + Show_H_space;
		int StartIdx = 0;
		int showHang = ((CurShowPage + 1) == TotalPageNum) ? FinalPageNum
					: Count_perpage;
		for (int i = 0; i < showHang; i++)
		{
			if (UtilAPI.isActionInfield(Team_BakPos[0], yh, LeftBoxWidth,
								oneDataH))
			{
				// Tapping a general already in a team shows which team; otherwise the general goes
				// into the first empty slot of the selected team, which becomes the selected slot.
				// Example: selected slot 7 (team 1, slot 2) and first empty slot 4 gives 7 - 2 + 4
				// = 9.
				nowChooseGenIdx = i + CurShowPage * Count_perpage;
				long ManagerID = managerIDs[nowChooseGenIdx];
				int piduiID = GetGenInTeamIdx(ManagerID);
				if (piduiID >= 0)
				{
					
					String danweiStr = SentenceExtraction.getSentenceByTitle(2502,"di_编队信息壹",null);
					String[] danweis = new String[5];
					danweis[0]= danweiStr;
					danweis[1] = SentenceExtraction.getSentenceByTitle(2503,"di_编队信息贰",null);
					danweis[2] = SentenceExtraction.getSentenceByTitle(2504,"di_编队信息叁",null);
					danweis[3] = SentenceExtraction.getSentenceByTitle(2505,"di_编队信息肆",null);
					danweis[4] = SentenceExtraction.getSentenceByTitle(2506,"di_编队信息伍",null);
					danweiStr = SentenceExtraction.getSentenceByTitle(2507,"di_此将领已属于编队",null);
					
					danweiStr += danweis[piduiID];
					valneRen.game.UtilAPI.initColorArrayFontTip(danweiStr, 1);
				}
				else if (nowChooseTeamIdx >= 0 && nowChooseTeamIdx <= 25)
				{
					for (int j = 0; j < 5; j++)
					{
						if (teamCache[nowChooseTeamIdx / 5][j] <= 0)
						{
							teamCache[nowChooseTeamIdx / 5][j] = ManagerID;
							nowChooseTeamIdx = nowChooseTeamIdx
										- nowChooseTeamIdx % 5 + j;
							break;
						}
					}
				}
				// Only the first tapped row is handled.
				break;
			}
			if (UtilAPI.isPressingInfield(Team_BakPos[0], yh, LeftBoxWidth,
								oneDataH))
			{
				nowChooseGenIdx = i + CurShowPage * Count_perpage;
			}
			yh += Show_H_space + oneDataH;
		}
		int teamImgWidth = BaseRes.getResWidth(10361, 0);
		int teamImgHeight = BaseRes.getResHeight(10361, 0);
		// Slot grid: i is the team column, j the slot row.
		int startx = Team_BakPos[0] + LeftBoxWidth + 5 + FiveTeam_wspace;
		int starty = Team_BakPos[1] + teamImgHeight + FiveTeam_hspace * 2;
		for (int i = 0; i < 5; i++)
		{
			for (int j = 0; j < 5; j++)
			{
				if (UtilAPI.isActionInfield(startx + i
							* (teamImgWidth + FiveTeam_wspace), starty + j
							* (FiveTeam_hspace + teambox_height),
							teamImgWidth, teambox_height))
				{
					nowChooseTeamIdx = i * 5 + j;
					// Tapping a filled slot empties it (0); tapping an empty slot puts the
					// selected general there unless already in a team.
					if (teamCache[i][j] > 0)
					{
						teamCache[i][j] = 0;
					}
					else if (nowChooseGenIdx != -1
								&& managerIDs != null && managerIDs.length > 0)
					{
						long ManagerID = managerIDs[nowChooseGenIdx];
						int piduiID = GetGenInTeamIdx(ManagerID);
						if (piduiID < 0)
						{
							teamCache[i][j] = ManagerID;
						}
					}
					// A slot tap ends the frame, skipping the buttons and paging.
					return -1;
				}
				else if (UtilAPI.isPressingInfield(startx + i
							* (teamImgWidth + FiveTeam_wspace), starty + j
							* (FiveTeam_hspace + teambox_height),
							teamImgWidth, teambox_height))
				{
					nowChooseTeamIdx = i * 5 + j;
				}
			}
			// A team header selects that team's first slot.
			if (UtilAPI.isActionInfield(startx + i
						* (teamImgWidth + FiveTeam_wspace), Team_BakPos[1],teamImgWidth, teamImgHeight))
			{
				nowChooseTeamIdx = i * 5;
			}
			if (UtilAPI.isPressingInfield(startx + i
						* (teamImgWidth + FiveTeam_wspace), Team_BakPos[1],teamImgWidth, teamImgHeight))
			{
				nowChooseTeamIdx = i * 5;
			}
		}

		int value = CommandList.run("Team_SwitchReturn_Cmd");
		// Command 0 does nothing here; 1 returns with a confirm tip when there are changes; 2
		// saves at once.
		if (value == 0)
		{
		}
		else if (value == 1)
		{
			if (IsChangeTeam())
			{
				UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2501,
							"di_确认保存编队信息", null), 0);
			}
			else
			{
				IsShowTeam = false;
			}
		}
		else if (value == 2)
		{
			ReqChangeTeam();
			UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(2500, "di_联网保存编队信息",
						null));
		}
		// Page buttons move one page, clamped to the first and last.
		if (UtilAPI.isActionInfield(pagebtn_pos[0], pagebtn_pos[1],
					pagebtn_pos[2], pagebtn_pos[3]))
		{
			CurShowPage--;
			if (CurShowPage < 0)
			{
				CurShowPage = 0;
			}
		}
		else if (UtilAPI.isActionInfield(pagebtn_pos[4], pagebtn_pos[1],
					pagebtn_pos[2], pagebtn_pos[3]))
		{
			CurShowPage++;
			if ((CurShowPage + 1) >= TotalPageNum)
			{
				CurShowPage = TotalPageNum - 1;
			}
		}
		else if (UtilAPI.isActionInfield(pagebtn_pos[0] + pagebtn_pos[2],
					pagebtn_pos[1], pagebtn_pos[5], pagebtn_pos[3]))
		{

		}
		// Press state for drawing: 0 left, 1 right, 2 the page text, -1 none.
		if (UtilAPI.isPressingInfield(pagebtn_pos[0], pagebtn_pos[1],
					pagebtn_pos[2], pagebtn_pos[3]))
		{
			choosepage_state = 0;
		}
		else if (UtilAPI.isPressingInfield(pagebtn_pos[4], pagebtn_pos[1],
					pagebtn_pos[2], pagebtn_pos[3]))
		{
			choosepage_state = 1;
		}
		else if (UtilAPI.isPressingInfield(pagebtn_pos[0] + pagebtn_pos[2],
					pagebtn_pos[1], pagebtn_pos[5], pagebtn_pos[3]))
		{
			choosepage_state = 2;
		}
		else
		{
			choosepage_state = -1;
		}
		return -1;
	}

	static int GetGenInTeamIdx(long ManagerID)
	{
		// Returns the team holding the id, or -1; a negative id never matches, so -1 slots are not
		// found.
		if (ManagerID < 0)
		{
			return -1;
		}
		for (int j = 0; j < 5; j++)
		{
			for (int i = 0; i < 5; i++)
			{
				if (teamCache[j][i] == ManagerID)
				{
					return j;
				}
			}
		}
		return -1;
	}

	static boolean IsChangeTeam()
	{
		// Any slot different from the server counts as a change; with no server teams any slot
		// other than -1 does, a cleared slot (0) included.
		long[][] teams = General.GetTeams();
		for (int i = 0; i < 5; i++)
		{
			for (int j = 0; j < 5; j++)
			{
				if (teamCache[i][j] != (teams == null ? -1 : teams[i][j]))
				{
					return true;
				}
			}
		}
		return false;
	}



	public static void drawTeam() {
		// Paints the team editor: background, left list with paging, five team headers, the slot
		// grid with its selection, names in filled slots, the buttons and the fief label.
		UtilAPI.drawCommonBak(bakpos[0], bakpos[1], bakpos[2], bakpos[3], 0x2410);

		{
			// The background image is clipped to the left box, then framed.
			int[] preClip = BasePaint.getClip();
			BasePaint.setClip(Team_BakPos[0], Team_BakPos[1], LeftBoxWidth,
					Team_BakPos[3] + 2);
			BaseRes.drawPng(0x1f1e, Team_BakPos[0], Team_BakPos[1], 0);
			BasePaint.setClip(preClip[0], preClip[1], preClip[2], preClip[3]);
			UtilAPI.drawBox(10, Team_BakPos[0], Team_BakPos[1], LeftBoxWidth,
					Team_BakPos[3] + 2);
		}

		// ---------------------------------------绘制左边---------------------------------------------------
		// 界面翻页
		{

			int spare = 0;
			int spare1 = 0;
			// Left arrow mirrored (flag 2) and right arrow plain; pressed images follow
			// choosepage_state.
			BaseRes.drawPng((short) (choosepage_state == 0 ? 0x280b : 0x280a),
					pagebtn_pos[0], pagebtn_pos[1], 2);
			BaseRes.drawPng((short) (choosepage_state == 1 ? 0x280b : 0x280a),
					pagebtn_pos[4], pagebtn_pos[1], 0); // 右边;

			int count_x = pagebtn_pos[0] + pagebtn_pos[2];
			int count_y = pagebtn_pos[4]
					- BaseRes.getResWidth((short) 0x2830, spare1);
			BaseRes.drawPng((short) 0x2830, count_x, pagebtn_pos[1], 0); // 第一区域
			BaseRes.drawPng((short) 0x2830, count_y, pagebtn_pos[1],
					2); // 第一区域
			// Middle tiles are drawn while whole ones fit; the loop below draws one more clipped
			// to the space left.
			int pagecount_xOld_ghost = count_x
					+ BaseRes.getResWidth((short) 0x2830, spare1);
			int pagecount_widthOld_ghost = BaseRes.getResWidth(
					(short) 0x2831, spare1);
			while (pagecount_xOld_ghost < count_y
					&& (pagecount_xOld_ghost + pagecount_widthOld_ghost) <= count_y) {
				BaseRes.drawPng((short) 0x2831, pagecount_xOld_ghost,
						pagebtn_pos[1], spare1); // 第一区域
				pagecount_xOld_ghost += pagecount_widthOld_ghost;
			}
			// the last piece is clipped to the remaining width
			while (pagecount_xOld_ghost < count_y) {
				int[] preClip = BasePaint.getClip();
				BasePaint.setClip(pagecount_xOld_ghost,
						pagebtn_pos[1], count_y, pagebtn_pos[3]);
				BaseRes.drawPng((short) 0x2831, pagecount_xOld_ghost,
						pagebtn_pos[1], spare1); // 第一区域
				BasePaint.setClip(preClip[0], preClip[1],
						preClip[2], preClip[3]);
				break;
			}
			// Page text shows the page number from 1 over the page count.
			String page = (CurShowPage + 1) + "/" + TotalPageNum;
			BasePaint.setColor(0xffffff);
			BasePaint.drawString(
					page,
					pagebtn_pos[0]
							+ pagebtn_pos[2]
							+ (pagebtn_pos[5] - BasePaint
									.getStringWidth(page)) / 2,
					pagebtn_pos[1]
							+ (pagebtn_pos[3] - BasePaint.getFontHeight()) / 2,
					0);// 页数
		}

		// 左侧目前人和人名字
		{
			// Rows are drawn only when there are generals.
			if (getManagerCount() != 0) {
				int spare = 0;
				{ // 绘制单个
					int CurPageCount =  0;
					if (CurShowPage + 1 == TotalPageNum) {
						CurPageCount = FinalPageNum;
					} else {
						CurPageCount = Count_perpage;
					}
					int Cur_Com_Y = Team_BakPos[1] + Show_H_space;
					int spx = Team_BakPos[0] + 5;
					int deltspx = 0;
					int delyoff = 0;
					int resWidth = BaseRes.getResWidth(0x232d,delyoff);
					int resHeight = BaseRes.getResHeight(0x232d,delyoff);
					int count = 0;
					short[] SPIDS = new short[] { 0x288e, 0x288f, 0x28a1,
							0x28a2, 0x28a3 };
					int resWidth_User = BaseRes.getResWidth(SPIDS[0],delyoff);
					int extraYoff = 0;
					{
						for (count = 0; count < CurPageCount; count++) {
							int idx = CM_getGeneralDataIndex(count
									+ Count_perpage * CurShowPage);
							int arrayIdx = 0;
							General.getStatus(arrayIdx,idx);
							String name = General.getName(arrayIdx,idx);
							int level = General.getLevel(arrayIdx,idx);
							String prof = General.getProf(arrayIdx,idx);

							String des;//								//***********版本入口*********
							// When LoginNew.isVN() is true a space separates the level word and
							// the profession.
							if(LoginNew.isVN()){
								des = "(" + level + SentenceExtraction.getSentenceByTitle(1586, "di_\u7ea7", null) + " " + prof + ")";
							}else{
								des = "(" + level + SentenceExtraction.getSentenceByTitle(1586, "di_\u7ea7", null) + prof + ")";
							}

							short head = General.getHead(arrayIdx,idx);
							int y_01 = BaseRes.getResHeight(head,delyoff);
							BaseRes.drawPng(0x232d, spx + deltspx, Cur_Com_Y, 0);
							BaseRes.drawPng(head, spx + deltspx + 5,Cur_Com_Y+ (resHeight - y_01) / 2, 0);
							drawShuaiInHead(General.getRoleID(0, idx),spx + deltspx + 5,Cur_Com_Y
									+ (resHeight - y_01) / 2,y_01);
							
							short guanhuan = General.getGuanhuan(0, idx);
							if(guanhuan > 0){
								int guanhuanRes = UIHandler.GetGuanHuanUIEffects(guanhuan);
								if(guanhuanRes > 0){
									int x_off = spx + deltspx + 5 + BaseRes.getResWidth(head, 0)/2;
									int y_off = Cur_Com_Y + (resHeight - y_01) / 2 + BaseRes.getResHeight(head, 0)/2;
									String GUIHUAN = "bianzuGeneralGuanhuan_" + name;
									BaseRes.newSprite(GUIHUAN, guanhuanRes , x_off , y_off);
									if(1 == BaseRes.isPlaying(GUIHUAN)){
										BaseRes.playSprite(GUIHUAN, 0, -1);
									}
									BaseRes.setSpriteX(GUIHUAN, x_off);
									BaseRes.setSpriteY(GUIHUAN, y_off);
									BaseRes.runSprite(GUIHUAN);
									BaseRes.drawSprite(GUIHUAN, 0);
								}
							}

							{
								int arrayIdx_01 = 0;
								byte color = General.getHeroNameColor(arrayIdx_01, idx);
								if(color >= 0 && color < Hero_Grow_Color.length){
									BasePaint.setColor(Hero_Grow_Color[color]);
								}
							}
							// A general in a team shows that team's badge, chosen by team index.
							int idx_01 = GetGenInTeamIdx(managerIDs[count
									+ Count_perpage * CurShowPage]);
							if (idx_01 >= 0 && idx_01 < SPIDS.length) {
								BaseRes.drawPng(SPIDS[idx_01], spx
										+ resWidth, Cur_Com_Y + 6, 0);
							}
							// 姓名
							BasePaint
									.drawString(
											name,
											Team_BakPos[0]
													+ (LeftBoxWidth + 5 + resWidth
															+ resWidth_User - BasePaint
																.getStringWidth(name)) / 2,
											Cur_Com_Y + resHeight / 2 - BasePaint.getFontHeight()
													- 5, 0);

							BasePaint.setColor(0xffffff);
							// ...(1级XX)
							BasePaint
									.drawString(
											des,
											Team_BakPos[0]
													+ (LeftBoxWidth
															+ 10 + resWidth - BasePaint
																.getStringWidth(des)) / 2,
											Cur_Com_Y + resHeight / 2 + 5, 0);
							// 框
							if (nowChooseGenIdx == count + Count_perpage * CurShowPage) {
								UtilAPI.drawBox(
										3,
										spx - 3,
										Cur_Com_Y - 3,
										LeftBoxWidth - 10 + 6,
										resHeight + 6);
							}
							// 指定跳的循环
							extraYoff = delyoff + Show_H_space
									+ BaseRes.getResHeight((short) 0x232d,delyoff);
							// The next row starts one gap plus the row image height lower.
							Cur_Com_Y += extraYoff;
						}
					}
				}
			}
		}

		
		// ---------------------------------------绘制右边---------------------------------------------------
		{
			int[] preClip = BasePaint.getClip();
			// Right side background clipped to its box, then framed.
			BasePaint.setClip(Team_BakPos[0] + LeftBoxWidth + 5,
					Team_BakPos[1], (Team_BakPos[2] - LeftBoxWidth - 5),
					Team_BakPos[3] + 2);
			BaseRes.drawPng(0x1f1e, Team_BakPos[0] + LeftBoxWidth + 5,
					Team_BakPos[1], 0);
			BasePaint.setClip(preClip[0], preClip[1], preClip[2], preClip[3]);
			UtilAPI.drawBox(10, Team_BakPos[0] + LeftBoxWidth + 5,
					Team_BakPos[1], (Team_BakPos[2] - LeftBoxWidth - 5),
					Team_BakPos[3] + 2);
		}
		{
			int delxoff = 0;
			int yOff = 0;
			int resWidth = BaseRes.getResWidth(0x2879,yOff);
			int spx = Team_BakPos[0] + LeftBoxWidth + 5 + FiveTeam_wspace;
			int cur_x = spx;// +=(width+wspace)
			int spy = Team_BakPos[1] + FiveTeam_hspace;
			int space = FiveTeam_wspace;
			short[] BanIds = new short[] { 0x287a, 0x287b, 0x287c, 0x287d,
					0x287e };
			// Five team headers across the right box, each with its own badge centred.
			for (int i = 0; i < 5; i++) {
				int spx_01 = cur_x + i * (resWidth + space);
				BaseRes.drawPng(0x2879, spx_01, spy, delxoff);
				BaseRes.drawPng(BanIds[i], spx_01
						+ (resWidth - BaseRes.getResWidth(BanIds[i],yOff))
						/ 2, spy
						+ (BaseRes.getResHeight(0x2879,yOff) - BaseRes.getResHeight(
								BanIds[i], delxoff)) / 2, 0);
			}
		}
		{
			int yOff = 0;
			int resWidth = BaseRes.getResWidth(0x2879,yOff);
			int resHeight = BaseRes.getResHeight(0x2879,yOff);
			int spx = Team_BakPos[0] + LeftBoxWidth + 5 + FiveTeam_wspace;
			int spy = Team_BakPos[1] + resHeight + FiveTeam_hspace * 2;
			int space = FiveTeam_wspace;
			int space_01 = FiveTeam_hspace;
			int h = teambox_height;
			for (int i = 0; i < 5; i++) {
				int spx_01 = spx + i * (resWidth + space);
				for (int j = 0; j < 5; j++) {
					int spy_01 = spy + j * (space_01 + h);
					UtilAPI.drawBox(4, spx_01, spy_01, resWidth, h);// 底框
					if (nowChooseTeamIdx == i * 5 + j) {
						UtilAPI.drawBox(3, spx_01 - 3, spy_01 - 3,
								resWidth + 6, h + 6);
					}
				}
				// The selected team's whole column is framed as well as the slot.
				if (nowChooseTeamIdx >= 0 && nowChooseTeamIdx / 5 == i) {
					UtilAPI.drawBox(
							3,
							Team_BakPos[0]
									+ LeftBoxWidth
									+ 5
									+ FiveTeam_wspace
									+ nowChooseTeamIdx
									/ 5
									* (resWidth + FiveTeam_wspace) - 4,
							Team_BakPos[1] + FiveTeam_hspace - 3, resWidth
									+ 8, Team_BakPos[3] - FiveTeam_hspace * 2
									+ 6);// 选中框
				}
			}
		}
		{
			int arrayIdx = 0;
			for (int i = 0; i < 5; i++) {
				for (int j = 0; j < 5; j++) {
					// Only positive ids are drawn, and only when General still has that general.
					if (!(teamCache[i][j] > 0))
						continue;
					int idx = General.getIdx(arrayIdx,teamCache[i][j]);
					if (idx != -1) {
						int arrayIdx_01 = 0;
						General.getStatus(arrayIdx_01,idx);
						String name = General.getName(arrayIdx_01,idx);
						int level = General.getLevel(arrayIdx_01,idx);
						String prof = General.getProf(arrayIdx_01,idx);
						String des = "(" + level + SentenceExtraction.getSentenceByTitle(1586, "di_\u7ea7", null)
								+ prof + ")";
						int color = General.getHeroNameColor(arrayIdx_01, idx);
						BasePaint.setColor(Hero_Grow_Color[color]);
						int spx = Team_BakPos[0] + LeftBoxWidth + 5
								+ FiveTeam_wspace + i
								* (BaseRes.getResWidth(0x2879,0) + FiveTeam_wspace);
						int spy = Team_BakPos[1]
								+ BaseRes.getResHeight(0x2879,0)
								+ FiveTeam_hspace * 2 + j
								* (FiveTeam_hspace + teambox_height);
						BasePaint
								.drawString(
										name,
										spx
												+ (BaseRes.getResWidth(0x2879,0) - BasePaint
														.getStringWidth(name))
												/ 2, spy, 0);
						BasePaint.setColor(0xffffff);
						// ...(1级XX)
						BasePaint
								.drawString(
										des,
										spx
												+ (BaseRes.getResWidth(0x2879,0) - BasePaint
														.getStringWidth(des))
												/ 2, spy + teambox_height / 2
												+ 2, 0);
					}
				}
			}
		}

		// Buttons, then the fief label beside the switch button.
		String cmdName = "Team_SwitchReturn_Cmd";
		CommandList.draw(cmdName);
		int spx_01 = CommandList.getGroupCmdPosX(cmdName, cmdName
				+ "switch");
		int spy_01 = CommandList.getGroupCmdPosY(cmdName, cmdName
				+ "switch");
		BaseRes.drawPng((short) (CommandList.getSelectIdx() == 0 ? 0x036a
				: 0x0369), spx_01, spy_01, 0);
		UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(2603, "di_\u6240\u5728\u5c01\u5730", null)
				+ (ChooseFiefId == -1 ? SentenceExtraction.getSentenceByTitle(1395, "di_\u5168\u90e8", null)
						: Fief.getName(Fief.getIdx(ChooseFiefId))), spx_01
				+ BaseRes.getResWidth((short) 0x0369,0) + 10, spy_01
				+ (BaseRes.getResHeight((short) 0x0369,0) - BasePaint
						.getFontHeight()) / 2, 0x112e28, 0x9f7f3a, 0);
		// Tip last, so it covers the editor.
		if (UtilAPI.isTip) {
			UtilAPI.drawComTip();
		}
	}

	public static void ReqChangeTeam() {
		// Packet: mode byte 2, the team count, then for each team its index, member count and each
		// member id as a long, empty slots included.
		byte[] data = null;
		byte mode = 2;
		String dosName = "ChangeTeamNEW";
		BaseIO.openDos(dosName);
		BaseIO.writeByte(dosName, mode);
		byte teamCount = (byte) teamCache.length;
		BaseIO.writeByte(dosName, teamCount);
		for (int teamIdx = 0; teamIdx < teamCache.length; teamIdx++) {
			BaseIO.writeByte(dosName, (byte) teamIdx);
			byte memberCount = (byte) teamCache[teamIdx].length;
			BaseIO.writeByte(dosName, memberCount);
			for (int memberIdx = 0; memberIdx < teamCache[teamIdx].length; memberIdx++) {
				long generalId = teamCache[teamIdx][memberIdx];
				BaseIO.writeLong(dosName, generalId);
			}
		}
		data = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		PacketBuffer.addSendPacket(PacketType.REQ_GENERAL_CHANGETEAM, data);
	}

	
	public static void drawShuaiInHead(long idx ,int spx ,int spy ,int guanHuanResH){
		// Places the mark at the head's bottom-left, 1 pixel in; the height is measured once, 0
		// meaning not measured yet.
		if(shuaiH ==0 ){
			shuaiH = BaseRes.getResHeight(SHUAI, 0);
		}

		drawShuai(idx, spx -1, spy + guanHuanResH -shuaiH -1);
	}

	public static void drawShuai(long uid, int spx, int spy) {
		// Without mansion data a request is sent at most every 10000 ms after the last one; the
		// mark is drawn only when uid is in the mansion's general list.
		long[] ids = Mansion.getGeneralIds();
		if(ids == null && BaseUtil.getCurTime() - CommanderMansionManager.reqMansionBaseInfo_time > 10000){
			CommanderMansionManager.REQ_SHUAIFU_INFO();
		}
		if(ids != null && BaseMath.isContains(uid, ids) >=0 ){
			BaseRes.drawPng(SHUAI, spx, spy, 0);
		}
	}

}
