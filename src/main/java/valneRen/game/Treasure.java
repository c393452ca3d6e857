/*
 * Runs the treasure-hunt screen as a set of static, frame-driven state machines: the host calls
 * init once, then run() and draw() every frame, and run() returns 0 when the screen should close.
 * Server data arrives asynchronously. Each req* method writes a packet, zeroes its resp*Time_pre
 * stamp and returns; the matching public resp* handler parses the reply into *_pre staging fields
 * and stamps the time; the run loops poll those stamps while a connection tip is shown.
 * resetTreasureList and resetFreeTreasureList then move staged data into the fields the draw code
 * reads. The main page switches through mainStatus into overlays for item use or purchase, detail,
 * refresh, rules, free treasures and type filtering, and the detail page nests its own
 * detailStatus overlays. All layouts, list keys and selections are shared statics, so each
 * overlay's init must run before its run and draw.
 */
package valneRen.game;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.ItemList;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.ExtAPI;
import valneRen.PageMain;
import scriptAPI.baseAPI.BaseMath;
import valneRen.data.ArmyAction;
import valneRen.data.Depot;
import valneRen.data.Item;
import valneRen.data.Role;
import scriptAPI.baseAPI.BaseExt;
import valneRen.data.General;
import valneRen.game.comUI.CommandList;
import scriptAPI.baseAPI.BaseIO;
import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.data.Fief;
import valneRen.gameHD.GeneralManager;

public class Treasure {
	
	//界面
	private static int status;
	/**
	 * Top-level states held in status: 0 while the first treasure list is fetched behind a
	 * connection tip, 1 once the main page has been built by initMain; run() and draw() both
	 * switch on these two values.
	 */
	private final static int STATUS_获取宝藏数据 = 0;
	private final static int STATUS_MAIN = 1;
	
	
	//界面_主界面
	private static byte mainStatus;
	private final static int MAINSTATUS_MAIN = 0;				//首页
	private final static int MAINSTATUS_ITEMUSE = 1;			//道具使用提示
	private final static int MAINSTATUS_DETAIL = 2;				//宝藏详细
	private final static int MAINSTATUS_REFRESH = 3;			//刷新浮层
	private final static int MAINSTATUS_FIGHT_LOOK = 4;			//战斗查看
	private final static int MAINSTATUS_RULE_GETING = 5;		//玩法规则领取中
	private final static int MAINSTATUS_RULE = 6;				//玩法规则
	private final static int MAINSTATUS_RANDOMTREASURE = 7;		//随机获得
	private final static int MAINSTATUS_FILTER = 8;				//过滤宝藏浮层

	/**
	 * Main frame from UIHandler.NewUIMainBak() and the inner content rectangle initMain derives
	 * from it, both as {x, y, w, h}; every other main-page position is computed from mainpos, so
	 * these two must be set before any button array.
	 */
	private static short[] bakPos;
	private static short[] mainpos;
	
	//明细box
	private static short[] main_box1_pos;
	
	//自有宝藏、全部宝藏切换
	private static short[] selfTreasuresSelectButton;
	
	//过滤
	private static short[] filterButton;
	
	//随机获得
	private static short[] randomTreatureButton;
	
	//使用按钮
	private static short[] use1Button;
	/**
	 * Button arrays here and below hold {x, y, w, h, button resource}. use0Button sits at the
	 * right edge of the summary box and leads to initItemUse(1), which spends treasure_item2;
	 * use1Button sits 200 px to its left and leads to initItemUse(0), which spends treasure_item1.
	 */
	private static short[] use0Button;
	
	//玩法规则
	private static short[] main_ruleButton;
	
	//刷新按钮
	private static short[] refreshButton;
	
	//退出
	private static short[] returnButton;
	
	//翻页按钮
	private static short[] prepage_btnpos;
	/**
	 * Paging arrows hold only {x, y, w, h}: prepage_btnpos sits 10 px left of the page field and
	 * postpage_btnpos 10 px right of it; drawMain paints both only when treasure_pageMax is above
	 * zero.
	 */
	private static short[] postpage_btnpos;
	
	//页数输入框
	private static short[] pageinput_btnpos;

	// 宝藏列表
	private static String treasureList = "treasureList";
	
	//选中 
	private static int main_selectIdx = -1;
	/**
	 * Codes for main_selectIdx, matching the numbers runMain records on a hit and acts on at
	 * release; a tapped list row is stored instead as 100 plus its row index, so row codes and
	 * button codes cannot collide.
	 */
	private static final int MAIN_SELECT_USE0 = 1;
	private static final int MAIN_SELECT_USE1 = 2;
	private static final int MAIN_SELECT_RETURN = 3;
	private static final int MAIN_SELECT_PAGE_UP = 4;
	private static final int MAIN_SELECT_PAGE_DOWN = 5;
	private static final int MAIN_SELECT_RULE = 6;
	private static final int MAIN_SELECT_REFRESH = 7;
	private static final int MAIN_SELECT_SELFTREASURE_SELECT = 8;
	private static final int MAIN_SELECT_RANDOMTREASURE = 9;
	private static final int MAIN_SELECT_FILTER = 10;

	//展示宝藏数据
	private static int treasure_item1;
	/**
	 * Depot item ids of the two map items the use buttons spend, copied from the staged reply in
	 * resetTreasureList and read through Depot.getAmount and Item.getName when drawMain labels the
	 * buttons.
	 */
	private static int treasure_item2;
	
	//接受宝藏数据时间戳
	private static long respTreasureInfoTime;
	
	//宝藏数量
	private static int myTreasureNum;
	
	//宝藏持有上限
	private static int treasureNumMax;
	
	//系统赠送剩余时间(s)
	private static long freeTreasureTime;
	
	//宝藏列表类型
	private static int treasure_showType;
	
	//当前页
	private static int  treasure_page;
	//总页数
	private static int  treasure_pageMax;
	
	
	//主页数据-搜索到的数据
	//宝藏编号
	private static long[] treasure_ids;
	//宝藏类型
	private static short[] treasure_types;
	//宝藏名
	private static String[] treasure_names;
	//宝藏图标
	private static short[] treasure_icons;
	//系统随机（系统赠送）的计时（s）
	private static long[] treasure_existTimes;
	
	//城池名
	private static String[] treasure_cityNames;
	//城池Id
	private static long[] treasure_cityIds;
	
	//角色Id
	private static long[] treasure_roleIds;
	//角色名
	private static String[] treasure_roleNames;
	//国家名
	private static String[] treasure_roleCountyName;
	
	//城池储量(千石）
	private static int[] treasure_reserves;
	//城池产出资源名
	private static String[] treasure_goodsNames;
	//城池产资（秒/千石）
	private static String[] treasure_yields;
	
	//驻扎兵力
	private static int[] treasure_soldierNums;
	
	//战斗编号（>0则表示非宝藏，需要在战斗中查看）
	private static long[] treasure_fightIds;
	
	//攻陷后自动采摘时间(s)
	private static long[] treasure_corpTimes;
	
	//新获得的宝藏Id
	private static long[] treasure_newestId;
	//展示时间
	private static long treasure_newest_showTime;
	//宝藏类型过滤
	private static short[] treasureSelectTypes;
	
	//宝藏道具使用数据
	//宝藏道具使用主界面状态
	private static int  itemMultisUseMainStutus;
	
	/**
	 * Panel frame for the item-use overlay, set to UIHandler.NewSUIMainBakPos by
	 * initItemMultisUseMain; the description box, slider box and bottom buttons are all placed
	 * relative to it.
	 */
	private static short[] fitemMultisUseMain_bakPos;
	//道具-box
	private static short[] itemMultisUseMain_box_pos;
	//附加-box
	private static short[] itemMultisUseMain_box2_pos;
	//使用按钮
	private static short[] itemMultisUseMain_useButton;
	//使用最大化按钮
	private static short[] itemMultisUseMain_maxButton;
	//退出按钮
	private static short[] itemMultisUseMain_returnButton;
	//使用数量，是否调整
	private static boolean itemMultisUseMain_isAdjust;
	//使用数量输入
	private static short[] itemMultisUseMain_useNumInputButton;
	
	
	// 用于选中
	private static int itemMultisUseMain_selectIdx = -1;
	
	
	//进入基础数据
	private static int itemMultisUseMain_useType;						//使用类型
	/**
	 * Set by initItemMultisUseMain: the use type is the 0 or 1 chosen in initItemUse and is what
	 * reqItemUse sends to the server, while the use item is the depot item id used for the icon,
	 * name, description and held count.
	 */
	private static int itemMultisUseMain_useItem;					//使用道具
	
	
	//加载按钮
	private static short[] itemMultisUseMain_loadingBtn;
	
	//道具使用相关
	private static int itemMultisUseMain_adjustMax;						//调整最大值
	/**
	 * Slider bounds for how many maps one request uses: the maximum is the held stock capped at
	 * 100, or fixed at 1 below VIP level 3, and runItemMultisUseMain keeps the chosen value inside
	 * 1 up to that maximum.
	 */
	private static int itemMultisUseMain_adjustValue;					//调整的具体值
	
	//道具使用状态
	private static int itemUseStatus;
	
	
	//随机宝藏数据
	//状态
	private static int randomTreasure_status;
	/**
	 * Values of randomTreasure_status: 0 while the free-treasure list is being fetched, 1 once its
	 * panel has been built; runFreeTreasure and drawFreeTreasure both switch on them.
	 */
	private final static int RANDOMTREASURE_STATUS_GETLIST = 0;
	private final static int RANDOMTREASURE_STATUS_MAIN = 1;
	
	//系统赠送个数上限
	private static int freeTreasure_max;
	// 城池Id
	private static long[] freeTreasure_cityIds;
	//当前Box背景
	private static short [] freeTreasureMain_bakPos;
	//列表位置
	private static short[] freeTreasureMain_box_pos;
	
	//选中
	private static int freeTreasureMain_selectIdx = -1;
	
	
	// 随机宝藏界面列表
	private static String freeTreasureMainList = "randomTreasureMainList";
	/**
	 * Display names for the filter rows, parallel by index to filter_allTypes; initFilter receives
	 * TREASURE_DEF_TYPE and TREASURE_DEF_NAME as they stood after the last treasure-list reply.
	 */
	private static String[] filter_allTypeNames;
	//当前Box背景
	private static short [] filterMain_bakPos;
	//列表位置
	private static short[] filterMain_box_pos;
	//选中
	private static int filerMain_selectIdx = -1;
	
	
	// 过滤界面列表
	private static String filerMainList = "filerMainList";
	/**
	 * Values of detailStatus: 0 is the detail page itself, and each other value names the overlay
	 * that runDetail runs and drawDetail paints on top, from expedition setup through the action
	 * menu, speed-up, guard and garrison views to giving the treasure up.
	 */
	private final static int DETAIL_STATUS_MAIN = 0;
	private final static int DETAIL_STATUS_EXPEDITION = 1;
	private final static int DETAIL_STATUS_MENU = 2;
	private final static int DETAIL_STATUS_EXP_DETAIL = 3;
	private final static int DETAIL_STATUS_SPEED = 4;
	private final static int DETAIL_STATUS_ATTACK_ARMY = 5;
	private final static int DETAIL_STATUS_GUARD_DETAIL = 6;
	private final static int DETAIL_STATUS_GARRISON_DETAIL = 7;
	private final static int DETAIL_STATUS_GIVEUP = 8;
	
	
	private static int  detail_selectIdx = -1;
	/**
	 * Values of detail_selectIdx for the four detail buttons; tapped army-action rows use 10 plus
	 * the row index, the same offset as DETAIL_EXPEDITION_IDX.
	 */
	private static final int DETAIL_SELECT_GARRISON = 0;
	private static final int DETAIL_SELECT_EXCEPTION = 1;
	private static final int DETAIL_SELECT_RETURN = 2;
	private static final int DETAIL_SELECT_GIVEUP = 3;
	//驻扎
	private static short[] detail_garrisonButton;
	//军令
	private static short[] detail_expeditionButton;
	//返回
	private static short[] detail_returnButton;
	
	
	
	/**
	 * List key and parallel arrays for the army actions aimed at the open treasure: types are 1
	 * expedition, 2 guard, 3 garrison, and ids hold the action id rather than its index, so rows
	 * can be resolved again each frame through getExpeditionIdx, getGuardIdx or getGarrisonIdx.
	 */
	private static final String DETAIL_ARMYACTION_LIST = "detail_armyAction_list";
	private static short[] detail_armyAction_types;
	private static long[] detail_armyAction_ids;
	//明细-宝藏编号
	private static long detail_treasureId;
	//明细-宝藏名
	private static String detail_treasureName;
	//明细-城池id
	private static long detail_treasureCityId;
	//明细-城池名
	private static String detail_treasureCityName;
	//明细-明细图标
	private static int detail_treasureIcon;
	//明细-储量
	private static int detail_treasureReserve;
	//明细-产出资源名
	private static String detail_treasureGoodsName;
	//明细-产资(秒/千石)
	private static String detail_treasureYield;
	//明细-角色id
	private static long detail_treasureRoleId;
	//明细-明细角色名
	private static String detail_treasureRoleName;
	//明细-国家名
	private static String detail_treasureCountryName;
	//明细-存在时间（s）
	private static long detail_treasureExistTime;

	
	
	//明细的具体参与行动的情况
	private static int detail_menu_armyActionType;
	/**
	 * Type and id of the row whose popup menu is open; runDetail_menu returns them together with
	 * the chosen option key so runDetail can act on that action.
	 */
	private static long detail_menu_armyActionId;
	/**
	 * Same values as DETAIL_SPEED_IDLE and DETAIL_SPEED_EXPED further down: 0 while a
	 * cannot-speed-up tip is shown, 1 while the speed-up item panel runs.
	 */
	private final static int DETAIL_SPEED_STATUS_TIP = 0;
	private final static int DETAIL_SPEED_STATUS_ITEMUSE = 1;
	/**
	 * Expedition page frame from UIHandler.NewUIMainBak(); initException derives
	 * expedition_mainpos, RightBlockWidth and both buttons from it, and drawExpedition draws the
	 * background over it.
	 */
	private static short[] expedition_boxbakpos;
	//明细位置
	private static short[] expedition_mainpos; //大小
	//右区域宽度
	private static int RightBlockWidth; 
	//军令类型
	private static int expeditionType;
	//宝藏名
	private static String texpedition_treasure_Name;
	//城池
	private static long texpedition_treasure_cityId;
	private static String texpedition_treasure_cityName;
	//图标
	private static int expedition_treasureIcon;
	//角色
	private static long expedition_treasureRoleId;
	private static String expedition_treasureRoleName;
	//国家名
	private static String expedition_treasureCountryName;
	
	
	/**
	 * Reserve and yield shown on the expedition page; a reserve below zero or a null yield is
	 * printed as dashes, which is how unknown treasures opened from the free list or by city
	 * appear.
	 */
	private static int expedition_treasureReserve;
	private static String expedition_treasureYield;
	//出征按钮位置
	private static short[] expedition_expeditionButton;
	//取消按钮
	private static short[] expedition_returnButton;
	/**
	 * Which expedition-page button was hit: 0 dispatch, 1 return, -1 none; it also picks which of
	 * the two buttons is drawn pressed.
	 */
	private static int expedition_selectIdx = -1;
	
	/**
	 * Values of giveUpTreasure_status: 0 while the confirmation tip is open, 1 while the discard
	 * request waits for its reply.
	 */
	private final static int GIVEUP_TREASURE_SURE_TIP = 0;
	private final static int GIVEUP_TREASURE_GIVEUPING = 1;
	
	//差异化处理
	//默认兵种
	private static short[] exceptionLimit_soldierTypes;
	/**
	 * Staging copies of the second item id and free-treasure time read by respTreasureInfo;
	 * resetTreasureList moves them into the displayed fields.
	 */
	private static int treasure_item2_pre;
	private static long freeTreasureTime_pre;
	/**
	 * List type echoed back in each list block; resetTreasureList copies it into
	 * treasure_showType, so once a reply is applied the server's value replaces the local toggle.
	 */
	private static int treasure_type_pre;
	
	
	
	//主页数据-搜索到的数据
	//宝藏编号
	private static long[] treasure_ids_pre;
	//宝藏类型
	private static short[] treasure_types_pre;
	//宝藏名
	private static String[] treasure_names_pre;
	//宝藏图标
	private static short[] treasure_icons_pre;
	//系统随机（系统赠送）的计时（s）
	private static long[] treasure_existTimes_pre;
	
	//城池名
	private static String[] treasure_cityNames_pre;
	//城池Id
	private static long[] treasure_cityIds_pre;
	
	//角色Id
	private static long[] treasure_roleIds_pre;
	//角色名
	private static String[] treasure_roleNames_pre;
	//国家名
	private static String[] treasure_roleCountyName_pre;
	
	//城池储量(千石）
	private static int[] treasure_reserves_pre;
	//城池产出资源名
	private static String[] treasure_goodsName_pre;
	//城池产资（秒/千石）
	private static String[] treasure_yields_pre;
	
	//驻扎兵力
	private static int[] treasure_soldierNums_pre;
	
	//战斗编号（>0则表示非宝藏，需要在战斗中查看）
	private static long[] treasure_fightIds_pre;
	
	//攻陷后自动采摘时间（s）
	private static long[] treasure_corpTimes_pre;
	
	//宝藏默认类型与名称
	private static short[] TREASURE_DEF_TYPE;
	/**
	 * Every treasure type and its display name, replaced at the start of each full list reply;
	 * they are the rows of the filter overlay.
	 */
	private static String[] TREASURE_DEF_NAME;
	
	/**
	 * List request and response stamps. reqTreasureInfo sets the request time and zeroes the
	 * response time; respTreasureInfo, respItemUse and respGiveUpTreasure set the response time. A
	 * non-zero response stamp tells runRefreshInfo and runMain that staged list data is waiting to
	 * be applied.
	 */
	private static long reqTreasureInfoTime_pre = 0;
	private static long respTreasureInfoTime_pre = 0;
	
	
	
	/**
	 * Detail lookup stamps; runDetail_byCity waits until respDetailTime_pre becomes positive and
	 * then opens the detail page from the staged fields below.
	 */
	private static long reqDetailTime_pre = 0;
	private static long respDetailTime_pre = 0;
	/**
	 * Staged detail fields filled by respDetail; for a negative treasure id they hold placeholders
	 * such as reserve -1, a null yield and owner id -1.
	 */
	private static String detail_treasureName_pre;
	private static int detail_treasureType_pre;
	private static long detail_treasureCityId_pre;
	private static String detail_treasureCityName_pre;
	private static int detail_treasureIcon_pre;
	private static int detail_treasureReserve_pre;
	private static String detail_treasureGoodsName_pre;
	private static String detail_treasureYield_pre;
	private static long detail_treasureRoleId_pre;
	private static String detail_treasureRoleName_pre;
	private static String detail_treasureCountryName_pre;
	private static long detail_treasureExistTime_pre;
	
	
	/**
	 * Item-use request stamps; runItemMultisUseMain stays in its waiting state until
	 * respItemUseTime_pre is positive.
	 */
	private static long reqItemUseTime_pre = 0;
	private static long respItemUseTime_pre = 0;
	
	/**
	 * Server result code and message for the last item use: 0 leads to the found-treasures
	 * message, any other code shows reqItemUse_resultInfo unchanged.
	 */
	private static int reqItemUse_result;
	private static String reqItemUse_resultInfo;
	
	/**
	 * Ids of treasures found by the last item use, with names and cities resolved by respItemUse
	 * from the refreshed list; after the overlay closes runMain copies the id array into
	 * treasure_newestId so those rows flash.
	 */
	private static long [] reqItemUse_result_treasureId;
	private static String [] reqItemUse_result_treasureName;
	private static String [] reqItemUse_result_treasureCityName;
	

	/**
	 * Give-up request stamps; runGiveUpTreasure finishes once respGiveUpTreasureTime_pre turns
	 * positive.
	 */
	private static long reqGiveUpTreasureTime_pre = 0;
	private static long respGiveUpTreasureTime_pre = 0;
	
	//弃宝结果
	private static int reqGiveUpTreasure_result;
	/**
	 * Message returned for a give-up request; runGiveUpTreasure shows it as a font tip whatever
	 * the result code was.
	 */
	private static String reqGiveUpTreasure_resultInfo;
	
	
	
	/**
	 * Rule request stamps; runMain stays in state 5 until respRuleTime_pre is positive, and the
	 * text is kept in rule so later presses open it without another request.
	 */
	private static long reqRuleTime_pre = 0;
	private static long respRuleTime_pre = 0;
	
	//获取规则
	private static String rule;
	/**
	 * Staged free-treasure data from respFreeTreasureInfo; resetFreeTreasureList moves it into the
	 * displayed fields. The refresh time is already absolute: the base time plus the offset read
	 * from the reply.
	 */
	private static int freeTreasure_max_pre;
	private static long freeTreasure_refresh_time_pre;
	private static long[] freeTreasure_ids_pre;
	private static String[] freeTreasure_names_pre;
	private static String[] freeTreasure_cityNames_pre;
	private static long[] freeTreasure_cityIds_pre;
	private static long reqFreeTreasureInfoTime_pre = 0;
	private static long respFreeTreasureInfoTime_pre = 0;
	
	//乱军宝藏请求结果及信息
	private static int respFreeTreasure_result;
	/**
	 * Result and message of the last free-treasure request; a negative result shows the message as
	 * a tip, but the staged list is still applied.
	 */
	private static String respFreeTreasure_resultInfo;
	
	
	// *****************游戏宝藏外方API*********************
	/**
	 * 初始化
	 */
	public static void init(int type) {
		// Starts in the fetch state and requests page 0 of the given list type, passing along
		// whatever type filter was last chosen in the filter overlay.
		status = STATUS_获取宝藏数据;
		initRefreshInfo(type, 0, treasureSelectTypes);
	}

	/**
	 * 运行
	 */
	public static int run() {
		switch (status) {
		case STATUS_获取宝藏数据:
			// runRefreshInfo returns 1 when the list reply has arrived, 0 when the connection tip
			// ended without it, and -1 while still waiting; only the 1 path builds the main page.
			int refresh_result = runRefreshInfo();
			if (refresh_result == 1) {
				status = STATUS_MAIN;
				initMain();
			} else if (refresh_result == 0) {
				// The first fetch was abandoned, so the whole screen closes before the main page
				// is ever shown.
				return 0; 
			}
			break;
		case STATUS_MAIN:
			if (runMain() == 0) {
				return 0;
			}
			break;
		default:
			break;
		}
		// -1 tells the caller to keep the screen open for another frame.
		return -1;
	}

