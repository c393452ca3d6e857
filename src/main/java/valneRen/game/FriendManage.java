package valneRen.game;

import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;

public class FriendManage {
	static int SCREEN_W = BaseUtil.getScreenW();
	static int SCREEN_H = BaseUtil.getScreenH();
	
	final static int FontH = BasePaint.getFontHeight();	
	/**
	 * The gaps scale from a 240x320 base layout: a 240-wide screen gives 5, and a 480-wide screen
	 * gives 10.
	 */
	static int GAP_X = SCREEN_W * 5 / 240;		//间隔宽度
	static int GAP_Y = SCREEN_H * 5 / 320;		//间隔高度
	
	static int BOX_W = 0;
	static int BOX_H = 0;
	static int BOX1_H = 0;
	
	static int BH = UtilAPI.getButtonHeight(8);
	
	/**
	 * These are starting values only; init replaces them with sizes from UtilAPI.
	 */
	static int BW = 40 + 2 * GAP_X;
	static int BW2 = 60 + 2 * GAP_X;
	
	static byte status;
	
	/**
	 * Only the main menu, relationship, master-apprentice and brother states are handled by run
	 * and draw. STATUS_BLACK has no branch in either.
	 */
	final static byte STATUS_MAINMENU = 0;
	final static byte STATUS_RELATIONSHIP = 2;
	final static byte STATUS_SHIMEN = 4;
	final static byte STATUS_BROTHER = 6;
	final static byte STATUS_BLACK = 8;
	
	static short boxBakPos[];
	
	//主菜单标签页
	static short[] mainTabPos; 	// 标签页位置
	
	// 子页面位置
	static short[] contentTabPos;//内部子页面的位置和大小
	
	static short[] returnButtonPos;//返回button的位置和大小
	
	static int mainMenuIdx;		//主菜单 某一项的索引值(好友关系 师徒情缘 结义金兰...)
	
	static int mainTabIdx;	//主菜单标签
	
	//师徒
	static short[] shitu_MasterBtn = null;
	static byte shitu_mainidx = 0;
	
	static boolean isReqShitu = false;
	static String shitu_cmdNm = null;
	
	
	public static boolean isShowClanUpdateGuide = false;
	
	
	static byte shimenStatus;
	final static byte SHIMENSTATUS_REQ = 0;
	final static byte SHIMENSTATUS_KINGINFO = 2;
	final static byte SHIMENSTATUS_DELSURE = 4;
	final static byte SHIMENSTATUS_CHOOSEMASTER = 6;
	final static byte SHIMENSTATUS_CHOOSEMEM = 8;
	final static byte SHIMENSTATUS_FIND = 9;
	final static byte SHIMENSTATUS_QUIT = 10;
	final static byte SHIMENSTATUS_MAILALL = 11;
	final static byte SHIMENSTATUS_DISMISS = 13;
	final static byte SHIMENSTATUS_ARMYACT = 15;
	final static byte SHIMENSTATUS_MANA = 17;
	final static byte SHIMENSTATUS_TASKAWORD = 18;
	final static byte SHIMENSTATUS_DISMISSSURE = 19;
	final static byte SHIMENSTATSU_DRENATIOPN = 20;
	static byte shimen_tempStatus;
	
	static int Choose_find = 0; //0 查询弟子。1 查询师傅
	
	//师门管理Tab
	static byte shimenMa_labelidx = 0;
	static byte shimenMa_mainidx = 0;
	final static short[][] MasterManagerTabs = new short[][]{
		{3096,3095},{3100,3099}
	};
	
	
	
	static byte choseMem_mainidx = 0;
	static boolean isReqChoseMem = false;
	static short[] SecondContPos;
	
	
	static byte choseMas_mainidx = 0;
	static byte choseMas_labelidx = 0;
	static boolean isReqChoseMas = false;
	
	static String fingKingName = "";
	static byte brother_mainidx = 0;
	
