package valneRen;

/**
 * Each message key comes as a pair: a String whose literal repeats the field name exactly, and an
 * _int id. The ids run in declaration order with no gaps or repeats, from 1843 up to 1985 for
 * di_标题转换资源_int, which is 143 ids. A new key should take the next unused number so no two keys
 * share an id. All of these are compile-time constants, so Java copies their values into every
 * class that reads them. Changing a value here has no effect on those classes until they are
 * recompiled too.
 */
public class SentenceConstants {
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
}
