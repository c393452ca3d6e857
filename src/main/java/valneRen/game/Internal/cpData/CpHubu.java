/*
 * Builds and decodes the client's packets for the department farming feature: department info,
 * single and batch planting, plot actions, picking one or all plots of oneself or another role,
 * the log, the list of roles to reap from and another role's plots. Each request method writes its
 * fields into a named BaseIO output buffer, turns it into bytes, closes it and queues the bytes
 * with PacketBuffer under the matching PacketType. Each response method reads a result byte and a
 * UTF message from a named input stream, then the payload if the result passes. Plot, item and
 * depot data go to Hubu, PlantSteal and Depot, which keep reading the same stream. Static
 * request/response timestamp pairs, with one zeroed when the other is set, record whether a reply
 * is still pending, and results stay in static fields for other code to read.
 */
package valneRen.game.Internal.cpData;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.data.Depot;
import valneRen.data.Role;
import valneRen.game.Internal.PlantSteal;
import valneRen.game.Internal.data.Hubu;
import valneRen.game.Internal.data.VegetationScript;

/** 户部协议数据
 * 
 */
public class CpHubu {

	/** 户部信息请求时间 */
	public static long reqHubuInfoTime_pre;
	/** 户部信息结果时间 */
	public static long respHubuInfoTime_pre;
	/** 户部信息结果(0成功) */
	public static int respHubuInfoResult;
	/** 户部信息结果信息 */
	public static String respHubuInfoResultInfo;

	/** 种植请求时间 */
	public static long reqPlantTime_pre;
	/** 种植结果时间 */
	public static long respPlantTime_pre;
	/** 种植结果 */
	public static int respPlant_result;
	/** 种植结果信息 */
	public static String respPlant_resultInfo;

	/** 拾取请求时间 */
	public static long reqPickTime_pre;
	/** 拾取结果时间 */
	public static long respPickTime_pre;
	/** 拾取结果 */
	public static int respPick_result;
	/** 拾取结果信息 */
	public static String respPick_resultInfo;
	/** 拾取残田主id */
	public static long respPick_roleId;
	/** 拾取残田索引 */
	public static int respPick_plantIndx;

	/** 种植行为请求时间 */
	public static long reqPlantActionTime_pre;
	/** 种植行为结果时间 */
	public static long respPlantActionTime_pre;
	/** 种植行为结果 */
	public static int respPlantAction_result;
	/** 种植行为结果信息 */
	public static String respPlantAction_resultInfo;

	/** 日志请求时间 */
	public static long reqLogTime_pre;
	/** 日志结果时间 */
	public static long respLogTime_pre;
	/** 日志时间集合 */
	public static long[] logTimes;
	/** 日志类型集合 */
	public static byte[] logTypes;
	/** 日志类型名称集合 */
	public static String[] logTypeNames;
	/** 日志描述集合 */
	public static String[] logDecs;

	/** 收获列表请求时间 */
	public static long reqReapListTime_pre;
	/** 收获列表结果时间 */
	public static long respReapListTime_pre;
	/** 收获列表结果 */
	public static int respReapList_result;
	/** 收获列表结果信息 */
	public static String respReapList_resultInfo;

	/** 残田信息请求时间 */
	public static long reqPlantInfoTime_pre;
	/** 残田信息结果时间 */
	public static long respPlantInfoTime_pre;

	/** 一键拾取请求时间 */
	public static long reqPickAllTime_pre;
	/** 一键拾取结果时间 */
	public static long respPickAllTime_pre;
	/** 一键拾取结果 */
	public static int respPickAll_result;
	/** 一键拾取结果信息 */
	public static String respPickAll_resultInfo;
	/** 一键拾取残田索引集合 */
	public static int[] respPickAll_plantIndxs;
	/** 一键拾取残田数量 */
	public static int respPickAll_count;

	/** 批量种植请求时间 */
	public static long reqBatPlantTime_pre;
	/** 批量种植结果时间 */
	public static long respBatPlantTime_pre;
	/** 批量种植结果 */
	public static int respBatPlant_result;
	/** 批量种植结果信息 */
	public static String respBatPlant_resultInfo;