	static boolean isReqBrother = false;
	
	
	static String brotherCmdNm = null;
	
	static int Bother_BOX_H = 0;
	
	
	public static boolean isShowBrotherUpdateGuide = false;
	
	static byte brotherStatus = 0;
	final static byte	BrotherStatus_MailAll = 0 ;
	final static byte	BrotherStatus_ArmyActList = 2 ;
	final static byte	BrotherStatus_BroMana = 4 ;
	final static byte   BrotherStatus_QUITSURE = 6;
	final static byte   BrotherStatus_Kinginfo = 8;
	final static byte   BrotherStatus_DELSURE = 9; 
	final static byte	BrotherStatus_WANTBRO = 10;
	final static byte 	BrotherStatus_SEARCHROLE =11;
	final static byte	BrotherStatus_DRENATION =13;
    final static byte   BrotherStatus_Tip = 12;
	
	static byte broMana_mainidx;
	
	static boolean isReqBroApply = false;
	static byte applyManaType;
	static byte broMana_DelType = 0;
	
	static String mailCont = "";
	static String mailOrient;
	static String mailTitle = "";
	
	static byte armyactStatus = 0;
	final static byte ArmyactStatus_List = 0;
	final static byte ArmyactStatus_Detail = 2;
	final static byte ArmyactStatus_DelsSure = 3;
	
	public static byte armyActType;	// 0师门 1结义 2联盟
	public static boolean isReqArmyAct = false;
	static byte armyAct_mainidx;

	
	
	
	public static long[]	player_IDs	= null;
	
	public static boolean	isRelationReq	= false;
	public static byte	relation_mainidx;

	public static byte player_Type;

	public static short[] player_delBtn;

	public static short[] player_addBtn;

	public static short[] player_StrongerDrena;
	
	static byte relationStatus;
	final static byte relationStatus_DEL = 0;
	final static byte relationStatus_DELCERTAIN = 2;
	final static byte relationStatus_PlayerInfo = 4;
	final static byte relationStatus_Find = 6;
	final static byte relationStatus_StrongerDrena = 8;
	final static byte relationStatus_BlacknameDrena = 9;
	
	static boolean isFromAddFriend = false;
	static boolean isFromBrother = false;
	
	
	public static byte reldel_mainidx = 0;
	
	static int kingStatus = 0;
	
	final static int KingStatus_Info = 0;
	final static int KingStatus_CityList = 1;
	final static int KingStatus_CityInfo = 2;
	final static int KingStatus_FiefList = 3;
	final static int KingStatus_FiefInfo = 4;
	final static int KingStatus_BrotherSure = 5;
	final static int KingStatus_FriendSure = 7;
	final static int KingStatus_Chat = 9;
	final static int KingStatus_Mail = 10;
	final static int KingStatus_StudentSure = 11;
	final static int KingStatus_CountrySure = 13;
	final static int KingStatus_BaiShi = 14;
	final static int KingStatus_DeSure = 15;
	final static int KingStatus_Resource = 16;
	final static int KingStatus_Achieve = 17;
	final static int KingStatus_CallName = 18;
	
	//0 军官// 1 平民// 2 弟子//3
	// 结拜//4 好友//5 仇人
	static byte kingType;
	
	//大地图切换类型
	static byte FiefSwitchType;
	static short kinginfo_Mianidx = 0;
	static short[] kinginfo_pos;
	
	static byte Citylist_Mianidx = 0;
	
	final static String Citylist_ItemName = "citylist";
	static byte Citylist_ItemIdx;
	static boolean isCityListReq = false;
	
	//----------------------公共部分-------------------------
	static short comSmallX ;
	static short comSmallY ;
	//---------------------------------------------------
	
	// 聊天对象名字及聊天内容
	static String chatCont = "";
	static String chatOrient;
	
