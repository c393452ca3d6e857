/*
 * Holds the player's country and corps state as static fields shared across the client, filled
 * from server messages read in sequence through BaseIO. loadCountry reads a full country snapshot
 * in a fixed order, while flushCountryInfo applies tagged partial updates followed by an optional
 * duty-name table. flushTodayInfo and flushCorpInfo refresh the daily allowance values and corps
 * values in one pass each. flushPermission fills the permission flags that isHasPermission reads
 * by the ACT_TYPE indices, so it has to run before any permission check. destroy and
 * setCurCountryCorpsId(-1) reset subsets of the state when the player leaves a corps or the data
 * is dropped.
 */
package valneRen.data;

import scriptAPI.baseAPI.BaseIO;

import valneRen.PageMain;

public class Country {
    /**
     * -1 means the player belongs to no country; flushCountryInfo sets it back to -1 when the
     * message state is 1.
     */
    private static long id = -1;//国家id
    private static String name;//国家名称
    private static int efficiency;//国效
    private static String flagTitle = "";//国家标签
    private static int level;//国家等级
    private static long exp;//国家经验
    private static long nextExp;//国家下级经验
    private static int expTop;//国家经验上限
    private static long countryCoin;//国家金钱
    private static long countryFood;//国家粮草
    private static short techPoint;//官学
    private static short attPlus;//国攻
    private static short defPlus;//国防
    private static short productPlus;//国生产
    private static String notice; // 国家公告
    private static String enounce;//国家宣言
    private static long kingId;//王id
    private static String kingName;//王名字
    private static long capitalId;//都城id
    private static String capitalName;//都城名字
    private static long minsheng;//全国民生
    /**
     * Despite its name, this holds an absolute deadline (current time plus the received offset);
     * getChangeDutyRemainTime turns it back into a remaining count.
     */
    private static long changeDutyTime; // 换届倒计时剩余时间
    private static String abdicatePreKingName; // 禅让前王名字
    /**
     * Kept exactly as received from tag 44, with no conversion to an absolute time, unlike
     * changeDutyTime.
     */
    private static long abdicateRemainTime; // 禅让王位剩余时间
    private static int curMemNum; // 当前成员数量
    private static short curCityNum; // 当前建筑占领数量
    private static short worldCityNum; // 当前世界城市总数量
    private static int canConverSoldierTimes; //可以兑换士兵的次数
    /**
     * Written only by tag 45 in flushCountryInfo; it has no setter.
     */
    private static byte CountryScale; // 国家规模
    
    /**
     * The four rank fields are only changed through their setters; none of the readers in this
     * class fill them.
     */
    private static int lvlRank; // 等级排行
    private static int cityRank; // 拥城排行 
    private static int memRank; // 民数排行
    private static int winRank; // 优势排行
    
    private static long curCountryCorpsId = -1; // 当前国家军团id（-1表示没有军团）
    private static String corpsName = ""; // 当前军团名称
    private static int corpsMemNum = 0; // 当前军团成员数量
    private static int corpsMemMax = 0; // 当前军团成员数量上限
    private static long corpsFigCredit = 0; // 当前军团功勋
    private static int corpsCountryRank = 0; // 当前军团国内排名(没有军团为0)
    private static int corpsWorldRank = 0; // 当前军团世界排名(没有军团为0)
    private static int selfCorpsDuty = 0; // 自己在该军团的军阶
    private static String corpsNotice = ""; // 当前军团公告
    private static String corpEnounce = ""; // 当前军团宣言
    private static String corpHead = ""; // 当前军团头衔
    
    /**
     * The corps level fields are set by tag 46 and by flushCorpInfo, and neither destroy nor
     * setCurCountryCorpsId(-1) resets them.
     */
    private static int corpsLevel; // 军团等级
    private static int corpsLevel_exp; // 军团经验
    private static int corpsLevel_expMax; // 军团经验上限
    
