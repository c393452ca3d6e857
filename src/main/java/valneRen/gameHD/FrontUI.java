/*
 * Runs and draws the main-screen HUD laid over the world map or a fief scene. It covers the avatar
 * and level, resource counters, the top scene buttons with a drop-down of battle entries, a fief
 * switcher or map coordinates, the task panel, right and bottom button bars, army-action alerts,
 * activity icons, a clock, and popups such as the notice list and detail, game settings, fief
 * switching and notch settings. All state is static: init lays out every hit rectangle from screen
 * size, notch offsets and image sizes, and run and draw index those arrays, so init (directly, or
 * through loadRes or destroy) has to come first. With no popup open, run(type) asks each region in
 * a fixed order and returns the first result that claims the touch. When state equals statePopMenu
 * it drives only the popup named by status and returns 1, and draw paints every region, then
 * overlays that popup, using the pressed flags and counters that run left behind.
 */
package valneRen.gameHD;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.ArmyAction;
import valneRen.data.Country;
import valneRen.data.Fief;
import valneRen.data.ResIdMapping;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.ArmyActionManage;
import valneRen.game.BattleField;
import valneRen.game.BattleSimulator;
import valneRen.game.Challenge.Challenge;
import valneRen.game.Challenge.ChallengeRegist;
import valneRen.game.Chat;
import valneRen.game.CountryManager;
import valneRen.game.Escorts;
import valneRen.game.Expedition;
import valneRen.game.FiefManager;
import valneRen.game.FiefNewScene;
import valneRen.game.FiefScene;
import valneRen.game.FriendManage;
import valneRen.game.GameCopyer;
import valneRen.game.GameManager;
import valneRen.game.Login;
import valneRen.game.LoginNew;
import valneRen.game.MessageManage;
import valneRen.game.NotchCtrl;
import valneRen.game.Properties;
import valneRen.game.Recharge;
import valneRen.game.SceneLoading;
import valneRen.game.TaskManage;
import valneRen.game.UIHandler;
import valneRen.game.World;
import valneRen.game.activity.benefit.Benefit;
import valneRen.game.activity.benefit.CpBenefit;
import valneRen.game.activity.consumption.Consumption;
import valneRen.game.activity.consumption.CpConsumption;
import valneRen.game.channel.FaceBookIOS;
import valneRen.game.channel.FacebookAndroid;
import valneRen.game.ggzj.GGZJ;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;
import valneRen.gameHD.comUI.InfoPanel;

/**
 * Holds no instance state: every field and method is static, so every caller of run and draw
 * shares the same pressed flags, popup state and layout arrays.
 */
public class FrontUI{
	
	//点击区域状态
	public static int infieldState;
	
	//游戏设置
	public static final int ACTTYPE_INTO_GAMESET = 10;
	//抢城夺宝
	public static final int ACTTYPE_INTO_抢城夺宝 = 11;
	// 公告界面
	public static final int ACTTYPE_INTO_公告 = 12;
	// 公告详情
	public static final int ACTTYPE_INTO_公告详情 = 13;
	//刘海屏设置
	public static final int ACTTYPE_INTO_刘海屏设置 = 15;
	//战斗模拟器
	public static final int ACTTYPE_INTO_战斗模拟器 = 16;
    //载入所有公告列表
	public static final int ACTTYPE_INTO_载入所有公告列表 = 17;
	
	/**
	 * Screen size read when the class loads; init and initHeadCommon refresh these two, but field
	 * initialisers below such as warX, fiefX or taskHideButtonX keep the class-load value because
	 * nothing recomputes them.
	 */
	private static int SCREEN_W = BaseUtil.getScreenW();
	private static int SCREEN_H = BaseUtil.getScreenH();
	
	/**
	 * Value of state that means a popup is open; run then only drives the popup whose code is in
	 * status, and draw overlays it (draw compares state with the literal 1, the same value).
	 */
	private static final int statePopMenu = 1;
	
	/**
	 * state picks HUD input versus popup input, and status holds one of the ACTTYPE_INTO_ codes
	 * naming the popup; run resets both to 0 whenever its type argument differs from the previous
	 * call.
	 */
	public static int state = 0;
	public static int status = 0;
	
	/**
	 * Battle mode handed to BattleField.setBattling when the ChuangGuan entry is tapped: run sets
	 * it to 2 for type 1 and 3 for type 0, and any other type leaves the last value.
	 */
	private static int runType = 2;
	/**
	 * Type passed to the previous run call; starting at -1 makes the first call always take the
	 * reset branch.
	 */
	private static int lastType = -1;
	
	//公告是否读取所有内容
	private static long loadAllNotice_time;
    /**
     * Progress of the load-all-notices popup: isLoadAll turns true once checkLoadNextNotice finds
     * no further page, and loadAllNotice_time holds when the last page was requested, for the
     * 10-second timeout in runLoadAllNotice.
     */
    private static boolean isLoadAll;
	
	/**
	 * Notice list paging: pagemaxnum rows fit on one page (set in initGG), curpage is 1-based and
	 * clamped to 1..totalpage by runGG, hspace is the gap between rows.
	 */
	public static int pagemaxnum;
	public static int curpage = 1;
	public static int totalpage = 1;
	public static int hspace;

	/**
	 * CommandList group of the notice list; its commands are named this string plus 0 to 4, which
	 * are previous page, page indicator, next page, return and close, laid out in initGG and
	 * handled by runGG.
	 */
	public static String GG_CMDNAME = "GONGGAOCMD";
	/**
	 * Row height of the notice list (font height plus 10) and the row index on the current page
	 * that is highlighted or was tapped.
	 */
	public static int texth;
	public static int selidx;
	/**
	 * Fixed size of the notice dialog; the X and Y fields below start at 0, initGG centres them on
	 * screen, and drawGG centres them itself if X is still 0 when it first paints.
	 */
	public static int GG_CONNENT_W = 800;
	public static int GG_CONNENT_H = 480;
	public static int GG_CONNENT_X = 0;
	public static int GG_CONNENT_Y = 0;
	
	/**
	 * Return button of the notice detail view as x, y, w, h, placed by initNoticeDetail under the
	 * right end of the content box.
	 */
	private static short[] noticeDetailReturnPos;
	/**
	 * InfoPanel name for the scrolling detail text; initNoticeDetail destroys and recreates it so
	 * each opened notice starts from the top.
	 */
	private static final String noticeDetailInfoPanel = "noticeDetailInfoPanel";
	/**
	 * Content box of the detail view, copied from the list dialog's inner box (10 px inset, 50 px
	 * from the top, 100 px shorter).
	 */
	private static int noticeDetailX;
	private static int noticeDetailY;
	private static int noticeDetailW;
	private static int noticeDetailH;
	/**
	 * Text shown by drawNoticeDetail: the notice body, or a loading sentence while that body has
	 * not arrived.
	 */
	private static String noticeContent = "";
	
	/**
	 * Detail button the current touch began on: 1 return, 2 close, -1 none; drawNoticeDetail uses
	 * it to show pressed images and runNoticeDetail to pick its result on release.
	 */
	private static int noticeDetailSel;
	/**
	 * Close button of the detail view as x, y, w, h, normal image id and pressed image id, built
	 * by initNoticeDetail at the dialog's top-right corner.
	 */
	private static int[] noticeDetail_closeBtn;
	//头像
	private static short[] headPos = { 0, 0, 65, 70 };
	/**
	 * Sprite name checked every frame by runHeadUI; when BaseRes.newSprite with this name returns
	 * 0, runHeadUI re-reads the screen size and recomputes the avatar position.
	 */
	public static String head_spirite = "head_spirite";//主页头像
	static final short head_spirte_res = 7017;
	//场景类型
	private static int sceneType = 1;//0 世界 1 封地
	
	//地图状态
	private static boolean isPressingWar;
	/**
	 * Pressed flags for the top scene buttons and the battle drop-down entries; runSceneInfo sets
	 * one while a finger rests on that icon and clears all of them otherwise, and drawSceneInfo
	 * lifts a pressed icon by iconMoveUp pixels.
	 */
	private static boolean isPressingNeiZheng;
	private static boolean isPressingZhangchang; 
	/**
	 * Whether the drop-down of battle entries under the ZhangeChang button is open; tapping that
	 * button toggles it, and choosing an entry, opening War or switching scene closes it.
	 */
	public static boolean isShowZhangchang;
	private static boolean isPressingWorld;
	private static boolean isPressingFief;
	private static boolean isPressingActiveDegree;
	private static boolean isPressingArena;
	private static boolean isPressingLiubu;
	
	//头像和右侧图片
	static short[] World_Fief_pos;
	/**
	 * Top-bar button rectangles (x, y, w, h) built right to left by initSceneInfo: World_Fief_pos
	 * at the right edge, then Manager_pos, ZhangeChang_pos and War_pos, each 3*iconMoveUp apart.
	 */
	static short[] Manager_pos;
	static short[] War_pos;
	static short[] ZhangeChang_pos;
	
	//各地图icon
	static short[] DuoCheng_pos;
	/**
	 * Drop-down entry rectangles, each centred under ZhangeChang_pos and stacked downward 5 px
	 * apart; Arena_pos and Liubu_pos are filled by initBottomArea instead.
	 */
	static short[] ChuangGuan_pos;
	static short[] FB_pos;
	static short[] Yabiao_pos;
	static short[] Arena_pos;
	static short[] Liubu_pos;
	static short[] GGZJ_pos;
	//初始位置X
	private static int warX = SCREEN_W - 225;
	//初始位置Y
	private static int warY = 0;
	private static int wordX = warX+6;
	private static int wordY = warY+25;
	//间隔
	private static int spaceW = 65;
	/**
	 * Pixels a pressed icon is lifted when drawn, and also the spacing unit for the layouts in
	 * initSceneInfo, initBottomArea and initActivityInfo.
	 */
	private static int iconMoveUp = 5;
	
	//封地
	private static int fiefX = SCREEN_W - 65;
	private static int fiefY = 70;
	
	private static int fiefSpace = 48;
	
	//封地隐藏按钮
	private static boolean hideFiefChange = false;
	private static boolean isPressingFCHide = false;
	
	private static int curFiefPage = 1;
	private static int fiefNum = 0;
	/**
	 * Index of the shown fief in Fief.getCurFiefs(); runFiefChange finds it by matching the
	 * current scene's fief id and runChangeFiefUI sets it from the chosen row, and curFiefName is
	 * read from it.
	 */
	private static int curFief = 0;
	
	//封地页码
	private static int fiefPageX = SCREEN_W - 100;
	private static int fiefPageY = 87;
	
	private static int fiefPageNum = 1;
	private static int curPageNum = 1;
	private static int hideButtonLength = 34;
	private static int fiefOpButtonW = 40;
	
	private static final String FCGES = "fiefChangeGes";
		//是否捕获手势
	private static int fcGes = -1;
	//当前点击信息
	private static int[] fcDragCurX = { 0 };
	private static int fcDragX = 0;
	
	private static int fcButtonX = fiefX - 70;
	private static int fcButtonY = fiefY;
	
	//切换封地状态
	private static boolean isPressedFiefChange = false;
	private static boolean isPressingFiefChange = false;
	
	private static int buttonLength = 27;
	/**
	 * Name drawn in the fief plate, refreshed by runFiefChange every frame; names longer than 4
	 * characters scroll in drawFiefChange.
	 */
	private static String curFiefName = "";
	
	public static final int ACTTYPE_INTO_封地切换 = 14;
	private static int fiefHideButtonX = SCREEN_W - 17;
	private static int fiefHideButtonY = fiefY - 8;
	
	//封地名滚动
	private static int scrollX = 0;
	/**
	 * Scroll timer for long fief names: startTime is when scrollX last moved, and drawFiefChange
	 * moves it once more than 150 ms have passed since then.
	 */
	private static long curTime = 0;
	private static long startTime = 0;
	
	//坐标切换
	static short[] Fief_Desc_pos;
	private static int mapPosX = SCREEN_W - 92;
	private static int mapPosY = 70;
	/**
	 * Checked by runMapPos and drawMapPos; the coordinate button and its plate are handled only
	 * while this is false.
	 */
	private static boolean isMapHide = false;
	private static boolean isMapHidePressing = false;
	private static int mapPosHideButtonX = SCREEN_W - 17;
	private static int mapPosHideButtonY = mapPosY - 17;
	private static int mapActH = 40;
	
	private static int cityPosX = 0;
	private static int cityPosY = 0;
	
	//游戏警告提示按钮
	private static short[] GAME_WARNING_BTN_POS;
	/**
	 * Whether the warning image is shown; runShowWarnMsg flips it when the toggle button is
	 * tapped, and drawShowWarnMsg draws the button with frame 2 while it is true.
	 */
	private static boolean GAME_WARNING_SHOW = true;
	
	//右侧任务栏显示
	public static int taskBakX = SCREEN_W - 115;
	/**
	 * Top of the task panel; the panel's x, taskBakX, is recomputed by initTaskInfo to stay clear
	 * of the notch and the right safe margin.
	 */
	public static int taskBakY = 140;
	/**
	 * Set through setIsTaskInfoExp; while true, the task panel is neither drawn nor tappable.
	 */
	private static boolean isTaskHide = false;
	private static boolean isTaskHidePressing = false;
	private static int taskHideButtonX = SCREEN_W - 17;
	private static int taskHideButtonY = taskBakY - 17;
	
	//右侧操作按钮
	private static int rightAreaX = SCREEN_W-60;
	private static int rightAreaY = SCREEN_H-88-160-3;
	private static int rightIconSpaceY = 53;
	
	//新邮件提示
	private static boolean isShowArmyActionUpdate = true;
	/**
	 * Recomputed by every runRightArea call from the three cached message lists: true if any of
	 * them is non-empty.
	 */
	private static boolean isHaveNewMail = false;
	private static boolean isPressingArmyInfo = false;
	private static boolean isPressingMail = false;
	private static boolean isPressingMall = false;
	private static boolean isPressingVIP = false;
	private static boolean isPressingCharge = false;
	private static int rightAreaOpLength = 53;
	private static int rightAreaOpWidth = 60;
	/**
	 * Message id lists fetched from MessageManage (types 34, 51 and 19), refreshed at most once
	 * every 30 seconds in runRightArea, timed by msgLastUpdateTime.
	 */
	private static long[] letterMsgs;
	private static long[] systemMsgs;
	private static long[] docMsgs;
	private static long msgLastUpdateTime = 0;
	private static long lastMailTime = 0;
	private static int shineCount = 0;
	
	//底部按钮
	private static int bootomAreaX = SCREEN_W-75;
	private static int bootomAreaY = SCREEN_H-75;

	/**
	 * Flipped by the Hide button; while true the right bar, task panel and most of the bottom bar
	 * skip input and drawing, and only the Hide button's other image is shown.
	 */
	public static boolean ishideBottom = false;
	private static int bottomIconSpaceX = 60;
	private static int bottomIconOffY = 20;
	/**
	 * Set by code outside this file while the settings dialog is up and cleared when it closes;
	 * while true runBottomArea ignores the Hide button and the whole bottom bar.
	 */
	public static boolean isGameSetStatus = false;
	
	private static boolean isPressingGeneral = false;
	private static boolean isPressingDepot = false;
	private static boolean isPressingCountry = false;
	private static boolean isPressingMenu = false;
	private static boolean isPressingJuntuan = false;
	private static boolean isPressingSocial = false;
	private static boolean isPressingRank = false;
	private static boolean isPressingSystem = false;
	private static boolean isPressingMM = false;
	
	private static int bottomAionW = 60;
	private static int bottomAionH = 50;
	
	static short[] Hide_pos;
	static short[] Depot_pos;
	static short[] General_pos;
	static short[] Menu_pos;
	static short[] Country_pos;
	static short[] Social_pos;
	static short[] ArmyInfo_pos;
	static short[] Mail_pos;
	static short[] KeFu_pos;
	static short[] Charge_pos;
	static short[] VIP_pos;
	static short[] Mall_pos;
	private static boolean isPressingChat = false;
	private static boolean isPressingMusic = false;
	
	//活动，成就，礼包，论坛
	private static int activityPosX = 90;
	private static int activityPosY = 55;
	private static int actIconSpaceX = 55;
	private static int activityPage = 0;
	private static int curActivityPage = 0;
	private static boolean isActivityHide = false;
	private static boolean isPressingActivityHide = false;
	
	//夺城是否在显示状态
	private static boolean isDuochengStatus = false;
	
	private static boolean isPressingLevelUp = false;
	private static boolean isPressingFB = false;
	private static boolean isPressingPublic = false;
	private static boolean isPressingBaoxiang = false;
	private static boolean isPressingDuoCheng = false;
	private static boolean isPressingChuangGuan = false;
	private static boolean isPressingYabiao = false;
	private static boolean isPressingKeFu = false;
	
	private static boolean isPressingActivity = false;
	private static boolean isPressingDaily = false;
	private static boolean isPressingLevel = false;
	private static boolean isPressing91 = false;
	private static boolean isPressingChallenge=false;//挑战活动
	private static boolean isPressingChallengeRegedit=false;//挑战报名
	private static boolean isPressingBenefit=false;//福利
	private static boolean isPressingConsumption=false;//消费
	
	private static boolean isPressingGGZJ=false;//公共战争
	
	/**
	 * Whether the ChuangGuan entry was tapped in this run of the game; the first tap writes a
	 * one-byte record to the per-account store named by getFUIRmsName.
	 */
	private static boolean isChuangGuanPressed = false;//是否按过逐鹿按钮
	
	private static boolean isActivityPressed = false;
	private static boolean isActPage2Light = true;
	private static boolean isActPage3Light = true;
	private static int actOpButtonW = 45;
	private static int actOpButtonH = 45;
	
	//活动是否显示
	private static int actGesture = -1;
	private static final String ACTGES = "activityGes";
	static int[] gesSpeed = { 0 };
	static int[] gesPos1 = { 0 };
	static int[] gesPos2 = { 0 };
	//当前点击信息
	private static int[] actDragCurX = { 0 };
	private static int actDragX = 0;
	
	private static boolean isInited = false;
	//判断活动是否全部显示
	private static boolean isActShowAll = false;
	private static int showButtonX = activityPosX - 15;
	private static int showButtonY = activityPosY;
	
	//挑战活动红点
	public static boolean isShowHongdian_challenge;
	/**
	 * Timestamp of the red-dot state last copied from Challenge; drawActivityInfo only re-reads
	 * Challenge.isHongdian() when Challenge reports a newer update time.
	 */
	public static long hongdian_challenge_updateTime;
	
	static short[] HuoYue_pos;
	static short[] HuoDong_pos;
	static short[] GongGao_pos;
	static short[] LiBao_pos;
	
	/**
	 * When false, initActivityInfo neither places LiBao_pos nor reserves its slot, so the
	 * following icons move left by one icon width.
	 */
	static boolean isShowLuntan = false;
	static short[] challenge_pos;
	static short[] challengeRegedit_pos;//挑战活动报名
	/**
	 * Gates the challenge icon in layout, input and drawing; initActivityInfo reads it, so a
	 * change needs init to run again before challenge_pos is valid.
	 */
	public static boolean isShowChallenge;//挑战活动
	/**
	 * Gates the registration icon; initActivityInfo sets challengeRegedit_pos to null while this
	 * is false, and run and draw check both.
	 */
	public static boolean isShowChallengeRegedit;//是否开启挑战活动报名
	
	static short[] benefit_pos;
	/**
	 * Picks the alternate benefit image in drawActivityInfo.
	 */
	public static boolean isHaveFirstRechargeBenefit;
	public static boolean isShowBenefitHongdian;
	/**
	 * Timestamp of the benefit red-dot state last copied from CpBenefit; a newer
	 * CpBenefit.hongdianUpdateTime triggers another copy.
	 */
	public static long hongdian_benefit_updateTime;
	
	static short[] consumption_pos;
	public static boolean isShowConsumptionHongdian;
	/**
	 * Same scheme as the benefit red dot, fed from CpConsumption.
	 */
	public static long hongdian_consumption_updateTime;
	
	/**
	 * Indices into activityinfo_res, activityinfo_res_select and activityinfo_press, one slot per
	 * activity kind.
	 */
	final static byte activityinfo_name_副本 = 0;
	final static byte activityinfo_name_活动 = 1;//活动任务
	final static byte activityinfo_name_闯关 = 2;
	final static byte activityinfo_name_夺城 = 3;
	final static byte activityinfo_name_客服 = 4;
	final static byte activityinfo_name_公告 = 5;
	final static byte activityinfo_name_每日礼包 = 6;
	final static byte activityinfo_name_升级礼包 = 7;
	final static byte activityinfo_name_91论坛 = 8;
	
