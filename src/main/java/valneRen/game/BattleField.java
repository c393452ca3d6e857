/*
 * Drives the battlefield screen as a set of per-frame state machines held in static fields: init
 * sets up the layout, then the host calls run each frame for input and draw for painting, and both
 * dispatch on status and then on nested bytes such as ClearanceStatus, PointContinuStatus,
 * ContinuPointStatus, UseUpStatus, InDianaStatus and IndianaOpenStatus. The main page lists four
 * rows that open the GameCopyer feature, the clearance (hurdle) flow, the city-grab (Indiana) flow
 * or a not-open tip. Screens queue requests through PacketBuffer with the req methods. The
 * matching Result and resp methods receive the server reply, parse it with BaseIO in a fixed field
 * order, clear the connection tip and switch screens by calling the next init method. runData
 * advances every countdown by the elapsed time and raises one-shot update flags that the run
 * methods poll before requesting fresh data. Run methods mostly return -1 to stay and 0 to leave,
 * plus small codes that their caller maps to actions.
 */
package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.ItemList;
import valneRen.gameHD.comUI.CommandList;
import scriptAPI.baseAPI.BaseRes;
import valneRen.PageMain;
import valneRen.game.comUI.InfoPanel;
import valneRen.gameHD.GeneralManager;
import valneRen.data.Role;
import scriptAPI.baseAPI.BaseIO;
import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.data.ResIdMapping;
import valneRen.game.comUI.LablePanel;
import valneRen.data.Player;
import valneRen.data.Country;

/**
 * 闯关大战场。
 */
public class BattleField {
	/**
	 * Top-level screen selector read by run and draw. init sets it to statusMain; the other values
	 * are statusClearance, statusIndiana and MainStatusDrenation, and each one picks its own
	 * run/draw pair.
	 */
	public static byte status;
	public static byte statusMain = 1;
	public static byte statusClearance = 3;
	public static byte statusIndiana = 5;
	public static byte MainStatusDrenation = 7;
	
	/**
	 * Read once when the class loads; init reads the screen size again, so every entry uses the
	 * current size.
	 */
	static int SCREEN_W = BaseUtil.getScreenW();
	static int SCREEN_H = BaseUtil.getScreenH();
	static int FontH = BasePaint.getFontHeight();
	/**
	 * Values from class load only. init replaces BH, BW and BW2 with the gameHD button sizes 17
	 * and 18, and initMain replaces BOX_W with RightBlockWidth, so these formulas matter only
	 * before the first init.
	 */
	static int BOX_W = UtilAPI.ComSecondUI_W - 15;
	static int GAP_X = 5*SCREEN_W/240;
	static int GAP_Y = 5*SCREEN_H/320;
	static int BW = 40 + 2 * GAP_X;
	static int BW2 = 60 + 2 * GAP_X;
	static int BH = UtilAPI.getButtonHeight(8);

	/**
	 * Focus index handed to ItemList.setFocus at the end of initMain, so the caller of init
	 * decides which main row starts focused.
	 */
	static int ItemList_Main;
	
	static boolean isDrawAlph;
	static int colorWhite = 0;
	/**
	 * Entry mode passed to init. Values 0 and 1 both draw the back buffer first in draw, and any
	 * value other than 1 makes the second UI translucent.
	 */
	static int BattleExport;
	
	static long dianaDelayTime = 0;
	/**
	 * Values of mainStatus. reqHurdleInfoResult chooses one from the server hurdle state, and
	 * drawMainDetail reads it to pick the text under the clearance row.
	 */
	static byte statusMain_Battling = 7;
	static byte statusMain_BattleMax = 5;
	static byte statusMain_BattleNextTime = 3;
	static byte statusMain_ClearanceOpen = 1;
	
	/**
	 * The same name keys both a command group and an item list in two separate registries, so
	 * initMain destroys and rebuilds each of them under this key.
	 */
	static String mainItemList = "mainitemlist";
	static int mainButton_retrun;
	/**
	 * Focus switch for the main page: 0 means the item list has focus, 1 means the bottom command
	 * row has focus.
	 */
	static int mainidx;
	/**
	 * Looked up once at class load and shown in the Drenation viewer that the main page's command
	 * row opens.
	 */
	static String statusDrenationStr = SentenceExtraction.getSentenceByTitle(67, "di_说明无损闯关", null);
	
	static int ReChooseStatus;
	
	/**
	 * Copy of isUnread taken when clearance is entered. It makes initClearance fetch the unread
	 * report first, and it makes the level and detail replies open the challenge screens instead
	 * of the continuous ones.
	 */
	static boolean isBattleRead;
	/**
	 * Set to 2 by the unread-report reply when no hurdle is selected or the state is 0, otherwise
	 * to 0. The continue branch of runClearance uses 2 to open the point screen directly, then
	 * resets the value to -1.
	 */
	static int ClearanceResultStatus;
	/**
	 * Selects the point sub-screen: 0 runs UseUp, 1 runs ContinuPoint and 2 runs PointBattling.
	 * reqHurdleInfoResult sets it from the hurdle state.
	 */
	static int PointContinuStatus;
	/**
	 * When this is 1 or 2, the next reqHurdleInfoResult resets it to 0 and re-enters clearance.
	 * The gold and refresh paths use this to rebuild the screen once new data arrives.
	 */
	static int CleanTime;
	
	/**
	 * Values of ClearanceStatus; runClearance and drawClearance dispatch on them.
	 */
	static byte statusRead = 2;
	static byte statusChallge = 4;
	static byte statusPoint = 6;
	static byte statusBattleProcess = 8;
	
	/**
	 * When true, leaving the read screen exits clearance entirely (runClearance returns 0) instead
	 * of moving on to the point screens. The flag is cleared when it is used.
	 */
	static boolean IsFromFight = false;
	
	/**
	 * Button rectangles here and below are stored as {x, y, width, height} and tested with
	 * BaseInput.isPointerAction.
	 */
	static int[] BattleResultRead;
	static int[] BattleProcess;
	static int[] BattleContinu;
	static String BattleResultDec;
	
	static String Infopanel_BattleResult = "Infopanel_BattleResult";
	static int BattleResult_idx;
	
	static int BattleMain_idx;
	
	static int[] buttonChallge_return;
	static int ChallgeStart_idx;
	static String ChallgeStart = "challgestart";
	
	static int ChooseNoRead_sel;
	
	static int[] PointContinubutton_return;
	
	//点击每日积分
	static int[] button_PointContinDreanation;
	//每日积分
	static int[] button_TodayScore;
	static int PointContinu_idx;
	
	/**
	 * Values of UseUpStatus, the sub-state of the no-tries-left flow that runUseUp and drawUseUp
	 * dispatch on.
	 */
	static byte UseUpStatus;
	static byte UseUpStatusMain = 1;
	static byte UseUpStatusTodayScore = 3;
	static byte UseUpStatusDrenation = 5;
	static byte UseUpStatusCheckChallge = 7;
	static byte UseUpStatusBattleInfo = 9;
	static byte UseUpStatusBattleProcess = 11;
	
	static int[] Todaybutton_return;
	static String TodayScoreList = "TodayScoreList";
	
	static int CommonList_idx;
	static String CommonList = "commonlist";
	/**
	 * Value 0 shows today's record groups, one row per group. Value 1 shows the guard rows of the
	 * group picked at level 0.
	 */
	static int CommonListStatus;
	
	/**
	 * runCommonList copies the list selection into both of these fields every frame. Todayidx_sel
	 * keeps the group row while the list is at level 0, so that row survives the switch to level
	 * 1.
	 */
	static int TodayScore_sel;
	static int TodayScoreSecond_sel;
	
	static int Todayidx_sel;
	static int TodayStatus;
	
	static String Infopanel_ProintDrenation = "Infopanel_ProintDrenation";
	static String PointDrenation = SentenceExtraction.getSentenceByTitle(101, "di_说明闯关规则", null);
	
	
	/**
	 * Values of PointBattlingStatus. runPointBattling and drawPointBattling dispatch only on
	 * PointBattlingOpenPoint and PointKillGuard.
	 */
	static byte PointBattlingStatus;
	static byte PointBattlingOpenPoint = 2;
	static byte PointBattlingEnterBattle = 3;
	static byte PointBattlingExpetion = 4;
	static byte PointKillGuard = 6;
	
	/**
	 * Set by setBattling. A value of 1, 2 or 3 makes the next reqHurdleInfoResult re-enter
	 * clearance and reset it to 0; values 2 and 3 also open another game UI.
	 */
	static int BattlingEnter;
	
	//杀死的怪个数
	static int GuardStatus;
	
	static int[] PoBattlingButton_return;
	
	static String PoBattleList = "pobattlelist";
	static int PoBattling_sel;
	
	static short[] PoBattlingpos;
	
	static int PoBattlingLength;
	
	static int[] changeButton;
	static int[] attackButton;
	
	static String KillList = "killlist";
	static int[] killButton_return;
	static int KillGuard_idx;
	
	/**
	 * While true, runKillGuard runs only the message overlay and drawKillGuard paints the overlay
	 * on top.
	 */
	static boolean IsShowkillmsg;
	static String[] newkillmsgsStrings;
	/**
	 * Values of ContinuPointStatus, the sub-state of the continuous clearance flow handled by
	 * runContinuPoint and drawContinuPoint.
	 */
	static byte ContinuPointNoStart = 1;
	static byte ContinuPointNoUseUp = 3;
	static byte ContinuPointBattling = 5;
	static byte ContinuPointDrenation = 7;
	static byte ContinuPointTodayScore = 9;
	static byte ContinuPointKillGuard = 11;
	static byte ContinuPointScoreResult = 13;
	static byte ContinuPointSureBuy = 15;
	static byte ContinuPointChooseLevel = 17;
	static byte ContinuPointChooseExpel = 19;
	static byte ContinuPointBattleInfo = 21;
	static byte ContinuPointBattleProcess = 23;
	static byte ContinuPointUseGoldBuy = 25;
	static byte ContinuPointGoldNotNeed = 27;
	
	static boolean isGoldEnough = false;
	/**
	 * Set to true when runContinuPoint sends a level-select request, and cleared by
	 * respHurdleSelectResult.
	 */
	static boolean isClick = false;
	
	//##返回
	static int[] ContinuButton_return;
	
	static int[] PointButtonDrenation;
	
	
	static String ChooseLevleList = "chooselevlelist";
	static int ChooseLevle_idx;
	
	/**
	 * LevleLength is the level count from the last level reply. ChooseFlag holds the count the
	 * level grid was last built for, so runContinuPointStart rebuilds the grid once per new reply.
	 */
	static int LevleLength;
	static int SmallLevleLength;
	static int ChooseFlag;
	
	static short[] pos;
	
	/**
	 * Set by the draw methods to whether level names are still missing; runContinuPointStart shows
	 * an hourglass while it is true.
	 */
	static boolean isShowHours;
	/**
	 * Start time of the point screen. runContinuPointStart ignores level-cell taps until more than
	 * 1500 BaseUtil.getCurTime units have passed since this time.
	 */
	static long continupointStartTime = 0;
	
	static int[] startButton_return;

	static int[] ChooseRestartButton;
	
	static String choosepointlist = "choosepointlist";
	
	static int Choose_idx;
	
	static int drenation_panel;
	
	static String startPointDrenation = SentenceExtraction.getSentenceByTitle(110, "di_闯关注意", null);
	
	static int[] NoUseUpButton_return;
	static int[] NoUseUpButtonDrenation;
	
	static int[] PointNowButton;
	static int[] PointTodayButton;
	static int NoUseUp_idx;
	
	static String BattleInfoList = "battleinfolist";
	
	static int strHeight;
	
	/**
	 * Values of InDianaStatus, the sub-state of the city-grab flow handled by runIndiana and
	 * drawIndiana.
	 */
	static byte InDianaStatus;
	static byte InDianaStatusMain = 1;
	static byte InDianaStatusNoOpen = 3;
	static byte InDianaStatusOpen = 5;
	static byte InDianaStatusDrenation = 7;
	static byte InDianaStatusLastResult = 9;
	
	static boolean isOpen;
	static boolean isBattle;
	/**
	 * Help text for the city-grab flow. While it is empty, the help buttons request it first, and
	 * RespInDianaDrenation opens the viewer when it arrives.
	 */
	static String InDianaDrenation = "";
	static String[] LastIndianaResult = new String[5];
	static String LastResultStr;
	
	/**
	 * Remember which state to enter when the requested help text arrives. With asktype true,
	 * preaskid is stored into InDianaStatus; with false, into IndianaOpenStatus.
	 */
	static byte preaskid;
	static boolean asktype;
	static int CleanTimeStatus;
	static String InDianaList = "indianalist";
	static int[] indianaButton_return;
	static int CityLength;
	static int[] indianaButton_drenation;
	
	static int indiana_idx;
	
	static int CityFlag;
	static short[] Citypos;
	static int ChooseCityindiana_sel;
	
	static int[] indianaButton_LastResult;
	
	/**
	 * Icon ids indexed by grab_icon_idx (0 to 4) and passed through ResIdMapping before drawing.
	 */
	static final short[] typeicons = {
		   68, 67, 63, 56, 60,
		   
		 };
	
	static String TitleString = "";
	
	static int[] CheckLastResulButton;
	static String NoOpenList = "noopenlist";
	static int NoOpen_idx;
	
	/**
	 * True while a typed page jump waits for its reply; runInDianaNoOpen then blocks the paging
	 * buttons and shows an hourglass. drawInDianaNoOpen sets it back from a local flag every
	 * frame.
	 */
	static boolean data;
	static short[] NoOpenpos;
	static int LastResult_idx;
	static String LastReport = "";
	
	/**
	 * Values of IndianaOpenStatus, the sub-state of the open-city screen handled by
	 * runInDianaOpen.
	 */
	static byte IndianaOpenStatus;
	static byte IndinaOpenStart = 2;
	static byte IndinaOpenBattleFieldDetail = 4;
	static byte IndinaOpenBattleFieldDrenation = 6;
	static byte IndinaJoinExpetion = 8;
	static byte IndinaLimitLevel = 10;
	
	
	static short[] SecondContPos;
	
	
	static String startInfo = "startInfo";
	
	static int mainTabIdx;
	static int detail_idx;
	
	/**
	 * Tab image pairs for the two LablePanel tabs built in initIndinaOpenStart.
	 */
	static final short[][] MainTabs = {
		{3226,3229},{3228,3227},
	};
	
	static int BOX1_H;
	
	
	
	static int battlePro_mainidx;
	static String Infopanel_BattleProcess = "infopanelbattleprocess";
	static String BattleProcessResult = "gan";
	static String Command_Response = "responsing";
	
	
	static String Infopanel_Common = "Infopanel_Common ";
	
	static String dretination;
	/**
	 * -1 means no hurdle reply has arrived yet. In that state the main row shows the loading
	 * sentence and row 1 does not enter clearance. Otherwise it holds the server state read in
	 * reqHurdleInfoResult.
	 */
	public static byte hurdleState = -1;
	/**
	 * Countdown in the unit of PageMain.getCurTime, divided by 1000 for clock text. runData lowers
	 * it and raises hurdleUpdate when it reaches 0.
	 */
	public static long hurdleRemainTime = -1;//从当前到重置时间
	public static byte selHurdLevel;
	public static String selHurdName;
	/**
	 * -1 means no guard is selected; getGuardIdx returns null for it.
	 */
	public static short selHurdleGuardId = -1;
	public static long fightId;
	
	public static boolean isUnread = false;
	
	/**
	 * Set to 60000 while a challenge is in progress (state 3). runData then raises hurdleUpdate
	 * when it runs out, so the state is fetched again.
	 */
	public static long hurdlingUpdateRemainTime = -1;
	
	/**
	 * When 1, runClearance and runContinuPoint refuse manual challenges with a tip.
	 */
	public static byte isOpenVipHurdLingFunc = 0;//是否开通vip闯关功能
	/**
	 * One-shot flag raised by runData and consumed by isHurdleUpdate.
	 */
	static boolean hurdleUpdate = false;
	public static long mailId;
	public static String title;
	//n_strings:敌对势力名国家名,所有人公用的描语
	public static String adword;
	public static String roleInfo;
	public static byte[] hurdleLevels;
	//------------------怪的详细信息
	public static int detail_GuardID;
	public static String detail_hurdleName;
	public static int[] detail_geneGuanhuan;
	
	//----------------今日战报的信息
	public static long[][] today_mailId;
	public static String[][] today_title;
	public static String[][] today_resutl;
	public static String[][] today_levelname;
	public static String[][] today_guard;
	public static String[][] today_adword;
	public static String[][][] today_roleInfo;
	public static int today_sel;
	//******************************夺城站的信息
	
	static int todayScoreLength;
	/**
	 * Parallel per-city arrays filled by reqGrabCityInfoResult, all indexed like grab_id.
	 */
	static short[] grab_aimid;
	static String[] grab_name;
	static byte[][] grab_lvLimit;
	static long[] grab_wall;
	/**
	 * Used as a countdown in the unit of PageMain.getCurTime: runData subtracts elapsed time from
	 * it, and the draw code divides it by 1000 before secondToClockType.
	 */
	static long[] grab_remainTime;//单位 小时
	static byte[] grab_icon_idx;
	static byte GrabExport = 0;
	
