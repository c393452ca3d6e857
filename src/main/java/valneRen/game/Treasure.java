package valneRen.game;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.ItemList;

public class Treasure {
	
	//界面
	private static int status;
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
	private static short[] use0Button;
	
	//玩法规则
	private static short[] main_ruleButton;
	
	//刷新按钮
	private static short[] refreshButton;
	
	//退出
	private static short[] returnButton;
	
	//翻页按钮
	private static short[] prepage_btnpos;
	private static short[] postpage_btnpos;
	
	//页数输入框
	private static short[] pageinput_btnpos;

	// 宝藏列表
	private static String treasureList = "treasureList";
	
	//选中 
	private static int main_selectIdx = -1;
	/**
	 * Hit codes for the main screen's controls. main_selectIdx holds one of them, or -1 when
	 * nothing is pressed, so each value must stay unique.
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
	private static int itemMultisUseMain_useItem;					//使用道具
	
	
	//加载按钮
	private static short[] itemMultisUseMain_loadingBtn;
	
	//道具使用相关
	private static int itemMultisUseMain_adjustMax;						//调整最大值
	private static int itemMultisUseMain_adjustValue;					//调整的具体值
	
	//道具使用状态
	private static int itemUseStatus;
	
	
	//随机宝藏数据
	//状态
	private static int randomTreasure_status;
	private final static int RANDOMTREASURE_STATUS_GETLIST = 0;
	private final static int RANDOMTREASURE_STATUS_MAIN = 1;
	
	//系统赠送个数上限
	private static int freeTreasure_max;
	//系统赠送间隔时间
	private static long freeTreasure_time;
	//系统赠送刷新时间
	private static long freeTreasure_refresh_time;
	//宝藏编号
	private static long[] freeTreasure_ids;
	//宝藏名称
	private static String[] freeTreasure_names;
	//城池名
	private static String[] freeTreasure_cityNames;
	// 城池Id
	private static long[] freeTreasure_cityIds;
	
	
	//状态
	private static int status_freeTreasure;
	//当前Box背景
	private static short [] freeTreasureMain_bakPos;
	//列表位置
	private static short[] freeTreasureMain_box_pos;
	//刷新按钮
	private static short[] freeTreasureMain_refreshButton;
	//返回按钮
	private static short[] freeTreasureMain_returnButton;
	
	//选中
	private static int freeTreasureMain_selectIdx = -1;
	
	
	// 随机宝藏界面列表
	private static String freeTreasureMainList = "randomTreasureMainList";
	
	
	
	
	private static short[] filter_allTypes;
	private static String[] filter_allTypeNames;
	private static boolean[] filter_isSelects;
	
	
	//状态
	private static int filterStatus;
	//当前Box背景
	private static short [] filterMain_bakPos;
	//列表位置
	private static short[] filterMain_box_pos;
	//确定按钮
	private static short[] filerMain_sureButton;
	//返回按钮
	private static short[] filerMain_returnButton;
	//选中
	private static int filerMain_selectIdx = -1;
	
	
	// 过滤界面列表
	private static String filerMainList = "filerMainList";
	
	
	private static int statusDetail_byCity;
	
	private static int detailStatus;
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
	private static final int DETAIL_SELECT_GARRISON = 0;
	private static final int DETAIL_SELECT_EXCEPTION = 1;
	private static final int DETAIL_SELECT_RETURN = 2;
	private static final int DETAIL_SELECT_GIVEUP = 3;
		
	
	//主页-明细
	//宝藏明细-box
	private static short[] detail_box1_pos;
	//驻扎
	private static short[] detail_garrisonButton;
	//军令
	private static short[] detail_expeditionButton;
	//放弃
	private static short[] detail_giveUpButton;
	//返回
	private static short[] detail_returnButton;
	
	
	
	private static final String DETAIL_ARMYACTION_LIST = "detail_armyAction_list";
	private static short[] detail_armyAction_types;
	private static long[] detail_armyAction_ids;
	
	//宝藏明细数据
	private static boolean detail_isUnkownTreasure;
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
	private static long detail_menu_armyActionId;

	// 加速状态
	private static int detail_speed_status;
	private final static int DETAIL_SPEED_STATUS_TIP = 0;
	private final static int DETAIL_SPEED_STATUS_ITEMUSE = 1;
	
	private static int expeditionStatus ;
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
	
	
	private static int expedition_treasureReserve;
	private static String expedition_treasureYield;
	//出征按钮位置
	private static short[] expedition_expeditionButton;
	//取消按钮
	private static short[] expedition_returnButton;
	private static int expedition_selectIdx = -1;
	
	private final static int GIVEUP_TREASURE_SURE_TIP = 0;
	private final static int GIVEUP_TREASURE_GIVEUPING = 1;
	
	private static int giveUpTreasure_status;
	private static long giveUpTreasureId;
	
	//差异化处理
	//默认兵种
	private static short[] exceptionLimit_soldierTypes;
	//默认兵力数
	private static int[] exceptionLimit_soldierNums;
	
	
	
	//备份数据
	private static int treasure_item1_pre;
	private static int treasure_item2_pre;
	private static int myTreasureNum_pre;
	private static int treasureNumMax_pre;
	private static long freeTreasureTime_pre;
	private static int treasure_type_pre;
	private static int treasure_page_pre;
	private static int treasure_pageMax_pre;
	
	
	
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
	private static String[] TREASURE_DEF_NAME;
	
	/**
	 * The request and response timestamps are paired. A response time of 0 means nothing is
	 * pending for consumption.
	 */
	private static long reqTreasureInfoTime_pre = 0;
	private static long respTreasureInfoTime_pre = 0;
	
	
	
