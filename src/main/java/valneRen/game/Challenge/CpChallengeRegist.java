/*
 * Builds and parses the server-transfer packets for preview, sign-up and commit. In each pair the
 * req method stamps its request time, zeroes the matching response time and queues the packet. The
 * resp method stamps the response time, stores the result fields and hands the rest of the stream
 * to ChallengeRegist's readers. Pollers can therefore treat a positive response time as an answer
 * to the latest request.
 */
package valneRen.game.Challenge;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;

public class CpChallengeRegist {
	
	/*--预览--------------------*/
	public static long reqPreviewTime_pre, respPreviewTime_pre;
	/**
	 * The stream is opened and closed with nothing written, so the preview packet has an empty
	 * payload.
	 */
	public static void reqShiftServerPreview(){
		reqPreviewTime_pre = BaseUtil.getCurTime();
		respPreviewTime_pre = 0;
		
		String key = "reqShiftServerPreview";
		BaseIO.openDos(key);
		byte[] data = BaseIO.dos2DataArray(key);
		BaseIO.closeDos(key);
		PacketBuffer.addSendPacket(PacketType.REQ_SHIFSERVER_PREVIEW, data);
	}
	public static void respShiftServerPreview(String key){
		respPreviewTime_pre = BaseUtil.getCurTime();
		/*数据*/
		ChallengeRegist.ReadInfoData(key);
	}
	
	
	/*--报名--------------------*/
	public static long reqShiftServerAbleBatch_pre, respShiftServerAbleBatch_pre;
	public static int respShiftServerAbleBatch_Result;
	public static String respShiftServerAbleBatch_ResultStr = "";
	public static void reqShiftServerAbleBatch(String rankName){
		reqShiftServerAbleBatch_pre = BaseUtil.getCurTime();
		respShiftServerAbleBatch_pre = 0;
		
		String key = "reqShiftServerAbleBatch";
		BaseIO.openDos(key);
		BaseIO.writeUTF(key, rankName);
		byte[] data = BaseIO.dos2DataArray(key);
		BaseIO.closeDos(key);
		PacketBuffer.addSendPacket(PacketType.REQ_SHIFSERVER_ABLE_BATCH, data);
	}
	public static void respShiftServerAbleBatch(String key){
		respShiftServerAbleBatch_pre = BaseUtil.getCurTime();

		/*数据*/
		respShiftServerAbleBatch_Result = BaseIO.readInt(key);
		respShiftServerAbleBatch_ResultStr = BaseIO.readUTF(key);
		// Only a positive result carries batch data, and for zero or negative values only the
		// result and message are read.
		if( respShiftServerAbleBatch_Result>0 ){
			ChallengeRegist.ReadBatchData(key);
		}
	}
	
	
	/*--确认报名--------------------*/
	public static long reqShiftServerCommitBatch_pre, respShiftServerCommitBatch_pre;
	public static int respShiftServerCommitBatch_Result;
	public static String respShiftServerCommitBatch_ResultStr = "";
	public static void reqShiftServerCommitBatch(String baseKey, String refreshType, long rid[]){
		reqShiftServerCommitBatch_pre = BaseUtil.getCurTime();
		respShiftServerCommitBatch_pre = 0;
		
		String key = "reqShiftServerCommitBatch";
		BaseIO.openDos(key);
		BaseIO.writeUTF(key, baseKey);
		BaseIO.writeUTF(key, refreshType);
		// A null array is sent as a count of 0, and the count goes out as a short followed by each
		// id as a long, so {5, 9} writes 2, 5, 9.
		int ridCount = (rid==null)? 0: rid.length;
		BaseIO.writeShort(key, (short) ridCount);
		for( int i=0; i<ridCount; i++ ){
			BaseIO.writeLong(key, rid[i]);
		}
		byte[] data = BaseIO.dos2DataArray(key);
		BaseIO.closeDos(key);
		PacketBuffer.addSendPacket(PacketType.REQ_SHIFSERVER_COMMIT_BATCH, data);
	}
	public static void respShiftServerCommitBatch(String key){
		respShiftServerCommitBatch_pre = BaseUtil.getCurTime();

		/*数据*/
		respShiftServerCommitBatch_Result = BaseIO.readShort(key);
		respShiftServerCommitBatch_ResultStr = "";
		ChallengeRegist.ReadCommitBatchData(key);
	}
	
}
