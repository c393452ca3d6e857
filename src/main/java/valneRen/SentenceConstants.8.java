package valneRen;

/**
 * Public constants pairing message keys (strings) with numeric ids, covering network, team,
 * recruitment and prompt texts.
 */
public class SentenceConstants {
	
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

}