    /**
     * Resolved once when the class loads, so getCorpsDutyName accepts only indices 0 to 2.
     */
    static String[] corpsDutyNames = { // 军团的军阶名称
        SentenceExtraction.getSentenceByTitle(1893,"di_标题团主",null),
        SentenceExtraction.getSentenceByTitle(1894,"di_标题副团长",null),
        SentenceExtraction.getSentenceByTitle(1895,"di_标题成员",null) };
    
    /**
     * Both arrays stay null until tag 41 or 42 arrives; getCountryRelationShip treats null and
     * empty arrays alike as no match.
     */
    static String[] countryEnemies; // 敌对国家名称数组
    static String[] countryAllies; // 同盟国家名称数组
    
    /**——————————今日数据——————————*/
    private static long canGainExpCoin;//还可以获取经验的元宝数
    private static long canAddCouExpCoin;//还可以提高的国家上限对应的元宝数
    //俸禄相关
    private static long canSubscribeCoinMax;//还可以领取的一次性最大金钱
    private static long canSubscribeFoodMax;//还可以领取的一次性最大粮草
    private static long canGainSubscribeCoin;//还可以领取的俸禄金钱
    private static long canGainSubscribeFood;//还可以领取的俸禄粮草
    //分配资源相关
    private static long canAssignCoin;//还可以分配的资源金钱
    private static long canAssignFood;//还可以分配的资源粮草
    private static long wantAssignCoin;//自己所有的资源金钱
    private static long wantAssignFood;//自己所有的资源粮草
    //领取津贴相关
    private static long canGainSubsidyCoin;//真金可以可以领取的俸禄金钱
    private static long canGainSubsidyFood;//真金可以可以领取的俸禄粮草

    /**
     * Indexed by the ACT_TYPE constants below and null until flushPermission has run.
     */
    private static boolean[] permissions;
    
    /**操作类型说明： */
    public static final byte ACT_TYPE_升级科技 = 0;// 可操作权限：官学研究
    public static final byte ACT_TYPE_招收成员 = 1;// 可操作权限：招收成员,辟为乡贤
    public static final byte ACT_TYPE_管理国库 = 2;// 可操作权限：分配资源
    public static final byte ACT_TYPE_外交策略 = 3;// 可操作权限：外交条约
    public static final byte ACT_TYPE_发布公告 = 4;// 可操作权限：发布公告，修改公告
    public static final byte ACT_TYPE_发布宣言 = 5;// 可操作权限：发布宣言，修改宣言
    public static final byte ACT_TYPE_贬民 = 6;// 可操作权限：贬民与辟为乡贤
    public static final byte ACT_TYPE_竞选城主 = 7;// 可操作权限：城中城，商城
    public static final byte ACT_TYPE_查看城防 = 8;// 可操作权限：查看城防
    public static final byte ACT_TYPE_国家发言 = 9;// 可操作权限：国家发言
    public static final byte ACT_TYPE_申请资源 = 10;// 可操作权限：申请资源
    public static final byte ACT_TYPE_自动官职 = 11;// 可操作权限：自动官职
    public static final byte ACT_TYPE_查看参加作战计划 = 12;// 可操作权限：查看参加作战计划
    public static final byte ACT_TYPE_领取俸禄 = 13;//可操作权限：领取俸禄
    public static final byte ACT_TYPE_分配官职 = 14;//可操作权限：分配官职
    public static final byte ACT_TYPE_修改国号 = 15;//可操作权限：修改国号
    public static final byte ACT_TYPE_禅让王位 = 16;//可操作权限：禅让王位
    public static final byte ACT_TYPE_加入设置 = 17;//可操作权限：加入设置
    public static final byte ACT_TYPE_国家征收 = 18;//可操作权限：国家征收
    
    /**
     * The length is read as a signed byte, so at most 127 flags fit; a shorter list makes
     * isHasPermission return false for the missing indices.
     */
    public static void flushPermission(String info) {
        byte len = BaseIO.readByte(info);
        permissions = new boolean[len];
        for (int i = 0; i < len; i++) {
            permissions[i] = BaseIO.readBoolean(info);
        }
    }
    
/** 官职id分组及对应的官职名称 */
    public static short[][] dutys;
    static String[][] dutyNames;
    