	public static long reqSocialTime = 0l;
	
	
	static byte reqSocialInfoTempStatus;
	
	
	static long[][] reqIds;
	static String[][] reqNames;
	static byte[][] reqSexs;
	static byte[][] reqLevels;
	static String[][] reqCountryFlags;
	
	
	static boolean isClanUpdate = false;
	
	
	static long[][] reqRoleIds;
	static String[][] reqRoleNames;
	static byte[][] reqRoleSexs;
	static byte[][] reqRoleLevels;
	static String[][] reqRoleCountryFlags;
	
	
	static long[][] reportIds;
	static String[][] reportTiles;
	static byte[][] reportStates;
	static String[][] reportcontents;
	
	public static int actRoleRelationState = -1;
	public static final int ROLE_RELATION_RESULT_SUCCESS = 0;// 成功
	public static final int ROLE_RELATION_RESULT_CHARACTER_NOT_FOUND = -1;// 角色找不到
	public static final int ROLE_RELATION_RESULT_AMOUNT_MAX = -2;// 已经达到列表上限,无法添加
	public static final int ROLE_RELATION_RESULT_HAS_ALREADY_EXIST = -3;// 已经存在该列表中,无需添加
	public static final int ROLE_RELATION_RESULT_CAN_NOT_ADD_YOURSELF = -4;// 无法添加自己
	public static final int ROLE_RELATION_RESULT_CAN_NOT_ADD_NPC = -5;// 无法添加NPC
	public static final int ROLE_RELATION_RESULT_CAN_NOT_ADD_BRO =-6;// 已结拜无法添加仇敌
	public static final int ROLE_RELATION_RESULT_CAN_NOT_ADD_CLAN =-7;// 已结成师徒无法添加好友或仇敌

	// COUNTRYCTRL_Type(为国请愿操作类型) 增加国家成员请求
	public static final int TYPE_INVITE = 1; // 发起国家邀请
	
	// ANSERINVITATION_Type(回复国家邀请操作类型) 回复国家邀请
	public static final int TYPE_ANSWER_INVITE = 2; // 回复国家邀请

	// COUNTRYCTRL_Type(为国请愿操作类型) 申请加入国家
	public static final int TYPE_APPLY_JOIN = 3; // 申请加入国家
	
	// COUNTRYCTRL_Type(为国请愿操作类型) 同意加入国家
	public static final int TYPE_AGREE_JION = 4; // 同意加入国家
	
	// COUNTRYCTRL_Type(为国请愿操作类型) 剔除成员
	public static final int TYPE_DEL_PEOPLE = 5; // 剔除成员
	
	// COUNTRYCTRL_Type(为国请愿操作类型) 剔除全部请求
	public static final int TYPE_DEL_ALL_APPLY = 6; // 剔除全部请求
	
	// COUNTRYCTRL_Type(为国请愿操作类型) 同意全部请求
	public static final int TYPE_AGREE_ALL_APPLY = 7; // 同意全部请求
	
	// COUNTRYCTRL_Type(为国请愿操作类型) 申请叛逃
	public static final int TYPE_APPLY_QUISLE = 8; // 申请叛逃
	
	// COUNTRYCTRL_Type(为国请愿操作类型) 同意叛逃
	public static final int TYPE_AGREE_QUISLE = 9; // 同意叛逃
	
	// COUNTRYCTRL_Type(为国请愿操作类型) 剔除叛逃请求
	public static final int TYPE_DEL_QUISLE_APPLY = 10; // 剔除叛逃请求
	
	// COUNTRYCTRL_Type(为国请愿操作类型) 取消申请
	public static final int TYPE_CANCEL_APPLY = 11; // 取消申请

