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

}
