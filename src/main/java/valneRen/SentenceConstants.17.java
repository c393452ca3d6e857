package valneRen;

/**
 * Integer ids and string keys for in-game prompts, messages and labels.
 */
public class SentenceConstants {

	/**
	 * Ids in this class run from 2446 to 2586 with no gaps and no repeats, one per entry in
	 * declaration order. A new entry should take 2587. Reusing a taken id gives two names the same
	 * value, and they can no longer be told apart by id.
	 */
	public static final int re_提示修炼时间超过上限_int = 2446;

	/**
	 * Ids need not follow field names or meaning. This one is simply the value after 2446, and
	 * nothing here derives one id from another.
	 */
	public static final int	di_已满级_int	= 2447;
	
	public static final int	di_建造已满级_int	= 2448;
	
	/**
	 * Each String holds exactly its own field name, so a key's text can be matched against the
	 * name written in source. Renaming a field without editing its text, or the reverse, breaks
	 * that match.
	 */
	public static final String	di_提示帐号6位	= "di_提示帐号6位";
	/**
	 * The int partner of a key is found by appending "_int" to the key's name. This naming rule is
	 * the only link between the two halves of a pair.
	 */
	public static final int	di_提示帐号6位_int	= 2449;
	
	/**
	 * The int and its String may be declared in either order. Only the shared name and the "_int"
	 * suffix pair them, not their position.
	 */
	public static final int	re_提示快速捐献_int	= 2450;
	public static final String	re_提示快速捐献	= "re_提示快速捐献";
	
	/**
	 * Keys mix prefixes such as "di_" and "re_". The prefix is part of the name and the text, so
	 * it must stay the same in both halves of a pair.
	 */
	public static final String	di_提示账号中文	= "di_提示账号中文";
	public static final int	di_提示账号中文_int	= 2451;
	
	public static final int	di_不能申请结盟_int	= 2452;
	public static final String	di_不能申请结盟	= "di_不能申请结盟";
	
	public static final int	di_不能操作结盟_int	= 2453;
	public static final String	di_不能操作结盟	= "di_不能操作结盟";
	
	public static final int	di_隐藏成功_int	= 2454;
	public static final String	di_隐藏成功	= "di_隐藏成功";
	
	public static final int	di_展示成功_int	= 2455;
	public static final String	di_展示成功	= "di_展示成功";
	
	public static final int	di_说明市场2_int	= 2456;
	public static final String	di_说明市场2	= "di_说明市场2";
	
	public static final int	di_提示解散师门第一次确定_int	= 2457;
	public static final String	di_提示解散师门第一次确定	= "di_提示解散师门第一次确定";
	
	public static final int	di_活跃奖励_int	= 2458;
	public static final String	di_活跃奖励	= "di_活跃奖励";
	
	public static final int	di_当前活跃分_int	= 2459;
	public static final String	di_当前活跃分	= "di_当前活跃分";
	
	public static final int	di_每日签到奖励_int	= 2460;
	public static final String	di_每日签到奖励	= "di_每日签到奖励";
	
	public static final int	di_累计签到_int	= 2461;
	public static final String	di_累计签到	= "di_累计签到";
	
	/**
	 * The key text here is kept short like every other key. It is copied verbatim from the field
	 * name, so it changes whenever the name does.
	 */
	public static final int	di_单字次_int	= 2462;
	public static final String	di_单字次	= "di_单字次";
	
	public static final int	di_个人活跃度_int	= 2463;
	public static final String	di_个人活跃度	= "di_个人活跃度";
	
	public static final int	di_24时前领取奖励_int	= 2464;
	public static final String	di_24时前领取奖励	= "di_24时前领取奖励";
	
	public static final int	di_问题数满无法新建_int	= 2465;
	public static final String	di_问题数满无法新建	= "di_问题数满无法新建";
	
	public static final int	di_如何咨询客服问题_int	= 2466;
	public static final String	di_如何咨询客服问题	= "di_如何咨询客服问题";
	
