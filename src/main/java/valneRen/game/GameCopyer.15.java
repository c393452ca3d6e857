package valneRen.game;
import scriptAPI.baseAPI.BaseIO;

import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.data.FB;
import valneRen.data.SentenceExtraction;
import valneRen.gameHD.comUI.CommandList;

public class GameCopyer {
	//Copyer变量
	static byte STATUS = 0;
	static byte STATELESS = 0;
	static int CopyerUniteSelect = 0;
	static int ChooseSelect = 0;
	//CreateCopyer变量
	static String CreateCopyerJoinCom = "createcopyerjoincom";
	static int CreateMain_Idx = 0;
	static int CreateSelCom_Sel = 0;
	static boolean isCreateQuaeaReq = false;
	static byte FINALBAT_STATUS = 0;

	static byte CREATEGROUPSTATUS = 0;
	
	static long backLastRessRefresh = 0;
	static boolean isBackRefreshPress = false;	
	static int GeneralDetail_Sel = 0;
	
	static boolean getIsSmallest(){if(UIHandler.SCREEN_H < 320)return true;return false;};
//副本玩家状态
	public static byte chapter_status = 0;
	public static byte chapter_tempstatus = 0;
	public static short player_cur_section = -1;
	public static short player_cur_chapterIcon = 0;
	public static byte player_curChapter_precent = 0;
//副本列表数据
	public static short[] chapter_ids;
	public static String[] chapter_names;
	public static short[] chapter_numres;
	public static short[] chapter_nameres;
	public static short[] chapter_icons;
	public static boolean[] chapter_isOpen;
	public static short[][] chapter_sections;
	public static boolean[][] chapter_sections_isopen;
	public static byte[][] chapter_sections_ranklevel;
//副本组队
	public static short[] Team_SectionIds;
	public static int[][] Team_TeamIds;
	public static byte[][] Team_TeamSize;
	public static String[][] Team_TeamName;
	public static String[][] Team_TeamRestrict;
	public static long[] team_c_id;
	public static String[] team_c_name;
	public static byte[] team_c_level;
	public static String[][] team_cg_name;
	public static short[][] team_guanhuan;
	public static short[][] team_cg_headidx;
	public static byte[][] team_cg_level;
	public static byte[][] team_cg_kind;
	public static int[][] team_cg_health;
	public static int[][] team_cg_healthMax;
	public static byte[][] team_cg_stype;
	public static int[][][] team_cg_smount;

	public static int GroupTeamId;
	public static int GroupSectionId;
	public static String GroupSectionRestrict;
	public static int GroupTeamSize;
	public static int[] GroupGeneralLength;//每个人的武将数量
	public static int GroupTeamState = 0;
	static short chapterUniteId;

	public static void setFBStatus(byte idx){chapter_status = idx;};
	public static void setFBCurChtIcon(int idx){player_cur_chapterIcon = (short)idx;};
	public static void setFBCurSection(int idx){player_cur_section = (short)idx;};
	public static short getFBCurSeciton(){return player_cur_section;};
	public static short getFBCuiChapterIcon(){return player_cur_chapterIcon;};
	public static byte getFBCuiChapterPercent(){return player_curChapter_precent;};
	public static void setFBCurChapterPercent(int idx){player_curChapter_precent = (byte)idx;};
	
	/**
	 * Reports a status change once: returns true and records the new status only when
	 * chapter_status differs from the last recorded value, so a second call with no new response
	 * returns false.
	 */
	public static boolean runFBStatus(){if(chapter_status != chapter_tempstatus){chapter_tempstatus = chapter_status;return true;}else{return false;}};
	
	static byte CopyerEnterPort = 0;
	static void setCopyerEnterPort(byte Port){CopyerEnterPort = Port;};
	static byte getCopyerEnterPort(){return CopyerEnterPort;};
	
