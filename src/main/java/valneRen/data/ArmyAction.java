/*
 * Caches the client's view of troop movements in static parallel arrays: the player's own
 * expeditions, enemy forces listed per guard category (0 to 2), garrisons, and the catalogs of
 * tabs that group them. loadAllActions reads one server message in order from source through
 * BaseIO and calls the section loaders as each section arrives. It then refreshes expedition and
 * garrison states, loads generals and the army, and raises isNeedUpdate for pollers.
 * loadGuardTypeActions reloads a single guard category later and relies on the catalog arrays that
 * loadAllActions allocates. run is meant to be called repeatedly to expire arrival timestamps.
 * Getters index straight into the arrays, and destroy drops them all.
 */
package valneRen.data;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseMath;

import valneRen.PageMain;
import valneRen.game.ArmyActionManage;
import valneRen.game.FriendManage;
import valneRen.game.MusicUseList;
import valneRen.game.Properties;

public class ArmyAction{

    /**
     * Action codes stored in actType[i]; each value is also the position of its label in
     * actTypeNames, which getExpeditionTypeDec reads.
     */
    public final static int ACTION_AIM_TYPE_GO_TO =0;
    public final static int ACTION_AIM_TYPE_ROB =1;
    public final static int ACTION_AIM_TYPE_DEFEND =2;
    public final static int ACTION_AIM_TYPE_NICK =3;
    public final static int ACTION_AIM_TYPE_OCCUPY =4;
    public final static int ACTION_AIM_TYPE_ANNIHILATE =5;
    public final static int ACTION_AIM_TYPE_GOBACK =6;
    public final static int ACTION_AIM_TYPE_SCOUT=7;
    public final static int ACTION_AIM_HURDLE =8;
    public final static int ACTION_AIM_CITYRUSH =9;
    public final static int ACTION_AIM_CITYOWNER =10;
    public final static int ACTION_AIM_FB =11;
    public final static int ACTION_AIM_ARENA =12;
    public final static int ACTION_AIM_ESCORT_DEF =13;
    public final static int ACTION_AIM_TREASURE =14;
    public final static int ACTION_AIM_GGZJ =15;
	
	/**
	 * Built once at class load, with one entry for each ACTION_AIM_TYPE_* value from 0 to 15 in
	 * the same order, so inserting or removing an entry shifts every later label. Three entries
	 * are fixed literals rather than looked-up sentences, and the last reuses the sentence used at
	 * position 4.
	 */
	static final String[] actTypeNames = {
		SentenceExtraction.getSentenceByTitle(2214,"di_派遣",null),
		SentenceExtraction.getSentenceByTitle(632,"di_掠夺",null),
		SentenceExtraction.getSentenceByTitle(2196,"di_驻守",null),
		SentenceExtraction.getSentenceByTitle(633,"di_阻击",null),
		SentenceExtraction.getSentenceByTitle(2088,"di_攻占",null) ,
		SentenceExtraction.getSentenceByTitle(2181,"di_消灭",null),
		SentenceExtraction.getSentenceByTitle(167,"di_按钮返回",null) ,
		SentenceExtraction.getSentenceByTitle(2215,"di_侦查",null) ,
		SentenceExtraction.getSentenceByTitle(2216,"di_闯关",null) ,
		SentenceExtraction.getSentenceByTitle(2217,"di_抢城",null) ,
		SentenceExtraction.getSentenceByTitle(2218,"di_城主竞选",null) ,
		SentenceExtraction.getSentenceByTitle(2219,"di_出征副本",null) ,

		"竞技场",
		"押镖",
		"寻宝",
		
		SentenceExtraction.getSentenceByTitle(2088,"di_攻占",null) ,
	};
	
	/**
	 * Target kind codes as stored in aimTypes[i]; getIdx and getExpeditionActTypeByAimTypeAndAimId
	 * match on these together with the aim id.
	 */
	public static final byte AIM_TYPE_CITY=0;//城池
	public static final byte AIM_TYPE_FIEF=1; //分封
	public static final byte AIM_TYPE_MINE=2; //资源点
	public static final byte AIM_TYPE_HUANG=3; // 荒城
	public static final byte AIM_TYPE_ARMY=4; //部队
	public static final byte AIM_TYPE_BIAOWU=5; // 押镖
	
	
	public static final byte AIM_TYPE_TREASURE=6; // 寻宝
	public static final byte AIM_TYPE_GGZJ=7; // 攻城掠地
	
    /**
     * Codes held in guardType; getGuardActName gives only ROB_FIEF, VS, ATTACK_BIAO and
     * ATTACK_TREASURE their own label, and every other code falls through to the default label.
     */
    public static final byte ACTION_TYPE_ATTACK_CITY=0;  //攻城
    public static final byte ACTION_TYPE_ROB_FIEF=1; //抢夺分封
    public static final byte ACTION_TYPE_OCCUPY_RESOUCE=2; //占领资源
    public static final byte ACTION_TYPE_ATTACK_HUANG =3; //攻占荒城

    public static final byte ACTION_TYPE_ATTACK_ARMY=4; //剿殺軍隊
    public static final byte ACTION_TYPE_DEF_CITY=5;

    public static final byte ACTION_TYPE_DEF_FIEF=6;
    public static final byte ACTION_TYPE_DEF_RESOUCE=7;
    public static final byte ACTION_TYPE_GOTO=8;
    public static final byte ACTION_TYPE_GOBACK=9; //遣返
    public static final byte ACTION_TYPE_SCOUT=10; //侦查
    public static final byte ACTION_TYPE_ATTACK_HURDLEGUARD=11;//闯关
    public static final byte ACTION_TYPE_ATTACK_CITYRUSH=12;//抢城
    public static final byte ACTION_TYPE_RUN_CITY_OWNER=13;//城主竞选
    public static final byte ACTION_TYPE_JOIN_PARALLELSPACE=14;//出征副本
    
    
    public static final byte ACTION_TYPE_VS=15;//竞技场
    public static final byte ACTION_TYPE_DEFEND_BIAO=16;//保镖
    public static final byte ACTION_TYPE_ATTACK_BIAO=17;//劫镖
    
