package valneRen.game;

import scriptAPI.baseAPI.BaseIO;

import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.data.Country;
import valneRen.data.SentenceExtraction;

public class BattleField
{
    static long dianaDelayTime = 0L;
    static byte InDianaStatusMain = 1; // 主
    static byte InDianaStatusNoOpen = 3; //未开启
    static byte InDianaStatusOpen = 5; // 开启时显示的界面
    static byte InDianaStatusLastResult = 9; //上次战报
    static boolean isOpen;
    static String LastResultStr;
    static int CleanTimeStatus;
    static int CityLength;
    static int ChooseCityindiana_sel;
    static int NoOpenLength; //未开放城池长度
    static int page; //用于请求哪页
    static byte IndinaOpenStart = 2;


    public static long hurdleRemainTime = -1;
    public static long hurdlingUpdateRemainTime = -1;

    static boolean hurdleUpdate = false;

    // *******************夺取城池信息*******************

    static long[] grab_id;
    static short[] grab_aimid;
    static String[] grab_name;
    static byte[] grab_icon_idx;
    static byte[][] grab_lvLimit;
    static long[] grab_wall; 
    static byte[] grab_state; //1和平状态，2赤壁战，3合肥战，4官渡战
    static long[] grab_remainTime;    
    static byte InDianaStatus;
    static byte IndianaOpenStatus;
    public static boolean[] isGrabUpdate;



    public static void reqGrabCityInfoResult(String map)
    {
        int result = BaseIO.readInt(map);
        if(result == 0){
            int length = BaseIO.readInt(map);
            grab_id = new long[length];
            grab_aimid = new short[length];
            grab_name = new String[length];
            grab_icon_idx = new byte[length];
            grab_lvLimit = new byte[length][2];
            grab_wall = new long[length];
            grab_state = new byte[length];
            isGrabUpdate = new boolean[length];
            grab_remainTime = new long[length];

            for(int i = 0; i < length; i++){
                grab_id[i] = BaseIO.readLong(map);
                grab_aimid[i] = BaseIO.readShort(map);
                grab_name[i] = BaseIO.readUTF(map);
                // The icon index comes from the city-type word in the name, checked in this order,
                // so the first match wins. A name with none of the five words keeps the array
                // default of 0, the same icon as 小城.
                if(grab_name[i].indexOf("小城")>= 0){
                    grab_icon_idx[i] = 0;
                }else if(grab_name[i].indexOf("县城")>= 0){
                    grab_icon_idx[i] = 1;
                } else if(grab_name[i].indexOf("郡城")>= 0){
                    grab_icon_idx[i] = 2;
                }else if(grab_name[i].indexOf("州城")>= 0){
                    grab_icon_idx[i] = 3;
                }else if(grab_name[i].indexOf("都城")>= 0){
                    grab_icon_idx[i] = 4;
                }
                grab_lvLimit[i][0] = BaseIO.readByte(map);
                grab_lvLimit[i][1] = BaseIO.readByte(map);
                grab_wall[i] = BaseIO.readLong(map);
                grab_state[i] = BaseIO.readByte(map);
                grab_remainTime[i] = BaseIO.readLong(map);
                // The server's remaining time is shifted by dianaDelayTime so every countdown
                // shares one offset; the same shift is applied in respGrabCityDetailResult and
                // reqGrabBattleInfoResult, and all three must change together.
                grab_remainTime[i] = grab_remainTime[i] + dianaDelayTime;
                isGrabUpdate[i] = false;
            }
        CityLength = length;
        }else if(result == -1) {  //没有城池

            cleanGrabCity();
        }

        // The grab arrays are indexed by ChooseCityindiana_sel here, so after the result == -1
        // branch has set them to null this line reads a null array; the selection must stay within
        // the length read in this response.
        if(getGrabIdxExport() == 1){ // 当前点的城池  夺城功能
            UtilAPI.setIsTip(false);
            // State 3 skips the info page and goes straight into the fight for the selected city.
            if(grab_state[ChooseCityindiana_sel] !=(byte)3){
                InDianaStatus = InDianaStatusMain;
                initInDianaMain();
            }else{
                ArmyActionManage.enterFight(grab_id[ChooseCityindiana_sel], 2);
            }
            
        }else if (CleanTimeStatus == 1){  //刷新
            // Open only when the city is at peace (state 1) and its countdown has not gone
            // negative; runData clamps expired timers to 0, so 0 still counts as open.
            if (grab_remainTime[ChooseCityindiana_sel] >= 0 && grab_state[ChooseCityindiana_sel] == 1){ // 未开放状态
                setIsOpen(true); 
             }else{
                setIsOpen(false); //没有开启
            }

            if (isOpen){ //默认一页 开启后显示有哪几个步的玩家
                page = 0;
                // The server's page numbers start at 1, while page starts at 0, so 1 is added when
                // sending.
                reqGrabCityDetail(grab_id[ChooseCityindiana_sel],page + 1);
                    UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
            }else {   //没有开启 点开启
                InDianaStatus = InDianaStatusOpen;
                initInDianaOpen();
            }
        }

  }


