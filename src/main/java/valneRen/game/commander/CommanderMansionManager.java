/*
 * Runs a frame-polled screen for configuring commander slots, with all state held in static
 * fields. init sends the mansion info request and shows a connecting tip; after that run and draw
 * are called every frame and branch on status and mainStatus, while the RESP_ methods receive
 * server replies and set the request flags the run loop polls. From the slot overview the screen
 * opens general selection, skill assignment, slot unlocking, the per-slot active flag, and the
 * moulue and exchange pages, each a sub-state with its own init, run and draw methods. Touch input
 * has two phases: a press (buttonSelect 0) hit-tests and records a selection, and a release
 * (buttonSelect 2) acts on it. init must run before run or draw, and each sub-page's init must run
 * before its run and draw read the position arrays it builds.
 */
package valneRen.game.commander;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.data.Army;
import valneRen.data.ArmyAction;
import valneRen.data.BattleTactics;
import valneRen.data.BattleTacticsDef;
import valneRen.data.General;
import valneRen.data.Mansion;
import valneRen.data.Player;
import valneRen.data.SentenceExtraction;
import valneRen.data.Soldier;
import valneRen.game.Internal.MoneyDepartmentManager;
import valneRen.game.Internal.data.Hubu;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.game.battletactics.BattleBookManager;
import valneRen.game.battletactics.BattleTacticsDetail;
import valneRen.game.battletactics.BattleTacticsManager;
import valneRen.game.battletactics.CpBattleTactics;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;
import valneRen.game.comUI.InfoPanelHorizon;

public class CommanderMansionManager
{
	/**
	 * Top-level phase: STATUS_REFRESHIFO while the mansion info reply is pending, STATUS_MAIN once
	 * the slot data and layout have been built from it.
	 */
	private static int status;
	
	private static final int STATUS_REFRESHIFO=1;
	private static final int STATUS_MAIN=2;
	
	/**
	 * Outer frame passed to init; initCommanderMain places every overview rectangle relative to
	 * these four values.
	 */
	private static int box_X;
	private static int box_Y;
	private static int box_W;
	private static int box_H;
	
	/**
	 * Sub-page within the main phase. run and draw both branch on it, and drawMain paints every
	 * sub-page except the book factor page on top of the slot overview.
	 */
	private static byte mainStatus;
	private static final int MAINSTATUS_MAIN=0;
	private static final int MAINSTATUS_GENERAL=1;    
	private static final int MAINSTATUS_SKILL=2;      
	private static final int MAINSTATUS_MOULIE=3;     
	private static final int MAINSTATUS_SETPROCESS=4; 
	private static final int MAINSTATUS_UNLOCK=5;    
	private static final int MAINSTATUS_SKILLDETAIL=6;
	private static final int MAINSTATUS_BOOKFACTOR=7; 
                                                    
	/**
	 * Step of the unlock dialog: 0 while the payment choice is open, 1 after the gold confirmation
	 * is shown, 2 after the yushi confirmation is shown, 3 once the request has been queued.
	 */
	private static int unlock_type=0;
	/**
	 * Control recorded on press in runCommanderMain and acted on at release; it is -1 after
	 * initCommanderMain and 0 after a press that hit nothing. drawCommanderMain also reads it to
	 * pick the pressed artwork.
	 */
	private static int main_selectIdx=-1;
	/**
	 * Slot index the last press landed on; runMain reads it later to decide which slot a request
	 * or page applies to.
	 */
	public static int control_selectIdx = 0;
	
	/**
	 * Rectangles stored as {x, y, w, h} by initCommanderMain: the image on the left, the moulue
	 * strip along the bottom and the scrolling slot strip above it.
	 */
	private static int[] moulueBox;
	private static int[] infoimageBox;
	private static int[] controlBox;
	/**
	 * Frame of each slot. controlBtnPos[i][0] is the general cell and [i][1] the skill cell. All x
	 * values are unscrolled strip coordinates, and the panel offset is subtracted before they are
	 * drawn or hit-tested.
	 */
	private static int[][] controlInfoBox;
	private static int[][][] controlBtnPos;
	/**
	 * Assigned only in drawCommanderMain, because its x follows measured text widths. It is null
	 * until the first draw, so runCommanderMain checks for null before testing it.
	 */
	private static int[] moulueAddBtnPos;  
	private static int[] skillBtnPos;      
	private static int[] skillFactorBtnPos; 
	/**
	 * Per slot, controlActivityBtns holds the toggle hit box of an unlocked slot and
	 * controlActivityLockPoss the whole-slot box of a locked one. The entry a slot does not use
	 * stays an all-zero array.
	 */
	private static int[][] controlActivityBtns; 
	private static int[][] controlActivityLockPoss; 
	
	private static final String commanderMansionHorizonInfoPanel = "commanderMansionHorizonInfoPanel";
	/**
	 * Scroll offset of the slot strip. It is saved on every press so that initCommanderMain can
	 * restore it after a rebuild, and only initMainData resets it to 0.
	 */
	private static int horizonInfoPanelOffX = 0;
	/**
	 * Parallel per-slot arrays sized by BattleTactics.getLimitPosMax and filled by
	 * initCommanderDatas; index i refers to the same slot in each.
	 */
	private static boolean[] generalLocks;
	private static long[] generalIds;
	private static int[] generalStatus;
	private static short[] generalHeads;
	private static String[] generalNames;
	private static int[] generalLevels;
	private static int[] generalColors;
	private static short[] generalSkillIds;
	private static String[] generalSkillNames;
	private static short[] generalSkillHeads;
	private static short[] generalSkillevels;
	private static short[] generalSkillStars;
	private static short[] generalSkillLevelUpStars;
	private static byte[] generalSkillIsActivitys;
	/**
	 * Whether drawCommanderMain adds the marker to the skill button; initBattleTacticsRed
	 * recomputes it whenever the slot data is rebuilt.
	 */
	private static boolean battleTacticsRed = false;
	
	/**
	 * Sub-state of the moulue page. The moulueStatus_* values are used as constants although they
	 * are not declared final.
	 */
	private static int moulueStatus = 0;
	private static int moulueStatus_main = 1;
	private static int moulueStatus_up = 2;
	private static int moulueStatus_sure = 3;
	private static int moulueStatus_moulueshangxian = 4;
	private static int moulueStatus_duihuanmoulue = 5;
	private static int moulueStatus_jydh = 6;
	
	/**
	 * Sub-state of the exchange page, following the same pattern as moulueStatus with its own
	 * status_exchange_* values.
	 */
	private static int status_exchange = 0;
	private static int status_exchange_main = 1;
	private static int status_exchange_reqprocess = 2;
	private static int status_exchange_reqsure = 3;
	private static int status_exchange_reqconnect = 4;
	private static int status_exchange_exp = 5;
	private static int status_exchange_moulueUseGoldTip = 6;
	private static int status_exchange_moulueUseGoldProcess = 7;
	
	/**
	 * Resource the exchange page was opened for: 0 for the value from getZhanfaSP, 1 for zhanfa
	 * experience. It selects which request goes out and which exchangeType initExchange builds.
	 */
	private static int exchangeMainType = 0;
	private static short[] exchangeLabelFengluPos;
	private static short[] exchangeLabelGoldPos;
	private static short[] exchangeSurePos;
	private static short[] exchangeReturnPos;
	/**
	 * Control recorded on press in runExchange: 1 return, 4 confirm, 5 fenglu tab, 6 gold tab; 0
	 * after a press that hit nothing.
	 */
	private static int exchangeBtnSel;
	/**
	 * Selected tab: 0 pays with Hubu.departmentMoney and 1 with player gold. initExchange does not
	 * reset it, so the tab is kept when the page is reopened.
	 */
	private static int exchangeLabelSel;
	private static short[] exchangeListPoss;
	private static short[] exchangeShowInfoPos;
	private static short[] exchangeLoadingPos;
	/**
	 * Amount currently chosen on the slider. exchangeTempAdjustValue holds the other tab's amount,
	 * and the two are swapped when the tab changes.
	 */
	private static int exchangeAdjustValue;
	private static int exchangeTempAdjustValue;
	private static int exchangeType;
	
	/**
	 * Layout case computed in initMoulue from the cap and the current value. It decides which add
	 * buttons get hit boxes and whether the cap button is drawn and tested.
	 */
	private static int moulueType = 0;
	private static short[] moulueShowInfoPos;
	private static short[] moulueListPos;
	private static short[] moulue_return;
	private static short[] moulue_duihuanmoulue;
	private static short[] moulue_AddBtn;
	private static short[] moulue_AddBtnLow;
	private static short[] moulue_upBtn;
	/**
	 * Control recorded on press in runMoulue: 1 return, 2 and 3 the two add buttons, 4 exchange, 5
	 * raise cap.
	 */
	private static int moulue_btnSel;
	
	private static short[] skillConfigShowInfoPos;
	private static short[] skillConfigListPos;
	private static short[] skillConfigTitlePos;
	private static short[] skillConfigSkilldetail_return;
	private static short[] skillConfigSkilldetail_skillConfig;
	private static short[] skillConfigSkillDetail_btn;
	/**
	 * Control pressed on the skill page: 1 return, 2 configure, 3 the detail link.
	 */
	private static int skillConfigMain_btnSel;
	/**
	 * Set to 1 when the last press landed on a list cell, so that the release changes the
	 * selection instead of acting on a button.
	 */
	public static int SKILLConfig_commandMainIdx;
	/**
	 * Index into skillConfigIds of the highlighted skill; initSkillConfig resets it to 0 or to the
	 * slot's current skill.
	 */
	public static int SKILLConfig_commandSelectIdx;
	/**
	 * Grid size of the skill list: skillConfigCol is fixed at 4 and skillConfigRow is the row
	 * count rounded up.
	 */
	private static int skillConfigRow;
	private static int skillConfigCol;
	private static String SKILLConfig_COMMMAND="SKILLConfig_COMMMAND";
	private static String SKILLConfig_INFOPANEL="SKILLConfig_INFOPANEL";
	private static String SKILLConfig_EFFECTINFOPANEL="SKILLConfig_EFFECTINFOPANEL";
	
	/**
	 * Parallel arrays for the skill list, rebuilt by initskillConfigData. An entry with a negative
	 * id is drawn as the do-not-configure cell in drawSkillConfig.
	 */
	public static short[] skillConfigIds;
	private static String[] skillConfigNames;
	private static short[] skillConfigIcons;
	private static short[] skillConfigStars;
	private static short[] skillConfigLevelUpStars;
	private static short[] skillConfigLevels;
	/**
	 * True when Mansion.GetIsSkillUp reports the skill as already assigned; runSkillConfig refuses
	 * to configure such a skill.
	 */
	private static boolean[] skillConfigIsSelects;
	/**
	 * True when the general holding the skill has status 6 after the expedition check;
	 * drawSkillConfig adds a badge for it.
	 */
	private static boolean[] skillConfigIsFights;
	/**
	 * General of the slot being configured. Its id, display name and colour are shown in the skill
	 * page title.
	 */
	private static long skillConfiggeneralUpId;               
	private static String skillConfiggeneralUpName="";        
	private static int skillConfiggeneralUpColor=0;        
	/**
	 * Raw General.getStatus of that general, or 0 if it was not found. Any positive value blocks
	 * the replace action coming from the detail page.
	 */
	private static int skillConfigGeneralStatus;      
	private static String[] skillConfigEffects;
	private static int[] skillConfigMoulues;
	
	
	/**
	 * True from REQ_SHUAIFU_INFO until RESP_SHUAIFU_INFO arrives; runRefreshInfo leaves the
	 * loading phase once it is false.
	 */
	private static boolean isReqShuaifu_info=false;
	/**
	 * Time of the last info request, taken from BaseUtil.getCurTime.
	 */
	public static long reqMansionBaseInfo_time;
	
	/**
	 * Request flags follow one pattern: the REQ method sets -1, and the RESP method sets 1 and
	 * stores the server result byte, where a negative result means failure.
	 */
	public static byte isReqShuaifu_set=0;
	public static int isReqShuaifu_set_Result=-1;
	
	/**
	 * Flag and result for the slot-unlock request; runMain consumes them while unlock_type is 3.
	 */
	private static byte reqShuaiwei_max=-1;
	private static int reqShuaiwei_max_result=-1;
	
	/**
	 * Shared by REQ_SHUAIFU_ADD_SP and REQ_SHUAIFU_ADD_SP_MAX and their replies, so a waiting
	 * state cannot tell which of the two replies arrived.
	 */
	private static byte isReqShuaifu_sp=-1;
	private static byte isReqShuaifu_Result=-1;
	

	//是否是主界面
	public static boolean getIsMain(){
		// Returns true only while the overview itself is showing, meaning the top phase is
		// STATUS_MAIN and mainStatus is MAINSTATUS_MAIN.
		boolean isMian=false;
		
		if(status==STATUS_MAIN){
			isMian=true;
		}
		
		if(isMian&&mainStatus>MAINSTATUS_MAIN){
			isMian=false;
		}
		
		if(isMian&&mainStatus==MAINSTATUS_MOULIE){
			if(moulueStatus==moulueStatus_up||moulueStatus==moulueStatus_sure||moulueStatus==moulueStatus_moulueshangxian){
				isMian=false;
			}
		}
		return isMian;
	}
	
	/**
	 * 初始化全部数据
	 */
	public static void init(int x, int y, int w, int h)
	{
		// Only stores the frame and starts loading; the layout is built later by initMain, once
		// the reply has filled the Mansion data.
		box_X=x;
		box_Y=y;
		box_W=w;
		box_H=h;
		initRefreshInfo();
		// Set after the request goes out, so that the first run call polls the connecting tip.
		status=STATUS_REFRESHIFO;
	}
	
	public static int run(int buttonSelect)
	{
		// Returns 0 when the screen should close, which happens when the loading tip is dismissed,
		// and -1 otherwise.
		if(status==STATUS_REFRESHIFO)
		{
			int re=runRefreshInfo();
			// 10 means the info reply has arrived, so the slot data and layout are built only now
			// and reflect the fresh Mansion data.
			if(re==10)
			{
				initMainData();
				initMain();
				status=STATUS_MAIN;
			}else if(re==0)
			{
				return 0;
			}
		}else if(status==STATUS_MAIN)
		{
			int re=runMain(buttonSelect);
			if(re==0)
			{
				return 0;
			}else if(re==1)
			{
				PageMain.invokeReturn();
			}
		}
		return -1;
	}
	
	public static void draw()
	{
		if(status==STATUS_REFRESHIFO)
		{
			drawRefreshInfo();
		}else if(status==STATUS_MAIN)
		{
			drawMain();
		}
	}
	
