package valneRen;

// Public constants, each a key string paired with an int index.
public class SentenceConstants {

	
	/**
	 * Every key string spells exactly its own field name, and each key's _int partner holds the
	 * next whole number, starting at 1 here and rising by one with no gaps or repeats. Because
	 * both members are static final and set from literals, Java treats them as compile-time
	 * constants and copies their values into any class that uses them. Changing a value here
	 * therefore leaves already-built callers holding the old string or number until they are
	 * recompiled too.
	 */
	public static final String di_联网军情获取 = "di_联网军情获取";
	public static final int di_联网军情获取_int = 1;
	public static final String di_联网同步中 = "di_联网同步中";
	public static final int di_联网同步中_int = 2;
	/**
	 * Key text and index are two separate literals with nothing tying them together, so a rename
	 * that edits one and not the other makes them disagree silently. Keep the pair on adjacent
	 * lines, in step.
	 */
	public static final String di_提示刷新过快 = "di_提示刷新过快";
	public static final int di_提示刷新过快_int = 3;
	public static final String di_军情动态 = "di_军情动态";
	public static final int di_军情动态_int = 4;
	/**
	 * Strings with the same content written as literals, here and in any caller, refer to the same
	 * interned object. Even so, compare keys by content unless a caller is shown to rely on
	 * identity.
	 */
	public static final String di_列表为空 = "di_列表为空";
	public static final int di_列表为空_int = 5;
	public static final String di_点击查看 = "di_点击查看";
	public static final int di_点击查看_int = 6;
	public static final String di_状态驻防 = "di_状态驻防";
	public static final int di_状态驻防_int = 7;
	public static final String di_状态到达 = "di_状态到达";
	public static final int di_状态到达_int = 8;
	public static final String di_侦查结束 = "di_侦查结束";
	public static final int di_侦查结束_int = 9;
	public static final String di_指挥战斗 = "di_指挥战斗";
	public static final int di_指挥战斗_int = 10;
	public static final String di_状态战斗 = "di_状态战斗";
	public static final int di_状态战斗_int = 11;
	public static final String di_持续时间 = "di_持续时间";
	public static final int di_持续时间_int = 12;
	public static final String di_侦查结果 = "di_侦查结果";
	public static final int di_侦查结果_int = 13;
	public static final String di_提示军情消失 = "di_提示军情消失";
	public static final int di_提示军情消失_int = 14;
	public static final String di_提示不能加速 = "di_提示不能加速";
	public static final int di_提示不能加速_int = 15;
	/**
	 * A trailing digit in a name makes a separate key with its own index, not a variant of the key
	 * before it. Here di_提示不能加速 is 15 and di_提示不能加速1 is 16. The same holds for di_提示战斗结束 at 61 and
	 * di_提示战斗结束1 at 65, and for di_次数已满1 at 87.
	 */
	public static final String di_提示不能加速1 = "di_提示不能加速1";
	public static final int di_提示不能加速1_int = 16;
	public static final String di_提示召回全军 = "di_提示召回全军";
	public static final int di_提示召回全军_int = 17;
	public static final String di_提示不能派遣 = "di_提示不能派遣";
	public static final int di_提示不能派遣_int = 18;
	public static final String di_单兵召回 = "di_单兵召回";
	public static final int di_单兵召回_int = 19;
	public static final String di_提示版本过低 = "di_提示版本过低";
	public static final int di_提示版本过低_int = 20;
	public static final String di_被袭目标 = "di_被袭目标";
	public static final int di_被袭目标_int = 21;
	public static final String di_提示军队返回 = "di_提示军队返回";
	public static final int di_提示军队返回_int = 22;
	public static final String di_提示军队驻守 = "di_提示军队驻守";
	public static final int di_提示军队驻守_int = 23;
	public static final String di_提示正在返回 = "di_提示正在返回";
	public static final int di_提示正在返回_int = 24;
	public static final String di_提示取消侦查 = "di_提示取消侦查";
	public static final int di_提示取消侦查_int = 25;
	public static final String di_军队目的 = "di_军队目的";
	public static final int di_军队目的_int = 26;
	public static final String di_军队目标 = "di_军队目标";
	public static final int di_军队目标_int = 27;
	public static final String di_军队剩余 = "di_军队剩余";
	public static final int di_军队剩余_int = 28;
	public static final String di_军队到达 = "di_军队到达";
	public static final int di_军队到达_int = 29;
	public static final String di_未配兵 = "di_未配兵";
	public static final int di_未配兵_int = 30;
	public static final String di_带兵 = "di_带兵";
	public static final int di_带兵_int = 31;
	/**
	 * The res_ prefix does not start its own numbering. This key takes 32 straight after di_带兵 at
	 * 31, so the di_, re_ and res_ keys all draw from one shared count. An index identifies a key
	 * only within that whole list, not within its prefix.
	 */
	public static final String res_将领等级 = "res_将领等级";
	public static final int res_将领等级_int = 32;
	public static final String di_提示全军召回 = "di_提示全军召回";
	public static final int di_提示全军召回_int = 33;
	public static final String di_联网提示召回 = "di_联网提示召回";
	public static final int di_联网提示召回_int = 34;
	public static final String di_联网策略调整 = "di_联网策略调整";
	public static final int di_联网策略调整_int = 35;
	public static final String di_说明攻击方式 = "di_说明攻击方式";
	public static final int di_说明攻击方式_int = 36;
	public static final String di_最优攻击 = "di_最优攻击";
	public static final int di_最优攻击_int = 37;
	public static final String di_最强攻击 = "di_最强攻击";
	public static final int di_最强攻击_int = 38;
	public static final String di_剿灭攻击 = "di_剿灭攻击";
	public static final int di_剿灭攻击_int = 39;
	public static final String di_城墙攻击 = "di_城墙攻击";
	public static final int di_城墙攻击_int = 40;
	public static final String di_战略 = "di_战略";
	public static final int di_战略_int = 41;
	public static final String di_提示警情消失 = "di_提示警情消失";
	public static final int di_提示警情消失_int = 42;
	public static final String di_来犯君主 = "di_来犯君主";
	public static final int di_来犯君主_int = 43;
	public static final String di_到达时间 = "di_到达时间";
	public static final int di_到达时间_int = 44;
	public static final String di_提示部队返回 = "di_提示部队返回";
	public static final int di_提示部队返回_int = 45;
	public static final String di_提示确定派遣 = "di_提示确定派遣";
	public static final int di_提示确定派遣_int = 46;
	public static final String di_联网派遣到 = "di_联网派遣到";
	public static final int di_联网派遣到_int = 47;
	public static final String di_当前状态 = "di_当前状态";
	public static final int di_当前状态_int = 48;
	public static final String di_驻防地点 = "di_驻防地点";
	public static final int di_驻防地点_int = 49;
	public static final String di_驻防中 = "di_驻防中";
	public static final int di_驻防中_int = 50;
	public static final String di_提示招募将领 = "di_提示招募将领";
	public static final int di_提示招募将领_int = 51;
	public static final String di_提示书院升级 = "di_提示书院升级";
	public static final int di_提示书院升级_int = 52;
	public static final String di_联网数据请求 = "di_联网数据请求";
	public static final int di_联网数据请求_int = 53;
	public static final String di_标题伴游 = "di_标题伴游";
	public static final int di_标题伴游_int = 54;
	public static final String di_联网获取信息 = "di_联网获取信息";
	public static final int di_联网获取信息_int = 55;
	public static final String di_按钮MM帮助 = "di_按钮MM帮助";
	public static final int di_按钮MM帮助_int = 56;
	public static final String di_提示动画数据 = "di_提示动画数据";
	public static final int di_提示动画数据_int = 57;
	public static final String di_标题三件事 = "di_标题三件事";
	public static final int di_标题三件事_int = 58;
	public static final String di_不再显示 = "di_不再显示";
	public static final int di_不再显示_int = 59;
	public static final String di_标题成长引导 = "di_标题成长引导";
	public static final int di_标题成长引导_int = 60;
	public static final String di_提示战斗结束 = "di_提示战斗结束";
	public static final int di_提示战斗结束_int = 61;
	public static final String di_按钮调整战略 = "di_按钮调整战略";
	public static final int di_按钮调整战略_int = 62;
	public static final String di_按钮全部调整 = "di_按钮全部调整";
	public static final int di_按钮全部调整_int = 63;
	public static final String di_按钮召回 = "di_按钮召回";
	public static final int di_按钮召回_int = 64;
	public static final String di_提示战斗结束1 = "di_提示战斗结束1";
	public static final int di_提示战斗结束1_int = 65;
	public static final String di_提示是否召回 = "di_提示是否召回";
	public static final int di_提示是否召回_int = 66;
	public static final String di_说明无损闯关 = "di_说明无损闯关";
	public static final int di_说明无损闯关_int = 67;
	public static final String di_提示未开放 = "di_提示未开放";
	public static final int di_提示未开放_int = 68;
	public static final String di_无损闯关 = "di_无损闯关";
	public static final int di_无损闯关_int = 69;
	public static final String di_抢城夺宝 = "di_抢城夺宝";
	public static final int di_抢城夺宝_int = 70;
	public static final String di_正在挑战 = "di_正在挑战";
	public static final int di_正在挑战_int = 71;
	public static final String di_挑战已满 = "di_挑战已满";
	public static final int di_挑战已满_int = 72;
	public static final String di_冷却时间 = "di_冷却时间";
	public static final int di_冷却时间_int = 73;
	public static final String di_关卡开启 = "di_关卡开启";
	public static final int di_关卡开启_int = 74;
	public static final String di_战役副本 = "di_战役副本";
	public static final int di_战役副本_int = 75;
	public static final String di_个人竞技 = "di_个人竞技";
	public static final int di_个人竞技_int = 76;
	public static final String di_空闲 = "di_空闲";
	public static final int di_空闲_int = 77;
	public static final String di_无状态 = "di_无状态";
	public static final int di_无状态_int = 78;
	public static final String di_组队 = "di_组队";
	public static final int di_组队_int = 79;
	public static final String di_提示次数已满 = "di_提示次数已满";
	public static final int di_提示次数已满_int = 80;
	public static final String di_将领信息 = "di_将领信息";
	public static final int di_将领信息_int = 81;
	public static final String di_奖励信息 = "di_奖励信息";
	public static final int di_奖励信息_int = 82;
	public static final String di_闯关级别 = "di_闯关级别";
	public static final int di_闯关级别_int = 83;
	public static final String di_选择守卫 = "di_选择守卫";
	public static final int di_选择守卫_int = 84;
	public static final String di_已消灭 = "di_已消灭";
	public static final int di_已消灭_int = 85;
	public static final String di_可挑战 = "di_可挑战";
	public static final int di_可挑战_int = 86;
	public static final String di_次数已满1 = "di_次数已满1";
	public static final int di_次数已满1_int = 87;
	/**
	 * These ten keys sit on consecutive indices 88 through 97 in the order listed. The first is
	 * 88, so its index is the position in the run plus 87. Any code that steps through the run by
	 * adding an offset to the first index depends on that order and on no key being inserted
	 * between them.
	 */
	public static final String di_汉字一 = "di_汉字一";
	public static final int di_汉字一_int = 88;
	public static final String di_汉字二 = "di_汉字二";
	public static final int di_汉字二_int = 89;
	public static final String di_汉字三 = "di_汉字三";
	public static final int di_汉字三_int = 90;
	public static final String di_汉字四 = "di_汉字四";
	public static final int di_汉字四_int = 91;
	public static final String di_汉字五 = "di_汉字五";
	public static final int di_汉字五_int = 92;
	public static final String di_汉字六 = "di_汉字六";
	public static final int di_汉字六_int = 93;
	public static final String di_汉字七 = "di_汉字七";
	public static final int di_汉字七_int = 94;
	public static final String di_汉字八 = "di_汉字八";
	public static final int di_汉字八_int = 95;
	public static final String di_汉字九 = "di_汉字九";
	public static final int di_汉字九_int = 96;
	public static final String di_汉字十 = "di_汉字十";
	public static final int di_汉字十_int = 97;
	/**
	 * Another prefix change that keeps the shared count. re_消灭 takes 98 right after the last key
	 * of the run above at 97, and di_胜利 continues at 99.
	 */
	public static final String re_消灭 = "re_消灭";
	public static final int re_消灭_int = 98;
	public static final String di_胜利 = "di_胜利";
	public static final int di_胜利_int = 99;
	public static final String di_失败 = "di_失败";
	public static final int di_失败_int = 100;
	public static final String di_说明闯关规则 = "di_说明闯关规则";
	public static final int di_说明闯关规则_int = 101;
	public static final String di_联网刷新中 = "di_联网刷新中";
	public static final int di_联网刷新中_int = 102;
	public static final String di_提示守卫消灭 = "di_提示守卫消灭";
	public static final int di_提示守卫消灭_int = 103;
	public static final String di_挑战中 = "di_挑战中";
	public static final int di_挑战中_int = 104;
	public static final String di_开始挑战 = "di_开始挑战";
	public static final int di_开始挑战_int = 105;
	public static final String di_联网选择关卡 = "di_联网选择关卡";
	public static final int di_联网选择关卡_int = 106;
	public static final String re_闯关花费 = "re_闯关花费";
	public static final int re_闯关花费_int = 107;
	public static final String di_剩余次数 = "di_剩余次数";
	public static final int di_剩余次数_int = 108;
	public static final String di_未闯关 = "di_未闯关";
	public static final int di_未闯关_int = 109;
	public static final String di_闯关注意 = "di_闯关注意";
	public static final int di_闯关注意_int = 110;
	public static final String di_关卡级别 = "di_关卡级别";
	public static final int di_关卡级别_int = 111;
	public static final String di_不能挑战 = "di_不能挑战";
	public static final int di_不能挑战_int = 112;
	public static final String re_今日闯关 = "re_今日闯关";
	public static final int re_今日闯关_int = 113;
	public static final String di_说明抢城夺宝 = "di_说明抢城夺宝";
	public static final int di_说明抢城夺宝_int = 114;
	public static final String di_标题输入页码 = "di_标题输入页码";
	public static final int di_标题输入页码_int = 115;
	public static final String di_开始 = "di_开始";
	public static final int di_开始_int = 116;
	public static final String di_派兵 = "di_派兵";
	public static final int di_派兵_int = 117;
	public static final String di_战斗 = "di_战斗";
	public static final int di_战斗_int = 118;
	public static final String di_结束 = "di_结束";
	public static final int di_结束_int = 119;
	public static final String di_进场级别 = "di_进场级别";
	public static final int di_进场级别_int = 120;
	public static final String di_开始时间 = "di_开始时间";
	public static final int di_开始时间_int = 121;
	public static final String di_提示抢城夺宝 = "di_提示抢城夺宝";
	public static final int di_提示抢城夺宝_int = 122;
	public static final String di_提示等级不符 = "di_提示等级不符";
	public static final int di_提示等级不符_int = 123;
	public static final String di_派兵时间 = "di_派兵时间";
	public static final int di_派兵时间_int = 124;
	public static final String di_攻防剩余 = "di_攻防剩余";
	public static final int di_攻防剩余_int = 125;
	public static final String di_守方剩余 = "di_守方剩余";
	public static final int di_守方剩余_int = 126;
	public static final String di_城墙剩余 = "di_城墙剩余";
	public static final int di_城墙剩余_int = 127;
	public static final String di_攻防部队 = "di_攻防部队";
	public static final int di_攻防部队_int = 128;
	public static final String di_守方部队 = "di_守方部队";
	public static final int di_守方部队_int = 129;
	public static final String di_城墙 = "di_城墙";
	public static final int di_城墙_int = 130;
	public static final String di_暂无 = "di_暂无";
	public static final int di_暂无_int = 131;
	public static final String di_个人 = "di_个人";
	public static final int di_个人_int = 132;
	public static final String di_内容获取 = "di_内容获取";
	public static final int di_内容获取_int = 133;
	public static final String di_提示选择关卡 = "di_提示选择关卡";
	public static final int di_提示选择关卡_int = 134;
	public static final String di_提示关卡开启 = "di_提示关卡开启";
	public static final int di_提示关卡开启_int = 135;
	public static final String di_提示没有战绩 = "di_提示没有战绩";
	public static final int di_提示没有战绩_int = 136;
	public static final String di_提示没有城池 = "di_提示没有城池";
	public static final int di_提示没有城池_int = 137;
	/**
	 * Five consecutive keys, 138 through 142, with no other key between them.
	 */
	public static final String di_白门楼 = "di_白门楼";
	public static final int di_白门楼_int = 138;
	public static final String di_新野 = "di_新野";
	public static final int di_新野_int = 139;
	public static final String di_樊城 = "di_樊城";
	public static final int di_樊城_int = 140;
	public static final String di_虎牢关 = "di_虎牢关";
	public static final int di_虎牢关_int = 141;
	public static final String di_洛阳 = "di_洛阳";
	public static final int di_洛阳_int = 142;
	public static final String di_没有战报 = "di_没有战报";
	public static final int di_没有战报_int = 143;
	public static final String di_载入动画 = "di_载入动画";
	public static final int di_载入动画_int = 144;
	public static final String di_世界 = "di_世界";
	public static final int di_世界_int = 145;
	public static final String di_军团 = "di_军团";
	public static final int di_军团_int = 146;
	public static final String di_私聊 = "di_私聊";
	public static final int di_私聊_int = 147;
	public static final String di_城池 = "di_城池";
	public static final int di_城池_int = 148;
	public static final String di_结拜 = "di_结拜";
	public static final int di_结拜_int = 149;
	public static final String di_系统 = "di_系统";
	public static final int di_系统_int = 150;
	/**
	 * A second run of six 汉字 keys, 151 through 156, numbered in listed order like the run at 88.
	 */
	public static final String di_汉字全 = "di_汉字全";
	public static final int di_汉字全_int = 151;
	public static final String di_汉字世 = "di_汉字世";
	public static final int di_汉字世_int = 152;
	public static final String di_汉字团 = "di_汉字团";
	public static final int di_汉字团_int = 153;
	public static final String di_汉字私 = "di_汉字私";
	public static final int di_汉字私_int = 154;
	public static final String di_汉字城 = "di_汉字城";
	public static final int di_汉字城_int = 155;
	public static final String di_汉字官 = "di_汉字官";
	public static final int di_汉字官_int = 156;
	public static final String di_标题聊天 = "di_标题聊天";
	public static final int di_标题聊天_int = 157;
	public static final String di_提示玩家信息 = "di_提示玩家信息";
	public static final int di_提示玩家信息_int = 158;
	public static final String di_发送内容 = "di_发送内容";
	public static final int di_发送内容_int = 159;
	public static final String re_聊天信息 = "re_聊天信息";
	public static final int re_聊天信息_int = 160;
	public static final String di_标题选择频道 = "di_标题选择频道";
	public static final int di_标题选择频道_int = 161;
	public static final String di_查看资料 = "di_查看资料";
	public static final int di_查看资料_int = 162;
	public static final String di_发起聊天 = "di_发起聊天";
	public static final int di_发起聊天_int = 163;
	public static final String di_发送消息 = "di_发送消息";
	public static final int di_发送消息_int = 164;
	/**
	 * The highest index in the file is 165. A new key appended with the next number takes 166.
	 * Adding one in the middle needs either a number already free or a renumbering of every later
	 * _int, and that renumbering also reaches every caller through the inlined values.
	 */
	public static final String di_收徒 = "di_收徒";
	public static final int di_收徒_int = 165;
	public static final String di_按钮退出 = "di_按钮退出";


/**
 * Holds a run of public constants: sentence keys as strings, each paired with an integer index.
 */

