package valneRen;

/**
 * Prompt and title text keys, each paired with a numeric id.
 */
public class SentenceConstants {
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
}
