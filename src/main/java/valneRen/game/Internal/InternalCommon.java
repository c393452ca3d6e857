/*
 * Runs several modal internal-affairs screens as per-frame state machines: raising a department's
 * level with items or gold, appointing or releasing a department head from a scrollable officer
 * list, showing a rule text, and an officer detail page with salary, dismissal, item rewards and
 * renaming. Each screen pairs an Init method, which sets a state field and lays out rectangles
 * from UIHandler.NewSUIMainBakPos, with a Run method called every frame and a Draw method that
 * paints the same state. Server work goes through CpInternal: a Req call starts it, a connect tip
 * is shown, and later frames poll the response timestamp and result fields. Run methods return -1
 * to stay open, 0 to close, and other codes the caller acts on. All state is static, so only one
 * copy of each screen can be live, and the appointment screen hosts the detail page inside its own
 * state machine and rebuilds its list after a dismissal.
 */
package valneRen.game.Internal;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.CountryManager;
import valneRen.game.FiefManager;
import valneRen.game.Internal.cpData.CpInternal;
import valneRen.game.Internal.data.Internal;
import valneRen.game.Internal.data.InternalScript;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;

public class InternalCommon {

	// 内政升级
	private static short levelUp_state;// 内政升级状态
	/**
	 * Values of levelUp_state: the main level-up page, waiting for the level-up reply, and the
	 * yes/no confirmation shown before sending.
	 */
	private static short LEVELUP_MAINSTATE = 0;
	private static short LEVELUP_reqLevelUp = 1;
	private static short LEVELUP_reqLevelUpTips = 2;
	/**
	 * Rectangle {x, y, w, h} of the upper box with the department icon, name, level and current
	 * effect; built in initLevelUpMain and read by drawInfo.
	 */
	private static short[] levelUpBaseInfoBox;
	/**
	 * Rectangle {x, y, w, h} of the lower box with the next-level effect, cost and cooldown, or
	 * the max-level text.
	 */
	private static short[] levelUpNextLevelInfoBox;
	/**
	 * -1 until a press lands on a level-up command, then 1; the release pass acts only when it is
	 * 1, so a release after a press elsewhere does nothing.
	 */
	private static int LevelUpBtnSelect;
	private static short deptId;
	/**
	 * Compared against PageMain.getCurTime() / 1000, so it is the moment, in seconds, when the
	 * cooldown ends; 0 or less means no cooldown is recorded.
	 */
	private static int levelCDTime;// 当前部门在冷却升级的cd时间
	private static boolean isLevelUping = false;
	private static boolean isLevelMax = false;
	/**
	 * Mapped to the server's request type in RunInternalLevelUp, where item becomes 2 and gold
	 * becomes 1.
	 */
	private static int levelUpType;// 选择升级后的升级类型,1道具，2黄金

	// 任命官员主界面
	private static int state_appoint;// 当前主界面状态机
	/**
	 * Values of state_appoint: officer list, appoint/release confirmation, waiting for the appoint
	 * reply, waiting for the officer list, and the embedded officer detail page.
	 */
	private static final int state_appoint_Main = 0;
	private static final int state_appoint_Tips = 1;
	private static final int state_appoint_FireOrappoint = 2;
	private static final int state_appoint_ReqOfficeList = 3;
	private static final int state_appoint_OfficeDetails = 4;

	/**
	 * Used as {x, y, w, h} for the officer ItemList; the header line is drawn FontH + 4 above
	 * listPos[1] and the cooldown timer 30 below the list's bottom.
	 */
	private static short[] listPos; // 文官列表的坐标大小
	private static final String OFFICERAPPOINT_ITEMLIST = "OFFICERAPPOINT_ITEMLIST";
	private static final String OFFICERAPPOINT_COMMAND = "OFFICERAPPOINT_COMMAND";
	/**
	 * Return button as {x, y, w, h, size key}; index 4 is the size key handed back to
	 * UtilAPI.drawButton.
	 */
	private static short[] appoint_return;
	/**
	 * Set to 1 by a press on the return button so the following release closes the screen; -1
	 * after init and 0 at the start of each new press.
	 */
	private static int appoint_btnSel; // 按钮选中索引
	/**
	 * Row index decoded from ItemList.runItemList; only acted on when appoint_commandMainIdx is 2.
	 */
	private static int appoint_itemlistSelectIdx;
	/**
	 * Position of the pressed command in OFFICERAPPOINT_COMMAND; commands are added one per
	 * officer in officeIds order, so it is used as an index into officeIds.
	 */
	private static int appoint_commandSelectIdx;
	/**
	 * What the current press hit: 0 nothing, 1 a row command, 2 a list row; the release pass turns
	 * 1 into result 2 and 2 into result 3.
	 */
	private static int appoint_commandMainIdx;
	private static short appoint_deptId;// 需要经过打开此界面的部门传进来
	private static short deptId_jobId;// 从部门转化过来的本对应职位id
	/**
	 * Row i of the ItemList, command "appoint_command" + i and officeIsNeedJobs[i] all describe
	 * officeIds[i].
	 */
	private static long[] officeIds;// 部门任命文官共用的一边变量
	/**
	 * true while the officer holds no job that maps to deptId_jobId; such rows are shaded, their
	 * command is greyed and the detail page cannot be opened from them.
	 */
	private static boolean[] officeIsNeedJobs;// 文官依附于部门的一边变量

	// 规则说明界面
	private static int status_rule;
	/**
	 * Index into UIHandler.DrenationInfo for the rule text being shown; also sent as the rule
	 * request's argument.
	 */
	private static int rule_type;

	// 文官详细界面
	private static int state_officeDetail; // 文官详细信息状态
	/**
	 * Values of state_officeDetail; every state except the main one draws an overlay on top of the
	 * detail page.
	 */
	private static final int state_officeDetailMain = 1;
	private static final int state_officeDetailTips = 2; // 弹出解雇文官的提示
	private static final int state_officeDetailConnect = 3; // 文官操作后的联网
	private static final int state_officeDetailProvideSalaryTips = 4;
	private static final int state_officeDetailUseItem = 5;
	private static final int state_officeDetailUseItemConnect = 6;
	private static final int state_officeDetailRename = 7;
	private static final int state_officeDetailRenameConnect = 8;

	/**
	 * Button rectangles are {x, y, w, h, size key}; runOfficerDetailMain hit-tests the first four
	 * entries and drawOfficerDetailMain passes index 4 as the size key.
	 */
	private static short[] officeSalarytBtn; // 俸禄
	private static short[] officeDetailReturnBtn;
	private static short[] officeDetailFireBtn; // 解雇
	private static short[] officeDetailAwardBtn; // 赏赐
	private static short[] officeDetailRenameBtn; // 改名
	/**
	 * Per-entry {x, y, w, h} of the job boxes, created lazily by drawOfficerDetailMain and
	 * hit-tested by runOfficerDetailMain to open the info tip; null until the first draw after
	 * initOfficerDetailMain.
	 */
	private static short[][] officeDetailJobsButton;
	private static short[][] officeDetailSkillsButton;// 所有技能的button
	private static short[] officeDetailSkillsTalent;// 特长

	/**
	 * Control hit by the current press: 1 salary, 2 return, 4 dismiss, 5 reward, 6 rename; the
	 * release pass returns the same code when its checks pass.
	 */
	private static int officeDetailSelect;
	private static int officeRecruitSelect;

	/**
	 * Snapshot of the selected officer taken by initOfficerDetail and refreshed after each
	 * successful server action.
	 */
	private static long officeDetailId;
	private static short officeDetailLevel;
	private static String officeDetailName;
	private static int officeDetailIcon;
	private static short officeDetailTalent;
	private static int officeDetailSalary; // 当前俸禄
	/**
	 * 1 when the salary was already paid today; paying is then refused and a mark is drawn above
	 * the salary button.
	 */
	private static short officeDetailPrivodeSalary; // 今日是否已经发放过俸禄
	private static short[] officeDetailJob;
	private static short[] officeDetailSkill;
	private static int officeDetailLoyal;
	/**
	 * Greater than 0 when the officer is posted; a posted officer cannot be dismissed.
	 */
	private static short officeDetailPost; // 文官任职的部门
	/**
	 * Greater than 0 while the officer is on a task, which also blocks dismissal.
	 */
	private static int officeDetailDoTask; // 文官是否在执行任务
	private static int officeDetailExp;
	private static int officeDetailMaxExp;

	// 文官详情中信息Tip
	private static String infoTip;
	/**
	 * Info tip text and geometry set by showInfoTip; infoTip being null hides the tip.
	 */
	private static String infoTitle;
	private static int infoTitleColor;
	private static int infoTip_w;
	private static int infoTip_h;
	private static int infoTip_x;
	private static int infoTip_y;
	private static int infoBoxType = 11; // 底框类型

	/**
	 * Entry point for the level-up page: stores the department used by every later level-up call
	 * and rebuilds the page; call before RunInternalLevelUp or DrawInternalLevelUp.
	 */
	public static void InitInternalLevelUp(short deptId) {// 根据不同部门做不同部门的升级
		InternalCommon.deptId = deptId;
		levelUp_state = LEVELUP_MAINSTATE;
		initLevelUpMain();
	}

	/**
	 * 初始化主界面升级
	 * 
	 */
	private static void initLevelUpMain() {
		// Re-read on every rebuild, so the page shows the cached cooldown end, which
		// runLevelUpMain clears once it has passed.
		levelCDTime = Internal.GetInternalLevelUpTime(deptId);
		isLevelUping = false;
		isLevelMax = false;
		long curTime = PageMain.getCurTime();
		// Cooling while the end is later than now; for example end 1000 and now 995000 ms give 995
		// - 1000 = -5, so isLevelUping is set and the item and gold buttons are left out.
		if ((levelCDTime > 0) && (curTime / 1000 - levelCDTime < 0)) {// 升级cd中
			isLevelUping = true;
		}

		short level = Internal.GetInternalLevel(deptId);
		// Max level has no flag of its own: the description of level + 1 being equal to the
		// localized max-level sentence is taken as reaching the top.
		String dec = InternalScript.GetDeptLevelDec(deptId, level + 1);
		if (dec.equals(SentenceExtraction.getSentenceByTitle(802, "di_提示已满级",
				null))) {// 下一级的描述为已满级
			isLevelMax = true;
		}
		String cmdPool = "OfficerLevelUpCMD";
		// The old group is destroyed first so a rebuild after the cooldown ends does not keep the
		// previous buttons.
		CommandList.destroy(cmdPool, true);
		if (CommandList.newCmdGroup(cmdPool) == 0) {
			// Item and gold buttons are added only when neither cooling nor at max level;
			// otherwise the group holds just the return button.
			if((!isLevelUping) && (!isLevelMax)){
				Command.newCmd(cmdPool + 0, 41, 12357, 12357, "", 60);
				Command.newCmd(cmdPool + 1, 41, 12358, 12358, "", 60);
				CommandList.addGroupCmd(cmdPool, cmdPool + 0,
						UIHandler.NewSUIMainBakPos[0] + 10, UIHandler.NewBtnY);
				// Gold button is centered in the panel, between the item button at the left edge
				// plus 10 and the return button at the right edge minus 10.
				CommandList.addGroupCmd(
						cmdPool,
						cmdPool + 1,
						UIHandler.NewSUIMainBakPos[0]
								+ (UIHandler.NewSUIMainBakPos[2] - UtilAPI
										.getButtonWidth(41)) / 2,
						UIHandler.NewBtnY);
			}
			Command.newCmd(cmdPool + 2, 41, 2547, 2547, "", 60);
			CommandList.addGroupCmd(
					cmdPool,
					cmdPool + 2,
					UIHandler.NewSUIMainBakPos[0]
							+ UIHandler.NewSUIMainBakPos[2]
							- UtilAPI.getButtonWidth(41) - 10, UIHandler.NewBtnY);
		}

		// NewSUIMainBakPos[4] and [5] give the content area's top and height used for the two
		// boxes.
		int x = UIHandler.NewSUIMainBakPos[0];
		int y = UIHandler.NewSUIMainBakPos[4];
		int w = UIHandler.NewSUIMainBakPos[2];
		int h = UIHandler.NewSUIMainBakPos[5];
		levelUpBaseInfoBox = new short[] { (short) (x + 10), (short) (y + 10),
				(short) (w - 20), 110 };
		// The lower box starts 2 below the 110-high upper box and its height h - 132 leaves a 10
		// margin: top y + 122, bottom y + 122 + h - 132 = y + h - 10.
		levelUpNextLevelInfoBox = new short[] { (short) (x + 10),
				(short) (y + 10+ 110+2), (short) (w - 20), (short)(h - 110 - 22)};
		LevelUpBtnSelect = -1;
	}

