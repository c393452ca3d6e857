package valneRen;

// Resource ID constants for UI images, sprites and labels.
public class UseResList {
    public static final short IMAGE_10497 = 10497;
    public static final short IMAGE_10498 = 10498;
    public static final short IMAGE_10499 = 10499;
    public static final short IMAGE_10500 = 10500;

    public static final short IMAGE_10501 = 10501;
    public static final short IMAGE_10502 = 10502;
    public static final short IMAGE_10503 = 10503;
    public static final short IMAGE_10504 = 10504;
    public static final short IMAGE_10505 = 10505;
    public static final short IMAGE_10506 = 10506;
    public static final short IMAGE_10507 = 10507;

	public static final short IMAGE_10508 = 10508;
	public static final short IMAGE_10511 = 10511;

    public static final short IMAGE_10509 = 10509;
    public static final short IMAGE_10510 = 10510;

    public static final short IMAGE_10512= 10512;
    public static final short IMAGE_10513= 10513;
    public static final short IMAGE_10514= 10514;
    
    public static final short IMAGE_10515 = 10515;
    public static final short IMAGE_10516 = 10516;
    public static final short IMAGE_10517 = 10517;
    public static final short IMAGE_10518 = 10518;
    public static final short IMAGE_10519 = 10519;
    public static final short IMAGE_10520 = 10520;
    public static final short IMAGE_10521 = 10521;
    public static final short IMAGE_10522 = 10522;
    public static final short IMAGE_10523 = 10523;
    public static final short IMAGE_10524 = 10524;
    public static final short IMAGE_10525 = 10525;
    public static final short IMAGE_10526 = 10526;
    
    public static final short IMAGE_10527 = 10527;
    public static final short IMAGE_10528 = 10528;
    public static final short IMAGE_10529 = 10529;
    public static final short IMAGE_10530 = 10530;
    public static final short IMAGE_10531 = 10531;
    public static final short IMAGE_10532 = 10532;
    public static final short IMAGE_10533 = 10533;
    public static final short IMAGE_10534 = 10534;
    public static final short IMAGE_10535 = 10535;
    
    public static final short IMAGE_10536 = 10536;
    public static final short IMAGE_10537 = 10537;
    public static final short IMAGE_10538 = 10538;
    public static final short IMAGE_10539 = 10539;
    public static final short IMAGE_10540 = 10540;
    public static final short IMAGE_10541 = 10541;
    
    public static final short IMAGE_10542 = 10542;
    public static final short IMAGE_10543 = 10543;
    
    public static final short IMAGE_10544 = 10544;
    public static final short IMAGE_10545 = 10545;
    public static final short IMAGE_10546 = 10546;
    public static final short IMAGE_10547 = 10547;
    

    public static final short IMAGE_10548 = 10548;
    
    public static final short IMAGE_10551 = 10551;
    public static final short IMAGE_10552 = 10552;
    public static final short IMAGE_10553 = 10553;
    public static final short IMAGE_10554 = 10554;
    public static final short IMAGE_10555 = 10555;
    public static final short IMAGE_10556 = 10556;
    public static final short IMAGE_10557 = 10557;
    public static final short IMAGE_10558 = 10558;
    public static final short IMAGE_10559 = 10559;
    public static final short IMAGE_10560 = 10560;
    public static final short IMAGE_10561 = 10561;
    
    public static final short IMAGE_10562 = 10562;
    public static final short IMAGE_10563 = 10563;
    public static final short IMAGE_10564 = 10564;
    public static final short IMAGE_10565 = 10565;
    public static final short IMAGE_10566 = 10566;
    public static final short IMAGE_10567 = 10567;
    public static final short IMAGE_10568 = 10568;
    public static final short IMAGE_10569 = 10569;
    public static final short IMAGE_10570 = 10570;
    public static final short IMAGE_10571 = 10571;
    public static final short IMAGE_10572 = 10572;
    public static final short IMAGE_10573 = 10573;
    public static final short IMAGE_10574 = 10574;
    public static final short IMAGE_10575 = 10575;
    public static final short IMAGE_10576 = 10576;
    public static final short IMAGE_10577 = 10577;
    public static final short IMAGE_10578 = 10578;
    public static final short IMAGE_10579 = 10579;
    public static final short IMAGE_10580 = 10580;
    public static final short IMAGE_10581 = 10581;
    public static final short IMAGE_10582 = 10582;
    public static final short IMAGE_10583 = 10583;
    public static final short IMAGE_10584 = 10584;
    public static final short IMAGE_10585 = 10585;
    public static final short IMAGE_10586 = 10586;
    