	/** 请求户部信息 */
	public static void reqHubuInfo() {
		// Stamping the request time and zeroing the response time marks this request as pending
		// until respHubuInfo swaps them.
		reqHubuInfoTime_pre = BaseUtil.getCurTime();
		respHubuInfoTime_pre = 0l;

		String dosName = "REQ_HUBU_INFO";
		// The request has no body, so the buffer is opened and converted straight away and yields
		// an empty payload.
		BaseIO.openDos(dosName);
		byte[] datas = BaseIO.dos2DataArray(dosName);
		// Closing after the bytes are taken out leaves the buffer name free for the next call.
		BaseIO.closeDos(dosName);

		PacketBuffer.addSendPacket(PacketType.REQ_HUBU_INFO, datas);
	}

	/** 响应户部信息 */
	public static void respHubuInfo(String dosName) {
		reqHubuInfoTime_pre = 0l;
		// Mirror of the request: response time set, request time cleared, so exactly one of the
		// pair is non-zero after a round trip.
		respHubuInfoTime_pre = BaseUtil.getCurTime();

		// read Info
		respHubuInfoResult = BaseIO.readByte(dosName);
		respHubuInfoResultInfo = BaseIO.readUTF(dosName);
		// Unlike the other responses, which accept any result of zero or more, this one reads the
		// department payload only when the result is exactly 0.
		if (respHubuInfoResult == 0) {
			// 读取户部信息
			Hubu.updateDepartmentInfo(dosName);
		}
	}

	/** 种植
	 * @param plantIndx 种植索引
	 * @param seedIndx 种子种植索引
	 * @param id 物品id
	 */
	public static void reqPlant(int plantIndx, int seedIndx, int id) {
		reqPlantTime_pre = BaseUtil.getCurTime();
		respPlantTime_pre = 0l;

		// result
		String dosName = "REQ_HUBU_PLANT";
		BaseIO.openDos(dosName);
		// Each value is narrowed to one byte, so it must lie in -128..127. For example, an index
		// of 200 would be sent as -56.
		BaseIO.writeByte(dosName, (byte) plantIndx);// 种植索引
		BaseIO.writeByte(dosName, (byte) seedIndx);// 种子种植索引
		BaseIO.writeByte(dosName, (byte) id);// 物品id
		byte[] datas = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		// send
		PacketBuffer.addSendPacket(PacketType.REQ_HUBU_PLANT, datas);
	}

	/** 响应种植 */
	public static void respPlant(String dosName) {
		// Only the response time is stamped here. The other handlers also clear their request
		// time.
		respPlantTime_pre = BaseUtil.getCurTime();

		// read Info
		respPlant_result = BaseIO.readByte(dosName);
		respPlant_resultInfo = BaseIO.readUTF(dosName);
		// The reads below must follow the server's field order exactly, because
		// Hubu.updatePlantInfo consumes the plot data from the same stream between the index and
		// the seed id.
		if (respPlant_result >= 0) {
			// 读取户部资源信息
			Hubu.departmentMoney = BaseIO.readInt(dosName);// 户部资源
			// 种植索引
			int plantIndx = BaseIO.readByte(dosName);
			// 读取索引对应的残田数据
			Hubu.updatePlantInfo(plantIndx, dosName);
			// 种植种子id
			short itemId = BaseIO.readShort(dosName);
			// 种植种子数量
			int totalAmount = BaseIO.readInt(dosName);
			// 更新仓库中该种子的数量
			int itemIndx = BaseMath.isContains(itemId, VegetationScript.ids);
			// isContains gives the seed's position in VegetationScript.ids or a negative value.
			// The same position is then used in itemIds, so both arrays must stay aligned. An
			// unknown seed id leaves the depot unchanged.
			if (itemIndx >= 0) {
				Depot.setAmount(VegetationScript.itemIds[itemIndx], totalAmount);
			}
		}
	}

