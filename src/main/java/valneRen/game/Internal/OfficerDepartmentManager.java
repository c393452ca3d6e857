/*
 * Runs a static, polled state machine for an officer department screen. The main view shows the
 * department's level, leader and salary total plus the officer list, and further screens handle
 * recruiting from a candidate list and paying salaries to ticked officers. Init sends a base-info
 * request and enters the loading state. The caller then polls Run, which returns 0 to leave and -1
 * to stay, and Draw, which paints the current status. Most screens have init, run and draw methods
 * whose run step returns integer codes that Run maps to the next status, and server replies are
 * found by polling CpInternal's response-time and result fields.
 */
package valneRen.game.Internal;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.Depot;
import valneRen.data.SentenceExtraction;
import valneRen.game.Internal.cpData.CpInternal;
import valneRen.game.Internal.data.Internal;
import valneRen.game.Internal.data.InternalScript;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;

/**
 * Has no instance state: every field is static, so the screen keeps one global state and each
 * entry depends on Init and the per-screen init methods to reset what they use.
 */
public class OfficerDepartmentManager {
	/**
	 * Current screen, one of the STATUS_ constants; only Init and Run change it and Draw reads it
	 * to pick a painter. The level-up, appoint, officer-detail and rule statuses hand their work
	 * to InternalCommon.
	 */
	private static int status;
	private static final int STATUS_MAIN = 1;// 主界面
	private static final int STATUS_REFRESHTIPS = 2;// 刷新提示
	private static final int STATUS_LEVELUP = 3;// 部门升级
	private static final int STATUS_APPOINT = 4;// 任命
	private static final int STATUS_RECUITOFFICER = 5;// 招募文官 
	private static final int STATUS_OFFICERNEWDETAIL = 6;// 招募某位文官的详细信息
	private static final int STATUS_OFFICERDETAIL = 7;// 部门文官的详细信息
	private static final int STATUS_SALARYPRIVODE = 8;// 俸禄发放
	private static final int STATUS_RESHINFO = 10;//刷新文官模块首次进入的信息连网
	private static final int STATUS_RULE = 11;//规则
	
	
	// 主界面
	private static short[] main_bakPos;
	/**
	 * Main content area as {x, y, width, height}, derived in initMain from the common background;
	 * the base-info box, the officer list and the bottom button row are all placed relative to it.
	 */
	private static short[] main1_mainpos;
	/**
	 * Button arrays hold {x, y, width, height, button style}; the first four values feed hit tests
	 * and initButtonSelect, and index 4 is the style passed to UtilAPI.drawButton.
	 */
	private static short[] main_ruleButton;
	private static short[] salaryProvideButton;
	private static short[] main_zhaomuButton;
	private static short[] main_returnButton;
	/**
	 * Main-screen button being pressed: 1 salary, 2 return, 3 rule, 4 recruit, 0 or -1 none;
	 * drawMain highlights the button whose number matches.
	 */
	private static int main1_selectIdx;
	/**
	 * Box style for value boxes on the recruit and candidate screens. drawMain sets it to 7 on
	 * every paint, so once the main screen has been drawn those screens use style 7 instead of the
	 * starting 11.
	 */
	private static int infoBoxType = 11;
	/**
	 * Set to 1 while a base-info command (level up, appoint, view) is held, so runBaseInfo acts on
	 * it when the press is released; 0 otherwise and -1 right after initMain.
	 */
	private static int officerBaseInfoSelect;
	/**
	 * Unit text appended to salary amounts; loaded in initMain, so it stays empty until the main
	 * screen has been set up once.
	 */
	private static String salaryDanwei = "";
	private static short[] officeInfoBox;
	// 招贤界面
	private static short[] officeBoxOne;
	private static short[] officeBoxTwo;
	private static short[] officeBoxThree;
	private static int officerNew_btnSel ;
	private static short[] recruitOfficeInfoBox;// 信息显示框
	private static short[] refreshRecruitBtn;// 刷新文官列表按钮
	private static short[] baseInfoBox;// 基本信息信息框
	private static final String officeBase_CommandName = "officeBase_CommandName";// 基本信息命令
	/**
	 * Cooldown end as an absolute time in seconds, compared with PageMain.getCurTime()/1000; set
	 * to 0 when no cooldown is running.
	 */
	private static int levelCDTime;// 部门升级CD时间
	/**
	 * Cached in initBaseInfo; when true drawBaseInfo puts a marker image on the appoint command.
	 */
	private static boolean isHightQualityLeader;
	/**
	 * Refresh prompt sub-state: 2 the three-button prompt, 0 the two-button confirm, 1 waiting for
	 * the refresh reply.
	 */
	private static int refreshstate = 0;
	/**
	 * Option sent with ReqOfficeListRefresh: 0 or 1 from the first two buttons of the three-button
	 * prompt. The two-button path sends whatever value was stored last, which is 0 at start.
	 */
	private static short refreshType;
	//文官列表
	private static int state_officeList;// 文官列表界面中的状态
	private static final int state_officeList_Main = 0;// 部门文官列表
	private static final int state_officeList_Tips = 1;// 俸禄发放确认提示
	private static final int state_officeList_provides = 2;// 俸禄发放联网
	private static final int state_officeList_Detail = 3;// 文官信息查看
	/**
	 * List rectangle {x, y, width, height}. initOffice and initInternalOfficerListMain both
	 * overwrite it and both rebuild OFFICER_ITEMLIST and OFFICER_COMMANDLIST, so the last of them
	 * to run defines the shared list.
	 */
	private static short[] listPos;
	private static final String OFFICER_ITEMLIST = "OFFICER_ITEMLIST";
	private static final String OFFICER_COMMANDLIST = "OFFICER_COMMANDLIST";
	private static short[] officerList_return;
	private static short[] provideAll_return;
	private static int officerList_btnSel;
	private static int officerList_itemlistSelectIdx;
	/**
	 * Set to 1 once a row's detail command is pressed, so the release step (runButtonSelect
	 * returning 2) can turn it into a row index.
	 */
	private static int officerList_commandlistSel;
	//文官详情
	private static int state_officeNewDetail;
	private static final int state_officeNewDetailMain = 1;// 文官信息查看 
	private static final int state_officeNewDetailTips = 2;// 招募联网
	private static short[] officeRecruitReturn;
	private static short[] officeRecruitBtn;
	/**
	 * Hit rectangles {x, y, width, height} for the candidate's job, skill and talent boxes.
	 * initOfficerNewDetailMain nulls them and drawOfficerNewDetailMain fills them on its first
	 * paint, so taps open tips only after one draw.
	 */
	private static short[][] officeJobsButton;
	private static short[][] officeSkillsButton;
	private static short[] officeSkillsTalent;
	private static int officeRecruitSelect;
	/**
	 * The officeDetail* fields hold a copy of the candidate chosen in initOfficerNewDetail; this
	 * id is the one the recruit request sends.
	 */
	private static long officeDetailId;// 文官id
	private static short officeDetailLevel;// 文官等级
	private static String officeDetailName;
	private static int officeDetailIcon;
	private static short officeDetailTalent;
	private static int officeDetailSalary;
	private static short officeDetailPrivodeSalary;
	private static short[] officeDetailJob;
	private static short[] officeDetailSkill;
	private static int officeDetailLoyal;
	private static short officeDetailPost;
	private static int officeDetailDoTask;
	private static int officeDetailExp;
	private static int officeDetailMaxExp;
	//信息提示框
	private static String infoTip;
	private static String infoTitle;
	private static int infoTitleColor;
	private static int infoTip_w;
    private static int infoTip_h;
    private static int infoTip_x;
    private static int infoTip_y;
    /**
     * Salary screen sub-state: _Main the ticking list, _tips the second confirmation, _connect
     * waiting for the payment reply.
     */
    private static int statusProvied;
    private static final int statusProvied_Main = 1;// 俸禄发放
    private static final int statusProvied_connect = 2;//联网
    private static final int statusProvied_tips = 3;//二次确定
    private static short[] salaryProvie_return;
    private static short[] salaryProvie_Btn;
    private static short[] salaryProvie_ListPos;
    /**
     * One flag per row of salaryProviedIds, 1 when that officer is ticked; initsalaryProvieMain
     * rebuilds it with every flag at 0.
     */
    private static short[] salaryProvieCheckBox;
    private static short[] salaryAllCheckBox;
    private static int salaryProvie_btnsel;
    /**
     * Raw result of ItemList.runItemList on the salary list, kept for the tick logic in
     * runsalaryProvieMain.
     */
    private static int dispatchItemIdx;
    private static int dispatchCommandSel;
    private static final String salaryProvie_ITEMLIST = "salaryProvie_ITEMLIST";
    private static final String salaryProvie_COMMANDLIST = "salaryProvie_COMMANDLIST";
    //文官接口信息
    private static long[] salaryProviedIds;
    /**
     * State of the select-all box; runsalaryProvieMain flips it on press and runSalaryProvide
     * applies it to the ticks on code 3.
     */
    private static boolean isSelectAllProvied = false;
    /**
     * Recruit candidates as parallel arrays indexed by candidate slot, filled by ReadData; the
     * recruit screen shows the first three slots, and officeStates[i] becomes 1 once slot i is
     * recruited.
     */
    private static long[] officeIds;
	private static String[] officeNames;
	private static int[] officeSalarys;
	private static short[] officeLevels;
	private static int[] officeIcons;
	private static short[][] officeJobs;
	private static short[] officeTalent;
	private static short[][] officeSkills;
	private static short[] officeStates;
	
	
	/**
	 * Entry point; must be called before Run and Draw. It always starts the loading state: the
	 * base-info reply decides whether the main screen opens.
	 */
	public static void Init() {
		// officeIds is set to null right before the test, so the first branch is taken on every
		// call and initMain runs only after runRefreshInfo reports success.
		officeIds = null;
		if (officeIds == null || Internal.GetIsNeedUpdateOfficerData()) {
			initRefreshInfo(false);
			status = STATUS_RESHINFO;
		} else {
			status = STATUS_MAIN;
			initMain();
		}
	}
	
	/**
	 * Advances the current screen one step and applies its result code. Returns 0 when the main
	 * screen's return button completes or loading ends without success, and -1 otherwise; every
	 * other transition stays inside this class.
	 */
	public static int Run() {
		if (status == STATUS_MAIN) {
			// Main-screen codes: 2 rules, 3 recruit screen, 5 salary screen, 11 to 14 the
			// base-info commands shifted by 10, and 100 plus a row index for an officer's detail.
			int ret = runMain();
			if (ret == 0) {
				return 0;
			} else if (ret == 2) {
				InternalCommon.initRule(22);
				status = STATUS_RULE;
			} else if (ret == 3) {
				status = STATUS_RECUITOFFICER;
				initRecruitOffice();
			} else if (ret == 5) {
				status = STATUS_SALARYPRIVODE;
				initSalaryProvide();
			} else if (ret == 11) {
				// 部门升级
				status = STATUS_LEVELUP;
				InternalCommon.InitInternalLevelUp(InternalScript.DEPARTMENT_OFFICER);
			} else if (ret == 12) {
				// 任命
				status = STATUS_APPOINT;
				InternalCommon.InitInternalAppoint(InternalScript.DEPARTMENT_OFFICER);
			} else if (ret == 13) {
				// 查看：无操作
			} else if (ret == 14) {
				// Code 14 means the level-up cooldown has just run out; rebuilding the base info
				// swaps the level-up command's style and resets levelCDTime.
				initBaseInfo();
			} else if (ret >= 100) {
				// The row index maps into Internal.GetSortIds, the order drawOffice lists rows in;
				// e.g. code 102 opens the third sorted officer, and an index past the end is
				// ignored.
				long ids[] = Internal.GetSortIds();
				int len = ids==null?0:ids.length;
				int idx = ret - 100;
				if (idx < len) {
					status = STATUS_OFFICERDETAIL;
					InternalCommon.initOfficerDetail(ids[idx]);
				}
			}
		} else if (status == STATUS_REFRESHTIPS) {
			int ret = runRefreshTip();
			// Any result returns to the recruit screen; only code 1, a successful refresh, reruns
			// initRecruitOffice, while cancel or failure keeps the old layout.
			if (ret >= 0) {
				status = STATUS_RECUITOFFICER;
				if (ret == 1) {
					initRecruitOffice();
				}
			}
		} else if (status == STATUS_LEVELUP) {
			int ret = InternalCommon.RunInternalLevelUp();
			// Both results go back to main; 1 also reruns initMain, rebuilding the commands,
			// cooldown and officer list.
			if (ret == 0) {
				status = STATUS_MAIN;
			} else if (ret == 1) {
				status = STATUS_MAIN;
				initMain();
			}
		} else if (status == STATUS_APPOINT) {
			int ret = InternalCommon.RunInternalAppoint();
			if (ret == 0) {
				status = STATUS_MAIN;
				initMain();
			}
		} else if (status == STATUS_RECUITOFFICER) {
			int ret = runRecruitOffice();
			if (ret == 0) {
				status = STATUS_MAIN;
			} else if (ret == 1) {
				status = STATUS_REFRESHTIPS;
				initRefreshTip();
			} else if (ret >= 100) {//选择文官
				// Codes 101 to 103 name candidate slots 0 to 2. A slot opens only if it holds a
				// candidate and officeStates is still 0, so taps on recruited slots do nothing.
				if (ret==101||ret == 102||ret == 103) {
					int idx = ret - 101;
					int len = officeIds==null?0:officeIds.length;
					if (idx >= 0 && idx < len) {
						if (officeStates[idx] == 0) {
							status = STATUS_OFFICERNEWDETAIL;
							initOfficerNewDetail(idx);
						}
					}
				} 
			}
		} else if (status == STATUS_OFFICERDETAIL) {
			int ret = InternalCommon.runOfficerDetail();
			// Detail closes on any non-negative result; 1 also rebuilds the officer list from
			// Internal.
			if (ret >= 0) {
				status = STATUS_MAIN;
				if (ret == 1) {
					initOffice();
				}
			}
		} else if (status == STATUS_OFFICERNEWDETAIL) {
			int ret = runOfficerNewDetail();
			// 1 is the back button; 2 means the recruit reply succeeded, so the main list is
			// rebuilt from Internal's ids.
			if (ret == 1) {
				status = STATUS_RECUITOFFICER;
			} else if (ret == 2) {
				status = STATUS_MAIN;
				//招募成功
				initOffice();
			}
		} else if (status == STATUS_RESHINFO) {
			// Loading result 1 opens the main screen; 0 (tip closed or request failed) and -1
			// (still waiting) go straight to the caller, so a failure leaves the whole screen.
			int ret = runRefreshInfo();
			if (ret == 1) {
				status = STATUS_MAIN;
				initMain();
			}else{
				return ret;
			}
		} else if (status == STATUS_RULE) {
			int ret = InternalCommon.runRule();
			if (ret == 0) {
				status = STATUS_MAIN;
			}
		}else if (status == STATUS_SALARYPRIVODE) {
			int ret = runSalaryProvide();
			if (ret == 0) {
				status = STATUS_MAIN;
			}
		}
		return -1;
	}
	
	/**
	 * Paints the current status. The appoint and officer-detail overlays paint the main screen
	 * beneath them; the other statuses paint their own full screen.
	 */
	public static void Draw() {
		if (status == STATUS_MAIN) {
			drawMain();
		}else if (status == STATUS_REFRESHTIPS) {
			drawRefreshTip();
		}else if (status == STATUS_LEVELUP) {
			InternalCommon.DrawInternalLevelUp();
		}else if (status == STATUS_APPOINT) {
			drawMain();
			InternalCommon.DrawInternalAppoint();
		}else if (status == STATUS_RECUITOFFICER) {
			drawRecruitOffice();
		}else if (status == STATUS_OFFICERDETAIL) {
			drawMain();
			InternalCommon.drawOfficerDetail();
		} else if (status == STATUS_OFFICERNEWDETAIL) {
			drawOfficerNewDetail();
		} else if (status == STATUS_RESHINFO) {
			drawRefreshInfo();
		} else if (status == STATUS_RULE) {
			InternalCommon.drawRule();
		}else if (status == STATUS_SALARYPRIVODE) {
			drawSalaryProvide();
		}
	}
	
