package valneRen;

// Public short constants that map resource names to their numeric IDs.
public class UseResList{

	public static final short RESID_FUDI                        = 12417;
	public static final short RESID_FUDIJIANZAO                 = 12418;
	public static final short RESID_FUDISHENGJI                 = 12419;
	public static final short RESID_FUDISHANGCI                 = 12420;

	public static final short RESID_WENGUANMINGCE_TITLE         = 12421;
	public static final short RESID_WENGUANMINGCE               = 12422;
	public static final short RESID_CEFAN                       = 12423;
	public static final short RESID_LIJIJIHUO                   = 12424;
	public static final short RESID_LIJIXIUSHAN                 = 12425;
	public static final short RESID_SHIYONGFENGLU               = 12426;
	public static final short RESID_WENGUANZHAOMU               = 12427;
	public static final short RESID_WENGUANZHAOMU_TITLE         = 12428;
	public static final short RESID_FENGLU_TAB                  = 12429;

	public static final short RESID_WENGUANGAIMING              = 12475;
	public static final short RESID_CHANCHU                     = 12476;
	public static final short RESID_BANGDINGSHOUJI              = 12493;
	public static final short RESID_ZHANGHAOZHUXIAO             = 12494;
	public static final short RESID_SHIMINGJIECHU               = 12495;
	/**
	 * 账号管理
	 */
	public static final short RESID_ZHANGHAOGUANLI              = 12496;
	/**
	 * 未知宝物
	 */
	public static final short RESID_UNKOWNTREASURE              = 12542;
	/**
	 * 经典
	 */
	public static final short RESID_JINGDIAN                    = 12543;
	/**
	 * 实时
	 */
	public static final short RESID_SHISHI                      = 12544;
	public static final short RESID_SHILINGTISHI                = 12547;

	public static final short RESID_REPORT_BUTTON               = 12548;
	public static final short RESID_BLACKNAME_LABLE             = 12549;
	public static final short RESID_MAILEVENT_LABLE             = 12550;
	public static final short RESID_REPORT_TITLE 				= 12551;
	public static final short RESID_LOGIN_REJECT 				= 12552;
	// 开封令
	public static final short RESID_KAIFENGLING 				= 12573;
	public static final short RESID_FULU_SHEZHI 				= 12574;
	public static final short RESID_PUTONGSHANZEI 				= 12596;
	public static final short RESID_ZHIQINZHUSHUAI 				= 12597;
	public static final short RESID_FULUSHEZHI 					= 12598;
	public static final short RESID_QUZHUFENGDI 				= 12599;
	public static final short RESID_FENPEI 						= 12600;
	//角标图标
	public static final short RESID_CALL_JIAOBIAO_JI 			= 12603;
	// 概率表显示
	public static final short RESID_GAILVBIAO 					= 12607;
	public static final short RESID_QIANGHUA20CI 				= 12610;
	public static final short RESID_TINGZHIQIANGHUA 			= 12611;
	// 连续充值活动
	public static final short RESID_ACTIVITY_LIANXUCHONGZHI 	= 12612;
	// 充值号和消费号
	public static final short RESID_ACTIVITY_CHONGZHIHAO 		= 12613;
	public static final short RESID_ACTIVITY_XIAOFEIHAO 		= 12614;
	// 奖银
	public static final short RESID_JIANGYIN                    = 12615;
	
	public static final short RESID_ACTIVITY_LIANXUCHONGZHIXTIAN 		= 12616;
	public static final short RESID_ACTIVITY_LINGQUJIANGLI 				= 12617;
	// 帅印
	public static final short RESID_ACTIVITY_SHUAIYIN 					= 12618;
	public static final short RESID_ACTIVITY_CHONGZHIHAO_TXT 			= 12619;
	public static final short RESID_ACTIVITY_XIAOFEIHAO_TXT 			= 12620;
	public static final short RESID_ACTIVITY_NUM_TXT 					= 12621;
	
