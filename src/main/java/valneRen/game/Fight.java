package valneRen.game;

import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.SentenceExtraction;

public class Fight {
	/**
	 * The fight counts as over only when the tip screen is up with tip type 0; any other tip type,
	 * or any other status, means the fight is still running.
	 */
	public static boolean isFightOver() {
		return status == STATUS_TIP && tipType == 0 ;
	}

	public static void init() {
		// Screen size is read again here because the static initialisers below captured it once at
		// class load, and the size may have changed since then.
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
		// The bottom-marker pair and the formation offsets are chosen by the same index, so
		// RECT_BOTTOM and BATTLE_ZHENXING must keep the same number of rows.
		rect_buttom = RECT_BOTTOM[gameSet];
		battleAreaOffX = BATTLE_ZHENXING[gameSet];
		// The size is read from the first resource of the pair only, which assumes both resources
		// of a pair share one size.
		RECT_BOTTOM_W = BaseRes.getResWidth(rect_buttom[0], 0);
		RECT_BOTTOM_H = BaseRes.getResHeight(rect_buttom[0], 0);
	}

	public static final int STATUS_COMMON		= 0;
	public static final int STATUS_TIP			= 1;
	public static final int STATUS_POPMENU = 2;// 弹出式菜单
	public static final int STATUS_BATTLEADJUST = 3;// 战场调整
	public static final int STATUS_SOS = 4; // 求救
	public static final int STATUS_CHAT = 5;// 战场聊天
	public static final int STATUS_SHOW_SP = 6;// 显示体力
	public static final int STATUS_SHOW_ZHANFATEXT = 7;// 显示战法文字说明
	public static int status;


	static int SCREEN_W = BaseUtil.getScreenW();
	static int SCREEN_H = BaseUtil.getScreenH();
	
	static final int FONT_HEIGHT = BasePaint.getFontHeight();
	
	static final String mapName = "battleMap";

	static int mapId = 656;

	static int mapOffX = 0;
	static int mapOffY = 0;
	static final int mapMiniOffLine = 400;
	static final int mapMiniShowH = 400;
	static int mapMiniOffY = 400;
	static int mapMaxOffY = 800;
	/**
	 * This block widens the vertical scroll range on tall screens. For example, at SCREEN_H 480
	 * the maximum becomes 880. At SCREEN_H 600 it would be 1000, which is over the 960 cap, so the
	 * maximum is clamped to 960 and the minimum is raised to 360, keeping max minus min equal to
	 * the screen height.
	 */
	static
	{
		// 屏幕较高时扩展地图可视范围，最大不超过960
		if(SCREEN_H > 400)
		{
			mapMaxOffY = 400 + SCREEN_H;
			if(mapMaxOffY > 960)
			{
				mapMiniOffY = 960 - SCREEN_H;
				mapMaxOffY = 960;
			}
		}
	}
	static int mapW;
	static int mapH;