	/**
	 * 运行主界面升级
	 * 
	 */
	private static int runLevelUpMain() {
		// Closing the panel frame ends the page at once with 0.
		int closeSel = UIHandler.runNewSUIReturn();
		if (closeSel == 0) {
			return 0;
		}
		String cmdPool = "OfficerLevelUpCMD";
		// A result of 0 records what was pressed; a result of 2 acts on what the earlier press
		// recorded.
		int butSel = UtilAPI.runButtonSelect();
		if (butSel == 0) {
			if (CommandList.run(cmdPool,
					(LevelUpBtnSelect == 1 ? 3 : 2)).endsWith("1")) {
				LevelUpBtnSelect = 1;
			}

			// 刷新自己的时间cd
			if ((levelCDTime > 0)
					&& (PageMain.getCurTime() / 1000 - levelCDTime > 0)) {
				Internal.ClearInternalLevelUpCDTime(deptId);
				return 4;
			}
		} else if (butSel == 2) {
			// The release only counts if the earlier press hit a command.
			if (LevelUpBtnSelect == 1) {
				int sel = CommandList.getSelectIdx(cmdPool);
				// When cooling or at max level, selection 0 returns 0 and closes the page, the
				// same as the return button; otherwise it picks the item level-up.
				if (sel == 0) {// 道具升级
					if ((isLevelUping) || (isLevelMax)) {
						return 0;
					}
					return 1;
				} else if (sel == 1) {// 黄金升级
					return 2;
				} else if (sel == 2) {// 返回
					return 0;
				}
			}
		}

		return -1;
	}

	/**
	 * 绘制主界面升级
	 *
	 */
	private static void drawLevelUpMain() {
		// Panel frame first, then the two boxes and their text, then the commands on top.
		UIHandler.drawNewSecondUI((short) 12275);
		UtilAPI.drawBox(5, levelUpBaseInfoBox[0], levelUpBaseInfoBox[1],
				levelUpBaseInfoBox[2], levelUpBaseInfoBox[3]);
		UtilAPI.drawBox(5, levelUpNextLevelInfoBox[0], levelUpNextLevelInfoBox[1],
				levelUpNextLevelInfoBox[2], levelUpNextLevelInfoBox[3]);
		drawInfo();
		CommandList.draw("OfficerLevelUpCMD", true);
	}

	/**
	 * Prepares the yes/no confirmation before a level-up; type 1 quotes the item cost and 2 the
	 * gold cost, and the type is kept in levelUpType for the request. Always returns -1.
	 */
	private static int initLevelTips(int type) {// 1:道具升级 2:黄金升级
		levelUpType = type;
		int w = 200;
		int h = 120;
		int x = (short) ((BaseUtil.getScreenW() - w) / 2);
		int y = 50;
		int okId = 1723;
		int cancleId = 1724;
		int msgId = 1729;
		// Both commands are keyed by their own resource ids; initAppointTip and initControlTip
		// build the same pair.
		String[] keys = new String[] { msgId + "", okId + "" };

		int btnWidth = BaseRes.getResWidth(msgId, 0) + 40;

		Command.newCmd(keys[0], 0, msgId, msgId, null, btnWidth);
		Command.newCmd(keys[1], 0, okId, cancleId, null, btnWidth);
		UtilAPI.initNormalTip(x, y, w, h, keys, 0, 0, 0);

		String confirmMsg;
		short level = Internal.GetInternalLevel(deptId);
		// Both costs are looked up by the current level, the same numbers drawInfo shows as the
		// next level's cost.
		short itemCount = InternalScript.GetDeptNextCount(deptId, level);
		short goldCount = InternalScript.GetDeptNextCountGold(deptId, level);
		String unitName = SentenceExtraction.getSentenceByTitle(2964, "di_玉石",
				null);
		// Defaults to the item count with the jade unit name; type 2 switches both to gold.
		short count = itemCount;
		if (type == 2) {
			count = goldCount;
			unitName = SentenceExtraction.getSentenceByTitle(2350, "di_黄金",
					null);
		}
		// The template's named placeholders are filled from the key/value pairs: count, unit name
		// and department name.
		confirmMsg = SentenceExtraction
				.getSentenceByTitle(
						2955,
						"re_是否消耗黄金或玉石升级部门",
						new String[][] {
								{ "数量", count + "" },
								{
										"玉石或黄金",
										unitName },
								{
										"部门",
										InternalScript
												.GetDepartmentName(deptId) } });
		UtilAPI.initComBigTip(confirmMsg, 0);
		return -1;
	}

	/**
	 * Paints the contents of both level-up boxes; the level is re-read from Internal every frame
	 * rather than cached.
	 */
	private static void drawInfo() {
		int bx = levelUpBaseInfoBox[0];
		int by = levelUpBaseInfoBox[1];
		int bw = levelUpBaseInfoBox[2];
		int bh = levelUpBaseInfoBox[3];
		int textColor = UIHandler.SysFontColor[2];
		BasePaint.setColor(textColor);
		int icon = InternalScript.GetDepartmentIcon(deptId);
		int iconW = BaseRes.getResWidth(icon, 0);
		int iconH = BaseRes.getResHeight(icon, 0);
		int ix = bx + 10;
		// Icon centered vertically: with bh 110 and an icon 70 high, iy = by + 20; the frame drawn
		// next is 2 larger on each side.
		int iy = by + (bh - iconH) / 2;
		UtilAPI.drawBox(4, ix - 2, iy - 2, iconW + 4, iconH + 4);
		BaseRes.drawPng(icon, ix, iy, 0); // 部门头像
		short level = Internal.GetInternalLevel(deptId);
		int tx = ix + iconW + 10;
		int ty = iy + 2;
		String dept = InternalScript.GetDepartmentName(deptId);// 部门名称
		String szLevel = SentenceExtraction.getSentenceByTitle(1586, "di_级",
				null);
		BasePaint.drawString(dept + "(" + level + szLevel + ")", tx, ty, 0);
		String curDec = InternalScript.GetDeptLevelDec(deptId, level);
		int decX = tx;
		int decY = ty + UIHandler.FontH + 5;
		// Description width is what remains of the box right of the icon, passed with a height of
		// 60.
		int decRight = bw - iconW - 25;
		BasePaint.drawStringRect(curDec, decX, decY, decX, decY, decRight, 60);// 描述

		// 下级效果
		// 升级消耗
		// 升级冷却

		int interval = 10;
		String levelDec = SentenceExtraction.getSentenceByTitle(2929,
				"di_下级效果", null);
		String cost = SentenceExtraction
				.getSentenceByTitle(2957, "di_升级消耗", null);
		String coolDown = SentenceExtraction.getSentenceByTitle(2958, "di_升级冷却",
				null);
		String time = SentenceExtraction.getSentenceByTitle(2956, "di_后可升级",
				null);
		String levelMax = SentenceExtraction.getSentenceByTitle(802,
				"di_提示已满级", null);
		// Width of the next-level label sets the value column for all three rows, so values start
		// at x + area + 10.
		int area = BasePaint.getStringWidth(levelDec);
		int x = levelUpNextLevelInfoBox[0] + 10;
		int y = levelUpNextLevelInfoBox[1] + interval;
		int nextLevel = level + 1;
		long curTime = PageMain.getCurTime();
		// While cooling, the remaining seconds (end - now) are drawn as a clock 25 below the lower
		// box, followed by the "can upgrade after" text.
		if( isLevelUping) {// 升级冷却中显示剩余时间
			long upTime = levelCDTime - curTime / 1000;
			String timeStr = "";
			int xx = levelUpNextLevelInfoBox[0];
			int yy = levelUpNextLevelInfoBox[1] + levelUpNextLevelInfoBox[3] + 25;
			timeStr = UtilAPI.secondToClockType(upTime);
			int sectionWidth = BasePaint
					.getStringWidth(timeStr);
			UtilAPI.drawStokeText(timeStr, xx, yy,
					0xffffff, 0, 0);
			UtilAPI.drawStokeText(time, xx + sectionWidth
					+ 5, yy,
					0xcc9900, 0, 0);
		}

		String tempNextLevelDec = InternalScript.GetDeptLevelDec(deptId,
				nextLevel);
		// At max level only the max-level sentence is drawn, centered in the lower box, with no
		// cost rows.
		if (tempNextLevelDec.equals(levelMax)) {// 提示已满级
			BasePaint
					.drawString(
							tempNextLevelDec,
							levelUpNextLevelInfoBox[0] + (levelUpNextLevelInfoBox[2] - BasePaint
									.getStringWidth(tempNextLevelDec)) / 2,
							levelUpNextLevelInfoBox[1] + (levelUpNextLevelInfoBox[3] - UIHandler.FontH) / 2,
							0);
		} else {// 正常界面显示
			short itemCount = InternalScript.GetDeptNextCount(deptId, level);
			short goldCount = InternalScript.GetDeptNextCountGold(deptId, level);
			// Cooldown comes in minutes and is converted for display: 30 minutes gives
			// secondToClockType(1800).
			short times = InternalScript.GetDeptNextCountTimes(deptId, level);
			String costName;
			costName = SentenceExtraction
					.getSentenceByTitle(
							2959,
							"re_部门升级消耗的物品提示",
							new String[][] {
									{
											"数量",
											itemCount
													+ "" },
									{
											"数量1",
											goldCount
													+ "" } });
			String effect = tempNextLevelDec;// 下级的效果
			String[] keys = new String[] { levelDec, cost, coolDown };
			String[] vals = new String[] { effect, costName,
					UtilAPI.secondToClockType(times * 60) };

			int count = keys.length;
			int areaRest = bw - area - 30;
			int areaH = 50;
			
			// Row 0 may wrap, so y jumps to the bottom returned by drawStrRect plus 5; the other
			// rows are single lines advancing by FontH + 10.
			for (int i = 0; i < count; i++) {
				BasePaint.setColor(0xcc9900);

				BasePaint.drawString(keys[i], x, y + interval / 2, 0);
				BasePaint.setColor(textColor);
				if (i == 0) {
					y = BasePaint.drawStrRect(vals[i], x + area + 10, y
							+ interval / 2, x + area + 10, y + interval / 2,
							areaRest, areaH, 0)[1]
							+ interval / 2;
				} else {
					BasePaint.drawString(vals[i], x + area + 10, y
							+ interval / 2, 0);
					y += UIHandler.FontH + interval;
				}
			}
		}
	}

	/**
	 * Both non-main states draw only the shared tip, so the main page is not painted beneath them.
	 */
	public static void DrawInternalLevelUp() {
		if (levelUp_state == LEVELUP_MAINSTATE) {
			drawLevelUpMain();
		} else if (levelUp_state == LEVELUP_reqLevelUp) {
			UtilAPI.drawComTip();
		} else if (levelUp_state == LEVELUP_reqLevelUpTips) {
			UtilAPI.drawComTip();
		}
	}

