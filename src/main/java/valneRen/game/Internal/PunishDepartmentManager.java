/*
 * Runs the punishment department screen as nested static state machines that the host drives once
 * per frame, calling run() and then draw(). init() shows a connecting tip and chains two server
 * requests: the officer list, but only if Internal has none yet, and then the department info.
 * Only a successful department response makes run() call initMain() and switch to the main screen.
 * The main screen reads officer data from Xingbu into parallel main_wenguan_* arrays whose index i
 * matches row i of the "punishList" ItemList. Its buttons open level-up, appoint, rule, officer
 * detail, officer roster and log sub-screens, and each one's run/draw pair takes over until it
 * returns a code that sends control back and may trigger a data refresh. Every button uses two
 * phases: a frame where UtilAPI.runButtonSelect() returns 0 records which control was pressed, and
 * a later frame where it returns 2 acts on that record.
 */
package valneRen.game.Internal;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.SentenceExtraction;
import valneRen.game.FiefManager;
import valneRen.game.Internal.cpData.CpInternal;
import valneRen.game.Internal.cpData.CpXingbu;
import valneRen.game.Internal.data.Internal;
import valneRen.game.Internal.data.InternalScript;
import valneRen.game.Internal.data.Xingbu;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.game.comUI.ItemList;

//刑部
public class PunishDepartmentManager {
	/**
	 * Top-level phase that run() and draw() both switch on. It holds STATUS_REFRESHINFO while the
	 * network load is pending and STATUS_MAIN once initMain() has built the layout, so draw()
	 * never reaches drawMain() before the layout arrays exist.
	 */
	private static int status;
	private static final int STATUS_REFRESHINFO = 1;
	private static final int STATUS_MAIN = 2;

	//刷新信息
	private static int refreshInfo = -1;

	//主界面
	private static byte mainStatus;
	/**
	 * Values of mainStatus. drawMain() always paints the main screen first and then paints the
	 * sub-screen for any value other than MAINSTATUS_MAIN, so every sub-screen appears on top of
	 * the main screen rather than replacing it.
	 */
	private static final int MAINSTATUS_MAIN = 0;
	private static final int MAINSTATUS_LEVELUP = 1;
	private static final int MAINSTATUS_APPOINT = 2;
	private static final int MAINSTATUS_RULE = 3;
	private static final int MAINSTATUS_WENGUAN_DETAIL = 4;//文官详细信息
	private static final int MAINSTATUS_WENGUAN_MINGCE = 5;//文官名册
	private static final int MAINSTATUS_LOG = 6;//日志
	/**
	 * Layout rectangles stored as {x, y, w, h}. main_box1_pos is the department info panel and
	 * main_box2_pos is the officer list panel, both derived from main_box_pos in initMain().
	 */
	private static short[] main_bakPos;
	private static short[] main_box_pos;
	private static short[] main_box1_pos;
	private static short[] main_box2_pos;
	/**
	 * Button arrays hold {x, y, width, height, size}. Index 4 is the size code passed to
	 * UtilAPI.getButtonWidth/Height when the button is built and to drawButton when it is painted.
	 */
	private static short[] main_levelUpButton;
	private static short[] main_appointButton;
	private static short[] main_ruleButton;
	private static short[] main_wenguanMingceButton;
	private static short[] main_logButton;
	private static short[] main_returnButton;
	/**
	 * Key that names the officer ItemList. Every ItemList call in init, run and draw passes this
	 * same string, so it must stay identical across them.
	 */
	private static String main_punishList = "punishList";
	/**
	 * Screen point where the current press began, or -1 while no pointer is down. Row buttons
	 * react only when both this start point and the current pointer action fall inside the button,
	 * so a drag that scrolls the list does not select a row.
	 */
	private static int main_pointStartX = -1;
	private static int main_pointStartY = -1;
	/**
	 * Encodes the pressed control: 1 level up, 2 appoint, 3 rule, 4 return, 5 roster, 6 log, 10+i
	 * the button on officer row i. drawMain() highlights the button whose code matches, and 0
	 * matches none.
	 */
	private static int main_selectIdx = -1;
	//刑部
	private static int main_departmentLevel;//刑部等级
	/**
	 * Compared against PageMain.getCurTime() in drawMain(). A value of 0, or one already in the
	 * past, shows no countdown. After a level-up it is refilled from Internal scaled by 1000.
	 */
	private static long main_departmentLevelUpTime;//刑部等级提升完成时间
	private static String main_departmentManager;//刑部尚书
	//文官
	private static long[] main_wenguan_ids;
	/**
	 * These parallel arrays are assigned from Xingbu's fields by reference in resetDepartInfo(),
	 * so element i of every array describes the same officer. When Xingbu replaces an array
	 * object, the change reaches this class only after resetDepartInfo() runs again.
	 */
	private static short[] main_wenguan_levels;
	private static String[] main_wenguan_names;
	private static int[] main_wenguan_heads;
	private static short[][] main_wenguan_jobs;
	private static short[] main_wenguan_talents;
	private static short[][] main_wenguan_skills;
	private static short[] main_wenguan_loyals;
	private static long[] main_wenguan_belongIds;
	private static String[] main_wenguan_belongNames;
	private static String[] main_wenguan_belongCountrys;
	private static short[] main_wenguan_inciteNums;
	//是否有组织才能
	private static boolean isHightQualityLeader;

	//文官详细信息
	private static int statue_wenguanDetail;//文官详细界面状态
	/**
	 * Detail sub-states. MAIN leads to INCITE_USEITEM (item picker) and then REQ_INCITE (waiting
	 * on the server); MAIN also leads to GIVEUP_TIPS (confirm box) and then REQ_GIVEUP. Both
	 * request states fall back to MAIN when cancelled or after a response that needs no refresh.
	 */
	private static final int STATUS_WENGUANDETAIL_MAIN = 0;
	private static final int STATUS_WENGUANDETAIL_INCITE_USEITEM = 1;//使用道具
	private static final int STATUS_WENGUANDETAIL_REQ_INCITE = 2;//请求煽动
	private static final int STATUS_WENGUANDETAIL_GIVEUP_TIPS = 3;
	private static final int STATUS_WENGUANDETAIL_REQ_GIVEUP = 4;
	private static short[] officerDetail_bakPos;
	private static short[] officerDetail_box_pos;
	private static short[] officerDetail_inciteButton;
	private static short[] officerDetail_giveUpButton;
	private static short[] officerDetail_returnButton;
	/**
	 * Tap boxes for the job, talent and skill cards. drawOfficerDetail() creates them the first
	 * time it draws an officer, and initOfficerDetail() nulls them so the next officer's card
	 * counts are rebuilt. runOfficerDetail() hit-tests the boxes from the last draw.
	 */
	private static short[][] officerDetail_jobsButton;
	private static short[] officerDetail_skillsTalent;//特长
	private static short[][] officerDetail_skillsButton;//技能
	/**
	 * Detail control codes: 1 return, 2 incite, 3 give up, 10+i job card i, 20 talent card, 30+i
	 * skill card i. Their ranges are tested in a fixed order in runOfficerDetail().
	 */
	private static int officerDetail_selectIdx = -1;
	//数据
	private static long officerDetail_id;//文官id
	/**
	 * Identity of the officer and its owner, passed to Req_InternalUseItem for both the incite
	 * request and the give-up request.
	 */
	private static long officerDetail_belongId;//归属id
	private static String officerDetail_belong;//归属描述
	private static int officerDetail_icon;//文官头像
	private static String officerDetail_name;//文官名称
	private static int officerDetail_level;//文官等级
	private static short[] officerDetail_job;//文官职责(类型)
	private static short officerDetail_talent;//文官特长
	private static short[] officerDetail_skill;//文官功法(类型)
	private static int officerDetail_loyal;//文官忠诚度
	private static int officerDetail_inciteNum;//今日被煽动次数
	/**
	 * The popup opened by tapping a card. infoTip == null means the popup is hidden. showInfoTip()
	 * fills these fields, and the next pointer-down in the detail MAIN state clears infoTip again.
	 */
	private static String infoTitle;
	private static String infoTip;//用于显示详细信息
	private static int infoTitleColor;
	/**
	 * Popup rectangle computed by showInfoTip() and read only by drawOfficerDetail().
	 */
	private static int infoTip_x = 0, infoTip_y = 0, infoTip_w = 0, infoTip_h = 0;

	//文官名册
	private static int status_officerRoster;
	/**
	 * status_officerRoster only ever holds this value, so runOfficerRoster() and
	 * drawOfficerRoster() simply forward to the roster main screen.
	 */
	private static final int STATUS_OFFICERROSTER_MAIN = 0;
	//主界面
	private static int status_officerRosterMain;
	/**
	 * MAIN shows the roster list; REQ_USE waits for the response to CpXingbu.reqUseRoster() behind
	 * a connecting tip.
	 */
	private static final int STATUS_OFFICERROSTERMAIN_MAIN = 0;
	private static final int STATUS_OFFICERROSTERMAIN_REQ_USE = 1;
	private static short[] officerRosterMain_bakPos;
	private static short[] officerRosterMain_box_pos;
	private static short[] officerRosterMain_returnButton;
	/**
	 * Key for the roster ItemList. It is destroyed and recreated on each entry to the roster
	 * screen.
	 */
	private static final String officerRosterMainList = "officerRosterList";
	private static int officerRosterMain_pointStartX = -1;
	private static int officerRosterMain_pointStartY = -1;
	private static int officerRosterMain_selectIdx = -1;
	//数据
	private static long[] officerRoster_ids;
	/**
	 * Parallel roster arrays assigned by reference from Xingbu in resetOfficerRosterInfo(), where
	 * index i is row i of the roster list.
	 */
	private static String[] officerRoster_names;
	private static String[] officerRoster_belongCountrys;
	private static byte[] officerRoster_officerNums;//文官总数量
	/**
	 * Computed locally rather than read from Xingbu: for each roster id, the count of department
	 * officers whose belongId equals that id.
	 */
	private static byte[] officerRoster_inciteOfficerNums;//被当前刑部煽动的文官数量
	private static short[] officerRoster_rosterNums;//已有名册数量
	/**
	 * Set once any use-roster response arrives. It makes the return button yield 1 instead of 0 so
	 * that runMain() reloads the officer list.
	 */
	private static boolean officerRoster_isUsed;

	//日志
	private static int status_log;//日志界面状态
	//日志主界面
	private static short[] logMain_bakPos;
	/**
	 * Layout for the log screen, built in initLogMain() from the shared
	 * UIHandler.NewSUIMainBakPos.
	 */
	private static short[] logMain_box_pos;
	private static short[] logMain_returnButton;
	private static int logMain_selectIdx = -1;
	/**
	 * Parallel log arrays taken from CpXingbu's response. Type 0 is drawn green, type 1 red and
	 * any other type grey.
	 */
	private static byte[] logMain_types;//日志类型
	private static String[] logMain_typeNames;//日志类型名称
	private static String[] logMain_decs;//日志描述
	private static long[] logMain_times;//日志时间
	/**
	 * Key for the log ItemList. runOfficerDetail() also drives this same list whenever it has
	 * items.
	 */
	private static String logMainList = "logMainList";

	/**
	 * Entry point. It sends the first request immediately and must run before run() or draw(),
	 * which both rely on status.
	 */
	public static void init() {
		initRefreshInfo();
		status = STATUS_REFRESHINFO;
	}

	/**
	 * Returns 0 when the load fails or is cancelled, or when the main screen's return button
	 * completes; otherwise it returns -1.
	 */
	public static int run() {
		int result = -1;
		if (status == STATUS_REFRESHINFO) {
			result = runRefreshInfo();
			// A result of 10 is the only success signal from the loader. initMain() runs before
			// status changes so that drawMain() finds its layout arrays already built.
			if (result == 10) {
				initMain();
				status = STATUS_MAIN;
			} else if (result == 0) {
				return 0;
			}
		} else if (status == STATUS_MAIN) {
			result = runMain();
			if (result == 0) {
				return 0;
			} else if (result == 1) {
				//返回游戏主界面
				PageMain.invokeReturn();
			}
		}
		// -1 tells the caller to keep calling run() and draw().
		return -1;
	}

	public static void draw() {
		if (status == STATUS_REFRESHINFO) {
			drawRefreshInfo();
		} else if (status == STATUS_MAIN) {
			drawMain();
		}
	}