    /**
     * Searches every group in row order and returns the name of the first matching id; if the
     * table was never received or no id matches, it returns "". Example: with dutys {{1,2},{5}}
     * and dutyNames {{"a","b"},{"c"}}, dutyId 5 matches at i=1, j=0 and returns "c".
     */
    public static String getDutyName(int dutyId) {
        if (dutys != null) {
            for (int i = 0; i < dutys.length; i++) {
                for (int j = 0; j < dutys[i].length; j++) {
                    if (dutys[i][j] == dutyId) {
                        return dutyNames[i][j];
                    }
                }
            }
        }
        return "";
    }

    /**
     * Clears the relation lists, corps fields and daily values, but leaves country identity,
     * permissions, the duty table and the corps level fields alone. Corps strings become null
     * here, whereas setCurCountryCorpsId(-1) sets them to "", so getters may return either.
     */
    public static void destroy() {
        countryEnemies = null;
        countryAllies = null;
        curCountryCorpsId = -1;
        corpsName = null;
        corpsMemNum = 0;
        corpsMemMax = 0;
        corpsFigCredit = 0;
        corpsCountryRank = 0;
        corpsWorldRank = 0;
        selfCorpsDuty = 0;
        corpsNotice = null;
        corpEnounce = null;
        corpHead = null;

        canGainExpCoin = 0;
        canAddCouExpCoin = 0;
        canSubscribeCoinMax = 0;
        canSubscribeFoodMax = 0;
        canGainSubscribeCoin = 0;
        canGainSubscribeFood = 0;
        canAssignCoin = 0;
        canAssignFood = 0;
        wantAssignCoin = 0;
        wantAssignFood = 0;
        canGainSubsidyCoin = 0;
        canGainSubsidyFood = 0;
    }
    
    /**
     * Full snapshot: the reads must follow exactly the order the message was written in, because
     * each read consumes the next value from info. It leaves the daily values, corps data and
     * changeDutyTime alone.
     */
    public static void loadCountry(String info) {
        Country.setId(BaseIO.readLong(info));
        Country.setName(BaseIO.readUTF(info));
        Country.setEfficiency(BaseIO.readInt(info));
        Country.setFlagTitle(BaseIO.readUTF(info));
        Country.setLevel(BaseIO.readInt(info));
        Country.setExp(BaseIO.readLong(info));
        Country.setNextExp(BaseIO.readLong(info));
        Country.setExpTop(BaseIO.readInt(info));
        Country.setCountryCoin(BaseIO.readLong(info));
        Country.setCountryFood(BaseIO.readLong(info));
        Country.setTechPoint(BaseIO.readShort(info));
        Country.setAttPlus(BaseIO.readShort(info));
        Country.setDefPlus(BaseIO.readShort(info));
        Country.setProductPlus(BaseIO.readShort(info));
        Country.setNotice(BaseIO.readUTF(info));
        Country.setEnounce(BaseIO.readUTF(info));
        Country.setKingId(BaseIO.readLong(info));
        Country.setKingName(BaseIO.readUTF(info));
        Country.setCapitalId(BaseIO.readLong(info));
        Country.setCapitalName(BaseIO.readUTF(info));
        Country.setMinsheng(BaseIO.readLong(info));  
    }
    
