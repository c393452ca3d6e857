package valneRen;

/**
 * String keys for in-game prompts, buildings, and social features, each
 * paired with a numeric index.
 */
public class SentenceConstants {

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
}