	/**
	 * The indices in this run start here at 166. Each later _int constant is exactly one more than
	 * the one before it, with no gaps or repeats, up to 320. That makes 155 values, so index = 166
	 * + position in the run (for example, di_按钮返回_int is 167). Inserting a key in the middle means
	 * renumbering every later _int constant by hand to keep the run contiguous.
	 */
	public final static int di_按钮退出_int = 166;
	/**
	 * Each String constant holds its own field name as its value. The _int constant on the next
	 * line has the same name plus "_int". When renaming, change the field name, the string text
	 * and the paired index together, or a lookup by text and a lookup by number will stop pointing
	 * at the same entry.
	 */
	public final static String di_按钮返回 = "di_按钮返回";
	/**
	 * These are static final compile-time constants, so Java copies their values into every class
	 * that reads them. After changing a number or a string here, recompile all users, or they keep
	 * the old value.
	 */
	public final static int di_按钮返回_int = 167;
	public final static String di_联网好友请求 = "di_联网好友请求";
	/**
	 * Two keys sharing a number compile silently here. They only clash where both are used as case
	 * labels in one switch, which is a compile-time error.
	 */
	public final static int di_联网好友请求_int = 168;
	public final static String di_名字 = "di_名字";
	public final static int di_名字_int = 169;
	public final static String di_内容 = "di_内容";
	public final static int di_内容_int = 170;
	public final static String di_提示不能私聊 = "di_提示不能私聊";
	public final static int di_提示不能私聊_int = 171;
	public final static String di_联网查找君主 = "di_联网查找君主";
	public final static int di_联网查找君主_int = 172;
	public final static String di_标题选择城池 = "di_标题选择城池";
	public final static int di_标题选择城池_int = 173;
	public final static String di_提示数量不足 = "di_提示数量不足";
	public final static int di_提示数量不足_int = 174;
	public final static String di_提示没有国家 = "di_提示没有国家";
	public final static int di_提示没有国家_int = 175;
	public final static String di_提示内容为空 = "di_提示内容为空";
	public final static int di_提示内容为空_int = 176;
	/**
	 * The re_ prefix shares the di_ numbering. 177 follows 176 directly, so the prefix does not
	 * start a separate range, and the prefix alone says nothing about where a key falls in the
	 * sequence.
	 */
	public final static String re_提示游民发言 = "re_提示游民发言";
	public final static int re_提示游民发言_int = 177;
	public final static String di_提示没有军团 = "di_提示没有军团";
	public final static int di_提示没有军团_int = 178;
	public final static String di_提示没有师门 = "di_提示没有师门";
	public final static int di_提示没有师门_int = 179;
	public final static String di_提示没有结拜 = "di_提示没有结拜";
	public final static int di_提示没有结拜_int = 180;
	public final static String di_提示没有对象 = "di_提示没有对象";
	public final static int di_提示没有对象_int = 181;
	public final static String di_提示不能发言 = "di_提示不能发言";
	public final static int di_提示不能发言_int = 182;
	public final static String di_提示发言频繁 = "di_提示发言频繁";
	public final static int di_提示发言频繁_int = 183;
	/**
	 * Another re_ key placed in the middle of the di_ keys. Its index, 184, sits between 183 and
	 * 185 like any other entry.
	 */
	public final static String re_发送对象 = "re_发送对象";
	public final static int re_发送对象_int = 184;
	public final static String di_未知 = "di_未知";
	public final static int di_未知_int = 185;
	public final static String di_欢迎玩家 = "di_欢迎玩家";
	public final static int di_欢迎玩家_int = 186;
	public final static String di_提示城池被攻 = "di_提示城池被攻";
	public final static int di_提示城池被攻_int = 187;
	public final static String di_联网城池数据 = "di_联网城池数据";
	public final static int di_联网城池数据_int = 188;
	public final static String di_联网封地列表 = "di_联网封地列表";
	public final static int di_联网封地列表_int = 189;
	public final static String di_规模 = "di_规模";
	public final static int di_规模_int = 190;
	public final static String di_属国 = "di_属国";
	public final static int di_属国_int = 191;
	public final static String di_城主 = "di_城主";
	public final static int di_城主_int = 192;
	public final static String di_天赋 = "di_天赋";
	public final static int di_天赋_int = 193;
	public final static String di_税率 = "di_税率";
	public final static int di_税率_int = 194;
	public final static String di_驻防 = "di_驻防";
	public final static int di_驻防_int = 195;
	public final static String di_修路 = "di_修路";
	public final static int di_修路_int = 196;
	public final static String di_没有公告 = "di_没有公告";
	public final static int di_没有公告_int = 197;
	public final static String di_提示修改公告 = "di_提示修改公告";
	public final static int di_提示修改公告_int = 198;
	public final static String di_提示公告未改 = "di_提示公告未改";
	public final static int di_提示公告未改_int = 199;
	public final static String re_开辟封地 = "re_开辟封地";
	public final static int re_开辟封地_int = 200;
	public final static String di_提示铜钱不足 = "di_提示铜钱不足";
	public final static int di_提示铜钱不足_int = 201;
	public final static String di_联网开辟封地 = "di_联网开辟封地";
	public final static int di_联网开辟封地_int = 202;
	public final static String re_提示进入封地 = "re_提示进入封地";
	public final static int re_提示进入封地_int = 203;
	public final static String re_粮食城墙 = "re_粮食城墙";
	public final static int re_粮食城墙_int = 204;
	public final static String re_黄金城墙 = "re_黄金城墙";
	public final static int re_黄金城墙_int = 205;
	public final static String re_粮食道路 = "re_粮食道路";
	public final static int re_粮食道路_int = 206;
	public final static String re_黄金道路 = "re_黄金道路";
	public final static int re_黄金道路_int = 207;
	public final static String di_说明修墙 = "di_说明修墙";
	public final static int di_说明修墙_int = 208;
	public final static String di_说明修路 = "di_说明修路";
	public final static int di_说明修路_int = 209;
	public final static String di_提示城墙最大 = "di_提示城墙最大";
	public final static int di_提示城墙最大_int = 210;
	public final static String di_粮食修墙 = "di_粮食修墙";
	public final static int di_粮食修墙_int = 211;
	public final static String di_道路最大 = "di_道路最大";
	public final static int di_道路最大_int = 212;
	public final static String di_粮食修路 = "di_粮食修路";
	public final static int di_粮食修路_int = 213;
	public final static String di_粮食数 = "di_粮食数";
	public final static int di_粮食数_int = 214;
	public final static String di_提示没有黄金 = "di_提示没有黄金";
	public final static int di_提示没有黄金_int = 215;
	public final static String di_黄金修墙 = "di_黄金修墙";
	public final static int di_黄金修墙_int = 216;
	public final static String di_黄金修路 = "di_黄金修路";
	public final static int di_黄金修路_int = 217;
	public final static String di_黄金数 = "di_黄金数";
	public final static int di_黄金数_int = 218;
	public final static String di_请求中 = "di_请求中";
	public final static int di_请求中_int = 219;
	public final static String di_修筑值 = "di_修筑值";
	public final static int di_修筑值_int = 220;
	public final static String di_男 = "di_男";
	public final static int di_男_int = 221;
	public final static String di_女 = "di_女";
	public final static int di_女_int = 222;
	public final static String di_等级 = "di_等级";
	public final static int di_等级_int = 223;
	public final static String di_官职 = "di_官职";
	public final static int di_官职_int = 224;
	public final static String di_标题编辑公告 = "di_标题编辑公告";
	public final static int di_标题编辑公告_int = 225;
	public final static String di_联网让贤 = "di_联网让贤";
	public final static int di_联网让贤_int = 226;
	public final static String di_提示无法驱逐 = "di_提示无法驱逐";
	public final static int di_提示无法驱逐_int = 227;
	public final static String di_提示提升天赋 = "di_提示提升天赋";
	public final static int di_提示提升天赋_int = 228;
	public final static String di_提示调整税率 = "di_提示调整税率";
	public final static int di_提示调整税率_int = 229;
	public final static String di_提示驻防管理 = "di_提示驻防管理";
	public final static int di_提示驻防管理_int = 230;
	public final static String di_提示编辑公告 = "di_提示编辑公告";
	public final static int di_提示编辑公告_int = 231;
	public final static String di_提示城主让贤 = "di_提示城主让贤";
	public final static int di_提示城主让贤_int = 232;
	public final static String di_提示城主征收 = "di_提示城主征收";
	public final static int di_提示城主征收_int = 233;
	public final static String di_税率范围 = "di_税率范围";
	public final static int di_税率范围_int = 234;
	public final static String di_当前税率 = "di_当前税率";
	public final static int di_当前税率_int = 235;
	public final static String di_税率注意 = "di_税率注意";
	public final static int di_税率注意_int = 236;
	public final static String di_提示无法侦查 = "di_提示无法侦查";
	public final static int di_提示无法侦查_int = 237;
	public final static String di_联网收藏封地 = "di_联网收藏封地";
	public final static int di_联网收藏封地_int = 238;
	public final static String di_联网请求侦查 = "di_联网请求侦查";
	public final static int di_联网请求侦查_int = 239;
	public final static String di_联网侦查消耗 = "di_联网侦查消耗";
	public final static int di_联网侦查消耗_int = 240;
	public final static String di_联网取消收藏 = "di_联网取消收藏";
	public final static int di_联网取消收藏_int = 241;
	public final static String di_按钮侦查中 = "di_按钮侦查中";
	public final static int di_按钮侦查中_int = 242;
	public final static String di_正常 = "di_正常";
	public final static int di_正常_int = 243;
	public final static String di_免战 = "di_免战";
	public final static int di_免战_int = 244;
	public final static String di_新手保护 = "di_新手保护";
	public final static int di_新手保护_int = 245;
	public final static String di_所在 = "di_所在";
	public final static int di_所在_int = 246;
	public final static String di_联网侦查信息 = "di_联网侦查信息";
	public final static int di_联网侦查信息_int = 247;
	/**
	 * This is a separate key from di_联网取消收藏 (index 241), with its own index 248. The trailing 1 is
	 * part of both the field name and the string text, so the two must not be merged or swapped.
	 */
	public final static String di_联网取消收藏1 = "di_联网取消收藏1";
	public final static int di_联网取消收藏1_int = 248;
	public final static String di_提示没有城主 = "di_提示没有城主";
	public final static int di_提示没有城主_int = 249;
	/**
	 * Another re_ key inside the shared sequence, numbered 250 between 249 and 251.
	 */
	public final static String re_开辟数量 = "re_开辟数量";
	public final static int re_开辟数量_int = 250;
	public final static String di_都城 = "di_都城";
	public final static int di_都城_int = 251;
	public final static String di_提示不能征收 = "di_提示不能征收";
	public final static int di_提示不能征收_int = 252;
	public final static String di_联网载入中 = "di_联网载入中";
	public final static int di_联网载入中_int = 253;
	public final static String di_提示没有封地 = "di_提示没有封地";
	public final static int di_提示没有封地_int = 254;
	public final static String re_提示不能竞选 = "re_提示不能竞选";
	public final static int re_提示不能竞选_int = 255;
	public final static String di_提示野城 = "di_提示野城";
	public final static int di_提示野城_int = 256;
	public final static String di_提示无封地 = "di_提示无封地";
	public final static int di_提示无封地_int = 257;
	public final static String di_说明国家征收 = "di_说明国家征收";
	public final static int di_说明国家征收_int = 258;
	public final static String di_提示门户城池 = "di_提示门户城池";
	public final static int di_提示门户城池_int = 259;
	public final static String di_资源累积 = "di_资源累积";
	public final static int di_资源累积_int = 260;
	public final static String di_不能征收 = "di_不能征收";
	public final static int di_不能征收_int = 261;
	public final static String re_征收已满 = "re_征收已满";
	public final static int re_征收已满_int = 262;
	public final static String di_没有资源 = "di_没有资源";
	public final static int di_没有资源_int = 263;
	public final static String di_征收次数 = "di_征收次数";
	public final static int di_征收次数_int = 264;
	public final static String di_是否征收 = "di_是否征收";
	public final static int di_是否征收_int = 265;
	public final static String di_联网征收中 = "di_联网征收中";
	public final static int di_联网征收中_int = 266;
	public final static String di_说明城主竞选 = "di_说明城主竞选";
	public final static int di_说明城主竞选_int = 267;
	public final static String di_当前城主 = "di_当前城主";
	public final static int di_当前城主_int = 268;
	public final static String di_报名截止 = "di_报名截止";
	public final static int di_报名截止_int = 269;
	public final static String di_竞选人数 = "di_竞选人数";
	public final static int di_竞选人数_int = 270;
	public final static String di_联网退出竞选 = "di_联网退出竞选";
	public final static int di_联网退出竞选_int = 271;
	public final static String di_竞选总数 = "di_竞选总数";
	public final static int di_竞选总数_int = 272;
	public final static String di_竞选者 = "di_竞选者";
	public final static int di_竞选者_int = 273;
	public final static String di_支持数 = "di_支持数";
	public final static int di_支持数_int = 274;
	public final static String di_参与部队 = "di_参与部队";
	public final static int di_参与部队_int = 275;
	public final static String di_无支持 = "di_无支持";
	public final static int di_无支持_int = 276;
	public final static String di_提示不能派兵 = "di_提示不能派兵";
	public final static int di_提示不能派兵_int = 277;
	public final static String di_提示不能参加 = "di_提示不能参加";
	public final static int di_提示不能参加_int = 278;
	public final static String di_竞选时间 = "di_竞选时间";
	public final static int di_竞选时间_int = 279;
	public final static String di_守城部队 = "di_守城部队";
	public final static int di_守城部队_int = 280;
	public final static String di_开始战斗 = "di_开始战斗";
	public final static int di_开始战斗_int = 281;
	public final static String di_支持人数 = "di_支持人数";
	public final static int di_支持人数_int = 282;
	public final static String di_参战部队 = "di_参战部队";
	public final static int di_参战部队_int = 283;
	public final static String di_提示战未开放 = "di_提示战未开放";
	public final static int di_提示战未开放_int = 284;
	public final static String di_战斗开启 = "di_战斗开启";
	public final static int di_战斗开启_int = 285;
	public final static String di_争取胜利 = "di_争取胜利";
	public final static int di_争取胜利_int = 286;
	public final static String di_积分 = "di_积分";
	public final static int di_积分_int = 287;
	public final static String di_进攻部队 = "di_进攻部队";
	public final static int di_进攻部队_int = 288;
	public final static String di_剩余敌人 = "di_剩余敌人";
	public final static int di_剩余敌人_int = 289;
	public final static String di_联网报名中 = "di_联网报名中";
	public final static int di_联网报名中_int = 290;
	public final static String di_提示不能查询 = "di_提示不能查询";
	public final static int di_提示不能查询_int = 291;
	public final static String di_提示没有空位 = "di_提示没有空位";
	public final static int di_提示没有空位_int = 292;
	public final static String di_提示封地上限 = "di_提示封地上限";
	public final static int di_提示封地上限_int = 293;
	public final static String di_提示金钱不足 = "di_提示金钱不足";
	public final static int di_提示金钱不足_int = 294;
	public final static String di_提示等待城主 = "di_提示等待城主";
	public final static int di_提示等待城主_int = 295;
	public final static String di_提示申请失败 = "di_提示申请失败";
	public final static int di_提示申请失败_int = 296;
	public final static String di_提示不许竞选 = "di_提示不许竞选";
	public final static int di_提示不许竞选_int = 297;
	public final static String di_提示门户竞选 = "di_提示门户竞选";
	public final static int di_提示门户竞选_int = 298;
	public final static String di_提示同城玩家 = "di_提示同城玩家";
	public final static int di_提示同城玩家_int = 299;
	public final static String di_提示将领不在 = "di_提示将领不在";
	public final static int di_提示将领不在_int = 300;
	public final static String di_提示将领没体 = "di_提示将领没体";
	public final static int di_提示将领没体_int = 301;
	public final static String di_提示粮食不够 = "di_提示粮食不够";
	public final static int di_提示粮食不够_int = 302;
	public final static String di_提示修理失败 = "di_提示修理失败";
	public final static int di_提示修理失败_int = 303;
	public final static String di_提示公告失败 = "di_提示公告失败";
	public final static int di_提示公告失败_int = 304;
	public final static String di_提示驱逐封地 = "di_提示驱逐封地";
	public final static int di_提示驱逐封地_int = 305;
	public final static String di_提示没有军队 = "di_提示没有军队";
	public final static int di_提示没有军队_int = 306;
	public final static String di_提示没有权限 = "di_提示没有权限";
	public final static int di_提示没有权限_int = 307;
	public final static String di_提示驱逐失败 = "di_提示驱逐失败";
	public final static int di_提示驱逐失败_int = 308;
	public final static String di_提示无此军队 = "di_提示无此军队";
	public final static int di_提示无此军队_int = 309;
	public final static String di_提示召回失败 = "di_提示召回失败";
	public final static int di_提示召回失败_int = 310;
	public final static String di_提示驻防失败 = "di_提示驻防失败";
	public final static int di_提示驻防失败_int = 311;
	public final static String di_提示分配封地 = "di_提示分配封地";
	public final static int di_提示分配封地_int = 312;
	public final static String di_提示空闲封地 = "di_提示空闲封地";
	public final static int di_提示空闲封地_int = 313;
	public final static String di_提示其他错误 = "di_提示其他错误";
	public final static int di_提示其他错误_int = 314;
	public final static String di_提示基地驱逐 = "di_提示基地驱逐";
	public final static int di_提示基地驱逐_int = 315;
	public final static String di_提示无驱逐令 = "di_提示无驱逐令";
	public final static int di_提示无驱逐令_int = 316;
	public final static String di_提示请求成功 = "di_提示请求成功";
	public final static int di_提示请求成功_int = 317;
	public final static String di_提示天赋升级 = "di_提示天赋升级";
	public final static int di_提示天赋升级_int = 318;
	public final static String di_提示天赋最值 = "di_提示天赋最值";
	public final static int di_提示天赋最值_int = 319;
	/**
	 * The last key in this run, at 320. A key appended after it would take 321 to keep the
	 * sequence unbroken.
	 */
	public final static String di_提示调整成功 = "di_提示调整成功";
	public final static int di_提示调整成功_int = 320;


/**
 * Public constants, each a string key paired with an integer id.
 */
	/**
	 * Every field here is a compile-time constant, so javac copies its value into each class that
	 * reads it. After changing a string or an id, recompile the classes that use it, or they will
	 * keep the old value.
	 */
	public static final String di_提示指定自己 = "di_提示指定自己";
	/**
	 * The ids run from 321 here to 472 at the last _int field, each one more than the one above
	 * it. That makes 152 ids with no gap and no repeat, so a new key should take the next free
	 * number rather than reuse one.
	 */
	public static final int di_提示指定自己_int = 321;
	public static final String di_提示让贤成功 = "di_提示让贤成功";
	public static final int di_提示让贤成功_int = 322;
	public static final String di_提示都城让贤 = "di_提示都城让贤";
	public static final int di_提示都城让贤_int = 323;
	public static final String di_提示征收成功 = "di_提示征收成功";
	public static final int di_提示征收成功_int = 324;
	public static final String di_提示征收失败 = "di_提示征收失败";
	public static final int di_提示征收失败_int = 325;
	public static final String di_联网换国信息 = "di_联网换国信息";
	public static final int di_联网换国信息_int = 326;
	public static final String di_公国 = "di_公国";
	public static final int di_公国_int = 327;
	public static final String di_王国 = "di_王国";
	public static final int di_王国_int = 328;
	public static final String di_国都 = "di_国都";
	public static final int di_国都_int = 329;
	public static final String di_国王 = "di_国王";
	public static final int di_国王_int = 330;
	public static final String di_效率 = "di_效率";
	public static final int di_效率_int = 331;
	public static final String di_排名 = "di_排名";
	public static final int di_排名_int = 332;
	public static final String di_科技等级 = "di_科技等级";
	public static final int di_科技等级_int = 333;
	public static final String di_标题国家公告 = "di_标题国家公告";
	public static final int di_标题国家公告_int = 334;
	public static final String di_提示公告权限 = "di_提示公告权限";
	public static final int di_提示公告权限_int = 335;
	public static final String di_提示未改公告 = "di_提示未改公告";
	public static final int di_提示未改公告_int = 336;
	public static final String di_标题国家宣言 = "di_标题国家宣言";
	public static final int di_标题国家宣言_int = 337;
	public static final String di_提示宣言权限 = "di_提示宣言权限";
	public static final int di_提示宣言权限_int = 338;
	public static final String di_提示未改宣言 = "di_提示未改宣言";
	public static final int di_提示未改宣言_int = 339;
	public static final String di_联网征调兵马 = "di_联网征调兵马";
	public static final int di_联网征调兵马_int = 340;
	public static final String di_提示不能征调 = "di_提示不能征调";
	public static final int di_提示不能征调_int = 341;
	/**
	 * Keys with the re_ prefix draw ids from the same sequence as the di_ keys. Here 342 falls
	 * between 341 and 343, so the two prefixes never share a number.
	 */
	public static final String re_征调次数 = "re_征调次数";
	public static final int re_征调次数_int = 342;
	public static final String di_提示征调道具 = "di_提示征调道具";
	public static final int di_提示征调道具_int = 343;
	public static final String re_道具个数 = "re_道具个数";
	public static final int re_道具个数_int = 344;
	public static final String re_征调消耗 = "re_征调消耗";
	public static final int re_征调消耗_int = 345;
	public static final String di_说明征调兵马 = "di_说明征调兵马";
	public static final int di_说明征调兵马_int = 346;
	public static final String di_提示没有兵马 = "di_提示没有兵马";
	public static final int di_提示没有兵马_int = 347;
	public static final String di_兑换比例 = "di_兑换比例";
	public static final int di_兑换比例_int = 348;
	public static final String di_数量 = "di_数量";
	public static final int di_数量_int = 349;
	public static final String di_联网捐献铜钱 = "di_联网捐献铜钱";
	public static final int di_联网捐献铜钱_int = 350;
	public static final String di_联网捐献粮食 = "di_联网捐献粮食";
	public static final int di_联网捐献粮食_int = 351;
	public static final String di_联网捐献黄金 = "di_联网捐献黄金";
	public static final int di_联网捐献黄金_int = 352;
	public static final String di_联网分配信息 = "di_联网分配信息";
	public static final int di_联网分配信息_int = 353;
	public static final String di_可配铜钱 = "di_可配铜钱";
	public static final int di_可配铜钱_int = 354;
	public static final String di_可收铜钱 = "di_可收铜钱";
	public static final int di_可收铜钱_int = 355;
	public static final String di_提示分配上限 = "di_提示分配上限";
	public static final int di_提示分配上限_int = 356;
	public static final String di_提示钱分配上限 = "di_提示钱分配上限";
	public static final int di_提示钱分配上限_int = 357;
	public static final String di_可配粮食 = "di_可配粮食";
	public static final int di_可配粮食_int = 358;
	public static final String di_可收粮食 = "di_可收粮食";
	public static final int di_可收粮食_int = 359;
	public static final String di_提示粮食上限 = "di_提示粮食上限";
	public static final int di_提示粮食上限_int = 360;
	public static final String di_提示可收上限 = "di_提示可收上限";
	public static final int di_提示可收上限_int = 361;
	public static final String di_联网分配铜钱 = "di_联网分配铜钱";
	public static final int di_联网分配铜钱_int = 362;
	public static final String di_联网分配粮食 = "di_联网分配粮食";
	public static final int di_联网分配粮食_int = 363;
	public static final String di_标题申请铜钱 = "di_标题申请铜钱";
	public static final int di_标题申请铜钱_int = 364;
	public static final String di_标题申请粮食 = "di_标题申请粮食";
	public static final int di_标题申请粮食_int = 365;
	public static final String di_标题申请理由 = "di_标题申请理由";
	public static final int di_标题申请理由_int = 366;
	public static final String di_提示申请为空 = "di_提示申请为空";
	public static final int di_提示申请为空_int = 367;
	public static final String re_提示不能申请 = "re_提示不能申请";
	public static final int re_提示不能申请_int = 368;
	public static final String di_联网申请资源 = "di_联网申请资源";
	public static final int di_联网申请资源_int = 369;
	public static final String di_还可分配 = "di_还可分配";
	public static final int di_还可分配_int = 370;
	public static final String di_理由 = "di_理由";
	public static final int di_理由_int = 371;
	public static final String di_说明国家援助 = "di_说明国家援助";
	public static final int di_说明国家援助_int = 372;
	public static final String di_联网领取援助 = "di_联网领取援助";
	public static final int di_联网领取援助_int = 373;
	public static final String di_提示没有援助 = "di_提示没有援助";
	public static final int di_提示没有援助_int = 374;
	public static final String di_还可援助 = "di_还可援助";
	public static final int di_还可援助_int = 375;
	public static final String di_说明国库 = "di_说明国库";
	public static final int di_说明国库_int = 376;
	public static final String di_提示君主捐献 = "di_提示君主捐献";
	public static final int di_提示君主捐献_int = 377;
	public static final String di_国库资源 = "di_国库资源";
	public static final int di_国库资源_int = 378;
	public static final String di_捐献比例 = "di_捐献比例";
	public static final int di_捐献比例_int = 379;
	public static final String di_捐献剩余 = "di_捐献剩余";
	public static final int di_捐献剩余_int = 380;
	public static final String di_丞相 = "di_丞相";
	public static final int di_丞相_int = 381;
	public static final String di_大都督 = "di_大都督";
	public static final int di_大都督_int = 382;
	public static final String di_提示多多努力 = "di_提示多多努力";
	public static final int di_提示多多努力_int = 383;
	public static final String di_个人资源 = "di_个人资源";
	public static final int di_个人资源_int = 384;
	public static final String di_您还可捐 = "di_您还可捐";
	public static final int di_您还可捐_int = 385;
	public static final String di_联网翻页中 = "di_联网翻页中";
	public static final int di_联网翻页中_int = 386;
	public static final String di_联网城池信息 = "di_联网城池信息";
	public static final int di_联网城池信息_int = 387;
	public static final String di_封地数 = "di_封地数";
	public static final int di_封地数_int = 388;
	public static final String di_没有铜钱 = "di_没有铜钱";
	public static final int di_没有铜钱_int = 389;
	public static final String di_黄金积分 = "di_黄金积分";
	public static final int di_黄金积分_int = 390;
	public static final String di_拥有黄金 = "di_拥有黄金";
	public static final int di_拥有黄金_int = 391;
	public static final String re_提示铜钱积分 = "re_提示铜钱积分";
	public static final int re_提示铜钱积分_int = 392;
	public static final String re_提示黄金积分 = "re_提示黄金积分";
	public static final int re_提示黄金积分_int = 393;
	public static final String di_联网捐献积分 = "di_联网捐献积分";
	public static final int di_联网捐献积分_int = 394;
	public static final String di_联网科技加点 = "di_联网科技加点";
	public static final int di_联网科技加点_int = 395;
	public static final String di_提示国王加点 = "di_提示国王加点";
	public static final int di_提示国王加点_int = 396;
	public static final String di_提示攻击加成 = "di_提示攻击加成";
	public static final int di_提示攻击加成_int = 397;
	public static final String di_提示防御加成 = "di_提示防御加成";
	public static final int di_提示防御加成_int = 398;
	public static final String di_提示资源加成一点 = "di_提示资源加成一点";
	public static final int di_提示资源加成一点_int = 399;
	public static final String di_提示没有点数 = "di_提示没有点数";
	public static final int di_提示没有点数_int = 400;
	public static final String di_提示官职等级 = "di_提示官职等级";
	public static final int di_提示官职等级_int = 401;
	public static final String di_提示等级不够 = "di_提示等级不够";
	public static final int di_提示等级不够_int = 402;
	public static final String re_国家科技 = "re_国家科技";
	public static final int re_国家科技_int = 403;
	public static final String di_科技积分 = "di_科技积分";
	public static final int di_科技积分_int = 404;
	public static final String di_可配点数 = "di_可配点数";
	public static final int di_可配点数_int = 405;
	public static final String di_攻击加成 = "di_攻击加成";
	public static final int di_攻击加成_int = 406;
	public static final String di_防御加成 = "di_防御加成";
	public static final int di_防御加成_int = 407;
	public static final String di_资源加成 = "di_资源加成";
	public static final int di_资源加成_int = 408;
	public static final String di_联网国家成员 = "di_联网国家成员";
	public static final int di_联网国家成员_int = 409;
	public static final String di_联网下一页 = "di_联网下一页";
	public static final int di_联网下一页_int = 410;
	public static final String di_联网全部批准 = "di_联网全部批准";
	public static final int di_联网全部批准_int = 411;
	public static final String di_联网全部删除 = "di_联网全部删除";
	public static final int di_联网全部删除_int = 412;
	public static final String di_联网上一页 = "di_联网上一页";
	public static final int di_联网上一页_int = 413;
	public static final String di_招收列表 = "di_招收列表";
	public static final int di_招收列表_int = 414;
	public static final String di_加入请求 = "di_加入请求";
	public static final int di_加入请求_int = 415;
	public static final String di_联网自由加入 = "di_联网自由加入";
	public static final int di_联网自由加入_int = 416;
	public static final String di_联网审批加入 = "di_联网审批加入";
	public static final int di_联网审批加入_int = 417;
	public static final String di_联网拒绝加入 = "di_联网拒绝加入";
	public static final int di_联网拒绝加入_int = 418;
	public static final String di_自由加入 = "di_自由加入";
	public static final int di_自由加入_int = 419;
	public static final String di_审批加入 = "di_审批加入";
	public static final int di_审批加入_int = 420;
	public static final String di_拒绝加入 = "di_拒绝加入";
	public static final int di_拒绝加入_int = 421;
	public static final String di_联网批准加入 = "di_联网批准加入";
	public static final int di_联网批准加入_int = 422;
	public static final String di_联网单体删除 = "di_联网单体删除";
	public static final int di_联网单体删除_int = 423;
	public static final String di_说明官职 = "di_说明官职";
	public static final int di_说明官职_int = 424;
	public static final String di_联网官职操作 = "di_联网官职操作";
	public static final int di_联网官职操作_int = 425;
	public static final String di_联网撤除官员 = "di_联网撤除官员";
	public static final int di_联网撤除官员_int = 426;
	public static final String di_提示国王任命 = "di_提示国王任命";
	public static final int di_提示国王任命_int = 427;
	public static final String di_联网全部恢复 = "di_联网全部恢复";
	public static final int di_联网全部恢复_int = 428;
	public static final String di_游民列表 = "di_游民列表";
	public static final int di_游民列表_int = 429;
	public static final String di_没有游民 = "di_没有游民";
	public static final int di_没有游民_int = 430;
	public static final String di_说明游民 = "di_说明游民";
	public static final int di_说明游民_int = 431;
	public static final String re_提示添加游民 = "re_提示添加游民";
	public static final int re_提示添加游民_int = 432;
	public static final String di_联网恢复国民 = "di_联网恢复国民";
	public static final int di_联网恢复国民_int = 433;
	public static final String di_游民 = "di_游民";
	public static final int di_游民_int = 434;
	public static final String di_国民 = "di_国民";
	public static final int di_国民_int = 435;
	public static final String di_提示官员领取 = "di_提示官员领取";
	public static final int di_提示官员领取_int = 436;
	public static final String di_领取俸禄 = "di_领取俸禄";
	public static final int di_领取俸禄_int = 437;
	public static final String di_战功作用 = "di_战功作用";
	public static final int di_战功作用_int = 438;
	public static final String di_战功获取 = "di_战功获取";
	public static final int di_战功获取_int = 439;
	public static final String di_战功衰减 = "di_战功衰减";
	public static final int di_战功衰减_int = 440;
	public static final String di_贡献作用 = "di_贡献作用";
	public static final int di_贡献作用_int = 441;
	public static final String di_贡献获取 = "di_贡献获取";
	public static final int di_贡献获取_int = 442;
	public static final String di_贡献衰减 = "di_贡献衰减";
	public static final int di_贡献衰减_int = 443;
	public static final String di_贡献 = "di_贡献";
	public static final int di_贡献_int = 444;
	public static final String di_轮选时间 = "di_轮选时间";
	public static final int di_轮选时间_int = 445;
	public static final String di_国王让位 = "di_国王让位";
	public static final int di_国王让位_int = 446;
	public static final String di_还剩余 = "di_还剩余";
	public static final int di_还剩余_int = 447;
	public static final String di_说明战功作用 = "di_说明战功作用";
	public static final int di_说明战功作用_int = 448;
	public static final String di_说明战功衰减 = "di_说明战功衰减";
	public static final int di_说明战功衰减_int = 449;
	public static final String di_说明战功获取 = "di_说明战功获取";
	public static final int di_说明战功获取_int = 450;
	public static final String di_说明贡献作用 = "di_说明贡献作用";
	public static final int di_说明贡献作用_int = 451;
	public static final String di_说明贡献获取 = "di_说明贡献获取";
	public static final int di_说明贡献获取_int = 452;
	public static final String di_说明贡献衰减 = "di_说明贡献衰减";
	public static final int di_说明贡献衰减_int = 453;
	public static final String di_提示取消禅让 = "di_提示取消禅让";
	public static final int di_提示取消禅让_int = 454;
	public static final String di_提示确定禅让 = "di_提示确定禅让";
	public static final int di_提示确定禅让_int = 455;
	public static final String re_提示让位对象 = "re_提示让位对象";
	public static final int re_提示让位对象_int = 456;
	public static final String di_提示无法让位 = "di_提示无法让位";
	public static final int di_提示无法让位_int = 457;
	public static final String di_联网让位中 = "di_联网让位中";
	public static final int di_联网让位中_int = 458;
	public static final String di_联网取消中 = "di_联网取消中";
	public static final int di_联网取消中_int = 459;
	public static final String di_联网请求军情 = "di_联网请求军情";
	public static final int di_联网请求军情_int = 460;
	public static final String di_地点 = "di_地点";
	public static final int di_地点_int = 461;
	public static final String di_入侵敌军 = "di_入侵敌军";
	public static final int di_入侵敌军_int = 462;
	public static final String di_目前战况 = "di_目前战况";
	public static final int di_目前战况_int = 463;
	public static final String di_我军剩余 = "di_我军剩余";
	public static final int di_我军剩余_int = 464;
	public static final String di_敌军剩余 = "di_敌军剩余";
	public static final int di_敌军剩余_int = 465;
	public static final String di_提示解散军团 = "di_提示解散军团";
	public static final int di_提示解散军团_int = 466;
	public static final String di_提示离开军团 = "di_提示离开军团";
	public static final int di_提示离开军团_int = 467;
	public static final String di_军团名 = "di_军团名";
	public static final int di_军团名_int = 468;
	public static final String di_军团长 = "di_军团长";
	public static final int di_军团长_int = 469;
	public static final String di_世界排名 = "di_世界排名";
	public static final int di_世界排名_int = 470;
	public static final String di_提示人数上限 = "di_提示人数上限";
	public static final int di_提示人数上限_int = 471;
	public static final String di_联网请求扩团 = "di_联网请求扩团";
	/**
	 * 472 is the highest id in this file, so 473 is the next one free for a new pair.
	 */
	public static final int di_联网请求扩团_int = 472;
	public static final String re_提示确定任命 = "re_提示确定任命";

/**
 * Each key here is a pair of fields that share one base name: a String whose value is exactly that
 * base name, and an int ending in "_int" that gives the key a number. Both kinds are compile-time
 * constants, so Java copies their values into every class that uses them. After changing a value,
 * recompile all of those classes, not just this one, or they will keep the old value.
 */

    /**
     * The numbers rise by exactly one per key, in the order the keys are declared. The int field
     * on line 7 + 2k holds 473 + k. For example, di_联网出征_int on line 303 is k = 148, so it holds
     * 473 + 148 = 621. No number in this run is used twice. A new key needs a number that no other
     * key already has.
     */
    public static final int re_提示确定任命_int = 473;
    /**
     * The String value is the field's own name, character for character. If the field is renamed,
     * change the literal with it, so the name and the text still match.
     */
    public static final String di_联网任命副团 = "di_联网任命副团";
    /**
     * A key's int sits on the line right after its String. Keep the two together when moving or
     * adding keys, so each pair stays easy to check.
     */
    public static final int di_联网任命副团_int = 474;
    public static final String di_修改 = "di_修改";
    public static final int di_修改_int = 475;
    public static final String di_团长修改 = "di_团长修改";
    public static final int di_团长修改_int = 476;
    public static final String di_联网离开军团 = "di_联网离开军团";
    public static final int di_联网离开军团_int = 477;
    public static final String di_没有任命 = "di_没有任命";
    public static final int di_没有任命_int = 478;
    public static final String di_联网撤除副团 = "di_联网撤除副团";
    public static final int di_联网撤除副团_int = 479;
    public static final String di_联网剔除 = "di_联网剔除";
    public static final int di_联网剔除_int = 480;
    public static final String di_成员上限 = "di_成员上限";
    public static final int di_成员上限_int = 481;
    public static final String di_提升花费 = "di_提升花费";
    public static final int di_提升花费_int = 482;
    public static final String di_副团信息 = "di_副团信息";
    public static final int di_副团信息_int = 483;
    public static final String di_联网加入军团 = "di_联网加入军团";
    public static final int di_联网加入军团_int = 484;
    public static final String di_说明军团 = "di_说明军团";
    public static final int di_说明军团_int = 485;
    public static final String di_标题军团名称 = "di_标题军团名称";
    public static final int di_标题军团名称_int = 486;
    public static final String di_提示军团无名 = "di_提示军团无名";
    public static final int di_提示军团无名_int = 487;
    public static final String di_联网创建军团 = "di_联网创建军团";
    public static final int di_联网创建军团_int = 488;
    public static final String di_军团名称 = "di_军团名称";
    public static final int di_军团名称_int = 489;
    public static final String di_联网所有国家 = "di_联网所有国家";
    public static final int di_联网所有国家_int = 490;
    public static final String di_联网解除同盟 = "di_联网解除同盟";
    public static final int di_联网解除同盟_int = 491;
    public static final String di_联网请求同盟 = "di_联网请求同盟";
    public static final int di_联网请求同盟_int = 492;
    public static final String di_联网撤销申请 = "di_联网撤销申请";
    public static final int di_联网撤销申请_int = 493;
    public static final String di_联网同意申请 = "di_联网同意申请";
    public static final int di_联网同意申请_int = 494;
    public static final String di_联网拒绝申请 = "di_联网拒绝申请";
    public static final int di_联网拒绝申请_int = 495;
    public static final String di_结盟时间 = "di_结盟时间";
    public static final int di_结盟时间_int = 496;
    public static final String di_国家列表 = "di_国家列表";
    public static final int di_国家列表_int = 497;
    public static final String di_没有国家 = "di_没有国家";
    public static final int di_没有国家_int = 498;
    public static final String di_建国者 = "di_建国者";
    public static final int di_建国者_int = 499;
    public static final String di_提示申请换国 = "di_提示申请换国";
    public static final int di_提示申请换国_int = 500;
    /**
     * The "re_" prefix does not start a separate number range. This key takes 501, the next number
     * after the "di_" key before it. The "re_" keys at 533 and 565 also sit inside the same run.
     */
    public static final String re_提示换国需金 = "re_提示换国需金";
    public static final int re_提示换国需金_int = 501;
    public static final String di_确定换国 = "di_确定换国";
    public static final int di_确定换国_int = 502;
    public static final String di_联网加入国家 = "di_联网加入国家";
    public static final int di_联网加入国家_int = 503;
    public static final String di_提示已是国王 = "di_提示已是国王";
    public static final int di_提示已是国王_int = 504;
    public static final String di_提示没有玉玺 = "di_提示没有玉玺";
    public static final int di_提示没有玉玺_int = 505;
    public static final String di_提示需要县城 = "di_提示需要县城";
    public static final int di_提示需要县城_int = 506;
    public static final String di_提示建国消耗 = "di_提示建国消耗";
    public static final int di_提示建国消耗_int = 507;
    public static final String di_联网建国申请 = "di_联网建国申请";
    public static final int di_联网建国申请_int = 508;
    public static final String di_联网建国信息 = "di_联网建国信息";
    public static final int di_联网建国信息_int = 509;
    public static final String di_建国宣言 = "di_建国宣言";
    public static final int di_建国宣言_int = 510;
    public static final String di_建国国都 = "di_建国国都";
    public static final int di_建国国都_int = 511;
    public static final String di_标题输入国名 = "di_标题输入国名";
    public static final int di_标题输入国名_int = 512;
    public static final String di_标题建国宣言 = "di_标题建国宣言";
    public static final int di_标题建国宣言_int = 513;
    public static final String di_提示国名为空 = "di_提示国名为空";
    public static final int di_提示国名为空_int = 514;
    public static final String di_提示国号为空 = "di_提示国号为空";
    public static final int di_提示国号为空_int = 515;
    public static final String di_提示选择县城 = "di_提示选择县城";
    public static final int di_提示选择县城_int = 516;
    public static final String di_提示建国时间 = "di_提示建国时间";
    public static final int di_提示建国时间_int = 517;
    public static final String di_国名 = "di_国名";
    public static final int di_国名_int = 518;
    public static final String di_国号 = "di_国号";
    public static final int di_国号_int = 519;
    public static final String di_建国资金 = "di_建国资金";
    public static final int di_建国资金_int = 520;
    public static final String di_建国备注 = "di_建国备注";
    public static final int di_建国备注_int = 521;
    public static final String di_联网剔除成员 = "di_联网剔除成员";
    public static final int di_联网剔除成员_int = 522;
    public static final String di_提示参与建国 = "di_提示参与建国";
    public static final int di_提示参与建国_int = 523;
    public static final String di_提示退出建国 = "di_提示退出建国";
    public static final int di_提示退出建国_int = 524;
    public static final String di_参与人数 = "di_参与人数";
    public static final int di_参与人数_int = 525;
    public static final String di_申请人数 = "di_申请人数";
    public static final int di_申请人数_int = 526;
    public static final String di_玉玺 = "di_玉玺";
    public static final int di_玉玺_int = 527;
    public static final String di_虎符 = "di_虎符";
    public static final int di_虎符_int = 528;
    public static final String di_印绶 = "di_印绶";
    public static final int di_印绶_int = 529;
    public static final String di_令牌 = "di_令牌";
    public static final int di_令牌_int = 530;
    public static final String di_联网同意参与 = "di_联网同意参与";
    public static final int di_联网同意参与_int = 531;
    public static final String di_联网拒绝参与 = "di_联网拒绝参与";
    public static final int di_联网拒绝参与_int = 532;
    public static final String re_提示确定剔除 = "re_提示确定剔除";
    public static final int re_提示确定剔除_int = 533;
    public static final String di_建国成员 = "di_建国成员";
    public static final int di_建国成员_int = 534;
    public static final String di_没建成员 = "di_没建成员";
    public static final int di_没建成员_int = 535;
    public static final String di_申请列表 = "di_申请列表";
    public static final int di_申请列表_int = 536;
    public static final String di_没建申请 = "di_没建申请";
    public static final int di_没建申请_int = 537;
    public static final String di_道具总量 = "di_道具总量";
    public static final int di_道具总量_int = 538;
    public static final String di_道具列表 = "di_道具列表";
    public static final int di_道具列表_int = 539;
    public static final String di_无该道具 = "di_无该道具";
    public static final int di_无该道具_int = 540;
    public static final String di_道具数 = "di_道具数";
    public static final int di_道具数_int = 541;
    public static final String di_标题调整数值 = "di_标题调整数值";
    public static final int di_标题调整数值_int = 542;
    public static final String di_提示国家不在 = "di_提示国家不在";
    public static final int di_提示国家不在_int = 543;
    /**
     * A trailing digit makes this a separate key from di_提示国家不在. It has its own String value and
     * the next number, 544, and does not share 543.
     */
    public static final String di_提示国家不在1 = "di_提示国家不在1";
    public static final int di_提示国家不在1_int = 544;
    public static final String di_提示升级权限 = "di_提示升级权限";
    public static final int di_提示升级权限_int = 545;
    public static final String di_提示点数不够 = "di_提示点数不够";
    public static final int di_提示点数不够_int = 546;
    public static final String di_提示铜钱不够 = "di_提示铜钱不够";
    public static final int di_提示铜钱不够_int = 547;
    public static final String di_提示粮不够加点 = "di_提示粮不够加点";
    public static final int di_提示粮不够加点_int = 548;
    public static final String di_提示加点失败 = "di_提示加点失败";
    public static final int di_提示加点失败_int = 549;
    public static final String di_提示科技已满 = "di_提示科技已满";
    public static final int di_提示科技已满_int = 550;
    public static final String di_提示新手捐献 = "di_提示新手捐献";
    public static final int di_提示新手捐献_int = 551;
    public static final String di_提示捐献失败 = "di_提示捐献失败";
    public static final int di_提示捐献失败_int = 552;
    public static final String di_提示捐献最值 = "di_提示捐献最值";
    public static final int di_提示捐献最值_int = 553;
    public static final String di_提示捐献超过 = "di_提示捐献超过";
    public static final int di_提示捐献超过_int = 554;
    public static final String di_提示无法接受粮 = "di_提示无法接受粮";
    public static final int di_提示无法接受粮_int = 555;
    public static final String di_提示超出范围 = "di_提示超出范围";
    public static final int di_提示超出范围_int = 556;
    public static final String di_提示无国 = "di_提示无国";
    public static final int di_提示无国_int = 557;
    public static final String di_提示操作失败 = "di_提示操作失败";
    public static final int di_提示操作失败_int = 558;
    public static final String di_提示军情不在 = "di_提示军情不在";
    public static final int di_提示军情不在_int = 559;
    public static final String di_提示批准失败 = "di_提示批准失败";
    public static final int di_提示批准失败_int = 560;
    public static final String di_提示删除失败 = "di_提示删除失败";
    public static final int di_提示删除失败_int = 561;
    public static final String di_提示单体批准 = "di_提示单体批准";
    public static final int di_提示单体批准_int = 562;
    public static final String di_提示单体删除 = "di_提示单体删除";
    public static final int di_提示单体删除_int = 563;
    public static final String di_提示职位已满 = "di_提示职位已满";
    public static final int di_提示职位已满_int = 564;
    public static final String re_分配对象 = "re_分配对象";
    public static final int re_分配对象_int = 565;
    public static final String di_提示君主不在 = "di_提示君主不在";
    public static final int di_提示君主不在_int = 566;
    public static final String di_提示国库没钱 = "di_提示国库没钱";
    public static final int di_提示国库没钱_int = 567;
    public static final String di_提示国库没粮 = "di_提示国库没粮";
    public static final int di_提示国库没粮_int = 568;
    public static final String di_提示铜钱超过 = "di_提示铜钱超过";
    public static final int di_提示铜钱超过_int = 569;
    public static final String di_提示粮食超过 = "di_提示粮食超过";
    public static final int di_提示粮食超过_int = 570;
    public static final String di_提示分配权限 = "di_提示分配权限";
    public static final int di_提示分配权限_int = 571;
    public static final String di_提示分配失败 = "di_提示分配失败";
    public static final int di_提示分配失败_int = 572;
    public static final String di_提示申请提交 = "di_提示申请提交";
    public static final int di_提示申请提交_int = 573;
    public static final String di_提示操作成功 = "di_提示操作成功";
    public static final int di_提示操作成功_int = 574;
    public static final String di_提示ID无效 = "di_提示ID无效";
    public static final int di_提示ID无效_int = 575;
    public static final String di_提示目标不在 = "di_提示目标不在";
    public static final int di_提示目标不在_int = 576;
    public static final String di_提示目标国家 = "di_提示目标国家";
    public static final int di_提示目标国家_int = 577;
    public static final String di_提示联盟关系 = "di_提示联盟关系";
    public static final int di_提示联盟关系_int = 578;
    public static final String di_提示不同联盟 = "di_提示不同联盟";
    public static final int di_提示不同联盟_int = 579;
    public static final String di_提示不是联盟 = "di_提示不是联盟";
    public static final int di_提示不是联盟_int = 580;
    public static final String di_提示创建失败 = "di_提示创建失败";
    public static final int di_提示创建失败_int = 581;
    /**
     * Keys 1 to 7 of this series are separate from the plain di_提示创建失败 and from each other.
     * Together the eight keys take the consecutive numbers 581 to 588. Changing one of them does
     * not affect the others.
     */
    public static final String di_提示创建失败1 = "di_提示创建失败1";
    public static final int di_提示创建失败1_int = 582;
    public static final String di_提示创建失败2 = "di_提示创建失败2";
    public static final int di_提示创建失败2_int = 583;
    public static final String di_提示创建失败3 = "di_提示创建失败3";
    public static final int di_提示创建失败3_int = 584;
    public static final String di_提示创建失败4 = "di_提示创建失败4";
    public static final int di_提示创建失败4_int = 585;
    public static final String di_提示创建失败5 = "di_提示创建失败5";
    public static final int di_提示创建失败5_int = 586;
    public static final String di_提示创建失败6 = "di_提示创建失败6";
    public static final int di_提示创建失败6_int = 587;
    public static final String di_提示创建失败7 = "di_提示创建失败7";
    public static final int di_提示创建失败7_int = 588;
    public static final String di_提示军团不在 = "di_提示军团不在";
    public static final int di_提示军团不在_int = 589;
    public static final String di_提示国家加载 = "di_提示国家加载";
    public static final int di_提示国家加载_int = 590;
    public static final String di_联网更换国家 = "di_联网更换国家";
    public static final int di_联网更换国家_int = 591;
    public static final String di_建国查看 = "di_建国查看";
    public static final int di_建国查看_int = 592;
    public static final String di_提示取消成功 = "di_提示取消成功";
    public static final int di_提示取消成功_int = 593;
    public static final String di_动画演示 = "di_动画演示";
    public static final int di_动画演示_int = 594;
    public static final String di_提示出征条件 = "di_提示出征条件";
    public static final int di_提示出征条件_int = 595;
    public static final String di_提示注部分 = "di_提示注部分";
    public static final int di_提示注部分_int = 596;
    public static final String di_可出征将领 = "di_可出征将领";
    public static final int di_可出征将领_int = 597;
    public static final String di_无将领 = "di_无将领";
    public static final int di_无将领_int = 598;
    public static final String di_将领无体 = "di_将领无体";
    public static final int di_将领无体_int = 599;
    public static final String di_将领忙 = "di_将领忙";
    public static final int di_将领忙_int = 600;
    public static final String di_将领无兵 = "di_将领无兵";
    public static final int di_将领无兵_int = 601;
    public static final String di_提示已达最顶 = "di_提示已达最顶";
    public static final int di_提示已达最顶_int = 602;
    public static final String di_提示已达最底 = "di_提示已达最底";
    public static final int di_提示已达最底_int = 603;
    public static final String di_提示已达最左 = "di_提示已达最左";
    public static final int di_提示已达最左_int = 604;
    public static final String di_提示已达最右 = "di_提示已达最右";
    public static final int di_提示已达最右_int = 605;
    public static final String di_无攻打目标 = "di_无攻打目标";
    public static final int di_无攻打目标_int = 606;
    public static final String di_标题输入Y标 = "di_标题输入Y标";
    public static final int di_标题输入Y标_int = 607;
    public static final String di_提示坐标超出 = "di_提示坐标超出";
    public static final int di_提示坐标超出_int = 608;
    public static final String di_提示坐标不法 = "di_提示坐标不法";
    public static final int di_提示坐标不法_int = 609;
    public static final String di_提示输入坐标 = "di_提示输入坐标";
    public static final int di_提示输入坐标_int = 610;
    public static final String di_说明出征无损 = "di_说明出征无损";
    public static final int di_说明出征无损_int = 611;
    public static final String di_进入副本 = "di_进入副本";
    public static final int di_进入副本_int = 612;
    public static final String di_产量 = "di_产量";
    public static final int di_产量_int = 613;
    public static final String di_小时 = "di_小时";
    public static final int di_小时_int = 614;
    public static final String di_联网出征信息 = "di_联网出征信息";
    public static final int di_联网出征信息_int = 615;
    public static final String di_提示选择将领 = "di_提示选择将领";
    public static final int di_提示选择将领_int = 616;
    public static final String di_提示选中将领 = "di_提示选中将领";
    public static final int di_提示选中将领_int = 617;
    public static final String di_联网批量补兵 = "di_联网批量补兵";
    public static final int di_联网批量补兵_int = 618;
    public static final String di_提示竞选结束 = "di_提示竞选结束";
    public static final int di_提示竞选结束_int = 619;
    public static final String di_提示行动完毕 = "di_提示行动完毕";
    public static final int di_提示行动完毕_int = 620;
    public static final String di_联网出征 = "di_联网出征";
    public static final int di_联网出征_int = 621;
    /**
     * This key has a String but no int. Code that looks it up by number has nothing to use for it
     * here.
     */
    public static final String di_驻防城池 = "di_驻防城池";

/**
 * Each entry comes as a pair: a String whose value spells its own identifier, and an int id with
 * the same name plus "_int". All fields are compile-time constants, so other classes copy the
 * values in when they are compiled. After changing a value, recompile every class that uses it, or
 * it keeps the old value. Because they are constant expressions, the ints can also serve as switch
 * case labels.
 */
    /**
     * The ids in this class rise by exactly one per entry in declaration order, from 622 up to
     * 773. For example, di_攻占城池_int is 623, di_需要15级_int is 624 and di_提示携带民兵's partner is 626.
     * Keep them distinct: two keys sharing a number would make any lookup by int ambiguous.
     */
    public static final int di_驻防城池_int = 622;
    /**
     * The string value must match the field name character for character. The compiler will not
     * notice if they drift apart, because only the identifier is checked, never the literal.
     */
    public static final String di_攻占城池 = "di_攻占城池";
    public static final int di_攻占城池_int = 623;
    public static final String di_需要15级 = "di_需要15级";
    public static final int di_需要15级_int = 624;
    public static final String di_需要带兵 = "di_需要带兵";
    public static final int di_需要带兵_int = 625;
    /**
     * Keys starting with re_ share the same numbering run as the di_ keys, and the prefix has no
     * effect on the id. This one sits at 626, between di_需要带兵 at 625 and di_提示没有配兵 at 627.
     */
    public static final String re_提示携带民兵 = "re_提示携带民兵";
    public static final int re_提示携带民兵_int = 626;
    public static final String di_提示没有配兵 = "di_提示没有配兵";
    public static final int di_提示没有配兵_int = 627;
    public static final String di_提示体力不足出征 = "di_提示体力不足出征";
    public static final int di_提示体力不足出征_int = 628;
    public static final String di_提示将领忙 = "di_提示将领忙";
    public static final int di_提示将领忙_int = 629;
    /**
     * A digit inside a name, like the 5 here, is part of the key text only. Nothing in this class
     * turns it into a number.
     */
    public static final String di_提示同时5个 = "di_提示同时5个";
    public static final int di_提示同时5个_int = 630;
    public static final String di_驻防到 = "di_驻防到";
    public static final int di_驻防到_int = 631;
    public static final String di_掠夺 = "di_掠夺";
    public static final int di_掠夺_int = 632;
    public static final String di_阻击 = "di_阻击";
    public static final int di_阻击_int = 633;
    public static final String di_行军 = "di_行军";
    public static final int di_行军_int = 634;
    public static final String di_战胜几率 = "di_战胜几率";
    public static final int di_战胜几率_int = 635;
    public static final String di_出征将领 = "di_出征将领";
    public static final int di_出征将领_int = 636;
    public static final String di_提示将领已败 = "di_提示将领已败";
    public static final int di_提示将领已败_int = 637;
    public static final String re_提示确定召回 = "re_提示确定召回";
    public static final int re_提示确定召回_int = 638;
    /**
     * The trailing 1 is part of the identifier and of the string value. This key gets its own id,
     * 639, like any other.
     */
    public static final String di_提示取消收藏1 = "di_提示取消收藏1";
    public static final int di_提示取消收藏1_int = 639;
    public static final String di_提示对方免战 = "di_提示对方免战";
    public static final int di_提示对方免战_int = 640;
    public static final String di_提示对方新手 = "di_提示对方新手";
    public static final int di_提示对方新手_int = 641;
    public static final String di_驻防将领 = "di_驻防将领";
    public static final int di_驻防将领_int = 642;
    public static final String di_名将协防 = "di_名将协防";
    public static final int di_名将协防_int = 643;
    public static final String di_协防几率 = "di_协防几率";
    public static final int di_协防几率_int = 644;
    public static final String di_名将数量 = "di_名将数量";
    public static final int di_名将数量_int = 645;
    public static final String di_攻克奖励 = "di_攻克奖励";
    public static final int di_攻克奖励_int = 646;
    public static final String di_国库铜钱 = "di_国库铜钱";
    public static final int di_国库铜钱_int = 647;
    public static final String di_国库粮食 = "di_国库粮食";
    public static final int di_国库粮食_int = 648;
    public static final String di_是否仇人 = "di_是否仇人";
    public static final int di_是否仇人_int = 649;
    public static final String di_初始列表 = "di_初始列表";
    public static final int di_初始列表_int = 650;
    public static final String di_提示放弃资源 = "di_提示放弃资源";
    public static final int di_提示放弃资源_int = 651;
    public static final String di_提示将领军队 = "di_提示将领军队";
    public static final int di_提示将领军队_int = 652;
    public static final String di_提示是否放弃 = "di_提示是否放弃";
    public static final int di_提示是否放弃_int = 653;
    public static final String di_提示没有驻扎 = "di_提示没有驻扎";
    public static final int di_提示没有驻扎_int = 654;
    public static final String di_提示资源军队 = "di_提示资源军队";
    public static final int di_提示资源军队_int = 655;
    public static final String di_资源产出 = "di_资源产出";
    public static final int di_资源产出_int = 656;
    public static final String di_无军队驻 = "di_无军队驻";
    public static final int di_无军队驻_int = 657;
    public static final String di_出征封地 = "di_出征封地";
    public static final int di_出征封地_int = 658;
    public static final String di_资源 = "di_资源";
    public static final int di_资源_int = 659;
    public static final String di_宝箱 = "di_宝箱";
    public static final int di_宝箱_int = 660;
    public static final String di_装备 = "di_装备";
    public static final int di_装备_int = 661;
    public static final String di_提示不能到达 = "di_提示不能到达";
    public static final int di_提示不能到达_int = 662;
    public static final String di_提示敌军已达 = "di_提示敌军已达";
    public static final int di_提示敌军已达_int = 663;
    public static final String di_提示敌军已撤 = "di_提示敌军已撤";
    public static final int di_提示敌军已撤_int = 664;
    public static final String di_提示目标无敌 = "di_提示目标无敌";
    public static final int di_提示目标无敌_int = 665;
    public static final String di_提示同盟攻打 = "di_提示同盟攻打";
    public static final int di_提示同盟攻打_int = 666;
    public static final String di_提示同国驻防 = "di_提示同国驻防";
    public static final int di_提示同国驻防_int = 667;
    public static final String di_提示同盟资源 = "di_提示同盟资源";
    public static final int di_提示同盟资源_int = 668;
    /**
     * di_提示同盟资源 and di_提示同盟资源1 are separate keys with separate ids, 668 and 669. The suffix does
     * not make this an alias or a second version of the entry above.
     */
    public static final String di_提示同盟资源1 = "di_提示同盟资源1";
    public static final int di_提示同盟资源1_int = 669;
    public static final String di_提示封地派遣 = "di_提示封地派遣";
    public static final int di_提示封地派遣_int = 670;
    public static final String di_提示保护状态 = "di_提示保护状态";
    public static final int di_提示保护状态_int = 671;
    public static final String di_提示自己地点 = "di_提示自己地点";
    public static final int di_提示自己地点_int = 672;
    public static final String di_提示自有封地 = "di_提示自有封地";
    public static final int di_提示自有封地_int = 673;
    public static final String di_提示操作超时 = "di_提示操作超时";
    public static final int di_提示操作超时_int = 674;
    public static final String di_提示我方处于 = "di_提示我方处于";
    public static final int di_提示我方处于_int = 675;
    public static final String di_提示结拜资源 = "di_提示结拜资源";
    public static final int di_提示结拜资源_int = 676;
    public static final String di_提示徒弟资源 = "di_提示徒弟资源";
    public static final int di_提示徒弟资源_int = 677;
    public static final String di_提示自己新手 = "di_提示自己新手";
    public static final int di_提示自己新手_int = 678;
    public static final String di_提示被攻击人 = "di_提示被攻击人";
    public static final int di_提示被攻击人_int = 679;
    public static final String di_提示派遣无效 = "di_提示派遣无效";
    public static final int di_提示派遣无效_int = 680;
    public static final String di_提示路径不通 = "di_提示路径不通";
    public static final int di_提示路径不通_int = 681;
    public static final String di_提示非竞选者 = "di_提示非竞选者";
    public static final int di_提示非竞选者_int = 682;
    public static final String di_提示道路阻击 = "di_提示道路阻击";
    public static final int di_提示道路阻击_int = 683;
    public static final String di_提示过于遥远 = "di_提示过于遥远";
    public static final int di_提示过于遥远_int = 684;
    public static final String di_提示目标不存 = "di_提示目标不存";
    public static final int di_提示目标不存_int = 685;
    public static final String di_提示派遣不通 = "di_提示派遣不通";
    public static final int di_提示派遣不通_int = 686;
    public static final String di_提示副本道具 = "di_提示副本道具";
    public static final int di_提示副本道具_int = 687;
    public static final String di_提示解锁副本 = "di_提示解锁副本";
    public static final int di_提示解锁副本_int = 688;
    /**
     * Another re_ key inside the run, at 689. It sits between di_提示解锁副本 at 688 and di_提示选定关卡 at
     * 690, so moving it would shift the neighbouring ids.
     */
    public static final String re_提示副本冷却 = "re_提示副本冷却";
    public static final int re_提示副本冷却_int = 689;
    public static final String di_提示选定关卡 = "di_提示选定关卡";
    public static final int di_提示选定关卡_int = 690;
    public static final String di_提示不符队伍 = "di_提示不符队伍";
    public static final int di_提示不符队伍_int = 691;
    public static final String di_提示副本异常 = "di_提示副本异常";
    public static final int di_提示副本异常_int = 692;
    public static final String di_提示副本增援 = "di_提示副本增援";
    public static final int di_提示副本增援_int = 693;
    public static final String di_提示多人副本 = "di_提示多人副本";
    public static final int di_提示多人副本_int = 694;
    public static final String di_提示重新选择 = "di_提示重新选择";
    public static final int di_提示重新选择_int = 695;
    public static final String di_提示队伍已满 = "di_提示队伍已满";
    public static final int di_提示队伍已满_int = 696;
    public static final String di_提示更新副本 = "di_提示更新副本";
    public static final int di_提示更新副本_int = 697;
    public static final String di_提示已经行动 = "di_提示已经行动";
    public static final int di_提示已经行动_int = 698;
    public static final String di_提示加速失败 = "di_提示加速失败";
    public static final int di_提示加速失败_int = 699;
    public static final String di_提示您已收藏 = "di_提示您已收藏";
    public static final int di_提示您已收藏_int = 700;
    public static final String re_提示侦查目标 = "re_提示侦查目标";
    public static final int re_提示侦查目标_int = 701;
    public static final String di_提示放弃失败 = "di_提示放弃失败";
    public static final int di_提示放弃失败_int = 702;
    public static final String di_提示请求失败 = "di_提示请求失败";
    public static final int di_提示请求失败_int = 703;
    public static final String di_提示场景体验 = "di_提示场景体验";
    public static final int di_提示场景体验_int = 704;
    public static final String di_提示基地迁封 = "di_提示基地迁封";
    public static final int di_提示基地迁封_int = 705;
    public static final String di_提示基地改名 = "di_提示基地改名";
    public static final int di_提示基地改名_int = 706;
    public static final String di_提示基地放弃 = "di_提示基地放弃";
    public static final int di_提示基地放弃_int = 707;
    public static final String di_提示所在城池 = "di_提示所在城池";
    public static final int di_提示所在城池_int = 708;
    public static final String di_建筑 = "di_建筑";
    public static final int di_建筑_int = 709;
    public static final String di_将领 = "di_将领";
    public static final int di_将领_int = 710;
    public static final String di_闲兵 = "di_闲兵";
    public static final int di_闲兵_int = 711;
    public static final String di_建筑队列 = "di_建筑队列";
    public static final int di_建筑队列_int = 712;
    /**
     * Keys beginning with di_联网, here and at 726, 736, 757 and 764, follow the same one-step
     * numbering. Nothing in the id sets them apart as a group.
     */
    public static final String di_联网封地迁封 = "di_联网封地迁封";
    public static final int di_联网封地迁封_int = 713;
    public static final String re_提示确定迁封 = "re_提示确定迁封";
    public static final int re_提示确定迁封_int = 714;
    public static final String di_提示名字不为空 = "di_提示名字不为空";
    public static final int di_提示名字不为空_int = 715;
    public static final String di_提示名字最小 = "di_提示名字最小";
    public static final int di_提示名字最小_int = 716;
    public static final String di_提示名字最大 = "di_提示名字最大";
    public static final int di_提示名字最大_int = 717;
    public static final String di_提示封地改名 = "di_提示封地改名";
    public static final int di_提示封地改名_int = 718;
    public static final String di_原名字 = "di_原名字";
    public static final int di_原名字_int = 719;
    public static final String di_提示缺少旌旗 = "di_提示缺少旌旗";
    public static final int di_提示缺少旌旗_int = 720;
    /**
     * To insert a new pair in the middle of the run, either renumber every later id by one or
     * accept a gap. Renumbering changes values that other compiled classes may already hold.
     */
    public static final String re_提示同时建筑 = "re_提示同时建筑";
    public static final int re_提示同时建筑_int = 721;
    public static final String di_提示粮食增产 = "di_提示粮食增产";
    public static final int di_提示粮食增产_int = 722;
    public static final String di_提示铜钱增产 = "di_提示铜钱增产";
    public static final int di_提示铜钱增产_int = 723;
    public static final String di_提示当前封地 = "di_提示当前封地";
    public static final int di_提示当前封地_int = 724;
    public static final String di_提示确定弃封 = "di_提示确定弃封";
    public static final int di_提示确定弃封_int = 725;
    public static final String di_联网放弃封地 = "di_联网放弃封地";
    public static final int di_联网放弃封地_int = 726;
    public static final String di_基地放弃 = "di_基地放弃";
    public static final int di_基地放弃_int = 727;
    public static final String di_铜钱加成 = "di_铜钱加成";
    public static final int di_铜钱加成_int = 728;
    public static final String di_人口加成 = "di_人口加成";
    public static final int di_人口加成_int = 729;
    public static final String di_粮食加成 = "di_粮食加成";
    public static final int di_粮食加成_int = 730;
    public static final String di_正在研究 = "di_正在研究";
    public static final int di_正在研究_int = 731;
    public static final String di_空闲中 = "di_空闲中";
    public static final int di_空闲中_int = 732;
    /**
     * re_招募兵中 at 733 sits between di_空闲中 at 732 and di_升级中 at 734. The re_ entries are scattered
     * through the list, not grouped at the end.
     */
    public static final String re_招募兵中 = "re_招募兵中";
    public static final int re_招募兵中_int = 733;
    public static final String di_升级中 = "di_升级中";
    public static final int di_升级中_int = 734;
    public static final String di_拆除中 = "di_拆除中";
    public static final int di_拆除中_int = 735;
    public static final String di_联网增加建筑 = "di_联网增加建筑";
    public static final int di_联网增加建筑_int = 736;
    public static final String di_建造 = "di_建造";
    public static final int di_建造_int = 737;
    public static final String di_提示5个队列 = "di_提示5个队列";
    public static final int di_提示5个队列_int = 738;
    public static final String di_需要粮食 = "di_需要粮食";
    public static final int di_需要粮食_int = 739;
    public static final String di_需要铜钱 = "di_需要铜钱";
    public static final int di_需要铜钱_int = 740;
    public static final String di_前提建筑 = "di_前提建筑";
    public static final int di_前提建筑_int = 741;
    public static final String di_建造时间 = "di_建造时间";
    public static final int di_建造时间_int = 742;
    public static final String di_粮食产量 = "di_粮食产量";
    public static final int di_粮食产量_int = 743;
    public static final String di_铜钱产量 = "di_铜钱产量";
    public static final int di_铜钱产量_int = 744;
    public static final String di_提升科技 = "di_提升科技";
    public static final int di_提升科技_int = 745;
    public static final String di_可招民兵 = "di_可招民兵";
    public static final int di_可招民兵_int = 746;
    public static final String di_可招弓兵 = "di_可招弓兵";
    public static final int di_可招弓兵_int = 747;
    public static final String di_可招弩车 = "di_可招弩车";
    public static final int di_可招弩车_int = 748;
    public static final String di_可招轻骑 = "di_可招轻骑";
    public static final int di_可招轻骑_int = 749;
    public static final String di_增铜量 = "di_增铜量";
    public static final int di_增铜量_int = 750;
    public static final String di_增人限 = "di_增人限";
    public static final int di_增人限_int = 751;
    public static final String di_增粮量 = "di_增粮量";
    public static final int di_增粮量_int = 752;
    public static final String di_建筑效果 = "di_建筑效果";
    public static final int di_建筑效果_int = 753;
    public static final String di_封地产钱 = "di_封地产钱";
    public static final int di_封地产钱_int = 754;
    public static final String di_人口占用 = "di_人口占用";
    public static final int di_人口占用_int = 755;
    public static final String di_封地产粮 = "di_封地产粮";
    public static final int di_封地产粮_int = 756;
    public static final String di_联网正在招募 = "di_联网正在招募";
    public static final int di_联网正在招募_int = 757;
    public static final String di_提示等待招募 = "di_提示等待招募";
    public static final int di_提示等待招募_int = 758;
    public static final String di_提示人口已满 = "di_提示人口已满";
    public static final int di_提示人口已满_int = 759;
    public static final String di_提示正招兵种 = "di_提示正招兵种";
    public static final int di_提示正招兵种_int = 760;
    public static final String di_提示取消招募 = "di_提示取消招募";
    public static final int di_提示取消招募_int = 761;
    public static final String di_提示人口达到 = "di_提示人口达到";
    public static final int di_提示人口达到_int = 762;
    public static final String di_等待招募 = "di_等待招募";
    public static final int di_等待招募_int = 763;
    public static final String di_联网取消招募 = "di_联网取消招募";
    public static final int di_联网取消招募_int = 764;
    public static final String di_提示指定兵种 = "di_提示指定兵种";
    public static final int di_提示指定兵种_int = 765;
    public static final String di_造兵工厂 = "di_造兵工厂";
    public static final int di_造兵工厂_int = 766;
    public static final String re_需要兵营 = "re_需要兵营";
    public static final int re_需要兵营_int = 767;
    public static final String di_提示兵营等级 = "di_提示兵营等级";
    public static final int di_提示兵营等级_int = 768;
    public static final String di_提示人资不足 = "di_提示人资不足";
    public static final int di_提示人资不足_int = 769;
    /**
     * From here the ids continue the same sequence: di_攻击力 is 770, di_防御力 771, di_生命力 772 and
     * di_攻击速度 773.
     */
    public static final String di_攻击力 = "di_攻击力";
    public static final int di_攻击力_int = 770;
    public static final String di_防御力 = "di_防御力";
    public static final int di_防御力_int = 771;
    public static final String di_生命力 = "di_生命力";
    public static final int di_生命力_int = 772;
    public static final String di_攻击速度 = "di_攻击速度";
    public static final int di_攻击速度_int = 773;
    public static final String di_移动速度 = "di_移动速度";

// Public constant keys (string and numeric pairs) for game text entries.

