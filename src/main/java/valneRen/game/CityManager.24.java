package valneRen.game;
import scriptAPI.baseAPI.BaseIO;

import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.data.Country;
import valneRen.data.General;
import valneRen.data.Player;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;

public class CityManager
{
  static int RepairWallLabel_idx;

  static boolean[] RepairWall_Req = {false,false,false,false,false,false};

  static String announce;
  static int statusCity;

  static long City_ID;
  static byte City_Scale;
  static String City_Name;
  static short City_x,City_y;
  static byte City_rate;
  static byte City_talentType,City_talentVal;
  static int City_traffic,City_trafficMax;
  static int City_defend,City_defendMax;
  static int City_fiefNum,City_fiefMax,City_fiefdom;
  static String City_king;
  static byte City_kinglevel;
  static String City_country,City_flag;
  static int City_garrisonNum,City_garrisonMax;
  static String City_annoice;
  private static short City_totemId;
  private static long City_toTemLeftTime;
  private static int City_turretNum,City_turretMax;


  public static int[] repair_myrank;
  public static long[] repair_myContri;
  public static short[][] repair_rankpage;
  public static int[][] repair_roleRank;
  public static long[][] repair_roleId;
  public static String[][] repair_roleNm;
  public static long[][] repair_value;

  /**
   * Every request here opens with a selector byte. 0 is followed by the city id as a long and 1 by
   * the city name as UTF. A non-null name wins, and the id is then not sent.
   */
  static void reqRepair(long cityId,String cityName,int idxKind,int idxPart,long num)
  {
    String cout = "reqCityGarrisonList";
    BaseIO.openDos(cout);
    if(cityName ==null)
    {
      BaseIO.writeByte(cout,(byte)0);
      BaseIO.writeLong(cout,cityId);
    }else{
      BaseIO.writeByte(cout,(byte)1);
      BaseIO.writeUTF(cout,cityName);
    }
    // Kind and part are narrowed to one byte each, so callers must keep both within byte range.
    BaseIO.writeByte(cout,(byte)idxKind);
    BaseIO.writeByte(cout,(byte)idxPart);
    BaseIO.writeLong(cout,num);
    byte[]bb = BaseIO.dos2DataArray(cout);
    BaseIO.closeDos(cout);
    PacketBuffer.addSendPacket((short)4868,bb);
  }

  /**
   * Fields are read in a fixed order: code, message, kind, defence, wall, gold, food, contribution
   * and city id. An optional city block follows, and for code -8 a general list comes last. Any
   * change to the packet layout must keep this order.
   */
  public static void repairResult(String dis)
  {
    byte reCode = BaseIO.readByte(dis);
    String result = BaseIO.readUTF(dis);
    int kind = BaseIO.readByte(dis);
    int def = BaseIO.readInt(dis);
    int wall = BaseIO.readInt(dis);
    long gold = BaseIO.readLong(dis);
    // Gold, food and contribution are applied to the player whatever the result code is.
    Player.setGold(gold);
    long food = BaseIO.readLong(dis);
    Role.setFood(food);
    long contri = BaseIO.readLong(dis);
    Role.setOffer(contri);
    long cityId = BaseIO.readLong(dis);
    // A city id of -1 means no city block follows, and the stream then moves straight on to the
    // tip handling.
    if(cityId != -1)
    {
      int index = valneRen.data.City.getIdx(cityId);

      // All six ints are read here, before the index check, so the stream stays aligned whichever
      // branch runs. Each pair is current value then maximum.
      int[] defence = new int[]{BaseIO.readInt(dis),BaseIO.readInt(dis)};
      int[] traffic = new int[]{BaseIO.readInt(dis),BaseIO.readInt(dis)};
      int[] turret = new int[]{BaseIO.readInt(dis),BaseIO.readInt(dis)};
      // The attack/defence bonus is not in this packet and is always passed on as 0.
      int AttDef = 0;
      if(index >= 0)
      {
        valneRen.data.City.setDefences(cityId,defence);
        valneRen.data.City.setTraffics(cityId,traffic);
        valneRen.data.City.setTurrets(cityId,turret);
        valneRen.data.City.setAttDefPlus(cityId,AttDef);

        resetFixAtr(defence,traffic,turret,AttDef);
      }else{
        // When the city is not in the local city table, the copies held by the other screens are
        // refreshed instead.
        flushAllRepairInfo(cityId,defence,traffic,turret,AttDef);
      }
    }

    UtilAPI.setIsTip(false);
    if(reCode != 0)
    {
      String str = "";
      if (reCode == -8)
      {
        // Only code -8 carries a general list after the fixed fields, and it has to be consumed
        // before the tip is shown.
        General.loadGenerals(0, dis);
        str = result;
      }else if(reCode == -4){
        str = result;
      }else if(reCode == -5){
        str = result;
      }else if(reCode == -6){
        str = result;
      }else if(reCode == -9){
        str = result;
      }else if(reCode == -10){
        str = result;
      }else {
        str = result;
      }
      UtilAPI.initComTip(str);
    }

  }