	//*********************************(RefreshInfo)***********************************************
	private static void initRefreshInfo()
	{
		// Queues the request first, then sets up the connecting tip with timeout re-prompts turned
		// off.
		REQ_SHUAIFU_INFO();
		String tempMsg=SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中",null);
		UtilAPI.initComConnectTip(tempMsg);
		UtilAPI.setIsTimeoutRetip(false);
		UtilAPI.setIsTip(false);
	}
	private static int runRefreshInfo()
	{
		// A non-negative tip result means the tip ended before the reply came, and run then closes
		// the screen. Otherwise this returns 10 once RESP_SHUAIFU_INFO has cleared the flag, and
		// -1 while still waiting.
		int re=UtilAPI.runComTip();
		if(re>=0)
		{
			return 0;
		}
		if(!isReqShuaifu_info)
		{
			return 10;
		}
		return -1;
	}
	private static void drawRefreshInfo()
	{
		UtilAPI.drawComTip();
	}
	//**************************(Main)*************************************************************
	public static void initMainData()
	{
		// Resets only the scroll position; initMain rebuilds the rest and keeps whatever offset is
		// stored here.
		horizonInfoPanelOffX = 0;
	}
	public static void initMain()
	{
		mainStatus=MAINSTATUS_MAIN;
		initCommanderMain();
	}
	private static int runMain(int buttonSelect)
	{
		if(mainStatus==MAINSTATUS_MAIN)
		{
			// runCommanderMain results map to pages: 1 the skill manager page, 2 moulue, 4 skill
			// config, 5 unlock dialog, 6 toggle the active flag, 8 the book factor page. The
			// general page is entered inside runCommanderMain itself.
			int re=runCommanderMain(buttonSelect);
			if(re==1)
			{
				PageMain.setStatus(PageMain.STATUS_SKILLMANAGER);
				BattleTacticsManager.init();
			}else if(re==2)
			{
				mainStatus=MAINSTATUS_MOULIE;
				initMoulueMain();
			}else if(re==4)
			{
				// The skill page opens for the slot's general with the slot's current skill
				// preselected in the list.
				initSkillConfig(generalIds[control_selectIdx], generalSkillIds[control_selectIdx]);
				mainStatus=MAINSTATUS_SKILL;
			}else if(re==5)
			{
				mainStatus=MAINSTATUS_UNLOCK;
				// The tip lists yushi, gold and return in that order, and the MAINSTATUS_UNLOCK
				// branch below treats result 0 as yushi, 1 as gold and 2 as return.
				String msg=SentenceExtraction.getSentenceByTitle(3274, "res_解锁帅位选择方式提示", new String[][]{{"黄金数", BattleTactics.getNextPosNeedGold()+""},{"玉石数", BattleTactics.getNextPosNeedYushi()+""}});
				UtilAPI.initTip(msg, new String[]{"unlockCommanderUseYushi", "unlockCommanderUseGold", UtilAPI.tipCommandReturn}, new short[]{12400, 12401, 2547}, new String[]{"使用玉石", "使用黄金","返回"}, 4);
				UtilAPI.setIsTip(false);
				unlock_type=0;
			}else if(re==6)
			{
				if(control_selectIdx<generalSkillIsActivitys.length)
				{
					// A slot in status 6, which initCommanderDatas assigns when the general's
					// expedition is in state 1, cannot be toggled. Otherwise the flag sent is the
					// inverse of the stored one, so a stored 1 sends false.
					if(generalStatus[control_selectIdx]==6)
					{
						String title="di_战斗状态无法配置";
						String msg=SentenceExtraction.getSentenceByTitle(3175, title, null);
						UtilAPI.initColorArrayFontTip(msg, 1);
					}else
					{
						int isActivity=0;
						if(generalSkillIsActivitys[control_selectIdx]==1)
						{
							isActivity=0;
						}else
						{
							isActivity=1;
						}
						setSingleActivity(control_selectIdx, isActivity==1);
					}
				}
			}else if(re==8)
			{
				PageMain.setStatus(PageMain.STATUS_SKILLBOOKFACTOR);
				BattleBookManager.init(0);
			}
		}else if(mainStatus==MAINSTATUS_GENERAL)
		{
			// Result 0 closes the general list unchanged. Result 1 sends the chosen general for
			// the current slot, and setSingleGeneral moves mainStatus to MAINSTATUS_SETPROCESS.
			int re=CommanderGeneral.runGeneralMain(UtilAPI.runButtonSelect());
			if(re==0)
			{
				mainStatus=MAINSTATUS_MAIN;
			}else if(re==1)
			{
				setSingleGeneral(control_selectIdx, CommanderGeneral.GetSelectGeneralId());
			}
		}else if(mainStatus==MAINSTATUS_SKILL)
		{
			int re = runSkillConfig(UtilAPI.runButtonSelect());
			if(re==0)
			{
				mainStatus=MAINSTATUS_MAIN;
				// Rebuilds the overview arrays from Mansion on the way back, because the skill
				// page may have changed data they depend on.
				initCommanderDatas();
			}else if(re==1)
			{
				short skillId=skillConfigIds[SKILLConfig_commandSelectIdx];
				setSingleSkill(control_selectIdx, skillId);
				// The arrays are re-read right away, before the reply arrives;
				// MAINSTATUS_SETPROCESS rebuilds them again through initMain once a successful
				// reply is in.
				initCommanderDatas();
			}else if(re==2)
			{
				if(SKILLConfig_commandSelectIdx>=0&&SKILLConfig_commandSelectIdx<skillConfigIds.length)
				{
					BattleTacticsDetail.Init(skillConfigIds[SKILLConfig_commandSelectIdx]);
					mainStatus=MAINSTATUS_SKILLDETAIL;
				}
			}
		}else if(mainStatus==MAINSTATUS_MOULIE)
		{
			int re=runMoulueMain(buttonSelect, true);
			if(re==0)
			{
				mainStatus=MAINSTATUS_MAIN;
			}
		}else if(mainStatus==MAINSTATUS_SETPROCESS)
		{
			//配置请求提示
			int re=UtilAPI.runComTip();
			// Two exits: when the tip finishes, the page returns to the overview without a
			// rebuild. A successful reply (flag 1 with result >= 0) rebuilds everything through
			// initMain, which also resets mainStatus.
			if(re>=0)
			{
				mainStatus=MAINSTATUS_MAIN;
			}
			if(isReqShuaifu_set==1&&isReqShuaifu_set_Result>=0)
			{
				initMain();
				mainStatus=MAINSTATUS_MAIN;
			}
		}else if(mainStatus==MAINSTATUS_UNLOCK)
		{
			int re=UtilAPI.runComTip();
			// Result 0 is the yushi choice while unlock_type is 0 and the confirm button on a
			// confirmation tip. With unlock_type 1 or 2 it queues the request; once the request is
			// in flight (3) it leaves the page.
			if(re==0)
			{
				if(unlock_type<3)
				{
					if(unlock_type==0)
					{
						String msg=SentenceExtraction.getSentenceByTitle(3273, "res_解锁帅位玉石提示", new String[][]{{"玉石数", BattleTactics.getNextPosNeedYushi()+""}});
						UtilAPI.initComBigTip(msg, 0);
						UtilAPI.setIsTip(false);
						unlock_type=2;
					}else
					{
						// type mirrors unlock_type, 1 for gold and 2 for yushi, the values
						// REQ_SHUAIFU_ADD_SHUAI_MAX expects.
						byte type=0;
						if(unlock_type==1)
						{
							type=1;
						}else if(unlock_type==2)
						{
							type=2;
						}
						// unlock_type 3 marks the request as in flight, so later tip results only
						// close the page while the reply check below keeps running each frame.
						unlock_type=3;
						REQ_SHUAIFU_ADD_SHUAI_MAX(type);
						String tempMsg=SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中",null);
						UtilAPI.initComConnectTip(tempMsg);
						UtilAPI.setIsTimeoutRetip(false);
						UtilAPI.setIsTip(false);
					}
				}else
				{
					mainStatus=MAINSTATUS_MAIN;
				}
			}else if(re==1)
			{
				// Result 1 is the gold choice on the first dialog and cancel on a confirmation
				// tip.
				if(unlock_type==0)
				{
					String msg=SentenceExtraction.getSentenceByTitle(3174, "res_解锁帅位提示", new String[][]{{"黄金数", BattleTactics.getNextPosNeedGold()+""}});
					UtilAPI.initComBigTip(msg, 0);
					UtilAPI.setIsTip(false);
					unlock_type=1;
				}else
				{
					mainStatus=MAINSTATUS_MAIN;
				}
			}else if(re==2)
			{
				mainStatus=MAINSTATUS_MAIN;
			}
			// The reply flag is consumed by resetting it to -1. On success initMain rebuilds the
			// overview with the new slot count and returns to it. On failure the reply handler has
			// already queued the server's message tip.
			if(unlock_type==3)
			{
				if(reqShuaiwei_max>0)
				{
					reqShuaiwei_max=-1;
					if(reqShuaiwei_max_result>=0)
					{
						initMain();
					}
				}
			}
		}else if(mainStatus==MAINSTATUS_SKILLDETAIL)
		{
			int re=BattleTacticsDetail.run();
			if(re==0)
			{
				mainStatus=MAINSTATUS_SKILL;
				// Rebuilds the list only when the detail page reports a change, for the general
				// and skill that page was showing.
				if(BattleTacticsDetail.GetIsNeedReset())
				{
					initSkillConfig(BattleTacticsDetail.GetUpGeneralId(),BattleTacticsDetail.GetSkillId());
				}
			}else if(re==100)//替换
			{
				short skillId=skillConfigIds[SKILLConfig_commandSelectIdx];
				// Replacement is refused while the configured general has any positive status;
				// otherwise the page returns to the overview and the request goes out.
				if(skillConfigGeneralStatus>0)
				{
					String title="di_战斗中不可换帅";
					String msg=SentenceExtraction.getSentenceByTitle(3193, title, null);
					UtilAPI.initColorArrayFontTip(msg, 1);
					
				}else
				{
					mainStatus=MAINSTATUS_MAIN;
					setSingleSkill(control_selectIdx, skillId);
				}
			}
		}else if(mainStatus==MAINSTATUS_BOOKFACTOR)
		{
			int re=BattleBookManager.run();
			if(re==0)
			{
				mainStatus=MAINSTATUS_MAIN;
				BattleBookManager.SetIsNeedUpdateBook(true);
			}
		}
		return -1;
	}
	private static void drawMain()
	{
		// Every sub-page except the book factor page is painted over the slot overview, so the
		// overview stays visible behind dialogs.
		if(mainStatus==MAINSTATUS_MAIN)
		{
			drawCommanderMain();
		}else if(mainStatus==MAINSTATUS_GENERAL)
		{
			drawCommanderMain();
			CommanderGeneral.drawGeneralMain();
		}else if(mainStatus==MAINSTATUS_SKILL)
		{
			drawCommanderMain();
			drawSkillConfig();
		}else if(mainStatus==MAINSTATUS_MOULIE)
		{
			drawCommanderMain();
			drawMoulueMain();
		}else if(mainStatus==MAINSTATUS_SETPROCESS)
		{
			drawCommanderMain();
			UtilAPI.drawComTip();
		}else if(mainStatus==MAINSTATUS_UNLOCK)
		{
			drawCommanderMain();
			UtilAPI.drawComTip();
		}else if(mainStatus==MAINSTATUS_SKILLDETAIL)
		{
			drawCommanderMain();
			BattleTacticsDetail.draw();
		}else if(mainStatus==MAINSTATUS_BOOKFACTOR)
		{
			BattleBookManager.draw();
		}
	}
	private static void initCommanderDatas()
	{
		// The slot count comes from BattleTactics.getLimitPosMax. Every slot starts locked with
		// ids of -1, and only the first Mansion.getGeneralIds().length slots are unlocked and
		// filled; a limit of 5 with 3 entries leaves slots 3 and 4 locked.
		int len=BattleTactics.getLimitPosMax();
		generalIds = new long[len];
		generalLocks=new boolean[len];
		generalStatus = new int[len];
		generalHeads=new short[len];
		generalNames=new String[len];
		generalLevels = new int[len];
		generalColors=new int[len];
		generalSkillIds = new short[len];
		generalSkillNames=new String[len];
		generalSkillHeads=new short[len];
		generalSkillStars=new short[len];
		generalSkillLevelUpStars=new short[len];
		generalSkillevels = new short[len];
		generalSkillIsActivitys = new byte[len];
		for(int i=0;i<len;i++)
		{
			//未解锁状态
			generalLocks[i]=true;
			generalIds[i]=-1;
			generalSkillIds[i]=-1;
		}
		long[] generals=Mansion.getGeneralIds();
		short[] skills=Mansion.getSkillIds();
		byte[] skillActivitys=Mansion.getIsSkillActivitys();
		int count=0;
		// The general, skill and activity arrays from Mansion are read at the same index, so the
		// skill and activity arrays must be at least as long as the general array.
		count=generals==null?0:generals.length;
		for(int i=0;i<count;i++)
		{
			long id=generals[i];
			short skillId=skills[i];
			byte skillActivity=skillActivitys[i];
			
			//配置战法信息
			int skillIdx=BattleTactics.getSkillIdx(skillId);
			// Level and lit-star count are known only for skills the player owns. For other skills
			// they stay 0 and drawControlSkill draws no level badge.
			if(skillIdx>=0)
			{
				//主帅战法处理
				generalSkillevels[i]=(short) BattleTactics.getSkillLevels(skillIdx);
				generalSkillLevelUpStars[i]=(short) BattleTactics.getSkillStars(skillIdx);
			}
			//配置主帅信息
			generalLocks[i]=false;
			generalIds[i]=id;
			int generalIdx=General.getIdx(0, id);
			if(generalIdx>=0)
			{
				generalNames[i]=General.getName(0, generalIdx);
				generalStatus[i] = General.getStatus(0, generalIdx);
				// A busy general whose expedition is in state 1 is recorded as status 6, the value
				// that blocks the active-flag toggle and the general change.
				if(generalStatus[i]>0)
				{
					int expeditionIdx=ArmyAction.getExpeditionIdxByGeneralId(id);
					if(expeditionIdx>=0)
					{
						if(ArmyAction.getExpeditionState(expeditionIdx)==1)
						{
							//修改主帅状态
							generalStatus[i]=6;
						}
					}
				}
				generalHeads[i]=General.getHead(0, generalIdx);
				generalLevels[i]=General.getLevel(0, generalIdx);
				generalColors[i]=General.getHeroNameColor(0, generalIdx);
			}else
			{
				// An unknown general keeps head, level and colour at 0, so it is drawn with the
				// first colour of the name table.
				generalNames[i]="未知将领";
			}
			
			//配置战法
			generalSkillIds[i]=skillId;
			int idx=BattleTacticsDef.getIdx(skillId);
			if(idx>=0)
			{
				generalSkillNames[i]=BattleTacticsDef.getNames(idx);
				generalSkillHeads[i]=BattleTacticsDef.getIcons(idx);
				generalSkillStars[i]=BattleTacticsDef.getStars(idx);
			}else
			{
				generalSkillNames[i]="未知战法";
			}
			generalSkillIsActivitys[i]=skillActivity;
		}
		// The marker reads the same skill and book tables, so it is refreshed together with the
		// slot data.
		initBattleTacticsRed();
	}
	/**
	 * 是否小红点
	 */
	public static void initBattleTacticsRed()
	{
		// Scans the sorted skill ids and stops at the first one that the books already held could
		// upgrade; skills with no definition are skipped.
		battleTacticsRed = false;
		short[] skillIds = BattleTacticsManager.getSortIds();
		int skillCount = skillIds==null?0:skillIds.length;
		for (int i=0; i<skillCount; i++) {
			int idx = BattleTactics.getSkillIdx(skillIds[i]);
			int defIdx = BattleTacticsDef.getIdx(skillIds[i]);
			if(defIdx<0){
				continue;
			}
			byte stars = BattleTacticsDef.getStars(defIdx);
			// For an owned skill the book cost is computed only when getSkillIsJinjie allows it.
			// For example, 3 stars with 1 lit asks getSkillUpNeedBookNum(3, 2); a cost of 10 with
			// 12 books held sets the marker, while a cost of 0 cannot set it.
			if(idx>=0){
				byte upStar = BattleTactics.getSkillStars(idx);
				boolean isCanStarUp = BattleTactics.getSkillIsJinjie(idx);
				short needBookNum = 0;
				if(isCanStarUp)
				{
					needBookNum = BattleTactics.getSkillUpNeedBookNum(stars,upStar+1);
				}
				short bookId = BattleTacticsDef.getNeedBooks(defIdx);
				if(bookId>=0){
					int bookIdx = BattleTactics.getBookIdx(bookId);
					if(bookIdx>=0){
						int bookNum = BattleTactics.getBookNums(bookIdx);
						if(needBookNum>0&&needBookNum<=bookNum){
							battleTacticsRed = true;
							return;
						}
					}
				}
			}else {
				// For a skill not yet owned, the books held are compared with the cost for star 0
				// of its star count.
				short bookId = BattleTacticsDef.getNeedBooks(defIdx);
				if(bookId>=0){
					int bookIdx = BattleTactics.getBookIdx(bookId);
					if(bookIdx>=0){
						int bookNum = BattleTactics.getBookNums(bookIdx);
						if(BattleTactics.getSkillUpNeedBookNum(stars,0)<=bookNum){
							battleTacticsRed = true;
							return;
						}
					}
				}
			}
		}
	}
	/**
	 * 刷帅:设置帅将
	 * @param idx 刷帅idx
	 * @param id 将领id
	 */
	private static void setSingleGeneral(int idx,long id)
	{
		if(idx>=0)
		{
			// The request carries the whole slot record, so the slot's current skill and active
			// flag are sent again together with the new general.
			REQ_SHUAIFU_SET_SHUAI(idx, generalSkillIds[idx], id, generalSkillIsActivitys[idx]==1);
			
			String msg=SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中",null);
			UtilAPI.initComConnectTip(msg);
			UtilAPI.setIsTimeoutRetip(false);
			UtilAPI.setIsTip(false);
			mainStatus=MAINSTATUS_SETPROCESS;
		}
	}
	/**
	 * 刷帅:设置战法
	 * @param idx 刷帅idx
	 * @param id 战法id
	 */
	public static void setSingleSkill(int idx,short id)
	{
		if(idx>=0)
		{
			// Sends the new skill together with the slot's current general and active flag.
			// skillConfig code calls this as well, so the connecting tip and MAINSTATUS_SETPROCESS
			// apply here too.
			REQ_SHUAIFU_SET_SHUAI(idx, id, generalIds[idx], generalSkillIsActivitys[idx]==1);
			String msg=SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中",null);
			UtilAPI.initComConnectTip(msg);
			UtilAPI.setIsTimeoutRetip(false);
			UtilAPI.setIsTip(false);
			mainStatus=MAINSTATUS_SETPROCESS;
		}
	}
	
	/**
	 * 刷帅:配置主动/被动
	 * @param idx 刷帅idx
	 * @param iswork 
	 */
	private static void setSingleActivity(int idx,boolean iswork)
	{
		// Toggling needs both a general (id > 0) and a skill (id >= 0). Otherwise a tip names what
		// is missing, checking the skill first.
		if(generalIds[idx]>0&&generalSkillIds[idx]>=0){
			REQ_SHUAIFU_SET_SHUAI(idx, generalSkillIds[idx], generalIds[idx], iswork);
			String msg=SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中",null);
			UtilAPI.initComConnectTip(msg);
			UtilAPI.setIsTimeoutRetip(false);
			UtilAPI.setIsTip(false);
			mainStatus=MAINSTATUS_SETPROCESS;
		}else {
			if(generalSkillIds[idx]<0){
				String msg=SentenceExtraction.getSentenceByTitle(3214, "di_战法未配置",null);
				UtilAPI.initColorArrayFontTip(msg, 1);
			}else if(generalIds[idx]<0){
				String msg=SentenceExtraction.getSentenceByTitle(3215, "di_未上阵帅",null);
				UtilAPI.initColorArrayFontTip(msg, 1);
			}
		}
	}
	