	/****************************** 刷新信息 *******************************/
	//初始化
	private static void initRefreshInfo() {
		//显示联网提示
		UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null));
		// The same three calls (connecting tip, setIsTimeoutRetip(false), setIsTip(false)) come
		// before every request this class sends.
		UtilAPI.setIsTimeoutRetip(false);
		UtilAPI.setIsTip(false);
		// refreshInfo records which response is awaited. 0 means the officer list was requested
		// first because Internal has no ids yet. 1 means only the department info is pending.
		if (Internal.GetIds() == null) {//官职列表没有初始化，则向服务器请求操作
			CpInternal.ReqOfficerList();
			refreshInfo = 0;
		} else {//官职列表已初始化，则请求刑部信息
			CpXingbu.reqXingbuInfo();
			refreshInfo = 1;
		}
	}

	//运行
	private static int runRefreshInfo() {
		// A non-negative result from the connecting tip ends the load with 0, and no response
		// fields are read on that frame.
		int result = UtilAPI.runComTip();
		if (result >= 0) {
			return 0;
		}

		if (refreshInfo == 0) {
			// A positive response time is taken to mean the officer list reply has arrived. On
			// success, the department request is sent at once and the wait moves to refreshInfo ==
			// 1.
			if (CpInternal.RespOfficerListTime_pre > 0) {//官职列表返回
				if (CpInternal.ReqOfficerList_result == 0) {
					CpXingbu.reqXingbuInfo();//向服务器请求刑部信息
					refreshInfo = 1;
				} else {
					// On failure the server's result text is shown as a tip and the whole screen
					// exits with 0.
					UtilAPI.initColorArrayFontTip(CpInternal.ReqOfficerList_resultInfo, 1);
					return 0;
				}
			}
		} else {
			// On success, returns 10 so that run() builds the main screen. On a non-zero result,
			// shows the text and exits.
			if (CpXingbu.respXingbuInfoTime_pre > 0) {//刑部信息返回
				if (CpXingbu.respXingbuInfoResult == 0) {
					return 10;
				} else {
					UtilAPI.initColorArrayFontTip(CpXingbu.respXingbuInfoResultInfo, 1);
					return 0;
				}
			}
		}
		// Neither response has arrived yet, so the tip keeps drawing and run() keeps polling.
		return -1;
	}

	//绘制
	private static void drawRefreshInfo() {
		UtilAPI.drawComTip();
	}

	//重置刑部信息
	private static void resetDepartInfo() {
		//刑部
		main_departmentLevel = Xingbu.departmentLevel;//刑部等级
		// Reloads every cached department field from Xingbu and Internal. It does not touch the
		// ItemList, so any caller whose change can alter the number of officers also calls
		// resetPunishList().
		main_departmentLevelUpTime = Xingbu.departmentLevelUpTime;//刑部等级提升完成时间
		// The manager name comes from the department's leader id. drawMain() shows the "not
		// appointed" text when this is null or empty.
		main_departmentManager = Internal.GetName(Internal.GetInternalLeaderId(InternalScript.DEPARTMENT_PUNISHMENT));//刑部尚书
		//文官
		main_wenguan_ids = Xingbu.wenguan_ids;
		// Array references only. The elements stay shared with Xingbu, which is why an incite
		// result can show through a plain resetDepartInfo() call.
		main_wenguan_levels = Xingbu.wenguan_levels;
		main_wenguan_names = Xingbu.wenguan_names;
		main_wenguan_heads = Xingbu.wenguan_heads;
		main_wenguan_jobs = Xingbu.wenguan_jobs;
		main_wenguan_talents = Xingbu.wenguan_talents;
		main_wenguan_skills = Xingbu.wenguan_skills;
		main_wenguan_loyals = Xingbu.wenguan_loyals;
		main_wenguan_belongIds = Xingbu.wenguan_belongIds;
		main_wenguan_belongNames = Xingbu.wenguan_belongNames;
		main_wenguan_belongCountrys = Xingbu.wenguan_belongCountrys;
		main_wenguan_inciteNums = Xingbu.wenguan_inciteNums;
		//是否有组织才能
		isHightQualityLeader = Internal.GetIsHightLeader(InternalScript.DEPARTMENT_PUNISHMENT);
	}

	//重置刑部文官列表
	private static void resetPunishList() {
		// Rebuilds the officer list with one 60-pixel row per officer id and moves focus to row 0.
		// When main_wenguan_ids is null, the list is left empty and drawMain() shows the
		// empty-list message.
		ItemList.delAllItem(main_punishList);
		if (main_wenguan_ids != null) {
			for (int i = 0; i < main_wenguan_ids.length; i++) {
				ItemList.addItem(main_punishList, 60);
			}
			ItemList.setFocus(main_punishList, 0);
		}
	}

	//初始化
	private static void initMain() {
		// Builds the full main-screen layout. It is also called again after a level-up returns 1,
		// so every step replaces state rather than adding to it.
		mainStatus = MAINSTATUS_MAIN;
		// The main backdrop rectangle. Every other position in this method is an offset from it.
		main_bakPos = UIHandler.NewUIMainBak();
		main_selectIdx = -1;
		//绘制框
		main_box_pos = new short[]{(short) (main_bakPos[0] + 25), (short) (main_bakPos[1] + UIHandler.MainBak_DrawSY_None + 10), (short) (main_bakPos[2] - 50), (short) (main_bakPos[3] - UIHandler.MainBak_DrawSY_None - 80)};
		//刑部信息
		int x = main_box_pos[0] + 10;
		int y = main_box_pos[1] + 10;
		int w = main_box_pos[2] - 20;
		int h = 110;
		main_box1_pos = new short[]{(short) x, (short) y, (short) w, (short) h};
		//刑部文官
		x = main_box1_pos[0];
		y = main_box1_pos[1] + main_box1_pos[3] + 2;
		w = main_box1_pos[2];
		h = main_box_pos[3] - main_box1_pos[3] - 20;
		main_box2_pos = new short[]{(short) x, (short) y, (short) w, (short) h};

		//刑部升级按钮
		int size = 18;
		// The level-up button sits at box1 x+320, 15 below the panel top. The appoint button uses
		// the same x and is placed so its bottom edge is 15 above the panel bottom.
		int width = UtilAPI.getButtonWidth(size);
		int height = UtilAPI.getButtonHeight(size);
		x = main_box1_pos[0] + 320;
		y = main_box1_pos[1] + 15;
		main_levelUpButton = new short[]{(short) x, (short) y, (short) width, (short) height, (short) size};
		//刑部任命按钮
		size = 18;
		width = UtilAPI.getButtonWidth(size);
		height = UtilAPI.getButtonHeight(size);
		x = main_box1_pos[0] + 320;
		// Example: with a box1 height of 110 and a button height of 30, the appoint button's y is
		// box1 y + 65.
		y = main_box1_pos[1] + (main_box1_pos[3] - 15 - height);
		main_appointButton = new short[]{(short) x, (short) y, (short) width, (short) height, (short) size};
		//刑部惩罚规则
		size = 40;
		// Bottom-row buttons all sit 12 below the frame. Rule is 10 in from the left, roster 185
		// in from the left, log 185 in from the right, and return 10 in from the right.
		width = UtilAPI.getButtonWidth(size);
		height = UtilAPI.getButtonHeight(size);
		x = main_box_pos[0] + 10;
		y = main_box_pos[1] + main_box_pos[3] + 12;
		main_ruleButton = new short[]{(short) x, (short) y, (short) width, (short) height, (short) size};
		//文官名册
		size = 41;
		width = UtilAPI.getButtonWidth(size);
		height = UtilAPI.getButtonHeight(size);
		x = main_box_pos[0] + 185;
		y = main_box_pos[1] + main_box_pos[3] + 12;
		main_wenguanMingceButton = new short[]{(short) x, (short) y, (short) width, (short) height, (short) size};
		//日志
		size = 41;
		width = UtilAPI.getButtonWidth(size);
		height = UtilAPI.getButtonHeight(size);
		// The log button is mirrored from the right edge, so its x depends on its own width as
		// well as the frame width.
		x = main_box_pos[0] + main_box_pos[2] - 185 - width;
		y = main_box_pos[1] + main_box_pos[3] + 12;
		main_logButton = new short[]{(short) x, (short) y, (short) width, (short) height, (short) size};
		//返回按钮
		size = 40;
		width = UtilAPI.getButtonWidth(size);
		height = UtilAPI.getButtonHeight(size);
		x = main_box_pos[0] + main_box_pos[2] - width - 10;
		y = main_box_pos[1] + main_box_pos[3] + 12;
		main_returnButton = new short[]{(short) x, (short) y, (short) width, (short) height, (short) size};
		//刑部文官列表位置信息
		short[] punishListPosInfo = new short[]{(short) (main_box2_pos[0] + 5), (short) (main_box2_pos[1] + 2), (short) (main_box2_pos[2] - 35), (short) (main_box2_pos[3] - 30 - 4)};

		//重置刑部信息
		resetDepartInfo();
		// Destroying first lets initMain() run again without two lists under the same key. The
		// list rectangle is 35 narrower than box2 to leave room for the scroll bar, and 34 shorter
		// so the 30-high daily incite strip at the bottom of box2 stays clear.
		ItemList.destroy(main_punishList);
		ItemList.newItemList(main_punishList, punishListPosInfo);
		//重置刑部文官列表
		resetPunishList();
		// Clears any press start left over from before the rebuild.
		main_pointStartX = -1;
		main_pointStartY = -1;
	}

	//运行
	private static int runMain() {
		// Each sub-screen returns its own code. Only the return button path makes this method
		// return 0; every other path returns -1.
		int result = -1;
		if (mainStatus == MAINSTATUS_MAIN) {
			// The close button is checked before any tip. It calls PageMain.invokeReturn()
			// directly instead of returning a code.
			if (valneRen.gameHD.UtilAPI.runCloseButton() == 0) {
				PageMain.invokeReturn();
			}

			// While a common tip is showing, it receives the whole frame and no button or list
			// input is processed.
			if (UtilAPI.isHaveTip()) {
				UtilAPI.runComTip();
				return -1;
			}
			// The code treats 0 as the frame to scan pointer input and record main_selectIdx, and
			// 2 as the frame to act on the value recorded earlier through initButtonSelect().
			result = UtilAPI.runButtonSelect();
			if (result == 0) {
				int x = BaseInput.getPointX();
				int y = BaseInput.getPointY();
				// getPointX() == -1 is treated as no pointer down, which clears the press start.
				// Otherwise the start is recorded only once per press, at its first frame.
				if (x == -1) {
					main_pointStartX = -1;
					main_pointStartY = -1;
				} else {
					if (main_pointStartX == -1) {
						main_pointStartX = x;
						main_pointStartY = y;
					}
				}

				// Resetting to 0 every scan frame removes any stale highlight. The else-if chain
				// below means only the first button hit in this order is recorded.
				main_selectIdx = 0;
				//升级
				if (BaseInput.isPointerAction(1, main_levelUpButton[0],
						main_levelUpButton[1], main_levelUpButton[2], main_levelUpButton[3])) {
					UtilAPI.initButtonSelect(main_levelUpButton[0], main_levelUpButton[1],
							main_levelUpButton[2], main_levelUpButton[3]);
					main_selectIdx = 1;
				}
				//任命按钮
				else if (BaseInput.isPointerAction(1, main_appointButton[0],
						main_appointButton[1], main_appointButton[2], main_appointButton[3])) {
					UtilAPI.initButtonSelect(main_appointButton[0], main_appointButton[1],
							main_appointButton[2], main_appointButton[3]);
					main_selectIdx = 2;
				}
				//惩罚规则
				else if (BaseInput.isPointerAction(1, main_ruleButton[0],
						main_ruleButton[1], main_ruleButton[2], main_ruleButton[3])) {
					UtilAPI.initButtonSelect(main_ruleButton[0], main_ruleButton[1],
							main_ruleButton[2], main_ruleButton[3]);
					main_selectIdx = 3;
				}
				//返回按钮
				else if (BaseInput.isPointerAction(1, main_returnButton[0],
						main_returnButton[1], main_returnButton[2], main_returnButton[3])) {
					UtilAPI.initButtonSelect(main_returnButton[0], main_returnButton[1],
							main_returnButton[2], main_returnButton[3]);
					main_selectIdx = 4;
				}
				//文官名册
				else if (BaseInput.isPointerAction(1, main_wenguanMingceButton[0],
						main_wenguanMingceButton[1], main_wenguanMingceButton[2], main_wenguanMingceButton[3])) {
					UtilAPI.initButtonSelect(main_wenguanMingceButton[0], main_wenguanMingceButton[1],
							main_wenguanMingceButton[2], main_wenguanMingceButton[3]);
					main_selectIdx = 5;
				}
				//日志
				else if (BaseInput.isPointerAction(1, main_logButton[0],
						main_logButton[1], main_logButton[2], main_logButton[3])) {
					UtilAPI.initButtonSelect(main_logButton[0], main_logButton[1],
							main_logButton[2], main_logButton[3]);
					main_selectIdx = 6;
				}
				//刑部文官逻辑
				final int itemNum = ItemList.getItemNum(main_punishList);
				if (itemNum > 0 && itemNum > 0) {
					if (main_wenguan_ids != null) {
						//刑部列表位置
						int[] punishListPosInfos = ItemList.getPosInfo(main_punishList);
						// posInfo holds {x, y, w, h, scroll offset, total content height}, the
						// same layout drawMain() reads for its rows.
						int punishListX = punishListPosInfos[0];
						int punishListY = punishListPosInfos[1];
						int punishListW = punishListPosInfos[2];
						int punishListH = punishListPosInfos[3];

						// Rows are hit-tested only when the pointer action lies inside the list,
						// and the loop stops at the shorter of the list size and the id array.
						if (BaseInput.isPointerAction(1,
								punishListX, punishListY, punishListW, punishListH)) {
							final int punishListOffsetY = punishListPosInfos[4];
							final int punishListMaxY = punishListPosInfos[5];
							for (int i = 0, size = Math.min(itemNum, main_wenguan_ids.length); i < size; i++) {
								// Row height is the total content height divided by the row count,
								// minus 2. For example, 310 over 5 rows gives 60, the same formula
								// drawMain() uses, so the hit boxes line up with the painted rows.
								final int punishListItemHeight = punishListMaxY / itemNum - 2;
								int dy = ItemList.getItemPos(main_punishList, i) - punishListOffsetY;
								if (dy >= punishListH || (dy + punishListItemHeight) <= 0) {
									continue;
								}

								dy = punishListY + dy;
								//获取按钮背景指定
								int size_ = 8;
								int puiNum = UtilAPI.getButtonWidth(size_);
								int puiHight = UtilAPI.getButtonHeight(size_);
								// Adds 20 when the content height (posInfo[5]) is not greater than
								// the view height (posInfo[3]), the same extra width drawMain()
								// gives the rows when no scroll bar is drawn. The button is then
								// placed 15 in from that right edge.
								int bx = punishListX + punishListW + ((punishListPosInfos[3] < punishListPosInfos[5]) ? 0 : 20) - puiNum - 15;
								int by = dy + (punishListItemHeight - puiHight) / 2;
								// A row only selects when the press started inside its button. A
								// matching row overrides any earlier button code with 10+i and
								// ends the scan.
								if (BaseUtil.inField(main_pointStartX, main_pointStartY, bx, by, puiNum, puiHight)) {
									if (BaseInput.isPointerAction(1, bx, by, puiNum, puiHight)) {
										UtilAPI.initButtonSelect(bx, by, puiNum, puiHight);
										main_selectIdx = 10 + i;
										break;
									}
								}
							}
						}
					}
				}
				//更新刑部列表
				ItemList.runItemList(main_punishList, 2);
			} else if (result == 2) {
				// Acts on the control recorded during the scan frame. Codes 1, 2, 3, 5 and 6 start
				// a sub-screen and switch mainStatus; code 4 leaves the screen.
				if (main_selectIdx == 1) {//升级
					//初始刑部升级
					InternalCommon.InitInternalLevelUp(InternalScript.DEPARTMENT_PUNISHMENT);
					mainStatus = MAINSTATUS_LEVELUP;
				} else if (main_selectIdx == 2) {//任命
					//初始刑部任命
					InternalCommon.InitInternalAppoint(InternalScript.DEPARTMENT_PUNISHMENT);
					mainStatus = MAINSTATUS_APPOINT;
				} else if (main_selectIdx == 3) {//惩罚规则
					//初始刑部惩罚规则
					InternalCommon.initRule(27);
					mainStatus = MAINSTATUS_RULE;
				} else if (main_selectIdx == 4) {//返回
					return 0;
				} else if (main_selectIdx == 5) {//文官名册
					//初始文官名册
					initOfficerRoster();
					mainStatus = MAINSTATUS_WENGUAN_MINGCE;
				} else if (main_selectIdx == 6) {//日志
					//日志请求
					initLog();
					mainStatus = MAINSTATUS_LOG;
				} else if (main_selectIdx >= 10) {//进文官详细信息
					final int index = main_selectIdx - 10;
					//初始文官详细信息界面
					initOfficerDetail(main_wenguan_ids[index], main_wenguan_belongIds[index],
							new StringBuffer().append(main_wenguan_belongNames[index]).append("(").
									append(main_wenguan_belongCountrys[index]).append(")").toString(),
							main_wenguan_heads[index], main_wenguan_names[index], main_wenguan_levels[index],
							main_wenguan_jobs[index], main_wenguan_talents[index], main_wenguan_skills[index],
							main_wenguan_loyals[index], main_wenguan_inciteNums[index]);
					mainStatus = MAINSTATUS_WENGUAN_DETAIL;
				}
			}
		} else if (mainStatus == MAINSTATUS_LEVELUP) {//刑部升级
			// For both result 0 and result 1, the new level and level-up time are re-read from
			// Internal and written into Xingbu as well as the cached fields.
			result = InternalCommon.RunInternalLevelUp();
			if (result == 0 || result == 1) {
				final int oldDepartmentLevel = main_departmentLevel;
				//刑部等级
				short _departmentLevel = Internal.GetInternalLevel(InternalScript.DEPARTMENT_PUNISHMENT);
				//升到下一级所需时间
				long _departmentLevelUpTime = Internal.GetInternalLevelUpTime(InternalScript.DEPARTMENT_PUNISHMENT);
				Xingbu.departmentLevel = _departmentLevel;
				// Scaled by 1000 so it is in the unit drawMain() compares with
				// PageMain.getCurTime() and divides by 1000 for display.
				Xingbu.departmentLevelUpTime = _departmentLevelUpTime * 1000;

				//刑部等级
				main_departmentLevel = Xingbu.departmentLevel;
				main_departmentLevelUpTime = Xingbu.departmentLevelUpTime;
				// Result 0 returns to the existing layout. Result 1 rebuilds the whole layout and
				// list through initMain().
				if (result == 0) {
					//重绘
					mainStatus = MAINSTATUS_MAIN;
				} else {
					//重新进行初始化
					initMain();
					mainStatus = MAINSTATUS_MAIN;
				}
			}
		} else if (mainStatus == MAINSTATUS_APPOINT) {//刑部任命
			// After the appoint screen returns 0, the cached fields are reloaded so that the new
			// manager name is drawn.
			result = InternalCommon.RunInternalAppoint();
			if (result == 0) {
				//重置刑部
				resetDepartInfo();
				//刑部尚书
				main_departmentManager = Internal.GetName(Internal.GetInternalLeaderId(InternalScript.DEPARTMENT_PUNISHMENT));
				mainStatus = MAINSTATUS_MAIN;
			}
		} else if (mainStatus == MAINSTATUS_RULE) {//惩罚规则
			result = InternalCommon.runRule();
			if (result == 0) {
				//重绘
				mainStatus = MAINSTATUS_MAIN;
			}
		} else if (mainStatus == MAINSTATUS_WENGUAN_DETAIL) {
			result = runOfficerDetail();
			// 0 is a plain return and refreshes only the cached fields. 1 (incite applied) and 2
			// (officer given up) also rebuild the list, because loyalty or the number of officers
			// has changed.
			if (result == 0) {//返回
				//重置刑部信息
				resetDepartInfo();
				mainStatus = MAINSTATUS_MAIN;
			} else if (result == 1) {//煽动成功并且更新列表
				//重置刑部信息
				resetDepartInfo();
				//重置刑部文官列表（煽动后文官的忠诚度会发生变化）
				resetPunishList();
				mainStatus = MAINSTATUS_MAIN;
			} else if (result == 2) {//放弃文官成功
				//重置刑部信息
				resetDepartInfo();
				//重置刑部文官列表
				resetPunishList();
				mainStatus = MAINSTATUS_MAIN;
			}
		} else if (mainStatus == MAINSTATUS_WENGUAN_MINGCE) {
			// 1 means a roster was used, so the officer list may have grown and must be rebuilt. 0
			// returns without a refresh.
			result = runOfficerRoster();
			if (result == 0) {
				mainStatus = MAINSTATUS_MAIN;
			} else if (result == 1) {
				//重置刑部信息
				resetDepartInfo();
				//重置刑部文官列表
				resetPunishList();
				mainStatus = MAINSTATUS_MAIN;
			}
		} else if (mainStatus == MAINSTATUS_LOG) {
			// The log screen changes no department data, so its return needs no refresh.
			result = runLog();
			if (result == 0) {
				mainStatus = MAINSTATUS_MAIN;
			}
		}
		return -1;
	}

	//绘制
	private static void drawMain() {
		// The paint order is backdrop, frame, info panel, officer list, bottom buttons, then the
		// active sub-screen overlay, so overlays always cover the main screen.
		final int FONT_SIZE = UIHandler.FontH;
		final long curTime = PageMain.getCurTime();
		final int fontColor = UIHandler.SysFontColor[2];
		//绘制背景
		valneRen.gameHD.UtilAPI.drawCommonBak(main_bakPos[0], main_bakPos[1], main_bakPos[2], main_bakPos[3], 0x3080);
		//绘制框
		UIHandler.drawSecondComBak(main_box_pos[0], main_box_pos[1], main_box_pos[2], main_box_pos[3]);
		//刑部信息
		{
			// A 160x80 picture area inside a 164x84 border, 20 in from the left of the info panel
			// and vertically centred in it.
			int x = main_box1_pos[0];
			int y = main_box1_pos[1];
			short w = main_box1_pos[2];
			short h = main_box1_pos[3];
			//绘制背景
			UtilAPI.drawBox(5, x, y, w, h);
			int bgRes = 0x3036;
			//图片宽高
			int bgResW = BaseRes.getResWidth(bgRes, 0);
			int bgResH = BaseRes.getResHeight(bgRes, 0);
			int _w = 160;
			int _h = 80;
			x = x + 20;
			y = y + (h - _h) / 2;
			UtilAPI.drawBox(25, x - 2, y - 2, _w + 4, _h + 4);
			BaseRes.drawPng(bgRes, x, y, 0);
		}
		//刑部升级时间
		{
			int x = main_levelUpButton[0];
			int y = main_levelUpButton[1];
			short w = main_levelUpButton[2];
			short h = main_levelUpButton[3];
			int button = 0xa0d;
			// A countdown appears only while the completion time lies in the future. For example,
			// a level-up time of curTime + 90500 gives a leftTime of 90500, so drawTime shows 90,
			// and the button image switches while the countdown runs.
			if (main_departmentLevelUpTime > 0) {
				final long leftTime = main_departmentLevelUpTime - curTime;
				if (leftTime > 0) {
					int size = 6;
					int puiNumH = UtilAPI.getNumH(size);
					UtilAPI.drawTime(leftTime / 1000, size, x + w + 10, y + (h - puiNumH) / 2);
					button = 0xa3a;
				}
			}
			//升级按钮
			UtilAPI.drawButton(x, y, main_levelUpButton[4], w, button, main_selectIdx == 1);
			// The label is right-aligned 5 pixels before an 80-wide value box that starts 10+80 to
			// the left of the button: label x = x - 95 - label width.
			String levelTip = SentenceExtraction.getSentenceByTitle(223, "di_等级", null);
			int levelTipW = BasePaint.getStringWidth(levelTip);
			UtilAPI.drawStokeText(levelTip, x - 10 - 80 - 5 - levelTipW, y + (h - FONT_SIZE) / 2, 0xcc9900, 0, 0);
			//等级底
			{

				// Reuses x and y from the level-up button so the level box sits on the same row as
				// that button, vertically centred on its height.
				x = x - 10 - 80;
				y = y + (h - 24) / 2;
				UtilAPI.drawBox(7, x, y, 80, 24);
				String leveStr = new StringBuffer().append(main_departmentLevel).
						append(SentenceExtraction.getSentenceByTitle(1586, "di_级", null)).toString();
				BasePaint.setColor(0xcccccc);
				BasePaint.drawString(leveStr, x + (80 - BasePaint.getStringWidth(leveStr)) / 2, y + (24 - FONT_SIZE) / 2, 0);
			}
		}
		//任命按钮
		{
			int x = main_appointButton[0];
			int y = main_appointButton[1];
			short w = main_appointButton[2];
			short h = main_appointButton[3];
			//任命按钮
			UtilAPI.drawButton(x, y, main_appointButton[4], w, 0x3000, main_selectIdx == 2);
			// The badge is centred on the appoint button's top-right corner, offset 1 left and 3
			// down.
			if (isHightQualityLeader) {
				final int hightQuality = 0x29c3;
				final int hqW = BaseRes.getResWidth(hightQuality, 0);
				final int hqH = BaseRes.getResHeight(hightQuality, 0);
				BaseRes.drawPng(hightQuality, x + w - hqW / 2 - 1, y - hqH / 2 + 3, 0);
			}
			String shangshuTip = SentenceExtraction.getSentenceByTitle(2889, "di_郎中", null);
			int shangshuTipW = BasePaint.getStringWidth(shangshuTip);
			UtilAPI.drawStokeText(shangshuTip, x - 10 - 80 - 5 - shangshuTipW, y + (h - FONT_SIZE) / 2, 0xcc9900, 0, 0);
			//郎中底
			{
				x = x - 10 - 80;
				y = y + (h - 24) / 2;
				UtilAPI.drawBox(7, x, y, 80, 24);
				// A null or empty manager name falls back to the "not appointed" sentence.
				String departmentManager = main_departmentManager;
				if (departmentManager == null || departmentManager.equals("")) {
					departmentManager = SentenceExtraction.getSentenceByTitle(2890, "di_未任命", null);
				}
				BasePaint.setColor(0xcccccc);
				BasePaint.drawString(departmentManager, x + (80 - BasePaint.getStringWidth(departmentManager)) / 2, y + (24 - FONT_SIZE) / 2, 0);
			}
			//尚书俸禄
			{
				String salaryStr = SentenceExtraction.getSentenceByTitle(2891, "di_六部俸禄", null);
				int salaryStrW = BasePaint.getStringWidth(salaryStr);
				// y still holds the manager box row set above, so the salary label and box share
				// that row, with the box starting 140 right of the appoint button.
				x = main_appointButton[0] + 140;
				UtilAPI.drawStokeText(salaryStr, x - 5 - salaryStrW, y + (24 - FONT_SIZE) / 2, 0xcc9900, 0, 0);
				UtilAPI.drawBox(7, x, y, 80, 24);
				String salaryContent = new StringBuffer().append(Internal.GetInternalSalary()).
						append(SentenceExtraction.getSentenceByTitle(2892, "di_俸禄_株", null)).toString();
				BasePaint.setColor(0xcccccc);
				BasePaint.drawString(salaryContent, x + (80 - BasePaint.getStringWidth(salaryContent)) / 2, y + (24 - FONT_SIZE) / 2, 0);
			}
		}
		//文官列表
		{
			int x = main_box2_pos[0];
			int y = main_box2_pos[1];
			short w = main_box2_pos[2];
			short h = main_box2_pos[3];
			//绘制背景
			UtilAPI.drawBox(5, x, y, w, h);
			//文官列表  -----begin
			final int itemNum = ItemList.getItemNum(main_punishList);
			// With no rows or no officer data, two grey hint lines are centred near the middle of
			// the panel instead of the list.
			if (itemNum <= 0 || main_wenguan_ids == null) {
				String _tip = SentenceExtraction.getSentenceByTitle(3022, "di_当前无文官提示1", null);
				String _tip2 = SentenceExtraction.getSentenceByTitle(3023, "di_当前无文官提示2", null);
				BasePaint.setColor(0x808080);
				y = y + h / 2 - FONT_SIZE - 30;
				BasePaint.drawString(_tip, x + (w - BasePaint.getStringWidth(_tip)) / 2, y, 0);
				BasePaint.drawString(_tip2, x + (w - BasePaint.getStringWidth(_tip2)) / 2, y + FONT_SIZE + 2, 0);
			} else {
				String levelTip = SentenceExtraction.getSentenceByTitle(1586, "di_级", null);
				String zhiyeStr = SentenceExtraction.getSentenceByTitle(1220, "di_职业", null);
				String loyalTip = SentenceExtraction.getSentenceByTitle(2965, "di_六部忠诚", null);
				String tip_belong = SentenceExtraction.getSentenceByTitle(2092, "di_归属", null);
				//列表位置信息
				final int[] punishListPosInfo = ItemList.getPosInfo(main_punishList);
				final int punishListX = punishListPosInfo[0];
				final int punishListY = punishListPosInfo[1];
				final int punishListW = punishListPosInfo[2];
				final int punishListH = punishListPosInfo[3];
				final int punishListOffsetY = punishListPosInfo[4];

				// The current clip is saved so it can be restored after the rows are clipped to
				// the list area.
				final int[] clip = BasePaint.getClip();
				int punishListClixX = clip[0];
				int punishListClixY = clip[1];
				int punishListClixW = clip[2];
				int punishListClixH = clip[3];
				//绘制滚动条
				final int punishListDrawW = punishListW + (ItemList.drawScroll(main_punishList, punishListX + punishListW, punishListY, punishListH) ? 0 : 20);
				BasePaint.setClip(punishListX, punishListY, punishListDrawW, punishListH);
				final int punishListMaxY = punishListPosInfo[5];

				// Same row-height formula as runMain(). Rows whose top lies at or below the view
				// height, or whose bottom lies at or above its top, are skipped.
				final int punishListItemHeight = punishListMaxY / ItemList.getItemNum(main_punishList) - 2;//列表项高度
				// Bounded by both the list size and the array length, so a list and arrays of
				// different lengths cannot index past either one.
				for (int i = 0, size = Math.min(itemNum, main_wenguan_ids.length); i < size; i++) {
					int dy = ItemList.getItemPos(main_punishList, i) - punishListOffsetY;
					if (dy >= punishListH || (dy + punishListItemHeight) <= 0) {
						continue;
					}
					// dy switches from list-relative to screen coordinates here. Everything in the
					// row below is placed from it.
					dy = punishListY + dy;
					//列表项底
					UtilAPI.drawBox(5, punishListX, dy, punishListDrawW, punishListItemHeight);
					//绘制头像
					{
						//获取资源
						final short pngRes = UtilAPI.getAsynchronousIcon(main_wenguan_heads[i], 0);
						// The head icon is fetched asynchronously, and its width sets where the
						// text column begins.
						final int pngResW = BaseRes.getResWidth(pngRes, 0);
						final int pngResH = BaseRes.getResHeight(pngRes, 0);
						int _x = punishListX + 15;
						int _y = dy + (punishListItemHeight - pngResH) / 2;
						BaseRes.drawPng(pngRes, _x, _y, 0);

						String name = main_wenguan_names[i];
						final short level = main_wenguan_levels[i];

						int _2x = _x + pngResW + 5;
						// Centres two text lines plus a 2-pixel gap in the row: (rowHeight -
						// 2*fontHeight - 2)/2.
						int _2y = dy + (punishListItemHeight - FONT_SIZE * 2 - 2) / 2;
						BasePaint.drawString(new StringBuffer().append(name).append("(").
								append(level).append(levelTip).append(")").toString(),
								_2x, _2y, 0);

						//-------------------------------------------------------
						//文官归属
						{

							final String belong = new StringBuffer().append(main_wenguan_belongNames[i]).
									append("(").append(main_wenguan_belongCountrys[i]).
									append(")").toString();
							_x = _2x + 150;
							_y = _2y;
							BasePaint.setColor(0xcc9900);
							BasePaint.drawString(tip_belong, _x, _y, 0);
							BasePaint.setColor(0xcccccc);
							BasePaint.drawString(belong, _x + BasePaint.getStringWidth(tip_belong) + 5, _y, 0);
						}
						//文官职位
						{
							final short[] jobs = main_wenguan_jobs[i];
							// A null job array is treated as having no jobs. Job names are drawn
							// back to back, each in its own job colour and separated by "|".
							final int num = (jobs == null ? 0 : jobs.length);
							_2y = _2y + FONT_SIZE + 2;
							BasePaint.setColor(0xcc9900);
							BasePaint.drawString(zhiyeStr, _2x, _2y, 0);
							int jobX = _2x + BasePaint.getStringWidth(zhiyeStr) + 5;
							for (int j = 0; j < num; j++) {
								if (j > 0) {
									BasePaint.setColor(fontColor);
									String jianGe = "|";
									BasePaint.drawString(jianGe, jobX, _2y, 0);
									jobX += BasePaint.getStringWidth(jianGe);
								}
								final String jobName = InternalScript.GetName(jobs[j]);
								BasePaint.setColor(InternalScript.GetColor(jobs[j]));
								BasePaint.drawString(jobName, jobX, _2y, 0);
								jobX += BasePaint.getStringWidth(jobName);
							}
						}
						//忠诚度
						{
							final short loyalNum = main_wenguan_loyals[i];

							_x = _2x + 150;
							_y = _2y;
							BasePaint.setColor(0xcc9900);
							BasePaint.drawString(loyalTip, _x, _y, 0);
							BasePaint.setColor(InternalScript.GetLoyalColor(loyalNum));
							BasePaint.drawString(new StringBuffer().append(loyalNum).append("").toString(), _x + BasePaint.getStringWidth(loyalTip) + 5, _y, 0);
						}
						//今日已被煽动次数
						{
							final short inciteNum = main_wenguan_inciteNums[i];
							// Each officer's count is shown against the per-officer limit
							// Xingbu.inciteMax_one. The two values fill the inciteNum and
							// inciteNumMax placeholders of sentence 3021.
							final int inciteOneNumMax = Xingbu.inciteMax_one;

							// The count box is 280 right of the text column and sized to the
							// sentence width plus 10.
							final String inciteStr = SentenceExtraction.getSentenceByTitle(3021, "re_已策反次数",
									new String[][]{
											{"inciteNum", new StringBuffer().append(inciteNum).append("").toString()},
											{"inciteNumMax", new StringBuffer().append(inciteOneNumMax).append("").toString()}
									});
							_x = _2x + 280;
							_y = _2y - 1;
							final int _w = BasePaint.getStringWidth(inciteStr) + 10;
							final int _h = FONT_SIZE + 2;
							UtilAPI.drawBox(17, _x, _y, _w, _h);
							BasePaint.setColor(0xcccccc);
							BasePaint.drawString(inciteStr, _x + (_w - BasePaint.getStringWidth(inciteStr)) / 2, _y + (_h - FONT_SIZE) / 2, 0);
						}
					}
					//获取按钮背景指定
					int size_ = 8;
					int puiNum = UtilAPI.getButtonWidth(size_);
					int puiHight = UtilAPI.getButtonHeight(size_);
					// The row button is placed 15 in from the drawn row edge and highlighted when
					// main_selectIdx equals i+10.
					int but_x = punishListX + punishListDrawW - puiNum - 15;
					int but_y = dy + (punishListItemHeight - puiHight) / 2;
					//绘制按钮背景
					UtilAPI.drawButton(but_x, but_y, size_, puiNum, 0xa3a, i + 10 == main_selectIdx);
				}
				// Restores the clip saved before the rows so the strip and buttons below are not
				// cut off.
				BasePaint.setClip(punishListClixX, punishListClixY, punishListClixW, punishListClixH);
			}
			//文官列表 ----end
			//绘制今日煽动次数
			{
				// w still equals box2's width, so this strip spans the whole panel and fills the
				// 30-pixel band the list rectangle leaves free at its bottom.
				x = main_box2_pos[0] + (main_box2_pos[2] - w) / 2;
				h = 30;
				y = main_box2_pos[1] + main_box2_pos[3] - h;
				UtilAPI.drawBox(5, x, y, w, h);
				final String inciteStr = SentenceExtraction.getSentenceByTitle(3024, "re_今日已策反次数",
						new String[][]{
								{"inciteNum", new StringBuffer().append(Xingbu.inciteNum).append("").toString()},
								{"inciteNumMax", new StringBuffer().append(Xingbu.inciteMax).append("").toString()}
						});
				BasePaint.setColor(0xcccccc);
				BasePaint.drawString(inciteStr, x + (w - BasePaint.getStringWidth(inciteStr)) / 2, y + (h - FONT_SIZE) / 2, 0);
			}
		}
		//绘制惩罚规则按钮
		{
			UtilAPI.drawButton(main_ruleButton[0], main_ruleButton[1], main_ruleButton[4], main_ruleButton[2], 0xe57, main_selectIdx == 3);
		}
		//绘制文官名册按钮
		{
			UtilAPI.drawButton(main_wenguanMingceButton[0], main_wenguanMingceButton[1], main_wenguanMingceButton[4], main_wenguanMingceButton[2], 0x3086, main_selectIdx == 5);
		}
		//绘制日志按钮
		{
			UtilAPI.drawButton(main_logButton[0], main_logButton[1], main_logButton[4], main_logButton[2], 0x3007, main_selectIdx == 6);
		}
		//绘制返回按钮
		{
			UtilAPI.drawButton(main_returnButton[0], main_returnButton[1], main_returnButton[4], main_returnButton[2], 0x9f3, main_selectIdx == 4);
		}
		//刑部升级
		if (mainStatus == MAINSTATUS_LEVELUP) {
			// Only one overlay is drawn per frame, chosen by mainStatus.
			InternalCommon.DrawInternalLevelUp();
		}
		//刑部任命
		else if (mainStatus == MAINSTATUS_APPOINT) {
			InternalCommon.DrawInternalAppoint();
		}
		//刑部规则
		else if (mainStatus == MAINSTATUS_RULE) {
			InternalCommon.drawRule();
		}
		//文官详细信息
		else if (mainStatus == MAINSTATUS_WENGUAN_DETAIL) {
			drawOfficerDetail();
		}
		//文官名册
		else if (mainStatus == MAINSTATUS_WENGUAN_MINGCE) {
			drawOfficerRoster();
		}
		//日志
		else if (mainStatus == MAINSTATUS_LOG) {
			drawLog();
		}
	}

	/******************************* 文官详细信息 ********************************/
	//显示详细信息
	private static void showInfoTip(int titleColor, String titleValue, String tipValue, int x, int y) {
		// A null description leaves the previous popup state unchanged.
		if (tipValue == null) {
			return;
		}
		infoTip = tipValue;
		infoTitle = titleValue;
		infoTitleColor = titleColor;
		// The popup is 300 wide and at least 130 high. It grows to fit the text wrapped at 286
		// pixels, plus a title band of font height + 10 and a 10-pixel margin.
		infoTip_w = 300;
		infoTip_h = 130;

		int topheight = BasePaint.getFontHeight() + 5 + 5;
		int height = UtilAPI.getStringInRectHeight(infoTip, infoTip_w - 14) + topheight + 10;
		if (height > infoTip_h) {
			infoTip_h = height;
		}

		// The popup opens toward the screen centre. For example, on an 800-wide screen, an anchor
		// x of 500 lies past 400, so infoTip_x = 500 - 300 = 200 and the popup ends at the anchor.
		final int screenHaveW = BaseUtil.getScreenW() / 2;
		final int screenHaveH = BaseUtil.getScreenH() / 2;
		if (x <= screenHaveW) {
			infoTip_x = x;
		} else {
			infoTip_x = x - infoTip_w;
		}
		if (y <= screenHaveH) {
			infoTip_y = y;
		} else {
			infoTip_y = y - infoTip_h;
		}

	}

	//初始化
	private static void initOfficerDetail(long id, long belongId, String belong, int icon,
	                                      String name, int level, short[] jobs, short talent, short[] skills, int loyal, int inciteNum) {
		//文官id
		officerDetail_id = id;
		//归属id
		officerDetail_belongId = belongId;
		//归属描述
		officerDetail_belong = belong;
		//文官头像
		officerDetail_icon = icon;
		//文官名称
		officerDetail_name = name;
		//文官等级
		officerDetail_level = level;
		//文官职责
		officerDetail_job = jobs;
		//文官特长
		officerDetail_talent = talent;
		//文官功法
		officerDetail_skill = skills;
		//文官忠诚度
		officerDetail_loyal = loyal;
		//文官今日被煽动次数
		officerDetail_inciteNum = inciteNum;


		// Shares UIHandler.NewSUIMainBakPos. Indexes 4 and 5 supply the content box top and
		// height; tempBoxPos serves only to place the bottom buttons.
		final short[] bakPos = UIHandler.NewSUIMainBakPos;
		officerDetail_bakPos = bakPos;
		//背景框位置
		final short[] tempBoxPos = new short[]{
				(short) (bakPos[0] + 5), (short) (bakPos[1] + 30), (short) (bakPos[2] - 10),
				(short) (bakPos[3] - UIHandler.MainBak_DrawSY_None - 35)
		};
		int box_x = bakPos[0] + 5;
		int box_y = bakPos[4] + 5;
		int box_w = bakPos[2] - 10;
		int box_h = bakPos[5] - 5;
		officerDetail_box_pos = new short[]{(short) box_x, (short) box_y, (short) box_w, (short) box_h};

		//煽动
		{
			// All three buttons sit 8 below tempBoxPos: incite 10 in from the left, give up
			// centred, return 10 in from the right.
			int size = 40;
			int puiNum = UtilAPI.getButtonWidth(size);
			int puiHight = UtilAPI.getButtonHeight(size);
			int x = tempBoxPos[0] + 10;
			int y = tempBoxPos[1] + tempBoxPos[3] + 8;
			officerDetail_inciteButton = new short[]{(short) x, (short) y, (short) puiNum, (short) puiHight, (short) size};
		}
		//放弃
		{
			int size = 40;
			int puiNum = UtilAPI.getButtonWidth(size);
			int puiHight = UtilAPI.getButtonHeight(size);
			int x = tempBoxPos[0] + (tempBoxPos[2] - puiNum) / 2;
			int y = tempBoxPos[1] + tempBoxPos[3] + 8;
			officerDetail_giveUpButton = new short[]{(short) x, (short) y, (short) puiNum, (short) puiHight, (short) size};
		}
		//返回按钮
		{
			int size = 40;
			int puiNum = UtilAPI.getButtonWidth(size);
			int puiHight = UtilAPI.getButtonHeight(size);
			int x = tempBoxPos[0] + tempBoxPos[2] - puiNum - 10;
			int y = tempBoxPos[1] + tempBoxPos[3] + 8;
			officerDetail_returnButton = new short[]{(short) x, (short) y, (short) puiNum, (short) puiHight, (short) size};
		}
		// Cleared so that drawOfficerDetail() rebuilds tap boxes sized to this officer's job and
		// skill counts.
		officerDetail_jobsButton = null;
		officerDetail_skillsTalent = null;
		officerDetail_skillsButton = null;

		// Every entry into the detail screen starts in MAIN, with no pending request.
		statue_wenguanDetail = STATUS_WENGUANDETAIL_MAIN;
	}

	/**
	 * Returns 0 to go back, 1 after an incite response that needs the list refreshed, 2 after a
	 * give-up response that needs it refreshed, and -1 otherwise.
	 */
	private static int runOfficerDetail() {
		int result = -1;
		if (statue_wenguanDetail == STATUS_WENGUANDETAIL_MAIN) {
			// Any pointer-down hides the popup. The same frame can still go on to hit a control.
			if (infoTip != null) {
				if (BaseInput.getPointX() >= 0) {
					infoTip = null;
				}
			}
			//返回按钮
			result = UIHandler.runNewSUIReturn();
			if (result == 0) {
				return 0;
			}
			if (UtilAPI.isHaveTip()) {
				UtilAPI.runComTip();
				return -1;
			}

			result = UtilAPI.runButtonSelect();
			if (result == 0) {
				// The three fixed buttons are tested first in an else-if chain. Only when none is
				// hit are the job cards, talent card and skill cards tested, and a later hit in
				// that order overwrites an earlier one.
				officerDetail_selectIdx = -1;
				//返回按钮
				if (BaseInput.isPointerAction(1, officerDetail_returnButton[0],
						officerDetail_returnButton[1], officerDetail_returnButton[2], officerDetail_returnButton[3])) {
					UtilAPI.initButtonSelect(officerDetail_returnButton[0], officerDetail_returnButton[1],
							officerDetail_returnButton[2], officerDetail_returnButton[3]);
					officerDetail_selectIdx = 1;
				}
				//煽动按钮
				else if (BaseInput.isPointerAction(1, officerDetail_inciteButton[0],
						officerDetail_inciteButton[1], officerDetail_inciteButton[2], officerDetail_inciteButton[3])) {
					UtilAPI.initButtonSelect(officerDetail_inciteButton[0], officerDetail_inciteButton[1],
							officerDetail_inciteButton[2], officerDetail_inciteButton[3]);
					officerDetail_selectIdx = 2;
				}
				//放弃
				else if (BaseInput.isPointerAction(1, officerDetail_giveUpButton[0],
						officerDetail_giveUpButton[1], officerDetail_giveUpButton[2], officerDetail_giveUpButton[3])) {
					UtilAPI.initButtonSelect(officerDetail_giveUpButton[0], officerDetail_giveUpButton[1],
							officerDetail_giveUpButton[2], officerDetail_giveUpButton[3]);
					officerDetail_selectIdx = 3;
				} else {
					//职业
					if (officerDetail_jobsButton != null) {
						// The job and skill loops each stop at their first hit and record its
						// index as 10+i or 30+i.
						for (int i = 0; i < officerDetail_jobsButton.length; i++) {
							final short[] _jobButton = officerDetail_jobsButton[i];
							if (BaseInput.isPointerAction(1, _jobButton[0],
									_jobButton[1], _jobButton[2], _jobButton[3])) {
								UtilAPI.initButtonSelect(_jobButton[0], _jobButton[1], _jobButton[2], _jobButton[3]);
								officerDetail_selectIdx = 10 + i;
								break;
							}
						}
					}
					//特长
					if (BaseInput.isPointerAction(1, officerDetail_skillsTalent[0],
							officerDetail_skillsTalent[1], officerDetail_skillsTalent[2], officerDetail_skillsTalent[3])) {
						// The talent box is the rectangle recorded by the most recent draw.
						UtilAPI.initButtonSelect(officerDetail_skillsTalent[0], officerDetail_skillsTalent[1],
								officerDetail_skillsTalent[2], officerDetail_skillsTalent[3]);
						officerDetail_selectIdx = 20;
					}
					//功法
					if (officerDetail_skillsButton != null) {
						for (int i = 0; i < officerDetail_skillsButton.length; i++) {
							final short[] _skillButton = officerDetail_skillsButton[i];
							if (BaseInput.isPointerAction(1, _skillButton[0],
									_skillButton[1], _skillButton[2], _skillButton[3])) {
								UtilAPI.initButtonSelect(_skillButton[0], _skillButton[1], _skillButton[2], _skillButton[3]);
								officerDetail_selectIdx = 30 + i;
								break;
							}
						}
					}
				}
				//日志列表逻辑
				{
					final int id = ItemList.getItemNum(logMainList);
					if (id > 0) {
						if (ItemList.runItemList(logMainList, 2) <= -100) {
						}
					}
				}
			} else if (result == 2) {
				// Acts on the code recorded in the scan frame. The index is reset to -1 afterwards
				// so no button stays highlighted.
				if (officerDetail_selectIdx == 1) {//返回
					return 0;
				} else if (officerDetail_selectIdx == 2) {//煽动
					//初始化道具选择
					FiefManager.initProp(InternalScript.GetArardItemIds(), 25351);
					// The item picker opens. Its own return code later decides between going back
					// and sending the incite request.
					statue_wenguanDetail = STATUS_WENGUANDETAIL_INCITE_USEITEM;
				} else if (officerDetail_selectIdx == 3) {//放弃
					// The owner description and the officer name fill the placeholders of the
					// give-up confirmation, and the next state waits on that confirm box.
					UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(3025,
							"re_放弃策反提示", new String[][]{
									{"officerDetail_belong", new StringBuffer().append(officerDetail_belong).append("").toString()},
									{"officerDetail_name", new StringBuffer().append(officerDetail_name).append("").toString()}
							}
					), 0);
					// Matches the setIsTip(false) call made before the connecting tips.
					UtilAPI.setIsTip(false);
					statue_wenguanDetail = STATUS_WENGUANDETAIL_GIVEUP_TIPS;
				} else if (officerDetail_selectIdx == 20) {//特长
					// Code 20 is tested before the range checks: left to the `>= 10` branch it
					// would read job index 10.
					final short skillId = officerDetail_talent;
					final String skillName = InternalScript.GetName(skillId);
					final String skillManual = InternalScript.GetDec(skillId);
					showInfoTip(UIHandler.SysFontColor[2], skillName, skillManual,
							officerDetail_skillsTalent[0] + (officerDetail_skillsTalent[2] / 2),
							officerDetail_skillsTalent[1] + (officerDetail_skillsTalent[3] / 2));
				} else if (officerDetail_selectIdx >= 30) {//文官功法
					// Codes of 30 and above are tested before `>= 10`. For example, code 31 means
					// skill index 1, whereas the job branch would turn it into index 21.
					final int index = officerDetail_selectIdx - 30;
					final short skillId = officerDetail_skill[index];
					final String skillName = InternalScript.GetName(skillId);
					final String skillManual = InternalScript.GetDec(skillId);
					showInfoTip(UIHandler.SysFontColor[2], skillName, skillManual,
							officerDetail_skillsButton[index][0] + (officerDetail_skillsButton[index][2] / 2),
							officerDetail_skillsButton[index][1] + (officerDetail_skillsButton[index][3] / 2));
				} else if (officerDetail_selectIdx >= 10) {//文官职业
					// Only codes 10 to 19 reach this branch. The popup title uses the job's own
					// colour, unlike skills and talent.
					final int index = officerDetail_selectIdx - 10;
					final short jobId = officerDetail_job[index];
					final String jobName = InternalScript.GetName(jobId);
					final String jobDec = InternalScript.GetDec(jobId);
					showInfoTip(InternalScript.GetColor(jobId), jobName, jobDec,
							officerDetail_jobsButton[index][0] + (officerDetail_jobsButton[index][2] / 2),
							officerDetail_jobsButton[index][1] + (officerDetail_jobsButton[index][3] / 2));
				}

				// Runs for every result-2 frame that does not return, so the next scan starts with
				// no selection.
				officerDetail_selectIdx = -1;
			}
		} else if (statue_wenguanDetail == STATUS_WENGUANDETAIL_INCITE_USEITEM) {
			// 0 from the picker cancels back to MAIN. 1 sends Req_InternalUseItem with the chosen
			// item id and count, the owner id, the officer id and a final 0, whereas the give-up
			// request passes item 0, count 1 and a final 1.
			result = FiefManager.runProp();
			if (result == 0) {//返回
				statue_wenguanDetail = STATUS_WENGUANDETAIL_MAIN;
			} else if (result == 1) {//煽动
				//初始联网提示
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
				UtilAPI.setIsTimeoutRetip(false);
				UtilAPI.setIsTip(false);
				//请求煽动
				CpInternal.Req_InternalUseItem(FiefManager.GetSelectUseItemId(), FiefManager.GetSelectUseItemNum(),
						officerDetail_belongId, officerDetail_id, 0);
				// Waits for the response behind the connecting tip.
				statue_wenguanDetail = STATUS_WENGUANDETAIL_REQ_INCITE;
			}
		} else if (statue_wenguanDetail == STATUS_WENGUANDETAIL_REQ_INCITE) {
			// 0 from the tip abandons the wait. Otherwise a positive response time is taken to
			// mean the reply has arrived.
			result = UtilAPI.runComTip();
			if (result == 0) {//终断
				statue_wenguanDetail = STATUS_WENGUANDETAIL_MAIN;
			} else {
				if (CpInternal.Resp_InternalUseItemTime_pro > 0) {
					// In both branches the server text is shown. A flag of 1 returns 1 so
					// runMain() reloads the cached data and rebuilds the list; any other value
					// stays in the detail screen.
					if (CpInternal.Resp_InternalUseItem_isNeedUpdateInciteList == 1) {
						//需要更新列表提示
						UtilAPI.initColorArrayFontTip(CpInternal.Resp_InternalUseItem_resultInfo, 1);
						return 1;
					} else {
						UtilAPI.initColorArrayFontTip(CpInternal.Resp_InternalUseItem_resultInfo, 1);
						statue_wenguanDetail = STATUS_WENGUANDETAIL_MAIN;
					}
				}
			}
		} else if (statue_wenguanDetail == STATUS_WENGUANDETAIL_GIVEUP_TIPS) {
			result = UtilAPI.runComTip();
			// 0 from the confirm box sends the give-up request. 1 dismisses the box and returns to
			// MAIN without sending.
			if (result == 0) {
				//显示联网提示
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
				UtilAPI.setIsTimeoutRetip(false);
				UtilAPI.setIsTip(false);
				//请求放弃
				CpInternal.Req_InternalUseItem((short) 0, (short) 1, officerDetail_belongId,
						officerDetail_id, 1);
				// The give-up request reuses the use-item call with the same owner and officer
				// ids.
				statue_wenguanDetail = STATUS_WENGUANDETAIL_REQ_GIVEUP;
			} else if (result == 1) {
				statue_wenguanDetail = STATUS_WENGUANDETAIL_MAIN;
			}
		} else if (statue_wenguanDetail == STATUS_WENGUANDETAIL_REQ_GIVEUP) {
			result = UtilAPI.runComTip();
			if (result == 0) {//终断
				statue_wenguanDetail = STATUS_WENGUANDETAIL_MAIN;
			} else {
				// Handled like the incite response, except that a refresh is signalled with 2.
				if (CpInternal.Resp_InternalUseItemTime_pro > 0) {
					if (CpInternal.Resp_InternalUseItem_isNeedUpdateInciteList == 1) {
						//需要更新列表提示
						UtilAPI.initColorArrayFontTip(CpInternal.Resp_InternalUseItem_resultInfo, 1);
						return 2;
					} else {
						UtilAPI.initColorArrayFontTip(CpInternal.Resp_InternalUseItem_resultInfo, 1);
						statue_wenguanDetail = STATUS_WENGUANDETAIL_MAIN;
					}
				}
			}
		}
		return -1;
	}

	/**
	 * Uses an 80-wide left column for the portrait and a right column for the rows. The card tap
	 * boxes read by runOfficerDetail() are created here, on the first draw of each officer.
	 */
	private static void drawOfficerDetail() {
		final int FONT_SIZE = UIHandler.FontH;
		final long currTime = PageMain.getCurTime();
		final int fontColor = UIHandler.SysFontColor[2];
		// Draws the second-level backdrop first, so every box below paints over it.
		UIHandler.drawNewSecondUI((short) 0x2ff6);
		//主背景
		{
			//文官立绘
			final int wenGuanRes = 0x232d;
			final int wenGuanResW = BaseRes.getResWidth(wenGuanRes, 0);
			final int wenGuanResH = BaseRes.getResHeight(wenGuanRes, 0);
			//绘制框
			final short[] tempBoxPos = officerDetail_box_pos;
			final short box_x = tempBoxPos[0];
			final short box_y = tempBoxPos[1];
			final short box_w = tempBoxPos[2];
			final short box_h = tempBoxPos[3];

			// The left column is 80 wide. The right column fills the rest of the box after a
			// 2-pixel gap and 3-pixel margins, and both stop 36 above the box bottom.
			int x = box_x + 3;
			int y = box_y + 5;
			int w = 80;
			int h = box_h - 36;
			UtilAPI.drawBox(5, x, y, w, h);
			x = x + w + 2;
			w = box_w - 3 - w - 2 - 3;
			UtilAPI.drawBox(5, x, y, w, h);

			//文官立绘
			x = box_x + 5 + (80 - wenGuanResW) / 2;
			// The portrait is centred in the 80-wide column, 40 below the backdrop's content top.
			y = UIHandler.NewSUIMainBakPos[4] + 40;
			BaseRes.drawPng(wenGuanRes, x, y, 0);
			//绘制头像信息
			{
				final short head = UtilAPI.getAsynchronousIcon(officerDetail_icon, 0);
				final int headW = BaseRes.getResWidth(head, 0);
				final int headH = BaseRes.getResHeight(head, 0);
				// The head icon is centred on the portrait, and the name is centred under it, 5
				// below the portrait's height.
				final int left = x + (wenGuanResW - headW) / 2;
				final int top = y + (wenGuanResH - headH) / 2;
				BaseRes.drawPng(head, left, top, 0);
				//绘制名称
				BasePaint.setColor(fontColor);
				BasePaint.drawString(officerDetail_name, left + (headW - BasePaint.getStringWidth(officerDetail_name)) / 2, top + 5 + wenGuanResH, 0);
			}
			final String levelTip = SentenceExtraction.getSentenceByTitle(1586, "di_级", null);//等级提示

			//详细信息
			{
				final String belong = SentenceExtraction.getSentenceByTitle(2092, "di_归属", null);//归属提示
				final String level = SentenceExtraction.getSentenceByTitle(223, "di_等级", null);//等级
				final String job = SentenceExtraction.getSentenceByTitle(1220, "di_职业", null);//职业
				final String salary = SentenceExtraction.getSentenceByTitle(2891, "di_六部俸禄", null);//俸禄
				final String loyal = SentenceExtraction.getSentenceByTitle(2966, "di_六部忠诚度", null);//忠诚度
				final String talentTip = SentenceExtraction.getSentenceByTitle(2931, "di_特长", null);//特长提示
				final String skill = SentenceExtraction.getSentenceByTitle(2932, "di_技能", null);//功法提示

				final byte cardType = 11;
				final int spaceX = 5;
				final int spaceY = 10;
				// Rows start 125 right of the box and 35 down, stepping 35 each (25 high plus 10
				// apart). For example, with box_y = 100 the rows fall at 135, 170, 205, 240, 275
				// and 310.
				final int initX = box_x + 120 + spaceX;
				final int initY = box_y + 35;
				int distanceY = initY;

				final int contentW = 84;//绘制内容的背景框大小
				final int contentH = 25;
				int temp_x = initX;
				int temp_y = distanceY;
				final int textY = (contentH - FONT_SIZE) / 2;
				// The owner label's width plus 3 becomes the value column for every row, so all
				// values start at one x.
				int offX = BasePaint.getStringWidth(belong) + 3;
				//文官归属
				{

					BasePaint.setColor(0xcc9900);
					BasePaint.drawString(belong, temp_x, temp_y + textY, 0);
					BasePaint.setColor(fontColor);
					BasePaint.drawString(officerDetail_belong, temp_x + offX, temp_y + textY, 0);
				}
				//文官等级

				{
					final String levelStr = new StringBuffer().append(officerDetail_level).append(levelTip).toString();
					temp_x = initX;
					// distanceY is advanced and copied into temp_y in one step. Each later row
					// repeats this pattern.
					temp_y = distanceY += contentH + spaceY;
					BasePaint.setColor(0xcc9900);
					BasePaint.drawString(level, temp_x, temp_y + textY, 0);
					temp_y = distanceY;
					UtilAPI.drawBox(cardType, temp_x + offX, temp_y, contentW, contentH);
					BasePaint.setColor(fontColor);
					BasePaint.drawString(levelStr, temp_x + offX + (contentW - BasePaint.getStringWidth(levelStr)) / 2, temp_y + (contentH - FONT_SIZE) / 2, 0);
				}
				//文官职业
				{
					temp_x = initX;
					temp_y = distanceY += contentH + spaceY;
					BasePaint.setColor(0xcc9900);
					BasePaint.drawString(job, temp_x, temp_y + textY, 0);
					final short[] jobs = officerDetail_job;
					final int jobNum = (jobs == null ? 0 : jobs.length);
					temp_y = distanceY;
					// Cards are laid out at offX + i*(84+5); the third job card, for example,
					// starts 178 right of the value column. Each box is stored only while its slot
					// is still null.
					if (officerDetail_jobsButton == null) {
						officerDetail_jobsButton = new short[jobNum][];
					}
					for (int i = 0; i < jobNum; i++) {
						final String jobName = InternalScript.GetName(jobs[i]);
						int _x = temp_x + offX + i * (contentW + 5);
						int _y = distanceY;
						if (officerDetail_jobsButton[i] == null) {
							officerDetail_jobsButton[i] = new short[]{(short) _x, (short) _y, (short) contentW, (short) contentH};
						}
						UtilAPI.drawBox(cardType, _x, _y, contentW, contentH);
						BasePaint.setColor(InternalScript.GetColor(jobs[i]));
						int ww = BasePaint.getStringWidth(jobName);
						_x = temp_x + offX + i * (contentW + 5) + (contentW - ww) / 2;
						_y = distanceY + (contentH - UIHandler.FontH) / 2;
						BasePaint.drawString(jobName, _x, _y, 0);
						// The underline under each card name marks that the card can be tapped for
						// its description popup.
						BasePaint.drawLine(_x - 3, _y + FONT_SIZE, _x + ww, _y + FONT_SIZE);
					}
				}
				//文官特长
				{
					//特长内容
					final String talent = InternalScript.GetName(officerDetail_talent);

					temp_x = initX;
					temp_y = distanceY += contentH + spaceY;
					BasePaint.setColor(0xcc9900);
					BasePaint.drawString(talentTip, temp_x, temp_y + textY, 0);
					UtilAPI.drawBox(cardType, temp_x + offX, temp_y, contentW, contentH);
					// The talent box is recorded once per officer, at the position of its card.
					if (officerDetail_skillsTalent == null) {
						officerDetail_skillsTalent = new short[]{(short) (temp_x + offX), (short) temp_y, (short) contentW, (short) contentH};
					}
					BasePaint.setColor(fontColor);

					//绘制特长内容
					{
						final int talentW = BasePaint.getStringWidth(talent);
						int _x = temp_x + offX + (contentW - talentW) / 2;
						int _y = temp_y + (contentH - UIHandler.FontH) / 2;
						BasePaint.drawString(talent, _x, _y, 0);
						BasePaint.drawLine(_x - 3, _y + FONT_SIZE, _x + talentW, _y + FONT_SIZE);
					}
				}
				//文官功法
				{
					temp_x = initX;
					temp_y = distanceY += contentH + spaceY;
					BasePaint.setColor(0xcc9900);
					BasePaint.drawString(skill, temp_x, temp_y + textY, 0);

					final short[] skills = officerDetail_skill;
					final int skillNum = (skills == null ? 0 : skills.length);
					BasePaint.setColor(fontColor);
					temp_y = distanceY;
					// Skill cards follow the same layout and lazy tap boxes as the job cards, but
					// their text uses the normal font colour.
					if (officerDetail_skillsButton == null) {
						officerDetail_skillsButton = new short[skillNum][];
					}
					for (int i = 0; i < skillNum; i++) {
						final String skill_s = InternalScript.GetName(skills[i]);
						int _x = temp_x + offX + i * (contentW + 5);
						int _y = distanceY;
						if (officerDetail_skillsButton[i] == null) {
							officerDetail_skillsButton[i] = new short[]{(short) _x, (short) _y, (short) contentW, (short) contentH};
						}
						UtilAPI.drawBox(cardType, _x, _y, contentW, contentH);
						int ww = BasePaint.getStringWidth(skill_s);
						_x = temp_x + offX + i * (contentW + 5) + (contentW - ww) / 2;
						_y = distanceY + (contentH - UIHandler.FontH) / 2;
						BasePaint.drawString(skill_s, _x, _y, 0);
						BasePaint.drawLine(_x - 3, _y + FONT_SIZE, _x + ww, _y + FONT_SIZE);
					}
				}
				//文官忠诚
				{
					final String loyalStr = new StringBuffer().append(officerDetail_loyal).append("").toString();
					temp_x = initX;
					temp_y = distanceY += contentH + spaceY;
					//与俸禄提示右对齐
					BasePaint.setColor(0xcc9900);
					// The salary label is never drawn here. Its width serves only to right-align
					// the loyalty label.
					BasePaint.drawString(loyal, temp_x + BasePaint.getStringWidth(salary) - BasePaint.getStringWidth(loyal), temp_y + textY, 0);
					BasePaint.setColor(InternalScript.GetLoyalColor(officerDetail_loyal));
					BasePaint.drawString(loyalStr, temp_x + offX + 5, temp_y + (contentH - UIHandler.FontH) / 2, 0);
					BasePaint.setColor(fontColor);
				}
			}
			//绘制今日已被煽动次数
			{
				// A 30-high strip at the box bottom shows this officer's daily count against
				// Xingbu.inciteMax_one.
				y = box_y + box_h - 30;
				w = box_w - 6;
				h = 30;
				x = box_x + (box_w - w) / 2;
				UtilAPI.drawBox(5, x, y, w, h);
				final String _str = SentenceExtraction.getSentenceByTitle(3021, "re_已策反次数",
						new String[][]{
								{"inciteNum", new StringBuffer().append(officerDetail_inciteNum).append("").toString()},
								{"inciteNumMax", new StringBuffer().append(Xingbu.inciteMax_one).append("").toString()}
						});
				BasePaint.setColor(0xcccccc);
				BasePaint.drawString(_str, x + (w - BasePaint.getStringWidth(_str)) / 2, y + (h - FONT_SIZE) / 2, 0);
			}
			//绘制按钮
			//煽动按钮
			UtilAPI.drawButton(officerDetail_inciteButton[0], officerDetail_inciteButton[1], officerDetail_inciteButton[4],
					officerDetail_inciteButton[2], 0x3087, officerDetail_selectIdx == 2);
			//放弃按钮
			UtilAPI.drawButton(officerDetail_giveUpButton[0], officerDetail_giveUpButton[1], officerDetail_giveUpButton[4],
					officerDetail_giveUpButton[2], 0xa5b, officerDetail_selectIdx == 3);
			//返回按钮
			UtilAPI.drawButton(officerDetail_returnButton[0], officerDetail_returnButton[1], officerDetail_returnButton[4],
					officerDetail_returnButton[2], 0x9f3, officerDetail_selectIdx == 1);
			//详细信息
			if (infoTip != null) {
				// Popup: a title band of font height + 10 in the stored title colour, and below it
				// the description wrapped into the remaining height.
				UtilAPI.drawBox(30, infoTip_x, infoTip_y, infoTip_w, infoTip_h);
				final int _w = infoTip_w - 4;
				final int _h = FONT_SIZE + 10;
				final int _x = infoTip_x + 2;
				final int _y = infoTip_y + 2;
				UtilAPI.drawBox(5, _x, _y, _w, _h);
				BasePaint.setColor(infoTitleColor);
				BasePaint.drawString(infoTitle, _x + 5, _y + (_h - FONT_SIZE) / 2, 0);
				//绘制详细信息
				final int _2W = _w - 10;
				// The text area height is the popup height minus the title band and 8 pixels of
				// padding.
				final int _2H = infoTip_h - _h - 8;
				final int _2X = _x + 5;
				final int _2Y = _y + _h + 4;
				BasePaint.setColor(fontColor);
				BasePaint.drawStrRect(infoTip, _2X, _2Y, _2X, _2Y, _2W, _2H, 2);
			}
		}
		// Detail overlays draw last: the item picker, or the common tip for the request and
		// confirm states.
		if (statue_wenguanDetail == STATUS_WENGUANDETAIL_INCITE_USEITEM) {
			FiefManager.drawProp();
		} else if (statue_wenguanDetail == STATUS_WENGUANDETAIL_REQ_INCITE) {
			UtilAPI.drawComTip();
		} else if (statue_wenguanDetail == STATUS_WENGUANDETAIL_GIVEUP_TIPS) {
			UtilAPI.drawComTip();
		} else if (statue_wenguanDetail == STATUS_WENGUANDETAIL_REQ_GIVEUP) {
			UtilAPI.drawComTip();
		}
	}

	/******************************* 文官名册 ********************************/
	//初始化
	private static void initOfficerRoster() {
		//初始化主界面
		initOfficerRosterMain();
		// Entering the roster always starts on its list screen.
		status_officerRoster = STATUS_OFFICERROSTER_MAIN;
	}

	//运行
	private static int runOfficerRoster() {
		// Passes 0 (plain return) and 1 (a roster was used) straight up to runMain().
		int result = -1;
		if (status_officerRoster == STATUS_OFFICERROSTER_MAIN) {
			result = runOfficerRosterMain();
			if (result == 0) {
				return 0;
			} else if (result == 1) {
				return 1;
			}
		}
		return -1;
	}

	//绘制
	private static void drawOfficerRoster() {
		// Only the list screen exists, so drawing simply forwards to it.
		if (status_officerRoster == STATUS_OFFICERROSTER_MAIN) {
			drawOfficerRosterMain();
		}
	}

	//初始化主界面
	private static void initOfficerRosterMain() {
		//主背景
		final short[] bakPos = UIHandler.NewSUIMainBakPos;
		// Also shares UIHandler.NewSUIMainBakPos, inset by only 2 on each side, unlike the detail
		// and log boxes.
		officerRosterMain_bakPos = bakPos;
		//绘制框
		final short[] tempBoxPos = new short[]{
				(short) (bakPos[0] + 5), (short) (bakPos[1] + 30), (short) (bakPos[2] - 10),
				(short) (bakPos[3] - UIHandler.MainBak_DrawSY_None - 35)
		};
		// The list rectangle is 5 in from this box and 35 narrower, which leaves room for the
		// scroll bar.
		int box_x = bakPos[0] + 2;
		int box_y = bakPos[4] + 2;
		int box_w = bakPos[2] - 4;
		int box_h = bakPos[5] - 4;
		officerRosterMain_box_pos = new short[]{(short) box_x, (short) box_y, (short) box_w, (short) box_h};
		//返回按钮
		int size = 40;
		int puiWidth = UtilAPI.getButtonWidth(size);
		int puiHeight = UtilAPI.getButtonHeight(size);
		// Return button hit box, placed like the detail screen's return button.
		int x = tempBoxPos[0] + tempBoxPos[2] - puiWidth - 10;
		int y = tempBoxPos[1] + tempBoxPos[3] + 8;
		officerRosterMain_returnButton = new short[]{(short) x, (short) y, (short) puiWidth, (short) puiHeight, (short) size};
		//初始化文官名册列表
		short[] positionInfo = new short[]{
				(short) (box_x + 5), (short) (box_y + 2), (short) (box_w - 35), (short) (box_h - 4)
		};
		// Recreated on every entry so that no stale rows or scroll position carry over.
		ItemList.destroy(officerRosterMainList);
		ItemList.newItemList(officerRosterMainList, positionInfo);
		//重置名册数据
		resetOfficerRosterInfo();
		officerRosterMain_pointStartX = -1;
		officerRosterMain_pointStartY = -1;
		// Cleared on entry so that only a use made during this visit makes the return button yield
		// 1.
		officerRoster_isUsed = false;
		status_officerRosterMain = STATUS_OFFICERROSTERMAIN_MAIN;
	}

	//重置数据
	private static void resetOfficerRosterInfo() {
		// The old row count is captured before the arrays are replaced, so focus resets only when
		// the count changes. A refresh that keeps the count keeps its scroll position.
		final int oldRosterNum = officerRoster_ids == null ? 0 : officerRoster_ids.length;
		//重置文官名册数据
		officerRoster_ids = Xingbu.officerRoster_ids;
		officerRoster_names = Xingbu.officerRoster_names;
		officerRoster_belongCountrys = Xingbu.officerRoster_belongCountrys;
		officerRoster_officerNums = Xingbu.officerRoster_officerNums;
		officerRoster_rosterNums = Xingbu.officerRoster_rosterNums;
		//被当前刑部煽动的文官数量
		final int rosterNum = officerRoster_ids == null ? 0 : officerRoster_ids.length;
		// One counter per roster row. It is re-created on each reload, so counts never accumulate
		// across reloads.
		officerRoster_inciteOfficerNums = new byte[rosterNum];
		// The counts stay 0 when Xingbu has no officer owners.
		long[] inciteOfficerIds = Xingbu.wenguan_belongIds;
		if (inciteOfficerIds != null) {
			final int num = inciteOfficerIds.length;
			for (int i = 0; i < rosterNum; i++) {
				final long id_ = officerRoster_ids[i];
				int count = 0;
				for (int j = 0; j < num; j++) {
					// For example, owner ids {7, 7, 9} and roster ids {7, 9, 4} give counts {2, 1,
					// 0}. Each count is cast to byte when stored.
					if (id_ == inciteOfficerIds[j]) {
						count += 1;
					}
				}
				officerRoster_inciteOfficerNums[i] = (byte) count;
			}
		}

		//重置列表
		ItemList.delAllItem(officerRosterMainList);
		if (officerRoster_ids != null) {
			for (int i = 0, size = officerRoster_ids.length; i < size; i++) {
				ItemList.addItem(officerRosterMainList, 60);
			}
		}
		//重置焦点
		if (oldRosterNum != rosterNum) {
			// The list is rebuilt with one 60-high row per roster id, and a changed count moves
			// focus back to row 0.
			ItemList.setFocus(officerRosterMainList, 0);
		}
	}

	//运行
	private static int runOfficerRosterMain() {
		// Returns 0 for a plain return, 1 when a roster was used (or used successfully), and -1
		// otherwise.
		int result = -1;
		if (status_officerRosterMain == STATUS_OFFICERROSTERMAIN_MAIN) {
			//返回按钮
			result = UIHandler.runNewSUIReturn();
			// The second-UI return control leaves with 0 even when a roster was used during this
			// visit; only the list's own return button checks officerRoster_isUsed.
			if (result == 0) {
				return 0;
			}
			if (UtilAPI.isHaveTip()) {
				UtilAPI.runComTip();
				return -1;
			}
			result = UtilAPI.runButtonSelect();
			if (result == 0) {
				int x = BaseInput.getPointX();
				int y = BaseInput.getPointY();
				if (x == -1) {
					officerRosterMain_pointStartX = -1;
					officerRosterMain_pointStartY = -1;
				} else {
					if (officerRosterMain_pointStartX == -1) {
						officerRosterMain_pointStartX = x;
						officerRosterMain_pointStartY = y;
					}

				}
				//返回按钮
				final short[] _returnButton = officerRosterMain_returnButton;
				// The return button needs the press to have started inside it as well as the
				// current action. Otherwise the selection is cleared to -1.
				if (BaseUtil.inField(officerRosterMain_pointStartX, officerRosterMain_pointStartY,
						_returnButton[0], _returnButton[1], _returnButton[2], _returnButton[3])
						&& BaseInput.isPointerAction(1, _returnButton[0],
						_returnButton[1], _returnButton[2], _returnButton[3])) {
					UtilAPI.initButtonSelect(_returnButton[0], _returnButton[1],
							_returnButton[2], _returnButton[3]);
					officerRosterMain_selectIdx = 1;
				} else {
					officerRosterMain_selectIdx = -1;
				}
				//列表逻辑
				final int itemNum = ItemList.getItemNum(officerRosterMainList);
				if (itemNum > 0) {
					if (itemNum > 0 && officerRoster_ids != null) {
						//列表位置
						final int[] listPos = ItemList.getPosInfo(officerRosterMainList);
						final int _x = listPos[0];
						final int _y = listPos[1];
						final int _w = listPos[2];
						final int _h = listPos[3];
						// The rows are hit-tested only inside the list rectangle, with the same
						// row-height and visibility rules as drawOfficerRosterMain().
						if (BaseInput.isPointerAction(1, _x, _y, _w, _h)) {
							final int baseY = listPos[4];//偏移量
							final int baseH = listPos[5];//列表全部数量的高度


							final int _itemNum = officerRoster_ids.length;
							for (int i = 0; i < itemNum && i < _itemNum; i++) {
								//每一项的高度
								final int itemH = baseH / itemNum - 2;
								int _y2 = ItemList.getItemPos(officerRosterMainList, i) - baseY;
								//判断当前项，是否处于滚动条范围内
								if (_y2 >= _h || (_y2 + itemH) <= 0) {
									continue;
								}
								_y2 = _y + _y2;
								//获取按钮背景指定
								int size_ = 8;
								int puiNum = UtilAPI.getButtonWidth(size_);
								int puiHight = UtilAPI.getButtonHeight(size_);
								// Adds 20 when the content fits, to match the wider rows drawn
								// when no scroll bar is shown. The button sits 15 in from that
								// edge.
								int but_x = _x + _w + ((listPos[3] < listPos[5]) ? 0 : 20) - puiNum - 15;
								int but_y = _y2 + (itemH - puiHight) / 2;

								// A row selects only when the press started inside its button. The
								// loop stops at the first such row.
								if (BaseUtil.inField(officerRosterMain_pointStartX, officerRosterMain_pointStartY, but_x, but_y, puiNum, puiHight)) {
									if (BaseInput.isPointerAction(1, but_x, but_y, puiNum, puiHight)) {
										UtilAPI.initButtonSelect(but_x, but_y, puiNum, puiHight);
										officerRosterMain_selectIdx = 10 + i;
										break;
									}
								}
							}
						}
					}
					// Scroll and list handling run on every scan frame, whether or not a row
					// button was hit.
					ItemList.runItemList(officerRosterMainList, 2);
				}
			} else if (result == 2) {
				// The return button yields 1 instead of 0 once a roster has been used, so the main
				// screen rebuilds its officer list.
				if (officerRosterMain_selectIdx == 1) {
					if (officerRoster_isUsed) {
						return 1;
					} else {
						return 0;
					}
				} else if (officerRosterMain_selectIdx >= 10) {
					// The row index selects the roster id that is sent to the server, and the
					// screen then waits in REQ_USE.
					final int idx = officerRosterMain_selectIdx - 10;
					//显示联网提示
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
					UtilAPI.setIsTimeoutRetip(false);
					UtilAPI.setIsTip(false);
					CpXingbu.reqUseRoster(officerRoster_ids[idx]);
					status_officerRosterMain = STATUS_OFFICERROSTERMAIN_REQ_USE;
				}
				// Cleared after acting so no highlight remains.
				officerRosterMain_selectIdx = -1;
			}
		} else if (status_officerRosterMain == STATUS_OFFICERROSTERMAIN_REQ_USE) {
			// 0 from the tip abandons the wait and returns to the list.
			result = UtilAPI.runComTip();
			if (result == 0) {//退出
				status_officerRosterMain = STATUS_OFFICERROSTERMAIN_MAIN;
			} else {
				// On arrival, the result text is shown and the roster data reloaded in either
				// case, and isUsed is set, so even a failed use makes the later return refresh the
				// main list.
				if (CpXingbu.respUseRosterTime_pre > 0) {
					UtilAPI.initColorArrayFontTip(CpXingbu.respUseRosterResultInfo, 1);
					resetOfficerRosterInfo();
					officerRoster_isUsed = true;
					// Success returns 1 at once, leaving straight to the main screen. A non-zero
					// result stays on the refreshed list.
					if (CpXingbu.respUseRosterResult == 0) {
						return 1;
					} else {
						status_officerRosterMain = STATUS_OFFICERROSTERMAIN_MAIN;
					}
				}
			}
		}
		return -1;
	}

	//绘制
	private static void drawOfficerRosterMain() {
		// Paints the backdrop, then either the empty hint or the clipped rows, then the return
		// button and, during a request, the common tip on top.
		final int FONT_SIZE = UIHandler.FontH;
		//主背景
		UIHandler.drawNewSecondUI((short) 0x3085);
		final int itemNum = ItemList.getItemNum(officerRosterMainList);
		// No rows or no roster data shows two grey hint lines near the middle of the box.
		if (itemNum <= 0 || officerRoster_ids == null) {
			final short box_x = officerRosterMain_box_pos[0];
			final short box_y = officerRosterMain_box_pos[1];
			final short box_w = officerRosterMain_box_pos[2];
			final short box_h = officerRosterMain_box_pos[3];
			final String _tip = SentenceExtraction.getSentenceByTitle(3027, "di_无文官名册提示1", null);
			final String _tip2 = SentenceExtraction.getSentenceByTitle(3028, "di_无文官名册提示2", null);
			BasePaint.setColor(0x808080);
			final int tipY = box_y + box_h / 2 - FONT_SIZE - 30;
			BasePaint.drawString(_tip, box_x + (box_w - BasePaint.getStringWidth(_tip)) / 2, tipY, 0);
			BasePaint.drawString(_tip2, box_x + (box_w - BasePaint.getStringWidth(_tip2)) / 2, tipY + FONT_SIZE + 2, 0);
		} else {
			final String officerTip = SentenceExtraction.getSentenceByTitle(2937, "di_文官", null);//文官提示
			final String recruiteNumTip = SentenceExtraction.getSentenceByTitle(3026, "di_已有名册", null);//已有名册提示
			final int[] positionInfo = ItemList.getPosInfo(officerRosterMainList);
			final int _x = positionInfo[0];
			final int _y = positionInfo[1];
			final int _w = positionInfo[2];
			final int _h = positionInfo[3];
			final int baseY = positionInfo[4];//偏移量
			final int baseH = positionInfo[5];//列表全部数量的高度

			final int[] clip = BasePaint.getClip();
			int punishListClixX = clip[0];
			int punishListClixY = clip[1];
			int punishListClixW = clip[2];
			int punishListClixH = clip[3];
			//绘制滚动条
			int _w_ = _w + ((ItemList.drawScroll(officerRosterMainList, _x + _w, _y, _h) ? 0 : 20));
			// Rows are clipped to the list area, widened by 20 when no scroll bar is drawn.
			BasePaint.setClip(_x, _y, _w_, _h);

			final int _itemNum = officerRoster_ids.length;
			// Row height and visibility follow the same formula as the hit test in
			// runOfficerRosterMain(), so both see the same rows at the same positions.
			for (int i = 0; i < itemNum && i < _itemNum; i++) {
				//每一项的高度
				final int itemH = baseH / itemNum - 2;
				int _y2 = ItemList.getItemPos(officerRosterMainList, i) - baseY;
				//判断当前项，是否处于滚动条范围内
				if (_y2 >= _h || (_y2 + itemH) <= 0) {
					continue;
				}
				_y2 = _y + _y2;
				UtilAPI.drawBox(5, _x, _y2, _w_, itemH);
				//绘制名册图片
				final short icon = UtilAPI.getAsynchronousIcon(0x307d, 0);
				final int IconW = BaseRes.getResWidth(icon, 0);
				final int IconH = BaseRes.getResHeight(icon, 0);
				final int iconX = _x + 10;
				final int iconY = _y2 + (itemH - IconH) / 2;
				BaseRes.drawPng(icon, iconX, iconY, 0);
				final String rosterName = new StringBuffer().append(officerRoster_names[i]).append("(").
						append(officerRoster_belongCountrys[i]).
						append(")").toString();
				//文官数量
				final byte belongOfficerNum = officerRoster_officerNums[i];
				//煽动文官数量
				final byte inciteOfficerNum = officerRoster_inciteOfficerNums[i];
				//已有名册数量
				final short rosterNum = officerRoster_rosterNums[i];

				int _2x = iconX + IconW + 15;
				int _2y = _y2 + (itemH - FONT_SIZE * 2 - 2) / 2;
				BasePaint.drawString(rosterName, _2x, _2y, 0);
				//-------------------------------------------------------------
				//文官剩余数量
				_2y = _2y + FONT_SIZE + 2;
				BasePaint.setColor(0xcc9900);
				BasePaint.drawString(officerTip, _2x, _2y, 0);
				BasePaint.setColor(0xcccccc);
				// Shows officers not yet taken over by this department against the total. For
				// example, 5 officers with 2 incited shows "3/5".
				BasePaint.drawString(new StringBuffer().append(belongOfficerNum - inciteOfficerNum).append("/").
						append(belongOfficerNum).toString(), _2x + BasePaint.getStringWidth(officerTip) + 5, _2y, 0);
				//已有名册数量
				{
					_2x = _2x + 100;
					BasePaint.setColor(0xcc9900);
					BasePaint.drawString(recruiteNumTip, _2x, _2y, 0);
					BasePaint.setColor(0xcccccc);
					BasePaint.drawString(new StringBuffer().append(rosterNum).append("").toString(), _2x + BasePaint.getStringWidth(recruiteNumTip) + 5, _2y, 0);
				}
				//获取按钮背景指定
				int size_ = 8;
				int puiNum = UtilAPI.getButtonWidth(size_);
				int puiHight = UtilAPI.getButtonHeight(size_);
				// The row button sits 15 in from the drawn row edge and is highlighted when the
				// selection equals 10+i.
				int but_x = _x + _w_ - puiNum - 15;
				int but_y = _y2 + (itemH - puiHight) / 2;
				UtilAPI.drawButton(but_x, but_y, size_, puiNum, 0xb53, officerRosterMain_selectIdx == 10 + i);
			}

			BasePaint.setClip(punishListClixX, punishListClixY, punishListClixW, punishListClixH);
		}
		//返回按钮
		{
			UtilAPI.drawButton(officerRosterMain_returnButton[0], officerRosterMain_returnButton[1], officerRosterMain_returnButton[4],
					officerRosterMain_returnButton[2], 0x9f3, officerRosterMain_selectIdx == 1);
		}
		//请求后绘制
		if (status_officerRosterMain == STATUS_OFFICERROSTERMAIN_REQ_USE) {
			UtilAPI.drawComTip();
		}
	}


	/**
	 * Log sub-states: REQ waits for CpXingbu.reqLog() behind a connecting tip, and MAIN shows the
	 * list.
	 */
	private final static int STATUS_LOG_REQ = 0;
	private final static int STATUS_LOG_MAIN = 1;

	/******************************** 日志 **********************************/
	private static void initLog() {
		// The log is requested fresh each time the log button is chosen.
		UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
		UtilAPI.setIsTimeoutRetip(false);
		UtilAPI.setIsTip(false);
		CpXingbu.reqLog();
		status_log = STATUS_LOG_REQ;
	}

	private static int runLog() {
		// 0 from the tip abandons the wait and returns to the main screen. A positive response
		// time builds the list from CpXingbu's arrays.
		if (status_log == STATUS_LOG_REQ) {
			int result = UtilAPI.runComTip();
			if (result == 0) {
				return 0;
			} else {
				if (CpXingbu.respLogTime_pre > 0) {
					//初始日志
					initLogMain(CpXingbu.logTypes, CpXingbu.logTypeNames, CpXingbu.logDecs, CpXingbu.logTimes);
					status_log = STATUS_LOG_MAIN;
				}
			}
		} else if (status_log == STATUS_LOG_MAIN) {
			if (runLogMain() == 0) {
				return 0;
			}
		}
		return -1;
	}

	private static void drawLog() {
		if (status_log == STATUS_LOG_REQ) {
			UtilAPI.drawComTip();
		} else if (status_log == STATUS_LOG_MAIN) {
			drawLogMain();
		}
	}

	/**
	 * Stores the response arrays by reference and builds the layout and list. It runs once per log
	 * response.
	 */
	private static void initLogMain(byte[] logTypes, String[] typeNames, String[] decs, long[] times) {
		logMain_types = logTypes;
		logMain_typeNames = typeNames;
		logMain_decs = decs;
		logMain_times = times;
		logMain_selectIdx = -1;
		//主背景
		final short[] bakPos = UIHandler.NewSUIMainBakPos;
		// Uses the same shared backdrop as the other second-level screens, inset 5.
		logMain_bakPos = bakPos;
		//绘制框
		final short[] tempBoxPos = new short[]{
				(short) (bakPos[0] + 5), (short) (bakPos[1] + 30), (short) (bakPos[2] - 10),
				(short) (bakPos[3] - UIHandler.MainBak_DrawSY_None - 35)
		};
		int box_x = bakPos[0] + 5;
		int box_y = bakPos[4] + 5;
		int box_w = bakPos[2] - 10;
		int box_h = bakPos[5] - 5;
		logMain_box_pos = new short[]{(short) box_x, (short) box_y, (short) box_w, (short) box_h};
		//初始化日志列表
		short[] positionInfo = new short[]{
				(short) (box_x + 10), (short) (box_y), (short) (box_w - 35), (short) (box_h)
		};

		ItemList.destroy(logMainList);
		ItemList.newItemList(logMainList, positionInfo);
		//重置数据
		if (logMain_types != null) {
			// Each row is three font lines plus 8 high; for example, a font height of 20 gives 68.
			// A null type array leaves the list empty, and the empty message is drawn instead.
			final int itemHeight = BasePaint.getFontHeight() * 3 + 8;
			ItemList.delAllItem(logMainList);
			for (int i = 0, size = logMain_types.length; i < size; i++) {
				ItemList.addItem(logMainList, itemHeight);
			}
		}
		// Focus is reset to the top even when the list is empty.
		ItemList.setFocus(logMainList, 0);
		//返回按钮
		int size = 40;
		int puiWidth = UtilAPI.getButtonWidth(size);
		int puiHeight = UtilAPI.getButtonHeight(size);
		// Return button placed the same way as on the detail and roster screens.
		int x = tempBoxPos[0] + tempBoxPos[2] - puiWidth - 10;
		int y = tempBoxPos[1] + tempBoxPos[3] + 8;
		logMain_returnButton = new short[]{(short) x, (short) y, (short) puiWidth, (short) puiHeight, (short) size};
	}

	private static int runLogMain() {
		//返回按钮
		int result = UIHandler.runNewSUIReturn();
		// The second-UI return control and the return button both exit with 0.
		if (result == 0) {
			return 0;
		}
		if (UtilAPI.isHaveTip()) {
			UtilAPI.runComTip();
			return -1;
		}
		// The scan frame records the return button and drives scrolling; the result-2 frame leaves
		// if the return button was recorded.
		result = UtilAPI.runButtonSelect();
		if (result == 0) {
			//返回按钮
			if (BaseInput.isPointerAction(1, logMain_returnButton[0],
					logMain_returnButton[1], logMain_returnButton[2], logMain_returnButton[3])) {
				UtilAPI.initButtonSelect(logMain_returnButton[0], logMain_returnButton[1],
						logMain_returnButton[2], logMain_returnButton[3]);
				logMain_selectIdx = 1;
			} else {
				logMain_selectIdx = -1;
			}
			//日志列表逻辑
			{
				final int id = ItemList.getItemNum(logMainList);
				if (id > 0) {
					if (ItemList.runItemList(logMainList, 2) <= -100) {
					}
				}
			}
		} else if (result == 2) {
			if (logMain_selectIdx == 1) {
				return 0;
			}
			logMain_selectIdx = -1;
		}
		return -1;
	}

	/**
	 * Each row shows an 80-wide type box on the left and the description, prefixed with the
	 * formatted time in 【】, to its right.
	 */
	private static void drawLogMain() {
		final long curTime = PageMain.getCurTime();
		//主背景
		final short[] bakPos = logMain_bakPos;
		//绘制框
		final short[] tempBoxPos = logMain_box_pos;
		UIHandler.drawNewSecondUI((short) 0x2ffa);
		final int FONT_SIZE = BasePaint.getFontHeight();
		final int itemNum = ItemList.getItemNum(logMainList);
		if (logMain_types == null || itemNum <= 0) {
			String noLogTip = SentenceExtraction.getSentenceByTitle(2923, "di_当前无可查看日志", null);
			UtilAPI.drawStokeText(noLogTip, tempBoxPos[0] + (tempBoxPos[2] - BasePaint.getStringWidth(noLogTip)) / 2,
					tempBoxPos[1] + 100, 0xcccccc, 0, 0);
		} else {
			int _x = -1;
			int _y = -1;
			int _w = -1;
			int _h = -1;
			final int[] positionInfo = ItemList.getPosInfo(logMainList);
			_x = positionInfo[0];
			_y = positionInfo[1];
			_w = positionInfo[2];
			_h = positionInfo[3];
			final int baseY = positionInfo[4];//偏移量
			final int baseH = positionInfo[5];//列表全部数量的高度

			final int[] clip = BasePaint.getClip();
			int punishListClixX = clip[0];
			int punishListClixY = clip[1];
			int punishListClixW = clip[2];
			int punishListClixH = clip[3];
			//绘制滚动条
			int _w_ = _w + ((ItemList.drawScroll(logMainList, _x + _w, _y, _h) ? 0 : 20));
			// Rows are drawn 2 narrower than the list width, while the clip uses _w_, which may
			// include the 20 extra pixels.
			_w -= 2;//列表底和边框的距离
			BasePaint.setClip(_x, _y, _w_, _h);
			int _itemHeight = 2;
			// Row height is recomputed with the same formula initLogMain() used when adding the
			// rows.
			int _itemH = FONT_SIZE * 3 + 8;
			final int _itemNum = logMain_types.length;
			for (int i = 0; i < itemNum && i < _itemNum; i++) {
				int _y2 = ItemList.getItemPos(logMainList, i) - baseY;
				//判断当前项，是否处于滚动条范围内
				if (_y2 >= _h || (_y2 + _itemH) <= 0) {
					continue;
				}
				_y2 = _y + _y2;
				//绘制底
				int bottomW = _w;
				int bottomH = _itemH;
				int bottomX = _x;
				int bottomY = _y2;
				UtilAPI.drawBox(5, bottomX, bottomY, bottomW, bottomH);
				// The type name is centred in its box, and the outline colour depends on the type
				// code.
				final byte type = logMain_types[i];
				final String typeName = logMain_typeNames[i];
				final String dec = new StringBuffer().append("【").append(UtilAPI.getDataString(logMain_times[i])).append("】").append(logMain_decs[i]).toString();
				{
					final int w = 80;
					final int h = _itemH - 4;
					final int typeX = _x + 2;
					final int typeY = _y2 + (_itemH - h) / 2;
					UtilAPI.drawBox(5, typeX, typeY, w, h);
					int typeStokeColor = 0x808080;
					// Type 0 is outlined green, type 1 red, and any other value keeps the grey
					// default.
					if (type == 0) {
						typeStokeColor = 0x00ff00;
					} else if (type == 1) {
						typeStokeColor = 0xff0000;
					}
					UtilAPI.drawStokeText(typeName, typeX + (w - BasePaint.getStringWidth(typeName)) / 2,
							typeY + (h - FONT_SIZE) / 2, typeStokeColor, 0, 0);

				}

				// Text begins 88 pixels into the row, after the type box and its gaps, and may run
				// to 6 pixels before the right edge.
				int textX = bottomX + 2 + 80 + 6;
				int _maxW = (bottomX + bottomW - 6) - textX;
				int _maxH = _itemH - 4;
				int textY = bottomY + (_itemH - _maxH) / 2;
				BasePaint.setColor(0xcccccc);
				// A description that fits on one line is vertically centred. A longer one is
				// wrapped into a block up to three lines tall.
				if (BasePaint.getStringWidth(dec) < _maxW) {
					BasePaint.drawString(dec, textX, textY + (_maxH - FONT_SIZE) / 2, 0);
				} else {
					int _y_ = _y2 + (_itemH - (FONT_SIZE * 3 + 4)) / 2;
					int __y_ = _y_;
					int __h_ = (FONT_SIZE * 3 + 4);
					//判断是否裂切高度
					if (_y_ < _y) {
						// The drawing area of the block is trimmed where it crosses the list top.
						// For example, with a list top of 100, a block top of 90 and a block
						// height of 64, the area starts at 100 and is 54 high.
						__y_ = _y;
						__h_ = __h_ - (_y - _y_);
					} else if ((_y_ + (FONT_SIZE * 3 + 4)) > (_y + _h)) {
						// When the block runs past the list bottom, the area height is cut to end
						// at the list bottom.
						__h_ = _y + _h - _y_;
					}
					textY = _y2 + (_itemH - (FONT_SIZE * 3 + 4)) / 2;
					// The text is laid out from the untrimmed block top but drawn only inside the
					// trimmed rectangle, so partly visible rows scroll smoothly.
					BasePaint.drawStrRect(dec, textX, textY, textX, __y_, _maxW, __h_, 2);
				}
			}
			// Restores the clip saved before the rows so the return button draws in full.
			BasePaint.setClip(punishListClixX, punishListClixY, punishListClixW, punishListClixH);
		}
		//返回按钮
		{
			// The return button is highlighted while logMain_selectIdx is 1.
			UtilAPI.drawButton(logMain_returnButton[0], logMain_returnButton[1], logMain_returnButton[4],
					logMain_returnButton[2], 0x9f3, logMain_selectIdx == 1);
		}
	}
}