  /**
   * Each array is a {current, max} pair. The world display is updated last, from the same pairs
   * that went into the screen copies.
   */
  static void flushAllRepairInfo(long cityId,int[] defence,int[] traffic,int[] turret,int AttDef)
  {
    //城池对应数据变更(包括本国和通联国)
    resetFixAtr(defence,traffic,turret,AttDef);
    resetComCityFix(defence,traffic,turret);
    resetCityConnectFix(cityId,defence,traffic,turret);
    FriendManage.resetCityConnectFix(cityId,defence,traffic,turret);
    //更新所有显示信息
    World.setCityDefTraffics(cityId,defence[0],defence[1],traffic[0],traffic[1],turret[0],turret[1]);
  }

  static void reqCityAttDefAddInfo(long cityId,String cityName)
  {
    String cout = "reqCityAttDefAddInfo";
    BaseIO.openDos(cout);
    if(cityName== null)
    {
      BaseIO.writeByte(cout,(byte)0);
      BaseIO.writeLong(cout,cityId);
    }else{
      BaseIO.writeByte(cout,(byte)1);
      BaseIO.writeUTF(cout,cityName);
    }
    byte[] bb = BaseIO.dos2DataArray(cout);
    BaseIO.closeDos(cout);
    PacketBuffer.addSendPacket((short)4869,bb);
  }
  
  public static void reqCityAttDefAddInfoResult(String dis)
  {
    byte reType = BaseIO.readByte(dis);
    // Only a result other than 1 carries a city id and bonus. For 1 nothing more is read.
    if(reType != (byte)1)
    {
      long cityId = BaseIO.readLong(dis);
      int AttDef = BaseIO.readInt(dis);
      valneRen.data.City.setAttDefPlus(cityId,AttDef);
    }
    
  }


  /**
   * Clearing repair_myrank makes the next rank result allocate all six slots again.
   */
  static void destoryFix()
  {
    repair_myrank =null;
    repair_roleRank=null;
    repair_myContri=null;
    repair_rankpage=null;
    repair_roleId =null;
    repair_roleNm = null;
    repair_value = null;
  }
  static void reqRepairRank(int type,int idx)
  {
    String cout = "reqRepairRank";
    BaseIO.openDos(cout);
    // Type is sent as one byte and the page index as a short.
    BaseIO.writeByte(cout,(byte)type);
    BaseIO.writeShort(cout,(short)idx);
    byte[]bb = BaseIO.dos2DataArray(cout);
    BaseIO.closeDos(cout);
    PacketBuffer.addSendPacket((short)4870,bb);
  }

  public static void repairRankResult(String dis)
  {
    // There are six rank types, one slot each. A type byte outside 0..5 would index past the
    // arrays.
    int types = 6;
    // The arrays are allocated on first use, or again after destoryFix. Results for other types
    // are kept while one type is refreshed.
    if(repair_myrank ==null)
    {
      repair_myrank = new int[types];
      repair_roleRank= new int[types][];
      repair_myContri = new long[types];
      repair_rankpage = new short[types][2];

      repair_roleId = new long[types][];
      repair_roleNm = new String[types][];
      repair_value = new long[types][];

    }

    int type = BaseIO.readByte(dis);
    repair_myrank[type] = BaseIO.readInt(dis);
    repair_myContri[type] = BaseIO.readLong(dis);
    // Slot 1 is read before slot 0, which is the order the server sends the two page shorts.
    repair_rankpage[type][1] = BaseIO.readShort(dis);
    repair_rankpage[type][0] = BaseIO.readShort(dis);

    // A size of 0 leaves empty arrays for this type rather than null.
    short size = BaseIO.readShort(dis);

    repair_roleId[type] = new long[size];
    repair_roleNm[type] = new String[size];
    repair_value[type] = new long[size];
    repair_roleRank[type] = new int[size];
    for (int i = 0; i < size; i++)
    {
      repair_roleRank[type][i] = BaseIO.readInt(dis);
      repair_roleId[type][i] = BaseIO.readLong(dis);
      repair_roleNm[type][i] = BaseIO.readUTF(dis);
      repair_value[type][i] = BaseIO.readLong(dis);
    }
    // The tab is rebuilt only when the answer matches the visible tab. Other types are just
    // stored.
    if(RepairWallLabel_idx == type)
    {
      initTabCountryTop();
    }
    // Clearing the pending flag lets this type be requested again.
    RepairWall_Req[type]= false;
  }