	/**
	 * Lays out the main screen and rebuilds its commands and list. The bottom row runs rule,
	 * salary, recruit, return from left to right, every button 12 pixels below the content area.
	 */
	private static void initMain() {
		main_bakPos = UIHandler.NewUIMainBak();
		
		// Content area inset 25 pixels on each side, starting MainBak_DrawSY_None plus 10 below
		// the background's top and ending 70 pixels above its bottom, which leaves room for the
		// button row.
		main1_mainpos = new short[] { (short) (main_bakPos[0] + 25), (short) (main_bakPos[1]+UIHandler.MainBak_DrawSY_None+10), (short)(main_bakPos[2]-50), (short)(main_bakPos[3]-UIHandler.MainBak_DrawSY_None-80)};
		int buttonId = 41;
		int w = UtilAPI.getButtonWidth(buttonId);
		int h = UtilAPI.getButtonHeight(buttonId);
		buttonId = 40;
		int w1 = UtilAPI.getButtonWidth(buttonId);
		int h1 = UtilAPI.getButtonHeight(buttonId);
		// dx splits the width left after both button pairs and 20 pixels of margin into three
		// gaps; e.g. width 700, w 120 and w1 100 give dx (700-240-200-20)/3 = 80, so salary sits
		// at x+190, recruit at x+390 and return at x+590.
		int dx = (main1_mainpos[2]-2*w-2*w1-20)/3;
		salaryProvideButton = new short[]{
				(short)(main1_mainpos[0]+dx+10+w1),
				(short)(main1_mainpos[1]+main1_mainpos[3]+12),
				(short) w,
				(short) h,
				41 };
		main_zhaomuButton = new short[]{
				(short)(main1_mainpos[0]+dx*2+10+w+w1),
				(short)(main1_mainpos[1]+main1_mainpos[3]+12),
				(short) w,
				(short) h,
				41 };
		main_returnButton = new short[] {(short) (main1_mainpos[0] + main1_mainpos[2] - w1 - 10), (short) (main1_mainpos[1] + main1_mainpos[3] + 12), (short) w1, (short) h1, 40};

		main_ruleButton = new short[]{
				(short)(main1_mainpos[0]+10),
				(short)(main1_mainpos[1]+main1_mainpos[3]+12),
				(short) w1,
				(short) h1,
				40 };
		
		// Both sub-layouts are derived from main1_mainpos, so they must follow its computation
		// above.
		officerBaseInfoSelect = -1;
		initBaseInfo();
		initOffice();
		// Loads the salary unit used by drawOffice, the candidate screen and the salary list.
		salaryDanwei = SentenceExtraction.getSentenceByTitle(2892, "di_俸禄_株", null);
	}
	
	/**
	 * One step of main-screen input. The close button returns through PageMain at once, and an
	 * open common tip takes all input. Otherwise a press on a bottom button starts the select
	 * effect and records which button; on release its code is returned. The base-info commands and
	 * the officer list get the same input afterwards.
	 */
	private static int runMain() {
		// 点击关闭按钮
		if (valneRen.gameHD.UtilAPI.runCloseButton() == 0) {
			PageMain.invokeReturn();
		}
		// 是否存在弹出提示
		if (UtilAPI.isHaveTip()) {
			UtilAPI.runComTip();
		} else {
			// 是否选择了按钮
			int ret = UtilAPI.runButtonSelect();
			// A result of 0 is where new presses are hit-tested and 2 is where the stored choice
			// is acted on; other values only pass through to the sub-handlers below.
			if (ret == 0) {
				main1_selectIdx = 0;
				if (BaseInput.isPointerAction(1, salaryProvideButton[0], salaryProvideButton[1], salaryProvideButton[2], salaryProvideButton[3])) {
					UtilAPI.initButtonSelect(salaryProvideButton[0], salaryProvideButton[1], salaryProvideButton[2], salaryProvideButton[3]);
					main1_selectIdx = 1;// 俸禄发放
					return -1;
				}
				if (BaseInput.isPointerAction(1, main_returnButton[0], main_returnButton[1], main_returnButton[2], main_returnButton[3])) {
					UtilAPI.initButtonSelect(main_returnButton[0], main_returnButton[1], main_returnButton[2], main_returnButton[3]);
					main1_selectIdx = 2;// 返回
					return -1;
				}
				if (BaseInput.isPointerAction(1, main_ruleButton[0], main_ruleButton[1], main_ruleButton[2], main_ruleButton[3])) {
					UtilAPI.initButtonSelect(main_ruleButton[0], main_ruleButton[1], main_ruleButton[2], main_ruleButton[3]);
					main1_selectIdx = 3;//规则
					return -1;
				}
				// The recruit hit does not return here, so in the same step ret is also passed to
				// the base-info and list handlers below.
				if (BaseInput.isPointerAction(1, main_zhaomuButton[0], main_zhaomuButton[1], main_zhaomuButton[2], main_zhaomuButton[3])) {
					UtilAPI.initButtonSelect(main_zhaomuButton[0], main_zhaomuButton[1], main_zhaomuButton[2], main_zhaomuButton[3]);
					main1_selectIdx = 4;
				}
			} else if (ret == 2) {
				// 主界面返回
				if (main1_selectIdx == 2) {
					// Return and salary reset the choice and clear input so the press does not
					// carry into the next screen.
					main1_selectIdx = -1;
					BaseInput.clearState();
					return 0;
				} else if (main1_selectIdx == 1) {
					main1_selectIdx = -1;
					BaseInput.clearState();
					return 5;
				} else if (main1_selectIdx == 3) {
					return 2;//规则
				} else if (main1_selectIdx == 4) {
					return 3;//招募界面
				}
			}
			// Base-info codes 1 to 4 become 11 to 14 so they cannot clash with the bottom-button
			// codes 2, 3 and 5; list codes start at 100.
			int base = runBaseInfo(ret);
			if (base > 0) {
				return base+10;
			}
			int info = runOffice(ret);
			if (info > 0) {
				return info;
			}
		}
		return -1;
	}
	
	/**
	 * Paints background, content panel, base info and list, then the four buttons, and last any
	 * common tip so it lies on top.
	 */
	private static void drawMain() {
		valneRen.gameHD.UtilAPI.drawCommonBak(main_bakPos[0], main_bakPos[1], main_bakPos[2], main_bakPos[3], 12271);
		UIHandler.drawSecondComBak(main1_mainpos[0], main1_mainpos[1], main1_mainpos[2], main1_mainpos[3]);
		BasePaint.setColor(UIHandler.SysFontColor[2]);
		// Switches the value-box style shared with the recruit and candidate screens.
		infoBoxType = 7;
		drawBaseInfo();
		drawOffice();
		// When GetOfficeRefreshCount returns 0 a marker image is drawn at the recruit button's
		// top-right corner; the same value fills the 价格 slot of initRefreshTip's prompt.
		short recritRed = Internal.GetOfficeRefreshCount();
		UtilAPI.drawButton(salaryProvideButton[0], salaryProvideButton[1], salaryProvideButton[4], salaryProvideButton[2], 12292, main1_selectIdx==1);
		UtilAPI.drawButton(main_zhaomuButton[0], main_zhaomuButton[1], main_zhaomuButton[4], main_zhaomuButton[2], 12427, main1_selectIdx==4);
		if (recritRed == 0) {
			int redp = 10691;
			int redw = BaseRes.getResWidth(redp, 0);
			int redh = BaseRes.getResHeight(redp, 0);
			BaseRes.drawPng(redp, main_zhaomuButton[0] + main_zhaomuButton[2]-redw, main_zhaomuButton[1], 0);
		}
		UtilAPI.drawButton(main_returnButton[0], main_returnButton[1], main_returnButton[4], main_returnButton[2], 2547, main1_selectIdx==2);
		UtilAPI.drawButton(main_ruleButton[0], main_ruleButton[1], main_ruleButton[4], main_ruleButton[2], 3671, main1_selectIdx==3);
		
		// 是否有提示框
		if (UtilAPI.isHaveTip()) {
			UtilAPI.drawComTip();
		}
	}
	
