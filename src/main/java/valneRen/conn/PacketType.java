/*
 * Holds the 16-bit message codes that the client and server use to tag each packet, kept as short
 * constants, plus three helpers that serialize login, registration and character-creation
 * payloads. Every request constant is below 0x8000 and every response constant is at or above it,
 * so as shorts the requests are positive and the responses negative. Many request and response
 * pairs differ by a fixed offset: 0x1000 pairs with 0x8000, and 0x6000 pairs with 0xE000. Each
 * helper opens the BaseIO output stream named "data", writes its fields in a fixed order, copies
 * the bytes out and closes the stream, returning a new array per call.
 */
package valneRen.conn;

import scriptAPI.baseAPI.BaseIO;

import valneRen.GameDef;

/**
 * 包类型
 */
public class PacketType
{
	public static final short REQ_ACCOUNT_LOGIN = (short)0x1000;//账号登陆请求
	public static final short REQ_FASTLOGIN = (short)0x1001;//快速登陆
	public static final short REQ_ACCOUNT_REG = (short)0x1002;//账号注册
	public static final short REQ_LOGIN_BASEINFO = (short)0x1003;//登陆基础资料请求
	public static final short REQ_GAME_LOGIN = (short)0x1004;//登陆游戏,将选区信息和玩家基础信息传递到游戏世界//切换玩家走这里
	public static final short REQ_CODE_LOGIN = (short)0x1005;//刷码登陆游戏
	public static final short REQ_CREATE_CHARACTOR = (short)0x1006;//创角
	public static final short REQ_CREATECHOOSE_NEWROLECOUNTRY = (short)0x1007;//创角选国
	public static final short REQ_CACHEMAPDATA = (short)0x1008;//缓存主界面数据 包括主城县城
	/**
	 * 0x100A through 0x100D pair with RESP_COUNTRYINFO through RESP_CACHEMAPCITYBASEINFOS, 0x800A
	 * through 0x800D, using the same 0x7000 offset.
	 */
	public static final short REQ_COUNTRYINFO = (short)0x100A;//国家基础资料
	public static final short REQ_COUNTRY_CHOOSE = (short)0x100B;//国家选择
	public static final short REQ_COUNTRY_TECH_POINT_INFO = (short)0x100C;//国战科技点信息
	public static final short REQ_CACHEMAPCITYBASEINFOS = (short)0x100D;//国家州数据
	public static final short REQ_CITY_COORDINATE = (short)0x1010;//州坐标变更
	public static final short REQ_FIGHTING_CITY = (short)0x1012;//删除州
	public static final short REQ_CHARATERS = (short)0x1014;//查询该用户下所有角色
	public static final short REQ_SEL_CHARATER = (short)0x1016;//选择角色进入
	public static final short REQ_FLUSH_ROLE_RESOURCE = (short)0x1020;//刷新角色资源信息
	public static final short REQ_BANYOU = (short)0x1022;//请求封号
	public static final short REQ_BANYOU_ACTIVITY = (short)0x1023;//请求封号活动信息
	public static final short REQ_FCM_VERIFY = (short)0x1024;//请求防沉迷验证
	public static final short REQ_GAME_EXIT = (short)0x1025;//游戏退出
	
	//邮件
	public static final short REQ_ITEMMALLGOODS = (short)0x1100;//请求道具柜台
	public static final short REQ_MALLGOODS = (short)0x1101;//商城购物
	public static final short REQ_BUYITEM = (short)0x1102;//城主配置商城
	public static final short REQ_THING_DROP = (short)0x1103;//物品丢弃
	public static final short REQ_DEPOT = (short)0x1104;//仓库处理
	public static final short REQ_LIVEPACKET = (short)0x1110;//活动奖励
	public static final short REQ_SENDMESSAGE = (short)0x1112;//请求加入频道
	public static final short REQ_MSG_RECIEVE_STYLE = (short)0x1113;//调整接收消息类型
	public static final short REQ_CHECKMAIL = (short)0x1114;//查看邮件
	public static final short REQ_DELMAIL = (short)0x1116;//请求删除邮件
	public static final short REQ_SENDMAIL = (short)0x1118;//请求发送邮件
	public static final short REQ_SENDLETTERDATA = (short)0x111A;//获取回信所需要的生成信所需要的数据
	/**
	 * Combat-report codes use odd values (0x111D, 0x111F), while the mail codes around them are
	 * even. Reading or adding codes here means checking the exact hex value rather than assuming
	 * an even step.
	 */
	public static final short REQ_CHECK_COURSEOFCOMBAT = (short)0x111D;//查看战报
	public static final short REQ_CHECK_FIGHTRESULT = (short)0x111F;//查看一场战斗
	public static final short REQ_ROLEINFO = (short)0x1120;//查看角色信息
	//任务
	public static final short REQ_FLUSHTASKLIST = (short)0x1130;//刷新任务列表
	public static final short REQ_BENEFITLIST = (short)0x1131;//福利列表
	public static final short REQ_CHECKTASK = (short)0x1132;//查看任务
	public static final short REQ_GAINATASKWARD = (short)0x1134;//领取任务奖励
	public static final short REQ_ACTIVITYTASK = (short)0x1136;//接取活动任务
	public static final short REQ_BENEFIT_TASK_DETAIL = (short)0x1137;//查询福利任务详情
	public static final short REQ_TASK_GAIN_LOG = (short)0x1138;//查询任务(成就)领取记录(更新日志)
	public static final short REQ_CONSUMPTION_LIST = (short)0x1139;//查询消费任务列表
	public static final short REQ_CONSUMPTION_TASK_DETAIL = (short)0x113A;//查询消费任务详情
	//道具
	public static final short REQ_ROLE_STATUS_LIST = (short)0x1140;//获取角色道具
	public static final short REQ_ROLE_STATUS_SET = (short)0x1142;//设置角色状态 状态较多统一用道具设置
	public static final short REQ_USEITEM = (short)0x1144;//使用道具
	public static final short REQ_ACT_ITEM_LIST = (short)0x1146;//查询该账号对应角色的所有兑换码道具
	public static final short REQ_GOLD_INFO = (short)0x1147;//充值信息
	
	/**
	 * These three codes (0x114A, 0x114B, 0x114D) are declared before the role-info codes 0x1148
	 * and 0x1149 below. Source order here does not follow numeric order, so search the whole class
	 * for a value before giving it to a new constant.
	 */
	public static final short REQ_SET_SOLDIER_TYPE_SKIN = (short)0x114A;//铠甲设置(0本国，1,外观效果,2内观效果),均为自带属性
	public static final short REQ_ROLE_ALL_BASEINFO = (short)0x114B;//查询角色离线基础信息包括物品,武将,国家州县信息
	public static final short REQ_ROLE_COUNTRY_EXCHANGE_TIP = (short)0x114D;//国获得无主州3:玩家可获得功勋
	//角色信息
	public static final short REQ_ROLE_RENAME = (short)0x1148;//角色重命名
	public static final short REQ_ROLE_MODIFY_HEAD = (short)0x1149;//角色修改头像
	
	//交易
	public static final short REQ_MARKET_EXCHANGE_INFO = (short)0x1150;//市场交易基础信息
	public static final short REQ_MARKET_EXCHANGE = (short)0x1152;//市场货币互换
	public static final short REQ_DEPOT_SPACE_UP = (short)0x1160;//仓库扩容
	
	//排行
	public static final short REQ_RANK_ROLE = (short)0x1170;//角色排行
	/**
	 * The ranking codes step by two up to 0x1176, then by one for 0x1177 and 0x1178. Responses
	 * mirror them at 0x8170 to 0x8178.
	 */
	public static final short REQ_RANK_GENERAL = (short)0x1172;//武将排行
	public static final short REQ_RANK_COUNTRY = (short)0x1174;//国家排行
	public static final short REQ_RANK_COUNTRY_CORPS = (short)0x1176;//国家军团排行
	public static final short REQ_RANK_INTERNAL = (short)0x1177;//个人贡献度排行
	public static final short REQ_RANK_GGZJ = (short)0x1178;//查询封神战决排行榜
	//成就
	public static final short REQ_CHIEVE_LIST = (short)0x1180;//成就列表请求
	public static final short REQ_CHIEVE_FLUSH = (short)0x1182;//成就刷新请求
	public static final short REQ_CHIEVE_DETAIL = (short)0x1184;//成就细节求请
	public static final short REQ_CHIEVE_TITLELIST = (short)0x1186;//称号列表求请
	public static final short REQ_CHIEVE_ACTIVATION_TITLE = (short)0x1188;//称号激活求请
	public static final short REQ_CHIEVE_ACTIVATION_USEGOLD = (short)0x118A;//成就增益激活金钱
	public static final short REQ_CHIEVE_SHOWCTRL = (short)0x118B;//成就增益激活金钱显示控制
	
	//地图
	public static final short REQ_FORCEMAP_DATA = (short)0x1190;//势力图请求数据
	public static final short REQ_FORCEMAP_CITY = (short)0x1192;//势力图切换州 数据变更
	
	//================此处请将官衔以下的内容进行分类放置====================
	//官衔
	public static final short REQ_FIEF_BUILDUPDATE = (short)0x1200;//官衔建筑升级
	/**
	 * Within 0x12xx, the fief, general, hurt-soldier, prisoner, recruit, equipment, skill and
	 * famous-general groups share one numeric range and interleave. For example, 0x1213 (fief) is
	 * followed by 0x1214 (general), and the fief codes resume at 0x122C. A value's group therefore
	 * has to be read from the constant, not guessed from the range.
	 */
	public static final short REQ_FIEF_COINDADD = (short)0x1202;//官衔征收
	public static final short REQ_FIEF_FOODADD0 = (short)0x1204;//官衔屯田
	public static final short REQ_FIEF_BUILDQUEUEADD = (short)0x1206;//官衔建筑队列改变
	public static final short REQ_FIEF_BUILDSPEEDUP = (short)0x1208;//官衔建筑加速
	public static final short REQ_FIEF_TECHSPEEDUP = (short)0x120B;//官衔科技加速
	public static final short REQ_FIEF_BUILDCOMPLETEREMOVE = (short)0x120D;//官衔建筑完成队列元素
	public static final short REQ_FIEF_RENAME = (short)0x120F;//官衔重命名
	public static final short REQ_FIEF_MOVE_CITYS = (short)0x1210;//官衔转移
	public static final short REQ_FIEF_MOVE = (short)0x1212;//官衔转移影响武将
	public static final short REQ_FIEF_REMOVE = (short)0x1213;//官衔裁撤
	public static final short REQ_FIEF_GARRISON_LIST = (short)0x122C;//官衔驻防列表
	public static final short REQ_FIEF_GARRISON = (short)0x122D;//官衔驻防
	public static final short REQ_FIEF_FORCEEXPEL = (short)0x122F;//官衔强制遣返
	/**
	 * These three codes carry the same description but have distinct values: 0x1246, 0x124B and
	 * 0x124A. TECH_INFO is numerically below BUILD_INFO although it is declared after it. A
	 * dispatcher can tell them apart only by value.
	 */
	public static final short REQ_FIEF_INFO = (short)0x1246;//查询官衔所有建筑科技信息
	public static final short REQ_BUILD_INFO = (short)0x124B;//查询官衔所有建筑科技信息
	public static final short REQ_TECH_INFO = (short)0x124A;//查询官衔所有建筑科技信息
	//武将
	public static final short REQ_GENERAL_RENAME = (short)0x1214;//武将重命名
	public static final short REQ_GENERAL_LIST = (short)0x1215;//武将列表
	public static final short REQ_GENERAL_ADDEXP = (short)0x1216;//武将加经验
	public static final short REQ_GENERAL_ADDHEALTH = (short)0x1218;//武将加生命上限
	public static final short REQ_GENERAL_FLUSHLIST = (short)0x121B;//武将加列表刷新
	public static final short REQ_GENERAL_RESETPOINT = (short)0x121D;//武将重置加点
	public static final short REQ_GENERAL_INCREASEFEALTY = (short)0x121F;//武将增加忠诚度
	public static final short REQ_GENERAL_ADDPOTPOINT = (short)0x1220;//武将加潜力点
	public static final short REQ_GENERAL_PRACTICE = (short)0x1222;//武将修行开始
	public static final short REQ_GENERAL_PRACTICE_NEEDINFO = (short)0x1223;//武将修行资讯
	public static final short REQ_GENERAL_THROW = (short)0x1224;//武将遣散
	public static final short REQ_GENERAL_PRACTICE_CANCEL = (short)0x1225;//武将修行取消
	public static final short REQ_GENERAL_WITHSOLDIER= (short)0x1226;//武将带兵
	public static final short REQ_GENERAL_RECRUIT = (short)0x1228;//武将招募
	public static final short REQ_GENERAL_USEITEM = (short)0x122A;//武将招募道具使用
	public static final short REQ_SOLDIER_DISSOLVE = (short)0x122B;//士兵遣散
	public static final short REQ_BATH_ADDARMY = (short)0x1229;//登陆时增加新手兵
	public static final short REQ_GENERAL_REGAIN = (short)0x124C;//武将找回
	
