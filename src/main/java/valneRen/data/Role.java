/*
 * Keeps the logged-in character's profile in static fields. The fields are filled from server
 * packets by loadRole, which takes a full snapshot, and by flushRoleInfo, which applies a partial,
 * tagged update. Other code reads them through static getters and setters. run is called each
 * frame and adds coin and food locally between server updates, using flushCoinTime and
 * flushFoodTime, which each packet load resets. Level changes are reported to ReyunIOS and
 * mirrored in a small record store that maps role IDs to their last known levels, so a level
 * reached in an earlier session is not reported again.
 */
package valneRen.data;

import scriptAPI.baseAPI.BaseIO;

import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.game.ArmyActionManage;
import valneRen.game.Chat;
import valneRen.game.CityManager;
import valneRen.game.CountryManager;
import valneRen.game.DepotManage;
import valneRen.game.Expedition;
import valneRen.game.FiefManager;
import valneRen.game.FriendManage;
import valneRen.game.GeneralManage;
import valneRen.game.Guide;
import valneRen.game.Internal.OfficerDepartmentManager;
import valneRen.game.Internal.RitesDepartmentManager;
import valneRen.game.Internal.data.Internal;
import valneRen.game.LoginNew;
import valneRen.game.Market;
import valneRen.game.MessageManage;
import valneRen.game.MineAchieve;
import valneRen.game.Recharge;
import valneRen.game.RoleManager;
import valneRen.game.TaskManage;
import valneRen.game.TopListView;
import valneRen.game.World;
import valneRen.game.channel.ReyunIOS;

public class Role {
   private static long id;                                              //角色唯一ID
   private static String name;                                          //角色名字
   private static long createTm;                                        //角色创建时间
   private static byte level;                                           //角色等级
   private static long coin;                                            //角色金币
   private static long food;                                            //角色粮草
   /**
    * -1 is the value before any load and the value destroy restores.
    */
   private static long county = -1;                                     //角色所属国家ID
   private static int sex;                                              //性别		
   private static short headIdx;                                        //角色头像
   private static long honorPoint;                                      //荣誉值
   private static long curLvHonorPoint;                                 //当前荣誉等级要求荣誉值
   private static long nextLvlHonorPoint;                               //下一荣誉等级要求荣誉值
   private static long exploits;                                        //军功点数
   private static int status;                                           //角色状态位
   /**
    * Coin gained per hour: run multiplies this rate by the elapsed milliseconds and divides by
    * 3,600,000.
    */
   private static int coinAdd;                                          //角色金币增加数
   private static int foodAdd;                                          //角色粮草增加数
   private static long figCredit;                                       //政绩
   private static long offer;                                           //角色贡献度
   private static long population;                                      //角色人口
   private static long populationMax;                                   //角色人口上限
   private static int fiefNumMax;                                       //角色属地上限
   private static int roleNumMax;                                       //角色个数上限
   private static int mineNum;                                          //已占矿点个数
   private static byte mineMax;                                         //占矿点数上限
   private static int buildingMax;                                      //角色建筑上限
   private static short countryDuty;                                    //国家职位
   private static byte vipLevel; 										//vip等级
   /**
    * No packet read here sets this; only setIsShuaifuOpen changes it.
    */
   private static boolean isShuaifuOpen;								//帅府是否开启
    