	//城市引导
	public static final short RESID_FORCEMAP_CITY_GUIDE 				= 12622;
	
	//消息返回按钮
	public static final short RESID_BUTTON_MSG_BACK 					= 12631;

	//统领界面
	//背景
	public static final short RESID_COMMANDER_IMG_BAK 					= 12648;
	//控制条背景
	public static final short RESID_COMMANDERCONTROL_IMG_BAK 			= 12649;
	//锁
	public static final short RESID_COMMANDERCONTROL_IMG_LOCK 			= 12650;
	//加
	public static final short RESID_COMMANDERCONTROL_IMG_ADD 			= 12651;
	//战
	public static final short RESID_COMMANDERCONTROL_IMG_FIGHT 			= 12652;
	//箭头
	public static final short RESID_COMMANDERCONTROL_IMG_UP 			= 12653;
	//谋略
	public static final short RESID_COMMANDERCONTROL_IMG_MOULUE 		= 12654;
	//技能经验
	public static final short RESID_COMMANDER_IMG_SKILLEXP 				= 12655;
	//统领恢复按钮
	public static final short RESID_COMMANDERRECOVERY_BTN_IMG 			= 12656;
	//激活按钮
	public static final short RESID_COMMANDERACTIVITY_BTN_TXT 			= 12657;
	//未激活按钮
	public static final short RESID_COMMANDERNONACTIVITY_BTN_TXT 		= 12658;
	//活动背景
	public static final short RESID_CHALLENGE_IMG_TFDZ 					= 12659;
	//活动进入
	public static final short RESID_CHALLENGE_IMG_ENTER 				= 12660;
	//讨伐董卓
	public static final short RESID_CHALLENGE_IMG_TFDZ_TXT				= 12661;
	//讨逆攻秦活动
	public static final short RESID_CHALLENGE_IMG_QIN_TXT				= 12662;
	//诸侯逐鹿活动
	public static final short RESID_CHALLENGE_IMG_MENG_TXT      		= 12663;
	//获取更多
	public static final short RESID_COMMANDER_GAINMORE_BTN_TXT  		= 12670;
	//学习
	public static final short RESID_COMMANDER_STUDY_BTN_TXT     		= 12671;
	//战法
	public static final short RESID_COMMANDER_ZHANFA_BTN_TXT    		= 12672;
	//统领府
	public static final short RESID_COMMANDER_MANSION_TITLE_TXT 		= 12673;
	//战斗技能
	public static final short RESID_COMMANDER_BTSKILL_TITLE_TXT 		= 12674;
	//战斗经验
	public static final short RESID_COMMANDER_BTEXP_TITLE_TXT   		= 12675;
	//挂帅
	public static final short RESID_COMMANDER_GUASHUAI_TITLE_TXT		= 12676;
	//谋略
	public static final short RESID_COMMANDER_MOULUE_TITLE_TXT  		= 12677;
	//战斗配置
	public static final short RESID_COMMANDER_BTCONFIG_TITLE_TXT		= 12678;
	//战斗
	public static final short RESID_COMMANDER_BT_TITLE_TXT      		= 12679;
	//已配置
	public static final short RESID_COMMANDER_YIPEIZHI_TITLE_TXT 		= 12681;
	
	//荣耀
	public static final short RESID_RONGYAO 							= 12682;
	
	//盟国名
	public static final short RESID_WORD_COUNTRYMENG2 					= 12683;
	public static final short RESID_WORD_COUNTRYMENG1 					= 12684;
	//战法精灵
	public static final short RESID_ZHANFA_SPRITE 						= 12705;
	
	//军团长禅让
	public static final short RESID_ARMY_LEADERSHANRANG 				= 12706;
	
