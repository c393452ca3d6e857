package valneRen;

// Each block pairs a string key with an integer key.
public class SentenceConstants {

	/**
	 * The integer keys in this file rise by one from 2993 to 3123, and each value is used once.
	 * Java copies static final int and String constants into the classes that read them, so
	 * changing an existing number takes effect only once those classes are recompiled.
	 */
	public final static int di_数据加载耐心等待描述_int = 2993;

	/**
	 * Every string key holds exactly its own field name, so renaming a field means changing its
	 * text to match, and the reverse.
	 */
	public final static String di_需要俸禄 = "di_需要俸禄";

	public final static int di_需要俸禄_int = 2994;

	public final static String di_解锁升级礼部提示 = "di_解锁升级礼部提示";
	public final static int di_解锁升级礼部提示_int = 2995;

	public final static String di_解锁升级兵部提示 = "di_解锁升级兵部提示";
	public final static int di_解锁升级兵部提示_int = 2996;

	public final static String di_解锁升级工部提示 = "di_解锁升级工部提示";
	public final static int di_解锁升级工部提示_int = 2997;

	public final static String di_解锁升级刑部提示 = "di_解锁升级刑部提示";
	public final static int di_解锁升级刑部提示_int = 2998;

	public final static String re_工部府邸解锁提示 = "re_工部府邸解锁提示";
	public final static int re_工部府邸解锁提示_int = 2999;

	public final static String di_文 = "di_文";
	public final static int di_文_int = 3000;

	public final static String di_将 = "di_将";
	public final static int di_将_int = 3001;

	public final static String di_未修缮 = "di_未修缮";
	public final static int di_未修缮_int = 3002;

	public final static String di_已修缮 = "di_已修缮";
	public final static int di_已修缮_int = 3003;

	public final static String di_未赏赐 = "di_未赏赐";
	public final static int di_未赏赐_int = 3004;

	public final static String di_已赏赐 = "di_已赏赐";
	public final static int di_已赏赐_int = 3005;

	public final static String di_建造中 = "di_建造中";
	public final static int di_建造中_int = 3006;

	public final static String re_修缮提示确认1 = "re_修缮提示确认1";
	public final static int re_修缮提示确认1_int = 3007;

	public final static String re_修缮提示确认2 = "re_修缮提示确认2";
	public final static int re_修缮提示确认2_int = 3008;

	public final static String re_修缮提示确认3 = "re_修缮提示确认3";
	public final static int re_修缮提示确认3_int = 3009;

	public final static String di_府邸未赏赐提示 = "di_府邸未赏赐提示";
	public final static int di_府邸未赏赐提示_int = 3010;

	public final static String di_府邸 = "di_府邸";
	public final static int di_府邸_int = 3011;

	public final static String di_府邸赏赐 = "di_府邸赏赐";
	public final static int di_府邸赏赐_int = 3012;

	public final static String di_府邸状态 = "di_府邸状态";
	public final static int di_府邸状态_int = 3013;
	public final static String di_修缮消耗 = "di_修缮消耗";
	public final static int di_修缮消耗_int = 3014;
	public final static String di_未修缮提示 = "di_未修缮提示";
	public final static int di_未修缮提示_int = 3015;
	public final static String re_效果持续 = "re_效果持续";

	public final static int re_效果持续_int = 3016;

	public final static String di_府邸建造中 = "di_府邸建造中";
	public final static int di_府邸建造中_int = 3017;

	public final static String di_府邸升级中 = "di_府邸升级中";
	public final static int di_府邸升级中_int = 3018;

	public final static String di_建造消耗 = "di_建造消耗";
	public final static int di_建造消耗_int = 3019;

	public final static String di_当前赏赐 = "di_当前赏赐";
	public final static int di_当前赏赐_int = 3020;

	public final static String re_已策反次数 = "re_已策反次数";
	public final static int re_已策反次数_int = 3021;

	public final static String di_当前无文官提示1 = "di_当前无文官提示1";
	public final static int di_当前无文官提示1_int = 3022;

	public final static String di_当前无文官提示2 = "di_当前无文官提示2";
	public final static int di_当前无文官提示2_int = 3023;

	public final static String re_今日已策反次数 = "re_今日已策反次数";
	public final static int re_今日已策反次数_int = 3024;

	public final static String re_放弃策反提示 = "re_放弃策反提示";
	public final static int re_放弃策反提示_int = 3025;