   public static final int COUNTRY_DUTYID_XIZUO = 1;
   public static final int COUNTRY_DUTY_VAG = 5;                        //游民
   public static final int COUNTRY_DUTY_PEOPLE = 4;                     //国民
   public static final int COUNTRY_DUTY_OFFICER = 3;                    //官员
   public static final int COUNTRY_DUTY_MINISTER = 2;                   //大臣	
   public static final int COUNTRY_DUTY_PREMIER = 1;                    //丞相
   public static final int COUNTRY_DUTY_KING = 0;                       //国主
   /**
    * Names are listed from vagrant up to ruler, while the COUNTRY_DUTY constants number the ruler
    * 0 and the vagrant 5.
    */
   public static final String[] DUTYNAME={SentenceExtraction.getSentenceByTitle(434,"di_游民",null),
   										SentenceExtraction.getSentenceByTitle(435,"di_国民",null),
   										SentenceExtraction.getSentenceByTitle(2206,"di_官员",null),
   										SentenceExtraction.getSentenceByTitle(2207,"di_大臣",null),
   										SentenceExtraction.getSentenceByTitle(381,"di_丞相",null),
   										SentenceExtraction.getSentenceByTitle(2208,"di_国主",null)
   										};
    private static int honorRank;                                        //角色荣誉名次
    private static int devRank;                                          //角色开发度名次
    private static int winRank;                                          //角色胜利场次名次
    private static int cAmountRank;                                      //角色拥有善款名次
    private static int couFigCreditRank;                                 //角色国家政绩名次
    private static String curDesignation = "";                           //当前称号
    /**
     * Compared with PageMain.getCurTime, so it is an absolute time on that clock in milliseconds.
     */
    public static long flushGeneralTime;                //刷新准备资源体力的时间
    static long lastMarketGoldFlushTime;                                 //上次商城刷新时间
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, one full day.
     */
    public static final long MARKET_GOLD_FLUSH_TIME = 24 * 60 * 60 * 1000;	//商城每日免费刷新间隔时间
    static int marketCanUseGold;                                         //商城免费刷新剩余可用元宝
	
	/**
	 * Zero means unset; run seeds it with the current time on its first call after a reset.
	 */
	static long flushCoinTime;                                           //刷新金币时间
    static long flushFoodTime;                                           //刷新粮草时间
    
    private static final String RMS_ROLES_INFO = "RMS_ROLES_INFO_RY";    //角色等级信息RMS
    /**
     * Parallel to rmsRoleLevels and always the same length. Both stay null until loadRoleInfoRms
     * finds a record or the first save appends an entry.
     */
    private static long[] rmsRoleIds;                                    //本地记录的角色IDS
    private static int[] rmsRoleLevels;                                  //本地记录的角色等级
    
    /**
     * Clears only the accrual and refresh clocks and the country. The other role fields keep their
     * values until the next loadRole overwrites them.
     */
    static void destroy()
    {
    	
    	flushCoinTime = 0;
        flushFoodTime = 0;
        flushGeneralTime = 0;
        lastMarketGoldFlushTime = 0;
    	county = -1;
    }
    
    //按帧回调
    public static void run()
    {
        long curTime = PageMain.getCurTime();
        if(flushCoinTime == 0)
        	flushCoinTime = curTime;
        if(flushFoodTime == 0)
            flushFoodTime = curTime;
        
        // Whole units earned since the clock started, truncated: with coinAdd 120, 20,000 ms gives
        // 120×20000/3600000 = 0, so nothing changes; at 30,000 ms it gives 1.
        int newCoin = (int)(coinAdd * (curTime - flushCoinTime) / (3600 * 1000));
        if(newCoin >= 1)
        {
        	coin += newCoin;
        	// The clock restarts only after at least one whole unit is added. If it restarted
        	// every frame, short frames would always round down to zero and income would never
        	// accrue.
        	flushCoinTime = curTime;
        }
            
        // Same accrual as coin, on its own clock, so coin and food round independently.
        int newFood = (int)(foodAdd * (curTime - flushFoodTime) / (3600 * 1000));
        if(newFood >= 1)
        {
            food += newFood;
            flushFoodTime = curTime;
        }
            
    }
   
