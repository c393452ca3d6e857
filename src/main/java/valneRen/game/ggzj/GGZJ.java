/*
 * Runs a board-style screen in which the player rolls for steps along a row of grids loaded from
 * the server through CpGGZJ. A general sprite walks across a horizontally scrolling map, and a
 * side panel offers actions for the grid it stands on. init() sends the info request, and run()
 * and draw() are then called every frame: first they poll that request, then they hand over to the
 * main map loop. updateData copies server values into the static fields, and initMain builds grid
 * positions, buttons and sprites from them, so initMain must run before drawMain reads gridPos or
 * the button arrays. Panel and main buttons open a sub-screen chosen by popStatus, and its result
 * code updates the grid state, starts a walk or rebuilds everything.
 */
package valneRen.game.ggzj;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.ArmyAction;
import valneRen.data.City;
import valneRen.data.Fief;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.ArmyActionManage;
import valneRen.game.Chat;
import valneRen.game.Common;
import valneRen.game.Expedition;
import valneRen.game.FiefManager;
import valneRen.game.GameCopyer;
import valneRen.game.GeneralManage;
import valneRen.game.Internal.RitesDepartmentManager;
import valneRen.game.Internal.cpData.CpInternal;
import valneRen.game.Internal.data.Internal;
import valneRen.game.Internal.data.InternalScript;
import valneRen.game.SceneLoading;
import valneRen.game.TopListView;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.game.World;
import valneRen.game.activity.ShowMultiAwardDetail;
import valneRen.game.activity.ShowTaskGainLog;
import valneRen.game.battletactics.BattleBookManager;
import valneRen.game.comUI.InfoPanel;
import valneRen.game.comUI.InfoPanelHorizon;
import valneRen.gameHD.GeneralManager;
import valneRen.gameHD.RoleManager;

public class GGZJ {
	/** 记录格子类型  <br>
	 * 1-确认<br>
	 * 2-后退<br>
	 * 3-前进<br>
	 * 4、5-宝箱<br>
	 * 6、7-任务<br>
	 * 8-城池<br>
	 * 99-特殊格子<br>
	 */
	private static int[] gridType;
	/**
	 * Daily roll limit copied from CpGGZJ; drawMain shows it after rollCount_remain as
	 * "remaining/max" on the go button.
	 */
	public static int rollCountMax_preDay;
	/** 今日剩余次数 */
	public static int rollCount_remain;
	/** 下次刷新时间 */
	public static long nextFlushTime;
	
	/**
	 * Index into gridType and gridPos of the grid the general stands on; updateData overwrites it
	 * with the server value, and runGeneralMove sets it to the last route entry when a walk ends.
	 */
	public static int curBoxIdx;
		
	
	/** 当前格子类型 */
	public static int curBox_type;
	/** 当前格子状态<br>
	 * 0-未开启<br>
	 * 1-探索中<br>
	 * 2-已开启<br>
	 */
	public static int curBox_state;
	
	/**
	 * Title and short text shown at the top of the box info panel; the title colour comes from
	 * TYPE_COLOR by grid type.
	 */
	public static String curBox_title, curBox_SimpleInfo;
	/** 城池 */
	public static String city_name, city_dec;
	/**
	 * While false on a city grid (type 8), runMain scans expeditions every frame and
	 * drawBoxInfoPanel keeps polling for a refreshed city state.
	 */
	public static boolean city_isWin;
	/** 城池剩余守卫数 */
	public static int city_guardNum;
	/** 前进/后退步数 */
	public static int stepNum;
	/** 当前格子奖励描述 */
	public static String curBox_awardDec="", curBox_awardFootNote="";
	/**
	 * The award arrays below are assigned straight from CpGGZJ and passed to ShowMultiAwardDetail
	 * as a single group when the award view opens.
	 */
	public static int[] curBox_awardIds;
	public static int[] curBox_awardNums;
	public static int[] curBox_awardStrongLevels;
	public static String[] curBox_awardLianhunDecs;
	public static int[] curBox_awardRates;
	/** 当前格子任务指引类型 */
	public static int curBox_taskType;
	/** 当前格子详细任务描述 */
	public static String curBox_dec;

	

	/**
	 * Top-level phase: STATUS_GETINFO while the first info request is pending, STATUS_MAIN once
	 * the map is built.
	 */
	private static int status = 0;
	private static final int STATUS_GETINFO = 0;
	private static final int STATUS_MAIN = 1;
	
	
	/**
	 * 0 means the map takes input; 1 means a pop menu owns input and drawing, and the map loop
	 * (walking, panning, city checks) is paused until it returns.
	 */
	private static int status_main;
	/**
	 * Which main button is held: 1 return, 2 go, 3 locate, 4 rule, 5 record, 6 rank, 0 none; it is
	 * chosen on press and acted on when the release arrives.
	 */
	private static int main_selectIdx;
	
	/**
	 * Button arrays share one layout {x, y, w, h, image}; slot 4 is the image drawn by drawMain
	 * and returnBtn draws it alone.
	 */
	private static int[] ruleBtn;
	private static int[] recordBtn;
	/**
	 * Because this is false, initMain sets recordBtn to null, and both hit-testing and drawing
	 * skip it.
	 */
	private static boolean isShowRecordBtn = false;
	private static int[] rankBtn;
	private static int[] locateBtn;;
	private static boolean isShowLocateBtn;
	
	private static int[] returnBtn;
	private static int[] goBtn;
	/**
	 * 0 hidden, 1 shown and tappable, 2 sliding in, 3 sliding out; each slide lasts
	 * GOBTN_MOVE_DELAY ms from goBtn_moveTime, and drawMain promotes 2 to 1 and 3 to 0 when that
	 * time has passed.
	 */
	private static int goBtn_showState;
	private static long goBtn_moveTime;
	private static final long GOBTN_MOVE_DELAY = 200;
	
	/** 当前关羽人物位置 */
	private static int general_curX,general_curY;
	/** 当前关羽人物朝向 */
	private static int general_curFlip;
	/** 记录关羽ani的sprite */
	private static final String generalSpr = "rollerMapGeneralSpite";
	/** 移动中的路线 */
	private static int[] general_moveGrids;
	/** 移动中当前移动到第几个格子 */
	private static int general_moveCurIdx;
	/**
	 * Start time of a walk; nonzero while walking, and each step of the route takes 500 ms
	 * measured from this value.
	 */
	private static long general_moveTime;
	
	/** 地图显示宽度 */
	private static int showMapW;
	/** 地图显示偏移量, 场景上移动的X、Y */
	private static int showMapOffY,showMapOffX;	
	/**
	 * Matches the literal id used in every InfoPanelHorizon call; that panel only provides drag
	 * scrolling, and its offset is read back into showMapOffX.
	 */
	private static final String INFOPANEL_MAP = "rollerMapInfoPanel";
	
	/**
	 * Screen point where the current touch began, or -1 when no pointer is down; it decides
	 * whether a drag started inside the task description panel.
	 */
	private static int pointStartX=-1,pointStartY=-1;
	
	/** 每个格子的屏幕位置 */
	private static int[][] gridPos;
	
	/** 各类型格子的图片, 格子宽高为 GRID_W、GRID_H */
	private static final int GRID[] = {
		13100, 13100,
		13099,
		13098,		
		13094, 
		13095,		
		13096,
		13097,
		4180,
	}, 
	GRID_W = 150,GRID_H = 75;
	
	
	/**
	 * 0 when no expedition has aim type 7, 1 when one exists, 2 when one of them reports state 1;
	 * runMain recomputes it each map frame only for an untaken city grid.
	 */
	private static int cityExpeditionState;
	
	/**
	 * Start time of a camera pan, 0 when idle; while a pan runs, runGeneralMove returns -1 and the
	 * route preview is not drawn, so walking waits for the camera.
	 */
	private static long mapMoveTime;
	private static int mapMoveStartX,mapMoveEndX;
	/**
	 * The pan takes 300 ms and moves linearly from mapMoveStartX to mapMoveEndX.
	 */
	private static int MAPMOVE_DELAY = 300;
	
	/**
	 * Same 0-3 scheme as goBtn_showState, with a 300 ms slide in from or out to the right screen
	 * edge.
	 */
	private static int boxInfoPanel_showState;
	private static long boxInfoPanel_moveTime;
	private static final long BOXINFOPANEL_MOVE_DELAY = 300;
	/**
	 * Panel rectangle {x, y, w, h} at its resting position; drawBoxInfoPanel adds the slide offset
	 * to x.
	 */
	private static int[] boxInfoPos;
	/**
	 * Parallel to boxInfo_btnPoss, entry by entry; both are null for grid types that get no
	 * buttons.
	 */
	private static int[] boxInfo_btnTypes;
	private static int[][] boxInfo_btnPoss;
	/**
	 * {x, y, w, h, idle image, battle image} for the expedition status button, which is active
	 * only while cityExpeditionState is nonzero.
	 */
	private static int[] exceptionBtn;
	
	
	private static final String BATTLE_SPRITE = "ggzjBattleSprite";
	private static final String boxInfo_taskDecInfoPanel = "boxInfo_taskDecInfoPanel";
	
	/**
	 * Index of the pressed entry in boxInfo_btnTypes, 101 for the expedition status button, -1 for
	 * none.
	 */
	private static int boxInfo_selectIdx;
	private static final boolean isShowCancle = false;
	/**
	 * Button types returned by runBoxInfoPanel; runMain maps each one to a pop menu, and
	 * drawBoxInfoPanel picks a label image from it.
	 */
	private static final int BOX_BTNTYPE_AWARD = 1;
	private static final int BOX_BTNTYPE_WATCH = 2;
	private static final int BOX_BTNTYPE_ATTACK = 3;		
	private static final int BOX_BTNTYPE_CONTINUE = 4;
	private static final int BOX_BTNTYPE_OPENBAG = 5;
	private static final int BOX_BTNTYPE_GIANAWARD = 6;
	private static final int BOX_BTNTYPE_FORWARD = 7;
	private static final int BOX_BTNTYPE_BACKWARD = 8;
	private static final int BOX_BTNTYPE_OK = 9;
	private static final int BOX_BTNTYPE_CANCLE = 10;
	private static final int BOX_BTNTYPE_TASKGUIDE = 11;
	private static final int BOX_BTNTYPE_EXPEDITION = 12;
	/**
	 * Indexed by grid type for the large panel icon; entry 8 is also passed to initException as
	 * the city icon.
	 */
	private static final int TYPE_ICON[] = new int[] {
		-1,
		13119,
		13118,
		13117,
		13114,
		13115,
		13116,
		13116,
		4180,
		-1,
	},
	TYPE_ICON_SMALL[] = new int[] {
		-1,
		-1,
		-1,
		-1,
		13109,
		13110,
		13111,
		13111,
		-1,
	};
	
	/**
	 * Indexed by grid type for the panel title colour; types past the end, such as 99, fall back
	 * to white.
	 */
	private static final int TYPE_COLOR[] = new int[] {
		0xffffff,
		0xffffff,
		0xf0f0f0,
		0xff00f7,
		0x00ff00,
		0x00fff8,
		0xffff00,
		0xff0000,
		0xffffff,		
	};

	/**
	 * 0 watching, 1 an expedition in state 1 was seen, 2 that expedition has ended and a fresh
	 * info request is pending.
	 */
	private static long checkUpdateCityState;
	
	//弹出菜单
	static int popStatus;
	/**奖励展示*/
	static final byte popStatus_showAwardInfo = 1;
	/** 确认请求 */
	static final byte popStatus_confirm = 2;
	/** 领取奖励成功 */
	static final byte popStatus_showGainAwardSuccessTip = 3;
	/**
	 * Entered after chat, internal affairs or battle book screens close, so the grid data is
	 * fetched again before returning to the map.
	 */
	static final byte popStatus_updateInfo = 4;
	/** 奖励记录 */
	static final byte popStatus_showRecord = 5;
	/** 出征城池 */
	static final byte popStatus_exception = 6;
	
	/** 观看战斗 */
	static final byte popStatus_watchBattle = 7;

	/**摇骰子 */
	static final byte popStatus_roll = 8;
	/** 规则 */
	static final byte popStatus_rule = 9;
	/** 放弃 */
	static final byte popStatus_cancle = 10;
	/** 部队行动 */
	static final byte popStatus_armyAction = 11;
	/** 聊天 */
	static final byte popStatus_chat = 12;
	/**
	 * Task guide types 2 to 8 from curBox_taskType map to this value and the values below.
	 */
	static final byte popStatus_killEnemy = 13;
	/** 内政 */
	static final byte popStatus_internal = 14;
	/** 副本 */
	static final byte popStatus_gameCopy = 15;
	static final byte popStatus_zhushuai = 16;
	static final byte popStatus_battletacticsTips = 17;
	static final byte popStatus_battletactics = 18;
	static final byte popStatus_AttackFief= 19;
	/** 排行 */
	static final byte popStatus_rank = 20;
	
	/** 提示显示延迟 */
	private static long popStatus_showTipTime;
	/**
	 * The request tip of the roll, cancel and confirm pops is drawn only after this delay, so a
	 * reply arriving within 500 ms shows no tip at all.
	 */
	private static final long TIP_SHOW_DELAY = 500;	//毫秒
	
	
	
