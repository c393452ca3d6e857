/*
 * Runs one department screen as a per-frame state machine: init shows a connecting tip and
 * requests department data, then run and draw are called each frame and branch on status (waiting
 * for department data, waiting for the officer list, main screen) and, inside the main screen, on
 * mainStatus. The main screen shows the department level, its leader and salary, and a scrollable
 * grid of houses. Each house can be built, upgraded, rewarded to an officer or general, or
 * repaired, each through a nested dialog whose init method sets its own status, layout arrays and
 * selected-button index. House data lives in Gongbu's arrays, which resetHouseInfo aliases into
 * the main_ fields after each successful reply, while build timers are checked every frame and a
 * finished one triggers a background refresh. Buttons follow UtilAPI's select cycle: when
 * runButtonSelect gives 0 the code records which button was hit, and when it gives 2 it performs
 * that button's action.
 */
package valneRen.game.Internal;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.General;
import valneRen.data.SentenceExtraction;
import valneRen.game.Internal.cpData.CpGongbu;
import valneRen.game.Internal.cpData.CpInternal;
import valneRen.game.Internal.data.Gongbu;
import valneRen.game.Internal.data.HouseScript;
import valneRen.game.Internal.data.Internal;
import valneRen.game.Internal.data.InternalScript;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.game.comUI.InfoPanel;
import valneRen.game.comUI.ItemList;

/**
 * All state is static, so one copy of this screen exists at a time; init must run before the first
 * run or draw, and calling init again restarts from the department-data wait while keeping the
 * last layout and data until they are rebuilt.
 */
public class IndustryDepartmentManager {

	//-----------------主状态-----------------
	//联网刷新数据
	private static int status;
	/**
	 * Top-level status values: REFRESHIFO waits for the department reply, OfficeInfo waits for the
	 * officer list, and MAIN runs the main screen together with whichever dialog mainStatus
	 * selects.
	 */
	private static final int STATUS_REFRESHIFO = 1;
	//主界面
	private static final int STATUS_MAIN = 2;
	//联网请求官员数据
	private static final int STATUS_OfficeInfo = 3;
	//主界面子状态
	private static byte mainStatus;
	/**
	 * Sub-status of the main screen. MAIN handles the house grid and the four buttons; every other
	 * value hands the frame to a dialog that drawMain paints over the main screen: department
	 * level-up, appointment, rules, house info, and building a new house.
	 */
	private static final int MAINSTATUS_MAIN = 0;
	private static final int MAINSTATUS_LEVELUP = 1;
	private static final int MAINSTATUS_APPOINT = 2;
	private static final int MAINSTATUS_RULE = 3;
	private static final int MAINSTATUS_HOUSE= 4;
	private static final int MAINSTATUS_HOUSE_BUILD = 5;
	/**
	 * Set when a build timer finishes and a department request has been sent from runMain; it
	 * blocks a second request while one is pending and is cleared only when a successful reply
	 * arrives, at which point the data is reloaded.
	 */
	private static boolean isUpdateInfo = false;
	
	//-----------------主界面-------------
	//背景
	private static short[] main_bakPos;
	//盒子
	private static short[] main_box_pos;
	//信息盒
	private static short[] main_box1_pos;
	//府邸盒
	private static short[] main_box2_pos;
	//各个府邸位置
	private static short[][] main_housePoss;
	//府邸偏移量
	private static int main_houseOffy;
	//滑动相关-起始点
	private static int main_houseStartPointX = -1;
	/**
	 * The start point is the press position used to decide a tap on a house and is reset to -1
	 * once the pointer moves more than 5 pixels on either axis, so a drag scrolls without opening
	 * a house. The temp point follows the pointer and is -1 when no press is tracked.
	 */
	private static int main_houseStartPointY = -1;
	private static int main_houseTempPointX = -1;
	private static int main_houseTempPointY = -1;
	//滑动相关-最大高度
	private static int main_houseRectH;
	//府邸建造动画
	private static boolean[] main_houseLevelUpSprite;
	//按钮
	private static short[] main_levelUpButton;
	/**
	 * Button rects hold x, y, width, height and then the size code that the button helpers use to
	 * draw them.
	 */
	private static short[] main_appointButton;
	private static short[] main_ruleButton;
	private static short[] main_returnButton;
	//按钮选中索引
	private static int main_selectIdx = -1;
	//部等级
	private static int main_departmentLevel;
	//升级剩余时间
	private static long main_departmentLevelUpTime;
	//管理者
	private static String main_departmentManager;
	//府邸类型
	private static byte[] main_houseTypes;
	//府邸级别
	private static byte[] main_houseLevels;
	//解锁等级
	private static byte[] main_house_unlockLevels;
	//解锁时间
	private static long[] main_house_unlockTimes;
	//用户信息
	private static byte[] main_house_userTypes;
	/**
	 * The per-house arrays share their index with main_housePoss. resetHouseInfo assigns Gongbu's
	 * array objects to them, so a write through either name changes the same array until Gongbu
	 * replaces an array with a new one.
	 */
	private static long[] main_house_userIds;
	private static String[] main_house_userNames;
	//建造升级时间
	private static long[] main_house_buildTimes;
	//府邸维修时间
	private static long[] main_house_RemainTime;	
	//部精良级长
	private static boolean isHightQualityLeader;

	//-----------------府邸信息界面------------
	//状态
	private static int status_houseInfo;
	/**
	 * House info dialog states: MAIN takes button input, LEVELUP and REWARD run nested dialogs,
	 * REPAIR_TIP shows the repair-type prompt, and REPAIR waits for the repair reply.
	 */
	private static final int STATUS_HOUSEINFO_MAIN = 0;
	private static final int STATUS_HOUSEINFO_LEVELUP = 1;
	private static final int STATUS_HOUSEINFO_REWARD  = 2;
	private static final int STATUS_HOUSEINFO_REPAIR_TIP = 3;
	private static final int STATUS_HOUSEINFO_REPAIR = 4;
	//背景
	private static short[] houseInfo_bakPos;
	//内容盒子
	private static short[] houseInfo_box_pos;
	//赏赐按钮
	private static short[] houseInfo_rewardButton;
	//升级按钮
	private static short[] houseInfo_levelUpButton;
	//修缮按钮
	private static short[] houseInfo_repairButton;
	//返回按钮
	private static short[] houseInfo_returnButton;
	//按钮选中索引
	private static int houseInfo_selectIdx = -1;
	//点击府邸索引
	private static int houseInfo_index;
	//府邸等级
	private static int houseInfo_level;
	//府邸用户类型
	private static int houseInfo_userType;
	//府邸用户id
	private static long houseInfo_userId;
	//府邸用户名字
	private static String houseInfo_userName;
	//建造升级时间
	private static long houseInfo_buildTime;
	//维修时间
	private static long houseInfo_RemainTM;
	//府邸类型
	private static int houseInfo_houseType;
	
	//正常府邸图标
	private static final short[] HOUSE_ICON=new short[]{
			6165,6166,6167,6168,6169,	
	};
	
	//-----------------府邸升级界面------------
	//状态
	private static int status_houseLevelUp;
	/**
	 * Build/upgrade dialog states: MAIN waits for the confirm or back button, REQ waits for the
	 * server reply.
	 */
	private static final int STATUS_HOUSE_LEVELUP_MAIN = 0;
	private static final int STATUS_HOUSE_LEVELUP_REQ  = 1;
	//背景
	private static short[] houseLevelUp_bakPos;
	//内容盒子
	private static short[] houseLevelUp_box_pos;
	//升级按钮
	private static short[] houseLevelUp_levelUpButton;
	//返回按钮
	private static short[] houseLevelUp_returnButton;
	//按钮选中索引
	private static int houseLevelUp_selectIdx = -1;
	//点击府邸索引
	private static int houseLevelUp_index;
	//府邸等级
	private static int houseLevelUp_level;
	private static int housePayType;

	//-----------------府邸赏赐界面------------
	//状态
	private static int status_houseReward;
	/**
	 * Reward dialog states: MAIN shows the list and options, REQ waits for the reward reply.
	 */
	private static final int STATUS_HOUSE_REWARD_MAIN = 0;
	private static final int STATUS_HOUSE_REWARD_REQ  = 1;
	//背景
	private static short[] houseReward_bakPos;
	//内容盒子
	private static short[] houseReward_box_pos;
	//返回按钮
	private static short[] houseReward_returnButton;
	//可选项背景
	private static short[] houserReward_optionBak;
	//文官
	private static short[] houseReward_option_wen;
	//将领
	private static short[] houseReward_option_jiang;
	//当前列表用户类型
	private static int houseReward_curListUserType;
	//赏赐对象列表
	private static final String houseRewardList = "houseRewardList";
	//滑动相关-起始点
	private static int houseReward_pointStartX = -1;
	/**
	 * Press position in the reward dialog, -1 while the pointer is up. Its buttons fire only if
	 * the press started inside them and the current pointer action is inside them too.
	 */
	private static int houseReward_pointStartY = -1;
	//按钮选中索引
	private static int houseReward_selectIdx = -1;
	//上次刷新官员列表时间
	private static long houseReward_updateOfficerListTime;
	//点击府邸索引
	private static int houseReward_index;
	//府邸等级
	private static int houseReward_level;
	//府邸用户类型
	private static int houseReward_userType;
	//府邸用户id
	private static long houseReward_userId;
	//府邸用户名字
	private static String houseReward_userName;
	//已赏赐
	private static boolean[] isRewards;

	/**
	 * Shows the connecting tip and sends the department info request; the first run calls then
	 * poll for its reply in the REFRESHIFO status.
	 */
	public static void init() {				
		//刷新信息
		initRefreshInfo();
		//联网状态
		status = STATUS_REFRESHIFO;
	}