	public static final short REQ_HURTSOLDIER_CURE = (short)0x1230;//武将治疗士兵
	/**
	 * The hurt-soldier codes 0x1230 to 0x1232 are consecutive and pair with 0x8230 to 0x8232.
	 */
	public static final short REQ_HURTSOLDIER_CURE_INFO = (short)0x1231;//武将治疗士兵基础信息
	public static final short REQ_HURTSOLDIER_DISSOLVE = (short)0x1232;//解散伤兵
	//国战俘虏
	public static final short REQ_PRISONER_CTRL_INFO = (short)0x1233;//国战门俘虏基础信息
	public static final short REQ_PRISONER_LURE = (short)0x1234;//招降
	public static final short REQ_PRISONER_RELEASE= (short)0x1236;//释放
	public static final short REQ_PRISONER_SAVE = (short)0x1238;//赎回
	public static final short REQ_PRISONER_GIVEUP = (short)0x123B;//放弃
	//征召士兵
	public static final short REQ_SOLDIER_RECRUIT = (short)0x123D;//征召士兵
	/**
	 * Recruiting and tech-research codes interleave in 0x123D to 0x1245: research is 0x123F,
	 * 0x1244 and 0x1245, and recruiting holds the rest.
	 */
	public static final short REQ_TECH_RESEARCH = (short)0x123F;//科技研发
	public static final short REQ_SOLDIER_RECRUIT_SPEEDUP = (short)0x1240;//征兵加速
	public static final short REQ_SOLDIER_RECRUIT_CANCLE = (short)0x1242;//征兵取消
	public static final short REQ_TECH_RESEARCH_CANCLE = (short)0x1244;//科技研发取消
	public static final short REQ_TECH_RESEARCH_INFO = (short)0x1245;//科技研发信息
	
	public static final short REQ_AVERAGE_RECRUIT = (short)0x1248;//一键招募
	
	//武将装备
	public static final short REQ_GENERAL_EQUIP_INFO = (short)0x1250;//武将装备信息
	/**
	 * Equipment codes step by two from 0x1250 to 0x1254, and skill codes use 0x1260 and 0x1262.
	 * Responses mirror them at 0x8250 to 0x8262.
	 */
	public static final short REQ_GENERAL_EQUIP_CTRL = (short)0x1252;//武将装备操作
	public static final short REQ_GENERAL_EQUIP_LEVELUP = (short)0x1254;//武将装备升级
	 //技能
	public static final short REQ_GENERAL_SKILL_INFO = (short)0x1260;//武将技能信息
	public static final short REQ_GENERAL_SKILL_CTRL = (short)0x1262;//武将技能操作	
	//武将名将
	public static final short REQ_GENERAL_FAMOUS_LIST = (short)0x1270;//查询名将列表
	/**
	 * The famous-general codes are mostly even, but 0x1275 (GROW_UP) sits between BUY 0x1274 and
	 * DETAIL 0x1276. Team change moves on to 0x1280.
	 */
	public static final short REQ_GENERAL_FAMOUS_SEARCH = (short)0x1272;//查询单个名将信息(模糊,武将名)
	public static final short REQ_GENERAL_FAMOUS_BUY = (short)0x1274;//伯乐商店购买名将,返回查询名将信息
	public static final short REQ_GENERAL_FAMOUS_DETAIL = (short)0x1276;//查看名将详情
	public static final short REQ_OWN_FAMOUS_LIST = (short)0x1278;//查询个人招募名将
	public static final short REQ_GENERAL_GROW_UP = (short)0x1275;//武将形象进化
	public static final short REQ_GENERAL_CHANGETEAM = (short)0x1280;//武将换队
	//限定武将
	public static final short REQ_HD_GENERAL_FAMOUS_LIST_COUNTRY = (short)0x3271;//查询国家限定武将
	public static final short REQ_HD_GENERAL_FAMOUS_VISIT = (short)0x3273;//拜访
	
	//防守信息
	public static final short REQ_CITY_FIEFLIST = (short)0x1300;
	public static final short REQ_CITY_GARRISONLIST = (short)0x1302;
	public static final short REQ_CITY_REPAIR = (short)0x1304;
	public static final short REQ_CITY_ATT_DEF_ADD_INFO = (short)0x1305;
	public static final short REQ_CITY_REPAIR_RANK = (short)0x1306;
	public static final short REQ_CITY_MODIFY_NOTICE = (short)0x1308;
	public static final short REQ_CITY_APPLY_FIEF = (short)0x130B;
	public static final short REQ_CITY_ROLE_LIST = (short)0x130D;
	public static final short REQ_ROLE_CITY_LIST = (short)0x130F;
	public static final short REQ_ROLE_FIEF_LIST = (short)0x1310;
	public static final short REQ_CITY_FORCEEXPEL = (short)0x1312;
	public static final short REQ_CITY_FORCERECALL = (short)0x1314;
	public static final short REQ_CITY_GARRISON = (short)0x1316;
	public static final short REQ_CITY_INFO = (short)0x1318;
	public static final short REQ_CITY_CONNECT_CITY = (short)0x131B;
	public static final short REQ_CITY_AWORD = (short)0x131C;
	public static final short REQ_CITY_FIEF_EXPEL = (short)0x1320;
	public static final short REQ_CITY_TRAIT_INFO = (short)0x1322;
	public static final short REQ_CITY_TRAIT_LEVELUP = (short)0x1324;
	public static final short REQ_CITY_RESET_TAX = (short)0x1326;
	public static final short REQ_CITY_CHANGESHOWRESIDEPERMISSION = (short)0x132B;
	public static final short REQ_CITY_YIELD = (short)0x132D;
	public static final short REQ_CITY_COLLECTION = (short)0x1330;
	public static final short REQ_CITY_COUNTRY_COLLECT_INFO = (short)0x1332;
	public static final short REQ_CITY_COUNTRY_COLLECT = (short)0x1334;
	public static final short REQ_CITYOWNER_CAMPAIGN_INFO = (short)0x1340;
	public static final short REQ_CITYOWNER_CAMPAIGN_ROLEINFO = (short)0x1342;
	public static final short REQ_CITYOWNER_CAMPAIGN_ROLELIST = (short)0x1344;
	public static final short REQ_CITYOWNER_CAMPAIGN_CTRL = (short)0x1346;
	public static final short REQ_CITY_TOTEM_CTRL = (short)0x1335;//州图腾提交
	public static final short REQ_CITY_TOTEM_INFO = (short)0x1336;//州图腾信息
	
	//国家信息
	public static final short REQ_COUNTRY_MEMBER_CTRL = (short)0x1400;
	public static final short REQ_COUNTRY_TOPLIST = (short)0x1402;
	public static final short REQ_COUNTRY_CITYLIST = (short)0x1404;
	public static final short REQ_COUNTRY_ROLELIST = (short)0x1406;
	public static final short REQ_COUNTRY_POINTADD = (short)0x1408;
	public static final short REQ_COUNTRY_DONATE_INTEGRAL = (short)0x140A;
	public static final short REQ_COUNTRY_DONATE_RESOUTCE = (short)0x140C;
	public static final short REQ_COUNTRY_NOTICE_MODIFY = (short)0x140E;
	public static final short REQ_COUNTRY_REQJOIN_LIST = (short)0x1410;
	public static final short REQ_COUNTRY_REQJOIN_SET = (short)0x1412;
	public static final short REQ_COUNTRY_REQJOIN_CTRL = (short)0x1414;
	public static final short REQ_COUNTRY_DUTY_LIST = (short)0x1416;
	public static final short REQ_COUNTRY_DUTY_CTRL = (short)0x1418;
	public static final short REQ_COUNTRY_VAGRANT_LIST = (short)0x141A;
	public static final short REQ_COUNTRY_VAGRANT_SET = (short)0x141C;
	public static final short REQ_COUNTRY_ASSIGN_RESOURCE_TIP = (short)0x141D;
	public static final short REQ_COUNTRY_ASSIGN_RESOURCE = (short)0x141E;
	public static final short REQ_COUNTRY_GET_SUBSIDY = (short)0x1420;
	public static final short REQ_COUNTRY_XIZUO_LIST = (short)0x1421;
	public static final short REQ_COUNTRY_APPLY_RESOURCE = (short)0x1422;
	public static final short REQ_COUNTRY_XIZUO_SET = (short)0x1423;
	public static final short REQ_COUNTRY_ALLIANCE = (short)0x1424;
	public static final short REQ_NORMAL_COUNTRY_LIST = (short)0x1426;
	public static final short REQ_COUNTRY_RELATION_CTRL = (short)0x1428;
	public static final short REQ_COUNTRY_ALLIANCE_REQ_LIST = (short)0x142A;
	public static final short REQ_COUNTRY_NEWS = (short)0x142C;
	public static final short REQ_COUNTRY_MILITARY = (short)0x142E;
	public static final short REQ_COUNTRY_ABDICATE = (short)0x142F;
	public static final short REQ_COUNTRY_CANCEL_ABDICATE = (short)0x142D;
	public static final short REQ_COUNTRY_CORP_LIST = (short)0x1430;
	public static final short REQ_COUNTRY_CORP_CREATE = (short)0x1432;
	public static final short REQ_COUNTRY_CORP_INFO = (short)0x1434;
	public static final short REQ_COUNTRY_CORP_ROLELIST = (short)0x1436;
	public static final short REQ_COUNTRY_CORP_REQLIST = (short)0x1438;
	public static final short REQ_COUNTRY_CORP_MEMCTRL = (short)0x143A;
	public static final short REQ_COUNTRY_CORP_APPLYSET = (short)0x143C;
	public static final short REQ_COUNTRY_CORP_NOTICE_MODIFY = (short)0x143E;
	public static final short REQ_COUNTRY_CORP_MAX_MEM_NUMUP = (short)0x143F;
	/**
	 * The country-creation codes run from 0x1440 to 0x1454, with odd values from 0x144B to 0x144F,
	 * then rename codes at 0x1455 and 0x1456.
	 */
	public static final short REQ_COUNTRY_CREATE = (short)0x1440;
	public static final short REQ_COUNTRY_CREATE_INFO = (short)0x1442;
	public static final short REQ_COUNTRY_CREATE_CITY_LIST = (short)0x1444;
	public static final short REQ_COUNTRY_CREATE_ROLE_LIST = (short)0x1446;
	public static final short REQ_COUNTRY_CREATE_APPLY_LIST = (short)0x1448;
	public static final short REQ_COUNTRY_CREATE_OWNITEM_ROLE_LIST = (short)0x144B;
	public static final short REQ_COUNTRY_CREATE_APPLY_CTRL = (short)0x144D;
	public static final short REQ_COUNTRY_CREATE_APPLY_CANCEL = (short)0x144F;
	public static final short REQ_COUNTRY_CREATE_MEM_CTRL = (short)0x1450;
	public static final short REQ_COUNTRY_CREATE_CAN_CONVER_SOLDIER_LIST = (short)0x1452;
	public static final short REQ_COUNTRY_CREATE_CONVER_ARMY = (short)0x1454;
	public static final short REQ_COUNTRY_RENAME = (short)0x1455;
	public static final short REQ_COUNTRY_CORPS_RENAME = (short)0x1456;
	