	/** 拾取
	 * @param plantIndx 残田索引(收取方)
	 * @param roleId 残田主id
	 */
	public static void reqPick(int plantIndx, long roleId) {
		reqPickTime_pre = BaseUtil.getCurTime();
		respPickTime_pre = 0l;

		String dosName = "REQ_HUBU_PLANT_PICK";
		BaseIO.openDos(dosName);
		BaseIO.writeByte(dosName, (byte) plantIndx);
		// The owner id goes out as a full 8-byte long, while the plot index is narrowed to one
		// byte.
		BaseIO.writeLong(dosName, roleId);
		byte[] datas = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);

		PacketBuffer.addSendPacket(PacketType.REQ_HUBU_PLANT_PICK, datas);
	}

	/** 响应拾取 */
	public  static void respPick(String dosName) {
		respPickTime_pre = BaseUtil.getCurTime();
		reqPickTime_pre = 0l;

		// read Info
		respPick_result = BaseIO.readByte(dosName);
		respPick_resultInfo = BaseIO.readUTF(dosName);
		// 默认残田索引和偷取id
		respPick_roleId = 0l;
		// On failure these stay at 0 and -1, so a reader of respPick_roleId/respPick_plantIndx
		// sees "no plot" rather than the previous pick.
		respPick_plantIndx = -1;
		if (respPick_result >= 0) {
			// 残田主id
			long roleId = BaseIO.readLong(dosName);
			// 读取户部资源信息
			Hubu.departmentMoney = BaseIO.readInt(dosName);// 户部资源

			// 残田索引
			int plantIndx = BaseIO.readByte(dosName);
			// These are stored before the plot data is read, so they are set even if that read
			// lands in another role's plots.
			respPick_roleId = roleId;
			respPick_plantIndx = plantIndx;
			// 读取索引对应的残田数据
			if (roleId == Role.getId()) {
				// 我的残田数据
				Hubu.updatePlantInfo(plantIndx, dosName);
			} else {
				// 偷取残田
				PlantSteal.updatePlantInfo(roleId, plantIndx, dosName);
			}
		}
	}

	/** 请求残田行为
	 * @param plantIndx 种植索引
	 * @param type 行动类型
	 */
	public static void reqPlantAction(int plantIndx, int type, int actionIndx, int id) {
		reqPlantActionTime_pre = BaseUtil.getCurTime();
		respPlantActionTime_pre = 0l;

		// result
		String dosName = "REQ_HUBU_PLANT_ACTION";
		BaseIO.openDos(dosName);
		// Field order on the wire is type, plot index, action index and item id, which differs
		// from the parameter order. Each field is one byte.
		BaseIO.writeByte(dosName, (byte) type);		// 行动类型
		BaseIO.writeByte(dosName, (byte) plantIndx);// 种植索引
		BaseIO.writeByte(dosName, (byte) actionIndx);// 行动索引
		BaseIO.writeByte(dosName, (byte) id);// 物品id
		byte[] datas = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		// send
		PacketBuffer.addSendPacket(PacketType.REQ_HUBU_PLANT_ACTION, datas);
	}

	/** 响应残田行为 */
	public static void respPlantAction(String dosName) {
		respPlantActionTime_pre = BaseUtil.getCurTime();
		reqPlantActionTime_pre = 0l;

		// read Info
		respPlantAction_result = BaseIO.readByte(dosName);
		respPlantAction_resultInfo = BaseIO.readUTF(dosName);
		if (respPlantAction_result >= 0) {
			// 读取户部资源信息
			Hubu.departmentMoney = BaseIO.readInt(dosName);// 户部资源
			// 残田索引
			int plantIndx = BaseIO.readByte(dosName);
			// 读取索引对应的残田数据
			Hubu.updatePlantInfo(plantIndx, dosName);
			
			// Item info and then the whole depot follow the plot data in the stream and must be
			// read in this order.
			Hubu.updateItemInfo(dosName);
			Depot.loadDepot(dosName);
		}
	}

	/** 请求日志 */
	public static void reqLog() {
		reqLogTime_pre = BaseUtil.getCurTime();
		respLogTime_pre = 0l;

		String dosName = "REQ_HUBU_PLANT_LOG";
		BaseIO.openDos(dosName);
		byte[] datas = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);

		PacketBuffer.addSendPacket(PacketType.REQ_HUBU_PLANT_LOG, datas);
	}

	/** 响应日志 */
	public static void respLog(String dosName) {
		reqLogTime_pre = 0l;
		respLogTime_pre = BaseUtil.getCurTime();

		// read Info
		int result = BaseIO.readByte(dosName);
		// 结果信息(未使用)
		BaseIO.readUTF(dosName);
		// The result message above is read even though it is unused, so that the stream position
		// reaches the count.
		if (result >= 0) {

			// The count is one byte. A count of 0 leaves all four log arrays empty, replacing any
			// earlier log.
			int count = BaseIO.readByte(dosName);
			logTimes = new long[count];
			logTypes = new byte[count];
			logTypeNames = new String[count];
			logDecs = new String[count];

			// 日志遍历
			for (int i = 0; i < count; i++) {
				// The wire time is multiplied by 1000 before storing. For example, 1500 becomes
				// 1500000.
				long arriveTime = BaseIO.readLong(dosName)*1000;// 日志时间
				logTimes[i] = arriveTime;
				// 类型
				byte type = BaseIO.readByte(dosName);
				logTypes[i] = type;
				// 类型描述
				String typeName = BaseIO.readUTF(dosName);
				logTypeNames[i] = typeName;
				// 日志描述
				String desc = BaseIO.readUTF(dosName);
				// The four arrays are filled at the same index, so entry i in each describes the
				// same log line.
				logDecs[i] = desc;
			}
		}
	}

	/** 请求收获列表
	 * @param type 收获类型
	 */
	public static void reqReapList(int type) {
		reqReapListTime_pre = BaseUtil.getCurTime();
		respReapListTime_pre = 0l;

		String dosName = "REQ_HUBU_REAP_LIST";
		BaseIO.openDos(dosName);
		// The reap type is narrowed to a single byte.
		BaseIO.writeByte(dosName, (byte) type);// 收获类型
		byte[] datas = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);

		PacketBuffer.addSendPacket(PacketType.REQ_HUBU_REAP_LIST, datas);
	}

	/** 响应收获列表信息 */
	public static void respReapList(String dosName) {
		reqReapListTime_pre = 0l;
		respReapListTime_pre = BaseUtil.getCurTime();

		// read Info
		respReapList_result = BaseIO.readByte(dosName);
		respReapList_resultInfo = BaseIO.readUTF(dosName);
		// On success PlantSteal reads the role list from the rest of the stream. On failure the
		// earlier list stays as it was.
		if (respReapList_result >= 0) {
			// 读取角色列表
			PlantSteal.loadRoleList(dosName);
		}
	}

	/** 请求收获残田信息
	 * @param id 残田主id
	 */
	public static void reqPlantInfo(long id) {
		reqPlantInfoTime_pre = BaseUtil.getCurTime();
		respPlantInfoTime_pre = 0l;

		String dosName = "REQ_HUBU_PLAYR_PLANT_LIST";
		BaseIO.openDos(dosName);
		// Asks for all plots of one owner, identified by the full 8-byte id.
		BaseIO.writeLong(dosName, id);// 残田主id
		byte[] datas = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);

		PacketBuffer.addSendPacket(PacketType.REQ_HUBU_PLAYR_PLANT_LIST, datas);
	}

	/** 响应收获残田信息 */
	public static void respPlantInfo(String dosName) {
		reqPlantInfoTime_pre = 0l;
		respPlantInfoTime_pre = BaseUtil.getCurTime();

		// read Info
		int result = BaseIO.readByte(dosName);
		// 结果信息(未使用)
		BaseIO.readUTF(dosName);
		if (result >= 0) {
			// This overload reads a whole plot list, not the single indexed plot handled by the
			// three-argument overload.
			PlantSteal.updatePlantInfo(dosName);
		}
	}

	/** 一键收取
	 * @param roleId 残田主id
	 */
	public static void reqPickAll(long roleId) {
		reqPickAllTime_pre = BaseUtil.getCurTime();
		respPickAllTime_pre = 0l;
		// Resetting the count and index array before sending means a failed or pending reply shows
		// zero picked plots instead of the last batch.
		respPickAll_count = 0;
		respPickAll_plantIndxs = new int[0];

		String dosName = "REQ_HUBU_PLANT_PICK_ALL";
		BaseIO.openDos(dosName);
		BaseIO.writeLong(dosName, roleId);// 残田主id
		byte[] datas = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);

		PacketBuffer.addSendPacket(PacketType.REQ_HUBU_PLANT_PICK_ALL, datas);
	}

	/** 响应一键收取 */
	public static void respPickAll(String dosName) {
		respPickAllTime_pre = BaseUtil.getCurTime();
		reqPickAllTime_pre = 0l;

		// read Info
		respPickAll_result = BaseIO.readByte(dosName);
		respPickAll_resultInfo = BaseIO.readUTF(dosName);

		// respPick_roleId is shared with single picks and is cleared here, so after a failed
		// pick-all it reads 0.
		respPick_roleId = 0l;
		if (respPickAll_result >= 0) {
			// 残田主id
			long roleId = BaseIO.readLong(dosName);
			// 读取户部资源信息
			Hubu.departmentMoney = BaseIO.readInt(dosName);// 户部资源

			// 收取残田数量
			int count = BaseIO.readByte(dosName);
			respPickAll_count = count;
			respPick_roleId = roleId;
			// The array is sized from the one-byte count. Each plot index is followed by that
			// plot's data, which is read before the next index.
			respPickAll_plantIndxs = new int[count];
			for (int i = 0; i < count; i++) {
				// 残田索引
				int plantIndx = BaseIO.readByte(dosName);
				respPickAll_plantIndxs[i] = plantIndx;
				// The owner check is repeated per plot, sending own plots to Hubu and others' to
				// PlantSteal, the same way as in respPick.
				if (roleId == Role.getId()) {
					// 我的残田数据
					Hubu.updatePlantInfo(plantIndx, dosName);
				} else {
					// 偷取残田
					PlantSteal.updatePlantInfo(roleId, plantIndx, dosName);
				}
			}
		}
	}

	/** 批量种植
	 * @param batType 批量类型
	 * @param id 物品id
	 */
	public static void reqPlant_bat(byte batType, int id) {
		reqBatPlantTime_pre = BaseUtil.getCurTime();
		respBatPlantTime_pre = 0l;

		// result
		String dosName = "REQ_HUBU_PLANT_BAT";
		BaseIO.openDos(dosName);
		BaseIO.writeByte(dosName, batType);// 批量类型
		// Unlike reqPlant, the item id is written as a 4-byte int here.
		BaseIO.writeInt(dosName, id);// 物品id
		byte[] datas = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		// send
		PacketBuffer.addSendPacket(PacketType.REQ_HUBU_PLANT_BAT, datas);
	}

	/** 响应批量种植 */
	public static void respPlant_bat(String dosName) {
		respBatPlantTime_pre = BaseUtil.getCurTime();
		reqBatPlantTime_pre = 0l;

		// read Info
		respBatPlant_result = BaseIO.readByte(dosName);
		respBatPlant_resultInfo = BaseIO.readUTF(dosName);
		if (respBatPlant_result >= 0) {
			// 读取户部资源信息
			Hubu.departmentMoney = BaseIO.readInt(dosName);// 户部资源
			// 种植数量
			byte count = BaseIO.readByte(dosName);

			// Each loop pass reads one plot index and then that plot's data. The seed id and total
			// come only after all count plots.
			for (int i = 0; i < count; i++) {
				// 种植索引
				int plantIndx = BaseIO.readByte(dosName);
				// 读取索引对应的残田数据
				Hubu.updatePlantInfo(plantIndx, dosName);
			}
			// 种植种子id
			short itemId = BaseIO.readShort(dosName);
			// 种植种子数量
			int totalAmount = BaseIO.readInt(dosName);
			// 更新仓库中该种子的数量
			int itemIndx = BaseMath.isContains(itemId, VegetationScript.ids);
			// As in respPlant, the seed's position in ids selects the depot item in itemIds. An
			// unmatched id skips the update.
			if (itemIndx >= 0) {
				Depot.setAmount(VegetationScript.itemIds[itemIndx], totalAmount);
			}
		}
	}
}