    //玩家角色基本信息
    public static void loadRole(String packet)
    {
        // Captured before the packet overwrites level. A value of 0 marks a first load, and any
        // other value lets a change during the session be detected.
        byte level0 = level;
		
        // Fields are read in the exact order and widths the server writes them. Reordering a read
        // or changing its type shifts every field after it.
        id = BaseIO.readLong(packet);
        name = BaseIO.readUTF(packet);
        Role.level = BaseIO.readByte(packet);
        coin = BaseIO.readLong(packet);
        food = BaseIO.readLong(packet);
        Role.county = BaseIO.readLong(packet);
        sex = BaseIO.readByte(packet);
        headIdx = BaseIO.readShort(packet);
        vipLevel = BaseIO.readByte(packet);
        honorPoint = BaseIO.readLong(packet);
        curLvHonorPoint = BaseIO.readLong(packet);
        nextLvlHonorPoint = BaseIO.readLong(packet);
        exploits = BaseIO.readLong(packet);
        status = BaseIO.readByte(packet);
        coinAdd = BaseIO.readInt(packet);
        foodAdd = BaseIO.readInt(packet);
        figCredit = BaseIO.readLong(packet);
        offer = BaseIO.readLong(packet);
        population = BaseIO.readLong(packet);
        populationMax = BaseIO.readLong(packet);
        // These limits arrive as single bytes, even though most are stored as int.
        fiefNumMax = BaseIO.readByte(packet);
        roleNumMax = BaseIO.readByte(packet);
        mineNum = BaseIO.readByte(packet);
        mineMax = BaseIO.readByte(packet);
        buildingMax = BaseIO.readByte(packet);
        countryDuty = BaseIO.readShort(packet);
        honorRank = BaseIO.readInt(packet);
        devRank = BaseIO.readInt(packet);
        winRank = BaseIO.readInt(packet);
        cAmountRank = BaseIO.readInt(packet);
        couFigCreditRank = BaseIO.readInt(packet);
        flushGeneralTime = BaseIO.readLong(packet);
        
        lastMarketGoldFlushTime = BaseIO.readLong(packet);
        marketCanUseGold = BaseIO.readInt(packet);
        // Per-general skin section: a count, then for each entry a general ID followed by its own
        // byte-counted list of skin bytes.
        byte soldierNums = BaseIO.readByte(packet);
        short[] generalIds = new short[soldierNums];
        byte[][] skins = new byte[soldierNums][];
        for(int i = 0; i < soldierNums; i++)
        {
            short generalId = BaseIO.readShort(packet);
            byte skingNum = BaseIO.readByte(packet);
            byte[] skins_ = new byte[skingNum];
            for(int j = 0; j < skingNum; j++)
            {
                byte skin = BaseIO.readByte(packet);
                skins_[j] = skin;
            }
            generalIds[i] = generalId;
            skins[i] = skins_;
        }
        // Owned skin list: a count, then for each skin a short ID and a use-flag byte. Both
        // sections are handed to Soldier.resetSelfSoldierSkin together.
        byte skinNum = BaseIO.readByte(packet);
        short[] skinIds = new short[skinNum];
        byte[] isUse = new byte[skinNum];
        for(int i = 0; i < skinNum; i++)
        {
        	short skinId = BaseIO.readShort(packet);
        	byte isUse_ = BaseIO.readByte(packet);
        	skinIds[i] = skinId;
        	isUse[i] = isUse_;
        }
        Soldier.resetSelfSoldierSkin(generalIds, skins, skinIds, isUse);

        //刷新玩家金币,粮草的起始时间
        long curTime = PageMain.getCurTime();
        // Coin and food were just replaced by server values, so the clocks restart here. Otherwise
        // run would add income again for time already counted in those values.
        flushCoinTime = curTime;
        flushFoodTime = curTime;
        //等级变化时向ReyunIOS上报等级事件
        if (level0 != 0 && level != level0) {
        	ReyunIOS.checkRoleLevelEvent(level);
        }else if (level0 == 0 && getRmsRoleLevel(id) != level) {
        	ReyunIOS.checkRoleLevelEvent(level);
        }
        // Runs on every full load, so the stored level matches the latest snapshot even when no
        // event fired.
        saveRoleInfoRms(id,level);
       
    }
    
