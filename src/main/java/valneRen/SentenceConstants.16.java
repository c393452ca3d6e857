package valneRen;

/**
 * String keys and matching integer codes used for in-game dialogue and interface text lookups.
 */
public class SentenceConstants {
	/**
	 * Each key's value is its own field name written out as a literal, so the name and the text
	 * must be edited together. Renaming the field leaves the value unchanged, and editing the
	 * literal changes the value every caller sees. These are compile-time constants, so Java
	 * copies them into each class that uses them when that class is compiled. A changed literal
	 * reaches a caller only after that caller is recompiled as well.
	 */
	public static final String di_延长时间						 	 =				"di_延长时间";
	public static final String di_关闭队列						 	 =				"di_关闭队列";
	public static final String di_打开宝物队列					 	 =				"di_打开宝物队列";
	public static final String di_取消状态						 	 =				"di_取消状态";
	/**
	 * The trailing number is the _int code paired with this key. Such markers appear on every
	 * fifth key, 2316, 2321 and so on up to 2351, and let the order be checked against the int
	 * block by counting. They are plain comments, so they do not follow a change to a code and
	 * must be corrected by hand.
	 */
	public static final String di_科技研究						 	 =				"di_科技研究";//2316
	public static final String di_打开建筑队列					 	 =				"di_打开建筑队列";
	public static final String di_使用徭役令					 	 =				"di_使用徭役令";
	public static final String di_时间加速						 	 =				"di_时间加速";
	public static final String di_徭役令							 =				"di_徭役令";
	public static final String di_产钱							 	 =				"di_产钱";//2321
	public static final String di_产粮							 	 =				"di_产粮";
	public static final String di_关闭任务列表					 	 =				"di_关闭任务列表";
	public static final String di_打开任务列表					 	 =				"di_打开任务列表";
	public static final String di_宝物使用						 	 =				"di_宝物使用";
	public static final String di_获取装备信息					 	 =				"di_获取装备信息";//2326
	public static final String di_点击换上装备					 	 =				"di_点击换上装备";
	public static final String di_选择将领兵种					 	 =				"di_选择将领兵种";
	public static final String di_更换							 	 =				"di_更换";
	public static final String di_强化							 	 =				"di_强化";
	public static final String di_卸载							 	 =				"di_卸载";//2331
	public static final String di_最佳装备一键换装				 	 =				"di_最佳装备一键换装";
	public static final String di_快速脱装						 	 =				"di_快速脱装";
	public static final String di_补满							 	 =				"di_补满";
	public static final String di_解除							 	 =				"di_解除";
	public static final String di_调整							 	 =				"di_调整";//2336
	public static final String di_配兵							 	 =				"di_配兵";
	public static final String di_更换兵种简						 =				"di_更换兵种简";
	public static final String di_选择所带兵种					 	 =				"di_选择所带兵种";
	public static final String di_点击可调整部队					 =				"di_点击可调整部队";
	public static final String di_点击改变带兵类型					 =				"di_点击改变带兵类型";//2341
	public static final String di_分配点数						 	 =				"di_分配点数";
	public static final String di_近卫兵							 =				"di_近卫兵";
	public static final String di_请先换装						 	 =				"di_请先换装";
	public static final String di_更换未被使用装备					 =				"di_更换未被使用装备";
	public static final String di_全部脱装						 	 =				"di_全部脱装";//2346
	public static final String di_铜钱							 	 =				"di_铜钱";
	public static final String di_购买数量						     =				"di_购买数量";
	public static final String di_购买总价						     =				"di_购买总价";
	public static final String di_黄金							 	 =				"di_黄金";
	public static final String di_白银							 	 =				"di_白银";//2351
	public static final String di_新手引导1		          			 =        	    "di_新手引导1";
	public static final String di_新手引导2		          			 =        	    "di_新手引导2";
	public static final String di_新手引导3		          			 =        	    "di_新手引导3";
	public static final String di_新手引导4		          			 =        	    "di_新手引导4";
	public static final String di_新手引导5		          			 =              "di_新手引导5";//2356
	public static final String di_新手引导6		          			 =              "di_新手引导6";
	public static final String di_新手引导7		    	  			 =       	    "di_新手引导7";
	public static final String di_新手领取奖励 					 	 =       	    "di_新手领取奖励";
	public static final String di_完成兴建农场		    	 		 =              "di_完成兴建农场";
	public static final String di_建造农场							 =              "di_建造农场";
	public static final String di_建造农场1							 =              "di_建造农场1";
	public static final String di_建造农场2							 =              "di_建造农场2";
	public static final String di_建造流程  							 =              "di_建造流程";
	public static final String di_主公征兵      		 	 			 =              "di_主公征兵";
	public static final String di_如何征兵                          =              "di_如何征兵";
	public static final String di_兵营说明							 =              "di_兵营说明";
	public static final String di_建造骑兵营						 =				"di_建造骑兵营";
	public static final String di_骑兵营作用						 =				"di_骑兵营作用";
	public static final String di_建筑骑兵营						 =				"di_建筑骑兵营";
	public static final String di_建筑骑流程						 =				"di_建筑骑流程";
	public static final String di_建筑骑兵营奖励				     =				"di_建筑骑兵营奖励";
	public static final String di_完成建筑骑兵营					 =				"di_完成建筑骑兵营";
	public static final String di_招募士兵							 =				"di_招募士兵";
	public static final String di_道具征兵							 =				"di_道具征兵";
	public static final String di_使用征兵道具						 =				"di_使用征兵道具";
	public static final String di_征兵流程 		          			 =        	    "di_征兵流程";
	public static final String di_新手赠兵				         	 =        	    "di_新手赠兵";
	public static final String di_新手使用招募令	                 =        	    "di_新手使用招募令";
	public static final String di_完成征兵奖励		         	 	 =              "di_完成征兵奖励";
	public static final String di_拥有军队							 =              "di_拥有军队";
	public static final String di_谢谢								 =              "di_谢谢";
	public static final String di_新手征战 						 	 =              "di_新手征战";
	public static final String di_如此甚好      		 	 		 =              "di_如此甚好";
	public static final String di_消灭黄巾贼                         =              "di_消灭黄巾贼";
	public static final String di_出征流程							 =              "di_出征流程";
	public static final String di_酝酿攻击							 =              "di_酝酿攻击";
	public static final String di_步骑占前							 =              "di_步骑占前";
	public static final String di_解前攻后 							 =				"di_解前攻后";
	public static final String di_兵下攻下 							 =				"di_兵下攻下";
	public static final String di_主公军事奇才						 =				"di_主公军事奇才";
	public static final String di_新手帮忙 							 =				"di_新手帮忙";
	public static final String di_讨伐黄巾贼奖励 					 =				"di_讨伐黄巾贼奖励";
	public static final String di_其他疑问 							 =				"di_其他疑问";
	public static final String di_招募将领对话1						 =				"di_招募将领对话1";
	public static final String di_招募将领对话2						 =				"di_招募将领对话2";
	public static final String di_招募将领对话3						 =				"di_招募将领对话3";
	public static final String di_招募将领对话4						 =				"di_招募将领对话4";
	public static final String di_招募将领对话5						 =				"di_招募将领对话5";
	public static final String di_招募将领对话6 					 =				"di_招募将领对话6";
	public static final String di_招募将领 							 =				"di_招募将领";
	public static final String di_乱世无良将						 =				"di_乱世无良将";
	public static final String di_招募将领1							 =				"di_招募将领1";
	public static final String di_招募流程							 =				"di_招募流程";
	public static final String di_领取招募奖励 						 =				"di_领取招募奖励";
	public static final String di_将领配兵对话1 					 =				"di_将领配兵对话1";
	public static final String di_将领配兵对话2						 =				"di_将领配兵对话2";
	public static final String di_将领配兵对话3						 =				"di_将领配兵对话3";
	public static final String di_将领配兵对话4						 =				"di_将领配兵对话4";
	public static final String di_将领配兵对话5						 =				"di_将领配兵对话5";
	public static final String di_将领配兵							 =				"di_将领配兵";
	public static final String di_将领配兵1							 =				"di_将领配兵1";
	public static final String di_将领配兵2							 =				"di_将领配兵2";
	public static final String di_配兵流程							 =				"di_配兵流程";
	public static final String di_领取配兵奖励 						 =				"di_领取配兵奖励";
	public static final String di_领取奖励中							 =				"di_领取奖励中";
	public static final String di_领取俸禄中							 =				"di_领取俸禄中";
	public static final String di_官员俸禄		 					 =				"di_官员俸禄";
	public static final String di_展示成就							 =				"di_展示成就";
	public static final String di_成就详情							 =				"di_成就详情";
	public static final String di_领取奖励							 =				"di_领取奖励";
	public static final String di_成就达成							 =				"di_成就达成";
	public static final String di_达成情况							 =				"di_达成情况";
	public static final String di_实现目标							 =				"di_实现目标";
	public static final String di_奖励								 =				"di_奖励";
	public static final String di_查看隐藏							 =				"di_查看隐藏";
	public static final String di_查看展示							 =				"di_查看展示";
	public static final String di_激活称号							 =				"di_激活称号";
	public static final String di_称号达成							 =				"di_称号达成";
	public static final String di_成就名							 =				"di_成就名";
	public static final String di_请求称号数据						 =				"di_请求称号数据";
	public static final String di_修改成功							 =				"di_修改成功";
	public static final String di_称号激活成功						 =				"di_称号激活成功";
	public static final String di_粮食                               =        "di_粮食";
	public static final String di_姓名为空认证						 =				"di_姓名为空认证";
	public static final String di_身份号码认证						 =				"di_身份号码认证";
	public static final String di_姓名错误认证						 =				"di_姓名错误认证";
	public static final String di_身份号码错误认证					 =				"di_身份号码错误认证";
	public static final String di_是否尝试验证						 =				"di_是否尝试验证";
	public static final String di_身份验证中						 =				"di_身份验证中";
	public static final String di_提示等待解雇						 =				"di_提示等待解雇";
	public static final String di_需要白银							 =				"di_需要白银";
	/**
	 * The re_ prefix does not start a separate numbering. re_提示升级白银消耗_int comes straight after
	 * di_需要白银_int at 2443, in the same run as the di_ keys.
	 */
	public static final String re_提示升级白银消耗					 =				"re_提示升级白银消耗";
	public static final String re_提示升级铜钱消耗					 =				"re_提示升级铜钱消耗";
	public static final String re_提示确定复职将领					 =				"re_提示确定复职将领";
    /**
     * This key and the two after it have no _int field in this class. That makes 137 keys against
     * 134 paired codes, 2312 to 2445.
     */
    public static final String re_提示修炼时间超过上限				 =				"re_提示修炼时间超过上限";
    public static final String di_已满级							 =				"di_已满级";
    public static final String di_建造已满级						 =				"di_建造已满级";


