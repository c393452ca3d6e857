/*
 * Maps UI resource names to fixed numeric IDs: UseResList holds only public static final short
 * constants, with no methods, no mutable state and no logic, so nothing in it depends on call
 * order. Other code reads a constant directly; because every initializer is a compile-time
 * constant, javac copies the number into each class that uses it, and a changed value reaches
 * those classes only once they are recompiled. Values span 947 to 13143, well inside the short
 * range of -32768 to 32767, and fall into runs of consecutive numbers with gaps that no constant
 * here takes. Early entries are written as 1000*2+k and later ones as plain literals, and IMAGE_n,
 * REF_n and SPRITE_n names repeat their own value.
 */
package valneRen;

// Resource-ID constants for UI labels, tabs, menus, tips and words.
public class UseResList {

	/**
	 * Each constant in this run is written as 1000*2+k. Javac folds the product and the sum into
	 * one int constant, and because the result fits in a short, no cast is needed for the
	 * assignment. Here 1000*2+134 gives 2000+134 = 2134.
	 */
	public static final short RESID_LABEL_GARRISON_FRIENDARMY0 = 1000*2+134;
	/**
	 * Adds one to the k of the line above, so 1000*2+135 yields 2135. From here down to
	 * RESID_TAB_GENERAL_ARM1, k rises by exactly one per line, so any constant in that stretch
	 * equals 2134 plus its distance in lines from the first one; ARM1, 122 lines on, is 2256.
	 */
	public static final short RESID_LABEL_GARRISON_FRIENDARMY1 = 1000*2+135;
	/**
	 * EQUIPINFO and EQUIPINFO1 sit on neighbouring values, 2136 and 2137, so no integer is left
	 * between them. A new ID placed beside either member has to take a value outside this run or
	 * push every later k up.
	 */
	public static final short RESID_LABEL_EQUIP_EQUIPINFO = 1000*2+136;
	public static final short RESID_LABEL_EQUIP_EQUIPINFO1 = 1000*2+137;
	public static final short RESID_LABEL_EQUIP_BASEINFO = 1000*2+138;
	public static final short RESID_LABEL_EQUIP_BASEINFO1 = 1000*2+139;
	/**
	 * GARRISON_INFO0 and GARRISON_INFO1 resolve to 2140 and 2141. The field type is a plain short
	 * rather than an enum, so the compiler accepts either one wherever the other is expected; only
	 * the name written at the call site keeps them apart.
	 */
	public static final short RESID_LABEL_GARRISON_INFO0 = 1000*2+140;
	public static final short RESID_LABEL_GARRISON_INFO1 = 1000*2+141;
	public static final short RESID_LABEL_EQUIP_HEAD = 1000*2+142;
	public static final short RESID_LABEL_EQUIP_HEAD1 = 1000*2+143;
	/**
	 * Resolves to 2144. Arithmetic on a short operand promotes it to int, so an expression such as
	 * RESID_LABEL_EQUIP_SWORD0 + 1 is an int equal to 2145 and needs a cast before it can be
	 * stored in a short variable.
	 */
	public static final short RESID_LABEL_EQUIP_SWORD0 = 1000*2+144;
	public static final short RESID_LABEL_EQUIP_SWORD1 = 1000*2+145;
	public static final short RESID_LABEL_EQUIP_RIDER0 = 1000*2+146;
	public static final short RESID_LABEL_EQUIP_RIDER1 = 1000*2+147;
	public static final short RESID_LABEL_EQUIP_MATERIAL0 = 1000*2+148;
	public static final short RESID_LABEL_EQUIP_MATERIAL1 = 1000*2+149;
	public static final short RESID_LABEL_EQUIP_CLOTH0 = 1000*2+150;
	public static final short RESID_LABEL_EQUIP_CLOTH1 = 1000*2+151;
	/**
	 * Holds 2152, while the name without the 1 suffix, RESID_CITY_TAB_MANAGE, is declared far
	 * below with 2292, 140 higher. The two members of a same-stem pair are therefore not always
	 * one value apart.
	 */
	public static final short RESID_CITY_TAB_MANAGE1 = 1000*2+152;
	/**
	 * MAPCOORSET1_1 takes 2153 and MAPCOORSET1_0 the next value, 2154, so in this pair the _1 name
	 * has the lower number. Adding 1 to MAPCOORSET1_0's 2154 gives 2155, which is
	 * RESID_MENU_TASK_ACTIVITY, not a MAPCOORSET ID; the suffix digit cannot be used to step from
	 * one member to the other.
	 */
	public static final short RESID_MAPCOORSET1_1 = 1000*2+153;
	public static final short RESID_MAPCOORSET1_0 = 1000*2+154;
	public static final short RESID_MENU_TASK_ACTIVITY = 1000*2+155;
	public static final short RESID_MENU_TASK_ACTIVITY0 = 1000*2+156;
	/**
	 * RESID_TAB_GENERAL_SKILL1 is 2157 and the unsuffixed RESID_TAB_GENERAL_SKILL is 2158, the
	 * same order as the MAPCOORSET1 pair above: here the suffixed name takes the smaller value.
	 */
	public static final short RESID_TAB_GENERAL_SKILL1 = 1000*2+157;
	public static final short RESID_TAB_GENERAL_SKILL = 1000*2+158;
	public static final short RESID_MENU_ALL_SPEED = 1000*2+159;
	public static final short RESID_MENU_ALL_SPEED1 = 1000*2+160;
	public static final short RESID_TAB_FIEF_BUILD_1 = 1000*2+161;
	public static final short RESID_TAB_FIEF_BUILD_0 = 1000*2+162;
	public static final short RESID_TAB_FIEF_GENERAL_1 = 1000*2+163;
	public static final short RESID_TAB_FIEF_GENERAL_0 = 1000*2+164;
	/**
	 * Evaluates to 2165, with its 0-suffixed partner at 2166. In this pair the bare name comes
	 * first, as it does for RESID_MENU_ALL_SPEED at 2159/2160 and RESID_MENU_ALL_PRODUCT at
	 * 2184/2185.
	 */
	public static final short RESID_MENU_ARMY_WARNNING = 1000*2+165;
	public static final short RESID_MENU_ARMY_WARNNING0 = 1000*2+166;
	public static final short RESID_LABEL_COUNTRY_AMRY = 1000*2+167;
	public static final short RESID_LABEL_COUNTRY0_ARMY = 1000*2+168;
	public static final short RESID_CITY_TAB_NEIGHBOR= 1000*2+169;
	public static final short RESID_CITY_TAB_NEIGHBOR1 = 1000*2+170;
	/**
	 * RESID_LABEL_COUNTRY_ALLY and RESID_LABEL_COUNTRY0_ALLY take 2171 and 2172. The digit sits
	 * inside the name here rather than at its end, unlike the EQUIP pairs above, yet the
	 * bare-first ordering by value is the same.
	 */
	public static final short RESID_LABEL_COUNTRY_ALLY = 1000*2+171;
	public static final short RESID_LABEL_COUNTRY0_ALLY = 1000*2+172;
	public static final short RESID_TAB_BUILD_FARM1 = 1000*2+173;
	public static final short RESID_TAB_BUILD_FARM = 1000*2+174;
	public static final short RESID_TAB_GENERAL_ADDSOLDIER1 = 1000*2+175;
	public static final short RESID_TAB_GENERAL_ADDSOLDIER = 1000*2+176;
	public static final short RESID_TAB_BUILD_QUARDRON1 = 1000*2+177;
	public static final short RESID_TAB_BUILD_QUARDRON = 1000*2+178;
	/**
	 * RESID_MENU_ALL_ALL1 takes 2179, and no constant named RESID_MENU_ALL_ALL is declared
	 * anywhere in this class; the next value, 2180, already belongs to a RECRUIT label.
	 */
	public static final short RESID_MENU_ALL_ALL1 = 1000*2+179;
	/**
	 * 2180 and 2181 go to the COMMISSION pair. Here the 0-marked name has the lower value, the
	 * reverse of the MENU_ALL pairs just above, so ordering within a pair has to be read from each
	 * declaration.
	 */
	public static final short RESID_LABEL_RECRUIT0_COMMISSION = 1000*2+180;
	public static final short RESID_LABEL_RECRUIT_COMMISSION = 1000*2+181;
	public static final short RESID_TAB_FIEF_WOUND_1 = 1000*2+182;
	public static final short RESID_TAB_FIEF_WOUND_0 = 1000*2+183;
	public static final short RESID_MENU_ALL_PRODUCT = 1000*2+184;
	public static final short RESID_MENU_ALL_PRODUCT1 = 1000*2+185;
	public static final short RESID_TAB_ATTACK0_CITY = 1000*2+186;
	public static final short RESID_TAB_ATTACK_CITY = 1000*2+187;
	/**
	 * RESID_TAB_COLLECT_CITY_2 is 2188 and _1 is 2189, so the higher suffix gets the lower value.
	 * The same holds for SELECT_CITY at 2248/2249 and SELF_CITY at 2260/2261 further down.
	 */
	public static final short RESID_TAB_COLLECT_CITY_2 = 1000*2+188;
	public static final short RESID_TAB_COLLECT_CITY_1 = 1000*2+189;
	public static final short RESID_TAB_BUILD_SCHOOL1 = 1000*2+190;
	public static final short RESID_TAB_BUILD_SCHOOL = 1000*2+191;
	public static final short RESID_CITY_TAB_PLAYER = 1000*2+192;
	public static final short RESID_CITY_TAB_PLAYER1 = 1000*2+193;
	public static final short RESID_MENU_MESTAB_SYSTEM = 1000*2+194;
	public static final short RESID_MENU_MESTAB_SYSTEM0 = 1000*2+195;
	public static final short RESID_TAB_FIEF_SOLDIER_1 = 1000*2+196;
	public static final short RESID_TAB_FIEF_SOLDIER_0 = 1000*2+197;
	public static final short RESID_MENU_ALL_COUNTRYSIDE = 1000*2+198;
	public static final short RESID_MENU_ALL_COUNTRYSIDE1 = 1000*2+199;
	/**
	 * 1000*2+200 folds to 2200. The expression is evaluated once by javac when the class is
	 * compiled, so none of these multiplications or additions happens at run time.
	 */
	public static final short RESID_TAB_INFO = 1000*2+200;
	public static final short RESID_TAB_INFO1 = 1000*2+201;
	public static final short RESID_MAPCOORSET2_1 = 1000*2+202;
	public static final short RESID_MAPCOORSET2_0 = 1000*2+203;
	public static final short RESID_MENU_MESTAB_MAIL = 1000*2+204;
	public static final short RESID_MENU_MESTAB_MAIL0 = 1000*2+205;
	public static final short RESID_LABEL_RECRUIT0_WALKER = 1000*2+206;
	public static final short RESID_LABEL_RECRUIT_WALKER = 1000*2+207;
	/**
	 * The TIP constants occupy 2208 through 2219 as six bare/1 pairs, each bare name on the even
	 * value and its 1 name on the next odd value, for example RESID_TIP_RANK at 2214 and
	 * RESID_TIP_RANK1 at 2215.
	 */
	public static final short RESID_TIP_BATTLEINFO = 1000*2+208;
	public static final short RESID_TIP_BATTLEINFO1 = 1000*2+209;
	public static final short RESID_TIP_JOIDARMY = 1000*2+210;
	public static final short RESID_TIP_JOIDARMY1 = 1000*2+211;
	public static final short RESID_TIP_COMPINFO = 1000*2+212;
	public static final short RESID_TIP_COMPINFO1 = 1000*2+213;
	public static final short RESID_TIP_RANK = 1000*2+214;
	public static final short RESID_TIP_RANK1 = 1000*2+215;
	public static final short RESID_TIP_OTHERCOMP = 1000*2+216;
	public static final short RESID_TIP_OTHERCOMP1 = 1000*2+217;
	public static final short RESID_TIP_MYSUPPORT = 1000*2+218;
	public static final short RESID_TIP_MYSUPPORT1 = 1000*2+219;
	/**
	 * The two REPAIR pairs hold 2220/2221 and 2222/2223, with the 0 suffix on the even value and
	 * the 1 suffix on the odd one in both.
	 */
	public static final short RESID_LABEL_REPAIR_WAY0 = 1000*2+220;
	public static final short RESID_LABEL_REPAIR_WAY1 = 1000*2+221;
	public static final short RESID_LABEL_REPAIR_WALL0 = 1000*2+222;
	public static final short RESID_LABEL_REPAIR_WALL1 = 1000*2+223;
	/**
	 * RESID_SMALL_MYAPPLY and RESID_LABEL_APPLY_MY1 take 2224 and 2225 although their prefixes
	 * differ; adjacency in the sequence is the only link the code shows between them.
	 */
	public static final short RESID_SMALL_MYAPPLY = 1000*2+224;
	public static final short RESID_LABEL_APPLY_MY1 = 1000*2+225;
	public static final short RESID_SMALL_APPLYALLY = 1000*2+226;
	public static final short RESID_LABEL_APPLY_ALLY = 1000*2+227;
	public static final short RESID_LABEL_BOX0 = 1000*2+228;
	public static final short RESID_LABEL_BOX1 = 1000*2+229;
	/**
	 * RESID_DUCHENG0 is 2230 and RESID_LABEL_DUCHENG1 is 2231. A separate RESID_DUCHENG_1 further
	 * down holds 4178, so names that look alike can carry values 1948 apart.
	 */
	public static final short RESID_DUCHENG0 = 1000*2+230;
	public static final short RESID_LABEL_DUCHENG1 = 1000*2+231;
	public static final short RESID_LABEL_SOLECREATE = 1000*2+232;
	public static final short RESID_LABEL_SOLECREATE1 = 1000*2+233;
	public static final short RESID_LABEL_CHANGECOUNTRY0 = 1000*2+234;
	public static final short RESID_LABEL_CHANGECOUNTRY1 = 1000*2+235;
	public static final short RESID_LABEL_JUNCHENG0 = 1000*2+236;
	public static final short RESID_LABEL_JUNCHENG1 = 1000*2+237;
	public static final short RESID_LABEL_TASK0 = 1000*2+238;
	public static final short RESID_LABEL_TASK1 = 1000*2+239;
	public static final short RESID_LABEL_XIAOCHENG0 = 1000*2+240;
	public static final short RESID_LABEL_XIAOCHENG1 = 1000*2+241;
	public static final short RESID_LABEL_ZHOUCHENG0 = 1000*2+242;
	public static final short RESID_LABEL_ZHOUCHENG1 = 1000*2+243;
	/**
	 * RESID_TAB_BUILD_CHARIOT1 is 2244 and the bare name 2245. In every TAB_BUILD pair declared
	 * here, from FARM at 2173/2174 to BOWMAN at 2288/2289, the 1 name takes the lower number.
	 */
	public static final short RESID_TAB_BUILD_CHARIOT1 = 1000*2+244;
	public static final short RESID_TAB_BUILD_CHARIOT = 1000*2+245;
	public static final short RESID_LABEL_RECRUIT0_RECRUIT = 1000*2+246;
	public static final short RESID_LABEL_RECRUIT_RECRUIT = 1000*2+247;
	public static final short RESID_TAB_SELECT_CITY_2 = 1000*2+248;
	public static final short RESID_TAB_SELECT_CITY_1 = 1000*2+249;
	public static final short RESID_TAB_GENERAL_ATTRIBUTE1 = 1000*2+250;
	public static final short RESID_TAB_GENERAL_ATTRIBUTE = 1000*2+251;
	public static final short RESID_TAB_FIEF_DEF_1 = 1000*2+252;
	public static final short RESID_TAB_FIEF_DEF_0 = 1000*2+253;
	public static final short RESID_MENU_ARMY_DEFEND = 1000*2+254;
	public static final short RESID_MENU_ARMY_DEFEND0 = 1000*2+255;
	/**
	 * Reaches 2256, ending the unbroken stretch that began at 2134. The next line jumps to 2258,
	 * and no constant in this class is given 2257; there is also no bare RESID_TAB_GENERAL_ARM to
	 * pair with this 1 name.
	 */
	public static final short RESID_TAB_GENERAL_ARM1 = 1000*2+256;
	/**
	 * Resumes at 1000*2+258 = 2258 and then climbs by one per line to 2325 in
	 * RESID_TAB_EXPED0_THIEF.
	 */
	public static final short RESID_TAB_ATTACK0_RESOURCE = 1000*2+258;
	public static final short RESID_TAB_ATTACK_RESOURCE = 1000*2+259;
	public static final short RESID_TAB_SELF_CITY_2 = 1000*2+260;
	public static final short RESID_TAB_SELF_CITY_1 = 1000*2+261;
	/**
	 * RESID_MENU_MES_RECEIVE0 takes 2262, but its bare partner RESID_MENU_MES_RECEIVE is not
	 * adjacent; it appears further down with 2318, 56 values higher.
	 */
	public static final short RESID_MENU_MES_RECEIVE0 = 1000*2+262;
	/**
	 * RESID_TAB_TREASUREHOUSE at 2263 and its 1 name at 2264 come right after the lone RECEIVE0
	 * value, which shifts the parity: from here a pair's first member can sit on an odd number.
	 */
	public static final short RESID_TAB_TREASUREHOUSE = 1000*2+263;
	public static final short RESID_TAB_TREASUREHOUSE1 = 1000*2+264;
	public static final short RESID_MENU_ALL_TREASURE = 1000*2+265;
	public static final short RESID_MENU_ALL_TREASURE1 = 1000*2+266;
	public static final short RESID_TAB_BUILD_WALKMAN1 = 1000*2+267;
	public static final short RESID_TAB_BUILD_WALKMAN = 1000*2+268;
	public static final short RESID_MENU_TASK_GROW = 1000*2+269;
	public static final short RESID_MENU_TASK_GROW0 = 1000*2+270;
	public static final short RESID_TAB_ATTACK0_RECENTLY = 1000*2+271;
	public static final short RESID_TAB_ATTACK_RECENTLY = 1000*2+272;
	/**
	 * RESID_MENU_MESSYS_UNREAD is 2273, while RESID_MENU_MESSYS_UNREAD0 is 2293, twenty values
	 * later, with unrelated constants between them.
	 */
	public static final short RESID_MENU_MESSYS_UNREAD = 1000*2+273;
	public static final short RESID_MENU_ARMY_EXPED = 1000*2+274;
	public static final short RESID_MENU_ARMY_EXPED0 = 1000*2+275;
	public static final short RESID_TAB_ATTACK0_ENEMY = 1000*2+276;
	public static final short RESID_TAB_ATTACK_ENEMY = 1000*2+277;
	public static final short RESID_TAB_ACTIVITY = 1000*2+278;
	public static final short RESID_TAB_ACTIVITY1 = 1000*2+279;
	public static final short RESID_TAB_BUILD_HOUSE1 = 1000*2+280;
	public static final short RESID_TAB_BUILD_HOUSE = 1000*2+281;
	public static final short RESID_TAB_FIEF_CAPTURE_1 = 1000*2+282;
	public static final short RESID_TAB_FIEF_CAPTURE_0 = 1000*2+283;
	public static final short RESID_LABEL_COUNTRY_INFO = 1000*2+284;
	public static final short RESID_LABEL_COUNTRY0_INFO = 1000*2+285;
	public static final short RESID_LABEL_COUNTRY_PERSON = 1000*2+286;
	public static final short RESID_LABEL_COUNTRY0_PERSON = 1000*2+287;
	public static final short RESID_TAB_BUILD_BOWMAN1 = 1000*2+288;
	public static final short RESID_TAB_BUILD_BOWMAN = 1000*2+289;
	public static final short RESID_MENU_MESTAB_COMTEXT = 1000*2+290;
	public static final short RESID_MENU_MESTAB_COMTEXT0 = 1000*2+291;
	/**
	 * RESID_CITY_TAB_MANAGE lands on 2292, far from RESID_CITY_TAB_MANAGE1 at 2152; 2291 and 2293
	 * around it belong to other names.
	 */
	public static final short RESID_CITY_TAB_MANAGE = 1000*2+292;
	public static final short RESID_MENU_MESSYS_UNREAD0 = 1000*2+293;
	public static final short RESID_MENU_MES_WRITE = 1000*2+294;
	public static final short RESID_MENU_MES_WRITE0 = 1000*2+295;
	public static final short RESID_LABEL_COUNTRYEVENT_INFO = 1000*2+296;
	public static final short RESID_LABEL_COUNTRYEVENT0_INFO = 1000*2+297;
	public static final short RESID_MENU_MESCOM_BATTLE = 1000*2+298;
	public static final short RESID_MENU_MESCOM_BATTLE0 = 1000*2+299;
	/**
	 * The COUNTRYEVENT pairs from 2296 to 2313 mix orders: INFO puts the bare name first
	 * (2296/2297), while TRENDS, PLAN and ACTION put the 0 name first, for example TRENDS0 at 2300
	 * and TRENDS at 2301.
	 */
	public static final short RESID_LABEL_COUNTRYEVENT0_TRENDS = 1000*2+300;
	public static final short RESID_LABEL_COUNTRYEVENT_TRENDS = 1000*2+301;
	public static final short RESID_MENU_MES_SEND = 1000*2+302;
	public static final short RESID_MENU_MES_SEND0 = 1000*2+303;
	public static final short RESID_MENU_MESSYS_OFFICIAL0 = 1000*2+304;
	public static final short RESID_MENU_MESSYS_OFFICIAL = 1000*2+305;
	public static final short RESID_MENU_MESSYS_ACTIVITY0 = 1000*2+306;
	public static final short RESID_MENU_MESSYS_ACTIVITY = 1000*2+307;
	public static final short RESID_LABEL_COUNTRYEVENT0_PLAN = 1000*2+308;
	public static final short RESID_LABEL_COUNTRYEVENT_PLAN = 1000*2+309;
	public static final short RESID_MENU_MESCOM_WARNNING = 1000*2+310;
	public static final short RESID_MENU_MESCOM_WARNNING0 = 1000*2+311;
	public static final short RESID_LABEL_COUNTRYEVENT0_ACTION = 1000*2+312;
	public static final short RESID_LABEL_COUNTRYEVENT_ACTION = 1000*2+313;
	public static final short RESID_MENU_MESCOM_ELSE = 1000*2+314;
	public static final short RESID_MENU_MESCOM_ELSE0 = 1000*2+315;
	public static final short RESID_MENU_MESSYS_EVENT = 1000*2+316;
	public static final short RESID_MENU_MESSYS_EVENT0 = 1000*2+317;
	/**
	 * RESID_MENU_MES_RECEIVE at 2318 is the partner of RECEIVE0 at 2262. A lookup that assumed
	 * partners differ by one would land on 2319, RESID_TAB_EXPED0_CAPTURE, instead.
	 */
	public static final short RESID_MENU_MES_RECEIVE = 1000*2+318;
	/**
	 * 2319 to 2325 go to seven EXPED0 and ATTACKTYPE0 tabs, none of which has a 1-suffixed or
	 * bare-named partner declared in this class.
	 */
	public static final short RESID_TAB_EXPED0_CAPTURE = 1000*2+319;
	public static final short RESID_TAB_EXPED0_RESOURCE = 1000*2+320;
	public static final short RESID_TAB_EXPED0_GARRISON = 1000*2+321;
	public static final short RESID_TAB_ATTACKTYPE0_WEAK = 1000*2+322;
	public static final short RESID_TAB_ATTACKTYPE0_WALL = 1000*2+323;
	public static final short RESID_TAB_EXPED0_ATTACK = 1000*2+324;
	/**
	 * Holds 2325. The constant after it writes its value as 2*1000+326 with the factors swapped;
	 * the folded result, 2326, is still the next number in sequence.
	 */
	public static final short RESID_TAB_EXPED0_THIEF = 1000*2+325;
	/**星级文字**/
	public static final short RES_ID_WENZI_XINGJI = 2*1000+326;
	/**
	 * Starts a new run at 1000*2+336 = 2336; the nine values 2327 through 2335 are not assigned to
	 * any constant here.
	 */
	public static final short RESID_TAB_NEARTHIEF = 1000*2+336;
	public static final short RESID_TAB_NEARRESOURCE = 1000*2+337;
	/**
	 * From RESID_LABEL_REVENGER0 on, each label pair puts its 0-suffixed name on the even value
	 * and its 1-suffixed name on the next odd value: 2338/2339, 2340/2341, and so on to TRANSRES
	 * at 2390/2391.
	 */
	public static final short RESID_LABEL_REVENGER0 = 1000*2+338;
	public static final short RESID_LABEL_REVENGER1 = 1000*2+339;
	public static final short RESID_LABEL_MOSTLEVEL0 = 1000*2+340;
	public static final short RESID_LABEL_MOSTLEVEL1 = 1000*2+341;
	public static final short RESID_LABEL_FIEF0 = 1000*2+342;
	public static final short RESID_LABEL_FIEF1 = 1000*2+343;
	public static final short RESID_LABEL_COUTRI0 = 1000*2+344;
	public static final short RESID_LABEL_COUNTRI1 = 1000*2+345;
	public static final short RESID_LABEL_BUYRES0 = 1000*2+346;
	public static final short RESID_LABEL_BUYRES1 = 1000*2+347;
	public static final short RESID_LABEL_DUTY0 = 1000*2+348;
	public static final short RESID_LABEL_DUTY1 = 1000*2+349;
	/**
	 * RESID_LABEL_COUNTRY0 is 2350 and RESID_LABEL_COUNTRY1 is 2351. Other names with COUNTRY0
	 * inside, such as RESID_LABEL_COUNTRY0_ARMY at 2168, belong to earlier pairs and are unrelated
	 * by value.
	 */
	public static final short RESID_LABEL_COUNTRY0 = 1000*2+350;
	public static final short RESID_LABEL_COUNTRY1 = 1000*2+351;
	public static final short RESID_LABEL_GOODFRIEND0 = 1000*2+352;
	public static final short RESID_LABEL_GOODFRIEND1 = 1000*2+353;
	public static final short RESID_LABEL_CREATECOUNTRY0 = 1000*2+354;
	public static final short RESID_LABEL_CREATECOUNTYRY1 = 1000*2+355;
	public static final short RESID_LABEL_GENERALINFO0 = 1000*2+356;
	public static final short RESID_LABEL_GENERALINFO1 = 1000*2+357;
	public static final short RESID_LABEL_BROTHER0 = 1000*2+358;
	public static final short RESID_LABEL_BROTHER1 = 1000*2+359;
	public static final short RESID_LABEL_ARMYTRENDS0 = 1000*2+360;
	public static final short RESID_LABEL_ARMYTRENDS1 = 1000*2+361;
	public static final short RESID_LABEL_KING0 = 1000*2+362;
	public static final short RESID_LABEL_KING1 = 1000*2+363;
	public static final short RESID_LABEL_STRANGER0 = 1000*2+364;
	public static final short RESID_LABEL_STRANGER1 = 1000*2+365;
	public static final short RESID_LABEL_HOTSELL0 = 1000*2+366;
	public static final short RESID_LABEL_HOTSELL1 = 1000*2+367;
	public static final short RESID_LABEL_POPULAR0 = 1000*2+368;
	public static final short RESID_LABEL_POPULAR1 = 1000*2+369;
	public static final short RESID_LABEL_SHITU0 = 1000*2+370;
	public static final short RESID_LABEL_SHITU1 = 1000*2+371;
	public static final short RESID_LABEL_SPECIALVALUE0 = 1000*2+372;
	public static final short RESID_LABEL_SPECIALVALUE1 = 1000*2+373;
	public static final short RESID_LABEL_SPECIAL0 = 1000*2+374;
	public static final short RESID_LABEL_SPECIAL1 = 1000*2+375;
	public static final short RESID_LABEL_MOSTTUDI0 = 1000*2+376;
	public static final short RESID_LABEL_MOSTTUDI1 = 1000*2+377;
	public static final short RESID_LABEL_OURGARRISION0 = 1000*2+378;
	public static final short RESID_LABEL_OURGARRISION1 = 1000*2+379;
	public static final short RESID_LABEL_NOWCOUNTRY0 = 1000*2+380;
	public static final short RESID_LABEL_NOWCOUNTRY1 = 1000*2+381;
	public static final short RESID_LABEL_ALLYCOUNTRY0 = 1000*2+382;
	public static final short RESID_LABEL_ALLYCOUNTRY1 = 1000*2+383;
	public static final short RESID_LABEL_BATTLEINFO0 = 1000*2+384;
	public static final short RESID_LABEL_BATTLEINFO1 = 1000*2+385;
	public static final short RESID_LABEL_ZHANGONG0 = 1000*2+386;
	public static final short RESID_LABEL_ZHANGONG1 = 1000*2+387;
	public static final short RESID_LABEL_ADWORD0 = 1000*2+388;
	public static final short RESID_LABEL_ADWORD1 = 1000*2+389;
	public static final short RESID_LABEL_TRANSRES0 = 1000*2+390;
	/**
	 * TRANSRES1 at 2391 closes this run. The next line jumps to 1000*2+432 = 2432, leaving 2392
	 * through 2431, forty values, unassigned in this class.
	 */
	public static final short RESID_LABEL_TRANSRES1 = 1000*2+391;
	/**
	 * RESID_LABEL_ARMY_NATIVEARMY (2432) and its 0 name (2433) put the bare name first. The run
	 * from here to MULTIPLESTRENGTH0 at 2457 has no gaps.
	 */
	public static final short RESID_LABEL_ARMY_NATIVEARMY = 1000*2+432;
	public static final short RESID_LABEL_ARMY_NATIVEARMY0 = 1000*2+433;
	public static final short RESID_LABEL_ARMY_ALLARMY = 1000*2+434;
	public static final short RESID_LABEL_ARMY_ALLARMY0 = 1000*2+435;
	public static final short RESID_LABEL_MEMBER0 = 1000*2+436;
	public static final short RESID_LABEL_MEMBER1 = 1000*2+437;
	public static final short RESID_LABEL_CITY0 = 1000*2+438;
	public static final short RESID_LABEL_CITY1 = 1000*2+439;
	/**
	 * RESID_LABEL_DEVELOP takes 2440 with no digit and DEVELOP1 takes 2441, whereas MEMBER, CITY
	 * and SCALE around it use 0 and 1; no RESID_LABEL_DEVELOP0 exists in this class.
	 */
	public static final short RESID_LABEL_DEVELOP = 1000*2+440;
	public static final short RESID_LABEL_DEVELOP1 = 1000*2+441;
	public static final short RESID_LABEL_SCALE0 = 1000*2+442;
	public static final short RESID_LABEL_SCALE1 = 1000*2+443;
	public static final short RESID_LABEL_COUNTRYRANK0 = 1000*2+444;
	public static final short RESID_LABEL_COUNTRYRANK1 = 1000*2+445;
	public static final short RESID_LABEL_MILIAFFIAR0 = 1000*2+446;
	public static final short RESID_LABEL_MILIAFFIAR1 = 1000*2+447;
	public static final short RESID_LABEL_COMBATGAIN0 = 1000*2+448;
	public static final short RESID_LABEL_COMBATGAIN1 = 1000*2+449;
	public static final short RESID_LABEL_TECH0 = 1000*2+450;
	public static final short RESID_LABEL_TECH1 = 1000*2+451;
	public static final short RESID_LABEL_REPUTATION0 = 1000*2+452;
	public static final short RESID_LABEL_REPUTATION1 = 1000*2+453;
	public static final short RESID_LABEL_WORLDRANK0 = 1000*2+454;
	public static final short RESID_LABEL_WORLDRANK1 = 1000*2+455;
	/**
	 * MULTIPLESTRENGTH (2456) and MULTIPLESTRENGTH0 (2457) end the label pairs; the WORD constants
	 * after the blank line continue directly at 2458.
	 */
	public static final short RESID_LABEL_MULTIPLESTRENGTH = 1000*2+456;
	public static final short RESID_LABEL_MULTIPLESTRENGTH0 = 1000*2+457;
	
