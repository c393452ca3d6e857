package valneRen;

// String keys paired with integer ids for UI titles, prompts and messages.
public class SentenceConstants {
	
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
		
}