	// COUNTRYCTRL_RESULT_(为国请愿操作结果)
	// 服务器操作成功
	public static final int COUNTRYMEMBERCTRL_RESULT_SUCCESS = 0;
	// 施术者自己已经没有国籍
	public static final int COUNTRYMEMBERCTRL_RESULT_ACTER_HAS_NO_COUNTRY = -1;
	// 请愿国家异常
	public static final int COUNTRYMEMBERCTRL_RESULT_COUNTRYID_ERROR = -2;
	// 操作对象不存在
	public static final int COUNTRYMEMBERCTRL_RESULT_CTRL_AIM_NOT_EXIST = -3;
	// 操作对象已有国家
	public static final int COUNTRYMEMBERCTRL_RESULT_CTRL_AIM_ALREADY_HAS_COUNTRY = -4;
	// 施术者已有国家
	public static final int COUNTRYMEMBERCTRL_RESULT_ACTER_ALREADY_HAS_COUNTRY = -5;
	// 国家不存在
	public static final int COUNTRYMEMBERCTRL_RESULT_COUNTRY_NO_EXIST = -6;
	// 国家已满
	public static final int COUNTRYMEMBERCTRL_RESULT_COUNTRY_FULL = -7;
	// 其他原因导致操作失败
	public static final int COUNTRYMEMBERCTRL_RESULT_OTHER_FAIL = -8;
	// 角色ID错误
	public static final int COUNTRYMEMBERCTRL_RESULT_CHARACTERID_ERROR = -9;
	// 无权限
	public static final int COUNTRYMEMBERCTRL_RESULT_NO_PERMISSION = -10;
	// 操作对象不是该国国民
	public static final int COUNTRYMEMBERCTRL_RESULT_CTRL_AIM_ISNOT_COUNTRY_PEOPLE = -11;
	// 未抉择加入
	public static final int COUNTRYMEMBERCTRL_RESULT_NO_JOIN = -12;
	// 加入申请消息已发送
	public static final int COUNTRYMEMBERCTRL_RESULT_SEND_APPLY = 1;
	// 操作超时
	public static final int COUNTRYMEMBERCTRL_RESULT_TIME_OUT = -13;
	// 叛逃的为同国国民
	public static final int COUNTRYMEMBERCTRL_RESULT_THE_SAME_COUNTRY = -14;
	// 存在于编制里
	public static final int COUNTRYMEMBERCTRL_RESULT_HAS_IN_COUCORPS = -15;
	public static final int COUNTRYMEMBERCTRL_RESULT_HAS_IN_SET_UP_COUNTRY = -16;
	// 叛逃不能存在结拜
	public static final int COUNTRYMEMBERCTRL_RESULT_QUISLE_CAN_NOT_HAS_BROTHER = -17;
	// 叛逃不能存在师徒
	public static final int COUNTRYMEMBERCTRL_RESULT_QUISLE_CAN_NOT_HAS_CLAN = -18;
	// 叛逃不能存在于编制里
	public static final int COUNTRYMEMBERCTRL_RESULT_QUISLE_CAN_NOT_HAS_COUCORPS = -19;
	// 城市被攻占
	public static final int COUNTRYMEMBERCTRL_RESULT_CITY_BE_ATT = -20;
	// 叛逃所需费用不足
	public static final int COUNTRYMEMBERCTRL_RESULT_QUISLE_GOLD_NO_ENOUGH = -21;

	// 师徒操作类型
	// 申请成为师傅（师徒操作）
	public static final byte CTRL_TYPE_ADD_MASTER_APPLY = 0;
	// 成为弟子的请求（师徒操作）
	public static final byte CTRL_TYPE_AGREE_MASTER_APPLY = 1;
	// 申请成为弟子（师徒操作）
	public static final byte CTRL_TYPE_ADD_MEMBER_APPLY = 2;
	// 成为师傅的请求（师徒操作）
	public static final byte CTRL_TYPE_AGREE_MEMBER_APPLY = 3;
	// 逐出师门（师徒操作）
	public static final byte CTRL_TYPE_REMOVE = 4;
	// 剔除师傅的请求 清除该师傅的申请（师徒操作）
	public static final byte CTRL_TYPE_DEL_MASTER_APPLY = 5;
	// 剔除弟子的请求 清除该弟子的申请（师徒操作）
	public static final byte CTRL_TYPE_DEL_MEMBER_APPLY = 6;
	// 逐出门徒（师徒操作）
	public static final byte CTRL_TYPE_KICK = 7;
	public static final byte	CTRL_TYPE_DEL_MASTER_ALLAPPLY	= 20;	// 清全部 师傅的申请

