/*
 * Sends and handles two request kinds for Bingbu data: an info query with an empty body, and a
 * refresh carrying department, slot and free-refresh values. Each request stamps its req time and
 * zeroes its resp time. Each reply zeroes the req time, stamps the resp time and reads a result
 * byte and text. On result 0 it hands the rest of the stream to Bingbu.updateDepartmentInfo.
 */
package valneRen.game.Internal.cpData;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.data.Player;
import valneRen.game.Internal.data.Bingbu;

public class CpBingbu {

	public static long reqBingbuInfoTime_pre;
	public static long respBingbuInfoTime_pre;
	public static int respBingbuInfoResult;
	public static String respBingbuInfoResultInfo;

	public static long reqRefreshTime_pre;
	public static long respRefreshTime_pre;
	public static int respRefreshResult;
	public static String respRefreshResultInfo;
	
	public static void reqBingbuInfo() {
		reqBingbuInfoTime_pre = BaseUtil.getCurTime();
		respBingbuInfoTime_pre = 0;
		byte[] data = null;
		String dos = "REQ_BINGBU_INFO";
		// openDos, dos2DataArray and closeDos must all use the same stream name, and the bytes are
		// taken out before the stream is closed.
		BaseIO.openDos(dos);
		data = BaseIO.dos2DataArray(dos);
		BaseIO.closeDos(dos);
		PacketBuffer.addSendPacket(PacketType.REQ_BINGBU_INFO,data);
	}
	
	public static void respBingbuInfo(String str){
		reqBingbuInfoTime_pre = 0;
		respBingbuInfoTime_pre = BaseUtil.getCurTime();
		respBingbuInfoResult = BaseIO.readByte(str);
		respBingbuInfoResultInfo = BaseIO.readUTF(str);
		if (respBingbuInfoResult == 0) {
			Bingbu.updateDepartmentInfo(str);

		}
	}
	
	public static void reqRefresh(short freeRefreshCount,int depId ,int assignIdx ){
		reqRefreshTime_pre = BaseUtil.getCurTime();
		respRefreshTime_pre = 0;
		byte[] data = null;
		String dos = "REQ_BINGBU_REFRESH";
		BaseIO.openDos(dos);
		// Written as the depId byte, the assignIdx byte, then the freeRefreshCount short, an order
		// that differs from the parameter list. The byte casts keep only the low 8 bits, so both
		// values must fit in -128..127.
		BaseIO.writeByte(dos, (byte) depId);
		BaseIO.writeByte(dos, (byte) assignIdx);
		BaseIO.writeShort(dos, freeRefreshCount);
		data = BaseIO.dos2DataArray(dos);
		BaseIO.closeDos(dos);
		PacketBuffer.addSendPacket(PacketType.REQ_BINGBU_REFRESH,data);
	}
	
	public static void respRefresh(String str){
		reqRefreshTime_pre = 0;
		respRefreshTime_pre = BaseUtil.getCurTime();
		respRefreshResult = BaseIO.readByte(str);
		respRefreshResultInfo = BaseIO.readUTF(str);
		if (respRefreshResult == 0) {
			Bingbu.updateDepartmentInfo(str);
			// Gold follows the department data in the stream, so updateDepartmentInfo must consume
			// exactly its own part first.
			Player.setGold(BaseIO.readLong(str));
		}
	}
	
}