	public static final int	di_请输需问题_int	= 2467;
	public static final String	di_请输需问题	= "di_请输需问题";
	
	public static final int	di_请选问题标题_int	= 2468;
	public static final String	di_请选问题标题	= "di_请选问题标题";
	
	public static final int	di_请选问题分类_int	= 2469;
	public static final String	di_请选问题分类	= "di_请选问题分类";
	
	public static final int	di_自定义问题描述短_int	= 2470;
	public static final String	di_自定义问题描述短	= "di_自定义问题描述短";
	
	public static final int	di_自定义问题描述长_int	= 2471;
	public static final String	di_自定义问题描述长	= "di_自定义问题描述长";
	
	public static final int	di_输手机便于回访_int	= 2472;
	public static final String	di_输手机便于回访	= "di_输手机便于回访";
	
	public static final int	di_未选择一个问题_int	= 2473;
	public static final String	di_未选择一个问题	= "di_未选择一个问题";
	
	public static final int	di_未选择一个问题描述_int	= 2474;
	public static final String	di_未选择一个问题描述	= "di_未选择一个问题描述";
	
	public static final int	di_输入手机号码错误_int	= 2475;
	public static final String	di_输入手机号码错误	= "di_输入手机号码错误";
	
	public static final int	di_输入意见反馈_int	= 2476;
	public static final String	di_输入意见反馈	= "di_输入意见反馈";
	
	public static final int	di_标记问题已解决_int	= 2477;
	public static final String	di_标记问题已解决	= "di_标记问题已解决";
	
	public static final int	di_请等待时间冷却_int	= 2478;
	public static final String	di_请等待时间冷却	= "di_请等待时间冷却";
	
	public static final int	di_输问题描述短_int	= 2479;
	public static final String	di_输问题描述短	= "di_输问题描述短";
	
	public static final int	di_输问题描述长_int	= 2480;
	public static final String	di_输问题描述长	= "di_输问题描述长";
	
	public static final int	di_载入失败_int	= 2481;
	public static final String	di_载入失败	= "di_载入失败";
	
	public static final int	di_邮件已评价不可回复_int	= 2482;
	public static final String	di_邮件已评价不可回复	= "di_邮件已评价不可回复";
	
	public static final int	di_找不到对应邮件_int	= 2483;
	public static final String	di_找不到对应邮件	= "di_找不到对应邮件";
	
	public static final int	di_标题类型为空_int	= 2484;
	public static final String	di_标题类型为空	= "di_标题类型为空";
	
	public static final int	di_标题类型长度错误_int	= 2485;
	public static final String	di_标题类型长度错误	= "di_标题类型长度错误";
	
	public static final int	di_标题为空_int	= 2486;
	public static final String	di_标题为空	= "di_标题为空";
	
	public static final int	di_标题长度错误_int	= 2487;
	public static final String	di_标题长度错误	= "di_标题长度错误";
	
	public static final int	di_内容为空_int	= 2488;
	public static final String	di_内容为空	= "di_内容为空";
	
	public static final int	di_内容长度错误_int	= 2489;
	public static final String	di_内容长度错误	= "di_内容长度错误";
	
	public static final int	di_玩家评价意见过长_int	= 2490;
	public static final String	di_玩家评价意见过长	= "di_玩家评价意见过长";
	
	public static final int	di_感谢评价_int	= 2491;
	public static final String	di_感谢评价	= "di_感谢评价";
	
	public static final int	di_发送客服问题中_int	= 2492;
	public static final String	di_发送客服问题中	= "di_发送客服问题中";
	
	public static final int	di_发送内容过长_int	= 2493;
	public static final String	di_发送内容过长	= "di_发送内容过长";
	
	public static final int	di_选择问题描述必选_int	= 2494;
	public static final String	di_选择问题描述必选	= "di_选择问题描述必选";
	
	public static final int	di_选择问题类型必选_int	= 2495;
	public static final String	di_选择问题类型必选	= "di_选择问题类型必选";
	
	public static final int	di_问题详细描述长度限制_int	= 2496;
	public static final String	di_问题详细描述长度限制	= "di_问题详细描述长度限制";
	