    /**
     * Either clears the country (state 1) or applies a count of tagged entries, each a type byte
     * followed by its payload. Then, in both cases, it reads a boolean that says whether a duty
     * table follows. A tag outside -1 to 47 reads no payload, so everything after it would be read
     * out of step.
     */
    public static void flushCountryInfo(String info) {
        byte state = BaseIO.readByte(info);
        if (state == 1) {
            // Leaving the country resets only the id; the other country fields keep their old
            // values.
            Country.setId(-1);
            PageMain.initCountryExchangeTip(0);
        } else {
            // Saving the offset as an absolute time lets getChangeDutyRemainTime count down later
            // without having to track elapsed time.
            changeDutyTime = PageMain.getCurTime() + BaseIO.readInt(info);
            byte type;
            byte len = BaseIO.readByte(info);
            for (int i = 0; i < len; i++) {
                type = BaseIO.readByte(info);
                if (type == -1) {
                    // The old id is kept so the switch tip fires only when the id actually
                    // changes, not on a resend of the same id.
                    long temp = Country.getId();
                    Country.setId(BaseIO.readLong(info));
                    if (temp != Country.getId())
                        PageMain.initCountryExchangeTip(1);
                } else if (type == 0) {
                    Country.setEfficiency(BaseIO.readInt(info));
                } else if (type == 1) {
                    Country.setLevel(BaseIO.readInt(info));
                } else if (type == 2) {
                    Country.setExp(BaseIO.readLong(info));
                } else if (type == 3) {
                    Country.setNextExp(BaseIO.readLong(info));
                } else if (type == 4) {
                    Country.setExpTop(BaseIO.readInt(info));
                } else if (type == 5) {
                    Country.setCountryCoin(BaseIO.readLong(info));
                } else if (type == 6) {
                    Country.setCountryFood(BaseIO.readLong(info));
                } else if (type == 7) {
                    Country.setTechPoint(BaseIO.readShort(info));
                } else if (type == 8) {
                    Country.setAttPlus(BaseIO.readShort(info));
                } else if (type == 9) {
                    Country.setDefPlus(BaseIO.readShort(info));
                } else if (type == 10) {
                    Country.setProductPlus(BaseIO.readShort(info));
                } else if (type == 11) {
                    Country.setNotice(BaseIO.readUTF(info));
                } else if (type == 12) {
                    Country.setEnounce(BaseIO.readUTF(info));
                } else if (type == 13) {
                    // Tags 13 and 14 each carry two values, an id and then a name, read in that
                    // order.
                    Country.setKingId(BaseIO.readLong(info));
                    Country.setKingName(BaseIO.readUTF(info));
                } else if (type == 14) {
                    Country.setCapitalId(BaseIO.readLong(info));
                    Country.setCapitalName(BaseIO.readUTF(info));
                } else if (type == 15) {
                    canGainExpCoin = BaseIO.readLong(info);
                } else if (type == 16) {
                    canAddCouExpCoin = BaseIO.readLong(info);
                } else if (type == 17) {
                    canSubscribeCoinMax = BaseIO.readLong(info);
                } else if (type == 18) {
                    canSubscribeFoodMax = BaseIO.readLong(info);
                } else if (type == 19) {
                    canGainSubscribeCoin = BaseIO.readLong(info);
                } else if (type == 20) {
                    canGainSubscribeFood = BaseIO.readLong(info);
                } else if (type == 21) {
                    Country.setcanAssignCoin(BaseIO.readLong(info));
                } else if (type == 22) {
                    canAssignFood = BaseIO.readLong(info);
                } else if (type == 23) {
                    wantAssignCoin = BaseIO.readLong(info);
                } else if (type == 24) {
                    wantAssignFood = BaseIO.readLong(info);
                } else if (type == 25) {
                    canGainSubsidyCoin = BaseIO.readLong(info);
                } else if (type == 26) {
                    canGainSubsidyFood = BaseIO.readLong(info);
                } else if (type == 27) {
                    // Stored as a short on the wire and widened into the int field.
                    curMemNum = BaseIO.readShort(info);
                } else if (type == 28) {
                    curCityNum = BaseIO.readShort(info);
                } else if (type == 29) {
                    worldCityNum = BaseIO.readShort(info);
                } else if (type == 30) {
                    // The new id is written straight to the field so that other ids do not clear
                    // anything. Only a change from a real corps to -1 calls
                    // setCurCountryCorpsId(-1), which empties the corps strings and counters.
                    long temp = getCurCountryCorpsId();
                    Country.curCountryCorpsId = BaseIO.readLong(info);
                    if (temp != -1 && Country.getCurCountryCorpsId() == -1) {
                        setCurCountryCorpsId(-1);
                    }
                } else if (type == 31) {
                    setCorpsName(BaseIO.readUTF(info));
                } else if (type == 32) {
                    setCorpsMemNum(BaseIO.readShort(info));
                } else if (type == 33) {
                    setCorpsMemMax(BaseIO.readShort(info));
                } else if (type == 34) {
                    corpsFigCredit = BaseIO.readLong(info);
                } else if (type == 35) {
                    corpsCountryRank = BaseIO.readShort(info);
                } else if (type == 36) {
                    corpsWorldRank = BaseIO.readShort(info);
                } else if (type == 37) {
                    selfCorpsDuty = BaseIO.readByte(info);
                } else if (type == 38) {
                    corpsNotice = BaseIO.readUTF(info);
                } else if (type == 39) {
                    corpEnounce = BaseIO.readUTF(info);
                } else if (type == 40) {
                    corpHead = BaseIO.readUTF(info);
                } else if (type == 41) {
                    // Replaces the whole array each time, so a length of 0 empties the list;
                    // lengths are signed bytes, so at most 127 names.
                    byte length = BaseIO.readByte(info);
                    countryEnemies = new String[length];
                    for (int j = 0; j < length; j++) {
                        countryEnemies[j] = BaseIO.readUTF(info);
                    }
                } else if (type == 42) {
                    byte length = BaseIO.readByte(info);
                    countryAllies = new String[length];
                    for (int j = 0; j < length; j++) {
                        countryAllies[j] = BaseIO.readUTF(info);
                    }
                } else if (type == 43) {
                    setCanConverSoldierTimes(BaseIO.readByte(info));
                } else if (type == 44) {
                    // Tag 44 carries the previous king's name and then the remaining abdication
                    // time.
                    setAbdicatePreKing(BaseIO.readUTF(info));
                    setAbdicateRemainTime(BaseIO.readInt(info));
                } else if (type == 45) {
                    CountryScale = BaseIO.readByte(info);
                } else if (type == 46) {
                    // Tag 46 carries three values: a short level, then int experience, then int
                    // experience cap.
                    setCorpsLevel(BaseIO.readShort(info));
                    setCorpsLevel_exp(BaseIO.readInt(info));
                    setCorpsLevel_expMax(BaseIO.readInt(info));
                } else if (type == 47) {
                    Country.setMinsheng(BaseIO.readLong(info));  
                }
            }
        }
        
        // This flag is read even after the state-1 branch, so it is always the last part of the
        // message.
        if (BaseIO.readBoolean(info)) {
            // 读取官职id和名称映射
            byte length;
            byte length2;
            length = BaseIO.readByte(info);
            // The outer length sets the number of groups and each inner length sets that group's
            // size, so groups can differ in length.
            dutys = new short[length][];
            dutyNames = new String[length][];
            for (int i = 0; i < length; i++) {
                length2 = BaseIO.readByte(info);
                dutys[i] = new short[length2];
                dutyNames[i] = new String[length2];
                for (int j = 0; j < length2; j++) {
                    dutys[i][j] = BaseIO.readShort(info);
                    dutyNames[i][j] = BaseIO.readUTF(info);
                }
            }
        }
    }
    