	//出征信息
	public static final short REQ_EXPEDITION_CITY_LIST = (short)0x1500;
	public static final short REQ_EXPEDITION_LAST_ATT_CITY_LIST = (short)0x1502;
	public static final short REQ_FAVORITE_SPACE = (short)0x1510;
	public static final short REQ_ADD_FAVORITE_SPACE = (short)0x1512;
	public static final short REQ_EXPEDITION_PRE_INFO = (short)0x1520;
	public static final short REQ_EXPEDITION = (short)0x1522;
	public static final short REQ_EXPEDITION_SPEEDUP = (short)0x1524;
	public static final short REQ_EXPEDITION_FORCE_RECALL = (short)0x1526;
	public static final short REQ_EXPEDITION_CHANGE_STRATEGY = (short)0x1528;
	public static final short REQ_DETECT = (short)0x152B;
	public static final short REQ_DETECT_CONSUME = (short)0x152D;
	public static final short REQ_THIEF_LIST = (short)0x1540;
	public static final short REQ_RESOURCE_LIST = (short)0x1542;
	public static final short REQ_ENEMY_COUNTRY_LIST = (short)0x1550;
	public static final short REQ_COUNTRY_CITY_LIST = (short)0x1552;
	public static final short REQ_ROLE_ENEMY_LIST = (short)0x1560;
	public static final short REQ_EXPEDITION_LAST_ATT_FIEF_LIST = (short)0x1562;
	public static final short REQ_EXPEDITION_LAST_GARRISON_LIST = (short)0x1570;
	public static final short REQ_EXPEDITION_GARRISON_EDGE_CITYS = (short)0x1572;
	public static final short REQ_EXPEDITION_OWN_RESOURCE_LIST = (short)0x1574;
	public static final short REQ_RESOURCE_GIVEUP = (short)0x1576;
	
	public static final short REQ_ARMYACTION = (short)0x1600;
	public static final short REQ_FILTERARMY = (short)0x1602;
	public static final short REQ_BATTLEINFO = (short)0x1700;
	public static final short REQ_FIGHTINFO = (short)0x1702;
	public static final short REQ_FIGHT_SELECT_ATT_AIM = (short)0x1704;
	public static final short REQ_FIGHTINFO_BAT = (short)0x1706;
	public static final short REQ_FIGHTINFO_BAT_162 = (short)0x1707;
	
	//================以上请进行分类放置 其他内容在下面放置====================
	public static final short REQ_ACTROLERELATION = (short)0x1122;//角色关系变更请求
	public static final short REQ_ACT_CLANCTRL = (short)0x1124;//操作军团根据标志
	public static final short REQ_ACT_BROTHER_CTRL = (short)0x1126;//操作好友根据标志
	public static final short REQ_SOCIAL_NEED_UPDATE_INFO = (short)0x180D;//社交更新信息，主要为军团消息
	
	//关卡信息
	public static final short REQ_HURDLE_INFO = (short)0x1900;//关卡信息
	public static final short REQ_HURDLE_MAIL = (short)0x1902; //获取邮件修改数据
	public static final short REQ_HURDLE_LEVELS = (short)0x1904; //查询冒险关卡
	public static final short REQ_HURDLE_LEVELINFO = (short)0x1906; //关卡详细信息
	public static final short REQ_HURDLE_SELLV = (short)0x1908;   //选择关卡
	public static final short REQ_HURDLE_USEGOLD  = (short)0x190A; //元宝增加难度
	
	public static final short REQ_HURDLE_RECORD  = (short)0x190C;//接口，处理战果提交
	public static final short REQ_GRAB_CITYINFO  = (short)0x190E;//七抢进度
	public static final short REQ_GRAB_CITYDETAIL  = (short)0x1910;//七抢进度列表
	public static final short REQ_GRAB_BATTLEINFO  = (short)0x1912;//七抢战斗信息
	public static final short REQ_GRAB_REPORT  = (short)0x1914;//七抢战报信息
	public static final short REQ_HURDLE_PROCESS  = (short)0x1916;//关卡进度信息
	public static final short REQ_INDIANADRENATION	=(short)0x1918;//兑换是否领取
	public static final short REQ_DRENATION_INFO	=(short)0x1018;//兑换信息
	
	/**
	 * The server-transfer codes take even values from 0x1920 to 0x1928. The batch codes below take
	 * the odd values 0x1921 to 0x1925 between them, so the two groups interleave in one range.
	 */
	public static final short REQ_SHIFTSERVER_IILU =(short)0x1920;//转服预览
	public static final short REQ_SHIFTSERVER_ABLE =(short)0x1922;//校验申请
	public static final short REQ_SHIFTSERVER_COMMIT =(short)0x1924;//转服申请
	public static final short REQ_SHIFTSERVER_INFO =(short)0x1926;//转服查询
	public static final short REQ_SHIFTSERVER_CANCEL =(short)0x1928;//转服取消
	
	/**
	 * The name is SHIFSERVER, without the T used in the group above, and is used as it stands; a
	 * search for SHIFTSERVER will not find these three codes.
	 */
	public static final short REQ_SHIFSERVER_PREVIEW =(short)0x1921;//同盟转服预览
	public static final short REQ_SHIFSERVER_ABLE_BATCH =(short)0x1923;//同盟转服校验申请
	public static final short REQ_SHIFSERVER_COMMIT_BATCH =(short)0x1925;//同盟转服申请
	
	//副本1
	public static final short REQ_FBS = (short)0x1930;//副本列表
	/**
	 * The dungeon codes step by two up to 0x193A, then by one from 0x193B to 0x193E. Responses
	 * mirror them at 0x8930 to 0x893E.
	 */
	public static final short REQ_FB_GROUPS = (short)0x1932;//队伍列表
	public static final short REQ_FB_JOINTEAM = (short)0x1934;//加入队伍
	public static final short REQ_FB_TEAMDETAIL = (short)0x1936;//队伍详情
	public static final short REQ_FB_STATUS = (short)0x1938;//状态
	public static final short REQ_FB_EXITTEAM = (short)0x193A;//退出队伍
	public static final short REQ_FB_START = (short)0x193B;//开始进入
	public static final short REQ_FB_RECORDS = (short)0x193C;//副本要求
	public static final short REQ_FB_FIGHTINFO = (short)0x193D;//流程细节
	public static final short REQ_FB_RESULTINFO = (short)0x193E;//流程细节
	
	
	/*---------------------------------------------------------------*/
	public static final short REQ_SOCIAL_INFO = 0x1800;//社交
	/**
	 * No cast is needed here because 0x1800 is at most 0x7FFF and so fits in a short. Java narrows
	 * a constant int expression implicitly when its value fits. Dropping a cast is only allowed
	 * for values below 0x8000.
	 */
	public static final short REQ_SOCIAL_CLAN_REQ_LIST = 0x1802;//军团请求列表
	public static final short REQ_SOCIAL_CLAN_REQ_ROLE_LIST = 0x1804;//请求军团成员列表
	public static final short REQ_SOCIAL_CLAN_BATTLEREPORT_LIST = 0x1806;//查询军团战报
	public static final short REQ_SOCIAL_BROTHER_REQ_LIST = 0x1808;//结拜请求列表
	public static final short REQ_SOCIAL_LAST_MAIL_ROLES = 0x180A;//根据社交快速联系离线指定最近的好友/军团玩家
	
	public static final short REQ_THIEF_CAPTAIN_LIST = (short)8195;
	public static final short REQ_COUNTRY_BATCH_ASSIGN_RESOURCE = (short)8193;
	public static final short RESP_COUNTRY_BATCH_ASSIGN_RESOURCE = (short)-28671;
	public static final short REQ_COUNTRY_BATCH_ASSIGN_RESOURCE_TIP = (short)8194;
	public static final short RESP_COUNTRY_BATCH_ASSIGN_RESOURCE_TIP = (short)-28670;
	/**---------------------------------------------------------------------------  */
	public static final short REQ_TXOPEN_UPDATE_EXPRATE            = 0x6000;//更新经验加成列表
	public static final short REQ_TXOPEN_FRIENDINFO                = 0x6001;//更新好友数量（平台）
	public static final short REQ_TXOPEN_TASKLIST                  = 0x6002;//更新微创建任务列表
	public static final short REQ_TXOPEN_REWARD                    = 0x6003;//领取微创建任务奖励
	public static final short REQ_TXOPEN_DYNAMICS                  = 0x6004;//发布微创任务动态
	public static final short REQ_TXOPEN_UPDATE_BASEINFO           = 0x6005;//更新平台基础操作请求信息
	
	public static final short REQ_TXOPEN_UPDATE_DAYTASK_INFO       = 0x6007;//更新微创每日任务三选一信息
	public static final short REQ_TXOPEN_GAIN_DAYTASK_AWARD        = 0x6008;//领取微创每日任务奖励
	public static final short REQ_TXOPEN_UPDATE_LEVELUPTASK_INFO   = 0x6009;//更新微创升级任务三选一信息
	public static final short REQ_TXOPEN_GAIN_LEVELUPTASK_AWARD    = 0x600A;//领取微创升级任务奖励
	public static final short REQ_TXOPEN_DIRECT_BUY                = 0x600B;//微创直购
	public static final short REQ_TXOPEN_UPDATE_VIP_STATE          = 0x600C;//更新微创VIP状态
	
	public static final short REQ_TXMZ_UPDATE_DAYTASK_INFO         = 0x6010;//更新梦店每日任务三选一信息
	public static final short REQ_TXMZ_GAIN_DAYTASK_AWARD          = 0x6012;//领取梦店每日任务奖励
	public static final short REQ_TXMZ_UPDATE_LEVELUPTASK_INFO     = 0x6014;//更新梦店升级任务三选一信息
	public static final short REQ_TXMZ_GAIN_LEVELUPTASK_AWARD      = 0x6016;//领取梦店升级任务奖励
	public static final short REQ_TXMZ_UPDATE_VIP_STATE            = 0x6018;//更新梦店VIP状态
	
	public static final short REQ_FACKBOOK_SHARE                   = 0x6209;//FACKBOOK分享信息请求
	
	/** facebook活跃值系统*/
	public static final short REQ_ACTIVEVALUE_INFO       			   = 0x6200;//活跃值信息
	public static final short REQ_ACTIVEVALUE_SIGN       			   = 0x6202;//每日签到
	public static final short REQ_ACTIVEVALUE_FILL_SIGN  			   = 0x6204;//补签
	public static final short REQ_ACTIVEVALUE_SIGN_AWARD 			   = 0x6206;//签到奖励
	public static final short REQ_ACTIVEVALUE_AWARD      			   = 0x6207;//活跃值奖励
	public static final short REQ_ACTIVEVALUE_USER_AWARD 			   = 0x6208;//个人页活跃值相关（FACEBOOK独有）
	public static final short REQ_ACTIVEVALUE_SIGN_CURRDAY_AWARD       = 0x6205;//发送签到当天的奖励领取请求
	
	/**---------------------------------------------------------------------------  */
	/**Vip充值相关请求*/
	public static final short REQ_VIP_FUNCTION_LIST    = 0x6220;//VipChart列表中库存修改（21／22侦查信息购买。23／24沉脸信息购买。）
	public static final short REQ_VIP_ITEM             = 0x6221;//购买门客,传递ID
	public static final short REQ_VIP_ITEM_SWITCH      = 0x6222;//门客停用开启
	public static final short REQ_VIP_ITEM_RECORD      = 0x6223;//门客打开扫荡续时时.增加的数据
	public static final short REQ_VIP_ADDFEALTY_INFO   = 0x6224;

	/**---------------------------------------------------------------------------------  */
	
	/**客服邮件相关*/
	public static final short REQ_KEFU_MAIL_LIST    = 0x6230;//客服邮件列表请求
	public static final short REQ_KEFU_MAIL_TALK    = 0x6232;//客服邮件沟通请求
	public static final short REQ_KEFU_MAIL_SEND    = 0x6234;//客服邮件发送请求
	public static final short REQ_KEFU_MAIL_TYPE    = 0x6235;//客服邮件修改类型(不再沟通使用)
	public static final short REQ_KEFU_MAIL_CLOSE   = 0x6237;//关闭玩家所有沟通中的对话
	
	/**---------------------------------------------------------------------------------  */	
	public static final short REQ_MERCENARY_INFO  = 0x6250;//雇佣信息获取请求
	public static final short REQ_MERCENARY_CTRL  = 0x6252;
	/*-------------------------------------------------------------------------------------*/
	public static final short REQ_SHAREINFO  = 0x6272;//检测是否可以分享的请求
	