	public static final byte	CTRL_TYPE_DEL_MEMBER_ALLAPPLY	= 21;	// 清全部 弟子的申请

	// 师徒操作结果
	// 操作成功
	public static final int CLANCTR_RESULT_SUCCESS = 0;
	// 无法给自己加成师徒关系
	public static final int CLANCTR_RESULT_CAN_NOT_BE_CLAN_YOURSELF = -1;
	// 角色找不到
	public static final int CLANCTR_RESULT_AIM_CHARACTER_NOT_FOUND = -2;
	// 操作超时
	public static final int CLANCTR_RESULT_TIME_OUT = -3;
	// 不接受收徒
	public static final int CLANCTR_RESULT_MASTER_APPLY_NOT_ALLOW = -4;
	// 不接受拜师
	public static final int CLANCTR_RESULT_MEMBER_APPLY_NOT_ALLOW = -5;
	// 角色已经存在于对方列表中
	public static final int CLANCTR_RESULT_BOTH_IN_CLAN = -6;
	// 主动角色已经存在于对方列表中
	public static final int CLANCTR_RESULT_ACTIVE_CHARACTER_IS_IN_CLAN = -15;
	// 被动角色已经存在于我的列表中
	public static final int CLANCTR_RESULT_PASSIVE_CHARACTER_IS_CLAN_MEMEBER = -7;
	// 门徒已满
	public static final int CLANCTR_RESULT_CLAN_MEMBER_FULL = -8;
	// 被动角色已经是我的师傅（我已经有了师傅）
	public static final int CLANCTR_RESULT_PASSIVE_CHARACTER_IS_IN_CLAN = -9;
	// 对方已经有了一个师傅
	public static final int CLANCTR_RESULT_ACTIVE_CHARACTER_IS_CLAN_MEMBER = -10;
	// 无法开出自己
	public static final int CLANCTR_RESULT_CAN_NOT_KICK_YOURSELF = -11;
	// 不在同一个国家
	public static final int CLANCTR_RESULT_NO_IN_THE_SAME_COUNTRY = -12;
	// 国家敌对
	public static final int CLANCTR_RESULT_IS_ENEMY = -13;
	// 不能低于弟子等级
	public static final int CLANCTR_RESULT_LEVEL_LESS_THAN_STUDENT = -14;

	// 徒弟等级不符
	public static final int CLANCTR_RESULT_LEVEL_DOWN = -16;
	// 已升级不能拜徒弟
	public static final int CLANCTR_RESULT_HAS_NEW_COUNTRY = -17;
	// 该师父已经升级
	public static final int CLANCTR_RESULT_AIM_CHARACTER_HAS_NEW_COUNTRY = -18;

	// 结拜操作类型
	// 申请结拜（结拜操作）
	public static final byte Bro_CTRL_TYPE_ADD_APPLY = 0;

	// 同意结拜（结拜操作）
	public static final byte Bro_CTRL_TYPE_AGREE_APPLY = 1;
	// 解除结拜关系（结拜操作）
	public static final byte Bro_CTRL_TYPE_REMOVE = 2;

	// 剔除请求成员（结拜操作）
	public static final byte Bro_CTRL_TYPE_DEL_APPLY = 3;
	
	public static final byte Bro_CTRL_TYPE_DEL_ALLAPPLY = 10; // 清全部
	
	//0 非好友；1是好友；2 是弟子；3 是师傅；4是结拜 5仇敌 6黑名单
	static byte isCanFind = 0;
	
	
	static String kingName;             //用户名称
	
	static long	 kingID;             //角色id
	
