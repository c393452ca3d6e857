/*
 * Holds the role's status effects and privilege slots in public static parallel arrays and sends
 * the status-list, status-set and item-use requests. All three reply handlers end by calling
 * flushRoleStatusList, which rebuilds the effect arrays. It moves effects whose item id appears in
 * a fixed priority list to the front and keeps the rest in server order. It also compacts the open
 * privilege slots into display arrays. getEffectRemainTime reads these arrays and marks entries
 * inactive once their end time has passed.
 */
package valneRen.gameHD.cpData;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseMath;

import valneRen.GameDef;
import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.data.Depot;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.gameHD.DepotManage;
import valneRen.gameHD.RoleManager;
import valneRen.gameHD.UtilAPI;

public class CpRole {
    /**
     * Parallel arrays indexed by effect entry. A stateIds value of -1 marks an inactive entry.
     * effectToTimes holds an absolute end time, current time plus the remaining time sent by the
     * server.
     */
    public static long[] stateIds;
    public static short[] effectIds;
    public static short[] useItemIds;
    public static byte[] itemActType;
    public static String[] effectDecs;
    public static long[] effectToTimes;
    /**
     * isSepOpen and DrinationDec have one entry per privilege slot. SpeStateDec and SpeStateTitle
     * keep only the open slots, in slot order.
     */
    public static boolean[] isSepOpen;
    public static String[] DrinationDec;
    public static String[] SpeStateDec;
    public static String[] SpeStateTitle;
    
    /**
     * Decides what the status-list reply does: 0 clears reqRoleStateStatus, and 1 passes all
     * arrays to RoleManager.initDownLoadData.
     */
    private static int reqEnterExport;
    private static int reqRoleStateStatus;
    /**
     * Source of the pending status-set request; the reply handler resets it to -1.
     */
    public static int iRoleStatusSet = -1;
    public static final int REQROLESTATUSSET_USEITEM_RESULT_SUCCESS = 0;
    public static final int REQROLESTATUSSET_USEITEM_RESULT_FAIL_NOENOUGH = 1;
    public static final int REQROLESTATUSSET_USEITEM_RESULT_FAIL_BOX_NOENOUGHCOND = 2;
    public static final int REQROLESTATUSSET_USEITEM_RESULT_FAIL_BOX_FAILGAIN = 3;
    public static final int REQROLESTATUSSET_USEITEM_RESULT_FAIL_TIMEOUT = 4;
    public static final int REQROLESTATUSSET_USEITEM_RESULT_FAIL_AIM_WRONG = 5;
    public static final int REQROLESTATUSSET_RESULT_NOT_FOUND_EFFECT = -1;
    public static final int REQROLESTATUSSET_RESULT_OTHER_FAIL       = -2;
    
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAIL    =-1;
    public static final int RESULT_CAN_NOT_USE_THIS_DUR_EFFECT_ITEM =-2;
    
    /**
     * Only these five arrays are set to null; useItemIds and the privilege arrays keep their
     * contents.
     */
    public static void destroyStatesData(){
      stateIds = null;
      effectIds = null;
      itemActType = null;
      effectDecs = null;
      effectToTimes = null;
    }
    /**
     * Returns the remaining time of the first active entry whose effect id equals lRate, or 0 if
     * there is none. Inactive entries are skipped, so the search continues past them. Example: end
     * time 5000 at current time 3000 returns 2000. At current time 6000 it returns 0, and the
     * entry is marked inactive with its end time cleared.
     */
    public static long getEffectRemainTime(long lRate){
      long remainTime = 0;
      for(int i=0;i<CpRole.effectIds.length;i++){
         if(lRate == CpRole.effectIds[i] && CpRole.stateIds[i]!= -1){
           remainTime = CpRole.effectToTimes[i] - PageMain.getCurTime();
           if(remainTime<0){
            remainTime = 0;
            CpRole.stateIds[i]= -1;
            CpRole.effectToTimes[i] =0;
          }
          break;
         }
      }
      return remainTime;
    }
    
    public static void setReqEnterExport(int nReqEnterExport){
      reqEnterExport = nReqEnterExport;
    }
    public static void reqRoleStateList(){
       // The flag is raised only when both values are 0; the request is sent either way.
       if(reqEnterExport == 0 && reqRoleStateStatus == 0 ){
         reqRoleStateStatus = 1;
       }
        // The payload is a single zero byte.
        byte states[] = new byte[1];
        states[0] = 0;
        PacketBuffer.addSendPacket(PacketType.REQ_HD_ROLE_STATUS_LIST, states);
    }
    