  /////修改城池公告 ////////////////
  static void reqModifyNotice(long cityId,String cityName,String modifyDesc)
  {
    String cout = "reqModifyNotice";
    BaseIO.openDos(cout);
    if(cityName == null)
    {
      BaseIO.writeByte(cout,(byte)0);
      BaseIO.writeLong(cout,cityId);
    }else{
      BaseIO.writeByte(cout,(byte)1);
      BaseIO.writeUTF(cout,cityName);
    }
    BaseIO.writeUTF(cout,modifyDesc);
    byte[]bb = BaseIO.dos2DataArray(cout);
    BaseIO.closeDos(cout);
    PacketBuffer.addSendPacket((short)4872,bb);
  }

  public static void reqModifyNoticeResult(String dis)
  {
    byte reType = BaseIO.readByte(dis);

    UtilAPI.setIsTip(false);
    // On success the announcement is kept in a field and also stored on the city record.
    if(reType ==0)
    {
      long cityId = BaseIO.readLong(dis);
      announce = BaseIO.readUTF(dis);
      valneRen.data.City.setNotice(cityId,announce);
    }else{
      String str = SentenceExtraction.getSentenceByTitle(304,"di_提示公告失败",(String[][])null);
      UtilAPI.initComTip(str);
    }
  }

  public static void reqCityForceExpel(long cityId,String cityName,long roleId)
  {
    String cout = "reqCityForceExpel";
    BaseIO.openDos(cout);
    if(cityName== null)
    {
      BaseIO.writeByte(cout,(byte)0);
      BaseIO.writeLong(cout,cityId);
    }else{
      BaseIO.writeByte(cout,(byte)1);
      BaseIO.writeUTF(cout,cityName);
    }
    BaseIO.writeLong(cout,roleId);
    byte[]bb = BaseIO.dos2DataArray(cout);
    BaseIO.closeDos(cout);
    PacketBuffer.addSendPacket((short)4882,bb);
  }

  public static void reqCityForceExpelResult(String dis)
  {
    byte reType = BaseIO.readByte(dis);
    // The garrison list sits right after the result byte and is consumed on every outcome, before
    // the tip logic.
    flushGarrisonList(dis);

    UtilAPI.setIsTip(false);
    if(reType == 0)
    {
      String str = SentenceExtraction.getSentenceByTitle(305,"di_提示驱逐封地",(String[][])null);
      UtilAPI.initComTip(str);
      // After a successful expel the garrison management screen is set up again.
      RoleManager.prostatus = 60;
      RoleManager.initGarriManage();
    }else{

      String con = "";
      if(reType == -1)
      {
        con = SentenceExtraction.getSentenceByTitle(306,"di_提示没有军队",(String[][])null);

      }else if(reType == -2)
      {
        con = SentenceExtraction.getSentenceByTitle(307,"di_提示没有权限",(String[][])null);
      }
      else if(reType == -2)
      {
        con = SentenceExtraction.getSentenceByTitle(308,"di_提示驱逐失败",(String[][])null);
      }
      UtilAPI.initComTip(con);
    }
  }

  public static void reqCityForceRecall(long cityId,String cityName,long roleId)
  {
    String cout = "reqCityForceRecall";
    BaseIO.openDos(cout);
    if(cityName == null)
    {
      BaseIO.writeByte(cout,(byte)0);
      BaseIO.writeLong(cout,cityId);
    }else{
      BaseIO.writeByte(cout,(byte)1);
      BaseIO.writeUTF(cout,cityName);
    }
    BaseIO.writeLong(cout,roleId);
    byte[]bb = BaseIO.dos2DataArray(cout);
    BaseIO.closeDos(cout);
    PacketBuffer.addSendPacket((short)4884,bb);
  }