    /**
     * Reads the same twelve values as tags 15 to 26, in the same order, as one fixed-format block
     * with no tags.
     */
    public static void flushTodayInfo(String info) {
        canGainExpCoin = BaseIO.readLong(info);
        canAddCouExpCoin = BaseIO.readLong(info);
        canSubscribeCoinMax = BaseIO.readLong(info);
        canSubscribeFoodMax = BaseIO.readLong(info);
        canGainSubscribeCoin = BaseIO.readLong(info);
        canGainSubscribeFood = BaseIO.readLong(info);
        Country.setcanAssignCoin(BaseIO.readLong(info));
        canAssignFood = BaseIO.readLong(info);
        wantAssignCoin = BaseIO.readLong(info);
        wantAssignFood = BaseIO.readLong(info);
        canGainSubsidyCoin = BaseIO.readLong(info);
        canGainSubsidyFood = BaseIO.readLong(info);
    }

    /**
     * Full corps refresh in a fixed order. Since every field is overwritten, it does not need the
     * clearing done by setCurCountryCorpsId(-1) even when the id read is -1.
     */
    public static void flushCorpInfo(String info) {
        curCountryCorpsId = BaseIO.readLong(info);
        corpsName = BaseIO.readUTF(info);
        corpsLevel = BaseIO.readShort(info);
        corpsLevel_exp = BaseIO.readInt(info);
        corpsLevel_expMax = BaseIO.readInt(info);
        corpsMemNum = BaseIO.readShort(info);
        corpsMemMax = BaseIO.readShort(info);
        corpsFigCredit = BaseIO.readLong(info);
        corpsCountryRank = BaseIO.readShort(info);
        corpsWorldRank = BaseIO.readShort(info);
        selfCorpsDuty = BaseIO.readShort(info);
        corpsNotice = BaseIO.readUTF(info);
        corpEnounce = BaseIO.readUTF(info);
        corpHead = BaseIO.readUTF(info);
    }