	public static final int	di_手机号长度限制客服_int	= 2497;
	public static final String	di_手机号长度限制客服	= "di_手机号长度限制客服";
	
	public static final int	di_手机号_int	= 2498;
	public static final String	di_手机号	= "di_手机号";
	
	public static final int	di_问题完毕感谢咨询_int	= 2499;
	public static final String	di_问题完毕感谢咨询	= "di_问题完毕感谢咨询";
	
	public static final int	di_联网保存编队信息_int	= 2500;
	public static final String	di_联网保存编队信息	= "di_联网保存编队信息";
	
	public static final int	di_确认保存编队信息_int	= 2501;
	public static final String	di_确认保存编队信息	= "di_确认保存编队信息";
	
	/**
	 * The five entries from 2502 to 2506 take consecutive ids in the order 壹 through 伍. Their
	 * spacing of one holds only as long as no entry is inserted between them.
	 */
	public static final int	di_编队信息壹_int	= 2502;
	public static final String	di_编队信息壹	= "di_编队信息壹";
	
	public static final int	di_编队信息贰_int	= 2503;
	public static final String	di_编队信息贰	= "di_编队信息贰";
	
	public static final int	di_编队信息叁_int	= 2504;
	public static final String	di_编队信息叁	= "di_编队信息叁";
	
	public static final int	di_编队信息肆_int	= 2505;
	public static final String	di_编队信息肆	= "di_编队信息肆";
	
	public static final int	di_编队信息伍_int	= 2506;
	public static final String	di_编队信息伍	= "di_编队信息伍";
	
	public static final int	di_此将领已属于编队_int	= 2507;
	public static final String	di_此将领已属于编队	= "di_此将领已属于编队";
	
	public static final int	di_将领培养说明_int	= 2508;
	public static final String	di_将领培养说明	= "di_将领培养说明";
	
	public static final int	di_将领成长值已满_int	= 2509;
	public static final String	di_将领成长值已满	= "di_将领成长值已满";
	
	public static final int	di_将神魂说明_int	= 2510;
	public static final String	di_将神魂说明	= "di_将神魂说明";
	
	public static final int	di_请求将领培养中_int	= 2511;
	public static final String	di_请求将领培养中	= "di_请求将领培养中";
	
	public static final int	di_输入培养次数_int	= 2512;
	public static final String	di_输入培养次数	= "di_输入培养次数";
	
	public static final int	di_培养失败_int	= 2513;
	public static final String	di_培养失败	= "di_培养失败";
	
	public static final int	di_培养成功_int	= 2514;
	public static final String	di_培养成功	= "di_培养成功";
	
	public static final int	di_批量培养成功_int	= 2515;
	public static final String	di_批量培养成功	= "di_批量培养成功";
	
	public static final int	di_确认前往商城购买将神魂_int	= 2516;
	public static final String	di_确认前往商城购买将神魂	= "di_确认前往商城购买将神魂";
	
	public static final int	di_将领非培养状态_int	= 2517;
	public static final String	di_将领非培养状态	= "di_将领非培养状态";

	/**
	 * The same pairing and numbering rules apply here despite the change in spacing style.
	 * Whitespace between type, name and value has no effect.
	 */
	public static final int di_培养成功功能_int = 2518;
	public static final String di_培养成功功能 = "di_培养成功功能";

	public static final int di_保底次数_int = 2519;
	public static final String di_保底次数 = "di_保底次数";

	public static final int di_培养次数_int = 2520;
	public static final String di_培养次数 = "di_培养次数";

	public static final int di_将神魂_int = 2521;
	public static final String di_将神魂 = "di_将神魂";

	public static final int di_一键加忠_int = 2522;
	public static final String di_一键加忠 = "di_一键加忠";

	public static final int di_一键征收_int = 2523;
	public static final String di_一键征收 = "di_一键征收";

	public static final int di_自动加体_int = 2524;
	public static final String di_自动加体 = "di_自动加体";