	/**
	 * The WORD constants run from 2458 to 2489 in steps of one and, unlike the labels above, are
	 * declared singly rather than in numbered pairs.
	 */
	public static final short RESID_WORD_CHENGXIANG = 1000*2+458;
	public static final short RESID_WORD_COUNTRYRECRUIT = 1000*2+459;
	public static final short RESID_WORD_PLANNAME = 1000*2+460;
	public static final short RESID_WORD_PLANTARGET = 1000*2+461;
	public static final short RESID_WORD_PLANTIME = 1000*2+462;
	public static final short RESID_WORD_ALLYCOUNTRY = 1000*2+463;
	public static final short RESID_WORD_CURRULE = 1000*2+464;
	public static final short RESID_WORD_SHANGSHU = 1000*2+465;
	/**
	 * RESID_ALLSOLDIERNUM_WORD at 2466 puts _WORD at the end of the name where the constants above
	 * start with RESID_WORD_; both forms share one unbroken sequence, 2458 to 2489.
	 */
	public static final short RESID_ALLSOLDIERNUM_WORD = 1000*2+466;
	public static final short RESID_PROFOOD_WORD = 1000*2+467;
	public static final short RESID_PROMONEY_WORD = 1000*2+468;
	public static final short RESID_POSIONERNUM_WORD = 1000*2+469;
	public static final short RESID_CREATELIST_WORD = 1000*2+470;
	public static final short RESID_INJURESOLDIER_WORD = 1000*2+471;
	public static final short RESID_STUDYQUE_WORD = 1000*2+472;
	public static final short RESID_CALLSOLDIER_WORD = 1000*2+473;
	/**
	 * RESID_TIP_HAVERESOURCE sits at 2474 between two _WORD names, so a TIP prefix does not place
	 * a constant inside the 2208 to 2219 TIP run.
	 */
	public static final short RESID_TIP_HAVERESOURCE = 1000*2+474;
	public static final short RESID_FIEFPRISONER_WORD = 1000*2+475;
	public static final short RESID_FIEFGENERAL_WORD = 1000*2+476;
	public static final short RESID_WORD_RECRUITSOLDIER = 1000*2+477;
	public static final short RESID_ITEMLIST_WORD = 1000*2+478;
	public static final short RESID_ASSECTNOW_WORD = 1000*2+479;
	public static final short RESID_EQUIPLIST_WORD = 1000*2+480;
	public static final short RESID_GARRISONT0TAL_WORD = 1000*2+481;
	public static final short RESID_GARRISONARMY_WORD = 1000*2+482;
	public static final short RESID_GAIN_WORD = 1000*2+483;
	public static final short RESID_BUILDCOST_WORD = 1000*2+484;
	public static final short RESID_BUILDEFFECT_WORD = 1000*2+485;
	public static final short RESID_LEVELCOST_WORD = 1000*2+486;
	public static final short RESID_LEVELEFFECT_WORD = 1000*2+487;
	/**
	 * RESID_USEEFFECT_WORD is 2488. The blank line after it separates it from RESID_COMMANDER_WORD
	 * without breaking the numbering, which goes on to 2489.
	 */
	public static final short RESID_USEEFFECT_WORD = 1000*2+488;
	
	/**
	 * At 2489 this is the highest of the 1000*2+k constants; every ID declared after it is written
	 * as a plain literal.
	 */
	public static final short RESID_COMMANDER_WORD = 1000*2+489;

	// 游戏中应用到的图片资源ID素材
	
	public final static short REF_4089 = 4089;

	/**
	 * From REF_4089 on, every IMAGE_, REF_ and SPRITE_ name ending in a number carries that number
	 * as its value, so IMAGE_4090 is 4090. The int literal is narrowed to short implicitly because
	 * it is a constant within range. Changing such a value would leave the name stating a
	 * different number.
	 */
	public final static short IMAGE_4090 = 4090;

	public final static short IMAGE_4091 = 4091;

	public final static short IMAGE_4092 = 4092;

	public final static short IMAGE_4093 = 4093;

	public final static short IMAGE_4094 = 4094;

	public final static short IMAGE_4095 = 4095;

	public final static short IMAGE_4096 = 4096;

	public final static short IMAGE_4097 = 4097;

	public final static short IMAGE_4098 = 4098;

	public final static short IMAGE_4099 = 4099;

	/**
	 * REF_4100 through REF_4131 form a block of 32 consecutive REF values, broken only after 4131
	 * by IMAGE_4132 to IMAGE_4134.
	 */
	public final static short REF_4100 = 4100;

	public final static short REF_4101 = 4101;

	public final static short REF_4102 = 4102;

	public final static short REF_4103 = 4103;

	public final static short REF_4104 = 4104;

	public final static short REF_4105 = 4105;

	public final static short REF_4106 = 4106;

	public final static short REF_4107 = 4107;

	public final static short REF_4108 = 4108;

	public final static short REF_4109 = 4109;

	public final static short REF_4110 = 4110;

	public final static short REF_4111 = 4111;

	public final static short REF_4112 = 4112;

	public final static short REF_4113 = 4113;

	public final static short REF_4114 = 4114;

	public final static short REF_4115 = 4115;

	public final static short REF_4116 = 4116;

	public final static short REF_4117 = 4117;

	public final static short REF_4118 = 4118;

	public final static short REF_4119 = 4119;

	public final static short REF_4120 = 4120;

	public final static short REF_4121 = 4121;

	public final static short REF_4122 = 4122;

	public final static short REF_4123 = 4123;

	public final static short REF_4124 = 4124;

	public final static short REF_4125 = 4125;

	public final static short REF_4126 = 4126;

	public final static short REF_4127 = 4127;

	public final static short REF_4128 = 4128;

	public final static short REF_4129 = 4129;

	public final static short REF_4130 = 4130;

	public final static short REF_4131 = 4131;

	/**
	 * IMAGE_4132, 4133 and 4134 sit inside the REF range; the prefix does not put a constant in a
	 * separate numeric band, since IMAGE and REF values interleave all through the class.
	 */
	public final static short IMAGE_4132 = 4132;

	public final static short IMAGE_4133 = 4133;

	public final static short IMAGE_4134 = 4134;

	/**
	 * REF_4135 through REF_4166 give another 32 consecutive REF values, the same length as the run
	 * before the three images.
	 */
	public final static short REF_4135 = 4135;

	public final static short REF_4136 = 4136;

	public final static short REF_4137 = 4137;

	public final static short REF_4138 = 4138;

	public final static short REF_4139 = 4139;

	public final static short REF_4140 = 4140;

	public final static short REF_4141 = 4141;

	public final static short REF_4142 = 4142;

	public final static short REF_4143 = 4143;

	public final static short REF_4144 = 4144;

	public final static short REF_4145 = 4145;

	public final static short REF_4146 = 4146;

	public final static short REF_4147 = 4147;

	public final static short REF_4148 = 4148;

	public final static short REF_4149 = 4149;

	public final static short REF_4150 = 4150;

	public final static short REF_4151 = 4151;

	public final static short REF_4152 = 4152;

	public final static short REF_4153 = 4153;

	public final static short REF_4154 = 4154;

	public final static short REF_4155 = 4155;

	public final static short REF_4156 = 4156;

	public final static short REF_4157 = 4157;

	public final static short REF_4158 = 4158;

	public final static short REF_4159 = 4159;

	public final static short REF_4160 = 4160;

	public final static short REF_4161 = 4161;

	public final static short REF_4162 = 4162;

	public final static short REF_4163 = 4163;

	public final static short REF_4164 = 4164;

	public final static short REF_4165 = 4165;

	public final static short REF_4166 = 4166;

	/**
	 * IMAGE_4167 to IMAGE_4176 are ten consecutive values; the RESID_ constants after them take
	 * 4177 onward with no gap.
	 */
	public final static short IMAGE_4167 = 4167;

	public final static short IMAGE_4168 = 4168;

	public final static short IMAGE_4169 = 4169;

	public final static short IMAGE_4170 = 4170;

	public final static short IMAGE_4171 = 4171;

	public final static short IMAGE_4172 = 4172;

	public final static short IMAGE_4173 = 4173;

	public final static short IMAGE_4174 = 4174;

	public final static short IMAGE_4175 = 4175;

	public final static short IMAGE_4176 = 4176;

	/**
	 * RESID_ZHOUCHENG_1 through RESID_JUNCHENG_1 hold the five values 4177 to 4181. Unlike
	 * IMAGE_n, their names carry no number, so their values can only be read from these lines.
	 */
	public final static short RESID_ZHOUCHENG_1 = 4177;

	public final static short RESID_DUCHENG_1 = 4178;

	public final static short RESID_XIAOCHENG_1 = 4179;

	public final static short RESID_XIANCHENG_1 = 4180;

	public final static short RESID_JUNCHENG_1 = 4181;

	public final static short IMAGE_4182 = 4182;

	public final static short IMAGE_4183 = 4183;

	public final static short IMAGE_4184 = 4184;

	public final static short IMAGE_4185 = 4185;

	public final static short IMAGE_4186 = 4186;

	public final static short IMAGE_4187 = 4187;

