package valneRen.game;

import scriptAPI.baseAPI.BaseIO;
import valneRen.conn.PacketBuffer;

public class TopListView {
	static boolean[] Genral_Req = {false,false,false,false};//武将榜单 0:强度排行 1:战姿排行
	static int GenralLabel_idx;
	static int ItemListStrong;
	static int ItemListArmyDetail;
	static boolean General_UpDown;//上下箭头
	
	static boolean[] Country_Req = {false,false,false,false};//国家榜单
	static int CountryLabel_idx;
	static int ItemListmodel;
	
	static boolean[] Army_Req = {false,false};//军团榜单 0:世界榜 1:国家榜
	static int ArmyQueLabel_idx;
	static int ItemListWorld;
	static int ItemListCountry;
	//-------------------------------------------------------------------------------------------------------------
	public static void reqGeneralRankList(int type, int pageid){
		String ioname = "reqGeneralRankList";
		BaseIO.openDos(ioname);
		BaseIO.writeByte(ioname,(byte)type);//0:强度排行 1:战姿排行 
		BaseIO.writeShort(ioname,(short)pageid);
		byte[] datas = BaseIO.dos2DataArray(ioname);
		BaseIO.closeDos(ioname);
		PacketBuffer.addSendPacket((short)4466,datas);
	}
	
	static short[][] generalRank_pageInfos;
	static long[][] generalRank_generalIds; 
	static String[][] generalRank_generalNames;
	static byte[][] generalRank_generalLevels;
	static short[][] generalRank_generalGuanhuans;
	static short[][] generalRank_generalHeads;
	static byte[][] generalRank_generalProfs;
	static boolean[][] generalRank_IsFamous;
	static short[][] generalRank_generalForces;
	static short[][] generalRank_generalMinds;
	static short[][] generalRank_generalLeaderships;
	static short[][] generalRank_generalGrowth;
	static short[][] generalRank_generalScape;