	/**
	 * Groups of activity indices, built once by runActivityInfo the first time it runs while this
	 * is null.
	 */
	static short[][] activityinfo_idx = null;
	private static byte activity_page_num = 3;
	
	/**
	 * Image id per activity index; in activityinfo_res_select below, -1 marks an activity with no
	 * separate pressed image.
	 */
	static short[] activityinfo_res = { 427,//副本 
			439,
			426,
			425,
			440,
			438,
			442,
			441,
			947
	};
	static short[] activityinfo_res_select = { -1,//副本 
			1759,
			-1,
			1757,
			-1,
			-1,
			-1,
			-1,
			-1
	};
	static boolean[] activityinfo_press = { false,//副本
			false,
			false,
			false,
			false,
			false,
			false,
			false,
			false
	};
	
	/**
	 * First army-alert icon as x, y, w, h, rebuilt by every runArmyActionInfo call;
	 * drawArmyActionInfo draws nothing until it has been built once.
	 */
	private static short[] armyActionInfoPoss;
	/**
	 * Four alert counters, one per icon in armyActionRess: [0] counted expeditions not in state 1,
	 * [1] guard entries (overwritten at the end by GetGuardIDsNum), [2] type-1 guard entries whose
	 * aim is not one of the player's fiefs, [3] finished expeditions, guards and garrisons.
	 */
	private static short[] armyActionNums = new short[4];
	private static short[] armyActionRess = {446, 447, 447, 448};
	private static short[] armyActionSprs = {8758, 8743, 8757, 8743};
	/**
	 * How long the top banner stays up: 10 seconds for an expedition banner, 20 seconds for a
	 * guard banner.
	 */
	private static final int ARMYACTION_EXCEPTION_SHOW_TIME_DELAY = 10 * 1000;
	private static final int ARMYACTION_GUARD_SHOW_TIME_DELAY = 20 * 1000;
	/**
	 * Banner kind now shown (-1 none, 0 expedition, 1 guard), with the id it refers to and the
	 * time it started, which the delays above are measured from.
	 */
	private static int armyActionInfo_curShowType = -1;//0:行军, 1:驻军
	private static long armyActionInfo_curShowId = -1;
	private static long armyActionInfo_curShow_time;
	/**
	 * Last seen value of armyActionNums[0]; a rise sets showAttackActionEffectCount to 3 and a
	 * drop to zero resets it.
	 */
	private static int tempAttackActionNum;
	private static int showAttackActionEffectCount;
	/**
	 * 1 while the banner comes from the 40-to-60-second window before a clash; it adds the "battle
	 * in one minute" sentence to the banner and blocks another such trigger until reset.
	 */
	private static byte armyActionOneMinute = 0;
	/**
	 * Blink timer for the alert icons: lastArmyTime marks the last switch and shine selects the
	 * overlay phase in drawArmyActionInfo.
	 */
	private static long lastArmyTime = 0;
	private static boolean shine = false;
	
	/**
	 * Set after runChangeFiefUI has entered the fief picked in the switch popup.
	 */
	private static boolean isFiefChanged = false;
	
	//刘海屏设置按钮
	private static int[] notchCtrl_pos;
	
	//社交更新
	private static int isSocialUpdated = 0;
	/**
	 * Digit strip used by drawClipNum; its width divided by 14 gives one cell, cells 0 to 9 are
	 * digits and higher cells are the unit and separator glyphs the callers pick.
	 */
	private static int numberRes1 = 250;
	private static int numSpace1 = BaseRes.getResWidth(numberRes1, 0)/14;
	/**
	 * Second digit strip, split into 10 cells, used by drawClipNum2.
	 */
	private static int numberRes2 = 252;
	private static int numSpace2 = BaseRes.getResWidth(numberRes2, 0)/10;
	
	/**
	 * Clock digit strip split into 19 cells for drawTimeClipNum.
	 */
	private static int timeRes = 284;
	private static int timeNumSpace = BaseRes.getResWidth(timeRes, 0)/19;
	private static int timeX = headPos[0] + 32;
	private static int timeY = headPos[3] + 50;
	//是否显示战斗模拟器
	public static boolean isShowBattleSimulator = false;
	/**
	 * Battle-simulator button as x, y, w, h, set by initBattleSimulator.
	 */
	private static int[] battleSimulator_pos;
	
	/**
	 * Resets popup state and every bottom-bar pressed flag, then lays the whole HUD out again
	 * through init.
	 */
	public static void destroy(){
		status = 0;
		state = 0;
		isGameSetStatus = false;
		isPressingGeneral = false;
		isPressingDepot = false;
		isPressingCountry = false;
		isPressingJuntuan = false;
		isPressingSocial = false;
		isPressingRank = false;
		isPressingSystem = false;
		isPressingMM = false;
		init();
	}
	
	/**
	 * Re-reads the screen size and rebuilds every layout array. initSceneInfo must precede
	 * initFeifChange, which places the fief plate under World_Fief_pos, and initBottomArea fills
	 * Chat's icon and message positions from the bottom-bar rectangles.
	 */
	public static void init(){
		SCREEN_W = BaseUtil.getScreenW();
		SCREEN_H = BaseUtil.getScreenH();
		initSceneInfo();
		initHeadUI();
		initTaskInfo();
		initActivityInfo();
		initBottomArea();
		initFeifChange();
		initNotchCtrl();
		initBattleSimulator();
	}
	
	/**
	 * Draws each listed image once at the origin, then calls init, whose layout reads these
	 * images' widths and heights.
	 */
	public static void loadRes(){
		short[] pic_resid = new short[] { 9024, 9025, 9026 ,9023,
				1752,//银币
				1730,//粮食
				1732,//人口
				250,//数字1
				252,//数字2
				149,
				151,
				150,
				152,
				9021,
				9019,
				9017,
				241, 1728, 241,
				9028, 9029,
				9015, 9016,
				9020,
				9018,
				9019,
				9021,
				9022,
				1733, 1733,
				9018, 9020,
				443, 445, 444,
				1754,
				9014,
				446, 447, 447, 448, //军情图标
				1728,
				1726,
				8069,
				420, 154, 419,
				421,
				423,
				422,
				424,
				153,
				9031, 9032,//底部隐藏按钮
				427,
				439,
				426,
				425,
				440,
				438,
				442,
				441
		};
		for (int i = 0; i < pic_resid.length; i++){
			BaseRes.drawPng(pic_resid[i],0,0,0);
		}
		init();
	}
	
	/**
	 * Per-frame input handling for the HUD; type 1 means the fief scene and 0 the world map.
	 * Returns a positive value when some region or popup took the touch, and -1 otherwise.
	 */
	public static int run(int type){
		// Rebuilt every frame so the fief plate follows World_Fief_pos after any re-layout.
		initFeifChange();
		if(lastType != type){
			lastType = type;
			state = 0;
			status = 0;
		}
		// Cleared each frame; regions set it to 2 when a touch began inside them.
		infieldState = 0;
		int rs = -1;
		if (type == 1){
			runType = 2;
		}else if(type == 0){
			runType = 3;
		}
		
		// The order below decides which region wins where rectangles overlap: notch button, battle
		// simulator and chat first (claiming on a result above 0), then the scene buttons and the
		// rest (claiming on 0 or above).
		if (state != statePopMenu) {
			rs = runNotchCtrl();
			if (rs > 0) {
				return rs;
			}
			rs = runBattleSimulator();
			if(rs > 0) {
				return rs;
			}
			rs = Chat.run();
			if(rs > 0){
				return rs;
			}
			rs = runSceneInfo(type);
			if(rs >= 0){
				return rs;
			}
			rs = runHeadUI();
			if(rs >= 0){
				return rs;
			}
			rs = runResourses();
			if(rs >= 0){
				return rs;
			}
			// runSceneInfo has just copied type into sceneType, so the fief scene gets the fief
			// switcher and the world map gets the coordinate button.
			if(sceneType == 1){
				rs = runFiefChange();
				if(rs >= 0){
					return rs;
				}
			}else {
				rs = runMapPos();
				if(rs >= 0){
					return rs;
				}
			}
			rs = runShowWarnMsg();
			if(rs >= 0){
				return rs;
			}
			rs = runTaskInfo();
			if(rs >= 0){
				return rs;
			}
			rs = runRightArea();
			if(rs >= 0){
				return rs;
			}
			rs = runArmyActionInfo();
			if(rs >= 0){
				return rs;
			}
			rs = runBottomArea();
			if(rs >= 0){
				return rs;
			}
			rs = runActivityInfo();
			if(rs >= 0){
				return rs;
			}
			rs = runBattleSimulator();
			if(rs >= 0){
				return rs;
			}
			
		} else {
			// Popup mode: each known popup returns 1 so the HUD below receives no input, and sets
			// state back to 0 when its own run method reports it closed.
			if(status == ACTTYPE_INTO_抢城夺宝){
				// runIndiana returning 0 closes the popup and marks the Indiana view as no longer
				// shown.
				if(BattleField.runIndiana() == 0){
					state = 0;
					isDuochengStatus = false;
				}
				return 1;
			}
			if(status == ACTTYPE_INTO_GAMESET){
				// 0 closes the settings without saving, 1 saves them through
				// GameManager.saveGameSet before closing.
				rs = Login.runGameSet();
				if(rs == 0){
					state = 0;
					isGameSetStatus = false;
				}else if(rs == 1){
					state = 0;
					GameManager.saveGameSet();
					isGameSetStatus = false;
				}
				return 1;
			}
			if (status == ACTTYPE_INTO_公告) {
				// A 0 means a row was tapped; its global index is (curpage-1)*pagemaxnum+selidx,
				// for example page 2, 10 rows per page and row 3 give 13. An unloaded body is
				// requested and a loading sentence is shown; a loaded one is shown at once.
				rs = runGG();
				if (rs == 0) {
					int oldIdx = Login.getNoticeIdx(LoginNew.annoice_id,
							LoginNew.annoice_id[(curpage - 1) * pagemaxnum
									+ selidx]);
					if (LoginNew.annoice_Content[oldIdx] == null) {
						LoginNew.reqReadNotice(LoginNew.annoice_id[(curpage - 1)
								* pagemaxnum + selidx]);
						status = ACTTYPE_INTO_公告详情;
						initNoticeDetail(SentenceExtraction.getSentenceByTitle(
								53, "di_联网数据请求", null));
					} else {
						status = ACTTYPE_INTO_公告详情;
						initNoticeDetail(LoginNew.annoice_Content[oldIdx]);
					}
				} else if (rs == 4) {
					state = 0;
				}
				return 1;
			}
			if(status == ACTTYPE_INTO_公告详情){
				// 0 goes back to the list, 1 closes the notice popup entirely.
				rs = runNoticeDetail();
				if (rs == 0) {
					status = ACTTYPE_INTO_公告;
				}else if (rs == 1) {
					state = 0;
				}
				return 1;
			}
			if(status == ACTTYPE_INTO_封地切换){
				// 2 means the fief picker was dismissed; a chosen fief is entered inside
				// runChangeFiefUI while the popup stays open.
				rs = runChangeFiefUI();
				if(rs == 2){
					state = 0;
				}
				return 1;
			}
			if (status == ACTTYPE_INTO_刘海屏设置) {
				// 1 asks for a re-layout: the HUD is laid out again for the new notch settings and
				// the notch popup is reopened.
				rs = NotchCtrl.run();
				if (rs == 0) {
					state = 0;
				} else if (rs == 1) {
					init();
					NotchCtrl.init();
					state = statePopMenu;
					status = ACTTYPE_INTO_刘海屏设置;
				}
				return 1;
			}
			
			if( status == ACTTYPE_INTO_载入所有公告列表 ){
				// 1 means every page has been requested, so the list dialog opens; 0 (closed,
				// failed or timed out) returns to the HUD.
				rs = runLoadAllNotice();
				if(rs == 0){
					state = 0;
				}else if(rs == 1){
					state = 1;
					status = ACTTYPE_INTO_公告;
					initGG();
				}
				return 1;
			}
		}
		// Reached with -1 when no region took the touch, or when status names none of the known
		// popups.
		return rs;
	}
	
