package valneRen;

/**
 * 此文件中包含   字符串常量———————值等于key
 * 对应的    int常量————————————值等于具体值
 * 例 public static final String Me="Me";
 *   public static final int Me_int = 123456;
 */
public class SentenceConstants {
    //                                                                              第N天
    public static final String re_第N天="re_第N天"; public static final int re_第N天_int = 3124;
    //                                                                              今日已充值
    public static final String di_今日已充值="di_今日已充值"; public static final int di_今日已充值_int = 3125;
    //                                                                              未达成则次日重新开始
    public static final String di_未达成则次日重新开始="di_未达成则次日重新开始"; public static final int di_未达成则次日重新开始_int = 3126;
    //                                                                              请领取已达成的奖励
    public static final String di_请领取已达成的奖励="di_请领取已达成的奖励"; public static final int di_请领取已达成的奖励_int = 3127;
    //                                                                              活动结束后将不能领取
    public static final String di_活动结束后将不能领取="di_活动结束后将不能领取"; public static final int di_活动结束后将不能领取_int = 3128;
    //                                                                              本服累计充值
    public static final String di_本服累计充值="di_本服累计充值"; public static final int di_本服累计充值_int = 3129;
    //                                                                              我的充值
    public static final String di_我的充值="di_我的充值"; public static final int di_我的充值_int = 3130;
    //                                                                              本服累计消耗
    public static final String di_本服累计消耗="di_本服累计消耗"; public static final int di_本服累计消耗_int = 3131;
    //                                                                              我的消耗
    public static final String di_我的消耗="di_我的消耗"; public static final int di_我的消耗_int = 3132;
    //                                                                              活动规则
    public static final String di_活动规则="di_活动规则"; public static final int di_活动规则_int = 3133;
    //                                                                              第N次强化
    public static final String re_第N次强化="re_第N次强化"; public static final int re_第N次强化_int = 3134;
    //                                                                              个人信息撤回
    public static final String di_个人信息撤回申请="di_个人信息撤回"; public static final int di_个人信息撤回申请_int = 3135;
    //                                                                              账号注销
    public static final String di_账号注销="di_账号注销"; public static final int di_账号注销_int = 3136;
    //                                                                              账号注销犹豫期
    public static final String di_账号注销犹豫期="di_账号注销犹豫期"; public static final int di_账号注销犹豫期_int = 3137;
    //                                                                              注销身份提示
    public static final String di_注销身份提示="di_注销身份提示"; public static final int di_注销身份提示_int = 3138;
    //                                                                              注销手机提示
    public static final String di_注销手机提示="di_注销手机提示"; public static final int di_注销手机提示_int = 3139;
    //                                                                              注销输入提示
    public static final String di_注销输入提示="di_注销输入提示"; public static final int di_注销输入提示_int = 3140;
    //                                                                              账号注销标题
    public static final String di_账号注销标题="di_账号注销标题"; public static final int di_账号注销标题_int = 3141;
    //                                                                              身份信息验证错误提示
    public static final String di_身份信息验证错误提示="di_身份信息验证错误提示"; public static final int di_身份信息验证错误提示_int = 3142;
    //                                                                              游戏账号注销条件
    public static final String di_游戏账号注销条件="di_游戏账号注销条件"; public static final int di_游戏账号注销条件_int = 3143;
    //                                                                              注销确认犹豫期
    public static final String di_注销确认犹豫期="di_注销确认犹豫期"; public static final int di_注销确认犹豫期_int = 3144;
    //                                                                              我已满足上述所有条件
    public static final String di_我已满足上述所有条件="di_我已满足上述所有条件"; public static final int di_我已满足上述所有条件_int = 3145;
    //                                                                              我已仔细阅读所有条款
    public static final String di_我已仔细阅读所有条款="di_我已仔细阅读所有条款"; public static final int di_我已仔细阅读所有条款_int = 3146;
    //                                                                              注销绑定手机号
    public static final String di_注销绑定手机号="di_注销绑定手机号"; public static final int di_注销绑定手机号_int = 3147;
    //                                                                              注销犹豫期
    public static final String di_注销犹豫期="di_注销犹豫期"; public static final int di_注销犹豫期_int = 3148;
    //                                                                              确定注销账号
    public static final String di_确定注销账号="di_确定注销账号"; public static final int di_确定注销账号_int = 3149;
    //                                                                              顶部
    public static final String di_顶部="di_顶部"; public static final int di_顶部_int = 3150;
    //                                                                              底部
    public static final String di_底部="di_底部"; public static final int di_底部_int = 3151;
    //                                                                              当前战法经验
    public static final String di_当前战法经验="di_当前战法经验"; public static final int di_当前战法经验_int = 3152;
    //                                                                              战法经验说明
    public static final String di_战法经验说明="di_战法经验说明"; public static final int di_战法经验说明_int = 3153;
    //                                                                              战法解锁说明
    public static final String di_战法解锁说明="di_战法解锁说明"; public static final int di_战法解锁说明_int = 3154;
    //                                                                              兵书
    public static final String di_兵书="di_兵书"; public static final int di_兵书_int = 3155;
    //                                                                              已习得战法
    public static final String di_已习得战法="di_已习得战法"; public static final int di_已习得战法_int = 3156;
    //                                                                              战法经验
    public static final String di_战法经验="di_战法经验"; public static final int di_战法经验_int = 3157;
    //                                                                              战法效果
    public static final String di_战法效果="di_战法效果"; public static final int di_战法效果_int = 3158;
    //                                                                              每次释放谋略值
    public static final String di_每次释放谋略值="di_每次释放谋略值"; public static final int di_每次释放谋略值_int = 3159;
    //                                                                              解锁需求
    public static final String di_解锁需求="di_解锁需求"; public static final int di_解锁需求_int = 3160;
    //                                                                              战法学习进度
    public static final String di_战法学习进度="di_战法学习进度"; public static final int di_战法学习进度_int = 3161;
    //                                                                              选择兵书提升战法学习进度
    public static final String di_选择兵书提升战法学习进度="di_选择兵书提升战法学习进度"; public static final int di_选择兵书提升战法学习进度_int = 3162;
    //                                                                              学习进度
    public static final String di_学习进度="di_学习进度"; public static final int di_学习进度_int = 3163;
    //                                                                              重置战法提示
    public static final String re_重置战法提示="re_重置战法提示"; public static final int re_重置战法提示_int = 3164;
    //                                                                              该战法已达最高等级
    public static final String di_该战法已达最高等级="di_该战法已达最高等级"; public static final int di_该战法已达最高等级_int = 3165;
    //                                                                              升级效果
    public static final String di_升级效果="di_升级效果"; public static final int di_升级效果_int = 3166;
    //                                                                              每次释放消耗谋略值
    public static final String di_每次释放消耗谋略值="di_每次释放消耗谋略值"; public static final int di_每次释放消耗谋略值_int = 3167;
    //                                                                              升级需求
    public static final String di_升级需求="di_升级需求"; public static final int di_升级需求_int = 3168;
    //                                                                              已配置
    public static final String di_已配置="di_已配置"; public static final int di_已配置_int = 3169;
    //                                                                              确定解锁战法
    public static final String di_确定解锁战法="di_确定解锁战法"; public static final int di_确定解锁战法_int = 3170;
    //                                                                              该将领已挂帅
    public static final String di_该将领已挂帅="di_该将领已挂帅"; public static final int di_该将领已挂帅_int = 3171;
    //                                                                              战斗状态无法更换
    public static final String di_战斗状态无法更换="di_战斗状态无法更换"; public static final int di_战斗状态无法更换_int = 3172;
    //                                                                              选择将领任命为帅
    public static final String di_选择将领任命为帅="di_选择将领任命为帅"; public static final int di_选择将领任命为帅_int = 3173;
    //                                                                              解锁帅位提示
    public static final String res_解锁帅位提示="res_解锁帅位提示"; public static final int res_解锁帅位提示_int = 3174;
    //                                                                              战斗状态无法配置
    public static final String di_战斗状态无法配置="di_战斗状态无法配置"; public static final int di_战斗状态无法配置_int = 3175;
    //                                                                              谋略值
    public static final String di_谋略值="di_谋略值"; public static final int di_谋略值_int = 3176;
    //                                                                              挂帅
    public static final String di_挂帅="di_挂帅"; public static final int di_挂帅_int = 3177;
    //                                                                              配置战法
    public static final String di_配置战法="di_配置战法"; public static final int di_配置战法_int = 3178;
    //                                                                              谋略已满
    public static final String di_谋略已满="di_谋略已满"; public static final int di_谋略已满_int = 3179;
    //                                                                              谋略值补充说明
    public static final String di_谋略值补充说明="di_谋略值补充说明"; public static final int di_谋略值补充说明_int = 3180;
    //                                                                              上限
    public static final String di_上限="di_上限"; public static final int di_上限_int = 3181;
    //                                                                              一键补满
    public static final String di_一键补满="di_一键补满"; public static final int di_一键补满_int = 3182;
    //                                                                              选择战法配置将领
    public static final String di_选择战法配置将领="di_选择战法配置将领"; public static final int di_选择战法配置将领_int = 3183;
    //                                                                              暂未习得战法
    public static final String di_暂未习得战法="di_暂未习得战法"; public static final int di_暂未习得战法_int = 3184;
    //                                                                              战法学习成功
    public static final String di_战法学习成功="di_战法学习成功"; public static final int di_战法学习成功_int = 3185;
    //                                                                              战法解锁成功
    public static final String di_战法解锁成功="di_战法解锁成功"; public static final int di_战法解锁成功_int = 3186;
    //                                                                              选择征调次数
    public static final String di_选择征调次数="di_选择征调次数"; public static final int di_选择征调次数_int = 3187;
    //                                                                              当前拥有
    public static final String di_当前拥有="di_当前拥有"; public static final int di_当前拥有_int = 3188;
    //                                                                              当前剩余征调次数
    public static final String di_当前剩余征调次数="di_当前剩余征调次数"; public static final int di_当前剩余征调次数_int = 3189;
    //                                                                              召回令提示
    public static final String re_召回令提示="re_召回令提示"; public static final int re_召回令提示_int = 3190;
    //                                                                              不可召回令提示
    public static final String re_不可召回令提示="re_不可召回令提示"; public static final int re_不可召回令提示_int = 3191;
    //                                                                              战法已配置
    public static final String di_战法已配置="di_战法已配置"; public static final int di_战法已配置_int = 3192;
    //                                                                              战斗中不可换帅
    public static final String di_战斗中不可换帅="di_战斗中不可换帅"; public static final int di_战斗中不可换帅_int = 3193;
    //                                                                              确定要将团长禅让
    public static final String re_确定要将团长禅让="re_确定要将团长禅让"; public static final int re_确定要将团长禅让_int = 3194;
    //                                                                              国盟
    public static final int di_国盟_int = 3195;
    /**
     * From here to the last gold entry, the int is declared first and its key string second. The
     * two are tied only by the shared name plus the "_int" suffix, so their order does not matter.
     * Because both are compile-time constants, callers copy the values in when they compile.
     * Changing one therefore takes a rebuild of every class that uses it.
     */
    public static final String di_国盟="di_国盟";
    //                                                                              国家大势
    public static final int di_国家大势_int = 3196;
    /**
     * The key string repeats the field name exactly, as the header rule requires. A rename must
     * update the field name and the quoted text together, or the key will drift from its name
     * while still compiling.
     */
    public static final String di_国家大势="di_国家大势";
    //                                                                              国家任务
    public static final int di_国家任务_int = 3197;
    /**
     * The ids in this run go up by one from 3195, following 3194 above. A new entry should take
     * the next unused number after the highest id, 3260, rather than renumber these. Renumbering
     * would silently move every caller compiled against the old value.
     */
    public static final String di_国家任务="di_国家任务";
    //                                                                              每日援助
    public static final int di_每日援助_int = 3198;
    /**
     * Nothing in this class checks that ids are unique. Two keys given the same number would
     * compile without any error, so look the number up before reusing it.
     */
    public static final String di_每日援助="di_每日援助";
    //                                                                              赛季奖励
    public static final int di_赛季奖励_int = 3199;
    /**
     * Each key carries a two- or three-letter prefix (di_, re_, res_) that is part of the string
     * value itself. Removing or changing the prefix changes the key, not just the field name.
     */
    public static final String di_赛季奖励="di_赛季奖励";
    //                                                                              赛季规则
    public static final int di_赛季规则_int = 3200;
    /**
     * This key and the one above share the same "赛季" stem but are separate entries with
     * consecutive ids 3199 and 3200. Neither is derived from the other.
     */
    public static final String di_赛季规则="di_赛季规则";
    //                                                                              进度
    public static final int di_进度_int = 3201;
    /**
     * The text after the prefix is the Chinese phrase from the comment above, used verbatim. The
     * file must therefore stay in an encoding that keeps these identifiers and literals intact, or
     * the field names and values will break together.
     */
    public static final String di_进度="di_进度";
    //                                                                              奖励已领取
    public static final int di_奖励已领取_int = 3202;
    /**
     * Keep the String and int for one key side by side. The class gives no other way to find which
     * id belongs to which key than the matching field names.
     */
    public static final String di_奖励已领取="di_奖励已领取";
    //                                                                              已结束
    public static final int di_已结束_int = 3203;
    /**
     * The value here is the full text "di_已结束", prefix included. Code comparing against this
     * constant should use the field rather than retyping the literal, so both stay in step if it
     * changes.
     */
    public static final String di_已结束="di_已结束";
    //                                                                              本国当前城池数
    public static final int di_本国当前城池数_int = 3204;
    /**
     * As with every pair in this run, the int sits one line above its String. If the pair is
     * moved, move both lines so the comment above still describes both.
     */
    public static final String di_本国当前城池数="di_本国当前城池数";
    //                                                                              个人城池数
    public static final int di_个人城池数_int = 3205;
    /**
     * The id 3205 follows 3204 directly. Gaps are not expected in this sequence: every number from
     * 3124 to 3260 is assigned exactly once in this file.
     */
    public static final String di_个人城池数="di_个人城池数";
    //                                                                              达成条件
    public static final int di_达成条件_int = 3206;
    /**
     * The paired entries that follow (conditions, then rewards) use ids 3206 and 3207. Swapping
     * the two numbers would compile cleanly but exchange the meanings for any code that uses the
     * ids.
     */
    public static final String di_达成条件="di_达成条件";
    //                                                                              达成奖励
    public static final int di_达成奖励_int = 3207;
    /**
     * The key string is plain ASCII prefix plus Chinese text. String equality on it is exact, so a
     * stray space or a different character form would make it a different key.
     */
    public static final String di_达成奖励="di_达成奖励";
    //                                                                              今日援助已领取
    public static final int di_今日援助已领取_int = 3208;
    /**
     * As with the others, this field is public static final. Callers cannot reassign it, and
     * reading it needs no instance of the class.
     */
    public static final String di_今日援助已领取="di_今日援助已领取";
    //                                                                              昨日战功
    public static final int di_昨日战功_int = 3209;
    /**
     * The id continues the run at 3209. The matching key string repeats the field name, so the
     * name alone is enough to recover both values.
     */
    public static final String di_昨日战功="di_昨日战功";
    //                                                                              战功排名
    public static final int di_战功排名_int = 3210;
    /**
     * This is the last "di_" entry in the int-first run. The three entries after it use the "re_"
     * prefix instead, and that prefix is part of their string values.
     */
    public static final String di_战功排名="di_战功排名";
    //                                                                              确定使用黄金增加谋略值
    public static final int re_确定使用黄金增加谋略值_int = 3211;
    /**
     * This starts the three "re_" gold entries with ids 3211 to 3213. Each key repeats its own
     * field name, prefix included.
     */
    public static final String re_确定使用黄金增加谋略值="re_确定使用黄金增加谋略值";
    //                                                                              确定使用黄金增加战法经验值
    public static final int re_确定使用黄金增加战法经验值_int = 3212;
    /**
     * This key extends the one above only by its tail. The two are unrelated strings with their
     * own ids, 3211 and 3212, not a base and a suffix.
     */
    public static final String re_确定使用黄金增加战法经验值="re_确定使用黄金增加战法经验值";
    //                                                                              确定使用黄金增加谋略值上限
    public static final int re_确定使用黄金增加谋略值上限_int = 3213;
    /**
     * This is the last int-first pair. From 3214 onward, entries go back to the String-then-int
     * layout on one line, and the id sequence continues without a break.
     */
    public static final String re_确定使用黄金增加谋略值上限="re_确定使用黄金增加谋略值上限";
    //                                                                              战法未配置
    public static final String di_战法未配置="di_战法未配置"; public static final int di_战法未配置_int = 3214;
    //                                                                              未上阵帅
    public static final String di_未上阵帅="di_未上阵帅"; public static final int di_未上阵帅_int = 3215;
    //                                                                              谋略兑换说明
    public static final String re_谋略兑换说明="re_谋略兑换说明"; public static final int re_谋略兑换说明_int = 3216;
    //                                                                              剩余俸禄
    public static final String di_剩余俸禄="di_剩余俸禄"; public static final int di_剩余俸禄_int = 3217;
    //                                                                              今日已兑换谋略值
    public static final String di_今日已兑换谋略值="di_今日已兑换谋略值"; public static final int di_今日已兑换谋略值_int = 3218;
    //                                                                              选择兑换战法经验
    public static final String di_选择兑换战法经验="di_选择兑换战法经验"; public static final int di_选择兑换战法经验_int = 3219;
    //                                                                              谋略当前
    public static final String di_谋略当前="di_谋略当前"; public static final int di_谋略当前_int = 3220;
    //                                                                              选择兑换谋略值
    public static final String di_选择兑换谋略值="di_选择兑换谋略值"; public static final int di_选择兑换谋略值_int = 3221;
    //                                                                              俸禄兑换战法经验比例
    public static final String re_俸禄兑换战法经验比例="re_俸禄兑换战法经验比例"; public static final int re_俸禄兑换战法经验比例_int = 3222;
    //                                                                              今日兑换已满
    public static final String di_今日兑换已满="di_今日兑换已满"; public static final int di_今日兑换已满_int = 3223;
    //                                                                              残页
    public static final String di_残页="di_残页"; public static final int di_残页_int = 3224;
    //                                                                              当前需要进阶后才可升级
    public static final String di_当前需要进阶后才可升级="di_当前需要进阶后才可升级"; public static final int di_当前需要进阶后才可升级_int = 3225;
    //                                                                              金牌兑换
    public static final String di_金牌兑换="di_金牌兑换"; public static final int di_金牌兑换_int = 3226;
    //                                                                              玉石兑换
    public static final String di_玉石兑换="di_玉石兑换"; public static final int di_玉石兑换_int = 3227;
    //                                                                              再兑换次数
    public static final String re_再兑换次数="re_再兑换次数"; public static final int re_再兑换次数_int = 3228;
    //                                                                              使用玉石兑换残页
    public static final String di_使用玉石兑换残页="di_使用玉石兑换残页"; public static final int di_使用玉石兑换残页_int = 3229;
    //                                                                              兑换次数
    public static final String re_兑换次数="re_兑换次数"; public static final int re_兑换次数_int = 3230;
    //                                                                              黄金兑换谋略值
    public static final String re_黄金兑换谋略值="re_黄金兑换谋略值"; public static final int re_黄金兑换谋略值_int = 3231;
    //                                                                              黄金兑换战法经验值
    public static final String re_黄金兑换战法经验值="re_黄金兑换战法经验值"; public static final int re_黄金兑换战法经验值_int = 3232;
    //                                                                              可拥有战法经验上限
    public static final String re_可拥有战法经验上限="re_可拥有战法经验上限"; public static final int re_可拥有战法经验上限_int = 3233;
    //                                                                              战法经验用于升级
    public static final String di_战法经验用于升级="di_战法经验用于升级"; public static final int di_战法经验用于升级_int = 3234;
    //                                                                              战场阵型调节
    public static final String di_战场阵型调节="di_战场阵型调节"; public static final int di_战场阵型调节_int = 3235;
    //                                                                              战场阵型
    public static final String di_战场阵型="di_战场阵型"; public static final int di_战场阵型_int = 3236;
    //                                                                              正
    public static final String di_正="di_正"; public static final int di_正_int = 3237;
    //                                                                              斜
    public static final String di_斜="di_斜"; public static final int di_斜_int = 3238;
    //                                                                              今日已兑换
    public static final String di_今日已兑换="di_今日已兑换"; public static final int di_今日已兑换_int = 3239;
    //                                                                              帅位不配置战法
    public static final String di_帅位不配置战法="di_帅位不配置战法"; public static final int di_帅位不配置战法_int = 3240;
    //                                                                              详情
    public static final String di_详情="di_详情"; public static final int di_详情_int = 3241;
    //                                                                              不配置
    public static final String di_不配置="di_不配置"; public static final int di_不配置_int = 3242;
    //                                                                              不任命
    public static final String di_不任命="di_不任命"; public static final int di_不任命_int = 3243;
    //                                                                              说明细作
    public static final String di_说明细作="di_说明细作"; public static final int di_说明细作_int = 3244;
    //                                                                              没有细作
    public static final String di_没有细作="di_没有细作"; public static final int di_没有细作_int = 3245;
    //                                                                              细作列表
    public static final String di_细作列表="di_细作列表"; public static final int di_细作列表_int = 3246;
    //                                                                              提示添加细作
    public static final String re_提示添加细作="re_提示添加细作"; public static final int re_提示添加细作_int = 3247;
    //                                                                              选择领取的奖励
    public static final String re_选择领取的奖励="re_选择领取的奖励"; public static final int re_选择领取的奖励_int = 3248;
    //                                                                              聚宝盆随机奖励
    public static final String re_聚宝盆随机奖励="re_聚宝盆随机奖励"; public static final int re_聚宝盆随机奖励_int = 3249;
    //                                                                              聚宝盆进度
    public static final String re_聚宝盆进度="re_聚宝盆进度"; public static final int re_聚宝盆进度_int = 3250;
    //                                                                              聚宝盆再聚宝次数
    public static final String re_聚宝盆再聚宝次数="re_聚宝盆再聚宝次数"; public static final int re_聚宝盆再聚宝次数_int = 3251;
    //                                                                              身份
    public static final String di_身份="di_身份"; public static final int di_身份_int = 3252;
    //                                                                              细作不能捐献
    public static final String di_细作不能捐献="di_细作不能捐献"; public static final int di_细作不能捐献_int = 3253;
    //                                                                              升星合成
    public static final String di_升星合成="di_升星合成"; public static final int di_升星合成_int = 3254;
    //                                                                              普通合成
    public static final String di_普通合成="di_普通合成"; public static final int di_普通合成_int = 3255;
    //                                                                              合成提示1
    public static final String di_合成提示1="di_合成提示1"; public static final int di_合成提示1_int = 3256;
    //                                                                              合成提示2
    public static final String di_合成提示2="di_合成提示2"; public static final int di_合成提示2_int = 3257;
    //                                                                              合成提示3
    public static final String di_合成提示3="di_合成提示3"; public static final int di_合成提示3_int = 3258;
    //                                                                              升星合成描述
    public static final String di_升星合成描述="di_升星合成描述"; public static final int di_升星合成描述_int = 3259;
    //                                                                              普通合成描述
    public static final String di_普通合成描述="di_普通合成描述"; public static final int di_普通合成描述_int = 3260;
}