	static short[] generalRank_generalWinTimes;
	static byte[] generalRank_generalWinRates;
	public static void reqGeeneralRankListResult(String ioname){
		// The outer arrays are built once per type count; each response replaces only the row for
		// its own type, so the other list keeps its data.
		if(generalRank_pageInfos == null){
			generalRank_pageInfos = new short[2][];
			generalRank_generalIds = new long[2][];
			generalRank_generalNames = new String[2][];
			generalRank_generalLevels = new byte[2][];
			generalRank_generalGuanhuans = new short[2][];
			generalRank_generalHeads = new short[2][];
			generalRank_generalProfs = new byte[2][];
			generalRank_IsFamous = new boolean[2][];
			generalRank_generalForces = new short[2][];
			generalRank_generalMinds = new short[2][];
			generalRank_generalLeaderships = new short[2][];
			generalRank_generalGrowth = new short[2][];
			generalRank_generalScape = new short[2][];
		}
		// type indexes the two-slot arrays directly, so only 0 and 1 are accepted; any other value
		// throws ArrayIndexOutOfBoundsException before anything is read.
		byte type = BaseIO.readByte(ioname);//0:强度排行 1:战姿排行
		// Java evaluates array initializer elements left to right, so the first short read off the
		// stream lands in slot 0 and the second in slot 1; swapping them would swap the two page
		// values.
		generalRank_pageInfos[type] = new short[]{BaseIO.readShort(ioname),BaseIO.readShort(ioname)};
		// len is a signed byte, so a count above 127 arrives negative and the new arrays below
		// throw NegativeArraySizeException.
		byte len = BaseIO.readByte(ioname);
		generalRank_generalIds[type] = new long[len];
		generalRank_generalNames[type] = new String[len];
		generalRank_generalLevels[type] = new byte[len];
		generalRank_generalGuanhuans[type] = new short[len];
		generalRank_generalHeads[type] = new short[len];
		generalRank_generalProfs[type] = new byte[len];
		generalRank_IsFamous[type] = new boolean[len];
		generalRank_generalForces[type] = new short[len];
		generalRank_generalMinds[type] = new short[len];
		generalRank_generalLeaderships[type] = new short[len];
		generalRank_generalGrowth[type] = new short[len];
		generalRank_generalScape[type] = new short[len];
		// Win counts and win rates are kept for type 1 only and live in plain one-dimensional
		// arrays, so each type 1 response replaces the previous list.
		if(type != 0){
			generalRank_generalWinTimes = new short[len];
			generalRank_generalWinRates = new byte[len];
		}
		for(int i = 0;i < len;i++){
			generalRank_generalIds[type][i] = BaseIO.readLong(ioname);
			generalRank_generalNames[type][i] = BaseIO.readUTF(ioname);
			generalRank_generalGuanhuans[type][i] = BaseIO.readShort(ioname);
			generalRank_generalLevels[type][i] = BaseIO.readByte(ioname);
			generalRank_generalHeads[type][i] = BaseIO.readShort(ioname);
			generalRank_generalProfs[type][i] = BaseIO.readByte(ioname);
			generalRank_IsFamous[type][i] = BaseIO.readBoolean(ioname);
			// The two layouts differ only in the win count and win rate fields placed ahead of the
			// attributes; the order of these reads must match the server exactly or every later
			// field shifts.
			if(type == 0){
				generalRank_generalForces[type][i] = BaseIO.readShort(ioname);
				generalRank_generalMinds[type][i] = BaseIO.readShort(ioname);
				generalRank_generalLeaderships[type][i] = BaseIO.readShort(ioname);
				generalRank_generalScape[type][i] = BaseIO.readShort(ioname);
				generalRank_generalGrowth[type][i] = BaseIO.readShort(ioname);
			}else{
				generalRank_generalWinTimes[i] = BaseIO.readShort(ioname);
				generalRank_generalWinRates[i] = BaseIO.readByte(ioname);
				generalRank_generalForces[type][i] = BaseIO.readShort(ioname);
				generalRank_generalMinds[type][i] = BaseIO.readShort(ioname);
				generalRank_generalLeaderships[type][i] = BaseIO.readShort(ioname);
				generalRank_generalScape[type][i] = BaseIO.readShort(ioname);
				generalRank_generalGrowth[type][i] = BaseIO.readShort(ioname);
			}
		}
		if(type == 0){
			ItemListStrong = len;
		}else if(type == 1){
			ItemListArmyDetail = len;
		}
		General_UpDown = false;//把下箭头不显示
		// The tab is rebuilt only when the list that arrived is the one on screen; otherwise the
		// data is stored and used when that tab opens.
		if(GenralLabel_idx == type){
			if(type == 0){
				initTabStrong();
			}else if(type == 1){
				initTabArmyScore();
			}
		}
		// Clearing the flag last means a new request for this type is only allowed after the whole
		// response has been read.
		Genral_Req[type] = false;
	}
	/**
	 * Only the country list data is released; Country_Req and ItemListmodel keep their values.
	 */
	static void destroyCountryRankList(){
		countryRank_pageInfos = null;
		countryRank_selfRanks = null;
		countryRank_ids = null;
		countryRank_names = null;
		countryRank_flagtitles = null;

		countryRank_types = null;
		countryRank_cityNums = null;
		countryRank_levels = null;
		countryRank_memNums = null;
		countryRank_winTimes = null;
		countryRank_winRates = null;
	}
	public static void reqCountryRankList(int type,int pageid){
		String ioname = "reqCountryRankList";
		BaseIO.openDos(ioname);
		BaseIO.writeByte(ioname,(byte)type);//榜单类型 0-3
		BaseIO.writeShort(ioname,(short)pageid);
		byte[] datas = BaseIO.dos2DataArray(ioname);
		BaseIO.closeDos(ioname);
		PacketBuffer.addSendPacket((short)4468,datas);
	}
	
	static short[][] countryRank_pageInfos;
	static int[] countryRank_selfRanks;
	static long[][] countryRank_ids;
	static String[][] countryRank_names;
	static String[][] countryRank_flagtitles;
	