	public final static short IMAGE_4188 = 4188;

	public final static short IMAGE_4189 = 4189;

	public final static short IMAGE_4190 = 4190;

	/**
	 * RESID_LIST_SEL1_2 takes 4191 between IMAGE_4190 and IMAGE_4192; a matching RESID_LIST_SEL2_2
	 * appears further down at 4267, 76 values on.
	 */
	public final static short RESID_LIST_SEL1_2 = 4191;

	public final static short IMAGE_4192 = 4192;

	public final static short IMAGE_4193 = 4193;

	public final static short IMAGE_4194 = 4194;

	public final static short IMAGE_4195 = 4195;

	public final static short IMAGE_4196 = 4196;

	public final static short IMAGE_4197 = 4197;

	public final static short IMAGE_4198 = 4198;

	public final static short IMAGE_4199 = 4199;

	public final static short IMAGE_4200 = 4200;

	public final static short IMAGE_4201 = 4201;

	public final static short IMAGE_4202 = 4202;

	public final static short IMAGE_4203 = 4203;

	public final static short IMAGE_4204 = 4204;

	public final static short IMAGE_4205 = 4205;

	public final static short IMAGE_4206 = 4206;

	public final static short IMAGE_4207 = 4207;

	public final static short IMAGE_4208 = 4208;

	public final static short IMAGE_4209 = 4209;

	public final static short IMAGE_4210 = 4210;

	public final static short IMAGE_4211 = 4211;

	public final static short IMAGE_4212 = 4212;

	public final static short IMAGE_4213 = 4213;

	public final static short IMAGE_4214 = 4214;

	public final static short IMAGE_4215 = 4215;

	public final static short IMAGE_4216 = 4216;

	public final static short IMAGE_4217 = 4217;

	public final static short IMAGE_4218 = 4218;

	public final static short IMAGE_4219 = 4219;

	public final static short IMAGE_4220 = 4220;

	public final static short IMAGE_4221 = 4221;

	public final static short IMAGE_4222 = 4222;

	public final static short IMAGE_4223 = 4223;

	public final static short IMAGE_4224 = 4224;

	public final static short IMAGE_4225 = 4225;

	public final static short IMAGE_4226 = 4226;

	public final static short IMAGE_4227 = 4227;

	public final static short IMAGE_4228 = 4228;

	public final static short IMAGE_4229 = 4229;

	public final static short IMAGE_4230 = 4230;

	public final static short IMAGE_4231 = 4231;

	public final static short IMAGE_4232 = 4232;

	public final static short IMAGE_4233 = 4233;

	public final static short IMAGE_4234 = 4234;

	public final static short IMAGE_4235 = 4235;

	public final static short IMAGE_4236 = 4236;

	public final static short IMAGE_4237 = 4237;

	public final static short IMAGE_4238 = 4238;

	public final static short IMAGE_4239 = 4239;

	public final static short IMAGE_4240 = 4240;

	public final static short IMAGE_4241 = 4241;

	public final static short IMAGE_4242 = 4242;

	public final static short IMAGE_4243 = 4243;

	public final static short IMAGE_4244 = 4244;

	public final static short IMAGE_4245 = 4245;

	public final static short IMAGE_4246 = 4246;

	/**
	 * REF_4247 is a lone REF inside a run of IMAGE constants that covers 4192 to 4246 and 4248 to
	 * 4250.
	 */
	public final static short REF_4247 = 4247;

	public final static short IMAGE_4248 = 4248;

	public final static short IMAGE_4249 = 4249;

	public final static short IMAGE_4250 = 4250;

	/**
	 * RESID_YUN_0 starts at 4252. The value 4251, between IMAGE_4250 and this line, is given to no
	 * constant in the class. The three YUN values then run 4252, 4253, 4254.
	 */
	public final static short RESID_YUN_0 = 4252;

	public final static short RESID_YUN_1 = 4253;

	public final static short RESID_YUN_2 = 4254;

	public final static short IMAGE_4255 = 4255;

	public final static short IMAGE_4256 = 4256;

	public final static short IMAGE_4257 = 4257;

	public final static short IMAGE_4258 = 4258;

	public final static short IMAGE_4259 = 4259;

	public final static short IMAGE_4260 = 4260;

	public final static short IMAGE_4261 = 4261;

	public final static short IMAGE_4262 = 4262;

	public final static short IMAGE_4263 = 4263;

	public final static short IMAGE_4264 = 4264;

	public final static short IMAGE_4265 = 4265;

	public final static short IMAGE_4266 = 4266;

	/**
	 * RESID_LIST_SEL2_2 (4267) is followed directly by the four RESID_INFOPANEL_BAK1 values 4268
	 * to 4271, one for each suffix from 1 to 4.
	 */
	public final static short RESID_LIST_SEL2_2 = 4267;

	public final static short RESID_INFOPANEL_BAK1_1 = 4268;

	public final static short RESID_INFOPANEL_BAK1_2 = 4269;

	public final static short RESID_INFOPANEL_BAK1_3 = 4270;

	public final static short RESID_INFOPANEL_BAK1_4 = 4271;

	public final static short IMAGE_4272 = 4272;

	public final static short IMAGE_4273 = 4273;

	public final static short IMAGE_4274 = 4274;

	/**
	 * From REF_4275 to REF_4375 the prefix alternates strictly: each odd value is a REF and each
	 * even value an IMAGE, for example REF_4275, IMAGE_4276, REF_4277.
	 */
	public final static short REF_4275 = 4275;

	public final static short IMAGE_4276 = 4276;

	public final static short REF_4277 = 4277;

	public final static short IMAGE_4278 = 4278;

	public final static short REF_4279 = 4279;

	public final static short IMAGE_4280 = 4280;

	public final static short REF_4281 = 4281;

	public final static short IMAGE_4282 = 4282;

	public final static short REF_4283 = 4283;

	public final static short IMAGE_4284 = 4284;

	public final static short REF_4285 = 4285;

	public final static short IMAGE_4286 = 4286;

	public final static short REF_4287 = 4287;

	public final static short IMAGE_4288 = 4288;

	public final static short REF_4289 = 4289;

	public final static short IMAGE_4290 = 4290;

	public final static short REF_4291 = 4291;

	public final static short IMAGE_4292 = 4292;

	public final static short REF_4293 = 4293;

	public final static short IMAGE_4294 = 4294;

	public final static short REF_4295 = 4295;

	public final static short IMAGE_4296 = 4296;

	public final static short REF_4297 = 4297;

	public final static short IMAGE_4298 = 4298;

	public final static short REF_4299 = 4299;

	public final static short IMAGE_4300 = 4300;

	public final static short REF_4301 = 4301;

	public final static short IMAGE_4302 = 4302;

	public final static short REF_4303 = 4303;

	public final static short IMAGE_4304 = 4304;

	public final static short REF_4305 = 4305;

	public final static short IMAGE_4306 = 4306;

	public final static short REF_4307 = 4307;

	public final static short IMAGE_4308 = 4308;

	public final static short REF_4309 = 4309;

	public final static short IMAGE_4310 = 4310;

	public final static short REF_4311 = 4311;

	public final static short IMAGE_4312 = 4312;

	public final static short REF_4313 = 4313;

	public final static short IMAGE_4314 = 4314;

	public final static short REF_4315 = 4315;

	public final static short IMAGE_4316 = 4316;

	public final static short REF_4317 = 4317;

	public final static short IMAGE_4318 = 4318;

	public final static short REF_4319 = 4319;

	public final static short IMAGE_4320 = 4320;

	public final static short REF_4321 = 4321;

	public final static short IMAGE_4322 = 4322;

	public final static short REF_4323 = 4323;

	public final static short IMAGE_4324 = 4324;

	public final static short REF_4325 = 4325;

	public final static short IMAGE_4326 = 4326;

	public final static short REF_4327 = 4327;

	public final static short IMAGE_4328 = 4328;

	public final static short REF_4329 = 4329;

	public final static short IMAGE_4330 = 4330;

	public final static short REF_4331 = 4331;

	public final static short IMAGE_4332 = 4332;

	public final static short REF_4333 = 4333;

	public final static short IMAGE_4334 = 4334;

	public final static short REF_4335 = 4335;

	public final static short IMAGE_4336 = 4336;

	public final static short REF_4337 = 4337;

	public final static short IMAGE_4338 = 4338;

	public final static short REF_4339 = 4339;

	public final static short IMAGE_4340 = 4340;

	public final static short REF_4341 = 4341;

	public final static short IMAGE_4342 = 4342;

	public final static short REF_4343 = 4343;

	public final static short IMAGE_4344 = 4344;

	public final static short REF_4345 = 4345;

	public final static short IMAGE_4346 = 4346;

	public final static short REF_4347 = 4347;

	public final static short IMAGE_4348 = 4348;

	public final static short REF_4349 = 4349;

	public final static short IMAGE_4350 = 4350;

	public final static short REF_4351 = 4351;

	public final static short IMAGE_4352 = 4352;

	public final static short REF_4353 = 4353;

	public final static short IMAGE_4354 = 4354;

	public final static short REF_4355 = 4355;

	public final static short IMAGE_4356 = 4356;

	public final static short REF_4357 = 4357;

	public final static short IMAGE_4358 = 4358;

	public final static short REF_4359 = 4359;

	public final static short IMAGE_4360 = 4360;

	public final static short REF_4361 = 4361;

	public final static short IMAGE_4362 = 4362;

	public final static short REF_4363 = 4363;

	public final static short IMAGE_4364 = 4364;

	public final static short REF_4365 = 4365;

	public final static short IMAGE_4366 = 4366;

	public final static short REF_4367 = 4367;

	public final static short IMAGE_4368 = 4368;

	public final static short REF_4369 = 4369;

	public final static short IMAGE_4370 = 4370;

	public final static short REF_4371 = 4371;

	public final static short IMAGE_4372 = 4372;

	public final static short REF_4373 = 4373;

	public final static short IMAGE_4374 = 4374;

	public final static short REF_4375 = 4375;

	/**
	 * The NEWRESID_TAB constants start at 4376, the value right after REF_4375, and come as eleven
	 * WHITE/YELLOW pairs with WHITE on the even value: CHENWHITE 4376, CHENYELLOW 4377, up to
	 * ZHAOYELLOW at 4397.
	 */
	public static final short NEWRESID_TAB_CHENWHITE = 4376;

	public static final short NEWRESID_TAB_CHENYELLOW = 4377;

	public static final short NEWRESID_TAB_HANWHITE = 4378;

	public static final short NEWRESID_TAB_HANYELLOW = 4379;

	public static final short NEWRESID_TAB_MANWHITE = 4380;

	public static final short NEWRESID_TAB_MANYELLOW = 4381;

	public static final short NEWRESID_TAB_QIANWHITE = 4382;

	public static final short NEWRESID_TAB_QIANYELLOW = 4383;

	public static final short NEWRESID_TAB_ALLWHITE = 4384;

	public static final short NEWRESID_TAB_ALLYELLOW = 4385;

	public static final short NEWRESID_TAB_SHUWHITE = 4386;

	public static final short NEWRESID_TABSHUYELLOW = 4387;

	public static final short NEWRESID_TAB_CHANGEWHITE = 4388;

	public static final short NEWRESID_TAB_CHANGEYELLOW = 4389;

	public static final short NEWRESID_TAB_RECOMWHITE = 4390;

	public static final short NEWRESID_TAB_RECOMYELLOW = 4391;

	public static final short NEWRESID_TAB_WEIWHITE = 4392;

	public static final short NEWRESID_TAB_WEIYELLOW = 4393;

	public static final short NEWRESID_TAB_WUWHITE = 4394;

	public static final short NEWRESID_TAB_WUYELLOW = 4395;

	public static final short NEWRESID_TAB_ZHAOWHITE = 4396;

	public static final short NEWRESID_TAB_ZHAOYELLOW = 4397;

	// 账号登陆界面

	public static final short NEWRESID_BIG_NEWLOGGIN = 4398;

	/**
	 * With NEWRESID_BIG_NEWLOGGIN at 4398, the login constants run without a gap to
	 * NEWRESID_TITLE_REPATE at 4421, straight after the 4397 that ends the tab pairs.
	 */
	public static final short NEWRESID_BIG_ENTERGAME = 4399;

	public static final short NEWRESID_BIG_REGEDIT = 4400;

	public static final short NEWRESID_SMALL_ROLECHANGE = 4401;

	/**
	 * RESID_SMALL_UPDATEPASSWORD uses the RESID_ prefix among NEWRESID_ names, yet its value 4402
	 * follows 4401 and precedes 4403, so the prefix does not mark a separate numbering range.
	 */
	public static final short RESID_SMALL_UPDATEPASSWORD = 4402;

	public static final short NEWRESID_SMALL_PASSWORDMANAGER = 4403;

	public static final short NEWRESID_SMALL_NEWCHANGE = 4404;

	public static final short NEWRESID_SMALL_CHANGEACCOUNT = 4405;

	public static final short NEWRESID_SMALL_NEWCANCLE = 4406;

	public static final short NEWRESID_SMALL_NEWSURE = 4407;

	public static final short NEWRESID_SMALL_NEWRAMOM = 4408;

	public static final short NEWRESID_SMALL_CHOOSESERVICE = 4409;

	public static final short NEWRESID_SMALL_GUESTLOGIN = 4410;

	public static final short NEWRESID_SMALL_GAMEINTRODUTION = 4411;

	public static final short NEWRESID_SMALL_REGEDIT = 4412;

	public static final short INEWRESID_SMALL_CHANGESERVICE = 4413;

	public static final short NEWRESID_SMALL_BANGDING = 4414;

	public static final short NEWRESID_SMALL_RETURN = 4415;

	public static final short NEWRESID_TITLE_PASSWORD = 4416;

	public static final short NEWRESID_TITLE_NEWPASSWORD = 4417;

	public static final short NEWRESID_TITLE_CHOOSESERVICE = 4418;

	public static final short NEWRESID_TITLE_CHOOSECOUNTRY = 4419;

	public static final short NEWRESID_TITLE_ACCOUNT = 4420;

	public static final short NEWRESID_TITLE_REPATE = 4421;

	// 按钮／连接框／滚动条／其他 元素

	public static final short NEWRESID_BUTTON_REDTYPE1 = 4422;

	/**
	 * The button constants come as TYPE1/TYPE2 pairs on consecutive values, from
	 * NEWRESID_BUTTON_REDTYPE1 at 4422 and REDTYPE2 here at 4423 through GREED3TYPE2 at 4433.
	 */
	public static final short NEWRESID_BUTTON_REDTYPE2 = 4423;

	public static final short NEWRESID_BUTTON_GREEDTYPE1 = 4424;

	public static final short NEWRESID_BUTTON_GREEDTYPE2 = 4425;

	public static final short NEWRESID_BUTTON_RED2TYPE1 = 4426;

	public static final short NEWRESID_BUTTON_RED2TYPE2 = 4427;

	public static final short NEWRESID_BUTTON_GREED2TYPE1 = 4428;

	public static final short NEWRESID_BUTTON_GREED2TYPE2 = 4429;

	public static final short NEWRESID_BUTTON_GRAYTYPE1 = 4430;

	public static final short NEWRESID_BUTTON_GRAYTYPE2 = 4431;

	public static final short NEWRESID_BUTTON_GREED3TYPE1 = 4432;

	public static final short NEWRESID_BUTTON_GREED3TYPE2 = 4433;

	/**
	 * Three LINEBOX pairs occupy 4434 to 4439, each with its 1 name on the even value and its 2
	 * name on the odd value after it.
	 */
	public static final short NEWRESID_LINEBOX_TYPEONE1 = 4434;

	public static final short NEWRESID_LINEBOX_TYPEONE2 = 4435;

	public static final short NEWRESID_LINEBOX_TYPETWO1 = 4436;

	public static final short NEWRESID_LINEBOX_TYPETWO2 = 4437;

	public static final short NEWRESID_LINEBOX_TYPETHREE1 = 4438;

	public static final short NEWRESID_LINEBOX_TYPETHREE2 = 4439;

	/**
	 * The BOXBAK constants form five groups of four, TYPEONE through TYPEFIVE, from 4440 to 4459.
	 * Within a group, suffix n sits at the group's base plus n minus 1; for example TYPETHREE
	 * starts at 4448, so TYPETHREE3 = 4448 + 2 = 4450.
	 */
	public static final short NEWRESID_BOXBAK_TYPEONE1 = 4440;

	public static final short NEWRESID_BOXBAK_TYPEONE2 = 4441;

	public static final short NEWRESID_BOXBAK_TYPEONE3 = 4442;

	public static final short NEWRESID_BOXBAK_TYPEONE4 = 4443;

	public static final short NEWRESID_BOXBAK_TYPETWO1 = 4444;

	public static final short NEWRESID_BOXBAK_TYPETWO2 = 4445;

	public static final short NEWRESID_BOXBAK_TYPETWO3 = 4446;

	public static final short NEWRESID_BOXBAK_TYPETWO4 = 4447;

	public static final short NEWRESID_BOXBAK_TYPETHREE1 = 4448;

	public static final short NEWRESID_BOXBAK_TYPETHREE2 = 4449;

	public static final short NEWRESID_BOXBAK_TYPETHREE3 = 4450;

	public static final short NEWRESID_BOXBAK_TYPETHREE4 = 4451;

	public static final short NEWRESID_BOXBAK_TYPEFOUR1 = 4452;

	public static final short NEWRESID_BOXBAK_TYPEFOUR2 = 4453;

	public static final short NEWRESID_BOXBAK_TYPEFOUR3 = 4454;

	public static final short NEWRESID_BOXBAK_TYPEFOUR4 = 4455;

	public static final short NEWRESID_BOXBAK_TYPEFIVE1 = 4456;

	public static final short NEWRESID_BOXBAK_TYPEFIVE2 = 4457;

	public static final short NEWRESID_BOXBAK_TYPEFIVE3 = 4458;

	public static final short NEWRESID_BOXBAK_TYPEFIVE4 = 4459;

	/**
	 * The scroll suffixes start from 0, so NEWRESID_SCROLL_TYPEONE0 is 4460 and TYPEONE2 is 4462,
	 * unlike the BOXBAK groups whose suffixes start at 1.
	 */
	public static final short NEWRESID_SCROLL_TYPEONE0 = 4460;

	public static final short NEWRESID_SCROLL_TYPEONE1 = 4461;

	public static final short NEWRESID_SCROLL_TYPEONE2 = 4462;

	/**
	 * The six OTHER constants take 4463 to 4468 and end the NEWRESID block; IMAGE and REF names
	 * resume at 4469.
	 */
	public static final short NEWRESID_OTHER_EXMARKRED = 4463;

	public static final short NEWRESID_OTHER_EXMARKGREED = 4464;

	public static final short NEWRESID_OTHER_HOOKSURE = 4465;

	public static final short NEWRESID_OTHER_SUREBOX = 4466;

	public static final short NEWRESID_OTHER_HEADBOX = 4467;

	public static final short NEWRESID_OTHER_CHOOSEALLOW = 4468;

	/**
	 * IMAGE_4469 through REF_4506 close the 4000 band; after 4506 the next value in declaration
	 * order jumps to 8323.
	 */
	public final static short IMAGE_4469 = 4469;

	public final static short IMAGE_4470 = 4470;

	public final static short REF_4471 = 4471;

	public final static short REF_4472 = 4472;

	public final static short REF_4473 = 4473;

	public final static short REF_4474 = 4474;

	public final static short REF_4475 = 4475;

	public final static short REF_4476 = 4476;

	public final static short REF_4477 = 4477;

	/**
	 * IMAGE_4478 is one of only four IMAGE names in the 4469 to 4506 stretch, together with
	 * IMAGE_4469, IMAGE_4470 and IMAGE_4489; every other value there is a REF.
	 */
	public final static short IMAGE_4478 = 4478;

	public final static short REF_4479 = 4479;

	public final static short REF_4480 = 4480;

	public final static short REF_4481 = 4481;

	public final static short REF_4482 = 4482;

	public final static short REF_4483 = 4483;

	public final static short REF_4484 = 4484;

	public final static short REF_4485 = 4485;

	public final static short REF_4486 = 4486;

	public final static short REF_4487 = 4487;

	public final static short REF_4488 = 4488;

	public final static short IMAGE_4489 = 4489;

	public final static short REF_4490 = 4490;

	public final static short REF_4491 = 4491;

	public final static short REF_4492 = 4492;

	public final static short REF_4493 = 4493;

	public final static short REF_4494 = 4494;