    public static final byte ACTION_TYPE_DEF_TREASURE=18;

    public static final byte ACTION_TYPE_ATTACK_TREASURE=19;//寻宝

    
    public static final byte ACTION_TYPE_ATTACK_GGZJ=21;//攻城掠地

    
    public static final byte STRATEGY_BEST_ATT=0;//最佳方式
    public static final byte STRATEGY_STRONG_ATT=1; //以强攻强
    public static final byte STRATEGY_WEEK_ATT=2;//以强攻弱
    public static final byte STRATEGY_WALL_ATT=3;//攻城车
    public static final byte STRATEGY_STRONG_ATT_PRO=4;//超攻
    
    public static boolean isStrongProAttOpen = false;

    /**
     * TYPE_EXPED, TYPE_GUARD and TYPE_GARRISON are the section type bytes read in loadAllActions.
     * The getCatalog* methods take these 1-based values and subtract one, so TYPE_EXPED reads
     * catalog slot 0, TYPE_GUARD slot 1 and TYPE_GARRISON slot 2.
     */
    public static final byte TYPE_EXPED=1;
    public static final byte TYPE_GUARD=2;
    public static final byte TYPE_GARRISON=3;
    public static final byte TYPE_GUARD_ALL=0;
    public static final byte TYPE_GUARD_DUISHOU=1;
    public static final byte TYPE_GUARD_GUANZHU=2;
    
    static long testTime=0;					//测试用

    /**
     * One row per action as read from the server: {type byte widened to short, short id}.
     */
    static short[][] allActions;
    /**
     * Indexed [catalog slot][tab][position]; guard tabs are padded with -1 wherever the server
     * sent no id.
     */
    static short[][][] catalog_ids;
    static String[][] catalog_title;
    /**
     * Indexed [guard category][tab]; row 0 is filled by the TYPE_GUARD section of loadAllActions
     * and row index by loadGuardTypeActions.
     */
    public static long[][] Catalog_MsgID;
    
    /**
     * Expedition arrays below share one index i, the position of the expedition in the last
     * loadExpeditionInfo read, and are all reallocated together.
     */
    static long[] corpIds;
    static long[][] generalIds;
    static byte[][] strategies;
    static short[][] coordinates;
    static byte[] actType;
    static long[] aimId;
    static byte[] aimTypes;
    static byte[] isAimGarrisonByRole;
    static String[] names;
    /**
     * Absolute local time, computed as the current time plus the relative value the server sent;
     * run sets an expired entry to 0.
     */
    static long[] times; //行军时间
    static long[] toTimes; //刷新时间
    static byte[] states; //服务器状态

    /**
     * "Already shown" flags per expedition; loadExpeditionInfo carries them over to the new index
     * of any corp id that survives a reload.
     */
    static long[] exceptionActionInfo_showed_ids;
    static int[] exceptionActionInfo_showed_states;
    /**
     * Guard arrays are indexed [guard category 0..2][enemy entry]; loadGuardInfo allocates the
     * three category rows together on first use.
     */
    static long[][] enemyCorpIds;
    static String[][] guardEnemyName;
    static byte[][] guardType;
    static String[][] guardAimName;
    static long[][] guardAimId;
    static long[][] guardAimTime;
    static long[][] guardToTimes;
    static long[][] guardActionInfo_showed_ids;
    static int[][] guardActionInfo_showed_states;

    /**
     * Garrison arrays share one index i per garrisoned corp; garrisonStates is rebuilt separately
     * by flushGarrisionStates.
     */
    static long[] garrisonCorpIds;
    static long[][] garrisonGeneralIds;
    static byte[] garrisonAimType;
    static long[] garrisonAimIds;
    static String[] garrisonAimNames;
    static short[][] garrisonAimPoss;
    static long[] garrisonStartTimes;
    static byte[] garrisonStates;

    /**
     * Raised at the end of each loadAllActions and consumed through isNeedUpDate.
     */
    static boolean isNeedUpdate=false;

    /**
     * Nulling catalog_ids and enemyCorpIds is enough for the next load to reallocate
     * catalog_title, Catalog_MsgID and guardAimId too, because those allocations are keyed on
     * these two. The next loadGuardInfo then sees no previous ids, so any non-empty guard list
     * counts as new again, and every shown flag is lost.
     */
    public static void destroy(){

        allActions=null;
        catalog_ids=null;
        corpIds=null;
        generalIds=null;
        strategies=null;
        coordinates=null;
        actType=null;
        aimId=null;
        aimTypes=null;
        isAimGarrisonByRole=null;
        names=null;
        times=null;
        toTimes=null;
        states=null;

        exceptionActionInfo_showed_ids=null;
        exceptionActionInfo_showed_states=null;
        enemyCorpIds=null;
        guardEnemyName=null;
        guardType=null;
        guardAimName=null;
        guardAimTime=null;
        guardToTimes=null;
        guardActionInfo_showed_ids=null;
        guardActionInfo_showed_states=null;

        garrisonCorpIds=null;
        garrisonGeneralIds=null;
        garrisonAimType=null;
        garrisonAimIds=null;
        garrisonAimNames=null;
        garrisonAimPoss=null;
        garrisonStartTimes=null;
        garrisonStates=null;

        setIsHaveNewGuard(false);
    }