	/**
	 * Per-city one-shot flags, set by runData when that city's countdown reaches 0.
	 */
	public static boolean[] isGrabUpdate;
	public static int[][] gene_head;
	public static long[][] gene_soldierNm;
	public static String[][] gene_soldName;
	public static long grab_defAmount;//守城免费
	public static int grab_remainDef;//剩余守城次数
	public static boolean isCanJoin;
	/**
	 * Time of the previous runData call; -1 before the first call.
	 */
	public static long lastMarkTime = -1;
	
	
	public static void init(int itemListMain, int battleExport) {
		SCREEN_W = BaseUtil.getScreenW();
		SCREEN_H = BaseUtil.getScreenH();
		BH = valneRen.gameHD.UtilAPI.getButtonHeight(17);
		BW = valneRen.gameHD.UtilAPI.getButtonWidth(17);
		BW2 = valneRen.gameHD.UtilAPI.getButtonWidth(18);
		// bFontColor has a single entry, so colorWhite must stay 0 wherever it indexes this array.
		bFontColor = new int[] { UIHandler.SysFontColor[0] };
		
		status = statusMain;
		
		ItemList_Main = itemListMain;
		BattleExport = battleExport;
		
		initMain();
		
		// Translucency is off only for entry mode 1.
		UIHandler.setSecondUIIsAlpha(battleExport != 1);
		
		UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1459, "di_联网信息加载", null));
	}
	
	/**
	 * Per-frame input entry. While a common tip is up, only the tip runs, and the tip is hidden
	 * once runComTip returns 0 or more; otherwise the active screen runs. A return of 0 tells the
	 * caller to leave the whole battlefield screen, and -1 keeps it open.
	 */
	public static int run() {
		if (UtilAPI.isTip) {
			if (UtilAPI.runComTip() >= 0) {
				UtilAPI.isTip = false;
			}
		} else {
			if (status == statusMain) {
				return runMain();
			} else if (status == statusClearance) {
				return runClearance();
			} else if (status == statusIndiana) {
				return runIndiana();
			} else if (status == MainStatusDrenation) {
				// When the viewer opened from the main page closes, its command group is destroyed
				// before 0 is returned.
				if (runDrenation() == 0) {
					CommandList.destroy("DrenaTionCmd", true);
					return 0;
				}
			}
		}
		return -1;
	}

	/**
	 * Paints the active screen over the back buffer. The common tip is painted last so it stays on
	 * top of every sub-screen.
	 */
	public static void draw() {
		if (BattleExport == 0) {
			UIHandler.drawBakBufImage();
		} else if (BattleExport == 1) {
			UIHandler.drawBakBufImage();
		}

		// The screen is dimmed only at client UI level 1 with no UI limit and while no copy
		// cartoon is playing.
		if (UIHandler.getClientUiLimite() == 0
				&& GameManager.getClientUiLevel() == 1
				&& !GameCopyer.isFBCarton) {
			UIHandler.fillAlphaRect(
					UIHandler.DrawAlphValue[2][0],
					UIHandler.DrawAlphValue[2][1],
					0,
					0,
					UIHandler.SCREEN_W,
					UIHandler.SCREEN_H
					);
		}

		if (status == statusMain) {
			drawMain();
		} else if (status == statusClearance) {
			drawClearance(); 
		} else if (status == statusIndiana) {
			drawIndiana();
		} else if (status == MainStatusDrenation){
			drawDrenation((short) 8322, null);
		}
		if (UtilAPI.isTip) {
			UtilAPI.drawComTip();
		}
	}
	
	
	static void setReChoose(int reChooseStatus){
		ReChooseStatus = reChooseStatus;
	}
	
	/**
	 * Stores the main-row state that drawMainDetail reads; reqHurdleInfoResult is the caller.
	 */
	public static void setStatusMain(byte mainStatus){
		BattleField.mainStatus = mainStatus;
	}
	
	/**
	 * Lays out the main page and requests the data behind its rows. boxbakpos is the outer frame;
	 * mainpos insets it by 25 px left and right and leaves room at the bottom for the command row.
	 * RightBlockWidth is half of the inner width less a 10 px gap: an outer width of 480 gives
	 * (480 - 50 - 10) / 2 = 210 per block.
	 */
	public static void initMain() {
		
		boxbakpos = UIHandler.NewUIMainBak();
		mainpos = new short[] {
				(short)(boxbakpos[0] + 25),
				(short)(boxbakpos[1] + UIHandler.MainBak_DrawSY_None),
				(short)(boxbakpos[2] - 50),
				(short)(boxbakpos[3] - UIHandler.MainBak_DrawSY_None - (25 + valneRen.gameHD.UtilAPI.getButtonHeight(17))),
		
		};
		
		RightBlockWidth = (boxbakpos[2] - 50 - 10) / 2;
		
		// Resets the clearance state to unknown and queues the copy-status and hurdle requests.
		// The rows show loading text until the replies fill hurdleState and chapter_status.
		setBattling(0);
		hurdleState = -1;
		GameCopyer.chapter_status = -1;
		GameCopyer.reqFBStatus();
		GameCopyer.setCopyerEnterPort((byte) 1);
		
		reqHurdleInfo();
		
		String[] cmdNames = {
				"mainlist_return",
				"mainlist_deranation",
		};
		
		BOX_W = RightBlockWidth;
		BOX_H = mainpos[3] - UtilAPI.getButtonHeight(1);
		// Both registries are cleared before rebuilding, because runMain calls initMain again
		// whenever it sees a hurdle update.
		valneRen.game.comUI.CommandList.destroy(mainItemList, true);
		Command.newCmd(cmdNames[1], 40, 2659, 2659, "", BW);
		Command.newCmd(cmdNames[0], 40, 2547, 2547, "", BW);
		// The Drenation command is added first, so it is index 0 on the left and the return
		// command is index 1 on the right. runMain relies on this order.
		if (valneRen.game.comUI.CommandList.newCmdGroup(mainItemList) == 0) {
			valneRen.game.comUI.CommandList.addGroupCmd(mainItemList, cmdNames[1], boxbakpos[0] + 25, boxbakpos[1] + boxbakpos[3] - 15 - BH);
			valneRen.game.comUI.CommandList.addGroupCmd(mainItemList, cmdNames[0], boxbakpos[0] + boxbakpos[2] - 25 - BW, boxbakpos[1] + boxbakpos[3] - 15 - BH);
		}
		
		ItemList.destroy(mainItemList);
		// Row height is three font lines but at least 60: with FontH 16, 48 is raised to 60.
		int itemHeight = 3 * FontH;
		itemHeight = itemHeight < 60 ? 60 : itemHeight;
		short[] _rect = { 
				(short)(mainpos[0] + 5),
				(short)(mainpos[1] + UtilAPI.getButtonHeight(1)),
				(short)(BOX_W - 5),
				(short)(BOX_H)
		};
		if (ItemList.newItemList(mainItemList, _rect) == 0) {
			// Four fixed rows; runMain and drawMainDetail give indexes 0 to 3 their meaning.
			for (int j = 0; j < 4; j++) {
				ItemList.addItem(mainItemList, itemHeight);
			}
			
		}
		
		mainidx = 0;
		ItemList.setFocus(mainItemList, ItemList_Main);
		
	}
	
	/**
	 * Handles input on the main page and returns 0 to leave the screen, -1 to stay. Input either
	 * moves focus between the list and the command row or, on confirm, opens the feature for the
	 * focused row or command.
	 */
	public static int runMain(){
		
		if (valneRen.gameHD.UtilAPI.runCloseButton() == 0) {
			return 0;
		}
		// A hurdle timer ran out, so the page is rebuilt. This also resets hurdleState to -1 and
		// asks the server again.
		if (isHurdleUpdate()) {
			hurdleState = -1;
			initMain();
		}
		String _itemList = mainItemList;
		int buttonIdx = UtilAPI.runButtonSelect();
		int _idx = -1;
		int _runret = 0;
		_idx = ItemList.getSelectIdx(_itemList);
		int _ret = 0;

		// Captured before this frame's input, so the confirm below acts on the command that had
		// focus when the frame began.
		byte cmdidx = valneRen.game.comUI.CommandList.getSelectIdx(_itemList);//记录当前 button 列表选中的位置
		
		// UtilAPI.runButtonSelect returns 0 when no button-press animation is running. It returns
		// 2 when one has just finished, and the check below treats that as a confirm.
		if (buttonIdx == 0) {//说明现在并没有点击button
			// Key code 1 while the first command has focus moves focus back to the list.
			if(mainidx==1&&valneRen.game.comUI.CommandList.getSelectIdx(_itemList)==0&&BaseInput.isSingleKeyPressed(1)){
				mainidx =0;
				BaseInput.clearState();
			}
			// Key code 262144 jumps to the last command and 131072 to the first; both consume the
			// key and end the frame.
			if (BaseInput.isSingleKeyPressed(262144)) {
				mainidx = 1;
				UtilAPI.initButtonSelect();
				valneRen.game.comUI.CommandList.setSelectIdx(_itemList, valneRen.game.comUI.CommandList.getCmdNum(_itemList) - 1);
				BaseInput.clearState();
				return -1;
			}
			if (BaseInput.isSingleKeyPressed(131072)) {
				mainidx = 1;
				UtilAPI.initButtonSelect();
				valneRen.game.comUI.CommandList.setSelectIdx(_itemList, 0);
				BaseInput.clearState();
				return -1;
			}
			
			String runitem ;
			if(mainidx == 1){
				runitem = valneRen.game.comUI.CommandList.run(_itemList, 3);
			}else{
				runitem = valneRen.game.comUI.CommandList.run(_itemList, 2);
			}
			
			// CommandList.run reports through the last character of its result: "2" confirms the
			// focused command, and "1" means the command row took focus.
			if (runitem.endsWith("2")) {
			    _ret = 1;
			    BaseInput.clearState();
			} else if (runitem.endsWith("1")) {
			    mainidx = 1;
			    return -1;
			}
	
			// With no rows the list cannot hold focus, so focus passes to the commands.
			if (ItemList.getItemNum(_itemList) <= 0 && mainidx == 0) {
				mainidx = 1;
			} else {
				// A result equal to the item count hands focus to the commands, -100 or less gives
				// it back to the list, and 10000 or more gives it to the list and also counts as a
				// confirm of the selected row.
				_runret = ItemList.runItemList(_itemList, mainidx == 0 ? 3 : 2);
				//更新MainIdx
				if(_runret == ItemList.getItemNum(_itemList) && mainidx == 0){
					mainidx = 1;
				}else if(_runret <= -100){
					mainidx = 0;
				}else if(_runret >= 10000){
					mainidx = 0;
					_ret = 1;
					BaseInput.clearState();
				}
			}
			
		}
		
		if(buttonIdx == 2 || _ret != 0){
			
			if(mainidx == 0){//说明点击了中间的按钮
				// Row 0 opens the GameCopyer feature, but only once its chapter status is known.
				if(_idx == 0){
					if(GameCopyer.chapter_status != -1){
						// Chapter states 9, 10 and 11 set the second-UI width to 221 and reset
						// UtilAPI after GameCopyer.initial, in that order.
						if(GameCopyer.chapter_status==9||GameCopyer.chapter_status==10||GameCopyer.chapter_status==11){
							UtilAPI.ComSecondUI_W = 221;
							GameCopyer.initial(1);
							UtilAPI.reSetUtilAPI();
						}else{
							GameCopyer.initial(1);
						}
						
					}
				}else{
					// Row 1 enters clearance only after the hurdle reply has arrived; isUnread
					// decides whether the unread battle report is shown first.
					if(_idx == 1){
						if(hurdleState != -1){
							status = statusClearance;
							IsBattleRead(isUnread);
							initClearance();
						}
					}else if(_idx == 2){
						initIndiana();
					}else if(_idx == 3){
						UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(68, "di_提示未开放", null), 1);
					}
				}
			}else if(mainidx == 1){
				// Command 1 is the return command and leaves the screen; command 0 opens the
				// Drenation viewer with statusDrenationStr.
				if(cmdidx == 1){
					return 0;
				}else if(cmdidx == 0){
					status = MainStatusDrenation;
					initDrenation(statusDrenationStr);
				}
			}
			
		}
		
		return -1;
	}
	
	

	
	// 主界面所用到的变量
	static byte mainStatus;
	
	/**
	 * Paints the main page. The left block holds the title bar and the scrolling four-row list;
	 * the right block holds only its background and title. An empty list shows the loading
	 * sentence while hurdleState is -1 and the empty-list sentence otherwise.
	 */
	public static void drawMain(){
		int src;
	
		if(hurdleState==-1){
			src = 1;
		}else{
			src = 0;
		}
		valneRen.gameHD.UtilAPI.drawCommonBak(boxbakpos[0], boxbakpos[1], boxbakpos[2], boxbakpos[3], 8321);
		
		UIHandler.drawSecondComBak(mainpos[0], mainpos[1], RightBlockWidth+5, mainpos[3]); 

		int driverH =1;
		UtilAPI.drawBox(driverH, mainpos[0], mainpos[1], RightBlockWidth+5, UtilAPI.getButtonHeight(driverH));
		// 功能名绘制
		BaseRes.drawPng(10390, mainpos[0] + ((RightBlockWidth+5) - BaseRes.getResWidth(10390, 0)) / 2,
				mainpos[1] + (UtilAPI.getButtonHeight(driverH) - BaseRes.getResHeight(10390, 0)) / 2, 0);
	    
		valneRen.game.comUI.CommandList.draw(mainItemList, mainidx == 1, false);

		int x = ItemList.getPosInfo(mainItemList)[0];
		int y = ItemList.getPosInfo(mainItemList)[1];
		int width = ItemList.getPosInfo(mainItemList)[2];
		int hight = ItemList.getPosInfo(mainItemList)[3];
		
		if (ItemList.getItemNum(mainItemList) <= 0)
		{
			UtilAPI.drawBox(5, x, y, width,  hight);
			String txt;
			if (src != 0)
			{
				txt= SentenceExtraction.getSentenceByTitle(53, "di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42", null);
			}
			else
			{
				txt = SentenceExtraction.getSentenceByTitle(5, "di_\u5217\u8868\u4e3a\u7a7a", null);
			}
			UtilAPI.drawStokeText(txt, x + 5, y + 10, 8321219, 0, 0);
		}
		// 绘制列表
		else
		{
			// 滚动条绘制
			ItemList.drawScroll(mainItemList, x + width, y, hight);

			int itemHight = ItemList.getPosInfo(mainItemList)[5]/ItemList.getItemNum(mainItemList)-3;
			int ScrollItem = ItemList.getPosInfo(mainItemList)[4];
			int[] oldClip = BasePaint.getClip();			
			
			BasePaint.setClip(x, y-3, width, hight);
			for (int i = 0; i < ItemList.getItemNum(mainItemList); i++)
			{
				// The same row height as initMain, three font lines with a minimum of 60, used for
				// drawing and the visibility test.
				int w = 3 * FontH;
				if(w<60){
					w = 60;
				}
				int pos = ItemList.getItemPos(mainItemList, i);

				// Rows wholly above or below the viewport are skipped. With ScrollItem 120, a row
				// at pos 40 with height 60 ends at -20, so it is not drawn.
				if (pos + w - ScrollItem <= 0 || pos - ScrollItem > hight)
				{
					continue;
				}
				boolean isSelect = ItemList.getSelectIdx(mainItemList) == i && mainidx == 0;
				UtilAPI.drawBox(5, x, y + pos - ScrollItem, width-10, w);

				drawMainDetail(i,x - 2, y + pos - ScrollItem, width, w);
				
				if (isSelect)
					UtilAPI.drawBox(3,x - 2, y + pos-3 - ScrollItem, width-10 + 4, w+6);
			}
			BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
		}
		// The right block gets only its background, header bar and title image.
		UIHandler.drawSecondComBak(mainpos[0] + mainpos[2]-RightBlockWidth, mainpos[1], RightBlockWidth, mainpos[3]);
		
		driverH = 1;
		UtilAPI.drawBox(driverH, mainpos[0] + mainpos[2]-RightBlockWidth, mainpos[1], 
					RightBlockWidth, UtilAPI.getButtonHeight(driverH));
		// 功能名绘制
		BaseRes.drawPng(10390, mainpos[0] + mainpos[2] - (RightBlockWidth + BaseRes.getResWidth(10390, 0)) / 2,
				mainpos[1] + (UtilAPI.getButtonHeight(driverH) - BaseRes.getResHeight(10390, 0)) / 2, 0);	
	}
	
	/**
	 * Two-row variant of drawMainDetail: row 0 shows the clearance entry with its state text, and
	 * row 1 shows the city-grab entry.
	 */
	static void drawMainDetailFCM(int i,int x, int y, int width, int hight)
	{
		int picX = x;
		int picY = y;
		//图片大小
		int pictureImgID = 3160;
		int pictureImgH= BaseRes.getResHeight(pictureImgID, 0);
		int pictureImgW = BaseRes.getResWidth(pictureImgID, 0);
	
		int wrapWidth = 0;

		if(i == 0){
			BaseRes.drawPng(3159, x+5,y+(hight-pictureImgH)/2, 0);
			UtilAPI.drawString(i+1+". "+(i==0? SentenceExtraction.getSentenceByTitle(69, "di_\u65e0\u635f\u95ef\u5173", null):SentenceExtraction.getSentenceByTitle(70, "di_\u62a2\u57ce\u593a\u5b9d", null)), x+pictureImgW+5+5, (i==0?y+(hight-2*BasePaint.getFontHeight())/2:y+(hight-BasePaint.getFontHeight())/2),0, 8321219);
		}else if(i == 1){
			BaseRes.drawPng(3171, x+5, y+(hight-pictureImgH)/2, 0);
			UtilAPI.drawString(i+1+". "+SentenceExtraction.getSentenceByTitle(70, "di_\u62a2\u57ce\u593a\u5b9d", null), x+pictureImgW+5+5, (i==0?y+(hight-2*BasePaint.getFontHeight())/2:y+(hight-BasePaint.getFontHeight())/2),0, 8321219);
		}

		int bodyX = picX;
		int bodyY = picY;
		String desc = null;

		//绘制具体描述内容
		if(i==0){
			if(hurdleState==-1){		
				desc = SentenceExtraction.getSentenceByTitle(53, "di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42", null);
				UtilAPI.drawString(desc,  bodyX+pictureImgW+5+5+BasePaint.getStringWidth(i+1+". "), bodyY+(hight-2*BasePaint.getFontHeight())/2+BasePaint.getFontHeight(), 0, bFontColor[colorWhite]);
				
			}else if(mainStatus==statusMain_Battling){
				desc = SentenceExtraction.getSentenceByTitle(71, "di_\u6b63\u5728\u6311\u6218", null)+selHurdName;
				UtilAPI.drawString(desc,  bodyX+pictureImgW+5+5, bodyY+(hight-2*BasePaint.getFontHeight())/2+BasePaint.getFontHeight(), 0, bFontColor[colorWhite]);
				
			}else if(mainStatus==statusMain_BattleMax){
				desc = SentenceExtraction.getSentenceByTitle(72, "di_\u6311\u6218\u5df2\u6ee1", null);
				UtilAPI.drawString(desc,  bodyX+pictureImgW+5+5, bodyY+(hight-2*BasePaint.getFontHeight())/2+BasePaint.getFontHeight(), 0, bFontColor[colorWhite]);
			
			}else if(mainStatus==statusMain_BattleNextTime){
				desc = SentenceExtraction.getSentenceByTitle(73, "di_\u51b7\u5374\u65f6\u95f4", null)+UtilAPI.secondToClockType(hurdleRemainTime/1000);
				UtilAPI.drawString(desc, bodyX+pictureImgW+5+5, bodyY+(hight-2*BasePaint.getFontHeight())/2+BasePaint.getFontHeight(), 0, bFontColor[colorWhite]);
			
			}else if(mainStatus==statusMain_ClearanceOpen){
				desc = SentenceExtraction.getSentenceByTitle(74, "di_\u5173\u5361\u5f00\u542f", null);
				UtilAPI.drawString(desc,  bodyX+pictureImgW+5+5, bodyY+(hight-2*BasePaint.getFontHeight())/2+BasePaint.getFontHeight(), 0, bFontColor[colorWhite]);

			}
		}
	}
	/**
	 * Paints the icon, numbered title and state line of one main row. Row 0's icon is loaded
	 * asynchronously, and resource 2126 is drawn while the lookup returns 0 or less. Row 1 adds
	 * the clearance state line; rows 2 and 3 get only a title.
	 */
	static void drawMainDetail(int i,int x, int y, int width, int hight)
	{
		int imageDriver = 0;

		int picX = x;
		int picY = y;
		//图片大小
		int pictureImgID = 3160;
		int pictureImgH= BaseRes.getResHeight(pictureImgID, 0);
		int pictureImgW = BaseRes.getResWidth(pictureImgID, 0);		

		if(i==0 ){
			short rs = UtilAPI.getAsynchronousIcon(GameCopyer.getFBCuiChapterIcon(), 0);
			if(rs <= 0)
				rs = 2126;
			
			UtilAPI.drawString(i+1+". "+SentenceExtraction.getSentenceByTitle(75, "di_\u6218\u5f79\u526f\u672c", null), x+pictureImgW+5+(GameManager.getisFirstFB()&&GameCopyer.getFBCurSeciton()==0?20:5), (i==0?y+(hight-2*BasePaint.getFontHeight())/2:y+(hight-2*BasePaint.getFontHeight())/2),0, 8321219);
			y+=3;
			// When GameManager reports the first copy and the current section is 0, the icon goes
			// below the title and the state text shifts 15 px right. Otherwise imageDriver adds a
			// 5 px gap after the icon.
			if(GameManager.getisFirstFB()&&GameCopyer.getFBCurSeciton()==0){
				BaseRes.drawPng(rs, x+5+10,y+3, 0);
				y+=BaseRes.getResHeight(rs, 0)+4;
				x+=15;
			}else{
				imageDriver = 5;
				BaseRes.drawPng(rs, x+5,y+3, 0);
			}
		}else if(i==1){
			BaseRes.drawPng(UtilAPI.getAsynchronousIcon(3159, 0), x+5,y+(hight-pictureImgH)/2, 0);
			UtilAPI.drawString(i+1+". "+(i==1? SentenceExtraction.getSentenceByTitle(69, "di_\u65e0\u635f\u95ef\u5173", null):SentenceExtraction.getSentenceByTitle(70, "di_\u62a2\u57ce\u593a\u5b9d", null)), x+pictureImgW+5+5, (i==1?y+(hight-2*BasePaint.getFontHeight())/2:y+(hight-BasePaint.getFontHeight())/2),0, 8321219);
		}else if(i == 2){
			BaseRes.drawPng(3171, x+5, y+(hight-pictureImgH)/2, 0);
			UtilAPI.drawString(i+1+". "+SentenceExtraction.getSentenceByTitle(70, "di_\u62a2\u57ce\u593a\u5b9d", null), x+pictureImgW+5+5, (i==0?y+(hight-2*BasePaint.getFontHeight())/2:y+(hight-BasePaint.getFontHeight())/2),0, 8321219);
		}else if(i == 3){
			BaseRes.drawPng(UtilAPI.getAsynchronousIcon(3160, 0), x+5, y+(hight-pictureImgH)/2, 0);
			UtilAPI.drawString(i+1+". "+SentenceExtraction.getSentenceByTitle(76, "di_\u4e2a\u4eba\u7ade\u6280", null), x+pictureImgW+5+5, (i==0?y+(hight-2*BasePaint.getFontHeight())/2:y+(hight-BasePaint.getFontHeight())/2),0, 8321219);
		}

		int bodyX = picX;
		int bodyY = picY;
		String desc = null;

		//绘制具体描述内容
		if(i==1){
			// Clearance state text: the loading sentence while hurdleState is -1, otherwise one
			// line per mainStatus value, with the hurdle name or the cooldown clock appended where
			// needed.
			if(hurdleState==-1){		
				desc = SentenceExtraction.getSentenceByTitle(53, "di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42", null);
				UtilAPI.drawString(desc,  bodyX+pictureImgW+5+5+BasePaint.getStringWidth(i+1+". "), bodyY+(hight-2*BasePaint.getFontHeight())/2+BasePaint.getFontHeight(), 0, bFontColor[colorWhite]);
				
			}else if(mainStatus==statusMain_Battling){
				desc = SentenceExtraction.getSentenceByTitle(71, "di_\u6b63\u5728\u6311\u6218", null)+selHurdName;
				UtilAPI.drawString(desc,  bodyX+pictureImgW+5+5, bodyY+(hight-2*BasePaint.getFontHeight())/2+BasePaint.getFontHeight(), 0, bFontColor[colorWhite]);
				
			}else if(mainStatus==statusMain_BattleMax){
				desc = SentenceExtraction.getSentenceByTitle(72, "di_\u6311\u6218\u5df2\u6ee1", null);
				UtilAPI.drawString(desc,  bodyX+pictureImgW+5+5, bodyY+(hight-2*BasePaint.getFontHeight())/2+BasePaint.getFontHeight(), 0, bFontColor[colorWhite]);
			
			}else if(mainStatus==statusMain_BattleNextTime){
				// hurdleRemainTime is divided by 1000 before it is formatted as a clock, so 90000
				// becomes 90.
				desc = SentenceExtraction.getSentenceByTitle(73, "di_\u51b7\u5374\u65f6\u95f4", null)+UtilAPI.secondToClockType(hurdleRemainTime/1000);
				UtilAPI.drawString(desc, bodyX+pictureImgW+5+5, bodyY+(hight-2*BasePaint.getFontHeight())/2+BasePaint.getFontHeight(), 0, bFontColor[colorWhite]);
			
			}else if(mainStatus==statusMain_ClearanceOpen){
				desc = SentenceExtraction.getSentenceByTitle(74, "di_\u5173\u5361\u5f00\u542f", null);
				UtilAPI.drawString(desc,  bodyX+pictureImgW+5+5, bodyY+(hight-2*BasePaint.getFontHeight())/2+BasePaint.getFontHeight(), 0, bFontColor[colorWhite]);
				
			}
		}else if(i==0){
			// Maps chapter_status to a sentence: -1 and unlisted values give sentence 53, 0 gives
			// 77, 1-2 give 118 in brackets, 3 gives 100, 4-5 give 99, 6-8 give 78 and 9-11 give
			// 79.
			if(GameCopyer.chapter_status == -1){
				desc = SentenceExtraction.getSentenceByTitle(53, "di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42", null);
				UtilAPI.drawString(desc,  bodyX+pictureImgW+5+imageDriver+BasePaint.getStringWidth(i+1+". "), bodyY+(hight-2*BasePaint.getFontHeight())/2+BasePaint.getFontHeight(), 0, bFontColor[colorWhite]);
				
			}else if(GameCopyer.chapter_status == 0){
				desc = SentenceExtraction.getSentenceByTitle(77, "di_\u7a7a\u95f2", null);
				UtilAPI.drawString(desc,  bodyX+pictureImgW+5+imageDriver, bodyY+(hight-2*BasePaint.getFontHeight())/2+BasePaint.getFontHeight(), 0, bFontColor[colorWhite]);
			
			}else if(GameCopyer.chapter_status ==  1 || GameCopyer.chapter_status ==  2){
				desc = "\uff08"+SentenceExtraction.getSentenceByTitle(118, "di_\u6218\u6597", null)+"\uff09";
				UtilAPI.drawString(desc, bodyX+pictureImgW+5+imageDriver, bodyY+(hight-2*BasePaint.getFontHeight())/2+BasePaint.getFontHeight(), 0, bFontColor[colorWhite]);
			
			}else if(GameCopyer.chapter_status == 3){
				desc = "\uff08"+SentenceExtraction.getSentenceByTitle(100, "di_\u5931\u8d25", null)+"\uff09";
				UtilAPI.drawString(desc,  bodyX+pictureImgW+5+imageDriver, bodyY+(hight-2*BasePaint.getFontHeight())/2+BasePaint.getFontHeight(), 0, bFontColor[colorWhite]);
			
			}else if(GameCopyer.chapter_status == 4 || GameCopyer.chapter_status == 5 ){
				desc = "\uff08"+SentenceExtraction.getSentenceByTitle(99, "di_\u80dc\u5229", null)+"\uff09";
				UtilAPI.drawString(desc,  bodyX+pictureImgW+5+imageDriver, bodyY+(hight-2*BasePaint.getFontHeight())/2+BasePaint.getFontHeight(), 0, bFontColor[colorWhite]);
		
			}else if(GameCopyer.chapter_status == 6 || GameCopyer.chapter_status == 7 || GameCopyer.chapter_status == 8){
				desc = SentenceExtraction.getSentenceByTitle(78, "di_\u65e0\u72b6\u6001", null);
				UtilAPI.drawString(desc, bodyX+pictureImgW+5+imageDriver, bodyY+(hight-2*BasePaint.getFontHeight())/2+BasePaint.getFontHeight(), 0, bFontColor[colorWhite]);

			}else if(GameCopyer.chapter_status == 9 || GameCopyer.chapter_status == 10 || GameCopyer.chapter_status == 11){
				desc = SentenceExtraction.getSentenceByTitle(79, "di_\u7ec4\u961f", null);
				UtilAPI.drawString(desc,  bodyX+pictureImgW+5+20, bodyY+(hight-2*BasePaint.getFontHeight())/2+BasePaint.getFontHeight(), 0, bFontColor[colorWhite]);
			
			}else{
				desc = SentenceExtraction.getSentenceByTitle(53, "di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42", null);
				UtilAPI.drawString(desc,  bodyX+pictureImgW+5+20+BasePaint.getStringWidth(i+1+". "), bodyY+(hight-2*BasePaint.getFontHeight())/2+BasePaint.getFontHeight(), 0, bFontColor[colorWhite]);
					}
		}
	}
	
	public static void IsBattleRead(boolean IsBattleRead)
	{
		isBattleRead=IsBattleRead;
	}

	public static void SetClearanceResultStatus(int Status)
	{
		ClearanceResultStatus=Status;
	}


	public static void setPointContinuStatus(int PointContinuStatus1)
	{
		PointContinuStatus=PointContinuStatus1;
	}

	public static void setCleanTimeStatus(int CleanTime1)
	{
		CleanTime=CleanTime1;
	}

	// 关卡初始化
	public static void initClearance()
	{
		// There are two routes into clearance. With unread mail, the report is requested, and
		// reqHurdleUnreadMailResult opens the read screen when it arrives. Otherwise the point
		// screen chosen by PointContinuStatus opens at once.
		if(isBattleRead)
		{
			reqHurdleUnreadMail();
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42", null));
		}
		else if(!isBattleRead)
		{
			ClearanceStatus=statusPoint;
			initPointContinuMain();
		}
	}
	
	public static void setIsFromFight(boolean IsFromFight){
		BattleField.IsFromFight = IsFromFight;
	}


    /** Runs the current clearance sub-screen. */
    public static int runClearance() {
        // Returns 0 to leave clearance and -1 to stay. Sub-screen results go into ret, which is
        // passed on unchanged when no branch consumes it.
        int ret = -1;
        if (ClearanceStatus == statusRead) {
        	ret = runClearanceRead();
			// The read screen closed with return. Unless it was opened from a fight, the flow
			// continues to the point sub-screen picked by PointContinuStatus.
			if (ret == 0) {
				if (IsFromFight) {
					IsFromFight = false;
					return 0;
				}
				ClearanceStatus = statusPoint;
				if (PointContinuStatus == 0) {
					initUseUp();
				} else if (PointContinuStatus == 1) {
					initContinuPoint();
				} else if (PointContinuStatus == 2) {
					initPointBattling();
				}
				ret = -1;
			} else if (ret == 1) {// view the battle process
				ClearanceStatus = statusBattleProcess;
				MessageManage.initBattleProcess(1);
				reqCheckCourseOfCombat(mailId, 1);
			} else if (ret == 2) {// continue
				// Continue: state 4 shows a tip, and automatic clearance blocks with a tip. A
				// result status of 2 opens the point screen directly. Otherwise the level list is
				// requested, and reqHurdleLevelsResult opens the challenge screen because
				// isBattleRead is set.
				if (hurdleState == 4) {
					UtilAPI.initComTip(SentenceExtraction
                                  .getSentenceByTitle(
                                                     80,
                                                      "di_\u63d0\u793a\u6b21\u6570\u5df2\u6ee1",
                                                     null));
				} else {
					if(isOpenVipHurdLingFunc==1){
						UtilAPI.initColorArrayFontTip(SentenceExtraction
                               .getSentenceByTitle(
                                                  2772,
                                                   "di_\u5df2\u5f00\u542f\u81ea\u52a8\u95ef\u5173",
                                                  null),1);
						return -1;
					}
					if (ClearanceResultStatus == 2) {
						ClearanceStatus = statusPoint;
						initPointContinuMain();
						SetClearanceResultStatus(-1);
					}else{
						SetClearanceResultStatus(-1);
						reqHurdleLevels();
						UtilAPI.initComConnectTip(SentenceExtraction
				                  .getSentenceByTitle(
				                                     53,
				                                      "di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42",
				                                     null));	
					}
				}
			}
        } else if (ClearanceStatus == statusChallge) {
        	ret = runChallgeStart();
        	// Leaves through PageMain.invokeReturn instead of returning 0 from here.
        	if(ret==0){
        		PageMain.invokeReturn();
				return -1;
        	}else if (ret ==1){
        		// gID[1] is the position of the current guard inside its level. Cells before it
        		// are beaten, the cell at it may be challenged, and later cells are locked. With
        		// gID[1] = 2, picking cell 2 requests that guard's details.
        		int[] gID = getGuardIdx(selHurdleGuardId);
        		if (ChooseNoRead_sel<gID[1]) {
        			UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(103,
                            "di_\u63d0\u793a\u5b88\u536b\u6d88\u706d",
                           null) , 1);
				}else if(ChooseNoRead_sel==gID[1]) {
					reqHurdleLevelsDetail();
					ChooseSmall_sel = ChooseNoRead_sel;
					UtilAPI.initComConnectTip(SentenceExtraction
		                  .getSentenceByTitle(
		                                     53,
		                                      "di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42",
		                                     null));
				}else if(ChooseNoRead_sel>gID[1]) {
					UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(112,
                            "di_\u4e0d\u80fd\u6311\u6218",
                           null) , 1);
				}

        	}
        } else if (ClearanceStatus == statusPoint) {
        	return runPointContinuMain();
        } else if (ClearanceStatus == statusBattleProcess) {

			// MessageManage owns the battle process view; closing it returns to the read screen.
			ret = MessageManage.runBattleProcess();
			if (ret == 0) {
				ClearanceStatus = statusRead;
				return -1;
			}
        }
		return ret;
    }

    public static void drawClearance() {
        if (ClearanceStatus == statusRead) {
            drawClearanceRead();
        } else if (ClearanceStatus == statusChallge) {
            drawChallgeStart();
        } else if (ClearanceStatus == statusPoint) {
            if (PointContinuStatus == 0) {
                drawUseUp();
            } else if (PointContinuStatus == 1) {
                drawContinuPoint();
            } else if (PointContinuStatus == 2) {
                drawPointBattling();
            }
        } else if (ClearanceStatus == statusBattleProcess) {
        	MessageManage.drawBattleProcess();
        }
    }

    static byte ClearanceStatus;

    /**
     * Lays out the read screen for the unread report: return on the right, battle process centred
     * and continue on the left, on one row 15 px above the frame bottom. The text panel holds the
     * title, sentence 82, adword, sentence 81 and roleInfo, sized to its measured height so it can
     * scroll. Focus starts on continue.
     */
    public static void initClearanceRead() {
        int b = UtilAPI.getButtonHeight(40);
        BattleResultRead = new int[] {
                UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2]
                        - UtilAPI.getButtonWidth(40),
                UIHandler.NewSUIMainBakPos[1] + UIHandler.NewSUIMainBakPos[3]
                        - 15 - b, UtilAPI.getButtonWidth(41), b };

        BattleContinu = new int[] {
                UIHandler.NewSUIMainBakPos[0],
                UIHandler.NewSUIMainBakPos[1] + UIHandler.NewSUIMainBakPos[3]
                        - 15 - b, UtilAPI.getButtonWidth(41), b };

        BattleProcess = new int[] {
                UIHandler.NewSUIMainBakPos[0]
                        + (UIHandler.NewSUIMainBakPos[2] - UtilAPI.getButtonWidth(41)) / 2,
                UIHandler.NewSUIMainBakPos[1] + UIHandler.NewSUIMainBakPos[3]
                        - 15 - b, UtilAPI.getButtonWidth(41), b };

        InfoPanel.destroy(Infopanel_BattleResult);
        short x = UIHandler.NewSUIMainBakPos[4];
        short y = UIHandler.NewSUIMainBakPos[5];
        BattleResultDec = title
                + "\n"
                + SentenceExtraction.getSentenceByTitle(82, "di_\u5956\u52b1\u4fe1\u606f", null)
                + "\n"
                + adword
                + "\n"
                + SentenceExtraction.getSentenceByTitle(81, "di_\u5c06\u9886\u4fe1\u606f",
                        null) + roleInfo;
        short[] shl = new short[] { (short) (UIHandler.NewSUIMainBakPos[0] + 5),
                (short) (x + 5),
                (short) (UIHandler.NewSUIMainBakPos[2] - 30), (short) (y - 10) };
        InfoPanel.newInfoPanel(Infopanel_BattleResult, shl);

        // b is reused here for the text height measured at the panel width.
        b = UtilAPI.getStringInRectHeight(BattleResultDec, shl[2]);
        InfoPanel.setSize(Infopanel_BattleResult, shl[2], b);

        BattleResult_idx = 2;
        BattleMain_idx = 0;
    }

    /**
     * Returns 0 for return, 1 for battle process and 2 for continue once a button is confirmed,
     * otherwise -1. BattleMain_idx 0 keeps focus on the buttons and 1 on the text panel.
     */
    public static int runClearanceRead() {
        if (UIHandler.runNewSUIReturn() == 0) {
            return 0;
        }
        boolean isReturn = false;
        int buttonSelect = UtilAPI.runButtonSelect();
        if (buttonSelect == 0) {
            // A touch on a button selects it and starts the press animation. The confirm arrives
            // on a later frame, when runButtonSelect returns 2.
            if (BaseInput.isPointerAction(1,
                    BattleResultRead[0], BattleResultRead[1],
                    BattleResultRead[2], BattleResultRead[3])) {
                BattleResult_idx = 0;
                BattleMain_idx = 0;
                UtilAPI.initButtonSelect(BattleResultRead[0],
                        BattleResultRead[1], BattleResultRead[2],
                        BattleResultRead[3]);
            } else if (BaseInput.isPointerAction(1,
                    BattleProcess[0], BattleProcess[1], BattleProcess[2],
                    BattleProcess[3])) {
                BattleResult_idx = 1;
                BattleMain_idx = 0;
                UtilAPI.initButtonSelect(BattleProcess[0], BattleProcess[1],
                        BattleProcess[2], BattleProcess[3]);
            } else if (BaseInput.isPointerAction(1,
                    BattleContinu[0], BattleContinu[1], BattleContinu[2],
                    BattleContinu[3])) {
                BattleResult_idx = 2;
                BattleMain_idx = 0;
                UtilAPI.initButtonSelect(BattleContinu[0], BattleContinu[1],
                        BattleContinu[2], BattleContinu[3]);
            } else if (BaseInput.isSingleKeyPressed(262144)) {
                BattleResult_idx = 0;
                BattleMain_idx = 0;
                UtilAPI.initButtonSelect(BattleResultRead[0],
                        BattleResultRead[1], BattleResultRead[2],
                        BattleResultRead[3]);
            } else if (BaseInput.isSingleKeyPressed(131072)) {
                BattleResult_idx = 2;
                BattleMain_idx = 0;
                UtilAPI.initButtonSelect(BattleContinu[0], BattleContinu[1],
                        BattleContinu[2], BattleContinu[3]);
            } else {
                // The panel runs every frame. It uses mode 3 when it has focus and mode 2
                // otherwise.
                int v = InfoPanel.run(Infopanel_BattleResult,
                        BattleMain_idx == 1 ? 3 : 2);
                if (BattleMain_idx == 0) {// focus on the buttons
                    // Key code 1 raises the button index and, past continue, hands focus to the
                    // panel. Key code 2 lowers it and, below return, does the same. Key code 65536
                    // confirms.
                    if (BaseInput.isSingleKeyPressed(1)) {
                        if (BattleResult_idx == 2) {
                            BattleMain_idx = 1;
                        } else {
                            BattleResult_idx++;
                        }
                        BaseInput.clearState();
                    } else if (BaseInput.isSingleKeyPressed(2)) {
                        if (BattleResult_idx == 0) {
                            BattleMain_idx = 1;
                        } else {
                            BattleResult_idx--;
                        }
                        BaseInput.clearState();
                    } else if (BaseInput.isSingleKeyPressed(65536)) {
                        isReturn = true;
                        BaseInput.clearState();
                    }
                } else if (BattleMain_idx == 1) {// focus on the info panel
                    // Focus goes back to the continue button when the panel's run result is 2 or
                    // its posInfo[3] is at least posInfo[7].
                    if (v == 2 || InfoPanel.getPosInfo(Infopanel_BattleResult)[3]>=InfoPanel.getPosInfo(Infopanel_BattleResult)[7]) {
                        BattleMain_idx = 0;
                        BattleResult_idx = 2;
                    }
                }
            }
        }
        if (isReturn || buttonSelect == 2) {
            if (BattleResult_idx == 0) {
                return 0;
            } else if (BattleResult_idx == 1) {
                return 1;
            } else if (BattleResult_idx == 2) {
                return 2;
            }
        }
        return -1;
    }

    /**
     * The text is drawn shifted up by the panel's scroll offset (posInfo[5]) and clipped to the
     * panel. When no scrollbar is drawn, the text gets 20 px more width.
     */
    public static void drawClearanceRead() {
        UIHandler.drawNewSecondUI((short) 234);
        int x0 = UIHandler.NewSUIMainBakPos[0] + 5;

        short x = UIHandler.NewSUIMainBakPos[4];
        short y = UIHandler.NewSUIMainBakPos[5];
        UtilAPI.drawBox(5, x0, x, UIHandler.NewSUIMainBakPos[2] - 10, y);

        short[] shl = InfoPanel.getPosInfo(Infopanel_BattleResult);
        short origialY = shl[5];
        short titleX = shl[0];
        short titleY = shl[1];
        short titleW = shl[2];
        short titleH = shl[3];

        int scrWidth = InfoPanel.drawScroll(Infopanel_BattleResult,
                titleX + titleW, titleY + 5, titleH - 10) ? 0
                : 20;
        UtilAPI.drawStokeTextRect(BattleResultDec, titleX + 5, titleY + 5
                - origialY, titleX + 5, titleY + 5,
                titleW + scrWidth - 10, titleH - 10, bFontColor[colorWhite], 0);
        // Each button is highlighted when BattleResult_idx equals its index.
        UtilAPI.drawButton(BattleResultRead[0], BattleResultRead[1], 40,
                BattleResultRead[2],
                2547, BattleResult_idx == 0
                        && BattleResult_idx == 0);
        UtilAPI.drawButton(BattleProcess[0], BattleProcess[1], 41,
                BattleProcess[2],
                10525, BattleResult_idx == 1
                        && BattleResult_idx == 1);
        UtilAPI.drawButton(BattleContinu[0], BattleContinu[1], 41,
                BattleContinu[2],
                3205,
                BattleResult_idx == 2 && BattleResult_idx == 2);

    }
    /**
     * Builds the challenge screen for the selected hurdle, or falls back to the point screen when
     * selHurdId is negative or not in the level list. Five guard cells fill the right block, three
     * in the first row and two in the second, and a return command sits at index 5. With a width
     * of 200 and 5 px gaps, first-row cells are (200 - 10) / 3 = 63 wide and second-row cells (200
     * - 5) / 2 = 97.
     */
    public static void initChallgeStart() {
    	if(getHurdleIdx(selHurdId) <0||selHurdId<0){
    		ClearanceStatus = statusPoint;
			initPointContinuMain();
    		return;
    	}
    	buttonChallge_return = new int[]{
				UtilAPI.ComSecondUI_X + UtilAPI.ComSecondUI_W - BW
						- 5,
						UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H
						- 2 - BH, BW ,BH };
		title_panel = 30;
		// Reserves room at the bottom for the title line and three title_panel rows of rule text.
		int top = 10 + title_panel + title_panel * 3;
		int[] ClRect = {
				mainpos[0] + mainpos[2] - RightBlockWidth + 5,
				mainpos[1]+ UtilAPI.getButtonHeight(1)+ 5
				+ BasePaint.getFontHeight(),
				RightBlockWidth - 10,
				mainpos[3] - UtilAPI.getButtonHeight(1) - top

						};

		int br1 = 5;
		// three cells in the first row, two in the second
		int Cw = (ClRect[2] - 2 * br1) / 3;
		int Ch = (ClRect[3] - br1) * 2 / 5;
		int Jw = (ClRect[2] - br1) / 2;
		int Jh = (ClRect[3] - br1) * 3 / 5;

		CommandList.destroy(ChallgeStart, true);

		if (CommandList.newCmdGroup(ChallgeStart) == 0) {

			valneRen.gameHD.comUI.Command.newCmd(ChallgeStart + 0, Cw, Ch);
			valneRen.gameHD.comUI.Command.newCmd(ChallgeStart + 1, Cw, Ch);
			valneRen.gameHD.comUI.Command.newCmd(ChallgeStart + 2, Cw, Ch);
			valneRen.gameHD.comUI.Command.newCmd(ChallgeStart + 3, Jw, Jh);
			valneRen.gameHD.comUI.Command.newCmd(ChallgeStart + 4, Jw, Jh);

			CommandList.addGroupCmd(ChallgeStart, ChallgeStart + 0,
					ClRect[0], ClRect[1]);
			CommandList.addGroupCmd(ChallgeStart, ChallgeStart + 1, ClRect[0] + Cw
					+ br1, ClRect[1]);
			CommandList.addGroupCmd(ChallgeStart, ChallgeStart + 2, ClRect[0]
					+ Cw * 2 + br1 * 2, ClRect[1]);
			CommandList.addGroupCmd(ChallgeStart, ChallgeStart + 3, ClRect[0],
					ClRect[1] + Ch + br1);
			CommandList.addGroupCmd(ChallgeStart, ChallgeStart + 4, ClRect[0] + Jw
					+ br1, ClRect[1] + Ch + br1);

			// return button
			valneRen.gameHD.comUI.Command.newCmd(ChallgeStart + 5, 17, 2547, 2547);
			CommandList.addGroupCmd(ChallgeStart, ChallgeStart + 5, boxbakpos[0]
					+ boxbakpos[2] - 25 - UtilAPI.getButtonWidth(40),
					boxbakpos[1] + boxbakpos[3] - 15
							- UtilAPI.getButtonHeight(40));

		}
		ChallgeStart_idx = 1;
	}



	/**
	 * Returns 0 to leave (invalid hurdle, close button or return command), 1 with ChooseNoRead_sel
	 * set to the tapped guard cell 0-4, otherwise -1.
	 */
	public static int runChallgeStart() {
		if(getHurdleIdx(selHurdId) <0||selHurdId<0){
			return 0;
		}
		if (valneRen.gameHD.UtilAPI.runCloseButton() == 0) {
			return 0;
		}
		int run = CommandList.run(ChallgeStart);
		if (run == 5) {// return button
			return 0;
		} else if (run >= 0) {
			ChooseNoRead_sel = run;
			return 1;
		}
		return -1;
	}



	
	/**
	 * Paints the challenge screen: a ten-cell level grid on the left, and on the right the five
	 * guards of level ChooseBigLevel_sel with their progress marks.
	 */
	public static void drawChallgeStart () {
		// 背景
		valneRen.gameHD.UtilAPI.drawCommonBak(boxbakpos[0], boxbakpos[1], boxbakpos[2], boxbakpos[3], 214);
		UIHandler.drawSecondComBak(mainpos[0], mainpos[1], RightBlockWidth+5, mainpos[3]);
		// The header strip is drawn as two clipped halves, the second with transform 2 and
		// anchored to the right edge. The title image is then centred over it.
		int[] clip = BasePaint.getClip();
		int resHeight = BaseRes.getResHeight(10454, 0);
		BasePaint.setClip(mainpos[0], mainpos[1]+2, (RightBlockWidth+5)/2, resHeight);
		BaseRes.drawPng(10454, mainpos[0]+2, mainpos[1]+2, 0);
		BasePaint.setClip(mainpos[0]+(RightBlockWidth+5)/2, mainpos[1]+2, (RightBlockWidth+5)/2, resHeight);
		BaseRes.drawPng(10454, mainpos[0]+(RightBlockWidth+5)-BaseRes.getResWidth(10454, 0)-2, mainpos[1]+2, 2);
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		BaseRes.drawPng(10530, mainpos[0]+(RightBlockWidth+5-BaseRes.getResWidth(10530, 0))/2, mainpos[1]+(resHeight-BaseRes.getResHeight(10530, 0))/2+2, 0);
		
		// The level names are still missing, so the grid shows the loading sentence instead of
		// cells.
		isShowHours = (hurdleNames==null);

		short[] area = {
			(short)(mainpos[0]+5), (short)(mainpos[1]+UtilAPI.getButtonHeight(1)+5+BasePaint.getFontHeight()),
			(short)(RightBlockWidth-5), (short)(mainpos[3]-10-UtilAPI.getButtonHeight(1)-BasePaint.getFontHeight())
		};
		int margin = 5;//生成余量
		int space = 5;//间隔
		// Two columns by five rows with 5 px margins: a width of 200 gives (200 - 15) / 2 = 92 per
		// cell, and a height of 300 gives (300 - 30) / 5 = 54.
		int bakWidth = (area[2]-3*margin)/2;
		int bakHeight = (area[3]-6*space)/5;
		int bakX = area[0]+margin;
		int bakY = area[1]+space;
		
		for (int i=0; i<10; i++) {
			UtilAPI.drawBox(5, bakX, bakY, bakWidth, bakHeight);
			
			// Odd i ends a row, so cells go left, right, then down to the next row.
			if (i%2 == 1) {//next row
				bakX = area[0]+margin;
				bakY += bakHeight+space;
			} else {//next column
				bakX += bakWidth+margin;
			}			
		}
		
		int startX = area[0];
		int startY = area[1];
		int clientWidth = area[2];
		int clientHeight = area[3];
		
		// remaining tries, or the "not challenged yet" hint
		if (PointContinuCount == 1 || hurdleTime > 0) {			
			// Shows the remaining tries once a run is under way (count 1 or hurdleTime above 0);
			// counts 0 and 2 show sentence 109 instead.
			UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(108, "di_剩余次数", null)+hurdleLeftTime, startX+5, area[1]-BasePaint.getFontHeight(), 0, bFontColor[colorWhite]);
		} else if (PointContinuCount == 0 || PointContinuCount == 2) {
			UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(109, "di_未闯关", null), startX+5, area[1]-BasePaint.getFontHeight(), 0, bFontColor[colorWhite]);						
		}
		
		
		if (isShowHours) {				
			// 边框
			UtilAPI.drawBox(5, startX, startY, clientWidth, clientHeight);				

			UtilAPI.drawStokeText (isShowHours ? SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null) : SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null),
					startX+5, startY+10, 8321219, 0, 0);
			
		} else {		
			
			// Reads hurdleNames[0] to [9], so this branch needs at least ten levels.
			int realLen = 10;
			short[] dytitls = {3188, 3189, 3190, 3191, 3177, 3178, 3179, 3180, 3181, 3182};
			
			int realX = area[0]+margin;
			int realY = area[1]+space;
			
			for (int i=0; i<realLen; i++) {
				int iHeight = BaseRes.getResHeight(dytitls[i], 0);
				int iWidth = BaseRes.getResWidth(dytitls[i], 0);

				// The icon is vertically centered
				BaseRes.drawPng(dytitls[i], realX+5, realY+(bakHeight-iHeight)/2, 0);
				
				// The name is centred in the space right of the icon: the cell width plus the icon
				// width plus 5, minus the text width, halved.
				UtilAPI.drawString(hurdleNames[i], realX+(bakWidth+iWidth+5-BasePaint.getStringWidth(hurdleNames[i]))/2, realY+(bakHeight-BasePaint.getFontHeight())/2, 0, 8321219);
				
				if(ChooseBigLevel_sel == i){
					UtilAPI.drawBox(3, realX-3, realY-3, bakWidth+6, bakHeight+6);					
				}
				if (i%2 == 1) {//next row
					realX = area[0]+margin;
					realY += bakHeight+space;
				} else {//next column
					realX += bakWidth+margin;
				}				
			}
			
		}
		
		// 第二个UI背景
		UIHandler.drawSecondComBak(mainpos[0]+mainpos[2]-RightBlockWidth, mainpos[1], RightBlockWidth, mainpos[3]);
		clip = BasePaint.getClip();
		resHeight = BaseRes.getResHeight(10454, 0);
		BasePaint.setClip(mainpos[0]+mainpos[2]-RightBlockWidth, mainpos[1]+2, RightBlockWidth/2, resHeight);
		BaseRes.drawPng(10454, mainpos[0]+mainpos[2]-RightBlockWidth+2, mainpos[1]+2, 0);
		BasePaint.setClip(mainpos[0]+mainpos[2]-RightBlockWidth/2, mainpos[1]+2, RightBlockWidth/2, resHeight);
		BaseRes.drawPng(10454, mainpos[0]+mainpos[2]-BaseRes.getResWidth(10454, 0)-2, mainpos[1]+2, 2);
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		BaseRes.drawPng(10531, mainpos[0]+mainpos[2]-(RightBlockWidth+BaseRes.getResWidth(10531, 0))/2, mainpos[1]+(resHeight-BaseRes.getResHeight(10531, 0))/2+2, 0);
		//根据关卡数绘制关卡信息

		int x = mainpos[0]+mainpos[2]-RightBlockWidth+5;
		int y = mainpos[1]+UtilAPI.getButtonHeight(1)+5;
		int w = RightBlockWidth - 10;
		int h = mainpos[3]-UtilAPI.getButtonHeight(1)-10;

		if (hurdleNames != null) {
			UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(111, "di_关卡级别", null) + hurdleNames[ChooseBigLevel_sel], x + 5, y, 0, bFontColor[colorWhite]);
		}
		// Guards are drawn only when the chosen level has guard ids. The bottom three title_panel
		// rows hold the rule text.
		if (hurdleNames != null && hurdleGuardsIds != null && hurdleGuardsIds[ChooseBigLevel_sel] != null && hurdleGuardsIds[ChooseBigLevel_sel].length > 0) {
			// 闯关单位规则提示
			UtilAPI.drawBox(5, x, y+h-title_panel*3+5, w, title_panel*3-5);
			UtilAPI.drawStokeTextRect(startPointDrenation, 
					x+5, y+h-title_panel*3+5, 
					x+5, y+h-title_panel*3+5, 
					w-10, title_panel*3-5, 8321219, 0);
			
			final int guardBakHeight = mainpos[3]- UtilAPI.getButtonHeight(1)-5-BasePaint.getFontHeight() -title_panel*3-5;//包括标题和间隙距离
			
			//绘制5个单位小图标背景框

			final int guardSpace = 5,guardHSpace = 5;//间隔
			final int guardRawBakNum = 3;//第一行个数
			final int guardInviteNum = 5;
			
			int bakWidth_Item1 = (w - 2*guardSpace)/guardRawBakNum;
			int bakHeight_Item1 = (guardBakHeight-guardHSpace)*2/5;			
			
			int bakWidth_Item2 = (w-guardHSpace)/2;			
			int bakHeight_Item2 = (guardBakHeight-guardHSpace)*3/5;
			
			//图片背景框ICON

			final short[] GUARD_COM_ICONS_BATTLE = new short[guardInviteNum];
			GUARD_COM_ICONS_BATTLE[0] = 3183;
			GUARD_COM_ICONS_BATTLE[1] = 3186;
			GUARD_COM_ICONS_BATTLE[2] = 3187;
			GUARD_COM_ICONS_BATTLE[3] = 3185;
			GUARD_COM_ICONS_BATTLE[4] = 3184;
			
			int curGuardIronIndex = 0, curGuardIronY=0;
			int curIconW=0, curIconH=0, curIconx=0, curIcony=0;
			int indexBig = -1;
			final String cmdNm = CommandList.getSelectCmdListName();
			
			// The focused guard cell comes from CommandList only when ChallgeStart is the focused
			// group.
			if(cmdNm!=null && cmdNm.equals(ChallgeStart)){
				indexBig = CommandList.getSelectIdx();
			}			
			
			for (int i=0; i<guardInviteNum; i++) {	
				if (i < guardRawBakNum) {
					curIconx = x + i*(bakWidth_Item1 + guardSpace);
					curIcony = y + BasePaint.getFontHeight() + guardHSpace;
					curIconW = bakWidth_Item1;
					curIconH = bakHeight_Item1;
				} else {
					curIconx = x + (i-guardRawBakNum)* (bakWidth_Item2+guardSpace);
					curIcony = y + BasePaint.getFontHeight() + guardHSpace*2 + bakHeight_Item1;
					curIconW = bakWidth_Item2;
					curIconH = bakHeight_Item2;
				}
				
				UtilAPI.drawBox(5, curIconx, curIcony, curIconW, curIconH);
				
				//Display the icon names of 5 units

				int iHeight = BaseRes.getResHeight(GUARD_COM_ICONS_BATTLE[i],0);
				int iWidth = BaseRes.getResWidth(GUARD_COM_ICONS_BATTLE[i],0);
				
				// The vertical space left after the icon and one text line is split in three: one
				// part above the icon, one between the icon and the name, and one below.
				curGuardIronIndex = (curIconH - iHeight - BasePaint.getFontHeight()) / 3;
				curGuardIronY = curIcony+ curGuardIronIndex;
				
				// The icon is drawn in the center
				
				int spIconIndex = UtilAPI.getAsynchronousIcon(GUARD_COM_ICONS_BATTLE[i], 1);
				
				BaseRes.drawPng(spIconIndex, curIconx+ (curIconW-iWidth)/2, curGuardIronY, 0);				
				
				// The name of the icon is centered

				UtilAPI.drawString(hurdleGuardsNames[ChooseBigLevel_sel][i], curIconx+ (curIconW-BasePaint.getStringWidth(hurdleGuardsNames[ChooseBigLevel_sel][i]))/2, curGuardIronY + curGuardIronIndex*2 +iHeight, 0, 8321219);
				
				// Progress marks compare each cell with the current guard position. Earlier cells
				// get resource 10517, the current cell gets a frame and no mark, and later cells
				// get 10519.
				int[] idxs = getGuardIdx(selHurdleGuardId);
				
				if (idxs != null) {// 绘制标记图标
					int newIcons = 0;
					if (i < idxs[1]) {
						newIcons = 10517;
					} else if (i == idxs[1]) {
						newIcons = -1;
						UtilAPI.drawBox(3, curIconx-3, curIcony-3, curIconW+6, curIconH+6);
					} else if (i > idxs[1]) {
						newIcons = 10519;
					}
					
					BaseRes.drawPng(newIcons, curIconx + (curIconW-BaseRes.getResWidth(newIcons, 0))/2, curIcony + (curIconH-BaseRes.getResHeight(newIcons, 0))/2, 0);
				}
				
				if(i == indexBig ){
					UtilAPI.drawBox(3, curIconx-3, curIcony-3, curIconW+6, curIconH+6);
				}
				
			}
	    } else {
			// 空列表
			UtilAPI.drawBox(5, x, y, w, h);
			
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null), x+5, y,	8321219, 0,	0);
					
		}

		CommandList.draw(ChallgeStart);
	}
	
	static void setPointContinuCount(int count){
		PointContinuCount = count;
	}

	/**
	 * Opens the point sub-screen picked by PointContinuStatus and records the start time used by
	 * the level-tap delay in runContinuPointStart.
	 */
	public static void initPointContinuMain() {
		if (PointContinuStatus == 0) {
			initUseUp();
		} else if (PointContinuStatus == 1) {
			initContinuPoint();
		} else if (PointContinuStatus == 2) {
			initPointBattling();
		}
		continupointStartTime = BaseUtil.getCurTime();
	}

	public static int runPointContinuMain() {
		int result = -1;
		if (PointContinuStatus == 0) {
			result = runUseUp();
			if (result == 0) {
				return 0;
			}
		} else if (PointContinuStatus == 1) {
			result = runContinuPoint();
		} else if (PointContinuStatus == 2) {
			result = runPointBattling();
		}
		return result;
	}

	public static void drawPointContinuMain() {
		if (PointContinuStatus == 0) {
			drawUseUp();
		} else if (PointContinuStatus == 1) {
			drawContinuPoint();
		} else if (PointContinuStatus == 2) {
			drawPointBattling();
		}
	}

	public static void initUseUp() {
		ClearanceStatus = statusPoint;
		UseUpStatus = UseUpStatusMain;
		initPointContinu();
	}

	/**
	 * Runs the flow shown when no tries are left. Its main page returns 0 to leave, requests
	 * today's records (handled by reqHurdleMailResult) or opens the Drenation viewer. The record
	 * lists, battle info and battle process pages step into each other and back to this page.
	 */
	public static int runUseUp() {
		int result = -1;
		if (UseUpStatus == UseUpStatusMain) {
			result = runPointContinu();
			if (result == 0) {
				return 0;
			}
			// The record reply switches UseUpStatus to UseUpStatusTodayScore because
			// hurdleLeftTime is 0 or less here.
			if (result == 1) {
				reqHurdleMail();
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
			} else if (result == 2) {
				UseUpStatus = UseUpStatusDrenation;
				initDrenation(PointDrenation);
			}
		} else {
			// First-level record list: 1 goes back to the main page, and 0 opens the guard list of
			// the chosen group. Any other result except -1 is passed up.
			if (UseUpStatus == UseUpStatusTodayScore) {
				int listResult = runCommonList();
				if (listResult == 1) {
					UseUpStatus = UseUpStatusMain;
				} else {
					if (listResult != 0) {
						return listResult;
					}
					ClearanceStatus = statusPoint;
					UseUpStatus = UseUpStatusCheckChallge;
					initCommonList(1);
				}
				return -1;
			}
			if (UseUpStatus == UseUpStatusDrenation) {
				int drenationResult = runDrenation();
				if (drenationResult == 0) {
					UseUpStatus = UseUpStatusMain;
					return -1;
				}
				return drenationResult;
			}
			// Second level: 0 opens the chosen record's battle info, and 1 rebuilds the first
			// level.
			if (UseUpStatus == UseUpStatusCheckChallge) {
				result = runCommonList();
				if (result == 0) {
					UseUpStatus = UseUpStatusBattleInfo;
					initCheckBattleInfo();
					return -1;
				}
				if (result == 1) {
					UseUpStatus = UseUpStatusTodayScore;
					initCommonList(0);
				}
			} else if (UseUpStatus == UseUpStatusBattleInfo) {
				result = runCheckBattleInfo();
				if (result == 0) {
					UseUpStatus = UseUpStatusBattleProcess;
					MessageManage.initBattleProcess(1);
					// The mail id comes from the saved group row and the record picked in the
					// second-level list.
					reqCheckCourseOfCombat(today_mailId[Todayidx_sel][TodayScoreSecond_sel], 1);
					return -1;
				}
				if (result == 1) {
					UseUpStatus = UseUpStatusCheckChallge;
					return -1;
				}
			} else if (UseUpStatus == UseUpStatusBattleProcess) {
				result = MessageManage.runBattleProcess();
				if (result == 0) {
					UseUpStatus = UseUpStatusBattleInfo;
					return -1;
				}
			}
		}
		return result;
	}

	public static void drawUseUp() {
		if (UseUpStatus == UseUpStatusMain) {
			drawPointContinu();
		} else if (UseUpStatus == UseUpStatusTodayScore) {
			drawCommonList();
		} else if (UseUpStatus == UseUpStatusDrenation) {
			drawDrenation((short) 8282, null);
		} else if (UseUpStatus == UseUpStatusCheckChallge) {
			drawCommonList();
		} else if (UseUpStatus == UseUpStatusBattleInfo) {
			drawCheckBattleInfo();
		} else if (UseUpStatus == UseUpStatusBattleProcess) {
			MessageManage.drawBattleProcess();
		}
	}

	/**
	 * Three buttons on the shared button row: return on the right (index 0), today's record
	 * centred (index 1) and Drenation on the left (index 2).
	 */
	public static void initPointContinu() {
		int buttonWidth = UtilAPI.getButtonWidth(40);
		int buttonHeight = UtilAPI.getButtonHeight(40);
		int wideButtonWidth = UtilAPI.getButtonWidth(41);
		PointContinubutton_return = new int[]{UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2]
				- buttonWidth, UIHandler.NewBtnY, buttonWidth, buttonHeight};
		button_TodayScore = new int[]{UIHandler.NewSUIMainBakPos[0] + (UIHandler.NewSUIMainBakPos[2] - wideButtonWidth) / 2,
				UIHandler.NewBtnY, wideButtonWidth, buttonHeight};
		button_PointContinDreanation = new int[]{UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY, wideButtonWidth,
				buttonHeight};
		PointContinu_idx = 0;
	}

	/**
	 * Returns 0 for return, 1 for today's record and 2 for Drenation on confirm, otherwise -1. Key
	 * codes 1 and 2 cycle the focus and wrap around, so 2 goes to 0 and 0 goes to 2.
	 */
	public static int runPointContinu() {
		if (UIHandler.runNewSUIReturn() == 0) {
			return 0;
		}
		int confirmed = 0;
		int buttonSelect = UtilAPI.runButtonSelect();
		if (buttonSelect == 0) {
			if (BaseInput.isPointerAction(1, PointContinubutton_return[0], PointContinubutton_return[1],
					PointContinubutton_return[2], PointContinubutton_return[3])) {
				PointContinu_idx = 0;
				UtilAPI.initButtonSelect(PointContinubutton_return[0], PointContinubutton_return[1],
						PointContinubutton_return[2], PointContinubutton_return[3]);
			} else if (BaseInput.isPointerAction(1, button_PointContinDreanation[0], button_PointContinDreanation[1],
					button_PointContinDreanation[2], PointContinubutton_return[3])) {
				PointContinu_idx = 2;
				UtilAPI.initButtonSelect(button_PointContinDreanation[0], button_PointContinDreanation[1],
						button_PointContinDreanation[2], PointContinubutton_return[3]);
			} else if (BaseInput.isPointerAction(1, button_TodayScore[0], button_TodayScore[1], button_TodayScore[2],
					button_TodayScore[3])) {
				PointContinu_idx = 1;
				UtilAPI.initButtonSelect(button_TodayScore[0], button_TodayScore[1], button_TodayScore[2],
						button_TodayScore[3]);
			} else if (BaseInput.isSingleKeyPressed(262144)) {
				PointContinu_idx = 0;
				UtilAPI.initButtonSelect();
			} else if (BaseInput.isSingleKeyPressed(131072)) {
				PointContinu_idx = 2;
				UtilAPI.initButtonSelect();
			} else if (BaseInput.isSingleKeyPressed(1)) {
				if (PointContinu_idx == 2) {
					PointContinu_idx = 0;
				} else {
					PointContinu_idx++;
				}
				BaseInput.clearState();
			} else if (BaseInput.isSingleKeyPressed(2)) {
				if (PointContinu_idx == 0) {
					PointContinu_idx = 2;
				} else {
					PointContinu_idx--;
				}
				BaseInput.clearState();
			} else if (BaseInput.isSingleKeyPressed(65536)) {
				confirmed = 1;
				BaseInput.clearState();
			}
		}
		if (confirmed != 0 || buttonSelect == 2) {
			if (PointContinu_idx == 0) {
				return 0;
			}
			if (PointContinu_idx == 1) {
				return 1;
			}
			if (PointContinu_idx == 2) {
				return 2;
			}
		}
		return -1;
	}

	public static void drawPointContinu() {
		UIHandler.drawNewSecondUI((short) 235);
		UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5,
				UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 10);
		UtilAPI.drawStokeTextRect(SentenceExtraction.getSentenceByTitle(87, "di_次数已满1", null),
				UIHandler.NewSUIMainBakPos[0] + 10, UIHandler.NewSUIMainBakPos[4] + 10,
				UIHandler.NewSUIMainBakPos[0] + 10, UIHandler.NewSUIMainBakPos[4] + 10,
				UIHandler.NewSUIMainBakPos[2] - 20, UIHandler.NewSUIMainBakPos[5] - 20, bFontColor[colorWhite], 0);
		UtilAPI.drawButton(PointContinubutton_return[0], PointContinubutton_return[1], 40, PointContinubutton_return[2],
				2547, PointContinu_idx == 0);
		UtilAPI.drawButton(button_PointContinDreanation[0], button_PointContinDreanation[1], 41,
				button_PointContinDreanation[2], 3192, PointContinu_idx == 2);
		UtilAPI.drawButton(button_TodayScore[0], button_TodayScore[1], 41, button_TodayScore[2], 3214,
				PointContinu_idx == 1);
	}




    /**
     * Copy of CommonListStatus; runCommonList reads it to decide whether to save the group row.
     */
    static      int     TodayIdx_Status;               //选择状态

    static void setTodayScoreStatus(int status) {
        TodayStatus = status;
    }

    /**
     * Builds the record list for level info. Level 0 lists today_sel groups. Level 1 lists the
     * guards of the group in TodayScore_sel and sits one text line lower, under a title. Rows are
     * two font lines high but at least 50. The return button reuses buttonChallge_return.
     */
    public  static void initCommonList(int info) {
        int btnWidth = UtilAPI.getButtonWidth(40);
        int btnHeight = UtilAPI.getButtonHeight(40);
        buttonChallge_return = new int[]{UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - btnWidth,
                UIHandler.NewBtnY, btnWidth, btnHeight};

        ItemList.destroy(CommonList);
        int item_height = 2*FontH;
        if (item_height<=50){
            item_height = 50;
        }
        short[] itemlistpos = null;

              if (info==1){
                  itemlistpos = new short[]{(short) (UIHandler.NewSUIMainBakPos[0] + 5), (short)(UIHandler.NewSUIMainBakPos[4] + 5+BasePaint.getFontHeight()+5),
                      (short) (UIHandler.NewSUIMainBakPos[2] - 30), (short) (UIHandler.NewSUIMainBakPos[5] - 15-BasePaint.getFontHeight())};
              }else{
                  itemlistpos = new short[]{(short) (UIHandler.NewSUIMainBakPos[0] + 5), (short)(UIHandler.NewSUIMainBakPos[4] + 5),
                          (short) (UIHandler.NewSUIMainBakPos[2] - 30), (short) (UIHandler.NewSUIMainBakPos[5] - 10)};

              }
        if (ItemList.newItemList(CommonList, itemlistpos) == 0) {
            int tmpLength=0;
            if (info==0){
                tmpLength = today_sel;
            }else{
                tmpLength = today_guard[TodayScore_sel].length;
            }
            for (int j = 0; j < tmpLength; j++) {
                ItemList.addItem(CommonList, item_height);
            }
        }
        CommonListStatus  = info;
        CommonList_idx=0;
        TodayIdx_Status = CommonListStatus;
    }


    /**
     * Returns 1 for the return button or close, 0 when a row is confirmed, otherwise -1.
     * CommonList_idx 0 means the list has focus and 1 means the return button has it.
     */
    public    static int runCommonList() {
        if (UIHandler.runNewSUIReturn()==0){
            return 1;
        }
        int select = -1;
        int isClear = 0;
        int tagsel = UtilAPI.runButtonSelect();

        TodayScore_sel= ItemList.getSelectIdx(CommonList);
        TodayScoreSecond_sel= ItemList.getSelectIdx(CommonList);
        if (TodayIdx_Status==0){
            Todayidx_sel = TodayScore_sel;
        }
        if (tagsel == 0) {
            if (BaseInput.isPointerAction(1, buttonChallge_return[0],
                    buttonChallge_return[1], buttonChallge_return[2], buttonChallge_return[3])) {
                CommonList_idx = 1;
                UtilAPI.initButtonSelect(buttonChallge_return[0], buttonChallge_return[1],
                        buttonChallge_return[2], buttonChallge_return[3]);
            } else if (BaseInput.isSingleKeyPressed(262144)) {
                CommonList_idx = 1;
                UtilAPI.initButtonSelect();
            } else {
                // Keys act here only while the button has focus: key code 1 moves focus back to
                // the list, key code 2 leaves it on the button, and 65536 confirms.
                if (CommonList_idx != 0) {
                    if (BaseInput.isSingleKeyPressed(1)) {
                        if (CommonList_idx == 0) {
                            CommonList_idx = 1;
                        } else if (CommonList_idx == 1) {
                            CommonList_idx = 0;
                        }
                        BaseInput.clearState();
                    } else if (BaseInput.isSingleKeyPressed(2)) {
                        if (CommonList_idx == 0) {
                            CommonList_idx = 1;
                        } else if (CommonList_idx == 1) {

                        }
                        BaseInput.clearState();
                    } else if (BaseInput.isSingleKeyPressed(65536)) {
                        isClear = 1;
                        BaseInput.clearState();
                    }
                }
            }
            // The list runs every frame. Confirming a row gives it focus and sets isClear, so the
            // check below returns 0.
            select = ItemList.runItemList(CommonList, 3);
            if (ItemList.getItemNum(CommonList) != 0) {
                if (select == ItemList.getItemNum(CommonList)) {
                    if (ItemList.getItemNum(CommonList) - 1 == ItemList.getItemNum(CommonList) - 1) {
                        CommonList_idx = 1;
                    }
                } else if (select <= -100) {
                    CommonList_idx = 0;
                    if (TodayIdx_Status==0){
                        Todayidx_sel = TodayScore_sel;
                    }
                } else if (select >= 10000) {
                    CommonList_idx = 0;
                    isClear=1;
                    BaseInput.clearState();
                    if (TodayIdx_Status==0){
                        Todayidx_sel = TodayScore_sel;
                    }
                }
            }
        }
        if (isClear!=0 || tagsel==2) {
            if (CommonList_idx == 0) {
                return 0;
            } else if (CommonList_idx == 1) {
                return 1;
            }
        }
        return -1;
    }

    /**
     * Level 1 adds a bracketed title with the group's level name above the list.
     */
    public    static void drawCommonList() {
        int refs = 0;
        if(CommonListStatus==0) {
            UIHandler.drawNewSecondUI((short) 228);
        }else
        if(CommonListStatus==1) {
            UIHandler.drawNewSecondUI((short) 227);
            UtilAPI.drawString(new StringBuffer().append("【").append(today_levelname[Todayidx_sel][0]).append("】").toString(), UIHandler.NewSUIMainBakPos[0] + 10,
                    UIHandler.NewSUIMainBakPos[4] + 5, 0, 0xff33);
        }
        if (ItemList.getItemNum(CommonList) <= 0) {
            if (CommonListStatus==0) {
                UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5,
                        UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 10);
                UtilAPI.drawStokeText((refs == 1) ? SentenceExtraction.getSentenceByTitle(53,"di_联网数据请求", null)
                        : SentenceExtraction.getSentenceByTitle(5,"di_列表为空", null), UIHandler.NewSUIMainBakPos[0] + 10,
                        UIHandler.NewSUIMainBakPos[4] + 10, 0x7EF8C3, 0, 0);
            }else if (CommonListStatus==1){
                UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 10+BasePaint.getFontHeight(),
                        UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 15-BasePaint.getFontHeight());
                UtilAPI.drawStokeText((refs == 1) ? SentenceExtraction.getSentenceByTitle(53,"di_联网数据请求", null)
                        : SentenceExtraction.getSentenceByTitle(5,"di_列表为空", null), UIHandler.NewSUIMainBakPos[0] + 10,
                        UIHandler.NewSUIMainBakPos[4] + BasePaint.getFontHeight()+5+10, 0x7EF8C3, 0, 0);            }
        } else{
            int[] posinfo = ItemList.getPosInfo(CommonList);
            int pos_x = posinfo[0];
            int pos_y = posinfo[1];
            int pos_w = posinfo[2];
            int pos_h = posinfo[3];
            boolean isShowScroll = ItemList.drawScroll(CommonList, pos_x + pos_w, pos_y + 5, pos_h - 10);
            pos_w+= (!isShowScroll ? 20:0);
            // Row height is the list's total height divided by the row count, less 3 for the gap.
            int item_h = (posinfo[5] / ItemList.getItemNum(CommonList)-3);
            int cur_item_pos_y = posinfo[4];
            // 获取剪切矩形
            int[] clipinfo = BasePaint.getClip();
            BasePaint.setClip(pos_x, pos_y, pos_w, pos_h);

            for (int index = 0; index < ItemList.getItemNum(CommonList); index++) {
                int item_pos_y = ItemList.getItemPos(CommonList, index);
                // 判断是否在显示区域内
                if (item_pos_y + item_h - cur_item_pos_y <= 0 || item_pos_y - cur_item_pos_y > pos_h) {
                    continue;
                }
                boolean selected = false;
                selected = (ItemList.getSelectIdx(CommonList) == index && CommonList_idx == 0);
                UtilAPI.drawBox(5, pos_x, pos_y + item_pos_y - cur_item_pos_y, pos_w, item_h  );
                if (CommonListStatus==0){
                    drawTodayScoreDetail(index, pos_x + 5, pos_y + item_pos_y - cur_item_pos_y, pos_w - 10,
                            item_h);
                }else{
                    drawTodayScoreSecondDetail(index, pos_x + 5, pos_y + item_pos_y - cur_item_pos_y, pos_w - 10,
                            item_h );
                }
                if (selected) {
                    UtilAPI.drawBox(3, pos_x - 2, pos_y + item_pos_y - 3 - cur_item_pos_y, pos_w + 4, item_h + 6);
                }
            }
            // 恢复剪切矩形
            BasePaint.setClip(clipinfo[0], clipinfo[1], clipinfo[2], clipinfo[3]);
        }
        UtilAPI.drawButton(buttonChallge_return[0], buttonChallge_return[1], 40, buttonChallge_return[2], 2547,
                CommonList_idx == 1);
    }


    /**
     * Draws one record group. The level icon comes from comparing the group's first title with the
     * row number plus sentence 98 for levels 1 to 10; the last match wins, and icon 0 is used when
     * none matches. The result shows failure if any record in the group reads so.
     */
    static void drawTodayScoreDetail(int index, int px, int py, int pw, int ph) {
        // 绘制明细战绩单条内容，包括关卡等级 胜败 关卡名称
        short[] shaoIds = {3188, 3189, 3190, 3191, 3177, 3178, 3179, 3180, 3181, 3182};
        String success = SentenceExtraction.getSentenceByTitle(99,"di_胜利", null);

        int shaoId = 0 ;
        String[] shaoDes = {
                SentenceExtraction.getSentenceByTitle(88,"di_汉字一", null),SentenceExtraction.getSentenceByTitle(89,"di_汉字二", null),SentenceExtraction.getSentenceByTitle(90,"di_汉字三", null),SentenceExtraction.getSentenceByTitle(91,"di_汉字四", null),SentenceExtraction.getSentenceByTitle(92,"di_汉字五", null),
                SentenceExtraction.getSentenceByTitle(93,"di_汉字六", null),SentenceExtraction.getSentenceByTitle(94,"di_汉字七", null),SentenceExtraction.getSentenceByTitle(95,"di_汉字八", null),SentenceExtraction.getSentenceByTitle(96,"di_汉字九", null),SentenceExtraction.getSentenceByTitle(97,"di_汉字十", null),
        };
        int [] shaoNum ={
                1,2,3,4,5,6,7,8,9,10
        };
        for (int j = 0; j < shaoDes.length; j++) {
            String key = (index+1)+SentenceExtraction.getSentenceByTitle(98,"re_消灭", new String[][]{{"等级", shaoNum[j] +""}});
            if (today_title[index][0].equals(key)){
                shaoId = j;
            }
        }
        // 结果名称
        for (int i = 0; i < today_resutl[index].length; i++) {
            // A record counts as failed if it equals sentence 100 or the literal compared here.
            if (today_resutl[index][i].equals(SentenceExtraction.getSentenceByTitle(100,"di_失败", null)) || today_resutl[index][i].equals("失敗")){
                success = SentenceExtraction.getSentenceByTitle(100,"di_失败", null);
            }
        }
        int height = BaseRes.getResHeight(shaoIds[shaoId], 0);
        int width = BaseRes.getResWidth(shaoIds[shaoId], 0);
        BaseRes.drawPng(shaoIds[shaoId], px + 5, py + (ph - height) / 2, 0);
        UtilAPI.drawString(new StringBuffer().append(today_levelname[index][0]).append("(").append(success).append(")").toString(), px+7 + width + 5, py + (ph - FontH) / 2, 0,
                0x7EF8C3);
    }

    /**
     * Guard rows take their icon from shaoIds[index % 5], so row 6 uses shaoIds[1].
     */
    static void drawTodayScoreSecondDetail(int index, int px, int py, int pw, int ph) {
        //页面2  战势显示
        short[] shaoIds = {3183, 3186, 3187, 3185, 3184};
        short shaoId = shaoIds[index%shaoIds.length];

        int height = BaseRes.getResHeight(shaoId, 0);
        int width = BaseRes.getResWidth(shaoId, 0);
        BaseRes.drawPng(shaoId, px + 5, py + (ph - height) / 2, 0);
        UtilAPI.drawString(new StringBuffer().append(index+1).append(today_guard[Todayidx_sel][index]).append("(").append(today_resutl[Todayidx_sel][index]).append(")")
                    .toString(), px+7 + width + 5, py + (ph - FontH) / 2, 0,
                0x7EF8C3);
    }

    public static void setBattling(int status) {
        BattlingEnter = status;
    }

    static int PointBattling;//0正在挑战界面//1正在消灭

    static void setPointBattling(int status) {
        PointBattling = status;
    }

    static void setGuardStatus(int status) {
        GuardStatus = status;
    }

    static void initPointBattling() {
        PointBattlingStatus = PointBattlingOpenPoint;
        initPoBattlingMain();
    }

    /**
     * Runs the in-progress challenge screen and returns 0 to leave, -1 otherwise. On a hurdle
     * update it refreshes and sets BattlingEnter to 1, so reqHurdleInfoResult re-enters clearance.
     */
    static int runPointBattling() {
        if (isHurdleUpdate()) {
            reqHurdleInfo();
             UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(102,"di_联网刷新中", null));
             setBattling(1);
        }
        int tmpstatus = -1;
        if (PointBattlingStatus == PointBattlingOpenPoint) {
            tmpstatus = runPoBattlingMain();
            if (tmpstatus == 1) {
                //挑战
                if ( PointBattling == 0) {
                    // Challenge mode: only the current guard cell starts a fight with fightId.
                    // Earlier cells get the beaten tip and later cells the locked tip.
                    int []sourceIdx = getGuardIdx(selHurdleGuardId);
                    if(PoBattling_sel==sourceIdx[1]){
                        ArmyActionManage.enterFight(fightId, 2);
                    }else{
                        if(PoBattling_sel<sourceIdx[1]){
                            UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(103,"di_提示守卫消灭", null), 1);
                        }
                        else{
                            UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(112,"di_不能挑战", null) , 1);
                        }
                    }
                }
                //消灭
                else 	if (PointBattling == 1&&GuardStatus!=0) {
                    // Kill mode opens the guard page only when GuardStatus is 1.
                    if(GuardStatus==1){
                        initKillGuard();
                        PointBattlingStatus = PointKillGuard;
                    }

                }

            } else if (tmpstatus == 0) {
                return 0;
            }
        } else if (PointBattlingStatus == PointKillGuard) {
            tmpstatus = runKillGuard();
            if (tmpstatus == 0) {
                PointBattlingStatus = PointBattlingOpenPoint;
                return -1;
            }
        }
        return -1;
    }

    static void drawPointBattling() {
        if (PointBattlingStatus == PointBattlingOpenPoint) {
            drawPoBattlingMain();
        } else if (PointBattlingStatus == PointKillGuard) {
            drawKillGuard();
        }
    }

    /** 控件索引位置, 0-4为关卡守卫列表 */
    static int PoBattle_idx;

    /* 挑战关卡 */
    static void initPoBattlingMain() {
        // Builds the five guard commands of the challenge screen and the return command at index
        // 5, laid out like initChallgeStart.
        if (hurdleGuardsNames == null) {
            PoBattlingLength = 0;
        }
        // The second assignment replaces the font-based height, so title_panel ends at 30.
        title_panel = (int) (3 * FontH);
        title_panel = 30;
        PoBattle_idx = 0;
        int poList_x = mainpos[0] + mainpos[2] - RightBlockWidth + 5;
        int poList_y = mainpos[1] + UtilAPI.getButtonHeight(1) + 5 + BasePaint.getFontHeight();
        int poList_w = RightBlockWidth - 10;
        int poList_h = mainpos[3] - UtilAPI.getButtonHeight(1) - 10 - BasePaint.getFontHeight() - title_panel*3;
        int[] poListPos = new int[] { poList_x, poList_y, poList_w, poList_h };

        int postion_TxTName = 0;
        int postion_LvlName = 0;
        int postion_SHName = 0;
        int postion_Msg = 0;

        int txt_span = 5;
        int sh_w = (poList_w - 2 * txt_span) / 3;
        int sh_h = (poList_h - txt_span) * 2 / 5;
        int msg_w = (poList_w - txt_span) / 2;
        int msg_h = (poList_h - txt_span) * 3 / 5;

        CommandList.destroy(PoBattleList, true);
        if (CommandList.newCmdGroup(PoBattleList) == 0) {
            valneRen.gameHD.comUI.Command.newCmd(PoBattleList + 0, sh_w, sh_h);
            valneRen.gameHD.comUI.Command.newCmd(PoBattleList + 1, sh_w, sh_h);
            valneRen.gameHD.comUI.Command.newCmd(PoBattleList + 2, sh_w, sh_h);
            valneRen.gameHD.comUI.Command.newCmd(PoBattleList + 3, msg_w, msg_h);
            valneRen.gameHD.comUI.Command.newCmd(PoBattleList + 4, msg_w, msg_h);
            CommandList.addGroupCmd(PoBattleList, PoBattleList + 0, poListPos[0] + postion_TxTName,
                    poListPos[1] + postion_LvlName);
            CommandList.addGroupCmd(PoBattleList, PoBattleList + 1, poListPos[0] + postion_SHName + sh_w + txt_span,
                    poListPos[1] + postion_LvlName);
            CommandList.addGroupCmd(PoBattleList, PoBattleList + 2,
                    poListPos[0] + postion_SHName + sh_w * 2 + txt_span * 2, poListPos[1] + postion_LvlName);
            CommandList.addGroupCmd(PoBattleList, PoBattleList + 3, poListPos[0] + postion_Msg,
                    poListPos[1] + postion_LvlName + sh_h + txt_span);
            CommandList.addGroupCmd(PoBattleList, PoBattleList + 4, poListPos[0] + postion_Msg + msg_w + txt_span,
                    poListPos[1] + postion_LvlName + sh_h + txt_span);

            valneRen.gameHD.comUI.Command.newCmd(PoBattleList + 5, 17, 2547, 2547);
            CommandList.addGroupCmd(PoBattleList, PoBattleList + 5,
                    boxbakpos[0] + boxbakpos[2] - 25 - UtilAPI.getButtonWidth(40),
                    boxbakpos[1] + boxbakpos[3] - 15 - UtilAPI.getButtonHeight(40));
        }
    }

    static void flushPoBattling() {
        // Adds one 50 px row per guard of the selected hurdle to an item list keyed by
        // PoBattleList, when newItemList returns 0.
        if (ItemList.newItemList(PoBattleList, PoBattlingpos) == 0) {
            if (hurdleGuardsNames != null) {
                if (getHurdleIdx(selHurdId) >= 0) {
                    for (int j = 0; j < hurdleGuardsNames[getHurdleIdx(selHurdId)].length; j++) {
                        ItemList.addItem(PoBattleList, 50);
                    }
                }
            }
        }
    }

    /**
     * Returns 0 to leave, 1 with PoBattling_sel set to the tapped guard cell, otherwise -1. While
     * guard names are missing, a level request is queued every frame. Once they exist, the command
     * group is rebuilt every frame through initPoBattlingMain and the guard count is recorded.
     */
    static int runPoBattlingMain() {
        if (valneRen.gameHD.UtilAPI.runCloseButton() == 0) {
            return 0;
        }
        if (hurdleGuardsNames == null && PoBattlingLength == 0) {
            reqHurdleLevels();
        } else {
            initPoBattlingMain();
            // Needs selHurdId to be in the level list; getHurdleIdx returns -1 otherwise.
            PoBattlingLength = hurdleGuardsNames[getHurdleIdx(selHurdId)].length;
        }
        if (valneRen.gameHD.UtilAPI.runCloseButton() == 0) {
            return 0;
        }
        int idx = CommandList.run(PoBattleList);
        if (idx == 5) {
            return 0;
        }
        if (idx >= 0) {
            PoBattling_sel = idx;
            return 1;
        }
        return -1;
    }