	/**
	 * 调兵界面
	 */
	private static void initCommanderMain()
	{
		main_selectIdx=-1;
		
		// The data is built first because the lock flags decide below which hit box each slot
		// gets.
		initCommanderDatas();
		
		int x;
		int y;
		int w;
		int h;
		
		//帅位图片
		int imageId = 12648;
		// The left image is placed 10 px in from the frame and centred vertically.
		w = BaseRes.getResWidth(imageId, 0);
		h = BaseRes.getResHeight(imageId, 0);
		x = box_X+10;
		y = box_Y+(box_H-h)/2;
		infoimageBox = new int[]{x,y,w,h};
		
		//谋略
		w=box_W-BaseRes.getResWidth(imageId, 0)-20;
		h=40;
		x=x+infoimageBox[2]+5;
		y=box_Y+box_H-h-5;
		moulueBox = new int[]{x,y,w,h};
		
		//帅位配置
		h=box_H-h-10;
		y=infoimageBox[1];
		controlBox = new int[]{x, y, w, h};
		
		
		int generalinfoBg = 12651;
		int generalinfoBg_w = BaseRes.getResWidth(generalinfoBg, 0);
		int generalinfoBg_h = BaseRes.getResHeight(generalinfoBg, 0);
		
		imageId=12649;
		int control_w = BaseRes.getResWidth(imageId, 0);
		int control_h = BaseRes.getResHeight(imageId, 0);
		// Slots run left to right from 5 px inside the strip, centred vertically. The general cell
		// ends 25 px above the slot's vertical middle and the skill cell starts 12 px below it,
		// both centred horizontally.
		int index_x = controlBox[0]+5;//帅间距
		int index_y = controlBox[1]+(controlBox[3]-control_h)/2;
		int index_generalx = index_x+(control_w-generalinfoBg_w)/2;
		int index_generaly = index_y+(control_h)/2-generalinfoBg_h-25;
		int index_skillx = index_x+(control_w-generalinfoBg_w)/2;
		int index_skilly = index_y+(control_h)/2+12;
		int temp_x = index_x;
		
		int len = BattleTactics.getLimitPosMax();
		controlInfoBox = new int[len][4];
		controlBtnPos = new int[len][2][4];
		for(int i=0;i<len;i++)
		{
			//标识
			controlInfoBox[i] = new int[]{index_x, index_y, control_w, control_h};
			
			int offset = 0;
			
			int general_w = generalinfoBg_w;
			int general_h = generalinfoBg_h;

			//主帅图片
			controlBtnPos[i][0] = new int[]{index_generalx+offset, index_generaly, general_w, general_h};
			//战法图片
			controlBtnPos[i][1] = new int[]{index_skillx+offset, index_skilly, general_w, general_h};
			// Each slot advances by control_w + 16, so slot i starts at 5 + i·(control_w + 16)
			// from the strip's left edge.
			index_x += control_w+3+13;
			index_generalx = index_x+(control_w-generalinfoBg_w)/2;
			index_skillx = index_x+(control_w-generalinfoBg_w)/2;
		}
		{
			//谋略页按钮
			int btnId = 8;
			// The skill button is right-aligned in the moulue strip with a 10 px margin and
			// centred vertically; the factor button sits 100 px to its left with the same height.
			int btnWidth = UtilAPI.getButtonWidth(btnId);
			int btnHeight = UtilAPI.getButtonHeight(btnId);
			
			int btnId1 = 49;
			int btnWidth1= UtilAPI.getButtonWidth(btnId1);
			UtilAPI.getButtonHeight(btnId1);
			
			int btnX = moulueBox[0]+moulueBox[2]-btnWidth-10;
			int btnY = moulueBox[1]+(moulueBox[3]-btnHeight)/2;
			skillBtnPos=new int[]{btnX,btnY,btnWidth,btnHeight};
			
			skillFactorBtnPos=new int[]{btnX-100,btnY,btnWidth1,btnHeight};
		}
		//开放按钮
		int btn_Count = generalLocks==null?0:generalLocks.length;
		int btnId = 12658;
		/*
		 * 修正“关闭”按钮的触屏范围
		 */
		int offSet = 16;
		int buttonWidth = BaseRes.getResWidth(btnId, 0);
		int buttonHeight = BaseRes.getResHeight(btnId, 0);
		controlActivityBtns = new int[btn_Count][4];
		int lockbtnId = 12650;
		int lockbtnWidth = BaseRes.getResWidth(lockbtnId, 0);
		int lockbtnHeight = BaseRes.getResHeight(lockbtnId, 0);
		controlActivityLockPoss = new int[btn_Count][4];
		for(int i=0;i<btn_Count;i++)
		{
			// Unlocked slots get a toggle hit box and locked slots a box over the whole slot; the
			// other array's entry for that slot stays all zeros.
			if(generalLocks[i]==false)
			{
				int infoW = controlInfoBox[i][2];
				int infoH = controlInfoBox[i][3];
				x=controlInfoBox[i][0]+(infoW-buttonWidth)/2;
				y=controlInfoBox[i][1]+infoH-buttonHeight-10-offSet/2;
				controlActivityBtns[i]=new int[]{x,y,buttonWidth,buttonHeight+offSet};
			}else
			{
				x=controlInfoBox[i][0];
				y=controlInfoBox[i][1];
				controlActivityLockPoss[i] = new int[]{x,y,controlInfoBox[i][2],controlInfoBox[i][3]};
			}
		}
		short[] vp = new short[]{(short)controlBox[0],(short)controlBox[1],(short)controlBox[2],(short)controlBox[3]};
		
		// Any panel left over from an earlier call is destroyed, then a new one is made with the
		// slot strip as its viewport.
		InfoPanelHorizon.destroy(commanderMansionHorizonInfoPanel);
		InfoPanelHorizon.newInfoPanel(commanderMansionHorizonInfoPanel,vp);
		// The content width is the total advance of all slots; for example 5 slots of 150 px give
		// 5 × 166 = 830.
		InfoPanelHorizon.setSize(commanderMansionHorizonInfoPanel, index_x-temp_x, vp[3]);
		InfoPanelHorizon.setOffX(commanderMansionHorizonInfoPanel,horizonInfoPanelOffX);
	}
	
	private static int runCommanderMain(int buttonSelect)
	{
		// The close control is checked every frame, before tips and before the two-phase input
		// below.
		if(valneRen.gameHD.UtilAPI.runCloseButton()==0)
		{
			PageMain.invokeReturn();
		}
		// While a tip is showing, only the tip receives input this frame.
		if(UtilAPI.isHaveTip())
		{
			UtilAPI.runComTip();
			return -1;
		} 
		InfoPanelHorizon.run(commanderMansionHorizonInfoPanel,3);
		if(buttonSelect==0)
		{
			// Press phase: the panel's current offset, element 4 of its position info, is saved
			// and then subtracted from every slot x below, so the hit boxes follow the scroll.
			short[] temp_pos = InfoPanelHorizon.getPosInfo(commanderMansionHorizonInfoPanel);
			short offset = temp_pos[4];
			horizonInfoPanelOffX = offset;
			main_selectIdx=0;
			// Buttons outside the strip are tested first. The slots are searched only when the
			// press is inside controlBox, so slots scrolled out of view cannot be hit.
			if(BaseInput.isPointAction(1, skillBtnPos[0], skillBtnPos[1], skillBtnPos[2], skillBtnPos[3]))
			{
				main_selectIdx=1;
				UtilAPI.initButtonSelect(skillBtnPos[0], skillBtnPos[1], skillBtnPos[2], skillBtnPos[3]);
			}else if(BaseInput.isPointAction(1, skillFactorBtnPos[0], skillFactorBtnPos[1], skillFactorBtnPos[2], skillFactorBtnPos[3]))
			{
				main_selectIdx=8;
				UtilAPI.initButtonSelect(skillFactorBtnPos[0], skillFactorBtnPos[1], skillFactorBtnPos[2], skillFactorBtnPos[3]);
			}else if(moulueAddBtnPos!=null&&BaseInput.isPointAction(1, moulueAddBtnPos[0], moulueAddBtnPos[1], moulueAddBtnPos[2], moulueAddBtnPos[3]))
			{
				main_selectIdx=2;
				UtilAPI.initButtonSelect(moulueAddBtnPos[0], moulueAddBtnPos[1], moulueAddBtnPos[2], moulueAddBtnPos[3]);
			}else if(valneRen.gameHD.UtilAPI.isPressingInfield(controlBox[0], controlBox[1], controlBox[2], controlBox[3]))
			{
				int count =controlActivityBtns==null?0:controlActivityBtns.length;
				for(int i=0;i<count;i++)
				{
					int x = controlActivityBtns[i][0]-offset;
					int y = controlActivityBtns[i][1];
					int w = controlActivityBtns[i][2];
					int h = controlActivityBtns[i][3];
					short[] temp_activityBtnPos = new short[]{(short)x,(short)y,(short)w,(short)h};
					
					x = controlActivityLockPoss[i][0]-offset;
					y = controlActivityLockPoss[i][1];
					w = controlActivityLockPoss[i][2];
					h = controlActivityLockPoss[i][3];
					short[] temp_activityLockPos = new short[]{(short)x,(short)y,(short)w,(short)h};
					// The locked-slot box is tested before the toggle box. The later loop over
					// controlBtnPos may overwrite main_selectIdx when the same press also lands on
					// a general or skill cell.
					if(BaseInput.isPointAction(1, temp_activityLockPos[0], temp_activityLockPos[1], temp_activityLockPos[2], temp_activityLockPos[3]))
					{
						control_selectIdx=i;
						main_selectIdx=5;
						UtilAPI.initButtonSelect(temp_activityLockPos[0], temp_activityLockPos[1], temp_activityLockPos[2], temp_activityLockPos[3]);
					}else if(BaseInput.isPointAction(1, temp_activityBtnPos[0], temp_activityBtnPos[1], temp_activityBtnPos[2], temp_activityBtnPos[3]))
					{
						control_selectIdx=i;
						main_selectIdx=6;
						UtilAPI.initButtonSelect(temp_activityBtnPos[0], temp_activityBtnPos[1], temp_activityBtnPos[2], temp_activityBtnPos[3]);
					}
				}
			}
			if(valneRen.gameHD.UtilAPI.isPressingInfield(controlBox[0], controlBox[1], controlBox[2], controlBox[3]))
			{
				int count =  controlBtnPos==null?0:controlBtnPos.length;
				for(int i=0;i<count;i++)
				{
					int count2 = controlBtnPos[i]==null?0:controlBtnPos[i].length;
					for(int j=0;j<count2;j++)
					{
						if(controlBtnPos[i][j]==null)
						{
							continue;
						}
						int x = controlBtnPos[i][j][0]-offset;
						int y = controlBtnPos[i][j][1];
						int w = controlBtnPos[i][j][2];
						int h = controlBtnPos[i][j][3];
						
						// In a locked slot the general and skill cells also lead to the unlock
						// dialog (5).
						if(BaseInput.isPointAction(1, x, y, w, h))
						{
							control_selectIdx=i;
							if(generalLocks[i]==false)
							{
								if(j==0)
								{
									main_selectIdx=3;
									UtilAPI.initButtonSelect(x, y, w, h);
								}else
								{
									main_selectIdx=4;
									UtilAPI.initButtonSelect(x, y, w, h);
								}
							}else
							{
								main_selectIdx=5;
								UtilAPI.initButtonSelect(x, y, w, h);
							}
						}
					}
				}
			}
		}
		// Release phase: it acts on the selection recorded at the press. Most results go back to
		// runMain, but the general page is opened here directly.
		if(buttonSelect==2)
		{
			if(main_selectIdx==1)
			{
				return 1;
			}else if(main_selectIdx==2)
			{
				//谋略配置
				return 2;
			}else if(main_selectIdx==3)
			{
				// Statuses 6, 1, 2 and 8 block changing the general; drawControlGeneral marks the
				// same statuses with a badge.
				if(generalStatus[control_selectIdx]==6||generalStatus[control_selectIdx]==1||generalStatus[control_selectIdx]==2
						||generalStatus[control_selectIdx]==8){
					String title="di_战斗中不可换帅";
					String msg=SentenceExtraction.getSentenceByTitle(3193, title, null);
					UtilAPI.initColorArrayFontTip(msg, 1);
				}else {
					//设置武将
					mainStatus=MAINSTATUS_GENERAL;
					CommanderGeneral.initGeneralMain(generalIds[control_selectIdx]);
				}
			}else if(main_selectIdx==4)
			{
				//设置战法
				return 4;
			}else if(main_selectIdx==5)
			{
				//开放
				return 5;
			}else if(main_selectIdx==6)
			{
				//主被动配置
				return 6;
			}else if(main_selectIdx==7)
			{
				return 7;
			}else if(main_selectIdx==8)
			{
				//专精
				return 8;
			}
		}
		return -1;
	}
	private static void drawCommanderMain() {
		//绘制主框
		int x,y,w,h;
		int font_h = UIHandler.FontH ;
		UtilAPI.drawBox(5,box_X, box_Y, box_W, box_H);
		
		int imageId;
		int framW,framH;
		//图片区域
		BaseRes.drawPng(12648, infoimageBox[0], infoimageBox[1], 0);;
		
		//绘制谋略
		UtilAPI.drawBox(5, moulueBox[0], moulueBox[1], moulueBox[2], moulueBox[3]);
		
		//绘制框
		int len = controlInfoBox.length;
		// The slot background image is centred in each slot using its width, stored in temp_h, and
		// its height.
		int temp_w = 6298;
		int temp_h = BaseRes.getResWidth(temp_w, 0);
		int temp_background_h = BaseRes.getResHeight(temp_w, 0);
		int temp_labelSid = 12658;
		int temp_labelSid2 = 12657;
		int temp_labelW = BaseRes.getResWidth(temp_labelSid, 0);
		int temp_labelH = BaseRes.getResHeight(temp_labelSid, 0);
		int temp_lockW = BaseRes.getResWidth(12650, 0);
		int temp_lcokH = BaseRes.getResHeight(12650, 0);
		// The offset is read from the panel each frame, and drawing is clipped to the strip so
		// slots are cut at its edges; the previous clip is restored after the loop.
		short offset = InfoPanelHorizon.getPosInfo(commanderMansionHorizonInfoPanel)[4];
		int[] clipValues = BasePaint.getClip();
		BasePaint.setClip(controlBox[0], controlBox[1], controlBox[2], controlBox[3]);
		for(int i=0;i<len;i++)
		{
			int infoW = controlInfoBox[i][2];
			int infoH = controlInfoBox[i][3];
			int x2 = controlInfoBox[i][0]-offset;
			BaseRes.drawPng(12649, x2, controlInfoBox[i][1] , 0);
			BaseRes.drawPng(temp_w, x2+(infoW-temp_h)/2, controlInfoBox[i][1]+(infoH-temp_background_h)/2, 0);
			int labelSid = temp_labelSid;
			// The label image switches with the slot's active flag; locked slots keep flag 0.
			if(generalSkillIsActivitys[i]==1)
			{
				labelSid = temp_labelSid2;
			}
			BaseRes.drawPng(labelSid, x2+(infoW-temp_labelW)/2, controlInfoBox[i][1]+infoH-temp_labelH-10, 0);
			for(int j=0;j<2;j++)
			{
				x=controlBtnPos[i][j][0]-offset;
				y=controlBtnPos[i][j][1];
				
				if(j==0)
				{
					//绘制主帅
					drawControlGeneral(generalIds[i],i, x, y, infoW, infoH);
				}else
				{
					//绘制战法
					drawControlSkill(i, x, y, infoW, infoH);
				}
			}
			// Locked slots are drawn over with a 50-alpha fill and a centred lock icon.
			if(generalLocks[i]==true)
			{
				BasePaint.fillAlphaRect(0, 50, x2, controlInfoBox[i][1] , infoW, infoH);
				int lock_x = x2+(infoW-temp_lockW)/2;
				int lock_y = controlInfoBox[i][1]+(infoH-temp_lcokH)/2;
				BaseRes.drawPng(12650, lock_x, lock_y, 0);
			}
		}
		BasePaint.setClip(clipValues[0], clipValues[1], clipValues[2], clipValues[3]);
		
		//绘制谋略值与按钮
		x=moulueBox[0];
		y=moulueBox[1];
		w=moulueBox[2];
		h=moulueBox[3];
		
		imageId = 12654;
		framW = BaseRes.getResWidth(imageId, 0);
		framH = BaseRes.getResHeight(imageId, 0);
		x=x+10;
		y=y+(h-framH)/2;
		String zhanFaDianText1 = SentenceExtraction.getSentenceByTitle(3176,"di_谋略值",null)+"：";
		int zhanFaDianText1Width = BasePaint.getStringWidth(zhanFaDianText1);
		int skill_exp = Mansion.getZhanfaSP();
		int skill_maxexp = Mansion.getZhanfaSPMax();
		String zhanFaDianText2 = skill_exp+"/"+skill_maxexp;
		int zhanFaDianText2Width = BasePaint.getStringWidth(zhanFaDianText2);
		BaseRes.drawPng(imageId, x, y, 0);;
		BasePaint.setColor(0xd3c9c9);
		BasePaint.drawString(zhanFaDianText1, x+framW, moulueBox[1]+(h-font_h)/2, 0);
		BasePaint.drawString(zhanFaDianText2, x+framW+zhanFaDianText1Width, moulueBox[1]+(h-font_h)/2, 0);
		int addbtnId1 = 10246;
		int addbtnId2 = 10247;
		int addbtnW = BaseRes.getResWidth(addbtnId1, 0);
		int addbtnH = BaseRes.getResHeight(addbtnId1, 0);
		// The add button is placed after the measured label and value texts, so its hit box is
		// stored here on every draw.
		int addbtn_x = x+framW+zhanFaDianText1Width+zhanFaDianText2Width+10;
		int addbtn_y = moulueBox[1]+(h-addbtnH)/2;
		int addbtnimageId = 0;
		if(main_selectIdx==2)
		{
			addbtnimageId = addbtnId2;
		}else
		{
			addbtnimageId = addbtnId1;
		}
		BaseRes.drawPng(addbtnimageId,addbtn_x, addbtn_y, 0);
		moulueAddBtnPos = new int[]{addbtn_x, addbtn_y, addbtnW, addbtnH};
		UtilAPI.drawButton(8, skillBtnPos[0], skillBtnPos[1], 12672, main_selectIdx==1?2:0);
		if(battleTacticsRed){
			int redIconId = 10691;
			int redW = BaseRes.getResWidth(redIconId, 0);
			int redH = BaseRes.getResHeight(redIconId, 0);
			// The marker is centred 65 px right of the skill button's left edge and 5 px below its
			// top edge.
			BaseRes.drawPng(redIconId, skillBtnPos[0]+(70-redW/2)-5, skillBtnPos[1]-redH/2+5, 0);
		}
		int bookId = 49;
		int btnTextId = 12737;
		UtilAPI.drawButton(skillFactorBtnPos[0], skillFactorBtnPos[1], bookId, skillFactorBtnPos[2], btnTextId, main_selectIdx==8);
	}
	private static void drawControlGeneral(long generalId,int i,int x,int y,int w,int h)
	{
		//////////////////////////////画主帅//////////////////////////
		String name = SentenceExtraction.getSentenceByTitle(3177, "di_挂帅", null);
		int headX = x;
		int headY = y;
		int headW = 0;
		int headH = 0;
		int level = -1;
		int textId = 0;
		int textIdWidth = 0;
		int textColor = 0xd3c9c9;
		int generalinfoBg = 12651;
		int generalinfoBg_h = BaseRes.getResHeight(generalinfoBg, 0);
		int bgW = BaseRes.getResWidth(generalinfoBg, 0);
		
		// A filled slot shows the general's head centred in the background cell, with the name
		// below it. An empty slot shows the background image and a prompt in a font 5 smaller.
		if(generalId>0)
		{
			//有武将时
			BasePaint.setFont(-1, UIHandler.comFontSize);
			textId = generalHeads[i];
			headW = BaseRes.getResWidth(textId, 0);
			headH = BaseRes.getResHeight(textId, 0);
			// The name colour comes from a five-entry table indexed by generalColors[i], so the
			// value is expected in 0..4.
			textColor = new int[]{0xd3c9c9,0xc2c900,0xca1919,0xa326a8,0xff6600}[generalColors[i]];
			name=generalNames[i];
			headX=x+(BaseRes.getResWidth(generalinfoBg, 0)-BaseRes.getResWidth(textId, 0))/2;
			headY=y+(generalinfoBg_h-BaseRes.getResHeight(textId, 0))/2;
			level=generalLevels[i];
		}else
		{
			BasePaint.setFont(-1, UIHandler.comFontSize-5);
			textId = generalinfoBg;
		}
		BasePaint.setColor(textColor);
		if(textId>0)
		{
			BaseRes.drawPng(textId, headX, headY, 0);;
			textIdWidth = BasePaint.getStringWidth(name);
			BasePaint.drawString(name, x+(bgW-textIdWidth)/2, (y+generalinfoBg_h-5), 0);
			if(level>0)
			{
				int numId = 6;
				// drawNum is called once without drawing to measure the width, then again to draw
				// the level right-aligned at the head's bottom-right corner.
				int levelStrW = UtilAPI.drawNum(numId, generalLevels[i], -1, 0, 0, false);
				int levelStrX=headX+headW-levelStrW;
				int levelStrY=headY+headH-UtilAPI.getNumH(numId);
				UtilAPI.drawNum(numId, generalLevels[i], -1, levelStrX, levelStrY, true);
			}
			// These are the statuses that block a general change in runCommanderMain; the badge is
			// centred on the head's top-left corner.
			if(generalStatus[i]==6||generalStatus[i]==6||generalStatus[i]==1
					||generalStatus[i]==2||generalStatus[i]==8){
				int statusimageId = 8220;
				int textH= BaseRes.getResHeight(statusimageId, 0);
				BaseRes.drawPng(statusimageId, headX-(BaseRes.getResWidth(statusimageId, 0)/2), headY-(textH/2), 0);
			}
		}
		BasePaint.resetDefaultFont();
	}
	private static void drawControlSkill(int i,int x,int y,int w,int h)
	{
		///////////////////////////画战法//////////////////////
		String name = SentenceExtraction.getSentenceByTitle(3178, "di_配置战法", null);
		int level = -1;
		int headX = x;
		int headY = y;
		int textId = 0;
		int textIdWidth = 0;
		int textColor = 0x00ffffff;
		long generalSkillId = -1;
		short stars = 0;//静态
		short levelUpStars = 0;//动态
		
		if(i>=0)
		{
			generalSkillId=generalSkillIds[i];
		}
		// A slot with skill id -1 shows the empty background and a prompt; an owned skill whose
		// icon is negative falls back to a default icon.
		if(generalSkillId>=0)
		{
			BasePaint.setFont(-1, UIHandler.comFontSize);
			//有数据时
			textId = generalSkillHeads[i];
			name = generalSkillNames[i];
			stars = generalSkillStars[i];
			levelUpStars=generalSkillLevelUpStars[i];
			if(textId<0)
			{
				textId = 12396;
			}
		}else
		{
			BasePaint.setFont(-1, UIHandler.comFontSize-2);
			textId = 12651;
		}
		BasePaint.setColor(textColor);
		if(textId>0)
		{
			int temp_w = 12651;
			int generalBg_w = BaseRes.getResWidth(temp_w, 0);
			int generalBg_h = BaseRes.getResHeight(temp_w, 0);
			headX = headX+(generalBg_w-BaseRes.getResWidth(textId, 0))/2;
			headY=headY+(generalBg_h-BaseRes.getResHeight(textId, 0))/2;
			BaseRes.drawPng(textId, headX, headY, 0);;
			textIdWidth = BasePaint.getStringWidth(name);
			BasePaint.drawString(name, x+(generalBg_w-textIdWidth)/2, y+generalBg_h, 0);
			if(stars>0)
			{
				int star = 931;//暗
				int levelup_star = 930;
				int Wstar_w = BaseRes.getResWidth(star, 0);
				int Wstar_h = BaseRes.getResHeight(star, 0);
				// Stars are drawn as a centred row above the cell, and the first levelUpStars of
				// them use the lit image. For example, 5 stars with 2 lit draw lit, lit, dim, dim,
				// dim starting at x + (bgW − 5·starW)/2.
				int starX = x+(generalBg_w-stars*Wstar_w)/2;
				int starY = y-Wstar_h+5;
				int count = stars;
				for (int j=0; j<count; j++) {
					int selectImageId = 0;
					if(j<levelUpStars)
					{
						selectImageId = levelup_star;
					}else
					{
						selectImageId = star;
					}
					BaseRes.drawPng(selectImageId, starX, starY, 0);
					starX += Wstar_w;
				}
			}
			if(generalSkillevels[i]>0)
			{
				int numId = 6;
				int skillLevelW = UtilAPI.drawNum(numId, generalSkillevels[i], -1, 0, 0, false);
				int skillLevelX = headX+BaseRes.getResWidth(textId, 0)-skillLevelW;
				int skillLevelY = headY+BaseRes.getResHeight(textId, 0)-UtilAPI.getNumH(numId);
				UtilAPI.drawNum(numId, generalSkillevels[i], -1, skillLevelX, skillLevelY, true);
			}
		}
		BasePaint.resetDefaultFont();
	}
	
