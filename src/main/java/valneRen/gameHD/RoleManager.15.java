package valneRen.gameHD;
import scriptAPI.baseAPI.BaseIO;

import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.data.Depot;
import valneRen.data.SentenceExtraction;
import valneRen.game.Internal.IndustryDepartmentManager;
import valneRen.game.Internal.InternalCommon;
import valneRen.game.Internal.MoneyDepartmentManager;
import valneRen.game.Internal.OfficerDepartmentManager;
import valneRen.game.Internal.PunishDepartmentManager;
import valneRen.game.Internal.RitesDepartmentManager;
import valneRen.game.Internal.SoldierDepartmentManager;
import valneRen.game.MineAchieve;
import valneRen.gameHD.comUI.LablePanel;
import valneRen.gameHD.cpData.CpRole;

public class RoleManager {
	
	static short[] RoleMainTab;
	
	static int mainLableIdx;
	public static boolean isMainMenu;
	static int lableTab_Idx;
	
	// 每页展示窗格数量
	static int CurPageShow;
	// 是否正在请求状态列表
	static boolean stateIsReq;
	// 内政弹窗类型
	private static int popInternalType;
	
	private static void drawInternalPop() {
		if(popInternalType == 0) {
			OfficerDepartmentManager.Draw();
		} else if(popInternalType == 1) {
			MoneyDepartmentManager.draw();
		} else if(popInternalType == 2) {
			RitesDepartmentManager.Draw();
		} else if(popInternalType == 3) {
			SoldierDepartmentManager.draw();
		} else if(popInternalType == 4) {
			IndustryDepartmentManager.draw();
		} else if(popInternalType == 5) {
			PunishDepartmentManager.draw();
		} else if(popInternalType == 6) {
			valneRen.game.UtilAPI.drawComTip();
		} else if(popInternalType == 7) {
			InternalCommon.drawRule();
		}
	}
	
	/** 是否有新完成的成就 */
	static boolean isNewFinishAchieve = false;
	
	/** 成就群组名 */
	static String[] AchieveGroup;
	
	/** 当前显示页 */
	static byte CurCallPage = 1;
	
	public static long[] stateIds;
	/** 效果ID */
	public static short[] effectIds;
	
	public static byte[] itemActType;
	/** 效果描述 */
	public static String[] effectDecs;
	/** 到期时间 */
	public static long[] effectToTimes;
	
	/** 特殊状态开启 */
	public static boolean[] isSepOpen;
	static String[] DrinationDec;
	
	static String[] SpeStateDec;
	static String[] SpeStateTitle;
	/** 是否有状态消失 */
	static boolean isEffectDisappear = false;
	
	public static boolean ACHIEVE_SHOW;
	public static short MAX_ACHIEVEMENT;
	public static short DONE_ACHIEVEMENT;
	public static long[][] ACHIEVEMENT_ID;
	public static String[][] ACHIEVEMENT_NAME;
	public static byte[][] ACHIEVEMENT_STATUS;
	public static long[][] ACHIEVEMENT_PROGRESS;
	public static long[][] ACHIEVEMENT_MAXPROGRESS;
	public static String[][] ACHIEVEMENT_CONT;
	public static String[][] ACHIEVEMENT_ARMCONT;
	public static String[][] ACHIEVEMENT_AWORD;
	public static String[][] ACHIEVEMENT_TITLE;
	public static short[][] ACHIEVEMENT_ICON;
	public static String[][] ACHIEVEMENT_TITLES;
	public static short OTHERMAX_ACHIEVEMENT;
	public static short OTHERDONE_ACHIEVEMENT;
	public static long[][] OTHERACHIEVEMENT_ID;
	public static String[][] OTHERACHIEVEMENT_NAME;
	public static byte[][] OTHERACHIEVEMENT_STATUS;
	public static long[][] OTHERACHIEVEMENT_PROGRESS;
	public static long[][] OTHERACHIEVEMENT_MAXPROGRESS;
	public static String[][] OTHERACHIEVEMENT_CONT;
	public static String[][] OTHERACHIEVEMENT_ARMCONT;
	public static String[][] OTHERACHIEVEMENT_AWORD;
	public static String[][] OTHERACHIEVEMENT_TITLE;
	public static short[][] OTHERACHIEVEMENT_ICON;
	public static String[][] OTHERACHIEVEMENT_TITLES;
	/** 当前成就数据是否属于自己 */
	public static boolean isOwnSelf;
	
