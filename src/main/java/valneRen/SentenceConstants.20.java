package valneRen;

// String keys for interface text and their matching integer ids.
public class SentenceConstants {

    /**
     *  守护
     */
    public final static int di_守护_int = 2861;


    /**
     *  刘海屏设置
     */
    public final static String di_刘海屏设置 =   "di_刘海屏设置"  ;
    /**
     *  刘海屏设置
     */
    public final static int di_刘海屏设置_int = 2862;


    /**
     *  左侧
     */
    public final static String di_左侧 =   "di_左侧"  ;
    /**
     *  左侧
     */
    public final static int di_左侧_int = 2863;


    /**
     *  右侧
     */
    public final static String di_右侧 =   "di_右侧"  ;
    /**
     *  右侧
     */
    public final static int di_右侧_int = 2864;


    /**
     *  调整界面适配请操作
     */
    public final static String di_调整界面适配请操作 =   "di_调整界面适配请操作"  ;
    /**
     *  调整界面适配请操作
     */
    public final static int di_调整界面适配请操作_int = 2865;


    /**
     *  修墙时间限制提示
     */
    public final static String di_修墙时间限制提示 =   "di_修墙时间限制提示"  ;
    /**
     *  修墙时间限制提示
     */
    public final static int di_修墙时间限制提示_int = 2866;


    /**
     *  聊天过滤设置_选择频道
     */
    public final static String di_聊天过滤设置_选择频道 =   "di_聊天过滤设置_选择频道"  ;
    /**
     *  聊天过滤设置_选择频道
     */
    public final static int di_聊天过滤设置_选择频道_int = 2867;


    /**
     *  聊天过滤设置_免打扰
     */
    public final static String di_聊天过滤设置_免打扰 =   "di_聊天过滤设置_免打扰"  ;
    /**
     *  聊天过滤设置_免打扰
     */
    public final static int di_聊天过滤设置_免打扰_int = 2868;


    /**
     *  聊天设置_输入等级
     */
    public final static String re_聊天设置_输入等级 =   "re_聊天设置_输入等级"  ;
    /**
     *  聊天设置_输入等级
     */
    public final static int re_聊天设置_输入等级_int = 2869;


    /**
     *  聊天设置_最高等级
     */
    public final static String re_聊天设置_最高等级 =   "re_聊天设置_最高等级"  ;
    /**
     *  聊天设置_最高等级
     */
    public final static int re_聊天设置_最高等级_int = 2870;


    /**
     *  自动山贼过滤设置_说明
     */
    public final static String di_自动山贼过滤设置_说明 =   "di_自动山贼过滤设置_说明"  ;
    /**
     *  自动山贼过滤设置_说明
     */
    public final static int di_自动山贼过滤设置_说明_int = 2871;


    /**
     *  将领扩容_当前上限
     */
    public final static String di_将领扩容_当前上限 =   "di_将领扩容_当前上限"  ;
    /**
     *  将领扩容_当前上限
     */
    public final static int di_将领扩容_当前上限_int = 2872;


    /**
     *  将领扩容_最大上限_说明
     */
    public final static String di_将领扩容_最大上限_说明 =   "di_将领扩容_最大上限_说明"  ;
    /**
     *  将领扩容_最大上限_说明
     */
    public final static int di_将领扩容_最大上限_说明_int = 2873;


    /**
     *  将领扩容_限制_说明
     */
    public final static String di_将领扩容_限制_说明 =   "di_将领扩容_限制_说明"  ;
    /**
     *  将领扩容_限制_说明
     */
    public final static int di_将领扩容_限制_说明_int = 2874;


    /**
     *  将领扩容_选择方式
     */
    public final static String di_将领扩容_选择方式 =   "di_将领扩容_选择方式_说明"  ;
    /**
     *  将领扩容_选择方式
     */
    public final static int di_将领扩容_选择方式_int = 2875;


    /**
     * 登录封号提示
     */
    public final static String di_登录封号提示 = "di_登录封号提示";
    /**
     * From here on, each id pairs with the string key declared just above it and shares that key's
     * comment. Ids in this file rise by exactly one per entry from 2861 to 2992, with no gaps or
     * repeats, so changing one id shifts it onto its neighbour's number.
     */
    public final static int di_登录封号提示_int = 2876;