	//************************(Moulue)************************************************************
	public static void initMoulueMain()
	{
		moulueStatus=moulueStatus_main;
		initMoulue();
	}
	public static int runMoulueMain(int buttonSelect,boolean isTipReset)
	{
		int re;
		if(moulueStatus==moulueStatus_main)
		{
			// runMoulue returns 0 to leave, 3 to fill up to the cap with gold, 4 to open the
			// exchange page and 5 to raise the cap.
			re=runMoulue(UtilAPI.runButtonSelect(), isTipReset);
			if(re==0)
			{
				return 0;
			}
			else if(re==3)
			{
				
				// The gold figure shown is the missing amount rounded up to a multiple of
				// getAddSPNeedGolds. With cap 300, current 125 and 10 per step, 175 is missing;
				// 175 % 10 = 5 rounds 17 up to 18, so 180 is shown next to 175.
				int knowMoule = Mansion.getZhanfaSP();
				int maxMoule = Mansion.getZhanfaSPMax();
				int needUseGold = BattleTactics.getAddSPNeedGolds();
				int needMoule = maxMoule-knowMoule;
				int isMod = needMoule%needUseGold==0?0:1;
				int needGole = needMoule/needUseGold;
				
				String str_maxsp=needMoule+"";
				String str_addneedgole = (needGole+isMod)*needUseGold+"";
				String msg1=SentenceExtraction.getSentenceByTitle(3211, "re_确定使用黄金增加谋略值",new String[][]{
						{"黄金数", str_addneedgole},
						{"谋略值", str_maxsp},});
				UtilAPI.initComBigTip(msg1, 0);
				moulueStatus=moulueStatus_moulueshangxian;
			}else if(re==4)
			{
				moulueStatus=moulueStatus_duihuanmoulue;
				initExchangeMain(0);
			}
			else if(re==5){
				// The raise-cap tip shows 100 as the increase and takes the gold cost from
				// getTishengSPNeedGolds.
				String msg1=SentenceExtraction.getSentenceByTitle(3213, "re_确定使用黄金增加谋略值上限",new String[][]{
						{"黄金数", BattleTactics.getTishengSPNeedGolds()+""},
						{"谋略值", 100+""},});
				UtilAPI.initComBigTip(msg1, 0);
				moulueStatus=moulueStatus_sure;
			}
		}
		else if(moulueStatus==moulueStatus_sure)
		{
			// On this confirmation tip, result 0 confirms and 1 cancels.
			re=UtilAPI.runComTip();
			if(re==1)
			{
				moulueStatus=moulueStatus_main;
			}
			else if(re==0){
				REQ_SHUAIFU_ADD_SP_MAX();
				String msg=SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中",null);
				UtilAPI.initComConnectTip(msg);
				UtilAPI.setIsTimeoutRetip(false);
				UtilAPI.setIsTip(false);
				moulueStatus=moulueStatus_up;
			}
		}
		else if(moulueStatus==moulueStatus_up){
			// Waiting state shared by the cap raise and the fill-up. The page returns when the tip
			// ends or a successful reply arrives, and the reply flag is reset to -1 once consumed.
			re=UtilAPI.runComTip();
			if(re>=0)
			{
				moulueStatus=moulueStatus_main;
			}
			if(isReqShuaifu_sp>0)
			{
				isReqShuaifu_sp=-1;
				if(isReqShuaifu_Result>=0)
				{
					moulueStatus=moulueStatus_main;
				}
			}
		}else if(moulueStatus==moulueStatus_moulueshangxian)
		{
			// Cancelling the fill-up tip switches to the exchange sub-state.
			re=UtilAPI.runComTip();
			if(re==1)
			{
				moulueStatus=moulueStatus_duihuanmoulue;
			}
			else if(re==0){
				int knowMoule = Mansion.getZhanfaSP();
				int maxMoule = Mansion.getZhanfaSPMax();
				// The gap is checked again at confirm time. When the value is already at the cap,
				// a plain message tip is shown instead, and the waiting state returns to the page
				// once that tip closes.
				if(maxMoule>knowMoule){
					// Sends the gap to the cap shown in the tip.
					REQ_SHUAIFU_ADD_SP(maxMoule-knowMoule, (byte) 1);
					String msg=SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中",null);
					UtilAPI.initComConnectTip(msg);
					UtilAPI.setIsTimeoutRetip(false);
					UtilAPI.setIsTip(false);
					moulueStatus=moulueStatus_up;
				} else {
					moulueStatus=moulueStatus_up;
					String msg=SentenceExtraction.getSentenceByTitle(3179, "di_谋略已满",null);
					UtilAPI.initComTip(msg);
					UtilAPI.setIsTip(false);
				}
			}
		}else if(moulueStatus==moulueStatus_duihuanmoulue){
			re=runExchangeMain(true);
			if(re==0)
			{
				moulueStatus=moulueStatus_main;
			}
		}
		return -1;
	}
	public static void drawMoulueMain()
	{
		if(moulueStatus==moulueStatus_main)
		{
			drawMoulue();
		}else if(moulueStatus==moulueStatus_up)
		{
			drawMoulue();
			UtilAPI.drawComTip();
		}else if(moulueStatus==moulueStatus_sure)
		{
			drawMoulue();
			UtilAPI.drawComTip();
		}else if(moulueStatus==moulueStatus_moulueshangxian)
		{
			// While the fill-up tip is open, the exchange page is drawn behind it.
			drawExchangeMain();
			UtilAPI.drawComTip();
		}else if(moulueStatus==moulueStatus_duihuanmoulue)
		{
			drawExchangeMain();
		}
	}
	
