package valneRen;

//散句语句常量
public class SentenceConstants{
    /**
     * Each String constant below holds exactly its own identifier text as its value, so renaming a
     * constant without editing its literal makes the two differ. Because the fields are static
     * final and set from literals, they are compile-time constants that Java copies into every
     * class that reads them, so changing a value only takes effect in those classes once they are
     * recompiled too.
     */
    public final static String di_密码不能为空= "di_密码不能为空";
    /**
     * Every _int constant pairs with the String declared just above it, and the numbers rise by
     * exactly one from 2131 with no gaps or repeats. The pair at zero-based position k gets 2131 +
     * k; for example, di_名称 is the fourth pair and gets 2134. Inserting a pair in the middle means
     * shifting every later number to keep the run contiguous.
     */
    public final static int di_密码不能为空_int= 2131;
    public final static String di_密码为= "di_密码为";
    public final static int di_密码为_int= 2132;
    public final static String di_时间秒= "di_时间秒";
    public final static int di_时间秒_int= 2133;
    public final static String di_名称= "di_名称";
    public final static int di_名称_int= 2134;
    public final static String di_明天= "di_明天";
    public final static int di_明天_int= 2135;
    public final static String di_无空闲不换= "di_无空闲不换";
    public final static int di_无空闲不换_int= 2136;
    public final static String di_账号未绑定= "di_账号未绑定";
    public final static int di_账号未绑定_int= 2137;
    public final static String di_您好= "di_您好";
    public final static int di_您好_int= 2138;
    public final static String re_派遣出征= "re_派遣出征";
    public final static int re_派遣出征_int= 2139;
    public final static String di_通过防沉迷= "di_通过防沉迷";
    public final static int di_通过防沉迷_int= 2140;
    public final static String di_排行= "di_排行";
    public final static int di_排行_int= 2141;
    public final static String di_排行榜= "di_排行榜";
    public final static int di_排行榜_int= 2142;
    public final static String di_其他= "di_其他";
    public final static int di_其他_int= 2143;
    public final static String di_请求君信息= "di_请求君信息";
    public final static int di_请求君信息_int= 2144;
    public final static String di_请求信息= "di_请求信息";
    public final static int di_请求信息_int= 2145;
    public final static String di_输分= "di_输分";
    public final static int di_输分_int= 2146;
    public final static String di_输秒= "di_输秒";
    public final static int di_输秒_int= 2147;
    public final static String di_输时= "di_输时";
    public final static int di_输时_int= 2148;
    public final static String di_驱逐= "di_驱逐";
    public final static int di_驱逐_int= 2149;
    public final static String di_取消升级= "di_取消升级";
    public final static int di_取消升级_int= 2150;
    public final static String di_全部召回= "di_全部召回";
    public final static int di_全部召回_int= 2151;
    public final static String di_缺少火药桶= "di_缺少火药桶";
    public final static int di_缺少火药桶_int= 2152;
    public final static String di_确定购买= "di_确定购买";
    public final static int di_确定购买_int= 2153;
    public final static String di_取消拆除= "di_取消拆除";
    public final static int di_取消拆除_int= 2154;
    public final static String di_确全召回= "di_确全召回";
    public final static int di_确全召回_int= 2155;
    public final static String re_召回将领= "re_召回将领";
    public final static int re_召回将领_int= 2156;
    public final static String re_转移挑战服= "re_转移挑战服";
    public final static int re_转移挑战服_int= 2157;
    public final static String di_人口上限= "di_人口上限";
    public final static int di_人口上限_int= 2158;
    public final static String di_认证= "di_认证";
    public final static int di_认证_int= 2159;
    public final static String di_任务列表= "di_任务列表";
    public final static int di_任务列表_int= 2160;
    public final static String di_师门= "di_师门";
    public final static int di_师门_int= 2161;
    public final static String di_是访问官网= "di_是访问官网";
    public final static int di_是访问官网_int= 2162;
    public final static String re_放弃俘虏= "re_放弃俘虏";
    public final static int re_放弃俘虏_int= 2163;
    public final static String re_是否派遣= "re_是否派遣";
    public final static int re_是否派遣_int= 2164;
    public final static String re_驱逐封地= "re_驱逐封地";
    public final static int re_驱逐封地_int= 2165;
    public final static String di_是退出游戏= "di_是退出游戏";
    public final static int di_是退出游戏_int= 2166;
    public final static String di_收藏成功= "di_收藏成功";
    public final static int di_收藏成功_int= 2167;
    public final static String di_收藏城池= "di_收藏城池";
    public final static int di_收藏城池_int= 2168;
    public final static String di_输入国号= "di_输入国号";
    public final static int di_输入国号_int= 2169;
    public final static String di_刷新副本= "di_刷新副本";
    public final static int di_刷新副本_int= 2170;
    public final static String di_所在城= "di_所在城";
    public final static int di_所在城_int= 2171;
    public final static String di_体力= "di_体力";
    public final static int di_体力_int= 2172;
    public final static String di_添加游民= "di_添加游民";
    public final static int di_添加游民_int= 2173;
    public final static String di_同封不打= "di_同封不打";
    public final static int di_同封不打_int= 2174;
    public final static String di_同封不驻= "di_同封不驻";
    public final static int di_同封不驻_int= 2175;
    public final static String di_玩家不存在= "di_玩家不存在";
    public final static int di_玩家不存在_int= 2176;
    public final static String di_未解锁= "di_未解锁";
    public final static int di_未解锁_int= 2177;
    public final static String di_我的国排= "di_我的国排";
    public final static int di_我的国排_int= 2178;
    public final static String di_无配兵= "di_无配兵";
    public final static int di_无配兵_int= 2179;
    public final static String di_消耗= "di_消耗";
    public final static int di_消耗_int= 2180;
    public final static String di_消灭= "di_消灭";
    public final static int di_消灭_int= 2181;
    public final static String re_携带兵行为= "re_携带兵行为";
    public final static int re_携带兵行为_int= 2182;
    public final static String di_新密码= "di_新密码";
    public final static int di_新密码_int= 2183;
    public final static String di_新税率= "di_新税率";
    public final static int di_新税率_int= 2184;
    public final static String di_行军消耗= "di_行军消耗";
    public final static int di_行军消耗_int= 2185;
    public final static String di_修墙= "di_修墙";
    public final static int di_修墙_int= 2186;
    public final static String di_已到达= "di_已到达";
    public final static int di_已到达_int= 2187;
    public final static String di_强到最高= "di_强到最高";
    public final static int di_强到最高_int= 2188;
    public final static String di_游戏关于= "di_游戏关于";
    public final static int di_游戏关于_int= 2189;
    public final static String di_再输密码= "di_再输密码";
    public final static int di_再输密码_int= 2190;
    public final static String di_战斗中= "di_战斗中";
    public final static int di_战斗中_int= 2191;
    public final static String di_正放= "di_正放";
    public final static int di_正放_int= 2192;
    public final static String di_重复= "di_重复";
    public final static int di_重复_int= 2193;
    public final static String di_黄金税白银= "di_黄金税白银";
    public final static int di_黄金税白银_int= 2194;
    public final static String di_驻防部队= "di_驻防部队";
    public final static int di_驻防部队_int= 2195;
    public final static String di_驻守= "di_驻守";
    public final static int di_驻守_int= 2196;
    public final static String di_转服请求失败= "di_转服请求失败";
    public final static int di_转服请求失败_int= 2197;
    public final static String di_总产钱= "di_总产钱";
    public final static int di_总产钱_int= 2198;
    public final static String di_最弱攻击= "di_最弱攻击";
    public final static int di_最弱攻击_int= 2199;
    public final static String re_协议1= "re_协议1";
    public final static int re_协议1_int= 2200;
    public final static String re_协议2= "re_协议2";
    public final static int re_协议2_int= 2201;
    public final static String re_协议3= "re_协议3";
    public final static int re_协议3_int= 2202;
    public final static String di_协议4= "di_协议4";
    public final static int di_协议4_int= 2203;
    public final static String re_协议5= "re_协议5";
    public final static int re_协议5_int= 2204;