  public static void reqCityForceRecallResult(String dis)
  {
    byte reType = BaseIO.readByte(dis);
    flushGarrisonList(dis);
    
    UtilAPI.setIsTip(false);
    if(reType == 0)
    {
      // A successful recall carries the returned general after the garrison list.
      General.loadGeneral(0, dis);
    }else{
      String con = "";
      if(reType == -1)
      {
        con = SentenceExtraction.getSentenceByTitle(309,"di_提示无此军队",(String[][])null);
      }else if(reType == -2)
      {
        con = SentenceExtraction.getSentenceByTitle(307,"di_提示没有权限",(String[][])null);
      }else if(reType == 2)
      {
        con = SentenceExtraction.getSentenceByTitle(310,"di_提示召回失败",(String[][])null);
      }

      UtilAPI.initComTip(con);
    }
  }

  public static void reqCityGarrison(long cityId,String cityName,long[] roleIdL)
  {
    String cout = "reqCityGarrison";
    BaseIO.openDos(cout);
    if(cityName == null)
    {
      BaseIO.writeByte(cout,(byte)0);
      BaseIO.writeLong(cout,cityId);
    }else{
      BaseIO.writeByte(cout,(byte)1);
      BaseIO.writeUTF(cout,cityName);
    }
    // The role count is written as one byte, so the list length must fit in a byte.
    BaseIO.writeByte(cout,(byte)roleIdL.length);
    for(int i = 0;i < roleIdL.length;i++)
    {
      BaseIO.writeLong(cout,roleIdL[i]);
    }
    byte[]bb = BaseIO.dos2DataArray(cout);
    BaseIO.closeDos(cout);
    PacketBuffer.addSendPacket((short)4886,bb);
  }

  public static void reqCityGarrisonResult(String dis)
  {
    byte reType = BaseIO.readByte(dis);
    flushGarrisonList(dis);

    UtilAPI.setIsTip(false);
    if(reType == 0)
    {
      
      // Each entry is a general id. Its status byte is read only when the general is known
      // locally.
      byte dies = (byte)BaseIO.readByte(dis);
      for(int i = 0;i < dies;i++)
      {
        long genId = BaseIO.readLong(dis);
        int idx = General.getIdx(0,genId);
        if(idx >= 0)
        {
          byte status = BaseIO.readByte(dis);
          General.setStatus(0,idx,status);
        }
      }
    }else{
      String con = SentenceExtraction.getSentenceByTitle(311,"di_提示驻防失败",(String[][])null);
      UtilAPI.initComTip(con);
    }
  }

  static void setReqCityInfoExport(byte set)
  {
    reqCityInfoExport = set;
  }
  static byte reqCityInfoExport;

  static int reqCityInfoType = -1;
  static byte reqCityResult = -1;
  /**
   * Export mode is cleared and the result is set to -1 (pending) when the request is sent. Callers
   * poll getReqCityResult, which becomes 1 for no city and 0 otherwise.
   */
  public static void reqCityInfo(int addType,long cityId,String cityName)
  {
    setReqCityInfoExport((byte)0);

    String str = "reqCityInfo";
    BaseIO.openDos(str);
    if(cityName == null)
    {
      BaseIO.writeByte(str,(byte)0);
      BaseIO.writeLong(str,cityId);
    }else{
      BaseIO.writeByte(str,(byte)1);
      BaseIO.writeUTF(str,cityName);
    }
    BaseIO.writeByte(str,(byte)addType);
    byte[]bb = BaseIO.dos2DataArray(str);
    BaseIO.closeDos(str);
    PacketBuffer.addSendPacket((short)4888,bb);

    setReqCityResult(-1);
  }

  public static void setReqCityInfoType(int type)
  {
    reqCityInfoType = type;
  }

  public static void setReqCityResult(int type)
  {
    reqCityResult = (byte)type;
  }

  public static byte getReqCityResult()
  {
    return reqCityResult;
  }