	public final static short REF_4495 = 4495;

	public final static short REF_4496 = 4496;

	public final static short REF_4497 = 4497;

	public final static short REF_4498 = 4498;

	public final static short REF_4499 = 4499;

	public final static short REF_4500 = 4500;

	public final static short REF_4501 = 4501;

	public final static short REF_4502 = 4502;

	public final static short REF_4503 = 4503;

	public final static short REF_4504 = 4504;

	public final static short REF_4505 = 4505;

	public final static short REF_4506 = 4506;


	/**
	 * 8323 is the first value of the 8000 band in this class; five WORD_TITLE constants take 8323
	 * through 8327.
	 */
	public final static short RESID_WORD_TITLEZHENGDIAO = 8323;
	public final static short RESID_WORD_ZHANGONGDRENATION = 8324;
	public final static short RESID_WORD_TITLEGARRISONARMY = 8325;
	public final static short RESID_WORD_TITLEROURCEDETAIL = 8326;
	public final static short RESID_WORD_TITLEROUDETAIL1 = 8327;
	/**
	 * IMAGE_8328 keeps the IMAGE_n = n rule in the 8000 band, between the title words and the
	 * FASTKEY constant.
	 */
	public final static short IMAGE_8328 = 8328;
	
	/**
	 * The (short) cast leaves 8329 unchanged, since 8329 already lies within the short range; the
	 * neighbouring lines assign the same kind of literal without a cast and compile to the same
	 * kind of constant.
	 */
	public final static short RESID_FASTKEY_KEFU = (short)8329;
	public final static short IMAGE_8330 = 8330;
	public final static short IMAGE_8331 = 8331;
	public final static short IMAGE_8332 = 8332;
	public final static short IMAGE_8333 = 8333;
	public final static short IMAGE_8334 = 8334;
	public final static short IMAGE_8335 = 8335;
	public final static short IMAGE_8336 = 8336;
	public final static short IMAGE_8337 = 8337;
	/**
	 * REF_8338 to REF_8352 are fifteen consecutive REF values; IMAGE_8353 then closes that run.
	 */
	public final static short REF_8338 = 8338;
	public final static short REF_8339 = 8339;
	public final static short REF_8340 = 8340;
	public final static short REF_8341 = 8341;
	public final static short REF_8342 = 8342;
	public final static short REF_8343 = 8343;
	public final static short REF_8344 = 8344;
	public final static short REF_8345 = 8345;
	public final static short REF_8346 = 8346;
	public final static short REF_8347 = 8347;
	public final static short REF_8348 = 8348;
	public final static short REF_8349 = 8349;
	public final static short REF_8350 = 8350;
	public final static short REF_8351 = 8351;
	public final static short REF_8352 = 8352;
	public final static short IMAGE_8353 = 8353;
	/**
	 * RESID_BUTTON_SYMBOLPOP and SYMBOLPOP1 take 8354 and 8355, followed by SYMBOLADD1 at 8356 and
	 * SYMBOLMINUS1 at 8357; neither ADD nor MINUS has an unsuffixed partner in this class.
	 */
	public final static short RESID_BUTTON_SYMBOLPOP = 8354;
	public final static short RESID_BUTTON_SYMBOLPOP1 = 8355;
	public final static short RESID_BUTTON_SYMBOLADD1 = 8356;
	public final static short RESID_BUTTON_SYMBOLMINUS1 = 8357;
	/**
	 * The explicit cast on 8358 acts like the one on RESID_FASTKEY_KEFU: a constant int expression
	 * within the short range is narrowed implicitly anyway, so the result is 8358 either way.
	 */
	public final static short RESID_CHAT_PRIVATE_CURSOR = (short)8358;
	public final static short IMAGE_8359 = 8359;
	/**
	 * REF_8360 through REF_8380 are 21 consecutive REF values ending just before SPRITE_8381.
	 */
	public final static short REF_8360 = 8360;
	public final static short REF_8361 = 8361;
	public final static short REF_8362 = 8362;
	public final static short REF_8363 = 8363;
	public final static short REF_8364 = 8364;
	public final static short REF_8365 = 8365;
	public final static short REF_8366 = 8366;
	public final static short REF_8367 = 8367;
	public final static short REF_8368 = 8368;
	public final static short REF_8369 = 8369;
	public final static short REF_8370 = 8370;
	public final static short REF_8371 = 8371;
	public final static short REF_8372 = 8372;
	public final static short REF_8373 = 8373;
	public final static short REF_8374 = 8374;
	public final static short REF_8375 = 8375;
	public final static short REF_8376 = 8376;
	public final static short REF_8377 = 8377;
	public final static short REF_8378 = 8378;
	public final static short REF_8379 = 8379;
	public final static short REF_8380 = 8380;
	/**
	 * SPRITE_8381 is the first SPRITE name in declaration order; like IMAGE and REF names, it
	 * repeats its value in its name.
	 */
	public final static short SPRITE_8381 = 8381;
	public final static short IMAGE_8382 = 8382;
	public final static short REF_8383 = 8383;
	public final static short IMAGE_8384 = 8384;
	public final static short IMAGE_8385 = 8385;
	/**
	 * REF_8386 to REF_8409 are 24 consecutive REF values, the run that SPRITE_8410 follows
	 * directly.
	 */
	public final static short REF_8386 = 8386;
	public final static short REF_8387 = 8387;
	public final static short REF_8388 = 8388;
	public final static short REF_8389 = 8389;
	public final static short REF_8390 = 8390;
	public final static short REF_8391 = 8391;
	public final static short REF_8392 = 8392;
	public final static short REF_8393 = 8393;
	public final static short REF_8394 = 8394;
	public final static short REF_8395 = 8395;
	public final static short REF_8396 = 8396;
	public final static short REF_8397 = 8397;
	public final static short REF_8398 = 8398;
	public final static short REF_8399 = 8399;
	public final static short REF_8400 = 8400;
	public final static short REF_8401 = 8401;
	public final static short REF_8402 = 8402;
	public final static short REF_8403 = 8403;
	public final static short REF_8404 = 8404;
	public final static short REF_8405 = 8405;
	public final static short REF_8406 = 8406;
	public final static short REF_8407 = 8407;
	public final static short REF_8408 = 8408;
	public final static short REF_8409 = 8409;
	/**
	 * SPRITE_8410 comes straight after REF_8409, and a single REF_8411 precedes the word constant
	 * at 8412.
	 */
	public final static short SPRITE_8410 = 8410;
	public final static short REF_8411 = 8411;
	/**
	 * RESID_WORD_TITLEBINGZHONGDETAIL ends a run at 8412; the next line starts at 8433, so the
	 * twenty values 8413 through 8432 have no constant in this class.
	 */
	public final static short RESID_WORD_TITLEBINGZHONGDETAIL = 8412;
	public final static short IMAGE_8433 = 8433;
	public final static short IMAGE_8434 = 8434;
	/**
	 * REF_8435 to REF_8442 (eight values) precede SPRITE_8443, and REF_8445 to REF_8464 (twenty)
	 * precede SPRITE_8465, so each sprite value directly follows the last REF of its run.
	 */
	public final static short REF_8435 = 8435;
	public final static short REF_8436 = 8436;
	public final static short REF_8437 = 8437;
	public final static short REF_8438 = 8438;
	public final static short REF_8439 = 8439;
	public final static short REF_8440 = 8440;
	public final static short REF_8441 = 8441;
	public final static short REF_8442 = 8442;
	public final static short SPRITE_8443 = 8443;
	public final static short IMAGE_8444 = 8444;
	public final static short REF_8445 = 8445;
	public final static short REF_8446 = 8446;
	public final static short REF_8447 = 8447;
	public final static short REF_8448 = 8448;
	public final static short REF_8449 = 8449;
	public final static short REF_8450 = 8450;
	public final static short REF_8451 = 8451;
	public final static short REF_8452 = 8452;
	public final static short REF_8453 = 8453;
	public final static short REF_8454 = 8454;
	public final static short REF_8455 = 8455;
	public final static short REF_8456 = 8456;
	public final static short REF_8457 = 8457;
	public final static short REF_8458 = 8458;
	public final static short REF_8459 = 8459;
	public final static short REF_8460 = 8460;
	public final static short REF_8461 = 8461;
	public final static short REF_8462 = 8462;
	public final static short REF_8463 = 8463;
	public final static short REF_8464 = 8464;
	public final static short SPRITE_8465 = 8465;
	/**
	 * RESID_WORD_NOSOUND1 at 8466 has no NOSOUND partner without a digit, or with another digit,
	 * in this class.
	 */
	public final static short RESID_WORD_NOSOUND1 = 8466;
	public final static short IMAGE_8467 = 8467;
	public final static short IMAGE_8468 = 8468;
	/**
	 * REF_8469 to REF_8491 are 23 consecutive REF values between IMAGE_8468 and IMAGE_8492.
	 */
	public final static short REF_8469 = 8469;
	public final static short REF_8470 = 8470;
	public final static short REF_8471 = 8471;
	public final static short REF_8472 = 8472;
	public final static short REF_8473 = 8473;
	public final static short REF_8474 = 8474;
	public final static short REF_8475 = 8475;
	public final static short REF_8476 = 8476;
	public final static short REF_8477 = 8477;
	public final static short REF_8478 = 8478;
	public final static short REF_8479 = 8479;
	public final static short REF_8480 = 8480;
	public final static short REF_8481 = 8481;
	public final static short REF_8482 = 8482;
	public final static short REF_8483 = 8483;
	public final static short REF_8484 = 8484;
	public final static short REF_8485 = 8485;
	public final static short REF_8486 = 8486;
	public final static short REF_8487 = 8487;
	public final static short REF_8488 = 8488;
	public final static short REF_8489 = 8489;
	public final static short REF_8490 = 8490;
	public final static short REF_8491 = 8491;
	public final static short IMAGE_8492 = 8492;
	/**
	 * The login WORD, BAK, BUTTON and INPUT constants run without gaps from 8493 to 8572, ending
	 * just before IMAGE_8573.
	 */
	public final static short RESID_WORD_BIGLOGINLOAD = 8493;
	public final static short RESID_WORD_BIGENTERGAME = 8494;
	public final static short RESID_WORD_FLASHLOGINRETURN = 8495;
	public final static short RESID_WORD_SWITCHACCOUNT = 8496;
	public final static short RESID_WORD_LOGINCHOOSE = 8497;
	public final static short RESID_WORD_LOGINCHOOSESERVICE = 8498;
	public final static short RESID_WORD_LOGINGUEST = 8499;
	public final static short RESID_WORD_REGESITLOGIN = 8500;
	public final static short RESID_WORD_LOGINSWITCH = 8501;
	public final static short RESID_WORD_LOGINSUIJI = 8502;
	/**
	 * RESID_BAK_LOGINTOUMING at 8503 starts the BAK names, which interleave with WORD names; for
	 * example RESID_BAK_SMALLLOGININSIDE at 8508 follows RESID_WORD_LOGINCOUNTRYCHOOSE at 8507.
	 */
	public final static short RESID_BAK_LOGINTOUMING = 8503;
	public final static short RESID_BAK_BIGLOGINOUTSIDE = 8504;
	public final static short RESID_BAK_SMALLLOGINOUTSIDE = 8505;
	public final static short RESID_BAK_BIGLOGININSIDE = 8506;
	public final static short RESID_WORD_LOGINCOUNTRYCHOOSE = 8507;
	public final static short RESID_BAK_SMALLLOGININSIDE = 8508;
	public final static short RESID_BUTTON_TABBUTTON1 = 8509;
	public final static short RESID_BUTTON_TABBUTTON2 = 8510;
	public final static short RESID_TITLE_CHOOSESEIVICE = 8511;
	public final static short RESID_TITLE_CHOOSECOUNTRY = 8512;
	public final static short RESID_BAK_BIGINFOKUAN1 = 8513;
	public final static short RESID_BAK_BIGINFOKUAN2 = 8514;
	public final static short RESID_BAK_BIGINFOKUAN = 8515;
	public final static short RESID_BAK_SERVICECHOOSE = 8516;
	/**
	 * The country words do not always pair on consecutive values: COUNTRYSHU1 and COUNTRYSHU2 take
	 * 8517 and 8518, but COUNTRYWEI1 (8519) and COUNTRYWEI2 (8521) are split by COUNTRYWU1 at
	 * 8520.
	 */
	public final static short RESID_WORD_COUNTRYSHU1 = 8517;
	public final static short RESID_WORD_COUNTRYSHU2 = 8518;
	public final static short RESID_WORD_COUNTRYWEI1 = 8519;
	public final static short RESID_WORD_COUNTRYWU1 = 8520;
	public final static short RESID_WORD_COUNTRYWEI2 = 8521;
	public final static short RESID_WORD_COUNTRYWU2 = 8522;
	public final static short RESID_WORD_COUNTRYZHAO1 = 8523;
	public final static short RESID_WORD_COUNTRYZHAO2 = 8524;
	/**
	 * Three RESID_LR_TABJIANTOU values, 8525 to 8527, the first with no digit and the others with
	 * 1 and 2.
	 */
	public final static short RESID_LR_TABJIANTOU = 8525;
	public final static short RESID_LR_TABJIANTOU1 = 8526;
	public final static short RESID_LR_TABJIANTOU2 = 8527;
	public final static short RESID_INPUT_ROLENAME = 8528;
	public final static short RESID_WORD_COUNTRYWORD = 8529;
	public final static short RESID_WORD_REMENBERPASSWORD = 8530;
	public final static short RESID_WORD_ROLENAME = 8531;
	public final static short RESID_WORD_LOGINPASSWORD = 8532;
	public final static short RESID_WORD_LOGINNAN = 8533;
	public final static short RESID_WORD_LOGINGIRL = 8534;
	public final static short RESID_WORD_LOGINSERVICE = 8535;
	/**
	 * The TAB words pair 1 and 2 on consecutive values, for example RESID_WORD_TABALL1 at 8536 and
	 * TABALL2 at 8537; RESID_WORD_TABACCOUNT at 8542 has no numbered partner.
	 */
	public final static short RESID_WORD_TABALL1 = 8536;
	public final static short RESID_WORD_TABALL2 = 8537;
	public final static short RESID_WORD_TABCHANGE1 = 8538;
	public final static short RESID_WORD_TABCHANGE2 = 8539;
	public final static short RESID_WORD_TABTUIJIAN1 = 8540;
	public final static short RESID_WORD_TABTUIJIAN2 = 8541;
	public final static short RESID_WORD_TABACCOUNT = 8542;
	public final static short RESID_WORD_RECENTLYLOGIN = 8543;
	public final static short RESID_BUTTON_COUNTRYBAK = 8544;
	public final static short RESID_BUTTON_COUNTRYBAKCHOOSE = 8545;
	public final static short RESID_BUTTON_LOGINBIG1 = 8546;
	public final static short RESID_BUTTON_LOGINBIG2 = 8547;
	public final static short RESID_BUTTON_LOGINBIGFLOWER1 = 8548;
	public final static short RESID_BUTTON_LOGINBIGFLOWER2 = 8549;
	public final static short RESID_INPUT_LOGINCOMMON = 8550;
	public final static short RESID_BUTTON_SMALLBOX = 8551;
	public final static short RESID_BUTTON_CHOOSERIGHT = 8552;
	/**
	 * From 8553 to 8572 most country words come in fours with two stems, ordered A1, B1, A2, B2,
	 * so COUNTRYCHEN1 is 8553 and COUNTRYCHEN2 is 8555, two apart. COUNTRYJIN at 8561/8562 and
	 * COUNTRYYAN at 8571/8572 instead put 1 and 2 on adjacent values.
	 */
	public final static short RESID_WORD_COUNTRYCHEN1 = 8553;
	public final static short RESID_WORD_COUNTRYCHU1 = 8554;
	public final static short RESID_WORD_COUNTRYCHEN2 = 8555;
	public final static short RESID_WORD_COUNTRYCHU2 = 8556;
	public final static short RESID_WORD_COUNTRYHAN1 = 8557;
	public final static short RESID_WORD_COUNTRYHU1 = 8558;
	public final static short RESID_WORD_COUNTRYHAN2 = 8559;
	public final static short RESID_WORD_COUNTRYHU2 = 8560;
	public final static short RESID_WORD_COUNTRYJIN1 = 8561;
	public final static short RESID_WORD_COUNTRYJIN2 = 8562;
	public final static short RESID_WORD_COUNTRYLU1 = 8563;
	public final static short RESID_WORD_COUNTRYMAN1 = 8564;
	public final static short RESID_WORD_COUNTRYLU2 = 8565;
	public final static short RESID_WORD_COUNTRYMAN2 = 8566;
	public final static short RESID_WORD_COUNTRYQIAN1 = 8567;
	public final static short RESID_WORD_COUNTRYQIN1 = 8568;
	public final static short RESID_WORD_COUNTRYQIAN2 = 8569;
	public final static short RESID_WORD_COUNTRYQIN2 = 8570;
	public final static short RESID_WORD_COUNTRYYAN1 = 8571;
	public final static short RESID_WORD_COUNTRYYAN2 = 8572;
	/**
	 * IMAGE_8573 to IMAGE_8576 are four consecutive images before the cancel button at 8577.
	 */
	public final static short IMAGE_8573 = 8573;
	public final static short IMAGE_8574 = 8574;
	public final static short IMAGE_8575 = 8575;
	public final static short IMAGE_8576 = 8576;
	/**
	 * RESID_BUTTON_SYMBOL_CANCEL at 8577 sits 220 values past SYMBOLMINUS1's 8357, so the SYMBOL
	 * buttons do not share one contiguous range.
	 */
	public final static short RESID_BUTTON_SYMBOL_CANCEL = 8577;
	public final static short IMAGE_8578 = 8578;
	public final static short IMAGE_8579 = 8579;
	public final static short IMAGE_8580 = 8580;
	public final static short REF_8581 = 8581;
	public final static short REF_8582 = 8582;
	public final static short REF_8583 = 8583;
	/**
	 * RESID_EFFECT_RESEARCH at 8584 is the first RESID_EFFECT name; the other EFFECT constants,
	 * such as ARMYACTION_RED at 8743 and CUP at 8791, are scattered through the band rather than
	 * grouped.
	 */
	public final static short RESID_EFFECT_RESEARCH = 8584;
	/**
	 * IMAGE_8585 to IMAGE_8664 are 80 consecutive IMAGE values with no other prefix among them.
	 */
	public final static short IMAGE_8585 = 8585;
	public final static short IMAGE_8586 = 8586;
	public final static short IMAGE_8587 = 8587;
	public final static short IMAGE_8588 = 8588;
	public final static short IMAGE_8589 = 8589;
	public final static short IMAGE_8590 = 8590;
	public final static short IMAGE_8591 = 8591;
	public final static short IMAGE_8592 = 8592;
	public final static short IMAGE_8593 = 8593;
	public final static short IMAGE_8594 = 8594;
	public final static short IMAGE_8595 = 8595;
	public final static short IMAGE_8596 = 8596;
	public final static short IMAGE_8597 = 8597;
	public final static short IMAGE_8598 = 8598;
	public final static short IMAGE_8599 = 8599;
	public final static short IMAGE_8600 = 8600;
	public final static short IMAGE_8601 = 8601;
	public final static short IMAGE_8602 = 8602;
	public final static short IMAGE_8603 = 8603;
	public final static short IMAGE_8604 = 8604;
	public final static short IMAGE_8605 = 8605;
	public final static short IMAGE_8606 = 8606;
	public final static short IMAGE_8607 = 8607;
	public final static short IMAGE_8608 = 8608;
	public final static short IMAGE_8609 = 8609;
	public final static short IMAGE_8610 = 8610;
	public final static short IMAGE_8611 = 8611;
	public final static short IMAGE_8612 = 8612;
	public final static short IMAGE_8613 = 8613;
	public final static short IMAGE_8614 = 8614;
	public final static short IMAGE_8615 = 8615;
	public final static short IMAGE_8616 = 8616;
	public final static short IMAGE_8617 = 8617;
	public final static short IMAGE_8618 = 8618;
	public final static short IMAGE_8619 = 8619;
	public final static short IMAGE_8620 = 8620;
	public final static short IMAGE_8621 = 8621;
	public final static short IMAGE_8622 = 8622;
	public final static short IMAGE_8623 = 8623;
	public final static short IMAGE_8624 = 8624;
	public final static short IMAGE_8625 = 8625;
	public final static short IMAGE_8626 = 8626;
	public final static short IMAGE_8627 = 8627;
	public final static short IMAGE_8628 = 8628;
	public final static short IMAGE_8629 = 8629;
	public final static short IMAGE_8630 = 8630;
	public final static short IMAGE_8631 = 8631;
	public final static short IMAGE_8632 = 8632;
	public final static short IMAGE_8633 = 8633;
	public final static short IMAGE_8634 = 8634;
	public final static short IMAGE_8635 = 8635;
	public final static short IMAGE_8636 = 8636;
	public final static short IMAGE_8637 = 8637;
	public final static short IMAGE_8638 = 8638;
	public final static short IMAGE_8639 = 8639;
	public final static short IMAGE_8640 = 8640;
	public final static short IMAGE_8641 = 8641;
	public final static short IMAGE_8642 = 8642;
	public final static short IMAGE_8643 = 8643;
	public final static short IMAGE_8644 = 8644;
	public final static short IMAGE_8645 = 8645;
	public final static short IMAGE_8646 = 8646;
	public final static short IMAGE_8647 = 8647;
	public final static short IMAGE_8648 = 8648;
	public final static short IMAGE_8649 = 8649;
	public final static short IMAGE_8650 = 8650;
	public final static short IMAGE_8651 = 8651;
	public final static short IMAGE_8652 = 8652;
	public final static short IMAGE_8653 = 8653;
	public final static short IMAGE_8654 = 8654;
	public final static short IMAGE_8655 = 8655;
	public final static short IMAGE_8656 = 8656;
	public final static short IMAGE_8657 = 8657;
	public final static short IMAGE_8658 = 8658;
	public final static short IMAGE_8659 = 8659;
	public final static short IMAGE_8660 = 8660;
	public final static short IMAGE_8661 = 8661;
	public final static short IMAGE_8662 = 8662;
	public final static short IMAGE_8663 = 8663;
	public final static short IMAGE_8664 = 8664;
	/**
	 * REF_8665 to REF_8685 are 21 REF values; three IMAGE values follow, then REF_8689 to
	 * REF_8709, another 21.
	 */
	public final static short REF_8665 = 8665;
	public final static short REF_8666 = 8666;
	public final static short REF_8667 = 8667;
	public final static short REF_8668 = 8668;
	public final static short REF_8669 = 8669;
	public final static short REF_8670 = 8670;
	public final static short REF_8671 = 8671;
	public final static short REF_8672 = 8672;
	public final static short REF_8673 = 8673;
	public final static short REF_8674 = 8674;
	public final static short REF_8675 = 8675;
	public final static short REF_8676 = 8676;
	public final static short REF_8677 = 8677;
	public final static short REF_8678 = 8678;
	public final static short REF_8679 = 8679;
	public final static short REF_8680 = 8680;
	public final static short REF_8681 = 8681;
	public final static short REF_8682 = 8682;
	public final static short REF_8683 = 8683;
	public final static short REF_8684 = 8684;
	public final static short REF_8685 = 8685;
	public final static short IMAGE_8686 = 8686;
	public final static short IMAGE_8687 = 8687;
	public final static short IMAGE_8688 = 8688;
	public final static short REF_8689 = 8689;
	public final static short REF_8690 = 8690;
	public final static short REF_8691 = 8691;
	public final static short REF_8692 = 8692;
	public final static short REF_8693 = 8693;
	public final static short REF_8694 = 8694;
	public final static short REF_8695 = 8695;
	public final static short REF_8696 = 8696;
	public final static short REF_8697 = 8697;
	public final static short REF_8698 = 8698;
	public final static short REF_8699 = 8699;
	public final static short REF_8700 = 8700;
	public final static short REF_8701 = 8701;
	public final static short REF_8702 = 8702;
	public final static short REF_8703 = 8703;
	public final static short REF_8704 = 8704;
	public final static short REF_8705 = 8705;
	public final static short REF_8706 = 8706;
	public final static short REF_8707 = 8707;
	public final static short REF_8708 = 8708;
	public final static short REF_8709 = 8709;
	/**
	 * SPRITE_8710 follows the second 21-value REF run directly, and REF_8711 to REF_8730, twenty
	 * values, resume after it.
	 */
	public final static short SPRITE_8710 = 8710;
	public final static short REF_8711 = 8711;
	public final static short REF_8712 = 8712;
	public final static short REF_8713 = 8713;
	public final static short REF_8714 = 8714;
	public final static short REF_8715 = 8715;
	public final static short REF_8716 = 8716;
	public final static short REF_8717 = 8717;
	public final static short REF_8718 = 8718;
	public final static short REF_8719 = 8719;
	public final static short REF_8720 = 8720;
	public final static short REF_8721 = 8721;
	public final static short REF_8722 = 8722;
	public final static short REF_8723 = 8723;
	public final static short REF_8724 = 8724;
	public final static short REF_8725 = 8725;
	public final static short REF_8726 = 8726;
	public final static short REF_8727 = 8727;
	public final static short REF_8728 = 8728;
	public final static short REF_8729 = 8729;
	public final static short REF_8730 = 8730;
	/**
	 * IMAGE_8731 precedes REF_8732 to REF_8742, eleven values that end just before the red
	 * ARMYACTION effect at 8743.
	 */
	public final static short IMAGE_8731 = 8731;
	public final static short REF_8732 = 8732;
	public final static short REF_8733 = 8733;
	public final static short REF_8734 = 8734;
	public final static short REF_8735 = 8735;
	public final static short REF_8736 = 8736;
	public final static short REF_8737 = 8737;
	public final static short REF_8738 = 8738;
	public final static short REF_8739 = 8739;
	public final static short REF_8740 = 8740;
	public final static short REF_8741 = 8741;
	public final static short REF_8742 = 8742;
	/**
	 * RESID_EFFECT_ARMYACTION_RED (8743) is separated from GREEN (8757) and YELLOW (8758) by two
	 * IMAGE values and eleven REF values, so the three colours do not form a consecutive block.
	 */
	public final static short RESID_EFFECT_ARMYACTION_RED = 8743;
	public final static short IMAGE_8744 = 8744;
	public final static short IMAGE_8745 = 8745;
	public final static short REF_8746 = 8746;
	public final static short REF_8747 = 8747;
	public final static short REF_8748 = 8748;
	public final static short REF_8749 = 8749;
	public final static short REF_8750 = 8750;
	public final static short REF_8751 = 8751;
	public final static short REF_8752 = 8752;
	public final static short REF_8753 = 8753;
	public final static short REF_8754 = 8754;
	public final static short REF_8755 = 8755;
	public final static short REF_8756 = 8756;
	/**
	 * GREEN and YELLOW sit on consecutive values 8757 and 8758. Stepping between colours by a
	 * fixed offset would need 1 here but 14 from RED to GREEN.
	 */
	public final static short RESID_EFFECT_ARMYACTION_GREEN = 8757;
	public final static short RESID_EFFECT_ARMYACTION_YELLOW = 8758;
	public final static short REF_8759 = 8759;
	public final static short REF_8760 = 8760;
	public final static short REF_8761 = 8761;
	public final static short REF_8762 = 8762;
	public final static short REF_8763 = 8763;
	public final static short REF_8764 = 8764;
	public final static short REF_8765 = 8765;
	public final static short REF_8766 = 8766;
	public final static short REF_8767 = 8767;
	public final static short REF_8768 = 8768;
	public final static short REF_8769 = 8769;
	public final static short IMAGE_8770 = 8770;
	/**
	 * RESID_WORD_BUY_TREASURE at 8771 is a lone word ID between IMAGE_8770 and IMAGE_8772.
	 */
	public final static short RESID_WORD_BUY_TREASURE = 8771;
	public final static short IMAGE_8772 = 8772;
	/**
	 * REF_8773 to REF_8778, six values, stop before the blank lines and the comment below;
	 * REF_8779 after them continues the count, so neither marks a break in numbering.
	 */
	public final static short REF_8773 = 8773;
	public final static short REF_8774 = 8774;
	public final static short REF_8775 = 8775;
	public final static short REF_8776 = 8776;
	public final static short REF_8777 = 8777;
	public final static short REF_8778 = 8778;
	

//图片资源文件


 
	public final static short REF_8779 = 8779;
	/**
	 * REF_8780 to REF_8790 continue directly from REF_8779, eleven values that end before the cup
	 * effect at 8791.
	 */
	public final static short REF_8780 = 8780;
	public final static short REF_8781 = 8781;
	public final static short REF_8782 = 8782;
	public final static short REF_8783 = 8783;
	public final static short REF_8784 = 8784;
	public final static short REF_8785 = 8785;
	public final static short REF_8786 = 8786;
	public final static short REF_8787 = 8787;
	public final static short REF_8788 = 8788;
	public final static short REF_8789 = 8789;
	public final static short REF_8790 = 8790;
	/**
	 * RESID_EFFECT_CUP at 8791 is followed by IMAGE_8792 and five REF values, 8793 to 8797.
	 */
	public final static short RESID_EFFECT_CUP = 8791;
	public final static short IMAGE_8792 = 8792;
	public final static short REF_8793 = 8793;
	public final static short REF_8794 = 8794;
	public final static short REF_8795 = 8795;
	public final static short REF_8796 = 8796;
	public final static short REF_8797 = 8797;
	public final static short IMAGE_8798 = 8798;
	/**
	 * RESID_TIPSHOW_SELECT2 at 8799 has no SELECT1 or other numbered partner in this class.
	 */
	public final static short RESID_TIPSHOW_SELECT2 = 8799;
	public final static short IMAGE_8800 = 8800;
	/**
	 * REF_8801 to REF_8821 are 21 values leading to SPRITE_8822; REF_8824 to REF_8844 form another
	 * 21 leading to SPRITE_8845, the same REF-run-then-sprite layout seen at 8710.
	 */
	public final static short REF_8801 = 8801;
	public final static short REF_8802 = 8802;
	public final static short REF_8803 = 8803;
	public final static short REF_8804 = 8804;
	public final static short REF_8805 = 8805;
	public final static short REF_8806 = 8806;
	public final static short REF_8807 = 8807;
	public final static short REF_8808 = 8808;
	public final static short REF_8809 = 8809;
	public final static short REF_8810 = 8810;
	public final static short REF_8811 = 8811;
	public final static short REF_8812 = 8812;
	public final static short REF_8813 = 8813;
	public final static short REF_8814 = 8814;
	public final static short REF_8815 = 8815;
	public final static short REF_8816 = 8816;
	public final static short REF_8817 = 8817;
	public final static short REF_8818 = 8818;
	public final static short REF_8819 = 8819;
	public final static short REF_8820 = 8820;
	public final static short REF_8821 = 8821;
	public final static short SPRITE_8822 = 8822;
	public final static short IMAGE_8823 = 8823;
	public final static short REF_8824 = 8824;
	public final static short REF_8825 = 8825;
	public final static short REF_8826 = 8826;
	public final static short REF_8827 = 8827;
	public final static short REF_8828 = 8828;
	public final static short REF_8829 = 8829;
	public final static short REF_8830 = 8830;
	public final static short REF_8831 = 8831;
	public final static short REF_8832 = 8832;
	public final static short REF_8833 = 8833;
	public final static short REF_8834 = 8834;
	public final static short REF_8835 = 8835;
	public final static short REF_8836 = 8836;
	public final static short REF_8837 = 8837;
	public final static short REF_8838 = 8838;
	public final static short REF_8839 = 8839;
	public final static short REF_8840 = 8840;
	public final static short REF_8841 = 8841;
	public final static short REF_8842 = 8842;
	public final static short REF_8843 = 8843;
	public final static short REF_8844 = 8844;
	public final static short SPRITE_8845 = 8845;
	
	
	
	
	/**
	 * RES_SMALL_GUANBI and RES_SMALL_RENZHENG use a RES_ prefix instead of RESID_, yet they
	 * continue the sequence at 8846 and 8847 right after SPRITE_8845.
	 */
	public final static short RES_SMALL_GUANBI = 8846;
	public final static short RES_SMALL_RENZHENG = 8847;
	/**
	 * RESID_WORD_TITLEKUORONG starts thirty consecutive TITLE word IDs, 8848 to 8877; the uneven
	 * spacing and indentation in this block do not affect any value.
	 */
	public final static short RESID_WORD_TITLEKUORONG = 8848;
	public final static short RESID_WORD_TITLEBUBING = 8849;
	public final static short RESID_WORD_TITLECHIACHU = 8850;
	public final static short RESID_WORD_TITLEMINGJIANG = 8851;
	public final static short RESID_WORD_TITLEFINDROLE = 8852;
	public final static short RESID_WORD_TITLECITYCHOOSE = 8853;
	public final static short RESID_WORD_TITLEALLCHAICHU = 8854;
	public final static short RESID_WORD_TITLEADJUST     = 8855;
	public final static short RESID_WORD_TITLEFULUDRENA = 8856;
	public final static short RESID_WORD_TITLEHOUSEDETAIL  = 8857;
	public final static short RESID_WORD_TITLEGONGBINGYING = 8858;
	public final static short RESID_WORD_TITLEJIEBAI    = 8859;
	public final static short RESID_WORD_TITLEJIEBAIDRENATION  = 8860;
	public final static short RESID_WORD_TITLEGENERALRENAME = 8861;
	public final static short RESID_WORD_TITLERONGCHANG    = 8862;
	public final static short RESID_WORD_TITLEQIBINGYING    = 8863;
	public final static short RESID_WORD_TITLESTRONGD  =8864; 
	public final static short RESID_WORD_TITLETASK = 8865;
		/**
		 * The extra indent on this line is layout only; the constant belongs to the same class and
		 * takes 8866, between TITLETASK at 8865 and TITLETEACHERDRENATION at 8867.
		 */
		public final static short RESID_WORD_TITLEMARKET = 8866;
	public final static short RESID_WORD_TITLETEACHERDRENATION = 8867;
	public final static short RESID_WORD_TITLESCHOOLS    = 8868;
	public final static short RESID_WORD_TITLETONGGUANGJIL = 8869;
	public final static short RESID_WORD_TITLEXIULIAN = 8870;
	public final static short RESID_WORD_TITLECHOOSETEACHER    = 8871;
	public final static short RESID_WORD_TITLECHOOSEUSEITEM = 8872;
	public final static short RESID_WORD_TITLECHOOSETUDI  = 8873;
	public final static short RESID_WORD_TITLETOUJIAN    = 8874;
	public final static short RESID_WORD_TITLEZHANCHEYING=8875;
	public final static short RESID_WORD_TITLEZHAOMUGENERAL=8876;
	public final static short RESID_WORD_TITLEBAISELFGENERAL=8877;
	