	static byte[] countryRank_types;
	static short[] countryRank_cityNums;
	static short[] countryRank_levels;
	static int[] countryRank_memNums;
	static int[] countryRank_winTimes;
	static byte[] countryRank_winRates;
	public static void reqCountryRankListResult(String ioname){
		// Four slots, one per country list type 0 to 3; a type outside that range throws when used
		// as an index.
		if(countryRank_pageInfos == null){
			countryRank_pageInfos = new short[4][];
			countryRank_ids = new long[4][];
			countryRank_names = new String[4][];
			countryRank_flagtitles = new String[4][];
			countryRank_selfRanks = new int[4];
		}
		byte type = BaseIO.readByte(ioname);//榜单类型 0-3
		countryRank_pageInfos[type] = new short[]{BaseIO.readShort(ioname),BaseIO.readShort(ioname)};
		byte len = BaseIO.readByte(ioname);
		countryRank_ids[type] = new long[len];
		countryRank_names[type] = new String[len];
		countryRank_flagtitles[type] = new String[len];
		// Each list type has its own extra columns in one-dimensional arrays, so only the arrays
		// for the type just received are rebuilt.
		if(type == 0){
			countryRank_types = new byte[len];
			countryRank_cityNums = new short[len];
		}else if(type == 1){
			countryRank_levels = new short[len];
		}else if(type == 2){
			countryRank_memNums = new int[len];
		}else if(type == 3){
			countryRank_winTimes = new int[len];
			countryRank_winRates = new byte[len];
		}
		// Your own rank comes before the entries, so it must be read before the loop.
		countryRank_selfRanks[type] = BaseIO.readInt(ioname);
		
		for(int i = 0;i < len;i++){
			countryRank_ids[type][i] = BaseIO.readLong(ioname);
			countryRank_names[type][i] = BaseIO.readUTF(ioname);
			countryRank_flagtitles[type][i] = BaseIO.readUTF(ioname);
			if(type == 0){
				countryRank_types[i] = BaseIO.readByte(ioname);
				countryRank_cityNums[i] = BaseIO.readShort(ioname);
			}else if(type == 1){
				countryRank_levels[i] = BaseIO.readShort(ioname);
			}else if(type == 2){
				countryRank_memNums[i] = BaseIO.readInt(ioname);
			}else if(type == 3){
				countryRank_winTimes[i] = BaseIO.readInt(ioname);
				countryRank_winRates[i] = BaseIO.readByte(ioname);
			}
		}
		// Unlike the general and legion lists, a single counter is shared by all four country
		// lists, so it holds the length of whichever list arrived last.
		ItemListmodel = len;
		Country_Req[type] = false;
		if(CountryLabel_idx == type){initTabModel();}
	}
	
	static void destroyCountryCorpsRankList(){
		countryCorpsRank_pageInfos = null;
		countryCorpsRank_corpsIds = null;
		countryCorpsRank_corpsNames = null;
		countryCorpsRank_corpsFrgcredits = null;
	}
	public static void reqCountryCorpsRankList(int type,int pageid){
		String ioname = "reqCountryCorpsRankList";
		BaseIO.openDos(ioname);
		BaseIO.writeByte(ioname,(byte)type);//0:世界榜  1:国家榜
		BaseIO.writeShort(ioname,(short)pageid);
		byte[] datas = BaseIO.dos2DataArray(ioname);
		BaseIO.closeDos(ioname);
		PacketBuffer.addSendPacket((short)4470,datas);
	}
	static short[][] countryCorpsRank_pageInfos;
	static long[][] countryCorpsRank_corpsIds;
	static String[][] countryCorpsRank_corpsNames;
	static long[][] countryCorpsRank_corpsFrgcredits;
	public static void reqCountryCorpsRankListResult(String ioname){
		if(countryCorpsRank_pageInfos == null){
			countryCorpsRank_pageInfos = new short[2][];
			countryCorpsRank_corpsIds = new long[2][];
			countryCorpsRank_corpsNames = new String[2][];
			countryCorpsRank_corpsFrgcredits = new long[2][];
		}
		byte type = BaseIO.readByte(ioname);//0:世界榜  1:国家榜
		countryCorpsRank_pageInfos[type] = new short[]{BaseIO.readShort(ioname),BaseIO.readShort(ioname)};
		byte len = BaseIO.readByte(ioname);
		countryCorpsRank_corpsIds[type] = new long[len];
		countryCorpsRank_corpsNames[type] = new String[len];
		countryCorpsRank_corpsFrgcredits[type] = new long[len];
		
		for(int i = 0;i < len;i++){
			countryCorpsRank_corpsIds[type][i] = BaseIO.readLong(ioname);
			countryCorpsRank_corpsNames[type][i] = BaseIO.readUTF(ioname);
			countryCorpsRank_corpsFrgcredits[type][i] = BaseIO.readLong(ioname);
		}
		if(type == 0){
			ItemListWorld = len;
		}else if(type == 1){
			ItemListCountry = len;
		}
		int temp;
		// The cleared flag follows the tab currently selected, not the type in the response; a
		// negative tab index falls back to slot 0.
		if(ArmyQueLabel_idx >= 0){temp = ArmyQueLabel_idx;}else{temp = 0;}
		Army_Req[temp] = false;
		// Only the tab that is showing gets rebuilt, as with the general lists.
		if(ArmyQueLabel_idx == type){
			if(type == 0){
				initTabWorldTop();
			}else if(type == 1){
				initTabCountryTop();
			}
		}
	}
	