    //刷新部分用户角色信息
    public static void flushRoleInfo(String packet)
    {
        // A fixed header comes first (coin, food, both rates, gold, silver, credit, VIP), then a
        // count of tagged fields.
        coin = BaseIO.readLong(packet);
        food = BaseIO.readLong(packet);
        coinAdd = BaseIO.readInt(packet);
        foodAdd = BaseIO.readInt(packet);
        // Gold and silver are int-width in this packet but long-width in
        // reqFlushRoleResourceResult; each reader follows its own packet's layout.
        Player.setGold(BaseIO.readInt(packet));
        Player.setSilver(BaseIO.readInt(packet));
        Player.setCredit(BaseIO.readLong(packet));
        vipLevel = BaseIO.readByte(packet);
        
        long curTime = PageMain.getCurTime();
        flushCoinTime = curTime;
        flushFoodTime = curTime;
        byte num = BaseIO.readByte(packet);
        // Each entry is a one-byte tag followed by a value whose width depends on the tag, so the
        // tag table below must match the sender exactly.
        for(int i = 0; i < num; i++)
        {
            // This local shadows the field id, which is why Role.id is written out below.
            byte id = BaseIO.readByte(packet);
            if(id == 0) {
            	byte level0 = level;
            	Role.level = BaseIO.readByte(packet);
                // Unlike loadRole, a change is reported and saved only when a level was already
                // known, that is, nonzero.
                if (level0 != 0 && level != level0) {
                	ReyunIOS.checkRoleLevelEvent(level);
                	saveRoleInfoRms(Role.id,level);
                }
            }
            else if(id == 1) 
                honorPoint = BaseIO.readLong(packet);
            else if(id == 2) {
                long nextLvlHonorPoint0 = nextLvlHonorPoint;
                nextLvlHonorPoint = BaseIO.readLong(packet);
                // When the next threshold moves, for example from 1000 to 2500, the old 1000
                // becomes the current-level threshold, so progress now runs from 1000 to 2500.
                if(nextLvlHonorPoint0 != nextLvlHonorPoint) 
                    curLvHonorPoint = nextLvlHonorPoint0;
            }
            else if(id == 3) 
                exploits = BaseIO.readLong(packet);
            else if(id == 4) 
                figCredit = BaseIO.readLong(packet);
            else if(id == 5) 
                offer = BaseIO.readLong(packet);
            else if(id == 6) 
                population = BaseIO.readLong(packet);
            else if(id == 7) 
                populationMax = BaseIO.readLong(packet);
            else if(id == 8) 
                fiefNumMax = BaseIO.readByte(packet);
            else if(id == 9) 
                roleNumMax = BaseIO.readByte(packet);
            else if(id == 10) 
                buildingMax = BaseIO.readByte(packet);
            else if(id == 11) 
            {
                countryDuty = BaseIO.readShort(packet);
                // Country.flushPermission reads further from the same packet, so its data sits
                // between this tag's duty value and the next tag.
                Country.flushPermission(packet);
            }
            else if(id == 12) 
                curLvHonorPoint = BaseIO.readLong(packet);
            else if(id == 13) 
                mineNum = BaseIO.readByte(packet);
            else if(id == 14) 
                mineMax = BaseIO.readByte(packet);
            else if(id == 15) 
                honorRank = BaseIO.readInt(packet);
            else if(id == 91) 
            	curDesignation = BaseIO.readUTF(packet);
        }
    }
    
    public static long getId() 
    {
        return id;
    }

    public static void setName(String name) 
    {
        Role.name = name;
    }

    public static String getName() 
    {
        return name;
    }

    public static void setCreateTm(long createTm) 
    {
        Role.createTm = createTm;
    }

    public static long getCreateTm() 
    {
        return createTm;
    }

    public static void setLevel(int level) 
    {
        // Narrows the argument to byte. The event and the store update happen only when a previous
        // level existed and differs.
        byte level0 = Role.level;
        Role.level = (byte)level;
        if (level0 != 0 && level0 != Role.level) {
        	ReyunIOS.checkRoleLevelEvent(Role.level);
        	saveRoleInfoRms(Role.id,level);
        }
    }

    public static int getLevel() 
    {
        return level;
    }

    public static void setCoin(long coin) 
    {
        Role.coin = coin;
    }

    public static long getCoin() 
    {
        return coin;
    }

    public static void setFood(long food) 
    {
        Role.food = food;
    }

    public static long getFood() 
    {
        return food;
    }

    public static void setCounty(long county) 
    {
        Role.county = county;
    }

    public static long getCounty() 
    {
        return Role.county;
    }

    public static void setSex(int sex) 
    {
        Role.sex = sex;
    }

    public static int getSex() 
    {
        return sex;
    }

    public static void setHeadIdx(short headIdx) 
    {
        Role.headIdx = headIdx;
    }

    public static short getHeadIdx() 
    {
        return headIdx;
    }