	/**
	 * Takes the arrays as given rather than copying them, then rebuilds the shown list and clears
	 * the pending request.
	 */
	public static void initDownLoadData( long[] sids, short[] enids, byte[] actTypes, String[] endecs,
			long[] enToTimes, boolean[] sepOpen, String[] drDec, String[] speDec, String[] speTitle ){
		stateIds = sids;
		effectIds = enids;
		itemActType = actTypes;
		effectDecs = endecs;
		effectToTimes = enToTimes;
		isSepOpen = sepOpen;
		DrinationDec = drDec;
		SpeStateDec = speDec;
		SpeStateTitle = speTitle;
		
		flushStateList();
		
		stateIsReq = false;
	}

	/**
	 * Only the main state arrays are released; the special state arrays stay as they were.
	 */
	static void destroyStates(){
		stateIds = null;
		effectIds = null;
		itemActType = null;
		effectDecs = null;
		effectToTimes = null;
	}

	/**
	 * Returns the remaining time of the first active entry with this effect id, or 0 when none is
	 * active; an entry found expired is cleared in place and raises the one-shot disappear flag.
	 */
	public static long getEffectRemainTime( long effectId ){
		long time = 0;
		for ( int i = 0; i < effectIds.length; i++ ){
			if ( effectId == effectIds[i] ){
				if ( stateIds[i] != -1 ){
					// Remaining time is expiry minus the current clock, e.g. expiry 5000 at clock
					// 4200 gives 800.
					time = effectToTimes[i] - PageMain.getCurTime();
					if ( time < 0 ){
						time = 0;
						stateIds[i] = -1;
						effectToTimes[i] = 0;
						isEffectDisappear = true;
					}
					break;
				}
			}
		}
		return time;
	}
	
	/**
	 * Reading the flag clears it, so only the first caller after an expiry sees true.
	 */
	public static boolean isEffectDisappear(){
		boolean isDis = isEffectDisappear;
		if ( isEffectDisappear ){
			isEffectDisappear = false;
		}
		return isDis;
	}
	/** 请求状态列表 */
	static void reqRoleStatusList(){
		CpRole.setReqEnterExport(1);
		CpRole.reqRoleStateList();
	}
	
	/**
	 * The list is applied only while status 75 is shown with tab 3 selected in the main menu;
	 * otherwise the buffer is left unread, but the pending flag is always cleared.
	 */
	public static void reqRoleStatusListResult( String _bufferName ){
			if ( PageMain.getStatus() == 75 ){
				int idx = LablePanel.getSelectIdx("roleMainlablepanel");
				if ( idx == 3 ){
					if ( isMainMenu ){
						flushRoleStatusList( _bufferName );
						flushStateList();
					}
				 }
			}
		stateIsReq = false;
	}
	