	/**
	 * Clears stored notices, requests page 0, starts the 10-second timer and shows a connecting
	 * tip with setIsTip(false).
	 */
	private static void initLoadAllNotice(){
		isLoadAll = false;
		LoginNew.clearAnnoice();
		LoginNew.reqNoticeList(0);
		loadAllNotice_time = BaseUtil.getCurTime();
		UtilAPI.initConnectTip(
				SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
		UtilAPI.setIsTip(false);
	} 
	
	/**
	 * Returns at once when no notice list exists. While curPage is below annoice_pagemax it
	 * requests page curPage+1 and restarts the timeout; otherwise it marks loading as complete.
	 */
	public static void checkLoadNextNotice(int curPage){
		if( LoginNew.annoice_id == null ){
			return;
		}
		if (curPage < LoginNew.annoice_pagemax ) {
			curPage++;
			LoginNew.reqNoticeList(curPage );
			loadAllNotice_time = BaseUtil.getCurTime();
		}else{
			isLoadAll = true;
		}
	}
	
	/**
	 * Returns 0 to close (tip closed, timed out or no request running), 1 when loading finished,
	 * -1 while still waiting. The 10-second limit counts from the most recent page request, not
	 * from the first one.
	 */
	private static int runLoadAllNotice(){
		if( UtilAPI.runComTip() == 0 ){
			return 0;
		}
		if( BaseUtil.getCurTime() - loadAllNotice_time >= 1000*10 ){
			valneRen.game.UtilAPI.initColorArrayFontTip( SentenceExtraction.getSentenceByTitle(2481, "di_载入失败", null), 1);
			return 0;
		}
		if( isLoadAll ){
			return 1;
		}
		if( !LoginNew.isReqNotice ){
			return 0;
		}
		return -1;
	}
	
	private static void drawLoadAllNotice(){
		UtilAPI.drawComTip();
	}
	
	/**
	 * Rebuilds the notice command group and resets to page 1. Needs LoginNew.annoice_id to be
	 * non-null, since the page count is derived from its length.
	 */
	public static void initGG() {
		CommandList.destroy(GG_CMDNAME, true);
		CommandList.newCmdGroup(GG_CMDNAME);
		int _cmdW = UtilAPI.getButtonWidth(17);
		int _cmdH = UtilAPI.getButtonHeight(17);
		Command.newCmd(GG_CMDNAME + 0, 17, 2612, 2612);
		Command.newCmd(GG_CMDNAME + 1, UIHandler.getPageDouW(),
				UIHandler.getPageH());
		Command.newCmd(GG_CMDNAME + 2, 17, 2617, 2617);
		Command.newCmd(GG_CMDNAME + 3, 17, 2547, 2547);
		GG_CONNENT_X = (BaseUtil.getScreenW() - GG_CONNENT_W) / 2;
		GG_CONNENT_Y = (BaseUtil.getScreenH() - GG_CONNENT_H) / 2;
		// Gap that spreads four button widths over the dialog width: with a button width of 150 it
		// is (800-600)/3 = 66 px; the page indicator is centred in the second slot and the return
		// button sits 20 px in from the right edge.
		int _spY = (GG_CONNENT_W - 4 * _cmdW) / 3;
		int _cmdY = GG_CONNENT_Y + GG_CONNENT_H - _cmdH - 10;
		int _cmdX = GG_CONNENT_X + 10;
		CommandList.addGroupCmd(GG_CMDNAME, GG_CMDNAME + 0, _cmdX, _cmdY);
		CommandList.addGroupCmd(GG_CMDNAME, GG_CMDNAME + 1, _cmdX + _cmdW
				+ _spY + (_cmdW - UIHandler.getPageDouW()) / 2, _cmdY
				+ (_cmdH - UIHandler.getPageH()) / 2);
		CommandList.addGroupCmd(GG_CMDNAME, GG_CMDNAME + 2, _cmdX + _cmdW * 2
				+ _spY * 2, _cmdY);
		CommandList.addGroupCmd(GG_CMDNAME, GG_CMDNAME + 3, _cmdX + GG_CONNENT_W
				- _cmdW - 20, _cmdY);
		
		texth = BasePaint.getFontHeight()+10;
		hspace = 5;
		// Rows per page from the list area (dialog height minus 100): with a 20 px font, texth is
		// 30 and 380/35 gives 10 rows.
		pagemaxnum = (GG_CONNENT_H - 50 - 50) / (texth+hspace);
		// Ceiling division: 23 notices at 10 per page give 2 plus 1 for the remainder, 3 pages; an
		// empty list still yields 1 page.
		totalpage = LoginNew.annoice_id.length / pagemaxnum
				+ (LoginNew.annoice_id.length % pagemaxnum == 0 ? 0 : 1);
		if (totalpage < 1) {
			totalpage = 1;
		}
		curpage = 1;
		selidx = 0;
		
		int close_res = 10266;
		int close_w = BaseRes.getResWidth(close_res, 0);
		int close_h = BaseRes.getResHeight(close_res, 0);
		int close_x = GG_CONNENT_X+GG_CONNENT_W-close_w;
		int close_y = GG_CONNENT_Y;
		// Close command sized to the close image and placed flush with the dialog's top-right
		// corner.
		Command.newCmd(GG_CMDNAME + 4, close_w, close_h);
		CommandList.addGroupCmd(GG_CMDNAME, GG_CMDNAME + 4, close_x, close_y);
	}

	public static void initPageGG() {
	}

	/**
	 * Returns 0 when a row was tapped (selidx holds it), 4 for return or close, and -1 otherwise;
	 * pressing a row only moves the highlight.
	 */
	public static int runGG() {
		if(LoginNew.annoice_id == null || LoginNew.annoice_id.length < 0){
			return -1;
		}
		int id = CommandList.run(GG_CMDNAME);
		if (id >= 0) {
			if (id == 0) {
				if (curpage <= 1) {
					curpage = 1;
				} else {
					curpage--;
				}
			} else if (id == 1) {
			} else if (id == 2) {// 下一页
				if (curpage >= totalpage) {
					curpage = totalpage;
				} else {
					curpage++;
					// Asks for the next server page when the new page needs more rows than are
					// loaded: going to page 3 at 10 rows per page needs 30, so if
					// annoice_endUpdateIdx is 24 and more server pages exist, one more is
					// requested.
					if ( curpage*pagemaxnum > (LoginNew.annoice_endUpdateIdx+1 ) 
							&& LoginNew.annoice_curpage < LoginNew.annoice_pagemax) {
						LoginNew.reqNoticeList(LoginNew.annoice_curpage + 1);
					}
				}
			} else if (id == 3) {
				return 4;
			} else if (id == 4) {
				return 4;
			}
		}
		// Row hit rectangles use the same geometry as drawGG, so a tap lands on the row drawn
		// under it.
		int tx = (curpage - 1) * pagemaxnum;
		int _x = GG_CONNENT_X + 10;
		int _y = GG_CONNENT_Y + 50;
		int _w = GG_CONNENT_W - 20;
		int _h = GG_CONNENT_H - 100;
		for (int i = 0; i < pagemaxnum; i++) {
			// Stops at the end of the list; a short last page has fewer rows.
			if (tx + i >= LoginNew.annoice_id.length) {
				return -1;
			}
			if (UtilAPI.isActionInfield(_x + 5, _y + 2 + hspace + i * (texth+hspace), _w - 10,
					texth)) {
				selidx = i;
				return 0;
			} else if (UtilAPI.isPressingInfield(_x + 5, _y + 2 + hspace + i
					* (texth+hspace), _w - 10, texth)) {
				selidx = i;
			}
		}
		return -1;
	}

	/**
	 * Paints the dialog frame, inner box and title, then either a loading line while the id or
	 * title array is missing, or the current page's rows with the highlight, buttons, close image
	 * and page indicator.
	 */
	public static void drawGG() {
		if (GG_CONNENT_X == 0) {
			GG_CONNENT_X = (BaseUtil.getScreenW() - GG_CONNENT_W) / 2;
			GG_CONNENT_Y = (BaseUtil.getScreenH() - GG_CONNENT_H) / 2;
		}
		valneRen.game.UtilAPI.drawBox(27, GG_CONNENT_X, GG_CONNENT_Y, GG_CONNENT_W, GG_CONNENT_H);
		int _x = GG_CONNENT_X + 10;
		int _y = GG_CONNENT_Y + 50;
		int _w = GG_CONNENT_W - 20;
		int _h = GG_CONNENT_H - 100;
		valneRen.game.UtilAPI.drawBox(28, _x,_y, _w, _h);
		int _title_res = 8290;
		int _title_w = BaseRes.getResWidth(_title_res, 0);
		int _title_h = BaseRes.getResHeight(_title_res, 0);
		BaseRes.drawPng(_title_res, GG_CONNENT_X+(GG_CONNENT_W-_title_w)/2, GG_CONNENT_Y+15, 0);
		if( LoginNew.annoice_id == null || LoginNew.annoice_id.length < 0
				|| LoginNew.annoice_title == null
				|| LoginNew.annoice_title.length < 0 ){
			UtilAPI.drawBox(5, _x + 5, _y + 5, _w -10, _h-10);
			BasePaint.setColor(0x5FD6D6);
			BasePaint
					.drawString(
							SentenceExtraction.getSentenceByTitle(2740,
									"di_提示信息加载中", null), _x + 10,  _y + 10, 0);
			return;
		}
		int tx = (curpage - 1) * pagemaxnum;
		for (int i = 0; i < pagemaxnum; i++) {
			if (tx + i >= LoginNew.annoice_id.length) {
				break;
			}
			UtilAPI.drawBox(4, _x+10,  _y+2 + hspace + i
					* (hspace+texth), _w-20, texth);
			BasePaint.setColor(0x5FD6D6);
			// Numbers rows from 1 within the page, while the title itself is taken at the global
			// index tx+i.
			valneRen.game.UtilAPI.drawStringInLine( (i+1) + "、"
					+ LoginNew.annoice_title[i+tx], 
					_x + 15,
					 _y+ hspace + i 
							* (hspace+texth)+(texth-BasePaint.getFontHeight())/2, _w - 40, 6280918);
			if (selidx == i) {
				valneRen.game.UtilAPI.drawBox(3, _x+10-3, _y + hspace + i
						* (hspace+texth)-3, _w-20+6, texth+6);
			}
		}
		CommandList.draw(GG_CMDNAME);
		int _close_x = CommandList.getGroupCmdPosX(GG_CMDNAME, GG_CMDNAME + 4);
		int _close_y = CommandList.getGroupCmdPosY(GG_CMDNAME, GG_CMDNAME + 4);
		// The close command swaps to its pressed image while CommandList reports it as selected.
		int idx = CommandList.getSelectIdx();
		int close_res = 10266;
		if( idx == 4 ){
			close_res = 10352;
		}
		BaseRes.drawPng(close_res, _close_x, _close_y, 0);
		// Page indicator centred in the slot reserved for command 1, showing curpage of totalpage.
		UIHandler.drawPageDou( CommandList.getGroupCmdPosX(GG_CMDNAME, GG_CMDNAME + 1)+UIHandler.getPageDouW()/2, 
				CommandList.getGroupCmdPosY(GG_CMDNAME, GG_CMDNAME + 1), 
				curpage, totalpage);
	}
	
	/**
	 * Prepares the detail view inside the list dialog's inner box: stores the text, places the
	 * return and close buttons, and sizes the InfoPanel to the full wrapped text height so it can
	 * scroll.
	 */
	public static void initNoticeDetail(String content){
		int _x = GG_CONNENT_X + 10;
		int _y = GG_CONNENT_Y + 50;
		int _w = GG_CONNENT_W - 20;
		int _h = GG_CONNENT_H - 100;
		noticeDetailX = _x;
		noticeDetailY = _y;
		noticeDetailW = _w;
		noticeDetailH = _h;
		noticeContent = content;
		
		int _cmdW = UtilAPI.getButtonWidth(17);
		int _cmdH = UtilAPI.getButtonHeight(17);
		int _cmdX = noticeDetailX + noticeDetailW - _cmdW;
		int _cmdY = noticeDetailY + noticeDetailH + 5;
		noticeDetailReturnPos = new short[]{(short)_cmdX, (short)_cmdY, (short)_cmdW, (short)_cmdH};
		
		// Height of the text once wrapped to the panel width minus 20 px; the InfoPanel uses it as
		// its scrollable content size.
		int _infoH = UtilAPI.getStringInRectHeight(content, noticeDetailW - 20);
		InfoPanel.destroy(noticeDetailInfoPanel);
		InfoPanel.newInfoPanel(noticeDetailInfoPanel, new short[]{(short)_x, (short)_y, (short)(_w-20), (short)_h});
		InfoPanel.setSize(noticeDetailInfoPanel, noticeDetailW-20, _infoH);
		
		int close_n_id = 10266;
		int close_s_id = 10352;
		int close_w = BaseRes.getResWidth(close_n_id, 0);
		int close_h = BaseRes.getResHeight(close_n_id, 0);
		int close_x = GG_CONNENT_X+GG_CONNENT_W-close_w;
		int close_y = GG_CONNENT_Y;
		noticeDetail_closeBtn = new int[]{close_x, close_y, close_w, close_h, close_n_id, close_s_id};
	}
	
	/**
	 * Two-step button handling: when runButtonSelect returns 0, a touch on return or close records
	 * which one and starts the button-select effect; when it later returns 2, this reports 0 for
	 * return and 1 for close. Every other frame returns -1.
	 */
	public static int runNoticeDetail(){
		InfoPanel.run(noticeDetailInfoPanel);
		int rs = valneRen.game.UtilAPI.runButtonSelect();
		if (rs == 0) {
			noticeDetailSel = -1;
			if(BaseInput.isPointAction(1, noticeDetailReturnPos[0], noticeDetailReturnPos[1], noticeDetailReturnPos[2], noticeDetailReturnPos[3])) {
				valneRen.game.UtilAPI.initButtonSelect(noticeDetailReturnPos[0], noticeDetailReturnPos[1], noticeDetailReturnPos[2], noticeDetailReturnPos[3]);
				noticeDetailSel = 1;
				return -1;
			}
			if(BaseInput.isPointAction(1, noticeDetail_closeBtn[0], noticeDetail_closeBtn[1], noticeDetail_closeBtn[2], noticeDetail_closeBtn[3])) {
				valneRen.game.UtilAPI.initButtonSelect(noticeDetail_closeBtn[0], noticeDetail_closeBtn[1], noticeDetail_closeBtn[2], noticeDetail_closeBtn[3]);
				noticeDetailSel = 2;
				return -1;
			}
		}
		if (rs == 2) {
			if( noticeDetailSel == 1){
				return 0;
			}else if (noticeDetailSel == 2) {
				return 1;
			}
		}
		return -1;
	}
	
	public static void drawNoticeDetail(){
		valneRen.game.UtilAPI.drawBox(27, GG_CONNENT_X, GG_CONNENT_Y, GG_CONNENT_W, GG_CONNENT_H);
		valneRen.game.UtilAPI.drawBox(28, noticeDetailX, noticeDetailY, noticeDetailW, noticeDetailH);
		int _title_res = 8289;
		int _title_w = BaseRes.getResWidth(_title_res, 0);
		int _title_h = BaseRes.getResHeight(_title_res, 0);
		BaseRes.drawPng(_title_res, GG_CONNENT_X+(GG_CONNENT_W-_title_w)/2, GG_CONNENT_Y+15, 0);
		
		// Element 5 of the panel info is the scroll offset; subtracting it from the text's y
		// scrolls the text inside the clip rectangle passed to drawStringRect.
		short[] info = InfoPanel.getPosInfo(noticeDetailInfoPanel);
		int _infoScrY = info[5];
		int _infoX = noticeDetailX + 5;
		int _infoY = noticeDetailY + 5;
		int _infoW = noticeDetailW - 10;
		int _infoH = noticeDetailH - 10;
		
		valneRen.game.UtilAPI.drawBox(5, _infoX, _infoY, _infoW, _infoH);
		InfoPanel.drawScroll(noticeDetailInfoPanel, _infoX+_infoW-15,_infoY, _infoH);
		BasePaint.setColor(UIHandler.SysFontColor[1]);
		BasePaint.drawStringRect(noticeContent, _infoX+10, _infoY+5-_infoScrY , 
				_infoX+10, _infoY, _infoW-20, _infoH-10);
		UtilAPI.drawButton(17, noticeDetailReturnPos[0], noticeDetailReturnPos[1], 2547, noticeDetailSel==1?2:0);
		
		int close_id = noticeDetail_closeBtn[4];
		if( noticeDetailSel == 2 ){
			close_id = noticeDetail_closeBtn[5];
		}
		BaseRes.drawPng(close_id, noticeDetail_closeBtn[0], noticeDetail_closeBtn[1], 0);
	}
	
	/**
	 * Paint order sets overlap: head, resources and scene buttons first, alerts and activities
	 * later, and the open popup last so it covers the HUD.
	 */
	public static void draw(){
		drawHeadUI();
		drawResourses();
		drawSceneInfo();
		if(sceneType == 1){
			drawFiefChange();
		}else {
			drawMapPos();
		}
		drawShowWarnMsg();
		drawTaskInfo();
		drawRightArea();
		drawArmyActionInfo();
		drawBottomArea();
		drawActivityInfo();
		drawTimeNum();
		drawNotchCtrl();
		drawBattleSimulator();
		
		if(state == 1){
			if(status == ACTTYPE_INTO_抢城夺宝){
				BattleField.drawIndiana();
			}else if(status == ACTTYPE_INTO_GAMESET){
				Login.drawGameSet();
			}else if(status == ACTTYPE_INTO_公告){
				drawGG();
			}else if(status == ACTTYPE_INTO_公告详情){
				drawNoticeDetail();
			}else if(status == ACTTYPE_INTO_封地切换){
				drawChangeFiefUI();
			}else if(status == ACTTYPE_INTO_刘海屏设置){
				NotchCtrl.draw();
			}else if(status == ACTTYPE_INTO_载入所有公告列表){
				drawLoadAllNotice();
			}
		}
	}
	
	/**
	 * Moves the avatar right by the notch length plus the left safe margin and down by the top
	 * margin, and keeps the clock x in step.
	 */
	private static void initHeadUI(){
		headPos[0] = (short)(BaseExt.notchLength() + GameManager.getNotchCtrl_left());
		headPos[1] = (short)( GameManager.getNotchCtrl_top());
		timeX = headPos[0] + 32;
	}

	/**
	 * Tapping the avatar opens the role page at index 0 and clears input; a press held on it or a
	 * touch that began on it also claims the frame, the latter marking infieldState as 2.
	 */
	private static int runHeadUI(){
		if(BaseRes.newSprite(head_spirite, head_spirte_res, 0, 0, true) == 0){
			initHeadCommon();
		}
		
		if (UtilAPI.isActionInfield(headPos[0], headPos[1], headPos[2], headPos[3])) {
			int li = 0;
			RoleManager.setInitIdx(li);
			RoleManager.init();
			PageMain.setStatus(PageMain.STATUS_ROLE_NEW);
			BaseInput.clearState();			
		}
		if(UtilAPI.isPressingInfield(headPos[0], headPos[1], headPos[2], headPos[3])){
			return 1;
		}
		if(UtilAPI.isPointStartInfield(headPos[0], headPos[1], headPos[2], headPos[3])){
			infieldState = 2;
			return 1;
		}
		return -1;
	}
	
	/**
	 * Draws the frame base, the portrait picked by matching Role.getHeadIdx() in
	 * ResIdMapping.heads (7842 when nothing matches), the mask, the country title, the experience
	 * bar with its percentage and the level number.
	 */
	private static void drawHeadUI(){
		//绘制头像框
		short hx = headPos[0];
		short hy = headPos[1];
		short resId_yuan0 = 7842;
		BaseRes.drawPng(9024, hx, hy+1, 0);//主页面头像框底
		//头像图片显示
		for (int i = 0; i < ResIdMapping.heads.length; i++) {
			if (Role.getHeadIdx() == ResIdMapping.heads[i]) {
				resId_yuan0 = ResIdMapping.headYuanRes[i];
				break;
			}
		}
		
		BaseRes.drawPng(resId_yuan0, hx, hy+5, 0);
		BaseRes.drawPng(9025, hx, hy-1, 0);//主页遮罩
		
		BasePaint.setFont(0, UIHandler.comFontSizeFour);

		String countryName = Country.getFlagTitle();
		int x2 = hx + 5;
		int y2 = hy + 2;
		//绘制国家头衔
		BasePaint.setColor(0xffff);
		int len = BasePaint.getStringWidth(countryName);
		int fonth = BasePaint.getFontHeight();
		// A fixed 22 px line height is used to centre the title, whatever the font height just
		// measured.
		fonth = 22;
		int stry = GameManager.getNotchCtrl_top()+ (fonth-BasePaint.getFontHeight())/2;
		if(len < 18){
			BasePaint.drawString(countryName, x2 + 2, stry+3, 0);
		}else{
			BasePaint.drawString(countryName, x2 + 2, stry+3, 0);
		}
		
		//经验条绘制
		BasePaint.setFont(0, 12);
		int ex = hx + 75;
		int ey = hy + 25;
		int imgW = BaseRes.getResWidth(9026, 0);
		int imgH = BaseRes.getResHeight(9026, 0);
		// Progress inside the current level. With a level floor of 1000, an honour point total of
		// 1300 and a next-level mark of 2000: levelExp is 300, maxExp is 1000, the bar is clipped
		// to 30% of its width and 30 is printed.
		long curExp = Role.getCurLvHonorPoint();
		long levelExp = Role.getHonorPoint()-curExp;
		if(levelExp<0){
			levelExp=0;
		}
		long maxExp = Role.getNextLvlHonorPoint()-curExp;
		// A zero span would divide by zero below, so it falls back to the whole next-level value.
		if(maxExp==0){
			maxExp=Role.getNextLvlHonorPoint();
		}
		int expNum = (int) (levelExp*100/maxExp);
		BasePaint.setClip(ex,ey,(int) (imgW * levelExp / maxExp), imgH);
		BaseRes.drawPng(9026,ex, ey, 0);
		BasePaint.setClip(0, 0, SCREEN_W, SCREEN_H);
		BasePaint.setFont(0, 8);
		BasePaint.setColor(0xffffff);
		//绘制经验百分比num
		BasePaint.setFont(0, 12);
		// Percentage digits at ex+40, followed by strip cell 12 right after the width drawNum1
		// returns.
		drawClipNum(ex+40+drawNum1(expNum, ex+40, ey, 100), ey, 12);
		//绘制等级背景
		int lx = hx + 58;
		int ly = hy + 18;
		BaseRes.drawPng(9023, lx, ly, 0);
		int numRes = 5;
		int imgW1 = BaseRes.getResWidth(9023, 0);
		int imgH1 = BaseRes.getResHeight(9023, 0);
		int numh = BaseRes.getResHeight(valneRen.game.UtilAPI.NUMRES[numRes], 0);
		// First call only measures (last argument false) so the second can centre the level number
		// in its badge.
		int numw = valneRen.game.UtilAPI.drawNum(numRes, Role.getLevel(), -1, 0, 0, false);
		//绘制等级数值number
		numw = valneRen.game.UtilAPI.drawNum(numRes, Role.getLevel(), -1, lx + (imgW1 - numw) / 2, ly + (imgH1 - numh) / 2, true);

		BasePaint.resetDefaultFont();
	}
	
	private static void initHeadCommon(){
		SCREEN_W = BaseUtil.getScreenW();
		SCREEN_H = BaseUtil.getScreenH();
		headPos[0] = (short)(BaseExt.notchLength() + GameManager.getNotchCtrl_left());
		headPos[1] = (short)( GameManager.getNotchCtrl_top());
	}
	
	private static int runResourses(){
		return -1;
	}
	
	/**
	 * Draws coin, food and population along the top, starting 70 px right of the avatar's notch
	 * offset and stepping 80 px per item.
	 */
	private static void drawResourses(){
		BasePaint.setColor(0xffffff);
		int cx = 70+BaseExt.notchLength()+GameManager.getNotchCtrl_left();
		int cy = 3+GameManager.getNotchCtrl_top();
		BaseRes.drawPng(1752, cx, cy, 0);
		String testStr = "";
		long coinNum = Role.getCoin();
		// Coin and food are capped at 999990000 and drawn with maxNum 99999, so larger values
		// switch drawNum1 to units of ten thousand.
		if(coinNum > 999990000){
			coinNum = 999990000;
		}
		// Vertical offset that centres the digit strip on the icon, measured against the
		// population icon's height.
		int cH = (BaseRes.getResHeight(1732, 0)-BaseRes.getResHeight(numberRes1, 0))/2;
		drawNum1(coinNum, cx+18, cy+cH, 99999);
		
		cx += 80;
		cy += 0;
		BaseRes.drawPng(1730, cx, cy, 0);
		long foodNum = Role.getFood();
		if(foodNum > 999990000){
			foodNum = 999990000;
		}
		drawNum1(foodNum, cx+18, cy+cH, 99999);
		
		cx += 80;
		cy += 0;
		BaseRes.drawPng(1732, cx, cy, 0);
		long populationCur = Role.getPopulation();
		long populationMax = Role.getPopulationMax();
		// Population current and maximum are each capped at 999999 and drawn digit by digit, with
		// strip cell 11 between them; w advances one cell per glyph.
		if(populationCur > 999999){
			populationCur = 999999;
		}
		if(populationMax > 999999){
			populationMax = 999999;
		}
		testStr = populationCur + "";
		// 绘制人口
		int w = 15;
		cy += 2;
		for (int i = 0; i < testStr.length(); i++) {
			drawClipNum(cx + w, cy, BaseUtil.intValue(testStr.substring(i, i + 1)));
			w += numSpace1;
		}
		drawClipNum(cx + w, cy, 11);
		w += numSpace1;
		testStr = populationMax + "";
		for (int i = 0; i < testStr.length(); i++) {
			drawClipNum(cx + w, cy, BaseUtil.intValue(testStr.substring(i, i + 1)));
			w += numSpace1;
		}
	}

	/**
	 * Lays out the top bar right to left from the right edge minus notch and safe margin, then
	 * stacks the drop-down entries under ZhangeChang. The last element of World_Fief_pos takes its
	 * height from the Manager image.
	 */
	private static void initSceneInfo(){
		int iconMoveUp = FrontUI.iconMoveUp;
		World_Fief_pos = new short[] {
				(short)(UIHandler.SCREEN_W - BaseRes.getResWidth(10263, 0) - iconMoveUp - iconMoveUp -
						BaseExt.notchLength()-GameManager.getNotchCtrl_right()),
				(short)(iconMoveUp +GameManager.getNotchCtrl_top()),
				(short)BaseRes.getResWidth(10263, 0),
				(short)BaseRes.getResHeight(10262, 0)
		};
		Manager_pos = new short[] { 
				(short) (World_Fief_pos[0] - BaseRes.getResWidth(10262, 0) - iconMoveUp*3), 
				(short)(iconMoveUp +GameManager.getNotchCtrl_top()),
				(short) (BaseRes.getResWidth(10262, 0)), 
				(short) (BaseRes.getResHeight(10262, 0))
				};
		ZhangeChang_pos = new short[]{
				(short)(Manager_pos[0] - BaseRes.getResWidth(10261, 0) - iconMoveUp*3),
				(short)(iconMoveUp +GameManager.getNotchCtrl_top()),
				(short)BaseRes.getResWidth(10261, 0),
				(short)BaseRes.getResHeight(10261, 0)
				};
		War_pos = new short[] { 
				(short) (ZhangeChang_pos[0] - BaseRes.getResWidth(10260, 0) - iconMoveUp*3), 
				(short)(iconMoveUp +GameManager.getNotchCtrl_top()),
				(short) (BaseRes.getResWidth(10260, 0)), (short) (BaseRes.getResHeight(10260, 0)) };
		
		
				int interval = 5;
				// The first entry starts below the drop-down background image, whose height is
				// added before the 5 px gap.
				FB_pos = new short[] {
						(short)(ZhangeChang_pos[0] + (ZhangeChang_pos[2]-BaseRes.getResWidth(10133, 0))/2), 
						(short)(ZhangeChang_pos[1] + ZhangeChang_pos[3]+BaseRes.getResHeight(10265, 0)+interval), 
						(short)(BaseRes.getResWidth(10133, 0)), 
						(short)(BaseRes.getResHeight(10133, 0))
				};
				
				ChuangGuan_pos = new short[] {
						(short)(ZhangeChang_pos[0] + (ZhangeChang_pos[2]-BaseRes.getResWidth(10134, 0))/2), 
						(short)(FB_pos[1] + FB_pos[3]+interval), 
						(short)(BaseRes.getResWidth(10134, 0)), 
						(short)(BaseRes.getResHeight(10134, 0))
				};
				// The Vietnamese build uses a different image, so DuoCheng_pos takes that image's
				// size.
				if(LoginNew.isVN()){
					DuoCheng_pos = new short[] {
							(short)(ZhangeChang_pos[0] + (ZhangeChang_pos[2]-BaseRes.getResWidth(10694, 0))/2), 
							(short)(ChuangGuan_pos[1] + ChuangGuan_pos[3]+interval), 
							(short)(BaseRes.getResWidth(10694, 0)), 
							(short)(BaseRes.getResHeight(10694, 0))
					};
				}else{
					DuoCheng_pos = new short[] {
							(short)(ZhangeChang_pos[0] + (ZhangeChang_pos[2]-BaseRes.getResWidth(10680, 0))/2), 
							(short)(ChuangGuan_pos[1] + ChuangGuan_pos[3]+interval), 
							(short)(BaseRes.getResWidth(10680, 0)), 
							(short)(BaseRes.getResHeight(10680, 0))
					};
				}
				
				Yabiao_pos = new short[] {
						(short)(ZhangeChang_pos[0]	+ (ZhangeChang_pos[2]-BaseRes.getResWidth(12158, 0))/2),
						(short)(DuoCheng_pos[1]+DuoCheng_pos[3]+interval),
						(short)(BaseRes.getResWidth(12158, 0)), 
						(short)(BaseRes.getResHeight(12158, 0))
				};
				
				GGZJ_pos = new short[]{
						(short)(ZhangeChang_pos[0] + (ZhangeChang_pos[2]-BaseRes.getResWidth(13131, 0))/2), 
						(short)(Yabiao_pos[1] + Yabiao_pos[3]+interval), 
						(short)(BaseRes.getResWidth(13131, 0)), 
						(short)(BaseRes.getResHeight(13131, 0))
						
				};
				
	}
	
	/**
	 * Stores type as sceneType and loads the active-degree data, then handles taps on the top bar
	 * and the drop-down, then pressed flags, and finally marks touches that began in the top
	 * strip. Returns 1 when it consumed the touch, -1 otherwise.
	 */
	private static int runSceneInfo(int type){
		sceneType = type;
		ActiveDegree.loadActiveDegreeRMS();
		if(UtilAPI.isActionInfield(World_Fief_pos[0], World_Fief_pos[1], World_Fief_pos[2], World_Fief_pos[3])){
			if(sceneType == 0){
				// From the world map, enters the fief FiefScene has selected, or the first fief
				// when that index is out of range; if World.enterFief reports type 1, the fief
				// manager opens on tab 1.
				int index = FiefScene.getCurFiefIdx();
				long fiefId = Fief.getId(0);
				if(index >= 0 && index < Fief.getCurFiefs().length){
					fiefId = Fief.getId(index);
				}
				int _type = World.enterFief(-1, fiefId);
				if( _type == 1 ){
					FiefManager.changeTabIdx(1);
				}
				isShowZhangchang = false;
				return 1;
			}
			// From a fief, starts loading the world scene (mode 2) and flips sceneType to 0 at
			// once so the button image changes.
			if (sceneType == 1) {
				SceneLoading.init(2);
				sceneType = 0;
				UIHandler.setIsCapturing(true);
				isShowZhangchang = false;
				return 1;
			}
		}else if (UtilAPI.isActionInfield(Manager_pos[0], Manager_pos[1], Manager_pos[2], Manager_pos[3])) {
			// Opens fief management for the current new-scene fief, saving the present page as the
			// temp status, and turns off the fief main-interface effect while keeping the
			// exception effect as it was.
			long curFiefId = -1;
			curFiefId = FiefNewScene.getCurFiefId();
			PageMain.setTempStatus(PageMain.getStatus());
			FiefManager.setCurFiefId(curFiefId );
			FiefManager.init();
			PageMain.setStatus(PageMain.STATUS_FIEF);
			if (GameManager.getIsisFiefEff()) {
				GameManager.closeMainInterfaceEff(GameManager.getIsExceptionEff(), false);
			}
			
			return 1;
		}else if(UtilAPI.isActionInfield(War_pos[0], War_pos[1], War_pos[2], War_pos[3])){
			// Expedition starts from Expedition's fief, or from the new-scene fief on that map,
			// and falls back to the first fief when neither is set.
			long fiefId = Expedition.getCurFiefId();
			if( PageMain.getStatus() == PageMain.STATUS_NEWFIEF_MAP ){
				fiefId = FiefNewScene.getCurFiefId();
			}
			if(fiefId == -1){
				fiefId = Fief.getId(0);
				FiefManager.setCurFiefId(fiefId);
			}
			PageMain.setTempStatus(PageMain.getStatus());
			PageMain.setStatus(PageMain.STATUS_EXPEDITION);
			Expedition.init(fiefId);
			if (GameManager.getIsExceptionEff()) {
				GameManager.closeMainInterfaceEff( false, GameManager.getIsisFiefEff());
			}
			isShowZhangchang = false;
			return 1;
		}else if(UtilAPI.isActionInfield(ZhangeChang_pos[0], ZhangeChang_pos[1], ZhangeChang_pos[2], ZhangeChang_pos[3])){
			isShowZhangchang = !isShowZhangchang;
			return 1;
		}else if (UtilAPI.isActionInfield( War_pos[0]-60,War_pos[1], 50, 50 )){
			UIHandler.returntype = !UIHandler.returntype;
		}else if(isShowZhangchang){
			if(UtilAPI.isActionInfield(Yabiao_pos[0], Yabiao_pos[1], Yabiao_pos[2], Yabiao_pos[3])){
				// Without a corps the tap sends the player to the country page on menu 3 with a
				// tip instead of opening escort.
				if (Country.getCurCountryCorpsId() == -1) {
					PageMain.setTempStatus(PageMain.getStatus());
					PageMain.setStatus(PageMain.STATUS_COUNTRY);
					CountryManager.init();
					CountryManager.setMainMenuIdx(3);
					valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(178, "di_提示没有军团", null), 1);
				}else {
					PageMain.setTempStatus(PageMain.getStatus());
					PageMain.setStatus(PageMain.STATUS_YABIAO);
					Escorts.init();
				}
				isShowZhangchang = false;
				return 1;
			}else if(UtilAPI.isActionInfield(DuoCheng_pos[0], DuoCheng_pos[1], DuoCheng_pos[2], DuoCheng_pos[3])){
				BattleField.init(2, 0);
				BattleField.initIndiana();
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(PageMain.STATUS_BATTLEFIELD);
				isShowZhangchang = false;
				return 1;
			}else if(UtilAPI.isActionInfield(ChuangGuan_pos[0], ChuangGuan_pos[1], ChuangGuan_pos[2], ChuangGuan_pos[3])){
				BattleField.init(1, 0);
				BattleField.setBattling(runType);
				
				// Done once per process: record 2 of the per-account store receives a single 0
				// byte.
				if (!isChuangGuanPressed) {
					isChuangGuanPressed = true;
					String rmsName = FrontUI.getFUIRmsName();
					int id = 2;
					byte[] data = new byte[1];
					data[0] = 0;
					BaseIO.openRms(rmsName);
					BaseIO.setRecord(rmsName, id, data);
					BaseIO.closeRms(rmsName);
				}
				
				isShowZhangchang = false;
				BattleField.initContinuPointBattling();
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(PageMain.STATUS_BATTLEFIELD);
				return 1;
			}else if(UtilAPI.isActionInfield(FB_pos[0], FB_pos[1], FB_pos[2], FB_pos[3])){
				GameCopyer.isFBCarton = false;
				PageMain.setTempStatus(PageMain.getStatus());
				GameCopyer.initial(4);
				isShowZhangchang = false;
				return 1;
			}else if(UtilAPI.isActionInfield(GGZJ_pos[0], GGZJ_pos[1], GGZJ_pos[2], GGZJ_pos[3])){
				PageMain.setStatus(PageMain.STATUS_GGZJ);
				GGZJ.init();
				isShowZhangchang = false;
				return 1;
			}else if(UtilAPI.isActionInfield(0 , 0, SCREEN_W, SCREEN_H)){
				isShowZhangchang = false;
			}
		}
		
		// Pressed flags follow the same priority as the taps above; with nothing held, every
		// top-bar and drop-down flag is cleared, including the Arena and Liubu ones.
		if(UtilAPI.isPressingInfield(World_Fief_pos[0], World_Fief_pos[1], World_Fief_pos[2], World_Fief_pos[3])){
			if(sceneType == 0){
				isPressingFief = true;
				return 1;
			}else if(sceneType == 1){
				isPressingWorld = true;
				return 1;
			}
		}else if(UtilAPI.isPressingInfield(Manager_pos[0], Manager_pos[1], Manager_pos[2], Manager_pos[3])){
			isPressingNeiZheng = true;
			return 1;
		}else if(UtilAPI.isPressingInfield(War_pos[0], War_pos[1], War_pos[2], War_pos[3])){
			isPressingWar = true;
			return 1;
		}else if(UtilAPI.isPressingInfield(ZhangeChang_pos[0], ZhangeChang_pos[1], ZhangeChang_pos[2], ZhangeChang_pos[3])){
			isPressingZhangchang = true;
			return 1;
		}else if(isShowZhangchang){
			if(UtilAPI.isPressingInfield(Yabiao_pos[0], Yabiao_pos[1], Yabiao_pos[2], Yabiao_pos[3])) {
				isPressingYabiao = true;
				return 1;
			}else if(UtilAPI.isPressingInfield(DuoCheng_pos[0], DuoCheng_pos[1], DuoCheng_pos[2], DuoCheng_pos[3])){
				isPressingDuoCheng = true;
				return 1;
			}else if(UtilAPI.isPressingInfield(ChuangGuan_pos[0], ChuangGuan_pos[1], ChuangGuan_pos[2], ChuangGuan_pos[3])){
				isPressingChuangGuan = true;
				return 1;
			}else if(UtilAPI.isPressingInfield(FB_pos[0], FB_pos[1], FB_pos[2], FB_pos[3])){
				isPressingFB = true;
				return 1;
			}else if(UtilAPI.isPressingInfield(GGZJ_pos[0], GGZJ_pos[1], GGZJ_pos[2], GGZJ_pos[3])){
				isPressingGGZJ = true;
				return 1;
			}else {
				isPressingFief = false;
				isPressingWorld = false;
				isPressingWar = false;
				isPressingNeiZheng = false;
				isPressingZhangchang = false;
				isPressingDuoCheng = false;
				isPressingChuangGuan = false;
				isPressingFB = false;
				isPressingArena = false;
				isPressingLiubu = false;
				isPressingYabiao = false;
				isPressingGGZJ = false;
			}
		}else {
			isPressingFief = false;
			isPressingNeiZheng = false;
			isPressingWorld = false;
			isPressingWar = false;
			isPressingZhangchang = false;
			isPressingDuoCheng = false;
			isPressingChuangGuan = false;
			isPressingFB = false;
			isPressingArena = false;
			isPressingLiubu = false;
			isPressingYabiao = false;
			isPressingGGZJ = false;
		}
		// The strip spans 3*spaceW from the class-load screen width, not the live World_Fief_pos
		// layout.
		if(UtilAPI.isPointStartInfield(SCREEN_W-3*spaceW, warY, 3*spaceW, spaceW)){//点击起始于顶部按钮区域
			infieldState = 2;
		}
		return -1;
	}
	