    /**
     * Only some arrays are cleared; grab_aimid, grab_icon_idx and isGrabUpdate keep their old
     * contents. CityLength is not reset either, so nothing here can report an empty list.
     */
    public static void cleanGrabCity(){

        grab_id = null;
        grab_name = null;
        grab_lvLimit = null;
        grab_wall = null;
        grab_state = null;
        grab_remainTime = null;

    }


    /**
     * This reads the flag and clears it, so it is true only once for each expiry that runData
     * reports.
     */
    public static boolean isGrabStateUpdate(int idx){
       if(isGrabUpdate[idx]){
           isGrabUpdate[idx] = false;
           return true;
       }
       return false;
   }

     /**
      * This stops at the first expired city. The whole grab list is dropped so it has to be
      * fetched again, and the other flags are left for later calls.
      */
     public static boolean isGrabStateUpdate(){
       for(int i = 0; i < isGrabUpdate.length; i++){
           if(isGrabUpdate[i]){
			   cleanGrabCity();
			   isGrabUpdate[i] = false;
			   return true;
           }
       }
       return false;
   }


  // *******************夺取城池详细（攻打方玩家）*******************
        public static short[][] gene_Page;
        public static String[][] gene_name; //手下武将名
        public static int[][] gene_guanhuan; // 官衔
        public static int[][] gene_head;
        public static int[][] gene_level; //等级
        public static long[][] gene_soldierNm;
        public static String[][] gene_soldName;
        public static void reqGrabCityDetail(long buid, int page){
        String linkId = "reqGrabCityDetail";
        BaseIO.openDos(linkId);
        BaseIO.writeLong(linkId, buid );
        BaseIO.writeShort(linkId,(short) page);

        byte[] map = BaseIO.dos2DataArray(linkId);
        BaseIO.closeDos(linkId);
        PacketBuffer.addSendPacket((short)6416, map);
    }


    public static void respGrabCityDetailResult(String map){
    	 
        UtilAPI.setIsTip(false);
        // The per-city detail arrays are sized from grab_id only the first time. If a later city
        // list is longer, an index past the old count has no row here.
        if (gene_name == null){
	        int count = grab_id.length;
	        gene_Page = new short[count][2];
	        gene_name = new String[count][];
	        gene_guanhuan =new int[count][];
	        gene_head = new int[count][];
	        gene_level = new int[count][];
	        gene_soldierNm = new long[count][];
	        gene_soldName = new String[count][];
	    }

        int result = BaseIO.readInt(map);
        if (result == 0) {
    	
        long buid = BaseIO.readLong(map);
        int idx = getGrabIdx(buid);
        int length = 0;
         if(idx >= 0){
            grab_state[idx] = BaseIO.readByte(map);
            grab_remainTime[idx] = BaseIO.readLong(map);
            grab_remainTime[idx] = grab_remainTime[idx] + dianaDelayTime;
            isGrabUpdate[idx] = false;
            // The server sends the current page first and then the total page count.
            gene_Page[idx][0] = BaseIO.readShort(map);//当前页数
            gene_Page[idx][1] = BaseIO.readShort(map);//总页数
            length = BaseIO.readInt(map);
            gene_name[idx] = new String[length];
            gene_guanhuan[idx] = new int[length];
            gene_head[idx] = new int[length];
            gene_level[idx] = new int[length];
            gene_soldierNm[idx] = new long[length];
            gene_soldName[idx] = new String[length];

            for(int i = 0; i < length; i++){
            	gene_name[idx][i] = BaseIO.readUTF(map);
            	gene_guanhuan[idx][i] = BaseIO.readShort(map);
            	gene_head[idx][i] = BaseIO.readInt(map);
            	gene_level[idx][i] = BaseIO.readInt(map);
            	gene_soldName[idx][i] = BaseIO.readUTF(map);
        		gene_soldierNm[idx][i] = BaseIO.readLong(map);
            }
        }
        // This stays 0 when buid matches no known city, so the page below opens with no entries.
        NoOpenLength = length;
       
        InDianaStatus = InDianaStatusNoOpen;
        // The page is read from the selected city's slot, not from idx, so the two must match or
        // the page number comes from another city.
        page = gene_Page[ChooseCityindiana_sel][0];
        initInDianaNoOpen(); //初始化页面



          } else if(result == 1){

              UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(137, "di_提示没有城池", null));


          }

    }

    // *******************夺取城池战斗信息（攻城方阵营）*******************

        public static long grab_attAmount;
        public static long grab_defAmount;
        public static int grab_remainDef;
        public static String grab_maxCountry;
        public static String grab_maxPerson;
        public static boolean isCanJoin;

        public static void reqGrabBattleInfo(long buid){
        String linkId = "reqGrabBattleInfo";
        BaseIO.openDos(linkId);
        BaseIO.writeLong(linkId,buid);
        byte[] map = BaseIO.dos2DataArray(linkId);
        BaseIO.closeDos(linkId);
        PacketBuffer.addSendPacket((short)6418, map);
              }

        public static void reqGrabBattleInfoResult(String map){
		UtilAPI.setIsTip(false);
        int result = BaseIO.readInt(map);
        if (result == 0){
        long buid = BaseIO.readLong(map);
        int idx = getGrabIdx(buid);
            if (idx >= 0 ){
                grab_state[idx] = BaseIO.readByte(map);
                grab_remainTime[idx] = BaseIO.readLong(map);
                grab_remainTime[idx] = grab_remainTime[idx] + dianaDelayTime;
                isGrabUpdate[idx] = false;
                grab_attAmount = BaseIO.readLong(map);
                grab_defAmount = BaseIO.readLong(map);
                grab_remainDef = BaseIO.readInt(map);
                grab_maxCountry = BaseIO.readUTF(map);
                grab_maxPerson = BaseIO.readUTF(map);
                isCanJoin = BaseIO.readBoolean(map);
                // State 1 (peace) goes back to the main page; every other state opens the battle
                // view.
                if (grab_state[idx] == 1){
                    InDianaStatus = InDianaStatusMain;
                    initInDianaMain();
                }else{
                    IndianaOpenStatus = IndinaOpenStart;
                    initIndinaOpenStart();
                }
            }
        
      } else if (result == -1){
          
          UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(137, "di_提示没有城池", null));

      }

    }