	static void flushRoleStatusList( String _bufferName ){
		
		long curTime = PageMain.getCurTime();
		// The count is a signed byte, so a list of 128 or more entries arrives negative and the
		// array allocation below throws; every array here is rebuilt, so the previous list is
		// dropped even when the new one is empty.
		byte count = BaseIO.readByte( _bufferName );
		stateIds = new long[ count ];
		effectIds = new short[ count ];
		effectDecs = new String[ count ];
		effectToTimes = new long[ count ];
		itemActType = new byte[count];
		
		for ( int i = 0; i < count; i++ ){
			effectIds[i] = BaseIO.readShort( _bufferName );
			itemActType[i] = BaseIO.readByte( _bufferName );
			effectDecs[i] =  BaseIO.readUTF( _bufferName );
			stateIds[i] =  BaseIO.readLong( _bufferName );
			// An id of -1 marks an inactive slot; the server then sends no duration, so the read
			// must be skipped or every later field would be read out of step, and the slot keeps
			// an expiry of 0.
			if ( stateIds[i] != -1 ){
				// The server sends a remaining duration, turned into an absolute expiry by adding
				// the local clock captured once above, so every entry shares one reference time.
				effectToTimes[i] = curTime + BaseIO.readLong( _bufferName );
			}
		}
		
		byte sepCount = BaseIO.readByte( _bufferName );
		isSepOpen = new boolean[ sepCount ];
		DrinationDec = new String[ sepCount ];
		// Titles are matched to special states by wire position: entry i of the list belongs to
		// flag i, so a sepCount above three would index past this array when that flag is set.
		String[] speTitle = new String[]{
				SentenceExtraction.getSentenceByTitle(245, "di_新手保护", null),
				SentenceExtraction.getSentenceByTitle(1816, "di_标题王者之师", null),
				SentenceExtraction.getSentenceByTitle(1807, "di_标题师徒加成", null),
		};
		
		for ( int i = 0; i < sepCount; i++ ){
			isSepOpen[i] = BaseIO.readBoolean( _bufferName );
			DrinationDec[i] = BaseIO.readUTF( _bufferName );
		}
		// Only open special states are kept; SpeStateDec and SpeStateTitle are packed copies in
		// flag order, e.g. flags {true,false,true} give two entries taken from positions 0 and 2.
		int sepTitleCount = 0;
		for ( int i = 0; i < isSepOpen.length; i++ ){
			if ( isSepOpen[i] ){
				sepTitleCount += 1;
			}
		}
		SpeStateDec = new String[ sepTitleCount ];
		SpeStateTitle = new String[ sepTitleCount ];
		for ( int i = 0,t = 0; i < isSepOpen.length; i++ ){
			if ( isSepOpen[i] ){
				SpeStateDec[ t ] = DrinationDec[i];
				SpeStateTitle[t] = speTitle[i];
				t += 1;
			}
		}
	}
	
	public static void reqRoleStatusSet( int _index, int _stateId, int _itemType, int _itemId ){
		
		String _bufferName = "reqRoleStatusSet";
		BaseIO.openDos( _bufferName );
		// The index is sent as a long while the state id is narrowed to a short and the item type
		// to a byte, so values outside those ranges wrap.
		BaseIO.writeLong( _bufferName , _index );
		BaseIO.writeShort( _bufferName, (short)_stateId );
		BaseIO.writeByte( _bufferName, (byte)_itemType );
		BaseIO.writeInt( _bufferName, _itemId );
		byte[] packetBuffer = BaseIO.dos2DataArray( _bufferName );
		BaseIO.closeDos( _bufferName );
		PacketBuffer.addSendPacket( (short)4418, packetBuffer );
	}
	
	/**
	 * Depot data precedes the state list in the reply and must be read first, since both come from
	 * the same buffer in order; the list is refreshed whatever the result code.
	 */
	public static void reqRoleStatusSetResult( String _bufferName ){
		byte code = BaseIO.readByte( _bufferName );
		String msg = BaseIO.readUTF( _bufferName );
		Depot.loadDepot( _bufferName );
		flushRoleStatusList( _bufferName );
		flushStateList();
		if ( code == 0 ){
			UtilAPI.setIsTip( false );
		} else {
			String str = "";
			if ( code == 1 ){//道具不足
				str = SentenceExtraction.getSentenceByTitle( 905, "di_提示道具不足", null );
			} else if ( code == 2 ){
				str = SentenceExtraction.getSentenceByTitle( 1830, "di_提示开启条件不足", null );
			} else if ( code == 4 ){
				str = SentenceExtraction.getSentenceByTitle( 1831, "di_提示开启失败", null );
			} else if ( code == 5 ){
				str = SentenceExtraction.getSentenceByTitle( 1129, "di_联网超时", null );
			} else if ( code == -1 ){//没有指定效果
				str = SentenceExtraction.getSentenceByTitle( 1832, "di_提示没有指定效果", null );
			} else if ( code == -2 ){//拥有状态替换失败
				str = SentenceExtraction.getSentenceByTitle( 1859, "di_提示拥有状态", null );
			} else if ( code == 6 ){
				str = msg;
			}
			UtilAPI.initNormalTip( str, 0 );
		}
	}
	
	static byte isShowAchieve;	
	public static short getMaxAchievement(){
		return MAX_ACHIEVEMENT;
	}
	