	/**
	 * Expanded means shown: passing true makes the task panel visible again.
	 */
	public static void setIsTaskInfoExp(boolean isExpanded){
		isTaskHide = !isExpanded;
	}
	
	/**
	 * Ignores type and returns a fresh copy of War_pos.
	 */
	public static int[] getSceneInfoPos(int type){
		return new int[]{War_pos[0], War_pos[1], War_pos[2], War_pos[3]};
	}
	
	/**
	 * The world/fief button is bottom-aligned in its slot: y is top plus slot height minus image
	 * height, less iconMoveUp while pressed. A null World_Fief_pos in the fief scene triggers a
	 * full init first.
	 */
	private static void drawSceneInfo(){
		if(sceneType == 0){
			BaseRes.drawPng(10263, World_Fief_pos[0], World_Fief_pos[1] - (isPressingFief?iconMoveUp:0)+
					World_Fief_pos[3]-BaseRes.getResHeight(10263, 0), 0);
		}else if(sceneType == 1){
			if(World_Fief_pos == null){
				init();
			}
			BaseRes.drawPng(10264, World_Fief_pos[0], World_Fief_pos[1] - (isPressingWorld?iconMoveUp:0)+
					World_Fief_pos[3]-BaseRes.getResHeight(10264, 0), 0);
		}
			BaseRes.drawPng(10262, Manager_pos[0], Manager_pos[1] - (isPressingNeiZheng?iconMoveUp:0), 0);
			BaseRes.drawPng(10260, War_pos[0], War_pos[1] - (isPressingWar?iconMoveUp:0), 0);
			BaseRes.drawPng(10261, ZhangeChang_pos[0], ZhangeChang_pos[1] - (isPressingZhangchang?iconMoveUp:0), 0);
		
		if(isShowZhangchang){
			//绘制背景框
			BaseRes.drawPng(10265, ZhangeChang_pos[0]+(ZhangeChang_pos[2] - BaseRes.getResWidth(10265, 0) )/2,
					ZhangeChang_pos[1]+ZhangeChang_pos[3] + 5, 0);
			
			BaseRes.drawPng(12158, Yabiao_pos[0], Yabiao_pos[1] - (isPressingYabiao?iconMoveUp:0), 0);
			
			BaseRes.drawPng(10134, DuoCheng_pos[0], DuoCheng_pos[1] - (isPressingDuoCheng?iconMoveUp:0), 0);
			
			BaseRes.drawPng(10133, ChuangGuan_pos[0], ChuangGuan_pos[1] - (isPressingChuangGuan?iconMoveUp:0), 0);
			
			BaseRes.drawPng(10132, FB_pos[0], FB_pos[1] - (isPressingFB?iconMoveUp:0), 0);
				
			BaseRes.drawPng(13131, GGZJ_pos[0], GGZJ_pos[1] - (isPressingGGZJ?iconMoveUp:0), 0);

		}
	}
	
	/**
	 * A tap on the arrow image plus the name plate toggles isPressedFiefChange and returns 1; on a
	 * later frame with no tap the set flag opens the fief-switch popup (state 1) and clears input
	 * and the flag. In between, curFief is updated to the index whose id matches the scene's fief,
	 * keeping the old index when none does.
	 */
	private static int runFiefChange(){
		if (UtilAPI.isActionInfield(Fief_Desc_pos[0]-BaseRes.getResWidth(873, 0), Fief_Desc_pos[1],
				Fief_Desc_pos[2] + BaseRes.getResWidth(873, 0), Fief_Desc_pos[3])) {
			if(isPressedFiefChange){
				isPressedFiefChange = false;
			}else{
				isPressedFiefChange = true;
			}
			return 1;
		}else if(UtilAPI.isPressingInfield(Fief_Desc_pos[0]-BaseRes.getResWidth(873, 0), Fief_Desc_pos[1],
				Fief_Desc_pos[2] + BaseRes.getResWidth(873, 0), Fief_Desc_pos[3])){
			isPressingFiefChange = true;
			return 1;
		}
		isPressingFiefChange = false;
		long[] curFiefs = Fief.getCurFiefs();
		long fiefId = FiefNewScene.getCurFiefId();
		for(int i = 0; i < curFiefs.length; i++){
			if (fiefId == curFiefs[i]) {
				curFief = i;
			}
		}
		curFiefName = Fief.getName(curFief);
		if(isPressedFiefChange){
			state = 1;
			status = ACTTYPE_INTO_封地切换;
			FiefManager.init();
			FiefManager.initComListChoose(0, 0);
			FiefManager.status = 1;
			BaseInput.clearState();
			isPressedFiefChange = false;
		}
		return -1;
	}
	
	/**
	 * The name plate sits right-aligned inside the notch and right margin, 3*iconMoveUp below the
	 * world/fief button.
	 */
	private static void initFeifChange(){
		Fief_Desc_pos = new short[]{
				(short) (UIHandler.SCREEN_W - iconMoveUp - BaseRes.getResWidth(868, 0) - 
						BaseExt.notchLength()-GameManager.getNotchCtrl_right()),
				(short)(World_Fief_pos[1] + World_Fief_pos[3] + iconMoveUp*3),
				(short)BaseRes.getResWidth(868, 0),
				(short)BaseRes.getResHeight(868, 0)
		};
	}
	
	/**
	 * Draws the normal or pressed arrow left of the plate, then the name. Names over 4 characters
	 * scroll left 2 px each time more than 150 ms have passed and wrap after their full width, so
	 * an 80 px name needs 40 steps, about 6 seconds, per pass.
	 */
	private static void drawFiefChange(){
		BasePaint.setColor(0xffffff);
		if(!isPressingFiefChange){
			BaseRes.drawPng(873, Fief_Desc_pos[0]-BaseRes.getResWidth(873, 0), Fief_Desc_pos[1], 0);
		}else {
			BaseRes.drawPng(874, Fief_Desc_pos[0]-BaseRes.getResWidth(874, 0), Fief_Desc_pos[1], 0);
		}
		
		BaseRes.drawPng(868, Fief_Desc_pos[0], Fief_Desc_pos[1], 0);
		//名称过长时滚动显示
		if (curFiefName.length() > 4) {
			if (startTime == 0) {
				startTime = PageMain.getCurTime();
				curTime = startTime;
			}
			curTime = PageMain.getCurTime();
			BasePaint.setClip(Fief_Desc_pos[0] + 5, Fief_Desc_pos[1], Fief_Desc_pos[2]-10, Fief_Desc_pos[3]);
			int offsetX = 2;
			int msgW = BasePaint.getStringWidth(curFiefName);
			if (curTime - startTime > 150) {
				if (scrollX < msgW) {
					scrollX+=offsetX;
				} else {
					scrollX = 0;
				}
				startTime = PageMain.getCurTime();
			}
			BasePaint.drawString(curFiefName, Fief_Desc_pos[0] + 5-scrollX, Fief_Desc_pos[1] + (Fief_Desc_pos[3]-BasePaint.getFontHeight())/2, 0);
			BasePaint.setClip( 0, 0, SCREEN_W, SCREEN_H );
		}else {
			BasePaint.drawString(curFiefName, Fief_Desc_pos[0] + (Fief_Desc_pos[2]-BasePaint.getStringWidth(curFiefName))/2,Fief_Desc_pos[1] + (Fief_Desc_pos[3]-BasePaint.getFontHeight())/2, 0);
		}
	}
	
	/**
	 * On the world map the plate area opens World's point-set menu on tap; a held press reuses
	 * isPressingFiefChange for the pressed image.
	 */
	private static int runMapPos(){
		if(!isMapHide){
			if(UtilAPI.isActionInfield(Fief_Desc_pos[0] - BaseRes.getResWidth(10159, 0), Fief_Desc_pos[1],
				Fief_Desc_pos[2] + BaseRes.getResWidth(10159, 0), Fief_Desc_pos[3])){
				World.initPointSetMenu();
				return 1;
			}else if(UtilAPI.isPressingInfield(Fief_Desc_pos[0] - BaseRes.getResWidth(10159, 0), Fief_Desc_pos[1],
					Fief_Desc_pos[2] + BaseRes.getResWidth(10159, 0), Fief_Desc_pos[3])){
				isPressingFiefChange = true;
				return 1;
			}
			isPressingFiefChange = false;
		}
		return -1;
	}
	