    public static void setHonorPoint(long honorPoint) 
    {
        Role.honorPoint = honorPoint;
    }

    public static long getHonorPoint() 
    {
        return honorPoint;
    }

    public static long getCurLvHonorPoint() 
    {
        return curLvHonorPoint;
    }
    
    public static void setCurLvHonorPoint(long curLvHonorPoint) 
    {
        Role.curLvHonorPoint = curLvHonorPoint;
    }
    
    public static void setNextLvlHonorPoint(long nextLvlHonorPoint) 
    {
        Role.nextLvlHonorPoint = nextLvlHonorPoint;
    }
    
    public static long getNextLvlHonorPoint() 
    {
        return nextLvlHonorPoint;
    }
    
    public static void setExploits(long exploits) 
    {
        Role.exploits = exploits;
    }

    public static long getExploits() 
    {
        return exploits;
    }

    public static void setStatus(int status) 
    {
        Role.status = status;
    }

    public static int getStatus() 
    {
        return status;
    }

    public static void setCoinAdd(int coinAdd) 
    {
        Role.coinAdd = coinAdd;
    }

    public static int getCoinAdd() 
    {
        return coinAdd;
    }

    public static void setFoodAdd(int foodAdd) 
    {
        Role.foodAdd = foodAdd;
    }

    public static int getFoodAdd() 
    {
        return foodAdd;
    }

    public static void setFigCredit(long figCredit) 
    {
        Role.figCredit = figCredit;
    }

    public static long getFigCredit() 
    {
        return figCredit;
    }

    public static void setOffer(long offer) 
    {
        Role.offer = offer;
    }

    public static long getOffer() 
    {
        return offer;
    }

    public static void setPopulation(long population) 
    {
        Role.population = population;
    }

    public static long getPopulation() 
    {
        return population;
    }

    public static void setPopulationMax(long populationMax) 
    {
        Role.populationMax = populationMax;
    }

    public static long getPopulationMax() 
    {
        return populationMax;
    }

    public static void setFiefNumMax(int fiefNumMax) 
    {
        Role.fiefNumMax = fiefNumMax;
    }

    public static int getFiefNumMax() 
    {
        return fiefNumMax;
    }

    public static void setRoleNumMax(int roleNumMax) 
    {
        Role.roleNumMax = roleNumMax;
    }

    public static int getRoleNumMax() 
    {
        return roleNumMax;
    }
    
    public static void setIsShuaifuOpen(boolean isShuaifuOpen) 
    {
        Role.isShuaifuOpen = isShuaifuOpen;
    }

    public static boolean getShuaifuOpen() 
    {
        return isShuaifuOpen;
    }

    public static int getMineNum() 
    {
        return mineNum;
    }

    public static int getMineMax() 
    {
        return mineMax;
    }

    public static void setMineMax(int mineMax) 
    {
        Role.mineMax = (byte)mineMax;
    }
    
    public static void setBuildingMax(int buildingMax) 
    {
        Role.buildingMax = buildingMax;
    }

    public static int getBuildingMax() 
    {
        return buildingMax;
    }

	public static int getCountryDuty() {
		return countryDuty;
	}
	
	public static byte getVipLevel() {
		return vipLevel;
	}
    
    /**
     * Returns the index of the first row of Country.dutys that contains countryDuty; rows
     * {{0},{1,2},{3}} with duty 2 give 1. It returns 0 both when the table is null and when no row
     * matches, so 0 alone does not prove a match.
     */
    public static int getCountryDutytype()
    {
    	if(Country.dutys==null)
    	{
    		return 0;
    	}
    	for(int i=0;i<Country.dutys.length;i++)
    	{
    		for(int j=0;j<Country.dutys[i].length;j++)
    		{
    			if(countryDuty==Country.dutys[i][j])
    			{
    				return i;
    			}
    		}
    	}
    	return 0;
    }

    public static void setHonorRank(int honorRank) 
    {
        Role.honorRank = honorRank;
    }

    public static int getHonorRank() 
    {
        return honorRank;
    }

    public static void setDevRank(int devRank) 
    {
        Role.devRank = devRank;
    }

    public static int getDevRank() 
    {
        return devRank;
    }