	/**服务菜单*/
	public static final short RESID_MENU_SERVICE 						= 12707;
	/** 国家菜单*/
	public static final short RESID_MENU_COUNTRY 						= 12708;
	/** 金钻菜单*/
	public static final short RESID_MENU_JINZHUAN 						= 12709;
	/** 军事菜单*/
	public static final short RESID_MENU_JUNSHI 						= 12710;
	/**角色菜单*/
	public static final short RESID_MENU_ROLE 							= 12711;
	/**内政菜单*/
	public static final short RESID_MENU_NEIZHENG 						= 12712;
	/** 任务菜单*/
	public static final short RESID_MENU_RENWU 							= 12713;
	/**商城菜单*/
	public static final short RESID_MENU_MALL 							= 12714;
	/**社交菜单*/
	public static final short RESID_MENU_SHEJIAO 						= 12715;
	/**市场菜单*/
	public static final short RESID_MENU_MARKET 						= 12716;
	/**系统菜单*/
	public static final short RESID_MENU_SYSTEM 						= 12717;
	
	public static final short RESID_MENU_FIGHT 							= 12718;
	
	public static final short RESID_WORD_CHONGZHI 						= 12726;
	
	public static final short RESID_IMGBAK_BATTLEBOOK 					= 12727;
	public static final short RESID_IMGBAK_JINPAIDUIHUAN 				= 12728;
	public static final short RESID_IMGBAK_YUSHIDUIHUAN 				= 12729;
	public static final short RESID_IMG_HUWENJINPAI 					= 12730;
	public static final short RESID_IMG_HUWENJINPAI2 					= 12731;
	public static final short RESID_IMG_YUSHI 							= 12732;
	
	public static final short RESID_TXT_ZHANFASHUFANG 					= 12733;
	public static final short RESID_TXT_ZHANFASHUCANYE 					= 12734;
	public static final short RESID_BTN_TXT_JINJIE 						= 12735;
	public static final short RESID_BTN_TXT_GAILVBIAO 					= 12736;
	public static final short RESID_BTN_TXT_ZHANFASHUFANG 				= 12737;
	public static final short RESID_BTN_TXT_GONGXIHUODE 				= 12738;
	public static final short RESID_BTN_TXT_WORLDHUI            		= 12812;
	public static final short RESID_BATTLEBOOK_CONVER_BAK 				= 12813;
	public static final short RESID_BATTLEBOOK_CONVER_SPRITE 			= 12815;
	public static final short RESID_ZHANFACANYEHECHENG 					= 12820;
	public static final short RESID_CANYEHECHENG 						= 12821;
	public static final short RESID_HECHENG 							= 12822;
	public static final short RESID_YIJIANHECHENG 						= 12823;
	public static final short RESID_DUIHUAN 							= 12824;
	public static final short RESID_SPRITE_ZHANFABIANKUANG 				= 12825;
	public static final short RESID_SPRITE_ZHANFASHENGJI 				= 12826;
	public static final short RESID_SPRITE_ZHANFASHENGJIE 				= 12827;
	public static final short RESID_RECT_BOTTOM_RED						= 12828;
	public static final short RESID_RECT_BOTTOM_BLUE	 				= 12829;
	

	public static final short RESID_TXT_MOULUEDUIHUAN 					= 12830;  
	public static final short RESID_TXT_JINYANDUIHUAN 					= 12831; 
	
	
	/**
	 * 奖励
	 */
	public static final short RESID_TXT_JIANGLI         				= 12832;
	/**
	 * 报名
	 */
	public static final short RESID_TXT_BAOMING         				= 12833;
	/**
	 * 举报
	 */
	public static final short RESID_TXT_JUBAO         				    = 12834;
	/**
	 * 巅峰挑战赛
	 */
	public static final short RESID_TXT_DIANFENGTIAOZHANSAI         	= 12835;
	/**
	 * 挑战赛报名
	 */
	public static final short RESID_TXT_TIAOZHANSAIBAOMING         		= 12836;
	