	static int rectW = 78;
	/**
	 * Row height grows with screen height only above 320 pixels. For example, at SCREEN_H 480 it
	 * is 40 + 15*480/1000 = 40 + 7 = 47, using integer division.
	 */
	static int rectH = (40 + (SCREEN_H-320 <= 0 ? 0 : 15*SCREEN_H/1000));
	static int space = 10;//横向两矩阵间的间隔
	static
	{
		// UI level 1 uses larger cells. Even then, the row height drops back to 40 on screens
		// shorter than 480 so that the rows still fit.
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

	static int[] moveWidth;
	static int[] offW;
	public static int loadStyle; 
	
	final static int baseRectW = 48;
	final static int baseRectH = 48;
	static int battleAreaPos;
	
	
	static final int walkOriginY = 11;
	
	static int tempPointX = -1;
	static int tempPointY = -1;	
	static int startPointX = -1;
	static int startPointY = -1;
	static int dragDir = 0;
	static long dragTime;
	static final int DRAG_ACT_DELAY = 200;
	static final int KETSTEADY_DELAY = 100;
	static long tempKeySteadyTime;

	static boolean isDrawScene ;


	public static long 	trackGeneral = -1;	//被追踪的武将


	static final int RESID_EFFICACY = 663;
	static final int RESID_EFFICACY_HD = 5140; // 高清
	
	static final int RESID_SHADOW = 664;
	/**
	 * This is read during class loading, so the shadow resource must be resolvable before the
	 * class is first used.
	 */
	static final int SHADOW_W = BaseRes.getResWidth(RESID_SHADOW, 0);
	static final int SHADOW_H = BaseRes.getResHeight(RESID_SHADOW, 0);
	static final int RECT_BOTTOM_RED1 = 885;
	static final int RECT_BOTTOM_BLUE1 = 886;
	static final int RECT_BOTTOM_RED2 = 12828;
	static final int RECT_BOTTOM_BLUE2 =12829;
	/**
	 * Each row holds a pair of resources, one for the red camp and one for the blue camp. The row
	 * is chosen by game setting 14 in init.
	 */
	static final short[][] RECT_BOTTOM = {
		{RECT_BOTTOM_RED1,RECT_BOTTOM_BLUE1},
		{RECT_BOTTOM_RED2,RECT_BOTTOM_BLUE2}
	};
	static short[] rect_buttom;

	static int RECT_BOTTOM_W;
	static int RECT_BOTTOM_H;

	static short[] battleAreaOffX;

	/**
	 * These are horizontal offsets for the five positions in one line: all zero in formation 0,
	 * and spread 48 apart in formation 1. Each row needs exactly five entries to match the five
	 * positions.
	 */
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

	

	static int[] leftMoveAreaEndPoss; // 哪些格子是左边移动区域的尾节点
	static int[] rightMoveAreaEndPoss; // 哪些格子是右边移动区域的尾节点


	static final int BATTLE_SELECT = 1379;
	static int miniX;
	static int miniY;
	static int miniW;
	static int miniH;
	
	//攻方军队选择mark
	static int curBattleSelectCamp;
	static int curBattleSelectGeneralRow;
	static int curBattleSelectGeneralCol;
	static int tempBattleSelectCamp = -1;
	static int tempBattleSelectGeneralRow = -1;
	static int tempBattleSelectGeneralCol = -1;

	/* 菜单处理 */
	static String popMenuName = "battlePopMenu";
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
	 * These entries line up one-to-one with menus. A value of -1 marks an entry that has no icon,
	 * so this array must stay the same length as menus.
	 */
	static short[] menuRess={
		2955,2958,2961,2953,2964,2963,2956,13044,2996,2997,-1,-1
	};
	/**
	 * This array is parallel to menuRess and menus, and must be kept the same length as they are.
	 */
	static short[] menuRessSel={
		2955,2958,2961,2953,2964,2963,2956,13044,2996,2997,-1,-1
	};
	static byte[] curMenuIdxs;
	static int curMenuSelectIdx;
	static boolean isSelectAttAiming ;
	static long selectAttAim_from = -1;
	static long selectAttAim_to = -1;
	
	//技能特效表演时刻
	static final int LOSSNUM_SHOW_DELAY = 2;
	static final int LOSSNUM_SHOW_COUNT = 40;
	static byte[] showNumCount;
	static short[] showBattlePosX;
	static short[] showBattlePosY;
	static int[] showLossNum;
	static byte[] showLossType;


	//技能特效
	static final int ATTACKEFFECT_MISS = 13;
	static final int ATTACKEFFECT_CHUANTOU = 14;
	static final int ATTACKEFFECT_GEDANG = 17;

	/**
	 * Each effect's resource is indexed separately from the ATTACKEFFECT_ type codes, so a type
	 * code is not used directly as an index into this array.
	 */
	static final short attackEffectid[] = {
		8845,8960,5141
	};
	static final int ATTACKEFFECT_SHOW_COUNT = 1;
	static byte[] showAttackEffectNumCount;
	static String[] showAttackEffectNumName;
	static long[] attackEffect_aAttackers;
	static short[] showAttackEffectPosX;
	static short[] showAttackEffectPosY;
	static int[] showAttackEffectType;
	static boolean[] AttackEffectCmd_aIsEnd;

	//---------------------------------------------------------------
	//---------------------------fight Over--------------------------
	//---------------------------------------------------------------
	public static boolean fightPlayingOver = false;

	// 自己武将在此战场的唯一id
	static long actGeneralId = -1;
	static int tipType ;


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

	public static byte curFightType;

	public final static byte CAMP_ATT = 0;
	public final static byte CAMP_DEF = 1;


	//武将状态
	final static int GENERAL_STATUS_WAIT = 2;
	final static int GENERAL_STATUS_ATTACK = 4;
	final static int GENERAL_STATUS_ATTACKED = 8;
	final static int GENERAL_STATUS_DEAD = 16;
	final static int GENERAL_STATUS_RECALL = 32;
	final static int GENERAL_STATUS_DEADING = 64;
	final static int GENERAL_STATUS_ATTACKED_ZHANFA = 128;

	static int addGeneralCount ;
	static long allGeneralIds[];
	static byte allGeneralCamps[];
	static String allGeneralNames[];
	static short allGeneralGuanhuans[];
	static short allSoldierTypes[];	//兵种类型
	static byte allSoldierSkinIds[];//兵种皮肤
	static short battleSoldiers_Begin[];//死亡前初始化状态
	static short allSoldierNums[];//士兵数目
	static short attackWaitTime[];//攻击硬直时间
	static int attackWaitTime_delay[];//攻击延迟时间计时
	static int attackPause_remainTime[];//攻击暂停剩余时间
	static long tempAttackTime[];

	static short allGeneralX[];
	static short allGeneralY[];
	static byte battleGeneralStatus[];//状态
	static short allGeneralStarLevel[];
	static short allGeneralBuff[][];// 战法召唤物buff
	static String[][] allGeneralZhanfaSpr;// 战法召唤物名字
	//城门城墙炮塔防御值
	static int beginWallDef;
	static int wallDef;
	static byte wallStatus;
	static byte turretStatus;
	static long turretTempAttackTime;
	static long turretTargetGenId = -1;
	
	static short[] moveDistances;
	static long[][] moveGeneralIds;//将领ID
	static short[][] moveGeneralAllIdxs;//将领动作
	static int[][] moveNeedTimes;//移动所需时间
	static int[][] moveTimes;//移动时间,播放了多久
	static long[][] lastMoveTimes;
	static byte lastStation[];
	static long[][][] readyGeneralIds;//id
	static int[][][] readyGeneralIds_idx;//index
	static long[][][] battleGeneralIds;

   
	static byte[] cmdTypes;
	static short[] cmdIndexs;
	static int[] cmdTime;
	static long battleStartTime;//开始计时
	static int curMaxCmdTime; //当前需要处理的最大的指令时间(即要接收的命令的最大时间)
	static int fightDelay;

	static boolean isNeedReqNextBattleInfo = false;
	static boolean isControl =false;
	static long reqBattleInfoTime;
	final static int REQBATTLEINFOTIME_DELAY = 2000;
	static long curBattleId;
	static long curCorpsId = -1;
	static byte canAidTimes;

	public static long loadStartTime;
	/**
	 * This is five minutes expressed in milliseconds: 5 * 60 * 1000 = 300000.
	 */
	public final static long LOAD_DURTIME =  5 * 60 * 1000;

	public static long battleWholeTime;

	static byte curreqBattleType;// 请求战场类型
	
	static int selfCamp = -1;
	static short defaultSprId[];
	/**
	 * Sound files are looked up by soldier type, so a soldier type at or beyond the 18 entries
	 * here has no entry.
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

	public static final short PLAY_VIDEO = 10;

	
	private static final short ZHANFA_EVENT = 11;

	/**
	 * 增加可移动区
	 */
	static byte[] AddToMoveAreaCmd_camps;
	static long[] AddToMoveAreaCmd_generals;
	static int[] AddToMoveAreaCmd_moveNeedTimes;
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
	static long[] AddToReadyAreaCmd_generals;
	static int[] AddToReadyAreaCmd_generalIdxs;
	static byte[] AddToReadyAreaCmd_row;
	static byte[] AddToReadyAreaCmd_col;
	static byte[] PauseMoveAreaCmd_camps;
	static byte[] ResumeMoveAreaCmd_camps;

	/**
	 * 增加可战斗区
	 */
	static byte[] AddToBattleAreaCmd_camps;
	static long[] AddToBattleAreaCmd_generals;
	static byte[] AddToBattleAreaCmd_row;
	static byte[] AddToBattleAreaCmd_col;
	// 是否继续移动
	static boolean[] isPause;

	final static int moveSpeedX = 20;
	final static int moveSpeedY = 20;

	/**
	 * 移动将领所在坐标
	 */
	static byte[] MovePosInBattleAreaCmd_camps;
	static long[] MovePosInBattleAreaCmd_generals;
	// 移动到目标行列
	static byte[] MovePosInBattleAreaCmd_row;
	static byte[] MovePosInBattleAreaCmd_col;

	/**
	 * 离开原因
	 */
	public static final byte LEAVE_REASON_BECATCHED = 0;
	public static final byte LEAVE_REASON_BEATTED = 1;
	public static final byte LEAVE_REASON_RUNAWAY = 2;

	/**
	 * 离开战斗
	 */
	static long[] LeaveFightCmd_generals;
	static int[] LeaveFightCmd_generals_idx;
	static byte[] LeaveFightCmd_reasons;
	// 离开移动速度
	final static int LEAVE_MOVE_SPEED = 10;

	/**
	 * 指令
	 */
	public final static short CMD_ATTACK = 0x1000;

	public final static short CMD_HURT = 0x2000;

	public final static short CMD_SKILL_EFFECT = 0x4000;

	static long[][] AttackCmd_aAttackers;
	static int[][] AttackCmd_aAttackers_idx;
	static short[][] AttackCmd_aActs;
	static boolean[][] AttackCmd_aIsEnd;
	static long[][] AttackCmd_pAttackers;
	static int[][] AttackCmd_pAttackers_idx;
	//攻击状态
	static short[][] AttackCmd_pActs;
	static int[][] AttackCmd_pSAmounts;
	static boolean[][] AttackCmd_pIsEnd;
	static boolean[][] AttackCmd_AAttackerIsEnd;

	
	/*****************************************************
	 * 战法指令
	 ********************************************************/

	public final static short CMD_DO_ZHANFA = 0x01;
	public final static short CMD_ZHANFA_HURT = 0x02;
	public final static short CMD_ADD_BUFF = 0x04;
	public final static short CMD_RM_BUFF = 0x08;
	public final static short CMD_ADD_ATT_DELAY = 0x10;
	public final static short CMD_REDUCE_ATT_DELAY = 0x20;
	public final static short CMD_RESIST_BUFF = 0x40;

	static long[][] zhanfaCmd_aAttackers;
	static int[][] zhanfaCmd_aAttackers_idx;
	static short[][] zhanfaCmd_aActs;
	static short[][] zhanfaCmd_aActParams;
	static byte[][] zhanfaCmd_aState;//阵法，被动，攻击状态
	
	static long[][] zhanfaCmd_pAttackers;
	static int[][] zhanfaCmd_pAttackers_idx;
	static short[][] zhanfaCmd_pActs;
	static short[][] zhanfaCmd_pActParams;
	static int[][] zhanfaCmd_pSoAmts0;
	static int[][] zhanfaCmd_pSoAmts1;
	static byte[][] zhanfaCmd_pState;//阵法，被动，攻击状态
	static String[][] zhanfaCmd_pSprNames;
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
	/**
	 * The horizontal gap scales with screen width, using 240 pixels as the reference. For example,
	 * a width of 480 gives a gap of 10, and BW then becomes 60.
	 */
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
	 * These strings are loaded during class initialisation, so the sentence data must be available
	 * before this class is first touched.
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
	public static String cmd_carton_name[];
	public static String carton_script;
	
	public final static short[] FAST_KEY_RES = {
		7875,7876,7877,7880,
	};

	public static short[] FAST_KEY_LOC = null;
	public static byte FAST_KEY_SEL = -1;
	public static short[] Chat_POS;
	static short FOREUI_FASTKEYFRAME[] = null;
	
	private static boolean isShowSP;
	private static int curSP ;
	private static int curSPMax;
	private static long updateTime_SP;
	private static int showSP_pos[];
	
	/**
	 * 显示战法表格
	 */
	private static int zhanfaTexts_showPos[];
	private static int zhanfaTexts_expendBtnPos[];
	private static boolean zhanfaTexts_isExpend;
	private static String[] zhanfaTexts;
	private static int[] zhanfaTexts_h;
	private static int[] zhanfaTexts_y;
	private final static int ZHANFA_TEXT_SHOW_BAK_W = 500; // 背景板的宽度
	private static int zhanfaText_total;
	private static int zhanfaText_h_total;
	private static int zhanfaText_offY; // 战法列表拖动文字的偏移
	private static int zhanfaText_curShowStartIdx;

	private static int[] zhanfaText_popMenu_pos;
	private static int zhanfaText_popMenu_returnPos[];
	private static String[] zhanfaTexts_popMenu; // 战法表格弹出式菜单
	private static int zhanfaTexts_h_popMenu[];
	private static int zhanfaTexts_popMenu_totalNum;
	private static int zhanfaTexts_popMenu_totalH; // 总共有多高
	private static int zhanfaTexts_popMenu_offY;  // 菜单偏移
	
	private static int zhanfaTexts_popMenu_pointStartX = -1;
	private static int zhanfaTexts_popMenu_pointStartY = -1;
	private static int zhanfaTexts_popMenu_pointX = -1;
	private static int zhanfaTexts_popMenu_pointY = -1;
	
	private static boolean isFightPause;
	private static int fightPauseTime;
	private static long fightPauseSysTime;
	
	private static int playBtn_pos[];
	private static int playForwardBtn_pos[];
	private static int playBackBtn_pos[];
	private static int playProgressBar_pos[];
	private static int playExpendBtn_pos[];
	private static boolean play_isExpend;
	private static int fenceCtrlBtn_pos[];
	private static boolean isShowFence = true;

}