    /**
     * The blank line above does not break the sequence: numbering continues from 2204 to 2205
     * here. From line 7 to line 280 there are 137 pairs, covering 2131 through 2267.
     */
    public final static String di_征兵= "di_征兵";
    public final static int di_征兵_int= 2205;
    public final static String di_官员= "di_官员";
    public final static int di_官员_int= 2206;
    public final static String di_大臣= "di_大臣";
    public final static int di_大臣_int= 2207;
    public final static String di_国主= "di_国主";
    public final static int di_国主_int= 2208;
    public final static String di_服务启动= "di_服务启动";
    public final static int di_服务启动_int= 2209;
    public final static String di_服务爆满= "di_服务爆满";
    public final static int di_服务爆满_int= 2210;
    public final static String di_服务关闭= "di_服务关闭";
    public final static int di_服务关闭_int= 2211;
    public final static String di_帐号异常= "di_帐号异常";
    public final static int di_帐号异常_int= 2212;
    public final static String di_提示掉线= "di_提示掉线";
    public final static int di_提示掉线_int= 2213;
    public final static String di_派遣= "di_派遣";
    public final static int di_派遣_int= 2214;
    public final static String di_侦查= "di_侦查";
    public final static int di_侦查_int= 2215;
    public final static String di_闯关= "di_闯关";
    public final static int di_闯关_int= 2216;
    public final static String di_抢城= "di_抢城";
    public final static int di_抢城_int= 2217;
    public final static String di_城主竞选= "di_城主竞选";
    public final static int di_城主竞选_int= 2218;
    public final static String di_出征副本= "di_出征副本";
    public final static int di_出征副本_int= 2219;
    public final static String di_行军中= "di_行军中";
    public final static int di_行军中_int= 2220;
    public final static String di_返回途中= "di_返回途中";
    public final static int di_返回途中_int= 2221;
    public final static String di_等待中= "di_等待中";
    public final static int di_等待中_int= 2222;
    public final static String di_已返回= "di_已返回";
    public final static int di_已返回_int= 2223;
    public final static String di_生命= "di_生命";
    public final static int di_生命_int= 2224;
    public final static String di_统兵= "di_统兵";
    public final static int di_统兵_int= 2225;
    public final static String di_护甲= "di_护甲";
    public final static int di_护甲_int= 2226;
    public final static String di_描述= "di_描述";
    public final static int di_描述_int= 2227;
    public final static String di_黄金升级= "di_黄金升级";
    public final static int di_黄金升级_int= 2228;
    public final static String di_取消升级建筑= "di_取消升级建筑";
    public final static int di_取消升级建筑_int= 2229;
    public final static String di_铜钱治疗= "di_铜钱治疗";
    public final static int di_铜钱治疗_int= 2230;
    public final static String di_黄金治疗= "di_黄金治疗";
    public final static int di_黄金治疗_int= 2231;
    public final static String di_购买= "di_购买";
    public final static int di_购买_int= 2232;
    public final static String di_兴建农场= "di_兴建农场";
    public final static int di_兴建农场_int= 2233;
    public final static String di_新手任务= "di_新手任务";
    public final static int di_新手任务_int= 2234;
    public final static String di_新手兴建农场= "di_新手兴建农场";
    public final static int di_新手兴建农场_int= 2235;
    public final static String di_讨伐黄巾贼= "di_讨伐黄巾贼";
    public final static int di_讨伐黄巾贼_int= 2236;
    public final static String di_新手讨伐黄巾贼= "di_新手讨伐黄巾贼";
    public final static int di_新手讨伐黄巾贼_int= 2237;
    public final static String di_2级黄巾= "di_2级黄巾";
    public final static int di_2级黄巾_int= 2238;
    public final static String di_黄巾流寇= "di_黄巾流寇";
    public final static int di_黄巾流寇_int= 2239;
    public final static String di_黄巾射手= "di_黄巾射手";
    public final static int di_黄巾射手_int= 2240;
    public final static String di_完成讨伐黄巾贼= "di_完成讨伐黄巾贼";
    public final static int di_完成讨伐黄巾贼_int= 2241;
    /**
     * The twelve-plus-one dialogue entries are numbered contiguously, so di_对话n_int equals 2242 +
     * n for n from 0 to 12. For example, di_对话5_int is 2247 and di_对话12_int is 2254. Code that
     * computes these numbers from n depends on the entries staying in this order without anything
     * inserted between them.
     */
    public final static String di_对话0= "di_对话0";
    public final static int di_对话0_int= 2242;
    public final static String di_对话1= "di_对话1";
    public final static int di_对话1_int= 2243;
    public final static String di_对话2= "di_对话2";
    public final static int di_对话2_int= 2244;
    public final static String di_对话3= "di_对话3";
    public final static int di_对话3_int= 2245;
    public final static String di_对话4= "di_对话4";
    public final static int di_对话4_int= 2246;
    public final static String di_对话5= "di_对话5";
    public final static int di_对话5_int= 2247;
    public final static String di_对话6= "di_对话6";
    public final static int di_对话6_int= 2248;
    public final static String di_对话7= "di_对话7";
    public final static int di_对话7_int= 2249;
    public final static String di_对话8= "di_对话8";
    public final static int di_对话8_int= 2250;
    public final static String di_对话9= "di_对话9";
    public final static int di_对话9_int= 2251;
    public final static String di_对话10= "di_对话10";
    public final static int di_对话10_int= 2252;
    public final static String di_对话11= "di_对话11";
    public final static int di_对话11_int= 2253;
    public final static String di_对话12= "di_对话12";
    public final static int di_对话12_int= 2254;
    public final static String di_提示灭国= "di_提示灭国";
    public final static int di_提示灭国_int= 2255;
    public final static String di_提示换国成功= "di_提示换国成功";
    public final static int di_提示换国成功_int= 2256;
    public final static String di_兵数= "di_兵数";
    public final static int di_兵数_int= 2257;
    /**
     * These three entries are consecutive, 2258 for 时, 2259 for 分 and 2260 for 秒, in that order.
     * The earlier trio di_输分, di_输秒 and di_输时 at 2146 to 2148 uses a different order, so one
     * offset cannot be shared between the two groups.
     */
    public final static String di_只能是数字时= "di_只能是数字时";
    public final static int di_只能是数字时_int= 2258;
    public final static String di_只能是数字分= "di_只能是数字分";
    public final static int di_只能是数字分_int= 2259;
    public final static String di_只能是数字秒= "di_只能是数字秒";
    public final static int di_只能是数字秒_int= 2260;
    public final static String di_请求国家成员= "di_请求国家成员";
    public final static int di_请求国家成员_int= 2261;
    public final static String di_冲城车无法出征= "di_冲城车无法出征";
    public final static int di_冲城车无法出征_int= 2262;
    public final static String di_铜钱积分= "di_铜钱积分";
    public final static int di_铜钱积分_int= 2263;
    public final static String di_拥有铜钱= "di_拥有铜钱";
    public final static int di_拥有铜钱_int= 2264;
    public final static String di_冲城车= "di_冲城车";
    public final static int di_冲城车_int= 2265;
    public final static String di_国名长度= "di_国名长度";
    public final static int di_国名长度_int= 2266;
    /**
     * re_等级 closes the numbered run at 2267. Extending the run without a gap would give the next
     * pair 2268.
     */
    public final static String re_等级= "re_等级";
    public final static int re_等级_int= 2267;
    /**
     * From here to the end of the class, constants have only a String and no _int twin, so these
     * entries have no number in the 2131-based sequence. Anything that looks entries up by number
     * cannot reach them unless a number is added. The modifier order also switches to public
     * static final, which has the same meaning in Java as final static.
     */
    public final static String di_军阀= "di_军阀";
    /**
     * Several of the following entries hold prompts about a value that must not be empty or zero,
     * such as the donation amounts and the abdication target. The checks for those conditions are
     * made wherever these keys are used, not in this class.
     */
    public static final String di_没有宣言= "di_没有宣言";
    public static final String di_捐献铜钱不能为零= "di_捐献铜钱不能为零";
    public static final String di_捐献粮食不能为零= "di_捐献粮食不能为零";
    public static final String di_捐献黄金不能为零= "di_捐献黄金不能为零";
    public static final String di_禅让对象玩家不能为空= "di_禅让对象玩家不能为空";
    public static final String di_无= "di_无";
    public static final String di_提示劝降频率过快= "di_提示劝降频率过快";
    public static final String di_提示营救频率过快= "di_提示营救频率过快";
    public static final String di_提示劝降失败将领没逃= "di_提示劝降失败将领没逃";
    public static final String di_提示劝降失败将领逃跑= "di_提示劝降失败将领逃跑";
    public static final String di_提示营救失败没有突围= "di_提示营救失败没有突围";
    public static final String di_提示营救失败突围失败= "di_提示营救失败突围失败";
    public static final String di_提示劝降超时= "di_提示劝降超时";
    public static final String di_提示劝降失败= "di_提示劝降失败";
    public static final String di_官职说明= "di_官职说明";
    public static final String di_提示确定取消状态= "di_提示确定取消状态";
    public static final String di_道具= "di_道具";
    public static final String di_人= "di_人";
    public static final String di_请求名将列表= "di_请求名将列表";
    public static final String di_确定加点= "di_确定加点";
    public static final String di_无需账号密码= "di_无需账号密码";
    public static final String di_载入= "di_载入";
    public static final String di_重录游戏= "di_重录游戏";
    public static final String di_获取= "di_获取";
    public static final String di_金钱= "di_金钱";
    public static final String di_转至= "di_转至";
    public static final String re_获得轻骑兵= "re_获得轻骑兵";
    public static final String di_您对= "di_您对";
    public static final String di_星= "di_星";
    public static final String re_名将拜访= "re_名将拜访";
    public static final String di_拜访= "di_拜访";
    public static final String di_满级= "di_满级";
    public static final String re_声望升级= "re_声望升级";
    public static final String di_声望排名= "di_声望排名";
    public static final String di_标题人口数量= "di_标题人口数量";
    public static final String di_开始进入= "di_开始进入";
    public static final String di_更新日常活动= "di_更新日常活动";
    public static final String di_打开势力地图= "di_打开势力地图";
    public static final String di_切换封底位置= "di_切换封底位置";
    public static final String di_前往坐标处= "di_前往坐标处";
    public static final String di_打开搜寻界面= "di_打开搜寻界面";
    public static final String di_开启君主界面状态分页= "di_开启君主界面状态分页";
    public static final String di_开启封地界面状态分页= "di_开启封地界面状态分页";
}