	/**
	 * IMAGE_8878 to IMAGE_8889 are twelve consecutive images that split the TITLE words into two
	 * blocks, 8848 to 8877 before them and 8890 to 8916 after.
	 */
	public final static short IMAGE_8878 = 8878;
	public final static short IMAGE_8879 = 8879;
	public final static short IMAGE_8880 = 8880;
	public final static short IMAGE_8881 = 8881;
	public final static short IMAGE_8882 = 8882;
	public final static short IMAGE_8883 = 8883;
	public final static short IMAGE_8884 = 8884;
	public final static short IMAGE_8885 = 8885;
	public final static short IMAGE_8886 = 8886;
	public final static short IMAGE_8887 = 8887;
	public final static short IMAGE_8888 = 8888;
	public final static short IMAGE_8889 = 8889;
	
	/**
	 * The second TITLE word block holds 27 values, 8890 to 8916, with no gaps.
	 */
	public final static short RESID_WORD_TITLECHONGZHILIST =8890;
	public final static short RESID_WORD_TITLECREATEARMY = 8891;
	public final static short RESID_WORD_TITLEFIEFRENAME = 8892;
	public final static short RESID_WORD_TITLEFULUGENERAL  = 8893;
	public final static short RESID_WORD_TITLECOUNTRYDETAIL = 8894;
	public final static short RESID_WORD_TITLEBUYSUCCESS    = 8895;
	public final static short RESID_WORD_TITLECHANGEDRAWFAIL  = 8896;
	public final static short RESID_WORD_TITLEKUORONGCHENGGONG = 8897;
	public final static short RESID_WORD_TITLEFAMOUSGENERALLIST = 8898;
	public final static short RESID_WORD_TITLESUREBUY = 8899;
	public final static short RESID_WORD_TITLEHOWTOYONGSHI = 8900;
	public final static short RESID_WORD_TITLESHENHESHENQING    = 8901;
	public final static short RESID_WORD_TITLESHENGJIHOUSE = 8902;
	public final static short RESID_WORD_TITLELIANMENGGUOJIA = 8903;
	public final static short RESID_WORD_TITLEXIULI = 8904;
	public final static short RESID_WORD_TITLECHOOSEDELETECOUNTRY   = 8905;
	public final static short RESID_WORD_TITLEYIYONGFAMOUSEGENERAL = 8906;
	public final static short RESID_WORD_TITLEGASSIONDETAIL = 8907;
	public final static short RESID_WORD_TITLESHILILIST = 8908;
	public final static short RESID_WORD_TITLESILIAO=8909;
	public final static short RESID_WORD_TITLESYSTEMINFODETAIL=8910;
	public final static short RESID_WORD_TITLENEWERPROPECT = 8911;
	public final static short RESID_WORD_TITLECHOOSEPEOPLE  = 8912;
	public final static short RESID_WORD_TITLEBATTLEFINISH = 8913;
	public final static short RESID_WORD_TITLEBATTLEWINNER = 8914;
	public final static short RESID_WORD_TITLECOUNTRYCOLLECT = 8915;
	public final static short RESID_WORD_TITLECOLLECTSUCCESS = 8916;
	
	/**
	 * REF_8917 to REF_8930, fourteen values, and three IMAGE values precede the three FIEF_SELECT
	 * constants.
	 */
	public final static short REF_8917 = 8917;
	public final static short REF_8918 = 8918;
	public final static short REF_8919 = 8919;
	public final static short REF_8920 = 8920;
	public final static short REF_8921 = 8921;
	public final static short REF_8922 = 8922;
	public final static short REF_8923 = 8923;
	public final static short REF_8924 = 8924;
	public final static short REF_8925 = 8925;
	public final static short REF_8926 = 8926;
	public final static short REF_8927 = 8927;
	public final static short REF_8928 = 8928;
	public final static short REF_8929 = 8929;
	public final static short REF_8930 = 8930;
	public final static short IMAGE_8931 = 8931;
	public final static short IMAGE_8932 = 8932;
	public final static short IMAGE_8933 = 8933;
	/**
	 * The FIEF_SELECT constants are declared with descending suffixes but ascending values:
	 * SELECT3 is 8934, SELECT2 8935 and SELECT1 8936, so the larger suffix has the smaller ID.
	 */
	public final static short RESID_FIEF_SELECT3 = 8934;
	public final static short RESID_FIEF_SELECT2 = 8935;
	public final static short RESID_FIEF_SELECT1 = 8936;
	public final static short IMAGE_8937 = 8937;
	public final static short IMAGE_8938 = 8938;
	/**
	 * REF_8939 to REF_8959 are 21 REF values before the social effect at 8960; the missing spaces
	 * on two of these lines do not change their values.
	 */
	public final static short REF_8939 = 8939;
	public final static short REF_8940 = 8940;
	public final static short REF_8941= 8941;
	public final static short REF_8942= 8942;
	public final static short REF_8943 = 8943;
	public final static short REF_8944 = 8944;
	public final static short REF_8945 = 8945;
	public final static short REF_8946 = 8946;
	public final static short REF_8947 = 8947;
	public final static short REF_8948 = 8948;
	public final static short REF_8949 = 8949;
	public final static short REF_8950 = 8950;
	public final static short REF_8951 = 8951;
	public final static short REF_8952 = 8952;
	public final static short REF_8953 = 8953;
	public final static short REF_8954 = 8954;
	public final static short REF_8955 = 8955;
	public final static short REF_8956 = 8956;
	public final static short REF_8957 = 8957;
	public final static short REF_8958 = 8958;
	public final static short REF_8959 = 8959;
	/**
	 * RESID_EFFECT_SOCIAL_REMIND (8960) is followed by IMAGE_8961, SPRITE_8962 and five REF
	 * values, 8963 to 8967.
	 */
	public final static short RESID_EFFECT_SOCIAL_REMIND = 8960;
	public final static short IMAGE_8961 = 8961;
	public final static short SPRITE_8962 = 8962;
	public final static short REF_8963 = 8963;
	public final static short REF_8964 = 8964;
	public final static short REF_8965 = 8965;
	public final static short REF_8966 = 8966;
	public final static short REF_8967 = 8967;
	/**
	 * RESID_SMALL_SMALLRESCUEGENE (8968) and RESID_WORD_CITYDRENATION (8969) end this stretch; the
	 * RES_ID_WENZI constants after the blank lines continue at 8970.
	 */
	public final static short RESID_SMALL_SMALLRESCUEGENE =8968;
	public final static short RESID_WORD_CITYDRENATION = 8969;

	