    public static final short IMAGE_10592 = 10592;
	public static final short IMAGE_10593 =	10593;
	public static final short IMAGE_10594 =	10594;
	public static final short IMAGE_10595 =	10595;
	public static final short IMAGE_10596 =	10596;
	public static final short IMAGE_10597 =	10597;
	public static final short IMAGE_10598 =	10598;
	public static final short IMAGE_10599 =	10599;
	public static final short IMAGE_10600 =	10600;
	public static final short IMAGE_10601 =	10601;
	public static final short IMAGE_10602 =	10602;
	public static final short IMAGE_10603 =	10603;
	public static final short IMAGE_10604 =	10604;
	public static final short IMAGE_10605 =	10605;
	public static final short IMAGE_10606 =	10606;
	public static final short IMAGE_10607 =	10607;
	public static final short IMAGE_10608 =	10608;
	public static final short IMAGE_10609 =	10609;
	public static final short IMAGE_10610 =	10610;
	public static final short IMAGE_10611 =	10611;
	public static final short IMAGE_10612 =	10612;
	public static final short IMAGE_10613 =	10613;
	public static final short IMAGE_10614 =	10614;
	public static final short IMAGE_10615 =	10615;
	public static final short IMAGE_10616 =	10616;
	public static final short IMAGE_10617 =	10617;
	public static final short IMAGE_10618 =	10618;
	
	public static final short IMAGE_10623 = 10623;
	public static final short IMAGE_10624 = 10624;
	
	public static final short IMAGE_10637 = 10637;
	public static final short IMAGE_10638 = 10638;
	public static final short IMAGE_10639 = 10639;
	public static final short IMAGE_10640 = 10640;
	public static final short IMAGE_10641 = 10641;
	public static final short IMAGE_10642 = 10642;
	public static final short IMAGE_10643 = 10643;
	public static final short IMAGE_10644 = 10644;
	public static final short IMAGE_10645 = 10645;
	public static final short IMAGE_10646 = 10646;
	public static final short IMAGE_10647 = 10647;
	public static final short IMAGE_10648 = 10648;
	public static final short IMAGE_10649 = 10649;
	public static final short IMAGE_10650 = 10650;
	public static final short IMAGE_10651 = 10651;
	public static final short IMAGE_10652 = 10652;
	
	public static final short IMAGE_10655 = 10655;
	public static final short IMAGE_10656 = 10656;
	public static final short IMAGE_10657 = 10657;
	public static final short IMAGE_10658 = 10658;
	public static final short IMAGE_10659 = 10659;
	public static final short IMAGE_10660 = 10660;
	public static final short IMAGE_10661 = 10661;
	public static final short IMAGE_10662 = 10662;
	public static final short IMAGE_10663 = 10663;
	public static final short IMAGE_10664 = 10664;
	public static final short IMAGE_10665 = 10665;
	public static final short IMAGE_10666 = 10666;
	public static final short IMAGE_10667 = 10667;
	public static final short IMAGE_10668 = 10668;
	public static final short IMAGE_10669 = 10669;
	public static final short IMAGE_10670 = 10670;
	public static final short IMAGE_10671 = 10671;
	public static final short IMAGE_10672 = 10672;
	public static final short IMAGE_10673 = 10673;
	public static final short IMAGE_10674 = 10674;
	public static final short IMAGE_10675 = 10675;
	public static final short IMAGE_10676 = 10676;
	public static final short IMAGE_10677 = 10677;
	public static final short IMAGE_10678 = 10678;
	public static final short IMAGE_10679 = 10679;
	public static final short IMAGE_10680 = 10680;
	public static final short IMAGE_10681 = 10681;
	public static final short IMAGE_10682 = 10682;

