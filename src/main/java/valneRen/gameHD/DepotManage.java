/*
 * Runs the depot screen, which shows a player's items and equipment in a paged grid with an action
 * panel beside it. init captures the previous page status and builds the layout from resource
 * sizes. It then creates the top tabs, the background buttons, one command per grid cell and the
 * sub-tab lists, and selects a sub-tab, which loads the id arrays and resets paging. Each frame,
 * run() gives input to one active mode: help, expansion, pop menu, tip window, or the props or
 * equip list; draw() paints the matching layers. All state is held in static fields, so init must
 * come before run and draw, and destroy tears the screen down and restores the saved status. A
 * cell's absolute index is eleIndex plus pageIndex times the cells per page; a small named
 * tip-window registry sits at the end.
 */
package valneRen.gameHD;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.GameDef;
import valneRen.PageMain;
import valneRen.data.Depot;
import valneRen.data.Equip;
import valneRen.data.Item;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.CountryManager;
import valneRen.game.EquipLianhun;
import valneRen.game.FiefManager;
import valneRen.game.GeneralManage;
import valneRen.game.UIHandler;
import valneRen.game.channel.Share;
import valneRen.game.comUI.InfoPanel;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;
import valneRen.gameHD.comUI.LablePanel;
import valneRen.gameHD.comUI.RollField;
import valneRen.gameHD.cpData.CpRole;

/**
 * Every field and method is static, so a single depot screen's state exists at a time and any
 * caller that reaches it shares that state.
 */
public class DepotManage {
	
	/************************公共宏定义***********************************/
	
	/** 是否为移动端模式 */
	public static final boolean IS_MOBILE_MODE = 
		BaseExt.getCurPatForm() == 0 ||
		BaseExt.getCurPatForm() == 1 ||
		BaseExt.getCurPatForm() == 7 ||
		BaseExt.getCurPatForm() == 2 ||
		BaseExt.getCurPatForm() == 5 ;
		
	/**
	 * Top-tab indices; they follow the order in which createBackground adds the two tabs, because
	 * the value LablePanel.run returns is stored straight into labelIndex.
	 */
	private static final int LABEL_INDEX_PROPS = 0;
	private static final int LABEL_INDEX_EQUIP = 1;
	
	/**
	 * Selected top tab; run, draw, pressEle and getEleTipStr branch on it, and a value matching
	 * neither constant makes those branches do nothing.
	 */
	private static int labelIndex;
	
	/************************公共变量声明********************************/
	/** 上一状态 */
	private static int lastStatus;
	/** 左边按钮状态 */
	private static int smallLabelIndex;
	
	/** 当前分页下标 */
	private static int pageIndex;
	
	/** 当前总页数 */
	private static int pageNum;
	/** 当前帧与上一帧是否存在提示框 */
	private static boolean isHaveTipNow   = false;
	/**
	 * draw copies isHaveTipNow, set at the end of run, into this field. paintProps and paintEquip
	 * then compare the pair so the list is painted again in the frame a tip disappears, even while
	 * a sub-flow state is active.
	 */
	private static boolean isHaveTipLast  = false;
	
	/** 是否显示帮助说明界面 */
	private static boolean isInHelp;
	/** 是否在提示信息弹出界面 */
	private static boolean isInTipWnd = false;
	
	/** 是否显示升级成功特效 */
	private static boolean isInLevelUpSuccessEffect;
	
	/************************公共数据声明********************************/
	/** 升级成功特效名 */
	private static final String LEVEL_UP_SUCCESS_EFFECT_NAME = "DEPOT_LEVEL_UP_SUCCESS_EFFECT";
	/** 提示信息弹出界面名字 */
	private static final String DEPOT_TIP_WND_NAME = "DEPOT_TIP_WIN_NAME";
	/** 提示信息弹出界面上的按钮类型 */
	private static final int DEPOT_TIP_WND_BTN_TYPE = 0;
	
	/************************通用UI宏定义********************************/
	
	/** 大小标签页背景大框UI名字 */
	private static final String LABEL_PANEL_NAME = "HD_DEPOT_MANAGE_BASEUI_LABELPANEL_NAME";
	/** 标签页类型 */
	private static final int LABEL_PANEL_TYPE = 0;
	/** 大部分按钮背景命令管理器名字 */
	private static final String BACKGROUND_COMMAND_LIST_NAME = "HD_DEPOT_MANAGE_BACKGROUND_COMMANDLIST_NAME";
	/** 格子管理器名字 */
	private static final String GRID_COMMAND_LIST_NAME = "HD_DEPOT_MANAGE_GRID_COMMANDLIST_NAME";
	
	/** 道具标签页命令管理器名字 */
	private static final String PROPS_COMMAND_LIST_NAME = "HD_DEPOT_MANAGE_PROPS_COMMANDLIST_NAME";
	/** 装备标签页命令管理器名字 */
	private static final String EQUIP_COMMAND_LIST_NAME = "HD_DEPOT_MANAGE_EQUIP_COMMANDLIST_NAME";
	
	/**
	 * Key of the pop menu built by initPopMenu; run hands frames to it while isInPopMenu is set
	 * and destroyPopMenu removes it.
	 */
	private static final String POP_MENU_NAME = "HD_DEPOT_MANAGE_POP_MENU_NAME";
	
	/** 是否在扩容处理中 */
	private static boolean isInExternMenu;
	/** 是否在弹出处理中 */
	private static boolean isInPopMenu;
	
	/** 弹出菜单项之间的间隔高度 */
	private static final int POP_MENU_LINE_SPACE = 3;
	/** 弹出菜单字体颜色 */
	private static final int POP_MENU_FONT_COLOR = 0xe7ff6a;
	
	/** UI范围定义 */
	private static final int UI_MIN_WIDTH	= 480;
	private static final int UI_MIN_HEIGHT	= 320;
	private static final int UI_MAX_WIDTH	= 640;
	private static final int UI_MAX_HEIGHT	= 480;
	
	/************************标签页UI********************************/
	/** 子标签页位置 */
	private static int smallLabelPosX;
	private static int smallLabelPosY;
	/** 大小标签按钮类型 */
	private static final int SMALL_LABEL_TYPE = 4;
	/** 子标签间隔 */
	private static final int SMALL_LABEL_DIST = 2;

	/************************格子UI********************************/
	/** 格子位置 */
	private static int elePosX;
	/**
	 * Cell size; initParameters finally sets these to the width and height of resource 10372, the
	 * same image paintBackground draws for each empty cell.
	 */
	private static int elePosY;
	/** 格子大小 */
	private static int eleWidth;
	private static int eleHeight;
	
	/** 选中的格子在当前页中的下标 */
	private static int eleIndex;
	/** 格子状态 */
	private static int eleState;
	
	/** 鼠标停留时间 */
	private static int mouseStayTime;
	
	/** 格子间距 */
	private static int eleGroundDistX = 3;
	/**
	 * Gaps between cells; initParameters ends by setting them to item_wspace and item_hspace, so
	 * getGridElePosX/Y step by cell size plus these gaps.
	 */
	private static int eleGroundDistY = 3;
	
	/** 当前格子的文本提示内容对应的索引 */
	private static int eleTipIndex;
	/** 格子tip */
	private static String eleTipString;
	/** 文本颜色 */
	private static int eleTipStringColor;
	
	/** 需要停留那么多时间才显示鼠标tip */
	private static final int ELE_TIP_WAIT_TIME		= 0;
	
	/** 格子内部的上下间隔 */
	private static final int ELE_DY = 6;
	/** 格子内部的左右间隔 */
	private static final int ELE_NAME_DX = 6;
	/** 格子内部的文字和图片间隔 */
	private static final int ELE_NAME_DY = 50;
	
	/** 执行格子内容滚动效果的rollField名称 */
	private static final String ELE_PAINT_ROLL_FIELD_NAME = "DEPOT_MANAGE_ELE_ROLL_FIELD_NAME";
	/** 格子名字字体 */
	private static final int ELE_NAME_FONT_TYPE = 0;
	/** 格子名字字体大小 */
	private static int ELE_NAME_FONT_SIZE	= UIHandler.comFontSize;
	/** 格子名字颜色 */
	private static final int ELE_NAME_FONT_COLOR = 0xb3b3b3;
	
	/************************功能按钮UI********************************/
	/** 商店按钮位置 */
	private static int shopBtnPosX;
	
	/** 按钮位置 */
	private static int btnPosY;
	
	/** 按钮状态 */
	private static int expendBtnState;
	/**
	 * Hover or press states of background buttons, cleared every frame and refilled in
	 * runBackgroundButton from the command list's selection state.
	 */
	private static int shopBtnState;
	private static final int EXPAN_BTN_TYPE = 0;
	private static final int SHOP_BTN_TYPE = 1;
	
	/************************格子分页UI宏定义********************************/
	/** 背包格子位置 */
	private static int gridPosX;
	/**
	 * Grid area inside mainbakpos, below the label row and the sub-tab buttons; initParameters
	 * derives cell counts and spacing from it.
	 */
	private static int gridPosY;
	/** 背包格子宽高 */
	private static int gridWidth;
	private static int gridHeight;
	
	/** 分页背景位置 */
	private static int pageGroundPosX;
	private static int pageGroundPosY;
	/**
	 * Width used to centre the page background horizontally on screen in initParameters.
	 */
	private static final int PAGE_GROUND_WIDTH	= 180;
	
	/** 左右翻页箭头位置 */
	private static int pageArrow1PosX;
	private static int pageArrow2PosX;
	/** 左右翻页箭头 */
	private static int pageArrow1State;
	/**
	 * Hover states of the left and right page arrows; paintBackground picks the pressed image when
	 * a state equals 2.
	 */
	private static int pageArrow2State;
	
	/** 翻页箭头上边位置 */
	private static int pageArrowPosY;
	/** 翻页箭头宽度 */
	private static int pageArrowWidth; 
	/** 翻页箭头高度 */
	private static int pageArrowHeight;  

	/** 分页数字边距 */
	private static final int PAGE_DW 				= 5;
	/** 页数数字类型 */
	private static final int PAGE_NUM_TYPE 		= 11;

	
	/** 端口箭头 */
	private static final int PRC_ARROW_PRESSED_RES_ID	= IS_MOBILE_MODE ? 245  : 8047;
	/**
	 * Resource ids chosen by platform mode; initParameters reads the pressed arrow's size for
	 * pageArrowWidth and pageArrowHeight.
	 */
	private static final int PRC_ARROW_NORMAL_RES_ID	= IS_MOBILE_MODE ? 246  : 7996;
	
	
	/**
	 * Columns and rows of cells per page; their product converts page-relative indices to absolute
	 * ones throughout. With 5 columns and 3 rows, cell 4 on page 2 is absolute index 2*15+4 = 34.
	 */
	private static int pageCapacityX;	//分页上限
	private static int pageCapacityY;	//分页上限
	
	/** 帮助按钮位置 */
	private static int helpIconPosX;
	/**
	 * Top-left of the help icon, placed at the grid's top-right corner in createBackground.
	 */
	private static int helpIconPosY;
	
	/** 帮助按钮状态 */
	private static int helpIconState;
	
	/**
	 * 道具接口
	 * */
	//道具标签背景
	private static short[] bakboxpos;
	/**
	 * Rectangles as {x, y, w, h}: bakboxpos is the whole screen background, mainbakpos the left
	 * list area, and a block rightblockwidth wide is kept to its right for the name, details and
	 * action buttons.
	 */
	private static short[] mainbakpos;
	private static int rightblockwidth;
	/**
	 * Package-visible spacing between cells, recomputed in initParameters so that the leftover
	 * grid width or height is split evenly into gaps.
	 */
	static int item_wspace;
	static int item_hspace;
	// 道具标签页状态定义
	private static final int PROP_COM = 0;
	/**
	 * Props sub-flow states. PROP_COM runs the list itself; each other state hands frames to its
	 * flow in runProps until that flow reports it is done.
	 */
	private static final int PROP_DROP = 1;
	private static final int PROP_OPEN_BOX = 2;
	private static final int PROP_ROLE_CHANGE_NAME = 3;
	private static final int PROP_OPEN_MULTI = 4;
	
	private static int propState;
	
	/**
	 * Parallel arrays for the current props sub-tab, filled together by flushPropsList; the same
	 * absolute index addresses id, stack count and time limit.
	 */
	private static short[] propIds;
	private static short[] propNums;
	private static long[] propTimes;
	/**
	 * Snapshot of item ids for each of the six props sub-tabs, taken by destroy(true) together
	 * with the role id; isPropNew marks ids missing from it as new.
	 */
	private static short[][] backupPropIds = null;
	private static long backupPropBelongRoleId;
	
	/** 右侧操作按钮集合 */
	static final String RightRectCmd = "RIGHTRECTCMD";
	/**
	 * InfoPanel key for the scrolling description in the right block, rebuilt by initRightCmd each
	 * time a cell is pressed.
	 */
	static final String RightPanle = "RIGHTPANLESTRING";
	// 道具掉落提示标志
	static boolean IsShowDropThing = false;
	static boolean IsShowUseThing = false;
	
	/**
	 * gailvBtn is the {x, y, w, h} of the button drawn at the top of the right block, and
	 * gailvTipShowPos is the area below it where gailvInfoPanel shows Item.getProbabilityDec text
	 * while isShowGailv is set.
	 */
	private static int [] gailvBtn;
	private static boolean isShowGailv = false;
	private static int[] gailvTipShowPos;
	/**
	 * InfoPanel key, destroyed and recreated by initRightCmd for every pressed cell.
	 */
	private final static String gailvInfoPanel = "gailvInfoPanel";
	
	/** 是否显示分享按钮 */
	static boolean isShare = true;
	
	/**
	 * Item chosen for batch opening; runProps sends the use request for this id with the count
	 * returned by the adjust dialog.
	 */
	private static int curOpenMultiItemId;
	
	/**
	 * equipIds holds the unworn equipment first and the worn equipment after it. An absolute index
	 * below unuseEquipIds.length therefore means unworn, which decides which buttons and pop-menu
	 * options apply.
	 */
	private static long[] equipIds;
	private static long[] unuseEquipIds;
	private static long[] useEquipIds;
	/**
	 * Equip sub-flow states; runEquip dispatches on them and paintEquip draws the wear, strengthen
	 * or lianhun overlays for the matching states.
	 */
	private static final int EQUIP_COM = 0;
	private static final int EQUIP_DROP = 1;
	private static final int EQUIP_WEAR = 2;
	private static final int EQUIP_OFF = 3;
	private static final int EQUIP_STRENGTHEN = 4;
	private static final int EQUIP_LIANHUN = 5;
	
	private static int equipState;
	
	/**
	 * Prefixes for the shared tip InfoPanel and for each window's command list, which is named
	 * prefix plus window name.
	 */
	static final String TIP_WND_INFO_PANEL_NAME = "TIP_WND_INFO_PANEL_NAME_";
	static final String TIP_WND_CMD_LIST_NAME = "TIP_MENU_CMD_LIST_NAME_";
	/**
	 * Parallel slot arrays of the tip-window registry, allocated lazily with 10 slots; a slot is
	 * free when its name is null.
	 */
	static String[] tipWnd_Names;
	static String[] tipWnd_Tips;
	static int[] tipWnd_TitleResIDs;
	static int[] tipWnd_Colors;
	static boolean[] tipWnd_needScrolls;
	/**
	 * Size of the tip text box, shared by all windows and overwritten by each newTipWnd call.
	 */
	static int tipWndBoxWidth;
	static int tipWinBoxHeight;
	