  public static void reqCityInfoResult(String dis)
  {
    // While the page status is 71 the answer is dropped unread, and reqCityInfoType keeps its
    // value.
    if(PageMain.getStatus() == 71)
    {
      return;
    }

    byte reType = (byte)BaseIO.readByte(dis);
    if(reType == 1)
    {
      String contain = SentenceExtraction.getSentenceByTitle(137,"di_提示没有城池",(String[][])null);
      UtilAPI.initComTip(contain);
      setReqCityResult(1);
    }else{
      UtilAPI.setIsTip(false);
      setReqCityResult(0);
      byte ret = BaseIO.readByte(dis);
      // Ret 0 means a full city record that is parsed into the city table. Any other ret carries
      // the flat field list read in the type-1 branch below.
      if(ret == (byte)0x00)
      {
        long cityId = valneRen.data.City.flushCity(dis);

        // reqCityInfoType chooses what to do with the record. 0 opens the city page, 1 fills the
        // City_ fields and the info panel, 2 opens the menu on RoleManager.city_sel, and 3 feeds
        // the expedition garrison view.
        if(reqCityInfoType == 0)
        {
          init();
          setCurCity(cityId);
          PageMain.setStatus(10);
        }else if(reqCityInfoType == 1)
        {
          UtilAPI.setIsTip(false);
          City_ID = cityId;
          City_Scale = (byte)valneRen.data.City.getType(cityId);
          City_Name = valneRen.data.City.getNames(cityId);
          City_x = (short)valneRen.data.City.getCoordinateXs(cityId);
          City_y = (short)valneRen.data.City.getCoordinateYs(cityId);
          City_rate = (byte)valneRen.data.City.getTaxRates(cityId);
          City_talentType = (byte)valneRen.data.City.getTraitType(cityId);
          City_talentVal = (byte)valneRen.data.City.getTraitEffect(cityId);
          City_traffic = valneRen.data.City.getTraffics(cityId)[0];
          City_trafficMax = valneRen.data.City.getTraffics(cityId)[1];
          City_defend = valneRen.data.City.getDefences(cityId)[0];
          City_defendMax = valneRen.data.City.getDefences(cityId)[1];
          City_fiefNum = (short)valneRen.data.City.getfiefNums(cityId);
          City_fiefMax = (short)valneRen.data.City.getfiefNumsMax(cityId);
          City_fiefdom = (short)valneRen.data.City.getfiefdomNums(cityId);
          // The owner text is built as name, then "(" level, the level word and ")". The raw level
          // is also kept separately.
          City_king = valneRen.data.City.getCityOwners(cityId) + "(" + valneRen.data.City.getCityOwnerLevel(cityId) + SentenceExtraction.getSentenceByTitle(1586,"di_级",(String[][])null) + ")";
          City_kinglevel = (byte)valneRen.data.City.getCityOwnerLevel(cityId);
          City_country = Country.getName();
          City_flag = Country.getFlagTitle();
          City_garrisonNum = valneRen.data.City.getgarrisonNums(cityId);
          City_garrisonMax = valneRen.data.City.getgarrisonNumsMaxs(cityId);
          City_annoice = valneRen.data.City.getNotices(cityId);
          City_turretNum = valneRen.data.City.getTurrets(cityId)[0];
          City_turretMax = valneRen.data.City.getTurrets(cityId)[1];
          City_totemId = valneRen.data.City.getCityTotemId(cityId);
          City_toTemLeftTime = valneRen.data.City.getCityTotemLeftTime(cityId);

          initCity();

          init();
          setCurCity(City_ID);
          PageMain.setStatus(10);

        }else if(reqCityInfoType == 2)
        {
          RoleManager.prostatus = 22;
          PageMain.setStatus(10);
          init();
          setCurCity(RoleManager.city_sel);
          setMainMenuPanel(4);
        }else if(reqCityInfoType == 3)
        {
          City_ID = cityId;
          valneRen.data.City.getIdx(City_ID);
          Expedition.initGarrisonCityInfoData(City_ID,valneRen.data.City.getNames(City_ID),  //城池名称
                                 (byte)valneRen.data.City.getType(City_ID), //级别
                                 (byte)valneRen.data.City.getTraitType(City_ID),  //特征类型
                                 (byte)valneRen.data.City.getTraitEffect(City_ID), //特征数值
                                 (short)valneRen.data.City.getCoordinateXs(City_ID),
                                 (short)valneRen.data.City.getCoordinateYs(City_ID),
                                 (short)valneRen.data.City.getfiefNumsMax(City_ID),
                                 (short)valneRen.data.City.getfiefNums(City_ID),
                                 Country.getName(),
                                 Country.getFlagTitle(),
                                 valneRen.data.City.getCityOwners(City_ID),   //城主
                                 (short)valneRen.data.City.getCityOwnerLevel(City_ID),   //城主等级
                                 valneRen.data.City.getgarrisonNums(City_ID),valneRen.data.City.getgarrisonNumsMaxs(City_ID),
                                 valneRen.data.City.getDefences(City_ID)[0],valneRen.data.City.getTraffics(City_ID)[0]);
          UIHandler.isDrawAlph = true;
          Expedition.initGarrisonInfo();
          Expedition.statusGarrison = 2;//设置子菜单选择
        }
      }else if(reqCityInfoType == 1)
      {
        UtilAPI.setIsTip(false);
        City_ID = BaseIO.readLong(dis);
        City_Scale = (byte)BaseIO.readByte(dis);
        City_Name = BaseIO.readUTF(dis);
        City_x = (short)BaseIO.readShort(dis);
        City_y = (short)BaseIO.readShort(dis);
        City_rate = (byte)BaseIO.readByte(dis);
        City_talentType = (byte)BaseIO.readByte(dis);
        City_talentVal = (byte)BaseIO.readByte(dis);
        City_traffic = BaseIO.readInt(dis);
        City_trafficMax = BaseIO.readInt(dis);
        City_defend = BaseIO.readInt(dis);
        City_defendMax = BaseIO.readInt(dis);
        // In this layout the turret pair comes before the fief counts, which is not the order used
        // when copying from the city table.
        City_turretNum = BaseIO.readInt(dis);
        City_turretMax = BaseIO.readInt(dis);

        City_fiefNum = (int)BaseIO.readInt(dis);
        City_fiefMax = (int)BaseIO.readInt(dis);
        City_fiefdom = (int)BaseIO.readInt(dis);

        // The garrison counts arrive as shorts and are widened into ints.
        City_garrisonNum = (short)BaseIO.readShort(dis);
        City_garrisonMax = (short)BaseIO.readShort(dis);


        City_king = BaseIO.readUTF(dis);
        City_kinglevel = (byte)BaseIO.readByte(dis);

        City_country = BaseIO.readUTF(dis);
        City_flag = BaseIO.readUTF(dis);
        City_totemId = BaseIO.readShort(dis);
        City_toTemLeftTime = BaseIO.readLong(dis);
        initCity();
        setCityIsShow(1);
      }
    }

    // The type is reset after every handled answer, so each request needs setReqCityInfoType
    // called again first.
    reqCityInfoType = -1;
  }

