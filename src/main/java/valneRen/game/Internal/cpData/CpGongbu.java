/*
 * Handles three Gongbu exchanges: a full info query, a house level-up and a house reward claim.
 * Each request records its send time, zeroes the matching reply time and queues a packet built
 * from bytes written to a named BaseIO stream. Each reply clears the send time, stamps the reply
 * time and reads a result byte and message. Only on result 0 does it update Gongbu state from the
 * remaining fields.
 */
package valneRen.game.Internal.cpData;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.data.Player;
import valneRen.game.Internal.data.Gongbu;
import valneRen.game.Internal.data.Internal;

public class CpGongbu {

	public static long reqGongbuInfoTime_pre;
	public static long respGongbuInfoTime_pre;
	public static int respGongbuInfoResult;
	public static String respGongbuInfoResultInfo;

	public static long reqHouseLevelUpTime_pre;
	public static long respHouseLevelUpTime_pre;
	public static int respHouseLevelUpResult;
	public static String respHouseLevelUpResultInfo;

	public static long reqHouseHouseRewardTime_pre;
	public static long respHouseHouseRewardTime_pre;
	public static int respHouseHouseRewardResult;
	public static String respHouseHouseRewardResultInfo;
	

	public static void reqGongbuInfo() {
		reqGongbuInfoTime_pre = BaseUtil.getCurTime();
		respGongbuInfoTime_pre = 0;
		byte[] data = null;
		String dos = "REQ_GONGBU_INFO";
		BaseIO.openDos(dos);
		data = BaseIO.dos2DataArray(dos);
		BaseIO.closeDos(dos);
		PacketBuffer.addSendPacket(PacketType.REQ_GONGBU_INFO, data);
	}

	public static void respGongbuInfo(String str) {
		reqGongbuInfoTime_pre = 0;
		respGongbuInfoTime_pre = BaseUtil.getCurTime();
		respGongbuInfoResult = BaseIO.readByte(str);
		respGongbuInfoResultInfo = BaseIO.readUTF(str);
		if (respGongbuInfoResult == 0) {
			Gongbu.updateDepartmentInfo(str);
		}
	}

	/**
	 * depId, houseId and isOneKey are each sent as one byte, keeping only the low 8 bits of each
	 * int.
	 */
	public static void reqHouseLevelUp(int depId, int houseId, int isOneKey) {
		reqHouseLevelUpTime_pre = BaseUtil.getCurTime();
		respHouseLevelUpTime_pre = 0;
		byte[] data = null;
		String dos = "REQ_HOUSE_LEVELUP";
		BaseIO.openDos(dos);
		BaseIO.writeByte(dos, (byte) depId);
		BaseIO.writeByte(dos, (byte) houseId);
		BaseIO.writeByte(dos, (byte) isOneKey);
		data = BaseIO.dos2DataArray(dos);
		BaseIO.closeDos(dos);
		PacketBuffer.addSendPacket(PacketType.REQ_HOUSE_LEVELUP, data);
	}

	/**
	 * On success, the fields after the house data are read in order: gold as a long, then an int.
	 * That int is stored in Gongbu.fenglu and passed to Internal.SetInternalSalary.
	 */
	public static void respHouseLevelUp(String str) {
		reqHouseLevelUpTime_pre = 0;
		respHouseLevelUpTime_pre = BaseUtil.getCurTime();
		respHouseLevelUpResult = BaseIO.readByte(str);
		respHouseLevelUpResultInfo = BaseIO.readUTF(str);
		if (respHouseLevelUpResult == 0) {
			Gongbu.updateSingleDepartmentInfo(str);
			Player.setGold(BaseIO.readLong(str));
			Gongbu.fenglu = BaseIO.readInt(str);
			Internal.SetInternalSalary(Gongbu.fenglu);
		}
	}


	/**
	 * The body is depId and houseId as single bytes, followed by id as a full long.
	 */
	public static void reqHouseReward(int depId, int houseId, long id) {
		reqHouseHouseRewardTime_pre = BaseUtil.getCurTime();
		respHouseHouseRewardTime_pre = 0;
		byte[] data = null;
		String dos = "REQ_HOUSE_REWARD";
		BaseIO.openDos(dos);
		BaseIO.writeByte(dos, (byte) depId);
		BaseIO.writeByte(dos, (byte) houseId);
		BaseIO.writeLong(dos, id);
		data = BaseIO.dos2DataArray(dos);
		BaseIO.closeDos(dos);
		PacketBuffer.addSendPacket(PacketType.REQ_HOUSE_REWARD, data);
	}

	/**
	 * Unlike level-up, a successful reward reply is parsed only as single-department data; no gold
	 * or fenglu field is read.
	 */
	public static void respHouseReward(String str) {
		reqHouseHouseRewardTime_pre = 0;
		respHouseHouseRewardTime_pre = BaseUtil.getCurTime();
		respHouseHouseRewardResult = BaseIO.readByte(str);
		respHouseHouseRewardResultInfo = BaseIO.readUTF(str);
		if (respHouseHouseRewardResult == 0) {
			Gongbu.updateSingleDepartmentInfo(str);
		}
	}

}