    /**
     * 禁言提示
     */
    public final static String di_禁言提示 = "di_禁言提示";
    public final static int di_禁言提示_int = 2877;


    /**
     * 防沉迷未成年认证提示
     */
    public final static String di_防沉迷未成年认证提示 = "di_防沉迷未成年认证提示";
    public final static int di_防沉迷未成年认证提示_int = 2878;

    /**
     * 获取用户协议失败提示
     */
    public final static String di_获取用户协议失败提示 = "di_获取用户协议失败提示";
    public final static int di_获取用户协议失败提示_int = 2879;

    /**
     * 最新用户协议提示
     */
    public final static String di_最新用户协议提示 = "di_最新用户协议提示";
    public final static int di_最新用户协议提示_int = 2880;


    /**
     * 周活跃分
     */
    public final static String di_周活跃分 = "di_周活跃分";
    public final static int di_周活跃分_int = 2881;

    /**
     * 月活跃分
     */
    public final static String di_月活跃分 = "di_月活跃分";
    public final static int di_月活跃分_int = 2882;


    /**
     * 自动消灭山贼过滤战报标题
     */
    public final static String di_自动消灭山贼过滤战报标题 = "di_自动消灭山贼过滤战报标题";
    public final static int di_自动消灭山贼过滤战报标题_int = 2883;

    /**
     * 自动消灭山贼过滤战报描述
     */
    public final static String di_自动消灭山贼过滤战报描述 = "di_自动消灭山贼过滤战报描述";
    public final static int di_自动消灭山贼过滤战报描述_int = 2884;


    /**
     * 自动消灭山贼奖励提示
     */
    public final static String di_自动消灭山贼奖励提示 = "di_自动消灭山贼奖励提示";
    public final static int di_自动消灭山贼奖励提示_int = 2885;

    /**
     * 选择出征将领
     */
    public final static String di_选择出征将领 = "di_选择出征将领";
    public final static int di_选择出征将领_int = 2886;


    /**
     * 建国说明
     */
    public final static String di_建国说明 = "di_建国说明";
    public final static int di_建国说明_int = 2887;

    /**
     * 户部地块解锁
     */
    public final static String re_户部地块解锁 = "re_户部地块解锁";
    public final static int re_户部地块解锁_int = 2888;

    /**
     * 郎中
     */
    public final static String di_郎中 = "di_郎中";
    public final static int di_郎中_int = 2889;

    /**
     * 未任命
     */
    public final static String di_未任命 = "di_未任命";
    public final static int di_未任命_int = 2890;

    /**
     * 六部俸禄
     */
    public final static String di_六部俸禄 = "di_六部俸禄";
    public final static int di_六部俸禄_int = 2891;

    /**
     * 俸禄_株
     */
    public final static String di_俸禄_株 = "di_俸禄_株";
    public final static int di_俸禄_株_int = 2892;

    /**
     * 今日已采摘他人
     */
    public final static String re_今日已采摘他人 = "re_今日已采摘他人";
    public final static int re_今日已采摘他人_int = 2893;

    /**
     * 种植种子提示
     */
    public final static String re_种植种子提示 = "re_种植种子提示";
    public final static int re_种植种子提示_int = 2894;

    /**
     * 俸禄购买及种植种子提示
     */
    public final static String re_俸禄购买及种植种子提示 = "re_俸禄购买及种植种子提示";
    public final static int re_俸禄购买及种植种子提示_int = 2895;

    /**
     * 种子不足提示
     */
    public final static String di_种子不足提示 = "di_种子不足提示";
    public final static int di_种子不足提示_int = 2896;

    /**
     * 选择种植植物提示
     */
    public final static String di_选择种植植物提示 = "di_选择种植植物提示";
    public final static int di_选择种植植物提示_int = 2897;

    /**
     * 单价
     */
    public final static String di_单价 = "di_单价";
    public final static int di_单价_int = 2898;

    /**
     * 植物产量
     */
    public final static String di_植物产量 = "di_植物产量";
    public final static int di_植物产量_int = 2899;

    /**
     * 种子
     */
    public final static String di_种子 = "di_种子";
    public final static int di_种子_int = 2900;