	private static long reqDetailTime_pre = 0;
	private static long respDetailTime_pre = 0;
	
	private static long detail_treasureId_pre;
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
	
	
	private static long reqItemUseTime_pre = 0;
	private static long respItemUseTime_pre = 0;
	
	private static int reqItemUse_result;
	private static String reqItemUse_resultInfo;
	
	private static long [] reqItemUse_result_treasureId;
	private static String [] reqItemUse_result_treasureName;
	private static String [] reqItemUse_result_treasureCityName;
	

	private static long reqGiveUpTreasureTime_pre = 0;
	private static long respGiveUpTreasureTime_pre = 0;
	
	//弃宝结果
	private static int reqGiveUpTreasure_result;
	private static String reqGiveUpTreasure_resultInfo;
	
	
	
	private static long reqRuleTime_pre = 0;
	private static long respRuleTime_pre = 0;
	
	//获取规则
	private static String rule;
	
	
	
	
	//乱军宝藏
	private static long freeTreasure_time_pre;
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
	private static String respFreeTreasure_resultInfo;
	
	
	// *****************游戏宝藏外方API*********************
	/**
	 * 初始化
	 */
	public static void init(int type) {
		// Every entry starts on page 0 and reuses the last type filter. That filter is null until
		// one has been set.
		status = STATUS_获取宝藏数据;
		initRefreshInfo(type, 0, treasureSelectTypes);
	}

