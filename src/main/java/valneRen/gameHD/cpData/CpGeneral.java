/*
 * Encodes general-related requests (equip changes, a country's famous-general list, famous-general
 * visits) and decodes the replies. The equip reply reloads general, depot and army data, then
 * hands the outcome to GeneralManager_M or GeneralManager depending on RoleManager.getHDState. The
 * famous-general list lives in public static parallel arrays. A successful list reply replaces
 * them, and so does every visit reply. FamosGeneralManager is notified afterwards. The
 * equip-control type is not sent to the server; it is stored through setReqGeneralEquipCtrlType
 * and echoed into the result handler.
 */
package valneRen.gameHD.cpData;

import scriptAPI.baseAPI.BaseIO;

import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.data.Army;
import valneRen.data.Depot;
import valneRen.data.General;
import valneRen.game.RoleManager;
import valneRen.game.UtilAPI;
import valneRen.gameHD.FamosGeneralManager;
import valneRen.gameHD.GeneralManager;
import valneRen.gameHD.GeneralManager_M;

public class CpGeneral {
    /**
     * Set by setReqGeneralEquipCtrlType and passed unchanged to the manager when the equip reply
     * arrives.
     */
    private static int reqGeneralEquipCtrlType;
    
    /****************Equip***************/
    public static void reqGeneralEquipCtrl(long lGeneralId, long lEquipId, int nType){
        String netName = "reqHDGeneralEquipCtrl";
        BaseIO.openDos(netName);
        BaseIO.writeLong(netName, lGeneralId);
        BaseIO.writeLong(netName, lEquipId);
        // nType is narrowed to one byte on the wire.
        BaseIO.writeByte(netName, (byte)nType);
        byte requestData[] = BaseIO.dos2DataArray(netName);
        BaseIO.closeDos(netName);
        PacketBuffer.addSendPacket(PacketType.REQ_HD_GENERAL_EQUIP_CTRL, requestData);
    }
    
       public static void setReqGeneralEquipCtrlType(int GeneralEquipCtrlType){
       CpGeneral.reqGeneralEquipCtrlType = GeneralEquipCtrlType;
    }
    
/**
 * Reply layout: success flag, message, load-type byte, then general data, depot and army. Each
 * loader consumes its own part of netData, so their order is fixed by the packet.
 */
public static void reqGeneralEquipCtrlResult(String netData) {
      boolean isOk = BaseIO.readBoolean(netData);
      String msg = BaseIO.readUTF(netData);
      byte generalDataLoadType = BaseIO.readByte(netData);
      // Load type 0 carries the equipment plus a single general; any other value carries the full
      // generals list.
      if(generalDataLoadType == 0){
         General.loadGeneralEquip(netData);
         General.loadGeneral(0,netData);
      }else{
         General.loadGenerals(0,netData);
      }
      Depot.loadDepot(netData);
      Army.loadArmy(netData);
      // HD state 1 routes to GeneralManager_M; every other state routes to GeneralManager.
      if(RoleManager.getHDState()==1){
          GeneralManager_M.CL_Equip_changeEquipResult(reqGeneralEquipCtrlType, isOk, msg);   
      }else{
          GeneralManager.CL_Equip_changeEquipResult(reqGeneralEquipCtrlType, isOk, msg);
      }
    }

    /***************famous*****************/
    public static short countryFamous_pageMax;
    /**
     * Page counters come from the list header. The arrays below are parallel: index i in each
     * describes the same list entry. All of them are reallocated to the entry count on every
     * refresh.
     */
    public static short countryFamous_page;
    public static long[] countryFamousIds;
    public static String[] countryFamousNames;
    public static byte[] countryFamousLevels;
    public static short[] countryFamousGuanhuans;
    public static byte[] countryFamousStates;
    public static short[] countryFamousHeadResIds;
    public static String[] countryFamousOwnFiefNames;
    public static String[] countryFamousOwnCityNames;
    public static byte[] countryFamousProfs;
    public static String[] countryFamousOwnCharacters;
    public static short[] countryFamousStarLevels;
    public static byte[] countryFamousFealtys;
    public static long[] countryFamousExps;
    public static long[] countryFamousExpMaxs;
    public static short[] countryFamousHealths;
    public static short[] countryFamousHealthMaxs;
    public static short[] countryFamousGrowings;
    public static short[] countryFamousEscapeAbilitys;
    public static short[] countryFamousForces;
    public static short[] countryFamousAtts;
    public static short[] countryFamousMinds;
    public static short[] countryFamousDefs;
    public static short[] countryFamousLeaderships;
    public static short[] countryFamousArmyMaxs; 

    public static void reqFamousList_Country(int countryId, int page) {
        String netName = "reqFamousList_Country";
        BaseIO.openDos(netName);
        // Country id and page are both narrowed to shorts.
        BaseIO.writeShort(netName,(short)countryId);
        BaseIO.writeShort(netName,(short)page);        
        byte[] requestData = BaseIO.dos2DataArray(netName);
        BaseIO.closeDos(netName);
        PacketBuffer.addSendPacket(PacketType.REQ_HD_GENERAL_FAMOUS_LIST_COUNTRY, requestData);
    }
    
    public static void reqFamousList_CountryResult(String netData) {
        UtilAPI.setIsTip(false);
        byte result = BaseIO.readByte(netData);
        String msg = BaseIO.readUTF(netData);
        // On failure the arrays keep the previous list and the manager gets the server message; on
        // success it gets an empty message.
        if(result == 0){
          flushFamouseList(netData);
          FamosGeneralManager.reqListResult(result,"");
        }else{
            FamosGeneralManager.reqListResult(result,msg);
        }
    }
    