    /**
     * The parameter is the input to read, passed straight to flushRoleStatusList.
     */
    public static void reqRoleStateListResult(String netName){   
       flushRoleStatusList(netName);
       if(reqEnterExport == 0){
          reqRoleStateStatus = 0;
       }else if(reqEnterExport == 1){
          RoleManager.initDownLoadData(stateIds,effectIds,itemActType,effectDecs,effectToTimes,isSepOpen,DrinationDec,SpeStateDec,SpeStateTitle);
       }
    }
    
    public static void flushRoleStatusList(String netData){
      // The time is taken once, so every entry's end time shares the same base.
      long curTime = PageMain.getCurTime();
      int num = BaseIO.readByte(netData);
      CpRole.stateIds = new long[num];
      CpRole.effectIds = new short[num];    
      CpRole.useItemIds = new short[num];
      CpRole.effectDecs = new String[num];
      CpRole.effectToTimes = new long[num];
      CpRole.itemActType = new byte[num];
      for(int i=0;i<num;i++){
        CpRole.effectIds[i] = BaseIO.readShort(netData);
        CpRole.useItemIds[i] = BaseIO.readShort(netData);
        CpRole.itemActType[i] = BaseIO.readByte(netData);
        CpRole.effectDecs[i] = BaseIO.readUTF(netData);
        CpRole.stateIds[i] = BaseIO.readLong(netData);
        // The remaining-time long is present only for active entries; inactive ones keep an end
        // time of 0.
        if(CpRole.stateIds[i] != -1){
          CpRole.effectToTimes[i] = curTime + BaseIO.readLong(netData);
        }
      }
 /*以下物品对应的状态按此顺序排在最前，其余状态按原顺序排在后面*/     
      short[] effectOrder = {21,65,67,64,66, 102, 90, 93,92,110, 108,109,107};
      long[] tempStateIds = new long[num];
      short[] tempEffectIds = new short[num];    
      short[] tempUseItemIds = new short[num];
      byte[] tempItemActType = new byte[num];
      String[] tempEffectDecs = new String[num];
      long[] tempEffectToTimes = new long[num];
      int index =0;
      boolean[] checkIds = new boolean[num];
      // For each priority id in order, BaseMath.isContains gives a position in useItemIds, treated
      // as absent when negative. That entry is copied to the next front slot and marked. Example:
      // useItemIds {50, 65, 21} becomes {21, 65, 50}, because 21 precedes 65 in effectOrder.
      for(int j=0; j<effectOrder.length;j++){
          int k =0;
          k= BaseMath.isContains(effectOrder[j],CpRole.useItemIds);
          if(k>=0){
           checkIds[k]=true;
           tempStateIds[index] =CpRole.stateIds[k];
           tempEffectIds[index] = CpRole.effectIds[k];
           tempUseItemIds[index] = CpRole.useItemIds[k];
           tempItemActType[index] = CpRole.itemActType[k];
           tempEffectDecs[index] = CpRole.effectDecs[k];
           tempEffectToTimes[index] = CpRole.effectToTimes[k];
           index=index+1;    
          }
      }       
      // Unmarked entries follow in their original order, so index ends equal to num.
      for(int j=0; j<num;j++){
          if(!checkIds[j]){
              tempStateIds[index] =CpRole.stateIds[j];
              tempEffectIds[index] = CpRole.effectIds[j];
              tempUseItemIds[index] = CpRole.useItemIds[j];
              tempItemActType[index] = CpRole.itemActType[j];
              tempEffectDecs[index] = CpRole.effectDecs[j];
              tempEffectToTimes[index] = CpRole.effectToTimes[j];
              index=index+1;
          }
      }
      CpRole.stateIds = tempStateIds;
      CpRole.effectIds = tempEffectIds;    
      CpRole.useItemIds = tempUseItemIds;
      CpRole.itemActType = tempItemActType;
      CpRole.effectDecs = tempEffectDecs;
      CpRole.effectToTimes = tempEffectToTimes;  
      /************************服务器传过来的priviliges数据处理*******************************/
      num = BaseIO.readByte(netData);
      CpRole.isSepOpen= new boolean[num];
      CpRole.DrinationDec= new String[num];
      // The slot's position picks its title: open slot j is titled decDuration[j].
      String[] decDuration = {SentenceExtraction.getSentenceByTitle(245,"di_新手保护",null),SentenceExtraction.getSentenceByTitle(1816,"di_标题王者之师",null),SentenceExtraction.getSentenceByTitle(1807,"di_标题师徒加成",null)};
      for(int j=0;j<num;j++){
        CpRole.isSepOpen[j] =BaseIO.readBoolean(netData);
        CpRole.DrinationDec[j] =BaseIO.readUTF(netData);
      }
      // Open slots are counted, then compacted. Example: flags {true, false, true} give
      // descriptions {DrinationDec[0], DrinationDec[2]} with titles {decDuration[0],
      // decDuration[2]}.
      int isOpenNum=0;
      for(int j=0;j<CpRole.isSepOpen.length;j++){
          if(CpRole.isSepOpen[j]){isOpenNum= isOpenNum +1;}
      }
      CpRole.SpeStateDec = new String[isOpenNum];
      CpRole.SpeStateTitle =new String[isOpenNum];
      int As =0;
      for(int j=0;j<CpRole.isSepOpen.length;j++){
          if(CpRole.isSepOpen[j]){
              CpRole.SpeStateDec[As] = CpRole.DrinationDec[j];
              CpRole.SpeStateTitle[As] = decDuration[j];
              As= As+1;
          }
      }
    }
    /**
     * n1 is written as a long, n2 as a short and n3 as a byte. StatusSet is kept so the reply can
     * tell where the request came from.
     */
    public static void reqRoleStatusSet( int n1,int n2,int n3 , int StatusSet){
        CpRole.iRoleStatusSet = StatusSet;  //区分请求来源
        String name = "reqRoleStatusSet";
        BaseIO.openDos(name);
        BaseIO.writeLong(name, n1);
        BaseIO.writeShort(name, (short)n2);
        BaseIO.writeByte(name, (byte)n3);
        byte requestData[] = BaseIO.dos2DataArray(name);
        BaseIO.closeDos(name);
        PacketBuffer.addSendPacket(PacketType.REQ_HD_ROLE_STATUS_SET, requestData);
    }
    /**
     * Reply: result byte, reason, depot, then the status block. A stored source of 1 skips
     * RoleManager.flushStateList, and only result 6 shows the reason as a tip.
     */
    public static void reqRoleStatusSetResult(String netData){
        UtilAPI.setIsTip(false);
        byte isOK = BaseIO.readByte(netData);
        String reason = BaseIO.readUTF(netData);
        Depot.loadDepot(netData);
        flushRoleStatusList(netData);
        if(iRoleStatusSet != 1){
           RoleManager.flushStateList();
        }
        if (isOK == 6) {
           UtilAPI.initNormalTip(reason,0);
        }
        iRoleStatusSet =-1;
    }
    