	/**
	 * Returns 0 to close, 1 after a successful level-up, and -1 otherwise.
	 */
	public static int RunInternalLevelUp() {
		if (levelUp_state == LEVELUP_MAINSTATE) {
			int reSel = runLevelUpMain();
			if (reSel == 0) {
				return 0;
			} else if (reSel == 1 || reSel == 2) {
				initLevelTips(reSel);
				levelUp_state = LEVELUP_reqLevelUpTips;
			} else if (reSel == 2) {
				return 0;
			} else if (reSel == 4) {
				initLevelUpMain();
			}
		} else if (levelUp_state == LEVELUP_reqLevelUp) {
			// A tip result of 0 ends the wait and closes the page; otherwise the reply is polled.
			if (UtilAPI.runComTip() == 0) {
				return 0;
			} else {
				// A positive response timestamp means the reply has arrived; result 0 is success
				// and returns 1, anything else shows the server message and goes back to the main
				// page.
				if (CpInternal.RespInternalLevelUpTime_pre > 0) {
					if (CpInternal.ReqInternalLevelUp_result == 0) {
						String msg = CpInternal.ReqInternalLevelUp_resultInfo;
						UtilAPI.initColorArrayFontTip(msg, 1);
						return 1;
					} else {
						String msg = CpInternal.ReqInternalLevelUp_resultInfo;
						UtilAPI.initColorArrayFontTip(msg, 1);
						levelUp_state = LEVELUP_MAINSTATE;
					}
				}
			}
		} else if (levelUp_state == LEVELUP_reqLevelUpTips) {
			int stateSel = UtilAPI.runComTip();
			// 0 is the yes choice: show the connect tip and send the request; 1 returns to the
			// main page without sending.
			if (stateSel == 0) {// 点击是要联网阻塞
				levelUp_state = LEVELUP_reqLevelUp;
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53,
						"di_联网数据请求", null));
				UtilAPI.setIsTimeoutRetip(false);
				UtilAPI.setIsTip(false);
				// Request type: item (levelUpType 1) sends 2, gold sends 1.
				int reqType = 1;
				if(levelUpType == 1 ){
					reqType = 2;
				}
				CpInternal.ReqInternalLevelUp(deptId, (short)reqType);
			} else if (stateSel == 1) {
				levelUp_state = LEVELUP_MAINSTATE;// 否，不联网返回主升级界面
			}
		}
		return -1;
	}

	/**
	 * 初始化任命主界面
	 * 
	 */
	private static void initInternalAppointMain() {
		// 按钮
		int reWidth = 40;
		// Return button uses size key 40, but its x is the panel's right edge minus the width for
		// key 17.
		int btnWidth = UtilAPI.getButtonWidth(reWidth);
		int btnHeight = UtilAPI.getButtonHeight(reWidth);

		appoint_return = new short[] {
				(short) ((UIHandler.NewSUIMainBakPos[0]
						+ UIHandler.NewSUIMainBakPos[2] - UtilAPI
						.getButtonWidth(17))), (short) UIHandler.NewBtnY,
				(short) btnWidth, (short) btnHeight, (short) reWidth };
		appoint_btnSel = -1;

		// 从部门转化过来的本对应职位id
		deptId_jobId = 1;
		// Department to job id: food 2, officer 1, rait 3, soldier 4, work 5, punishment 6; any
		// other department keeps 1.
		if (appoint_deptId == InternalScript.DEPARTMENT_FOOD) {
			deptId_jobId = 2;
		} else if (appoint_deptId == InternalScript.DEPARTMENT_OFFICER) {
			deptId_jobId = 1;
		} else if (appoint_deptId == InternalScript.DEPARTMENT_RAIT) {
			deptId_jobId = 3;
		} else if (appoint_deptId == InternalScript.DEPARTMENT_SOLIDER) {
			deptId_jobId = 4;
		} else if (appoint_deptId == InternalScript.DEPARTMENT_WORK) {
			deptId_jobId = 5;
		} else if (appoint_deptId == InternalScript.DEPARTMENT_PUNISHMENT) {
			deptId_jobId = 6;
		}

		// 文官列表
		officeIds = Internal.GetSortIdsByJob(deptId_jobId, appoint_deptId);
		int count = officeIds == null ? 0 : officeIds.length;
		// Every flag starts true and is cleared in the command loop below when a matching job is
		// found.
		officeIsNeedJobs = new boolean[count];
		for (int i = 0; i < count; i++) {
			officeIsNeedJobs[i] = true;
		}

		// 属性
		int x = UIHandler.NewSUIMainBakPos[0] + 3;
		int y = UIHandler.NewSUIMainBakPos[4] + 35;
		int w = UIHandler.NewSUIMainBakPos[2] - 6;
		int h = UIHandler.NewSUIMainBakPos[5] - 45;
		listPos = new short[] { (short) (x + 10), (short) (y),
				(short) (w - 35), (short) (h) };

		// List
		ItemList.destroy(OFFICERAPPOINT_ITEMLIST);
		// One 60-high row per officer; rows are added only if the list was created.
		if (ItemList.newItemList(OFFICERAPPOINT_ITEMLIST, listPos) == 0) {
			for (int i = 0; i < count; i++) {
				ItemList.addItem(OFFICERAPPOINT_ITEMLIST, 60);
			}
		}
		appoint_itemlistSelectIdx = 0;

		// Row command buttons are sized by key 8.
		int side = UtilAPI.getButtonWidth(8);
		// Commands
		CommandList.destroy(OFFICERAPPOINT_COMMAND, true);
		String baseName = "appoint_command";
		int cmdId;
		int cmdType;
		// Per officer: posted here gets command 0x3001, unposted 0x3000, posted elsewhere -1 which
		// greys it, and a negative post keeps 0x3000 with command type 4 instead of 8.
		for (int i = 0; i < count; i++) {
			short d = Internal.GetIsPost(officeIds[i]);
			cmdId = 0x3000;
			cmdType = 8;
			if (d > 0) {
				if (d == appoint_deptId) {
					cmdId = 0x3001;
				} else {
					cmdId = -1;
				}
			} else if (d == 0) {
				cmdId = 0x3000;
			} else {
				cmdType = 4;
			}
			int taskId = 0;
			if (i < count) {
				taskId = Internal.GetTaskId(officeIds[i]);
				short j;
				short jobId;
				// Officer's jobs are mapped through InternalScript.GetJob; the first that equals
				// deptId_jobId qualifies the officer and stops the search.
				short[] jobs = Internal.GetJob(officeIds[i]);
				int len = jobs == null ? 0 : jobs.length;
				for (j = 0; j < len; j++) {
					jobId = jobs[j];
					if (InternalScript.GetJob(jobId) == deptId_jobId) {
						officeIsNeedJobs[i] = false;
						break;
					}
				}
			}
			// Busy on a task, lacking the job or posted elsewhere: the command is replaced by a
			// greyed one.
			if ((taskId > 0) || (officeIsNeedJobs[i]) || (cmdId == -1)) {// 如果不符合任命资格，直接按钮置灰
				Command.newCmd(baseName + i, 1, 1);
			} else {
				Command.newCmd(baseName + i, cmdType, cmdId, cmdId, "",
						side);
			}
		}
		if (CommandList.newCmdGroup(OFFICERAPPOINT_COMMAND) == 0) {
			y = UIHandler.NewSUIMainBakPos[4] + 10;
			x = UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2]
					- 10 - side;
			// Each command sits 10 left of the panel's right edge, at its row offset plus 15 below
			// the content top; drawInternalAppointMain moves them every frame for scrolling.
			for (int i = 0; i < count; i++) {
				CommandList.addGroupCmd(OFFICERAPPOINT_COMMAND, baseName + i,
						x, y + ItemList.getItemPos(OFFICERAPPOINT_ITEMLIST, i)+5);
			}
		}
		
	}

	// 用于判断当前的按钮类型
	private static int runInternalAppointMain() {
		// 关闭大界面
		int closeSel = UIHandler.runNewSUIReturn();
		// Returns 0 to close, 2 after a row command release, 3 after a list row release, -1
		// otherwise.
		if (closeSel == 0) {
			return 0;
		}

		// list 箭头索引为10000的都减去上限
		int butSel = UtilAPI.runButtonSelect();
		if (butSel == 0) {
			// Each press resets both selections before testing what it hit.
			appoint_btnSel = 0;
			appoint_commandMainIdx = 0;
			// The return button is tested first, so a press on it never reaches the commands or
			// the list.
			if (BaseInput.isPointerAction(1,
					appoint_return[0], appoint_return[1],
					appoint_return[2], appoint_return[3])) {
				UtilAPI.initButtonSelect(appoint_return[0],
						appoint_return[1], appoint_return[2],
						appoint_return[3]);
				appoint_btnSel = 1;
				return -1;
			}

			String cmdResult = CommandList.run(OFFICERAPPOINT_COMMAND,
					(appoint_commandMainIdx == 0 ? 3 : 2));
			// A result ending in 2 clears input state before the list runs; ending in 1 marks a
			// command press and skips the list this frame.
			if (cmdResult.endsWith("2")) {
				BaseInput.clearState();
			} else if (cmdResult.endsWith("1")) {
				appoint_commandMainIdx = 1;
				return -1;
			}

			// List result encoding: 10000 or more is idx + 10000, and -100 or less marks a tapped
			// row as -(idx + 100), so -103 gives row 3 and sets mode 2.
			appoint_itemlistSelectIdx = ItemList.runItemList(
					OFFICERAPPOINT_ITEMLIST, 3);
			if (ItemList.getItemNum(OFFICERAPPOINT_ITEMLIST) > 0) {
				if (appoint_itemlistSelectIdx >= 10000) {
					appoint_itemlistSelectIdx -= 10000;
				} else if (appoint_itemlistSelectIdx <= -100) {
					appoint_commandMainIdx = 2;
					appoint_itemlistSelectIdx = -appoint_itemlistSelectIdx - 100;
				}
			}

		} else if (butSel == 2) {
			// A release after a return press closes; otherwise the recorded mode picks the result.
			if (appoint_btnSel == 1) {
				return 0;
			}
			if (appoint_commandMainIdx == 1) {
				appoint_commandSelectIdx = CommandList
						.getSelectIdx(OFFICERAPPOINT_COMMAND);
				return 2;
			} else if (appoint_commandMainIdx == 2) {
				return 3;
			}
		}
		return -1;
	}

	// 绘制任命主界面
	private static void drawInternalAppointMain() {
		// 背景
		int fontH = UIHandler.FontH;
		// Draws the panel and return button, the header with the department head and officer
		// count, the head appointment cooldown, then the clipped officer rows and their commands.
		int x, y, w, h;
		UIHandler.drawNewSecondUI((short) 12274);
		UtilAPI.drawButton(appoint_return[0], appoint_return[1],
				appoint_return[4], appoint_return[2], 2547,
				(appoint_btnSel == 1));

		// 当前部门郎中
		{
			String deptName = InternalScript.GetDepartmentName(appoint_deptId);
			String appointMsg = SentenceExtraction.getSentenceByTitle(2960,
					"re_当前部门郎中", new String[][] { { "部门", deptName + "" } });
			long langzhong = Internal.GetInternalLeaderId(appoint_deptId);
			String name = Internal.GetName(langzhong);
			// No head appointed gives an empty name, replaced by the "not appointed" text.
			if (name.equals("")) {
				name = SentenceExtraction.getSentenceByTitle(2890, "di_未任命",
						null);
			}
			String wjCount = name;

			x = listPos[0] + 5;
			y = listPos[1] - UIHandler.FontH - 4;
			BasePaint.setColor(0xcc9900);
			BasePaint.drawString(appointMsg, x, y, 0);
			BasePaint.setColor(UIHandler.SysFontColor[2]);
			BasePaint.drawString(wjCount,
					x + BasePaint.getStringWidth(appointMsg) + 5, y, 0);
		}

		// 我的文官{数量}/{上限}
		{
			String guanNumMsg = SentenceExtraction.getSentenceByTitle(2942,
					"di_我的文官", null);
			Internal.GetInternalLevel(InternalScript.DEPARTMENT_OFFICER);
			int guanMax = Internal.GetWenguanMax();// 文官上限
			// Officer count over the cap, right-aligned to the list's right edge minus 5 on the
			// same line as the head text.
			String guanNumSection = Internal.GetIdsLength() + "/" + guanMax; // 当前总文官个数
			String test = guanNumMsg + guanNumSection;
			int len = BasePaint.getStringWidth(test);
			int xx = listPos[0] + listPos[2] - len - 5;
			int yy = y;
			BasePaint.setColor(0xcc9900);
			BasePaint.drawString(guanNumMsg, xx, yy, 0);
			BasePaint.setColor(UIHandler.SysFontColor[2]);
			BasePaint.drawString(guanNumSection, xx
					+ BasePaint.getStringWidth(guanNumMsg) + 5, yy, 0);
		}

		// 郎中任命冷却剩余时间
		{
			// Head appointment time in seconds; remaining = interval - (now - time). With an
			// interval of 3600 and 600 seconds elapsed, 3000 seconds are shown; nothing is drawn
			// once elapsed reaches the interval.
			int time = Internal.GetInternalLeaderTime(appoint_deptId);
			if (time > 0) {
				long lastTime = PageMain.getCurTime() / 1000 - time;
				if (lastTime > 0) {
					if (InternalScript.郎中任命间隔时间秒 > lastTime) {
						lastTime = InternalScript.郎中任命间隔时间秒 - lastTime;
						String timeMsg = SentenceExtraction.getSentenceByTitle(
								2961, "di_后可任命", null);
						int timeFont = 6;
						int tempH = UtilAPI.getNumH(timeFont);
						int tempW = UtilAPI.getNumW(timeFont);
						// Centering reserves 8 digit widths of font 6 for the clock before the
						// message.
						int xx = listPos[0]
								+ (listPos[2] - 8 * tempW - BasePaint
										.getStringWidth(timeMsg)) / 2;
						int yy = listPos[1] + listPos[3] + 30;
						UtilAPI.drawTime(lastTime, timeFont, xx, yy
								+ (UIHandler.FontH - tempH) / 2);
						UtilAPI.drawStokeText(timeMsg, xx + 8
								* tempW + 5, yy - 1, 0x112e28, 0x9f7f3a, 0);
					}
				}
			}
		}

		// 文官列表
		int textColor = UIHandler.SysFontColor[2];
		BasePaint.setColor(textColor);
		int num = ItemList.getItemNum(OFFICERAPPOINT_ITEMLIST);
		// Empty list: one box with a centered "no officers" message and no commands drawn.
		if (num == 0) {
			UtilAPI.drawBox(5, listPos[0], listPos[1], listPos[2] + 15,
					listPos[3]);
			String noneMsg = SentenceExtraction.getSentenceByTitle(2943,
					"di_当前没有文官", null);
			UtilAPI.drawStokeText(noneMsg, listPos[0]
					+ (listPos[2] + 15 - BasePaint.getStringWidth(noneMsg)) / 2,
					listPos[1] + 100, 0xcccccc, 0, 0);

		} else {
			int[] info = ItemList.getPosInfo(OFFICERAPPOINT_ITEMLIST);
			x = info[0];
			y = info[1];
			w = info[2];
			h = info[3];

			// m is 0 when drawScroll returns true and 20 otherwise; rows and the clip are widened
			// by m.
			int m = ItemList.drawScroll(OFFICERAPPOINT_ITEMLIST, x + w, y + 5,
					h - 10) ? 0 : 20;
			// The caller's clip is saved here and restored after the rows and commands.
			int[] clip = BasePaint.getClip();
			BasePaint.setClip(x, y, w + m, h);

			// 绘制所有文官信息
			int int_officeCount = officeIds == null ? 0 : officeIds.length;

			// Rows are placed at their list offset minus the scroll offset info[4].
			int tempY = y - info[4];
			int tempH = 60;
			int j;

			// The loop stops at the shorter of the row count and officeIds.
			for (int i = 0; i < num && i < int_officeCount; i++) {
				h = tempH;
				long id = officeIds[i];
				int itemY = ItemList.getItemPos(OFFICERAPPOINT_ITEMLIST, i);
				UtilAPI.drawBox(5, x, tempY + itemY, w + m, h);
				int headId = Internal.GetHead(id);
				headId = UtilAPI.getAsynchronousIcon(headId, 0);
				// 绘制文官头像
				BaseRes.drawPng(headId, x + 5, tempY + itemY
						+ (h - BaseRes.getResHeight(headId, 0)) / 2, 0);
				int xx = BaseRes.getResWidth(headId, 0);
				String name = Internal.GetName(id);

				short level = Internal.GetLevel(id);
				short[] jobs = Internal.GetJob(id);// 根据id获取
				short loyal = Internal.GetLoyals(id);

				int len = jobs == null ? 0 : jobs.length;
				int nameX = x + xx + 15;
				// Two text lines with a 3 gap are centered in the 60-high row: name and level on
				// the left, jobs and loyalty 70 to the right, posts 165 to the right.
				int nameY = tempY + itemY + (tempH - fontH * 2 - 3) / 2;
				BasePaint.drawString(name, nameX, nameY, 0);
				int yy = nameY + UIHandler.FontH + 3;

				String lv = SentenceExtraction.getSentenceByTitle(1586, "di_级",
						null);
				String tempJob = SentenceExtraction.getSentenceByTitle(1220,
						"di_职业", null);
				String tempCons = SentenceExtraction.getSentenceByTitle(2965,
						"di_六部忠诚", null);

				// 绘制文官等级
				BasePaint.drawString(level + lv, nameX, yy, 0);

				// 绘制文官职业
				xx = nameX + 70;
				yy = nameY;
				BasePaint.setColor(0xcc9900);
				BasePaint.drawString(tempJob, xx, yy, 0);
				xx += BasePaint.getStringWidth(tempJob) + 5;
				// Jobs are joined with "|", each name in its own color.
				for (j = 0; j < len; j++) {
					int n = 0;
					String str;
					if (j > 0) {
						str = "|";
						n = BasePaint.getStringWidth(str);
						BasePaint.setColor(textColor);
						BasePaint.drawString(str, xx, yy, 0);
						xx += n;
					}
					str = InternalScript.GetName(jobs[j]);
					BasePaint.setColor(InternalScript.GetColor(jobs[j]));
					BasePaint.drawString(str, xx, yy, 0);
					xx += BasePaint.getStringWidth(str);
				}

				// 忠诚度
				xx = nameX + 70;
				yy = nameY + UIHandler.FontH + 3;
				BasePaint.setColor(0xcc9900);
				BasePaint.drawString(tempCons, xx, yy, 0);
				xx += BasePaint.getStringWidth(tempCons) + 5;
				BasePaint.setColor(InternalScript.GetLoyalColor(loyal));
				BasePaint.drawString(loyal + "", xx, yy, 0);

				// 官职
				BasePaint.setColor(textColor);
				xx = nameX + 70 + 95;
				yy = tempY + itemY + (h - UIHandler.FontH) / 2;
				BasePaint.drawString(Internal.GetPosts(id), xx, yy, 0);

				short isPost = Internal.GetIsPost(id);

				if (isPost > 0 && appoint_deptId != isPost) {
					// 任职于其他部门的文官用阴影遮挡
					UtilAPI.drawBox(5, x, tempY + itemY, w + m, h);
					UtilAPI.drawBox(5, x, tempY + itemY, m + w, h);
				}

				// The same three conditions that grey the command shade the row: on a task,
				// lacking the job, or posted elsewhere (above).
				if (i < int_officeCount) {
					int neededJobTime = Internal.GetTaskId(officeIds[i]);
					if (neededJobTime > 0 || officeIsNeedJobs[i]) {// 执行任务中或不具备本部门职业
						UtilAPI.drawBox(5, x, tempY + itemY, w + m, h);
						UtilAPI.drawBox(5, x, tempY + itemY, m + w, h);
					}
				}
			}

			// 绘制按钮
			int commandCount = CommandList.getCmdNum(OFFICERAPPOINT_COMMAND);
			int side = UtilAPI.getButtonWidth(8);
			// Commands are repositioned each frame from the row offset minus the scroll offset so
			// they follow scrolling inside the clip.
			for (int i = 0; i < commandCount; i++) {
				x = UIHandler.NewSUIMainBakPos[0]
						+ UIHandler.NewSUIMainBakPos[2] - 30 - side;

				y = listPos[1]
						+ ItemList.getItemPos(OFFICERAPPOINT_ITEMLIST, i)
						- ItemList.getPosInfo(OFFICERAPPOINT_ITEMLIST)[4] + 8;
				CommandList.setGroupCmdPos(OFFICERAPPOINT_COMMAND, "appoint_command" + i,
						x, y+5);
			}
			CommandList.draw(OFFICERAPPOINT_COMMAND, true);
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		}

	}

	/**
	 * Opens the appointment page for a department; if no officer list is cached it requests one
	 * first and builds the page when the reply arrives.
	 */
	public static void InitInternalAppoint(short deptId) {
		InternalCommon.appoint_deptId = deptId;
		if (Internal.GetIds() == null) {
			state_appoint = state_appoint_ReqOfficeList;
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(
					2808, "di_联网数据载入中", null));
			UtilAPI.setIsTimeoutRetip(false);
			UtilAPI.setIsTip(false);
			CpInternal.ReqOfficerList();
		} else {
			state_appoint = state_appoint_Main;
			initInternalAppointMain();
		}

	}

	/**
	 * Returns 0 when the page should close; other values echo the sub-state's result, and -1 keeps
	 * it open.
	 */
	public static int RunInternalAppoint() {
		if (state_appoint == state_appoint_Main) {
			int mainResult = runInternalAppointMain();
			if (mainResult == 2) {
				// initAppointTip returns -1 when it built a tip; it returns 0 for an officer whose
				// post value is negative, and the page stays on the list.
				if(initAppointTip()==-1){
					state_appoint = state_appoint_Tips;
				}
			} else if (mainResult == 3) {// 点文官进详细界面
				// Only rows in range that are free, hold the job and are not posted elsewhere open
				// the detail page; other taps return 3 with no state change.
				int length = officeIds == null ? 0 : officeIds.length;
				if ((appoint_itemlistSelectIdx < 0 || appoint_itemlistSelectIdx >= length)) {
					return mainResult;
				}
				int neededJobTime = Internal.GetTaskId(officeIds[appoint_itemlistSelectIdx]);
				short isPost1 = Internal.GetIsPost(officeIds[appoint_itemlistSelectIdx]);
				if((neededJobTime > 0 || officeIsNeedJobs[appoint_itemlistSelectIdx])
						|| ((isPost1 > 0 && appoint_deptId != isPost1))){
					return mainResult;
				}
				initOfficerDetail(officeIds[appoint_itemlistSelectIdx]);
				state_appoint = state_appoint_OfficeDetails;
			} 
			return mainResult;
		} else if (state_appoint == state_appoint_Tips) {// 从主界面跳转到tips界面
			int tResult = UtilAPI.runComTip();
			// Any choice closes the tip; 0 confirms and sends the request.
			if (tResult >= 0) {
				state_appoint = state_appoint_Main;
				if (tResult == 0) {
					int count = Internal.GetIdsLength();
					// 联网前判断当前的文官位置
					if (appoint_commandSelectIdx < 0
							|| appoint_commandSelectIdx >= count) {
						return -1;
					}
					state_appoint = state_appoint_FireOrappoint;
					UtilAPI.initComConnectTip(SentenceExtraction
							.getSentenceByTitle(53, "di_联网数据请求", null));
					UtilAPI.setIsTimeoutRetip(false);
					UtilAPI.setIsTip(false);

					// Posted here means release (2); unposted or posted elsewhere means appoint
					// (1).
					int typeCount = 1;// 1任命 2解除
					long rld = officeIds[appoint_commandSelectIdx];
					short post = Internal.GetIsPost(rld);
					if (post > 0) {
						if (post == appoint_deptId) {
							typeCount = 2;
						} else {
							typeCount = 1;
						}
					} else if (post == 0) {
						typeCount = 1;
					}

					CpInternal.ReqOfficeAppoint(appoint_deptId,
							(short) typeCount, rld);
				}
			}
			return -1;
		} else if (state_appoint == state_appoint_FireOrappoint) {
			int tResult = UtilAPI.runComTip();
			if (tResult == 0) {
				state_appoint = state_appoint_Main;
			} else {
				// On success the list is rebuilt to show the new posts; success or failure shows
				// the server's message and returns to the list.
				if (CpInternal.RespOfficeAppointTime_pre > 0) {
					if (CpInternal.ReqOfficeAppoint_result == 0) {
						// 更新后回到主界面
						String msg = CpInternal.ReqOfficeAppoint_resultInfo;
						UtilAPI.initColorArrayFontTip(msg, 1);
						initInternalAppointMain();
					} else {
						String msg = CpInternal.ReqOfficeAppoint_resultInfo;
						UtilAPI.initColorArrayFontTip(msg, 1);
					}
					state_appoint = state_appoint_Main;
				}
			}
			// Returns the tip's own result, so a tip result of 0 is passed up.
			return tResult;
		} else if (state_appoint == state_appoint_ReqOfficeList) {
			int res = UtilAPI.runComTip();
			if (res == 0) {
				state_appoint = state_appoint_Main;
			} else {
				// Same polling as the appoint reply; a successful list reply builds the page.
				if (CpInternal.RespOfficerListTime_pre > 0) {
					if (CpInternal.ReqOfficerList_result == 0) {
						initInternalAppointMain();
					} else {
						String msg = CpInternal.ReqOfficerList_resultInfo;
						UtilAPI.initColorArrayFontTip(msg, 1);
					}
					state_appoint = state_appoint_Main;
				}
			}
			return res;
		} else if (state_appoint == state_appoint_OfficeDetails) {
			// Leaving the detail page goes back to the list; result 1 follows a dismissal, so the
			// list is rebuilt without that officer.
			int result = runOfficerDetail();
			if (result >= 0) {
				state_appoint = state_appoint_Main;
				if (result == 1) {
					initInternalAppointMain();
					return -1;
				}
				return result;
			}
		}
		return -1;
	}

	/**
	 * Builds the appoint/release confirmation for the officer at appoint_commandSelectIdx; returns
	 * -1 when shown and 0 when the officer's post value is negative. With an index out of range
	 * the tip is shown with empty text.
	 */
	private static int initAppointTip() {
		int w = 200;
		int h = 120;
		int x = (short) ((BaseUtil.getScreenW() - w) / 2);
		int y = 50;
		int okId = 1723;
		int cancleId = 1724;
		int msgId = 1729;
		String[] keys = new String[] { msgId + "", okId + "" };

		int btnWidth = BaseRes.getResWidth(msgId, 0) + 40;

		Command.newCmd(keys[0], 0, msgId, msgId, null, btnWidth);
		Command.newCmd(keys[1], 0, okId, cancleId, null, btnWidth);
		UtilAPI.initNormalTip(x, y, w, h, keys, 0, 0, 0);
		String tip = "";
		int length = Internal.GetIdsLength();
		if (appoint_commandSelectIdx >= 0 && appoint_commandSelectIdx < length) {
			long q = officeIds[appoint_commandSelectIdx];
			String officeName = Internal.GetName(q);

			short isPost = Internal.GetIsPost(q);
			// Posted here asks to release the post; posted elsewhere or unposted asks to appoint
			// and quotes the cooldown in whole hours, so 7200 seconds gives 2.
			if (isPost > 0) {
				if (isPost == appoint_deptId) {
					String title = SentenceExtraction.getSentenceByTitle(2962,
							"re_是否解除文官职位提示", new String[][] {
									{ "文官", officeName },
									{
											"职位",
											InternalScript
													.GetDepartmentCall(appoint_deptId) } });

					tip = title;

				} else {
					String title = SentenceExtraction.getSentenceByTitle(2963,
							"re_是否任命文官职位提示", new String[][] {
									{ "文官", officeName },
									{
											"职位",
											InternalScript
													.GetDepartmentCall(appoint_deptId) },
									{
											"时间",
											InternalScript.郎中任命间隔时间秒 / 3600
													+ "" } });
					tip = title;
				}
			} else if (isPost == 0) {
				String title = SentenceExtraction.getSentenceByTitle(2963,
						"re_是否任命文官职位提示", new String[][] {
								{ "文官", officeName },
								{
										"职位",
										InternalScript
												.GetDepartmentCall(appoint_deptId) },
								{
										"时间",
										InternalScript.郎中任命间隔时间秒 / 3600
												+ "" } });

				tip = title;
			} else {
				return 0;
			}
		}

		UtilAPI.initComBigTip(tip, 0);
		return -1;
	}

	public static void DrawInternalAppoint() {
		if (state_appoint == state_appoint_Main) {
			drawInternalAppointMain();
		} else if (state_appoint == state_appoint_Tips) {
			UtilAPI.drawComTip();
		} else if (state_appoint == state_appoint_FireOrappoint) {
			UtilAPI.drawComTip();
		} else if (state_appoint == state_appoint_ReqOfficeList) {
			UtilAPI.drawComTip();
		} else if (state_appoint == state_appoint_OfficeDetails) {
			drawOfficerDetail();
		}
	}

	/**
	 * 初始化规则说明界面
	 *
	 */
	public static void initRule(int id) {
		// Uses the cached rule text when present, otherwise shows a connect tip and requests it.
		rule_type = id;
		String msg = null;
		String[] info = UIHandler.DrenationInfo;
		if (info != null)
			msg = info[rule_type];
		if (msg != null) {
			CountryManager.initIllu(msg);
			status_rule = 1;
		} else {
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(
					2808, "di_联网数据载入中", null));
			UtilAPI.setIsTimeoutRetip(false);
			UtilAPI.setIsTip(false);
			UIHandler.reqDrenationInfo((byte) rule_type);
			status_rule = 0;
		}
	}

	public static int runRule() {
		if (status_rule == 0) {
			// Any tip result closes the rule page; while waiting, a positive response time shows
			// whatever text arrived, with null treated as empty.
			if (UtilAPI.runComTip() >= 0) {
				return 0;
			} else {
				if (UIHandler.respRuleTime_pre > 0) {
					String msg = "";
					String[] info = UIHandler.DrenationInfo;
					if (info != null)
						msg = info[rule_type];
					if (msg == null)
						msg = "";
					CountryManager.initIllu(msg);
					status_rule = 1;
				}
			}
		} else if (status_rule == 1) {
			// Once the text is shown, its close result 0 ends the page.
			if (CountryManager.runIllu() == 0) {// 直接关闭
				return 0;
			}
		}
		return -1;
	}

	/**
	 * Connect tip while waiting, otherwise the illustration page.
	 */
	public static void drawRule() {
		if (status_rule == 0) {
			UtilAPI.drawComTip();
		} else if (status_rule == 1) {
			CountryManager.drawIllu(null, (short) 8313);
		}
	}

	// //文官界面--------------------------------------------------------------------------

	private static void showInfoTip(int color, String title, String tip,
			int px, int py) {
		// A null tip is ignored and leaves any open tip as is. Width is fixed at 300, height is at
		// least 130 and grows to fit the wrapped text plus the title band.
		if (tip == null)
			return;

		InternalCommon.infoTip = tip;
		InternalCommon.infoTitle = title;
		InternalCommon.infoTitleColor = color;
		infoTip_w = 300;
		infoTip_h = 130;

		int tth = BasePaint.getFontHeight() + 10;
		int h = UtilAPI.getStringInRectHeight(infoTip, infoTip_w - 14) + tth + 10;
		if (h > infoTip_h) {
			infoTip_h = h;
		}

		// An anchor in the right or lower half flips the box to extend left or up from it: on an
		// 800-wide screen, px 500 gives x 200.
		int wOff = BaseUtil.getScreenW() / 2;
		int hOff = BaseUtil.getScreenH() / 2;
		if (px <= wOff) {
			infoTip_x = px;
		} else {
			infoTip_x = px - infoTip_w;
		}
		if (py <= hOff) {
			infoTip_y = py;
		} else {
			infoTip_y = py - infoTip_h;
		}
	}

	/**
	 * 初始化文官详细信息
	 * 
	 */
	private static void initOfficerDetailMain() {
		// 按钮
		int width = 40;
		// Salary button uses key 41 at the left edge, return uses key 40 at the right edge, and
		// award and fire are spaced evenly between them.
		int btnWidth = UtilAPI.getButtonWidth(width);
		int btnHeight = UtilAPI.getButtonHeight(width);

		int width1 = 41;
		int btnWidth1 = UtilAPI.getButtonWidth(width1);
		int btnHeight1 = UtilAPI.getButtonHeight(width1);

		// Equal gap: a panel 600 wide with salary 120 and the others 100 gives side 60, so award
		// sits at 180, fire at 340 and return at 500.
		int side = (UIHandler.NewSUIMainBakPos[2] - btnWidth1 - 3 * (btnWidth)) / 3;

		officeDetailAwardBtn = new short[] { (short) (UIHandler.NewSUIMainBakPos[0]
				+ btnWidth1 + side), (short) UIHandler.NewBtnY,
				(short) btnWidth, (short) btnHeight, (short) width };
		officeDetailFireBtn = new short[] { (short) (UIHandler.NewSUIMainBakPos[0]
				+ btnWidth1 + btnWidth + 2 * side), (short) UIHandler.NewBtnY,
				(short) btnWidth, (short) btnHeight, (short) width };
		officeSalarytBtn = new short[] { (short) UIHandler.NewSUIMainBakPos[0],
				(short) UIHandler.NewBtnY, (short) btnWidth1,
				(short) btnHeight1, (short) width1 };

		officeDetailReturnBtn = new short[] { (short) (UIHandler.NewSUIMainBakPos[0]
				+ UIHandler.NewSUIMainBakPos[2] - btnWidth),
				(short) UIHandler.NewBtnY, (short) btnWidth,
				(short) btnHeight, (short) width };

		// Rename button is 20 right of the panel's left edge and 180 below its top edge, and has
		// no size key entry.
		officeDetailRenameBtn = new short[] {
				(short) (UIHandler.NewSUIMainBakPos[0] + 20),
				(short) (UIHandler.NewSUIMainBakPos[1] + 180),
				(short) (UtilAPI.getButtonWidth(8)),
				(short) (UtilAPI.getButtonHeight(8)), };

		// Cleared so the next draw rebuilds the hit boxes from the current job and skill counts;
		// any info tip is closed too.
		officeDetailJobsButton = null;
		officeDetailSkillsButton = null;
		officeDetailSkillsTalent = null;
		infoTip = null;
	}

	/**
	 * Returns 0 close, 1 pay salary, 2 return, 4 dismiss, 5 reward, 6 rename, -1 otherwise.
	 */
	private static int runOfficerDetailMain() {

		// Any pointer activity with a non-negative x dismisses the open info tip first.
		if (infoTip != null && BaseInput.getPointX() >= 0) {
			infoTip = null;
		}

		int closeSel = UIHandler.runNewSUIReturn();
		if (closeSel == 0) {
			return 0;
		}

		int butSel = UtilAPI.runButtonSelect();
		if (butSel == 0) {
			// Cleared on every press so a release after a press on empty space does nothing.
			officeDetailSelect = 0;
			if (BaseInput.isPointerAction(1,
					officeSalarytBtn[0], officeSalarytBtn[1],
					officeSalarytBtn[2], officeSalarytBtn[3])) {
				UtilAPI.initButtonSelect(officeSalarytBtn[0],
						officeSalarytBtn[1], officeSalarytBtn[2],
						officeSalarytBtn[3]);
				officeDetailSelect = 1;
				return -1;
			}
			if (BaseInput.isPointerAction(1,
					officeDetailReturnBtn[0], officeDetailReturnBtn[1],
					officeDetailReturnBtn[2], officeDetailReturnBtn[3])) {
				UtilAPI.initButtonSelect(officeDetailReturnBtn[0],
						officeDetailReturnBtn[1], officeDetailReturnBtn[2],
						officeDetailReturnBtn[3]);
				officeDetailSelect = 2;
				return -1;
			}
			if (BaseInput.isPointerAction(1,
					officeDetailFireBtn[0], officeDetailFireBtn[1],
					officeDetailFireBtn[2], officeDetailFireBtn[3])) {
				UtilAPI.initButtonSelect(officeDetailFireBtn[0],
						officeDetailFireBtn[1], officeDetailFireBtn[2],
						officeDetailFireBtn[3]);
				officeDetailSelect = 4;
				return -1;
			}
			if (BaseInput.isPointerAction(1,
					officeDetailAwardBtn[0], officeDetailAwardBtn[1],
					officeDetailAwardBtn[2], officeDetailAwardBtn[3])) {
				UtilAPI.initButtonSelect(officeDetailAwardBtn[0],
						officeDetailAwardBtn[1], officeDetailAwardBtn[2],
						officeDetailAwardBtn[3]);
				officeDetailSelect = 5;
				return -1;
			}
			// 改名
			if (BaseInput.isPointerAction(1,
					officeDetailRenameBtn[0], officeDetailRenameBtn[1],
					officeDetailRenameBtn[2], officeDetailRenameBtn[3])) {
				UtilAPI.initButtonSelect(officeDetailRenameBtn[0],
						officeDetailRenameBtn[1], officeDetailRenameBtn[2],
						officeDetailRenameBtn[3]);
				officeDetailSelect = 6;
				return -1;
			}
			// Job, skill and talent boxes open an info tip on press and clear input;
			// officeDetailSelect stays 0, so the release does nothing.
			if (officeDetailJobsButton != null) {
				int len = officeDetailJobsButton.length;
				for (int i = 0; i < len; i++) {
					if (BaseInput.isPointerAction(1,
							officeDetailJobsButton[i][0],
							officeDetailJobsButton[i][1],
							officeDetailJobsButton[i][2],
							officeDetailJobsButton[i][3])) {
						UtilAPI.initButtonSelect();

						// 显示信息提示框
						if (i < (officeDetailJob == null ? 0
								: officeDetailJob.length)) {
							short jobId = officeDetailJob[i];
							String jn = InternalScript.GetName(jobId);
							String jdec = InternalScript.GetDec(jobId);
							showInfoTip(
									InternalScript.GetColor(jobId),
									jn,
									jdec,
									officeDetailJobsButton[i][0]
											+ officeDetailJobsButton[i][2] / 2,
									officeDetailJobsButton[i][1]
											+ officeDetailJobsButton[i][3] / 2);
						}

						BaseInput.clearState();
						return -1;
					}
				}
			}

			// 所有技能
			if (officeDetailSkillsButton != null) {
				int len = officeDetailSkillsButton.length;
				for (int i = 0; i < len; i++) {
					if (BaseInput.isPointerAction(1,
							officeDetailSkillsButton[i][0],
							officeDetailSkillsButton[i][1],
							officeDetailSkillsButton[i][2],
							officeDetailSkillsButton[i][3])) {
						UtilAPI.initButtonSelect();
						short sId = officeDetailSkill[i];
						String sn = InternalScript.GetName(sId);
						String sc = InternalScript.GetDec(sId);

						showInfoTip(
								UIHandler.SysFontColor[2],
								sn,
								sc,
								officeDetailSkillsButton[i][0]
										+ officeDetailSkillsButton[i][2] / 2,
								officeDetailSkillsButton[i][1]
										+ officeDetailSkillsButton[i][3] / 2);

						BaseInput.clearState();
						return -1;
					}
				}
			}

			// 特长
			if (officeDetailSkillsTalent != null) {
				if (BaseInput.isPointerAction(1,
						officeDetailSkillsTalent[0],
						officeDetailSkillsTalent[1],
						officeDetailSkillsTalent[2],
						officeDetailSkillsTalent[3])) {
					UtilAPI.initButtonSelect();
					short sId = officeDetailTalent;
					String sn = InternalScript.GetName(sId);
					String sc = InternalScript.GetDec(sId);
					showInfoTip(
							UIHandler.SysFontColor[2],
							sn,
							sc,
							officeDetailSkillsTalent[0]
									+ officeDetailSkillsTalent[2] / 2,
							officeDetailSkillsTalent[1]
									+ officeDetailSkillsTalent[3] / 2);
					BaseInput.clearState();
					return -1;
				}
			}
		} else if (butSel == 2) {
			if (officeDetailSelect == 1) {
				// Paying is refused with a message once today's salary has been paid.
				if (officeDetailPrivodeSalary != 1) {
					return 1;
				} else {
					String tip = SentenceExtraction.getSentenceByTitle(2949,
							"di_今日已发放", null);
					UtilAPI.initColorArrayFontTip(tip, 1);
				}
			} else if (officeDetailSelect == 2) {
				return 2;
			} else if (officeDetailSelect == 4) {
				// Dismissal is refused for a posted officer or one on a task.
				if (officeDetailPost > 0) {
					String tip = SentenceExtraction
							.getSentenceByTitle(
									2950,
									"di_该文官当前非空闲中任命郎中不能解雇",
									null);
					UtilAPI.initColorArrayFontTip(tip, 1);
				} else if (officeDetailDoTask > 0) {
					String tip = SentenceExtraction
							.getSentenceByTitle(
									2951,
									"di_该文官当前非空闲中执行任务不能解雇",
									null);
					UtilAPI.initColorArrayFontTip(tip, 1);
				} else {
					return 4;
				}
			} else if (officeDetailSelect == 5) {
				return 5;
			} else if (officeDetailSelect == 6) {
				return 6;
			}
		}

		return -1;
	}

	/**
	 * Paints the detail page: buttons, portrait column, rows for level and experience, jobs,
	 * talent, skills, salary and loyalty, and the info tip on top.
	 */
	private static void drawOfficerDetailMain() {
		// 背景
		int fontH = UIHandler.FontH;
		UIHandler.drawNewSecondUI((short) 12278);
		// 左边按钮
		// 俸禄
		if (officeDetailPrivodeSalary == 1) {// 今日已发放过俸禄

			UtilAPI.drawButton(officeSalarytBtn[0], officeSalarytBtn[1],
					officeSalarytBtn[4], officeSalarytBtn[2], 12292,
					(officeDetailSelect == 1));
			short btnWidth = officeSalarytBtn[2];
			// Paid-today mark: a 26-high strip 1 above the salary button with the mark image
			// centered in it.
			int markHeight = 26;
			int markX = officeSalarytBtn[0];
			int markY = officeSalarytBtn[1] - markHeight-1;
			UtilAPI.drawBox(2, officeSalarytBtn[0], markY, btnWidth, markHeight);
			int markRes = 12294;
			BaseRes.drawPng(markRes,
					markX + (btnWidth - BaseRes.getResWidth(markRes, 0)) / 2,
					markY
							+ (markHeight - BaseRes.getResHeight(markRes, 0))
							/ 2, 0);
		} else {
			UtilAPI.drawButton(officeSalarytBtn[0], officeSalarytBtn[1],
					officeSalarytBtn[4], officeSalarytBtn[2], 12292,
					(officeDetailSelect == 1));
		}
		// 返回
		UtilAPI.drawButton(officeDetailReturnBtn[0], officeDetailReturnBtn[1],
				officeDetailReturnBtn[4], officeDetailReturnBtn[2], 2547,
				(officeDetailSelect == 2));
		// 解雇
		UtilAPI.drawButton(officeDetailFireBtn[0], officeDetailFireBtn[1],
				officeDetailFireBtn[4], officeDetailFireBtn[2], 12293,
				(officeDetailSelect == 4));
		// 赏赐
		UtilAPI.drawButton(officeDetailAwardBtn[0], officeDetailAwardBtn[1],
				officeDetailAwardBtn[4], officeDetailAwardBtn[2], 12360,
				(officeDetailSelect == 5));

		int x = UIHandler.NewSUIMainBakPos[0] + 10;
		int y = UIHandler.NewSUIMainBakPos[4] + 10;
		int w = UIHandler.NewSUIMainBakPos[2] - 20;
		int h = UIHandler.NewSUIMainBakPos[5] - 20;

		// 绘制头像的背景及文官特征描述的底框
		UtilAPI.drawBox(5, x + 3, y + 5, 80, h - 10);

		// The right box spans the rest of the content width, 2 after the left box and 3 short of
		// the right side.
		UtilAPI.drawBox(5, x + 3 + 80 + 2, y + 5, w - 3 - 80 - 2 - 3, h - 10);// 最后的3是右边的间隙

		int textColor = UIHandler.SysFontColor[2];
		BasePaint.setColor(textColor);
		int heroBackId = 9005;
		int xx = BaseRes.getResWidth(heroBackId, 0);
		int yy = BaseRes.getResHeight(heroBackId, 0);
		xx = x + 5 + (80 - xx) / 2;
		yy = UIHandler.NewSUIMainBakPos[4] + 40;
		BaseRes.drawPng(heroBackId, xx, yy, 0); // 绘制背景
		int headId = UtilAPI.getAsynchronousIcon(officeDetailIcon, 0);

		int ww = BaseRes.getResWidth(headId, 0);
		int hh = BaseRes.getResHeight(headId, 0);

		xx = xx + (BaseRes.getResWidth(heroBackId, 0) - ww) / 2;
		yy = yy + (BaseRes.getResHeight(heroBackId, 0) - hh) / 2;
		BaseRes.drawPng(headId, xx, yy, 0); // 绘制头像
		xx = xx + (ww - BasePaint.getStringWidth(officeDetailName)) / 2;

		BasePaint
				.drawString(officeDetailName, xx, yy + 5 + BaseRes.getResHeight(heroBackId, 0), 0);

		xx = UIHandler.NewSUIMainBakPos[0] + 120;
		yy = UIHandler.NewSUIMainBakPos[4] + 40;

		int num = 10;// 底层框层与层之间的间隔
		int interval = 3;
		int width1 = 75;
		int h1 = 25;
		int width2 = 40;

		xx = xx + 5;

		String lv = SentenceExtraction.getSentenceByTitle(1586, "di_级", null);
		String level = SentenceExtraction
				.getSentenceByTitle(223, "di_等级", null);
		String tempJob = SentenceExtraction.getSentenceByTitle(1220, "di_职业",
				null);
		String tempCons = SentenceExtraction.getSentenceByTitle(2891,
				"di_六部俸禄", null);
		String tempLoyal = SentenceExtraction.getSentenceByTitle(2966,
				"di_六部忠诚度", null);
		String talent = SentenceExtraction
				.getSentenceByTitle(2931, "di_特长", null);
		String skill = SentenceExtraction
				.getSentenceByTitle(2932, "di_技能", null);

		String str = officeDetailLevel + lv;
		BasePaint.setColor(0xcc9900);
		BasePaint.drawString(level, xx, yy + interval, 0);// 绘制等级标题
		UtilAPI.drawBox(infoBoxType, xx + width2, yy, width1, h1);// 绘制等级底框
		UtilAPI.drawButton(officeDetailRenameBtn[0], officeDetailRenameBtn[1],
				8, officeDetailRenameBtn[2], 2582, officeDetailSelect == 6);

		// 当前等级及当前经验值
		BasePaint.setColor(textColor);
		BasePaint.drawString(str, xx + width2 + (width1 - BasePaint.getStringWidth(str)) / 2, yy +(h1-UIHandler.FontH)/2
				, 0);// 等级
		// Experience is read live from Internal rather than from the snapshot fields.
		int temp = Internal.GetExp(officeDetailId);
		int tempMax = Internal.GetExpMax(officeDetailId);
		// The bar is drawn only with a positive max; the percent is temp * 100 / tempMax, so 45 of
		// 180 gives 25.
		if (tempMax > 0) {
			str = temp + "/" + tempMax;
			int barX = xx + width2 + width1 + 15;
			int barY = yy + 18;
			int width = 140;
			BasePaint.drawString(str, barX + width - BasePaint.getStringWidth(str), barY - UIHandler.FontH,
					0);
			UtilAPI.drawLoading4(barX, barY, width, (temp * 100 / tempMax), 1); // 绘制经验条
																			// 传百分比
		}
		yy = yy + (h1 + num);

		int tempV = officeDetailJob == null ? 0 : officeDetailJob.length;

		BasePaint.setColor(0xcc9900);
		BasePaint.drawString(tempJob, xx, yy + interval, 0);
		int i = 0;

		// Arrays are created on the first draw after init and each entry filled once, so later
		// frames reuse the stored positions.
		if (officeDetailJobsButton == null) {
			officeDetailJobsButton = new short[tempV][];
		}
		for (i = 0; i < tempV; i++) {
			// 循环显示职业名字
			str = InternalScript.GetName(officeDetailJob[i]);

			// Boxes are 75 wide and 5 apart, starting 40 right of the label.
			int tempX = xx + width2 + i * (width1 + 5);
			int tempY = yy;
			if (officeDetailJobsButton[i] == null) {
				officeDetailJobsButton[i] = new short[] { (short) tempX,
						(short) tempY, (short) width1, (short) h1 };
			}
			UtilAPI.drawBox(infoBoxType, tempX, tempY, width1, h1);
			BasePaint.setColor(InternalScript.GetColor(officeDetailJob[i]));
			int jobX = xx + width2 + i*(width1+5) + (width1 - BasePaint.getStringWidth(str)) / 2;
			int jobY = yy + (h1 - UIHandler.FontH) / 2;
			int length = BasePaint.getStringWidth(str);
			BasePaint.drawString(str, jobX, jobY, 0);
			// Underline from 3 left of the text to its end, one font height below its top.
			BasePaint.drawLine(jobX - 3, jobY + fontH, jobX
					+ length, jobY + fontH);
		}

		yy = yy + (h1 + num);
		str = InternalScript.GetName(officeDetailTalent);

		BasePaint.setColor(0xcc9900);
		BasePaint.drawString(talent, xx,
				yy + interval, 0);// 特长
		UtilAPI.drawBox(infoBoxType, xx + width2, yy, width1, h1);// 描述专长框

		// Talent box hit rectangle, also filled once per init.
		if (officeDetailSkillsTalent == null) {
			officeDetailSkillsTalent = new short[] {
					(short) (xx + width2), (short) yy, (short) width1,
					(short) h1 };
		}
		BasePaint.setColor(textColor);
		
		int jobX = xx + width2 + (width1 - BasePaint.getStringWidth(str)) / 2;
		int jobY = yy + (h1 - UIHandler.FontH) / 2;
		int length = BasePaint.getStringWidth(str);
		BasePaint.drawString(str, jobX, jobY, 0);
		
		BasePaint.drawLine(jobX - 3, jobY
				+ fontH, jobX + length, jobY + fontH);

		// 循环绘制技能

		yy = yy + (h1 + num);

		BasePaint.setColor(0xcc9900);
		BasePaint.drawString(skill, xx,
				yy+ interval, 0);
		tempV = officeDetailSkill == null ? 0 : officeDetailSkill.length;

		BasePaint.setColor(textColor);

		if (officeDetailSkillsButton == null) {
			officeDetailSkillsButton = new short[tempV][];
		}

		for (i = 0; i < tempV; i++) {
			str = InternalScript.GetName(officeDetailSkill[i]);

			int tempX = xx + width2 + i * (width1 + 5);
			int tempY = yy;
			if (officeDetailSkillsButton[i] == null) {
				officeDetailSkillsButton[i] = new short[] { (short) tempX,
						(short) tempY, (short) width1, (short) h1 };
			}
			UtilAPI.drawBox(infoBoxType, tempX, tempY, width1, h1);
			int skillX = xx + width2 + i*(width1+5) + (width1 - BasePaint.getStringWidth(str)) / 2;
			int skillY = yy + (h1 - UIHandler.FontH) / 2;
			
			int skillL = BasePaint.getStringWidth(str);
			BasePaint.drawString(str, skillX, skillY, 0);
			BasePaint.drawLine(skillX - 3, skillY
					+ fontH, skillX + skillL, skillY
					+ fontH);
		}

		yy = yy + (h1 + num);
		
		str = officeDetailSalary
				+ SentenceExtraction.getSentenceByTitle(2892, "di_俸禄_株",
						null);
		BasePaint.setColor(0xcc9900);
		BasePaint.drawString(tempCons, xx,
				yy + interval, 0);
		BasePaint.setColor(textColor);

		BasePaint.drawString(str, xx + width2
				+ 5, yy + (h1 - UIHandler.FontH) / 2, 0);

		yy = yy + (h1 + num);
		str = officeDetailLoyal + "";
		BasePaint
				.setColor(0xcc9900);
		// The loyalty label is right-aligned to the end of the salary label above it.
		BasePaint
				.drawString(
						tempLoyal,
						xx + BasePaint.getStringWidth(tempCons)
								- BasePaint
										.getStringWidth(tempLoyal),
						yy + interval, 0);
		BasePaint.setColor(InternalScript.GetLoyalColor(officeDetailLoyal));
		BasePaint.drawString(str, xx + width2
				+ 5, yy + (h1 - UIHandler.FontH) / 2, 0);

		BasePaint.setColor(textColor);

		// 绘制信息提示框
		if (infoTip != null) {
			// A title band FontH + 10 high at the tip's top, then the wrapped body below it in the
			// remaining height.
			UtilAPI.drawBox(30, infoTip_x, infoTip_y, infoTip_w,
					infoTip_h);
			// 标题
			int aw = infoTip_w - 4;
			int ah = fontH + 10;
			int ax = infoTip_x + 2;
			int ay = infoTip_y + 2;
			UtilAPI.drawBox(5, ax, ay, aw, ah);
			BasePaint.setColor(infoTitleColor);
			BasePaint.drawString(infoTitle, ax + 5, ay
					+ (ah - fontH) / 2, 0);

			// 内容
			aw = aw - 10;
			ay = ay + ah + 4;
			ah = infoTip_h - ah - 4 - 4;
			ax = ax + 5;
			BasePaint.setColor(textColor);
			BasePaint.drawStrRect(infoTip, ax, ay, ax, ay, aw, ah, 2);
		}
	}

	/**
	 * Takes a snapshot of an officer for the detail page; job and skill arrays are copied element
	 * by element and a null source gives an empty array. Also resets the page to its main state
	 * and rebuilds its buttons.
	 */
	public static void initOfficerDetail(long officeDetailId) {
		InternalCommon.officeDetailId = officeDetailId;
		officeDetailName = Internal.GetName(officeDetailId);
		officeDetailSalary = Internal.GetSalarys(officeDetailId);
		officeDetailPrivodeSalary = Internal.GetProvideSalary(officeDetailId);
		officeDetailIcon = Internal.GetHead(officeDetailId);
		officeDetailLevel = Internal.GetLevel(officeDetailId);
		officeDetailTalent = Internal.GetTalentId(officeDetailId);

		short[] temp = Internal.GetJob(officeDetailId);
		int len = temp == null ? 0 : temp.length;
		officeDetailJob = new short[len];
		for (int i = 0; i < len; i++) {
			officeDetailJob[i] = temp[i];
		}

		temp = Internal.GetSkill(officeDetailId);
		len = temp == null ? 0 : temp.length;
		officeDetailSkill = new short[len];
		for (int i = 0; i < len; i++) {
			officeDetailSkill[i] = temp[i];
		}

		officeDetailLoyal = Internal.GetLoyals(officeDetailId);
		officeDetailExp = Internal.GetExp(officeDetailId);
		officeDetailMaxExp = Internal.GetExpMax(officeDetailId);
		officeDetailPost = Internal.GetIsPost(officeDetailId);
		officeDetailDoTask = Internal.GetTaskId(officeDetailId);

		state_officeDetail = state_officeDetailMain;
		initOfficerDetailMain();
	}

	/**
	 * Returns 0 to close, 1 after a successful dismissal, 2 for return, and -1 while the page
	 * stays open.
	 */
	public static int runOfficerDetail() {
		if (state_officeDetail == state_officeDetailMain) {
			int result = runOfficerDetailMain();
			if (result == 4) {// 解雇-->初始化提示框
				String tips = SentenceExtraction.getSentenceByTitle(2952,
						"di_确定要解雇", null);
				initControlTip(tips + officeDetailName + "?");
				state_officeDetail = state_officeDetailTips;
			} else if (result == 1) {// 发放俸禄-->提示框
				// At the loyalty cap, paying only shows a message.
				int max = InternalScript.文官忠诚上限;
				if(officeDetailLoyal >= max){
					String tip = SentenceExtraction.getSentenceByTitle(3050,
							"re_文官忠诚度已满提示", new String[][] { { "needNum", max + "" } });
					UtilAPI.initColorArrayFontTip(tip, 1);
				}
				else{
					String str = "";
					
					// The loyalty gain is capped at the limit and the salary scaled to match: cap
					// 100, loyalty 90, gain 20 and salary 500 give a gain of 10 and salary 10 *
					// 500 / 20 = 250; the gold shown is that salary divided by the conversion
					// ratio.
					int temp = InternalScript.文官俸禄对应忠诚上限;
					int salary = InternalCommon.officeDetailSalary;
					if ((officeDetailLoyal + temp) > max) {// 计算后忠诚不能超过上限
						temp = (max - officeDetailLoyal);
						if (temp > 0)
							salary = temp*InternalCommon.officeDetailSalary / InternalScript.文官俸禄对应忠诚上限;
					}
					str = SentenceExtraction
							.getSentenceByTitle(
									3040,
									"re_发放俸禄提示2",
									new String[][] {
											{ "officerSalary", salary + "" },
											{ "gold", (salary / InternalScript.俸禄转黄金比) + "" },
											{
													"officerName",
													officeDetailName + "" },
											{
													"addLoyal",
													temp + "" } });
					
					int res = 12426;
					int img = 12401;
					int button2 = 2547;

					// Three commands: tip results 0 and 1 send the salary request with that
					// option, and 2 returns to the main state.
					String[] cmds = new String[] { res + "", img + "", button2 + "" };
					short[] cmdCs = new short[] { (short) res, (short) img, (short) button2 };
					String[] cmdNs = new String[] { "", "", "" };
					UtilAPI.initTip(str, cmds, cmdCs, cmdNs, 4);
					state_officeDetail = state_officeDetailProvideSalaryTips;
				}
			}else if(result == 5){
				// The item picker receives the gap from 100 to the current loyalty before it
				// opens.
				Internal.SetsetLoyalValue(100-officeDetailLoyal);
				FiefManager.initProp(InternalScript.GetArardItemIds(), 25351);
				state_officeDetail = state_officeDetailUseItem;
			}else if(result == 6){
				//改名
				state_officeDetail = state_officeDetailRename;
				initOfficerChangeName(officeDetailId, officeDetailName);
			}
			else {
				// Any other result, including -1, is passed up unchanged.
				return result;
			}
		} else if (state_officeDetail == state_officeDetailTips) {// 解雇确认
			int tipResult = UtilAPI.runComTip();
			if (tipResult == 0) {
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(
						53, "di_联网数据请求", null));
				UtilAPI.setIsTimeoutRetip(false);
				UtilAPI.setIsTip(false);
				// Control type 1 dismisses; the last argument carries the tip choice only for
				// salary, so dismissal sends 0.
				CpInternal.ReqOfficerControl((short) 1,
						officeDetailId, null, (byte)0);
				state_officeDetail = state_officeDetailConnect;
			} else if (tipResult == 1) {
				state_officeDetail = state_officeDetailMain;
			}

		} else if (state_officeDetail == state_officeDetailProvideSalaryTips) {// 发放俸禄确认
			int tipResult = UtilAPI.runComTip();
			// The chosen pay option, 0 or 1, is sent as the last argument.
			if (tipResult == 0 || tipResult== 1) {
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(
						53, "di_联网数据请求", null));
				UtilAPI.setIsTimeoutRetip(false);
				UtilAPI.setIsTip(false);
				CpInternal.ReqOfficerControl((short) 2,
						officeDetailId, null, (byte)tipResult);
				state_officeDetail = state_officeDetailConnect;
			} else if (tipResult == 2) {
				state_officeDetail = state_officeDetailMain;
			}
		} else if (state_officeDetail == state_officeDetailConnect) {// 联网文官更新
			int tipResult = UtilAPI.runComTip();
			if (tipResult == 0) {
				state_officeDetail = state_officeDetailMain;
			} else {
				if (CpInternal.RespOfficerControlTime_pre > 0) {
					if (CpInternal.ReqOfficerControl_result >= 0) {
						// After a successful reply, dismissal returns 1 so the list is rebuilt,
						// and salary re-reads the snapshot; either way the page returns to its
						// main state.
						String msg = CpInternal.ReqOfficerControl_resultInfo; 
						UtilAPI.initColorArrayFontTip(msg, 1);
						// 1、解雇 2、发放俸禄
						if (CpInternal.ReqOfficerControl_ControlType == 1) {
							return 1;
						} else if (CpInternal.ReqOfficerControl_ControlType == 2) {
							initOfficerDetail(officeDetailId);
						} 
					} else {
						String msg = CpInternal.ReqOfficerControl_resultInfo;
						UtilAPI.initColorArrayFontTip(msg, 1);
					}
					state_officeDetail = state_officeDetailMain;
				}
			}
			
		}else if(state_officeDetail == state_officeDetailUseItem){
			// 使用道具赏赐文官
		
			int result = FiefManager.runProp();
			// Picker result 0 goes back with a fresh snapshot, 1 sends the selected item and count
			// for this officer, and anything else is passed up.
			if (result == 0) {// 点击返回后重新初始化文官信息
				state_officeDetail = state_officeDetailMain;
				initOfficerDetail(officeDetailId);
			}else if(result == 1){
				//发送联网
				UtilAPI.initComConnectTip(
						SentenceExtraction.getSentenceByTitle(2954, "di_赏赐文官中",
								null));
				UtilAPI.setIsTimeoutRetip(false);
				UtilAPI.setIsTip(false);

				CpInternal.Req_InternalUseItem(FiefManager.GetSelectUseItemId(),
						FiefManager.GetSelectUseItemNum(), Role.getId(),
						officeDetailId, 0);
				state_officeDetail = state_officeDetailUseItemConnect;
			}else{
				return result;
			}
		}else if(state_officeDetail == state_officeDetailUseItemConnect){
			int tipResult = UtilAPI.runComTip();
			// A tip result of 0 goes back to the item picker.
			if (tipResult == 0) {
				state_officeDetail = state_officeDetailUseItem;
			} else {
				if (CpInternal.Resp_InternalUseItemTime_pro > 0) {
					if (CpInternal.Resp_lInternalUseItem_result == 0) {
						String msg = CpInternal.Resp_InternalUseItem_resultInfo;
						UtilAPI.initColorArrayFontTip(msg, 1);
						// The snapshot is refreshed first so the loyalty gap passed to the picker
						// uses the new loyalty.
						initOfficerDetail(officeDetailId);
						Internal.SetsetLoyalValue(100-officeDetailLoyal);
						state_officeDetail = state_officeDetailUseItem;
						FiefManager.initProp(InternalScript.GetArardItemIds(), 25351);
					}else{//提示失败信息
						String msg = CpInternal.Resp_InternalUseItem_resultInfo;
						UtilAPI.initColorArrayFontTip(msg, 1);
						state_officeDetail = state_officeDetailUseItem;
					}
				}
			}
			
		}else if(state_officeDetail == state_officeDetailRename){
			// Cancel returns to the main state and confirm sends newName; any other result stays
			// in rename.
			int ChangeName = runOfficerChangeName();
			if (ChangeName == 2) {
				state_officeDetail = state_officeDetailMain;
			} else if (ChangeName == 1) {//向网络发送修改
				state_officeDetail = state_officeDetailRenameConnect;
				CpInternal.ReqOfficerRename(officeDetailId, newName);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(
						53, "di_联网数据请求", null));
				UtilAPI.setIsTimeoutRetip(false);
				UtilAPI.setIsTip(false);
			}
			return -1;
			
		}else if(state_officeDetail == state_officeDetailRenameConnect){
			// A tip result of 0 leaves the detail page entirely with 0.
			if(UtilAPI.runComTip()==0){
				return 0;
			}
			if(CpInternal.Resp_OfficerRenameTime_pro > 0){
				if(CpInternal.Resp_OfficerRename_result == 0){
					state_officeDetail = state_officeDetailMain;
					initOfficerDetail((officeDetailId));
				}else{
					state_officeDetail = state_officeDetailMain;
					UtilAPI.initFontTip(CpInternal.Resp_OfficerRename_resultInfo);
				}
			}
		}
		return -1;
	}

	public static void drawOfficerDetail() {
		// The main page is always painted; the current sub-state's overlay goes on top.
		drawOfficerDetailMain();
		if (state_officeDetail == state_officeDetailTips) {
			UtilAPI.drawComTip();
		} else if (state_officeDetail == state_officeDetailConnect) {
			UtilAPI.drawComTip();
		} else if (state_officeDetail == state_officeDetailProvideSalaryTips) {
			UtilAPI.drawComTip();
		}else if(state_officeDetail == state_officeDetailUseItem){
			FiefManager.drawProp();
		}else if(state_officeDetail == state_officeDetailUseItemConnect){
			UtilAPI.drawComTip();
		}else if(state_officeDetail == state_officeDetailRename){
			drawOfficerChangeName();
		}else if(state_officeDetail == state_officeDetailRenameConnect){
			UtilAPI.drawComTip();	
		}
	}
	
	
	// 文官改名----------------------------------------------------------------------------
	static String newName = "";
	/**
	 * Rename state is shared with runOfficerDetail, which sends newName after runOfficerChangeName
	 * returns 1.
	 */
	static long officerId = 0;
	static String officerName = "";
	static int ChangeNameIdx;
	/**
	 * Key of the platform text field the new name is read from and shown in.
	 */
	final static String ChangeName_Input = "changename";

	/**
	 * Indexed [control][0][0 or 1]: control 0 is the input box, 1 confirm and 2 cancel; pos holds
	 * x and y, size holds w and h, res the button image.
	 */
	static short[][][] buttonListChangeName_pos;
	static short[][][] buttonListChangeName_size;
	static short[][] buttonListChangeName_res;
	
	/**
	 * Lays out the rename controls and puts focus on the input box.
	 */
	public static void initOfficerChangeName(long id ,String name) {
		officerId = id;
		officerName = name;
		// 按钮
		int width = 40;
		int btnWidth = UtilAPI.getButtonWidth(width);
		int btnHeight = UtilAPI.getButtonHeight(width);

		buttonListChangeName_pos = new short[3][1][2];
		buttonListChangeName_size = new short[3][1][2];
		buttonListChangeName_res = new short[3][1];
		// 标题 新名字 输入框
		String tempString = SentenceExtraction.getSentenceByTitle(1797,
				"di_标题新名字", null) ;
		buttonListChangeName_pos[0][0][0] = (short) (UIHandler.NewSUIMainBakPos[0] + 15 + BasePaint
				.getStringWidth(tempString));
		// The input row sits one font height below the top of a 4-line block centered on the
		// screen, the same y drawOfficerChangeName uses.
		buttonListChangeName_pos[0][0][1] = (short) ((BaseUtil.getScreenH()-4*BasePaint.getFontHeight())/2+BasePaint.getFontHeight());
		// The input is 5/8 of the panel width.
		buttonListChangeName_size[0][0][0] = (short) (UIHandler.NewSUIMainBakPos[2] * 5 / 8);
		buttonListChangeName_size[0][0][1] = (short) UtilAPI.getButtonHeight(40);

		// 确认
		buttonListChangeName_pos[1][0][0] = UIHandler.NewSUIMainBakPos[0];
		buttonListChangeName_pos[1][0][1] = (short) (UIHandler.NewSUIMainBakPos[1] + UIHandler.NewSUIMainBakPos[3]
				- 15 - btnHeight);
		buttonListChangeName_res[1][0] = 2570;
		buttonListChangeName_size[1][0][0] = (short) btnWidth;
		buttonListChangeName_size[1][0][1] = (short) btnHeight;
		// 取消
		buttonListChangeName_pos[2][0][0] = (short) (UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - btnWidth);
		buttonListChangeName_pos[2][0][1] = (short) (UIHandler.NewSUIMainBakPos[1] + UIHandler.NewSUIMainBakPos[3]
				- 15 - btnHeight);
		buttonListChangeName_res[2][0] = 2547;
		buttonListChangeName_size[2][0][0] = (short) btnWidth;
		buttonListChangeName_size[2][0][1] = (short) btnHeight;

		// 输入框 确认 取消
		ChangeNameIdx = 0;
	}

	/**
	 * Returns 0 close, 1 when newName passed the local checks, 2 cancel, -1 otherwise.
	 */
	public static int runOfficerChangeName() {
		int reSel = UIHandler.runNewSUIReturn();
		if (reSel == 0) {
			return 0;
		}
		// 左右软键
		if (BaseInput
				.isSingleKeyPressed(131072)) {
			// The two soft keys move focus to confirm and cancel and clear input.
			UtilAPI.initButtonSelect();
			ChangeNameIdx = 1;
			BaseInput.clearState();
		} else if (BaseInput
				.isSingleKeyPressed(262144)) {
			UtilAPI.initButtonSelect();
			ChangeNameIdx = 2;
			BaseInput.clearState();
		}

		// A press on confirm or cancel only moves focus; activation comes from runActionList
		// below.
		if (BaseInput.isPointerAction(1,
				buttonListChangeName_pos[1][0][0],
				buttonListChangeName_pos[1][0][1],
				buttonListChangeName_size[1][0][0],
				buttonListChangeName_size[1][0][1])) {
			UtilAPI.initButtonSelect(buttonListChangeName_pos[1][0][0],
					buttonListChangeName_pos[1][0][1],
					buttonListChangeName_size[1][0][0],
					buttonListChangeName_size[1][0][1]);
			ChangeNameIdx = 1;
			return -1;
		} else if (BaseInput.isPointerAction(1,
				buttonListChangeName_pos[2][0][0],
				buttonListChangeName_pos[2][0][1],
				buttonListChangeName_size[2][0][0],
				buttonListChangeName_size[2][0][1])) {
			UtilAPI.initButtonSelect(buttonListChangeName_pos[2][0][0],
					buttonListChangeName_pos[2][0][1],
					buttonListChangeName_size[2][0][0],
					buttonListChangeName_size[2][0][1]);
			ChangeNameIdx = 2;
			return -1;
		}

		// A result of 100 or more activates control idx - 100; -100 or less is decoded back to an
		// index as -(idx) - 100, so 101 confirms and -102 gives 2.
		ChangeNameIdx = UtilAPI.runActionList(ChangeNameIdx, buttonListChangeName_pos,
						buttonListChangeName_size,0,0, 3);
		// 输入名字
		newName = BaseInput.getText(ChangeName_Input);
		// The name is re-read every frame; on platform form 4 showText is also called every frame.
		if (BaseExt.getCurPatForm() == 4) {
			newName = BaseInput.getText(ChangeName_Input,
					newName);
			String title = SentenceExtraction.getSentenceByTitle(1797,
					"di_标题新名字", null);
			BaseInput.showText(
					1,
					ChangeName_Input,
					title,
					newName,
					0,
					1,
					4,	
					0,
					false);
		}
		// 判定输入是否为空
		if (ChangeNameIdx >= 100) {
			// Activating the input box opens the text field.
			ChangeNameIdx -= 100;
			// 输入框
			if (ChangeNameIdx == 0) {
				String title = SentenceExtraction.getSentenceByTitle(1797,
						"di_标题新名字", null);
				BaseInput.showText(
						(BaseExt.getCurPatForm() == 4 ? 1 : 0),
						ChangeName_Input,
						title,
						newName,
						0,
						1,
						4,	
						0,
						false);
			} else if (ChangeNameIdx == 1) {
				// An empty name shows a tip and stays on the page.
				if (newName == null || newName.equals("")) {
					String title = SentenceExtraction.getSentenceByTitle(715,
							"di_提示名字不为空", null);
					UtilAPI.initComTip(title);
					return -1;
				} else {// 通过本地验证了
					// Up to 4 chars by String.length pass; "abcde" gets the name-too-long tip.
					if(newName.length() <= 4){
						return 1;
					}else{
						String title = SentenceExtraction.getSentenceByTitle(1287,
								"di_将名字长", null);
						UtilAPI.initComTip(title);
						return -1;
					}
				}
			} else if (ChangeNameIdx == 2) {
				return 2;
			}
		} else if (ChangeNameIdx <= -100) {
			ChangeNameIdx = -ChangeNameIdx - 100;
		}

		return -1;
	}

	/**
	 * Paints the rename page: old name, new-name label, input box and the two buttons highlighted
	 * by ChangeNameIdx.
	 */
	public static void drawOfficerChangeName() {
		UIHandler.drawNewSecondUI((short) 12475);
		// Top of the 4-line block; the old name is drawn 20 above it and the input one font height
		// below it.
		int tempString1 = (BaseUtil.getScreenH()-4*BasePaint.getFontHeight())/2;
		UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5,
				UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 10);

		String tempString = SentenceExtraction.getSentenceByTitle(1797,
				"di_标题新名字", null) + "：";
		String str = SentenceExtraction.getSentenceByTitle(719, "di_原名字", null);
		UtilAPI.drawString(str+officerName, UIHandler.NewSUIMainBakPos[0] + 15,
				tempString1-20, 0, UIHandler.SysFontColor[2]);
		UtilAPI.drawString(tempString,UIHandler.NewSUIMainBakPos[0] + 15,
				tempString1 + BasePaint.getFontHeight() + (UtilAPI.getButtonHeight(11)-UIHandler.FontH)/2, 0, UIHandler.SysFontColor[2]);// 绘制新名字
		
		// 输入框
		UtilAPI.drawInput(
				UIHandler.NewSUIMainBakPos[0] + 15 + BasePaint.getStringWidth(tempString),
				tempString1 + BasePaint.getFontHeight(),
				UIHandler.NewSUIMainBakPos[2] * 5 / 8,
				BasePaint.getFontHeight(),
				newName,
				BaseExt.getCurPatForm() == 4 ? true : (ChangeNameIdx == 0));

		// 绘制按钮
		UtilAPI.drawButton( buttonListChangeName_pos[1][0][0],
				 buttonListChangeName_pos[1][0][1], 40,
				 buttonListChangeName_size[1][0][0],  buttonListChangeName_res[1][0],(ChangeNameIdx == 1));

		UtilAPI.drawButton( buttonListChangeName_pos[2][0][0],
				 buttonListChangeName_pos[2][0][1], 40,
				 buttonListChangeName_size[2][0][0],  buttonListChangeName_res[2][0],(ChangeNameIdx == 2));

	}
	
	/**
	 * Yes/no tip with the given text, built like initAppointTip; used for the dismissal question
	 * and always returns -1.
	 */
	private static int initControlTip(String tips) {
		int w = 200;
		int h = 120;
		int x = (short) ((BaseUtil.getScreenW() - w) / 2);
		int y = 50;
		int okId = 1723;
		int cancleId = 1724;
		int msgId = 1729;
		String[] keys = new String[] { msgId + "", okId + "" };

		int btnWidth = BaseRes.getResWidth(msgId, 0) + 40;

		Command.newCmd(keys[0], 0, msgId, msgId, null, btnWidth);
		Command.newCmd(keys[1], 0, okId, cancleId, null, btnWidth);
		UtilAPI.initNormalTip(x, y, w, h, keys, 0, 0, 0);

		UtilAPI.initComBigTip(tips, 0);
		return -1;
	}
}
