package valneRen;

/**
 * Constant pairs, each a string key with an integer id, used to look up interface text.
 */
public class SentenceConstants
{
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
}