	/************************************************************
	 * 							公共接口						*
	 ************************************************************/
	/**
	 * 初始化背包
	 * */
	public static void init() {
		// Saved before the status switch so that destroy can restore it through setTempStatus when
		// the screen closes.
		lastStatus = PageMain.getTempStatus();
		// The depot is refreshed first, then destroy(false) removes leftover sub-UIs while keeping
		// the backup snapshot unless the role has changed.
		PageMain.setStatus(PageMain.STATUS_DEPOT_NEW);
		// 请求刷新背包
		Depot.reqFlushDepot();
		// 关闭所有的子界面（而不是背包界面）
		destroy(false);
		// 设置当前角色在背包界面
		valneRen.game.RoleManager.setHDState(0);
		
		// 初始化各项参数
		initParameters();
		// 创建全局框架
		createBackground();
		// 创建道具列表
		createProps();
		// 创建装备列表
		createEquip();
		
		// Sets up the share button that draw shows while equipState is EQUIP_COM and isShare is
		// set.
		Share.initShareBtn(Share.di_获得名器);
		
		// Mode flags are reset so a mode left open during an earlier visit does not take over run
		// on this one.
		isInPopMenu = false;
		isInExternMenu = false;
		isInHelp = false;
		isInTipWnd = false;
		isInLevelUpSuccessEffect = false;
		
		// Starts on the props tab; the setSelectedSmallLabel call that follows loads sub-tab 3 of
		// it.
		labelIndex = 0;
		
		// 清空鼠标指向tip
		clearEleTipStr();
		
		// 设置默认显示的子标签页
		setSelectedSmallLabel(3);
		
		// 清空关闭按钮
		UtilAPI.destroyCloseButton();
		
		// 默认起始页的第一格
		eleIndex = 0;
		// Presses cell 0 again after setSelectedSmallLabel did the same; pageIndex is 0 here
		// because initPageMsg reset it, so the absolute index is 0.
		pressEle(eleIndex);
		
		// Clears drop and use flags so a confirmation left from a previous visit cannot send a
		// request.
		IsShowDropThing = false;
		IsShowUseThing = false;
	}

	/**
	 * 执行道具/装备列表
	 * 
	 * @return
	 */
	public static int run() {
		// 如果正在COM中，不执行理；
		int ret = -1;
		// Two tip systems are checked: valneRen.game.UtilAPI and the gameHD UtilAPI. While either
		// shows a tip with fewer than two commands, only that tip runs and the frame ends with -1;
		// tips with two or more commands fall through to the active mode.
		if(valneRen.game.UtilAPI.isHaveTip()
				&& valneRen.game.UtilAPI.getTipCmdNum() < 2) {
			valneRen.game.UtilAPI.runComTip();
			return -1;
		}
		
		// 如果正在COM中，不执行理；
		if(UtilAPI.isHaveTip()
				&& UtilAPI.getTipCmdNum() < 2) {
			UtilAPI.runComTip();
			return -1;
		}
		
		// Mode priority is help, expansion, pop menu, tip window, then the list, and a single mode
		// runs per frame.
		if(isInHelp) {
		// 执行帮助说明页面
			if(CountryManager.runIllu() == 0) {
				isInHelp = false;
			}
		} else if(isInExternMenu) {
		// 执行扩容菜单
			valneRen.game.RoleManager.run();
			// The expansion mode ends once RoleManager.isExistTreasureExpan reports true.
			if(valneRen.game.RoleManager.isExistTreasureExpan()) {
				isInExternMenu = false;
			}
		} else if(isInPopMenu) {
		// 执行弹出菜单
			// 如果弹出菜单界面存在任何提示框
			if(UtilAPI.isHaveTip() || valneRen.game.UtilAPI.isHaveTip()) {
				// The pop menu pauses while any tip from either system is showing.
				return -1;
			}
			
			// runPopMenu returns -2 for close and an option index of 0 or more for a choice; any
			// other value leaves the menu open.
			int selCmd = UtilAPI.runPopMenu(POP_MENU_NAME);
			if(selCmd == -2) {
				// 关闭
				destroyPopMenu();
			} else if(selCmd >= 0) {
				// 选中命令
				popMenuAction(selCmd);
			}
		} else if(isInTipWnd) {
			// Any result other than -1 is treated as the option index of popMenuAction, so the tip
			// window's buttons must follow the same order as the pop menu options.
			int cmd = runTipWnd(DEPOT_TIP_WND_NAME);
			if (cmd != -1) {
				// 同弹出框功能一样，响应相对应功能
				popMenuAction(cmd);
				isInTipWnd = false;
				// 销毁弹出框
				destroyTipWnd(DEPOT_TIP_WND_NAME);
			}
		} else {
			// Only these two branches produce a result; runProps and runEquip return 0 after the
			// close button has destroyed the screen, and -1 otherwise.
			if(LABEL_INDEX_PROPS == labelIndex) {
			// 执行道具列表
				ret = runProps();
			} else if(LABEL_INDEX_EQUIP == labelIndex) {
			// 执行装备列表
				ret = runEquip();
			}
		}
		
		// 更新tip信息
		isHaveTipNow  = valneRen.game.UtilAPI.isHaveTip() || UtilAPI.isHaveTip();
		
		// Returns 0 to the caller when the screen was closed this frame and -1 in every other
		// case.
		return ret;
	}

