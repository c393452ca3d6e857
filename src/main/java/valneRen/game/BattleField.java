package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.ItemList;
import valneRen.gameHD.comUI.CommandList;

/**
 * 闯关大战场。
 */
public class BattleField {
	public static byte status;
	public static byte statusMain = 1;
	public static byte statusClearance = 3;
	public static byte statusIndiana = 5;
	public static byte MainStatusDrenation = 7;
	
	static int SCREEN_W = BaseUtil.getScreenW();
	static int SCREEN_H = BaseUtil.getScreenH();
	static int FontH = BasePaint.getFontHeight();
	static int BOX_W = UtilAPI.ComSecondUI_W - 15;
	static int BOX_H;
	static int GAP_X = 5*SCREEN_W/240;
	static int GAP_Y = 5*SCREEN_H/320;
	static int BW = 40 + 2 * GAP_X;
	static int BW2 = 60 + 2 * GAP_X;
	static int BH = UtilAPI.getButtonHeight(8);

	static int ItemList_Main;
	
	static boolean isDrawAlph;
	
	static int[] bFontColor;
	static int colorWhite = 0;
	static int BattleExport;
	
	static short[] boxbakpos;
	static short[] mainpos;
	static int RightBlockWidth;
	
	static long dianaDelayTime = 0;
	
	
	static byte mainStatus;
	static byte statusMain_Battling = 7;
	static byte statusMain_BattleMax = 5;
	static byte statusMain_BattleNextTime = 3;
	static byte statusMain_ClearanceOpen = 1;
	
	static String mainItemList = "mainitemlist";
	static int mainButton_retrun;
	static int mainidx;
	static String statusDrenationStr = SentenceExtraction.getSentenceByTitle(67, "di_说明无损闯关", (String[][]) null);
	
	static int ReChooseStatus;
	
	static boolean isBattleRead;
	static int ClearanceResultStatus;
	static int PointContinuStatus;
	static int CleanTime;
	static byte ClearanceStatus;
	
	static byte statusRead = 2;
	static byte statusChallge = 4;
	static byte statusPoint = 6;
	static byte statusBattleProcess = 8;
	
	static boolean IsFromFight = false;
	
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
	
	static int title_panel;
	
	static int ChooseNoRead_sel;
	
	static int[] PointContinubutton_return;
	
	//点击每日积分
	static int[] button_PointContinDreanation;
	//每日积分
	static int[] button_TodayScore;
	static int PointContinu_idx;
	static int PointContinuCount;
	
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
	static int CommonListStatus;
	
	static int TodayScore_sel;
	static int TodayScoreSecond_sel;
	
	static int Todayidx_sel;
	static int TodayIdx_Status;
	static int TodayStatus;
	
	static String Infopanel_ProintDrenation = "Infopanel_ProintDrenation";
	static String PointDrenation = SentenceExtraction.getSentenceByTitle(101, "di_说明闯关规则", (String[][]) null);
	
	
	static byte PointBattlingStatus;
	static byte PointBattlingOpenPoint = 2;
	static byte PointBattlingEnterBattle = 3;
	static byte PointBattlingExpetion = 4;
	static byte PointKillGuard = 6;
	
	static int BattlingEnter;
	static int PointBattling;
	
	//杀死的怪个数
	static int GuardStatus;
	
	static int[] PoBattlingButton_return;
	
	static String PoBattleList = "pobattlelist";
	
	static int PoBattle_idx;
	static int PoBattling_sel;
	
	static short[] PoBattlingpos;
	
	static int PoBattlingLength;
	
	static int[] changeButton;
	static int[] attackButton;
	
	static String KillList = "killlist";
	static int[] killButton_return;
	static int KillGuard_idx;
	
	static int detatilLength;
	
	static boolean IsShowkillmsg;
	static String[] newkillmsgsStrings;
	
	
	static byte ContinuPointStatus;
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
	static boolean isClick = false;
	
	//##返回
	static int[] ContinuButton_return;
	
	static int[] PointButtonDrenation;
	
	
	static String ChooseLevleList = "chooselevlelist";
	static int ChooseLevle_idx;
	
	static int LevleLength;
	static int SmallLevleLength;
	
	static int ChooseBigLevel_sel;
	static int ChooseFlag;
	