	static byte kingNPC;                //是否NPC 0 不是 1 是
	
	static byte kingSex;                // 0 是男 1 是女
	
	static byte kingLevel;              // 等级
	
	static String kingCountry;          //国家名称
	
	static String kingFlag;             //国旗
	
	static long kingPopular;            //名望
	
	static int  kingRank;               //当前排名
	
	static String kingDuty;             //职务
	
	static String kingArmyName;         //所属联盟
	
	static byte kingInArmyDuty;         // 联盟中担任的职务
	
	static long kingContri;             //军团贡献
	
	static short kingCity;              //所属城市
	
	static byte kingFief;               //所属封地
	
	static byte kingResource;            //资源
	
	static byte curKingStatus;
	
	static long kingBattlePoint;         //战力
	
	static short kingHead;               //头像
	
	static short kingAchieve;            //称号
	
	static short kingCall;               //官衔
	
	static byte RoleCity_curPage;

	static byte RoleCity_maxPage;

	static long[] RoleCity_ID;

	static byte[] RoleCity_Scale;

	static String[] RoleCity_Name;

	static short[] RoleCity_x;

	static short[] RoleCity_y;

	static byte[] RoleCity_rate;

	static byte[] RoleCity_talentType;

	static byte[] RoleCity_talentVal;

	static int[] RoleCity_traffic;

	static int[] RoleCity_trafficMax;

	static int[] RoleCity_defend;

	static int[] RoleCity_defendMax;

	static int[] RoleCity_fiefNum;

	static int[] RoleCity_fiefMax;

	static short[] RoleCity_geNum;
	static short[] RoleCity_geMax;
	
	static String[] RoleCity_king;
	static byte[] RoleCity_kinglevel;
	
	static String[] RoleCity_country;

	static String[] RoleCity_flag;

	private static short[] RoleCity_totem;

	private static long[] RoleCity_totemLeftTime;

	private static int[] RoleCity_turret;

	private static int[] RoleCity_turretMax;

	static String PlayerFief_king;

	static String PlayerFief_country;

	static String[] PlayerFief_name;

	static long[] PlayerFief_Id;

	static byte[] PlayerFief_level;

	static String[] PlayerFief_city;

	static byte[] PlayerFief_scale;

	static short[] PlayerFief_x;

	static short[] PlayerFief_y;
	
	
	
	//家族需要更新的各个UI
	public static final int SOCIALNEEDUPDATETYPE_CLANREQ1 = 1;
	public static final int SOCIALNEEDUPDATETYPE_CLANREQ2 = 2;
	public static final int SOCIALNEEDUPDATETYPE_CLAN = 3;
	public static final int SOCIALNEEDUPDATETYPE_BROTHERREQ = 4;
	public static final int SOCIALNEEDUPDATETYPE_BROTHERRLIST = 5;
	public static final int SOCIALNEEDUPDATETYPE_REVENGER = 6;
	public static final int SOCIALNEEDUPDATETYPE_FRIEND = 7;
	public static final int SOCIALNEEDUPDATETYPE_STRANGE = 8;
	
	
	/**
	 * destroy runs first so that any panels, lists and request data left from an earlier visit are
	 * freed before the menu is built again.
	 */
	public static void init() {

		destroy();

		// 加载 按钮 尺寸
		BW = UtilAPI.getButtonWidth(40);
		BW2 = UtilAPI.getButtonWidth(41);

		BH = UtilAPI.getButtonHeight(40);

		status = STATUS_MAINMENU;
		FriendManage.initMaiMenu();
		
		// 设置二级界面的背景为不透明
		UIHandler.setSecondUIIsAlpha(false);

	}

	
	/**
	 * 
	 * @return
	 * -1 自动处理上级Key事件
	 * 1  处理本级Key事件，但无需后续处理
	 * 0  退出本界面
	 * 
	 */
	
