/*
 * Client side of a box-track activity protocol. Each req method writes its argument into a named
 * output stream, turns it into bytes and queues it as a typed packet; the matching resp method
 * reads the server reply from a named input stream into public static fields. Each request zeroes
 * its response timestamp and records its send time, so a response time of zero means the reply is
 * still pending. All box-bearing replies share loadCurBoxInfo, which reads a fixed header and then
 * a tail whose layout depends on the box type, with loadAwardInfo parsing award lists. Readers
 * must consume fields in exactly the server's order because the stream carries no field tags.
 */
package valneRen.game.ggzj;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.data.Depot;

/**
 * 类描述：广告争霸
 */
public class CpGGZJ{
	

	/**
	 * Box type codes, read as a byte in loadCurBoxInfo; each decides which extra fields follow the
	 * shared header, and a code not listed here reads no extra fields.
	 */
	public static final int BOXTYPE_START = 0;
	public static final int BOXTYPE_WHITE = 1;
	public static final int BOXTYPE_GREY = 2;
	public static final int BOXTYPE_PURPLE = 3;
	public static final int BOXTYPE_GREED = 4;
	public static final int BOXTYPE_BLUE = 5;
	public static final int BOXTYPE_YELLOW = 6;
	public static final int BOXTYPE_RED = 7;
	public static final int BOXTYPE_CITY = 8;
	public static final int BOXTYPE_END = 99;
	//任务类型
	public static final int TYPE_发言任务 = 1;
	public static final int TYPE_杀敌任务 = 2;
	public static final int TYPE_礼部任务 = 3;
	public static final int TYPE_副本任务 = 4;
	public static final int TYPE_主帅任务 = 5;
	public static final int TYPE_战法任务 = 6;
	public static final int TYPE_兑换任务 = 7;
	public static final int TYPE_掠夺任务 = 8;
	
