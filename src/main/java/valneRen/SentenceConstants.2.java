package valneRen;

/**
 * Holds a run of public constants: sentence keys as strings, each paired with an integer index.
 */
public class SentenceConstants {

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

}