    /**
     * The range check stops out-of-bounds access: with 10 flags received, type 18 returns false.
     * permissions has to be filled by flushPermission first.
     */
    public static boolean isHasPermission(int type) {
        if (type >= 0 && type < permissions.length) {
            return permissions[type];
        }
        return false;
    }

    /*getter、setter方法*/
    public static void setId(long id) {
        Country.id = id;
    }

    public static long getId() {
        return Country.id;
    }

    public static void setName(String name) {
        Country.name = name;
    }

    public static String getName() {
        return Country.name;
    }

    public static void setEfficiency(int efficiency) {
        Country.efficiency = efficiency;
    }

    public static int getEfficiency() {
        return Country.efficiency;
    }

    public static void setFlagTitle(String flagTitle) {
        Country.flagTitle = flagTitle;
    }

    public static String getFlagTitle() {
        return Country.flagTitle;
    }

    public static void setLevel(int level) {
        Country.level = level;
    }

    public static int getLevel() {
        return Country.level;
    }

    public static void setExp(long exp) {
        Country.exp = exp;
    }

    public static long getExp() {
        return Country.exp;
    }

    public static void setNextExp(long nextExp) {
        Country.nextExp = nextExp;
    }

    public static long getNextExp() {
        return Country.nextExp;
    }

    public static void setExpTop(int expTop) {
        Country.expTop = expTop;
    }

    public static int getExpTop() {
        return Country.expTop;
    }

    public static void setCountryCoin(long countryCoin) {
        Country.countryCoin = countryCoin;
    }

    public static long getCountryCoin() {
        return Country.countryCoin;
    }

    public static void setCountryFood(long countryFood) {
        Country.countryFood = countryFood;
    }

    public static long getCountryFood() {
        return Country.countryFood;
    }

    public static void setTechPoint(short techPoint) {
        Country.techPoint = techPoint;
    }

    public static short getTechPoint() {
        return Country.techPoint;
    }

    public static void setAttPlus(short attPlus) {
        Country.attPlus = attPlus;
    }

    public static short getAttPlus() {
        return Country.attPlus;
    }

    public static void setDefPlus(short defPlus) {
        Country.defPlus = defPlus;
    }

    public static short getDefPlus() {
        return Country.defPlus;
    }

    public static void setProductPlus(short productPlus) {
        Country.productPlus = productPlus;
    }

    public static short getProductPlus() {
        return Country.productPlus;
    }

    public static void setNotice(String notice) {
        Country.notice = notice;
    }

    /**
     * An empty or null notice is replaced with the placeholder "空" and stored back into the field,
     * so later reads see the placeholder too.
     */
    public static String getNotice() {
        if (Country.notice == null || Country.notice.equals("")) {
            Country.notice = "空";
        }
        return Country.notice;
    }