	//**********************(Exchange)*************************************************************************
	public static void initExchangeMain(int type)
	{
		// The exchange page first goes through MoneyDepartmentManager with argument 1. Its result
		// 1 builds the page and result 0 leaves it.
		MoneyDepartmentManager.init(1);
		status_exchange=status_exchange_reqprocess;
		exchangeMainType=type;
	}
	public static int runExchangeMain(boolean isTipReset)
	{
		int re=-1;
		if(status_exchange==status_exchange_main)
		{
			re=runExchange(isTipReset);
			if(re==0)
			{
				return 0;
			}else if(re==4)
			{
				// Confirm (4) does nothing at amount 0. Each path below only shows a confirmation
				// tip; the request is queued later by the tip-handling states.
				if(exchangeAdjustValue>0)
				{
					if(exchangeType==0)
					{
						if(exchangeLabelSel==0)
						{
							int value=exchangeAdjustValue;
							if(value>0)
							{
								// The fenglu cost is getMoulueNeedFenglu per unit; at 50 per unit,
								// choosing 12 shows 600.
								String msg=SentenceExtraction.getSentenceByTitle(3294, "re_确定使用俸禄兑换谋略值",new String[][]{{"fengluzhi", BattleTactics.getMoulueNeedFenglu()*value+""},{"shuzhi",value+""}});
								UtilAPI.initComBigTip(msg, 0);
								status_exchange=status_exchange_moulueUseGoldTip;
							}
						}else if(exchangeLabelSel==1)
						{
							//黄金兑换
							int knowMoule = Mansion.getZhanfaSP();
							int maxMoule = Mansion.getZhanfaSPMax();
							int needUseGold = BattleTactics.getAddSPNeedGolds();
							
							int maxValue = exchangeAdjustValue;
							// One gold buys 100 / getAddSPNeedGolds units, so the gold shown is
							// the amount divided by that and rounded up. With 20 per step one gold
							// gives 5 units, and 23 units show 4 + 1 = 5 gold.
							int value=100/BattleTactics.getAddSPNeedGolds();
							int isMod=maxValue%value==0?0:1;
							int needGole = maxValue/value+isMod;
							
							String str_sp=needGole+"";
							String str_maxsp=maxValue+"";
							String msg1=SentenceExtraction.getSentenceByTitle(3211, "re_确定使用黄金增加谋略值",new String[][]{
									{"黄金数", str_sp},
									{"谋略值", str_maxsp},});
							UtilAPI.initComBigTip(msg1, 0);
							status_exchange=status_exchange_moulueUseGoldTip;
						}
					}else if(exchangeType==1)//兑换经验
					{
						if(exchangeLabelSel==0)
						{
							int value=exchangeAdjustValue;
							if(value>0)
							{
								String msg=SentenceExtraction.getSentenceByTitle(3293, "re_确定使用俸禄兑换战法经验",new String[][]{{"fengluzhi", BattleTactics.getExpNeedFenglu()*value+""},{"shuzhi",value+""}});
								UtilAPI.initComBigTip(msg, 0);
								status_exchange=status_exchange_exp;
							}
						}else if(exchangeLabelSel==1)
						{
							//黄金兑换
							int knowMoule = Mansion.getZhanfaSP();
							int maxMoule = Mansion.getZhanfaSPMax();
							int needUseGold = BattleTactics.getAddSPNeedGolds();
							
							// For experience paid with gold, the tip shows the chosen amount as
							// experience and a tenth of it as gold, at least 1. Choosing 35 shows
							// 3 gold and choosing 7 shows 1 gold.
							int maxValue = exchangeAdjustValue*10;
							int isMod=maxValue%10==0?0:1;
							int needExp = maxValue/10+isMod;
							int needGole = exchangeAdjustValue/10;
							if(needGole<=0&&needExp>0){
								needGole = 1;
							}
							
							String msg=new StringBuffer().append("确定使用").append(needGole).append("黄金增加").append(needExp).append("战法经验").toString();
							UtilAPI.initComBigTip(msg, 0);
							status_exchange=status_exchange_exp;
						}
					}
				}
			}
		}else if(status_exchange==status_exchange_reqprocess)
		{
			re=MoneyDepartmentManager.run();
			if(re==0)
			{
				return 0;
			}else if(re==1)
			{
				// exchangeMainType only chooses the page variant here; any value other than 1
				// builds the SP variant.
				int type=0;
				if(exchangeMainType==1)
				{
					type=1;
				}
				initExchange(type);
				status_exchange=status_exchange_main;
			}
		}else if(status_exchange==status_exchange_reqsure)
		{
			// Waits for either the SP reply or the experience reply from CpBattleTactics. Each
			// success rebuilds the matching page variant, which also resets the slider amount.
			re=UtilAPI.runComTip();
			if(re==0)
			{
				status_exchange=status_exchange_main;
			}
			if(isReqShuaifu_sp>0)
			{
				isReqShuaifu_sp=-1;
				if(isReqShuaifu_Result>=0)
				{
					initExchange(0);
					status_exchange=status_exchange_main;
				}
			}
			if(CpBattleTactics.GetIsReqAddExp_zhanfa()>0){
				if(CpBattleTactics.GetIsReqAddExp_zhanfa_result()==0){
					initExchange(1);
					status_exchange=status_exchange_main;
				}
			}
		}else if(status_exchange==status_exchange_exp)
		{
			// The type byte is 2 on the fenglu tab and 1 on the gold tab, for both SP and
			// experience. The fenglu path goes back through the money-department step, which
			// rebuilds the page on its result 1; the gold path waits in reqsure.
			re=UtilAPI.runComTip();
			if(re==1)
			{
				status_exchange=status_exchange_main;
			}
			else if(re==0){
				status_exchange=status_exchange_reqprocess;
				if(exchangeLabelSel==0)
				{
					int value=exchangeAdjustValue;
					if(value>0)
					{
						String msg=SentenceExtraction.getSentenceByTitle(219, "di_请求中",null);
						UtilAPI.initComConnectTip(msg);
						if(exchangeMainType==0)
						{
							REQ_SHUAIFU_ADD_SP(exchangeAdjustValue, (byte) 2);
						}else if(exchangeMainType==1)
						{
							CpBattleTactics.REQ_SHUAIFU_ADD_EXP_MAX(exchangeAdjustValue, (byte) 2);
						}
						status_exchange=status_exchange_reqprocess;
						UtilAPI.setIsTip(false);
					}
				}else
				{
					int value=exchangeAdjustValue;
					if(value>0)
					{
						String msg=SentenceExtraction.getSentenceByTitle(219, "di_请求中",null);
						UtilAPI.initComConnectTip(msg);
						if(exchangeMainType==0)
						{
							REQ_SHUAIFU_ADD_SP(exchangeAdjustValue, (byte) 1);
						}else if(exchangeMainType==1)
						{
							CpBattleTactics.REQ_SHUAIFU_ADD_EXP_MAX(exchangeAdjustValue, (byte) 1);
						}
						status_exchange=status_exchange_reqsure;
						UtilAPI.setIsTip(false);
					}
				}
			}
		}else if(status_exchange==status_exchange_moulueUseGoldTip){
			re=UtilAPI.runComTip();
			if(re==1)
			{
				status_exchange=status_exchange_main;
			}
			else if(re==0){
				// The cap is checked again at confirm time. The gold tab sends the amount with
				// type 1 and waits in moulueUseGoldProcess; the fenglu tab sends type 2 and waits
				// in reqsure. When the value is already full, a message tip is shown instead.
				int knowMoule = Mansion.getZhanfaSP();
				int maxMoule = Mansion.getZhanfaSPMax();
				if(maxMoule>knowMoule){
					int value=exchangeAdjustValue;
					if(exchangeLabelSel==1){
						REQ_SHUAIFU_ADD_SP(value, (byte) 1);
						String msg=SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中",null);
						UtilAPI.initComConnectTip(msg);
						UtilAPI.setIsTimeoutRetip(false);
						UtilAPI.setIsTip(false);
						status_exchange=status_exchange_moulueUseGoldProcess;
					}else{
						if(value>0)
						{
							String msg=SentenceExtraction.getSentenceByTitle(219, "di_请求中",null);
							UtilAPI.initComConnectTip(msg);
							if(exchangeMainType==0)
							{
								REQ_SHUAIFU_ADD_SP(exchangeAdjustValue, (byte) 2);
							}else if(exchangeMainType==1)
							{
								CpBattleTactics.REQ_SHUAIFU_ADD_EXP_MAX(exchangeAdjustValue, (byte) 2);
							}
							status_exchange=status_exchange_reqsure;
							UtilAPI.setIsTip(false);
						}
					}
				} else {
					status_exchange=status_exchange_moulueUseGoldProcess;
					String msg=SentenceExtraction.getSentenceByTitle(3179, "di_谋略已满",null);
					UtilAPI.initComTip(msg);
					UtilAPI.setIsTip(false);
				}
			}
		}else if(status_exchange==status_exchange_moulueUseGoldProcess){
			//谋略点使用黄金购买请求
			re=UtilAPI.runComTip();
			// The page returns when the tip ends or a successful reply arrives; on success
			// initExchange(0) also resets the amounts.
			if(re>=0)
			{
				status_exchange=status_exchange_main;
			}
			if(isReqShuaifu_sp>0)
			{
				isReqShuaifu_sp=-1;
				if(isReqShuaifu_Result>=0)
				{
					status_exchange=status_exchange_main;
					initExchange(0);
				}
			}
		}
		return -1;
	}
	public static void drawExchangeMain()
	{
		if(status_exchange==status_exchange_main)
		{
			drawExchange();
		}else if(status_exchange==status_exchange_reqprocess)
		{
			MoneyDepartmentManager.draw();
		}else if(status_exchange==status_exchange_reqsure)
		{
			drawExchange();
			UtilAPI.drawComTip();
		}else if(status_exchange==status_exchange_exp)
		{
			drawExchange();
			UtilAPI.drawComTip();
		}else if(status_exchange==status_exchange_moulueUseGoldTip)
		{
			drawExchange();
			UtilAPI.drawComTip();
		}else if(status_exchange==status_exchange_moulueUseGoldProcess)
		{
			drawExchange();
			UtilAPI.drawComTip();
		}
	}
	public static void initExchange(int type)
	{
		// Return and confirm sit on the shared button row. The list area lies inside the shared
		// frame, the info box overlaps its bottom 10 px, and the slider is inset 80 px from each
		// side of the list.
		int imageId = 40;
		int btnWidth = UtilAPI.getButtonWidth(imageId);
		int btnHeight = UtilAPI.getButtonHeight(imageId);
		exchangeReturnPos = new short[]{(short)(UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-UtilAPI.getButtonWidth(17)),(short)UIHandler.NewBtnY,(short)btnWidth,(short)btnHeight,(short)imageId};
		exchangeSurePos = new short[]{(short)(UIHandler.NewSUIMainBakPos[0]+15),(short)UIHandler.NewBtnY,(short)btnWidth,(short)btnHeight,(short)imageId};
		exchangeBtnSel=-1;
		
		int x = UIHandler.NewSUIMainBakPos[0]+3;
		int y = UIHandler.NewSUIMainBakPos[4]+5;
		int w = UIHandler.NewSUIMainBakPos[2]-6;
		int h = UIHandler.NewSUIMainBakPos[5]-80;
		exchangeListPoss = new short[]{(short)(x+5),(short)y,(short)(w-10),(short)h};
		exchangeShowInfoPos = new short[]{(short) (exchangeListPoss[0]-5),(short) (exchangeListPoss[1]+exchangeListPoss[3]-10), (short) (exchangeListPoss[2]+5*2), 85};
		exchangeLoadingPos = new short[]{(short)(exchangeListPoss[0]+80),(short)(exchangeListPoss[1]+exchangeListPoss[3]-50),(short)(exchangeListPoss[2]-80*2),40};
		int temp_btnWidth = 120;
		int temp_btnHeiht = 35;
		exchangeLabelFengluPos = new short[]{(short)(x+70),(short)(y+10),(short)temp_btnWidth,(short)temp_btnHeiht};
		exchangeLabelGoldPos = new short[]{(short)(x+w-70-temp_btnWidth),(short)(y+10),(short)temp_btnWidth,(short)temp_btnHeiht};
		exchangeType=type;
		// The default amount is one gold's worth for the chosen type, 100 / getAddEXPNeedGolds or
		// 100 / getAddSPNeedGolds; at 20 per step that gives 5. Both tabs start from it because
		// the temp copy takes the same value.
		exchangeAdjustValue = 1;
		
		if(exchangeType==1){
			exchangeAdjustValue=100/BattleTactics.getAddEXPNeedGolds();
		}else if(exchangeType==0){
			exchangeAdjustValue=100/BattleTactics.getAddSPNeedGolds();
		}
		exchangeTempAdjustValue=exchangeAdjustValue;
	}
	
	public static int runExchange(boolean isTipReset)
	{
		int re=-1;
		// The shared return control leaves the page with 0 before any other input is handled.
		if(UIHandler.runNewSUIReturn(isTipReset)==0)
		{
			return 0;
		}
		int buttonSelect=UtilAPI.runButtonSelect();
		if(buttonSelect==0)
		{
			exchangeBtnSel=0;
			// Each button press records its code and ends the frame, so the slider is only handled
			// for presses that missed all buttons.
			if(BaseInput.isPointerAction(1, exchangeReturnPos[0], exchangeReturnPos[1], exchangeReturnPos[2], exchangeReturnPos[3]))
			{
				UtilAPI.initButtonSelect(exchangeReturnPos[0], exchangeReturnPos[1], exchangeReturnPos[2], exchangeReturnPos[3]);
				exchangeBtnSel=1;
				return -1;
			}else if(BaseInput.isPointerAction(1, exchangeSurePos[0], exchangeSurePos[1], exchangeSurePos[2], exchangeSurePos[3]))
			{
				UtilAPI.initButtonSelect(exchangeSurePos[0], exchangeSurePos[1], exchangeSurePos[2], exchangeSurePos[3]);
				exchangeBtnSel=4;
				return -1;
			}else if(BaseInput.isPointerAction(1, exchangeLabelFengluPos[0], exchangeLabelFengluPos[1], exchangeLabelFengluPos[2], exchangeLabelFengluPos[3])){
				UtilAPI.initButtonSelect(exchangeLabelFengluPos[0], exchangeLabelFengluPos[1], exchangeLabelFengluPos[2], exchangeLabelFengluPos[3]);
				exchangeBtnSel=5;
				return -1;
			}else if(BaseInput.isPointerAction(1, exchangeLabelGoldPos[0], exchangeLabelGoldPos[1], exchangeLabelGoldPos[2], exchangeLabelGoldPos[3])){
				UtilAPI.initButtonSelect(exchangeLabelGoldPos[0], exchangeLabelGoldPos[1], exchangeLabelGoldPos[2], exchangeLabelGoldPos[3]);
				exchangeBtnSel=6;
				return -1;
			}
			
			//滑动
			int x = exchangeLoadingPos[0]-50;
			int w = exchangeLoadingPos[2]+50*2;
			int k=Hubu.departmentMoney/100;
			int maxValue=0;
			if(exchangeType==1)
			{
				// Experience maximum: the fenglu tab allows departmentMoney / 1000 capped by
				// getRemainExp, and the gold tab allows ten per gold on at most 1000 gold. Both
				// are then capped by the room left below getZhanfaExpMax, or set to 0 when there
				// is none.
				k=Hubu.departmentMoney/1000;
				int remainExpValue = Mansion.getRemainExp();
				if(exchangeLabelSel==1)
				{
					k=BaseMath.min(1000, (int)Player.getGold())*10;
					remainExpValue=k;
				}
				maxValue=BaseMath.min(k, remainExpValue);
				int max_exp_value=(int)(Mansion.getZhanfaExpMax()-Mansion.getZhanfaExp());
				if(maxValue>max_exp_value)
				{
					if(max_exp_value>=0)
					{
						maxValue=max_exp_value;
					}else{
						maxValue=0;
					}
				}
			}else
			{
				// SP maximum: the fenglu tab allows departmentMoney / 100 capped by getRemainSP,
				// and the gold tab allows the whole gold count. Both are then capped by the gap to
				// getZhanfaSPMax, or set to 0 when the value is above the cap.
				int remainSPValue = Mansion.getRemainSP();
				if(exchangeLabelSel==1)
				{
					k=(int)Player.getGold();
					remainSPValue=k;
				}
				int knowMoule = Mansion.getZhanfaSP();
				int maxMoule = Mansion.getZhanfaSPMax();
				int max_moule=BaseMath.min(k, remainSPValue);
				int need_add_moule=maxMoule-knowMoule;
				if(need_add_moule>=0)
				{
					maxValue = BaseMath.min(max_moule, need_add_moule);
				}else{
					maxValue = 0;
				}
			}
			// Both a fresh press (action 1) and action 8 move the slider, so it follows the
			// pointer while it is held.
			if(BaseInput.isPointerAction(1, x, exchangeLoadingPos[1], w, exchangeLoadingPos[3])||BaseInput.isPointerAction(8, x, exchangeLoadingPos[1], w, exchangeLoadingPos[3]))
			{
				int px = BaseInput.getPointX();
				int loading_x=px-exchangeLoadingPos[0];
				if(loading_x>0&&loading_x<exchangeLoadingPos[2])
				{
					// The amount is proportional to the press position: a maximum of 200 on a 160
					// px bar pressed 40 px in gives 200 × 40 / 160 = 50.
					exchangeAdjustValue=(int)((long)(maxValue*loading_x)/exchangeLoadingPos[2]);
					
				}else if(loading_x<=0)
				{
					exchangeAdjustValue=0;
				}else if(loading_x>=exchangeLoadingPos[2])
				{
					exchangeAdjustValue=maxValue;
				}
				// On the gold tab the amount snaps down to whole gold: with 5 units per gold, 53
				// becomes 50.
				if(exchangeType==1)
				{
					if(exchangeLabelSel == 1)
					{
						int adjustbl = 100/BattleTactics.getAddEXPNeedGolds();
						exchangeAdjustValue=exchangeAdjustValue/adjustbl*adjustbl;
					}
				}else
				{
					if(exchangeLabelSel == 1)
					{
						int adjustbl = 100/BattleTactics.getAddSPNeedGolds();
						exchangeAdjustValue=exchangeAdjustValue/adjustbl*adjustbl;
					}
				}
			}
		}
		// Release: 1 leaves the page. The tab buttons change exchangeLabelSel and swap the stored
		// amounts only when the tab actually changes, so each tab keeps its own amount; the
		// pressed code is returned for runExchangeMain.
		if(buttonSelect==2)
		{
			if(exchangeBtnSel==1)
			{
				return 0;
			}else if(exchangeBtnSel==2||exchangeBtnSel==3||exchangeBtnSel==4||exchangeBtnSel==5||exchangeBtnSel==6)
			{
				int tempLabelIdx=exchangeLabelSel;
				if(exchangeBtnSel==5){
					exchangeLabelSel = 0;
				}else if(exchangeBtnSel==6){
					exchangeLabelSel = 1;
				}
				if(tempLabelIdx!=exchangeLabelSel){
					if(exchangeBtnSel==5||exchangeBtnSel==6){
						int temp=exchangeTempAdjustValue;
						exchangeTempAdjustValue=exchangeAdjustValue;
						exchangeAdjustValue=temp;
					}
				}
				return exchangeBtnSel;
			}
		}
		return re;
	}
	