    /**
     * Header is max page (short), current page (short) and entry count (byte), followed by one
     * block per entry.
     */
    private static void flushFamouseList(String netData){
        countryFamous_pageMax = BaseIO.readShort(netData);
        countryFamous_page = BaseIO.readShort(netData);
        byte listNum = BaseIO.readByte(netData);
        countryFamousIds = new long[listNum];
        countryFamousNames = new String[listNum];
        countryFamousLevels = new byte[listNum];
        countryFamousGuanhuans = new short[listNum];
        countryFamousStates = new byte[listNum];
        countryFamousHeadResIds = new short[listNum];
        countryFamousOwnFiefNames = new String[listNum];
        countryFamousOwnCityNames = new String[listNum];
        countryFamousProfs = new byte[listNum];
        countryFamousOwnCharacters = new String[listNum];
        countryFamousStarLevels = new short[listNum];
        countryFamousFealtys = new byte[listNum];
        countryFamousExps = new long[listNum];
        countryFamousExpMaxs= new long[listNum];
        countryFamousHealths = new short[listNum];
        countryFamousHealthMaxs = new short[listNum];
        countryFamousGrowings = new short[listNum];
        countryFamousEscapeAbilitys = new short[listNum];
        countryFamousForces = new short[listNum];
        countryFamousAtts = new short[listNum];
        countryFamousMinds = new short[listNum];
        countryFamousDefs = new short[listNum];
        countryFamousLeaderships = new short[listNum];
        countryFamousArmyMaxs = new short[listNum];
        for (int i = 0; i < listNum; i++) {
            countryFamousIds[i] = BaseIO.readLong(netData);
            // An id of -1 marks an empty slot with no further data. Its strings are set to "" and
            // its numeric fields stay at the array default 0.
            if(countryFamousIds[i] == -1){
                countryFamousNames[i] = "";
                countryFamousOwnFiefNames[i] = "";
                countryFamousOwnCityNames[i] = "";
                countryFamousOwnCharacters[i] = "";
            }else{flushFamousInfo(netData,i);}
        }
    }
    
    /**
     * Fields are read in wire order, which differs from the field declarations. For example, the
     * name comes first and the guanhuan value is read before the level.
     */
    private static void flushFamousInfo(String netData,int arrayIndex){
        countryFamousNames[arrayIndex] = BaseIO.readUTF(netData);
        countryFamousGuanhuans[arrayIndex] = BaseIO.readShort(netData);
        countryFamousLevels[arrayIndex] = BaseIO.readByte(netData);
        countryFamousStates[arrayIndex] = BaseIO.readByte(netData);
        countryFamousHeadResIds[arrayIndex] = BaseIO.readShort(netData);
        countryFamousOwnFiefNames[arrayIndex] = BaseIO.readUTF(netData);
        countryFamousOwnCityNames[arrayIndex] = BaseIO.readUTF(netData);
        countryFamousProfs[arrayIndex] = BaseIO.readByte(netData);
        countryFamousOwnCharacters[arrayIndex] = BaseIO.readUTF(netData);
        countryFamousStarLevels[arrayIndex] = BaseIO.readShort(netData);
        countryFamousFealtys[arrayIndex] = BaseIO.readByte(netData);
        countryFamousExps[arrayIndex] = BaseIO.readLong(netData);
        countryFamousExpMaxs[arrayIndex] = BaseIO.readLong(netData);
        countryFamousHealths[arrayIndex] = BaseIO.readShort(netData);
        countryFamousHealthMaxs[arrayIndex] = BaseIO.readShort(netData);
        countryFamousGrowings[arrayIndex] = BaseIO.readShort(netData);
        countryFamousEscapeAbilitys[arrayIndex] = BaseIO.readShort(netData);
        countryFamousForces[arrayIndex] = BaseIO.readShort(netData);
        countryFamousAtts[arrayIndex] = BaseIO.readShort(netData);
        countryFamousMinds[arrayIndex] = BaseIO.readShort(netData);
        countryFamousDefs[arrayIndex] = BaseIO.readShort(netData);
        countryFamousLeaderships[arrayIndex] = BaseIO.readShort(netData);
        countryFamousArmyMaxs[arrayIndex] = BaseIO.readShort(netData); 
    }
    
    public static void reqFamousVisit(long generalId,int countryId,int page){
        String netName = "reqFamousVisit";
        BaseIO.openDos(netName);
        BaseIO.writeLong(netName,generalId);
        BaseIO.writeShort(netName,(short)countryId);
        // The page travels with the visit so the reply can carry a refreshed list for that page.
        BaseIO.writeShort(netName,(short) page);
        byte[] requestData = BaseIO.dos2DataArray(netName);
        BaseIO.closeDos(netName);
        PacketBuffer.addSendPacket(PacketType.REQ_HD_GENERAL_FAMOUS_VISIT, requestData);
    }
    
    /**
     * Reply: int result, tip text, then always a full list, then generals only when result is 1.
     * The manager is notified last, with the raw result and tip.
     */
    public static void reqFamousVisitResult(String netData){
        int result = BaseIO.readInt(netData);
        String tip = BaseIO.readUTF(netData);
        flushFamouseList(netData);
        if(result == 1){
          General.loadGenerals(0,netData);
        }
        FamosGeneralManager.visitResult(result,tip);
    }
}