/*
 * 玩家战役界面：关卡选择、守关详情
 */
	
	/*------------------------Position-----------------------------*/
	//外框背景位置
	static short[] boxbakpos;
	//主界面一级界面位置
	static short[] mainpos;
	//左右块宽度
	static int RightBlockWidth;
	//战斗信息
	static int PointContinuCount;
	//剩余次数
	public static byte hurdleLeftTime;
	//当前关卡关系id
	public static long selHurdId;
	//当前大关卡列表索引
	static int ChooseBigLevel_sel;
	//关卡数据
	public static short[][] hurdleGuardsIds;
	//守关详情列表条数
	static int detatilLength;
	//存储命名
	public static String[] hurdleNames;//大关卡名字
	//存储关卡中守军名字
	public static String[][] hurdleGuardsNames;
	//守将名称
	public static String detail_GuardName;
	//武将名称
	public static String[] detail_geneNames;
	//武将头像
	public static int[] detail_geneHead;
	//士兵名称
	public static String[] detail_soldierName;
	//武将等级
	public static int[] detail_geneLevls;
	//士兵数目
	public static int[] detail_soldierNum;
	//.....................通用函数.....................//
	//画战役主界面
	static void drawPoBattlingMain(){				
		
		//第一层背景
		valneRen.gameHD.UtilAPI.drawCommonBak(boxbakpos[0], boxbakpos[1], boxbakpos[2], boxbakpos[3], 214);

		//左边界面
		//主界面背景
		UIHandler.drawSecondComBak(mainpos[0], mainpos[1], RightBlockWidth+5, mainpos[3]);
		//灰色动画头
		int bottomIdx = 1;
		{
			// The header strip is drawn as two clipped halves, the second with transform 2, then
			// the title is centred over it.
			int clip[] = BasePaint.getClip();
			int h = 0;
			h = BaseRes.getResHeight(10454, 0);
			BasePaint.setClip(mainpos[0], mainpos[1]+2, (RightBlockWidth+5)/2, h);
			BaseRes.drawPng(10454, mainpos[0]+2, mainpos[1]+2, 0);
			BasePaint.setClip(mainpos[0]+(RightBlockWidth+5)/2, mainpos[1]+2, (RightBlockWidth+5)/2, h);
			BaseRes.drawPng(10454, 
					mainpos[0]+(RightBlockWidth+5) 
					-BaseRes.getResWidth(10454, 0)-2, mainpos[1]+2, 2);
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
			BaseRes.drawPng(10530, 
					mainpos[0]+(RightBlockWidth+5 -BaseRes.getResWidth(10530, 0))/2 , 
				    mainpos[1]+(h -BaseRes.getResHeight(10530, 0))/2+2, 0);
		}

		/*---------------------左边信息----------------------*/
		{
			// Left block: ten level cells with icons and names, or the loading sentence until
			// guard names arrive.
			boolean listEmpty = (hurdleGuardsNames == null);
			short list[] = {
					(short)(mainpos[0] + 5), 
					(short)(mainpos[1] + UtilAPI.getButtonHeight(1) + 5 + BasePaint.getFontHeight()), 
					(short)(RightBlockWidth - 5),
					(short)(mainpos[3] - 10 - UtilAPI.getButtonHeight(1) - BasePaint.getFontHeight())
			};

			//关卡的spare
			int Xgap = 5, Ygap = 5;
			int lwidth = (list[2] - 3*Xgap)/2, lheight = (list[3] - 6*Ygap)/5;
			int x = list[0]+Xgap, y = list[1]+Ygap;
			for(int i = 0; i < 10; ++i){
				UtilAPI.drawBox(5, x, y, lwidth, lheight);
				if(i%2 == 1){
					x          = list[0]+Xgap;
					y         += lheight+Ygap;
				}else{
					x         += lwidth+Xgap;
				}
			}
			
			short listX     = list[0];
			short listY     = list[1];
			short listWidth = list[2];
			short listHeight= list[3];
			//是否解锁关卡标题
			if(PointContinuCount == 1 || hurdleTime > 0){
				UtilAPI.drawString(String.valueOf(SentenceExtraction.getSentenceByTitle(108, "di_剩余次数", null))+hurdleLeftTime
						, listX+5, list[1]-BasePaint.getFontHeight(), 0, bFontColor[colorWhite]);
			}else if(PointContinuCount == 0 || PointContinuCount == 2){
				UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(109, "di_未闯关", null)
						, listX+5, list[1]-BasePaint.getFontHeight(), 0, bFontColor[colorWhite]);
			}

			final int defaultBColor = 8321219;
			
			if(listEmpty){
				UtilAPI.drawBox(5, listX, listY, listWidth, listHeight);
				//联网提示
				String msg = listEmpty ? SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null): 
					SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null);
				//联网
				UtilAPI.drawStokeText(msg, listX+5, listY+10, 
					defaultBColor, 0, 0);
			}

			 else
			{
				int gripx               = list[0] + Xgap;
				int gripy               = list[1]	+ Ygap	;
				short[] gripPngIdx = {
						3188, 3189, 3190, 3191, 3177,
						3178, 3179, 3180, 3181, 3182
				};
				int gH = 0, gW = 0;
				//画出小列表
				for(int i=0;i<10;++i){
					//画出大关卡图标
					gH = BaseRes.getResHeight(gripPngIdx[i], 0);
					gW = BaseRes.getResWidth(gripPngIdx[i], 0);
					short icon = gripPngIdx[i];
					BaseRes.drawPng(icon, 
							gripx+5, 
							gripy+(lheight-gH)/2, 0);

					//名称
					UtilAPI.drawString(hurdleNames[i]
							, gripx+(lwidth+gW+5-BasePaint.getStringWidth(hurdleNames[i]))/2
							, gripy+(lheight-BasePaint.getFontHeight())/2, 0, defaultBColor);
					//选中框
					if(ChooseBigLevel_sel == i){
						UtilAPI.drawBox(3, gripx-3, gripy-3, lwidth+2*3, lheight+2*3);
					}
					//每行两个
					if(i%2 == 1){
						gripx = list[0]+Xgap;
						gripy += lheight + Ygap;
					}
					else gripx = gripx + lwidth + Xgap;
				}
			}
		}

		
		/*---------------------------右边单元-----------------------------------*/
		{
			//背景
			UIHandler.drawSecondComBak(mainpos[0] +  mainpos[2] - RightBlockWidth, mainpos[1], RightBlockWidth, mainpos[3]);
			//灰色动画头
			{
				int clip[] = BasePaint.getClip();
				int h = 0;
				h = BaseRes.getResHeight(10454, 0);
				BasePaint.setClip(mainpos[0] +  mainpos[2] - RightBlockWidth, mainpos[1]+2, 
						RightBlockWidth/2, h);
				BaseRes.drawPng(10454, 
						mainpos[0] +  mainpos[2]  - RightBlockWidth+2, 
						mainpos[1]+2, 0);
				BasePaint.setClip(mainpos[0] +  mainpos[2] - RightBlockWidth/2 , 
						mainpos[1]+2, RightBlockWidth/2, h);
				BaseRes.drawPng(10454, 
						mainpos[0]+mainpos[2] -BaseRes.getResWidth(10454, 0)-2, 
						mainpos[1]+2, 2);
				BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
				BaseRes.drawPng(10531, 
						mainpos[0]+ mainpos[2] 
								-(RightBlockWidth+BaseRes.getResWidth(10531, 0))/2 , 
					    mainpos[1]+(h -BaseRes.getResHeight(10531, 0))/2+2
					    , 0);
			}
			
			//右边信息界面
			int X_starts_menu=5;
			// The right block starts 5 px inside its background, below the header bar.
			int lleft = mainpos[0] + mainpos[2] - RightBlockWidth +X_starts_menu;
			int ltop  = mainpos[1]+UtilAPI.getButtonHeight(bottomIdx) +X_starts_menu;
			int lWidth = RightBlockWidth-2*X_starts_menu;
			int lheight = mainpos[3] - UtilAPI.getButtonHeight(bottomIdx) -2*X_starts_menu;
			int spare = 30;
			// 当前选择守关的等级描述块
			if (hurdleNames != null) {
				String strgradeBlock = SentenceExtraction.getSentenceByTitle(111, "di_关卡级别", null)+hurdleNames[ChooseBigLevel_sel];
				UtilAPI.drawString(strgradeBlock, lleft+5, ltop, 0, bFontColor[colorWhite]);
			}
			
			// The chosen level has no guards: an empty frame with the empty-list sentence.
			if(hurdleGuardsIds == null || hurdleGuardsIds[ChooseBigLevel_sel] == null || hurdleGuardsIds[ChooseBigLevel_sel].length <= 0){//notdata
					UtilAPI.drawBox(5, lleft, ltop, lWidth, lheight);
					//列表为空提示
					String msg = SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null);
					UtilAPI.drawStokeText(msg, lleft+5, ltop, 
							8321219, 0, 0);
			}else{	
				//战斗规则描述
				UtilAPI.drawBox(5, lleft, ltop+lheight-3*spare + 5, lWidth, 3*spare-5);
				UtilAPI.drawStokeTextRect(startPointDrenation, lleft+5, ltop+lheight-3*spare + 5,
						lleft+5, ltop+lheight-3*spare + 5, lWidth-10, 3*spare-5,8321219, 0);
				//画出5个守卫的战斗状态
				int leadingWidth = 0, leadingheight = 0
					,lineHeight = 0, lineWidth = 0;
				//守卫区域高度
				lheight = mainpos[3]-UtilAPI.getButtonHeight(bottomIdx)-5-BasePaint.getFontHeight()-3*spare-5;
				// First row: three cells over two fifths of the guard area; second row: two cells
				// over three fifths.
				int X_gap = 5, Y_gap = 5;
				{
					//第一排为三个cell规则块
					int m_RownSize = 3;
					leadingWidth = (lWidth - (m_RownSize-1)*X_gap)/m_RownSize;
					leadingheight = (lheight - Y_gap)*2/5;
					//第二排为两个cell规则块
					lineHeight = (lheight - Y_gap)*3/5;
					lineWidth = (lWidth-X_gap)/2;
				}

				//守关将领图标
				short heads[] = 
				{
						3183, 3186, 3187, 3185, 3184
				};
				// Focus highlight is taken only when ChallgeStart is the focused command group.
				int chooseLead = -1;
				String cellName = CommandList.getSelectCmdListName();
				if(cellName != null && cellName.equals(ChallgeStart)) chooseLead = CommandList.getSelectIdx();
				for(int i=0;i<5;++i)
				{
					int cellX, cellY, cellW, cellH;
					//读出单元格的坐标
					if(i<3)
					{
						cellX = lleft + i*(leadingWidth+X_gap);
						cellY = ltop+BasePaint.getFontHeight()+Y_gap;
						cellW = leadingWidth;
						cellH = leadingheight;
					}
					else 
					{
						cellX = lleft + (i-3)*(lineWidth+X_gap);
						cellY = ltop+BasePaint.getFontHeight()+2*Y_gap+leadingheight;
						cellW = lineWidth;
						cellH = lineHeight;
					}
					
					UtilAPI.drawBox(5, cellX, cellY, cellW, cellH);
					//单元格头像
					int headHeight = BaseRes.getResHeight(heads[i], 0);
					int headWidth = BaseRes.getResWidth(heads[i], 0);
					int cypos = (cellH-headHeight-BasePaint.getFontHeight())/3;
					BaseRes.drawPng(UtilAPI.getAsynchronousIcon(heads[i], 1), cellX+(cellW-headWidth)/2,
							cellY+cypos, 0);
					//守关将领名称
					String strking =  hurdleGuardsNames[ChooseBigLevel_sel][i];
					UtilAPI.drawString(strking,	cellX+(cellW-BasePaint.getStringWidth(strking))/2
							, cellY+2*cypos+headHeight, 0, 	8321219);
					
					int selHurdstate = 0;
					getHurdleIdx(selHurdId);
					int[] idx=getGuardIdx(selHurdleGuardId);
					
					if(idx != null){
						
						if( i < idx[1]){
							 selHurdstate = 10517;//胜利
						}
						else if(i == idx[1]){
							 // During a challenge in progress (state 3), the current cell gets
							 // resource 10516 and a frame; otherwise it gets no mark.
							 if(hurdleState == 3) {
								 selHurdstate = 10516;//正在
								 UtilAPI.drawBox(3, cellX-3, cellY-3, cellW+2*3, cellH+2*3);
							 }
							 else {
								 selHurdstate = -1;
							 }
						}
						else if(i > idx[1] ){ 
							selHurdstate = 10519;  //未开始
						}
						
						BaseRes.drawPng(selHurdstate, cellX+(cellW-BaseRes.getResWidth(selHurdstate, 0))/2,
								cellY+(cellH- BaseRes.getResHeight(selHurdstate, 0))/2, 0);
					}
						
					//被选中
					if(i==chooseLead){
						UtilAPI.drawBox(3, cellX-3, cellY-3, cellW+2*3, cellH+2*3);
					}
				}
			}
		}
		//战斗命令  
		CommandList.draw(PoBattleList);
	}
	
	
	//进入战斗
	public static void enterFight(long FId, int AppId){
		/*-----------------------资源版本过低-----------------------*/
		if(Properties.getMacrosResNum() == 3){
			// When Properties reports macro resource number 3, only a tip is shown and no fight is
			// loaded.
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(20, "di_提示版本过低", null));
			return;
		}
		
		//初始化
		SceneLoading.setFightId(FId, AppId);
		
		// SceneLoading gets the fight id first and is then initialised, then all key states are
		// cleared.
		SceneLoading.init(1);
		
		
		//按键状态全部清空
		BaseInput.clearState();
		
	}
	
	//////////..........PoBattle_killguard.........................//
	//初始化
	static void initKillGuard(){
		// Opens the guard detail page. It has two commands (index 0 on the right, index 1 on the
		// left), a list with one row per general from the last detail reply placed below the guard
		// title and resource 3488, and the expedition panel on the right with soldier setup
		// hidden.
		IsShowkillmsg = false;
		title_panel  = FontH + 5;
		String cmdName = "KillListCmd";
		CommandList.destroy(cmdName, true);  // 先销毁
		if (CommandList.newCmdGroup(cmdName) == 0) {
			valneRen.gameHD.comUI.Command.newCmd(cmdName+0, 17, 
					2547,
					2547);
			valneRen.gameHD.comUI.Command.newCmd(cmdName+1, 17, 
					3204,
					3204);
			CommandList.addGroupCmd(cmdName, cmdName+0, (boxbakpos[0]+boxbakpos[2]-25 - BW), (boxbakpos[1] + boxbakpos[3]-15-BH));
			CommandList.addGroupCmd(cmdName, cmdName+1, (boxbakpos[0]+25), (boxbakpos[1] + boxbakpos[3]-15-BH));						
		}

		{
			ItemList.destroy(KillList);
			int Height = 0;
			Height = 3*FontH;
			// Row height is three font lines but at least 56.
			int itemHeight = Height < 56 ? 56 : Height;
			short rlist[];
			{
				Height = mainpos[3]-UtilAPI.getButtonHeight(1)-5-title_panel
				-BaseRes.getResHeight(3488, 0)-5;
				short[] nlist = {
						(short)(mainpos[0] + 5),
						(short)(mainpos[1] + UtilAPI.getButtonHeight(1)+5+title_panel
								+BaseRes.getResHeight(3488, 0)),
						(short)(RightBlockWidth-30),
						(short)(Height)
				};
				rlist = nlist;
			}
			if (ItemList.newItemList(KillList, rlist) == 0) {
				for(int i=0; i<detatilLength; i++) ItemList.addItem(KillList, itemHeight);
			}	
		}
			
		KillGuard_idx = 1;
		Expedition.initRight(11, -1);
		//一开始不显示兵力设置
		Expedition.isShowSetSoldier = false;
	}
	
	//run
	static int runKillGuard(){
		// Returns 0 for close or command 0, 1 for command 1, otherwise -1. The message overlay and
		// the soldier setup page each take all input while shown, checked in that order.
		if(IsShowkillmsg){
			runNewKillMsg();
			return -1;
		}
		if(Expedition.isShowSetSoldier){
			if(GeneralManager.run() == 0){
				Expedition.isShowSetSoldier = false;
			}
			return -1;
		}
		// 关闭按钮
		if(valneRen.gameHD.UtilAPI.runCloseButton()==0)return 0;
		// 命令
		int iRet = CommandList.run("KillListCmd");		
		if (iRet == 0) return 0;  // 返回
		else if (iRet == 1){
			return 1;
		}
		
		Expedition.runRight();		
		// 内容列表
		ItemList.runItemList(KillList, 3); 
		return -1;
	}
		
	//draw
	static void drawKillGuard(){
		// While soldier setup is shown, only GeneralManager is drawn, with its own background on
		// for that call.
		if(Expedition.isShowSetSoldier){
			GeneralManager.isShowBak = true;
			GeneralManager.draw();
			GeneralManager.isShowBak = false;
			return ;
		}
		//外框背景
		valneRen.gameHD.UtilAPI.drawCommonBak(boxbakpos[0], boxbakpos[1], boxbakpos[2], boxbakpos[3], 236);
		//横条背景
		UIHandler.drawSecondComBak(mainpos[0], mainpos[1], RightBlockWidth+5, mainpos[3]);
		////灰色动画头
		int headHeight = BaseRes.getResHeight(10454, 0);
		{
			int clip[] = BasePaint.getClip();
			BasePaint.setClip(mainpos[0], mainpos[1]+2, (RightBlockWidth+5)/2, headHeight);
			BaseRes.drawPng(10454, mainpos[0]+2, mainpos[1]+2, 0);
			BasePaint.setClip(mainpos[0]+(RightBlockWidth+5)/2, mainpos[1]+2, (RightBlockWidth+5)/2, headHeight);
			BaseRes.drawPng(10454, mainpos[0]+(RightBlockWidth+5) -BaseRes.getResWidth(10454, 0)-2, mainpos[1]+2, 2);
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
			BaseRes.drawPng(10481, 
			    mainpos[0]+(RightBlockWidth+5 -BaseRes.getResWidth(10481, 0))/2 , 
			    mainpos[1]+(headHeight -BaseRes.getResHeight(10481, 0))/2+2, 0);//主界面标签
		}
		int x, y, w, h;
		int list[] = ItemList.getPosInfo(KillList);
		x = list[0]; y = list[1]; w = list[2]; h = list[3];
		
		// No guard name yet means the detail reply has not arrived, so the empty list shows the
		// loading sentence.
		boolean listEmpty = detail_GuardName == null;
		// 守关信息
		UtilAPI.drawStokeTextRect(hurdleNames[ChooseBigLevel_sel]+hurdleGuardsNames[ChooseBigLevel_sel][ChooseSmall_sel]
		                          , x+5, mainpos[1]+headHeight+5+(title_panel-FontH)/2,
		                          x+5, mainpos[1]+headHeight+5+(title_panel-FontH)/2, w, title_panel,
		                          bFontColor[colorWhite], 0);
		// Resource 3488 sits between the guard title and the list; initKillGuard placed the list
		// below its height.
		BaseRes.drawPng(3488, x
      	  	, mainpos[1]+headHeight + 5
      	  	+ title_panel, 0);
		
		if (ItemList.getItemNum(KillList) <= 0) {
			UtilAPI.drawBox(5, mainpos[0]+5, y, RightBlockWidth-5, h);
			UtilAPI.drawStokeText(listEmpty ? SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null) : 
				SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null), 
				x+5, y+5, 8321219, 0, 0);
		}
		else {
			if (ItemList.drawScroll(KillList, x+w, y, h) == false) w += 20;
			// Row height is the list's total height divided by the row count, less 3.
			int iHeight = list[5] / ItemList.getItemNum(KillList);
			iHeight -= 3;
			int offy = list[4];
			int[] cl = BasePaint.getClip(); // 备份剪切
			BasePaint.setClip(x, y-3, w, h); // 剪切
			
			for(int i=0; i<ItemList.getItemNum(KillList); ++i) {
				int iy = ItemList.getItemPos(KillList, i);
				// Rows outside the scrolled viewport are skipped.
				if (iy+iHeight-offy <= 0 || iy-offy > h) continue;

				boolean bSel = ItemList.getSelectIdx(KillList) == i;

				UtilAPI.drawBox(5, x, y+iy-offy, w, iHeight);
				
				//武将头像
				short usehead = UtilAPI.getAsynchronousIcon(detail_geneHead[i], 0);
				int height = BaseRes.getResHeight(usehead, 0);
				int width = BaseRes.getResWidth(usehead, 0);
				BaseRes.drawPng(usehead,x+5, y+(iHeight-height)/2+iy-offy, 0);
				//武将信息
				UtilAPI.drawString((i+1)+". "+detail_geneNames[i]+"("+detail_geneLevls[i]+SentenceExtraction.getSentenceByTitle(1586, "di_级", null)+" )"
				, x+5+width+5, y+iy-offy+(iHeight-2*FontH)/2, 0, 8321219);
				//兵力信息
				UtilAPI.drawString(String.valueOf(SentenceExtraction.getSentenceByTitle(1981, "di_标题兵力", null))+":"+detail_soldierName[i]+detail_soldierNum[i]
						, x+5+width+5, y+iy-offy+(iHeight-2*FontH)/2+FontH, 0, bFontColor[colorWhite]);

				if(bSel) UtilAPI.drawBox(3, x-2, y+iy-3-offy, w+4, iHeight+6); // 绘制选择框
			}	
			
			BasePaint.setClip(cl[0], cl[1], cl[2], cl[3]);
		}
			
		CommandList.draw("KillListCmd");
		Expedition.drawRight();
		
		if(IsShowkillmsg){
			drawNewKillMsg();
		}
	}