	public static final short RESID_JIAOBIAO_JIANGLI         			= 12837;
	public static final short RESID_JIAOBIAO_YIKAIQI         			= 12838;	
	public static final short RESID_XUANCHUANTU_CHONGZHI                = 12839;
	public static final short RESID_XUANCHUANTU_TAOFADONGZHUO           = 12840;
	public static final short RESID_XUANCHUANTU_JUBAOPEN                = 12841;
	public static final short RESID_BTN_JUBAO                = 12842;
	public static final short RESID_ICON_FUDAI              = 12843;	
	public static final short RESID_ICON_FUDAI2 = 12844;	
	public static final short RESID_LABEL_XIZUO             = 12892;
	public static final short RESID_BUTTON_ADDXIZUO         = 12893;
	public static final short RESID_BUTTON_XIZUODRENATION   = 12894;
	public static final short RESID_TXT_CHALLEGEREGIST		= 12896;
	public static final short RESID_ICON_VIPZIDONGJUANXIANG = 12897;
	public static final short RESID_ICON_VIPXIANSHIJINZUAN  = 12898;
	public static final short RESID_TXT_ZHENXINGSET         = 12899;
	public static final short RESID_TXT_ZHENXINGSET_XIE     = 12900;
	public static final short RESID_TXT_ZHENXINGSET_ZHENG   = 12901;
	public static final short RESID_BTN_BROADCAST_OPEN      = 12902;
	public static final short RESID_BTN_BROADCAST_CLOSE     = 12903;
	public static final short RESID_XIANSHI                 = 12904;  //显示
	public static final short RESID_XUANCHUANTU_ZHUANGBEIDUIHUAN   = 12905;

	public static final short RESID_TXT_DUISHOU            = 12906;
	public static final short RESID_TXT_GUANZHU            = 12907;
	public static final short RESID_TXT_GUANZHULAIFAN      = 12908; 
	
	
	//标准战报
    public static final short RESID_TXT_DUIHUAN 					= 12909;
	public static final short RESID_BTN_START 						= 12915;
	public static final short RESID_BTN_PAUSE 						= 12916;
	public static final short RESID_BTN_FORWARD 					= 12917; 
	public static final short RESID_BTN_BACKUP 						= 12918; 
	public static final short RESID_PROGRESS_FIGHT 					= 12919;
	public static final short RESID_PROGRESS_FIGHT_1_1 				= 12920; 
	public static final short RESID_PROGRESS_FIGHT_1_2 				= 12921; 
	public static final short RESID_PROGRESS_FIGHT_2_1 				= 12922; 
	public static final short RESID_PROGRESS_FIGHT_2_2 				= 12923; 
	public static final short RESID_PROGRESS_FIGHT_3 				= 12924; 
	public static final short RESID_TXT_S 				            = 12925; 
	//取消关注
	public static final short RESID_TXT_QUXIAOGUANZHU        		= 12936;
	//黄金说明
	public static final short RESID_TXT_HUANGJINSHUOMING        	= 12937;
	public static final short RESID_TXT_HUANGJINSHUOMING_TITLE      = 12938;
	//黄色按钮6个字
	public static final short RESID_BTN_YELLOW6        				= 12944;

	public static final short RESID_BAK_DUOBAO        				= 12945; 
	public static final short RESID_TXT_MIBAOXUNZONG 				= 12946;
	public static final short RESID_BAK_JIGU        				= 12951;
	public static final short RESID_ZHANGU 							= 12952;
	public static final short RESID_BAK_JIGU_YANGPI 				= 12953;
	public static final short RESID_STAR1 							= 12954;
	public static final short RESID_STAR2 							= 12955;
	