	public final static String di_已有名册 = "di_已有名册";
	public final static int di_已有名册_int = 3026;

	public final static String di_无文官名册提示1 = "di_无文官名册提示1";
	public final static int di_无文官名册提示1_int = 3027;

	public final static String di_无文官名册提示2 = "di_无文官名册提示2";
	public final static int di_无文官名册提示2_int = 3028;

	public final static String re_兵部状态激活提示1 = "re_兵部状态激活提示1";
	public final static int re_兵部状态激活提示1_int = 3029;

	public final static String re_兵部状态激活提示2 = "re_兵部状态激活提示2";
	public final static int re_兵部状态激活提示2_int = 3030;

	public final static String di_兵部取消状态提示 = "di_兵部取消状态提示";
	public final static int di_兵部取消状态提示_int = 3031;

	public final static String di_未激活 = "di_未激活";
	public final static int di_未激活_int = 3032;

	public final static String di_状态激活 = "di_状态激活";
	public final static int di_状态激活_int = 3033;

	public final static String di_已达施肥次数上限提示 = "di_已达施肥次数上限提示";
	public final static int di_已达施肥次数上限提示_int = 3034;

	public final static String re_施肥确认提示 = "re_施肥确认提示";
	public final static int re_施肥确认提示_int = 3035;

	public final static String re_植物铲除提示 = "re_植物铲除提示";
	public final static int re_植物铲除提示_int = 3036;

	public final static String di_被策反中 = "di_被策反中";
	public final static int di_被策反中_int = 3037;

	public final static String di_全选 = "di_全选";
	public final static int di_全选_int = 3038;

	public final static String re_发放俸禄提示1 = "re_发放俸禄提示1";
	public final static int re_发放俸禄提示1_int = 3039;

	public final static String re_发放俸禄提示2 = "re_发放俸禄提示2";
	public final static int re_发放俸禄提示2_int = 3040;

	public final static String di_选择文官提示 = "di_选择文官提示";
	public final static int di_选择文官提示_int = 3041;

	public final static String di_修改名字同名提示 = "di_修改名字同名提示";
	public final static int di_修改名字同名提示_int = 3042;

	public final static String di_字符限制1 = "di_字符限制1";
	public final static int di_字符限制1_int = 3043;

	public final static String di_字符限制2 = "di_字符限制2";
	public final static int di_字符限制2_int = 3044;
	
	public final static String di_修改国名提示描述 = "di_修改国名提示描述";
	public final static int di_修改国名提示描述_int = 3045;
	
	public final static String di_修改国号提示描述 = "di_修改国号提示描述";
	public final static int di_修改国号提示描述_int = 3046;
	
	public final static String di_修改军团名提示描述 = "di_修改军团名提示描述";
	public final static int di_修改军团名提示描述_int = 3047;
	
	public final static String  di_国名1= "di_国名1";
	public final static int di_国名1_int = 3048;
	
	public final static String  di_国号1= "di_国号1";
	public final static int di_国号1_int = 3049;
	
	public final static String  re_文官忠诚度已满提示= "re_文官忠诚度已满提示";
	public final static int re_文官忠诚度已满提示_int = 3050;
	
	public final static String  di_隐私政策= "di_隐私政策";
	public final static int di_隐私政策_int = 3051;
	
	public final static String di_隐私政策内容 = "di_隐私政策内容";
	public final static int di_隐私政策内容_int = 3052;
	
	public final static String di_获取协议失败提示 = "di_获取协议失败提示";
	public final static int di_获取协议失败提示_int = 3053;
	
	public final static String di_请仔细阅读并勾选同意 = "di_请仔细阅读并勾选同意";
	public final static int di_请仔细阅读并勾选同意_int = 3054;
	
	public final static String di_及 = "di_及";
	public final static int di_及_int = 3055;
	
	public final static String  di_账号注销申请 = "di_账号注销申请";
	public final static int di_账号注销申请_int = 3056;
	
	public final static String di_实名认证解除申请 = "di_实名认证解除申请";
	public final static int di_实名认证解除申请_int = 3057;
	
	public final static String di_账号注销申请输入提示 = "di_账号注销申请输入提示";
	public final static int di_账号注销申请输入提示_int = 3058;
	
	public final static String di_游戏账号注销协议 = "di_游戏账号注销协议";
	public final static int di_游戏账号注销协议_int = 3059;
	
	public final static String di_游戏账号注销协议内容 = "di_游戏账号注销协议内容";
	public final static int di_游戏账号注销协议内容_int = 3060;
	