	/**
	 * The RES_ID_WENZI constants run from 8970 to 8988 as nineteen consecutive values.
	 */
	public final static short RES_ID_WENZI_TILI = 8970;			/*体力*/
	public final static short RES_ID_WENZI_FENGLU = 8971;		
	public final static short RES_ID_WENZI_DANGQIANBUDUI = 8972;		
	public final static short RES_ID_WENZI_ZHONGCHENG = 8973;		
	public final static short RES_ID_WENZI_CHENGZHANGZHI = 8974;
	public final static short RES_ID_WENZI_SUOSHU = 8975;
	public final static short RES_ID_WENZI_GONG = 8976;
	public final static short RES_ID_WENZI_GONGJI = 8977;
	public final static short RES_ID_WENZI_ZHILI = 8978;
	public final static short RES_ID_WENZI_WULI = 8979;
	public final static short RES_ID_WENZI_DIANSHU = 8980;
	public final static short RES_ID_WENZI_TUWEIZHI = 8981;
	public final static short RES_ID_WENZI_JINGYAN = 8982;
	public final static short RES_ID_WENZI_TONGBING = 8983;
	/**
	 * RES_ID_WENZI_TONGBING2 at 8984 directly follows RES_ID_WENZI_TONGBING at 8983; the second
	 * name carries a 2 while the first carries no digit.
	 */
	public final static short RES_ID_WENZI_TONGBING2 = 8984;
	public final static short RES_ID_WENZI_TONGSHUAI = 8985;
	public final static short RES_ID_WENZI_XUANZHEBUDUI = 8986;
	public final static short RES_ID_WENZI_FANG = 8987;
	public final static short RES_ID_WENZI_FANGYU  = 8988;
	
	/**
	 * From 8989 the RES_ID_ names drop the WENZI part but keep the same sequence, which runs
	 * without gaps to RES_ID_ICON_HEAD8 at 9058.
	 */
	public final static short RES_ID_JINGYANTIAO  = 8989;	
	public final static short RES_ID_ZHUANGBEIXINXIKUANG = 8990;
	public final static short RES_ID_ZHUANGBEIXINGJITUBIAO = 8991;
	/**
	 * The ZHUANGBEIKUANG names take 8992 to 8996, one value each, in the declared order TOUKUI,
	 * DIBAN, WUQI, KUIJIA, QICONG.
	 */
	public final static short RES_ID_ZHUANGBEIKUANG_TOUKUI = 8992;
	public final static short RES_ID_ZHUANGBEIKUANG_DIBAN = 8993;
	public final static short RES_ID_ZHUANGBEIKUANG_WUQI = 8994;
	public final static short RES_ID_ZHUANGBEIKUANG_KUIJIA = 8995;
	public final static short RES_ID_ZHUANGBEIKUANG_QICONG = 8996;
	public final static short RES_ID_XUANZHEDI  = 8997;
	public final static short RES_ID_PEIBING_SHUIMO = 8998;
	/**
	 * The XIAOANNIU constants pair 1 and 2 on consecutive values: JIAN at 8999/9000, JIA at
	 * 9001/9002 and ZUIDA at 9003/9004.
	 */
	public final static short RES_ID_XIAOANNIU_JIAN1  = 8999;
	public final static short RES_ID_XIAOANNIU_JIAN2  = 9000;
	public final static short RES_ID_XIAOANNIU_JIA1  = 9001;
	public final static short RES_ID_XIAOANNIU_JIA2  = 9002;
	public final static short RES_ID_XIAOANNIU_ZUIDA1  = 9003;
	public final static short RES_ID_XIAOANNIU_ZUIDA2  = 9004;
	public final static short RES_ID_JIANHUADIKUANG  = 9005;

	/**
	 * FANYEKUANG1 and FANYEKUANG2 take 9006 and 9007 after the blank line; the blank line is not a
	 * numeric break.
	 */
	public final static short RES_ID_FANYEKUANG1  = 9006;
	public final static short RES_ID_FANYEKUANG2  = 9007;
	public final static short RES_ID_SHUXINGKUANG  = 9008;
	public final static short RES_ID_DAOJIAOKUANG  = 9009;
	
	public final static short RES_ID_WENZI_GENGHUAN   = 9010;
	public final static short RES_ID_WENZI_QIANGHUA   = 9011;
	public final static short RES_ID_WENZI_XIEZAI   = 9012;
	public final static short RES_ID_WENZI_ZHUANGBEI  = 9013;
	public final static short RES_ID_ICON_MAIL   = 9014;
	
	/**
	 * PAGEPOINT1 and PAGEPOINT2 are 9015 and 9016. PLUS1 and MINUS1 (9018, 9019) come before PLUS2
	 * and MINUS2 (9020, 9021), so PLUS1 and PLUS2 are two apart, not one.
	 */
	public final static short RES_ID_ICON_PAGEPOINT1   = 9015;
	public final static short RES_ID_ICON_PAGEPOINT2   = 9016;
	public final static short RES_ID_ICON_JIDIBAK   = 9017;
	public final static short RES_ID_ICON_PLUS1   = 9018;
	public final static short RES_ID_ICON_MINUS1   = 9019;
	public final static short RES_ID_ICON_PLUS2   = 9020;
	public final static short RES_ID_ICON_MINUS2    = 9021;
	
	public final static short RES_ID_ICON_TASKBAK   = 9022;
	public final static short RES_ID_ICON_HEADLEVEL   = 9023;
	public final static short RES_ID_ICON_HEADBAK   = 9024;
	
	public final static short RES_ID_ICON_HEADCOUN   = 9025;
	public final static short RES_ID_ICON_HEADEXP   = 9026;
	public final static short RES_ID_WORD_DEPOT   = 9027;
	/**
	 * RES_ID_WORD_FENG (9028) and RES_ID_ICON_FENG (9034) share a stem but differ in prefix and
	 * value, and RES_ID_ICON_FENG1 at 9036 is a third, separate ID.
	 */
	public final static short RES_ID_WORD_FENG   = 9028;
	public final static short RES_ID_WORD_JI   = 9029;
	
	
	public final static short RES_ID_WORD_GENERAL   = 9030;
	public final static short RES_ID_ICON_HIDE1   = 9031;
	public final static short RES_ID_ICON_HIDE2   = 9032;
	public final static short RES_ID_ICON_WAR   = 9033;
	public final static short RES_ID_ICON_FENG   = 9034;
	public final static short RES_ID_ICON_NEIZHENG   = 9035;
	public final static short RES_ID_ICON_FENG1   = 9036;
	public final static short RES_ID_ICON_GENERAL  = 9037;

	/**
	 * RES_ID_WORD_MM through RES_ID_WORD_MAIL take twelve consecutive values, 9038 to 9049.
	 */
	public final static short RES_ID_WORD_MM   = 9038;
	public final static short RES_ID_WORD_WAR   = 9039;
	public final static short RES_ID_WORD_COUNTRY   = 9040;
	public final static short RES_ID_WORD_JUNQING   = 9041;
	public final static short RES_ID_WORD_JUNTUAN   = 9042;
	public final static short RES_ID_WORD_NEIZHENG   = 9043;
	public final static short RES_ID_WORD_PAIHANG   = 9044;
	public final static short RES_ID_WORD_MALL  = 9045;
	public final static short RES_ID_WORD_SOCIAL  = 9046;
	public final static short RES_ID_WORD_WORLD  = 9047;
	public final static short RES_ID_WORD_SYSTEM  = 9048;
	public final static short RES_ID_WORD_MAIL  = 9049;
	public final static short IMAGE_9050 = 9050;

	/**
	 * RES_ID_ICON_HEAD1 to HEAD8 map suffix n to 9050 + n for every n from 1 to 8, for example
	 * HEAD5 = 9055, because this run has no gap.
	 */
	public final static short RES_ID_ICON_HEAD1 = 9051;
	public final static short RES_ID_ICON_HEAD2 = 9052;
	public final static short RES_ID_ICON_HEAD3 = 9053;
	public final static short RES_ID_ICON_HEAD4 = 9054;
	public final static short RES_ID_ICON_HEAD5 = 9055;
	public final static short RES_ID_ICON_HEAD6 = 9056;
	public final static short RES_ID_ICON_HEAD7 = 9057;
	public final static short RES_ID_ICON_HEAD8 = 9058;
	
	
	

	/**
	 * IMAGE_9059 and IMAGE_9060 end the run that began at 8989; the next constant jumps to 9180,
	 * leaving 9061 through 9179 unassigned in this class.
	 */
	public final static short IMAGE_9059 = 9059;
	public final static short IMAGE_9060 = 9060;
	
	/**
	 * The nine RESID_ICON_FUNCTION constants take 9180 to 9188 in one unbroken run.
	 */
	public final static short RESID_ICON_FUNCTION_ROLE = 9180;
	public final static short RESID_ICON_FUNCTION_GENERAL = 9181;
	public final static short RESID_ICON_FUNCTION_DEPOT = 9182;
	public final static short RESID_ICON_FUNCTION_FIEF = 9183;
	public final static short RESID_ICON_FUNCTION_CITY = 9184;
	public final static short RESID_ICON_FUNCTION_ARMY = 9185;
	public final static short RESID_ICON_FUNCTION_COUNTRY = 9186;
	public final static short RESID_ICON_FUNCTION_SOCILA = 9187;
	public final static short RESID_ICON_FUNCTION_FAMOUSE = 9188;
	 

	/**
	 * RESID_CHAR_EXPRESION2 at 9189 has no EXPRESION1 in this class; the two NORYELLOWFOUR buttons
	 * follow at 9190 and 9191.
	 */
	public final static short RESID_CHAR_EXPRESION2 = 9189;
	public final static short RESID_BUTTON_NORYELLOWFOUR1 = 9190;
	public final static short RESID_BUTTON_NORYELLOWFOUR2 = 9191;
	/**
	 * IMAGE_9192 to IMAGE_9217 are 26 consecutive images.
	 */
	public final static short IMAGE_9192 = 9192;
	public final static short IMAGE_9193 = 9193;
	public final static short IMAGE_9194 = 9194;
	public final static short IMAGE_9195 = 9195;
	public final static short IMAGE_9196 = 9196;
	public final static short IMAGE_9197 = 9197;
	public final static short IMAGE_9198 = 9198;
	public final static short IMAGE_9199 = 9199;
	public final static short IMAGE_9200 = 9200;
	public final static short IMAGE_9201 = 9201;
	public final static short IMAGE_9202 = 9202;
	public final static short IMAGE_9203 = 9203;
	public final static short IMAGE_9204 = 9204;
	public final static short IMAGE_9205 = 9205;
	public final static short IMAGE_9206 = 9206;
	public final static short IMAGE_9207 = 9207;
	public final static short IMAGE_9208 = 9208;
	public final static short IMAGE_9209 = 9209;
	public final static short IMAGE_9210 = 9210;
	public final static short IMAGE_9211 = 9211;
	public final static short IMAGE_9212 = 9212;
	public final static short IMAGE_9213 = 9213;
	public final static short IMAGE_9214 = 9214;
	public final static short IMAGE_9215 = 9215;
	public final static short IMAGE_9216 = 9216;
	public final static short IMAGE_9217 = 9217;
	
	/**
	 * The FASTKEY constants run 9218 to 9221, skip 9222 and resume at 9223 and 9224; no constant
	 * in this class holds 9222. RESID_FASTKEY_KEFU, by contrast, sits far back at 8329.
	 */
	public final static short RESID_FASTKEY_CHUANGGUAN = 9218;
	public final static short RESID_FASTKEY_DUOCHENG   = 9219;
	public final static short RESID_FASTKEY_FUBEN = 9220;
	public final static short RESID_FASTKEY_HUODONG = 9221;
	public final static short RESID_FASTKEY_JINGJI = 9223;
	public final static short RESID_FASTKEY_RICHANG = 9224;
 
	

	
	
	/**
	 * RESID_OTHER_SCROOLDOWN2 takes 9227, so 9225 and 9226 are also unassigned after the FASTKEY
	 * run.
	 */
	public final static short RESID_OTHER_SCROOLDOWN2  = 9227;
	
	public final static short RESID_WORD_TREASURE = 9228;

	/**
	 * Seven TITLE words take 9229 to 9235, followed by four IMAGE values and RESID_OTHER_WATERBAK
	 * at 9240, the last value of this band.
	 */
	public final static short RESID_WORD_TITLECITY = 9229;
	public final static short RESID_WORD_TITLEEXPETION = 9230;
	public final static short RESID_WORD_TITLEFIEF = 9231;
	public final static short RESID_WORD_TITLEGENERAL = 9232;
	public final static short RESID_WORD_TITLEARMY = 9233;
	public final static short RESID_WORD_TITLEFAMOUS = 9234;
	public final static short RESID_WORD_TITLESHEJIAO =9235;
	public final static short IMAGE_9236 = 9236;
	public final static short IMAGE_9237 = 9237;
	public final static short IMAGE_9238 = 9238;
	public final static short IMAGE_9239 = 9239;
	public final static short RESID_OTHER_WATERBAK = 9240;
	/**
	 * IMAGE_10001 to IMAGE_10025 are 25 consecutive values in a band of their own; declaration
	 * order jumps straight from 9240 to 10001.
	 */
	public final static short IMAGE_10001 = 10001;
	public final static short IMAGE_10002 = 10002;
	public final static short IMAGE_10003 = 10003;
	public final static short IMAGE_10004 = 10004;
	public final static short IMAGE_10005 = 10005;
	public final static short IMAGE_10006 = 10006;
	public final static short IMAGE_10007 = 10007;
	public final static short IMAGE_10008 = 10008;
	public final static short IMAGE_10009 = 10009;
	public final static short IMAGE_10010 = 10010;
	public final static short IMAGE_10011 = 10011;
	public final static short IMAGE_10012 = 10012;
	public final static short IMAGE_10013 = 10013;
	public final static short IMAGE_10014 = 10014;
	public final static short IMAGE_10015 = 10015;
	public final static short IMAGE_10016 = 10016;
	public final static short IMAGE_10017 = 10017;
	public final static short IMAGE_10018 = 10018;
	public final static short IMAGE_10019 = 10019;
	public final static short IMAGE_10020 = 10020;
	public final static short IMAGE_10021 = 10021;
	public final static short IMAGE_10022 = 10022;
	public final static short IMAGE_10023 = 10023;
	public final static short IMAGE_10024 = 10024;
	public final static short IMAGE_10025 = 10025;
	/**
	 * IMAGE_11000 to IMAGE_11005 form a six-value run; this band starts at 11000, while the one
	 * above started at 10001.
	 */
	public final static short IMAGE_11000 = 11000;
	public final static short IMAGE_11001 = 11001;
	public final static short IMAGE_11002 = 11002;
	public final static short IMAGE_11003 = 11003;
	public final static short IMAGE_11004 = 11004;
	public final static short IMAGE_11005 = 11005;
	/**
	 * IMAGE_947 holds the smallest value in the class, below even the 1000*2+k constants; the
	 * (short) cast has no effect because 947 already fits in a short.
	 */
	public final static short IMAGE_947 = (short)947;
	/**
	 * The (short) cast on 10099 likewise leaves the value unchanged, as 10099 is well below the
	 * short maximum of 32767.
	 */
	public final static short IMAGE_10099= (short)10099;
	
	/**
	 * The RES_TITLE constants are declared out of numeric order: 1008, 1009, 1013, 1016, 1015,
	 * 1007, 1014. Declaration order has no effect on a static final constant's value, and 1010 to
	 * 1012 belong to none of them.
	 */
	public final static short RES_TITLE_ONEADDHONEST = 1008;	
	public final static short RES_TITLE_ONEADDCOLLECT = 1009;
	public final static short RES_TITLE_AUTOADDPOWER = 1013;
	public final static short RES_TITLE_AUTOAFFAIRS = 1016;
	/**
	 * RES_TITLE_AUTOTECH (1015) is declared after RES_TITLE_AUTOAFFAIRS (1016) although its value
	 * is lower; sorted by value it falls between AUTOHELPARMY's 1014 and AUTOAFFAIRS.
	 */
	public final static short RES_TITLE_AUTOTECH = 1015;
	public final static short RES_TITLE_AUTOHITBANDIT = 1007;
	public final static short RES_TITLE_AUTOHELPARMY = 1014;

 
	

// Resource ID constants for UI images, sprites and labels.
    public static final short IMAGE_10497 = 10497;
    /**
     * With IMAGE_10497 above, IMAGE_10497 to IMAGE_10507 are eleven consecutive values; the mix of
     * tab and space indents in this part of the class is layout only.
     */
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

	/**
	 * IMAGE_10508 and IMAGE_10511 are declared together, before IMAGE_10509 and IMAGE_10510; each
	 * still holds the literal in its name, so the declaration order changes nothing.
	 */
	public static final short IMAGE_10508 = 10508;
	public static final short IMAGE_10511 = 10511;

    public static final short IMAGE_10509 = 10509;
    public static final short IMAGE_10510 = 10510;

    /**
     * IMAGE_10512 to IMAGE_10514 continue from IMAGE_10511 with no gap.
     */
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
    
    /**
     * IMAGE_10551 follows IMAGE_10548 after a blank line; 10549 and 10550 are not declared in this
     * class.
     */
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
    
    /**
     * IMAGE_10562 to IMAGE_10586 are 25 consecutive values.
     */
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
    
    /**
     * IMAGE_10592 resumes after 10586, so 10587 to 10591 are unassigned here; from 10592 the run
     * continues to 10618 without gaps. The tab between = and the literal on the following lines is
     * whitespace only.
     */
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
	
	/**
	 * IMAGE_10623 and IMAGE_10624 sit here, while 10619 to 10622 and 10625 to 10628 are declared
	 * much further down; values in this range are not listed in numeric order.
	 */
	public static final short IMAGE_10623 = 10623;
	public static final short IMAGE_10624 = 10624;
	
	/**
	 * IMAGE_10637 to IMAGE_10652 are sixteen consecutive values.
	 */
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
	
	/**
	 * IMAGE_10655 to IMAGE_10682 are 28 consecutive values; 10653 and 10654 are declared further
	 * down the class.
	 */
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

	/**
	 * IMAGE_10686 to IMAGE_10694 are nine consecutive values; 10683 to 10685, which fill the gap
	 * before them, are declared further down.
	 */
	public static final short IMAGE_10686=10686;
	public static final short IMAGE_10687=10687;
	public static final short IMAGE_10688=10688;
	public static final short IMAGE_10689=10689;
	public static final short IMAGE_10690=10690;
	public static final short IMAGE_10691=10691;
	public static final short IMAGE_10692=10692;
	public static final short IMAGE_10693=10693;
	public static final short IMAGE_10694=10694;

    /**
     * IMAGE_10720 and IMAGE_10721 stand alone: the run before ends at 10694 and the next starts at
     * 10808.
     */
    public static final short IMAGE_10720 = 10720;
    public static final short IMAGE_10721 = 10721;
    
    /**
     * IMAGE_10808 to IMAGE_10820 are thirteen consecutive values; 10800 to 10807 are declared
     * further down.
     */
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
    /**
     * IMAGE_1093 is declared after IMAGE_1114, 1116 and 1117 although its value is lower; like the
     * others in this group it holds the number in its name.
     */
    public static final short IMAGE_1093 = 1093;

    //国家界面编号底图
    public static final short SPRITE_1118 = 1118;
	/**
	 * SPRITE_1147 to SPRITE_1149 follow SPRITE_1118 with a jump of 29, and no SPRITE in this class
	 * holds 1150.
	 */
	public static final short SPRITE_1147 = 1147;
	public static final short SPRITE_1148 = 1148;
	public static final short SPRITE_1149 = 1149;
	//错号
	public static final short SPRITE_1151 = 1151;
	/**
	 * SPRITE_1152 to SPRITE_1154 continue directly from SPRITE_1151.
	 */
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
    /**
     * IMAGE_10625 is declared right after IMAGE_1177 although the two values differ by 9448;
     * nearness in the source says nothing about nearness in value.
     */
    public static final short IMAGE_10625 = 10625;
    //默认国家人物头像的底图框
    public static final short IMAGE_10626 = 10626;
    //按钮普通状态，被按下状态
    public static final short IMAGE_10627 = 10627;
    public static final short IMAGE_10628 = 10628;