/**
 * ***************************************************
 * 闯关连斩经纬图
 * ***************************************************
 */
    //************************  连闯界面    命名v ***************************
    /**
     * *************本次连闯累计的次数**************
     */
    public static byte hurdleTime;
    /**
     * ************消耗元宝购买连闯的花费**************
     */
    public static int GoldNeed;

    static void initNewKillMsg(String[] newkillmsgsStrings) {
        // Shows a message overlay over the guard page with the two given strings. Command 0 (left)
        // sends an expedition and command 1 (right) closes it.
        IsShowkillmsg = true;
        BattleField.newkillmsgsStrings = newkillmsgsStrings;
        String strName = "NEWKILLMSGCMD";
        CommandList.destroy(strName, true);
        if (CommandList.newCmdGroup(strName) == 0) {
            String[] keyss = {"出征", "返回"};
            valneRen.gameHD.comUI.Command.newCmd(strName + 0, 17, 2570, 2570);
            valneRen.gameHD.comUI.Command.newCmd(strName + 1, 17, 2547, 2547);

            short startX = UIHandler.NewSUIMainBakPos[0];
            int startY = UIHandler.NewSUIMainBakPos[1] + UIHandler.NewSUIMainBakPos[3] - 15 - valneRen.gameHD.UtilAPI.getButtonHeight(17);
            short width = UIHandler.NewSUIMainBakPos[2];
            CommandList.addGroupCmd(strName, strName + 0, startX, startY);
            CommandList.addGroupCmd(strName, strName + 1, startX + width - valneRen.gameHD.UtilAPI.getButtonWidth(17), startY);
        }
    }

    /**
     * Close and command 1 hide the overlay, drop its strings and destroy its commands. Command 0
     * queues an expedition of type 11 with the selected generals and the player's id. Every path
     * returns -1.
     */
    static int runNewKillMsg() {
        String strName = "NEWKILLMSGCMD";
        int returnv = UIHandler.runNewSUIReturn();
        if (returnv == 0) {
            IsShowkillmsg = false;
            newkillmsgsStrings = null;
            CommandList.destroy(strName, true);
            return -1;
        }
        int result = CommandList.run(strName);
        switch (result) {
            case 0:
                //连网出征
                Expedition.expedition(11, Expedition.GetExpeditonIds(), Role.getId(), (byte) 0, (byte) 0, (byte) 0, -1);
                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(621, "di_联网出征", null));
                break;
            case 1:
                IsShowkillmsg = false;
                newkillmsgsStrings = null;
                CommandList.destroy(strName, true);
                break;
        }
        return -1;
    }

    static void drawNewKillMsg() {
        // The second string is placed below the first, using the first string's measured height.
        UIHandler.drawNewSecondUI((short) 210);
        BasePaint.setColor(0x5FD6D6);
        BasePaint.drawStringRect(newkillmsgsStrings[0], UIHandler.NewSUIMainBakPos[0] + 10, UIHandler.NewSUIMainBakPos[4] + 5,
                UIHandler.NewSUIMainBakPos[0] + 10, UIHandler.NewSUIMainBakPos[4] + 5, UIHandler.NewSUIMainBakPos[2] - 20,
                UIHandler.NewSUIMainBakPos[5] - 10);
        int titleH = UtilAPI.getStringInRectHeight(newkillmsgsStrings[0], UtilAPI.ComSecondUI_W - 20);
        BasePaint.setColor(0x32C859);
        BasePaint.drawStringRect(newkillmsgsStrings[1], UIHandler.NewSUIMainBakPos[0] + 10, UIHandler.NewSUIMainBakPos[4] + 5 + titleH,
                UIHandler.NewSUIMainBakPos[0] + 10, UIHandler.NewSUIMainBakPos[4] + 5 + titleH, UIHandler.NewSUIMainBakPos[2] - 20,
                UIHandler.NewSUIMainBakPos[5] - 10 - titleH);
        CommandList.draw("NEWKILLMSGCMD");
    }


    static void setIsGoldEnough(boolean isEnough) {
        isGoldEnough = isEnough;
    }

    /**
     * Picks the continuous page from PointContinuCount: 0 is not started and 1 has tries left.
     * Count 2 requests the level list, so reqHurdleLevelsResult can open the guard grid of the
     * hurdle in progress.
     */
    static void initContinuPoint() {
        if (PointContinuCount == 0) {
            ContinuPointStatus = ContinuPointNoStart;
            initContinuPointStart();
        } else if (PointContinuCount == 1) {
            ContinuPointStatus = ContinuPointNoUseUp;
            initContinuPointNoUseUp();
        } else if (PointContinuCount == 2) {
            reqHurdleLevels();
            UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
        }
    }

    /**
     * Runs the continuous clearance flow and returns 0 to leave, otherwise -1 or a sub-page's
     * result. Each branch handles one ContinuPointStatus value and moves on by setting the status
     * and calling that page's init, or by sending a request whose reply does so.
     */
    static int runContinuPoint() {
        int PointResult = -1;
        if (ContinuPointStatus == ContinuPointNoStart) {
            // Saved because runContinuPointStart writes the tapped cell into ChooseBigLevel_sel.
            // The old value is put back when another level may not be picked now.
            int temp = ChooseBigLevel_sel;
            PointResult = runContinuPointStart();
            if (PointResult == 0) {
                int[] idx;
                // Nothing started yet: picking a level sends reqHurdleSelect with that level's
                // value, and respHurdleSelectResult then opens its guards.
                if (PointContinuCount == 0) {
                    UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(106, "di_联网选择关卡", null));
                    reqHurdleSelect(hurdleLevels[ChooseBigLevel_sel]);
                    isClick = true;
                } else if (PointContinuCount == 2) {
                    idx = getGuardIdx(selHurdleGuardId);
                    if (idx == null || idx[1] <= 0) {
                        UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(106, "di_联网选择关卡", null));
                        reqHurdleSelect(hurdleLevels[ChooseBigLevel_sel]);
                        isClick = true;
                    } else {
                        if (ChooseBigLevel_sel != temp) {
                            ChooseBigLevel_sel = temp;
                        }
                        UtilAPI.initColorArrayFontTip("当前有未完成闯关", 1);
                    }
                } else if (PointContinuCount == 1 || hurdleTime > 0) {
                    if (ChooseBigLevel_sel != temp) {
                        ChooseBigLevel_sel = temp;
                        UtilAPI.initColorArrayFontTip("当前有未完成闯关", 1);
                    }
                }
                return -1;
            } else if (PointResult == 1) {
                ContinuPointStatus = ContinuPointDrenation;
                initDrenation(PointDrenation);
            } else if (PointResult == 2) {
                if (PointContinuCount == 1 || hurdleTime > 0) {
                    setTodayScoreStatus(1);
                    reqHurdleMail();
                    UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
                } else {
                    return 0;
                }
            } else if (PointResult == 3) {
                return 0;
            }
            // The guard grid runs in the same frame as the level grid, since both are shown
            // together. A tapped guard is checked against the current guard position.
            PointResult = runContinuPointBattling();
            int[] guardIdx;
            if (PointResult == 2) {
                return 0;
            } else if (PointResult == 0) {
                guardIdx = getGuardIdx(selHurdleGuardId);
                if (guardIdx == null) {
                    PointResult = -1;
                    return PointResult;
                }
                // Only the current guard opens the detail request, and only when automatic
                // clearance is off.
                if (ChooseSmall_sel == guardIdx[1]) {
                    if (isOpenVipHurdLingFunc == 1) {
                        UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2772, "di_已开启自动闯关", null));
                        return -1;
                    }
                    reqHurdleLevelsDetail();
                    UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
                } else if (ChooseSmall_sel < guardIdx[1]) {
                    UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(103, "di_提示守卫消灭", null), 1);
                } else {
                    UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(112, "di_不能挑战", null), 1);
                }
            }
            return -1;
        } else if (ContinuPointStatus == ContinuPointNoUseUp) {
            // Tries-left page: 1 opens Drenation, 2 requests today's records at level 0, and 3
            // asks to buy a continuation for GoldNeed through a confirm tip.
            PointResult = runContinuPointNoUseUp();
            if (PointResult == 1) {
                ContinuPointStatus = ContinuPointDrenation;
                initDrenation(PointDrenation);
            } else if (PointResult == 2) {
                setTodayScoreStatus(0);
                reqHurdleMail();
                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
            } else if (PointResult == 3) {
                String Gold = SentenceExtraction.getSentenceByTitle(107, "re_闯关花费", new String[][]{{"数量", GoldNeed + ""}});
                ContinuPointStatus = ContinuPointSureBuy;
                UtilAPI.initComBigTip(Gold, 0);
            } else if (PointResult == 0) {
                PointResult = 0;
            }
        } else if (ContinuPointStatus == ContinuPointBattling) {
            // Mirrors the ContinuPointNoStart branch, with small differences in which tips are
            // shown.
            int temp = ChooseBigLevel_sel;
            PointResult = runContinuPointStart();
            if (PointResult == 0) {
                int[] idx;
                if (PointContinuCount == 0) {
                    UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(106, "di_联网选择关卡", null));
                    reqHurdleSelect(hurdleLevels[ChooseBigLevel_sel]);
                    isClick = true;
                } else if (PointContinuCount == 2) {
                    idx = getGuardIdx(selHurdleGuardId);
                    if (idx == null || idx[1] <= 0) {
                        UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(106, "di_联网选择关卡", null));
                        reqHurdleSelect(hurdleLevels[ChooseBigLevel_sel]);
                        isClick = true;
                    } else {
                        if (ChooseBigLevel_sel != temp) {
                            ChooseBigLevel_sel = temp;
                        }
                        UtilAPI.initColorArrayFontTip("当前有未完成闯关", 1);
                    }
                } else if (PointContinuCount == 1 || hurdleTime > 0) {
                    ChooseBigLevel_sel = temp;
                }
                return -1;
            } else if (PointResult == 1) {
                ContinuPointStatus = ContinuPointDrenation;
                initDrenation(PointDrenation);
            } else if (PointResult == 2) {
                if (PointContinuCount == 1 || hurdleTime > 0) {
                    setTodayScoreStatus(1);
                    reqHurdleMail();
                    UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
                } else {
                    return 0;
                }
            } else if (PointResult == 3) {
                return 0;
            }

            PointResult = runContinuPointBattling();
            if (PointResult == 2) {
                PointResult = 0;
            } else if (PointResult == 0) {
                int[] idx = getGuardIdx(selHurdleGuardId);
                if (ChooseSmall_sel == idx[1]) {
                    if (isOpenVipHurdLingFunc == 1) {
                        UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2772, "di_已开启自动闯关", null));
                        return -1;
                    }
                    reqHurdleLevelsDetail();
                    UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
                } else if (ChooseSmall_sel < idx[1]) {
                    UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(103, "di_提示守卫消灭", null));
                }
                PointResult = -1;
            }
        } else if (ContinuPointStatus == ContinuPointDrenation) {
            // Back from Drenation to the page that matches PointContinuCount.
            PointResult = runDrenation();
            if (PointResult == 0) {
                if (PointContinuCount == 1) {
                    ContinuPointStatus = ContinuPointNoUseUp;
                } else if (PointContinuCount == 0) {
                    ContinuPointStatus = ContinuPointNoStart;
                } else if (PointContinuCount == 2) {
                    ContinuPointStatus = ContinuPointNoStart;
                }
                PointResult = -1;
            }
        } else if (ContinuPointStatus == ContinuPointKillGuard) {
            // Guard details: closing returns to the challenge screen when entered through an
            // unread report, otherwise to the level grid. Command 1 starts an expedition against
            // the guard, but only when at least one general is picked.
            PointResult = runKillGuard();
            if (PointResult == 0) {
                if (isBattleRead) {
                    ClearanceStatus = statusRead;
                    ClearanceStatus = statusChallge;
                    initChallgeStart();
                } else {
                    ContinuPointStatus = ContinuPointBattling;
                    ContinuPointStatus = ContinuPointNoStart;
                    initContinuPointBattling();
                }
                PointResult = -1;
            } else if (PointResult == 1) {
                if (Expedition.GetExpeditonNum() == 0) {
                    PointResult = -1;
                    UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(617, "di_提示选中将领", null), 1);
                } else {
                    ContinuPointStatus = ContinuPointChooseExpel;
                    Expedition.initExped(Expedition.GetExpeditonIds(), 11, Role.getId(), hurdleGuardsNames[ChooseBigLevel_sel][ChooseSmall_sel]);
                }
            }
        } else if (ContinuPointStatus == ContinuPointTodayScore) {
            // Record list level 0: 0 opens the guard list. 1 goes back: when tries were used and
            // the cooldown is over it refreshes the hurdle (TodayStatus 0) or returns to the level
            // grid (TodayStatus 1), otherwise it returns to the tries-left page.
            PointResult = runCommonList();
            if (PointResult == 0) {
                ContinuPointStatus = ContinuPointScoreResult;
                initCommonList(1);
                PointResult = -1;
            } else if (PointResult == 1) {
                if (hurdleTime > 0 && hurdleRemainTime <= 0) {
                    if (TodayStatus == 0) {
                        setCleanTimeStatus(2);
                        reqHurdleInfo();
                        UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(102, "di_联网刷新中", null));
                    } else if (TodayStatus == 1) {
                        ContinuPointStatus = ContinuPointNoStart;
                    }
                } else {
                    ContinuPointStatus = ContinuPointNoUseUp;
                }
            }
        } else if (ContinuPointStatus == ContinuPointScoreResult) {
            PointResult = runCommonList();
            if (PointResult == 0) {
                ContinuPointStatus = ContinuPointBattleInfo;
                initCheckBattleInfo();
                PointResult = -1;
            } else if (PointResult == 1) {
                ContinuPointStatus = ContinuPointTodayScore;
                initCommonList(0);
            }
        } else if (ContinuPointStatus == ContinuPointSureBuy) {
            // Buy confirm: 1 returns to the tries-left page, and 0 sends the gold request.
            // reqHurdleUseGoldResult then shows a tip under ContinuPointUseGoldBuy or
            // ContinuPointGoldNotNeed.
            PointResult = UtilAPI.runComTip();
            if (PointResult == 1) {
                ContinuPointStatus = ContinuPointNoUseUp;
            } else if (PointResult == 0) {
                reqHurdleUseGold();
                PointResult = -1;
                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
            }
        } else if (ContinuPointStatus == ContinuPointChooseLevel) {
            PointResult = runContinuPointStart();
            if (PointResult == 0) {
                ContinuPointStatus = ContinuPointBattling;
                ContinuPointStatus = ContinuPointNoStart;
                initContinuPointBattling();
                PointResult = -1;
            } else if (PointResult == 1) {
                ContinuPointStatus = ContinuPointDrenation;
                initDrenation(PointDrenation);
            } else if (PointResult == 3) {
                PointResult = 0;
            }
        } else if (ContinuPointStatus == ContinuPointChooseExpel) {
            // The expedition page returns 0 or -100 when done; both leave clearance.
            PointResult = Expedition.runExped();
            if (PointResult == 0 || PointResult == -100) {
                PointResult = 0;
            }
        } else if (ContinuPointStatus == ContinuPointBattleInfo) {
            PointResult = runCheckBattleInfo();
            if (PointResult == 0) {
                ContinuPointStatus = ContinuPointBattleProcess;
                MessageManage.initBattleProcess(1);
                reqCheckCourseOfCombat(today_mailId[Todayidx_sel][TodayScoreSecond_sel], 1);
                PointResult = -1;
            } else if (PointResult == 1) {
                ContinuPointStatus = ContinuPointScoreResult;
                PointResult = -1;
            }
        } else if (ContinuPointStatus == ContinuPointBattleProcess) {
            PointResult = MessageManage.runBattleProcess();
            if (PointResult == 0) {
                ContinuPointStatus = ContinuPointBattleInfo;
                PointResult = -1;
            }
        } else if (ContinuPointStatus == ContinuPointUseGoldBuy) {
            // After a successful purchase, either tip answer refreshes the hurdle with CleanTime
            // 1, so reqHurdleInfoResult re-enters clearance with the new state.
            PointResult = UtilAPI.runComTip();
            if (PointResult == 1) {
                setCleanTimeStatus(1);
                reqHurdleInfo();
                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
                BaseInput.clearState();
            } else if (PointResult == 0) {
                setCleanTimeStatus(1);
                reqHurdleInfo();
                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
                BaseInput.clearState();
                return -1;
            }
        } else if (ContinuPointStatus == ContinuPointGoldNotNeed) {
            PointResult = UtilAPI.runComTip();
            if (PointResult == 1) {
                ContinuPointStatus = ContinuPointNoUseUp;
            } else if (PointResult == 0) {
                ContinuPointStatus = ContinuPointNoUseUp;
                return -1;
            }
        }
        return PointResult;
    }

    static void drawContinuPoint() {
        if (ContinuPointStatus == ContinuPointNoStart) {
            drawContinuPointStart();
        } else if (ContinuPointStatus == ContinuPointNoUseUp) {
            drawContinuPointNoUseUp();
        } else if (ContinuPointStatus == ContinuPointBattling) {
            // A pending ContinuPointBattling is turned into ContinuPointNoStart here and painted
            // as the level grid.
            ContinuPointStatus = ContinuPointNoStart;
            drawContinuPointStart();
        } else if (ContinuPointStatus == ContinuPointDrenation) {
            drawDrenation((short) 8282, null);
        } else if (ContinuPointStatus == ContinuPointKillGuard) {
            drawKillGuard();
        } else if (ContinuPointStatus == ContinuPointTodayScore) {
            drawCommonList();
        } else if (ContinuPointStatus == ContinuPointScoreResult) {
            drawCommonList();
        } else if (ContinuPointStatus == ContinuPointSureBuy) {
            UtilAPI.drawComTip();
        } else if (ContinuPointStatus == ContinuPointChooseLevel) {
            drawContinuPointStart();
        } else if (ContinuPointStatus == ContinuPointChooseExpel) {
            Expedition.drawExped();
        } else if (ContinuPointStatus == ContinuPointBattleInfo) {
            drawCheckBattleInfo();
        } else if (ContinuPointStatus == ContinuPointBattleProcess) {
            MessageManage.drawBattleProcess();
        } else if (ContinuPointStatus == ContinuPointUseGoldBuy) {
            UtilAPI.drawComTip();
        } else if (ContinuPointStatus == ContinuPointGoldNotNeed) {
            UtilAPI.drawComTip();
        }
    }

    /**
     * Set in initMain to mainpos[3] less one button height.
     */
    static int BOX_H; //需要之前就有这个值

    static byte ContinuPointStatus;  // 代表连续闯关界面状态，是一级界面

    //初始化连续带关一级界面
    static void initContinuPointStart() {

        // Resets the level-grid bookkeeping and the button rectangles. ChooseFlag 0 makes the next
        // runContinuPointStart request levels or rebuild the grid.
        if (hurdleNames == null) {
            ChooseFlag = 0;
        }
        ChooseFlag = 0;
        //长度
        PointTitle_panel = FontH + 5;

        pos = new short[]{(short) (UtilAPI.ComSecondUI_X + 5),
                (short) (UtilAPI.ComSecondUI_CONTENT_Y + 5 + PointTitle_panel + 5 + FontH),
                (short) (BOX_W),
                (short) (BOX_H - (PointTitle_panel + 5 + FontH + 5))


        };
        // pos now refers to the mainpos array itself, so the rectangle computed just above is not
        // kept.
        pos = mainpos;

        ContinuButton_return = new int[]{
                boxbakpos[0] + boxbakpos[2] - 25 - BW,
                boxbakpos[1] + boxbakpos[3] - 15 - BH,
                BW,
                BH};


        // Centres a 1.5-button-wide rectangle between the two side buttons: with X 0, W 240 and BW
        // 40, it starts at (60 + 140) / 2 = 100.
        button_TodayScore = new int[]{
                (UtilAPI.ComSecondUI_X + 3 * BW / 2 + UtilAPI.ComSecondUI_X + UtilAPI.ComSecondUI_W - BW - 3 * BW / 2) / 2,
                UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 2 - (BH),
                3 * BW / 2,
                BH};

        PointButtonDrenation = new int[]{
                boxbakpos[0] + 25,
                boxbakpos[1] + boxbakpos[3] - 15 - BH,
                BW2,
                BH};


        ChooseLevle_idx = 0;

    }

    /**
     * Creates one command per level cell, matching the grid that drawContinuPointStart draws, and
     * a bottom group with Drenation (0), return (1) and a today's-record command (2). Command 2 is
     * centred only during a run; otherwise it sits just right of the frame at y 0, so the indexes
     * stay the same.
     */
    static void flushContinuPoint() {
        //长度
        PointTitle_panel = FontH + 5;

        short[] pos = new short[]{
                (short) (mainpos[0] + 5),

                (short) (mainpos[1] + UtilAPI.getButtonHeight(1) + 5 + BasePaint.getFontHeight()),
                (short) (RightBlockWidth - 5),
                (short) (mainpos[3] - 10 - UtilAPI.getButtonHeight(1) - BasePaint.getFontHeight())
        };

        int gapX = 5;  // 大关小格之间的间隔
        int gapY = 5;

        //大格子宽，每行两格
        int bigW = (pos[2] - 3 * gapX) / 2;
        //大格子高，共五行
        int bigH = (pos[3] - 6 * gapY) / 5;
        int x_big = pos[0] + gapX;
        int y_big = pos[1] + gapY;


        CommandList.destroy(ChooseLevleList, true);

        if (CommandList.newCmdGroup(ChooseLevleList) == 0) {
            for (int i = 0; i < 10; i++) {
                valneRen.gameHD.comUI.Command.newCmd(ChooseLevleList + i, bigW, bigH);
                CommandList.addGroupCmd(ChooseLevleList, ChooseLevleList + i, x_big, y_big);
                if (i % 2 == 1) { //每2格换行
                    x_big = pos[0] + gapX;
                    y_big += bigH + gapY;
                } else {
                    x_big += bigW + gapX;
                }
            }
        }


        String chooseLevlePointList = "chooselevellistcmd";

        CommandList.destroy(chooseLevlePointList, true);

        if (CommandList.newCmdGroup(chooseLevlePointList) == 0) {


            valneRen.gameHD.comUI.Command.newCmd(chooseLevlePointList + 0, 18, 3192, 3192);


            valneRen.gameHD.comUI.Command.newCmd(chooseLevlePointList + 1, 17, 2547, 2547);

            CommandList.addGroupCmd(chooseLevlePointList, chooseLevlePointList + 0,
                    boxbakpos[0] + 25,
                    boxbakpos[1] + boxbakpos[3] - 15 - BH);


            CommandList.addGroupCmd(chooseLevlePointList, chooseLevlePointList + 1,
                    boxbakpos[0] + boxbakpos[2] - 25 - BW,
                    boxbakpos[1] + boxbakpos[3] - 15 - BH);

            if (PointContinuCount != 0 && PointContinuCount != 2)   //当点击界面到正在闯第几关并且不是未闯关状态时
            {
                valneRen.gameHD.comUI.Command.newCmd(chooseLevlePointList + 2, 18, 3214, 3214);

                CommandList.addGroupCmd(chooseLevlePointList, chooseLevlePointList + 2,
                        //居中显示
                        boxbakpos[0] + (boxbakpos[2] - BW2) / 2,
                        boxbakpos[1] + boxbakpos[3] - 15 - BH);
            } else {

                valneRen.gameHD.comUI.Command.newCmd(chooseLevlePointList + 2, BW, BH);
                CommandList.addGroupCmd(chooseLevlePointList, chooseLevlePointList + 2,
                        //放在框外，不显示
                        boxbakpos[0] + boxbakpos[2],
                        0);
            }


        }

    }

    /**
     * Returns 0 when a level cell is tapped (with ChooseBigLevel_sel set), 1 for Drenation, 2 to
     * go back to level choosing or today's records, 3 to leave, otherwise -1. The close button and
     * the return command give 3 during a run and 2 before one starts.
     */
    static int runContinuPointStart() {

        //如果仲都冇数据 会频繁联网 所以加个变量存长度确认
        if (hurdleNames == null && ChooseFlag == 0) {
            // Queued every frame while no names exist and the grid was never built. Once
            // LevleLength differs from ChooseFlag, the command groups are rebuilt once and
            // ChooseFlag catches up.
            reqHurdleLevels();
        } else if (ChooseFlag != LevleLength) {
            ChooseFlag = LevleLength;
            flushContinuPoint();
        }


        if (valneRen.gameHD.UtilAPI.runCloseButton() == 0) {
            if (PointContinuCount == 1 || hurdleTime > 0) {
                return 3;    //如果点击界面到正在闯第几关并且是正在挑战才有此操作
            } else if (PointContinuCount == 0 || PointContinuCount == 2) {
                return 2;    //点击界面到正在第几关，并且第一关没有挑战都是返回选关界面
            }

        }

        // A tapped cell counts only after more than 1500 getCurTime units since
        // continupointStartTime.
        int x_big = CommandList.run(ChooseLevleList);


        //当大关界面 点击到格子时候，初始化小关 即显示点击到大关下的小关实际界面
        if (x_big >= 0 && BaseUtil.getCurTime() - continupointStartTime > 1500) {

            ChooseBigLevel_sel = x_big;
            return 0;
        }

        int chooseLevlePointList = CommandList.run("chooselevellistcmd");

        if (chooseLevlePointList == 0) {
            return 1;
        } else if (chooseLevlePointList == 1) {
            //关闭大关选择
            if (PointContinuCount == 1 || hurdleTime > 0) {
                return 3;    //如果点击界面到正在闯第几关并且是正在挑战才有此操作
            } else if (PointContinuCount == 0 || PointContinuCount == 2) {
                return 2;    //点击界面到正在第几关，并且第一关没有挑战都是返回选关界面
            }
        } else if (chooseLevlePointList == 2) {
            // Command 2 is visible and returns 2 only during a run.
            if (PointContinuCount == 1 || hurdleTime > 0) {
                return 2;    //点击界面到正在第几关，并且正在挑战界面都是返回选关界面
            }

        }

        if (isShowHours) {
            UtilAPI.showHourGlass();
        }


        return -1;
    }

    //一级界面全局变量
    static int PointTitle_panel;

    /**
     * Paints the level page: the left block with the ten-cell level grid and the tries line, the
     * bottom commands, and the right block through drawContinuPointBattling.
     */
    static void drawContinuPointStart() {

        valneRen.gameHD.UtilAPI.drawCommonBak(
                boxbakpos[0],
                boxbakpos[1],
                boxbakpos[2],
                boxbakpos[3], 10482);

        UIHandler.drawSecondComBak(mainpos[0], mainpos[1], RightBlockWidth + 5, mainpos[3]);

        int[] clip = BasePaint.getClip();

        final short
                leftup = 10454, middle = 10530;

        int H = BaseRes.getResHeight(leftup, 0);

        BasePaint.setClip(mainpos[0], mainpos[1] + 2, (RightBlockWidth + 5) / 2, H);
        BaseRes.drawPng(leftup, mainpos[0] + 2, mainpos[1] + 2, 0);

        BasePaint.setClip(mainpos[0] + (RightBlockWidth + 5) / 2, mainpos[1] + 2, (RightBlockWidth + 5) / 2, H);
        BaseRes.drawPng( leftup,mainpos[0] + (RightBlockWidth + 5) - BaseRes.getResWidth(leftup, 0) - 2, mainpos[1] + 2, 2);

        BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);

        BaseRes.drawPng(middle, mainpos[0] + (RightBlockWidth + 5 - BaseRes.getResWidth(middle, 0)) / 2, mainpos[1] + (H - BaseRes.getResHeight(middle, 0)) / 2 + 2, 0);