    public static void setWinRank(int winRank) 
    {
        Role.winRank = winRank;
    }

    public static int getWinRank() 
    {
        return winRank;
    }

    public static void setCAmountRank(int cAmountRank) 
    {
        Role.cAmountRank = cAmountRank;
    }

    public static int getCAmountRank() 
    {
        return cAmountRank;
    }

    public static void setCouFigCreditRank(int couFigCreditRank) 
    {
        Role.couFigCreditRank = couFigCreditRank;
    }

    public static int getCouFigCreditRank() 
    {
        return couFigCreditRank;
    }
    
    public static String getCurDesignation() 
    {
        return curDesignation;
    }
    
    public static long getFlushPrepRsRemainTime() 
    {
        // Seconds until flushGeneralTime, truncated toward zero: 5,500 ms ahead gives 5. A time
        // already passed gives zero or a negative result.
        return (flushGeneralTime - PageMain.getCurTime()) / 1000;
    }

    public static void setFlushGeneralTime(long flushGeneralTime) 
    {
        Role.flushGeneralTime = flushGeneralTime;
    }

    //请求刷新准备资源
    public static void reqFlushRoleResource() 
    {
        // The request carries a single zero byte as its payload.
        byte[] b = new byte[1];
        b[0] = 0;
        PacketBuffer.addSendPacket(PacketType.REQ_FLUSH_ROLE_RESOURCE, b);
    }
    
    //请求刷新准备资源返回
    public static void reqFlushRoleResourceResult(String packet) 
    {
        // This layout differs from flushRoleInfo: it adds population and its cap, and reads gold
        // and silver as long.
        coin = BaseIO.readLong(packet);
        food = BaseIO.readLong(packet);
        coinAdd = BaseIO.readInt(packet);
        foodAdd = BaseIO.readInt(packet);
        population = BaseIO.readLong(packet);
        populationMax = BaseIO.readLong(packet);
        Player.setGold(BaseIO.readLong(packet));
        Player.setSilver(BaseIO.readLong(packet));
    }
    
    //加载角色所有的基本数据
    public static void loadRoleAllBaseInfo(String packet) 
    {
    	// Every loader consumes the same packet stream in turn, so this call order is the packet
    	// layout, and loadRole must stay first.
    	loadRole(packet);

        Fief.loadTech(packet);

        Fief.loadFiefs(packet);
        General.loadStateUseItems(packet);
        General.loadGenerals(0, packet);
        General.loadGenerals(1, packet);
        General.loadAllGeneralEquip(packet);

        Army.loadArmy(packet);

        City.loadCityBaseInfo(packet);
        Social.setIsHaveClanRelation(BaseIO.readBoolean(packet));
        Social.setIsHaveBrotherRelation(BaseIO.readBoolean(packet));
        
        // The new-role flag is read once and cleared, so it applies only to the first full load
        // after it is set.
        boolean isNewRole = LoginNew.isNewRole;
        LoginNew.isNewRole = false;
        String enterTag = "enterServer";
        if(isNewRole)
        	enterTag = "createRole";
    }
    
    //销毁所有数据
    public static void destroyAllData() 
    {
        // Role.destroy clears only clocks and country; the remaining role fields persist until the
        // next loadRole.
        Role.destroy();
        
        Country.destroy();
        Depot.destroy();
        Army.destroy();
        ArmyAction.destroy();
        City.destroy();
        Country.destroy();
        Depot.destroy();
        Equip.destroy();
        Fief.destroy();
        General.destroy();
        Mine.destroy();
        Social.destroy();
        Internal.DestroyData();

        //清空管理器
        ArmyActionManage.destroy();
        Chat.destroy();
        CityManager.destroy();
        CountryManager.destroy();
        DepotManage.destroy();
        Expedition.destroy();
        FiefManager.destroy();
        FriendManage.destroy();
        Market.destroy();
        MessageManage.destroy();
        RoleManager.destroy();
        TaskManage.destroy();
        GeneralManage.destroy();
        TopListView.destroy();
        World.destroy();
        Guide.destroy();
        MineAchieve.destroyAchieveData();
        OfficerDepartmentManager.DestroyData();
        RitesDepartmentManager.ClearData();
        Recharge.clearData();
    }
    
