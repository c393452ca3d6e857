package valneRen;

/**
 * Each entry comes as a pair: a String whose value spells its own identifier, and an int id with
 * the same name plus "_int". All fields are compile-time constants, so other classes copy the
 * values in when they are compiled. After changing a value, recompile every class that uses it, or
 * it keeps the old value. Because they are constant expressions, the ints can also serve as switch
 * case labels.
 */
public class SentenceConstants {
    /**
     * The ids in this class rise by exactly one per entry in declaration order, from 622 up to
     * 773. For example, di_攻占城池_int is 623, di_需要15级_int is 624 and di_提示携带民兵's partner is 626.
     * Keep them distinct: two keys sharing a number would make any lookup by int ambiguous.
     */
    public static final int di_驻防城池_int = 622;
    /**
     * The string value must match the field name character for character. The compiler will not
     * notice if they drift apart, because only the identifier is checked, never the literal.
     */
    public static final String di_攻占城池 = "di_攻占城池";
    public static final int di_攻占城池_int = 623;
    public static final String di_需要15级 = "di_需要15级";
    public static final int di_需要15级_int = 624;
    public static final String di_需要带兵 = "di_需要带兵";
    public static final int di_需要带兵_int = 625;
    /**
     * Keys starting with re_ share the same numbering run as the di_ keys, and the prefix has no
     * effect on the id. This one sits at 626, between di_需要带兵 at 625 and di_提示没有配兵 at 627.
     */
    public static final String re_提示携带民兵 = "re_提示携带民兵";
    public static final int re_提示携带民兵_int = 626;
    public static final String di_提示没有配兵 = "di_提示没有配兵";
    public static final int di_提示没有配兵_int = 627;
    public static final String di_提示体力不足出征 = "di_提示体力不足出征";
    public static final int di_提示体力不足出征_int = 628;
    public static final String di_提示将领忙 = "di_提示将领忙";
    public static final int di_提示将领忙_int = 629;
    /**
     * A digit inside a name, like the 5 here, is part of the key text only. Nothing in this class
     * turns it into a number.
     */
    public static final String di_提示同时5个 = "di_提示同时5个";
    public static final int di_提示同时5个_int = 630;
    public static final String di_驻防到 = "di_驻防到";
    public static final int di_驻防到_int = 631;
    public static final String di_掠夺 = "di_掠夺";
    public static final int di_掠夺_int = 632;
    public static final String di_阻击 = "di_阻击";
    public static final int di_阻击_int = 633;
    public static final String di_行军 = "di_行军";
    public static final int di_行军_int = 634;
    public static final String di_战胜几率 = "di_战胜几率";
    public static final int di_战胜几率_int = 635;
    public static final String di_出征将领 = "di_出征将领";
    public static final int di_出征将领_int = 636;
    public static final String di_提示将领已败 = "di_提示将领已败";
    public static final int di_提示将领已败_int = 637;
    public static final String re_提示确定召回 = "re_提示确定召回";
    public static final int re_提示确定召回_int = 638;
    /**
     * The trailing 1 is part of the identifier and of the string value. This key gets its own id,
     * 639, like any other.
     */
    public static final String di_提示取消收藏1 = "di_提示取消收藏1";
    public static final int di_提示取消收藏1_int = 639;
    public static final String di_提示对方免战 = "di_提示对方免战";
    public static final int di_提示对方免战_int = 640;
    public static final String di_提示对方新手 = "di_提示对方新手";
    public static final int di_提示对方新手_int = 641;
    public static final String di_驻防将领 = "di_驻防将领";
    public static final int di_驻防将领_int = 642;
    public static final String di_名将协防 = "di_名将协防";
    public static final int di_名将协防_int = 643;
    public static final String di_协防几率 = "di_协防几率";
    public static final int di_协防几率_int = 644;
    public static final String di_名将数量 = "di_名将数量";
    public static final int di_名将数量_int = 645;
    public static final String di_攻克奖励 = "di_攻克奖励";
    public static final int di_攻克奖励_int = 646;
    public static final String di_国库铜钱 = "di_国库铜钱";
    public static final int di_国库铜钱_int = 647;
    public static final String di_国库粮食 = "di_国库粮食";
    public static final int di_国库粮食_int = 648;
    public static final String di_是否仇人 = "di_是否仇人";
    public static final int di_是否仇人_int = 649;
    public static final String di_初始列表 = "di_初始列表";
    public static final int di_初始列表_int = 650;
    public static final String di_提示放弃资源 = "di_提示放弃资源";
    public static final int di_提示放弃资源_int = 651;
    public static final String di_提示将领军队 = "di_提示将领军队";
    public static final int di_提示将领军队_int = 652;
    public static final String di_提示是否放弃 = "di_提示是否放弃";
    public static final int di_提示是否放弃_int = 653;
    public static final String di_提示没有驻扎 = "di_提示没有驻扎";
    public static final int di_提示没有驻扎_int = 654;
    public static final String di_提示资源军队 = "di_提示资源军队";
    public static final int di_提示资源军队_int = 655;
    public static final String di_资源产出 = "di_资源产出";
    public static final int di_资源产出_int = 656;
    public static final String di_无军队驻 = "di_无军队驻";
    public static final int di_无军队驻_int = 657;
    public static final String di_出征封地 = "di_出征封地";
    public static final int di_出征封地_int = 658;
    public static final String di_资源 = "di_资源";
    public static final int di_资源_int = 659;
    public static final String di_宝箱 = "di_宝箱";
    public static final int di_宝箱_int = 660;
    public static final String di_装备 = "di_装备";
    public static final int di_装备_int = 661;
    public static final String di_提示不能到达 = "di_提示不能到达";
    public static final int di_提示不能到达_int = 662;
    public static final String di_提示敌军已达 = "di_提示敌军已达";
    public static final int di_提示敌军已达_int = 663;
    public static final String di_提示敌军已撤 = "di_提示敌军已撤";
    public static final int di_提示敌军已撤_int = 664;
    public static final String di_提示目标无敌 = "di_提示目标无敌";
    public static final int di_提示目标无敌_int = 665;
    public static final String di_提示同盟攻打 = "di_提示同盟攻打";
    public static final int di_提示同盟攻打_int = 666;
    public static final String di_提示同国驻防 = "di_提示同国驻防";
    public static final int di_提示同国驻防_int = 667;
    public static final String di_提示同盟资源 = "di_提示同盟资源";
    public static final int di_提示同盟资源_int = 668;
    /**
     * di_提示同盟资源 and di_提示同盟资源1 are separate keys with separate ids, 668 and 669. The suffix does
     * not make this an alias or a second version of the entry above.
     */
    public static final String di_提示同盟资源1 = "di_提示同盟资源1";
    public static final int di_提示同盟资源1_int = 669;
    public static final String di_提示封地派遣 = "di_提示封地派遣";
    public static final int di_提示封地派遣_int = 670;
    public static final String di_提示保护状态 = "di_提示保护状态";
    public static final int di_提示保护状态_int = 671;
    public static final String di_提示自己地点 = "di_提示自己地点";
    public static final int di_提示自己地点_int = 672;
    public static final String di_提示自有封地 = "di_提示自有封地";
    public static final int di_提示自有封地_int = 673;
    public static final String di_提示操作超时 = "di_提示操作超时";
    public static final int di_提示操作超时_int = 674;
    public static final String di_提示我方处于 = "di_提示我方处于";
    public static final int di_提示我方处于_int = 675;
    public static final String di_提示结拜资源 = "di_提示结拜资源";
    public static final int di_提示结拜资源_int = 676;
    public static final String di_提示徒弟资源 = "di_提示徒弟资源";
    public static final int di_提示徒弟资源_int = 677;
    public static final String di_提示自己新手 = "di_提示自己新手";
    public static final int di_提示自己新手_int = 678;
    public static final String di_提示被攻击人 = "di_提示被攻击人";
    public static final int di_提示被攻击人_int = 679;
    public static final String di_提示派遣无效 = "di_提示派遣无效";
    public static final int di_提示派遣无效_int = 680;
    public static final String di_提示路径不通 = "di_提示路径不通";
    public static final int di_提示路径不通_int = 681;
    public static final String di_提示非竞选者 = "di_提示非竞选者";
    public static final int di_提示非竞选者_int = 682;
    public static final String di_提示道路阻击 = "di_提示道路阻击";
    public static final int di_提示道路阻击_int = 683;
    public static final String di_提示过于遥远 = "di_提示过于遥远";
    public static final int di_提示过于遥远_int = 684;
    public static final String di_提示目标不存 = "di_提示目标不存";
    public static final int di_提示目标不存_int = 685;
    public static final String di_提示派遣不通 = "di_提示派遣不通";
    public static final int di_提示派遣不通_int = 686;
    public static final String di_提示副本道具 = "di_提示副本道具";
    public static final int di_提示副本道具_int = 687;
    public static final String di_提示解锁副本 = "di_提示解锁副本";
    public static final int di_提示解锁副本_int = 688;
    /**
     * Another re_ key inside the run, at 689. It sits between di_提示解锁副本 at 688 and di_提示选定关卡 at
     * 690, so moving it would shift the neighbouring ids.
     */
    public static final String re_提示副本冷却 = "re_提示副本冷却";
    public static final int re_提示副本冷却_int = 689;
    public static final String di_提示选定关卡 = "di_提示选定关卡";
    public static final int di_提示选定关卡_int = 690;
    public static final String di_提示不符队伍 = "di_提示不符队伍";
    public static final int di_提示不符队伍_int = 691;
    public static final String di_提示副本异常 = "di_提示副本异常";
    public static final int di_提示副本异常_int = 692;
    public static final String di_提示副本增援 = "di_提示副本增援";
    public static final int di_提示副本增援_int = 693;
    public static final String di_提示多人副本 = "di_提示多人副本";
    public static final int di_提示多人副本_int = 694;
    public static final String di_提示重新选择 = "di_提示重新选择";
    public static final int di_提示重新选择_int = 695;
    public static final String di_提示队伍已满 = "di_提示队伍已满";
    public static final int di_提示队伍已满_int = 696;
    public static final String di_提示更新副本 = "di_提示更新副本";
    public static final int di_提示更新副本_int = 697;
    public static final String di_提示已经行动 = "di_提示已经行动";
    public static final int di_提示已经行动_int = 698;
    public static final String di_提示加速失败 = "di_提示加速失败";
    public static final int di_提示加速失败_int = 699;
    public static final String di_提示您已收藏 = "di_提示您已收藏";
    public static final int di_提示您已收藏_int = 700;
    public static final String re_提示侦查目标 = "re_提示侦查目标";
    public static final int re_提示侦查目标_int = 701;
    public static final String di_提示放弃失败 = "di_提示放弃失败";
    public static final int di_提示放弃失败_int = 702;
    public static final String di_提示请求失败 = "di_提示请求失败";
    public static final int di_提示请求失败_int = 703;
    public static final String di_提示场景体验 = "di_提示场景体验";
    public static final int di_提示场景体验_int = 704;
    public static final String di_提示基地迁封 = "di_提示基地迁封";
    public static final int di_提示基地迁封_int = 705;
    public static final String di_提示基地改名 = "di_提示基地改名";
    public static final int di_提示基地改名_int = 706;
    public static final String di_提示基地放弃 = "di_提示基地放弃";
    public static final int di_提示基地放弃_int = 707;
    public static final String di_提示所在城池 = "di_提示所在城池";
    public static final int di_提示所在城池_int = 708;
    public static final String di_建筑 = "di_建筑";
    public static final int di_建筑_int = 709;
    public static final String di_将领 = "di_将领";
    public static final int di_将领_int = 710;
    public static final String di_闲兵 = "di_闲兵";
    public static final int di_闲兵_int = 711;
    public static final String di_建筑队列 = "di_建筑队列";
    public static final int di_建筑队列_int = 712;
    /**
     * Keys beginning with di_联网, here and at 726, 736, 757 and 764, follow the same one-step
     * numbering. Nothing in the id sets them apart as a group.
     */
    public static final String di_联网封地迁封 = "di_联网封地迁封";
    public static final int di_联网封地迁封_int = 713;
    public static final String re_提示确定迁封 = "re_提示确定迁封";
    public static final int re_提示确定迁封_int = 714;
    public static final String di_提示名字不为空 = "di_提示名字不为空";
    public static final int di_提示名字不为空_int = 715;
    public static final String di_提示名字最小 = "di_提示名字最小";
    public static final int di_提示名字最小_int = 716;
    public static final String di_提示名字最大 = "di_提示名字最大";
    public static final int di_提示名字最大_int = 717;
    public static final String di_提示封地改名 = "di_提示封地改名";
    public static final int di_提示封地改名_int = 718;
    public static final String di_原名字 = "di_原名字";
    public static final int di_原名字_int = 719;
    public static final String di_提示缺少旌旗 = "di_提示缺少旌旗";
    public static final int di_提示缺少旌旗_int = 720;
    /**
     * To insert a new pair in the middle of the run, either renumber every later id by one or
     * accept a gap. Renumbering changes values that other compiled classes may already hold.
     */
    public static final String re_提示同时建筑 = "re_提示同时建筑";
    public static final int re_提示同时建筑_int = 721;
    public static final String di_提示粮食增产 = "di_提示粮食增产";
    public static final int di_提示粮食增产_int = 722;
    public static final String di_提示铜钱增产 = "di_提示铜钱增产";
    public static final int di_提示铜钱增产_int = 723;
    public static final String di_提示当前封地 = "di_提示当前封地";
    public static final int di_提示当前封地_int = 724;
    public static final String di_提示确定弃封 = "di_提示确定弃封";
    public static final int di_提示确定弃封_int = 725;
    public static final String di_联网放弃封地 = "di_联网放弃封地";
    public static final int di_联网放弃封地_int = 726;
    public static final String di_基地放弃 = "di_基地放弃";
    public static final int di_基地放弃_int = 727;
    public static final String di_铜钱加成 = "di_铜钱加成";
    public static final int di_铜钱加成_int = 728;
    public static final String di_人口加成 = "di_人口加成";
    public static final int di_人口加成_int = 729;
    public static final String di_粮食加成 = "di_粮食加成";
    public static final int di_粮食加成_int = 730;
    public static final String di_正在研究 = "di_正在研究";
    public static final int di_正在研究_int = 731;
    public static final String di_空闲中 = "di_空闲中";
    public static final int di_空闲中_int = 732;
    /**
     * re_招募兵中 at 733 sits between di_空闲中 at 732 and di_升级中 at 734. The re_ entries are scattered
     * through the list, not grouped at the end.
     */
    public static final String re_招募兵中 = "re_招募兵中";
    public static final int re_招募兵中_int = 733;
    public static final String di_升级中 = "di_升级中";
    public static final int di_升级中_int = 734;
    public static final String di_拆除中 = "di_拆除中";
    public static final int di_拆除中_int = 735;
    public static final String di_联网增加建筑 = "di_联网增加建筑";
    public static final int di_联网增加建筑_int = 736;
    public static final String di_建造 = "di_建造";
    public static final int di_建造_int = 737;
    public static final String di_提示5个队列 = "di_提示5个队列";
    public static final int di_提示5个队列_int = 738;
    public static final String di_需要粮食 = "di_需要粮食";
    public static final int di_需要粮食_int = 739;
    public static final String di_需要铜钱 = "di_需要铜钱";
    public static final int di_需要铜钱_int = 740;
    public static final String di_前提建筑 = "di_前提建筑";
    public static final int di_前提建筑_int = 741;
    public static final String di_建造时间 = "di_建造时间";
    public static final int di_建造时间_int = 742;
    public static final String di_粮食产量 = "di_粮食产量";
    public static final int di_粮食产量_int = 743;
    public static final String di_铜钱产量 = "di_铜钱产量";
    public static final int di_铜钱产量_int = 744;
    public static final String di_提升科技 = "di_提升科技";
    public static final int di_提升科技_int = 745;
    public static final String di_可招民兵 = "di_可招民兵";
    public static final int di_可招民兵_int = 746;
    public static final String di_可招弓兵 = "di_可招弓兵";
    public static final int di_可招弓兵_int = 747;
    public static final String di_可招弩车 = "di_可招弩车";
    public static final int di_可招弩车_int = 748;
    public static final String di_可招轻骑 = "di_可招轻骑";
    public static final int di_可招轻骑_int = 749;
    public static final String di_增铜量 = "di_增铜量";
    public static final int di_增铜量_int = 750;
    public static final String di_增人限 = "di_增人限";
    public static final int di_增人限_int = 751;
    public static final String di_增粮量 = "di_增粮量";
    public static final int di_增粮量_int = 752;
    public static final String di_建筑效果 = "di_建筑效果";
    public static final int di_建筑效果_int = 753;
    public static final String di_封地产钱 = "di_封地产钱";
    public static final int di_封地产钱_int = 754;
    public static final String di_人口占用 = "di_人口占用";
    public static final int di_人口占用_int = 755;
    public static final String di_封地产粮 = "di_封地产粮";
    public static final int di_封地产粮_int = 756;
    public static final String di_联网正在招募 = "di_联网正在招募";
    public static final int di_联网正在招募_int = 757;
    public static final String di_提示等待招募 = "di_提示等待招募";
    public static final int di_提示等待招募_int = 758;
    public static final String di_提示人口已满 = "di_提示人口已满";
    public static final int di_提示人口已满_int = 759;
    public static final String di_提示正招兵种 = "di_提示正招兵种";
    public static final int di_提示正招兵种_int = 760;
    public static final String di_提示取消招募 = "di_提示取消招募";
    public static final int di_提示取消招募_int = 761;
    public static final String di_提示人口达到 = "di_提示人口达到";
    public static final int di_提示人口达到_int = 762;
    public static final String di_等待招募 = "di_等待招募";
    public static final int di_等待招募_int = 763;
    public static final String di_联网取消招募 = "di_联网取消招募";
    public static final int di_联网取消招募_int = 764;
    public static final String di_提示指定兵种 = "di_提示指定兵种";
    public static final int di_提示指定兵种_int = 765;
    public static final String di_造兵工厂 = "di_造兵工厂";
    public static final int di_造兵工厂_int = 766;
    public static final String re_需要兵营 = "re_需要兵营";
    public static final int re_需要兵营_int = 767;
    public static final String di_提示兵营等级 = "di_提示兵营等级";
    public static final int di_提示兵营等级_int = 768;
    public static final String di_提示人资不足 = "di_提示人资不足";
    public static final int di_提示人资不足_int = 769;
    /**
     * From here the ids continue the same sequence: di_攻击力 is 770, di_防御力 771, di_生命力 772 and
     * di_攻击速度 773.
     */
    public static final String di_攻击力 = "di_攻击力";
    public static final int di_攻击力_int = 770;
    public static final String di_防御力 = "di_防御力";
    public static final int di_防御力_int = 771;
    public static final String di_生命力 = "di_生命力";
    public static final int di_生命力_int = 772;
    public static final String di_攻击速度 = "di_攻击速度";
    public static final int di_攻击速度_int = 773;
    public static final String di_移动速度 = "di_移动速度";
}