//*******************************************前面是框具体数据画在后面**************************************************
        isShowHours = hurdleNames == null;



        short[] pos = new short[]{
                (short) (mainpos[0] + 5),

                (short) (mainpos[1] + UtilAPI.getButtonHeight(1) + 5 + BasePaint.getFontHeight()),
                (short) (RightBlockWidth - 5),
                (short) (mainpos[3] - 10 - UtilAPI.getButtonHeight(1) - BasePaint.getFontHeight())
        };

        int gapX = 5;  // 大关小格之间的间隔
        int gapY = 5;



        //大格子宽，每行两格
        int bigW = (pos[2] - 3 * gapX) / 2;
        //大格子高，共五行
        int bigH = (pos[3] - 6 * gapY) / 5;
        int x_big = pos[0] + gapX;
        int y_big = pos[1] + gapY;
        //框子对应坐标
        for (int i = 0; i < 10; i++) {
            UtilAPI.drawBox(5, x_big, y_big, bigW, bigH);
            if (i % 2 == 1) { //每2格换行
                x_big = pos[0] + gapX;
                y_big += bigH + gapY;
            } else {
                x_big += bigW + gapX;

            }
        }

        //小格数据
        int xbig = pos[0];
        int ybig = pos[1];
        int bw = pos[2];
        int bh = pos[3];



//****************************************以上绘画框 以下绘画数据*****************************************




            if (PointContinuCount == 1 || hurdleTime > 0) {
                UtilAPI.drawString(
                        SentenceExtraction.getSentenceByTitle(108, "di_剩余次数", null) + hurdleLeftTime,
                        (xbig + 5),    //大格子时Y向上偏移自己字符高的距离
                        ybig - BasePaint.getFontHeight(),
                        0, bFontColor[colorWhite]);

            } else if (PointContinuCount == 0 || PointContinuCount == 2) {
                UtilAPI.drawString(
                        SentenceExtraction.getSentenceByTitle(109, "di_未闯关", null),
                        (xbig + 5),
                        //大格子时Y向上偏移自己字符高的距离
                        ybig - BasePaint.getFontHeight(),
                        0, bFontColor[colorWhite]);
            }




        // Loading sentence while names are missing. The grid is drawn only after flushContinuPoint
        // created its commands; before that, the empty-list sentence is shown.
        if (isShowHours) { // 联网情况显示

                UtilAPI.drawBox(5, xbig, ybig,bw, bh);
                UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null), xbig + 5, ybig + 10, 0x7EF8C3, 0x000000, 0);
        } else {
            //画点击到大关选择关卡界面
            if (CommandList.getCmdNum(ChooseLevleList) > 0) {
                int id = -1;
                String name = CommandList.getSelectCmdListName();
                if (name != null) {
                    if (name.equals(ChooseLevleList)) {
                        id = CommandList.getSelectIdx();
                    }
                }

                int x = pos[0] + gapX;
                int y = pos[1] + gapY;

                //小图标
                short[] smallIcon = {
                        3188, 3189, 3190, 3191, 3177, 3178, 3179, 3180, 3181, 3182
                };

                int textX = 0, textY = 0;

                for (int i = 0; i < 10; i++) {

                    int h = BaseRes.getResHeight(smallIcon[i], 0);
                    int w = BaseRes.getResWidth(smallIcon[i], 0);

                    BaseRes.drawPng(smallIcon[i], x + (5), y + (bigH - h) / 2, 0);

                    textX = x + (bigW + w + (5) - BasePaint.getStringWidth(hurdleNames[i])) / 2;
                    textY = (y + (bigH - BasePaint.getFontHeight()) / 2);

                    UtilAPI.drawString(hurdleNames[i], textX, textY, 0,
                            8321219);

                    //当前关卡选中时画框
                    if (ChooseBigLevel_sel == i || id == i) {
                        // The frame marks both the chosen level and the cell that has command
                        // focus.
                        UtilAPI.drawBox(3, (x - 3), (y - 3), (bigW + 6), (bigH + 6));
                    }


                    if (i % 2 == 1) {
                        x = pos[0] + gapX;
                        y += bigH + gapY;
                    } else {
                        x += bigW + gapX;

                    }
                }
            } else {
                UtilAPI.drawBox(5, xbig, ybig, bw, bh);
                UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null), xbig + 5, ybig + 10, 0x7EF8C3, 0x000000, 0);
            }
        }


        CommandList.draw("chooselevellistcmd");



        // The right block, with the guards of the chosen level, is painted by
        // drawContinuPointBattling.
        drawContinuPointBattling();

    }