	public static final short IMAGE_10686=10686;
	public static final short IMAGE_10687=10687;
	public static final short IMAGE_10688=10688;
	public static final short IMAGE_10689=10689;
	public static final short IMAGE_10690=10690;
	public static final short IMAGE_10691=10691;
	public static final short IMAGE_10692=10692;
	public static final short IMAGE_10693=10693;
	public static final short IMAGE_10694=10694;

    public static final short IMAGE_10720 = 10720;
    public static final short IMAGE_10721 = 10721;
    
    public static final short IMAGE_10808 = 10808;
    public static final short IMAGE_10809 = 10809;
    public static final short IMAGE_10810 = 10810;
    public static final short IMAGE_10811 = 10811;
    public static final short IMAGE_10812 = 10812;
    public static final short IMAGE_10813 = 10813;
    public static final short IMAGE_10814 = 10814;
    public static final short IMAGE_10815 = 10815;
    public static final short IMAGE_10816 = 10816;
    public static final short IMAGE_10817 = 10817;
    public static final short IMAGE_10818 = 10818;
    public static final short IMAGE_10819 = 10819;
    public static final short IMAGE_10820 = 10820;

    
    //土地管理界面
    //devil_inn_page_name土地名称
    public static final short IMAGE_1116 = 1116;
    //devil_inn_page_number_back_bg 图片土地管理界面三个编号底图
    public static final short IMAGE_1117 = 1117;
    //devil_inn_page_menu_back发送邮件和放弃修建按钮底图
    public static final short IMAGE_1114 = 1114;
    public static final short IMAGE_1093 = 1093;

    //国家界面编号底图
    public static final short SPRITE_1118 = 1118;
	public static final short SPRITE_1147 = 1147;
	public static final short SPRITE_1148 = 1148;
	public static final short SPRITE_1149 = 1149;
	//错号
	public static final short SPRITE_1151 = 1151;
	public static final short SPRITE_1152 = 1152;
	public static final short SPRITE_1153 = 1153;
	public static final short SPRITE_1154 = 1154;
    
    //主页面中货币底图
    public static final short  IMAGE_1121 =1121;
    //主页面中物品底图
    public static final short  IMAGE_1122 =1122;
    //主页面中军团底图
    public static final short  IMAGE_1123 =1123;
    //主页面中荣誉底图
    public static final short  IMAGE_1124 =1124;
    //主页面中小图标
    public static final short  IMAGE_1125 =1125;
    //主页面中界面尺寸选择底图
    public static final short  IMAGE_1126 =1126;
    //对号
	public static final short IMAGE_1177 = 1177;
    public static final short IMAGE_10625 = 10625;
    //默认国家人物头像的底图框
    public static final short IMAGE_10626 = 10626;
    //按钮普通状态，被按下状态
    public static final short IMAGE_10627 = 10627;
    public static final short IMAGE_10628 = 10628;

    public static final short IMAGE_10632 = 10632;
    public static final short IMAGE_10633 = 10633;
    public static final short IMAGE_10634 = 10634;
    public static final short IMAGE_10635 = 10635;
    public static final short IMAGE_10636 = 10636;

    public static final short IMAGE_10653 = 10653;
    //未设置头像的底图
    public static final short IMAGE_10654 = 10654;
	
    //大箭头，向左向右 
    public static final short IMAGE_10683 = 10683;
    public static final short IMAGE_10684 = 10684;
    
    //邮件符号，红包，小侦查信
    public static final short IMAGE_10621 = 10621;
    public static final short IMAGE_10685 = 10685;
    public static final short IMAGE_10619 = 10619;
    public static final short IMAGE_10620 = 10620;
    //btn_di
    public static final short IMAGE_10622 = 10622;
    
    
    public static final short IMAGE_10801 = 10801;
    public static final short IMAGE_10802 = 10802;
    public static final short IMAGE_10803 = 10803;
    public static final short IMAGE_10800 = 10800;
    public static final short IMAGE_10804 = 10804;
    public static final short IMAGE_10805 = 10805;
    public static final short IMAGE_10806 = 10806;
    public static final short IMAGE_10807 = 10807;