	public static void drawExchange()
	{
		int font_h = UIHandler.FontH;
		int backImage = 12831;
		if(exchangeType==1)
		{
			backImage = 12830;
		}
		// The background and the icon beside the title depend on exchangeType.
		UIHandler.drawNewSecondUI((short)backImage);
		
		UtilAPI.drawButton(exchangeReturnPos[0], exchangeReturnPos[1], exchangeReturnPos[4], exchangeReturnPos[2], 2547, exchangeBtnSel==1);
		UtilAPI.drawButton(exchangeSurePos[0], exchangeSurePos[1], exchangeSurePos[4],exchangeSurePos[2], 2570, exchangeBtnSel==4);
		
		int selectImageId=22;
		if(exchangeLabelSel==0)
		{
			selectImageId=16;
		}
		int x;
		int y;
		int w=exchangeLabelFengluPos[2];
		int h=exchangeLabelFengluPos[3];
		UtilAPI.drawBox(selectImageId,exchangeLabelFengluPos[0], exchangeLabelFengluPos[1], w,h);
		{
			String name = SentenceExtraction.getSentenceByTitle(3295, "di_俸禄兑换", null);
			int nameW=BasePaint.getStringWidth(name);
			int naemH= BasePaint.getFontHeight();
			String str=name;
			UtilAPI.drawString(str, exchangeLabelFengluPos[0]+(w-nameW)/2,exchangeLabelFengluPos[1]+(h-naemH)/2,0,0x00ffffff);
		}
		
		selectImageId=22;
		if(exchangeLabelSel==1)
		{
			selectImageId=16;
		}
		w=exchangeLabelGoldPos[2];
		h=exchangeLabelGoldPos[3];
		UtilAPI.drawBox(selectImageId,exchangeLabelGoldPos[0], exchangeLabelGoldPos[1], w,h);

		{
			//黄金兑换
			String name = SentenceExtraction.getSentenceByTitle(3296, "di_黄金兑换", null);
			int nameW=BasePaint.getStringWidth(name);
			int naemH= BasePaint.getFontHeight();
			String str=name;
			UtilAPI.drawString(str, exchangeLabelGoldPos[0]+(w-nameW)/2,exchangeLabelGoldPos[1]+(h-naemH)/2,0,0x00ffffff);
		}
		
		
		BasePaint.setColor(0x00ffff00);
		int knowMoule = Mansion.getZhanfaSP();
		int maxMoule = Mansion.getZhanfaSPMax();
		String strTitle=SentenceExtraction.getSentenceByTitle(3220, "di_谋略当前", null);
		String str_Know_Moule_Title="";
		int strTitleW = 0;
		str_Know_Moule_Title = strTitle+SentenceExtraction.getSentenceByTitle(3176,"di_谋略值",null)+"："+knowMoule+"/"+maxMoule;
		int simageId = 12654;
		if(exchangeType==1){
			str_Know_Moule_Title = strTitle+SentenceExtraction.getSentenceByTitle(3157,"di_战法经验",null)+"："+Mansion.getZhanfaExp();
			simageId = 12655;
		}
		strTitleW= BasePaint.getStringWidth(str_Know_Moule_Title);
		int swidth= BaseRes.getResWidth(simageId, 0);
		int sheight= BaseRes.getResHeight(simageId, 0);
		int simageX=exchangeListPoss[0]+(exchangeListPoss[2]-swidth-strTitleW)/2;
		int simageY=exchangeListPoss[1]+60;
		
		BaseRes.drawPng(simageId, simageX, simageY, 0);
		BasePaint.drawString(str_Know_Moule_Title, exchangeListPoss[0]+(exchangeListPoss[2]-swidth-strTitleW)/2+swidth+10, simageY+(sheight-font_h)/2, 0);
		
		BasePaint.setColor(0xd3c9c9);
		int generalNameTextX=0;
		int generalNameTextY=0;
		
		int fengluHave=Hubu.departmentMoney;
		generalNameTextY=exchangeListPoss[1]+120;
		generalNameTextX=exchangeListPoss[0]+70;
		// On the gold tab the held amount shown, and used for the maximum below, is the player's
		// gold.
		if(exchangeLabelSel==1)
		{
			fengluHave = (int)Player.getGold();
		}
		String str_Remain_fenglu=SentenceExtraction.getSentenceByTitle(3218, "di_今日已兑换谋略值",null);
		if(exchangeType==1){
			str_Remain_fenglu=SentenceExtraction.getSentenceByTitle(3272, "di_今日已兑换战法经验值",null);
		}
		str_Know_Moule_Title=SentenceExtraction.getSentenceByTitle(3217, "di_剩余俸禄",null);
		if(exchangeLabelSel==1)
		{
			str_Know_Moule_Title="剩余黄金：";
		}
		int reaminSPValue = Mansion.getRemainSP();
		int zhfaSP=Mansion.getZhanfaSPToday();
		
		int reaminEXPValue =Mansion.getRemainExp();
		int zhanfaEXP=Mansion.getZhanfaExpToday();
		
		String strRemainValue=str_Know_Moule_Title+fengluHave;
		int remainValueW= BasePaint.getStringWidth(strRemainValue+"");
		BasePaint.drawString(strRemainValue+",", generalNameTextX, generalNameTextY, 0);
		
		String strToday=str_Remain_fenglu+zhfaSP;
		if(exchangeType==1){
			strToday=str_Remain_fenglu+zhanfaEXP;
		}
		strTitleW= BasePaint.getStringWidth(strToday);
		BasePaint.drawString(strToday, exchangeListPoss[0]+(exchangeListPoss[2]-strTitleW)/2, generalNameTextY-30, 0);
		int strTitleW2 = 0;
		// On the fenglu tab with nothing left for today, a red message replaces the amount box and
		// slider.
		if(reaminSPValue==0&&exchangeType==0&&exchangeLabelSel==0||reaminEXPValue==0&&exchangeType==1&&exchangeLabelSel==0){
			BasePaint.setColor(16711680);
			String str=SentenceExtraction.getSentenceByTitle(3223, "di_今日兑换已满",null);
			strTitleW2 = BasePaint.getStringWidth(str);
			BasePaint.drawString(str, exchangeShowInfoPos[0]+(exchangeShowInfoPos[2]-strTitleW2)/2, exchangeListPoss[1]+155, 0);
		}else{
			str_Know_Moule_Title=SentenceExtraction.getSentenceByTitle(3221, "di_选择兑换谋略值",null);
			if(exchangeType==1){
				str_Know_Moule_Title=SentenceExtraction.getSentenceByTitle(3219, "di_选择兑换战法经验",null);
			}
			strTitleW2= BasePaint.getStringWidth(str_Know_Moule_Title);
			BasePaint.drawString(str_Know_Moule_Title, exchangeListPoss[0]+80+remainValueW, generalNameTextY, 0);
			int bgImageW = 100;
			int bgImageH = 35;
			int bgImageX = exchangeShowInfoPos[0]+(exchangeShowInfoPos[2]-bgImageW)/2;
			int bgImageY = generalNameTextY+BasePaint.getFontHeight()+5;
			BasePaint.setColor(0);
			BasePaint.fillRect(bgImageX, bgImageY, bgImageW, bgImageH);
			
			BasePaint.setColor(0xd3c9c9);
			// needMoule repeats runExchange's maximum for the current tab and type. The chosen
			// amount is clamped to it on every draw, so a drop in funds or room lowers the amount
			// on the next frame.
			int needMoule=0;
			if(exchangeType==1)
			{
				int remainEXPValue = Mansion.getRemainExp();
				if(exchangeLabelSel==1){
					needMoule = BaseMath.min(1000, (int)Player.getGold())*10;
				}else{
					needMoule = BaseMath.min(fengluHave/1000, remainEXPValue);
				}
				int max_exp_value=(int)(Mansion.getZhanfaExpMax()-Mansion.getZhanfaExp());
				if(needMoule>max_exp_value)
				{
					if(max_exp_value>=0)
					{
						needMoule=max_exp_value;
					}else{
						needMoule=0;
					}
				}
			}else
			{
				int needMouleValue = Mansion.getRemainSP();
				if(exchangeLabelSel==0)
				{
					needMoule = BaseMath.min(fengluHave/100, needMouleValue);
				}else
				{
					needMoule = (int)Player.getGold();
				}
				if(maxMoule-knowMoule>=0){
					needMoule=BaseMath.min(needMoule, maxMoule-knowMoule);
				}else{
					needMoule=0;
				}
			}
			if(needMoule==0){
				exchangeAdjustValue = 0;
			}
			if(exchangeAdjustValue>needMoule)
			{
				exchangeAdjustValue = needMoule;
				// On the gold tab, a clamped amount below one gold's worth becomes 0.
				if(exchangeLabelSel == 1)
				{
					int adjustbl = 0;
					if(exchangeType==0){
						adjustbl = 100/BattleTactics.getAddSPNeedGolds();
					}else if(exchangeType==1){
						adjustbl = 100/BattleTactics.getAddEXPNeedGolds();
					}
					if(exchangeAdjustValue<adjustbl){
						exchangeAdjustValue=0;
					}
				}
			}
			String need = exchangeAdjustValue+"/"+needMoule;
			int txtW = BasePaint.getStringWidth(need);
			BasePaint.drawString(need, bgImageX+(bgImageW-txtW)/2, bgImageY+(bgImageH-BasePaint.getFontHeight())/2, 0);
			
			x = exchangeLoadingPos[0];
			y = exchangeLoadingPos[1]-10;
			w = exchangeLoadingPos[2];
			h = exchangeLoadingPos[3];
			{
				int loadingBg = 8176;
				int btnXw = BaseRes.getResWidth(loadingBg, 0);
				int btnXh = BaseRes.getResHeight(loadingBg, 0);
				int v = 50;
				// needMoule is raised to 1 only for the percentage, to avoid dividing by zero. For
				// example 50 of 200 gives 25, and the thumb is centred at 25 % of the bar width.
				if(needMoule==0)
				{
					needMoule=1;
				}
				v = (exchangeAdjustValue*100)/needMoule;
				if(v>100)
				{
					v=100;
				}
				UtilAPI.drawLoading2(x, y+h/3, w, v, 2);
				BaseRes.drawPng(loadingBg, x+(w*v/100)-btnXw/2, y+(h-btnXh)/2+1, 0);
			}
		}
		//绘制说明
		BasePaint.setColor(0xd3c9c9);
		int useFengLuAddMoule = BattleTactics.getMoulueNeedFenglu();
		int upFenglyDaysNum = BattleTactics.getMoulueUpFengluDays();
		String str = SentenceExtraction.getSentenceByTitle(3216, "re_谋略兑换说明",new String[][]{{"俸禄数", useFengLuAddMoule+""},{"谋略数", upFenglyDaysNum+""}});
		int strL=BasePaint.getStringWidth(str);
		
		x=exchangeShowInfoPos[0];
		y=exchangeShowInfoPos[1];
		w=exchangeShowInfoPos[2];
		h=exchangeShowInfoPos[3];
		
		// labelW and labelH are reused as the x and y where the explanation text starts inside the
		// info box.
		int labelW=strL;
		labelW=x+(w-labelW/2)/2+20;
		int labelH=BasePaint.getFontHeight()*3;
		labelH=y+(h-labelH)/2;
		
		if(exchangeType==1){
			str = SentenceExtraction.getSentenceByTitle(3234, "di_战法经验用于升级",null);
			strL=BasePaint.getStringWidth(str);
			UtilAPI.drawBox(7, exchangeShowInfoPos[0], exchangeShowInfoPos[1], exchangeShowInfoPos[2], h);
		}else{
			UtilAPI.drawBox(7, exchangeShowInfoPos[0], exchangeShowInfoPos[1], exchangeShowInfoPos[2], exchangeShowInfoPos[3]);
		}
		if(exchangeLabelSel==0){
			if(exchangeType==1){
				int getEXPNeedFenglu = BattleTactics.getExpNeedFenglu();
				int getEXPNums = 1;
				int maxHaveExpNum = Mansion.getZhanfaExpToday()+Mansion.getRemainExp();
				String useEXP = str+"\n"+SentenceExtraction.getSentenceByTitle(3271, "re_俸禄可兑换战法经验",new String[][]{{"俸禄数", getEXPNeedFenglu+""},{"经验数", getEXPNums+""},{"经验上限", maxHaveExpNum+""}});
				str = useEXP+"\n"+SentenceExtraction.getSentenceByTitle(3233, "re_可拥有战法经验上限",new String[][]{{"经验上限", 100+""}});
			}
			BasePaint.drawStringRect(str, labelW, labelH, labelW, labelH, w, h);
		}else{
			String useGold = SentenceExtraction.getSentenceByTitle(3231, "re_黄金兑换谋略值",new String[][]{{"黄金数", 1+""},{"谋略数", (100/BattleTactics.getAddSPNeedGolds())+""}});
			strL=BasePaint.getStringWidth(useGold);
			
			if(exchangeType==0&&exchangeLabelSel==1){
				labelW=exchangeShowInfoPos[0]+15;
			}
			if(exchangeType==1&&exchangeLabelSel==1){
				String useEXP=  SentenceExtraction.getSentenceByTitle(3234, "di_战法经验用于升级",null);
				String getEXPNeedGold = SentenceExtraction.getSentenceByTitle(3232, "re_黄金兑换战法经验值",new String[][]{{"黄金数", 1+""},{"战法数", (10)+""}});
				useGold = useEXP+"\n"+getEXPNeedGold+"\n"+SentenceExtraction.getSentenceByTitle(3233, "re_可拥有战法经验上限",new String[][]{{"经验上限", 100+""}});
			}
			BasePaint.drawStringRect(useGold, labelW, labelH, labelW, labelH, w, h);
		}
	}
	