	/**
	 * Codes run one per field from 2268 here to 2445 at the end, with no gaps and no value used
	 * twice in this class. Any new code has to keep that uniqueness. Like the String keys, these
	 * ints are compile-time constants inlined into callers, so changing a number requires
	 * recompiling every class that uses it.
	 */
	public static final int di_军阀_int							   	 	 =				2268;
	public static final int di_没有宣言_int						 		 =				2269;
	public static final int di_捐献铜钱不能为零_int				 	 	 =				2270;
	public static final int di_捐献粮食不能为零_int				 	     =				2271;
	public static final int di_捐献黄金不能为零_int				 	     =				2272;
	public static final int di_禅让对象玩家不能为空_int			 	  	 =				2273;
	public static final int di_无_int								 	 =				2274;
	public static final int di_提示劝降频率过快_int				 	   	 =				2275;
	public static final int di_提示营救频率过快_int				 		 =				2276;
	public static final int di_提示劝降失败将领没逃_int			 	   	 =				2277;
	public static final int di_提示劝降失败将领逃跑_int			 	   	 =				2278;
	public static final int di_提示营救失败没有突围_int			 	   	 =				2279;
	public static final int di_提示营救失败突围失败_int			 	   	 =				2280;
	public static final int di_提示劝降超时_int				 	 	   	 	 =				2281;
	public static final int di_提示劝降失败_int				 	 	   	 	 =				2282;
	public static final int di_官职说明_int				 	 	   	 	     =				2283;
	public static final int di_提示确定取消状态_int				 	  	 =				2284;
	public static final int di_道具_int							 	  	 =				2285;
	public static final int di_人_int								 	 =				2286;
	public static final int di_请求名将列表_int					 	   	 =				2287;
	public static final int di_确定加点_int						 	   	 =				2288;
	public static final int di_无需账号密码_int					 	   	 =				2289;
	public static final int di_载入_int							 	   	 =				2290;
	public static final int di_重录游戏_int						 	  	 =				2291;
	public static final int di_获取_int							 	   	 =				2292;
	public static final int di_金钱_int							 	 	 =				2293;
	public static final int di_转至_int							 	 	 =				2294;
	/**
	 * A re_ code sits inside the same sequence as the di_ codes: 2295 falls between di_转至_int at
	 * 2294 and di_您对_int at 2296.
	 */
	public static final int re_获得轻骑兵_int						 	     =				2295;
	public static final int di_您对_int							 	     =				2296;
	public static final int di_星_int								 	 =				2297;
	public static final int re_名将拜访_int						 	     =				2298;
	public static final int di_拜访_int							 		 =              2299;
	public static final int di_满级_int							 		 =              2300;
	public static final int re_声望升级_int						         =              2301;
	public static final int di_声望排名_int						         =              2302;
	public static final int di_标题人口数量_int					         =              2303;
	public static final int di_开始进入_int						         =              2304;
	public static final int di_更新日常活动_int					         =              2305;
	public static final int di_打开势力地图_int					         =              2306;
	public static final int di_切换封底位置_int					         =              2307;
	public static final int di_前往坐标处_int						     =              2308;
	public static final int di_打开搜寻界面_int					         =              2309;
	public static final int di_开启君主界面状态分页_int				     =              2310;
	public static final int di_开启封地界面状态分页_int				     =              2311;
	/**
	 * From here on, each code has a String key of the same name without "_int", in the same order
	 * as the key block. 2312 is the 45th code counted from 2268, since 2312 - 2268 = 44.
	 */
	public static final int di_延长时间_int						 	     =              2312;
	public static final int di_关闭队列_int						 		 =              2313;
	public static final int di_打开宝物队列_int					 	     =              2314;
	public static final int di_取消状态_int						 		 =              2315;
	public static final int di_科技研究_int						 		 =              2316;
	public static final int di_打开建筑队列_int					 	     =              2317;
	public static final int di_使用徭役令_int					 		 =              2318;
	public static final int di_时间加速_int						 		 =              2319;
	public static final int di_徭役令_int								 =              2320;
	public static final int di_产钱_int							     	 =              2321;
	public static final int di_产粮_int								 	 =              2322;
	public static final int di_关闭任务列表_int					 		 =              2323;
	public static final int di_打开任务列表_int					 		 =              2324;
	public static final int di_宝物使用_int						 		 =              2325;
	public static final int di_获取装备信息_int					 		 =              2326;
	public static final int di_点击换上装备_int					 		 =              2327;
	public static final int di_选择将领兵种_int					 		 =              2328;
	public static final int di_更换_int							 		 =              2329;
	public static final int di_强化_int							 		 =              2330;
	public static final int di_卸载_int							 		 =              2331;
	public static final int di_最佳装备一键换装_int				 	     =              2332;
	public static final int di_快速脱装_int						 		 =              2333;
	public static final int di_补满_int								 	 =              2334;
	public static final int di_解除_int							 		 =              2335;
	public static final int di_调整_int							 		 =              2336;
	public static final int di_配兵_int							 		 =              2337;
	public static final int di_更换兵种简_int						     =              2338;
	public static final int di_选择所带兵种_int					 		 =              2339;
	public static final int di_点击可调整部队_int					     =              2340;
	public static final int di_点击改变带兵类型_int					     =              2341;
	public static final int di_分配点数_int						 		 =              2342;
	public static final int di_近卫兵_int								 =              2343;
	public static final int di_请先换装_int						 		 =              2344;
	public static final int di_更换未被使用装备_int					     =              2345;
	public static final int di_全部脱装_int						 		 =              2346;
	public static final int di_铜钱_int							 	 	 =              2347;
	public static final int di_购买数量_int						     	 =              2348;
	public static final int di_购买总价_int						     	 =              2349;
	public static final int di_黄金_int							 	 	 =              2350;
	public static final int di_白银_int							 	 	 =              2351;
	/**
	 * The numbered guide entries take consecutive codes in suffix order, 1 through 7 giving 2352
	 * through 2358. A code is found from its suffix as 2351 + n.
	 */
	public static final int di_新手引导1_int		          			 =        	    2352;
	public static final int di_新手引导2_int		          			 =        	    2353;
	public static final int di_新手引导3_int		          			 =        	    2354;
	public static final int di_新手引导4_int		          			 =        	    2355;
	public static final int di_新手引导5_int		          			 =              2356;
	public static final int di_新手引导6_int		          			 =              2357;
	public static final int di_新手引导7_int		    	  			 =       	    2358;
	public static final int di_新手领取奖励_int 					 	 =       	    2359;
	public static final int di_完成兴建农场_int		    	 		 =              2360;
	public static final int di_建造农场_int							 =              2361;
	public static final int di_建造农场1_int							 =              2362;
	public static final int di_建造农场2_int							 =              2363;
	public static final int di_建造流程_int  							 =              2364;
	public static final int di_主公征兵_int      		 	 			 =              2365;
	public static final int di_如何征兵_int                          =              2366;
	public static final int di_兵营说明_int							 =              2367;
	public static final int di_建造骑兵营_int						 =				2368;
	public static final int di_骑兵营作用_int						 =				2369;
	public static final int di_建筑骑兵营_int						 =				2370;
	public static final int di_建筑骑流程_int						 =				2371;
	public static final int di_建筑骑兵营奖励_int				     =				2372;
	public static final int di_完成建筑骑兵营_int					 =				2373;
	public static final int di_招募士兵_int							 =				2374;
	public static final int di_道具征兵_int							 =				2375;
	public static final int di_使用征兵道具_int						 =				2376;
	public static final int di_征兵流程_int 		          			 =        	    2377;
	public static final int di_新手赠兵_int				         	 =        	    2378;
	public static final int di_新手使用招募令_int	                 =        	    2379;
	public static final int di_完成征兵奖励_int		         	 	 =              2380;
	public static final int di_拥有军队_int							 =              2381;
	public static final int di_谢谢_int								 =              2382;
	public static final int di_新手征战_int 						 	 =              2383;
	public static final int di_如此甚好_int      		 	 		 =              2384;
	public static final int di_消灭黄巾贼_int                        =              2385;
	public static final int di_出征流程_int							 =              2386;
	public static final int di_酝酿攻击_int							 =              2387;
	public static final int di_步骑占前_int							 =              2388;
	public static final int di_解前攻后_int 							 =				2389;
	public static final int di_兵下攻下_int 							 =				2390;
	public static final int di_主公军事奇才_int						 =				2391;
	public static final int di_新手帮忙_int 							 =				2392;
	public static final int di_讨伐黄巾贼奖励_int 					 =				2393;
	public static final int di_其他疑问_int 							 =				2394;
	/**
	 * The six dialogue codes follow suffix order, 1 through 6 giving 2395 through 2400. The plain
	 * di_招募将领_int that follows takes 2401 and is not part of that numbering.
	 */
	public static final int di_招募将领对话1_int						 =				2395;
	public static final int di_招募将领对话2_int						 =				2396;
	public static final int di_招募将领对话3_int						 =				2397;
	public static final int di_招募将领对话4_int						 =				2398;
	public static final int di_招募将领对话5_int						 =				2399;
	public static final int di_招募将领对话6_int 					 =				2400;
	public static final int di_招募将领_int 							 =				2401;
	public static final int di_乱世无良将_int						 =				2402;
	public static final int di_招募将领1_int							 =				2403;
	public static final int di_招募流程_int							 =				2404;
	public static final int di_领取招募奖励_int 						 =				2405;
	/**
	 * The five dialogue codes follow suffix order, 1 through 5 giving 2406 through 2410.
	 * di_将领配兵_int, di_将领配兵1_int and di_将领配兵2_int then take 2411 to 2413.
	 */
	public static final int di_将领配兵对话1_int 					 =				2406;
	public static final int di_将领配兵对话2_int						 =				2407;
	public static final int di_将领配兵对话3_int						 =				2408;
	public static final int di_将领配兵对话4_int						 =				2409;
	public static final int di_将领配兵对话5_int						 =				2410;
	public static final int di_将领配兵_int							 =				2411;
	public static final int di_将领配兵1_int							 =				2412;
	public static final int di_将领配兵2_int							 =				2413;
	public static final int di_配兵流程_int							 =				2414;
	public static final int di_领取配兵奖励_int 						 =				2415;
	public static final int di_领取奖励中_int							 =				2416;
	public static final int di_领取俸禄中_int							 =				2417;
	public static final int di_官员俸禄_int		 					 =				2418;
	public static final int di_展示成就_int							 =				2419;
	public static final int di_成就详情_int							 =				2420;
	public static final int di_领取奖励_int							 =				2421;
	public static final int di_成就达成_int							 =				2422;
	public static final int di_达成情况_int							 =				2423;
	public static final int di_实现目标_int							 =				2424;
	public static final int di_奖励_int								 =				2425;
	public static final int di_查看隐藏_int							 =				2426;
	public static final int di_查看展示_int							 =				2427;
	public static final int di_激活称号_int							 =				2428;
	public static final int di_称号达成_int							 =				2429;
	public static final int di_成就名_int							 =				2430;
	public static final int di_请求称号数据_int						 =				2431;
	public static final int di_修改成功_int							 =				2432;
	public static final int di_称号激活成功_int						 =				2433;
	/**
	 * di_粮食_int at 2434 sits between 2433 and 2435 because its key holds the same place in the key
	 * block. Moving either one alone breaks the matching order between the two blocks.
	 */
	public static final int di_粮食_int                              =              2434;
	public static final int di_姓名为空认证_int						 =				2435;
	public static final int di_身份号码认证_int						 =				2436;
	public static final int di_姓名错误认证_int						 =				2437;
	public static final int di_身份号码错误认证_int					 =				2438;
	public static final int di_是否尝试验证_int						 =				2439;
	public static final int di_身份验证中_int						 =				2440;
	public static final int di_提示等待解雇_int						 =				2441;
	public static final int di_需要白银_int							 =				2442;
	public static final int re_提示升级白银消耗_int					 =				2443;
	public static final int re_提示升级铜钱消耗_int					 =				2444;
	/**
	 * This is the highest code in use. The run from 2268 has no gaps, so the next unused number
	 * above it is 2446.
	 */
	public static final int re_提示确定复职将领_int					 =				2445;



}