	/**
	 * The numeric ids here start at 774 and rise by exactly one per entry in declaration order,
	 * with no gaps or repeats, up to 928. A value reused anywhere in this class would give two
	 * keys the same id.
	 */
	public static final int di_移动速度_int = 774;

	/**
	 * Each string constant's value is its own field name, character for character, and its int
	 * partner is the same name plus "_int". The compiler does not check the literal against the
	 * name, so renaming a field without editing the literal puts the two out of step.
	 */
	public static final String di_占用人口 = "di_占用人口";
	/**
	 * Both members of each pair are compile-time constants, so Java copies their values into every
	 * class that reads them. After changing a value here, recompile those classes too, or they
	 * keep the old value.
	 */
	public static final int di_占用人口_int = 775;

	public static final String di_兵种说明 = "di_兵种说明";
	public static final int di_兵种说明_int = 776;

	public static final String di_兵种成本 = "di_兵种成本";
	public static final int di_兵种成本_int = 777;

	public static final String di_需要时间 = "di_需要时间";
	public static final int di_需要时间_int = 778;

	public static final String di_招募数量 = "di_招募数量";
	public static final int di_招募数量_int = 779;

	public static final String di_当前空闲 = "di_当前空闲";
	public static final int di_当前空闲_int = 780;

	public static final String di_资源可招 = "di_资源可招";
	public static final int di_资源可招_int = 781;

	public static final String di_人口可招 = "di_人口可招";
	public static final int di_人口可招_int = 782;

	/**
	 * di_招募数 (783) is a separate key from di_招募数量 (779). Likewise di_解散数 (786) is separate from
	 * di_解散数量 (784), and di_治疗数 (789) from di_治愈数量 (787). The shorter names are not aliases, so
	 * editing one entry leaves its near-namesake unchanged.
	 */
	public static final String di_招募数 = "di_招募数";
	public static final int di_招募数_int = 783;

	public static final String di_解散数量 = "di_解散数量";
	public static final int di_解散数量_int = 784;

	public static final String di_空闲数 = "di_空闲数";
	public static final int di_空闲数_int = 785;

	public static final String di_解散数 = "di_解散数";
	public static final int di_解散数_int = 786;

	public static final String di_治愈数量 = "di_治愈数量";
	public static final int di_治愈数量_int = 787;

	public static final String di_当前伤兵 = "di_当前伤兵";
	public static final int di_当前伤兵_int = 788;

	public static final String di_治疗数 = "di_治疗数";
	public static final int di_治疗数_int = 789;

	public static final String di_联网正在解散 = "di_联网正在解散";
	public static final int di_联网正在解散_int = 790;

	public static final String di_联网平均招募 = "di_联网平均招募";
	public static final int di_联网平均招募_int = 791;

	/**
	 * Keys use two prefixes, "di_" and "re_", mixed in one numbering run. The prefix does not mark
	 * a separate id range: re_提示招募兵种 is 792, between the di_ entries 791 and 793.
	 */
	public static final String re_提示招募兵种 = "re_提示招募兵种";
	public static final int re_提示招募兵种_int = 792;

	public static final String di_提示普通招募 = "di_提示普通招募";
	public static final int di_提示普通招募_int = 793;

	public static final String di_提示全部平均 = "di_提示全部平均";
	public static final int di_提示全部平均_int = 794;

	public static final String di_提示空闲平均 = "di_提示空闲平均";
	public static final int di_提示空闲平均_int = 795;

	public static final String re_提示确定解散 = "re_提示确定解散";
	public static final int re_提示确定解散_int = 796;

	public static final String re_提示确定急招 = "re_提示确定急招";
	public static final int re_提示确定急招_int = 797;

	public static final String di_普通急招 = "di_普通急招";
	public static final int di_普通急招_int = 798;

	public static final String di_提示取消升级 = "di_提示取消升级";
	public static final int di_提示取消升级_int = 799;

	public static final String di_联网研究科技 = "di_联网研究科技";
	public static final int di_联网研究科技_int = 800;

	public static final String di_提示同时科技 = "di_提示同时科技";
	public static final int di_提示同时科技_int = 801;

	public static final String di_提示已满级 = "di_提示已满级";
	public static final int di_提示已满级_int = 802;

	public static final String di_提示取消科技 = "di_提示取消科技";
	public static final int di_提示取消科技_int = 803;

	public static final String di_书院 = "di_书院";
	public static final int di_书院_int = 804;

	public static final String di_研究科技 = "di_研究科技";
	public static final int di_研究科技_int = 805;

	public static final String re_在封升级 = "re_在封升级";
	public static final int re_在封升级_int = 806;

	public static final String di_升级 = "di_升级";
	public static final int di_升级_int = 807;

	public static final String di_是 = "di_是";
	public static final int di_是_int = 808;

	public static final String di_提示如果铜钱 = "di_提示如果铜钱";
	public static final int di_提示如果铜钱_int = 809;

	public static final String re_提示确定升科 = "re_提示确定升科";
	public static final int re_提示确定升科_int = 810;

	public static final String re_提示升级消耗 = "re_提示升级消耗";
	public static final int re_提示升级消耗_int = 811;

	public static final String di_提示建筑满级 = "di_提示建筑满级";
	public static final int di_提示建筑满级_int = 812;

	public static final String di_提示建造失败 = "di_提示建造失败";
	public static final int di_提示建造失败_int = 813;

	public static final String di_提示升级失败 = "di_提示升级失败";
	public static final int di_提示升级失败_int = 814;

	public static final String di_请先升级 = "di_请先升级";
	public static final int di_请先升级_int = 815;

	public static final String di_科技限级 = "di_科技限级";
	public static final int di_科技限级_int = 816;

	public static final String di_当前 = "di_当前";
	public static final int di_当前_int = 817;

	public static final String di_下级 = "di_下级";
	public static final int di_下级_int = 818;

	public static final String di_可招兵种 = "di_可招兵种";
	public static final int di_可招兵种_int = 819;

	public static final String di_前提科技 = "di_前提科技";
	public static final int di_前提科技_int = 820;

	public static final String di_拆除类型 = "di_拆除类型";
	public static final int di_拆除类型_int = 821;

	public static final String di_联网尝试拆除 = "di_联网尝试拆除";
	public static final int di_联网尝试拆除_int = 822;

	public static final String di_联网拆除全部 = "di_联网拆除全部";
	public static final int di_联网拆除全部_int = 823;

	public static final String di_说明拆除 = "di_说明拆除";
	public static final int di_说明拆除_int = 824;

	public static final String di_联网取消操作 = "di_联网取消操作";
	public static final int di_联网取消操作_int = 825;

	public static final String di_提示取消拆除 = "di_提示取消拆除";
	public static final int di_提示取消拆除_int = 826;

	public static final String re_提示游民操作 = "re_提示游民操作";
	public static final int re_提示游民操作_int = 827;

	public static final String di_提示官职太低 = "di_提示官职太低";
	public static final int di_提示官职太低_int = 828;

	public static final String re_提示游民查看 = "re_提示游民查看";
	public static final int re_提示游民查看_int = 829;

	public static final String di_士兵人数 = "di_士兵人数";
	public static final int di_士兵人数_int = 830;

	public static final String di_无驻防将 = "di_无驻防将";
	public static final int di_无驻防将_int = 831;

	public static final String di_提示召回将领 = "di_提示召回将领";
	public static final int di_提示召回将领_int = 832;

	public static final String re_提示是否操作 = "re_提示是否操作";
	public static final int re_提示是否操作_int = 833;

	public static final String di_是否驻防 = "di_是否驻防";
	public static final int di_是否驻防_int = 834;

	public static final String di_联网驻防此将 = "di_联网驻防此将";
	public static final int di_联网驻防此将_int = 835;

	public static final String di_现有铜钱 = "di_现有铜钱";
	public static final int di_现有铜钱_int = 836;

	public static final String di_现有黄金 = "di_现有黄金";
	public static final int di_现有黄金_int = 837;

	public static final String di_治疗请求 = "di_治疗请求";
	public static final int di_治疗请求_int = 838;

	public static final String di_提示遣散全部 = "di_提示遣散全部";
	public static final int di_提示遣散全部_int = 839;

	public static final String di_说明伤兵 = "di_说明伤兵";
	public static final int di_说明伤兵_int = 840;

	public static final String di_封无伤兵 = "di_封无伤兵";
	public static final int di_封无伤兵_int = 841;

	public static final String di_伤兵人数 = "di_伤兵人数";
	public static final int di_伤兵人数_int = 842;

	public static final String di_兵种 = "di_兵种";
	public static final int di_兵种_int = 843;

	public static final String di_联网治愈伤兵 = "di_联网治愈伤兵";
	public static final int di_联网治愈伤兵_int = 844;

	public static final String di_联网遣散伤兵 = "di_联网遣散伤兵";
	public static final int di_联网遣散伤兵_int = 845;

	public static final String re_遣散兵种 = "re_遣散兵种";
	public static final int re_遣散兵种_int = 846;

	public static final String di_提示黄金治愈 = "di_提示黄金治愈";
	public static final int di_提示黄金治愈_int = 847;

	public static final String di_提示封无俘虏 = "di_提示封无俘虏";
	public static final int di_提示封无俘虏_int = 848;

	public static final String di_忠诚 = "di_忠诚";
	public static final int di_忠诚_int = 849;

	public static final String di_联网城池列表 = "di_联网城池列表";
	public static final int di_联网城池列表_int = 850;

	public static final String di_联网迁封城池 = "di_联网迁封城池";
	public static final int di_联网迁封城池_int = 851;

	public static final String di_坐标 = "di_坐标";
	public static final int di_坐标_int = 852;

	/**
	 * These three names put a digit right after the prefix, which Java allows because each
	 * identifier still starts with a letter. Their ids run 853, 854, 855.
	 */
	public static final String di_1点武力 = "di_1点武力";
	public static final int di_1点武力_int = 853;

	public static final String di_1点智力 = "di_1点智力";
	public static final int di_1点智力_int = 854;

	public static final String di_1点统帅 = "di_1点统帅";
	public static final int di_1点统帅_int = 855;

	public static final String di_说明成长值 = "di_说明成长值";
	public static final int di_说明成长值_int = 856;

	public static final String di_提示兵书数量 = "di_提示兵书数量";
	public static final int di_提示兵书数量_int = 857;

	public static final String di_个 = "di_个";
	public static final int di_个_int = 858;

	public static final String re_使用效果 = "re_使用效果";
	public static final int re_使用效果_int = 859;

	public static final String di_输入道具 = "di_输入道具";
	public static final int di_输入道具_int = 860;

	public static final String di_联网商品列表 = "di_联网商品列表";
	public static final int di_联网商品列表_int = 861;

	public static final String di_道具说明 = "di_道具说明";
	public static final int di_道具说明_int = 862;

	public static final String di_购买数 = "di_购买数";
	public static final int di_购买数_int = 863;

	public static final String di_提示同一道具 = "di_提示同一道具";
	public static final int di_提示同一道具_int = 864;

	public static final String di_标题购买数量 = "di_标题购买数量";
	public static final int di_标题购买数量_int = 865;

	public static final String di_无限量 = "di_无限量";
	public static final int di_无限量_int = 866;

	public static final String di_库存 = "di_库存";
	public static final int di_库存_int = 867;

	public static final String di_售价 = "di_售价";
	public static final int di_售价_int = 868;

	public static final String di_或 = "di_或";
	public static final int di_或_int = 869;

	public static final String di_现有白银 = "di_现有白银";
	public static final int di_现有白银_int = 870;

	public static final String di_Q点单价 = "di_Q点单价";
	public static final int di_Q点单价_int = 871;

	public static final String di_黄钻价 = "di_黄钻价";
	public static final int di_黄钻价_int = 872;

	public static final String di_白银单价 = "di_白银单价";
	public static final int di_白银单价_int = 873;

	public static final String di_联网购买道具 = "di_联网购买道具";
	public static final int di_联网购买道具_int = 874;

	public static final String re_提示购买总价 = "re_提示购买总价";
	public static final int re_提示购买总价_int = 875;

	public static final String di_提示白银不足 = "di_提示白银不足";
	public static final int di_提示白银不足_int = 876;

	/**
	 * re_购买总价1 (877) is its own entry, not a numbered variant of re_提示购买总价 (875). The trailing 1
	 * is part of the name only.
	 */
	public static final String re_购买总价1 = "re_购买总价1";
	public static final int re_购买总价1_int = 877;

	public static final String di_联网使用中 = "di_联网使用中";
	public static final int di_联网使用中_int = 878;

	public static final String di_联网将领列表 = "di_联网将领列表";
	public static final int di_联网将领列表_int = 879;

	public static final String di_联网将领洗点 = "di_联网将领洗点";
	public static final int di_联网将领洗点_int = 880;

	public static final String di_联网将领加体 = "di_联网将领加体";
	public static final int di_联网将领加体_int = 881;

	public static final String di_联网增加经验 = "di_联网增加经验";
	public static final int di_联网增加经验_int = 882;

	public static final String di_联网加速招募 = "di_联网加速招募";
	public static final int di_联网加速招募_int = 883;

	public static final String di_联网科技加速 = "di_联网科技加速";
	public static final int di_联网科技加速_int = 884;

	public static final String di_联网行军加速 = "di_联网行军加速";
	public static final int di_联网行军加速_int = 885;

	public static final String di_联网开启状态 = "di_联网开启状态";
	public static final int di_联网开启状态_int = 886;

	public static final String di_联网增加状态 = "di_联网增加状态";
	public static final int di_联网增加状态_int = 887;

	public static final String di_联网材料包 = "di_联网材料包";
	public static final int di_联网材料包_int = 888;

	public static final String di_联网驱逐封地 = "di_联网驱逐封地";
	public static final int di_联网驱逐封地_int = 889;

	public static final String re_确定使用 = "re_确定使用";
	public static final int re_确定使用_int = 890;

	public static final String re_联网道具道具 = "re_联网道具道具";
	public static final int re_联网道具道具_int = 891;

	public static final String di_标题输入城池 = "di_标题输入城池";
	public static final int di_标题输入城池_int = 892;

	public static final String di_联网拆除中 = "di_联网拆除中";
	public static final int di_联网拆除中_int = 893;

	public static final String di_提示城池名称 = "di_提示城池名称";
	public static final int di_提示城池名称_int = 894;

	public static final String di_提示非法输入 = "di_提示非法输入";
	public static final int di_提示非法输入_int = 895;

	public static final String di_指定城池 = "di_指定城池";
	public static final int di_指定城池_int = 896;

	public static final String di_州城 = "di_州城";
	public static final int di_州城_int = 897;

	public static final String di_郡城 = "di_郡城";
	public static final int di_郡城_int = 898;

	public static final String di_小城 = "di_小城";
	public static final int di_小城_int = 899;

	public static final String di_县城 = "di_县城";
	public static final int di_县城_int = 900;

	public static final String di_提示商品售完 = "di_提示商品售完";
	public static final int di_提示商品售完_int = 901;

	public static final String di_提示增产失败 = "di_提示增产失败";
	public static final int di_提示增产失败_int = 902;

	public static final String di_徭役令使 = "di_徭役令使";
	public static final int di_徭役令使_int = 903;

	public static final String di_提示名称不符 = "di_提示名称不符";
	public static final int di_提示名称不符_int = 904;

	public static final String di_提示道具不足 = "di_提示道具不足";
	public static final int di_提示道具不足_int = 905;

	public static final String di_提示没有指定 = "di_提示没有指定";
	public static final int di_提示没有指定_int = 906;

	public static final String di_提示迁封无效 = "di_提示迁封无效";
	public static final int di_提示迁封无效_int = 907;

	public static final String di_提示没有空封 = "di_提示没有空封";
	public static final int di_提示没有空封_int = 908;

	public static final String di_提示无可迁城 = "di_提示无可迁城";
	public static final int di_提示无可迁城_int = 909;

	public static final String di_提示原封地城池 = "di_提示原封地城池";
	public static final int di_提示原封地城池_int = 910;

	public static final String di_提示不属于您 = "di_提示不属于您";
	public static final int di_提示不属于您_int = 911;

	public static final String di_提示迁封失败 = "di_提示迁封失败";
	public static final int di_提示迁封失败_int = 912;

	public static final String di_提示弃封失败 = "di_提示弃封失败";
	public static final int di_提示弃封失败_int = 913;

	public static final String di_提示使用失败 = "di_提示使用失败";
	public static final int di_提示使用失败_int = 914;

	public static final String di_提示拆除失败 = "di_提示拆除失败";
	public static final int di_提示拆除失败_int = 915;

	public static final String di_提示封地不在 = "di_提示封地不在";
	public static final int di_提示封地不在_int = 916;

	public static final String di_提示建筑不在 = "di_提示建筑不在";
	public static final int di_提示建筑不在_int = 917;

	public static final String di_提示位置错误 = "di_提示位置错误";
	public static final int di_提示位置错误_int = 918;

	public static final String di_提示条件不足 = "di_提示条件不足";
	public static final int di_提示条件不足_int = 919;

	public static final String di_提示前提不足 = "di_提示前提不足";
	public static final int di_提示前提不足_int = 920;

	/**
	 * The digit suffixes belong to the names only and do not follow the ids. di_提示前提不足 is 920 and
	 * di_提示前提不足1 is 921, but di_提示前提不足2 is 924, with di_提示君主不足 and di_提示人口数量 between them.
	 */
	public static final String di_提示前提不足1 = "di_提示前提不足1";
	public static final int di_提示前提不足1_int = 921;

	public static final String di_提示君主不足 = "di_提示君主不足";
	public static final int di_提示君主不足_int = 922;

	public static final String di_提示人口数量 = "di_提示人口数量";
	public static final int di_提示人口数量_int = 923;

	public static final String di_提示前提不足2 = "di_提示前提不足2";
	public static final int di_提示前提不足2_int = 924;

	public static final String di_提示正在训练 = "di_提示正在训练";
	public static final int di_提示正在训练_int = 925;

	public static final String di_提示书院一个 = "di_提示书院一个";
	public static final int di_提示书院一个_int = 926;

	public static final String re_提示治疗全部 = "re_提示治疗全部";
	public static final int re_提示治疗全部_int = 927;

	/**
	 * re_提示治疗单兵 holds 928, the highest id in the class, so an entry appended after it takes 929 to
	 * keep the run unbroken.
	 */
	public static final String re_提示治疗单兵 = "re_提示治疗单兵";
	public static final int re_提示治疗单兵_int = 928;


/**
 * String keys for in-game prompts, buildings, and social features, each
 * paired with a numeric index.
 */

	/**
	 * Each String below holds exactly its own field name, and each _int partner is one more than
	 * the pair before it. The run starts here at 929 and ends at 1082, so the class holds 154 keys
	 * with no gap and no repeated index. When renaming a field, keep its string equal to the new
	 * name, and keep each String and its _int declared side by side.
	 */
	public static final String di_提示治疗失败 = "di_提示治疗失败";
	public static final int di_提示治疗失败_int = 929;
	public static final String di_提示俘虏不在 = "di_提示俘虏不在";
	public static final int di_提示俘虏不在_int = 930;
	/**
	 * The re_ and di_ prefixes share one numbering run, so the prefix cannot be read from the
	 * number. Here 931 is a re_ key sitting between di_ keys at 930 and 932.
	 */
	public static final String re_提示劝降俘虏 = "re_提示劝降俘虏";
	public static final int re_提示劝降俘虏_int = 931;
	public static final String re_提示营救被俘 = "re_提示营救被俘";
	public static final int re_提示营救被俘_int = 932;
	public static final String di_提示释放失败 = "di_提示释放失败";
	public static final int di_提示释放失败_int = 933;
	public static final String di_提示释放成功 = "di_提示释放成功";
	public static final int di_提示释放成功_int = 934;
	public static final String di_提示已被劝降 = "di_提示已被劝降";
	public static final int di_提示已被劝降_int = 935;
	public static final String di_提示营救成功 = "di_提示营救成功";
	public static final int di_提示营救成功_int = 936;
	public static final String di_提示营救失败 = "di_提示营救失败";
	public static final int di_提示营救失败_int = 937;
	public static final String di_提示放弃成功 = "di_提示放弃成功";
	public static final int di_提示放弃成功_int = 938;
	public static final String di_提示资源不足 = "di_提示资源不足";
	public static final int di_提示资源不足_int = 939;
	public static final String di_提示队列已满1 = "di_提示队列已满1";
	public static final int di_提示队列已满1_int = 940;
	public static final String di_提示兵营已满 = "di_提示兵营已满";
	public static final int di_提示兵营已满_int = 941;
	public static final String di_提示超时 = "di_提示超时";
	public static final int di_提示超时_int = 942;