    /**
     * 任务产出
     */
    public final static String di_任务产出 = "di_任务产出";
    public final static int di_任务产出_int = 2901;

    /**
     * 已有
     */
    public final static String di_已有 = "di_已有";
    public final static int di_已有_int = 2902;

    /**
     * 级解锁
     */
    public final static String di_级解锁 = "di_级解锁";
    public final static int di_级解锁_int = 2903;

    /**
     * 健康值已达上限
     */
    public final static String di_健康值已达上限 = "di_健康值已达上限";
    public final static int di_健康值已达上限_int = 2904;

    /**
     * 浇水冷却
     */
    public final static String di_浇水冷却 = "di_浇水冷却";
    /**
     * The cooldown labels 浇水冷却, 松土冷却 and 施肥冷却 (2905 to 2907) follow the same order as the action
     * labels 浇水, 松土 and 施肥 (2910 to 2912). Each action id is its cooldown id plus 5, so 松土 is 2906
     * + 5 = 2911.
     */
    public final static int di_浇水冷却_int = 2905;

    /**
     * 松土冷却
     */
    public final static String di_松土冷却 = "di_松土冷却";
    public final static int di_松土冷却_int = 2906;

    /**
     * 施肥冷却
     */
    public final static String di_施肥冷却 = "di_施肥冷却";
    public final static int di_施肥冷却_int = 2907;

    /**
     * 收获期
     */
    public final static String di_收获期 = "di_收获期";
    public final static int di_收获期_int = 2908;

    /**
     * 健康值
     */
    public final static String di_健康值 = "di_健康值";
    public final static int di_健康值_int = 2909;

    /**
     * 浇水
     */
    public final static String di_浇水 = "di_浇水";
    public final static int di_浇水_int = 2910;

    /**
     * 松土
     */
    public final static String di_松土 = "di_松土";
    public final static int di_松土_int = 2911;

    /**
     * 施肥
     */
    public final static String di_施肥 = "di_施肥";
    public final static int di_施肥_int = 2912;

    /**
     * 使用植物道具提示
     */
    public final static String re_使用植物道具提示 = "re_使用植物道具提示";
    public final static int re_使用植物道具提示_int = 2913;

    /**
     * 俸禄购买并使用植物道具提示
     */
    public final static String re_俸禄购买并使用植物道具提示 = "re_俸禄购买并使用植物道具提示";
    /**
     * The three purchase-and-use prompts, 2914 to 2916, differ only in the currency named: 俸禄,
     * then 玉石, then 黄金. They come directly after the plain use prompt at 2913.
     */
    public final static int re_俸禄购买并使用植物道具提示_int = 2914;

    /**
     * 玉石购买并使用植物道具提示
     */
    public final static String re_玉石购买并使用植物道具提示 = "re_玉石购买并使用植物道具提示";
    public final static int re_玉石购买并使用植物道具提示_int = 2915;

    /**
     * 黄金购买并使用植物道具提示
     */
    public final static String re_黄金购买并使用植物道具提示 = "re_黄金购买并使用植物道具提示";
    public final static int re_黄金购买并使用植物道具提示_int = 2916;

    /**
     * 恢复健康
     */
    public final static String di_恢复健康 = "di_恢复健康";
    public final static int di_恢复健康_int = 2917;

    /**
     * 冷却时间2
     */
    public final static String di_冷却时间2 = "di_冷却时间2";
    /**
     * The trailing "2" is part of the key text itself, so lookups must include it exactly as
     * written.
     */
    public final static int di_冷却时间2_int = 2918;

    /**
     * 分钟
     */
    public final static String di_分钟 = "di_分钟";
    public final static int di_分钟_int = 2919;

    /**
     * 购买价格
     */
    public final static String di_购买价格 = "di_购买价格";
    public final static int di_购买价格_int = 2920;

    /**
     * re_植物道具价格描述
     */
    public final static String re_植物道具价格描述 = "re_植物道具价格描述";
    public final static int re_植物道具价格描述_int = 2921;

    /**
     * re_植物道具剩余可以次数描述
     */
    public final static String re_植物道具剩余可以次数描述 = "re_植物道具剩余可以次数描述";
    public final static int re_植物道具剩余可以次数描述_int = 2922;