	/**
	 * One type code per track position, in server order; replaced as a whole on each info reply
	 * with result 1.
	 */
	public static int[] boxTypes;
	public static int rollCountMax_preDay;//今天roll的最大次数
	public static int rollCount_remain;//还轻再roll几次
	public static long nextFlushTime;//下次刷新时间
	public static int curBoxIdx;
	public static int curBox_type;//宝箱类型，BOXTYPE_*
	public static int curBox_state;//当前状态
	public static String curBox_title;//当前标题
	public static String curBox_SimpleInfo;//当前简要信息
	public static String curBox_dec;//当前宝箱描述
	public static int curBox_taskType;
	public static String curBox_awardDec = "";//当前宝箱奖励描述
	public static String curBox_awardFootNote = "";//当前宝箱奖励脚注
	public static int[] curBox_awardIds;
	public static int[] curBox_awardNums;
	public static int[] curBox_awardStrongLevels;
	public static String[] curBox_awardLianhunDecs;
	public static int[] curBox_awardRates;
	public static String city_name;//攻城信息
	public static String city_dec;//攻城描述
	public static boolean city_isWin;//攻城结果
	public static int city_guardNum;//城池守将数量
	//摇骰子信息
	public static int stepNum;
	//协议
	public static void reqGGZJInfo(){//广告争霸信息
		// Zeroing the response time before stamping the send time lets callers tell a pending
		// reply (response time 0) from an answered one.
		respGGZJInfoTime_pre = 0;
		reqGGZJInfoTime_pre = BaseUtil.getCurTime();
		String dosName = "REQ_GGZJ_INFO";
		BaseIO.openDos(dosName);
		BaseIO.writeByte(dosName, (byte)0);
		byte[] data = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		PacketBuffer.addSendPacket(PacketType.REQ_GGZJ_INFO, data);
	}
	public static long reqGGZJInfoTime_pre;
	public static long respGGZJInfoTime_pre;
	public static int respGGZJInfo_result;
	public static long respGGZJInfo_startTime;
	public static long respGGZJInfo_endTime;
	/**
	 * Result -2 carries only the start and end times, result 1 carries the box track, the daily
	 * roll limit and the current box, and any other result reads nothing further, leaving earlier
	 * state untouched.
	 */
	public static void respGGZJInfo(String name){//广告争霸信息
		respGGZJInfoTime_pre = BaseUtil.getCurTime();
		respGGZJInfo_result = BaseIO.readByte(name);
		if(respGGZJInfo_result == -2){//活动还未开始
			respGGZJInfo_startTime = BaseIO.readLong(name);
			respGGZJInfo_endTime = BaseIO.readLong(name);
		}else if(respGGZJInfo_result == 1){//宝箱信息
			int cnt = BaseIO.readInt(name);
			boxTypes = new int[cnt];
			for(int i=0; i<cnt; i++){
				int boxtype = BaseIO.readInt(name);
				boxTypes[i] = boxtype;
			}
			rollCountMax_preDay = BaseIO.readInt(name);//今天roll的最大次数
			loadCurBoxInfo(name);
		}
	}
	/**
	 * curBox_dec and curBox_taskType are reset first because only yellow and red boxes supply
	 * them; award arrays, stepNum and city fields are not reset, so they keep values from an
	 * earlier box until a box of a matching type overwrites them.
	 */
	private static void loadCurBoxInfo(String name){//当前宝箱信息
		rollCount_remain = BaseIO.readInt(name);//还轻再roll几次
		nextFlushTime = BaseIO.readLong(name);//下次刷新时间
		curBoxIdx = BaseIO.readInt(name);
		curBox_type = BaseIO.readByte(name);
		curBox_title = BaseIO.readUTF(name);
		curBox_SimpleInfo = BaseIO.readUTF(name);
		curBox_state = BaseIO.readInt(name);
		curBox_dec = null;//重置数值
		curBox_taskType = -1;
		if(curBox_type == BOXTYPE_START || curBox_type == BOXTYPE_WHITE){
			//没有附加数据
		}else if(curBox_type == BOXTYPE_GREY){
			stepNum = BaseIO.readInt(name);
		}else if(curBox_type == BOXTYPE_PURPLE){
			stepNum = BaseIO.readInt(name);
		}else if(curBox_type == BOXTYPE_GREED){
			loadAwardInfo(name);
		}else if(curBox_type == BOXTYPE_BLUE){//只有奖励
			loadAwardInfo(name);
		}else if(curBox_type == BOXTYPE_YELLOW){
			curBox_taskType = BaseIO.readInt(name);
			loadAwardInfo(name);
			curBox_dec = BaseIO.readUTF(name);
		}else if(curBox_type == BOXTYPE_RED){
			curBox_taskType = BaseIO.readInt(name);
			loadAwardInfo(name);
			curBox_dec = BaseIO.readUTF(name);
		}else if(curBox_type == BOXTYPE_CITY){//攻城
			city_name = BaseIO.readUTF(name);
			city_dec = BaseIO.readUTF(name);
			city_isWin = BaseIO.readBoolean(name);
			city_guardNum = BaseIO.readInt(name);
		}else if(curBox_type == BOXTYPE_END){//终点，只有奖励
			loadAwardInfo(name);
		}
	}
	/**
	 * The five arrays are reallocated to the reply's award count, so a count of 0 leaves them all
	 * empty. Each entry is id, count, an optional pair, then rate.
	 */
	private static void loadAwardInfo(String name){//宝箱奖励
		int awardCnt = BaseIO.readInt(name);
		curBox_awardIds = new int[awardCnt];
		curBox_awardNums = new int[awardCnt];
		curBox_awardStrongLevels = new int[awardCnt];
		curBox_awardLianhunDecs = new String[awardCnt];
		curBox_awardRates = new int[awardCnt];
		for(int i = 0; i < awardCnt; i++){
			int awardid = BaseIO.readInt(name);
			int awardnum = BaseIO.readInt(name);
			// Only ids from -99999 to -1000 carry a strength byte and a text; id -1500 reads both,
			// while id -999 or 20 reads neither and gets -1 and an empty string so the parallel
			// arrays stay aligned.
			if(awardid <= -1000 && awardid >= -99999){
				byte awardStrongLevel = BaseIO.readByte(name);
				String awardLianhunDec = BaseIO.readUTF(name);
				curBox_awardStrongLevels[i] = awardStrongLevel;
				curBox_awardLianhunDecs[i] = awardLianhunDec;
			}else{
				curBox_awardStrongLevels[i] = -1;
				curBox_awardLianhunDecs[i] = "";
			}
			int awardRate = BaseIO.readInt(name);
			curBox_awardIds[i] = awardid;
			curBox_awardNums[i] = awardnum;
			curBox_awardRates[i] = awardRate;
		}
	}
	