	/*-------------------------------------------------------------------------------------*/
	public static final short REQ_VS_INFO = 0x6260;				
	/**
	 * The VS codes take even values from 0x6260 to 0x6270, plus 0x6261. The share code 0x6272
	 * above and the escort codes from 0x6273 continue the same 0x62xx range.
	 */
	public static final short REQ_VS_READALLRECORD = 0x6261;				
	public static final short REQ_VS_TOPLIST = 0x6262;				
	public static final short REQ_VS_SHOP = 0x6264;				
	public static final short REQ_VS_DAILYBONUS = 0x6266;				
	public static final short REQ_VS_SOLIDINFO = 0x6268;				
	public static final short REQ_VS_GENCHANGE = 0x626A;				
	public static final short REQ_VS_ATTTIMES = 0x626C;				
	public static final short REQ_VS_BATTLE = 0x626E;				
	public static final short REQ_VS_TEAMSTRA = 0x6270;				
	/**---------------------------------------------------------------------------  */
	public static final short REQ_YABIAO_INFO   	   = 0x6273;	//押镖信息
	public static final short REQ_YABIAO_MY_LIST   	 	= 0x6274;	//我的押镖
	public static final short REQ_YABIAO_RULE   		= 0x6275;	//押镖规则
	public static final short REQ_YABIAO_ACTIVE   		= 0x6276;	//激活押镖
	public static final short REQ_YABIAO_BUYKEY   		= 0x6277;	//购买解救兑换券
	
	public static final short REQ_CORPSMALL_BUY   		= 0x6278;	//购买征召武将
	public static final short REQ_CORPSMALL_INFO   		= 0x6279;	//征召信息
	
	/**---------------------------------------------------------------------------  */
	public static final short REQ_XUNBAO_INFO 	 	   = 0x627A;
	public static final short REQ_XUNBAO_ITEMUSE   	  = 0x627B;
	public static final short REQ_XUNBAO_RULE 	 	   = 0x627C;
	public static final short REQ_XUNBAO_DISCARD   	  = 0x627D;
	public static final short REQ_XUNBAO_DETAIL 		   = 0x627E;
	public static final short REQ_XUNBAO_FREE_TREASURE_CITY_LIST 	 = 0x6312;
	
	public static final short REQ_TIP_OFF_CONT 	 		   = 0x6313;
	public static final short REQ_TIP_OFF_REASON_LIST 	 		   = 0x6314;
	/**---------------------------------------------------------------------------  */
	public static final short REQ_GENERAL_EQUIP_LIANHUN_MATERIALINFO   =(short)0x627F;//装备炼魂素材能够获得的经验
	public static final short REQ_GENERAL_EQUIP_LIANHUN                =(short)0x6280;//装备炼魂(狐)
	public static final short REQ_GENERAL_EQUIP_LIANHUN_RULE           =(short)0x6281;//装备炼魂材料规则列表
	
	public static final short REQ_COUNTRY_LIVELIHOOD_INFO              =(short)0x6282;//查看国家民生
	/**---------------------------------------------------------------------------------  */
	public static final short REQ_UPDATE_BUNDING_DATA = (short)0x6284;	//自动获取目标信息请求
	/**
	 * 0x6284 to 0x6289 run in order across two groups, skipping 0x6283.
	 * RESP_GENERAL_EXTEND_GETINFO 0xE288 has a longer name than REQ_GENERAL_EXTEND, so pair them
	 * by value.
	 */
	public static final short REQ_AUTO_HITBANDIT_SETINFO = (short)0x6285;//自动擂賊设置信息
	
	/**---------------------------------------------------------------------------------  */
	public static final short REQ_AUTO_HITBANDIT_SET = (short)0x6286;//自动擂賊设置
	public static final short REQ_CHAT_SET = (short)0x6287;//聊天设置
	public static final short REQ_GENERAL_EXTEND = (short)0x6288;//武将经验扩展
	public static final short REQ_MAIL_SET = (short)0x6289;//邮件设置
	/*-------------------------------------------------------------------------------------*/
	
	public static final short REQ_VIP_CATCH_ROLE_SET_LIST = (short)0x628A;//VIP捕捉玩家
	/**
	 * The lowercase literal 0xe28a is the same value as 0xE28A: 57994, which becomes −7542 as a
	 * short. Each VIP catch request is declared directly beside its response, and the response
	 * names use FLITER rather than SET or LIST.
	 */
	public static final short RESP_VIP_CATCH_ROLE_FLITER_LIST  = (short)0xe28a;
	public static final short REQ_VIP_CATCH_ROLE_SET = (short)0x628B;//VIP捕捉玩家设置
	public static final short RESP_VIP_CATCH_ROLE_FLITER_SET  = (short)0xe28b;
	/*-----------------------------------内政系统--------------------------------------*/
	public static final short REQ_INTERIOR_INFO = (short)0x6300;//内政基础信息
	public static final short REQ_LIBU_INFO = (short)0x6301;//礼部信息
	public static final short REQ_LIBU_LEVELUP = (short)0x6302;//礼部升级
	public static final short REQ_LIBU_REFRESH_ROLE = (short)0x6303;//礼部玩家刷新
	public static final short REQ_RENMING_ROLE_CTRL = (short)0x6304;//设为心腹或取消
	
	public static final short REQ_WENGUAN_ROLE_CTRL = (short)0x6305;//擢升或降职
	public static final short REQ_WENGUAN_ROLE_LIST = (short)0x6306;//文官列表查询
	public static final short REQ_INTERIOR_ITEM_USE = (short)0x6307;//内政招募道具使用
	public static final short REQ_WENGUAN_SET_NAME = (short)0x6308;//文官设置
	
	public static final short REQ_HUBU_INFO = (short)0x6320;//户部信息
	public static final short REQ_HUBU_PLANT = (short)0x6321;//种植
	public static final short REQ_HUBU_REAP_LIST = (short)0x6322;//可收获种植列表
	public static final short REQ_HUBU_PLAYR_PLANT_LIST = (short)0x6323;//可偷盗种植列表
	public static final short REQ_HUBU_PLANT_PICK = (short)0x6324;//收获
	public static final short REQ_HUBU_PLANT_LOG = (short)0x6325;//种植偷盗日志
	public static final short REQ_HUBU_PLANT_ACTION = (short)0x6326;//种植动作
	public static final short REQ_HUBU_PLANT_PICK_ALL = (short)0x6327;//一键收获
	public static final short REQ_HUBU_PLANT_BAT = (short)0x6328;//改变种植地满足的条件
	
	public static final short REQ_LIBUTASK_INFO = (short)0x6340;//礼部任务信息
	public static final short REQ_LIBUTASK_REFRESH = (short)0x6341;//礼部任务刷新;
	/**
	 * The existing description repeats that of 0x6327 above, but the value here is 0x6342, in the
	 * 0x634x group. It pairs with RESP_LIBUTASK_DO 0xE342.
	 */
	public static final short REQ_LIBUTASK_DO = (short)0x6342;//一键收获
	public static final short REQ_LIBUTASK_AWARD = (short)0x6343;//领取收获
	
	public static final short REQ_GONGBU_INFO = (short)0x6360;//工部信息
	public static final short REQ_HOUSE_LEVELUP = (short)0x6361;//房屋升级
	public static final short REQ_HOUSE_REWARD = (short)0x6362;//房屋收取
	public static final short REQ_HOUSE_REPAIR = (short)0x6363;//房屋修理
	
	/**
	 * 0x6350 and 0x6351 are declared after the 0x636x group, even though they are numerically
	 * between 0x6343 and 0x6360.
	 */
	public static final short REQ_BINGBU_INFO = (short)0x6350;//兵部信息
	public static final short REQ_BINGBU_REFRESH = (short)0x6351;//兵部刷新(倾城倾国);
	
	public static final short REQ_XINGBU_INFO = (short)0x6366;//刑部信息
	public static final short REQ_XINGBU_USE_ROSTER = (short)0x6367;//刑部花名册
	public static final short REQ_XINGBU_LOG = (short)0x6368;//刑部审问日志
	
	public static final short REQ_INTERIOR_STATIC = (short)0x6311;//内政静态属性
	//================帅府系统===============
	public static final short REQ_SHUAIFU_INFO = (short)0x6400;//帅府信息
	public static final short REQ_SHUAIFU_ACTIVATE_ZHANFA = (short)0x6401;//激活战法
	public static final short REQ_SHUAIFU_STUDY_ZHANFA = (short)0x6402;//研习战法,消耗战法书,放置操作
	public static final short REQ_SHUAIFU_UPGRADE_ZHANFA = (short)0x6403;//提升战法,摘除操作
	public static final short REQ_SHUAIFU_DISASSEMBLE_ZHANFA = (short)0x6404;//分解战法
	public static final short REQ_SHUAIFU_SET_SHUAI = (short)0x6405;//设置帅
	public static final short REQ_SHUAIFU_ADD_SHUAI_MAX = (short)0x6406;//加帅上限
	public static final short REQ_SHUAIFU_ADD_SP = (short)0x6407;//加体力
	public static final short REQ_SHUAIFU_ADD_SP_MAX = (short)0x6408;//加体力上限 
	public static final short REQ_SHUAIFU_ADD_EXP_MAX = (short)0x6409;//加战法上限
	public static final short REQ_SHUAIFU_GAIN_ZHANFA_BOOKS = (short)0x640A;//赠送战法书,模拟战法书生成
	public static final short REQ_SHUAIFU_ZHANFA_SHU_FANG_INFO = (short)0x640B;//战法书坊信息,转化新战法,免费战法,激活战法书
	public static final short REQ_SHUAIFU_CONVERT_ZHANFA_BOOK = (short)0x640C;//战法转化书
	public static final short REQ_TEST_FIGHT = (short)0x640D;//测试功能查询
	//=========跨国战决==========
	public static final short REQ_GGZJ_INFO = (short)0x6410;//封神信息
	public static final short REQ_GGZJ_GO = (short)0x6411;//前往比赛
	public static final short REQ_GGZJ_CONFIRM = (short)0x6412;//确认报名(上阵)
	public static final short REQ_GGZJ_CANCLE = (short)0x6413;//取消报名
	//===============活动===================
	public static final short REQ_ACTIVITY_SERVER_INFO = (short)0x6330;//活动信息
	public static final short REQ_ACTIVITY_TASK_DETAIL = (short)0x6331;//活动任务信息
	public static final short REQ_ACTIVITY_TASK_AWARD = (short)0x6332;//活动任务信息
	
	/*-------------------------------------------------------------------------------------*/
	public static final short REQ_HD_LIVEPACKET = (short)0x3110;
	public static final short REQ_HD_SET_NEWHAND_GUIDE_INFO = (short)0x3129;
	public static final short REQ_HD_ROLE_STATUS_LIST = (short)0x3130;
	public static final short REQ_HD_ROLE_STATUS_SET = (short)0x3131;
	public static final short REQ_HD_ROLE_STATUS_LISTS = (short)0x3132;
	public static final short REQ_HD_USEITEM = (short)0x3144;
	public static final short REQ_HD_GAINSALARY = (short)0x314B;
	public static final short REQ_HD_MALLGOODS = (short)0x3160;
	public static final short REQ_HD_BUYGOOD = (short)0x3162;
	public static final short REQ_HD_ACHIEVE_LIST = (short)0x3180;
	public static final short REQ_HD_ACHIEVE_FLUSH = (short)0x3181;
	public static final short REQ_HD_ACHIEVE_DETAIL = (short)0x3182;
	public static final short REQ_HD_CALL_TITLELIST = (short)0x3183;
	public static final short REQ_HD_ACTIVATION_TITLE = (short)0x3184;
	public static final short REQ_HD_ACTIVATION_USEGOLD = (short)0x3185;
	public static final short REQ_HD_ACHIEVE_SHOWCTRL = (short)0x3186;
	public static final short REQ_HD_ACHIEVE_AWARD = (short)0x3187;
	public static final short REQ_HD_GENERAL_EQUIP_CTRL = (short)0x3252;
	public static final short REQ_HD_ACTIVITYLIST = (short)0x3940;
	public static final short REQ_HD_ACTIVITYDETAIL = (short)0x3941;
	
	
	public static final short RESP_ACCOUNT_LOGIN = (short)0x8000;
	/**
	 * From here on, response values are 0x8000 or more, so the cast is required, and it makes each
	 * one negative: 0x8000 becomes −32768 and 0x8025 becomes −32731. A code read as a signed short
	 * matches these constants, but an int holding the unsigned 16-bit value, such as 32768, will
	 * not.
	 */
	public static final short RESP_FASTLOGIN = (short)0x8001;
	public static final short RESP_ACCOUNT_REG = (short)0x8002;
	public static final short RESP_LOGIN_BASEINFO = (short)0x8003;
	public static final short RESP_GAME_LOGIN = (short)0x8004;
	public static final short RESP_CODE_LOGIN = (short)0x8005;
	public static final short RESP_CREATE_CHARACTOR = (short)0x8006;
	public static final short RESP_CREATECHOOSE_NEWROLECOUNTRY = (short)0x8007;
	public static final short RESP_CACHEMAPDATA = (short)0x8008;
	