	//福利相关资源
	public static final short RESID_FULI_BAK 						= 12956;
	public static final short RESID_FULI_LEFTBAK 					= 12957;
	//福利栏标题背景	
	public static final short RESID_FULI_TITLEBAK 					= 12958;
	public static final short RESID_FULI_BTN_RETURN 				= 12959;
	//福利栏时间背景	
	public static final short RESID_FULI_TIMEBAK 					= 12960;
	public static final short RESID_FULI_BTN01 						= 12961;
	public static final short RESID_FULI_BTN02 						= 12962;
	public static final short RESID_TXT_FULI 						= 12963;
	public static final short RESID_FULI_LISTSELECT 				= 12964;
	public static final short RESID_FULI_ENTER 						= 12965;
	public static final short RESID_FULI_FIRST_ENTER 				= 12966;
	
	//首充
	public static final short RESID_SHOUCHONG_XIANDI				= 12967;
	public static final short RESID_SHOUCHONG_BAK					= 12968;
	public static final short RESID_SHOUCHONG_TITLE					= 12969;
	
	public static final short RESID_DAQIAO							= 12970;
	public static final short RESID_XIAOQIAO							= 12971;
	//累充
	public static final short RESID_BAK_LEICHONG					= 12979;
	public static final short RESID_LEICHONG_TITLE					= 12980;
	
	//充值返利
	public static final short RESID_BAK_FANLI = 12972;
	public static final short RESID_TXT_CHONGZHIDAFANLI = 12973;
	public static final short RESID_TXT_CHONGZHIZANJIFEN = 12974;
	
	public static final short RESID_DONGZUO = 12975;
	
	public static final short RESID_BAK_CHOUJIANG = 12976;
	public static final short RESID_BOX_CHOUJIANG = 12977;
	public static final short RESID_HUANGWUDIE = 12978;
	public static final short RESID_FENCE = 12991;
	
	public static final short RESID_FULI_BTN03 					= 13008;
	public static final short RESID_TXT_GUIZE					= 13009;
	public static final short RESID_TXT_KAIQIBAOXIANG					= 13010;
	public static final short RESID_TXT_LINGQUJIANGLI					= 13011;
	public static final short RESID_TXT_QIANWANGCHONGZHI					= 13012;
	public static final short RESID_BAK_FULI_REDBAK					= 13013;
	public static final short RESID_FULI_LINE					= 13014;

	public static final short RESID_SHOUCHONG_BAK2				= 13015;
	
	public static final short RESID_LEICHONG_BOX1				= 13016;
	public static final short RESID_LEICHONG_BOX2				= 13017;
	
	public static final short IMAGE_13018				= 13018;
	public static final short IMAGE_13019				= 13019;
	
	public static final short RESID_TXT_GENGHUANTOUXIANG				= 13020;
	public static final short RESID_TXT_YIJIANCAIZHAI				= 13021;
	public static final short RESID_TXT_BINGZHONGPIFU				= 13022;
	public static final short RESID_TXT_TUIJIAN				= 13023;
	public static final short RESID_TXT_TIAOZHUAN				= 13024;
	
	public static final short RESID_TXT_GENGHUANTOUXIANG_TITLE				= 13025;
	public static final short RESID_TXT_BINGZHONGPIFU_TITLE				= 13026;
	public static final short RESID_TXT_KAIPIFENGDI_TITLE				= 13027;
	
	public static final short RESID_DACHENG						= 13036;	
	public static final short RESID_TXT_LIJICANJIA				= 13037; 
	public static final short RESID_TXT_HUOJIANGMINGDAN			= 13038; 	
	public static final short RESID_TXT_KAISHI					= 13039; 
	public static final short RESID_TXT_LINGQUJIANGLI2			= 13040; 	
	
	public static final short RESID_BTN_FENCECTRL 				= 13041; 	
	public static final short RESID_BTN_FENCECTRL1 				= 13042; 
	
	public static final short RESID_TXT_BAZIZHENYAN             = 13043; 
	public static final short RESID_TAB_ATTACKTYPE0_STRONGPRO   = 13044; 
	public static final short RESID_LINE   = 13045; 
	public static final short RESID_ZHANGU1   = 13046; 
	public static final short RESID_ZHANGU_EFFECT1   = 13047; 
	public static final short RESID_ZHANGU_EFFECT2   = 13048; 
	public static final short RESID_ZHANGU_EFFECT3   = 13049; 
	public static final short RESID_ZHANGU_EFFECT4   = 13050; 
	public static final short RESID_ZHANGU_EFFECT5   = 13051; 