	static void destroyInternalRankList(){
		internalRank_pageInfos = null;
		internalRank_roleNames = null;
		internalRank_datas = null;
		internalRank_selfRanks = 0;
		internalRank_selfData = 0;
	}
	public static void reqInternalRankList(int type,int pageid){
		String ioname = "reqInternalRankList";
		BaseIO.openDos(ioname);
		BaseIO.writeByte(ioname,(byte)type);
		BaseIO.writeShort(ioname,(short)pageid);
		byte[] datas = BaseIO.dos2DataArray(ioname);
		BaseIO.closeDos(ioname);
		PacketBuffer.addSendPacket((short)4471,datas);
	}
	static short[] internalRank_pageInfos;
	static String[] internalRank_roleNames;
	static long[] internalRank_datas;
	static long internalRank_selfRanks;
	static long internalRank_selfData;
	static boolean internal_Req = false;
	public static void reqInternalRankListResult(String ioname){
		// These empty arrays are replaced right away by the reads below; the check only makes sure
		// the fields are not null.
		if(internalRank_pageInfos == null){
			internalRank_pageInfos = new short[0];
			internalRank_roleNames = new String[0];
			internalRank_datas = new long[0];
			internalRank_selfRanks = 0;
			internalRank_selfData = 0;
		}
		byte type = BaseIO.readByte(ioname);
		internalRank_pageInfos = new short[]{BaseIO.readShort(ioname),BaseIO.readShort(ioname)};
		byte len = BaseIO.readByte(ioname);
		internalRank_roleNames = new String[len];
		internalRank_datas = new long[len];
		// Only type 0 carries your own data, your rank and the entries; for other types the arrays
		// stay the size of len but are left filled with nulls and zeros.
		if(type == 0){
			// Your own value is sent before your rank, the reverse of the field order in the
			// declarations.
			internalRank_selfData = BaseIO.readLong(ioname);
			internalRank_selfRanks = BaseIO.readLong(ioname);
			for(int i = 0;i < len;i++){
				internalRank_roleNames[i] = BaseIO.readUTF(ioname);
				internalRank_datas[i] = BaseIO.readLong(ioname);
			}
		}
		// Any response, whatever its type, rebuilds the list screen and clears the pending flag.
		initInternalTopList();
		internal_Req = false;
	}
	
 	static short[] ggzjRank_pageInfos;
 	static String[] ggzjRank_roleNames;
 	static long[] ggzjRank_datas;
 	static long ggzjRank_selfRanks;
	static long ggzjRank_selfData;
	static boolean ggzj_Req = false;
	/**
	 * The request flag is left as is, so a request still waiting is not cancelled.
	 */
	static void destroyggzjRankList(){
		ggzjRank_pageInfos=null;
		ggzjRank_roleNames=null;
		ggzjRank_datas=null;
		ggzjRank_selfRanks=0;
		ggzjRank_selfData=0;
	}
	public static void reqRankList_ggzj(int type,int pageid){
		String ioname = "reqRankList_ggzj";
		BaseIO.openDos(ioname);
		BaseIO.writeByte(ioname,(byte)type);
		BaseIO.writeShort(ioname,(short)pageid);
		byte[] datas = BaseIO.dos2DataArray(ioname);
		BaseIO.closeDos(ioname);
		PacketBuffer.addSendPacket((short)4472,datas);
	}
	public static void respRankList_ggzj(String ioname){
		if(ggzjRank_pageInfos == null){
			ggzjRank_pageInfos = new short[0];
			ggzjRank_roleNames = new String[0];
			ggzjRank_datas = new long[0];
			ggzjRank_selfRanks = 0;
			ggzjRank_selfData = 0;
		}
		byte type = BaseIO.readByte(ioname);
		ggzjRank_pageInfos = new short[]{BaseIO.readShort(ioname),BaseIO.readShort(ioname)};
		byte len = BaseIO.readByte(ioname);
		ggzjRank_roleNames = new String[len];
		ggzjRank_datas = new long[len];
		// Same layout as the internal rank response: your value, then your rank, then len name and
		// value pairs, and only for type 0.
		if(type == 0){
			ggzjRank_selfData = BaseIO.readLong(ioname);
			ggzjRank_selfRanks = BaseIO.readLong(ioname);
			for(int i = 0;i < len;i++){
				ggzjRank_roleNames[i] = BaseIO.readUTF(ioname);
				ggzjRank_datas[i] = BaseIO.readLong(ioname);
			}
		}
		initTopList_ggzj();
		ggzj_Req = false;
	}
	
}
