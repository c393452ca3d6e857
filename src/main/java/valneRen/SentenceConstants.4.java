package valneRen;

/**
 * Each key here is a pair of fields that share one base name: a String whose value is exactly that
 * base name, and an int ending in "_int" that gives the key a number. Both kinds are compile-time
 * constants, so Java copies their values into every class that uses them. After changing a value,
 * recompile all of those classes, not just this one, or they will keep the old value.
 */
public class SentenceConstants
{

    /**
     * The numbers rise by exactly one per key, in the order the keys are declared. The int field
     * on line 7 + 2k holds 473 + k. For example, di_联网出征_int on line 303 is k = 148, so it holds
     * 473 + 148 = 621. No number in this run is used twice. A new key needs a number that no other
     * key already has.
     */
    public static final int re_提示确定任命_int = 473;
    /**
     * The String value is the field's own name, character for character. If the field is renamed,
     * change the literal with it, so the name and the text still match.
     */
    public static final String di_联网任命副团 = "di_联网任命副团";
    /**
     * A key's int sits on the line right after its String. Keep the two together when moving or
     * adding keys, so each pair stays easy to check.
     */
    public static final int di_联网任命副团_int = 474;
    public static final String di_修改 = "di_修改";
    public static final int di_修改_int = 475;
    public static final String di_团长修改 = "di_团长修改";
    public static final int di_团长修改_int = 476;
    public static final String di_联网离开军团 = "di_联网离开军团";
    public static final int di_联网离开军团_int = 477;
    public static final String di_没有任命 = "di_没有任命";
    public static final int di_没有任命_int = 478;
    public static final String di_联网撤除副团 = "di_联网撤除副团";
    public static final int di_联网撤除副团_int = 479;
    public static final String di_联网剔除 = "di_联网剔除";
    public static final int di_联网剔除_int = 480;
    public static final String di_成员上限 = "di_成员上限";
    public static final int di_成员上限_int = 481;
    public static final String di_提升花费 = "di_提升花费";
    public static final int di_提升花费_int = 482;
    public static final String di_副团信息 = "di_副团信息";
    public static final int di_副团信息_int = 483;
    public static final String di_联网加入军团 = "di_联网加入军团";
    public static final int di_联网加入军团_int = 484;
    public static final String di_说明军团 = "di_说明军团";
    public static final int di_说明军团_int = 485;
    public static final String di_标题军团名称 = "di_标题军团名称";
    public static final int di_标题军团名称_int = 486;
    public static final String di_提示军团无名 = "di_提示军团无名";
    public static final int di_提示军团无名_int = 487;
    public static final String di_联网创建军团 = "di_联网创建军团";
    public static final int di_联网创建军团_int = 488;
    public static final String di_军团名称 = "di_军团名称";
    public static final int di_军团名称_int = 489;
    public static final String di_联网所有国家 = "di_联网所有国家";
    public static final int di_联网所有国家_int = 490;
    public static final String di_联网解除同盟 = "di_联网解除同盟";
    public static final int di_联网解除同盟_int = 491;
    public static final String di_联网请求同盟 = "di_联网请求同盟";
    public static final int di_联网请求同盟_int = 492;
    public static final String di_联网撤销申请 = "di_联网撤销申请";
    public static final int di_联网撤销申请_int = 493;
    public static final String di_联网同意申请 = "di_联网同意申请";
    public static final int di_联网同意申请_int = 494;
    public static final String di_联网拒绝申请 = "di_联网拒绝申请";
    public static final int di_联网拒绝申请_int = 495;
    public static final String di_结盟时间 = "di_结盟时间";
    public static final int di_结盟时间_int = 496;
    public static final String di_国家列表 = "di_国家列表";
    public static final int di_国家列表_int = 497;
    public static final String di_没有国家 = "di_没有国家";
    public static final int di_没有国家_int = 498;
    public static final String di_建国者 = "di_建国者";
    public static final int di_建国者_int = 499;
    public static final String di_提示申请换国 = "di_提示申请换国";
    public static final int di_提示申请换国_int = 500;
    /**
     * The "re_" prefix does not start a separate number range. This key takes 501, the next number
     * after the "di_" key before it. The "re_" keys at 533 and 565 also sit inside the same run.
     */
    public static final String re_提示换国需金 = "re_提示换国需金";
    public static final int re_提示换国需金_int = 501;
    public static final String di_确定换国 = "di_确定换国";
    public static final int di_确定换国_int = 502;
    public static final String di_联网加入国家 = "di_联网加入国家";
    public static final int di_联网加入国家_int = 503;
    public static final String di_提示已是国王 = "di_提示已是国王";
    public static final int di_提示已是国王_int = 504;
    public static final String di_提示没有玉玺 = "di_提示没有玉玺";
    public static final int di_提示没有玉玺_int = 505;
    public static final String di_提示需要县城 = "di_提示需要县城";
    public static final int di_提示需要县城_int = 506;
    public static final String di_提示建国消耗 = "di_提示建国消耗";
    public static final int di_提示建国消耗_int = 507;
    public static final String di_联网建国申请 = "di_联网建国申请";
    public static final int di_联网建国申请_int = 508;
    public static final String di_联网建国信息 = "di_联网建国信息";
    public static final int di_联网建国信息_int = 509;
    public static final String di_建国宣言 = "di_建国宣言";
    public static final int di_建国宣言_int = 510;
    public static final String di_建国国都 = "di_建国国都";
    public static final int di_建国国都_int = 511;
    public static final String di_标题输入国名 = "di_标题输入国名";
    public static final int di_标题输入国名_int = 512;
    public static final String di_标题建国宣言 = "di_标题建国宣言";
    public static final int di_标题建国宣言_int = 513;
    public static final String di_提示国名为空 = "di_提示国名为空";
    public static final int di_提示国名为空_int = 514;
    public static final String di_提示国号为空 = "di_提示国号为空";
    public static final int di_提示国号为空_int = 515;
    public static final String di_提示选择县城 = "di_提示选择县城";
    public static final int di_提示选择县城_int = 516;
    public static final String di_提示建国时间 = "di_提示建国时间";
    public static final int di_提示建国时间_int = 517;
    public static final String di_国名 = "di_国名";
    public static final int di_国名_int = 518;
    public static final String di_国号 = "di_国号";
    public static final int di_国号_int = 519;
    public static final String di_建国资金 = "di_建国资金";
    public static final int di_建国资金_int = 520;
    public static final String di_建国备注 = "di_建国备注";
    public static final int di_建国备注_int = 521;
    public static final String di_联网剔除成员 = "di_联网剔除成员";
    public static final int di_联网剔除成员_int = 522;
    public static final String di_提示参与建国 = "di_提示参与建国";
    public static final int di_提示参与建国_int = 523;
    public static final String di_提示退出建国 = "di_提示退出建国";
    public static final int di_提示退出建国_int = 524;
    public static final String di_参与人数 = "di_参与人数";
    public static final int di_参与人数_int = 525;
    public static final String di_申请人数 = "di_申请人数";
    public static final int di_申请人数_int = 526;
    public static final String di_玉玺 = "di_玉玺";
    public static final int di_玉玺_int = 527;
    public static final String di_虎符 = "di_虎符";
    public static final int di_虎符_int = 528;
    public static final String di_印绶 = "di_印绶";
    public static final int di_印绶_int = 529;
    public static final String di_令牌 = "di_令牌";
    public static final int di_令牌_int = 530;
    public static final String di_联网同意参与 = "di_联网同意参与";
    public static final int di_联网同意参与_int = 531;
    public static final String di_联网拒绝参与 = "di_联网拒绝参与";
    public static final int di_联网拒绝参与_int = 532;
    public static final String re_提示确定剔除 = "re_提示确定剔除";
    public static final int re_提示确定剔除_int = 533;
    public static final String di_建国成员 = "di_建国成员";
    public static final int di_建国成员_int = 534;
    public static final String di_没建成员 = "di_没建成员";
    public static final int di_没建成员_int = 535;
    public static final String di_申请列表 = "di_申请列表";
    public static final int di_申请列表_int = 536;
    public static final String di_没建申请 = "di_没建申请";
    public static final int di_没建申请_int = 537;
    public static final String di_道具总量 = "di_道具总量";
    public static final int di_道具总量_int = 538;
    public static final String di_道具列表 = "di_道具列表";
    public static final int di_道具列表_int = 539;
    public static final String di_无该道具 = "di_无该道具";
    public static final int di_无该道具_int = 540;
    public static final String di_道具数 = "di_道具数";
    public static final int di_道具数_int = 541;
    public static final String di_标题调整数值 = "di_标题调整数值";
    public static final int di_标题调整数值_int = 542;
    public static final String di_提示国家不在 = "di_提示国家不在";
    public static final int di_提示国家不在_int = 543;
    /**
     * A trailing digit makes this a separate key from di_提示国家不在. It has its own String value and
     * the next number, 544, and does not share 543.
     */
    public static final String di_提示国家不在1 = "di_提示国家不在1";
    public static final int di_提示国家不在1_int = 544;
    public static final String di_提示升级权限 = "di_提示升级权限";
    public static final int di_提示升级权限_int = 545;
    public static final String di_提示点数不够 = "di_提示点数不够";
    public static final int di_提示点数不够_int = 546;
    public static final String di_提示铜钱不够 = "di_提示铜钱不够";
    public static final int di_提示铜钱不够_int = 547;
    public static final String di_提示粮不够加点 = "di_提示粮不够加点";
    public static final int di_提示粮不够加点_int = 548;
    public static final String di_提示加点失败 = "di_提示加点失败";
    public static final int di_提示加点失败_int = 549;
    public static final String di_提示科技已满 = "di_提示科技已满";
    public static final int di_提示科技已满_int = 550;
    public static final String di_提示新手捐献 = "di_提示新手捐献";
    public static final int di_提示新手捐献_int = 551;
    public static final String di_提示捐献失败 = "di_提示捐献失败";
    public static final int di_提示捐献失败_int = 552;
    public static final String di_提示捐献最值 = "di_提示捐献最值";
    public static final int di_提示捐献最值_int = 553;
    public static final String di_提示捐献超过 = "di_提示捐献超过";
    public static final int di_提示捐献超过_int = 554;
    public static final String di_提示无法接受粮 = "di_提示无法接受粮";
    public static final int di_提示无法接受粮_int = 555;
    public static final String di_提示超出范围 = "di_提示超出范围";
    public static final int di_提示超出范围_int = 556;
    public static final String di_提示无国 = "di_提示无国";
    public static final int di_提示无国_int = 557;
    public static final String di_提示操作失败 = "di_提示操作失败";
    public static final int di_提示操作失败_int = 558;
    public static final String di_提示军情不在 = "di_提示军情不在";
    public static final int di_提示军情不在_int = 559;
    public static final String di_提示批准失败 = "di_提示批准失败";
    public static final int di_提示批准失败_int = 560;
    public static final String di_提示删除失败 = "di_提示删除失败";
    public static final int di_提示删除失败_int = 561;
    public static final String di_提示单体批准 = "di_提示单体批准";
    public static final int di_提示单体批准_int = 562;
    public static final String di_提示单体删除 = "di_提示单体删除";
    public static final int di_提示单体删除_int = 563;
    public static final String di_提示职位已满 = "di_提示职位已满";
    public static final int di_提示职位已满_int = 564;
    public static final String re_分配对象 = "re_分配对象";
    public static final int re_分配对象_int = 565;
    public static final String di_提示君主不在 = "di_提示君主不在";
    public static final int di_提示君主不在_int = 566;
    public static final String di_提示国库没钱 = "di_提示国库没钱";
    public static final int di_提示国库没钱_int = 567;
    public static final String di_提示国库没粮 = "di_提示国库没粮";
    public static final int di_提示国库没粮_int = 568;
    public static final String di_提示铜钱超过 = "di_提示铜钱超过";
    public static final int di_提示铜钱超过_int = 569;
    public static final String di_提示粮食超过 = "di_提示粮食超过";
    public static final int di_提示粮食超过_int = 570;
    public static final String di_提示分配权限 = "di_提示分配权限";
    public static final int di_提示分配权限_int = 571;
    public static final String di_提示分配失败 = "di_提示分配失败";
    public static final int di_提示分配失败_int = 572;
    public static final String di_提示申请提交 = "di_提示申请提交";
    public static final int di_提示申请提交_int = 573;
    public static final String di_提示操作成功 = "di_提示操作成功";
    public static final int di_提示操作成功_int = 574;
    public static final String di_提示ID无效 = "di_提示ID无效";
    public static final int di_提示ID无效_int = 575;
    public static final String di_提示目标不在 = "di_提示目标不在";
    public static final int di_提示目标不在_int = 576;
    public static final String di_提示目标国家 = "di_提示目标国家";
    public static final int di_提示目标国家_int = 577;
    public static final String di_提示联盟关系 = "di_提示联盟关系";
    public static final int di_提示联盟关系_int = 578;
    public static final String di_提示不同联盟 = "di_提示不同联盟";
    public static final int di_提示不同联盟_int = 579;
    public static final String di_提示不是联盟 = "di_提示不是联盟";
    public static final int di_提示不是联盟_int = 580;
    public static final String di_提示创建失败 = "di_提示创建失败";
    public static final int di_提示创建失败_int = 581;
    /**
     * Keys 1 to 7 of this series are separate from the plain di_提示创建失败 and from each other.
     * Together the eight keys take the consecutive numbers 581 to 588. Changing one of them does
     * not affect the others.
     */
    public static final String di_提示创建失败1 = "di_提示创建失败1";
    public static final int di_提示创建失败1_int = 582;
    public static final String di_提示创建失败2 = "di_提示创建失败2";
    public static final int di_提示创建失败2_int = 583;
    public static final String di_提示创建失败3 = "di_提示创建失败3";
    public static final int di_提示创建失败3_int = 584;
    public static final String di_提示创建失败4 = "di_提示创建失败4";
    public static final int di_提示创建失败4_int = 585;
    public static final String di_提示创建失败5 = "di_提示创建失败5";
    public static final int di_提示创建失败5_int = 586;
    public static final String di_提示创建失败6 = "di_提示创建失败6";
    public static final int di_提示创建失败6_int = 587;
    public static final String di_提示创建失败7 = "di_提示创建失败7";
    public static final int di_提示创建失败7_int = 588;
    public static final String di_提示军团不在 = "di_提示军团不在";
    public static final int di_提示军团不在_int = 589;
    public static final String di_提示国家加载 = "di_提示国家加载";
    public static final int di_提示国家加载_int = 590;
    public static final String di_联网更换国家 = "di_联网更换国家";
    public static final int di_联网更换国家_int = 591;
    public static final String di_建国查看 = "di_建国查看";
    public static final int di_建国查看_int = 592;
    public static final String di_提示取消成功 = "di_提示取消成功";
    public static final int di_提示取消成功_int = 593;
    public static final String di_动画演示 = "di_动画演示";
    public static final int di_动画演示_int = 594;
    public static final String di_提示出征条件 = "di_提示出征条件";
    public static final int di_提示出征条件_int = 595;
    public static final String di_提示注部分 = "di_提示注部分";
    public static final int di_提示注部分_int = 596;
    public static final String di_可出征将领 = "di_可出征将领";
    public static final int di_可出征将领_int = 597;
    public static final String di_无将领 = "di_无将领";
    public static final int di_无将领_int = 598;
    public static final String di_将领无体 = "di_将领无体";
    public static final int di_将领无体_int = 599;
    public static final String di_将领忙 = "di_将领忙";
    public static final int di_将领忙_int = 600;
    public static final String di_将领无兵 = "di_将领无兵";
    public static final int di_将领无兵_int = 601;
    public static final String di_提示已达最顶 = "di_提示已达最顶";
    public static final int di_提示已达最顶_int = 602;
    public static final String di_提示已达最底 = "di_提示已达最底";
    public static final int di_提示已达最底_int = 603;
    public static final String di_提示已达最左 = "di_提示已达最左";
    public static final int di_提示已达最左_int = 604;
    public static final String di_提示已达最右 = "di_提示已达最右";
    public static final int di_提示已达最右_int = 605;
    public static final String di_无攻打目标 = "di_无攻打目标";
    public static final int di_无攻打目标_int = 606;
    public static final String di_标题输入Y标 = "di_标题输入Y标";
    public static final int di_标题输入Y标_int = 607;
    public static final String di_提示坐标超出 = "di_提示坐标超出";
    public static final int di_提示坐标超出_int = 608;
    public static final String di_提示坐标不法 = "di_提示坐标不法";
    public static final int di_提示坐标不法_int = 609;
    public static final String di_提示输入坐标 = "di_提示输入坐标";
    public static final int di_提示输入坐标_int = 610;
    public static final String di_说明出征无损 = "di_说明出征无损";
    public static final int di_说明出征无损_int = 611;
    public static final String di_进入副本 = "di_进入副本";
    public static final int di_进入副本_int = 612;
    public static final String di_产量 = "di_产量";
    public static final int di_产量_int = 613;
    public static final String di_小时 = "di_小时";
    public static final int di_小时_int = 614;
    public static final String di_联网出征信息 = "di_联网出征信息";
    public static final int di_联网出征信息_int = 615;
    public static final String di_提示选择将领 = "di_提示选择将领";
    public static final int di_提示选择将领_int = 616;
    public static final String di_提示选中将领 = "di_提示选中将领";
    public static final int di_提示选中将领_int = 617;
    public static final String di_联网批量补兵 = "di_联网批量补兵";
    public static final int di_联网批量补兵_int = 618;
    public static final String di_提示竞选结束 = "di_提示竞选结束";
    public static final int di_提示竞选结束_int = 619;
    public static final String di_提示行动完毕 = "di_提示行动完毕";
    public static final int di_提示行动完毕_int = 620;
    public static final String di_联网出征 = "di_联网出征";
    public static final int di_联网出征_int = 621;
    /**
     * This key has a String but no int. Code that looks it up by number has nothing to use for it
     * here.
     */
    public static final String di_驻防城池 = "di_驻防城池";
}