    //加载本地记录的角色等级信息
    public static void loadRoleInfoRms() 
    {
        // Record 1 holds an int count followed by that many pairs of long ID and int level. If the
        // store or the record is missing, the in-memory arrays are left as they are.
        if(!BaseIO.isRmsExist(RMS_ROLES_INFO))
            return;
        BaseIO.openRms(RMS_ROLES_INFO);
        if(BaseIO.isRecordExist(RMS_ROLES_INFO, 1)) 
        {
            byte[] data = BaseIO.getRecord(RMS_ROLES_INFO, 1);
            if(data != null)
            {
                BaseIO.openDis(data, RMS_ROLES_INFO);
                int num = BaseIO.readInt(RMS_ROLES_INFO);
                rmsRoleIds = new long[num];
                rmsRoleLevels = new int[num];
                for(int i = 0; i < num; i++) {
                	rmsRoleIds[i] = BaseIO.readLong(RMS_ROLES_INFO);
                	rmsRoleLevels[i] = BaseIO.readInt(RMS_ROLES_INFO);
                }
                BaseIO.closeDis(RMS_ROLES_INFO);
            }
        }
        BaseIO.closeRms(RMS_ROLES_INFO);
    }

    //保存本地记录的角色等级信息
    public static void saveRoleInfoRms(long roleId, int roleLevel) {
        // Updates memory first, then rewrites the whole list into record 1, so after the call the
        // store mirrors the in-memory arrays.
        updateRoleInfoRms(roleId, roleLevel);
        int roleCount = rmsRoleIds == null ? 0 : rmsRoleIds.length;

        // Serialised in the same layout loadRoleInfoRms reads back.
        BaseIO.openDos(RMS_ROLES_INFO);
        BaseIO.writeInt(RMS_ROLES_INFO, roleCount);
        for (int i = 0; i < roleCount; i++) {
            BaseIO.writeLong(RMS_ROLES_INFO, rmsRoleIds[i]);
            BaseIO.writeInt(RMS_ROLES_INFO, rmsRoleLevels[i]);
        }
        byte[] data = BaseIO.dos2DataArray(RMS_ROLES_INFO);
        BaseIO.closeDos(RMS_ROLES_INFO);

        BaseIO.openRms(RMS_ROLES_INFO);
        BaseIO.setRecord(RMS_ROLES_INFO, 1, data);
        BaseIO.closeRms(RMS_ROLES_INFO);
    }
    
    //更新内存中的角色等级记录
    private static void updateRoleInfoRms(long roleId, int roleLevel) {
        // Overwrites the level of an ID already present; otherwise both arrays grow by one and the
        // pair is appended, so IDs {7, 9} saving 12 become {7, 9, 12}.
        int roleCount = rmsRoleIds == null ? 0 : rmsRoleIds.length;
        int index = -1;

        for(int i = 0; i < roleCount; i++) {
        	if(rmsRoleIds[i] == roleId) {
        		index = i;
        		break;
        	}
        }
        if(index >= 0 && index < roleCount){
        	rmsRoleLevels[index] = roleLevel;
        }
        else {
            long[] roleIdList = new long[roleCount + 1];
            int[] roleLevelList = new int[roleCount + 1];
            for(int i = 0; i < roleCount + 1; i++) {
                if(i == roleCount) {                	
                	roleIdList[i] = roleId;
                	roleLevelList[i] = roleLevel;
                } else {
                	roleIdList[i] = rmsRoleIds[i];
                	roleLevelList[i] = rmsRoleLevels[i];
                }
            }
            rmsRoleIds = roleIdList;
            rmsRoleLevels = roleLevelList;
        }
    }

    //获取本地记录的角色等级，无记录返回-1
    private static int getRmsRoleLevel(long roleId) {
        int roleCount = rmsRoleIds == null ? 0 : rmsRoleIds.length;

        for(int i = 0; i < roleCount; i++) {
        	if(roleId == rmsRoleIds[i])
        		return rmsRoleLevels[i];
        }
        // -1 differs from any nonnegative level, so loadRole treats a role with no record as
        // changed and reports it.
        return -1;
    }
}