	/**
	 * Shows map coordinates as mapOffX/64+3 and mapOffY/64+2 with strip cell 13 between them;
	 * mapOffX 640 and mapOffY 320 read 13 and 7.
	 */
	private static void drawMapPos(){
		if(!isMapHide){
			if (!isPressingFiefChange) {
				BaseRes.drawPng(10159, Fief_Desc_pos[0] - BaseRes.getResWidth(10159, 0), Fief_Desc_pos[1]+1, 0);
			}else {
				BaseRes.drawPng(10252, Fief_Desc_pos[0] - BaseRes.getResWidth(10159, 0), Fief_Desc_pos[1]+1, 0);
			}
			BaseRes.drawPng(868, Fief_Desc_pos[0], Fief_Desc_pos[1], 0);
			long curFiefId = FiefNewScene.getCurFiefId();
			long cityId = Fief.getCityId(0);
			if(curFiefId >= 0){
				int curFiefIdx = Fief.getIdx(curFiefId);
				if(curFiefIdx >= 0){
					cityId = Fief.getCityId(curFiefIdx);
				}
			}
			int numH = BaseRes.getResHeight(numberRes1, 0);
			int tx = World.mapOffX/64+3;
			int ty = World.mapOffY/64+2;
			
			String tStr = "";
			BasePaint.drawString(tStr, Fief_Desc_pos[0]+5, Fief_Desc_pos[1] + (Fief_Desc_pos[3]-BasePaint.getFontHeight())/2, 0);
			int x1 = drawNum1(tx, Fief_Desc_pos[0]+BasePaint.getStringWidth(tStr)+30, Fief_Desc_pos[1]+(Fief_Desc_pos[3]-numH)/2, 999);
			drawClipNum(Fief_Desc_pos[0]+BasePaint.getStringWidth(tStr)+30+x1, Fief_Desc_pos[1] + (Fief_Desc_pos[3]-numH)/2, 13);
			drawNum1(ty, Fief_Desc_pos[0]+BasePaint.getStringWidth(tStr)+35+x1, Fief_Desc_pos[1]+(Fief_Desc_pos[3]-numH)/2, 999);
		}
	}
	
	private static void initShowWarnMsg(){
		
	}
	
	/**
	 * The hit rectangle exists only after drawShowWarnMsg has built it, so nothing happens before
	 * the warning has been drawn once.
	 */
	private static int runShowWarnMsg(){
		if(GAME_WARNING_BTN_POS != null
				&& BaseInput.isPointAction(1, GAME_WARNING_BTN_POS[0],
						GAME_WARNING_BTN_POS[1], GAME_WARNING_BTN_POS[2], GAME_WARNING_BTN_POS[3])){
			GAME_WARNING_SHOW = !GAME_WARNING_SHOW;
			BaseInput.clearState();
		}
		return -1;
	}
	
	/**
	 * Places the warning image 235 px plus its width in from the right edge and 85 px below the
	 * top margin, with the toggle button just right of it; the button rectangle is padded 10 px on
	 * every side and cached once.
	 */
	private static void drawShowWarnMsg(){
		if(LoginNew.isShowGameWarnMsg() ){
			int stop_h = GameManager.getNotchCtrl_top();
			int imgW = BaseRes.getResWidth(12038, 0);
			int imgH = BaseRes.getResHeight(12038, 0);
			int x = 5+BaseUtil.getScreenW()-235-imgW - BaseExt.notchLength()-GameManager.getNotchCtrl_right();
			int y = 85 + stop_h;
			if (GAME_WARNING_SHOW) {
				BaseRes.drawPng(12038, x, y, 0);
			}
			int buttonId = 1876;
			x += (imgW + 5);
			y += 5;
			if (GAME_WARNING_BTN_POS == null) {
				int imgW2 = BaseRes.getResWidth(buttonId, 0);
				int imgH2 = BaseRes.getResHeight(buttonId, 0);
				GAME_WARNING_BTN_POS = new short[] { (short)(x - 10),
						(short)(y - 10), (short)(imgW2 + 20), (short)(imgH2 + 20) };
			}
			BaseRes.drawPng(buttonId, x, y, GAME_WARNING_SHOW ? 2:0);
			
		}
	}
	
	private static void initTaskInfo(){
		taskBakX = SCREEN_W - 115 - BaseExt.notchLength()-GameManager.getNotchCtrl_right();
	}
	
	/**
	 * Requests a task-list refresh when TaskManage asks for one, then opens the task module on a
	 * tap on the panel image; a held press on a fixed 93x45 area claims the frame as well.
	 */
	private static int runTaskInfo(){
		if(TaskManage.isNeedUpdateList()){
			TaskManage.reqFlushTaskList();
			TaskManage.setTaskEntrance((byte)5);
		}
		
		if(!isTaskHide && !ishideBottom){
			int stop_h = GameManager.getNotchCtrl_top();
			if(UtilAPI.isActionInfield(taskBakX, taskBakY+stop_h - 25 + 20, BaseRes.getResWidth(10155, 0), BaseRes.getResHeight(10155, 0))){
				PageMain.setTempStatus(PageMain.getStatus());
				TaskMainModule.init();
				PageMain.setStatus(PageMain.STATUS_TASKNEWMAIN);
				return 1;
			}else if(UtilAPI.isPressingInfield(taskBakX, taskBakY+stop_h, 93, 45)){
				return 1;
			}
			if(UtilAPI.isPointStartInfield(taskBakX, taskBakY+stop_h - 25 + 20, BaseRes.getResWidth(10155, 0), BaseRes.getResHeight(10155, 0))){
				infieldState = 2;
			}
		}
		return -1;
	}
	
	private static void drawTaskInfo(){
		if(!isTaskHide && !ishideBottom){
			int x_off = 10;
			int y_off = 20;
			int stop_h = GameManager.getNotchCtrl_top();
			if(LoginNew.GetIsVNORHG() || Properties.getChannelNum().startsWith("02000")){
				BaseRes.drawPng(8067, taskBakX, taskBakY+stop_h - 25 + y_off, 0);
			}else{
				BaseRes.drawPng(10155, taskBakX, taskBakY+stop_h - 25 + y_off, 0);
			}
			
			int j = 0;
			int group = j;
			int taskNum = TaskManage.getTaskNum(group, 1);
			int taskH = 25;
			if (taskNum >= 2) {
				for (int i = 0; i < 2; i++) {
					if (TaskManage.taskTitles != null) {
						BasePaint.setColor(0xffff00);
						String title = "";
						String[] groupTitles = TaskManage.taskTitles[group];
						if (groupTitles[i].length() > 4) {
							title = groupTitles[i].substring(0, 4);
							BasePaint.drawString(title + "..", taskBakX + x_off,
									taskBakY + 2+stop_h + i * taskH + y_off , 0);
						} else {
							BasePaint.drawString(groupTitles[i], taskBakX + x_off,
									taskBakY + 2+stop_h + i * taskH + y_off , 0);
						}

						BaseRes.drawPng(1756, taskBakX + 80, taskBakY + 2+stop_h + i
								* taskH + y_off, 0);
					}
				}
			} else if (taskNum >= 1 && taskNum < 2) {
				if (TaskManage.taskTitles != null) {
					BasePaint.setColor(0xffff00);
					String title = "";
					String[] groupTitles = TaskManage.taskTitles[group];
					if (groupTitles[0].length() > 4) {
						title = groupTitles[0].substring(0, 4);
						BasePaint.drawString(title + "..", taskBakX + x_off,
								taskBakY + 2+stop_h + y_off , 0);
					} else {
						BasePaint.drawString(groupTitles[0], taskBakX + x_off,
								taskBakY + 2+stop_h + y_off , 0);
					}
					BaseRes.drawPng(1756, taskBakX + 80, taskBakY + 2+stop_h + y_off, 0);
				}
				// With exactly one yellow title, the green line reads title index 1.
				if (TaskManage.getTaskNum(group, 0) > 0 && TaskManage.taskTitles != null) {
					BasePaint.setColor(0x00ff00);
					String title = "";
					String[] groupTitles = TaskManage.taskTitles[group];
					if (groupTitles[1].length() > 4) {
						title = groupTitles[1].substring(0, 4);
						BasePaint.drawString(title + "..", taskBakX + x_off,
								taskBakY + 2+stop_h + taskH + y_off , 0);
					} else {
						BasePaint.drawString(groupTitles[1],
								taskBakX + x_off, taskBakY + 2+stop_h + taskH
										+ y_off , 0);
					}
				}
			} else {
				int waitNum = TaskManage.getTaskNum(group, 0);
				if (waitNum > 1) {
					for (int i = 0; i < 2; i++) {
						if (TaskManage.taskTitles != null) {
							BasePaint.setColor(0x00ff00);
							String title = "";
							String[] groupTitles = TaskManage.taskTitles[group];
							if (groupTitles[i].length() > 4) {
								title = groupTitles[i].substring(0, 4);
								BasePaint.drawString(title + "..", taskBakX + x_off,
										taskBakY + 2+stop_h + i * taskH + y_off , 0);
							} else {
								BasePaint.drawString(groupTitles[i], taskBakX + x_off,
										taskBakY + 2+stop_h + i * taskH + y_off , 0);
							}
						}
					}
				} else if (waitNum == 1 && TaskManage.taskTitles != null) {
					BasePaint.setColor(0x00ff00);
					String title = "";
					String[] groupTitles = TaskManage.taskTitles[group];
					if (groupTitles[0].length() > 4) {
						title = groupTitles[0].substring(0, 4);
						BasePaint.drawString(title + "..", taskBakX + x_off,
								taskBakY + 2+stop_h + y_off , 0);
					} else {
						BasePaint.drawString(groupTitles[0], taskBakX + x_off,
								taskBakY + 2+stop_h + y_off , 0);
					}
				}
			}
		}
	}
	/**
	 * Raises the army-update flag when ArmyAction asks, refreshes the mail lists every 30 seconds,
	 * derives isHaveNewMail, and, unless the bars are hidden, handles the Charge, VIP and Mall
	 * buttons.
	 */
	private static int runRightArea(){
		//新邮件检测
		if(ArmyAction.isNeedUpDate(false)){
			isShowArmyActionUpdate = true;
		}
		long cur = BaseUtil.getCurTime();
		if((cur - msgLastUpdateTime)>30 * 1000){
			letterMsgs = MessageManage.getMsgs(34, 0);
			systemMsgs = MessageManage.getMsgs(51, 0);
			docMsgs = MessageManage.getMsgs(19, 0);
			msgLastUpdateTime = cur;
		}
		if((letterMsgs!=null && letterMsgs.length>0) || 
				(systemMsgs!=null && systemMsgs.length>0) || 
				(docMsgs!=null && docMsgs.length>0)){
			isHaveNewMail = true;
		}else {
			isHaveNewMail = false;
		}
		if(ishideBottom){
			
		}else{
			// Recharge opens as a World pop menu on the world map and through
			// FiefNewScene.initUI(30) in a fief.
			if (UtilAPI.isActionInfield(Charge_pos[0], Charge_pos[1], Charge_pos[2], Charge_pos[3])){
				if(sceneType == 0){
					World.status = 4;
					World.initPopMenu(32);
					Recharge.init();
				}else if(sceneType == 1){
					FiefNewScene.initUI(30);
				}
				BaseInput.clearState();
			}else if(UtilAPI.isActionInfield(VIP_pos[0], VIP_pos[1], VIP_pos[2], VIP_pos[3])){
				VipModule.init(1);
				BaseInput.clearState();
			}else if(UtilAPI.isActionInfield(Mall_pos[0], Mall_pos[1], Mall_pos[2], Mall_pos[3])){
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(PageMain.STATUS_MALL_NEW);
				MallNew.init();
			}
			if(UtilAPI.isPressingInfield(Charge_pos[0], Charge_pos[1], Charge_pos[2], Charge_pos[3])) {
				isPressingCharge = true;
				return 1;
			}else if(UtilAPI.isPressingInfield(VIP_pos[0], VIP_pos[1], VIP_pos[2], VIP_pos[3])){
				isPressingVIP = true;
				return 1;
			}else if(UtilAPI.isPressingInfield(Mall_pos[0], Mall_pos[1], Mall_pos[2], Mall_pos[3])){
				isPressingMall = true;
				return 1;
			}else {
				isPressingCharge = false;
				isPressingVIP = false;
				isPressingMall = false;
			}
			// A touch that began anywhere in the right column marks infieldState 2, even outside
			// the three icons.
			if(UtilAPI.isPointStartInfield(rightAreaX, rightAreaY, rightAreaOpWidth, rightAreaOpLength+2*rightIconSpaceY)){//点击起始于右侧按钮区域
				infieldState = 2;
			}
		}
		return -1;
	}
	
	private static void drawRightArea(){
		if(ishideBottom){
			
		}else {
			BaseRes.drawPng(10146, Charge_pos[0], Charge_pos[1] - (isPressingCharge?iconMoveUp:0), 0);
			BaseRes.drawPng(10147, VIP_pos[0], VIP_pos[1] - (isPressingVIP?iconMoveUp:0), 0);
			BaseRes.drawPng(10148, Mall_pos[0], Mall_pos[1] - (isPressingMall?iconMoveUp:0), 0);
		}
	}
	
	/**
	 * Builds the bottom and side bars. Hide sits at the bottom-right; Depot, General, Arena and
	 * Liubu run leftwards from it; Menu, Country and Social run rightwards from the left edge;
	 * KeFu, Mail and ArmyInfo stack upward above Menu; Mall, VIP and Charge stack upward at the
	 * right edge.
	 */
	static void initBottomArea(){
		int iconMoveUp = FrontUI.iconMoveUp;
		Hide_pos = new short[] { 
				(short)(UIHandler.SCREEN_W - iconMoveUp-BaseExt.notchLength()-GameManager.getNotchCtrl_right() - BaseRes.getResWidth(9031, 0)),
				(short)(UIHandler.SCREEN_H - iconMoveUp - BaseRes.getResHeight(9031, 0)-GameManager.getNotchCtrl_down()),
				(short)(BaseRes.getResWidth(9031, 0)), 
				(short)(BaseRes.getResHeight(9031, 0)) };
		
		Depot_pos = new short[] {
				(short)(Hide_pos[0] - iconMoveUp-iconMoveUp -iconMoveUp - BaseRes.getResWidth(10149, 0)),
			 	(short)(Hide_pos[1] + Hide_pos[3]-BaseRes.getResHeight(10149, 0)),
				(short)(BaseRes.getResWidth(10149, 0)),
				(short)(BaseRes.getResHeight(10149, 0))
				};
		
		General_pos = new short[] {
				(short)(Depot_pos[0] - iconMoveUp-iconMoveUp -iconMoveUp - BaseRes.getResWidth(10150, 0)),
				(short)(Hide_pos[1] + Hide_pos[3]-BaseRes.getResHeight(10150, 0)),
				(short)(BaseRes.getResWidth(10150, 0)),
				(short)(BaseRes.getResHeight(10150, 0))
				};
		if(LoginNew.isVN()){
			// Arena steps left by the General image width and takes its own size from the regional
			// image, and Liubu below steps left by the non-VN arena image width.
			Arena_pos = new short[] {
					(short)(General_pos[0] - iconMoveUp-iconMoveUp -iconMoveUp - BaseRes.getResWidth(10150, 0)),
					(short)(Hide_pos[1] + Hide_pos[3]-BaseRes.getResHeight(10694, 0)),
					(short)(BaseRes.getResWidth(10694, 0)),
					(short)(BaseRes.getResHeight(10694, 0))
					};
		}else{
			Arena_pos = new short[] {
					(short)(General_pos[0] - iconMoveUp-iconMoveUp -iconMoveUp - BaseRes.getResWidth(10150, 0)),
					(short)(Hide_pos[1] + Hide_pos[3]-BaseRes.getResHeight(10680, 0)),
					(short)(BaseRes.getResWidth(10680, 0)),
					(short)(BaseRes.getResHeight(10680, 0))
					};
		}
		
		int imageId = 12399;
		int ww = BaseRes.getResWidth(imageId, 0);
		int hh = BaseRes.getResHeight(imageId, 0);
		Liubu_pos = new short[] {
				(short)(Arena_pos[0] - iconMoveUp-iconMoveUp -iconMoveUp - BaseRes.getResWidth(10680, 0)),
				(short)(Hide_pos[1] + Hide_pos[3]-hh),
				(short)(ww),
				(short)(hh)
				};
		
		Menu_pos = new short[] {
				(short)(iconMoveUp+BaseExt.notchLength()+GameManager.getNotchCtrl_left()),
				(short)(Hide_pos[1] + Hide_pos[3]-BaseRes.getResHeight(10143, 0)),
				(short)(BaseRes.getResWidth(10143, 0)),
				(short)(BaseRes.getResHeight(10143, 0))
				};
		
		Country_pos = new short[] {
				(short)(Menu_pos[0] + Menu_pos[2]+iconMoveUp+iconMoveUp +iconMoveUp),
				(short)(Menu_pos[1] + Menu_pos[3]-BaseRes.getResHeight(10144, 0)),
				(short)(BaseRes.getResWidth(10144, 0)),
				(short)(BaseRes.getResHeight(10144, 0))
				};
		
		Social_pos = new short[] {
				(short)(Country_pos[0] + Country_pos[2]+iconMoveUp+iconMoveUp +iconMoveUp),
				(short)(Menu_pos[1] + Menu_pos[3]-BaseRes.getResHeight(10145, 0)),
				(short)(BaseRes.getResWidth(10145, 0)),
				(short)(BaseRes.getResHeight(10145, 0))
				};
		
		KeFu_pos = new short[] {
				Menu_pos[0],
				(short)(Menu_pos[1]+5-BaseRes.getResHeight(10140, 0)),
				(short)(BaseRes.getResWidth(10140, 0)),
				(short)(BaseRes.getResHeight(10140, 0))
				};
		
		Mail_pos = new short[] {
				Menu_pos[0],
				(short)(KeFu_pos[1]-BaseRes.getResHeight(10141, 0)),
				(short)(BaseRes.getResWidth(10141, 0)),
				(short)(BaseRes.getResHeight(10141, 0))
				};
		
		ArmyInfo_pos = new short[] {
				Menu_pos[0],
				(short)(Mail_pos[1]+5-BaseRes.getResHeight(10142, 0)),
				(short)(BaseRes.getResWidth(10142, 0)),
				(short)(BaseRes.getResHeight(10142, 0))
		};
		//商城
		int wwid = BaseRes.getResWidth(10148, 0);
		int hhig = BaseRes.getResHeight(10148, 0);
		Mall_pos = new short[] {
				(short)(UIHandler.SCREEN_W - 10-BaseExt.notchLength()-GameManager.getNotchCtrl_right() - wwid),
				(short)(Menu_pos[1] - hhig),
				(short)(wwid),
				(short)(hhig)
		};
		
		//VIP
		int vipWid = BaseRes.getResWidth(10147, 0);
		int vipHig = BaseRes.getResHeight(10147, 0);
		VIP_pos = new short[] {
				(short)(UIHandler.SCREEN_W - 10-BaseExt.notchLength()-GameManager.getNotchCtrl_right() - vipWid),
				(short)(Mall_pos[1] + iconMoveUp - vipHig),
				(short)(vipWid),
				(short)(vipHig)
		};
		//充值
		int chargeWid = BaseRes.getResWidth(10146, 0);
		int chargeHig = BaseRes.getResHeight(10146, 0);
		Charge_pos = new short[] {
				(short)(UIHandler.SCREEN_W - 10-BaseExt.notchLength()-GameManager.getNotchCtrl_right() - chargeWid),
				(short)(VIP_pos[1] - 8 - chargeHig),
				(short)(chargeWid),
				(short)(chargeHig)
		};
		// Chat icon 30 px right of Social; the fifth element holds an x that ends 30 px plus an
		// image width before General.
		Chat.chat_icon_pos = new short[]{
				(short)(Social_pos[0]+Social_pos[2]+30), 
				(short)(UIHandler.SCREEN_H-iconMoveUp - BaseRes.getResHeight(10154, 0)-GameManager.getNotchCtrl_down() ), 
				(short)(BaseRes.getResWidth(10154, 0)), 
				(short)(BaseRes.getResHeight(10154, 0)),
				(short)(General_pos[0]-30-BaseRes.getResWidth(10193, 0))
				};
		// Chat message strip starts at the icon's centre, is one font-height tall, and ends 15 px
		// before Liubu.
		Chat.chat_msg_pos = new short[]{
				(short)(Chat.chat_icon_pos[0]+Chat.chat_icon_pos[2]/2), 
				(short)(Chat.chat_icon_pos[1]+(Chat.chat_icon_pos[3] -BasePaint.getFontHeight() )/2 ), 
				(short)(Liubu_pos[0]-15-(Chat.chat_icon_pos[0]+Chat.chat_icon_pos[2]/2)), 
				(short)(BasePaint.getFontHeight())
				};
	}
	
