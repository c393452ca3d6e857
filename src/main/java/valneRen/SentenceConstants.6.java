package valneRen;

// Public constant keys (string and numeric pairs) for game text entries.
public class SentenceConstants {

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

}
