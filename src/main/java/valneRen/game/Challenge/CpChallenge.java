/*
 * Builds and parses challenge packets. Each req method writes fields into a BaseIO stream named by
 * a key, takes the bytes and queues them on PacketBuffer with a packet type. Each resp method
 * reads the reply stream in the exact order the server wrote it. respBaseInfo sets
 * curChallengeKey, which selects whether CpAs3 or ActivityModule gets the rest of a reply. The
 * timestamp pairs let pollers such as Challenge.runGetInfo tell a fresh reply from an old one.
 */
package valneRen.game.Challenge;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.data.Depot;
import valneRen.data.Player;
import valneRen.data.Role;
import valneRen.game.Challenge.as3.CpAs3;
import valneRen.gameHD.ActivityModule;

public class CpChallenge {
	
	/*--数据--------------------*/
	/*当前挑战*/
	public static String curChallengeKey;
	
	
	
	
	
	/*--请求数据--------------------*/
	public static long reqBaseInfoTime_pre, respBaseInfoTime_pre;
	/**
	 * Stamps the request time and zeroes the response time so a positive response time means this
	 * request was answered, and the payload is a single zero byte.
	 */
	public static void reqBaseInfo() {
		reqBaseInfoTime_pre = BaseUtil.getCurTime();
		respBaseInfoTime_pre = 0;
		
		String key = "ReqChallengeBaseInfo";
		BaseIO.openDos(key);
		BaseIO.writeByte(key, (byte)0);
		byte[] data = BaseIO.dos2DataArray(key);
		BaseIO.closeDos(key);
		PacketBuffer.addSendPacket(PacketType.REQ_ACTIVITY_SERVER_INFO, data);
	}
	public static void respBaseInfo(String key) {
		// The time is stamped before parsing, so it marks the reply even if reading fails.
		respBaseInfoTime_pre = BaseUtil.getCurTime();
		
		/*数据*/
		curChallengeKey = BaseIO.readUTF(key);
		// Only the As3 key reads further fields, and for any other key the rest of the stream is
		// left unread.
		if (curChallengeKey.equals(Challenge.KEY_AS3)) {
			//东卓乱政
			CpAs3.loadBaseInfo(key);
		}
	}
	
	
	
	
	/*--每个挑战任务挑战详情--------------------*/
	public static void reqTakDetail(long taskId) {
		String key = "ReqChallengeTakDetail";
		BaseIO.openDos(key);
		BaseIO.writeLong(key, taskId);
		byte[] data = BaseIO.dos2DataArray(key);
		BaseIO.closeDos(key);
		PacketBuffer.addSendPacket(PacketType.REQ_ACTIVITY_TASK_DETAIL, data);
	}
	public static void respTakDetail(String key) {
		// The flag, message and task id head every reply and are read before branching so the
		// stream position matches what follows.
		byte flag = BaseIO.readByte(key);
		String msg = BaseIO.readUTF(key);
		long taskId = BaseIO.readLong(key);

		if (curChallengeKey.equals(Challenge.KEY_AS3)) {		
			//东卓乱政
			if (flag == 0) {
				//跳过未使用的字段
				BaseIO.readUTF(key);
				BaseIO.readLong(key);
			}
			CpAs3.respTakDetail(taskId, flag, msg, key);
		}
	}

	
	
	/*--每个挑战任务任务领取--------------------*/
	public static long reqActivityAward_time = 0;
	/**
	 * The time pair lets callers wait on the award reply, while the result and string keep the
	 * last flag and message.
	 */
	public static long respActivityAward_time = 0;
	public static int respActivityAward_result = 0;
	public static String respActivityAward_resultStr = "";
	public static long reqActivityAward_taskId;
	public static String reqActivityAward_taskKey;
	public static void reqTakAward(long taskId, String taskKey) {
		String key = "ReqChallengeTaskAward";
		BaseIO.openDos(key);
		BaseIO.writeLong(key, taskId);
		BaseIO.writeUTF(key, taskKey);
		byte[] data = BaseIO.dos2DataArray(key);
		BaseIO.closeDos(key);
		PacketBuffer.addSendPacket(PacketType.REQ_ACTIVITY_TASK_AWARD, data);
		
		reqActivityAward_time = BaseUtil.getCurTime();
		respActivityAward_time = 0;
		// The id and key are kept so a failure reply, which carries no key, can still be matched
		// to this request.
		reqActivityAward_taskId = taskId;
		reqActivityAward_taskKey = taskKey;
	}

	public static void respTakAward(String key) {
		respActivityAward_time = BaseUtil.getCurTime();
		
		byte flag = BaseIO.readByte(key);
		String msg = BaseIO.readUTF(key);
		long taskId = BaseIO.readLong(key);
		respActivityAward_result = flag;
		respActivityAward_resultStr = msg;
		
		String taskKey = null;
		if( flag==0 ){
			// On success the reply reads in this order: level byte, honor, coin, grain and credit
			// longs, depot data, the task key, then a long that is discarded.
			byte roleLevel = BaseIO.readByte(key);		long honorPoint = BaseIO.readLong(key);
			long goldCoin = BaseIO.readLong(key);		long grain = BaseIO.readLong(key);
			long award = BaseIO.readLong(key);
			Role.setLevel(roleLevel);
			Role.setHonorPoint(honorPoint);
			Role.setCoin(goldCoin);
			Role.setFood(grain);
			Player.setCredit(award);

			Depot.loadDepot(key);
			taskKey = BaseIO.readUTF(key);
			BaseIO.readLong(key);
		}else{
			// The key is recovered only when the reply's id matches the last request, and
			// otherwise it stays null and ActivityModule is skipped.
			if( taskId==reqActivityAward_taskId ){
				taskKey = reqActivityAward_taskKey;
			}
		}
		
		if (taskKey != null) {
			int activityType = ActivityModule.isContinueRechargeActivity(taskKey);
			// A non-negative type routes the reply to ActivityModule, which keeps reading from the
			// same stream.
			if( activityType>=0 ){
				ActivityModule.respTakAward(taskId, taskKey, flag, msg, key);
			}
		}
		
		// The null check covers an award reply handled before any base-info reply.
		if (curChallengeKey != null && curChallengeKey.equals(Challenge.KEY_AS3)) {
			if (CpAs3.isAs3Task(taskId)) {
				//东卓乱政
				CpAs3.respTakAward(taskId, taskKey, flag, msg, key);
			}
		}
	}
}