//************************************点击连续闯关进入二级界面***********************************
    /**
     *连续闯第几关并且正在挑战的界面这里没采用大关嵌套小关遍历 直接采用二级界面代替了 并且用comlistcmd
     *******************************************************************************************************************/

    static int ChooseSmall_sel;


    /**
     * Enters the continuous clearance screen at ContinuPointNoStart, keeping status when the
     * city-grab flow is active. It builds the five guard commands of the right block: three cells
     * in the first row over two fifths of the height, and two below over three fifths.
     */
    public static void initContinuPointBattling() {
        if (status != statusIndiana) {
            status = statusClearance;
        }

        ClearanceStatus = statusPoint;

        ContinuPointStatus = ContinuPointNoStart;

        initContinuPointStart();

        startButton_return = new int[]{

                UtilAPI.ComSecondUI_X + UtilAPI.ComSecondUI_W - BW - 5,
                UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 2 - BH,
                BW,
                BH};

        ChooseRestartButton = new int[]{

                UtilAPI.ComSecondUI_X + 5,
                UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 2 - BH,
                BW2,
                BH};


        title_panel = 30;

        drenation_panel = 2 * FontH;

        int[] pos = new int[]{

                mainpos[0] + mainpos[2] - RightBlockWidth + 5,

                mainpos[1] + UtilAPI.getButtonHeight(1) + BasePaint.getFontHeight() + 5,
                RightBlockWidth - 10,
                mainpos[3] - UtilAPI.getButtonHeight(1) - 10 - BasePaint.getFontHeight() - (title_panel * 3)
        };

        //判断在哪格子
        Choose_idx = 0;

        //第一行三格 第二行两格

        int img_inter = 5;   //全局图标间隔

        //第一行格高
        int gap_big1 = (pos[3] - img_inter) * 2 / 5;

        //第二行格高
        int gap_samll = (pos[3] - img_inter) * 3 / 5;

        //第一行格宽
        int gap_samll1 = (pos[2] - 2 * img_inter) / 3;

        //第二行格宽
        int gap_samll2 = (pos[2] - img_inter) / 2;


        CommandList.destroy(choosepointlist, true);

        if (CommandList.newCmdGroup(choosepointlist) == 0) {

            valneRen.gameHD.comUI.Command.newCmd(choosepointlist + 0, gap_samll1, gap_big1);
            valneRen.gameHD.comUI.Command.newCmd(choosepointlist + 1, gap_samll1, gap_big1);
            valneRen.gameHD.comUI.Command.newCmd(choosepointlist + 2, gap_samll1, gap_big1);
            valneRen.gameHD.comUI.Command.newCmd(choosepointlist + 3, gap_samll2, gap_samll);
            valneRen.gameHD.comUI.Command.newCmd(choosepointlist + 4, gap_samll2, gap_samll);


            CommandList.addGroupCmd(choosepointlist, choosepointlist + 0,
                    pos[0], pos[1]);

            CommandList.addGroupCmd(choosepointlist, choosepointlist + 1,
                    pos[0] + gap_samll1 + img_inter,
                    pos[1]);

            CommandList.addGroupCmd(choosepointlist, choosepointlist + 2,
                    pos[0] + 2 * gap_samll1 + 2 * img_inter,
                    pos[1]);


            CommandList.addGroupCmd(choosepointlist, choosepointlist + 3,
                    pos[0],
                    pos[1] + gap_big1 + img_inter);


            CommandList.addGroupCmd(choosepointlist, choosepointlist + 4,
                    pos[0] + gap_samll2 + img_inter,
                    pos[1] + gap_big1 + img_inter);
        }
    }

    /**
     * Returns 2 on close, 0 with ChooseSmall_sel set to the tapped guard cell, otherwise -1.
     */
    static int runContinuPointBattling() {


        if (valneRen.gameHD.UtilAPI.runCloseButton() == 0) {
            return 2;        //返回关卡选择界面
        }

        int conSmall = CommandList.run(choosepointlist);

        if (conSmall >= 0) {
            //如果点击小关成功则点击到对应下标的关卡内
            ChooseSmall_sel = conSmall;
            return 0;
        }

        return -1;
    }


    static int BattleInfo_idx; //battleinfo_sel_idx:	0-list, 1-buttons
	
	
	/**
	 * Paints the right block: the level name, five guard cells with progress marks, and the rule
	 * text in the bottom three 30 px rows.
	 */
	static void drawContinuPointBattling(){
		UIHandler.drawSecondComBak(mainpos[0]+mainpos[2]-RightBlockWidth, mainpos[1], RightBlockWidth, mainpos[3]);					
		
		int tmpindex = 1;
		int[] cliparr  = BasePaint.getClip();
		int mainh = BaseRes.getResHeight(10454, 0);	
		// left half of the title bar
		BasePaint.setClip(mainpos[0]+mainpos[2]-RightBlockWidth, mainpos[1]+2, RightBlockWidth/2, mainh);
        BaseRes.drawPng(10454, mainpos[0]+mainpos[2]-RightBlockWidth+2, mainpos[1]+2, 0);
        
		// right half of the title bar, mirrored
		BasePaint.setClip(mainpos[0]+mainpos[2]-RightBlockWidth/2, mainpos[1]+2, RightBlockWidth/2, mainh);
        BaseRes.drawPng(10454, mainpos[0]+mainpos[2]-BaseRes.getResWidth(10454, 0)-2, mainpos[1]+2, 2);	
		
        BasePaint.setClip(cliparr[0], cliparr[1], cliparr[2], cliparr[3]);	
        //standard title
        BaseRes.drawPng(10531, mainpos[0]+mainpos[2]-(RightBlockWidth+BaseRes.getResWidth(10531, 0))/2, mainpos[1]+(mainh-BaseRes.getResHeight(10531, 0))/2+2, 0);
		
        
        int startx = mainpos[0]+mainpos[2]-RightBlockWidth+5;
        int starty = mainpos[1]+UtilAPI.getButtonHeight(tmpindex)+5;   		
        int mainw = RightBlockWidth-10;	
        int mainh1 = mainpos[3]-UtilAPI.getButtonHeight(tmpindex)-10;
       
        // The guard branch below reads hurdleGuardsIds whenever hurdleNames is set;
        // reqHurdleLevelsResult fills both together.
        int PartNameFontHeight = 30;

        // level description and guards
        if(hurdleNames != null && hurdleGuardsIds[ChooseBigLevel_sel] != null && hurdleGuardsIds[ChooseBigLevel_sel].length>0){		
        	UtilAPI.drawBox(5, startx, starty+mainh1-(PartNameFontHeight*3)+5, mainw, 3*PartNameFontHeight-5);
        	
             UtilAPI.drawStokeTextRect(startPointDrenation, startx+5, starty+mainh1-(PartNameFontHeight*3)+5, 
            		 startx+5, starty+mainh1-(PartNameFontHeight*3)+5, 
            		 mainw-10, 3*PartNameFontHeight-5, 8321219, 0);
        	//current big level
            UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(111, "di_关卡级别", null)+hurdleNames[ChooseBigLevel_sel], startx+5, starty, 0, bFontColor[colorWhite]);	

            int itemsAreaHeight = mainpos[3]-UtilAPI.getButtonHeight(1)-10-BasePaint.getFontHeight()-PartNameFontHeight*3-5;
    		int itemGapSize = 5;
            // three items in the first row, two in the second
            int itemwidth1 = (mainw-2*itemGapSize)/3;
            int itemheight1 = (itemsAreaHeight-itemGapSize)*2/5;
            
            int itemwidth2 = (mainw-itemGapSize)/2;
            int itemheight2 = (itemsAreaHeight-itemGapSize)*3/5;
            
            //icon
            short[] itemiconarray = {3183, 3186, 3187, 3185, 3184};

        	int iconheight;
        	int iconwidth;
        	int iconposheight;

        	int x;
        	int y;
        	int itemwidth;
        	int itemheight;
        	
        	int ChooseItemList_sel = -1;
        	String selectCmdListName = CommandList.getSelectCmdListName();
			if(selectCmdListName!=null&&selectCmdListName.equals(choosepointlist)){
				ChooseItemList_sel = CommandList.getSelectIdx();
			}
        	for(int tmps=0; tmps<5; tmps++){
            	
            	if(tmps<3){
            		x = startx + tmps*(itemwidth1+itemGapSize);
            		y = starty + BasePaint.getFontHeight() + itemGapSize;
            		itemwidth = itemwidth1;
            		itemheight = itemheight1;
            	}else{
            		x = startx + (tmps-3)*(itemwidth2+itemGapSize);
            		y = starty + BasePaint.getFontHeight() + itemGapSize*2 + itemheight1;
            		itemwidth = itemwidth2;
            		itemheight = itemheight2;                		
            	}
                // item frame
            	UtilAPI.drawBox(5, x, y, itemwidth, itemheight);
            	
            	// item icon and guard name
                iconheight = BaseRes.getResHeight(itemiconarray[tmps],0);
                iconwidth = BaseRes.getResWidth(itemiconarray[tmps],0);
				
				// The vertical space left after the icon and one text line is split in three
				// around the icon and the name.
				iconposheight = (itemheight - iconheight - BasePaint.getFontHeight())/3;
                BaseRes.drawPng(UtilAPI.getAsynchronousIcon(itemiconarray[tmps], 1), x+(itemwidth-iconwidth)/2, y+iconposheight, 0);

                UtilAPI.drawString(hurdleGuardsNames[ChooseBigLevel_sel][tmps], x+(itemwidth-BasePaint.getStringWidth(hurdleGuardsNames[ChooseBigLevel_sel][tmps]))/2, y+iconposheight*2+iconheight, 0, 8321219);
				
				int[] tmpguardarray = getGuardIdx(selHurdleGuardId);
				if(tmpguardarray!=null){
					
					int beatresid = 0;
					// Cells before the current guard get resource 10517, the current cell gets a
					// frame and no mark, and later cells get 10519.
					if(tmps<tmpguardarray[1])beatresid = 10517;
					else if(tmps==tmpguardarray[1])
					{
						beatresid = -1;	
	                	UtilAPI.drawBox(3, x-3, y-3, itemwidth+6, itemheight+6);
					}
					else if(tmps>tmpguardarray[1])beatresid = 10519;
					
					BaseRes.drawPng(beatresid, x+(itemwidth-BaseRes.getResWidth(beatresid,0))/2, y+(itemheight-BaseRes.getResHeight(beatresid,0))/2, 0);
				}
            	if(tmps==ChooseItemList_sel){
                	UtilAPI.drawBox(3, x-3, y-3, itemwidth+6, itemheight+6);
            	}

        	}
        }else{
        	UtilAPI.drawBox(5, startx, starty, mainw, mainh1);
        	UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null), startx+5, starty, 8321219, 0, 0);
        }
	   
		
	}
	
	/**
	 * Lays out the tries-left page: return on the right (0), Drenation centred (1), today's record
	 * on the left (2) and the current-run button (3) one row above it. Focus starts on 3.
	 */
	static void initContinuPointNoUseUp(){
	      int btnwidth1 = UtilAPI.getButtonWidth(40);  	
	      int btnwidth2 = UtilAPI.getButtonWidth(41);   
	      int btnheight1 = UtilAPI.getButtonHeight(40);
	      
	      NoUseUpButton_return = new int[]{UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-btnwidth1, UIHandler.NewBtnY, btnwidth1, btnheight1};	
	      
	      NoUseUpButtonDrenation = new int[]{UIHandler.NewSUIMainBakPos[0]+(UIHandler.NewSUIMainBakPos[2]-btnwidth2)/2, UIHandler.NewBtnY, btnwidth2, btnheight1};
	      
	      PointTodayButton = new int[]{UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY, btnwidth2, btnheight1};
	      PointNowButton = new int[]{UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY-10-btnheight1, btnwidth2, btnheight1};
	      NoUseUp_idx = 3;
	}
	
	/**
	 * Returns 0 for return, 1 for Drenation, 2 for today's record and 3 for the current run on
	 * confirm, otherwise -1. Unlike runPointContinu, key codes 1 and 2 stop at 3 and 0 instead of
	 * wrapping. A hurdle update refreshes the state with CleanTime 1.
	 */
	static int runContinuPointNoUseUp(){
		if(isHurdleUpdate())
	    {
			setCleanTimeStatus(1);
	    	reqHurdleInfo();
	    	UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
	    }
	    if(UIHandler.runNewSUIReturn()==0) return 0;
        
	    boolean istouchup = false;	
	    
	    int keystate = UtilAPI.runButtonSelect();	
	    if(keystate==0){
		    if(BaseInput.isPointerAction(1, NoUseUpButton_return[0], NoUseUpButton_return[1], NoUseUpButton_return[2], NoUseUpButton_return[3])){	
		    	NoUseUp_idx = 0;	
		    	UtilAPI.initButtonSelect(NoUseUpButton_return[0], NoUseUpButton_return[1], NoUseUpButton_return[2], NoUseUpButton_return[3]);
		    }else if(BaseInput.isPointerAction(1, PointNowButton[0], PointNowButton[1], PointNowButton[2], PointNowButton[3])){
		    	NoUseUp_idx = 3;
		    	UtilAPI.initButtonSelect(PointNowButton[0], PointNowButton[1], PointNowButton[2], PointNowButton[3]);
		    }else if(BaseInput.isPointerAction(1, PointTodayButton[0], PointTodayButton[1], PointTodayButton[2], PointTodayButton[3])){
		    	NoUseUp_idx = 2;
		    	UtilAPI.initButtonSelect(PointTodayButton[0], PointTodayButton[1], PointTodayButton[2], PointTodayButton[3]);
		    }else if(BaseInput.isPointerAction(1, NoUseUpButtonDrenation[0], NoUseUpButtonDrenation[1], NoUseUpButtonDrenation[2], NoUseUpButtonDrenation[3])){
		    	NoUseUp_idx = 1;
		    	UtilAPI.initButtonSelect(NoUseUpButtonDrenation[0], NoUseUpButtonDrenation[1], NoUseUpButtonDrenation[2], NoUseUpButtonDrenation[3]);
		    }else if(BaseInput.isSingleKeyPressed(262144)){
		    	NoUseUp_idx = 0;
		    	UtilAPI.initButtonSelect();
		    }else if(BaseInput.isSingleKeyPressed(131072)){
		    	NoUseUp_idx = 3;
		    	UtilAPI.initButtonSelect();
		    }else if(BaseInput.isSingleKeyPressed(1)){
		    	if(NoUseUp_idx!=3)NoUseUp_idx++;
		    	BaseInput.clearState();
		    }else if(BaseInput.isSingleKeyPressed(2)){
		    	if(NoUseUp_idx!=0)NoUseUp_idx--;
		    	BaseInput.clearState();
		    }else if(BaseInput.isSingleKeyPressed(65536)){
		    	istouchup = true;
		    	BaseInput.clearState();
		    }
	    }
	    if(istouchup || keystate==2 ){
	    	if(NoUseUp_idx==0){
	    		// return
	    		return 0;
	    	}else if(NoUseUp_idx==1){
	    		return 1;
	    	}
	    	else if(NoUseUp_idx==2){
	    		//...今日
	    		return 2;
	    	}
	    	else if(NoUseUp_idx==3){
	    		//...当前
	    		return 3;
	    	}
	    }
		return -1;
	}
	
	static void drawContinuPointNoUseUp(){		
		
		//背景		
		UtilAPI.drawBox(24, UIHandler.NewSUIMainBakPos[0]-20, UIHandler.NewSUIMainBakPos[1] + UIHandler.SUITHeight - 5, 
				UIHandler.NewSUIMainBakPos[2] + 40, UIHandler.NewSUIMainBakPos[3] - UIHandler.SUITHeight + 5);
		UtilAPI.drawButton(UIHandler.NewSUIMainBakPos[0]-20, UIHandler.NewSUIMainBakPos[1], UIHandler.SUITitleByte, 
				UIHandler.NewSUIMainBakPos[2] + 40, 235, false);
		
		UIHandler.drawSecondComBak(
				UIHandler.NewSUIMainBakPos[0], UIHandler.NewSUIMainBakPos[4], 
				UIHandler.NewSUIMainBakPos[2], UIHandler.NewSUIMainBakPos[5]-10-UtilAPI.getButtonHeight(40));	
		UIHandler.drawNewSUIReturn();
			
		UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0]+5, UIHandler.NewSUIMainBakPos[4]+5, 
				UIHandler.NewSUIMainBakPos[2]-10, UIHandler.NewSUIMainBakPos[5]-10-UtilAPI.getButtonHeight(40)-10);
		
		// The text substitutes hurdleTime, hurdleLeftTime and the cooldown formatted as a clock.
		UtilAPI.drawStokeTextRect(SentenceExtraction.getSentenceByTitle(113, "re_今日闯关", 
				new String[][]{{"数量1", hurdleTime+""},{"数量2", hurdleLeftTime+""},{"时间", UtilAPI.secondToClockType(hurdleRemainTime/1000L)+""}}), 
				UIHandler.NewSUIMainBakPos[0]+10, UIHandler.NewSUIMainBakPos[4]+10, UIHandler.NewSUIMainBakPos[0]+10, UIHandler.NewSUIMainBakPos[4]+10, 
				UIHandler.NewSUIMainBakPos[2]-20, UIHandler.NewSUIMainBakPos[5]-20-10-UtilAPI.getButtonHeight(40), 
				8321219, 0);
		
		  UtilAPI.drawButton(NoUseUpButton_return[0], NoUseUpButton_return[1], 40, NoUseUpButton_return[2], 2547, NoUseUp_idx==0);
	      UtilAPI.drawButton(NoUseUpButtonDrenation[0], NoUseUpButtonDrenation[1], 41, NoUseUpButtonDrenation[2], 3192, NoUseUp_idx==1);
	      UtilAPI.drawButton(PointNowButton[0], PointNowButton[1], 41, PointNowButton[2], 3216, NoUseUp_idx==3);
	      UtilAPI.drawButton(PointTodayButton[0], PointTodayButton[1], 41, PointTodayButton[2], 3214, NoUseUp_idx==2);
		
		
	}
	
	/**
	 * Opens battle info for the record at Todayidx_sel and TodayScoreSecond_sel. It has a process
	 * command (index 0, left), a return command (index 1, right), a title box sized to the
	 * measured title and adword text, and one 60 px row per role line.
	 */
	static void initCheckBattleInfo(){
		String[] cmdnames = {"battleInfo_return", "battleInfo_deranation"};
		int btnwidth1 = UtilAPI.getButtonWidth(40);
		int btnwidth2 = UtilAPI.getButtonWidth(41);
		valneRen.game.comUI.CommandList.destroy(BattleInfoList, true);
		Command.newCmd(cmdnames[1], 41, 10525, 10525, "", btnwidth2);
		Command.newCmd(cmdnames[0], 40, 2547, 2547, "", btnwidth1);
		if(valneRen.game.comUI.CommandList.newCmdGroup(BattleInfoList)==0){
			valneRen.game.comUI.CommandList.addGroupCmd(BattleInfoList, cmdnames[1], UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);
			valneRen.game.comUI.CommandList.addGroupCmd(BattleInfoList, cmdnames[0], 
					UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-btnwidth1, UIHandler.NewBtnY);
		}
		ItemList.destroy(BattleInfoList);
		// title panel height, at least 60
		int texth = UtilAPI.getStringInRectHeight(today_title[Todayidx_sel][0]+"\n"+today_adword[Todayidx_sel][TodayScoreSecond_sel], 
				UIHandler.NewSUIMainBakPos[2]-10);
		// Title height is at least 60, and title_panel adds 10 px of padding to it.
		if(texth<60) texth = 60;
		title_panel = texth+10;
		strHeight = texth;
		short[] listpos = {(short)(UIHandler.NewSUIMainBakPos[0]+5), 
				(short)(UIHandler.NewSUIMainBakPos[4]+5+title_panel+5+BasePaint.getFontHeight()+5), 
				(short)(UIHandler.NewSUIMainBakPos[2]-30), 
				(short)(UIHandler.NewSUIMainBakPos[5]-20-BasePaint.getFontHeight()-title_panel)};
		if(ItemList.newItemList(BattleInfoList, listpos)==0){
			for(int i=0; i<today_roleInfo[Todayidx_sel][TodayScoreSecond_sel].length; i++){
				ItemList.addItem(BattleInfoList, 60);
			}
		}
		BattleInfo_idx = 0;
	}
	
	/**
	 * Returns 1 for close. On confirm while the commands have focus, it returns the focused
	 * command index, 0 or 1. Otherwise it returns -1.
	 */
	static int runCheckBattleInfo(){
		if(UIHandler.runNewSUIReturn()==0) return 1;
		String listname = BattleInfoList;
		boolean istouchup = false;
		int keystate = UtilAPI.runButtonSelect();
		ItemList.getSelectIdx(listname);
		byte cmdsel = valneRen.game.comUI.CommandList.getSelectIdx(listname);
		if(keystate==0){
			if(BattleInfo_idx==1 && valneRen.game.comUI.CommandList.getSelectIdx(listname)==0 && BaseInput.isSingleKeyPressed(1)){
				BattleInfo_idx = 0;
				BaseInput.clearState();
			}
			if(BaseInput.isSingleKeyPressed(262144)){
				valneRen.game.comUI.CommandList.setSelectIdx(BattleInfoList, valneRen.game.comUI.CommandList.getCmdNum(listname)-1);
				UtilAPI.initButtonSelect();
				BaseInput.clearState();
			}
			if(BaseInput.isSingleKeyPressed(131072)){
				valneRen.game.comUI.CommandList.setSelectIdx(BattleInfoList, 0);
				BattleInfo_idx = 1;
				UtilAPI.initButtonSelect();
				BaseInput.clearState();
			}
			String cmdresult = valneRen.game.comUI.CommandList.run(listname, BattleInfo_idx==1?3:2);
			if(cmdresult.endsWith("2")){
				istouchup = true;
				BaseInput.clearState();
			}else if(cmdresult.endsWith("1")){
				BattleInfo_idx = 1;
				return -1;
			}
			if(ItemList.getItemNum(listname)<=0 && BattleInfo_idx==0){
				BattleInfo_idx = 1;
			}else{
				int listresult = ItemList.runItemList(listname, BattleInfo_idx==0?3:2);
				if(listresult==ItemList.getItemNum(listname) && BattleInfo_idx==0){
					BattleInfo_idx = 1;
					BaseInput.clearState();
				}else if(listresult<=-100){
					BattleInfo_idx = 0;
				}else if(listresult>=10000){
					BattleInfo_idx = 0;
					istouchup = true;
				}
			}
		}
		// Confirming a list row does not return from here; only the command row does.
		if((keystate==2 || istouchup) && BattleInfo_idx!=0 && BattleInfo_idx==1){
			if(cmdsel==1) return cmdsel;
			if(cmdsel==0) return cmdsel;
		}
		return -1;
	}
	


    /**
     * Paints the title box, the role list and the two commands; an empty list shows the empty-list
     * sentence.
     */
    static void drawCheckBattleInfo() {
        UIHandler.drawNewSecondUI((short)308);
        boolean isLoading = false;
        valneRen.game.comUI.CommandList.draw(BattleInfoList,BattleInfo_idx == 1,false);
        int startY = UIHandler.NewSUIMainBakPos[4] + 5;
        String drawStr = today_title[Todayidx_sel][TodayScoreSecond_sel] + "\n" + today_adword[Todayidx_sel][TodayScoreSecond_sel];
        UtilAPI.drawBox(5,UIHandler.NewSUIMainBakPos[0] + 5,startY,UIHandler.NewSUIMainBakPos[2] - 10,title_panel);
        startY += 5;
        UtilAPI.drawStokeTextRect(drawStr, UIHandler.NewSUIMainBakPos[0] + 10, startY, UIHandler.NewSUIMainBakPos[0] + 10, startY, UIHandler.NewSUIMainBakPos[2] - 20, title_panel ,8321219,0);
        startY += title_panel;
        UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(81,"di_将领信息",null),UIHandler.NewSUIMainBakPos[0] + 5,startY,0,10092339);
        startY += 5;
        if (ItemList.getItemNum(BattleInfoList) <= 0) {
            UtilAPI.drawBox(5,UIHandler.NewSUIMainBakPos[0] + 5,startY,UIHandler.NewSUIMainBakPos[2] - 10,UIHandler.NewSUIMainBakPos[4] + UIHandler.NewSUIMainBakPos[5] - 5 - startY);
            UtilAPI.drawStokeText(isLoading ? SentenceExtraction.getSentenceByTitle(53,"di_联网数据请求",null) :SentenceExtraction.getSentenceByTitle(5,"di_列表为空",null),UIHandler.NewSUIMainBakPos[0] + 10,startY + 5, 8321219,0,0);
        } else{
            int[] tmpAttr = ItemList.getPosInfo(BattleInfoList);
            int x = tmpAttr[0];
            int y = tmpAttr[1];
            int w = tmpAttr[2];
            int h = tmpAttr[3];
            w += ItemList.drawScroll(BattleInfoList,x + w,y,h) ? 0 : 20;
            int itemh = tmpAttr[5] / ItemList.getItemNum(BattleInfoList) - 3;
            int tY = tmpAttr[4];
            int[] old_clip = BasePaint.getClip();
            BasePaint.setClip(x,y,w,h);
            for (int i = 0;i < ItemList.getItemNum(BattleInfoList);i ++) {
                int ty = ItemList.getItemPos(BattleInfoList,i);
                if (ty + itemh - tY <= 0 || ty - tY > h) {
                    continue;
                }
                boolean sel = ItemList.getSelectIdx(BattleInfoList) == i && BattleInfo_idx == 0;
                UtilAPI.drawBox(5,x,y + ty - tY,w,itemh);
                int tmpTop = y + ty - tY;
                int ht = itemh;
                // The text rectangle is clamped to the viewport, so partly visible rows clip their
                // text: a row starting 10 px above y draws from y with 10 px less height.
                if(tmpTop < y) {
                    tmpTop = y;
                }
                if (tmpTop + ht > y + h) {
                    ht = y + h - tmpTop;
                }
                UtilAPI.drawStokeTextRect(today_roleInfo[Todayidx_sel][TodayScoreSecond_sel][i] + "", x + 5, y + ty - tY + (itemh - 2 * FontH) / 2, x + 5, tmpTop, w - 10, ht, 8321219, 0);
                if (sel) {
                    UtilAPI.drawBox(3,x - 2,y + ty - 3 - tY,w + 4,itemh + 6);
                }
            }
            BasePaint.setClip(old_clip[0], old_clip[1], old_clip[2], old_clip[3]);
        }
    }

    /**
     * Requests the help text with an empty payload, remembers which state to enter when it
     * arrives, and shows a connection tip.
     */
    static void ReqInDianaDrenation(byte id,boolean type) {
        BaseIO.openDos("ReqInDiaNaDrenation");
        byte[] senddata = BaseIO.dos2DataArray("ReqInDiaNaDrenation");
        BaseIO.closeDis("ReqInDiaNaDrenation");
        PacketBuffer.addSendPacket(PacketType.REQ_INDIANADRENATION,senddata);
        preaskid = id;
        asktype = type;
        UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(55,"di_联网获取信息",null));
    }

    /**
     * Stores the text, hides the tip, sets the remembered state and opens the viewer on the text.
     */
    public static void RespInDianaDrenation(String str) {
        InDianaDrenation = BaseIO.readUTF(str);
        UtilAPI.setIsTip(false);
        if (asktype) {
            InDianaStatus = preaskid;
        } else {
            IndianaOpenStatus = preaskid;
        }
        initDrenation(InDianaDrenation);
    }

    static void setIsOpen(boolean open) {
        isOpen = open;
    }

    static void setIsBattle(boolean battle) {
        isBattle = battle;
    }

    public static void initIndiana() {
        status = statusIndiana;
        InDianaStatus = InDianaStatusMain;
        initInDianaMain();
    }

    static void setCleanTime(int clean) {
        CleanTimeStatus = clean;
    }

    /**
     * Runs the city-grab flow and returns 0 to leave the battlefield screen; 0xFFFFFFFF is the int
     * -1, the stay result. Main-list results are: 0 a city was confirmed, 1 help, 2 report, 3
     * leave.
     */
    public static int runIndiana() {
        int ret = 0XFFFFFFFF;
        if (InDianaStatus == InDianaStatusMain) {
            ret = runInDianaMain();
            if (ret == 0) {
                // A city in state 1 with time left opens its player list at page 1; any other city
                // opens its open-city screen.
                if ((grab_remainTime != null && grab_remainTime[ChooseCityindiana_sel] >= 0 && grab_state[ChooseCityindiana_sel] == 0x01)) {
                    setIsOpen(true);
                } else {
                    setIsOpen(false);
                }
                if (isOpen) {
                    page = 1;
                    reqGrabCityDetail(grab_id[ChooseCityindiana_sel],1);
                    UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53,"di_联网数据请求",null));
                } else {
                    InDianaStatus = InDianaStatusOpen;
                    initInDianaOpen();
                }
                return 0xFFFFFFFF;
            } else if (ret == 1) {
                if(InDianaDrenation.equals("")){
                    ReqInDianaDrenation(InDianaStatusDrenation,true);
                    return ret;
                }
                InDianaStatus = InDianaStatusDrenation;
                initDrenation(InDianaDrenation);
            } else if (ret == 2) {
                // The report text is rebuilt from empty by reqGrabReportResult.
                LastResultStr = "";
                reqGrabReport();
                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53,"di_联网数据请求",null));
                return ret;
            } else if (ret == 3) {
                return 0;
            }
        } else if (InDianaStatus == InDianaStatusDrenation) {
            ret = runDrenation();
            if (ret == 0) {
                InDianaStatus = InDianaStatusMain;
                return 0xFFFFFFFF;
            }
        } else if (InDianaStatus == InDianaStatusNoOpen) {
            ret = runInDianaNoOpen();
            if(ret == 0) {
                return 0xFFFFFFFF;
            }
            // Paging: 1 (previous) and 2 (next) stay between 1 and the city's page count, clearing
            // the rows before asking for the page. 3 opens text input for a page number, which
            // runInDianaNoOpen reads back. 4 goes back to the list.
            switch (ret) {
                case 1: {
                    if (page != 1) {
                        page--;
                        valneRen.gameHD.comUI.ItemList.delAllItem(NoOpenList);
                        reqGrabCityDetail(grab_id[ChooseCityindiana_sel],page);
                    }
                    break;
                }
                case 2: {
                    if (page != gene_Page[ChooseCityindiana_sel][1]) {
                        page++;
                        valneRen.gameHD.comUI.ItemList.delAllItem(NoOpenList);
                        reqGrabCityDetail(grab_id[ChooseCityindiana_sel],page);
                    }
                    break;
                }
                case 3: {
                    BaseInput.showText("compage",SentenceExtraction.getSentenceByTitle(115,"di_标题输入页码",null),page + "",0,1,5,1,false);
                    return 0xFFFFFFFF;
                }
                case 4: {
                    InDianaStatus = InDianaStatusMain;
                    break;
                }
            }
        } else if(InDianaStatus == InDianaStatusOpen) {
            ret = runInDianaOpen();
        } else if(InDianaStatus == InDianaStatusLastResult) {
            ret = runDrenation();
            if (ret == 0) {
                InDianaStatus = InDianaStatusMain;
                return 0xFFFFFFFF;
            }
        }
        return ret;
    }

    public static void drawIndiana() {
        if (InDianaStatus == InDianaStatusMain) {
            drawInDianaMain();
        } else if (InDianaStatus == InDianaStatusDrenation) {
            drawDrenation((short)8309,null);
        } else if (InDianaStatus == InDianaStatusNoOpen) {
            drawInDianaNoOpen();
        } else if (InDianaStatus == InDianaStatusOpen) {
            drawInDianaOpen();
        } else if (InDianaStatus == InDianaStatusLastResult) {
            drawDrenation((short)8311,null);
        }
    }

    /**
     * Clears the city names so runInDianaMain asks for the list again, and builds the commands
     * return (0, right), help (1, left) and report (2, centred).
     */
    static void initInDianaMain() {
        grab_name = null;
        if (grab_name == null) {
           CityFlag = 0;
        }
        String commandGroupName = "InDianaCmdList";
        int w = valneRen.gameHD.UtilAPI.getButtonWidth(17);
        int tmpW = valneRen.gameHD.UtilAPI.getButtonWidth(18);
        int h = valneRen.gameHD.UtilAPI.getButtonHeight(17);
        CommandList.destroy(commandGroupName, true);
        if (CommandList.newCmdGroup(commandGroupName) == 0) {
            valneRen.gameHD.comUI.Command.newCmd(commandGroupName + 0, 17, 2547, 2547);
            valneRen.gameHD.comUI.Command.newCmd(commandGroupName + 1, 17, 2659, 2659);
            valneRen.gameHD.comUI.Command.newCmd(commandGroupName + 2, 18, 3208, 3208);
            CommandList.addGroupCmd(commandGroupName, commandGroupName + 0, UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - w, UIHandler.NewSUIMainBakPos[1] + UIHandler.NewSUIMainBakPos[3] - 15 - h);
            CommandList.addGroupCmd(commandGroupName, commandGroupName + 1, UIHandler.NewSUIMainBakPos[0], UIHandler.NewSUIMainBakPos[1] + UIHandler.NewSUIMainBakPos[3] - 15 - h);
            CommandList.addGroupCmd(commandGroupName, commandGroupName + 2, UIHandler.NewSUIMainBakPos[0] + (UIHandler.NewSUIMainBakPos[2] - tmpW) / 2, UIHandler.NewSUIMainBakPos[1] + UIHandler.NewSUIMainBakPos[3] - 15 - h);
        }
        ItemList.destroy(InDianaList);
        indiana_idx = 0;
    }

    /**
     * Adds CityLength rows, each at least 56 px high, when newItemList returns 0.
     */
    static void flushIndiana() {
        short[] tmpAttr = {(short) (UIHandler.NewSUIMainBakPos[0] + 5), (short) (UIHandler.NewSUIMainBakPos[4] + 5), (short) (UIHandler.NewSUIMainBakPos[2] - 10), (short) (UIHandler.NewSUIMainBakPos[5] - 10)};
        int ah = 3 * FontH;
        ah = ah < 56 ? 56 : ah;
        if (ItemList.newItemList(InDianaList,tmpAttr) == 0) {
            for (int i = 0;i < CityLength;i++)  {
                ItemList.addItem(InDianaList,ah);
            }
        }
    }

    /**
     * Returns 3 to leave, 1 for help, 2 for report, 0 when a city row is confirmed, otherwise -1.
     * The city list is requested when no names exist or a city countdown ended; otherwise
     * flushIndiana runs every frame.
     */
    static int runInDianaMain() {
        int ret;
        boolean isdo = false;
        if (UIHandler.runNewSUIReturn() == 0) {
            return 3;
        }
        // isGrabStateUpdate() drops all city data when any countdown has ended, so the request
        // below refreshes the whole list.
        if (grab_name != null && isGrabStateUpdate()) {
            setCleanTime(0);
            setGrabIdxExport((byte)0);
            reqGrabCityInfo();
            CityFlag = CityLength;
        }
        if (grab_name == null && CityFlag == 0) {
            setCleanTime(0);
            setGrabIdxExport((byte)0);
            reqGrabCityInfo();
            CityFlag = CityLength;
        } else {
            flushIndiana();
        }
        ret = CommandList.run("InDianaCmdList");
        if (ret == 0) {
            return 3;
        } else if (ret == 1) {
            return 1;
        } else if (ret == 2) {
            return 2;
        }
        // The selection is read before the list runs, so a confirm acts on the row selected before
        // this frame's movement.
        ChooseCityindiana_sel = ItemList.getSelectIdx(InDianaList);
        ret = ItemList.runItemList(InDianaList,3);
        if (ItemList.getItemNum(InDianaList) != 0) {
            if (ret == ItemList.getItemNum(InDianaList)) {
                if (ItemList.getItemNum(InDianaList) - 1 == ItemList.getItemNum(InDianaList) - 1) {
                    indiana_idx = 1;
                    isdo = false;
                }
            } else if (ret <= -100) {
                indiana_idx = 0;
                isdo = false;
            } else if (ret >= 10000) {
                indiana_idx = 0;
                isdo = true;
            }
        }
        if (grab_name == null) {
            UtilAPI.showHourGlass();
        }
        if (isdo && indiana_idx == 0) {
            return 0;
        }
        return  -1;
    }

    static void drawInDianaMain() {
        int startY;
        boolean isNoCity = true;
        if (grab_name == null) {
            isNoCity = true;
        } else {
            isNoCity = false;
        }
        UIHandler.drawNewSecondUI((short)8318);
        int x = UIHandler.NewSUIMainBakPos[0] + 5;
        int y = UIHandler.NewSUIMainBakPos[4] + 5;
        int w = UIHandler.NewSUIMainBakPos[2] - 30;
        int h = UIHandler.NewSUIMainBakPos[5] - 10;
        if (ItemList.getItemNum(InDianaList) > 0 && !isNoCity) {
            w += ItemList.drawScroll(InDianaList,x + w,y,h) ? 0 : 20;
            int tmpH = ItemList.getPosInfo(InDianaList)[5] / ItemList.getItemNum(InDianaList) - 3;
            int tmpY = ItemList.getPosInfo(InDianaList)[4];
            int[] old_clip = BasePaint.getClip();
            BasePaint.setClip(x,y - 3,w,h);
            for (int i = 0;i < ItemList.getItemNum(InDianaList);i ++) {
                startY = ItemList.getItemPos(InDianaList,i);
                if (startY + tmpH - tmpY <= 0 || startY - tmpY > h) {
                    continue;
                }
                boolean sel = ItemList.getSelectIdx(InDianaList) == i && indiana_idx == 0;
                UtilAPI.drawBox(5,x,y + startY - tmpY,w,tmpH);
                drawInDianaDetail(i,x - 2,y + startY - tmpY,w,tmpH);
                if (sel) {
                    UtilAPI.drawBox(3,x - 2,y + startY - 3 - tmpY,w + 4,tmpH + 6);
                }
            }
            BasePaint.setClip(old_clip[0], old_clip[1], old_clip[2], old_clip[3]);
        } else {
            UtilAPI.drawBox(5,x,y,UIHandler.NewSUIMainBakPos[2] - 10,h);
            UtilAPI.drawStokeText(isNoCity?SentenceExtraction.getSentenceByTitle(53,"di_联网数据请求",null):SentenceExtraction.getSentenceByTitle(5,"di_列表为空",null),x + 5,y + 10, 8321219,0,0);
        }
        CommandList.draw("InDianaCmdList");
    }

    /**
     * Draws one city row: an icon by grab_icon_idx, the name, the level range, and a state word
     * with the countdown. State 2 text is green, states 3 and 4 are red, and the rest are white.
     * grab_state must stay within 0-4 to index the state array.
     */
    static void drawInDianaDetail(int idx,int x,int y,int w,int h) {
        String[] state = {"",SentenceExtraction.getSentenceByTitle(116,"di_开始",null),SentenceExtraction.getSentenceByTitle(117,"di_派兵",null),
            SentenceExtraction.getSentenceByTitle(118,"di_战斗",null),SentenceExtraction.getSentenceByTitle(119,"di_结束",null)};
        short resCode = ResIdMapping.getMappingId(typeicons[grab_icon_idx[idx]]);
        int ttmpH = BaseRes.getResHeight(resCode, 0);
        int ttmpW = BaseRes.getResWidth(resCode, 0);
        BaseRes.drawPng(UtilAPI.getAsynchronousIcon(resCode,0),x + 5,y + (h - ttmpH) / 2,0);
        UtilAPI.drawString(grab_name[idx],x + ttmpW + 5 + 5,y + (h - 3 * BasePaint.getFontHeight()) / 2,0,3381657);
        UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(120,"di_进场级别",null) + grab_lvLimit[idx][0] + "-" + grab_lvLimit[idx][1] + SentenceExtraction.getSentenceByTitle(223,"di_等级",null),x + ttmpW + 5 + 5, y + (h - 3 * BasePaint.getFontHeight()) / 2 + FontH, 0, 8321219);
        int tmpColor = bFontColor[colorWhite];
        switch (grab_state[idx]) {
            case 0:
            case 0X01 : {
                tmpColor = bFontColor[colorWhite];
                break;
            }
            case 0X02 : {
                tmpColor = 0X00ff00;
                break;
            }
            case 0X03 : {
                tmpColor = 0Xff0000;
                break;
            }
            case 0X04 : {
                tmpColor = 0Xff0000;
                break;
            }
        }
        UtilAPI.drawString(state[grab_state[idx]] + SentenceExtraction.getSentenceByTitle(1438,"di_时间",null) + ":" +UtilAPI.secondToClockType(grab_remainTime[idx] / 1000), x + ttmpW + 5 + 5, y + (h - 3 * BasePaint.getFontHeight()) / 2 + 2 * FontH, 0, tmpColor);
    }



	// 选项颜色
	static int[] bFontColor;

	static int title_panel;// 要塞信息框的高度
	// 上一页
	static int[] pageUp;
	// 下一页
	static int[] pageDown;
	// 页码跳转
	static int[] PageIdx;
	// 劫要塞返回按钮
	static int[] NoOpenButton_return;

	/**
	 * Lays out the attacker list of one city: previous (0) on the left, next (1) two slots over, a
	 * page indicator (2) between them and return (3) on the right, spaced evenly. Rows are three
	 * font lines plus 9, with a minimum of 60, and NoOpenLength rows are added.
	 */
	static void initInDianaNoOpen() {
		// 按钮初始化
		int BW_y = UtilAPI.ComSecondUI_W - 4 * BW - 20;
		int BW_gap = BW_y / 3;

		NoOpenButton_return = new int[] {
				UtilAPI.ComSecondUI_X + UtilAPI.ComSecondUI_W - BW - 5,
				UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 2 - BH, BW, BH };
		// 上一页
		pageUp = new int[] { UtilAPI.ComSecondUI_X + 5,
				UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 2 - BH, BW, BH };
		// 下一页
		pageDown = new int[] { UtilAPI.ComSecondUI_X + 5 + BW + BW_gap,
				UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 2 - BH, BW, BH };
		// 输入页码
		PageIdx = new int[] { UtilAPI.ComSecondUI_X + 5 + 2 * BW + 2 * BW_gap,
				UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 2 - BH, BW, BH };
		int button_group_width = valneRen.gameHD.UtilAPI.getButtonWidth(17);
		int button_group_height = valneRen.gameHD.UtilAPI.getButtonHeight(17);
		// Even spacing for four buttons: a 400 px frame with 80 px buttons leaves (400 - 320) / 3
		// = 26 px between them.
		int BW_y_group = (UIHandler.NewSUIMainBakPos[2] - 4 * button_group_width) / 3;
		String cmdListName;
		cmdListName = "InDianaNoOpen";
		// //////////////////////////底部
		CommandList.destroy(cmdListName, true);
		if (CommandList.newCmdGroup(cmdListName) == 0) {
			valneRen.gameHD.comUI.Command.newCmd(cmdListName + 0, 17, 2612, 2612);
			valneRen.gameHD.comUI.Command.newCmd(cmdListName + 1, 17, 2617, 2617);
			valneRen.gameHD.comUI.Command.newCmd(cmdListName + 2, UIHandler.getPageDouW(),
					UIHandler.getPageH());
			valneRen.gameHD.comUI.Command.newCmd(cmdListName + 3, 17, 2547, 2547);

			CommandList.addGroupCmd(cmdListName, cmdListName + 0,
					UIHandler.NewSUIMainBakPos[0], UIHandler.NewSUIMainBakPos[1]
							+ UIHandler.NewSUIMainBakPos[3] - 15
							- button_group_height);
			CommandList.addGroupCmd(cmdListName, cmdListName + 1,
					UIHandler.NewSUIMainBakPos[0] + 2
							* (button_group_width + BW_y_group),
					UIHandler.NewSUIMainBakPos[1] + UIHandler.NewSUIMainBakPos[3]
							- 15 - button_group_height);

			CommandList.addGroupCmd(cmdListName, cmdListName + 2,
					UIHandler.NewSUIMainBakPos[0] + button_group_width
							+ BW_y_group + (button_group_width - UIHandler.getPageDouW())
							/ 2,
					UIHandler.NewSUIMainBakPos[1] + UIHandler.NewSUIMainBakPos[3]
							- 15 - button_group_height
							+ (button_group_height - UIHandler.getPageH())
							/ 2);
			CommandList.addGroupCmd(cmdListName, cmdListName + 3,
					UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2]
							- button_group_width, UIHandler.NewSUIMainBakPos[1]
							+ UIHandler.NewSUIMainBakPos[3] - 15
							- button_group_height);
		}
		title_panel = FontH * 3 + 9;
		valneRen.gameHD.comUI.ItemList.destroy(NoOpenList);
		int itemH =(3 * FontH + 9);
		if (itemH < 60) {
			itemH = 60;
		}
		NoOpenpos = new short[] {
				(short) (UIHandler.NewSUIMainBakPos[0]+5),
				(short) (UIHandler.NewSUIMainBakPos[4]+5+title_panel+FontH),
				(short)(UIHandler.NewSUIMainBakPos[2]-10-20),
				(short)(UIHandler.NewSUIMainBakPos[5]-10-(title_panel+FontH)) };
		if (valneRen.gameHD.comUI.ItemList.newItemList(NoOpenList, NoOpenpos) == 0) {
			for (int i = 0; i < NoOpenLength; i++) {
				valneRen.gameHD.comUI.ItemList.addItem(NoOpenList, itemH);
			}
		}
		NoOpen_idx = 0;
		BaseInput.clearText("compage");
	}

	/**
	 * 要塞无占领列表逻辑
	 */
	static int runInDianaNoOpen() {
		// Returns 4 to go back, 1 or 2 to page (blocked while data is pending), 3 for page input,
		// 0 when a row is confirmed, otherwise -1.
		if (UIHandler.runNewSUIReturn() == 0) {
			return 4;
		}
		// If this city's countdown has ended, the screen switches to the open-city view and
		// requests battle info.
		if (isGrabStateUpdate(getGrabIdx(grab_id[ChooseCityindiana_sel]))) {
			InDianaStatus = InDianaStatusOpen;
			setIsBattle(false);
			reqGrabBattleInfo(grab_id[ChooseCityindiana_sel]);
			UtilAPI.initComConnectTip(SentenceExtraction
					.getSentenceByTitle(53, "di_联网数据请求", null));
		}
		int key = CommandList.run(("InDianaNoOpen"));
		if (key == 0) {
			if (!data) {
				return 1;
			}
		} else if (key == 1) {
			if (!data) {
				return 2;
			}
		} else if (key == 2) {
			return 3;
		} else if (key == 3) {
			return 4;
		}

		int result = -1;
		key = valneRen.gameHD.comUI.ItemList.runItemList(NoOpenList);
		if (valneRen.gameHD.comUI.ItemList.getItemNum(NoOpenList) != 0) {
			if (key <= -100) {
				NoOpen_idx = 0;
			} else if (key >= 10000) {
				result = 0;
				NoOpen_idx = 0;
				BaseInput.clearState();
			}
		}
		// 输入页码
		String npage = BaseInput.getText("compage");
		// A typed page is used only when it is numeric, differs from the current page and lies
		// between 1 and the page count. The rows are cleared, and data marks the request as
		// pending.
		if (!npage.equals("")) {
			if (BaseUtil.isDigital(npage)) {
				if (gene_name != null) {
					if (!npage
							.equals(gene_Page[ChooseCityindiana_sel][0] + "")) {
						if (!data) {
							int dePage = BaseUtil.intValue(npage);
							if (dePage >= 1
									&& dePage <= gene_Page[ChooseCityindiana_sel][1]) {
								// 跳转到输入的页码
								valneRen.gameHD.comUI.ItemList.delAllItem(BattleField.NoOpenList);
								reqGrabCityDetail(
										grab_id[ChooseCityindiana_sel], dePage);
								data = true;
								BaseInput.clearText("compage");
							}
						}
					}
				}
			}
		}
		// 联网提示
		if (data) {
			UtilAPI.showHourGlass();
		}
		if (result == 0 && NoOpen_idx == 0) {
			return 0;
		}
		return -1;
	}

	static void drawInDianaNoOpen() {
		boolean isLoading = false;
		UIHandler.drawNewSecondUI((short) 8279);
		NoOpenpos = new short[] {
				(short) (UIHandler.NewSUIMainBakPos[0]+5),
				(short) (UIHandler.NewSUIMainBakPos[4]+5+title_panel+FontH),
				(short)(UIHandler.NewSUIMainBakPos[2]-10-20),
				(short)(UIHandler.NewSUIMainBakPos[5]-10-(title_panel+FontH)) };
		short x = NoOpenpos[0];
		short y = NoOpenpos[1];
		short w = NoOpenpos[2];
		short h = NoOpenpos[3];
		short typeid = ResIdMapping.getMappingId(typeicons[grab_icon_idx[ChooseCityindiana_sel]]);
		int typicon_h = BaseRes.getResHeight(typeid, 0);
		int typicon_w = BaseRes.getResWidth(typeid, 0);
		UtilAPI.drawBox(5, x, UIHandler.NewSUIMainBakPos[4]+5, w+20, title_panel);
		BaseRes.drawPng(typeid, x + 5,
				UIHandler.NewSUIMainBakPos[4]+5+(title_panel-typicon_h)/2, 0);
		UtilAPI.drawString(
				grab_name[ChooseCityindiana_sel],
				x + typicon_w + 15,UIHandler.NewSUIMainBakPos[4]+5, 
				0, 8321219);
		// 开始时间
		UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(121, "di_开始时间",null)
				+ UtilAPI.secondToClockType(grab_remainTime[ChooseCityindiana_sel]/1000),
				x + typicon_w + 15,UIHandler.NewSUIMainBakPos[4]+5 + title_panel / 3, 0, 16777215);

		// 要塞城墙
		UtilAPI.drawString(
				SentenceExtraction.getSentenceByTitle(130, "di_城墙",null)
				+ grab_wall[ChooseCityindiana_sel], x + typicon_w + 15,UIHandler.NewSUIMainBakPos[4]+5
						+ title_panel * 2 / 3, 0, 8321219);

		BaseRes.drawPng(3488, x, UIHandler.NewSUIMainBakPos[4] + 5
				+ title_panel + 2, 0);
		short page_now = 0;
		short page_total = 0;
		if (gene_Page != null) {
			if (ChooseCityindiana_sel >= 0) {
				page_now = gene_Page[ChooseCityindiana_sel][0];// 当前页数
				page_total = gene_Page[ChooseCityindiana_sel][1];// 总页数
			}
		}
		// data is copied every frame from the local isLoading, which stays false.
		data = isLoading;
		if (valneRen.gameHD.comUI.ItemList.getItemNum(NoOpenList) > 0 && gene_name != null) {

			int pos[] = valneRen.gameHD.comUI.ItemList.getPosInfo(NoOpenList);
			int bar = 0;

			bar = valneRen.gameHD.comUI.ItemList.drawScroll(NoOpenList, x + w, y, h) ? 0 : 20;
			int itemW = w + bar;
			int itemH = pos[5] / valneRen.gameHD.comUI.ItemList.getItemNum(NoOpenList) - 3;
			int itemY = pos[4];
			// 设置裁减区域
			int clip[] = BasePaint.getClip();
			BasePaint.setClip(x, y, itemW, h);
			// 画条目
			for (int i = 0; i < valneRen.gameHD.comUI.ItemList.getItemNum(NoOpenList); i++) {
				int sy = valneRen.gameHD.comUI.ItemList.getItemPos(NoOpenList, i);
				if ((sy + itemH - itemY) > 0
						&& (sy - itemY) <= h) {
					boolean isOn = valneRen.gameHD.comUI.ItemList.getSelectIdx(NoOpenList) == i
							&& NoOpen_idx == 0;

					getGrabIdx(grab_id[ChooseCityindiana_sel]);
					short icon = UtilAPI.getAsynchronousIcon(
							gene_head[ChooseCityindiana_sel][i],
							0);
					int iconh = BaseRes.getResHeight(icon, 0);
					int iconw = BaseRes.getResWidth(icon, 0);
					if (gene_name != null) {
						if (gene_name[ChooseCityindiana_sel] != null) {
							// 画条框
							UtilAPI.drawBox(5, x, y + sy - itemY, itemW,
									itemH);
							BaseRes.drawPng(icon,
									x + 5,
									y + (itemH - iconh) / 2 + sy - itemY, 0);
							if (gene_name == null) {
								continue;
							}
							// 名字
							UtilAPI.drawString(
									(i + 1)
											+ ". "
											+ gene_name[ChooseCityindiana_sel][i]
											+ " ("
											+ gene_level[ChooseCityindiana_sel][i]
											+ SentenceExtraction
													.getSentenceByTitle(1586,
															"di_级", null) + ")",
									x + 5 + iconw + 5,
									y
											+ (itemH - BasePaint
													.getFontHeight() * 2) / 2
											+ sy - itemY, 0,
									8321219);
							// 标题兵力
							UtilAPI.drawString(
									SentenceExtraction.getSentenceByTitle(1981,
													"di_标题兵力",null)
											+ ":"
											+ gene_soldName[ChooseCityindiana_sel][i]
											+ gene_soldierNm[ChooseCityindiana_sel][i],
									x + 5 + iconw + 5,
									y
											+ (itemH - BasePaint
													.getFontHeight() * 2) / 2
											+ FontH + sy - itemY, 0,
									bFontColor[colorWhite]);
						}
					}
					if (isOn) {
						UtilAPI.drawBox(3, x - 2, y + sy - 3 - itemY,
								itemW + 4, itemH + 6);
					}
				}
			}
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		} else {
			UtilAPI.drawBox(5, x, y, UIHandler.NewSUIMainBakPos[2] - 10, h);
			String tip = isLoading ? SentenceExtraction.getSentenceByTitle(53,
					"di_联网数据请求",null) : SentenceExtraction
					.getSentenceByTitle(5, "di_列表为空",null);
			UtilAPI.drawStokeText(tip, x + 5, y + 5, 8321219,
					0, 0);
		}
		CommandList.draw("InDianaNoOpen");
		UIHandler.drawPageDou(
				CommandList.getGroupCmdPosX("InDianaNoOpen","InDianaNoOpen2") + UIHandler.getPageDouW() / 2,
				CommandList.getGroupCmdPosY("InDianaNoOpen","InDianaNoOpen2"),
				page_now, page_total);
	}

	/**
	 * 劫要塞上次战报变量
	 */
	// 战报返回按钮
	static int[] LastResultButton;

	/**
	 * 初始化战报
	 */
	static void initLastResult(String report) {
		// Places the single return button at the bottom right of the second UI and stores the
		// report text to show.
		LastResultButton = new int[] {
				UtilAPI.ComSecondUI_X + UtilAPI.ComSecondUI_W - BW - 5,
				UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 2 - BH, BW, BH };
		LastResult_idx = 0;
		LastReport = report;
	}

	/**
	 * 战报逻辑
	 */
	static int runLastResult() {
		// Single-button report page: key codes 1 and 2 keep focus on the only button, and a
		// confirm returns 0.
		boolean isOK = false;
		int ret = -1;
		int key = -1;
		key = UtilAPI.runButtonSelect();
		if (key == 0) {
			// 选择器初始化
			if (BaseInput.isPointerAction(
					1,
					LastResultButton[0], LastResultButton[1],
					LastResultButton[2], LastResultButton[3])) {
				LastResult_idx = 0;
				UtilAPI.initButtonSelect(LastResultButton[0],
						LastResultButton[1], LastResultButton[2],
						LastResultButton[3]);
			} else if (BaseInput.isSingleKeyPressed(262144)) {
				LastResult_idx = 0;
				UtilAPI.initButtonSelect();
			}
			else if (BaseInput.isSingleKeyPressed(1)) {
				LastResult_idx = 0;
				BaseInput.clearState();
			} else if (BaseInput.isSingleKeyPressed(2)) {
				LastResult_idx = 0;
				BaseInput.clearState();
			} else if (BaseInput.isSingleKeyPressed(65536)) {
				isOK = true;
				BaseInput.clearState();
			}
		}
		// 确认或选中按钮时返回
		if (isOK || key == 2) {
			if (LastResult_idx == 0) {
				ret = 0;
			}
		}
		return ret;
	}

	static void drawLastResult() {
		UIHandler.drawComSecondUI((short) 8311);
		int x = UtilAPI.ComSecondUI_X + 5;
		int y = UtilAPI.ComSecondUI_CONTENT_Y + 5;
		int w = UtilAPI.ComSecondUI_W - 10;
		int h = UtilAPI.ComSecondUI_CONTENT_H - 2 * BH - 2 * 10;
		UtilAPI.drawBox(5, x, y, w, h);
		UtilAPI.drawStokeTextRect(LastReport, x + 5, y + 5, x + 5, y + 5, w
				- 5, h, 8321219, 0);

		// 画按钮
		UtilAPI.drawButton(LastResultButton[0], LastResultButton[1],
				1, LastResultButton[2],
				2547, LastResult_idx == 0);
	}

	/**
	 * 劫要塞的占领信息
	 */
	static void initInDianaOpen() {
		// isBattle follows the city state (2 means not battling, 3 means battling) before battle
		// info is requested. CleanTimeStatus 1 shows sentence 102 instead of 53.
		if (grab_state[ChooseCityindiana_sel] == 2) {
			setIsBattle(false);
		} else if (grab_state[ChooseCityindiana_sel] == 3) {
			setIsBattle(true);
		}
		reqGrabBattleInfo(grab_id[ChooseCityindiana_sel]);
		UtilAPI.initComConnectTip(CleanTimeStatus == 1 ? SentenceExtraction
				.getSentenceByTitle(102, "di_联网刷新中", null)
				: SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
	}

	/**
	 * Runs the open-city screen. With isBattle the buttons are check (0), join (1), help (2) and
	 * return (3). Without it they are join (0), help (1) and return (2), because
	 * initIndinaOpenStart leaves check out.
	 */
	static int runInDianaOpen() {
		int ret = -1;
		if (IndianaOpenStatus == IndinaOpenStart) {
			ret = runIndinaOpenStart();
			if (isBattle) {
				if (ret == 0) {
					// Check refreshes the city list with export 1; reqGrabCityInfoResult then
					// enters the fight when the city is in state 3.
					UtilAPI.initComConnectTip(SentenceExtraction
							.getSentenceByTitle(122, "di_提示抢城夺宝", null));
					setGrabIdxExport((byte) 1);
					reqGrabCityInfo();
					return -1;
				} else if (ret == 1) {// 参加远征
					// Joining needs the player's level inside the city's inclusive range: a range
					// of 30-40 accepts both 30 and 40.
					if (grab_lvLimit[ChooseCityindiana_sel][0] <= Role
							.getLevel()
							&& grab_lvLimit[ChooseCityindiana_sel][1] >= Role
									.getLevel()) {
						IndianaOpenStatus = IndinaJoinExpetion;
						Expedition.initExped(null, 12,
								grab_id[ChooseCityindiana_sel],
								grab_name[ChooseCityindiana_sel]);
					} else {
						UtilAPI.initComTip(SentenceExtraction
								.getSentenceByTitle(123, "di_提示等级不符", null));
					}

				} else if (ret == 2) {// 战报
					if (InDianaDrenation.equals("")) {
						ReqInDianaDrenation(IndinaOpenBattleFieldDrenation,
								false);
					} else {
						IndianaOpenStatus = IndinaOpenBattleFieldDrenation;
						initDrenation(InDianaDrenation);
					}

				} else if (ret == 3) {// 返回
					InDianaStatus = InDianaStatusMain;
				}
			} else {
				if (ret == 0) {
					if (grab_lvLimit[ChooseCityindiana_sel][0] <= Role
							.getLevel()
							&& grab_lvLimit[ChooseCityindiana_sel][1] >= Role
									.getLevel()) {
						IndianaOpenStatus = IndinaJoinExpetion;
						Expedition.initExped(null, 12,
								grab_id[ChooseCityindiana_sel],
								grab_name[ChooseCityindiana_sel]);
					} else {
						UtilAPI.initComTip(SentenceExtraction
								.getSentenceByTitle(123, "di_提示等级不符", null));
					}
					return -1;
				} else if (ret == 1) {
					if (InDianaDrenation.equals("")) {
						ReqInDianaDrenation(IndinaOpenBattleFieldDrenation,
								false);
					} else {
						IndianaOpenStatus = IndinaOpenBattleFieldDrenation;
						initDrenation(InDianaDrenation);
					}
				} else if (ret == 2) {// 返回
					InDianaStatus = InDianaStatusMain;
				}
			}
		} else if (IndianaOpenStatus == IndinaOpenBattleFieldDrenation) {
			if (runDrenation() == 0) {
				IndianaOpenStatus = IndinaOpenStart;
				return -1;
			}
			return -1;
		} else if (IndianaOpenStatus == IndinaJoinExpetion) {
			// When the expedition page ends (0 or -100), the start page is rebuilt so its buttons
			// match the current state.
			ret = Expedition.runExped();
			if (ret == 0 || ret == -100) {
				IndianaOpenStatus = IndinaOpenStart;
				initIndinaOpenStart();
			}
		} else if (IndianaOpenStatus == IndinaLimitLevel) {
			ret = UtilAPI.runComTip();
			if (ret == 0) {
				IndianaOpenStatus = IndinaOpenStart;
				return -1;
			} else if (ret == -1) {
				IndianaOpenStatus = IndinaOpenStart;
			}
		}
		return ret;
	}


	static void drawInDianaOpen()
	{
		// 显示某个页面
		if (IndianaOpenStatus == IndinaOpenStart)
		{
			drawIndinaOpenStart();
		}
		else if (IndianaOpenStatus == IndinaOpenBattleFieldDrenation)
		{
			drawDrenation((short) 8309, null);
		}
		else if (IndianaOpenStatus == IndinaJoinExpetion)
		{
			// 加入远征
			Expedition.drawExped();
		}
		else if (IndianaOpenStatus == IndinaLimitLevel)
		{
			// 等级限制
			UtilAPI.drawComTip();
		}
	}

	/**
	 * Builds the open-city page: two tabs under a 60 px header box, and the button row described
	 * in runInDianaOpen.
	 */
	static void initIndinaOpenStart()
	{
		String[] comID = new String[] { "check", "joinBattle", "drenation",
				"interreturn" };
		String[] titlebtnName = new String[] { "", "" };
		LablePanel.destory(startInfo);
		short[] temPos = new short[]
		{ UIHandler.NewSUIMainBakPos[0], (short) (UIHandler.NewSUIMainBakPos[0 + 4] + 60 + 10),
				UIHandler.NewSUIMainBakPos[0 + 2],
				(short) (UIHandler.NewSUIMainBakPos[0 + 5] - 60 - 10) };
		LablePanel.newLablePanel(startInfo, temPos);
		LablePanel.addTab(startInfo, MainTabs[0], null, false, (byte) 44);
		LablePanel.addTab(startInfo, MainTabs[1], null, false, (byte) 54);
		int BtnW = UtilAPI.getButtonWidth(40);
		valneRen.game.comUI.CommandList.destroy(startInfo, false);
		if (isBattle)
		{
			// 战争
			Command.newCmd(comID[0], 40, 2545,
					2545, "", BtnW);
		}
		Command.newCmd(comID[1], 40, 3776,
				3776, "", BtnW);
		Command.newCmd(comID[2], 40, 2659,
				2659, "", BtnW);
		Command.newCmd(comID[3], 40, 2547,
				2547, "", BtnW);
		if (valneRen.game.comUI.CommandList.newCmdGroup(startInfo) == 0)
		{
			final int X = UIHandler.NewSUIMainBakPos[0];
			final int Y = UIHandler.NewBtnY;
			if (isBattle)
			{
				// Spreads four buttons evenly, with return pinned to the right edge.
				int space = (UIHandler.NewSUIMainBakPos[2] - 4 * BtnW) / 3;
				valneRen.game.comUI.CommandList.addGroupCmd(startInfo, comID[0], X, Y);
				valneRen.game.comUI.CommandList.addGroupCmd(startInfo, comID[1], X + (BtnW + space),
						Y);
				valneRen.game.comUI.CommandList.addGroupCmd(startInfo, comID[2], X + 2
						* (BtnW + space), Y);
				valneRen.game.comUI.CommandList.addGroupCmd(
						startInfo,
						comID[3],
						UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - BtnW, Y);
			}
			else
			{
				// 可以加入
				int space = (UIHandler.NewSUIMainBakPos[2] - 3 * BtnW) / 2;
				valneRen.game.comUI.CommandList.addGroupCmd(startInfo, comID[1], X, Y);
				valneRen.game.comUI.CommandList.addGroupCmd(startInfo, comID[2], X + (BtnW + space),
						Y);
				valneRen.game.comUI.CommandList.addGroupCmd(
						startInfo,
						comID[3],
						UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - BtnW, Y);
			}
		}
		mainTabIdx = 0;
	}

	/**
	 * Returns the confirmed button's index, 2 on close, and the return index for key code 262144.
	 * It also returns 0 when the city's countdown ended in state 3. A countdown end in state 2
	 * switches to battling and requests battle info.
	 */
	static int runIndinaOpenStart()
	{
		int index = UIHandler.runNewSUIReturn();
		if (index == 0)
		{
			BaseInput.clearState();
			UtilAPI.releaseButtonSelect();
			return 2;
		}
		if (isGrabStateUpdate(getGrabIdx(grab_id[ChooseCityindiana_sel])))
		{
			if (grab_state[ChooseCityindiana_sel] == 2)
			{
				InDianaStatus = InDianaStatusOpen;
				setIsBattle(true);
				reqGrabBattleInfo(grab_id[ChooseCityindiana_sel]);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
			}
			else if (grab_state[ChooseCityindiana_sel] == 3)
			{
				return 0;
			}
		}
		byte index1 = 0;
		detail_idx = valneRen.game.comUI.CommandList.getSelectIdx(startInfo);
		LablePanel.run(startInfo, 3);
		mainTabIdx = LablePanel.getSelectIdx(startInfo);

		String com = valneRen.game.comUI.CommandList.run(startInfo, 3);
		if (com.endsWith("2"))
		{
			if (isBattle)
			{
				if (detail_idx == 0)
				{
					BaseInput.clearState();
					UtilAPI.releaseButtonSelect();
					return 0;
				}
				else if (detail_idx == 1)
				{
					BaseInput.clearState();
					UtilAPI.releaseButtonSelect();
					return 1;
				}
				else if (detail_idx == 2)
				{
					BaseInput.clearState();
					UtilAPI.releaseButtonSelect();
					return 2;
				}
				else if (detail_idx == 3)
				{
					BaseInput.clearState();
					UtilAPI.releaseButtonSelect();
					return 3;
				}
			}
			else
			{
				if (detail_idx == 0)
				{
					BaseInput.clearState();
					UtilAPI.releaseButtonSelect();
					return 0;
				}
				else if (detail_idx == 1)
				{
					BaseInput.clearState();
					UtilAPI.releaseButtonSelect();
					return 1;
				}
				else if (detail_idx == 2)
				{
					BaseInput.clearState();
					UtilAPI.releaseButtonSelect();
					return 2;
				}
			}
		}
		else
		{
			if (isBattle)
			{
				if (BaseInput.isSingleKeyPressed(262144))
				{
					BaseInput.clearState();
					UtilAPI.releaseButtonSelect();
					return 3;
				}
			}
			else
			{
				if (BaseInput.isSingleKeyPressed(262144))
				{
					BaseInput.clearState();
					UtilAPI.releaseButtonSelect();
					return 2;
				}
			}
		}

		return -1;
	};

	/**
	 * Tab 0 lists the attacker and defender amounts and the wall value. Tab 1 lists the top
	 * country and person, and sentence 131 is written into those fields when they are empty.
	 */
	static void drawIndinaOpenStart()
	{
		UtilAPI.drawBox(
				24,
				UIHandler.NewSUIMainBakPos[0] - 20,
				UIHandler.NewSUIMainBakPos[1] + UIHandler.SUITHeight - 5,
				UIHandler.NewSUIMainBakPos[2] + 40,
				UIHandler.NewSUIMainBakPos[3] - UIHandler.SUITHeight
						+ 5);
		UtilAPI.drawButton(UIHandler.NewSUIMainBakPos[0] - 20, UIHandler.NewSUIMainBakPos[1],
				UIHandler.SUITitleByte, UIHandler.NewSUIMainBakPos[2] + 40, 923, false);
		UIHandler.drawNewSUIReturn();
		UIHandler.drawSecondComBak(UIHandler.NewSUIMainBakPos[0], UIHandler.NewSUIMainBakPos[4],
				UIHandler.NewSUIMainBakPos[2], 65);
		LablePanel.draw(startInfo);
		valneRen.game.comUI.CommandList.draw(startInfo, true, false);
		int boxW = (UIHandler.NewSUIMainBakPos[2] - 10);
		int boxX = UIHandler.NewSUIMainBakPos[0] + 5;
		int boxY = (int) (UIHandler.NewSUIMainBakPos[4] + 5);
		int boxH = (int) (60);
		UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5,
				UIHandler.NewSUIMainBakPos[4] + 5,
				UIHandler.NewSUIMainBakPos[2] - 10, boxH);
		short iconTypes = ResIdMapping.getMappingId(typeicons[grab_icon_idx[ChooseCityindiana_sel]]);
		int iconH = BaseRes.getResHeight(iconTypes, 0);
		int iconW = BaseRes.getResWidth(iconTypes, 0);
		BaseRes.drawPng(iconTypes, boxX + 5,
				boxY + (boxH - iconH) / 2, 0);
		if (isBattle)
		{
			// 结束时间
			UtilAPI.drawString(grab_name[ChooseCityindiana_sel], boxX + iconW + 10,
					boxY + (boxH - 2 * FontH) / 2, 0, 0x7EF8C3);
			UtilAPI.drawString(
					SentenceExtraction.getSentenceByTitle(1405, "di_结束时间", null)
							+ UtilAPI.secondToClockType(grab_remainTime[ChooseCityindiana_sel] / 1000),
					boxX + iconW + 10, boxY + (boxH - 2 * FontH) / 2
							+ BasePaint.getFontHeight(), 0, 0xff0000);
		}
		else
		{
			UtilAPI.drawString(grab_name[ChooseCityindiana_sel], boxX + iconW + 10,
					boxY + (boxH - 2 * FontH) / 2, 0, 0x7EF8C3);
			UtilAPI.drawString(
					SentenceExtraction.getSentenceByTitle(124, "di_派兵时间", null)
							+ UtilAPI.secondToClockType(grab_remainTime[ChooseCityindiana_sel] / 1000),
					boxX + iconW + 10, boxY + (boxH - 2 * FontH) / 2
							+ BasePaint.getFontHeight(), 0, 0xff00);
		}
		int top = UIHandler.NewSUIMainBakPos[4] + 5 + boxH + 5
				+ UtilAPI.getButtonHeight(43) + 5;
		int rectBottom = UIHandler.NewSUIMainBakPos[4]
				+ UIHandler.NewSUIMainBakPos[5] - 5;
		int rectH = rectBottom - top;
		String content = "";
		if (mainTabIdx == 0)
		{
			// 镇里信息
			if (isBattle)
			{
				content = "\n" + SentenceExtraction.getSentenceByTitle(125, "di_攻防剩余", null) + grab_attAmount
						+ "\n" + SentenceExtraction.getSentenceByTitle(126, "di_守方剩余", null)
						+ grab_defAmount + "\n"
						+ SentenceExtraction.getSentenceByTitle(127, "di_城墙剩余", null) + grab_remainDef;
			}
			else
			{
				content = "\n" + SentenceExtraction.getSentenceByTitle(128, "di_攻防部队", null) + grab_attAmount
						+ "\n" + SentenceExtraction.getSentenceByTitle(129, "di_守方部队", null)
						+ grab_defAmount + "\n"
						+ SentenceExtraction.getSentenceByTitle(130, "di_城墙", null)
						+ grab_remainDef;
			}
			UtilAPI.drawStokeTextRect(content, boxX + 5, top + 5, boxX
					+ 5, top + 5, boxW, rectH - 10,
					bFontColor[colorWhite], 0);
		}
		else if (mainTabIdx == 1)
		{
			if (grab_maxCountry == null || grab_maxCountry.equals(""))
			{
				grab_maxCountry = SentenceExtraction.getSentenceByTitle(131, "di_暂无", null);
			}
			if (grab_maxPerson == null || grab_maxPerson.equals(""))
			{
				grab_maxPerson = SentenceExtraction.getSentenceByTitle(131, "di_暂无", null);
			}
			content = SentenceExtraction.getSentenceByTitle(2093, "di_国家", null) + ":"
					+ grab_maxCountry + "\n"
					+ SentenceExtraction.getSentenceByTitle(132, "di_个人", null) + ":"
					+ grab_maxPerson;
			UtilAPI.drawStokeTextRect(content, boxX + 5, top + 5, boxX
					+ 5, top + 5, boxW, rectH - 10,
					bFontColor[colorWhite], 0);
		}
	};

	/**
	 * Lays out a battle process page: a wide command above a row of up, page, down and return,
	 * plus an info panel sized to BattleProcessResult.
	 */
	static void initBattleProcess()
	{
		BOX_W = UtilAPI.ComSecondUI_W - 10;
		BOX1_H = UtilAPI.ComSecondUI_CONTENT_H - 20 - 2 * BH;
		String processID = "process";
		String[] comID = new String[] { "process_war", "process_up",
				"process_page", "process_down", "process_return" };
		valneRen.game.comUI.CommandList.destroy(processID, true);
		Command.newCmd(comID[0], 1, 3136,
				3136, "", BW2);
		Command.newCmd(comID[1], 1, 2612,
				2612, "", BW);
		Command.newCmd(comID[2], 1, -1, -1, "0/0", BW);
		Command.newCmd(comID[3], 1, 2617,
				2617, "", BW);
		Command.newCmd(comID[4], 1, 2547,
				2547, "", BW);
		if (valneRen.game.comUI.CommandList.newCmdGroup(processID) == 0)
		{
			int space = (UtilAPI.ComSecondUI_W - BW * 4 - 10) / 3;
			int y = UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - BH - 3;
			valneRen.game.comUI.CommandList.addGroupCmd(processID, comID[0], UtilAPI.ComSecondUI_X
					+ 5, UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 10 - BH * 2);

			valneRen.game.comUI.CommandList.addGroupCmd(processID, comID[1], UtilAPI.ComSecondUI_X
					+ 5, y);
			valneRen.game.comUI.CommandList.addGroupCmd(processID, comID[2], UtilAPI.ComSecondUI_X
					+ 5 + BW + space, y);
			valneRen.game.comUI.CommandList.addGroupCmd(processID, comID[3], UtilAPI.ComSecondUI_X
					+ 5 + (BW + space) * 2, y);
			valneRen.game.comUI.CommandList.addGroupCmd(processID, comID[4], UtilAPI.ComSecondUI_X
					+ UtilAPI.ComSecondUI_W - 5 - BW, y);

		}
		battlePro_mainidx = 1;
		InfoPanel.destroy(Infopanel_BattleProcess);
		short[] temPos = new short[]
		{ (short) (UtilAPI.ComSecondUI_X + 5),
				(short) (UtilAPI.ComSecondUI_CONTENT_Y + 10), (short) (BOX_W),
				(short) (BOX1_H - 10) };
		InfoPanel.newInfoPanel(Infopanel_BattleProcess, temPos);
		int H = UtilAPI.getStringInRectHeight(BattleProcessResult, BOX_W - 20);
		InfoPanel.setSize(Infopanel_BattleProcess, BOX_W - 10, H);
	}

	/**
	 * Focus switches between the panel (0) and the commands (1). Only the return command (index 4)
	 * acts: it destroys the page's command group and panel and returns 4.
	 */
	static int runBattleProcess()
	{

		int com = InfoPanel
				.run(Infopanel_BattleProcess, battlePro_mainidx == 0 ? 3 : 2);
		if (com == 2)
		{
			BaseInput.clearState();
		}
		if (com == 2|| InfoPanel.getPosInfo(Infopanel_BattleProcess)[3]>= InfoPanel.getPosInfo(Infopanel_BattleProcess)[7] && battlePro_mainidx == 0)
		{
			battlePro_mainidx = 1;
		}
		String processID = "process";

		if (BaseInput.isSingleKeyPressed(131072))
		{
			battlePro_mainidx = 1;
			UtilAPI.initButtonSelect();
			valneRen.game.comUI.CommandList.setSelectIdx(processID, 0);
			BaseInput.clearState();
		}
		else if (BaseInput.isSingleKeyPressed(262144))
		{
			battlePro_mainidx = 1;
			UtilAPI.initButtonSelect();
			valneRen.game.comUI.CommandList.setSelectIdx(processID, valneRen.game.comUI.CommandList
					.getCmdNum(processID) - 1);
			BaseInput.clearState();
		}
		if (battlePro_mainidx == 1
				&& (valneRen.game.comUI.CommandList.getSelectIdx(processID) == 0)
				&& ((BaseInput.isSingleKeyPressed(1)) || BaseInput.isSteadyKeyPressed(1)))
		{
			battlePro_mainidx = 0;
			BaseInput.clearState();
		}
		String cmd = valneRen.game.comUI.CommandList.run(processID, battlePro_mainidx == 1 ? 3 : 2);
		if (cmd.endsWith("2"))
		{
			// Indexes 0 to 3 have no action yet; only index 4 leaves.
			byte idx = valneRen.game.comUI.CommandList.getSelectIdx(processID);
			if (idx == 0)
			{
				// 出击
			}
			else if (idx == 1)
			{
				// 上翻
			}
			else if (idx == 2)
			{
				// P选中
			}
			else if (idx == 3)
			{
				// 下翻
			}
			else if (idx == 4)
			{
				// return
				valneRen.game.comUI.CommandList.destroy(processID, true);
				InfoPanel.destroy(Infopanel_BattleProcess);
				return 4;
			}
		}
		else if (cmd.endsWith("1"))
		{
			battlePro_mainidx = 1;
		}
		return -1;
	};

	static void drawBattleProcess()
	{
		UIHandler.drawComSecondUI((short) 204);
		int boxX = UtilAPI.ComSecondUI_X + 5;
		int Y = UtilAPI.ComSecondUI_CONTENT_Y + 5;
		UtilAPI.drawBox(5, boxX, Y, BOX_W, BOX1_H);

		InfoPanel.drawScroll(Infopanel_BattleProcess, boxX
				+ BOX_W - 5, Y + 3, BOX1_H - 6);
		if (BattleProcessResult == null)
		{
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(133, "di_内容获取", null), boxX
					+ 5, Y + 5, 0x7EF8C3, 0, 0);
		}
		else if (BattleProcessResult.equals(""))
		{
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(1663, "di_无战役结果", null), boxX
					+ 5, Y + 5, 0x7EF8C3, 0, 0);
		}
		else
		{
			short leftOffy = InfoPanel
					.getPosInfo(Infopanel_BattleProcess)[5];
			BasePaint.setColor(0x7EF8C3);
			BasePaint.drawStringRect(BattleProcessResult, boxX + 5,
					Y - leftOffy + 5, boxX + 5, Y + 5,
					BOX_W - 20, BOX1_H - 10);
		}

		valneRen.game.comUI.CommandList.draw("process", battlePro_mainidx == 1, true);

	}

	public static String grab_maxCountry; // 国家排名
	public static String grab_maxPerson;// 个人排名
	/**
	 * Runs a command group and returns the command name without its trailing "2" on confirm. For
	 * endings 1, 3, 4 and 5 it returns the whole string and also stores it in Command_Response;
	 * otherwise it returns "no".
	 */
	static String runCommandlist(String commandListName)
	{
		Command_Response = "";
		String cmd = valneRen.game.comUI.CommandList.run(commandListName, 3);
		if (cmd.endsWith("2"))
		{
			return cmd.substring(0, cmd.length() - 1);
		}
		else if (cmd.endsWith("1"))
		{
			return Command_Response = cmd;
		}
		else if (cmd.endsWith("3"))
		{
			return Command_Response = cmd;
		}
		else if (cmd.endsWith("4"))
		{
			return Command_Response = cmd;
		}
		else if (cmd.endsWith("5"))
		{
			return Command_Response = cmd;
		}
		return "no";
	}



	/**
	 * Shared text viewer used by every help, rule and report page. It has one return command at
	 * the frame's bottom right and an info panel holding info, sized to its measured height plus
	 * 10, so it scrolls when the text is longer than the panel.
	 */
	static void initDrenation(String info) {
		final String cmdName = "DrenaTionCmd";
		CommandList.destroy(cmdName, true);
		if (CommandList.newCmdGroup(cmdName) == 0) {
			valneRen.gameHD.comUI.Command.newCmd(cmdName + 0, 17, 2547, 2547);
			CommandList.addGroupCmd(cmdName, cmdName + 0,
						UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2]
								- valneRen.gameHD.UtilAPI.getButtonWidth(17),
						UIHandler.NewSUIMainBakPos[1] + UIHandler.NewSUIMainBakPos[3] - 15
								- valneRen.gameHD.UtilAPI.getButtonHeight(17));
		}
		BattleField.dretination = info;
		InfoPanel.destroy(Infopanel_Common);
		short[] lpos = { (short) (UIHandler.NewSUIMainBakPos[0] + 5), (short) (UIHandler.NewSUIMainBakPos[4] + 5),
					(short) (UIHandler.NewSUIMainBakPos[2] - 30), (short) (UIHandler.NewSUIMainBakPos[5] - 10) };
		InfoPanel.newInfoPanel(Infopanel_Common, lpos);

		int totalHeight = UtilAPI.getStringInRectHeight(BattleField.dretination, lpos[2] - 10) + 10;

		InfoPanel.setSize(Infopanel_Common, lpos[2], totalHeight);

	}

	/**
	 * Returns 0 on close or when the return command is used, otherwise -1 while the text scrolls.
	 */
	static int runDrenation() {
		if (UIHandler.runNewSUIReturn() == 0) {
			return 0;
		}
		InfoPanel.run(Infopanel_Common, 3);
		if (CommandList.run("DrenaTionCmd") == 0) {
			return 0;
		}
		return -1;
	}

	/**
	 * id picks the page title. The text scrolls by the panel offset and gains 20 px of width when
	 * no scrollbar is shown.
	 */
	static void drawDrenation(short id, String msg) {
		UIHandler.drawNewSecondUI(id);
		short[] lpos = InfoPanel.getPosInfo(Infopanel_Common);
		short up = lpos[5];
		short width = lpos[2];
		UtilAPI.drawBox(5, lpos[0], lpos[1], lpos[2] + 20, lpos[3]);
		short scroll = InfoPanel.drawScroll(Infopanel_Common, lpos[0] + width, lpos[1], lpos[3]) ? (short) 0
					: (short) 20;
		UtilAPI.drawStokeTextRect(BattleField.dretination, lpos[0] + 5, lpos[1] - up + 5, lpos[0] + 5, lpos[1] + 5, width+scroll-10,
					lpos[3] - 10, 8321219, 0);
		CommandList.draw("DrenaTionCmd");
	}
	

	/**
	 * 获取当前循环作战关卡进度
	 */
	public static void reqHurdleInfo() {
		// The reply is handled by reqHurdleInfoResult.
		PacketBuffer.addSendPacket(PacketType.REQ_HURDLE_INFO, new byte[] { 0 });
	}

	/**
	 * 请求关卡信息返回
	 */
	public static void reqHurdleInfoResult(String data) {
		// Parses the hurdle state and maps it to the main-row text and the clearance sub-screen.
		// Fields arrive as fightId, state, tries left, hurdleTime, automatic flag and unread flag.
		// State 0 then adds cooldown and gold cost, state 3 adds hurdle id, guard id, level and
		// name, and other states add hurdle id and guard id.
		UtilAPI.setIsTip(false);
		// Both timers are cleared first, so only the values from this reply run.
		hurdlingUpdateRemainTime = -1;
		hurdleRemainTime = -1;
		fightId = BaseIO.readLong(data);
		hurdleState = BaseIO.readByte(data);
		hurdleLeftTime = BaseIO.readByte(data);
		hurdleTime = BaseIO.readByte(data);
		isOpenVipHurdLingFunc = BaseIO.readByte(data);
		isUnread = BaseIO.readBoolean(data);
		// State 0 has no hurdle chosen, so selHurdId becomes -1.
		if (hurdleState == 0) {
			hurdleRemainTime = BaseIO.readLong(data);
			GoldNeed = BaseIO.readInt(data);
			selHurdId = -1;
			// Guard ids come from the level list. Without the list it is requested; otherwise an
			// unset guard defaults to the first guard of the first level.
			if (hurdleGuardsIds == null) {
				reqHurdleLevels();
			} else if(selHurdleGuardId==-1){
				selHurdleGuardId = hurdleGuardsIds[0][0];
			}
		} else if (hurdleState == 3) {
			selHurdId = BaseIO.readLong(data);
			selHurdleGuardId = BaseIO.readShort(data);
			selHurdLevel = BaseIO.readByte(data);
			selHurdName = BaseIO.readUTF(data);
			hurdlingUpdateRemainTime = 60 * 1000L;
		} else {
			selHurdId = BaseIO.readLong(data);
			selHurdleGuardId = BaseIO.readShort(data);
		}
		hurdleUpdate = false;
		// State 0 with a cooldown of 5000 shows the cooldown line and picks the tries-left page
		// (status 1, count 1). State 4 with no tries left picks UseUp. State 3 picks
		// PointBattling. Any other state picks the level grid, with count 0 without a hurdle and
		// count 2 with one.
		if (hurdleState == 0) {
			if (hurdleRemainTime > 0) {
				setStatusMain(statusMain_BattleNextTime);
				setPointContinuStatus(1);
				setPointContinuCount(1);
			}
		} else if (hurdleState == 4) {
			if (hurdleLeftTime == 0) {
				setStatusMain(statusMain_BattleMax);
				setPointContinuStatus(0);
			}
		} else if (hurdleState == 3) {
			// 在挑战
			setStatusMain(statusMain_Battling);
			setPointContinuStatus(2);
			setPointBattling(0);
		} else {
			setStatusMain(statusMain_ClearanceOpen);
			setPointContinuStatus(1);
			if (selHurdId == -1) {
				setPointContinuCount(0);
			} else {
				setPointContinuCount(2);
			}
		}
		
		// Re-entry requested by setBattling rebuilds clearance from the new state; 2 also opens
		// the fief UI and 3 the world pop menu.
		if (BattlingEnter == 1) {
			setBattling(0);
			status = (byte) statusClearance;
			IsBattleRead(isUnread);
			initClearance();
		}
		if (BattlingEnter == 2 || BattlingEnter == 3) {
			int StatusEnter = BattlingEnter;
			setBattling(0);
			status = (byte) statusClearance;
			IsBattleRead(isUnread);
			initClearance();
			if (StatusEnter == 2) {
				FiefNewScene.initUI(20);
			} else {
				World.initPopMenu(30);
				World.status=4;
			}
		}
		
		// Re-entry requested through setCleanTimeStatus after a purchase or refresh.
		if (CleanTime == 1 || CleanTime == 2) {
			setCleanTimeStatus(0);
			status = (byte) statusClearance;
			IsBattleRead(isUnread);
			initClearance();
			
		}
		// Without a guard, the first level is chosen. Once levels are known, the first guard is
		// selected on the server with reqHurdleSelect(1).
		if (selHurdleGuardId == -1) {
			ChooseBigLevel_sel = 0;
			if (hurdleGuardsIds == null) {
				reqHurdleLevels();
			} else {
				selHurdleGuardId = hurdleGuardsIds[0][0];
				reqHurdleSelect(1);
			}
		}

	}

	/**
	 * Returns true once for each time hurdleUpdate is raised, and clears the flag.
	 */
	public static boolean isHurdleUpdate() {
		if (hurdleUpdate) {
			hurdleUpdate = false;
			return true;
		}
		return false;
	}

	/**
	 * Clamps the unknown value -1 and any negative cooldown to 0.
	 */
	static long getCampaignRemainTime() {
		long campaignRemainTime = hurdleRemainTime;
		if (campaignRemainTime < 0)
			campaignRemainTime = 0;
		return campaignRemainTime;
	}

	/**
	 * 请求未读战报
	 */
	public static void reqHurdleUnreadMail() {
		// The reply is handled by reqHurdleUnreadMailResult.
		PacketBuffer.addSendPacket(PacketType.REQ_HURDLE_MAIL, new byte[] { 0 });
	}

	/**
	 * 未读战报返回
	 */
	public static void reqHurdleUnreadMailResult(String data) {
		UtilAPI.setIsTip(false);
		// Result -1 means there is no unread report and shows a tip. Result 0 carries the state,
		// mail id, title, adword and roleInfo and opens the read screen.
		byte result = BaseIO.readByte(data);

		if (result == -1) {
			int text_id = 2127;
			String tempSentence = null;
			tempSentence = SentenceExtraction.getSentenceByTitle(text_id, "di_没有未读", null);
			UtilAPI.initComTip(tempSentence);
			
		} else if (result == 0) {
			hurdleState = BaseIO.readByte(data);
			mailId = BaseIO.readLong(data);
			title = BaseIO.readUTF(data);
			adword = BaseIO.readUTF(data);
			roleInfo = BaseIO.readUTF(data);
			ClearanceStatus = statusRead;
			if (hurdleState == 0 || selHurdId == -1) {
				SetClearanceResultStatus(2);
			} else {
				SetClearanceResultStatus(0);
			}
			initClearanceRead();
		}
	}

	/** 每关关卡信息 */
	public static long[] hurdleId;

	/**
	 * 根据关卡ID，获取关卡信息下标 未找到返回-1
	 */
	public static int getHurdleIdx(long hid) {
		// Linear search over hurdleId; returns -1 before the level list arrives.
		if (hurdleId == null)
			return -1;
		for (int i = 0; i < hurdleId.length; i++) {
			if (hurdleId[i] == hid)
				return i;
		}
		return -1;
	}

	/**
	 * 根据关卡守卫ID，获取关卡守卫信息下标 未找到返回null
	 */
	public static int[] getGuardIdx(long gid) {
		// Returns {level index, guard index} for gid, or null for -1 or no match. It needs
		// hurdleGuardsIds to be set whenever gid is not -1.
		if (gid == -1)
			return null;
		for (int i = 0; i < hurdleGuardsIds.length; i++) {
			for (int j = 0; j < hurdleGuardsIds[i].length; j++) {
				if (hurdleGuardsIds[i][j] == gid)
					return new int[] { i, j };
			}
		}
		return null;
	}

	/**
	 * 
	 * 请求关卡信息列表
	 */
	public static void reqHurdleLevels() {
		// The reply is handled by reqHurdleLevelsResult.
		PacketBuffer.addSendPacket(PacketType.REQ_HURDLE_LEVELS, new byte[] { 0 });
	}

	/**
	 * 
	 * 请求关卡信息列表返回
	 */
	public static void reqHurdleLevelsResult(String data) {
		// Rebuilds all level arrays from the reply: a count, then per level its id, level value,
		// name, guard count and guard id/name pairs. It then opens the challenge screen after an
		// unread report, or the guard grid of the hurdle in progress when PointContinuCount is 2.
		UtilAPI.setIsTip(false);
		int len = BaseIO.readInt(data);
		hurdleId = new long[len];
		hurdleLevels = new byte[len];
		hurdleNames = new String[len];
		hurdleGuardsIds = new short[len][];
		hurdleGuardsNames = new String[len][];
		for (int i = 0; i < len; i++) {
			hurdleId[i] = BaseIO.readLong(data);
			hurdleLevels[i] = BaseIO.readByte(data);
			hurdleNames[i] = BaseIO.readUTF(data);
			int l = BaseIO.readInt(data);
			hurdleGuardsIds[i] = new short[l];
			hurdleGuardsNames[i] = new String[l];
			for (int j = 0; j < l; j++) {
				hurdleGuardsIds[i][j] = BaseIO.readShort(data);
				hurdleGuardsNames[i][j] = BaseIO.readUTF(data);
			}
		}
		LevleLength = len;
		if (isBattleRead) {
			ClearanceStatus = statusChallge;
			initChallgeStart();
		} else {
			if (PointContinuCount == 2) {
				// getGuardIdx must find the guard here. Both branches open the same grid and
				// differ only in the value passed to setReChoose.
				if (getGuardIdx(selHurdleGuardId)[1] > 0) {
					setReChoose(1);
					ChooseBigLevel_sel = getHurdleIdx(selHurdId);
					ContinuPointStatus = ContinuPointBattling;
					ContinuPointStatus = ContinuPointNoStart;
					initContinuPointBattling();
				} else {
					setReChoose(0);
					ChooseBigLevel_sel = getHurdleIdx(selHurdId);
					ContinuPointStatus = ContinuPointBattling;
					ContinuPointStatus = ContinuPointNoStart;
					initContinuPointBattling();
				}
			} else {
				setReChoose(0);
			}
		}

		// With no guard yet, the first guard of level 0 is taken and level 1 is selected on the
		// server. Otherwise the grid selection follows the hurdle in progress, or 0 when that
		// hurdle is not listed.
		if (selHurdleGuardId == -1) {
			selHurdleGuardId = hurdleGuardsIds[0][0];
			reqHurdleSelect(1);
		} else if (selHurdId != -1) {

			ChooseBigLevel_sel = getHurdleIdx(selHurdId);
			if (ChooseBigLevel_sel < 0) {
				ChooseBigLevel_sel = 0;
			}
		}

	}

	/**
	 * 
	 * 选择关卡
	 */
	public static void reqHurdleSelect(int gId) {
		// 选关
		String key = "reqHurdleSelect";
		// The payload is the level value as an int; callers pass an entry of hurdleLevels or 1.
		BaseIO.openDos(key);
		BaseIO.writeInt(key, gId);
		byte[] data = BaseIO.dos2DataArray(key);
		BaseIO.closeDos(key);
		PacketBuffer.addSendPacket(PacketType.REQ_HURDLE_SELLV, data);
	}

	/**
	 * Export 1 makes the next city-list reply act as a fight check for the selected city.
	 */
	static void setGrabIdxExport(byte i) {
		GrabExport = i;
	}

	static byte getGrabIdxExport() {
		return GrabExport;
	}

	/**
	 * 选择关卡返回
	 */
	public static void respHurdleSelectResult(String data) {
		// Result 1 carries the new hurdle and guard ids and opens the continuous screen; any other
		// result shows the server message.
		UtilAPI.setIsTip(false);
		int result = BaseIO.readInt(data);
		String msg = BaseIO.readUTF(data);
		isClick = false;
		if (result == 1) {
			selHurdId = BaseIO.readLong(data);
			selHurdleGuardId = BaseIO.readShort(data);
			ClearanceStatus = statusPoint;
			// Only the second assignment lasts, so the screen lands on ContinuPointNoStart.
			ContinuPointStatus = ContinuPointBattling;
			ContinuPointStatus = ContinuPointNoStart;
			initContinuPointBattling();
		} else {
			UtilAPI.initComTip(msg);
		}
	}

	/**
	 * 
	 * 选择关卡详情
	 */
	public static void reqHurdleLevelsDetail() {
		PacketBuffer.addSendPacket(PacketType.REQ_HURDLE_LEVELINFO, new byte[] { 0 });
	}

	/**
	 * 
	 * 选择关卡详情返回
	 */
	public static void reqHurdleLevelsDetailResult(String data) {
		// Type -1 shows a tip. Otherwise the reply gives the guard id, hurdle name, guard name and
		// a list of generals (name, rank, head, level, soldier name and count), and the guard page
		// opens under ContinuPointKillGuard.
		UtilAPI.setIsTip(false);
		byte typeId = BaseIO.readByte(data);
		if (typeId == -1) {
			int text_id = 134;
			String tempSentence = null;
			tempSentence = SentenceExtraction.getSentenceByTitle(text_id, "di_提示选择关卡", null);
			UtilAPI.initComTip(tempSentence);
		} else {
			detail_GuardID = BaseIO.readShort(data);
			detail_hurdleName = BaseIO.readUTF(data);
			detail_GuardName = BaseIO.readUTF(data);
			int len = BaseIO.readInt(data);
			detail_geneNames = new String[len];
			detail_geneGuanhuan = new int[len];
			detail_geneLevls = new int[len];
			detail_soldierNum = new int[len];
			detail_soldierName = new String[len];
			detail_geneHead = new int[len];
			for (int i = 0; i < len; i++) {
				detail_geneNames[i] = BaseIO.readUTF(data);
				detail_geneGuanhuan[i] = BaseIO.readShort(data);
				detail_geneHead[i] = BaseIO.readInt(data);
				detail_geneLevls[i] = BaseIO.readInt(data);
				detail_soldierName[i] = BaseIO.readUTF(data);
				detail_soldierNum[i] = BaseIO.readInt(data);
			}
			detatilLength = len;
			// The read-report route also sets ClearanceStatus to the point screen, so
			// drawClearance paints the guard page.
			if (isBattleRead) {
				ClearanceStatus = statusPoint;
				initKillGuard();
				ContinuPointStatus = ContinuPointKillGuard;
			} else {
				initKillGuard();
				ContinuPointStatus = ContinuPointKillGuard;
			}
		}
	}
	/**
	 * Stores the mail id in MessageManage.chooseMesId and sends it with the flag as a short; the
	 * reply feeds MessageManage's battle process page.
	 */
	static void reqCheckCourseOfCombat(long mesID, int Flag_BL) {
		MessageManage.chooseMesId = mesID;
		String key = "reqCheckCourseOfCombat";
		BaseIO.openDos(key);
		BaseIO.writeLong(key, mesID);
		BaseIO.writeShort(key, (short)Flag_BL);
		byte[] data = BaseIO.dos2DataArray(key);
		BaseIO.closeDos(key);
		PacketBuffer.addSendPacket(PacketType.REQ_HURDLE_PROCESS, data);
	}
	/**
	 * 
	 * 使用金币继续作战
	 */
	public static void reqHurdleUseGold() {
		PacketBuffer.addSendPacket(PacketType.REQ_HURDLE_USEGOLD, new byte[] { 0 });
	}

	/**
	 * 使用金币继续作战返回
	 */
	public static void reqHurdleUseGoldResult(String data) {
		// The player's gold is updated from the reply before the result is checked. Result 0 shows
		// the unlock tip under ContinuPointUseGoldBuy; any other result shows the server message
		// under ContinuPointGoldNotNeed.
		UtilAPI.setIsTip(false);
		int result = BaseIO.readInt(data);
		String msg = BaseIO.readUTF(data);
		Player.setGold(BaseIO.readLong(data));//刷新玩家金币
		if (result == 0) {
			ContinuPointStatus = ContinuPointUseGoldBuy;
			int text_id = 135;
			String tempSentence = null;
			tempSentence = SentenceExtraction.getSentenceByTitle(text_id, "di_提示关卡开启", null);
			UtilAPI.initComBigTip(tempSentence, 0);
		} else {
			ContinuPointStatus = ContinuPointGoldNotNeed;
			UtilAPI.initComBigTip(msg, 0);
		}
	}

	/**
	 * 当日战绩请求
	 */
	public static void reqHurdleMail() {
		PacketBuffer.addSendPacket(PacketType.REQ_HURDLE_RECORD, new byte[] { 0 });
	}
	/**
	 * Parses today's records as groups of records, each with mail id, title, result, level name,
	 * guard, adword and role lines. todayScoreLength ends as the last group's size and today_sel
	 * as the group count. The list opens under UseUpStatus when no tries are left, otherwise under
	 * ContinuPointStatus.
	 */
	public static void reqHurdleMailResult(String data) {
		UtilAPI.setIsTip(false);
		int result = BaseIO.readInt(data);

		if (result == 0) {
			int len = BaseIO.readInt(data);
			today_mailId = new long[len][];
			today_title = new String[len][];
			today_resutl = new String[len][];
			today_levelname = new String[len][];
			today_guard = new String[len][];
			today_adword = new String[len][];
			today_roleInfo = new String[len][][];
			for (int k = 0; k < len; k++) {
				int lengthTimeNeed = BaseIO.readInt(data);
				today_mailId[k] = new long[lengthTimeNeed];
				today_title[k] = new String[lengthTimeNeed];
				today_resutl[k] = new String[lengthTimeNeed];
				today_levelname[k] = new String[lengthTimeNeed];
				today_guard[k] = new String[lengthTimeNeed];
				today_adword[k] = new String[lengthTimeNeed];
				today_roleInfo[k] = new String[lengthTimeNeed][];
				for (int i = 0; i < lengthTimeNeed; i++) {
					today_mailId[k][i] = BaseIO.readLong(data);
					today_title[k][i] = BaseIO.readUTF(data);
					today_resutl[k][i] = BaseIO.readUTF(data);
					today_levelname[k][i] = BaseIO.readUTF(data);
					today_guard[k][i] = BaseIO.readUTF(data);
					today_adword[k][i] = BaseIO.readUTF(data);
					int l = BaseIO.readInt(data);
					today_roleInfo[k][i] = new String[l];
					for (int j = 0; j < l; j++) {
						today_roleInfo[k][i][j] = BaseIO.readUTF(data);
					}
				}
				todayScoreLength  = lengthTimeNeed;
			}
			today_sel = len;
			if(hurdleLeftTime<=0){
				UseUpStatus = UseUpStatusTodayScore;
				initCommonList(0);
			}else {
				ContinuPointStatus = ContinuPointTodayScore;
				initCommonList(0);
			}
			
		} else if (result == -1) {
			int text_id = 136;
			String tempSentence = null;
			tempSentence = SentenceExtraction.getSentenceByTitle(text_id, "di_提示没有战绩", null);
			UtilAPI.initComTip(tempSentence);
		}
	}

	/**
	 * Linear search over grab_id; returns -1 before the city list arrives.
	 */
	public static int getGrabIdx(long geneid) {
		if (grab_id == null)
			return -1;
		for (int i = 0; i < grab_id.length; i++) {
			if (grab_id[i] == geneid)
				return i;
		}
		return -1;
	}
	/**
	 * 请求掠夺城市信息
	 */
	public static void reqGrabCityInfo() {
		PacketBuffer.addSendPacket(PacketType.REQ_GRAB_CITYINFO, new byte[] { 0 });
	}


    static int NoOpenLength; //未开放城池长度
    static int page; //用于请求哪页

    // *******************夺取城池信息*******************

    static long[] grab_id;
    static byte[] grab_state; //1和平状态，2赤壁战，3合肥战，4官渡战



    /**
     * Rebuilds the city arrays from the reply (id, aim id, name, level range, wall, state,
     * countdown), or clears them on -1. It then acts on why the list was requested: export 1 is a
     * fight check, and CleanTimeStatus 1 is a refresh of the selected city.
     */
    public static void reqGrabCityInfoResult(String map)
    {
        int result = BaseIO.readInt(map);
        if(result == 0){
            int length = BaseIO.readInt(map);
            grab_id = new long[length];
            grab_aimid = new short[length];
            grab_name = new String[length];
            grab_icon_idx = new byte[length];
            grab_lvLimit = new byte[length][2];
            grab_wall = new long[length];
            grab_state = new byte[length];
            isGrabUpdate = new boolean[length];
            grab_remainTime = new long[length];

            for(int i = 0; i < length; i++){
                grab_id[i] = BaseIO.readLong(map);
                grab_aimid[i] = BaseIO.readShort(map);
                grab_name[i] = BaseIO.readUTF(map);
                // The icon index comes from the first of five name markers found in the city name;
                // a name with none keeps 0 from the new array.
                if(grab_name[i].indexOf("小城")>= 0){
                    grab_icon_idx[i] = 0;
                }else if(grab_name[i].indexOf("县城")>= 0){
                    grab_icon_idx[i] = 1;
                } else if(grab_name[i].indexOf("郡城")>= 0){
                    grab_icon_idx[i] = 2;
                }else if(grab_name[i].indexOf("州城")>= 0){
                    grab_icon_idx[i] = 3;
                }else if(grab_name[i].indexOf("都城")>= 0){
                    grab_icon_idx[i] = 4;
                }
                grab_lvLimit[i][0] = BaseIO.readByte(map);
                grab_lvLimit[i][1] = BaseIO.readByte(map);
                grab_wall[i] = BaseIO.readLong(map);
                grab_state[i] = BaseIO.readByte(map);
                grab_remainTime[i] = BaseIO.readLong(map);
                // dianaDelayTime is added to each countdown as an offset.
                grab_remainTime[i] = grab_remainTime[i] + dianaDelayTime;
                isGrabUpdate[i] = false;
            }
        CityLength = length;
        }else if(result == -1) {  //没有城池

            cleanGrabCity();
        }

        // Fight check: a city in state 3 enters the fight, and any other state returns to the
        // list.
        if(getGrabIdxExport() == 1){ // 当前点的城池  夺城功能
            UtilAPI.setIsTip(false);
            if(grab_state[ChooseCityindiana_sel] !=(byte)3){
                InDianaStatus = InDianaStatusMain;
                initInDianaMain();
            }else{
                ArmyActionManage.enterFight(grab_id[ChooseCityindiana_sel], 2);
            }
            
        }else if (CleanTimeStatus == 1){  //刷新
            // Refresh: a city in state 1 with time left opens its player list at page 1; otherwise
            // the open-city screen opens.
            if (grab_remainTime[ChooseCityindiana_sel] >= 0 && grab_state[ChooseCityindiana_sel] == 1){ // 未开放状态
                setIsOpen(true); 
             }else{
                setIsOpen(false); //没有开启
            }

            if (isOpen){ //默认一页 开启后显示有哪几个步的玩家
                page = 0;
                reqGrabCityDetail(grab_id[ChooseCityindiana_sel],page + 1);
                    UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
            }else {   //没有开启 点开启
                InDianaStatus = InDianaStatusOpen;
                initInDianaOpen();
            }
        }

  }


    /**
     * isGrabUpdate, grab_aimid and grab_icon_idx are kept, so the update scan can still run over
     * isGrabUpdate afterwards.
     */
    public static void cleanGrabCity(){

        grab_id = null;
        grab_name = null;
        grab_lvLimit = null;
        grab_wall = null;
        grab_state = null;
        grab_remainTime = null;

    }


    /**
     * Returns true once for each time a city's flag is raised, and clears the flag.
     */
    public static boolean isGrabStateUpdate(int idx){
       if(isGrabUpdate[idx]){
           isGrabUpdate[idx] = false;
           return true;
       }
       return false;
   }

     /**
      * Checks all cities. On the first raised flag it clears the city data, lowers that flag and
      * returns true, so the caller requests the list again. It needs isGrabUpdate to be set.
      */
     public static boolean isGrabStateUpdate(){
       for(int i = 0; i < isGrabUpdate.length; i++){
           if(isGrabUpdate[i]){
			   cleanGrabCity();
			   isGrabUpdate[i] = false;
			   return true;
           }
       }
       return false;
   }


  // *******************夺取城池详细（攻打方玩家）*******************
        public static short[][] gene_Page;
        public static String[][] gene_name; //手下武将名
        public static int[][] gene_guanhuan; // 官衔
        public static int[][] gene_level; //等级
        /**
         * Sends the city id as a long and the page as a short; the reply goes to
         * respGrabCityDetailResult.
         */
        public static void reqGrabCityDetail(long buid, int page){
        String linkId = "reqGrabCityDetail";
        BaseIO.openDos(linkId);
        BaseIO.writeLong(linkId, buid );
        BaseIO.writeShort(linkId,(short) page);

        byte[] map = BaseIO.dos2DataArray(linkId);
        BaseIO.closeDos(linkId);
        PacketBuffer.addSendPacket(PacketType.REQ_GRAB_CITYDETAIL, map);
    }


    /**
     * Allocates the per-city attacker arrays on the first reply, sized to the city count. Result 0
     * fills one city's state, countdown, page numbers and attackers (name, rank, head, level,
     * soldier name and count), then opens the attacker list at the reply's page. Result 1 shows a
     * no-city tip.
     */
    public static void respGrabCityDetailResult(String map){
    	 
        UtilAPI.setIsTip(false);
        if (gene_name == null){
	        int count = grab_id.length;
	        gene_Page = new short[count][2];
	        gene_name = new String[count][];
	        gene_guanhuan =new int[count][];
	        gene_head = new int[count][];
	        gene_level = new int[count][];
	        gene_soldierNm = new long[count][];
	        gene_soldName = new String[count][];
	    }

        int result = BaseIO.readInt(map);
        if (result == 0) {
    	
        long buid = BaseIO.readLong(map);
        int idx = getGrabIdx(buid);
        int length = 0;
         if(idx >= 0){
            grab_state[idx] = BaseIO.readByte(map);
            grab_remainTime[idx] = BaseIO.readLong(map);
            grab_remainTime[idx] = grab_remainTime[idx] + dianaDelayTime;
            isGrabUpdate[idx] = false;
            gene_Page[idx][0] = BaseIO.readShort(map);//当前页数
            gene_Page[idx][1] = BaseIO.readShort(map);//总页数
            length = BaseIO.readInt(map);
            gene_name[idx] = new String[length];
            gene_guanhuan[idx] = new int[length];
            gene_head[idx] = new int[length];
            gene_level[idx] = new int[length];
            gene_soldierNm[idx] = new long[length];
            gene_soldName[idx] = new String[length];

            for(int i = 0; i < length; i++){
            	gene_name[idx][i] = BaseIO.readUTF(map);
            	gene_guanhuan[idx][i] = BaseIO.readShort(map);
            	gene_head[idx][i] = BaseIO.readInt(map);
            	gene_level[idx][i] = BaseIO.readInt(map);
            	gene_soldName[idx][i] = BaseIO.readUTF(map);
        		gene_soldierNm[idx][i] = BaseIO.readLong(map);
            }
        }
        // NoOpenLength stays 0 when the city id is not in the list, so the page opens empty.
        NoOpenLength = length;
       
        InDianaStatus = InDianaStatusNoOpen;
        page = gene_Page[ChooseCityindiana_sel][0];
        initInDianaNoOpen(); //初始化页面



          } else if(result == 1){

              UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(137, "di_提示没有城池", null));


          }

    }

    // *******************夺取城池战斗信息（攻城方阵营）*******************

        public static long grab_attAmount;

        /**
         * Sends the city id; the reply goes to reqGrabBattleInfoResult.
         */
        public static void reqGrabBattleInfo(long buid){
        String linkId = "reqGrabBattleInfo";
        BaseIO.openDos(linkId);
        BaseIO.writeLong(linkId,buid);
        byte[] map = BaseIO.dos2DataArray(linkId);
        BaseIO.closeDos(linkId);
        PacketBuffer.addSendPacket(PacketType.REQ_GRAB_BATTLEINFO, map);
              }

        /**
         * Result 0 updates one city's state and countdown and stores the battle figures, then
         * shows the list for state 1 or the open-city page otherwise. Result -1 shows a no-city
         * tip.
         */
        public static void reqGrabBattleInfoResult(String map){
		UtilAPI.setIsTip(false);
        int result = BaseIO.readInt(map);
        if (result == 0){
        long buid = BaseIO.readLong(map);
        int idx = getGrabIdx(buid);
            if (idx >= 0 ){
                grab_state[idx] = BaseIO.readByte(map);
                grab_remainTime[idx] = BaseIO.readLong(map);
                grab_remainTime[idx] = grab_remainTime[idx] + dianaDelayTime;
                isGrabUpdate[idx] = false;
                grab_attAmount = BaseIO.readLong(map);
                grab_defAmount = BaseIO.readLong(map);
                grab_remainDef = BaseIO.readInt(map);
                grab_maxCountry = BaseIO.readUTF(map);
                grab_maxPerson = BaseIO.readUTF(map);
                isCanJoin = BaseIO.readBoolean(map);
                if (grab_state[idx] == 1){
                    InDianaStatus = InDianaStatusMain;
                    initInDianaMain();
                }else{
                    IndianaOpenStatus = IndinaOpenStart;
                    initIndinaOpenStart();
                }
            }
        
      } else if (result == -1){
          
          UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(137, "di_提示没有城池", null));

      }

    }