	public static final int di_自动内政_int = 2525;
	public static final String di_自动内政 = "di_自动内政";

	public static final int di_自动科技_int = 2526;
	public static final String di_自动科技 = "di_自动科技";

	public static final int di_扫荡黄巾_int = 2527;
	public static final String di_扫荡黄巾 = "di_扫荡黄巾";

	public static final int di_自动救兵_int = 2528;
	public static final String di_自动救兵 = "di_自动救兵";

	public static final int di_自动闯关_int = 2529;
	public static final String di_自动闯关 = "di_自动闯关";

	public static final int di_定时加忠_int = 2530;
	public static final String di_定时加忠 = "di_定时加忠";

	public static final int di_自动劝降_int = 2531;
	public static final String di_自动劝降 = "di_自动劝降";

	public static final int di_自动营救_int = 2532;
	public static final String di_自动营救 = "di_自动营救";

	public static final int di_每日签到可以获得_int = 2533;
	public static final String di_每日签到可以获得 = "di_每日签到可以获得";
	
	public static final int di_本月累计签到_int = 2534;
	public static final String di_本月累计签到 = "di_本月累计签到";

	public static final int di_自动救助伤兵_int = 2535;
	public static final String di_自动救助伤兵 = "di_自动救助伤兵";
	
	public static final int di_使用铜钱_int = 2536;
	public static final String di_使用铜钱 = "di_使用铜钱";
	
	public static final int di_使用黄金_int = 2537;
	public static final String di_使用黄金 = "di_使用黄金";

	public static final int di_联网请求数据中_int = 2538;
	public static final String di_联网请求数据中 = "di_联网请求数据中";
	
	public static final int di_暂时没有记录_int = 2539;
	public static final String di_暂时没有记录 = "di_暂时没有记录";
	
	public static final int	di_优先升级建筑_int	= 2540;
	public static final String	di_优先升级建筑	= "di_优先升级建筑";
	
	public static final int	di_次要升级顺序_int	= 2541;
	public static final String	di_次要升级顺序	= "di_次要升级顺序";
	
	public static final int	di_优先低等级建筑_int	= 2542;
	public static final String	di_优先低等级建筑	= "di_优先低等级建筑";
	
	public static final int	di_优先高等级建筑_int	= 2543;
	public static final String	di_优先高等级建筑	= "di_优先高等级建筑";
	
	public static final int	di_优先升级科技_int	= 2544;
	public static final String	di_优先升级科技	= "di_优先升级科技";
	
	public static final int	di_优先低等级科技_int	= 2545;
	public static final String	di_优先低等级科技	= "di_优先低等级科技";
	
	public static final int	di_优先高等级科技_int	= 2546;
	public static final String	di_优先高等级科技	= "di_优先高等级科技";
	
	public static final int	di_选择升级货币_int	= 2547;
	public static final String	di_选择升级货币	= "di_选择升级货币";
	
	public static final int	di_使用铜钱或白银_int	= 2548;
	public static final String	di_使用铜钱或白银	= "di_使用铜钱或白银";
	
	public static final int	di_请先中止再修改_int	= 2549;
	public static final String	di_请先中止再修改	= "di_请先中止再修改";

	public static final int di_显示VIP_int = 2550;
	public static final String di_显示VIP = "di_显示VIP";
	
	public static final int di_隐藏VIP_int = 2551;
	public static final String di_隐藏VIP = "di_隐藏VIP";

	public static final int di_提示VIP等级不足_int = 2552;
	public static final String di_提示VIP等级不足 = "di_提示VIP等级不足";

	public static final int di_普通会员_int = 2553;
	public static final String di_普通会员 = "di_普通会员";
	
	public static final int di_当前VIP等级_int = 2554;
	public static final String di_当前VIP等级 = "di_当前VIP等级";

	public static final int di_下一VIP等级_int = 2555;
	public static final String di_下一VIP等级 = "di_下一VIP等级";

	public static final int di_VIP等级已满_int = 2556;
	public static final String di_VIP等级已满 = "di_VIP等级已满";
	