	/**
	 * Called once per frame. It returns 0 while UtilAPI.runComTip reports 0 or more, after a
	 * failed reply has been shown, or when the main screen's return button fires; otherwise it
	 * returns -1.
	 */
	public static int run() {
		//联网刷新数据
		if(status == STATUS_REFRESHIFO){
			// runRefreshInfo gives 10 for a successful department reply, 0 while the tip is
			// running or after an error tip, and -1 while no reply has arrived yet.
			int result = runRefreshInfo();
			if(result == 10){
				status = STATUS_OfficeInfo;
				// The officer list is fetched before the main screen only when Internal holds no
				// ids or marks its officer data as needing an update; the reply is then picked up
				// in the OfficeInfo branch below.
				if(Internal.GetIds() == null || Internal.GetIsNeedUpdateOfficerData()){
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null));
					UtilAPI.setIsTimeoutRetip(false);
					UtilAPI.setIsTip(false);
					CpInternal.ReqOfficerList();
				}else{
					//Main界面
					initMain();
					status = STATUS_MAIN;				
				}
			}
			else if(result == 0){
				return 0;
			}
		}
		//主界面
		else if(status == STATUS_MAIN){
			int result = runMain();
			if(result == 0){
				return 0;
			}
			else if(result == 1){
				// Leaves the page through PageMain when runMain reports 1.
				PageMain.invokeReturn();
			}
		}
		//联网数据请求
		else if(status == STATUS_OfficeInfo){
			// The officer-list wait returns 0 from run for as long as runComTip gives 0 or more.
			int result = UtilAPI.runComTip();
			if(result >= 0){
				return 0;
			}
			//本次信息刷新数据
			if(CpInternal.RespOfficerListTime_pre > 0 && CpInternal.ReqOfficerList_result == 0){
				//Main界面
				initMain();
				// A reply time above 0 marks that the officer list reply arrived; result 0 opens
				// the main screen, any other result shows the reply text and stays in this status.
				status = STATUS_MAIN;
			}else if(CpInternal.RespOfficerListTime_pre > 0){
				UtilAPI.initColorArrayFontTip(CpInternal.ReqOfficerList_resultInfo, 1);
				return 0;
			}
		}
		return -1;
	}

	/**
	 * Mirrors run's status dispatch. The MAIN branch reads the layout arrays built by initMain,
	 * which run always calls before it sets STATUS_MAIN.
	 */
	public static void draw() {
		//刷新数据
		if(status == STATUS_REFRESHIFO){
			drawRefreshInfo();
		}
		else if(status == STATUS_MAIN){
			drawMain();
		}
		// 联网数据
		else if(status == STATUS_OfficeInfo){
			UtilAPI.drawComTip();
		}
	}
	
	/*----------------- 刷新数据 ------------*/

	private static void initRefreshInfo() {
		//联网提示
		UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null));
		// The retry-on-timeout and extra tip flags are switched off before the request; the same
		// three calls precede the other requests in this file, except the background refresh sent
		// from runMain.
		UtilAPI.setIsTimeoutRetip(false);
		UtilAPI.setIsTip(false);
		//发送请求
		CpGongbu.reqGongbuInfo();
	}

	/**
	 * Polls the department request: while runComTip gives 0 or more it returns 0; after that a
	 * reply time above 0 with result 0 yields 10, and any other result shows its text and yields
	 * 0. Before any reply it returns -1.
	 */
	private static int runRefreshInfo() {
		int result = UtilAPI.runComTip();
		if(result  >= 0 ) return 0;
		// A reply time above 0 is how every request in this file detects that its answer has
		// arrived.
		if(CpGongbu.respGongbuInfoTime_pre > 0){
			if(CpGongbu.respGongbuInfoResult == 0 ){
				return 10;
			}else{
				//联网结束
				UtilAPI.initColorArrayFontTip(CpGongbu.respGongbuInfoResultInfo, 1);
				return 0;
			}
		}
		return -1;
	}

	private static void drawRefreshInfo() {
		UtilAPI.drawComTip();
	}
	
	/*----------------- 初始化 ------------*/

	private static void resetHouseInfo(){
		//管理者
		String superName = Internal.GetName(Internal.GetInternalLeaderId(InternalScript.DEPARTMENT_WORK));
		// The leader name is only overwritten when Internal finds one, so a name loaded earlier
		// survives a null lookup and drawMain falls back to the not-appointed text only when no
		// name was ever set.
		if(superName != null){
			main_departmentManager = superName;
		}
		//部等级
		main_departmentLevel = Internal.GetInternalLevel(InternalScript.DEPARTMENT_WORK);
		// The level-up time is scaled by 1000 into milliseconds; drawMain subtracts
		// PageMain.getCurTime from it, so it is treated as an end time on that clock, e.g.
		// 1,700,000 becomes 1,700,000,000.
		main_departmentLevelUpTime = Internal.GetInternalLevelUpTime(InternalScript.DEPARTMENT_WORK) * 1000;
		//府邸等级
		main_houseLevels = Gongbu.houseLevels;
		//解锁等级
		main_house_unlockLevels = Gongbu.house_unlockLevels;
		//用户信息
		main_house_userTypes = Gongbu.house_userTypes;
		// These lines copy array references, not contents; later writes through main_houseLevels
		// or Gongbu.houseLevels land in the same array as long as Gongbu keeps it.
		main_house_userIds = Gongbu.house_userIds;
		main_house_userNames = Gongbu.house_userNames;
		//建造时间
		main_house_buildTimes = Gongbu.house_buildTimes;
		//维修时间
		main_house_RemainTime = Gongbu.house_RemainTM;
		//府邸类型
		main_houseTypes = Gongbu.house_type;
		//精良品级
		isHightQualityLeader = Internal.GetIsHightLeader(InternalScript.DEPARTMENT_WORK);
	}
	
	/**
	 * Builds the main layout from UIHandler's background rect: a content box, a 110-high info
	 * strip with the level-up and appoint buttons, a house box filling the rest, and rule/return
	 * buttons under the content box. It then reloads house data, lays the houses out in a grid
	 * sized to the house box, and registers the scrollable panel that supplies the grid's vertical
	 * offset.
	 */
	private static void initMain() {
		//主界面状态
		mainStatus = MAINSTATUS_MAIN;
		//主背景
		main_bakPos = UIHandler.NewUIMainBak();
		//按钮状态
		main_selectIdx = -1;
		//内容背景
		main_box_pos = new short[] { 
				(short)(main_bakPos[0] + 25), 
				(short)(main_bakPos[1] + UIHandler.MainBak_DrawSY_None + 10), 
				(short)(main_bakPos[2] - 50), 
				(short)(main_bakPos[3] - UIHandler.MainBak_DrawSY_None - 80) 
		};
		//部信息盒
		int rectX = main_box_pos[0] + 10;
		// The info strip is inset 10 from the content box on each side and has a fixed height of
		// 110, which the appoint button placement below also assumes.
		int rectY = main_box_pos[1] + 10;
		int rectW = main_box_pos[2] - 20;
		int rectH = 110;
		main_box1_pos = new short[]{ (short)rectX, (short)rectY, (short)rectW, (short)rectH };
		//府邸盒子
		rectY = rectY + rectH + 2;
		rectW = rectW - 20;
		rectH = main_box_pos[3] - rectH - 20;
		main_box2_pos = new short[]{ (short)rectX, (short)rectY, (short)rectW, (short)rectH };
		//升级按钮
		int buttonSize  = 18;
		//升级
		int bw = UtilAPI.getButtonWidth(buttonSize );
		// The level-up button sits 320 right of the strip's left edge and 15 below its top.
		int bh = UtilAPI.getButtonHeight(buttonSize);
		main_levelUpButton = new short[]{ 
				(short)(rectX + 320), 
				(short)(main_box1_pos[1] + 15), 
				(short)bw, (short)bh, (short)buttonSize
		};
		//任命
		buttonSize  = 18;
		bw = UtilAPI.getButtonWidth(buttonSize);
		bh = UtilAPI.getButtonHeight(buttonSize);
		// The appoint button shares the level-up button's x and is bottom-aligned in the 110-high
		// strip with the same 15 margin: y = strip top + 110 - 15 - button height.
		main_appointButton = new short[]{ 
				(short)(rectX + 320), 
				(short)(main_box1_pos[1]  + (110 - 15 - bh)), 
				(short)bw, (short)bh, (short)buttonSize
		};
		//规则
		buttonSize  = 40;
		bw = UtilAPI.getButtonWidth(buttonSize);
		bh = UtilAPI.getButtonHeight(buttonSize);
		// Rule and return buttons share one row 12 below the content box, 10 in from its left and
		// right edges.
		main_ruleButton = new short[]{ 
				(short)(main_box_pos[0] + 10), 
				(short)(main_box_pos[1] + main_box_pos[3] + 12), 
				(short)bw, (short)bh, (short)buttonSize
		};
		//返回
		buttonSize  = 40;
		bw = UtilAPI.getButtonWidth(buttonSize);
		bh = UtilAPI.getButtonHeight(buttonSize);
		// The return button's x subtracts its own width so its right edge sits 10 inside the
		// content box.
		main_returnButton = new short[]{ 
				(short)(main_box_pos[0] + main_box_pos[2] - bw - 10), 
				(short)(main_box_pos[1] + main_box_pos[3] + 12), 
				(short)bw, (short)bh, (short)buttonSize
		};
		//府邸信息
		resetHouseInfo();
		//各府邸位置
		int poss = main_houseLevels.length;
		// The house count comes from the level array; every other per-house array is read with the
		// same index while drawing, so all of them must be at least this long.
		main_housePoss = new short[poss][];
		rectW = 200;
		rectH = 102;
		// Cells start at 200x102 with 2-pixel gaps. The column count is how many 202-wide steps
		// fit after one leading gap, and the leftover width is shared across columns, e.g. width
		// 600 gives (600-2)/202 = 2 columns and 200 + (600-400-6)/2 = 297 wide cells. The house
		// box must be at least 202 wide because the column count is used as a divisor.
		int splitW = 2;
		//府邸列数
		int col = (main_box2_pos[2] - splitW) / (rectW +  splitW);
		//剩余宽度平分到每列
		rectW = rectW + (main_box2_pos[2] - col * rectW - (col + 1) * splitW) / col;
		// Rows are the ceiling of houses over columns with a floor of one, e.g. 5 houses in 2
		// columns give 2 rows plus 1 for the remainder, 3 rows.
		int row = poss / col;
		if(poss % col != 0){
			row += 1;
		}
		if(row == 0){
			row = 1;
		}
		//剩余高度平分到每行
		if((rectH + splitW) * row + splitW < main_box2_pos[3]){
			// When the rows fit with room to spare the spare height is shared out, e.g. box height
			// 400 and 3 rows: used (102+2)*3+2 = 314, so each cell grows by 86/3 = 28 to 130.
			rectH += (main_box2_pos[3] - ((rectH + splitW) * row + splitW)) / row;
		}
		// startX centres the grid horizontally; after the width share-out only the integer
		// remainder is left, e.g. 600-594-6 = 0 in the example, so the grid starts 2 in from the
		// box edge.
		int startX = main_box2_pos[0] + (main_box2_pos[2] - col * rectW - (col + 1) * splitW) / 2 + splitW;
		int startY = main_box2_pos[1] + splitW;
		// Recomputed with the grown height, so only the remainder of the earlier division is
		// centred: in the example 400-398 = 2, giving a start 1+2 = 3 below the box top.
		if((rectH + splitW) * row + splitW < main_box2_pos[3]){
			startY = main_box2_pos[1] + (main_box2_pos[3] - ((rectH + splitW) * row + splitW)) / 2 + splitW;				
		}
		// Cells fill row by row; the break skips the empty cells of a partly filled last row.
		for(int r = 0; r < row; r++){
			for(int c = 0; c < col; c++){
				int i = r * col + c;				
				if(i >= poss) break;
				main_housePoss[i] = new short[]{
						(short)(startX + (rectW + splitW) * c), (short)(startY + (rectH + splitW) * r), (short)rectW, (short)rectH
				};
			}
		}
		// The scrollable content height is rows times (cell height + gap), e.g. 3*132 = 396 in the
		// example.
		main_houseRectH = (rectH + splitW) * row;
		// One flag per house for the build-finished animation, cleared whenever initMain rebuilds
		// the layout.
		main_houseLevelUpSprite = new boolean[poss];
		
		// The panel is destroyed before creation so re-entering the screen replaces any panel left
		// under the same name; its view is the house box and its content height the grid height,
		// and runMain turns its scroll value into main_houseOffy.
		String box_name = "houseInfoPanel";
		InfoPanel.destroy(box_name);
		rectX = main_box2_pos[0];
		rectY = main_box2_pos[1];
		rectW = main_box2_pos[2];
		rectH = main_box2_pos[3];
		InfoPanel.newInfoPanel(box_name, new short[]{ (short)rectX, (short)rectY, (short)rectW, (short)rectH });
		InfoPanel.setSize(box_name, rectW, main_houseRectH);
	}
	
	/**
	 * Per-frame logic of the main screen. It first applies a pending background refresh and checks
	 * every house's build timer regardless of mainStatus, then either handles the main screen's
	 * own input or runs the open dialog until it reports it is finished. It returns 0 when the
	 * return button is completed and -1 otherwise.
	 */
	private static int runMain() {
		short[] pos = null;
		// A refresh sent from the timer check below is applied only when a successful reply has
		// arrived; if the house info dialog is open it is rebuilt from the new data so its owner,
		// timers and type match, while it keeps its own houseInfo_level.
		if(isUpdateInfo){
			if(CpGongbu.respGongbuInfoTime_pre > 0 && CpGongbu.respGongbuInfoResult == 0){
				isUpdateInfo = false;
				//刷新数据
				resetHouseInfo();
				if(mainStatus == MAINSTATUS_HOUSE){
					//刷新府邸信息界面
					byte userType = main_house_userTypes[houseInfo_index];
					long houseUserId = main_house_userIds[houseInfo_index];
					String houseUserName = main_house_userNames[houseInfo_index];
					long houseBuildTime = main_house_buildTimes[houseInfo_index];
					long houseRemainTime = main_house_RemainTime[houseInfo_index];
					byte houseType = main_houseTypes[houseInfo_index];
					
					initHouseInfo(houseInfo_index, houseInfo_level, userType, houseUserId, houseUserName, houseBuildTime, houseRemainTime, houseType);
				}
			}
		}
		long curTime = PageMain.getCurTime();
		//检测府邸建造时间
		long[] buildTimes = Gongbu.house_buildTimes;
		if(buildTimes != null){
			for (int i = 0; i < buildTimes.length; i++) {
				//正在建造或升级
				long buildTime = buildTimes[i];
				// A timer counts as finished one second after its end time: e.g. end 10,000 and
				// now 11,001 gives 10,000-11,001+1000 = -1, below 0. A value of 0 means no build
				// is running, so clearing both arrays makes each completion fire once.
				if(buildTime > 0 && (buildTime - curTime + 1000) < 0){
					buildTimes[i] = 0;
					main_house_buildTimes[i] = 0;
					//升级
					if(main_houseTypes[i] == 1){
						//等级+1
						byte newLevel = (byte)(main_houseLevels[i] + 1);
						// Type 1 marks an existing house being upgraded, so its level rises by one
						// locally in both arrays without waiting for the reply.
						main_houseLevels[i] = newLevel;
						Gongbu.houseLevels[i] = newLevel;
					}
					//建造完成，类型改为府邸
					else{
						// Any other type was a first build; setting it to 1 turns it into a normal
						// house, and the refresh below brings the server's view back in.
						Gongbu.house_type[i] = 1;
					}
					//请求数据
					if(!isUpdateInfo){
						// One refresh serves every timer that finishes before its reply arrives,
						// because isUpdateInfo blocks further sends.
						CpGongbu.reqGongbuInfo();
						isUpdateInfo = true;
					}
					//建造成功动画
					main_houseLevelUpSprite[i] = true;
					// The sprite name carries the house index so each cell owns its own animation;
					// drawMain moves, runs and draws it and clears the flag when it stops.
					String name = new StringBuffer().append("houseLevelUpSprite_").append(i).toString();
					BaseRes.newSprite(name, 5123, 0, 0);
					BaseRes.playSprite(name, 0, 0);
						
				}
			}
		}
		if(mainStatus == MAINSTATUS_MAIN){			
			//关闭按钮
			if(valneRen.gameHD.UtilAPI.runCloseButton() == 0){
				// The close button comes from the gameHD UtilAPI class rather than the imported
				// UtilAPI, and leaves the page at once.
				PageMain.invokeReturn();
			}
			//联网提示
			if(UtilAPI.isHaveTip()){
				// While any tip is showing it receives the frame's input and the rest of the
				// main-screen logic is skipped.
				UtilAPI.runComTip();
				return -1;
			}
			//按钮点击
			int result = UtilAPI.runButtonSelect();
			//初次
			if(result == 0){
				// Result 0 from runButtonSelect is the idle case, in which a new hit is looked for
				// and initButtonSelect starts a selection; main_selectIdx is 0 for nothing, 1 to 4
				// for the four buttons and 10 plus the index for a house.
				main_selectIdx = 0;
				//升级
				if(BaseInput.isPointerAction(1, main_levelUpButton[0], main_levelUpButton[1], main_levelUpButton[2], main_levelUpButton[3])){
					// Each button records its rect with initButtonSelect so the select cycle can
					// follow it until release.
					UtilAPI.initButtonSelect(main_levelUpButton[0], main_levelUpButton[1], main_levelUpButton[2], main_levelUpButton[3]);
					main_selectIdx = 1;
				}
				//任命
				else if(BaseInput.isPointerAction(1, main_appointButton[0], main_appointButton[1], main_appointButton[2], main_appointButton[3])){
					UtilAPI.initButtonSelect(main_appointButton[0], main_appointButton[1], main_appointButton[2], main_appointButton[3]);
					main_selectIdx = 2;
				}
				//规则
				else if(BaseInput.isPointerAction(1, main_ruleButton[0], main_ruleButton[1], main_ruleButton[2], main_ruleButton[3])){
					UtilAPI.initButtonSelect(main_ruleButton[0], main_ruleButton[1], main_ruleButton[2], main_ruleButton[3]);
					main_selectIdx = 3;
				}
				//返回
				else if(BaseInput.isPointerAction(1, main_returnButton[0], main_returnButton[1], main_returnButton[2], main_returnButton[3])){
					UtilAPI.initButtonSelect(main_returnButton[0], main_returnButton[1], main_returnButton[2], main_returnButton[3]);
					main_selectIdx = 4;
				}
				else if(main_housePoss != null){									
					// A negative x is treated as the pointer having been released; houses are
					// hit-tested against the recorded press start with a 5x5 box, so a press that
					// turned into a drag selects nothing.
					int x = BaseInput.getPointX();
					int y = BaseInput.getPointY();
					//以起始点为基础点判断
					if(main_houseStartPointX >= 0){
						// Cells are shifted by the scroll offset, the same shift drawMain applies.
						// The code treats any inField result other than 1 as a hit, selecting that
						// house at once.
						int poss = main_housePoss.length;
						for(int i = 0; i < poss; i++){
							pos = main_housePoss[i];
							int pointX = pos[0];
							int pointY = pos[1] + main_houseOffy;
							int pointW = pos[2];
							int pointH = pos[3];
							//起始点与府邸区域检测
							if(BaseUtil.inField(main_houseStartPointX, main_houseStartPointY, 5, 5, pointX, pointY, pointW, pointH) != 1){
								//选中府邸
								main_selectIdx = i + 10;
								//已抬起
								if(x < 0){
									//临时点与府邸区域检测
									if(BaseUtil.inField(main_houseTempPointX, main_houseTempPointY, 5, 5, pointX, pointY, pointW, pointH) != 1){
										// On release the house action runs only if the last
										// tracked point is still on the same house; forcing result
										// to 2 makes it run in the action block below this frame.
										result = 2;
									}
								}						
								// Only the first house that matches is selected.
								break;
							}
						}
					}
					//滑动
					pos = main_box2_pos;
					// Scrolling and press tracking use the whole house box, not single cells.
					int pointX = pos[0];
					int pointY = pos[1];
					int pointW = pos[2];
					int pointH = pos[3];
					//滑动起始点
					if(main_houseTempPointX < 0 &&
							(BaseInput.isPointerAction(1, pointX, pointY, pointW, pointH)
								||
								BaseInput.isPointerAction(8, pointX, pointY, pointW, pointH)
								)
							){
						//设置起始点
						main_houseStartPointX = x;
						// A press is recorded only when none is being tracked and the pointer acts
						// on the house box with action code 1 or 8.
						main_houseStartPointY = y;
						//临时点
						main_houseTempPointX = x;
						main_houseTempPointY = y;	
					}
					//拖动，更新
					if(BaseInput.isPointerAction(8, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH())
							&& main_houseTempPointX >= 0
							){
						//更新临时点
						main_houseTempPointX = x;
						// Action 8 anywhere on screen updates the tracked point, so tracking
						// continues after the pointer leaves the box.
						main_houseTempPointY = y;
						//移动超过范围，不再视为点击
						if(
								BaseMath.abs(main_houseTempPointX - main_houseStartPointX) > 5
								|| BaseMath.abs(main_houseTempPointY - main_houseStartPointY) > 5
								){
							// Moving more than 5 pixels on either axis cancels the tap, e.g. start
							// (100,100) then (104,107): 7 on y exceeds 5, so the start point goes
							// back to -1.
							main_houseStartPointX = -1;
							main_houseStartPointY = -1;							
						}
					}
					//结束
					if(x < 0){
						// On release every tracking point returns to -1; this comes after the
						// house check above, which has already used them this frame.
						main_houseStartPointX = -1;
						main_houseStartPointY = -1;
						main_houseTempPointX = -1;
						main_houseTempPointY = -1;
					}
					//更新信息盒
					String  box_name = "houseInfoPanel";
					// The panel owns scrolling; the value at index 5 of its position info is
					// negated into the offset used for drawing and hit-testing houses.
					InfoPanel.run(box_name, 3);
					//修改偏移量
					short[] position = InfoPanel.getPosInfo(box_name);
					main_houseOffy = -position[5];
				}
			}
			// Result 2 runs the action of the button or house recorded by main_selectIdx.
			if(result == 2){
				//部升级
				if(main_selectIdx == 1){
					// Each dialog is set up by its init call before mainStatus changes, so its
					// first run already has its layout and data.
					InternalCommon.InitInternalLevelUp(InternalScript.DEPARTMENT_WORK);
					mainStatus = MAINSTATUS_LEVELUP;
				}
				//部任命
				else if(main_selectIdx == 2){
					InternalCommon.InitInternalAppoint(InternalScript.DEPARTMENT_WORK);
					mainStatus = MAINSTATUS_APPOINT;								
				}
				//部规则
				else if(main_selectIdx == 3){
					InternalCommon.initRule(26);
					mainStatus = MAINSTATUS_RULE;
				}
				//返回
				else if(main_selectIdx == 4){
					// Returning 0 from runMain makes run return 0 as well.
					return 0;
				}
				//点击府邸
				else if(main_selectIdx >= 10){
					int index = main_selectIdx - 10;
					// Locked houses only show a tip with the unlock level; unlocked ones with a
					// level open the info dialog, and a level-0 house opens the build dialog only
					// when no build timer is set, so tapping a house that is mid-build does
					// nothing.
					byte unlockLevel = main_house_unlockLevels[index];
					//未解锁
					if(unlockLevel > main_departmentLevel){
						//未解锁，提示
						String levelNeed_tip = SentenceExtraction.getSentenceByTitle(2999, "re_工部府邸解锁提示", 
								new String[][]{{"等级", new StringBuffer().append(unlockLevel).append("").toString()}});
						// The unlock level is substituted into the sentence before the tip is
						// shown.
						UtilAPI.initColorArrayFontTip(levelNeed_tip, 1);
					}
					//已建造或正在建造或可建造
					else{
						//府邸等级
						byte houseLevel = main_houseLevels[index];
						//已建造或正在建造升级
						if(houseLevel > 0){
							byte userType = main_house_userTypes[index];
							long houseUserId = main_house_userIds[index];
							String houseUserName = main_house_userNames[index];
							long houseBuildTime = main_house_buildTimes[index];
							long houseRemainTime = main_house_RemainTime[index];
							byte houseType = main_houseTypes[index];
							// The info dialog receives a snapshot of the house's values from the
							// shared arrays at this moment.
							initHouseInfo(index, houseLevel, userType, houseUserId, houseUserName, houseBuildTime,houseRemainTime, houseType);
							mainStatus = MAINSTATUS_HOUSE;
						}
						//不在建造
						else if(main_house_buildTimes[index] == 0){
							// Level 0 tells the build dialog that this is a new house that will
							// reach level 1.
							initHouseLevelUp(index, 0);
							mainStatus = MAINSTATUS_HOUSE_BUILD;
						}
						
					}

				}
			}
		}
		//部升级
		else if(mainStatus == MAINSTATUS_LEVELUP){			
			// RunInternalLevelUp returning 0 or 1 ends the dialog; the level and level-up time are
			// reread from Internal in both cases, with the time again scaled to milliseconds.
			int result = InternalCommon.RunInternalLevelUp();
			if(result == 0 || result == 1){
				short departmentLevel = Internal.GetInternalLevel(InternalScript.DEPARTMENT_WORK);
				long departmentLevupTime = Internal.GetInternalLevelUpTime(InternalScript.DEPARTMENT_WORK);
				// The previous level is kept to find houses that the new level unlocks.
				int old = main_departmentLevel;
				//部等级
				main_departmentLevel = departmentLevel;
				//升级剩余时间
				main_departmentLevelUpTime = departmentLevupTime * 1000;
				//初始化解锁时间
				if(main_house_unlockTimes == null){
					//解锁时间
					main_house_unlockTimes = new long[main_house_unlockLevels.length];
				}
				//新解锁得府邸
				if(old != 0 && main_departmentLevel > old){
					// Houses whose unlock level lies above the old level and at or below the new
					// one get the current time for drawMain's blink, e.g. old 3 and new 5 mark
					// houses needing 4 or 5. An old level of 0 marks none; the unlock time array
					// is created on the first finished dialog and kept across visits.
					for(int i = 0; i < main_house_unlockLevels.length; i++){
						// After marking, result 0 returns with resetHouseInfo only, while result 1
						// rebuilds the whole layout through initMain, which reloads the data as
						// well.
						byte unlockLevel = main_house_unlockLevels[i];
						//上次级别小，本次级别大于等于
						if(old < unlockLevel && main_departmentLevel >= unlockLevel){
							//保存当前时间用作动画
							main_house_unlockTimes[i] = curTime;
						}
					}
				}
				//界面返回
				if(result == 0){
					//刷新数据
					resetHouseInfo();
					//返回Main界面
					mainStatus = MAINSTATUS_MAIN;						
				}else{
					//初始化Main界面，一定更新全部信息
					initMain();
					//返回Main界面
					mainStatus = MAINSTATUS_MAIN;
				}
			}					
		}
		//部Appoint
		else if(mainStatus == MAINSTATUS_APPOINT){
			// A result of 0 ends the appointment dialog; the leader name is read again before the
			// general reload so the strip shows the new appointee.
			int result = InternalCommon.RunInternalAppoint();
			if(result == 0){
				//刷新管理者
				String superName = Internal.GetName(Internal.GetInternalLeaderId(InternalScript.DEPARTMENT_WORK));
				if(superName != null){
					main_departmentManager = superName;
				}
				//刷新数据
				resetHouseInfo();
				//返回Main界面
				mainStatus = MAINSTATUS_MAIN;		
			}
		}
		//部规则
		else if(mainStatus == MAINSTATUS_RULE){
			// The rules dialog only needs to close; no data changes.
			int result = InternalCommon.runRule();
			if(result == 0){
				//返回Main界面
				mainStatus = MAINSTATUS_MAIN;
			}
		}
		//府邸信息
		else if(mainStatus == MAINSTATUS_HOUSE){
			// Returning from the house info dialog reloads the shared arrays so the grid reflects
			// any upgrade, reward or repair done there.
			int result = runHouseInfo();
			if(result == 0){
				//刷新数据
				resetHouseInfo();
				//返回Main界面
				mainStatus = MAINSTATUS_MAIN;
			}
		}
		//府邸建造
		else if(mainStatus == MAINSTATUS_HOUSE_BUILD){
			// Returning from the build dialog reloads data so the new build timer appears in the
			// grid.
			int result = runHouseLevelUp();
			if(result == 0){
				//刷新数据
				resetHouseInfo();
				//返回Main界面
				mainStatus = MAINSTATUS_MAIN;
			}
		}
		
		return -1;
	}

	/**
	 * Draws the main screen each frame in layers: background, info strip with level and countdown,
	 * leader and salary rows, the clipped house grid with its scroll bar, the bottom buttons, and
	 * last the open dialog so it covers everything else.
	 */
	private static void drawMain() {
		int fontH = UIHandler.FontH;
		long curTime = PageMain.getCurTime();		
		//背景
		valneRen.gameHD.UtilAPI.drawCommonBak(main_bakPos[0], main_bakPos[1], main_bakPos[2], main_bakPos[3], 
				12415);
		//内容背景
		UIHandler.drawSecondComBak(main_box_pos[0], main_box_pos[1], main_box_pos[2], main_box_pos[3]);
		//部信息
		int rectX = main_box1_pos[0];
		int rectY = main_box1_pos[1];
		int rectW = main_box1_pos[2];
		int rectH = main_box1_pos[3];
		UtilAPI.drawBox(5, rectX, rectY, rectW, rectH);
		//icon
		short icon = 12338;
		int iconW = BaseRes.getResWidth(icon, 0);
		int iconH = BaseRes.getResHeight(icon, 0);
		rectW = 160;
		rectH = 80;
		rectX = rectX + 20;
		// The icon frame is 160x80, 20 in from the strip's left and centred vertically: (110-80)/2
		// = 15 below the strip top.
		rectY = rectY + (main_box1_pos[3] - rectH) / 2;
		//边框
		UtilAPI.drawBox(25, rectX - 2, rectY - 2, rectW + 4, rectH + 2 + 2);
		//图片
		BaseRes.drawPng(icon, rectX, rectY, 0);
		//升级按钮
		rectX = main_levelUpButton[0];
		rectY = main_levelUpButton[1];
		rectW = main_levelUpButton[2];
		rectH = main_levelUpButton[3];
		short buttonIcon = 2573;
		//升级剩余时间
		if(main_departmentLevelUpTime > 0){
			// While the department level-up is running its remaining time is drawn right of the
			// button and the button switches to the other icon; once the time passes the normal
			// icon returns.
			long time = main_departmentLevelUpTime - curTime;
			if(time > 0){
				//时间
				byte numSize = 6;
				int nH = UtilAPI.getNumH(numSize);
				// The millisecond difference is divided by 1000 so drawTime receives seconds.
				UtilAPI.drawTime(time / 1000, numSize, rectX + rectW + 10, rectY + (rectH - nH) / 2);
				buttonIcon = 2618;
			}
		}
		//按钮
		UtilAPI.drawButton(rectX, rectY, main_levelUpButton[4], rectW, buttonIcon, main_selectIdx == 1);
		//等级
		String text = SentenceExtraction.getSentenceByTitle(223, "di_等级", null);
		int strW = BasePaint.getStringWidth(text);
		//背景框
		int boxW = 80;
		int boxH = 24;
		// The level box sits 10 left of the button with its caption right-aligned 5 further left,
		// both centred on the button's height.
		int boxX = rectX - 10 - boxW;
		int boxY = rectY + (rectH - boxH) / 2;
		UtilAPI.drawStokeText(text, boxX - 5 - strW, rectY + (rectH - fontH) / 2, 0xcc9900, 0x0, 0);
		//边框
		UtilAPI.drawBox(7, boxX, boxY, boxW, boxH);
		//等级
		text = new StringBuffer().append(main_departmentLevel)
				.append(SentenceExtraction.getSentenceByTitle(1586, "di_级", null)).toString();
		//字符宽度
		int width = BasePaint.getStringWidth(text); 
		BasePaint.setColor(0xcccccc);
		BasePaint.drawString(text, boxX + (boxW - width) / 2, boxY + (boxH - fontH) / 2, 0);
			
		//任命按钮
		rectX = main_appointButton[0];
		rectY = main_appointButton[1];
		rectW = main_appointButton[2];
		rectH = main_appointButton[3];
		 buttonIcon = 12288;
		//按钮
		UtilAPI.drawButton(rectX, rectY, main_appointButton[4], rectW, buttonIcon, main_selectIdx == 2);
		//精良
		if(isHightQualityLeader){
			int rectX_temp = rectX;
			int rectY_temp = rectY;

			int resId = 10691;
			int resW = BaseRes.getResWidth(resId, 0);
			int resH = BaseRes.getResHeight(resId, 0);
			// The badge is centred on the appoint button's top-right corner, then moved 1 left and
			// 3 down.
			BaseRes.drawPng(resId, rectX_temp + rectW - (resW / 2) - 1, rectY_temp - (resH / 2) + 3, 0);
		}

		//郎中	
		text = SentenceExtraction.getSentenceByTitle(2889, "di_郎中", null);
		strW = BasePaint.getStringWidth(text);
		//背景框
		boxW = 80;
		boxH = 24;
		// The leader row repeats the level row's layout, keyed to the appoint button.
		boxX = rectX - 10 - boxW;
		boxY = rectY + (rectH - boxH) / 2;
		UtilAPI.drawStokeText(text, boxX - 5 - strW, rectY + (rectH - fontH) / 2, 0xcc9900, 0x0, 0);

		UtilAPI.drawBox(7, boxX, boxY, boxW, boxH);
		//管理者名字
		text = main_departmentManager;
		// A null or empty leader name shows the not-appointed text instead.
		if(text == null || text.equals("")){
			text = SentenceExtraction.getSentenceByTitle(2890,"di_未任命", null);
		}
		//字符宽度
		width = BasePaint.getStringWidth(text); 
		BasePaint.setColor(0xcccccc);
		BasePaint.drawString(text, boxX + (boxW - width) / 2, boxY + (boxH - fontH) / 2, 0);

		//六部俸禄
		text = SentenceExtraction.getSentenceByTitle(2891, "di_六部俸禄", null);
		strW = BasePaint.getStringWidth(text);
		//背景框
		boxW = 80;
		boxH = 24;
		// The salary box sits 140 right of the appoint button's x, with its caption right-aligned
		// 5 to its left.
		boxX = rectX + 140;
		boxY = rectY + (rectH - boxH) / 2;
		UtilAPI.drawStokeText(text, boxX - 5 - strW, boxY + (boxH - fontH) / 2, 0xcc9900, 0x0, 0);

		UtilAPI.drawBox(7, boxX, boxY, boxW, boxH);
		//俸禄
		text = new StringBuffer().append(Internal.GetInternalSalary()).
				append(SentenceExtraction.getSentenceByTitle(2892, "di_俸禄_株", null)).toString();
		//字符宽度
		width = BasePaint.getStringWidth(text); 
		BasePaint.setColor(0xcccccc);
		BasePaint.drawString(text, boxX + (boxW - width) / 2, boxY + (boxH - fontH) / 2, 0);
		
		//府邸
		rectX = main_box2_pos[0];
		rectY = main_box2_pos[1];
		rectW = main_box2_pos[2];
		rectH = main_box2_pos[3];
		UtilAPI.drawBox(5, rectX, rectY, rectW, rectH);
		short[] pos = null;
		// The grid is drawn only when there are houses; drawing is clipped to the house box so
		// scrolled cells are cut at its edges, and the saved clip is restored after the loop.
		if(main_housePoss != null && main_housePoss.length > 0){
			String wen = new StringBuffer().append("[")
					.append(SentenceExtraction.getSentenceByTitle(3000, "di_文", null)).append("]").toString();
			String jiang = new StringBuffer().append("[")
					.append(SentenceExtraction.getSentenceByTitle(3001, "di_将", null)).append("]").toString();
			String WXZ = SentenceExtraction.getSentenceByTitle(3002, "di_未修缮", null);
			//府邸
			short houseIcon = 12356;
			//府邸图标宽高
			int levelIconW = BaseRes.getResWidth(houseIcon, 0);
			int levelIconH = BaseRes.getResHeight(houseIcon, 0);
			//建造锁定
			short icon_houseLock = 10519;
			int poss = main_housePoss.length;
			int[] clip_temp = BasePaint.getClip();
			BasePaint.setClip(rectX, rectY, rectW, rectH);
			for(int i = 0; i < poss; i++){
				pos = main_housePoss[i];
				int pointX = pos[0];
				// The cell y is shifted by the scroll offset, the same shift runMain uses for
				// hit-testing.
				int pointY = pos[1] + main_houseOffy;
				int pointW = pos[2];
				int pointH = pos[3];
				//底边
				UtilAPI.drawBox(5, pointX, pointY, pointW, pointH);						
				//府邸级别，建造或升级时间
				byte houseLevel = main_houseLevels[i];
				long buildTime = main_house_buildTimes[i];
				//府邸坐标
				int houseX = pointX + (pointW - levelIconW) / 2;
				int houseY = pointY + (pointH - levelIconH) / 2;
				//府邸底图
				BaseRes.drawPng(houseIcon, houseX, houseY, 0);	
				// The selected house draws its frame and base image a second time over the first.
				if(main_selectIdx >= 10 && (main_selectIdx - 10) == i){
					UtilAPI.drawBox(5, pointX, pointY, pointW, pointH);
					BaseRes.drawPng(houseIcon, houseX, houseY, 0);	
				}
				//未解锁
				byte unlockLevel = main_house_unlockLevels[i];
				// Locked: the lock icon and the unlock level in a 20x16 badge near the bottom of
				// the house image.
				if(unlockLevel > main_departmentLevel){
					BaseRes.drawPng(icon_houseLock, houseX + 37, houseY + 7, 0);
					int nX = houseX + 40;
					int nY = houseY + levelIconH - 16 / 2;
					UtilAPI.drawBox(11, nX, nY, 20, 16);
					byte size_num = 6;
					int w_num = UtilAPI.getNumW(size_num, unlockLevel);
					int h_num = UtilAPI.getNumH(size_num); 
					UtilAPI.drawNum(size_num, unlockLevel, -1, nX + (20 - w_num) / 2, nY + (16 - h_num) / 2, true);
				}
				//已建造
				else if(houseLevel > 0 || ((houseLevel == 0) && buildTime > 0)){
					//用户类型
					byte userType = main_house_userTypes[i];
					//府邸图标
					int l = HouseScript.HOUSE.length;
					// Reached when the house has a level, or has level 0 with a build timer, i.e.
					// its first build is running. The icon follows the level: level 0 uses the
					// first entry, levels beyond the table use the last, otherwise level-1, e.g.
					// with 5 entries level 7 uses index 4.
					short houseLevelIcon = -1;
					if(houseLevel == 0){
						houseLevelIcon = HouseScript.HOUSE[0];
					}
					else if(houseLevel > l){
						houseLevelIcon = HouseScript.HOUSE[l - 1];
					}
					else{
						houseLevelIcon = HouseScript.HOUSE[houseLevel - 1];
					}
					int houseIconW = BaseRes.getResWidth(houseLevelIcon, 0);
					int houseIconH = BaseRes.getResHeight(houseLevelIcon, 0);
					int iconX = pointX + (pointW - houseIconW) / 2;
					int iconY = pointY + (pointH - houseIconH) / 2;
					BaseRes.drawPng(houseLevelIcon, iconX, iconY, 0);
					//赏赐信息
					long userId = main_house_userIds[i];
					String userText = SentenceExtraction.getSentenceByTitle(3004, "di_未赏赐", null);
					int color = 0x808080;
					boolean isBuilding = false;
					// An assigned owner (id above 0) wins over the building label, which needs an
					// end time not yet passed and type 0; otherwise the grey unrewarded text
					// stays.
					if(userId > 0){
						userText = new StringBuffer().append(userType == 0 ? wen : jiang).append(main_house_userNames[i]).toString();
						color = 0xffffff;
					}
					//建造中
					else if((buildTime - curTime) >= 0 && main_houseTypes[i] == 0){
						userText = SentenceExtraction.getSentenceByTitle(3006, "di_建造中", null);
						color = 0xffffff;
						isBuilding = true;
					}
					// 名字位置
					int textX = pointX + (pointW - (pointW - 4)) / 2;
					int textY = pointY + pointH - (fontH + 4) - 2;
					UtilAPI.drawBox(19, textX, textY, pointW - 4, fontH + 4);
					BasePaint.setColor(color);
					BasePaint.drawString(userText, textX + (pointW - 4 - BasePaint.getStringWidth(userText)) / 2, 
						textY + (fontH + 4 - fontH) / 2, 0);
					//府邸级别
					if(!isBuilding){
						// The level badge is hidden while the building label shows, and otherwise
						// sits above the owner label at the left.
						int levelX = pointX + 4;
						int levelY = textY - 16 - 2;
						UtilAPI.drawBox(8, levelX, levelY, 20, 16);
						byte size_num = 6;
						int w_num = UtilAPI.getNumW(size_num, houseLevel);
						int h_num = UtilAPI.getNumH(size_num); 
						UtilAPI.drawNum(size_num, houseLevel, -1, levelX + (20 - w_num) / 2, levelY + (16 - h_num) / 2, 
								true);
					}
					//建造升级剩余时间
					if(buildTime > 0){
						// Remaining time in whole seconds, drawn top-right while not negative;
						// because the division truncates, the last second before runMain clears
						// the timer still shows 0.
						long time = (buildTime - curTime) / 1000;
						if(time >= 0){
							byte numSize = 4;
							int timeW = UtilAPI.getTimeW(time, numSize);
							int timeH = UtilAPI.getNumH(numSize);
							int timeX = pointX + pointW - (timeW + 4) - 4;
							int timeY = pointY + 4;
							UtilAPI.drawBox(17, timeX, timeY, timeW + 4, timeH + 4);
							UtilAPI.drawTime(time, numSize, timeX + (timeW + 4 - timeW) / 2, 
									timeY + (timeH + 4 - timeH) / 2);
						}
					}
					//维修时间
					long initTime = main_house_RemainTime[i];
					// A repair time of 0 or less shows the red unrepaired label above the owner
					// label, except while a first build is running.
					if(initTime <= 0 && !isBuilding){
						int strW_temp = BasePaint.getStringWidth(WXZ) + 4;
						int uX = pointX + pointW - strW_temp - 4;
						int uY = textY - (fontH + 4) - 2;
						UtilAPI.drawBox(22, uX, uY, strW_temp, fontH + 4);		
						BasePaint.setColor(0xff0000);
						BasePaint.drawString(WXZ, uX + (strW_temp - BasePaint.getStringWidth(WXZ)) / 2, 
								uY + (fontH + 4 - fontH) / 2, 0);	
					}
				}
				//新解锁闪烁
				else{
					// Unlocked but unbuilt houses blink for 2 seconds after a new unlock: in each
					// 400 ms period the base and lock images are drawn only when the remainder
					// exceeds 200, e.g. 650 ms passed gives 250, drawn. After 2000 ms the slot is
					// set back to 0.
					if(main_house_unlockTimes != null){
						long unlockTime = main_house_unlockTimes[i];
						if(unlockTime > 0){
							long passTime = BaseUtil.getCurTime() - unlockTime;
							if(passTime > 2000){
								main_house_unlockTimes[i] = 0;
							}
							else if(passTime % 400 > 200){
								BaseRes.drawPng(houseIcon, houseX, houseY, 0);
								BaseRes.drawPng(icon_houseLock, houseX + 37, houseY + 7, 0);
							}
						}
					}
				}
				//升级动画
				if(main_houseLevelUpSprite[i]){
					String name = new StringBuffer().append("houseLevelUpSprite_").append(i).toString();
					// The sprite is moved each frame to 20 below the cell centre so it follows
					// scrolling; the flag drops as soon as isPlaying gives a nonzero value.
					BaseRes.moveSprite(name, pointX + pointW / 2, pointY + pointH / 2 + 20);
					BaseRes.runSprite(name);
					BaseRes.drawSprite(name, 0);
					if(BaseRes.isPlaying(name) != 0){
						main_houseLevelUpSprite[i] = false;
					}
				}
			}
			BasePaint.setClip(clip_temp[0], clip_temp[1], clip_temp[2], clip_temp[3]);

			//滚动条
			String box_name = "houseInfoPanel";
			pos = InfoPanel.getPosInfo(box_name);
			// The scroll bar is drawn just right of the panel's rect.
			InfoPanel.drawScroll(box_name, pos[0] + pos[2], pos[1], pos[3]);
		}
		//规则
		UtilAPI.drawButton(main_ruleButton[0], main_ruleButton[1], main_ruleButton[4], main_ruleButton[2], 3671, 
				main_selectIdx == 3);
		//返回
		UtilAPI.drawButton(main_returnButton[0], main_returnButton[1], main_returnButton[4], main_returnButton[2], 2547, 
				main_selectIdx == 4);			
		
		//部升级
		if(mainStatus == MAINSTATUS_LEVELUP){
			// Dialogs are drawn after the main screen so they appear on top of it.
			InternalCommon.DrawInternalLevelUp();
		}
		//部任命
		else if(mainStatus == MAINSTATUS_APPOINT){
			 InternalCommon.DrawInternalAppoint();
		}
		//部规则
		else if(mainStatus == MAINSTATUS_RULE){
			InternalCommon.drawRule();
		}
		//府邸信息
		else if(mainStatus == MAINSTATUS_HOUSE){
			drawHouseInfo();
		}
		//府邸建造
		else if(mainStatus == MAINSTATUS_HOUSE_BUILD){
			drawHouseLevelUp();
		}
	}
	
	/*----------------- 府邸信息 ------------*/

	private static void initHouseInfo(int index, int level, int userType, long userId, String userName, long buildTime, long houseRemainTM, int houseType){
		//索引
		houseInfo_index = index;
		//府邸等级
		houseInfo_level = level;
		//府邸用户类型
		houseInfo_userType = userType;
		//府邸用户id
		houseInfo_userId = userId;
		//府邸用户名字
		houseInfo_userName = userName;
		//建造升级时间
		houseInfo_buildTime = buildTime;
		//府邸类型
		houseInfo_houseType = houseType;
		//府邸维修时间
		houseInfo_RemainTM = houseRemainTM;
		//背景
		houseInfo_bakPos = UIHandler.NewSUIMainBakPos;
		//内容盒子
		short[] newPos = new short[]{
				(short)(houseInfo_bakPos[0] + 5),
				(short)(houseInfo_bakPos[1] + 30),
				(short)(houseInfo_bakPos[2] - 10),
				(short)(houseInfo_bakPos[3] - UIHandler.MainBak_DrawSY_None - 35)
		};

		// The content box uses the background's fields 4 and 5 as its top and height, while
		// newPos, built from fields 0 to 3, only places the button row 8 below its bottom.
		houseInfo_box_pos = new short[]{
				(short)(houseInfo_bakPos[0] + 2),
				(short)(houseInfo_bakPos[4] + 2),
				(short)(houseInfo_bakPos[2] - 4),
				(short)(houseInfo_bakPos[5] - 4),
		};

		//复用按钮宽高
		int w_temp = 0;
		int h_temp = 0;
		//----------按钮---------
		int buttonSize  = 40;
		//升级按钮
		w_temp = UtilAPI.getButtonWidth(buttonSize);
		h_temp = UtilAPI.getButtonHeight(buttonSize);
		//维修按钮
		int buttonSize1  = 41;		
		int w_repair = UtilAPI.getButtonWidth(buttonSize1);
		int h_repair = UtilAPI.getButtonHeight(buttonSize1);
		
		// The gap when three size-40 buttons and one size-41 repair button share newPos's width
		// less 20 of margin: e.g. width 600 with 100-wide buttons and a 120-wide repair button
		// gives (600-20-300-120)/3 = 53.
		int split = (newPos[2] - 20 - w_temp * 3 - w_repair) / 3;
		
		//赏赐按钮
		buttonSize  = 40;
		w_temp = UtilAPI.getButtonWidth(buttonSize);
		h_temp = UtilAPI.getButtonHeight(buttonSize);
		// Reward sits at the left of the row and return at the right; level-up goes one gap right
		// of reward and repair one gap left of return.
		houseInfo_rewardButton = new short[]{
				(short)(newPos[0] + 10),
				(short)(newPos[1] + newPos[3] + 8),
				(short)w_temp,
				(short)h_temp,
				(short)buttonSize
		};
		//返回按钮
		buttonSize  = 40;
		w_temp = UtilAPI.getButtonWidth(buttonSize);
		h_temp = UtilAPI.getButtonHeight(buttonSize);
		houseInfo_returnButton = new short[]{
				(short)(newPos[0] + newPos[2] - w_temp - 10),
				(short)(newPos[1] + newPos[3] + 8),
				(short)w_temp,
				(short)h_temp,
				(short)buttonSize
		};
		//升级按钮
		buttonSize  = 40;
		w_temp = UtilAPI.getButtonWidth(buttonSize);
		h_temp = UtilAPI.getButtonHeight(buttonSize);
		houseInfo_levelUpButton = new short[]{
				(short)(houseInfo_rewardButton[0] + w_temp + split),
				(short)(newPos[1] + newPos[3] + 8),
				(short)UtilAPI.getButtonWidth(buttonSize),
				(short)UtilAPI.getButtonHeight(buttonSize),
				(short)buttonSize
		};
		//维修按钮
		houseInfo_repairButton = new short[]{
				(short)(houseInfo_returnButton[0] - split - w_repair),
				(short)(newPos[1] + newPos[3] + 8),
				(short)w_repair,
				(short)h_repair,
				(short)buttonSize1
		};
		// The dialog always opens in its button state.
		status_houseInfo = STATUS_HOUSEINFO_MAIN;
	}
	
	/**
	 * Runs the house info dialog and its nested level-up, reward and repair steps. It returns 0
	 * only when the dialog should close and -1 otherwise; the repair path instead ends it by
	 * setting mainStatus directly.
	 */
	private static int runHouseInfo() {
		if(status_houseInfo ==  STATUS_HOUSEINFO_MAIN){
			//返回按钮
			if(UIHandler.runNewSUIReturn() == 0){
				// The shared back control closes the dialog before any tip or button is checked.
				return 0;
			}
			//联网提示
			if(UtilAPI.isHaveTip()){
				UtilAPI.runComTip();
				return -1;
			}
			//判断是否完成建造或升级
			if((houseInfo_buildTime > 0) && (houseInfo_buildTime - PageMain.getCurTime()) < 0){
				//升级完成，等级+1
				if(houseInfo_houseType == 1){
					// Once the local timer passes its end, an upgrade (type 1) raises the dialog's
					// own level, and the timer is cleared so the level-up button returns; runMain
					// updates the shared arrays separately.
					houseInfo_level++;
				}
				//清除建造升级时间
				houseInfo_buildTime = 0;	
			}

			
			//按钮点击
			int result = UtilAPI.runButtonSelect();
			//初次
			if(result == 0){					
				//返回按钮
				if(BaseInput.isPointerAction(1, houseInfo_returnButton[0], houseInfo_returnButton[1], houseInfo_returnButton[2], houseInfo_returnButton[3])){
					UtilAPI.initButtonSelect(houseInfo_returnButton[0], houseInfo_returnButton[1], houseInfo_returnButton[2], houseInfo_returnButton[3]);
					houseInfo_selectIdx = 1;
				}
				//升级按钮，未达最高级且不在建造中
				else if(houseInfo_level < HouseScript.levelMax && houseInfo_buildTime == 0
						&& BaseInput.isPointerAction(1, houseInfo_levelUpButton[0], houseInfo_levelUpButton[1], houseInfo_levelUpButton[2], houseInfo_levelUpButton[3])){
					// Level-up is offered only below HouseScript.levelMax with no timer running;
					// reward and repair need a type above 0. These are the same conditions
					// drawHouseInfo uses to show the buttons.
					UtilAPI.initButtonSelect(houseInfo_levelUpButton[0], houseInfo_levelUpButton[1], houseInfo_levelUpButton[2], houseInfo_levelUpButton[3]);
					houseInfo_selectIdx = 2;
				}
				else if(houseInfo_houseType > 0
						&& BaseInput.isPointerAction(1, houseInfo_rewardButton[0], houseInfo_rewardButton[1], houseInfo_rewardButton[2], houseInfo_rewardButton[3])){
					UtilAPI.initButtonSelect(houseInfo_rewardButton[0], houseInfo_rewardButton[1], houseInfo_rewardButton[2], houseInfo_rewardButton[3]);
					houseInfo_selectIdx = 3;
				}
				else if(houseInfo_houseType > 0			
						&& BaseInput.isPointerAction(1, houseInfo_repairButton[0], houseInfo_repairButton[1], houseInfo_repairButton[2], houseInfo_repairButton[3])){
					UtilAPI.initButtonSelect(houseInfo_repairButton[0], houseInfo_repairButton[1], houseInfo_repairButton[2], houseInfo_repairButton[3]);
					houseInfo_selectIdx = 4;
				}
				else{
					// A press outside every enabled button clears the selection.
					houseInfo_selectIdx = -1;
				}
			}
			else if(result == 2){
				//返回按钮
				if(houseInfo_selectIdx == 1){
					return 0;
				}
				//升级按钮
				else if(houseInfo_selectIdx == 2){
					initHouseLevelUp(houseInfo_index, houseInfo_level);
					status_houseInfo = STATUS_HOUSEINFO_LEVELUP;
				}
				//赏赐按钮
				else if(houseInfo_selectIdx == 3){
					initHouseReward(houseInfo_index, houseInfo_level, houseInfo_userType, houseInfo_userId, houseInfo_userName);
					status_houseInfo = STATUS_HOUSEINFO_REWARD;
				}
				//维修按钮
				else if(houseInfo_selectIdx == 4){
					// Repair needs an assigned owner; without one a tip is shown and the dialog
					// stays in its button state.
					if(houseInfo_userId > 0){
						//初始化提示
						short[] new_ids = new short[]{
								12426,
								12401,
								2547
						};			
						// The cost row comes from looking up the level in HouseScript.levels; a
						// level not found there opens no prompt.
						int index = BaseMath.isContains(houseInfo_level, HouseScript.levels);
						if(index >= 0){
							// Both costs are cut by Gongbu.addPrecent percent with integer
							// division, e.g. 500 with 10 gives 500*90/100 = 450, and 333 with 10
							// gives 29970/100 = 299.
							int fenglu = HouseScript.repair_fengluNeeds[index] * (100 -  Gongbu.addPrecent) / 100;
							int gold = HouseScript.repair_goldNeeds[index] * (100 -  Gongbu.addPrecent) / 100;
							long time = houseInfo_RemainTM - PageMain.getCurTime();
							String wxz = SentenceExtraction.getSentenceByTitle(3007, "re_修缮提示确认1", new String[][]{
									{"fenglu", new StringBuffer().append(fenglu).append("").toString()},
									{"gold", new StringBuffer().append(gold).append("").toString()}
							});
							// A repair period that is still running chooses the second prompt
							// text; otherwise the first one is shown.
							if(time > 0){
								wxz = SentenceExtraction.getSentenceByTitle(3008, "re_修缮提示确认2", new String[][]{
									{"fenglu", new StringBuffer().append(fenglu).append("").toString()},
									{"gold", new StringBuffer().append(gold).append("").toString()}
								});
							}
							// The prompt gets three buttons; in REPAIR_TIP runComTip's result 0 or
							// 1 becomes the repair type and 2 closes the prompt.
							UtilAPI.initTip(wxz, 
									new String[]{
										new StringBuffer().append(new_ids[0]).append("").toString(),
										new StringBuffer().append(new_ids[1]).append("").toString(),
										new StringBuffer().append(new_ids[2]).append("").toString(),
									}, 
				            new short[]{
				            		new_ids[0],new_ids[1],new_ids[2]
				            },
				            new String[]{
				                "","",""
				            }, 4);
							status_houseInfo = STATUS_HOUSEINFO_REPAIR_TIP;
						}
					}else{
						//未赏赐，不能修缮
						UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(3010, "di_府邸未赏赐提示", null), 1);
					}
				}
				// The selection is cleared after any completed action.
				houseInfo_selectIdx = -1;
			}
		}
		else if(status_houseInfo ==  STATUS_HOUSEINFO_LEVELUP){
			int result = runHouseLevelUp();
			if(result == 0){
				status_houseInfo = STATUS_HOUSEINFO_MAIN;
			}
		}
		else if(status_houseInfo ==  STATUS_HOUSEINFO_REWARD){
			// The reward dialog returns 0 for back and 1 after a successful grant.
			int result = runHouseReward();
			if(result == 0){
				status_houseInfo = STATUS_HOUSEINFO_MAIN;
			}
			else if(result == 1){
				long time = houseInfo_RemainTM - PageMain.getCurTime();
				// After a grant, a house whose repair time has run out goes straight to the repair
				// prompt with the third text; otherwise the dialog returns to its button state.
				int _index = BaseMath.isContains(houseInfo_level, HouseScript.levels);
				//无修缮时间
				if(time <= 0 && _index >= 0){						
					//初始化提示
					short[] new_ids = new short[]{
							12426,
							12401,
							2547
					};			
					int fenglu = HouseScript.repair_fengluNeeds[_index] * (100 -  Gongbu.addPrecent) / 100;
					int gold = HouseScript.repair_goldNeeds[_index] * (100 -  Gongbu.addPrecent) / 100;
					String wxz = SentenceExtraction.getSentenceByTitle(3009, "re_修缮提示确认3", new String[][]{
								{"fenglu", new StringBuffer().append(fenglu).append("").toString()},
								{"gold", new StringBuffer().append(gold).append("").toString()}
					});
					UtilAPI.initTip(wxz, 
									new String[]{
										new StringBuffer().append(new_ids[0]).append("").toString(),
										new StringBuffer().append(new_ids[1]).append("").toString(),
										new StringBuffer().append(new_ids[2]).append("").toString(),
									}, 
				            new short[]{
				            		new_ids[0],new_ids[1],new_ids[2]
				            },
				            new String[]{
				                "","",""
				            }, 4);
							status_houseInfo = STATUS_HOUSEINFO_REPAIR_TIP;
				}
				else{
					//赏赐结束
					status_houseInfo = STATUS_HOUSEINFO_MAIN;																	
				}
			}
		}
		else if(status_houseInfo ==  STATUS_HOUSEINFO_REPAIR_TIP){
			int result = UtilAPI.runComTip();
			//选择修缮方式
			if(result == 0 || result == 1){
				// Prompt choice 1 gives repair type 1 and choice 0 gives type 0; the request
				// passes 1 as its second argument, where the build request passes 0.
				int type = 0;
				if(result == 1){
					type = 1;
				}
				//联网提示
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, 
				"di_联网数据请求", null));
				UtilAPI.setIsTimeoutRetip(false);
				UtilAPI.setIsTip(false);
				//发送请求
				CpGongbu.reqHouseLevelUp(houseInfo_index, 1, type);
				status_houseInfo = STATUS_HOUSEINFO_REPAIR;
			}
			//关闭提示，点击最后一个按钮
			else if(result == 2){
				// The last prompt button returns to the dialog without a request.
				status_houseInfo = STATUS_HOUSEINFO_MAIN;
			}

		}
		else if(status_houseInfo ==  STATUS_HOUSEINFO_REPAIR){
			//联网提示
			if(UtilAPI.runComTip() == 0){
				//返回Main界面
				mainStatus = MAINSTATUS_MAIN;
			}
			else if(CpGongbu.respHouseLevelUpTime_pre > 0){
				// When runComTip gives 0 the main screen returns without reading a reply; once a
				// reply arrives the repair time is copied from Gongbu, the reply text is shown,
				// and the main screen returns too.
				houseInfo_RemainTM = Gongbu.house_RemainTM[houseInfo_index];
				//联网结束
				UtilAPI.initColorArrayFontTip(CpGongbu.respHouseLevelUpResultInfo, 1);
				//返回Main界面
				mainStatus = MAINSTATUS_MAIN;
			}
		}

		return -1;
	}
	
	/**
	 * Draws the dialog body in its button, prompt and repair-wait states so the prompt or wait tip
	 * appears over it; the level-up and reward steps draw their own screens instead.
	 */
	private static void drawHouseInfo() {
		if(status_houseInfo == STATUS_HOUSEINFO_MAIN
				|| status_houseInfo == STATUS_HOUSEINFO_REPAIR_TIP
				|| status_houseInfo == STATUS_HOUSEINFO_REPAIR){
			long curTime = PageMain.getCurTime();
			int fontH = UIHandler.FontH;
			short[] bakPos = houseInfo_bakPos;
			//内容背景
			short[] box_pos = houseInfo_box_pos;
			UIHandler.drawNewSecondUI((short)12417);
			// Only the buttons are drawn when the level is not found in HouseScript.levels.
			int index = BaseMath.isContains(houseInfo_level, HouseScript.levels);
			if(index >= 0){
				//极点
				int rectX  = box_pos[0];
				int rectY = box_pos[1];
				int rectW = box_pos[2];
				int rectH = box_pos[3];
				//府邸图标
				short icon = HouseScript.HOUSE_ICON[0];
				// The icon index is level-1 up to levelMax, else 0, e.g. level 3 uses
				// HOUSE_ICON[2].
				if(houseInfo_level <= HouseScript.levelMax){
					icon = HouseScript.HOUSE_ICON[houseInfo_level - 1];
				}	
				//第一行起点x，y
				int row_rectX = box_pos[0] + 10;
				int row_rectY = box_pos[1] + 5;
				int iconW = BaseRes.getResWidth(icon, 0);
				int iconH = BaseRes.getResHeight(icon, 0);
				//间距
				int spilt = 5;
				//第一行高度为图片，上下各+5，
				int row_rectH = 10 + iconH;
				//边框
				UtilAPI.drawBox(5, rectX, rectY, rectW, row_rectH);
				//第一行
				{
					//图片
					BaseRes.drawPng(icon, row_rectX, row_rectY, 0);
					//等级,名字
					int nX = row_rectX + iconW + spilt;
					int nY = row_rectY + (iconH - fontH) / 2;
					String text = new StringBuffer().append(SentenceExtraction.getSentenceByTitle(3011, "di_府邸", null))
							.append("（").append(houseInfo_level)
							.append(SentenceExtraction.getSentenceByTitle(1586, "di_级", null)).append("）").toString();
					BasePaint.setColor(0xcccccc);
					BasePaint.drawString(text, nX, nY, 0);
				}
				//效果介绍
				int nX = row_rectX;
				int nY = rectY + row_rectH + 10;
				// The effect text wraps inside the box width less 20, starting 10 below the header
				// row.
				BasePaint.drawStrRect(HouseScript.effectDecs[index], nX, nY, nX, nY, rectW - 20, rectH - row_rectH - 10, 2);
				
				//府邸赏赐
				{
					// The owner, state and cost lines stack down from 35 plus three line heights
					// above the box bottom, each fontH+2 apart.
					nY = rectY + rectH - 35 - (fontH + 2) * 3;
					String houseRew = SentenceExtraction.getSentenceByTitle(3012, "di_府邸赏赐", null);
					BasePaint.setColor(0xcc9900);
					BasePaint.drawString(houseRew, nX, nY, 0);
					int w = BasePaint.getStringWidth(houseRew);
					BasePaint.setColor(0xcccccc);
					String text = SentenceExtraction.getSentenceByTitle(3004, "di_未赏赐", null);
					if(houseInfo_userId > 0){
						//名字
						String wen = SentenceExtraction.getSentenceByTitle(3000, "di_文", null);
						String jiang = SentenceExtraction.getSentenceByTitle(3001, "di_将", null);
						text = new StringBuffer().append(houseInfo_userType == 0 ? wen : jiang).append(houseInfo_userName).toString();
					}
					BasePaint.drawString(text, nX + w + 5, nY, 0);
				}
				nY = nY + fontH + 2;
				//府邸状态
				{
					String _status = SentenceExtraction.getSentenceByTitle(3013, "di_府邸状态", null);
					BasePaint.setColor(0xcc9900);
					BasePaint.drawString(_status, nX, nY, 0);
					int w = BasePaint.getStringWidth(_status);
					
					String text_temp = SentenceExtraction.getSentenceByTitle(3003, "di_已修缮", null);
					BasePaint.setColor(0x00ff00);
					// Remaining repair time: a positive value shows the repaired text followed by
					// the time formatted as a clock, zero or less shows the red warning.
					long houseRemainTime = houseInfo_RemainTM - curTime;
					
					if(houseRemainTime <= 0){
						text_temp = SentenceExtraction.getSentenceByTitle(3015, "di_未修缮提示", null);
						BasePaint.setColor(0xff0000);
					}
					else if(houseRemainTime > 0){
						long time = houseRemainTime / 1000;
						String timeStr = UtilAPI.secondToClockType(time);
						text_temp = new StringBuffer().append(text_temp)
								.append(SentenceExtraction.getSentenceByTitle(3016, "re_效果持续", 
								new String[][]{{"time", new StringBuffer().append(timeStr).append("").toString()}})).toString();
					}
					BasePaint.drawString(text_temp, nX + w + 5, nY, 0);
					
				}		
				nY = nY + fontH + 2;
				//修缮消耗
				{
					String repairXh = SentenceExtraction.getSentenceByTitle(3014, "di_修缮消耗", null);
					BasePaint.setColor(0xcc9900);
					BasePaint.drawString(repairXh, nX, nY, 0);
					int w = BasePaint.getStringWidth(repairXh);
					BasePaint.setColor(0xcccccc);
					String lx = SentenceExtraction.getSentenceByTitle(2891, "di_六部俸禄", null);
					// The repair cost uses the same percentage cut as the prompt.
					BasePaint.drawString(new StringBuffer().append(HouseScript.repair_fengluNeeds[index] 
							* (100 -  Gongbu.addPrecent) / 100).append(lx).toString(), nX + w + 5, nY, 0);
				}		
				
				//建造
				if(houseInfo_buildTime > 0){
					// A running build or upgrade adds a 30-high bar at the bottom of the box with
					// the remaining seconds; type 0 picks the build wording over the upgrade
					// wording.
					int houseRemainTime = (int)((houseInfo_buildTime - curTime) / 1000);
					if(houseRemainTime >= 0){
						//底框
						rectW = box_pos[2];
						rectH = 30;
						//底框
						rectX = box_pos[0];
						rectY = box_pos[1] + box_pos[3] - rectH;
						//边框						
						UtilAPI.drawBox(5, rectX, rectY, rectW, 30);
						String text = new StringBuffer().append(
								SentenceExtraction.getSentenceByTitle(3018, "di_府邸升级中", null)).append(" ").toString();
						//建造
						if(houseInfo_houseType == 0){
							text = new StringBuffer().append(
									SentenceExtraction.getSentenceByTitle(3017, "di_府邸建造中", null)).append(" ").toString();
						}
						int hour = houseRemainTime / 3600; 
						int min = houseRemainTime / 60;
						int second = houseRemainTime % 60;
						
						//拼接时间
						String timeStr = UtilAPI.secondToClockType(houseRemainTime);
						text = new StringBuffer().append(text).append(timeStr).toString();					
						BasePaint.setColor(0x00ff00);
						BasePaint.drawString(text, rectX + (rectW - BasePaint.getStringWidth(text)) / 2, rectY + (rectH - fontH) / 2, 0);
					}
				}
			}			
			//赏赐
			if(houseInfo_houseType > 0){
				// Buttons are drawn under the same conditions that runHouseInfo uses to accept
				// them.
				UtilAPI.drawButton(houseInfo_rewardButton[0], houseInfo_rewardButton[1], houseInfo_rewardButton[4], 
					houseInfo_rewardButton[2], 12360, houseInfo_selectIdx == 3);
			}
			//升级按钮，未达最高级且不在建造中
			if(houseInfo_level < HouseScript.levelMax && houseInfo_buildTime == 0){
				UtilAPI.drawButton(houseInfo_levelUpButton[0], houseInfo_levelUpButton[1], houseInfo_levelUpButton[4], 
					houseInfo_levelUpButton[2], 2573, houseInfo_selectIdx == 2);
			}
			//修缮
			if(houseInfo_houseType > 0){
				UtilAPI.drawButton(houseInfo_repairButton[0], houseInfo_repairButton[1], houseInfo_repairButton[4], 
					houseInfo_repairButton[2], 12425, houseInfo_selectIdx == 4);
			}
			//返回
			UtilAPI.drawButton(houseInfo_returnButton[0], houseInfo_returnButton[1], houseInfo_returnButton[4], 
				houseInfo_returnButton[2], 2547, houseInfo_selectIdx == 1);
		}
		// Nested steps draw after the branch above, which is skipped for them.
		if(status_houseInfo == STATUS_HOUSEINFO_LEVELUP){
			drawHouseLevelUp();
		}
		else if(status_houseInfo == STATUS_HOUSEINFO_REWARD){
			drawHouseReward();
		}
		else if(status_houseInfo == STATUS_HOUSEINFO_REPAIR_TIP){
			UtilAPI.drawComTip();
		}
		else if(status_houseInfo == STATUS_HOUSEINFO_REPAIR){
			UtilAPI.drawComTip();
		}
	}

	
	/*----------------- 府邸升级建造 --------------*/

	private static void initHouseLevelUp(int index, int level) {
		//索引
		houseLevelUp_index = index;
		//level为0时表示建造至1级
		houseLevelUp_level = level;
		//背景
		houseLevelUp_bakPos = UIHandler.NewSUIMainBakPos;
		//内容盒子
		short[] newPos = new short[]{
				(short)(houseLevelUp_bakPos[0] + 5),
				(short)(houseLevelUp_bakPos[1] + 30),
				(short)(houseLevelUp_bakPos[2] - 10),
				(short)(houseLevelUp_bakPos[3] - UIHandler.MainBak_DrawSY_None - 35)
		};

		// Same layout as the info dialog: content box from background fields 4 and 5, button row
		// below newPos. A level of 0 means a new house is being built, which will reach level 1.
		houseLevelUp_box_pos = new short[]{
				(short)(houseLevelUp_bakPos[0] + 2),
				(short)(houseLevelUp_bakPos[4] + 2),
				(short)(houseLevelUp_bakPos[2] - 4),
				(short)(houseLevelUp_bakPos[5] - 4),
		};

		//复用按钮宽高
		int w_temp = 0;
		int h_temp = 0;
		//----------按钮---------
		int buttonSize  = 40;
		//升级按钮
		w_temp = UtilAPI.getButtonWidth(buttonSize);
		h_temp = UtilAPI.getButtonHeight(buttonSize);
		// Confirm sits at the left of the row and return at the right.
		houseLevelUp_levelUpButton = new short[]{
				(short)(newPos[0] + 10),
				(short)(newPos[1] + newPos[3] + 8),
				(short)UtilAPI.getButtonWidth(buttonSize),
				(short)UtilAPI.getButtonHeight(buttonSize),
				(short)buttonSize
		};	
		//返回按钮
		buttonSize  = 40;
		w_temp = UtilAPI.getButtonWidth(buttonSize);
		h_temp = UtilAPI.getButtonHeight(buttonSize);
		houseLevelUp_returnButton = new short[]{
				(short)(newPos[0] + newPos[2] - w_temp - 10),
				(short)(newPos[1] + newPos[3] + 8),
				(short)w_temp,
				(short)h_temp,
				(short)buttonSize
		};
		status_houseLevelUp = STATUS_HOUSE_LEVELUP_MAIN;
	}
	
	/**
	 * Serves both building from the main grid and upgrading from the info dialog. It returns 0 on
	 * back or after a successful reply and -1 otherwise; a failed reply shows its text and returns
	 * to the button state.
	 */
	private static int runHouseLevelUp() {
		if(status_houseLevelUp ==  STATUS_HOUSE_LEVELUP_MAIN){
			//返回按钮
			if(UIHandler.runNewSUIReturn() == 0){
				return 0;
			}
			//联网提示
			if(UtilAPI.isHaveTip()){
				UtilAPI.runComTip();
				return -1;
			}
			//按钮点击
			int result = UtilAPI.runButtonSelect();
			//初次
			if(result == 0){					
				//升级按钮
				if(BaseInput.isPointerAction(1, houseLevelUp_levelUpButton[0], houseLevelUp_levelUpButton[1], houseLevelUp_levelUpButton[2], houseLevelUp_levelUpButton[3])){
					UtilAPI.initButtonSelect(houseLevelUp_levelUpButton[0], houseLevelUp_levelUpButton[1], houseLevelUp_levelUpButton[2], houseLevelUp_levelUpButton[3]);
					houseLevelUp_selectIdx = 2;
				}
				//返回按钮
				else if(BaseInput.isPointerAction(1, houseLevelUp_returnButton[0], houseLevelUp_returnButton[1], houseLevelUp_returnButton[2], houseLevelUp_returnButton[3])){
					UtilAPI.initButtonSelect(houseLevelUp_returnButton[0], houseLevelUp_returnButton[1], houseLevelUp_returnButton[2], houseLevelUp_returnButton[3]);
					houseLevelUp_selectIdx = 1;
				}
				else{
					houseLevelUp_selectIdx = -1;
				}
			}
			else if(result == 2){
				if(houseLevelUp_selectIdx == 1){
					return 0;
				}
				else if(houseLevelUp_selectIdx == 2){
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, 
					"di_联网数据请求", null));
					UtilAPI.setIsTimeoutRetip(false);
					UtilAPI.setIsTip(false);

					// Second and third arguments 0 mark a build or upgrade, as opposed to the
					// repair request, which sends 1 and the chosen type.
					CpGongbu.reqHouseLevelUp(houseLevelUp_index, 0, 0);
					status_houseLevelUp = STATUS_HOUSE_LEVELUP_REQ;
				}
				houseLevelUp_selectIdx = -1;
			}
		}
		else if(status_houseLevelUp ==  STATUS_HOUSE_LEVELUP_REQ){
			//联网提示
			if(UtilAPI.runComTip() == 0){
				// runComTip giving 0 returns to the button state without a reply.
				status_houseLevelUp = STATUS_HOUSE_LEVELUP_MAIN;
			}
			else if(CpGongbu.respHouseLevelUpTime_pre > 0){
				//请求成功
				if(CpGongbu.respHouseLevelUpResult == 0){
					//联网结束
					UtilAPI.initColorArrayFontTip(CpGongbu.respHouseLevelUpResultInfo, 1);
					//刷新数据
					resetHouseInfo();
					// On success the data is reloaded and the info dialog state is rebuilt for
					// houseInfo_index, taking the level from Gongbu, so returning to that dialog
					// shows the new timer.
					byte userType = main_house_userTypes[houseInfo_index];
					long houseUserId = main_house_userIds[houseInfo_index];
					String houseUserName = main_house_userNames[houseInfo_index];
					long houseBuildTime = main_house_buildTimes[houseInfo_index];
					long houseRemainTime = main_house_RemainTime[houseInfo_index];
					byte houseType = main_houseTypes[houseInfo_index];
					byte houseLevel = Gongbu.houseLevels[houseInfo_index];
					initHouseInfo(houseInfo_index, houseLevel, userType, houseUserId, houseUserName, 
					houseBuildTime, houseRemainTime, houseType);
					return 0;
				}else{
					//联网结束
					UtilAPI.initColorArrayFontTip(CpGongbu.respHouseLevelUpResultInfo, 1);
					//返回升级界面
					status_houseLevelUp = STATUS_HOUSE_LEVELUP_MAIN;
				}
			}
		}
		return -1;
	}
	
	/**
	 * Describes the current level (or level 1 for a new build) with its effect, then the next
	 * level's effect, and the cost and time read from the next level's row.
	 */
	private static void drawHouseLevelUp() {
		long curTime = PageMain.getCurTime();
		int fontH = UIHandler.FontH;
		short[] bakPos = houseLevelUp_bakPos;
		//内容背景
		short[] box_pos = houseLevelUp_box_pos;
		UIHandler.drawNewSecondUI(houseLevelUp_level == 0 ? (short)12418 : (short)12419);
		int level = houseLevelUp_level;
		// For a build both level and next_level are 1, so the next-effect block is skipped and the
		// cost comes from level 1's row; an upgrade from 3 shows level 4's effect and cost.
		int next_level = houseLevelUp_level  + 1;
		if(houseLevelUp_level == 0){
			//新建造
			level = houseLevelUp_level + 1;
		}
		int index = BaseMath.isContains(level, HouseScript.levels);
		int index_next = BaseMath.isContains(next_level, HouseScript.levels);
		// A level missing from HouseScript.levels draws only the buttons; a missing next level, as
		// at the top level, leaves out the next-effect and cost block.
		if(index >= 0){
			//极点
			int rectX  = box_pos[0];
			int rectY = box_pos[1];
			int rectW = box_pos[2];
			int rectH = box_pos[3];
			//府邸图标
			short icon = HouseScript.HOUSE_ICON[0];
			if(level <= HouseScript.levelMax){
				icon = HouseScript.HOUSE_ICON[level - 1];
			}	
			//间距
			int spilt = 5;
			//第一行起点x，y
			int row_rectX = box_pos[0] + 10;
			int row_rectY = box_pos[1] + 5;
			int iconW = BaseRes.getResWidth(icon, 0);
			int iconH = BaseRes.getResHeight(icon, 0);
			//第一行高度为图片，上下各+5，
			int row_rectH = 10 + iconH;
			//边框
			UtilAPI.drawBox(5, rectX, rectY, rectW, row_rectH);
			//第一行
			{
				//图片
				BaseRes.drawPng(icon, row_rectX, row_rectY, 0);
				//等级,名字
				int nX = row_rectX + iconW + spilt;
				int nY = row_rectY + (iconH - fontH) / 2;
				String houseName = SentenceExtraction.getSentenceByTitle(3011, "di_府邸", null);
				String text = new StringBuffer().append(houseName).append("（").append(level).append(SentenceExtraction.getSentenceByTitle(1586, "di_级", null)).append("）").toString();
				BasePaint.setColor(0xcccccc);
				BasePaint.drawString(text, nX, nY, 0);
			}
			//效果介绍
			String effectStr = HouseScript.effectDecs[index];
			int nX = row_rectX;
			int nY = rectY + row_rectH + 10;
			int lineH = BasePaint.drawStringRect(effectStr, nX, nY, 
					nX, nY, 
					rectW - 20, rectH - row_rectH - 10);
			if(index_next >= 0){
				if(next_level > level){
					//下一级效果标题
					nY = lineH + 5;
					String text = SentenceExtraction.getSentenceByTitle(2929, "di_下级效果", null);
					BasePaint.setColor(0xcc9900);
					BasePaint.drawString(text, nX, nY, 0);
					//下一级效果
					nY = nY + fontH;
					BasePaint.setColor(0xcccccc);
					BasePaint.drawStringRect(HouseScript.effectDecs[index_next], nX, nY, 
					nX, nY, 
					rectW - 20, rectH - row_rectH - 10);
				}
				
				//消耗与时间
				{
					//起点x，y
					row_rectX = box_pos[0] + 10;
					// The cost and time lines sit in two rows of fontH+2 ending 10 above the box
					// bottom.
					row_rectY = box_pos[1] + box_pos[3] - 10 - (fontH + 2) * 2;		
					//位置
					nX = row_rectX ;
					nY = row_rectY;
					
					//升级消耗
					{
						String _status = SentenceExtraction.getSentenceByTitle(2957, "di_升级消耗", null);
						//建造
						if(houseLevelUp_level == 0){
							_status = SentenceExtraction.getSentenceByTitle(3019, "di_建造消耗", null);
						}
						BasePaint.setColor(0xcc9900);
						BasePaint.drawString(_status, nX, nY, 0);
						int w = BasePaint.getStringWidth(_status);
						
						BasePaint.setColor(0xcccccc);
						String lx = SentenceExtraction.getSentenceByTitle(2891, "di_六部俸禄", null);
						// The build cost is shown without the percentage cut applied to repairs.
						BasePaint.drawString(new StringBuffer().append(HouseScript.build_fengluNeeds[index_next]).append(lx).toString(), nX + w + 5, nY, 0);
						
					}		
					nY = nY + fontH + 2;
					{
						String pro = SentenceExtraction.getSentenceByTitle(1791, "di_标题升级时间", null);
						//建造
						if(houseLevelUp_level == 0){
							pro = SentenceExtraction.getSentenceByTitle(742, "di_建造时间", null);
						}
						BasePaint.setColor(0xcc9900);
						BasePaint.drawString(pro, nX, nY, 0);
						int w = BasePaint.getStringWidth(pro);
						BasePaint.setColor(0xcccccc);
						//分钟换算为秒，减去加速时间
						int time = (int)(HouseScript.buildTimes[index_next] * 60 * 1000 / 1000 - Gongbu.timePrecent);
						int hour = time / 3600; 
						int min = time / 60;
						int second = time % 60;
						
						BasePaint.drawString(UtilAPI.secondToClockType(time), nX + w + 5, nY, 0);								
					}
				}
			}
			
		}
		//升级按钮
		UtilAPI.drawButton(houseLevelUp_levelUpButton[0], houseLevelUp_levelUpButton[1], houseLevelUp_levelUpButton[4], 
			houseLevelUp_levelUpButton[2], houseLevelUp_level == 0 ? 2563 : 2573, houseLevelUp_selectIdx == 2);
		//返回
		UtilAPI.drawButton(houseLevelUp_returnButton[0], houseLevelUp_returnButton[1], houseLevelUp_returnButton[4], 
			houseLevelUp_returnButton[2], 2547, houseLevelUp_selectIdx == 1);
		//联网提示
		if(status_houseLevelUp == STATUS_HOUSE_LEVELUP_REQ){
			UtilAPI.drawComTip();
		}
	}
	
	/*----------------- 府邸赏赐 ------------*/

	private static void initHouseReward(int index, int level, int userType, long userId, String userName){
		//索引
		houseReward_index = index;
		//府邸等级
		houseReward_level = level;
		//府邸用户类型
		houseReward_userType = userType;
		//府邸用户id
		houseReward_userId = userId;
		//府邸用户名字
		houseReward_userName = userName;
		//背景
		houseReward_bakPos = UIHandler.NewSUIMainBakPos;
		//内容盒子
		short[] newPos = new short[]{
				(short)(houseReward_bakPos[0] + 5),
				(short)(houseReward_bakPos[1] + 30),
				(short)(houseReward_bakPos[2] - 10),
				(short)(houseReward_bakPos[3] - UIHandler.MainBak_DrawSY_None - 35)
		};

		// Same content box as the other dialogs.
		houseReward_box_pos = new short[]{
				(short)(houseReward_bakPos[0] + 2),
				(short)(houseReward_bakPos[4] + 2),
				(short)(houseReward_bakPos[2] - 4),
				(short)(houseReward_bakPos[5] - 4),
		};

		//复用按钮宽高
		int w_temp = 0;
		int h_temp = 0;
		//----------按钮---------
		int buttonSize  = 40;
		//返回按钮
		w_temp = UtilAPI.getButtonWidth(buttonSize);
		h_temp = UtilAPI.getButtonHeight(buttonSize);
		houseReward_returnButton = new short[]{
				(short)(newPos[0] + newPos[2] - w_temp - 10),
				(short)(newPos[1] + newPos[3] + 8),
				(short)w_temp,
				(short)h_temp,
				(short)buttonSize
		};
		//----------赏赐对象选项---------
		w_temp = houseReward_box_pos[2];
		// A 36-high strip across the bottom of the content box holds the two list-type options.
		h_temp = 36;
		int rectX_1 = houseReward_box_pos[0];
		int rectY_1 = houseReward_box_pos[1] + houseReward_box_pos[3] - h_temp;
		houserReward_optionBak = new short[]{
				(short)rectX_1,
				(short)rectY_1,
				(short)w_temp,
				(short)h_temp
		};
		w_temp = 100;
		h_temp = 36;
		// Two 100-wide options with a 30 gap are centred in the strip, e.g. width 600 gives an
		// offset of (600-230)/2 = 185.
		rectX_1 = houserReward_optionBak[0] + (houserReward_optionBak[2] - w_temp * 2 - 30) / 2;
		rectY_1 = houserReward_optionBak[1];
		houseReward_option_wen = new short[]{
				(short)rectX_1,
				(short)rectY_1,
				(short)w_temp,
				(short)h_temp
		};
		rectX_1 = houseReward_option_wen[0] + w_temp + 30;
		houseReward_option_jiang = new short[]{
				(short)rectX_1,
				(short)rectY_1,
				(short)w_temp,
				(short)h_temp
		};
		//默认文官
		houseReward_curListUserType = 0;
		//创建列表
		// 府邸名字
		int newPos_spilt = BaseRes.getResHeight(HouseScript.HOUSE_ICON[0], 0) + 10;
		short[] box_add = new short[] { (short) (houseReward_box_pos[0] + 5), (short) (houseReward_box_pos[1] + newPos_spilt + 2), 
				(short) (houseReward_box_pos[2] - 35), (short) (houseReward_box_pos[3] - newPos_spilt - h_temp - 4) };
		// The old list is destroyed first so a reopened dialog starts with fresh items.
		ItemList.destroy(houseRewardList);
		ItemList.newItemList(houseRewardList, box_add);
		resethouseRewardList();
		// Without officer ids the officer list is requested and the send time saved;
		// runHouseReward retries every 10 seconds and rebuilds the list once ids arrive, with 0
		// meaning no refresh is pending.
		if(Internal.GetIds() == null){
			CpInternal.ReqOfficerList();
			houseReward_updateOfficerListTime = BaseUtil.getCurTime();
		}
		else {
			houseReward_updateOfficerListTime = 0;
		}
		
		// Press tracking starts cleared so a press from the previous screen does not count here.
		houseReward_pointStartX = -1;
		houseReward_pointStartY = -1;
		
		status_houseReward = STATUS_HOUSE_REWARD_MAIN;
	}
	
	/**
	 * Rebuilds the list for the current type: officer ids from Internal for type 0, general ids
	 * from General for type 1. isRewards marks each id found among the houses' owner ids by a
	 * linear scan, then one 60-high item is added per id with focus on the first.
	 */
	private static void resethouseRewardList(){
		long[] ids = null;
		//文官
		if(houseReward_curListUserType == 0){
			ids = Internal.GetIds();

			int _ids =  main_house_userIds == null ?  0 : main_house_userIds.length; 
			int len =  ids == null ?  0 : ids.length; 
			isRewards = new boolean[len];
			//查询是否已赏赐
			for(int i = 0; i < len; i++){
				isRewards[i] = false;
				for(int j = 0; j < _ids; j++){
					//如果相同，则记录为true
					if(ids[i] == main_house_userIds[j]){
						isRewards[i] = true;
						break;
					}
				}
			}
		}
		//武将
		else if(houseReward_curListUserType == 1){
			ids = (long[])General.getGenerals(0);
			int len =  ids == null ?  0 : ids.length; 
			int _ids =  main_house_userIds == null ?  0 : main_house_userIds.length; 
			isRewards = new boolean[len];
			//查询是否已赏赐
			for(int i = 0; i < len; i++){
				isRewards[i] = false;
				for(int j = 0; j < _ids; j++){
					//如果相同，则记录为true
					if(ids[i] == main_house_userIds[j]){
						isRewards[i] = true;
						break;
					}
				}
			}
		}

		// Items are cleared even when there are no ids, leaving an empty list.
		ItemList.delAllItem(houseRewardList);
		if(ids != null){
			for (int i = 0; i < ids.length; i++) {
				ItemList.addItem(houseRewardList, 60);
			}
			ItemList.setFocus(houseRewardList, 0);
		}
	}
	
	/**
	 * Runs the reward dialog. It returns 0 for back, 1 after a successful grant with the info
	 * dialog state already rebuilt, and -1 otherwise.
	 */
	private static int runHouseReward() {
		if(status_houseReward ==  STATUS_HOUSE_REWARD_MAIN){
			//返回按钮
			if(UIHandler.runNewSUIReturn() == 0){
				return 0;
			}
			//联网提示
			if(UtilAPI.isHaveTip()){
				UtilAPI.runComTip();
				return -1;
			}
			//按钮点击
			int result_reward = UtilAPI.runButtonSelect();
			//初次
			if(result_reward == 0){					
				//起点
				int pointX = BaseInput.getPointX();
				int pointY = BaseInput.getPointY();
				
				//判断抬起点、抬起位置，
				if(pointX == -1){
					houseReward_pointStartX = -1;
					houseReward_pointStartY = -1;
				}
				else{
					//起点
					if(houseReward_pointStartX == -1){
						//起点
						houseReward_pointStartX = pointX;
						houseReward_pointStartY = pointY;
					}
				}
				short[] pos = null;
				//返回按钮
				pos = houseReward_returnButton;
				short[] pos_wen = houseReward_option_wen;
				short[] pos_jiang = houseReward_option_jiang;
				//原始起点，原始矩形，当前点
				if(BaseUtil.inField(houseReward_pointStartX, houseReward_pointStartY, pos[0], pos[1], pos[2], pos[3])
					&& BaseInput.isPointerAction(1, pos[0], pos[1], pos[2], pos[3])){					
					UtilAPI.initButtonSelect(pos[0], pos[1], pos[2], pos[3]);
					houseReward_selectIdx = 1;
				}
				//文官
				else if(BaseUtil.inField(houseReward_pointStartX, houseReward_pointStartY, pos_wen[0], pos_wen[1], pos_wen[2], pos_wen[3]) 
					&& BaseInput.isPointerAction(1, pos_wen[0], pos_wen[1], pos_wen[2], pos_wen[3])){
					UtilAPI.initButtonSelect(pos_wen[0], pos_wen[1], pos_wen[2], pos_wen[3]);
					houseReward_selectIdx = 2;
				}
				//将领
				else if(BaseUtil.inField(houseReward_pointStartX, houseReward_pointStartY, pos_jiang[0], pos_jiang[1], pos_jiang[2], pos_jiang[3]) 
					&& BaseInput.isPointerAction(1, pos_jiang[0], pos_jiang[1], pos_jiang[2], pos_jiang[3])){
					UtilAPI.initButtonSelect(pos_jiang[0], pos_jiang[1], pos_jiang[2], pos_jiang[3]);
					houseReward_selectIdx = 3;
				}
				else{
					houseReward_selectIdx = -1;
				}
				// isRewards is recomputed here on every idle frame, as it is in drawHouseReward,
				// so owner changes are reflected without rebuilding the list.
				int itemNum = ItemList.getItemNum(houseRewardList);
				if(itemNum > 0){
					//文官
					long[] ids = null;
					if(houseReward_curListUserType == 0){
						ids = Internal.GetIds();

						int _ids =  main_house_userIds == null ?  0 : main_house_userIds.length; 
						int len =  ids == null ?  0 : ids.length; 
						isRewards = new boolean[len];
						//查询是否已赏赐
						for(int i = 0; i < len; i++){
							isRewards[i] = false;
							for(int j = 0; j < _ids; j++){
								//如果相同，则记录为true
								if(ids[i] == main_house_userIds[j]){
									isRewards[i] = true;
									break;
								}
							}
						}
					}
					//武将
					else if(houseReward_curListUserType == 1){
						ids = (long[])General.getGenerals(0);
						int len =  ids == null ?  0 : ids.length; 
						int _ids =  main_house_userIds == null ?  0 : main_house_userIds.length; 
						isRewards = new boolean[len];
						//查询是否已赏赐
						for(int i = 0; i < len; i++){
							isRewards[i] = false;
							for(int j = 0; j < _ids; j++){
								//如果相同，则记录为true
								if(ids[i] == main_house_userIds[j]){
									isRewards[i] = true;
									break;
								}
							}
						}
					}

					if(itemNum > 0 && ids != null){
						int[] listPos = ItemList.getPosInfo(houseRewardList);
						// Only rows overlapping the visible area are tested: a row's y is its item
						// position minus the scroll offset from index 4 of the list info.
						int rectX = listPos[0];
						int rectY = listPos[1];
						int rectW = listPos[2];
						int rectH = listPos[3];
						//list内点
						if(BaseInput.isPointerAction(1, rectX, rectY, rectW, rectH)){							
							//偏移量，每个rect高度
							int move = listPos[4];
							// Row height is the content height from index 5 divided by the item
							// count, less 2, e.g. 600 over 10 items gives 58.
							int h = listPos[5] / itemNum - 2;
							//每行
							int newRectY = 0;
							int newPosY = 0;
							int len = ids.length;
							for(int i = 0; i < itemNum && i < len; i++){
								newRectY = ItemList.getItemPos(houseRewardList, i) - move;						
								if(newRectY >= rectH || 
									(newRectY + h) <= 0){
									continue;
								}
								//新起点
								newPosY = rectY + newRectY;
								short size = 0x00000008;
								int bkW = UtilAPI.getButtonWidth(size);
								int bkH = UtilAPI.getButtonHeight(size);
								// The reward button sits 280 right of the list's left edge,
								// centred in the row; rows already marked in isRewards cannot be
								// clicked.
								int rectX_1 = rectX + 280;
								int rectY_1 = newPosY + (h - bkH) / 2;
								//未赏赐的才可点击赏赐按钮
								if((isRewards == null || i >= isRewards.length || !isRewards[i])
										&& BaseUtil.inField(houseReward_pointStartX, houseReward_pointStartY, rectX_1, rectY_1, bkW, bkH)
										&& BaseInput.isPointerAction(1, rectX_1, rectY_1, bkW, bkH)){
									UtilAPI.initButtonSelect(rectX_1, rectY_1, bkW, bkH);
									houseReward_selectIdx = 10 + i;
									// Only the first matching row is selected.
									break;
								}
							}
						}
					}
					//触摸滑动
					if(houseReward_selectIdx == -1){						
						// The list scrolls only when no button claimed the press.
						ItemList.runItemList(houseRewardList, 2);
					}
				}
				//无官员
				else{
					//文官
					if(houseReward_curListUserType == 0){
						//如果没有文官数据
						if(Internal.GetIds() == null){
							//距离上次刷新超过10秒，则再次从服务器刷新										
							long curTime = BaseUtil.getCurTime();
							// With an empty officer list and no ids, the request is repeated at
							// most once every 10 seconds, e.g. sent at 5,000 and retried from
							// 15,000 on.
							if(curTime - houseReward_updateOfficerListTime >= 10000){
								CpInternal.ReqOfficerList();
								houseReward_updateOfficerListTime = curTime;
							}
						}
						else{
							//需要刷新本地
							if(houseReward_updateOfficerListTime > 0){
								// Once ids exist and a refresh was pending, the list is rebuilt
								// and the pending mark cleared.
								resethouseRewardList();
								houseReward_updateOfficerListTime = 0;
							}
						}
					}
				}
			}
			else if(result_reward == 2){
				//返回按钮
				if(houseReward_selectIdx == 1){
					return 0;
				}
				//文官
				else if(houseReward_selectIdx == 2){
					if(houseReward_curListUserType != 0){
						// Switching tabs rebuilds the list only when the type actually changes.
						houseReward_curListUserType = 0;
						resethouseRewardList();
					}
				}
				//将领
				else if(houseReward_selectIdx == 3){
					if(houseReward_curListUserType != 1){
						houseReward_curListUserType = 1;
						resethouseRewardList();
					}
				}
				//赏赐按钮
				else if(houseReward_selectIdx >= 10){
					int itemIndex = houseReward_selectIdx - 10;
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, 
					"di_联网数据请求", null));
					UtilAPI.setIsTimeoutRetip(false);
					UtilAPI.setIsTip(false);
					
					//取当前列表类型下选中的对象
					long[] ids = null;
					if(houseReward_curListUserType == 0){
						ids = Internal.GetIds();
					}
					else{
						ids = General.getGenerals(0);
					}
					// The clicked row index picks the id from the array for the current type,
					// fetched again here; the request sends the house index, the type and that id.
					long id = ids[itemIndex];
					//发送赏赐
					CpGongbu.reqHouseReward(houseReward_index, houseReward_curListUserType, id);					
					status_houseReward = STATUS_HOUSE_REWARD_REQ;
				}
				houseReward_selectIdx = -1;
			}
		}
		else if(status_houseReward ==  STATUS_HOUSE_REWARD_REQ){
			//联网提示
			if(UtilAPI.runComTip() == 0){
				// runComTip giving 0 returns to the list without a reply.
				status_houseReward = STATUS_HOUSE_REWARD_MAIN;
			}
			else if(CpGongbu.respHouseHouseRewardTime_pre > 0){
				//联网结束
				UtilAPI.initColorArrayFontTip(CpGongbu.respHouseHouseRewardResultInfo, 1);
				// The reply text is shown either way; on success the info dialog state for
				// houseInfo_index is rebuilt with its own level before returning 1, and a failure
				// returns to the list.
				if(CpGongbu.respHouseHouseRewardResult == 0){
					//刷新数据
					resetHouseInfo();
					byte userType = main_house_userTypes[houseInfo_index];
					long houseUserId = main_house_userIds[houseInfo_index];
					String houseUserName = main_house_userNames[houseInfo_index];
					long houseBuildTime = main_house_buildTimes[houseInfo_index];
					long houseRemainTime = main_house_RemainTime[houseInfo_index];
					byte houseType = main_houseTypes[houseInfo_index];
					
					initHouseInfo(houseInfo_index, houseInfo_level, userType, houseUserId, houseUserName, 
					houseBuildTime, houseRemainTime, houseType);		
					return 1;
				}
				else{
					//返回赏赐界面
					status_houseReward = STATUS_HOUSE_REWARD_MAIN;
				}
			}
		}
		return -1;
	}
	
	/**
	 * Draws the reward dialog: a house header with the current owner, the clipped officer or
	 * general list with reward buttons or the already-rewarded text, and the two type options. The
	 * body is drawn only when houseInfo_level is found in HouseScript.levels.
	 */
	private static void drawHouseReward() {
		long curTime = PageMain.getCurTime();
		int fontH = UIHandler.FontH;
		int COLOR_Blue   = UIHandler.SysFontColor[2];
		short[] bakPos = houseReward_bakPos;
		//内容背景
		short[] box_pos = houseReward_box_pos;
		UIHandler.drawNewSecondUI((short)12420);
		int index = BaseMath.isContains(houseInfo_level, HouseScript.levels);
		if(index >= 0){
			//极点
			int rectX  = box_pos[0];
			int rectY = box_pos[1];
			int rectW = box_pos[2];
			int rectH = box_pos[3];
			//府邸图标
			short icon = HouseScript.HOUSE_ICON[0];
			// The icon index equals the level while below levelMax, else 0, e.g. level 2 uses
			// HOUSE_ICON[2].
			if(houseInfo_level < HouseScript.levelMax){
				icon = HouseScript.HOUSE_ICON[houseInfo_level];
			}	
			//第一行起点x，y
			int row_rectX = box_pos[0] + 10;
			int row_rectY = box_pos[1] + 5;
			int iconW = BaseRes.getResWidth(icon, 0);
			int iconH = BaseRes.getResHeight(icon, 0);
			//间距
			int spilt = 5;
			//第一行高度为图片，上下各+5，
			int row_rectH = 10 + iconH;
			//边框
			UtilAPI.drawBox(5, rectX, rectY, rectW, row_rectH);
			//第一行
			{
				//图片
				BaseRes.drawPng(icon, row_rectX, row_rectY, 0);
				//等级,名字
				int nX = row_rectX + iconW + spilt;
				// The name line ends 1 above the icon's middle and the owner line starts 1 below
				// it, splitting the header into two rows.
				int nY = row_rectY  + iconH / 2 - fontH - 1;
				String houseName = SentenceExtraction.getSentenceByTitle(3011, "di_府邸", null);
				String text = new StringBuffer().append(houseName).append("（").append(houseInfo_level).append(SentenceExtraction.getSentenceByTitle(1586, "di_级", null)).append("）").toString();
				BasePaint.setColor(0xcccccc);
				BasePaint.drawString(text, nX, nY, 0);
				//赏赐
				{
					nX = row_rectX + iconW + spilt;
					nY = row_rectY  + iconH / 2 + 1;
					String currentRew =  SentenceExtraction.getSentenceByTitle(3020, "di_当前赏赐", null);
					BasePaint.setColor(0xcc9900);
					BasePaint.drawString(currentRew, nX, nY, 0);
					int w = BasePaint.getStringWidth(currentRew);
					BasePaint.setColor(0xcccccc);
					
					text = SentenceExtraction.getSentenceByTitle(3004, "di_未赏赐", null);
					if(houseReward_userId > 0){
						//名字
						String wen = new StringBuffer().append("[").append(SentenceExtraction.getSentenceByTitle(3000, "di_文", null)).append("]").toString();
						String jiang = new StringBuffer().append("[").append(SentenceExtraction.getSentenceByTitle(3001, "di_将", null)).append("]").toString();
						text = new StringBuffer().append(houseReward_userType == 0 ? wen : jiang).append(houseReward_userName).toString();
					}
					BasePaint.drawString(text, nX + w + 5, nY, 0);
				}
			}

			short[] pos = null;
			int itemNum = ItemList.getItemNum(houseRewardList);
			//文官
			long[] ids = null;
			if(houseReward_curListUserType == 0){
				ids = Internal.GetIds();

				int _ids =  main_house_userIds == null ?  0 : main_house_userIds.length; 
				int len =  ids == null ?  0 : ids.length; 
				isRewards = new boolean[len];
				//查询是否已赏赐
				for(int i = 0; i < len; i++){
					isRewards[i] = false;
					for(int j = 0; j < _ids; j++){
						//如果相同，则记录为true
						if(ids[i] == main_house_userIds[j]){
							isRewards[i] = true;
							break;
						}
					}
				}
			}
			//武将
			else if(houseReward_curListUserType == 1){
				ids = (long[])General.getGenerals(0);
				int len =  ids == null ?  0 : ids.length; 
				int _ids =  main_house_userIds == null ?  0 : main_house_userIds.length; 
				isRewards = new boolean[len];
				//查询是否已赏赐
				for(int i = 0; i < len; i++){
					isRewards[i] = false;
					for(int j = 0; j < _ids; j++){
						//如果相同，则记录为true
						if(ids[i] == main_house_userIds[j]){
							isRewards[i] = true;
							break;
						}
					}
				}
			}

			// Rows are drawn only when the list has items and the id array for the current type
			// exists.
			if(itemNum > 0 && ids != null){
				String level = SentenceExtraction.getSentenceByTitle(1586, "di_级", null);					
				String profession = SentenceExtraction.getSentenceByTitle(1220, "di_职业", null);
				String status = SentenceExtraction.getSentenceByTitle(2576, "di_状态", null);
				String growingStr = SentenceExtraction.getSentenceByTitle(1238, "di_成长值", null);
				String alReward = SentenceExtraction.getSentenceByTitle(3005, "di_已赏赐", null);
				//将领名字颜色
				int[] color = new int[]{
						0xd3c9c9,
						0xc2c900,
						0xca1919,
						0xa326a8,
						0xff6600
				};
				// The list's rect and scroll offset come from ItemList, the same values
				// runHouseReward hit-tests against.
				int[] listPos = ItemList.getPosInfo(houseRewardList);
				rectX = listPos[0];
				rectY = listPos[1];
				rectW = listPos[2];
				rectH = listPos[3];
				//偏移量，每个rect高度
				int move = listPos[4];
				
				int[] clip_temp = BasePaint.getClip();
				//剪辑
				int offset = 20;
				// The clip covers the list width when drawScroll returns true and reaches 20
				// further right otherwise.
				if(ItemList.drawScroll(houseRewardList, rectX + rectW, rectY, rectH)){
						offset = 0;
				}			
				int clipW = rectW + offset;
                rectW = rectW - 2;
				BasePaint.setClip(rectX, rectY, clipW, rectH);
				// Row height matches the one used for hit-testing: content height over item count,
				// less 2.
				int h = listPos[5] / ItemList.getItemNum(houseRewardList) - 2;
				//每行
				int newRectY = 0;
				int len = ids.length;
				for(int i = 0; i < itemNum && i < len; i++){
					// Rows wholly above or below the visible area are skipped before any drawing.
					newRectY = ItemList.getItemPos(houseRewardList, i) - move;	
					//判断是否在剪辑区域
					if(newRectY >= rectH || 
						(newRectY + h) <= 0){
						continue;
					}
					//新起点
					newRectY = rectY + newRectY;
					
					//底
					UtilAPI.drawBox(5, rectX, newRectY, rectW, h);
					//文官
					if(houseReward_curListUserType == 0){									
						long masterId = ids[i];
						// The head icon is requested asynchronously by the id the officer's data
						// holds.
						short hId = UtilAPI.getAsynchronousIcon(Internal.GetHead(masterId), 0);
						int resW = BaseRes.getResWidth(hId, 0);
						int resH = BaseRes.getResHeight(hId, 0);
						int nX = rectX + 5;
						int nY = newRectY + (h - resH) / 2;
						BaseRes.drawPng(hId, nX, nY, 0);
						//名字，等级
						String name = Internal.GetName(masterId);
						short level_temp = Internal.GetLevel(masterId);					
						short[] profession_temp = Internal.GetJob(masterId);
						int len_temp = profession_temp == null ? 0 : profession_temp.length;
						//名字
						int nX_temp = rectX + resW + 5 + 5;
						int nY_temp = newRectY + (h - fontH * 2 - 2) / 2;
						BasePaint.drawString(name, nX_temp, nY_temp, 0);
						//等级在下方
						BasePaint.drawString(new StringBuffer().append(level_temp).append(level).toString(), nX_temp, nY_temp + fontH + 2, 0);
						//职业
						nX_temp = nX_temp + 10 + 70;
						// The profession column starts 80 right of the name column, 10 plus 70.
						BasePaint.setColor(0xcc9900);
						BasePaint.drawString(profession, nX_temp, nY_temp, 0);
						int w_temp = BasePaint.getStringWidth(profession);
						int nX_temp1 = nX_temp + w_temp + 5;
						int nY_temp1 = nY_temp;
						//职业竖线分隔
						for(int j = 0; j < len_temp; j++){
							// An officer with several jobs has them drawn side by side, each in
							// its job colour, separated by '|' in the blue system colour.
							if(j > 0){
								BasePaint.setColor(COLOR_Blue);
								String sep_temp = "|";
								BasePaint.drawString(sep_temp, nX_temp1, nY_temp1, 0);
								nX_temp1 += BasePaint.getStringWidth(sep_temp);
							}
							String profession_temp1 = InternalScript.GetName(profession_temp[j]);
							BasePaint.setColor(InternalScript.GetColor(profession_temp[j]));
							BasePaint.drawString(profession_temp1, nX_temp1, nY_temp1, 0);
							nX_temp1 += BasePaint.getStringWidth(profession_temp1);
							
						}
						//状态
						nY_temp = nY_temp  + fontH + 2;
						BasePaint.setColor(0xcc9900);
						BasePaint.drawString(status, nX_temp, nY_temp, 0);
						String post = Internal.GetPosts(masterId);
						BasePaint.setColor(COLOR_Blue);
						BasePaint.drawString(new StringBuffer().append(post).append("").toString(), 
								nX_temp + BasePaint.getStringWidth(status) + 5, 
								nY_temp, 0);
						//按钮
						short size = 0x00000008;
						int bkW = UtilAPI.getButtonWidth(size);
						int bkH = UtilAPI.getButtonHeight(size);
						int rectX_1 = rectX + 280;
						int rectY_1 = newRectY + (h - bkH) / 2;
						//官员赏赐
						{
							// Rows marked in isRewards show the already-rewarded text where the
							// button would be.
							if(isRewards != null && i < isRewards.length && isRewards[i]){
								//已赏赐
								BasePaint.drawString(alReward, rectX_1 + 5, rectY_1 + (bkH - BasePaint.getFontHeight()) / 2, 0);
							}
							else{
								UtilAPI.drawButton(rectX_1, rectY_1, size, bkW, 12360, houseReward_selectIdx == i + 10);
							}
						}
					}
					//将领
					else if(houseReward_curListUserType == 1){
						long generalId = ids[i];
						// General rows read head, name, level, profession and growth by list
						// position i under type 0 of General, while the id comes from the ids
						// array at the same position.
						short hId = UtilAPI.getAsynchronousIcon(General.getHead(0, i), 0);
						int resW = BaseRes.getResWidth(hId, 0);
						int resH = BaseRes.getResHeight(hId, 0);
						int nX = rectX + 5;
						int nY = newRectY + (h - resH) / 2;
						BaseRes.drawPng(hId, nX, nY, 0);
						//名字
						String name = General.getName(0, i);
						int nX_temp = rectX + resW + 5 + 5;
						int nY_temp = newRectY + (h - fontH * 2 - 2) / 2;
						int nameColorIndex = General.getHeroNameColor(0, i);
						// Name colour indexes outside the five-entry table fall back to the last
						// colour.
						if(nameColorIndex < 0 || nameColorIndex >= color.length){
							nameColorIndex = color.length - 1;
						}
						BasePaint.setColor(color[nameColorIndex]);
						BasePaint.drawString(name, nX_temp, nY_temp, 0);
						//等级、职业在下方
						String levelProf = new StringBuffer().append(General.getLevel(0, i)).append(level)
								.append(General.getProf(0, i)).toString();
						BasePaint.setColor(0xcccccc);
						BasePaint.drawString(levelProf, nX_temp, nY_temp + fontH + 2, 0);
						//成长值
						nX_temp = nX_temp + 10 + 70;
						nY_temp = nY_temp + fontH + 2;
						BasePaint.setColor(0xcc9900);
						BasePaint.drawString(growingStr, nX_temp, nY_temp, 0);
						int w_temp = BasePaint.getStringWidth(growingStr);
						BasePaint.setColor(COLOR_Blue);
						BasePaint.drawString(new StringBuffer().append(General.getGrowing(0, i)).append("").toString(), 
								nX_temp + w_temp + 5, nY_temp, 0);
						//按钮
						short size = 0x00000008;
						int bkW = UtilAPI.getButtonWidth(size);
						int bkH = UtilAPI.getButtonHeight(size);
						int rectX_1 = rectX + 280;
						int rectY_1 = newRectY + (h - bkH) / 2;
						//将领赏赐
						{
							if(isRewards != null && i < isRewards.length && isRewards[i]){
								//已赏赐
								BasePaint.drawString(alReward, rectX_1 + 5, rectY_1 + (bkH - BasePaint.getFontHeight()) / 2, 0);
							}
							else{
								UtilAPI.drawButton(rectX_1, rectY_1, size, bkW, 12360, houseReward_selectIdx == i + 10);
							}
						}
					}
					
					
				}
				
				BasePaint.setClip(clip_temp[0], clip_temp[1], clip_temp[2], clip_temp[3]);
			}
			//选项文官和将领
			{
				
				// The option strip is drawn after the list so it is never covered by list rows.
				UtilAPI.drawBox(5, houserReward_optionBak[0], houserReward_optionBak[1], houserReward_optionBak[2], houserReward_optionBak[3]);
				int wen = 1749;
				int jiang = 1750;
				int w0 = BaseRes.getResWidth(wen, 0);
				int h0 = BaseRes.getResHeight(wen, 0);
				int nX = 0;
				int nY = 0;
				
				pos = houseReward_option_wen;
				// Each option centres its mark and label together: mark width, a 5 gap and label
				// width.
				nX = pos[0] + (pos[2] - w0 - 5 - BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(2937, "di_文官", null))) / 2;
				nY = pos[1] + (pos[3] - h0) / 2;
				UtilAPI.drawOption(nX, nY, houseReward_curListUserType == 0);
				BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2937, "di_文官", null), nX + w0 + 5, pos[1] + (pos[3] - fontH) / 2, 0);
				
				pos = houseReward_option_jiang;
				nX = pos[0] + (pos[2] - w0 - 5 - BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(710, "di_将领", null))) / 2;
				nY = pos[1] + (pos[3] - h0) / 2;
				UtilAPI.drawOption(nX, nY, houseReward_curListUserType == 1);
				BasePaint.drawString(SentenceExtraction.getSentenceByTitle(710, "di_将领", null), nX + w0 + 5, pos[1] + (pos[3] - fontH) / 2, 0);
			}
				
		}
		//返回
		UtilAPI.drawButton(houseReward_returnButton[0], houseReward_returnButton[1], houseReward_returnButton[4], 
			houseReward_returnButton[2], 2547, houseReward_selectIdx == 1);
		//联网提示
		if(status_houseReward == STATUS_HOUSE_REWARD_REQ){
			// The wait tip is drawn over the dialog while the reward request is pending.
			UtilAPI.drawComTip();
		}
	}

}