	public static int run() {
		
		// While a common tip is showing it takes every key event, and no sub-page runs until
		// runComTip returns 0 and the tip flag is cleared.
		if (UtilAPI.isTip) {
			if (UtilAPI.runComTip() == 0) {
				
				// Request flags are reset before the tip flag, so the next frame starts with no
				// pending request.
				destyBoolean();
				
				UtilAPI.isTip = false;
			}
		} else if (status == STATUS_MAINMENU) {
			if (FriendManage.runMainMenu() == 0) {
				// Leaving the main menu hands control back to the page manager first and only then
				// frees this page's panels and lists.
				PageMain.invokeReturn();
				FriendManage.destroy();
			}
		} else if (status == STATUS_RELATIONSHIP) {
			if (FriendManage.runRelation() == 0) {
				status = FriendManage.STATUS_MAINMENU;
				// 销毁命令栏
				CommandList.destroy();
				Command.destroy();
				// 销毁Items
				ItemList.destroy();
				// initMaiMenu rebuilds the "maimenu" label panel and loses its selection, so the
				// selected tab is read before the rebuild and written back after it. The user then
				// returns to the tab they left from.
				int lables = getLableIdx();
				// 加载主菜单
				FriendManage.initMaiMenu();
				setLableIdx(lables);			

			}
		} else if (status == STATUS_SHIMEN) {
			if (FriendManage.runShiMen() == 0) {
				status = FriendManage.STATUS_MAINMENU;

				// 销毁命令栏
				CommandList.destroy();
				Command.destroy();
				// 销毁Items
				ItemList.destroy();
				int lables = getLableIdx();
				// 加载主菜单
				FriendManage.initMaiMenu();
				setLableIdx(lables);
				

			}
		} else if (status == STATUS_BROTHER) {
			if (FriendManage.runBrother() == 0) {
				status = FriendManage.STATUS_MAINMENU;

				// 销毁命令栏
				CommandList.destroy();
				Command.destroy();
				// 销毁Items
				ItemList.destroy();
				int lables = getLableIdx();
				// 加载主菜单
				FriendManage.initMaiMenu();
				setLableIdx(lables);
			}
		}
		
		
		// This is always -1, whatever happened this frame; leaving the page is done through
		// PageMain.invokeReturn rather than the return value.
		return -1;
	}

	
	public static void draw() {
		// Draw order matters: background, then the first-level UI for sub-pages, then the alpha
		// overlay, then page content, and the tip last so it is on top.
		UIHandler.drawBakBufImage();
		if (status != STATUS_MAINMENU) {
			//第一层 UI
			UIHandler.drawFirstLevelUI();
		}
		if (UIHandler.isDrawAlph) {
			
			// On the main menu the overlay is drawn once more and then switched off, so it does
			// not stay after a sub-page closes.
			if (status == STATUS_MAINMENU) {
				UIHandler.isDrawAlph = false;
			}
			
			// The overlay covers the whole current screen and uses the alpha pair chosen by
			// getIsDrawSecondAlph.
			UIHandler.fillAlphaRect(UIHandler.DrawAlphValue[UIHandler.getIsDrawSecondAlph()][0],
					UIHandler.DrawAlphValue[UIHandler.getIsDrawSecondAlph()][1],
					0, 0, BaseUtil.getScreenW(),BaseUtil.getScreenH());
		}

		if (status == STATUS_MAINMENU) {
			drawMainMenu();

		} 
		else if (status == STATUS_RELATIONSHIP) {
			 drawRelation();
		}
		else if (status == STATUS_SHIMEN) {
			drawShiMen();
		} 
		else if (status == STATUS_BROTHER) {
			drawBrother();
		}
		
		
		if (UtilAPI.isTip) {
			UtilAPI.drawComTip();
		}

	}
	