	public static void reqGo(int taskType){//开始转盘
		
		reqGoTime_pre = BaseUtil.getCurTime();
		respGoTime_pre = 0;
		String dosName = "REQ_GGZJ_GO";
		BaseIO.openDos(dosName);
		BaseIO.writeInt(dosName, taskType);
		byte[] data = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		PacketBuffer.addSendPacket(PacketType.REQ_GGZJ_GO, data);
	}
	public static long reqGoTime_pre;
	public static long respGoTime_pre;
	public static int respGo_result;
	public static String respGo_resultStr;
	public static int respGo_step;
	/**
	 * The reply ends with a full box record, so the index it lands on doubles as the step result.
	 */
	public static void respGo(String name){//开始转盘
		respGoTime_pre = BaseUtil.getCurTime();
		respGo_result = BaseIO.readInt(name);
		respGo_resultStr = BaseIO.readUTF(name);
		loadCurBoxInfo(name);
		respGo_step = curBoxIdx;
	}

	/**
	 * Confirm shares the reqGainAward_pre and respGainAward_pre timestamps with its reply handler,
	 * under the same zero-means-pending rule.
	 */
	public static void reqConfirm(int taskType){//确认当前boxState
		reqGainAward_pre = BaseUtil.getCurTime();
		respGainAward_pre = 0;
		String dosName = "REQ_GGZJ_CONFIRM";
		BaseIO.openDos(dosName);
		BaseIO.writeInt(dosName, taskType);
		byte[] data = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		PacketBuffer.addSendPacket(PacketType.REQ_GGZJ_CONFIRM, data);
	}
	public static long reqGainAward_pre;
	public static long respGainAward_pre;
	public static int respGainAward_result;
	public static String respGainAward_resultStr;
	public static String respGainAward_awardResultStr;
	public static void respConfirm(String name){//确认当前boxState
		respGainAward_pre = BaseUtil.getCurTime();
		respGainAward_result = BaseIO.readInt(name);
		respGainAward_resultStr = BaseIO.readUTF(name);
		loadCurBoxInfo(name);
		// A positive flag means an award text follows and Depot.loadDepot then consumes the rest
		// of the stream; otherwise the award text is set to null.
		if(BaseIO.readInt(name) > 0){
			respGainAward_awardResultStr = BaseIO.readUTF(name);
			Depot.loadDepot(name);
		}else{
			respGainAward_awardResultStr = null;
		}
	}
	public static void reqCancle(int taskType){
		
		reqCancle_pre = BaseUtil.getCurTime();
		respCancle_pre = 0;
		String dosName = "REQ_GGZJ_CANCLE";
		BaseIO.openDos(dosName);
		BaseIO.writeInt(dosName, taskType);
		byte[] data = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		PacketBuffer.addSendPacket(PacketType.REQ_GGZJ_CANCLE, data);
	}
	public static long reqCancle_pre;
	public static long respCancle_pre;
	public static int respCancle_result;
	public static String respCancle_resultStr;
	public static String respCancle_awardResultStr;
	/**
	 * Reads the same result, text and box record as respGo but keeps no step value.
	 */
	public static void respCancle(String name){
		respCancle_pre = BaseUtil.getCurTime();
		respCancle_result = BaseIO.readInt(name);
		respCancle_resultStr = BaseIO.readUTF(name);
		loadCurBoxInfo(name);
	}
}