	/**
	 * Blank lines only group related keys and never skip a number. 提示超时 above is 942 and this key,
	 * right after the blank line, is 943.
	 */
	public static final String di_提示招募失败 = "di_提示招募失败";
	public static final int di_提示招募失败_int = 943;
	public static final String di_提示解散失败 = "di_提示解散失败";
	public static final int di_提示解散失败_int = 944;
	/**
	 * This key shares its text with the start of the later 伤兵营 group but is a separate key. It is
	 * 945, while 伤兵营 is 1023.
	 */
	public static final String di_伤兵 = "di_伤兵";
	public static final int di_伤兵_int = 945;

	public static final String di_提示战斗异常 = "di_提示战斗异常";
	public static final int di_提示战斗异常_int = 946;

	/**
	 * This key is a group of its own between blank lines, at 947. The keys on either side are 946
	 * and 948.
	 */
	public static final String di_副本 = "di_副本";
	public static final int di_副本_int = 947;

	public static final String di_提示增援上限 = "di_提示增援上限";
	public static final int di_提示增援上限_int = 948;
	public static final String di_提示不许增援 = "di_提示不许增援";
	public static final int di_提示不许增援_int = 949;
	public static final String di_全军战略 = "di_全军战略";
	public static final int di_全军战略_int = 950;
	public static final String di_画质调节 = "di_画质调节";
	public static final int di_画质调节_int = 951;
	public static final String di_显示调整 = "di_显示调整";
	public static final int di_显示调整_int = 952;
	public static final String di_自动攻击 = "di_自动攻击";
	public static final int di_自动攻击_int = 953;
	public static final String di_提示全部撤军 = "di_提示全部撤军";
	public static final int di_提示全部撤军_int = 954;
	public static final String di_提示撤军 = "di_提示撤军";
	public static final int di_提示撤军_int = 955;
	public static final String di_提示不可操作 = "di_提示不可操作";
	public static final int di_提示不可操作_int = 956;
	public static final String di_提示将已撤退 = "di_提示将已撤退";
	public static final int di_提示将已撤退_int = 957;
	public static final String di_提示返回世界 = "di_提示返回世界";
	public static final int di_提示返回世界_int = 958;
	public static final String di_提示撤退伤兵 = "di_提示撤退伤兵";
	public static final int di_提示撤退伤兵_int = 959;

	/**
	 * Both re_ keys in this stretch share the run with the di_ keys. 提示撤退伤兵 is 959, this key is
	 * 960, and the next key is 961.
	 */
	public static final String re_提示确定自动 = "re_提示确定自动";
	public static final int re_提示确定自动_int = 960;

	public static final String re_提示单体攻击 = "re_提示单体攻击";
	public static final int re_提示单体攻击_int = 961;
	public static final String di_提示损兵溢出 = "di_提示损兵溢出";
	public static final int di_提示损兵溢出_int = 962;
	public static final String di_提示军队等待 = "di_提示军队等待";
	public static final int di_提示军队等待_int = 963;
	public static final String di_提示战未开始 = "di_提示战未开始";
	public static final int di_提示战未开始_int = 964;
	public static final String di_提示战斗不在 = "di_提示战斗不在";
	public static final int di_提示战斗不在_int = 965;
	public static final String di_战场部队 = "di_战场部队";
	public static final int di_战场部队_int = 966;
	public static final String di_战场模型 = "di_战场模型";
	public static final int di_战场模型_int = 967;
	/**
	 * The three levels take consecutive indices in declaration order: 高 is 968, 中 is 969 and 低 is
	 * 970.
	 */
	public static final String di_高 = "di_高";
	public static final int di_高_int = 968;
	public static final String di_中 = "di_中";
	public static final int di_中_int = 969;
	public static final String di_低 = "di_低";
	public static final int di_低_int = 970;
	public static final String di_战场显示调整 = "di_战场显示调整";
	public static final int di_战场显示调整_int = 971;
	public static final String di_战场画质调节 = "di_战场画质调节";
	public static final int di_战场画质调节_int = 972;

	/**
	 * The building keys start here at 973 and run to 1040, with each group split off only by a
	 * blank line.
	 */
	public static final String di_大厅 = "di_大厅";
	public static final int di_大厅_int = 973;
	public static final String di_封地内政水平标志 = "di_封地内政水平标志";
	public static final int di_封地内政水平标志_int = 974;
	public static final String di_提升大厅提高铜钱 = "di_提升大厅提高铜钱";
	public static final int di_提升大厅提高铜钱_int = 975;
	public static final String di_大厅是建筑等级前提 = "di_大厅是建筑等级前提";
	public static final int di_大厅是建筑等级前提_int = 976;

	public static final String di_提升房屋 = "di_提升房屋";
	public static final int di_提升房屋_int = 977;
	public static final String di_提高军队容量 = "di_提高军队容量";
	public static final int di_提高军队容量_int = 978;
	public static final String di_提升房屋扩大兵力 = "di_提升房屋扩大兵力";
	public static final int di_提升房屋扩大兵力_int = 979;

	public static final String di_农场 = "di_农场";
	public static final int di_农场_int = 980;
	public static final String di_提高粮食产量 = "di_提高粮食产量";
	public static final int di_提高粮食产量_int = 981;
	public static final String di_提升农场提高产量 = "di_提升农场提高产量";
	public static final int di_提升农场提高产量_int = 982;

	public static final String di_升级科技场所 = "di_升级科技场所";
	public static final int di_升级科技场所_int = 983;
	public static final String di_个人科技影响战力 = "di_个人科技影响战力";
	public static final int di_个人科技影响战力_int = 984;
	public static final String di_不要忽视科技重要性 = "di_不要忽视科技重要性";
	public static final int di_不要忽视科技重要性_int = 985;

	public static final String di_步兵营 = "di_步兵营";
	public static final int di_步兵营_int = 986;
	public static final String di_招募步兵产所 = "di_招募步兵产所";
	public static final int di_招募步兵产所_int = 987;
	public static final String di_提升步兵营招募高级兵 = "di_提升步兵营招募高级兵";
	public static final int di_提升步兵营招募高级兵_int = 988;

	public static final String di_弓兵营 = "di_弓兵营";
	public static final int di_弓兵营_int = 989;
	public static final String di_招募弓兵场所 = "di_招募弓兵场所";
	public static final int di_招募弓兵场所_int = 990;
	public static final String di_提升弓兵营招募高级兵 = "di_提升弓兵营招募高级兵";
	public static final int di_提升弓兵营招募高级兵_int = 991;

	public static final String di_战车营 = "di_战车营";
	public static final int di_战车营_int = 992;
	/**
	 * In this group the suffix happens to match the offset from the base key. 战车营 is 992, 战车营1 is
	 * 993 and 战车营2 is 994. The 酒馆 group further down shows this does not hold across the file.
	 */
	public static final String di_战车营1 = "di_战车营1";
	public static final int di_战车营1_int = 993;
	public static final String di_战车营2 = "di_战车营2";
	public static final int di_战车营2_int = 994;

	public static final String di_骑兵营 = "di_骑兵营";
	public static final int di_骑兵营_int = 995;
	public static final String di_骑兵营1 = "di_骑兵营1";
	public static final int di_骑兵营1_int = 996;
	public static final String di_骑兵营2 = "di_骑兵营2";
	public static final int di_骑兵营2_int = 997;
	public static final String di_骑兵营3 = "di_骑兵营3";
	public static final int di_骑兵营3_int = 998;

	public static final String di_多造农场提升粮食 = "di_多造农场提升粮食";
	public static final int di_多造农场提升粮食_int = 999;
	public static final String di_农场1 = "di_农场1";
	public static final int di_农场1_int = 1000;
	public static final String di_农场2 = "di_农场2";
	public static final int di_农场2_int = 1001;

	public static final String di_铁匠铺 = "di_铁匠铺";
	public static final int di_铁匠铺_int = 1002;
	public static final String di_铁匠铺1 = "di_铁匠铺1";
	public static final int di_铁匠铺1_int = 1003;
	public static final String di_铁匠铺2 = "di_铁匠铺2";
	public static final int di_铁匠铺2_int = 1004;
	public static final String di_铁匠铺3 = "di_铁匠铺3";
	public static final int di_铁匠铺3_int = 1005;

	/**
	 * The 市场 group opens at suffix 1. Its indices 1006 and 1007 continue straight on from 铁匠铺3 at
	 * 1005.
	 */
	public static final String di_市场1 = "di_市场1";
	public static final int di_市场1_int = 1006;
	public static final String di_市场2 = "di_市场2";
	public static final int di_市场2_int = 1007;

	public static final String di_酒馆 = "di_酒馆";
	public static final int di_酒馆_int = 1008;
	public static final String di_酒馆1 = "di_酒馆1";
	public static final int di_酒馆1_int = 1009;
	/**
	 * A trailing digit in a field name belongs to the name and does not follow from the index. 酒馆1
	 * is 1009, 酒馆3 is the very next index, 1010, and 酒馆4 is 1011.
	 */
	public static final String di_酒馆3 = "di_酒馆3";
	public static final int di_酒馆3_int = 1010;
	public static final String di_酒馆4 = "di_酒馆4";
	public static final int di_酒馆4_int = 1011;

	public static final String di_统帅营 = "di_统帅营";
	public static final int di_统帅营_int = 1012;
	public static final String di_统帅营1 = "di_统帅营1";
	public static final int di_统帅营1_int = 1013;
	public static final String di_统帅营2 = "di_统帅营2";
	public static final int di_统帅营2_int = 1014;

	public static final String di_告示栏 = "di_告示栏";
	public static final int di_告示栏_int = 1015;
	public static final String di_告示栏1 = "di_告示栏1";
	public static final int di_告示栏1_int = 1016;
	public static final String di_告示栏2 = "di_告示栏2";
	public static final int di_告示栏2_int = 1017;
	public static final String di_告示栏3 = "di_告示栏3";
	public static final int di_告示栏3_int = 1018;

	public static final String di_俘虏营 = "di_俘虏营";
	public static final int di_俘虏营_int = 1019;
	public static final String di_俘虏营1 = "di_俘虏营1";
	public static final int di_俘虏营1_int = 1020;
	public static final String di_俘虏营2 = "di_俘虏营2";
	public static final int di_俘虏营2_int = 1021;
	public static final String di_俘虏营3 = "di_俘虏营3";
	public static final int di_俘虏营3_int = 1022;

	public static final String di_伤兵营 = "di_伤兵营";
	public static final int di_伤兵营_int = 1023;
	public static final String di_伤兵营1 = "di_伤兵营1";
	public static final int di_伤兵营1_int = 1024;
	public static final String di_伤兵营2 = "di_伤兵营2";
	public static final int di_伤兵营2_int = 1025;
	public static final String di_伤兵营3 = "di_伤兵营3";
	public static final int di_伤兵营3_int = 1026;

	public static final String di_校场 = "di_校场";
	public static final int di_校场_int = 1027;
	public static final String di_校场1 = "di_校场1";
	public static final int di_校场1_int = 1028;
	public static final String di_校场2 = "di_校场2";
	public static final int di_校场2_int = 1029;

	public static final String di_驿站 = "di_驿站";
	public static final int di_驿站_int = 1030;
	public static final String di_驿站1 = "di_驿站1";
	public static final int di_驿站1_int = 1031;
	public static final String di_驿站2 = "di_驿站2";
	public static final int di_驿站2_int = 1032;

	public static final String di_烽火台 = "di_烽火台";
	public static final int di_烽火台_int = 1033;
	public static final String di_烽火台1 = "di_烽火台1";
	public static final int di_烽火台1_int = 1034;
	public static final String di_烽火台2 = "di_烽火台2";
	public static final int di_烽火台2_int = 1035;
	public static final String di_烽火台3 = "di_烽火台3";
	public static final int di_烽火台3_int = 1036;

	/**
	 * These four keys continue directly from the last building group at 1036. 已达最高 is 1037 and
	 * 建筑拆除 is 1040.
	 */
	public static final String di_已达最高 = "di_已达最高";
	public static final int di_已达最高_int = 1037;
	public static final String di_下级需要 = "di_下级需要";
	public static final int di_下级需要_int = 1038;
	public static final String di_建筑升级 = "di_建筑升级";
	public static final int di_建筑升级_int = 1039;
	public static final String di_建筑拆除 = "di_建筑拆除";
	public static final int di_建筑拆除_int = 1040;

	/**
	 * The social keys begin at 1041 and take every index up to 1082 without a break, across both
	 * blank lines that follow.
	 */
	public static final String di_好友 = "di_好友";
	public static final int di_好友_int = 1041;
	public static final String di_陌生人 = "di_陌生人";
	public static final int di_陌生人_int = 1042;
	public static final String di_仇人 = "di_仇人";
	public static final int di_仇人_int = 1043;
	public static final String di_成员列表 = "di_成员列表";
	public static final int di_成员列表_int = 1044;

	public static final String di_联网师徒关系 = "di_联网师徒关系";
	public static final int di_联网师徒关系_int = 1045;
	public static final String di_提示拜师请求 = "di_提示拜师请求";
	public static final int di_提示拜师请求_int = 1046;
	public static final String di_提示收徒请求 = "di_提示收徒请求";
	public static final int di_提示收徒请求_int = 1047;
	public static final String di_未有师徒 = "di_未有师徒";
	public static final int di_未有师徒_int = 1048;
	public static final String di_没有徒弟 = "di_没有徒弟";
	public static final int di_没有徒弟_int = 1049;
	public static final String di_入门等级 = "di_入门等级";
	public static final int di_入门等级_int = 1050;
	public static final String di_提示退出师门 = "di_提示退出师门";
	public static final int di_提示退出师门_int = 1051;
	public static final String di_提示解散师门 = "di_提示解散师门";
	public static final int di_提示解散师门_int = 1052;
	public static final String di_师门所有 = "di_师门所有";
	public static final int di_师门所有_int = 1053;
	public static final String di_提示删除全部 = "di_提示删除全部";
	public static final int di_提示删除全部_int = 1054;
	public static final String di_提示无可删除 = "di_提示无可删除";
	public static final int di_提示无可删除_int = 1055;
	public static final String di_联网拒绝请求 = "di_联网拒绝请求";
	public static final int di_联网拒绝请求_int = 1056;
	public static final String di_联网同意拜师 = "di_联网同意拜师";
	public static final int di_联网同意拜师_int = 1057;
	public static final String di_联网同意收徒 = "di_联网同意收徒";
	public static final int di_联网同意收徒_int = 1058;
	public static final String di_联网拒绝拜师 = "di_联网拒绝拜师";
	public static final int di_联网拒绝拜师_int = 1059;
	public static final String di_联网拒绝收徒 = "di_联网拒绝收徒";
	public static final int di_联网拒绝收徒_int = 1060;
	public static final String di_提示君主名为空 = "di_提示君主名为空";
	public static final int di_提示君主名为空_int = 1061;
	public static final String di_提示自己为师 = "di_提示自己为师";
	public static final int di_提示自己为师_int = 1062;
	public static final String di_提示自己为徒 = "di_提示自己为徒";
	public static final int di_提示自己为徒_int = 1063;

	/**
	 * The blank line above does not reset the count. 提示自己为徒 is 1063 and 联网退出师门 is 1064.
	 */
	public static final String di_联网退出师门 = "di_联网退出师门";
	public static final int di_联网退出师门_int = 1064;
	public static final String di_提示邮标为空 = "di_提示邮标为空";
	public static final int di_提示邮标为空_int = 1065;
	public static final String di_提示邮容为空 = "di_提示邮容为空";
	public static final int di_提示邮容为空_int = 1066;
	public static final String di_联网解散师门 = "di_联网解散师门";
	public static final int di_联网解散师门_int = 1067;
	public static final String di_标题君主名字 = "di_标题君主名字";
	public static final int di_标题君主名字_int = 1068;
	public static final String di_标题输入君主 = "di_标题输入君主";
	public static final int di_标题输入君主_int = 1069;
	public static final String di_还未结拜 = "di_还未结拜";
	public static final int di_还未结拜_int = 1070;
	public static final String di_所有结拜 = "di_所有结拜";
	public static final int di_所有结拜_int = 1071;
	public static final String di_提示退出结拜 = "di_提示退出结拜";
	public static final int di_提示退出结拜_int = 1072;
	public static final String di_联网退出结拜 = "di_联网退出结拜";
	public static final int di_联网退出结拜_int = 1073;
	public static final String di_联网同意结拜 = "di_联网同意结拜";
	public static final int di_联网同意结拜_int = 1074;

	/**
	 * This re_ key takes 1075, the very next index after the di_ key 联网同意结拜 at 1074. The same
	 * shared counting appears at 346, where re_删除社交 closes the run at 1082.
	 */
	public static final String re_提示删结拜请 = "re_提示删结拜请";
	public static final int re_提示删结拜请_int = 1075;
	public static final String di_提示不能拜己 = "di_提示不能拜己";
	public static final int di_提示不能拜己_int = 1076;
	public static final String di_标题共享战报 = "di_标题共享战报";
	public static final int di_标题共享战报_int = 1077;
	public static final String di_战报更新 = "di_战报更新";
	public static final int di_战报更新_int = 1078;
	public static final String di_仇恨值 = "di_仇恨值";
	public static final int di_仇恨值_int = 1079;
	public static final String di_联网删除请求 = "di_联网删除请求";
	public static final int di_联网删除请求_int = 1080;
	public static final String di_提示不能友己 = "di_提示不能友己";
	public static final int di_提示不能友己_int = 1081;
	/**
	 * This is the last key, at 1082. A key appended after it takes 1083 and leaves every existing
	 * index unchanged. Inserting a key higher up would either repeat an index already in use or
	 * force every later pair to shift up by one.
	 */
	public static final String re_删除社交 = "re_删除社交";
	public static final int re_删除社交_int = 1082;

/**
 * Public constants pairing message keys (strings) with numeric ids, covering network, team,
 * recruitment and prompt texts.
 */
	
	/**
	 * Each entry is a pair: a String constant whose value is spelled exactly like its field name,
	 * and an int id with the same name plus "_int". The ids start at 1083 and rise by one per pair
	 * in declaration order, with no gaps and no repeats.
	 */
	public static final String di_联网收徒邀请="di_联网收徒邀请";
	/**
	 * Both fields are compile-time constants, so javac copies their values into every class that
	 * reads them. After changing a value, recompile those classes too, or they keep the old value.
	 */
	public static final int di_联网收徒邀请_int=1083;

	/**
	 * The string value is a separate literal, not derived from the field name. Renaming a field
	 * therefore leaves the key text unchanged unless the literal is edited as well.
	 */
	public static final String di_联网结拜邀请="di_联网结拜邀请";
	public static final int di_联网结拜邀请_int=1084;

	public static final String di_联网拜师请求="di_联网拜师请求";
	public static final int di_联网拜师请求_int=1085;

	public static final String di_联网邀请入国="di_联网邀请入国";
	public static final int di_联网邀请入国_int=1086;

	public static final String di_提示发送成功="di_提示发送成功";
	public static final int di_提示发送成功_int=1087;

	public static final String di_提示发送失败="di_提示发送失败";
	public static final int di_提示发送失败_int=1088;

	public static final String di_联网踢出师门="di_联网踢出师门";
	public static final int di_联网踢出师门_int=1089;

	public static final String di_提示隐藏成就="di_提示隐藏成就";
	public static final int di_提示隐藏成就_int=1090;

	public static final String re_提示拜师对象="re_提示拜师对象";
	public static final int re_提示拜师对象_int=1091;

	public static final String re_提示收徒对象="re_提示收徒对象";
	public static final int re_提示收徒对象_int=1092;

	public static final String re_提示结拜对象="re_提示结拜对象";
	public static final int re_提示结拜对象_int=1093;

	public static final String di_联网加为好友="di_联网加为好友";
	public static final int di_联网加为好友_int=1094;

	public static final String re_提示逐出对象="re_提示逐出对象";
	public static final int re_提示逐出对象_int=1095;

	public static final String di_提示发放资源="di_提示发放资源";
	public static final int di_提示发放资源_int=1096;

	/**
	 * Keys may mix Latin letters into the name. The value still has to match the field name
	 * character for character to keep the naming rule.
	 */
	public static final String di_提示NPC="di_提示NPC";
	public static final int di_提示NPC_int=1097;

	public static final String di_提示无法仇封="di_提示无法仇封";
	public static final int di_提示无法仇封_int=1098;

	public static final String di_提示添加成功="di_提示添加成功";
	public static final int di_提示添加成功_int=1099;

	public static final String di_提示删除成功="di_提示删除成功";
	public static final int di_提示删除成功_int=1100;

	public static final String di_提示标君不在="di_提示标君不在";
	public static final int di_提示标君不在_int=1101;

	public static final String di_提示名额不足="di_提示名额不足";
	public static final int di_提示名额不足_int=1102;

	public static final String di_提示已有关系="di_提示已有关系";
	public static final int di_提示已有关系_int=1103;

	public static final String di_提示对象自己="di_提示对象自己";
	public static final int di_提示对象自己_int=1104;

	public static final String di_提示仇不能NPC="di_提示仇不能NPC";
	public static final int di_提示仇不能NPC_int=1105;

	public static final String di_提示仇不能结="di_提示仇不能结";
	public static final int di_提示仇不能结_int=1106;

	public static final String di_提示仇不能师="di_提示仇不能师";
	public static final int di_提示仇不能师_int=1107;

	public static final String di_提示邀请失败="di_提示邀请失败";
	public static final int di_提示邀请失败_int=1108;

	public static final String di_提示等待确认="di_提示等待确认";
	public static final int di_提示等待确认_int=1109;

	public static final String di_提示不能师己="di_提示不能师己";
	public static final int di_提示不能师己_int=1110;

	public static final String di_提示对方屏师="di_提示对方屏师";
	public static final int di_提示对方屏师_int=1111;

	public static final String di_提示对方屏徒="di_提示对方屏徒";
	public static final int di_提示对方屏徒_int=1112;

	public static final String di_提示已有一师="di_提示已有一师";
	public static final int di_提示已有一师_int=1113;

	public static final String di_提示已有师门="di_提示已有师门";
	public static final int di_提示已有师门_int=1114;

	public static final String di_提示对方是徒="di_提示对方是徒";
	public static final int di_提示对方是徒_int=1115;

	public static final String di_提示师门已满="di_提示师门已满";
	public static final int di_提示师门已满_int=1116;

	public static final String di_提示对方某师="di_提示对方某师";
	public static final int di_提示对方某师_int=1117;

	public static final String di_提示学徒不徒="di_提示学徒不徒";
	public static final int di_提示学徒不徒_int=1118;

	public static final String di_提示不国不师="di_提示不国不师";
	public static final int di_提示不国不师_int=1119;

	public static final String di_提示仇人不师="di_提示仇人不师";
	public static final int di_提示仇人不师_int=1120;

	public static final String di_提示不能剔己="di_提示不能剔己";
	public static final int di_提示不能剔己_int=1121;

	public static final String di_提示师级小徒="di_提示师级小徒";
	public static final int di_提示师级小徒_int=1122;

	/**
	 * The "30" is part of the key text and has no link to the id. The id simply follows the
	 * running sequence: this is the forty-first pair, so 1083 + 40 = 1123.
	 */
	public static final String di_提示30级以上="di_提示30级以上";
	public static final int di_提示30级以上_int=1123;

	public static final String di_提示建国期不="di_提示建国期不";
	public static final int di_提示建国期不_int=1124;

	public static final String di_提示对方在建="di_提示对方在建";
	public static final int di_提示对方在建_int=1125;

	public static final String di_提示私聊NPC="di_提示私聊NPC";
	public static final int di_提示私聊NPC_int=1126;

	public static final String di_联网更新社交="di_联网更新社交";
	public static final int di_联网更新社交_int=1127;

	public static final String di_提示副本未开="di_提示副本未开";
	public static final int di_提示副本未开_int=1128;

	public static final String di_联网超时="di_联网超时";
	public static final int di_联网超时_int=1129;

	public static final String di_提示继续战斗="di_提示继续战斗";
	public static final int di_提示继续战斗_int=1130;

	public static final String di_提示副本更新="di_提示副本更新";
	public static final int di_提示副本更新_int=1131;

	public static final String di_联网副本加入="di_联网副本加入";
	public static final int di_联网副本加入_int=1132;

	public static final String di_提示该章未解="di_提示该章未解";
	public static final int di_提示该章未解_int=1133;

	public static final String di_提示该章无关="di_提示该章无关";
	public static final int di_提示该章无关_int=1134;

	public static final String di_创建组队="di_创建组队";
	public static final int di_创建组队_int=1135;

	public static final String di_关卡详情="di_关卡详情";
	public static final int di_关卡详情_int=1136;

	public static final String di_提示请再接再厉="di_提示请再接再厉";
	public static final int di_提示请再接再厉_int=1137;

	public static final String di_己方损耗="di_己方损耗";
	public static final int di_己方损耗_int=1138;

	public static final String di_敌方损耗="di_敌方损耗";
	public static final int di_敌方损耗_int=1139;

	public static final String di_耗时="di_耗时";
	public static final int di_耗时_int=1140;

	public static final String di_通关评价="di_通关评价";
	public static final int di_通关评价_int=1141;

	public static final String di_首次通关="di_首次通关";
	public static final int di_首次通关_int=1142;

	public static final String re_提示单挑消耗="re_提示单挑消耗";
	public static final int re_提示单挑消耗_int=1143;

	public static final String di_联网副本数据="di_联网副本数据";
	public static final int di_联网副本数据_int=1144;

	public static final String di_关卡目标="di_关卡目标";
	public static final int di_关卡目标_int=1145;

	public static final String di_过关指引="di_过关指引";
	public static final int di_过关指引_int=1146;

	public static final String di_无通关录="di_无通关录";
	public static final int di_无通关录_int=1147;

	public static final String di_通关时间="di_通关时间";
	public static final int di_通关时间_int=1148;

	public static final String di_提示录像不在="di_提示录像不在";
	public static final int di_提示录像不在_int=1149;

	public static final String di_联网队伍详情="di_联网队伍详情";
	public static final int di_联网队伍详情_int=1150;

	public static final String re_提示道具不足="re_提示道具不足";
	public static final int re_提示道具不足_int=1151;

	public static final String di_加入="di_加入";
	public static final int di_加入_int=1152;

	public static final String di_仅限本国="di_仅限本国";
	public static final int di_仅限本国_int=1153;

	public static final String di_仅限本团="di_仅限本团";
	public static final int di_仅限本团_int=1154;

	public static final String di_仅限师门="di_仅限师门";
	public static final int di_仅限师门_int=1155;

	public static final String di_仅限结拜="di_仅限结拜";
	public static final int di_仅限结拜_int=1156;

	public static final String di_满员自动="di_满员自动";
	public static final int di_满员自动_int=1157;

	public static final String di_提示世界继续="di_提示世界继续";
	public static final int di_提示世界继续_int=1158;

	public static final String di_提示宝箱失败="di_提示宝箱失败";
	public static final int di_提示宝箱失败_int=1159;

	public static final String di_选择宝箱="di_选择宝箱";
	public static final int di_选择宝箱_int=1160;

	public static final String di_提示奖="di_提示奖";
	public static final int di_提示奖_int=1161;

	/**
	 * Several keys here look alike: 队伍解散 at 1162, 联网解散队伍 at 1164, 解散 at 1165 and 提示解散队伍 at 1168.
	 * Each is its own key with its own id, so none of them can be merged or reused in place of
	 * another.
	 */
	public static final String di_联网队伍解散="di_联网队伍解散";
	public static final int di_联网队伍解散_int=1162;

	public static final String di_联网退出队伍="di_联网退出队伍";
	public static final int di_联网退出队伍_int=1163;

	public static final String di_联网解散队伍="di_联网解散队伍";
	public static final int di_联网解散队伍_int=1164;

	public static final String di_解散="di_解散";
	public static final int di_解散_int=1165;

	public static final String di_开启="di_开启";
	public static final int di_开启_int=1166;

	public static final String di_提示未派参加="di_提示未派参加";
	public static final int di_提示未派参加_int=1167;

	public static final String di_提示解散队伍="di_提示解散队伍";
	public static final int di_提示解散队伍_int=1168;

	/**
	 * This key is separate from di_开启副本 at 1176, even though both names end in the same words.
	 */
	public static final String di_联网开启副本="di_联网开启副本";
	public static final int di_联网开启副本_int=1169;

	public static final String di_提示退出队伍="di_提示退出队伍";
	public static final int di_提示退出队伍_int=1170;

	public static final String di_军="di_军";
	public static final int di_军_int=1171;

	public static final String di_师="di_师";
	public static final int di_师_int=1172;

	public static final String di_义="di_义";
	public static final int di_义_int=1173;

	public static final String di_标题队友详情="di_标题队友详情";
	public static final int di_标题队友详情_int=1174;

	public static final String di_等待队友="di_等待队友";
	public static final int di_等待队友_int=1175;

	public static final String di_开启副本="di_开启副本";
	public static final int di_开启副本_int=1176;

	public static final String di_加入队伍="di_加入队伍";
	public static final int di_加入队伍_int=1177;

	public static final String di_等待队长="di_等待队长";
	public static final int di_等待队长_int=1178;

	public static final String di_准备中="di_准备中";
	public static final int di_准备中_int=1179;

	public static final String di_队长="di_队长";
	public static final int di_队长_int=1180;

	public static final String di_队员="di_队员";
	public static final int di_队员_int=1181;

	public static final String di_空缺="di_空缺";
	public static final int di_空缺_int=1182;

	public static final String di_联网更新队伍="di_联网更新队伍";
	public static final int di_联网更新队伍_int=1183;

	public static final String di_提示再次挑战="di_提示再次挑战";
	public static final int di_提示再次挑战_int=1184;

	public static final String di_提示下载失败="di_提示下载失败";
	public static final int di_提示下载失败_int=1185;

	public static final String di_提示队伍更败="di_提示队伍更败";
	public static final int di_提示队伍更败_int=1186;

	public static final String di_提示副战结束="di_提示副战结束";
	public static final int di_提示副战结束_int=1187;

	public static final String di_提示重新刷副="di_提示重新刷副";
	public static final int di_提示重新刷副_int=1188;

	public static final String di_无名="di_无名";
	public static final int di_无名_int=1189;

	public static final String di_联网资源版本="di_联网资源版本";
	public static final int di_联网资源版本_int=1190;

	public static final String di_提示资源超时="di_提示资源超时";
	public static final int di_提示资源超时_int=1191;

	public static final String re_联网更新脚本="re_联网更新脚本";
	public static final int re_联网更新脚本_int=1192;

	public static final String di_提示下资超时="di_提示下资超时";
	public static final int di_提示下资超时_int=1193;

	public static final String di_联网招募将领="di_联网招募将领";
	public static final int di_联网招募将领_int=1194;

	public static final String di_提示将领被俘="di_提示将领被俘";
	public static final int di_提示将领被俘_int=1195;

	public static final String re_提示铜钱提忠="re_提示铜钱提忠";
	public static final int re_提示铜钱提忠_int=1196;

	public static final String re_提示花费铜钱="re_提示花费铜钱";
	public static final int re_提示花费铜钱_int=1197;

	public static final String re_提示黄金提忠="re_提示黄金提忠";
	public static final int re_提示黄金提忠_int=1198;

	public static final String re_提示花费黄金="re_提示花费黄金";
	public static final int re_提示花费黄金_int=1199;

	public static final String di_联网增加忠诚="di_联网增加忠诚";
	public static final int di_联网增加忠诚_int=1200;

	public static final String di_提示解雇将领="di_提示解雇将领";
	public static final int di_提示解雇将领_int=1201;

	public static final String di_联网调整兵力="di_联网调整兵力";
	public static final int di_联网调整兵力_int=1202;

	public static final String di_联网将领加点="di_联网将领加点";
	public static final int di_联网将领加点_int=1203;

	public static final String di_联网召回将领="di_联网召回将领";
	public static final int di_联网召回将领_int=1204;

	public static final String di_联网解雇将领="di_联网解雇将领";
	public static final int di_联网解雇将领_int=1205;

	public static final String di_封地无将="di_封地无将";
	public static final int di_封地无将_int=1206;

	public static final String di_本封将数="di_本封将数";
	public static final int di_本封将数_int=1207;

	public static final String re_提示被人俘虏="re_提示被人俘虏";
	public static final int re_提示被人俘虏_int=1208;

	public static final String di_将领数="di_将领数";
	public static final int di_将领数_int=1209;

	public static final String di_招贤金榜="di_招贤金榜";
	public static final int di_招贤金榜_int=1210;

	public static final String di_招贤令="di_招贤令";
	public static final int di_招贤令_int=1211;

	public static final String di_招募列表="di_招募列表";
	public static final int di_招募列表_int=1212;

	public static final String di_可招将领="di_可招将领";
	public static final int di_可招将领_int=1213;

	public static final String di_普通="di_普通";
	public static final int di_普通_int=1214;

	public static final String di_良好="di_良好";
	public static final int di_良好_int=1215;

	public static final String di_优秀="di_优秀";
	public static final int di_优秀_int=1216;

	public static final String di_卓越="di_卓越";
	public static final int di_卓越_int=1217;

	/**
	 * This key uses the same characters as di_将领说明 at 1225, in a different order. They are two
	 * distinct keys, so renaming one to match the other would give two fields the same string
	 * value with different ids.
	 */
	public static final String di_说明将领="di_说明将领";
	public static final int di_说明将领_int=1218;

	public static final String di_名将="di_名将";
	public static final int di_名将_int=1219;

	public static final String di_职业="di_职业";
	public static final int di_职业_int=1220;

	public static final String di_武力="di_武力";
	public static final int di_武力_int=1221;

	public static final String di_智力="di_智力";
	public static final int di_智力_int=1222;

	public static final String di_统帅="di_统帅";
	public static final int di_统帅_int=1223;

	public static final String di_突围="di_突围";
	public static final int di_突围_int=1224;

	public static final String di_将领说明="di_将领说明";
	public static final int di_将领说明_int=1225;

	public static final String di_联网营救俘虏="di_联网营救俘虏";
	public static final int di_联网营救俘虏_int=1226;

	public static final String di_联网放弃将领="di_联网放弃将领";
	public static final int di_联网放弃将领_int=1227;

	public static final String di_联网劝降俘虏="di_联网劝降俘虏";
	public static final int di_联网劝降俘虏_int=1228;

	public static final String di_联网释放俘虏="di_联网释放俘虏";
	public static final int di_联网释放俘虏_int=1229;

	public static final String di_再次营救="di_再次营救";
	public static final int di_再次营救_int=1230;