//  *******************城池报战*******************

        public static void reqGrabReport(){
        // The request payload is a single zero byte, as for the other list requests.
        byte[] map = new byte[1];
        map[0] = 0;
        PacketBuffer.addSendPacket(PacketType.REQ_GRAB_REPORT, map);
        }


        /**
         * Appends numbered lines to LastResultStr, which runIndiana empties before the request,
         * and shows them in the viewer. An empty entry gets one of sentences 138-142 by its index
         * plus the no-report sentence, so this path handles up to five empty entries.
         */
        public static void reqGrabReportResult(String map){
			          
        UtilAPI.setIsTip(false);
        int result = BaseIO.readInt(map);


        if (result == 0){
            int length = BaseIO.readInt(map);
            String[] res = new String[length];

            for(int i = 0; i < length; i++){
                res[i] = BaseIO.readUTF(map);

                if (res[i].equals("")){
                    String[] address = new String[5];
                        address[0] = SentenceExtraction.getSentenceByTitle(138, "di_白门楼", null);
                        address[1] = SentenceExtraction.getSentenceByTitle(139, "di_新野", null);
                        address[2] = SentenceExtraction.getSentenceByTitle(140, "di_樊城", null);
                        address[3] = SentenceExtraction.getSentenceByTitle(141, "di_虎牢关", null);
                        address[4] = SentenceExtraction.getSentenceByTitle(142, "di_洛阳", null);


                    LastResultStr = LastResultStr + (i+1) + ". " + address[i] +"\n " + SentenceExtraction.getSentenceByTitle(143, "di_没有战报", null) + "\n";
                }else{
                    LastResultStr =  LastResultStr + (i+1) + ". " +res[i] + "\n";
                }
            }
            InDianaStatus = InDianaStatusLastResult;
            initDrenation(LastResultStr);


        }else if(result == -1){


            UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(143, "di_没有战报", null));

        }
    }

    /**
     * Advances countdowns by the time since the last call; the first call measures 0. A grab
     * countdown that reaches 0 is clamped and raises its isGrabUpdate flag. The hurdle cooldown
     * and the in-progress timer raise hurdleUpdate, and the country abdicate time is lowered too.
     * Calls at 10000 and 10040 give 40, so a city at 30 drops to 0 and is flagged.
     */
    public static void runData(){
        long curTime = PageMain.getCurTime();
        if(lastMarkTime <= 0){
            lastMarkTime = curTime;
        }

        long interTime = curTime - lastMarkTime;
     
        lastMarkTime = curTime;

        if(grab_remainTime != null){
            for(int j = 0; j < grab_remainTime.length; j++){
                grab_remainTime[j] = grab_remainTime[j]- interTime;
                    if(grab_remainTime[j] <= 0){
                        isGrabUpdate[j] = true;
                        grab_remainTime[j] = 0;
                    }
            }
        }

        
        // Only positive timers count down, so the unknown value -1 never raises an update.
        if(hurdleRemainTime > 0){
            hurdleRemainTime = hurdleRemainTime - interTime;
            if(hurdleRemainTime <= 0){
                hurdleUpdate = true;
                hurdleRemainTime = 0;	
            }
        }
        if (hurdlingUpdateRemainTime > 0){
            hurdlingUpdateRemainTime = hurdlingUpdateRemainTime - interTime;
            if(hurdlingUpdateRemainTime <= 0){
                hurdleUpdate = true;
                hurdlingUpdateRemainTime = 0;	
            }

        }
        long temp = Country.getAbdicateRemainTime();
        if (temp > 0){
            temp -= interTime;
            if(temp <= 0){
                temp = 0;
            }
            Country.setAbdicateRemainTime(temp);
        }
    }
}