	public static final int di_黄金不足前往充值_int = 2557;
	public static final String di_黄金不足前往充值 = "di_黄金不足前往充值";

	public static final int di_一键征收说明_int = 2558;
	public static final String di_一键征收说明 = "di_一键征收说明";

	public static final int di_劝降设定成长值_int = 2559;
	public static final String di_劝降设定成长值 = "di_劝降设定成长值";

	public static final int di_自动劝降说明_int = 2560;
	public static final String di_自动劝降说明 = "di_自动劝降说明";

	public static final int di_自动营救说明_int = 2561;
	public static final String di_自动营救说明 = "di_自动营救说明";

	///////////////////////////////////////////////////////以下为实名认证相关文字内容////////////////////////////////////////////////////

	public static final String di_真实的姓名 = "di_真实的姓名";
	/**
	 * From here on each pair lists the String first. The ids keep counting on from 2561 without a
	 * jump, so the banner above starts a group of entries but not a new range of ids.
	 */
	public static final int di_真实的姓名_int = 2562;
	
	public static final String di_身份证号 = "di_身份证号";
	public static final int di_身份证号_int = 2563;
	
	public static final String di_手机号码 = "di_手机号码";
	public static final int di_手机号码_int = 2564;
	
	public static final String di_个人邮箱 = "di_个人邮箱";
	public static final int di_个人邮箱_int = 2565;
	
	public static final String di_更多信息 = "di_更多信息";
	public static final int di_更多信息_int = 2566;
	
	public static final String di_身份证错误 = "di_身份证错误";
	public static final int di_身份证错误_int = 2567;
	
	public static final String di_手机号错误 = "di_手机号错误";
	public static final int di_手机号错误_int = 2568;
	
	public static final String di_邮箱错误 = "di_邮箱错误";
	public static final int di_邮箱错误_int = 2569;
	
	/**
	 * The "re_" prefix appears here inside a block of "di_" keys. The id still takes the next free
	 * value, 2570, so numbering does not follow the prefix.
	 */
	public static final String re_确认注册信息 = "re_确认注册信息";
	public static final int re_确认注册信息_int = 2570;
	
	public static final String di_联网实名认证 = "di_联网实名认证";
	public static final int di_联网实名认证_int = 2571;
	
	public static final String di_通过实名认证 = "di_通过实名认证";
	public static final int di_通过实名认证_int = 2572;

	/**
	 * These remaining entries continue the same run after the banner group with no break in
	 * numbering. Their position in the file carries no id meaning beyond the next value.
	 */
	public static final String di_不需优先 = "di_不需优先";
	public static final int di_不需优先_int = 2573;

	public static final String di_序号 = "di_序号";
	public static final int di_序号_int = 2574;

	public static final String di_主题 = "di_主题";
	public static final int di_主题_int = 2575;

	public static final String di_状态 = "di_状态";
	public static final int di_状态_int = 2576;

	public static final String di_日期 = "di_日期";
	public static final int di_日期_int = 2577;

	public static final String di_已评价 = "di_已评价";
	public static final int di_已评价_int = 2578;

	public static final String di_未评价 = "di_未评价";
	public static final int di_未评价_int = 2579;

	public static final String di_已回复 = "di_已回复";
	public static final int di_已回复_int = 2580;

	public static final String di_未回复 = "di_未回复";
	public static final int di_未回复_int = 2581;

	public static final String di_满意 = "di_满意";
	public static final int di_满意_int = 2582;

	public static final String di_一般 = "di_一般";
	public static final int di_一般_int = 2583;

	public static final String di_不满意 = "di_不满意";
	public static final int di_不满意_int = 2584;

	public static final String di_意见反馈 = "di_意见反馈";
	public static final int di_意见反馈_int = 2585;
	
	/**
	 * This is the last id in use, 2586. Any entry added after it should take 2587 to keep the run
	 * free of gaps and duplicates.
	 */
	public static final String di_请等待回复 = "di_请等待回复";
	public static final int di_请等待回复_int = 2586;
	
}