    public static final short IMAGE_12001 = 12001;
    public static final short IMAGE_12002 = 12002;
    public static final short IMAGE_12003 = 12003;
    public static final short IMAGE_12004 = 12004;
    public static final short IMAGE_12005 = 12005;
    public static final short IMAGE_12006 = 12006;
    public static final short IMAGE_12007 = 12007;
    public static final short IMAGE_12008 = 12008;
    public static final short IMAGE_12009 = 12009;
    public static final short IMAGE_12010 = 12010;
    public static final short IMAGE_12011 = 12011;
    public static final short IMAGE_12012 = 12012;
    public static final short IMAGE_12013 = 12013;
    public static final short IMAGE_12014 = 12014;
    public static final short IMAGE_12015 = 12015;
    public static final short IMAGE_12016 = 12016;
    public static final short IMAGE_12017 = 12017;
    public static final short IMAGE_12018 = 12018;
    public static final short IMAGE_12019 = 12019;
    public static final short IMAGE_12020 = 12020;
    public static final short IMAGE_12021 = 12021;
    public static final short IMAGE_12022 = 12022;
    public static final short IMAGE_12023 = 12023;
    public static final short IMAGE_12024 = 12024;
    public static final short IMAGE_12025 = 12025;
    public static final short IMAGE_12026 = 12026;
    public static final short IMAGE_12027 = 12027;
    public static final short IMAGE_12028 = 12028;
    public static final short IMAGE_12029 = 12029;
    public static final short IMAGE_12030 = 12030;
    public static final short IMAGE_12031 = 12031;
    public static final short IMAGE_12032 = 12032;
    public static final short IMAGE_12033 = 12033;
    public static final short IMAGE_12034 = 12034;

    public static final short IMAGE_12035 = 12035;
    public static final short IMAGE_12036 = 12036;
    public static final short YUENAN_18PLUS = 12037;
    public static final short GAME_WARNING = 12038;
    public static final short IMAGE_12039 = 12039;
    public static final short IMAGE_12040 = 12040;
    public static final short IMAGE_12041 = 12041;
    public static final short IMAGE_12042 = 12042;
    public static final short IMAGE_12043 = 12043;
    public static final short IMAGE_12044 = 12044;
    public static final short IMAGE_12045 = 12045;
    public static final short IMAGE_12046 = 12046;
    public static final short IMAGE_12047 = 12047;
    public static final short IMAGE_12048 = 12048;
    public static final short IMAGE_12049 = 12049;
    public static final short TOWER_ATT_SPRITE = 12050;
    public static final short IMAGE_12051 = 12051;
    public static final short TOWER_ATT_BOOM_SPRITE = 12052;
    public static final short IMAGE_12053 = 12053;
    
    //绑定信息
    public static final short BINDING1 = 12072;
    //解绑信息
    public static final short UNBINDING = 12073;
    public static final short UNBINDING1 = 12074;
    //获取码
    public static final short GET_CODE = 12075;
    //下一句
    public static final short NEXT_SAY = 12076;
    //押镖
    public static final short YABIAO = 12077;
    public static final short YABIAO1 = 12078;
    //押镖标题
    public static final short YABIAO_TITLE = 12079;
    //购买界面
    public static final short ARMY_MALL = 12080;
    //兵法秘典商城标题
    public static final short ARMY_MALL_TITLE = 12081;
    //兵法点数字图片大图标
    public static final short ARMY_POINT_ICON_BIG = 12082;
    //兵法点数字图片小图标
    public static final short ARMY_POINT_ICON_SMALL = 12083;
    //宝藏
    public static final short TREASURE = 12084;
    //宝藏标题
    public static final short TREASURE_TITLE = 12085;
    //护镖标题
    public static final short HUBIAO_TITLE = 12086;
    //劫镖标题
    public static final short JIEBIAO_TITLE = 12087;
    //炼魂
    public static final short LIANHUN = 12088;
    //炼魂标题
    public static final short LIANHUN_TITLE = 12089;
    //宝藏图片
    public static final short BAOZANG = 12090;
    //国家镖车图片
    public static final short GUOJIA_BIAOCHE = 12091;
    //军团镖车图片
    public static final short JUNTUAN_BIAOCHE =12092;