	/**
	 * 累充2
	 */
	public static final short RESID_BAK_LEICHONG2= 13052;
	/**
	 * 抽奖2
	 */
	public static final short RESID_BAK_CHOUJIANG2= 13053;
	/**
	 * 动作2
	 */
	public static final short RESID_DONGZUO2= 13054;
	/**
	 * 黄舞蝶2
	 */
	public static final short RESID_HUANGWUDIE2= 13055;
	/**
	 * 福利界面的累充1
	 */
	public static final short RESID_FULI_BAK_LEICHONG1= 13056;
	/**
	 * 福利界面的抽奖1
	 */
	public static final short RESID_FULI_BAK_CHOUJIANG1= 13057;
	
	/**
	 * 关联解除
	 */
	public static final short RESID_TXT_GUANLIANJIECHU				= 13058;
	/**
	 * 获取
	 */
	public static final short RESID_ICON_ACTIVITY_GAIN				= 13059;
	/**
	 * 记录
	 */
	public static final short RESID_ICON_ACTIVITY_RECORD				= 13060;
	
	/**
	 * 消费背景
	 */
	public static final short RESID_BAK_CONSUMPTION				= 13061;
	/**
	 * 稀有财宝背景
	 */
	public static final short RESID_BAK_RARETREASURE				= 13062;
	/**
	 * 稀有财宝
	 */
	public static final short RESID_BAK_RARETREASURE2				= 13063;
	/**
	 * 装备强化背景
	 */
	public static final short RESID_BAK_EQUIPSTRONG				= 13064;
	
	public static final short RESID_AWARDBAK= 13065;
	public static final short RESID_OPENBAK= 13066;
	
	/**
	 * 奖励提示框
	 */
	public static final short RESID_BOX_AWARD= 13067;
	/**
	 * 更多奖励
	 */
	public static final short RESID_GENGDUOJIANGLI= 13068;
	/**
	 * 开启礼包
	 */
	public static final short RESID_KAIQILIBAO= 13069;

	
	/**
	 *摇奖界面
	 */
	public static final short RESID_BAK_LOTTERY= 13070;
	public static final short RESID_BTN_KAIQIBAOXIANG= 13071;
	public static final short RESID_BAK_LOTTERY2= 13072;
	public static final short RESID_LINE2= 13073;
	
	/**
	 * 奖励背景
	 */
	public static final short RESID_BAK_AWARD= 13074;
	
	/**
	 * 聚宝盆背景
	 */
	public static final short RESID_BAK_JUBAOPEN= 13075;
	
	public static final short RESID_JUBAOPEN_DESK= 13076;
	public static final short RESID_JUBAOPEN_CURTAIN= 13077;
	public static final short RESID_JUBAOPEN_BTN_JUBAO= 13078;
	public static final short RESID_JUBAOPEN_BAK_RECORD= 13079;
	public static final short RESID_ICON_SCORE= 13080;
	public static final short RESID_ARROW= 13081;
	public static final short RESID_ARROW_DOWN= 13082;
	
	/**
	 * 兑换背景
	 */
	public static final short RESID_BAK_EXCHANGE= 13083;
	/**
	 * 兑换背景
	 */
	public static final short RESID_EXCHANG_BAKE2= 13084;
    /**
     * 奖励
     */
	public static final short RESID_AWARDBAK1= 13085;
	public static final short RESID_AWARDBAK2= 13086;
	/**
	 * 兑换
	 */
	public static final short RESID_TXT_DUIHUAN2= 13087;
	
	/**
	 * 豪礼入口
	 */
	public static final short RESID_HAOLI_ENTER = 13088;
	