    public static void setEnounce(String enounce) {
        Country.enounce = enounce;
    }

    public static String getEnounce() {
        return Country.enounce;
    }

    public static void setKingId(long kingId) {
        Country.kingId = kingId;
    }

    public static long getKingId() {
        return Country.kingId;
    }

    public static void setKingName(String kingName) {
        Country.kingName = kingName;
    }

    public static String getKingName() {
        return Country.kingName;
    }

    public static void setCapitalId(long capitalId) {
        Country.capitalId = capitalId;
    }

    public static long getCapitalId() {
        return Country.capitalId;
    }

    public static void setCapitalName(String capitalName) {
        Country.capitalName = capitalName;
    }

    public static String getCapitalName() {
        return Country.capitalName;
    }
    
    public static void setMinsheng(long minsheng) {
        Country.minsheng = minsheng;
    }

    public static long getMinsheng() {
        return Country.minsheng;
    }

    public static void setLvlRank(int lvlRank) {
        Country.lvlRank = lvlRank;
    }

    public static int getLvlRank() {
        return Country.lvlRank;
    }

    public static void setCityRank(int cityRank) {
        Country.cityRank = cityRank;
    }

    public static int getCityRank() {
        return Country.cityRank;
    }

    public static void setMemRank(int memRank) {
        Country.memRank = memRank;
    }

    public static int getMemRank() {
        return Country.memRank;
    }

    public static void setWinRank(int winRank) {
        Country.winRank = winRank;
    }

    public static int getWinRank() {
        return Country.winRank;
    }

    public static byte getCountryScale() {
        return CountryScale;
    }

    public static long getcanGainExpCoin() {
        return canGainExpCoin;
    }

    public static long getcanAddCouExpCoin() {
        return canAddCouExpCoin;
    }

    public static long getcanSubscribeCoinMax() {
        return canSubscribeCoinMax;
    }

    public static long getcanSubscribeFoodMax() {
        return canSubscribeFoodMax;
    }

    public static long getcanGainSubscribeCoin() {
        return canGainSubscribeCoin;
    }

    public static long getcanGainSubscribeFood() {
        return canGainSubscribeFood;
    }

    public static long getcanAssignCoin() {
        return canAssignCoin;
    }

    public static void setcanAssignCoin(long canAssignCoin) {
        Country.canAssignCoin = canAssignCoin;
    }

    public static long getcanAssignFoods() {
        return canAssignFood;
    }

    public static long getwantAssignCoin() {
        return wantAssignCoin;
    }

    public static long getwantAssignFood() {
        return wantAssignFood;
    }

    public static long getcanGainSubsidyCoin() {
        return canGainSubsidyCoin;
    }

    public static long getcanGainSubsidyFood() {
        return canGainSubsidyFood;
    }
    
    /**
     * The deadline minus the current time, floored at 0, then integer-divided by 1000. Example: a
     * deadline 5500 ahead gives 5; a deadline already passed gives 0.
     */
    public static long getChangeDutyRemainTime() {
        long temp = changeDutyTime - PageMain.getCurTime();
        if (temp < 0) {
            temp = 0;
        }
        return temp / 1000;
    }

    public static long getAbdicateRemainTime() {
        return abdicateRemainTime;
    }

    public static void setAbdicateRemainTime(long remainTime) {
        Country.abdicateRemainTime = remainTime;
    }

    public static String getAbdicatePreKing() {
        return abdicatePreKingName;
    }

    public static void setAbdicatePreKing(String preKing) {
        Country.abdicatePreKingName = preKing;
    }

    public static int getCurMemNum() {
        return curMemNum;
    }

    public static int getCurCityNum() {
        return curCityNum;
    }

    /**
     * Returns the world city total from tag 29, widened from short.
     */
    public static int getCityMax() {
        return worldCityNum;
    }

    public static long getCurCountryCorpsId() {
        return curCountryCorpsId;
    }