    static int UseItemStatus;
    public static void reqUseItem( int n1,int n2){
        String name = "reqUseItem";
        BaseIO.openDos(name);
        BaseIO.writeShort(name, (short)n1);   
        // The second short is written only when GameDef.getVersion() is at least 1430000, so the
        // packet length depends on the version.
        if(GameDef.getVersion()>=1430000){
            BaseIO.writeShort(name, (short)n2); 
        }
        byte requestData[] = BaseIO.dos2DataArray(name);
        BaseIO.closeDos(name);
        PacketBuffer.addSendPacket(PacketType.REQ_HD_USEITEM, requestData);
    }
    
    public static void setUseItemStatus(int temp){
      UseItemStatus = temp;
    }
    /**
     * The leading byte is read only to advance past it. Coin and food are then updated before the
     * status block. The tip and the depot background refresh happen only when setUseItemStatus
     * last stored 2 or 3.
     */
    public static void reqUseItemResult(String netData){
        BaseIO.readByte(netData);
        String reason = BaseIO.readUTF(netData);
        Depot.loadDepot(netData);
        Role.setCoin(BaseIO.readLong(netData));
        Role.setFood(BaseIO.readLong(netData));
        flushRoleStatusList(netData);
        
        if (UseItemStatus==2 || UseItemStatus==3) {
            UtilAPI.initNormalTip(reason,1);
            DepotManage.refreshBackground();
        }
    }
}