	/**
	 * The Hide button works unless the settings dialog is up. With the bar shown, taps open depot,
	 * general, arena, role, menu, country, social, army, mail, support or chat, and held presses
	 * set pressed flags.
	 */
	private static int runBottomArea(){
		if(!isGameSetStatus){
			if(UtilAPI.isActionInfield(Hide_pos[0], Hide_pos[1], Hide_pos[2], Hide_pos[3])){
				if(ishideBottom)
					ishideBottom = false;
				else
					ishideBottom = true;
			}
			if(UtilAPI.isPressingInfield(Hide_pos[0], Hide_pos[1], Hide_pos[2], Hide_pos[3])) {
				return 1;
			}
		}
		if(ishideBottom || isGameSetStatus){
			
		}else {
			if(UtilAPI.isActionInfield(Depot_pos[0], Depot_pos[1], Depot_pos[2], Depot_pos[3])) {
				DepotManage.init();
			}else if(UtilAPI.isActionInfield(General_pos[0], General_pos[1], General_pos[2], General_pos[3])) {
				GeneralManager_M.init();
			}else {
				// Arena only sends a request and shows a connecting tip; the arena page itself is
				// not opened here.
				if(UtilAPI.isActionInfield(Arena_pos[0], Arena_pos[1], Arena_pos[2], Arena_pos[3])) {
					ArenaManage.ReqArenaMainMsg();
					valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(55, "di_联网获取信息", null));
					isShowZhangchang = false;
					return 1;
				}else if(UtilAPI.isActionInfield(Liubu_pos[0], Liubu_pos[1], Liubu_pos[2], Liubu_pos[3])) {
					RoleManager.setInitIdx(5);
					RoleManager.init();
					RoleManager.setLableIdx(5);
					PageMain.setStatus(PageMain.STATUS_ROLE_NEW);
					BaseInput.clearState();
				}else if(UtilAPI.isActionInfield(Menu_pos[0], Menu_pos[1], Menu_pos[2], Menu_pos[3])) {
					NewMenu.init();
					PageMain.setTempStatus(PageMain.getStatus());
					PageMain.setStatus(PageMain.STATUS_MENU);
				}else if(UtilAPI.isActionInfield(Country_pos[0], Country_pos[1], Country_pos[2], Country_pos[3])) {
					PageMain.setTempStatus(PageMain.getStatus());
					PageMain.setStatus(PageMain.STATUS_COUNTRY);
			        CountryManager.init();
				}else if(UtilAPI.isActionInfield(Social_pos[0], Social_pos[1], Social_pos[2], Social_pos[3])) {
					PageMain.setTempStatus(PageMain.getStatus());
					PageMain.setStatus(PageMain.STATUS_FRIEND);
			        FriendManage.init();
			        FriendManage.setLableIdx(0);
			        FriendManage.isShowClanUpdateGuide = false;
			        FriendManage.isShowBrotherUpdateGuide = false;
			        
			        // isSocialUpdated steers the friend page: 1 opens tab 3 with the clan guide, 2
			        // opens tab 4 with the brother guide; it is cleared afterwards.
			        if (isSocialUpdated == 1) {
			        	FriendManage.isShowClanUpdateGuide = true;
			        	FriendManage.setLableIdx(3);
			        }else if (isSocialUpdated == 2) {
			        	FriendManage.isShowBrotherUpdateGuide = true;
			        	FriendManage.setLableIdx(4);
			        }
			        isSocialUpdated = 0;
				}else if(UtilAPI.isActionInfield(ArmyInfo_pos[0], ArmyInfo_pos[1], ArmyInfo_pos[2], ArmyInfo_pos[3])) {
					isShowArmyActionUpdate = false;
					PageMain.setTempStatus(PageMain.getStatus());
					PageMain.setStatus(PageMain.STATUS_ARMY_ACTION);
			        ArmyActionManage.init();
			        
				}else if(UtilAPI.isActionInfield(Mail_pos[0], Mail_pos[1], Mail_pos[2], Mail_pos[3])) {
					PageMain.setTempStatus(PageMain.getStatus());
					PageMain.setStatus(PageMain.STATUS_MESSAGE);
			        MessageManage.init();
			        MessageManage.setSelectTab(0);
			        MessageManage.setTabMailIdx(0);
			        isHaveNewMail = false;
				}else if(UtilAPI.isActionInfield(KeFu_pos[0], KeFu_pos[1], KeFu_pos[2], KeFu_pos[3])) {
					PageMain.setTempStatus(PageMain.getStatus());
					PageMain.setStatus(PageMain.STATUS_MESSAGE);
					MessageManage.init();
			        MessageManage.setSelectTab(5);
			        BaseInput.clearText();
				}else if(UtilAPI.isActionInfield(Chat.chat_icon_pos[0 ], Chat.chat_icon_pos[1], Chat.chat_icon_pos[2], Chat.chat_icon_pos[3])) {
					Chat.initCommonShow1(0);
					BaseInput.clearState();
					UtilAPI.clearPointReleaseState();
					infieldState = 2;
				}
			}
			
			if(UtilAPI.isPressingInfield(Depot_pos[0], Depot_pos[1], Depot_pos[2], Depot_pos[3])) {
				isPressingDepot = true;
				return 1;
			}else if(UtilAPI.isPressingInfield(General_pos[0], General_pos[1], General_pos[2], General_pos[3])) {
				isPressingGeneral = true;
				return 1;
			}else if(UtilAPI.isPressingInfield(Arena_pos[0], Arena_pos[1], Arena_pos[2], Arena_pos[3])) {
				isPressingArena = true;
				return 1;
			}else if(UtilAPI.isPressingInfield(Liubu_pos[0], Liubu_pos[1], Liubu_pos[2], Liubu_pos[3])) {
				isPressingLiubu = true;
				return 1;
			}else if(UtilAPI.isPressingInfield(Menu_pos[0], Menu_pos[1], Menu_pos[2], Menu_pos[3])) {
				isPressingMenu = true;
				return 1;
			}else if(UtilAPI.isPressingInfield(Country_pos[0], Country_pos[1], Country_pos[2], Country_pos[3])) {
				isPressingCountry = true;
				return 1;
			}else if(UtilAPI.isPressingInfield(Social_pos[0], Social_pos[1], Social_pos[2], Social_pos[3])) {
				isPressingSocial = true;
				return 1;
			}else if(UtilAPI.isPressingInfield(ArmyInfo_pos[0], ArmyInfo_pos[1], ArmyInfo_pos[2], ArmyInfo_pos[3])) {
				isPressingArmyInfo = true;
				return 1;
			}else if(UtilAPI.isPressingInfield(Mail_pos[0], Mail_pos[1], Mail_pos[2], Mail_pos[3])) {
				isPressingMail = true;
				return 1;
			}else if(UtilAPI.isPressingInfield(KeFu_pos[0], KeFu_pos[1], KeFu_pos[2], KeFu_pos[3])) {
				isPressingKeFu = true;
				return 1;
			}else if(UtilAPI.isPressingInfield(Chat.chat_icon_pos[0], Chat.chat_icon_pos[1], Chat.chat_icon_pos[2], Chat.chat_icon_pos[3])) {
				isPressingChat = true;
				return 1;
			}else {
				isPressingMenu = false;
				isPressingDepot = false;
				isPressingGeneral = false;
				isPressingCountry = false;
				isPressingSocial = false;
				isPressingArmyInfo = false;
				isPressingMail = false;
				isPressingKeFu = false;
				isPressingChat = false;
			}
		}
		return -1;
	}
	
	/**
	 * 
	 * @param type
	 *            0:武将 1:背包
	 * @return 坐标数组
	 */
	public static int[] getMainFunctionPos(int type) {
		// Any type other than 0 or 1 gets General's rectangle; each call returns a fresh array.
		if (type == 0) {
			return new int[] { General_pos[0], General_pos[1], General_pos[2],
					General_pos[3] };
		} else if (type == 1) {
			return new int[] { Depot_pos[0], Depot_pos[1], Depot_pos[2],
					Depot_pos[3] };
		} else {
			return new int[] { General_pos[0], General_pos[1], General_pos[2],
					General_pos[3] };
		}
	}
	
	/**
	 * Bottom bar icons with count badges: unread arena count, number of army actions, mail count
	 * and support count, each badge 20 px in from the icon's right edge and lifted with it when
	 * pressed.
	 */
	private static void drawBottomArea(){
		if(ishideBottom){
			BaseRes.drawPng(9032, Hide_pos[0], Hide_pos[1], 0);
		}else {
			//仓库
			BaseRes.drawPng(10149, Depot_pos[0], Depot_pos[1] - (isPressingDepot?iconMoveUp:0), 0);
			
			BaseRes.drawPng(10150, General_pos[0], General_pos[1] - (isPressingGeneral?iconMoveUp:0), 0);
			
			if(LoginNew.isVN()){
				BaseRes.drawPng(10694, Arena_pos[0], Arena_pos[1] - (isPressingArena?iconMoveUp:0), 0);
			}else{
				BaseRes.drawPng(10680, Arena_pos[0], Arena_pos[1] - (isPressingArena?iconMoveUp:0), 0);
			}
			BaseRes.drawPng(12399, Liubu_pos[0], Liubu_pos[1] - (isPressingLiubu?iconMoveUp:0), 0);
			
			int showNum = ArenaManage.GetUnreadNum();
			if( showNum > 0 ){
				drawNumshow( Arena_pos[0]+Arena_pos[2]-20, Arena_pos[1]+3-(isPressingArena?iconMoveUp:0), showNum);
			}
			
			BaseRes.drawPng(10143, Menu_pos[0], Menu_pos[1] - (isPressingMenu?iconMoveUp:0), 0);
			
			BaseRes.drawPng(10144, Country_pos[0], Country_pos[1] - (isPressingCountry?iconMoveUp:0), 0);
			
			BaseRes.drawPng(10145, Social_pos[0], Social_pos[1] - (isPressingSocial?iconMoveUp:0), 0);
			
			BaseRes.drawPng(10142, ArmyInfo_pos[0], ArmyInfo_pos[1] - (isPressingArmyInfo?iconMoveUp:0), 0);
			
			short[][] allActions = ArmyAction.getAllActions();
			if( allActions != null ){
				int actionNum = allActions.length;
				if( actionNum > 0 ){
					drawNumshow(ArmyInfo_pos[0]+ArmyInfo_pos[2]-20, 
							ArmyInfo_pos[1]+3-(isPressingArmyInfo?iconMoveUp:0), actionNum);
				}	
			}
			
			
			BaseRes.drawPng(10141, Mail_pos[0], Mail_pos[1] - (isPressingMail?iconMoveUp:0), 0);
			
			int numMsg = MessageManage.getMSGNum( 0, false  );
			if( numMsg > 0 ){
				drawNumshow(Mail_pos[0]+Mail_pos[2]-20, Mail_pos[1]+3-(isPressingMail?iconMoveUp:0), numMsg);
			}
			
			BaseRes.drawPng(10140, KeFu_pos[0], KeFu_pos[1] - (isPressingKeFu?iconMoveUp:0), 0);
			
			int kef = MessageManage.GetKefuNUM();
			if( kef > 0 ){
				drawNumshow(KeFu_pos[0]+KeFu_pos[2]-20, 
						KeFu_pos[1]+3-(isPressingKeFu?iconMoveUp:0), kef);
			}
			
			BaseRes.drawPng(9031, Hide_pos[0], Hide_pos[1],  0);
			
			BaseRes.drawPng(10154, Chat.chat_icon_pos[0], Chat.chat_icon_pos[1] - (isPressingChat?iconMoveUp:0), 0);
		}
	}
	
	/**
	 * Lays the activity row left to right from 90 px plus the left notch offset. The first icon is
	 * top-aligned at start_y; start_y then moves to its bottom and every later icon is
	 * bottom-aligned to that line.
	 */
	private static void initActivityInfo(){
		int iconMoveUp = FrontUI.iconMoveUp;
		//活跃度
		int start_x = activityPosX - iconMoveUp + BaseExt.notchLength()+GameManager.getNotchCtrl_left();
		int start_y = activityPosY + GameManager.getNotchCtrl_top();
		int _resid = 10138;
		int _resW = BaseRes.getResWidth(_resid, 0);
		int _resH = BaseRes.getResHeight(_resid, 0);
		HuoYue_pos = new short[] {(short)start_x, (short)start_y, (short)_resW, (short)_resH };
		
		//活动
		start_x += (_resW + iconMoveUp + iconMoveUp);
		start_y += _resH;
		_resid = 10137;
		_resW = BaseRes.getResWidth(_resid, 0);
		_resH = BaseRes.getResHeight(_resid, 0);
		HuoDong_pos = new short[] {(short)start_x, (short)(start_y-_resH), (short)_resW, (short)_resH };
		
		//公告
		start_x += (_resW + iconMoveUp + iconMoveUp);
		_resid = 10136;
		_resW = BaseRes.getResWidth(_resid, 0);
		_resH = BaseRes.getResHeight(_resid, 0);
		GongGao_pos = new short[] {(short)start_x, (short)(start_y-_resH), (short)_resW, (short)_resH };
		int gongGaoW = _resW;
		
		//礼包
		start_x += (_resW + iconMoveUp + iconMoveUp);
		_resid = 10135;
		_resW = BaseRes.getResWidth(_resid, 0);
		_resH = BaseRes.getResHeight(_resid, 0);
		if(isShowLuntan){
			LiBao_pos = new short[] {(short)start_x, (short)(start_y-_resH), (short)_resW, (short)_resH };
			start_x += (_resW + iconMoveUp + iconMoveUp);
		}
		
		//渠道按钮占位，与公告图标同宽
		if( Properties.getChannelSecondId().equals("googleplay") || Properties.getChannelSecondId().equals("gamebox") 
				|| Properties.getChannelId().equals("ggplay") 
				|| (Properties.getChannelId().equals("gamebox") && Properties.getChannelSecondId().equals("inhouse")) ){
			if(!Properties.getChannelId().equals("appstore")){
				start_x += (gongGaoW + iconMoveUp + iconMoveUp);
			}
		}else if(Properties.getChannelSecondId().equals("msdk")){
			start_x += (gongGaoW + iconMoveUp + iconMoveUp + 15);
		}
		
		//挑战
		_resid = 12660;
		_resW = BaseRes.getResWidth(_resid, 0);
		_resH = BaseRes.getResHeight(_resid, 0);
		if(isShowChallenge){
			challenge_pos = new short[] {(short)start_x, (short)(start_y-_resH), (short)_resW, (short)_resH };
			start_x += (_resW + iconMoveUp + iconMoveUp);
		}
		//挑战报名
		if( isShowChallengeRegedit ){
			challengeRegedit_pos = new short[] {(short)start_x, (short)(start_y-_resH), (short)_resW, (short)_resH };
			start_x += (_resW + iconMoveUp + iconMoveUp);
		}else{
			challengeRegedit_pos = null;
		}
		
		//福利
		_resid = 12965;
		_resW = BaseRes.getResWidth(_resid, 0);
		_resH = BaseRes.getResHeight(_resid, 0);
		// Benefit and consumption slots are both sized from the benefit image, with 3 extra pixels
		// after the benefit slot.
		benefit_pos = new short[] {(short)start_x, (short)(start_y-_resH), (short)_resW, (short)_resH };
		start_x += (_resW + iconMoveUp + iconMoveUp + 3);
		
		//消费
		_resid = 12965;
		_resW = BaseRes.getResWidth(_resid, 0);
		_resH = BaseRes.getResHeight(_resid, 0);
		consumption_pos = new short[] {(short)start_x, (short)(start_y-_resH), (short)_resW, (short)_resH };
		start_x += (_resW + iconMoveUp + iconMoveUp);
	}
	
	/**
	 * Handles taps on the activity row, opening the matching page or popup, then sets or clears
	 * pressed flags, returning 1 whenever it took the touch.
	 */
	private static int runActivityInfo(){
		activity_page_num = 4;
		if( activityinfo_idx == null ){
			activityinfo_idx = new short[][]{ 
					{activityinfo_name_副本,
					activityinfo_name_活动,
					activityinfo_name_夺城,
					activityinfo_name_91论坛 },
					{activityinfo_name_闯关,
					activityinfo_name_客服,
					activityinfo_name_公告},
			};
		}
		
		if(UtilAPI.isActionInfield(HuoYue_pos[0], HuoYue_pos[1], HuoYue_pos[2], HuoYue_pos[3])){
			// Makes sure FiefManager has a current fief (the first one) when no fief is selected,
			// before the active-degree page opens.
			long fiefId = Expedition.getCurFiefId();
			if( PageMain.getStatus() == PageMain.STATUS_NEWFIEF_MAP ){
				fiefId = FiefNewScene.getCurFiefId();
			}
			if(fiefId == -1){
				FiefManager.setCurFiefId(Fief.getId(0));
			}
			ActiveDegree.init(true);
			return 1;
		}else if(UtilAPI.isActionInfield(HuoDong_pos[0], HuoDong_pos[1], HuoDong_pos[2], HuoDong_pos[3])){
			PageMain.setStatus(PageMain.STATUS_ACTIVITYNEWMAIN);
			ActivityModule.init();
			return 1;
		}else if(UtilAPI.isActionInfield(GongGao_pos[0], GongGao_pos[1], GongGao_pos[2], GongGao_pos[3])){
			// The notice icon first loads every notice page through the load-all popup before
			// showing the list.
			state = 1;
			status = ACTTYPE_INTO_载入所有公告列表;
			initLoadAllNotice();
			return 1;
		}else if(isShowChallenge 
				&& UtilAPI.isActionInfield(challenge_pos[0], challenge_pos[1], challenge_pos[2], challenge_pos[3]) ){
			PageMain.setStatus(PageMain.STATUS_CHALLENGE);
			Challenge.init();
			return 1;
		}else if( UtilAPI.isActionInfield( benefit_pos[0], benefit_pos[1], benefit_pos[2], benefit_pos[3]) ){
			PageMain.setStatus(PageMain.STATUS_BENEFIT);
			Benefit.init();
			return 1;
		}else if( UtilAPI.isActionInfield( consumption_pos[0], consumption_pos[1], consumption_pos[2], consumption_pos[3]) ){
			PageMain.setStatus(PageMain.STATUS_CONSUMPTION);
			Consumption.init();
			return 1;
		}else if( isShowChallengeRegedit
			  && challengeRegedit_pos!=null 
			  && UtilAPI.isActionInfield(challengeRegedit_pos[0], challengeRegedit_pos[1], challengeRegedit_pos[2], challengeRegedit_pos[3]) ){
			PageMain.setStatus(PageMain.STATUS_CHALLENGEREGEDIT);
			ChallengeRegist.init();
			return 1;
		}else if(UtilAPI.isActionInfield(GongGao_pos[0]+GongGao_pos[2]+iconMoveUp*2,GongGao_pos[1], GongGao_pos[2], GongGao_pos[3])){
			if((Properties.getChannelId().startsWith("appstore")
					&&Properties.getChannelSecondId().startsWith("gamebox"))
					||Properties.getChannelId().equals("gamebox")
					&&Properties.getChannelSecondId().equals("inhouse")){
				FaceBookIOS.isTaskState=1;
				FaceBookIOS.initTask(1);
			}else{
				FacebookAndroid.isTaskState=1;
				FacebookAndroid.initTask(1);
			}
			return 1;
		}else if(UtilAPI.isActionInfield(GongGao_pos[0]+GongGao_pos[2]*2+iconMoveUp*4,GongGao_pos[1], GongGao_pos[2], GongGao_pos[3])){
			if(!(Properties.getChannelId().startsWith("appstore")
					&&Properties.getChannelSecondId().startsWith("gamebox"))){
				if((Properties.getChannelId().equals("gamebox")
						&&Properties.getChannelSecondId().equals("inhouse"))){
					FaceBookIOS.isTaskState = 0;
					FaceBookIOS.initTask(0);
				}else{
					FacebookAndroid.isTaskState=0;
					FacebookAndroid.initTask(0);
				}
			}
			return 1;
		}
		
		if(UtilAPI.isPressingInfield(HuoYue_pos[0], HuoYue_pos[1], HuoYue_pos[2], HuoYue_pos[3])) {
			isPressingActiveDegree = true;
			return 1;
		}else if(UtilAPI.isPressingInfield(HuoDong_pos[0], HuoDong_pos[1], HuoDong_pos[2], HuoDong_pos[3])) {
			isPressingActivity = true;
			return 1;
		}else if(UtilAPI.isPressingInfield(GongGao_pos[0], GongGao_pos[1], GongGao_pos[2], GongGao_pos[3])) {
			isPressingPublic = true;
			return 1;
		}else if( isShowChallenge
			  && UtilAPI.isPressingInfield(challenge_pos[0], challenge_pos[1], challenge_pos[2], challenge_pos[3])) {
			isPressingChallenge = true;
			return 1;
		}else if( UtilAPI.isPressingInfield(benefit_pos[0], benefit_pos[1], benefit_pos[2], benefit_pos[3])) {
			isPressingBenefit = true;
			return 1;
		}else if( UtilAPI.isPressingInfield(consumption_pos[0], consumption_pos[1], consumption_pos[2], consumption_pos[3])) {
			isPressingConsumption = true;
			return 1;
		}else if( challengeRegedit_pos!=null 
			  && isShowChallengeRegedit 
			  && UtilAPI.isPressingInfield(challengeRegedit_pos[0], challengeRegedit_pos[1], challengeRegedit_pos[2], challengeRegedit_pos[3])) {
			isPressingChallengeRegedit = true;
			return 1;
		}else if(UtilAPI.isPressingInfield(GongGao_pos[0]+GongGao_pos[2]+iconMoveUp*2,GongGao_pos[1], GongGao_pos[2], GongGao_pos[3])) {
			isPressingDaily = true;
			return 1;
		}else if(UtilAPI.isPressingInfield(GongGao_pos[0]+GongGao_pos[2]*2+iconMoveUp*4,GongGao_pos[1], GongGao_pos[2], GongGao_pos[3])) {
			isPressingLevel = true;
			return 1;
		}else {
			isPressingBaoxiang = false;
			isPressingActiveDegree = false;
			isPressingActivity = false;
			isPressingPublic = false;
			isPressingChallenge = false;
			isPressingChallengeRegedit = false;
			isPressingBenefit = false;
			isPressingConsumption = false;
			isPressingGGZJ = false;
			isPressingRank = false;
			isPressingDaily = false;
			isPressingLevel = false;
		}
		
		return -1;
	}
	
	/**
	 * Record store name built from the chosen partition's id and key and the role name, so each
	 * account on each server keeps its own record.
	 */
	private static String getFUIRmsName(){
		String rmsName = "LightIcon"+LoginNew.partition_choosed_id + LoginNew.partition_choosed_key + Role.getName();
		return rmsName;
	}
	
	/**
	 * Draws the activity icons and their red dots, the animated effect over the active-degree icon
	 * while it is on, and the two channel buttons for the same channels that initActivityInfo
	 * reserved room for.
	 */
	private static void drawActivityInfo(){
		BaseUtil.getField(BaseUtil.getCurTime(), 11);
		
		BaseRes.drawPng(10138, HuoYue_pos[0], HuoYue_pos[1] - (isPressingActiveDegree?iconMoveUp:0), 0);
		BaseRes.drawPng(10137, HuoDong_pos[0], HuoDong_pos[1] - (isPressingActivity?iconMoveUp:0), 0);
		BaseRes.drawPng(10136, GongGao_pos[0], GongGao_pos[1] - (isPressingPublic?iconMoveUp:0), 0);
		
		//福利
		int benefitRes = 12965;
		if(isHaveFirstRechargeBenefit){
			benefitRes = 12966;
		}
		int benefit_x = benefit_pos[0];
		int benefit_y = benefit_pos[1]-1;
		int benefit_w = benefit_pos[2];
		BaseRes.drawPng(benefitRes, benefit_x, benefit_y - (isPressingBenefit?iconMoveUp:0), 0);
		long dd_updateTime = CpBenefit.hongdianUpdateTime;
		// Copies the benefit red-dot flag only when CpBenefit reports a newer update time, so the
		// shown state stays until the source changes.
		if( dd_updateTime > hongdian_benefit_updateTime ){
			isShowBenefitHongdian = CpBenefit.isShowHongdian;
			hongdian_benefit_updateTime = dd_updateTime;
		}
		if( isShowBenefitHongdian ){
			BaseRes.drawPng(10691, 
					benefit_x+benefit_w-15, 
					benefit_y, 0);
		}
		
		//消费
		int consumptionRes = 13088;
		int consumption_x = consumption_pos[0];
		int consumption_y = consumption_pos[1]-1;
		int consumption_w = consumption_pos[2];
		BaseRes.drawPng(consumptionRes, consumption_x, consumption_y - (isPressingConsumption?iconMoveUp:0), 0);
		//红点
		if( CpConsumption.hongdianUpdateTime > hongdian_consumption_updateTime ){
			isShowConsumptionHongdian = CpConsumption.isShowHongdian;
			hongdian_consumption_updateTime = CpConsumption.hongdianUpdateTime;
		}
		if( isShowConsumptionHongdian ){
			BaseRes.drawPng(10691, 
					consumption_x+consumption_w-15, 
					consumption_y, 0);
		}
		//挑战活动
		if( isShowChallenge ){
			int challengeRes = 12660;
			int chanllenge_x = challenge_pos[0];
			int chanllenge_y = challenge_pos[1];
			int chanllenge_w = challenge_pos[2];
			BaseRes.drawPng(challengeRes, chanllenge_x, chanllenge_y - (isPressingChallenge?iconMoveUp:0), 0);
			
			//检测红点更新
			long updateTime = Challenge.hongdian_updateTime();
			if( updateTime > hongdian_challenge_updateTime ){
				isShowHongdian_challenge = Challenge.isHongdian();
				hongdian_challenge_updateTime = updateTime;
			}
			//绘红点
			if( isShowHongdian_challenge ){
				BaseRes.drawPng(10691, 
					chanllenge_x+chanllenge_w-20, 
					chanllenge_y-6, 0);
			}
		}
		//挑战报名
		if( isShowChallengeRegedit ){
			if( challengeRegedit_pos != null ){
				int challengeRegRes = 12660;
				int reg_x = challengeRegedit_pos[0];
				int reg_y = challengeRegedit_pos[1];
				int reg_w = challengeRegedit_pos[2];
				BaseRes.drawPng(challengeRegRes, reg_x, reg_y - (isPressingChallengeRegedit?iconMoveUp:0), 0);
				
				int iconTxt = 12896;
				BaseRes.drawPng(iconTxt, 
						challengeRegedit_pos[0]+(challengeRegedit_pos[2]-BaseRes.getResWidth(iconTxt, 0))/2, 
						challengeRegedit_pos[1]+challengeRegedit_pos[3] - (isPressingChallengeRegedit?iconMoveUp:0), 
						0);
			}
		}
		
		
		// Effect sprite centred on the active-degree icon and moved with it when pressed, replayed
		// every frame while the effect flag is on.
		if(ActiveDegree.getIsActiveDegreeEff()){
			String eff = "warExpetion";
			int spId = 417;
			
			BaseRes.newSprite(eff, spId, 0, 0);
			BaseRes.playSprite(eff, 0, -1);
			
			BaseRes.moveSprite(eff, 
					HuoYue_pos[0] + HuoYue_pos[2]/2-2,
					HuoYue_pos[1] + HuoYue_pos[3]/2-(isPressingActiveDegree?iconMoveUp:0)-3);
			BaseRes.runSprite(eff);
			BaseRes.drawSprite(eff, 0);
		}
		
		if( Properties.getChannelSecondId().equals("googleplay") || Properties.getChannelSecondId().equals("gamebox") 
				|| Properties.getChannelId().equals("ggplay")
				|| (Properties.getChannelId().equals("gamebox") && Properties.getChannelSecondId().equals("inhouse")) ){
			if( !Properties.getChannelId().equals("appstore") ){
				BaseRes.drawPng(10683, 
						GongGao_pos[0]+GongGao_pos[2]+iconMoveUp*2, 
						HuoYue_pos[1]-2-(isPressingDaily?iconMoveUp:0), 0);
				BaseRes.drawPng(10684, GongGao_pos[0]+GongGao_pos[2]*2+iconMoveUp*4, HuoDong_pos[1]-(isPressingLevel?iconMoveUp:0), 0);
			}
		}
	}
	
	/**
	 * Rebuilds the alert layout, ages out or replaces the top banner, recounts the four alert
	 * counters, and handles taps on the visible alert icons. A tap returns -1 after switching
	 * page, so the loop in run keeps asking later regions; a touch that began on an icon returns
	 * 1.
	 */
	private static int runArmyActionInfo(){
		if(armyActionInfoPoss != null){
			
		}
		armyActionInfoPoss = new short[4];
		armyActionInfoPoss[0] = (short) (GameManager.getNotchCtrl_left()+10);
		armyActionInfoPoss[2] = (short) BaseRes.getResWidth(armyActionRess[0], 0);
		armyActionInfoPoss[1] = (short) (100);
		armyActionInfoPoss[3] = (short) BaseRes.getResHeight(armyActionRess[0], 0);
		int showDelay;
		long time = BaseUtil.getCurTime();
		//检查是否要隐藏
		if( armyActionInfo_curShowType != -1 ){
			// Once its delay has passed, a banner is marked as shown in ArmyAction so it is not
			// picked again, and the one-minute flag is cleared.
			showDelay = armyActionInfo_curShowType == 0 ?
					ARMYACTION_EXCEPTION_SHOW_TIME_DELAY : ARMYACTION_GUARD_SHOW_TIME_DELAY;
			//时间到了
			if( time - armyActionInfo_curShow_time >= showDelay ){
				if( armyActionInfo_curShowType == 0 ){
					ArmyAction.setIsExceptionActionInfo_showedd( armyActionInfo_curShowId );
				}else{
					ArmyAction.setIsGuardActionInfo_showed( 0, armyActionInfo_curShowId );
				}
				armyActionInfo_curShowType = -1;
				armyActionOneMinute = 0;
			}
			//时间没到
			else{
				//检查状态
				if( armyActionInfo_curShowType == 0 ){
					// An expedition whose action type becomes 6 ends its banner early.
					int idx = ArmyAction.getExpeditionIdx( armyActionInfo_curShowId );
					if( idx >= 0 ){
						int _aT = ArmyAction.getExpeditionActType( idx );
						if( _aT == 6 ){
							ArmyAction.setIsExceptionActionInfo_showedd( armyActionInfo_curShowId );
							armyActionInfo_curShowType = -1;
							armyActionOneMinute = 0;
						}
					}
				}
			}
		}
		armyActionNums = new short[4];
		long[] expeditionIds = ArmyAction.getExpeditionId();
		if( expeditionIds != null ){
			for( int i=0; i<expeditionIds.length; i++ ){
				int _aT = ArmyAction.getExpeditionActType(i); 
				// Only expeditions with action types 1, 3, 4, 5, 7, 9 or 10 are counted or
				// considered for a banner.
				if( !( _aT == 3
					|| _aT == 4
					|| _aT == 1
					|| _aT == 5
					|| _aT == 9
					|| _aT == 10
					|| _aT == 7 ) ){
					continue;
				}
				if( ArmyAction.getExpeditionState(i) != 1 ){
					armyActionNums[0]++;
				}
				
				// Fires when the expedition arrives in more than 40 and less than 60 seconds; with
				// the one-minute flag, each window triggers at most once until the banner ends.
				if( armyActionOneMinute == 0 && 
					ArmyAction.getExpeditionToTime(i)-PageMain.getCurTime() > 40*1000 && 
					ArmyAction.getExpeditionToTime(i)-PageMain.getCurTime() < 60*1000 ){
					armyActionOneMinute = 1;
					armyActionInfo_curShowType = 0;
					armyActionInfo_curShowId = expeditionIds[i];
					armyActionInfo_curShow_time = time;
				}
				
				//有异常
				if( armyActionInfo_curShowType == -1 ){
					// With no banner showing, the first expedition not yet marked as shown takes
					// the banner.
					if( ArmyAction.getIsExceptionActionInfo_showedd(i) == 0 ){
						armyActionOneMinute = 0;
						armyActionInfo_curShowType = 0;
						armyActionInfo_curShowId = expeditionIds[i];
						armyActionInfo_curShow_time = time;
					}
				}
			}
		}
		// A rise in the marching count sets the effect count to 3; a count of zero resets the
		// baseline so the next rise triggers again.
		if( armyActionNums[0] > tempAttackActionNum ){
			showAttackActionEffectCount = 3;
			tempAttackActionNum = armyActionNums[0];
		}else if( armyActionNums[0] == 0 ){
			tempAttackActionNum = 0;
		}
		//驻军
		int guardEnemyNum = ArmyAction.getGuardEnemyNum(0);
		if( guardEnemyNum > 0 ){
			for( int i=0; i<guardEnemyNum; i++ ){
				if( ArmyAction.getGuardRemainTime(0, i) <= 0 ){
					continue;
				}
				// Guards of type 1 are split by whether their aim is one of the player's fiefs;
				// others count as entry 1 and can take a guard banner when unshown or inside the
				// 40-to-60-second window.
				if( ArmyAction.getGuardType(0, i) == 1 ){
					if( Fief.getIdx(ArmyAction.getGuardAimID(0, i)) < 0 ){
						armyActionNums[2]++;
					}else{
						armyActionNums[1]++;
						
						if( armyActionInfo_curShowType != 1 ){
							if( ArmyAction.getIsGuardActionInfo_showed(0, i) == 0 ){
								armyActionInfo_curShowType = 1;
								armyActionInfo_curShowId = ArmyAction.getGuardCorpId(0, i);
								armyActionInfo_curShow_time = time;
							}
						}
						
						if( armyActionOneMinute == 0 && 
							ArmyAction.getGuardRemainTime(0, i) > 40*1000 && 
							ArmyAction.getGuardRemainTime(0, i) < 60*1000 ){
							armyActionOneMinute = 1;
							armyActionInfo_curShowType = 1;
							armyActionInfo_curShowId = ArmyAction.getGuardCorpId(0, i);
							armyActionInfo_curShow_time = time;
						}
					}
				}else{
					armyActionNums[1]++;
					
					if( armyActionInfo_curShowType != 1 ){
						if( ArmyAction.getIsGuardActionInfo_showed(0, i) == 0 ){
							armyActionInfo_curShowType = 1;
							armyActionInfo_curShowId = ArmyAction.getGuardCorpId(0, i);
							armyActionInfo_curShow_time = time;
						}
					}
					
					if( armyActionOneMinute == 0 && 
							ArmyAction.getGuardRemainTime(0, i) > 40*1000 && 
							ArmyAction.getGuardRemainTime(0, i) < 60*1000 ){
						armyActionOneMinute = 1;
						armyActionInfo_curShowType = 1;
						armyActionInfo_curShowId = ArmyAction.getGuardCorpId(0, i);
						armyActionInfo_curShow_time = time;
					}
				}
			}
		}
		
		if( expeditionIds != null ){
			for( int i=0; i<expeditionIds.length; i++ ){
				if( ArmyAction.getExpeditionState(i) == 1 ){
					armyActionNums[3]++;
				}
			}
		}
		
		if( guardEnemyNum > 0 ){
			for( int i=0; i<guardEnemyNum; i++ ){
				if( ArmyAction.getGuardRemainTime(0, i) <= 0 ){
					armyActionNums[3]++;
				}
			}
		}
		int garrisonNum = ArmyAction.getGarrisonNum();
		for( int i=0; i<garrisonNum; i++ ){
			if( ArmyAction.getGarrisionState(i) == 1 ){
				armyActionNums[3]++;
			}
		}
		// Entry 1 is replaced by the total guard count from ArmyAction, whatever the loop above
		// counted.
		armyActionNums[1] = (short) ArmyAction.GetGuardIDsNum();
		int _pos = 0;
		int x = armyActionInfoPoss[0];
		int y = armyActionInfoPoss[1];
		short h = armyActionInfoPoss[3];
		// Non-zero counters 0 to 2 stack downward in order, each one icon height lower; counter 3
		// sits one icon width to the right at half an icon height. Tap areas reach 20 px below
		// each icon.
		for( int i=0; i<armyActionNums.length; i++ ){
			if( i == 3 ){
				x = armyActionInfoPoss[0] + armyActionInfoPoss[2];
				y = armyActionInfoPoss[1] + h/2;
			}else{
				x = armyActionInfoPoss[0];
				y = armyActionInfoPoss[1] + _pos*h;
			}
			if( armyActionNums[i] > 0 ){
				if(UtilAPI.isActionInfield(x, y, armyActionInfoPoss[2], h+20)){
					BaseInput.clearState();
					if( i == 0 ){
						PageMain.setTempStatus( PageMain.getStatus() );
						PageMain.setStatus( PageMain.STATUS_ARMY_ACTION );
				        ArmyActionManage.init();
				        ArmyActionManage.setLabSelectIdx(1);//切换到行军标签
				        ArmyActionManage.initTabArmy();
					}else if( i == 1 ){
						PageMain.setTempStatus( PageMain.getStatus() );
						PageMain.setStatus( PageMain.STATUS_ARMY_ACTION );
				        ArmyActionManage.init();
				        ArmyActionManage.setLabSelectIdx(2);//切换到预警标签
				        ArmyActionManage.initTabWarnning();
					}else if( i == 2 ){
						PageMain.setTempStatus( PageMain.getStatus() );
						PageMain.setStatus( PageMain.STATUS_ARMY_ACTION );
				        ArmyActionManage.init();
				        ArmyActionManage.setLabSelectIdx(2);//切换到预警标签
				        ArmyActionManage.initTabWarnning();
					}else{
						PageMain.setTempStatus( PageMain.getStatus() );
						PageMain.setStatus( PageMain.STATUS_ARMY_ACTION );
				        ArmyActionManage.init();
				        ArmyActionManage.setLabSelectIdx(0);//切换到综合标签
				        ArmyActionManage.initTabAll();
					}
					return -1;
				}else if(UtilAPI.isPointStartInfield(x, y, armyActionInfoPoss[2], h)){
					return 1;
				}else{
					_pos++;
				}
			}
		}
		return -1;
	}
	
	/**
	 * Draws the alert icons in two alternating phases: plain icons for about 200 ms, then about 2
	 * seconds with an extra overlay image. Counts above 1 get a badge, and the current banner's
	 * text is built and centred near the top.
	 */
	private static void drawArmyActionInfo(){
		if(armyActionInfoPoss != null){
			short h = armyActionInfoPoss[3];
			short w = armyActionInfoPoss[2];
			int _pos = 0;
			int x = armyActionInfoPoss[0];
			int y = armyActionInfoPoss[1];
			long nowTime = BaseUtil.getCurTime();
			if(lastArmyTime == 0){
				lastArmyTime = nowTime;
			}
			if(!shine){
				if (nowTime - lastArmyTime >= 200) {
					shine = true;
					lastArmyTime = nowTime;
				}
				
				for( int i=0; i<4; i++ ){
					int _v = armyActionNums[i];
					if( _v > 0 ){
						int resId = armyActionRess[i];
						if( i == 3 ){
							x = armyActionInfoPoss[0] + armyActionInfoPoss[2];
							y = armyActionInfoPoss[1] + h/2;
						}else{
							x = armyActionInfoPoss[0];
							y = armyActionInfoPoss[1] + _pos*h;
						}
						if (UtilAPI.isPointStartInfield(x, y, w, h)) {
							y -= 5;
						}
						BaseRes.drawPng(resId,x, y, 0 );
						if (_v > 1) {
							drawNumshow(x-6, y-8, _v);
						}
						_pos++;
					}
				}
			}else{
				if (nowTime - lastArmyTime >= 2000) {
					shine = false;
					lastArmyTime = nowTime;
				}
				for( int i=0; i<4; i++ ){
					int _v = armyActionNums[i];
					if( _v > 0 ){
						int resId = armyActionRess[i];
						if( i == 3 ){
							x = armyActionInfoPoss[0] + armyActionInfoPoss[2];
							y = armyActionInfoPoss[1] + h/2;
						}else{
							x = armyActionInfoPoss[0];
							y = armyActionInfoPoss[1] + _pos*h;
						}
						if (UtilAPI.isPointStartInfield(x, y, w, h)) {
							y -= 5;
						}
						if (UtilAPI.isPointStartInfield(x, y, w, h)) {
							y -= 5;
						}
						if (resId == armyActionRess[1] || resId == armyActionRess[2]) {
							BaseRes.drawPng(resId,x, y, 0 );
							if (i == 0) {
								BaseRes.drawPng(1728,x+5, y+6, 0 );
							} else {
								BaseRes.drawPng(1726,x+6, y+6, 0 );
							}
						} else {
							BaseRes.drawPng(resId,x, y, 0 );
							if (i == 0) {
								BaseRes.drawPng(1728,x+5, y+6, 0 );
							} else {
								BaseRes.drawPng(1726,x+1, y, 0 );
							}
						}
						if (_v > 1) {
							drawNumshow(x-6, y-8, _v);
						}
						_pos++;
					}
				}
			}
			int _spaceY = BaseRes.getResHeight(8069, 0);
			String showMsg = "";
			String attType = "";
			String troopsType = "";
			String tarName = "";
			if( armyActionInfo_curShowType == 0 ){
				int expeditionIdx = ArmyAction.getExpeditionIdx( armyActionInfo_curShowId );
				if( expeditionIdx >= 0 ){
					int _acType = ArmyAction.getExpeditionActType(expeditionIdx);
					attType = ArmyAction.getExpeditionTypeDec(_acType);
					troopsType = "";
					tarName = ArmyAction.getExpeditionaimName(expeditionIdx);
				}
			}else if( armyActionInfo_curShowType == 1 ){
				int guardIdx = ArmyAction.getGuardIdx( 0, armyActionInfo_curShowId );
				
				if( guardIdx >= 0 ){
					attType = ArmyAction.getGuardActName(0, guardIdx);
					troopsType = ArmyAction.getGuardEnemyName(0, guardIdx);
					tarName = ArmyAction.getGuardAimName(0, guardIdx);
				}
			}
			
			// Banner text joins troop name, action name and target name; an empty result draws no
			// banner.
			showMsg = troopsType + attType + tarName;
			if( armyActionOneMinute == 1 ){
				showMsg += SentenceExtraction.getSentenceByTitle(2612, "re_分钟后开战", new String[][]{ new String[]{ "分钟", "1" } });
			}
			if( !showMsg.equals("") ){
				int _x = (BaseUtil.getScreenW()-BaseRes.getResWidth(8069, 0) )/2;
				BaseRes.drawPng( 8069, _x, 30, 0); 
				UtilAPI.drawStokeText(showMsg, (BaseUtil.getScreenW()-BasePaint.getStringWidth(showMsg) )/2, 
						30+ ( _spaceY-BasePaint.getFontHeight() )/2, 0x7EF8C3, 0, 0);
			}
		}
	}
	
	private static int runChat(){
		return -1;
	}
	
	private static void drawChat(){
	
	}

	/**
	 * Count badge: the first drawNum call only measures the digits, the second centres them inside
	 * the badge image.
	 */
	private static void drawNumshow(int x, int y, int num){
		int res = 8198;
		BaseRes.drawPng(res, x, y, 0);
		int numW = UtilAPI.drawNum(13, num, -1, x, y+(BaseRes.getResHeight(res, 0)-BaseRes.getResHeight(numberRes2, 0))/2, false);
		numW = UtilAPI.drawNum(13, num, -1, x+(BaseRes.getResWidth(res, 0)-numW)/2, y+(BaseRes.getResHeight(res, 0)-BaseRes.getResHeight(numberRes2, 0))/2, true);
	}
	
	/**
	 * With type -1 it chooses: 1 unless SceneLoading needs no load and game setting 8 is 0, then
	 * 0. Type 1 opens the fief manager page on tab 1; any other type loads the fief scene. Returns
	 * the type used.
	 */
	public static int enterFief(int type, long fiefId){
		if( type == -1 ){
			type = 1;
			if( !SceneLoading.isNeedLoad( 0 ) &&
					GameManager.getGameSet( 8 ) == 0 ){
				type = 0;
			}
		}
		if( type == 1 ){
			PageMain.setTempStatus( PageMain.getStatus() );
			FiefManager.init();
			FiefManager.setCurFiefId( fiefId );
			PageMain.setStatus(PageMain.STATUS_FIEF);
			FiefManager.changeTabIdx(1);
		}else{
			SceneLoading.setFiefId(fiefId);
    		SceneLoading.init(0);
		}
		return type;
	}
	
	/**
	 * Returns 2 when the picker is dismissed. On a selection it enters the chosen fief, falling
	 * back to the first fief when the index is past the list, and keeps the popup open with -1.
	 */
	private static int runChangeFiefUI(){
		int rs = FiefManager.runComListChoose();
		if(rs == 0){
			return 2;
		}else if(rs == 1){
			long[] fiefs = Fief.getCurFiefs();
			int idx = FiefManager.getComListSelIdx();
			curFief = idx;
			long fiefId = Fief.getId(0);
			if(idx < fiefs.length){
				fiefId = Fief.getId(idx);
			}
			enterFief(-1, fiefId );
			isFiefChanged = true;
		}
		return -1;
	}
	
	private static void drawChangeFiefUI(){
		FiefManager.drawComListChoose();
	}

	/**
	 * Notch settings button centred at the top, 5 px below the top margin; the fifth element is
	 * its image id.
	 */
	private static void initNotchCtrl(){
		int imageRes = 10265;
		int imageW = BaseRes.getResWidth(imageRes, 0);
		int imageH = BaseRes.getResHeight(imageRes, 0);
		
		int posX = (BaseUtil.getScreenW()-imageW)/2;
		int posY = 5+GameManager.getNotchCtrl_top();
		notchCtrl_pos = new int[]{ posX, posY-1, imageW, imageH, imageRes };
		
	}
	
	/**
	 * Only while game setting 13 is 0: the hit area is 10 px wider on each side and 10 px taller;
	 * a tap opens the notch popup and claims the frame.
	 */
	private static int runNotchCtrl(){
		if(GameManager.getGameSet(13) == 0 ){
			int _x = notchCtrl_pos[0]-10;
			int _y = notchCtrl_pos[1];
			int _w = notchCtrl_pos[2]+20;
			int _h = notchCtrl_pos[3]+10;
			if( UtilAPI.isActionInfield( _x, _y, _w, _h ) ){
				NotchCtrl.init();
				state = statePopMenu;
				status = ACTTYPE_INTO_刘海屏设置;
				UtilAPI.releaseButtonSelect();
				BaseInput.clearState();
				return 1;
			}else if( UtilAPI.isPointStartInfield(_x, _y, _w, _h) ){
				return 1;
			}
		}
		return -1;
	}
	
	private static void drawNotchCtrl(){
		if(GameManager.getGameSet(13) == 0 ){
			BaseRes.drawPng( notchCtrl_pos[4], notchCtrl_pos[0], notchCtrl_pos[1], 0 );
		}
	}
	
	/**
	 * A stored value of -1 is cleared to 0 instead of taking the new type.
	 */
	public static void setSocialUpdated(int type){
		if (isSocialUpdated == -1) {
			isSocialUpdated = 0;
		} else {
			isSocialUpdated = type;
		}
	}
	
	/**
	 * Shows one glyph by clipping a window one cell wide and shifting the strip left by num cells:
	 * with a 10 px cell, glyph 3 is drawn with the strip at x-30. The clip is reset to the full
	 * screen afterwards.
	 */
	private static void drawClipNum(int x, int y, int num){
		BasePaint.setClip(x, y, numSpace1, 20);
		BaseRes.drawPng(numberRes1, x-num*numSpace1, y, 0);
		BasePaint.setClip(0, 0, SCREEN_W, SCREEN_H);
	}
	
	/**
	 * Values of 10000 and up are divided to units of ten thousand and followed by strip cell 10.
	 * align 1 draws and returns the width; any other value only returns it. For 25000: number
	 * becomes 2, one digit plus the unit, width two cells.
	 */
	private static int drawNum2( long number, int x, int y, int align ){
		int thousands = 0;
		int hundreds = 0;
		int tens = 0;
		int wan = 0;
		int width;
		if( number >= 10000 ){
			wan = 1;
			number = number / 10000;
		}
		int ones = (int) (number%10);
		if (number >= 10) {
			tens = (int) ((number / 10) % 10);
			if (number >= 100) {
				hundreds = (int) (number / 100 % 10);
				if (number >= 1000) {
					hundreds = (int) (number / 1000 % 10);
				}
			}
		}
		if( align == 1 ){//绘制并返回宽度
			if (wan != 0) {
				if( thousands > 0 ){
					drawClipNum2(x,y,thousands);
					drawClipNum2(x+numSpace2,y,hundreds);
					drawClipNum2(x+numSpace2*2,y,tens);
					drawClipNum2(x+numSpace2*3,y,ones);
					drawClipNum2(x+numSpace2*4,y,10);
					width = numSpace2*5;
				} else if (hundreds > 0) {
					drawClipNum2(x,y,hundreds);
					drawClipNum2(x+numSpace2,y,tens);
					drawClipNum2(x+numSpace2*2,y,ones);
					drawClipNum2(x+numSpace2*3,y,10);
					width = numSpace2*4;
				} else if (tens > 0) {
					drawClipNum2(x,y,tens);
					drawClipNum2(x+numSpace2,y,ones);
					drawClipNum2(x+numSpace2*2,y,10);
					width = numSpace2*3;
				} else {
					drawClipNum2(x,y,ones);
					drawClipNum2(x+numSpace2,y,10);
					width = numSpace2*2;
				}
			} else {
				if( thousands > 0 ){
					drawClipNum2(x,y,thousands);
					drawClipNum2(x+numSpace2,y,hundreds);
					drawClipNum2(x+numSpace2*2,y,tens);
					drawClipNum2(x+numSpace2*3,y,ones);
					width = numSpace2*4;
				} else if (hundreds > 0) {
					drawClipNum2(x,y,hundreds);
					drawClipNum2(x+numSpace2,y,tens);
					drawClipNum2(x+numSpace2*2,y,ones);
					width = numSpace2*3;
				} else if (tens > 0) {
					drawClipNum2(x,y,tens);
					drawClipNum2(x+numSpace2,y,ones);
					width = numSpace2*2;
				} else {
					drawClipNum2(x,y,ones);
					width = numSpace2*1;
				}
			}
		}else{//只计算宽度
			if (wan != 0) {
				if( thousands > 0 ){
					width = numSpace2*5;
				} else if (hundreds > 0) {
					width = numSpace2*4;
				} else if (tens > 0) {
					width = numSpace2*3;
				} else {
					width = numSpace2*2;
				}
			} else {
				if( thousands > 0 ){
					width = numSpace2*4;
				} else if (hundreds > 0) {
					width = numSpace2*3;
				} else if (tens > 0) {
					width = numSpace2*2;
				} else {
					width = numSpace2*1;
				}
			}
		}
		return width;
	}
	
	/**
	 * Same cell-clipping scheme as drawClipNum, on the 10-cell strip.
	 */
	private static void drawClipNum2(int x, int y, int num){
		BasePaint.setClip(x, y, numSpace2, 20);
		BaseRes.drawPng(numberRes2, x-num*numSpace2, y, 0);
		BasePaint.setClip(0, 0, SCREEN_W, SCREEN_H);
	}
	
	/**
	 * Returns the drawn width. Above maxNum, values of 10000 or more are shown in units of ten
	 * thousand plus cell 10: 1234567 with maxNum 99999 becomes 123, drawn as 1, 2, 3 and the unit,
	 * four cells. Otherwise digits are drawn as is: 56789 gives five cells.
	 */
	private static int drawNum1( long _number, int x, int y, long maxNum ){
		int i = 0;
		int i2 = 0;
		int i3 = 0;
		int i4 = 0;
		int i5 = 0;
		int i6 = 0;
		int i7 = 0;
		int i8 = 0;
		int thousand = 0;
		if( _number > maxNum ){
			thousand = 1;
		}
		if( thousand != 0 ){
			if( _number >= 10000 ){
				i8 = 1;
				_number = _number / 10000;
			}
			i2 = (int) (_number%10);
			if (_number >= 10) {
				i3 = (int) ((_number / 10) % 10);
				if (_number >= 100) {
					i4 = (int) (_number / 100 % 10);
					if (_number >= 1000) {
						i5 = (int) (_number / 1000 % 10);
						if (_number >= 10000) {
							i6 = (int) (_number / 10000 % 10);
						}
					}
				}
			}
			if (i8 != 0) {
				if( i6 > 0 ){
					drawClipNum(x,y,i6);//万
					drawClipNum(x+numSpace1,y,i5);//千
					drawClipNum(x+numSpace1*2,y,i4);//百
					drawClipNum(x+numSpace1*3,y,i3);//十
					drawClipNum(x+numSpace1*4,y,i2);//个
					drawClipNum(x+numSpace1*5,y,10);//单位
					i += numSpace1*6;
				} else if (i5 > 0) {
					drawClipNum(x,y,i5);//千
					drawClipNum(x+numSpace1,y,i4);//百
					drawClipNum(x+numSpace1*2,y,i3);//十
					drawClipNum(x+numSpace1*3,y,i2);//个
					drawClipNum(x+numSpace1*4,y,10);//单位
					i += numSpace1*5;
				} else if (i4 > 0) {
					drawClipNum(x,y,i4);//百
					drawClipNum(x+numSpace1,y,i3);//十
					drawClipNum(x+numSpace1*2,y,i2);//个
					drawClipNum(x+numSpace1*3,y,10);//单位
					i += numSpace1*4;
				} else if (i3 > 0) {
					drawClipNum(x,y,i3);//十
					drawClipNum(x+numSpace1,y,i2);//个
					drawClipNum(x+numSpace1*2,y,10);//单位
					i += numSpace1*3;
				} else {
					drawClipNum(x,y,i2);//个
					drawClipNum(x+numSpace1,y,10);//单位
					i += numSpace1*2;
				}
			} else {
				if( i5 > 0 ){
					drawClipNum(x,y,i5);//千
					drawClipNum(x+numSpace1,y,i4);//百
					drawClipNum(x+numSpace1*2,y,i3);//十
					drawClipNum(x+numSpace1*3,y,i2);//个
					i += numSpace1*4;
				} else if (i4 > 0) {
					drawClipNum(x,y,i4);//百
					drawClipNum(x+numSpace1,y,i3);//十
					drawClipNum(x+numSpace1*2,y,i2);//个
					i += numSpace1*3;
				} else if (i3 > 0) {
					drawClipNum(x,y,i3);//十
					drawClipNum(x+numSpace1,y,i2);//个
					i += numSpace1*2;
				} else {
					drawClipNum(x,y,i2);//个
					i += numSpace1*1;
				}
			}
		}else{
			i2 = (int) (_number%10);
			if (_number >= 10) {
				i3 = (int) ((_number / 10) % 10);
				if (_number >= 100) {
					i4 = (int) (_number / 100 % 10);
					if (_number >= 1000) {
						i5 = (int) (_number / 1000 % 10);
						if (_number >= 10000) {
							i6 = (int) (_number / 10000 % 10);
							if (_number >= 100000) {
								i7 = (int) (_number / 100000 % 10);
							}
						}
					}
				}
			}
			if( i7 > 0 ){
				drawClipNum(x,y,i7);//十万
				drawClipNum(x+numSpace1,y,i6);//万
				drawClipNum(x+numSpace1*2,y,i5);//千
				drawClipNum(x+numSpace1*3,y,i4);//百
				drawClipNum(x+numSpace1*4,y,i3);//十
				drawClipNum(x+numSpace1*5,y,i2);//个
				i += numSpace1*6;
			} else if( i6 > 0 ){
				drawClipNum(x,y,i6);//万
				drawClipNum(x+numSpace1,y,i5);//千
				drawClipNum(x+numSpace1*2,y,i4);//百
				drawClipNum(x+numSpace1*3,y,i3);//十
				drawClipNum(x+numSpace1*4,y,i2);//个
				i += numSpace1*5;
			} else if (i5 > 0) {
				drawClipNum(x,y,i5);//千
				drawClipNum(x+numSpace1,y,i4);//百
				drawClipNum(x+numSpace1*2,y,i3);//十
				drawClipNum(x+numSpace1*3,y,i2);//个
				i += numSpace1*4;
			} else if (i4 > 0) {
				drawClipNum(x,y,i4);//百
				drawClipNum(x+numSpace1,y,i3);//十
				drawClipNum(x+numSpace1*2,y,i2);//个
				i += numSpace1*3;
			} else if (i3 > 0) {
				drawClipNum(x,y,i3);//十
				drawClipNum(x+numSpace1,y,i2);//个
				i += numSpace1*2;
			} else {
				drawClipNum(x,y,i2);//个
				i += numSpace1*1;
			}
		}
		
		return i;
	}
	
 	/**
 	 * Clock glyph from the 19-cell strip, same clipping scheme as drawClipNum.
 	 */
 	private static void drawTimeClipNum(int num, int x, int y){
		BasePaint.setClip(x, y, timeNumSpace, 20);
		BaseRes.drawPng(timeRes, x-num*timeNumSpace, y, 0);
		BasePaint.setClip(0, 0, SCREEN_W, SCREEN_H);
	}
	
	/**
	 * Draws the clock under the avatar using fields 11 and 12, which match java.util.Calendar's
	 * HOUR_OF_DAY and MINUTE, padding single digits with a 0, so 9:05 reads 09, a separator and
	 * 05.
	 */
	private static void drawTimeNum(){
		long time = PageMain.getCurTime();
		int hour = BaseUtil.getField(time, 11);
		int minute = BaseUtil.getField(time, 12);
		int timeX = headPos[0] + 10;
		int timeY = headPos[1] + headPos[3] + 15;
		int timeDesW = BaseRes.getResWidth(10160, 0);
		BaseRes.drawPng(10160, headPos[0] + 10, timeY, 0);
		timeY = timeY -1;
		timeX += (timeDesW + 2);
		if (hour < 10) {
			int hourW = UtilAPI.drawNum(5, 0, -1, timeX, timeY, true);
			timeX += hourW;
			hourW = UtilAPI.drawNum(5, hour, -1, timeX, timeY, true);
			timeX += hourW;
		} else {
			int hourW = UtilAPI.drawNum(5, hour, -1, timeX, timeY, true);
			timeX += hourW;
		}
		int signW = UtilAPI.drawSign(16, 5, timeX, timeY);
		timeX += signW;
		if (minute < 10) {
			int minuteW = UtilAPI.drawNum(5, 0, -1, timeX, timeY, true);
			timeX += minuteW;
			minuteW = UtilAPI.drawNum(5, minute, -1, timeX, timeY, true);
			timeX += minuteW;
		} else {
			int minuteW = UtilAPI.drawNum(5, minute, -1, timeX, timeY, true);
			timeX += minuteW;
		}
	}
	
	
	//战斗模拟器
	private static void initBattleSimulator(){
		// Fixed offsets from the bottom-right corner, sized to the label text plus padding.
		battleSimulator_pos = new int[]{ 
				BaseUtil.getScreenW()-200, 
				BaseUtil.getScreenH()-150, 
				BasePaint.getStringWidth("战斗模拟器")+10, 
				BasePaint.getFontHeight()+20 
				};
	}
	
	/**
	 * Only while the button is shown: a tap opens the battle simulator page and clears input and
	 * button selection.
	 */
	private static int runBattleSimulator(){
		if( isShowBattleSimulator && UtilAPI.isActionInfield(
				battleSimulator_pos[0], 
				battleSimulator_pos[1], 
				battleSimulator_pos[2], 
				battleSimulator_pos[3]) ){
			BattleSimulator.init();
			PageMain.setStatus(PageMain.STATUS_BATTLESIMULATOR);
			UtilAPI.releaseButtonSelect();
			BaseInput.clearState();
			return 1;
		}
		return -1;
	}
	
	/**
	 * Draws the button box with its label centred, only while isShowBattleSimulator is true.
	 */
	private static void drawBattleSimulator(){
		if( isShowBattleSimulator ){
			int x = battleSimulator_pos[0];
			int y = battleSimulator_pos[1];
			int w = battleSimulator_pos[2];
			int h = battleSimulator_pos[3];
			UtilAPI.drawBox(2, x, y, w, h);
			BasePaint.drawString("战斗模拟器", x+(w-BasePaint.getStringWidth("战斗模拟器"))/2, y+(h-BasePaint.getFontHeight())/2, 0);
		}
	}

}