	/**
	 * Besides freeing the UI widgets, this reloads the screen size, so a later init lays out
	 * against the current screen dimensions.
	 */
	public static void destroy() {

		Command.destroy();
		CommandList.destroy();
		InfoPanel.destroy();
		LablePanel.destroy();
		ItemList.destroy();

		// 加载 全局 参数
		SCREEN_W = BaseUtil.getScreenW();
		SCREEN_H = BaseUtil.getScreenH();
		
		// The report, request and request-role tables are cleared here, so they must be requested
		// again after the page is reopened.
		destroyreport();
		destroyReqList();
		destroyreqRole();

	}
	
	//主菜单
	public static void initMaiMenu() {
		// Each row is a pair of image ids for one tab. The last tab uses the same id for both
		// entries.
		short[][] lables = new short[][] {
		{	2353, 2352},
		{	2365, 2364},
		{	2339, 2338},
		{	2371, 2370},
		{	2359, 2358},
		{	12549, 12549}};

		// All the rectangles below are built from this background box as {x, y, w, h}.
		short[] boxBak = UIHandler.NewUIMainBak();		
		int buttonheigh = UtilAPI.getButtonHeight(40);

		// === 主菜单标签页===
		boxBakPos = boxBak;
		// The tab area is inset 25 px on each side. Its height leaves room for the title offset
		// and for the bottom button row (25 px plus one button height). For example, a 240-wide
		// box gives a tab width of 190.
		mainTabPos = new short[] {
				// x
				(short) (boxBakPos[0] + 25),
				// y
				(short) (boxBakPos[1] + UIHandler.MainBak_DrawSY_OneWord),
				// w
				(short) (boxBakPos[2] - 50),
				// h
				(short) (boxBakPos[3] - UIHandler.MainBak_DrawSY_OneWord - (25 + buttonheigh)) };

		// === 标签对应的显示内容 ===
		contentTabPos = new short[] {
				// x
				(short) (mainTabPos[0] + 5),
				// y
				(short) (mainTabPos[1] + UIHandler.LableH + 5),
				// w
				(short) (mainTabPos[2] - 10),
				// h
				(short) (mainTabPos[3] - UIHandler.LableH - 10) };
		
		
		//回到上一级button菜单
		returnButtonPos = new short[]{
			//x
			(short) (boxBakPos[0] + boxBakPos[2] - UtilAPI.getButtonWidth(40) - 25),
			//y
			(short) (boxBakPos[1] + boxBakPos[3] - 15 - buttonheigh),
			//w
			(short)UtilAPI.getButtonWidth(40),
			//h
			(short)buttonheigh
		};

		String id = "maimenu";
		// Any panel with the same id is removed first, so that rebuilding the menu does not add a
		// second set of tabs.
		LablePanel.destory(id);
		// The panel starts 5 px above the tab area and is 5 px taller, so its bottom edge matches
		// the tab area.
		LablePanel.newLablePanel(id, new short[] {
				// x
				mainTabPos[0],
				// y
				(short) (mainTabPos[1] - 5),
				// w
				mainTabPos[2],
				// h
				(short) (mainTabPos[3] + 5) });
		int total = lables.length;
		for (int i = 0; i < total; i++) {
			LablePanel.addTab(id, lables[i], "", false, (byte) 43);
		}
		// -1 marks the tab as not yet handled, so the selected tab's content is treated as new.
		mainTabIdx = -1;
		// 1 is the default selected menu entry each time the menu is rebuilt.
		mainMenuIdx = 1;
		
		//绘制按钮为返回
		UIHandler.initCloseButton();
		initTabRelation();

	}
	
	/**
	 * The stored tab index is cleared as well as the selection set, matching the state initMaiMenu
	 * leaves.
	 */
	public static void setLableIdx(int idx) {
		mainTabIdx = -1;
		LablePanel.setSelectIdx("maimenu", idx);
	}

	
	/**
	 * The index is read from the panel itself, not from mainTabIdx, so it stays valid while
	 * mainTabIdx is -1.
	 */
	public static int getLableIdx() {
		return LablePanel.getSelectIdx("maimenu");
	}
	
}