	/**
	 * 绘制道具/装备界面
	 */
	public static void draw() {
		// Layers are painted bottom to top: help or tip window or list, then cell tip and pop
		// menu, expansion, both tip systems, level-up effect and share button.
		if(isInHelp) {
		// 绘制帮助说明页面
			CountryManager.drawIllu(null, (short) 8313);
		} else if (isInTipWnd) {
			// The tip window replaces the list drawing completely while it is open.
			paintTipWnd(DEPOT_TIP_WND_NAME);
		} else {
			if(LABEL_INDEX_PROPS == labelIndex) {
			// 绘制道具列表
				paintProps();
			} else if(LABEL_INDEX_EQUIP == labelIndex) {
			// 绘制装备列表
				paintEquip();
			}
		}
		
		// 绘制格子的文字提示
		if (!IS_MOBILE_MODE) {
			// Hover tips and the pop menu are drawn on non-mobile platforms; on mobile the pop
			// menu can still run in run() without being drawn here.
			drawEleTipStr();
			
			// 绘制弹出菜单
			if(isInPopMenu) {
				UtilAPI.paintPopMenu(POP_MENU_NAME, POP_MENU_FONT_COLOR);
			}
		}
		
		// 绘制扩容界面
		if(isInExternMenu) {
			// The expansion UI is drawn over the list, which is still painted below it.
			valneRen.game.RoleManager.drawTreasure();
		}
		
		// Copied after paintProps/paintEquip have read both flags, so next frame's comparison sees
		// this frame's tip state.
		isHaveTipLast  = isHaveTipNow;
		
		// 绘制信息提示框
		if(UtilAPI.isHaveTip()) {
			// Tips are painted after the list so they appear above it.
			UtilAPI.drawComTip();
		}
		if(valneRen.game.UtilAPI.isHaveTip()) {
			valneRen.game.UtilAPI.drawComTip();
		}
		
		// 绘制升级成功的 特效
		if(isInLevelUpSuccessEffect) {
			// The sprite is drawn and then advanced each frame; the flag is cleared when
			// BaseRes.isPlaying returns 1, and destroy also clears the sprite.
			String spriteName = LEVEL_UP_SUCCESS_EFFECT_NAME;
			
			// 绘制
			BaseRes.drawSprite(spriteName, 0);
			BaseRes.runSprite(spriteName);

			// 如果当前播放完毕了，则关闭特效播放
			if(1 == (BaseRes.isPlaying(spriteName)) ) {
				isInLevelUpSuccessEffect = false;
			}
		}
		// equipState is checked on both tabs; isShare is cleared by paintProps or paintEquip when
		// the selected cell is empty, which hides the button.
		if (0 == equipState && isShare) {
			Share.drawShareBtn(UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] + 70, UIHandler.NewSUIMainBakPos[4] + 5);
		}
		
	}

	/**
	 * 销毁道具/装备界面
	 * 
	 * @param backup
	 * 				是否备份当前道具列表
	 */
	public static void destroy(boolean backup) {
		// 清除当前角色在背包中的身份
		valneRen.game.RoleManager.setHDState(-1);
		
		// backup=true stores the per-sub-tab id snapshot that lets the next visit mark new items;
		// backup=false drops it only if the role changed.
		destroyProps(backup);
		
		destroyEquip();
		
		// Background removal also destroys the RollField of each cell, using the current page
		// capacity to know how many exist.
		destroyBackground();
		
		destroyPopMenu();
		
		eleTipString = null;
		
		isInLevelUpSuccessEffect = false;
		
		// 清除升级成功特效
		BaseRes.clearSprite(LEVEL_UP_SUCCESS_EFFECT_NAME, true);
		// Restores the status saved by init.
		PageMain.setTempStatus(lastStatus);
	}
	
	/**
	 * 直接将背包界面设置到装备列表
	 */
	public static void setInEquip() {
		// Sets the label panel and labelIndex together so the highlighted tab and the data shown
		// agree, then loads sub-tab 0.
		LablePanel.setSelectIdx(LABEL_PANEL_NAME, LABEL_INDEX_EQUIP);
		labelIndex = LABEL_INDEX_EQUIP;
		//默认初始子标签按钮是0
		smallLabelIndex = 0;
		setSelectedSmallLabel(smallLabelIndex);
	}

	/**
	 * 设置当前选中的子标签页
	 * 
	 * @param smallLabelIndex
	 * 				当前子标签页下标
	 */
	private static void setSelectedSmallLabel(int smallLabelIndex) {
		// Written through the class name because the parameter hides the field. Reloading the list
		// resets pageIndex to 0 through initPageMsg, and pressing cell 0 rebuilds the right block
		// for that cell.
		DepotManage.smallLabelIndex = smallLabelIndex;
		
		if(LABEL_INDEX_PROPS == labelIndex) {
		// 处理当前道具子标签页
			flushPropsList(smallLabelIndex);
			
			eleIndex = 0;
			pressEle(0);
		} else if(LABEL_INDEX_EQUIP == labelIndex) {
		// 处理当前装备子标签页
			flushEquipList(smallLabelIndex);
			
			eleIndex = 0;
			pressEle(0);
		} 
	}
	
	/**
	 * 点击某一个格子
	 * 
	 * @param index
	 * 				格子下标
	 */
	private static void pressEle(int index) {
		// 得到当前界面的格子下标
		index = index + (pageIndex * (pageCapacityX * pageCapacityY));
		
		// index is already absolute here; with 15 cells per page, page 1 and cell 3 give 18.
		if(LABEL_INDEX_PROPS == labelIndex) {
		// 处理当前选中的道具格子项
			pressProps(index);
		} else if(LABEL_INDEX_EQUIP == labelIndex) {
		// 处理当前选中的装备格子项
			pressEquip(index);
		} 
	}
	
	/**
	 * 获取第 i 个tab格子的位置
	 * 
	 * @param i
	 * 			指定下标
	 * @return
	 * 			相应位置
	 */
	private static int getGridElePosX(int i) {
	// 获得当前格子的相对左边位置
		return elePosX + (eleWidth + eleGroundDistX)*i;
	}
	
	/**
	 * 获取第 i 个tab格子的位置
	 * 
	 * @param i
	 * 			指定下标
	 * @return
	 * 			相应位置
	 */
	private static int getGridElePosY(int i) {
	// 获得当前格子的相对上边位置
		return elePosY + (eleHeight + eleGroundDistY)*i;
	}
		
	/**
	 * 获得格子的提示文本
	 * 
	 * @param index
	 * 			当前页中的格子下标
	 */
	private static String getEleTipStr(int index) {
	// 定位格子的详细地址
		index = index + (pageIndex * (pageCapacityX * pageCapacityY));
		
		// Cache keyed by absolute index; a repeat call for the same cell returns the stored
		// string, while a null result is computed again on every call.
		if(eleTipIndex == index
				&& null != eleTipString) {
			return eleTipString;
		}

		// Records the index before building so the next call can reuse the result.
		eleTipIndex = index;
		eleTipString = null;
		
		// getPropsTipStr and getEquipTipStr also write eleTipString and eleTipStringColor
		// themselves.
		if(LABEL_INDEX_PROPS == labelIndex) {
		// 得到当前道具列表的详细信息
			eleTipString = getPropsTipStr(index);
			
			return eleTipString;
		} else if(LABEL_INDEX_EQUIP == labelIndex) {
		// 得到当前装备列表的详细信息
			eleTipString = getEquipTipStr(index);
			
			return eleTipString;
		}
		
		// A labelIndex matching neither tab yields no tip.
		return null;
	}
	
	/**
	 * 清空鼠标指向tip文本内容
	 */
	private static void clearEleTipStr() {
		// -1 matches no real index, so the next getEleTipStr call rebuilds the string.
		eleTipIndex  	= -1;
		eleTipString 	= null;
		eleTipStringColor = 0;
	}
	
	/**
	 * 绘制格子信息
	 */
	private static void drawEleTipStr() {
		// mouseStayTime grows in runBackground while eleState is non-zero; the tip is drawn once
		// it exceeds ELE_TIP_WAIT_TIME, which is 0.
		if(mouseStayTime > ELE_TIP_WAIT_TIME) {
		// 如果当前格子存在额外的提示文本，则绘制填充文本框
			String tipStr	= getEleTipStr(eleIndex);
			if(null == tipStr) {
				return;
			}
			
			int tipBoxWidth = eleWidth;
			int tipBoxHeight = eleHeight;
			
			// The page-relative index is split into column (remainder) and row (quotient); with 5
			// columns, eleIndex 7 is column 2, row 1, and the tip is centred on that cell.
			int tipCenterX = getGridElePosX(eleIndex % pageCapacityX) + tipBoxWidth / 2;
			int tipCenterY = getGridElePosY(eleIndex / pageCapacityX) + tipBoxHeight / 2;
			int baseX = tipCenterX;
			int baseY = tipCenterY;
			// The clip area is the screen background inset by 10 pixels on each side; initPopMenu
			// uses the same rectangle.
			int clipX = bakboxpos[0] + 10;
			int clipY = bakboxpos[1] + 10;
			int clipW = bakboxpos[2] - 20;
			int clipH = bakboxpos[3] - 20;
			UtilAPI.paintTipStr(tipStr, 0, baseX, baseY, tipBoxWidth * 2, -1, tipBoxWidth / 2, tipBoxHeight / 2, clipX, clipY, clipW, clipH, 0, eleTipStringColor);
		}
	}
	
	/**
	 * 绘制格子的图片和文字
	 * 
	 * @param iconId
	 *            图片id
	 * @param dy
	 * 			  特效id	
	 * @param name
	 *            名字
	 * @param enhancedLV
	 *            强化等级
	 * @param x
	 *            左边位置
	 * @param y
	 *            上边位置
	 * @param i
	 *            当前序号
	 * @param nameColor
	 *            名字颜色
	 */
	private static void drawEleIconAndName(int iconId, int dy, String name, int enhancedLV, int x, int y, int i, int nameColor) {
		// Local copy of the cell width; name truncation and centring below use it.
		int eleWidth	= DepotManage.eleWidth;
		// Absolute index of the first cell on this page; i is page-relative, so arrays are read at
		// i + index.
		int index 		= pageIndex*pageCapacityX*pageCapacityY;
		
		int w = 0, h = 0;
		// An iconId of -1 uses a fixed 48x48 box for layout instead of resource dimensions.
		if (iconId == -1) {
			w = 48;
			h = 48;
		} else {
			w = BaseRes.getResWidth(iconId, 0);
			h = BaseRes.getResHeight(iconId, 0);
		}
		
		// Icon is centred horizontally in the cell and placed 6 pixels below its top.
		int iconX = x + (DepotManage.eleWidth-w)/2;
		int iconY = y + 6;
		// 绘制格子物品图片
		BaseRes.drawPng(iconId, iconX, iconY, 0);
		// 绘制格子特效
		if (dy >= 0) {
		    // One sprite per effect id, named "equipEffect" plus the id, so cells with the same
		    // effect share a sprite; it is created, played, advanced and moved to the icon centre
		    // on each call.
		    String equipEffectName = "equipEffect" + dy;
			BaseRes.newSprite(equipEffectName, dy, -1, -1);
			BaseRes.playSprite(equipEffectName, 0, -1);
			BaseRes.runSprite(equipEffectName);
			BaseRes.moveSprite(equipEffectName, iconX + w / 2, iconY + h / 2);
			BaseRes.drawSprite(equipEffectName, 0);
		}
		
		// On the props tab enhancedLV carries the stack count, drawn only when above 1. The count
		// is measured by a drawNum call with the draw flag false, then drawn right-aligned in the
		// cell's lower part.
		if(LABEL_INDEX_PROPS == labelIndex) {
		// 绘制道具样式
			if(enhancedLV > 1) {
			// 绘制物品的数量
				int numType = 5;
				int numDrawWidth = UtilAPI.drawNum(numType, enhancedLV, -1, 0, 0, false);
				
				UtilAPI.drawNum(numType, enhancedLV, -1, 
						x + DepotManage.eleWidth - ELE_NAME_DX - numDrawWidth, y+ELE_NAME_DX + h - UtilAPI.getNumH(numType), true);
			}
			
			//新获得的道具
			if (isPropNew(smallLabelIndex, propIds[i + index])) {
				//新道具提示
				BaseRes.drawPng(8798, x, y, 0);
			}
			//限时回收道具
			if (propTimes[i + index] > 0) {
				// A positive time limit marks a limited-time item with an overlay at the cell's
				// top-left.
				BaseRes.drawPng(12904, x, y, 0);
			}
		} else {
		// 绘制装备样式
			/** 装备底框 */
			int res_frame;
    		// Equipment reads its id at the same absolute index used for props.
    		long id = equipIds[i + index];

    		// 根据装备品质绘制边框
    		int quality = Equip.getEquipQuality(id);
    		// Qualities 1, 2 and 3 each pick a frame image; any other quality draws no frame.
    		if (quality == 1) {
    			res_frame = 8335;
    		} else if (quality == 2) {
    			res_frame = 8336;
    		} else if (quality == 3) {
    			res_frame = 8334;
    		} else {
    			res_frame = -1;
    		}
    		if (res_frame != -1) {
    			BaseRes.drawPng(res_frame, x+2, y+2, 0);
    		}
    		
    		// 绘制装备强化等级
    		if(enhancedLV > 0) {
				// Enhancement level is drawn right-aligned like the stack count, with sign 17
				// placed just left of the number.
				int numType = 8;
				int numDrawWidth = UtilAPI.drawNum(numType, enhancedLV, -1, 0, 0, false);

				UtilAPI.drawNum(numType, enhancedLV, -1, 
						x + DepotManage.eleWidth - ELE_NAME_DX - numDrawWidth, y+ELE_NAME_DX + h - UtilAPI.getNumH(numType), true);
				UtilAPI.drawSign(17, numType, x + DepotManage.eleWidth - ELE_NAME_DX - numDrawWidth - UtilAPI.getNumW(numType), y+ELE_NAME_DX + h - UtilAPI.getNumH(numType));
    		}
            // 装备有所属武将，显示E标记
            if (Equip.getEquipGeneralId(id) != -1L) {
                // A yellow "E" marks equipment whose general id is not -1, so gear that a general
                // holds can be told apart.
                BasePaint.setColor(0xffff00);
                BasePaint.drawString("E", x + ELE_NAME_DX, y + ELE_NAME_DX + h - BasePaint.getFontHeight(), 0);
            }
		}
		
		// 绘制格子名字
		String nameDraw = name;
		// Truncation starts at full length, so the first try is the whole name plus ".."; each
		// pass drops one more character until the width fits. A name "abcdef" that is too wide is
		// tried as "abcdef..", then "abcde..", and so on.
		int numPaint = name.length();
		int fontWidth = BasePaint.getStringWidth(nameDraw);
		
		// 如果字符长度超出格子宽度则改变名字
		while(fontWidth > eleWidth)	{
			nameDraw		= new StringBuffer().append(name.substring(0, numPaint)).append("..").toString();
			fontWidth	= BasePaint.getStringWidth(nameDraw);
			--numPaint;
		}
		
		// The name is centred horizontally; its vertical position is placed between the icon
		// bottom and the cell bottom.
		x += (eleWidth - fontWidth) / 2;
		y += (eleHeight + ELE_NAME_DX + h - BasePaint.getFontHeight()) / 2;
		
		BasePaint.setColor(nameColor);
		BasePaint.drawString(nameDraw, x, y, 0);
		
		// eleIndex and i are both page-relative, so the selection box is drawn around the selected
		// cell on the current page only.
		if (eleIndex == i) {
			UtilAPI.drawBox(3, getGridElePosX(i%pageCapacityX)-3, getGridElePosY(i/pageCapacityX)-3, DepotManage.eleWidth+6, eleHeight+6);
		}
	}
	
	/**
	 * Opens the menu at the centre of the selected cell and clips it to the background inset by 10
	 * pixels; isInPopMenu makes run dispatch to it.
	 */
	private static void initPopMenu(String[] opts) {
		isInPopMenu = true;

		int clipX = bakboxpos[0] + 10;
		int clipY = bakboxpos[1] + 10;
		int clipW = bakboxpos[2] - 20;
		int clipH = bakboxpos[3] - 20;
		UtilAPI.newPopMenu(POP_MENU_NAME, 0, getGridElePosX(eleIndex%pageCapacityX)+ eleWidth / 2, getGridElePosY(eleIndex/pageCapacityX) + eleHeight / 2, POP_MENU_LINE_SPACE, opts, clipX, clipY, clipW, clipH);
	}
	
	/**
	 * 销毁弹出菜单
	 */
	private static void destroyPopMenu() {
		// Clears the flag before destroying so run stops routing frames to the menu.
		isInPopMenu = false;
		UtilAPI.destroyPopMenu(POP_MENU_NAME);
	}
	
	/**
	 * 弹出菜单点击事件
	 */
	private static void popMenuAction(int opt) {
		// 获得当前格子的详细位置
		int index	= eleIndex + pageIndex*pageCapacityX*pageCapacityY;
		// 销毁弹出菜单
		destroyPopMenu();
		
		// Usable items (getUseProp == 1) offer option 0 use and option 1 drop; other items offer
		// option 0 drop. This matches the order of the right-block buttons built by checkprops.
		if(LABEL_INDEX_PROPS == labelIndex)	{
		// 道具页签弹出菜单
			short id = propIds[index];
			if (Item.getUseProp(id) == 1) { //可以使用的道具
				if (opt == 0) {
                    //道具31进入改名界面
                    if (id == 31) {
                        // Item 31 opens the rename flow instead of sending a use request; runProps
                        // stays in PROP_ROLE_CHANGE_NAME until that flow returns 0 or 1.
                        propState = PROP_ROLE_CHANGE_NAME;
                        valneRen.game.RoleManager.initRoleChangeName();
                    } else {
						// 请求使用道具
						propState = PROP_OPEN_BOX;
						String tip;
						// Sub-tab 0 uses the "use item" wording; the other sub-tabs use the "open
						// box" wording.
						if (smallLabelIndex == 0) {
							tip = SentenceExtraction.getSentenceByTitle(1847, "di_提示使用道具", null);
						} else {
							tip = SentenceExtraction.getSentenceByTitle(1848, "di_提示开启宝箱", null);
						}
						UtilAPI.initConnectTip(tip);
						// Marks the use status, then requests the use of one item.
						CpRole.setUseItemStatus(2);
						CpRole.reqUseItem(id, 1);
					}
				} else if(opt == 1) {
					propState = PROP_DROP;
					
					// The drop flow is started with the whole stack count.
					valneRen.game.RoleManager.initThingDrop(0, id, propNums[index], -1);
				}
			} else {
				if (opt == 0) {
					propState = PROP_DROP;
					
					valneRen.game.RoleManager.initThingDrop(0, id, propNums[index], -1);
				}
			}
		} else if(LABEL_INDEX_EQUIP == labelIndex)	{
		// 装备页签弹出菜单
			long id	= equipIds[index];
		
			// Unworn entries offer 0 wear, 1 strengthen, 2 lianhun and 3 drop; worn entries offer
			// 0 take off, 1 strengthen and 2 lianhun, in the same order as checkequip's buttons.
			if(index < unuseEquipIds.length) {
			// 尚未穿戴的装备，可以装备、强化、炼魂、丢弃
				if(opt == 0) {
				// 装备（穿戴）
					equipState = EQUIP_WEAR;
					
					// 显示武将选择菜单
					FiefManager.initComListChoose(1, 0);
					//加锁,需要为选择完或者关闭界面才解除
					valneRen.game.RoleManager.setEquiementStatus((byte) 4);
				} else if(opt == 1) {
				// 装备（强化）
					equipState = EQUIP_STRENGTHEN;
					// Strengthening unworn gear passes general flag 0 and owner -1L; the worn
					// branch passes 1 and the owning general id.
					valneRen.game.RoleManager.SetEquimentGeneral(0);
					valneRen.game.RoleManager.setEquiementStatus((byte) 1);
					GeneralManage.initEquip(id, -1, -1L, 2);
					GeneralManage.setStronger(1);
					GeneralManage.setEquipStrLabelIdx(1);
				} else if(opt == 2) {
					// 装备炼魂
					equipState = EQUIP_LIANHUN;
					// Lianhun gets the equipment and its general id; runEquip returns to EQUIP_COM
					// when EquipLianhun.run returns 0.
					EquipLianhun.init(id, Equip.getEquipGeneralId(id));
				} else if(opt == 3) {
					// 装备（丢弃）
					equipState = EQUIP_DROP;
				
					// Equipment drops are always one piece.
					valneRen.game.RoleManager.initThingDrop(1, id, 1, -1);
				}
			} else {
				if(opt == 0) {
				// 已经穿戴的装备
				// 装备（卸载）,卸载装备
					equipState = EQUIP_OFF;
					// Sends the take-off request for the owning general and shows a connect tip;
					// runEquip switches EQUIP_OFF back to EQUIP_COM on the next frame.
					GeneralManage.statusReqReturn = (byte) 1;
					GeneralManage.reqGeneralEquipCtrl(Equip.getEquipGeneralId(id), id, 1);
					valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1352, "di_联网卸载装备", null));
				} else if(opt == 1) {
				// 装备（强化）
					equipState = EQUIP_STRENGTHEN;
					valneRen.game.RoleManager.SetEquimentGeneral(1);
					valneRen.game.RoleManager.setEquiementStatus((byte) 1);
					GeneralManage.initEquip(id, -1, Equip.getEquipGeneralId(id), 2);
					GeneralManage.setStronger(1);
					GeneralManage.setEquipStrLabelIdx(1);
				} else if(opt == 2) {
					// 装备炼魂
					equipState = EQUIP_LIANHUN;
					EquipLianhun.init(id, Equip.getEquipGeneralId(id));
				} 
			}
		}
	}
	
	/**
	 * 翻页
	 */
	private static void pageUp() {
		// Stops at the first page.
		if(pageIndex > 0) {
			pageIndex--;
		}
	}
	
	/**
	 * 翻页
	 */
	private static void pageDown() {
		// Stops at the last page, so pageIndex stays in [0, pageNum-1].
		if(pageIndex < pageNum - 1) {
			pageIndex++;
		}
	}
	
	/**
	 * 初始化分页数量
	 * @param number
	 */
	private static void initPageMsg(int number) {
		// Ceiling division with at least one page; with 15 cells per page, 31 items give 2 full
		// pages plus a remainder, so 3; 30 give 2; 0 give 1. The first page is selected each time.
		int num = pageCapacityX*pageCapacityY;
		pageIndex		= 0;					//默认为首页
		pageNum = number/num;					//计算总页数
		//补足页数
		if(number%num > 0) {
			pageNum++;
		} else if(pageNum == 0) {
			pageNum = 1;
		}
	}

	/**
	 * 初始化静态变量
	 */
	private static void initParameters() {
		// Re-read on each init so a change to UIHandler.comFontSize shows up on the next open.
		ELE_NAME_FONT_SIZE	= UIHandler.comFontSize;
		
		//道具标签
		int scrW = BaseUtil.getScreenW();
		// The screen background rectangle from which all other positions are derived.
		bakboxpos = UIHandler.NewUIMainBak();
		// The right block holds three type-3 buttons side by side plus two 10-pixel margins on
		// each side.
		rightblockwidth = UtilAPI.getButtonWidth(3) * 3 + 20 + 20;
		
		// Left list area: inset 25 from the left, width reduced by 50 of margins, the right block
		// and a 5-pixel gap; height reduced by the bottom button row.
		mainbakpos = new short[] {
				(short) (bakboxpos[0] + 25),
				(short) (bakboxpos[1] + UIHandler.MainBak_DrawSY_None),
				(short) (bakboxpos[2] - 50 - rightblockwidth - 5),
				(short) (bakboxpos[3]
						- UIHandler.MainBak_DrawSY_None - (25 + UtilAPI
								.getButtonHeight(17))) };
		
		int btnH = UtilAPI.getButtonHeight(SMALL_LABEL_TYPE);
		// 初始化格子信息位置
		gridPosX    = mainbakpos[0];
		// The grid starts below the label row, the sub-tab button row and a 20-pixel gap.
		gridPosY    = mainbakpos[1] + btnH + 15 + 5 + UIHandler.LableH;
		
		gridWidth	= mainbakpos[2];
		// The grid height runs to the bottom of mainbakpos.
		gridHeight	= mainbakpos[1] + mainbakpos[3] - gridPosY;
		
		item_wspace = 5;
		int resw = BaseRes.getResWidth(10372, 0);
		int resh = BaseRes.getResHeight(10372, 0);
		// Columns are first counted with a 5-pixel gap, then the unused width is split evenly into
		// columns+1 gaps. With width 500 and cell 90: 500/95 = 5 columns, gap (500-450)/6 = 8, and
		// gridPosX moves right by 8.
		pageCapacityX = (gridWidth / (resw + item_wspace));
		item_wspace = (gridWidth - resw * pageCapacityX) / (pageCapacityX + 1);
		gridPosX += item_wspace;
		
		item_hspace = 1;
		// Rows are counted the same way with a 1-pixel starting gap; height 300 and cell 90 give
		// 300/91 = 3 rows and gap (300-270)/4 = 7.
		pageCapacityY = (gridHeight / (resh + item_hspace));
		item_hspace = (gridHeight - resh * pageCapacityY) / (pageCapacityY + 1);
		
		// 分页箭头位置校正
		pageGroundPosX	= (scrW - PAGE_GROUND_WIDTH) / 2 ;
		pageGroundPosY	= gridPosY + gridHeight - PAGE_DW - 3;
		pageArrowWidth	= BaseRes.getResWidth(PRC_ARROW_PRESSED_RES_ID, 0);
		pageArrowHeight	= BaseRes.getResHeight(PRC_ARROW_PRESSED_RES_ID, 0);
		
		pageArrow1PosX	= pageGroundPosX + PAGE_DW + BaseRes.getResWidth(8045, 0)/2 - 3;
		// The right arrow mirrors the left one across the screen's vertical centre.
		pageArrow2PosX	= scrW - pageArrow1PosX - pageArrowWidth + 3;
		
		pageArrowPosY	= pageGroundPosY + 3;
				
		// 初始化格子元素位置
		int eleBorderWidth = 10;//边框宽度
		
		elePosX = gridPosX + 12;
		elePosY = gridPosY + BaseRes.getResHeight(7971, 0) + UtilAPI.getButtonHeight(SMALL_LABEL_TYPE) + eleBorderWidth * 2;
		eleWidth	= BaseRes.getResWidth(10372, 0);
		eleHeight	= BaseRes.getResHeight(10372, 0);
		
		int remainW = scrW - 2 * elePosX;
		int remainH = gridPosY + gridHeight - eleBorderWidth - elePosY;
		int dw = remainW % eleWidth;
		int dh = remainH % eleHeight;
		eleGroundDistX = dw / (pageCapacityX + 2);	//长度需要除以可摆放物品数量
		eleGroundDistY = dh / (pageCapacityY + 2);	//长度需要除以可摆放物品数量
		dw = dw % (pageCapacityX + 2);
		dh = dh % (pageCapacityY + 2);
		elePosX += dw / 2 + eleGroundDistX;
		elePosY += dh / 2 + eleGroundDistY;
		
		// Final cell geometry: cell size from resource 10372, gaps from the spacing above, and the
		// origin at gridPosX, already shifted by one gap, and one row gap below gridPosY. With the
		// example numbers, column i starts at gridPosX + i*98.
		eleWidth = resw;
		eleHeight = resh;
		eleGroundDistX = item_wspace;
		eleGroundDistY = item_hspace;
		
		elePosX = gridPosX;
		elePosY = gridPosY + item_hspace;
		
		//子标签
		smallLabelPosX = gridPosX + 15;
		// The sub-tab row is placed midway between the cell origin and the top band computed from
		// resource 7971.
		smallLabelPosY = (elePosY + (gridPosY + BaseRes.getResHeight(7971, 0) - UtilAPI.getButtonHeight(SMALL_LABEL_TYPE))) / 2;
	}
	
	/**
	 * 创建背包界面框架
	 */
	private static void createBackground() {
		// 创建标签集合
		LablePanel.destory(LABEL_PANEL_NAME);
		// The old panel is destroyed first so a repeat init does not collide with an existing
		// name; the two tabs are added in props, equip order.
		boolean b = 
			LablePanel.newLablePanel(
					LABEL_PANEL_NAME, 
					new short[]{mainbakpos[0], mainbakpos[1], mainbakpos[2], (short)(mainbakpos[3]+2)},
					3);

		if(b) {
			LablePanel.addTab(LABEL_PANEL_NAME, new short[]{7999,7999}, null);
			LablePanel.addTab(LABEL_PANEL_NAME, new short[]{7998,7998}, null);
		}
		
		// 创建主要层背景命令集合
		CommandList.destroy(BACKGROUND_COMMAND_LIST_NAME, true);
		// newCmdGroup returns 0 when it creates the group. CommandList.run returns the order in
		// which commands are added here, and runBackgroundButton relies on it: 0 expansion, 1
		// shop, 2 left arrow, 3 right arrow, 4 help, 5 return.
		if(0 == CommandList.newCmdGroup(BACKGROUND_COMMAND_LIST_NAME)) {
			String cmd;
			
			// 扩容
			cmd 	= new StringBuffer().append(BACKGROUND_COMMAND_LIST_NAME).append("EXPANSION").toString();
			Command.newCmd(cmd, 17, 8024, 8024);
			CommandList.addGroupCmd(BACKGROUND_COMMAND_LIST_NAME, cmd, 
					bakboxpos[0]+bakboxpos[2]-25-UtilAPI.getButtonWidth(17)-20, 
					bakboxpos[1]+UIHandler.TitleH+10);
			// 商城
			cmd 	= new StringBuffer().append(BACKGROUND_COMMAND_LIST_NAME).append("SHOP").toString(); 
			Command.newCmd(cmd, 17, 8009, 8009);
			CommandList.addGroupCmd(BACKGROUND_COMMAND_LIST_NAME, cmd, 
					bakboxpos[0]+25,
					bakboxpos[1]+bakboxpos[3]-15-UtilAPI.getButtonHeight(17));
			
			//左右箭头
			int arrorWidth = 2 * (BaseRes.getResWidth(10288, 0) + BaseRes.getResWidth(10289, 0));
			
			int yiW = BaseRes.getResWidth(10250, 0);
			int yiH = BaseRes.getResHeight(10250, 0);
			cmd = new StringBuffer(BACKGROUND_COMMAND_LIST_NAME).append("ARROR_LEFT").toString();
			// Arrow and help commands are sized from their images, not from a button type.
			Command.newCmd(cmd, yiW, yiH);
			CommandList.addGroupCmd(BACKGROUND_COMMAND_LIST_NAME, cmd, 
					bakboxpos[0] + bakboxpos[2] / 2 - arrorWidth/2 - 2 - yiW, 
					bakboxpos[1] + bakboxpos[3] - 15 - (UtilAPI.getButtonHeight(17) + yiH)/2);
			cmd = new StringBuffer(BACKGROUND_COMMAND_LIST_NAME).append("ARROR_RIGHT").toString();
			Command.newCmd(cmd, yiW, yiH);
			CommandList.addGroupCmd(BACKGROUND_COMMAND_LIST_NAME, cmd, 
					bakboxpos[0] + bakboxpos[2] / 2 + arrorWidth/2 + 2, 
					bakboxpos[1] + bakboxpos[3] - 15 - (UtilAPI.getButtonHeight(17) + yiH)/2);
			
			int imgID = 8000;
			int w = BaseRes.getResWidth(imgID, 0);
			int h = BaseRes.getResHeight(imgID, 0);
			
			helpIconPosX = gridPosX + gridWidth - w;
			helpIconPosY = gridPosY;
			
			cmd 	= new StringBuffer().append(BACKGROUND_COMMAND_LIST_NAME).append("HELP").toString();
			Command.newCmd(cmd, w, h);
			CommandList.addGroupCmd(BACKGROUND_COMMAND_LIST_NAME, cmd, helpIconPosX, helpIconPosY);
			
			cmd 	= new StringBuffer().append(BACKGROUND_COMMAND_LIST_NAME).append("return").toString();
			Command.newCmd(cmd, 17, 2547, 2547);
			CommandList.addGroupCmd(BACKGROUND_COMMAND_LIST_NAME, cmd, 
					bakboxpos[0] + bakboxpos[2] - 25 - UtilAPI.getButtonWidth(17), 
					bakboxpos[1] + bakboxpos[3] - 15 - UtilAPI.getButtonHeight(17));
		}
		
		// 创建格子命令集合
		CommandList.destroy(GRID_COMMAND_LIST_NAME, true);
		// One command per cell in row-major order, so CommandList.run returns j*pageCapacityX + i,
		// the same page-relative index as eleIndex; with 5 columns, the cell at column 1, row 2
		// returns 11.
		if(0 == CommandList.newCmdGroup(GRID_COMMAND_LIST_NAME)) {
			String cmd = null;
			for(int j=0; j<pageCapacityY; j++) {
				for(int i=0; i<pageCapacityX; i++) {
					cmd = getGridCmdName(i, j);
					Command.newCmd(cmd, eleWidth, eleHeight);
					CommandList.addGroupCmd(GRID_COMMAND_LIST_NAME, cmd, getGridElePosX(i), getGridElePosY(j));
				}
			}
		}
	}
	
	/**
	 * 执行背景帧
	 * 
	 * @return
	 */
	private static int runBackground() {
		// Background buttons run first; if the close button destroyed the screen, the frame
		// returns at once instead of touching the cleared state.
		int ret			= -1;
		
		// 执行额外命令事件
		ret = runBackgroundButton();
		if(ret != -1) {
			return ret;
		}
		
		// 执行标签页集合
		ret = LablePanel.run(LABEL_PANEL_NAME);
		// A tab click clears the cached tip and loads sub-tab 0 of the new tab.
		if(ret >= 0) {
		// 当前标签页被点击
			// 读取数据信息
			eleTipString = null;
			labelIndex = ret;
			setSelectedSmallLabel(0);
		}
		
		// Reset every frame; mouseStayTime and the tip cache are cleared below unless eleState
		// becomes non-zero during the frame.
		eleState = 0;
		
		// 执行功能按钮
		ret = CommandList.run(GRID_COMMAND_LIST_NAME);
		// A clicked cell becomes the selection, and pressEle adds the page offset before
		// rebuilding the right block.
		if(ret >= 0) {
		// 当前格子被点击选中
			eleIndex = ret;
			pressEle(ret);
		}
		
		if(0 == eleState) {
			mouseStayTime = 0;
			
			clearEleTipStr();
		} else {
			mouseStayTime++;
		}
		
		// Past the close check this path returns -1.
		return -1;
	}
	
	/**
	 * 执行背景帧下的按钮事件
	 * 
	 * @return
	 */
	private static int runBackgroundButton() {
		int ret			= -1;
		// The close button destroys the screen with backup, so the next visit can mark new items,
		// and returns 0.
		if(UtilAPI.runCloseButton() == 0) {
			destroy(true);
			return 0;
		}
		
		// 执行按钮集合
		expendBtnState = 0;
		shopBtnState = 0;
		pageArrow1State = 0;
		pageArrow2State = 0;
		helpIconState = 0;
		ret = CommandList.run(BACKGROUND_COMMAND_LIST_NAME);
		// With nothing fired, the hover or press state of the selected command is copied to the
		// field that matches its order index.
		if(ret == -1) {
		// 记录当前指向按钮的状态
			String curCmdList = CommandList.getSelectCmdListName();
			if(curCmdList != null && BACKGROUND_COMMAND_LIST_NAME.equals(curCmdList)) {
				int idxCmd = CommandList.getSelectIdx();
				int state = CommandList.getSelectState();
				if(idxCmd == 0) {
					expendBtnState = state;
				} else if(idxCmd == 1) {
					shopBtnState = state;
				} else if(idxCmd == 2) {
					pageArrow1State = state;
				} else if(idxCmd == 3) {
					pageArrow2State = state;
				} else if(idxCmd == 4) {
					helpIconState = state;
				}
			}
		} else if(ret == 0) {
			// 打开扩容
			valneRen.game.RoleManager.setTreasureInExpan();
			// Expansion mode is entered when isExistTreasureExpan reports false after
			// setTreasureInExpan; run leaves it when that turns true.
			isInExternMenu = !valneRen.game.RoleManager.isExistTreasureExpan();
		} else if(ret == 1) {
			// 进入商城
			PageMain.setStatus(PageMain.STATUS_MALL_NEW);
			MallNew.init();
		} else if(ret == 2) {
			// 上一页
			pageUp();
		} else if(ret == 3) {
			// 下一页
			pageDown();
		} else if(ret == 4) {
			// 帮助
			if(LABEL_INDEX_EQUIP == labelIndex) {
				CountryManager.initIllu(SentenceExtraction.getSentenceByTitle(1359, "di_说明强化", null));
				isInHelp = true;
			}
		} else if(ret == 5) {
			// 关闭
			destroy(true);
			return 0;
		}

		return -1;
	}
	
	/**
	 * 绘制背包界面通用部分
	 */
	private static void paintBackground() {
		// 绘制背景
		UIHandler.drawBakBufImage();
		// The shared buffered background is drawn first, then the framed screen background.
		UtilAPI.drawCommonBak(bakboxpos[0], bakboxpos[1], bakboxpos[2], bakboxpos[3], 9228);
		
		// 绘制标签集合
		LablePanel.draw(LABEL_PANEL_NAME);
		
		// 获得当前翻页按钮的位置及大小
		int arrorWidth = 2 * (BaseRes.getResWidth(10288, 0) + BaseRes.getResWidth(10289, 0));
		
		int yiW = BaseRes.getResWidth(10250, 0);
		BaseRes.getResHeight(10250, 0);
		// Arrow positions are read back from the command list instead of being computed again.
		int x = CommandList.getGroupCmdPosX(BACKGROUND_COMMAND_LIST_NAME, new StringBuffer(BACKGROUND_COMMAND_LIST_NAME).append("ARROR_LEFT").toString());
		int y = CommandList.getGroupCmdPosY(BACKGROUND_COMMAND_LIST_NAME, new StringBuffer(BACKGROUND_COMMAND_LIST_NAME).append("ARROR_LEFT").toString());
		int img, m;
		
		// 绘制分页按钮
		m = 2;
		// State 2 selects the pressed image; the left arrow draws with transform argument 2 and
		// the right one with 0.
		img = pageArrow1State == 2 ? 10251 : 10250;
		BaseRes.drawPng(img,  x, y, m);
		
		img = pageArrow2State == 2 ? 10251 : 10250;
		BaseRes.drawPng(img, x + yiW + 2 + 2 + arrorWidth, y, 0);
		
		// 绘制翻页提示
		BasePaint.setColor(0xffffff);
		// Page numbers are shown 1-based, for example "2/3" when pageIndex is 1 of 3 pages.
		UIHandler.drawPageDan(BaseUtil.getScreenW() / 2, y, pageIndex+1, pageNum);
		
		// 绘制明细按钮集合
		CommandList.draw(BACKGROUND_COMMAND_LIST_NAME);
		
		// 绘制格子
		for(int j=0; j<pageCapacityY; j++) {
			int tempY = getGridElePosY(j);
			for(int i=0; i<pageCapacityX; i++) {
				BaseRes.drawPng(10372, getGridElePosX(i), tempY, 0);
			}
		}
		
		// 绘制子分页集合
		paintSmallLabel();
		
		// 绘制背包物品信息
		BasePaint.setFont(ELE_NAME_FONT_TYPE, ELE_NAME_FONT_SIZE);
		
		// The capacity line counts depot item ids plus depot equipment against
		// Depot.getCurDepotMax, independent of the selected tab.
		int curGridNum = Depot.getIds().length + Equip.getDepotEquipNum();
		
		// 当前格子数量上限
		int depotMax = Depot.getCurDepotMax();
		
		// 绘制提示文本
		String tipStr = new StringBuffer().append(SentenceExtraction.getSentenceByTitle(1777, "di_标题背包上限", null)).append("   ").append(curGridNum).append("/").append(depotMax).toString();

		int tipWidth = BasePaint.getStringWidth(tipStr);
		// The capacity text is right-aligned to the left of the expansion button and vertically
		// centred on it.
		int tipX = bakboxpos[0] + bakboxpos[2] - 45 - 25 - UtilAPI.getButtonWidth(17) - tipWidth;
		int tipY = bakboxpos[1] + UIHandler.TitleH + 10 + (UtilAPI.getButtonHeight(17) - BasePaint.getFontHeight()) / 2 ;
		
		BasePaint.setColor(0x000000);
		BasePaint.drawString(tipStr, tipX, tipY, 0);
		
		BasePaint.resetDefaultFont();
	}
	
	/**
	 * 销毁背包界面
	 */
	private static void destroyBackground() {
		// 销毁标签集合
		LablePanel.destory(LABEL_PANEL_NAME);
		// 销毁人物逻辑命令集合
		CommandList.destroy(BACKGROUND_COMMAND_LIST_NAME, true);
		// 销毁格子命令集合
		CommandList.destroy(GRID_COMMAND_LIST_NAME, true);
		
		// 销毁滚动条
		int index = 0;
		// One RollField per cell, named by its running index, is destroyed for each cell of a
		// page.
		for(int j=0; j<pageCapacityY; j++) {
			for(int i=0; i<pageCapacityX; i++) {
				RollField.destroy(ELE_PAINT_ROLL_FIELD_NAME+index);
				index++;
			}
		}
	}
	
	/**
	 * 刷新背包,刷新整个背包,在升级完成之后恢复原界面
	 */
	public static void refreshBackground() {
	//用于刷新数据，包括整个背包的更新，以及升级完成后回到原界面
		int oldPageIndex = DepotManage.pageIndex;
		int oldEleIndex = DepotManage.eleIndex;
		
		// 调用标签选择－－清空原有数据，得到最新个数
		setSelectedSmallLabel(smallLabelIndex);
		
	//复原之前的参数
		// 假设当前页存在值，则恢复原来的状态，否则还是用当前的
		if(oldPageIndex < pageNum) {
			pageIndex = oldPageIndex;

			// 如果有存在格子元素，但是可能物品不存在了，则这个时点就要判断是否越界了
			if(LABEL_INDEX_PROPS == labelIndex) {
				// With 15 per page, old page 2 and cell 4 give 34. If 30 items remain, 34 is out
				// of range, so pageIndex becomes 1 and eleIndex 29 % 15 = 14.
				int absIndex = oldPageIndex * pageCapacityX * pageCapacityY + oldEleIndex;
				
				// A null list returns with the old page restored and the selection left at 0.
				if(null == propIds) {
					return;
				}
				
				int len = propIds.length;
				// An empty list skips the press, so the right block keeps whatever it held.
				if(len > 0) {
					
				// 如果在合法的元素下标范围内
					if(absIndex >= len) {
						// 如果越界，则定位到最后一页的最后一个元素
						pageIndex = pageNum-1;
						eleIndex  = (propIds.length-1)%(pageCapacityX*pageCapacityY);
					} else {
						// 如果合法，则按照原型
						eleIndex = oldEleIndex;
					}
					
					pressEle(eleIndex);
				}
				
			} else if(LABEL_INDEX_EQUIP == labelIndex) {
				// 继续判断是否越界
				int absIndex = oldPageIndex * pageCapacityX * pageCapacityY + oldEleIndex;
				
				// Empty or null equipment returns with the old page restored and no press.
				if(null == equipIds || equipIds.length <= 0) {
					return;
				}
				
				// 如果在合法的元素下标范围内
				if(absIndex >= equipIds.length) {
					// 如果越界，则定位到最后一页的最后一个元素
					pageIndex = pageNum-1;
					eleIndex  = (equipIds.length-1)%(pageCapacityX*pageCapacityY);
				} else {
					// 如果合法，则按照原型
					eleIndex = oldEleIndex;
				}
				
				pressEle(eleIndex);
				
				return;
			}
		} else {
			// The saved page no longer exists, so the last page is shown; eleIndex stays 0 from
			// the reload.
			pageIndex = pageNum - 1;
		}
	}
	
	/**
	 * 播放升级成功特效
	 */
	public static void playLevelUpSuccessEffect() {
		// draw plays and advances the sprite while this flag is set and clears it when playback
		// reports finished.
		isInLevelUpSuccessEffect = true;
		
		// 创建升级成功特效
		String spriteName = LEVEL_UP_SUCCESS_EFFECT_NAME;
		
		// The sprite is moved to 55% of screen width and 7/12 of the height plus 30, except when
		// newSprite returns 2.
		if(2 != BaseRes.newSprite(spriteName, 8443, 0, 0)) {
			int x = BaseUtil.getScreenW() * 11 / 20;
			int y = BaseUtil.getScreenH() * 7 / 12 + 30;
			BaseRes.moveSprite(spriteName, x, y);			
		}
		
		BaseRes.playSprite(spriteName, 0, 0);
	}
	
	/**
	 * 获得格子命令名字
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	private static String getGridCmdName(int x, int y) {
		// For example cell column 2, row 1 gets GRID_COMMAND_LIST_NAME + "_INDEX_2_1".
		return new StringBuffer().append(GRID_COMMAND_LIST_NAME).append("_INDEX_").append(x).append("_").append(y).toString();
	}
	
	/**
	 * 绘制子菜单
	 */
	private static void paintSmallLabel() {
		String cmdListName = "";
		
		// The sub-tab list drawn follows the top tab; any other labelIndex draws none.
		if (labelIndex == LABEL_INDEX_PROPS) {
			cmdListName = PROPS_COMMAND_LIST_NAME;
		} else if (labelIndex == LABEL_INDEX_EQUIP) {
			cmdListName = EQUIP_COMMAND_LIST_NAME;
		} else {
			return;
		}
		
		// 绘制命令集合
		CommandList.draw(cmdListName);
		
		// 得到当前选中的命令
		String cmdName = CommandList.getCmdName(cmdListName, smallLabelIndex);
		
		// 得到当前选中命令的位置
		int x = CommandList.getGroupCmdPosX(cmdListName, cmdName);
		// The selected sub-tab is drawn again over the list in state 2 so it appears highlighted.
		int y = CommandList.getGroupCmdPosY(cmdListName, cmdName);
		
		// 绘制当前选择子项
		UtilAPI.drawButton(SMALL_LABEL_TYPE, x, y, Command.getCmdRes(cmdName, true), 2);
	}
	
	/************************************************************
	 * 							道具列表						*
	 ************************************************************/
	/**
	 * 创建道具列表
	 */
	private static void createProps() {
		// Starts the props tab in the normal list state.
		propState = PROP_COM;
		
		// Six sub-tabs; their order index is the type passed to Depot.getSelTypeItems and matches
		// the six entries in backupPropIds.
		if(0 == CommandList.newCmdGroup(PROPS_COMMAND_LIST_NAME)) {
			String[] cmdNames = new String[]{"TREASURES", "ACCELERATE", "PRODUCTION", "TREASURES_BOX", "STRENGTHEN", "TASK"};
			int[] picIds = new int[]{10215, 10216, 10217, 10557, 10219, 10220};
			int[] disPicIds = new int[]{10215, 10216, 10217, 10557, 10219, 10220};
			
			String cmd;
			int btnWidth;
			int btnSpaceWidth;
			int btnX, btnY;
			
			//总体宽度
			btnWidth = UtilAPI.getButtonWidth(SMALL_LABEL_TYPE);
			// The spare width is split into seven equal gaps around the six buttons.
			btnSpaceWidth = (mainbakpos[2] - btnWidth*cmdNames.length)/(cmdNames.length + 1);
			
			// 初始化命令
			btnX = mainbakpos[0] + btnSpaceWidth;
			btnY = mainbakpos[1] + UIHandler.LableH + 15;
			for(int j=0; j<cmdNames.length; j++) {
				// Command names are the list name plus "_" and the sub-tab key, so they stay
				// unique across lists.
				cmd = new StringBuffer().append(PROPS_COMMAND_LIST_NAME).append("_").append(cmdNames[j]).toString();
				Command.newCmd(cmd, SMALL_LABEL_TYPE, picIds[j], disPicIds[j]);
				CommandList.addGroupCmd(PROPS_COMMAND_LIST_NAME, cmd, btnX, btnY);
				
				btnX += btnWidth + btnSpaceWidth;
			}
		}
	}

	/**
	 * 刷新页面,显示当前子标签的道具
	 */
	private static void flushPropsList(int selectTypeIndex) {
		// 刷新列表
		short[] tempPropIds = Depot.getSelTypeItems(selectTypeIndex);
		short[] tempPropNums = Depot.getSelTypeItemAmounts(selectTypeIndex);
		long[] tempPropTimes = Depot.getSelTypeItemLimitTimes(selectTypeIndex);
		propIds 	= tempPropIds;
		propNums	= tempPropNums;
		propTimes  = tempPropTimes;
		//进行分页信息初始化
		if(propIds == null) {
			initPageMsg(0);
		} else {
			initPageMsg(propIds.length);
		}
	}
	
	/**
	 * 获取装备列表信息后, 执行eleIndex，装备数据
	 * @param index
	 */
	private static void checkequip(int index) {
		// For an index past the list the right block is not rebuilt, so it keeps the last cell's
		// buttons and text.
		if(index >= equipIds.length) {
			return;
		}
		String tipStr=null;

		String[] cmds = null;
		int[] resIds = null;
		// Four buttons mean unworn and three mean worn; runEquip tells the cases apart by this
		// count.
		if(index < unuseEquipIds.length) {
			 resIds = new int[]{2918,2655,12088,2865};
			 cmds = new String[]{"装备","强化","炼魂","丢弃"};
		} else {
			 resIds = new int[]{3304,2655,12088};
			 cmds = new String[]{"卸载","强化","炼魂"};
		}
		// The tip is looked up by page-relative eleIndex, which getEleTipStr turns into the
		// absolute index.
		tipStr= getEleTipStr(eleIndex);
		
		// 重新创建命令
		initRightCmd(resIds, cmds, tipStr);
	}
	
	/**
	 * 获取道具列表信息后, 执行eleIndex，道具数据
	 * @param index
	 */
	private static void checkprops(int index) {
		// For an index past the list the right block is not rebuilt.
		if(index >= propIds.length) {
			return;
		}
		String[] cmds = null;
		int[] resIds = null;
		// Usable items on sub-tab 0 get use and drop; usable type-3 items get open, batch open and
		// drop when GameDef.getVersion() reaches the constant; other usable items get open and
		// drop; the rest get drop alone. runProps decides meaning by button count.
		if(Item.getUseProp(propIds[index]) == 1) {
			if (smallLabelIndex == 0) {
				resIds = new int[]{2899, 2865};
				cmds = new String[]{"使用", "丢弃"};
			} else if (Item.getType(propIds[index]) == 3 && GameDef.getVersion() >= 1430000) {
				resIds = new int[]{2566,12036,2865};
				cmds = new String[]{"打开", "批量打开", "丢弃"};
			} else {
				resIds = new int[]{2566, 2865};
				cmds = new String[]{"打开", "丢弃"};
			}
			
		} else {
			 resIds = new int[]{2865};
			 cmds = new String[]{"丢弃"};
		}
		String tipStr;
		tipStr= getEleTipStr(eleIndex);
		// 重新创建命令
		initRightCmd(resIds, cmds, tipStr);
	}
	
	/**
	 * 创建右侧操作按钮
	 * @param resIds 按钮图片
	 * @param cmds 按钮名字
	 * @param tipStr 显示信息
	 */
	private static void initRightCmd(int[] resIds, String[] cmds, String tipStr) {
		// The right block sits 5 pixels right of the list area and below the label row, as wide as
		// rightblockwidth.
		int rightRectX2 = mainbakpos[0] + mainbakpos[2] + 5;
		int rightRectY2 = mainbakpos[1] + UIHandler.LableH;
		int rightRectW2 = rightblockwidth;
		int rightRectH2 = mainbakpos[3] - UIHandler.LableH;
		
		int resID = 12607;
		int w = BaseRes.getResWidth(resID, 0);
		int h = BaseRes.getResHeight(resID, 0);
		
		
		// gailvBtn sits at the block's top-left, sized by its image; the area below it becomes the
		// detail panel.
		gailvBtn = new int[]{rightRectX2 + 3, rightRectY2 + 5, w, h};
		
		
		//概率显示区域
		int tipsX = gailvBtn[0];
		int tipsY = gailvBtn[1] + h;
		int tipsW = rightRectW2 - 6;
		int tipsH = rightRectH2 - h - 5;
		gailvTipShowPos = new int[]{tipsX, tipsY, tipsW, tipsH};
		InfoPanel.destroy(gailvInfoPanel);
		// The detail panel is inset 8 pixels inside its area.
		InfoPanel.newInfoPanel(gailvInfoPanel, new short[]{(short) (tipsX + 8), (short)(tipsY + 8), (short)(tipsW - 16), (short)(tipsH - 16)});
		
		//按钮
		CommandList.destroy(RightRectCmd, true);
		int width = 3;
		int cmdW = UtilAPI.getButtonWidth(width);
		int cmdH = UtilAPI.getButtonHeight(width);
		int cmdposx = rightRectX2;
		int cmdposy = rightRectY2;
		String cmd = "";
		if (0 == CommandList.newCmdGroup(RightRectCmd)) {
			// Layouts by count: one button centred; two at left and right; three at left, centre
			// and right; four put the first three on the bottom row and the fourth above the left
			// one. Insertion order is the index CommandList.run returns.
			if (resIds.length == 1) {
				// 直接创建数据
				cmd = new StringBuffer().append(RightRectCmd).append(cmds[0]).toString();
				Command.newCmd(cmd, width, resIds[0], resIds[0]);
				CommandList.addGroupCmd(RightRectCmd, cmd, cmdposx + (rightRectW2 - cmdW) / 2, cmdposy + rightRectH2 - 10 - cmdH);
			} else if(resIds.length == 2) {
				cmd = new StringBuffer().append(RightRectCmd).append(cmds[0]).toString();
				Command.newCmd(cmd, width, resIds[0], resIds[0]);
				CommandList.addGroupCmd(RightRectCmd, cmd, cmdposx + 10, cmdposy + rightRectH2 - 10 - cmdH);
				
				cmd = new StringBuffer().append(RightRectCmd).append(cmds[1]).toString();
				Command.newCmd(cmd, width, resIds[1], resIds[1]);
				CommandList.addGroupCmd(RightRectCmd, cmd, cmdposx + rightRectW2 - 10 - cmdW, cmdposy + rightRectH2 - 10 - cmdH);
		
			} else if(resIds.length == 3) {
				cmd = new StringBuffer().append(RightRectCmd).append(cmds[0]).toString();
				Command.newCmd(cmd, width, resIds[0], resIds[0]);
				CommandList.addGroupCmd(RightRectCmd, cmd, cmdposx + 10, cmdposy + rightRectH2 - 10 - cmdH);
				
				cmd = new StringBuffer().append(RightRectCmd).append(cmds[1]).toString();
				Command.newCmd(cmd, width, resIds[1], resIds[1]);
				CommandList.addGroupCmd(RightRectCmd, cmd, cmdposx + (rightRectW2 - cmdW) / 2, cmdposy + rightRectH2 - 10 - cmdH);
				
				cmd = new StringBuffer().append(RightRectCmd).append(cmds[2]).toString();
				Command.newCmd(cmd, width, resIds[2], resIds[2]);
				CommandList.addGroupCmd(RightRectCmd, cmd, cmdposx + rightRectW2 - 10 - cmdW, cmdposy + rightRectH2 - 10 - cmdH);
			} else if (resIds.length == 4) {
				cmd = new StringBuffer().append(RightRectCmd).append(cmds[0]).toString();
				Command.newCmd(cmd, width, resIds[0], resIds[0]);
				CommandList.addGroupCmd(RightRectCmd, cmd, cmdposx + 10, cmdposy + rightRectH2 - 10 - cmdH);
				
				cmd = new StringBuffer().append(RightRectCmd).append(cmds[1]).toString();
				Command.newCmd(cmd, width, resIds[1], resIds[1]);
				CommandList.addGroupCmd(RightRectCmd, cmd, cmdposx + (rightRectW2 - cmdW) / 2, cmdposy + rightRectH2 - 10 - cmdH);
				
				cmd = new StringBuffer().append(RightRectCmd).append(cmds[2]).toString();
				Command.newCmd(cmd, width, resIds[2], resIds[2]);
				CommandList.addGroupCmd(RightRectCmd, cmd, cmdposx + rightRectW2 - 10 - cmdW, cmdposy + rightRectH2 - 10 - cmdH);
				
				cmd = new StringBuffer().append(RightRectCmd).append(cmds[3]).toString();
				Command.newCmd(cmd, width, resIds[3], resIds[3]);
				CommandList.addGroupCmd(RightRectCmd, cmd, cmdposx + 10, cmdposy + rightRectH2 - 10 - cmdH - 10 - cmdH);
			}
		}
		
		int descColumn = rightRectW2 - 30;
		// The description height leaves room for the title, the button row and one more button row
		// when there are three or more buttons.
		int descRow = rightRectH2 - 10 - cmdH - 10 - 10 - 2 * BasePaint.getFontHeight() - (resIds.length >= 3 ? cmdH + 10 : 0);
		//滚动框
		InfoPanel.destroy(RightPanle);
		InfoPanel.newInfoPanel(RightPanle, new short[] { (short) (rightRectX2 + 5), (short)(rightRectY2 + BasePaint.getFontHeight() * 2 + 10), (short) descColumn, (short) (descRow)});
		// Content height is the text height for the panel width plus 10, which lets the panel
		// scroll long descriptions.
		InfoPanel.setSize(RightPanle, descColumn, UtilAPI.getStringInRectHeight(tipStr, descColumn) + 10);
	}
	
	/**
	 * 获取道具列表信息后, 执行eleIndex，道具数据
	 * @param index : 道具格子索引
	 */
	private static void pressProps(int index) {
		
		// Rebuilds the right block for the given absolute index.
		checkprops(index);
	}
	
	/**
	 * 道具框架帧
	 * @return
	 */
	private static int runProps() {
		int ret = -1;
		// 正在丢弃，此时不可进行其他操作
		if (propState == PROP_DROP) {
			// The drop flow runs until runThingDrop returns something other than -1.
			int result = valneRen.game.RoleManager.runThingDrop(); 
			if (result != -1 ) {
				propState = PROP_COM;
			}
		}else if (propState == PROP_ROLE_CHANGE_NAME) {
            // Both results 0 and 1 end the rename flow.
            int result = valneRen.game.RoleManager.runRoleChangeName();
            if (result == 0) {
                propState = PROP_COM;
            } else if (result == 1) {
                propState = PROP_COM;
            }
        } else if (propState == PROP_OPEN_BOX) {
			// Waits until neither tip system shows a tip, which happens once the connect tip for
			// the use request has closed.
			if (!UtilAPI.isHaveTip() && !valneRen.game.UtilAPI.isHaveTip()) {
				propState = PROP_COM;
			}
		} else if (propState == PROP_OPEN_MULTI) {
			// -100 cancels; a count of 0 or more from the adjust dialog is handled, with 0 ignored
			// and 1 or more sent as a batch use of curOpenMultiItemId.
			int func = runOpenMuti();			
			if (func == -100) {
				propState = PROP_COM;
			} else if (func >= 0) {
				if (func < 1) {
					return -1;
				}
				UtilAPI.initConnectTip(
						SentenceExtraction.getSentenceByTitle(
								1848, "di_提示开启宝箱", null));
				CpRole.setUseItemStatus(2);
				CpRole.reqUseItem(curOpenMultiItemId, func);
				IsShowUseThing = true;
			}
		} else {
			if (propState == PROP_COM) {
				// runComTip returns 0 for confirm and 1 for cancel; both close the tip, and the
				// frame ends while it is open.
				if (UtilAPI.isTip) {
					int ret1 = UtilAPI.runComTip();
					
					if (ret1 == 0) {
						// 处理道具丢弃，提示道具丢弃的物品信息
						if (IsShowDropThing) {
							// The index is checked again because the list may have changed while
							// the tip was open.
							int index = eleIndex + pageIndex
									* pageCapacityX * pageCapacityY;
							if (index >= propIds.length) {
								return -1;
							}
							short propId = propIds[index]; // 得到道具ID
							// 弹出提示信息
							valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1850, "di_提示物品丢弃", null));
							
							// Drops the whole stack at the selected cell.
							valneRen.game.RoleManager.reqThingDrop(0, propId, propNums[index], -1);	
							IsShowDropThing = false;
						}
						UtilAPI.setIsTip(false);
					} else if (ret1 == 1) {
						UtilAPI.setIsTip(false);
					}
					// 正在提示框中，处理之后，直接返回；
					return -1;
				}
				
				// While the details are open, a press inside them starts a selection and a press
				// anywhere else closes them and clears input; other input ends the frame.
				if(isShowGailv) {
					InfoPanel.run(gailvInfoPanel, 3);
					int ret1 = valneRen.game.UtilAPI.runButtonSelect();
					if(ret1 == 0) {
						if(BaseInput.isPointerAction(1, gailvTipShowPos[0], gailvTipShowPos[1], gailvTipShowPos[2], gailvTipShowPos[3])) {
							valneRen.game.UtilAPI.initButtonSelect(gailvTipShowPos[0], gailvTipShowPos[1], gailvTipShowPos[2], gailvTipShowPos[3]);
						} else if(BaseInput.isPointerAction(1, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH())) {
						// 关闭
							isShowGailv = false;
							BaseInput.clearState();
						} else {
							// 其他任何事件，不执行
							return -1;
						}
					}
				} else {
					// 判断是否处于高亮状态
					int index = eleIndex + pageIndex * pageCapacityX * pageCapacityY;
					// The detail button is active only when Item.getProbabilityDec returns
					// non-empty text; result 2 opens the panel at its top with a height of text
					// height plus 20.
					if(index < propIds.length) {
						String str = Item.getProbabilityDec(propIds[index]);
						if(null != str && !str.equals("")) {
							int ret1 = valneRen.game.UtilAPI.runButtonSelect();
							if(ret1 == 0) {
								// 滑过
					    		if(BaseInput.isPointerAction(1,
					    				gailvBtn[0], gailvBtn[1], gailvBtn[2], gailvBtn[3])) {
					    			valneRen.game.UtilAPI.initButtonSelect(gailvBtn[0], gailvBtn[1], gailvBtn[2], gailvBtn[3]);
								} 
							} else if(ret1 == 2) {
								isShowGailv = true;
								InfoPanel.setOffy(gailvInfoPanel, 0);
								int tipH = UtilAPI.getStringInRectHeight(str, gailvTipShowPos[2] - 16) + 20;
								InfoPanel.setSize(gailvInfoPanel, gailvTipShowPos[2] - 16, tipH);
								BaseInput.clearState();
							}
						}
					}
				}
				
				int result1 = -1;
				// The meaning of a right-block button depends on how many checkprops created: 1, 2
				// or 3.
				result1 = CommandList.run(RightRectCmd);
				
				if (result1 >= 0) {
					int actionNums = CommandList.getCmdNum(RightRectCmd);
					// Two buttons mean use or open at 0 and drop at 1.
					if(actionNums == 2) {
						if (result1 == 0) {
							int index = eleIndex + pageIndex * pageCapacityX * pageCapacityY;
							if (index >= propIds.length) {
								return -1;
							}
							short prop = propIds[index];
							Item.getUseProp(prop);
							
			                //道具31进入改名界面
			                if (prop == 31) {
			                    propState = PROP_ROLE_CHANGE_NAME;
			                    valneRen.game.RoleManager.initRoleChangeName();
			                }else {
				                String tip;
				                if (smallLabelIndex == 0) {
									tip = SentenceExtraction.getSentenceByTitle(1847, "di_提示使用道具", null);
				                } else {
									tip = SentenceExtraction.getSentenceByTitle(1848, "di_提示开启宝箱", null);
				                }
								// A connect tip is shown, then a request to use one item is sent.
								UtilAPI.initConnectTip(tip);
								CpRole.setUseItemStatus(2);
								CpRole.reqUseItem(prop, 1);
								IsShowUseThing = true;
			                }
						} else if (result1 == 1) { //丢弃
							// Drop asks for confirmation first, filling the sentence with stack
							// count and name; IsShowDropThing makes the confirm branch send the
							// drop.
							int index = eleIndex + pageIndex * pageCapacityX * pageCapacityY;
							if (index >= propIds.length) {
								return -1;
							}
							short prop = propIds[index];
							UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(
									1824, "re_提示丢弃道具", new String[][]{
											{"数量", propNums[index]+""},
											{"道具", Item.getName(prop)}}), 0);
							IsShowDropThing = true;
						}
					} else if(actionNums == 1) {
						// A single button is drop.
						if (result1 == 0) {//丢弃
							int index = eleIndex + pageIndex * pageCapacityX * pageCapacityY;
							if (index >= propIds.length) {
								return -1;
							}
							short prop = propIds[index];
							UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(
									1824, "re_提示丢弃道具", new String[][]{
											{"数量", propNums[index]+""},
											{"道具", Item.getName(prop)}}), 0);
							IsShowDropThing = true;
						}
					} else if(actionNums == 3){
						// 使用道具
						if(result1 == 0) {
							// Three buttons mean open at 0, batch open at 1 and drop at 2.
							int index = eleIndex + pageIndex * pageCapacityX * pageCapacityY;
							if (index >= propIds.length) {
								return -1;
							}
							short prop = propIds[index];
							Item.getUseProp(prop);
			                //道具31进入改名界面
			                if (prop == 31) {
			                    propState = PROP_ROLE_CHANGE_NAME;
			                    valneRen.game.RoleManager.initRoleChangeName();
			                }else {
			                	String tip;
				                if (smallLabelIndex == 0) {
									tip = SentenceExtraction.getSentenceByTitle(1847, "di_提示使用道具", null);
				                } else {
									tip = SentenceExtraction.getSentenceByTitle(1848, "di_提示开启宝箱", null);
				                }
								UtilAPI.initConnectTip(tip);
								CpRole.setUseItemStatus(2);
								CpRole.reqUseItem(prop, 1);
								IsShowUseThing = true;
			                }
							
						} else if(result1 == 1) {
							// 批量使用道具
							int index = eleIndex + pageIndex * pageCapacityX * pageCapacityY;
							if (index >= propIds.length) {
								return -1;
							}
							short prop = propIds[index];
							// Batch open applies to type-3 items, with the stack count as the
							// dialog maximum.
							if (Item.getType(prop) == 3) {
								propState = PROP_OPEN_MULTI;
								initOpenMulti(prop, propNums[index]);
							}
						} else if(result1 == 2) {
							//丢弃道具
							int index = eleIndex + pageIndex * pageCapacityX * pageCapacityY;
							if (index >= propIds.length) {
								return -1;
							}
							short prop = propIds[index];
							UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(
									1824, "re_提示丢弃道具", new String[][]{
											{"数量", propNums[index]+""},
											{"道具", Item.getName(prop)}}), 0);
							IsShowDropThing = true;
						}
					}
					
				}
				// The description panel scrolls after the buttons have run.
				InfoPanel.run(RightPanle, 3);
				// 执行背包菜单事件
				int returnValue = runBackground();
				if (returnValue != -1) {
					return returnValue;
				}
				
				// 执行标签页按钮菜单事件
				ret = CommandList.run(PROPS_COMMAND_LIST_NAME);
				// A sub-tab click reloads the list and presses cell 0.
				if (ret >= 0) {
					setSelectedSmallLabel(ret);
				}
				
			}
		}
		
		return -1;
	}

	/**
	 * 销毁道具列表
	 * @param backup 
	 */
	private static void destroyProps(boolean backup) {
		// Command list and id arrays are dropped; propTimes keeps its reference until the next
		// flush.
		CommandList.destroy(PROPS_COMMAND_LIST_NAME, true);
		propIds	= null;
		propNums	= null;
		// Snapshots all six props types together with the current role id.
		if (backup) {
			backupPropBelongRoleId = Role.getId();
			backupPropIds = new short[6][];
			for (int i = 0; i < backupPropIds.length; i++) {
				backupPropIds[i] = Depot.getSelTypeItems(i);
			}
		} else {
			// Without backup, the snapshot is discarded only when another role is active, so
			// closing and reopening with the same role keeps the new-item markers.
			if (backupPropIds != null && backupPropBelongRoleId != Role.getId()) {
				backupPropIds = null;			
			}
		}
	}

	/**
	 * 绘制道具列表
	 */
	private static void paintProps() {
		// 如果不存在tip信息，就正常绘制，
		if(propState == PROP_COM 
				|| (!isHaveTipNow && isHaveTipLast)) {
			// 绘制背景
			paintBackground();
			
			// This block runs in PROP_COM or in the frame a tip disappeared; otherwise only the
			// overlays at the end are drawn.
			BasePaint.setFont(ELE_NAME_FONT_TYPE, ELE_NAME_FONT_SIZE);
			// 绘制格子
			// 格子内元素的下标
			int index = 0;
			
			for (int j = 0; j < pageCapacityY; j++) {
				int y = getGridElePosY(j);

				for (int i = 0; i < pageCapacityX; i++) {
					// When the absolute index passes the list, setting j to pageCapacityY also
					// ends the outer loop. With 31 items and 15 per page, page 2 draws a single
					// cell.
					if (index + (pageIndex * pageCapacityX * pageCapacityY) >= propIds.length) {
						j = pageCapacityY;
						break;
					}
					
					int x = getGridElePosX(i);
					
					// The stack count goes into the enhancedLV slot, which drawEleIconAndName
					// shows on the props tab.
					drawEleIconAndName(UtilAPI.getAsynchronousIcon(Item.getIcon(propIds[index + (pageIndex * pageCapacityX * pageCapacityY)]),0), -1, 
							Item.getName(propIds[index + (pageIndex * pageCapacityX * pageCapacityY)]),
							propNums[index + (pageIndex * pageCapacityX * pageCapacityY)],
							x, y, index, ELE_NAME_FONT_COLOR);
					index++;
					
				}
			}

			BasePaint.resetDefaultFont();
			
			//绘制右边选择道具
			int x = mainbakpos[0] + mainbakpos[2] + 5;
			int y = mainbakpos[1] + UIHandler.LableH;
			// The right block background is drawn even when the selected cell is empty.
			UIHandler.drawSecondComBak(x, y, rightblockwidth, mainbakpos[3] - UIHandler.LableH);
			
			int i = eleIndex + pageIndex * pageCapacityX * pageCapacityY;
			
			// An empty selected cell hides the share button and skips the right-block content.
			if (i >= propIds.length) {
				isShare = false;
				return;
			}
			isShare = true;
			// 绘制道具名字
			String nameDraw = Item.getName(propIds[i]);
			BasePaint.setColor(0xFFFF00);
			y += 5;
			// The name row is two font lines tall; names wider than the field scroll through
			// RollField "title1".
			final int rollfieldH = BasePaint.getFontHeight() * 2;
			BasePaint.setFont(0, 22);
			int fieldW = rightblockwidth - BaseRes.getResWidth(10800, 0) * 2;
			if (BasePaint.getStringWidth(nameDraw) > fieldW) {
				RollField.draw("title1", nameDraw, x + BaseRes.getResWidth(10800, 0), y + (rollfieldH - BasePaint.getFontHeight()) / 2, 
						rightblockwidth - BaseRes.getResWidth(10800, 0) * 2, true, 0xFFFF00);
			} else {
				BasePaint.drawString(nameDraw, x + (rightblockwidth - BasePaint.getStringWidth(nameDraw)) / 2, y + (rollfieldH - BasePaint.getFontHeight()) / 2, 0);
			}
			BasePaint.resetDefaultFont();
			
			CommandList.draw(RightRectCmd);
			
			// pos[5] is the panel's scroll offset, so the text is drawn shifted up by it; the text
			// width grows by 20 when drawScroll returns false.
			short[] pos = InfoPanel.getPosInfo(RightPanle);
			short tempw = pos[2];
			int offset = InfoPanel.drawScroll(RightPanle, pos[0] + pos[2], pos[1] + 5, pos[3] - 10) ? 0 : 20;
			// 绘制物品信息
			BasePaint.drawStringRect(getEleTipStr(eleIndex), pos[0], pos[1] - pos[5], pos[0], pos[1], tempw + offset, pos[3]);
			
			// 绘制概率提示
			String propsDesc = Item.getProbabilityDec(propIds[eleIndex + pageIndex * pageCapacityX * pageCapacityY]);
			// The detail button image is drawn only when the item has that text.
			if(null != propsDesc && !propsDesc.equals("")) {
				BaseRes.drawPng(12607, gailvBtn[0], gailvBtn[1], 0);
			}
			
			// 绘制概率详细信息
			if(isShowGailv) {
				// Details are framed by two box styles over gailvTipShowPos, then drawn with the
				// panel's scroll offset.
				int tipX = gailvTipShowPos[0];
				int tipY = gailvTipShowPos[1];
				int tipW = gailvTipShowPos[2];
				int tipH = gailvTipShowPos[3];
				valneRen.game.UtilAPI.drawBox(5, tipX, tipY, tipW, tipH);
				valneRen.game.UtilAPI.drawBox(22, tipX, tipY, tipW, tipH);
				
				short[] gailvPos = InfoPanel.getPosInfo(gailvInfoPanel);
				int gailvW = pos[2] + (InfoPanel.drawScroll(gailvInfoPanel, gailvPos[0] + gailvPos[2] - 12, gailvPos[1] + 5, gailvPos[3] - 10) ? 0 : 20);
				BasePaint.setColor(0xffffff);
				BasePaint.drawStringRect(propsDesc, gailvPos[0], gailvPos[1] - gailvPos[5], gailvPos[0], gailvPos[1], gailvW, gailvPos[3]);
			}
			
			// 如果有时间限制，则提示时间
			if (propTimes[eleIndex + pageIndex * pageCapacityX * pageCapacityY] > 0) {
				// A limit in the past shows the recycling text; otherwise the remaining
				// milliseconds divided by 1000 are shown as a clock, so 125000 ms left becomes 125
				// seconds.
				long curTime = PageMain.getCurTime();
				int tx = x + 5;
				int ty = mainbakpos[1] + mainbakpos[3] - 85;
				int tw = 210;
				int th = 30;
				valneRen.game.UtilAPI.drawBox(5, tx, ty, tw, th);
				
				long time = propTimes[eleIndex + pageIndex * pageCapacityX * pageCapacityY];
				String str1 = "";
				BasePaint.setColor(0xff0000);
				if (curTime > time) {
					str1 = "回收中...";
					BasePaint.drawString(str1, tx + (tw - BasePaint.getStringWidth(str1)) / 2, ty + (th - BasePaint.getFontHeight()) / 2, 0);
				} else {
					str1 = "限时回收 ";
					int len = BasePaint.getStringWidth(str1);
					String str2 = valneRen.game.UtilAPI.secondToClockType((time - curTime) / 1000);
					int x1 = tx + (tw - 5 - len - BasePaint.getStringWidth(str2)) / 2;
					int y1 = ty + (th - BasePaint.getFontHeight()) / 2;
					BasePaint.drawString(str1, x1, y1, 0);
					BasePaint.drawString(str2, x1 + len, y1, 0);
				}
			}
		}
		// Rename and batch-open overlays are drawn after the list so they appear on top.
		if (propState == PROP_ROLE_CHANGE_NAME) {
            valneRen.game.RoleManager.drawRoleChangeName();
        } else if (propState == PROP_OPEN_MULTI) {
			drawOpenMuti();
		}
	}

	/**
	 * 获得当前道具索引数据
	 */
	private static String getPropsTipStr(int index) {
		if(index >= propIds.length) {
			return null;
		}
		eleTipString = new StringBuffer().append(Item.getName(propIds[index])).append(",").toString();
		eleTipString= "";
		// The tip is the item's description followed by its effect text, in a fixed colour.
		eleTipString = new StringBuffer().append(eleTipString).append(Item.getDec(propIds[index])).toString();
		eleTipString = new StringBuffer().append(eleTipString).append(Item.getEffectDec(propIds[index])).toString();
		eleTipStringColor = 0xd8cfbe;
		

		return eleTipString;
	}
	
	/**
	 * Returns true only when a snapshot exists for the tab and the id is missing from it, so
	 * without a snapshot no item is marked new.
	 */
	private static boolean isPropNew(int tabIndex, int prob) {
		if (backupPropIds == null 
				|| tabIndex < 0 
				|| tabIndex >= backupPropIds.length 
				|| backupPropIds[tabIndex] == null) {
			return false;
		}

		//判断以前界面是否存在
		for (int j = 0; j < backupPropIds[tabIndex].length; j++) {
			if (backupPropIds[tabIndex][j] == prob) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The adjust dialog lets the player pick from 1 to max; its text shows the item name and its
	 * description plus effect.
	 */
	private static void initOpenMulti(int item, int max) {
		curOpenMultiItemId = item;
		String detail = new StringBuffer().append(
				Item.getDec(item)).append(
				Item.getEffectDec(item)).toString();
		String itemName = Item.getName(item);

		CountryManager.initAdjust(1,max,
				SentenceExtraction.getSentenceByTitle(2777, "re_宝箱批量开启", 
                        new String[][]{{"道具名", itemName}, {"使用效果", detail}}), 
				SentenceExtraction.getSentenceByTitle(
						860, "di_输入道具", null));
        
	}
	
	/**
	 * -100 passes through as cancel; other negatives become -1 and non-negatives are narrowed to
	 * int.
	 */
	private static int runOpenMuti() {
		long maxCount = CountryManager.runAdjust();
		if (maxCount == -100L) {
			return -100;
		}
		return (maxCount >= 0) ? (int) maxCount : -1;
	}

	private static void drawOpenMuti() {
		CountryManager.drawAdjust();
	}

	/************************************************************
	 * 							装备列表						*
	 ************************************************************/
	/**
	 * 创建装备列表
	 */
	private static void createEquip() {
		// Starts the equip tab in the normal list state.
		equipState	= EQUIP_COM;

		// Four sub-tabs; their order index is passed to Equip.getDepotEquip.
		if(0 == CommandList.newCmdGroup(EQUIP_COMMAND_LIST_NAME)) {
			String cmdName;
			
			// 提示
			String[] cmdNames = new String[]{"WEAPONS", "HELMET", "ARMOR", "MOUNTS"};
			int[] picIds = new int[]{10221, 10222, 10223, 10224};
			int[] disPicIds = new int[]{10221, 10222, 10223, 10224};
			
			//总体宽度
			int btnWidth = UtilAPI.getButtonWidth(SMALL_LABEL_TYPE);
			// Spacing uses the six-button formula of the props tab, so these four buttons occupy
			// the first four props positions.
			int btnSpaceWidth = (mainbakpos[2] - btnWidth*6)/7;
			int btnX = mainbakpos[0] + btnSpaceWidth;
			int btnY = mainbakpos[1] + UIHandler.LableH + 15;
			
			// 初始化命令
			for(int j = 0; j < cmdNames.length; j++)	{
				cmdName = new StringBuffer().append(EQUIP_COMMAND_LIST_NAME).append("_").append(cmdNames[j]).toString();
				Command.newCmd(cmdName, SMALL_LABEL_TYPE, picIds[j], disPicIds[j]);
				CommandList.addGroupCmd(EQUIP_COMMAND_LIST_NAME, cmdName, btnX, btnY);
				btnX += btnWidth + btnSpaceWidth;
			}
		}
	}
	
	/**
	 * 执行装备框架
	 * 
	 * @return
	 */
	private static int runEquip() {
		int ret = -1;
		
		// 武将装备
		if(equipState == EQUIP_DROP) {
		//装备丢弃
			int result = valneRen.game.RoleManager.runThingDrop(); 
			if (result != -1 ) {
				equipState = EQUIP_COM;
			}
		} else if(equipState == EQUIP_STRENGTHEN)	{
		//装备强化
			int result = valneRen.game.RoleManager.runEquiement();
			if(result == 0) {
				equipState = EQUIP_COM;
			} 
		} else if(equipState == EQUIP_LIANHUN) {
		// 装备炼魂
			int result = EquipLianhun.run();
			if(result == 0) {
				equipState = EQUIP_COM;
			}
		} else if(equipState == EQUIP_WEAR)	{
		//装备
			valneRen.game.RoleManager.runEquiement();
		} else if(equipState == EQUIP_OFF) {
		// 装备卸载，等待卸载回应
			equipState = EQUIP_COM;
		} else {
			// EQUIP_WEAR stays active until equipActionCallBack resets it, while EQUIP_OFF returns
			// to EQUIP_COM one frame after the request.
			if(equipState == EQUIP_COM) {
				// Same confirm handling as the props tab: 0 confirms and 1 cancels.
				if (UtilAPI.isTip) {
					int ret1 = UtilAPI.runComTip();
					
					if (ret1 == 0) {
						// 处理装备丢弃，提示丢弃的物品信息
						if (IsShowDropThing) {
							int index = eleIndex + pageIndex
									* pageCapacityX * pageCapacityY;
							// Drops one piece of equipment by id.
							long itemID = equipIds[index];
							// 弹出提示信息
							valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1850, "di_提示物品丢弃", null));
							
							valneRen.game.RoleManager.reqThingDrop(1, itemID, 1, -1);	
							IsShowDropThing = false;
						}
						UtilAPI.setIsTip(false);
					} else if (ret1 == 1) {
						UtilAPI.setIsTip(false);
					}
					// 正在提示框中，处理之后，直接返回；
					return -1;
				}
				
				int result1 = -1;
				// Four buttons mean an unworn entry and three a worn one, following checkequip.
				result1 = CommandList.run(RightRectCmd);
				if (result1 >= 0) {
					int actionNums = CommandList.getCmdNum(RightRectCmd);
					if (actionNums == 4) {
						int index = eleIndex + pageIndex * pageCapacityX * pageCapacityY;
						// The index is checked against the current list before it is read.
						if (equipIds == null || equipIds.length <= index) {
							return -1;
						}
						long id	= equipIds[index];
						if(result1 == 0) {
						// 装备
							equipState = EQUIP_WEAR;
							// 显示武将选择菜单
							FiefManager.initComListChoose(1, 0);
							// 加锁
							valneRen.game.RoleManager.setEquiementStatus((byte) 4);
						} else if(result1 == 1) {
						//装备强化
							equipState = EQUIP_STRENGTHEN;

							valneRen.game.RoleManager.SetEquimentGeneral(0);
							valneRen.game.RoleManager.setEquiementStatus((byte) 1);
							// Unworn gear is strengthened with general flag 0 and owner -1L.
							GeneralManage.initEquip(id, -1, -1L, 2);
							GeneralManage.setStronger(1);
						} else if(result1 == 2) {
							// 装备炼魂
							equipState = EQUIP_LIANHUN;
							EquipLianhun.init(id, Equip.getEquipGeneralId(id));
						} else if(result1 == 3) {
						//丢弃
							UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(
									1825, "re_提示丢弃装备", new String[][]{
											{"装备", Equip.getName(id)}}), 0);
							IsShowDropThing = true;
						}
					} else if (actionNums == 3) {
						int index = eleIndex + pageIndex * pageCapacityX * pageCapacityY;
						if (equipIds == null || equipIds.length <= index) {
							return -1;
						}
						long id	= equipIds[index];
						// 已经穿戴的装备
						if(result1 == 0) {
							// 装备（卸载）,卸载装备
							equipState = EQUIP_OFF;
							// Sends the take-off request to the owning general and shows a connect
							// tip.
							GeneralManage.statusReqReturn = (byte) 1;
							GeneralManage.reqGeneralEquipCtrl(Equip.getEquipGeneralId(id), id, 1);
							valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1352, "di_联网卸载装备", null));
						} else if(result1 == 1) {
							// 装备（强化）
							equipState = EQUIP_STRENGTHEN;
							valneRen.game.RoleManager.SetEquimentGeneral(1);
							valneRen.game.RoleManager.setEquiementStatus((byte) 1);
							GeneralManage.initEquip(id, -1, Equip.getEquipGeneralId(id), 2);
							GeneralManage.setStronger(1);
						} else if(result1 == 2) {
							// 装备炼魂
							equipState = EQUIP_LIANHUN;
							EquipLianhun.init(id, Equip.getEquipGeneralId(id));
						} 
					}
				}
				// The description panel scrolls, then the background and sub-tabs run as on the
				// props tab.
				InfoPanel.run(RightPanle, 3);
				// 执行背包菜单事件
				int returnValue = runBackground();
				if(returnValue != -1) {
					return returnValue;
				}
				
				// 执行标签页按钮菜单事件
				ret = CommandList.run(EQUIP_COMMAND_LIST_NAME);
				if(ret >= 0) {
					setSelectedSmallLabel(ret);
				}
			}
		}
		
		return -1;
	}
	
	/** 
	 * 销毁装备列表
	 */
	private static void destroyEquip() {
		// Drops the sub-tab commands and all three id arrays.
		CommandList.destroy(EQUIP_COMMAND_LIST_NAME, true);
		unuseEquipIds	= null;
		useEquipIds	= null;
		equipIds	= null;
	}
	
	/**
	 * 绘制装备框
	 */
	private static void paintEquip() {
		// 如果不存在tip信息，就正常绘制，
		if(EQUIP_COM == equipState 
				|| (!isHaveTipNow && isHaveTipLast)) {
			// 绘制背景
			paintBackground();
			
			// Painted in EQUIP_COM or in the frame a tip disappeared, as in paintProps.
			BasePaint.setFont(ELE_NAME_FONT_TYPE, ELE_NAME_FONT_SIZE);
			// 绘制格子
			// 格子内元素的下标
			int index	= 0;
			for(int j=0; j<pageCapacityY; j++) {
				int y = getGridElePosY(j);
				for(int i=0; i<pageCapacityX; i++) {
					// The loop ends early past the last entry, exactly as on the props tab.
					if(index + (pageIndex*pageCapacityX*pageCapacityY) >= equipIds.length) {
						j = pageCapacityY;
						break;
					}
					
					// Each cell passes the equipment's effect sprite id, its enhancement level and
					// a name colour from GeneralManager_M.
					int x = getGridElePosX(i);

					// 显示物品信息 
					drawEleIconAndName(UtilAPI.getAsynchronousIcon(Equip.getIcon(equipIds[index+(pageIndex*pageCapacityX*pageCapacityY)]),0), 
							Equip.getIconEffect(equipIds[index+(pageIndex*pageCapacityX*pageCapacityY)]),
							Equip.getName(equipIds[index+(pageIndex*pageCapacityX*pageCapacityY)]),
							Equip.getEquipEnhancedNum(equipIds[index+(pageIndex*pageCapacityX*pageCapacityY)]),
							x, y, index, GeneralManager_M.getEquiStrColor(equipIds[index+(pageIndex*pageCapacityX*pageCapacityY)]));
					index++;
				}
			}
			BasePaint.resetDefaultFont();
			
			//绘制右边选择道具
			int x = mainbakpos[0] + mainbakpos[2] + 5;
			int y = mainbakpos[1] + UIHandler.LableH;
			UIHandler.drawSecondComBak(x, y, rightblockwidth, mainbakpos[3] - UIHandler.LableH);
			
			int i = eleIndex + pageIndex * pageCapacityX * pageCapacityY;
			// An empty selected cell hides the share button and skips the right-block content.
			if (i >= equipIds.length) {
				isShare = false;
				return;
			}
			isShare = true;
			y += 5;
			// 绘制装备名字
			String nameDraw	= Equip.getName(equipIds[i]);
			// Quality is clamped into the range of Equip.QUALITYSTRS, then taken modulo 4 to index
			// the four colours; a clamped value of 6 becomes 2.
			int colorIndex = Equip.getEquipQuality(equipIds[i]);

			// 计算颜色索引(与下标相对应，超过一个循环了)
			if (colorIndex < 0) colorIndex = 0;
			if (colorIndex >= Equip.QUALITYSTRS.length) colorIndex = Equip.QUALITYSTRS.length - 1;
			colorIndex %= 4;
			
			int[] EQUIP_NAME_FONT_COLORS = new int[]{0xD5D3D3, 0x23BEE5, 0x24F009, 0xFFFF00};
			BasePaint.setColor(EQUIP_NAME_FONT_COLORS[colorIndex]);
			final int rollfieldH = BasePaint.getFontHeight() * 2;
			BasePaint.setFont(0, 22);
			int fieldW = rightblockwidth - BaseRes.getResWidth(10800, 0) * 2;
			if (BasePaint.getStringWidth(nameDraw) > fieldW) {
				// Long names scroll through RollField "title2", separate from the props tab's
				// field.
				RollField.draw("title2", nameDraw, x + BaseRes.getResWidth(10800, 0), y + (rollfieldH - BasePaint.getFontHeight()) / 2, 
						rightblockwidth - BaseRes.getResWidth(10800, 0) * 2, true, 0xFFFF00);
			} else {
				BasePaint.drawString(nameDraw, x + (rightblockwidth - BasePaint.getStringWidth(nameDraw)) / 2, y + (rollfieldH - BasePaint.getFontHeight()) / 2, 0);
			}
			
			BasePaint.resetDefaultFont();
			
			y += BasePaint.getFontHeight()+10;
			
			//绘制属性界面
			CommandList.draw(RightRectCmd);
			
			// Text is drawn shifted up by the panel's scroll offset in pos[5].
			short[] pos = InfoPanel.getPosInfo(RightPanle);
			InfoPanel.drawScroll(RightPanle, pos[0] + pos[2], pos[1], pos[3]);
			BasePaint.drawStringRect(getEleTipStr(eleIndex), pos[0], pos[1] - pos[5], pos[0], pos[1], pos[2], pos[3]);
		}

		// 绘制强化界面
		if(equipState == EQUIP_WEAR) {
			// Wear and strengthen share RoleManager's equipment UI; lianhun draws its own, all
			// with isDrawAlph turned off.
			UIHandler.isDrawAlph = false;
			valneRen.game.RoleManager.drawEquiement();
		} else if(equipState == EQUIP_STRENGTHEN) {
			UIHandler.isDrawAlph = false;
			valneRen.game.RoleManager.drawEquiement();
		} else if(equipState == EQUIP_LIANHUN) {
			UIHandler.isDrawAlph = false;
			EquipLianhun.draw();
		}
	}
	
	/**
	 * 获取装备列表信息后, 执行eleIndex，装备数据
	 * 
	 * @param index
	 */
	private static void pressEquip(int index) {
		// Rebuilds the right block for the given absolute index.
		checkequip(index);
	}

	/**
	 * 刷新装备列表显示
	 * */
	private static void flushEquipList(int index)	{
		// 刷新列表
		unuseEquipIds	= Equip.getDepotEquip(1, index);
		useEquipIds	= Equip.getDepotEquip(2, index);
		equipIds	= new long[unuseEquipIds.length + useEquipIds.length];
		
		for(int i=0; i<unuseEquipIds.length; i++) {
			equipIds[i] = unuseEquipIds[i];
		}
		
		int len	= unuseEquipIds.length;
		for(int i=0; i<useEquipIds.length; i++) {
			equipIds[len+i] = useEquipIds[i];
		}

		// 初始化分页信息
		if(equipIds == null) {
			initPageMsg(0);
		} else {
			// Paging is reset to the first page for the combined length.
			initPageMsg(equipIds.length);
		}
	}
	
	/**
	 * 得到当前装备的详细信息
	 * @param index
	 * @return
	 */
	private static String getEquipTipStr(int index) {
		// Indices past the list give no tip.
		if(index >= equipIds.length) {
			return null;
		}
		long id = equipIds[index];
		eleTipString = "";
		// An optional usage line is added first, in its own colour with a line break, followed by
		// the equipment's description text.
		String str = GeneralManager_M.getEquiBeUsedStr(id);
		if(null != str) {
			eleTipString = new StringBuffer().append(eleTipString).append(UtilAPI.getLimitWidthColorStr(str, 0x7ef8c3)).append("\n").toString();
		}
		eleTipString = new StringBuffer().append(eleTipString).append(GeneralManager_M.getEquiThatStr(id)).toString();
		// The tip colour comes from the same source as the cell's name colour.
		eleTipStringColor = GeneralManager_M.getEquiStrColor(id);
		return eleTipString;
	}
	
	// 获得当前正在操作格子，穿脱，强化
	public static long getCurActionEquipID() {
		// Absolute index of the current selection; callers use it to find the equipment a wear or
		// strengthen flow acts on.
		int index	= eleIndex + pageIndex*pageCapacityX*pageCapacityY;
		return equipIds[index];
	}
	
	// 回应操作结果
	public static void equipActionCallBack() {
		// 框架归位
		equipState = EQUIP_COM;
	}
	
	// 回应操作结果
	public static void equipActionResult(boolean shuoldReqDepot, String resultStr) {
		// The equipment list is refreshed first when requested. The result tip then replaces any
		// open tip, the state returns to EQUIP_COM and refreshBackground reloads while keeping
		// page and cell.
		if (shuoldReqDepot) {
			valneRen.game.RoleManager.flushEquiementList();
		}
		
		valneRen.game.UtilAPI.setIsTip(false);
		valneRen.game.UtilAPI.initColorArrayFontTip(resultStr, 1);
		
		equipActionCallBack();
		
		// 刷新背包
		refreshBackground();
	}
	
	// 将数值限制在[min, max]范围内
	public static int limit(int origin ,int min , int max){
		// Clamps into [min, max]; limit(12, 0, 10) is 10 and limit(-3, 0, 10) is 0.
		if(origin<min)
			return min;
		else if(origin>max)
			return max;
		else
			return origin;
	}

    /**
     * Draws an end cap at each side, the right one with transform 2, and tiles the middle. With w
     * 100, cap 10 and tile 30, the middle 80 gets 30, 30 and a last piece clipped to 20.
     */
    public static void fillRectByPng(int respng1, int respng2, int x, int y, int w) {
        int frameW = BaseRes.getResWidth(respng1, 0);
        BaseRes.drawPng(respng1, x, y, 0);
        BaseRes.drawPng(respng1, x + w - frameW, y, 2);
        x += frameW;
        // The tiled middle starts after the left cap and spans w minus both caps.
        w = w - frameW * 2;
        int w2 = BaseRes.getResWidth(respng2, 0);
        int h2 = BaseRes.getResHeight(respng2, 0);
        while (true) {
            if (w < w2) {
                BaseRes.drawPng(respng2, x, y, 0, 0, w, h2, 0, false);
                break;
            } else {
                BaseRes.drawPng(respng2, x, y, 0);
                x += w2;
                w = w - w2;
            }
        }
    }
    
    /**
     * Draws a frame at the left and a state image at the right, centres the dsign image in the
     * space between, and centres "number / allNumber" over it.
     */
    public static void drawPageNum(int frame, int f_align,
            int statepng, int s_align, int datmp, int dsign, 
            int num_type, int number, int allNumber, int x, int y, int rW) {
        int frameW = BaseRes.getResWidth(frame, 0);
        int sW = BaseRes.getResWidth(statepng, 0);
        int frameH = BaseRes.getResHeight(frame, 0);
        BaseRes.drawPng(frame, x, y, f_align);
        BaseRes.drawPng(statepng, x + rW - sW, y, s_align);
        
        x += frameW + datmp;
        // The inner width excludes both images and a datmp margin on each side.
        rW = rW - frameW - sW - datmp * 2;
        
        BaseRes.drawPng(dsign, x + (rW - BaseRes.getResWidth(dsign, 0)) / 2, y, 0);
        // A first call with the draw flag false measures the width used to centre the real draw.
        int w = drawNum(num_type, number, allNumber, 0, 0, false);
        int numH = UtilAPI.getNumH(num_type);
        drawNum(num_type, number, allNumber, x + (rW - w) / 2, y + (frameH - numH) / 2, true);
    }
    
    /**
     * The drawn width of the digit 1 serves as the advance for the separator sign; the return
     * value is the width of number, separator and total together.
     */
    private static int drawNum(int num_type, int number, int allNumber, int x, int y, boolean d) {
        int ex = UtilAPI.drawNum(num_type, 1, -1, x, y, false);
        int rx = UtilAPI.drawNum(num_type, number, -1, x, y, false);
        int lx = UtilAPI.drawNum(num_type, allNumber, -1, x, y, false);
        
        if (d) {
            //当前小页数
            UtilAPI.drawNum(num_type, number, -1, x, y, true);
            
            x += rx;
            UtilAPI.drawSign(11, num_type, x, y);

            UtilAPI.drawNum(num_type, allNumber, -1, x + ex, y, true);
        }
        
        return rx + ex + lx;
    }
	
    /************************************************************
     *                             通用Tip方法                    *
     ************************************************************/
    

    /**
     * @return -1 表示没有空余，否则表示首个可以使用的tip页面下标
     */
    private static int getUnUsedTipWndIdx() {
        // Slots are allocated on first use, ten per array.
        if (tipWnd_Names == null) {
            int length = 10;
            tipWnd_Names = new String[length];
            tipWnd_Tips = new String[length];
            tipWnd_Colors = new int[length];
            tipWnd_TitleResIDs = new int[length];
            tipWnd_needScrolls = new boolean[length];
        }
        
        // Returns the first slot whose name is null, or -1 when all ten are taken.
        int unUsed = -1;
        
        // 找到没使用的空间
        for (int i = 0; i < tipWnd_Names.length; i++) {
            if (tipWnd_Names[i] == null) {
                unUsed = i; 
                break;
            } 
        } // end for
        return unUsed;
    }
    
    /**
     * 获得相应分页信息的索引
     * @param wndName 界面名字
     * @return -1表示不存在
     */
    public static int getTipWndIndex(String wndName) {
        // Names are compared with GeneralManager_M.stringCmp; -1 means no window has that name or
        // nothing has been allocated.
        int ret = -1;
        if (tipWnd_Names == null) {
            return ret;
        }
        
        for (int i = 0; i < tipWnd_Names.length; i++) {
            if (GeneralManager_M.stringCmp(tipWnd_Names[i], wndName)) {
                ret = i;
                break;
            }
        }
        return ret;
    }
    
    /**
     * 创建一个新的弹出tip
     * @param tipWinName 系统中名字唯一
     * @param titleResId
     * @param tipInfo
     * @param textColor
     * @param cmdType 确认/取消这些按钮类型
     * @param cmdResID 包含的按钮集合
     * @return 0表示成功 1表示达到上限个数 2表示name出现了重复
     */
    public static int newTipWnd(String tipWinName, int titleResId, String tipInfo, int textColor, int cmdType, int[] cmdResID) {
        // Box size comes from the shared second-level UI area, reduced by margins and one button
        // row.
        int bH = valneRen.game.UtilAPI.getButtonHeight(8);
        
        tipWndBoxWidth = valneRen.game.UtilAPI.ComSecondUI_W - 10;
        
        tipWinBoxHeight = valneRen.game.UtilAPI.ComSecondUI_CONTENT_H - 15 - bH;
        
        short[] buf = {(short) (valneRen.game.UtilAPI.ComSecondUI_X + 5), (short) (valneRen.game.UtilAPI.ComSecondUI_CONTENT_Y + 5), (short) (tipWndBoxWidth), (short) (tipWinBoxHeight)};
        
        // The shared info panel is rebuilt before the name checks, so a rejected call still resets
        // it.
        InfoPanel.destroy(TIP_WND_INFO_PANEL_NAME);
        InfoPanel.newInfoPanel(TIP_WND_INFO_PANEL_NAME, buf);
        
        //防止name重名
        if (getTipWndIndex(tipWinName) >= 0) {
            return 2;
        }
        
        // 如果有空余
        int index = getUnUsedTipWndIdx();
        if (index == -1) {
            return 1;
        }
        
        // 设置一系列的变量
        int limitnum = UtilAPI.paintStrInLimitWidth(tipInfo, 0, 0,
                tipWndBoxWidth - 10, 0, false);

        tipWnd_needScrolls[index] = (limitnum > tipWinBoxHeight - 10);

        if (tipWnd_needScrolls[index]) {
            limitnum = UtilAPI.paintStrInLimitWidth(tipInfo, 0, 0,
                    tipWndBoxWidth - 15, 0, false);
        }
        
        // 设置容器高度 
        InfoPanel.setSize(TIP_WND_INFO_PANEL_NAME,
                tipWndBoxWidth, limitnum + BasePaint.getFontHeight());
        
        tipWnd_Names[index] = tipWinName;
        tipWnd_Tips[index] = tipInfo;
        tipWnd_TitleResIDs[index] = titleResId;
        tipWnd_Colors[index] = textColor;
        
        // 命令列表
        String cmdlistName = TIP_WND_CMD_LIST_NAME + tipWinName;
        
        // One button is centred. Several buttons share off = box width minus total button width
        // plus 10, split over n-1 gaps. With a box of 400, buttons 100 wide and two buttons, the
        // gap is 210.
        if (0 == CommandList.newCmdGroup(cmdlistName)) {
            String cmdName = null;
            int w = valneRen.game.UtilAPI.getButtonWidth(cmdType);
            int h = valneRen.game.UtilAPI.getButtonHeight(cmdType);
            
            int x = valneRen.game.UtilAPI.ComSecondUI_X;
            int y = valneRen.game.UtilAPI.ComSecondUI_Y + valneRen.game.UtilAPI.ComSecondUI_H - 3 - h;
            
            int off = (tipWndBoxWidth - w * cmdResID.length) + 10;
            
            if (cmdResID.length == 1) {
                x += off / 2;
            } else if (cmdResID.length > 1){
                off /= cmdResID.length - 1;
            }
            
            for (int i = 0; i < cmdResID.length; i++) {
                // Command names end in their index, so runTipWnd returns the index of the button
                // pressed.
                cmdName = cmdlistName + i;
                Command.newCmd(cmdName, cmdType, cmdResID[i], cmdResID[i]);
                CommandList.addGroupCmd(cmdlistName, cmdName, x, y);
                
                x += off + w;
            }
        }
        return 0;
    }
    
    /**
     * 销毁tip提示框，名字与内容置空后该位置可再次使用
     *  
     * @param tipName
     */
    public static void destroyTipWnd(String tipName) {
        // Only name and text are cleared; freeing the name makes the slot reusable, and the other
        // slot values are overwritten on reuse.
        if (tipWnd_Names == null) {
            return;
        }
        
        int index = getTipWndIndex(tipName);
        
        if (index != -1) {
            tipWnd_Names[index] = null;
            tipWnd_Tips[index] = null;
            CommandList.destroy(TIP_WND_CMD_LIST_NAME + tipName, true);
        }
    }
    
    /**
     * 执行tip界面
     * @param tipName
     */
    public static int runTipWnd(String tipName) {
        // Unknown names return -1; otherwise the shared panel scrolls and the window's button
        // index, or -1, is returned.
        if (getTipWndIndex(tipName) == -1) {
            return -1;
        }
        InfoPanel.run(TIP_WND_INFO_PANEL_NAME, 2);
        
        int ret = CommandList.run(TIP_WND_CMD_LIST_NAME + tipName);
        
        return ret;
    }
	
	/**
	 * A null title makes paintTipWnd use the title image stored for the window.
	 */
	public static void paintTipWnd(String wndName) {
		paintTipWnd(wndName, null);
	}
    
    /**
     * 绘制tip 界面
     * @param wndName 界面名字
     * @param title 标题，为null时使用标题图片
     */
	public static void paintTipWnd(String wndName, String title) {
	    // A given title string is drawn; otherwise the stored title resource id is used.
	    int index = getTipWndIndex(wndName);
	    if (index == -1) {
	        return;
	    }
        
        if (title != null) {
            UIHandler.drawComSecondUI(title);
        } else {
            UIHandler.drawComSecondUI((short)tipWnd_TitleResIDs[index]);
        }
	    
	    // 指令
	    CommandList.draw(TIP_WND_CMD_LIST_NAME + wndName);
	    
        // 绘制背景
        int x = valneRen.game.UtilAPI.ComSecondUI_X + 5;
        int y = valneRen.game.UtilAPI.ComSecondUI_CONTENT_Y + 5;
        
        short[] info = InfoPanel.getPosInfo(TIP_WND_INFO_PANEL_NAME);
        
        // info[5] is the panel's scroll offset, subtracted from the text's y position.
        int offy = info[5];
        
        valneRen.game.UtilAPI.drawBox(5, x, y, tipWndBoxWidth, tipWinBoxHeight);
        InfoPanel.drawScroll(TIP_WND_INFO_PANEL_NAME, x + tipWndBoxWidth - 5, y + 3, tipWinBoxHeight - 3 * 2);
        
        // 如果需要滚动
        if (tipWnd_needScrolls[index]) {
            // The clip is saved and restored around the scrolling text, which uses the width 15
            // narrower that newTipWnd measured with.
            int[] clip = BasePaint.getClip();
            
            BasePaint.setClip(x + 5, y + 5, tipWndBoxWidth, tipWinBoxHeight - 10);
            
            UtilAPI.paintStrInLimitWidth(tipWnd_Tips[index], x + 5, (y + 5) - offy, tipWndBoxWidth - 15, 0,
                    tipWnd_Colors[index], true);
            
            BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
        } else {
            // Text that fits uses the 10-pixel inset that newTipWnd measured with.
            UtilAPI.paintStrInLimitWidth(tipWnd_Tips[index], x + 5, (y + 5) - offy, tipWndBoxWidth - 10, 0,
                    tipWnd_Colors[index], true);
        }
    }
}