	public final static String re_聊天过滤VIP等级 = "re_聊天过滤VIP等级";
	public final static int re_聊天过滤VIP等级_int = 3061;

	public final static String di_过滤VIP等级说明 = "di_过滤VIP等级说明";
	public final static int di_过滤VIP等级说明_int = 3062;
	
	public final static String di_说明背包扩容_VIP1 = "di_说明背包扩容_VIP1";
	public final static int di_说明背包扩容_VIP1_int = 3063;
	
	public final static String di_说明背包扩容_VIP2= "di_说明背包扩容_VIP2";
	public final static int di_说明背包扩容_VIP2_int = 3064;
	
	
	public final static String re_免费宝藏提示说明= "re_免费宝藏提示说明";
	public final static int re_免费宝藏提示说明_int = 3065;

	public final static String re_史诗名将查将道具交换说明= "re_史诗名将查将道具交换说明";
	public final static int re_史诗名将查将道具交换说明_int = 3066;

	public final static String re_史诗名将查将战功交换说明= "re_史诗名将查将战功交换说明";
	public final static int re_史诗名将查将战功交换说明_int = 3067;
	
	public final static String re_史诗名将道具交换确认= "re_史诗名将道具交换确认";
	public final static int re_史诗名将道具交换确认_int = 3068;
	
	public final static String re_史诗名将战功交换确认= "re_史诗名将战功交换确认";
	public final static int re_史诗名将战功交换确认_int = 3069;
	
	public final static String di_史诗名将取得画册说明 = "di_史诗名将取得画册说明";
	public final static int di_史诗名将取得画册说明_int = 3070;
	
	public final static String re_已有画册_史诗名将= "re_已有画册_史诗名将";
	public final static int re_已有画册_史诗名将_int = 3071;
	
	public final static String re_交换史诗名将画册战功不足= "re_交换史诗名将画册战功不足";
	public final static int re_交换史诗名将画册战功不足_int = 3072;
	
	public final static String re_交换史诗名将画册道具不足= "re_交换史诗名将画册道具不足";
	public final static int re_交换史诗名将画册道具不足_int = 3073;
	
	public final static String di_免费宝藏探寻完成提示= "di_免费宝藏探寻完成提示";
	public final static int di_免费宝藏探寻完成提示_int = 3074;
	
	public final static String di_国家实名认证提示= "di_国家实名认证提示";
	public final static int di_国家实名认证提示_int = 3075;
	
	public final static String di_国家实名认证提示_注册= "di_国家实名认证提示_注册";
	public final static int di_国家实名认证提示_注册_int = 3076;
	
	public final static String di_请填写真实姓名= "di_请填写真实姓名";
	public final static int di_请填写真实姓名_int = 3077;
	
	public final static String di_请填写真实有效的身份证号= "di_请填写真实有效的身份证号";
	public final static int di_请填写真实有效的身份证号_int = 3078;
	
	public final static String di_史诗名将劝降说明= "di_史诗名将劝降说明";
	/**
	 * The integer partner of this key is named di_史诗名将劝降说明号_int, with 号 before the suffix, so code
	 * that pairs the two by name must use that spelling.
	 */
	public final static int di_史诗名将劝降说明号_int = 3079;
	
	public final static String di_适龄提示= "di_适龄提示";
	public final static int di_适龄提示_int = 3080;
	
	public final static String di_适龄提示内容= "di_适龄提示内容";
	public final static int di_适龄提示内容_int = 3081;
	
	public final static String di_举报原因= "di_举报原因";
	public final static int di_举报原因_int = 3082;
	
	public final static String di_同时加入黑名单= "di_同时加入黑名单";
	public final static int di_同时加入黑名单_int = 3083;
	
	public final static String di_已加入黑名单= "di_已加入黑名单";
	public final static int di_已加入黑名单_int = 3084;
	
	
	public final static String di_黑名单= "di_黑名单";
	public final static int di_黑名单_int = 3085;
	
	public final static String re_都城开辟封地= "re_都城开辟封地";
	public final static int re_都城开辟封地_int = 3086;
	
	public final static String re_驱逐封地提示= "re_驱逐封地提示";
	public final static int re_驱逐封地提示_int = 3087;
	
	public final static String di_俘虏设置= "di_俘虏设置";
	public final static int di_俘虏设置_int = 3088;
	
