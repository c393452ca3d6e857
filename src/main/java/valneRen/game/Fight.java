/*
 * Runs the client side of a large battle scene as one static state machine. Server replies are
 * parsed into parallel per-general arrays that share one slot index, into move, ready and battle
 * grids, and into a timed command queue (cmdTypes, cmdIndexs, cmdTime); each command type also
 * keeps its own slot table. Each frame, run() executes the commands whose time has come through
 * runAction and handles input for the overlay chosen by status, and draw() paints the map, the
 * generals and the HUD. Replies come in through reqBattleInfo and then loadBattleInfo or
 * loadBatBattleInfo, destroy()/clearBattleData reset everything, and in replay mode play()
 * rebuilds the queue from FightPlay to seek.
 */
package valneRen.game;

import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.SentenceExtraction;
import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import valneRen.PageMain;
import valneRen.data.ArmyAction;
import valneRen.data.Mansion;
import valneRen.game.commander.CommanderMansionManager;
import valneRen.data.General;
import valneRen.data.Soldier;
import valneRen.gameHD.ArenaManage;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.gameHD.FrontUI;
import scriptAPI.baseAPI.BaseIO;
import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.data.FB;
import valneRen.gameHD.NewHandGuide;
import valneRen.data.ResIdMapping;
import valneRen.data.BattleTacticsDef;
import valneRen.game.comUI.InfoPanel;
import valneRen.data.Fief;

public class Fight {
	/**
	 * True only while the battle-over dialog (tipType 0) is shown under status 1. initTip(0) sets
	 * both fields, and runOverTip returns status to 0 once the player confirms.
	 */
	public static boolean isFightOver() {
		return status == STATUS_TIP && tipType == 0 ;
	}

	/**
	 * Called from loadPosInfo and loadBatPosInfo after mapId has been chosen. It refreshes the
	 * screen size, rebuilds the battle map through initCommon, and picks the formation look from
	 * game setting 14.
	 */
	public static void init() {
		SCREEN_W = BaseUtil.getScreenW();
		SCREEN_H = BaseUtil.getScreenH();
		initCommon();
		FightOverCmd_winCamp = -1;
		isShowChatDetail = false;
		int gameSet = GameManager.getGameSet(14);
		// 超出范围的设置回退到第一套
		if (gameSet >= RECT_BOTTOM.length) {
			gameSet = 0;
		}
		rect_buttom = RECT_BOTTOM[gameSet];
		battleAreaOffX = BATTLE_ZHENXING[gameSet];
		// The sizes come from the camp 0 tile. drawBattleArea centres the tiles of both camps
		// inside their cells with these values.
		RECT_BOTTOM_W = BaseRes.getResWidth(rect_buttom[0], 0);
		RECT_BOTTOM_H = BaseRes.getResHeight(rect_buttom[0], 0);
	}

	/**
	 * Values of status. run() and draw() dispatch on the raw numbers 0..7, not on these names, so
	 * the two must stay in step.
	 */
	public static final int STATUS_COMMON		= 0;
	public static final int STATUS_TIP			= 1;
	public static final int STATUS_POPMENU = 2;// 弹出式菜单
	public static final int STATUS_BATTLEADJUST = 3;// 战场调整
	public static final int STATUS_SOS = 4; // 求救
	public static final int STATUS_CHAT = 5;// 战场聊天
	public static final int STATUS_SHOW_SP = 6;// 显示体力
	public static final int STATUS_SHOW_ZHANFATEXT = 7;// 显示战法文字说明


	/**
	 * Read once when the class loads. init() reads them again for each battle, but fields derived
	 * at load time (rectH, GAP_X, BW) keep their first values.
	 */
	static int SCREEN_W = BaseUtil.getScreenW();
	static int SCREEN_H = BaseUtil.getScreenH();
	
	static final int FONT_HEIGHT = BasePaint.getFontHeight();
	
	static final String mapName = "battleMap";

	/**
	 * Default map resource. The position loaders overwrite it with 656, 887, 5151 or 5152,
	 * depending on side and UI level, before init() builds the map.
	 */
	static int mapId = 656;

	static int mapOffX = 0;
	static int mapOffY = 0;
	static final int mapMiniOffLine = 400;
	static final int mapMiniShowH = 400;
	/**
	 * runCommon clamps mapOffY to the range mapMiniOffY .. mapMaxOffY - SCREEN_H. With the
	 * defaults and SCREEN_H 400 that range is the single value 400.
	 */
	static int mapMiniOffY = 400;
	static int mapMaxOffY = 800;
	static
	{
		// 屏幕较高时扩展地图可视范围，最大不超过960
		if(SCREEN_H > 400)
		{
			// Example: SCREEN_H 480 gives mapMaxOffY 880, so mapOffY is clamped to 400..400.
			// SCREEN_H 720 would give 1120, over the 960 cap, so mapMiniOffY becomes 240 and the
			// offset is held at 240.
			mapMaxOffY = 400 + SCREEN_H;
			if(mapMaxOffY > 960)
			{
				mapMiniOffY = 960 - SCREEN_H;
				mapMaxOffY = 960;
			}
		}
	}

	static int rectW = 78;
	/**
	 * Height of one row in the ready and battle grids. It grows on screens taller than 320; e.g.
	 * SCREEN_H 640 gives 40 + 15*640/1000 = 49.
	 */
	static int rectH = (40 + (SCREEN_H-320 <= 0 ? 0 : 15*SCREEN_H/1000));
	static int space = 10;//横向两矩阵间的间隔
	static
	{
		// UI level 1 uses larger cells (108x64 with a 20 px gap). Screens shorter than 480 drop
		// the height back to 40.
		if(GameManager.getClientUiLevel() == 1)
		{
			rectW = 108;
			rectH = 64;
			space = 20;
			if(SCREEN_H < 480)
			{
				rectH = 40;
			}
		}
	}
	/**
	 * Request style given to reqBattleInfo. loadPosInfo forces it to 1, and loadBatPosInfo to 5
	 * unless it is 6. Style 6 changes the sprite fallback, stops polling after one batch load and
	 * bypasses the display filter in drawBattle.
	 */
	public static int loadStyle; 
	
	final static int baseRectW = 48;
	final static int baseRectH = 48;
	
	
	static final int walkOriginY = 11;
	
	/**
	 * Pointer state for runCommon. tempPoint* is the last sampled point and -1 when no press is
	 * active, startPoint* is the press origin used for the 50 px tap tolerance, and dragDir is 1
	 * while the map is scrolling.
	 */
	static int tempPointX = -1;
	static int tempPointY = -1;	
	static int startPointX = -1;
	static int startPointY = -1;
	static int dragDir = 0;
	/**
	 * These name the 200 ms tap window and the 100 ms key-hold delay; runCommon writes the same
	 * values as literals.
	 */
	static final int DRAG_ACT_DELAY = 200;
	static final int KETSTEADY_DELAY = 100;


	/**
	 * Id of the general the camera follows horizontally each frame. Any manual scroll or tap
	 * resets it to -1. loadPosInfo sets it to the first general in the lanes that the player owns.
	 */
	public static long 	trackGeneral = -1;	//被追踪的武将


	static final int RESID_EFFICACY = 663;
	static final int RESID_EFFICACY_HD = 5140; // 高清
	
	static final int RESID_SHADOW = 664;
	static final int SHADOW_W = BaseRes.getResWidth(RESID_SHADOW, 0);
	static final int SHADOW_H = BaseRes.getResHeight(RESID_SHADOW, 0);
	static final int RECT_BOTTOM_RED1 = 885;
	static final int RECT_BOTTOM_BLUE1 = 886;
	static final int RECT_BOTTOM_RED2 = 12828;
	static final int RECT_BOTTOM_BLUE2 =12829;
	/**
	 * Cell background pairs indexed [formation setting][camp].
	 */
	static final short[][] RECT_BOTTOM = {
		{RECT_BOTTOM_RED1,RECT_BOTTOM_BLUE1},
		{RECT_BOTTOM_RED2,RECT_BOTTOM_BLUE2}
	};

	/**
	 * Horizontal shift for each row 0..4 in the current formation. It is added to every ready cell
	 * X, battle cell X and lane end X, so rows can be staggered.
	 */
	static short[] battleAreaOffX;

	final static short BATTLE_ZHENXING[][] = {
		{0, 0, 0, 0, 0},
		{-96, -48, 0, 48, 96}
	};

	static final int ATTACK_NORMAL	= 0;	//普通攻击命令
	static final int	DEAD					= 1;
	static final int	MOVE					= 2;
	static final int	STAND				= 3;
	static final int	MOVE_SLOW		= 4;


	static long debugTime;
	static int DEBUGTIMEDELAY = 2000;

	static boolean isShowChatDetail = false;

	

	/**
	 * Filled lazily by setMoveAreaEndPos. Setting them to null forces a rebuild on the next use,
	 * which runBattleAdjust relies on after a formation change.
	 */
	static int[] leftMoveAreaEndPoss; // 哪些格子是左边移动区域的尾节点
	static int[] rightMoveAreaEndPoss; // 哪些格子是右边移动区域的尾节点


	/**
	 * Same sprite id as the literal 1379 used by the selection markers in drawBattle and
	 * drawBattleArea.
	 */
	static final int BATTLE_SELECT = 1379;
	static int miniY;
	static int miniW;
	static int miniH;
	
	//攻方军队选择mark
	static int curBattleSelectCamp;
	/**
	 * The selected cell is
	 * battleGeneralIds[curBattleSelectCamp][curBattleSelectGeneralCol][curBattleSelectGeneralRow].
	 * setCurBattleSelectGeneral stores the inner grid index in ...Row and the outer index in
	 * ...Col, and every reader uses that order.
	 */
	static int curBattleSelectGeneralRow;
	static int curBattleSelectGeneralCol;
	/**
	 * Copy taken at press time so a short tap can open the menu for that cell. -1 in
	 * tempBattleSelectGeneralRow means no tap is pending.
	 */
	static int tempBattleSelectCamp = -1;
	static int tempBattleSelectGeneralRow = -1;
	static int tempBattleSelectGeneralCol = -1;

	/* 菜单处理 */
	static String popMenuName = "battlePopMenu";
	/**
	 * Captions indexed by the byte codes in curMenuIdxs. initPopMenu rewrites entries 2 and 3
	 * depending on isFighting().
	 */
	static String[] menus = {
			"\u8c03\u6574\u6218\u7565",
			"\u5168\u519b\u6218\u7565",
			"\u53ec\u56de",
			"\u5168\u90e8\u53ec\u56de",
			"\u6700\u4f18\u653b\u51fb",
			"\u6700\u5f3a\u653b\u51fb",
			"\u527f\u706d\u653b\u51fb",
			"\u8981\u5bb3\u653b\u51fb",
			"\u9009\u5b9a\u76ee\u6807",
			"\u81ea\u52a8\u653b\u51fb",
			"\u663e\u793a\u8c03\u6574",
			"\u753b\u8d28\u8c03\u8282",
	};

	/**
	 * Icon ids parallel to menus. Entries 10 and 11 hold -1 because initPopMenu gives those two
	 * their own fixed icons.
	 */
	static short[] menuRess={
		2955,2958,2961,2953,2964,2963,2956,13044,2996,2997,-1,-1
	};
	static short[] menuRessSel={
		2955,2958,2961,2953,2964,2963,2956,13044,2996,2997,-1,-1
	};
	/**
	 * Codes of the open pop menu, ending in -1. The -1 entry gets no button of its own; its index
	 * lines up with the return button added last, so picking return reads -1 and closes the menu.
	 */
	static byte[] curMenuIdxs;
	static int curMenuSelectIdx;
	/**
	 * Attacker and target for the target selection flow. A target of -1 asks the server for
	 * automatic attacks.
	 */
	static long selectAttAim_from = -1;
	static long selectAttAim_to = -1;
	
	//技能特效表演时刻
	static final int LOSSNUM_SHOW_DELAY = 2;
	static final int LOSSNUM_SHOW_COUNT = 40;


	//技能特效
	static final int ATTACKEFFECT_MISS = 13;
	/**
	 * addAttackEffectShowLoss tests these same types as 0xD, 0xE and 0x11 and gives each its own
	 * sprite.
	 */
	static final int ATTACKEFFECT_CHUANTOU = 14;
	static final int ATTACKEFFECT_GEDANG = 17;

	static final short attackEffectid[] = {
		8845,8960,5141
	};
	static final int ATTACKEFFECT_SHOW_COUNT = 1;

	//---------------------------------------------------------------
	//---------------------------fight Over--------------------------
	//---------------------------------------------------------------
	public static boolean fightPlayingOver = false;

	// 自己武将在此战场的唯一id
	static long actGeneralId = -1;
	/**
	 * Which dialog status 1 shows: 0 battle over, 1 recall, 2 exit, 3 confirm attack target.
	 */
	static int tipType ;


	/**
	 * General to recall; -1 makes runRecallTip recall the whole corps curCorpsId.
	 */
	static long recallGeneralId = -1;

	//---------------------------------------------------------------
	//---------------------------Battle --------------------------
	//---------------------------------------------------------------

	// 攻城
	public final static int TYPE_FIGHT_CITY = 0;
	// 攻领
	public final static int TYPE_FIGHT_FIEF = 1;
	// 打流寇
	public final static int TYPE_FIGHT_RESOUCE = 2;
	// 打荒地
	public final static int TYPE_FIGHT_HUANG = 3;
	// 和敌军厮杀
	public final static int TYPE_FIGHT_ARMY = 4;
	// 关卡守卫
	public final static int TYPE_FIGHT_HURDLEGUARD = 5;
	// 城郭冲车
	public final static int TYPE_FIGHT_CITYRUSH = 6;
	// 打城主
	public final static int TYPE_FIGHT_CITYOWNER = 7;
	// 平行世界
	public final static int TYPE_FIGHT_PARALLELSPACE = 8;

	/**
	 * Camp indices used as the first array index everywhere. Grid and lane geometry place camp 0
	 * on the left and camp 1 on the right.
	 */
	public final static byte CAMP_ATT = 0;
	public final static byte CAMP_DEF = 1;


	//武将状态
	final static int GENERAL_STATUS_WAIT = 2;
	/**
	 * Named status values. battleGeneralStatus is tested with raw bits: 0x04 attack playing, 0x08
	 * hit effect showing, 0x10 dying, 0x20 retreating, 0x40 leaving, 0x80 attacks paused by a
	 * zhanfa.
	 */
	final static int GENERAL_STATUS_ATTACK = 4;
	final static int GENERAL_STATUS_ATTACKED = 8;
	final static int GENERAL_STATUS_DEAD = 16;
	final static int GENERAL_STATUS_RECALL = 32;
	final static int GENERAL_STATUS_DEADING = 64;
	final static int GENERAL_STATUS_ATTACKED_ZHANFA = 128;
	/**
	 * Troop count when the general was added. The troop bar divides the current count by it.
	 */
	static short battleSoldiers_Begin[];//死亡前初始化状态
	//城门城墙炮塔防御值
	static int beginWallDef;
	/**
	 * Bit 0x8 of wallStatus is set while the wall hit effect plays, and bit 0x4 of turretStatus
	 * while the turret shot plays; turretTargetGenId is that shot's target.
	 */
	static byte wallStatus;
	static byte turretStatus;
	static long turretTempAttackTime;
	static long turretTargetGenId = -1;
	static int curMaxCmdTime; //当前需要处理的最大的指令时间(即要接收的命令的最大时间)

	/**
	 * While true, run() asks for battle info again every 2000 ms to fetch the next batch. It is
	 * cleared on errors, on the battle-end command and for style 6.
	 */
	static boolean isNeedReqNextBattleInfo = false;
	/**
	 * Sent by the server. When false, showPopMenu offers only the display options.
	 */
	static boolean isControl =false;
	static long reqBattleInfoTime;
	final static int REQBATTLEINFOTIME_DELAY = 2000;
	/**
	 * Corps of the first own general found each frame by setCorpId. -1 disables recall-all, the
	 * strategy menu and the stamina box.
	 */
	static long curCorpsId = -1;

	/**
	 * In replay, the end in ms of the timeline loaded so far. play() refuses seeks at or beyond
	 * it, drawPlay shades the bar up to it, and batch requests send it.
	 */
	public static long loadStartTime;
	public final static long LOAD_DURTIME =  5 * 60 * 1000;

	static byte curreqBattleType;// 请求战场类型
	
	/**
	 * Cached by getSelfCamp; clearBattleData resets it to -1.
	 */
	static int selfCamp = -1;
	/**
	 * Fallback body sprites, mapped through ResIdMapping on first use. Index k-1 serves soldier
	 * kind k, and the last entry serves the lowest quality setting.
	 */
	static short defaultSprId[];
	/**
	 * Indexed directly by soldier type in getGeneralAttackMusic, which covers types 0..17.
	 */
	static String[] SoldierAttMusic= {
		"Attack1.mp3",
		"Attack3.mp3",
		"Attack3.mp3",
		"Attack2.mp3",
		"Attack3.mp3",
		"Attack5.mp3",
		"Attack2.mp3",
		"Attack1.mp3",
		"Attack1.mp3",
		"Attack3.mp3",
		"Attack2.mp3",
		"Attack1.mp3",
		"Attack1.mp3",
		"Attack4.mp3",
		"Attack3.mp3",
		"Attack3.mp3",
		"Attack1.mp3",
		"Attack1.mp3",
	};
	//---------------------------------------------------------------
	//---------------------------Battle 指令--------------------------
	//---------------------------------------------------------------
	/**
	 * 增加可移动区
	 */
	public static final short ADD_TO_MOVE_AREA = 1;

	/**
	 * 增加可准备区
	 */
	public static final short ADD_TO_READY_AREA = 2;

	/**
	 * 增加可战斗区
	 */
	public static final short ADD_TO_BATTLE_AREA = 3;

	/**
	 * 暂停移动
	 */
	public static final short PAUSE_MOVE_AREA = 4;

	/**
	 * 离开战斗
	 */
	public static final short LEAVE_FIGHT = 5;

	/**
	 * 攻击者和受攻击者
	 */
	public static final short ATTACK = 6;

	/**
	 * 战斗结束
	 */
	public static final short FIG_OVER = 7;

	/**
	 * 恢复移动区
	 */
	public static final short RESUME_MOVE_AREA = 8;

	/**
	 * 战斗区部队移动
	 */
	public static final short MOVE_POS_IN_BATTLE_AREA = 9;

	/**
	 * Codes 10 and 11 complete the command set that loadCmd reads and runAction dispatches by raw
	 * value: 10 queues a cartoon script and 11 a zhanfa event.
	 */
	public static final short PLAY_VIDEO = 10;

	
	private static final short ZHANFA_EVENT = 11;

	/**
	 * 增加可移动区
	 */
	static byte[] AddToMoveAreaCmd_camps;
	/**
	 * Parallel slot tables for pending move-lane commands. A slot is free when its camp is -1, and
	 * cmdIndexs holds the slot number for the queue entry.
	 */
	static long[] AddToMoveAreaCmd_generals;
	static String[] AddToMoveAreaCmd_generalNames;
	static short[] AddToMoveAreaCmd_guanhuans;
	static int[] AddToMoveAreaCmd_sTypes;
	static byte[] AddToMoveAreaCmd_sSkins;
	static int[] AddToMoveAreaCmd_amounts;
	static int[] AddToMoveAreaCmd_attackTimes;
	static short[] AddToMoveAreaCmd_starLevels;

	/**
	 * 增加可准备区
	 */
	static byte[] AddToReadyAreaCmd_camps;
	/**
	 * generalIdxs caches the slot in allGeneralIds. row and col stay -1 until the command first
	 * runs and claims a cell.
	 */
	static long[] AddToReadyAreaCmd_generals;
	static int[] AddToReadyAreaCmd_generalIdxs;
	static byte[] AddToReadyAreaCmd_row;
	static byte[] AddToReadyAreaCmd_col;

	/**
	 * 增加可战斗区
	 */
	static byte[] AddToBattleAreaCmd_camps;

	final static int moveSpeedX = 20;
	final static int moveSpeedY = 20;

	/**
	 * 移动将领所在坐标
	 */
	static byte[] MovePosInBattleAreaCmd_camps;

	/**
	 * 离开原因
	 */
	public static final byte LEAVE_REASON_BECATCHED = 0;
	/**
	 * runLeaveFightCmd treats reason 2 as a retreat that walks off the map; any other reason plays
	 * the death animation.
	 */
	public static final byte LEAVE_REASON_BEATTED = 1;
	public static final byte LEAVE_REASON_RUNAWAY = 2;

	/**
	 * 离开战斗
	 */
	static long[] LeaveFightCmd_generals;
	// 离开移动速度
	final static int LEAVE_MOVE_SPEED = 10;

	/**
	 * 指令
	 */
	public final static short CMD_ATTACK = 0x1000;

	/**
	 * Bits of the act codes in attack commands: 0x1000 the attacker plays its animation, 0x2000
	 * the defender loses troops, 0x4000 adds an extra effect whose kind comes from the low bits.
	 */
	public final static short CMD_HURT = 0x2000;

	public final static short CMD_SKILL_EFFECT = 0x4000;

	
	/*****************************************************
	 * 战法指令
	 ********************************************************/

	public final static short CMD_DO_ZHANFA = 0x01;
	/**
	 * Bits as tested in runZhanfaCmd. For casters 0x01 means a cast. For targets 0x02 means troop
	 * loss, 0x04/0x08 add or remove a buff, 0x10/0x20 raise or lower the attack delay, and 0x40 a
	 * resisted buff.
	 */
	public final static short CMD_ZHANFA_HURT = 0x02;
	public final static short CMD_ADD_BUFF = 0x04;
	public final static short CMD_RM_BUFF = 0x08;
	public final static short CMD_ADD_ATT_DELAY = 0x10;
	public final static short CMD_REDUCE_ATT_DELAY = 0x20;
	public final static short CMD_RESIST_BUFF = 0x40;
	/**
	 * Per command rows, indexed [command slot][caster or target]. The state rows hold 0 not
	 * started, 1 playing, 2 done.
	 */
	static int[][] zhanfaCmd_aAttackers_idx;
	static short[][] zhanfaCmd_aActs;
	static short[][] zhanfaCmd_aActParams;
	static byte[][] zhanfaCmd_aState;//阵法，被动，攻击状态
	static int[][] zhanfaCmd_pAttackers_idx;
	static short[][] zhanfaCmd_pActParams;
	static int[][] zhanfaCmd_pSoAmts0;
	static int[][] zhanfaCmd_pSoAmts1;
	static byte[][] zhanfaCmd_pState;//阵法，被动，攻击状态
	private static short[] showBuffs;
	private static short[] showBuffs_x;
	private static short[] showBuffs_y;
	private static long[] showBuffs_time;
	private final static int showBuff_time = 1000;
	private final static int showBuff_OFFY = 100;

	/*****************************************************
	 * 战斗结束
	 *********************************************************/
	static int FightOverCmd_winCamp = -1;
	
	//属性栏
	static final int BH = UtilAPI.getButtonHeight(8);
	static int GAP_X = 5*SCREEN_W/240;
	static int GAP_Y = 0;
	
	static int BW = 40+2*GAP_X;
	static int BW2 = 60+2*GAP_X;
	static int FontH = BasePaint.getFontHeight();

	//--------------------------------------------------------
	//-----------------------Battle Adjust-------------------
	//--------------------------------------------------------

	static short BattleAdjust_Return[]  ;
	static short BattleAdjust_Sure[];
	static short BattleAdjust_Show[];
	static short BattleAdjust_Qui[]    ;
	static short BattleAdjust_zhenxing[] ;
	static short BattleAdjustPos[]  ;
	/**
	 * Description text shown in the info panel for the display, quality and formation rows.
	 */
	static String[] dretination = {
		SentenceExtraction.getSentenceByTitle(966,"di_战场部队", null),
		SentenceExtraction.getSentenceByTitle(967,"di_战场模型", null),
		SentenceExtraction.getSentenceByTitle(3236,"di_战场阵型", null)
	}; 
	
	static int BattleAdjust_idx = 0;
	static String Infopanel_BattleAdjust = "infopanel_battleadjust";

	static int KindBox =0;
	static int String_H =0;
	static String dretinationDetail = "";
	static int BattleAdjustType ;//战斗类型
	static int BattleAdjustQuan ;//战斗质量
	static int BattleAdjustZhenxing ;//战斗阵型

	
	static String BattleAdjustSet[] = {
		SentenceExtraction.getSentenceByTitle(968,"di_高", null),
		SentenceExtraction.getSentenceByTitle(969,"di_中", null),
		SentenceExtraction.getSentenceByTitle(970,"di_低", null)
	};
	static String BattleAdjustSet_zhenxing[] = {
		SentenceExtraction.getSentenceByTitle(3237,"di_正", null),
		SentenceExtraction.getSentenceByTitle(3238,"di_斜", null)
	};
	public static String carton_script;
	
	/**
	 * Icons of the four bottom-right buttons. runFastKey handles index 0 as reinforce (only drawn
	 * in fight type 8), 1 as retreat, 2 as the skill menu and 3 as adjust.
	 */
	public final static short[] FAST_KEY_RES = {
		7875,7876,7877,7880,
	};

	/**
	 * Set on first use to the first button's {x, y, w, h}. runCommon also reads it to ignore field
	 * taps that land on the button bar.
	 */
	public static short[] FAST_KEY_LOC = null;
	/**
	 * Button currently pressed, drawn raised; 4 marks the chat button and -1 none.
	 */
	public static byte FAST_KEY_SEL = -1;
	static short FOREUI_FASTKEYFRAME[] = null;
	
	/**
	 * Local stamina copy. updateTime_SP stamps it so that run() and runCommon can sync with
	 * Mansion in whichever direction holds the newer value.
	 */
	private static boolean isShowSP;
	private static int curSP ;
	private static int curSPMax;
	private static long updateTime_SP;
	
	/**
	 * 显示战法表格
	 */
	private static int zhanfaTexts_showPos[];
	private static boolean zhanfaTexts_isExpend;
	private static int[] zhanfaTexts_y;
	private final static int ZHANFA_TEXT_SHOW_BAK_W = 500; // 背景板的宽度
	private static int zhanfaText_total;
	private static int zhanfaText_h_total;
	private static int zhanfaText_offY; // 战法列表拖动文字的偏移
	private static int zhanfaText_curShowStartIdx;
	private static String[] zhanfaTexts_popMenu; // 战法表格弹出式菜单
	private static int zhanfaTexts_h_popMenu[];
	private static int zhanfaTexts_popMenu_totalNum;
	private static int zhanfaTexts_popMenu_totalH; // 总共有多高
	private static int zhanfaTexts_popMenu_offY;  // 菜单偏移
	
	private static int zhanfaTexts_popMenu_pointStartX = -1;
	private static int zhanfaTexts_popMenu_pointStartY = -1;
	private static int zhanfaTexts_popMenu_pointX = -1;
	private static int zhanfaTexts_popMenu_pointY = -1;
	/**
	 * Elapsed battle ms at the moment of pausing. runBattle holds battleStartTime at now minus
	 * this value so the clock stands still.
	 */
	private static int fightPauseTime;
	private static boolean play_isExpend;
	private static boolean isShowFence = true;



	public static int status;// 状态 0正常 1提示 2弹出菜单 3战斗调整 4出征 5聊天 6兑换 7阵法介绍弹出菜单
	static int[] offW;// 地图左右两侧不可滚动的宽度
	static long dragTime;// 按下时间
	static long tempKeySteadyTime;// 方向键持续按下开始时间

	/**
	 * When false, drawCommonUI skips the HUD. It is cleared during drags and behind full overlays.
	 */
	static boolean isDrawScene;// 是否显示底图

	// mini地图参数
	static int miniX;

	// 战斗逻辑
	static boolean isSelectAttAiming;// 选择攻击目标
	static String[] allGeneralNames;// 战斗武将的sprite名
	static long curBattleId;// 当前BattleId
	public static long battleWholeTime;// 本场战斗时间

	/**
	 * Per-frame logic. It polls the server while more data is expected, refreshes the corps and
	 * the target selection, and lets one overlay handle input according to status (a global tip
	 * comes first). It then always advances the battle. Any exception tears the battle down and
	 * returns to a loading scene with an error tip.
	 */
	public static void run() {

		try {
			BaseRes.clearPngData();

			long curTime = PageMain.getCurTime();
			if (isNeedReqNextBattleInfo == true) {
				// Re-request every 2 s. The loaders clear the flag when the server reports an
				// error or the end.
				if ((curTime - reqBattleInfoTime) >= 2000) {
					reqBattleInfo(curBattleId, loadStyle);
					reqBattleInfoTime = curTime;
				}
			}

			setCorpId();
			flushSelectAttAim();

			if (UtilAPI.isTip() == true) {
				int result = UtilAPI.runComTip();
				if (result == 0) {
					UtilAPI.setIsTip(false);
				}
			} else if (status == 0) {
				runCommon();
			} else if (status == 1) {
				int result = runTip();
				if (result == 0) {
					status = 0;
					isDrawScene = true;
				} else if (result == 2) {
					return;
				}
			} else if (status == 2) {
				int result = runPopMenu();
				if (result == 0) {
					status = 0;
					isDrawScene = true;
				}
			} else if (status == 3) {
				int result = runBattleAdjust();
				// runBattleAdjust returns 4 for both confirm and return. Results 0 and 1 follow a
				// setting change and keep the panel open.
				if (result == 4) {
					status = 0;
					isDrawScene = true;
				}
			} else if (status == 4) {
				int result = Expedition.runExped();
				if (result == 0 || result == -100) {
					status = 0;
				}
			} else if (status == 5) {
				int result = Chat.run();
				if (result == 100) {
					status = 0;
				}
			} else if (status == 6) {
				int result = CommanderMansionManager.runExchangeMain(false);

				long zhanfaUpdateTime = Mansion.getZhanfaUpdateTime();
				// The exchange screen may change stamina; copy Mansion's values back when they are
				// newer than the local copy.
				if (updateTime_SP < zhanfaUpdateTime) {
					curSP = Mansion.getZhanfaSP();
					curSPMax = Mansion.getZhanfaSPMax();
					updateTime_SP = zhanfaUpdateTime;
				}

				if (result == 0) {
					status = 0;
				}
			} else if (status == 7) {
				int result = runShowZhanfaTextPopMenu();

				if (result == 0) {
					// Coming back from the full log pins the small log panel to its newest lines.
					setZhanfaTextScrollButtom();

					status = 0;
					isDrawScene = true;
				}
			}
			// Runs even behind overlays, so commands and animations keep advancing while menus are
			// open.
			runBattle();

		} catch (Exception e) {
			e.printStackTrace();
			Fight.destroy();
			SceneLoading.init(2);
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(946, "di_\u63d0\u793a\u6218\u6597\u5f02\u5e38", null));
			return;
		}
	}

	public static void draw() {

		try {
			// For status 0 this branch is skipped and the next one draws the field, so the field
			// is drawn once per frame under any overlay.
			if (status != 0) {
				drawCommon();
			}

			if (status == 0) {
				drawCommon();
			} else if (status == 1) {
				drawTip();
			} else if (status == 2) {
				drawPopMenu();
			} else if (status == 3) {
				drawBattleAdjust();
			} else if (status == 4) {
				Expedition.drawExped();
			} else if (status == 5) {
				Chat.draw();
			} else if (status == 6) {
				CommanderMansionManager.drawExchangeMain();
			} else if (status == 7) {
				drawShowZhanfaTextPopMenu();
			}

			// A global tip is drawn last, over any overlay.
			if (UtilAPI.isTip() == true) {
				UtilAPI.drawComTip();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Fight.destroy();
			SceneLoading.init(2);
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(946, "di_\u63d0\u793a\u6218\u6597\u5f02\u5e38", null));
			return;
		}

	}

	// end run draw

	static void setCorpId() {
		// 先找战斗区域（跳过带0x10或0x20标志的武将）
		if (battleGeneralIds != null) {
			// Looks through the battle grid, then the lanes, then the ready grid for the first
			// general that is neither dying nor retreating (0x10/0x20) and belongs to one of the
			// player's expeditions or garrisons. That general's corps becomes curCorpsId. Called
			// every frame from run().
			for (int i = 0; i < battleGeneralIds.length; i++) {
				long[][] battleGeneralIds_ = battleGeneralIds[i];
				if (battleGeneralIds_ != null) {
					for (int j = 0; j < battleGeneralIds_.length; j++) {
						long[] battleGeneralIds__ = battleGeneralIds_[j];
						for (int k = 0; k < battleGeneralIds__.length; k++) {
							long generalId = battleGeneralIds__[k];
							if (generalId >= 0) {
								int idx = getIdx(generalId);
								if (idx >= 0) {
									byte trackFlags = battleGeneralStatus[idx];
									if ((trackFlags & 0x10) == 0x10 || (trackFlags & 0x20) == 0x20) {
										continue;
									}
									long corpsId = getCorpsByGeneral(generalId);
									if (corpsId >= 0) {
										curCorpsId = corpsId;
										return;
									}
								}
							}
						}
					}
				}
			}
		}
		// 再找移动区域
		if (moveGeneralIds != null) {
			for (int i = 0; i < moveGeneralIds.length; i++) {
				long[] moveGeneralIds_ = moveGeneralIds[i];
				for (int j = 0; j < moveGeneralIds_.length; j++) {
					long generalId = moveGeneralIds_[j];
					if (generalId >= 0) {
						int idx = getIdx(generalId);
						if (idx >= 0) {
							byte trackFlags = battleGeneralStatus[idx];
							if ((trackFlags & 0x10) == 0x10 || (trackFlags & 0x20) == 0x20) {
								continue;
							}
							long corpsId = getCorpsByGeneral(generalId);
							if (corpsId >= 0) {
								curCorpsId = corpsId;
								return;
							}
						}
					}
				}
			}
		}
		// 再找准备区域
		if (readyGeneralIds != null) {
			for (int i = 0; i < readyGeneralIds.length; i++) {
				long[][] readyGeneralIds_ = readyGeneralIds[i];
				int[][] readyGeneralIds_idx_ = readyGeneralIds_idx[i];
				if (readyGeneralIds_ != null) {
					for (int j = 0; j < readyGeneralIds_.length; j++) {
						long[] readyGeneralIds__ = readyGeneralIds_[j];
						int[] readyGeneralIds_idx__ = readyGeneralIds_idx_[j];
						for (int k = 0; k < readyGeneralIds__.length; k++) {
							long generalId = readyGeneralIds__[k];
							if (generalId >= 0) {
								// The ready area caches each general's index in
								// readyGeneralIds_idx, and a negative entry means not yet looked
								// up. A general that getIdx cannot find yet is skipped this
								// frame.
								int idx = readyGeneralIds_idx__[k];
								// A negative cached index is looked up again. A general not found
								// yet is skipped this frame, and the failed -1 is stored so the
								// lookup repeats next time.
								if (idx < 0) {
									idx = getIdx(generalId);
									readyGeneralIds_idx__[k] = idx;
								}
								if (idx < 0) {
									continue;
								}
								byte trackFlags = battleGeneralStatus[idx];
								if ((trackFlags & 0x10) == 0x10 || (trackFlags & 0x20) == 0x20) {
									continue;
								}
								long corpsId = getCorpsByGeneral(generalId);
								if (corpsId >= 0) {
									curCorpsId = corpsId;
									return;
								}
							}
						}
					}
				}
			}
		}

		// No own corps found, so corps-level actions are blocked until one appears.
		curCorpsId = -1;
	}

	/**
	 * Maps a general to its corps id: first the player's expeditions, then garrisons, else -1. The
	 * expedition lookup index must match ArmyAction's expedition id array.
	 */
	public static long getCorpsByGeneral(long generalId) {
		long[] expeditionId = ArmyAction.getExpeditionId();
		int idx = ArmyAction.getExpeditionIdxByGeneralId(generalId);
		if (idx >= 0) {
			return expeditionId[idx];
		}
		idx = ArmyAction.getGarrisonIdxByGeneralId(generalId);
		if (idx >= 0) {
			return ArmyAction.getGarrisonId(idx);
		}
		return -1;
	}

	/**
	 * Drops all battle state, stops any cartoon and clears FightPlay's replay cache. The flag
	 * reset lets the next battle's first batch shift its fixed command times again.
	 */
	public static void destroy() {
		clearBattleData();
		destoryCarton();
		FightPlay.clearAllCacheData();
		isFixedCmdTimeShifted = false;

		// Zeroing battleWholeTime turns the replay controls off, since runPlay and drawPlay return
		// early on 0.
		loadStartTime = 0;
		battleWholeTime = 0;
	}

	/**
	 * Frees the previous scene's maps, images and sprites before creating the battle map; mapId
	 * must already be set. Also returns status to the normal view and drops cached button
	 * rectangles so they are rebuilt.
	 */
	static void initCommon() {
		UIHandler.destroyBakBufImage();
		BaseRes.clearMap("newfiefmap", false);
		BaseRes.clearMap(FiefScene.mapName, false);
		BaseRes.clearAllImg();
		BaseRes.clearSprites(true);
		BaseRes.clearRes();

		status = 0;

		// 初始化
		BaseRes.clearMap("battleMap", false);
		BaseRes.newMap("battleMap", mapId, 0, 0);

		initCommonUI();
	}

	/**
	 * Input for the normal view: minimap jump, key scrolling and cursor moves, tap and drag on the
	 * field, the button bar, the stamina and log panels, then camera follow and clamping.
	 * runFastKey runs before the field tap handling so a button press is not taken as a map tap,
	 * and the clamp at the end corrects any offset set above.
	 */
	static void runCommon() {
		long curTime = PageMain.getCurTime();
		int[] r_softKey = World.getLeftRightSoftKey();

		isDrawScene = true;
		if (dragDir == 0) {
			if ((BaseExt.getCurPatForm() == 4 || BaseExt.getCurPatForm() == 3) && isShowChatDetail) {
				int result = Chat.run();
				if (result != 0) {
					return;
				}
			}

			if (BaseInput.isPointerAction(1, miniX, miniY, miniW, miniH) == true) {
				// Centres the view on the tapped minimap point, scaling from minimap width to the
				// scrollable width mapW - offW[0] - offW[1]. Example: miniW 200, scrollable width
				// 2000, tap 50 px in gives 500 + offW[0] - SCREEN_W/2.
				mapOffX = (BaseInput.getPointX() - miniX) * (mapW - offW[0] - offW[1]) / miniW + offW[0] - SCREEN_W / 2;
				if (mapOffX < 0) {
					mapOffX = 0;
				}
				if (mapOffX + SCREEN_W > mapW) {
					mapOffX = mapW - SCREEN_W;
				}
				BaseInput.clearState();
				trackGeneral = -1;
			}
		}

		// Holding a direction key scrolls 20 px per frame after a 100 ms hold; a short press moves
		// the selection cursor instead. Keys 4, 8, 1 and 2 are the ones that scroll left, right,
		// up and down.
		if (BaseInput.isSteadyKeyPressed(4) == true) {
			if (tempKeySteadyTime == -1) {
				tempKeySteadyTime = curTime;
			} else if (curTime - tempKeySteadyTime > 100) {
				mapOffX -= 20;
				dragDir = 1;
				trackGeneral = -1;
			}
		} else if (BaseInput.isSteadyKeyPressed(8) == true) {
			if (tempKeySteadyTime == -1) {
				tempKeySteadyTime = curTime;
			} else if (curTime - tempKeySteadyTime > 100) {
				mapOffX += 20;
				dragDir = 1;
				trackGeneral = -1;
			}
		} else if (BaseInput.isSteadyKeyPressed(1) == true) {
			if (tempKeySteadyTime == -1) {
				tempKeySteadyTime = curTime;
			} else if (curTime - tempKeySteadyTime > 100) {
				mapOffY -= 20;
				dragDir = 1;
				trackGeneral = -1;
			}
		} else if (BaseInput.isSteadyKeyPressed(2) == true) {
			if (tempKeySteadyTime == -1) {
				tempKeySteadyTime = curTime;
			} else if (curTime - tempKeySteadyTime > 100) {
				mapOffY += 20;
				dragDir = 1;
				trackGeneral = -1;
			}
		} else if (BaseInput.isSingleKeyPressed(4) == true) {
			// -1 marks no hold in progress, so the next held frame starts the 100 ms timer again.
			tempKeySteadyTime = -1;
			moveCurSelectGeneral(2);
		} else if (BaseInput.isSingleKeyPressed(8) == true) {
			tempKeySteadyTime = -1;
			moveCurSelectGeneral(3);
		} else if (BaseInput.isSingleKeyPressed(1) == true) {
			tempKeySteadyTime = -1;
			moveCurSelectGeneral(0);
		} else if (BaseInput.isSingleKeyPressed(2) == true) {
			tempKeySteadyTime = -1;
			moveCurSelectGeneral(1);
		} else if (BaseInput.isSingleKeyPressed(65536) == true) {
			// Confirm key. If the selected cell is off screen (inField gives 1), the view
			// recentres on the battle area; otherwise the target confirmation or the pop menu
			// opens.
			int tag = inField(curBattleSelectCamp, curBattleSelectGeneralRow, curBattleSelectGeneralCol);
			if (tag == 1) {
				mapOffX = battleAreaPos - SCREEN_W / 2;
				mapOffY = mapH - SCREEN_H;
				if (mapOffX < 0) {
					mapOffX = 0;
				}
				if (mapOffX + SCREEN_W > mapW) {
					mapOffX = mapW - SCREEN_W;
				}
				if (mapOffY < 0) {
					mapOffY = 0;
				}
				if (mapOffY + SCREEN_H > mapW) {
					mapOffY = mapH - SCREEN_H;
				}
			} else {
				if (isSelectAttAiming == true) {
					showSelectAttAim();
				} else {
					showPopMenu();
				}
				BaseInput.clearState();
			}
		} else {
			if (dragDir == 0 && BaseInput.isSingleKeyPressed(131072) == false) {

				if (BaseInput.isPointerAction(1, r_softKey[4],
						r_softKey[1] - BaseRes.getResHeight(21, 0) - 5 - 2 * r_softKey[3],
						r_softKey[2], r_softKey[3]) == true) {
				}

			}

			if (dragDir == 0 && BaseInput.isSingleKeyPressed(262144) == false) {

				if (BaseInput.isPointerAction(1, r_softKey[4],
						r_softKey[1] - BaseRes.getResHeight(21, 0) - 5, r_softKey[2],
						r_softKey[3]) == true) {

				}
			}

			if (dragDir == 0 && curFightType == 8
					&& BaseInput.isSingleKeyPressed(32) == false) {

				if (BaseInput.isPointerAction(1, r_softKey[5],
						r_softKey[1] - BaseRes.getResHeight(21, 0) - 5, r_softKey[2],
						r_softKey[3]) == true) {

				}
			}

			// Cleared before the pointer checks below. The held-pointer branch sets it again while
			// the press lasts, which hides the scene and blocks the panel checks further down.
			dragDir = 0;

			int tag = 0;
			if (dragDir == 0) {
				tag = runFastKey();
			}

			if (tag == 0) {
				int x = BaseInput.getPointX();
				int y = BaseInput.getPointY();

				// Pointer held (action 8). The first sample records the press point and the cell
				// under it; later samples scroll the map by the pointer's movement since the last
				// frame.
				if (BaseInput.isPointerAction(8, 0, 0, SCREEN_W, SCREEN_H) == true) {
					trackGeneral = -1;
					dragDir = 1;

					if (tempPointX == -1) {
						dragTime = curTime;

						tempPointX = x;
						tempPointY = y;

						startPointX = x;
						startPointY = y;

						if (setCurBattleSelectGeneral(x, y) == true) {
							// A press over the button bar is not recorded as a tap. Outside fight
							// type 8 the bar starts 58 px further right because the reinforce icon
							// is hidden.
							if (x > FAST_KEY_LOC[0] + (curFightType != 8 ? 58 : 0)
									&& y > FAST_KEY_LOC[1]) {
							} else {
								// 记录按下的武将
								tempBattleSelectGeneralRow = curBattleSelectGeneralRow;
								tempBattleSelectGeneralCol = curBattleSelectGeneralCol;
							}
						}

					} else {
						mapOffX += tempPointX - x;
						mapOffY += tempPointY - y;

						tempPointX = x;
						tempPointY = y;
					}

					// A press stops being a tap after 200 ms or 50 px of movement, which cancels
					// the pending menu.
					if (curTime - dragTime >= 200) {
						tempBattleSelectGeneralRow = -1;
					}
					if (BaseMath.abs(x - startPointX) > 50 || BaseMath.abs(y - startPointY) > 50) {
						tempBattleSelectGeneralRow = -1;
					}

				} else {
					tempPointX = -1;
					tempPointY = -1;
					// x == -1 means the pointer was released. A tap still pending then opens the
					// target confirmation or the pop menu for the pressed cell.
					if (tempBattleSelectGeneralRow != -1 && x == -1) {
						tempBattleSelectGeneralRow = -1;

						if (isSelectAttAiming == true) {
							showSelectAttAim();
						} else {
							showPopMenu();
						}
					} else if (battleGeneralIds != null
							&& BaseInput.isPointerAction(1, 0, 0, SCREEN_W, SCREEN_H) == true) {
						// A single tap (action 1) on a cell arms a tap directly, without a hold
						// phase.
						if (setCurBattleSelectGeneral(x, y) == true) {
							if (x > FAST_KEY_LOC[0] + (curFightType != 8 ? 58 : 0)
									&& y > FAST_KEY_LOC[1]) {

							} else {
								// 记录按下的武将
								startPointX = x;
								startPointY = y;
								tempBattleSelectGeneralRow = curBattleSelectGeneralRow;
								tempBattleSelectGeneralCol = curBattleSelectGeneralCol;
								trackGeneral = -1;
							}
						}
					}
				}

			}

			// 战法
			if (dragDir == 0) {
				tag = runSP();
				// Stamina box tapped: push the local value to Mansion if it is newer, then open
				// the exchange screen (status 6).
				if (tag == 1) {
					long zhanfaUpdateTime = Mansion.getZhanfaUpdateTime();
					if (updateTime_SP > zhanfaUpdateTime) {
						Mansion.SetZhanfaSP(curSP);
						Mansion.SetZhanfaSPMax(curSPMax);
						Mansion.setZhanfaUpdateTime(updateTime_SP);
					}
					CommanderMansionManager.initExchangeMain(0);
					status = 6;
				}

				// 阵法介绍
				tag = runZhanfaText();
				if (tag == 1) {
					initShowZhanfaTextPopMenu(zhanfaTexts, zhanfaText_curShowStartIdx);
					status = 7;
					isDrawScene = false;
				}
			}

		}

		// Camera follow runs after input, so any manual scroll above has already cleared
		// trackGeneral.
		if (trackGeneral != -1 && getIdx(trackGeneral) >= 0) {
			mapOffX = getGeneralX(trackGeneral) - SCREEN_W / 2;
		}

		if (dragDir == 1) {
			isDrawScene = false;
		}

		// 修正屏幕
		if (offW == null) {
			// offW is normally set by the position loaders; creating it here keeps the clamp from
			// failing before data arrives.
			offW = new int[2];
		}
		// Horizontal clamp to offW[0] .. mapW - offW[1] - SCREEN_W. The vertical clamp uses the
		// window set in the static block.
		if (mapOffX < offW[0]) {
			mapOffX = offW[0];
		}
		if (mapOffX + SCREEN_W > mapW - offW[1]) {
			mapOffX = mapW - offW[1] - SCREEN_W;
		}
		if (mapOffY < mapMiniOffY) {
			mapOffY = mapMiniOffY;
		}
		if (mapOffY + SCREEN_H > mapMaxOffY) {
			mapOffY = mapMaxOffY - SCREEN_H;
		}

		BaseRes.setMapOffX("battleMap", mapOffX);
		BaseRes.setMapOffY("battleMap", mapOffY);
	}

	static void drawCommon() {
		// Back to front: map, fences, grid backgrounds, generals, HUD, then any cartoon over all
		// of it. Chat is drawn last on the platforms that show it inline.
		BaseRes.drawMap("battleMap");

		drawFence();
		drawMoveArea();
		drawReadyArea();
		drawBattleArea();

		drawBattle();

		// base部分：最后显示
		drawCommonUI();

		drawCarton();

		if ((BaseExt.getCurPatForm() == 4 || BaseExt.getCurPatForm() == 3)
				&& isShowChatDetail) {
			Chat.draw();
		}
	}

	// ---------------------------------------------------------------------------------------------------------------------

	public static void runBattle() {
		// While paused, battleStartTime is re-anchored each frame so elapsed time stays at
		// fightPauseTime and no new command becomes due.
		if (isFightPause == true) {
			battleStartTime = PageMain.getCurTime() - fightPauseTime;
			return;
		}

		// Commands run first, so the area updates in the same frame already see their effects.
		runAction();
		runMoveArea();
		runReadyArea();
		runBattleArea();
		runCarton();
		for (int i = 0; i < allGeneralNames.length; i++) {
			String spriteName = allGeneralNames[i];
			if (spriteName != null) {
				long generalId = allGeneralIds[i];
				// A general with no troops whose sprite has finished is removed from every list
				// here only when leave commands exist and none of them names it; otherwise
				// runLeaveFightCmd handles the removal.
				if (allSoldierNums[i] == 0 && BaseRes.isPlaying(spriteName) == 1) {
					if (LeaveFightCmd_generals != null) {
						boolean gameOver = true;
						if (BaseMath.isContains(generalId, LeaveFightCmd_generals) >= 0) {
							gameOver = false;
						}

						if (gameOver == true) {
							delFromAllGeneralList(generalId);
							delFromMoveArea(generalId);
							delFromReadyArea(generalId);
							delFromBattleArea(generalId);
						}
					}
				} else {
					BaseRes.runSprite(spriteName);
					BaseRes.runSprite(spriteName + "effect");

					String zhanfaSpriteName = "zhanfa_a_" + generalId;
					BaseRes.runSprite(zhanfaSpriteName);

					// 阵法sprite
					String[] zhanfaSpr = allGeneralZhanfaSpr[i];
					// Each per-target zhanfa sprite is advanced and, once isPlaying reports
					// non-zero (finished), released and its slot freed.
					if (zhanfaSpr != null) {
						for (int j = 0; j < zhanfaSpr.length; j++) {
							String spr = zhanfaSpr[j];
							if (spr != null) {
								BaseRes.runSprite(spr);
								if (BaseRes.isPlaying(spr) != 0) {
									zhanfaSpr[j] = null;
									BaseRes.clearSprite(spr, false);
								}
							}
						}
					}
				}
			}
		}
	}


//战斗用到
	//移动区域宽度
	static int[]moveWidth;   
	
	//战场数据：武将ID、阵营、名字、光环、兵种、皮肤、初始兵数、当前兵数、攻击等待时间、攻击延迟时间、攻击暂停剩余时间、攻击计时起点
	static long []allGeneralIds;
	//城墙防御：当前值
	static int wallDef;
	
	//武将移动数据：移动的武将ID、武将下标、需要移动时间、已移动时间、上次移动时间
	static long[][]moveGeneralIds;
	//暂停时的系统时间;
	private static long fightPauseSysTime;
	
	static void drawBattle() {
		//获取时间
		final long curTime = PageMain.getCurTime();
		
		//血条长度
		final int resWidth= BaseRes.getResWidth(666, 0);
		BaseRes.getResHeight(666, 0);
		//每行左右终点上已显示的个数
		int[]leftCount = new int[5];
		int[]rightCount = new int[5];
		int[]spareCount = new int[5];
		
		final int battleStartY = getBattleStartY();
		
		//是否显示
		boolean[] isNeedDraw = new boolean[allGeneralIds.length];
		//显示个数
		int showNum = 0;
		//普通武将显示上限
		int commonNum = 80;
		//行军武将显示上限
		int moveNum = 120;
		
		//UI等级为1且非j2me时降低显示上限
		if(GameManager.getClientUiLevel() == 1) {
			if(!Properties.getMacrosOs().equals("j2me")) {
				commonNum = 60;
				moveNum = 100;
			} 
		}
		
		for(int i = 0; i < allGeneralIds.length; i++) {
			//不在屏幕区域不用多余画
		    if (BaseUtil.inField(allGeneralX[i] - mapOffX - 80, allGeneralY[i] - mapOffY - 100, 120, 150, 0, 0, SCREEN_W, SCREEN_H) == 1) {
		    	continue;
		    }
			//判断是否需要画
			String name = allGeneralNames[i];
			final long generalID = allGeneralIds[i];
			//死亡的不画
			if(generalID < 0 ) {
				continue;
			}
			//放大招不画
			if ((BaseRes.isPlaying(name)==1)&&
					(battleGeneralStatus[i] & 0x10) == 0x10) {
				continue;
			}
			short x = allGeneralX[i];
			int y = allGeneralY[i];
			// Row from Y; generals outside the five rows are skipped. Example: Y = 558 + 2*rectH +
			// rectH/2 gives row 2.
			int areaId = (y - battleStartY)/rectH;
			
			
			if(leftMoveAreaEndPoss == null) {
				continue;
			}
			if(areaId < 0 || areaId >= leftMoveAreaEndPoss.length) {
				continue;
			}
			
			int leftX = leftMoveAreaEndPoss[areaId];
			int rightX = rightMoveAreaEndPoss[areaId];
			// Generals waiting at a lane end all share that X, so only two per side and row are
			// drawn.
			if(x == leftX ) {
				if(leftCount[areaId] < 2) {
					leftCount[areaId]++;
					isNeedDraw[i] = true;
					showNum++;
				}
				continue;
			}else if(x == rightX) {
				if(rightCount[areaId] < 2) {
					rightCount[areaId]++;
					isNeedDraw[i] = true;
					showNum++;
				}
				continue;
			}
			//优先武将
			//战斗中
			if(isInBattle(generalID) >= 0) {
				isNeedDraw[i] = true;
				showNum++;
				continue;
			}
			//准备中
			if(isInReadyArea(generalID) >= 0) {
				isNeedDraw[i] = true;
				showNum++;
				continue;
			}
			//行军中
			if(isInMoveArea(generalID) >= 0) {
				// showNum counts every general chosen so far, so lane generals get in only while
				// the total is below moveNum and others only below commonNum.
				if(showNum < moveNum) {
					isNeedDraw[i] = true;
					showNum++;
					continue;
				}
			}
			//普通武将
			if(showNum < commonNum) {
				isNeedDraw[i] = true;
				showNum++;
				continue;
			}
			
		}
		
		//排序
		String[] generalNames = new String[showNum];
		int[]generalIds = new int[showNum];
		int count = 0;
		for(int i = 0; i < isNeedDraw.length; i++) {
			if(isNeedDraw[i]) {
				generalIds[count] = i;
				generalNames[count] = allGeneralNames[i];
				count++;
			}
		}
		
		String[] sortedNames = BaseRes.sortSprite(generalNames);
		
		//依次画所有的可以显示的武将
		final boolean isArena = (PageMain.getTempStatus() == PageMain.STATUS_ARENA);
		//竞技场中己方阵营
		byte arenaLCamp = -1;
		if(isArena) {
			arenaLCamp = ArenaManage.GetBattleCamp();
		}
		for(int i = 0; i < sortedNames.length; i++) {
			final String name = sortedNames[i];
			// Maps each sorted name back to its slot through its position in generalNames. Names
			// are unique because each carries a counter suffix.
			final int gId = generalIds[BaseUtil.isConstain(name, generalNames)];
			if(gId < 0) {
				continue;
			}
			final byte status = battleGeneralStatus[gId];
			int x = allGeneralX[gId] - mapOffX;
			int y = allGeneralY[gId] - mapOffY;
			final long generalId = allGeneralIds[gId];
			final byte camp = allGeneralCamps[gId];
			final short guanhuan = allGeneralGuanhuans[gId];
			final short typeId = allSoldierTypes[gId];
			final byte skinId = allSoldierSkinIds[gId];
			
			final boolean isInArea = isInBattle(camp, generalId);
			
				// Setting 5 hides generals that are not fighting: value 1 still shows the player's
				// own, value 2 shows fighting ones only. Replay style 6 ignores the setting.
				if(loadStyle != 6) {
					//设置5为1时，只显示自己的武将和战斗中的武将
					if(GameManager.getGameSet(5) == 1&&General.getIdx(0, generalId)<0&&!isInArea) {
						continue;
					}else if(GameManager.getGameSet(5) == 2&&!isInArea) {
						//设置5为2时，只显示战斗中的武将
						continue;
					}
				}
			
			//用于画关环效果
			int[] guanhuanEffects = new int[]{-1, -1};
			//画关环 -图片;	
			if(guanhuan > 0) {
				 guanhuanEffects = UIHandler.GetGuanHuanFightEffects(guanhuan);
				if(guanhuanEffects[0] > 0) {
					String sprite_name = "fightGeneralGuanhuan_"+generalId;
					
					BaseRes.newSprite(sprite_name, guanhuanEffects[0], 0, 0);
					
					int tmpX = x;
					int tmpY = y;
					if(1==BaseRes.isPlaying(sprite_name)){
						BaseRes.playSprite(sprite_name, 0, -1);
					}
					BaseRes.setSpriteX(sprite_name, tmpX);
					BaseRes.setSpriteY(sprite_name, tmpY);
					BaseRes.runSprite(sprite_name);
					BaseRes.drawSprite(sprite_name, 0);
				}
			}
			int tmpX = x - SHADOW_W/2;
			int tmpY = y - SHADOW_H/2;
			
			BaseRes.drawPng(664, tmpX, tmpY, 0);
			int spriteIdx = getGeneralSprIdBySoldierType(typeId, skinId);
			BaseRes.newSprite(name, spriteIdx, 0, 0, true);
			BaseRes.setSpriteInfo(name, spriteIdx);
			BaseRes.moveSprite(name, x, y);
			
			//按阵营和状态0x20决定是否翻转
			int aniType = 0;
			if(camp == 0) {
				if((status & 0x20) == 0x20) {
					aniType = 2;
				}
			}else {
				if((status & 0x20) != 0x20) {
					aniType = 2;
				}
			}
			
			BaseRes.drawSprite(name, aniType);
			//画关环 -图片;	
			if(guanhuan > 0 && guanhuanEffects[1] > 0) {
					String sprite_name = "fightGeneralGuanhuan1_"+generalId;
					
					BaseRes.newSprite(sprite_name, guanhuanEffects[1], 0, 0);
					
					int tmpX1 = x;
					int tmpY1 = y;
					if(1==BaseRes.isPlaying(sprite_name)){
						BaseRes.playSprite(sprite_name, 0, -1);
					}
					BaseRes.setSpriteX(sprite_name, tmpX1);
					BaseRes.setSpriteY(sprite_name, tmpY1);
					BaseRes.runSprite(sprite_name);
					BaseRes.drawSprite(sprite_name, 0);
			}
			//行军区中已走完的武将不显示名字
			final int inMoveArea = isInMoveArea(camp, generalId);
			// Generals that finished their lane march (moveTimes reached moveNeedTimes) wait
			// stacked at the lane end, so their names are hidden.
			final boolean isShowName = !((inMoveArea >= 0) && moveTimes[camp][inMoveArea] >= moveNeedTimes[camp][inMoveArea]);
			int nameY = y - 80;
			if (GameManager.getClientUiLevel() == 1) {
				nameY -= 20;
			}
			if (isInArea) {
				nameY -= 20;
			}
			
			// Strips the 5-digit counter that addToAllGeneralList appends, since addGeneralCount
			// starts at 10000.
			String generalName = name.substring(0, name.length() - 5);
			if (isShowName) {
				// Arena: red for the enemy camp, blue for our own. Elsewhere, once the player's
				// camp is known: blue for the player's own generals, yellow for allies, red for
				// enemies.
				int color = 0x00ff00ff;
				if (isArena) {
					//竞技场中区分己方和敌方阵营
					if ((byte) camp != arenaLCamp) {
						color = 0xff0000;
					} else {
						color = 0x1c86ee;
					}
				} else {
					int selfCamp = Fight.getSelfCamp();
					if (selfCamp != -1) {
						//区分自己的武将
						if (generalId != -1 && General.getIdx(0, generalId) >= 0) {
							color = 0x1c86ee;
						} else {
							color = (byte) camp == selfCamp ? 0xffff00
									: 0xff1f1f;
						}
					}
				}
				// Outside the forced guide, some scripted guide names are replaced by the player's
				// first general name or by localized captions.
				if(ForceGuide.isForceGuiding == 0) {
					//新手将领姓名显示
					if(generalName.startsWith("贡")) {
						generalName = General.getName(0, 0);
					}else if(generalName.startsWith("慎霜")) {//黄巾流寇
						generalName = SentenceExtraction.getSentenceByTitle(2239, "di_黄巾流寇", null);
					}else if(generalName.startsWith("孟俊才")) {//黄巾射手
						generalName = SentenceExtraction.getSentenceByTitle(2240, "di_黄巾射手", null);
					}
				}
				
				UtilAPI.drawStokeText(generalName, x - BasePaint.getStringWidth(generalName)/2, nameY, color, 0, 0);	
			}
			int resID;
			if(!isInArea){
				//图标头像
				resID = Soldier.getSmallIcon(typeId);
				resID =  UtilAPI.getAsynchronousIcon(resID, 1);
				
				//游戏设置：是否显示武将头像
				if(GameManager.getGameSet(4)>=1){
					BaseRes.drawPng(resID, x - BasePaint.getStringWidth(generalName)/2 - BaseRes.getResWidth(resID, 0) - 1, nameY, 0);
				}
			}
			//画攻击进度条、兵量条、星级和buff
			if(isInArea) {	
				resID = Soldier.getSmallIcon(typeId);
				resID =  UtilAPI.getAsynchronousIcon(resID, 1);
				if(GameManager.getGameSet(4)>=1){
					BaseRes.drawPng(resID, x - resWidth/2 - BaseRes.getResWidth(resID, 0) - 1, nameY + FONT_HEIGHT, 0);
				}
				
				int hpX = x -resWidth/2;
				int hpY = nameY + FONT_HEIGHT;
				
				// Attack timer: the wait is the base delay plus the zhanfa delay, measured from
				// tempAttackTime. Example: wait 3000 started 1000 ms ago leaves 2000 and fills a
				// third of the bar. While paused, the paused span is added back so the bar stands
				// still, and a stored pause remainder overrides the value.
				int waitTime = attackWaitTime[gId] + attackWaitTime_delay[gId];
				long attackTime = tempAttackTime[gId];
				if(waitTime > 0) {
					//暂停期间的时间不计入
					if(isFightPause) {
						attackTime += (int)(curTime - fightPauseSysTime);
					}
					int remainTime = (int)(waitTime - (curTime - attackTime));
					if(remainTime < 0) {
						remainTime = 0;
					}
					int pauseRemainTime = attackPause_remainTime[gId];
					if(pauseRemainTime > 0) {
						remainTime = pauseRemainTime;
					}
					int barY = hpY + 4;
					//攻击进度
					BaseRes.drawPng(666, hpX, barY, 0);
					BaseRes.drawPng(667, hpX + 1, barY + 1, 0, 0, BaseRes.getResWidth(667, 0) * (waitTime - remainTime) / waitTime, BaseRes.getResHeight(667, 0), 0, true);
					barY += BaseRes.getResHeight(667, 0) + 4;
					
					// The troop bar divides by the starting count. A zero start falls back to the
					// current count, then to 1, to avoid dividing by zero.
					short soldier = battleSoldiers_Begin[gId];
		    		if(soldier == 0) {
		    			soldier = allSoldierNums[gId];
		    			//不为0
		    			if(soldier == 0) {
		    				soldier = 1;
		    			}
		    		}
		    		
					BaseRes.drawPng(669, hpX + 1, barY, 0, 0, BaseRes.getResWidth(669, 0) * allSoldierNums[gId] / soldier, BaseRes.getResHeight(669, 0), 0, true);
					
					//画兵量数字
					int numW = UtilAPI.getNumW(5, allSoldierNums[gId]);
					int numH = UtilAPI.getNumH(5);
					UtilAPI.drawNum(5, allSoldierNums[gId], -1, hpX + (resWidth - numW)/2, barY + (BaseRes.getResHeight(669, 0) - numH)/2, true);
				}
				//显示武将星级
				int starLevel = allGeneralStarLevel[gId];
				// Star levels 1..4 each have their own icon, placed right of the bar for camp 0
				// and left of it for camp 1.
				if(starLevel > 0) {
					int starX = 0;
					int starY = 0;
					if(camp == 0) {
						starX = hpX + resWidth;
						starY = hpY + 4;
					}else {
						starX = hpX - 18;
						starY = hpY + 4;
					}
					if(starLevel == 1) {
						BaseRes.drawPng(931, starX, starY, 0);
					}else if(starLevel == 2) {
						BaseRes.drawPng(929, starX, starY, 0);
					}else if(starLevel == 3) {
						BaseRes.drawPng(932, starX, starY, 0);
					}else if(starLevel == 4) {
						BaseRes.drawPng(930, starX, starY, 0);
					}
				}
				//显示buff，重复的只画一次
				short[] buff = allGeneralBuff[gId];
				if(buff != null) {
					int buffX = hpX - 3;
					int buffY = hpY + 18;
					// Buff arrays may hold the same icon more than once; each distinct icon is
					// drawn once, left to right.
					for(int m = 0; m < buff.length; m++) {
						if(buff[m] > 0) {
							boolean isExist = false;
							for(int n = 0; n < m; n++) {
								if(buff[m] == buff[n]) {
									isExist = true;
									break;
								}
							}
							if(!isExist) {
								BaseRes.drawPng(buff[m], buffX, buffY, 0);
								buffX += BaseRes.getResWidth(buff[m], 0);
							}
						}
					}
				}
				//状态带0x08时画附加特效
				if((battleGeneralStatus[gId] &0x08) == 0x08) {
					String effN = name + "effect";
					if(BaseRes.isPlaying(effN) == 0) {
						BaseRes.drawSprite(effN, 0);
					}
				}
				//城防攻击
				if(turretTargetGenId > 0 && allGeneralIds[gId] == turretTargetGenId) {
					String spriteName_turret = "SPRITE_NAME_CITY_TURRET_FIRE";
					if(BaseRes.isPlaying(spriteName_turret) == 0) {
						BaseRes.drawSprite(spriteName_turret, 2);
					}
				}
				//战法特效
				String nameSpirite = "zhanfa_a_"+generalId;
				
				if(BaseRes.isPlaying(nameSpirite) == 0) {
					BaseRes.moveSprite(nameSpirite, x, y);
					BaseRes.drawSprite(nameSpirite, 0);
				}
				String[] zhanfaSpirits = allGeneralZhanfaSpr[gId];
				if(zhanfaSpirits != null) {
					for(int zhanfa_i = 0; zhanfa_i < zhanfaSpirits.length; zhanfa_i++) {
						final String spr = zhanfaSpirits[zhanfa_i];
						if(spr != null && BaseRes.isPlaying(spr) == 0) {
							BaseRes.moveSprite(spr, x, y);
							int flipMode = 0;
							if(camp == 0) {
								flipMode = 2;
							}
							BaseRes.drawSprite(spr, flipMode);
						}
					}
				}
			}
		}
		
		//城墙特效
		String s = "efficacywall";
		if(BaseRes.isPlaying(s) == 0) {
			BaseRes.drawSprite(s, 0);
		}
		//画城墙
		if (beginWallDef > 0) {
			// Wall bar 200 px from the right map edge at mid height. The current value is capped
			// at the start value so the bar never overfills.
			int wallX = mapW - 200 - mapOffX;
			int wallY = mapH/2 - 45 - mapOffY;
			BaseRes.drawPng(666, wallX, wallY, 0);
			final int resId = 669;
			final int blockW = BaseRes.getResWidth(resId, 0);
			final int blockH = BaseRes.getResHeight(resId, 0);
			int tmpCurWallDef = wallDef;
			if(tmpCurWallDef > beginWallDef)
			{
				tmpCurWallDef = beginWallDef;
			}
			BaseRes.drawPng(resId, wallX + 1, wallY + 6, 0, 0, blockW * tmpCurWallDef / beginWallDef, blockH, 0, true);			

			wallY += 6;

			//画城墙防御数字
			int numW = UtilAPI.getNumW(5, tmpCurWallDef);
			int numH = UtilAPI.getNumH(5);
			UtilAPI.drawNum(5, tmpCurWallDef, -1, wallX + (resWidth - numW)/2, wallY + (BaseRes.getResHeight(669, 0) - numH)/2, true);
		} 
		
		//画飘血
		drawLossNum();
		//画攻击效果
		int[] curClip=BasePaint.getClip();
		BasePaint.setClip(curClip[0],curClip[1],curClip[2],curClip[3]);
		
		drawAttackEffect();
		//画选中跟随效果
		int areaId = Fight.curBattleSelectGeneralRow;
		int posX = getBattleAreaX(Fight.curBattleSelectCamp, areaId, Fight.curBattleSelectGeneralCol) - mapOffX + rectW/2;
		int posY = getBattleAreaY(Fight.curBattleSelectCamp, areaId, Fight.curBattleSelectGeneralCol) - mapOffY + rectH/2;
		String spriteName_followeffect = "selectGeneral2";	
		 //新手引导中且在屏幕内时才显示
		 if ((ForceGuide.isForceGuiding != 0) && (BaseUtil.inField(posX - BaseRes.getSpriteBaseX(spriteName_followeffect), posY - BaseRes.getSpriteBaseY(spriteName_followeffect), BaseRes.getSpriteW(spriteName_followeffect), BaseRes.getSpriteH(spriteName_followeffect), 0, 0, SCREEN_W, SCREEN_H) != 1)) {
			BaseRes.newSprite(spriteName_followeffect, 1379, 0, 0);
			if(Fight.isSelectAttAiming){
				BaseRes.playSprite(spriteName_followeffect, 0, -1);
			}else{
				BaseRes.playSprite(spriteName_followeffect, 2, -1);
			}
			BaseRes.moveSprite(spriteName_followeffect, posX, posY);
			BaseRes.runSprite(spriteName_followeffect);
			BaseRes.drawSprite(spriteName_followeffect, 0);
		 }
	}
	
	//计算每行左右移动区域的终点X
	private static void setMoveAreaEndPos() {
		// Computed once until the arrays are reset: each row's left lane ends at offW[0] +
		// moveWidth[0] and its right lane at mapW - offW[1] - moveWidth[1], both shifted by the
		// row's formation offset. Map 5152 pulls the right end in a further 365 px.
		if(leftMoveAreaEndPoss == null) {
			int length=battleAreaOffX.length;
			leftMoveAreaEndPoss = new int[length];
			rightMoveAreaEndPoss = new int[length];
			int leftX = offW[0] + moveWidth[0];
			int rightX = BaseRes.getMapW("battleMap") - (offW[1] + moveWidth[1]);
			//地图5152右侧额外偏移
			if (mapId==5152) {
				rightX = BaseRes.getMapW("battleMap") - (offW[1] + 365 + moveWidth[1]);
			}
			for (int y=0;y<length;y++) {
				final short offX=battleAreaOffX[y];
				leftMoveAreaEndPoss[y] = leftX + offX;
				rightMoveAreaEndPoss[y] = rightX + offX;
			}
		}
	}
	//更新行军区武将位置
	static int runMoveArea() {
		// Advances every marching general. Real time since its last update is added to moveTimes
		// unless the camp is paused, the ratio moveTimes/moveNeedTimes gives its X along the lane,
		// and the animation shows walking, slow or standing.
		long curTime = BaseUtil.getCurTime();
		setMoveAreaEndPos();
		//准备区空位少于5个时暂停移动
		for(int s = 0; s < 2; s++) {
			long readyData[][] = readyGeneralIds[s];
			int count = 0;
			for(long[] rs :readyData) {
				for(long r: rs) {
					if(r < 0) {
						count++;
					}
				}
			}
			isPause[s] = (count < 5 ? true:false);
		}
		
		for(int i = 0; i < 2; i++) {
			final long[] allGeneralMoveIds = moveGeneralIds[i];
		final short[] allGeneralMoveIdxs = moveGeneralAllIdxs[i];
		final int length = allGeneralMoveIds.length;
		final long[] lastMoveTime = lastMoveTimes[i];
		final int []moveTimes = Fight.moveTimes[i];
		final int []moveNeedTimes = Fight.moveNeedTimes[i];
		//移动宽度
		int bufferW = moveWidth[i];
		//整体位置
		final int offX = offW[i];
		//移动宽度减去一步
		if(i == 0) {
			// One 96 px step is taken off the usable lane width, except for camp 1 on map 5152.
			bufferW -= 96;
		}else if(i == 1){
			if (mapId != 5152) {
				bufferW -= 96;
			}
		}
		for(int j = 0; j < length; j++) {
			if(allGeneralMoveIds[j] < 0) {
				continue;
			}
			short moveIdx = allGeneralMoveIdxs[j];
			//状态带0x20或0x10标志的不移动
			if(moveIdx < 0 ||
					(battleGeneralStatus[moveIdx] & 0x20) == 0x20 ||
					(battleGeneralStatus[moveIdx] & 0x10) == 0x10) {
				continue;
			}
			
			String spriteName = allGeneralNames[moveIdx];
			
			int type = allSoldierTypes[moveIdx];
			byte skinId = allSoldierSkinIds[moveIdx];
			int spriteIdx = getGeneralSprIdBySoldierType(type, skinId);
			BaseRes.newSprite(spriteName, spriteIdx, 0, 0, true);
			BaseRes.setSpriteInfo(spriteName, spriteIdx);
			int spriteId = 0;
			int x = 0;
			int y = 0;
			
			// lastMoveTime is always updated, so time spent paused is dropped rather than made up
			// later.
			int del = (int)(curTime - lastMoveTime[j]);
			lastMoveTime[j] = curTime;
			if(!isPause[i]) {
				moveTimes[j] += del;
			}
			if(moveTimes[j] > moveNeedTimes[j]) {	
				moveTimes[j] = moveNeedTimes[j];
			}
			int moveX = 0;
			y = allGeneralY[moveIdx];
			if(moveNeedTimes[j] > 0) {
				// Example: bufferW 400, moveTimes 3000 of 12000 gives moveX 100. Camp 0 then
				// stands 300 px before its lane end, and camp 1 mirrors this from the right end.
				moveX = bufferW * moveTimes[j] / moveNeedTimes[j];
			}else if(moveNeedTimes[j] == 0) {
				moveX =bufferW; 
			}
			// Y is a row centre, so Y minus (start + rectH/2) divided by rectH gives the row.
			int areaId = (allGeneralY[moveIdx] - (getBattleStartY() + rectH/2)) /rectH;
			
			x = leftMoveAreaEndPoss[areaId] - bufferW + moveX;
			if(i==1){
				x = rightMoveAreaEndPoss[areaId] + bufferW - moveX;
			}
			
			// Series 3 (standing) by default. While still marching: series 4 when paused or when
			// the march takes over 30 s, otherwise 2 (walking).
			spriteId = 3;
			if(bufferW > 0 && moveTimes[j] < moveNeedTimes[j]) {
				if(isPause[i]) {
					spriteId = 4;
				}else if(moveNeedTimes[j] > 30000) {
					spriteId = 4;
				}else {
					spriteId = 2;
				}
			}
			
			BaseRes.playSprite(spriteName, spriteId, -1);
			BaseRes.moveSprite(spriteName, x, y);
			allGeneralX[moveIdx] = (short)x;
			allGeneralY[moveIdx] = (short)y;
		}
		}
		return 0;
	}


    static void drawMoveArea()
    {

    }

    /**
     * Each frame moves ready generals 20 px per axis toward their cell centres and compacts empty
     * cells. An empty cell at outer index r takes the general from index r+1 at the same inner
     * index, so generals move one cell toward index 0 per frame.
     */
    static void runReadyArea()
    {
        for(int camp=0; camp<2; camp++)
        {
            long[][] camp_readyGeneralIds=readyGeneralIds[camp];
            int campNum=camp_readyGeneralIds.length;
            for(int rowIdx=0; rowIdx<campNum; rowIdx++)
            {
                long[] ids=camp_readyGeneralIds[rowIdx];

                int num=ids.length;
                for(int idx=0; idx<num; idx++)
                {
                    long id=ids[idx];


                    if(id>=0)
                    {
                        int idx_row=readyGeneralIds_idx[camp][rowIdx][idx];
                        // A -1 cache falls back to a lookup every frame; the result is not stored
                        // here.
                        if(idx_row<0)
                        {
                            idx_row=getIdx(id);
                        }

                        if(idx_row>=0)
                        {

                            int rx=getReadyAreaX(camp, idx, rowIdx)+rectW/2;
                            int ry=getReadyAreaY(camp, idx, rowIdx)+rectH/2;
                            short dx=allGeneralX[idx_row];
                            short dy=allGeneralY[idx_row];

                            if(rx>dx)
                            {
                                allGeneralX[idx_row]+=20;
                                if(allGeneralX[idx_row]>rx)
                                {
                                    allGeneralX[idx_row]=(short)rx;
                                }
                            }
                            else if(rx<dx)
                            {
                                allGeneralX[idx_row]-=20;
                                if(allGeneralX[idx_row]<rx)
                                {
                                    allGeneralX[idx_row]=(short)rx;
                                }
                            }

                            // Overshoot is clamped so the general lands exactly on the centre.
                            if(ry>dy)
                            {
                                allGeneralY[idx_row]+=20;
                                if(ry<allGeneralY[idx_row])
                                {
                                    allGeneralY[idx_row]=(short)ry;
                                }
                            }
                            else if(ry<dy)
                            {
                                allGeneralY[idx_row]-=20;
                                if(ry>allGeneralY[idx_row])
                                {
                                    allGeneralY[idx_row]=(short)ry;
                                }
                            }
                        }
                    }
                    else
                    {
                        if(rowIdx+1<campNum)
                        {
                            id=readyGeneralIds[camp][rowIdx+1][idx];
                            int idx_row=readyGeneralIds_idx[camp][rowIdx+1][idx];

                            readyGeneralIds[camp][rowIdx][idx]=id;
                            readyGeneralIds_idx[camp][rowIdx][idx]=idx_row;

                            readyGeneralIds[camp][rowIdx+1][idx]=-1;
                            readyGeneralIds_idx[camp][rowIdx+1][idx]=-1;
                        }
                    }
                }
            }
        }
    }

	static void drawReadyArea()
    {

    }

    /**
     * Advances the shared wall-hit and turret sprites; drawBattle draws them only while they play.
     */
    static void runBattleArea(){
        BaseRes.runSprite("efficacywall");
        BaseRes.runSprite("SPRITE_NAME_CITY_TURRET_FIRE");
    }

    /**
     * Draws the battle cell backgrounds. On UI level 1 outside J2ME the tiles are painted once
     * into an off-screen image named after the formation and then reused, with cached tiles
     * stepped rectH down per inner index. Other builds draw each tile every frame. During the
     * forced guide a selection sprite marks the current cell.
     */
    static void drawBattleArea()
    {
        long[][][] battleGeneralIds = Fight.battleGeneralIds;
        if(GameManager.getClientUiLevel() == 1 && !Properties.getMacrosOs().equals("j2me")){
            int gameSet = GameManager.getGameSet(14);
            String imageName = "battleButtom";
            int x = getBattleAreaX(0, 0, 2) + (rectW - RECT_BOTTOM_W) / 2;
            int x2 = getBattleAreaX(1, 4, 2) + (rectW - RECT_BOTTOM_W) / 2 + RECT_BOTTOM_W;
            if (gameSet != 0)
                imageName = imageName + 1;
            
            // Tiles are painted only when createImage returns false; otherwise the existing image
            // is drawn as it is.
            if (!BasePaint.createImage(imageName, (x2 - x), rectH * 5, true)) {
                BasePaint.setCurGraphics(imageName);
                for (int camp = 0; camp < 2; camp++) {
                    long[][] camp_battleGeneralIds = battleGeneralIds[camp];
                    short buttomRes = rect_buttom[camp];
                    if (camp_battleGeneralIds == null) {
                        continue;
                    }

                    for (int rowIdx = 0; rowIdx < camp_battleGeneralIds.length; rowIdx++) {
                        long[] ids = camp_battleGeneralIds[rowIdx];

                        if (ids == null) {
                            continue;
                        }

                        for (int colIdx = 0; colIdx < ids.length; colIdx++) {
                            int cellX = getBattleAreaX(camp, colIdx, rowIdx) - x;
                            int cellY = rectH * colIdx;
                            BaseRes.drawPng(buttomRes, cellX + (rectW - RECT_BOTTOM_W) / 2, cellY + (rectH - RECT_BOTTOM_H) / 2, 0);
                        }
                    }
                }
                BasePaint.resetCurGraphics();
            }
            // The image is anchored at the top of row 0 and scrolled with the map.
            int iMapY = getBattleAreaY(0, 0, 0);
            BasePaint.drawImage(imageName, x-mapOffX, iMapY-mapOffY, 0, 0);

        }else{
            for(int camp=0; camp<2; camp++)
            {
                long[][] camp_battleGeneralIds=battleGeneralIds[camp];
                short buttom=rect_buttom[camp];
                if(camp_battleGeneralIds==null) continue;

                for(int rowIdx=0; rowIdx<camp_battleGeneralIds.length; rowIdx++)
                {
                    long[] ids=camp_battleGeneralIds[rowIdx];

                    if(ids==null) continue;

                    for(int colIdx=0; colIdx<ids.length; colIdx++)
                    {
                        int x=getBattleAreaX(camp, colIdx, rowIdx)-mapOffX;
                        int y=getBattleAreaY(camp, colIdx ,rowIdx)-mapOffY;

                        BaseRes.drawPng(buttom, x+(rectW-RECT_BOTTOM_W)/2, y+(rectH-RECT_BOTTOM_H)/2, 0);
                    }
                }
            }
        }

        if(ForceGuide.isForceGuiding != 0)
        {
            String selectGeneral="selectGeneral";
            BaseRes.newSprite(selectGeneral, 1379, 0, 0);

            int x=getBattleAreaX(curBattleSelectCamp,curBattleSelectGeneralRow,curBattleSelectGeneralCol)-mapOffX+rectW/2;
            int y=getBattleAreaY(curBattleSelectCamp,curBattleSelectGeneralRow,curBattleSelectGeneralCol)-mapOffY+rectH/2;

            if(BaseUtil.inField(x-BaseRes.getSpriteBaseX(selectGeneral),y-BaseRes.getSpriteBaseY(selectGeneral), BaseRes.getSpriteW(selectGeneral), BaseRes.getSpriteH(selectGeneral), 0,0,SCREEN_W,SCREEN_H)!=1)
            {
                if (isSelectAttAiming) {

                    BaseRes.playSprite(selectGeneral, 1, -1);
                }
                else {
                    BaseRes.playSprite(selectGeneral, 3, -1);
                }

                BaseRes.moveSprite(selectGeneral, x, y);
                BaseRes.runSprite(selectGeneral);
                BaseRes.drawSprite(selectGeneral, 0);
            }
        }
    }

    /**
     * Executes every queued command whose time has come. Elapsed battle time is compared to
     * cmdTime, and the type selects the matching run method. Movement, attack, leave and zhanfa
     * commands return false until finished and are retried next frame; a true result frees the
     * queue slot. Slots are scanned in slot order, not time order.
     */
    static void runAction()
    {
        if(cmdTypes!=null)
        {
            // Example: a battle started 12000 ms ago makes every slot with cmdTime up to 12000
            // eligible.
            long lastTime=PageMain.getCurTime()-battleStartTime;
            for(int i=0; i<cmdTypes.length; i++)
            {
                if(cmdTypes[i]>=0 && lastTime>=cmdTime[i])
                {
                    byte l_type=cmdTypes[i];
                    short l_cmdIndex=cmdIndexs[i];

                    boolean run_result=false;
                    if(l_type==1)
                    {
                        run_result=runAddToMoveAreaCmd(l_cmdIndex);
                    }
                    else if(l_type==2)
                    {
                        run_result=runAddToReadyAreaCmd(l_cmdIndex);
                    }
                    else if(l_type==3)
                    {
                        run_result=runAddToBattleAreaCmd(l_cmdIndex);
                    }
                    else if(l_type==4)
                    {
                        run_result=runPauseMoveAreaCmd(l_cmdIndex);
                    }
                    else if(l_type==5)
                    {
                        run_result=runLeaveFightCmd(l_cmdIndex);
                    }
                    else if(l_type==6)
                    {
                        run_result=runAttackCmd(l_cmdIndex);
                    }
                    else if(l_type==7)
                    {
                        run_result=runFigheOver();
                    }
                    else if(l_type==8)
                    {
                        run_result=runResumeMoveAreaCmd(l_cmdIndex);
                    }
                    else if(l_type==9)
                    {
                        run_result=runMovePosInBattleAreaCmd(l_cmdIndex);
                    }
                    else if(l_type==10)
                    {
                        run_result=runAddToCartonScript(l_cmdIndex);
                    }
                    else if(l_type==11)
                    {
                        run_result=runZhanfaCmd(l_cmdIndex);
                    }

                    if(run_result)
                    {
                        cmdTypes[i]=-1;
                    }
                }
            }
        }
    }

    private static void initCommonUI()
    {
        // Drops cached button rectangles so runSP, runPlay and runFenceCtrl rebuild them, and
        // runFastKey rebuilds the chat button, for the current screen.
        showSP_pos=
        playBtn_pos=
        fenceCtrlBtn_pos = null;

        Chat_POS=null;
    }



    static void drawCommonUI()
    {
        // Draws the HUD: troop totals per camp in the top corners, elapsed time, the minimap with
        // one dot per general and a frame for the view, then the button bar, stamina, log, replay
        // controls and fence toggle.
        if(isDrawScene)
        {

            int convertResId = 0;

            int n4h = UtilAPI.getNumH(4);
            int drawX = GameManager.getNotchCtrl_left()+BaseExt.notchLength();
            int drawY = 0;
            if(SCREEN_W <= 240) {
                drawY += 18;
            } else {
                drawY += GameManager.getNotchCtrl_top();
            }
            convertResId = 670;

            BaseRes.drawPng(convertResId, drawX, drawY, 0);

            int leftnum=getSoldierNum(0);
            UtilAPI.drawNum(4, leftnum, -1, drawX+40+(48-UtilAPI.getNumW(6, leftnum))/2, drawY+36+(14-n4h)/2, true);

            drawX = SCREEN_W - BaseRes.getResWidth(671, 0) - BaseExt.notchLength() - GameManager.getNotchCtrl_right();
            convertResId = 671;
            
            int rightnum=getSoldierNum(1);
            int rightnumW=UtilAPI.getNumW(6, rightnum);

            BaseRes.drawPng(convertResId, drawX, drawY, 0);
            UtilAPI.drawNum(4, rightnum, -1, drawX+40+(48-rightnumW)/2, drawY+36+(14-n4h)/2, true);


            int numH=UtilAPI.getNumH(7);

           int y = 1  + GameManager.getNotchCtrl_top();
            int bfy=y+numH;
            int furyNumW=UtilAPI.getNumW(7)*8;

            UtilAPI.drawTime((PageMain.getCurTime()-battleStartTime)/1000, 7, (SCREEN_W-furyNumW)/2, y);
            // temH is the battle centre line's offset within the scrollable strip and places the
            // grey divider. Example: offW[0] 200, battleAreaPos 1200, bw 2000, miniW 200 puts the
            // line at miniX + 100.
            int temH=battleAreaPos-offW[0];
            int temW=mapW-battleAreaPos-offW[1];
            int bw=mapW-offW[0]-offW[1];

            // The minimap is half the screen wide minus 20, and 30 or 45 px tall (6 or 9 px for
            // each of 5 rows).
            miniW=SCREEN_W/2-20;
            miniH=((SCREEN_W<=240)?6:9)*5;
            miniX=(SCREEN_W-miniW)/2;
            miniY=bfy;

            //  小地图边框与分界线的绘制
            UtilAPI.drawBox(8, miniX-2, miniY-2, miniW + 4 , miniH + 4);
            BasePaint.setColor(0x808080);
            BasePaint.drawLine(miniX+temH*miniW/bw, miniY+2, miniX+temH*miniW/bw, miniY+miniH-3);

            //  缩略图战斗区域的绘制
            int clip[]=BasePaint.getClip();
            BasePaint.setClip(miniX, miniY-3, miniW, miniH);
            boolean pk_pvp = PageMain.getTempStatus()==PageMain.STATUS_ARENA;
            byte self_camp=-1;
            if(pk_pvp)
            {
                self_camp=ArenaManage.GetBattleCamp();
            }

            int[] range_flag_l=new int[5];
            int[] range_flag_r=new int[5];

            int attackRange_l=getBattleStartY();
            int battleAreaH=getBattleAreaH();

            long curTime1 = BaseUtil.getCurTime();
            long curTime = 0;
            for(int i=0; i<allGeneralIds.length; i++)
            {
                short x=allGeneralX[i];
                short y1=allGeneralY[i];
                byte camp=allGeneralCamps[i];

                // Map to minimap: X relative to offW[0], less the row's formation offset, scaled
                // by miniW/bw; Y relative to the grid top, scaled by miniH/battleAreaH.
                int r_x=x-offW[0];
                int r_y=y1-attackRange_l;
                int cGroup=r_y / rectH;

                if(cGroup<0 || cGroup>=leftMoveAreaEndPoss.length) continue;

                int r_x1=r_x-battleAreaOffX[cGroup];

                int leftPos=leftMoveAreaEndPoss[cGroup];
                int rightPos=rightMoveAreaEndPoss[cGroup];

                // Generals stacked at a lane end get one dot per row and side.
                if(x==leftPos)
                {
                    if(range_flag_l[cGroup]==1) continue;
                    else
                    {
                        range_flag_l[cGroup]=1;
                    }
                }
                else if(x==rightPos)
                {
                    if(range_flag_r[cGroup]==1) continue;
                    else
                    {
                        range_flag_r[cGroup]=1;
                    }
                }
                long time1 = BaseUtil.getCurTime();
                curTime += BaseUtil.getCurTime()-time1;
                
                if(allGeneralIds[i]>=0)
                {
                     // Finished sprites (isPlaying 1) get no dot. Colours: green for our side
                     // (camp 0 outside the arena), red otherwise.
                     if(BaseRes.isPlaying(allGeneralNames[i])!=1)
                      {
                          if(pk_pvp)
                          {
                              BasePaint.setColor(camp==self_camp?0x00FF00:0xff0000);
                          }
                          else
                          {
                              BasePaint.setColor(camp==0?0x00FF00:0xff0000);
                          }

                          BasePaint.fillRect(miniX+r_x1*miniW/bw, miniY+r_y*miniH/battleAreaH, 2, 2);
                      }
                }
            }
            BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);


           // 小地图 当前视角边框位置绘制
            BasePaint.setColor(UIHandler.SysFontColor[2]);
             // The view frame is the screen width scaled to minimap units, offset by the scroll.
             temW=SCREEN_W*miniW/bw;
            BasePaint.drawRect(miniX+(mapOffX-offW[0])*miniW/bw, miniY+1, temW, miniH-3);

            drawFastKey();

            drawSP();

            drawZhanfaText();
            
            drawPlay();
            
            drawFenceCtrl();
        }
    }

    public static void setCurBattleSelectGeneralRowAndCol(int row,int col){
        Fight.curBattleSelectGeneralRow=row;
        Fight.curBattleSelectGeneralCol=col;
    }

    /**
     * Hit-tests a screen point against every battle cell and selects the cell that contains it,
     * returning true. While choosing a target, an empty or unattackable cell rejects the tap and
     * leaves the selection unchanged.
     */
    static boolean setCurBattleSelectGeneral(int x,int y)
    {
        long[][][] battleGeneralIds=Fight.battleGeneralIds;
        for(int camp=0; camp<2; camp++)
        {
            if(battleGeneralIds[camp]==null) continue;

            for(int rowIdx=0; rowIdx<battleGeneralIds[camp].length; rowIdx++)
            {
                for(int colIdx=0; colIdx<battleGeneralIds[camp][rowIdx].length; colIdx++)
                {
                    // The 1x1 point is tested against the cell; any result other than 1 counts as
                    // inside.
                    if(BaseUtil.inField(x,y,1,1,getBattleAreaX(camp, colIdx, rowIdx)-mapOffX,getBattleAreaY(camp, colIdx, rowIdx)-mapOffY,rectW, rectH)!=1)
                    {
                        long g=Fight.battleGeneralIds[camp][rowIdx][colIdx];

                        if(Fight.isSelectAttAiming==true &&  (g==-1 || isCanAtt(g)==false))
                        {
                            return false;
                        }

                        Fight.curBattleSelectCamp=camp;
                        Fight.curBattleSelectGeneralRow=colIdx;
                        Fight.curBattleSelectGeneralCol=rowIdx;

                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Moves the cursor by key. Directions 0 and 1 step the inner index, and 2 and 3 step the
     * horizontal index, crossing between camps at index 0 so the cursor passes the centre line.
     * The move is kept only if the new cell is on screen (inField not 1).
     */
    static void moveCurSelectGeneral(int dir)
    {
        getSelfCamp();
        int tmp_curBattleSelectCamp=curBattleSelectCamp;
        int tmp_row=curBattleSelectGeneralRow;
        int tmp_col=curBattleSelectGeneralCol;

        if(dir==0x00)
        {
            if(curBattleSelectGeneralRow>0)
            {
                tmp_row--;
            }
        }
        else if(dir==0x01)
        {
            if(curBattleSelectGeneralRow<Fight.battleGeneralIds[0][0].length-1)
            {
                tmp_row++;
            }
        }
        else if(dir==0x02)
        {
            if(curBattleSelectCamp==0)
            {
               if(curBattleSelectGeneralCol<Fight.battleGeneralIds[0].length-1)
               {
                   tmp_col++;
               }
            }
            else
            {
                tmp_col--;
                if(tmp_col<0)
                {
                    tmp_curBattleSelectCamp=0;
                    tmp_col=0;
                }
            }
        }
        else if(dir==0x03)
        {
            if(curBattleSelectCamp==0)
            {
               tmp_col--;
               if(tmp_col<0)
               {
                   tmp_curBattleSelectCamp=1;
                   tmp_col=0;
               }
            }
            else
            {
                if(curBattleSelectGeneralCol<Fight.battleGeneralIds[1].length-1)
                {
                    tmp_col++;
                }
            }
        }

        if(inField(tmp_curBattleSelectCamp, tmp_row, tmp_col)!=1)
        {
            curBattleSelectCamp=tmp_curBattleSelectCamp;
            curBattleSelectGeneralRow=tmp_row;
            curBattleSelectGeneralCol=tmp_col;
        }
    }

    static void moveToAttAim(int dir)
    {
         long att=Fight.battleGeneralIds[0][0][0];

        if(Fight.isSelectAttAiming==true && (att==-1 || isCanAtt(att)==false))
        {
            return;
        }
    }

    static int inField(int camp,int rowIdx, int colIdx)
    {
        // Tests a cell shrunk by 10 px on each side against the screen; returns BaseUtil.inField's
        // code, where 1 means off screen.
        return BaseUtil.inField(getBattleAreaX(camp, rowIdx, colIdx)-mapOffX+10,getBattleAreaY(camp, rowIdx, colIdx)-mapOffY+10,rectW-20, rectH-20,0,0,SCREEN_W,SCREEN_H);
    }

    //是否处于战斗状态中
    static boolean isFighting()
    {
        // True when each camp has at least one general in its battle grid, or when no grid is
        // loaded yet. initPopMenu uses it to switch the recall entries to retreat wording.
        boolean allHasGeneral=true;

        if(Fight.battleGeneralIds!=null)
        {
            for(int camp=0; camp<2; camp++)
            {
                boolean hasGeneral=false;

                if(Fight.battleGeneralIds[camp]!=null)
                {
                    for(int col=0; col<Fight.battleGeneralIds[camp].length; col++)
                    {
                        for(int row=0; row<Fight.battleGeneralIds[camp][col].length; row++)
                        {
                            if(Fight.battleGeneralIds[camp][col][row]>=0)
                            {
                                hasGeneral=true;

                                break;
                            }
                        }

                        if(hasGeneral)
                        {
                            break;
                        }
                    }
                }

                if(hasGeneral==false)
                {
                    allHasGeneral=false;

                    break;
                }
            }
        }

        return allHasGeneral;
    }

    static void showSelectAttAim()
    {
        // Confirms the selected cell as the target when isCanAtt allows it, opening dialog type 3.
        long con_att=Fight.battleGeneralIds[curBattleSelectCamp][curBattleSelectGeneralCol][curBattleSelectGeneralRow];

        if(isCanAtt(con_att))
        {
            selectAttAim_to=con_att;
            initTip(3);
        }
    }

    static boolean isCanAtt(long att)
    {
        // A general can be targeted only if it is in a camp other than the player's and no general
        // still in the master list stands in front of it. The code finds its outer index, then
        // checks lower outer indices (closer to the centre line) at the same inner index. Example:
        // a target at index 2 is blocked while index 0 or 1 in that row is occupied. -1, unknown
        // ids and an unknown own camp give false.
        if(att!=-1)
        {
            int con_attack_camp=getGeneralCampById(att);
            int self_camp=getSelfCamp();

            int find_row=-1;
            int find_col=-1;

            if(con_attack_camp!=-1)
            {
                for(int rowIdx=0; rowIdx<battleGeneralIds[con_attack_camp].length; rowIdx++)
                {
                    for(int colIdx=0; colIdx<battleGeneralIds[con_attack_camp][rowIdx].length; colIdx++)
                    {
                        if(att==battleGeneralIds[con_attack_camp][rowIdx][colIdx])
                        {
                            find_row=rowIdx;
                            find_col=colIdx;

                            break;
                        }
                    }

                    if(find_row>=0) break;
                }

                if(find_row>0)
                {
                    for(int rowIdx=find_row-1; rowIdx>=0; rowIdx--)
                    {
                        if(battleGeneralIds[con_attack_camp][rowIdx][find_col]>=0)
                        {
                            if(getIdx(battleGeneralIds[con_attack_camp][rowIdx][find_col])>=0)
                            {
                                return false;
                            }
                        }
                    }
                }
            }

            if(con_attack_camp!=-1 && self_camp!=-1 && con_attack_camp!=getSelfCamp())
            {
                return true;
            }
        }

        return false;
    }

    static void showPopMenu()
    {
        // Variant 3 (display options only) without control, variant 0 for the player's own
        // general, otherwise variant 2 for the corps.
        int row=curBattleSelectGeneralRow;
        int col=curBattleSelectGeneralCol;

        long castle_id=-1;
        long g0= battleGeneralIds[curBattleSelectCamp][col][row];

        if(isControl==false)
        {
            initPopMenu(3);
        }
        else if(g0!=-1 && General.getIdx(0, g0)>=0)
        {
            actGeneralId=g0;
            initPopMenu(0);
        }
        else
        {
            initPopMenu(2);
        }

        isDrawScene=false;
    }


	static void initPopMenu(int i) {
		// Builds pop menu variant i from menu codes as handled in runPopMenu: 0 gives 0,1,8,9,2,3;
		// 1 the attack strategies 4..7; 2 gives 1,3,10,11; 3 only 10,11. Each list ends in -1,
		// which lines up with the return button. Sets status 2.
		Fight.status = 2;
		if (i == 0) {
			curMenuIdxs = new byte[] { 0, 1, 8, 9, 2, 3, -1 };
		} else if (i == 1) {
			curMenuIdxs = new byte[] { 4, 5, 6, 7, -1 };
		} else if (i == 2) {
			curMenuIdxs = new byte[] { 1, 3, 10, 11, -1 };
		} else if (i == 3) {
			curMenuIdxs = new byte[] { 10, 11, -1 };
		}

		// Once both sides are fighting, entries 2 and 3 change to retreat captions and icons;
		// otherwise they read as recall.
		if (isFighting()) {
			menus[2] = SentenceExtraction.getSentenceByTitle(955,
					"di_提示撤军", null);
			menus[3] = SentenceExtraction.getSentenceByTitle(954,
					"di_提示全部撤军", null);
			menuRess[2] = 2990;
			menuRess[3] = 2993;
			menuRessSel[2] = 2990;
			menuRessSel[3] = 2993;
		} else {
			menus[2] = SentenceExtraction.getSentenceByTitle(64,
					"di_按钮召回", null);
			menus[3] = SentenceExtraction.getSentenceByTitle(2151,
					"di_全部召回", null);
			menuRess[2] = 2961;
			menuRess[3] = 2953;
			menuRessSel[2] = 2961;
			menuRessSel[3] = 2953;
		}

		int w = UtilAPI.getButtonWidth(48);
		int space = 8;
		// One button plus an 8 px gap per entry, including the return slot, plus margins. Example:
		// 7 entries with 40 px buttons give 7*48 + 28 = 364.
		int h = curMenuIdxs.length * (UtilAPI.getButtonHeight(48) + space)
				+ 20 + space;

		Command.destroy();
		CommandList.destroy();
		CommandList.newCmdList(popMenuName, (SCREEN_W - w) / 2,
				(SCREEN_H - h) / 2, w + 40, h);

		// length - 1 skips the -1 terminator; its index is taken by the return command added after
		// the loop.
		for (int i_0_ = 0; i_0_ < curMenuIdxs.length - 1; i_0_++) {
			byte b = curMenuIdxs[i_0_];
			if (b == 10) {
				Command.newCmd(menus[b], 48, 3521, 3521, "显示调整", w);
				CommandList.addCmd(popMenuName, menus[b]);
			} else if (b == 11) {
				Command.newCmd(menus[b], 48, 3522, 3522, "画质调节", w);
				CommandList.addCmd(popMenuName, menus[b]);
			} else {
				Command.newCmd(menus[b], 48, menuRess[b], menuRessSel[b],
						menus[b], w);
				CommandList.addCmd(popMenuName, menus[b]);
			}
		}
		{
			String strCd = "return";
			Command
					.newCmd(strCd, 48, 2938, 2938,
							"返回", w);
			CommandList.addCmd(popMenuName, strCd);
		}
	}

	static int runPopMenu() {
		// Commands ending in "2" mark a confirmed choice. Returns 0 to close the menu (run() then
		// restores status 0) and 1 to keep it, including when a choice has already moved to
		// another overlay by setting status itself.
		String cmd = CommandList.run(popMenuName, 3);
		curMenuSelectIdx = CommandList.getSelectIdx(popMenuName);
		if (cmd.endsWith("2")) {
			byte b = curMenuIdxs[curMenuSelectIdx];
			if (b == -1) {
				return 0;
			}
			if (b == 0) {
				initPopMenu(1);
			} else if (b == 1) {
				// Corps-level strategies need a known corps.
				if (curCorpsId == -1) {
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(
							956, "di_提示不可操作", null));
					return 0;
				}
				actGeneralId = -1;
				initPopMenu(1);
			} else if (b == 2 || b == 3) {
				if (b == 3) {
					actGeneralId = -1;
					if (curCorpsId == -1) {
						UtilAPI.initComTip(SentenceExtraction
								.getSentenceByTitle(956, "di_提示不可操作",
										null));
						return 0;
					}
				}
				// For recall-all, recallGeneralId is -1, and getIdx(-1) looks up the free-slot
				// marker, which succeeds whenever the master list has a free slot.
				recallGeneralId = actGeneralId;
				if (getIdx(recallGeneralId) == -1) {
					return 0;
				}

				{
					// 0x20: 将领已处于撤退状态
					if (recallGeneralId >= 0
							&& (battleGeneralStatus[getIdx(recallGeneralId)] & 0x20) == 0x20) {
						UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(
								957, "di_提示将已撤退", null));
						return 0;
					}

					initTip(1);
				}
			} else if (b == 4 || b == 5 || b == 6 || b == 7) {
				// Codes 4, 5 and 6 map to strategies 0, 1 and 2, and code 7 to strategy 4.
				// actGeneralId -1 applies it to the corps (kind 1), otherwise to the one general
				// (kind 0).
				long id = actGeneralId == -1 ? curCorpsId : actGeneralId;
				int strategy = b - 4;
				if (b == 7) {
					strategy = 4;
				}
				Expedition
						.changeStrategy(actGeneralId == -1 ? 1 : 0, id,
								strategy);
				return 0;
			} else if (b == 8) {
				// Enters target mode and preselects the first attackable enemy, so the cursor
				// starts on a valid cell.
				isSelectAttAiming = true;
				selectAttAim_from = actGeneralId;
				{
					boolean bFind = false;
					// 对方阵营的所有将领
					int camp = (getSelfCamp() == 0 ? 1 : 0);
					for (int col = 0; col < battleGeneralIds[camp].length; col++) {
						for (int row = 0; row < battleGeneralIds[camp][col].length; row++) {
							if (isCanAtt(battleGeneralIds[camp][col][row])) {
								curBattleSelectCamp = camp;
								curBattleSelectGeneralRow = row;
								curBattleSelectGeneralCol = col;
								bFind = true;
								break;
							}
						}
						if (bFind) {
							break;
						}
					}
				}
				return 0;
			} else if (b == 9) {
				// Automatic attack is sent as a target of -1 after confirmation.
				selectAttAim_from = actGeneralId;
				selectAttAim_to = -1;
				initTip(3);
			} else if (b == 10) {
				// Codes 10 and 11 open the adjust panel focused on the display or the quality row.
				status = 3;
				setBattleAdjust_idx(0);
				initBattleAdjust(dretination[0]);
			} else if (b == 11) {
				status = 3;
				setBattleAdjust_idx(1);
				initBattleAdjust(dretination[1]);
			}
		}
		return 1;
	}

	static void drawPopMenu() {
		short[] pos = CommandList.getPosInfo(popMenuName);
		// The strategy menu (first code 4) gets a taller frame with a header image: one picture
		// for the corps (actGeneralId -1), another for a single general. Other menus get a plain
		// frame, padded more when getBtnFlag is set.
		if (curMenuIdxs != null && curMenuIdxs[0] == 4) {
			int h = BaseRes.getResHeight(2894, 0) + 5;
			int w = BaseRes.getResWidth(2894, 0);
			UtilAPI.drawBox(4, pos[0], pos[1] - h, pos[2], (pos[3] + h));
			if (actGeneralId == -1) {
				BaseRes.drawPng(2894, pos[0] + (pos[2] - w) / 2, pos[1] + 5
						- h, 0);
			} else {
				BaseRes.drawPng(2864, pos[0] + (pos[2] - w) / 2, pos[1] + 5
						- h, 0);
			}
		} else {
			int ss = 0, ls = 0, rs = 0, bs = 0;

			if (UIHandler.getBtnFlag()) {
				ss = 10;
				ls = 15;
				rs = 20;
				bs = 30;
			}

			UtilAPI.drawBox(4, pos[0] - ss, pos[1] - ls, pos[2] + rs,
					pos[3] + bs);
		}
		CommandList.draw(popMenuName, true);
	}

	static void initTip(int type) {
		// Opens dialog type 0..3 under status 1 and clears input, so the tap that opened it does
		// not also answer it.
		status = 1;
		tipType = type;
		if (type == 0) {
			initOverTip();
		} else if (type == 1) {
			initRecallTip();
		} else if (type == 2) {
			initExitTip();
		} else if (type == 3) {
			initSelectAttAimTip();
		}
		isDrawScene = false;

		BaseInput.clearState();
	}

	static int runTip() {
		// Returns the dialog's result; an unknown type keeps it open (1).
		if (tipType == 0) {
			return runOverTip();
		} else if (tipType == 1) {
			return runRecallTip();
		} else if (tipType == 2) {
			return runExitTip();
		} else if (tipType == 3) {
			return runSelectAttAimTip();
		}
		return 1;
	}

	static void drawTip() {
		if (tipType == 0) {
			drawOverTip();
		} else if (tipType == 1) {
			drawRecallTip();
		} else if (tipType == 2) {
			drawExitTip();
		} else if (tipType == 3) {
			drawSelectAttAimTip();
		}
	}

	public static boolean fightOver() {
		// Read-once flag: true the first time after the over dialog opened.
		if (fightPlayingOver) {
			fightPlayingOver = false;
			return true;
		}
		return false;
	}

	static void initOverTip() {
		// setIsTip(false) keeps the global tip check in run() from handling this message, so
		// runOverTip drives it under status 1.
		UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(65,
				"di_提示战斗结束1", null));
		UtilAPI.setIsTip(false);
		fightPlayingOver = true;
	}

	static int runOverTip() {
		// Once acknowledged, destroys the battle and routes back. Dungeon fights return to the
		// world (or call invokeReturn on platform 4) and reset the dungeon copier. Battlefield
		// mode reopens the clearance view or closes. The arena outside state 12 reloads and
		// requests arena info. Otherwise a loading scene starts. Returns 2 after leaving, 1 while
		// waiting.
		if (UtilAPI.runComTip() == 0) {
			status = 0;
			destroy();

			UIHandler.setIsCapturing(true);

			if (GameCopyer.getFBFight()) {
				BaseRes.clearMap("newfiefmap", false);
				BaseRes.clearMap(FiefScene.mapName, false);

				BaseRes.clearMap(Fight.mapName, false);

				BaseRes.clearAllImg();

				BaseRes.clearRes();

				UIHandler.setIsCapturing(true);

				GameCopyer.setFBFight(false);

				if (BaseExt.getCurPatForm() == 4) {
					PageMain.invokeReturn();
				} else {
					World.init();
					PageMain.setStatus(PageMain.STATUS_WORLD);
				}
				
				GameCopyer.initial(4);
				
				
				MusicUseList.playMapMusic();
				return 2;
			}

			if (PageMain.getTempStatus() == PageMain.STATUS_BATTLEFIELD) {
				byte preStatus = BattleField.status;
				if (preStatus == BattleField.statusClearance) {
					BattleField.init(1, 0);
					BattleField.setBattling(2);
					BattleField.status = preStatus;
					BattleField.setIsFromFight(true);
					BattleField.initContinuPointBattling();
					PageMain.setTempStatus(PageMain.preMainStatus);
					PageMain.setStatus(PageMain.STATUS_BATTLEFIELD);
				} else if (preStatus == BattleField.statusIndiana) {
					PageMain.CloseReturn();
				}
			} else if (PageMain.getTempStatus() == PageMain.STATUS_ARENA
					&& ArenaManage.status != 12) {
				if (PageMain.preMainStatus == 9) {
					SceneLoading.init(0);
				} else if (PageMain.preMainStatus == 6) {
					SceneLoading.init(2);
				}

				ArenaManage.ReqArenaMainMsg();
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(55,
						"di_联网获取信息", null));
			} else if (BaseExt.getCurPatForm() == 4) {
				SceneLoading.init(PageMain.getTempStatus() == PageMain.STATUS_WORLD ? 2
						: 0);
			} else {
				SceneLoading.init(2);
			}
			
			MusicUseList.playMapMusic();
			return 2;
		}
		return 1;
	}

	static void drawOverTip() {
		UtilAPI.drawComTip();
	}

	/**
	 * Sets the message both as the normal and the big tip; runExitTip reads the answer.
	 */
	static void initExitTip() {
		UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(958,
				"di_提示返回世界", null));

		UtilAPI.initComBigTip(SentenceExtraction
				.getSentenceByTitle(958, "di_提示返回世界", null), 0);

		UtilAPI.setIsTip(false);

	}

	
	public static void  setInGuideExist (  ) {
		// Leaves the battle without a dialog. It does the same cleanup as the dungeon branch of
		// the over dialog, and otherwise starts loading scene 0.
		status = 0;
		destroy();

		UIHandler.setIsCapturing(true);

		if (GameCopyer.getFBFight()) {
			BaseRes.clearMap("newfiefmap", false);
			BaseRes.clearMap(FiefScene.mapName, false);
			BaseRes.clearMap(Fight.mapName, false);

			BaseRes.clearAllImg();

			BaseRes.clearRes();

			UIHandler.setIsCapturing(true);

			if (BaseExt.getCurPatForm() == 4) {
				PageMain.invokeReturn();
			} else {
				World.init();
				PageMain.setStatus(PageMain.STATUS_WORLD);
			}
			
			GameCopyer.initial(4);
			
		} else {
			SceneLoading.init(0);
		}

		MusicUseList.playMapMusic();
	}
	
	
	static int runExitTip() {
		// 0 confirms and leaves to the arena or the battle list, returning 2; 1 cancels, which
		// closes the dialog (0); anything else waits (1).
		int ret = UtilAPI.runComTip();
		if (ret == 0) {
			destroy();
			UIHandler.setIsCapturing(true);
			if (PageMain.getTempStatus() == PageMain.STATUS_ARENA
					&& ArenaManage.status != 12) {
				if (PageMain.preMainStatus == 9) {
					SceneLoading.init(0);
				} else if (PageMain.preMainStatus == 6) {
					SceneLoading.init(2);
				}

				ArenaManage.ReqArenaMainMsg();
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(55,
						"di_联网获取信息", null));

			} else {
				PageMain.setTempStatus(PageMain.STATUS_BATTLE);
				SceneLoading.init(2);
			}
			MusicUseList.playMapMusic();
			FrontUI.state = 0;
			return 2;
		}

		else if (ret == 1) {
			return 0;
		}
		return 1;
	}

	static void drawExitTip() {
		UtilAPI.drawComTip();
	}

	static void initRecallTip() {
		// The message names the one general, or asks to recall everyone when recallGeneralId is
		// -1.
		String genName = getGeneralShowNameById(recallGeneralId);
		String str = SentenceExtraction.getSentenceByTitle(959,
				"di_提示撤退伤兵", null);

		if (recallGeneralId == -1) {
			str += SentenceExtraction.getSentenceByTitle(2155, "di_确全召回", null);
		} else {
			str += SentenceExtraction.getSentenceByTitle(2156, "re_召回将领", new String[][]{{"将领", genName+""}});
		}

		UtilAPI.initComTip(str);

		UtilAPI.initComBigTip(str, 0);

		UtilAPI.setIsTip(false);

	}

	static int runRecallTip() {
		// A confirmed recall sends forceRecall for the corps (kind 1) when recallGeneralId is -1
		// and curCorpsId is known, else for the single general (kind 0). Both answers close the
		// dialog.
		int ret = UtilAPI.runComTip();
		if (ret == 0) {
			if (recallGeneralId == -1) {
				if (curCorpsId >= 0) {
					Expedition.forceRecall(1, new long[]{curCorpsId},false);
				}
			} else {
				Expedition.forceRecall(0, new long[]{recallGeneralId},false);
			}
			return 0;
		} else if (ret == 1) {
			return 0;
		}
		return 1;
	}

	static void drawRecallTip() {
		UtilAPI.drawComTip();
	}

	static void initSelectAttAimTip() {
		// Target -1 produces the automatic-attack wording; otherwise both names are filled in.
		String str = "";
		String fromName = getGeneralShowNameById(selectAttAim_from);
		if (selectAttAim_to == -1) {
			str = SentenceExtraction.getSentenceByTitle(960, "re_提示确定自动",
					new String[][] { { "将领名", fromName } });
		} else {
			String toName = getGeneralShowNameById(selectAttAim_to);
			str = SentenceExtraction.getSentenceByTitle(961, "re_提示单体攻击",
					new String[][] { { "将领名", fromName }, { "将领名1", toName } });
		}
		UtilAPI.initComTip(str);

		UtilAPI.initComBigTip(str, 0);

		UtilAPI.setIsTip(false);
	}

	static int runSelectAttAimTip() {
		// On confirm, sends the choice, leaves target mode and moves the cursor back to the
		// attacker's cell by hit-testing that cell's centre. Cancel clears the target state.
		int ret = UtilAPI.runComTip();
		if (ret == 0) {
			reqSelectAttAim(selectAttAim_from, selectAttAim_to);
			isSelectAttAiming = false;
			{
				boolean bFind = false;
				for (int i = 0; i < battleGeneralIds.length; i++) {
					for (int j = 0; j < battleGeneralIds[i].length; j++) {
						for (int k = 0; k < battleGeneralIds[i][j].length; k++) {
							if (selectAttAim_from == battleGeneralIds[i][j][k]) {
								setCurBattleSelectGeneral(getBattleAreaX(i, k,
										j)
										- mapOffX + rectW / 2, getBattleAreaY(
										i, k, j)
										- mapOffY + rectH / 2);
								bFind = true;
								break;
							}
						}
						if (bFind) {
							break;
						}
					}

					if (bFind) {
						break;
					}
				}
			}
			return 0;
		} else if (ret == 1) {
			selectAttAimCancel();
			return 0;
		}
		return 1;
	}

	static void drawSelectAttAimTip() {
		UtilAPI.drawComTip();
	}

	static void flushSelectAttAim() {
		// Ends target mode when the attacker is unset or has left the master list.
		if (isSelectAttAiming
				&& (selectAttAim_from == -1 || getIdx(selectAttAim_from) < 0)) {
			selectAttAimCancel();
		}
	}

	static void selectAttAimCancel() {
		isSelectAttAiming = false;
		selectAttAim_from = -1;
		selectAttAim_to = -1;
	}

	static void addShowLossNum(int x, int y, int num, int v) {
		// Queues a floating loss number in the first slot whose countdown is 0, growing all five
		// arrays by 50 when none is free, and starts its countdown at 40 frames. v 1 selects the
		// number style used for zhanfa losses.
		if (showNumCount != null) {
			int idx = -1;
			for (int i = 0; i < showNumCount.length; i++) {
				if (showNumCount[i] == 0) {
					idx = i;
					break;
				}
			}
			if (idx < 0) {
				byte[] tempA1 = new byte[showNumCount.length + 50];
				short[] tempA2 = new short[showNumCount.length + 50];
				short[] tempA3 = new short[showNumCount.length + 50];
				int[] tempA4 = new int[showNumCount.length + 50];
				byte[] tempA5 = new byte[showNumCount.length + 50];
				for (int i = 0; i < showNumCount.length; i++) {
					tempA1[i] = showNumCount[i];
					tempA2[i] = showBattlePosX[i];
					tempA3[i] = showBattlePosY[i];
					tempA4[i] = showLossNum[i];
					tempA5[i] = showLossType[i];
				}
				showNumCount = tempA1;
				showBattlePosX = tempA2;
				showBattlePosY = tempA3;
				showLossNum = tempA4;
				showLossType = tempA5;
			}
		} else {
			showNumCount = new byte[50];
			showBattlePosX = new short[50];
			showBattlePosY = new short[50];
			showLossNum = new int[50];
			showLossType = new byte[50];
		}

		for (int i = 0; i < showNumCount.length; i++) {
			if (showNumCount[i] == 0) {
				showNumCount[i] = 40;
				showBattlePosX[i] = (short) x;
				showBattlePosY[i] = (short) y;
				showLossNum[i] = num;
				showLossType[i] = (byte) v;
				return;
			}
		}
		BaseUtil.println("添加损兵数目溢出！");
	}

	static void drawLossNum() {
		// Draws each live number centred on its point and raised 2 px per elapsed frame, then
		// counts it down. Example: countdown 30 means 10 frames have passed, so it is drawn 20 px
		// up.
		if (showNumCount != null) {
			int t1 = 1;
			int t1_sw = UtilAPI.getNumW(t1);
			int t2 = 2;
			int t2_sw = UtilAPI.getNumW(t2);
			for (int i = 0; i < showNumCount.length; i++) {
				if (showNumCount[i] > 0) {
					int num = showLossNum[i];
					int atkX = showBattlePosX[i] - mapOffX;
					int atkY = showBattlePosY[i] - mapOffY;

					int x = atkX;
					int y = atkY;

					int t3 = t1;
					int t3_sw = t1_sw;
					if (showLossType[i] == 1) {
						t3 = 2;
						t3_sw = t2_sw;
					}
					int sNumW = UtilAPI.getNumW(t3, num) + t3_sw;
					x -= sNumW / 2;
					y -= 2 * (40 - showNumCount[i]);
					UtilAPI.drawNum(t3, num, 0xffffffff, x, y, true);
					UtilAPI.drawSign(13, t3, x - t3_sw, y);
					showNumCount[i]--;
				}
			}
		}
	}

	static int getAttackIdx(long id) {
		// Slot of an effect still linked to this attacker, or -1; used so each attacker has at
		// most one live effect.
		return BaseMath.isContains(id, attackEffect_aAttackers);
	}


	
	/**
	 * Map X of the centre line between the two battle grids; ready and battle cell X are measured
	 * from it.
	 */
	static int battleAreaPos;//大战场左, 右边位置.
	/**
	 * Counter appended to sprite names to keep them unique; the loaders reset it to 10000.
	 */
	static int addGeneralCount;//用表示加进来的武将数量, 初始10000以后再递加进来.
	
	static void addAttackEffectShowLoss(int posX, int posY, int type, long attacker)
	{
		// Starts a hit effect in the first free slot of a fixed pool of 300, unless this attacker
		// already has one, in which case nothing is added. Types 14, 13 and 17 use sprites 998,
		// 985 and 969. Positions are stored in screen space, using the scroll at creation time.
		if(showAttackEffectNumCount == null)
		{
			showAttackEffectNumCount = new byte[300];
			showAttackEffectNumName = new String[300];
			attackEffect_aAttackers = new long[300];
			showAttackEffectPosX = new short[300];
			showAttackEffectPosY = new short[300];
			showAttackEffectType = new int[300];
			AttackEffectCmd_aIsEnd = new boolean[300];
		}
		for(int i = 0; i < showAttackEffectNumCount.length; i++)
		{
			if(showAttackEffectNumCount[i] <= 0)
			{
				if(getAttackIdx(attacker) < 0)
				{
					showAttackEffectNumCount[i] = 1;
					showAttackEffectNumName[i] = new StringBuffer().append("attackEffect").append(i).toString();
					attackEffect_aAttackers[i] = attacker;
					showAttackEffectPosX[i] = (short)(posX - mapOffX - 25);
					showAttackEffectPosY[i] = (short)(posY - mapOffY - (0x69));
					showAttackEffectType[i] = type;

						if(type == 0xE)
						{
							BaseRes.clearSprite(showAttackEffectNumName[i], false);
							BaseRes.newSprite(showAttackEffectNumName[i], 998, showAttackEffectPosX[i], showAttackEffectPosY[i], true);
							BaseRes.playSprite(showAttackEffectNumName[i], 0, 0);
						}
						else if(type == 0xD)
						{
							BaseRes.clearSprite(showAttackEffectNumName[i], false);
							BaseRes.newSprite(showAttackEffectNumName[i], 985, showAttackEffectPosX[i], showAttackEffectPosY[i], true);
							BaseRes.playSprite(showAttackEffectNumName[i], 0, 0);
						}
						else if(type == 0x11)
						{
							BaseRes.clearSprite(showAttackEffectNumName[i], false);
							BaseRes.newSprite(showAttackEffectNumName[i], 969, showAttackEffectPosX[i], showAttackEffectPosY[i], true);
							BaseRes.playSprite(showAttackEffectNumName[i], 0, 0);
						}
					break;
				}
			}
		}
	}
	
	static void drawAttackEffect()
	{
		// Moves each live effect up 1 px per frame, runs and draws it, and frees the slot and its
		// attacker link when the sprite reports finished.
		if(showAttackEffectNumCount != null)
		{
			int y_offset = -1;
			int endCount = 0;
			int AttackEffectCmd_aLen = showAttackEffectNumCount.length;
			for(int i = 0; i < AttackEffectCmd_aLen; ++i)
			{
				if(showAttackEffectNumCount[i] > 0)
				{
					showAttackEffectPosY[i] += y_offset;
					BaseRes.moveSprite(showAttackEffectNumName[i], showAttackEffectPosX[i], showAttackEffectPosY[i]);
					BaseRes.runSprite(showAttackEffectNumName[i]);
					BaseRes.drawSprite(showAttackEffectNumName[i], 0);
					if(BaseRes.isPlaying(showAttackEffectNumName[i]) == 1)
					{
						showAttackEffectNumCount[i]--;
						attackEffect_aAttackers[i] = -1;
					}
				}
				if(showAttackEffectNumCount[i] < 0)
				{
					showAttackEffectNumCount[i] = 0;
				}
			}
		}
	}
	public static void setCanAidTime(int count)
	{
		canAidTimes = (byte)count;
	}
	public static void reqBattleInfo(long corpsId, int style)
	{
		// Sends a battle info request. Styles 0, 2, 3 and 4 start from a clean state, and style 0
		// also remembers the corps. Styles above 3 are timeline batches: they add the loaded-until
		// time and a 300000 ms window and use the REQ_FIGHTINFO_BAT_162 packet; the rest use
		// REQ_FIGHTINFO.
		fightPlayingOver = false;
		loadStyle = style;
		if(style == 0 || style == 2 || style == 3 || style == 4)
		{
			destroy();
		}
		if(style == 0)
		{
			curCorpsId = corpsId;
		}
		String io = "REQ_FIGHTINFO";
		BaseIO.openDos(io);
		BaseIO.writeByte(io, (byte)style);
		BaseIO.writeLong(io, corpsId);
		if(style > 3)
		{
			BaseIO.writeLong(io, loadStartTime);
			BaseIO.writeLong(io, 300 * 1000L);
		}
		byte[] data = BaseIO.dos2DataArray(io);
		BaseIO.closeDos(io);
		PacketBuffer.addSendPacket((short)(style <= 3 ? PacketType.REQ_FIGHTINFO : PacketType.REQ_FIGHTINFO_BAT_162), data);
	}
	
	public static void loadBattleInfo(String io)
	{
		// Parses a live battle reply. A non-zero result stops polling, shows a reason (2 waiting,
		// 3 not started, else over) and may refresh army actions. Success keeps polling, allocates
		// the queue and the general arrays on the first reply only, then reads positions, commands
		// and stamina, and finally the elapsed time.
		byte loadResult = BaseIO.readByte(io);
		if(loadResult != 0)
		{
			isNeedReqNextBattleInfo = false;
			if(loadResult == 2)
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(963, "di_\u63d0\u793a\u519b\u961f\u7b49\u5f85", null));
			else if(loadResult == 3)
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(964, "di_\u63d0\u793a\u6218\u672a\u5f00\u59cb", null));
			else
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(61, "di_\u63d0\u793a\u6218\u6597\u7ed3\u675f", null));
			BaseInput.clearState();
			if(BaseIO.readBoolean(io))
				ArmyAction.loadAllActions(io);
		}
		else
		{
			isNeedReqNextBattleInfo = true;
			// Later replies keep the existing arrays, so new commands and generals join the
			// running battle.
			if(cmdTypes == null)
			{
				UtilAPI.setIsTip(false);
				
				cmdTypes = new byte[500];//保留500个指令内存空间.
				cmdIndexs = new short[500];
				cmdTime = new int[500];
				for(int i = 0; i < cmdTypes.length; i++)
				{
					cmdTypes[i] = -1;
				}
				//移动指令初始化.
				moveDistances = null;
				moveDistances = new short[2];
				isPause = new boolean[2];
				moveGeneralIds = new long[2][];
				moveGeneralAllIdxs = new short[2][];
				moveNeedTimes = new int[2][];
				moveTimes = new int[2][];
				lastMoveTimes = new long[2][];
				//allGeneralList初始化, 有200个数据空间.
				allGeneralIds = new long[200];
				allGeneralNames = new String[allGeneralIds.length];
				allGeneralGuanhuans = new short[allGeneralIds.length];
				allSoldierTypes = new short[allGeneralIds.length];
				allSoldierSkinIds = new byte[allGeneralIds.length];
				battleSoldiers_Begin = new short[allGeneralIds.length];
				allSoldierNums = new short[allGeneralIds.length];
				allGeneralX = new short[allGeneralIds.length];
				allGeneralY = new short[allGeneralIds.length];
				allGeneralCamps = new byte[allGeneralIds.length];
				battleGeneralStatus = new byte[allGeneralIds.length];
				allGeneralStarLevel = new short[allGeneralIds.length];
				allGeneralBuff = new short[allGeneralIds.length][];
				allGeneralZhanfaSpr = new String[allGeneralIds.length][];
				attackWaitTime_delay = new int[allGeneralIds.length];
				attackWaitTime = new short[allGeneralIds.length];
				attackPause_remainTime = new int[allGeneralIds.length];
				tempAttackTime = new long[allGeneralIds.length];
				for(int i = 0; i < allGeneralIds.length; i++)
				{
					allGeneralIds[i] = -1;
				}
			}
			loadPosInfo(io);
			loadCmd(io);
			
			isShowSP = BaseIO.readBoolean(io);
			if(isShowSP)
			{
				curSP = BaseIO.readInt(io);
				curSPMax = BaseIO.readInt(io);
				updateTime_SP = BaseUtil.getCurTime();
			}
			
			//设置战斗起始时间.
			int t = BaseIO.readInt(io);
			battleStartTime = PageMain.getCurTime() - t;
		}
	}
	static int mapH;//地图的长宽.
	static void loadPosInfo(String io)
	{
		byte result = BaseIO.readByte(io);
		short zhanFaAndFightType = BaseIO.readShort(io);
		// High byte is the reinforcement count, low byte the fight type; e.g. 0x0308 gives 3 and
		// type 8.
		canAidTimes = (byte)(zhanFaAndFightType >>> 8);
		curFightType = (byte)(zhanFaAndFightType & 0xFF);
		isControl = BaseIO.readBoolean(io);
		
		if(result == 0
			|| result == 2
			|| result == 3
			|| result == 6)
		{
			loadStyle = 1;
			addGeneralCount = 10000;
			PageMain.setStatus(PageMain.STATUS_BATTLE, false);
			int batttleAreaMargin_x = 0;
			byte direct = BaseIO.readByte(io);
			// Side 1 puts the battle area near the right map edge and gives camp 1 no lane; side 0
			// centres it with lanes on both sides.
			if(direct == 1)
			{
				if(GameManager.getClientUiLevel() == 1)
				{
					mapId = 5152;
					batttleAreaMargin_x = 800;
				}
				else
				{
					mapId = 887;
					batttleAreaMargin_x = 100;
				}
				MusicUseList.switchFadeMusic("battlefield1.mp3", -1, 0, 2000, -1, 0);
			}
			else
			{
				if(GameManager.getClientUiLevel() == 1)
				{
					mapId = 5151;
					batttleAreaMargin_x = 500;
				}
				else
				{
					mapId = 656;
				}
				MusicUseList.switchFadeMusic("battlefield2.mp3", -1, 0, 2000, -1, 0);
			}
			init();
			mapW = BaseRes.getMapW("battleMap");
			mapH = BaseRes.getMapH("battleMap");
			// Vertical view whose bottom edge sits 5 rows below Y 528.
			mapOffY = 528 + 5 * rectH - SCREEN_H;

			curBattleId = BaseIO.readLong(io);//战斗id.
			
			//设置战斗起始时间.
			int t = BaseIO.readInt(io);
			battleStartTime = PageMain.getCurTime() - t;
			
			trackGeneral = -1;
			
			if(lastStation == null)
			{
				lastStation = new byte[2];
			}
			
			// lastStation hands out rows 0..4 in turn, so generals arriving one after another
			// spread over the rows.
			for(int i = 0; i < 2; i++)//解析移动信息.
			{
				moveDistances[i] = BaseIO.readShort(io);
				short _len = BaseIO.readShort(io);
				int allLen = 0;
				if(moveGeneralIds[i] == null)
				{
					// Lane arrays hold at least 500 entries or five per group read, and are
					// created only on the first load.
					int arrLen = (_len * 5) < 500 ? 500 : (_len * 5);
					moveGeneralIds[i] = new long[arrLen];
					moveGeneralAllIdxs[i] = new short[arrLen];
					moveNeedTimes[i] = new int[arrLen];
					moveTimes[i] = new int[arrLen];
					lastMoveTimes[i] = new long[arrLen];
					for(int j = 0; j < moveGeneralIds[i].length; j++)
					{
						moveGeneralIds[i][j] = -1;
						moveGeneralAllIdxs[i][j] = -1;
					}
				}
				
				for(int j = 0; j < _len; j++)
				{
					int needTime = BaseIO.readInt(io);
					int spendTime = BaseIO.readInt(io);
					byte groupLen = BaseIO.readByte(io);
					for(int k = 0; k < groupLen; k++)
					{
						long id = BaseIO.readLong(io);
						String name = BaseIO.readUTF(io);
						short guanHuan = BaseIO.readShort(io);
						short soldierType = BaseIO.readShort(io);
						byte soldierSkinId = BaseIO.readByte(io);
						int soldierNum = BaseIO.readInt(io);
						short waitTime = BaseIO.readShort(io);
						short aStarLevel = BaseIO.readShort(io);


						moveGeneralIds[i][allLen] = id;//记录下移动信息.
						moveNeedTimes[i][allLen] = needTime;
						moveTimes[i][allLen] = spendTime;//这个时间是已经移动了多长时间.
						lastMoveTimes[i][allLen] = BaseUtil.getCurTime();
						byte station = lastStation[i];
						// X here is only the map edge; the real lane start is written below once
						// offW is known.
						int x = i == 0 ? 0 : mapW;
						short y = (short)(getBattleStartY() + rectH / 2 + station * rectH);
						int _allIdx = (station + 1) == 5 ? 0 : (station + 1);
						lastStation[i] = (byte)_allIdx;
						// addToAllGeneralList returns -1 for an id already present, and the lane
						// index then keeps its -1, which runMoveArea skips.
						int allIdx = addToAllGeneralList(i, id, name, guanHuan, soldierType, soldierSkinId, soldierNum, waitTime, x, y, aStarLevel, null);

						if(allIdx >= 0)
						{
							moveGeneralAllIdxs[i][allLen] = (short)allIdx;
						}
						allLen++;

						if(trackGeneral == -1)
						{
							int idx = General.getIdx(0, id);
							if(idx >= 0)
							{
								trackGeneral = id;
							}
						}
					
					}//end for k
				}//end for j
				
			}//end for i;
			moveWidth = new int[2];
			offW = new int[2];
			// The lane is 8 px per distance unit, clamped between min_w (at least 200) and the
			// room left beside the six-cell grid; offW is the unused strip at the map edge.
			// Example: mapW 2400, margin 0, rectW 78, space 10 gives battleAreaPos 1200 and max_w
			// 682; distance 50 gives 400, offW 282 and a lane of 350.
			if(direct == 0)
			{
				battleAreaPos = mapW / 2 - batttleAreaMargin_x;
				int _w = rectW * 6 + space * (6 - 1);
				int min_w = SCREEN_W / 2 - _w;
				min_w = min_w < 200 ? 200 : min_w;
				int[] max_w = {battleAreaPos - _w, mapW - battleAreaPos - _w};
				for(int i = 0; i < 2; i++)
				{
					moveWidth[i] = (short)(moveDistances[i] * 8);
					if(moveWidth[i] > max_w[i])
					{
						moveWidth[i] = max_w[i];
					}
					else if(moveWidth[i] < min_w)
					{
						moveWidth[i] = min_w;
					}
					//移动范围起始点.
					offW[i] = max_w[i] - moveWidth[i];
					moveWidth[i] -= 50;
				}
			}
			else
			{
				// Side 1: only camp 0 gets a lane, with the grid pushed against the right side of
				// the map minus the margin.
				battleAreaPos = mapW - (rectW * 3 + space * (3 - 1)) - batttleAreaMargin_x;
				int _w = rectW * 6 + space * (6 - 1);
				int min_w = SCREEN_W / 2 > (_w + batttleAreaMargin_x) ? SCREEN_W / 2 : SCREEN_W - _w * 2 - batttleAreaMargin_x;
				int max_w = battleAreaPos - _w;
				moveWidth[0] = (short)(moveDistances[0] * 8);
				if(moveWidth[0] > max_w)
				{
					moveWidth[0] = max_w;
				}
				else if(moveWidth[0] < min_w)
				{
					moveWidth[0] = min_w;
				}
				//移动范围起始点.
				offW[0] = max_w - moveWidth[0];
				moveWidth[0] -= 50;

				
				moveWidth[1] = 0;
				offW[1] = 0;
			}
			short[] allIdxs;
			mapOffX = offW[0];
			//设置坐标.
			for(int i = 0; i < moveGeneralAllIdxs.length; i++)
			{
				allIdxs = moveGeneralAllIdxs[i];
				for(int j = 0; j < allIdxs.length; j++)
				{
					int idx = allIdxs[j];
					if(idx >= 0)
					{
						// Lane generals start at the far end (offW[0] + 108 for camp 0, the right
						// edge for camp 1) plus the offset of row j % 5, matching the order in
						// which rows were handed out.
						allGeneralX[idx] = (short)(i == 0 ? offW[0] + 108 : mapW - offW[1]);
						allGeneralX[idx] += battleAreaOffX[j % 5];
					}
				}
			}

			readyGeneralIds = new long[2][][];
			readyGeneralIds_idx = new int[2][][];
			// Ready grid ids are stored in server order. Each general's position uses the display
			// row from switchRowToShowRow, and its body sprite starts in standing series 3.
			for(int i = 0; i < 2; i++)//解析准备区信息.
			{
				byte row = BaseIO.readByte(io);
				readyGeneralIds[i] = new long[row][];
				readyGeneralIds_idx[i] = new int[row][];
				for(int j = 0; j < row; j++)
				{
					byte col = BaseIO.readByte(io);
					readyGeneralIds[i][j] = new long[col];
					readyGeneralIds_idx[i][j] = new int[col];
					for(int k = 0; k < col; k++)
					{
						long id = BaseIO.readLong(io);
						readyGeneralIds[i][j][k] = id;
						readyGeneralIds_idx[i][j][k] = -1;
						if(id >= 0)
						{
							String name = BaseIO.readUTF(io);
							short guanHuan = BaseIO.readShort(io);
							short soldierType = BaseIO.readShort(io);
							byte soldierSkinId = BaseIO.readByte(io);
							int soldierNum = BaseIO.readInt(io);
							short waitTime = BaseIO.readShort(io);
							short aStarLevel = BaseIO.readShort(io);
							int showRow = switchRowToShowRow(k);
							addToAllGeneralList(i, id, name, guanHuan, soldierType, soldierSkinId, soldierNum, waitTime,
												getReadyAreaX(i, showRow, j) + rectW / 2,
												getReadyAreaY(i, showRow, j) + rectH / 2, aStarLevel, null);
							String sprName = Fight.getGeneralNameById(id);
							int sprId = Fight.getGeneralSprId(id);
							BaseRes.newSprite(sprName, sprId, 0, 0);
							BaseRes.setSpriteInfo(sprName, sprId);
							BaseRes.playSprite(sprName, 3, -1);
						}
					}
				}
			}
			
			battleGeneralIds = new long[2][][];
			for(int i = 0; i < 2; i++)//解析战斗区信息.
			{
				byte row = BaseIO.readByte(io);
				battleGeneralIds[i] = new long[row][];
				for(int j = 0; j < row; j++)
				{
					byte col = BaseIO.readByte(io);
					battleGeneralIds[i][j] = new long[col];
					for(int k = 0; k < col; k++)
					{
						long id = BaseIO.readLong(io);
						int showRow = switchRowToShowRow(k);
						// Battle cells are stored at the display row, so the grid's inner index is
						// already in screen order.
						battleGeneralIds[i][j][showRow] = id;
						if(id >= 0)
						{
							String name = BaseIO.readUTF(io);
							short guanHuan = BaseIO.readShort(io);
							short soldierType = BaseIO.readShort(io);
							byte soldierSkinId = BaseIO.readByte(io);
							int soldierNum = BaseIO.readInt(io);
							short waitTime = BaseIO.readShort(io);
							short aStarLevel = BaseIO.readShort(io);
							int buffLen = BaseIO.readInt(io);
							short[] aBuff = null;
							if(buffLen > 0)
							{
								aBuff = new short[buffLen];
								for(int n = 0; n < buffLen; n++)
								{
									aBuff[n] = BaseIO.readShort(io);
								}
							}
							
							addToAllGeneralList(i, id, name, guanHuan, soldierType, soldierSkinId, soldierNum, waitTime,
												getBattleAreaX(i, showRow, j) + rectW / 2,
												getBattleAreaY(i, showRow, j) + rectH / 2,
												aStarLevel, aBuff);
							// Starts the attack timer now, so a general loaded mid-battle shows an
							// empty progress bar.
							resetTempAttackTime(id);
							String sprName = Fight.getGeneralNameById(id);
							int sprId = Fight.getGeneralSprId(id);
							BaseRes.newSprite(sprName, sprId, 0, 0);
							BaseRes.setSpriteInfo(sprName, sprId);
							BaseRes.playSprite(sprName, 3, -1);
						}
					}
				}
			}
			
			// Without a general to follow, the view centres on the battle area.
			if(trackGeneral == -1)
				mapOffX = battleAreaPos - (SCREEN_W / 2);
		}
	}
	

    static byte[] allGeneralCamps; //所有武将所属阵营
    static short[] allGeneralGuanhuans; //所有武将官衔 索引同allGeneralId
    static short[] allSoldierTypes; // 所有武将兵种 索引同allGeneralId
    static byte[] allSoldierSkinIds; // 所有兵皮肤ID 索引同allGeneralId
    static short[] attackWaitTime; // 武将攻击等待时间 索引同allGeneralId
    static int[] attackWaitTime_delay; // 武将攻击等待时间 索引同allGeneralId
    static int[] attackPause_remainTime; // 攻击暂停剩余时间 索引同allGeneralId

    static short[] allGeneralX; // 所有武将X轴位置 索引同allGeneralId
    static short[] allGeneralY; // 所有武将Y轴位置 索引同allGeneralId
    static short[] allGeneralStarLevel; //武将星级
    static short[][] allGeneralBuff; //所有武将BUFF 索引同allGeneralId
    static String[][] allGeneralZhanfaSpr; //所有武将战法SPR 索引同allGeneralId

    static boolean[] isPause; // 0攻击方 1防守方暂停
    static short[][] moveGeneralAllIdxs; // 索引0攻击方 索引1防守方

    /**
     * Largest lag so far between local elapsed time and a command's server time. It is added to
     * every later command time, so a late batch plays in sequence instead of all at once.
     */
    static int fightDelay; //战斗延迟

    private static boolean isFixedCmdTimeShifted; // 固定指令时间是否已提前

    static void loadCmd(String posString) {
        // Reads a batch of commands. Each is parsed by type, stored in its own slot table and
        // mirrored into FightPlay for seeking, then queued in the first free slot with its time.
        // Type 7 only records the winner and stops polling, but is still queued so runAction opens
        // the over dialog.
        int isTempCmd = checkCmdTypeChache();
        long timeDiff = PageMain.getCurTime() - battleStartTime;
        // The lag resets once local time has passed curMaxCmdTime, which is 0 after
        // clearBattleData, so a new battle starts without inherited delay.
        if (timeDiff > Fight.curMaxCmdTime) {
            Fight.fightDelay = 0;
        }
        short cmdLen = BaseIO.readShort(posString);
        for (int i = 0; i < cmdLen; i++) {
            int resultIdx = 0;
            int fp_resultIdx = 0;
            byte cmdType = BaseIO.readByte(posString);
            int cmdTime = BaseIO.readInt(posString);
            if (cmdType == 1) { //武将进入移动区
                long generalId = BaseIO.readLong(posString);
                byte country = BaseIO.readByte(posString);
                String modelArms = BaseIO.readUTF(posString);
                short modelHP = 0;
                // These fields are present only during the forced guide. Every read must match the
                // server's layout exactly, or the rest of the stream is misread.
                if (ForceGuide.isForceGuiding != 0) {
                    modelHP = BaseIO.readShort(posString);
                }
                short monsterPic = BaseIO.readShort(posString);
                byte monsterLevel = 0;
                if (ForceGuide.isForceGuiding != 0) {
                    monsterLevel = BaseIO.readByte(posString);
                }
                int modelDelay = BaseIO.readInt(posString);
                BaseIO.readBoolean(posString);
                int moveTime = BaseIO.readInt(posString);
                short fp_moveTime = BaseIO.readShort(posString);
                short fp_extraParam;
                if (!NewHandGuide.isNeedRunGuide())
                    fp_extraParam = BaseIO.readShort(posString);
                else fp_extraParam = 0;

                // 非强制引导时修正移动时间
                if (ForceGuide.isForceGuiding == 0) {
                    // Example: moveTime 15000 becomes 8000 with a replay time of 4000; 25000 also
                    // becomes 8000, with 7000.
                    if (moveTime > 10000 && moveTime < 20000) {
                        moveTime = moveTime - 7000;
                        fp_moveTime = 4000;
                    } else if (moveTime > 20000) {
                        moveTime = moveTime - 17000;
                        fp_moveTime = 7000;
                        if (modelArms.startsWith("孟俊才")) {
                            fp_moveTime = 5000;
                        }
                    }
                }

                // Positional mapping into the move table: the name slot gets modelArms, ring gets
                // modelHP, soldier type monsterPic, skin monsterLevel, troop count modelDelay,
                // attack wait fp_moveTime and star level fp_extraParam.
                resultIdx = addToMoveAreaCmd(country, generalId, moveTime, modelArms, modelHP, monsterPic, monsterLevel, modelDelay, fp_moveTime, fp_extraParam);
                fp_resultIdx = FightPlay.addToMoveAreaCmd(country, generalId, moveTime, modelArms, modelHP, monsterPic, monsterLevel, modelDelay, fp_moveTime, fp_extraParam);
            } else if (cmdType == 2) { //新武将进入就绪区
                long generalId = BaseIO.readLong(posString);
                byte country = BaseIO.readByte(posString);
                byte area = BaseIO.readByte(posString);
                byte hasSoldier = BaseIO.readByte(posString);
                // Server rows become display rows (0 to 2, 1 to 1, 2 to 3, 3 to 0, 4 to 4).
                byte fp_area = (byte) switchRowToShowRow(area);
                resultIdx = addToReadyAreaCmd(country, generalId, fp_area, hasSoldier);
                fp_resultIdx = FightPlay.addToReadyAreaCmd(country, generalId, fp_area, hasSoldier);
            } else if (cmdType == 3) { //新武将进入战斗区
                long generalId = BaseIO.readLong(posString);
                byte country = BaseIO.readByte(posString);
                byte area = BaseIO.readByte(posString);
                byte hasSoldier = BaseIO.readByte(posString);
                byte fp_area = (byte) switchRowToShowRow(area);
                resultIdx = addToBattleAreaCmd(country, generalId, fp_area, hasSoldier);
                fp_resultIdx = FightPlay.addToBattleAreaCmd(country, generalId, fp_area, hasSoldier);
            } else if (cmdType == 4) { // 暂停移动区
                byte country = BaseIO.readByte(posString);
                resultIdx = addPauseMoveAreaCmd(country);
                fp_resultIdx = FightPlay.addPauseMoveAreaCmd(country);
            } else if (cmdType == 5) { //武将离场
                long generalId = BaseIO.readLong(posString);
                byte country = BaseIO.readByte(posString);
                resultIdx = addLeaveFightCmd(generalId, country);
                fp_resultIdx = FightPlay.addLeaveFightCmd(generalId, country);
            } else if (cmdType == 6) { //攻击
                byte attLen = BaseIO.readByte(posString);
                long[] attGeneralId = new long[attLen];
                short[] attPos = new short[attLen];
                for (int j = 0; j < attLen; j++) {
                    attGeneralId[j] = BaseIO.readLong(posString);
                    attPos[j] = BaseIO.readShort(posString);
                }
                byte defLen = BaseIO.readByte(posString);
                long[] defGeneralId = new long[defLen];
                short[] defPos = new short[defLen];
                int[] attackType = new int[defLen];
                for (int j = 0; j < defLen; j++) {
                    defGeneralId[j] = BaseIO.readLong(posString);
                    defPos[j] = BaseIO.readShort(posString);
                    int hp = BaseIO.readInt(posString);
                    // The first hit on id -1 (the wall) records the wall's starting HP.
                    if (beginWallDef == 0 && defGeneralId[j] == -1) {
                        beginWallDef = hp;
                        wallDef = beginWallDef;
                    }
                    attackType[j] = BaseIO.readInt(posString);
                }
                // The shorts read per side are passed as the act code arrays, and the last int per
                // defender as the amount array, which runAttackCmd treats as troops (or wall HP)
                // after the hit.
                resultIdx = addAttackCmd(attGeneralId, attPos, defGeneralId, defPos, attackType);
                fp_resultIdx = FightPlay.addAttackCmd(attGeneralId, attPos, defGeneralId, defPos, attackType);
            } else if (cmdType == 7) { //战场结束
                isNeedReqNextBattleInfo = false;
                FightOverCmd_winCamp = BaseIO.readByte(posString);
                BaseUtil.println("战场：战斗结束");
            } else if (cmdType == 8) { // 恢复移动区
                byte country = BaseIO.readByte(posString);
                resultIdx = addResumeMoveAreaCmd(country);
                fp_resultIdx = FightPlay.addResumeMoveAreaCmd(country);
            } else if (cmdType == 9) { //战斗区武将移动
                long generalId = BaseIO.readLong(posString);
                byte country = BaseIO.readByte(posString);
                byte area = BaseIO.readByte(posString);
                byte pos = BaseIO.readByte(posString);
                byte fp_area = (byte) switchRowToShowRow(area);
                resultIdx = addMovePosInBattleAreaCmd(country, generalId, fp_area, pos);
                // Retargets any add-to-battle or move command for this general queued less than
                // 500 ms earlier, so a quick follow-up move ends at the newer cell.
                resetADDBaCmdForID(cmdTime, generalId, fp_area, pos);
                fp_resultIdx = FightPlay.addMovePosInBattleAreaCmd(country, generalId, fp_area, pos);
            } else if (cmdType == 10) { //添加剧情解说
                short cartonID = BaseIO.readShort(posString);
                String script = FB.FBEvent.getCarton(cartonID);
                if (script != null && !script.equals("")) {
                    resultIdx = addCartonScript(script);
                }

            } else if (cmdType == 11) { //战法动作播放
                byte attLen = BaseIO.readByte(posString);
                long[] attGeneralId = new long[attLen];
                short[] attPos = new short[attLen];
                short[] attZhanfaIdx = new short[attLen];
                for (int j = 0; j < attLen; j++) {
                    long id = BaseIO.readLong(posString);
                    short pos = BaseIO.readShort(posString);
                    short zhanfaIdx = BaseIO.readShort(posString);
                    attGeneralId[j] = id;
                    attPos[j] = pos;
                    attZhanfaIdx[j] = zhanfaIdx;
                }
                byte defLen = BaseIO.readByte(posString);
                long[] defGeneralId = new long[defLen];
                short[] defPos = new short[defLen];
                short[] defEffect = new short[defLen];
                int[] attackType = new int[defLen];
                int[] hurtHP = new int[defLen];
                for (int j = 0; j < defLen; j++) {
                    long id = BaseIO.readLong(posString);
                    short pos = BaseIO.readShort(posString);
                    short effect = BaseIO.readShort(posString);
                    int type = BaseIO.readInt(posString);
                    int hp = BaseIO.readInt(posString);
                    defGeneralId[j] = id;
                    defPos[j] = pos;
                    defEffect[j] = effect;
                    attackType[j] = type;
                    hurtHP[j] = hp;
                }
                // Mapping into the zhanfa table: caster positions become caster act codes, zhanfa
                // indexes the caster params, defender positions the target act codes, effects the
                // target params, type the first amount and hurtHP the second.
                resultIdx = addZhanfaCmd(attGeneralId, attPos, attZhanfaIdx, defGeneralId, defPos, defEffect, attackType, hurtHP);
                fp_resultIdx = FightPlay.addZhanfaCmd(attGeneralId, attPos, attZhanfaIdx, defGeneralId, defPos, defEffect, attackType, hurtHP);
            }
            cmdTypes[isTempCmd] = cmdType;
            cmdIndexs[isTempCmd] = (short) resultIdx;
            // Example: a batch arriving at elapsed 50000 with a command at 48000 gives a lag of
            // 2000, so fightDelay becomes 2000 and this and later commands run 2000 ms after their
            // server time.
            long cmdDiff = timeDiff - cmdTime;
            if (cmdDiff > Fight.fightDelay) {
                Fight.fightDelay = (int) cmdDiff;
            }
            Fight.cmdTime[isTempCmd] = cmdTime + Fight.fightDelay;

            //更新有效索引
            isTempCmd = checkCmdTypeChache();

            FightPlay.addCmd(cmdType, fp_resultIdx, cmdTime);
        }

        // 非强制引导时提前固定几条指令的时间
        if (ForceGuide.isForceGuiding == 0 && !isFixedCmdTimeShifted) {
            // These fixed slots 3..22 are shifted earlier only once per battle, on the first
            // batch; later batches leave them alone.
            isFixedCmdTimeShifted = true;
            // Pairs with the shortened march times above and pulls the earliest queued slots
            // forward to match. The slots are addressed by position.
            Fight.cmdTime[3] -= 7000;
            Fight.cmdTime[4] -= 7000;
            Fight.cmdTime[5] -= 17000;
            Fight.cmdTime[6] -= 17000;
            Fight.cmdTime[7] -= 17000;
            Fight.cmdTime[8] -= 17000;

            Fight.cmdTime[9] -= 16000;

            Fight.cmdTime[10] -= 19000;
            Fight.cmdTime[11] -= 20000;

            Fight.cmdTime[12] -= 20000;

            Fight.cmdTime[13] -= 22000;
            Fight.cmdTime[14] -= 22000;

            Fight.cmdTime[15] -= 23000;

            Fight.cmdTime[16] -= 25000;
            Fight.cmdTime[17] -= 26000;

            Fight.cmdTime[18] -= 28000;
            Fight.cmdTime[19] -= 29000;

            Fight.cmdTime[20] -= 31000;
            Fight.cmdTime[21] -= 31000;
            Fight.cmdTime[22] -= 31000;
        }
    }

    public static int checkCmdTypeChache() {
        // Returns the first free queue slot (type -1). When none is free, all three arrays grow by
        // 100 with new slots set to -1, and the first new index is returned.
        int resultIdx = -1;
        for (int i = 0; i < cmdTypes.length; i++) {
            if (cmdTypes[i] == -1) { // 空闲位置
                resultIdx = i;
                break;
            }
        }
        if (resultIdx < 0) {
            // 扩展数组
            int idx = cmdTypes.length;
            int size = cmdTypes.length + 100;
            byte[] ints1 = new byte[size];
            short[] ints2 = new short[size];
            int[] ints3 = new int[size];
            for (int i = 0; i < ints1.length; i++) {
                ints1[i] = -1;
            }
            for (int j = 0; j < cmdTypes.length; j++) {
                ints1[j] = cmdTypes[j];
                ints2[j] = cmdIndexs[j];
                ints3[j] = cmdTime[j];
            }
            cmdTypes = ints1;
            cmdIndexs = ints2;
            cmdTime = ints3;
            resultIdx = idx;
        }
        return resultIdx;
    }

    public static void loadBatBattleInfo(String battleInfo) {
        // Parses a timeline batch reply. Error 4 shows a not-found tip; every error stops polling.
        // Success allocates arrays on the first reply, reads the layout and the commands, and
        // extends loadStartTime by 301000 ms. Style 6 loads once without more polling. Stamina is
        // hidden in this mode.
        byte battleStatus = BaseIO.readByte(battleInfo);
        if (battleStatus != 0) { // 错误，则清理按键
            isNeedReqNextBattleInfo = false;
            if (battleStatus == 2) {

            } else if (battleStatus == 3) {

            } else if (battleStatus == 4) {
                UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(965, "di_提示战斗不在",
                        null));
            }
            BaseInput.clearState();
        } else {
            UtilAPI.setIsTip(false);
            if(loadStyle == 6){
                isNeedReqNextBattleInfo = false;
            }else {
                isNeedReqNextBattleInfo = true;
            }
            if (cmdTypes == null) {
                cmdTypes = new byte[500]; // 初始默认加载500条数据
                cmdIndexs = new short[cmdTypes.length];
                cmdTime = new int[cmdTypes.length];
                for (int i = 0; i < cmdTypes.length; i++) {
                    cmdTypes[i] = -1;
                }

                moveDistances = new short[2];
                isPause = new boolean[2];
                moveGeneralIds = new long[2][500];
                moveGeneralAllIdxs = new short[2][500];
                moveNeedTimes = new int[2][500];
                moveTimes = new int[2][500];
                lastMoveTimes = new long[2][500];
                for (int i = 0; i < moveGeneralIds.length; i++) {
                    for (int j = 0; j < moveGeneralIds[i].length; j++) {
                        moveGeneralIds[i][j] = -1; // 初始化为-1
                        moveGeneralAllIdxs[i][j] = -1;
                    }
                }

                // 初加载200个武将
                allGeneralIds = new long[200];
                allGeneralCamps = new byte[allGeneralIds.length];
                allGeneralNames = new String[allGeneralIds.length];

                allGeneralGuanhuans = new short[allGeneralIds.length];
                allSoldierTypes = new short[allGeneralIds.length];
                allSoldierSkinIds = new byte[allGeneralIds.length];

                allGeneralStarLevel = new short[allGeneralIds.length];
                allGeneralBuff = new short[allGeneralIds.length][];
                allGeneralZhanfaSpr = new String[allGeneralIds.length][];
                attackWaitTime = new short[allGeneralIds.length];
                attackWaitTime_delay = new int[allGeneralIds.length];
                attackPause_remainTime = new int[allGeneralIds.length];
                tempAttackTime = new long[allGeneralIds.length];
                battleSoldiers_Begin = new short[allGeneralIds.length];
                allSoldierNums = new short[allGeneralIds.length];
                allGeneralX = new short[allGeneralIds.length];
                allGeneralY = new short[allGeneralIds.length];
                battleGeneralStatus = new byte[allGeneralIds.length];

                for (int i = 0; i < allGeneralIds.length; i++) {
                    allGeneralIds[i] = -1; //标记空
                }
            }
            Fight.loadBatPosInfo(battleInfo);
            Fight.loadCmd(battleInfo);
            isShowSP = false;
            Fight.loadStartTime += 301000;
        }
    }

    public static void loadBatBattleInfo162(String battleInfo) {
        // Same as loadBatBattleInfo, but also reads the battle's total duration after the
        // commands; a non-zero battleWholeTime turns on the replay controls.
        byte battleStatus = BaseIO.readByte(battleInfo);
        if (battleStatus != 0) { // 错误，则清理按键
            isNeedReqNextBattleInfo = false;
            if (battleStatus == 2) {

            } else if (battleStatus == 3) {

            } else if (battleStatus == 4) {
                UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(965, "di_提示战斗不在",
                        null));
            }
            BaseInput.clearState();
        } else {
            UtilAPI.setIsTip(false);
            if(loadStyle == 6){
                isNeedReqNextBattleInfo = false;
            }else {
                isNeedReqNextBattleInfo = true;
            }
            if (cmdTypes == null) {
                cmdTypes = new byte[500]; // 初始默认加载500条数据
                cmdIndexs = new short[cmdTypes.length];
                cmdTime = new int[cmdTypes.length];
                for (int i = 0; i < cmdTypes.length; i++) {
                    cmdTypes[i] = -1;
                }

                moveDistances = new short[2];
                isPause = new boolean[2];
                moveGeneralIds = new long[2][500];
                moveGeneralAllIdxs = new short[2][500];
                moveNeedTimes = new int[2][500];
                moveTimes = new int[2][500];
                lastMoveTimes = new long[2][500];
                for (int i = 0; i < moveGeneralIds.length; i++) {
                    for (int j = 0; j < moveGeneralIds[i].length; j++) {
                        moveGeneralIds[i][j] = -1; // 初始化为-1
                        moveGeneralAllIdxs[i][j] = -1;
                    }
                }

                // 初加载200个武将
                allGeneralIds = new long[200];
                allGeneralCamps = new byte[allGeneralIds.length];
                allGeneralNames = new String[allGeneralIds.length];
                allGeneralGuanhuans = new short[allGeneralIds.length];
                allSoldierTypes = new short[allGeneralIds.length];
                allSoldierSkinIds = new byte[allGeneralIds.length];

                allGeneralStarLevel = new short[allGeneralIds.length];
                allGeneralBuff = new short[allGeneralIds.length][];
                allGeneralZhanfaSpr = new String[allGeneralIds.length][];
                attackWaitTime = new short[allGeneralIds.length];
                attackWaitTime_delay = new int[allGeneralIds.length];
                attackPause_remainTime = new int[allGeneralIds.length];
                tempAttackTime = new long[allGeneralIds.length];
                battleSoldiers_Begin = new short[allGeneralIds.length];
                allSoldierNums = new short[allGeneralIds.length];
                allGeneralX = new short[allGeneralIds.length];
                allGeneralY = new short[allGeneralIds.length];
                battleGeneralStatus = new byte[allGeneralIds.length];

                for (int i = 0; i < allGeneralIds.length; i++) {
                    allGeneralIds[i] = -1; //标记空
                }
            }
            Fight.loadBatPosInfo(battleInfo);
            Fight.loadCmd(battleInfo);
            battleWholeTime = BaseIO.readLong(battleInfo);
            isShowSP = false;
            Fight.loadStartTime += 301000;
        }
    }


	static void loadBatPosInfo(String info2) {

		// Layout reader for timeline replies, used only for result 4. It shares the header and map
		// choice with loadPosInfo, reads lane distances without lane contents, and reads bare ids
		// for the ready and battle grids; generals are added later by commands.
		byte CMD_LOADBATPOSINFO = BaseIO.readByte(info2);

		short info = BaseIO.readShort(info2);
		canAidTimes = (byte) (info >>> 8);
		curFightType = (byte) (info & 0xff);

		isControl = BaseIO.readBoolean(info2);

		if (CMD_LOADBATPOSINFO == 4) {
			// Switches the page to battle while keeping the previous main status. In the arena
			// outside state 12, the arena page is kept as the temporary status for the return
			// path.
			if (loadStyle != 6) {
				loadStyle = 5;

				int oldPreMain_status = PageMain.preMainStatus;
				if (PageMain.getStatus() == PageMain.STATUS_ARENA) {
					if (ArenaManage.status != 12)
						PageMain.setTempStatus(PageMain.getStatus());
				}
				PageMain.setStatus(PageMain.STATUS_BATTLE);

				PageMain.preMainStatus = oldPreMain_status;
			}

			addGeneralCount = 10000;
			int mapDifferValue = 0;

			byte side = BaseIO.readByte(info2);
			if (side == 1) {
				if (GameManager.getClientUiLevel() == 1) {
					mapId = 5152;
					mapDifferValue = 800;
				} else {
					mapId = 887;
					mapDifferValue = 100;
				}
				MusicUseList.switchFadeMusic("battlefield1.mp3", -1, 0, 2000,-1,0);
			} else {
				if (GameManager.getClientUiLevel() == 1) {
					mapId = 5151;
					mapDifferValue = 500;
				} else {
					mapId = 656;
				}
				MusicUseList.switchFadeMusic("battlefield2.mp3", -1, 0, 2000,-1,0);
			}

			init();
			mapW = BaseRes.getMapW("battleMap");
			mapH = BaseRes.getMapH("battleMap");
			mapOffY = 528 + 5 * rectH - SCREEN_H;

			curBattleId = BaseIO.readLong(info2);
			int lastTime = BaseIO.readInt(info2);
			battleStartTime = PageMain.getCurTime() - lastTime;
			// Example: lastTime 600000 gives loadStartTime 299000, and loadBatBattleInfo then adds
			// 301000, giving 600000, the end of the loaded timeline.
			if(lastTime!=0){
				long loadCD = 5*60*1000;
				loadStartTime = lastTime-loadCD-1000;
			}
			trackGeneral = -1;

			//时间x8换算
			for (int i = 0; i < 2; i++) {
				moveDistances[i] = BaseIO.readShort(info2);
			}
			moveWidth = new int[2];
			offW = new int[2];

			if (side == 0) {
				battleAreaPos = mapW / 2 - mapDifferValue;
				int areaWidth = 6 * rectW + 5 * space;
				int min_moveWidth = SCREEN_W / 2 - areaWidth;
				if (min_moveWidth < 200)
					min_moveWidth = 200;

				int max_moveWidth[] = { battleAreaPos - areaWidth,
						mapW - battleAreaPos - areaWidth };
				for (int i = 0; i < moveWidth.length; i++) {
					moveWidth[i] = (short) (moveDistances[i] * 8);
					if (moveWidth[i] > max_moveWidth[i])
						moveWidth[i] = max_moveWidth[i];
					else if (moveWidth[i] < min_moveWidth)
						moveWidth[i] = min_moveWidth;
					offW[i] = max_moveWidth[i] - moveWidth[i];
					moveWidth[i] -= 50;
				}
			} else {
				battleAreaPos = mapW - (rectW * 3 + 2 * space)
						- mapDifferValue;
				int areaWidth = 6 * rectW + 5 * space;
				int max_moveWidth = battleAreaPos - areaWidth;
				int min_moveWidth = SCREEN_W / 2 > areaWidth + mapDifferValue
						? SCREEN_W / 2
						: SCREEN_W - 2 * areaWidth - mapDifferValue;

				moveWidth[0] = (short) (moveDistances[0] * 8);
				if (moveWidth[0] > max_moveWidth)
					moveWidth[0] = max_moveWidth;
				else if (moveWidth[0] < min_moveWidth)
					moveWidth[0] = min_moveWidth;
				offW[0] = max_moveWidth - moveWidth[0];
				moveWidth[0] -= 50;

				moveWidth[1] = 0;
				offW[1] = 0;
			}

			mapOffX = offW[0];

			//准备区
			readyGeneralIds = new long[2][][];
			readyGeneralIds_idx = new int[2][][];
			for (int i = 0; i < 2; i++) {
				int length = BaseIO.readByte(info2);
				readyGeneralIds[i] = new long[length][];
				readyGeneralIds_idx[i] = new int[length][];
				for (int j = 0; j < length; j++) {
					int length2 = BaseIO.readByte(info2);
					readyGeneralIds[i][j] = new long[length2];
					readyGeneralIds_idx[i][j] = new int[length2];
					for (int k = 0; k < length2; k++) {
						long id = BaseIO.readLong(info2);
						readyGeneralIds[i][j][k] = id;
						readyGeneralIds_idx[i][j][k] = -1;
					}
				}
			}

			//战斗区
			battleGeneralIds = new long[2][][];
			for (int i = 0; i < 2; i++) {
				int length3 = BaseIO.readByte(info2);
				battleGeneralIds[i] = new long[length3][];
				for (int j = 0; j < length3; j++) {
					int length4 = BaseIO.readByte(info2);
					battleGeneralIds[i][j] = new long[length4];
					for (int k = 0; k < length4; k++) {
						long id = BaseIO.readLong(info2);
						battleGeneralIds[i][j][k] = id;
					}
				}
			}
			if (trackGeneral == -1) {
				mapOffX = battleAreaPos - SCREEN_W / 2;
			}
		}
	}

	static int getIdx(long nGeneralId) {
		// Linear search of the master list, -1 if absent. Passing -1 finds the first free slot.
		return BaseMath.isContains(nGeneralId, allGeneralIds);
	}

	static int addToAllGeneralList(int randomIdx, long id, String name,
			short guanhuan, int type, byte skin, int maxNum, int waitTime,
			int row_idx, int col_idx, short starLv, short[] battleBuffs) {

		// Adds a general and returns its slot, or -1 if the id is already listed (nothing
		// changes). All parallel arrays grow by 100 when full. The sprite name gets the counter
		// suffix, up to five buff icons are copied, and the body sprite starts in standing series
		// 3. row_idx and col_idx are the map X and Y.
		boolean hasFreeSlot = false;
		for (int i = 0; i < allGeneralIds.length; i++) {
			if (allGeneralIds[i] == -1) {
				hasFreeSlot = true;
				break;
			}
		}

		// no free slot left: grow all parallel arrays by 100
		if (!hasFreeSlot) {
			int length_new = allGeneralIds.length + 100;

			long[] tempStr_0 = allGeneralIds;
			byte[] tempStr_1 = allGeneralCamps;			
			String[] tempStr_2 = allGeneralNames;
			short[] tempStr_3 = allGeneralGuanhuans;
			short[] tempStr_4 = allSoldierTypes;
			byte[] tempStr_11 = allSoldierSkinIds;
			short[] tempStr_5 = attackWaitTime;
			int[] tempStr_51 = attackWaitTime_delay;
			int[] tempStr_52 = attackPause_remainTime;
			long[] tempStr_6 = tempAttackTime;
			short[] tempStr_7 = battleSoldiers_Begin;
			short[] tempStr_8 = allSoldierNums;
			short[] tempStr_9 = allGeneralX;
			short[] tempStr_10 = allGeneralY;

			byte[] tempStr_13 = battleGeneralStatus;
			short[] tempStr_14 = allGeneralStarLevel;
			short[][] tempStr_buff = allGeneralBuff;
			String[][] tempStr_zhanfaspr = allGeneralZhanfaSpr;

			allGeneralIds = new long[length_new];
			allGeneralCamps = new byte[length_new];
			allGeneralNames = new String[length_new];
			allGeneralGuanhuans = new short[length_new];
			allSoldierTypes = new short[length_new];
			allSoldierSkinIds = new byte[length_new];
			attackWaitTime = new short[length_new];
			attackWaitTime_delay = new int[length_new];
			attackPause_remainTime = new int[length_new];
			tempAttackTime = new long[length_new];
			battleSoldiers_Begin = new short[length_new];
			allSoldierNums = new short[length_new];
			allGeneralX = new short[length_new];
			allGeneralY = new short[length_new];

			battleGeneralStatus = new byte[length_new];
			allGeneralStarLevel = new short[length_new];
			allGeneralBuff = new short[length_new][];
			allGeneralZhanfaSpr = new String[length_new][];
			for (int j = 0; j < tempStr_0.length; j++) {
				allGeneralIds[j] = tempStr_0[j];
				allGeneralCamps[j] = tempStr_1[j];
				allGeneralNames[j] = tempStr_2[j];
				allGeneralGuanhuans[j] = tempStr_3[j];
				allSoldierTypes[j] = tempStr_4[j];
				allSoldierSkinIds[j] = tempStr_11[j];
				attackWaitTime[j] = tempStr_5[j];
				attackWaitTime_delay[j] = tempStr_51[j];
				attackPause_remainTime[j] = tempStr_52[j];
				tempAttackTime[j] = tempStr_6[j];
				battleSoldiers_Begin[j] = tempStr_7[j];
				allSoldierNums[j] = tempStr_8[j];
				allGeneralX[j] = tempStr_9[j];
				allGeneralY[j] = tempStr_10[j];

				battleGeneralStatus[j] = tempStr_13[j];
				allGeneralStarLevel[j] = tempStr_14[j];
				allGeneralBuff[j] = tempStr_buff[j];
				allGeneralZhanfaSpr[j] = tempStr_zhanfaspr[j];
			}
			for(int j=tempStr_0.length;j<length_new;j++){
				allGeneralIds[j] = -1;
			}
		}

		if (BaseMath.isContains(id, allGeneralIds) >= 0) {
			return -1;
		}


		for (int i = 0; i < allGeneralIds.length; i++) {
			if (allGeneralIds[i] == -1) {
				allGeneralIds[i] = id;
				allGeneralCamps[i] = (byte) randomIdx;
				allGeneralNames[i] = name + (addGeneralCount++);

				allGeneralGuanhuans[i] = guanhuan;				
				allSoldierTypes[i] = (short) type;
				allSoldierSkinIds[i] = skin;
				battleSoldiers_Begin[i] = (short) maxNum;
				allSoldierNums[i] = (short) maxNum;
				attackWaitTime[i] = (short) waitTime;
				attackWaitTime_delay[i] = 0;
				attackPause_remainTime[i] = 0;

				allGeneralX[i] = (short) row_idx;
				allGeneralY[i] = (short) col_idx;

				battleGeneralStatus[i] = 0;
				allGeneralStarLevel[i] = starLv;

				allGeneralBuff[i] = null;
				if (battleBuffs != null) {
					// Server buffs are mapped to icons. Types without an icon (0 or less) are
					// skipped, and only five fit; further icons are dropped.
					short[] nIdxs = new short[5];
					allGeneralBuff[i] = nIdxs;
					for (int j = 0; j < battleBuffs.length; j++) {
						if (battleBuffs[j] >= 0) {
							short nIcon = getBuffIcon(battleBuffs[j]);
							if (nIcon > 0) {
								for (int k = 0; k < nIdxs.length; k++) {
									if (nIdxs[k] == 0) {
										nIdxs[k] = nIcon;
										break;
									}
								}
							}
						}
					}
				}

				// Room for 30 zhanfa effect sprites per general at once.
				allGeneralZhanfaSpr[i] = new String[30];
				String actName = allGeneralNames[i];

				int sprId = getGeneralSprId(id);
				BaseRes.newSprite(actName, sprId, 0, 0);
				BaseRes.setSpriteInfo(actName, sprId);
				BaseRes.playSprite(actName, 3, -1);
				return i;
			}
		}

		BaseUtil.println("战场：当前所有将领列表缓存区溢出");
		return -1;
	}

	static void delFromAllGeneralList(long id) {
		// Frees the slot (id -1, camp -1) and clears name, troops, status, stars, buffs and zhanfa
		// sprites. Position, soldier type and timers stay until the slot is reused. The ring
		// sprite is dropped too.
		int index = BaseMath.isContains(id, allGeneralIds);
		if (index >= 0) {
			allGeneralIds[index] = -1;
			allGeneralNames[index] = null;
			short guanhuan =  allGeneralGuanhuans[index];

			allGeneralGuanhuans[index] = 0;

			allSoldierNums[index] = 0;
			allGeneralCamps[index] = -1;
			battleGeneralStatus[index] = 0;
			allGeneralStarLevel[index] = 0;
			allGeneralBuff[index] = null;
			allGeneralZhanfaSpr[index] = null;

			if(guanhuan>0){
				BaseRes.clearSprite("fightGeneralGuanhuan_" + id, false);
			}
		}
	}

	static void delFromMoveArea(long id) {
		// Removes the id from both camps' lanes, freeing its lane slot.
		for (int i = 0; i < moveGeneralIds.length; i++) {
			int nIdx = BaseMath.isContains(id, moveGeneralIds[i]);
			if (nIdx >= 0) {
				moveGeneralIds[i][nIdx] = -1;
				moveGeneralAllIdxs[i][nIdx] = -1;
				moveNeedTimes[i][nIdx] = 0;
				moveTimes[i][nIdx] = 0;
				lastMoveTimes[i][nIdx] = 0;
			}
		}
	}

	static void delFromReadyArea(long id) {
		// Clears every ready cell holding the id, in both camps, along with its cached index.
		for (int i = 0; i < readyGeneralIds.length; i++) {
			long[][] tempId = readyGeneralIds[i];
			for (int j = 0; j < tempId.length; j++) {
				int nIdx = BaseMath.isContains(id, tempId[j]);
				if (nIdx >= 0) {
					readyGeneralIds[i][j][nIdx] = -1;
					readyGeneralIds_idx[i][j][nIdx] = -1;
				}
			}
		}
	}

	static void delFromBattleArea(long id) {
		for (int i = 0; i < battleGeneralIds.length; i++) {
			long[][] tempId = battleGeneralIds[i];
			for (int j = 0; j < tempId.length; j++) {
				int nIdx = BaseMath.isContains(id, tempId[j]);
				if (nIdx >= 0) {
					battleGeneralIds[i][j][nIdx] = -1;
				}
			}
		}
	}

	static void resetADDBaCmdForID(int nowTime, long id, byte x, byte y) {
		// Finds pending add-to-battle (type 3) and move (type 9) commands of the same general
		// queued within 500 ms before nowTime and rewrites their target cell, so the general walks
		// straight to the newer cell.
		if (AddToBattleAreaCmd_camps != null) {
			for (int i = 0; i < AddToBattleAreaCmd_camps.length; i++) {
				if (AddToBattleAreaCmd_generals[i] == id) {
					for (int j = 0; j < cmdIndexs.length; j++) {
						if (cmdIndexs[j] == i) {
							if (cmdTypes[j] == 3) {
								if (nowTime - cmdTime[j] < 500) {
									AddToBattleAreaCmd_row[i] = x;
									AddToBattleAreaCmd_col[i] = y;
								}
							}
						}
					}
				}
			}
		}

		if (MovePosInBattleAreaCmd_camps != null) {
			for (int i = 0; i < MovePosInBattleAreaCmd_camps.length; i++) {
				if (MovePosInBattleAreaCmd_generals[i] == id) {
					for (int j = 0; j < cmdIndexs.length; j++) {
						if (cmdIndexs[j] == i) {
							if (cmdTypes[j] == 9) {
								if (nowTime - cmdTime[j] < 500
										&& nowTime - cmdTime[j] >= 0) {
									MovePosInBattleAreaCmd_row[i] = x;
									MovePosInBattleAreaCmd_col[i] = y;
								}
							}
						}
					}
				}
			}
		}
	}

	static int getSelfCamp() {
		// Camp of the first listed general the player owns. It is cached once found, so the search
		// repeats only while it is still -1.
		if (selfCamp == -1) {
			for (int i = 0; i < allGeneralIds.length; i++) {
				if (allGeneralIds[i] != -1) {
					if (General.getIdx(0, allGeneralIds[i]) >= 0) {
						selfCamp = allGeneralCamps[i];
						break;
					}
				}
			}
		}
		return selfCamp;
	}

	static int getGeneralCampById(long id) {
		for (int i = 0; i < allGeneralIds.length; i++) {
			if (allGeneralIds[i] == id) {
				return allGeneralCamps[i];
			}
		}
		return -1;
	}

	static String getGeneralNameById(long id) {
		// An unknown id gives an empty name; getGeneralShowNameById also strips the counter
		// suffix.
		int index = BaseMath.isContains(id, allGeneralIds);
		if (index >= 0) {
			return allGeneralNames[index];
		} else {
			return "";
		}
	}

	static String getGeneralShowNameById(long id) {
		for (int i = 0; i < allGeneralIds.length; i++) {
			if (allGeneralIds[i] == id) {
				if (allGeneralNames[i] != null) {
					// strip the 5-digit counter appended in addToAllGeneralList
					return allGeneralNames[i].substring(0,
							allGeneralNames[i].length() - 5);
				}
			}
		}
		return "";
	}

	static int getSoldierTypeById(long id) {
		// Lookup helpers that return 0 when the id is not listed.
		int index = BaseMath.isContains(id, allGeneralIds);
		if (index >= 0) {
			return allSoldierTypes[index];
		} else {
			return 0;
		}
	}

	static int getSoldierSkinById(long id) {
		int index = BaseMath.isContains(id, allGeneralIds);
		if (index >= 0) {
			return allSoldierSkinIds[index];
		} else {
			return 0;
		}
	}

	static int getSoldierMaxNumById(long id) {
		for (int i = 0; i < allGeneralIds.length; i++) {
			if (allGeneralIds[i] == id) {
				return battleSoldiers_Begin[i];
			}
		}
		return 0;
	}

	static int getSoldierNumById(long id) {
		for (int i = 0; i < allGeneralIds.length; i++) {
			if (allGeneralIds[i] == id) {
				return allSoldierNums[i];
			}
		}
		return 0;
	}

	static long getTempAttackTime(long id) {
		for (int i = 0; i < allGeneralIds.length; i++) {
			if (allGeneralIds[i] == id) {
				return tempAttackTime[i];
			}
		}
		return 0;
	}

	static int getGeneralX(long id) {
		// -1 when the id is not listed; setters ignore unknown ids.
		int idx = getIdx(id);
		if (idx >= 0) {
			return allGeneralX[idx];
		}
		return -1;
	}

	static void setGeneralX(long id, int x) {
		int idx = getIdx(id);
		if (idx >= 0) {
			allGeneralX[idx] = (short) x;
		}
	}

	static void setGeneralX(int i, int x) {
		// Slot overloads write directly without checks.
		allGeneralX[i] = (short) x;
	}

	static int getGeneralY(long id) {
		int idx = getIdx(id);
		if (idx >= 0) {
			return allGeneralY[idx];
		}
		return -1;
	}

	static void setGeneralY(int i, int y) {
		allGeneralY[i] = (short) y;
	}

	static void setGeneralY(long id, int y) {
		int idx = getIdx(id);
		if (idx >= 0) {
			allGeneralY[idx] = (short) y;
		}
	}

	static void resetTempAttackTime(long id) {
		// Restarts the attack timer now for every slot holding the id.
		for (int i = 0; i < allGeneralIds.length; i++) {
			if (allGeneralIds[i] == id) {
				tempAttackTime[i] = PageMain.getCurTime();
			}
		}
	}

	static int isInBattle(long id) {
		// Camp whose battle grid holds the id, or -1.
		if (battleGeneralIds != null) {
			for (int i = 0; i < 2; i++) {
				long[][] ids = battleGeneralIds[i];
				for (long[] id2 : ids) {
					if (BaseMath.isContains(id, id2) != -1) {
						return i;
					}
				}
			}
		}
		return -1;
	}



    static boolean isInBattle(int camp, long generalId) {
        long[][] ids = battleGeneralIds[camp];
        for (long[] id : ids) {
            if (BaseMath.isContains(generalId, id) != -1)
                return true;
        }
        return false;
    }

    // 若在行军区返回阵营，不在行军区返回-1
    static int isInMoveArea(long generalId) {
        if (moveGeneralIds != null) {
            int l = moveGeneralIds.length;
            for (int camp = 0; camp < l; camp++) {
                if (BaseMath.isContains(generalId, moveGeneralIds[camp]) != -1)
                    return camp;
            }
        }
        return -1;
    }

    // 若在行军区该阵营则返回索引，不在行军区返回-1
    static int isInMoveArea(int camp, long generalId) {
        if (moveGeneralIds != null) {
            int i = BaseMath.isContains(generalId, moveGeneralIds[camp]);
            if (i != -1)
                return i;
        }
        return -1;
    }

    // 若在布阵区返回阵营，不在布阵区返回-1
    static int isInReadyArea(long generalId) {
        if (readyGeneralIds != null) {
            for (int camp = 0; camp < 2; camp++) {
                long[][] l = readyGeneralIds[camp];
                for (long[] id : l) {
                    if (BaseMath.isContains(generalId, id) != -1)
                        return camp;
                }
            }
        }
        return -1;
    }

    static int getGeneralSprId(long generalId) {
        // Uses soldier type 0 and skin 0 when the id is not listed.
        short soldierType = 0;
        byte skinId = 0;
        int idx = BaseMath.isContains(generalId, allGeneralIds);
        if (idx >= 0) {
            soldierType = allSoldierTypes[idx];
            skinId = allSoldierSkinIds[idx];
        }

        return getGeneralSprIdBySoldierType(soldierType, skinId);
    }

    private static int getGeneralSprIdBySoldierType(int soldierType, int skinId) {
        // Picks the body sprite: the soldier's own if it exists, else 249. Style 6 returns that
        // result at once. Otherwise, resource level 3 builds use the kind's default sprite, and
        // quality setting 4 overrides last: 1 uses the kind default (type 9 the second default), 2
        // the single lowest-detail sprite.
        if (defaultSprId == null) {
            defaultSprId = new short[] { 655, 1170, 990, 972, 1237 };
            for (int i = 0; i < defaultSprId.length; i++)
                defaultSprId[i] = ResIdMapping.getMappingId(defaultSprId[i]);
        }

        int spriteId = Soldier.getSprite(soldierType, skinId);
        if (loadStyle == 6) {
            if (!BaseRes.isResExist(spriteId)) {
                spriteId = 249;
            }
            return spriteId;
        } else {
            if (!BaseRes.isResExist(spriteId)) {
                spriteId = 249;
            } else {
                if (Properties.getMacrosResNum() == 3 || !BaseRes.isResExist(spriteId)) {
                    // Soldier kinds start at 1, so kind k uses defaultSprId[k - 1].
                    spriteId = defaultSprId[Soldier.getKind(soldierType) - 1];
                }
            }
        }
        
        if (GameManager.getGameSet(4) == 1) {
            if(soldierType == 9){
                spriteId = defaultSprId[1];
            } else {
                spriteId = defaultSprId[Soldier.getKind(soldierType) - 1];  
            }
        } else if (GameManager.getGameSet(4) == 2) {  
            spriteId = defaultSprId[defaultSprId.length - 1];
        }
        
        return spriteId;
    }

    static String getGeneralAttackMusic(long generalId) {
        int soldierType = getSoldierTypeById(generalId);
        return SoldierAttMusic[soldierType];
    }

    static int getBattleAreaH() {
        // Five rows plus 5 px; used to scale minimap Y.
        return rectH * 5 + 5;
    }

    static int getBattleStartY() {
        // Fixed map Y of the top of row 0 in both grids; the Y helpers below repeat the value.
        return 558;
    }

    static int getReadyAreaX(int camp, int row, int col) {
        // Ready cells start two gaps and three cells away from the centre line and go outward per
        // column; camp 0 also subtracts one rectW so X is the cell's left edge. The row's
        // formation offset is added last. Example: battleAreaPos 1200, rectW 78, space 10, camp 0,
        // col 0 gives 1200 - 254 - 78 = 868.
        int dist = space * 2 + rectW * 3;
        int x = battleAreaPos + (camp == 0 ? -dist : dist);
        int colOff = rectW * col + (camp == 0 ? rectW : 0);
        return x + (camp == 0 ? -colOff : colOff) + battleAreaOffX[row];
    }

    static int getReadyAreaY(int camp, int row, int col) {
        return 558 + rectH * row;
    }

    static int switchRowToShowRow(int row) {
        // Server row to display row: 0 to 2, 1 to 1, 2 to 3, 3 to 0, 4 to 4, so server row 0 lands
        // in the middle. Other values pass through.
        int i = row;
        if (i == 0)
            i = 2;
        else if (i == 1)
            i = 1;
        else if (i == 2)
            i = 3;
        else if (i == 3)
            i = 0;
        else if (i == 4)
            i = 4;
        return i;
    }

    static int getBattleAreaX(int camp, int row, int col) {
        // Same scheme as getReadyAreaX, starting space + 10 from the centre line. Example:
        // battleAreaPos 1200, rectW 78, space 10, camp 1, col 1 gives 1200 + 20 + 78 = 1298.
        int dist = space + 10;
        int x = battleAreaPos + (camp == 0 ? -dist : dist);
        int colOff = rectW * col + (camp == 0 ? rectW : 0);
        return x + (camp == 0 ? -colOff : colOff) + battleAreaOffX[row];
    }


    static int getBattleAreaY(int camp, int row, int col) {
        return 558 + rectH * row;
    }
    
    static int getSoldierNum(int camp) {
        // Total troops of a camp over all listed generals; 0 before data arrives.
        int num = 0;
        if (allGeneralIds != null) {
            for (int i = 0; i < allGeneralIds.length; i++) {
                if (allGeneralCamps[i] == camp && allGeneralIds[i] != -1) {
                    num += allSoldierNums[i]; 
                }
            }
        }
        return num;
    }

    /***************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************
     * ***************************************** 队列活动方法 *******************************************
     **************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************/

    /**
     * description 添加武将 needTime：进入行军区需要的时间
     */
    static void addToMoveArea(int camp, long generalId, int needTime) {
        // Puts a listed general into its camp's lane at the first free slot, growing the lane
        // arrays by 200 when full. Its march clock starts at 0, and it is placed at the lane's far
        // end on the next row in turn. If the general is not listed, only a message is printed and
        // its lane index is not set.
        int m = -1;
        for (int i = 0; i < moveGeneralIds[camp].length; i++) {
            if (moveGeneralIds[camp][i] == -1) {
                m = i;
                break;
            }
        }

        // 扩展数组
        if (m < 0) {
            int len = moveGeneralIds[camp].length + 200;
            long[] ids = new long[len];
            int[] nTim = new int[len];
            int[] timer = new int[len];
            long[] last = new long[len];
            short[] idx = new short[len];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = -1;
            }
            for (int i = 0; i < moveGeneralIds[camp].length; i++) {
                ids[i] = moveGeneralIds[camp][i];
                nTim[i] = moveNeedTimes[camp][i];
                timer[i] = moveTimes[camp][i];
                last[i] = lastMoveTimes[camp][i];
                idx[i] = moveGeneralAllIdxs[camp][i];
            }
            moveGeneralIds[camp] = ids;
            moveNeedTimes[camp] = nTim;
            moveTimes[camp] = timer;
            lastMoveTimes[camp] = last;
            moveGeneralAllIdxs[camp] = idx;
        }

        if (lastStation == null)
            lastStation = new byte[2];

        for (int i = 0; i < moveGeneralIds[camp].length; i++) {
            if (moveGeneralIds[camp][i] == -1) {
                moveGeneralIds[camp][i] = generalId;
                moveNeedTimes[camp][i] = needTime;
                moveTimes[camp][i] = 0;
                lastMoveTimes[camp][i] = BaseUtil.getCurTime();
                // 加入行军区坐标
                int idx = getIdx(generalId);
                if (idx >= 0) {
                    moveGeneralAllIdxs[camp][i] = (short) idx;
                    allGeneralX[idx] = (short)(camp == 0 ? offW[0] + 108 : mapW - offW[1]);
                    byte lastIdx = lastStation[camp];
                    allGeneralX[idx] += battleAreaOffX[lastIdx];
                    allGeneralY[idx] = (short) (getBattleStartY() + rectH / 2 + lastIdx * rectH);
                    byte newIdx = (byte) (lastIdx + 1);
                    if (newIdx == 5)
                        newIdx = 0;
                    lastStation[camp] = newIdx;
                } else {
                    BaseUtil.println("战场：" + generalId + "添加到行军区失败!!");
                }
                break;
            }
        }
    }

    static void clearAddToMoveAreaCmdData() {
        AddToMoveAreaCmd_camps = null;
        AddToMoveAreaCmd_generals = null;
        AddToMoveAreaCmd_moveNeedTimes = null;
        AddToMoveAreaCmd_generalNames = null;
        AddToMoveAreaCmd_guanhuans = null;
        AddToMoveAreaCmd_sTypes = null;
        AddToMoveAreaCmd_sSkins = null;
        AddToMoveAreaCmd_amounts = null;
        AddToMoveAreaCmd_attackTimes = null;
        AddToMoveAreaCmd_starLevels = null;
    }

    static boolean runAddToMoveAreaCmd(int index) {
        // Runs in one frame: lists the general at -100, -100, enters it in the lane (which
        // positions it), then frees the slot.
        if (index < 0)
            return true;
        addToAllGeneralList(AddToMoveAreaCmd_camps[index], AddToMoveAreaCmd_generals[index],AddToMoveAreaCmd_generalNames[index],
                AddToMoveAreaCmd_guanhuans[index], AddToMoveAreaCmd_sTypes[index], AddToMoveAreaCmd_sSkins[index],
                AddToMoveAreaCmd_amounts[index], AddToMoveAreaCmd_attackTimes[index], -100, -100, AddToMoveAreaCmd_starLevels[index], null);
        addToMoveArea(AddToMoveAreaCmd_camps[index], AddToMoveAreaCmd_generals[index], AddToMoveAreaCmd_moveNeedTimes[index]);
        AddToMoveAreaCmd_camps[index] = -1;
        return true;
    }

    static int addToMoveAreaCmd(int camp, long generalId, int needTime, String generalName, short guanhuan, int soldierType,
            byte skinId, int generalAmount, int attackTime, short starLevel) {
        // Stores a move command in the first free slot (camp -1), creating 100 slots at first and
        // growing by 100 when none is free. Returns the slot or -1.
        if (AddToMoveAreaCmd_camps != null) {
            boolean needNewArray = false;
            for (int i = 0; i < AddToMoveAreaCmd_camps.length; i++) {
                if (AddToMoveAreaCmd_camps[i] == -1)
                    break;
                if (i == AddToMoveAreaCmd_camps.length - 1)
                    needNewArray = true;
            }
            if (needNewArray) {
                int len = AddToMoveAreaCmd_camps.length + 100;
                byte[] camps = new byte[len];
                long[] generals = new long[len];
                int[] moveNeedTimes = new int[len];
                String[] generalNames = new String[len];
                short[] guanhuans = new short[len];
                int[] soldierTypes = new int[len];
                byte[] skinIds = new byte[len];
                int[] amounts = new int[len];
                int[] attackTimes = new int[len];
                short[] starLevels = new short[len];
                for (int i = 0; i < camps.length; i++) {
                    if (i < AddToMoveAreaCmd_camps.length) {
                        camps[i] = AddToMoveAreaCmd_camps[i];
                        generals[i] = AddToMoveAreaCmd_generals[i];
                        moveNeedTimes[i] = AddToMoveAreaCmd_moveNeedTimes[i];
                        generalNames[i] = AddToMoveAreaCmd_generalNames[i];
                        guanhuans[i] = AddToMoveAreaCmd_guanhuans[i];
                        soldierTypes[i] = AddToMoveAreaCmd_sTypes[i];
                        skinIds[i] = AddToMoveAreaCmd_sSkins[i];
                        amounts[i] = AddToMoveAreaCmd_amounts[i];
                        attackTimes[i] = AddToMoveAreaCmd_attackTimes[i];
                        starLevels[i] = AddToMoveAreaCmd_starLevels[i];
                    } else
                        camps[i] = -1;
                }
                AddToMoveAreaCmd_camps = camps;
                AddToMoveAreaCmd_generals = generals;
                AddToMoveAreaCmd_moveNeedTimes = moveNeedTimes;
                AddToMoveAreaCmd_generalNames = generalNames;
                AddToMoveAreaCmd_guanhuans = guanhuans;
                AddToMoveAreaCmd_sTypes = soldierTypes;
                AddToMoveAreaCmd_sSkins = skinIds;
                AddToMoveAreaCmd_amounts = amounts;
                AddToMoveAreaCmd_attackTimes = attackTimes;
                AddToMoveAreaCmd_starLevels = starLevels;
            }
        } else {
            AddToMoveAreaCmd_camps = new byte[100];
            AddToMoveAreaCmd_generals = new long[100];
            AddToMoveAreaCmd_moveNeedTimes = new int[100];
            AddToMoveAreaCmd_generalNames = new String[100];
            AddToMoveAreaCmd_guanhuans = new short[100];
            AddToMoveAreaCmd_sTypes = new int[100];
            AddToMoveAreaCmd_sSkins = new byte[100];
            AddToMoveAreaCmd_amounts = new int[100];
            AddToMoveAreaCmd_attackTimes = new int[100];
            AddToMoveAreaCmd_starLevels = new short[100];
            for (int i = 0; i < AddToMoveAreaCmd_camps.length; i++) {
                AddToMoveAreaCmd_camps[i] = -1;
            }
        }

        for (int i = 0; i < AddToMoveAreaCmd_camps.length; i++) {
            if (AddToMoveAreaCmd_camps[i] == -1) {
                AddToMoveAreaCmd_camps[i] = (byte) camp;
                AddToMoveAreaCmd_generals[i] = generalId;
                AddToMoveAreaCmd_moveNeedTimes[i] = needTime;
                AddToMoveAreaCmd_generalNames[i] = generalName;
                AddToMoveAreaCmd_guanhuans[i] = guanhuan;
                AddToMoveAreaCmd_sTypes[i] = soldierType;
                AddToMoveAreaCmd_sSkins[i] = skinId;
                AddToMoveAreaCmd_amounts[i] = generalAmount;
                AddToMoveAreaCmd_attackTimes[i] = attackTime;
                AddToMoveAreaCmd_starLevels[i] = starLevel;
                return i;
            }
        }
        BaseUtil.println("战场：进入到行军区指令溢出");
        return -1;
    }

    static void clearAddToReadyAreaCmdData() {
        AddToReadyAreaCmd_camps = null;
        AddToReadyAreaCmd_generals = null;
        AddToReadyAreaCmd_row = null;
        AddToReadyAreaCmd_col = null;
    }

    static boolean runAddToReadyAreaCmd(int index) {
        // Walks a general into the ready grid over several frames. First it resolves the general,
        // dropping the command if it is unknown, leaving (0x40) or already fighting.
        // addToReadyAreaCmd stores -1 for row and col, so the first run claims the first empty
        // cell, takes the general off its lane and starts walking. Each frame steps 20 px per
        // axis; arrival restores standing and ends the command.
        if (index < 0)
            return true;
        byte camp = AddToReadyAreaCmd_camps[index];
        long generalId = AddToReadyAreaCmd_generals[index];
        int row = AddToReadyAreaCmd_row[index];
        int col = AddToReadyAreaCmd_col[index];

        int idx = AddToReadyAreaCmd_generalIdxs[index];
        if (idx < 0) {
            idx = getIdx(generalId);
            AddToReadyAreaCmd_generalIdxs[index] = idx;
            if (idx < 0) { // 找不到该武将，丢弃指令
                AddToReadyAreaCmd_camps[index] = -1;
                return true;
            }
        }
        if ((battleGeneralStatus[idx] & 0x40) == 0x40) { // 状态含0x40时不加入布阵区
            AddToReadyAreaCmd_camps[index] = -1;
            return true;
        }
        if (isInBattle(camp, generalId)) { // 武将已在战场中，返回true
            AddToReadyAreaCmd_camps[index] = -1;
            return true;
        }
        String generalName = allGeneralNames[idx];
        if (row == -1) {
            long[][] data = readyGeneralIds[camp];
            // row receives the inner index j and col the outer index i, matching
            // readyGeneralIds[camp][col][row].
            for (int i = 0, len = data.length; i < len && row == -1; i++) { // 排 (战线)
                long[] arr = data[i];
                for (int j = 0, len2 = arr.length; j < len2; j++) { // 行
                    if (arr[j] == -1) {
                        row = j;
                        col = i;
                        AddToReadyAreaCmd_row[index] = (byte) row;
                        AddToReadyAreaCmd_col[index] = (byte) col;
                        break;
                    }
                }
            }
            // With no empty cell the command is dropped and the general stays where it is.
            if (row == -1) { // 没有空余位置
                AddToReadyAreaCmd_camps[index] = -1;
                return true;
            }
            readyGeneralIds[camp][col][row] = generalId;
            delFromMoveArea(generalId);

            // Standing series 3 switches to walking series 2 for the trip.
            if ((BaseRes.getSpriteSeries(generalName)) == 3) {
                BaseRes.playSprite(generalName, 2, -1);
            }
        }

        int x = getReadyAreaX(camp, row, col) + rectW / 2;
        int y = getReadyAreaY(camp, row, col) + rectH / 2;

        int stepX = 20;
        int stepY = 20;
        if (x > allGeneralX[idx]) {

            allGeneralX[idx] += stepX;
            if (allGeneralX[idx] > x)
                allGeneralX[idx] = (short) x;
        } else if (x < allGeneralX[idx]) {
            allGeneralX[idx] -= stepX;
            if (allGeneralX[idx] < x)
                allGeneralX[idx] = (short) x;
        }

        if (y > allGeneralY[idx]) {
            allGeneralY[idx] += stepY;
            if (y < allGeneralY[idx])
                allGeneralY[idx] = (short) y;
        } else if (y < allGeneralY[idx]) {
            allGeneralY[idx] -= stepY;
            if (y > allGeneralY[idx])
                allGeneralY[idx] = (short) y;
        }
        if (allGeneralX[idx] == x && allGeneralY[idx] == y) {
            AddToReadyAreaCmd_camps[index] = -1;
            int spriteSeries = BaseRes.getSpriteSeries(generalName);
            // On arrival, walking (2) or slow (4) goes back to standing.
            if ((spriteSeries == 2) || (spriteSeries == 4)) {
                BaseRes.playSprite(generalName, 3, -1);
            }
            return true;
        }
        return false;
    }

    static int addToReadyAreaCmd(int camp, long generalId, int row, int col) {
        // First free slot (camp -1), created with 100 slots and grown by 100. The cache, row and
        // col always start at -1.
        if (AddToReadyAreaCmd_camps != null) {
            int idx = -1;
            for (int i = 0; i < AddToReadyAreaCmd_camps.length; i++) {
                if (AddToReadyAreaCmd_camps[i] == -1) {
                    idx = i;
                    break;
                }
            }
            if (idx < 0) {
                int len = AddToReadyAreaCmd_camps.length + 100;
                byte camps[] = new byte[len];
                long generals[] = new long[len];
                int indexs[] = new int[len];
                byte rows[] = new byte[len];
                byte cols[] = new byte[len];
                for (int i = 0; i < camps.length; i++) {
                    camps[i] = -1;
                }
                for (int i = 0; i < AddToReadyAreaCmd_camps.length; i++) {
                    camps[i] = AddToReadyAreaCmd_camps[i];
                    generals[i] = AddToReadyAreaCmd_generals[i];
                    indexs[i] = AddToReadyAreaCmd_generalIdxs[i];
                    rows[i] = AddToReadyAreaCmd_row[i];
                    cols[i] = AddToReadyAreaCmd_col[i];
                }
                AddToReadyAreaCmd_camps = camps;
                AddToReadyAreaCmd_generals = generals;
                AddToReadyAreaCmd_generalIdxs = indexs;
                AddToReadyAreaCmd_row = rows;
                AddToReadyAreaCmd_col = cols;
            }
        } else {
            AddToReadyAreaCmd_camps = new byte[100];
            AddToReadyAreaCmd_generals = new long[100];
            AddToReadyAreaCmd_generalIdxs = new int[100];
            AddToReadyAreaCmd_row = new byte[100];
            AddToReadyAreaCmd_col = new byte[100];
            for (int i = 0; i < AddToReadyAreaCmd_camps.length; i++) {
                AddToReadyAreaCmd_camps[i] = -1;
            }
        }
        for (int i = 0; i < AddToReadyAreaCmd_camps.length; i++) {
            if (AddToReadyAreaCmd_camps[i] == -1) {
                AddToReadyAreaCmd_camps[i] = (byte) camp;
                AddToReadyAreaCmd_generals[i] = generalId;
                AddToReadyAreaCmd_generalIdxs[i] = -1;
                AddToReadyAreaCmd_row[i] = -1;
                AddToReadyAreaCmd_col[i] = -1;
                return i;
            }
        }
        BaseUtil.println("战场：加入到布阵区指令溢出");
        return -1;
    }

    static void clearPauseMoveAreaCmdData() {
        PauseMoveAreaCmd_camps = null;
    }

    static boolean runPauseMoveAreaCmd(int index) {
        // Sets the camp's pause flag and frees the slot in one frame; runMoveArea recomputes the
        // flag on its next update.
        if (index < 0)
            return true;
        isPause[PauseMoveAreaCmd_camps[index]] = true;
        PauseMoveAreaCmd_camps[index] = -1;
        return true;
    }

	private final static int GENERAL_DEF_MOVE_SPEED = 20;// 缺省行走速度(单位：像素/帧)

	/**
	 * Inner index is the display row (0..4); outer index is the column counted outward from the
	 * centre line.
	 */
	static long[][][] battleGeneralIds;// 战斗区定位，按[阵营][列][行]索引
	static byte[] PauseMoveAreaCmd_camps;// 暂停行军区行军指令(阵营)
	static byte[] ResumeMoveAreaCmd_camps;// 使行军区内的部队继续行走指令(阵营)
	static long[] AddToBattleAreaCmd_generals;// 加入到战斗区指令
	static byte[] AddToBattleAreaCmd_row;// 加入到战斗区指令
	static byte[] AddToBattleAreaCmd_col;// 加入到战斗区指令
	static long[] MovePosInBattleAreaCmd_generals;// 移动到战斗区指定位置指令
	static byte[] MovePosInBattleAreaCmd_row;// 移动到战斗区指定位置指令
	static byte[] MovePosInBattleAreaCmd_col;// 移动到战斗区指定位置指令
	static int[] LeaveFightCmd_generals_idx;// 离开战斗指令(索引加速)
	static byte[] LeaveFightCmd_reasons;// 离开战斗指令(退场原因)
	static long[][] AttackCmd_aAttackers;// 攻击指令(主动)
	static int[][] AttackCmd_aAttackers_idx;// 攻击指令(主动)(索引加速)
	static short[][] AttackCmd_aActs;// 攻击指令(主动)
	static boolean[][] AttackCmd_aIsEnd;// 攻击指令(主动)
	static long[][] AttackCmd_pAttackers;// 攻击指令(被动)
	static int[][] AttackCmd_pAttackers_idx;// 攻击指令(被动)(索引加速)
	static short[][] AttackCmd_pActs;// 攻击指令(被动)
	static int[][] AttackCmd_pSAmounts;// 攻击指令(被动)
	static boolean[][] AttackCmd_pIsEnd;// 攻击指令(被动)
	static boolean[][] AttackCmd_AAttackerIsEnd;// 攻击指令，扩展：(主动)武将的攻击指令是否最后一个

	/**
	 * 暂停行军区内的某一阵营武将行军<br>
	 */
	static int addPauseMoveAreaCmd(int camp) {
		// First free slot (camp -1), created with 50 slots and grown by 50 when full.
		if (null != PauseMoveAreaCmd_camps) {
			// 查找命令表中，出现最前面的一个存储位置空位
			int emptyIdx = -1;
			int i;
			for (i = 0; i < PauseMoveAreaCmd_camps.length; i++) {
				if (-1 == PauseMoveAreaCmd_camps[i]) {
					emptyIdx = i;
					break;
				}
			}
			if (-1 == emptyIdx) {
				byte[] tmpPauseMoveAreaCmd_camps = new byte[PauseMoveAreaCmd_camps.length + 50];
				for (i = 0; i < tmpPauseMoveAreaCmd_camps.length; i++) {
					tmpPauseMoveAreaCmd_camps[i] = -1;
				}
				for (i = 0; i < PauseMoveAreaCmd_camps.length; i++) {
					tmpPauseMoveAreaCmd_camps[i] = PauseMoveAreaCmd_camps[i];
				}

				PauseMoveAreaCmd_camps = tmpPauseMoveAreaCmd_camps;
			}
		} else {
			PauseMoveAreaCmd_camps = new byte[50];
			for (int i = 0; i < PauseMoveAreaCmd_camps.length; i++) {
				PauseMoveAreaCmd_camps[i] = -1;
			}
		}

		for (int i = 0; i < PauseMoveAreaCmd_camps.length; i++) {
			if (-1 == PauseMoveAreaCmd_camps[i]) {
				PauseMoveAreaCmd_camps[i] = (byte)camp;
				return i;
			}
		}

		BaseUtil.println("战场：暂停行军区内的行军指令溢出");
		return -1;
	}

	static void clearResumeMoveAreaCmdData() {
		ResumeMoveAreaCmd_camps = null;
	}

	/**
	 * Completes in one frame and frees its slot.
	 */
	static boolean runResumeMoveAreaCmd(int cmdIdx) {
		// 是否有指令要执行
		if (cmdIdx < 0) {
			return true;
		}

		isPause[ResumeMoveAreaCmd_camps[cmdIdx]] = true;

		// 释放指令位
		ResumeMoveAreaCmd_camps[cmdIdx] = -1;
		return true;
	}

	/**
	 * 使行军区内的某一阵营部队继续行走<br>
	 */
	static int addResumeMoveAreaCmd(int camp) {
		// 建立命令表
		if (null == ResumeMoveAreaCmd_camps) {
			// Fixed table of 50 slots with no growth; returns -1 when full.
			ResumeMoveAreaCmd_camps = new byte[50];
			for (int i = 0; i < ResumeMoveAreaCmd_camps.length; i++) {
				ResumeMoveAreaCmd_camps[i] = -1;
			}
		}

		for (int i = 0; i < ResumeMoveAreaCmd_camps.length; i++) {
			if (-1 == ResumeMoveAreaCmd_camps[i]) {
				ResumeMoveAreaCmd_camps[i] = (byte)camp;
				return i;
			}
		}

		BaseUtil.println("战场：使行军区内的部队继续行走指令溢出");
		return -1;
	}

	static void clearAddToBattleAreaCmdData() {
		AddToBattleAreaCmd_camps = null;
		AddToBattleAreaCmd_generals = null;
		AddToBattleAreaCmd_row = null;
		AddToBattleAreaCmd_col = null;
	}

	/**
	 * Moves a general into its battle cell. Unknown or leaving (0x40) generals end the command at
	 * once. On first run the general claims the cell, leaves its lane and ready cell, and its
	 * attack timer restarts. Each frame steps 20 px per axis; arrival frees the slot and restores
	 * standing.
	 */
	static boolean runAddToBattleAreaCmd(int cmdIdx) {
		// 是否有指令要执行
		if (cmdIdx < 0) {
			return true;
		}

		byte camp = AddToBattleAreaCmd_camps[cmdIdx];
		long general = AddToBattleAreaCmd_generals[cmdIdx];
		int idx = getIdx(general);
		// 武将是否已不在战场
		if (idx < 0) {
			return true;
		}
		if ((battleGeneralStatus[idx] & (1 << 6)) == (1 << 6)) {
			return true;
		}

		String generalName = allGeneralNames[idx];
		// 是否尚未占据目标位置
		if (battleGeneralIds[camp][AddToBattleAreaCmd_col[cmdIdx]][AddToBattleAreaCmd_row[cmdIdx]] != general) {
			delFromMoveArea(general);// 从行军区，预备区中去除
			delFromReadyArea(general);// 从行军区，预备区中去除
			resetTempAttackTime(general);// 重置攻击计时器
			battleGeneralIds[camp][AddToBattleAreaCmd_col[cmdIdx]][AddToBattleAreaCmd_row[cmdIdx]] = general;
			if (BaseRes.getSpriteSeries(generalName) == 3) {
				BaseRes.playSprite(generalName, 2, -1);
			}
		}

		int x = getBattleAreaX(camp, AddToBattleAreaCmd_row[cmdIdx], AddToBattleAreaCmd_col[cmdIdx]) + rectW / 2;
		int y = getBattleAreaY(camp, AddToBattleAreaCmd_row[cmdIdx], AddToBattleAreaCmd_col[cmdIdx]) + rectH / 2;
		if (x > allGeneralX[idx]) {
			allGeneralX[idx] += GENERAL_DEF_MOVE_SPEED;
			if (allGeneralX[idx] > x) {
				allGeneralX[idx] = (short)x;
			}
		} else if (x < allGeneralX[idx]) {
			allGeneralX[idx] -= GENERAL_DEF_MOVE_SPEED;
			if (allGeneralX[idx] < x) {
				allGeneralX[idx] = (short)x;
			}
		}
		if (y > allGeneralY[idx]) {
			allGeneralY[idx] += GENERAL_DEF_MOVE_SPEED;
			if (y < allGeneralY[idx]) {
				allGeneralY[idx] = (short)y;
			}
		} else if (y < allGeneralY[idx]) {
			allGeneralY[idx] -= GENERAL_DEF_MOVE_SPEED;
			if (y > allGeneralY[idx]) {
				allGeneralY[idx] = (short)y;
			}
		}
		if (allGeneralX[idx] == x && allGeneralY[idx] == y) {// 移动结束
			// 释放指令位
			AddToBattleAreaCmd_camps[cmdIdx] = -1;

			int series = BaseRes.getSpriteSeries(generalName);
			if (series == 2 || series == 4) {
				BaseRes.playSprite(generalName, 3, -1);
			}

			return true;
		}
		return false;
	}

	/**
	 * 加入到战斗区指令<br>
	 */
	static int addToBattleAreaCmd(int camp, long general, int row, int col) {
		// First free slot, created with 200 slots and grown by 200 when full.
		if (null != AddToBattleAreaCmd_camps) {
			// 查找命令表中，出现最前面的一个存储位置空位
			int emptyIdx = -1;
			int i;
			for (i = 0; i < AddToBattleAreaCmd_camps.length; i++) {
				if (-1 == AddToBattleAreaCmd_camps[i]) {
					emptyIdx = i;
					break;
				}
			}
			if (-1 == emptyIdx) {
				int tmpCmdBufLen = AddToBattleAreaCmd_camps.length + 200;
				byte[] tmpAddToBattleAreaCmd_camps = new byte[tmpCmdBufLen];
				long[] tmpAddToBattleAreaCmd_generals = new long[tmpCmdBufLen];
				byte[] tmpAddToBattleAreaCmd_row = new byte[tmpCmdBufLen];
				byte[] tmpAddToBattleAreaCmd_col = new byte[tmpCmdBufLen];
				for (i = 0; i < tmpAddToBattleAreaCmd_camps.length; i++) {
					tmpAddToBattleAreaCmd_camps[i] = -1;
				}
				for (i = 0; i < AddToBattleAreaCmd_camps.length; i++) {
					tmpAddToBattleAreaCmd_camps[i] = AddToBattleAreaCmd_camps[i];
					tmpAddToBattleAreaCmd_generals[i] = AddToBattleAreaCmd_generals[i];
					tmpAddToBattleAreaCmd_row[i] = AddToBattleAreaCmd_row[i];
					tmpAddToBattleAreaCmd_col[i] = AddToBattleAreaCmd_col[i];
				}

				AddToBattleAreaCmd_camps = tmpAddToBattleAreaCmd_camps;
				AddToBattleAreaCmd_generals = tmpAddToBattleAreaCmd_generals;
				AddToBattleAreaCmd_row = tmpAddToBattleAreaCmd_row;
				AddToBattleAreaCmd_col = tmpAddToBattleAreaCmd_col;
			}
		} else {
			AddToBattleAreaCmd_camps = new byte[200];
			AddToBattleAreaCmd_generals = new long[200];
			AddToBattleAreaCmd_row = new byte[200];
			AddToBattleAreaCmd_col = new byte[200];
			// 初始化
			for (int i = 0; i < AddToBattleAreaCmd_camps.length; i++) {
				AddToBattleAreaCmd_camps[i] = -1;
			}
		}

		for (int i = 0; i < AddToBattleAreaCmd_camps.length; i++) {
			if (-1 == AddToBattleAreaCmd_camps[i]) {
				AddToBattleAreaCmd_camps[i] = (byte)camp;
				AddToBattleAreaCmd_generals[i] = general;
				AddToBattleAreaCmd_row[i] = (byte)row;
				AddToBattleAreaCmd_col[i] = (byte)col;
				return i;
			}
		}

		BaseUtil.println("战场：加入到战斗区指令溢出");
		return -1;
	}

	static void clearMovePosInBattleAreaCmdData() {
		MovePosInBattleAreaCmd_camps = null;
		MovePosInBattleAreaCmd_generals = null;
		MovePosInBattleAreaCmd_row = null;
		MovePosInBattleAreaCmd_col = null;
	}

	/**
	 * Like runAddToBattleAreaCmd, for a general already in the grid. Before claiming the new cell,
	 * the first entry equal to the general is cleared within each outer index of its camp. Only
	 * walking series 2 returns to standing on arrival.
	 */
	static boolean runMovePosInBattleAreaCmd(int cmdIdx) {
		// 是否有指令要执行
		if (cmdIdx < 0) {
			return true;
		}

		byte camp = MovePosInBattleAreaCmd_camps[cmdIdx];
		long general = MovePosInBattleAreaCmd_generals[cmdIdx];
		int idx = getIdx(general);
		// 武将是否已不在战场
		if (idx < 0) {
			return true;
		}
		if ((battleGeneralStatus[idx] & (1 << 6)) == (1 << 6)) {
			return true;
		}

		String generalName = allGeneralNames[idx];
		// 是否尚未占据目标位置
		if (battleGeneralIds[camp][MovePosInBattleAreaCmd_col[cmdIdx]][MovePosInBattleAreaCmd_row[cmdIdx]] != general) {
			// 去除之前的位置
			for (int row = 0; row < battleGeneralIds[camp].length; row++) {
				boolean isFind = false;
				for (int col = 0; col < battleGeneralIds[camp][row].length; col++) {
					if (battleGeneralIds[camp][row][col] == general) {
						battleGeneralIds[camp][row][col] = -1;
						break;
					}
					if (isFind) {
						break;
					}
				}
			}

			battleGeneralIds[camp][MovePosInBattleAreaCmd_col[cmdIdx]][MovePosInBattleAreaCmd_row[cmdIdx]] = general;

			if (BaseRes.getSpriteSeries(generalName) == 3) {
				BaseRes.playSprite(generalName, 2, -1);
			}
		}

		int x = getBattleAreaX(camp, MovePosInBattleAreaCmd_row[cmdIdx], MovePosInBattleAreaCmd_col[cmdIdx]) + rectW / 2;
		int y = getBattleAreaY(camp, MovePosInBattleAreaCmd_row[cmdIdx], MovePosInBattleAreaCmd_col[cmdIdx]) + rectH / 2;
		if (x > allGeneralX[idx]) {
			allGeneralX[idx] += GENERAL_DEF_MOVE_SPEED;
			if (allGeneralX[idx] > x) {
				allGeneralX[idx] = (short)x;
			}
		} else if (x < allGeneralX[idx]) {
			allGeneralX[idx] -= GENERAL_DEF_MOVE_SPEED;
			if (allGeneralX[idx] < x) {
				allGeneralX[idx] = (short)x;
			}
		}
		if (y > allGeneralY[idx]) {
			allGeneralY[idx] += GENERAL_DEF_MOVE_SPEED;
			if (y < allGeneralY[idx]) {
				allGeneralY[idx] = (short)y;
			}
		} else if (y < allGeneralY[idx]) {
			allGeneralY[idx] -= GENERAL_DEF_MOVE_SPEED;
			if (y > allGeneralY[idx]) {
				allGeneralY[idx] = (short)y;
			}
		}
		if (allGeneralX[idx] == x && allGeneralY[idx] == y) {// 移动结束
			// 释放指令位
			MovePosInBattleAreaCmd_camps[cmdIdx] = -1;

			int series = BaseRes.getSpriteSeries(generalName);
			if (series == 2) {
				BaseRes.playSprite(generalName, 3, -1);
			}

			return true;
		}
		return false;
	}

	/**
	 * 移动到战斗区指定位置指令<br>
	 */
	static int addMovePosInBattleAreaCmd(int camp, long general, int row, int col) {
		// First free slot, created with 200 slots and grown by 100 when full.
		if (null != MovePosInBattleAreaCmd_camps) {
			// 查找命令表中，出现最前面的一个存储位置空位
			int emptyIdx = -1;
			int i;
			for (i = 0; i < MovePosInBattleAreaCmd_camps.length; i++) {
				if (-1 == MovePosInBattleAreaCmd_camps[i]) {
					emptyIdx = i;
					break;
				}
			}
			if (-1 == emptyIdx) {
				int tmpCmdBufLen = MovePosInBattleAreaCmd_camps.length + 100;
				byte[] tmpMovePosInBattleAreaCmd_camps = new byte[tmpCmdBufLen];
				long[] tmpMovePosInBattleAreaCmd_generals = new long[tmpCmdBufLen];
				byte[] tmpMovePosInBattleAreaCmd_row = new byte[tmpCmdBufLen];
				byte[] tmpMovePosInBattleAreaCmd_col = new byte[tmpCmdBufLen];
				for (i = 0; i < tmpMovePosInBattleAreaCmd_camps.length; i++) {
					tmpMovePosInBattleAreaCmd_camps[i] = -1;
				}
				for (i = 0; i < MovePosInBattleAreaCmd_camps.length; i++) {
					tmpMovePosInBattleAreaCmd_camps[i] = MovePosInBattleAreaCmd_camps[i];
					tmpMovePosInBattleAreaCmd_generals[i] = MovePosInBattleAreaCmd_generals[i];
					tmpMovePosInBattleAreaCmd_row[i] = MovePosInBattleAreaCmd_row[i];
					tmpMovePosInBattleAreaCmd_col[i] = MovePosInBattleAreaCmd_col[i];
				}

				MovePosInBattleAreaCmd_camps = tmpMovePosInBattleAreaCmd_camps;
				MovePosInBattleAreaCmd_generals = tmpMovePosInBattleAreaCmd_generals;
				MovePosInBattleAreaCmd_row = tmpMovePosInBattleAreaCmd_row;
				MovePosInBattleAreaCmd_col = tmpMovePosInBattleAreaCmd_col;
			}
		} else {
			MovePosInBattleAreaCmd_camps = new byte[200];
			MovePosInBattleAreaCmd_generals = new long[200];
			MovePosInBattleAreaCmd_row = new byte[200];
			MovePosInBattleAreaCmd_col = new byte[200];
			// 初始化
			for (int i = 0; i < MovePosInBattleAreaCmd_camps.length; i++) {
				MovePosInBattleAreaCmd_camps[i] = -1;
			}
		}

		for (int i = 0; i < MovePosInBattleAreaCmd_camps.length; i++) {
			if (-1 == MovePosInBattleAreaCmd_camps[i]) {
				MovePosInBattleAreaCmd_camps[i] = (byte)camp;
				MovePosInBattleAreaCmd_generals[i] = general;
				MovePosInBattleAreaCmd_row[i] = (byte)row;
				MovePosInBattleAreaCmd_col[i] = (byte)col;
				return i;
			}
		}

		BaseUtil.println("战场：移动到战斗区指定位置指令溢出");
		return -1;
	}

	static void clearLeaveFightCmdData() {
		LeaveFightCmd_generals = null;
		LeaveFightCmd_generals_idx = null;
		LeaveFightCmd_reasons = null;
	}

	/**
	 * Plays a general's exit over several frames, then removes it everywhere. The 0x40 flag is set
	 * at once, so add and move commands for it are dropped.
	 */
	static boolean runLeaveFightCmd(int cmdIdx) {
		// 是否有指令要执行
		if (cmdIdx < 0) {
			return true;
		}

		long general = LeaveFightCmd_generals[cmdIdx];
		int idx = LeaveFightCmd_generals_idx[cmdIdx];
		if (idx < 0) {
			idx = getIdx(general);
			LeaveFightCmd_generals_idx[cmdIdx] = idx;
		}
		// 武将是否已不在战场
		if (idx < 0) {
			return true;
		}

		String generalName = allGeneralNames[idx];
		short x = allGeneralX[idx];
		short y = allGeneralY[idx];

		// 屏蔽以后所有的指令
		battleGeneralStatus[idx] |= (1 << 6);

		// reason为2，或状态位bit3、bit7均未置位时才处理退场
		if (LeaveFightCmd_reasons[cmdIdx] == 2 || (battleGeneralStatus[idx] & (1 << 3)) != (1 << 3) && (battleGeneralStatus[idx] & (1 << 7)) != (1 << 7)) {
			boolean isOver = false;
			boolean isAttack = false;
			// Retreat: marked 0x20 once, shifted up 20 px and taken off lane and ready grid, then
			// walked 10 px per frame toward its own map edge.
			if (LeaveFightCmd_reasons[cmdIdx] == 2) {
				if ((battleGeneralStatus[idx] & (1 << 5)) != (1 << 5)) {
					battleGeneralStatus[idx] |= (1 << 5);
					BaseRes.playSprite(generalName, 2, -1);
					setGeneralY(general, y - GENERAL_DEF_MOVE_SPEED);
					isAttack = true;
					delFromMoveArea(general);// 从行军区，预备区中去除
					delFromReadyArea(general);// 从行军区，预备区中去除
				}

				// 向本阵营一侧移出地图
				if (allGeneralCamps[idx] == 0) {
					setGeneralX(general, x - (GENERAL_DEF_MOVE_SPEED / 2));
					BaseRes.moveSprite(generalName, x, y);
					// Leaves once 100 px past the outer end of the lane, e.g. offW[0] 282 means X
					// below 182.
					if (x < offW[0] - 100) {
						isOver = true;
					}
				} else {
					setGeneralX(general, x + (GENERAL_DEF_MOVE_SPEED / 2));
					BaseRes.moveSprite(generalName, x, y);
					if (x > mapW - offW[1] + 100) {
						isOver = true;
					}
				}
			} else {
				// Death: marked 0x10 once and series 1 played once; removal follows when the
				// sprite finishes (isPlaying 1 or 2) and no hit effect shows.
				if ((battleGeneralStatus[idx] & (1 << 4)) != (1 << 4)) {
					battleGeneralStatus[idx] |= (1 << 4);

					BaseRes.playSprite(generalName, 1, 0);

					isAttack = true;

					delFromMoveArea(general);// 从行军区，预备区中去除
					delFromReadyArea(general);// 从行军区，预备区中去除
				} else if (BaseRes.getSpriteSeries(generalName) != 1) {
					BaseRes.playSprite(generalName, 1, 0);
				}

				int ret = BaseRes.isPlaying(generalName);
				// 播放完毕
				if ((ret == 1 || ret == 2) && (battleGeneralStatus[idx] & (1 << 3)) != (1 << 3)) {
					isOver = true;
				}
			}

			if (isOver) {
				delFromAllGeneralList(general);
				delFromMoveArea(general);// 从行军区，预备区中去除
				delFromReadyArea(general);// 从行军区，预备区中去除
				delFromBattleArea(general);

				// 释放指令位
				LeaveFightCmd_generals[cmdIdx] = -1;
				LeaveFightCmd_generals_idx[cmdIdx] = -1;
				return true;
			}
		}
		return false;
	}

	/**
	 * 离开战斗指令<br>
	 */
	static int addLeaveFightCmd(long general, int reason) {
		// 指令结构初始化
		if (null == LeaveFightCmd_generals) {
			// Created with 200 slots and grown by 100 when the last one is taken; returns the slot
			// or -1.
			LeaveFightCmd_generals = new long[200];
			LeaveFightCmd_generals_idx = new int[200];
			LeaveFightCmd_reasons = new byte[200];
			for (int i = 0; i < LeaveFightCmd_generals.length; i++) {
				LeaveFightCmd_generals[i] = -1;
				LeaveFightCmd_generals_idx[i] = -1;
			}
		} else {
			// 检查指令结构是否已满
			boolean isFull = false;
			for (int i = 0; i < LeaveFightCmd_generals.length; i++) {
				if (LeaveFightCmd_generals[i] == -1) {
					break;
				}
				if (i == LeaveFightCmd_generals.length - 1) {
					isFull = true;
				}
			}
			// 指令结构满，则扩大
			if (isFull) {
				int tmpCmdBufLen = LeaveFightCmd_generals.length + 100;
				long[] tmpLeaveFightCmd_generals = new long[tmpCmdBufLen];
				int[] tmpLeaveFightCmd_generals_idx = new int[tmpCmdBufLen];
				byte[] tmpLeaveFightCmd_reasons = new byte[tmpCmdBufLen];
				int i;
				for (i = 0; i < tmpLeaveFightCmd_generals.length; i++) {
					if (i < LeaveFightCmd_generals.length) {
						tmpLeaveFightCmd_generals[i] = LeaveFightCmd_generals[i];
						tmpLeaveFightCmd_generals_idx[i] = LeaveFightCmd_generals_idx[i];
						tmpLeaveFightCmd_reasons[i] = LeaveFightCmd_reasons[i];
					} else {
						tmpLeaveFightCmd_generals[i] = -1;
						tmpLeaveFightCmd_generals_idx[i] = -1;
					}
				}
				LeaveFightCmd_generals = tmpLeaveFightCmd_generals;
				LeaveFightCmd_generals_idx = tmpLeaveFightCmd_generals_idx;
				LeaveFightCmd_reasons = tmpLeaveFightCmd_reasons;
			}
		}

		for (int i = 0; i < LeaveFightCmd_generals.length; i++) {
			// 查找可添加武将指令的空位
			if (LeaveFightCmd_generals[i] == -1) {
				LeaveFightCmd_generals[i] = general;
				LeaveFightCmd_generals_idx[i] = -1;
				LeaveFightCmd_reasons[i] = (byte)reason;
				return i;
			}
		}

		BaseUtil.println("战场：离开战斗指令溢出");
		return -1;
	}

	static void clearAttackCmdData() {
		AttackCmd_aAttackers = null;
		AttackCmd_aAttackers_idx = null;
		AttackCmd_aActs = null;
		AttackCmd_aIsEnd = null;
		AttackCmd_pAttackers = null;
		AttackCmd_pAttackers_idx = null;
		AttackCmd_pActs = null;
		AttackCmd_pSAmounts = null;
		AttackCmd_pIsEnd = null;
		AttackCmd_AAttackerIsEnd = null;
	}



//战场
	/** 运行攻击指令，返回true表示该指令执行完毕，可删除 */
	static boolean runAttackCmd(int cmdIdx) {
		if (cmdIdx < 0x0) {
			return true;
		}
		boolean isCmdEnd = true;
		// 防守方是否可以开始受击
		boolean isDefendStart = false;
		if (AttackCmd_aAttackers[cmdIdx].length <= 0) {
			isDefendStart = true;
		}

		long[] aAttackers = AttackCmd_aAttackers[cmdIdx];
		int[] aAttackers_idx = AttackCmd_aAttackers_idx[cmdIdx];
		long[] pAttackers = AttackCmd_pAttackers[cmdIdx];
		int[] pAttackers_idx = AttackCmd_pAttackers_idx[cmdIdx];
		//攻方动画
		for (int i = 0; i < aAttackers.length; i++) {
			if (AttackCmd_aIsEnd[cmdIdx][i] == true) {
				isDefendStart = true;
			}

			// 攻方兵
			long pbid = aAttackers[i];
			int palIdx = aAttackers_idx[i];
			if (palIdx < 0) {
				palIdx = getIdx(pbid);
				aAttackers_idx[i] = palIdx;
			}
			if (palIdx >= 0) {
				String spr = allGeneralNames[palIdx];
				short attX = allGeneralX[palIdx];
				short attY = allGeneralY[palIdx];
				int series = getGeneralSprIdBySoldierType(allSoldierTypes[palIdx], allSoldierSkinIds[palIdx]);

				// 攻方播放精灵
				if ((AttackCmd_aActs[cmdIdx][i] & 0x1000) == 0x1000 && !AttackCmd_aIsEnd[cmdIdx][i]) {
					BaseRes.newSprite(spr, series, attX, attY,true);
					BaseRes.setSpriteInfo(spr, series);
					if ((battleGeneralStatus[palIdx] & 0x4) != 0x4) {//未播放
						BaseRes.playSprite(spr, 0x0, 0x0);
						battleGeneralStatus[palIdx] |= 0x4;
						resetTempAttackTime(pbid);
						attackWaitTime_delay[palIdx] = 0x0;
						attackPause_remainTime[palIdx] = 0x0;
					}
					// Finished when the sprite reports done or sits on the last frame of series 0;
					// it then rests on a random frame of standing series 3.
					if (BaseRes.isPlaying(spr) == 0x1
							|| BaseRes.getSpriteSeries(spr) == 0x0
							&& BaseRes.getSpriteFrame(spr) == BaseRes.getSpriteFrameNum(spr) - 0x1) {
						// 攻击结束，停在系列3的随机一帧
						BaseRes.playSprite(spr, 0x3, -0x1);
						BaseRes.showFrame(spr, 0x3, BaseMath.getRandam(0x5), true);
						battleGeneralStatus[palIdx] &= ~0x4;
						AttackCmd_aIsEnd[cmdIdx][i] = true;
						isDefendStart = true;
					}  else if(BaseRes.getSpriteSeries(spr) == 0x0){
						isCmdEnd = false;
						if(BaseRes.getSpriteFrame(spr)>=Soldier.getShowEffectSeries(getSoldierTypeById(pbid))){
							isDefendStart = true;
						}
					}
				}
				if ((AttackCmd_aActs[cmdIdx][i] & 0x4000) == 0x4000
						&& !AttackCmd_AAttackerIsEnd[cmdIdx][i]) {
					AttackCmd_AAttackerIsEnd[cmdIdx][i] = true;
					// 附加攻击效果
					if ((AttackCmd_aActs[cmdIdx][i] & 0xe) == 0xe) {
						addAttackEffectShowLoss(attX, attY, 14, aAttackers[i]);
					}
				}
			}
			// 箭塔攻击
			else if(pbid == -2){
				// The turret uses its own shared sprite, placed over the defender at the same
				// index.
				String spr = "SPRITE_NAME_CITY_TURRET_FIRE";
				int sid = 12050;
				long bid = pAttackers[i];
				// 防守兵将
				int idx = pAttackers_idx[i];
				if (idx < 0) {
					idx = getIdx(bid);
					pAttackers_idx[i] = idx;
				}
				int gerX = -1;
				int gerY = -1;
				if(idx >= 0){
					gerX = allGeneralX[idx] - mapOffX;
					gerY = allGeneralY[idx] - mapOffY;
				}

				if ((AttackCmd_aActs[cmdIdx][i] & 0x1000) == 0x1000 && !AttackCmd_aIsEnd[cmdIdx][i]) {
					BaseRes.newSprite(spr, sid, gerX, gerY,true);
					int spriteW = BaseRes.getSpriteW(spr);
					BaseRes.getSpriteH(spr);
					int bx = BaseRes.getSpriteBaseX(spr);
					BaseRes.getSpriteBaseY(spr);
					BaseRes.moveSprite(spr, (gerX+spriteW/2-bx), gerY);
					if ((turretStatus & 0x4) != 0x4) {//未播放
						turretStatus |= 0x4;
						turretTargetGenId = bid;
						BaseRes.playSprite(spr, 0x0, 0x0);
						turretTempAttackTime = PageMain.getCurTime();
					}
					if (BaseRes.isPlaying(spr) == 0x1
							|| BaseRes.getSpriteFrame(spr) == BaseRes.getSpriteFrameNum(spr) - 0x1) {
						turretStatus &= ~0x4;
						AttackCmd_aIsEnd[cmdIdx][i] = true;
						turretTargetGenId = -1;
						isDefendStart = true;
						BaseRes.clearSprite(spr,true);
					} else {
						isCmdEnd = false;
					}
				}
			}
		}

		if (isCmdEnd) {
			isDefendStart = true;
		}

		// 计算防守方损失兵数
		String spr = "";
		// 已计算过的损兵数减去此偏移，用来标记显示进度
		int loss = 1000000;
		int[] sammounts = AttackCmd_pSAmounts[cmdIdx];

		for (int i = 0; i < pAttackers.length; i++) {
			// 计算防守方损失兵数
			if ((AttackCmd_pActs[cmdIdx][i] & 0x2000) == 0x2000) {
				int amount = sammounts[i];
				if (amount < 0x0) {
					continue;
				}
				long pbid = pAttackers[i];
				int idx;
				//城池血量
				if (pbid == -0x1) {
					// For the wall the amount is the new HP, and the displayed loss is old HP
					// minus new.
					int remain = wallDef - amount;
					wallDef = amount;
					sammounts[i] = remain - loss;
				}
				else {
					idx = pAttackers_idx[i];
					if (idx < 0) {
						idx = getIdx(pbid);
						pAttackers_idx[i] = idx;
					}
					if (idx < 0) {
						BaseUtil.println("error：战斗计算损兵数异常，未找到将领，id=" + pbid);
						sammounts[i] = -loss;
					} else {
						short total = allSoldierNums[idx];// 总人数
						int remain = total - amount;// 剩余人数（血量）
						// Troops only go down; an amount above the current count is not written.
						if(total  >= amount){
							allSoldierNums[idx] = (short)amount;
						}
						sammounts[i] = remain - loss;
					}
				}
			}
		}

		if (isDefendStart) {
			for (int i = 0; i < pAttackers.length; i++) {
				long pbid = pAttackers[i];
				int palIdx = pAttackers_idx[i];
				if (palIdx < 0) {
					palIdx = getIdx(pbid);
					pAttackers_idx[i] = palIdx;
				}
				if (palIdx >= 0) {
					String gerName = allGeneralNames[palIdx];
					int gerX = allGeneralX[palIdx];
					int gerY = allGeneralY[palIdx];
					//防守方受击
					if ((AttackCmd_pActs[cmdIdx][i] & 0x2000) == 0x2000
							&& !AttackCmd_pIsEnd[cmdIdx][i]) {
						if (pbid == -0x1) {
							gerX = mapW - 170;
							gerY = mapH / 2 + 30;
							spr = "efficacywall";
							if((wallStatus & 0x8) != 0x8){
								if(sammounts[i] >= -loss){
									// The hit effect starts once per exchange; the 0x8 bits stop
									// it from restarting.
									int resid = GameManager.getClientUiLevel() == 0 ? 663 : 5140;
									if (BaseRes.newSprite(spr,resid, gerX, gerY) != 1) {
										wallStatus |= 0x8;
										BaseRes.playSprite(spr, 0x0, 0x0);
										BaseRes.showFrame(spr, 0x0, 4, true);
									}
								}
							}
							BaseRes.moveSprite(spr, gerX - mapOffX, gerY - mapOffY-30);
							if (BaseRes.isPlaying(spr) == 0x0) {
								isCmdEnd = false;
								if (BaseRes.getSpriteFrame(spr) == BaseRes.getSpriteFrameNum(spr) - 2) {
									if(sammounts[i] >= -loss*2){
										addShowLossNum(gerX, gerY -BaseMath.getRandam(0xa)*0x5, BaseMath.abs(sammounts[i]+loss), 0x0);
										sammounts[i] -= loss*2;
									}
								}
							} else if (BaseRes.isPlaying(spr) == 0x1) {
								wallStatus &= ~0x8;
								AttackCmd_pIsEnd[cmdIdx][i] = true;
							}
						} else {
							spr = gerName + "effect";
							if((battleGeneralStatus[palIdx] & 0x8) != 0x8){
									if(sammounts[i] >= -loss){
										int resid_1 = GameManager.getClientUiLevel() == 0 ? 663 : 5140;
										BaseRes.newSprite(spr,resid_1, gerX, gerY);
										battleGeneralStatus[palIdx] |= 0x8;
										BaseRes.playSprite(spr, 0x0, 0x0);
										BaseRes.showFrame(spr, 0x0, 4, true);
									}
							}
							BaseRes.moveSprite(spr, gerX - mapOffX, gerY - mapOffY-30);
							// A defender no longer in the battle grid ends its hit reaction at
							// once.
							if (isInBattle(pbid) != -1 && BaseRes.isPlaying(spr) == 0x0) {
								isCmdEnd = false;
								if (BaseRes.getSpriteFrame(spr) >= BaseRes.getSpriteFrameNum(spr) - 0x2) {
									if(sammounts[i] >= -loss*2){
										addShowLossNum(gerX, gerY -30-BaseMath.getRandam(0x6)*0x5, BaseMath.abs(sammounts[i]+loss), 0x0);
										sammounts[i] -= loss*2;
									}
								}
							} else {
								battleGeneralStatus[palIdx] &= ~0x8;
								AttackCmd_pIsEnd[cmdIdx][i] = true;
							}
						}
					}
					// 附加受击效果
					if ((AttackCmd_pActs[cmdIdx][i] & 0x4000) == 0x4000) {

						// 0xd in the act code adds the type 13 effect and 0x11 the type 17 effect
						// on the defender.
						if ((AttackCmd_pActs[cmdIdx][i] & 0xd) == 0xd) {
							addAttackEffectShowLoss(gerX, gerY,13, pAttackers[i]);
						}
						if ((AttackCmd_pActs[cmdIdx][i] & 0x11) == 0x11) {
							addAttackEffectShowLoss(gerX, gerY, 17, pAttackers[i]);
						}
					}
				}
			}
		} else {
			// 防守方还不能开始受击，指令未结束
			isCmdEnd = false;
		}

		// Setting aAttackers to null is what marks the slot free for addAttackCmd.
		if (isCmdEnd) {

			AttackCmd_aAttackers[cmdIdx] = null;
			AttackCmd_aAttackers_idx[cmdIdx] = null;
			AttackCmd_aActs[cmdIdx] = null;
			AttackCmd_aIsEnd[cmdIdx] = null;

			AttackCmd_pAttackers[cmdIdx] = null;
			AttackCmd_pAttackers_idx[cmdIdx] = null;
			AttackCmd_pActs[cmdIdx] = null;
			AttackCmd_pSAmounts[cmdIdx] = null;
			AttackCmd_pIsEnd[cmdIdx] = null;
		}

		return isCmdEnd;
	}
	static int addAttackCmd(long[] aAttackers, short[] aActs,
							long[] pAttackers, short[] pActs, int[] sAmounts) {
		// Stores the given arrays in the first free slot of a 500-slot table that grows by 100.
		// Index caches start at -1, end flags at false.
		if (AttackCmd_aAttackers == null) {
			AttackCmd_aAttackers = new long[500][];
			AttackCmd_aAttackers_idx = new int[500][];
			AttackCmd_aActs = new short[500][];
			AttackCmd_aIsEnd = new boolean[500][];
			AttackCmd_pAttackers = new long[500][];
			AttackCmd_pAttackers_idx = new int[500][];
			AttackCmd_pActs = new short[500][];
			AttackCmd_pSAmounts = new int[500][];
			AttackCmd_pIsEnd = new boolean[500][];
			AttackCmd_AAttackerIsEnd = new boolean[500][];
		} else {
			boolean needNew = false;
			for (int i = 0; i < AttackCmd_aAttackers.length; i++) {
				if (AttackCmd_aAttackers[i] == null) {
					break;
				} else if (i == AttackCmd_aAttackers.length - 1) {
					needNew = true;
				}
			}
			if (needNew) {
				int newSize = AttackCmd_aAttackers.length + 100;
				long[][] _aAttackers = new long[newSize][];
				int[][] _aAttackers_idx = new int[newSize][];
				short[][] _aActs = new short[newSize][];
				boolean[][] _aIsEnd = new boolean[newSize][];
				long[][] _pAttackers = new long[newSize][];
				int[][] _pAttackers_idx = new int[newSize][];
				short[][] _pActs = new short[newSize][];
				int[][] _pSAmounts = new int[newSize][];
				boolean[][] _pIsEnd = new boolean[newSize][];
				boolean[][] _AAttackerIsEnd = new boolean[newSize][];
				for (int i = 0; i < _aAttackers.length; i++) {
					if (i < AttackCmd_aAttackers.length) {
						_aAttackers[i] = AttackCmd_aAttackers[i];
						_aAttackers_idx[i] = AttackCmd_aAttackers_idx[i];
						_aActs[i] = AttackCmd_aActs[i];
						_aIsEnd[i] = AttackCmd_aIsEnd[i];
						_pAttackers[i] = AttackCmd_pAttackers[i];
						_pAttackers_idx[i] = AttackCmd_pAttackers_idx[i];
						_pActs[i] = AttackCmd_pActs[i];
						_pSAmounts[i] = AttackCmd_pSAmounts[i];
						_pIsEnd[i] = AttackCmd_pIsEnd[i];
						_AAttackerIsEnd[i] = AttackCmd_AAttackerIsEnd[i];
					} else {
						_aAttackers[i] = null;
					}
				}
				AttackCmd_aAttackers = _aAttackers;
				AttackCmd_aAttackers_idx = _aAttackers_idx;
				AttackCmd_aActs = _aActs;
				AttackCmd_aIsEnd = _aIsEnd;
				AttackCmd_pAttackers = _pAttackers;
				AttackCmd_pAttackers_idx = _pAttackers_idx;
				AttackCmd_pActs = _pActs;
				AttackCmd_pSAmounts = _pSAmounts;
				AttackCmd_pIsEnd = _pIsEnd;
				AttackCmd_AAttackerIsEnd = _AAttackerIsEnd;
			}
		}

		for (int i = 0x0; i < AttackCmd_aAttackers.length; i++) {
			if (AttackCmd_aAttackers[i] == null) {
				AttackCmd_aAttackers[i] = aAttackers;
				int len = aAttackers.length;
				int[] tempaA = new int[len];
				for ( int x = 0x0; x < len; x++) {
					tempaA[x] = -0x1;
				}
				AttackCmd_aAttackers_idx[i] = tempaA;
				AttackCmd_aActs[i] = aActs;
				AttackCmd_aIsEnd[i] = new boolean[aAttackers.length];
				AttackCmd_pAttackers[i] = pAttackers;
				int pLen = pAttackers.length;
				int[] tempP = new int[pLen];
				for ( int x = 0x0; x < pLen; x++) {
					tempP[x] = -0x1;
				}
				AttackCmd_pAttackers_idx[i] = tempP;
				AttackCmd_pActs[i] = pActs;
				AttackCmd_pSAmounts[i] = sAmounts;
				AttackCmd_pIsEnd[i] = new boolean[pAttackers.length];
				AttackCmd_AAttackerIsEnd[i] = new boolean[aAttackers.length];
				return i;
			}
		}

		BaseUtil.println("战场：攻击指令溢出");

		return -1;
	}
	static int addZhanfaCmd(long[] aAttackers, short[] aActs, short[] aParams,long[] pAttackers, short[] pActs, short[] pParams,int[] pSoAmts0, int[] pSoAmts1) {
		// Stores a zhanfa command the same way: 500 slots, growth by 100, caches at -1 and all
		// states 0.
		if (zhanfaCmd_aAttackers == null) {
			zhanfaCmd_aAttackers = new long[500][];
			zhanfaCmd_aAttackers_idx = new int[500][];
			zhanfaCmd_aActs = new short[500][];
			zhanfaCmd_aActParams = new short[500][];
			zhanfaCmd_aState = new byte[500][];
			zhanfaCmd_pAttackers = new long[500][];
			zhanfaCmd_pAttackers_idx = new int[500][];
			zhanfaCmd_pActs = new short[500][];
			zhanfaCmd_pActParams = new short[500][];
			zhanfaCmd_pSoAmts0 = new int[500][];
			zhanfaCmd_pSoAmts1 = new int[500][];
			zhanfaCmd_pState = new byte[500][];
			zhanfaCmd_pSprNames = new String[500][];
		} else {
			boolean needNew = false;
			for (int i = 0; i < zhanfaCmd_aAttackers.length; i++) {
				if (zhanfaCmd_aAttackers[i] == null) {
					break;
				} else if (i == zhanfaCmd_aAttackers.length - 1) {
					needNew = true;
				}
			}
			if (needNew) {
				int newSize = zhanfaCmd_aAttackers.length + 100;
				long[][] _aAttackers = new long[newSize][];
				int[][] _aAttackers_idx = new int[newSize][];
				short[][] _aActs = new short[newSize][];
				short[][] _aParams = new short[newSize][];
				byte[][] _aState = new byte[newSize][];
				long[][] _pAttackers = new long[newSize][];
				int[][] _pAttackers_idx = new int[newSize][];
				short[][] _pActs = new short[newSize][];
				short[][] _pParams = new short[newSize][];
				int[][] _pSoAmts0 = new int[newSize][];
				int[][] _pSoAmts1 = new int[newSize][];
				byte[][] _pState = new byte[newSize][];
				String[][] _pSprNames = new String[newSize][];
				for (int i = 0; i < _aAttackers.length; i++) {
					if (i < zhanfaCmd_aAttackers.length) {
						_aAttackers[i] = zhanfaCmd_aAttackers[i];
						_aAttackers_idx[i] = zhanfaCmd_aAttackers_idx[i];
						_aActs[i] = zhanfaCmd_aActs[i];
						_aParams[i] = zhanfaCmd_aActParams[i];
						_aState[i] = zhanfaCmd_aState[i];
						_pAttackers[i] = zhanfaCmd_pAttackers[i];
						_pAttackers_idx[i] = zhanfaCmd_pAttackers_idx[i];
						_pActs[i] = zhanfaCmd_pActs[i];
						_pParams[i] = zhanfaCmd_pActParams[i];
						_pSoAmts0[i] = zhanfaCmd_pSoAmts0[i];
						_pSoAmts1[i] = zhanfaCmd_pSoAmts1[i];
						_pState[i] = zhanfaCmd_pState[i];
						_pSprNames[i] = zhanfaCmd_pSprNames[i];
					} else {
						_aAttackers[i] = null;
					}
				}
				zhanfaCmd_aAttackers = _aAttackers;
				zhanfaCmd_aAttackers_idx = _aAttackers_idx;
				zhanfaCmd_aActs = _aActs;
				zhanfaCmd_aActParams = _aParams;
				zhanfaCmd_aState = _aState;
				zhanfaCmd_pAttackers = _pAttackers;
				zhanfaCmd_pAttackers_idx = _pAttackers_idx;
				zhanfaCmd_pActs = _pActs;
				zhanfaCmd_pActParams = _pParams;
				zhanfaCmd_pSoAmts0 = _pSoAmts0;
				zhanfaCmd_pSoAmts1 = _pSoAmts1;
				zhanfaCmd_pState = _pState;
				zhanfaCmd_pSprNames = _pSprNames;
			}
		}
		for (int i = 0x0; i < zhanfaCmd_aAttackers.length; i++) {
			if (zhanfaCmd_aAttackers[i] == null) {
				zhanfaCmd_aAttackers[i] = aAttackers;
				int len = aAttackers.length;
				int[] tempaA = new int[len];
				for ( int x = 0x0; x < len; x++) {
					tempaA[x] = -0x1;
				}
				zhanfaCmd_aAttackers_idx[i] = tempaA;
				zhanfaCmd_aActs[i] = aActs;
				zhanfaCmd_aActParams[i] = aParams;
				zhanfaCmd_aState[i] = new byte[aAttackers.length];
				zhanfaCmd_pAttackers[i] = pAttackers;
				int pLen = pAttackers.length;
				int[] tempP = new int[pLen];
				for ( int x = 0x0; x < pLen; x++) {
					tempP[x] = -0x1;
				}
				zhanfaCmd_pAttackers_idx[i] = tempP;
				zhanfaCmd_pActs[i] = pActs;
				zhanfaCmd_pActParams[i] = pParams;
				zhanfaCmd_pSoAmts0[i] = pSoAmts0;
				zhanfaCmd_pSoAmts1[i] = pSoAmts1;
				zhanfaCmd_pState[i] = new byte[pAttackers.length];
				zhanfaCmd_pSprNames[i] = new String[pAttackers.length];
				return i;
			}
		}

		BaseUtil.println("战场：战法指令溢出");

		return -1;
	}



	// 战法命令数据
	static long[][]	zhanfaCmd_aAttackers;		// 出手方列表
	static long[][]	zhanfaCmd_pAttackers;		// 受攻击对象列表
	static short[][] zhanfaCmd_pActs;			// 结果列表
	static short[] allSoldierNums;				// 所有武将士兵数量
	// 战法效果表现相关
	static byte[] battleGeneralStatus;	// 兵将状态，0x80位表示暂停攻击
	
	static String[][] zhanfaCmd_pSprNames;	// 受攻击对象当前对应的特效名称
	
	
	
	private static void addShowBuffName(int buffIcon, int num, int bidx)
	{
	}
	
	private static void drawBuffName()
	{
	}

	private static short getBuffIcon(int buffType)
	{
		// Icon resource for a buff type; callers treat 0 or less as no icon.
		return BattleTacticsDef.getBuffResId(buffType);
	}
	
	// buff 类型对应的名称
	private static String getBuffName(int buffType)
	{
		return BattleTacticsDef.getBuffName(buffType);
	}
	
	
	static void clearZhanfaCmdData()
	{
		zhanfaCmd_aAttackers = null;
		zhanfaCmd_aAttackers_idx = null;
		zhanfaCmd_aActs = null;
		zhanfaCmd_aActParams = null;
		zhanfaCmd_aState = null;
		zhanfaCmd_pAttackers = null;
		zhanfaCmd_pAttackers_idx = null;
		zhanfaCmd_pActs = null;
		zhanfaCmd_pActParams = null;
		zhanfaCmd_pSoAmts0 = null;
		zhanfaCmd_pSoAmts1 = null;
		zhanfaCmd_pState = null;
		zhanfaCmd_pSprNames = null;
	}
	
	
	static boolean runZhanfaCmd(int zhanfaCmdId)
	{
		// Plays a zhanfa event in phases. The first call writes a log line and applies buffs,
		// timer pauses and troop changes at once. Casters play effect 12705 once and pause their
		// targets (0x80). When a caster is done, or there are none, each target plays the tactic
		// sprite, then is unpaused and gets its loss number or delay change. Returns true and
		// frees the slot when all reach state 2.
		if(zhanfaCmdId < 0)
			return true;	// 其实是出错了
		byte[] aStates = zhanfaCmd_aState[zhanfaCmdId];
		byte[] pStates = zhanfaCmd_pState[zhanfaCmdId];
		long[] pAttackers = zhanfaCmd_pAttackers[zhanfaCmdId];
		int [] pAttackers_idx=zhanfaCmd_pAttackers_idx[zhanfaCmdId];
		int pLen = pAttackers.length;
		int aLen = zhanfaCmd_aAttackers[zhanfaCmdId].length;
		// 战法一开始，所有对象还没播放时，先弹出提示
		boolean isAllNotPlay = true;
		for(int a=0; a<aLen; a++) {
			if(aStates[a] != 0) {
				isAllNotPlay = false;
				break;
			}
		}
		if(isAllNotPlay) {
			for(int p=0; p<pLen; p++) {
				if(pStates[p] != 0) {
					isAllNotPlay = false;
					break;
				}
			}
		}
		// 一开始就弹出 
		if(isAllNotPlay) {
			String di1 = SentenceExtraction.getSentenceByTitle(3262, "di_攻方", null);
			String di2 = SentenceExtraction.getSentenceByTitle(3263, "di_守方", null);
			String tipStr = "";
			for(int a=0; a<aLen; a++) {
				long aAttacker = zhanfaCmd_aAttackers[zhanfaCmdId][a];
				int attacker_idx=zhanfaCmd_aAttackers_idx[zhanfaCmdId][a];
				if(attacker_idx <0){
					attacker_idx=getIdx(aAttacker);
					zhanfaCmd_aAttackers_idx[zhanfaCmdId][a]=attacker_idx;
				}
				if(attacker_idx < 0)
					continue;
				// Only bit 0x01 makes a caster cast; its param identifies the tactic.
				short actType = (short)(zhanfaCmd_aActs[zhanfaCmdId][a]&0x01);
				if(actType == 1) {
					// 攻方施放战法
					short actParam = zhanfaCmd_aActParams[zhanfaCmdId][a];
					int zhanfaIdx = BattleTacticsDef.getIdx(actParam);
					if(zhanfaIdx >= 0) {
						// 取短名字
						String aName = allGeneralNames[attacker_idx];
						aName = aName.substring(0, aName.length()-5);
						byte camp = allGeneralCamps[attacker_idx];
						if(!tipStr.equals(""))
							tipStr += "，";
						String campStr = (camp==0)?di1:di2;
						String zhanfaName = BattleTacticsDef.getNames(zhanfaIdx);
						tipStr += SentenceExtraction.getSentenceByTitle(3264,"re_施放战法描述",new String[][]{{"camp",campStr},{"gName",aName},{"zhanfaName",zhanfaName}});
					}
				}
			}
			short[] pActs = zhanfaCmd_pActs[zhanfaCmdId];
			short[] pActParams = zhanfaCmd_pActParams[zhanfaCmdId];
			int[] pSoAmts0 = zhanfaCmd_pSoAmts0[zhanfaCmdId];
			int[] pSoAmts1 = zhanfaCmd_pSoAmts1[zhanfaCmdId];
			for(int p=0; p<pLen; p++) {
				long pAttacker = pAttackers[p];
				int attacker_idx=pAttackers_idx[p];
				if(attacker_idx <0){
					attacker_idx=getIdx(pAttacker);
					pAttackers_idx[p]=attacker_idx;
				}
				if(attacker_idx < 0)
					continue;
				// 取短名字
				String pName = allGeneralNames[attacker_idx];
				pName = pName.substring(0, pName.length()-5);
				byte camp = allGeneralCamps[attacker_idx];

				short actType = pActs[p];
				String campStr = (camp==0)?di1:di2;
				String tipStr2 = "";
				if((actType&0x04) == 0x04) {
					// 附加 buff
					String buffName = getBuffName(pActParams[p]);
					tipStr2 = SentenceExtraction.getSentenceByTitle(3265,"re_附上buff描述",new String[][]{{"camp",campStr},{"pName",pName},{"buffName",buffName}});
				}
				else if((actType&0x08) == 0x08) {
					// 移除 buff
					String buffName = getBuffName(pActParams[p]);
					tipStr2 = SentenceExtraction.getSentenceByTitle(3266,"re_移除buff描述",new String[][]{{"camp",campStr},{"pName",pName},{"buffName",buffName}});
				}
				else if((actType&0x02) == 0x02) {
					// 减兵
					int soAmt0 = pSoAmts0[p];
					int soAmt1 = pSoAmts1[p];
					// Log loss is the before count minus the after count.
					int loss = soAmt0 - soAmt1;
					tipStr2 = SentenceExtraction.getSentenceByTitle(3267,"re_损兵描述",new String[][]{{"camp",campStr},{"pName",pName},{"amount",loss+""}});
				}
				else if((actType&0x10) == 0x10) {
					short actParam = pActParams[p];
					// Delay shown in whole seconds, e.g. 2500 ms shows as 2.
					tipStr2=SentenceExtraction.getSentenceByTitle(3268,"re_攻击蓄力减少描述",new String[][]{{"camp",campStr},{"pName",pName},{"delay",actParam/1000+""}});
				}
				else if((actType&0x20) == 0x20) {
					short actParam = pActParams[p];
					tipStr2=SentenceExtraction.getSentenceByTitle(3269,"re_攻击蓄力增加描述",new String[][]{{"camp",campStr},{"pName",pName},{"delay",actParam/1000+""}});
				}else if((actType&0x40) == 0x40) {
					short buffTypeR = pActParams[p];
					int buffTypeS = pSoAmts0[p];
					String buffNameR = getBuffName(buffTypeR);
					String buffNameS = getBuffName(buffTypeS);
					tipStr2 = SentenceExtraction.getSentenceByTitle(3270,"re_免疫描述",new String[][]{{"camp",campStr},{"pName",pName},{"buffName2",buffNameS},{"buffName",buffNameR}});
				} 


				if(!tipStr2.equals("")) {
					if(!tipStr.equals(""))	
						tipStr += "，";
					tipStr += tipStr2;
				}
			}
			if(!tipStr.equals(""))	// 将整个战报显示在tip中
				addZhanfa(tipStr);
		}
		
		// 战法开始时立即更新 buff、攻击蓄力和兵数
		if (isAllNotPlay) {
			for (int p = 0; p < pLen; p++) {
				long pAttacker = pAttackers[p];
				int attacker_idx=pAttackers_idx[p];
				if(attacker_idx <0){
					attacker_idx=getIdx(pAttacker);
					pAttackers_idx[p]=attacker_idx;
				}
				if(attacker_idx < 0)
					continue;
				// 取短名字
				String pName = allGeneralNames[attacker_idx];
				pName = pName.substring(0, pName.length() - 5);
				short actType = zhanfaCmd_pActs[zhanfaCmdId][p];
				if ((actType & 0x04) == 0x04) {
					// buff
					if (attacker_idx >= 0) {
						short actParam = zhanfaCmd_pActParams[zhanfaCmdId][p];
						short buffIcon = getBuffIcon(actParam);
						if (buffIcon > 0) {
							short[] buff = allGeneralBuff[attacker_idx];
							if (buff == null) {
								// A general without a buff array gets 30 slots here; the loader
								// gives server buffs 5.
								int maxBuff_num = 30;
								buff = new short[maxBuff_num];
								allGeneralBuff[attacker_idx] = buff;
							}
							for (int b = 0; b < buff.length; b++) {
								if (buff[b] == 0) {
									buff[b] = buffIcon;
									break;
								}
							}
						}
						// buff 18/20 出现时，兵将攻击蓄力暂停，记下剩余的蓄力时间
						if ((actParam == 18 || actParam == 20) && attackPause_remainTime[attacker_idx] == 0) {
							long curTime = PageMain.getCurTime();
							int remain = (int)(attackWaitTime[attacker_idx] - (curTime - tempAttackTime[attacker_idx]));
							if (remain < 0)
								remain = 0;
							attackPause_remainTime[attacker_idx] = remain;
						}
						// For buff types 14, 30, 9 and 17 the first amount carries the new base
						// attack wait.
						if (actParam == 14 || actParam == 30 || actParam == 9 || actParam == 17) {
							int wait_time = zhanfaCmd_pSoAmts0[zhanfaCmdId][p];
							attackWaitTime[attacker_idx] = (short) wait_time;
						}
					}
				}
				else if((actType&0x08) == 0x08) {
					// 移除 buff
					if(attacker_idx >= 0) {
						short actParam = zhanfaCmd_pActParams[zhanfaCmdId][p];
						short buffIcon = getBuffIcon(actParam);
						if(buffIcon > 0 ) {
							short[] buff = allGeneralBuff[attacker_idx];
							if(buff != null) {
								for(int b=0; b<buff.length; b++)
								{
									if(buff[b] == buffIcon) {
										buff[b] = 0;
										break;
									}
								}
							}
						}

						// buff 18/20 消失时，如果身上没有其中任何一个，兵将攻击蓄力恢复
						if (actParam == 18 || actParam == 20)
						{
							boolean hasOtherBigSkill = false;
							short buffQixingyih = getBuffIcon(20);
							short buffNumuqitian = getBuffIcon(18);
							short[] buff = allGeneralBuff[attacker_idx];
							if (buff != null)
							{
								if (buffQixingyih > 0 && BaseMath.isContains(buffQixingyih, buff) >= 0)
								{
									hasOtherBigSkill = true;
								}
								if (buffNumuqitian > 0 && BaseMath.isContains(buffNumuqitian, buff) >= 0)
								{
									hasOtherBigSkill = true;
								}
							}


							long curTime = PageMain.getCurTime();
							short waitTime = attackWaitTime[attacker_idx];
							long remainTime = attackPause_remainTime[attacker_idx];
							if (!hasOtherBigSkill && remainTime > 0)
							{
								tempAttackTime[attacker_idx] = (long) (curTime - (waitTime - remainTime));
								attackPause_remainTime[attacker_idx]=0;
							}
						}
						if (actParam == 14 || actParam == 30 || actParam == 9 || actParam == 17) {
							int wait_time = zhanfaCmd_pSoAmts0[zhanfaCmdId][p];
							attackWaitTime[attacker_idx] = (short) wait_time;
						}
					}
				}
				else if ((actType & 0x02) == 0x02) {
					// 减兵
					int soAmt1 = zhanfaCmd_pSoAmts1[zhanfaCmdId][p];
					// Troops only go down to the after value.
					if (allSoldierNums[attacker_idx] > soAmt1) {
						allSoldierNums[attacker_idx] = (short) soAmt1;
					}
				}
			}
		}
		// a效果能播就播，不能播就算了
		for(int a=0; a<aLen; a++) {
			byte aState = aStates[a];
			if(aState == 2)	// 已播完
				continue;
			long aAttacker = zhanfaCmd_aAttackers[zhanfaCmdId][a];
			int attacker_idx=zhanfaCmd_aAttackers_idx[zhanfaCmdId][a];
			if(attacker_idx <0){
				attacker_idx=getIdx(aAttacker);
				zhanfaCmd_aAttackers_idx[zhanfaCmdId][a]=attacker_idx;
			}
			if(attacker_idx < 0){
				aStates[a] = 2;	// 出错了
				continue;
			}
			short actType = (short)(zhanfaCmd_aActs[zhanfaCmdId][a]&0x01);
			if(actType != 1) {
				aStates[a] = 2;	// 不会播
				continue;
			}
			String aSpr = "zhanfa_a_"+aAttacker;
			if(aState == 0) {
				// 创建效果
				short x = allGeneralX[attacker_idx];
				short y = allGeneralY[attacker_idx];
				int spr = 12705;
				// The caster effect is created once at the caster's position and played once.
				BaseRes.newSprite(aSpr, spr, x, y, true);
				BaseRes.setSpriteInfo(aSpr,spr);
				BaseRes.playSprite(aSpr, 0, 0);	// 只播放一次
				aStates[a] = 1;	// 已播放
				// 设置每个武将暂停攻击
				for(int p=0; p<pLen; p++){
					long pAttacker = pAttackers[p];
					int p_attacker_idx=pAttackers_idx[p];
					if(p_attacker_idx <0){
						p_attacker_idx=getIdx(pAttacker);
						pAttackers_idx[p]=p_attacker_idx;
					}
					if(p_attacker_idx < 0)
						continue;
					// Targets stop attacking until their own effect finishes.
					battleGeneralStatus[p_attacker_idx] |= (byte)(0x00000080);
				}
			}
			else if(aState == 1) {
				// 已播放，等待刷帧完成
				if(BaseRes.isPlaying(aSpr)==1 ||
						BaseRes.getSpriteFrame(aSpr) == BaseRes.getSpriteFrameNum(aSpr)-2 ) {	// 倒数第二帧当成最后一帧
					aStates[a] = 2; // 播放完成
				}
			}
		}
		
		// 检测是否需要播特效的
		
		boolean isDoZhanfaEffect = false;
		short buffIcon = -1;		// 战法特效的资源编号
		// With no casters, target effects start at once. Otherwise buffIcon becomes the sprite of
		// the last finished caster's tactic; if none is found it stays -1, and targets get no
		// sprite and finish in the same call.
		if(aLen==0) {
			// 没有出手方，直接播效果
			isDoZhanfaEffect = true;
		}
		else {
			for(int a=0; a<aLen; a++) {
				// 出手方特效播完后才播受攻击对象的效果
				if(zhanfaCmd_aState[zhanfaCmdId][a] != 2)
					continue;		
				isDoZhanfaEffect = true;
				short actType = zhanfaCmd_aActs[zhanfaCmdId][a];
				if((actType&0x01) != 0x01)
					continue;
				// 找出战法特效
				short actParam = zhanfaCmd_aActParams[zhanfaCmdId][a];
				int zhanfaIdx = BattleTacticsDef.getIdx(actParam);
				if(zhanfaIdx < 0)
					continue;
				buffIcon = BattleTacticsDef.getSprites(zhanfaIdx);
			}
		}
		if(isDoZhanfaEffect) {
			String[] zhanfaSprs = zhanfaCmd_pSprNames[zhanfaCmdId];
			for(int p=0; p<pLen; p++){
				byte pState = pStates[p];
				if(pState == 2)	// 已播完
					continue;
				long pAttacker = pAttackers[p];
				int p_attacker_idx=pAttackers_idx[p];
				if(p_attacker_idx <0){
					p_attacker_idx=getIdx(pAttacker);
					pAttackers_idx[p]=p_attacker_idx;
				}
				if(p_attacker_idx < 0){
					pStates[p] = 2;		// 跳过
					continue;
				}
				String zhanfaSpr = zhanfaSprs[p];
				// Effect sprites are pooled per target under names like sprite_id_slot. One with
				// the same prefix whose isPlaying is 0 and frame is 0 is reused; otherwise the
				// first empty entry of the 30-slot list is named.
				if(zhanfaSpr == null && buffIcon>=0) {
					// 该目标还未分配特效，找个没用的分给他
					String zhanfaSprPrefix = buffIcon+"_";	// 特效名以buffIcon为前缀
					String[] zhanfaSprLst = allGeneralZhanfaSpr[p_attacker_idx];
					if(zhanfaSprLst != null) {
						for(int s=0; s<zhanfaSprLst.length; s++) {
							String spr = zhanfaSprLst[s];
							if(spr == null)
								continue;
							if(!spr.startsWith(zhanfaSprPrefix))
								continue;
							if(BaseRes.isPlaying(spr)!=0)
								continue;
							if(BaseRes.getSpriteFrame(spr) != 0)
								continue;
							zhanfaSpr = spr;
							zhanfaSprs[p] = zhanfaSpr;
							break;
						}
						if(zhanfaSpr == null) {
							// 没有找到没用的，就只有建一个了
							for(int s=0; s<zhanfaSprLst.length; s++) {
								String spr = zhanfaSprLst[s];
								if(spr == null) {
									spr = zhanfaSprPrefix + pAttacker + "_" + s;
									zhanfaSprLst[s] = spr;
									zhanfaSpr = spr;
									zhanfaSprs[p] = zhanfaSpr;
									break;
								}
							}						
						}
					}
				}
				if(pState == 0) {
					// 播放人身上的特效
					pState = 1;
					pStates[p] = 1;
					if(zhanfaSpr != null) {
						short x = allGeneralX[p_attacker_idx];
						short y = allGeneralY[p_attacker_idx];
						BaseRes.newSprite(zhanfaSpr, buffIcon, x, y, true);
						BaseRes.setSpriteInfo(zhanfaSpr,buffIcon);
						BaseRes.playSprite(zhanfaSpr, 0, 0);	// 只播放一次
					}
				}
				if(pState == 1) {
					// 等待刷帧完毕
					if(zhanfaSpr == null 
							|| BaseRes.getSpriteFrame(zhanfaSpr)==2
							|| BaseRes.isPlaying(zhanfaSpr) == 1) {
						pStates[p] = 2;			// 特效已播完
						zhanfaSprs[p] = null;	// 释放上次播的特效
						// 这个人能攻击了
						battleGeneralStatus[p_attacker_idx] &= (byte) (~ 0x00000080);

						short actType = zhanfaCmd_pActs[zhanfaCmdId][p];
						// buff 的处理在战法开始时已完成
						if(((actType&0x04) != 0x04) &&((actType&0x08) != 0x08)) {
							if((actType&0x02) == 0x02) {
								// 减兵
								int soAmt0 = zhanfaCmd_pSoAmts0[zhanfaCmdId][p];						
								int soAmt1 = zhanfaCmd_pSoAmts1[zhanfaCmdId][p];
								int loss = soAmt1-soAmt0;
								short xx = allGeneralX[p_attacker_idx];
								int yy = allGeneralY[p_attacker_idx];
								yy -= BaseMath.getRandam(10)*5;	// 随机高度偏移
								addShowLossNum(xx, yy, loss, 1);
							}
							else if((actType&0x10) == 0x10) {
								short actParam = zhanfaCmd_pActParams[zhanfaCmdId][p];
								// 0x10 adds the param to the extra attack delay and 0x20 subtracts
								// it.
								attackWaitTime_delay[p_attacker_idx] += actParam;
							}
							else if((actType&0x20) == 0x20) {
								short actParam = zhanfaCmd_pActParams[zhanfaCmdId][p];
								attackWaitTime_delay[p_attacker_idx] -= actParam;
							}
						}

					}
				}
			}
		}

		boolean isAllZhanfaPlayOver = true;
		for(int a=0; a<aLen; a++) {
			if(aStates[a] != 2) {
				isAllZhanfaPlayOver = false;
				break;
			}
		}
		for(int p=0; p<pLen; p++) {
			if(pStates[p] != 2) {
				isAllZhanfaPlayOver = false;
				break;
			}
		}
		
		// 战法效果已全部播完，释放资源
		if(isAllZhanfaPlayOver) {
			zhanfaCmd_aAttackers[zhanfaCmdId] = null;
			zhanfaCmd_aAttackers_idx[zhanfaCmdId]=null;
			zhanfaCmd_aActs[zhanfaCmdId] = null;
			zhanfaCmd_aActParams[zhanfaCmdId] = null;
			zhanfaCmd_aState[zhanfaCmdId] = null;
			zhanfaCmd_pAttackers[zhanfaCmdId] = null;
			zhanfaCmd_pAttackers_idx[zhanfaCmdId]=null;
			zhanfaCmd_pActs[zhanfaCmdId] = null;
			zhanfaCmd_pActParams[zhanfaCmdId] = null;
			zhanfaCmd_pSoAmts0[zhanfaCmdId] = null;
			zhanfaCmd_pSoAmts1[zhanfaCmdId] = null;
			zhanfaCmd_pState[zhanfaCmdId] = null;
		}
		
		return isAllZhanfaPlayOver;
	}
		
	static boolean runFigheOver()
	{
		// Ends the battle view: closes chat if open, clears typed text and opens the over dialog;
		// done in one frame.
		if(status == 5) {
			// 结束战斗
			status = 0;
			Chat.exitChat();
		}
		
		//清除输入缓存
		BaseInput.clearText();
		BaseUtil.println("战场：执行指令：战斗结束");
		initTip(0);
		return true;
	}



    static short[] rect_buttom;// 图片底,取RECT_BOTTOM数组里的其中一个
    static int RECT_BOTTOM_W;// 图片底宽
    static int RECT_BOTTOM_H;// 图片底高
    //showBattleAttackNum
    static byte[] showNumCount;// 显示个数
    static short[] showBattlePosX;// 显示的x
    static short[] showBattlePosY;// 显示的y
    static int[] showLossNum;// 显示的士兵损失个数
    static byte[] showLossType;// 显示的士兵类型
    //showDamageEffect
    static byte[] showAttackEffectNumCount;// 显示的个数
    static String[] showAttackEffectNumName;// 显示的资源的名称
    static long[] attackEffect_aAttackers;// 攻击者id
    static short[] showAttackEffectPosX;// 显示的x
    static short[] showAttackEffectPosY;// 显示的y
    static int[] showAttackEffectType;// 显示的类型 0=战法;1=追击;2=反击
    static boolean[] AttackEffectCmd_aIsEnd;// 攻击特效显示是否结束
    static short[] moveDistances;// 移动距离
    /**
     * Next row (0..4) to hand to the camp's next lane arrival.
     */
    static byte[] lastStation;// 上一次所在移动站的信息
    
    
    /**
     * 清除大战场相关的数据
     */
    static void clearBattleData()
    {
        // 清理武将信息
        allGeneralIds = null;
        allGeneralCamps = null;
        allGeneralNames = null;
        allGeneralGuanhuans = null;
        allSoldierTypes = null;
        allSoldierSkinIds = null;
        battleSoldiers_Begin = null;
        allSoldierNums = null;
        attackWaitTime = null;
        attackWaitTime_delay = null;
        attackPause_remainTime = null;
        tempAttackTime = null;
        allGeneralX = null;
        allGeneralY = null;
        battleGeneralStatus = null;
        allGeneralStarLevel = null;
        allGeneralBuff = null;
        allGeneralZhanfaSpr = null;
        isPause = null;
        moveDistances = null;
        moveGeneralIds = null;
        moveGeneralAllIdxs = null;
        moveNeedTimes = null;
        moveTimes = null;
        lastMoveTimes = null;
        
        // 结束移站相关
        leftMoveAreaEndPoss = null;
        rightMoveAreaEndPoss = null;
        lastStation = null;

        readyGeneralIds = null;
        readyGeneralIds_idx = null;
        battleGeneralIds = null;

        // 命令
        cmdTypes = null;
        // With the queue nulled, the next loader allocates fresh arrays, since allocation happens
        // only when cmdTypes is null.
        cmdIndexs = null;
        cmdTime = null;

        allGeneralIds = null;
        allGeneralIds = null;
        allGeneralIds = null;
        allGeneralIds = null;

        clearAddToMoveAreaCmdData();
        clearAddToReadyAreaCmdData();
        clearAddToBattleAreaCmdData();
        clearAttackCmdData();
        clearLeaveFightCmdData();
        clearMovePosInBattleAreaCmdData();
        clearPauseMoveAreaCmdData();
        clearResumeMoveAreaCmdData();
        clearZhanfaCmdData();

        // No inherited lag; selfCamp -1 makes getSelfCamp search again and canAidTimes -1
        // disallows reinforcement until the server says otherwise.
        fightDelay = 0;
        curMaxCmdTime = 0;
        isNeedReqNextBattleInfo = false;
        beginWallDef = 0;
        selfCamp = -1;
        canAidTimes = -1;
        isFightPause = false;

        // 资源相关
        showNumCount = null;
        showBattlePosX = null;
        showBattlePosY = null;
        showLossNum = null;
        showLossType = null;
        showAttackEffectNumCount = null;
        showAttackEffectNumName = null;
        attackEffect_aAttackers = null;
        showAttackEffectPosX = null;
        showAttackEffectPosY = null;
        showAttackEffectType = null;
        AttackEffectCmd_aIsEnd = null;

        zhanfaTexts = null;
        zhanfaTexts_h = null;
        
        selectAttAimCancel();
    }

    /**
     * 请求选择攻击目标
     * 
     * @param attackerId
     *            攻击者id
     * @param aimId
     *            攻击目标id
     */
    static void reqSelectAttAim(long attackerId, long aimId)
    {
        // aimId -1 asks for automatic targeting.
        String dosName = "reqSelectAttAim";
        BaseIO.openDos(dosName);
        BaseIO.writeLong(dosName, attackerId);
        BaseIO.writeLong(dosName, aimId);
        byte[] data = BaseIO.dos2DataArray(dosName);
        BaseIO.closeDos(dosName);
        PacketBuffer.addSendPacket(PacketType.REQ_FIGHT_SELECT_ATT_AIM, data);
    }

    /**
     * 读取选择攻击目标请求的回复
     * 
     * @param server
     *            数据缓冲区名
     */
    public static void reqSelectAttAimResult(String server)
    {
        BaseIO.readByte(server);
    }
    static void setBattleAdjust_idx(int idx)
    {
        BattleAdjust_idx = idx;
    }
    
    static void initBattleAdjust(String dretinatio)
    {
        // Lays out the adjust panel: three 40 px setting rows from the top of the second-UI frame,
        // return and confirm buttons on the standard button row, and an info panel filling the
        // rest with the description. The current values of settings 5, 4 and 14 are read for
        // display.
        BattleAdjustType = GameManager.getGameSet(5);
        BattleAdjustQuan = GameManager.getGameSet(4);
        BattleAdjustZhenxing = GameManager.getGameSet(14);
        KindBox = 40;
        int sureX=UtilAPI.getButtonWidth(40);
        int sureY=UtilAPI.getButtonHeight(40);
        
        int showY = UIHandler.NewSUIMainBakPos[4] + 5;
        BattleAdjust_Show = new short[] { (short) (UIHandler.NewSUIMainBakPos[0] + 5), (short) showY, (short) (UIHandler.NewSUIMainBakPos[2] - 10), (short) KindBox };
        int quiY = showY + KindBox + 5;
        BattleAdjust_Qui = new short[] { (short) (UIHandler.NewSUIMainBakPos[0] + 5), (short) quiY, (short) (UIHandler.NewSUIMainBakPos[2] - 10), (short) KindBox };
        int zhenxingY = quiY + KindBox + 5;
        BattleAdjust_zhenxing = new short[] { (short) (UIHandler.NewSUIMainBakPos[0] + 5), (short) zhenxingY, (short) (UIHandler.NewSUIMainBakPos[2] - 10), (short) KindBox };
        int posY = zhenxingY + KindBox + 5;
        BattleAdjust_Return = new short[] { (short) (UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - sureX), (short) UIHandler.NewBtnY, (short) sureX, (short) sureY };
        BattleAdjust_Sure = new short[] { UIHandler.NewSUIMainBakPos[0], (short) UIHandler.NewBtnY, (short) sureX, (short) sureY };
        
        
        dretinationDetail = dretinatio;
        InfoPanel.destroy();
        InfoPanel.destroy(Infopanel_BattleAdjust);
        int posH = UIHandler.NewSUIMainBakPos[4] + UIHandler.NewSUIMainBakPos[5] - posY - 5;
        BattleAdjustPos = new short[] { (short) (UIHandler.NewSUIMainBakPos[0] + 5), (short) posY, (short) (UIHandler.NewSUIMainBakPos[2] - 30), (short) posH };
        InfoPanel.newInfoPanel(Infopanel_BattleAdjust, BattleAdjustPos);
        
        // Text height is measured at panel width so the panel knows how far it can scroll.
        int textH = UtilAPI.getStringInRectHeight(dretinatio, BattleAdjustPos[2]) + 10;
        String_H = textH;
        InfoPanel.setSize(Infopanel_BattleAdjust, BattleAdjustPos[2], textH);
        
    }
    
    static int runBattleAdjust()
    {
        // Returns 4 to close (confirm saves the settings), 0 or 1 after cycling a setting with the
        // panel still open, and -1 otherwise. Taps focus a row or button; the confirm key or a
        // finished button press applies the focused item.
        if (UIHandler.runNewSUIReturn() == 0)
            return 4;

        int cmd = 0;
        
        int result = UtilAPI.runButtonSelect();

        if (result == 0)
        {
            if (BaseInput.isPointerAction(1, BattleAdjust_Return[0], BattleAdjust_Return[1], BattleAdjust_Return[2], BattleAdjust_Return[3]))
            {
                BattleAdjust_idx=5;
                UtilAPI.initButtonSelect(BattleAdjust_Return[0], BattleAdjust_Return[1], BattleAdjust_Return[2], BattleAdjust_Return[3]);
            }
            else if (BaseInput.isSingleKeyPressed(262144))
            {
                BattleAdjust_idx=5;
                UtilAPI.initButtonSelect();
            }
            else if (BaseInput.isPointerAction(1, BattleAdjust_Sure[0], BattleAdjust_Sure[1], BattleAdjust_Sure[2], BattleAdjust_Sure[3]))
            {
                BattleAdjust_idx=4;
                UtilAPI.initButtonSelect(BattleAdjust_Sure[0], BattleAdjust_Sure[1], BattleAdjust_Sure[2], BattleAdjust_Sure[3]);
            }
            else if (BaseInput.isSingleKeyPressed(131072))
            {
                BattleAdjust_idx=4;
                UtilAPI.initButtonSelect();
            }
            else if (BaseInput.isPointerAction(1, BattleAdjust_Show[0], BattleAdjust_Show[1], BattleAdjust_Show[2], BattleAdjust_Show[3]))
            {
                BattleAdjust_idx=0;
                UtilAPI.initButtonSelect(BattleAdjust_Show[0], BattleAdjust_Show[1], BattleAdjust_Show[2], BattleAdjust_Show[3]);
            }
            else if (BaseInput.isPointerAction(1, BattleAdjust_Qui[0], BattleAdjust_Qui[1], BattleAdjust_Qui[2], BattleAdjust_Qui[3]))
            {
                BattleAdjust_idx=1;
                UtilAPI.initButtonSelect(BattleAdjust_Qui[0], BattleAdjust_Qui[1], BattleAdjust_Qui[2], BattleAdjust_Qui[3]);
            }
            else if (BaseInput.isPointerAction(1, BattleAdjust_zhenxing[0], BattleAdjust_zhenxing[1], BattleAdjust_zhenxing[2], BattleAdjust_zhenxing[3]))
            {
                BattleAdjust_idx=2;
                UtilAPI.initButtonSelect(BattleAdjust_zhenxing[0], BattleAdjust_zhenxing[1], BattleAdjust_zhenxing[2], BattleAdjust_zhenxing[3]);
            }
            
            
            int head = (BattleAdjust_idx == 3 ? 3 : 2);
            int panelResult = InfoPanel.run(Infopanel_BattleAdjust, head);
            if ((panelResult == 2) || (InfoPanel.getPosInfo(Infopanel_BattleAdjust)[3] >= InfoPanel.getPosInfo(Infopanel_BattleAdjust)[7] && (BattleAdjust_idx == 3)))
            {
                BattleAdjust_idx = 4;
            }
            else if (panelResult == 1)
            {
                if (BattleAdjust_idx == 3)
                {
                    BattleAdjust_idx = 2;
                }
            }
            
            
            if (BaseInput.isSingleKeyPressed(65536))
            {
                cmd = 1;
                BaseInput.clearState();
            }
            else if (BaseInput.isSingleKeyPressed(2))
            {
                // Down and up move focus. When the text fits, the panel row 3 is skipped: down
                // jumps from 2 to 4 and up from 4 to 1.
                if (String_H > BattleAdjustPos[2])
                {
                    if (BattleAdjust_idx<5)
                    {
                        BattleAdjust_idx++;
                    }
                }
                else if (String_H <= BattleAdjustPos[2] && BattleAdjust_idx<5)
                {
                    // 文本无需滚动时跳过信息面板
                    if (BattleAdjust_idx==2)
                    {
                        BattleAdjust_idx=4;
                    }
                    else
                    {
                        BattleAdjust_idx++;
                    }
                }
            }
            else if (BaseInput.isSingleKeyPressed(1))
            {
                if (String_H > BattleAdjustPos[2])
                {
                    if (BattleAdjust_idx>0)
                    {
                        BattleAdjust_idx--;
                    }
                }
                else if (String_H <= BattleAdjustPos[2] && BattleAdjust_idx>0)
                {
                    if (BattleAdjust_idx==4)
                    {
                        BattleAdjust_idx=1;
                    }
                    else
                    {
                        BattleAdjust_idx--;
                    }
                }
            }
      }
        
        // Each setting cycles 0 to 1 to 2 and back (formation 0 to 1 and back), and the panel is
        // rebuilt with that row's description.
        if (cmd != 0 || result == 2)
        {
            if (BattleAdjust_idx==0)
            {
                int idx=GameManager.getGameSet(5);
                if (idx<BattleAdjustSet.length-1)
                {
                    idx+=1;
                }
                else
                {
                    idx=0;
                }
                GameManager.setGameSet(5,idx); 
                initBattleAdjust(dretination[0]);
                return 0;
            }
            if (BattleAdjust_idx==1)
            {
                int idx=GameManager.getGameSet(4);
                if (idx<BattleAdjustSet.length-1)
                {
                    idx+=1;
                }
                else
                {
                    idx=0;
                }
                GameManager.setGameSet(4,idx);
                initBattleAdjust(dretination[1]);
                return 1;
            }
            if (BattleAdjust_idx==2)
            {
                int idx=GameManager.getGameSet(14);
                int tmpidx=idx;
                if (idx<BattleAdjustSet_zhenxing.length-1)
                {
                    idx+=1;
                }
                else
                {
                    idx=0;
                }
                GameManager.setGameSet(14,idx);
                initBattleAdjust(dretination[2]);
              
                // A formation change reloads tiles and offsets and shifts each placed general by
                // the new row offset minus the old one, e.g. row 0 going 0 to 1 moves -96 px. Lane
                // ends are rebuilt on next use.
                rect_buttom  = RECT_BOTTOM[idx];
                battleAreaOffX = BATTLE_ZHENXING[idx];
                RECT_BOTTOM_W = BaseRes.getResWidth(rect_buttom[0], 0);
                RECT_BOTTOM_H = BaseRes.getResHeight(rect_buttom[0], 0);
                for (int i = 0; i < allGeneralX.length; i++)
                {
                    if (allGeneralIds[i] >= 0)
                    {
                        // Row from Y; generals with a negative row (e.g. still parked at -100) are
                        // skipped.
                        int guanhuan = (allGeneralY[i] - (getBattleStartY() + rectH / 2)) / rectH;
                        if (guanhuan>=0)
                        {
                         int idxx=BATTLE_ZHENXING[idx][guanhuan]-BATTLE_ZHENXING[tmpidx][guanhuan];
                         allGeneralX[i]+=idxx;
                        }
                    }
                }
                leftMoveAreaEndPoss = null;
                return 0;
            }
            if (BattleAdjust_idx==4)
            {
                GameManager.saveGameSet();
                return 4;
            }
            if (BattleAdjust_idx==5)
            {
                return 4;
            }
            
        }
        
        return -1;
    }
    
    static void drawBattleAdjust()
    {
        // Draws the panel frame, the scrolled description, the buttons and the three setting rows
        // with their current values, then a highlight around the focused row.
        UIHandler.drawNewSecondUI((short) 323);
     
        short[] panelBox = InfoPanel.getPosInfo(Infopanel_BattleAdjust);
        int roleX = panelBox[0];
        int roleY = panelBox[1];
        int roleW = panelBox[2];
        int roleH = panelBox[3];
        int infoY = panelBox[5];
        int infoW = roleW;
        boolean isShowAll = InfoPanel.drawScroll(Infopanel_BattleAdjust, roleX + roleW, roleY + 5, roleH - 10);
        if (!isShowAll)
        {
             infoW = roleW + 20;
        
        }
        UtilAPI.drawBox(5, roleX , roleY, infoW, roleH);
        UtilAPI.drawStokeTextRect(dretinationDetail, roleX+ 5, roleY + 5 - infoY, roleX + 5, roleY + 5, infoW-10, roleH-10, 8321219, 0);
        UtilAPI.drawButton(BattleAdjust_Return[0], BattleAdjust_Return[1], 40, BattleAdjust_Return[2],
                2547, (BattleAdjust_idx == 4));
        UtilAPI.drawButton(BattleAdjust_Sure[0], BattleAdjust_Sure[1], 40, BattleAdjust_Sure[2],
                2570, (BattleAdjust_idx == 3));
        
        
        UtilAPI.drawBox(5, BattleAdjust_Show[0], BattleAdjust_Show[1], BattleAdjust_Show[2], BattleAdjust_Show[3]);
        UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(971, "di_战场显示调整", null)+"【"+(BattleAdjustSet[BattleAdjustType])+"】", BattleAdjust_Show[0]+5, ((BattleAdjust_Show[1] * 2 + KindBox - FontH) / 2), 0, 8321219);
        
        UtilAPI.drawBox(5, BattleAdjust_Qui[0], BattleAdjust_Qui[1], BattleAdjust_Qui[2], BattleAdjust_Qui[3]);
        UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(972, "di_战场画质调节", null)+"【"+(BattleAdjustSet[BattleAdjustQuan])+"】", BattleAdjust_Qui[0]+5, ((BattleAdjust_Qui[1] * 2 + KindBox - FontH) / 2), 0, 8321219);
        
        UtilAPI.drawBox(5, BattleAdjust_zhenxing[0], BattleAdjust_zhenxing[1], BattleAdjust_zhenxing[2], BattleAdjust_zhenxing[3]);
        UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(3235, "di_战场阵型调节", null)+"【"+(BattleAdjustSet_zhenxing[BattleAdjustZhenxing])+"】", BattleAdjust_zhenxing[0]+5, ((BattleAdjust_zhenxing[1] * 2 + KindBox - FontH) / 2), 0, 8321219);
        
        
        if (BattleAdjust_idx == 0)
        {
            UtilAPI.drawBox(3 , BattleAdjust_Show[0]-2, BattleAdjust_Show[1]-2 , BattleAdjust_Show[2]+4, BattleAdjust_Show[3]+4);
        }
        else if (BattleAdjust_idx == 1)
        {
            UtilAPI.drawBox(3 , BattleAdjust_Qui[0]-2, BattleAdjust_Qui[1]-2, BattleAdjust_Qui[2]+4, BattleAdjust_Qui[3]+4);
        }
        else if (BattleAdjust_idx == 2)
        {
            UtilAPI.drawBox(3 , BattleAdjust_zhenxing[0]-2, BattleAdjust_zhenxing[1]-2, BattleAdjust_zhenxing[2]+4, BattleAdjust_zhenxing[3]+4);
        }
      
    }
    
    //---carton-----------------------------------------------------------------------
    
    public static String cmd_carton_name[];
    
    /**
     * 将大战场过程中接受到的carton文件名加入
     * 
     * @param scriptName
     *            carton文件名
     * @return 存放的位置
     */
    public static int addCartonScript(String scriptName)
    {
        // Stores a script name in the first empty slot, starting with 5 slots. When full the array
        // grows by 10 and the name goes 3 past the old end, e.g. 5 full slots give 15 slots with
        // the name at 8. Returns the slot, used as the command index.
        int emptyIdx = -1;

        if (cmd_carton_name != null)
        {
            for (int i = 0; i < cmd_carton_name.length; i++)
            {
                if (cmd_carton_name[i] == null || cmd_carton_name[i].equals(""))
                {
                    emptyIdx = i;
                    break;
                }
            }
            if (emptyIdx < 0)
            {
                String[] temp = new String[cmd_carton_name.length + 10];
                emptyIdx = cmd_carton_name.length + 3;
                for (int i = 0; i < cmd_carton_name.length; i++)
                {
                    temp[i] = cmd_carton_name[i];
                }
                cmd_carton_name = temp;
            }
        }
        else
        {
            cmd_carton_name = new String[5];
            emptyIdx = 0;
        }
        if (emptyIdx >= 0)
        {
            cmd_carton_name[emptyIdx] = scriptName;
        }
        return emptyIdx;
    }


    /**
     * 执行addCartonScript里添加的carton
     */
    public static boolean runAddToCartonScript(int idx)
    {
        // Starts the queued cartoon on the battle map and frees its slot when Carton.init
        // succeeds; always returns true, so the command is dropped either way.
        if (idx >= 0 && cmd_carton_name != null && cmd_carton_name[idx] != null)
        {
            carton_script = cmd_carton_name[idx];
            Carton.init(carton_script);

            if (Carton.init(carton_script) >= 0)
            {
                Carton.isInit = 0;
                Carton.setCartonReturn( -1);

                // 设置显示地图
                Carton.mapName = "battleMap";
                Carton.mapId = 0;

                // 保存后删除
                cmd_carton_name[idx] = null;
            }
            else
            {
                carton_script = null;
            }
            return true;
        }
        return true;
    }

    /**
     * 剧情动画运行
     */
    public static void runCarton()
    {
        // Runs the cartoon until it ends, then restores Carton's default map.
        if (carton_script != null)
        {
            Carton.run();
            if (Carton.getIsOver())
            {
                carton_script = null;
                Carton.mapName = "carton";
                Carton.mapId = -1;
            }
        }
    }

    /**
     * 剧情动画画
     */
    public static void drawCarton()
    {
        if (carton_script != null)
        {
            Carton.draw();
        }
    }

    /**
     * 彻底结束carton
     */
    public static void destoryCarton()
    {
        // Drops the active script and resets the Carton player.
        carton_script = null;
        Carton.destory();
        Carton.CARTON_TIME = -1;
        Carton.isOver();
    }



    /**
     * 战法文本
     */
    private static String[] zhanfaTexts;
    /**
     * 战法文本的行高
     */
    private static int[] zhanfaTexts_h;
    
    /**
     * 是否暂停了大战场
     */
    private static boolean isFightPause;



	public static byte curFightType; //战斗形式，8-剧情副本
	static long battleStartTime; //战斗开始时间
	static byte canAidTimes; //>0-可增援/0-增援已达上限/-1-本场不许增援
	public static short[] Chat_POS; //聊天显示位置

	/**
	 * Handles HUD buttons in order: chat, the four fast keys, the cancel or exit corner, the
	 * replay controls and the fence toggle. Returns 1 when a button took the input, so runCommon
	 * does not treat it as a map tap. Hit boxes are shifted by the notch margins.
	 */
	public static int runFastKey() {
		int ret = 0;
		if (Chat_POS == null) {
			Chat_POS = new short[]{(short) (5 + BaseExt.notchLength()), (short) (UIHandler.SCREEN_H - BaseRes.getResHeight(10154, 0) - 5), (short) BaseRes.getResWidth(10154, 0), (short) BaseRes.getResHeight(10154, 0)};
		}

		// On platforms 3 and 4 chat opens inline; elsewhere it takes over as status 5.
		if (!isShowChatDetail && valneRen.gameHD.UtilAPI.isActionInfield(Chat_POS[0] + GameManager.getNotchCtrl_left(), Chat_POS[1] - GameManager.getNotchCtrl_down(), Chat_POS[2], Chat_POS[3])) {
			Chat.initCommonShow1(0);
			if (BaseExt.getCurPatForm() == 4 || BaseExt.getCurPatForm() == 3) {
				isShowChatDetail = true;
			} else {
				Fight.status = 5;
			}

			FAST_KEY_SEL = -1;
			ret = 1;
			return ret;
		} else if (valneRen.gameHD.UtilAPI.isPointStartInfield(Chat_POS[0] + GameManager.getNotchCtrl_left(), Chat_POS[1], Chat_POS[2], Chat_POS[3])) {
			FAST_KEY_SEL = 4;
			ret = 1;
			return ret;
		}

		if (Fight.FAST_KEY_LOC == null) {
			/// 初始位置为图标的默认位置						
			Fight.FAST_KEY_LOC = new short[4];
			Fight.FAST_KEY_LOC[0] = (short) (UIHandler.SCREEN_W - (Fight.FAST_KEY_RES.length * BaseRes.getResWidth(Fight.FAST_KEY_RES[0], 0) + (50 + 100)) + 50 - BaseExt.notchLength());
			Fight.FAST_KEY_LOC[1] = (short) (UIHandler.SCREEN_H - BaseRes.getResHeight(Fight.FAST_KEY_RES[0], 0) - 5 - 0);
			Fight.FAST_KEY_LOC[2] = (short) BaseRes.getResWidth(Fight.FAST_KEY_RES[0], 0);
			Fight.FAST_KEY_LOC[3] = (short) BaseRes.getResHeight(Fight.FAST_KEY_RES[0], 0);
		}
		final int W = BaseRes.getResWidth(Fight.FAST_KEY_RES[0], 0);
		final int H = BaseRes.getResHeight(Fight.FAST_KEY_RES[0], 0);
		FAST_KEY_SEL = -1;
		for (int i = 0; i < FAST_KEY_RES.length; i++) {
			int codeX = FAST_KEY_LOC[0] + i * W - GameManager.getNotchCtrl_right();
			int codeY = FAST_KEY_LOC[1] - GameManager.getNotchCtrl_down();
			int codeW = W;
			int codeH = H;
			if (valneRen.gameHD.UtilAPI.isActionInfield(codeX, codeY, codeW, codeH)) {
				ret = 1;
				BaseInput.clearState();
				FAST_KEY_SEL = (byte) i;
				// Reinforcement works only in fight type 8 and only while canAidTimes is positive;
				// 0 and -1 show the limit and not-allowed tips.
				if (FAST_KEY_SEL == 0) { //增援
					if (curFightType == 8) {
						if (canAidTimes > 0) {
							GeneralManage.fiefId = Fief.getId(0);
							long fbArmyID = GameCopyer.getFBArmyID(GameCopyer.sectionId, 0, 0, GameCopyer.teamid);
							Expedition.initExped(null, 14, fbArmyID, new StringBuffer().append(SentenceExtraction.getSentenceByTitle(947, "di_副本", null)).append("\u3010").append(FB.getName(GameCopyer.sectionId)).append("\u3011").toString());
							status = 4;
						} else if (canAidTimes == 0) {
							UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(948, "di_提示增援上限", null));
						} else if (canAidTimes == -1) {
							UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(949, "di_提示不许增援", null));
						}
					}
				} else if (FAST_KEY_SEL == 1) { //撤退
					actGeneralId = -1;
					if (curCorpsId == -1) {
						UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(956, "di_提示不可操作", null));
					} else {
						recallGeneralId = actGeneralId;
						initTip(1);
					}
				} else if (FAST_KEY_SEL == 2) { //技能
					if (curCorpsId == -1) {
						UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(956, "di_提示不可操作", null));
					} else {
						actGeneralId = -1;
						initPopMenu(1);
					}
				} else if (FAST_KEY_SEL == 3) { //布阵
					Fight.status = 3;
					setBattleAdjust_idx(1);
					initBattleAdjust(dretination[1]);
				}
				FAST_KEY_SEL = -1;
				break;
			} else if (valneRen.gameHD.UtilAPI.isPointStartInfield(codeX, codeY, codeW, codeH)) {
				FAST_KEY_SEL = (byte) i;
				ret = 1;
			}
		}

		// Bottom-right 100x86 corner: cancels target mode if active, otherwise asks to leave the
		// battle.
		if (valneRen.gameHD.UtilAPI.isActionInfield(UIHandler.SCREEN_W - 100 - BaseExt.notchLength() - GameManager.getNotchCtrl_right(), UIHandler.SCREEN_H - 86 - GameManager.getNotchCtrl_down(), 100, 86)) { //取消选择进攻目标
			if (isSelectAttAiming) {
				selectAttAimCancel();
			} else {
				initTip(2);
			}

			BaseInput.clearState();
		}

		if (runPlay() == 1) {
			ret = 1;
		}

		if (runFenceCtrl() == 1) {
			ret = 1;
		}
		return ret;
	}

	public static void drawFastKey() {
		// Draws the bar background from a left cap, a middle tiled inside a clip and a right cap,
		// then the icons (icon 0 only in fight type 8) with the pressed one raised 2 px. Then come
		// the chat button and the corner icon, which changes during target mode.
		if (FAST_KEY_LOC == null)
			return;

		if (FOREUI_FASTKEYFRAME == null) {
			FOREUI_FASTKEYFRAME = new short[] { 7798, 7799, 7800, 7797, 7796 };
		}
		final int DX = 50 + GameManager.getNotchCtrl_right();
		final int DY = 0;
		int left = FAST_KEY_LOC[0] - DX;
		if (BaseExt.getCurPatForm() != 3 && BaseExt.getCurPatForm() != 4) {
			BaseRes.getResHeight(21, 0);
		}
		//draw
		final int NUM = FAST_KEY_RES.length;
		int cur = left;

		final int curY = UIHandler.SCREEN_H - BaseRes.getResHeight(FOREUI_FASTKEYFRAME[1], 0) - DY - GameManager.getNotchCtrl_down();
		BaseRes.drawPng(FOREUI_FASTKEYFRAME[2], cur, curY, 0);
		cur += BaseRes.getResWidth(FOREUI_FASTKEYFRAME[2], 0);
		{

			int[] clip = BasePaint.getClip();
			BasePaint.setClip(cur, curY, UIHandler.SCREEN_W - BaseRes.getResWidth(FOREUI_FASTKEYFRAME[0], 0) - cur - BaseExt.notchLength() - GameManager.getNotchCtrl_right(), BaseRes.getResHeight(FOREUI_FASTKEYFRAME[1], 0));
			for (; cur < UIHandler.SCREEN_W - BaseRes.getResWidth(FOREUI_FASTKEYFRAME[0], 0) - BaseExt.notchLength() - GameManager.getNotchCtrl_right(); cur += BaseRes.getResWidth(FOREUI_FASTKEYFRAME[1], 0)) {
				BaseRes.drawPng(FOREUI_FASTKEYFRAME[1], cur, curY, 0);
			}

			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		}

		cur = UIHandler.SCREEN_W - BaseRes.getResWidth(FOREUI_FASTKEYFRAME[0], 0) - BaseExt.notchLength() - GameManager.getNotchCtrl_right();
		BaseRes.drawPng(FOREUI_FASTKEYFRAME[0], cur, UIHandler.SCREEN_H - BaseRes.getResHeight(FOREUI_FASTKEYFRAME[0], 0) - DY - GameManager.getNotchCtrl_down(), 0);
		final int W = BaseRes.getResWidth(FAST_KEY_RES[0], 0);
		for (int i = 0; i < NUM; i++) {
			final short code = FAST_KEY_RES[i];
			if (i == 0 && curFightType != 8) //副本
			{
				continue;
			}

			BaseRes.drawPng(code, FAST_KEY_LOC[0] + i * W - GameManager.getNotchCtrl_right(), FAST_KEY_LOC[1] - (i == FAST_KEY_SEL ? 2 : 0) - GameManager.getNotchCtrl_down(), 0);
		}

		if (BaseExt.getCurPatForm() != 4 && BaseExt.getCurPatForm() != 3) {
			BaseRes.drawPng(10154, Chat_POS[0] + GameManager.getNotchCtrl_left(), Chat_POS[1] - (FAST_KEY_SEL == 4 ? 4 : 0) - GameManager.getNotchCtrl_down(), 0);

		} else if (!isShowChatDetail) {
			BaseRes.drawPng(10154, Chat_POS[0] + GameManager.getNotchCtrl_left(), Chat_POS[1] - (FAST_KEY_SEL == 4 ? 4 : 0) - GameManager.getNotchCtrl_down(), 0);
		}
		BaseRes.drawPng((isSelectAttAiming ? 7881 : 7879), UIHandler.SCREEN_W - 57 - BaseExt.notchLength() - GameManager.getNotchCtrl_right(), UIHandler.SCREEN_H - 45 - DY - GameManager.getNotchCtrl_down(), 0);
	}
	private static int[] showSP_pos; //showSP框位置（x,y,w,h）

	private static int runSP() {
		// Stamina box, placed on first use at the top right below the notch; a tap returns 1 so
		// runCommon opens the exchange screen.
		if (curCorpsId == -1)
			return -1;
		if (isShowSP) {
			if (showSP_pos == null) {
				final int w = 20 * 6;
				final int h = 20;
				final int left = BaseUtil.getScreenW() - w - (25 > GameManager.getNotchCtrl_right() ? 25 : GameManager.getNotchCtrl_right());
				final int y = 70 + GameManager.getNotchCtrl_top();
				showSP_pos = new int[] { left, y, w, h };
			}

			if (valneRen.gameHD.UtilAPI.isActionInfield(showSP_pos[0], showSP_pos[1], showSP_pos[2], showSP_pos[3])) {
				BaseInput.clearState();
				return 1;
			}
		}
		return -1;
	}

	private static void drawSP() {
		// Shows current over maximum stamina. Below 50 the numbers change style and blink on a 1.2
		// s cycle: highlight box for 600 ms, hidden numbers for 600 ms.
		if (curCorpsId == -1)
			return;
		if (isShowSP && showSP_pos != null) {
			final short code = 12654;
			final int l = showSP_pos[0];
			final int t = showSP_pos[1];
			final int w = showSP_pos[2];
			final int h = showSP_pos[3];
			UtilAPI.drawBox(7, l, t, w, h);
			byte numType = 6;
			byte drawNum = 1;
			if (curSP < 50) {
				numType = 8;
				if (BaseUtil.getCurTime() % 1200 < 600) {
					UtilAPI.drawBox(29, l, t, w, h);
				} else {
					drawNum = 0;
				}
			}
			BaseRes.drawPng(code, l - 3, t + (h - BaseRes.getResHeight(code, 0)) / 2, 0);
			if (drawNum != 0) {
				final int numW = UtilAPI.getNumW(numType);
				final int numH = UtilAPI.getNumH(numType);
				final int left_sp = UtilAPI.getNumW(numType, curSP);
				final int left_SPMax = UtilAPI.getNumW(numType, curSPMax);
				final int cx = l + (w - (left_sp + numW + left_SPMax)) / 2;
				final int cy = t + (h - numH) / 2;
				UtilAPI.drawNum(numType, curSP, -1, cx, cy, true);
				final int signX = cx + left_sp;
				UtilAPI.drawSign(11, numType, signX, cy);
				UtilAPI.drawNum(numType, curSPMax, -1, signX + numW, cy, true);
			}
			final short code1 = 9018;
			BaseRes.drawPng(code1, l + w - BaseRes.getResWidth(code1, 0), t + (h - BaseRes.getResHeight(code1, 0)) / 2, 0);
		}
	}
	private static int[] zhanfaTexts_expendBtnPos; //x,y,w,h,res

	private static void addZhanfa(String str) {
		// Appends a timestamped line to the zhanfa log. The first call sets up 100 entries, the
		// 500 px panel and its expand toggle; the arrays grow by 100 when full. Each entry keeps
		// its wrapped height and Y offset, e.g. heights 40 and 20 give Y 0 and 42 and a total of
		// 62.
		if (Fight.zhanfaTexts == null) {
			int num = 100;
			Fight.zhanfaTexts = new String[num];
			Fight.zhanfaTexts_h = new int[num];
			Fight.zhanfaTexts_y = new int[num];

			Fight.zhanfaText_total = 0;
			Fight.zhanfaText_h_total = 0;
			Fight.zhanfaText_offY = 0;
			Fight.zhanfaText_curShowStartIdx = 0;

			final int w = 500;
			final int h = (3) * (BasePaint.getFontHeight() + 2) + 10;
			final int l = (BaseUtil.getScreenW() - w) / 2;
			final int t = 80;
			Fight.zhanfaTexts_showPos = new int[] { l, t, w, h };

			//展开/收起按钮
			{
				final int res = 10265;
				final int resW = BaseRes.getResWidth(res, 0);
				final int resH = BaseRes.getResHeight(res, 0);
				Fight.zhanfaTexts_expendBtnPos = new int[] { l + w + 10, t, resW, resH, res };
			}
			Fight.zhanfaTexts_isExpend = true;
		}
		int limitLen = Fight.zhanfaTexts.length;
		if (Fight.zhanfaText_total >= limitLen) {
			String[] tmp = Fight.zhanfaTexts;
			int[] tmp_h = Fight.zhanfaTexts_h;
			int[] tmp_y = Fight.zhanfaTexts_y;

			int num = limitLen + 100;
			Fight.zhanfaTexts = new String[num];
			Fight.zhanfaTexts_h = new int[num];
			Fight.zhanfaTexts_y = new int[num];
			for (int i = 0; i < limitLen; i++) {
				Fight.zhanfaTexts[i] = tmp[i];
				Fight.zhanfaTexts_h[i] = tmp_h[i];
				Fight.zhanfaTexts_y[i] = tmp_y[i];
			}
		}
		long consistTimeSecond = (PageMain.getCurTime() - battleStartTime) / 1000;
		String showStr = new StringBuffer().append("").append(UtilAPI.secondToClockType(consistTimeSecond)).append(" ").append(str).toString();
		int strH = UtilAPI.getStringInRectHeight(showStr, 500);
		{
			int idx = Fight.zhanfaText_total;
			Fight.zhanfaTexts[idx] = showStr;
			Fight.zhanfaTexts_h[idx] = strH;
			int strY = 0;
			if (idx > 0) {
				strY = Fight.zhanfaTexts_y[idx - 1] + Fight.zhanfaTexts_h[idx - 1] + 2;
			}
			Fight.zhanfaTexts_y[idx] = strY;

			Fight.zhanfaText_h_total = strY + strH;
			Fight.zhanfaText_total++;
		}
	}

	private static int runZhanfaText() {
		// A tap on the expanded panel opens the full list (returns 1); a tap near the toggle, with
		// 10 px of slack, expands or collapses it.
		if (Fight.zhanfaTexts != null) {
			final int l = zhanfaTexts_showPos[0];
			final int t = zhanfaTexts_showPos[1];
			final int w = zhanfaTexts_showPos[2];
			final int h = zhanfaTexts_showPos[3];
			if (zhanfaTexts_isExpend && valneRen.gameHD.UtilAPI.isActionInfield(l, t, w, h)) {
				BaseInput.clearState();
				return 1;
			}
			if (valneRen.gameHD.UtilAPI.isActionInfield(zhanfaTexts_expendBtnPos[0] - 10, zhanfaTexts_expendBtnPos[1] - 10, zhanfaTexts_expendBtnPos[2] + 10 + 10, zhanfaTexts_expendBtnPos[3] + 10 + 10)) {
				zhanfaTexts_isExpend = !zhanfaTexts_isExpend;
				BaseInput.clearState();
			}
		}
		return -1;
	}

	private static void setZhanfaTextScrollButtom() {
		// Scrolls to show the newest lines without ever scrolling back up: the offset becomes at
		// least total height minus panel height minus 50.
		final int viewH = zhanfaText_h_total - zhanfaTexts_showPos[3] - 50;
		int tmp = viewH;
		if (tmp < 0)
			tmp = 0;
		if (Fight.zhanfaText_offY < tmp) {
			Fight.zhanfaText_offY = tmp;
		}
	}

	private static void drawZhanfaText() {
		// Draws the visible entries from the cached first index, then scrolls any unshown rest by
		// that height divided by the font height, at least 2 px. Example: 90 px left with an 18 px
		// font scrolls 5 px this frame.
		if (Fight.zhanfaTexts != null) {
			final int w = zhanfaTexts_showPos[2];
			final int h = zhanfaTexts_showPos[3];
			final int l = zhanfaTexts_showPos[0];
			final int t = zhanfaTexts_showPos[1];
			if (zhanfaTexts_isExpend) {
				UtilAPI.drawBox(5, l - 3, t - 2, w + 6, h + 4);
			}
			BasePaint.setColor(0x7ef5c3);
			int shrinkStartIdx = -1;
			int idx;
			for (idx = Fight.zhanfaText_curShowStartIdx; idx < Fight.zhanfaTexts.length; idx++) {
				int textHeight = zhanfaTexts_h[idx];
				if (textHeight <= 0)
					break; //后续无文本不循环	

				int y = t + zhanfaTexts_y[idx] - Fight.zhanfaText_offY;
				if (y >= t + h)
					break; //超出可显示范围、后续文本不可显示、不循环
				if (y + textHeight <= t) //低于可显示范围、没必要显示，下一个
					continue;

				String str = Fight.zhanfaTexts[idx];
				if (zhanfaTexts_isExpend) {
					BasePaint.drawStrRect(str, l, y, l, t, w, h, 2);
				}

				//缓存首个显示位置，下次渲染会从此处开始
				if (shrinkStartIdx == -1) {
					shrinkStartIdx = idx;
				}
			}

			if (shrinkStartIdx >= 0) {
				Fight.zhanfaText_curShowStartIdx = shrinkStartIdx;
			}
			//未显示完的文本逐帧向下滚动
			int finalRes = zhanfaText_h_total - Fight.zhanfaText_offY - h;
			if (finalRes > 0) {
				int updateGap = finalRes / Fight.FontH;
				if (updateGap < 2)
					updateGap = 2;
				Fight.zhanfaText_offY += updateGap;
			}
			BaseRes.drawPng(zhanfaTexts_expendBtnPos[4], zhanfaTexts_expendBtnPos[0], zhanfaTexts_expendBtnPos[1], zhanfaTexts_isExpend ? 1 : 0); //展开/收起按钮
		}
	}


	static long[] tempAttackTime;//记录上次行动计时时间
	private static int[] zhanfaText_popMenu_pos;//x,y,w,h 数组
	private static int[] zhanfaText_popMenu_returnPos;//x,y,w,h 数组
	
	private static void initShowZhanfaTextPopMenu(String[] array,int idx){
		// Sets up the full log screen: measures each entry at panel width, sums the heights with 2
		// px gaps, and scrolls to entry idx, clamped so the last page stays full.
		int x=40;
		int y=50;
		int w=BaseUtil.getScreenW()-100;
		int h=BaseUtil.getScreenH()-100;
		zhanfaText_popMenu_pos=new int[]{x,y,w,h};
		
		int returnW=BaseRes.getResWidth(7925, 0);
		int returnH=BaseRes.getResHeight(7925, 0);
		zhanfaText_popMenu_returnPos=new int[]{x+w+30-returnW/2, y-5-returnH/2, returnW, returnH};
		
		zhanfaTexts_popMenu=array;
		
		zhanfaTexts_h_popMenu=new int[array.length];
		zhanfaTexts_popMenu_totalNum=0;
		
		int totalH=0;
		int o=0;
		for (int i=0;i<array.length;i++){
			String s=array[i];
			if (s==null)break;
			int singleH=UtilAPI.getStringInRectHeight(s, w);
			if (i==idx){
				o=totalH;
			}
			
			zhanfaTexts_h_popMenu[i]=singleH;
			totalH+=singleH+2;
			
			zhanfaTexts_popMenu_totalNum++;
		}
		zhanfaTexts_popMenu_totalH=totalH;
		zhanfaTexts_popMenu_offY=o;
		
		int maxY=zhanfaTexts_popMenu_totalH-h;
		if (maxY<0)maxY=0;
		
		if (zhanfaTexts_popMenu_offY>maxY)zhanfaTexts_popMenu_offY=maxY;
	}
	
	private static int runShowZhanfaTextPopMenu(){
		//文字数量变化时重新计算行高
		if(zhanfaTexts_popMenu_totalNum!=zhanfaText_total){
			zhanfaTexts_popMenu=zhanfaTexts;
			
			zhanfaTexts_h_popMenu=new int[zhanfaTexts.length];
			zhanfaTexts_popMenu_totalNum=0;
			
			int w=zhanfaText_popMenu_pos[2];
			int totalH=0;
			
			for (int i=0;i<zhanfaTexts.length;i++){
				String s=zhanfaTexts[i];
				if (s==null)break;
				int singleH=UtilAPI.getStringInRectHeight(s, w);
				
				zhanfaTexts_h_popMenu[i]=singleH;
				totalH+=singleH+2;
				
				zhanfaTexts_popMenu_totalNum++;
			}
			zhanfaTexts_popMenu_totalH=totalH;

		}
		
		int pX=BaseInput.getPointX();
		int pY=BaseInput.getPointY();
		
		int x=zhanfaText_popMenu_pos[0];
		int y=zhanfaText_popMenu_pos[1];
		int w=zhanfaText_popMenu_pos[2];
		int h=zhanfaText_popMenu_pos[3];
		
		int sW=20;
		int sX=x+w+5;
		int sY=y+10;
		int sH=h-10;
		int maxY=zhanfaTexts_popMenu_totalH-h;
		if (maxY<0)maxY=0;
		
		if (valneRen.gameHD.UtilAPI.isActionInfield(sX, sY, sW,20)){
			BaseInput.clearState();
			zhanfaTexts_popMenu_offY=0;
		}
		else if (valneRen.gameHD.UtilAPI.isActionInfield(sX, sY+sH-20, sW,20)){
			BaseInput.clearState();
			zhanfaTexts_popMenu_offY=maxY;
		}
		else if (valneRen.gameHD.UtilAPI.isActionInfield(sX, sY+20, sW,sH-40)){
			BaseInput.clearState();
			// Uses the pointer Y stored on the previous frame: offset = maxY * (pointY - barTop) /
			// barHeight.
			zhanfaTexts_popMenu_offY=(maxY*(zhanfaTexts_popMenu_pointY-sY))/sH;
			
			if (zhanfaTexts_popMenu_offY<0)zhanfaTexts_popMenu_offY=0;
			else if (zhanfaTexts_popMenu_offY>maxY)zhanfaTexts_popMenu_offY=maxY;
		}
		
		if (pX==-1){
			zhanfaTexts_popMenu_pointStartX=-1;
			zhanfaTexts_popMenu_pointStartY=-1;
		}
		else{
			if (zhanfaTexts_popMenu_pointStartX==-1){
				if (BaseUtil.inField(pX, pY, x, y, w, h)){
					zhanfaTexts_popMenu_pointStartX=pX;
					zhanfaTexts_popMenu_pointStartY=pY;
				}
				
				if (BaseUtil.inField(pX, pY, sX, sY, sW, sH)){
					zhanfaTexts_popMenu_pointStartX=pX;
					zhanfaTexts_popMenu_pointStartY=pY;
				}
			}
			else{
				int dY=pY-zhanfaTexts_popMenu_pointY;
				
				if (BaseUtil.inField(zhanfaTexts_popMenu_pointStartX, zhanfaTexts_popMenu_pointStartY, x, y, w, h)){
					// Dragging the text moves it with the pointer; dragging the bar scales the
					// movement by maxY / bar height.
					zhanfaTexts_popMenu_offY-=dY;
					if (zhanfaTexts_popMenu_offY<0)zhanfaTexts_popMenu_offY=0;
					else if (zhanfaTexts_popMenu_offY>maxY)zhanfaTexts_popMenu_offY=maxY;
				}
				else if (BaseUtil.inField(zhanfaTexts_popMenu_pointStartX, zhanfaTexts_popMenu_pointStartY, sX, sY, sW, sH)){
					zhanfaTexts_popMenu_offY+=(maxY*dY)/sH;
					if (zhanfaTexts_popMenu_offY<0)zhanfaTexts_popMenu_offY=0;
					else if (zhanfaTexts_popMenu_offY>maxY)zhanfaTexts_popMenu_offY=maxY;
				}
			}
			
			zhanfaTexts_popMenu_pointX=pX;
			zhanfaTexts_popMenu_pointY=pY;
		}

		boolean action=valneRen.gameHD.UtilAPI.isActionInfield(zhanfaText_popMenu_returnPos[0], zhanfaText_popMenu_returnPos[1], zhanfaText_popMenu_returnPos[2], zhanfaText_popMenu_returnPos[3]);   
        if (action) {
        	BaseInput.clearState();
        	return 0;    
        }
		
		return -1;
	}
	
	private static void drawShowZhanfaTextPopMenu(){
		// Draws only the entries that overlap the panel, then a scrollbar when the text is taller
		// than the panel, then the close icon.
		if (zhanfaTexts_popMenu==null)return;
		int x=zhanfaText_popMenu_pos[0];
		int y=zhanfaText_popMenu_pos[1];
		int w=zhanfaText_popMenu_pos[2];
		int h=zhanfaText_popMenu_pos[3];
		
		UtilAPI.drawBox(22, x-10, y-5, w+40, h+10);
		BasePaint.setColor(8320451);
		
		int nowY=y-zhanfaTexts_popMenu_offY;
		
		for (int i=0;i<zhanfaTexts_popMenu.length;i++){
			String s=zhanfaTexts_popMenu[i];
			if (s==null)break;
			
			int singleH=zhanfaTexts_h_popMenu[i];
			
			if (nowY>=y+h)break;
			if (nowY+singleH>y)BasePaint.drawStrRect(s, x, nowY,x, y, w, h, 2);
			nowY+=singleH+2;
		}
		
		int sX=x+w+5;
		int sY=y+10;
		int sH=h-10;
		if(zhanfaTexts_popMenu_totalH>h)valneRen.gameHD.UtilAPI.drawScroll(0, sX, sY, sH, h, zhanfaTexts_popMenu_totalH, zhanfaTexts_popMenu_offY);
		
		BaseRes.drawPng(7925, zhanfaText_popMenu_returnPos[0], zhanfaText_popMenu_returnPos[1],0);
	}
	
	private static int[] playBtn_pos;//x,y,w,h 数组
	private static int[] playForwardBtn_pos;//x,y,w,h 数组
	private static int[] playBackBtn_pos;//x,y,w,h 数组
	private static int[] playProgressBar_pos;//x,y,w,h 数组
	
	private static int[] playExpendBtn_pos;//x,y,w,h,图片 数组
	
	private static int runPlay(){
		// Replay controls, active only once the total duration is known. On first use they lay out
		// play/pause, the progress bar and back/forward buttons, with the bar shrunk to fit but at
		// least 100 px. A toggle hides them. Presses inside any control return 1 so the map
		// ignores them.
		if (battleWholeTime==0)return 0;

		if (playBtn_pos==null){
			int screenW=BaseUtil.getScreenW();
			int screenH=BaseUtil.getScreenH();
			
			int x=100;
			int y=screenH-88;

			int w=BaseRes.getResWidth(12915, 0);
			int h=BaseRes.getResHeight(12915, 0);			
			
			playBtn_pos=new int[]{x,y,w,h};
			
			//进度条宽度自适应
			x=x+w+10;
			w=400;
			int dw1=100;
			int dw2=360;
			// Example: screen 800 px needs 400 + 100 + 100 + 360 = 960, so the bar shrinks to 240.
			if (w+100+dw1+dw2>screenW)w=screenW-(100+dw1+dw2);
			if (w<100)w=100;
			h=BaseRes.getResHeight(12920, 0);
			playProgressBar_pos=new int[]{x,y+(playBtn_pos[3]-h)/2,w,h};
			
			x=x+w+10;
			w=BaseRes.getResWidth(12918, 0);
			h=BaseRes.getResHeight(12918, 0);			
			playBackBtn_pos=new int[]{x,y,w,h};

			x=x+w+10;
			w=BaseRes.getResWidth(12917, 0);
			h=BaseRes.getResHeight(12917, 0);			
			playForwardBtn_pos=new int[]{x,y,w,h};
			
			w=BaseRes.getResWidth(10265, 0);
			h=BaseRes.getResHeight(10265, 0);
			x=playBtn_pos[0]+(playBtn_pos[2]-w)/2;
			y=playBtn_pos[1]+playBtn_pos[3]+8;
			playExpendBtn_pos=new int[]{x,y,w,h,10265};
			
			play_isExpend=true;
		}

		//收缩操作
		int x=playExpendBtn_pos[0];
		int y=playExpendBtn_pos[1];
		int w=playExpendBtn_pos[2];
		int h=playExpendBtn_pos[3];
		
		boolean action=valneRen.gameHD.UtilAPI.isActionInfield(x-10, y-5, w+20, h+10);    
        
		if (action){
			play_isExpend=!play_isExpend;
			BaseInput.clearState();
			return 1;
		}
		if (BaseInput.isPointAction(1, x-10, y-5, w+20, h+10)||BaseInput.isPointAction(8, x-10, y-5, w+20, h+10))return 1;//有点击屏幕就不管了
		
		if (!play_isExpend)return 0;

		action=valneRen.gameHD.UtilAPI.isActionInfield(playBtn_pos[0], playBtn_pos[1], playBtn_pos[2], playBtn_pos[3]);    
		if (action)
		{	
			long nowTime=PageMain.getCurTime();
			
			// Pausing records the moment; resuming shifts the attack timer of each listed battle
			// general by the paused span so its progress does not jump.
			isFightPause=!isFightPause;
			if (isFightPause){
				fightPauseSysTime=nowTime;
				fightPauseTime=(int) (fightPauseSysTime-battleStartTime);
			}
			else{
				for (int i=0;i<battleGeneralIds.length;i++){
					long[][] ids=battleGeneralIds[i];
					for (int j=0;j<ids.length;j++){
						long[] idss=ids[j];
						for (int k=0;k<idss.length;k++){
							long gId=idss[k];
							if (gId>0){
								int idx=getIdx(gId);
								if (idx>=0){
									if(attackWaitTime[idx]>0)
										tempAttackTime[idx]+=nowTime-fightPauseSysTime;//补偿暂停期间的时间
								}
								
							}
						}
							
					}
						
				}
			}
			
			BaseInput.clearState();
			
			return 1;
		}
		if (BaseInput.isPointAction(1, playBtn_pos[0], playBtn_pos[1], playBtn_pos[2], playBtn_pos[3])||BaseInput.isPointAction(8, playBtn_pos[0], playBtn_pos[1], playBtn_pos[2], playBtn_pos[3]))return 1;
		
		BasePaint.fillRect(playForwardBtn_pos[0], playForwardBtn_pos[1], playForwardBtn_pos[2], playForwardBtn_pos[3]);
		action=valneRen.gameHD.UtilAPI.isActionInfield(playForwardBtn_pos[0], playForwardBtn_pos[1], playForwardBtn_pos[2], playForwardBtn_pos[3]);    
		if (action)
		{
			isFightPause=false;
			// Back and forward seek 10 s from the current second, never before second 1.
			play((int) ((PageMain.getCurTime()-battleStartTime)/1000)+10);
			
			BaseInput.clearState();
			return 1;
		}
		if (BaseInput.isPointAction(1, playForwardBtn_pos[0], playForwardBtn_pos[1], playForwardBtn_pos[2], playForwardBtn_pos[3])||BaseInput.isPointAction(8, playForwardBtn_pos[0], playForwardBtn_pos[1], playForwardBtn_pos[2], playForwardBtn_pos[3]))return 1;
		
		BasePaint.fillRect(playBackBtn_pos[0], playBackBtn_pos[1], playBackBtn_pos[2], playBackBtn_pos[3]);
		action=valneRen.gameHD.UtilAPI.isActionInfield(playBackBtn_pos[0], playBackBtn_pos[1], playBackBtn_pos[2], playBackBtn_pos[3]);    
		if (action)
		{
			isFightPause=false;
			int now_time=(int) ((PageMain.getCurTime()-battleStartTime)/1000) - 10;
			if (now_time<1)now_time=1;
			play(now_time);
			
			BaseInput.clearState();
			return 1;
		}
		if (BaseInput.isPointAction(1, playBackBtn_pos[0], playBackBtn_pos[1], playBackBtn_pos[2], playBackBtn_pos[3])||BaseInput.isPointAction(8, playBackBtn_pos[0], playBackBtn_pos[1], playBackBtn_pos[2], playBackBtn_pos[3]))return 1;
		
		BasePaint.fillRect(playProgressBar_pos[0], playProgressBar_pos[1], playProgressBar_pos[2], playProgressBar_pos[3]);
		boolean actionTouch=BaseInput.isPointAction(1, playProgressBar_pos[0], playProgressBar_pos[1]-15, playProgressBar_pos[2], playProgressBar_pos[3]+30)||BaseInput.isPointAction(8, playProgressBar_pos[0], playProgressBar_pos[1]-15, playProgressBar_pos[2], playProgressBar_pos[3]+30);
    	
		if (!actionTouch)return 0;
		
		int touchX=BaseInput.getPointX()-playProgressBar_pos[0];
		
		if(touchX>0){
			// Example: total 600000 ms, bar 400 px, tap at 100 seeks to second 150.
			int clickCloudNum=(int) (battleWholeTime*touchX/playProgressBar_pos[2]/1000);
			play(clickCloudNum);
		}
		
		BaseInput.clearState();
		return 1;
		
	}
	private static void drawPlay(){
		// Draws the controls. The bar tiles icons up to the loaded time (loadStartTime minus 1 s),
		// the playhead follows elapsed time, and elapsed over total time is printed below.
		if (battleWholeTime==0)return;
		//收缩操作
		BaseRes.drawPng(playExpendBtn_pos[4], playExpendBtn_pos[0], playExpendBtn_pos[1], play_isExpend?0:1);

		if (!play_isExpend)return;
		
		BasePaint.getFontHeight();
		
		int x=playBtn_pos[0];
		int y=playBtn_pos[1];
		int w=playBtn_pos[2];
		int h=playBtn_pos[3];

		int imgType=12916;
		if(isFightPause)imgType=12915;
		BaseRes.drawPng(imgType, x, y, 0);
		
		x=playForwardBtn_pos[0];
		y=playForwardBtn_pos[1];
		w=playForwardBtn_pos[2];
		h=playForwardBtn_pos[3];

		BaseRes.drawPng(12917, x, y, 0);

		x=playBackBtn_pos[0];
		y=playBackBtn_pos[1];
		w=playBackBtn_pos[2];
		h=playBackBtn_pos[3];

		BaseRes.drawPng(12918, x, y, 0);

		x=playProgressBar_pos[0];
		y=playProgressBar_pos[1];
		w=playProgressBar_pos[2];
		h=playProgressBar_pos[3];

		UtilAPI.drawProgress(x, y, w, 12920, 12921);
		
		//图标填充
		int resW=BaseRes.getResWidth(12924, 0);
		int resH=BaseRes.getResHeight(12924, 0);
		long lTime=loadStartTime-1000;
		if(lTime<0)lTime=0;
		if(lTime>battleWholeTime)lTime=battleWholeTime;
		
		int space=3;
		// Loaded width, e.g. w 400 with 300000 of 600000 ms loaded gives (400 - 6) / 2 = 197 px.
		int sw=(int) ((w-space*2)*lTime/battleWholeTime);
		int numW=sw/resW;
		int imgX=x+space;
		int imgY=y+(h-resH)/2;
		for (int idx=0;idx<numW;idx++){
			BaseRes.drawPng(12924, imgX, imgY, 0);
			imgX+=resW;
		}

		int sw_r=sw%resW;//边缘
		if (sw_r>0){
			BaseRes.drawPng(12924, imgX, imgY, 0, 0, sw_r, resH, 0, true);
		}
		
		long nowTime=PageMain.getCurTime();
		
		int sntime=(int)(nowTime-battleStartTime);
		if(sntime>battleWholeTime)sntime=(int) battleWholeTime;
		
		int imgIdx=12922;
		int imgSideIdx=12923;
		
		resH=BaseRes.getResHeight(imgIdx, 0);
		int y1=y+(h-resH)/2;
		
		// The long cast keeps w * sntime from overflowing an int on long battles.
		sw=(int) ((long)w*sntime/battleWholeTime);
		UtilAPI.drawProgress(x, y1, sw, imgIdx, imgSideIdx); 
		
		imgIdx=12919;
		BaseRes.drawPng(imgIdx, x+sw-BaseRes.getResWidth(imgIdx, 0)/2, y1+(resH-BaseRes.getResHeight(imgIdx, 0))/2, 0);
		
		int spaceW=6;
		int timeW=UtilAPI.getTimeW(sntime/1000, spaceW);
		int timeX=x+w-timeW-UtilAPI.getTimeW(battleWholeTime/1000, spaceW)-UtilAPI.getNumW(spaceW)-4;
		int timeY=y+h+6;
		
		UtilAPI.drawTime(sntime/1000, spaceW, timeX, timeY);
		
		timeX=timeX+timeW+2;
		UtilAPI.drawSign(11, spaceW, timeX, timeY);
		
		timeW=UtilAPI.getNumW(spaceW)+2;
		timeX=timeX+timeW;
		
		UtilAPI.drawTime(battleWholeTime/1000, spaceW, timeX, timeY);
	}


//战斗系统
	//地图
	static int mapW;//地图宽
	static int[][] moveNeedTimes;// 0:[武将需要移动时间, ...], 1:[武将需要移动时间, ...]
	static int[][] moveTimes;// 0:[武将已经移动时间, ...], 1:[武将已经移动时间, ...]
	static long[][] lastMoveTimes;// 0:[武将真实上次更新时间, ...], 1:[武将真实上次更新时间, ...]
	
	
	static long[][][] readyGeneralIds; // 阵营:[行][列] 武将id
	static int[][][] readyGeneralIds_idx; // 阵营:[行][列] 逐个方格对应的武将列表下标
	static byte[] cmdTypes;//行为： -1-无，1-进入移动区，2-进入等待区，3-进入战斗区，4-暂停移动武将，5-战斗区移除，6-武技攻击，7-军营拖动，8-继续移动武将，9-战斗区移动坐标，10-整合军队，11-战法
	static short[] cmdIndexs;//行为具体数组下标 寻找对应的数组
	static int[] cmdTime;//行为时间
	static int[] AddToMoveAreaCmd_moveNeedTimes; //移动所需时间
	
	/**
	 * second: 表示第几秒
	 * @param second
	 */
	private static void play(int second){
		
		// Seeks the replay to a second; targets at or past the loaded end are refused.
		// FightPlay.runAction simulates up to that second and reports whether the battle ends. The
		// live state is then dropped, keeping the polling flag, and rebuilt from FightPlay: later
		// commands are queued at whole-second times and general, lane, ready and battle data are
		// taken over with positions recomputed. If the end was reached, the over dialog opens.
		if (second * 1000 >= loadStartTime) {
			return;
		}
		
		//1.缓存递归行为
		FightPlay.setBaseInfo(readyGeneralIds[0].length, readyGeneralIds[0][0].length, battleGeneralIds[0].length, battleGeneralIds[0][0].length);
		boolean goAll = FightPlay.runAction(second);

		//缓存真实使用的数据
		boolean isNeedReqNextBattleInfo = Fight.isNeedReqNextBattleInfo;	
		clearBattleData();
		Fight.isNeedReqNextBattleInfo = isNeedReqNextBattleInfo;	
		long curTime = PageMain.getCurTime();
		// Re-anchoring makes elapsed time equal the sought second.
		battleStartTime = curTime - second * 1000;
		
		second++; //从下一秒开始复制行为
		
		//2.逐个复制行为数组
		cmdTypes = new byte[500];
		cmdIndexs = new short[500];
		cmdTime = new int[500];
		for (int i = 0; i < cmdTypes.length; i++) {
			cmdTypes[i] = -1;
		}

		int realIdx = 0;
		int i, j;
		for (i = second; i < FightPlay.cmdTypes.length; i++) {
			final byte[] bs = FightPlay.cmdTypes[i];
			if (bs == null) {
				continue;
			}
			final int tmpI1000 = i * 1000;
			for (j = 0; j < bs.length; j++) {
				final byte cmdType = bs[j];
				if (cmdType < 0) {
					continue;
				}
				final int curIdx = FightPlay.cmdIndexs[i][j];
				int realCurIdx = -1;
				if (cmdType == 1) {
					//添加入射移动-主将
					byte camp = FightPlay.AddToMoveAreaCmd_camps[curIdx];
					long gId = FightPlay.AddToMoveAreaCmd_generals[curIdx];
					String generalName = FightPlay.AddToMoveAreaCmd_generalNames[curIdx];
					short guanhuan = FightPlay.AddToMoveAreaCmd_guanhuans[curIdx];
					int soldierType = FightPlay.AddToMoveAreaCmd_sTypes[curIdx];
					byte soldierSkin = FightPlay.AddToMoveAreaCmd_sSkins[curIdx];
					int amount = FightPlay.AddToMoveAreaCmd_amounts[curIdx];
					realCurIdx = addToMoveAreaCmd(camp, gId, FightPlay.AddToMoveAreaCmd_moveNeedTimes[curIdx], generalName, guanhuan, soldierType, soldierSkin, 
							amount, FightPlay.AddToMoveAreaCmd_attackTimes[curIdx], FightPlay.AddToMoveAreaCmd_starLevels[curIdx]);
					
				}else if(cmdType == 2){
					//添加到准备区域
					realCurIdx = addToReadyAreaCmd(FightPlay.AddToReadyAreaCmd_camps[curIdx], FightPlay.AddToReadyAreaCmd_generals[curIdx], 
							FightPlay.AddToReadyAreaCmd_row[curIdx], FightPlay.AddToReadyAreaCmd_col[curIdx]);
				}else if(cmdType == 3){
					realCurIdx = addToBattleAreaCmd(FightPlay.AddToBattleAreaCmd_camps[curIdx], FightPlay.AddToBattleAreaCmd_generals[curIdx], 
							FightPlay.AddToBattleAreaCmd_row[curIdx], FightPlay.AddToBattleAreaCmd_col[curIdx]);
				}else if(cmdType == 4){
					//暂停移动
					realCurIdx = addPauseMoveAreaCmd(FightPlay.PauseMoveAreaCmd_camps[curIdx]);
				}else if(cmdType == 5){
					//战斗区移除 
					realCurIdx = addLeaveFightCmd(FightPlay.LeaveFightCmd_generals[curIdx], FightPlay.LeaveFightCmd_reasons[curIdx]);
				}else if(cmdType == 6){
					realCurIdx = addAttackCmd(FightPlay.AttackCmd_aAttackers[curIdx], FightPlay.AttackCmd_aActs[curIdx], 
							FightPlay.AttackCmd_pAttackers[curIdx], FightPlay.AttackCmd_pActs[curIdx], FightPlay.AttackCmd_pSAmounts[curIdx]);
				}else if(cmdType == 7){
					//军营拖动
				}else if(cmdType == 8){
					//继续移动武将
					realCurIdx = addResumeMoveAreaCmd(FightPlay.ResumeMoveAreaCmd_camps[curIdx]);
				}else if(cmdType == 9){
					//战斗区移动坐标
					realCurIdx = addMovePosInBattleAreaCmd(FightPlay.MovePosInBattleAreaCmd_camps[curIdx], FightPlay.MovePosInBattleAreaCmd_generals[curIdx], 
							FightPlay.MovePosInBattleAreaCmd_row[curIdx], FightPlay.MovePosInBattleAreaCmd_col[curIdx]);
				}else if(cmdType == 10){
					//整合军队
				}else if(cmdType == 11){
					//战法
					realCurIdx = addZhanfaCmd(FightPlay.zhanfaCmd_aAttackers[curIdx], FightPlay.zhanfaCmd_aActs[curIdx], FightPlay.zhanfaCmd_aActParams[curIdx],
							FightPlay.zhanfaCmd_pAttackers[curIdx], FightPlay.zhanfaCmd_pActs[curIdx], FightPlay.zhanfaCmd_pActParams[curIdx], 
							FightPlay.zhanfaCmd_pSoAmts0[curIdx], FightPlay.zhanfaCmd_pSoAmts1[curIdx]);
				}
				
				cmdTypes[realIdx] = cmdType;
				cmdIndexs[realIdx] = (short) realCurIdx;
				cmdTime[realIdx] = tmpI1000;
				realIdx++;
				// Once every slot is filled, checkCmdTypeChache finds none free and grows the
				// queue by 100, keeping realIdx in range.
				if (realIdx >= cmdTypes.length) {
					checkCmdTypeChache();
				}
				
			}
		}
		
		//3.武将基本信息为回合的最终信息
		allGeneralIds = FightPlay.allGeneralIds;
		allGeneralCamps = FightPlay.allGeneralCamps;
		allGeneralNames = FightPlay.allGeneralNames;
		allGeneralGuanhuans = FightPlay.allGeneralGuanhuans;
		allSoldierTypes = FightPlay.allSoldierTypes;
		allSoldierSkinIds = FightPlay.allSoldierSkinIds;
		battleSoldiers_Begin = FightPlay.battleSoldiers_Begin;
		allSoldierNums = FightPlay.allSoldierNums;
		attackWaitTime = FightPlay.attackWaitTime;
		attackWaitTime_delay = FightPlay.attackWaitTime_delay;
		attackPause_remainTime = FightPlay.attackPause_remainTime;
		tempAttackTime = FightPlay.tempAttackTime;
		allGeneralX = FightPlay.allGeneralX;
		allGeneralY = FightPlay.allGeneralY;
		battleGeneralStatus = FightPlay.battleGeneralStatus;
		allGeneralStarLevel = FightPlay.allGeneralStarLevel;
		allGeneralBuff = FightPlay.allGeneralBuff;
		allGeneralZhanfaSpr = FightPlay.allGeneralZhanfaSpr;
		
		//4.移动区域为最终值
		moveGeneralIds = FightPlay.moveGeneralIds;
		moveNeedTimes = FightPlay.moveNeedTimes;
		moveTimes = FightPlay.moveTimes;
		
		moveGeneralAllIdxs = new short[2][];
		lastMoveTimes = new long[2][];
		lastStation = new byte[2];
		isPause = new boolean[2];
		byte camp;
		// Lane generals restart at the far end of their lane on rows handed out in turn; ids of 0
		// or less are skipped.
		for (camp = 0; camp < 2; camp++) {
			int len = moveGeneralIds[camp].length;
			moveGeneralAllIdxs[camp] = new short[len];
			lastMoveTimes[camp] = new long[len];
			
			for (j = 0; j < moveGeneralIds[camp].length; j++) {
				final long gId = moveGeneralIds[camp][j];
				moveGeneralAllIdxs[camp][j] = -1;
				if (gId <= 0) {
					continue;
				}
				int idx = getIdx(gId);
				if (idx < 0) {
					continue;
				}
				moveGeneralAllIdxs[camp][j] = (short) idx;
				lastMoveTimes[camp][j] = curTime;
				final byte station = lastStation[camp];
				allGeneralX[idx] = (short) ((camp == 0 ? (offW[0] + 108) : (mapW - offW[1])));
				allGeneralX[idx] += battleAreaOffX[station];
				allGeneralY[idx] = (short) (getBattleStartY() + rectH / 2 + station * rectH);
				
				byte nextStation = (byte) (station + 1);
				if (nextStation == 5) {
					nextStation = 0;
				}
				lastStation[camp] = nextStation;
			}
		}
		
		//5.准备区域
		readyGeneralIds = FightPlay.readyGeneralIds;
		
		readyGeneralIds_idx = new int[readyGeneralIds.length][][];
		int r, c;
		for (camp = 0; camp < readyGeneralIds.length; camp++) {
			final int len0 = readyGeneralIds[camp].length;
			readyGeneralIds_idx[camp] = new int[len0][];
			for (r = 0; r < len0; r++) {
				final int len1 = readyGeneralIds[camp][r].length;
				readyGeneralIds_idx[camp][r] = new int[len1];
				for (c = 0; c < len1; c++) {

					final long gId = readyGeneralIds[camp][r][c];
					readyGeneralIds_idx[camp][r][c] = -1;
					if (gId <= 0) {
						continue;
					}
					int idx = getIdx(gId);
					if (idx < 0) {
						continue;
					}
					readyGeneralIds_idx[camp][r][c] = (short) idx;
					// Ready generals are placed on their cell centres and shown standing.
					int x = getReadyAreaX(camp, c, r) + rectW / 2;
					int y = getReadyAreaY(camp, c, r) + rectH / 2;
					
					allGeneralX[idx] = (short) x;
					allGeneralY[idx] = (short) y;

					String generalName = getGeneralNameById(gId);
					int spid = getGeneralSprId(gId);
					BaseRes.newSprite(generalName, spid, 0, 0);
					BaseRes.setSpriteInfo(generalName, spid);
					BaseRes.playSprite(generalName, 3, -1);
				}
			}
		}
		
		//6.战斗区域
		battleGeneralIds = FightPlay.battleGeneralIds;
		for (camp = 0; camp < battleGeneralIds.length; camp++) {
			int len0 = battleGeneralIds[camp].length;
			for (r = 0; r < len0; r++) {
				int len1 = battleGeneralIds[camp][r].length;
				for (c = 0; c < len1; c++) {
					long gId = battleGeneralIds[camp][r][c];
					if (gId <= 0) {
						continue;
					}
					int idx = getIdx(gId);
					if (idx < 0) {
						continue;
					}
					// Battle generals are placed on their cell centres and shown standing.
					int x = getBattleAreaX(camp, c, r) + rectW / 2;
					int y = getBattleAreaY(camp, c, r) + rectH / 2;
					allGeneralX[idx] = (short) x;
					allGeneralY[idx] = (short) y;

					String generalName = getGeneralNameById(gId);
					int spid = getGeneralSprId(gId);
					BaseRes.newSprite(generalName, spid, 0, 0);
					BaseRes.setSpriteInfo(generalName, spid);
					BaseRes.playSprite(generalName, 3, -1);
				}
			}
		}
		
		// The simulation reached the battle end, so the over dialog opens right away.
		if (goAll) {
			initTip(0);
		}
	}
	
	private static int[] fenceCtrlBtn_pos;// xywh residOrigin resid 
	private static void drawFence() {
		// Draws two lines of fence posts along the ready areas, one per side, 2 per row plus 2.
		// Each step moves half the offset between two adjacent ready rows. Example: formation 1
		// and rectH 64 step 24 px right and 32 px down.
		if (!isShowFence) {
			return;
		}
		if (leftMoveAreaEndPoss == null) {
			return;
		}
		int notchVideo = GameManager.getGameSet(14);
		
		int offScreenX = getReadyAreaX(0, 1, 3) - getReadyAreaX(0, 0, 3);
		offScreenX /= 2;
		int offScreenY = getReadyAreaY(0, 1, 3) - getReadyAreaY(0, 0, 3);
		offScreenY /= 2;
		int resid = 12991;
		
		int offScreenXX = 65;
		if (notchVideo == 1) {
			offScreenXX = 75;
		}
		int sx = getReadyAreaX(0, 0, 2) - mapOffX - offScreenXX;
		int sy = getReadyAreaY(0, 0, 2) - mapOffY - 15;
		int drawLen = leftMoveAreaEndPoss.length * 2 + 2;
		for (int i = 0; i < drawLen; i++) {
			BaseRes.drawPng(resid, sx + offScreenX * i, sy + offScreenY * i, 0);
		}
		
		offScreenXX = 20;
		if (notchVideo == 1) {
			offScreenXX = 0;
		}
		sx = getReadyAreaX(1, 0, 2) - mapOffX + rectW + offScreenXX;
		sy = getReadyAreaY(1, 0, 2) - mapOffY - 15;
		for (int i = 0; i < drawLen; i++) {
			BaseRes.drawPng(resid, sx + offScreenX * i, sy + offScreenY * i, 0);
		}
	}
	private static int runFenceCtrl() {
		// Fence toggle, placed on first use 110 px above the screen bottom; a tap flips
		// isShowFence and claims the input.
		if (fenceCtrlBtn_pos == null) {
			int scw = BaseUtil.getScreenH();
			int x = 7 + BaseExt.notchLength();
			int y = scw - 110;
			int resid = 13041;
			int resid2 = 13042;
			int pw = BaseRes.getResWidth(resid, 0);
			int ph = BaseRes.getResHeight(resid, 0);
			fenceCtrlBtn_pos = new int[]{
					x, y, pw, ph, 
					resid, resid2
			};
		}
		if (valneRen.gameHD.UtilAPI.isActionInfield(fenceCtrlBtn_pos[0] + GameManager.getNotchCtrl_left() - 10, 
				fenceCtrlBtn_pos[1] - GameManager.getNotchCtrl_down() - 5, 
				fenceCtrlBtn_pos[2] + 20, fenceCtrlBtn_pos[3] + 10)) {
			isShowFence = !isShowFence;
			BaseInput.clearState();
			return 1;
		}
		return -1;
	}
	private static void drawFenceCtrl() {
		// The icon changes with the fence state and is shifted by the notch margins.
		if (fenceCtrlBtn_pos != null) {
			int resid = fenceCtrlBtn_pos[4];
			if (!isShowFence) {
				resid = fenceCtrlBtn_pos[5];
			}
			
			BaseRes.drawPng(resid, 
					fenceCtrlBtn_pos[0] + GameManager.getNotchCtrl_left(), 
					fenceCtrlBtn_pos[1] - GameManager.getNotchCtrl_down(), 
					0);
		}
	}
	
}