	/**
	 * This is the last pair: 1231 = 1083 + 148, so the class holds 149 pairs. Ids are plain
	 * literals, so inserting a pair in the middle renumbers nothing. A new pair needs an id not
	 * used here, and appending it at 1232 keeps the sequence unbroken.
	 */
	public static final String di_联网营救消耗="di_联网营救消耗";
	public static final int di_联网营救消耗_int=1231;


/**
 * String keys for interface text, each paired with its integer id.
 */
	/**
	 * Every key string equals its own field name, so renaming a field means changing its literal
	 * too, or the two stop matching. Each String key is followed directly by its _int partner, and
	 * that key-then-id order holds for every pair in the class.
	 */
	public final static String di_放弃被俘 = "di_放弃被俘";
	/**
	 * Ids start at 1232 and rise by exactly one per pair, ending at 1392. That gives 161 ids with
	 * no gaps and no repeats. These are static final primitives and String literals, so Java
	 * copies their values into any class that reads them when that class is compiled. A changed
	 * number or key here only takes effect elsewhere once those classes are recompiled as well.
	 */
	public final static int di_放弃被俘_int = 1232;
	public final static String di_提示将领上限 = "di_提示将领上限";
	public final static int di_提示将领上限_int = 1233;
	public final static String di_再次劝降 = "di_再次劝降";
	public final static int di_再次劝降_int = 1234;
	public final static String di_联网劝降消耗 = "di_联网劝降消耗";
	public final static int di_联网劝降消耗_int = 1235;
	public final static String di_经验 = "di_经验";
	public final static int di_经验_int = 1236;
	public final static String di_忠诚度 = "di_忠诚度";
	public final static int di_忠诚度_int = 1237;
	public final static String di_成长值 = "di_成长值";
	public final static int di_成长值_int = 1238;
	public final static String di_被劝次数 = "di_被劝次数";
	public final static int di_被劝次数_int = 1239;
	public final static String di_营救次数 = "di_营救次数";
	public final static int di_营救次数_int = 1240;
	public final static String di_营救剩余 = "di_营救剩余";
	public final static int di_营救剩余_int = 1241;
	public final static String di_将领君主 = "di_将领君主";
	public final static int di_将领君主_int = 1242;
	public final static String di_劝降剩余 = "di_劝降剩余";
	public final static int di_劝降剩余_int = 1243;
	public final static String di_劝降次数 = "di_劝降次数";
	public final static int di_劝降次数_int = 1244;
	public final static String di_被救次数 = "di_被救次数";
	public final static int di_被救次数_int = 1245;
	public final static String di_提示无可调兵 = "di_提示无可调兵";
	public final static int di_提示无可调兵_int = 1246;
	public final static String di_联网补满兵力 = "di_联网补满兵力";
	public final static int di_联网补满兵力_int = 1247;
	public final static String di_提示俘虏不名 = "di_提示俘虏不名";
	public final static int di_提示俘虏不名_int = 1248;
	public final static String di_提示将非空闲 = "di_提示将非空闲";
	public final static int di_提示将非空闲_int = 1249;
	public final static String di_提示根据将领 = "di_提示根据将领";
	public final static int di_提示根据将领_int = 1250;
	public final static String di_提示不能解雇 = "di_提示不能解雇";
	public final static int di_提示不能解雇_int = 1251;
	public final static String di_此 = "di_此";
	public final static int di_此_int = 1252;
	/**
	 * Keys with the re_ prefix have no separate range. They share one numbering with the di_ keys,
	 * so 1252 on the pair above is followed directly by 1253 here.
	 */
	public final static String re_提示全加属性 = "re_提示全加属性";
	public final static int re_提示全加属性_int = 1253;
	public final static String di_突围能力 = "di_突围能力";
	public final static int di_突围能力_int = 1254;
	public final static String di_配兵上限 = "di_配兵上限";
	public final static int di_配兵上限_int = 1255;
	public final static String di_俸禄 = "di_俸禄";
	public final static int di_俸禄_int = 1256;
	public final static String di_归属君主 = "di_归属君主";
	public final static int di_归属君主_int = 1257;
	public final static String di_所属国 = "di_所属国";
	public final static int di_所属国_int = 1258;
	public final static String di_武力加攻 = "di_武力加攻";
	public final static int di_武力加攻_int = 1259;
	public final static String di_智力加防 = "di_智力加防";
	public final static int di_智力加防_int = 1260;
	public final static String di_统帅加兵 = "di_统帅加兵";
	public final static int di_统帅加兵_int = 1261;
	public final static String di_成长值高 = "di_成长值高";
	public final static int di_成长值高_int = 1262;
	public final static String di_在战斗时 = "di_在战斗时";
	public final static int di_在战斗时_int = 1263;
	public final static String di_提示目前该将 = "di_提示目前该将";
	public final static int di_提示目前该将_int = 1264;
	public final static String re_忠诚铜钱 = "re_忠诚铜钱";
	public final static int re_忠诚铜钱_int = 1265;
	public final static String di_提升数 = "di_提升数";
	public final static int di_提升数_int = 1266;
	public final static String di_提示忠诚已满 = "di_提示忠诚已满";
	public final static int di_提示忠诚已满_int = 1267;
	public final static String di_提示体力已满 = "di_提示体力已满";
	public final static int di_提示体力已满_int = 1268;
	public final static String di_防守 = "di_防守";
	public final static int di_防守_int = 1269;
	public final static String di_被俘虏 = "di_被俘虏";
	public final static int di_被俘虏_int = 1270;
	public final static String di_死亡 = "di_死亡";
	public final static int di_死亡_int = 1271;
	public final static String di_修炼 = "di_修炼";
	public final static int di_修炼_int = 1272;
	public final static String di_作战中 = "di_作战中";
	public final static int di_作战中_int = 1273;
	public final static String di_待招募 = "di_待招募";
	public final static int di_待招募_int = 1274;
	public final static String re_消灭途中 = "re_消灭途中";
	public final static int re_消灭途中_int = 1275;
	public final static String re_阻击途中 = "re_阻击途中";
	public final static int re_阻击途中_int = 1276;
	public final static String re_在途中 = "re_在途中";
	public final static int re_在途中_int = 1277;
	public final static String re_营救剩余 = "re_营救剩余";
	public final static int re_营救剩余_int = 1278;
	public final static String di_已死亡 = "di_已死亡";
	public final static int di_已死亡_int = 1279;
	public final static String di_修炼中 = "di_修炼中";
	public final static int di_修炼中_int = 1280;
	public final static String re_在驻防 = "re_在驻防";
	public final static int re_在驻防_int = 1281;
	public final static String di_收押封地 = "di_收押封地";
	public final static int di_收押封地_int = 1282;
	public final static String di_封地归属 = "di_封地归属";
	public final static int di_封地归属_int = 1283;
	public final static String di_提示统帅未开 = "di_提示统帅未开";
	public final static int di_提示统帅未开_int = 1284;
	public final static String di_统帅能力 = "di_统帅能力";
	public final static int di_统帅能力_int = 1285;
	public final static String di_升忠诚 = "di_升忠诚";
	public final static int di_升忠诚_int = 1286;
	public final static String di_将名字长 = "di_将名字长";
	public final static int di_将名字长_int = 1287;
	public final static String di_提示将领改名 = "di_提示将领改名";
	public final static int di_提示将领改名_int = 1288;
	public final static String di_联网小于2位 = "di_联网小于2位";
	public final static int di_联网小于2位_int = 1289;
	public final static String di_联网取消修炼 = "di_联网取消修炼";
	public final static int di_联网取消修炼_int = 1290;
	public final static String di_提示取消修炼 = "di_提示取消修炼";
	public final static int di_提示取消修炼_int = 1291;
	public final static String di_修炼时间 = "di_修炼时间";
	public final static int di_修炼时间_int = 1292;
	public final static String re_说明修炼一时 = "re_说明修炼一时";
	public final static int re_说明修炼一时_int = 1293;
	public final static String di_联网修炼请求 = "di_联网修炼请求";
	public final static int di_联网修炼请求_int = 1294;
	public final static String re_提示确定修炼 = "re_提示确定修炼";
	public final static int re_提示确定修炼_int = 1295;
	public final static String di_提示俘虏不配 = "di_提示俘虏不配";
	public final static int di_提示俘虏不配_int = 1296;
	public final static String di_提示先配兵 = "di_提示先配兵";
	public final static int di_提示先配兵_int = 1297;
	public final static String di_联网解除兵力 = "di_联网解除兵力";
	public final static int di_联网解除兵力_int = 1298;
	public final static String di_带兵数量 = "di_带兵数量";
	public final static int di_带兵数量_int = 1299;
	public final static String di_将领带兵 = "di_将领带兵";
	public final static int di_将领带兵_int = 1300;
	public final static String di_无法配兵 = "di_无法配兵";
	public final static int di_无法配兵_int = 1301;
	public final static String di_更换兵种 = "di_更换兵种";
	public final static int di_更换兵种_int = 1302;
	public final static String di_没有装备 = "di_没有装备";
	public final static int di_没有装备_int = 1303;
	public final static String di_没有对比 = "di_没有对比";
	public final static int di_没有对比_int = 1304;
	public final static String di_仓库没装 = "di_仓库没装";
	public final static int di_仓库没装_int = 1305;
	public final static String di_强化材料 = "di_强化材料";
	public final static int di_强化材料_int = 1306;
	public final static String di_强化效果 = "di_强化效果";
	public final static int di_强化效果_int = 1307;
	public final static String di_强化成功率 = "di_强化成功率";
	public final static int di_强化成功率_int = 1308;
	public final static String di_失败掉级率 = "di_失败掉级率";
	public final static int di_失败掉级率_int = 1309;
	public final static String di_失败损毁率 = "di_失败损毁率";
	public final static int di_失败损毁率_int = 1310;
	public final static String di_学技解锁 = "di_学技解锁";
	public final static int di_学技解锁_int = 1311;
	public final static String di_初级 = "di_初级";
	public final static int di_初级_int = 1312;
	public final static String di_中级 = "di_中级";
	public final static int di_中级_int = 1313;
	public final static String di_高级 = "di_高级";
	public final static int di_高级_int = 1314;
	public final static String di_技能书 = "di_技能书";
	public final static int di_技能书_int = 1315;
	public final static String di_没有技能 = "di_没有技能";
	public final static int di_没有技能_int = 1316;
	public final static String di_技能效果 = "di_技能效果";
	public final static int di_技能效果_int = 1317;
	public final static String re_画册黄金 = "re_画册黄金";
	public final static int re_画册黄金_int = 1318;
	public final static String re_已有画册 = "re_已有画册";
	public final static int re_已有画册_int = 1319;
	public final static String re_确定黄金画册 = "re_确定黄金画册";
	public final static int re_确定黄金画册_int = 1320;
	public final static String re_交换画册 = "re_交换画册";
	public final static int re_交换画册_int = 1321;
	public final static String re_确定交换画册 = "re_确定交换画册";
	public final static int re_确定交换画册_int = 1322;
	public final static String re_查将交换 = "re_查将交换";
	public final static int re_查将交换_int = 1323;
	public final static String re_无勇士令 = "re_无勇士令";
	public final static int re_无勇士令_int = 1324;
	public final static String di_取得将领画册 = "di_取得将领画册";
	public final static int di_取得将领画册_int = 1325;
	public final static String di_无画册 = "di_无画册";
	public final static int di_无画册_int = 1326;
	public final static String di_失效时间 = "di_失效时间";
	public final static int di_失效时间_int = 1327;
	public final static String di_位置 = "di_位置";
	public final static int di_位置_int = 1328;
	public final static String di_无归属 = "di_无归属";
	public final static int di_无归属_int = 1329;
	public final static String di_名将排行 = "di_名将排行";
	public final static int di_名将排行_int = 1330;
	public final static String di_未找到名将 = "di_未找到名将";
	public final static int di_未找到名将_int = 1331;
	public final static String di_提示10级以下 = "di_提示10级以下";
	public final static int di_提示10级以下_int = 1332;
	public final static String re_提示几率掉级 = "re_提示几率掉级";
	public final static int re_提示几率掉级_int = 1333;
	public final static String re_提示金不掉级 = "re_提示金不掉级";
	public final static int re_提示金不掉级_int = 1334;
	public final static String re_提示几率损毁 = "re_提示几率损毁";
	public final static int re_提示几率损毁_int = 1335;
	public final static String re_提示金不损毁 = "re_提示金不损毁";
	public final static int re_提示金不损毁_int = 1336;
	public final static String di_提示无技能书 = "di_提示无技能书";
	public final static int di_提示无技能书_int = 1337;
	public final static String re_提示用技能书 = "re_提示用技能书";
	public final static int re_提示用技能书_int = 1338;
	public final static String di_提示增加失败 = "di_提示增加失败";
	public final static int di_提示增加失败_int = 1339;
	public final static String di_提示获将失败 = "di_提示获将失败";
	public final static int di_提示获将失败_int = 1340;
	public final static String di_提示洗点失败 = "di_提示洗点失败";
	public final static int di_提示洗点失败_int = 1341;
	public final static String di_提示忠增失败 = "di_提示忠增失败";
	public final static int di_提示忠增失败_int = 1342;
	public final static String di_提示体力不足 = "di_提示体力不足";
	public final static int di_提示体力不足_int = 1343;
	public final static String di_提示无法续练 = "di_提示无法续练";
	public final static int di_提示无法续练_int = 1344;
	public final static String di_提示将领为空 = "di_提示将领为空";
	public final static int di_提示将领为空_int = 1345;
	public final static String di_提示取消失败 = "di_提示取消失败";
	public final static int di_提示取消失败_int = 1346;
	public final static String di_提示解雇失败 = "di_提示解雇失败";
	public final static int di_提示解雇失败_int = 1347;
	public final static String di_提示配兵失败 = "di_提示配兵失败";
	public final static int di_提示配兵失败_int = 1348;
	public final static String di_提示武将上限 = "di_提示武将上限";
	public final static int di_提示武将上限_int = 1349;
	public final static String di_提示查将不在 = "di_提示查将不在";
	public final static int di_提示查将不在_int = 1350;
	public final static String di_联网装备更新 = "di_联网装备更新";
	public final static int di_联网装备更新_int = 1351;
	public final static String di_联网卸载装备 = "di_联网卸载装备";
	public final static int di_联网卸载装备_int = 1352;
	public final static String di_联网换装 = "di_联网换装";
	public final static int di_联网换装_int = 1353;
	public final static String di_联网普通强化 = "di_联网普通强化";
	public final static int di_联网普通强化_int = 1354;
	public final static String di_联网学习技能 = "di_联网学习技能";
	public final static int di_联网学习技能_int = 1355;
	public final static String di_联网查询中 = "di_联网查询中";
	public final static int di_联网查询中_int = 1356;
	public final static String di_联网交换中 = "di_联网交换中";
	public final static int di_联网交换中_int = 1357;
	public final static String di_联网购买中 = "di_联网购买中";
	public final static int di_联网购买中_int = 1358;
	public final static String di_说明强化 = "di_说明强化";
	public final static int di_说明强化_int = 1359;
	public final static String di_说明技能书 = "di_说明技能书";
	public final static int di_说明技能书_int = 1360;
	public final static String di_说明勇士令 = "di_说明勇士令";
	public final static int di_说明勇士令_int = 1361;
	public final static String re_说明包打听 = "re_说明包打听";
	public final static int re_说明包打听_int = 1362;
	public final static String di_说明画册注意 = "di_说明画册注意";
	public final static int di_说明画册注意_int = 1363;
	public final static String di_按钮学习 = "di_按钮学习";
	public final static int di_按钮学习_int = 1364;
	public final static String di_标题名将信息 = "di_标题名将信息";
	public final static int di_标题名将信息_int = 1365;
	/**
	 * Like every pair in this class, the string holds only the key name and the int only its id.
	 * Neither field carries any other value.
	 */
	public final static String di_账号 = "di_账号";
	public final static int di_账号_int = 1366;
	public final static String di_密码 = "di_密码";
	public final static int di_密码_int = 1367;
	public final static String di_游客生成 = "di_游客生成";
	public final static int di_游客生成_int = 1368;
	public final static String di_注账号为 = "di_注账号为";
	public final static int di_注账号为_int = 1369;
	public final static String di_注密码为 = "di_注密码为";
	public final static int di_注密码为_int = 1370;
	public final static String di_注手机号 = "di_注手机号";
	public final static int di_注手机号_int = 1371;
	public final static String di_标注内容 = "di_标注内容";
	public final static int di_标注内容_int = 1372;
	public final static String di_注请阅读 = "di_注请阅读";
	public final static int di_注请阅读_int = 1373;
	public final static String di_用户协议 = "di_用户协议";
	public final static int di_用户协议_int = 1374;
	public final static String di_注册中 = "di_注册中";
	public final static int di_注册中_int = 1375;
	public final static String di_同意 = "di_同意";
	public final static int di_同意_int = 1376;
	public final static String di_注 = "di_注";
	public final static int di_注_int = 1377;
	public final static String di_热血帝王 = "di_热血帝王";
	public final static int di_热血帝王_int = 1378;
	public final static String di_帝王 = "di_帝王";
	public final static int di_帝王_int = 1379;
	public final static String di_帝王三国 = "di_帝王三国";
	public final static int di_帝王三国_int = 1380;
	public final static String di_战三国 = "di_战三国";
	public final static int di_战三国_int = 1381;
	public final static String di_三国争霸 = "di_三国争霸";
	public final static int di_三国争霸_int = 1382;
	public final static String di_自动 = "di_自动";
	public final static int di_自动_int = 1383;
	public final static String di_直连 = "di_直连";
	public final static int di_直连_int = 1384;
	public final static String di_代理 = "di_代理";
	public final static int di_代理_int = 1385;
	public final static String di_开 = "di_开";
	public final static int di_开_int = 1386;
	public final static String di_关 = "di_关";
	public final static int di_关_int = 1387;
	public final static String di_大 = "di_大";
	public final static int di_大_int = 1388;
	public final static String di_小 = "di_小";
	public final static int di_小_int = 1389;
	public final static String di_全接收 = "di_全接收";
	public final static int di_全接收_int = 1390;
	public final static String di_全不收 = "di_全不收";
	public final static int di_全不收_int = 1391;
	/**
	 * This is the last pair, so 1392 is the highest id in use. A key appended after it would take
	 * 1393 to keep the run unbroken. Reusing any number from 1232 to 1392 would give two keys the
	 * same id.
	 */
	public final static String di_关世界 = "di_关世界";
	public final static int di_关世界_int = 1392;

// Text keys and their matching numeric ids.

	/**
	 * Each line pairs a key whose string value is exactly its own identifier with an id one higher
	 * than the line before. The run here starts at 1393 and ends at 1547, with no gaps or repeats.
	 * Keep the key and its _int partner on the same line, so one cannot be renamed or removed
	 * without the other.
	 */
	public static final String di_关国聊 = "di_关国聊";																	public static final int di_关国聊_int = 1393;
	public static final String di_关公聊 = "di_关公聊";																	public static final int di_关公聊_int = 1394;
	/**
	 * The id follows from the position in the run, counting from 0. This is the third entry, so
	 * 1393 + 2 = 1395.
	 */
	public static final String di_全部 = "di_全部";																			public static final int di_全部_int = 1395;
	public static final String di_部分 = "di_部分";																			public static final int di_部分_int = 1396;
	public static final String di_列表 = "di_列表";																			public static final int di_列表_int = 1397;
	public static final String di_场景 = "di_场景";																			public static final int di_场景_int = 1398;
	public static final String di_显示 = "di_显示";																			public static final int di_显示_int = 1399;
	public static final String di_不显示 = "di_不显示";															public static final int di_不显示_int = 1400;
	public static final String di_透明 = "di_透明";																			public static final int di_透明_int = 1401;
	public static final String di_不透明 = "di_不透明";																	public static final int di_不透明_int = 1402;
	public static final String di_找回密码说明 = "di_找回密码说明";										public static final int di_找回密码说明_int = 1403;
	public static final String di_绑定说明 = "di_绑定说明";														public static final int di_绑定说明_int = 1404;
	public static final String di_结束时间 = "di_结束时间";																public static final int di_结束时间_int = 1405;
	public static final String di_内容取失败 = "di_内容取失败";												public static final int di_内容取失败_int = 1406;
	/**
	 * A Latin name follows the same rule as the others: the value repeats the identifier exactly,
	 * including its case.
	 */
	public static final String di_gamebox = "di_gamebox";															public static final int di_gamebox_int = 1407;
	public static final String di_发起登录 = "di_发起登录";																public static final int di_发起登录_int = 1408;
	public static final String di_您的账号 = "di_您的账号";															public static final int di_您的账号_int = 1409;
	public static final String di_推荐 = "di_推荐";																			public static final int di_推荐_int = 1410;
	public static final String di_双线 = "di_双线";																			public static final int di_双线_int = 1411;
	public static final String di_移动 = "di_移动";																			public static final int di_移动_int = 1412;
	public static final String di_联通 = "di_联通";																			public static final int di_联通_int = 1413;
	public static final String di_三线 = "di_三线";																			public static final int di_三线_int = 1414;
	public static final String di_多线 = "di_多线";																			public static final int di_多线_int = 1415;
	public static final String di_北方 = "di_北方";																			public static final int di_北方_int = 1416;
	public static final String di_南方 = "di_南方";																			public static final int di_南方_int = 1417;
	public static final String di_网通 = "di_网通";																			public static final int di_网通_int = 1418;
	public static final String di_电信 = "di_电信";																			public static final int di_电信_int = 1419;
	public static final String di_最热 = "di_最热";																			public static final int di_最热_int = 1420;
	public static final String di_最新 = "di_最新";																			public static final int di_最新_int = 1421;
	public static final String di_最火 = "di_最火";																			public static final int di_最火_int = 1422;
	public static final String di_最近 = "di_最近";																			public static final int di_最近_int = 1423;
	public static final String di_诺基亚 = "di_诺基亚";																	public static final int di_诺基亚_int = 1424;
	public static final String di_安卓 = "di_安卓";																			public static final int di_安卓_int = 1425;
	public static final String di_智能 = "di_智能";																			public static final int di_智能_int = 1426;
	public static final String di_海外 = "di_海外";																			public static final int di_海外_int = 1427;
	public static final String di_韩国 = "di_韩国";																			public static final int di_韩国_int = 1428;
	public static final String di_日本 = "di_日本";																			public static final int di_日本_int = 1429;
	public static final String di_美国 = "di_美国";																			public static final int di_美国_int = 1430;
	public static final String di_越南 = "di_越南";																			public static final int di_越南_int = 1431;
	public static final String di_合区 = "di_合区";																			public static final int di_合区_int = 1432;
	public static final String di_混区 = "di_混区";																			public static final int di_混区_int = 1433;
	public static final String di_综合 = "di_综合";																			public static final int di_综合_int = 1434;
	public static final String di_挑战 = "di_挑战";																			public static final int di_挑战_int = 1435;
	public static final String di_免费 = "di_免费";																			public static final int di_免费_int = 1436;
	public static final String di_收费 = "di_收费";																			public static final int di_收费_int = 1437;
	public static final String di_时间 = "di_时间";																			public static final int di_时间_int = 1438;
	public static final String di_无近信息 = "di_无近信息";																public static final int di_无近信息_int = 1439;
	public static final String di_无服信息 = "di_无服信息";																public static final int di_无服信息_int = 1440;
	public static final String di_服务器列 = "di_服务器列";																public static final int di_服务器列_int = 1441;
	public static final String di_服列失败 = "di_服列失败";																public static final int di_服列失败_int = 1442;
	public static final String di_无挑战服 = "di_无挑战服";																public static final int di_无挑战服_int = 1443;
	public static final String di_您的激活码 = "di_您的激活码";														public static final int di_您的激活码_int = 1444;
	public static final String di_激活码 = "di_激活码";																		public static final int di_激活码_int = 1445;
	public static final String di_正在激活 = "di_正在激活";																public static final int di_正在激活_int = 1446;
	public static final String di_注册成功 = "di_注册成功";																public static final int di_注册成功_int = 1447;
	public static final String di_维护 = "di_维护";																			public static final int di_维护_int = 1448;
	public static final String di_爆满 = "di_爆满";																			public static final int di_爆满_int = 1449;
	public static final String di_繁忙 = "di_繁忙";																			public static final int di_繁忙_int = 1450;
	public static final String di_重求角色 = "di_重求角色";																public static final int di_重求角色_int = 1451;
	public static final String di_直接登录 = "di_直接登录";																public static final int di_直接登录_int = 1452;
	public static final String di_联网绑定信息 = "di_联网绑定信息";												public static final int di_联网绑定信息_int = 1453;
	public static final String di_联网密码信息 = "di_联网密码信息";												public static final int di_联网密码信息_int = 1454;
	public static final String di_联网修改密码 = "di_联网修改密码";												public static final int di_联网修改密码_int = 1455;
	public static final String di_联网资源下载 = "di_联网资源下载";												public static final int di_联网资源下载_int = 1456;
	public static final String di_联网游戏更新 = "di_联网游戏更新";												public static final int di_联网游戏更新_int = 1457;
	public static final String di_联网账号注册 = "di_联网账号注册";												public static final int di_联网账号注册_int = 1458;
	public static final String di_联网信息加载 = "di_联网信息加载";												public static final int di_联网信息加载_int = 1459;
	public static final String di_联网系统发送 = "di_联网系统发送";												public static final int di_联网系统发送_int = 1460;
	public static final String di_联网创建角色 = "di_联网创建角色";												public static final int di_联网创建角色_int = 1461;
	public static final String di_联网国家详细 = "di_联网国家详细";												public static final int di_联网国家详细_int = 1462;
	public static final String di_联网地图加载 = "di_联网地图加载";												public static final int di_联网地图加载_int = 1463;
	public static final String di_联网适配网络 = "di_联网适配网络";												public static final int di_联网适配网络_int = 1464;
	public static final String di_联网转服角色 = "di_联网转服角色";												public static final int di_联网转服角色_int = 1465;
	public static final String di_联网转服请求 = "di_联网转服请求";												public static final int di_联网转服请求_int = 1466;
	public static final String di_联网更新地址 = "di_联网更新地址";												public static final int di_联网更新地址_int = 1467;
	public static final String di_联网角色信息 = "di_联网角色信息";												public static final int di_联网角色信息_int = 1468;
	public static final String di_提示前往官网 = "di_提示前往官网";												public static final int di_提示前往官网_int = 1469;
	public static final String di_提示账密不空 = "di_提示账密不空";												public static final int di_提示账密不空_int = 1470;
	public static final String di_提示账密不符 = "di_提示账密不符";												public static final int di_提示账密不符_int = 1471;
	/**
	 * The digit is part of both the identifier and the string value, so the two must change
	 * together.
	 */
	public static final String di_提示密码6位 = "di_提示密码6位";														public static final int di_提示密码6位_int = 1472;
	public static final String di_提示账密不同 = "di_提示账密不同";												public static final int di_提示账密不同_int = 1473;
	public static final String di_提示请阅读 = "di_提示请阅读";														public static final int di_提示请阅读_int = 1474;
	public static final String di_提示游戏恢复 = "di_提示游戏恢复";												public static final int di_提示游戏恢复_int = 1475;
	public static final String di_提示账号不空 = "di_提示账号不空";												public static final int di_提示账号不空_int = 1476;
	/**
	 * The prefix changes from di_ to re_ here, but the id does not skip. 1476 is followed by 1477,
	 * so the prefix is not carried in the number, and the id alone cannot tell the two kinds
	 * apart.
	 */
	public static final String re_提示发送绑信 = "re_提示发送绑信";												public static final int re_提示发送绑信_int = 1477;
	public static final String di_提示确定绑信 = "di_提示确定绑信";												public static final int di_提示确定绑信_int = 1478;
	public static final String di_提示二次密码 = "di_提示二次密码";												public static final int di_提示二次密码_int = 1479;
	public static final String di_提示密码不符 = "di_提示密码不符";												public static final int di_提示密码不符_int = 1480;
	public static final String di_提示新密6位 = "di_提示新密6位";													public static final int di_提示新密6位_int = 1481;
	public static final String di_提示游戏容更 = "di_提示游戏容更";												public static final int di_提示游戏容更_int = 1482;
	public static final String di_提示资新失败 = "di_提示资新失败";												public static final int di_提示资新失败_int = 1483;
	public static final String di_提示注册成功 = "di_提示注册成功";												public static final int di_提示注册成功_int = 1484;
	public static final String di_提示网异注败 = "di_提示网异注败";												public static final int di_提示网异注败_int = 1485;
	public static final String di_提示网异登败 = "di_提示网异登败";												public static final int di_提示网异登败_int = 1486;
	public static final String di_提示用户不在 = "di_提示用户不在";												public static final int di_提示用户不在_int = 1487;
	public static final String di_提示密码错误 = "di_提示密码错误";												public static final int di_提示密码错误_int = 1488;
	public static final String di_提示登败未知 = "di_提示登败未知";												public static final int di_提示登败未知_int = 1489;
	public static final String di_提示注败名在 = "di_提示注败名在";												public static final int di_提示注败名在_int = 1490;
	public static final String di_提示绑定成功 = "di_提示绑定成功";												public static final int di_提示绑定成功_int = 1491;
	public static final String di_提示名不符 = "di_提示名不符";														public static final int di_提示名不符_int = 1492;
	public static final String di_提示选择头像 = "di_提示选择头像";												public static final int di_提示选择头像_int = 1493;
	public static final String di_提示网异创败 = "di_提示网异创败";												public static final int di_提示网异创败_int = 1494;
	public static final String di_提示角色创成 = "di_提示角色创成";												public static final int di_提示角色创成_int = 1495;
	public static final String di_提示创败名不 = "di_提示创败名不";												public static final int di_提示创败名不_int = 1496;
	public static final String di_提示创败已在 = "di_提示创败已在";												public static final int di_提示创败已在_int = 1497;
	public static final String di_提示创败上限 = "di_提示创败上限";												public static final int di_提示创败上限_int = 1498;
	public static final String di_提示创败未知 = "di_提示创败未知";												public static final int di_提示创败未知_int = 1499;
	public static final String di_提示当前选国 = "di_提示当前选国";												public static final int di_提示当前选国_int = 1500;
	public static final String di_提示加国家中 = "di_提示加国家中";												public static final int di_提示加国家中_int = 1501;
	public static final String di_提示申加失败 = "di_提示申加失败";												public static final int di_提示申加失败_int = 1502;
	public static final String di_提示重新申请 = "di_提示重新申请";												public static final int di_提示重新申请_int = 1503;
	public static final String di_提示败国不在 = "di_提示败国不在";												public static final int di_提示败国不在_int = 1504;
	public static final String di_提示通行证登 = "di_提示通行证登";												public static final int di_提示通行证登_int = 1505;
	public static final String di_提示账密错误 = "di_提示账密错误";												public static final int di_提示账密错误_int = 1506;
	public static final String di_提示服关重选 = "di_提示服关重选";												public static final int di_提示服关重选_int = 1507;
	public static final String di_提示服维重选 = "di_提示服维重选";												public static final int di_提示服维重选_int = 1508;
	public static final String di_提示服满重选 = "di_提示服满重选";												public static final int di_提示服满重选_int = 1509;
	public static final String di_提示网络异常 = "di_提示网络异常";												public static final int di_提示网络异常_int = 1510;
	public static final String di_提示登败重登 = "di_提示登败重登";												public static final int di_提示登败重登_int = 1511;
	public static final String di_提示配置失败 = "di_提示配置失败";												public static final int di_提示配置失败_int = 1512;
	public static final String di_提示配置代理 = "di_提示配置代理";												public static final int di_提示配置代理_int = 1513;
	public static final String di_提示配置直连 = "di_提示配置直连";												public static final int di_提示配置直连_int = 1514;
	/**
	 * Another re_ entry taking the next id, 1515, in the same run as its di_ neighbours.
	 */
	public static final String re_提示更最新版 = "re_提示更最新版";												public static final int re_提示更最新版_int = 1515;
	public static final String di_提示转服不空 = "di_提示转服不空";												public static final int di_提示转服不空_int = 1516;
	public static final String di_提示挑战服空 = "di_提示挑战服空";												public static final int di_提示挑战服空_int = 1517;
	public static final String di_提示角色空 = "di_提示角色空";														public static final int di_提示角色空_int = 1518;
	public static final String di_提示登败重新 = "di_提示登败重新";												public static final int di_提示登败重新_int = 1519;
	public static final String di_提示激活码空 = "di_提示激活码空";												public static final int di_提示激活码空_int = 1520;
	public static final String di_提示注册关闭 = "di_提示注册关闭";												public static final int di_提示注册关闭_int = 1521;
	public static final String di_提示注败它错 = "di_提示注败它错";												public static final int di_提示注败它错_int = 1522;
	public static final String di_提示未绑定 = "di_提示未绑定";													public static final int di_提示未绑定_int = 1523;
	public static final String di_提示修密成功 = "di_提示修密成功";												public static final int di_提示修密成功_int = 1524;
	public static final String di_提示修密失败 = "di_提示修密失败";												public static final int di_提示修密失败_int = 1525;
	public static final String di_提示获取失败 = "di_提示获取失败";												public static final int di_提示获取失败_int = 1526;
	public static final String di_提示登陆失败 = "di_提示登陆失败";												public static final int di_提示登陆失败_int = 1527;
	public static final String di_提示角色表败 = "di_提示角色表败";												public static final int di_提示角色表败_int = 1528;
	public static final String di_提示更址失败 = "di_提示更址失败";												public static final int di_提示更址失败_int = 1529;
	public static final String di_提示转服失败 = "di_提示转服失败";												public static final int di_提示转服失败_int = 1530;
	public static final String di_提示转服成功 = "di_提示转服成功";												public static final int di_提示转服成功_int = 1531;
	public static final String di_提示无法激活 = "di_提示无法激活";												public static final int di_提示无法激活_int = 1532;
	public static final String di_提示身份失败 = "di_提示身份失败";												public static final int di_提示身份失败_int = 1533;
	public static final String di_提示沉迷成功 = "di_提示沉迷成功";												public static final int di_提示沉迷成功_int = 1534;
	public static final String di_提示迷未认证 = "di_提示迷未认证";												public static final int di_提示迷未认证_int = 1535;
	public static final String di_标题手机号码 = "di_标题手机号码";												public static final int di_标题手机号码_int = 1536;
	public static final String di_标题输入账号 = "di_标题输入账号";												public static final int di_标题输入账号_int = 1537;
	public static final String di_标题原密码 = "di_标题原密码";														public static final int di_标题原密码_int = 1538;
	public static final String di_标题新密码 = "di_标题新密码";														public static final int di_标题新密码_int = 1539;
	public static final String di_标题确认密码 = "di_标题确认密码";												public static final int di_标题确认密码_int = 1540;
	public static final String di_标题激活码 = "di_标题激活码";														public static final int di_标题激活码_int = 1541;
	/**
	 * re_ entries in a row (1542, 1543) still step by exactly one.
	 */
	public static final String re_标题转服说明 = "re_标题转服说明";												public static final int re_标题转服说明_int = 1542;
	public static final String re_说明用户协议 = "re_说明用户协议";												public static final int re_说明用户协议_int = 1543;
	public static final String di_说明恢复设置 = "di_说明恢复设置";												public static final int di_说明恢复设置_int = 1544;
	public static final String di_说明资源更新 = "di_说明资源更新";												public static final int di_说明资源更新_int = 1545;
	public static final String di_说明发送短息 = "di_说明发送短息";												public static final int di_说明发送短息_int = 1546;
	/**
	 * This is the highest id in the run, 1547 = 1393 + 154, for 155 entries in all. Two fields
	 * given the same id would clash as case labels in the same switch, which will not compile. In
	 * any lookup keyed by the number, the two would be mistaken for each other.
	 */
	public static final String di_说明地图操作 = "di_说明地图操作";												public static final int di_说明地图操作_int = 1547;

/**
 * Constant pairs, each a string key with an integer id, used to look up interface text.
 */
	/**
	 * Every field here is a compile-time constant, so javac copies its value into each class that
	 * reads it. Changing a key or an id has no effect on those classes until they are recompiled
	 * too.
	 */
	public static final String di_活动公告 = "di_活动公告";
	public static final int di_活动公告_int = 1592;
	
	public static final String di_暂无数据 = "di_暂无数据";
	public static final int di_暂无数据_int = 1593;

	public static final String di_国家数据 = "di_国家数据";
	public static final int di_国家数据_int = 1594;
	public static final String di_切换请求 = "di_切换请求";
	public static final int di_切换请求_int = 1595;

	public static final String di_正确账密 = "di_正确账密";
	public static final int di_正确账密_int = 1596;

	public static final String di_转服流程 = "di_转服流程";
	public static final int di_转服流程_int = 1597;

	public static final String di_此服统一 = "di_此服统一";
	public static final int di_此服统一_int = 1598;

	public static final String di_角色列空 = "di_角色列空";
	public static final int di_角色列空_int = 1599;

	public static final String di_此服转挑 = "di_此服转挑";
	public static final int di_此服转挑_int = 1600;

	public static final String di_乐乐号 = "di_乐乐号";
	public static final int di_乐乐号_int = 1601;

	public static final String di_当乐用户 = "di_当乐用户";
	public static final int di_当乐用户_int = 1602;

	public static final String di_角色名 = "di_角色名";
	public static final int di_角色名_int = 1603;


	public static final String di_君主名 = "di_君主名";
	public static final int di_君主名_int = 1604;


	public static final String di_区服 = "di_区服";
	public static final int di_区服_int = 1605;

	public static final String di_联网登录游戏 = "di_联网登录游戏";
	public static final int di_联网登录游戏_int = 1606;


	public static final String di_联网试玩登录 = "di_联网试玩登录";
	public static final int di_联网试玩登录_int = 1607;


	public static final String di_联网为您适配 = "di_联网为您适配";
	public static final int di_联网为您适配_int = 1608;



	public static final String di_联网进入登面 = "di_联网进入登面";
	public static final int di_联网进入登面_int = 1609;


	public static final String di_联网正修密码 = "di_联网正修密码";
	public static final int di_联网正修密码_int = 1610;


	public static final String di_联网加国失败 = "di_联网加国失败";
	public static final int di_联网加国失败_int = 1611;



	public static final String di_联网选择加国 = "di_联网选择加国";
	public static final int di_联网选择加国_int = 1612;


	public static final String di_联网取消转服 = "di_联网取消转服";
	public static final int di_联网取消转服_int = 1613;


	public static final String di_联网登录中 = "di_联网登录中";
	public static final int di_联网登录中_int = 1614;


	public static final String di_提示升到11级 = "di_提示升到11级";
	public static final int di_提示升到11级_int = 1615;


	public static final String di_提示玩到11级 = "di_提示玩到11级";
	public static final int di_提示玩到11级_int = 1616;


	public static final String di_提示进行评价 = "di_提示进行评价";
	public static final int di_提示进行评价_int = 1617;


	public static final String di_提示失败直连 = "di_提示失败直连";
	public static final int di_提示失败直连_int = 1618;


	public static final String di_提示服异重试 = "di_提示服异重试";
	public static final int di_提示服异重试_int = 1619;


	public static final String di_提示访问中心 = "di_提示访问中心";
	public static final int di_提示访问中心_int = 1620;


	public static final String di_提示密码12位 = "di_提示密码12位";
	public static final int di_提示密码12位_int = 1621;


	public static final String di_提示重密不同 = "di_提示重密不同";
	public static final int di_提示重密不同_int = 1622;