	public static final short IMAGE_12100 = 12100;
	public static final short IMAGE_12101 = 12101;
	public static final short IMAGE_12102 = 12102;
	public static final short IMAGE_12103 = 12103;
	public static final short IMAGE_12104 = 12104;
	public static final short IMAGE_12105 = 12105;
	public static final short IMAGE_12106 = 12106;
	public static final short IMAGE_12107 = 12107;
	public static final short IMAGE_12108 = 12108;
	public static final short IMAGE_12109 = 12109;
	public static final short IMAGE_12110 = 12110;
	public static final short IMAGE_12111 = 12111;
	public static final short IMAGE_12112 = 12112;
	public static final short IMAGE_12113 = 12113;
	public static final short IMAGE_12114 = 12114;
	public static final short IMAGE_12115 = 12115;
    public static final short IMAGE_12116 = 12116;
    public static final short IMAGE_12117 = 12117;
    public static final short IMAGE_12118 = 12118;
	public static final short IMAGE_12119 = 12119;
	public static final short IMAGE_12120 = 12120;
	public static final short IMAGE_12121 = 12121;
	public static final short IMAGE_12122 = 12122;

	public static final short IMAGE_12123 = 12123;
	public static final short IMAGE_12124 = 12124;
	public static final short IMAGE_12125 = 12125;
	public static final short IMAGE_12126 = 12126;
    public static final short IMAGE_12127 = 12127;
	public static final short LIANHUN1 = 12128;

    //自动捐献
    public static final short RESID_ZIDONGJUANXIAN = 12129;
    //自动捐献标题 Label
    public static final short RESID_ZIDONGJUANXIAN_TITLE = 12130;

	public static final short IMAGE_12131 = 12131;
	public static final short IMAGE_12132 = 12132;
	public static final short IMAGE_12133 = 12133;
	public static final short IMAGE_12134 = 12134;
	public static final short IMAGE_12135 = 12135;
	public static final short IMAGE_12136 = 12136;
	public static final short IMAGE_12137 = 12137;
	public static final short IMAGE_12138 = 12138;
	public static final short IMAGE_12139 = 12139;
	public static final short IMAGE_12140 = 12140;
	public static final short IMAGE_12141 = 12141;
    public static final short IMAGE_12142 = 12142;
    public static final short IMAGE_12143 = 12143;
    public static final short IMAGE_12144 = 12144;

    public static final short IMAGE_12145 = 12145;
    public static final short IMAGE_12146 = 12146;
    public static final short IMAGE_12147 = 12147;

    public static final short IMAGE_12148 = 12148;
    public static final short IMAGE_12149 = 12149;
    public static final short IMAGE_12150 = 12150;
    public static final short IMAGE_12151 = 12151;
    public static final short IMAGE_12152 = 12152;
    public static final short IMAGE_12153 = 12153;
    public static final short IMAGE_12154 = 12154;
    public static final short IMAGE_12155 = 12155;
    public static final short IMAGE_12156 = 12156;
	public static final short IMAGE_12157 = 12157;
    public static final short YABIAO_ICON = 12158;

    public static final short IMAGE_12159 = 12159;
    //掉落设置
    public static final short RESID_DIAOLUOSHEZHI = 12252;