  private static byte reqFiefExpel  = -1;
  static void reqCityFiefExpel(long cityId,String cityNm,long[] lst)
  {
    String cout = "reqCityFiefExpel";
    BaseIO.openDos(cout);
    if(cityNm == null)
    {
      BaseIO.writeByte(cout,(byte)0);
      BaseIO.writeLong(cout,cityId);
    }else{
      BaseIO.writeByte(cout,(byte)1);
      BaseIO.writeUTF(cout,cityNm);
    }
    // A null list is sent as a count of 0 with no ids.
    int  size = 0 ;
    if(lst != null) size = lst.length;
    BaseIO.writeInt(cout,size);
    for(int i = 0;i < size;i++)
    {
      BaseIO.writeLong(cout,lst[i]);
    }
    byte[]bb = BaseIO.dos2DataArray(cout);
    BaseIO.closeDos(cout);
    PacketBuffer.addSendPacket((short)4896,bb);
    // reqFiefExpel is 0 while the request is outstanding and becomes 1 once the answer arrives.
    reqFiefExpel = 0;
  }

  public static void reqCityFiefExpelResult(String dis)
  {
    reqFiefExpel = 1;
    UtilAPI.isTip = false;
    byte reType = BaseIO.readByte(dis);
    String Tip = BaseIO.readUTF(dis);
    // Code -6 shows a coloured tip and opens the purchase flow, switching the city status to 0x1c.
    if(reType == -0x06)
    {
      UtilAPI.initColorArrayFontTip(Tip,1);

      FiefManager.initBuy(101);
      statusCity = 0x1c;
    }else if(reType == 0){
      UtilAPI.initComTip(Tip);//驱逐成功
      reSetCityFiefNum();
    }else{
      UtilAPI.initComTip(Tip);
    }
    
    // The point-request flag is released on every outcome.
    RoleManager.isReqPoint =false;
  }

  static void reqCityTraitInfo(long cityId,String cityName)
  {
    String cout = "reqCityTraitInfo";
    BaseIO.openDos(cout);
    if(cityName == null)
    {
      BaseIO.writeByte(cout,(byte)0);
      BaseIO.writeLong(cout,cityId);
    }else{
      BaseIO.writeByte(cout,(byte)1);
      BaseIO.writeUTF(cout,cityName);
    }

    byte[]bb = BaseIO.dos2DataArray(cout);
    BaseIO.closeDos(cout);
    PacketBuffer.addSendPacket((short)4898,bb);
  }

  public static void reqCityTraitInfoResult(String dis)
  {
    byte reType = BaseIO.readByte(dis);
    if(reType == 0)
    {
      resetCityTraitInfo(dis);
    }
  }

}