	/**
	 * Must be called before run and draw, because it sends the request that runGetInfo waits on.
	 */
	public static void init() {
		initGetInfo();
		status = STATUS_GETINFO;
	}
	/**
	 * Returns 0 to leave the screen and -1 to stay; giving up on the first request (tip dismissed,
	 * 20 s timeout or a failed result) also leaves.
	 */
	public static int run() {
		if(status == STATUS_GETINFO)
		{
			int reI = runGetInfo();			
			if(reI == 1)
			{
				return 0;
			}
			else if(reI == 0)
			{
				// The data has just arrived, so initMain can copy it and build the layout before
				// the first drawMain.
				status = STATUS_MAIN;
				initMain();
				status = STATUS_MAIN;
			}
		}
		else if(status == STATUS_MAIN)
		{
			int reI = runMain();
			if(reI == 0)
			{
				return 0;
			}
		}
		
		return -1;
	}
	/**
	 * Any status other than STATUS_GETINFO draws the map.
	 */
	public static void draw() {
		if(status == STATUS_GETINFO)
		{
			drawGetInfo();
		}
		else
		{
			drawMain();
		}
	}
	
	
	/**
	 * Also reused by the task pop menus and the city refresh; runGetInfo polls the CpGGZJ request
	 * and response timestamps that this request drives.
	 */
	private static void initGetInfo() {
		UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
		UtilAPI.setIsTip(false);
		CpGGZJ.reqGGZJInfo();
	}
	/**
	 * Returns 1 to give up, 0 when the response result is 1, and -1 while still waiting.
	 */
	private static int runGetInfo() {
		//联网提示
		if(UtilAPI.runComTip()>=0)
		{
			return 1;
		}
		//发送请求超时
		if (BaseUtil.getCurTime() - CpGGZJ.reqGGZJInfoTime_pre > 20000)
		{
			return 1;
		}
		// Results 0, -1 and -2 each show the same "not open" tip, and any result other than 1
		// returns 1.
		if (CpGGZJ.respGGZJInfoTime_pre > 0) 
		{
			if (CpGGZJ.respGGZJInfo_result==1)
			{
				return 0;
			}else
				if (CpGGZJ.respGGZJInfo_result==0)
				{
					UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2602, "di_暂未开放", null), 1);			
				}
				else if (CpGGZJ.respGGZJInfo_result==-1)
				{
					UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2602, "di_暂未开放", null), 1);			
				}
				else if (CpGGZJ.respGGZJInfo_result==-2)
				{

					UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2602, "di_暂未开放", null), 1);			
				}
			return 1;
		}
		return -1;
	}
	private static void drawGetInfo() {
		UtilAPI.drawComTip();
	}
	
	
	
	
	/** 从本地缓存数据更新到这个scirtpt */
	private static void updateData() {
		// Array fields are assigned by reference, so they share storage with CpGGZJ until the next
		// response replaces them.
		gridType = CpGGZJ.boxTypes;
		rollCountMax_preDay = CpGGZJ.rollCountMax_preDay;
		rollCount_remain = CpGGZJ.rollCount_remain;
		nextFlushTime = CpGGZJ.nextFlushTime;
		curBoxIdx = CpGGZJ.curBoxIdx;
		// Requires curBoxIdx to be a valid index into boxTypes; the type is read from the grid
		// table, not sent separately.
		curBox_type = gridType[curBoxIdx];
		
		curBox_state = CpGGZJ.curBox_state;
		curBox_title = CpGGZJ.curBox_title;
		curBox_SimpleInfo = CpGGZJ.curBox_SimpleInfo;
		city_name = CpGGZJ.city_name;
		city_dec = CpGGZJ.city_dec;
		city_isWin = CpGGZJ.city_isWin;
		city_guardNum = CpGGZJ.city_guardNum;
		stepNum = CpGGZJ.stepNum;
		curBox_awardDec = CpGGZJ.curBox_awardDec;
		curBox_awardFootNote = CpGGZJ.curBox_awardFootNote;
		curBox_awardIds = CpGGZJ.curBox_awardIds;
		curBox_awardNums = CpGGZJ.curBox_awardNums;
		curBox_awardStrongLevels = CpGGZJ.curBox_awardStrongLevels;
		curBox_awardLianhunDecs = CpGGZJ.curBox_awardLianhunDecs;
		curBox_awardRates = CpGGZJ.curBox_awardRates;
		curBox_taskType = CpGGZJ.curBox_taskType;
		curBox_dec = CpGGZJ.curBox_dec;
		
	}
	/** 初始化状态 */
	private static void initMain() {
		
		// 初始化数据
		updateData();
		
		
		// 初始化地图
		{
			// Screen sizes and mapIdx are kept for the layout below.
			int screenW = BaseUtil.getScreenW(), screenH = BaseUtil.getScreenH();
			int mapIdx = 13101;
			
			{
				// bakW is the width of one map tile, used as the shift per lap of grids; bakW2 is
				// the width of the leading background, where the first grid starts.
				int bakW = BaseRes.getResWidth(mapIdx, 0);
				
				int bakW2 = BaseRes.getResWidth(13132, 0);
				
				
				int BOX_W = GRID_W, BOX_H = GRID_H;
				
				
				///// 确定格子位置

				int box_Xs[] = {
						0,		75,		150,	225,	300, 375,		450, 525,		600,	675,	750,	825,900,975,1050,960,875,950
				}, 
				box_Ys[] = {
						0,		37,	75, 112, 150, 112,		75,112,		150,	187,	225,	262,225,187,150,112,75,37
				};
				
				//格子开始位置
				int box_Start_w = bakW2;
				// 放在中间
				int box_Start_h = (screenH - 338) / 2;

				// One {x, y, GRID_W, GRID_H} entry per grid, in map coordinates before scrolling.
				gridPos = new int[gridType.length][];
				
				// The offset tables hold 18 positions per lap: grid i uses entry i % 18 and moves
				// right by one map tile per full lap. Example: i = 20 gives entry 2 on lap 1, so x
				// = bakW2 + bakW + 150 and y = box_Start_h + 75.
				int gridXCount = box_Xs.length;
				showMapW = 0;
				for (int i = 0; i < gridType.length; i++) 
				{
					// 计算坐标
					int coordX = i % gridXCount;
					int coordY = (i / gridXCount);
					
					// 每满一轮向右接一张地图
					int screenX = box_Start_w + coordY * (bakW) + box_Xs[coordX];
					int screenY = box_Start_h + box_Ys[coordX];					
					
					gridPos[i] = new int[] {screenX, screenY, BOX_W, BOX_H};
					
					// showMapW tracks the largest grid x, which sets the scroll width.
					if(showMapW < screenX)
					{
						showMapW = screenX;
					}
				}
				
				{
					// The scroll area extends 450 px past the rightmost grid's left edge.
					showMapW += 450;
				}
				
				///// 初始化关羽位置
				{
					// The general stands at the grid centre (half of GRID_W and GRID_H), except on
					// the last grid, where it stands 100 px right of its top-left; runGeneralMove
					// uses the same rule for walk targets.
					int startGridIdx = curBoxIdx;
					int curGridPos[] = gridPos[startGridIdx];
	
					// 基点坐标
					int screenX_start = curGridPos[0];
					int screenY_start = curGridPos[1];
	
					// 偏移量
					int offX = 75;
					int offY = 37;
	
					// 角色坐标
					general_curX = screenX_start + offX;
					general_curY = screenY_start + offY;
					
					if(startGridIdx == gridPos.length - 1)
					{
						general_curX = screenX_start + 100;
						general_curY = screenY_start;
					}
				}
				
				// The sprite must exist before checkResetGeneralSprite_stand selects its
				// animation.
				BaseRes.newSprite(generalSpr, 13102, 0, 0);
			}

			checkResetGeneralSprite_stand(curBoxIdx);

			// Clears any walk in progress, since initMain also runs again when a pop menu returns
			// 4.
			general_moveGrids = null;
			general_moveTime = 0;

		}		
		
		{
			// 移动相关
			showMapOffY = (BaseRes.getResHeight(13101, 0) - BaseUtil.getScreenH()) / 2;
			showMapOffX = general_curX - BaseUtil.getScreenW() / 2;
			{
				if(showMapOffX < 0)
				{
					showMapOffX = 0;
				}
			}
		}
		
		// 初始化地图滑动界面
		{
			// Destroyed first because initMain can run more than once; a size of showMapW lets the
			// user drag across the whole route.
			InfoPanelHorizon.destroy("rollerMapInfoPanel");
			InfoPanelHorizon.newInfoPanel("rollerMapInfoPanel", 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
			InfoPanelHorizon.setSize("rollerMapInfoPanel", showMapW, BaseUtil.getScreenH());
			InfoPanelHorizon.setOffX("rollerMapInfoPanel", showMapOffX);			
		}
		
		//返回按钮
		{
			// Top-right corner, 20 px from the edge.
			int idx = 12959;
			int idx_w = BaseRes.getResWidth(idx, 0), idx_h = BaseRes.getResHeight(idx, 0);
			int btn[] = new int[] { BaseUtil.getScreenW() - idx_w - 20, 5, idx_w, idx_h, idx};
			returnBtn = btn;
		}
		//行动按钮
		{
			// Bottom-centre, 18 px above the edge.
			int idx = 13105;
			int idx_w = BaseRes.getResWidth(idx, 0), idx_h = BaseRes.getResHeight(idx, 0);
			int btn[] = new int[] { (BaseUtil.getScreenW() - idx_w) / 2, BaseUtil.getScreenH() - idx_h - 18, idx_w, idx_h, idx};
			goBtn = btn;
			// The button slides in only when the current grid is resolved (state 2 or 3);
			// otherwise it starts hidden.
			if(curBox_state == 2 || curBox_state == 3)
			{
				showGoBtn();
			}
			else
			{
				goBtn_showState = 0;
			}
		}
		//规则按钮
		{
			// On screens with a notch inset, the rule button moves to 5 px past the inset.
			int topLeft = BaseExt.notchLength();

			int idx = 13106;
			int idx_w = BaseRes.getResWidth(idx, 0), idx_h = BaseRes.getResHeight(idx, 0);
			// Slot 4 holds the icon drawn on the shared frame image, not the frame itself.
			int btn[] = new int[] { 10 * 2, 50 + 25, idx_w, idx_h, (idx + 1)};
			if(topLeft > 0)
			{
				btn[0] = topLeft + 5;
			}
			
			ruleBtn = btn;
		}
		//英雄排行
		{
			// Same size as the rule button, placed below it at its height plus 20 px.
			rankBtn = new int[ruleBtn.length];
			for (int i = 0; i < rankBtn.length; i++) {
				rankBtn[i] = ruleBtn[i];
			}
			rankBtn[1] += ruleBtn[3] + 20;
			rankBtn[4 ] = 13140;
		}
		
		//战报
		{
			// Placed below the rank button in the same way, then discarded when isShowRecordBtn is
			// false.
			recordBtn = new int[rankBtn.length];
			for (int i = 0; i < recordBtn.length; i++) {
				recordBtn[i] = rankBtn[i];
			}
			recordBtn[1] += rankBtn[3] + 20;
			recordBtn[4] = 13060;	//图标
			if(!isShowRecordBtn)
			{
				recordBtn = null;
			}
		}
		
		//定位
		{
			// Whether it shows is decided each frame in drawMain, so the hit test in runMain uses
			// the previous frame's result.
			int idx = 12622;
			int idx_w = BaseRes.getResWidth(idx, 0), idx_h = BaseRes.getResHeight(idx, 0);
			int btn[] = new int[] { ruleBtn[0] + 100, 50 + 25, idx_w, idx_h, 13133};
			locateBtn = btn;
			isShowLocateBtn = false;
		}
		
		//格子信息弹窗
		{
			// The panel opens at start only for unresolved grids (state 0 or 1).
			if(curBox_state == 0 || curBox_state == 1)
			{
				showBoxInfoPanel(curBoxIdx);
			}
			else
			{
				boxInfoPanel_showState = 0;
			}
		}
		
		cityExpeditionState = 0;
		
		status_main = 0;
	}
	/**
	 * Returns 0 to leave the screen and -1 otherwise. In map mode, order matters: panel buttons
	 * first, then main buttons, drag and pan, walking, and finally the city expedition check.
	 */
	private static int runMain() {
		
		if(status_main == 0)
		{
			// This code treats 0 as ready for a new press and 2 as a finished press of the
			// selected button.
			int btnChange = UtilAPI.runButtonSelect();
			// The panel sees the same btnChange, so a release is acted on by whichever of the
			// panel or the main buttons recorded the press.
			int boxInfoR = runBoxInfoPanel(btnChange);
			if(boxInfoR >= 0)
			{
				// Each panel button opens one pop menu; continue, open bag, gain award, forward,
				// backward and ok all send the same reqConfirm request.
				if(boxInfoR == BOX_BTNTYPE_AWARD)
				{
					initPopMenu(popStatus_showAwardInfo);
					status_main = 1;
					return -1;
				}
				else if(boxInfoR == BOX_BTNTYPE_WATCH)
				{
					initPopMenu(popStatus_watchBattle);
					status_main = 1;
					return -1;
				}
				else if(boxInfoR == BOX_BTNTYPE_ATTACK)
				{
					initPopMenu(popStatus_exception);
					status_main = 1;
					return -1;
				}
				else if(boxInfoR == BOX_BTNTYPE_CONTINUE)
				{
					initPopMenu(popStatus_confirm);
					status_main = 1;
					return -1;
				}
				else if(boxInfoR == BOX_BTNTYPE_OPENBAG)
				{
					initPopMenu(popStatus_confirm);
					status_main = 1;
					return -1;
				}
				else if(boxInfoR == BOX_BTNTYPE_GIANAWARD)
				{
					initPopMenu(popStatus_confirm);
					status_main = 1;
					return -1;
				}
				else if(boxInfoR == BOX_BTNTYPE_FORWARD)
				{
					initPopMenu(popStatus_confirm);
					status_main = 1;
					return -1;
				}
				else if(boxInfoR == BOX_BTNTYPE_BACKWARD)
				{
					initPopMenu(popStatus_confirm);
					status_main = 1;
					return -1;
				}
				else if(boxInfoR == BOX_BTNTYPE_OK)
				{
					initPopMenu(popStatus_confirm);
					status_main = 1;
					return -1;
				}
				else if(boxInfoR == BOX_BTNTYPE_CANCLE)
				{
					initPopMenu(popStatus_cancle);
					status_main = 1;
					return -1;
				}					
				else if(boxInfoR == BOX_BTNTYPE_TASKGUIDE)
				{
					// The guide type comes from the server; values outside 1 to 8 do nothing and
					// the map stays active.
					int guideType = curBox_taskType;
					if(guideType == 1)
					{
						initPopMenu(popStatus_chat);
						status_main = 1;
						return -1;
					}
					else if(guideType == 2)
					{
						initPopMenu(popStatus_killEnemy);
						status_main = 1;
						return -1;
					}
					else if(guideType == 3)	//内政
					{
						initPopMenu(popStatus_internal);
						status_main = 1;
						return -1;
					}
					else if(guideType == 4)
					{
						initPopMenu(popStatus_gameCopy);
						status_main = 1;
						return -1;
					}
					else if(guideType == 5)
					{
						initPopMenu(popStatus_zhushuai);
						status_main = 1;
						return -1;
					}
					else if(guideType == 6)
					{
						initPopMenu(popStatus_battletacticsTips);
						status_main = 1;
						return -1;
					}
					else if(guideType == 7)
					{
						initPopMenu(popStatus_battletactics);
						status_main = 1;
						return -1;
					}
					else if(guideType == 8)
					{
						initPopMenu(popStatus_AttackFief);
						status_main = 1;
						return -1;
					}					
				}
				else if(boxInfoR == BOX_BTNTYPE_EXPEDITION)
				{
					initPopMenu(popStatus_armyAction);
					status_main = 1;
					return -1;
				}				
			}
			
			// Only the first matching button is selected, in this order; go counts only when fully
			// shown, and locate only when drawMain flagged it.
			if(btnChange == 0)
			{
				main_selectIdx = 0;
				if (BaseInput.isPointerAction(1,
						returnBtn[0], returnBtn[1], returnBtn[2], returnBtn[3])) {
					UtilAPI.initButtonSelect(returnBtn[0], returnBtn[1], returnBtn[2], returnBtn[3]);
					main_selectIdx = 1;
				}
				else if(goBtn_showState == 1 && BaseInput.isPointerAction(1,
						goBtn[0], goBtn[1], goBtn[2], goBtn[3]))
				{
					UtilAPI.initButtonSelect(goBtn[0], goBtn[1], goBtn[2], goBtn[3]);
					main_selectIdx = 2;
				}
				else if (isShowLocateBtn && BaseInput.isPointerAction(1,
						locateBtn[0], locateBtn[1], locateBtn[2], locateBtn[3])) {
					UtilAPI.initButtonSelect(locateBtn[0], locateBtn[1], locateBtn[2], locateBtn[3]);
					main_selectIdx = 3;
				}
				else if (BaseInput.isPointerAction(1,
						ruleBtn[0], ruleBtn[1], ruleBtn[2], ruleBtn[3])) {
					UtilAPI.initButtonSelect(ruleBtn[0], ruleBtn[1], ruleBtn[2], ruleBtn[3]);
					main_selectIdx = 4;
				}
				else if (recordBtn != null && BaseInput.isPointerAction(1,
						recordBtn[0], recordBtn[1], recordBtn[2], recordBtn[3])) {
					UtilAPI.initButtonSelect(recordBtn[0], recordBtn[1], recordBtn[2], recordBtn[3]);
					main_selectIdx = 5;
				}
				else if (BaseInput.isPointerAction(1,
						rankBtn[0], rankBtn[1], rankBtn[2], rankBtn[3])) {
					UtilAPI.initButtonSelect(rankBtn[0], rankBtn[1], rankBtn[2], rankBtn[3]);
					main_selectIdx = 6;
				}
			}
			else if(btnChange == 2)
			{
				if(main_selectIdx == 1)
				{
					// Leaving the screen from the return button.
					return 0;
				}
				else if(main_selectIdx == 2)
				{
					// A roll is sent only while daily rolls remain; otherwise a limit tip shows
					// and the map stays.
					if(rollCount_remain<=0)
					{
						UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(3376, "di_已达今日上限", null), 1);
					}
					else
					{
						initPopMenu(popStatus_roll);
						status_main = 1;
					}
				}
				else if(main_selectIdx == 3)
				{
					setMapMoveToGeneral();
				}
				else if(main_selectIdx == 4)
				{
					initPopMenu(popStatus_rule);
					status_main = 1;
				}
				else if(main_selectIdx == 5)
				{
					initPopMenu(popStatus_showRecord);
					status_main = 1;
				}
				else if(main_selectIdx == 6)
				{
					initPopMenu(popStatus_rank);
					status_main = 1;
				}
			}	
			
			{
				// Records where a touch started so that the rest of the drag is judged by its
				// starting point.
				int posPointX = BaseInput.getPointX(), posPointY = BaseInput.getPointY();
				if(posPointX >= 0)
				{
					if(pointStartX == -1)
					{
						pointStartX = posPointX;
						pointStartY = posPointY;
					}
				}
				else
				{
					pointStartX = -1;
					pointStartY = -1;
				}
				boolean isSelectTaskInfo = false;
				{
					// If the touch began inside the task description panel, map scrolling is
					// skipped, so dragging the text scrolls only that panel.
					short[] posY = InfoPanel.getPosInfo(boxInfo_taskDecInfoPanel);
					if(posY != null)
					{
						isSelectTaskInfo = BaseUtil.inField(pointStartX, pointStartY, posY[0], posY[1], posY[2], posY[3]);
					}					
				}
						
				//处理移动
				{
					// The pan writes its offset into the panel before the panel runs, and the
					// panel's offset is then read back as the map offset.
					runMapMoveToGeneral();
					
					if(!isSelectTaskInfo)
					{
						InfoPanelHorizon.run("rollerMapInfoPanel", 3);
						showMapOffX = InfoPanelHorizon.getPosInfo("rollerMapInfoPanel")[4];
					}			
				}
			}
		
			// 处理关羽移动
			{
				// When a walk ends, the fields are reloaded from CpGGZJ, which also replaces
				// curBoxIdx with the server value, and the panel opens for that grid.
				if (runGeneralMove() == 1)
				{
					updateData();
					// 显示格子弹窗
					{
						showBoxInfoPanel(curBoxIdx);
					}
				}
			}
			
			// 城池正在攻打
			{
				// Reset every frame, then set to 1 for any expedition with aim type 7 and to 2,
				// returning at once, when one of them is in state 1.
				cityExpeditionState = 0;
				if(!city_isWin && curBox_type == 8)
				{
					long expeditionIds[]= ArmyAction.getExpeditionId();
					if(expeditionIds!= null)
						for (int i = 0; i < expeditionIds.length; i++) 
						{
							if (ArmyAction.getExpeditionaimType(i) == 7) 
							{
								int state = ArmyAction.getExpeditionState(i);
								cityExpeditionState = 1;
								if(state == 1)
								{
									cityExpeditionState = 2;
									return -1;
								}
							}
						}
				
				}
				
			}
		
		}else if(status_main == 1)
		{
			// 弹窗，暂停途中更新
			int popR = runPopMenu();
			// Pop result codes: 0 closed, 1 roll succeeded, 2 award taken or grid confirmed, 3
			// grid given up, 4 rebuild everything.
			if(popR == 0)
			{
				status_main = 0;
			}
			else if(popR == 1)
			{
				// 摇骰子成功
				closeGoBtn();
				// The reply value is passed as the target grid index, and the walk covers every
				// grid between here and there.
				setGeneralMove(CpGGZJ.respGo_step);
				status_main = 0;
			}
			else if(popR == 2)
			{
				// 领取奖励成功/确定收下
				if(curBox_type == 2|| curBox_type == 3)
				{
					int boxIdx = CpGGZJ.curBoxIdx;
					if(boxIdx == curBoxIdx)
					{
						curBox_state = 2;
						showGoBtn();
					}
					else
					{
						// 滑动到当前boxIdx
						setGeneralMove(boxIdx);
					}
				}
				else
				{
					curBox_state = 2;
					showGoBtn();
				}
				status_main = 0;
			}
			else if(popR == 3)
			{
				// 放弃成功
				closeBoxInfoPanel();
				curBox_state = 2;
				showGoBtn();
				
				status_main = 0;
			}
			else if(popR == 4)
			{
				// 重新初始化
				initMain();
				status_main = 0;
			}
		}
				
		
		return -1;
	}
	/**
	 * Draws in layers: background, grids, route preview, general, state marks, panel, top banner
	 * and buttons, then the pop menu on top when one is open.
	 */
	private static void drawMain() {
		
		int screenW = BaseUtil.getScreenW(), screenH = BaseUtil.getScreenH();
		int mapIdx = 13101;
		
		int mapW = BaseRes.getResWidth(mapIdx, 0), mapH = BaseRes.getResHeight(mapIdx, 0);
		
		int mapIdx_bak = 13132;
		int mapW_bak = BaseRes.getResWidth(mapIdx_bak, 0);
		
		// Fills the screen first when it is taller than the map image, so the area below the map
		// is painted over.
		if(screenH > mapH)
		{
			BasePaint.fillRect(0, 0, screenW, screenH);
		}
		
		// 地图背景
		{
			int offY = 0 - showMapOffY;
			{
				// 地图实体
				{
					int bakX = 0 - showMapOffX, bakY = offY;
					
					// The leading background is drawn only while the scroll offset is still inside
					// its width.
					if(showMapOffX < mapW_bak)
					{						
						BaseRes.drawPng(mapIdx_bak, bakX, bakY, 0);
						
					}
					
					
					// Tile count is the ceiling of the remaining width over one tile; for example,
					// 2100 px of route with 1000 px tiles gives 2 plus 1 for the remainder, so 3
					// tiles.
					int mapXCount = (showMapW - mapW_bak) / mapW;
					if((showMapW - mapW_bak) % mapW != 0)
					{
						mapXCount++;						
					}
					
					for (int i = 0; i < mapXCount; i++) 
					{
						int x = mapW * i + mapW_bak - showMapOffX;
						// Tiles fully off either side of the screen are skipped.
						if(x < screenW && x + mapW > 0)
						{
							BaseRes.drawPng(mapIdx, x, offY, 0);
						}
					}
				}

			}
		}
		
		// 所有格子
		{
			int gridW = GRID_W, offX, offY;
			offX = 11;
			offY = 5;
			
			// Grids are drawn in index order with horizontal culling only, each with the image for
			// its type or a fallback when the type is outside GRID.
			for (int i = 0; i < gridPos.length; i++) 
			{
				int[] coords = gridPos[i];
						
				int realX = coords[0] - showMapOffX;
				int realY = coords[1];

				if(realX + gridW >= 0 && realX <= screenW)
				{
					int type = gridType[i];
					
					int idx = 13100;
					if(type < GRID.length)
					{
						idx = GRID[type];
					}
					int flip= 0;
					// A city grid's image is flipped when the previous grid has the smaller y.
					if(type == 8)
					{
						if(i > 0)
						{
							int y_pre = gridPos[i - 1][1];
							int y_now = realY ;
							if(y_pre < y_now)
							{
								flip = 2;
							}
						}
					}
					else if(type == 99)
					{
						idx = 13141;
						realY -= 40;
						BaseRes.drawPng(13134, realX + offX + 90, realY + offY - 55, 0);
					}
					
					BaseRes.drawPng(idx, realX + offX, realY + offY, flip);
				}
			}
			
			
		}
		
		// 显示移动路线
		{
			int idx = 13108;
			
			// 为了不和移动碰撞
			if(general_moveTime != 0 && mapMoveTime == 0)
			{
				long delay = BaseUtil.getCurTime() - general_moveTime;
				int delay_s = 10;
				
				for (int i = general_moveCurIdx; i < general_moveGrids.length; i++) 
				{
					int gridIdx = general_moveGrids[i];
					
					int arr[] = gridPos[gridIdx];
					
					int X = arr[0] - showMapOffX, Y = arr[1];
					
					int delay_cur = delay_s + i * 100;
				
					if(delay < delay_cur)
					{
						Y = (int)(Y * delay / delay_cur);
					}

					BaseRes.drawPng(idx, X + 70, Y , 0);
				}
			}
		}
		
		
		
		// 显示关羽
		{
			// Only x is shifted by the scroll offset; the sprite's y is used as laid out.
			int aim_x = general_curX - showMapOffX;
			int aim_y = general_curY;
			
			BaseRes.moveSprite(generalSpr, aim_x, aim_y);
			
			BaseRes.runSprite(generalSpr);
			
			BaseRes.drawSprite(generalSpr, general_curFlip);
			
			String gName = "关羽";
			UtilAPI.drawStokeText(gName, aim_x - BasePaint.getStringWidth(gName) / 2, aim_y - 65, 0xffff, 0, 0);
		}			
		
		// 显示现在所处状态
		if(curBox_type < TYPE_ICON_SMALL.length)
		{
			int idx = TYPE_ICON_SMALL[curBox_type];
			if(idx >= 0 && (curBox_state == 0 || curBox_state == 1))
			{
				int[] pos = gridPos[curBoxIdx];
				BaseRes.drawPng(idx, pos[0] - showMapOffX + 58, pos[1] + 45, 0);
			}
		}
		
		// While the city is under attack, a battle sprite is created, placed at the grid centre
		// and run every frame.
		if(cityExpeditionState == 2 && curBox_type == 8)
		{
			int[] pos = gridPos[curBoxIdx];
			int x = pos[0] - showMapOffX, y = pos[1];
			x += 75;
			y+= 37;

			String sprName = "cityBattle_GGZJ";
			int resIdx = 4576;
			
			BaseRes.newSprite(sprName, resIdx, x, y);
			BaseRes.moveSprite(sprName, x, y);
			BaseRes.playSprite(sprName, 5, -1);
			BaseRes.runSprite(sprName);
			BaseRes.drawSprite(sprName, 0);
		}
		
		// 每个格子弹窗
		{
			drawBoxInfoPanel();
		}
		
		//顶部banner
		{
			int idx = 13130;
			int idx_w = BaseRes.getResWidth(idx, 0);
			int x = (screenW - idx_w) / 2, y = 0;
			BaseRes.drawPng(idx, x, y, 0);
			{
				int idx2 = 13103;
				BaseRes.drawPng(idx2, x + 400, y + 5, 0);
			}
		}
		
		//规则按钮
		{
			int idx = 13106;
			int x = ruleBtn[0], y = ruleBtn[1];
			
			BaseRes.drawPng(idx, x, y, 0);
			
			BaseRes.drawPng(ruleBtn[4], x + 5, y + 5, 0);
		}
		//记录
		if(recordBtn != null)
		{
			int x = recordBtn[0], y = recordBtn[1];
			
			int idx = 13106;			
			BaseRes.drawPng(idx, x, y, 0);			
			BaseRes.drawPng(recordBtn[4], x + 5, y + 5, 0);
		}
		//排行
		{
			int x = rankBtn[0], y = rankBtn[1];
			
			int idx = 13106;			
			BaseRes.drawPng(idx, x, y, 0);			
			BaseRes.drawPng(rankBtn[4], x + 5, y + 5, 0);
		}
		
		// 定位按钮
		{
			// The general's screen x decides the locate button: shown when off screen, and drawn
			// rotated when the general lies to the left (screen x under 100).
			isShowLocateBtn = false;
			int aim_x = general_curX - showMapOffX;
			if(aim_x < 0 || aim_x > screenW)
			{
				isShowLocateBtn = true;
			}
			
			if(isShowLocateBtn)
			{
				
				
				int idx = 13106;
				int x = locateBtn[0], y = locateBtn[1];				
				
				int rot =0;
				if(aim_x < 100)
				{
					rot = 2;
				}
				
				BaseRes.drawPng(idx, x, y, rot);
				BaseRes.drawPng(locateBtn[4], x + 8, y + 6, rot);
			}

		}
		
		// 行动按钮
		{
			// Slide states end here in draw, so runMain can tap the go button only after a frame
			// has promoted it to 1.
			if(goBtn_showState == 2)
			{
				if(BaseUtil.getCurTime() - goBtn_moveTime >= GOBTN_MOVE_DELAY)
				{
					goBtn_showState = 1;
				}
			}
			else if(goBtn_showState == 3)
			{
				if(BaseUtil.getCurTime() - goBtn_moveTime >= GOBTN_MOVE_DELAY)
				{
					goBtn_showState = 0;
				}
			}
			if(goBtn_showState != 0)
			{

				int x = goBtn[0], y = goBtn[1], w = goBtn[2], h = goBtn[3];

				int bakResIdx = 13104;
				int btnResIdx = 13105;
				int tipResIdx = 13129;
				int offY = 0;
				
				int tipH = BaseRes.getResHeight(bakResIdx, 0);
				
				long curTime = BaseUtil.getCurTime();
				if(goBtn_showState == 2)
				{
					long delay = curTime - goBtn_moveTime;
					if(delay > GOBTN_MOVE_DELAY)
					{
						delay = GOBTN_MOVE_DELAY;
					}
					// Sliding in moves the offset from tipH down to 0, and sliding out from 0 up
					// to tipH; for example, tipH 100 and 50 ms of 200 gives 75 when showing.
					offY = (int)(tipH - tipH * delay / GOBTN_MOVE_DELAY);
				}
				else if(goBtn_showState == 3)
				{
					long delay = curTime - goBtn_moveTime;
					if(delay > GOBTN_MOVE_DELAY)
					{
						delay = GOBTN_MOVE_DELAY;
					}
					offY = (int)(tipH * delay / GOBTN_MOVE_DELAY);
				}
				
				y += offY;
				
				
				
				BaseRes.drawPng(bakResIdx, x - 95, y - 50, 0);

				BaseRes.drawPng(btnResIdx, x, y, 0);
				BaseRes.drawPng(tipResIdx, x + 12, y + 30, 0);
				
	
				// The "remaining/max" count is centred on the button width by measuring both
				// numbers and the sign first.
				int nf = 5;
				
				int signW = UtilAPI.getNumW(nf);
				int no1W = UtilAPI.getNumW(nf, rollCount_remain);
				int no2W = UtilAPI.getNumW(nf, rollCountMax_preDay);
				
				int nameX = x + (w - (no1W + signW + no2W)) / 2;	
				UtilAPI.drawNum(nf, rollCount_remain, -1, nameX, y + 15, true); 
				nameX += no1W;
				
				UtilAPI.drawSign(11, nf, nameX, y + 15); 
				nameX += signW;
				
				UtilAPI.drawNum(nf, rollCountMax_preDay, -1, nameX, y + 15, true); 
			}
		}
		
		//返回按钮
		{
			BaseRes.drawPng(returnBtn[4], returnBtn[0], returnBtn[1], 0);
		}
		
		// The pop menu is drawn over the finished map frame.
		if(status_main == 1)
		{
			drawPopMenu();
		}
	}
	
	
	/**
	 * Chooses the standing animation and flip from where the next grid lies, so the general faces
	 * along the route; the last grid uses animation 1 unflipped.
	 */
	private static void checkResetGeneralSprite_stand(int boxIdx) {
		int superIdx = 0;
		int gridPosI[] = gridPos[boxIdx];
		
		int arr_max = gridPos.length;

		if (boxIdx == arr_max - 1) {
			// 最后一个点 不要动
			superIdx = 1;
			general_curFlip = 0;
		}
		else if (boxIdx < arr_max - 1) {
			// 看下个点的位置是哪里
			{
				int idxNext = boxIdx + 1;
				int gridPosI_next[] = gridPos[idxNext];
				
				int ni_x =gridPosI[0], ni_y= gridPosI[1];
				int nin_x = gridPosI_next[0], nin_y = gridPosI_next[1];
				
				// Downward and right gives animation 1 flipped, downward and left gives 0, upward
				// and left gives 0 flipped, and anything else gives 0 unflipped.
				if(ni_y < nin_y)	//下行
				{
					if(ni_x < nin_x)	//向右边
					{
						superIdx = 1;
						general_curFlip = 2;
					}
					else
					{
						superIdx = 0;
						general_curFlip = 0;
					}
				}
				else
				{
					if(ni_x > nin_x)	//向左边
					{
						superIdx = 0;
						general_curFlip = 2;
					}
					else
					{
						superIdx = 0;
						general_curFlip = 0;
					}
				}

			}
		}
		
		BaseRes.playSprite(generalSpr, superIdx, -1);
	}
	// 关羽朝向两个格子的关系
	private static void checkResetGeneralSprite_move(int preBoxIdx, int nextBoxIdx) {
		// Walking uses animation 3 for downward legs and 2 for upward legs, flipped for down-right
		// and up-left; a leg with equal y or equal x keeps animation 2 and the previous flip.
		int superIdx = 2;
		
		int gridPosI[] = gridPos[preBoxIdx];
		int gridPosI_next[] = gridPos[nextBoxIdx];

		{

			int ni_x =gridPosI[0] + 75, ni_y= gridPosI[1] + 37;
			int nin_x = gridPosI_next[0] + 75, nin_y = gridPosI_next[1] + 37;
			
			if(ni_y < nin_y)	//下行
			{
				if(ni_x < nin_x)	//向右边
				{
					superIdx = 3;
					general_curFlip = 2;
				}
				else if(ni_x > nin_x)
				{
					superIdx = 3;
					general_curFlip = 0;
				}
			}
			else if(ni_y > nin_y)
			{
				if(ni_x < nin_x)	//向右边
				{
					superIdx = 2;
					general_curFlip = 0;
				}
				else if(ni_x > nin_x)
				{
					superIdx = 2;
					general_curFlip = 2;
				}
			}
		}
		BaseRes.playSprite(generalSpr, superIdx, -1);
	}
	
	
	/**
	 * Clamps the target to the grid range and returns without change when it equals the current
	 * grid. It builds an inclusive route, for example 3 to 6 gives [3, 4, 5, 6] and 5 to 2 gives
	 * [5, 4, 3, 2], so the route has at least two entries and step 1 is valid.
	 */
	private static void setGeneralMove(int aim_gridIdx) {
		
		int max_aimGridIdx = gridType.length - 1;
		if(aim_gridIdx >= max_aimGridIdx)
		{
			aim_gridIdx = max_aimGridIdx;
		}
		if(aim_gridIdx < 0)
		{
			aim_gridIdx = 0;
		}
		if(curBoxIdx == aim_gridIdx)
		{
			return;
		}
		// 移动开始时间
		general_moveTime = BaseUtil.getCurTime();
		// 算路线 全体加1 （因为起始点和结束点也要算进去）
		if(curBoxIdx < aim_gridIdx)
		{
			int len = aim_gridIdx - curBoxIdx + 1;
			general_moveGrids = new int[len]; 
			int idx = curBoxIdx;
			for (int i = 0; i < general_moveGrids.length; i++) 
			{
				general_moveGrids[i] = idx;
				idx++;
			}
			
			general_moveCurIdx = 1;
			int k = general_moveCurIdx;
			checkResetGeneralSprite_move(general_moveGrids[k - 1], general_moveGrids[k ]);
			
		}
		else
		{
			int len = curBoxIdx - aim_gridIdx + 1;
			general_moveGrids = new int[len]; 
			int idx = curBoxIdx;
			for (int i = 0; i < general_moveGrids.length; i++) 
			{
				general_moveGrids[i] = idx;
				idx--;
			}
			
			general_moveCurIdx = 1;
			int k = general_moveCurIdx;
			checkResetGeneralSprite_move(general_moveGrids[k - 1], general_moveGrids[k ]);
		}
		
		// The camera pan must finish before runGeneralMove starts advancing the walk.
		setMapMoveToGeneral();
	}
	/**
	 * @return -1未移动 0移动中 1移动结束
	 */
	private static int runGeneralMove() {
		if(mapMoveTime > 0)
		{
			return -1;
		}
		
		// 处理移动
		if(general_moveTime > 0)
		{
			int isFinish = 0;
			long curTime = BaseUtil.getCurTime();

			// 位置
			{
				int i_pre = general_moveGrids[general_moveCurIdx - 1];
				int gridPos_pre[] = gridPos[i_pre];
				int x_pre = gridPos_pre[0] + 75, y_pre = gridPos_pre[1] + 37;
				
				int i_nex = general_moveGrids[general_moveCurIdx];
				int gridPos_next[] = gridPos[i_nex];
				int x = gridPos_next[0], y = gridPos_next[1];
				
				
				x += 75;
				y += 37;
				
				// The last grid's stand point matches the one set in initMain.
				if(i_nex == gridPos.length - 1)
				{
					// 位于最后一点的时候 
					x = gridPos_next[0] + 100;
					y = gridPos_next[1];						
				}
				
				int delay_s = 500;
				long delay = curTime - general_moveTime;
				// Only one step is completed per frame, so a long frame delay shortens the next
				// leg rather than skipping grids.
				if(delay >= delay_s * general_moveCurIdx)
				{
					general_curX = x;
					general_curY = y;	
					
					// On the final step, the route's last grid becomes curBoxIdx, the walk state
					// is cleared and the standing animation is picked.
					if(general_moveCurIdx >= general_moveGrids.length - 1)
					{
						// 完成
						isFinish = 1;
						curBoxIdx = general_moveGrids[general_moveCurIdx ];
						general_moveTime = 0;
						general_moveGrids = null;
						checkResetGeneralSprite_stand(curBoxIdx);
					}
					else
					{
						general_moveCurIdx++;
						checkResetGeneralSprite_move(general_moveGrids[general_moveCurIdx - 1], general_moveGrids[general_moveCurIdx]);
					}					
				}
				else
				{
					delay = delay - delay_s * (general_moveCurIdx - 1);
					general_curX = (int)(x_pre + (x - x_pre) * delay / delay_s);
					general_curY = (int)(y_pre + (y - y_pre) * delay / delay_s);
					
				}					
				
			}
			
			
			// While walking, the camera centres the general each frame, overriding any drag,
			// clamped at 0 on the left.
			showMapOffX = general_curX - BaseUtil.getScreenW() / 2;
			if(showMapOffX < 0)
			{
				showMapOffX = 0;
			}
			InfoPanelHorizon.setOffX("rollerMapInfoPanel", showMapOffX);			
			
			if(isFinish == 1)
			{
				return 1;
			}
			return 0;
		}
		return -1;
	}
	
	/**
	 * Pans only when the general is more than about 100 px from screen centre; on a 1280 px
	 * screen, positions from 541 to 739 do not pan. The target centres the general, clamped at 0.
	 */
	private static void setMapMoveToGeneral() {
		int screenW = BaseUtil.getScreenW(); 
		int rel_x = general_curX - showMapOffX;
		if(rel_x <= screenW / 2 - 100 || rel_x >= screenW / 2 + 100)
		{
			mapMoveTime = BaseUtil.getCurTime();
			mapMoveStartX = showMapOffX;
			mapMoveEndX = general_curX - screenW / 2;
			if(mapMoveEndX < 0)
			{
				mapMoveEndX = 0;
			}
		}
	}
	/**
	 * Linear pan, finished when MAPMOVE_DELAY has passed; the offset is pushed into the drag panel
	 * so a later drag starts from it.
	 */
	private static void runMapMoveToGeneral() {
		if(mapMoveTime > 0)
		{
			long delay = BaseUtil.getCurTime() - mapMoveTime;
			if(delay >= MAPMOVE_DELAY)
			{
				// 移动完成	
				showMapOffX = mapMoveEndX;
				mapMoveTime = 0;
			}
			else
			{
				// 移动中 变相处理
				showMapOffX = (int)(mapMoveStartX + (mapMoveEndX - mapMoveStartX) * delay / MAPMOVE_DELAY);
			}
			// 处理移动
			InfoPanelHorizon.setOffX("rollerMapInfoPanel", showMapOffX);			
		}
	}
	
	
	
	
	/**
	 * Both helpers restart the slide timer, so calling either again restarts the animation.
	 */
	private static void showGoBtn() {
		goBtn_showState = 2;
		goBtn_moveTime = BaseUtil.getCurTime();
	}
	private static void closeGoBtn() {
		goBtn_showState = 3;
		goBtn_moveTime = BaseUtil.getCurTime();
	}
	
	
	/**
	 * Builds the right-side panel, 230 by 400, vertically centred but never above y 75, and its
	 * buttons from the current type and state, not from boxIdx. It also rebuilds the description
	 * scroller and the expedition status button, and clears the selection.
	 */
	private static void showBoxInfoPanel(int boxIdx) {
		{
			boxInfoPanel_showState = 2;
			boxInfoPanel_moveTime = BaseUtil.getCurTime();
		}
		
		int screenW = BaseUtil.getScreenW(), screenH = BaseUtil.getScreenH();
		
		// 总背景框
		{
			int w = 230;
			int h = 400;

			int panelX = screenW - 20 - w, panelY = (screenH - h) / 2	;
			// 偏移量
			if(panelY < 50 + 25)
			{
				panelY = 50 + 25;
			}
			
			boxInfoPos = new int[] {panelX, panelY, w, h};
			
			//按钮
			{
				int type = curBox_type;
				int state = curBox_state;
				//大按钮
				int bigBtnIdx = 13059;
				int bigBtn_idx_w = BaseRes.getResWidth(bigBtnIdx, 0), bigBtn_idx_h = BaseRes.getResHeight(bigBtnIdx, 0);
				
				//小按钮
				int smallBtnIdx = 12944;
				int smallBtn_idx_w = BaseRes.getResWidth(smallBtnIdx, 0), smallBtn_idx_h = BaseRes.getResHeight(smallBtnIdx, 0);
				
				// Cleared first so that types with no branch below end up with no buttons.
				boxInfo_btnTypes =null;
				boxInfo_btnPoss =null;
				//特殊
				if(type == 4)
				{	//宝箱
					int bigBtnPos[] = new int[] {panelX + (w - bigBtn_idx_w) / 2, panelY + 240, bigBtn_idx_w, bigBtn_idx_h, bigBtnIdx};
					int smallBtnPos[] = new int[] {panelX + (w - smallBtn_idx_w) / 2, panelY + 345, smallBtn_idx_w, smallBtn_idx_h, smallBtnIdx};
					boxInfo_btnTypes = new int[] {BOX_BTNTYPE_AWARD, BOX_BTNTYPE_OPENBAG};
					boxInfo_btnPoss = new int[][] {bigBtnPos, smallBtnPos};
				}
				else if(type == 5)
				{
					int bigBtnPos[] = new int[] {panelX + (w - bigBtn_idx_w) / 2, panelY + 240, bigBtn_idx_w, bigBtn_idx_h, bigBtnIdx};
					int smallBtnPos[] = new int[] {panelX + (w - smallBtn_idx_w) / 2, panelY + 345, smallBtn_idx_w, smallBtn_idx_h, smallBtnIdx};
					boxInfo_btnTypes = new int[] {BOX_BTNTYPE_AWARD, BOX_BTNTYPE_OPENBAG};
					boxInfo_btnPoss = new int[][] {bigBtnPos, smallBtnPos};
				}
				else if(type == 6)
				{
					// Task grids offer taking the award when in state 0 and the task guide
					// otherwise.
					if(state == 0)
					{
						int smallBtnPos[] = new int[] {panelX + (w - smallBtn_idx_w) / 2, panelY + 345, smallBtn_idx_w, smallBtn_idx_h, smallBtnIdx};
						boxInfo_btnTypes = new int[] {BOX_BTNTYPE_GIANAWARD};
						boxInfo_btnPoss = new int[][] {smallBtnPos};
					}
					else
					{
						int smallBtnPos[] = new int[] {panelX + (w - smallBtn_idx_w) / 2, panelY + 345, smallBtn_idx_w, smallBtn_idx_h, smallBtnIdx};
						boxInfo_btnTypes = new int[] {BOX_BTNTYPE_TASKGUIDE};
						boxInfo_btnPoss = new int[][] {smallBtnPos};
					}
				}
				else if(type == 7)
				{
					if(state == 0)
					{
						int smallBtnPos[] = new int[] {panelX + (w - smallBtn_idx_w) / 2, panelY + 345, smallBtn_idx_w, smallBtn_idx_h, smallBtnIdx};
						boxInfo_btnTypes = new int[] {BOX_BTNTYPE_GIANAWARD};
						boxInfo_btnPoss = new int[][] {smallBtnPos};
					}
					else
					{
						int smallBtnPos[] = new int[] {panelX + (w - smallBtn_idx_w) / 2, panelY + 345, smallBtn_idx_w, smallBtn_idx_h, smallBtnIdx};
						boxInfo_btnTypes = new int[] {BOX_BTNTYPE_TASKGUIDE};
						boxInfo_btnPoss = new int[][] {smallBtnPos};
					}
				}	
				else if(type == 3)
				{
					int smallBtnPos[] = new int[] {panelX + (w - smallBtn_idx_w) / 2, panelY + 345, smallBtn_idx_w, smallBtn_idx_h, smallBtnIdx};
					boxInfo_btnTypes = new int[] {BOX_BTNTYPE_FORWARD};
					boxInfo_btnPoss = new int[][] {smallBtnPos};
				}
				else if(type == 2)
				{
					int smallBtnPos[] = new int[] {panelX + (w - smallBtn_idx_w) / 2, panelY + 345, smallBtn_idx_w, smallBtn_idx_h, smallBtnIdx};
					boxInfo_btnTypes = new int[] {BOX_BTNTYPE_BACKWARD};
					boxInfo_btnPoss = new int[][] {smallBtnPos};
				}
				else if(type == 1)
				{
					int smallBtnPos[] = new int[] {panelX + (w - smallBtn_idx_w) / 2, panelY + 345, smallBtn_idx_w, smallBtn_idx_h, smallBtnIdx};
					boxInfo_btnTypes = new int[] {BOX_BTNTYPE_OK};
					boxInfo_btnPoss = new int[][] {smallBtnPos};
				}
				else if(type == 8)
				{	
					// City grids offer continue when in state 0 and attack otherwise.
					if(state == 0)
					{
						int smallBtnPos[] = new int[] {panelX + (w - smallBtn_idx_w) / 2, panelY + 345, smallBtn_idx_w, smallBtn_idx_h, smallBtnIdx};
						boxInfo_btnTypes = new int[] {BOX_BTNTYPE_CONTINUE};
						boxInfo_btnPoss = new int[][] {smallBtnPos};
					}
					else
					{
						int smallBtnPos[] = new int[] {panelX + (w - smallBtn_idx_w) / 2, panelY + 345, smallBtn_idx_w, smallBtn_idx_h, smallBtnIdx};
						boxInfo_btnTypes = new int[] {BOX_BTNTYPE_ATTACK};
						boxInfo_btnPoss = new int[][] {smallBtnPos};
					}
				}
				else if(type == 99)
				{
					int bigBtnPos[] = new int[] {panelX + (w - bigBtn_idx_w) / 2, panelY + 240, bigBtn_idx_w, bigBtn_idx_h, bigBtnIdx};
					int smallBtnPos[] = new int[] {panelX + (w - smallBtn_idx_w) / 2, panelY + 345, smallBtn_idx_w, smallBtn_idx_h, smallBtnIdx};
					boxInfo_btnTypes = new int[] {BOX_BTNTYPE_AWARD, BOX_BTNTYPE_GIANAWARD};
					boxInfo_btnPoss = new int[][] {bigBtnPos, smallBtnPos};
				}
				
			}
			
			//详细描述
			{
				// The description scroller is 100 px high, with a content height measured from the
				// text at 190 px wide.
				InfoPanel.destroy(boxInfo_taskDecInfoPanel);
				
				if(curBox_dec != null)
				{
					int tempX = panelX + 20, tempY = panelY + 235;
					int tempW = 190;
					InfoPanel.newInfoPanel(boxInfo_taskDecInfoPanel, new short[] {(short)(tempX), (short)(tempY)
							, (short)tempW, (short)100});
					InfoPanel.setSize(boxInfo_taskDecInfoPanel, tempW, UtilAPI.getStringInRectHeight(curBox_dec, tempW));
				}
			}
			
			//异常
			{
				// The battle sprite created here is moved, run and drawn by drawBoxInfoPanel when
				// cityExpeditionState is 2.
				int bakIdx2 = 446;
				int bakIdx2_w = BaseRes.getResWidth(bakIdx2, 0), bakIdx2_h = BaseRes.getResHeight(bakIdx2, 0);
				
				
				int bakIdx3 = 448;
				int x = panelX + (w - bakIdx2_w) / 2, y = panelY + 220;				
				exceptionBtn = new int[] {x, y,bakIdx2_w, bakIdx2_h, bakIdx2, bakIdx3};
				
				// 特效
				{
					int idx = 8743;					
					int x2 = x;
					int y2 = y;
					x2 += 20;
					y2 -= 0;
					
					BaseRes.newSprite(BATTLE_SPRITE, idx, x2, y2);	
					BaseRes.moveSprite(BATTLE_SPRITE, x2, y2-3);
					BaseRes.playSprite(BATTLE_SPRITE, 0, -1);	
				}
			}
		}


		boxInfo_selectIdx = -1;
	}
	
	/**
	 * Does nothing when already hidden, so a hidden panel does not animate out.
	 */
	private static void closeBoxInfoPanel() {
		if(boxInfoPanel_showState != 0)
		{
			boxInfoPanel_showState = 3;
			boxInfoPanel_moveTime = BaseUtil.getCurTime();
		}
	}
	/** @return -1无操作, 否则为点中的按钮类型 */
	private static int runBoxInfoPanel(int btnChange) {
		if(boxInfoPanel_showState == 2)	//弹出中
		{
			if(BaseUtil.getCurTime() - boxInfoPanel_moveTime >= BOXINFOPANEL_MOVE_DELAY)
			{
				boxInfoPanel_showState = 1;
			}
		}
		else if(boxInfoPanel_showState == 3)	//收起中
		{
			if(BaseUtil.getCurTime() - boxInfoPanel_moveTime >= BOXINFOPANEL_MOVE_DELAY)
			{
				boxInfoPanel_showState = 0;
			}
		}
		else if(boxInfoPanel_showState == 1)
		{
			if(curBox_dec != null)
			{
				InfoPanel.run(boxInfo_taskDecInfoPanel, 3);
			}
			
			if(btnChange == 0)
			{
				boxInfo_selectIdx = -1;

				if(boxInfo_btnTypes != null)
				{
					for (int i = 0; i < boxInfo_btnTypes.length; i++) 
					{
						int box_i[] = boxInfo_btnPoss[i];
						int x = box_i[0], y = box_i[1], w = box_i[2], h = box_i[3];
						
						if (BaseInput.isPointerAction(1,
								x, y, w, h)) {
							UtilAPI.initButtonSelect(x, y, w, h);
							boxInfo_selectIdx = i;
						}
					}
				}
				//异常
				{
					boolean isException = (cityExpeditionState != 0);
					if(isException)
					{
						int x = exceptionBtn[0], y = exceptionBtn[1], w = exceptionBtn[2], h = exceptionBtn[3];
						if (BaseInput.isPointerAction(1,
								x, y, w, h)) {
							UtilAPI.initButtonSelect(x, y, w, h);
							boxInfo_selectIdx = 101;
						}
					}						
				}
				
			}		
			else if(btnChange == 2)
			{	
				// The expedition status button maps to its own type and is not stored in
				// boxInfo_btnTypes.
				if(boxInfo_selectIdx == 101)
				{
					//异常
					return BOX_BTNTYPE_EXPEDITION;
				}
				else if(boxInfo_selectIdx >= 0)
				{
					return boxInfo_btnTypes[boxInfo_selectIdx];
				}				
			}			
		}
		
		return -1;
	}
	/**
	 * The slide offset runs from the screen edge to the resting x; for example, x = 1030 on a 1280
	 * screen gives 250, and halfway through a slide the offset is 125.
	 */
	private static void drawBoxInfoPanel() {
		int fontH = UIHandler.FontH;
		
		if(boxInfoPanel_showState != 0)
		{
			int x = boxInfoPos[0], y = boxInfoPos[1], w = boxInfoPos[2], h = boxInfoPos[3];
			int offX = 0;
			{
				long moveDelay = BOXINFOPANEL_MOVE_DELAY;
				int moveOffX = BaseUtil.getScreenW() - x;
				long curTime = BaseUtil.getCurTime();
				
				if(boxInfoPanel_showState == 2)	//弹出中
				{
					long delay = curTime - boxInfoPanel_moveTime;
					if(delay > moveDelay)
					{
						delay = moveDelay;
					}
					
					offX = (int)(moveOffX - moveOffX * delay / moveDelay);
				}
				else if(boxInfoPanel_showState == 3)	//收起中
				{
					long delay = curTime - boxInfoPanel_moveTime;
					if(delay > moveDelay)
					{
						delay = moveDelay;
					}
					
					offX =(int)(moveOffX * delay / moveDelay);
				}			
			}

			//总背景
			UtilAPI.drawBox(1, x + offX, y, w, h);
			UtilAPI.drawBox(19, x + offX + 4, y + 4, w - 8, h - 8);
			
			{
				// Types inside TYPE_ICON take their icon from it, and only types past its end keep
				// the special-grid image.
				int idx = -1;
				if(curBox_type == 99)
				{
					idx = 13134;
				}
				if(curBox_type < TYPE_ICON.length)
				{
					idx = TYPE_ICON[curBox_type];					
				}
				int idx_w = BaseRes.getResWidth(idx, 0), idx_h = BaseRes.getResHeight(idx, 0);
				int aim_x = x + offX + (w - idx_w) / 2, aim_y = y + 5 + (90 - idx_h) / 2;
				BaseRes.drawPng(idx, aim_x, aim_y, 0);
				
				
				
				if(cityExpeditionState == 2 && curBox_type == 8)
				{
					int x2 = aim_x + idx_w / 2, y2 = aim_y + idx_h / 2;

					String sprName = "cityBattle_GGZJ";
					
					BaseRes.moveSprite(sprName, x2, y2);
					BaseRes.drawSprite(sprName, 0);
				}
			}
			
			
			BasePaint.setFont(0, 24);
			
			{
				int idx_color = 0xffffff;
				if(curBox_type < TYPE_COLOR.length)
				{
					idx_color = TYPE_COLOR[curBox_type];
				}
				
				BasePaint.setColor(idx_color);
				BasePaint.drawString(curBox_title, x + offX + (w - BasePaint.getStringWidth(curBox_title)) / 2, y + 95, 0);
			}
			
			BasePaint.resetDefaultFont();
			{
				int tempX = w - 20, tempY = 75;
				int startX = x + offX + (w - tempX) / 2, startY = y + 125;
				
				BasePaint.setColor(0xffffff);
				BasePaint.drawStringRect(curBox_SimpleInfo, startX, startY, startX, startY, tempX, tempY);				
			}
			
			//详细任务描述
			if(curBox_dec != null)
			{
				// Slot 5 of the scroller info is subtracted from the text's y so the description
				// moves with the scroller inside its fixed box.
				short yf_pos[] = InfoPanel.getPosInfo(boxInfo_taskDecInfoPanel);
				int info_Y = yf_pos[5];
				

				int idx_t = 13120;
				int idx_t_w = BaseRes.getResWidth(idx_t, 0), idx_t_h = BaseRes.getResHeight(idx_t, 0);
				int aim_x = x + offX + (w - idx_t_w) / 2, aim_y = y + 200;
				BaseRes.drawPng(idx_t, aim_x, aim_y, 0);
				
				
				int startX = aim_x + 5;
				int startY = aim_y + 35;
				int tempW = idx_t_w - 10, tempH = idx_t_h - 40;
				
				BasePaint.setColor(0xffffff);
				BasePaint.drawStringRect(curBox_dec, startX, startY - info_Y
						, startX, startY, tempW, tempH);
			}
			
			
			//按钮
			if(boxInfo_btnTypes != null)
			{
				// Each button draws its base image and then a centred label image; award view has
				// no label here.
				int btnNf = 2;
				int btnH = UtilAPI.getNumH(btnNf);
				
				for (int i = 0; i < boxInfo_btnTypes.length; i++) 
				{
					int typeI = boxInfo_btnTypes[i];
					int box_i[] = boxInfo_btnPoss[i];
					int x_i = box_i[0] + offX, y_i = box_i[1], w_i = box_i[2], h_i = box_i[3];
					int idx_i = box_i[4];
					
					// 按钮底图
					BaseRes.drawPng(idx_i, x_i, y_i, 0);

					{
						int idx_m= -1;
						if(typeI == BOX_BTNTYPE_WATCH)
						{
							idx_m = 13121;
						}
						else if(typeI == BOX_BTNTYPE_ATTACK)
						{
							idx_m = 13122;
						}
						else if(typeI == BOX_BTNTYPE_CONTINUE)
						{
							idx_m = 13125;
						}
						else if(typeI == BOX_BTNTYPE_OPENBAG)
						{
							idx_m = 13124;
						}
						else if(typeI == BOX_BTNTYPE_GIANAWARD)
						{
							idx_m = 13125;
						}
						else if(typeI == BOX_BTNTYPE_FORWARD)
						{
							idx_m = 13126;
						}
						else if(typeI == BOX_BTNTYPE_BACKWARD)
						{
							idx_m = 13127;
						}
						else if(typeI == BOX_BTNTYPE_OK)
						{
							idx_m = 13128;
						}
						else if(typeI == BOX_BTNTYPE_CANCLE)
						{
							idx_m = 2651;
						}
						else if(typeI == BOX_BTNTYPE_TASKGUIDE)
						{
							idx_m = 7903;
						}
						
						if(idx_m >= 0)
						{
							int idx_mw = BaseRes.getResWidth(idx_m, 0), idx_mh = BaseRes.getResHeight(idx_m, 0);
							int x_im = x_i + (w_i - idx_mw) / 2, y_im = y_i + (h_i - idx_mh) / 2;
							BaseRes.drawPng(idx_m, x_im, y_im, 0);
							
							// Forward and backward buttons also show the step count from stepNum,
							// centred in a 20 px slot 67 px from the button's left.
							if(typeI == BOX_BTNTYPE_FORWARD || typeI == BOX_BTNTYPE_BACKWARD)
							{
								int moveStep = GGZJ.stepNum;
								int w_num = UtilAPI.getNumW(btnNf, moveStep);
								int x_move = x_i + 67 + (20 - w_num) / 2, y_move = y_i + (h_i - btnH) / 2;
								UtilAPI.drawNum(btnNf, moveStep, -1, x_move, y_move, true); 
							}
						}
					}
				
				}
			}
			
			//状态描述
			if(curBox_type == 8)
			{
				boolean isWin = city_isWin;
				String str = "";
				if(!isWin)
				{
					runCheckUpdateCityState();
					
					str = SentenceExtraction.getSentenceByTitle(3377, "di_剩余守卫", null);
					str += "：" + city_guardNum;
					BasePaint.setColor(0xffffff);
					if(cityExpeditionState == 2)
					{
						str = SentenceExtraction.getSentenceByTitle(11, "di_状态战斗", null) + "..."; 
						BasePaint.setColor(0xff0000);
					}
					BasePaint.drawString(str, x + offX + (w - BasePaint.getStringWidth(str)) / 2, y + 280, 0);
				}
				else
				{
					str = SentenceExtraction.getSentenceByTitle(3378, "di_城池已攻破", null);
					BasePaint.setColor(0x00ff00);
					BasePaint.drawString(str, x + offX + (w - BasePaint.getStringWidth(str)) / 2, y + 280, 0);
				}
			}
			//异常
			{
				// While attacked, the button shows the battle image and the running sprite;
				// otherwise it shows the idle image.
				if(cityExpeditionState != 0)
				{
					int bakIdx2 = 446;
					int bakIdx3 = 448;
					x = exceptionBtn[0] + offX; y = exceptionBtn[1];
					if(cityExpeditionState == 2)
					{

						BaseRes.drawPng(bakIdx3, x, y, 0);
						
						String sprName = BATTLE_SPRITE;
						BaseRes.moveSprite(sprName, x + 20, y -3);
						BaseRes.runSprite(sprName);
						BaseRes.drawSprite(sprName, 0);
					}
					else
					{
						BaseRes.drawPng(bakIdx2, x, y, 0);
					}
				}
			}
		}
	}
	
	/**
	 * Waits for an expedition toward aim type 7 to leave state 1, then re-requests the info. When
	 * the reply arrives, it reloads the fields and rebuilds the panel if the city has just been
	 * taken. A 20 s timeout or any reply returns it to watching.
	 */
	private static void runCheckUpdateCityState() {
		if(curBox_type != 8)
		{
			return;
		}
		if(checkUpdateCityState != 2)
		{
			boolean isOver = false;
			long expeditionIds[]= ArmyAction.getExpeditionId();
			if(expeditionIds!= null)
				for (int i = 0; i < expeditionIds.length; i++) 
				{
					if (ArmyAction.getExpeditionaimType(i) == 7) 
					{
						int state = ArmyAction.getExpeditionState(i);
						
						if(state == 1)
						{
							isOver = true;
							break;
						}
					}
				}	
			
			// Moving from 0 to 1 and then from 1 to 2 ensures the refresh is sent once, only after
			// a seen battle ends.
			if(isOver && checkUpdateCityState == 0)
			{
				checkUpdateCityState = 1;
			}
			if(checkUpdateCityState == 1 && !isOver)
			{
				checkUpdateCityState = 2;
				
				initGetInfo();
			}
			
		}
		if(checkUpdateCityState == 2)
		{
			// 此状态为去请求城池状态 20s超时
			if (BaseUtil.getCurTime() - CpGGZJ.reqGGZJInfoTime_pre > 20000)
			{
				checkUpdateCityState = 0;
			}
			if (CpGGZJ.respGGZJInfoTime_pre > 0) 
			{
				checkUpdateCityState = 0;
				if (CpGGZJ.respGGZJInfo_result==1)
				{
					
					boolean isWin_pre = city_isWin;
					// 获得最新城池信息
					{
						updateData();
						
					}
					
					if(!isWin_pre && city_isWin)
					{
						// 打破城池 更新boxinfo
						showBoxInfoPanel(curBoxIdx);
					}
					
					return;
				}
			}
		}
	}
	
	/** 弹出菜单 */
	public static int initPopMenu(int my_popStatus) {
		popStatus = my_popStatus;
		
		if(popStatus == popStatus_armyAction)
		{
			ArmyActionManage.init();
		}
		else if(popStatus == popStatus_chat)
		{
			Chat.initCommonShow1(0);
			Chat.SwitchLabel(2);
		}
		else if(popStatus == popStatus_killEnemy)
		{
			World.init();
			PageMain.setStatus(PageMain.STATUS_WORLD);
		}		
		else if(popStatus == popStatus_internal)
		{
			initRitesDepartmentShow();
		}
		else if(popStatus == popStatus_gameCopy)
		{
			GameCopyer.isFBCarton = false;
			PageMain.setTempStatus(PageMain.getStatus());
			GameCopyer.initial(4);
		}
		else if(popStatus == popStatus_zhushuai)
		{
			PageMain.setStatus(PageMain.STATUS_EXPEDITION);
			Expedition.initMainMenu();
			Expedition.initPoint(2, City.getCoordinateXs(Fief.getCityId(0)), City.getCoordinateYs(Fief.getCityId(0)));
		}
		else if(popStatus == popStatus_battletacticsTips)
		{
			
			RoleManager.setInitIdx(6);
			RoleManager.init();
			RoleManager.setLableIdx(6);
			PageMain.setStatus(PageMain.STATUS_ROLE_NEW);
		}
		else if(popStatus == popStatus_battletactics)
		{
			// 兵书
			BattleBookManager.init(0);
		}
		else if(popStatus == popStatus_rank)
		{
			// 排行
			TopListView.init();
			TopListView.setMainMenuPanel(5);
		}
		else if(popStatus == popStatus_AttackFief)
		{
			// When no fief is selected, the first fief is used and set as current before the
			// expedition screen opens.
			long Fiefid = Expedition.getCurFiefId();
			if (Fiefid == -1) {
				Fiefid = Fief.getId(0);
				FiefManager.setCurFiefId(Fiefid);
			}
			PageMain.setStatus(PageMain.STATUS_EXPEDITION);
			Expedition.init(Fiefid);
		}
		else if(popStatus == popStatus_showRecord)
		{
			ShowTaskGainLog.init(0);
		}
		else if(popStatus == popStatus_showAwardInfo)
		{
			String title = SentenceExtraction.getSentenceByTitle(2425, "di_奖励", null);
			String title2 = "= " + title + " =";
			// One untitled group of awards, drawn from the current grid arrays.
			ShowMultiAwardDetail.initData(0, title2, -1, new String[] {""}
			, new int[][] {curBox_awardIds}, new int[][] {curBox_awardNums}, new int[][] {curBox_awardStrongLevels}, new String[][] {curBox_awardLianhunDecs});
			ShowMultiAwardDetail.init(0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH(), true);
				
		}
		else if(popStatus == popStatus_exception)
		{
			// The role id is passed as the aim id, with the city name, city icon and description.
			initException(city_name, Role.getId(), TYPE_ICON[8], city_dec);
		}
		else if(popStatus == popStatus_watchBattle)
		{
			// 调用战斗信息
			long fightId = 0;
			// Uses the first expedition with aim type 7, or 0 if none; runPopMenu then returns 0
			// on the next frame and the scene loader takes over.
			long val[] = ArmyAction.getExpeditionId();
			for (int i = 0; i < val.length; i++) {
				if (ArmyAction.getExpeditionaimType(i) == 7) {
					fightId = val[i];
					break;
				}
			}
			
			SceneLoading.setFightId(fightId, 0);					
			SceneLoading.init(1);
			
			BaseInput.clearState();
			UtilAPI.releaseButtonSelect();
			return -1;
		}
		else if(popStatus == popStatus_roll)
		{
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(219, "di_请求中", null));
			UtilAPI.setIsTip(false);
			// The roll request sends the current grid; its reply is handled in runPopMenu.
			CpGGZJ.reqGo(curBoxIdx);		
			popStatus_showTipTime = BaseUtil.getCurTime();
		}
		else if(popStatus == popStatus_rule)
		{
			Common.initRule(38, 1);
		}
		else if(popStatus == popStatus_cancle)
		{
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(219, "di_请求中", null));
			UtilAPI.setIsTip(false);
			CpGGZJ.reqCancle(curBoxIdx);
			popStatus_showTipTime = BaseUtil.getCurTime();
		}
		else if(popStatus == popStatus_confirm)
		{
			
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(219, "di_请求中", null));
			UtilAPI.setIsTip(false);
			CpGGZJ.reqConfirm(curBoxIdx);
			popStatus_showTipTime = BaseUtil.getCurTime();
		}
		
		return -1;
	}
	/** @return -1不做处理 0-关闭 1-摇骰子成功 2-领取/确认成功 3-放弃成功 4-重新初始化 */
	public static int runPopMenu() {
		if(popStatus == popStatus_armyAction)
		{
			if(ArmyActionManage.run(1) == 0)
			{
				return 0;
			}
		}
		else if(popStatus == popStatus_chat)
		{
			if(Chat.run(1) == 0)
			{
				popStatus = popStatus_updateInfo;
				initGetInfo();
			}
		}
		else if(popStatus == popStatus_killEnemy)
		{
			if(runTaskTip() == 0)
			{
				return 0;
			}
		}
		else if(popStatus == popStatus_internal)
		{
			if(GGZJ.runRitesDepartmentShow() == 0)
			{
				popStatus = popStatus_updateInfo;
				initGetInfo();
			}
		}
		else if(popStatus == popStatus_gameCopy)
		{
			if(UtilAPI.isTip())
			{
				if(UtilAPI.runComTip() >= 0)
				{
					UtilAPI.setIsTip(false);
					return 0;
				}
			}
			else
			{
				if(GameCopyer.run() == 0)
				{
					return 0;
				}
			}
			
		
		}
		else if(popStatus == popStatus_zhushuai)
		{
			if(Expedition.runPoint() == 0)
			{
				return 0;
			}
		}
		else if(popStatus == popStatus_battletacticsTips)
		{
			return 0;
		}
		else if(popStatus == popStatus_battletactics)
		{
			if(BattleBookManager.run(1) == 0)
			{
				popStatus = popStatus_updateInfo;
				initGetInfo();
			}
		}
		else if(popStatus == popStatus_rank)
		{
			if(TopListView.runTopAll(1) == 0)
			{
				return 0;
			}
		}
		else if(popStatus == popStatus_AttackFief)
		{
			return 0;
		}
		else if(popStatus == popStatus_showRecord)
		{
			if(ShowTaskGainLog.run() == 0)
			{
				return 0;
			}
		}
		else if(popStatus == popStatus_showAwardInfo)
		{
			if(ShowMultiAwardDetail.run() == 0)
			{
				return 0;
			}
		}
		else if(popStatus == popStatus_exception)
		{
			if(runExpedition() == 0)
			{
				return 0;
			}
		}
		else if(popStatus == popStatus_watchBattle)
		{
			return 0;
		}
		else if(popStatus == popStatus_roll)
		{
			// A tip result of 0 means it was closed while waiting, which abandons the pop.
			if(UtilAPI.runComTip()==0)
			{
				return 0;
			}	
			
			if (CpGGZJ.respGoTime_pre > 0) 
			{
				// The response timestamp is cleared so the same reply is not handled twice; a
				// nonzero result shows the server's message.
				CpGGZJ.respGoTime_pre = 0;				
				if (CpGGZJ.respGo_result == 0) 
				{
					return 1;
				}
				UtilAPI.initColorArrayFontTip(CpGGZJ.respGo_resultStr, 1);
				return 0;
			}			
		}
		else if(popStatus == popStatus_rule)
		{
			if(Common.runRule() == 0)
			{
				return 0;
			}	
		}
		else if(popStatus == popStatus_cancle)
		{
			if(UtilAPI.runComTip()==0)
			{
				return 0;
			}	
			
			if (CpGGZJ.respCancle_pre > 0) 
			{
				CpGGZJ.respCancle_pre = 0;				
				if (CpGGZJ.respCancle_result == 0) 
				{
					return 3;
				}
				UtilAPI.initColorArrayFontTip(CpGGZJ.respCancle_resultStr, 1);
				return 0;
			}			
		}
		else if(popStatus == popStatus_confirm)
		{
			if(UtilAPI.runComTip()==0)
			{
				return 0;
			}	
			
			if (CpGGZJ.respGainAward_pre > 0) 
			{
				CpGGZJ.respGainAward_pre = 0;				
				if (CpGGZJ.respGainAward_result != 0) 
				{
					UtilAPI.initColorArrayFontTip(CpGGZJ.respGainAward_resultStr, 1);
					return 0;
				}				
				
				// On success the panel closes; when the server sent award text it is shown first,
				// and the special grid returns 4 for a full rebuild instead of 2.
				closeBoxInfoPanel();
				
				String str = CpGGZJ.respGainAward_awardResultStr;
				if(str == null)
				{
					if(curBox_type == 99)
					{
						return 4;
					}else
						return 2;
				}
				else
				{
					UtilAPI.initComTip(str);
					UtilAPI.setIsTip(false);
					
					popStatus = popStatus_showGainAwardSuccessTip;
				}
				
				
				
			}			
		}
		else if(popStatus == popStatus_showGainAwardSuccessTip)
		{
			if(UtilAPI.runComTip()==0)
			{
				if(curBox_type == 99)
				{
					return 4;
				}
				return 2;
			}
				
		}
		else if(popStatus == popStatus_updateInfo)
		{
			// A successful refresh reloads data and reopens the panel; giving up also closes the
			// pop, leaving the old data.
			int r = runGetInfo();
			if(r == 0)
			{
				// 更新数据
				{
					// 初始化数据
					updateData();
					
					// 显示格子弹窗
					{
						showBoxInfoPanel(curBoxIdx);
					}
				}			
				
				return 0;
			}
			else if(r == 1)
			{
				return 0;
			}
				
		}
		
		
		return -1;
	}
	/**
	 * Draws the sub-screen matching popStatus; types with no drawing here leave the map visible.
	 */
	public static void drawPopMenu() {
		if(popStatus == popStatus_armyAction)
		{
			ArmyActionManage.isDrawBakBufImage = false;
			ArmyActionManage.draw();
		}
		else if(popStatus == popStatus_chat)
		{
			Chat.draw();
		}
		else if(popStatus == popStatus_killEnemy)
		{
			drawTaskTip();
		}
		else if(popStatus == popStatus_internal)
		{
			GGZJ.drawRitesDepartmentShow();
		}
		else if(popStatus == popStatus_gameCopy)
		{
			// This draw branch also runs the tip, clearing the tip flag as soon as it returns a
			// result.
			if(UtilAPI.isTip())
			{
				if(UtilAPI.runComTip() >= 0)
				{
					UtilAPI.setIsTip(false);
				}
				UtilAPI.drawComTip();
			}
			else
			{
				GameCopyer.draw();
			}
		}
		else if(popStatus == popStatus_zhushuai)
		{
			Expedition.drawPoint();
		}
		else if(popStatus == popStatus_battletactics)
		{
			BattleBookManager.draw();
		}
		else if(popStatus == popStatus_rank)
		{
			TopListView.drawTopAll(false);
		}
		else if(popStatus == popStatus_showRecord)
		{
			ShowTaskGainLog.draw();
		}
		else if(popStatus == popStatus_showAwardInfo)
		{
			ShowMultiAwardDetail.draw();
		}
		else if(popStatus == popStatus_exception)
		{
			drawExpedition();
		}
		else if(popStatus == popStatus_roll)
		{
			if(BaseUtil.getCurTime() - popStatus_showTipTime > TIP_SHOW_DELAY)
			{
				UtilAPI.drawComTip();
			}
		}
		else if(popStatus == popStatus_rule)
		{
			Common.drawRule();
		}
		else if(popStatus == popStatus_cancle)
		{
			if(BaseUtil.getCurTime() - popStatus_showTipTime > TIP_SHOW_DELAY)
			{
				UtilAPI.drawComTip();
			}
		}
		else if(popStatus == popStatus_confirm)
		{
			if(BaseUtil.getCurTime() - popStatus_showTipTime > TIP_SHOW_DELAY)
			{
				UtilAPI.drawComTip();
			}
		}
		else if(popStatus == popStatus_showGainAwardSuccessTip)
		{
			UtilAPI.drawComTip();
		}
		else if(popStatus == popStatus_updateInfo)
		{
			UtilAPI.drawComTip();
		}
		
		
	}
	
	
	private static String taskTip;
	private static int[] taskTip_pos;
	/**
	 * Stores the text and centres a 300 by 200 box for the task hint.
	 */
	private static void initTaskTip(String dec) {
		taskTip = dec;
		int w = 300;
		int h = 200;
		int x = (BaseUtil.getScreenW() - w) / 2;
		int y = (BaseUtil.getScreenH() - h) / 2;
		taskTip_pos = new int[] {x, y, w, h};
	}
	/**
	 * Only a tap outside the box closes the hint, and input is cleared so the tap does not reach
	 * the map.
	 */
	private static int runTaskTip() {
		if(!BaseInput.isPointerAction(1, taskTip_pos[0], taskTip_pos[1], taskTip_pos[2], taskTip_pos[3]))
		{
			if(BaseInput.isPointerAction(1, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH()))
			{
				BaseInput.clearState();
				return 0;
			}
		}
		return -1;
	}
	/**
	 * Title on the first line, then the hint text in the space left below it.
	 */
	private static void drawTaskTip() {
		int fontH = BasePaint.getFontHeight();
		
		int x = taskTip_pos[0], y = taskTip_pos[1], w = taskTip_pos[2], h = taskTip_pos[3];
		UtilAPI.drawBox(22, x, y, w, h);
		UtilAPI.drawBox(22, x, y, w, h);


		
		{
			BasePaint.setColor(0xffffff);
			int startX = x + 5, startY = y + 5;
			int tempW = w - 10, tempH = h - 10 - fontH - 2;
			
			{
				String title = SentenceExtraction.getSentenceByTitle(1914, "di_标题任务指引", null);
				BasePaint.setColor(0xffff00);
				BasePaint.drawString(title, startX, startY, 0);
				
				startY += fontH + 2;
			}
			

			
			BasePaint.setColor(0xffffff);			
			BasePaint.drawStrRect(taskTip, startX, startY, startX, startY, tempW, tempH, 2);
			
		}
		
	}
	
	
	
	/**
	 * 0 waiting for internal info, 1 role screen shown, 2 waiting for internal script, 3 rites
	 * department running.
	 */
	private static int status_RitesDepartmentShow;
	/**
	 * Re-entered after each response, moving forward one requirement at a time: internal data,
	 * then the unlock check, then script data, and finally the manager.
	 */
	private static void initRitesDepartmentShow() {
		short[] Ids = Internal.GetInternalIds();
		if (Ids == null) {
			status_RitesDepartmentShow = 0;
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
			UtilAPI.setIsTip(false);
			CpInternal.ReqInternalInfo();			
			return;
		}
		
		boolean istip = false;
		// When the department is at level 0 and its unlock level exceeds the officer level, the
		// role screen opens instead.
		if (Internal.GetInternalLevel(InternalScript.DEPARTMENT_RAIT) == 0
				&& Internal.GetinternalLockLevel(InternalScript.DEPARTMENT_RAIT)
				> Internal.GetInternalLevel(InternalScript.DEPARTMENT_OFFICER)) {
			istip = true;
		}
		
		if (istip) {	
			RoleManager.setInitIdx(5);
			RoleManager.init();
			RoleManager.setLableIdx(5);
			PageMain.setStatus(PageMain.STATUS_ROLE_NEW);
			status_RitesDepartmentShow = 1;
			return;
		}
		
		
		Ids = InternalScript.getIds();
		if (Ids == null) {
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
			UtilAPI.setIsTip(false);
			CpInternal.ReqInternalScript();
			status_RitesDepartmentShow = 2;
			return;
		}
		RitesDepartmentManager.Init();
		status_RitesDepartmentShow = 3;
	}
	/**
	 * Both waiting states give up after 20 s from their own request time.
	 */
	private static int runRitesDepartmentShow() {
		if(status_RitesDepartmentShow == 0)
		{
			if (CpInternal.respInternalInfoTime_pre > 0) {
				initRitesDepartmentShow();
			}
			else
			{
				if(BaseUtil.getCurTime() - CpInternal.reqInternalInfoTime_pre > 20000)
				{
					return 0;
				}
			}
		}
		else if(status_RitesDepartmentShow == 1)
		{
			if (RoleManager.run() == 0) {
				return 0;
			}
		}
		else if(status_RitesDepartmentShow == 2)
		{
			if (CpInternal.respInternalScriptTime_pre > 0) {
				initRitesDepartmentShow();
			}
			else
			{
				if(BaseUtil.getCurTime() - CpInternal.reqInternalScriptTime_pre > 20000)
				{
					return 0;
				}
			}
		}
		else if(status_RitesDepartmentShow == 3)
		{
			if (RitesDepartmentManager.Run() == 0) {
				return 0;
			}
		}
		
		
		return -1;
	}
	private static void drawRitesDepartmentShow() {
		if(status_RitesDepartmentShow == 0)
		{
			UtilAPI.drawComTip();
		}
		else if(status_RitesDepartmentShow == 1)
		{
			RoleManager.draw();
		}
		else if(status_RitesDepartmentShow == 2)
		{
			UtilAPI.drawComTip();
		}
		else if(status_RitesDepartmentShow == 3)
		{
			RitesDepartmentManager.Draw();
		}		
	}
	
	
	
	
	
	
	
	private static int expeditionStatus;
	private static short[] expedition_boxbakpos;
	private static short[] expedition_mainpos;
	private static int RightBlockWidth;
	private static String expedition_aimName;
	private static String expedition_dec;
	private static long expedition_aimId;
	private static int expedition_aimIcon;
	private static short[] expedition_expeditionButton;
	private static short[] expedition_returnButton;
	private static int expedition_selectIdx = -1;
	/** 初始化出征城池界面 */
	public static void initException(String name, long id, int idx_png, String dec) {
		expeditionStatus = 0;
		expedition_aimName = name;
		expedition_dec = dec;
		expedition_aimId = id;
		expedition_aimIcon = idx_png;
		
		Expedition.initRight(21, -1);
		Expedition.IsShowSwitchFief = false;
		int buttonh = UtilAPI.getButtonHeight(40);
		expedition_boxbakpos = UIHandler.NewUIMainBak();
		expedition_mainpos = new short[] { (short) (expedition_boxbakpos[0] + 25),
				(short) (expedition_boxbakpos[1] + UIHandler.MainBak_DrawSY_None),
				(short) (expedition_boxbakpos[2] - 50),
				(short) (expedition_boxbakpos[3] - UIHandler.MainBak_DrawSY_None - (25 + buttonh)) };
		RightBlockWidth = (expedition_boxbakpos[2] - 50 - 10) / 2;
		
		int id_button = 40;
		int idbutton_w = UtilAPI.getButtonWidth(id_button);
		int idbutton_h = UtilAPI.getButtonHeight(id_button);
		expedition_expeditionButton = new short[] {
				(short) (expedition_boxbakpos[0] + 25),
				(short) (expedition_boxbakpos[1] + expedition_boxbakpos[3] - 15 - idbutton_h),
				(short) idbutton_w,
				(short) idbutton_h,
				(short) id_button,
				};
		
		expedition_returnButton = new short[] {
				(short) (expedition_boxbakpos[0] + expedition_boxbakpos[2] - 25 - idbutton_w),
				(short) (expedition_boxbakpos[1] + expedition_boxbakpos[3] - 15 - idbutton_h),
				(short) idbutton_w,
				(short) idbutton_h,
				
				(short) id_button,
		};
		
		expedition_selectIdx = -1;
		
		Expedition.isShowSetSoldier = false;
	}
	/** @return 0-out */
	public static int runExpedition() {
		if(expeditionStatus == 0)
		{

			if(valneRen.gameHD.UtilAPI.runCloseButton(1) == 0)
			{
				return 0;
			}
			// While the soldier setup overlay is open, it takes all input until it reports 0.
			if (Expedition.isShowSetSoldier) {
				int re = GeneralManager.run();
				if (re == 0) {
					Expedition.isShowSetSoldier = false;
				}
				return -1;
			}
			
			Expedition.runRight();
			int change = UtilAPI.runButtonSelect();
			if(change == 0)
			{
				expedition_selectIdx = -1;
				if (BaseInput.isPointerAction(1,
						expedition_expeditionButton[0], expedition_expeditionButton[1],
						expedition_expeditionButton[2], expedition_expeditionButton[3])) {
					UtilAPI.initButtonSelect(expedition_expeditionButton[0], expedition_expeditionButton[1],
							expedition_expeditionButton[2], expedition_expeditionButton[3]);
					expedition_selectIdx = 0;
				}
				else if (BaseInput.isPointerAction(1,
						expedition_returnButton[0], expedition_returnButton[1],
						expedition_returnButton[2], expedition_returnButton[3])) {
					UtilAPI.initButtonSelect(expedition_returnButton[0], expedition_returnButton[1],
							expedition_returnButton[2], expedition_returnButton[3]);
					expedition_selectIdx = 1;
				}
			}
			else if(change == 2)
			{
				if(expedition_selectIdx == 0)
				{	//出征

					// At least one general must be chosen; otherwise a hint shows and the window
					// stays.
					if (Expedition.GetExpeditonNum() <= 0) {
						// 提示选择将领
						UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(617, "di_提示选中将领", null), 1);
					}
					else
					{
						GeneralManage.fiefId = Fief.getId(0);
						// Falls back to the first fief when no fief index is set.
						if (Expedition.fiefIdx == -1) {
							Expedition.setCurFief(Fief.getId(0));
						}
						
						Expedition.initExped(Expedition.GetExpeditonIds(), 21, expedition_aimId, expedition_aimName);
						
						expeditionStatus = 1;
					}
				}
				else if(expedition_selectIdx == 1)
				{	//返回
					
					return 0;

				}
				
				expedition_selectIdx = -1;
				BaseInput.clearState();
			
			}
		}
		else if(expeditionStatus == 1)
		{
			if(UtilAPI.isHaveTip())
			{
				UtilAPI.runComTip();
				return -1;
			}
			// A result of 0 goes back to selection, and -100 closes the whole pop.
			int re = Expedition.runExped();
			if(re == 0)
			{
				expeditionStatus = 0;
			}
			else if(re == -100)
			{
				return 0;
			}
		}
		else if(expeditionStatus == 2)
		{
			if (UtilAPI.runComTip() >= 0) {
				return 0;
			}
		}


		return -1;
	}
	/**
	 * The soldier setup overlay replaces the whole window; its background flags are switched only
	 * around its draw call and restored afterwards.
	 */
	private static void drawExpedition() {
		if (Expedition.isShowSetSoldier) {
			GeneralManager.isShowBakBufImage = false;
			GeneralManager.isShowBak = true;
			GeneralManager.draw();
			GeneralManager.isShowBak = false;
			GeneralManager.isShowBakBufImage = true;
			return;
		}
		if (expeditionStatus == 0) {
			valneRen.gameHD.UtilAPI.drawCommonBak(expedition_boxbakpos[0],
					expedition_boxbakpos[1], expedition_boxbakpos[2],
					expedition_boxbakpos[3], 9230);

			
			UIHandler.drawSecondComBak(expedition_mainpos[0],
					expedition_mainpos[1], expedition_mainpos[2]
							- RightBlockWidth - 5, expedition_mainpos[3]);
			
			
			int listw = expedition_mainpos[0] + 5;
			int listh = expedition_mainpos[1]
					+ UtilAPI.getButtonHeight(1);

			int drawListX = listw;
			int drawListY = listh;

			int[] clip = BasePaint.getClip();
			int idx = 10454;
			int idx_h = BaseRes.getResHeight(idx, 0);
			
			// The header image is drawn twice under clips, the second time mirrored and
			// right-aligned, so the pair spans the left block; the clip is restored afterwards.
			BasePaint.setClip(expedition_mainpos[0], expedition_mainpos[1] + 2, (RightBlockWidth + 5) / 2, idx_h);
			BaseRes.drawPng(idx, expedition_mainpos[0] + 2, expedition_mainpos[1] + 2, 0);

			BasePaint.setClip(expedition_mainpos[0] + (RightBlockWidth + 5) / 2, expedition_mainpos[1] + 2, (RightBlockWidth + 5) / 2, idx_h);
			BaseRes.drawPng(idx, expedition_mainpos[0] + (RightBlockWidth + 5) - BaseRes.getResWidth(idx, 0) - 2, expedition_mainpos[1] + 2, 2);
			
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);

			BaseRes.drawPng(3275, expedition_mainpos[0] + (RightBlockWidth + 5 - BaseRes.getResWidth(10481, 0)) / 2, expedition_mainpos[1] + (idx_h - BaseRes.getResHeight(10481, 0)) / 2 + 2, 0);
			

			

			String name = expedition_aimName;
			String dec = expedition_dec;
			int idx_icon = expedition_aimIcon;

			int stringH = BasePaint.getFontHeight();

			{
				int idxh = BaseRes.getResHeight(idx_icon, 0);

				int x = 5;
				int y = 10;
				// Target icon, name in green, then the description in a 300 by 200 text box below
				// it.
				BaseRes.drawPng(idx_icon, drawListX + x, drawListY + y, 0);

				y = y + idxh + 10;
				int w = 300;
				int h = 200;
				
				
				BasePaint.setColor(0x7ef8c3);
				BasePaint.drawString(name, drawListX + x + 2, drawListY + y, 0);

				y = y + stringH + 8;
				{
					BasePaint.drawStringRect(dec, drawListX + x + 2, drawListY + y, drawListX + x + 2, drawListY + y, w, h);

				}

			}

			UtilAPI.drawButton(expedition_expeditionButton[0], expedition_expeditionButton[1],
					expedition_expeditionButton[4], expedition_expeditionButton[2], 2546, expedition_selectIdx == 0);
			UtilAPI.drawButton(expedition_returnButton[0], expedition_returnButton[1],
					expedition_returnButton[4], expedition_returnButton[2], 2547, expedition_selectIdx == 1);

			Expedition.drawRight();

		} else if (expeditionStatus == 1) {
			Expedition.drawExped();
			if (UtilAPI.isHaveTip()) {
				UtilAPI.drawComTip();
			}

		}
		else if(expeditionStatus == 2)
		{
			UtilAPI.drawComTip();
		}
	}
}