	public static final short RESP_COUNTRYINFO = (short)0x800A;
	public static final short RESP_COUNTRY_CHOOSE = (short)0x800B;
	public static final short RESP_COUNTRY_TECH_POINT_INFO = (short)0x800C;//国战科技点信息
	public static final short RESP_CACHEMAPCITYBASEINFOS = (short)0x800D;
	
	public static final short RESP_CITY_COORDINATE = (short)0x8010;
	public static final short RESP_FIGHTING_CITY = (short)0x8012;
	
	public static final short RESP_CHARATERS = (short)0x8014;
	public static final short RESP_SEL_CHARATER = (short)0x8016;

	public static final short RESP_FLUSH_ROLE_RESOURCE = (short)0x8020;//刷新角色资源信息
	public static final short RESP_BANYOU = (short)0x8022;//返回封号
	public static final short RESP_BANYOU_ACTIVITY = (short)0x8023;//返回封号活动信息
	public static final short RESP_FCM_VERIFY = (short)0x8024;//返回防沉迷验证
	public static final short RESP_GAME_EXIT = (short)0x8025;//游戏退出
	
	//邮件
	public static final short RESP_ITEMMALLGOODS = (short)0x8100;		//请求道具柜台,服务器返回物品结构体
	/**
	 * The response block for 0x1100 to 0x1120 keeps each request's low 12 bits and changes the
	 * leading hex digit from 1 to 8.
	 */
	public static final short RESP_MALLGOODS = (short)0x8101;		//请求商城购物
	public static final short RESP_BUYITEM = (short)0x8102;			//城主配置商城
	public static final short RESP_THING_DROP = (short)0x8103;		//丢弃物品
	public static final short RESP_DEPOT = (short)0x8104;			//仓库处理
	public static final short RESP_LIVEPACKET = (short)0x8110;		//参加活动
	public static final short RESP_SENDMESSAGE = (short)0x8112;		//请求加入频道,服务器返回成功消息
	public static final short RESP_MSG_RECIEVE_STYLE = (short)0x8113;//调整接收消息类型返回
	public static final short RESP_CHECKMAIL = (short)0x8114;		//查看邮件，返回邮件整体结构
	public static final short RESP_DELMAIL = (short)0x8116;		//请求删除邮件
	public static final short RESP_SENDMAIL = (short)0x8118;		//请求发送邮件
	public static final short RESP_SENDLETTERDATA = (short)0x811A;		//获取回信所需要的生成信所需要的数据
	public static final short RESP_CHECK_COURSEOFCOMBAT = (short)0x811D;		//获取战斗整体战报返回后
	public static final short RESP_CHECK_FIGHTRESULT = (short)0x811F;		//查看一场战斗（参数：战斗id）
	public static final short RESP_ROLEINFO = (short)0x8120;		//查看角色信息
	
	//任务
	public static final short RESP_FLUSHTASKLIST = (short)0x8130;	//刷新任务
	public static final short RESP_BENEFITLIST = (short)0x8131;		//福利列表
	public static final short RESP_CHECKTASK = (short)0x8132;		//任务检查
	public static final short RESP_GAINATASKWARD = (short)0x8134;	//获取奖励
	public static final short RESP_ACTIVITYTASK = (short)0x8136;	//接取活动任务
	public static final short RESP_BENEFIT_TASK_DETAIL = (short)0x8137;//福利具体数据
	public static final short RESP_TASK_GAIN_LOG = (short)0x8138;//查询任务(成就)领取记录(更新日志)
	public static final short RESP_CONSUMPTION_LIST = (short)0x8139;//查询消费列表
	public static final short RESP_CONSUMPTION_TASK_DETAIL = (short)0x813A;//查询消费具体数据
	//道具
	public static final short RESP_ROLE_STATUS_LIST = (short)0x8140;	//玩家状态
	/**
	 * The item responses 0x8140 to 0x814D are declared in the same non-numeric order as their
	 * requests, with 0x814A to 0x814D before 0x8148 and 0x8149.
	 */
	public static final short RESP_ROLE_STATUS_SET = (short)0x8142;		//设置玩家状态
	public static final short RESP_USEITEM = (short)0x8144;				//使用道具
	public static final short RESP_ACT_ITEM_LIST = (short)0x8146;		//查询该账号对应角色的所有兑换码道具
	public static final short RESP_GOLD_INFO = (short)0x8147;		//元宝充值信息
	
	public static final short RESP_SET_SOLDIER_TYPE_SKIN = (short)0x814A;//铠甲数据(正常状态)
	public static final short RESP_ROLE_ALL_BASEINFO = (short)0x814B;//查询角色离线基础信息包括物品,武将,国家州数据
	public static final short RESP_ROLE_COUNTRY_EXCHANGE_TIP = (short)0x814D;//国获得无主州3:玩家可获得功勋
	//角色信息
	public static final short RESP_ROLE_RENAME = (short)0x8148;			//角色重命名
	public static final short RESP_ROLE_MODIFY_HEAD = (short)0x8149;	//角色修改头像
	
	//交易
	public static final short RESP_MARKET_EXCHANGE_INFO = (short)0x8150;//市场交易基础信息
	public static final short RESP_MARKET_EXCHANGE = (short)0x8152;		//市场货币互换
	public static final short RESP_DEPOT_SPACE_UP = (short)0x8160;		//仓库扩容
	
	//排行
	public static final short RESP_RANK_ROLE = (short)0x8170;//角色排行
	public static final short RESP_RANK_GENERAL = (short)0x8172;//武将排行
	public static final short RESP_RANK_COUNTRY = (short)0x8174;//国家排行
	public static final short RESP_RANK_COUNTRY_CORPS = (short)0x8176;//国家军团排行
	public static final short RESP_RANK_INTERNAL= (short)0x8177;//个人贡献度排行
	public static final short RESP_RANK_GGZJ= (short)0x8178;//返回封神战决排行榜	
	
	//成就
	public static final short RESP_CHIEVE_LIST = (short)0x8180;//成就列表请求
	public static final short RESP_CHIEVE_FLUSH = (short)0x8182;//成就刷新请求
	public static final short RESP_CHIEVE_DETAIL = (short)0x8184;//成就细节请求
	public static final short RESP_CHIEVE_TITLELIST = (short)0x8186;//称号列表请求
	public static final short RESP_CHIEVE_ACTIVATION_TITLE = (short)0x8188;//称号激活请求
	public static final short RESP_CHIEVE_ACTIVATION_USEGOLD = (short)0x818A;//成就增益激活金钱请求
	public static final short RESP_CHIEVE_SHOWCTRL = (short)0x818B;//成就显示控制
	
	
	//地图
	public static final short RESP_FORCEMAP_DATA = (short)0x8190;//势力图请求数据
	public static final short RESP_FORCEMAP_CITY = (short)0x8192;//势力图切换州
	
	//================此处请将官衔以下的内容进行分类放置====================
	//官衔
	public static final short RESP_FIEF_BUILDUPDATE = (short)0x8200;//官衔建筑升级
	/**
	 * 0x8201 is declared next to 0x8200 with the same description, so handlers can distinguish the
	 * two only by value.
	 */
	public static final short RESP_FIEF_BUILDUPDATELIST = (short)0x8201;//官衔建筑升级
	/**
	 * The names differ from their requests here (COINADD against COINDADD, BUILCOMPLETEREMOVE and
	 * MOVE_COUNTRYCITYS below), so pair these constants by value, for example 0x1202 with 0x8202.
	 */
	public static final short RESP_FIEF_COINADD = (short)0x8202;//官衔征收
	public static final short RESP_FIEF_FOODADD = (short)0x8204;//官衔屯田
	public static final short RESP_FIEF_BUILDQUEUEADD = (short)0x8206;//官衔建筑队列改变
	public static final short RESP_FIEF_BUILDSPEEDUP = (short)0x8208;//官衔建筑加速
	public static final short RESP_FIEF_TECHSPEEDUP = (short)0x820B;//官衔科技加速
	public static final short RESP_FIEF_BUILCOMPLETEREMOVE = (short)0x820D;//官衔建筑完成队列元素
	public static final short RESP_FIEF_RENAME = (short)0x820F;//官衔重命名
	public static final short RESP_FIEF_MOVE_COUNTRYCITYS = (short)0x8210;//官衔转移
	public static final short RESP_FIEF_MOVE = (short)0x8212;//官衔转移影响武将
	public static final short RESP_FIEF_REMOVE = (short)0x8213;//官衔裁撤
	public static final short RESP_FIEF_GARRISON_LIST = (short)0x822C;//官衔驻防列表
	public static final short RESP_FIEF_GARRISON = (short)0x822D;//官衔驻防
	public static final short RESP_FIEF_FORCEEXPEL = (short)0x822F;//官衔强制遣返
	public static final short RESP_FIEF_INFO = (short)0x8246;//官衔辖区信息
	public static final short RESP_BUILD_INFO = (short)0x824B;//官衔所有建筑 科技信息
	public static final short RESP_TECH_INFO = (short)0x824A;//官衔所有建筑 科技信息
	
	//武将
	public static final short RESP_GENERAL_RENAME = (short)0x8214;//武将重命名
	public static final short RESP_GENERAL_LIST = (short)0x8215;//武将列表
	public static final short RESP_GENERAL_ADDEXP = (short)0x8216;//武将加经验
	public static final short RESP_GENERAL_ADDHEALTH = (short)0x8218;//武将加生命上限
	public static final short RESP_GENERAL_FLUSHLIST = (short)0x821B;//武将加列表刷新
	public static final short RESP_GENERAL_RESETPOINT = (short)0x821D;//武将重置加点
	public static final short RESP_GENERAL_INCREASEFEALTY = (short)0x821F;//武将增加忠诚度
	public static final short RESP_GENERAL_ADDPOTPOINT = (short)0x8220;//武将加潜力点
	public static final short RESP_GENERAL_PRACTICE = (short)0x8222;//武将修行
	public static final short RESP_GENERAL_PRACTICE_NEEDINFO = (short)0x8223;//武将修行资讯
	public static final short RESP_GENERAL_THROW = (short)0x8224;//武将遣散
	/**
	 * 0x824C is declared among the 0x822x general codes, so numeric order and source order differ
	 * here as they do in the request block.
	 */
	public static final short RESP_GENERAL_REGAIN = (short)0x824C;//武将找回
	public static final short RESP_GENERAL_PRACTICE_CANCEL = (short)0x8225;//武将修行取消
	public static final short RESP_GENERAL_WITHSOLDIER= (short)0x8226;//武将带兵
	public static final short RESP_GENERAL_RECRUIT = (short)0x8228;//武将招募;
	public static final short RESP_BATH_ADDARMY = (short)0x8229;//登陆时增加新手兵
	public static final short RESP_GENERAL_USEITEM = (short)0x822A;//武将招募道具使用;
	public static final short RESP_SOLDIER_DISSOLVE = (short)0x822B;//士兵遣散