	/**
	 * 运行
	 */
	public static int run() {
		// Returns 0 when a sub-step reports 0, and -1 while this screen should keep running.
		switch (status) {
		case STATUS_获取宝藏数据:
			// 1 means data has arrived, so move to the main screen and build its layout. 0 is
			// passed straight up. Any other value keeps waiting.
			int refresh_result = runRefreshInfo();
			if (refresh_result == 1) {
				status = STATUS_MAIN;
				initMain();
			} else if (refresh_result == 0) {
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
		// Timeout re-prompts and extra tips are turned off before the request is sent, so the
		// loading tip is the only prompt during the fetch.
		UtilAPI.setIsTimeoutRetip(false);
		UtilAPI.setIsTip(false);
		reqTreasureInfo(type,page,selectTypes);
	}

	/**
	 * 返回
	 */
	private static int runRefreshInfo() {
		// The tip result is checked before the data flag. A tip that reports a value of 0 or more
		// ends the fetch with 0, even if a response has already arrived.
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
		mainStatus = MAINSTATUS_MAIN;
		//无选中
		main_selectIdx = -1;
		treasure_showType = 0;
		//初始化界面显示
		
		//底板
		bakPos = UIHandler.NewUIMainBak();
		
		// Inner frame inside the backdrop: 25 px in on the left and 50 px narrower, so 25 px of
		// margin shows on each side. Its height drops the top offset and leaves 70 px at the
		// bottom for the button row. For example, a backdrop 800 wide gives an inner width of 750.
		mainpos = new short[4];
		mainpos[0] = (short)(bakPos[0] + 25);
		
		mainpos[1] = (short)(bakPos[1] + UIHandler.MainBak_DrawSY_None);
		mainpos[2] = (short)(bakPos[2] - 50);
		mainpos[3] = (short)(bakPos[3] - UIHandler.MainBak_DrawSY_None - 70);
		
		int MainBak_DrawSX_None = 5;
		
		// The constant is named SX but is also used for the vertical inset, so the box is pulled
		// in 5 px on every side. A 750-wide inner frame gives a box 740 wide.
		int x = mainpos[0] + MainBak_DrawSX_None;
		int y = mainpos[1] + MainBak_DrawSX_None;
		
		int w = mainpos[2] - 2 * MainBak_DrawSX_None;
		int h = 60;
		//选中宝藏box
		main_box1_pos = new short[]{(short)x,(short)y,(short)w,(short)h};
		
		
		//按钮：自有宝藏、全部宝藏
		int resID_1 = 1656;
		int w_1 = BaseRes.getResWidth(resID_1, 0);
		int h_1 = BaseRes.getResHeight(resID_1, 0);
		
		int x_1 = x + 10;
		int y_1 = mainpos[1] + mainpos[3] - h_1 - 10;
		
		// The sixth entry holds a second resource id beside resID_1. This array is longer than the
		// other button arrays, so code that reads it must not assume five entries.
		selfTreasuresSelectButton = new short[]{(short)x_1,(short)y_1,(short)w_1,(short)h_1,(short)resID_1,1657};
		
		//btnfilter
		int resID_2 = 50;
		int w_2 = UtilAPI.getButtonWidth(resID_2);
		int h_2 = UtilAPI.getButtonHeight(resID_2);
		
		// The filter button is right-aligned in the bottom row, 10 px in from the box edge. It is
		// centred vertically against the self/all toggle button so the two sit on one line.
		int x_2 = x + w - w_2 - 10;
		int y_2 = y_1 + (h_1 - h_2) / 2;
		
		filterButton = new short[]{(short)x_2,(short)y_2,(short)w_2,(short)h_2,(short)resID_2};
			
		
		// 按钮0 使用
		// 位置，资源，宽度，高度
		int resID4 = 40 ,w4 ,h4 ,x4,y4;
		w4 = UtilAPI.getButtonWidth(resID4);
		h4 = UtilAPI.getButtonHeight(resID4);
		// The top-row buttons are laid out right to left. use0 sits at the right edge, use1 is 200
		// px to its left, and the random button is 200 px further left. Changing one x moves the
		// ones after it.
		x4 = x + w - w4 - 10;
		y4 = y + (h - h4) / 2 ;
		use0Button = new short[]{(short)x4,(short)y4,(short)w4,(short)h4,(short)resID4};

		// 按钮1 使用 
		// 位置，资源，宽度，高度
		int resID3 = 40 ,w3 ,h3 ,x3,y3;
		w3 = UtilAPI.getButtonWidth(resID3);
		h3 = UtilAPI.getButtonHeight(resID3);
		// The fixed 200 px step assumes button 40 is narrower than 200 px. A wider resource would
		// make these buttons overlap.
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
		// The page input is centred in the inner frame. The previous and next arrows sit 10 px
		// outside it on each side and are centred vertically on it.
		int x_pageinput = mainpos[0] + (mainpos[2] - w_pageinput) / 2 ;
		int y_pageinput = mainpos[1] + mainpos[3] + 17 ;
		pageinput_btnpos = new short[]{(short)x_pageinput,(short)y_pageinput,(short)w_pageinput,(short)h_pageinput};
		
		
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
		// The next arrow reuses the previous arrow's image size, so both arrows must share
		// dimensions.
		int y_prePage_down = y_pageinput + (h_pageinput - h_prePage) / 2 ;
		postpage_btnpos = new short[]{(short)x_prePage_down,(short)y_prePage_down,(short)w_prePage_down,(short)h_prePage_down};
		
		
		//初始化宝藏列表
		//X,Y，W,H
		int itemListdata_x = x + 5, itemList_h, itemListdata_gap = 5;
		int itemListdata_y = y + h + itemListdata_gap,
				itemListdata_w = w - 20;
		// The list starts 5 px below the 60 px header box and runs to 50 px above the frame
		// bottom. A 400 px frame gives a list 290 px high.
		itemList_h = mainpos[3] - h - 50;
		short[] pos = new short[] {
				(short) (itemListdata_x),
				(short) (itemListdata_y),
				(short) (itemListdata_w),
				(short) (itemList_h) };
		
		// Lists are keyed by name. Destroying first means re-entering the main screen replaces the
		// old list instead of adding a second one under the same key.
		ItemList.destroy(treasureList);
		ItemList.newItemList(treasureList, pos);
		
		resetTreasureList();
	}

	/**
	 * Moves the latest server response from the _pre buffers into the live fields, then rebuilds
	 * the list rows. When no response is buffered, the live data and rows stay untouched.
	 */
	private static void resetTreasureList() {
		//宝藏行高
		int treasureRowHeight = 2 * 4 + BasePaint.getFontHeight() * 3;
		//宝藏列表重置
		if(treasureList != null){
			//清除所有成员
			ItemList.delAllItem(treasureList);
			// A null id buffer means no new response is buffered, so the old live arrays stay in
			// place.
			if(treasure_ids_pre!= null){
				//初始化记录主数据
				treasure_showType = treasure_type_pre;
				respTreasureInfoTime = respTreasureInfoTime_pre;
				treasure_item1 = treasure_item1_pre;
				treasure_item2 = treasure_item2_pre;
				myTreasureNum = myTreasureNum_pre;
				treasureNumMax = treasureNumMax_pre;
				freeTreasureTime = freeTreasureTime_pre;
				treasure_page = treasure_page_pre;
				treasure_pageMax = treasure_pageMax_pre;
				
				// The id array sets the row count. Every other _pre array must be at least this
				// long, or the copy loop throws.
				int treasureSize = treasure_ids_pre.length;
				
				// Fresh arrays are allocated here rather than reusing the buffers.
				// clearTreasureInfo runs afterwards, so the live data must not share the _pre
				// arrays.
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
}
