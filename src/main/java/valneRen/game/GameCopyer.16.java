package valneRen.game;
import scriptAPI.baseAPI.BaseIO;

import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.data.Depot;
import valneRen.data.FB;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;

/**
 * 管理玩家副本数据
 * 
 *
 */

public class GameCopyer {

	static byte STATUS;
	static byte status_FightCaton = 0;
	//是否是副本的剧情显示
	public static boolean isFBCarton = false;
	static boolean CopyerGonglueReq = false;
	static byte isOpenAword = 0;
	//章节状态
	public static byte chapter_status;
	public static byte chapter_tempstatus;
	
	//章节参与记录
	public static long records_cid[];
	public static String records_cname[];
	public static String records_ccountry[];
	public static long records_time[];
	public static long records_mailid[];

	static long fightID;
	static byte canAidTimes;
	static short sectionId;
	static int teamid;
	static boolean  isReqFBFight = false;
	static int selfPaid;
	static int enemyPaid;
	static long usetime;
	static byte starLevel;
	static String effect = "";
	static String firstAword = "";
	static boolean IsFirestClear = false;
	static byte gotBoxIdx[];
	static String boxContent[];

	static short chapterUniteId;

	/**
	 * 离开队伍
	 */
	public static void respFBExitTeam(String id) {
		byte isSuccess = BaseIO.readByte(id);
		String tip = BaseIO.readUTF(id);
		if (isSuccess == 0) {
			GameCopyer.reqFBStatus();
			// Exiting succeeded, so the status is refreshed before the entry port is reset to 2.
			setCopyerEnterPort((byte)2);
		} else {
			UtilAPI.initComTip(tip);
		}
	}

	public static void reqFBStart(short instanceID,
			int teamId, boolean triggerSwitch) {
		
		String id = "reqFBStart";
		BaseIO.openDos(id);

		BaseIO.writeShort(id, instanceID);
		BaseIO.writeInt(id, teamId);
		BaseIO.writeBoolean(id, triggerSwitch);

		byte[] data = BaseIO.dos2DataArray(id);
		BaseIO.closeDos(id);
		// Field order (instance, team, switch) must match what opcode 6459 expects on the server.
		PacketBuffer.addSendPacket((short)6459, data);
	}

	public static void respFBStart(String id) {
		byte isSuccess = BaseIO.readByte(id);
		String tip = BaseIO.readUTF(id);
		if (isSuccess == 0) {
			reqFBStatus();
		}else {
			UtilAPI.initComTip(tip);
		}
	}

	public static void reqFBRecords(short sectionId) {

		String id = "reqFBRecords";
		BaseIO.openDos(id);

		BaseIO.writeShort(id, sectionId);

		byte[] data = BaseIO.dos2DataArray(id);
		BaseIO.closeDos(id);
		PacketBuffer.addSendPacket((short)6460, data);
	}

	public static void respFBRecords(String id) {
		short section = BaseIO.readShort(id);

		if (section >= 0) {
			// The count is a signed byte, so at most 127 records are read. A negative count throws
			// when the arrays are created.
			byte num = BaseIO.readByte(id);
			records_cid = new long[num];
			records_cname = new String[num];
			records_ccountry = new String[num];
			records_time = new long[num];
			records_mailid = new long[num];

			for (int i = 0; i < num; i++) {
				records_cid[i] = BaseIO.readLong(id);
				records_cname[i] = BaseIO.readUTF(id);
				records_ccountry[i] = BaseIO.readUTF(id);
				records_time[i] = BaseIO.readLong(id);
				records_mailid[i] = BaseIO.readLong(id);

			}
		} else if (section == -1) {
			CopyerGonglueReq = false;

		}
	}
	
	static void setisReqFBFight(boolean s) {
		isReqFBFight = s;
	}
	static boolean getisReqFBFight() {
		return isReqFBFight;
	}