    /**
     * 当前无可查看日志
     */
    public final static String di_当前无可查看日志 = "di_当前无可查看日志";
    public final static int di_当前无可查看日志_int = 2923;

    /**
     * 已采摘
     */
    public final static String di_已采摘 = "di_已采摘";
    public final static int di_已采摘_int = 2924;

    /**
     * 未种植
     */
    public final static String di_未种植 = "di_未种植";
    public final static int di_未种植_int = 2925;

    /**
     * 种植园
     */
    public final static String re_种植园 = "re_种植园";
    public final static int re_种植园_int = 2926;

    /**
     * 当前无可采摘君主
     */
    public final static String di_当前无可采摘君主 = "di_当前无可采摘君主";
    public final static int di_当前无可采摘君主_int = 2927;

    /**
     * 您的植物园未被采摘
     */
    public final static String di_您的植物园未被采摘 = "di_您的植物园未被采摘";
    public final static int di_您的植物园未被采摘_int = 2928;

    /**
     * 下级效果
     */
    public final static String di_下级效果 = "di_下级效果";
    public final static int di_下级效果_int = 2929;

    /**
     * 未刷新
     */
    public final static String di_未刷新 = "di_未刷新";
    public final static int di_未刷新_int = 2930;

    /**
     * 特长
     */
    public final static String di_特长 = "di_特长";
    public final static int di_特长_int = 2931;

    /**
     * 技能
     */
    public final static String di_技能 = "di_技能";
    public final static int di_技能_int = 2932;

    /**
     * 已招募
     */
    public final static String di_已招募 = "di_已招募";
    public final static int di_已招募_int = 2933;

    /**
     * 每日文官刷新时间点
     */
    public final static String re_文官每日刷新时间点 = "re_每日文官刷新时间点";
    /**
     * The text key here is "re_每日文官刷新时间点", with 每日 and 文官 in the reverse order from the field
     * name. Any lookup by text has to use this value rather than rebuild it from the field name.
     * Its id, 2934, still sits in sequence between 2933 and 2935.
     */
    public final static int re_文官每日刷新时间点_int = 2934;

    /**
     * 任命
     */
    public final static String di_任命 = "di_任命";
    public final static int di_任命_int = 2935;

    /**
     * 查看
     */
    public final static String di_查看 = "di_查看";
    public final static int di_查看_int = 2936;

    /**
     * 文官
     */
    public final static String di_文官 = "di_文官";
    public final static int di_文官_int = 2937;


    /**
     * 是否刷新文官列表
     */
    public final static String di_是否刷新文官列表 = "di_是否刷新文官列表";
    public final static int di_是否刷新文官列表_int = 2938;


    /**
     * 刷新文官列表玉石不足
     */
    public final static String re_刷新文官列表玉石不足 = "re_刷新文官列表玉石不足";
    public final static int re_刷新文官列表玉石不足_int = 2939;


    /**
     * 刷新文官列表玉石充足
     */
    public final static String re_刷新文官列表玉石充足 = "re_刷新文官列表玉石充足";
    public final static int re_刷新文官列表玉石充足_int = 2940;


    /**
     * 每日可发放俸禄时间点
     */
    public final static String re_每日可发放俸禄时间点 = "re_每日可发放俸禄时间点";
    public final static int re_每日可发放俸禄时间点_int = 2941;


    /**
     * 我的文官
     */
    public final static String di_我的文官 = "di_我的文官";
    public final static int di_我的文官_int = 2942;


    /**
     * 当前没有文官
     */
    public final static String di_当前没有文官 = "di_当前没有文官";
    public final static int di_当前没有文官_int = 2943;


    /**
     * 已发放
     */
    public final static String di_已发放 = "di_已发放";
    public final static int di_已发放_int = 2944;


    /**
     * 确定要按等级一键发放俸禄给所有今日未发俸禄的文官吗
     */
    public final static String di_确定要按等级一键发放俸禄给所有今日未发俸禄的文官吗 = "di_确定要按等级一键发放俸禄给所有今日未发俸禄的文官吗";
    public final static int di_确定要按等级一键发放俸禄给所有今日未发俸禄的文官吗_int = 2945;