	public static final String di_提示重密6位 = "di_提示重密6位";
	public static final int di_提示重密6位_int = 1623;


	public static final String di_提示该账号类 = "di_提示该账号类";
	public static final int di_提示该账号类_int = 1624;


	public static final String di_提示未同条款 = "di_提示未同条款";
	public static final int di_提示未同条款_int = 1625;


	public static final String di_提示同意内容 = "di_提示同意内容";
	public static final int di_提示同意内容_int = 1626;


	public static final String di_提示先选区服 = "di_提示先选区服";
	public static final int di_提示先选区服_int = 1627;


	public static final String di_提示有效密码 = "di_提示有效密码";
	public static final int di_提示有效密码_int = 1628;


	public static final String di_提示旧密有误 = "di_提示旧密有误";
	public static final int di_提示旧密有误_int = 1629;


	public static final String di_提示确定更密 = "di_提示确定更密";
	public static final int di_提示确定更密_int = 1630;


	public static final String di_提示区服维护 = "di_提示区服维护";
	public static final int di_提示区服维护_int = 1631;


	public static final String di_提示区服人满 = "di_提示区服人满";
	public static final int di_提示区服人满_int = 1632;


	/**
	 * This is a separate key with its own id, 1633. It is not a numbered copy of di_提示区服维护 at
	 * 1631, and di_提示区服人满 takes 1632 between the two.
	 */
	public static final String di_提示区服维护1 = "di_提示区服维护1";
	public static final int di_提示区服维护1_int = 1633;


	public static final String di_提示国列为空 = "di_提示国列为空";
	public static final int di_提示国列为空_int = 1634;



	/**
	 * The re_ keys take ids from the same single sequence as the di_ keys, mixed in among them
	 * here at 1635 to 1637 and again at 1645, 1696 to 1698, 1700 and 1579. The prefix therefore
	 * does not mark its own range of ids.
	 */
	public static final String re_提示正维护 = "re_提示正维护";
	public static final int re_提示正维护_int = 1635;



	public static final String re_提示已人满 = "re_提示已人满";
	public static final int re_提示已人满_int = 1636;



	public static final String re_提示已统一 = "re_提示已统一";
	public static final int re_提示已统一_int = 1637;



	/**
	 * From here to the end of the first block, several declarations drop the space before the
	 * equals sign. The values keep the same rule as the rest: each key matches its field name, and
	 * the ids keep counting up by one.
	 */
	public static final String di_提示版本不配= "di_提示版本不配";
	public static final int di_提示版本不配_int = 1638;



	public static final String di_提示人满为患= "di_提示人满为患";
	public static final int di_提示人满为患_int = 1639;


	public static final String di_价格= "di_价格";
	public static final int di_价格_int = 1640;


	public static final String di_按任意键= "di_按任意键";
	public static final int di_按任意键_int = 1641;


	public static final String di_商品请求= "di_商品请求";
	public static final int di_商品请求_int = 1642;


	public static final String di_暂无商品= "di_暂无商品";
	public static final int di_暂无商品_int = 1643;


	public static final String di_购买资源= "di_购买资源";
	public static final int di_购买资源_int = 1644;


	public static final String re_可购资源= "re_可购资源";
	public static final int re_可购资源_int = 1645;


	public static final String di_更新中= "di_更新中";
	public static final int di_更新中_int = 1646;


	public static final String di_铜粮转换= "di_铜粮转换";
	public static final int di_铜粮转换_int = 1647;


	public static final String di_新手= "di_新手";
	public static final int di_新手_int = 1648;


	public static final String di_生产= "di_生产";
	public static final int di_生产_int = 1649;


	public static final String di_加速= "di_加速";
	public static final int di_加速_int = 1650;


	public static final String di_宝物= "di_宝物";
	public static final int di_宝物_int = 1651;


	public static final String di_铜钱数= "di_铜钱数";
	public static final int di_铜钱数_int = 1652;


	public static final String di_还可够钱= "di_还可够钱";
	public static final int di_还可够钱_int = 1653;


	public static final String di_现有资源= "di_现有资源";
	public static final int di_现有资源_int = 1654;


	public static final String di_可转换钱= "di_可转换钱";
	public static final int di_可转换钱_int = 1655;


	public static final String di_可转化粮= "di_可转化粮";
	public static final int di_可转化粮_int = 1656;


	public static final String di_全部已读= "di_全部已读";
	public static final int di_全部已读_int = 1657;


	public static final String di_消息列表= "di_消息列表";
	public static final int di_消息列表_int = 1658;


	public static final String di_客服= "di_客服";
	public static final int di_客服_int = 1659;


	public static final String di_收件人= "di_收件人";
	public static final int di_收件人_int = 1660;


	public static final String di_标题= "di_标题";
	public static final int di_标题_int = 1661;


	public static final String di_发件人= "di_发件人";
	public static final int di_发件人_int = 1662;


	public static final String di_无战役结果= "di_无战役结果";
	public static final int di_无战役结果_int = 1663;


	public static final String di_无被俘将领= "di_无被俘将领";
	public static final int di_无被俘将领_int = 1664;



	public static final String di_阵亡= "di_阵亡";
	public static final int di_阵亡_int = 1665;



	public static final String di_我军无伤兵= "di_我军无伤兵";
	public static final int di_我军无伤兵_int = 1666;



	public static final String di_没有俘虏= "di_没有俘虏";
	public static final int di_没有俘虏_int = 1667;



	public static final String di_敌军无损= "di_敌军无损";
	public static final int di_敌军无损_int = 1668;



	public static final String di_不给系统邮件= "di_不给系统邮件";
	public static final int di_不给系统邮件_int = 1669;



	public static final String di_战利品= "di_战利品";
	public static final int di_战利品_int = 1670;



	public static final String di_公文战报= "di_公文战报";
	public static final int di_公文战报_int = 1671;



	public static final String di_公文警报= "di_公文警报";
	public static final int di_公文警报_int = 1672;



	public static final String di_公文其他= "di_公文其他";
	public static final int di_公文其他_int = 1673;



	public static final String di_收件箱= "di_收件箱";
	public static final int di_收件箱_int = 1674;



	public static final String di_发件箱= "di_发件箱";
	public static final int di_发件箱_int = 1675;



	public static final String di_系统官方= "di_系统官方";
	public static final int di_系统官方_int = 1676;



	public static final String di_系统事件= "di_系统事件";
	public static final int di_系统事件_int = 1677;



	public static final String di_系统活动= "di_系统活动";
	public static final int di_系统活动_int = 1678;



	public static final String di_师门战报= "di_师门战报";
	public static final int di_师门战报_int = 1679;



	public static final String di_结拜战报= "di_结拜战报";
	public static final int di_结拜战报_int = 1680;



	public static final String di_掠夺警报= "di_掠夺警报";
	public static final int di_掠夺警报_int = 1681;



	public static final String di_联网发送邮件= "di_联网发送邮件";
	public static final int di_联网发送邮件_int = 1682;



	public static final String di_联网请求内容= "di_联网请求内容";
	public static final int di_联网请求内容_int = 1683;



	public static final String di_联网请求战报= "di_联网请求战报";
	public static final int di_联网请求战报_int = 1684;



	public static final String di_联网删某消息= "di_联网删某消息";
	public static final int di_联网删某消息_int = 1685;



	public static final String di_联网删某邮件= "di_联网删某邮件";
	public static final int di_联网删某邮件_int = 1686;



	public static final String di_联网消灭敌兵= "di_联网消灭敌兵";
	public static final int di_联网消灭敌兵_int = 1687;



	public static final String di_联网损失兵力= "di_联网损失兵力";
	public static final int di_联网损失兵力_int = 1688;



	public static final String di_联网发件人= "di_联网发件人";
	public static final int di_联网发件人_int = 1689;



	public static final String di_提示是否播放= "di_提示是否播放";
	public static final int di_提示是否播放_int = 1690;



	public static final String di_提示资源转换= "di_提示资源转换";
	public static final int di_提示资源转换_int = 1691;



	public static final String di_提示今金不足= "di_提示今金不足";
	public static final int di_提示今金不足_int = 1692;



	public static final String di_提示明天继续= "di_提示明天继续";
	public static final int di_提示明天继续_int = 1693;



	public static final String di_提示钱不够转= "di_提示钱不够转";
	public static final int di_提示钱不够转_int = 1694;



	public static final String di_提示粮不够转= "di_提示粮不够转";
	public static final int di_提示粮不够转_int = 1695;



	public static final String re_提示金转铜钱= "re_提示金转铜钱";
	public static final int re_提示金转铜钱_int = 1696;



	public static final String re_提示金转粮食= "re_提示金转粮食";
	public static final int re_提示金转粮食_int = 1697;



	public static final String re_提示粮食换钱= "re_提示粮食换钱";
	public static final int re_提示粮食换钱_int = 1698;



	public static final String di_提示今银不足= "di_提示今银不足";
	public static final int di_提示今银不足_int = 1699;



	public static final String re_提示钱换粮食= "re_提示钱换粮食";
	public static final int re_提示钱换粮食_int = 1700;



	public static final String di_提示确定转换= "di_提示确定转换";
	public static final int di_提示确定转换_int = 1701;



	public static final String di_提示转换成功= "di_提示转换成功";
	public static final int di_提示转换成功_int = 1702;



	public static final String di_提示购买成功= "di_提示购买成功";
	public static final int di_提示购买成功_int = 1703;



	public static final String di_提示转换失败= "di_提示转换失败";
	public static final int di_提示转换失败_int = 1704;



	public static final String di_提示删全消息= "di_提示删全消息";
	public static final int di_提示删全消息_int = 1705;



	public static final String di_提示标记已读= "di_提示标记已读";
	public static final int di_提示标记已读_int = 1706;



	public static final String di_提示删此公文= "di_提示删此公文";
	/**
	 * 1707 is the highest id in the file. With both blocks counted, 1708 is the first free id
	 * above them.
	 */
	public static final int di_提示删此公文_int = 1707;


	/**
	 * This second block starts at 1548 and counts up by one to 1591, one below the 1592 at the top
	 * of the file. The two blocks together therefore fill 1548 to 1707 with no gap and no id used
	 * twice. That makes 160 pairs in all: 44 in this block and 116 in the first.
	 */
	public static final String di_说明国家城池 = "di_说明国家城池";
	public static final int di_说明国家城池_int = 1548;


	public static final String di_UC号 = "di_UC号";
	public static final int di_UC号_int = 1549;


	public static final String di_三国号 = "di_三国号";
	public static final int di_三国号_int = 1550;


	public static final String di_客服电话 = "di_客服电话";
	public static final int di_客服电话_int = 1551;


	public static final String di_抵制不良 = "di_抵制不良";
	public static final int di_抵制不良_int = 1552;


	public static final String di_适度游戏 = "di_适度游戏";
	public static final int di_适度游戏_int = 1553;


	public static final String di_找回密码 = "di_找回密码";
	public static final int di_找回密码_int = 1554;


	public static final String di_记住密码 = "di_记住密码";
	public static final int di_记住密码_int = 1555;


	public static final String di_机锋号 = "di_机锋号";
	public static final int di_机锋号_int = 1556;


	public static final String di_联网设置 = "di_联网设置";
	public static final int di_联网设置_int = 1557;


	public static final String di_画质设置 = "di_画质设置";
	public static final int di_画质设置_int = 1558;


	public static final String di_音乐 = "di_音乐";
	public static final int di_音乐_int = 1559;


	public static final String di_音效 = "di_音效";
	public static final int di_音效_int = 1560;


	public static final String di_内存设置 = "di_内存设置";
	public static final int di_内存设置_int = 1561;


	public static final String di_缓存设置 = "di_缓存设置";
	public static final int di_缓存设置_int = 1562;


	public static final String di_聊天设置 = "di_聊天设置";
	public static final int di_聊天设置_int = 1563;


	public static final String di_地图图标 = "di_地图图标";
	public static final int di_地图图标_int = 1564;


	public static final String di_封地显示 = "di_封地显示";
	public static final int di_封地显示_int = 1565;


	public static final String di_默认封地 = "di_默认封地";
	public static final int di_默认封地_int = 1566;


	public static final String di_显示绑定 = "di_显示绑定";
	public static final int di_显示绑定_int = 1567;


	public static final String di_战场画质 = "di_战场画质";
	public static final int di_战场画质_int = 1568;


	public static final String di_战场显示 = "di_战场显示";
	public static final int di_战场显示_int = 1569;


	public static final String di_界面效果 = "di_界面效果";
	public static final int di_界面效果_int = 1570;


	public static final String di_帝王号 = "di_帝王号";
	public static final int di_帝王号_int = 1571;


	public static final String di_账号长度 = "di_账号长度";
	public static final int di_账号长度_int = 1572;


	public static final String di_真实姓名 = "di_真实姓名";
	public static final int di_真实姓名_int = 1573;


	public static final String di_姓 = "di_姓";
	public static final int di_姓_int = 1574;


	public static final String di_姓名 = "di_姓名";
	public static final int di_姓名_int = 1575;


	public static final String di_身份证号码 = "di_身份证号码";
	public static final int di_身份证号码_int = 1576;


	public static final String di_提交 = "di_提交";
	public static final int di_提交_int = 1577;


	public static final String di_身份证 = "di_身份证";
	public static final int di_身份证_int = 1578;


	/**
	 * This re_ key uses 1579, inside the run of di_ ids around it. Any range check on ids has to
	 * allow for both prefixes.
	 */
	public static final String re_密保资料 = "re_密保资料";
	public static final int re_密保资料_int = 1579;


	public static final String di_请选择 = "di_请选择";
	public static final int di_请选择_int = 1580;


	public static final String di_请设角色 = "di_请设角色";
	public static final int di_请设角色_int = 1581;


	/**
	 * The one-character keys from here down to di_家 take the consecutive ids 1582 to 1590, one key
	 * per character. Each is a full pair of its own and follows the same naming rule as the longer
	 * keys.
	 */
	public static final String di_君 = "di_君";
	public static final int di_君_int = 1582;


	public static final String di_主 = "di_主";
	public static final int di_主_int = 1583;


	public static final String di_名 = "di_名";
	public static final int di_名_int = 1584;


	public static final String di_等 = "di_等";
	public static final int di_等_int = 1585;

	public static final String di_级 = "di_级";
	public static final int di_级_int = 1586;

	public static final String di_区 = "di_区";
	public static final int di_区_int = 1587;

	public static final String di_服 = "di_服";
	public static final int di_服_int = 1588;

	public static final String di_国 = "di_国";
	public static final int di_国_int = 1589;

	public static final String di_家 = "di_家";
	public static final int di_家_int = 1590;

	/**
	 * 1591 closes the lower block. Adding a pair here with 1592 would repeat the id of di_活动公告 at
	 * the top of the file.
	 */
	public static final String di_上次登录 = "di_上次登录";
	public static final int di_上次登录_int = 1591;

/**
 * Prompt and title text keys, each paired with a numeric id.
 */
	//-------提示标此公文
	public final static String  di_提示标此公文="di_提示标此公文";
	//-------提示标此公文
	public final static int  di_提示标此公文_int=1708;
	//-------提示删收件箱
	public final static String  di_提示删收件箱="di_提示删收件箱";
	//-------提示删收件箱
	public final static int  di_提示删收件箱_int=1709;
	//-------提示标收件箱
	public final static String  di_提示标收件箱="di_提示标收件箱";
	//-------提示标收件箱
	public final static int  di_提示标收件箱_int=1710;
	//-------提示删发件箱
	public final static String  di_提示删发件箱="di_提示删发件箱";
	//-------提示删发件箱
	public final static int  di_提示删发件箱_int=1711;
	//-------提示收件人空
	public final static String  di_提示收件人空="di_提示收件人空";
	//-------提示收件人空
	public final static int  di_提示收件人空_int=1712;
	//-------提示标题空
	public final static String  di_提示标题空="di_提示标题空";
	//-------提示标题空
	public final static int  di_提示标题空_int=1713;
	//-------提示内容空
	public final static String  di_提示内容空="di_提示内容空";
	//-------提示内容空
	public final static int  di_提示内容空_int=1714;
	//-------提示删系消息
	public final static String  di_提示删系消息="di_提示删系消息";
	//-------提示删系消息
	public final static int  di_提示删系消息_int=1715;
	//-------提示标系消息
	public final static String  di_提示标系消息="di_提示标系消息";
	//-------提示标系消息
	public final static int  di_提示标系消息_int=1716;
	//-------提示攻打结果
	public final static String  di_提示攻打结果="di_提示攻打结果";
	//-------提示攻打结果
	public final static int  di_提示攻打结果_int=1717;
	//-------提示上轮结果
	public final static String  di_提示上轮结果="di_提示上轮结果";
	//-------提示上轮结果
	public final static int  di_提示上轮结果_int=1718;
	//-------提示无战利品
	public final static String  di_提示无战利品="di_提示无战利品";
	//-------提示无战利品
	public final static int  di_提示无战利品_int=1719;
	//-------提示无将领
	public final static String  di_提示无将领="di_提示无将领";
	//-------提示无将领
	public final static int  di_提示无将领_int=1720;
	//-------说明市场
	public final static String  di_说明市场="di_说明市场";
	//-------说明市场
	public final static int  di_说明市场_int=1721;
	//-------说明掠夺方法
	public final static String  di_说明掠夺方法="di_说明掠夺方法";
	//-------说明掠夺方法
	public final static int  di_说明掠夺方法_int=1722;
	//-------提示正在转入它服3
	public final static String  re_提示正在转入它服3="re_提示正在转入它服3";
	//-------提示正在转入它服3
	public final static int  re_提示正在转入它服3_int=1723;
	//-------提示正在转入它服2
	public final static String  re_提示正在转入它服2="re_提示正在转入它服2";
	//-------提示正在转入它服2
	public final static int  re_提示正在转入它服2_int=1724;
	//-------提示正在转入它服1
	public final static String  re_提示正在转入它服1="re_提示正在转入它服1";
	//-------提示正在转入它服1
	public final static int  re_提示正在转入它服1_int=1725;
	//-------提示确定转入新服
	public final static String  re_提示确定转入新服="re_提示确定转入新服";
	//-------提示确定转入新服
	public final static int  re_提示确定转入新服_int=1726;
	//-------提示充值确定
	public final static String  re_提示充值确定="re_提示充值确定";
	//-------提示充值确定
	public final static int  re_提示充值确定_int=1727;
	//-------提示转服提示
	public final static String  di_提示转服提示="di_提示转服提示";
	//-------提示转服提示
	public final static int  di_提示转服提示_int=1728;
	//-------提示转服功能
	public final static String  di_提示转服功能="di_提示转服功能";
	//-------提示转服功能
	public final static int  di_提示转服功能_int=1729;
	//-------提示重选充值方式
	public final static String  di_提示重选充值方式="di_提示重选充值方式";
	//-------提示重选充值方式
	public final static int  di_提示重选充值方式_int=1730;
	//-------提示下载充值
	public final static String  di_提示下载充值="di_提示下载充值";
	//-------提示下载充值
	public final static int  di_提示下载充值_int=1731;
	//-------提示无此类商品
	public final static String  di_提示无此类商品="di_提示无此类商品";
	//-------提示无此类商品
	public final static int  di_提示无此类商品_int=1732;
	//-------提示提交转服
	public final static String  di_提示提交转服="di_提示提交转服";
	//-------提示提交转服
	public final static int  di_提示提交转服_int=1733;
	//-------提示提交失败重试
	public final static String  di_提示提交失败重试="di_提示提交失败重试";
	//-------提示提交失败重试
	public final static int  di_提示提交失败重试_int=1734;
	//-------提示提交失败
	public final static String  di_提示提交失败="di_提示提交失败";
	//-------提示提交失败
	public final static int  di_提示提交失败_int=1735;
	//-------提示提交成功
	public final static String  di_提示提交成功="di_提示提交成功";
	//-------提示提交成功
	public final static int  di_提示提交成功_int=1736;
	//-------提示数量不合法
	public final static String  di_提示数量不合法="di_提示数量不合法";
	//-------提示数量不合法
	public final static int  di_提示数量不合法_int=1737;
	//-------提示输正确面额
	public final static String  di_提示输正确面额="di_提示输正确面额";
	//-------提示输正确面额
	public final static int  di_提示输正确面额_int=1738;
	//-------提示输数值型面额
	public final static String  di_提示输数值型面额="di_提示输数值型面额";
	//-------提示输数值型面额
	public final static int  di_提示输数值型面额_int=1739;
	//-------提示输入充值面额
	public final static String  di_提示输入充值面额="di_提示输入充值面额";
	//-------提示输入充值面额
	public final static int  di_提示输入充值面额_int=1740;
	//-------提示输充值面额
	public final static String  di_提示输充值面额="di_提示输充值面额";
	//-------提示输充值面额
	public final static int  di_提示输充值面额_int=1741;
	//-------提示输充值密码
	public final static String  di_提示输充值密码="di_提示输充值密码";
	//-------提示输充值密码
	public final static int  di_提示输充值密码_int=1742;
	//-------提示输充值卡密
	public final static String  di_提示输充值卡密="di_提示输充值卡密";
	//-------提示输充值卡密
	public final static int  di_提示输充值卡密_int=1743;
	//-------提示输充值卡号
	public final static String  di_提示输充值卡号="di_提示输充值卡号";
	//-------提示输充值卡号
	public final static int  di_提示输充值卡号_int=1744;
	//-------提示是否登录游戏
	public final static String  di_提示是否登录游戏="di_提示是否登录游戏";
	//-------提示是否登录游戏
	public final static int  di_提示是否登录游戏_int=1745;
	//-------提示生成订单
	public final static String  di_提示生成订单="di_提示生成订单";
	//-------提示生成订单
	public final static int  di_提示生成订单_int=1746;
	//-------提示确定要取消转服
	public final static String  di_提示确定要取消转服="di_提示确定要取消转服";
	//-------提示确定要取消转服
	public final static int  di_提示确定要取消转服_int=1747;
	//-------提示确定兑换
	public final static String  di_提示确定兑换="di_提示确定兑换";
	//-------提示确定兑换
	public final static int  di_提示确定兑换_int=1748;
	//-------提示请转服资格
	public final static String  di_提示请转服资格="di_提示请转服资格";
	//-------提示请转服资格
	public final static int  di_提示请转服资格_int=1749;
	//-------提示请求转服信
	public final static String  di_提示请求转服信="di_提示请求转服信";
	//-------提示请求转服信
	public final static int  di_提示请求转服信_int=1750;
	//-------提示前往充值页面
	public final static String  di_提示前往充值页面="di_提示前往充值页面";
	//-------提示前往充值页面
	public final static int  di_提示前往充值页面_int=1751;
	//-------提示进入充值界面
	public final static String  di_提示进入充值界面="di_提示进入充值界面";
	//-------提示进入充值界面
	public final static int  di_提示进入充值界面_int=1752;
	//-------提示角色数据正转入他服
	public final static String  di_提示角色数据正转入他服="di_提示角色数据正转入他服";
	//-------提示角色数据正转入他服
	public final static int  di_提示角色数据正转入他服_int=1753;
	//-------提示获订号失败
	public final static String  di_提示获订号失败="di_提示获订号失败";
	//-------提示获订号失败
	public final static int  di_提示获订号失败_int=1754;
	//-------提示返回重登录
	public final static String  di_提示返回重登录="di_提示返回重登录";
	//-------提示返回重登录
	public final static int  di_提示返回重登录_int=1755;
	//-------提示发送订单失败
	public final static String  di_提示发送订单失败="di_提示发送订单失败";
	//-------提示发送订单失败
	public final static int  di_提示发送订单失败_int=1756;
	//-------提示发送订单
	public final static String  di_提示发送订单="di_提示发送订单";
	//-------提示发送订单
	public final static int  di_提示发送订单_int=1757;
	//-------提示电脑开充值地址
	public final static String  di_提示电脑开充值地址="di_提示电脑开充值地址";
	//-------提示电脑开充值地址
	public final static int  di_提示电脑开充值地址_int=1758;
	//-------提示初始商品失败
	public final static String  di_提示初始商品失败="di_提示初始商品失败";
	//-------提示初始商品失败
	public final static int  di_提示初始商品失败_int=1759;
	//-------提示初始商
	public final static String  di_提示初始商="di_提示初始商";
	//-------提示初始商
	public final static int  di_提示初始商_int=1760;
	//-------提示充值暂未开放
	public final static String  di_提示充值暂未开放="di_提示充值暂未开放";
	//-------提示充值暂未开放
	public final static int  di_提示充值暂未开放_int=1761;
	//-------提示充值
	public final static String  di_提示充值="di_提示充值";
	//-------提示充值
	public final static int  di_提示充值_int=1762;
	//-------标题自由转服
	public final static String  di_标题自由转服="di_标题自由转服";
	//-------标题自由转服
	public final static int  di_标题自由转服_int=1763;
	//-------标题转服流程
	public final static String  di_标题转服流程="di_标题转服流程";
	//-------标题转服流程
	public final static int  di_标题转服流程_int=1764;
	//-------标题转服规则
	public final static String  di_标题转服规则="di_标题转服规则";
	//-------标题转服规则
	public final static int  di_标题转服规则_int=1765;
	//-------标题转服
	public final static String  di_标题转服="di_标题转服";
	//-------标题转服
	public final static int  di_标题转服_int=1766;
	//-------标题支付
	public final static String  di_标题支付="di_标题支付";
	//-------标题支付
	public final static int  di_标题支付_int=1767;
	//-------标题元
	public final static String  di_标题元="di_标题元";
	//-------标题元
	public final static int  di_标题元_int=1768;
	//-------标题输入黄金数
	public final static String  di_标题输入黄金数="di_标题输入黄金数";
	//-------标题输入黄金数
	public final static int  di_标题输入黄金数_int=1769;
	//-------标题使用
	public final static String  di_标题使用="di_标题使用";
	//-------标题使用
	public final static int  di_标题使用_int=1770;
	//-------标题切换账号
	public final static String  di_标题切换账号="di_标题切换账号";
	//-------标题切换账号
	public final static int  di_标题切换账号_int=1771;
	//-------标题面额
	public final static String  di_标题面额="di_标题面额";
	//-------标题面额
	public final static int  di_标题面额_int=1772;
	//-------标题卡号
	public final static String  di_标题卡号="di_标题卡号";
	//-------标题卡号
	public final static int  di_标题卡号_int=1773;
	//-------标题购买黄金数
	public final static String  di_标题购买黄金数="di_标题购买黄金数";
	//-------标题购买黄金数
	public final static int  di_标题购买黄金数_int=1774;
	//-------标题订单号
	public final static String  di_标题订单号="di_标题订单号";
	//-------标题订单号
	public final static int  di_标题订单号_int=1775;
	//-------标题充值
	public final static String  di_标题充值="di_标题充值";
	//-------标题充值
	public final static int  di_标题充值_int=1776;
	//-------标题背包上限
	public final static String  di_标题背包上限="di_标题背包上限";
	//-------标题背包上限
	public final static int  di_标题背包上限_int=1777;
	//-------标题君主状态
	public final static String  di_标题君主状态="di_标题君主状态";
	//-------标题君主状态
	public final static int  di_标题君主状态_int=1778;
	//-------标题成就
	public final static String  di_标题成就="di_标题成就";
	//-------标题成就
	public final static int  di_标题成就_int=1779;
	//-------标题称号
	public final static String  di_标题称号="di_标题称号";
	//-------标题称号
	public final static int  di_标题称号_int=1780;
	//-------标题人口
	public final static String  di_标题人口="di_标题人口";
	//-------标题人口
	public final static int  di_标题人口_int=1781;
	//-------标题产钱
	public final static String  di_标题产钱="di_标题产钱";
	//-------标题产钱
	public final static int  di_标题产钱_int=1782;
	//-------标题产粮
	public final static String  di_标题产粮="di_标题产粮";
	//-------标题产粮
	public final static int  di_标题产粮_int=1783;
	//-------标题资源点
	public final static String  di_标题资源点="di_标题资源点";
	//-------标题资源点
	public final static int  di_标题资源点_int=1784;
	//-------标题时
	public final static String  di_标题时="di_标题时";
	//-------标题时
	public final static int  di_标题时_int=1785;
	//-------标题总产粮
	public final static String  di_标题总产粮="di_标题总产粮";
	//-------标题总产粮
	public final static int  di_标题总产粮_int=1786;
	//-------标题储量
	public final static String  di_标题储量="di_标题储量";
	//-------标题储量
	public final static int  di_标题储量_int=1787;
	//-------标题修改公告
	public final static String  di_标题修改公告="di_标题修改公告";
	//-------标题修改公告
	public final static int  di_标题修改公告_int=1788;
	//-------标题当前天赋
	public final static String  di_标题当前天赋="di_标题当前天赋";
	//-------标题当前天赋
	public final static int  di_标题当前天赋_int=1789;
	//-------标题增长
	public final static String  di_标题增长="di_标题增长";
	//-------标题增长
	public final static int  di_标题增长_int=1790;
	//-------标题升级时间
	public final static String  di_标题升级时间="di_标题升级时间";
	//-------标题升级时间
	public final static int  di_标题升级时间_int=1791;
	//-------标题都尉
	public final static String  di_标题都尉="di_标题都尉";
	//-------标题都尉
	public final static int  di_标题都尉_int=1792;
	//-------标题侍郎
	public final static String  di_标题侍郎="di_标题侍郎";
	//-------标题侍郎
	public final static int  di_标题侍郎_int=1793;
	//-------标题虎威将军
	public final static String  di_标题虎威将军="di_标题虎威将军";
	//-------标题虎威将军
	public final static int  di_标题虎威将军_int=1794;
	//-------标题兵部尚书
	public final static String  di_标题兵部尚书="di_标题兵部尚书";
	//-------标题兵部尚书
	public final static int  di_标题兵部尚书_int=1795;
	//-------标题大都督
	public final static String  di_标题大都督="di_标题大都督";
	//-------标题大都督
	public final static int  di_标题大都督_int=1796;
	//-------标题新名字
	public final static String  di_标题新名字="di_标题新名字";
	//-------标题新名字
	public final static int  di_标题新名字_int=1797;
	//-------标题请输入新城主名
	public final static String  di_标题请输入新城主名="di_标题请输入新城主名";
	//-------标题请输入新城主名
	public final static int  di_标题请输入新城主名_int=1798;
	//-------标题研究队列
	public final static String  di_标题研究队列="di_标题研究队列";
	//-------标题研究队列
	public final static int  di_标题研究队列_int=1799;
	//-------标题预备兵
	public final static String  di_标题预备兵="di_标题预备兵";
	//-------标题预备兵
	public final static int  di_标题预备兵_int=1800;
	//-------标题无书院
	public final static String  di_标题无书院="di_标题无书院";
	//-------标题无书院
	public final static int  di_标题无书院_int=1801;
	//-------标题书院正在升级中
	public final static String  di_标题书院正在升级中="di_标题书院正在升级中";
	//-------标题书院正在升级中
	public final static int  di_标题书院正在升级中_int=1802;
	//-------标题无研究队列
	public final static String  di_标题无研究队列="di_标题无研究队列";
	//-------标题无研究队列
	public final static int  di_标题无研究队列_int=1803;
	//-------标题征兵队列
	public final static String  di_标题征兵队列="di_标题征兵队列";
	//-------标题征兵队列
	public final static int  di_标题征兵队列_int=1804;
	//-------标题剩余时间
	public final static String  di_标题剩余时间="di_标题剩余时间";
	//-------标题剩余时间
	public final static int  di_标题剩余时间_int=1805;
	//-------标题取消状态
	public final static String  di_标题取消状态="di_标题取消状态";
	//-------标题取消状态
	public final static int  di_标题取消状态_int=1806;
	//-------标题师徒加成
	public final static String  di_标题师徒加成="di_标题师徒加成";
	//-------标题师徒加成
	public final static int  di_标题师徒加成_int=1807;
	//-------标题个数
	public final static String  di_标题个数="di_标题个数";
	//-------标题个数
	public final static int  di_标题个数_int=1808;
	//-------标题任务
	public final static String  di_标题任务="di_标题任务";
	//-------标题任务
	public final static int  di_标题任务_int=1809;
	//-------标题刷新
	public final static String  di_标题刷新="di_标题刷新";
	//-------标题刷新
	public final static int  di_标题刷新_int=1810;
	//-------标题打开礼包
	public final static String  di_标题打开礼包="di_标题打开礼包";
	//-------标题打开礼包
	public final static int  di_标题打开礼包_int=1811;
	//-------标题使用道具
	public final static String  di_标题使用道具="di_标题使用道具";
	//-------标题使用道具
	public final static int  di_标题使用道具_int=1812;
	//-------标题品质
	public final static String  di_标题品质="di_标题品质";
	//-------标题品质
	public final static int  di_标题品质_int=1813;
	//-------标题装备将领
	public final static String  di_标题装备将领="di_标题装备将领";
	//-------标题装备将领
	public final static int  di_标题装备将领_int=1814;
	//-------标题特殊
	public final static String  di_标题特殊="di_标题特殊";
	//-------标题特殊
	public final static int  di_标题特殊_int=1815;
	//-------标题王者之师
	public final static String  di_标题王者之师="di_标题王者之师";
	//-------标题王者之师
	public final static int  di_标题王者之师_int=1816;
	//-------提示基地名
	public final static String  re_提示基地名="re_提示基地名";
	//-------提示基地名
	public final static int  re_提示基地名_int=1817;
	//-------提示铜钱增产
	public final static String  re_提示铜钱增产="re_提示铜钱增产";
	//-------提示铜钱增产
	public final static int  re_提示铜钱增产_int=1818;
	//-------提示粮食增产
	public final static String  re_提示粮食增产="re_提示粮食增产";
	//-------提示粮食增产
	public final static int  re_提示粮食增产_int=1819;
	//-------提示职业将
	public final static String  re_提示职业将="re_提示职业将";
	//-------提示职业将
	public final static int  re_提示职业将_int=1820;
	//-------提示城池让贤
	public final static String  re_提示城池让贤="re_提示城池让贤";
	//-------提示城池让贤
	public final static int  re_提示城池让贤_int=1821;
	//-------提示提升铜钱
	public final static String  re_提示提升铜钱="re_提示提升铜钱";
	//-------提示提升铜钱
	public final static int  re_提示提升铜钱_int=1822;
	//-------提示装备说明
	public final static String  re_提示装备说明="re_提示装备说明";
	//-------提示装备说明
	public final static int  re_提示装备说明_int=1823;
	//-------提示丢弃道具
	public final static String  re_提示丢弃道具="re_提示丢弃道具";
	//-------提示丢弃道具
	public final static int  re_提示丢弃道具_int=1824;
	//-------提示丢弃装备
	public final static String  re_提示丢弃装备="re_提示丢弃装备";
	//-------提示丢弃装备
	public final static int  re_提示丢弃装备_int=1825;
	//-------提示取消状态
	public final static String  re_提示取消状态="re_提示取消状态";
	//-------提示取消状态
	public final static int  re_提示取消状态_int=1826;
	//-------提示研究科技
	public final static String  re_提示研究科技="re_提示研究科技";
	//-------提示研究科技
	public final static int  re_提示研究科技_int=1827;
	//-------说明城池说明
	public final static String  di_说明城池说明="di_说明城池说明";
	//-------说明城池说明
	public final static int  di_说明城池说明_int=1828;
	//-------说明城池征收说明
	public final static String  di_说明城池征收说明="di_说明城池征收说明";
	//-------说明城池征收说明
	public final static int  di_说明城池征收说明_int=1829;
	//-------提示开启条件不足
	public final static String  di_提示开启条件不足="di_提示开启条件不足";
	//-------提示开启条件不足
	public final static int  di_提示开启条件不足_int=1830;
	//-------提示开启失败
	public final static String  di_提示开启失败="di_提示开启失败";
	//-------提示开启失败
	public final static int  di_提示开启失败_int=1831;
	//-------提示没有指定效果
	public final static String  di_提示没有指定效果="di_提示没有指定效果";
	//-------提示没有指定效果
	public final static int  di_提示没有指定效果_int=1832;
	//-------提示特殊强化中
	public final static String  di_提示特殊强化中="di_提示特殊强化中";
	//-------提示特殊强化中
	public final static int  di_提示特殊强化中_int=1833;
	//-------提示普通强化中
	public final static String  di_提示普通强化中="di_提示普通强化中";
	//-------提示普通强化中
	public final static int  di_提示普通强化中_int=1834;
	//-------提示君主改名
	public final static String  di_提示君主改名="di_提示君主改名";
	//-------提示君主改名
	public final static int  di_提示君主改名_int=1835;
	//-------提示装备中
	public final static String  di_提示装备中="di_提示装备中";
	//-------提示装备中
	public final static int  di_提示装备中_int=1836;
	//-------提示俘将装备
	public final static String  di_提示俘将装备="di_提示俘将装备";
	//-------提示俘将装备
	public final static int  di_提示俘将装备_int=1837;
	//-------提示作战不装备
	public final static String  di_提示作战不装备="di_提示作战不装备";
	//-------提示作战不装备
	public final static int  di_提示作战不装备_int=1838;
	//-------提示修炼不装备
	public final static String  di_提示修炼不装备="di_提示修炼不装备";
	//-------提示修炼不装备
	public final static int  di_提示修炼不装备_int=1839;
	//-------提示出征不装备
	public final static String  di_提示出征不装备="di_提示出征不装备";
	//-------提示出征不装备
	public final static int  di_提示出征不装备_int=1840;
	//-------提示防守中不装备
	public final static String  di_提示防守中不装备="di_提示防守中不装备";
	//-------提示防守中不装备
	public final static int  di_提示防守中不装备_int=1841;
	//-------提示在忙不装备
	public final static String  di_提示在忙不装备="di_提示在忙不装备";
	//-------提示在忙不装备
	public final static int  di_提示在忙不装备_int=1842;

/**
 * Each message key comes as a pair: a String whose literal repeats the field name exactly, and an
 * _int id. The ids run in declaration order with no gaps or repeats, from 1843 up to 1985 for
 * di_标题转换资源_int, which is 143 ids. A new key should take the next unused number so no two keys
 * share an id. All of these are compile-time constants, so Java copies their values into every
 * class that reads them. Changing a value here has no effect on those classes until they are
 * recompiled too.
 */
    /**
     * This literal and every literal below must match its field name character for character. A
     * rename that changes only the field or only the string leaves the two out of step.
     */
    public static final String di_提示选择装备将领 = "di_提示选择装备将领";
    /**
     * This is the first id in the run. Each key after it is one higher than the key before.
     */
    public static final int di_提示选择装备将领_int = 1843;
    public static final String di_提示您刷新过快 = "di_提示您刷新过快";
    public static final int di_提示您刷新过快_int = 1844;
    public static final String di_提示金不足扩容 = "di_提示金不足扩容";
    public static final int di_提示金不足扩容_int = 1845;
    public static final String di_提示请扩容中 = "di_提示请扩容中";
    public static final int di_提示请扩容中_int = 1846;
    public static final String di_提示使用道具 = "di_提示使用道具";
    public static final int di_提示使用道具_int = 1847;
    public static final String di_提示开启宝箱 = "di_提示开启宝箱";
    public static final int di_提示开启宝箱_int = 1848;
    public static final String di_提示丢弃 = "di_提示丢弃";
    public static final int di_提示丢弃_int = 1849;
    public static final String di_提示物品丢弃 = "di_提示物品丢弃";
    public static final int di_提示物品丢弃_int = 1850;
    public static final String di_提示背包已上限 = "di_提示背包已上限";
    public static final int di_提示背包已上限_int = 1851;
    public static final String di_说明背包扩容 = "di_说明背包扩容";
    public static final int di_说明背包扩容_int = 1852;
    public static final String di_提示权限获取 = "di_提示权限获取";
    public static final int di_提示权限获取_int = 1853;
    public static final String di_提示驱逐中 = "di_提示驱逐中";
    public static final int di_提示驱逐中_int = 1854;
    public static final String di_提示权限设置中 = "di_提示权限设置中";
    public static final int di_提示权限设置中_int = 1855;
    public static final String di_提示未占领资源点 = "di_提示未占领资源点";
    public static final int di_提示未占领资源点_int = 1856;
    public static final String di_提示封地空 = "di_提示封地空";
    public static final int di_提示封地空_int = 1857;
    public static final String di_提示税率调整 = "di_提示税率调整";
    public static final int di_提示税率调整_int = 1858;
    public static final String di_提示拥有状态 = "di_提示拥有状态";
    public static final int di_提示拥有状态_int = 1859;
    /**
     * The UtilAPI keys sit together at 1860 through 1877. The prefix is part of the literal, so it
     * cannot be dropped from the text without changing the key.
     */
    public static final String di_UtilAPI_提示奖励 = "di_UtilAPI_提示奖励";
    public static final int di_UtilAPI_提示奖励_int = 1860;
    public static final String di_UtilAPI_提示产量 = "di_UtilAPI_提示产量";
    public static final int di_UtilAPI_提示产量_int = 1861;
    public static final String di_UtilAPI_提示黄巾贼 = "di_UtilAPI_提示黄巾贼";
    public static final int di_UtilAPI_提示黄巾贼_int = 1862;
    public static final String di_UtilAPI_提示劝降 = "di_UtilAPI_提示劝降";
    public static final int di_UtilAPI_提示劝降_int = 1863;
    public static final String di_UtilAPI_提示兵种相克 = "di_UtilAPI_提示兵种相克";
    public static final int di_UtilAPI_提示兵种相克_int = 1864;
    public static final String di_UtilAPI_提示需求答案 = "di_UtilAPI_提示需求答案";
    public static final int di_UtilAPI_提示需求答案_int = 1865;
    public static final String di_UtilAPI_提示伤兵营 = "di_UtilAPI_提示伤兵营";
    public static final int di_UtilAPI_提示伤兵营_int = 1866;
    public static final String di_UtilAPI_提示突围 = "di_UtilAPI_提示突围";
    public static final int di_UtilAPI_提示突围_int = 1867;
    public static final String di_UtilAPI_提示体力 = "di_UtilAPI_提示体力";
    public static final int di_UtilAPI_提示体力_int = 1868;
    public static final String di_UtilAPI_提示开辟封地 = "di_UtilAPI_提示开辟封地";
    public static final int di_UtilAPI_提示开辟封地_int = 1869;
    public static final String di_UtilAPI_提示忠诚度 = "di_UtilAPI_提示忠诚度";
    public static final int di_UtilAPI_提示忠诚度_int = 1870;
    public static final String di_UtilAPI_提示招募 = "di_UtilAPI_提示招募";
    public static final int di_UtilAPI_提示招募_int = 1871;
    public static final String di_UtilAPI_提示切换逢低 = "di_UtilAPI_提示切换逢低";
    public static final int di_UtilAPI_提示切换逢低_int = 1872;
    public static final String di_UtilAPI_提示白银 = "di_UtilAPI_提示白银";
    public static final int di_UtilAPI_提示白银_int = 1873;
    public static final String di_UtilAPI_提示共享损失 = "di_UtilAPI_提示共享损失";
    public static final int di_UtilAPI_提示共享损失_int = 1874;
    public static final String di_UtilAPI_提示泄露损失 = "di_UtilAPI_提示泄露损失";
    public static final int di_UtilAPI_提示泄露损失_int = 1875;
    public static final String di_UtilAPI_提示欺诈 = "di_UtilAPI_提示欺诈";
    public static final int di_UtilAPI_提示欺诈_int = 1876;
    public static final String di_UtilAPI_提示保管 = "di_UtilAPI_提示保管";
    public static final int di_UtilAPI_提示保管_int = 1877;
    /**
     * These three use the spelling UtilAPi, and that casing is kept in the literal. The ids follow
     * declaration order, not the digit suffix. 附加2 is 1878, 附加 is 1879 and 附加1 is 1880.
     */
    public static final String di_UtilAPi_附加2 = "di_UtilAPi_附加2";
    public static final int di_UtilAPi_附加2_int = 1878;
    public static final String di_UtilAPi_附加 = "di_UtilAPi_附加";
    public static final int di_UtilAPi_附加_int = 1879;
    public static final String di_UtilAPi_附加1 = "di_UtilAPi_附加1";
    public static final int di_UtilAPi_附加1_int = 1880;
    /**
     * The 标题 keys start here at 1881. They are mixed with 提示 keys later on, so the prefix does not
     * mark an id range.
     */
    public static final String di_标题系统公告 = "di_标题系统公告";
    public static final int di_标题系统公告_int = 1881;
    public static final String di_标题我的声望排名 = "di_标题我的声望排名";
    public static final int di_标题我的声望排名_int = 1882;
    public static final String di_标题我的发展排名 = "di_标题我的发展排名";
    public static final int di_标题我的发展排名_int = 1883;
    public static final String di_标题我的军事排名 = "di_标题我的军事排名";
    public static final int di_标题我的军事排名_int = 1884;
    public static final String di_标题我的城池排名 = "di_标题我的城池排名";
    public static final int di_标题我的城池排名_int = 1885;
    public static final String di_标题胜利次数 = "di_标题胜利次数";
    public static final int di_标题胜利次数_int = 1886;
    public static final String di_标题胜率 = "di_标题胜率";
    public static final int di_标题胜率_int = 1887;
    public static final String di_标题小国 = "di_标题小国";
    public static final int di_标题小国_int = 1888;
    public static final String di_标题候国 = "di_标题候国";
    public static final int di_标题候国_int = 1889;
    public static final String di_标题帝国 = "di_标题帝国";
    public static final int di_标题帝国_int = 1890;
    public static final String di_标题城池数 = "di_标题城池数";
    public static final int di_标题城池数_int = 1891;
    public static final String di_标题科技 = "di_标题科技";
    public static final int di_标题科技_int = 1892;
    public static final String di_标题团主 = "di_标题团主";
    public static final int di_标题团主_int = 1893;
    public static final String di_标题副团长 = "di_标题副团长";
    public static final int di_标题副团长_int = 1894;
    public static final String di_标题成员 = "di_标题成员";
    public static final int di_标题成员_int = 1895;
    public static final String di_标题战功 = "di_标题战功";
    public static final int di_标题战功_int = 1896;
    public static final String di_标题世界排行 = "di_标题世界排行";
    public static final int di_标题世界排行_int = 1897;
    public static final String di_标题国家排行 = "di_标题国家排行";
    public static final int di_标题国家排行_int = 1898;
    public static final String di_标题公告 = "di_标题公告";
    public static final int di_标题公告_int = 1899;
    public static final String di_标题宣言 = "di_标题宣言";
    public static final int di_标题宣言_int = 1900;
    public static final String di_标题说明 = "di_标题说明";
    public static final int di_标题说明_int = 1901;
    public static final String di_提示查看君主信息 = "di_提示查看君主信息";
    public static final int di_提示查看君主信息_int = 1902;
    public static final String di_提示无排名 = "di_提示无排名";
    public static final int di_提示无排名_int = 1903;
    public static final String di_提示将领信息为空 = "di_提示将领信息为空";
    public static final int di_提示将领信息为空_int = 1904;
    public static final String di_提示请国详情 = "di_提示请国详情";
    public static final int di_提示请国详情_int = 1905;
    public static final String di_提示请军信息 = "di_提示请军信息";
    public static final int di_提示请军信息_int = 1906;
    public static final String di_提示军世排空 = "di_提示军世排空";
    public static final int di_提示军世排空_int = 1907;
    public static final String di_提示军国排空 = "di_提示军国排空";
    public static final int di_提示军国排空_int = 1908;
    public static final String di_提示任务载入 = "di_提示任务载入";
    public static final int di_提示任务载入_int = 1909;
    public static final String di_提示没有任务 = "di_提示没有任务";
    public static final int di_提示没有任务_int = 1910;
    public static final String di_提示领取任务 = "di_提示领取任务";
    public static final int di_提示领取任务_int = 1911;
    public static final String di_标题任务描述 = "di_标题任务描述";
    public static final int di_标题任务描述_int = 1912;
    public static final String di_标题任务目标 = "di_标题任务目标";
    public static final int di_标题任务目标_int = 1913;
    public static final String di_标题任务指引 = "di_标题任务指引";
    public static final int di_标题任务指引_int = 1914;
    public static final String di_标题任务奖励 = "di_标题任务奖励";
    public static final int di_标题任务奖励_int = 1915;
    public static final String di_标题白银 = "di_标题白银";
    public static final int di_标题白银_int = 1916;
    public static final String di_标题黄金 = "di_标题黄金";
    public static final int di_标题黄金_int = 1917;
    public static final String di_标题粮食 = "di_标题粮食";
    public static final int di_标题粮食_int = 1918;
    public static final String di_标题铜钱 = "di_标题铜钱";
    public static final int di_标题铜钱_int = 1919;
    public static final String di_标题声望 = "di_标题声望";
    public static final int di_标题声望_int = 1920;
    public static final String di_标题未达成 = "di_标题未达成";
    public static final int di_标题未达成_int = 1921;
    /**
     * This key uses the re_ prefix, yet its id 1922 continues the same sequence as the di_ keys
     * around it. The prefix does not start a separate numbering.
     */
    public static final String re_标题成就点数 = "re_标题成就点数";
    public static final int re_标题成就点数_int = 1922;
    public static final String di_标题完成度 = "di_标题完成度";
    public static final int di_标题完成度_int = 1923;
    public static final String di_标题未开启 = "di_标题未开启";
    public static final int di_标题未开启_int = 1924;
    public static final String di_标题未完成 = "di_标题未完成";
    public static final int di_标题未完成_int = 1925;
    public static final String di_标题已完成 = "di_标题已完成";
    public static final int di_标题已完成_int = 1926;
    public static final String di_标题已达成 = "di_标题已达成";
    public static final int di_标题已达成_int = 1927;
    public static final String di_标题领取奖励 = "di_标题领取奖励";
    public static final int di_标题领取奖励_int = 1928;
    public static final String di_提示领取成就 = "di_提示领取成就";
    public static final int di_提示领取成就_int = 1929;
    public static final String di_标题领取成功 = "di_标题领取成功";
    public static final int di_标题领取成功_int = 1930;
    public static final String di_标题暂停 = "di_标题暂停";
    public static final int di_标题暂停_int = 1931;
    public static final String di_标题启动 = "di_标题启动";
    public static final int di_标题启动_int = 1932;
    public static final String di_标题下载中 = "di_标题下载中";
    public static final int di_标题下载中_int = 1933;
    public static final String di_标题暂停中 = "di_标题暂停中";
    public static final int di_标题暂停中_int = 1934;
    public static final String di_提示资源下完 = "di_提示资源下完";
    public static final int di_提示资源下完_int = 1935;
    public static final String di_提示缓存不足 = "di_提示缓存不足";
    public static final int di_提示缓存不足_int = 1936;
    public static final String di_提示战斗载入 = "di_提示战斗载入";
    public static final int di_提示战斗载入_int = 1937;
    public static final String di_提示进入战斗 = "di_提示进入战斗";
    public static final int di_提示进入战斗_int = 1938;
    public static final String di_提示进入场景 = "di_提示进入场景";
    public static final int di_提示进入场景_int = 1939;
    public static final String di_提示场景加载 = "di_提示场景加载";
    public static final int di_提示场景加载_int = 1940;
    public static final String di_提示加载等待 = "di_提示加载等待";
    public static final int di_提示加载等待_int = 1941;
    public static final String di_标题提示 = "di_标题提示";
    public static final int di_标题提示_int = 1942;
    /**
     * The re_ keys here take 1943 through 1945, still inside the shared sequence.
     */
    public static final String re_提示下载进度 = "re_提示下载进度";
    public static final int re_提示下载进度_int = 1943;
    public static final String re_提示资源加载进度 = "re_提示资源加载进度";
    public static final int re_提示资源加载进度_int = 1944;
    public static final String re_提示场景提示下载 = "re_提示场景提示下载";
    public static final int re_提示场景提示下载_int = 1945;
    public static final String di_提示删收藏 = "di_提示删收藏";
    public static final int di_提示删收藏_int = 1946;
    public static final String di_标题游戏设置 = "di_标题游戏设置";
    public static final int di_标题游戏设置_int = 1947;
    public static final String di_标题世界地图 = "di_标题世界地图";
    public static final int di_标题世界地图_int = 1948;
    /**
     * The country keys do not form one contiguous block. di_国鲁 is 1949, set between menu titles.
     * The rest of the 国 keys run from 1956 for di_国胡 to 1967 for di_国赵. Any range test over
     * country ids would have to cover 1949 as well.
     */
    public static final String di_国鲁 = "di_国鲁";
    public static final int di_国鲁_int = 1949;
    public static final String di_标题客户服务 = "di_标题客户服务";
    public static final int di_标题客户服务_int = 1950;
    public static final String di_标题MM帮助 = "di_标题MM帮助";
    public static final int di_标题MM帮助_int = 1951;
    public static final String di_标题角色管理 = "di_标题角色管理";
    public static final int di_标题角色管理_int = 1952;
    public static final String di_提示退出游戏 = "di_提示退出游戏";
    public static final int di_提示退出游戏_int = 1953;
    public static final String di_标题游戏排行 = "di_标题游戏排行";
    public static final int di_标题游戏排行_int = 1954;
    public static final String di_提示正删收藏 = "di_提示正删收藏";
    public static final int di_提示正删收藏_int = 1955;
    /**
     * From here through di_国赵, the country ids are consecutive: 1956 to 1967, which is twelve
     * keys.
     */
    public static final String di_国胡 = "di_国胡";
    public static final int di_国胡_int = 1956;
    public static final String di_国陈 = "di_国陈";
    public static final int di_国陈_int = 1957;
    public static final String di_国汉 = "di_国汉";
    public static final int di_国汉_int = 1958;
    public static final String di_国吴 = "di_国吴";
    public static final int di_国吴_int = 1959;
    public static final String di_国晋 = "di_国晋";
    public static final int di_国晋_int = 1960;
    public static final String di_国蛮 = "di_国蛮";
    public static final int di_国蛮_int = 1961;
    public static final String di_国羌 = "di_国羌";
    public static final int di_国羌_int = 1962;
    public static final String di_国蜀 = "di_国蜀";
    public static final int di_国蜀_int = 1963;
    public static final String di_国魏 = "di_国魏";
    public static final int di_国魏_int = 1964;
    public static final String di_国秦 = "di_国秦";
    public static final int di_国秦_int = 1965;
    public static final String di_国燕 = "di_国燕";
    public static final int di_国燕_int = 1966;
    public static final String di_国赵 = "di_国赵";
    public static final int di_国赵_int = 1967;
    /**
     * The menu and tab titles resume at 1968 right after the last country key. The sequence
     * continues with no gap.
     */
    public static final String di_标题商城 = "di_标题商城";
    public static final int di_标题商城_int = 1968;
    public static final String di_标题君主 = "di_标题君主";
    public static final int di_标题君主_int = 1969;
    public static final String di_标题军事 = "di_标题军事";
    public static final int di_标题军事_int = 1970;
    public static final String di_标题内政 = "di_标题内政";
    public static final int di_标题内政_int = 1971;
    public static final String di_标题市场 = "di_标题市场";
    public static final int di_标题市场_int = 1972;
    public static final String di_标题战场 = "di_标题战场";
    public static final int di_标题战场_int = 1973;
    public static final String di_标题社交 = "di_标题社交";
    public static final int di_标题社交_int = 1974;
    public static final String di_标题热卖 = "di_标题热卖";
    public static final int di_标题热卖_int = 1975;
    public static final String di_标题特价 = "di_标题特价";
    public static final int di_标题特价_int = 1976;
    public static final String di_标题信息 = "di_标题信息";
    public static final int di_标题信息_int = 1977;
    public static final String di_标题状态 = "di_标题状态";
    public static final int di_标题状态_int = 1978;
    public static final String di_标题宝库 = "di_标题宝库";
    public static final int di_标题宝库_int = 1979;
    public static final String di_标题邮件 = "di_标题邮件";
    public static final int di_标题邮件_int = 1980;
    public static final String di_标题兵力 = "di_标题兵力";
    public static final int di_标题兵力_int = 1981;
    public static final String di_标题俘虏 = "di_标题俘虏";
    public static final int di_标题俘虏_int = 1982;
    public static final String di_标题战报 = "di_标题战报";
    public static final int di_标题战报_int = 1983;
    public static final String di_标题封地 = "di_标题封地";
    public static final int di_标题封地_int = 1984;
    public static final String di_标题转换资源 = "di_标题转换资源";
    public static final int di_标题转换资源_int = 1985;
    public static final String di_标题自由集市 = "di_标题自由集市";

// String keys paired with integer ids for UI titles, prompts and messages.
	