	/**
	 * Shows the loading tip with timeout re-prompting and the tip flag turned off, then sends the
	 * base-info request; runRefreshInfo polls for its reply.
	 */
	private static void initRefreshInfo(boolean isRetry) {
		UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null));
		UtilAPI.setIsTimeoutRetip(false);
		UtilAPI.setIsTip(false);
		
		CpInternal.ReqOfficeBaseInfo();
	}
	/**
	 * Returns 1 on success, 0 when the tip is closed or the server reports an error, and -1 while
	 * waiting.
	 */
	private static int runRefreshInfo() {
		int ret = UtilAPI.runComTip();
		if (ret >= 0) {
			return 0;
		}
		// A positive response time marks that a reply has arrived; result 0 is success, and any
		// other value shows the server's message and leaves.
		if (CpInternal.RespOfficeBaseInfoTime_pre > 0) {
			if (CpInternal.ReqOfficeBaseInfo_result == 0) {
				return 1;
			} else {
				UtilAPI.initColorArrayFontTip(CpInternal.ReqOfficeBaseInfo_resultInfo, 1);
				return 0;
			}
		}
		return -1;
	}
	private static void drawRefreshInfo() {
		UtilAPI.drawComTip();
	}
	
	/**
	 * Builds the officer list under the 110-pixel base-info box (hence the offset 112, a 2-pixel
	 * gap) with one 60-pixel item and one detail command per id in Internal, named detail_command
	 * plus the row index. The list is 30 pixels narrower than its box (5-pixel margins and 20 for
	 * the scroll bar) and 35 shorter (5 margin and the 30-pixel footer drawn by drawOffice).
	 */
	private static void initOffice() {
		int px = main1_mainpos[0]+10;
		int py = main1_mainpos[1]+10+112;
		int pw = main1_mainpos[2]-20;
		int ph = main1_mainpos[3]-112-20;
		officeInfoBox = new short[]{
			(short)px,
			(short)py,
			(short)pw,
			(short)ph
		};
		
		px+=5;
		py+=5;
		pw = pw - 10 - 20;
		ph = ph - 5 - 30;
		int cmdIdx = 8;
		int cmdw = UtilAPI.getButtonWidth(cmdIdx);
		int cmdh = UtilAPI.getButtonHeight(cmdIdx);
		listPos = new short[]{
				(short)px,
				(short)py,
				(short)pw,
				(short)ph,
		};
		int size = Internal.GetIdsLength();
		// Destroying by name first lets this run again after recruiting or a detail view without
		// leaving stale items or commands; rows are added only when the new list is created
		// (return 0).
		ItemList.destroy(OFFICER_ITEMLIST);
		if (ItemList.newItemList(OFFICER_ITEMLIST, listPos) == 0) {
			for (int i = 0; i < size; i++) {
				ItemList.addItem(OFFICER_ITEMLIST, 60);
			}
		}
		String cmdName;
		CommandList.destroy(OFFICER_COMMANDLIST, true);
		cmdName = "detail_command";
		if (CommandList.newCmdGroup(OFFICER_COMMANDLIST) == 0) {
			int y = listPos[1]+10;
			int x = listPos[0]+listPos[2]-10-cmdw;
			for (int i = 0; i < size; i++) {
				Command.newCmd(cmdName+i, cmdIdx, 2618 , 2618, "", cmdw);
				// Starting y uses each item's offset; drawOffice moves every command to its row on
				// each paint to follow scrolling.
				CommandList.addGroupCmd(OFFICER_COMMANDLIST, cmdName + i, x, y+ItemList.getItemPos(OFFICER_ITEMLIST, i)+5);
			}
		}
		officerList_itemlistSelectIdx = 0;
	}
	/**
	 * Takes ret from the main screen's runButtonSelect. On 0 it runs the detail commands (a result
	 * ending in "1" records a press and ends the step, one ending in "2" clears input) and then
	 * scrolls the list. On 2 after a press it returns 100 plus the pressed command's index, which
	 * Run maps to a sorted id.
	 */
	private static int runOffice(int ret) {
		if (ret==0) {
			officerList_commandlistSel = -1;
			String cmdidx = CommandList.run(OFFICER_COMMANDLIST, officerList_commandlistSel==0?3:2);
			if (cmdidx.endsWith("2")) {
				BaseInput.clearState();
			} else if (cmdidx.endsWith("1")) {
				officerList_commandlistSel = 1;
				return -1;
			}
			if (ItemList.getItemNum(OFFICER_ITEMLIST) > 0) {
				ItemList.runItemList(OFFICER_ITEMLIST, 2);
			}
		}
		if (ret==2) {
			if (officerList_commandlistSel == 1) {
				return CommandList.getSelectIdx(OFFICER_COMMANDLIST)+100;
			}
		}
		return -1;
	}
	/**
	 * Paints the officer box, the rows clipped to the list, the detail commands, and a footer with
	 * the daily salary time, the officer count against Internal.GetWenguanMax and a count of
	 * officers whose GetIsCefan flag is positive.
	 */
	private static void drawOffice() {
		int fh = UIHandler.FontH;
		int x = officeInfoBox[0];
		int y = officeInfoBox[1];
		int w = officeInfoBox[2];
		int h = officeInfoBox[3];
		UtilAPI.drawBox(5, x, y, w, h);
		
		int color = UIHandler.SysFontColor[2];
		int len = ItemList.getItemNum(OFFICER_ITEMLIST);
		int redpnum = 0;
		// With no items only the empty-list message is painted, and no commands are drawn.
		if (len == 0) {
			UtilAPI.drawBox(5, listPos[0], listPos[1], listPos[2]+15, listPos[3]);
			int x1 = listPos[0];
			int y1 = listPos[1];
			int w1 = listPos[2];
			String tip = SentenceExtraction.getSentenceByTitle(2943, "di_当前没有文官", null);
			int sw = w1+15;
			UtilAPI.drawStokeText(tip, x1+(sw-BasePaint.getStringWidth(tip))/2, y1+100, 13421772, 0, 0);
		} else {
			int[] posInfo = ItemList.getPosInfo(OFFICER_ITEMLIST);
			int x1 = posInfo[0];
			int y1 = posInfo[1];
			int w1 = posInfo[2];
			int h1 = posInfo[3];
			// When drawScroll returns false the rows also take the 20 pixels kept beside the list;
			// e.g. a 600-wide list then paints 620-wide rows and clip.
			int sw = w1+(ItemList.drawScroll(OFFICER_ITEMLIST, x1+w1, y1+5, h1-10)?0:20);
			int sh = h1;
			int[] clip = BasePaint.getClip();
			BasePaint.setClip(x1, y1, sw, sh);
			
			long ids[] = Internal.GetSortIds();
			int idslen = ids==null?0:ids.length;
			// posInfo[4] is the scroll offset; subtracting it once shifts every row, so row i sits
			// at y1 plus getItemPos(i).
			y1-=posInfo[4];
			int jg = 3;
			// Bounded by both the item count and the sorted id count, so a change in Internal's id
			// list cannot index past either array.
			for (int i = 0; i < len&&i<idslen; i++) {
				long id = ids[i];
				int dy1 = ItemList.getItemPos(OFFICER_ITEMLIST, i);
				int dh1 = 60;
				UtilAPI.drawBox(5, x1, y1+dy1, sw, dh1);
				// A second box is painted over a row when officerList_itemlistSelectIdx equals
				// -100 minus the row index.
				if (-100-officerList_itemlistSelectIdx == i) {
					UtilAPI.drawBox(5, x1, y1+dy1, sw, dh1);
				}
				
				int headid = UtilAPI.getAsynchronousIcon(Internal.GetHead(id), 0);
				int hw1 = BaseRes.getResWidth(headid, 0);
				int hh1 = BaseRes.getResHeight(headid, 0);
				BaseRes.drawPng(headid, x1+5, y1+dy1+(dh1-hh1)/2, 0);
				
				String name = Internal.GetName(id);
				short level = Internal.GetLevel(id);
				short job[] = Internal.GetJob(id);
				short loyal = Internal.GetLoyals(id);
				byte isCefan = Internal.GetIsCefan(id);
				int jlen = job==null?0:job.length;
				String levelStr = SentenceExtraction.getSentenceByTitle(1586, "di_级", null);
				
				int x2 = x1+hw1+20;
				int y2 = y1+dy1+8;
				BasePaint.drawString(new StringBuffer().append(name).append("(").append(level).append(levelStr).append(")").toString(), x2, y2, 0);
				y2+=(fh+5);
				BasePaint.setColor(13408512);
				String str1 = SentenceExtraction.getSentenceByTitle(1220, "di_职业", null);
				BasePaint.drawString(str1, x2, y2, 0);
				BasePaint.setColor(10040013);
				int x3 = x2+BasePaint.getStringWidth(str1)+jg;
				for (int j = 0; j < jlen; j++) {
					if (j>0) {
						String str2 = "|";
						BasePaint.setColor(color);
						BasePaint.drawString(str2, x3, y2, 0);
						x3+=BasePaint.getStringWidth(str2);
					}
					String jobN = InternalScript.GetName(job[j]);
					BasePaint.setColor(InternalScript.GetColor(job[j]));
					BasePaint.drawString(jobN, x3, y2, 0);
					x3+=(BasePaint.getStringWidth(jobN));
				}
				x3 = x2+150;
				String str2 = SentenceExtraction.getSentenceByTitle(2965, "di_六部忠诚", null);
				BasePaint.setColor(13408512);
				BasePaint.drawString(str2, x3, y2, 0);
				BasePaint.setColor(InternalScript.GetLoyalColor(loyal));
				BasePaint.drawString(new StringBuffer().append(loyal).append("").toString(), x3+BasePaint.getStringWidth(str2)+jg, y2, 0);
				BasePaint.setColor(color);
				int salarys = Internal.GetSalarys(id);
				short isPrivo = Internal.GetProvideSalary(id);
				int x4 = x3;
				int y4 = y2-fh-5;
				BasePaint.setColor(13408512);
				String str3 = SentenceExtraction.getSentenceByTitle(2891, "di_六部俸禄", null);
				String str4 = new StringBuffer().append(salarys).append(salaryDanwei).toString();
				BasePaint.drawString(str3, x4, y4, 0);
				// When GetProvideSalary is 1 the amount is replaced by the 已发放 text in its own
				// color.
				if (isPrivo == 1) {
					str4 = SentenceExtraction.getSentenceByTitle(2944, "di_已发放", null);
					BasePaint.setColor(0xFF7F);
				} else {
					BasePaint.setColor(color);
				}
				BasePaint.drawString(str4, x4+BasePaint.getStringWidth(str3)+jg, y4, 0);
				int x5 = x3+150;
				int y5 = y2;
				BasePaint.setColor(13408512);
				String status = SentenceExtraction.getSentenceByTitle(2576, "di_状态", null);
				BasePaint.drawString(status, x5, y5, 0);
				String post = Internal.GetPosts(id);
				BasePaint.setColor(color);
				BasePaint.drawString(post, x5+BasePaint.getStringWidth(status)+jg, y5, 0);
				// Counted here for the footer badge; the row also gets its own badge and, if
				// GetOfficeRedPoint is true, a marker image.
				if (isCefan>0) redpnum++;
				if (isCefan>0) {
					BasePaint.setColor(0xff0000);
					String status5 = SentenceExtraction.getSentenceByTitle(3037, "di_被策反中", null);
					int sw5 = BasePaint.getStringWidth(status5)+25;
					int sh5 = fh+6;
					UtilAPI.drawBox(22, x5, y4-3, sw5, sh5);
					String status8 = status5;
					BasePaint.drawString(status8, x5+(sw5-BasePaint.getStringWidth(status8))/2, y4-3+3, 0);
					if (Internal.GetOfficeRedPoint(id)) {
						int redp = 10691;
						int redw = BaseRes.getResWidth(redp, 0);
						int redh = BaseRes.getResHeight(redp, 0);
						BaseRes.drawPng(redp, x5+sw5-redw/2, y4-3-redh/3, 0);
					}
				}
				BasePaint.setColor(color);
			}
			
			//绘制命令按钮
			int cmdlen = CommandList.getCmdNum(OFFICER_COMMANDLIST);
			// Commands are drawn outside the ItemList, so each is moved every paint to its row: y
			// = list top + item offset - scroll + 8, set 5 lower. A command more than a button
			// height plus 20 above the list top or past the list bottom less half a button is
			// parked at -100 (set as -95), off the top. E.g. top 200, offset 120, scroll 40 gives
			// 288, set at 293.
			for (int i = 0; i < cmdlen; i++) {
				int cmdw = UtilAPI.getButtonWidth(8);
				int itemPos = ItemList.getItemPos(OFFICER_ITEMLIST, i);
				int cmdx = listPos[0]+listPos[2]-cmdw-15;
				int cmdy = listPos[1]+itemPos-ItemList.getPosInfo(OFFICER_ITEMLIST)[4]+8;
				if (cmdy < posInfo[1]-UtilAPI.getButtonHeight(8)-20 || cmdy > posInfo[1]+posInfo[3]-UtilAPI.getButtonHeight(8)/2+5) {
					cmdy = -100;
				}
				CommandList.setGroupCmdPos(OFFICER_COMMANDLIST, "detail_command"+i, cmdx, cmdy+5);
			}
			CommandList.draw(OFFICER_COMMANDLIST, true);
			
			// Restores the clip saved before the rows so later painting is not cut to the list.
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		}
		// Footer strip: the bottom 30 pixels of the officer box, the space initOffice left under
		// the list.
		h = 30;
		y = y+officeInfoBox[3]-h;
		UtilAPI.drawBox(5, x, y, w, h);
		// The salary time is a fixed 8:00 substituted into the sentence.
		String str = SentenceExtraction.getSentenceByTitle(2941, "re_每日可发放俸禄时间点", new String[][]{{"时间点", "8:00"}});
		BasePaint.drawString(str, x+20, y+(h-fh)/2, 0);
		String lab = SentenceExtraction.getSentenceByTitle(2942, "di_我的文官", null);
		Internal.GetInternalLevel(InternalScript.DEPARTMENT_OFFICER);
		// Shown as current ids over GetWenguanMax, right-aligned 25 pixels from the box edge.
		int num = Internal.GetWenguanMax();
		String vlalue = new StringBuffer().append(Internal.GetIdsLength()).append("/").append(num).toString();
		int sbx = x+w-BasePaint.getStringWidth(lab+vlalue)-25;
		int sby = y+(h-fh)/2;
		BasePaint.setColor(13408512);
		BasePaint.drawString(lab, sbx, sby, 0);
		BasePaint.setColor(color);
		BasePaint.drawString(vlalue, sbx+BasePaint.getStringWidth(lab)+5, sby, 0);
		// 被策反中的文官数量
		if (redpnum > 0) {
			// Badge centred on the footer's top edge (3 pixels above it) with the count after the
			// label; it is drawn only when at least one row had a positive GetIsCefan.
			BasePaint.setColor(0xff0000);
			String status8 = SentenceExtraction.getSentenceByTitle(3037, "di_被策反中", null)+" "+redpnum;
			int sw8 = BasePaint.getStringWidth(status8);
			int sw9 = sw8+20;
			int sh9 = fh+6;
			int sx9 = x+(w-sw9)/2;
			int sy9 = y-3;
			UtilAPI.drawBox(5, sx9, sy9, sw9, sh9);
			BasePaint.drawString(status8, sx9+(sw9-sw8)/2, sy9+3, 0);
		}
	}
	
	
	/**
	 * Lays out the recruit screen inside UIHandler.NewSUIMainBakPos, using indices 0, 4, 2 and 5
	 * as x, y, width and height: three equal candidate boxes 5 pixels apart, with 30 pixels left
	 * at the bottom for the refresh-time strip. E.g. a height of 400 becomes 396 after the 2-pixel
	 * border, and each box is (396-20-10-30)/3 = 112 high.
	 */
	private static void initRecruitOffice() {
		
		int buttonIdx = 40;
		int ww = UtilAPI.getButtonWidth(buttonIdx);
		int hh = UtilAPI.getButtonHeight(buttonIdx);
		buttonIdx = 41;
		int oww = UtilAPI.getButtonWidth(buttonIdx);
		int ohh = UtilAPI.getButtonHeight(buttonIdx);
		
		int px = UIHandler.NewSUIMainBakPos[0]+2;
		int py = UIHandler.NewSUIMainBakPos[4]+2;
		int pw = UIHandler.NewSUIMainBakPos[2]-4;
		int ph = UIHandler.NewSUIMainBakPos[5]-4;
		recruitOfficeInfoBox = new short[]{(short) px, (short) py, (short) pw,(short) ph};
		int jg = 5;
		px+=10;
		py+=10;
		ph = (ph-20-2*jg-30)/3;
		pw = pw-20;
		officeBoxOne = new short[]{
				(short) px,
				(short) py,
				(short) pw,
				(short) ph};
		
		officeBoxTwo = new short[]{
				(short) px, 
				(short) (py+ph+jg), 
				(short) pw,
				(short) ph};
		
		officeBoxThree = new short[]{
				(short) px, 
				(short) (py+2*ph+2*jg), 
				(short) pw,
				(short) ph};
		// officerList_return is shared with the full-screen officer list; its x uses button 17's
		// width while its size comes from button 40.
		officerList_return = new short[] { 
				(short) (UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-UtilAPI.getButtonWidth(17)), 
				(short) (UIHandler.NewBtnY), 
				(short) ww, 
				(short) hh, 
				40};
		refreshRecruitBtn = new short[] { (short) (UIHandler.NewSUIMainBakPos[0]+5), (short) UIHandler.NewBtnY, (short) oww, (short) ohh, 41};
	}
	/**
	 * Returns 0 for the common return control or the return button, 1 for refresh, 101 to 103 for
	 * candidate slots 0 to 2, and -1 otherwise.
	 */
	private static int runRecruitOffice() {
		if (UIHandler.runNewSUIReturn() == 0) {
			return 0;
		}
		int ret = UtilAPI.runButtonSelect();
		if (ret == 0) {
			officerNew_btnSel = 0;
			if (BaseInput.isPointerAction(1, officerList_return[0],officerList_return[1],officerList_return[2], officerList_return[3])) {
				UtilAPI.initButtonSelect(officerList_return[0],officerList_return[1],officerList_return[2], officerList_return[3]);
				officerNew_btnSel = 5;
				return -1;
			}
			if (BaseInput.isPointerAction(1,refreshRecruitBtn[0],refreshRecruitBtn[1],refreshRecruitBtn[2], refreshRecruitBtn[3])) {
				UtilAPI.initButtonSelect(refreshRecruitBtn[0],refreshRecruitBtn[1],refreshRecruitBtn[2], refreshRecruitBtn[3]);
				officerNew_btnSel = 6;
				return -1;
			}
			
			if (BaseInput.isPointerAction(1,officeBoxOne[0],officeBoxOne[1],officeBoxOne[2], officeBoxOne[3])) {
				// Candidate boxes start the select effect without a rectangle and return 101 to
				// 103 on release.
				UtilAPI.initButtonSelect();
				officerNew_btnSel = 1;
				return -1;
			}
			
			if (BaseInput.isPointerAction(1,officeBoxTwo[0],officeBoxTwo[1],officeBoxTwo[2], officeBoxTwo[3])) {
				UtilAPI.initButtonSelect();
				officerNew_btnSel = 2;
				return -1;
			}
			
			if (BaseInput.isPointerAction(1,officeBoxThree[0],officeBoxThree[1],officeBoxThree[2], officeBoxThree[3])) {
				UtilAPI.initButtonSelect();
				officerNew_btnSel = 3;
				return -1;
			}
		} else if (ret == 2) {
			if (officerNew_btnSel == 1) {
				return 101;
			} else if (officerNew_btnSel == 2) {
				return 102;
			} else if (officerNew_btnSel == 3) {
				return 103;
			} else if (officerNew_btnSel == 5) {
				return 0;
			} else if (officerNew_btnSel == 6) {
				return 1;
			}
		}
		return -1;
	}
	/**
	 * Paints the three candidate slots from the ReadData arrays. No slot is drawn while
	 * officeNames is empty; with fewer than three candidates the extra slots show the 未刷新
	 * placeholder with a stock icon. Filled slots show icon, name, jobs, talent at +150 and skills
	 * in 80-pixel boxes 85 apart.
	 */
	private static void drawRecruitOffice() {
		UIHandler.drawNewSecondUI((short) 12428);
		UtilAPI.drawButton(officerList_return[0], officerList_return[1], officerList_return[4], officerList_return[2], 2547, officerNew_btnSel == 5);
		short recritRed = Internal.GetOfficeRefreshCount();
		int ids = 12290;
		// The refresh button swaps its text style and gains a marker image when
		// GetOfficeRefreshCount is 0.
		if (recritRed==0) {
			ids = 12359;
		}
		UtilAPI.drawButton(refreshRecruitBtn[0], refreshRecruitBtn[1], refreshRecruitBtn[4], refreshRecruitBtn[2], ids, officerNew_btnSel == 6);
		if (recritRed == 0) {
			int redp = 10691;
			int redw = BaseRes.getResWidth(redp, 0);
			int redh = BaseRes.getResHeight(redp, 0);
			BaseRes.drawPng(redp, refreshRecruitBtn[0] + refreshRecruitBtn[2]-redw, refreshRecruitBtn[1], 0);
			
		}
		int txtPos_h = UIHandler.FontH;
		int x = recruitOfficeInfoBox[0];
		int y = recruitOfficeInfoBox[1];
		int w = recruitOfficeInfoBox[2];
		int h = recruitOfficeInfoBox[3];
		int color = UIHandler.SysFontColor[2];
		short[][] allBox = {
				officeBoxOne,
				officeBoxTwo,
				officeBoxThree
		};
		int lens = allBox.length;
		int icon = 9005;
		int len = officeNames == null ? 0 : officeNames.length;
		for (int i = 0; i < lens; i++) {
			x = allBox[i][0];
			y = allBox[i][1];
			w = allBox[i][2];
			h = allBox[i][3];
			if (len!=0) {
				short talentList = -1;
				short skillist[] = new short[0];
				short jobIdx[] = new short[0];
				short stste = 0;
				int tx = 0;
				int ty = 0;
				String name = SentenceExtraction.getSentenceByTitle(2930, "di_未刷新", null);
				icon = 2126;
				// Slots past the candidate count keep the placeholder name, an empty job and skill
				// list, talent -1 and state 0.
				if (i<len) {
					name = officeNames[i];
					jobIdx = officeJobs[i];
					skillist = officeSkills[i];
					talentList = officeTalent[i];
					stste = officeStates[i];
					icon = UtilAPI.getAsynchronousIcon(officeIcons[i], 0);
				}
				UtilAPI.drawBox(16, x+2, y+2, w-4, h);
				if (officerNew_btnSel == i+1) {
					UtilAPI.drawBox(5, x+4, y+4, w-8, h-4);
				}
				
				int iconw1 = BaseRes.getResWidth(icon, 0);
				int iconh = BaseRes.getResHeight(icon, 0);
				tx = x+10;
				ty = y+10;
				
				UtilAPI.drawBox(5, x+4, y+4, iconw1+14, h-4);
				BaseRes.drawPng(icon, tx, ty, 0);
				BasePaint.drawString(name,tx+iconw1+14, y+7, 0);
				String jobStr = SentenceExtraction.getSentenceByTitle(1220, "di_职业", null);
				String talentStr = SentenceExtraction.getSentenceByTitle(2931, "di_特长", null);
				String skillStr = SentenceExtraction.getSentenceByTitle(2932, "di_技能", null);
				tx += iconw1+10;
				ty += 20;
				
				int jgw = 2;
				int jgh = 2;
				int jbw = 80;
				int jbh = 25;
				int jw1 = BasePaint.getStringWidth(jobStr)+4;
				tx += 5;
				ty += jgh;
				int jlen = jobIdx == null ? 0 : jobIdx.length;
				BasePaint.setColor(13408512);
				BasePaint.drawString(jobStr, tx, ty+jgw/2, 0);
				// The joined text is only measured, to centre the job group in its 80-pixel box;
				// the loop below paints each name in its own color. E.g. names 30 and 20 wide with
				// a 6-wide "|" give 56, so drawing starts (80-56)/2 = 12 pixels in.
				String jobName = "";
				for (int j = 0; j < jlen; j++) {
					if (j>0) {
						jobName+= "|";
					}
					jobName += InternalScript.GetName(jobIdx[j]);
				}
				UtilAPI.drawBox(infoBoxType, tx+jw1, ty, jbw, jbh);
				int jw11 = BasePaint.getStringWidth(jobName);
				int jx = tx+jw1+(jbw-jw11)/2;
				int jy = ty+(jbh - txtPos_h)/2;
				for (int j = 0; j < jlen; j++) {
					if (j>0) {
						String str2 = "|";
						BasePaint.setColor(color);
						BasePaint.drawString(str2, jx, jy, 0);
						jx+=BasePaint.getStringWidth(str2);
					}
					String jobN = InternalScript.GetName(jobIdx[j]);
					BasePaint.setColor(InternalScript.GetColor(jobIdx[j]));
					BasePaint.drawString(jobN, jx, jy, 0);
					jx+=(BasePaint.getStringWidth(jobN));
				}
				// A candidate with no jobs shows the 无 text centred in the job box instead.
				if (jlen<=0) {
					String str2n = SentenceExtraction.getSentenceByTitle(2274, "di_无", null);
					int jw21 = BasePaint.getStringWidth(str2n);
					int nx = tx+jw1+(jbw - jw21)/2;
					BasePaint.setColor(color);
					BasePaint.drawString(str2n, nx, jy, 0);
				}
				int talen = 150;
				String talentN = InternalScript.GetName(talentList);
				BasePaint.setColor(13408512);
				BasePaint.drawString(talentStr, tx+talen, ty+jgw/2, 0);
				UtilAPI.drawBox(infoBoxType, tx+jw1+talen, ty, jbw, jbh);
				BasePaint.setColor(color);
				BasePaint.drawString(talentN, tx+jw1+talen+(jbw-BasePaint.getStringWidth(talentN))/2 , ty+(jbh - txtPos_h)/2, 0);
				ty += (jbh + jgh);
				BasePaint.setColor(13408512);
				BasePaint.drawString(skillStr, tx, ty+jgw/2, 0);
				int skillen = skillist == null ? 0 : skillist.length;
				BasePaint.setColor(color);
				for (int j = 0; j < skillen; j++) {
					String skillname = InternalScript.GetName(skillist[j]);
					int off = j*(jbw+5);
					UtilAPI.drawBox(infoBoxType, tx+jw1+off, ty, jbw, jbh);
					BasePaint.drawString(skillname, tx+jw1+off+(jbw-BasePaint.getStringWidth(skillname))/2, ty+(jbh - txtPos_h)/2, 0);
				}
				// A recruited slot (officeStates 1, set by UpdateRecuitSuccess) gets a style-22
				// overlay and the 已招募 label at its top-right; Run refuses to open it.
				if (stste==1) {
					UtilAPI.drawBox(22, x+2, y+2, w-4, h);
					String strName = SentenceExtraction.getSentenceByTitle(2933, "di_已招募", null);
					UtilAPI.drawStokeText(strName, x+w-BasePaint.getStringWidth(strName)-8, y+8, 0xff0000, 0, 0);
					BasePaint.setColor(color);
				}
			}
		}
		// The strip's time text comes from Internal.GetOfficeResreshTimeEveryDay and is centred
		// across the whole info box.
		String str = SentenceExtraction.getSentenceByTitle(2934, "re_每日文官刷新时间点", new String[][]{{"时间", Internal.GetOfficeResreshTimeEveryDay()+""}});
		x = recruitOfficeInfoBox[0];
		y = recruitOfficeInfoBox[1];
		w = recruitOfficeInfoBox[2];
		h =  txtPos_h+8;
		y = y + recruitOfficeInfoBox[3]-h;
		UtilAPI.drawBox(5, x, y, w, h);
		BasePaint.drawString(str, x+(w-BasePaint.getStringWidth(str))/2, y+(h - txtPos_h)/2, 0);
	}
	
	/**
	 * Builds the base-info box (110 pixels high) and its commands: level up and appoint stacked in
	 * the right half, view at the right edge of the second row. The level-up command uses style
	 * 2618 while the cooldown end is still ahead and 2573 otherwise.
	 */
	private static void initBaseInfo() {
		int px = main1_mainpos[0]+10;
		int py = main1_mainpos[1]+10;
		int pw = main1_mainpos[2]-20;
		int ph = 110;
		baseInfoBox = new short[]{(short)px,(short)py,(short)pw,(short)ph};
		int cmdIdx = 3;
		
		int cmdw = UtilAPI.getButtonWidth(cmdIdx);
		int cmdh = UtilAPI.getButtonHeight(cmdIdx);
		String lvlup = "officeDetart_levelUpBtn";
		String appointing = "officeDetart_appointBtn";
		String checkInfo = "officeDetart_checkLookBtn";
		String str1 = SentenceExtraction.getSentenceByTitle(807, "di_升级", null);
		String str2 = SentenceExtraction.getSentenceByTitle(2935, "di_任命", null);
		String str3 = SentenceExtraction.getSentenceByTitle(2936, "di_查看", null);
		String[] commands = {
				str1,
				str2,
				str3,
		};
		CommandList.destroy(officeBase_CommandName, true);
		levelCDTime = Internal.GetInternalLevelUpTime(InternalScript.DEPARTMENT_OFFICER);
		long time = PageMain.getCurTime();
		// Current time is in milliseconds and levelCDTime in seconds; e.g. end 1000 and now 940000
		// ms gives 940-1000 < 0, so the cooldown is running.
		if (levelCDTime > 0 && ((time/1000)-levelCDTime) < 0) {
			Command.newCmd(lvlup, cmdIdx, 2618, 2618, commands[0], cmdw);
		} else {
			levelCDTime = 0;
			Command.newCmd(lvlup, cmdIdx, 2573, 2573, commands[0], cmdw);
		}
		Command.newCmd(appointing, cmdIdx, 12288, 12288, commands[1], cmdw);
		Command.newCmd(checkInfo, 1, cmdh);
		if (CommandList.newCmdGroup(officeBase_CommandName) == 0) {
			int x = px+pw/2+5;
			// Rows split the spare height into three equal gaps; e.g. height 110 and command
			// height 30 give a gap of 16, so rows start at +16 and +62.
			int y = py+(ph-2*cmdh)/3;
			CommandList.addGroupCmd(officeBase_CommandName, lvlup, x, y);
			int x1 = x;
			int y1 = py+(ph-2*cmdh)/3+cmdh+(ph-2*cmdh)/3;
			CommandList.addGroupCmd(officeBase_CommandName, appointing, x1, y1);
			CommandList.addGroupCmd(officeBase_CommandName, checkInfo, px+pw-cmdw-15, y1);
		}
		isHightQualityLeader = Internal.GetIsHightLeader(InternalScript.DEPARTMENT_OFFICER);
	}
	/**
	 * On 0 it runs the commands and checks the cooldown; on release after a press it returns 1
	 * level up, 2 appoint or 3 view by command index, and Run adds 10.
	 */
	private static int runBaseInfo(int ret) {
		if (ret == 0) {
			officerBaseInfoSelect = 0;
			String idx = CommandList.run(officeBase_CommandName, officerBaseInfoSelect==1?3:2);
			if (idx.endsWith("1")) {
				officerBaseInfoSelect = 1;
				return -1;
			}
			if (idx.endsWith("2")) {
				BaseInput.clearState();
			}
			// Once the current second passes levelCDTime the cooldown is cleared in Internal and 4
			// is returned, so Run rebuilds the box with the non-cooldown style.
			if (levelCDTime > 0 && (PageMain.getCurTime()/1000-levelCDTime) > 0) {
				Internal.ClearInternalLevelUpCDTime(InternalScript.DEPARTMENT_OFFICER);
				
				return 4;
			}
		} else if (ret == 2) {
			if (officerBaseInfoSelect == 1) {
				byte cmdIdx = CommandList.getSelectIdx(officeBase_CommandName);
				if (cmdIdx == 0) {
					return 1;
				} else if (cmdIdx == 1) {
					return 2;
				} else if (cmdIdx == 2) {
					return 3;
				}
			}
		}
		return -1;
	}
	/**
	 * Paints the department icon and, left of each command, a label and an 80-pixel value box:
	 * level beside level up, leader name beside appoint, and Internal.GetInternalSalary with its
	 * unit beside view.
	 */
	private static void drawBaseInfo() {
			int x = baseInfoBox[0];
			int y = baseInfoBox[1];
			int w = baseInfoBox[2];
			int h = baseInfoBox[3];
			UtilAPI.drawBox(5, x, y, w, h);
			
			int color = UIHandler.SysFontColor[2];
			BasePaint.setColor(color);
			CommandList.draw(officeBase_CommandName, true);
			int iconId = 12341;
			int w1 = BaseRes.getResWidth(iconId, 0);
			int h1 = BaseRes.getResHeight(iconId, 0);
			x = x+20;
			y = y+(h-h1)/2;
			UtilAPI.drawBox(4, x-2, y-2, w1+4, h1+4);
			BaseRes.drawPng(iconId, x, y, 0);
			String lvlup = "officeDetart_levelUpBtn";
			String appointing = "officeDetart_appointBtn";
			String checkInfo = "officeDetart_checkLookBtn";
			// The marker is placed from the appoint command's position, half over its top-right
			// corner.
			if (isHightQualityLeader) {
				
				int xx = CommandList.getGroupCmdPosX(officeBase_CommandName, appointing);
				int yy = CommandList.getGroupCmdPosY(officeBase_CommandName, appointing);
				int imgId = 10691;
				int wwww = BaseRes.getResWidth(imgId, 0);
				int hhhh = BaseRes.getResHeight(imgId, 0);
				BaseRes.drawPng(imgId, xx+UtilAPI.getButtonWidth(8) -wwww/2-1, yy-hhhh/2+3, 0);
			}
			String[] commands = {
					lvlup,
					appointing,
					checkInfo,
			};
			
			String lvStr = SentenceExtraction.getSentenceByTitle(223, "di_等级", null);
			String mbStr = SentenceExtraction.getSentenceByTitle(2889, "di_郎中", null);
			String fgStr = SentenceExtraction.getSentenceByTitle(2891, "di_六部俸禄", null);
			String taStr = SentenceExtraction.getSentenceByTitle(2890, "di_未任命", null);
			String[] infos = {
					lvStr,
					mbStr,
					fgStr
			};
			
			// Falls back to the 未任命 text when the leader name is null or empty.
			String value = Internal.GetName(Internal.GetInternalLeaderId(InternalScript.DEPARTMENT_OFFICER));
			if (value==null || value.equals("")) value = taStr;
			short lv = Internal.GetInternalLevel(InternalScript.DEPARTMENT_OFFICER);
			String levelStr = SentenceExtraction.getSentenceByTitle(1586, "di_级", null);
			String[] values = {
					new StringBuffer().append(lv).append(levelStr).toString(),
					value,
					new StringBuffer().append(Internal.GetInternalSalary()).append(SentenceExtraction.getSentenceByTitle(2892, "di_俸禄_株", null)).toString()
			};
			
			int size = commands.length;
			for (int i = 0; i < size; i++) {
				String cmd = commands[i];
				int cmdx = CommandList.getGroupCmdPosX(officeBase_CommandName, cmd);
				int cmdy = CommandList.getGroupCmdPosY(officeBase_CommandName, cmd);
				int h2 = 25;
				int h21 = (Command.getCmdHeight(cmd)-h2)/2;
				int infow = 80;
				int lenInfo = BasePaint.getStringWidth(infos[i])+5;
				// Each label block ends 10 pixels before its command; e.g. command x 500 and a
				// 40-wide label give lenInfo 45 and a start at 500-10-80-45 = 365.
				int xx = cmdx-10-infow-lenInfo;
				int yy = cmdy+h21;
				
				int val_x = (infow-BasePaint.getStringWidth(values[i]))/2;
				int val_y = (h2-UIHandler.FontH)/2;
				
				BasePaint.setColor(13408512);
				UtilAPI.drawStokeText(infos[i], xx, yy+h21/2, 13408512, 0, 0);
				UtilAPI.drawBox(7, xx+lenInfo, yy, infow, h2);
				BasePaint.setColor(color);
				BasePaint.drawString(values[i], xx+lenInfo+val_x, yy+val_y, 0);
				if (i == 0) {
					long curTime = PageMain.getCurTime();
					// Remaining cooldown seconds are end minus now, e.g. end 1000 and now 940 show
					// 60, drawn 80 pixels into the level-up command.
					if (levelCDTime > 0 && (curTime/1000)-levelCDTime < 0) {
						BasePaint.setColor(13421772);
						int byTextId = 6;
						int timeW = UtilAPI.getNumH(byTextId);
						UtilAPI.drawTime((levelCDTime - (curTime/1000)), byTextId, cmdx+80, yy+h21/2+(UIHandler.FontH-timeW)/2);
					}
				}
			}
	}
	/**
	 * Chooses the refresh prompt by Internal.GetOfficeRefreshNum. Above 0 it opens a three-button
	 * tip whose text gets that count and the two prices GetOfficeRefreshCount and
	 * GetOfficeRefreshCountGold (refreshstate 2); otherwise it opens a two-button confirm
	 * (refreshstate 0).
	 */
	private static void initRefreshTip() {
		int tw = 350;
		int th = 160;
		int tx = (short)((BaseUtil.getScreenW()-tw)/2);
		int ty = (short)((BaseUtil.getScreenH()-th)/2);
		String str5 = SentenceExtraction.getSentenceByTitle(2938, "di_是否刷新文官列表", null);
		short ge =Internal.GetOfficeRefreshNum();
		if (ge > 0) {
			int str3 = 12400;
			int str4 = 12401;
			int cmd1 = 2547;
			String[] commands = new String[]{
					str3+"",
					str4+"",
					cmd1+"",
			};
			
			UtilAPI.getButtonWidth(40);
			UtilAPI.getButtonWidth(8);
			Depot.getAmount(399);
			short ge1 = Internal.GetOfficeRefreshCount();
			short ge2 = Internal.GetOfficeRefreshCountGold();
			String str6 = SentenceExtraction.getSentenceByTitle(2940, "re_刷新文官列表玉石充足", 
					new String[][]{{"次数", ge+""}, {"价格", ge1+""}, {"价格1", ge2+""}});
			
			short iconids[] = new short[]{(short)str3,(short)str4,(short)cmd1};
			String iconOffset[] = new String[]{"","",""};
			
			
			UtilAPI.initTip(
					str6,
					commands, iconids, iconOffset, 4);
			refreshstate = 2;
		} else {
			int id1 = 1729;
			int id5 = 1723;
			int id6 = 1724;
			
			String[] btnArr = new String[] { id1+"", id5+"" };
			int iw = BaseRes.getResWidth(id1, 0)+40;
			Command.newCmd(btnArr[0], 0, id1, id1, null, iw);
			Command.newCmd(btnArr[1], 0, id5, id6, null, iw);
			UtilAPI.initComBigTip(str5, 0);
			refreshstate = 0;
		}
		
	}
	/**
	 * Polls the common tip each step and returns 1 after a successful refresh, 0 on cancel or
	 * failure, and -1 while the prompt or request is open.
	 */
	private static int runRefreshTip() {
		int ret = UtilAPI.runComTip();
		if (refreshstate == 2) {
			// The first two buttons send the refresh with type 0 or 1 and switch to waiting; the
			// third cancels.
			if (ret==0||ret==1) {
				if (ret==0) {
					refreshType = 0;
				} else {
					refreshType = 1;
				}
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null));
				UtilAPI.setIsTimeoutRetip(false);
				UtilAPI.setIsTip(false);
				CpInternal.ReqOfficeListRefresh(refreshType);
				refreshstate = 1;
			} else if (ret==2) {
				return 0;
			}
		} else if (refreshstate == 1) {
			// While waiting, closing the tip cancels; a reply always shows the server text, and
			// only result 0 counts as success.
			if (ret==0) {
				return 0;
			}
			if (CpInternal.RespOfficeListRefreshTime_pre > 0) {
				if (CpInternal.ReqOfficeListRefresh_result == 0) {
					UtilAPI.initColorArrayFontTip(CpInternal.ReqOfficeListRefresh_resultInfo, 1);
					return 1;
				} else {
					UtilAPI.initColorArrayFontTip(CpInternal.ReqOfficeListRefresh_resultInfo, 1);
					return 0;
				}
			}
		}
		// Checked after the chain: states 2 and 1 only move to 1, so this branch never runs in the
		// same step as a choice made in state 2.
		if (refreshstate == 0) {
			if (ret == 0) {
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null));
				UtilAPI.setIsTimeoutRetip(false);
				UtilAPI.setIsTip(false);
				CpInternal.ReqOfficeListRefresh(refreshType);
				refreshstate = 1;
			} else if (ret == 1) {
				return 0;
			}
		}
		return -1;
	}
	private static void drawRefreshTip() {
		UtilAPI.drawComTip();
	}
	
	/**
	 * Full-screen officer list with 80-pixel rows, a return button and a centred provide-all
	 * button. It reuses OFFICER_ITEMLIST, OFFICER_COMMANDLIST, listPos and officerList_return,
	 * replacing whatever the main screen built there.
	 */
	private static void initInternalOfficerListMain() {
		int buttonIdx = 40;
		int ww = UtilAPI.getButtonWidth(buttonIdx);
		int hh = UtilAPI.getButtonHeight(buttonIdx);
		buttonIdx = 41;
		int w4 = UtilAPI.getButtonWidth(buttonIdx);
		int h4 = UtilAPI.getButtonHeight(buttonIdx);
		buttonIdx = 8;
		int w2 = UtilAPI.getButtonWidth(buttonIdx);
		UtilAPI.getButtonHeight(buttonIdx);
		officerList_return = new short[] { (short) (UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-UtilAPI.getButtonWidth(17)), (short) (UIHandler.NewBtnY), (short) ww, (short) hh, 40};
		provideAll_return = new short[] {(short) (UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]/2 - w4/2 -10), (short) (UIHandler.NewBtnY), (short) w4, (short) h4, 41};
		officerList_btnSel = -1;
		int len = Internal.GetIdsLength();
		listPos = new short[]{(short)(UIHandler.NewSUIMainBakPos[0]+8), (short) (UIHandler.NewSUIMainBakPos[4]+35), (short)(UIHandler.NewSUIMainBakPos[2]-33),(short)(UIHandler.NewSUIMainBakPos[5]-40)};
		ItemList.destroy(OFFICER_ITEMLIST);
		if (ItemList.newItemList(OFFICER_ITEMLIST, listPos) == 0) {
			for (int i = 0; i < len; i++) {
				ItemList.addItem(OFFICER_ITEMLIST, 80);
			}
		}
		String cmdName;
		CommandList.destroy(OFFICER_COMMANDLIST, true);
		cmdName = "detail_command";
		if (CommandList.newCmdGroup(OFFICER_COMMANDLIST) == 0) {
			int y = UIHandler.NewSUIMainBakPos[4]+10;
			int x = UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-10-w2;
			for (int i = 0; i < len; i++) {
				Command.newCmd(cmdName+i, 8, 2618 , 2618, "", w2);
				CommandList.addGroupCmd(OFFICER_COMMANDLIST, cmdName + i, x, y+ItemList.getItemPos(OFFICER_ITEMLIST, i)+5);
			}
		}
		officerList_itemlistSelectIdx = 0;
	}
	/**
	 * Returns 0 for the common return control, 1 for the return button, 2 for provide-all, and 10
	 * plus the command index for a row's detail command.
	 */
	private static int runInternalOfficerListMain() {
		if (UIHandler.runNewSUIReturn() == 0) {
			return 0;
		}
		boolean force = false;
		int ret = UtilAPI.runButtonSelect();
		if (ret == 0) {
			officerList_btnSel = 0;
			if (BaseInput.isPointerAction(1, officerList_return[0],officerList_return[1],officerList_return[2], officerList_return[3])) {
				UtilAPI.initButtonSelect(officerList_return[0],officerList_return[1],officerList_return[2], officerList_return[3]);
				officerList_btnSel = 1;
				return -1;
			}
			
			if (BaseInput.isPointerAction(1, provideAll_return[0],provideAll_return[1],provideAll_return[2], provideAll_return[3])) {
				UtilAPI.initButtonSelect(provideAll_return[0],provideAll_return[1],provideAll_return[2], provideAll_return[3]);
				officerList_btnSel = 2;
				return -1;
			}
			officerList_commandlistSel = -1;
			String cmdidx = CommandList.run(OFFICER_COMMANDLIST, officerList_commandlistSel==0?3:2);
			if (cmdidx.endsWith("2")) {
				BaseInput.clearState();
			} else if (cmdidx.endsWith("1")) {
				officerList_commandlistSel = 1;
				return -1;
			}
			if (ItemList.getItemNum(OFFICER_ITEMLIST) > 0) {
				ItemList.runItemList(OFFICER_ITEMLIST, 2);
			}
		}
		
		if (ret==2||force) {
			if (officerList_btnSel == 1) {
				return 1;
			} else if (officerList_btnSel == 2) {
				return 2;
			} else if (officerList_btnSel == 3) {
				return 10+ItemList.getSelectIdx(OFFICER_ITEMLIST);
			}
			if (officerList_commandlistSel == 1) {
				return CommandList.getSelectIdx(OFFICER_COMMANDLIST)+10;
			}
		}
		return -1;
	}
	/**
	 * Same row painting as drawOffice but with 80-pixel rows and status on a third line, the
	 * salary-time text and officer count above the list, and commands placed 30 pixels in from the
	 * screen's right edge at item offset +18.
	 */
	private static void drawInternalOfficerListMain() {
		UIHandler.drawNewSecondUI((short) 12277);
		UtilAPI.drawButton(officerList_return[0], officerList_return[1], officerList_return[4], officerList_return[2], 2547, officerList_btnSel == 1);
		UtilAPI.drawButton(provideAll_return[0], provideAll_return[1], provideAll_return[4], provideAll_return[2], 12291, officerList_btnSel == 2);
		String infotip = SentenceExtraction.getSentenceByTitle(2941, "re_每日可发放俸禄时间点", new String[][]{{"时间点", "8:00"}});
		int color = UIHandler.SysFontColor[2];
		int je = 5;
		int sx = listPos[0]+je;
		int sy = listPos[1]-UIHandler.FontH-je;
		BasePaint.setColor(color);
		BasePaint.drawString(infotip, sx, sy, 0);
		String str = SentenceExtraction.getSentenceByTitle(2942, "di_我的文官", null);
		Internal.GetInternalLevel(InternalScript.DEPARTMENT_OFFICER);
		int num = Internal.GetWenguanMax();
		String juStr = new StringBuffer().append(Internal.GetIdsLength()).append("/").append(num).toString();
		int lw = listPos[0]+listPos[2]-BasePaint.getStringWidth(str+juStr)-20;
		BasePaint.setColor(13408512);
		BasePaint.drawString(str, lw, sy, 0);
		BasePaint.setColor(color);
		BasePaint.drawString(juStr, lw+BasePaint.getStringWidth(str)+10, sy, 0);
		int len = ItemList.getItemNum(OFFICER_ITEMLIST);
		if (len == 0) {
			UtilAPI.drawBox(5, listPos[0], listPos[1], listPos[2]+15, listPos[3]);
			
			int x = listPos[0];
			int y = listPos[1];
			int w = listPos[2];
			String tip = SentenceExtraction.getSentenceByTitle(2943, "di_当前没有文官", null);
			int sw = w+15;
			UtilAPI.drawStokeText(tip, x+(sw-BasePaint.getStringWidth(tip))/2, y+100, 13421772, 0, 0);
		} else {
			int[] posInfo = ItemList.getPosInfo(OFFICER_ITEMLIST);
			int x1 = posInfo[0];
			int y1 = posInfo[1];
			int w1 = posInfo[2];
			int h1 = posInfo[3];
			int sw = w1+(ItemList.drawScroll(OFFICER_ITEMLIST, x1+w1, y1+5, h1-10)?0:20);
			int sh = h1;
			int[] clip = BasePaint.getClip();
			BasePaint.setClip(x1, y1, sw, sh);
			
			long ids[] = Internal.GetSortIds();
			int idslen = ids==null?0:ids.length;
			y1-=posInfo[4];
			int jg = 3;
			for (int i = 0; i < len&&i<idslen; i++) {
				long id = ids[i];
				int dy1 = ItemList.getItemPos(OFFICER_ITEMLIST, i);
				int dh1 = 80;
				UtilAPI.drawBox(5, x1, y1+dy1, sw, dh1);
				if (-100-officerList_itemlistSelectIdx == i) {
					UtilAPI.drawBox(5, x1, y1+dy1, sw, dh1);
				}
				
				int headid = UtilAPI.getAsynchronousIcon(Internal.GetHead(id), 0);
				int hw1 = BaseRes.getResWidth(headid, 0);
				int hh1 = BaseRes.getResHeight(headid, 0);
				BaseRes.drawPng(headid, x1+5, y1+dy1+(dh1-hh1)/2, 0);
				
				String name = Internal.GetName(id);
				short level_1 = Internal.GetLevel(id);
				short job[] = Internal.GetJob(id);
				short loyal = Internal.GetLoyals(id);
				
				int jlen = job==null?0:job.length;
				String levelStr = SentenceExtraction.getSentenceByTitle(1586, "di_级", null);
				
				int x2 = x1+hw1+20;
				int y2 = y1+dy1+5;
				BasePaint.drawString(new StringBuffer().append(name).append("(").append(level_1).append(levelStr).append(")").toString(), x2, y2, 0);
				y2+=(UIHandler.FontH+5);
				BasePaint.setColor(13408512);
				String str1 = SentenceExtraction.getSentenceByTitle(1220, "di_职业", null);
				BasePaint.drawString(str1, x2, y2, 0);
				BasePaint.setColor(10040013);
				int x3 = x2+BasePaint.getStringWidth(str1)+jg;
				for (int j = 0; j < jlen; j++) {
					if (j>0) {
						String str2 = "|";
						BasePaint.setColor(color);
						BasePaint.drawString(str2, x3, y2, 0);
						x3+=BasePaint.getStringWidth(str2);
					}
					String jobN = InternalScript.GetName(job[j]);
					BasePaint.setColor(InternalScript.GetColor(job[j]));
					BasePaint.drawString(jobN, x3, y2, 0);
					x3+=(BasePaint.getStringWidth(jobN));
				}
				x3 = x2+150-22;
				String str2 = SentenceExtraction.getSentenceByTitle(2965, "di_六部忠诚", null);
				BasePaint.setColor(13408512);
				BasePaint.drawString(str2, x3, y2, 0);
				BasePaint.setColor(InternalScript.GetLoyalColor(loyal));
				BasePaint.drawString(new StringBuffer().append(loyal).append("").toString(), x3+BasePaint.getStringWidth(str2)+jg, y2, 0);
				BasePaint.setColor(color);
				x2 = x1+hw1+20;
				y2 = y2+UIHandler.FontH+5;
				BasePaint.setColor(13408512);
				String status = SentenceExtraction.getSentenceByTitle(2576, "di_状态", null);
				BasePaint.drawString(status, x2, y2, 0);
				String post = Internal.GetPosts(id);
				BasePaint.setColor(color);
				BasePaint.drawString(post, x2+BasePaint.getStringWidth(status)+jg, y2, 0);
				int sala = Internal.GetSalarys(id);
				short isPr = Internal.GetProvideSalary(id);
				int x4 = x3;
				int y4 = y2;
				BasePaint.setColor(13408512);
				String str3 = SentenceExtraction.getSentenceByTitle(2891, "di_六部俸禄", null);
				String str4 = new StringBuffer().append(sala).append(salaryDanwei).toString();
				BasePaint.drawString(str3, x4, y4, 0);
				if (isPr == 1) {
					str4 = SentenceExtraction.getSentenceByTitle(2944, "di_已发放", null);
					BasePaint.setColor(0xFF7F);
				} else {
					BasePaint.setColor(color);
				}
				BasePaint.drawString(str4, x4+BasePaint.getStringWidth(str3)+jg, y4, 0);
				
				BasePaint.setColor(color);
			}
			
			//绘制命令按钮
			int cmdlen = CommandList.getCmdNum(OFFICER_COMMANDLIST);
			for (int i = 0; i < cmdlen; i++) {
				int cmdw = UtilAPI.getButtonWidth(8);
				int itemPos = ItemList.getItemPos(OFFICER_ITEMLIST, i);
				int cmdx = UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-30-cmdw;
				int cmdy = listPos[1]+itemPos-ItemList.getPosInfo(OFFICER_ITEMLIST)[4]+18;
				if (cmdy < posInfo[1]-UtilAPI.getButtonHeight(8)-20 || cmdy > posInfo[1]+posInfo[3]-UtilAPI.getButtonHeight(8)/2+5) {
					cmdy = -100;
				}
				CommandList.setGroupCmdPos(OFFICER_COMMANDLIST, "detail_command"+i, cmdx, cmdy+5);
			}
			CommandList.draw(OFFICER_COMMANDLIST, true);
			
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		}
	}
	
	/**
	 * Prepares the provide-all confirmation: registers two commands named after images 1729 and
	 * 1723/1724, sets a 200 by 120 tip centred horizontally at y 50, then opens the big tip with
	 * the confirm sentence.
	 */
	private static void initProvideSalaryTip() {
		int tw = 200;
		int th = 120;
		short tx = (short)((BaseUtil.getScreenW()-tw)/2);
		int ty = 50;
		
		int id1 = 1729;
		int id5 = 1723;
		int id6 = 1724;
		
		String[] btnArr = new String[] { id1+"", id5+"" };
		int iw = BaseRes.getResWidth(id1, 0)+40;
		Command.newCmd(btnArr[0], 0, id1, id1, null, iw);
		Command.newCmd(btnArr[1], 0, id5, id6, null, iw);
		UtilAPI.initNormalTip(tx, ty, tw, th, btnArr, 0, 0, 0);
		String str1 = SentenceExtraction.getSentenceByTitle(2945, "di_确定要按等级一键发放俸禄给所有今日未发俸禄的文官吗", null);
		UtilAPI.initComBigTip(str1, 0);
	}
	
	/**
	 * Resets the list sub-state to Main before laying out the list.
	 */
	private static void initOfficerList() {
		state_officeList = state_officeList_Main;
		initInternalOfficerListMain();
	}
	/**
	 * In Main it returns the list's own codes, so 0 and 1 reach the caller; 2 opens the
	 * provide-all tip and 10 plus a valid sorted index opens a detail view. In Tips, button 0
	 * sends ReqOfficerControl type 3 with no ids. In Detail, 1 rebuilds the list and other results
	 * are passed up.
	 */
	private static int runOfficerList() {
		if (state_officeList == state_officeList_Main) {
			int retList = runInternalOfficerListMain();
			if (retList == 2) {
				initProvideSalaryTip();
				state_officeList = state_officeList_Tips;
			} else if (retList >= 10) {
				long ids[] = Internal.GetSortIds();
				long len = ids==null?0:ids.length;
				int idx = retList-10;
				if (idx < 0 || idx >= len) {
					return retList;
				}
				state_officeList = state_officeList_Detail;
				InternalCommon.initOfficerDetail(ids[idx]);
			}
			return retList;
		} else if (state_officeList == state_officeList_Tips) {
			int ret = UtilAPI.runComTip();
			if (ret >= 0) {
				// Reset to Main first so any tip result other than 0 simply closes the prompt.
				state_officeList = state_officeList_Main;
				if (ret == 0) {
					state_officeList = state_officeList_provides;
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null));
					UtilAPI.setIsTimeoutRetip(false);
					UtilAPI.setIsTip(false);
					CpInternal.ReqOfficerControl((short)3, -1L, null, (byte)0);
				}
			}
		} else if (state_officeList == state_officeList_provides) {
			// Closing the tip cancels the wait; a reply shows its text, rebuilds the list only
			// when the result is not negative, and returns to Main either way.
			int ret = UtilAPI.runComTip();
			if (ret == 0) {
				state_officeList = state_officeList_Main;
			} else 
			if (CpInternal.RespOfficerControlTime_pre > 0) {
				if (CpInternal.ReqOfficerControl_result >= 0) {
					UtilAPI.initColorArrayFontTip(CpInternal.ReqOfficerControl_resultInfo, 1);
					initInternalOfficerListMain();
				} else {
					UtilAPI.initColorArrayFontTip(CpInternal.ReqOfficerControl_resultInfo, 1);
				}
				state_officeList = state_officeList_Main;
			}
		} else if (state_officeList == state_officeList_Detail) {
			int ret =  InternalCommon.runOfficerDetail();
			if (ret >= 0) {
				state_officeList = state_officeList_Main;
				if (ret == 1) {
					initInternalOfficerListMain();
				} else {
					return ret;
				}
			}
		}
		return -1;
	}
	private static void drawOfficerList() {
		if (state_officeList == state_officeList_Main) {
			drawInternalOfficerListMain();
		}else if (state_officeList == state_officeList_Tips) {
			UtilAPI.drawComTip();
		}else if (state_officeList == state_officeList_provides) {
			UtilAPI.drawComTip();
		}else if (state_officeList == state_officeList_Detail) {
			InternalCommon.drawOfficerDetail();
		}
	}
	
	
	/**
	 * Sets the floating tip for a job, skill or talent; a null description leaves the current tip
	 * unchanged. The tip opens from the anchor toward the screen centre: e.g. on an 800 by 480
	 * screen an anchor at (600, 100) gives x 300 and y 100.
	 */
	private static void showInfoTip(int color, String name, String des, int x, int y) {
		if (des == null) {
			return;
		}
		infoTip = des;
		infoTitle = name;
		infoTitleColor = color;
		
		infoTip_w = 300;
		infoTip_h = 130;
		
		int nh = BasePaint.getFontHeight()+10;
		int newTipH = nh+UtilAPI.getStringInRectHeight(infoTip, infoTip_w-14)+10;
		// Width is fixed at 300; height is at least 130 and grows to fit the title line (font
		// height + 10) plus the text wrapped at 286 pixels plus 10.
		if (newTipH > infoTip_h) {
			infoTip_h = newTipH;
		}
		int mx = BaseUtil.getScreenW()/2;
		int my = BaseUtil.getScreenH()/2;
		if (x <= mx) {
			infoTip_x = x;
		} else {
			infoTip_x = x-infoTip_w;
		}
		if (y <= my) {
			infoTip_y = y;
		} else {
			infoTip_y = y-infoTip_h;
		}
	}
	
	//文官招募界面
	private static void initOfficerNewDetailMain() {
		// Places return at the right and recruit at the left, both with button 40, and nulls the
		// hit rectangles so drawOfficerNewDetailMain rebuilds them for this candidate.
		int buttonIdx = 40;
		int ww = UtilAPI.getButtonWidth(buttonIdx);
		int hh = UtilAPI.getButtonHeight(buttonIdx);
		
		officeRecruitReturn = new short[] { 
				(short) (UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-UtilAPI.getButtonWidth(17)), 
				(short) (UIHandler.NewBtnY), 
				(short) ww, 
				(short) hh, 
				40};
		officeRecruitBtn = new short[] { 
				(short) (UIHandler.NewSUIMainBakPos[0]+10), 
				(short) (UIHandler.NewBtnY), 
				(short) ww, 
				(short) hh, 
				40};
		
		officeJobsButton = null;
		officeSkillsButton = null;
		officeSkillsTalent = null;
	}
	/**
	 * Returns 0 for the common return control, 1 for the back button, 2 for recruit, and -1
	 * otherwise, including after opening a tip.
	 */
	private static int runOfficerNewDetailMain() {
		// Any pointer press closes the open tip before hit-testing, so the same tap can open the
		// next tip.
		if (infoTip != null) {
			if (BaseInput.getPointX()>=0) {
				infoTip = null;
			}
		}
		if (UIHandler.runNewSUIReturn() == 0) {
			return 0;
		}
		
		int ret = UtilAPI.runButtonSelect();
		if (ret == 0) {
			officeRecruitSelect = 0;
			if (BaseInput.isPointerAction(1, officeRecruitReturn[0],officeRecruitReturn[1],officeRecruitReturn[2], officeRecruitReturn[3])) {
				UtilAPI.initButtonSelect(officeRecruitReturn[0],officeRecruitReturn[1],officeRecruitReturn[2], officeRecruitReturn[3]);
				officeRecruitSelect = 1;
				return -1;
			}
			if (BaseInput.isPointerAction(1, officeRecruitBtn[0],officeRecruitBtn[1],officeRecruitBtn[2], officeRecruitBtn[3])) {
				UtilAPI.initButtonSelect(officeRecruitBtn[0],officeRecruitBtn[1],officeRecruitBtn[2], officeRecruitBtn[3]);
				officeRecruitSelect = 2;
				return -1;
			}
			if (officeJobsButton != null) {
				int len = officeJobsButton.length;
				for (int i = 0; i < len; i++) {
					if (BaseInput.isPointerAction(1,officeJobsButton[i][0],officeJobsButton[i][1],
							officeJobsButton[i][2],officeJobsButton[i][3])) {
						UtilAPI.initButtonSelect();
						// Job boxes are checked against the job count before indexing; skill boxes
						// depend on being sized from officeDetailSkill in
						// drawOfficerNewDetailMain.
						if (i < (officeDetailJob==null?0:officeDetailJob.length)) {
							short idx = officeDetailJob[i];
							String name = InternalScript.GetName(idx);
							String desc = InternalScript.GetDec(idx);
							showInfoTip(InternalScript.GetColor(idx), name, desc, officeJobsButton[i][0]+officeJobsButton[i][2]/2, officeJobsButton[i][1]+officeJobsButton[i][3]/2);
						}
						BaseInput.clearState();
						return -1;
					}
				}
			}
			if (officeSkillsButton != null) {
				int len = officeSkillsButton.length;
				for (int i = 0; i < len; i++) {
					if (BaseInput.isPointerAction(1,officeSkillsButton[i][0],officeSkillsButton[i][1],
							officeSkillsButton[i][2],officeSkillsButton[i][3])) {
						UtilAPI.initButtonSelect();
						// Skill and talent tips use the system text color and put the 技能描述 or 特长描述
						// prefix before the description.
						short idx = officeDetailSkill[i];
						String name = InternalScript.GetName(idx);
						String desc = InternalScript.GetDec(idx);
						String str = SentenceExtraction.getSentenceByTitle(2947, "di_技能描述", null);
						String descc = new StringBuffer().append(str).append(desc).toString();
						showInfoTip(UIHandler.SysFontColor[2], name, descc, officeSkillsButton[i][0]+officeSkillsButton[i][2]/2, officeSkillsButton[i][1]+officeSkillsButton[i][3]/2);
						BaseInput.clearState();
						return -1;
					}
				}
			}
			if (officeSkillsTalent != null) {
				if (BaseInput.isPointerAction(1,officeSkillsTalent[0],officeSkillsTalent[1],
						officeSkillsTalent[2],officeSkillsTalent[3])) {
					UtilAPI.initButtonSelect();
					short idx = officeDetailTalent;
					String name = InternalScript.GetName(idx);
					String desc = InternalScript.GetDec(idx);
					String str = SentenceExtraction.getSentenceByTitle(2948, "di_特长描述", null);
					String descc = new StringBuffer().append(str).append(desc).toString();
					showInfoTip(UIHandler.SysFontColor[2], name, descc, officeSkillsTalent[0]+officeSkillsTalent[2]/2, officeSkillsTalent[1]+officeSkillsTalent[3]/2);
					BaseInput.clearState();
					return -1;
				}
			}
		} else if (ret == 2) {
			if (officeRecruitSelect == 1){
				return 1;
			} else if (officeRecruitSelect == 2) {
				return 2;
			}
		}
		return -1;
	}
	/**
	 * Paints the candidate: an 80-pixel left panel with icon and name, and rows 35 pixels apart
	 * (25-pixel boxes plus a 10 gap) for level, jobs, talent, skills and salary. Job, talent and
	 * skill names are underlined and their rectangles stored on first paint; the open tip is
	 * painted last, a title bar above wrapped text.
	 */
	private static void drawOfficerNewDetailMain() {
		
		int fh = UIHandler.FontH;
		UIHandler.drawNewSecondUI((short) 12278);
		UtilAPI.drawButton(officeRecruitReturn[0], officeRecruitReturn[1], officeRecruitReturn[4], officeRecruitReturn[2], 2547, officeRecruitSelect == 1);
		UtilAPI.drawButton(officeRecruitBtn[0], officeRecruitBtn[1], officeRecruitBtn[4], officeRecruitBtn[2], 2589, officeRecruitSelect == 2);
		//左上角
		int sx = UIHandler.NewSUIMainBakPos[0]+10;
		int sy = UIHandler.NewSUIMainBakPos[4]+10;
		int sw = UIHandler.NewSUIMainBakPos[2]-20;
		int sh = UIHandler.NewSUIMainBakPos[5]-20;
		UtilAPI.drawBox(5, sx+3, sy+5, 80, sh-10);
		UtilAPI.drawBox(5, sx+3+80+2, sy+5, sw-3-80-2-3, sh-10);
		int color = UIHandler.SysFontColor[2];
		BasePaint.setColor(color);
		short iconid = UtilAPI.getAsynchronousIcon(officeDetailIcon, 0);
		int cw = BaseRes.getResWidth(iconid, 0);
		int ch = BaseRes.getResHeight(iconid, 0);
		int hx = sx+5+(80-cw)/2;
		int hy = UIHandler.NewSUIMainBakPos[4]+40;
		BaseRes.drawPng(iconid, hx, hy, 0);
		int ntx = hx+(cw-BasePaint.getStringWidth(officeDetailName))/2;
		BasePaint.drawString(officeDetailName, ntx, hy+8+ch, 0);
		// 职业：
		int x = UIHandler.NewSUIMainBakPos[0]+120;
		int y = UIHandler.NewSUIMainBakPos[4]+40;
		int h = 10;
		int bw = 75;
		int bh = 25;
		int lw = 40;
		
		x = x+5;
		String levelLabel = SentenceExtraction.getSentenceByTitle(1586, "di_级", null);
		String lvStr = SentenceExtraction.getSentenceByTitle(223, "di_等级", null);
		String jobStr1 = SentenceExtraction.getSentenceByTitle(1220, "di_职业", null);
		String fgStr1 = SentenceExtraction.getSentenceByTitle(2891, "di_六部俸禄", null);
		String level = new StringBuffer().append(officeDetailLevel).append(levelLabel).toString();
		BasePaint.setColor(13408512);
		BasePaint.drawString(lvStr, x, y+(bh-fh)/2, 0);
		UtilAPI.drawBox(infoBoxType, x+lw, y, bw, bh);
		BasePaint.setColor(color);
		BasePaint.drawString(level, x+lw+(bw-BasePaint.getStringWidth(level))/2, y+(bh-fh)/2, 0);
		y = y+(bh+h);
		int jlen = officeDetailJob==null?0:officeDetailJob.length;
		BasePaint.setColor(13408512);
		BasePaint.drawString(jobStr1, x, y+(bh-fh)/2, 0);
		// Built only while null, so box positions stay as they were on this candidate's first
		// paint.
		if (officeJobsButton == null) {
			officeJobsButton = new short[jlen][];
		}
		for (int i = 0; i < jlen; i++) {
			String jobStr = InternalScript.GetName(officeDetailJob[i]);
			int xx = x+lw+i*(bw+5);
			int yy = y;
			if (officeJobsButton[i] == null) {
				officeJobsButton[i] = new short[]{
						(short)xx,
						(short)yy,
						(short)bw,
						(short)bh,
				};
			}
			UtilAPI.drawBox(infoBoxType, xx, yy, bw, bh);
			BasePaint.setColor(InternalScript.GetColor(officeDetailJob[i]));
			int ww = x+lw+i*(bw+5)+(bw-BasePaint.getStringWidth(jobStr))/2;
			int hh = y+(bh-fh)/2;
			BasePaint.drawString(jobStr, ww, hh, 0);
			BasePaint.drawLine(ww, hh+fh, ww+BasePaint.getStringWidth(jobStr), hh+fh);
		}
		y = y+(bh+h);
		String talentName = InternalScript.GetName(officeDetailTalent);
		BasePaint.setColor(13408512);
		String teStr = SentenceExtraction.getSentenceByTitle(2931, "di_特长", null);
		BasePaint.drawString(teStr, x, y+(bh-fh)/2, 0);
		UtilAPI.drawBox(infoBoxType, x+lw, y, bw, bh);
		if (officeSkillsTalent == null) {
			officeSkillsTalent = new short[]{
					(short)(x+lw),
					(short)y,
					(short)bw,
					(short)bh,
			};
		}
		BasePaint.setColor(color);
		int tw1 = x+lw+(bw-BasePaint.getStringWidth(talentName))/2;
		int th1 = y+(bh-fh)/2;
		BasePaint.drawString(talentName, tw1, th1, 0);
		BasePaint.drawLine(tw1, th1+fh, tw1+BasePaint.getStringWidth(talentName), th1+fh);
		y = y+(bh+h);
		BasePaint.setColor(13408512);
		String skStr = SentenceExtraction.getSentenceByTitle(2932, "di_技能", null);
		BasePaint.drawString(skStr, x, y+(bh-fh)/2, 0);
		int skillen = officeDetailSkill==null?0:officeDetailSkill.length;
		BasePaint.setColor(color);
		if (officeSkillsButton == null) {
			officeSkillsButton = new short[skillen][];
		}
		for (int i = 0; i < skillen; i++) {
			String skillN = InternalScript.GetName(officeDetailSkill[i]);
			int xx = x+lw+i*(bw+5);
			int yy = y;
			if (officeSkillsButton[i] == null) {
				officeSkillsButton[i] = new short[]{
						(short)xx,
						(short)yy,
						(short)bw,
						(short)bh,
				};
			}
			UtilAPI.drawBox(infoBoxType, xx, yy, bw, bh);
			int ww = x+lw+i*(bw+5)+(bw-BasePaint.getStringWidth(skillN))/2;
			int hh = y+(bh-fh)/2;
			BasePaint.drawString(skillN, ww, hh, 0);
			BasePaint.drawLine(ww, hh+fh, ww+BasePaint.getStringWidth(skillN), hh+fh);
		}
		// 文官俸禄
		y = y+(bh+h);
		String ebven;
		String newStr = new StringBuffer().append(officeDetailSalary).append(salaryDanwei).toString();
		BasePaint.setColor(13408512);
		BasePaint.drawString(fgStr1, x, y+(bh-fh)/2, 0);
		BasePaint.setColor(color);
		ebven = newStr;
		BasePaint.drawString(ebven, x+lw, y+(bh-fh)/2, 0);
		if (infoTip != null) {
			UtilAPI.drawBox(30, infoTip_x, infoTip_y, infoTip_w, infoTip_h);
			
			sw = infoTip_w-4;
			sh = fh+10;
			sx = infoTip_x+2;
			sy = infoTip_y+2;
			
			UtilAPI.drawBox(5, sx, sy, sw, sh);
			BasePaint.setColor(infoTitleColor);
			BasePaint.drawString(infoTitle, sx+5, sy+(sh-fh)/2, 0);
			
			sw = sw-10;
			sx+=5;
			sy=sy+sh+4;
			sh = infoTip_h-sh-8;
			
			BasePaint.setColor(color);
			BasePaint.drawStrRect(infoTip, sx, sy, sx, sy, sw, sh, 2);
		
		}
	}
	/**
	 * Copies candidate list_idx into the officeDetail* fields, copying the job and skill arrays
	 * element by element into new arrays. An index out of range leaves the previous candidate's
	 * values but still switches to the main sub-state.
	 */
	private static void initOfficerNewDetail(int list_idx) {
		int offlen = officeIds==null?0:officeIds.length;
		if (list_idx >= 0 && list_idx < offlen) {
			officeDetailId = officeIds[list_idx];
			officeDetailName = officeNames[list_idx];
			officeDetailSalary = officeSalarys[list_idx];
			officeDetailIcon = officeIcons[list_idx];
			officeDetailLevel = officeLevels[list_idx];
			officeDetailTalent = officeTalent[list_idx];
			int jlen = officeJobs[list_idx] == null ? 0 : officeJobs[list_idx].length;
			officeDetailJob = new short[jlen];
			for (int i = 0; i < jlen; i++) {
				officeDetailJob[i] = officeJobs[list_idx][i];
			}
			int skillen = officeSkills[list_idx] == null ? 0 : officeSkills[list_idx].length;
			officeDetailSkill = new short[skillen];
			for (int i = 0; i < skillen; i++) {
				officeDetailSkill[i] = officeSkills[list_idx][i];
			}
			officeDetailPost = 0;
			officeDetailDoTask = 0;
		}
		
		state_officeNewDetail = state_officeNewDetailMain;
		initOfficerNewDetailMain();
	}
	/**
	 * Main: code 2 sends the recruit request and returns -1 so Run waits; other codes pass
	 * through. Tips: closing the tip goes back to the candidate, and a reply shows its text and
	 * returns 2 when the result is not negative, which Run turns into the main screen with a
	 * rebuilt list.
	 */
	private static int runOfficerNewDetail() {
		if (state_officeNewDetail == state_officeNewDetailMain) {
			int ret = runOfficerNewDetailMain();
			// The recruit request is ReqOfficerControl type 0 with the copied officeDetailId.
			if (ret == 2) {
				state_officeNewDetail = state_officeNewDetailTips;
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null));
				UtilAPI.setIsTimeoutRetip(false);
				UtilAPI.setIsTip(false);
				CpInternal.ReqOfficerControl((short)0, officeDetailId, null, (byte)0);
				return -1;
			}
			return ret;
		} else if (state_officeNewDetail == state_officeNewDetailTips) {
			// A negative result shows the server text and stays on the candidate so the player can
			// retry or go back.
			if (UtilAPI.runComTip() == 0) {
				state_officeNewDetail = state_officeNewDetailMain;
			} else {
				if (CpInternal.RespOfficerControlTime_pre > 0) {
					if (CpInternal.ReqOfficerControl_result >= 0) {
						UtilAPI.initColorArrayFontTip(CpInternal.ReqOfficerControl_resultInfo, 1);
						return 2;
					} else {
						UtilAPI.initColorArrayFontTip(CpInternal.ReqOfficerControl_resultInfo, 1);
						state_officeNewDetail = state_officeNewDetailMain;
					}
				}
			}
		}
		return -1;
	}
	private static void drawOfficerNewDetail() {
		if (state_officeNewDetail == state_officeNewDetailMain) {
			drawOfficerNewDetailMain();
		}else if (state_officeNewDetail == state_officeNewDetailTips) {
			UtilAPI.drawComTip();
		}
	}
	
	
	//俸禄模块
	private static void initsalaryProvieMain() {
		// Lays out the salary screen: the list is inset 10 pixels, 30 narrower and 55 shorter to
		// leave room below for the total line and select-all box. It snapshots the sorted ids,
		// adds a 60-pixel row and a checkbox command per officer, and clears every tick and the
		// select-all flag, so it also refreshes the screen after a payment.
		int buttonIdx = 40;
		int ww = UtilAPI.getButtonWidth(buttonIdx);
		int hh = UtilAPI.getButtonHeight(buttonIdx);
		buttonIdx = 41;
		int w1 = UtilAPI.getButtonWidth(buttonIdx);
		int h1 = UtilAPI.getButtonHeight(buttonIdx);
		salaryProvie_return = new short[] { 
				(short) (UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-UtilAPI.getButtonWidth(17)), 
				(short) (UIHandler.NewBtnY), 
				(short) ww, 
				(short) hh, 
				(short) 40};
		salaryProvie_Btn = new short[] {UIHandler.NewSUIMainBakPos[0], (short) (UIHandler.NewBtnY), (short) w1, (short) h1, (short) 41};
		int bgx = UIHandler.NewSUIMainBakPos[0];
		int bgy = UIHandler.NewSUIMainBakPos[4];
		int bgw = UIHandler.NewSUIMainBakPos[2];
		int bgh = UIHandler.NewSUIMainBakPos[5];
		bgx+=10;
		bgy+=10;
		bgw-=30;
		bgh-=55;
		salaryProvie_ListPos = new short[]{
				(short)bgx,
				(short)bgy,
				(short)bgw,
				(short)bgh
		};
		
		salaryProvie_btnsel = 0;
		
		// Row count comes from GetIdsLength while rows are bound to salaryProviedIds, so drawing
		// and tick handling bound their loops by both lengths.
		int len = Internal.GetIdsLength();
		salaryProviedIds = Internal.GetSortIds();
		ItemList.destroy(salaryProvie_ITEMLIST);
		if (ItemList.newItemList(salaryProvie_ITEMLIST, salaryProvie_ListPos) == 0) {
			for (int i = 0; i < len; i++) {
				ItemList.addItem(salaryProvie_ITEMLIST, 60);
			}
		}
		int jgz = 50;
		int resId = 8552;
		int resw = BaseRes.getResWidth(resId, 0);
		int resh = BaseRes.getResWidth(resId, 0);
		CommandList.destroy(salaryProvie_COMMANDLIST, true);
		String cmdName = "salaryProvie_check";
		salaryProvieCheckBox = new short[len];
		for (int i = 0; i < len; i++) {
			Command.newCmd(cmdName+i, resw, resh);
			salaryProvieCheckBox[i] = 0;
		}
		if (CommandList.newCmdGroup(salaryProvie_COMMANDLIST) == 0) {
			int y = UIHandler.NewSUIMainBakPos[4]+10;
			int x = UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-10-jgz;
			for (int i = 0; i < len; i++) {
				CommandList.addGroupCmd(salaryProvie_COMMANDLIST, cmdName + i, x, y+ItemList.getItemPos(salaryProvie_ITEMLIST, i)+5);
			}
		}
		
		salaryAllCheckBox = new short[]{(short) (bgx+bgw-40),
				(short)(bgy+bgh+10),
		(short) resw, 
		(short) resh};
		isSelectAllProvied = false;
	}
	/**
	 * Returns 0 at once for the common return control; button releases give 0 for return, 1 for
	 * provide and 3 for select-all. A released checkbox command toggles its row's tick and returns
	 * -1.
	 */
	private static int runsalaryProvieMain() {
		if (UIHandler.runNewSUIReturn() == 0) {
			return 0;
		}
		String prid = salaryProvie_ITEMLIST;
		String cdid = salaryProvie_COMMANDLIST;
		boolean force = false;
		
		int ret = UtilAPI.runButtonSelect();
		if (ret == 0) {
			salaryProvie_btnsel = 0;
			if (BaseInput.isPointerAction(1, salaryProvie_return[0],salaryProvie_return[1],salaryProvie_return[2], salaryProvie_return[3])) {
				UtilAPI.initButtonSelect(salaryProvie_return[0],salaryProvie_return[1],salaryProvie_return[2], salaryProvie_return[3]);
				salaryProvie_btnsel = 1;
				return -1;
			}
			if (BaseInput.isPointerAction(1, salaryProvie_Btn[0],salaryProvie_Btn[1],salaryProvie_Btn[2], salaryProvie_Btn[3])) {
				UtilAPI.initButtonSelect(salaryProvie_Btn[0],salaryProvie_Btn[1],salaryProvie_Btn[2], salaryProvie_Btn[3]);
				salaryProvie_btnsel = 2;
				return -1;
			}
			
			
			// The select-all flag flips on press; runSalaryProvide applies it to every row when
			// code 3 arrives on release.
			if (BaseInput.isPointerAction(1, salaryAllCheckBox[0],salaryAllCheckBox[1],salaryAllCheckBox[2], salaryAllCheckBox[3])) {
				UtilAPI.initButtonSelect(salaryAllCheckBox[0],salaryAllCheckBox[1],salaryAllCheckBox[2], salaryAllCheckBox[3]);
				isSelectAllProvied = !isSelectAllProvied;
				salaryProvie_btnsel = 5;
				return -1;
			}
			dispatchItemIdx = ItemList.runItemList(prid, salaryProvie_btnsel==3?3:2);
			if (ItemList.getItemNum(prid) > 0) {
				// Results of 10000 or more set force and have 10000 removed; those and results of
				// -100 or less set btnsel 4, which keeps the release step from changing ticks.
				if (dispatchItemIdx >= 10000) {
					force = true;
					dispatchItemIdx -= 10000;
					salaryProvie_btnsel = 4;
				} else if (dispatchItemIdx <= -100) {
					salaryProvie_btnsel = 4;
				}
			}
			
			dispatchCommandSel = 0;
			String cmdidx = CommandList.run(cdid, dispatchCommandSel==1?3:2);
			if (cmdidx.endsWith("1")) {
				dispatchCommandSel = 1;
				return -1;
			}
			if (cmdidx.endsWith("2")) {
				BaseInput.clearState();
			}
		} 
		if (ret==2||force) {
			if (salaryProvie_btnsel == 1) {
				return 0;
			} else if (salaryProvie_btnsel == 2) {
				return 1;
			} else if (salaryProvie_btnsel == 3) {
				return 2;
			} else if (salaryProvie_btnsel == 4) {
				// 列表项选中：不处理
			} else if (salaryProvie_btnsel == 5) {
				return 3;
			}
			// Reached on release after a checkbox command press when the list was not being used.
			if (salaryProvie_btnsel != 4 && dispatchCommandSel == 1) {
				// 勾选或取消勾选文官
				byte cmdidx = CommandList.getSelectIdx(cdid);
				int len = salaryProvieCheckBox == null ? 0 : salaryProvieCheckBox.length;
				int idlen = 0;
				for (int i = 0; i < len; i++) {
					if (salaryProvieCheckBox[i] == 1) {
						idlen++;
					}
				}
				// The index must lie within both the tick array and the id snapshot, and the
				// officer must have GetProvideSalary 0; paid officers can be neither ticked nor
				// unticked.
				if (cmdidx < len && 
						cmdidx < (salaryProviedIds==null?0:salaryProviedIds.length) &&
						Internal.GetProvideSalary(salaryProviedIds[cmdidx]) == 0) {
					if (salaryProvieCheckBox[cmdidx] == 1) {
						salaryProvieCheckBox[cmdidx] = 0;
					} else {
						int max = InternalScript.文官忠诚上限;
						// Ticking is refused with a tip naming the cap once loyalty has reached
						// 文官忠诚上限; unticking has no such check.
						if (Internal.GetLoyals(salaryProviedIds[cmdidx]) >= max) {
							String warin = SentenceExtraction.getSentenceByTitle(3050, "re_文官忠诚度已满提示", new String[][]{{"needNum", max+""}});
							UtilAPI.initColorArrayFontTip(warin, 1);
						} else {
							salaryProvieCheckBox[cmdidx] = 1;
						}
					}
				}
				idlen = 0;
				for (int i = 0; i < len; i++) {
					if (salaryProvieCheckBox[i] == 1) {
						idlen++;
					}
				}
				long ids[] = new long[idlen];
				idlen = 0;
				int labLen = salaryProviedIds==null?0:salaryProviedIds.length;
				for (int i = 0; i < len; i++) {
					if (salaryProvieCheckBox[i] == 1) {
						if (i < labLen) {
							ids[idlen] = salaryProviedIds[i];
							idlen++;
						}
					}
				}
			}
		} 
		return -1;
	}
	/**
	 * Paints the two buttons, the sum of ticked salaries against Internal.GetInternalSalary, the
	 * rows with checkbox images or the 已发放 text, and the select-all box.
	 */
	private static void drawsalaryProvieMain() {
		UIHandler.drawNewSecondUI((short) 12277);
		UtilAPI.drawButton(salaryProvie_return[0], salaryProvie_return[1], salaryProvie_return[4], salaryProvie_return[2], 2547, salaryProvie_btnsel == 1);
		UtilAPI.drawButton(salaryProvie_Btn[0], salaryProvie_Btn[1], salaryProvie_Btn[4], salaryProvie_Btn[2], 12292, salaryProvie_btnsel == 2);
		
		short bgx = salaryProvie_ListPos[0];
		short bgy = salaryProvie_ListPos[1];
		short bgw = salaryProvie_ListPos[2];
		short bgh = salaryProvie_ListPos[3];
		int color = UIHandler.SysFontColor[2];
		BasePaint.setColor(color);
		
		int wDis = 80;
		
		int sx = bgx+65;
		int sy = bgy-UIHandler.FontH-5;
		
		BasePaint.setColor(13408512);
		String str1 = SentenceExtraction.getSentenceByTitle(2994, "di_需要俸禄", null);
		int listSize1 = salaryProviedIds==null?0:salaryProviedIds.length;
		int listSize = salaryProvieCheckBox==null?0:salaryProvieCheckBox.length;
		int countProvide = 0;
		for (int i = 0; i < listSize; i++) {
			if (salaryProvieCheckBox[i] == 1) {
				if (i < listSize1) {
					long idSee = salaryProviedIds[i];
					int dizhi = Internal.GetSalarys(idSee);
					short zhong = Internal.GetLoyals(idSee);
					int mzong = InternalScript.文官俸禄对应忠诚上限;
					int zongcheng = InternalScript.文官忠诚上限;
					// 超出忠诚上限时按剩余忠诚折算俸禄
					if (zhong+mzong > zongcheng) {
						// Pays only for loyalty below the cap: with 文官俸禄对应忠诚上限 as the full-salary
						// gain, a sum past 文官忠诚上限 scales the salary by the remaining gap. E.g. if
						// the cap were 100 and the gain 20, loyalty 90 and salary 200 give gap 10
						// and 10*200/20 = 100; integer division truncates.
						int diff = zongcheng-zhong;
						if (diff>0) {
							dizhi = diff*dizhi/InternalScript.文官俸禄对应忠诚上限;
						}
					}
					countProvide += dizhi;
				}
			}
		}
		new StringBuffer().append(str1).append("3/3").toString();
		sx = bgx+10;
		sy = bgy+bgh+10;
		BasePaint.setColor(13408512);
		BasePaint.drawString(str1, sx, sy, 0);
		int sw1 = BasePaint.getStringWidth(str1);
		// The needed sum is drawn in the normal color when the department total covers it,
		// otherwise in a separate color before the "/total" part.
		if (Internal.GetInternalSalary()>=countProvide) {
			BasePaint.setColor(color);
			BasePaint.drawString(new StringBuffer().append(countProvide).append("/").append(Internal.GetInternalSalary()).toString(), sx+sw1+5, sy, 0);
		} else {
			BasePaint.setColor(0xFF0000);
			BasePaint.drawString(new StringBuffer().append(countProvide).append("").toString(), sx+sw1+5, sy, 0);
			BasePaint.setColor(color);
			BasePaint.drawString(new StringBuffer().append("/").append(Internal.GetInternalSalary()).toString(), sx+BasePaint.getStringWidth(new StringBuffer().append(countProvide).append("").toString())+sw1+5, sy, 0);
		}
		
		int len = ItemList.getItemNum(salaryProvie_ITEMLIST);
		if (len == 0) {
			int x = UIHandler.NewSUIMainBakPos[0];
			int y = UIHandler.NewSUIMainBakPos[4];
			String tip = SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null);
			UtilAPI.drawStokeText(tip, x+10, y+10, 13421772, 0, 0);
		} else {
			color = UIHandler.SysFontColor[2];
			BasePaint.setColor(color);
			int[] posInfo = ItemList.getPosInfo(salaryProvie_ITEMLIST);
			int x1 = posInfo[0];
			int y1 = posInfo[1];
			int w1 = posInfo[2];
			int h1 = posInfo[3];
			int sw2 = w1+(ItemList.drawScroll(salaryProvie_ITEMLIST, x1+w1, y1+5, h1-10)?0:20);
			int sh2 = h1;
			int[] clip = BasePaint.getClip();
			BasePaint.setClip(x1, y1, sw2, sh2);
			
			long idss[] = salaryProviedIds;
			int idslen = idss==null?0:idss.length;
			y1-=posInfo[4];
			int jg = 3;
			for (int i = 0; i < len&&i<idslen; i++) {
				long id = idss[i];
				int dy1 = ItemList.getItemPos(salaryProvie_ITEMLIST, i);
				int dh1 = 60;
				UtilAPI.drawBox(5, x1, y1+dy1, sw2, dh1);
				
				int headid = UtilAPI.getAsynchronousIcon(Internal.GetHead(id), 0);
				int hw1 = BaseRes.getResWidth(headid, 0);
				int hh1 = BaseRes.getResHeight(headid, 0);
				BaseRes.drawPng(headid, x1+5, y1+dy1+(dh1-hh1)/2, 0);
				
				short level2 = Internal.GetLevel(id);
				String name = Internal.GetName(id)+"("+level2+")";
				short job[] = Internal.GetJob(id);
				int jlen = job==null?0:job.length;
				short loyal = Internal.GetLoyals(id);
				
				int x2 = x1+hw1+15;
				int y2 = y1+dy1+8;
				BasePaint.drawString(name, x2, y2, 0);
				int ly = y2;
				y2+=(UIHandler.FontH+5);
				BasePaint.setColor(13408512);
				String str5 = SentenceExtraction.getSentenceByTitle(1220, "di_职业", null);
				BasePaint.drawString(str5, x2, y2, 0);
				BasePaint.setColor(10040013);
				int x3 = x2+BasePaint.getStringWidth(str5)+jg;
				for (int j = 0; j < jlen; j++) {
					if (j>0) {
						String str2 = "|";
						BasePaint.setColor(color);
						BasePaint.drawString(str2, x3, y2, 0);
						x3+=BasePaint.getStringWidth(str2);
					}
					String jobN = InternalScript.GetName(job[j]);
					BasePaint.setColor(InternalScript.GetColor(job[j]));
					BasePaint.drawString(jobN, x3, y2, 0);
					x3+=(BasePaint.getStringWidth(jobN));
				}
				x3 = x2+150-22;
				String str7 = SentenceExtraction.getSentenceByTitle(2965, "di_六部忠诚", null);
				BasePaint.setColor(13408512);
				BasePaint.drawString(str7, x3, ly, 0);
				BasePaint.setColor(InternalScript.GetLoyalColor(loyal));
				BasePaint.drawString(new StringBuffer().append(loyal).append("").toString(), x3+BasePaint.getStringWidth(str7)+jg, ly, 0);
				BasePaint.setColor(color);
				int sala = Internal.GetSalarys(id);
				short isPr = Internal.GetProvideSalary(id);
				int x4 = x3;
				int y4 = y2;
				BasePaint.setColor(13408512);
				String str3 = SentenceExtraction.getSentenceByTitle(2891, "di_六部俸禄", null);
				String str4 = new StringBuffer().append(sala).append(salaryDanwei).toString();
				BasePaint.drawString(str3, x4, y4, 0);
				if (isPr == 1) {
					String str8 = SentenceExtraction.getSentenceByTitle(2944, "di_已发放", null);
					BasePaint.setColor(0xFF7F);
					BasePaint.drawString(str8, x1+sw2-35-BasePaint.getStringWidth(str8), y1+dy1+(dh1-BasePaint.getFontHeight())/2, 0);
				} 
				BasePaint.setColor(color);
				BasePaint.drawString(str4, x4+BasePaint.getStringWidth(str3)+jg, y4, 0);
				BasePaint.setColor(color);
				String cmdName = "salaryProvie_check";
				cmdName += i;
				// Each checkbox command is moved every paint to its row's scrolled y (+8, set 5
				// lower), then its position is read back so the images draw where the command now
				// sits.
				int cmdy = posInfo[1]+ItemList.getItemPos(salaryProvie_ITEMLIST, i)-ItemList.getPosInfo(salaryProvie_ITEMLIST)[4]+8;
				int cmdx = CommandList.getGroupCmdPosX(salaryProvie_COMMANDLIST, cmdName);
				CommandList.setGroupCmdPos(salaryProvie_COMMANDLIST, cmdName, cmdx, cmdy+5);
				cmdy = CommandList.getGroupCmdPosY(salaryProvie_COMMANDLIST, cmdName);
				// Paid officers get no checkbox image, matching the rule that their ticks cannot
				// change.
				if (isPr != 1) {
					BaseRes.drawPng(8551, cmdx, cmdy, 0);
					if (i < listSize && salaryProvieCheckBox[i] == 1) {
						BaseRes.drawPng(8552, cmdx, cmdy, 0);
					}
				}
			}
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		
			//绘制全部选择
			if (salaryAllCheckBox != null) {
				// Painted after the clip is restored because the box lies below the list; it
				// appears only when the list has rows.
				sx = salaryAllCheckBox[0];
				sy = salaryAllCheckBox[1];
				BaseRes.drawPng(8551, sx, sy, 0);
				if(isSelectAllProvied){
					BaseRes.drawPng(8552, sx, sy, 0);
				}
				String str6 = SentenceExtraction.getSentenceByTitle(3038, "di_全选", null);
				BasePaint.drawString(str6, sx-BasePaint.getStringWidth(str6)-5, sy+(salaryAllCheckBox[3]-BasePaint.getFontHeight())/2, 0);
			}
		}
	}
	/**
	 * Resets the salary sub-state to the list before laying it out.
	 */
	private static void initSalaryProvide() {
		statusProvied = statusProvied_Main;
		initsalaryProvieMain();
	}
	/**
	 * Main code 1 validates the ticks and opens the second confirmation, and code 3 applies
	 * select-all. _connect waits for the payment reply and _tips sends the payment or goes back to
	 * the list. Returns 0 only when the list screen asks to leave.
	 */
	private static int runSalaryProvide() {
		if (statusProvied == statusProvied_Main) {
			int ret = runsalaryProvieMain();
			if (ret == 0) {
				return 0;
			} else if (ret == 1){
				//首先判断是否有选择文官发放俸禄没有的话，给出提示
				int len = salaryProvieCheckBox == null ? 0 : salaryProvieCheckBox.length;
				int llen = salaryProviedIds == null ? 0 : salaryProviedIds.length;
				int selectSize = 0;
				String singerName = "";
				int salayPails =0;
				int mzong = 0;
				int salanyQuan = 0;
				// Sums the capped salary of every ticked row and converts each to gold separately
				// with integer division by 俸禄转黄金比, so the gold total can be smaller than the sum
				// divided once; e.g. with a ratio of 10, salaries 15 and 15 give 1+1 = 2, not 3.
				for (int i = 0; i < len; i++) {
					if (salaryProvieCheckBox[i] == 1) {
						if (i < llen) {
							selectSize++;
						}
						long idSee = salaryProviedIds[i];
						singerName = Internal.GetName(idSee);
						int singlePaleys = Internal.GetSalarys(idSee);
						short zhong = Internal.GetLoyals(idSee);
						int zongcheng = InternalScript.文官忠诚上限;//忠诚上限
						mzong = InternalScript.文官俸禄对应忠诚上限;
						// 超出忠诚上限时按剩余忠诚折算俸禄
						if (zhong+mzong > zongcheng) {
							mzong = zongcheng-zhong;
							if (mzong>0) {
								singlePaleys = mzong*singlePaleys/InternalScript.文官俸禄对应忠诚上限;
							}
						}
						salayPails += singlePaleys;
						salanyQuan += (singlePaleys/InternalScript.俸禄转黄金比);//折算成黄金
					}
				}
				// With no ticked row inside the id snapshot a short prompt is shown and the list
				// stays open.
				if (selectSize>0) {
					//二次确定
					statusProvied = statusProvied_tips;
					String pjdi = "";
					String tips;
					// With one tick the text also names that officer, shows mzong (the gain after
					// capping) as addLoyal and shows gold as the sum divided by the ratio; with
					// several ticks only the totals are shown.
					if (selectSize > 1) {
						tips = SentenceExtraction.getSentenceByTitle(3039, "re_发放俸禄提示1", new String[][]{
								{"officerSalary", new StringBuffer().append(salayPails).append("").toString()},
								{"gold", new StringBuffer().append(salanyQuan).append("").toString()}});
					} else {
						tips = SentenceExtraction.getSentenceByTitle(3040, "re_发放俸禄提示2", new String[][]{
								{"officerSalary", new StringBuffer().append(salayPails).append("").toString()},
								{"gold", new StringBuffer().append(salayPails/InternalScript.俸禄转黄金比).append("").toString()},
								{"officerName", new StringBuffer().append(singerName).append("").toString()},
								{"addLoyal", new StringBuffer().append(mzong).append("").toString()}});
					}
					int id1 = 12426;
					int id5 = 12401;
					int id6 = 2547;
					
					
					String[] btnArr = new String[] { id1+"", id5+"",id6+""};
					UtilAPI.initTip(
							tips, btnArr, new short[]{
									(short)(id1), (short)(id5),(short)(id6)}, new String[]{"", "",""}, 4);
				} else {
					UtilAPI.initFontTip(SentenceExtraction.getSentenceByTitle(3041, "di_选择文官提示", null));
				}
			} else if (ret == 3) {
				//勾选全部
				int len = salaryProvieCheckBox == null ? 0 : salaryProvieCheckBox.length;
				// Sets each tick to the select-all flag, then clears it for officers already paid
				// or at the loyalty cap, the same rules as single ticking.
				for (int i = 0; i < len; i++) {
					salaryProvieCheckBox[i] = (short) (isSelectAllProvied?1:0);
					if (Internal.GetProvideSalary(salaryProviedIds[i]) == 1) {
						salaryProvieCheckBox[i] = 0;
					} 
					int max = InternalScript.文官忠诚上限;
					if (Internal.GetLoyals(salaryProviedIds[i]) >= max) {
						salaryProvieCheckBox[i] = 0;
					}
				}
			}
		} else if (statusProvied == statusProvied_connect) {
			// Closing the tip cancels the wait; a reply shows its text, and when the result is not
			// negative the list is rebuilt, which clears ticks and re-reads paid states.
			if (UtilAPI.runComTip() == 0) {
				statusProvied = statusProvied_Main;
			} else {
				if (CpInternal.RespOfficerControlTime_pre > 0) {
					if (CpInternal.ReqOfficerControl_result >= 0) {
						UtilAPI.initColorArrayFontTip(CpInternal.ReqOfficerControl_resultInfo, 1);
						initsalaryProvieMain();
					} else {
						UtilAPI.initColorArrayFontTip(CpInternal.ReqOfficerControl_resultInfo, 1);
					}
					statusProvied = statusProvied_Main;
				}
			}
		} else if (statusProvied == statusProvied_tips) {
			int ret = UtilAPI.runComTip();
			// Buttons 0 and 1 both pay; the pressed index is sent as the last argument of
			// ReqOfficerControl type 3. Button 2 goes back to the list with the ticks kept.
			if (ret==0||ret==1) {
				statusProvied = statusProvied_connect;//发送联网
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null));
				UtilAPI.setIsTimeoutRetip(false);
				UtilAPI.setIsTip(false);
				int len = salaryProvieCheckBox == null ? 0 : salaryProvieCheckBox.length;
				int llen = salaryProviedIds == null ? 0 : salaryProviedIds.length;
				int selectSize = 0;
				for (int i = 0; i < len; i++) {
					if (salaryProvieCheckBox[i] == 1) {
						if (i < llen) {
							selectSize++;
						}
					}
				}
				long pid[] = new long[selectSize];
				
				// Ticked ids are packed in row order; e.g. ticks [1, 0, 1] over ids [a, b, c] give
				// pid [a, c].
				for (int i = 0, selectSize1=0; i < len; i++) {
					if (salaryProvieCheckBox[i] == 1) {
						if (i < llen) {
							pid[selectSize1] = salaryProviedIds[i];
						}
						selectSize1++;
					}
				}
				CpInternal.ReqOfficerControl((short)3, -1L, pid, (byte)ret);
			} else if (ret==2) {
				statusProvied = statusProvied_Main;
			}
		}
		return -1;
	}
	private static void drawSalaryProvide() {
		if (statusProvied == statusProvied_Main) {
			drawsalaryProvieMain();
		}else if (statusProvied == statusProvied_connect) {
			UtilAPI.drawComTip();
		}else if (statusProvied == statusProvied_tips) {
			UtilAPI.drawComTip();
		}
	}
	
	/**
	 * Reads the candidate list in a fixed binary order that must match the sender field for field:
	 * a count byte, then per candidate a long id, short icon, UTF name, byte level, byte-counted
	 * job shorts, byte-counted skill shorts, short talent, byte state and short salary. It
	 * replaces every candidate array, so slot indexes refer to the new list afterwards.
	 */
	public static void ReadData(String url) {
		int len = BaseIO.readByte(url);
		officeIds = new long[len];
		officeNames = new String[len];
		officeIcons = new int[len];
		officeTalent = new short[len];
		officeLevels = new short[len];
		officeSalarys = new int[len];
		officeJobs = new short[len][];
		officeSkills = new short[len][];
		officeStates = new short[len];
		// Each array gets one entry per candidate at the same index, which is how slots, getIdx
		// and initOfficerNewDetail find a candidate's fields.
		for (int i = 0; i < len; i++) {
			officeIds[i] = BaseIO.readLong(url);
			int picm = BaseIO.readShort(url);
			officeIcons[i] = picm;
			officeNames[i] = BaseIO.readUTF(url);
			officeLevels[i] = BaseIO.readByte(url);
			int jobLen = BaseIO.readByte(url);
			officeJobs[i] = new short[jobLen];
			for (int j = 0; j < jobLen; j++) {
				officeJobs[i][j] = BaseIO.readShort(url);
			}
			int skillLen = BaseIO.readByte(url);
			officeSkills[i] = new short[skillLen];
			for (int j = 0; j < skillLen; j++) {
				officeSkills[i][j] = BaseIO.readShort(url);
			}
			officeTalent[i] = BaseIO.readShort(url);
			officeStates[i] = BaseIO.readByte(url);
			short salary = BaseIO.readShort(url);
			officeSalarys[i] = salary;
		}
	}
	
	/**
	 * Linear search over officeIds; returns -1 when the id is absent or no list has been read.
	 */
	private static int getIdx(long id) {
		int len = officeIds==null?0:officeIds.length;
		for (int i = 0; i < len; i++) {
			if (officeIds[i] == id) {
				return i;
			}
		}
		return -1;
	}
	/**
	 * Marks the candidate with this id as recruited so its slot gets the overlay and can no longer
	 * be opened; an unknown id is ignored.
	 */
	public static void UpdateRecuitSuccess(long id) {
		int idx = getIdx(id);
		if (idx >= 0) {
			officeStates[idx] = 1;
		}
	}
	
	/**
	 * Drops every candidate array and then Internal's data; until ReadData runs again the recruit
	 * screen draws no slots and Run opens none.
	 */
	public static void DestroyData() {
		officeIds = null;
		officeNames = null;
		officeIcons = null;
		officeTalent = null;
		officeLevels = null;
		officeSalarys = null;
		officeJobs = null;
		officeSkills = null;
		officeStates = null;
		Internal.DestroyData();
	}
}