	//**************************(Moule)************************************************************
	private static void initMoulue()
	{
		int imageId = 40;
		int btnWidth = UtilAPI.getButtonWidth(imageId);
		int btnWidth2 = UtilAPI.getButtonWidth(41);
		int btnHeight = UtilAPI.getButtonHeight(imageId);
		// Return sits on the right of the shared button row, exchange at its left edge and the cap
		// button in its centre.
		moulue_return = new short[]{(short)(UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-UtilAPI.getButtonWidth(17)),(short)UIHandler.NewBtnY,(short)btnWidth,(short)btnHeight,(short)imageId};
		moulue_duihuanmoulue = new short[]{(short)UIHandler.NewSUIMainBakPos[0],(short)UIHandler.NewBtnY,(short)btnWidth2,(short)btnHeight,41};
		moulue_upBtn = new short[]{(short)(UIHandler.NewSUIMainBakPos[0]+(UIHandler.NewSUIMainBakPos[2]-btnWidth2)/2),(short)UIHandler.NewBtnY,(short)btnWidth2,(short)btnHeight,41};
		moulue_btnSel = -1;
		
		int x = UIHandler.NewSUIMainBakPos[0]+3;
		int y = UIHandler.NewSUIMainBakPos[4]+5;
		int w = UIHandler.NewSUIMainBakPos[2]-6;
		int h = UIHandler.NewSUIMainBakPos[5]-80;
		moulueListPos = new short[]{(short)(x+5),(short)y,(short)(w-10),(short)h};
		// The info box lies 5 px below the list and is 70 px tall; the add buttons are placed
		// inside it.
		moulueShowInfoPos = new short[]{(short) (moulueListPos[0]-5),(short) (moulueListPos[1]+moulueListPos[3]+5), (short) (moulueListPos[2]+5*2), 70};
		
		moulueType = 0;
		int initMaxValue = BattleTactics.getInitSPMaxUps();
		int skillMaxValue = Mansion.getZhanfaSPMax();
		int skillValue = Mansion.getZhanfaSP();
		// moulueType: a cap still equal to getInitSPMaxUps gives 2, or 3 when the value is full; a
		// raised cap gives 0, or 1 when full. For example, initial cap 100, cap 100 and value 40
		// give case 2.
		if(initMaxValue==skillMaxValue)
		{
			if(skillValue==skillMaxValue)
			{
				moulueType = 3;
			}else
			{
				moulueType = 2;
			}
		}else
		{
			if(skillValue==skillMaxValue)
			{
				moulueType =1;
			}
		}
		
		int btnWidth3 = 40;
		int btnWidth4 = 100;
		int buttonX = moulueShowInfoPos[0]+55;
		int buttonY = moulueShowInfoPos[1]+(moulueShowInfoPos[3]-btnWidth3)/2;
		moulue_AddBtn = new short[]{0,0,0,0};
		moulue_AddBtnLow = new short[]{0,0,0,0};
		// Case 0 places both add buttons, case 1 only moulue_AddBtn (centred) and case 2 only
		// moulue_AddBtnLow (centred); every other box stays all zeros.
		if(moulueType==0)
		{
			moulue_AddBtn = new short[]{(short)buttonX,(short)buttonY,(short)btnWidth4,(short)btnWidth3};
			moulue_AddBtnLow = new short[]{(short)(moulueShowInfoPos[0]+moulueShowInfoPos[2]-15-btnWidth4),(short)buttonY,(short)btnWidth4,(short)btnWidth3};
		}else if(moulueType==1)
		{
			int x1 = moulueShowInfoPos[0]+(moulueShowInfoPos[2]-btnWidth4)/2;
			moulue_AddBtn = new short[]{(short)x1,(short)buttonY,(short)btnWidth4,(short)btnWidth3};
		}else if(moulueType==2)
		{
			int x1 = moulueShowInfoPos[0]+(moulueShowInfoPos[2]-btnWidth4)/2;
			moulue_AddBtnLow = new short[]{(short)x1,(short)buttonY,(short)btnWidth4,(short)btnWidth3};
		}
	}
	private static int runMoulue(int buttonSelect,boolean isTipReset)
	{
		int re = -1;
		// The shared return control leaves with 0 before the two-phase input.
		if(UIHandler.runNewSUIReturn(isTipReset)==0)
		{
			return 0;
		}
		// Return and exchange are tested first. moulue_AddBtn and the cap button are tested only
		// in cases 0 and 1, and moulue_AddBtnLow only in cases 0 and 2.
		if(buttonSelect==0)
		{
			moulue_btnSel=0;
			if(BaseInput.isPointerAction(1, moulue_return[0], moulue_return[1], moulue_return[2], moulue_return[3]))
			{
				UtilAPI.initButtonSelect(moulue_return[0], moulue_return[1], moulue_return[2], moulue_return[3]);
				moulue_btnSel = 1;
				return -1;
			}else if(BaseInput.isPointerAction(1, moulue_duihuanmoulue[0], moulue_duihuanmoulue[1], moulue_duihuanmoulue[2], moulue_duihuanmoulue[3]))
			{
				UtilAPI.initButtonSelect(moulue_duihuanmoulue[0], moulue_duihuanmoulue[1], moulue_duihuanmoulue[2], moulue_duihuanmoulue[3]);
				moulue_btnSel = 4;
				return -1;
			}else if(moulueType==0||moulueType==1)
			{
				if(BaseInput.isPointerAction(1, moulue_AddBtn[0],moulue_AddBtn[1],moulue_AddBtn[2],moulue_AddBtn[3]))
				{
					UtilAPI.initButtonSelect(moulue_AddBtn[0],moulue_AddBtn[1],moulue_AddBtn[2],moulue_AddBtn[3]);
					moulue_btnSel = 2;
					return -1;
				}else if(BaseInput.isPointerAction(1, moulue_upBtn[0], moulue_upBtn[1], moulue_upBtn[2], moulue_upBtn[3])){
					UtilAPI.initButtonSelect(moulue_upBtn[0], moulue_upBtn[1], moulue_upBtn[2], moulue_upBtn[3]);
					moulue_btnSel = 5;
					return -1;
				}
			}
			if(moulueType==0||moulueType==2)
			{
				if(BaseInput.isPointerAction(1, moulue_AddBtnLow[0],moulue_AddBtnLow[1],moulue_AddBtnLow[2],moulue_AddBtnLow[3]))
				{
					UtilAPI.initButtonSelect(moulue_AddBtnLow[0],moulue_AddBtnLow[1],moulue_AddBtnLow[2],moulue_AddBtnLow[3]);
					moulue_btnSel = 3;
					return -1;
				}
			}
		}else if(buttonSelect==2)
		{
			if(moulue_btnSel==1)
			{
				return 0;
			}else if(moulue_btnSel==2||moulue_btnSel==3||moulue_btnSel==4||moulue_btnSel==5)
			{
				return moulue_btnSel;
			}
		}
		return re;
	}
	private static void drawMoulue()
	{
		int font_h = UIHandler.FontH;
		UIHandler.drawNewSecondUI((short)12677);
		
		
		UtilAPI.drawButton(moulue_return[0], moulue_return[1], moulue_return[4], moulue_return[2], 2547, moulue_btnSel==1);
		UtilAPI.drawButton(moulue_duihuanmoulue[0], moulue_duihuanmoulue[1], moulue_duihuanmoulue[4], moulue_duihuanmoulue[2], 12824, moulue_btnSel==4);
		
		int knowMoule = Mansion.getZhanfaSP();
		int maxMoule = Mansion.getZhanfaSPMax();
		String str=SentenceExtraction.getSentenceByTitle(3176, "di_谋略值",null)+"："+knowMoule+"/"+maxMoule;
		int strL=BasePaint.getStringWidth(str);
		BasePaint.setColor(0x00ffff00);
		{
			int imageId = 12654;
			int simageW = BaseRes.getResWidth(imageId, 0);
			int simageH = BaseRes.getResHeight(imageId, 0);
			// The icon and the value text are centred together, 50 px below the top of the list.
			int sx = moulueListPos[0]+(moulueListPos[2]-strL-simageW)/2;
			int sy = moulueListPos[1]+50;
			BaseRes.drawPng(imageId, sx, sy, 0);
			BasePaint.drawString(str, sx+simageW+10, sy+(simageH-font_h)/2, 0);
		}
		{
			int strW = 235;
			int x=moulueListPos[0]+(moulueListPos[2]-strW)/2;
			int y=moulueListPos[1]+50+font_h+10;
			// The bar fill is the value as a percentage of the cap, clamped to 100; 125 of 300
			// gives 41.
			int v = knowMoule*100/maxMoule;
			if(v>100)
			{
				v=100;
			}
			UtilAPI.drawLoading2(x, y, strW, v, 0);
		}
		{
			//描述
			BasePaint.setColor(0xd3c9c9);
			str=SentenceExtraction.getSentenceByTitle(3180, "di_谋略值补充说明",null);
			int x=moulueListPos[0]+10;
			int y=moulueListPos[1]+50+font_h+10+30;
			BasePaint.drawStringRect(str, x, y, x, y, moulueListPos[2]-20, moulueListPos[1]+moulueListPos[3]-y);
		}
		{
			int imageId = 10373;
			int w = BaseRes.getResWidth(imageId, 0);
			int h = BaseRes.getResHeight(imageId, 0);
			
			// The cap button is drawn only in cases 0 and 1, the same cases in which runMoulue
			// tests it.
			if(moulueType==0||moulueType==1)
			{
				UtilAPI.drawButton(moulue_upBtn[0], moulue_upBtn[1], moulue_upBtn[4], moulue_upBtn[2], 10532, moulue_btnSel==5);
			}
		}
	}
	
	
	//*****************(Skill)******************************************
	private static void initskillConfigData(long generalUpId,short skillConfigId)
	{
		//数据初始化
		short[] ids = BattleTactics.getSkillSortIds(skillConfigId);
		int len=ids==null?0:ids.length;
		skillConfigIds=new short[len];
		skillConfigNames=new String[len];
		skillConfigIcons=new short[len];
		skillConfigStars=new short[len];
		skillConfigLevelUpStars=new short[len];
		skillConfigLevels=new short[len];
		skillConfigIsSelects=new boolean[len];
		skillConfigIsFights=new boolean[len];
		skillConfigEffects=new String[len];
		skillConfigMoulues = new int[len];
		
		//数据组装
		int[] nameColors = new int[]{0xd3c9c9,0xc2c900,0xca1919,0xa326a8,0xff6600};
		int generalIdx=0;
		for(int i=0;i<len;i++)
		{
			skillConfigIds[i]=ids[i];
			skillConfigEffects[i]="";
			short skillId=ids[i];
			int idx=BattleTacticsDef.getIdx(skillId);
			if(idx>=0)
			{
				skillConfigNames[i]=BattleTacticsDef.getNames(idx);
				skillConfigIcons[i]=BattleTacticsDef.getIcons(idx);
				skillConfigStars[i]=BattleTacticsDef.getStars(idx);
				skillConfigIsSelects[i]=false;
				skillConfigIsFights[i]=false;
				
				// Level, effect text and cost are filled only for owned skills. A level of 0 is
				// looked up as level 1 for the effect and cost.
				int defIdx=BattleTactics.getSkillIdx(skillId);
				if(defIdx>=0)
				{
					skillConfigLevelUpStars[i]=(short) BattleTactics.getSkillStars(defIdx);
					skillConfigLevels[i]=(short) BattleTactics.getSkillLevels(defIdx);
					short lv = skillConfigLevels[i];
					if(lv==0)
					{
						lv=1;
					}
					skillConfigEffects[i] = BattleTacticsDef.getLevelEffectDecs(skillId, lv);
					skillConfigMoulues[i] = BattleTacticsDef.getLevelNeedSPs(idx, lv);
					
					skillConfigIsSelects[i] = Mansion.GetIsSkillUp(skillId);
					// A skill counts as in battle when the general holding it is busy and that
					// general's expedition is in state 1, the same check that initCommanderDatas
					// uses.
					long generalId = Mansion.getGeneralIdBySkill(skillId);
					if(generalId>0)
					{
						generalIdx=General.getIdx(0, generalId);
						if(generalIdx>=0)
						{
							int genStatus = General.getStatus(0, generalIdx);
							if(genStatus>0)
							{
								int expedition = ArmyAction.getExpeditionIdxByGeneralId(generalId);
								if(expedition>=0)
								{
									if(ArmyAction.getExpeditionState(expedition)==1)
									{
										//修改主帅状态
										genStatus=6;
									}
								}
							}
							skillConfigIsFights[i] = genStatus==6;
						}
					}
				}
				if(skillConfigIcons[i]<0)
				{
					skillConfigIcons[i]=12634;
				}
			}
		}
		
		
		//当前帅将
		byte isCan = 0;
		// The title shows the general's name followed by its soldier type in angle brackets, or a
		// fallback text when no soldier name is found. An unknown general leaves an empty name,
		// colour 0 and status 0, but the id is still stored.
		if(generalUpId>0)
		{
			generalIdx = General.getIdx(0, generalUpId);
			if(generalIdx>=0)
			{
				skillConfigGeneralStatus=General.getStatus(0, generalIdx);
				
				skillConfiggeneralUpName=General.getName(0, generalIdx);
				long armys = General.getArmys(0, generalIdx);
				String name = Soldier.getName(Army.getSoldierType(armys));
				if(name==null)
				{
					name = SentenceExtraction.getSentenceByTitle(30, "di_未配兵", null);
				}
				
				skillConfiggeneralUpName = skillConfiggeneralUpName + "<" + name + ">";
				
				skillConfiggeneralUpId = generalUpId;
				skillConfiggeneralUpColor=nameColors[General.getHeroNameColor(0, generalIdx)];
				isCan = 1;
			}
		}
		if(isCan==0)
		{
			skillConfigGeneralStatus = 0;
			skillConfiggeneralUpName="";
			skillConfiggeneralUpId = generalUpId;
			skillConfiggeneralUpColor=0;
		}
	}
	
	private static void initSkillConfigDecEffect(){
		// Rebuilt on every selection change. The scrolling effect panel sits below the heading
		// line of the info box, and its content height is the wrapped height of the selected
		// skill's effect text at the panel width.
		InfoPanel.destroy(SKILLConfig_EFFECTINFOPANEL);
		int temp = BasePaint.getFontHeight()+5;
		int x = skillConfigShowInfoPos[0]+15;
		int y = skillConfigShowInfoPos[1]+temp;
		int w = skillConfigShowInfoPos[2]-15;
		int h = skillConfigShowInfoPos[3]-temp-8;
		short[] temp_pos = new short[]{(short)x, (short)y, (short)w, (short)h};
		InfoPanel.newInfoPanel(SKILLConfig_EFFECTINFOPANEL, temp_pos);
		w=temp_pos[2];
		
		String str = "";
		if(SKILLConfig_commandSelectIdx>=0&&SKILLConfig_commandSelectIdx<skillConfigMoulues.length)
		{
			str=skillConfigEffects[SKILLConfig_commandSelectIdx];
		}
		int effectH = UtilAPI.getStringInRectHeight(str, w);
		InfoPanel.setSize(SKILLConfig_EFFECTINFOPANEL, w, effectH);
	}
	
	/**
	 * 战法配置
	 * @param generalUpId 当前配置的将领id
	 */
	public static void initSkillConfig(long generalUpId,short skillConfigId)
	{
		initskillConfigData(generalUpId,skillConfigId);
		
		int btnId = 40;
		int btnWidth = UtilAPI.getButtonWidth(btnId);
		int btnHeight = UtilAPI.getButtonHeight(btnId);
		// Return sits on the right of the shared button row and configure on its left, both using
		// the same button image.
		skillConfigSkilldetail_return = new short[]{(short)(UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-UtilAPI.getButtonWidth(17)),(short)UIHandler.NewBtnY,(short)btnWidth,(short)btnHeight,(short)btnId};
		skillConfigSkilldetail_skillConfig = new short[]{(short)(UIHandler.NewSUIMainBakPos[0]+10),(short)UIHandler.NewBtnY,(short)btnWidth,(short)btnHeight,(short)btnId};
		skillConfigMain_btnSel=-1;
		
		//////////////////////////////////////////////////////////////////////
		//已装备战法
		int xx = UIHandler.NewSUIMainBakPos[0]+3;
		int yy = UIHandler.NewSUIMainBakPos[4]+5;
		int ww = UIHandler.NewSUIMainBakPos[2]-6;
		int hh = 40;
		skillConfigTitlePos = new short[]{(short)xx,(short)yy,(short)ww,(short)hh};
		//战法列表
		{
			int xsp = UIHandler.NewSUIMainBakPos[0]+3;
			int ysp = yy+hh;
			int wsp = UIHandler.NewSUIMainBakPos[2]-6;
			int hsp = UIHandler.NewSUIMainBakPos[5]-100-hh;
			skillConfigListPos = new short[]{(short)(xsp+5),(short)ysp,(short)(wsp-10),(short)hsp};
		}
		
		{//显示信息
			int interval = skillConfigListPos[1]+skillConfigListPos[3];
			// The info box starts 5 px below the list and is 90 px tall.
			skillConfigShowInfoPos = new short[]{skillConfigListPos[0],(short)(interval+5),skillConfigListPos[2],90};
		}
		
		{
			//详情按钮
			int btytW = 30;
			int btytH = BasePaint.getFontHeight();
			// The detail link is placed 40 px in from the info box's right edge, one font line
			// high.
			skillConfigSkillDetail_btn = new short[]{(short)(skillConfigShowInfoPos[0]+skillConfigShowInfoPos[2]-40),(short)(skillConfigShowInfoPos[1]+3),(short)btytW,(short)btytH};
		}
		
		//设置战法
		int count = skillConfigIds==null?0:skillConfigIds.length;
		int w=56;
		int h=56;
		SKILLConfig_commandSelectIdx=0;
		String commandPre="SKILLConfig_command";
		//清空表
		CommandList.destroy(SKILLConfig_COMMMAND, true);
		//清空
		InfoPanel.destroy(SKILLConfig_INFOPANEL);
		//初始化命令池
		skillConfigCol=4;
		// Rows round up: 9 skills at 4 per row give 2 + 1 = 3 rows.
		skillConfigRow=count/skillConfigCol+(count%skillConfigCol==0? 0:1);
		{
			for(int i=0;i<count;i++)
			{
				Command.newCmd(commandPre+i, w, h);
			}
		}
		
		{
			int stringH = BasePaint.getFontHeight();
			int sants = 10;
			int rowY=5;
			int len=skillConfigRow;
			// The scroll height is 5 plus one row height (56 + font height + 20) per row; with a
			// 20 px font, 3 rows give 5 + 3 × 96 = 293.
			int ttH=h + stringH+sants*2;
			rowY+=len*ttH;
			InfoPanel.newInfoPanel(SKILLConfig_INFOPANEL, skillConfigListPos);
			InfoPanel.setSize(SKILLConfig_INFOPANEL, skillConfigListPos[2], rowY);
		}
		// The grid positions set here are only initial. drawSkillConfig recomputes each command's
		// position on every frame from its row and the scroll, and the hit tests use those
		// positions.
		if(CommandList.newCmdGroup(SKILLConfig_COMMMAND)==0)
		{
			int x = skillConfigListPos[0];
			int y = skillConfigListPos[1];
			x = x+35;
			int temph=0;
			for(int i=0;i<count;i++)
			{
				if(i>0)
				{
					if((i%skillConfigCol)==0)
					{
						temph=(count/skillConfigCol);
						x = skillConfigListPos[0]+35;
					}else
					{
						x+=w+38;
					}
				}
				CommandList.addGroupCmd(SKILLConfig_COMMMAND, commandPre+i, x, temph*(h+30)+y);
			}
		}
		{
			int skillConfigId_Id=skillConfigId;
			// Preselects the slot's current skill when its id is positive; otherwise the first
			// entry stays selected.
			if(skillConfigId_Id>0)
			{
				int len = skillConfigIds==null?0:skillConfigIds.length;
				for(int i=0;i<len;i++)
				{
					if(skillConfigIds[i]==skillConfigId_Id)
					{
						SKILLConfig_commandSelectIdx=i;
						break;
					}
				}
			}
		}
		// Built last because it reads the selection chosen above.
		initSkillConfigDecEffect();
	}
	
	/**
	 * 战法配置
	 * @param buttonSelect
	 */
	public static int runSkillConfig(int buttonSelect)
	{
		// The shared return control leaves through PageMain.invokeReturn rather than through a
		// result code.
		if(UIHandler.runNewSUIReturn()==0)
		{
			PageMain.invokeReturn();
		}
		
		// Both panels run every frame so the list and the effect text can scroll.
		InfoPanel.run(SKILLConfig_INFOPANEL,3);
		InfoPanel.run(SKILLConfig_EFFECTINFOPANEL,3);
		if(buttonSelect==0)
		{
			skillConfigMain_btnSel=0;
			
			// Cleared on every press; set to 1 only when the command list reports a cell press.
			SKILLConfig_commandMainIdx = 0;
			if(BaseInput.isPointerAction(1, skillConfigSkilldetail_return[0], skillConfigSkilldetail_return[1], skillConfigSkilldetail_return[2], skillConfigSkilldetail_return[3]))
			{
				UtilAPI.initButtonSelect(skillConfigSkilldetail_return[0], skillConfigSkilldetail_return[1], skillConfigSkilldetail_return[2], skillConfigSkilldetail_return[3]);
				skillConfigMain_btnSel=1;
				return -1;
			}else if(BaseInput.isPointerAction(1, skillConfigSkilldetail_skillConfig[0], skillConfigSkilldetail_skillConfig[1], skillConfigSkilldetail_skillConfig[2], skillConfigSkilldetail_skillConfig[3]))
			{
				UtilAPI.initButtonSelect(skillConfigSkilldetail_skillConfig[0], skillConfigSkilldetail_skillConfig[1], skillConfigSkilldetail_skillConfig[2], skillConfigSkilldetail_skillConfig[3]);
				skillConfigMain_btnSel=2;
				return -1;
			}else if(BaseInput.isPointerAction(1, skillConfigSkillDetail_btn[0], skillConfigSkillDetail_btn[1], skillConfigSkillDetail_btn[2], skillConfigSkillDetail_btn[3]))
			{
				UtilAPI.initButtonSelect(skillConfigSkillDetail_btn[0], skillConfigSkillDetail_btn[1], skillConfigSkillDetail_btn[2], skillConfigSkillDetail_btn[3]);
				skillConfigMain_btnSel=3;
				return -1;
			}else
			{
				int x = BaseInput.getPointX();
				int y = BaseInput.getPointY();
				// The list is offered the press only when it falls strictly inside the list box. A
				// result ending in 2 clears the input state, and one ending in 1 marks a cell
				// press.
				if((skillConfigListPos[0]<x&&x<(skillConfigListPos[0]+skillConfigListPos[2]))
						&&(skillConfigListPos[1]<y&&y<(skillConfigListPos[1]+skillConfigListPos[3])))
				{
					String ret = CommandList.run(SKILLConfig_COMMMAND, SKILLConfig_commandMainIdx==0?3:2);
					if(ret.endsWith("2"))
					{
						BaseInput.clearState();
					}else if(ret.endsWith("1"))
					{
						SKILLConfig_commandMainIdx = 1;
						return -1;
					}
				}
			}
		}else if(buttonSelect==2)
		{
			// After a cell press the release takes the list's selection and rebuilds the effect
			// panel for it.
			if(SKILLConfig_commandMainIdx ==1)
			{
				SKILLConfig_commandSelectIdx = CommandList.getSelectIdx(SKILLConfig_COMMMAND);
				initSkillConfigDecEffect();
			}else
			{
				//选择某个按钮
				if(skillConfigMain_btnSel==1)
				{
					//返回
					return 0;
				}else if(skillConfigMain_btnSel==2)
				{
					int len = skillConfigIds==null?0:skillConfigIds.length;
					if(SKILLConfig_commandSelectIdx>=0&&SKILLConfig_commandSelectIdx<len)
					{
						// A skill already assigned is refused with a tip; otherwise 1 tells
						// runMain to send it for the current slot.
						if(skillConfigIsSelects[SKILLConfig_commandSelectIdx]==false)
						{
							return 1;
						}else
						{
							String title="di_战法已配置";
							String msg=SentenceExtraction.getSentenceByTitle(3192, title, null);
							UtilAPI.initColorArrayFontTip(msg, 1);
						}
					}
				}else if(skillConfigMain_btnSel==3)
				{
					return 2;
				}
			}
		}
		return -1;
	}
	