	/**
	 * A null nickname sends flag 0 and an empty name, so the lookup goes by player id; otherwise
	 * flag 1 and the given name are sent.
	 */
	public static void reqAchievementList( byte _type, long _playerId, String _nickname ){
		
		String _bufferName = "reqAchievementList";
		BaseIO.openDos( _bufferName );
		BaseIO.writeByte( _bufferName , _type );
		if ( _nickname == null){
			BaseIO.writeByte( _bufferName, (byte)0 );
			BaseIO.writeLong( _bufferName, _playerId );
			BaseIO.writeUTF( _bufferName, "" );
		} else {
			BaseIO.writeByte( _bufferName, (byte)1 );
			BaseIO.writeLong( _bufferName, _playerId );
			BaseIO.writeUTF( _bufferName, _nickname);
		}
		byte[] packetBuffer = BaseIO.dos2DataArray( _bufferName );
		BaseIO.closeDos( _bufferName );
		PacketBuffer.addSendPacket( (short)12672 , packetBuffer );
	}
	
	/**
	 * Fields must be read in the exact wire order below; the per-achievement block is parsed fully
	 * before being stored so the own and other branches share it.
	 */
	public static void respAchievementList( String _bufferName ){
		boolean _isOwn = BaseIO.readBoolean( _bufferName );
		boolean _temp = BaseIO.readBoolean( _bufferName );
		
		// Only a reply about the player's own achievements updates the show setting; 2 means shown
		// and 1 means hidden.
		if(_isOwn){
			 ACHIEVE_SHOW = _temp;
		        if (ACHIEVE_SHOW)
		            isShowAchieve = 2;
		        else
		        	isShowAchieve = 1;
		}
		
		short _maxAchievement = BaseIO.readShort( _bufferName );
		short _doneAchievement = BaseIO.readShort( _bufferName );
		int _type = BaseIO.readByte( _bufferName );
		//服务器数据从1开始,本地从0开始
		_type--;
		
		short _achievementCount = BaseIO.readShort( _bufferName );
		long[] _achievementId = new long[ _achievementCount ];
		byte[] _achievementTitle = new byte[ _achievementCount ];
		String[] _achievementNames = new String[ _achievementCount ];
		long[] _progressValues = new long[ _achievementCount ];
		long[] _maxProgressValues = new long[ _achievementCount ];
		short[] _pics = new short[ _achievementCount ];
		String[] _achievementDecris = new String[ _achievementCount ];
		for ( int i = 0; i < _achievementCount; i++){
			_achievementId[i] = BaseIO.readLong( _bufferName );
			_achievementTitle[i] = BaseIO.readByte( _bufferName );
			_achievementNames[i] = BaseIO.readUTF( _bufferName );
			_progressValues[i] = BaseIO.readLong( _bufferName );
			_maxProgressValues[i] = BaseIO.readLong( _bufferName );
			_pics[i] = BaseIO.readShort( _bufferName );
			_achievementDecris[i] = BaseIO.readUTF( _bufferName );
		}
		
		isOwnSelf = _isOwn;
		if(_isOwn){
			if ( ACHIEVEMENT_ID == null ){
				ACHIEVEMENT_ID = new long[4][];	
				ACHIEVEMENT_NAME = new String[4][];
				ACHIEVEMENT_STATUS = new byte[4][];
				ACHIEVEMENT_PROGRESS = new long[4][];
				ACHIEVEMENT_MAXPROGRESS = new long[4][];
				ACHIEVEMENT_CONT = new String[4][];
				ACHIEVEMENT_ARMCONT = new String[4][];
				ACHIEVEMENT_AWORD = new String[4][];
				ACHIEVEMENT_TITLE = new String[4][];
				ACHIEVEMENT_ICON = new short[4][];
				ACHIEVEMENT_TITLES = new String[4][];
			}
			
			 MAX_ACHIEVEMENT = _maxAchievement;
		     DONE_ACHIEVEMENT = _doneAchievement;
			
			boolean isSet = false;
			// A group is rebuilt only when it is new or its size changed; then entries are copied
			// by position. Otherwise entries are merged by id, and an incoming id not already
			// present is ignored.
			if (ACHIEVEMENT_ID[_type] == null || _achievementCount != ACHIEVEMENT_ID[_type].length ){
				ACHIEVEMENT_ID[_type] = new long[_achievementCount];
				ACHIEVEMENT_NAME[_type] = new String[_achievementCount];
	            ACHIEVEMENT_STATUS[_type] = new byte[_achievementCount];
	            ACHIEVEMENT_PROGRESS[_type] = new long[_achievementCount];
	            ACHIEVEMENT_MAXPROGRESS[_type] = new long[_achievementCount];
	            ACHIEVEMENT_CONT[_type] = new String[_achievementCount];
	            ACHIEVEMENT_ARMCONT[_type] = new String[_achievementCount];
	            ACHIEVEMENT_AWORD[_type] = new String[_achievementCount];
	            ACHIEVEMENT_TITLE[_type] = new String[_achievementCount];
	            ACHIEVEMENT_ICON[_type] = new short[_achievementCount];
	            ACHIEVEMENT_TITLES[_type] = new String[_achievementCount];
	            isSet = true;
			}
			
			for ( int i = 0; i < _achievementCount; i++ ){
				if ( isSet){
					ACHIEVEMENT_ID[_type][i] = _achievementId[i];
					ACHIEVEMENT_STATUS[_type][i] = _achievementTitle[i];
					ACHIEVEMENT_NAME[_type][i] = _achievementNames[i];
					ACHIEVEMENT_PROGRESS[_type][i] = _progressValues[i];
					ACHIEVEMENT_MAXPROGRESS[_type][i] = _maxProgressValues[i];
					ACHIEVEMENT_ICON[_type][i] = _pics[i];
					ACHIEVEMENT_TITLES[_type][i] = _achievementDecris[i];
				} else {
					for ( int j = 0; j < ACHIEVEMENT_ID[_type].length; j++){
						if ( _achievementId[i] == ACHIEVEMENT_ID[_type][j] ){
							ACHIEVEMENT_NAME[_type][j] = _achievementNames[i];
							ACHIEVEMENT_STATUS[_type][j] = _achievementTitle[i];
							ACHIEVEMENT_PROGRESS[_type][j] = _progressValues[i];
							ACHIEVEMENT_MAXPROGRESS[_type][j] = _maxProgressValues[i];
							ACHIEVEMENT_ICON[_type][j] = _pics[i];
							ACHIEVEMENT_TITLES[_type][j] = _achievementDecris[i];
							break;
						}
					}
				}
			}
			
		} else {
			
			if ( OTHERACHIEVEMENT_ID == null ){
				OTHERACHIEVEMENT_ID = new long[4][];	
				OTHERACHIEVEMENT_NAME = new String[4][];
				OTHERACHIEVEMENT_STATUS = new byte[4][];
				OTHERACHIEVEMENT_PROGRESS = new long[4][];
				OTHERACHIEVEMENT_MAXPROGRESS = new long[4][];
				OTHERACHIEVEMENT_CONT = new String[4][];
				OTHERACHIEVEMENT_ARMCONT = new String[4][];
				OTHERACHIEVEMENT_AWORD = new String[4][];
				OTHERACHIEVEMENT_TITLE = new String[4][];
				OTHERACHIEVEMENT_ICON = new short[4][];
				OTHERACHIEVEMENT_TITLES = new String[4][];
			}
			
			OTHERMAX_ACHIEVEMENT = _maxAchievement;
			OTHERDONE_ACHIEVEMENT = _doneAchievement;
			
			
			boolean isSet = false;
			if ( OTHERACHIEVEMENT_ID[_type] == null || _achievementCount != OTHERACHIEVEMENT_ID[_type].length ){
				OTHERACHIEVEMENT_ID[_type] = new long[_achievementCount];
				OTHERACHIEVEMENT_NAME[_type] = new String[_achievementCount];
	            OTHERACHIEVEMENT_STATUS[_type] = new byte[_achievementCount];
	            OTHERACHIEVEMENT_PROGRESS[_type] = new long[_achievementCount];
	            OTHERACHIEVEMENT_MAXPROGRESS[_type] = new long[_achievementCount];
	            OTHERACHIEVEMENT_CONT[_type] = new String[_achievementCount];
	            OTHERACHIEVEMENT_ARMCONT[_type] = new String[_achievementCount];
	            OTHERACHIEVEMENT_AWORD[_type] = new String[_achievementCount];
	            OTHERACHIEVEMENT_TITLE[_type] = new String[_achievementCount];
	            OTHERACHIEVEMENT_ICON[_type] = new short[_achievementCount];
	            OTHERACHIEVEMENT_TITLES[_type] = new String[_achievementCount];
	            isSet = true;
			}
			
			for ( int i = 0; i < _achievementCount; i++ ){
				if ( isSet){
					OTHERACHIEVEMENT_ID[_type][i] = _achievementId[i];
					OTHERACHIEVEMENT_STATUS[_type][i] = _achievementTitle[i];
					OTHERACHIEVEMENT_NAME[_type][i] = _achievementNames[i];
					OTHERACHIEVEMENT_PROGRESS[_type][i] = _progressValues[i];
					OTHERACHIEVEMENT_MAXPROGRESS[_type][i] = _maxProgressValues[i];
					OTHERACHIEVEMENT_ICON[_type][i] = _pics[i];
					OTHERACHIEVEMENT_TITLES[_type][ i ] = _achievementDecris[i];
				} else {
					for ( int j = 0; j < OTHERACHIEVEMENT_ID[_type].length; j++){
						if ( _achievementId[i] == OTHERACHIEVEMENT_ID[_type][j] ){
							OTHERACHIEVEMENT_NAME[_type][j] = _achievementNames[i];
							OTHERACHIEVEMENT_STATUS[_type][j] = _achievementTitle[i];
							OTHERACHIEVEMENT_PROGRESS[_type][j] = _progressValues[i];
							OTHERACHIEVEMENT_MAXPROGRESS[_type][j] = _maxProgressValues[i];
							OTHERACHIEVEMENT_ICON[_type][j] = _pics[i];
							OTHERACHIEVEMENT_TITLES[_type][j] = _achievementDecris[i];
							break;
						}
					}
				}
			}
			
		}
		
		// Only the achievement tab redraws, and only when the reply is for the group now shown;
		// the group length is always taken from the own tables even when other-player data
		// arrived.
		if ( mainLableIdx == 3 ){
			if(_type == lableTab_Idx) {
				initCallGroup( AchieveGroup[lableTab_Idx], RoleMainTab[0], RoleMainTab[1], RoleMainTab[2], RoleMainTab[3], (short)8087, ACHIEVEMENT_ID[_type].length );
				if(isNewFinishAchieve) {
					isNewFinishAchieve = false;
					if(MineAchieve.newDoneAchieveIds != null) {
						int tempIdx = valneRen.game.UtilAPI.getExitGroupIdx(MineAchieve.newDoneAchieveIds[0], _achievementId);
						if(tempIdx != -1) {
							// Pages count from 1, e.g. index 13 with 6 per page gives page 3.
							int showPage = tempIdx / CurPageShow + 1;
							CurCallPage = (byte) showPage;
							ChoosePage(showPage, AchieveGroup[_type]);
						}
					}
				}
			}
		}
	}
	
	static int NickNameExport;
	public static void setNickNameExport( int _value ){
		NickNameExport = _value;
	}
	
	static int getNickNameExport(){
		return NickNameExport;
	}
	
	public static void reqNicknameList( long _playerId, String _nickname ){
		
		String _bufferName = "reqNicknameList";
		BaseIO.openDos( _bufferName );
		if ( _nickname == null){
			BaseIO.writeByte( _bufferName, (byte)0 );
			BaseIO.writeLong( _bufferName, _playerId );
			BaseIO.writeUTF( _bufferName, "" );
		} else {
			BaseIO.writeByte( _bufferName, (byte)1 );
			BaseIO.writeLong( _bufferName, _playerId );
			BaseIO.writeUTF( _bufferName, _nickname);
		}
		byte[] packetBuffer = BaseIO.dos2DataArray( _bufferName );
		BaseIO.closeDos( _bufferName );
		PacketBuffer.addSendPacket( (short)12675 , packetBuffer );
	}
}
