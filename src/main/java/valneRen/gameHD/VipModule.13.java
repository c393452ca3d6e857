package valneRen.gameHD;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.conn.PacketBuffer;
import valneRen.data.SentenceExtraction;
import valneRen.game.Expedition;

/*
 * VIP module state and its network requests and responses: VIP item results, captive role lists,
 * VIP item switches, VIP records and auto hitbandit settings.
 */
public class VipModule {

    public static int status;
	static int secondStatus;
	static int TStatus;
	public static String[] VIPKINDMENT_NAME;
	static long needCoin;			//一键加诚实需要的银两
	static long needGoid;			//一键加诚实需要的金币
	static long curHaveCoin;		//当前拥有的银两
	static long curHaveGoid;        //当前拥有的金币
	static String oneAddMsg;        //一键加诚实描述
	static int autoadd_power_limit;               //自动添加力量上限
	static String[] recordmsg;
static String nowchoose_affair_building = "";  //帐里优先
static byte choose_low_build;                  //当前等级以下升级
static int[] build_tid;                           //当前账厉能升级的建筑id记录
static String[] build_tname;                  //帐里可升级的建筑名字

static byte build_size;
static byte choosebuildid;
//科技
static int[] tech_tid;                           //可自动升级的科技id记录
static String[] tech_tname;                  //可自动升级的科技名字
static byte[] tech_isUpgrade;
static byte choosetechid;
static byte tech_size;
static String nowchoose_autotech = "";         //科技优先
static byte choose_low_tech;
static byte choose_Way_tech;
static int autoTech_nowUngradeNum;

static int process = 0;
static int totalProcess = 0;
static long fiefID = 0l;
static byte huangLvl = 0;
static long[] vipRoleId;
static short[] soldierTypeID;
static short[] soldierAmt;

static boolean auto_help_use_coin;                             //帮助好友自动补兵
static short[] captiveValues;
static short[] captiveIsSelects;
private static byte[] captiveIds;
static boolean auto_addhonest_use_coin;                        //自动加诚实

public static byte grardMaxLvl = 1;
static int autocap_grow_limit;                //自动投降的增长上限
static boolean autocap_use_coin;              //自动投降是否使用银两
static boolean autosava_use_coin = false;                 //自动营救是否使用银两
static short[] ownVipItemId; 
public static byte[] vipSwitchOpen;
/**
 * Every reply starts with a status byte. -1 means failure: a tip text follows and no type or
 * payload is read. Otherwise the fields after the type short must be read in exactly the order the
 * server writes them for that type, or every later read shifts.
 */
public static void reqVIPItemResult( String str )
{
	if( BaseIO.readByte(str) == -1 )
	{
		valneRen.game.UtilAPI.initColorArrayFontTip(BaseIO.readUTF(str), 1);
		valneRen.game.UtilAPI.setIsTip(false);
		return;
	}
	
	short type = BaseIO.readShort(str);
	if( type == 1 ){
		oneAddMsg = BaseIO.readUTF(str);
		needCoin = BaseIO.readLong(str);            //一键加诚实需要的银两
		needGoid = BaseIO.readLong(str);           //一键加诚实需要的金币
		curHaveCoin = BaseIO.readLong(str);                    //当前拥有的银两
		curHaveGoid = BaseIO.readLong(str);        //当前拥有的金币
		status = 1;
		secondStatus = 0;
		initOneAddHonest();
		valneRen.game.UtilAPI.setIsTip(false);
	}else if( type == 5 )
	{
		byte isSwitch = BaseIO.readByte(str);
		short limit = BaseIO.readShort(str);
		
		short idx = includePos((short) 5, ownVipItemId);
		vipSwitchOpen[idx] = isSwitch;
		 
		autoadd_power_limit = limit; 
		status = 1;
		secondStatus = 2;
		initautoaddpower();
		valneRen.game.UtilAPI.setIsTip(false);
	}else if( type == 6 )
	{
		byte isSwitch = BaseIO.readByte(str);
		byte isLower  = BaseIO.readByte(str);
		byte useCoin  = BaseIO.readByte(str);
		choosebuildid = 0;
		// The server sends the number of buildings. One is added for slot 0, the "no priority"
		// entry with id -1. A count of 3 gives build_size 4.
		build_size = (byte)(BaseIO.readByte(str)+1);
		build_tid = new int[build_size];
		build_tname = new String[build_size];
		build_tid[0] = -1;  build_tname[0] = SentenceExtraction.getSentenceByTitle(2573, "di_不需优先", (String[][]) null);
		for( int i = 1; i < build_size; i++ )
		{
			build_tid[i] = BaseIO.readInt(str);
			build_tname[i] = BaseIO.readUTF(str);
			// The building's choice byte is matched against the ids. If no id matches,
			// choosebuildid stays 0, so the "no priority" entry is shown.
			if( build_tid[i] == isSwitch )
				choosebuildid = (byte)i;
		}
		short idx = includePos((short) 6, ownVipItemId);
		vipSwitchOpen[idx] = useCoin;
		
		choose_low_build = isLower;
		nowchoose_affair_building = build_tname[choosebuildid];
		status = 1;
		secondStatus = 3;
		initautoaffairs();
		valneRen.game.UtilAPI.setIsTip(false);
	}else if( type == 7 )
	{
		byte isSwitch = BaseIO.readByte(str);
		byte isLower  = BaseIO.readByte(str);
		byte isWay  = BaseIO.readByte(str);
		byte useCoin  = BaseIO.readByte(str);
		// The same layout as the building list: slot 0 is the "no priority" entry with id -1, and
		// the server's entries fill slots 1 and up.
		tech_size = (byte)(BaseIO.readByte(str)+1);
		choosetechid = 0;
		tech_tid = new int[tech_size];
		tech_tname = new String[tech_size];
		tech_isUpgrade = new byte[tech_size];
		tech_tid[0] = -1;
		tech_tname[0] = SentenceExtraction.getSentenceByTitle(2573, "di_不需优先", (String[][]) null);
		autoTech_nowUngradeNum=0;
		for( int i = 1; i < tech_size; i++ )
		{
			tech_tid[i] = BaseIO.readInt(str);
			tech_tname[i] = BaseIO.readUTF(str);
			if( tech_tid[i] == isSwitch )
				{
					choosetechid = (byte)i;
				}
			// Each tech entry carries a third field, an upgrade flag byte, after its name.
			// autoTech_nowUngradeNum counts the entries whose flag is 1.
			byte upgrade = BaseIO.readByte(str);
			tech_isUpgrade[i] = upgrade; 
				if(upgrade==1)
				autoTech_nowUngradeNum++;
		}
		short idx = includePos((short) 7, ownVipItemId);
		vipSwitchOpen[idx] = useCoin;
		choose_low_tech = isLower;
		choose_Way_tech = isWay;
		nowchoose_autotech = tech_tname[choosetechid];
		status = 1;
		secondStatus = 4;
		initautotech();
		valneRen.game.UtilAPI.setIsTip(false);
	}else if( type == 9 )  //自动帮助好友补兵
	{
		byte isSwitch = BaseIO.readByte(str);
		// On the wire 0 means pay with coin, so it maps to true. reqVIPItemSwitch writes the
		// reverse mapping back. The same applies to types 12, 13 and 14.
		auto_help_use_coin = BaseIO.readByte(str)==0?true:false;
		short idx = includePos((short) 9, ownVipItemId);
		vipSwitchOpen[idx] = isSwitch;
		status = 1;
		secondStatus = 6;
		initautohelparmy();
		valneRen.game.UtilAPI.setIsTip(false);
	}else if( type == 8 )  //自动扫荡
	{
		  byte isSwitch = BaseIO.readByte(str);    //is auto switch
		   process = BaseIO.readInt(str);
		   totalProcess = BaseIO.readInt(str);
		   fiefID = BaseIO.readLong(str);
		   huangLvl = BaseIO.readByte(str);
			   // For type 8 the switch index is stored before the army count is read. Type 10
			   // reads the count first. Both only change local state, so the order of the reads is
			   // what matters.
			   short idx_ = includePos((short) 8, ownVipItemId);
				vipSwitchOpen[idx_] = isSwitch;
		    byte buyArmyTime = BaseIO.readByte(str);
		// When the count is 0, the army arrays from an earlier reply are kept, not cleared.
		if(buyArmyTime>0){
			vipRoleId= new long[buyArmyTime];
			soldierTypeID= new short[buyArmyTime];
			soldierAmt= new short[buyArmyTime];
			for(int i = 0;i< buyArmyTime;i++){
				vipRoleId[i] = BaseIO.readLong(str);
				soldierTypeID[i] = BaseIO.readShort(str);
				soldierAmt[i] = BaseIO.readShort(str);
				
			}
		}
		initautohitbandit();
		valneRen.game.UtilAPI.setIsTip(false);
	}else if(type == 10){     //自动返回
		byte isSwitch = BaseIO.readByte(str);    
		  process = BaseIO.readInt(str);
		  totalProcess = BaseIO.readInt(str);
		  fiefID = BaseIO.readLong(str);
		  huangLvl = BaseIO.readByte(str);
		byte buyArmyTime = BaseIO.readByte(str);
			short idx = includePos((short) 10, ownVipItemId);
			vipSwitchOpen[idx] = isSwitch;
			if(buyArmyTime>0){
				vipRoleId= new long[buyArmyTime];
				soldierTypeID= new short[buyArmyTime];
				soldierAmt= new short[buyArmyTime];
				for(int i = 0;i< buyArmyTime;i++){
					vipRoleId[i] = BaseIO.readLong(str);
					soldierTypeID[i] = BaseIO.readShort(str);
					soldierAmt[i] = BaseIO.readShort(str);
					
				}
			}
		    // Only type 10 carries grardMaxLvl, and it comes after the army entries.
		    grardMaxLvl = BaseIO.readByte(str); 
		initautopass();
		valneRen.game.UtilAPI.setIsTip(false);
	}else if(type == 12){
		byte isSwitch = BaseIO.readByte(str);
		byte isUsecoin = BaseIO.readByte(str);
		short idx = includePos((short) 12, ownVipItemId);
		vipSwitchOpen[idx] = isSwitch;
		auto_addhonest_use_coin = isUsecoin==0?true:false;
		status = 1;
		secondStatus = 7;
		initautoaddhonest();
		valneRen.game.UtilAPI.setIsTip(false);
	}else if( type == 13 )
	{
		byte isSwitch = BaseIO.readByte(str);
		short  upLvl  = BaseIO.readShort(str);
		byte useCoin = BaseIO.readByte(str);
		short idx = includePos((short) 13, ownVipItemId);
		vipSwitchOpen[idx] = isSwitch;
		autocap_grow_limit = upLvl;
		autocap_use_coin = useCoin==0?true:false;
		status = 1;
		secondStatus = 9;
		initautocapitulate();
		valneRen.game.UtilAPI.setIsTip(false);
	}else if( type == 14 )
	{
		byte isSwitch = BaseIO.readByte(str);
		byte useCoin = BaseIO.readByte(str);
		short idx = includePos((short) 14, ownVipItemId);
		vipSwitchOpen[idx] = isSwitch;
		autosava_use_coin = useCoin==0?true:false;
		status = 1;
		secondStatus = 10;
		initautosave();
		valneRen.game.UtilAPI.setIsTip(false);
	}else if( type == 18 )
	{
		byte isSwitch = BaseIO.readByte(str);
		short idx = includePos((short) 18, ownVipItemId);
		vipSwitchOpen[idx] = isSwitch;
		status = 1;
		secondStatus = 11;
		valneRen.game.UtilAPI.setIsTip(false);
		initAutoDonate();
	}else if(type == 20){
		byte isSwitch = BaseIO.readByte(str);
		short idx = includePos((short) 20, ownVipItemId); 
			vipSwitchOpen[idx] = isSwitch;
			byte captiveCount= BaseIO.readByte(str);
			byte[] _captiveIds=new byte[captiveCount];
			String[] captiveDecs= new String[captiveCount];
			short[] captiveValues = new short[captiveCount];
			short[] captiveMins = new short[captiveCount];
			short[] captiveMaxs = new short[captiveCount];
			short[] captiveIsSelects =new short[captiveCount];
			// In this reply each captive entry is read as text, min, max, then the boolean, then
			// the value. respVIPCaptiveRoleSetList reads the value before the boolean, so the two
			// layouts must not be swapped.
			for(int i=0;i<captiveCount;i++){
				_captiveIds[i] = 0;
				String des = BaseIO.readUTF(str);
				captiveDecs[i] = des;
				captiveMins[i] = BaseIO.readShort(str);
				captiveMaxs[i] = BaseIO.readShort(str);
				boolean retBool = BaseIO.readBoolean(str);
				captiveValues[i] = BaseIO.readShort(str);
				captiveIsSelects[i] = (short)(retBool?1:0);
			}
			status = 1;
			secondStatus = 12;
			initCaptiveSetting(_captiveIds,captiveDecs,captiveValues,captiveMins,captiveMaxs, captiveIsSelects);
			valneRen.game.UtilAPI.setIsTip(false);
	} 
}

/**
 * 请求俘虏设置
 */
public static void reqVIPCaptiveRoleSetList(){
	String reqString = "reqvipItemCaptive";
	BaseIO.openDos(reqString);
	byte[] sendData = BaseIO.dos2DataArray(reqString);
	BaseIO.closeDos(reqString);
	PacketBuffer.addSendPacket((short) 25226, sendData);
	valneRen.game.UtilAPI.shutColorFontTip();
}
/**
 * 俘虏设置返回列表
 * @param response
 */
public static void respVIPCaptiveRoleSetList(String response){
	byte result = BaseIO.readByte(response);
	String resultInfo = BaseIO.readUTF(response);
	valneRen.game.UtilAPI.setIsTip(false);
	// Any negative result shows resultInfo as a tip and leaves the captive screen untouched.
	if(result>=0){
		byte captiveCount= BaseIO.readByte(response);
		byte[] _captiveIds=new byte[captiveCount];
		String[] captiveDecs= new String[captiveCount];
		short[] captiveValues = new short[captiveCount];
		short[] captiveMins = new short[captiveCount];
		short[] captiveMaxs = new short[captiveCount];
		short[] captiveIsSelects =new short[captiveCount];
		for(int i=0;i<captiveCount;i++){
			// Here each entry carries its own id byte. The type 20 reply sets every id to 0
			// instead.
			_captiveIds[i] = BaseIO.readByte(response);
			String des = BaseIO.readUTF(response);
			captiveDecs[i] = des;
			captiveMins[i] = BaseIO.readShort(response);
			captiveMaxs[i] = BaseIO.readShort(response);
			captiveValues[i] = BaseIO.readShort(response);
			boolean retBool = BaseIO.readBoolean(response);
			captiveIsSelects[i] = (short)(retBool?1:0);
		}
		status = 1;
		secondStatus = 12;
		initCaptiveSetting(_captiveIds,captiveDecs,captiveValues,captiveMins,captiveMaxs, captiveIsSelects);
	}else{
		valneRen.game.UtilAPI.initComTip(resultInfo);
	}
}

private static long reqVIPItemSwitchTime;
private static long respVIPItemSwitchTime;
static short VIP_REQSWITCH_STATUS;
public static void reqVIPItemSwitch( short type,int args ) 
{
	reqVIPItemSwitchTime = BaseUtil.getCurTime();
	respVIPItemSwitchTime = 0;
	VIP_REQSWITCH_STATUS = type;  //记录type状态想要
	// The stream key includes the type, so requests of different types each use their own buffer.
	String reqString  = "vipitemIdSwitch" + type;
	BaseIO.openDos(reqString);
	BaseIO.writeShort(reqString, type);
	if( type == 1 )
	{
		// 一键加诚实只发送类型
	}else if( type == 5 )
	{
		BaseIO.writeInt(reqString, autoadd_power_limit);
		BaseIO.writeByte(reqString, (byte)args);
	}else if( type == 6 )
	{
		BaseIO.writeInt(reqString, build_tid[choosebuildid]);
		BaseIO.writeByte(reqString, choose_low_build);
		BaseIO.writeByte(reqString, (byte)args);
	}else if( type == 7 )
	{
		// The selected tech id goes first. Then the whole tech list goes out with its upgrade
		// flags, slot 0 (id -1) included, so the length equals tech_size.
		BaseIO.writeInt(reqString, tech_tid[choosetechid]);
		int length = tech_isUpgrade.length;
		BaseIO.writeShort(reqString, (short)length);
		for(int i =0;i<length;i++){
			BaseIO.writeInt(reqString,tech_tid[i]);
			BaseIO.writeByte(reqString, tech_isUpgrade[i]);
		}
		BaseIO.writeByte(reqString, choose_low_tech);
		BaseIO.writeByte(reqString, choose_Way_tech);
		BaseIO.writeByte(reqString, (byte)args);
	}
	else if(type == 9) //自动帮助好友补兵
	{
		BaseIO.writeByte(reqString, (byte)(auto_help_use_coin?0:1));
		BaseIO.writeByte(reqString, (byte)args);
	}else if( type == 8 )  //自动扫荡
	{
		// Types 8 and 10 both hand the stream to Expedition to write the same sweep settings. Only
		// the type short at the front tells them apart.
		Expedition.wrietSaoHuangCG( reqString,(byte)args );
	}else if( type == 10 )     //自动返回
	{
		Expedition.wrietSaoHuangCG( reqString,(byte)args );
	}else if(type==13)    //自动投降功能
	{
		BaseIO.writeInt(reqString,autocap_grow_limit);      //投降后的增长上限
		byte useCoin = 1;
		if(autocap_use_coin)    //使用银两
			useCoin=0;
		else                   //使用金币
			useCoin=1;
		BaseIO.writeByte(reqString, useCoin);       
		BaseIO.writeByte(reqString, (byte)args); 
	}else if(type==4){
		BaseIO.writeByte(reqString, (byte)args);
	}else if(type==12){
		BaseIO.writeByte(reqString, (byte)(auto_addhonest_use_coin?0:1));
		BaseIO.writeByte(reqString, (byte)args);
	}else if( type == 14 ){
		//把vip营救发送返回给服务器
		if(autosava_use_coin)
			BaseIO.writeByte(reqString, (byte)0);
		else
			BaseIO.writeByte(reqString, (byte)1);
		BaseIO.writeByte(reqString, (byte)args);
	}else if( type == 18 ){
		
		BaseIO.writeByte(reqString, (byte)args);
	}else if(type == 20){
		// A null id array is sent as a count of 0, and only the trailing args byte follows.
		int length = captiveIds==null?0:captiveIds.length;
		BaseIO.writeByte(reqString, (byte)length);
		for( int i = 0; i < length; i++ )
		{
			boolean isSave = (captiveIsSelects[i]==1?true:false);
			BaseIO.writeBoolean(reqString, isSave);
			BaseIO.writeShort(reqString, captiveValues[i]);
		}
		BaseIO.writeByte(reqString, (byte)args);
	}
	
		byte[] sendData = BaseIO.dos2DataArray(reqString);
		BaseIO.closeDos(reqString);
		// Every switch type goes out under the same packet id. The type short written first tells
		// the server how to read the rest.
		PacketBuffer.addSendPacket((short)25122, sendData);
}
public static void reqVIPItemSwitchResult( String str )
{
	respVIPItemSwitchTime = BaseUtil.getCurTime();
	
	short ids = BaseIO.readShort(str);
	byte result = BaseIO.readByte(str);
	String msg = BaseIO.readUTF(str);
	// An empty message is replaced with "result=" and the code, so the tip always shows some text.
	if(msg.equals(""))
	msg = "result="+result;
	
	valneRen.game.UtilAPI.initColorArrayFontTip(msg, 1);
	
	short idx = includePos(ids, ownVipItemId);
	// 0 turns the switch off and any positive result turns it on. A negative result leaves the
	// stored state as it was.
	if( result == 0 ){
		vipSwitchOpen[idx] = 0;			//关闭
	}
	else if( result >= 1 ){				//开启
		vipSwitchOpen[idx] = 1;
	}
		
	// The check uses the type of the last request, not the ids in the reply. Only the show/hide
	// VIP entry swaps its label, and the label offers the opposite action: "show" while the switch
	// is off.
	if(VIP_REQSWITCH_STATUS==4){    //显示/隐藏VIP
		if( vipSwitchOpen[idx] == 0 )
		{
			VIPKINDMENT_NAME[idx] = SentenceExtraction.getSentenceByTitle(2550, "di_显示VIP", (String[][]) null);
		}
		else if( vipSwitchOpen[idx] == 1 )
		{
			VIPKINDMENT_NAME[idx] = SentenceExtraction.getSentenceByTitle(2551, "di_隐藏VIP", (String[][]) null);
		}
	}
	
}

private static long reqVIPRecordTime;
private static long respVIPRecordTime;
public static void reqVIPRecord( short type )  
{
	reqVIPRecordTime = BaseUtil.getCurTime();
	respVIPRecordTime = 0;
	
	String reqString  = "vipitemIdRecord" + type;
	BaseIO.openDos(reqString);
	BaseIO.writeShort(reqString, type);
	byte[] sendData = BaseIO.dos2DataArray(reqString);
	BaseIO.closeDos(reqString);
	
	PacketBuffer.addSendPacket((short)25123, sendData);
}
public static void reqVIPRecordResult( String str )
{
	respVIPRecordTime = BaseUtil.getCurTime();
	
	byte result = BaseIO.readByte(str);
	// On -1 the tip is not cleared and recordmsg keeps the previous records.
	if( result == -1 )  //出错时直接返回
		return;
	
	// The record count is a full int here, unlike the byte counts used by the other lists.
	int length = BaseIO.readInt(str);
	recordmsg = new String[length];
	for( int i = 0; i < length; i++ )
	{
		recordmsg[i] = BaseIO.readUTF(str);
	}
	valneRen.game.UtilAPI.setIsTip(false);
	
	TStatus = 2;
	initrecord();
}


private static long reqAutoHitbanditSet_getInfoTime;
private static long respAutoHitbanditSet_getInfoTime;
private static int respAutoHitbanditSet_getInfo_result;
private static String respAutoHitbanditSet_getInfo_resultInfo;
private static byte[] respAutoHitbanditSet_getInfo_ids;
private static String[] respAutoHitbanditSet_getInfo_decs;
private static boolean[] respAutoHitbanditSet_getInfo_infos;
private static byte respAutoHitbanditSet_getInfo_mailSetId;
private static String respAutoHitbanditSet_getInfo_mailSetDec;
private static boolean respAutoHitbanditSet_getInfo_mailSetInfo;
public static void reqAutoHitbanditSetInfo()
{
	reqAutoHitbanditSet_getInfoTime = BaseUtil.getCurTime();
	respAutoHitbanditSet_getInfoTime = 0;
	// This request has no stream: a single zero byte is the whole payload.
	byte[] sendData = new byte[1];
	sendData[0] = 0;
	PacketBuffer.addSendPacket((short)25221, sendData);
}
public static void respAutoHitbanditSetInfo( String str )
{
	respAutoHitbanditSet_getInfoTime = BaseUtil.getCurTime();
	
	respAutoHitbanditSet_getInfo_result = BaseIO.readByte(str);
	respAutoHitbanditSet_getInfo_resultInfo = BaseIO.readUTF(str);
	// On a negative result only the result and its text are updated. The id, text and flag arrays
	// and the mail setting keep their values from the last successful reply.
	if( respAutoHitbanditSet_getInfo_result >= 0 )
	{
		byte length = BaseIO.readByte(str);
		respAutoHitbanditSet_getInfo_ids = new byte[length];
		respAutoHitbanditSet_getInfo_infos = new boolean[length];
		respAutoHitbanditSet_getInfo_decs = new String[length];
		for( int i = 0; i < length; i++ )
		{
			respAutoHitbanditSet_getInfo_ids[i] = BaseIO.readByte(str);
			respAutoHitbanditSet_getInfo_decs[i] = BaseIO.readUTF(str);
			// A flag is true only when the byte is exactly 1. Any other value reads as false.
			respAutoHitbanditSet_getInfo_infos[i] = BaseIO.readByte(str) == 1;
		}
		respAutoHitbanditSet_getInfo_mailSetId = BaseIO.readByte(str);
		respAutoHitbanditSet_getInfo_mailSetDec = BaseIO.readUTF(str);
		respAutoHitbanditSet_getInfo_mailSetInfo = BaseIO.readByte(str) == 1;
	}
}

private static long reqAutoHitbanditSetTime;
private static long respAutoHitbanditSetTime;
private static int respAutoHitbanditSet_result;
private static String respAutoHitbanditSet_resultInfo;
public static void reqAutoHitbanditSet( byte[] data )
{
	reqAutoHitbanditSetTime = BaseUtil.getCurTime();
	respAutoHitbanditSetTime = 0;
	String str = "reqAutoHitbanditSet";
	BaseIO.openDos(str);
	
	// The length is sent as one byte, so data must hold no more than 127 entries to keep the count
	// non-negative. data must not be null.
	int length = data.length;
	BaseIO.writeByte(str, (byte)length);
	for( int i = 0; i < length; i++ )
	{
		BaseIO.writeByte(str, data[i]);
	}
	
	byte[] sendData = BaseIO.dos2DataArray(str);
	BaseIO.closeDos(str);
	PacketBuffer.addSendPacket((short)25222, sendData);
}
public static void respAutoHitbanditSet( String str )
{
	// Stamping the time marks the request as answered. reqAutoHitbanditSet reset it to 0 when the
	// request was sent.
	respAutoHitbanditSetTime = BaseUtil.getCurTime();
	respAutoHitbanditSet_result = BaseIO.readByte(str);
	respAutoHitbanditSet_resultInfo = BaseIO.readUTF(str);
}
}