	/**
	 * The ids in this run go up by exactly one per key, from 1986 here to 2130 at the end, with no
	 * gaps and no repeats. A new entry should take a fresh number rather than reuse or shift an
	 * existing one, so every key keeps its current id.
	 */
	public static final int di_标题自由集市_int = 1986 ;
	/**
	 * Each String constant holds its own field name, character for character, as its value. When
	 * renaming a field, change the literal too, or the name and the value will no longer match.
	 */
	public static final String di_标题无损闯关 = "di_标题无损闯关" ;
	/**
	 * Every field here is a static final int or String literal, which makes it a compile-time
	 * constant. Java copies such values into each class that reads them, so a changed id or key
	 * only takes effect there once those classes are recompiled as well. The same rule lets these
	 * ids serve as switch case labels.
	 */
	public static final int di_标题无损闯关_int = 1987 ;
	public static final String di_标题主线副本 = "di_标题主线副本" ;
	public static final int di_标题主线副本_int = 1988 ;
	public static final String di_标题名将传奇 = "di_标题名将传奇" ;
	public static final int di_标题名将传奇_int = 1989 ;
	public static final String di_标题君主故事 = "di_标题君主故事" ;
	public static final int di_标题君主故事_int = 1990 ;
	public static final String di_标题着名战役 = "di_标题着名战役" ;
	public static final int di_标题着名战役_int = 1991 ;
	public static final String di_标题概况 = "di_标题概况" ;
	public static final int di_标题概况_int = 1992 ;
	public static final String di_标题动态 = "di_标题动态" ;
	public static final int di_标题动态_int = 1993 ;
	public static final String di_标题师徒 = "di_标题师徒" ;
	public static final int di_标题师徒_int = 1994 ;
	public static final String di_标题成长 = "di_标题成长" ;
	public static final int di_标题成长_int = 1995 ;
	public static final String di_标题活动 = "di_标题活动" ;
	public static final int di_标题活动_int = 1996 ;
	public static final String di_标题个人中心 = "di_标题个人中心" ;
	public static final int di_标题个人中心_int = 1997 ;
	public static final String di_标题战役对战 = "di_标题战役对战" ;
	public static final int di_标题战役对战_int = 1998 ;
	public static final String di_标题玩家论坛 = "di_标题玩家论坛" ;
	public static final int di_标题玩家论坛_int = 1999 ;
	public static final String di_标题退出游戏 = "di_标题退出游戏" ;
	public static final int di_标题退出游戏_int = 2000 ;
	public static final String di_标题战场菜单 = "di_标题战场菜单" ;
	public static final int di_标题战场菜单_int = 2001 ;
	public static final String di_标题自有城池 = "di_标题自有城池" ;
	public static final int di_标题自有城池_int = 2002 ;
	public static final String di_标题选择坐标 = "di_标题选择坐标" ;
	public static final int di_标题选择坐标_int = 2003 ;
	/**
	 * This key breaks from the 标题 naming used around it, but it still takes the next number in the
	 * shared run, 2004.
	 */
	public static final String di_按钮确定 = "di_按钮确定" ;
	public static final int di_按钮确定_int = 2004 ;
	public static final String di_标题输城名 = "di_标题输城名" ;
	public static final int di_标题输城名_int = 2005 ;
	/**
	 * The re_ prefix appears among di_ keys without starting a separate count. This key simply
	 * takes 2006, the next number after the di_ entry above.
	 */
	public static final String re_标题输城标 = "re_标题输城标" ;
	public static final int re_标题输城标_int = 2006 ;
	public static final String di_提示国数据 = "di_提示国数据" ;
	public static final int di_提示国数据_int = 2007 ;
	public static final String di_提示下国数据 = "di_提示下国数据" ;
	public static final int di_提示下国数据_int = 2008 ;
	public static final String di_提示没国势数据 = "di_提示没国势数据" ;
	public static final int di_提示没国势数据_int = 2009 ;
	public static final String di_附加盟国 = "di_附加盟国" ;
	public static final int di_附加盟国_int = 2010 ;
	public static final String di_附加敌国 = "di_附加敌国" ;
	public static final int di_附加敌国_int = 2011 ;
	public static final String di_提示初始城池 = "di_提示初始城池" ;
	public static final int di_提示初始城池_int = 2012 ;
	public static final String di_提示加载地图 = "di_提示加载地图" ;
	public static final int di_提示加载地图_int = 2013 ;
	public static final String di_提示加图失败 = "di_提示加图失败" ;
	public static final int di_提示加图失败_int = 2014 ;
	public static final String di_提示输标错误 = "di_提示输标错误" ;
	public static final int di_提示输标错误_int = 2015 ;
	public static final String di_提示请城不在 = "di_提示请城不在" ;
	public static final int di_提示请城不在_int = 2016 ;
	public static final String di_提示任务为空 = "di_提示任务为空" ;
	public static final int di_提示任务为空_int = 2017 ;
	public static final String di_提示任务请求 = "di_提示任务请求" ;
	public static final int di_提示任务请求_int = 2018 ;
	public static final String di_附加未完成 = "di_附加未完成" ;
	public static final int di_附加未完成_int = 2019 ;
	public static final String di_附加完成 = "di_附加完成" ;
	public static final int di_附加完成_int = 2020 ;
	public static final String di_名字小婵 = "di_名字小婵" ;
	public static final int di_名字小婵_int = 2021 ;
	public static final String di_提示账号异常 = "di_提示账号异常" ;
	public static final int di_提示账号异常_int = 2022 ;
	public static final String di_标题版本更新 = "di_标题版本更新" ;
	public static final int di_标题版本更新_int = 2023 ;
	public static final String di_标题查看成就 = "di_标题查看成就" ;
	public static final int di_标题查看成就_int = 2024 ;
	public static final String di_标题常见问题 = "di_标题常见问题" ;
	public static final int di_标题常见问题_int = 2025 ;
	public static final String di_标题称号规则 = "di_标题称号规则" ;
	public static final int di_标题称号规则_int = 2026 ;
	public static final String di_标题称号奖励 = "di_标题称号奖励" ;
	public static final int di_标题称号奖励_int = 2027 ;
	public static final String di_标题成长指引 = "di_标题成长指引" ;
	public static final int di_标题成长指引_int = 2028 ;
	public static final String di_标题成就一览 = "di_标题成就一览" ;
	public static final int di_标题成就一览_int = 2029 ;
	public static final String di_标题达成 = "di_标题达成" ;
	public static final int di_标题达成_int = 2030 ;
	public static final String di_标题当前称号 = "di_标题当前称号" ;
	public static final int di_标题当前称号_int = 2031 ;
	public static final String di_标题获得称号 = "di_标题获得称号" ;
	public static final int di_标题获得称号_int = 2032 ;
	public static final String di_标题激活 = "di_标题激活" ;
	public static final int di_标题激活_int = 2033 ;
	public static final String di_提示激活称号中 = "di_提示激活称号中" ;
	public static final int di_提示激活称号中_int = 2034 ;
	public static final String di_标题奖励 = "di_标题奖励" ;
	public static final int di_标题奖励_int = 2035 ;
	public static final String di_标题开拓疆土踏上帝王征程 = "di_标题开拓疆土踏上帝王征程" ;
	public static final int di_标题开拓疆土踏上帝王征程_int = 2036 ;
	public static final String di_标题冷却全部 = "di_标题冷却全部" ;
	public static final int di_标题冷却全部_int = 2037 ;
	public static final String di_标题立即激活 = "di_标题立即激活" ;
	public static final int di_标题立即激活_int = 2038 ;
	public static final String di_标题联系客服 = "di_标题联系客服" ;
	public static final int di_标题联系客服_int = 2039 ;
	public static final String di_标题千军万马征伐四方诸侯 = "di_标题千军万马征伐四方诸侯" ;
	public static final int di_标题千军万马征伐四方诸侯_int = 2040 ;
	public static final String di_标题情仇义恨结识天下英雄 = "di_标题情仇义恨结识天下英雄" ;
	public static final int di_标题情仇义恨结识天下英雄_int = 2041 ;
	public static final String di_标题取消激活 = "di_标题取消激活" ;
	public static final int di_标题取消激活_int = 2042 ;
	public static final String di_标题无 = "di_标题无" ;
	public static final int di_标题无_int = 2043 ;
	public static final String di_标题新成就 = "di_标题新成就" ;
	public static final int di_标题新成就_int = 2044 ;
	public static final String di_标题拥有称号 = "di_标题拥有称号" ;
	public static final int di_标题拥有称号_int = 2045 ;
	/**
	 * These seven re_ keys hold the consecutive ids 2046 to 2052, in the same single run as the
	 * di_ keys on either side.
	 */
	public static final String re_提示当前版本不更新 = "re_提示当前版本不更新" ;
	public static final int re_提示当前版本不更新_int = 2046 ;
	public static final String re_提示称号冷却中 = "re_提示称号冷却中" ;
	public static final int re_提示称号冷却中_int = 2047 ;
	public static final String re_提示激活需要黄金 = "re_提示激活需要黄金" ;
	public static final int re_提示激活需要黄金_int = 2048 ;
	public static final String re_提示冷却需要黄金 = "re_提示冷却需要黄金" ;
	public static final int re_提示冷却需要黄金_int = 2049 ;
	public static final String re_提示称号正在冷却 = "re_提示称号正在冷却" ;
	public static final int re_提示称号正在冷却_int = 2050 ;
	public static final String re_提示正在冷却 = "re_提示正在冷却" ;
	public static final int re_提示正在冷却_int = 2051 ;
	public static final String re_提示称号激活中 = "re_提示称号激活中" ;
	public static final int re_提示称号激活中_int = 2052 ;
	public static final String di_提示更新成就数据 = "di_提示更新成就数据" ;
	public static final int di_提示更新成就数据_int = 2053 ;
	public static final String di_提示冷却称号全部激活 = "di_提示冷却称号全部激活" ;
	public static final int di_提示冷却称号全部激活_int = 2054 ;
	public static final String di_提示改变成就隐藏状态 = "di_提示改变成就隐藏状态" ;
	public static final int di_提示改变成就隐藏状态_int = 2055 ;
	public static final String di_提示成就数据请求 = "di_提示成就数据请求" ;
	public static final int di_提示成就数据请求_int = 2056 ;
	public static final String di_提示隐藏成就说明 = "di_提示隐藏成就说明" ;
	public static final int di_提示隐藏成就说明_int = 2057 ;
	public static final String di_提示展示成就说明 = "di_提示展示成就说明" ;
	public static final int di_提示展示成就说明_int = 2058 ;
	public static final String di_提示成就列表请求 = "di_提示成就列表请求" ;
	public static final int di_提示成就列表请求_int = 2059 ;
	public static final String di_提示暂无成就信息 = "di_提示暂无成就信息" ;
	public static final int di_提示暂无成就信息_int = 2060 ;
	public static final String di_提示称号规则说明 = "di_提示称号规则说明" ;
	public static final int di_提示称号规则说明_int = 2061 ;
	public static final String di_提示取消激活 = "di_提示取消激活" ;
	public static final int di_提示取消激活_int = 2062 ;
	public static final String di_提示称号系统冷却剩余 = "di_提示称号系统冷却剩余" ;
	public static final int di_提示称号系统冷却剩余_int = 2063 ;
	public static final String di_提示激活成功 = "di_提示激活成功" ;
	public static final int di_提示激活成功_int = 2064 ;
	public static final String di_提示取消激活成功 = "di_提示取消激活成功" ;
	public static final int di_提示取消激活成功_int = 2065 ;
	/**
	 * These two re_ keys take 2066 and 2067, directly after the di_ entry at 2065.
	 */
	public static final String re_粮食税铜钱 = "re_粮食税铜钱" ;
	public static final int re_粮食税铜钱_int = 2066 ;
	public static final String re_铜钱税粮食 = "re_铜钱税粮食" ;
	public static final int re_铜钱税粮食_int = 2067 ;
	public static final String di_拜师 = "di_拜师" ;
	public static final int di_拜师_int = 2068 ;
	public static final String di_被俘奖励 = "di_被俘奖励" ;
	public static final int di_被俘奖励_int = 2069 ;
	public static final String di_不空闲 = "di_不空闲" ;
	public static final int di_不空闲_int = 2070 ;
	public static final String di_确认拆除 = "di_确认拆除" ;
	public static final int di_确认拆除_int = 2071 ;
	public static final String di_确认彻底 = "di_确认彻底" ;
	public static final int di_确认彻底_int = 2072 ;
	public static final String di_出征中 = "di_出征中" ;
	public static final int di_出征中_int = 2073 ;
	public static final String di_国楚 = "di_国楚" ;
	public static final int di_国楚_int = 2074 ;
	public static final String di_登录国家 = "di_登录国家" ;
	public static final int di_登录国家_int = 2075 ;
	public static final String di_将领不存在 = "di_将领不存在" ;
	public static final int di_将领不存在_int = 2076 ;
	public static final String di_君主不存在 = "di_君主不存在" ;
	public static final int di_君主不存在_int = 2077 ;
	public static final String di_带兵数 = "di_带兵数" ;
	public static final int di_带兵数_int = 2078 ;
	public static final String di_道具不足 = "di_道具不足" ;
	public static final int di_道具不足_int = 2079 ;
	public static final String di_道路 = "di_道路" ;
	public static final int di_道路_int = 2080 ;
	public static final String di_调整带兵数 = "di_调整带兵数" ;
	public static final int di_调整带兵数_int = 2081 ;
	public static final String di_对象不存在 = "di_对象不存在" ;
	public static final int di_对象不存在_int = 2082 ;
	public static final String di_防御 = "di_防御" ;
	public static final int di_防御_int = 2083 ;
	public static final String di_时间分 = "di_时间分" ;
	public static final int di_时间分_int = 2084 ;
	public static final String di_俘虏将领 = "di_俘虏将领" ;
	public static final int di_俘虏将领_int = 2085 ;
	public static final String di_副本开启 = "di_副本开启" ;
	public static final int di_副本开启_int = 2086 ;
	public static final String di_封地没兵 = "di_封地没兵" ;
	public static final int di_封地没兵_int = 2087 ;
	public static final String di_攻占 = "di_攻占" ;
	public static final int di_攻占_int = 2088 ;
	public static final String di_攻击 = "di_攻击" ;
	public static final int di_攻击_int = 2089 ;
	public static final String di_关闭 = "di_关闭" ;
	public static final int di_关闭_int = 2090 ;
	public static final String di_关卡未解 = "di_关卡未解" ;
	public static final int di_关卡未解_int = 2091 ;
	public static final String di_归属 = "di_归属" ;
	public static final int di_归属_int = 2092 ;
	public static final String di_国家 = "di_国家" ;
	public static final int di_国家_int = 2093 ;
	public static final String di_国家无积分 = "di_国家无积分" ;
	public static final int di_国家无积分_int = 2094 ;
	public static final String di_国家无排名 = "di_国家无排名" ;
	public static final int di_国家无排名_int = 2095 ;
	public static final String di_更新装备中 = "di_更新装备中" ;
	public static final int di_更新装备中_int = 2096 ;
	public static final String di_黄巾贼 = "di_黄巾贼" ;
	public static final int di_黄巾贼_int = 2097 ;
	public static final String di_黄金不足 = "di_黄金不足" ;
	public static final int di_黄金不足_int = 2098 ;
	/**
	 * This lone re_ key at 2099 sits between di_ entries at 2098 and 2100, so the run stays
	 * gap-free across the change of prefix.
	 */
	public static final String re_获取道具 = "re_获取道具" ;
	public static final int re_获取道具_int = 2099 ;
	public static final String di_获取君信息 = "di_获取君信息" ;
	public static final int di_获取君信息_int = 2100 ;
	public static final String di_使用徭役 = "di_使用徭役" ;
	public static final int di_使用徭役_int = 2101 ;
	public static final String di_将领未配 = "di_将领未配" ;
	public static final int di_将领未配_int = 2102 ;
	public static final String di_交换 = "di_交换" ;
	public static final int di_交换_int = 2103 ;
	public static final String di_交换成功 = "di_交换成功" ;
	public static final int di_交换成功_int = 2104 ;
	public static final String di_交换画册 = "di_交换画册" ;
	public static final int di_交换画册_int = 2105 ;
	public static final String di_角色达上限 = "di_角色达上限" ;
	public static final int di_角色达上限_int = 2106 ;
	public static final String di_角色名不能空 = "di_角色名不能空" ;
	public static final int di_角色名不能空_int = 2107 ;
	public static final String di_角色名长度十 = "di_角色名长度十" ;
	public static final int di_角色名长度十_int = 2108 ;
	public static final String di_角色名长度二 = "di_角色名长度二" ;
	public static final int di_角色名长度二_int = 2109 ;
	public static final String di_结果 = "di_结果" ;
	public static final int di_结果_int = 2110 ;
	public static final String di_今天 = "di_今天" ;
	public static final int di_今天_int = 2111 ;
	public static final String di_今天粮食 = "di_今天粮食" ;
	public static final int di_今天粮食_int = 2112 ;
	public static final String di_进入 = "di_进入" ;
	public static final int di_进入_int = 2113 ;
	public static final String di_精彩截图 = "di_精彩截图" ;
	public static final int di_精彩截图_int = 2114 ;
	/**
	 * These four keys share the 精确到达 stem and hold the consecutive ids 2115 to 2118, in the order
	 * written.
	 */
	public static final String di_精确到达 = "di_精确到达" ;
	public static final int di_精确到达_int = 2115 ;
	public static final String di_精确到达分 = "di_精确到达分" ;
	public static final int di_精确到达分_int = 2116 ;
	public static final String di_精确到达秒 = "di_精确到达秒" ;
	public static final int di_精确到达秒_int = 2117 ;
	public static final String di_精确到达时 = "di_精确到达时" ;
	public static final int di_精确到达时_int = 2118 ;
	public static final String di_捐钱成功 = "di_捐钱成功" ;
	public static final int di_捐钱成功_int = 2119 ;
	public static final String di_捐献额度 = "di_捐献额度" ;
	public static final int di_捐献额度_int = 2120 ;
	public static final String di_军情 = "di_军情" ;
	public static final int di_军情_int = 2121 ;
	public static final String di_客户端过低 = "di_客户端过低" ;
	public static final int di_客户端过低_int = 2122 ;
	public static final String di_联盟 = "di_联盟" ;
	public static final int di_联盟_int = 2123 ;
	public static final String di_粮食不足 = "di_粮食不足" ;
	public static final int di_粮食不足_int = 2124 ;
	public static final String di_两次输入的密码 = "di_两次输入的密码" ;
	public static final int di_两次输入的密码_int = 2125 ;
	public static final String di_没有结请求 = "di_没有结请求" ;
	public static final int di_没有结请求_int = 2126 ;
	public static final String di_没有未读 = "di_没有未读" ;
	public static final int di_没有未读_int = 2127 ;
	public static final String di_没有游戏截图 = "di_没有游戏截图" ;
	public static final int di_没有游戏截图_int = 2128 ;
	public static final String di_没有指定君主 = "di_没有指定君主" ;
	public static final int di_没有指定君主_int = 2129 ;
	public static final String di_没装备可换 = "di_没装备可换" ;
	/**
	 * This is the highest id, 2130. An entry appended after it should use 2131 to keep the run
	 * gap-free and unique.
	 */
	public static final int di_没装备可换_int = 2130 ;
		

//散句语句常量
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

/**
 * String keys and matching integer codes used for in-game dialogue and interface text lookups.
 */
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




/**
 * Integer ids and string keys for in-game prompts, messages and labels.
 */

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
	

// String keys of message texts, each with its matching int code.
	
		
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

	


/**
 * Paired text keys: each String constant holds a key that repeats its field's name, and its _int
 * twin holds a numeric id. The ids form one unbroken ascending run, each one higher than the entry
 * before it, whatever the di_ or re_ prefix. All fields are compile-time constants, so javac
 * copies their values into every class that reads them. A changed id or key takes effect in those
 * classes only after they are recompiled too.
 */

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


// String keys for interface text and their matching integer ids.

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



// Each block pairs a string key with an integer key.