	public static final short RESP_HURTSOLDIER_CURE = (short)0x8230;//武将治疗伤兵
	public static final short RESP_HURTSOLDIER_CURE_INFO = (short)0x8231;//武将治疗伤兵基础信息
	public static final short RESP_HURTSOLDIER_DISSOLVE = (short)0x8232;//伤兵解散

	
	//国战俘虏
	public static final short RESP_PRISONER_CTRL_INFO = (short)0x8233;//俘虏基础信息
	/**
	 * The prisoner responses 0x8233 to 0x823B keep the requests' gaps, so 0x8235, 0x8237, 0x8239
	 * and 0x823A are unused.
	 */
	public static final short RESP_PRISONER_LURE = (short)0x8234;//招降
	public static final short RESP_PRISONER_RELEASE= (short)0x8236;//释放
	public static final short RESP_PRISONER_SAVE = (short)0x8238;//赎回
	public static final short RESP_PRISONER_GIVEUP = (short)0x823B;//放弃
	//征召士兵
	public static final short RESP_SOLDIER_RECRUIT = (short)0x823D;//征召士兵
	public static final short RESP_TECH_RESEARCH = (short)0x823F;//科技研发
	public static final short RESP_SOLDIER_RECRUIT_SPEEDUP = (short)0x8240;//征兵加速
	public static final short RESP_SOLDIER_RECRUIT_CANCLE = (short)0x8242;//征兵取消
	public static final short RESP_TECH_RESEARCH_CANCLE = (short)0x8244;//科技研发取消
	public static final short RESP_TECH_RESEARCH_INFO = (short)0x8245;//科技研发信息
	public static final short RESP_AVERAGE_RECRUIT = (short)0x8248;//一键招募
	
	//武将装备
	public static final short RESP_GENERAL_EQUIP_INFO = (short)0x8250;//武将装备信息
	public static final short RESP_GENERAL_EQUIP_CTRL = (short)0x8252;//武将装备操作
	public static final short RESP_GENERAL_EQUIP_LEVELUP = (short)0x8254;//武将装备升级
	 //技能
	public static final short RESP_GENERAL_SKILL_INFO = (short)0x8260;//武将技能信息
	public static final short RESP_GENERAL_SKILL_CTRL = (short)0x8262;//武将技能操作	
	//武将名将
	public static final short RESP_GENERAL_FAMOUS_LIST = (short)0x8270;//名将列表
	/**
	 * 0x8275 is declared after 0x8278 here, but it still pairs by value with REQ_GENERAL_GROW_UP
	 * 0x1275.
	 */
	public static final short RESP_GENERAL_FAMOUS_SEARCH = (short)0x8272;//模糊查询武将
	public static final short RESP_GENERAL_FAMOUS_BUY = (short)0x8274;//购买名将单个信息
	public static final short RESP_GENERAL_FAMOUS_DETAIL = (short)0x8276;//名将细节信息
	public static final short RESP_OWN_FAMOUS_LIST = (short)0x8278;//查询个人招募名将
	public static final short RESP_GENERAL_GROW_UP = (short)0x8275;//将形象进化
	
	public static final short RESP_GENERAL_CHANGETEAM = (short)0x8280;//武将换队
	
	//限定武将
	public static final short RESP_HD_GENERAL_FAMOUS_LIST_COUNTRY = (short)0xa271;//国家限定武将
	public static final short RESP_HD_GENERAL_FAMOUS_VISIT = (short)0xa273;//拜访武将
	
	//================以上请进行分类放置 其他内容在下面放置====================
	public static final short RESP_ACTROLERELATION = (short)0x8122;//角色关系变更反馈
	/**
	 * These relation responses are declared after the general block, but their values 0x8122 to
	 * 0x8126 fall in the 0x81xx mail range.
	 */
	public static final short RESP_ACT_CLANCTRL = (short)0x8124;//操作军团根据标志
	public static final short RESP_ACT_BROTHER_CTRL = (short)0x8126;//操作好友根据标志
	
	//防守信息
	public static final short RESP_CITY_FIEFLIST= (short)0x8300;//州所属官衔列表
	public static final short RESP_CITY_GARRISONLIST= (short)0x8302;//州驻防武将列表
	public static final short RESP_CITY_REPAIR= (short)0x8304;//城墙修理返回
	public static final short RESP_CITY_ATT_DEF_ADD_INFO= (short)0x8305;//攻防加成信息
	public static final short RESP_CITY_REPAIR_RANK = (short)0x8306;//修缮排行
	public static final short RESP_CITY_MODIFY_NOTICE = (short)0x8308;//军团记录保留次数
	public static final short RESP_CITY_APPLY_FIEF = (short)0x830B;//申请官衔列表
	public static final short RESP_CITY_ROLE_LIST=(short)0x830D;//角色列表
	public static final short RESP_ROLE_CITY_LIST=(short)0x830F;//角色州列表
	public static final short RESP_ROLE_FIEF_LIST=(short)0x8310;//角色州列表
	public static final short RESP_CITY_FORCEEXPEL=(short)0x8312;//强制遣返响应
	public static final short RESP_CITY_FORCERECALL=(short)0x8314;//强制召回(提交返回)
	
	public static final short RESP_CITY_GARRISON=(short)0x8316;//州驻防
	public static final short RESP_CITY_INFO=(short)0x8318;//州信息
	public static final short RESP_CITY_FIEF_EXPEL=(short)0x8320;//遣返官衔
	public static final short RESP_CITY_TRAIT_INFO=(short)0x8322;//官员特性信息
	public static final short RESP_CITY_TRAIT_LEVELUP=(short)0x8324;//官员特性升级
	public static final short RESP_CITY_RESET_TAX=(short)0x8326;//州重置赋税
	public static final short RESP_CITY_CONNECT_CITY=(short)0x831B;//州连接
	public static final short RESP_CITY_AWORD=(short)0x831C;//州守护奖励
	
	public static final short RESP_CITY_TOTEM_CTRL = (short)0x8336;//州图腾提交
	public static final short RESP_CITY_TOTEM_INFO = (short)0x8335;//州图腾信息
	
	public static final short RESP_CITY_CHANGESHOWRESIDEPERMISSION=(short)0x832B;//改变显示州府权限
	
	public static final short RESP_CITY_YIELD=(short)0x832D;//州产量修改,fieflist的改变,产量的修改;
	/**
	 * The collection responses 0x8330 to 0x8334 and the campaign responses 0x8340 to 0x8346 keep
	 * the request step of two.
	 */
	public static final short RESP_CITY_COLLECTION=(short)0x8330;//州收集时玩家收集数量修改
	public static final short RESP_CITY_COUNTRY_COLLECT_INFO=(short)0x8332;//州收集国家信息
	public static final short RESP_CITY_COUNTRY_COLLECT=(short)0x8334;//州国家收集
	public static final short RESP_CITYOWNER_CAMPAIGN_INFO=(short)0x8340;//远征军信息
	public static final short RESP_CITYOWNER_CAMPAIGN_ROLEINFO=(short)0x8342;//远征人信息
	public static final short RESP_CITYOWNER_CAMPAIGN_ROLELIST=(short)0x8344;//远征名单
	public static final short RESP_CITYOWNER_CAMPAIGN_CTRL=(short)0x8346;//远征操作
	
	
	public static final short REQ_THIEF_FIND = (short)0x1544;//功能搜索
	public static final short RESP_THIEF_FIND = (short)0x8544;//功能搜索返回
	/**
	 * 0x9003 is REQ_THIEF_CAPTAIN_LIST 8195 (0x2003) plus 0x7000, and it reads as −28669 in a
	 * short.
	 */
	public static final short RESP_THIEF_CAPTAIN_LIST = (short)0x9003;//头领列表
	//国家信息
	public static final short RESP_COUNTRY_MEMBER_CTRL = (short)0x8400;//国家成员操作
	public static final short RESP_COUNTRY_TOPLIST = (short)0x8402;//国家4/5排名
	public static final short RESP_COUNTRY_CITYLIST = (short)0x8404;//国家军团列表
	public static final short RESP_COUNTRY_ROLELIST = (short)0x8406;//国家成员列表
	public static final short RESP_COUNTRY_POINTADD = (short)0x8408;//国家积分加点
	
	public static final short RESP_COUNTRY_DONATE_INTEGRAL = (short)0x840A;//国家捐献
	public static final short RESP_COUNTRY_DONATE_RESOUTCE = (short)0x840C;//国家捐献
	public static final short RESP_COUNTRY_NOTICE_MODIFY = (short)0x840E;//修改国家宣言
	public static final short RESP_COUNTRY_REQJOIN_LIST = (short)0x8410;//请求加入国家列表
	public static final short RESP_COUNTRY_REQJOIN_SET = (short)0x8412;//请求加入国家列表
	public static final short RESP_COUNTRY_REQJOIN_CTRL = (short)0x8414;//请求加入，国家处理返回
	public static final short RESP_COUNTRY_DUTY_LIST = (short)0x8416;//任命列表
	public static final short RESP_COUNTRY_DUTY_CTRL = (short)0x8418;//任命操作
	
	public static final short RESP_COUNTRY_VAGRANT_LIST = (short)0x841A;//流浪军列表
	public static final short RESP_COUNTRY_VAGRANT_SET = (short)0x841C;//流浪军设置
	public static final short RESP_COUNTRY_ASSIGN_RESOURCE_TIP = (short)0x841D;//发放提示
	public static final short RESP_COUNTRY_ASSIGN_RESOURCE = (short)0x841E;//发放物资
	public static final short RESP_COUNTRY_GET_SUBSIDY = (short)0x8420;//领取补贴
	public static final short RESP_COUNTRY_XIZUO_LIST = (short)0x8421;//玺座设置列表
	public static final short RESP_COUNTRY_APPLY_RESOURCE = (short)0x8422;//申请物资
	public static final short RESP_COUNTRY_XIZUO_SET = (short)0x8423;//玺座设置
	public static final short RESP_COUNTRY_ALLIANCE = (short)0x8424;//同盟
	public static final short RESP_NORMAL_COUNTRY_LIST = (short)0x8426;//国家列表
	
	public static final short RESP_COUNTRY_RELATION_CTRL = (short)0x8428;//国家关系控制
	public static final short RESP_COUNTRY_ALLIANCE_REQ_LIST = (short)0x842A;//同盟请求列表
	public static final short RESP_COUNTRY_NEWS = (short)0x842C;//国家动态
	/**
	 * These three constants use the RESQ_ prefix although they are responses with values 0x842E,
	 * 0x842F and 0x842D.
	 */
	public static final short RESQ_COUNTRY_MILITARY = (short)0x842E;//军情
	public static final short RESQ_COUNTRY_ABDICATE = (short)0x842F;//退位
	public static final short RESQ_COUNTRY_CANCEL_ABDICATE= (short)0x842D;//取消退位
	
	public static final short RESP_COUNTRY_CORP_LIST = (short)0x8430;//国家军团列表
	public static final short RESP_COUNTRY_CORP_CREATE = (short)0x8432;//军团建立返回
	public static final short RESP_COUNTRY_CORP_INFO = (short)0x8434;//军团信息返回
	public static final short RESP_COUNTRY_CORP_ROLELIST = (short)0x8436;//请求军团成员列表
	public static final short RESP_COUNTRY_CORP_REQLIST = (short)0x8438;//请求加入军团列表返回
	public static final short RESP_COUNTRY_CORP_MEMCTRL = (short)0x843A;//军团成员处理
	public static final short RESP_COUNTRY_CORP_APPLYSET = (short)0x843C;//军团申请设置
	public static final short RESP_COUNTRY_CORP_NOTICE_MODIFY = (short)0x843E;//军团修改宣言
	public static final short RESP_COUNTRY_CORP_MAX_MEM_NUMUP = (short)0x843F;//军团上限扩充
	
	public static final short RESP_COUNTRY_CREATE = (short)0x8440;//立国操作结果
	/**
	 * The country-creation responses keep the request's odd values 0x844B, 0x844D and 0x844F.
	 */
	public static final short RESP_COUNTRY_CREATE_INFO = (short)0x8442;//立国信息
	public static final short RESP_COUNTRY_CREATE_CITY_LIST = (short)0x8444;//立国黯兹列表
	public static final short RESP_COUNTRY_CREATE_ROLE_LIST = (short)0x8446;//立国玩家列表
	public static final short RESP_COUNTRY_CREATE_APPLY_LIST = (short)0x8448;//立国申请列表
	public static final short RESP_COUNTRY_CREATE_OWNITEM_ROLE_LIST = (short)0x844B;//拥有道具的玩家
	public static final short RESP_COUNTRY_CREATE_APPLY_CTRL = (short)0x844D;//立国申请处理
	public static final short RESP_COUNTRY_CREATE_APPLY_CANCEL = (short)0x844F;//立国申请取消
	public static final short RESP_COUNTRY_CREATE_MEM_CTRL = (short)0x8450;//立国人员处理
	public static final short RESP_COUNTRY_CREATE_CAN_CONVER_SOLDIER_LIST = (short)0x8452;//可转化为天子军士兵列表
	public static final short RESP_COUNTRY_CREATE_CONVER_ARMY = (short)0x8454;//转化为天子军
	