	/**
	 * 战法配置
	 */
	public static void drawSkillConfig()
	{
		int fontH = BasePaint.getFontHeight();
		
		int backImg = 12678;
		UIHandler.drawNewSecondUI((short)backImg);
		
		//选中按钮
		UtilAPI.drawButton(skillConfigSkilldetail_return[0], skillConfigSkilldetail_return[1], skillConfigSkilldetail_return[4],skillConfigSkilldetail_return[2], 2547, skillConfigMain_btnSel==1);
		UtilAPI.drawButton(skillConfigSkilldetail_skillConfig[0], skillConfigSkilldetail_skillConfig[1], skillConfigSkilldetail_skillConfig[4], skillConfigSkilldetail_skillConfig[2], 2570, skillConfigMain_btnSel==2);
		
		{
			//绘制主将信息
			
			UtilAPI.drawBox(5, skillConfigTitlePos[0],skillConfigTitlePos[1],skillConfigTitlePos[2],skillConfigTitlePos[3]);
			//绘制标题
			String title="di_选择战法配置将领";
			title = SentenceExtraction.getSentenceByTitle(3183, title, null);
			int titleW = BasePaint.getStringWidth(title);
			// The title and the bracketed general name are centred together as one string.
			int tempgeneralNameW = BasePaint.getStringWidth("("+skillConfiggeneralUpName+")");
			int titleX=skillConfigTitlePos[0]+(skillConfigTitlePos[2]-titleW-tempgeneralNameW)/2;
			int titleY=skillConfigTitlePos[1]+(skillConfigTitlePos[3]-fontH)/2;
			
			BasePaint.setColor(0xd3c9c9);
			BasePaint.drawString(title, titleX, titleY, 0);
			if(skillConfiggeneralUpName!=null&&skillConfiggeneralUpName.equals("")==false)
			{
				BasePaint.setColor(skillConfiggeneralUpColor);
				BasePaint.drawString("("+skillConfiggeneralUpName+")", titleX+titleW, titleY, 0);
			}
			
			//列表
			BasePaint.setColor(0xd3c9c9);
			int len=skillConfigIds==null?0:skillConfigIds.length;
			// An empty list shows a centred message in place of the grid and the info box.
			if(len==0)
			{
				BasePaint.setColor(0xd3c9c9);
				title = "di_暂未习得战法";
				title=SentenceExtraction.getSentenceByTitle(3184, title, null);
				BasePaint.drawString(title, skillConfigListPos[0]+(skillConfigListPos[2]-BasePaint.getStringWidth(title))/2,skillConfigListPos[1]+(skillConfigListPos[3]-fontH)/2,0);
			}else
			{
				UtilAPI.drawBox(5, skillConfigShowInfoPos[0],skillConfigShowInfoPos[1],skillConfigShowInfoPos[2],skillConfigShowInfoPos[3]);
				
				int[] clips = BasePaint.getClip();
				BasePaint.setClip(skillConfigListPos[0]+1, skillConfigListPos[1]+1, skillConfigListPos[2]-2, skillConfigListPos[3]-2);
				int w=56;
				int h=56;
				// The scroll is element 5 of the list panel's position info.
				short scrollY = InfoPanel.getPosInfo(SKILLConfig_INFOPANEL)[5];
				int acount=CommandList.getCmdNum(SKILLConfig_COMMMAND);
				BasePaint.setClip(skillConfigListPos[0], skillConfigListPos[1], skillConfigListPos[2], skillConfigListPos[3]);
				int acRow=0;
				// Each cell's position is recomputed every frame: row i / 4, rows 96 px apart (56
				// + 40), starting 20 px below the list top, minus the scroll. The position is
				// written back into the command list so presses land where the cells are drawn.
				for(int i=0;i<acount;i++)
				{
					if(i>0)
					{
						if((i%skillConfigCol)==0)
						{
							acRow=(i/skillConfigCol);
						}
					}
					String commandName = "SKILLConfig_command"+i;
					int acx=CommandList.getGroupCmdPosX(SKILLConfig_COMMMAND, commandName);
					
					int tempH=h+40;
					int acy = skillConfigListPos[1]+20+tempH*acRow-scrollY;
					
					CommandList.setGroupCmdPos(SKILLConfig_COMMMAND, commandName, acx,acy);
					UtilAPI.drawBox(31, acx, acy, w, h);
					// A negative id is drawn as the do-not-configure cell with its own icon and
					// label, and can still be highlighted.
					if(skillConfigIds[i]<0)
					{
						title="di_不配置";
						title=SentenceExtraction.getSentenceByTitle(3242, title, null);
						BasePaint.drawString(title, acx+(w-BasePaint.getStringWidth(title))/2,acy+h-3 ,0);
						int imageId = 8577;
						int aW = BaseRes.getResWidth(imageId, 0);
						int aH = BaseRes.getResHeight(imageId, 0);
						BaseRes.drawPng(imageId, acx+(w-aW)/2, acy+(h-aH)/2, 0);
						if(SKILLConfig_commandSelectIdx==i)
						{
							UtilAPI.drawBox(3, acx-2, acy-2, w+4, h+4);
						}
						continue;
					}
					
					//战法
					int imageId=skillConfigIcons[i];
					int aW = BaseRes.getResWidth(imageId, 0);
					int aH = BaseRes.getResHeight(imageId, 0);
					
					int ax = acx+(w-aW)/2;
					int ay=acy+(h-aH)/2;
					BaseRes.drawPng(imageId,ax,ay, 0);
					{
						boolean isS = SKILLConfig_commandSelectIdx==i;
						if(isS)
						{
							UtilAPI.drawBox(3, acx-2, acy-2, w+4, h+4);
						}
					}
					int numId = 6;
					int numW = UtilAPI.getNumW(numId);
					int numH = UtilAPI.getNumH(numId);
					UtilAPI.drawNum(numId, skillConfigLevels[i], -1, ax+aW-numW, ay+aH-numH,true);
					
					// Assigned skills are dimmed with a 50-alpha fill and a marker; skills in
					// battle get a badge centred on the icon's top-left corner.
					if(skillConfigIsSelects[i]==true)
					{
						//全背景
						BasePaint.fillAlphaRect(0, 50, ax, ay, aW, aH);
						imageId=12681;
						int selW = BaseRes.getResWidth(imageId, 0);
						int selH = BaseRes.getResHeight(imageId, 0);
						BaseRes.drawPng(imageId,ax+(aW-selW)/2,ay+(aH-selH)/2,0);
					}
					if(skillConfigIsFights[i]==true)
					{
						//正在战斗中
						imageId = 12652;
						int biaoW=BaseRes.getResWidth(imageId, 0);
						int biaoH=BaseRes.getResHeight(imageId, 0);
						int bx=ax-biaoW/2 ;
						int by=ay-biaoH/2;
						BaseRes.drawPng(imageId, bx, by, 0);
					}
					imageId=931;//静态
					int starW = BaseRes.getResWidth(imageId, 0);
					int starH=BaseRes.getResHeight(imageId, 0);
					// Stars are centred above the cell, with the first skillConfigLevelUpStars[i]
					// of them drawn lit.
					ax = acx+(w-skillConfigStars[i]*starW)/2;
					ay=acy-starH+2;
					int count = skillConfigStars[i];
					for(int j=0;j<count;j++)
					{
						imageId = 931;//静态
						if(j<skillConfigLevelUpStars[i])//动态
						{
							imageId = 930;
						}
						BaseRes.drawPng(imageId, ax , ay, 0);
						ax=ax+starW;
					}
					BasePaint.setColor(0xd3c9c9);
					title=skillConfigNames[i];
					BasePaint.drawString(title, acx+(w-BasePaint.getStringWidth(title))/2, acy+aH+4, 0);
				}
				BasePaint.setClip(clips[0], clips[1], clips[2], clips[3]);
				//描述
				if(SKILLConfig_commandSelectIdx<skillConfigIds.length&&skillConfigIds[SKILLConfig_commandSelectIdx]<0){
					BasePaint.setColor(0xff0000);
					String str =SentenceExtraction.getSentenceByTitle(3240, "di_帅位不配置战法", null);
					BasePaint.drawString(str, skillConfigShowInfoPos[0]+(skillConfigShowInfoPos[2]-BasePaint.getStringWidth(str))/2,skillConfigShowInfoPos[1]+(skillConfigShowInfoPos[3]-BasePaint.getFontHeight())/2, 0);
				}else{
					BasePaint.setColor(0xfff000);
					String str =SentenceExtraction.getSentenceByTitle(3158, "di_战法效果", null);
					int x = skillConfigShowInfoPos[0]+5;
					int y = skillConfigShowInfoPos[1]+5;
					int skillW = BasePaint.getStringWidth(str);
					BasePaint.drawString(str,x , y, 0);
					BasePaint.setColor(0xd3c9c9);
					int needMouleValue=0;
					String effect="";
					if(SKILLConfig_commandSelectIdx>=0&&SKILLConfig_commandSelectIdx<skillConfigMoulues.length)
					{
						needMouleValue = skillConfigMoulues[SKILLConfig_commandSelectIdx];
						effect = skillConfigEffects[SKILLConfig_commandSelectIdx];
					}
					short scRoll = InfoPanel.getPosInfo(SKILLConfig_EFFECTINFOPANEL)[5];
					BasePaint.drawString("（"+SentenceExtraction.getSentenceByTitle(3159, "di_每次释放谋略值", null)+":"+needMouleValue+"）", x+skillW+10, y, 0);
					x=x+15;
					y=y+fontH;
					w=skillConfigShowInfoPos[2]-15;
					h=skillConfigShowInfoPos[3]-10-fontH;
					BasePaint.setColor(0xd3c9c9);
					BasePaint.drawStringRect(effect, x, y-scRoll, x, y, w, h);
					BasePaint.setColor(0x00ff00);
					x=skillConfigSkillDetail_btn[0];
					y=skillConfigSkillDetail_btn[1];
					str=SentenceExtraction.getSentenceByTitle(3241, "di_详情", null);
					int detailW=BasePaint.getStringWidth(str);
					BasePaint.drawString(str, x, y, 0);
					BasePaint.drawLine(x, y+BasePaint.getFontHeight()-2, x+detailW, y+BasePaint.getFontHeight()-2);
				}
			}
		}
	}
	
	
	//*************************消息收发*****************************************************************************
	public static void REQ_SHUAIFU_INFO()
	{
		//请求帅府信息
		reqMansionBaseInfo_time = BaseUtil.getCurTime();
		// Every request follows the same steps: open a named output stream, write the fields, take
		// the bytes, close the stream and queue the bytes with PacketBuffer under a command code.
		// This one has an empty body.
		String out = "REQ_SHUAIFU_INFO";
		short cmd = 25600;
		BaseIO.openDos(out);
		byte[] data = BaseIO.dos2DataArray(out);
		BaseIO.closeDos(out);
		PacketBuffer.addSendPacket(cmd, data);
		// Set last; RESP_SHUAIFU_INFO clears it, and runRefreshInfo waits for that.
		isReqShuaifu_info = true;
	}
	
	public static void RESP_SHUAIFU_INFO(String in)
	{
		// The wait flag is cleared before reading, so the loading phase ends even when the reply
		// reports failure. Mansion data is parsed only on success.
		isReqShuaifu_info = false;
		boolean _isSuc=BaseIO.readBoolean(in);
		if(_isSuc)
		{
			Mansion.ReadShuaifuInfo(in);
		}
	}
	 
	public static byte GetIsReqShuaifu_set()
	{
		return isReqShuaifu_set;
	}
	
	public static int GetIsReqShuaifu_set_Result()
	{
		return isReqShuaifu_set_Result;
	}
	/**
	 * 设置刷帅信息(idx:刷帅位置,skillId:战法Id,generalId:将领Id,activity:主动被动)
	 */
	public static void REQ_SHUAIFU_SET_SHUAI(int idx,short skillId,long generalId,boolean activity)
	{
		String out = "REQ_SHUAIFU_SET_SHUAI";
		short cmd = 25605;
		BaseIO.openDos(out);
		// Field order idx, skillId, generalId, activity is the request layout.
		BaseIO.writeInt(out, idx);
		BaseIO.writeShort(out, skillId);
		BaseIO.writeLong(out, generalId);
		BaseIO.writeBoolean(out, activity);
		byte[] data = BaseIO.dos2DataArray(out);
		BaseIO.closeDos(out);
		PacketBuffer.addSendPacket(cmd, data);
		isReqShuaifu_set=-1;
	}

	/**
	 * 设置帅信息
	 * @param in
	 */
	public static void RESP_SHUAIFU_SET_SHUAI(String in)
	{
		// The Mansion base info follows the message in the reply and is parsed whatever the
		// result; a negative result also shows the server message in a tip.
		byte result=BaseIO.readByte(in);
		String str0=BaseIO.readUTF(in);
		Mansion.ReadMansionBaseInfo(in);
		if(result<0)
		{
			UtilAPI.initComTip(str0);
			UtilAPI.setIsTip(false);
		}
		// The flag and result are written after parsing, so MAINSTATUS_SETPROCESS sees the updated
		// Mansion data when it rebuilds.
		isReqShuaifu_set=1;
		isReqShuaifu_set_Result=result;
	}
	
	/**
	 * 增加帅位:1使用黄金，2使用玉石
	 * @param maxShuaiIndex 解锁帅位类型
	 */
	public static void REQ_SHUAIFU_ADD_SHUAI_MAX(byte maxShuaiIndex)
	{
		String out = "REQ_SHUAIFU_ADD_SHUAI_MAX";
		short cmd = 25606;
		BaseIO.openDos(out);
		BaseIO.writeByte(out, maxShuaiIndex);
		byte[] data = BaseIO.dos2DataArray(out);
		BaseIO.closeDos(out);
		PacketBuffer.addSendPacket(cmd, data);
		reqShuaiwei_max=-1;
	}
	public static void RESP_SHUAIFU_ADD_SHUAI_MAX(String in)
	{
		// Reply order: result byte, message, new gold, then the Mansion base info.
		byte re=BaseIO.readByte(in);
		String str0 = BaseIO.readUTF(in);
		long gold=BaseIO.readLong(in);
		Player.setGold(gold);
		reqShuaiwei_max_result = re;
		reqShuaiwei_max=1;
		if(re<0)
		{
			UtilAPI.initComTip(str0);
			UtilAPI.setIsTip(false);
		}
		
		Mansion.ReadMansionBaseInfo(in);
	}
	
	public static byte GetIsReqShuaifu_sp()
	{
		return isReqShuaifu_sp;
	}
	public static byte GetIsReqShuaifu_Result()
	{
		return isReqShuaifu_Result;
	}
	/**
	 * num is the amount and type the payment method; the callers in this class send 1 for gold and
	 * 2 for fenglu.
	 */
	public static void REQ_SHUAIFU_ADD_SP(int num,byte type)
	{
		String out = "REQ_SHUAIFU_ADD_SP";
		short cmd = 25607;
		BaseIO.openDos(out);
		BaseIO.writeInt(out, num);
		BaseIO.writeByte(out, type);
		byte[] data = BaseIO.dos2DataArray(out);
		BaseIO.closeDos(out);
		PacketBuffer.addSendPacket(cmd, data);
		isReqShuaifu_sp=-1;
	}
	public static void RESP_SHUAIFU_ADD_SP(String in)
	{
		// The reply carries the result, a message, the new gold and the new Hubu.departmentMoney,
		// followed by the zhanfa experience and value read by Mansion.ReadZhanfaExpAndSP.
		byte result = BaseIO.readByte(in);
		isReqShuaifu_Result = result;
		String str0 = BaseIO.readUTF(in);
		long _Gold=BaseIO.readLong(in);
		int fl=BaseIO.readInt(in);
		Player.setGold(_Gold);
		Hubu.departmentMoney=fl;
		if(result<0)
		{
			UtilAPI.initComTip(str0);
			UtilAPI.setIsTip(false);
		}
		isReqShuaifu_sp=1;
		Mansion.ReadZhanfaExpAndSP(in);
	}
	
	/**
	 * 使用黄金提升谋略值上限
	 */
	public static void REQ_SHUAIFU_ADD_SP_MAX()
	{
		// No payload; the reply fills the same flag and result fields as REQ_SHUAIFU_ADD_SP.
		String out = "REQ_SHUAIFU_ADD_SP_MAX";
		short cmd = 25608;
		BaseIO.openDos(out);
		byte[] data = BaseIO.dos2DataArray(out);
		BaseIO.closeDos(out);
		PacketBuffer.addSendPacket(cmd, data);
		isReqShuaifu_sp=-1;
	}
	public static void RESP_SHUAIFU_ADD_SP_MAX(String in)
	{
		byte re = BaseIO.readByte(in);
		isReqShuaifu_Result = re;
		String str0 = BaseIO.readUTF(in);
		long _gold=BaseIO.readLong(in);
		Player.setGold(_gold);
		
		if(re<0)
		{
			UtilAPI.initComTip(str0);
			UtilAPI.setIsTip(false);
		}
		Mansion.ReadZhanfaExpAndSP(in);
		isReqShuaifu_sp=1;
	}
	
}