    /**
     * 职业描述
     */
    public final static String di_职业描述 = "di_职业描述";
    public final static int di_职业描述_int = 2946;


    /**
     * 技能描述
     */
    public final static String di_技能描述 = "di_技能描述";
    public final static int di_技能描述_int = 2947;


    /**
     * 特长描述
     */
    public final static String di_特长描述 = "di_特长描述";
    public final static int di_特长描述_int = 2948;


    /**
     * 今日已发放
     */
    public final static String di_今日已发放 = "di_今日已发放";
    public final static int di_今日已发放_int = 2949;


    /**
     * 该文官当前非空闲中任命郎中不能解雇
     */
    public final static String di_该文官当前非空闲中任命郎中不能解雇 = "di_该文官当前非空闲中任命郎中不能解雇";
    public final static int di_该文官当前非空闲中任命郎中不能解雇_int = 2950;


    /**
     * 该文官当前非空闲中执行任务不能解雇
     */
    public final static String di_该文官当前非空闲中执行任务不能解雇 = "di_该文官当前非空闲中执行任务不能解雇";
    public final static int di_该文官当前非空闲中执行任务不能解雇_int = 2951;


    /**
     * 确定要解雇
     */
    public final static String di_确定要解雇 = "di_确定要解雇";
    public final static int di_确定要解雇_int = 2952;


    /**
     * 确定是否发放俸禄
     */
    public final static String re_确定是否发放俸禄 = "re_确定是否发放俸禄";
    public final static int re_确定是否发放俸禄_int = 2953;


    /**
     * 赏赐文官中
     */
    public final static String di_赏赐文官中 = "di_赏赐文官中";
    public final static int di_赏赐文官中_int = 2954;


    /**
     * 是否消耗黄金或玉石升级部门
     */
    public final static String re_是否消耗黄金或玉石升级部门 = "re_是否消耗黄金或玉石升级部门";
    public final static int re_是否消耗黄金或玉石升级部门_int = 2955;


    /**
     * 后可升级
     */
    public final static String di_后可升级 = "di_后可升级";
    public final static int di_后可升级_int = 2956;


    /**
     * 升级消耗
     */
    public final static String di_升级消耗 = "di_升级消耗";
    public final static int di_升级消耗_int = 2957;


    /**
     * 升级冷却
     */
    public final static String di_升级冷却 = "di_升级冷却";
    public final static int di_升级冷却_int = 2958;


    /**
     * 部门升级消耗的物品提示
     */
    public final static String re_部门升级消耗的物品提示 = "re_部门升级消耗的物品提示";
    public final static int re_部门升级消耗的物品提示_int = 2959;


    /**
     * 当前部门郎中
     */
    public final static String re_当前部门郎中 = "re_当前部门郎中";
    public final static int re_当前部门郎中_int = 2960;


    /**
     * 后可任命
     */
    public final static String di_后可任命 = "di_后可任命";
    public final static int di_后可任命_int = 2961;


    /**
     * 是否解除文官职位提示
     */
    public final static String re_是否解除文官职位提示 = "re_是否解除文官职位提示";
    public final static int re_是否解除文官职位提示_int = 2962;


    /**
     * 是否任命文官职位提示
     */
    public final static String re_是否任命文官职位提示 = "re_是否任命文官职位提示";
    public final static int re_是否任命文官职位提示_int = 2963;


    /**
     * 玉石
     */
    public final static String di_玉石 = "di_玉石";
    public final static int di_玉石_int = 2964;


    /**
     * 六部忠诚
     */
    public final static String di_六部忠诚 = "di_六部忠诚";
    public final static int di_六部忠诚_int = 2965;


    /**
     * 六部忠诚度
     */
    public final static String di_六部忠诚度 = "di_六部忠诚度";
    /**
     * 六部忠诚度 is a separate key from 六部忠诚 at 2965, so the two ids are not interchangeable.
     */
    public final static int di_六部忠诚度_int = 2966;


    /**
     * 执行任务
     */
    public final static String di_执行任务 = "di_执行任务";
    public final static int di_执行任务_int = 2967;


    /**
     * 当前没有可委派的任务
     */
    public final static String di_当前没有可委派的任务 = "di_当前没有可委派的任务";
    public final static int di_当前没有可委派的任务_int = 2968;