	public static final short RESP_COUNTRY_RENAME = (short)0x8455;//立国重命名
	public static final short RESP_COUNTRY_CORPS_RENAME = (short)0x8456;//军团更名
	
	//出征信息返回
	public static final short RESP_EXPEDITION_CITY_LIST = (short)0x8500;//出征安恤州列表返回
	public static final short RESP_EXPEDITION_LAST_ATT_CITY_LIST = (short)0x8502;//上次出征列表（与出征安恤不可同时进行）返回
	public static final short RESP_FAVORITE_SPACE = (short)0x8510;//玩家空间
	public static final short RESP_ADD_FAVORITE_SPACE = (short)0x8512;//玩家增加空间
	//出征操作返回
	public static final short RESP_EXPEDITION_PRE_INFO = (short)0x8520;//出征前数据返回
	public static final short RESP_EXPEDITION = (short)0x8522;//出征返回
	public static final short RESP_EXPEDITION_SPEEDUP = (short)0x8524;//出征加速
	public static final short RESP_EXPEDITION_FORCE_RECALL = (short)0x8526;//强制召回
	public static final short RESP_EXPEDITION_CHANGE_STRATEGY = (short)0x8528;//策略更改返回
	//出征操作返回
	public static final short RESP_DETECT = (short)0x852B;//侦查
	/**
	 * Both detection responses carry the same description; they differ only in value, 0x852B and
	 * 0x852D.
	 */
	public static final short RESP_DETECT_CONSUME = (short)0x852D;//侦查
	
	public static final short RESP_THIEF_LIST = (short)0x8540;//密探列表
	public static final short RESP_RESOURCE_LIST = (short)0x8542;//携带资源列表
	
	public static final short RESP_ENEMY_COUNTRY_LIST = (short)0x8550;//国战界面敌对国家列表
	public static final short RESP_COUNTRY_CITY_LIST = (short)0x8552;//国战界面敌对城市列表
	
	public static final short RESP_ROLE_ENEMY_LIST = (short)0x8560;//远征出征界面国战列表
	public static final short RESP_EXPEDITION_LAST_ATT_FIEF_LIST = (short)0x8562;//上次出征与安恤列表
	
	public static final short RESP_EXPEDITION_LAST_GARRISON_LIST = (short)0x8570;//远征驻扎与安恤
	public static final short RESP_EXPEDITION_GARRISON_EDGE_CITYS = (short)0x8572;//可突袭敌国安恤范围内
	public static final short RESP_EXPEDITION_OWN_RESOURCE_LIST = (short)0x8574;//玩家可携带资源
	public static final short RESP_RESOURCE_GIVEUP = (short)0x8576;//玩家放弃资源
	
	
	public static final short RESP_ARMYACTION = (short)0x8600;//兵动作执向
	public static final short RESP_FILTERARMY = (short)0x8602;
	public static final short RESP_BATTLEINFO = (short)0x8700;
	public static final short RESP_FIGHTINFO = (short)0x8702;
	
	public static final short RESP_FIGHT_SELECT_ATT_AIM = (short)0x8704;
	/**
	 * 0x8706 and 0x8707 use the RESQ_ prefix and pair with REQ_FIGHTINFO_BAT 0x1706 and
	 * REQ_FIGHTINFO_BAT_162 0x1707.
	 */
	public static final short RESQ_FIGHTINFO_BAT = (short)0x8706;//兵法操作
	public static final short RESQ_FIGHTINFO_BAT_162 = (short)0x8707;//兵法操作

	public static final short RESP_SOCIAL_INFO = (short)0x8800;//社交
	/**
	 * These social responses keep the request low bytes: 0x1800 pairs with 0x8800, and 0x180A with
	 * 0x880A.
	 */
	public static final short RESP_SOCIAL_CLAN_REQ_LIST = (short)0x8802;//军团请求列表
	public static final short RESP_SOCIAL_CLAN_REQ_ROLE_LIST = (short)0x8804;//请求军团成员列表
	public static final short RESP_SOCIAL_CLAN_BATTLEREPORT_LIST = (short)0x8806;//查询军团战报
	public static final short RESP_SOCIAL_BROTHER_REQ_LIST = (short)0x8808;//结拜请求列表
	
	public static final short RESP_SOCIAL_LAST_MAIL_ROLES = (short)0x880A;//根据社交快速联系离线指定最近的好友/军团玩家
	
	public static final short RESP_SOCIAL_NEED_UPDATE_INFO = (short)0x880D;//社交更新信息，主要为军团消息
	
	//关卡
	public static final short RESP_HURDLE_INFO = (short)0x8900;//关卡数据
	/**
	 * The stage responses 0x8900 to 0x8918 step by two like their requests.
	 */
	public static final short RESP_HURDLE_MAIL = (short)0x8902;//关卡邮件模版请求
	public static final short RESP_HURDLE_LEVELS = (short)0x8904;//冒险列表请求
	public static final short RESP_HURDLE_LEVELINFO = (short)0x8906;//冒险列表
	public static final short RESP_HURDLE_SELLV = (short)0x8908;//冒险选择
	public static final short RESP_HURDLE_USEGOLD = (short)0x890A;//难度变化
	public static final short RESP_HURDLE_RECORD = (short)0x890C;//冒险战果返回
	public static final short RESP_GRAB_CITYINFO = (short)0x890E;//七抢进度
	public static final short RESP_GRAB_CITYDETAIL = (short)0x8910;//七抢进度列表
	public static final short RESP_GRAB_BATTLEINFO = (short)0x8912;//七抢战斗数据
	public static final short RESP_GRAB_REPORT = (short)0x8914;//七抢战报
	public static final short RESP_HURDLE_PROCESS = (short)0x8916;//进度信息
	public static final short RESP_INDIANADRENATION = (short)0x8918;//兑换
	/**
	 * 0x8018 is REQ_DRENATION_INFO 0x1018 plus 0x7000, so it falls in the login response range
	 * numerically.
	 */
	public static final short RESP_DRENATION_INFO = (short)0x8018;//兑换状态返回

	
	public static final short RESP_SHIFTSERVER_IILU =(short)0x8920;//转服预览
	public static final short RESP_SHIFTSERVER_ABLE =(short)0x8922;//校验申请
	public static final short RESP_SHIFTSERVER_COMMIT =(short)0x8924;//转服申请
	public static final short RESP_SHIFTSERVER_INFO =(short)0x8926;//转服查询
	public static final short RESP_SHIFTSERVER_CANCEL =(short)0x8928;//转服取消
	
	public static final short RESP_SHIFSERVER_PREVIEW =(short)0x8921;//转服预览
	public static final short RESP_SHIFSERVER_ABLE_BATCH =(short)0x8923;//校验申请
	public static final short RESP_SHIFSERVER_COMMIT_BATCH =(short)0x8925;//转服申请
	
	
	//副本1
	public static final short RESP_FBS = (short)0x8930;//副本列表
	public static final short RESP_FB_GROUPS = (short)0x8932;//队伍列表
	public static final short RESP_FB_JOINTEAM = (short)0x8934;//加入队伍
	public static final short RESP_FB_TEAMDETAIL = (short)0x8936;//队伍详情
	public static final short RESP_FB_STATUS = (short)0x8938;//状态
	public static final short RESP_FB_EXITTEAM = (short)0x893A;//退出队伍
	public static final short RESP_FB_START = (short)0x893B;
	public static final short RESP_FB_RECORDS = (short)0x893C;
	public static final short RESP_FB_FIGHTINFO = (short)0x893D;
	public static final short RESP_FB_RESULTINFO = (short)0x893E;
	
	//facebook相关
	public static final short RESP_TXOPEN_UPDATE_EXPRATE                = (short)0xE000;//更新经验加成列表返回
	/**
	 * From here the platform responses add 0x8000 to their requests: 0x6001 plus 0x8000 gives
	 * 0xE001, which reads as −8191 in a short.
	 */
	public static final short RESP_TXOPEN_FRIENDINFO                    = (short)0xE001;
	public static final short RESP_TXOPEN_TASKLIST                      = (short)0xE002;
	public static final short RESP_TXOPEN_REWARD                        = (short)0xE003;
	public static final short RESP_TXOPEN_DYNAMICS                      = (short)0xE004;
	public static final short RESP_TXOPEN_UPDATE_BASEINFO               = (short)0xE005;
	
	public static final short RESP_TXOPEN_UPDATE_DAYTASK_INFO           = (short)0xE007;
	/**
	 * These responses skip 0xE006, as the requests skip 0x6006.
	 */
	public static final short RESP_TXOPEN_GAIN_DAYTASK_AWARD            = (short)0xE008;
	public static final short RESP_TXOPEN_UPDATE_LEVELUPTASK_INFO       = (short)0xE009;
	public static final short RESP_TXOPEN_GAIN_LEVELUPTASK_AWARD        = (short)0xE00A;
	public static final short RESP_TXOPEN_DIRECT_BUY                    = (short)0xE00B;
	public static final short RESP_TXOPEN_UPDATE_VIP_STATE              = (short)0xE00C;
	
	public static final short RESP_TXMZ_UPDATE_DAYTASK_INFO             = (short)0xE010;
	public static final short RESP_TXMZ_GAIN_DAYTASK_AWARD              = (short)0xE012;
	public static final short RESP_TXMZ_UPDATE_LEVELUPTASK_INFO         = (short)0xE014;
	public static final short RESP_TXMZ_GAIN_LEVELUPTASK_AWARD          = (short)0xE016;
	public static final short RESP_TXMZ_UPDATE_VIP_STATE                = (short)0xE018;
	
	/**
	 * 0xE209 is 57865, which becomes −7671 as a short.
	 */
	public static final short RESP_FACKBOOK_SHARE                       = (short)0xE209;
	public static final short RESP_ACTIVEVALUE_INFO                     = (short)0xE200;
	public static final short RESP_ACTIVEVALUE_SIGN                     = (short)0xE204;
	public static final short RESP_ACTIVEVALUE_FILL_SIGN                = (short)0xE202;
	public static final short RESP_ACTIVEVALUE_SIGN_AWARD               = (short)0xE206;
	public static final short RESP_ACTIVEVALUE_USER_AWARD               = (short)0xE208;
	public static final short RESP_ACTIVEVALUE_SIGN_CURRDAY_AWARD       = (short)0xE205;
	
	/**---------------------------------------------------------------------------------  */
	public static final short RESP_VIP_FUNCTION_LIST    = (short)0xE220;//VipChart列表中库存修改（21／22侦查信息购买。23／24沉脸信息购买。）
	public static final short RESP_VIP_ITEM             = (short)0xE221;//购买门客,传递ID
	public static final short RESP_VIP_ITEM_SWITCH      = (short)0xE222;//门客停用开启
	public static final short RESP_VIP_ITEM_RECORD      = (short)0xE223;//门客打开扫荡续时时.增加的数据
	public static final short RESP_VIP_ADDFEALTY_INFO	= (short)0xE224;//增加忠诚VIP返回
	
	/**---------------------------------------------------------------------------------  */
	/**客服邮件相关*/
	public static final short RESP_KEFU_MAIL_LIST    = (short)0xE230;//客服邮件列表返回
	public static final short RESP_KEFU_MAIL_TALK    = (short)0xE232;//客服邮件沟通返回
	public static final short RESP_KEFU_MAIL_TYPE    = (short)0xE236;//客服邮件修改类型(一般为关闭)

	/**---------------------------------------------------------------------------------  */
	public static final short RESP_MERCENARY_INFO  = (short)0xE250;//雇佣信息返回
	
	/*-------------------------------------------------------------------------------------*/
	public static final short RESP_SHAREINFO  = (short)0xE272;//检测是否可以分享的返回
	