    /**
     * Clears at most one expired timestamp in the expedition list, and at most one in each guard
     * category, on every call; the break makes several entries that expire together clear over
     * successive calls. A cleared entry still reads as 0 remaining time, because the getters clamp
     * negative differences to 0.
     */
    public static void run(){
        long curTime=PageMain.getCurTime();
        if(times!=null){
            for (int i = 0; i < times.length; i++) {
                if (times[i]!=0&&curTime>=times[i]) {
                    times[i]=0;
                    break;
                }
            }
        }

        if(guardAimTime!=null){
            for(int i=0; i<guardAimTime.length; i++){
                int guardAimCount=guardAimTime[i]==null?0:guardAimTime[i].length;
                for (int j = 0; j < guardAimCount; j++) {
                    if(guardAimTime[i][j]!=0&&curTime>=guardAimTime[i][j]){
                        guardAimTime[i][j]=0;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Passing true consumes the flag, so the next call returns false until another load; passing
     * false only peeks.
     */
    public static boolean isNeedUpDate(boolean reset){
        boolean isNeedUpdate=ArmyAction.isNeedUpdate;
        if(reset){
            ArmyAction.isNeedUpdate=false;
        }
        return isNeedUpdate;
    }

    /**
     * Every value is read in sequence from the same source, so the order here is the message
     * layout. That layout is the action rows, then the catalog sections, then the expedition
     * states, the garrison states, the two general lists and the army. Only the sections present
     * in this message are replaced; the others keep their earlier contents.
     */
    public static void loadAllActions(String source){
        short actionCount=BaseIO.readShort(source);
        allActions=new short[actionCount][2];

        for (int i = 0; i < actionCount; i++) {
            allActions[i][0]=BaseIO.readByte(source);
            allActions[i][1]=BaseIO.readShort(source);
        }

        byte catalog_count=BaseIO.readByte(source);
        // Arrays are allocated only once and later loads reuse them, so they always hold at least
        // five slots. Index 0 holds expedition, 1 guard and 2 garrison; index+2 is also written by
        // loadGuardTypeActions.
        if(catalog_ids==null){
            catalog_ids=new short[Math.max(catalog_count+2,5)][][];
            catalog_title=new String[Math.max(catalog_count+2,5)][];
            Catalog_MsgID=new long[3][];
        }
        // catalog_raw and catalog_col are filled only by a TYPE_GUARD section, and flag records
        // that one arrived so the new rows can be passed on at the end.
        int flag=0;
        short[] catalog_raw=null;
        short[] catalog_col=null;
        for (int i = 0; i < catalog_count; i++) {
            byte catalog_type=BaseIO.readByte(source);

            if(catalog_type==TYPE_EXPED){   
                //出征
                short temp_ids_count=BaseIO.readShort(source);
                catalog_ids[0]=new short[temp_ids_count][];
                catalog_title[0]=new String[temp_ids_count];
                for (int j = 0; j < temp_ids_count; j++) {
                    catalog_title[0][j]=BaseIO.readUTF(source);
                    short temp_ids_id_count=BaseIO.readShort(source);
                    catalog_ids[0][j]=new short[temp_ids_id_count];
                    for (int k = 0; k < temp_ids_id_count; k++) {
                        catalog_ids[0][j][k]=BaseIO.readShort(source);
                    }
                }
                loadExpeditionInfo(source);
            }else if(catalog_type==TYPE_GUARD){
                //对手
                short temp_ids_count=BaseIO.readShort(source);
                catalog_ids[1]=new short[temp_ids_count][];
                catalog_title[1]=new String[temp_ids_count];
                Catalog_MsgID[0]=new long[temp_ids_count];
                catalog_raw=new short[temp_ids_count];
                catalog_col=new short[temp_ids_count];
                // Every slot of a guard tab starts at -1, and then temp_vis_count visible ids are
                // written from offset row*col onward.
                for (int j = 0; j < temp_ids_count; j++) {
                    catalog_title[1][j]=BaseIO.readUTF(source);
                    short temp_ids_id_count=BaseIO.readShort(source);
                    catalog_ids[1][j]=new short[temp_ids_id_count];
                    for (int k = 0; k < temp_ids_id_count; k++) {
                        catalog_ids[1][j][k]=-1;//默认全部,后面填入可见数据
                    }
                    Catalog_MsgID[0][j]=BaseIO.readLong(source);//获取msg_ID
                    
                    catalog_raw[j]=BaseIO.readShort(source);//可见的行
                    catalog_col[j]=BaseIO.readShort(source);//可见的列
                    short temp_vis_count=BaseIO.readShort(source);
                    for(int k = 0; k < temp_vis_count; k++){
                        short temp=BaseIO.readShort(source);
                        //越界时改为从头放置，仍越界则丢弃
                        int earp=k+catalog_raw[j]*catalog_col[j];
                        if(earp<0 || earp>=catalog_ids[1][j].length){
                            catalog_raw[j]=0;
                        }
                        earp=k+catalog_raw[j]*catalog_col[j];
                        if(earp>=0 && earp<catalog_ids[1][j].length)
                            catalog_ids[1][j][earp]=temp;
                    }
                }
                // Enemy entries for guard category 0 follow directly after this catalog in the
                // stream.
                loadGuardInfo(0, source);
                flag=1;
            }else if(catalog_type==TYPE_GARRISON){
                //镇守
                short temp_ids_count=BaseIO.readShort(source);
                catalog_ids[2]=new short[temp_ids_count][];
                catalog_title[2]=new String[temp_ids_count];
                for (int j = 0; j < temp_ids_count; j++) {
                    catalog_title[2][j]=BaseIO.readUTF(source);
                    short temp_ids_id_count=BaseIO.readShort(source);
                    catalog_ids[2][j]=new short[temp_ids_id_count];
                    for (int k = 0; k < temp_ids_id_count; k++) {
                        catalog_ids[2][j][k]=BaseIO.readShort(source);
                    }
                }
                loadGarrisonInfo(source);
            }
        }
        flushExpeditionStatus(source);
        flushGarrisionStates(source);
        General.loadGenerals(0,source);
        General.loadGenerals(1,source);
        Army.loadArmy(source);
        isNeedUpdate=true;
        // catalog_raw may have been reset to 0 by the overflow rule above, and that adjusted row
        // is what NewCatalog receives.
        if(flag!=0 && PageMain.getStatus()==PageMain.STATUS_ARMY_ACTION && ArmyActionManage.status==6){
            ArmyActionManage.NewCatalog(catalog_raw,catalog_col);
        }
    }

    /**
     * Sized to the current corpIds, so this has to run after any expedition reload in the same
     * message. Records for unknown corp ids are still read in full, which keeps later reads
     * aligned, and any expedition without a record keeps state 0.
     */
    public static void flushExpeditionStatus(String source){
        states=new byte[corpIds==null?0:corpIds.length];
        short count=BaseIO.readShort(source);
        for (int j = 0; j < count; j++) {
            long id=BaseIO.readLong(source);
            int idx=getExpeditionIdx(id);
            byte state=BaseIO.readByte(source);
            if(idx>=0){
                states[idx]=state;
            }
        }
    }

    /**
     * Replaces every expedition array with a fresh one of the new size, so any index held from
     * before this call may point at a different corp afterwards.
     */
    public static void loadExpeditionInfo(String source){

        short temp_count=BaseIO.readShort(source);
        corpIds=new long[temp_count];
        generalIds=new long[temp_count][];
        strategies=new byte[temp_count][];
        coordinates=new short[temp_count][2];
        actType=new byte[temp_count];
        aimId=new long[temp_count];
        aimTypes=new byte[temp_count];
        isAimGarrisonByRole=new byte[temp_count];
        names=new String[temp_count];
        times=new long[temp_count];
        toTimes=new long[temp_count];
        // The old flag arrays are kept only for the carry-over loop below; a corp id that has just
        // appeared starts with state 0.
        long[] temp_exceptionActionInfo_showed_ids=exceptionActionInfo_showed_ids;
        int[] temp_exceptionActionInfo_showed_states=exceptionActionInfo_showed_states;
        exceptionActionInfo_showed_ids=new long[temp_count];
        exceptionActionInfo_showed_states=new int[temp_count];

        for (int i = 0; i < temp_count; i++) {

            corpIds[i]=BaseIO.readLong(source);

            byte temp_general_count=BaseIO.readByte(source);
            generalIds[i]=new long[temp_general_count];
            strategies[i]=new byte[temp_general_count];
            for (int j = 0; j < temp_general_count; j++) {
                generalIds[i][j]=BaseIO.readLong(source);
                strategies[i][j]=BaseIO.readByte(source);
            }
            aimId[i]=BaseIO.readLong(source);
            aimTypes[i]=BaseIO.readByte(source);
            names[i]=BaseIO.readUTF(source);
            coordinates[i][0]=BaseIO.readShort(source);
            coordinates[i][1]=BaseIO.readShort(source);
            // Two fields packed in one byte: high nibble actType, low nibble isAimGarrisonByRole.
            // For 0x61, actType becomes 6 (ACTION_AIM_TYPE_GOBACK) and the flag becomes 1. The
            // &0x0f after >>>4 drops the sign-extended bits of a negative byte, so 0xA1 still
            // yields 10.
            byte temp_actType_isAimGarrisonByRole=BaseIO.readByte(source);
            actType[i]=(byte)((temp_actType_isAimGarrisonByRole>>>4)&0x0f);
            isAimGarrisonByRole[i]=(byte)(temp_actType_isAimGarrisonByRole&0x0f);

            times[i]=PageMain.getCurTime()+BaseIO.readInt(source); // 返回时间

            // Stored exactly as sent, unlike times, which is turned into an absolute value.
            toTimes[i]=BaseIO.readLong(source);
            if(temp_exceptionActionInfo_showed_ids!=null){

                for (int j = 0; j < temp_exceptionActionInfo_showed_ids.length; j++) {
                    if(corpIds[i]==temp_exceptionActionInfo_showed_ids[j]){
                        exceptionActionInfo_showed_ids[i]=corpIds[i];
                        exceptionActionInfo_showed_states[i]=temp_exceptionActionInfo_showed_states[j];

                        break;
                    }
                }
            }
        }
    }

    /**
     * index is the guard category, 0 to 2; row 0 comes from loadAllActions and other rows come
     * through loadGuardTypeActions.
     */
    public static void loadGuardInfo(int index,String source){

        long[] temp_enemyCorpIds=null;
        if(enemyCorpIds==null){
            int temp_count=3;
            enemyCorpIds= new long[temp_count][];
            guardEnemyName=new String[temp_count][];
            guardType=new byte[temp_count][];
            guardAimName=new String[temp_count][];
            guardAimId=new long[temp_count][];
            guardAimTime=new long[temp_count][];
            guardToTimes=new long[temp_count][];
            guardActionInfo_showed_ids=new long[temp_count][];
            guardActionInfo_showed_states=new int[temp_count][];
        }
        // The previous ids are copied before the row is replaced, so the newness check below can
        // compare against them.
        short temp_count=BaseIO.readShort(source);
        int preTemp_count=-1;
        if(enemyCorpIds[index]!=null){
            preTemp_count=enemyCorpIds[index].length;
            temp_enemyCorpIds=new long[preTemp_count];
            for (int j = 0; j < preTemp_count; j++) {
                temp_enemyCorpIds[j]=enemyCorpIds[index][j];
            }
        }
        enemyCorpIds[index]=new long[temp_count];
        guardEnemyName[index]=new String[temp_count];
        guardType[index]=new byte[temp_count];
        guardAimName[index]=new String[temp_count];
        guardAimId[index]=new long[temp_count];
        guardAimTime[index]=new long[temp_count];
        guardToTimes[index]=new long[temp_count];
        long[] temp_guardActionInfo_showed_ids=guardActionInfo_showed_ids[index];
        int[] temp_guardActionInfo_showed_states=guardActionInfo_showed_states[index];
        guardActionInfo_showed_ids[index]=new long[temp_count];
        guardActionInfo_showed_states[index]=new int[temp_count];

        for (int j = 0; j < temp_count; j++) {
            enemyCorpIds[index][j]=BaseIO.readLong(source);
            guardEnemyName[index][j]=BaseIO.readUTF(source);
            guardType[index][j]=BaseIO.readByte(source);
            guardAimName[index][j]=BaseIO.readUTF(source);
            guardAimId[index][j]=BaseIO.readLong(source);

            guardAimTime[index][j]=PageMain.getCurTime()+BaseIO.readInt(source); // 返回时间完成时间戳

            guardToTimes[index][j]=BaseIO.readLong(source);
            // Shown flags follow the enemy corp id across the reload in the same way as the
            // expedition flags.
            if(temp_guardActionInfo_showed_ids!=null){

                for (int k = 0; k < temp_guardActionInfo_showed_ids.length; k++) {
                    if(enemyCorpIds[index][j]==temp_guardActionInfo_showed_ids[k]){
                        guardActionInfo_showed_ids[index][j]=enemyCorpIds[index][j];
                        guardActionInfo_showed_states[index][j]=temp_guardActionInfo_showed_states[k];
                        break;
                    }
                }
            }
        }
        boolean isFlushed=false;
        // Asks for social list 2 again only when that list is already loaded and the entry count
        // changed from a previous load; preTemp_count stays -1 on a first load.
        if(Social.getIds(2)!=null && preTemp_count!=-1 && preTemp_count!=temp_count){
            isFlushed=true;
        }
        if(isFlushed){
            FriendManage.reqSocialInfo(2);
        }
        // A guard list counts as new if any id is missing from the previous list, or, on a first
        // load, if the list is non-empty (which also plays a sound on j2me). The shared flag is
        // only ever raised here; destroy clears it.
        boolean isHaveNew=false;
        if(temp_enemyCorpIds!=null){
            for(int i=0; i<enemyCorpIds[index].length; i++){
                boolean isHave=false;
                for(int j=0; j<temp_enemyCorpIds.length; j++){
                    if(enemyCorpIds[index][i]==temp_enemyCorpIds[j]){
                        isHave=true;
                        break;
                    }
                }
                if(!isHave){
                    isHaveNew=true;
                    break;
                }
            }
        }else{
            if(enemyCorpIds[index]!=null && enemyCorpIds[index].length>0){
                isHaveNew=true;
                if(Properties.getMacrosOs().equals("j2me")){
                    MusicUseList.MusicPlayUtil(1, 1, "choose.mav", 1);
                }
            }
        }
        if(isHaveNew){
            setIsHaveNewGuard(isHaveNew);
        }
    }

    /**
     * Replaces every garrison array except garrisonStates, which flushGarrisionStates rebuilds
     * right after the catalog loop.
     */
    public static void loadGarrisonInfo(String source){
        short temp_count=BaseIO.readShort(source);
        garrisonCorpIds=new long[temp_count];
        garrisonGeneralIds=new long[temp_count][];
        garrisonAimPoss=new short[temp_count][2];
        garrisonAimType=new byte[temp_count];
        garrisonAimIds=new long[temp_count];
        garrisonAimNames=new String[temp_count];
        garrisonStartTimes=new long[temp_count];
        for (int i = 0; i < temp_count; i++) {
            garrisonCorpIds[i]=BaseIO.readLong(source);
            byte temp_begin_garrison=BaseIO.readByte(source);
            garrisonGeneralIds[i]=new long[temp_begin_garrison];
            for (int j = 0; j < temp_begin_garrison; j++) {
                garrisonGeneralIds[i][j]=BaseIO.readLong(source);
            }
            garrisonAimIds[i]=BaseIO.readLong(source);
            garrisonAimType[i]=BaseIO.readByte(source);
            garrisonAimNames[i]=BaseIO.readUTF(source);
            garrisonAimPoss[i][0]=BaseIO.readShort(source);
            garrisonAimPoss[i][1]=BaseIO.readShort(source);
            // The server sends elapsed time, so start = now - elapsed; with now 10000 and elapsed
            // 2500 the stored start is 7500.
            garrisonStartTimes[i]=PageMain.getCurTime()-BaseIO.readLong(source);
        }
    }

    /**
     * When garrisonCorpIds is null, garrisonStates is left as it was, but getGarrisonIdx then
     * returns -1 so nothing is written. Each record is still consumed to keep the stream aligned.
     */
    public static void flushGarrisionStates(String source){
        if(garrisonCorpIds!=null){
            garrisonStates=new byte[garrisonCorpIds.length];
        }
        short count=BaseIO.readShort(source);
        for (int i = 0; i < count; i++) {
            long id=BaseIO.readLong(source);
            byte state=BaseIO.readByte(source);
            int idx=getGarrisonIdx(id);
            if(idx>=0){
                garrisonStates[idx]=state;
            }
        }
    }

    /**
     * Loads one guard category outside loadAllActions: its tabs go into catalog slot index+2 and
     * message ids into row index. It needs catalog_ids allocated by an earlier loadAllActions.
     */
    public static void loadGuardTypeActions(int index,String source){
        short temp_ids_count=BaseIO.readShort(source);
        catalog_ids[index+2]=new short[temp_ids_count][];
        catalog_title[index+2]=new String[temp_ids_count];
        if(Catalog_MsgID==null){
        	Catalog_MsgID=new long[3][];
        }
        Catalog_MsgID[index]=new long[temp_ids_count];
        short[] raws=new short[temp_ids_count];
        short[] cols=new short[temp_ids_count];
        for (int j = 0; j < temp_ids_count; j++) {
            catalog_title[index+2][j]=BaseIO.readUTF(source);
            short temp_ids_id_count=BaseIO.readShort(source);
            catalog_ids[index+2][j]=new short[temp_ids_id_count];
            for (int k = 0; k < temp_ids_id_count; k++) {
                catalog_ids[index+2][j][k]=-1;
            }
            
            Catalog_MsgID[index][j]=BaseIO.readLong(source);
            raws[j]=BaseIO.readShort(source);
            cols[j]=BaseIO.readShort(source);
            short temp_vis_count=BaseIO.readShort(source);
            
            for (int k = 0; k < temp_vis_count; k++) {
                short temp=BaseIO.readShort(source);
                //越界时改为从头放置，仍越界则丢弃
                int earp=k+raws[j]*cols[j];
                if(earp>=catalog_ids[index+2][j].length){
                    raws[j]=0;
                }
                earp=k+raws[j]*cols[j];
                if(earp<catalog_ids[index+2][j].length)
                    catalog_ids[index+2][j][earp]= temp;
            }
        }

        // Enemy entries follow only when the category has at least one tab; otherwise nothing more
        // belongs to this message.
        if(temp_ids_count > 0){
            loadGuardInfo(index, source);
        }
    }

    public static short[][] getAllActions(){
        return allActions;
    }

    /**
     * Returns the live {type, id} row without bounds checks.
     */
    public static short[] getActionType(int index){
        return allActions[index];
    }


    /**
     * type is the 1-based TYPE_EXPED/TYPE_GUARD/TYPE_GARRISON value; an empty string stands for a
     * missing catalog or an out-of-range index.
     */
    public static String getCatalogTitle(int type, int index){   //得到目录中对应的标题
        type--;
        if(catalog_title==null || catalog_title[type]==null || index<0 || index>=catalog_title[type].length){
            return "";
        }
        return catalog_title[type][index];
    }

    /**
     * Same 1-based type as getCatalogTitle, but returns an empty array when nothing matches; guard
     * tabs can contain -1 placeholders.
     */
    public static short[] getCatalogIds(int type, int index){ //得到目录中对应的ID
        type--;
        if(catalog_ids==null || catalog_ids[type]==null || index<0 || index>=catalog_ids[type].length){
            return new short[0];
        }
        return catalog_ids[type][index];
    }

    /**
     * Returns null, not an empty array, when the slot has not been loaded.
     */
    public static short[][] getCatalog(int type){ //得到目录中对应的ID
        type--;
        if(catalog_ids==null || catalog_ids[type]==null){
            return null;
        }
        return catalog_ids[type];
    }

    /**
     * Returns an index into expeditionStateNames. Server state 2 gives 1 and server state 1 gives
     * 3, and both win over timing. Otherwise an expired GOBACK action gives 4 and any other
     * expired action gives 1. An action still under way gives 2 for GOBACK and 0 for the rest.
     * Example: state 0, actType 6 and 0 ms left gives 4.
     */
    public static int getExpeditionState(int i){
        long remainTime=times[i]-PageMain.getCurTime();
        if(states!=null && i<states.length && states[i]==2){
            return 1;
        }else if(states!=null && i<states.length && states[i]==1){
            return 3;
        }
        else if(remainTime<=0){
            if(actType[i]==ACTION_AIM_TYPE_GOBACK){
                return 4; //已返回
            }
            return 1;
        }else if(actType[i]==ACTION_AIM_TYPE_GOBACK){
            return 2;
        }
        return 0;
    }

    /**
     * Takes a value returned by getExpeditionState, not an expedition index.
     */
    public static String getExpeditionStateName(int i){
        return expeditionStateNames[i];
    }

    static String[] expeditionStateNames={
        SentenceExtraction.getSentenceByTitle(2220,"di_行军中",null),
        SentenceExtraction.getSentenceByTitle(2191,"di_战斗中",null),
        SentenceExtraction.getSentenceByTitle(2221,"di_返回途中",null),
        SentenceExtraction.getSentenceByTitle(2222,"di_等待中",null),
        SentenceExtraction.getSentenceByTitle(2223,"di_已返回",null)
    };

    /**
     * Callers treat a negative result from BaseMath.isContains as not found.
     */
    public static int getExpeditionIdx(long corpId){
        if(corpIds!=null){
            return BaseMath.isContains(corpId, corpIds);
        }
        return -1;
    }

    /**
     * Returns the first expedition whose general list holds the id; coordinates has one row per
     * expedition.
     */
    public static int getExpeditionIdxByGeneralId(long generalId){
        if(coordinates==null){
            return -1;
        }
        for (int i = 0; i < coordinates.length; i++){
            if(BaseMath.isContains(generalId, generalIds[i])>=0){
                return i;
            }
        }
        return -1;
	}

    public static long[] getExpeditionId(){ //得到部队编号
        if(corpIds==null){
            return new long[0];
        }
        return corpIds;
    }
	
	/**
	 * A null aimTypes is replaced by an empty array, so the loop finds nothing and -1 comes back.
	 * Both the aim kind and the aim id must match, and the first match wins.
	 */
	public static int getIdx(int type, long aimIdx){//按目标类型和目标ID查找部队下标
	    if(aimTypes==null) aimTypes = new byte[0];
	    for(int i = 0; i < aimTypes.length; i++){
	        if(aimTypes[i]==type && aimId[i]==aimIdx){
	            return i;
	        }
	    }
	    return -1;
	}

    public static long[] getExpeditionGeneralIds(int i){ //得到武将id
        return generalIds[i];
    }

    /**
     * strategies[i] runs parallel to generalIds[i], so a general's position in one gives its
     * strategy in the other; -1 means the general is not in that expedition.
     */
    public static int getExpeditionStrategies(int i, long generalId){ //得到部队中某武将的策略
        int idx=BaseMath.isContains(generalId, generalIds[i]);
        if(idx>=0){
            return strategies[i][idx];
        }
        return -1;
    }

    public static short[] getExpeditionCoordinate(int i){ //得到某支部队坐标
        return coordinates[i];
    }

    /**
     * Falls back to {0, 0} when no expedition holds the general.
     */
    public static short[] getExpeditionCoordinateByGeneralId(long generalId){
        for (int i = 0; i < coordinates.length; i++){
            if(BaseMath.isContains(generalId, generalIds[i])>=0){
                return coordinates[i];
            }
        }
        return new short[]{0, 0};
    }

    public static int getExpeditionActType(int i){ //得到某支部队的动作类型
        return actType[i];
    }

    /**
     * -1 when no expedition targets that aim kind and id.
     */
    public static int getExpeditionActTypeByAimTypeAndAimId(int aimType,long aimid){ //得到某支部队的动作类型
        int idx=getIdx(aimType,aimid);
        if(idx>=0){
            return actType[idx];
        }
        return -1;
    }

    /**
     * Takes an ACTION_AIM_TYPE_* code, such as the result of getExpeditionActType, rather than an
     * expedition index; codes outside 0 to 15 give an empty string.
     */
    public static String getExpeditionTypeDec(int i){
        if(i<0 || i>=actTypeNames.length){
            return "";
        }
        return actTypeNames[i];
    }

    public static int isAimGarrisonByRole(int i){ //判定目标是否有队伍正在镇守1：镇守， 0：没有镇守
        return isAimGarrisonByRole[i];
    }

    public static long getExpeditionAimId(int i){
        return aimId[i];
    }

    public static byte getExpeditionaimType(int i){
    	return aimTypes[i];
    }
    
    public static int getExpeditionAimTypeByGeneralId(long generalId){
        for (int i = 0; i < aimTypes.length; i++){
            if(BaseMath.isContains(generalId, generalIds[i])>=0){
                return aimTypes[i];
            }
        }
        return -1;
    }

    public static String getExpeditionaimName(int i){ //得到某支部队目标
        return names[i];
    }

    public static String getExpeditionAimNameByGeneralId(long generalId){ //得到某支部队目标
        for (int i = 0; i < names.length; i++){
            if(BaseMath.isContains(generalId, generalIds[i])>=0){
                return names[i];
            }
        }
        return "";
    }

    /**
     * Clamped at 0, so an entry that run has cleared, or one past its arrival time, reads as 0.
     */
    public static long getExpeditionRemainTime(int i){//得到部队的剩余时间
        long remainTime=times[i]-PageMain.getCurTime();
        if(remainTime<0){
            remainTime=0;
        }
        return remainTime;
    }

    public static long getExpeditionToTime(int i){ //得到下次刷新时间
        return toTimes[i];
    }
	
	

    /**
     * Looks up by corp id; an int argument selects the index-based overload below instead,
     * following Java overload rules.
     */
    public static int getIsExceptionActionInfo_showedd(long corpId){
        int idx=getExpeditionIdx(corpId);
        if(idx>=0){
            return exceptionActionInfo_showed_states[idx];
        }
        return -1;
    }

    /**
     * Marks the flag as 1 for the expedition's current index; it has no effect if the corp is not
     * in the current list.
     */
    public static void setIsExceptionActionInfo_showedd(long corpId){
        int idx=getExpeditionIdx(corpId);
        if(idx>=0){
            exceptionActionInfo_showed_ids[idx]=corpId;
            exceptionActionInfo_showed_states[idx]=1;
            exceptionActionInfo_showed_ids[idx]=corpId;
        }
    }

    /**
     * Index-based variant: -1 for a missing array or an index out of range.
     */
    public static long getIsExceptionActionInfo_showedd(int i){
        if(exceptionActionInfo_showed_states!=null && i>=0 && i<exceptionActionInfo_showed_states.length){
            return exceptionActionInfo_showed_states[i];
        }
        return -1;
    }

    /**
     * Corp-id lookup within guard category index; an int second argument picks the index overload
     * instead.
     */
    public static long getIsGuardActionInfo_showed(int index, long corpId){
        int idx=getGuardIdx(index, corpId);
        if(idx>=0){
            return guardActionInfo_showed_states[index][idx];
        }
        return -1;
    }

    public static void setIsGuardActionInfo_showed(int index, long corpId){
        int idx=getGuardIdx(index, corpId);
        if(idx>=0){
            guardActionInfo_showed_states[index][idx]=1;
        }
    }

    /**
     * Besides reading the flag, this records the entry's enemy corp id in
     * guardActionInfo_showed_ids, which is what lets the flag follow that id through the next
     * loadGuardInfo.
     */
    public static long getIsGuardActionInfo_showed(int index, int i){
        long corpid = getGuardCorpId(index, i);
        if(guardActionInfo_showed_states[index]!=null && i>=0 && i<guardActionInfo_showed_states[index].length){
            guardActionInfo_showed_ids[index][i]=corpid;
            return guardActionInfo_showed_states[index][i];
        }
        return -1;
    }

    public static int getGuardIdx(int index, long corpId){
        if(enemyCorpIds!=null && enemyCorpIds[index]!=null){
            return BaseMath.isContains(corpId, enemyCorpIds[index]);
        }
        return -1;
    }

    /**
     * i here is the guard category, and the result is its entry count.
     */
    public static int getGuardEnemyNum(int i){
        if(guardEnemyName!=null && guardEnemyName[i]!=null){
            return guardEnemyName[i].length;
        }
        return 0;
    }
    
    /**
     * Counts every slot of every guard tab in catalog slot 1, including the -1 placeholders, so
     * this measures capacity rather than visible ids.
     */
    public static int GetGuardIDsNum(){
    	int ids_num = 0;
    	if(catalog_ids==null)
    		return ids_num;
    	if(catalog_ids[1] == null)
    		return ids_num;
    	for(int i=0; i<catalog_ids[1].length; i++){
    		if(catalog_ids[1][i]==null)
    			continue;
    		ids_num+=catalog_ids[1][i].length;
    	}
    	return ids_num;
    }

    /**
     * -1 for a missing category or an index out of range.
     */
    public static long getGuardCorpId(int index, int i){
        if(enemyCorpIds!=null && enemyCorpIds[index]!=null){
            if(i<0 || i>=enemyCorpIds[index].length){
                return -1;
            }
            return enemyCorpIds[index][i];
        }
        return -1;
    }

    public static String getGuardEnemyName(int index, int i){
        return guardEnemyName[index][i];
    }

    public static byte getGuardType(int index, int i){
        return guardType[index][i];
    }

    /**
     * Any guardType other than the three named cases and ROB_FIEF gets the default label.
     */
    public static String getGuardActName(int index, int i){
        if(guardType[index][i]==ArmyAction.ACTION_TYPE_ROB_FIEF){
            return SentenceExtraction.getSentenceByTitle(632,"di_掠夺",null);
        }else if(guardType[index][i]==ArmyAction.ACTION_TYPE_VS){
        	return "竞技场";
        }else if(guardType[index][i]==ArmyAction.ACTION_TYPE_ATTACK_BIAO){
        	return "劫镖";
        }else if(guardType[index][i]==ArmyAction.ACTION_TYPE_ATTACK_TREASURE){
        	return "夺宝";
        }
    	return SentenceExtraction.getSentenceByTitle(2088,"di_攻占",null);
    }

    public static String getGuardAimName(int index, int i){
        return guardAimName[index][i];
    }

    public static long getGuardAimID(int index, int i){
        return guardAimId[index][i];
    }
    /**
     * Clamped at 0 in the same way as getExpeditionRemainTime.
     */
    public static long getGuardRemainTime(int index, int i){//得到部队的剩余时间
        long remainTime=guardAimTime[index][i]-PageMain.getCurTime();
        if(remainTime<0){
            remainTime=0;
        }
        return remainTime;
    }

    public static long getGuardToTime(int index, int i){ //得到下次刷新时间
        return guardToTimes[index][i];
    }


    /**
     * True whenever the category holds at least one entry; it does not read the isHaveNewGuard
     * flag.
     */
    public static boolean isHaveNewGuard(int index){
        boolean isHave=false;
        if(enemyCorpIds[index]!=null && enemyCorpIds[index].length>0){
            isHave=true;
        }
        return isHave;
    }
    /**
     * Raised by loadGuardInfo when a new enemy id appears and cleared by destroy or
     * setIsHaveNewGuard(false).
     */
    static boolean isHaveNewGuard=false;
    public static void setIsHaveNewGuard(boolean isHaveNewGuard){
        ArmyAction.isHaveNewGuard=isHaveNewGuard;
    }

    public static int getGarrisonIdx(long corpId){
        if(garrisonCorpIds==null){
            return -1;
        }
        return BaseMath.isContains(corpId, garrisonCorpIds);
    }

    /**
     * Returns the first garrison whose general list holds the id, or -1.
     */
    public static int getGarrisonIdxByGeneralId(long generalId){
        if(garrisonGeneralIds==null){
            return -1;
        }
        for (int i = 0; i < garrisonGeneralIds.length; i++) {
            if(BaseMath.isContains(generalId, garrisonGeneralIds[i])>=0){
                return i;
            }
        }
        return -1;
    }
    public static long[] getGarrisonGeneralIds(int i){
        return garrisonGeneralIds[i];
    }
	
	/**
	 * -1 when i is out of range.
	 */
	public static long getGarrisonId(int i){ //得到镇守的ID
        if(i>=0&&i<garrisonCorpIds.length){
            return garrisonCorpIds[i];
        }
        return -1;
    }

    public static int getGarrisonNum(){ //得到镇守部队的数量
        if(garrisonCorpIds==null){
            return 0;
        }
        return garrisonCorpIds.length;
    }

    /**
     * -1 when the array is missing or i is past its end.
     */
    public static byte getGarrisonAimType(int i){
        if(garrisonAimType!=null && garrisonAimType.length>i){
            return garrisonAimType[i];
        }
        return -1;
    }
	
	public static long getGarrisonAimId(int i){
        return garrisonAimIds[i];
    }

    public static String getGarrisonAimName(int i){ //得到镇守的城名
        return garrisonAimNames[i];
    }

    public static short[] getGarrisonAimPoss(int i){ //{x,y}
        return garrisonAimPoss[i];
    }

    public static String getGarrisonAimNameByGeneralId(long generalId){
        for (int i = 0; i < garrisonAimNames.length; i++){
            if(BaseMath.isContains(generalId, garrisonGeneralIds[i])>=0){
                return garrisonAimNames[i];
            }
        }
        return "";
    }
	
	/**
	 * Absolute start time derived at load; the current time minus this value gives the time spent
	 * garrisoning.
	 */
	public static long getGarrisonStartTime(int i){ //得到开始镇守时间戳
        return garrisonStartTimes[i];
    }

    /**
     * Raw state from flushGarrisionStates; 0 if the last message had no record for that garrison.
     */
    public static int getGarrisionState(int i){
        return garrisonStates[i];
    }
}