    /**
     * 后完成
     */
    public final static String di_后完成 = "di_后完成";
    public final static int di_后完成_int = 2969;


    /**
     * 任务成功率
     */
    public final static String di_任务成功率 = "di_任务成功率";
    public final static int di_任务成功率_int = 2970;


    /**
     * 品阶
     */
    public final static String di_品阶 = "di_品阶";
    public final static int di_品阶_int = 2971;


    /**
     * 类型
     */
    public final static String di_类型 = "di_类型";
    public final static int di_类型_int = 2972;


    /**
     * 地形
     */
    public final static String di_地形 = "di_地形";
    public final static int di_地形_int = 2973;


    /**
     * 目标
     */
    public final static String di_目标 = "di_目标";
    public final static int di_目标_int = 2974;


    /**
     * 已派文官
     */
    public final static String di_已派文官 = "di_已派文官";
    public final static int di_已派文官_int = 2975;


    /**
     * 后任务完成
     */
    public final static String di_后任务完成 = "di_后任务完成";
    public final static int di_后任务完成_int = 2976;


    /**
     * 六部经验
     */
    public final static String di_六部经验 = "di_六部经验";
    public final static int di_六部经验_int = 2977;


    /**
     * 超过委派上限
     */
    public final static String di_超过委派上限 = "di_超过委派上限";
    public final static int di_超过委派上限_int = 2978;


    /**
     * 成功率
     */
    public final static String di_成功率 = "di_成功率";
    /**
     * 成功率 is a separate key from 任务成功率 at 2970, and each has its own id.
     */
    public final static int di_成功率_int = 2979;


    /**
     * 已选委派人数
     */
    public final static String di_已选委派人数 = "di_已选委派人数";
    public final static int di_已选委派人数_int = 2980;


    /**
     * 请选择委派的文官
     */
    public final static String di_请选择委派的文官 = "di_请选择委派的文官";
    public final static int di_请选择委派的文官_int = 2981;


    /**
     * 六部当前状态
     */
    public final static String di_六部当前状态 = "di_六部当前状态";
    public final static int di_六部当前状态_int = 2982;


    /**
     * 使用俸禄刷新任务列表
     */
    public final static String re_使用俸禄刷新任务列表 = "re_使用俸禄刷新任务列表";
    public final static int re_使用俸禄刷新任务列表_int = 2983;


    /**
     * 今日刷新次数已达上限
     */
    public final static String di_今日刷新次数已达上限 = "di_今日刷新次数已达上限";
    public final static int di_今日刷新次数已达上限_int = 2984;


    /**
     * 吏部
     */
    public final static String di_吏部 = "di_吏部";
    /**
     * The six department ids run from 2985 to 2990 in the order 吏部, 户部, 礼部, 兵部, 工部, 刑部. Counting
     * 吏部 as 0, each one is 2985 plus its position, so 兵部 is 2985 + 3 = 2988. Inserting an entry
     * inside this run would break that spacing.
     */
    public final static int di_吏部_int = 2985;


    /**
     * 户部
     */
    public final static String di_户部 = "di_户部";
    public final static int di_户部_int = 2986;


    /**
     * 礼部
     */
    public final static String di_礼部 = "di_礼部";
    public final static int di_礼部_int = 2987;


    /**
     * 兵部
     */
    public final static String di_兵部 = "di_兵部";
    public final static int di_兵部_int = 2988;


    /**
     * 工部
     */
    public final static String di_工部 = "di_工部";
    public final static int di_工部_int = 2989;


    /**
     * 刑部
     */
    public final static String di_刑部 = "di_刑部";
    public final static int di_刑部_int = 2990;


    /**
     * 售出单价
     */
    public final static String di_售出单价 = "di_售出单价";
    /**
     * 售出单价 at 2991 is a separate key from 单价 at 2898.
     */
    public final static int di_售出单价_int = 2991;


    /**
     * 选择不升级科技描述
     */
    public final static String di_选择不升级科技描述 = "di_选择不升级科技描述";
    public final static int di_选择不升级科技描述_int = 2992;


    /**
     * 数据加载耐心等待描述
     */
    public final static String di_数据加载耐心等待描述 = "di_数据加载耐心等待描述";


}