	/**
	 * 豪礼
	 */
	public static final short RESID_TXT_HAOLI=13089;
	
	
	public static final short IMAGE_13090=13090;
	public static final short IMAGE_13091=13091;
	public static final short IMAGE_13092=13092;
	public static final short IMAGE_13093=13093;
    /**
     * 绿色格子
     */
	public static final short RESID_GRID_GREEN=13094;
	
	public static final short RESID_GRID_BLUE=13095;
	public static final short RESID_GRID_YELLOW=13096;
	public static final short RESID_GRID_RED=13097;
	public static final short RESID_GRID_PURPLE=13098;
	public static final short RESID_GRID_GREY=13099;
	
	/**
	 * 白色格子
	 */
	public static final short RESID_GRID_WHITE=13100;
	
	/**
	 * 过关斩将地图
	 */
	public static final short RESID_MAP_GUOGUANZHANJIANG =13101;
	
	public static final short RESID_GENERAL =13102;
	public static final short IMAGE_TXT_GUOGUANZHANJIANG =13103;
	public static final short RESID_BAK1_GO =13104;
	public static final short RESID_BAK2_GO =13105;
	public static final short RESID_CIRCLE= 13106;
	public static final short RESID_BTN_RULE=13107;
	public static final short RESID_FLAG=13108;
	public static final short RESID_ROLL_ICON_BAG_SMALL=13109;
	public static final short RESID_ROLL_ICON_BOX_SMALL=13110;
	public static final short RESID_ROLL_ICON_TASK_SMALL=13111;
	public static final short RESID_ROLL_BOXBAK=13112;
	public static final short RESID_BTN_YELLOW2=13113;
	
	public static final short RESID_ROLL_ICON_BAG=13114;
	public static final short RESID_ROLL_ICON_BOX=13115;
	public static final short RESID_ROLL_ICON_TASK=13116;
	public static final short RESID_ROLL_ICON_FORWARD=13117;
	public static final short RESID_ROLL_ICON_BACKWARD=13118;
	public static final short RESID_ROLL_ICON_STAY=13119;
	public static final short RESID_ROLL_BOX_TASKBAK=13120;
	
	// 文字资源 begin ======================================================
	public static final short RESID_TXT_GUANZHAN=13121;
	public static final short RESID_TXT_JINGONG=13122;
	public static final short RESID_TXT_JIXUQIANJIN=13123;
	public static final short RESID_TXT_KAIQI=13124;
	public static final short RESID_TXT_LINGQUJIANGLI3=13125;
	public static final short RESID_TXT_QIANJINSIGE=13126;
	public static final short RESID_TXT_HOUTUISIGE=13127;
	public static final short RESID_TXT_HOABA=13128;
	public static final short RESID_TXT_QIANJIN=13129;
	// 文字资源 end ========================================================
	
	public static final short RESID_ROLL_TITLE_BAK=13130;
	public static final short RESID_GGZJ_ENTER=13131;
	
	/**
	 * 过关斩将地图左侧
	 */
	public static final short RESID_MAP_GUOGUANZHANJIANG_LEFT = 13132;
	
	/**
	 * 定位
	 */
	public static final short RESID_LOCATE = 13133;
	/**
	 * 终点旗帜
	 */
	public static final short RESID_FLAG_END = 13134;
	
	public static final short RESID_TXT_ZAILAIYICI=13135;
	
	
	/**过关斩将*/
	public static final short RESID_TXT_TAB_GUOGUANZHANJIANG = 13138;
	/**通关时间*/
	public static final short RESID_TXT_TAB_TONGGUANSHIJIAN = 13139;
	
	public static final short RESID_ICON_RANK = 13140;
	public static final short RESID_GRID_END = 13141;
	public static final short RESID_ICON_QITADENGLU = 13142;

	public static final short RESID_FULI_BAK_LEICHONG2= 13143;
	
}