    public static int getCanConverSoldierTimes() {
        return canConverSoldierTimes;
    }

    public static void setCanConverSoldierTimes(int canConverSoldierTimes) {
        Country.canConverSoldierTimes = canConverSoldierTimes;
    }

    /**
     * Passing -1 clears the corps name, counters, ranks, duty and texts to ""/0, while the corps
     * level fields keep their values; any other id only replaces the id.
     */
    public static void setCurCountryCorpsId(long countryCorpsId) {
        Country.curCountryCorpsId = countryCorpsId;
        if (Country.curCountryCorpsId == -1) {
            corpsName = "";
            corpsMemNum = 0;
            corpsMemMax = 0;
            corpsFigCredit = 0;
            corpsCountryRank = 0;
            corpsWorldRank = 0;
            selfCorpsDuty = 0;
            corpsNotice = "";
            corpEnounce = "";
            corpHead = "";
        }
    }

    public static String getCorpsName() {
        return corpsName;
    }

    public static void setCorpsName(String corpsName) {
        Country.corpsName = corpsName;
    }

    public static int getCorpsLevel() {
        return corpsLevel;
    }

    public static void setCorpsLevel(int corpsLevel) {
        Country.corpsLevel = corpsLevel;
    }

    public static int getCorpsLevel_exp() {
        return corpsLevel_exp;
    }

    public static void setCorpsLevel_exp(int corpsLevel_exp) {
        Country.corpsLevel_exp = corpsLevel_exp;
    }

    public static int getCorpsLevel_expMax() {
        return corpsLevel_expMax;
    }

    public static void setCorpsLevel_expMax(int corpsLevel_expMax) {
        Country.corpsLevel_expMax = corpsLevel_expMax;
    }

    public static int getCorpsMemNum() {
        return corpsMemNum;
    }

    public static void setCorpsMemNum(int corpsMemNum) {
        Country.corpsMemNum = corpsMemNum;
    }

    public static int getCorpsMemMax() {
        return corpsMemMax;
    }

    public static void setCorpsMemMax(int corpsMemMax) {
        Country.corpsMemMax = corpsMemMax;
    }

    public static long getCorpsFigCredit() {
        return corpsFigCredit;
    }

    public static int getCorpsCountryRank() {
        return corpsCountryRank;
    }

    public static int getCorpsWorldRank() {
        return corpsWorldRank;
    }

    public static String getCorpsNotice() {
        return corpsNotice;
    }

    public static void setCorpsNotice(String corpsNotice) {
        Country.corpsNotice = corpsNotice;
    }

    public static String getCorpsEnounce() {
        return corpEnounce;
    }

    public static void setCorpsEnounce(String corpEnounce) {
        Country.corpEnounce = corpEnounce;
    }

    public static String getCorpHead() {
        return corpHead;
    }

    public static int getSelfCorpsDuty() {
        return selfCorpsDuty;
    }
    
    /**
     * index must be 0, 1 or 2, the size of corpsDutyNames; anything else throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getCorpsDutyName(int index) {
        return corpsDutyNames[index];
    }

    /**
     * Checks in a fixed order and returns the first hit: 1 if country equals flagTitle, 2 if it is
     * in countryEnemies, 3 if it is in countryAllies, otherwise 0. Example: a name present in both
     * lists returns 2. country must be non-null whenever flagTitle is non-null, since equals is
     * called on it.
     */
    public static int getCountryRelationShip(String country) {
        if (Country.flagTitle != null && country.equals(flagTitle)) {
            return 1;
        }
        if (Country.countryEnemies != null) {
            for (int i = 0; i < Country.countryEnemies.length; i++) {
                if (Country.countryEnemies[i].equals(country)) {
                    return 2;
                }
            }
        }
        if (Country.countryAllies != null) {
            for (int i = 0; i < Country.countryAllies.length; i++) {
                if (Country.countryAllies[i].equals(country)) {
                    return 3;
                }
            }
        }
        return 0;
    }
}