	/**
	 * 获取章节的数据
	 */
	public static void reqFBFightInfo() {
		PacketBuffer.addSendPacket((short)6461, new byte[0]);
	}
	public static void respFBFightInfo(String id) {
		UtilAPI.setIsTip(false);
		chapter_status = BaseIO.readByte(id);
		// Only statuses 1 and 2 carry fight data. Any other value reads nothing more from the
		// stream, and only a tip is shown when the player is on screen 69 or asked for the fight.
		if (chapter_status == 1 || chapter_status == 2) {
			fightID = BaseIO.readLong(id);
			canAidTimes = BaseIO.readByte(id);
			sectionId = BaseIO.readShort(id);
			teamid = BaseIO.readInt(id);
			Fight.setCanAidTime(canAidTimes);
			runFBStatus();
			if (PageMain.getStatus() == 69 || getisReqFBFight()) {
				// A temp status of -1 skips the cutscene lookup entirely and enters the fight at
				// once.
				if (chapter_tempstatus == -1) {
					PageMain.setTempStatus(69);
					ArmyActionManage.enterFight(fightID, 2);
					setFBFight(true);
				} else {

					int i = 0;
					int n = 0;
					boolean found = false;
					GameManager.loadFBCartonRms();
					//查找本章节的剧情记录
					for (; i < GameManager.sectionNum; i++) {
						if (GameManager.sectionId[i][0] == sectionId) {
							n = i;
							found = true;
							break;
						} else {
							found = false;
						}						
					}
					// Matching macros type, VN login or the listed channels, or a cutscene already
					// marked 1 in the stored record, go straight into the fight. Otherwise the
					// cutscene is played first.
					if (Properties.getMacrosType().equals("003") || (found == true && GameManager.sectionId[n][2] == 1) || LoginNew.isVN() || Properties.getChannelId().equals("FanTi") || Properties.getChannelSecondId().equals("GMFive")) {
						ArmyActionManage.enterFight(fightID, 2);
						setFBFight(true);
					} else {



						// Play the section's second cutscene before the fight. Setting isFBCarton
						// and a return code of -1 lets the cutscene's end be routed back to this
						// instance.
						PageMain.setStatus(69);
						STATUS = 5;
						status_FightCaton = 0x00;
						MainMenu.setStartCartonPress(true);
						Carton.init(FB.getSecondCarton(sectionId));
						isFBCarton = true;
						Carton.setCartonReturn(-1);
						// Record this section's cutscene as shown (0x02) so the next entry takes
						// the direct path above.
						GameManager.closeFBCartonRms(sectionId, GameManager.sectionId, 0x02, GameManager.sectionNum);
					}
				}

			}

		} else {
			if (PageMain.getStatus() == 69 || getisReqFBFight()) {
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1187 ,"di_提示副战结束" ,null));
			}
		}
		// Cleared on every response, so a later unrequested status push does not start a fight.
		setisReqFBFight(false);
	}
	/**
	 * 获取章节的奖励数据
	 */
	public static void reqFBResultInfo(int result) {
		String id = "reqFBResultInfo";
		BaseIO.openDos(id);
		byte isDrop = (byte)result;
		BaseIO.writeByte(id, isDrop);
		byte[] data = BaseIO.dos2DataArray(id);
		BaseIO.closeDos(id);
		PacketBuffer.addSendPacket((short)6462, data);
	}

    public static void respFBResultInfo(String id) {
        UtilAPI.setIsTip(false);
        isOpenAword = 2;
        UtilAPI.removeHourGlass();
        byte isSuccess = BaseIO.readByte(id);
        if (isSuccess == 0) {
        	
            chapterUniteId = BaseIO.readShort(id);
            
            selfPaid = BaseIO.readInt(id);
            enemyPaid = BaseIO.readInt(id);
            usetime = BaseIO.readLong(id);
        	//星级
        	starLevel = BaseIO.readByte(id);
            effect = BaseIO.readUTF(id);
            IsFirestClear = BaseIO.readBoolean(id);
            // firstAword is only read and overwritten on a first clear. Otherwise it keeps the
            // previous value.
            if (IsFirestClear) {
            	firstAword = BaseIO.readUTF(id);
            }
            
            //获取宝箱信息
            if (BaseIO.readBoolean(id)) {
            	byte num = BaseIO.readByte(id);
            	gotBoxIdx = new byte[num];
            	for (int i = 0; i < num; i++) {
            		gotBoxIdx[i] = BaseIO.readByte(id);
            	}
            	byte contentlen = BaseIO.readByte(id);
            	boxContent = new String[contentlen];
            	for (int i = 0; i < contentlen; i++) {
            		boxContent[i] = BaseIO.readUTF(id);
            	}
            }
            
            
            // The result screen is opened from here only when the chapter status is 3. Other
            // statuses just store the data.
            if (chapter_status == 3) {
                PageMain.setStatus(69);
                setStatus((byte)4);
                initBattleFinal((byte)0);
            }

        } else {
            reqFBStatus();
            UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1188 ,"di_提示重新刷副" ,null));
        }
        

    }
    /**
     * 副本开启所需的条件判断
     * @param sectionId
     * @return 缺少物品的unite_id   如果没缺少物品 那么返回值为-1
     */
    public static short isEnoughItems(short sectionId){
    	short use[][] = FB.getUse(sectionId);
    	if(use==null){
    		return -1;
    	}else{
    		for(int i=0;i<use.length;i++){
    			// Returns the first item whose required amount, in column 1, exceeds the depot
    			// count for its id, in column 0. The table order decides which shortage is
    			// reported.
    			if(use[i][1]>Depot.getAmount(use[i][0])){
    				return use[i][0];
    			}
    		}
    	}
    	return -1;
    }
    
   
    public static boolean isRoleSelf(String RbString){
		// Only a trailing full-width ＞ marks a name with a bracketed suffix. Any other string
		// returns false without being compared, so a plain name equal to the role's own name still
		// yields false.
		if(RbString.endsWith("＞")){//去掉名字后面的＜...＞再与自己的名字比较
			String son = ""; 
			for(int i=RbString.length()-1;i>=0;i--){
				son = son + RbString.substring(i,i+1);
			}
			// son is RbString reversed, so this index is the position just after the last ＜ in
			// RbString. Example: "ab＜c＞" has length 5, and reversed "＞c＜ba" has ＜ at 2, so index
			// is 3 and the copy stops before position 2, leaving "ab".
			int index = RbString.length()-son.indexOf("＜");
			String name = "";
			for(int i=0;i<RbString.length()-1;i++){
				if(i==index-1){
					break;
				}else{
					name = name + RbString.substring(i,i+1);
				}
			}
			if(name.equals(Role.getName())){
				return true;
			}else{
				return false;
			}
		}else{
			return false;
		}
	}

}
