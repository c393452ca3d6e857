package valneRen.game;
import scriptAPI.baseAPI.BaseIO;

import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.data.Country;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;

// City request/result packets: trait level-up, tax, reside permission, yield,
// collection, country collection and the city-owner campaign, plus the state they fill.
public class CityManager {
	static long cityId;
	static int status;
	static int STATUS_QUITTIP = 7;
	public static boolean isReqPoint;
	static boolean yielSuccess;
	static int statusCity;
	static long City_ID;
	static String City_Name;
	static int CountryCResu;
	static int CurCollectNum;
	static int MaxCollectNum;
	static long CurCoin;
	static long MaxCoin;
	static long CurFood;
	static long MaxFood;
	static boolean isCountryCoolectSuc;
	static String CountryResultStr = "";
	static int CompType;
	static boolean isReqCompList;
	static int SupportLength;
	static byte electionStatus;
	static boolean isReport;
	static String campaign_cityOwner;
	static int campaignStatus = -1;
	static long campaignTime;
	static short campaignNum;
	static int selfCampaignState;
	static byte[] campaignSelfStatus;
	static String[] toSupporterName;
	static short[] toSupporterHeadId;
	static byte[] toSupporterLevel;
	static short[] toSupporterDuty;
	static String[][] supporterNames;
	static short[][] supporterHeadIds;
	static byte[][] supporterLevels;
	static short[][] supporterDuty;
	static int visCityCorpsSoAmount;
	static int visCityDef;
	
	/** Reads a city id and stores that city's trait info. */
	static void resetCityTraitInfo(String iss) {
		long cit = BaseIO.readLong(iss);
		valneRen.data.City.setTraitEffectLevel(cit, BaseIO.readByte(iss));
		valneRen.data.City.setTraitEffectNextCoinNeed(cit, BaseIO.readInt(iss));
		valneRen.data.City.setTraitEffectNextFoodNeed(cit, BaseIO.readInt(iss));
		valneRen.data.City.setTraitEffectNextTimeNeed(cit, BaseIO.readInt(iss));
		valneRen.data.City.setTraitEffectUpgradeToTime(cit, BaseIO.readInt(iss));
		valneRen.data.City.setTraitType(cit, BaseIO.readByte(iss));
		valneRen.data.City.setTraitEffect(cit, BaseIO.readInt(iss));
	}

	/** Sends the trait level-up request (cmd 4900) for a city id or name. */
	static void reqCityTraitLevelUp(long cit, String countryName) {
		String op ="reqCityTraitLevelUp";
		BaseIO.openDos(op);
		// Every request starts with the same selector: 1 followed by a UTF name, or 0 followed by
		// the long id, and the name wins whenever it is not null.
		if(countryName!=null)
		{
			BaseIO.writeByte(op, (byte) 1);
			BaseIO.writeUTF(op, countryName);
		}else{
			BaseIO.writeByte(op, (byte) 0);
			BaseIO.writeLong(op, cit);
		}
		byte[] data = BaseIO.dos2DataArray(op);
		BaseIO.closeDos(op);
		PacketBuffer.addSendPacket((short) 4900, data);
	}

	/** Applies the trait level-up result (cmd 4900). */
	public static void reqCityTraitLevelUpResult(String iss) {
		// Only a leading 0 is handled; any other first byte leaves the packet unread and no tip is
		// shown.
		if(BaseIO.readByte(iss)==0)
		{
			UtilAPI.setIsTip(false);
			String str = "";
			byte r =BaseIO.readByte(iss);
			// A result code outside 0 to -5 leaves str empty, and an empty tip is still shown.
			if(r == 0)
			{
				resetCityTraitInfo(iss);
				str = SentenceExtraction.getSentenceByTitle(317, "di_提示请求成功", null);
				RoleManager.IncreaseTalent = true;
			}
			else if(r == -4)
			{
				str =  SentenceExtraction.getSentenceByTitle(201, "di_提示铜钱不足", null);
			}
			else if(r == -5)
			{
				str = SentenceExtraction.getSentenceByTitle(302, "di_提示粮食不够", null);
			}
			else if(r== -1)
			{
				str = SentenceExtraction.getSentenceByTitle(318, "di_提示天赋升级", null);
			}
			else if(r == -2)
			{
				str = SentenceExtraction.getSentenceByTitle(319, "di_提示天赋最值", null);
			}
			else if(r == -3)
			{
				str = SentenceExtraction.getSentenceByTitle(314, "di_提示其他错误", null);
			}
			UtilAPI.initColorArrayFontTip(str, 1);
		}
	}