//  *******************城池报战*******************

        public static void reqGrabReport(){
        // This request has no fields, but it still sends one zero byte as its body.
        byte[] map = new byte[1];
        map[0] = 0;
        PacketBuffer.addSendPacket((short)6420, map);
        }


        public static void reqGrabReportResult(String map){
			          
        UtilAPI.setIsTip(false);
        int result = BaseIO.readInt(map);


        if (result == 0){
            int length = BaseIO.readInt(map);
            String[] res = new String[length];

            for(int i = 0; i < length; i++){
                res[i] = BaseIO.readUTF(map);

                // An empty entry means no report for that slot and is shown using the fixed place
                // names. address has five entries, so a reply with more than five entries can run
                // past its end.
                if (res[i].equals("")){
                    String[] address = new String[5];
                        address[0] = SentenceExtraction.getSentenceByTitle(138, "di_白门楼", null);
                        address[1] = SentenceExtraction.getSentenceByTitle(139, "di_新野", null);
                        address[2] = SentenceExtraction.getSentenceByTitle(140, "di_樊城", null);
                        address[3] = SentenceExtraction.getSentenceByTitle(141, "di_虎牢关", null);
                        address[4] = SentenceExtraction.getSentenceByTitle(142, "di_洛阳", null);


                    // LastResultStr is added to and never reset in this class, so it must be set
                    // by the caller before each request. If it is still null, Java string
                    // concatenation puts "null" at the front.
                    LastResultStr = LastResultStr + (i+1) + ". " + address[i] +"\n " + SentenceExtraction.getSentenceByTitle(143, "di_没有战报", null) + "\n";
                }else{
                    LastResultStr =  LastResultStr + (i+1) + ". " +res[i] + "\n";
                }
            }
            InDianaStatus = InDianaStatusLastResult;
            initDrenation(LastResultStr);


        }else if(result == -1){


            UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(143, "di_没有战报", null));

        }
    }

//*******************************计时***********************

    //上次进入刷新倒计时
    public static long lastMarkTime = -1;

    /**
     * This is called each frame. It finds the time since the last call and subtracts it from every
     * running countdown.
     */
    public static void runData(){
        long curTime = PageMain.getCurTime();
        // On the first call, or after lastMarkTime is reset to a value ≤ 0, the elapsed time comes
        // out as 0, so time spent before that is not counted.
        if(lastMarkTime <= 0){
            lastMarkTime = curTime;
        }

        long interTime = curTime - lastMarkTime;
     
        lastMarkTime = curTime;

        if(grab_remainTime != null){
            for(int j = 0; j < grab_remainTime.length; j++){
                grab_remainTime[j] = grab_remainTime[j]- interTime;
                    // An expired city timer is clamped to 0 and flagged again on every call. Only
                    // isGrabStateUpdate clears the flag.
                    if(grab_remainTime[j] <= 0){
                        isGrabUpdate[j] = true;
                        grab_remainTime[j] = 0;
                    }
            }
        }

        
        // The hurdle timers only count down while positive, so -1 means not running. Either one
        // reaching 0 sets the same hurdleUpdate flag.
        if(hurdleRemainTime > 0){
            hurdleRemainTime = hurdleRemainTime - interTime;
            if(hurdleRemainTime <= 0){
                hurdleUpdate = true;
                hurdleRemainTime = 0;	
            }
        }
        if (hurdlingUpdateRemainTime > 0){
            hurdlingUpdateRemainTime = hurdlingUpdateRemainTime - interTime;
            if(hurdlingUpdateRemainTime <= 0){
                hurdleUpdate = true;
                hurdlingUpdateRemainTime = 0;	
            }

        }
        // The country's abdicate timer is counted down here with the same elapsed time. It is
        // written back only while it was positive, and it is clamped to 0.
        long temp = Country.getAbdicateRemainTime();
        if (temp > 0){
            temp -= interTime;
            if(temp <= 0){
                temp = 0;
            }
            Country.setAbdicateRemainTime(temp);
        }
    }
}