	/**---------------------------------------------------------------------------------  */
	public static final short RESP_VS_INFO = (short)0xE260;			
	public static final short RESP_VS_READALLRECORD = (short)0xE261;		
	public static final short RESP_VS_TOPLIST = (short)0xE262;		
	public static final short RESP_VS_SHOP = (short)0xE264;		
	public static final short RESP_VS_DAILYBONUS = (short)0xE266;		
	public static final short RESP_VS_SOLIDINFO = (short)0xE268;		
	public static final short RESP_VS_GENCHANGE = (short)0xE26A;		
	public static final short RESP_VS_ATTTIMES = (short)0xE26C;		
	public static final short RESP_VS_BATTLE = (short)0xE26E;		
	public static final short RESP_VS_TEAMSTRA = (short)0xE270;		
	
	
	/**---------------------------------------------------------------------------------  */
	public static final short RESP_YABIAO_INFO   	   = (short)0xE273;//押镖信息
	public static final short RESP_YABIAO_MY_LIST   	 	= (short)0xE274;//我的押镖
	public static final short RESP_YABIAO_RULE   		= (short)0xE275;//押镖规则
	public static final short RESP_YABIAO_ACTIVE   		= (short)0xE276;//激活押镖
	public static final short RESP_YABIAO_BUYKEY   		= (short)0xE277;//购买解救兑换券
	
	/**
	 * INFO 0xE279 is declared before BUY 0xE278, and both share one description, so only the value
	 * tells them apart.
	 */
	public static final short RESP_CORPSMALL_INFO   		= (short)0xE279;//征兵信息返回
	public static final short RESP_CORPSMALL_BUY   		= (short)0xE278;//征兵信息返回
	/**---------------------------------------------------------------------------------  */
	public static final short RESP_XUNBAO_INFO 	 	   = (short)0xE27A;// 寻宝信息
	public static final short RESP_XUNBAO_ITEMUSE   	  = (short)0xE27B;// 寻宝掷骰子
	public static final short RESP_XUNBAO_RULE 	 	   = (short)0xE27C;//  寻宝规则
	public static final short RESP_XUNBAO_DISCARD   	  = (short)0xE27D;// 寻宝改变策略
	public static final short RESP_XUNBAO_DETAIL 		   = (short)0xE27E;//寻宝战斗细节
	public static final short RESP_XUNBAO_FREE_TREASURE_CITY_LIST    = (short)0xE312;//藏宝列表
	
	public static final short RESP_TIP_OFF_CONT 	 		   = (short)0xE313;
	public static final short RESP_TIP_OFF_REASON_LIST 	 		   = (short)0xE314;
	
	/**---------------------------------------------------------------------------  */
	public static final short RESP_GENERAL_EQUIP_LIANHUN_MATERIALINFO   =(short)0xE27F;
	public static final short RESP_GENERAL_EQUIP_LIANHUN                =(short)0xE280;
	public static final short RESP_GENERAL_EQUIP_LIANHUN_RULE           =(short)0xE281;
	
	public static final short RESP_COUNTRY_LIVELIHOOD_INFO              =(short)0xE282;
	/**---------------------------------------------------------------------------------  */
	public static final short RESP_UPDATE_BUNDING_DATA = (short)0xE284;
	public static final short RESP_AUTO_HITBANDIT_SETINFO = (short)0xE285;
	/**---------------------------------------------------------------------------------  */
	public static final short RESP_AUTO_HITBANDIT_SET = (short)0xE286;
	public static final short RESP_CHAT_SET = (short)0xE287;
	public static final short RESP_GENERAL_EXTEND_GETINFO = (short)0xE288;
	public static final short RESP_MAIL_SET = (short)0xE289;
	/*-----------------------------------内政系统--------------------------------------*/
	public static final short RESP_INTERIOR_INFO = (short)0xE300;
	public static final short RESP_LIBU_INFO = (short)0xE301;
	public static final short RESP_LIBU_LEVELUP = (short)0xE302;
	public static final short RESP_LIBU_REFRESH_ROLE = (short)0xE303;
	public static final short RESP_RENMING_ROLE_CTRL = (short)0xE304;
	public static final short RESP_WENGUAN_ROLE_CTRL = (short)0xE305;
	public static final short RESP_WENGUAN_ROLE_LIST = (short)0xE306;
	public static final short RESP_INTERIOR_ITEM_USE = (short)0xE307;
	public static final short RESP_WENGUAN_SET_NAME = (short)0xE308;
	
	public static final short RESP_HUBU_INFO = (short)0xE320;
	public static final short RESP_HUBU_PLANT = (short)0xE321;
	public static final short RESP_HUBU_REAP_LIST = (short)0xE322;
	public static final short RESP_HUBU_PLAYR_PLANT_LIST = (short)0xE323;
	public static final short RESP_HUBU_PLANT_PICK = (short)0xE324;
	public static final short RESP_HUBU_PLANT_LOG = (short)0xE325;
	public static final short RESP_HUBU_PLANT_ACTION = (short)0xE326;
	public static final short RESP_HUBU_PLANT_PICK_ALL = (short)0xE327;
	public static final short RESP_HUBU_PLANT_BAT = (short)0xE328;
	
	public static final short RESP_LIBUTASK_INFO = (short)0xE340;
	public static final short RESP_LIBUTASK_REFRESH = (short)0xE341;
	public static final short RESP_LIBUTASK_DO = (short)0xE342;
	public static final short RESP_LIBUTASK_AWARD = (short)0xE343;
	
	public static final short RESP_GONGBU_INFO = (short)0xE360;
	/**
	 * The works responses 0xE360 to 0xE363, then 0xE350 and 0xE351, repeat the request declaration
	 * order.
	 */
	public static final short RESP_HOUSE_LEVELUP = (short)0xE361;
	public static final short RESP_HOUSE_REWARD = (short)0xE362;
	public static final short RESP_HOUSE_REPAIR = (short)0xE363;
	
	public static final short RESP_BINGBU_INFO = (short)0xE350;
	public static final short RESP_BINGBU_REFRESH = (short)0xE351;
	
	public static final short RESP_XINGBU_INFO = (short)0xE366;
	public static final short RESP_XINGBU_USE_ROSTER = (short)0xE367;
	public static final short RESP_XINGBU_LOG = (short)0xE368;
	
	public static final short RESP_INTERIOR_STATIC = (short)0xE311;
	//================帅府系统===============
	public static final short RESP_SHUAIFU_INFO = (short)0xE400;
	public static final short RESP_SHUAIFU_ACTIVATE_ZHANFA = (short)0xE401;
	public static final short RESP_SHUAIFU_STUDY_ZHANFA = (short)0xE402;
	public static final short RESP_SHUAIFU_UPGRADE_ZHANFA = (short)0xE403;
	public static final short RESP_SHUAIFU_DISASSEMBLE_ZHANFA = (short)0xE404;
	public static final short RESP_SHUAIFU_SET_SHUAI = (short)0xE405;
	public static final short RESP_SHUAIFU_ADD_SHUAI_MAX = (short)0xE406;
	public static final short RESP_SHUAIFU_ADD_SP = (short)0xE407;
	public static final short RESP_SHUAIFU_ADD_SP_MAX = (short)0xE408;
	public static final short RESP_SHUAIFU_ADD_EXP_MAX = (short)0xE409;
	public static final short RESP_SHUAIFU_ZHANFA_SHU_FANG_INFO = (short)0xE40B;
	public static final short RESP_SHUAIFU_GAIN_ZHANFA_BOOKS = (short)0xE40A;
	public static final short RESP_SHUAIFU_CONVERT_ZHANFA_BOOK = (short)0xE40E;
	public static final short RESP_TEST_FIGHT = (short)0xE40F;
	//=========跨国战决==========
	public static final short RESP_GGZJ_INFO = (short)0xE410;
	public static final short RESP_GGZJ_GO = (short)0xE411;
	public static final short RESP__GGZJ_CONFIRM = (short)0xE412;
	public static final short RESP_GGZJ_CANCLE = (short)0xE413;
	//===============活动===================
	public static final short RESP_ACTIVITY_SERVER_INFO = (short)0xE330;
	public static final short RESP_ACTIVITY_TASK_DETAIL = (short)0xE331;
	public static final short RESP_ACTIVITY_TASK_AWARD = (short)0xE332;
	
	/*-------------------------------------------------------------------------------------*/
	public static final short RESP_HD_LIVEPACKET = (short)0xA110;
	public static final short RESP_HD_SET_NEWHAND_GUIDE_INFO = (short)0xA129;
	public static final short RESP_HD_ROLE_STATUS_LIST = (short)0xA130;
	public static final short RESP_HD_ROLE_STATUS_SET = (short)0xA131;
	public static final short RESP_HD_ROLE_STATUS_LISTS = (short)0xA132;
	public static final short RESP_HD_USEITEM = (short)0xA144;
	public static final short RESP_HD_GAINSALARY = (short)0xA14B;
	public static final short RESP_HD_MALLGOODS = (short)0xA160;
	public static final short RESP_HD_BUYGOOD = (short)0xA162;
	public static final short RESP_HD_ACHIEVE_LIST = (short)0xA180;
	public static final short RESP_HD_ACHIEVE_FLUSH = (short)0xA181;
	public static final short RESP_HD_ACHIEVE_DETAIL = (short)0xA182;
	public static final short RESP_HD_CALL_TITLELIST = (short)0xA183;
	public static final short RESP_HD_ACTIVATION_TITLE = (short)0xA184;
	public static final short RESP_HD_ACTIVATION_USEGOLD = (short)0xA185;
	public static final short RESP_HD_ACHIEVE_SHOWCTRL = (short)0xA186;
	public static final short RESP_HD_ACHIEVE_AWARD = (short)0xA187;
	public static final short RESP_HD_GENERAL_EQUIP_CTRL = (short)0xA252;
	public static final short RESP_HD_ACTIVITYLIST = (short)0xA940;
	public static final short RESP_HD_ACTIVITYDETAIL = (short)0xA941;
	/*-------------------------------------------------------------------------------------*/

	public static byte[] getAccountLoginData(String account, String password)
	{
		// Builds the account-login payload from three strings in a fixed order: account, password,
		// then the channel from GameDef. The receiver has to read them in that order. Every helper
		// in this class uses the stream name "data", so no other code may write under that name
		// between this open and the close below.
		BaseIO.openDos("data");
		BaseIO.writeUTF("data", account);
		BaseIO.writeUTF("data", password);
		// The channel comes from GameDef rather than from a parameter, so callers cannot choose
		// it; only the registration payload lets the caller supply the third string.
		BaseIO.writeUTF("data", GameDef.getChannel());
		// The bytes are copied out while the stream is still open, and closeDos runs only after
		// that. The returned array is what the method hands back.
		byte[] data = BaseIO.dos2DataArray("data");
		// Closing here ends the use of the "data" stream, so the next helper call can open it
		// again for its own payload.
		BaseIO.closeDos("data");
		return data;
	}

	/**
	 * Builds the registration payload with the same layout as the login one: three strings written
	 * in order. The third field is the caller's extra string instead of the channel, so each
	 * field's position carries its meaning.
	 */
	public static byte[] getAccountRegistData(String account, String password, String extra)
	{
		BaseIO.openDos("data");
		BaseIO.writeUTF("data", account);
		BaseIO.writeUTF("data", password);
		// A null or empty extra is passed straight to BaseIO.writeUTF with no check here, so how
		// it is encoded depends on BaseIO.
		BaseIO.writeUTF("data", extra);
		byte[] data = BaseIO.dos2DataArray("data");
		BaseIO.closeDos("data");
		return data;
	}

	/**
	 * Builds the character-creation payload: the role name as a string, then roleType as one byte,
	 * then headId as one byte. The open, write, copy and close sequence matches the other two
	 * builders.
	 */
	public static byte[] getCharactorCreateData(String roleName, byte roleType, int headId)
	{
		// streamName is used for the open and the writes, while the copy and the close below use
		// the literal "data". These refer to the same stream only while streamName stays "data".
		String streamName = "data";
		BaseIO.openDos(streamName);
		BaseIO.writeUTF(streamName, roleName);
		BaseIO.writeByte(streamName, roleType);
		// The cast keeps only the low 8 bits of headId: 5 stays 5, 300 becomes 44, and 200 is sent
		// as the byte 0xC8 (−56 signed). Values outside 0 to 255 therefore lose their high bits.
		BaseIO.writeByte(streamName, (byte) headId);
		// As in the other builders, the bytes are copied out before the stream is closed, and the
		// array is returned as the payload.
		byte[] data = BaseIO.dos2DataArray("data");
		BaseIO.closeDos("data");
		return data;
	}
}