	static short[] pos;
	static int PointTitle_panel;
	
	static boolean isShowHours;
	static long continupointStartTime = 0;
	
	static int[] startButton_return;

	static int[] ChooseRestartButton;
	
	static String choosepointlist = "choosepointlist";
	
	static int Choose_idx;
	
	static int drenation_panel;
	
	static int ChooseSmall_sel;
	
	static String startPointDrenation = SentenceExtraction.getSentenceByTitle(110, "di_闯关注意", (String[][]) null);
	
	static int[] NoUseUpButton_return;
	static int[] NoUseUpButtonDrenation;
	
	static int[] PointNowButton;
	static int[] PointTodayButton;
	static int NoUseUp_idx;
	
	static String BattleInfoList = "battleinfolist";
	
	static int BattleInfo_idx;
	
	static int strHeight;
	
	static byte InDianaStatus;
	static byte InDianaStatusMain = 1;
	static byte InDianaStatusNoOpen = 3;
	static byte InDianaStatusOpen = 5;
	static byte InDianaStatusDrenation = 7;
	static byte InDianaStatusLastResult = 9;
	
	static boolean isOpen;
	static boolean isBattle;
	static String InDianaDrenation = "";
	static String[] LastIndianaResult = new String[5];
	static String LastResultStr;
	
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
	
	static final short[] typeicons = {
		   68, 67, 63, 56, 60,
		   
		 };
	
	static String TitleString = "";
	
	static int[] pageUp;
	static int[] pageDown;
	static int[] PageIdx;
	
	static int[] NoOpenButton_return;
	
	static int[] CheckLastResulButton;
	static String NoOpenList = "noopenlist";
	static int NoOpen_idx;
	
	static boolean data;
	static int NoOpenLength;
	static int page;
	static short[] NoOpenpos;
	static int[] LastResultButton;
	static int LastResult_idx;
	static String LastReport = "";
	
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
	public static byte hurdleState = -1;
	public static byte hurdleLeftTime;
	public static byte hurdleTime;
	public static long hurdleRemainTime = -1;//从当前到重置时间
	public static long selHurdId;
	public static byte selHurdLevel;
	public static String selHurdName;
	public static short selHurdleGuardId = -1;
	public static long fightId;
	public static int GoldNeed;
	
	public static boolean isUnread = false;
	
	public static long hurdlingUpdateRemainTime = -1;
	
	public static byte isOpenVipHurdLingFunc = 0;//是否开通vip闯关功能
	static boolean hurdleUpdate = false;
	public static long mailId;
	public static String title;
	//n_strings:敌对势力名国家名,所有人公用的描语
	public static String adword;
	public static String roleInfo;
	//通关情况
	public static long[] hurdleId;
	public static byte[] hurdleLevels;
	public static String[] hurdleNames;
	public static short[][] hurdleGuardsIds;
	public static String[][] hurdleGuardsNames;
	//------------------怪的详细信息
	public static int detail_GuardID;
	public static String detail_hurdleName;
	public static String detail_GuardName;
	public static String[] detail_geneNames;
	public static int[] detail_geneHead;
	public static String[] detail_soldierName;
	public static int[] detail_geneLevls;
	public static int[] detail_geneGuanhuan;
	public static int[] detail_soldierNum;
	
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
	static long[] grab_id;
	static short[] grab_aimid;
	static String[] grab_name;
	static byte[][] grab_lvLimit;
	static long[] grab_wall;
	static byte[] grab_state;
	static long[] grab_remainTime;//单位 小时
	static byte[] grab_icon_idx;
	static byte GrabExport = 0;
	
