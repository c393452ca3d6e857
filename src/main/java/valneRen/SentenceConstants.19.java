package valneRen;

/**
 * Paired text keys: each String constant holds a key that repeats its field's name, and its _int
 * twin holds a numeric id. The ids form one unbroken ascending run, each one higher than the entry
 * before it, whatever the di_ or re_ prefix. All fields are compile-time constants, so javac
 * copies their values into every class that reads them. A changed id or key takes effect in those
 * classes only after they are recompiled too.
 */
public class SentenceConstants {

    /**
     * The id run starts here at 2716. The entries below continue it in steps of one, so 2716
     * through 2860 gives 145 ids with no gaps and no repeats.
     */
    public static final int di_分享获得官职_int=2716;
    public static final String di_分享获得名器 = "di_分享获得名器";
    public static final int di_分享获得名器_int = 2717;
    public static final String di_分享强化 = "di_分享强化";
    public static final int di_分享强化_int = 2718;
    public static final String di_分享获得名将 = "di_分享获得名将";
    public static final int di_分享获得名将_int = 2719;
    public static final String di_分享将领满级 = "di_分享将领满级";
    public static final int di_分享将领满级_int = 2720;
    public static final String di_分享声望排名 = "di_分享声望排名";
    public static final int di_分享声望排名_int = 2721;
    public static final String di_分享军事排名 = "di_分享军事排名";
    public static final int di_分享军事排名_int = 2722;
    public static final String di_分享城池排名 = "di_分享城池排名";
    public static final int di_分享城池排名_int = 2723;
    public static final String di_分享竞技排名 = "di_分享竞技排名";
    public static final int di_分享竞技排名_int = 2724;
    public static final String di_分享等级 = "di_分享等级";
    public static final int di_分享等级_int = 2725;
    public static final String di_分享百团争霸 = "di_分享百团争霸";
    public static final int di_分享百团争霸_int = 2726;
    public static final String di_分享百家争鸣 = "di_分享百家争鸣";
    public static final int di_分享百家争鸣_int = 2727;
    public static final String di_分享国战无双 = "di_分享国战无双";
    public static final int di_分享国战无双_int = 2728;