	/** Sends the tax reset request (cmd 4902) for a city id or name. */
	static void reqCityResetTax(long cit, String countryName, int tax) {
		String op ="reqCityResetTax";
		BaseIO.openDos(op);
		if(countryName!=null)
		{
			BaseIO.writeByte(op, (byte) 1);
			BaseIO.writeUTF(op, countryName);
		}else{
			BaseIO.writeByte(op, (byte) 0);
			BaseIO.writeLong(op, cit);
		}
		BaseIO.writeInt(op, tax);
		byte[] data = BaseIO.dos2DataArray(op);
		BaseIO.closeDos(op);
		PacketBuffer.addSendPacket((short) 4902, data);
	}
	
	/** Applies the tax reset result (cmd 4902). */
	public static void reqCityResetTaxResult(String iss) {
		UtilAPI.isTip = false;
		byte res = BaseIO.readByte(iss);
		if(res==0)
		{
			// The city id is read before the tax rate, matching the argument order.
			valneRen.data.City.setTaxRate(BaseIO.readLong(iss), BaseIO.readInt(iss));
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(320, "di_提示调整成功", null));
			RoleManager.RateFlag = true;
			
		}else if(res==1){
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(137, "di_提示没有城池", null));
		}else if(res==2){
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(307, "di_提示没有权限", null));
		}	
	}
	
	/** Sends the show-reside-permission change request (cmd 4907). */
	static void reqCityChangeShowResidePermission(long cit, String countryName, int p) {
		String op ="reqCityChangeShowResidePermission";
		BaseIO.openDos(op);
		if(countryName!=null)
		{
			BaseIO.writeByte(op, (byte) 1);
			BaseIO.writeUTF(op, countryName);
		}else{
			BaseIO.writeByte(op, (byte) 0);
			BaseIO.writeLong(op, cit);
		}
		BaseIO.writeByte(op, (byte) p);
		byte[] data = BaseIO.dos2DataArray(op);
		BaseIO.closeDos(op);
		PacketBuffer.addSendPacket((short) 4907, data);
	}
	
	/** Applies the show-reside-permission change result (cmd 4907). */
	public static void reqCityChangeShowResidePermissionResult(String iss) {
		byte result = BaseIO.readByte(iss);
		UtilAPI.setIsTip(false);
		if(result==0){
			valneRen.data.City.setShowResidePermission(BaseIO.readLong(iss), BaseIO.readByte(iss));
			RoleManager.isTaxSuccess = true;
			// After applying the server's value, the selected city's setting is overwritten with
			// the local TaxButton choice.
			valneRen.data.City.setShowResidePermission(RoleManager.city_sel, RoleManager.TaxButton);
		}
	}
	
	/** Sends the yield request (cmd 4909) for a city id or name. */
	static void reqCityYield(long cit, String countryName,long newMayorId,String newMayorName) {
		String op ="reqCityYield";
		BaseIO.openDos(op);
		
		if(countryName!=null)
		{
			BaseIO.writeByte(op, (byte) 1);
			BaseIO.writeUTF(op, countryName);
		}else{
			BaseIO.writeByte(op, (byte) 0);
			BaseIO.writeLong(op, cit);
		}
		
		if(newMayorName!=null){
			BaseIO.writeByte(op, (byte) 1);
			BaseIO.writeUTF(op, newMayorName);
		}else{
			BaseIO.writeByte(op, (byte) 0);
			BaseIO.writeLong(op, newMayorId);
		}
		
		byte[] data = BaseIO.dos2DataArray(op);
		
		BaseIO.closeDos(op);
		PacketBuffer.addSendPacket((short) 4909, data);
	}
	
	
	/** Applies the yield result (cmd 4909). */
	public static  void reqCityYield(String iss) {
		UtilAPI.isTip = false;
		byte result = BaseIO.readByte(iss);
		// City base info follows the result byte on every path, so it is parsed before the result
		// is checked, including on failure.
		valneRen.data.City.loadCityBaseInfo(iss);
		if(result==-4)
		{
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2129, "di_没有指定君主", null));
		}
		else if(result==1){
			yielSuccess=true;
			status=STATUS_QUITTIP;
			// When a nickname title is set and the active nickname equals sentence 2268, it is
			// cleared after a successful yield.
			if(MineAchieve.NICKNAME_TILE!=null)
				if(MineAchieve.USING_NICKNAMES.equals(SentenceExtraction.getSentenceByTitle(2268, "di_军阀", null)))
					MineAchieve.USING_NICKNAMES="";
			// The tip appends RoleManager.CityInput[0], so that array must hold at least one entry
			// when a result of 1 arrives.
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(322, "di_提示让贤成功", null)+RoleManager.CityInput[0]);
			UtilAPI.setIsTip(false);
		}else if(result==-2){
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(307, "di_提示没有权限", null));
		}else if(result==-5){
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(321, "di_提示指定自己", null));
		}else if(result==-3){
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(314, "di_提示其他错误", null));
		} else if(result==-6){
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(323, "di_提示都城让贤", null));
		}		
	}
	
	/** Sends the collection request (cmd 4912) with a mode byte. */
	public static void reqCityCollection(long cit, String countryName, byte mode) {
		String op ="reqCityCollection";
		BaseIO.openDos(op);
		if(countryName!=null)
		{
			BaseIO.writeByte(op, (byte) 1);
			BaseIO.writeUTF(op, countryName);
		}else{
			BaseIO.writeByte(op, (byte) 0);
			BaseIO.writeLong(op, cit);
		}
		BaseIO.writeByte(op, (byte) mode);
		byte[] data = BaseIO.dos2DataArray(op);
		BaseIO.closeDos(op);
		PacketBuffer.addSendPacket((short) 4912, data);
	}
	
	/** Applies the collection result (cmd 4912). */
	public static void reqCityCollectionResult(String iss) {
		UtilAPI.isTip = false;
		boolean result = BaseIO.readBoolean(iss);
		String str = BaseIO.readUTF(iss);
		byte type = BaseIO.readByte(iss);
		// A flag of 1 means the packet carries full city base info instead of the two role coin
		// and food values; both fields are never present together.
		byte isUpCityBaseInfo = BaseIO.readByte(iss);
		if(isUpCityBaseInfo==1){
			valneRen.data.City.loadCityBaseInfo(iss);
		}else{
			Role.setCoin(BaseIO.readLong(iss));
			Role.setFood(BaseIO.readLong(iss));
		}
		// Type 1 shows the server text as a plain tip and skips the exam view whatever the result
		// flag says.
		if(type==1){
			UtilAPI.initColorArrayFontTip(str, 1);
		}else if(result){	
			RoleManager.Exam_String = str;
			RoleManager.isExamSuccess = true;
			RoleManager.initExamCity();
		}else{
			RoleManager.isExamSuccess = false;
			RoleManager.Exam_String = str;
			RoleManager.initExamCity();
		}
	}
	
	/** Sends the country collection info request (cmd 4914). */
	static void reqCityCountryCollectInfo(long cit, String countryName) {
		String op ="reqCityCountryCollectInfo";
		BaseIO.openDos(op);
		if(countryName!=null)
		{
			BaseIO.writeByte(op, (byte) 1);
			BaseIO.writeUTF(op, countryName);
		}else{
			BaseIO.writeByte(op, (byte) 0);
			BaseIO.writeLong(op, cit);
		}
		byte[] data = BaseIO.dos2DataArray(op);
		BaseIO.closeDos(op);
		PacketBuffer.addSendPacket((short) 4914, data);
	}

	/** Applies the country collection info result (cmd 4914). */
	public static void reqCityCountryCollectInfoResult(String iss) {
		UtilAPI.isTip = false;
		byte isUpCityBaseInfo = BaseIO.readByte(iss);
		// When base info is sent, none of the collection counters are updated and the country
		// collection view is not opened.
		if(isUpCityBaseInfo==1){
			valneRen.data.City.loadCityBaseInfo(iss);
		}else{
			byte result=BaseIO.readByte(iss);
			byte curopentime = BaseIO.readByte(iss);
			byte maxopentime = BaseIO.readByte(iss);
			long coin = BaseIO.readLong(iss);
			long maxcoin = BaseIO.readLong(iss);
			long food = BaseIO.readLong(iss);
			long maxfood = BaseIO.readLong(iss);
			CountryCResu = result;
			CurCollectNum = curopentime;
			MaxCollectNum = maxopentime;
			CurCoin = coin;
			MaxCoin = maxcoin;
			CurFood = food;
			MaxFood = maxfood;
			
			// statusCity must be set before initCountrycoolce so the view opens in the country
			// collection state.
			statusCity = 10;
			initCountrycoolce();
		}	
	}
	
	/** Sends the country collection request (cmd 4916). */
	static void reqCityCountryCollect(long cit, String countryName) {
		String op ="reqCityCountryCollect";
		BaseIO.openDos(op);
		if(countryName!=null)
		{
			BaseIO.writeByte(op, (byte) 1);
			BaseIO.writeUTF(op, countryName);
		}else{
			BaseIO.writeByte(op, (byte) 0);
			BaseIO.writeLong(op, cit);
		}
		byte[] data = BaseIO.dos2DataArray(op);
		BaseIO.closeDos(op);
		PacketBuffer.addSendPacket((short) 4916, data);
	}
	
	/** Applies the country collection result (cmd 4916). */
	public static void reqCityCountryCollectResult(String iss) {
		boolean result = BaseIO.readBoolean(iss);
		String str = BaseIO.readUTF(iss);
		byte isUpCityBaseInfo = BaseIO.readByte(iss);
		if(isUpCityBaseInfo==1)
		{
			valneRen.data.City.loadCityBaseInfo(iss);
		}else{
			Role.setCoin(BaseIO.readLong(iss));
			Role.setFood(BaseIO.readLong(iss));
			Country.setCountryCoin(BaseIO.readLong(iss));
			Country.setCountryFood(BaseIO.readLong(iss));
		}
		isCountryCoolectSuc = result;
		CountryResultStr = str;
		// Only a null string gets the fixed success or failure sentence; an empty string from the
		// server is shown as it is.
		if(CountryResultStr==null)
		{
			if(isCountryCoolectSuc)
				CountryResultStr = SentenceExtraction.getSentenceByTitle(324, "di_提示征收成功", null);
			else
				CountryResultStr = SentenceExtraction.getSentenceByTitle(325, "di_提示征收失败", null);
		}
	}
	
	//start 城主竞选
	
	/** Polls the campaign timer and, once it expires, requests the campaign info again (cmd 4928). */
	static void runCampaign() {
		// campaignStatus starts at -1 and is -1 again whenever the server reports the campaign not
		// open, so no timer is polled in that state.
		if(campaignStatus==-1){
			return ;
		}else if(campaignTime>0&&campaignTime <= PageMain.getCurTime()){
			reqCityOwnerCampaignInfo(cityId,null);
			campaignTime = 0;
		}
	}
	
	/** Gets the remaining campaign timer duration. */
	static long getCampaignRemainTime() {
		long time = campaignTime - PageMain.getCurTime();
		// Clamped so callers never see a negative remaining time once the deadline has passed or
		// was zeroed.
		if(time < 0) time = 0;
		return time;
	}
	
	//城主竞选信息请求 4928
	/** Sends the city-owner campaign info request (cmd 4928) for a city id or name. */
	static void reqCityOwnerCampaignInfo(long cit, String countryName) {
		String op ="reqCityOwnerCampaignInfo";
		BaseIO.openDos(op);
		if(countryName!=null)
		{
			BaseIO.writeByte(op, (byte) 1);
			BaseIO.writeUTF(op, countryName);
		}else{
			BaseIO.writeByte(op, (byte) 0);
			BaseIO.writeLong(op, cit);
		}
		byte[] data = BaseIO.dos2DataArray(op);
		BaseIO.closeDos(op);
		PacketBuffer.addSendPacket((short) 4928, data);
	}
	
	/** Applies the city-owner campaign info result (cmd 4928). */
	public static void reqCityOwnerCampaignInfoResult(String iss) {
		if(BaseIO.readByte(iss)==1)
		{
			valneRen.data.City.loadCityBaseInfo(iss);
		}else
			{
			flushCampaignInfo(iss);
		}
	}
	
	/** Applies an updated city-owner campaign state and opens the matching election view. */
	private static void flushCampaignInfo(String iss) {
		long curTime = PageMain.getCurTime();
		long cityId =  BaseIO.readLong(iss);
		
		// A result for any city other than the one in City_ID is dropped before its status byte is
		// read, so the rest of the packet is left unread and no campaign state or view changes.
		if( City_ID != cityId){
			return;
		}
		campaignStatus =BaseIO.readByte(iss); //0竞选 -1未开启 1备战 2公布
		if(campaignStatus == 0){
			campaign_cityOwner = BaseIO.readUTF(iss);
			// The packet carries remaining time, not an absolute deadline; adding the local clock
			// at receipt turns it into a deadline that runCampaign and getCampaignRemainTime
			// compare against PageMain.getCurTime().
			campaignTime = curTime + BaseIO.readInt(iss);//竞选截止时间
			campaignNum =BaseIO.readShort(iss);
			flushCampaignRoleInfo(0,iss);
		}else if(campaignStatus ==1){			
			selfCampaignState = BaseIO.readByte(iss);
			campaignTime =  curTime + BaseIO.readInt(iss);
			visCityCorpsSoAmount  = BaseIO.readInt(iss);
			visCityDef  = BaseIO.readInt(iss);
		}else if(campaignStatus ==2){			 
			selfCampaignState = BaseIO.readByte(iss);
			// The announcement deadline gets an extra 2000 on top of the server's remaining time
			// as a display buffer, so runCampaign re-requests a little after the server's own
			// deadline; with curTime 10000 and 5000 remaining, campaignTime becomes 17000.
			campaignTime =  curTime + BaseIO.readInt(iss) + 2000;//公布截止时间，另加2000显示缓冲
		}
		
		if(campaignStatus == -1){
			UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(3298, "di_城主竞选未开启", null), 1);
		}else if(campaignStatus == 0){
			statusCity = 12;
			electionStatus= 0;
			initElection(City_Name);
		}else if(campaignStatus == 1){
			statusCity = 12;
			electionStatus= 12;
			initElection(City_Name);
		}else if(campaignStatus == 2){
			statusCity = 12;
			electionStatus= 22;
			initElection(City_Name);
		}
		isReqPoint = false;
		UtilAPI.isTip = false;
	}
	
	/** Sends the city-owner campaign control request (cmd 4934). */
	static void reqCityOwnerCampaignCtrl(long cit, String countryName,long opid,String opName, int compType) {
		String op ="reqCityOwnerCampaignCtrl";
		BaseIO.openDos(op);
		if(countryName!=null)
		{
			BaseIO.writeByte(op, (byte) 1);
			BaseIO.writeUTF(op, countryName);
		}else{
			BaseIO.writeByte(op, (byte) 0);
			BaseIO.writeLong(op, cit);
		}
		
		if(opName!=null)
		{
			BaseIO.writeByte(op, (byte) 1);
			BaseIO.writeUTF(op, opName);
		}else{
			BaseIO.writeByte(op, (byte) 0);
			BaseIO.writeLong(op, opid);
		}
		
		BaseIO.writeByte(op, (byte) compType);
		byte[] data = BaseIO.dos2DataArray(op);
		BaseIO.closeDos(op);
		PacketBuffer.addSendPacket((short) 4934, data);
	}
	
	/** Applies the city-owner campaign control result (cmd 4934). */
	public static void reqCityOwnerCampaignCtrlResult(String iss) {
		UtilAPI.isTip = false;
		if(BaseIO.readByte(iss)==1)
		{
			valneRen.data.City.loadCityBaseInfo(iss);
		}else{
			boolean result = BaseIO.readBoolean(iss);
			String str = BaseIO.readUTF(iss);
			// The local status shadows the field so the campaign status before the refresh can be
			// compared with the one flushCampaignInfo sets.
			int status = campaignStatus;
			// flushCampaignInfo resets isReqPoint and UtilAPI.isTip and may already open an
			// election view; electionStatus 54 set below overrides the view state it chose.
			flushCampaignInfo(iss);
			if(status!=campaignStatus){
				
			}
			isReport = false;
			electionStatus =  54;
			initCommonTip(str);
		}
	}
	
	/** Reads one campaign side's state and supporters into slot id. */
	private static void flushCampaignRoleInfo(int id, String iss) {
		// Both slot arrays are created together on first use and then reused; id must be 0 or 1,
		// since every array here has length 2.
		if(campaignSelfStatus==null||supporterHeadIds==null){
			campaignSelfStatus = new byte[2];
			toSupporterName  = new  String[2];
			toSupporterHeadId = new short[2];
			toSupporterLevel = new byte[2];
			toSupporterDuty = new short[2];
			supporterNames = new String[2][];
			supporterHeadIds = new short[2][];
			supporterLevels = new byte[2][];
			supporterDuty = new short[2][];
		}

		campaignSelfStatus[id] = BaseIO.readByte(iss);
		if(id == 0){
			// Slot 0 also updates selfCampaignState, so reading slot 0 overwrites the value set by
			// a status 1 or 2 campaign packet.
			selfCampaignState = campaignSelfStatus[id];
		}
		// Status 1 carries a single supporter entry, status 2 a counted list; any other status
		// reads nothing more, leaving that slot's earlier data in place.
		if(campaignSelfStatus[id] == 1){
			toSupporterName[id] = BaseIO.readUTF(iss);
			toSupporterHeadId[id] = BaseIO.readShort(iss);
			toSupporterLevel[id] = BaseIO.readByte(iss);
			toSupporterDuty[id] = BaseIO.readShort(iss);
		}else if(campaignSelfStatus[id] == 2){
			// SupportLength holds only the count of the most recent list read, whichever slot it
			// went to; a zero count yields empty arrays.
			SupportLength = BaseIO.readShort(iss);
			supporterNames[id] = new String[SupportLength];
			supporterHeadIds[id] = new short[SupportLength];
			supporterLevels[id] = new byte[SupportLength];
			supporterDuty[id] = new short[SupportLength];
			for(int i=0;i<SupportLength ;i++){
				supporterNames[id][i] = BaseIO.readUTF(iss);
				supporterHeadIds[id][i] = BaseIO.readShort(iss);
				supporterLevels[id][i] = BaseIO.readByte(iss);
				supporterDuty[id][i] = BaseIO.readShort(iss);
			}
		}
	}
	
	/** Sends the city-owner campaign role info request (cmd 4930) for a city id or name. */
	static void reqCityOwnerRoleCampaignInfo(long cit, String countryName,long opid,String opName) {
		String op ="reqCityOwnerRoleCampaignInfo";
		BaseIO.openDos(op);
		if(countryName!=null)
		{
			BaseIO.writeByte(op, (byte) 1);
			BaseIO.writeUTF(op, countryName);
		}else{
			BaseIO.writeByte(op, (byte) 0);
			BaseIO.writeLong(op, cit);
		}
		
		if(opName!=null)
		{
			BaseIO.writeByte(op, (byte) 1);
			BaseIO.writeUTF(op, opName);
		}else{
			BaseIO.writeByte(op, (byte) 0);
			BaseIO.writeLong(op, opid);
		}
		byte[] data = BaseIO.dos2DataArray(op);
		BaseIO.closeDos(op);
		PacketBuffer.addSendPacket((short) 4930, data);
	}
	
	/** Applies the city-owner campaign role info result (cmd 4930). */
	public static void reqCityOwnerRoleCampaignInfo(String iss) {
		UtilAPI.isTip = false;
		// A leading 1 skips all parsing, yet the view switch below still runs on the current
		// campaignStatus.
		if(BaseIO.readByte(iss)==1)
		{
			//有误
		}else{
			if(BaseIO.readByte(iss)==1)
			{
				valneRen.data.City.loadCityBaseInfo(iss);
			}else if(campaignStatus == 0){
				flushCampaignRoleInfo(CompType,iss);
			}else{
				// Outside the running campaign, the slot comes from getReqDataorRepain(): CompType
				// when it returns 1, otherwise slot 1.
				if(getReqDataorRepain()==1){
					flushCampaignRoleInfo(CompType,iss);
				}else{
					flushCampaignRoleInfo(1,iss);
				}
			}
		}
		// The view chosen depends on campaignStatus from the last 4928 or 4934 result, not on
		// anything in this packet.
		if(campaignStatus == 0){
			electionStatus= 52;
			initElectionerCheck();
		}else if(campaignStatus == 1){
			if(getReqDataorRepain()==1){
				
			}else{
				electionStatus= 18;
				initElectionerCheck();
			}
		}else if(campaignStatus == 2){
		

		}
		// Both request flags are cleared on every path, including the error path, so a new request
		// can be sent.
		isReqCompList = false;
		isReqPoint = false;
	}
	
	//城主竞选竞选列表请求 4932
	/** Sends the city-owner campaign role list request (cmd 4932) for a city id or name. */
	public static void reqCityOwnerCampaignRoleList(long cit,String countryName) {
		String op ="reqCityOwnerCampaignRoleList";
		BaseIO.openDos(op);
		if(countryName!=null)
		{
			BaseIO.writeByte(op, (byte) 1);
			BaseIO.writeUTF(op, countryName);
		}else{
			BaseIO.writeByte(op, (byte) 0);
			BaseIO.writeLong(op, cit);
		}
		byte[] data = BaseIO.dos2DataArray(op);
		BaseIO.closeDos(op);
		PacketBuffer.addSendPacket((short) 4932, data);
	}
}