	public final static String di_俘虏设置品质= "di_俘虏设置品质";
	public final static int di_俘虏设置品质_int = 3089;
	
	public final static String di_将领最低成长值= "di_将领最低成长值";
	public final static int di_将领最低成长值_int = 3090;
	
	public final static String di_将领最低突围值= "di_将领最低突围值";
	public final static int di_将领最低突围值_int = 3091;
	
	public final static String di_缺少开封令= "di_缺少开封令";
	public final static int di_缺少开封令_int = 3092;

	public final static String di_批量使用藏宝图说明= "di_批量使用藏宝图说明";
	public final static int di_批量使用藏宝图说明_int = 3093;
	
	public final static String re_当前筛选山贼= "re_当前筛选山贼";
	public final static int re_当前筛选山贼_int = 3094;

	public final static String di_无需激活称号提示= "di_无需激活称号提示";
	public final static int di_无需激活称号提示_int = 3095;
	
	public final static String di_不能给国王分配资源= "di_不能给国王分配资源";
	public final static int di_不能给国王分配资源_int = 3096;

	
	public final static String di_玩家可多选批量驱逐封地= "di_玩家可多选批量驱逐封地";
	public final static int di_玩家可多选批量驱逐封地_int = 3097;
	
	public final static String di_请选择要设置过滤的将领= "di_请选择要设置过滤的将领";
	public final static int di_请选择要设置过滤的将领_int = 3098;

		
	/**
	 * The numbering jumps from 3098 to 3100 here, and no key in this file holds 3099.
	 */
	public final static String di_游戏健康忠告= "di_游戏健康忠告";
	public final static int di_游戏健康忠告_int = 3100;

	
	public final static String di_已选择分配总量= "di_已选择分配总量";
	public final static int di_已选择分配总量_int = 3101;

	
	public final static String di_您今日可分配= "di_您今日可分配";
	public final static int di_您今日可分配_int = 3102;

	
	public final static String di_小米隐私政策内容 = "di_小米隐私政策内容";
	public final static int di_小米隐私政策内容_int = 3103;
	
	public final static String di_用户账号 = "di_用户账号";
	public final static int di_用户账号_int = 3104;
	
	public final static String di_未绑定 = "di_未绑定";
	public final static int di_未绑定_int = 3105;
	
	public final static String di_实名认证 = "di_实名认证";
	public final static int di_实名认证_int = 3106;
	
	public final static String di_已认证 = "di_已认证";
	public final static int di_已认证_int = 3107;
	
	public final static String di_未认证 = "di_未认证";
	public final static int di_未认证_int = 3108;
	
	public final static String di_横坐标 = "di_横坐标";
	public final static int di_横坐标_int = 3109;
	
	public final static String di_纵坐标 = "di_纵坐标";
	public final static int di_纵坐标_int = 3110;
	
	public final static String di_万 = "di_万";
	public final static int di_万_int = 3111;
	
	public final static String di_VIP = "di_VIP";
	public final static int di_VIP_int = 3112;
	
	public final static String di_防成谜提示 = "di_防成谜提示";
	public final static int di_防成谜提示_int = 3113;
	
	public final static String di_剩余游玩时间 = "di_剩余游玩时间";
	public final static int di_剩余游玩时间_int = 3114;
	
	public final static String di_当前处于游戏时间段 = "di_当前处于游戏时间段";
	public final static int di_当前处于游戏时间段_int = 3115;
	
	public final static String di_当前时间 = "di_当前时间";
	public final static int di_当前时间_int = 3116;
	
	public final static String di_时 = "di_时";
	public final static int di_时_int = 3117;
	
	public final static String di_分 = "di_分";
	public final static int di_分_int = 3118;
	
	public final static String di_秒 = "di_秒";
	public final static int di_秒_int = 3119;
	
	public final static String di_八周岁防成谜 = "di_八周岁防成谜";
	public final static int di_八周岁防成谜_int = 3120;
	
	public final static String di_十六周岁防成谜 = "di_十六周岁防成谜";
	public final static int di_十六周岁防成谜_int = 3121;
	
	public final static String di_十八周岁防成谜 = "di_十八周岁防成谜";
	public final static int di_十八周岁防成谜_int = 3122;
	
	public final static String di_继续进入游戏防成谜 = "di_继续进入游戏防成谜";
	/**
	 * This is the highest value in the file, so a key appended after it takes 3124 to keep every
	 * value distinct.
	 */
	public final static int di_继续进入游戏防成谜_int = 3123;

}
