package valneRen;

// String keys of message texts, each with its matching int code.
public class SentenceConstants {
	
		
	/**
	 * Each String constant holds its own field name as its value, and the _int field right after
	 * it holds that key's code. The codes rise by exactly one per pair from 2587, so a code is
	 * 2587 plus the pair's position in this run. For example, di_敌军规模 is the seventh pair, index
	 * 6, so its code is 2587 + 6 = 2593.
	 */
	public static final String di_后可再次发送信息 = "di_后可再次发送信息";
	/**
	 * Both members of every pair are static final and set from literals, which makes them
	 * compile-time constants in Java. Classes that read them have the values inlined when they are
	 * compiled, so changing a number or a string here needs those classes recompiled too.
	 */
	public static final int di_后可再次发送信息_int = 2587;
	/**
	 * A String key and its code are linked only by sitting side by side and by the _int suffix on
	 * the name. Nothing in the code checks that they match, so moving or renaming one field
	 * without the other silently breaks the pairing.
	 */
	public static final String di_请输入您想继续咨询的问题 = "di_请输入您想继续咨询的问题";
	/**
	 * No two fields here share a code. Two keys with the same code could not be told apart by that
	 * code, so a new code has to be one not already used in this class.
	 */
	public static final int di_请输入您想继续咨询的问题_int = 2588;
	public static final String di_已验证 = "di_已验证";
	public static final int di_已验证_int = 2589;
	public static final String di_姓名不空 = "di_姓名不空";
	public static final int di_姓名不空_int = 2590;
	public static final String di_身份证不空 = "di_身份证不空";
	public static final int di_身份证不空_int = 2591;
	public static final String di_真实姓名为中文 = "di_真实姓名为中文";
	public static final int di_真实姓名为中文_int = 2592;
	public static final String di_敌军规模 = "di_敌军规模";
	public static final int di_敌军规模_int = 2593;
	public static final String di_敌军等级 = "di_敌军等级";
	public static final int di_敌军等级_int = 2594;
	public static final String di_敌军兵力 = "di_敌军兵力";
	public static final int di_敌军兵力_int = 2595;
	public static final String di_单字名 = "di_单字名";
	public static final int di_单字名_int = 2596;
	public static final String di_单字级 = "di_单字级";
	public static final int di_单字级_int = 2597;
	public static final String di_封地没有将领 = "di_封地没有将领";
	public static final int di_封地没有将领_int = 2598;
	/**
	 * Keys starting with re_ draw from the same counter as keys starting with di_. This keeps the
	 * sequence without gaps across both prefixes: 2599 here sits between 2598 and 2600.
	 */
	public static final String re_编队没有将领 = "re_编队没有将领";
	public static final int re_编队没有将领_int = 2599;
	public static final String di_级黄巾贼 = "di_级黄巾贼";
	public static final int di_级黄巾贼_int = 2600;
	public static final String re_筛选黄巾贼 = "re_筛选黄巾贼";
	public static final int re_筛选黄巾贼_int = 2601;
	public static final String di_暂未开放 = "di_暂未开放";
	public static final int di_暂未开放_int = 2602;
	public static final String di_所在封地 = "di_所在封地";
	public static final int di_所在封地_int = 2603;
	public static final String di_出征成功 = "di_出征成功";
	public static final int di_出征成功_int = 2604;
	public static final String di_提示将非封地 = "di_提示将非封地";
	public static final int di_提示将非封地_int = 2605;
	public static final String di_当前版本为 = "di_当前版本为";
	public static final int di_当前版本为_int = 2606;
	public static final String di_保存将领编队信息成功 = "di_保存将领编队信息成功";
	public static final int di_保存将领编队信息成功_int = 2607;
	public static final String di_保存将领编队信息失败 = "di_保存将领编队信息失败";
	public static final int di_保存将领编队信息失败_int = 2608;
	public static final String di_增加建筑列队成功 = "di_增加建筑列队成功";
	public static final int di_增加建筑列队成功_int = 2609;
	public static final String di_统兵加成剩余时间 = "di_统兵加成剩余时间";
	public static final int di_统兵加成剩余时间_int = 2610;
	public static final String di_当前不能领取俸禄 = "di_当前不能领取俸禄";
	public static final int di_当前不能领取俸禄_int = 2611;
	/**
	 * This code, 2612, follows 2611 directly, like every other pair. Any place that counts on the
	 * run being unbroken would shift by one if a pair were inserted or removed above this point
	 * without renumbering.
	 */
	public static final String re_分钟后开战 = "re_分钟后开战";
	public static final int re_分钟后开战_int = 2612;
	public static final String di_获得战功值 = "di_获得战功值";
	public static final int di_获得战功值_int = 2613;
	public static final String di_避免玩家不必要的损失 = "di_避免玩家不必要的损失";
	public static final int di_避免玩家不必要的损失_int = 2614;
	public static final String di_当将领的体力值少于 = "di_当将领的体力值少于";
	public static final int di_当将领的体力值少于_int = 2615;
	public static final String di_点时自动使用回体道具 = "di_点时自动使用回体道具";
	public static final int di_点时自动使用回体道具_int = 2616;
	public static final String di_将领忠诚已全加满 = "di_将领忠诚已全加满";
	public static final int di_将领忠诚已全加满_int = 2617;
	public static final String di_选择扫荡的黄巾等级 = "di_选择扫荡的黄巾等级";
	public static final int di_选择扫荡的黄巾等级_int = 2618;
	public static final String di_扫荡的次数 = "di_扫荡的次数";
	public static final int di_扫荡的次数_int = 2619;
	public static final String di_黄巾等级 = "di_黄巾等级";
	public static final int di_黄巾等级_int = 2620;
	public static final String di_选择闯关级别 = "di_选择闯关级别";
	public static final int di_选择闯关级别_int = 2621;
	public static final String di_本日自动闯关次数 = "di_本日自动闯关次数";
	public static final int di_本日自动闯关次数_int = 2622;
	public static final String di_定时加忠提示说明 = "di_定时加忠提示说明";
	public static final int di_定时加忠提示说明_int = 2623;
	public static final String re_再充值升级VIP = "re_再充值升级VIP";
	public static final int re_再充值升级VIP_int = 2624;
	public static final String re_带兵不足 = "re_带兵不足";
	public static final int re_带兵不足_int = 2625;
	public static final String di_请求修改战略 = "di_请求修改战略";
	public static final int di_请求修改战略_int = 2626;
	public static final String di_请求购买冷却 = "di_请求购买冷却";
	public static final int di_请求购买冷却_int = 2627;
	public static final String di_购买挑战次数 = "di_购买挑战次数";
	public static final int di_购买挑战次数_int = 2628;
	public static final String di_请求竞技商城信息 = "di_请求竞技商城信息";
	public static final int di_请求竞技商城信息_int = 2629;
	public static final String di_提示挑战次数不足 = "di_提示挑战次数不足";
	public static final int di_提示挑战次数不足_int = 2630;
	public static final String di_提示战斗冷却 = "di_提示战斗冷却";
	public static final int di_提示战斗冷却_int = 2631;
	public static final String re_雇佣佣兵上限 = "re_雇佣佣兵上限";
	public static final int re_雇佣佣兵上限_int = 2632;
	public static final String di_刷新佣兵部队 = "di_刷新佣兵部队";
	public static final int di_刷新佣兵部队_int = 2633;
	public static final String di_雇佣佣兵部队 = "di_雇佣佣兵部队";
	public static final int di_雇佣佣兵部队_int = 2634;
	public static final String di_解雇佣兵部队 = "di_解雇佣兵部队";
	public static final int di_解雇佣兵部队_int = 2635;
	public static final String di_提示封地错误 = "di_提示封地错误";
	public static final int di_提示封地错误_int = 2636;
	public static final String di_提示驻防空位不足 = "di_提示驻防空位不足";
	public static final int di_提示驻防空位不足_int = 2637;
	public static final String di_提示佣兵不存在 = "di_提示佣兵不存在";
	public static final int di_提示佣兵不存在_int = 2638;
	public static final String di_提示佣兵战斗中 = "di_提示佣兵战斗中";
	public static final int di_提示佣兵战斗中_int = 2639;
	public static final String di_提示雇佣成功 = "di_提示雇佣成功";
	public static final int di_提示雇佣成功_int = 2640;
	public static final String di_提示解雇成功 = "di_提示解雇成功";
	public static final int di_提示解雇成功_int = 2641;
	public static final String di_提示刷新成功 = "di_提示刷新成功";
	public static final int di_提示刷新成功_int = 2642;
	public static final String re_提示花费白银刷新 = "re_提示花费白银刷新";
	public static final int re_提示花费白银刷新_int = 2643;
	public static final String re_提示雇佣部队花费 = "re_提示雇佣部队花费";
	public static final int re_提示雇佣部队花费_int = 2644;
	public static final String di_选择雇佣部队 = "di_选择雇佣部队";
	public static final int di_选择雇佣部队_int = 2645;
	public static final String re_提示君主开放等级 = "re_提示君主开放等级";
	public static final int re_提示君主开放等级_int = 2646;
	public static final String re_佣兵等级 = "re_佣兵等级";
	public static final int re_佣兵等级_int = 2647;
	public static final String di_佣兵全部雇佣等待刷新 = "di_佣兵全部雇佣等待刷新";
	public static final int di_佣兵全部雇佣等待刷新_int = 2648;
	public static final String re_佣兵部队 = "re_佣兵部队";
	public static final int re_佣兵部队_int = 2649;
	public static final String re_提示解雇部队 = "re_提示解雇部队";
	public static final int re_提示解雇部队_int = 2650;
	public static final String di_无可挑战的君主 = "di_无可挑战的君主";
	public static final int di_无可挑战的君主_int = 2651;
	public static final String di_君主战斗中 = "di_君主战斗中";
	public static final int di_君主战斗中_int = 2652;
	public static final String re_对方兵力 = "re_对方兵力";
	public static final int re_对方兵力_int = 2653;
	public static final String di_单字空 = "di_单字空";
	public static final int di_单字空_int = 2654;
	public static final String re_提示购买挑战次数 = "re_提示购买挑战次数";
	public static final int re_提示购买挑战次数_int = 2655;
	public static final String di_提示已领竞技奖励 = "di_提示已领竞技奖励";
	public static final int di_提示已领竞技奖励_int = 2656;
	public static final String di_无排行不可领 = "di_无排行不可领";
	public static final int di_无排行不可领_int = 2657;
	public static final String di_是否领取 = "di_是否领取";
	public static final int di_是否领取_int = 2658;
	public static final String re_提示购买挑战冷却 = "re_提示购买挑战冷却";
	public static final int re_提示购买挑战冷却_int = 2659;
	public static final String di_总兵力 = "di_总兵力";
	public static final int di_总兵力_int = 2660;
	public static final String di_防守阵容 = "di_防守阵容";
	public static final int di_防守阵容_int = 2661;
	public static final String di_我的排行 = "di_我的排行";
	public static final int di_我的排行_int = 2662;
	public static final String di_剩余挑战次数 = "di_剩余挑战次数";
	public static final int di_剩余挑战次数_int = 2663;
	public static final String di_未配置进攻阵容 = "di_未配置进攻阵容";
	public static final int di_未配置进攻阵容_int = 2664;
	public static final String di_提示上阵将领不足 = "di_提示上阵将领不足";
	public static final int di_提示上阵将领不足_int = 2665;
	public static final String di_当前策略 = "di_当前策略";
	public static final int di_当前策略_int = 2666;
	public static final String di_提示竞技币不足刷新 = "di_提示竞技币不足刷新";
	public static final int di_提示竞技币不足刷新_int = 2667;
	public static final String di_请求刷新竞技商城 = "di_请求刷新竞技商城";
	public static final int di_请求刷新竞技商城_int = 2668;
	public static final String re_请求刷新竞技商城道具 = "re_请求刷新竞技商城道具";
	public static final int re_请求刷新竞技商城道具_int = 2669;
	public static final String di_提示已购买竞技道具 = "di_提示已购买竞技道具";
	public static final int di_提示已购买竞技道具_int = 2670;
	public static final String di_现有竞技币 = "di_现有竞技币";
	public static final int di_现有竞技币_int = 2671;
	public static final String di_道具说明无框 = "di_道具说明无框";
	public static final int di_道具说明无框_int = 2672;
	public static final String re_装备等级 = "re_装备等级";
	public static final int re_装备等级_int = 2673;
	public static final String di_装备说明 = "di_装备说明";
	public static final int di_装备说明_int = 2674;
	public static final String di_暂无记录 = "di_暂无记录";
	public static final int di_暂无记录_int = 2675;
	/**
	 * The five re_时间 keys below hold the consecutive codes 2676 to 2680, in the order they appear
	 * here.
	 */
	public static final String re_时间月前 = "re_时间月前";
	public static final int re_时间月前_int = 2676;
	public static final String re_时间天前 = "re_时间天前";
	public static final int re_时间天前_int = 2677;
	public static final String re_时间小时前 = "re_时间小时前";
	public static final int re_时间小时前_int = 2678;
	public static final String re_时间分钟前 = "re_时间分钟前";
	public static final int re_时间分钟前_int = 2679;
	public static final String re_时间秒前 = "re_时间秒前";
	public static final int re_时间秒前_int = 2680;
	public static final String di_无将领信息 = "di_无将领信息";
	public static final int di_无将领信息_int = 2681;
	public static final String di_未选择兵种 = "di_未选择兵种";
	public static final int di_未选择兵种_int = 2682;
	public static final String di_兵种数添加 = "di_兵种数添加";
	public static final int di_兵种数添加_int = 2683;
	public static final String di_将领阵容中不可调整 = "di_将领阵容中不可调整";
	public static final int di_将领阵容中不可调整_int = 2684;
	public static final String re_提示竞技开放等级 = "re_提示竞技开放等级";
	public static final int re_提示竞技开放等级_int = 2685;
	public static final String di_竞技币不足 = "di_竞技币不足";
	public static final int di_竞技币不足_int = 2686;
	public static final String di_提示扩充宝库 = "di_提示扩充宝库";
	public static final int di_提示扩充宝库_int = 2687;
	public static final String di_提示商品添加失败 = "di_提示商品添加失败";
	public static final int di_提示商品添加失败_int = 2688;
	public static final String di_物品已购买过 = "di_物品已购买过";
	public static final int di_物品已购买过_int = 2689;
	public static final String di_没有相应道具 = "di_没有相应道具";
	public static final int di_没有相应道具_int = 2690;
	public static final String di_提示联网保存阵容 = "di_提示联网保存阵容";
	public static final int di_提示联网保存阵容_int = 2691;
	public static final String di_提示武将状态异常 = "di_提示武将状态异常";
	public static final int di_提示武将状态异常_int = 2692;
	public static final String di_提示武将配兵错误 = "di_提示武将配兵错误";
	public static final int di_提示武将配兵错误_int = 2693;
	public static final String di_提示武将已配置 = "di_提示武将已配置";
	public static final int di_提示武将已配置_int = 2694;
	public static final String di_超过最大购买次数 = "di_超过最大购买次数";
	public static final int di_超过最大购买次数_int = 2695;
	public static final String di_提示消除冷却失败 = "di_提示消除冷却失败";
	public static final int di_提示消除冷却失败_int = 2696;
	public static final String di_提示无需冷却 = "di_提示无需冷却";
	public static final int di_提示无需冷却_int = 2697;
	public static final String di_提示排行榜刷新中 = "di_提示排行榜刷新中";
	public static final int di_提示排行榜刷新中_int = 2698;
	public static final String di_竞技场阵容错误 = "di_竞技场阵容错误";
	public static final int di_竞技场阵容错误_int = 2699;
	public static final String di_挑战次数不够 = "di_挑战次数不够";
	public static final int di_挑战次数不够_int = 2700;
	public static final String di_竞技场挑战冷却中 = "di_竞技场挑战冷却中";
	public static final int di_竞技场挑战冷却中_int = 2701;
	public static final String di_挑战君主处于战斗中 = "di_挑战君主处于战斗中";
	public static final int di_挑战君主处于战斗中_int = 2702;
	public static final String di_自己处于战斗中 = "di_自己处于战斗中";
	public static final int di_自己处于战斗中_int = 2703;
	public static final String di_挑战君主排名变化 = "di_挑战君主排名变化";
	public static final int di_挑战君主排名变化_int = 2704;
	public static final String di_自己排名变化 = "di_自己排名变化";
	public static final int di_自己排名变化_int = 2705;
	public static final String di_调整策略成功 = "di_调整策略成功";
	public static final int di_调整策略成功_int = 2706;
	public static final String di_调整策略失败 = "di_调整策略失败";
	public static final int di_调整策略失败_int = 2707;
	public static final String di_分享战报 = "di_分享战报";
	public static final int di_分享战报_int = 2708;
	public static final String di_分享建国 = "di_分享建国";
	public static final int di_分享建国_int = 2709;
	public static final String di_分享占领资源 = "di_分享占领资源";
	public static final int di_分享占领资源_int = 2710;
	public static final String di_分享劝降成功 = "di_分享劝降成功";
	public static final int di_分享劝降成功_int = 2711;
	public static final String di_分享营救成功 = "di_分享营救成功";
	public static final int di_分享营救成功_int = 2712;
	public static final String di_分享掠夺成功 = "di_分享掠夺成功";
	public static final int di_分享掠夺成功_int = 2713;
	public static final String di_分享砸封成功 = "di_分享砸封成功";
	public static final int di_分享砸封成功_int = 2714;
	/**
	 * At 2715, di_分享城主让贤_int is the highest code in this class. A pair added at the end takes 2716
	 * to keep the run gapless.
	 */
	public static final String di_分享城主让贤 = "di_分享城主让贤";
	public static final int di_分享城主让贤_int = 2715;
	public static final String di_分享获得官职 = "di_分享获得官职";

	

}