    /**
     * The blank line above only groups the entries. Numbering carries straight on from 2728 to
     * 2729 rather than restarting.
     */
    public static final String di_资源点推送 = "di_资源点推送";
    public static final int di_资源点推送_int = 2729;
    public static final String di_体力推送 = "di_体力推送";
    public static final int di_体力推送_int = 2730;
    public static final String di_抢城推送 = "di_抢城推送";
    public static final int di_抢城推送_int = 2731;
    public static final String di_活动时间 = "di_活动时间";
    public static final int di_活动时间_int = 2732;
    public static final String di_转入活动服说明 = "di_转入活动服说明";
    public static final int di_转入活动服说明_int = 2733;
    public static final String di_请输入激活码 = "di_请输入激活码";
    public static final int di_请输入激活码_int = 2734;
    public static final String di_至 = "di_至";
    public static final int di_至_int = 2735;
    public static final String di_提示邀请成功 = "di_提示邀请成功";
    public static final int di_提示邀请成功_int = 2736;
    public static final String di_邀请好友 = "di_邀请好友";
    public static final int di_邀请好友_int = 2737;
    public static final String di_一起玩帝王三国 = "di_一起玩帝王三国";
    public static final int di_一起玩帝王三国_int = 2738;
    /**
     * This re_ key takes the next id in the same sequence as the di_ keys around it (2738, then
     * 2739, then 2740). A prefix never starts its own numbering.
     */
    public static final String re_提示领取次数 = "re_提示领取次数";
    public static final int re_提示领取次数_int = 2739;
    public static final String di_提示信息加载中 = "di_提示信息加载中";
    public static final int di_提示信息加载中_int = 2740;
    public static final String di_活动未开启 = "di_活动未开启";
    public static final int di_活动未开启_int = 2741;
    public static final String di_分享中 = "di_分享中";
    public static final int di_分享中_int = 2742;
    /**
     * Here the int is declared before its String, unlike its neighbours. Field order within a pair
     * has no effect: the id is still 2743, between 2742 and 2744.
     */
    public static final int di_提示分享成功_int = 2743;
    public static final String di_提示分享成功 = "di_提示分享成功";
    public static final String di_提示分享失败 = "di_提示分享失败";
    public static final int di_提示分享失败_int = 2744;
    public static final String di_邀请好友中 = "di_邀请好友中";
    public static final int di_邀请好友中_int = 2745;
    public static final String di_分享标题 = "di_分享标题";
    public static final int di_分享标题_int = 2746;
    public static final String di_分享副标 = "di_分享副标";
    public static final int di_分享副标_int = 2747;
    public static final String di_分享内容 = "di_分享内容";
    public static final int di_分享内容_int = 2748;
    /**
     * The seven weekday ids are contiguous in Monday-to-Sunday order, 2749 to 2755. An offset of 0
     * to 6 added to 2749 lands on them, e.g. 2749 + 4 = 2753 for Friday. Inserting anything inside
     * this block would break that mapping.
     */
    public static final String di_星期一 = "di_星期一";
    public static final int di_星期一_int = 2749;
    public static final String di_星期二 = "di_星期二";
    public static final int di_星期二_int = 2750;
    public static final String di_星期三 = "di_星期三";
    public static final int di_星期三_int = 2751;
    public static final String di_星期四 = "di_星期四";
    public static final int di_星期四_int = 2752;
    public static final String di_星期五 = "di_星期五";
    public static final int di_星期五_int = 2753;
    public static final String di_星期六 = "di_星期六";
    public static final int di_星期六_int = 2754;
    public static final String di_星期日 = "di_星期日";
    public static final int di_星期日_int = 2755;
    public static final String di_正在请求累计奖励 = "di_正在请求累计奖励";
    public static final int di_正在请求累计奖励_int = 2756;
    public static final String di_正在请求活跃分奖励 = "di_正在请求活跃分奖励";
    public static final int di_正在请求活跃分奖励_int = 2757;
    public static final String di_正在请求补签 = "di_正在请求补签";
    public static final int di_正在请求补签_int = 2758;
    public static final String di_正在请求签到 = "di_正在请求签到";
    public static final int di_正在请求签到_int = 2759;
    public static final String di_补签日期不合法 = "di_补签日期不合法";
    public static final int di_补签日期不合法_int = 2760;
    public static final String di_补签消耗 = "di_补签消耗";
    public static final int di_补签消耗_int = 2761;
    /**
     * The year and month labels sit next to each other at 2762 and 2763, directly after the
     * make-up sign-in entries.
     */
    public static final String di_年 = "di_年";
    public static final int di_年_int = 2762;
    public static final String di_月 = "di_月";
    public static final int di_月_int = 2763;
    public static final String di_提示确定解除同盟 = "di_提示确定解除同盟";
    public static final int di_提示确定解除同盟_int = 2764;
    public static final String di_当前副本不可挑战 = "di_当前副本不可挑战";
    public static final int di_当前副本不可挑战_int = 2765;
    public static final String di_初始化 = "di_初始化";
    public static final int di_初始化_int = 2766;
    public static final String di_佣兵数量 = "佣兵数量";
    public static final int di_佣兵数量_int = 2767;
    public static final String di_筛选全部黄巾成功 = "di_筛选全部黄巾成功";
    public static final int di_筛选全部黄巾成功_int = 2768;
    public static final String di_的佣兵部队 = "di_的佣兵部队";
    public static final int di_的佣兵部队_int = 2769;
    public static final String di_提示确定转服 = "di_提示确定转服";
    public static final int di_提示确定转服_int = 2770;
    public static final String di_提示转出服无角色 = "di_提示转出服无角色";
    public static final int di_提示转出服无角色_int = 2771;
    public static final String di_已开启自动闯关 = "di_已开启自动闯关";
    public static final int di_已开启自动闯关_int = 2772;
    public static final String di_提示发送消息失败 = "di_提示发送消息失败";
    public static final int di_提示发送消息失败_int = 2773;
    public static final String di_提示没有可售的商品 = "di_提示没有可售的商品";
    public static final int di_提示没有可售的商品_int = 2774;
    public static final String di_侦查中 = "di_侦查中";
    public static final int di_侦查中_int = 2775;
    public static final String di_充值成功 = "di_充值成功";
    public static final int di_充值成功_int = 2776;
    /**
     * Like the other re_ keys, this one sits in the shared sequence, at 2777 between 2776 and
     * 2778.
     */
    public static final String re_宝箱批量开启 = "re_宝箱批量开启";
    public static final int re_宝箱批量开启_int = 2777;
    public static final String di_google提示标题 = "di_google提示标题";
    public static final int di_google提示标题_int = 2778;
    public static final String di_google提示内容 = "di_google提示内容";
    public static final int di_google提示内容_int = 2779;
    public static final String di_发言过长 = "di_发言过长";
    public static final int di_发言过长_int = 2780;
    public static final String di_强化保底次数 = "di_强化保底次数";
    public static final int di_强化保底次数_int = 2781;
    public static final String di_图腾 = "di_图腾";
    public static final int di_图腾_int = 2782;
    public static final String di_当前已激活的图腾 = "di_当前已激活的图腾";
    public static final int di_当前已激活的图腾_int = 2783;
    public static final String re_激活图腾说明 = "re_激活图腾说明";
    public static final int re_激活图腾说明_int = 2784;
    public static final String re_切换图腾说明 = "re_切换图腾说明";
    public static final int re_切换图腾说明_int = 2785;
    public static final String di_图腾碎片说明 = "di_图腾碎片说明";
    public static final int di_图腾碎片说明_int = 2786;
    public static final String re_延长图腾说明 = "re_延长图腾说明";
    public static final int re_延长图腾说明_int = 2787;
    public static final String di_延长分钟 = "di_延长分钟";
    public static final int di_延长分钟_int = 2788;
    public static final String di_炮塔 = "di_炮塔";
    public static final int di_炮塔_int = 2789;
    public static final String di_修塔说明 = "di_修塔说明";
    public static final int di_修塔说明_int = 2790;
    public static final String re_粮食修塔收益 = "re_粮食修塔收益";
    public static final int re_粮食修塔收益_int = 2791;
    public static final String re_黄金修塔收益 = "re_黄金修塔收益";
    public static final int re_黄金修塔收益_int = 2792;
    public static final String di_炮塔最大 = "di_炮塔最大";
    public static final int di_炮塔最大_int = 2793;
    public static final String di_粮食修塔 = "di_粮食修塔";
    public static final int di_粮食修塔_int = 2794;
    public static final String di_黄金修塔 = "di_黄金修塔";
    public static final int di_黄金修塔_int = 2795;
    public static final String di_修塔 = "di_修塔";
    public static final int di_修塔_int = 2796;
    /**
     * This re_ key keeps the run unbroken at 2797 among the di_ entries on either side.
     */
    public static final String re_切换图腾安全时限 = "re_切换图腾安全时限";
    public static final int re_切换图腾安全时限_int = 2797;
    public static final String di_城主激活图腾 = "di_城主激活图腾";
    public static final int di_城主激活图腾_int = 2798;
    public static final String di_提示令牌数量 = "di_提示令牌数量";
    public static final int di_提示令牌数量_int = 2799;
    public static final String di_需要玉石 = "di_需要玉石";
    public static final int di_需要玉石_int = 2800;
    public static final String re_提示升级玉石消耗 = "re_提示升级玉石消耗";
    public static final int re_提示升级玉石消耗_int = 2801;
    public static final String di_转服成功 = "di_转服成功";
    public static final int di_转服成功_int = 2802;
    public static final String di_说明用户协议139g = "di_说明用户协议139g";
    public static final int di_说明用户协议139g_int = 2803;
    public static final String di_自动捐献 = "di_自动捐献";
    public static final int di_自动捐献_int = 2804;
    public static final String di_自动捐献说明 = "di_自动捐献说明";
    public static final int di_自动捐献说明_int = 2805;
    public static final String re_出征兵力不足说明 = "re_出征兵力不足说明";
    public static final int re_出征兵力不足说明_int = 2806;
    public static final String di_兵种限制提示说明 = "di_兵种限制提示说明";
    public static final int di_兵种限制提示说明_int = 2807;
    public static final String di_联网数据载入中 = "di_联网数据载入中";
    public static final int di_联网数据载入中_int = 2808;
    public static final String di_联网炼魂中 = "di_联网炼魂中";
    public static final int di_联网炼魂中_int = 2809;
    public static final String di_炼魂高级属性未锁定提示 = "di_炼魂高级属性未锁定提示";
    public static final int di_炼魂高级属性未锁定提示_int = 2810;
    public static final String di_锁定 = "di_锁定";
    public static final int di_锁定_int = 2811;
    public static final String di_普通炼魂 = "di_普通炼魂";
    public static final int di_普通炼魂_int = 2812;
    public static final String di_高级炼魂 = "di_高级炼魂";
    public static final int di_高级炼魂_int = 2813;
    public static final String di_需要 = "di_需要";
    public static final int di_需要_int = 2814;
    public static final String di_我的宝藏 = "di_我的宝藏";
    public static final int di_我的宝藏_int = 2815;
    public static final String di_警情 = "di_警情";
    public static final int di_警情_int = 2816;
    public static final String di_主公可使用 = "di_主公可使用";
    public static final int di_主公可使用_int = 2817;
    public static final String di_寻找宝藏所在 = "di_寻找宝藏所在";
    public static final int di_寻找宝藏所在_int = 2818;
    public static final String di_寻宝中 = "di_寻宝中";
    public static final int di_寻宝中_int = 2819;
    public static final String re_寻得宝藏提示 = "re_寻得宝藏提示";
    public static final int re_寻得宝藏提示_int = 2820;
    public static final String di_未寻得宝藏提示 = "di_未寻得宝藏提示";
    public static final int di_未寻得宝藏提示_int = 2821;
    public static final String di_部队 = "di_部队";
    public static final int di_部队_int = 2822;
    public static final String di_放弃宝藏提示 = "di_放弃宝藏提示";
    public static final int di_放弃宝藏提示_int = 2823;
    public static final String di_宝藏放弃中 = "di_宝藏放弃中";
    public static final int di_宝藏放弃中_int = 2824;
    public static final String di_未知宝藏 = "di_未知宝藏";
    public static final int di_未知宝藏_int = 2825;
    public static final String di_押镖倒计时 = "di_押镖倒计时";
    public static final int di_押镖倒计时_int = 2826;
    public static final String di_镖令 = "di_镖令";
    public static final int di_镖令_int = 2827;
    public static final String di_剩余参与时间 = "di_剩余参与时间";
    public static final int di_剩余参与时间_int = 2828;
    public static final String di_护镖 = "di_护镖";
    public static final int di_护镖_int = 2829;
    public static final String di_劫镖 = "di_劫镖";
    public static final int di_劫镖_int = 2830;
    public static final String di_前往护镖 = "di_前往护镖";
    public static final int di_前往护镖_int = 2831;
    public static final String di_前往劫镖 = "di_前往劫镖";
    public static final int di_前往劫镖_int = 2832;
    public static final String di_军团成员每日 = "di_军团成员每日";
    public static final int di_军团成员每日_int = 2833;
    public static final String di_开启押镖 = "di_开启押镖";
    public static final int di_开启押镖_int = 2834;
    public static final String di_民生值 = "di_民生值";
    public static final int di_民生值_int = 2835;
    public static final String di_军团币 = "di_军团币";
    public static final int di_军团币_int = 2836;
    public static final String di_军团币不足提示 = "di_军团币不足提示";
    public static final int di_军团币不足提示_int = 2837;
    public static final String di_请求押镖中 = "di_请求押镖中";
    public static final int di_请求押镖中_int = 2838;
    public static final String re_刷新镖车列表确认 = "re_刷新镖车列表确认";
    public static final int re_刷新镖车列表确认_int = 2839;
    public static final String re_刷新镖车列表黄金不足提示 = "re_刷新镖车列表黄金不足提示";
    public static final int re_刷新镖车列表黄金不足提示_int = 2840;
    public static final String re_黄金补满镖令提示 = "re_黄金补满镖令提示";
    public static final int re_黄金补满镖令提示_int = 2841;
    public static final String di_验证手机号绑定提示 = "di_验证手机号绑定提示";
    public static final int di_验证手机号绑定提示_int = 2842;
    public static final String di_验证手机号解绑提示 = "di_验证手机号解绑提示";
    public static final int di_验证手机号解绑提示_int = 2843;
    public static final String di_输入手机号码 = "di_输入手机号码";
    public static final int di_输入手机号码_int = 2844;
    public static final String di_输入短信验证码 = "di_输入短信验证码";
    public static final int di_输入短信验证码_int = 2845;
    public static final String di_重发 = "di_重发";
    public static final int di_重发_int = 2846;
    public static final String di_标题验证码 = "di_标题验证码";
    public static final int di_标题验证码_int = 2847;
    public static final String di_输入验证码提示 = "di_输入验证码提示";
    public static final int di_输入验证码提示_int = 2848;
    public static final String di_手机绑定 = "di_手机绑定";
    public static final int di_手机绑定_int = 2849;
    public static final String di_手机解绑 = "di_手机解绑";
    public static final int di_手机解绑_int = 2850;
    public static final String di_点击获取验证码提示 = "di_点击获取验证码提示";
    public static final int di_点击获取验证码提示_int = 2851;
    public static final String di_免费刷新 = "di_免费刷新";
    public static final int di_免费刷新_int = 2852;
    public static final String re_军团等级解锁 = "re_军团等级解锁";
    public static final int re_军团等级解锁_int = 2853;
    public static final String di_限购 = "di_限购";
    public static final int di_限购_int = 2854;
    public static final String di_不限量 = "di_不限量";
    public static final int di_不限量_int = 2855;
    public static final String di_现有军团币 = "di_现有军团币";
    public static final int di_现有军团币_int = 2856;
    public static final String di_商品描述 = "di_商品描述";
    public static final int di_商品描述_int = 2857;
    public static final String di_购买数目 = "di_购买数目";
    public static final int di_购买数目_int = 2858;
    public static final String re_军团等级解锁购买 = "re_军团等级解锁购买";
    public static final int re_军团等级解锁购买_int = 2859;
    /**
     * The highest id declared in this file is 2860, on the line below. An entry added at the end
     * keeps the run gap-free by taking the next integer after the current maximum. Reusing an
     * existing id would give two keys the same number.
     */
    public static final String di_夺取 = "di_夺取";
    public static final int di_夺取_int = 2860;
    public static final String di_守护 = "di_守护";

}