    /**
     * IMAGE_10632 to IMAGE_10636 are five consecutive values; 10629 to 10631 are not declared
     * anywhere in the class.
     */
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
    /**
     * IMAGE_10685 is declared between 10621 and 10619, so this group holds 10621, 10685, 10619 and
     * 10620 in that order.
     */
    public static final short IMAGE_10685 = 10685;
    public static final short IMAGE_10619 = 10619;
    public static final short IMAGE_10620 = 10620;
    //btn_di
    public static final short IMAGE_10622 = 10622;
    
    
    /**
     * IMAGE_10801 to 10803 come before IMAGE_10800 and 10804 to 10807 after it; declaration order
     * does not match value order in this group of eight.
     */
    public static final short IMAGE_10801 = 10801;
    public static final short IMAGE_10802 = 10802;
    public static final short IMAGE_10803 = 10803;
    public static final short IMAGE_10800 = 10800;
    public static final short IMAGE_10804 = 10804;
    public static final short IMAGE_10805 = 10805;
    public static final short IMAGE_10806 = 10806;
    public static final short IMAGE_10807 = 10807;


    /**
     * IMAGE_12001 to IMAGE_12036, split only by a blank line, are 36 consecutive values in the
     * 12000 band.
     */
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
    /**
     * YUENAN_18PLUS (12037) and GAME_WARNING (12038) sit inside the IMAGE run without an IMAGE
     * prefix; IMAGE_12039 resumes the sequence directly.
     */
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
    /**
     * TOWER_ATT_SPRITE (12050) and TOWER_ATT_BOOM_SPRITE (12052) alternate with IMAGE_12051 and
     * IMAGE_12053. The run ends at 12053, and BINDING1 below jumps to 12072.
     */
    public static final short TOWER_ATT_SPRITE = 12050;
    public static final short IMAGE_12051 = 12051;
    public static final short TOWER_ATT_BOOM_SPRITE = 12052;
    public static final short IMAGE_12053 = 12053;
    
    //绑定信息
    public static final short BINDING1 = 12072;
    //解绑信息
    public static final short UNBINDING = 12073;
    /**
     * UNBINDING1 takes 12074 right after UNBINDING at 12073; BINDING1 at 12072 has no BINDING
     * without a digit in this class.
     */
    public static final short UNBINDING1 = 12074;
    //获取码
    public static final short GET_CODE = 12075;
    //下一句
    public static final short NEXT_SAY = 12076;
    //押镖
    public static final short YABIAO = 12077;
    /**
     * YABIAO1 (12078) follows YABIAO (12077); YABIAO_ICON at 12158 is a separate ID far from both.
     */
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

	/**
	 * IMAGE_12100 to IMAGE_12127 are 28 consecutive values; 12093 to 12099, between
	 * JUNTUAN_BIAOCHE's 12092 and this line, are not declared in the class.
	 */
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
	/**
	 * LIANHUN1 at 12128 directly follows IMAGE_12127, while LIANHUN itself is 12088; the two share
	 * a stem but are forty values apart.
	 */
	public static final short LIANHUN1 = 12128;

    //自动捐献
    public static final short RESID_ZIDONGJUANXIAN = 12129;
    //自动捐献标题 Label
    public static final short RESID_ZIDONGJUANXIAN_TITLE = 12130;

	/**
	 * IMAGE_12131 to IMAGE_12157 are 27 consecutive values, split only by blank lines.
	 */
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
    /**
     * YABIAO_ICON takes 12158 between IMAGE_12157 and IMAGE_12159.
     */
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
    /**
     * RESID_GENERAL_UPPER (12256) continues the run that started at 12252, which goes on to 12304
     * with no gaps; 12160 to 12251 before it are not declared.
     */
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
    /**
     * The weekly and monthly HUOYUE IDs are numbered from 0: ZHOUHUOYUE0 to 2 take 12261 to 12263
     * and YUEHUOYUE0 to 2 take 12264 to 12266, so suffix n maps to each group's base plus n.
     */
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

	/**
	 * RESID_FIELD through RESID_SHANGCI take 12356 to 12360; the jump from 12304 leaves 12305 to
	 * 12355 undeclared. The tabs before each literal only align the columns.
	 */
	public static final short RESID_FIELD =				12356;
	public static final short RESID_YUSHISHENGJI =		12357;
	public static final short RESID_HUANGJINSHENGJI = 	12358;
	public static final short RESID_MIANFEISHAUXIN = 	12359;
	public static final short RESID_SHANGCI =	 		12360;

	/**
	 * RESID_JIANGUOSHUOMING starts another run at 12398 that goes to 12402.
	 */
	public static final short RESID_JIANGUOSHUOMING =	12398;
    public static final short RESID_LIUBU =	            12399;
    public static final short RESID_SHIYONGYUSHI =	      12400;
    public static final short RESID_SHIYONGHUANGJIN =	      12401;
    public static final short RESID_CHENGHAOSUIPIAN =	      12402;


    /**
     * RESID_ITEM_WENGUAN_MINGCE (12413) and the three BU constants 12414 to 12416 are followed
     * directly by RESID_FUDI at 12417, so 12413 to 12429 has no gap despite the comment between.
     */
    public static final short RESID_ITEM_WENGUAN_MINGCE = 12413;
	public static final short RESID_BINGBU   =	12414;
	public static final short RESID_GONGBU   =	12415;
	public static final short RESID_XINGBU   =	12416;


// Public short constants that map resource names to their numeric IDs.

	public static final short RESID_FUDI                        = 12417;
	/**
	 * The four FUDI constants take 12417 to 12420 in the declared order: base, JIANZAO, SHENGJI,
	 * SHANGCI.
	 */
	public static final short RESID_FUDIJIANZAO                 = 12418;
	public static final short RESID_FUDISHENGJI                 = 12419;
	public static final short RESID_FUDISHANGCI                 = 12420;

	/**
	 * RESID_WENGUANMINGCE_TITLE is 12421 and RESID_WENGUANMINGCE 12422, while
	 * RESID_ITEM_WENGUAN_MINGCE is 12413. In the ZHAOMU pair below, the plain name comes first at
	 * 12427 and _TITLE second at 12428, the reverse order.
	 */
	public static final short RESID_WENGUANMINGCE_TITLE         = 12421;
	public static final short RESID_WENGUANMINGCE               = 12422;
	public static final short RESID_CEFAN                       = 12423;
	public static final short RESID_LIJIJIHUO                   = 12424;
	public static final short RESID_LIJIXIUSHAN                 = 12425;
	public static final short RESID_SHIYONGFENGLU               = 12426;
	public static final short RESID_WENGUANZHAOMU               = 12427;
	public static final short RESID_WENGUANZHAOMU_TITLE         = 12428;
	public static final short RESID_FENGLU_TAB                  = 12429;

	/**
	 * RESID_WENGUANGAIMING and RESID_CHANCHU take 12475 and 12476; 12493 to 12496 follow, with
	 * 12477 to 12492 undeclared in this class.
	 */
	public static final short RESID_WENGUANGAIMING              = 12475;
	public static final short RESID_CHANCHU                     = 12476;
	public static final short RESID_BANGDINGSHOUJI              = 12493;
	public static final short RESID_ZHANGHAOZHUXIAO             = 12494;
	public static final short RESID_SHIMINGJIECHU               = 12495;
	/**
	 * 账号管理
	 */
	public static final short RESID_ZHANGHAOGUANLI              = 12496;
	/**
	 * 未知宝物
	 */
	public static final short RESID_UNKOWNTREASURE              = 12542;
	/**
	 * 经典
	 */
	public static final short RESID_JINGDIAN                    = 12543;
	/**
	 * 实时
	 */
	public static final short RESID_SHISHI                      = 12544;
	/**
	 * RESID_SHILINGTISHI at 12547 follows the 12542 to 12544 run; 12545 and 12546 are not
	 * declared.
	 */
	public static final short RESID_SHILINGTISHI                = 12547;

	/**
	 * 12548 to 12552 follow directly; RESID_REPORT_BUTTON and RESID_REPORT_TITLE are three values
	 * apart.
	 */
	public static final short RESID_REPORT_BUTTON               = 12548;
	public static final short RESID_BLACKNAME_LABLE             = 12549;
	public static final short RESID_MAILEVENT_LABLE             = 12550;
	public static final short RESID_REPORT_TITLE 				= 12551;
	public static final short RESID_LOGIN_REJECT 				= 12552;
	// 开封令
	public static final short RESID_KAIFENGLING 				= 12573;
	/**
	 * RESID_FULU_SHEZHI (12574) and RESID_FULUSHEZHI (12598) differ only by an underscore yet hold
	 * values 24 apart, so each has to be used by its exact name.
	 */
	public static final short RESID_FULU_SHEZHI 				= 12574;
	public static final short RESID_PUTONGSHANZEI 				= 12596;
	public static final short RESID_ZHIQINZHUSHUAI 				= 12597;
	public static final short RESID_FULUSHEZHI 					= 12598;
	public static final short RESID_QUZHUFENGDI 				= 12599;
	public static final short RESID_FENPEI 						= 12600;
	//角标图标
	public static final short RESID_CALL_JIAOBIAO_JI 			= 12603;
	// 概率表显示
	public static final short RESID_GAILVBIAO 					= 12607;
	/**
	 * RESID_QIANGHUA20CI at 12610 begins a run through 12622 with no gaps, ending at
	 * RESID_FORCEMAP_CITY_GUIDE.
	 */
	public static final short RESID_QIANGHUA20CI 				= 12610;
	public static final short RESID_TINGZHIQIANGHUA 			= 12611;
	// 连续充值活动
	public static final short RESID_ACTIVITY_LIANXUCHONGZHI 	= 12612;
	// 充值号和消费号
	public static final short RESID_ACTIVITY_CHONGZHIHAO 		= 12613;
	public static final short RESID_ACTIVITY_XIAOFEIHAO 		= 12614;
	// 奖银
	public static final short RESID_JIANGYIN                    = 12615;
	
	public static final short RESID_ACTIVITY_LIANXUCHONGZHIXTIAN 		= 12616;
	public static final short RESID_ACTIVITY_LINGQUJIANGLI 				= 12617;
	// 帅印
	public static final short RESID_ACTIVITY_SHUAIYIN 					= 12618;
	/**
	 * The _TXT pair at 12619 and 12620 shares its stems with the CHONGZHIHAO and XIAOFEIHAO IDs at
	 * 12613 and 12614, six values lower.
	 */
	public static final short RESID_ACTIVITY_CHONGZHIHAO_TXT 			= 12619;
	public static final short RESID_ACTIVITY_XIAOFEIHAO_TXT 			= 12620;
	public static final short RESID_ACTIVITY_NUM_TXT 					= 12621;
	
	//城市引导
	public static final short RESID_FORCEMAP_CITY_GUIDE 				= 12622;
	
	//消息返回按钮
	public static final short RESID_BUTTON_MSG_BACK 					= 12631;

	//统领界面
	//背景
	public static final short RESID_COMMANDER_IMG_BAK 					= 12648;
	//控制条背景
	public static final short RESID_COMMANDERCONTROL_IMG_BAK 			= 12649;
	//锁
	public static final short RESID_COMMANDERCONTROL_IMG_LOCK 			= 12650;
	//加
	public static final short RESID_COMMANDERCONTROL_IMG_ADD 			= 12651;
	//战
	public static final short RESID_COMMANDERCONTROL_IMG_FIGHT 			= 12652;
	//箭头
	public static final short RESID_COMMANDERCONTROL_IMG_UP 			= 12653;
	//谋略
	public static final short RESID_COMMANDERCONTROL_IMG_MOULUE 		= 12654;
	//技能经验
	public static final short RESID_COMMANDER_IMG_SKILLEXP 				= 12655;
	//统领恢复按钮
	public static final short RESID_COMMANDERRECOVERY_BTN_IMG 			= 12656;
	//激活按钮
	public static final short RESID_COMMANDERACTIVITY_BTN_TXT 			= 12657;
	//未激活按钮
	public static final short RESID_COMMANDERNONACTIVITY_BTN_TXT 		= 12658;
	//活动背景
	public static final short RESID_CHALLENGE_IMG_TFDZ 					= 12659;
	//活动进入
	public static final short RESID_CHALLENGE_IMG_ENTER 				= 12660;
	//讨伐董卓
	public static final short RESID_CHALLENGE_IMG_TFDZ_TXT				= 12661;
	//讨逆攻秦活动
	public static final short RESID_CHALLENGE_IMG_QIN_TXT				= 12662;
	//诸侯逐鹿活动
	public static final short RESID_CHALLENGE_IMG_MENG_TXT      		= 12663;
	//获取更多
	public static final short RESID_COMMANDER_GAINMORE_BTN_TXT  		= 12670;
	//学习
	public static final short RESID_COMMANDER_STUDY_BTN_TXT     		= 12671;
	//战法
	public static final short RESID_COMMANDER_ZHANFA_BTN_TXT    		= 12672;
	//统领府
	public static final short RESID_COMMANDER_MANSION_TITLE_TXT 		= 12673;
	//战斗技能
	public static final short RESID_COMMANDER_BTSKILL_TITLE_TXT 		= 12674;
	//战斗经验
	public static final short RESID_COMMANDER_BTEXP_TITLE_TXT   		= 12675;
	//挂帅
	public static final short RESID_COMMANDER_GUASHUAI_TITLE_TXT		= 12676;
	//谋略
	public static final short RESID_COMMANDER_MOULUE_TITLE_TXT  		= 12677;
	//战斗配置
	public static final short RESID_COMMANDER_BTCONFIG_TITLE_TXT		= 12678;
	//战斗
	public static final short RESID_COMMANDER_BT_TITLE_TXT      		= 12679;
	//已配置
	public static final short RESID_COMMANDER_YIPEIZHI_TITLE_TXT 		= 12681;
	
	//荣耀
	public static final short RESID_RONGYAO 							= 12682;
	
	//盟国名
	public static final short RESID_WORD_COUNTRYMENG2 					= 12683;
	/**
	 * The MENG country words are declared with 2 before 1: COUNTRYMENG2 takes 12683 and
	 * COUNTRYMENG1 12684, the reverse of the country words at 8517 to 8572, where the 1 name has
	 * the lower value.
	 */
	public static final short RESID_WORD_COUNTRYMENG1 					= 12684;
	//战法精灵
	public static final short RESID_ZHANFA_SPRITE 						= 12705;
	
	//军团长禅让
	public static final short RESID_ARMY_LEADERSHANRANG 				= 12706;
	
	/**服务菜单*/
	public static final short RESID_MENU_SERVICE 						= 12707;
	/** 国家菜单*/
	public static final short RESID_MENU_COUNTRY 						= 12708;
	/** 金钻菜单*/
	public static final short RESID_MENU_JINZHUAN 						= 12709;
	/** 军事菜单*/
	public static final short RESID_MENU_JUNSHI 						= 12710;
	/**角色菜单*/
	public static final short RESID_MENU_ROLE 							= 12711;
	/**内政菜单*/
	public static final short RESID_MENU_NEIZHENG 						= 12712;
	/** 任务菜单*/
	public static final short RESID_MENU_RENWU 							= 12713;
	/**商城菜单*/
	public static final short RESID_MENU_MALL 							= 12714;
	/**社交菜单*/
	public static final short RESID_MENU_SHEJIAO 						= 12715;
	/**市场菜单*/
	public static final short RESID_MENU_MARKET 						= 12716;
	/**系统菜单*/
	public static final short RESID_MENU_SYSTEM 						= 12717;
	
	/**
	 * RESID_MENU_FIGHT at 12718 closes the menu run that started at 12707; the next constant jumps
	 * to 12726.
	 */
	public static final short RESID_MENU_FIGHT 							= 12718;
	
	/**
	 * RESID_WORD_CHONGZHI at 12726 starts a run that continues without gaps to
	 * RESID_BTN_TXT_GONGXIHUODE at 12738.
	 */
	public static final short RESID_WORD_CHONGZHI 						= 12726;
	
	public static final short RESID_IMGBAK_BATTLEBOOK 					= 12727;
	public static final short RESID_IMGBAK_JINPAIDUIHUAN 				= 12728;
	public static final short RESID_IMGBAK_YUSHIDUIHUAN 				= 12729;
	public static final short RESID_IMG_HUWENJINPAI 					= 12730;
	public static final short RESID_IMG_HUWENJINPAI2 					= 12731;
	public static final short RESID_IMG_YUSHI 							= 12732;
	
	public static final short RESID_TXT_ZHANFASHUFANG 					= 12733;
	public static final short RESID_TXT_ZHANFASHUCANYE 					= 12734;
	public static final short RESID_BTN_TXT_JINJIE 						= 12735;
	public static final short RESID_BTN_TXT_GAILVBIAO 					= 12736;
	public static final short RESID_BTN_TXT_ZHANFASHUFANG 				= 12737;
	public static final short RESID_BTN_TXT_GONGXIHUODE 				= 12738;
	/**
	 * RESID_BTN_TXT_WORLDHUI takes 12812; the next two are 12813 and 12815, so 12814 is skipped,
	 * and 12816 to 12819 are skipped before RESID_ZHANFACANYEHECHENG at 12820.
	 */
	public static final short RESID_BTN_TXT_WORLDHUI            		= 12812;
	public static final short RESID_BATTLEBOOK_CONVER_BAK 				= 12813;
	public static final short RESID_BATTLEBOOK_CONVER_SPRITE 			= 12815;
	public static final short RESID_ZHANFACANYEHECHENG 					= 12820;
	public static final short RESID_CANYEHECHENG 						= 12821;
	public static final short RESID_HECHENG 							= 12822;
	public static final short RESID_YIJIANHECHENG 						= 12823;
	public static final short RESID_DUIHUAN 							= 12824;
	/**
	 * The three ZHANFA sprites take 12825 to 12827 and the two RECT_BOTTOM IDs 12828 and 12829;
	 * from 12820 the values continue without gaps to RESID_ICON_FUDAI2 at 12844.
	 */
	public static final short RESID_SPRITE_ZHANFABIANKUANG 				= 12825;
	public static final short RESID_SPRITE_ZHANFASHENGJI 				= 12826;
	public static final short RESID_SPRITE_ZHANFASHENGJIE 				= 12827;
	public static final short RESID_RECT_BOTTOM_RED						= 12828;
	public static final short RESID_RECT_BOTTOM_BLUE	 				= 12829;
	

	public static final short RESID_TXT_MOULUEDUIHUAN 					= 12830;  
	public static final short RESID_TXT_JINYANDUIHUAN 					= 12831; 
	
	
	/**
	 * 奖励
	 */
	public static final short RESID_TXT_JIANGLI         				= 12832;
	/**
	 * 报名
	 */
	public static final short RESID_TXT_BAOMING         				= 12833;
	/**
	 * 举报
	 */
	public static final short RESID_TXT_JUBAO         				    = 12834;
	/**
	 * 巅峰挑战赛
	 */
	public static final short RESID_TXT_DIANFENGTIAOZHANSAI         	= 12835;
	/**
	 * 挑战赛报名
	 */
	public static final short RESID_TXT_TIAOZHANSAIBAOMING         		= 12836;
	
	/**
	 * RESID_JIAOBIAO_JIANGLI and RESID_JIAOBIAO_YIKAIQI take 12837 and 12838, directly after the
	 * five TXT IDs at 12832 to 12836.
	 */
	public static final short RESID_JIAOBIAO_JIANGLI         			= 12837;
	public static final short RESID_JIAOBIAO_YIKAIQI         			= 12838;	
	public static final short RESID_XUANCHUANTU_CHONGZHI                = 12839;
	public static final short RESID_XUANCHUANTU_TAOFADONGZHUO           = 12840;
	public static final short RESID_XUANCHUANTU_JUBAOPEN                = 12841;
	public static final short RESID_BTN_JUBAO                = 12842;
	public static final short RESID_ICON_FUDAI              = 12843;	
	public static final short RESID_ICON_FUDAI2 = 12844;	
	/**
	 * RESID_LABEL_XIZUO resumes at 12892 after RESID_ICON_FUDAI2's 12844, leaving 12845 to 12891
	 * undeclared; 12895 is also skipped before RESID_TXT_CHALLEGEREGIST.
	 */
	public static final short RESID_LABEL_XIZUO             = 12892;
	public static final short RESID_BUTTON_ADDXIZUO         = 12893;
	public static final short RESID_BUTTON_XIZUODRENATION   = 12894;
	public static final short RESID_TXT_CHALLEGEREGIST		= 12896;
	public static final short RESID_ICON_VIPZIDONGJUANXIANG = 12897;
	public static final short RESID_ICON_VIPXIANSHIJINZUAN  = 12898;
	public static final short RESID_TXT_ZHENXINGSET         = 12899;
	public static final short RESID_TXT_ZHENXINGSET_XIE     = 12900;
	public static final short RESID_TXT_ZHENXINGSET_ZHENG   = 12901;
	public static final short RESID_BTN_BROADCAST_OPEN      = 12902;
	public static final short RESID_BTN_BROADCAST_CLOSE     = 12903;
	/**
	 * RESID_XIANSHI at 12904 sits in a run that continues without gaps to RESID_TXT_DUIHUAN at
	 * 12909.
	 */
	public static final short RESID_XIANSHI                 = 12904;  //显示
	public static final short RESID_XUANCHUANTU_ZHUANGBEIDUIHUAN   = 12905;