	public static void reqFBStatus(){setisReqFBFight(true);setCopyerEnterPort((byte)0);PacketBuffer.addSendPacket((short) 6456, new byte[0]);};
	public static void respFBStatus(String data){
		chapter_status = BaseIO.readByte(data);
		getisReqFBFight();
		if(getCopyerEnterPort() == 0 || getCopyerEnterPort() == 2 || getCopyerEnterPort() == 3){//副本更新
			int temp = 0;
			if(chapter_status == 1 || chapter_status == 2){
				temp = 1;
			}
			// The fight-request flag stays set only for statuses 1 and 2, which go on to request
			// fight info; every other status clears it here.
			if(temp != 1){setisReqFBFight(false);}
			switch(chapter_status){
				case 0:{
					// Must run before runFBStatus below, because it reads chapter_tempstatus while
					// it still holds the previous status; dropping from team states 10 or 11 back
					// to 0 shows the disbanded-team tip.
					if(chapter_tempstatus == 10 || chapter_tempstatus == 11)UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1162, "di_联网队伍解散", (String[][]) null));
					// On a real change to 0 the chapter list is refetched; otherwise the screen is
					// rebuilt from the data already held.
					if(runFBStatus()){reqFBS();}else{init((byte)0);PageMain.setStatus(69);}
					break;}
				case 1:reqFBFightInfo();break;
				case 2:reqFBFightInfo();break;
				case 3:{reqFBResultInfo(0);runFBStatus();break;}
				case 4:{UtilAPI.setIsTip(false);PageMain.setStatus(69);setStatus((byte)4);initBattleFinal((byte)1);runFBStatus();break;}
				case 5:{UtilAPI.setIsTip(false);PageMain.setStatus(69);setStatus((byte)4);initBattleFinal((byte)1);runFBStatus();break;}
				case 6:{BaseIO.readUTF(data);break;}
				case 7:{BaseIO.readUTF(data);break;}
				case 8:{BaseIO.readUTF(data);break;}
				// Statuses 9, 10 and 11 carry a section id (short) and a team id (int) and are
				// handled identically: start the copy directly when getIsMoreCopyer holds, else
				// request team details and show the update tip unless entered through port 3.
				case 9:{
					short FBid_short = BaseIO.readShort(data);
					int GroupId_int = BaseIO.readInt(data);
					if(getIsMoreCopyer()){reqFBStart(FBid_short,GroupId_int,true);UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2086, "di_副本开启", (String[][]) null)+"...");}
					else{reqFBTeamDetail(FBid_short,GroupId_int,true);if(getCopyerEnterPort() != 3)initComTip((byte)1,SentenceExtraction.getSentenceByTitle(1183, "di_联网更新队伍", (String[][]) null));}
					break;
					}
				case 10:{
					short FBid_short = BaseIO.readShort(data);
					int GroupId_int = BaseIO.readInt(data);
					if(getIsMoreCopyer()){reqFBStart(FBid_short,GroupId_int,true);UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2086, "di_副本开启", (String[][]) null)+"...");}
					else{reqFBTeamDetail(FBid_short,GroupId_int,true);if(getCopyerEnterPort() != 3)initComTip((byte)1,SentenceExtraction.getSentenceByTitle(1183, "di_联网更新队伍", (String[][]) null));}
					break;
					}
				case 11:{
					short FBid_short = BaseIO.readShort(data);
					int GroupId_int = BaseIO.readInt(data);
					if(getIsMoreCopyer()){reqFBStart(FBid_short,GroupId_int,true);UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2086, "di_副本开启", (String[][]) null)+"...");}
					else{reqFBTeamDetail(FBid_short,GroupId_int,true);if(getCopyerEnterPort() != 3)initComTip((byte)1,SentenceExtraction.getSentenceByTitle(1183, "di_联网更新队伍", (String[][]) null));}
					break;
					}
				default:break;}
		}else if(getCopyerEnterPort() == 1){
			runFBStatus();
			setisReqFBFight(false);
		}
	};
	
	public static void reqFBS(){PacketBuffer.addSendPacket((short) 6448, new byte[0]);};
	/**
	 * Chapter list response. A leading byte of 0 means success; any other value only shows the
	 * download-failed tip and leaves the old arrays in place.
	 */
	public static void respFBS(String data){	
		UtilAPI.setIsTip(false);
		int tempYntChapter = BaseIO.readByte(data);
		if(tempYntChapter == 0){
			int size = BaseIO.readByte(data);
			chapter_ids = new short[size];
			chapter_names = new String[size];
			chapter_numres = new short[size];
			chapter_nameres = new short[size];
			chapter_icons = new short[size];
			chapter_isOpen = new boolean[size];
			chapter_sections = new short[size][];
			chapter_sections_isopen = new boolean[size][];
			chapter_sections_ranklevel = new byte[size][];
			for(int i = 0; i < size; i++){
				chapter_ids[i] = BaseIO.readShort(data);
				chapter_icons[i] = BaseIO.readShort(data);
				chapter_numres[i] = BaseIO.readShort(data);
				chapter_nameres[i] = BaseIO.readShort(data);
				chapter_names[i] = BaseIO.readUTF(data);
				chapter_isOpen[i] = BaseIO.readBoolean(data);
				// Closed chapters carry no section data on the wire and get empty arrays, so later
				// loops over chapter_sections never see null.
				if(chapter_isOpen[i]){			
					int size_1 = BaseIO.readByte(data);
					chapter_sections[i] = new short[size_1];
					chapter_sections_isopen[i] = new boolean[size_1];
					chapter_sections_ranklevel[i] = new byte[size_1];
					for(int j = 0; j < size_1; j++){
						chapter_sections[i][j] = BaseIO.readShort(data);
						chapter_sections_isopen[i][j] = BaseIO.readBoolean(data);
						chapter_sections_ranklevel[i][j] = BaseIO.readByte(data);}
				}else{chapter_sections[i] = new short[0];chapter_sections_isopen[i] = new boolean[0];chapter_sections_ranklevel[i] = new byte[0];}}
			if(chapter_status != 0){
				PageMain.setStatus(69);
				boolean temp= false;
				// Searches every chapter for chapterUniteId; when found, Select becomes its index
				// within that chapter and CopyerUniteSelect the chapter index. temp is reset on
				// each miss so it is true only if the final break came from a match.
				int Select = ChooseSelect;
				for(int i = 0; i < chapter_ids.length; i++){
					for(int j = 0; j < chapter_sections[i].length; j++){
						if(chapterUniteId == chapter_sections[i][j]){
							temp = true;
							Select = j;
							CopyerUniteSelect = i;
							break;}
						else{temp = false;}}
					if(temp){break;}
				}
				if(temp){
					setStatus((byte)0);
					// After a finished battle (statuses 4 or 5 on both sides) the cursor advances
					// to the next section, but never past the last one in the chapter.
					if((chapter_status == 4 || chapter_status == 5) && (FINALBAT_STATUS == 4 || FINALBAT_STATUS == 5) && Select != chapter_sections[CopyerUniteSelect].length - 1){Select += 1;};
					STATELESS = 2;
					STATELESS = 1;
					ChooseSelect = Select;
					initMainCopyer((byte)0);
					initChooseCross();
					setChooseFonce(Select);
				}else{
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1184, "di_提示再次挑战", (String[][]) null));
				}
			}else{
					GameManager.choseIsFirstFBRMS(false);
					if(getCopyerExporState() == 3 || getCopyerExporState() == 4){
						// select the last open chapter
						boolean temp = false;
						// Picks the chapter before the first closed one. If chapter 0 is closed
						// this yields -1, and if none are closed the last chapter is used.
						for(int i = 0; i < chapter_isOpen.length; i++){
							if(!chapter_isOpen[i]){
								temp = true;
								CopyerUniteSelect = i - 1;
								break;}}
						if(!temp){
							CopyerUniteSelect = chapter_isOpen.length - 1;}
						if(UtilAPI.getIsExitGroup(false,chapter_sections_isopen[CopyerUniteSelect])){
							// The selection is the section just before the first closed one, or
							// the last section when all are open; the clamp below keeps the focus
							// in range when this becomes -1.
							ChooseSelect = UtilAPI.getExitGroupIdx(false, chapter_sections_isopen[CopyerUniteSelect]) - 1;}
							else{ChooseSelect = chapter_sections_isopen[CopyerUniteSelect].length - 1;}
						initMainCopyer((byte)0);
						initChooseCross();
						setChooseFonce((ChooseSelect < 0 || ChooseSelect > (chapter_sections_isopen[CopyerUniteSelect].length - 1))? 0: ChooseSelect);
						PageMain.setStatus(69);
						STATUS = 0;
						STATELESS = 1;
						}
					else if(getCopyerEnterPort() == 2){
						// Builds the list of team sections from GroupSectionId, then locates that
						// section's chapter and index to preselect it.
						Team_SectionIds = getGroupFB((short)GroupSectionId);
						boolean temp = false;
						for(int i = 0; i < chapter_ids.length; i++){
							for(int j = 0; j < chapter_sections[i].length; j++){
								if(GroupSectionId == chapter_sections[i][j]){
									temp = true;
									CopyerUniteSelect = i;
									ChooseSelect = j;
									break;}
								else{temp = false;}}
							if(temp){break;}
						}
						initGroupCopyer();
						STATUS = 0;
						STATELESS = 4;
				}else{
					init((byte)0);
					PageMain.setStatus(69);
				}
			}
			
		}else{
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1185, "di_提示下载失败", (String[][]) null));
		}
	};
	
	/**
	 * Returns the given team section first, followed by every other open, non-single section
	 * inside open chapters, in chapter order. For a single-player section it returns null. Two
	 * passes are needed: the first sizes the array, the second fills it with the same test.
	 */
	public static short[] getGroupFB(short GroupFBid){
		int size = 0;
		if(!FB.isSingleFB((short)GroupFBid)){
			size += 1;
			for(int i = 0; i < chapter_ids.length; i++){
				if(chapter_isOpen[i]){
					for(int j = 0; j < chapter_sections[i].length; j++){
						if(chapter_sections[i][j] != GroupFBid && !FB.isSingleFB(chapter_sections[i][j]) && chapter_sections_isopen[i][j]){
							size += 1;}}
			}}
			short[] buf = new short[size];
			buf[0] = GroupFBid;
			int add = 1;
			for(int i = 0; i < chapter_ids.length; i++){
				if(chapter_isOpen[i]){
					for(int j = 0; j < chapter_sections[i].length; j++){
						if(chapter_sections[i][j] != GroupFBid && !FB.isSingleFB(chapter_sections[i][j]) && chapter_sections_isopen[i][j]){
							buf[add] = chapter_sections[i][j];
							add += 1;}}
			}}
			return buf;
		}
		else{return null;}
	}
	
	public static void reqFBGroups(short idx){
		String uuid = "reqFBGroups";BaseIO.openDos(uuid);BaseIO.writeShort(uuid, idx);byte[] buf = BaseIO.dos2DataArray(uuid);BaseIO.closeDos(uuid);
		PacketBuffer.addSendPacket((short) 6450, buf);};
	public static void respFBGroups(String data){
		isCreateQuaeaReq = false;
		int size = BaseIO.readByte(data);
		// An empty list changes nothing beyond clearing the pending-request flag.
		if(size > 0){
			short idx = BaseIO.readShort(data);
			int[] id = new int[size];
			byte[] teamSize = new byte[size];
			String[] name = new String[size];
			String[] restrict = new String[size];
			for(int i = 0; i < size; i++){
				id[i] = BaseIO.readInt(data);
				teamSize[i] = BaseIO.readByte(data);
				restrict[i] = BaseIO.readUTF(data);
				name[i] = BaseIO.readUTF(data);
			}
			// The reply is filed under the slot whose section id matches idx; if idx is not in
			// Team_SectionIds the list is discarded. The team tables are sized once, from
			// Team_SectionIds at first use.
			int add = -1;
			for(int i = 0;i < Team_SectionIds.length; i++){
				if(idx == Team_SectionIds[i]){add = i;break;}}
			if(add >= 0){
				if(Team_TeamIds == null){int len = Team_SectionIds.length;Team_TeamIds = new int[len][];Team_TeamSize = new byte[len][];Team_TeamName = new String[len][];Team_TeamRestrict = new String[len][];}
				Team_TeamIds[add] = id;Team_TeamSize[add] = teamSize;Team_TeamName[add] = name;Team_TeamRestrict[add]=restrict;
			}
			initDefereHouse(2*CreateSelCom_Sel);
			if(valneRen.game.comUI.CommandList.getCmdNum(CreateCopyerJoinCom) > 0){CreateMain_Idx = 1;valneRen.game.comUI.CommandList.setSelectIdx(CreateCopyerJoinCom,0);}
		}
	};
	
	public static void reqFBJoinTeam(short idx, int teamId){
		String uuid = "reqFBJoinTeam";BaseIO.openDos(uuid);BaseIO.writeShort(uuid, idx);BaseIO.writeInt(uuid, teamId);byte[] buf = BaseIO.dos2DataArray(uuid);BaseIO.closeDos(uuid);
		PacketBuffer.addSendPacket((short) 6452, buf);};
	public static void respFBJoinTeam(String data){
		byte temp = BaseIO.readByte(data);
		String uuid = BaseIO.readUTF(data);
		// On success the whole status is requested again instead of being applied locally; on
		// failure the server text is shown as a tip.
		if(temp == 0){reqFBStatus();}else{UtilAPI.initComTip(uuid);}
	};
	
	public static void reqFBTeamDetail(short idx, int teamId, boolean isTewBuf){
		setIsteamReq(true);
		String uuid = "reqFBTeamDetail";BaseIO.openDos(uuid);BaseIO.writeShort(uuid, idx);BaseIO.writeInt(uuid, teamId);BaseIO.writeBoolean(uuid, isTewBuf);byte[] buf = BaseIO.dos2DataArray(uuid);BaseIO.closeDos(uuid);
		PacketBuffer.addSendPacket((short) 6454, buf);};
	public static void respFBTeamDetail(String data){
		UtilAPI.setIsTip(false);
		chapter_status = BaseIO.readByte(data);
		int temp = BaseIO.readByte(data);
		if(temp == 0){
			GroupTeamId = BaseIO.readInt(data);
			GroupSectionId = BaseIO.readShort(data);
			GroupSectionRestrict = BaseIO.readUTF(data);
			int size = BaseIO.readByte(data);
			// All team tables are reallocated to the member count from this reply, so earlier
			// per-member data is replaced, not merged.
			team_c_id = new long[size];team_c_name = new String[size];team_c_level = new byte[size];
			team_cg_name = new String[size][];team_cg_kind = new byte[size][];team_cg_health = new int[size][];team_cg_healthMax = new int[size][];team_guanhuan = new short[size][]; 
			team_cg_headidx = new short[size][];team_cg_level = new byte[size][];team_cg_stype = new byte[size][];team_cg_smount =  new int[size][][];
			GroupGeneralLength = new int[size];
			GroupTeamSize = size;
			for(int i = 0; i < size; i++){
				team_c_id[i] = BaseIO.readLong(data);
				team_c_name[i] = BaseIO.readUTF(data);
				team_c_level[i] = BaseIO.readByte(data);
				int generalGgml = BaseIO.readByte(data);
				GroupGeneralLength[i] = generalGgml;
				team_cg_name[i] = new String[generalGgml];team_guanhuan[i] = new short[generalGgml];
				team_cg_headidx[i] = new short[generalGgml];team_cg_level[i] = new byte[generalGgml];
				team_cg_kind[i] = new byte[generalGgml];team_cg_health[i] = new int[generalGgml];
				team_cg_healthMax[i] = new int[generalGgml];team_cg_stype[i] = new byte[generalGgml];
				// Each general has two amounts, read in order into slots 0 and 1.
				team_cg_smount[i] = new int[generalGgml][2];
				for(int j = 0; j < generalGgml; j++){
					team_cg_name[i][j] = BaseIO.readUTF(data);
					team_guanhuan[i][j] = BaseIO.readShort(data);
					team_cg_headidx[i][j] = BaseIO.readShort(data);
					team_cg_level[i][j] = BaseIO.readByte(data);
					team_cg_kind[i][j] = BaseIO.readByte(data);
					team_cg_health[i][j] = BaseIO.readInt(data);
					team_cg_healthMax[i][j] = BaseIO.readInt(data);
					team_cg_stype[i][j] = BaseIO.readByte(data);
					team_cg_smount[i][j][0] = BaseIO.readInt(data);
					team_cg_smount[i][j][1] = BaseIO.readInt(data);}
			}
			setStatus((byte)1);
			boolean temp_1 = false;
			int temp_2 = 0;
			boolean temp_3 = false;
		    // GroupTeamState: 2 when every member has generals and the size equals the min or max
		    // joinable count, 1 when under the minimum but someone has generals, 0 otherwise;
		    // statuses 10, 11 and 0 map to 3, 4 and 5. Any other status leaves it 0.
		    if(chapter_status == 9){
				if(size != 0){
					// temp_1: some member has generals
					for(int i = 0; i < size; i++){
						if(GroupGeneralLength[i] > 0){
							temp_1 = true;break;}
						else{temp_1 = false;}
					}
					// temp_3: every member has generals
					for(int i = 0; i < size; i++){
						if(GroupGeneralLength[i] > 0){
							temp_3 = true;}
						else{
							temp_3 = false;break;}
					}
					if(size == FB.getJoinNumRange((short)GroupSectionId)[1] && temp_3){
						temp_2 = 2;}
					else if(size == FB.getJoinNumRange((short)GroupSectionId)[0] && temp_3){
						temp_2 = 2;}
					else if(size < FB.getJoinNumRange((short)GroupSectionId)[0] && temp_1){
						temp_2 = 1;}
					else{
						temp_2 = 0;}
				}
				else{
					temp_2 = 0;}
			}else{
				if(chapter_status == 10){
					temp_2 = 3;
				}else{
					if(chapter_status == 11){
						temp_2 = 4;
					}else{
						if(chapter_status == 0){
							temp_2 = 5;
						}
					}
				}
			}
			GroupTeamState = temp_2;
			if(getIsteamReq()){PageMain.setStatus(69);};
			if(CREATEGROUPSTATUS == 1 || getIsteamReq()){
				if(getCopyerEnterPort() == 3 && CREATEGROUPSTATUS != 1){
					backLastRessRefresh = PageMain.getCurTime() / 1000;isBackRefreshPress = true;}
				else{
					backLastRessRefresh = PageMain.getCurTime() / 1000;isBackRefreshPress = true;setStatus((byte)1);initMainCreateGroup(GroupTeamState);}
			}else if(CREATEGROUPSTATUS == 4 && !getIsteamReq()){
				// The detail cursor is reset when the team shrank below the previously selected
				// member.
				if(GeneralDetail_Sel >= team_c_name.length){GeneralDetail_Sel = 0;}
				initGeneralDetail();
			}
		}else{
			if(PageMain.getStatus() == 69 && STATUS == 1 && CREATEGROUPSTATUS == 1){UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1186, "di_提示队伍更败", (String[][]) null));}
		}
		// Always cleared last, so the branches above see whether this reply answered a team-detail
		// request.
		setIsteamReq(false);
	};
	
	public static long getFBArmyID(short groupId, int groupTeamId, int pos, long PlayerId){
		// Packs a composite id: groupId in the low 16 bits, groupTeamId from bit 16, pos from bit
		// 24, PlayerId from bit 32. The int parts are combined as int first, so groupTeamId above
		// 255 overlaps pos, a negative groupId sign-extends over every higher field, and pos above
		// 127 sets the int sign bit. Example: groupId 5, team 2, pos 1, player 7 gives
		// 0x0000000701020005.
		return (long)(0 | groupId | (groupTeamId << 16) | (pos << 24) | (PlayerId<<32));};
	
	public static void reqFBExitTeam(short idx, int teamId){
		String uuid = "reqFBExitTeam";BaseIO.openDos(uuid);BaseIO.writeShort(uuid, idx);BaseIO.writeInt(uuid, teamId);byte[] buf = BaseIO.dos2DataArray(uuid);BaseIO.closeDos(uuid);
		PacketBuffer.addSendPacket((short) 6458, buf);};
}
