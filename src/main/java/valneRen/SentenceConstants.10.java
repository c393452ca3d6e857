package valneRen;

// Text keys and their matching numeric ids.
public class SentenceConstants {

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
}