	/**
	 * The integer keys in this file rise by one from 2993 to 3123, and each value is used once.
	 * Java copies static final int and String constants into the classes that read them, so
	 * changing an existing number takes effect only once those classes are recompiled.
	 */
	public final static int di_数据加载耐心等待描述_int = 2993;

	/**
	 * Every string key holds exactly its own field name, so renaming a field means changing its
	 * text to match, and the reverse.
	 */
	public final static String di_需要俸禄 = "di_需要俸禄";

	public final static int di_需要俸禄_int = 2994;

	public final static String di_解锁升级礼部提示 = "di_解锁升级礼部提示";
	public final static int di_解锁升级礼部提示_int = 2995;

	public final static String di_解锁升级兵部提示 = "di_解锁升级兵部提示";
	public final static int di_解锁升级兵部提示_int = 2996;

	public final static String di_解锁升级工部提示 = "di_解锁升级工部提示";
	public final static int di_解锁升级工部提示_int = 2997;

	public final static String di_解锁升级刑部提示 = "di_解锁升级刑部提示";
	public final static int di_解锁升级刑部提示_int = 2998;

	public final static String re_工部府邸解锁提示 = "re_工部府邸解锁提示";
	public final static int re_工部府邸解锁提示_int = 2999;

	public final static String di_文 = "di_文";
	public final static int di_文_int = 3000;

	public final static String di_将 = "di_将";
	public final static int di_将_int = 3001;

	public final static String di_未修缮 = "di_未修缮";
	public final static int di_未修缮_int = 3002;

	public final static String di_已修缮 = "di_已修缮";
	public final static int di_已修缮_int = 3003;

	public final static String di_未赏赐 = "di_未赏赐";
	public final static int di_未赏赐_int = 3004;

	public final static String di_已赏赐 = "di_已赏赐";
	public final static int di_已赏赐_int = 3005;

	public final static String di_建造中 = "di_建造中";
	public final static int di_建造中_int = 3006;

	public final static String re_修缮提示确认1 = "re_修缮提示确认1";
	public final static int re_修缮提示确认1_int = 3007;

	public final static String re_修缮提示确认2 = "re_修缮提示确认2";
	public final static int re_修缮提示确认2_int = 3008;

	public final static String re_修缮提示确认3 = "re_修缮提示确认3";
	public final static int re_修缮提示确认3_int = 3009;

	public final static String di_府邸未赏赐提示 = "di_府邸未赏赐提示";
	public final static int di_府邸未赏赐提示_int = 3010;

	public final static String di_府邸 = "di_府邸";
	public final static int di_府邸_int = 3011;

	public final static String di_府邸赏赐 = "di_府邸赏赐";
	public final static int di_府邸赏赐_int = 3012;

	public final static String di_府邸状态 = "di_府邸状态";
	public final static int di_府邸状态_int = 3013;
	public final static String di_修缮消耗 = "di_修缮消耗";
	public final static int di_修缮消耗_int = 3014;
	public final static String di_未修缮提示 = "di_未修缮提示";
	public final static int di_未修缮提示_int = 3015;
	public final static String re_效果持续 = "re_效果持续";

	public final static int re_效果持续_int = 3016;

	public final static String di_府邸建造中 = "di_府邸建造中";
	public final static int di_府邸建造中_int = 3017;

	public final static String di_府邸升级中 = "di_府邸升级中";
	public final static int di_府邸升级中_int = 3018;

	public final static String di_建造消耗 = "di_建造消耗";
	public final static int di_建造消耗_int = 3019;

	public final static String di_当前赏赐 = "di_当前赏赐";
	public final static int di_当前赏赐_int = 3020;

	public final static String re_已策反次数 = "re_已策反次数";
	public final static int re_已策反次数_int = 3021;

	public final static String di_当前无文官提示1 = "di_当前无文官提示1";
	public final static int di_当前无文官提示1_int = 3022;

	public final static String di_当前无文官提示2 = "di_当前无文官提示2";
	public final static int di_当前无文官提示2_int = 3023;

	public final static String re_今日已策反次数 = "re_今日已策反次数";
	public final static int re_今日已策反次数_int = 3024;

	public final static String re_放弃策反提示 = "re_放弃策反提示";
	public final static int re_放弃策反提示_int = 3025;

	public final static String di_已有名册 = "di_已有名册";
	public final static int di_已有名册_int = 3026;

	public final static String di_无文官名册提示1 = "di_无文官名册提示1";
	public final static int di_无文官名册提示1_int = 3027;

	public final static String di_无文官名册提示2 = "di_无文官名册提示2";
	public final static int di_无文官名册提示2_int = 3028;

	public final static String re_兵部状态激活提示1 = "re_兵部状态激活提示1";
	public final static int re_兵部状态激活提示1_int = 3029;

	public final static String re_兵部状态激活提示2 = "re_兵部状态激活提示2";
	public final static int re_兵部状态激活提示2_int = 3030;

	public final static String di_兵部取消状态提示 = "di_兵部取消状态提示";
	public final static int di_兵部取消状态提示_int = 3031;

	public final static String di_未激活 = "di_未激活";
	public final static int di_未激活_int = 3032;

	public final static String di_状态激活 = "di_状态激活";
	public final static int di_状态激活_int = 3033;

	public final static String di_已达施肥次数上限提示 = "di_已达施肥次数上限提示";
	public final static int di_已达施肥次数上限提示_int = 3034;

	public final static String re_施肥确认提示 = "re_施肥确认提示";
	public final static int re_施肥确认提示_int = 3035;

	public final static String re_植物铲除提示 = "re_植物铲除提示";
	public final static int re_植物铲除提示_int = 3036;

	public final static String di_被策反中 = "di_被策反中";
	public final static int di_被策反中_int = 3037;

	public final static String di_全选 = "di_全选";
	public final static int di_全选_int = 3038;

	public final static String re_发放俸禄提示1 = "re_发放俸禄提示1";
	public final static int re_发放俸禄提示1_int = 3039;

	public final static String re_发放俸禄提示2 = "re_发放俸禄提示2";
	public final static int re_发放俸禄提示2_int = 3040;

	public final static String di_选择文官提示 = "di_选择文官提示";
	public final static int di_选择文官提示_int = 3041;

	public final static String di_修改名字同名提示 = "di_修改名字同名提示";
	public final static int di_修改名字同名提示_int = 3042;

	public final static String di_字符限制1 = "di_字符限制1";
	public final static int di_字符限制1_int = 3043;

	public final static String di_字符限制2 = "di_字符限制2";
	public final static int di_字符限制2_int = 3044;
	
	public final static String di_修改国名提示描述 = "di_修改国名提示描述";
	public final static int di_修改国名提示描述_int = 3045;
	
	public final static String di_修改国号提示描述 = "di_修改国号提示描述";
	public final static int di_修改国号提示描述_int = 3046;
	
	public final static String di_修改军团名提示描述 = "di_修改军团名提示描述";
	public final static int di_修改军团名提示描述_int = 3047;
	
	public final static String  di_国名1= "di_国名1";
	public final static int di_国名1_int = 3048;
	
	public final static String  di_国号1= "di_国号1";
	public final static int di_国号1_int = 3049;
	
	public final static String  re_文官忠诚度已满提示= "re_文官忠诚度已满提示";
	public final static int re_文官忠诚度已满提示_int = 3050;
	
	public final static String  di_隐私政策= "di_隐私政策";
	public final static int di_隐私政策_int = 3051;
	
	public final static String di_隐私政策内容 = "di_隐私政策内容";
	public final static int di_隐私政策内容_int = 3052;
	
	public final static String di_获取协议失败提示 = "di_获取协议失败提示";
	public final static int di_获取协议失败提示_int = 3053;
	
	public final static String di_请仔细阅读并勾选同意 = "di_请仔细阅读并勾选同意";
	public final static int di_请仔细阅读并勾选同意_int = 3054;
	
	public final static String di_及 = "di_及";
	public final static int di_及_int = 3055;
	
	public final static String  di_账号注销申请 = "di_账号注销申请";
	public final static int di_账号注销申请_int = 3056;
	
	public final static String di_实名认证解除申请 = "di_实名认证解除申请";
	public final static int di_实名认证解除申请_int = 3057;
	
	public final static String di_账号注销申请输入提示 = "di_账号注销申请输入提示";
	public final static int di_账号注销申请输入提示_int = 3058;
	
	public final static String di_游戏账号注销协议 = "di_游戏账号注销协议";
	public final static int di_游戏账号注销协议_int = 3059;
	
	public final static String di_游戏账号注销协议内容 = "di_游戏账号注销协议内容";
	public final static int di_游戏账号注销协议内容_int = 3060;
	
	public final static String re_聊天过滤VIP等级 = "re_聊天过滤VIP等级";
	public final static int re_聊天过滤VIP等级_int = 3061;

	public final static String di_过滤VIP等级说明 = "di_过滤VIP等级说明";
	public final static int di_过滤VIP等级说明_int = 3062;
	
	public final static String di_说明背包扩容_VIP1 = "di_说明背包扩容_VIP1";
	public final static int di_说明背包扩容_VIP1_int = 3063;
	
	public final static String di_说明背包扩容_VIP2= "di_说明背包扩容_VIP2";
	public final static int di_说明背包扩容_VIP2_int = 3064;
	
	
	public final static String re_免费宝藏提示说明= "re_免费宝藏提示说明";
	public final static int re_免费宝藏提示说明_int = 3065;

	public final static String re_史诗名将查将道具交换说明= "re_史诗名将查将道具交换说明";
	public final static int re_史诗名将查将道具交换说明_int = 3066;

	public final static String re_史诗名将查将战功交换说明= "re_史诗名将查将战功交换说明";
	public final static int re_史诗名将查将战功交换说明_int = 3067;
	
	public final static String re_史诗名将道具交换确认= "re_史诗名将道具交换确认";
	public final static int re_史诗名将道具交换确认_int = 3068;
	
	public final static String re_史诗名将战功交换确认= "re_史诗名将战功交换确认";
	public final static int re_史诗名将战功交换确认_int = 3069;
	
	public final static String di_史诗名将取得画册说明 = "di_史诗名将取得画册说明";
	public final static int di_史诗名将取得画册说明_int = 3070;
	
	public final static String re_已有画册_史诗名将= "re_已有画册_史诗名将";
	public final static int re_已有画册_史诗名将_int = 3071;
	
	public final static String re_交换史诗名将画册战功不足= "re_交换史诗名将画册战功不足";
	public final static int re_交换史诗名将画册战功不足_int = 3072;
	
	public final static String re_交换史诗名将画册道具不足= "re_交换史诗名将画册道具不足";
	public final static int re_交换史诗名将画册道具不足_int = 3073;
	
	public final static String di_免费宝藏探寻完成提示= "di_免费宝藏探寻完成提示";
	public final static int di_免费宝藏探寻完成提示_int = 3074;
	
	public final static String di_国家实名认证提示= "di_国家实名认证提示";
	public final static int di_国家实名认证提示_int = 3075;
	
	public final static String di_国家实名认证提示_注册= "di_国家实名认证提示_注册";
	public final static int di_国家实名认证提示_注册_int = 3076;
	
	public final static String di_请填写真实姓名= "di_请填写真实姓名";
	public final static int di_请填写真实姓名_int = 3077;
	
	public final static String di_请填写真实有效的身份证号= "di_请填写真实有效的身份证号";
	public final static int di_请填写真实有效的身份证号_int = 3078;
	
	public final static String di_史诗名将劝降说明= "di_史诗名将劝降说明";
	/**
	 * The integer partner of this key is named di_史诗名将劝降说明号_int, with 号 before the suffix, so code
	 * that pairs the two by name must use that spelling.
	 */
	public final static int di_史诗名将劝降说明号_int = 3079;
	
	public final static String di_适龄提示= "di_适龄提示";
	public final static int di_适龄提示_int = 3080;
	
	public final static String di_适龄提示内容= "di_适龄提示内容";
	public final static int di_适龄提示内容_int = 3081;
	
	public final static String di_举报原因= "di_举报原因";
	public final static int di_举报原因_int = 3082;
	
	public final static String di_同时加入黑名单= "di_同时加入黑名单";
	public final static int di_同时加入黑名单_int = 3083;
	
	public final static String di_已加入黑名单= "di_已加入黑名单";
	public final static int di_已加入黑名单_int = 3084;
	
	
	public final static String di_黑名单= "di_黑名单";
	public final static int di_黑名单_int = 3085;
	
	public final static String re_都城开辟封地= "re_都城开辟封地";
	public final static int re_都城开辟封地_int = 3086;
	
	public final static String re_驱逐封地提示= "re_驱逐封地提示";
	public final static int re_驱逐封地提示_int = 3087;
	
	public final static String di_俘虏设置= "di_俘虏设置";
	public final static int di_俘虏设置_int = 3088;
	
	public final static String di_俘虏设置品质= "di_俘虏设置品质";
	public final static int di_俘虏设置品质_int = 3089;
	
	public final static String di_将领最低成长值= "di_将领最低成长值";
	public final static int di_将领最低成长值_int = 3090;
	
	public final static String di_将领最低突围值= "di_将领最低突围值";
	public final static int di_将领最低突围值_int = 3091;
	
	public final static String di_缺少开封令= "di_缺少开封令";
	public final static int di_缺少开封令_int = 3092;

	public final static String di_批量使用藏宝图说明= "di_批量使用藏宝图说明";
	public final static int di_批量使用藏宝图说明_int = 3093;
	
	public final static String re_当前筛选山贼= "re_当前筛选山贼";
	public final static int re_当前筛选山贼_int = 3094;

	public final static String di_无需激活称号提示= "di_无需激活称号提示";
	public final static int di_无需激活称号提示_int = 3095;
	
	public final static String di_不能给国王分配资源= "di_不能给国王分配资源";
	public final static int di_不能给国王分配资源_int = 3096;

	
	public final static String di_玩家可多选批量驱逐封地= "di_玩家可多选批量驱逐封地";
	public final static int di_玩家可多选批量驱逐封地_int = 3097;
	
	public final static String di_请选择要设置过滤的将领= "di_请选择要设置过滤的将领";
	public final static int di_请选择要设置过滤的将领_int = 3098;

		
	/**
	 * The numbering jumps from 3098 to 3100 here, and no key in this file holds 3099.
	 */
	public final static String di_游戏健康忠告= "di_游戏健康忠告";
	public final static int di_游戏健康忠告_int = 3100;

	
	public final static String di_已选择分配总量= "di_已选择分配总量";
	public final static int di_已选择分配总量_int = 3101;

	
	public final static String di_您今日可分配= "di_您今日可分配";
	public final static int di_您今日可分配_int = 3102;

	
	public final static String di_小米隐私政策内容 = "di_小米隐私政策内容";
	public final static int di_小米隐私政策内容_int = 3103;
	
	public final static String di_用户账号 = "di_用户账号";
	public final static int di_用户账号_int = 3104;
	
	public final static String di_未绑定 = "di_未绑定";
	public final static int di_未绑定_int = 3105;
	
	public final static String di_实名认证 = "di_实名认证";
	public final static int di_实名认证_int = 3106;
	
	public final static String di_已认证 = "di_已认证";
	public final static int di_已认证_int = 3107;
	
	public final static String di_未认证 = "di_未认证";
	public final static int di_未认证_int = 3108;
	
	public final static String di_横坐标 = "di_横坐标";
	public final static int di_横坐标_int = 3109;
	
	public final static String di_纵坐标 = "di_纵坐标";
	public final static int di_纵坐标_int = 3110;
	
	public final static String di_万 = "di_万";
	public final static int di_万_int = 3111;
	
	public final static String di_VIP = "di_VIP";
	public final static int di_VIP_int = 3112;
	
	public final static String di_防成谜提示 = "di_防成谜提示";
	public final static int di_防成谜提示_int = 3113;
	
	public final static String di_剩余游玩时间 = "di_剩余游玩时间";
	public final static int di_剩余游玩时间_int = 3114;
	
	public final static String di_当前处于游戏时间段 = "di_当前处于游戏时间段";
	public final static int di_当前处于游戏时间段_int = 3115;
	
	public final static String di_当前时间 = "di_当前时间";
	public final static int di_当前时间_int = 3116;
	
	public final static String di_时 = "di_时";
	public final static int di_时_int = 3117;
	
	public final static String di_分 = "di_分";
	public final static int di_分_int = 3118;
	
	public final static String di_秒 = "di_秒";
	public final static int di_秒_int = 3119;
	
	public final static String di_八周岁防成谜 = "di_八周岁防成谜";
	public final static int di_八周岁防成谜_int = 3120;
	
	public final static String di_十六周岁防成谜 = "di_十六周岁防成谜";
	public final static int di_十六周岁防成谜_int = 3121;
	
	public final static String di_十八周岁防成谜 = "di_十八周岁防成谜";
	public final static int di_十八周岁防成谜_int = 3122;
	
	public final static String di_继续进入游戏防成谜 = "di_继续进入游戏防成谜";
	/**
	 * This is the highest value in the file, so a key appended after it takes 3124 to keep every
	 * value distinct.
	 */
	public final static int di_继续进入游戏防成谜_int = 3123;


/**
 * 此文件中包含   字符串常量———————值等于key
 * 对应的    int常量————————————值等于具体值
 * 例 public static final String Me="Me";
 *   public static final int Me_int = 123456;
 */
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

/**
 * Pairs of constants, each a text key and its integer id. Every String holds exactly its own field
 * name, prefix included, so the name and the value stay in step. The ids run 3261 to 3390 in
 * declaration order, one per key: 130 keys, 130 ids, no gaps and no repeats.
 */
	/**
	 * Every field here is a static final String or int set from a literal, so it is a compile-time
	 * constant. Java copies such values into each class that reads them. After changing a value,
	 * recompile those classes too, or they keep using the old one.
	 */
	public static final String re_自动合成描述	 = "re_自动合成描述";
	/**
	 * Each _int constant is one more than the _int two lines above it. Inserting a pair in the
	 * middle means renumbering everything after it, or the id order and the declaration order fall
	 * out of step.
	 */
	public static final int re_自动合成描述_int	 = 3261;
	public static final String di_攻方	 = "di_攻方";
	public static final int di_攻方_int	 = 3262;
	public static final String di_守方	 = "di_守方";
	public static final int di_守方_int	 = 3263;
	public static final String re_施放战法描述	 = "re_施放战法描述";
	public static final int re_施放战法描述_int	 = 3264;
	public static final String re_附上buff描述	 = "re_附上buff描述";
	public static final int re_附上buff描述_int	 = 3265;
	public static final String re_移除buff描述	 = "re_移除buff描述";
	public static final int re_移除buff描述_int	 = 3266;
	public static final String re_损兵描述	 = "re_损兵描述";
	public static final int re_损兵描述_int	 = 3267;
	public static final String re_攻击蓄力减少描述	 = "re_攻击蓄力减少描述";
	public static final int re_攻击蓄力减少描述_int	 = 3268;
	public static final String re_攻击蓄力增加描述	 = "re_攻击蓄力增加描述";
	public static final int re_攻击蓄力增加描述_int	 = 3269;
	public static final String re_免疫描述	 = "re_免疫描述";
	public static final int re_免疫描述_int	 = 3270;
	public static final String re_俸禄可兑换战法经验	 = "re_俸禄可兑换战法经验";
	public static final int re_俸禄可兑换战法经验_int	 = 3271;
	public static final String di_今日已兑换战法经验值	 = "di_今日已兑换战法经验值";
	public static final int di_今日已兑换战法经验值_int	 = 3272;
	public static final String res_解锁帅位玉石提示	 = "res_解锁帅位玉石提示";
	public static final int res_解锁帅位玉石提示_int	 = 3273;
	public static final String res_解锁帅位选择方式提示	 = "res_解锁帅位选择方式提示";
	public static final int res_解锁帅位选择方式提示_int	 = 3274;
	public static final String re_是否花费福袋聚宝	 = "re_是否花费福袋聚宝";
	public static final int re_是否花费福袋聚宝_int	 = 3275;
	public static final String di_每日	 = "di_每日";
	public static final int di_每日_int	 = 3276;
	public static final String di_选	 = "di_选";
	public static final int di_选_int	 = 3277;
	public static final String di_后结束	 = "di_后结束";
	public static final int di_后结束_int	 = 3278;
	public static final String di_累计充值	 = "di_累计充值";
	public static final int di_累计充值_int	 = 3279;
	public static final String di_累计已充值	 = "di_累计已充值";
	public static final int di_累计已充值_int	 = 3280;
	public static final String di_活动已更新	 = "di_活动已更新";
	public static final int di_活动已更新_int	 = 3281;
	public static final String di_确定要进行挑战赛报名	 = "di_确定要进行挑战赛报名";
	public static final int di_确定要进行挑战赛报名_int	 = 3282;
	public static final String di_请先选择一个角色	 = "di_请先选择一个角色";
	public static final int di_请先选择一个角色_int	 = 3283;
	public static final String re_取消转服报名	 = "re_取消转服报名";
	public static final int re_取消转服报名_int	 = 3284;
	public static final String di_确定将角色	 = "di_确定将角色";
	public static final int di_确定将角色_int	 = 3285;
	public static final String di_报名挑战赛	 = "di_报名挑战赛";
	public static final int di_报名挑战赛_int	 = 3286;
	public static final String di_报名已结束	 = "di_报名已结束";
	public static final int di_报名已结束_int	 = 3287;
	public static final String re_每次最多报名	 = "re_每次最多报名";
	public static final int re_每次最多报名_int	 = 3288;
	public static final String di_转服期的角色可取消报名	 = "di_转服期的角色可取消报名";
	public static final int di_转服期的角色可取消报名_int	 = 3289;
	public static final String di_转服期	 = "di_转服期";
	public static final int di_转服期_int	 = 3290;
	public static final String re_放弃封地有俘虏	 = "re_放弃封地有俘虏";
	public static final int re_放弃封地有俘虏_int	 = 3291;
	public static final String re_放弃成长俘虏	 = "re_放弃成长俘虏";
	public static final int re_放弃成长俘虏_int	 = 3292;
	public static final String re_确定使用俸禄兑换战法经验	 = "re_确定使用俸禄兑换战法经验";
	public static final int re_确定使用俸禄兑换战法经验_int	 = 3293;
	public static final String re_确定使用俸禄兑换谋略值	 = "re_确定使用俸禄兑换谋略值";
	public static final int re_确定使用俸禄兑换谋略值_int	 = 3294;
	public static final String di_俸禄兑换	 = "di_俸禄兑换";
	public static final int di_俸禄兑换_int	 = 3295;
	public static final String di_黄金兑换	 = "di_黄金兑换";
	public static final int di_黄金兑换_int	 = 3296;
	public static final String di_隐私政策内容SDK渠道	 = "di_隐私政策内容SDK渠道";
	public static final int di_隐私政策内容SDK渠道_int	 = 3297;
	public static final String di_城主竞选未开启	 = "di_城主竞选未开启";
	public static final int di_城主竞选未开启_int	 = 3298;
	public static final String di_获得途径	 = "di_获得途径";
	public static final int di_获得途径_int	 = 3299;
	public static final String di_兑换装备标题	 = "di_兑换装备标题";
	public static final int di_兑换装备标题_int	 = 3300;
	public static final String di_无满足兑换条件的装备提示	 = "di_无满足兑换条件的装备提示";
	public static final int di_无满足兑换条件的装备提示_int	 = 3301;
	public static final String di_已选择	 = "di_已选择";
	public static final int di_已选择_int	 = 3302;
	public static final String re_确定使用兑换	 = "re_确定使用兑换";
	public static final int re_确定使用兑换_int	 = 3303;
	public static final String di_请勾选足够的装备	 = "di_请勾选足够的装备";
	public static final int di_请勾选足够的装备_int	 = 3304;
	public static final String di_关注来犯中	 = "di_关注来犯中";
	public static final int di_关注来犯中_int	 = 3305;
	public static final String di_取消关注来犯中	 = "di_取消关注来犯中";
	public static final int di_取消关注来犯中_int	 = 3306;
	public static final String re_确定取消来犯	 = "re_确定取消来犯";
	public static final int re_确定取消来犯_int	 = 3307;
	public static final String di_已开启警情播报	 = "di_已开启警情播报";
	public static final int di_已开启警情播报_int	 = 3308;
	public static final String di_已关闭警情播报	 = "di_已关闭警情播报";
	public static final int di_已关闭警情播报_int	 = 3309;
	public static final String re_一键采摘金钻提示	 = "re_一键采摘金钻提示";
	public static final int re_一键采摘金钻提示_int	 = 3310;
	public static final String re_拥有空地种植提示	 = "re_拥有空地种植提示";
	public static final int re_拥有空地种植提示_int	 = 3311;
	public static final String re_确认话费购买种植提示	 = "re_确认花费购买种植提示";
	public static final int re_确认话费购买种植提示_int	 = 3312;
	public static final String re_确认花费购买种植提示1	 = "re_确认花费购买种植提示1";
	public static final int re_确认花费购买种植提示1_int	 = 3313;
	public static final String di_镖主优先入场	 = "di_镖主优先入场";
	public static final int di_镖主优先入场_int	 = 3314;
	public static final String di_选择要更换的头像	 = "di_选择要更换的头像";
	public static final int di_选择要更换的头像_int	 = 3315;
	public static final String re_集齐成功恭喜获得	 = "re_集齐成功恭喜获得";
	public static final int re_集齐成功恭喜获得_int	 = 3316;
	public static final String re_集齐成功总共参与	 = "re_集齐成功总共参与";
	public static final int re_集齐成功总共参与_int	 = 3317;
	public static final String di_未获得奖励	 = "di_未获得奖励";
	public static final int di_未获得奖励_int	 = 3318;
	public static final String re_秘宝寻踪参与次数	 = "re_秘宝寻踪参与次数";
	public static final int re_秘宝寻踪参与次数_int	 = 3319;
	public static final String re_秘宝本服已收集次数	 = "re_秘宝本服已收集次数";
	public static final int re_秘宝本服已收集次数_int	 = 3320;
	public static final String di_初始封地	 = "di_初始封地";
	public static final int di_初始封地_int	 = 3321;
	public static final String di_封地	 = "di_封地";
	public static final int di_封地_int	 = 3322;
	public static final String re_金钻等级解锁提示	 = "re_金钻等级解锁提示";
	public static final int re_金钻等级解锁提示_int	 = 3323;
	public static final String di_种子不足无法种植	 = "di_种子不足无法种植";
	public static final int di_种子不足无法种植_int	 = 3324;
	public static final String re_种子不足确认种植提示	 = "re_种子不足确认种植提示";
	public static final int re_种子不足确认种植提示_int	 = 3325;
	public static final String di_批量种植	 = "di_批量种植";
	public static final int di_批量种植_int	 = 3326;
	public static final String di_要害攻击	 = "di_要害攻击";
	public static final int di_要害攻击_int	 = 3327;
	public static final String re_聚宝盆进度1	 = "re_聚宝盆进度1";
	public static final int re_聚宝盆进度1_int	 = 3328;
	public static final String di_每日0点重置	 = "di_每日0点重置";
	public static final int di_每日0点重置_int	 = 3329;
	public static final String di_适度充值提示	 = "di_适度充值提示";
	public static final int di_适度充值提示_int	 = 3330;
	public static final String di_累计	 = "di_累计";
	public static final int di_累计_int	 = 3331;
	public static final String di_选择要领取的奖励	 = "di_选择要领取的奖励";
	public static final int di_选择要领取的奖励_int	 = 3332;
	public static final String di_已累计充值	 = "di_已累计充值";
	public static final int di_已累计充值_int	 = 3333;
	public static final String di_今日已累计充值	 = "di_今日已累计充值";
	public static final int di_今日已累计充值_int	 = 3334;
	public static final String re_多选	 = "re_多选";
	public static final int re_多选_int	 = 3335;
	public static final String di_奖励记录	 = "di_奖励记录";
	public static final int di_奖励记录_int	 = 3336;
	public static final String re_奖励多选	 = "re_奖励多选";
	public static final int re_奖励多选_int	 = 3337;
	public static final String di_当前已获得积分	 = "di_当前已获得积分";
	public static final int di_当前已获得积分_int	 = 3338;
	public static final String di_当前已兑换积分	 = "di_当前已兑换积分";
	public static final int di_当前已兑换积分_int	 = 3339;
	public static final String di_当前未兑换积分	 = "di_当前未兑换积分";
	public static final int di_当前未兑换积分_int	 = 3340;
	public static final String di_当前已充值	 = "di_当前已充值";
	public static final int di_当前已充值_int	 = 3341;
	public static final String re_抽奖宝箱提示	 = "re_抽奖宝箱提示";
	public static final int re_抽奖宝箱提示_int	 = 3342;
	public static final String di_当前没有可开启的宝箱	 = "di_当前没有可开启的宝箱";
	public static final int di_当前没有可开启的宝箱_int	 = 3343;
	public static final String di_今日已完成	 = "di_今日已完成";
	public static final int di_今日已完成_int	 = 3344;
	public static final String di_当前已完成	 = "di_当前已完成";
	public static final int di_当前已完成_int	 = 3345;
	public static final String di_每充值	 = "di_每充值";
	public static final int di_每充值_int	 = 3346;
	public static final String di_即可开启宝箱	 = "di_即可开启宝箱";
	public static final int di_即可开启宝箱_int	 = 3347;
	public static final String re_充值抽奖开启必得提示	 = "re_充值抽奖开启必得提示";
	public static final int re_充值抽奖开启必得提示_int	 = 3348;
	public static final String di_已开启宝箱	 = "di_已开启宝箱";
	public static final int di_已开启宝箱_int	 = 3349;
	public static final String di_当前可开启宝箱	 = "di_当前可开启宝箱";
	public static final int di_当前可开启宝箱_int	 = 3350;
	public static final String di_当前没有奖励记录	 = "di_当前没有奖励记录";
	public static final int di_当前没有奖励记录_int	 = 3351;
	public static final String di_活动内容	 = "di_活动内容";
	public static final int di_活动内容_int	 = 3352;
	public static final String di_活动指引	 = "di_活动指引";
	public static final int di_活动指引_int	 = 3353;
	public static final String di_活动奖励	 = "di_活动奖励";
	public static final int di_活动奖励_int	 = 3354;
	public static final String di_战法书残页描述	 = "di_战法书残页描述";
	public static final int di_战法书残页描述_int	 = 3355;
	public static final String di_概率温馨提示	 = "di_概率温馨提示";
	public static final int di_概率温馨提示_int	 = 3356;
	public static final String di_已达击鼓次数上限	 = "di_已达击鼓次数上限";
	public static final int di_已达击鼓次数上限_int	 = 3357;
	public static final String di_击败士兵不足	 = "di_击败士兵不足";
	public static final int di_击败士兵不足_int	 = 3358;
	public static final String di_击鼓上限	 = "di_击鼓上限";
	public static final int di_击鼓上限_int	 = 3359;
	public static final String di_已击鼓	 = "di_已击鼓";
	public static final int di_已击鼓_int	 = 3360;
	public static final String di_当前击败士兵	 = "di_当前击败士兵";
	public static final int di_当前击败士兵_int	 = 3361;
	public static final String di_概率说明	 = "di_概率说明";
	public static final int di_概率说明_int	 = 3362;
	public static final String di_点击即可开始	 = "di_点击即可开始";
	public static final int di_点击即可开始_int	 = 3363;
	public static final String di_击鼓说明	 = "di_击鼓说明";
	public static final int di_击鼓说明_int	 = 3364;
	public static final String di_本轮击鼓	 = "di_本轮击鼓";
	public static final int di_本轮击鼓_int	 = 3365;
	public static final String re_击鼓奖励描述	 = "re_击鼓奖励描述";
	public static final int re_击鼓奖励描述_int	 = 3366;
	public static final String di_当前您拥有	 = "di_当前您拥有";
	public static final int di_当前您拥有_int	 = 3367;
	public static final String re_已参与收集	 = "re_已参与收集";
	public static final int re_已参与收集_int	 = 3368;
	public static final String di_夺宝名单描述	 = "di_夺宝名单描述";
	public static final int di_夺宝名单描述_int	 = 3369;
	public static final String re_夺宝已参与提示	 = "re_夺宝已参与提示";
	public static final int re_夺宝已参与提示_int	 = 3370;
	public static final String di_夺宝道具不足提示	 = "di_夺宝道具不足提示";
	public static final int di_夺宝道具不足提示_int	 = 3371;
	public static final String di_夺宝参与提示	 = "di_夺宝参与提示";
	public static final int di_夺宝参与提示_int	 = 3372;
	public static final String di_是否继续参与	 = "di_是否继续参与";
	public static final int di_是否继续参与_int	 = 3373;
	public static final String di_拥有	 = "di_拥有";
	public static final int di_拥有_int	 = 3374;
	public static final String re_建造资源不足提示	 = "re_建造资源不足提示";
	public static final int re_建造资源不足提示_int	 = 3375;
	public static final String di_已达今日上限	 = "di_已达今日上限";
	public static final int di_已达今日上限_int	 = 3376;
	public static final String di_剩余守卫	 = "di_剩余守卫";
	public static final int di_剩余守卫_int	 = 3377;
	public static final String di_城池已攻破	 = "di_城池已攻破";
	public static final int di_城池已攻破_int	 = 3378;
	public static final String re_累计消费黄金	 = "re_累计消费黄金";
	public static final int re_累计消费黄金_int	 = 3379;
	public static final String re_累计消费白银	 = "re_累计消费白银";
	public static final int re_累计消费白银_int	 = 3380;
	public static final String di_已达个人兑换上限	 = "di_已达个人兑换上限";
	public static final int di_已达个人兑换上限_int	 = 3381;
	public static final String di_已达本服兑换上限	 = "di_已达本服兑换上限";
	public static final int di_已达本服兑换上限_int	 = 3382;
	public static final String di_可兑换奖励如下	 = "di_可兑换奖励如下";
	public static final int di_可兑换奖励如下_int	 = 3383;
	public static final String di_本服	 = "di_本服";
	public static final int di_本服_int	 = 3384;
	public static final String re_个人已兑换	 = "re_个人已兑换";
	public static final int re_个人已兑换_int	 = 3385;
	public static final String re_本服已兑换	 = "re_本服已兑换";
	public static final int re_本服已兑换_int	 = 3386;
	public static final String di_已达兑换上限	 = "di_已达兑换上限";
	public static final int di_已达兑换上限_int	 = 3387;
	public static final String di_聚宝已满	 = "di_聚宝已满";
	public static final int di_聚宝已满_int	 = 3388;
	public static final String di_该城池未开启封邑	 = "di_该城池未开启封邑";
	public static final int di_该城池未开启封邑_int	 = 3389;
	/**
	 * Both the String value and the field name carry the lowercase prefix before 隐私政策内容, so a
	 * lookup by this key is case-sensitive.
	 */
	public static final String di_oppo隐私政策内容	 = "di_oppo隐私政策内容";
	/**
	 * This is the highest id in the class. A new pair appended after it continues the run at 3391.
	 */
	public static final int di_oppo隐私政策内容_int	 = 3390;
}