	public static final short RESID_TXT_DUISHOU            = 12906;
	public static final short RESID_TXT_GUANZHU            = 12907;
	public static final short RESID_TXT_GUANZHULAIFAN      = 12908; 
	
	
	//标准战报
    public static final short RESID_TXT_DUIHUAN 					= 12909;
	/**
	 * The playback and progress IDs run 12915 to 12925, so 12910 to 12914 are unassigned after
	 * RESID_TXT_DUIHUAN.
	 */
	public static final short RESID_BTN_START 						= 12915;
	public static final short RESID_BTN_PAUSE 						= 12916;
	public static final short RESID_BTN_FORWARD 					= 12917; 
	public static final short RESID_BTN_BACKUP 						= 12918; 
	public static final short RESID_PROGRESS_FIGHT 					= 12919;
	/**
	 * The PROGRESS_FIGHT IDs use two-level suffixes: 1_1 and 1_2 are 12920 and 12921, 2_1 and 2_2
	 * are 12922 and 12923, plain 3 is 12924, and the unsuffixed RESID_PROGRESS_FIGHT is 12919.
	 */
	public static final short RESID_PROGRESS_FIGHT_1_1 				= 12920; 
	public static final short RESID_PROGRESS_FIGHT_1_2 				= 12921; 
	public static final short RESID_PROGRESS_FIGHT_2_1 				= 12922; 
	public static final short RESID_PROGRESS_FIGHT_2_2 				= 12923; 
	public static final short RESID_PROGRESS_FIGHT_3 				= 12924; 
	public static final short RESID_TXT_S 				            = 12925; 
	//取消关注
	public static final short RESID_TXT_QUXIAOGUANZHU        		= 12936;
	//黄金说明
	public static final short RESID_TXT_HUANGJINSHUOMING        	= 12937;
	/**
	 * The _TITLE variant at 12938 follows RESID_TXT_HUANGJINSHUOMING at 12937 by one.
	 */
	public static final short RESID_TXT_HUANGJINSHUOMING_TITLE      = 12938;
	//黄色按钮6个字
	public static final short RESID_BTN_YELLOW6        				= 12944;

	/**
	 * RESID_BAK_DUOBAO and RESID_TXT_MIBAOXUNZONG take 12945 and 12946; the next ID jumps to
	 * 12951.
	 */
	public static final short RESID_BAK_DUOBAO        				= 12945; 
	public static final short RESID_TXT_MIBAOXUNZONG 				= 12946;
	public static final short RESID_BAK_JIGU        				= 12951;
	public static final short RESID_ZHANGU 							= 12952;
	public static final short RESID_BAK_JIGU_YANGPI 				= 12953;
	/**
	 * RESID_STAR1 and RESID_STAR2 are 12954 and 12955; the FULI IDs then continue from 12956.
	 */
	public static final short RESID_STAR1 							= 12954;
	public static final short RESID_STAR2 							= 12955;
	
	//福利相关资源
	public static final short RESID_FULI_BAK 						= 12956;
	public static final short RESID_FULI_LEFTBAK 					= 12957;
	//福利栏标题背景	
	public static final short RESID_FULI_TITLEBAK 					= 12958;
	public static final short RESID_FULI_BTN_RETURN 				= 12959;
	//福利栏时间背景	
	public static final short RESID_FULI_TIMEBAK 					= 12960;
	public static final short RESID_FULI_BTN01 						= 12961;
	public static final short RESID_FULI_BTN02 						= 12962;
	public static final short RESID_TXT_FULI 						= 12963;
	public static final short RESID_FULI_LISTSELECT 				= 12964;
	public static final short RESID_FULI_ENTER 						= 12965;
	public static final short RESID_FULI_FIRST_ENTER 				= 12966;
	
	//首充
	public static final short RESID_SHOUCHONG_XIANDI				= 12967;
	/**
	 * The SHOUCHONG IDs take 12967 to 12969 and the two QIAO IDs after them 12970 and 12971.
	 */
	public static final short RESID_SHOUCHONG_BAK					= 12968;
	public static final short RESID_SHOUCHONG_TITLE					= 12969;
	
	public static final short RESID_DAQIAO							= 12970;
	public static final short RESID_XIAOQIAO							= 12971;
	//累充
	public static final short RESID_BAK_LEICHONG					= 12979;
	/**
	 * RESID_LEICHONG_TITLE (12980) follows RESID_BAK_LEICHONG (12979), but the FANLI block
	 * declared after them starts back at 12972, so declaration order here does not follow value
	 * order.
	 */
	public static final short RESID_LEICHONG_TITLE					= 12980;
	
	//充值返利
	public static final short RESID_BAK_FANLI = 12972;
	public static final short RESID_TXT_CHONGZHIDAFANLI = 12973;
	public static final short RESID_TXT_CHONGZHIZANJIFEN = 12974;
	
	/**
	 * RESID_DONGZUO (12975) to RESID_HUANGWUDIE (12978) fill the values just below
	 * RESID_BAK_LEICHONG's 12979; together these blocks cover 12967 to 12980 with no gap.
	 */
	public static final short RESID_DONGZUO = 12975;
	
	public static final short RESID_BAK_CHOUJIANG = 12976;
	public static final short RESID_BOX_CHOUJIANG = 12977;
	public static final short RESID_HUANGWUDIE = 12978;
	/**
	 * RESID_FENCE at 12991 stands apart: 12981 to 12990 are not declared in this class, and the
	 * next FULI button jumps to 13008.
	 */
	public static final short RESID_FENCE = 12991;
	
	/**
	 * RESID_FULI_BTN03 at 13008 continues the numbering of FULI_BTN01 and BTN02, which sit at
	 * 12961 and 12962, so the three buttons are not consecutive.
	 */
	public static final short RESID_FULI_BTN03 					= 13008;
	public static final short RESID_TXT_GUIZE					= 13009;
	public static final short RESID_TXT_KAIQIBAOXIANG					= 13010;
	public static final short RESID_TXT_LINGQUJIANGLI					= 13011;
	public static final short RESID_TXT_QIANWANGCHONGZHI					= 13012;
	public static final short RESID_BAK_FULI_REDBAK					= 13013;
	public static final short RESID_FULI_LINE					= 13014;

	public static final short RESID_SHOUCHONG_BAK2				= 13015;
	
	public static final short RESID_LEICHONG_BOX1				= 13016;
	public static final short RESID_LEICHONG_BOX2				= 13017;
	
	/**
	 * IMAGE_13018 and IMAGE_13019 fall between the LEICHONG boxes at 13016 and 13017 and the TXT
	 * IDs starting at 13020, keeping 13008 to 13027 unbroken.
	 */
	public static final short IMAGE_13018				= 13018;
	public static final short IMAGE_13019				= 13019;
	
	public static final short RESID_TXT_GENGHUANTOUXIANG				= 13020;
	public static final short RESID_TXT_YIJIANCAIZHAI				= 13021;
	public static final short RESID_TXT_BINGZHONGPIFU				= 13022;
	public static final short RESID_TXT_TUIJIAN				= 13023;
	public static final short RESID_TXT_TIAOZHUAN				= 13024;
	
	/**
	 * The _TITLE variants at 13025 and 13026 share the GENGHUANTOUXIANG and BINGZHONGPIFU stems of
	 * 13020 and 13022, five and four values below.
	 */
	public static final short RESID_TXT_GENGHUANTOUXIANG_TITLE				= 13025;
	public static final short RESID_TXT_BINGZHONGPIFU_TITLE				= 13026;
	public static final short RESID_TXT_KAIPIFENGDI_TITLE				= 13027;
	
	/**
	 * RESID_DACHENG resumes at 13036 after 13027; from here the values run without gaps to the end
	 * of the class, except that 13136 and 13137 are skipped.
	 */
	public static final short RESID_DACHENG						= 13036;	
	public static final short RESID_TXT_LIJICANJIA				= 13037; 
	public static final short RESID_TXT_HUOJIANGMINGDAN			= 13038; 	
	public static final short RESID_TXT_KAISHI					= 13039; 
	public static final short RESID_TXT_LINGQUJIANGLI2			= 13040; 	
	
	public static final short RESID_BTN_FENCECTRL 				= 13041; 	
	public static final short RESID_BTN_FENCECTRL1 				= 13042; 
	
	/**
	 * RESID_TAB_ATTACKTYPE0_STRONGPRO at 13044 shares the ATTACKTYPE0 stem with the tabs at 2322
	 * and 2323 but lies in a different band.
	 */
	public static final short RESID_TXT_BAZIZHENYAN             = 13043; 
	public static final short RESID_TAB_ATTACKTYPE0_STRONGPRO   = 13044; 
	public static final short RESID_LINE   = 13045; 
	/**
	 * RESID_ZHANGU1 (13046) is separate from RESID_ZHANGU at 12952; the five ZHANGU_EFFECT IDs map
	 * suffix n to 13046 + n, so EFFECT3 is 13049.
	 */
	public static final short RESID_ZHANGU1   = 13046; 
	public static final short RESID_ZHANGU_EFFECT1   = 13047; 
	public static final short RESID_ZHANGU_EFFECT2   = 13048; 
	public static final short RESID_ZHANGU_EFFECT3   = 13049; 
	public static final short RESID_ZHANGU_EFFECT4   = 13050; 
	public static final short RESID_ZHANGU_EFFECT5   = 13051; 


	/**
	 * 累充2
	 */
	public static final short RESID_BAK_LEICHONG2= 13052;
	/**
	 * 抽奖2
	 */
	public static final short RESID_BAK_CHOUJIANG2= 13053;
	/**
	 * 动作2
	 */
	public static final short RESID_DONGZUO2= 13054;
	/**
	 * 黄舞蝶2
	 */
	public static final short RESID_HUANGWUDIE2= 13055;
	/**
	 * 福利界面的累充1
	 */
	public static final short RESID_FULI_BAK_LEICHONG1= 13056;
	/**
	 * 福利界面的抽奖1
	 */
	public static final short RESID_FULI_BAK_CHOUJIANG1= 13057;
	
	/**
	 * 关联解除
	 */
	public static final short RESID_TXT_GUANLIANJIECHU				= 13058;
	/**
	 * 获取
	 */
	public static final short RESID_ICON_ACTIVITY_GAIN				= 13059;
	/**
	 * 记录
	 */
	public static final short RESID_ICON_ACTIVITY_RECORD				= 13060;
	
	/**
	 * 消费背景
	 */
	public static final short RESID_BAK_CONSUMPTION				= 13061;
	/**
	 * 稀有财宝背景
	 */
	public static final short RESID_BAK_RARETREASURE				= 13062;
	/**
	 * 稀有财宝
	 */
	public static final short RESID_BAK_RARETREASURE2				= 13063;
	/**
	 * 装备强化背景
	 */
	public static final short RESID_BAK_EQUIPSTRONG				= 13064;
	
	/**
	 * RESID_AWARDBAK and RESID_OPENBAK take 13065 and 13066, between the constants at 13064 and
	 * 13067.
	 */
	public static final short RESID_AWARDBAK= 13065;
	public static final short RESID_OPENBAK= 13066;
	
	/**
	 * 奖励提示框
	 */
	public static final short RESID_BOX_AWARD= 13067;
	/**
	 * 更多奖励
	 */
	public static final short RESID_GENGDUOJIANGLI= 13068;
	/**
	 * 开启礼包
	 */
	public static final short RESID_KAIQILIBAO= 13069;

	
	/**
	 *摇奖界面
	 */
	public static final short RESID_BAK_LOTTERY= 13070;
	/**
	 * RESID_BTN_KAIQIBAOXIANG (13071) and RESID_TXT_KAIQIBAOXIANG (13010) share a stem but are
	 * different IDs, 61 apart.
	 */
	public static final short RESID_BTN_KAIQIBAOXIANG= 13071;
	public static final short RESID_BAK_LOTTERY2= 13072;
	/**
	 * RESID_LINE2 at 13073 matches RESID_LINE at 13045 by name, 28 values lower.
	 */
	public static final short RESID_LINE2= 13073;
	
	/**
	 * 奖励背景
	 */
	public static final short RESID_BAK_AWARD= 13074;
	
	/**
	 * 聚宝盆背景
	 */
	public static final short RESID_BAK_JUBAOPEN= 13075;
	
	/**
	 * The JUBAOPEN and related IDs run 13076 to 13082, directly after RESID_BAK_JUBAOPEN at 13075.
	 */
	public static final short RESID_JUBAOPEN_DESK= 13076;
	public static final short RESID_JUBAOPEN_CURTAIN= 13077;
	public static final short RESID_JUBAOPEN_BTN_JUBAO= 13078;
	public static final short RESID_JUBAOPEN_BAK_RECORD= 13079;
	public static final short RESID_ICON_SCORE= 13080;
	public static final short RESID_ARROW= 13081;
	public static final short RESID_ARROW_DOWN= 13082;
	
	/**
	 * 兑换背景
	 */
	public static final short RESID_BAK_EXCHANGE= 13083;
	/**
	 * 兑换背景
	 */
	public static final short RESID_EXCHANG_BAKE2= 13084;
    /**
     * 奖励
     */
	public static final short RESID_AWARDBAK1= 13085;
	/**
	 * RESID_AWARDBAK2 (13086) follows RESID_AWARDBAK1 (13085); the unsuffixed RESID_AWARDBAK at
	 * 13065 is a third, separate ID.
	 */
	public static final short RESID_AWARDBAK2= 13086;
	/**
	 * 兑换
	 */
	public static final short RESID_TXT_DUIHUAN2= 13087;
	
	/**
	 * 豪礼入口
	 */
	public static final short RESID_HAOLI_ENTER = 13088;
	
	/**
	 * 豪礼
	 */
	public static final short RESID_TXT_HAOLI=13089;
	
	
	/**
	 * IMAGE_13090 to IMAGE_13093 are four consecutive values before the grid IDs start at 13094.
	 */
	public static final short IMAGE_13090=13090;
	public static final short IMAGE_13091=13091;
	public static final short IMAGE_13092=13092;
	public static final short IMAGE_13093=13093;
    /**
     * 绿色格子
     */
	public static final short RESID_GRID_GREEN=13094;
	
	/**
	 * The seven GRID colour IDs run 13094 to 13100 in the order GREEN, BLUE, YELLOW, RED, PURPLE,
	 * GREY, WHITE; RESID_GRID_END at 13141 is declared much later.
	 */
	public static final short RESID_GRID_BLUE=13095;
	public static final short RESID_GRID_YELLOW=13096;
	public static final short RESID_GRID_RED=13097;
	public static final short RESID_GRID_PURPLE=13098;
	public static final short RESID_GRID_GREY=13099;
	
	/**
	 * 白色格子
	 */
	public static final short RESID_GRID_WHITE=13100;
	
	/**
	 * 过关斩将地图
	 */
	public static final short RESID_MAP_GUOGUANZHANJIANG =13101;
	
	/**
	 * RESID_GENERAL (13102) through RESID_BTN_YELLOW2 (13113) follow the map ID at 13101 with no
	 * gaps.
	 */
	public static final short RESID_GENERAL =13102;
	public static final short IMAGE_TXT_GUOGUANZHANJIANG =13103;
	public static final short RESID_BAK1_GO =13104;
	public static final short RESID_BAK2_GO =13105;
	public static final short RESID_CIRCLE= 13106;
	public static final short RESID_BTN_RULE=13107;
	public static final short RESID_FLAG=13108;
	/**
	 * The SMALL roll icons BAG, BOX and TASK at 13109 to 13111 sit five values below their
	 * unsuffixed counterparts at 13114 to 13116.
	 */
	public static final short RESID_ROLL_ICON_BAG_SMALL=13109;
	public static final short RESID_ROLL_ICON_BOX_SMALL=13110;
	public static final short RESID_ROLL_ICON_TASK_SMALL=13111;
	public static final short RESID_ROLL_BOXBAK=13112;
	public static final short RESID_BTN_YELLOW2=13113;
	
	public static final short RESID_ROLL_ICON_BAG=13114;
	public static final short RESID_ROLL_ICON_BOX=13115;
	public static final short RESID_ROLL_ICON_TASK=13116;
	/**
	 * FORWARD, BACKWARD and STAY take 13117 to 13119, and RESID_ROLL_BOX_TASKBAK at 13120 ends the
	 * roll icons before the text block.
	 */
	public static final short RESID_ROLL_ICON_FORWARD=13117;
	public static final short RESID_ROLL_ICON_BACKWARD=13118;
	public static final short RESID_ROLL_ICON_STAY=13119;
	public static final short RESID_ROLL_BOX_TASKBAK=13120;
	
	// 文字资源 begin ======================================================
	public static final short RESID_TXT_GUANZHAN=13121;
	/**
	 * With RESID_TXT_GUANZHAN at 13121, the text IDs between the begin and end markers run 13121
	 * to 13129, nine values.
	 */
	public static final short RESID_TXT_JINGONG=13122;
	public static final short RESID_TXT_JIXUQIANJIN=13123;
	public static final short RESID_TXT_KAIQI=13124;
	/**
	 * RESID_TXT_LINGQUJIANGLI3 at 13125 is the third ID on this stem, after
	 * RESID_TXT_LINGQUJIANGLI at 13011 and RESID_TXT_LINGQUJIANGLI2 at 13040.
	 */
	public static final short RESID_TXT_LINGQUJIANGLI3=13125;
	public static final short RESID_TXT_QIANJINSIGE=13126;
	public static final short RESID_TXT_HOUTUISIGE=13127;
	public static final short RESID_TXT_HOABA=13128;
	public static final short RESID_TXT_QIANJIN=13129;
	// 文字资源 end ========================================================
	
	public static final short RESID_ROLL_TITLE_BAK=13130;
	/**
	 * RESID_GGZJ_ENTER at 13131 follows RESID_ROLL_TITLE_BAK at 13130; the map, locate and flag
	 * IDs below then take 13132 to 13134.
	 */
	public static final short RESID_GGZJ_ENTER=13131;
	
	/**
	 * 过关斩将地图左侧
	 */
	public static final short RESID_MAP_GUOGUANZHANJIANG_LEFT = 13132;
	
	/**
	 * 定位
	 */
	public static final short RESID_LOCATE = 13133;
	/**
	 * 终点旗帜
	 */
	public static final short RESID_FLAG_END = 13134;
	
	/**
	 * RESID_TXT_ZAILAIYICI is 13135; the next constant jumps to 13138, so 13136 and 13137 are not
	 * declared in this class.
	 */
	public static final short RESID_TXT_ZAILAIYICI=13135;
	
	
	/**过关斩将*/
	public static final short RESID_TXT_TAB_GUOGUANZHANJIANG = 13138;
	/**通关时间*/
	public static final short RESID_TXT_TAB_TONGGUANSHIJIAN = 13139;
	
	/**
	 * RESID_ICON_RANK, RESID_GRID_END and RESID_ICON_QITADENGLU take 13140 to 13142, directly
	 * after the two tab text IDs at 13138 and 13139.
	 */
	public static final short RESID_ICON_RANK = 13140;
	public static final short RESID_GRID_END = 13141;
	public static final short RESID_ICON_QITADENGLU = 13142;

	/**
	 * RESID_FULI_BAK_LEICHONG2 at 13143 is the highest value in the class, still far below the
	 * short limit of 32767, and follows the LEICHONG1 variant at 13056.
	 */
	public static final short RESID_FULI_BAK_LEICHONG2= 13143;
	
}