	/**
	 * 屏幕绘制
	 */
	public static void draw() {
		switch (status) {
		case STATUS_获取宝藏数据:
			drawRefreshInfo();
			break;
		case STATUS_MAIN:
			drawMain();
			break;
		default:
			break;
		}
	}
	// *****************游戏宝藏内部方法***********************
	/**
	 * 初始化，主页前数据获取
	 */
	private static void initRefreshInfo(int type,int page,short[] selectTypes) {
		// 后台获取数据
		UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null));
		UtilAPI.setIsTimeoutRetip(false);
		UtilAPI.setIsTip(false);
		reqTreasureInfo(type,page,selectTypes);
	}

	/**
	 * 返回
	 */
	private static int runRefreshInfo() {
		// A non-negative tip result ends the wait; callers treat the 0 returned here as leaving
		// without new data.
		if (UtilAPI.runComTip() >= 0) {
			return 0;
		}

		// 请求数据成功
		if (respTreasureInfoTime_pre > 0) {
			return 1;
		}
		return -1;
	}

	/**
	 * 绘制
	 */
	private static void drawRefreshInfo() {
		UtilAPI.drawComTip();
	}
	// ---------------------------------主界面--------------------------------

	private static void initMain() {
		// Each entry into the main page resets the overlay state, the selection and the list type
		// before the layout is rebuilt.
		mainStatus = MAINSTATUS_MAIN;
		//无选中
		main_selectIdx = -1;
		treasure_showType = 0;
		//初始化界面显示
		
		//底板
		bakPos = UIHandler.NewUIMainBak();
		
		// Inner area: 25 px in from each side of the frame, starting below its title band, and 70
		// px shorter than the rest so the bottom button row at the area's bottom plus 12 fits
		// inside the frame.
		mainpos = new short[4];
		mainpos[0] = (short)(bakPos[0] + 25);
		
		mainpos[1] = (short)(bakPos[1] + UIHandler.MainBak_DrawSY_None);
		mainpos[2] = (short)(bakPos[2] - 50);
		mainpos[3] = (short)(bakPos[3] - UIHandler.MainBak_DrawSY_None - 70);
		
		// Inset of the summary box; e.g. mainpos {100, 80, 800, 500} gives the box {105, 85, 790,
		// 60}.
		int MainBak_DrawSX_None = 5;
		
		int x = mainpos[0] + MainBak_DrawSX_None;
		int y = mainpos[1] + MainBak_DrawSX_None;
		
		int w = mainpos[2] - 2 * MainBak_DrawSX_None;
		int h = 60;
		//选中宝藏box
		main_box1_pos = new short[]{(short)x,(short)y,(short)w,(short)h};
		
		
		//按钮：自有宝藏、全部宝藏
		int resID_1 = 1656;
		// The list-type toggle is a checkbox image pinned 10 px in from the bottom-left of the
		// inner area; the sixth element is the tick image drawMain paints over it while list type
		// 1 is shown.
		int w_1 = BaseRes.getResWidth(resID_1, 0);
		int h_1 = BaseRes.getResHeight(resID_1, 0);
		
		int x_1 = x + 10;
		int y_1 = mainpos[1] + mainpos[3] - h_1 - 10;
		
		selfTreasuresSelectButton = new short[]{(short)x_1,(short)y_1,(short)w_1,(short)h_1,(short)resID_1,1657};
		
		//btnfilter
		int resID_2 = 50;
		int w_2 = UtilAPI.getButtonWidth(resID_2);
		int h_2 = UtilAPI.getButtonHeight(resID_2);
		
		// Filter button right-aligned on the same row as the toggle and centred vertically against
		// the toggle's height.
		int x_2 = x + w - w_2 - 10;
		int y_2 = y_1 + (h_1 - h_2) / 2;
		
		filterButton = new short[]{(short)x_2,(short)y_2,(short)w_2,(short)h_2,(short)resID_2};
			
		
		// 按钮0 使用
		// 位置，资源，宽度，高度
		int resID4 = 40 ,w4 ,h4 ,x4,y4;
		w4 = UtilAPI.getButtonWidth(resID4);
		h4 = UtilAPI.getButtonHeight(resID4);
		// Right-aligned 10 px inside the summary box and centred in its 60 px height; the other
		// two summary buttons are stepped 200 px apart to its left, leaving room for the two-line
		// label drawn left of each.
		x4 = x + w - w4 - 10;
		y4 = y + (h - h4) / 2 ;
		use0Button = new short[]{(short)x4,(short)y4,(short)w4,(short)h4,(short)resID4};

		// 按钮1 使用 
		// 位置，资源，宽度，高度
		int resID3 = 40 ,w3 ,h3 ,x3,y3;
		w3 = UtilAPI.getButtonWidth(resID3);
		h3 = UtilAPI.getButtonHeight(resID3);
		// 200 px left of use0Button; with x4 = 800 this gives 600, and the random button lands at
		// 400.
		x3 = x4 - 200;
		y3 = y + (h - h3) / 2 ;
		use1Button = new short[]{(short)x3,(short)y3,(short)w3,(short)h3,(short)resID3};

		
		//按钮-随机宝藏
		int resID_Random = 40; 
		int w_Random = UtilAPI.getButtonWidth(resID_Random);
		int h_Random = UtilAPI.getButtonHeight(resID_Random);
		int x_Random = x3 - 200;
		int y_Random = y + (h - h_Random) / 2 ;
		randomTreatureButton = new short[]{(short)x_Random,(short)y_Random,(short)w_Random,(short)h_Random,(short)resID_Random};
		
		
		// 按钮 玩法规则
		// 位置，资源，宽度，高度
		int resID5 = 40 ,w5 ,h5 ,x5,y5;
		
		w5 = UtilAPI.getButtonWidth(resID5);
		h5 = UtilAPI.getButtonHeight(resID5);
		// Rule, refresh and return share one row 12 px below the inner area: rule at +10, refresh
		// at +100 and return right-aligned 10 px from the edge.
		x5 = mainpos[0] + 10;
		y5 = mainpos[1] + mainpos[3] + 12 ;
		main_ruleButton = new short[]{(short)x5,(short)y5,(short)w5,(short)h5,(short)resID5};
		
		//刷新
		int refreshButton_resID = 40;
		
		int refreshButton_w = UtilAPI.getButtonWidth(refreshButton_resID);
		int refreshButton_h = UtilAPI.getButtonHeight(refreshButton_resID);
		
		int refreshButton_x = mainpos[0] + 100;
		int refreshButton_y = mainpos[1] + mainpos[3] + 12 ;
		refreshButton = new short[]{(short)refreshButton_x,(short)refreshButton_y,(short)refreshButton_w,(short)refreshButton_h,(short)refreshButton_resID};
				
		//退出按钮
		int returnButton_resID = 40;
		int returnButton_w = UtilAPI.getButtonWidth(returnButton_resID);
		int returnButton_h = UtilAPI.getButtonHeight(returnButton_resID);
		
		int returnButton_x = mainpos[0] + mainpos[2] - returnButton_w - 10;
		int returnButton_y = mainpos[1] + mainpos[3] + 12 ;
		returnButton = new short[]{(short)returnButton_x,(short)returnButton_y,(short)returnButton_w,(short)returnButton_h,(short)returnButton_resID};
				
		
		//翻页
		
		
		int w_pageinput = (short) UIHandler.getPageDouW();
		int h_pageinput = (short) UIHandler.getPageH();
		// Page indicator centred horizontally under the inner area, 5 px lower than the button
		// row; the arrows are then placed either side of it.
		int x_pageinput = mainpos[0] + (mainpos[2] - w_pageinput) / 2 ;
		int y_pageinput = mainpos[1] + mainpos[3] + 17 ;
		pageinput_btnpos = new short[]{(short)x_pageinput,(short)y_pageinput,(short)w_pageinput,(short)h_pageinput};
		
		
		// One arrow resource sizes both paging buttons; drawMain swaps it for the next resource id
		// while that arrow is selected.
		int prePage_resID = 10250;
		int w_prePage = BaseRes.getResWidth(prePage_resID,0);
		int h_prePage = BaseRes.getResHeight(prePage_resID,0);
		
		int x_prePage = x_pageinput - 10 - w_prePage;
		int y_prePage = y_pageinput + (h_pageinput - h_prePage) / 2 ;
		
		prepage_btnpos = new short[]{(short)x_prePage,(short)y_prePage,(short)w_prePage,(short)h_prePage};
		
		
		//向下翻
		int w_prePage_down = w_prePage;
		int h_prePage_down = h_prePage;
		
		int x_prePage_down = x_pageinput + w_pageinput + 10;
		int y_prePage_down = y_pageinput + (h_pageinput - h_prePage) / 2 ;
		postpage_btnpos = new short[]{(short)x_prePage_down,(short)y_prePage_down,(short)w_prePage_down,(short)h_prePage_down};
		
		
		//初始化宝藏列表
		//X,Y，W,H
		int itemListdata_x = x + 5, itemList_h, itemListdata_gap = 5;
		// List starts 5 px below the summary box and is 20 px narrower than it, leaving space for
		// the scroll bar; its height is the inner height less the box and a 50 px margin.
		int itemListdata_y = y + h + itemListdata_gap,
				itemListdata_w = w - 20;
		itemList_h = mainpos[3] - h - 50;
		short[] pos = new short[] {
				(short) (itemListdata_x),
				(short) (itemListdata_y),
				(short) (itemListdata_w),
				(short) (itemList_h) };
		
		// Destroying the named list first lets initMain run again on re-entry without stacking a
		// second list under the same key.
		ItemList.destroy(treasureList);
		ItemList.newItemList(treasureList, pos);
		
		// Fills the new list from the reply that brought the page here.
		resetTreasureList();
	}

	/**
	 * Applies a waiting list reply and rebuilds the rows. Row height is three text lines plus 4 px
	 * above and below, so a 20 px font gives 68 px rows.
	 */
	private static void resetTreasureList() {
		//宝藏行高
		int treasureRowHeight = 2 * 4 + BasePaint.getFontHeight() * 3;
		//宝藏列表重置
		if(treasureList != null){
			//清除所有成员
			ItemList.delAllItem(treasureList);
			// Only a reply not yet applied is copied; afterwards the stamp is zeroed and the
			// staging arrays cleared, so a second call keeps the current rows and only refocuses
			// the list.
			if(treasure_ids_pre!= null){
				//初始化记录主数据
				treasure_showType = treasure_type_pre;
				// respTreasureInfoTime keeps the stamp of the reply now on screen; runMain
				// compares later stamps against it to see when an item use or give-up has
				// delivered a newer list.
				respTreasureInfoTime = respTreasureInfoTime_pre;
				treasure_item1 = treasure_item1_pre;
				treasure_item2 = treasure_item2_pre;
				myTreasureNum = myTreasureNum_pre;
				treasureNumMax = treasureNumMax_pre;
				freeTreasureTime = freeTreasureTime_pre;
				treasure_page = treasure_page_pre;
				treasure_pageMax = treasure_pageMax_pre;
				
				// Copies into fresh arrays element by element so the displayed rows survive
				// clearTreasureInfo nulling the staging arrays below.
				int treasureSize = treasure_ids_pre.length;
				
				treasure_ids = new long[treasureSize];
				treasure_types = new short[treasureSize];
				treasure_names = new String[treasureSize];
				treasure_icons = new short[treasureSize];
				treasure_existTimes = new long[treasureSize];
				treasure_cityNames = new String[treasureSize];
				treasure_cityIds = new long[treasureSize];
				treasure_roleIds = new long[treasureSize];
				treasure_roleNames = new String[treasureSize];
				treasure_roleCountyName = new String[treasureSize];
				treasure_reserves = new int[treasureSize];
				treasure_goodsNames = new String[treasureSize];
				treasure_yields = new String[treasureSize];
				treasure_soldierNums = new int[treasureSize];
				treasure_fightIds = new long[treasureSize];
				treasure_corpTimes = new long[treasureSize];
				
				for(int j = 0;j < treasureSize;j++){
					treasure_ids[j] = treasure_ids_pre[j];
					treasure_types[j] = treasure_types_pre[j];
					treasure_names[j] = treasure_names_pre[j];
					treasure_icons[j] = treasure_icons_pre[j];
					treasure_existTimes[j] = treasure_existTimes_pre[j];
					treasure_cityNames[j] = treasure_cityNames_pre[j];
					treasure_cityIds[j] = treasure_cityIds_pre[j];
					treasure_roleIds[j] = treasure_roleIds_pre[j];
					treasure_roleNames[j] = treasure_roleNames_pre[j];
					treasure_roleCountyName[j] = treasure_roleCountyName_pre[j];
					treasure_reserves[j] = treasure_reserves_pre[j];
					treasure_goodsNames[j] = treasure_goodsName_pre[j];
					treasure_yields[j] = treasure_yields_pre[j];
					treasure_soldierNums[j] = treasure_soldierNums_pre[j];
					treasure_fightIds[j] = treasure_fightIds_pre[j];
					treasure_corpTimes[j] = treasure_corpTimes_pre[j];
				}
				
				//添加到列表
				for(int i = 0;i< treasure_ids.length;i++){
					// One list row per treasure; the list only tracks heights, scroll and taps,
					// while drawMain reads the treasure_* arrays by row index.
					ItemList.addItem(treasureList, treasureRowHeight);
				}
								
				//清空返回数据
				respTreasureInfoTime_pre = 0;
				//清理
				clearTreasureInfo();
			}
		}
		//初始值选定0
		ItemList.setFocus(treasureList, 0);	
	}


    /**
     * Main-page update: button hit-testing, selection handling, and the status switch
     * that hands work to the sub-screens. Returns 0 when the page is left, otherwise -1.
     */
    private static int runMain() {
        // State 0 is the main page itself; every other value runs an overlay and falls back to 0
        // when that overlay reports it has finished.
        if (mainStatus == 0) {
            // The frame's close button goes straight through PageMain.invokeReturn rather than
            // through this method's return value.
            if (valneRen.gameHD.UtilAPI.runCloseButton() == 0) {
                PageMain.invokeReturn();
            }
            // While a tip is up it takes all input, so nothing under it can be hit.
            if (UtilAPI.isHaveTip()) {
                UtilAPI.runComTip();
                return -1;
            } else {
                // Result 0 is the idle state in which a new hit is tested and recorded in
                // main_selectIdx; result 2 then carries out the recorded action.
                int runButtonSelect = UtilAPI.runButtonSelect();
                if (runButtonSelect == 0) {
                    // Buttons are tested in this order and the first match wins; a hit outside
                    // every button clears the selection before the list gets its turn.
                    if (BaseInput.isPointerAction(1, selfTreasuresSelectButton[0], selfTreasuresSelectButton[1],
                            selfTreasuresSelectButton[2], selfTreasuresSelectButton[3])) {
                        UtilAPI.initButtonSelect(selfTreasuresSelectButton[0], selfTreasuresSelectButton[1],
                                selfTreasuresSelectButton[2], selfTreasuresSelectButton[3]);
                        main_selectIdx = 8;
                    } else if (BaseInput.isPointerAction(1, use0Button[0], use0Button[1], use0Button[2], use0Button[3])) {
                        UtilAPI.initButtonSelect(use0Button[0], use0Button[1], use0Button[2], use0Button[3]);
                        main_selectIdx = 1;
                    } else if (BaseInput.isPointerAction(1, use1Button[0], use1Button[1], use1Button[2], use1Button[3])) {
                        UtilAPI.initButtonSelect(use1Button[0], use1Button[1], use1Button[2], use1Button[3]);
                        main_selectIdx = 2;
                    } else if (BaseInput.isPointerAction(1, returnButton[0], returnButton[1], returnButton[2],
                            returnButton[3])) {
                        UtilAPI.initButtonSelect(returnButton[0], returnButton[1], returnButton[2], returnButton[3]);
                        main_selectIdx = 3;
                    } else if (BaseInput.isPointerAction(1, prepage_btnpos[0], prepage_btnpos[1], prepage_btnpos[2],
                            prepage_btnpos[3])) {
                        UtilAPI.initButtonSelect(prepage_btnpos[0], prepage_btnpos[1], prepage_btnpos[2], prepage_btnpos[3]);
                        main_selectIdx = 4;
                    } else if (BaseInput.isPointerAction(1, postpage_btnpos[0], postpage_btnpos[1], postpage_btnpos[2],
                            postpage_btnpos[3])) {
                        UtilAPI.initButtonSelect(postpage_btnpos[0], postpage_btnpos[1], postpage_btnpos[2],
                                postpage_btnpos[3]);
                        main_selectIdx = 5;
                    } else if (BaseInput.isPointerAction(1, main_ruleButton[0], main_ruleButton[1], main_ruleButton[2],
                            main_ruleButton[3])) {
                        UtilAPI.initButtonSelect(main_ruleButton[0], main_ruleButton[1], main_ruleButton[2],
                                main_ruleButton[3]);
                        main_selectIdx = 6;
                    } else if (BaseInput.isPointerAction(1, refreshButton[0], refreshButton[1], refreshButton[2],
                            refreshButton[3])) {
                        UtilAPI.initButtonSelect(refreshButton[0], refreshButton[1], refreshButton[2], refreshButton[3]);
                        main_selectIdx = 7;
                    } else if (BaseInput.isPointerAction(1, randomTreatureButton[0], randomTreatureButton[1],
                            randomTreatureButton[2], randomTreatureButton[3])) {
                        UtilAPI.initButtonSelect(randomTreatureButton[0], randomTreatureButton[1], randomTreatureButton[2],
                                randomTreatureButton[3]);
                        main_selectIdx = 9;
                    } else if (BaseInput.isPointerAction(1, filterButton[0], filterButton[1], filterButton[2], filterButton[3])) {
                        UtilAPI.initButtonSelect(filterButton[0], filterButton[1], filterButton[2], filterButton[3]);
                        main_selectIdx = 10;
                    } else {
                        main_selectIdx = -1;
                    }
                    // A row code left from an earlier frame is dropped before the list runs, so at
                    // most one row is highlighted.
                    if (ItemList.getItemNum(treasureList) > 0) {
                        if (main_selectIdx >= 100) {
                            main_selectIdx = -1;
                        }
                        // runItemList reports a tapped row as -100 minus its index, e.g. -103 for
                        // row 3, which becomes selection 103; the detail opens at once, without
                        // waiting for runButtonSelect to return 2.
                        int runItemList = ItemList.runItemList(treasureList, 2);
                        if (runItemList <= -100) {
                            int i = (-runItemList) - 100;
                            if (treasure_ids != null && i < treasure_ids.length) {
                                main_selectIdx = i + 100;
                                // A non-positive id marks the row as an unknown treasure, so the
                                // detail page prints dashes for owner, reserve, yield and time.
                                initDetail(treasure_ids[i] <= 0L, treasure_ids[i], treasure_names[i], treasure_cityIds[i],
                                        treasure_cityNames[i], treasure_icons[i], treasure_reserves[i], treasure_goodsNames[i],
                                        treasure_yields[i], treasure_roleIds[i], treasure_roleNames[i],
                                        treasure_roleCountyName[i], treasure_existTimes[i]);
                                mainStatus = 2;
                            }
                        }
                    }
                } else if (runButtonSelect == 2) {
                    if (main_selectIdx == 8) {
                        // Toggles between list types 0 and 1 and reloads page 0 with no type
                        // filter; the type echoed in the reply then replaces treasure_showType in
                        // resetTreasureList.
                        if (treasure_showType == 0) {
                            treasure_showType = 1;
                        } else {
                            treasure_showType = 0;
                        }
                        initRefreshInfo(treasure_showType, 0, null);
                        mainStatus = 3;
                    } else if (main_selectIdx == 1) {
                        // use0Button spends treasure_item2 and use1Button treasure_item1, matching
                        // the labels drawMain places beside each.
                        initItemUse(1);
                        mainStatus = 1;
                    } else if (main_selectIdx == 2) {
                        initItemUse(0);
                        mainStatus = 1;
                    } else if (main_selectIdx == 3) {
                        // Clearing input keeps the release that closed the page from reaching
                        // whatever the caller shows next.
                        BaseInput.clearState();
                        return 0;
                    } else if (main_selectIdx == 4) {
                        // 上一页
                        int i = treasure_page - 1;
                        // Previous page only while the result stays above zero: on page 3 it
                        // requests page 2, on page 1 nothing happens.
                        if (i > 0) {
                            initRefreshInfo(treasure_showType, i, treasureSelectTypes);
                            mainStatus = 3;
                        }
                    } else if (main_selectIdx == 5) {
                        // 下一页
                        int i = treasure_page + 1;
                        // Next page only up to treasure_pageMax: on page 4 of 5 it requests page
                        // 5, on page 5 nothing happens.
                        if (i <= treasure_pageMax) {
                            initRefreshInfo(treasure_showType, i, treasureSelectTypes);
                            mainStatus = 3;
                        }
                    } else if (main_selectIdx == 6) {
                        // Rule text is fetched once; after that the cached text opens straight
                        // into state 6.
                        if (rule == null) {
                            UtilAPI.initComConnectTip(
                                    SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null));
                            UtilAPI.setIsTimeoutRetip(false);
                            UtilAPI.setIsTip(false);
                            reqRule();
                            mainStatus = 5;
                        } else {
                            initRule();
                            mainStatus = 6;
                        }
                    } else if (main_selectIdx == 7) {
                        // Refresh re-requests the current page with the current type and filter.
                        initRefreshInfo(treasure_showType, treasure_page, treasureSelectTypes);
                        mainStatus = 3;
                    } else if (main_selectIdx == 9) {
                        initRandomTreasure();
                        mainStatus = 7;
                    } else if (main_selectIdx == 10) {
                        // The filter overlay lists every type from the last reply and pre-ticks
                        // those already in treasureSelectTypes.
                        initFilter(TREASURE_DEF_TYPE, TREASURE_DEF_NAME, treasureSelectTypes);
                        mainStatus = 8;
                    }
                    // Reset after every release so the button is no longer drawn pressed and the
                    // release is not handled twice.
                    main_selectIdx = -1;
                    BaseInput.clearState();
                }
            }
        } else if (mainStatus == 1) {
            if (runItemUse() == 0) {
                // respItemUse stamps respTreasureInfoTime_pre with a new time, so a value above
                // the applied stamp means the use returned a fresh list that must be shown.
                if (respTreasureInfoTime_pre > respTreasureInfoTime) {
                    resetTreasureList();
                    // The ids found by the use flash on their rows for one second starting from
                    // now.
                    if (reqItemUse_result_treasureId != null) {
                        treasure_newestId = reqItemUse_result_treasureId;
                        treasure_newest_showTime = PageMain.getCurTime();
                    }
                }
                mainStatus = 0;
            }
        } else if (mainStatus == 2) {
            if (runDetail() == 0) {
                // Giving up a treasure inside the detail page also stages a new list, which is
                // applied here once the detail closes.
                if (respTreasureInfoTime_pre > respTreasureInfoTime) {
                    resetTreasureList();
                }
                mainStatus = 0;
            }
        } else if (mainStatus == 3) {
            // Paging, refresh, type toggle and filter all wait here: 1 applies the new page, 0
            // returns without touching the rows.
            int runRefreshInfo = runRefreshInfo();
            if (runRefreshInfo == 1) {
                resetTreasureList();
                mainStatus = 0;
            } else if (runRefreshInfo == 0) {
                mainStatus = 0;
            }
        } else if (mainStatus == 4) {
            // State 4 has no screen of its own and hands control straight back to the main page.
            mainStatus = 0;
        } else if (mainStatus == 5) {
            // Waits for the rule reply: an ended tip abandons it, and a positive response stamp
            // opens the rule text.
            if (UtilAPI.runComTip() >= 0) {
                mainStatus = 0;
            } else if (respRuleTime_pre > 0L) {
                initRule();
                mainStatus = 6;
            }
        } else if (mainStatus == 6) {
            if (runRule() == 0) {
                mainStatus = 0;
            }
        } else if (mainStatus == 7) {
            if (runFreeTreasure() == 0) {
                // When the free-treasure panel closes, its refresh time becomes the countdown
                // drawn beside the random button.
                freeTreasureTime = freeTreasure_refresh_time;
                mainStatus = 0;
            }
        } else if (mainStatus == 8) {
            // runFilter returns "0" to cancel, "" to keep running, or the chosen types as a
            // comma-separated string such as ",3,7,".
            String s = runFilter();
            if (s.equals("0")) {
                mainStatus = 0;
            } else if (!s.equals("")) {
                String[] ss;
                // Each comma-separated piece is parsed as one type of the new filter, which is
                // sent with a reload from page 0.
                ss = ExtAPI.split(s, ",");
                int length = ss.length;
                treasureSelectTypes = new short[length];
                for (int i = 0; i < length; i++) {
                    treasureSelectTypes[i] = (short) BaseUtil.intValue(ss[i]);
                }
                initRefreshInfo(treasure_showType, 0, treasureSelectTypes);
                mainStatus = 3;
            }
        }
        return -1;
    }


    private static void drawMain() {
        // Paints the frame, the summary box with its three buttons and labels, the type toggle,
        // then the list or an empty-list hint, then the bottom buttons, and last the active
        // overlay so it covers the page.
        long time = PageMain.getCurTime();
        valneRen.gameHD.UtilAPI.drawCommonBak(bakPos[0], bakPos[1], bakPos[2], bakPos[3], 12085);
        UIHandler.drawSecondComBak(mainpos[0], mainpos[1], mainpos[2], mainpos[3]);
        int fontHeight = BasePaint.getFontHeight();
        short x = main_box1_pos[0];
        short y = main_box1_pos[1];
        short w = main_box1_pos[2];
        short h = main_box1_pos[3];
        UtilAPI.drawBox(5, x, y, w, h);

        x = use0Button[0];
        y = use0Button[1];
        w = use0Button[2];
        h = use0Button[3];
        String name;
        String amountStr;
        // Label for use0Button: the name of treasure_item2, or a fixed fallback when the item has
        // no name, above the held count; the button uses one label resource while any are held and
        // another when none are.
        int amount = Depot.getAmount(treasure_item2);
        name = Item.getName(treasure_item2);
        if (name == null || name.equals("")) {
            name = "完整藏宝图";
        }
        String amountText = SentenceExtraction.getSentenceByTitle(858, "di_个", null);
        amountStr = amount + amountText;
        String name_text = name;
        int name_w = BasePaint.getStringWidth(name_text);
        int amount_len = BasePaint.getStringWidth(amountStr);
        // Two lines centred on the button and right-aligned 5 px left of it: the name at (h - 2
        // font heights) / 2 and the count one line lower, centred under the name, e.g. an 80 px
        // name and 30 px count give a 25 px indent.
        UtilAPI.drawStokeText(name_text, x - 5 - name_w, y + (h - fontHeight * 2) / 2, 3381657
                , 0, 0);
        UtilAPI.drawStokeText(amountStr, x - 5 - name_w + (name_w - amount_len) / 2, y + (h - fontHeight * 2) / 2 +
                fontHeight, 3381657, 0, 0);
        UtilAPI.drawButton(x, y, use0Button[4], w, amount > 0 ? 2899 : 2560, main_selectIdx == 1);
        x = use1Button[0];
        y = use1Button[1];
        w = use1Button[2];
        h = use1Button[3];
        amount = Depot.getAmount(treasure_item1);
        name = Item.getName(treasure_item1);
        if (name == null || name.equals("")) {
            name = "残缺藏宝图";
        }
        name_text = name;
        amountStr = amount + amountText;
        name_w = BasePaint.getStringWidth(name_text);
        amount_len = BasePaint.getStringWidth(amountStr);
        UtilAPI.drawStokeText(name_text, x - 5 - name_w, y + (h - fontHeight * 2) / 2, 3381657
                , 0, 0);
        UtilAPI.drawStokeText(amountStr, x - 5 - name_w + (name_w - amount_len) / 2, y + (h - fontHeight * 2) / 2 +
                fontHeight, 3381657, 0, 0);
        UtilAPI.drawButton(x, y, use0Button[4], w, amount > 0 ? 2899 : 2560, main_selectIdx == 2);
        x = randomTreatureButton[0];
        y = randomTreatureButton[1];
        w = randomTreatureButton[2];
        h = randomTreatureButton[3];
        String text = "随机寻宝";
        String time_text;
        // Seconds until freeTreasureTime, clamped at 0 and printed hh:mm:ss; 3725 s gives 1 h, 2
        // min, 5 s, printed as 01:02:05.
        long req_time = (freeTreasureTime - PageMain.getCurTime()) / 1000;
        if (req_time < 0) {
            req_time = 0;
        }
        int restH = (int) (req_time / 3600);
        int restM = (int) (req_time % 3600) / 60;
        int restS = (int) (req_time % 3600) % 60;
        time_text = (restH < 10 ? "0" : "") + restH + ":" + (restM < 10 ? "0" : "") + restM + ":" + (restS < 10 ?
                "0" : "") + restS;
        int text_w = BasePaint.getStringWidth(text);
        int time_len = BasePaint.getStringWidth(time_text);
        UtilAPI.drawStokeText(text, x - 5 - text_w, y + (h - fontHeight * 2) / 2, 3381657, 0,
                0);
        UtilAPI.drawStokeText(time_text, x - 5 - text_w + (text_w - time_len) / 2, y + (h - fontHeight * 2) / 2 +
                fontHeight, 3381657, 0, 0);
        UtilAPI.drawButton(x, y, randomTreatureButton[4], w, 12084, main_selectIdx == 9);

        x = selfTreasuresSelectButton[0];
        y = selfTreasuresSelectButton[1];
        short offsetX = selfTreasuresSelectButton[2];
        short offsetY = selfTreasuresSelectButton[3];
        short min = selfTreasuresSelectButton[4];
        short smallMin = selfTreasuresSelectButton[5];
        BaseRes.drawPng(min, x, y, 0);
        // The tick image goes over the checkbox only for list type 1; the label after it shows the
        // held count over the cap, e.g. 3/10.
        if (treasure_showType == 1) {
            BaseRes.drawPng(smallMin, x + 1, y + (offsetY - BaseRes.getResHeight(smallMin, 0)) / 2, 0);
        }
        UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(2815, "di_我的宝藏", null)
                + myTreasureNum + "/" + treasureNumMax, x + offsetX + 3, y + (offsetY - fontHeight) / 2,
                3381657, 0, 0);

        int ii;
        int len = ItemList.getItemNum(treasureList);
        // Rows are drawn only when both the arrays and the list have entries; otherwise the hint
        // in the else branch is shown.
        if (treasure_ids != null && len > 0) {
            int[] treasurePos = ItemList.getPosInfo(treasureList);
            int draw_x = treasurePos[0];
            int draw_y = treasurePos[1];
            int draw_w = treasurePos[2];
            int draw_h = treasurePos[3];
            int dy = treasurePos[4];
            int max = treasurePos[5];

            int[] clip = BasePaint.getClip();
            // Clips drawing to the list area; when no scroll bar is drawn the clip widens by 20 px
            // into the space the bar would use.
            BasePaint.setClip(draw_x, draw_y, draw_w + (ItemList.drawScroll(treasureList, draw_x + draw_w, draw_y + 5,
                    draw_h - 10) ? 0 : 20), draw_h);
            // Row height is slot 5 of the list's position info divided by the row count, less 3 px
            // so neighbouring boxes do not touch.
            int each_h = max / ItemList.getItemNum(treasureList) - 3;
            int each_w = draw_w;
            int space = 2;
            int num = treasure_ids.length;
            // Bounded by both counts so a list and arrays of different sizes cannot index past
            // either one.
            for (ii = 0; ii < len && ii < num; ii++) {
                int draw_show_y = ItemList.getItemPos(treasureList, ii) - dy;
                // Rows wholly above or below the visible band are skipped; draw_show_y is the
                // row's offset after scrolling.
                if (draw_show_y >= draw_h || draw_show_y + each_h <= 0) {
                    continue;
                }
                int item_y = draw_y + draw_show_y;
                UtilAPI.drawBox(5, draw_x, item_y, each_w, each_h);

                // 新获得的宝藏闪烁提示
                if (treasure_newestId != null && BaseMath.isContains(treasure_ids[ii], treasure_newestId) >= 0) {
                    // Flashes for 1000 ms after treasure_newest_showTime, drawing the extra boxes
                    // during the first 200 ms of every 400 ms; once the time is up
                    // treasure_newestId is cleared so later frames stop checking.
                    long delTime = time - treasure_newest_showTime;
                    if (delTime > 1000) {
                        treasure_newestId = null;
                        treasure_newest_showTime = 0;
                    } else if (delTime % 400 < 200) {
                        UtilAPI.drawBox(5, draw_x, item_y, each_w, each_h);
                        UtilAPI.drawBox(5, draw_x, item_y, each_w, each_h);
                    }
                }

                String text_name = treasure_names[ii];
                short text_icon = treasure_icons[ii];
                long text_role_id = treasure_roleIds[ii];
                String text_role = treasure_roleNames[ii];
                String text_honor = treasure_roleCountyName[ii];
                String text_city = treasure_cityNames[ii];
                int text_reserve = treasure_reserves[ii];
                String text_reserve_des = treasure_goodsNames[ii];
                String text_yield = treasure_yields[ii];

                int icon_w = BaseRes.getResWidth(text_icon, 0);
                int icon_h = BaseRes.getResHeight(text_icon, 0);
                int icon_y = item_y + (each_h - icon_h) / 2;
                BaseRes.drawPng(text_icon, draw_x + 5, icon_y, 0);
                int text_x = draw_x + 5 + icon_w + 10;
                // Three text lines centred against the icon with 2 px between them; the first
                // column starts 10 px right of the icon.
                int text_y = icon_y + (icon_h - 3 * fontHeight - 2 * space) / 2;
                BasePaint.setColor(8321219);
                BasePaint.drawString(text_name, text_x, text_y, 0);

                text_y += fontHeight + space;
                String temp_text = SentenceExtraction.getSentenceByTitle(148, "di_城池", null);
                BasePaint.drawString(temp_text + "：" + text_city, text_x, text_y, 0);
                text_y += fontHeight + space;
                // The owner line takes a different colour when the player owns the treasure; an
                // owner id of -1 prints the "none" sentence instead of country and name.
                if (text_role_id == Role.getId()) {
                    BasePaint.setColor(16776960);
                } else {
                    BasePaint.setColor(8321219);
                }
                temp_text = SentenceExtraction.getSentenceByTitle(2092, "di_归属", null);
                String disText = SentenceExtraction.getSentenceByTitle(2274, "di_无", null);
                BasePaint.drawString(temp_text + "：" + (text_role_id == -1 ? disText : ("【" + text_honor + "】" +
                        text_role)), text_x, text_y, 0);

                // The reserve and yield column starts 125 px right of the name column, on the same
                // top line.
                text_x += 125;
                text_y = icon_y + (icon_h - 3 * fontHeight - 2 * space) / 2;
                BasePaint.setColor(8321219);
                temp_text = SentenceExtraction.getSentenceByTitle(1787, "di_标题储量", null);
                BasePaint.drawString(temp_text + "：" + text_reserve + "（" + text_reserve_des + "）", text_x, text_y,
                        0);

                text_y += fontHeight + space;
                temp_text = SentenceExtraction.getSentenceByTitle(613, "di_产量", null);
                BasePaint.drawString(temp_text + text_yield, text_x, text_y, 0);
                // Remaining seconds from the row's exist time, clamped at 0; the heading is the
                // remaining-time sentence when the owner id is 0 or more and the refresh sentence
                // otherwise.
                long rest_time = (treasure_existTimes[ii] - time) / 1000;
                if (rest_time < 0) {
                    rest_time = 0;
                }
                // The time block is an 80 px wide column 390 px from the list's left edge, with
                // heading and time each centred in it.
                text_x = draw_x + 390;
                text_y = item_y + (each_h - 2 * fontHeight - space) / 2;
                int hour = (int) (rest_time / 3600);
                int m = (int) (rest_time % 3600) / 60;
                int s = (int) (rest_time % 3600) % 60;
                BasePaint.setColor(3328089);
                int time_offx = 80;
                temp_text = SentenceExtraction.getSentenceByTitle(1810, "di_标题刷新", null);
                if (text_role_id >= 0) {
                    temp_text = SentenceExtraction.getSentenceByTitle(1805, "di_标题剩余时间", null);
                }
                BasePaint.drawString(temp_text, text_x + (time_offx - BasePaint.getStringWidth(temp_text)) / 2, text_y,
                        0);
                text_y += fontHeight + space;

                temp_text = "" + (hour < 10 ? "0" : "") + hour + ":" + (m < 10 ? "0" : "") + m + ":" + (s < 10 ? "0" : "")
                        + s;
                BasePaint.drawString(temp_text, text_x + (time_offx - BasePaint.getStringWidth(temp_text)) / 2, text_y,
                        0);

                // 统计以该宝藏为目标的出征、警情、驻防部队
                int exp_num = 0;
                int guard_num = 0;
                int garr_num = 0;
                // Counts the player's army actions aimed at this treasure from entries {kind,
                // index}: kind 1 expeditions with act type 14 or aim type 6, kind 2 guard entries
                // of type 14, kind 3 garrisons of aim type 6, each matched on the treasure id.
                short[][] datas = ArmyAction.getAllActions();
                if (datas != null) {
                    int index;
                    short id = 0;
                    long aimID = treasure_ids[ii];
                    for (int j = 0; j < datas.length; j++) {
                        id = datas[j][0];
                        short actionID = datas[j][1];
                        if (id == 1) {
                            index = ArmyAction.getExpeditionActType(actionID);//行动类型
                            byte aimType = ArmyAction.getExpeditionaimType(actionID);//目标类型
                            if ((index == 14 || aimType == 6) && ArmyAction.getExpeditionAimId(actionID) == aimID) {
                                exp_num++;
                            }
                        } else if (id == 2) {
                            index = ArmyAction.getGuardType(0, actionID);
                            if (index == 14 && ArmyAction.getGuardAimID(0, actionID) == aimID) {
                                guard_num++;
                            }
                        } else if (id == 3) {
                            index = ArmyAction.getGarrisonAimType(actionID);
                            if ((index == 6) && ArmyAction.getGarrisonAimId(actionID) == aimID) {
                                garr_num++;
                            }
                        }
                    }
                    // Only kinds with a non-zero count get a line, 100 px from the row's right
                    // edge, centred vertically; e.g. two kinds take two font heights plus one gap.
                    int total_num = (exp_num > 0 ? 1 : 0) + (guard_num > 0 ? 1 : 0) + (garr_num > 0 ? 1 : 0);
                    if (total_num > 0) {
                        int off_x = draw_x + draw_w - 100;
                        int off_y = item_y + (each_h - total_num * fontHeight - (total_num - 1) * space) / 2;
                        if (exp_num > 0) {
                            temp_text = SentenceExtraction.getSentenceByTitle(621, "di_联网出征", null);
                            UtilAPI.drawStokeText(temp_text + "（" + exp_num + "）", off_x, off_y, 3328089,
                                    0, 0);
                            off_y += (fontHeight + space);
                        }
                        if (guard_num > 0) {
                            temp_text = SentenceExtraction.getSentenceByTitle(2816, "di_警情", null);
                            UtilAPI.drawStokeText(temp_text + "（" + guard_num + "）", off_x, off_y, 3328089,
                                    0, 0);
                            off_y += (fontHeight + space);
                        }
                        if (garr_num > 0) {
                            temp_text = SentenceExtraction.getSentenceByTitle(195, "di_驻防", null);
                            UtilAPI.drawStokeText(temp_text + "（" + garr_num + "）", off_x, off_y, 3328089,
                                    0, 0);
                            off_y += (fontHeight + space);
                        }
                    }
                }
                // A tapped row is outlined with box style 3 over its normal box.
                if (main_selectIdx >= 100) {
                    if (main_selectIdx - 100 == ii) {
                        UtilAPI.drawBox(3, draw_x, draw_y + draw_show_y, each_w, each_h);
                    }
                }
            }
            BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);

            // Paging controls appear only when the server reports at least one page.
            if (treasure_pageMax > 0) {
                BaseRes.drawPng(main_selectIdx == 4 ? 10251 : 10250, prepage_btnpos[0], prepage_btnpos[1], 2);
                BaseRes.drawPng(main_selectIdx == 5 ? 10251 : 10250, postpage_btnpos[0], postpage_btnpos[1], 0);
                UIHandler.drawPageDou(pageinput_btnpos[0] + pageinput_btnpos[2] / 2, pageinput_btnpos[1],
                        treasure_page, treasure_pageMax);
            }
        } else {
            // Empty list: three centred lines telling the player which two items start a search,
            // with a fixed fallback for any missing item name, centred in the space below the
            // summary box.
            String temp_text = SentenceExtraction.getSentenceByTitle(2817, "di_主公可使用", null);
            String item_name1 = Item.getName(treasure_item1);
            if (item_name1 == null || item_name1.equals("")) {
                item_name1 = "指南针";
            }
            String item_name2 = Item.getName(treasure_item2);
            if (item_name2 == null || item_name2.equals("")) {
                item_name2 = "指南针";
            }
            String item_text = "【" + item_name1 + "】" + "或【" + item_name2 + "】";
            String text_temp2 = SentenceExtraction.getSentenceByTitle(2818, "di_寻找宝藏所在", null);
            int drawNum = 3;
            int font_space = 5;
            int draw_x = UIHandler.NewSUIMainBakPos[0];
            int draw_y = main_box1_pos[1] + main_box1_pos[3] + (UIHandler.NewSUIMainBakPos[5] - main_box1_pos[3]
                    - (fontHeight + font_space) * drawNum) / 2;
            BasePaint.setColor(8321219);
            BasePaint.drawString(temp_text, draw_x + (UIHandler.NewSUIMainBakPos[2] - BasePaint.getStringWidth
                    (temp_text)) / 2, draw_y, 0);
            draw_y += (fontHeight + font_space);
            BasePaint.drawString(item_text, draw_x + (UIHandler.NewSUIMainBakPos[2] - BasePaint.getStringWidth
                    (item_text)) / 2, draw_y, 0);
            draw_y += (fontHeight + font_space);
            BasePaint.drawString(text_temp2, draw_x + (UIHandler.NewSUIMainBakPos[2] - BasePaint.getStringWidth
                    (text_temp2)) / 2, draw_y, 0);
        }

        // Bottom buttons are drawn after the clip has been restored, so the list clip cannot cut
        // them.
        UtilAPI.drawButton(filterButton[0], filterButton[1], filterButton[4], filterButton[2], 10394, main_selectIdx
                == 10);
        UtilAPI.drawButton(main_ruleButton[0], main_ruleButton[1], main_ruleButton[4], main_ruleButton[2], 3671,
                main_selectIdx == 6);
        UtilAPI.drawButton(refreshButton[0], refreshButton[1], refreshButton[4], refreshButton[2], 2574,
                main_selectIdx == 7);
        UtilAPI.drawButton(returnButton[0], returnButton[1], returnButton[4], returnButton[2], 2547, main_selectIdx
                == 3);
        // Overlays are painted last so they sit over the whole main page.
        if (mainStatus == 1) {
            drawItemUse();
        } else if (mainStatus == 3) {
            drawRefreshInfo();
        } else if (mainStatus == 4) {

        } else if (mainStatus == 2) {
            drawDetail();
        } else if (mainStatus == 5) {
            UtilAPI.drawComTip();
        } else if (mainStatus == 6) {
            drawRule();
        } else if (mainStatus == 7) {
            drawFreeTreasure();
        } else if (mainStatus == 8) {
            drawFilter();
        }
    }



	/**
	 * Prepares the use-several-maps panel for one item: sets the slider bounds, clears the
	 * selection and lays out the boxes and buttons. The parameters share the fields' names, so the
	 * fields are reached through the class name.
	 */
	private static void initItemMultisUseMain(int itemMultisUseMain_useType,
			int itemMultisUseMain_useItem) {
		Treasure.itemMultisUseMain_useType = itemMultisUseMain_useType;
		Treasure.itemMultisUseMain_useItem = itemMultisUseMain_useItem;
		// Starts from the full stock with a chosen amount of 1; e.g. 250 held at VIP 3 or above
		// gives a maximum of 100, while 40 held gives 40.
		itemMultisUseMain_adjustMax = Depot
				.getAmount(itemMultisUseMain_useItem);
		itemMultisUseMain_adjustValue = 1;
		// below VIP level 3 only one item can be used at a time; otherwise up to 100
		if (Role.getVipLevel() < 3) {
			itemMultisUseMain_isAdjust = false;
			itemMultisUseMain_adjustMax = 1;
		} else {
			itemMultisUseMain_isAdjust = true;
			if (itemMultisUseMain_adjustMax > 100) {
				itemMultisUseMain_adjustMax = 100;
			}
		}
		itemMultisUseMainStutus = 0;
		itemMultisUseMain_selectIdx = -1;
		short[] bakPos = UIHandler.NewSUIMainBakPos;
		fitemMultisUseMain_bakPos = bakPos;
		short step = 10;
		short YOFF = 30;
		// listPos is the content area the three bottom buttons line up under, 8 px below its
		// bottom edge.
		short[] listPos = { (short) (bakPos[0] + 5),
				(short) (bakPos[1] + YOFF),
				(short) (bakPos[2] - 10),
				(short) (bakPos[3] - UIHandler.MainBak_DrawSY_None - 35) };
		{
			// Slots 4 and 5 of the panel frame give the vertical band used here; the description
			// box fills that band and the slider box takes its bottom 100 px.
			int x = bakPos[0] + 5;
			int y = bakPos[4] + 9;
			int width = bakPos[2] - 10;
			int height = bakPos[5] - 10;
			itemMultisUseMain_box_pos = new short[] { (short) x, (short) y,
					(short) width, (short) height };
			int mwidth = width;
			int mheight = 100;
			int mx = x;
			int my = y + height - mheight;
			itemMultisUseMain_box2_pos = new short[] { (short) mx, (short) my,
					(short) mwidth, (short) mheight };
			int loadingSize = 17;
			// Slider spans 17/24 of the box width, centred, and is three times the height of
			// resource 1893; e.g. a 480 px box gives a 340 px slider starting 70 px in.
			int loadingW = mwidth * loadingSize / 24;
			int loadingH = BaseRes.getResHeight(1893, 0) * 3;
			int LoadingX = mx + (mwidth - loadingW) / 2;
			int LoadingY = my + mheight - loadingH - 10;
			itemMultisUseMain_loadingBtn = new short[] { (short) LoadingX,
					(short) LoadingY, (short) loadingW, (short) loadingH };
			int numInputSize = 11;
			int w = 100;
			int h = UtilAPI.getButtonHeight(numInputSize);
			// The 100 px amount field sits directly above the slider, centred on it.
			int Y = LoadingY - h - 0;
			int X = LoadingX + (loadingW - w) / 2;
			itemMultisUseMain_useNumInputButton = new short[] { (short) X,
					(short) Y, (short) w, (short) h, (short) numInputSize };

			int useSize = 40;
			w = UtilAPI.getButtonWidth(useSize);
			h = UtilAPI.getButtonHeight(useSize);
			X = listPos[0] + 10;
			Y = listPos[1] + listPos[3] + 8;
			itemMultisUseMain_useButton = new short[] { (short) X, (short) Y,
					(short) w, (short) h, (short) useSize };

			int maxSize = 40;
			// The max button is centred on the bottom row, between use on the left and return on
			// the right.
			w = UtilAPI.getButtonWidth(useSize);
			h = UtilAPI.getButtonHeight(useSize);
			X = listPos[0] + (listPos[2] - w) / 2;
			Y = listPos[1] + listPos[3] + 8;
			itemMultisUseMain_maxButton = new short[] { (short) X, (short) Y,
					(short) w, (short) h, (short) maxSize };

			int returnSize = 40;
			w = UtilAPI.getButtonWidth(returnSize);
			h = UtilAPI.getButtonHeight(returnSize);
			X = listPos[0] + listPos[2] - w - step;
			Y = listPos[1] + listPos[3] + 8;
			itemMultisUseMain_returnButton = new short[] { (short) X, (short) Y,
					(short) w, (short) h, (short) returnSize };

		}

	}

	/**
	 * Runs the item-use panel: state 0 takes input, 1 waits for the server after a use, 2 shows
	 * the result; returns 0 when the panel should close and -1 otherwise.
	 */
	private static int runItemMultisUseMain() {
		if (itemMultisUseMainStutus == 0) {
			if (UIHandler.runNewSUIReturn() == 0) {
				return 0;
			}
			if (UtilAPI.isHaveTip()) {
				UtilAPI.runComTip();
				return -1;
			}
			int sta = UtilAPI.runButtonSelect();
			if (sta == 0) {
				// Return, use, then max (only while the slider is shown) are tested first; any
				// other hit may move the slider.
				if (BaseInput.isPointerAction(1,
						itemMultisUseMain_returnButton[0],
						itemMultisUseMain_returnButton[1],
						itemMultisUseMain_returnButton[2],
						itemMultisUseMain_returnButton[3])) {
					UtilAPI.initButtonSelect(
							itemMultisUseMain_returnButton[0],
							itemMultisUseMain_returnButton[1],
							itemMultisUseMain_returnButton[2],
							itemMultisUseMain_returnButton[3]);
					itemMultisUseMain_selectIdx = 1;
				} else if (BaseInput.isPointerAction(1,
						itemMultisUseMain_useButton[0],
						itemMultisUseMain_useButton[1],
						itemMultisUseMain_useButton[2],
						itemMultisUseMain_useButton[3])) {
					UtilAPI.initButtonSelect(itemMultisUseMain_useButton[0],
							itemMultisUseMain_useButton[1],
							itemMultisUseMain_useButton[2],
							itemMultisUseMain_useButton[3]);
					itemMultisUseMain_selectIdx = 2;
				} else if (itemMultisUseMain_isAdjust
						&& BaseInput.isPointerAction(1,
								itemMultisUseMain_maxButton[0],
								itemMultisUseMain_maxButton[1],
								itemMultisUseMain_maxButton[2],
								itemMultisUseMain_maxButton[3])) {
					UtilAPI.initButtonSelect(itemMultisUseMain_maxButton[0],
							itemMultisUseMain_maxButton[1],
							itemMultisUseMain_maxButton[2],
							itemMultisUseMain_maxButton[3]);
					itemMultisUseMain_selectIdx = 3;
				} else {
					itemMultisUseMain_selectIdx = -1;
					if (itemMultisUseMain_isAdjust) {
						int x = itemMultisUseMain_loadingBtn[0];
						int y = itemMultisUseMain_loadingBtn[1];
						int w = itemMultisUseMain_loadingBtn[2];
						int h = itemMultisUseMain_loadingBtn[3];
						int v;
						// Pointer action 1 on the slider with a 10 px margin either side, or
						// pointer action 8 anywhere within 200 px of it, sets the amount from the
						// pointer's x offset.
						if (BaseInput.isPointerAction(1, x - 10, y, w + 20, h)
								|| BaseInput.isPointerAction(8, x - 200, y,
										w + 400, h)) {
							v = BaseInput.getPointX()
									- itemMultisUseMain_loadingBtn[0];
							if (v > 0
									&& v < itemMultisUseMain_loadingBtn[2]) {
								// Proportional mapping: maximum 100, width 340 and offset 170 give
								// 50; offset 2 gives 0, lifted to 1 by the clamp below. Offsets of
								// 1 or less give 1, offsets at or past the width give the maximum.
								itemMultisUseMain_adjustValue = itemMultisUseMain_adjustMax
										* v
										/ itemMultisUseMain_loadingBtn[2];
							} else {
								if (v <= 1) {
									itemMultisUseMain_adjustValue = 1;
								} else {
									if (v >= itemMultisUseMain_loadingBtn[2]) {
										itemMultisUseMain_adjustValue = itemMultisUseMain_adjustMax;
									}
								}
							}
							if (itemMultisUseMain_adjustValue < 1) {
								itemMultisUseMain_adjustValue = 1;
							}
							if (itemMultisUseMain_adjustValue > itemMultisUseMain_adjustMax) {
								itemMultisUseMain_adjustValue = itemMultisUseMain_adjustMax;
							}
						}
					}
				}
			} else if (sta == 2) {
				// Return closes the panel without sending anything.
				if (itemMultisUseMain_selectIdx == 1) {
					return 0;
				}
				if (itemMultisUseMain_selectIdx == 2) {
					UtilAPI.initComConnectTip(SentenceExtraction
							.getSentenceByTitle(2819, "di_寻宝中",
									null));
					UtilAPI.setIsTimeoutRetip(false);
					UtilAPI.setIsTip(false);
					// Sends the use type and chosen amount, then waits in state 1 behind a
					// connection tip.
					reqItemUse(itemMultisUseMain_useType,
							itemMultisUseMain_adjustValue);
					itemMultisUseMainStutus = 1;
				} else if (itemMultisUseMain_selectIdx == 3) {
					itemMultisUseMain_adjustValue = itemMultisUseMain_adjustMax;
				}
			}
		} else if (itemMultisUseMainStutus == 1) {
			// An ended tip abandons the wait and closes the panel.
			if (UtilAPI.runComTip() >= 0) {
				return 0;
			}
			if (respItemUseTime_pre > 0L) {
				String str = "";
				// Result 0 builds a list of found treasures, or a no-treasure sentence when none
				// came back; any other result shows the server's message.
				if (reqItemUse_result == 0) {
					if ((reqItemUse_result_treasureName != null)
							&& (reqItemUse_result_treasureName.length > 0)) {
						// Joins every non-empty name as name【city】, the first preceded by a colon
						// and the rest by an enumeration comma, e.g. "：A【X】、B【Y】" for two finds.
						String postfix = "";
						int count = reqItemUse_result_treasureName.length;
						for (int i = 0; i < count; i++) {
							String treasureName = reqItemUse_result_treasureName[i];
							if (!treasureName.equals("")) {
								if (postfix.equals("")) {
									postfix = postfix + "：";
								} else {
									postfix = postfix + "、";
								}
								postfix = postfix + treasureName;
								postfix = postfix + "【"
										+ reqItemUse_result_treasureCityName[i]
										+ "】";
							}
						}
						// Ends with an and-more suffix when more treasures were found than the
						// staged list holds, otherwise with a plain full stop.
						if ((treasure_ids_pre != null)
								&& (count > treasure_ids_pre.length)) {
							postfix = postfix + "等。";
						} else
							postfix = postfix + "。";
						str = SentenceExtraction
								.getSentenceByTitle(
										2820,
										"re_寻得宝藏提示",
										new String[][] { { "宝藏名称", postfix } });
					} else
						str = SentenceExtraction.getSentenceByTitle(2821,
								"di_未寻得宝藏提示", null);
				} else {
					str = reqItemUse_resultInfo;
				}
				// The result is shown as a big tip in state 2, and the panel closes when that tip
				// reports a result.
				UtilAPI.initComBigTip(str, 1);
				UtilAPI.setIsTip(false);
				itemMultisUseMainStutus = 2;
			}
		} else if (itemMultisUseMainStutus == 2) {
			if (UtilAPI.runComTip() >= 0) {
				return 0;
			}
		}
		return -1;
	}

	/**
	 * Paints the panel for states 0 and 1, with the connection tip on top while waiting; state 2
	 * paints only the result tip.
	 */
	private static void drawItemMultisUseMain() {
		if ((itemMultisUseMainStutus == 0) || (itemMultisUseMainStutus == 1)) {
			BasePaint.fillAlphaRect(0, 70, 0, 0, BaseUtil.getScreenW(),
					BaseUtil.getScreenH());
			short[] bakPos = fitemMultisUseMain_bakPos;
			short[] box_pos = itemMultisUseMain_box_pos;
			UIHandler.drawNewSecondUI((short) 12085);
			UtilAPI.drawBox(5, box_pos[0], box_pos[1], box_pos[2], box_pos[3]);
			int FontH = UIHandler.FontH, FontH_2 = FontH + 5;
			int y = 10;
			short icon = UtilAPI.getAsynchronousIcon(
					Item.getIcon(itemMultisUseMain_useItem), 0);
			int iconHeight = BaseRes.getResHeight(icon, 0);
			int iconWidth = BaseRes.getResWidth(icon, 0);
			int x = box_pos[0] + 10;
			y = box_pos[1] + y;
			BaseRes.drawPng(icon, x, y, 0);
			UtilAPI.drawString(Item.getName(itemMultisUseMain_useItem), x
					+ iconWidth + 5, y, 0, 8321219);
			UtilAPI.drawString(
					SentenceExtraction.getSentenceByTitle(2902, "di_已有",
							null)
							+ "："
							+ Depot.getAmount(itemMultisUseMain_useItem), x
							+ iconWidth + 5, y + FontH_2, 0, 8321219);
			y += iconHeight;

			String describe = Item.getDec(itemMultisUseMain_useItem)
					+ Item.getEffectDec(itemMultisUseMain_useItem);
			y += 5;
			BasePaint.setColor(3328089);
			// drawStringRect wraps the description into the box below the icon and returns the y
			// after its last line, which places the batch-use note 10 px further down.
			y = BasePaint.drawStringRect(describe, x, y, x, y, box_pos[2] - 20,
					box_pos[3] - iconHeight - 10 - 5);

			String des = SentenceExtraction.getSentenceByTitle(3093,
					"di_批量使用藏宝图说明", null);
			BasePaint.setColor(16776960);
			BasePaint.drawString(des, x, y + 10, 0);

			if (itemMultisUseMain_isAdjust) {
				box_pos = itemMultisUseMain_box2_pos;
				UtilAPI.drawBox(5, box_pos[0], box_pos[1], box_pos[2],
						box_pos[3]);

				short X = itemMultisUseMain_useNumInputButton[0];
				short Y = itemMultisUseMain_useNumInputButton[1];
				short w = itemMultisUseMain_useNumInputButton[2];
				short h = itemMultisUseMain_useNumInputButton[3];
				UtilAPI.drawButton(X, Y,
						itemMultisUseMain_useNumInputButton[4], w, -1, false);
				String str = itemMultisUseMain_adjustValue + "";
				x = X + (w - BasePaint.getStringWidth(str)) / 2;
				y = Y + (h - FontH) / 2;
				BasePaint.setColor(12632256);
				BasePaint.drawString(str, x, y, 0);

				str = SentenceExtraction.getSentenceByTitle(349, "di_数量",
						null);
				x = X - BasePaint.getStringWidth(str) - 10;
				y = Y + (h - FontH) / 2;
				BasePaint.drawString(str, x, y, 0);

				// Slider fill percentage: amount 25 of 40 gives 62; a non-positive maximum shows a
				// full bar, and the value never exceeds 100.
				int dstValue = 0;
				if (itemMultisUseMain_adjustMax <= 0) {
					dstValue = 100;
				} else {
					dstValue = itemMultisUseMain_adjustValue * 100
							/ itemMultisUseMain_adjustMax;
					if (dstValue > 100) {
						dstValue = 100;
					}
				}
				int h2 = BaseRes.getResHeight(8176, 0);
				int w2 = BaseRes.getResWidth(8176, 0);
				box_pos = itemMultisUseMain_loadingBtn;
				UtilAPI.drawLoading2(box_pos[0], box_pos[1] + box_pos[3] / 3,
						box_pos[2], dstValue, 2);
				// Knob centred on the end of the fill: slider x + width * percent / 100 - half the
				// knob width.
				BaseRes.drawPng(8176, box_pos[0]
						+ box_pos[2] * dstValue / 100 - w2 / 2, box_pos[1]
						+ (box_pos[3] - h2) / 2 + 1, 0);
			}
			UtilAPI.drawButton(itemMultisUseMain_useButton[0],
					itemMultisUseMain_useButton[1],
					itemMultisUseMain_useButton[4],
					itemMultisUseMain_useButton[2], 2899,
					itemMultisUseMain_selectIdx == 2);
			if (itemMultisUseMain_isAdjust) {
				UtilAPI.drawButton(itemMultisUseMain_maxButton[0],
						itemMultisUseMain_maxButton[1],
						itemMultisUseMain_maxButton[4],
						itemMultisUseMain_maxButton[2], 2663,
						itemMultisUseMain_selectIdx == 3);
			}
			UtilAPI.drawButton(itemMultisUseMain_returnButton[0],
					itemMultisUseMain_returnButton[1],
					itemMultisUseMain_returnButton[4],
					itemMultisUseMain_returnButton[2], 2547,
					itemMultisUseMain_selectIdx == 1);
			if (itemMultisUseMainStutus == 1) {
				UtilAPI.drawComTip();
			}
		} else if (itemMultisUseMainStutus == 2) {
			UtilAPI.drawComTip();
		}
	}

	/**
	 * Type 1 spends treasure_item2 and any other type treasure_item1; with none of that item in
	 * stock the purchase flow opens instead of the use panel.
	 */
	private static void initItemUse(int type) {
		int itemId = treasure_item1;
		if (type == 1) {
			itemId = treasure_item2;
		}
		if (Depot.getAmount(itemId) > 0) {
			initItemMultisUseMain(type, itemId);
			itemUseStatus = 0;
		} else {
			itemUseStatus = 1;
			// Opens the shop for the missing item; runItemUse ends the overlay when runBuy returns
			// 0 or 1.
			FiefManager.initBuy((short) itemId);
			FiefManager.setReqItemMallSTA(0);
		}
	}

	private static int runItemUse() {
		if (itemUseStatus == 0) {
			if (runItemMultisUseMain() == 0) {
				return 0;
			}
		} else if (itemUseStatus == 1) {
			int sta = FiefManager.runBuy();
			if (sta == 0) {
				return 0;
			}
			if (sta == 1) {
				return 0;
			}
		}
		return -1;
	}

	private static void drawItemUse() {
		if (itemUseStatus == 0) {
			drawItemMultisUseMain();
		} else if (itemUseStatus == 1)
			FiefManager.drawBuy();
	}

	/**
	 * Requests the free-treasure list with request type 0 and waits in state 0.
	 */
	private static void initRandomTreasure() {
		initFreeTreasure_getList(0);
		randomTreasure_status = 0;
	}

	private static int runFreeTreasure() {
		// 0 from the fetch means the tip ended without data and the overlay closes; 1 builds the
		// list panel.
		if (randomTreasure_status == 0) {
			int nRet = runFreeTreasure_getList();
			if (nRet == 0) {
				return 0;
			}
			if (nRet == 1) {
				initFreeTreasure_main();
				randomTreasure_status = 1;
			}
		} else if (randomTreasure_status == 1) {
			int nRet = runFreeTreasure_main();
			if (nRet == 0) {
				return 0;
			}
		}
		return -1;
	}

	private static void drawFreeTreasure() {
		if (randomTreasure_status == 0) {
			drawFreeTreasure_getList();
		} else if (randomTreasure_status == 1) {
			drawFreeTreasure_main();
		}
	}

	private static void initFreeTreasure_getList(int type) {
		UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2808,
				"di_联网数据载入中", null));
		UtilAPI.setIsTimeoutRetip(false);
		UtilAPI.setIsTip(false);
		reqFreeTreasureInfo(type);
	}

	/**
	 * Same polling as runRefreshInfo; a negative server result shows its message as a tip, but the
	 * list is still built from whatever the reply staged.
	 */
	private static int runFreeTreasure_getList() {
		if (UtilAPI.runComTip() >= 0) {
			return 0;
		}
		if (respFreeTreasureInfoTime_pre > 0L) {
			if (respFreeTreasure_result < 0) {
				UtilAPI.initFontTip(respFreeTreasure_resultInfo);
			}
			return 1;
		}
		return -1;
	}

	private static void drawFreeTreasure_getList() {
		UtilAPI.drawComTip();
	}

	private static void initFreeTreasure_main() {
		// Back to the list state; 1 shows a chosen treasure's detail and 2 waits for a refresh.
		status_freeTreasure = 0;
		short[] bakPos = UIHandler.NewSUIMainBakPos;
		freeTreasureMain_bakPos = bakPos;

		short step = 10;
		short YOFF = 30;
		short[] listPos = { (short) (bakPos[0] + 5),
				(short) (bakPos[1] + YOFF),
				(short) (bakPos[2] - 10),
				(short) (bakPos[3] - UIHandler.MainBak_DrawSY_None - 35) };
		short[] itemListPos;
		{
			int x = bakPos[0] + 5;
			int y = bakPos[4] + 9;
			int width = bakPos[2] - 10;
			// The box stops 45 px short of the content band; drawFreeTreasure_main prints the
			// free-treasure rule text in that strip.
			int height = bakPos[5] - 45;
			freeTreasureMain_box_pos = new short[] { (short) x, (short) y,
					(short) width, (short) height };
			// The list is inset 10 px and 35 px narrower than the box, leaving room for the scroll
			// bar.
			itemListPos = new short[] { (short) (x + 10), (short) y,
					(short) (width - 35), (short) (height) };
		}
		ItemList.destroy(freeTreasureMainList);
		ItemList.newItemList(freeTreasureMainList, itemListPos);
		resetFreeTreasureList();

		{
			int x = 0;
			int y = 0;
			int buttonSize = 40;
			int w = UtilAPI.getButtonWidth(buttonSize);
			int h = UtilAPI.getButtonHeight(buttonSize);
			x = listPos[0] + step;
			y = listPos[1] + listPos[3] + 8;
			freeTreasureMain_refreshButton = new short[] { (short) x,
					(short) y, (short) w, (short) h, (short) buttonSize };

			int returnSize = 40;
			w = UtilAPI.getButtonWidth(returnSize);
			h = UtilAPI.getButtonHeight(returnSize);
			x = listPos[0] + listPos[2] - w - step;
			y = listPos[1] + listPos[3] + 8;
			freeTreasureMain_returnButton = new short[] { (short) x, (short) y,
					(short) w, (short) h, (short) returnSize };
		}
	}


	/**
	 * Free-treasure base time from the reply and the absolute next-refresh time; the panel counts
	 * down to the refresh time and runMain copies it into freeTreasureTime when the panel closes.
	 */
	private static long freeTreasure_time; // 免费宝藏刷新时间
	private static long freeTreasure_refresh_time; // 免费宝藏下次刷新时间
	/**
	 * Parallel arrays indexed by list row, pointed at the staging arrays by resetFreeTreasureList.
	 */
	private static long[] freeTreasure_ids; // 表示可探寻的宝藏ID
	private static String[] freeTreasure_names; // 表示可探寻的宝藏名称
	private static String[] freeTreasure_cityNames; // 表示免费宝藏所在城市
	
	/** 0是正常，1是查看详情，2是刷新列表 */
	private static int status_freeTreasure;
	private static short[] freeTreasureMain_refreshButton; // 刷新按钮
	private static short[] freeTreasureMain_returnButton; // 返回按钮

	/** 刷新列表时暂存的新数据 */
	private static long freeTreasure_time_pre;
	
	/**
	 * Applies staged data by pointing the display fields at the staging arrays, then rebuilds the
	 * rows; unlike resetTreasureList nothing is cleared, so a repeated call reapplies the same
	 * data.
	 */
	private static void resetFreeTreasureList() {
		if (freeTreasure_ids_pre != null) {
			freeTreasure_max = freeTreasure_max_pre;
			freeTreasure_time = freeTreasure_time_pre;
			freeTreasure_refresh_time = freeTreasure_refresh_time_pre;
			freeTreasure_ids = freeTreasure_ids_pre;
			freeTreasure_names = freeTreasure_names_pre;
			freeTreasure_cityNames = freeTreasure_cityNames_pre;
			freeTreasure_cityIds = freeTreasure_cityIds_pre;
			
			ItemList.delAllItem(freeTreasureMainList);
			
			// Same row height as the main list: three text lines plus 8 px.
			int itemH = BasePaint.getFontHeight() * 3 + 2 * 4;
			for (int i = 0; i < freeTreasure_ids.length; i++) {
				ItemList.addItem(freeTreasureMainList, itemH);
			}
		}

		ItemList.setFocus(freeTreasureMainList, 0);
	}

	/**
	 * Runs the free-treasure panel: state 0 takes input, 1 runs the detail page for a chosen row,
	 * 2 waits for a refresh; returns 0 when the panel should close.
	 */
	private static int runFreeTreasure_main() {
		if (status_freeTreasure == 0) {
			if (UIHandler.runNewSUIReturn() == 0) {
				return 0;
			}

			if (UtilAPI.isHaveTip()) {
				UtilAPI.runComTip();
				return -1;
			}
			
			int rsLT = UtilAPI.runButtonSelect();
			if (rsLT == 0) {
				if (BaseInput.isPointerAction(1, freeTreasureMain_returnButton[0], freeTreasureMain_returnButton[1], freeTreasureMain_returnButton[2], freeTreasureMain_returnButton[3])) {
					UtilAPI.initButtonSelect(freeTreasureMain_returnButton[0], freeTreasureMain_returnButton[1], freeTreasureMain_returnButton[2], freeTreasureMain_returnButton[3]);
					freeTreasureMain_selectIdx = 1;
				} else if (BaseInput.isPointerAction(1, freeTreasureMain_refreshButton[0], freeTreasureMain_refreshButton[1], freeTreasureMain_refreshButton[2], freeTreasureMain_refreshButton[3])) {
					UtilAPI.initButtonSelect(freeTreasureMain_refreshButton[0], freeTreasureMain_refreshButton[1], freeTreasureMain_refreshButton[2], freeTreasureMain_refreshButton[3]);
					freeTreasureMain_selectIdx = 2;
				} else {
					freeTreasureMain_selectIdx = -1;
				}

				if (ItemList.getItemNum(freeTreasureMainList) > 0) {
					// A tapped row is stored as 10 plus its index, e.g. -102 from the list becomes
					// 12, and is acted on when runButtonSelect next returns 2.
					int rs = ItemList.runItemList(freeTreasureMainList, 2); //列表
					if (rs <= -100) {
						freeTreasureMain_selectIdx = (-rs - 100 + 10);
					}
				}
			} else if (rsLT == 2) {
				if (freeTreasureMain_selectIdx == 1) {
					return 0;
				} else if (freeTreasureMain_selectIdx == 2) {
					// Refresh sends request type 1 and keeps the old rows until the reply is
					// applied.
					initFreeTreasure_getList(1);
					status_freeTreasure = 2;
				} else if (freeTreasureMain_selectIdx > 1) {
					int idx = freeTreasureMain_selectIdx - 10;
					long id = freeTreasure_ids[idx];
					long cityId = freeTreasure_cityIds[idx];
					String cityName = freeTreasure_cityNames[idx];
					
					// Opens the detail as an unknown treasure with placeholder values: a fixed
					// icon, reserve -1, empty goods, a null yield, owner id -1, an unknown owner
					// name and exist time -1.
					initDetail(true, id, freeTreasure_names[idx], cityId, cityName, 12542, -1, "", null, -1, SentenceExtraction.getSentenceByTitle(185, "di_未知", null), "", -1);
					status_freeTreasure = 1;
				}
			}
		} else if (status_freeTreasure == 1) {
			if (runDetail() == 0) {
				status_freeTreasure = 0;
			}
		} else if (status_freeTreasure == 2) {
			int rs = runFreeTreasure_getList();
			if (rs == 1) {
				resetFreeTreasureList();
				status_freeTreasure = 0;
			} else if (rs == 0) {
				// The tip ended without a reply, so the old list stays.
				status_freeTreasure = 0;
			}
		}
		return -1;
	}

	/**
	 * Paints the list panel for states 0 and 2, with the refresh tip on top in state 2, and the
	 * detail page in state 1.
	 */
	private static void drawFreeTreasure_main() {
		if (status_freeTreasure == 0 || status_freeTreasure == 2) {
			// 变为半透明背景
			BasePaint.fillAlphaRect(0, 70, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
			long curTime = PageMain.getCurTime();

			// 子面板背景
			short[] bgPos = freeTreasureMain_bakPos;
			short[] hitPos = freeTreasureMain_box_pos;
			
			UIHandler.drawNewSecondUI((short) 12085);
			int y = UIHandler.FontH;
			// Rule text filled with the staged base time in whole hours, e.g. 7,200,000 ms gives
			// 2, and the staged maximum count; it is centred in the strip below the list box.
			String tip = SentenceExtraction.getSentenceByTitle(3065, "re_免费宝藏提示说明", new String[][]{{"time", "" + freeTreasure_time_pre/3600000}, {"num", "" + freeTreasure_max_pre}});
			int w = bgPos[2], h = bgPos[4] + bgPos[5] - (hitPos[1] + hitPos[3]);
			int tipW = BasePaint.getStringWidth(tip);
			int tipX = bgPos[0];
			int tipY = hitPos[1] + hitPos[3];
			UtilAPI.drawBox(5, tipX, tipY, w, h);
			UtilAPI.drawStokeText(tip, tipX + (w - tipW)/2, tipY + (h - y) / 2, 0xf0f0f0, 0, 0);

			int listNum = ItemList.getItemNum(freeTreasureMainList);

			if (freeTreasure_ids == null || listNum <= 0) {
				String strs = SentenceExtraction.getSentenceByTitle(3074, "di_免费宝藏探寻完成提示", null);
				int _w = BasePaint.getStringWidth(strs);
				int x = freeTreasureMain_box_pos[0] + (freeTreasureMain_box_pos[2] - _w)/2;
				int strY = freeTreasureMain_box_pos[1] + 100;
				BasePaint.setColor(0x808080);
				BasePaint.drawString(strs, x, strY, 0);
			} else { // 列表 -------------------------------------------
				String wei_ZhiBaoZhang = SentenceExtraction.getSentenceByTitle(2825, "di_未知宝藏", null);
				String chengChi = SentenceExtraction.getSentenceByTitle(148, "di_城池", null);
				int resId = 12542;

				int[] inteInfo = ItemList.getPosInfo(freeTreasureMainList);
				int _x = inteInfo[0];
				int _y = inteInfo[1];
				int _w = inteInfo[2];
				int _h = inteInfo[3];
				int dw = inteInfo[4];
				int[] rgb = BasePaint.getClip();
				int clipW = _w + (ItemList.drawScroll(freeTreasureMainList, _x + _w, _y, _h) ? 0 : 20);
				_w -= 2;

				BasePaint.setClip(_x, _y, clipW, _h);
				int jianJu = 2;
				int itemH = inteInfo[5] / ItemList.getItemNum(freeTreasureMainList) - jianJu;
				int len = freeTreasure_ids.length;
				for (int i = 0; i < listNum && i < len; i++) {
					int tmp_y = ItemList.getItemPos(freeTreasureMainList, i);

					tmp_y -= dw;
					if (tmp_y >= _h || (tmp_y + itemH) <= 0) {
						continue;
					}
					UtilAPI.drawBox(5, _x, _y + tmp_y, _w, itemH);

					// 支持的选中背景
					if (freeTreasureMain_selectIdx == i + 10) {
						UtilAPI.drawBox(5, _x, _y + tmp_y, _w, itemH);
					}

					// 描述
					long id = freeTreasure_ids[i];
					String name = freeTreasure_names[i];
					String cityName = freeTreasure_cityNames[i];// 城市名称
					
					int treImgW = BaseRes.getResWidth(resId, 0);
					int treImgH = BaseRes.getResHeight(resId, 0);
					
					int _xx = _x + 5;
					int _yy = _y + tmp_y + (itemH - treImgH)/2;
					BaseRes.drawPng(resId, _xx, _yy, 0);

					int ss_x = _xx + treImgW + 10, ss_y = _yy + (treImgH - y*2 - jianJu*1)/2;
					BasePaint.setColor(0x7ef8c3);
					// Names other than the unknown-treasure sentence get a second colour.
					if (!name.equals(wei_ZhiBaoZhang))
						BasePaint.setColor(0xffff00);
						
					BasePaint.drawString(name, ss_x, ss_y, 0);
					BasePaint.setColor(0x7ef8c3);
					String addStr = "";
					addStr = chengChi + "：" + cityName;
					BasePaint.drawString(addStr, ss_x, ss_y + y + jianJu, 0);
					
					// 具体项目
					int collectNum = 0, tongNum = 0, zhuNum = 0;
					short type, idx_2;

					// Same action counting as drawMain: zhuNum counts expeditions, tongNum guard
					// entries and collectNum garrisons aimed at this id.
					short[][] actions = ArmyAction.getAllActions();
					if (actions != null) {
						long sub_id = id;
						for (int j = 0; j < actions.length; j++) {
							short[] shorts = actions[j];
							type = shorts[0];
							idx_2 = shorts[1];

							if (type == 1) {
								int subType = ArmyAction.getExpeditionActType(idx_2);
								byte aimType = ArmyAction.getExpeditionaimType(idx_2);
								if ((subType == 14 || aimType == 6) && ArmyAction.getExpeditionAimId(idx_2) == sub_id) {
									zhuNum++;
								}
							} else if (type == 2) {
								if (ArmyAction.getGuardType(0, idx_2) == 14 && ArmyAction.getGuardAimID(0, idx_2) == sub_id ) {
									tongNum++;
								}
							} else if (type == 3) {
								if (ArmyAction.getGarrisonAimType(idx_2) == 6 && ArmyAction.getGarrisonAimId(idx_2) == sub_id) {
									collectNum++;
								}
							}
						}

						// Lines for the kinds with a non-zero count are centred vertically and
						// placed 100 px from the row's right edge.
						int da_h = (zhuNum>0?1:0) + (tongNum>0?1:0) + (collectNum>0?1:0);
						if (da_h <= 0) {} else {
							da_h = (itemH - da_h * y - (da_h - 1) * jianJu)/2;
							int left = _x + _w - 100;
							String text;
							if (zhuNum > 0) {
								text = SentenceExtraction.getSentenceByTitle(621, "di_联网出征", null);
								UtilAPI.drawStokeText(text + "（" + zhuNum + "）", left, _y + tmp_y + da_h, 0x32c859, 0, 0);
								da_h += y + jianJu;
							}

							if (tongNum > 0) {
								text = SentenceExtraction.getSentenceByTitle(2816, "di_警情", null);
								UtilAPI.drawStokeText(text + "（" + tongNum + "）", left, _y + tmp_y + da_h, 0x32c859, 0, 0);
								da_h += y + jianJu;
							}

							if (collectNum > 0) {
								text = SentenceExtraction.getSentenceByTitle(195, "di_驻防", null);
								UtilAPI.drawStokeText(text + "（" + collectNum + "）", left, _y + tmp_y + da_h, 0x32c859, 0, 0);
								da_h += y + jianJu;
							}
						}
					}

					// 选中选项
					if (main_selectIdx >= 100) {
						int idx = main_selectIdx - 100;
						if (idx == i) {
							UtilAPI.drawBox(3, _x, _y + tmp_y, _w, itemH);
						}
					}
				}
				BasePaint.setClip(rgb[0], rgb[1], rgb[2], rgb[3]);
			} 
			
			//----------------------------- 刷新按钮
			final int timeStyle = 5;
			UtilAPI.drawButton(freeTreasureMain_refreshButton[0], freeTreasureMain_refreshButton[1],
					   freeTreasureMain_refreshButton[4], freeTreasureMain_refreshButton[2], 2574, freeTreasureMain_selectIdx == 2);

			// Countdown to the next refresh, drawn beside the refresh button only while that time
			// has not passed.
			long remialTime = freeTreasure_refresh_time - curTime;
			if (remialTime >= 0) {
				UtilAPI.drawTime(remialTime/1000L, timeStyle, freeTreasureMain_refreshButton[0] + freeTreasureMain_refreshButton[2] + 10, freeTreasureMain_refreshButton[1] + (freeTreasureMain_refreshButton[3] - UtilAPI.getNumH(timeStyle))/2);
			}

			//----------------------------- 返回按钮
			UtilAPI.drawButton(freeTreasureMain_returnButton[0], freeTreasureMain_returnButton[1],
			                   freeTreasureMain_returnButton[4], freeTreasureMain_returnButton[2], 2547, freeTreasureMain_selectIdx == 1);

			if (status_freeTreasure == 2) {
				drawFreeTreasure_getList();
			}
		} else if (status_freeTreasure == 1) {
			drawDetail();
		}
	}

	/** 筛选的全部宝藏种类 */
	private static short[] filter_allTypes;
	private static boolean[] filter_isSelects; // 是否选中了那种类型的宝藏
	
	private static int filterStatus; // 0：正常；

	private static short[] filerMain_sureButton; // 确定按钮
	private static short[] filerMain_returnButton; // 返回按钮
	/**
	 * 初始化宝藏筛选界面
	 * @param allTypeNames 各种类的名称
	 * @param select 已选中的种类，可为null
	 */
	private static void initFilter(short[] allTypes, String[] allTypeNames, short[] select) {
		// Ticks each type that appears in select; with a null select every box starts unticked.
		filter_allTypes = allTypes;
		filter_allTypeNames = allTypeNames;
		int len = allTypes.length;
		filter_isSelects = new boolean[len];
		
		for (int i = 0; i < len; i++) {
			if (select == null) {
				filter_isSelects[i] = false;
			} else if (BaseMath.isContains(allTypes[i], select) >= 0) {
				filter_isSelects[i] = true;
			}
		}
		
		filterStatus = 0;
		
		filterMain_bakPos = UIHandler.NewSUIMainBakPos;
		short[] temp = filterMain_bakPos;
		// 底框区域，按钮位于其下方
		short[] areaPos = {(short) (temp[0] + 5), (short) (temp[1] + 30), (short) (temp[2] - 10), (short) (temp[3] - UIHandler.MainBak_DrawSY_None - 35)};
		// The list uses the frame's vertical band (slots 4 and 5) inset by 5 px; areaPos only
		// places the confirm and return buttons 8 px below its bottom.
		filterMain_box_pos = new short[] {(short) (temp[0] + 5), (short) (temp[4] + 5), (short) (temp[2] - 10), (short) (temp[5] - 10)};
		
		short[] dataPos = filterMain_box_pos;
		//----------------------------------- --------------------------
		ItemList.destroy(filerMainList);
		ItemList.newItemList(filerMainList, new short[] {(short)(dataPos[0] + 5), dataPos[1], (short)(dataPos[2] - 30), dataPos[3]});

		if (filter_allTypes != null) {
			int num = filter_allTypes.length;
			// Row height is the larger of font height plus 14 and checkbox height plus 14; e.g. a
			// 20 px font and 30 px checkbox give 44.
			int itemH = BasePaint.getFontHeight() + 14;
			int imgH = BaseRes.getResHeight(1656, 0);
			itemH = (itemH < imgH + 14)? imgH + 14: itemH;
			for (int i = 0; i < num; i++) {
				ItemList.addItem(filerMainList, itemH);
			}
		}

		{
			int type = 40;
			int bt_w = UtilAPI.getButtonWidth(type);
			int bt_h = UtilAPI.getButtonHeight(type);

			filerMain_sureButton = new short[] {(short) (areaPos[0] + 10), (short) (areaPos[1] + areaPos[3] + 8), (short) bt_w, (short) bt_h, (short) type};
			
			type = 40;
			bt_w = UtilAPI.getButtonWidth(type);
			bt_h = UtilAPI.getButtonHeight(type);
			filerMain_returnButton = new short[] {(short) (areaPos[0] + areaPos[2] - bt_w - 10), (short) (areaPos[1] + areaPos[3] + 8), (short) bt_w, (short) bt_h, (short) type};
		}
		
	}
	
	/**
	 * 处理宝藏筛选界面的操作
	 * @return "0"表示返回；",种类,种类,"表示确定的选择；""表示继续
	 */
	private static String runFilter() {
		String result = "";
		
		if (filterStatus == 0) {
			if (UIHandler.runNewSUIReturn() == 0) {
				return "0";
			}

			if (UtilAPI.isHaveTip()) {
				UtilAPI.runComTip();
				return result;
			}
			
			int rsLT = UtilAPI.runButtonSelect();
			if (rsLT == 0) {
				if (BaseInput.isPointerAction(1, filerMain_returnButton[0], filerMain_returnButton[1], filerMain_returnButton[2], filerMain_returnButton[3])) {
					UtilAPI.initButtonSelect(filerMain_returnButton[0], filerMain_returnButton[1], filerMain_returnButton[2], filerMain_returnButton[3]);
					filerMain_selectIdx = 1;
				} else if (BaseInput.isPointerAction(1, filerMain_sureButton[0], filerMain_sureButton[1], filerMain_sureButton[2], filerMain_sureButton[3])) {
					UtilAPI.initButtonSelect(filerMain_sureButton[0], filerMain_sureButton[1], filerMain_sureButton[2], filerMain_sureButton[3]);
					filerMain_selectIdx = 2;
				} else {
					filerMain_selectIdx = -1;
				}

				if (ItemList.getItemNum(filerMainList) > 0) {
					int rs = ItemList.runItemList(filerMainList, 2); //列表
					if (rs <= -100) {
						// Rows become 10 plus their index; at release the row's tick is toggled
						// and the overlay stays open.
						filerMain_selectIdx = (-rs - 100 + 10);
					}
				}
			} else if (rsLT == 2) {
				if (filerMain_selectIdx == 1) {
					return "0";
				} else if (filerMain_selectIdx == 2) {
					// Builds ",3,7," when types 3 and 7 are ticked; with nothing ticked it returns
					// "0", so runMain treats it as a cancel and keeps the old filter.
					String select = "";
					int len = filter_allTypes.length;
					for (int i = 0; i < len; i++) {
						if (filter_isSelects[i] == true) select += "," + filter_allTypes[i];
					}
					if (select.equals("")) {
						return "0";
					}
					return select + ",";
				} else if (filerMain_selectIdx >= 10) {
					int idx = filerMain_selectIdx - 10;
					filter_isSelects[idx] = !filter_isSelects[idx];
				}
			}
		}
		return result;
	}
	
	private static void drawFilter() {
		if (filterStatus == 0) {
			BasePaint.fillAlphaRect(0, 70, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
			PageMain.getCurTime();
			
			UIHandler.drawNewSecondUI((short) 12085);
			int y = UIHandler.FontH;
			int listNum = ItemList.getItemNum(filerMainList);

			if (filter_allTypes == null || listNum <= 0) {

			} else { // 列表 -------------------------------------------
				int imgW;
				int imgH;
				int imgCheckH;
				int resId = 1656;
				imgW = BaseRes.getResWidth(resId, 0);
				imgH = BaseRes.getResHeight(resId, 0);
				resId = 1657;
				imgCheckH = BaseRes.getResHeight(resId, 0);
				
				SentenceExtraction.getSentenceByTitle(2825, "di_未知宝藏", null);
				SentenceExtraction.getSentenceByTitle(148, "di_城池", null);

				int[] inteInfo = ItemList.getPosInfo(filerMainList);
				int _x = inteInfo[0];
				int _y = inteInfo[1];
				int _w = inteInfo[2];
				int _h = inteInfo[3];
				int dw = inteInfo[4];
				int[] rgb = BasePaint.getClip();
				// Clip widened by 20 px when there is no scroll bar; row boxes are drawn across
				// the full clip width.
				int clipW = _w + (ItemList.drawScroll(filerMainList, _x + _w + 2, _y, _h)?0:20);

				BasePaint.setClip(_x, _y, clipW, _h);
				int itemH = inteInfo[5] / ItemList.getItemNum(filerMainList) - 2;
				int len = filter_allTypes.length;
				for (int i = 0; i < listNum && i < len; i++) {
					int tmp_y = ItemList.getItemPos(filerMainList, i);

					tmp_y -= dw;
					if (tmp_y >= _h || (tmp_y + itemH) <= 0) {
						continue;
					}
					UtilAPI.drawBox(5, _x, _y + tmp_y, clipW, itemH);

					// 描述
					String name = filter_allTypeNames[i];
					boolean isSelect = filter_isSelects[i];
					
					int _xx = _x + 10;
					int _yy = _y + tmp_y + (itemH - imgH) / 2;
					BaseRes.drawPng(1656, _xx, _yy, 0);
					// Checkbox image, with the tick over it for ticked types, then the type name
					// 10 px to its right.
					if (isSelect == true) {
						BaseRes.drawPng(1657, _xx + 1, _yy + (imgH - imgCheckH) / 2, 0);
					}

					_xx += imgW + 10;
					BasePaint.setColor(0x7ef8c3);
					BasePaint.drawString(name, _xx, _y + tmp_y + (itemH - y) / 2, 0);
				}
				BasePaint.setClip(rgb[0], rgb[1], rgb[2], rgb[3]);
			} 
			
			//----------------------------------------- 按钮
			UtilAPI.drawButton(filerMain_sureButton[0], filerMain_sureButton[1], filerMain_sureButton[4], filerMain_sureButton[2], 2570, filerMain_selectIdx == 2);
			UtilAPI.drawButton(filerMain_returnButton[0], filerMain_returnButton[1], filerMain_returnButton[4], filerMain_returnButton[2], 2547, filerMain_selectIdx == 1);
		}
	}


	// 查看宝物详情状态
	private static int statusDetail_byCity;
	// 查看详情状态
	private static int detailStatus;

	// ===================宝物详情==========================//
	private static short[] detail_box1_pos;

	// 当前的宝物详情
	private static boolean detail_isUnkownTreasure;

	// 当前的宝物详情备份
	private static long detail_treasureId_pre;
	/**
	 * The rule text is shown through CountryManager's illustration panel, whose run result 0
	 * closes the overlay.
	 */
	private static void initRule() {
		CountryManager.initIllu(rule);
	}

	private static int runRule() {
		int ret;
		ret = CountryManager.runIllu();
		if (ret == 0) {
			return 0;
		}
		return -1;
	}

	private static void drawRule() {

		// Dims the whole screen before the rule panel is drawn.
		BasePaint.fillAlphaRect(0, 0x46, 0, 0, BaseUtil.getScreenW(), BaseUtil
				.getScreenH());
		CountryManager.drawIllu(null, (short) 8313);

	}

	// ****************************************************************************************//

	/**
	 * 初始化查看宝物详情
	 * 
	 * @param treasureId
	 */
	public static void initDetail_byCity(long treasureId) {
		// Entry point for opening a treasure's detail from outside this screen: sends a detail
		// request behind a connection tip; the caller then drives runDetail_byCity and
		// drawDetail_byCity each frame.
		UtilAPI
				.initComConnectTip(SentenceExtraction
						.getSentenceByTitle(
								2819, "di_\u5bfb\u5b9d\u4e2d",
								null));
		UtilAPI.setIsTimeoutRetip(false);
		UtilAPI.setIsTip(false);
		reqDetail(treasureId);
		statusDetail_byCity = 0;
	}

	/**
	 * 查看宝物详情
	 */
	public static int runDetail_byCity() {
		if (statusDetail_byCity == 0) {
			if (UtilAPI.runComTip() >= 0) {
				return 0;
			}
			// Once respDetail has staged the fields, the detail page opens with isUnkownTreasure
			// set to true, so its owner, reserve, yield and time lines show dashes.
			if (respDetailTime_pre > 0) {
				long id = detail_treasureId_pre;
				long cityId = detail_treasureCityId_pre;
				String cityName = detail_treasureCityName_pre;
				initDetail(true, id, detail_treasureName_pre, cityId, cityName,
						detail_treasureIcon_pre, detail_treasureReserve_pre,
						detail_treasureGoodsName_pre,
						detail_treasureYield_pre, detail_treasureRoleId_pre,
						detail_treasureRoleName_pre,
						detail_treasureCountryName_pre,
						detail_treasureExistTime_pre);
				statusDetail_byCity = 2;
			}
		} else if (statusDetail_byCity == 1) {
			if (UtilAPI.runComTip() >= 0) {
				return 0;
			}
		} else if (statusDetail_byCity == 2) {
			// State 2 runs the detail page and returns 0 when it closes.
			if (runDetail() == 0) {
				return 0;
			}
		}
		return -1;
	}

	public static void drawDetail_byCity() {
		if (statusDetail_byCity == 0) {
			UtilAPI.drawComTip();
		} else if (statusDetail_byCity == 1) {
			UtilAPI.drawComTip();
		} else if (statusDetail_byCity == 2) {
			drawDetail();
		}
	}

	// ==============宝物详情==================//

	/**
	 * @param isUnkownTreasure
	 * @param treasureId
	 * @param treasureName
	 * @param cityId
	 * @param cityName
	 * @param treasureIcon
	 * @param treasureReserve
	 * @param treasureGoodsName
	 * @param treasureYield
	 * @param roleId
	 * @param roleName
	 * @param countryName
	 * @param existTime
	 */

	private static void initDetail(boolean isUnkownTreasure, long treasureId,
			String treasureName, long cityId, String cityName, int treasureIcon,
			int treasureReserve, String treasureGoodsName,
			String treasureYield, long roleId, String roleName,
			String countryName, long existTime) {
		// Copies the treasure's fields for drawDetail and the buttons, returns to the detail page
		// with nothing selected, lays out the info box and button row, and rebuilds the
		// army-action list.
		detail_isUnkownTreasure = isUnkownTreasure;

		detail_treasureId = treasureId;
		detail_treasureName = treasureName;
		detail_treasureCityId = cityId;
		detail_treasureCityName = cityName;
		detail_treasureIcon = treasureIcon;
		detail_treasureReserve = treasureReserve;
		detail_treasureGoodsName = treasureGoodsName;
		detail_treasureYield = treasureYield;
		detail_treasureRoleId = roleId;
		detail_treasureRoleName = roleName;
		detail_treasureCountryName = countryName;
		detail_treasureExistTime = existTime;
		detailStatus = 0;
		detail_selectIdx = -1;
		// 初始化宝物详情
		short[] pos = UIHandler.NewSUIMainBakPos;
		// 信息框位置
		detail_box1_pos = new short[]{(short) (pos[0] + 5),
				(short) (pos[4] + 5),
				(short) (pos[2] - 10),
				(short) (2 * 5 + BasePaint.getFontHeight() * 4)};
		// x, y, button_w, button_h, text_id
		short btn_id = 40;
		// Info box is 10 px plus four font heights tall. All four buttons share one row 8 px below
		// the content band: garrison at the left, expedition 20 px right of it, give-up centred,
		// return right-aligned; only one of expedition and give-up is shown, depending on
		// ownership.
		int w = UtilAPI.getButtonWidth(btn_id);
		int h = UtilAPI.getButtonHeight(btn_id);
		detail_garrisonButton = new short[]{(short) (pos[0] + 10),
				(short) (pos[4] + pos[5] + 8), (short) w, (short) h,
				btn_id};
		int w1 = UtilAPI.getButtonWidth(btn_id);
		int h1 = UtilAPI.getButtonHeight(btn_id);
		detail_expeditionButton = new short[]{
				(short) (detail_garrisonButton[0] + w + 20),
				(short) (pos[4] + pos[5] + 8), (short) w1, (short) h1,
				btn_id};
		int w2 = UtilAPI.getButtonWidth(btn_id);
		int h2 = UtilAPI.getButtonHeight(btn_id);
		detail_giveUpButton = new short[]{
				(short) (pos[0] + (pos[2] - w2) / 2),
				(short) (pos[4] + pos[5] + 8), (short) w2, (short) h2, btn_id};
		int w3 = UtilAPI.getButtonWidth(btn_id);
		int h3 = UtilAPI.getButtonHeight(btn_id);
		detail_returnButton = new short[]{
				(short) (pos[0] + pos[2] - w3 - 10),
				(short) (pos[4] + pos[5] + 8), (short) w3, (short) h3, btn_id};
		// x, y, w, h
		short[] armyActionList_pos = { (short) (detail_box1_pos[0] + 5),
				(short) (detail_box1_pos[1] + detail_box1_pos[3] + 5),
				(short) (detail_box1_pos[2] - 25),
				(short) (pos[5] - detail_box1_pos[3] - 10) };
		// The army-action list fills the space under the info box.
		ItemList.destroy("detail_armyAction_list");
		ItemList.newItemList("detail_armyAction_list", armyActionList_pos);

		resetDetail_armyActionList();

	}

	/**
	 * 重新设置军行列表
	 */
	private static void resetDetail_armyActionList() {
		// Two passes with identical filters: the first counts matching actions so the arrays can
		// be sized exactly, the second fills them, so the filters must stay in step. Actions are
		// matched against detail_treasureId.
		long cityId = detail_treasureId;
		short[][] armyActions = ArmyAction.getAllActions();
		int n = 0;
		if (armyActions != null) {
			for (int i = 0; i < armyActions.length; i++) {
				short actionType = armyActions[i][0];
				short z = armyActions[i][1];
				if (actionType == 1) {
					int droptype = ArmyAction.getExpeditionActType(z);
					byte drop = ArmyAction.getExpeditionaimType(z);
					if (droptype != 14
							&& drop != 6) {
						continue;
					}
					long targetId = ArmyAction.getExpeditionAimId(z);
					if (targetId == cityId) {
						n++;
					}
				} else if (actionType == 2) {
					int type = ArmyAction.getGuardType(0, z);
					if (type != 14) {
						continue;
					}
					long targetId = ArmyAction.getGuardAimID(0, z);
					if (targetId == cityId) {
						n++;
					}
				} else if (actionType == 3) {
					int type = ArmyAction.getGarrisonAimType(z);
					if (type != 6) {
						continue;
					}
					long targetId = ArmyAction.getGarrisonAimId(z);
					if (targetId == cityId) {
						n++;
					}
				}
			}
			// Ids are stored rather than indices: expedition ids from getExpeditionId(), guard
			// corp ids and garrison ids, which checkArmyAction and the row handlers resolve back
			// to current indices.
			detail_armyAction_types = new short[n];
			detail_armyAction_ids = new long[n];
			int p = 0;
			long[] tempExpeditionIds = ArmyAction.getExpeditionId();
			for (int i = 0; i < armyActions.length; i++) {
				short actionType = armyActions[i][0];
				short z = armyActions[i][1];
				if (actionType == 1) {
					int droptype = ArmyAction.getExpeditionActType(z);
					byte aimType = ArmyAction.getExpeditionaimType(z);
					if (droptype != 14
							&& aimType != 6) {
						continue;
					}
					long targetId = ArmyAction.getExpeditionAimId(z);
					if (targetId == cityId) {
						detail_armyAction_types[p] = actionType;
						detail_armyAction_ids[p] = tempExpeditionIds[z];
						p++;
					}
				} else if (actionType == 2) {
					int type = ArmyAction.getGuardType(0, z);
					if (type != 14) {
						continue;
					}
					long targetId = ArmyAction.getGuardAimID(0, z);
					if (targetId == cityId) {
						detail_armyAction_types[p] = actionType;
						detail_armyAction_ids[p] = ArmyAction.getGuardCorpId(0,
								z);
						p++;
					}
				} else if (actionType == 3) {
					int type = ArmyAction.getGarrisonAimType(z);
					if (type != 6) {
						continue;
					}
					long targetId = ArmyAction.getGarrisonAimId(z);
					if (targetId == cityId) {
						detail_armyAction_types[p] = actionType;
						detail_armyAction_ids[p] = ArmyAction.getGarrisonId(z);
						p++;
					}
				}
			}
		}
		// Each action row is 60 px tall.
		int item_id = 60;
		if ("detail_armyAction_list" != null) {
			ItemList.delAllItem("detail_armyAction_list");
			for (int j = 0; j < n; j++) {
				ItemList.addItem("detail_armyAction_list", item_id);
			}
		}
		ItemList.setFocus("detail_armyAction_list", 0);

	}

	/**
	 * Returns true when any stored action id no longer resolves to an index, so runDetail rebuilds
	 * the list; returns false when the arrays are null or every id still resolves.
	 */
	private static boolean checkArmyAction() {
		if (detail_armyAction_types != null) {
			for (int i = 0, n = detail_armyAction_types.length; i < n; i++) {
				short actionType = detail_armyAction_types[i];
				long actionId = detail_armyAction_ids[i];
				if (actionType == 1) {
					int idx = ArmyAction.getExpeditionIdx(actionId);
					if (idx < 0) {
						return true;
					}
				} else if (actionType == 2) {
					int idx = ArmyAction.getGuardIdx(0, actionId);
					if (idx < 0) {
						return true;
					}
				} else if (actionType == 3) {
					int idx = ArmyAction.getGarrisonIdx(actionId);
					if (idx < 0) {
						return true;
					}
				}
			}
		}
		return false;
	}

	// 宝物详情的按钮、军行列表及各子界面处理
	private static int runDetail() {
		// State 0 is the detail page; other states run the overlay recorded in detailStatus and
		// return to 0 when it finishes.
		if (detailStatus == 0) {
			if (UIHandler.runNewSUIReturn() == 0) {
				return 0;
			}
			if (UtilAPI.isHaveTip()) {
				UtilAPI.runComTip();
				return -1;
			}
			// Rebuilds the rows on the frame an action disappears, so ids that no longer resolve
			// are neither drawn nor tapped.
			if (checkArmyAction()) {
				resetDetail_armyActionList();
			}
			int res = UtilAPI.runButtonSelect();
			if (res == 0) {
				// Garrison is always offered; expedition only when someone else owns the treasure;
				// give-up only when the player owns it.
				if (BaseInput.isPointerAction(1,
						detail_garrisonButton[0], detail_garrisonButton[1],
						detail_garrisonButton[2], detail_garrisonButton[3])) {
					UtilAPI.initButtonSelect(detail_garrisonButton[0],
							detail_garrisonButton[1],
							detail_garrisonButton[2],
							detail_garrisonButton[3]);
					detail_selectIdx = 0;
				} else if ((detail_treasureRoleId != Role.getId())
						&& BaseInput.isPointerAction(1,
								detail_expeditionButton[0],
								detail_expeditionButton[1],
								detail_expeditionButton[2],
								detail_expeditionButton[3])) {
					UtilAPI.initButtonSelect(detail_expeditionButton[0],
							detail_expeditionButton[1],
							detail_expeditionButton[2],
							detail_expeditionButton[3]);
					detail_selectIdx = 1;

				} else if (BaseInput.isPointerAction(1,
						detail_returnButton[0], detail_returnButton[1],
						detail_returnButton[2], detail_returnButton[3])) {
					UtilAPI.initButtonSelect(detail_returnButton[0],
							detail_returnButton[1], detail_returnButton[2],
							detail_returnButton[3]);
					detail_selectIdx = 2;
				} else if ((detail_treasureRoleId == Role.getId())
						&& BaseInput.isPointerAction(1,
								detail_giveUpButton[0],
								detail_giveUpButton[1], detail_giveUpButton[2],
								detail_giveUpButton[3])) {
					// 只有占领者自己才能放弃宝物
					UtilAPI.initButtonSelect(detail_giveUpButton[0],
							detail_giveUpButton[1], detail_giveUpButton[2],
							detail_giveUpButton[3]);
					detail_selectIdx = 3;
				} else {
					detail_selectIdx = -1;
				}
				if (ItemList.getItemNum("detail_armyAction_list") > 0) {
					// 如果选中的是某个信息，需要将上一个取消选中状态
					if (detail_selectIdx >= 10) {
						detail_selectIdx = -1;
					}
					// 行军列表
					int r = ItemList.runItemList("detail_armyAction_list",
							2);
					// Row taps act at once: -r - 100 gives the row, stored as 10 plus the row for
					// highlighting.
					if (r <= -100) {
						int idx = -r - 100;
						detail_selectIdx = 10 + idx;

						short actionType = detail_armyAction_types[idx];
						long actionId = detail_armyAction_ids[idx];
						if (actionType == 1) {
							int pos = ArmyAction.getExpeditionIdx(actionId);
							if (pos >= 0) {
								// An expedition in state 1 opens its battle scene directly, unless
								// Properties.getMacrosResNum() is 3, where a tip is shown instead;
								// other states open the popup menu.
								if (ArmyAction.getExpeditionState(pos) == 1) {
									int verMode = Properties.getMacrosResNum();
									if (verMode == 3) {
										UtilAPI
												.initComTip(SentenceExtraction
														.getSentenceByTitle(
																20,
																"di_\u63d0\u793a\u7248\u672c\u8fc7\u4f4e",
																null));
									} else {
										SceneLoading.setFightId(actionId, 0);
										SceneLoading.init(1);
										BaseInput.clearState();
										UtilAPI.releaseButtonSelect();
										// 战斗结束后返回主世界画面
										int curPatForm = BaseExt
												.getCurPatForm();
										if (curPatForm == 3
												|| curPatForm == 4) {
											PageMain
													.setTempStatus(PageMain.STATUS_BATTLEFIELD);
										}
									}
								} else {
									initDetail_menu(actionType, actionId);
									BaseInput.clearState();
									UtilAPI.releaseButtonSelect();
									detailStatus = 2;
								}
							}
						} else if (actionType == 2) {
							// Guard and garrison rows open the menu only while the action still
							// resolves to an index.
							int pos = ArmyAction.getGuardIdx(0, actionId);
							if (pos >= 0) {
								initDetail_menu(actionType, actionId);
								detailStatus = 2;
							}
						} else if (actionType == 3) {
							int pos = ArmyAction.getGarrisonIdx(actionId);
							if (pos >= 0) {
								initDetail_menu(actionType, actionId);
								detailStatus = 2;
							}
						}
					}
				}
			} else if (res == 2) {
				// The selection is cleared before acting so no button is drawn pressed under the
				// overlay.
				int idx = detail_selectIdx;
				detail_selectIdx = -1;
				BaseInput.clearState();
				// 0 opens the expedition page in garrison mode (type 1, deal type 18), 1 in attack
				// mode (type 0, deal type 19), 2 closes the detail and 3 asks for give-up
				// confirmation.
				if (idx == 0) {
					// 驻守
					initException(1,
							detail_treasureCityId, detail_treasureName,
							detail_treasureCityName, detail_treasureIcon,
							detail_treasureReserve, detail_treasureYield,
							detail_treasureRoleId, detail_treasureRoleName,
							detail_treasureCountryName);
					detailStatus = 1;
				} else if (idx == 1) {
					// 攻打
					initException(0, detail_treasureCityId, detail_treasureName,
							detail_treasureCityName, detail_treasureIcon,
							detail_treasureReserve, detail_treasureYield,
							detail_treasureRoleId, detail_treasureRoleName,
							detail_treasureCountryName);
					detailStatus = 1;
				} else if (idx == 2) {
					return 0;
				} else if (idx == 3) {
					// 放弃
					initGiveUpTreasure(detail_treasureId);
					detailStatus = 8;
				}
			}
		} else if (detailStatus == 1) {
			// 远征
			if (runExpedition() == 0) {
				// 返回后刷新军行列表
				resetDetail_armyActionList();
				detailStatus = 0;
			}
		} else if (detailStatus == 2) {
			// runDetail_menu returns null until an option is picked, then {option key, action
			// type, action id} as strings, parsed back here.
			String[] actionInfo = runDetail_menu();
			if (actionInfo != null) {
				String opStr = actionInfo[0];
				int actionType = BaseUtil.intValue(actionInfo[1]);
				long actionId = BaseUtil.longValue(actionInfo[2]);
				if (opStr.equals("actionpop_speedup")) {// 加速
					initDetail_speed(actionType, actionId);
					detailStatus = 4;
				} else if (opStr.equals("actionpop_expcheck")) {
					// 查看
					int p = ArmyAction.getExpeditionIdx(actionId);
					if (p >= 0) {
						// ArmyActionManage reads the action id and current index from these
						// statics, so they are set before initExped; an action that has vanished
						// just returns to the page.
						ArmyActionManage.inArmyId = actionId;
						ArmyActionManage.inArmyIdx = (short) p;
						ArmyActionManage.initExped();
						BaseInput.clearState();
						UtilAPI.releaseButtonSelect();
						detailStatus = 3;
					} else {
						detailStatus = 0;
					}
				} else if (opStr.equals("actionpop_infoBattle")
						|| opStr.equals("actionpop_infoBattle")) {
					// 战报
					int verMode = Properties.getMacrosResNum();
					if (verMode == 3) {
						UtilAPI.initComTip(SentenceExtraction
								.getSentenceByTitle(20,
										"di_\u63d0\u793a\u7248\u672c\u8fc7\u4f4e", null));
					} else {
						// 进入战场
						SceneLoading.setFightId(actionId, 0);
						SceneLoading.init(1);
						BaseInput.clearState();

						// 战斗结束后返回主世界画面
						int curPatForm = BaseExt.getCurPatForm();
						if (curPatForm == 3
								|| curPatForm == 4) {
							PageMain.setTempStatus(PageMain.STATUS_BATTLEFIELD);
						}

					}
				} else if (opStr.equals("actionpop_attack")) {
					// Counter-attack on a guard entry opens Expedition with mode 4, the action id
					// and the enemy name.
					int idx = ArmyAction.getGuardIdx(0, actionId);
					String str = ArmyAction.getGuardEnemyName(0, idx);
					Expedition.initExped(null, 4,
							actionId, str);
					detailStatus = 5;
				} else if (opStr.equals("actionpop_warncheck")) {// 预警
					int p = ArmyAction.getExpeditionIdx(actionId);
					if (p >= 0) {
						ArmyActionManage.inArmyId = actionId;
						ArmyActionManage.inArmyIdx = (short) p;
						ArmyActionManage.initWarn();
						BaseInput.clearState();
						UtilAPI.releaseButtonSelect();
						detailStatus = 6;
					} else {
						detailStatus = 0;
					}
				} else if (opStr.equals("actionpop_garcheck") || opStr.equals("actionpop_callback")) {// 查看驻军, 召回
					// Garrison view and recall share one setup; recall also shows a confirm tip
					// and puts the garrison view straight into its recall state.
					int p = ArmyAction.getGarrisonIdx(actionId);
					if (p >= 0) {
						ArmyActionManage.inArmyId = actionId;
						ArmyActionManage.inArmyIdx = (short) p;
						ArmyActionManage.initGarrison();
						if (opStr.equals("actionpop_callback")) {
							UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(17,
									"di_提示召回全军", null), 0);
							ArmyActionManage.statusGarrison = ArmyActionManage.statusGarrison_CallBack;
						}
						BaseInput.clearState();
						UtilAPI.releaseButtonSelect();
						detailStatus = 7;
					} else {
						detailStatus = 0;
					}
				}
				// The close key is checked on its own so it always returns to the page; any other
				// unmatched key leaves the menu running.
				if (opStr.equals("actionpop_return")) {// 关闭菜单
					detailStatus = 0;
				}

			}
		} else if (detailStatus == 3) {
			if (ArmyActionManage.runExped() == 0) {
				detailStatus = 0;
			}
		} else if (detailStatus == 4) {
			if (runDetail_speed() == 0) {
				detailStatus = 0;
			}
		} else if (detailStatus == 5) {
			// -100 from Expedition closes the whole detail page, not only this overlay.
			int ret = Expedition.runExped();
			if (ret == 0) {
				detailStatus = 0;
			} else if (ret == -100) {
				return 0;
			}
		} else if (detailStatus == 6) {
			if (ArmyActionManage.runWarn() == 0) {
				detailStatus = 0;
			}
		} else if (detailStatus == 7) {
			if (ArmyActionManage.runGarrison() == 0) {
				detailStatus = 0;
			}
		} else if (detailStatus == 8) {
			// 放弃宝物
			if (runGiveUpTreasure() == 0) {
				// respGiveUpTreasure stamps the list time and stages a new list. If the treasure
				// is no longer in it the detail closes; otherwise its fields are refreshed from
				// the staged row. runMain applies the staged list when the detail closes.
				if (respTreasureInfoTime_pre > 0) {
					if (treasure_ids_pre != null) {

						int index = BaseMath.isContains(detail_treasureId,
								treasure_ids_pre);
						if (index < 0) {
							return 0;
						}
						detail_treasureName = treasure_names_pre[index];
						detail_treasureCityName = treasure_cityNames_pre[index];
						detail_treasureIcon = treasure_icons_pre[index];
						detail_treasureReserve = treasure_reserves_pre[index];
						detail_treasureGoodsName = treasure_goodsName_pre[index];
						detail_treasureYield = treasure_yields_pre[index];
						detail_treasureRoleId = treasure_roleIds_pre[index];
						detail_treasureRoleName = treasure_roleNames_pre[index];
						detail_treasureCountryName = treasure_roleCountyName_pre[index];
						detail_treasureExistTime = treasure_existTimes_pre[index];

					}
				}
				detailStatus = 0;

			}
		}
		return -1;
	}


/**
 * 界面：宝物详细信息界面
 *
 */
    private static final int DETAIL_EXPEDITION      = 1;
    /**
     * Overlay states drawDetail paints over the page; their values equal the DETAIL_STATUS_*
     * values runDetail switches on.
     */
    private static final int DETAIL_MENU            = 2;
    private static final int DETAIL_EXPEDITION_MENU = 3;
    private static final int DETAIL_SPEED           = 4;
    private static final int DETAIL_EXPED           = 5;
    private static final int DETAIL_TIP             = 6;
    private static final int DETAIL_TIP_MENU        = 7;
    private static final int DETAIL_GIVEUP          = 8;
    /**
     * Button codes compared with detail_selectIdx to draw the pressed button; tapped rows start at
     * DETAIL_EXPEDITION_IDX.
     */
    private final static int DETAIL_GARRISON = 0;
    private final static int DETAIL_EXPED2 = 1;
    private final static int DETAIL_RETURN = 2;
    private final static int DETAIL_GIVEUP2 = 3;

    private final static int DETAIL_EXPEDITION_IDX = 10;
    private static short[] detail_giveUpButton;             //放弃宝物

    /**
     * Speed-up overlay state: DETAIL_SPEED_IDLE shows a cannot-speed-up tip, DETAIL_SPEED_EXPED
     * runs the speed-up item panel.
     */
    private static int detail_speed_status;                 //speed 加速状态
    private static final int DETAIL_SPEED_IDLE = 0;
    private static final int DETAIL_SPEED_EXPED = 1;

    /**
     * Paints the detail page: info box, buttons, the scrolling army-action rows, then whichever
     * overlay detailStatus selects.
     */
    private static void drawDetail() {
        BasePaint.fillAlphaRect(0, 0x46, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());

        UIHandler.drawNewSecondUI((short)12085);

        int interval = BasePaint.getFontHeight();

        short x = detail_box1_pos[0];
        short y = detail_box1_pos[1];
        short w = detail_box1_pos[2];
        short h = detail_box1_pos[3];

        UtilAPI.drawBox(5, x, y, w, h);

        int topGap = 2;

        boolean isUnkownTreasure = detail_isUnkownTreasure;
        long dataLong1 = detail_treasureId;
        String dataString1 = detail_treasureName;
        int dataInt1 = detail_treasureIcon;
        long dataLong2 = detail_treasureRoleId;
        String dataString2 = detail_treasureRoleName;
        String dataString4 = detail_treasureCountryName;
        String dataString3 = detail_treasureCityName;
        int dataInt2 = detail_treasureReserve;
        String dataString5 = detail_treasureGoodsName;
        String dataString6 = detail_treasureYield;

        int iconW = BaseRes.getResWidth(dataInt1, 0);
        int iconH = BaseRes.getResHeight(dataInt1, 0);

        int offsetX = 5;
        // Icon centred vertically in the box; the text starts 10 px right of it, four lines tall
        // with 2 px gaps, centred on the icon.
        int offsetY = (h - iconH) / 2;

        BaseRes.drawPng(dataInt1, x + offsetX, y + offsetY, 0);         //draw picture

        offsetX += iconW + 10;
        offsetY += (iconH - interval * 4 - topGap * 3) / 2;

        BasePaint.setColor(0x7EF8C3);           //draw name
        BasePaint.drawString(dataString1, x + offsetX, y + offsetY, 0);
        offsetY += interval + topGap;

        String sentence = SentenceExtraction.getSentenceByTitle(148, "di_城池", null);         //draw cityName
        String dataString = sentence + "：" + dataString3;
        BasePaint.drawString(dataString, x + offsetX, y + offsetY, 0);
        offsetY += interval + topGap;

        if (dataLong2 == Role.getId()) {
            BasePaint.setColor(0xFFFF00);
        } else {
            BasePaint.setColor(0x7EF8C3);
        }

        sentence = SentenceExtraction.getSentenceByTitle(2092, "di_归属", null);
        dataString = SentenceExtraction.getSentenceByTitle(2274, "di_无", null);

        dataString = sentence + "：" + (dataLong2 == -1 ? dataString : "【" + dataString4 + "】" + dataString2);      //draw role
        // Unknown treasures keep the labels but replace the owner, reserve, yield and time values
        // with dashes.
        if (isUnkownTreasure) {
            dataString = sentence + "：--";
        }
        BasePaint.drawString(dataString, x + offsetX, y + offsetY, 0);

        BasePaint.setColor(0x7EF8C3);
        // Second column starts 125 px further right, on the same top line as the name.
        offsetX = 5 + iconW + 10 + 125;
        offsetY = (h - iconH) / 2 + (iconH - interval * 4 - topGap * 3) / 2;

        sentence = SentenceExtraction.getSentenceByTitle(1787, "di_标题储量", null);
        dataString = sentence + "：" + dataInt2 + "（" + dataString5 + "）";           //draw reserves
        if (isUnkownTreasure) {
            dataString = sentence + "：--";
        }
        BasePaint.drawString(dataString, x + offsetX, y + offsetY, 0);
        offsetY += interval + topGap;

        sentence = SentenceExtraction.getSentenceByTitle(613, "di_产量", null);
        dataString = sentence + dataString6;                      //draw yield
        if (isUnkownTreasure) {
            dataString = sentence + "--";
        }
        BasePaint.drawString(dataString, x + offsetX, y + offsetY, 0);

        offsetX = 5 + iconW + 10;
        // The time line goes two rows below the yield line, landing on the fourth row of the first
        // column.
        offsetY += (interval + topGap) * 2;

        long curTime            = PageMain.getCurTime();
        // Remaining seconds clamped at 0 and printed hh:mm:ss; the heading is the remaining-time
        // sentence when the owner id is 0 or more, otherwise the refresh sentence plus a colon.
        long remainSeconds      = (detail_treasureExistTime - curTime) / 1000;      //存在时间
        if (remainSeconds < 0) remainSeconds = 0;

        int hour                = (int) (remainSeconds / 3600);
        int minute              = (int) (remainSeconds % 3600) / 60;
        int second              = (int) (remainSeconds % 3600) % 60;

        BasePaint.setColor(0x32C859);
        sentence = SentenceExtraction.getSentenceByTitle(1810, "di_标题刷新", null);
        dataString = sentence + "：";
        if (detail_treasureRoleId >= 0) {
            dataString = SentenceExtraction.getSentenceByTitle(1805, "di_标题剩余时间", null);
        }
        dataString = dataString + "" + (hour < 10 ? "0" : "") + hour + ":" +
                (minute < 10 ? "0" : "") + minute + ":"
                + (second < 10 ? "0" : "") + second;    //draw existTime
        if (isUnkownTreasure) {
            dataString = sentence + "：--";
        }

        BasePaint.drawString(dataString, x + offsetX, y + offsetY, 0);

        //draw button
        UtilAPI.drawButton(detail_garrisonButton[0], detail_garrisonButton[1], detail_garrisonButton[4],
                detail_garrisonButton[2], 2321, detail_selectIdx == DETAIL_GARRISON);
        // Expedition and give-up depend on ownership, matching the hit tests in runDetail.
        if (detail_treasureRoleId != Role.getId()) {
            UtilAPI.drawButton(detail_expeditionButton[0], detail_expeditionButton[1], detail_expeditionButton[4],
                    detail_expeditionButton[2], 2632, detail_selectIdx == DETAIL_EXPED2);
        }
        if (detail_treasureRoleId == Role.getId()) {
            UtilAPI.drawButton(detail_giveUpButton[0], detail_giveUpButton[1], detail_giveUpButton[4],
                    detail_giveUpButton[2], 2651, detail_selectIdx == DETAIL_GIVEUP2);
        }
        UtilAPI.drawButton(detail_returnButton[0], detail_returnButton[1], detail_returnButton[4],
                detail_returnButton[2], 2547, detail_selectIdx == DETAIL_RETURN);

        //绘制列表内容区域
        int itemCount = ItemList.getItemNum("detail_armyAction_list");
        if(itemCount > 0)
        {
            int[] treasure_list_pos = ItemList.getPosInfo("detail_armyAction_list");//获得列表位置信息
            int treasure_listlable_x = treasure_list_pos[0];
            int treasure_listlable_y = treasure_list_pos[1];
            int treasure_listlable_w = treasure_list_pos[2];
            int treasure_listlable_h = treasure_list_pos[3];

            // When no scroll bar is drawn the rows use the extra 20 px.
            boolean drawscroll = ItemList.drawScroll("detail_armyAction_list",
                    treasure_listlable_x + treasure_listlable_w, treasure_listlable_y + 5, treasure_listlable_h - 5 * 2);
            if (!drawscroll) { //when the scroll bar is not displayed, widen the list
                treasure_listlable_w += 20;
            }
            int treasure_scrolly = treasure_list_pos[4];
            // Row height is slot 5 of the list info divided by the row count, less 3 px.
            int treasure_item_h = treasure_list_pos[5]/itemCount - 3;

            int treasure_clip[]=BasePaint.getClip();//保存Clip
            BasePaint.setClip(treasure_listlable_x,treasure_listlable_y,treasure_listlable_w,treasure_listlable_h);
            //绘制列表item
            for(int i = 0; i < itemCount ; i ++){
                int treasure_item_y = ItemList.getItemPos("detail_armyAction_list", i) - treasure_scrolly;
                if(treasure_item_y >= treasure_listlable_h || (treasure_item_y + treasure_item_h) <= 0) continue;	//超出面板
                else treasure_item_y += treasure_listlable_y;
                UtilAPI.drawBox(5, treasure_listlable_x, treasure_listlable_y + treasure_item_y - treasure_listlable_y,
                        treasure_listlable_w - 5, treasure_item_h);

                short armyActionType = detail_armyAction_types[i];
                long armyActionId = detail_armyAction_ids[i];

                String generalsName = "";
                String remainTimeStr = "";
                String actionPrompt = "";
                String actionState = "";
                // Row text per action kind: unit name, state, and on the right either a prompt or
                // a remaining-time string; each branch fills at most one of those two, so they
                // never overlap.
                if (armyActionType == 1) {
                    int expedIdx = ArmyAction.getExpeditionIdx(armyActionId);
                    if (expedIdx >= 0) {
                        int expedType = ArmyAction.getExpeditionActType(expedIdx);
                        int expedState = ArmyAction.getExpeditionState(expedIdx);
                        dataString = SentenceExtraction.getSentenceByTitle(1978, "di_标题状态", null);
                        dataString = dataString + ":" + ArmyAction.getExpeditionStateName(expedState);
                        actionState = dataString;
                        // State 1: types 2 and 0 show a fixed state and no prompt, type 7 a
                        // scouting prompt and state, any other type the command-battle prompt.
                        // State 3 shows no time; other states show the remaining time, converted
                        // from milliseconds to seconds.
                        if (expedState == 1) {
                            if (expedType == 2) {
                                actionPrompt = "";
                                actionState = SentenceExtraction.getSentenceByTitle(7, "di_状态驻防", null);
                            } else if (expedType == 0) {
                                actionPrompt = "";
                                actionState = SentenceExtraction.getSentenceByTitle(8, "di_状态到达", null);
                            } else if (expedType == 7) {
                                actionPrompt = SentenceExtraction.getSentenceByTitle(13, "di_侦查结果", null);
                                actionState = SentenceExtraction.getSentenceByTitle(9, "di_侦查结束", null);
                            } else {
                                actionPrompt = SentenceExtraction.getSentenceByTitle(10, "di_指挥战斗", null);
                            }
                        } else if (expedState == 3){
                            remainTimeStr = "";
                        } else {
                            remainTimeStr = SentenceExtraction.getSentenceByTitle(1805, "di_标题剩余时间", null);
                            remainTimeStr = remainTimeStr + ":" + UtilAPI.secondToClockType((int) ArmyAction.getExpeditionRemainTime(expedIdx) / 1000);
                        }

                        // Type 7 rows name no general; others show the name of the first general
                        // id in the expedition.
                        if (expedType != 7) {
                            long generalId = ArmyAction.getExpeditionGeneralIds(expedIdx)[0];
                            int generalIdx = General.getIdx(0, generalId);
                            generalsName = General.getName(0, generalIdx);
                        }
                    }
                } else if (armyActionType == 2) {
                    int guardIdx = ArmyAction.getGuardIdx(0, armyActionId);
                    if (guardIdx >= 0) {
                        generalsName = ArmyAction.getGuardEnemyName(0, guardIdx);
                        long guardRemainTime = ArmyAction.getGuardRemainTime(0, guardIdx);
                        if (guardRemainTime <= 0) {
                            actionPrompt = SentenceExtraction.getSentenceByTitle(10, "di_指挥战斗", null);
                        } else {
                            remainTimeStr = SentenceExtraction.getSentenceByTitle(1805, "di_标题剩余时间", null);
                            remainTimeStr = remainTimeStr + ":" + UtilAPI.secondToClockType((int) (guardRemainTime / 1000));
                        }
                    }
                } else if (armyActionType == 3) {
                    int garrisonIdx = ArmyAction.getGarrisonIdx(armyActionId);
                    if (garrisonIdx >= 0) {
                        long generalId = ArmyAction.getGarrisonGeneralIds(garrisonIdx)[0];
                        int generalIdx = General.getIdx(0, generalId);
                        generalsName = General.getName(0, generalIdx);

                        // Garrisons show how long they have stood since their start time; in
                        // battle state 1 the duration is replaced by the battle prompt.
                        long radioTime = PageMain.getCurTime() - ArmyAction.getGarrisonStartTime(garrisonIdx);       //驻防开始到现在持续时间
                        remainTimeStr = SentenceExtraction.getSentenceByTitle(12, "di_持续时间", null);
                        remainTimeStr = remainTimeStr + UtilAPI.secondToClockType(radioTime / 1000);
                        if (ArmyAction.getGarrisionState(garrisonIdx) == 1) {
                            actionState = SentenceExtraction.getSentenceByTitle(11, "di_状态战斗", null);
                            actionPrompt = SentenceExtraction.getSentenceByTitle(10, "di_指挥战斗", null);
                            remainTimeStr = "";
                        } else {
                            actionState = SentenceExtraction.getSentenceByTitle(50, "di_驻防中", null);
                        }
                    }
                }

                // Two lines centred in the row: unit on top, state below, with the prompt or time
                // right-aligned 20 px from the edge.
                int textY = treasure_item_y + (treasure_item_h - (interval * 2 + topGap)) / 2;
                BasePaint.setColor(0x7EF8C3);
                String sentence1 = SentenceExtraction.getSentenceByTitle(2822, "di_部队", null);
                BasePaint.drawString(sentence1 + ":" + generalsName, treasure_listlable_x + 10, textY + 0, 0);

                BasePaint.setColor(0x32C859);
                BasePaint.drawString(actionState, treasure_listlable_x + 10, textY + interval +topGap, 0);

                BasePaint.setColor(0xFF0000);
                BasePaint.drawString(actionPrompt, treasure_listlable_x + treasure_listlable_w - 20 - BasePaint.getStringWidth(actionPrompt), textY + interval +topGap, 0);

                BasePaint.setColor(0x7EF8C3);
                BasePaint.drawString(remainTimeStr, treasure_listlable_x + treasure_listlable_w - 20 - BasePaint.getStringWidth(remainTimeStr), textY + interval +topGap, 0);

                // The tapped row is outlined with box style 3.
                if(detail_selectIdx >= DETAIL_EXPEDITION_IDX && detail_selectIdx - DETAIL_EXPEDITION_IDX == i)
                {
                    UtilAPI.drawBox(3,treasure_listlable_x,treasure_listlable_y + treasure_item_y - treasure_listlable_y,
                            treasure_listlable_w, treasure_item_h);
                }
            }
            BasePaint.setClip(treasure_clip[0], treasure_clip[1], treasure_clip[2], treasure_clip[3]);//恢复Clip
        }


        /*******************************************第二层详情************************************************/
        if (detailStatus == DETAIL_EXPEDITION) {
            // Overlays are drawn after the page so they cover it.
            drawExpedition();
        } else if (detailStatus == DETAIL_MENU) {
            drawDetail_menu();
        } else if (detailStatus == DETAIL_EXPEDITION_MENU) {
            ArmyActionManage.drawExped();
        } else if (detailStatus == DETAIL_SPEED) {
            drawDetail_speed();
        } else if (detailStatus == DETAIL_EXPED) {
            Expedition.drawExped();
        } else if (detailStatus == DETAIL_TIP) {
            ArmyActionManage.drawWarn();
        } else if (detailStatus == DETAIL_TIP_MENU) {
            ArmyActionManage.drawGarrison();
        } else if (detailStatus == DETAIL_GIVEUP) {
            drawGiveUpTreasure();
        }
    }

    /**
     * Opens the popup for one army-action row, choosing its options from the action's current
     * state; the option keys come back through runDetail_menu.
     */
    private static void initDetail_menu(int armyActionType, long armyActionId) {
        detail_menu_armyActionType = armyActionType;
        detail_menu_armyActionId = armyActionId;

        //菜单类型：0 加速，1 攻击，2 驻防查看，4/8 战报，6 战斗中驻防，9 出征查看，其他 仅返回
        int status = -1;
        int speedUptype = -1;
        // Expedition: state 1 with type 2 or 0 gives 2, other types 4; state 3 gives 9; any other
        // state gives 0. Guard: time left gives 1, none left gives 8. Garrison: battle state 1
        // gives 6, otherwise 2.
        if (armyActionType == 1) {
            int expedIdx = ArmyAction.getExpeditionIdx(armyActionId);

            int expedState = ArmyAction.getExpeditionState(expedIdx);
            int expedType = ArmyAction.getExpeditionActType(expedIdx);
            if (expedState == 1) {
                if (expedType == 2 || expedType == 0) {
                    status = 2;
                } else {
                    status = 4;
                }
            } else if (expedState == 3) {
                status = 9;
            } else {
                status = 0;
            }
        } else if (armyActionType == 2) {
            int guardIdx = ArmyAction.getGuardIdx(0, armyActionId);
            long guardRemainTime = ArmyAction.getGuardRemainTime(0, guardIdx);
            if (guardRemainTime <= 0) {
                status = 8;
            }else {
                status = 1;
            }
        } else if (armyActionType == 3) {
            int garrisonIdx = ArmyAction.getGarrisonIdx(armyActionId);
            int garrisionState = ArmyAction.getGarrisionState(garrisonIdx);
            if (garrisionState == 1) {                         //战斗
                status = 6;
            } else {
                status = 2;
            }
        }
        int width = UtilAPI.getButtonWidth(7);
        int height = UtilAPI.getButtonHeight(7) + 15;
        int menuHeight = 3 * height;
        // Any earlier popup list is destroyed before the new popup is built.
        CommandList.destroy("actionpop", true);

        String[] menuText, menuTextState;
        short[] textId;
        int rank = 0;
        // Each option key pairs with the sentence id at the same index in textId; rank 0 is passed
        // for every menu.
        if (status == 0) {
            menuText = new String[] { "actionpop_speedup", "actionpop_expcheck", "actionpop_return" };
            menuTextState = new String[] { "", "", "" };
            textId = new short[] { 2945, 2933, 2938 };
        } else if (status == 9) {
            menuText = new String[] { "actionpop_expcheck", "actionpop_return" };
            menuTextState = new String[] { "", "" };
            textId = new short[] { 2933, 2938 };
        } else if (status == 1) {
            menuText = new String[] { "actionpop_attack", "actionpop_warncheck", "actionpop_return" };
            menuTextState = new String[] { "", "", "" };
            textId = new short[] { 2954, 2933, 2938 };
        } else if (status == 2){
            menuText = new String[] { "actionpop_garcheck", "actionpop_return" };
            menuTextState = new String[] { "", "" };
            textId = new short[] { 2933, 2938 };
        } else if (status == 4 || status == 8) {
            menuText = new String[] { "actionpop_infoBattle", "actionpop_return" };
            menuTextState = new String[] { "", "" };
            textId = new short[] { 3292, 2938 };
        } else if (status == 6) {
            menuText = new String[] { "actionpop_infoBattle", "actionpop_callback", "actionpop_garcheck", "actionpop_return" };
            menuTextState = new String[] { "", "", "", "" };
            textId = new short[] { 3292, 2953, 2933, 2938 };
        } else {
            menuText = new String[] { "actionpop_return" };
            menuTextState = new String[] { "" };
            textId = new short[] { 2938 };
        }

        UIHandler.initComPop(textId, menuText, menuTextState, rank);
        BaseInput.clearState();
        UtilAPI.releaseButtonSelect();
    }

    private static String[] runDetail_menu() {
        // The popup reports a chosen key with a trailing 2, e.g. "actionpop_expcheck2", which is
        // stripped before returning; other results give null.
        String flag = UIHandler.runStrComPop();
        if((flag.endsWith("2"))){
            //获得选择的编号
            flag = flag.substring(0,flag.length()-1);
            return new String[]{flag, detail_menu_armyActionType + "", detail_menu_armyActionId + ""};
        }
        return null;
    }
    private static void drawDetail_menu() {
        UIHandler.drawComPop();
    }

    private static void initDetail_speed(int armyActionType, long armyActionId) {
        // Sets the army id Expedition's speed-up reads, then picks an outcome by act type.
        int expedIdx = ArmyAction.getExpeditionIdx(armyActionId);
        Expedition.expedArmyId = ArmyAction.getExpeditionId()[expedIdx];                 //部队id
        int actType = ArmyAction.getExpeditionActType(expedIdx);
        byte aimType = ArmyAction.getExpeditionaimType(expedIdx);
        // Act types 8, 9 and 10 cannot be sped up and only show a tip.
        if (actType == 8 ||
                actType == 9 ||
                actType == 10) {
            UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(15, "di_提示不能加速", null));
            UtilAPI.setIsTip(false);   //不改变提示标识
            detail_speed_status = DETAIL_SPEED_IDLE;
        } else if (actType == 3 ||
                (actType == 2 && aimType != 6)
                || actType == 1 ||
                (actType == 0) ||
                ((actType == 4) && (ArmyAction.isAimGarrisonByRole(expedIdx) == 0)) ||
                actType == 6) {
            // These types need more than 1,200,000 ms left, or a tip is shown;
            // FiefManager.initProp gets 12 for them and 13 for every other act type.
            if (ArmyAction.getExpeditionRemainTime(expedIdx) <= 1200000) {         //剩余时间小于等于20分钟
                UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(16, "di_提示不能加速1", null));
                UtilAPI.setIsTip(false);                 //不改变提示标识
                detail_speed_status = DETAIL_SPEED_IDLE;
            } else {
                FiefManager.initProp(12, 0x1524);
                detail_speed_status = DETAIL_SPEED_EXPED;
            }
        } else {
            FiefManager.initProp(13, 0x1524);
            detail_speed_status = DETAIL_SPEED_EXPED;
        }
    }
    /**
     * Returns 0 once the tip or the item panel finishes, and -1 while either runs.
     */
    private static int runDetail_speed() {
        if (detail_speed_status == DETAIL_SPEED_IDLE) {
            int ret = UtilAPI.runComTip();
            if (ret >= 0) {
                return 0;
            }
        } else if (detail_speed_status == DETAIL_SPEED_EXPED) {
            int ret = FiefManager.runProp();
            if (ret == 0) {
                return 0;
            }
        }
        return -1;
    }

    public static void drawDetail_speed() {
        if (detail_speed_status == DETAIL_SPEED_IDLE) {
            UtilAPI.drawComTip();
        } else if (detail_speed_status == DETAIL_SPEED_EXPED) {
            FiefManager.drawProp();
        }
    }

	
	/**
	 * Give-up state and the id that reqGiveUpTreasure sends once the player confirms.
	 */
	private static int				giveUpTreasure_status;			// 放弃宝藏的状态
	private static long				giveUpTreasureId;				// 待放弃宝藏的id
	private static int				treasure_page_pre;				// 第几页
	private static int				treasure_pageMax_pre;			// 共多少页
	private static int				expeditionStatus;				// 管理界面状态 0：主界面，1：派军状态，2：提示
	private static int[]			exceptionLimit_soldierNums;				// 例外类的士兵数量限制
	
	private static int				treasure_item1_pre;						// 宝藏1个数
	private static int				myTreasureNum_pre;						// 我的宝藏数量
	private static int				treasureNumMax_pre;						// 最大数量

	public static void initException(int type, long cityId, String treasureName,
			String cityName, int treasureTitleId, int treasureReserve,
			String treasureYield, long roleId, String roleName, String countryName) {
       // Prepares the expedition page for the treasure: type 1 sends deal type 18 and type 0 deal
       // type 19 to Expedition, and the soldier limits staged by the last list or detail reply are
       // passed along.
       expeditionStatus = 0;
       expeditionType = type;
       texpedition_treasure_Name =treasureName;
       texpedition_treasure_cityId =cityId;
       texpedition_treasure_cityName =cityName;
       expedition_treasureIcon =treasureTitleId;
       expedition_treasureReserve =treasureReserve;
       expedition_treasureYield =treasureYield;
	   expedition_treasureRoleId = roleId;
	   expedition_treasureRoleName = roleName;
	   expedition_treasureCountryName = countryName;
       int dealType = 19;
       if(expeditionType == 1){
    	   dealType = 18;
       }
       // Expedition's right-hand army panel is initialised with the deal type and -1, and fief
       // switching is hidden.
       Expedition.initRight(dealType, -1);
       Expedition.setExceptionLimit(exceptionLimit_soldierTypes, exceptionLimit_soldierNums);
       Expedition.IsShowSwitchFief =false;
     
		int buttonImgSize = 40;
		int buttonHeight = UtilAPI.getButtonHeight(buttonImgSize);
		expedition_boxbakpos = UIHandler.NewUIMainBak();
		expedition_mainpos = new short[4];
		expedition_mainpos[0] = (short)(expedition_boxbakpos[0] + 25);
		// Left panel sits 25 px in, below the title band, leaving room for the button row;
		// RightBlockWidth is half the remaining width, e.g. an 860 px frame gives (860 - 60) / 2 =
		// 400.
		expedition_mainpos[1] = (short)(expedition_boxbakpos[1] + UIHandler.MainBak_DrawSY_None);
		expedition_mainpos[2] = (short)(expedition_boxbakpos[2] - 50	);
		expedition_mainpos[3] =(short)(expedition_boxbakpos[3] - UIHandler.MainBak_DrawSY_None - (25 + buttonHeight));
		RightBlockWidth =(expedition_boxbakpos[2] - 50-10)/2;
		
		buttonImgSize = 40;
		int width = UtilAPI.getButtonWidth(buttonImgSize);
		int height = UtilAPI.getButtonHeight(buttonImgSize);
		
		expedition_expeditionButton = new short[5];
		// Dispatch sits bottom-left and return bottom-right, both 15 px above the frame's bottom
		// edge.
		expedition_expeditionButton[0] = (short)(expedition_boxbakpos[0] + 25);
		expedition_expeditionButton[1] =(short)(expedition_boxbakpos[1] + expedition_boxbakpos[3] - 15 - height);
		expedition_expeditionButton[2] =(short)width;
		expedition_expeditionButton[3] =(short)height;
		expedition_expeditionButton[4] =(short)buttonImgSize;
		
		expedition_returnButton = new short[5];
		expedition_returnButton[0] = (short)(expedition_boxbakpos[0] + expedition_boxbakpos[2] - 25 - width);
		expedition_returnButton[1] =(short)(expedition_boxbakpos[1] + expedition_boxbakpos[3] - 15 - height);
		expedition_returnButton[2] =(short)width;
		expedition_returnButton[3] =(short)height;
		expedition_returnButton[4] =(short)buttonImgSize;
		expedition_selectIdx = -1;
	   Expedition.isShowSetSoldier = false;
	}
    public static int runExpedition() {
	
		// State 0 is the page, 1 runs Expedition's dispatch flow, 2 only waits for a tip to close.
		if(expeditionStatus == 0) {
			if(valneRen.gameHD.UtilAPI.runCloseButton() == 0) {
				PageMain.invokeReturn();
			}
			// While soldier setting is open it takes every frame until GeneralManager.run()
			// returns 0.
			if(Expedition.isShowSetSoldier) {
				if(GeneralManager.run() == 0) {
					Expedition.isShowSetSoldier = false;
				}
				return -1;
			}
			
			// The army panel runs every frame before the buttons, so its selection is current when
			// dispatch is released.
			Expedition.runRight();
			int selectBnt = UtilAPI.runButtonSelect();
			if(selectBnt == 0) {
				expedition_selectIdx = -1;
				if(BaseInput.isPointerAction(1, expedition_expeditionButton[0], expedition_expeditionButton[1], expedition_expeditionButton[2], expedition_expeditionButton[3])) {
					// 派军
					UtilAPI.initButtonSelect(expedition_expeditionButton[0], expedition_expeditionButton[1], expedition_expeditionButton[2], expedition_expeditionButton[3]);
					expedition_selectIdx = 0;
				} else if(BaseInput.isPointerAction(1, expedition_returnButton[0], expedition_returnButton[1], expedition_returnButton[2], expedition_returnButton[3])) {
					// 返回
					UtilAPI.initButtonSelect(expedition_returnButton[0], expedition_returnButton[1], expedition_returnButton[2], expedition_returnButton[3]);
					expedition_selectIdx = 1;	
				}
			} else if(selectBnt == 2) {
				if(expedition_selectIdx == 0) {
					// 派军
					int num = Expedition.GetExpeditonNum();
					// No general chosen shows a tip and stays; otherwise the first fief is used
					// when none is chosen, and the dispatch flow starts with the chosen general
					// ids, target city id and treasure name.
					if(num <= 0){
						UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(617, "di_提示选中将领", null), 1);
					}else{
						GeneralManage.fiefId = Fief.getId(0);
						if(Expedition.fiefIdx == -1) {
							Expedition.setCurFief(Fief.getId(0));
						}
					   int dealType = 19	;
				       if(expeditionType == 1){
				    	   dealType = 18;
				       }
						Expedition.initExped(Expedition.GetExpeditonIds(), dealType, texpedition_treasure_cityId, texpedition_treasure_Name);
						expeditionStatus = 1;
					}
				} else if(expedition_selectIdx == 1) {
					// 返回
					return 0;
				}
				expedition_selectIdx = -1;
				BaseInput.clearState();
			}
		} else if(expeditionStatus == 1) {
			int result = Expedition.runExped();
			// 0 returns to this page; -100 closes it, sending control back to the detail page.
			if(result == 0) {
				expeditionStatus = 0;
			} else if(result == -100) {
				return 0;
			}
		} else if(expeditionStatus == 2) {
			if(UtilAPI.runComTip() >= 0) {
				return 0;
			}	
		}
		return -1;
	}
  
	

	/**
	 * Paints the expedition page or, while soldier setting is open, only GeneralManager with its
	 * background flag on for that one draw.
	 */
	public static void drawExpedition() {
		if(Expedition.isShowSetSoldier) {
			GeneralManager.isShowBak = true;
			GeneralManager.draw();
			GeneralManager.isShowBak = false;
			return;
		}
		
		if(expeditionStatus == 0) {
			// Garrison mode uses a different background resource.
			int bakPngId = 9230;
			if(expeditionType == 1){
				bakPngId = 8325;
			}
			valneRen.gameHD.UtilAPI.drawCommonBak(expedition_boxbakpos[0], expedition_boxbakpos[1], expedition_boxbakpos[2], expedition_boxbakpos[3], bakPngId);
			// Left panel width leaves RightBlockWidth plus 5 px for Expedition's right panel.
			int bx = expedition_mainpos[0], by = expedition_mainpos[1], bw = expedition_mainpos[2]- RightBlockWidth - 5, bh = expedition_mainpos[3];
			UIHandler.drawSecondComBak(bx, by, bw, bh);
			int buttonImgSize = 1;
			int offset = 5;
			bx += offset;
			by += UtilAPI.getButtonHeight(buttonImgSize);
			bw -= offset*2;
			bh -= UtilAPI.getButtonHeight(buttonImgSize);
			int[] clip = BasePaint.getClip();
			// The header image is drawn into two clipped halves of the left block, the right half
			// right-aligned with draw flag 2; the clip is restored afterwards.
			int height = BaseRes.getResHeight(10454, 0);
			BasePaint.setClip(expedition_mainpos[0], expedition_mainpos[1] + 2, (RightBlockWidth+5)/2 , height);
			BaseRes.drawPng(10454, expedition_mainpos[0] + 2, expedition_mainpos[1] + 2, 0);
			BasePaint.setClip(expedition_mainpos[0] + (RightBlockWidth+5)/2, expedition_mainpos[1] + 2, (RightBlockWidth+5)/2, height);
			BaseRes.drawPng(10454, expedition_mainpos[0] + (RightBlockWidth+5) - BaseRes.getResWidth(10454, 0)-2, expedition_mainpos[1] + 2, 2);
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
			// 标题
			BaseRes.drawPng(3275, expedition_mainpos[0] + ((RightBlockWidth+5)- BaseRes.getResWidth(10481, 0))/2, expedition_mainpos[1] + (height- BaseRes.getResHeight(10481, 0))/2 + 2, 0);
		
			// 宝藏名称及城池
			String treasureName = texpedition_treasure_Name;
			String cityName = texpedition_treasure_cityName;
			int treasureTitleId = expedition_treasureIcon;
			int treasureReserve =expedition_treasureReserve;
			String treasureYield =expedition_treasureYield;

			int offsetX = 5 , offsetY = 10;
			int fontHei = BasePaint.getFontHeight();
			int iconX = bx+ offsetX;
			int iconY = by + offsetY;
			int iconWidth = BaseRes.getResWidth(treasureTitleId, 0);
			int iconHeight = BaseRes.getResHeight(treasureTitleId, 0);
			
			offsetX = 2;
			offsetY = 10;
			int strY = iconY + iconHeight + offsetY;
			BaseRes.drawPng(treasureTitleId, iconX, iconY, 0);
			BasePaint.setColor(0x7EF8C3);
			BasePaint.drawString(treasureName, iconX + offsetX, strY, 0);
			strY += fontHei + 8;
			String text = SentenceExtraction.getSentenceByTitle(148, "di_城池", null);//"城池"
			BasePaint.drawString(text +"："+ cityName, iconX + offsetX, strY, 0);
			strY += fontHei + 8;
			String text1 = SentenceExtraction.getSentenceByTitle(1787, "di_标题储量", null);//"储量"
			// Reserve below 0 and null yield print dashes; the owner line prints dashes unless a
			// non-empty owner name is present.
			BasePaint.drawString(text1 +"："+ (treasureReserve>=0?(""+treasureReserve):"--"), iconX + offsetX, strY, 0);
			strY += fontHei + 8;
			text = SentenceExtraction.getSentenceByTitle(613, "di_产量", null);//"产量"
			BasePaint.drawString(text +""+ ((treasureYield!=null)?(""+treasureYield):"--"), iconX + offsetX, strY, 0);
			strY += fontHei + 8;
			text = SentenceExtraction.getSentenceByTitle(2092, "di_归属", null);//"归属"
			String fiefstr = text + ": --";
			if(expedition_treasureRoleName==null){
				fiefstr = text + ": --";
			}else if(expedition_treasureRoleName!=null){
				if(!expedition_treasureRoleName.equals(""))
					fiefstr = text + ": "+"【"+expedition_treasureCountryName+"】"+expedition_treasureRoleName;
			}
			BasePaint.drawString(fiefstr, iconX + offsetX, strY, 0);

			UtilAPI.drawButton(expedition_expeditionButton[0], expedition_expeditionButton[1], expedition_expeditionButton[4], expedition_expeditionButton[2], 2546, expedition_selectIdx == 0);
			UtilAPI.drawButton(expedition_returnButton[0], expedition_returnButton[1], expedition_returnButton[4], expedition_returnButton[2], 2547, expedition_selectIdx == 1);
		

			Expedition.drawRight();
		} else if(expeditionStatus == 1) {
			Expedition.drawExped();
		} else if(expeditionStatus == 2) {
			UtilAPI.drawComTip();
		}
	}

	/**
	 * Shows the confirmation tip and remembers which treasure to discard.
	 */
	private static void initGiveUpTreasure(long treasureId) {
		Treasure.giveUpTreasureId = treasureId;
		UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(2823, "di_放弃宝藏提示", null), 0);
		UtilAPI.setIsTip(false);
		giveUpTreasure_status = 0;
	}

    private static int runGiveUpTreasure() {
		// Tip result 0 confirms and sends the request behind a connection tip; 1 cancels and
		// closes.
		if(giveUpTreasure_status == 0) {
			int result = UtilAPI.runComTip();
			if(result == 0) {
				// 确认
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2824, "di_宝藏放弃中", null));
				UtilAPI.setIsTimeoutRetip(false);
				UtilAPI.setIsTip(false);
				reqGiveUpTreasure(giveUpTreasureId);
				giveUpTreasure_status = 1;
			} else if(result == 1) {
				// 取消
				return 0;
			}
		} else if(giveUpTreasure_status == 1) {
			int result = UtilAPI.runComTip();
			if(result >= 0) {
				return 0;
			}
			// Once the reply is stamped its message is shown and the overlay closes; runDetail
			// then checks the staged list.
			if(respGiveUpTreasureTime_pre > 0) {
				UtilAPI.initColorArrayFontTip(reqGiveUpTreasure_resultInfo, 1);
				return 0;
			}
		}
		return -1;
	}

	private static void drawGiveUpTreasure() {
		if(giveUpTreasure_status == 0) {
			UtilAPI.drawComTip();
		} else if(giveUpTreasure_status == 1) {
			UtilAPI.drawComTip();
		}
	}


	/**
	 * Nulling the staged arrays marks the last list reply as applied, which is what
	 * resetTreasureList tests.
	 */
	private static void clearTreasureInfo() {
		treasure_ids_pre = null;
		treasure_types_pre = null;
		treasure_names_pre = null;
		treasure_icons_pre = null;
		treasure_existTimes_pre = null;
		treasure_cityNames_pre = null;
		treasure_cityIds_pre = null;
		treasure_roleIds_pre = null;
		treasure_roleNames_pre = null;
		treasure_roleCountyName_pre = null;
		treasure_reserves_pre = null;
		treasure_goodsName_pre = null;
		treasure_yields_pre = null;
		treasure_soldierNums_pre = null;
		treasure_fightIds_pre = null;
		treasure_corpTimes_pre = null;
	}
	public static void reqTreasureInfo(int type, int page, short[] iconIds) {
		// Stamps the request and zeroes the response stamp so pollers wait for this reply. Payload
		// is shorts: type, page, filter count, each filter type; e.g. type 1, page 2, filter {3,
		// 7} gives 1, 2, 2, 3, 7. A null filter sends count 0.
		reqTreasureInfoTime_pre = BaseUtil.getCurTime();
		respTreasureInfoTime_pre = 0;
		String dosName = null;
		dosName = "REQ_XUNBAO_INFO";
		BaseIO.openDos(dosName);
		BaseIO.writeShort(dosName, (short) type);
		BaseIO.writeShort(dosName, (short) page);
		int iconLen = 0;
		if(iconIds != null) {
			iconLen = iconIds.length;
		}
		BaseIO.writeShort(dosName, (short) iconLen);
		for(int i = 0; i < iconLen; i ++) {
			BaseIO.writeShort(dosName, iconIds[i]);
		}
		byte[] data = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		PacketBuffer.addSendPacket(PacketType.REQ_XUNBAO_INFO, data);
	}
	public static void respTreasureInfo(String dcsName) {
		// Read order must match the server exactly: type table, soldier limits, both item ids, the
		// list block, then the free-treasure time. The response stamp is set before parsing.
		respTreasureInfoTime_pre = BaseUtil.getCurTime();
		short len = BaseIO.readShort(dcsName);
		// The type table is replaced on every full reply and feeds the filter overlay.
		TREASURE_DEF_TYPE = new short[len];
		TREASURE_DEF_NAME = new String[len];
		for(int i = 0; i < len; i ++) {
			TREASURE_DEF_TYPE[i] = BaseIO.readShort(dcsName);
			TREASURE_DEF_NAME[i] = BaseIO.readUTF(dcsName);
		}
		readExceptionSoldierLimitInfo(dcsName);
		treasure_item1_pre = BaseIO.readShort(dcsName);
		treasure_item2_pre = BaseIO.readShort(dcsName);
		readTreasureList(dcsName);
		freeTreasureTime_pre = BaseIO.readLong(dcsName);
	}

	private static void readExceptionSoldierLimitInfo(String dcsName) {
		// Count, then pairs of soldier type (short) and limit (int); shared by the list and detail
		// replies and handed to Expedition by initException.
		short len = BaseIO.readShort(dcsName);
		exceptionLimit_soldierTypes = new short[len];
		exceptionLimit_soldierNums = new int[len];
		for(int i = 0; i < len; i ++) {
			exceptionLimit_soldierTypes[i] = BaseIO.readShort(dcsName);
			exceptionLimit_soldierNums[i] = BaseIO.readInt(dcsName);
		}
	}

	private static void readTreasureList(String dcsName) {
		// List block header: held count, cap, list type, page and page count, then the row count
		// and each row's fields in the order read below. The item-use and give-up replies reuse
		// it.
		myTreasureNum_pre = BaseIO.readShort(dcsName);
		treasureNumMax_pre = BaseIO.readShort(dcsName);
		treasure_type_pre = BaseIO.readShort(dcsName);
		treasure_page_pre = BaseIO.readShort(dcsName);
		treasure_pageMax_pre = BaseIO.readShort(dcsName);
		short len = BaseIO.readShort(dcsName);
		treasure_ids_pre = new long[len];
		treasure_types_pre = new short[len];
		treasure_names_pre = new String[len];
		treasure_icons_pre = new short[len];
		treasure_existTimes_pre = new long[len];
		treasure_cityNames_pre = new String[len];
		treasure_cityIds_pre = new long[len];
		treasure_roleIds_pre = new long[len];
		treasure_roleNames_pre = new String[len];
		treasure_roleCountyName_pre = new String[len];
		treasure_reserves_pre = new int[len];
		treasure_goodsName_pre = new String[len];
		treasure_yields_pre = new String[len];
		treasure_soldierNums_pre = new int[len];
		treasure_fightIds_pre = new long[len];
		treasure_corpTimes_pre = new long[len];
		for(int i = 0; i < len; i ++) {
			treasure_ids_pre[i] = BaseIO.readLong(dcsName);
			treasure_types_pre[i] = BaseIO.readShort(dcsName);
			treasure_names_pre[i] = BaseIO.readUTF(dcsName);
			treasure_icons_pre[i] = BaseIO.readShort(dcsName);
			treasure_existTimes_pre[i] = BaseIO.readLong(dcsName);
			treasure_cityNames_pre[i] = BaseIO.readUTF(dcsName);
			treasure_cityIds_pre[i] = BaseIO.readLong(dcsName);
			treasure_roleIds_pre[i] = BaseIO.readLong(dcsName);
			treasure_roleNames_pre[i] = BaseIO.readUTF(dcsName);
			treasure_roleCountyName_pre[i] = BaseIO.readUTF(dcsName);
			treasure_reserves_pre[i] = BaseIO.readInt(dcsName);
			treasure_goodsName_pre[i] = BaseIO.readUTF(dcsName);
			treasure_yields_pre[i] = BaseIO.readUTF(dcsName);
			treasure_soldierNums_pre[i] = BaseIO.readInt(dcsName);
			treasure_fightIds_pre[i] = BaseIO.readLong(dcsName);
			treasure_corpTimes_pre[i] = BaseIO.readLong(dcsName);
		}
	}
	
	private static void reqDetail(long treasureId) {
		reqDetailTime_pre = BaseUtil.getCurTime();
		respDetailTime_pre = 0;
		String dosName = null;
		dosName = "REQ_XUNBAO_DETAIL";
		BaseIO.openDos(dosName);
		// Payload is the treasure id as one long.
		BaseIO.writeLong(dosName, treasureId);
		byte[] data = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		PacketBuffer.addSendPacket(PacketType.REQ_XUNBAO_DETAIL, data);
	}




	public static void respDetail(String msg) {
		respDetailTime_pre = BaseUtil.getCurTime();

		readExceptionSoldierLimitInfo(msg);

		// City name and id are read for every reply; the remaining fields follow only for an id of
		// 0 or more.
		detail_treasureId_pre = BaseIO.readLong(msg);
		detail_treasureCityName_pre = BaseIO.readUTF(msg);
		detail_treasureCityId_pre = BaseIO.readLong(msg);

		if (detail_treasureId_pre >= 0) {
			detail_treasureType_pre = BaseIO.readShort(msg);
			detail_treasureName_pre = BaseIO.readUTF(msg);
			detail_treasureIcon_pre = BaseIO.readShort(msg);
			detail_treasureExistTime_pre = BaseIO.readLong(msg);

			detail_treasureRoleId_pre = BaseIO.readLong(msg);
			detail_treasureRoleName_pre = BaseIO.readUTF(msg);
			detail_treasureCountryName_pre = BaseIO.readUTF(msg);
			detail_treasureReserve_pre = BaseIO.readInt(msg);
			detail_treasureGoodsName_pre = BaseIO.readUTF(msg);
			detail_treasureYield_pre = BaseIO.readUTF(msg);

		}

		else {
			// Negative id: placeholders that drawDetail and the expedition page print as unknown,
			// such as reserve -1, a null yield and owner -1.
			detail_treasureType_pre = -1;
			detail_treasureName_pre = SentenceExtraction.getSentenceByTitle(2825, "di_未知宝藏", null);
			detail_treasureIcon_pre = 12542;
			detail_treasureReserve_pre = -1;
			detail_treasureGoodsName_pre = "";
			detail_treasureYield_pre = null;

			detail_treasureRoleId_pre = -1;
			detail_treasureRoleName_pre = SentenceExtraction.getSentenceByTitle(185, "di_未知", null);
			detail_treasureCountryName_pre = "";
			detail_treasureExistTime_pre = -1;
		}

	}

	/**
	 * Payload is the use type as a byte and the amount as an int; the result fields are cleared
	 * first so an earlier result cannot show.
	 */
	private static void reqItemUse(int depotId, int colNum) {
		reqItemUseTime_pre = BaseUtil.getCurTime();

		respItemUseTime_pre = 0;

		reqItemUse_result = 0;
		reqItemUse_resultInfo = null;

		byte[] msgContent = null;
		String dos = "REQ_XUNBAO_ITEMUSE";
		BaseIO.openDos(dos);

		BaseIO.writeByte(dos, (byte) depotId);
		BaseIO.writeInt(dos, colNum);

		msgContent = BaseIO.dos2DataArray(dos);
		BaseIO.closeDos(dos);
		PacketBuffer.addSendPacket(PacketType.REQ_XUNBAO_ITEMUSE, msgContent);
	}

	public static void respItemUse(String msg) {
		respItemUseTime_pre = BaseUtil.getCurTime();

		// Also stamps the list time, which makes runMain apply the list read below when the
		// item-use overlay closes.
		respTreasureInfoTime_pre = BaseUtil.getCurTime();

		reqItemUse_result = BaseIO.readInt(msg);
		reqItemUse_resultInfo = BaseIO.readUTF(msg);

		int size = BaseIO.readInt(msg);

		// Only ids are read here; the name arrays are sized now and filled after the list block is
		// read. A negative size leaves all three arrays null.
		if (size >= 0) {
			reqItemUse_result_treasureId = new long[size];
			reqItemUse_result_treasureName = new String[size];
			reqItemUse_result_treasureCityName = new String[size];

			for (int i = 0; i < size; i++) {
				reqItemUse_result_treasureId[i] = BaseIO.readLong(msg);
			}
		}

		else {
			reqItemUse_result_treasureId = null;
			reqItemUse_result_treasureName = null;
			reqItemUse_result_treasureCityName = null;
		}

		// Updates one depot entry from an item id and amount, then reloads the depot from the same
		// reply, before the list block.
		Depot.setAmount(BaseIO.readShort(msg), BaseIO.readInt(msg));
		Depot.loadDepot(msg);

		readTreasureList(msg);

		// resolve names of the obtained treasures from the refreshed treasure list
		if (reqItemUse_result_treasureId != null) {

			int len = reqItemUse_result_treasureId.length;
			for (int i = 0; i < len; i++) {
				// Each found id is looked up in the staged list; ids missing from it get empty
				// name and city, which the result message skips.
				int ii = BaseMath.isContains(reqItemUse_result_treasureId[i], treasure_ids_pre);

				if (ii >= 0) {
					reqItemUse_result_treasureName[i] = treasure_names_pre[ii];
					reqItemUse_result_treasureCityName[i] = treasure_cityNames_pre[ii];
				}

				else {
					reqItemUse_result_treasureName[i] = "";
					reqItemUse_result_treasureCityName[i] = "";
				}
			}
		}
	}

	private static void reqGiveUpTreasure(long treasureId) {
		// Payload is the treasure id as a long, sent with the discard packet type.
		reqGiveUpTreasureTime_pre = BaseUtil.getCurTime();

		respGiveUpTreasureTime_pre = 0;

		reqGiveUpTreasure_result = 0;
		reqGiveUpTreasure_resultInfo = null;

		byte[] msgContent = null;
		String dos = "REQ_XUNBAO_GIVEUP";
		BaseIO.openDos(dos);

		BaseIO.writeLong(dos, treasureId);

		msgContent = BaseIO.dos2DataArray(dos);
		BaseIO.closeDos(dos);
		PacketBuffer.addSendPacket(PacketType.REQ_XUNBAO_DISCARD, msgContent);
	}

	public static void respGiveUpTreasure(String msg) {
		respGiveUpTreasureTime_pre = BaseUtil.getCurTime();

		// Stamps the list time too, so the staged list is applied once the detail page closes.
		respTreasureInfoTime_pre = BaseUtil.getCurTime();

		reqGiveUpTreasure_result = BaseIO.readInt(msg);
		reqGiveUpTreasure_resultInfo = BaseIO.readUTF(msg);

		readTreasureList(msg);
	}

	private static void reqRule() {
		reqRuleTime_pre = BaseUtil.getCurTime();

		respRuleTime_pre = 0;

		// The rule request carries no parameters; a single zero byte is sent as its body.
		PacketBuffer.addSendPacket(PacketType.REQ_XUNBAO_RULE, new byte[] { 0 });
	}

	public static void respRule(String msg) {
		respRuleTime_pre = BaseUtil.getCurTime();

		// Cached in rule so runMain opens the text directly on later presses.
		rule = BaseIO.readUTF(msg);
	}

	public static void reqFreeTreasureInfo(int type) {
		reqFreeTreasureInfoTime_pre = BaseUtil.getCurTime();

		respFreeTreasureInfoTime_pre = 0;

		byte[] msgContent = null;
		String dos = "REQ_XUNBAO_FREE_TREASURE_CITY_LIST";
		BaseIO.openDos(dos);

		// Payload is one byte: 0 for the first load, 1 for a refresh.
		BaseIO.writeByte(dos, (byte) type);

		msgContent = BaseIO.dos2DataArray(dos);
		BaseIO.closeDos(dos);
		PacketBuffer.addSendPacket(PacketType.REQ_XUNBAO_FREE_TREASURE_CITY_LIST, msgContent);
	}

	public static void respFreeTreasureInfo(String msg) {
		respFreeTreasureInfoTime_pre = BaseUtil.getCurTime();

		respFreeTreasure_result = BaseIO.readInt(msg);
		respFreeTreasure_resultInfo = BaseIO.readUTF(msg);

		// After result and message: the maximum count, the base time, a refresh offset added to
		// the base for an absolute refresh time, then a byte count and per entry id, name, city
		// name and city id.
		freeTreasure_max_pre = BaseIO.readByte(msg);
		freeTreasure_time_pre = BaseIO.readLong(msg);
		freeTreasure_refresh_time_pre = freeTreasure_time_pre + BaseIO.readLong(msg);

		int count = BaseIO.readByte(msg);
		freeTreasure_ids_pre = new long[count];
		freeTreasure_names_pre = new String[count];
		freeTreasure_cityNames_pre = new String[count];
		freeTreasure_cityIds_pre = new long[count];
		for (int i = 0; i < count; i++) {
			freeTreasure_ids_pre[i] = BaseIO.readLong(msg);
			freeTreasure_names_pre[i] = BaseIO.readUTF(msg);
			freeTreasure_cityNames_pre[i] = BaseIO.readUTF(msg);
			freeTreasure_cityIds_pre[i] = BaseIO.readLong(msg);
		}
	}

}