	public static boolean[] isGrabUpdate;
	public static short[][] gene_Page;
	public static String[][] gene_name;
	public static int[][] gene_guanhuan;
	public static int[][] gene_head;
	public static int[][] gene_level;
	public static long[][] gene_soldierNm;
	public static String[][] gene_soldName;
	public static long grab_attAmount;//攻城耗费
	public static long grab_defAmount;//守城免费
	public static int grab_remainDef;//剩余守城次数
	public static String grab_maxCountry;
	public static String grab_maxPerson;
	public static boolean isCanJoin;
	public static long lastMarkTime = -1;
	
	
	/**
	 * Call this before run or draw. It resets the layout sizes from the HD button metrics, picks
	 * the main screen, and builds its lists. A battleExport of 1 makes the second UI opaque; any
	 * other value makes it alpha.
	 */
	public static void init(int itemListMain, int battleExport) {
		SCREEN_W = BaseUtil.getScreenW();
		SCREEN_H = BaseUtil.getScreenH();
		// These values replace the defaults set in the field initialisers, so sizes always come
		// from the HD UtilAPI once init has run.
		BH = valneRen.gameHD.UtilAPI.getButtonHeight(17);
		BW = valneRen.gameHD.UtilAPI.getButtonWidth(17);
		BW2 = valneRen.gameHD.UtilAPI.getButtonWidth(18);
		bFontColor = new int[] { UIHandler.SysFontColor[0] };
		
		status = statusMain;
		
		ItemList_Main = itemListMain;
		BattleExport = battleExport;
		
		initMain();
		
		UIHandler.setSecondUIIsAlpha(battleExport != 1);
		
		UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1459, "di_联网信息加载", (String[][]) null));
	}
	
	/**
	 * Runs one frame of the current screen and returns 0 when the whole battlefield screen should
	 * close, otherwise -1. While the shared tip is showing it takes all input, and no sub-screen
	 * runs until runComTip returns a value of zero or more.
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
				// The drenation command group is destroyed here, so this screen has to rebuild it
				// through initDrenation before it is shown again.
				if (runDrenation() == 0) {
					CommandList.destroy("DrenaTionCmd", true);
					return 0;
				}
			}
		}
		return -1;
	}

	public static void draw() {
		// Both export values draw the same background buffer, and any other value draws no
		// background.
		if (BattleExport == 0) {
			UIHandler.drawBakBufImage();
		} else if (BattleExport == 1) {
			UIHandler.drawBakBufImage();
		}

		// The dimming overlay is drawn only for the unlimited client UI at client level 1, and not
		// while GameCopyer is in its carton state.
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
			// The explanation screen is drawn here with the fixed id 8322 and a null second
			// argument.
			drawDrenation((short) 8322, null);
		}
		if (UtilAPI.isTip) {
			UtilAPI.drawComTip();
		}
	}
	
	
	static void setReChoose(int reChooseStatus){
		ReChooseStatus = reChooseStatus;
	}
	
	public static void setStatusMain(byte mainStatus){
		BattleField.mainStatus = mainStatus;
	}
	
	/**
	 * Rebuilds the main menu, which has four equal rows and two bottom buttons, and asks the
	 * server again for hurdle and copy status. runMain calls it again whenever isHurdleUpdate
	 * reports true, so everything done here must be safe to repeat.
	 */
	public static void initMain() {
		
		boxbakpos = UIHandler.NewUIMainBak();
		// mainpos is the content area as {x, y, w, h}. It is inset 25 on each side, starts below
		// the MainBak header, and leaves 25 plus one button height at the bottom for the command
		// row.
		mainpos = new short[] {
				(short)(boxbakpos[0] + 25),
				(short)(boxbakpos[1] + UIHandler.MainBak_DrawSY_None),
				(short)(boxbakpos[2] - 50),
				(short)(boxbakpos[3] - UIHandler.MainBak_DrawSY_None - (25 + valneRen.gameHD.UtilAPI.getButtonHeight(17))),
		
		};
		
		// The usable width (boxbak width minus 50) minus a 10 gap is split in half. For a boxbak
		// width of 400 this gives (400-50-10)/2 = 170.
		RightBlockWidth = (boxbakpos[2] - 50 - 10) / 2;
		
		setBattling(0);
		// -1 means no hurdle info has arrived yet. Choosing row 1 is ignored until a reply sets
		// the state.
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
		// The old group and list are destroyed first because newCmdGroup and newItemList only
		// return 0 for a fresh name. Without this, a rebuild would leave the old entries in place.
		valneRen.game.comUI.CommandList.destroy(mainItemList, true);
		Command.newCmd(cmdNames[1], 40, 2659, 2659, "", BW);
		Command.newCmd(cmdNames[0], 40, 2547, 2547, "", BW);
		if (valneRen.game.comUI.CommandList.newCmdGroup(mainItemList) == 0) {
			// The help button sits at the bottom-left and the return button at the bottom-right,
			// both 15 above the boxbak bottom edge. Their order in the group sets the command
			// indexes: help is 0 and return is 1, which runMain relies on.
			valneRen.game.comUI.CommandList.addGroupCmd(mainItemList, cmdNames[1], boxbakpos[0] + 25, boxbakpos[1] + boxbakpos[3] - 15 - BH);
			valneRen.game.comUI.CommandList.addGroupCmd(mainItemList, cmdNames[0], boxbakpos[0] + boxbakpos[2] - 25 - BW, boxbakpos[1] + boxbakpos[3] - 15 - BH);
		}
		
		ItemList.destroy(mainItemList);
		int itemHeight = 3 * FontH;
		// Each row is three font lines tall, with a minimum of 60.
		itemHeight = itemHeight < 60 ? 60 : itemHeight;
		short[] _rect = { 
				(short)(mainpos[0] + 5),
				(short)(mainpos[1] + UtilAPI.getButtonHeight(1)),
				(short)(BOX_W - 5),
				(short)(BOX_H)
		};
		if (ItemList.newItemList(mainItemList, _rect) == 0) {
			for (int j = 0; j < 4; j++) {
				ItemList.addItem(mainItemList, itemHeight);
			}
			
		}
		
		mainidx = 0;
		// The focus is restored from the itemListMain value passed to init, so reopening the
		// screen can keep the previous row selected.
		ItemList.setFocus(mainItemList, ItemList_Main);
		
	}
	
	/**
	 * mainidx marks which part has focus: 0 is the item list and 1 is the bottom command row.
	 * Returns 0 to close the screen and -1 to stay.
	 */
	public static int runMain(){
		
		if (valneRen.gameHD.UtilAPI.runCloseButton() == 0) {
			return 0;
		}
		// When the server reports a hurdle update, the state is cleared and the whole menu is
		// rebuilt before this frame's input is read.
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

		// The command index is read before the lists run, so the action below uses the button that
		// was selected at the start of this frame.
		byte cmdidx = valneRen.game.comUI.CommandList.getSelectIdx(_itemList);//记录当前 button 列表选中的位置
		
		if (buttonIdx == 0) {//说明现在并没有点击button
			// Key 1 on the first command moves focus back up to the list.
			if(mainidx==1&&valneRen.game.comUI.CommandList.getSelectIdx(_itemList)==0&&BaseInput.isSingleKeyPressed(1)){
				mainidx =0;
				BaseInput.clearState();
			}
			// Key 262144 jumps to the last command and key 131072 jumps to the first. Each one
			// returns at once, so the lists do not also handle that key in the same frame.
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
			
			// The selection is judged only by the last character of the returned command string:
			// "2" means activate and "1" means move focus to the command row.
			if (runitem.endsWith("2")) {
			    _ret = 1;
			    BaseInput.clearState();
			} else if (runitem.endsWith("1")) {
			    mainidx = 1;
			    return -1;
			}
	
			// An empty list cannot hold focus, so focus moves straight to the command row.
			if (ItemList.getItemNum(_itemList) <= 0 && mainidx == 0) {
				mainidx = 1;
			} else {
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
				if(_idx == 0){
					if(GameCopyer.chapter_status != -1){
						// Chapter states 9, 10 and 11 open the copy screen at a width of 221 and
						// reset UtilAPI after initialising. The -1 state, meaning no reply yet, is
						// ignored.
						if(GameCopyer.chapter_status==9||GameCopyer.chapter_status==10||GameCopyer.chapter_status==11){
							UtilAPI.ComSecondUI_W = 221;
							GameCopyer.initial(1);
							UtilAPI.reSetUtilAPI();
						}else{
							GameCopyer.initial(1);
						}
						
					}
				}else{
					if(_idx == 1){
						if(hurdleState != -1){
							status = statusClearance;
							IsBattleRead(isUnread);
							initClearance();
						}
					}else if(_idx == 2){
						initIndiana();
					}else if(_idx == 3){
						UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(68, "di_提示未开放", (String[][]) null), 1);
					}
				}
			}else if(mainidx == 1){
				// Command 1 is return and closes the screen. Command 0 is help and opens the
				// explanation view.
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
	
	
}