    //掉落设置标题
    public static final short RESID_DIAOLUOSHEZHI_TITLE = 12253;
    //聊天设置标题
    public static final short RESID_LIAOTIANSHEZHI_TITLE = 12254;
    //已过滤
    public static final short RESID_YIGUOLV = 12255;
    public static final short RESID_GENERAL_UPPER = 12256;
    //邮件设置
    public static final short RESID_MAIL_SET = 12257;
    //邮件设置标题
    public static final short RESID_MAIL_SET_TITLE = 12258;
    //设置按钮资源ID
    public static final short RESID_SHEZHI = 12259;
    //公会贡献符
    public static final short IMAGE_12260 = 12260;
    //周活跃礼包资源ID
    public static final short RESID_ZHOUHUOYUE0 = 12261;
    public static final short RESID_ZHOUHUOYUE1 = 12262;
    public static final short RESID_ZHOUHUOYUE2= 12263;
    //月活跃礼包资源ID
    public static final short RESID_YUEHUOYUE0 = 12264;
    public static final short RESID_YUEHUOYUE1 = 12265;
    public static final short RESID_YUEHUOYUE2= 12266;
    //VIP山贼宝箱
    public static final short RESID_VIPSHANZEIBAOXIANG = 12267;
    //自由预设图
    public static final short IMAGE_12268 = 12268;
    //实名认证
    public static final short RESID_SHIMINRENZHENG = 12269;
    //继续体验资源Id
    public static final short RESID_JIXUTIYAN = 12270;
    //礼部
    public static final short RESID_TITLE_LIBU = 12271;
    //户部
    public static final short RESID_TITLE_HUBU = 12272;
    //礼部2
    public static final short RESID_TITLE_LIBU2 = 12273;
    //任命郎中
    public static final short RESID_TITLE_RENMINGLANGZHONG = 12274;
    //内务升级
    public static final short RESID_TITLE_NEIWUSHENGJI = 12275;
    //文官招募
    public static final short RESID_TITLE_WENGUANZHAOMU = 12276;
    //我的文官
    public static final short RESID_TITLE_WODEWENGUAN = 12277;
    //文官详情
    public static final short RESID_TITLE_WENGUANXIAGNQING = 12278;
    //植物种植
    public static final short RESID_TITLE_ZHIWUZHONGZHI = 12279;
    //植物详情
    public static final short RESID_TITLE_ZHIWUXIANGQING = 12280;
    //植物采摘
    public static final short RESID_TITLE_ZHIWUCAIZHAI = 12281;
    //我的日志
    public static final short RESID_TITLE_WODERIZHI = 12282;
    //浇水
    public static final short RESID_TITLE_JIAOSHUI = 12283;
    //松土
    public static final short RESID_TITLE_SONGTU = 12284;
    //施肥
    public static final short RESID_TITLE_SHIFEI = 12285;
    //任务详情
    public static final short RESID_TITLE_RENWUXIANGQING = 12286;
    //任务委派
    public static final short RESID_TITLE_RENWUWEIPAI = 12287;
    //任命
    public static final short RESID_RENMING = 12288;
    //解除Button
    public static final short RESID_JIECHU = 12289;
    //立即刷新Button
    public static final short RESID_LIJISHUAXIN = 12290;
    //一键发俸禄
    public static final short RESID_YIJIANFAFENGLU = 12291;
    //发放俸禄Button
    public static final short RESID_FAFANGFENGLU = 12292;
    //解雇 Button
    public static final short RESID_JIEGU = 12293;
    //今日已发放
    public static final short RESID_JINRIYIFAFANG = 12294;
    //我的日志
    public static final short RESID_WODERIZHI = 12295;
    //去采摘
    public static final short RESID_QUCAIZHAI = 12296;
    // 浇水
    public static final short RESID_JIAOSHUI = 12297;
    // 松土
    public static final short RESID_SONGTU = 12298;
    // 施肥
    public static final short RESID_SHIFEI = 12299;
    //委派文官
    public static final short RESID_WEIPAIWENGUAN = 12300;
    //委派
    public static final short RESID_WEIPAI = 12301;
    //内务
    public static final short RESID_TAB_NEIWU = 12302;
    //其他国家
    public static final short RESID_TAB_QITAGUOJIA = 12303;
    //采摘我的
    public static final short RESID_TAB_CAIZHAIWODE = 12304;

	public static final short RESID_FIELD =				12356;
	public static final short RESID_YUSHISHENGJI =		12357;
	public static final short RESID_HUANGJINSHENGJI = 	12358;
	public static final short RESID_MIANFEISHAUXIN = 	12359;
	public static final short RESID_SHANGCI =	 		12360;

	public static final short RESID_JIANGUOSHUOMING =	12398;
    public static final short RESID_LIUBU =	            12399;
    public static final short RESID_SHIYONGYUSHI =	      12400;
    public static final short RESID_SHIYONGHUANGJIN =	      12401;
    public static final short RESID_CHENGHAOSUIPIAN =	      12402;


    public static final short RESID_ITEM_WENGUAN_MINGCE = 12413;
	public static final short RESID_BINGBU   =	12414;
	public static final short RESID_GONGBU   =	12415;
	public static final short RESID_XINGBU   =	12416;

}
