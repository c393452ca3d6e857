package valneRen.game.Internal.cpData;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.data.Depot;
import valneRen.data.SentenceExtraction;
import valneRen.game.Internal.OfficerDepartmentManager;
import valneRen.game.Internal.RitesDepartmentManager;
import valneRen.game.Internal.data.Bingbu;
import valneRen.game.Internal.data.Gongbu;
import valneRen.game.Internal.data.HouseScript;
import valneRen.game.Internal.data.Internal;
import valneRen.game.Internal.data.InternalScript;
import valneRen.game.Internal.data.PlantScript;
import valneRen.game.Internal.data.VegetationScript;
import valneRen.game.Internal.data.Xingbu;

public class CpInternal {
	public static long reqInternalInfoTime_pre = 0;
	public static long respInternalInfoTime_pre = 0;
	/**
	 * Starts at -1 rather than 0, so before any reply arrives the stored result does not equal the
	 * success value 0.
	 */
	public static int respInternalInfo_result = -1;
	public static String respInternalInfo_resultInfo = "";
	public static void ReqInternalInfo() {
		reqInternalInfoTime_pre = BaseUtil.getCurTime();
		respInternalInfoTime_pre = 0;
		// The message is preset from sentence 1129 before sending, so if no reply overwrites it
		// the stored text stays that preset sentence.
		respInternalInfo_resultInfo = SentenceExtraction.getSentenceByTitle(1129, "di_联网超时", null);
		final String SEND_KEY = "ReqInternalInfo";
		BaseIO.openDos(SEND_KEY);
		// The body is a single short of value 0; the server expects at least this field even
		// though it carries no argument.
		BaseIO.writeShort(SEND_KEY, (short) 0);
		byte[] bytes = BaseIO.dos2DataArray(SEND_KEY);
		BaseIO.closeDos(SEND_KEY);
		PacketBuffer.addSendPacket(PacketType.REQ_INTERIOR_INFO, bytes);
	}
	public static void RespInternalInfo(String key) {
		reqInternalInfoTime_pre = 0;
		respInternalInfoTime_pre = BaseUtil.getCurTime();
		respInternalInfo_result = BaseIO.readByte(key);
		respInternalInfo_resultInfo = BaseIO.readUTF(key);
		// On a nonzero result only the result and message change; the internal data is parsed only
		// on success.
		if (respInternalInfo_result == 0) {
			Internal.ReadInternalDatas(key);
		}
	}
	
	public static long reqInternalScriptTime_pre = 0;
	public static long respInternalScriptTime_pre = 0;
	public static int respInternalScript_result = 0;
	public static String respInternalScript_resultInfo;
	/**
	 * Unlike the info request, the body here is one zero byte, not a short.
	 */
	public static void ReqInternalScript() {
		reqInternalScriptTime_pre = BaseUtil.getCurTime();
		respInternalScriptTime_pre = 0;
		final String SEND_KEY = "ReqInternalScript";
		BaseIO.openDos(SEND_KEY);
		BaseIO.writeByte(SEND_KEY, (byte) 0);
		byte[] bytes = BaseIO.dos2DataArray(SEND_KEY);
		BaseIO.closeDos(SEND_KEY);
		PacketBuffer.addSendPacket(PacketType.REQ_INTERIOR_STATIC, bytes);
	}
	/**
	 * This reply has no UTF message after the result byte, and the result is kept in a local, so
	 * respInternalScript_result and respInternalScript_resultInfo are not updated by it.
	 */
	public static void RespInternalScript(String key) {
		reqInternalScriptTime_pre = 0;
		respInternalScriptTime_pre = BaseUtil.getCurTime();
		int result = BaseIO.readByte(key);
		if (result == 0) {
			// The script tables are parsed in a fixed sequence (base, department, office property,
			// vegetation, plant, task, house); each loader reads its own section of the stream and
			// leaves it positioned for the next.
			InternalScript.ReadScriptFromServer(key);
			InternalScript.ReadDepartmentScript(key);
			InternalScript.ReadScriptOfficePropertyScirpt(key);
			VegetationScript.loadScript(key);
			PlantScript.loadScript(key);
			InternalScript.ReadScriptTaskScirpt(key);
			HouseScript.loadScript(key);
			// These scalar settings follow all the tables in the stream and are read with mixed
			// widths (int, short, byte), so each read must keep its width and place.
			InternalScript.郎中经验刷新间隔秒 = BaseIO.readInt(key);
			InternalScript.郎中间隔经验 = BaseIO.readShort(key);
			InternalScript.郎中忠诚度刷新间隔秒 = BaseIO.readInt(key);
			InternalScript.郎中间隔忠诚度 = BaseIO.readShort(key);
			InternalScript.郎中任命间隔时间秒 = BaseIO.readInt(key);
			InternalScript.俸禄转黄金比 = BaseIO.readInt(key);
			InternalScript.施肥减少时间 = BaseIO.readInt(key);
			InternalScript.文官忠诚上限 = BaseIO.readInt(key);
			InternalScript.文官俸禄对应忠诚上限 = BaseIO.readByte(key);
		}
	}

	public static long ReqOfficeBaseInfoTime_pre = 0;
	public static long RespOfficeBaseInfoTime_pre = 0;
	public static int ReqOfficeBaseInfo_result = 0;
	public static String ReqOfficeBaseInfo_resultInfo;
	public static void ReqOfficeBaseInfo() {
		ReqOfficeBaseInfoTime_pre = BaseUtil.getCurTime();
		RespOfficeBaseInfoTime_pre = 0;
		final String SEND_KEY = "ReqOfficeBaseInfo";
		BaseIO.openDos(SEND_KEY);
		// The stream is opened and closed without writes, so the packet body is empty.
		byte[] bytes = BaseIO.dos2DataArray(SEND_KEY);
		BaseIO.closeDos(SEND_KEY);
		PacketBuffer.addSendPacket(PacketType.REQ_LIBU_INFO, bytes);
	}
	
	public static void RespOfficeBaseInfo(String key) {
		ReqOfficeBaseInfoTime_pre = 0;
		RespOfficeBaseInfoTime_pre = BaseUtil.getCurTime();
		ReqOfficeBaseInfo_result = BaseIO.readByte(key);
		ReqOfficeBaseInfo_resultInfo = BaseIO.readUTF(key);
		if (ReqOfficeBaseInfo_result == 0) {
			// Office base info parses the refresh data with mode 0 and the officer list with mode
			// 1's counterpart 0; the list refresh and officer list replies below pass 1 for the
			// same readers.
			Internal.ReadOfficerListRefreshData(0, key);
			Internal.ReadOfficerListData(key, 0);
			OfficerDepartmentManager.ReadData(key);
			Internal.ReadOfficeRedPoint(key);
			// Once the office data is loaded, the red-point state for the officer department is
			// updated with value 0.
			Internal.UpdateInternalRedPoint(InternalScript.DEPARTMENT_OFFICER, (byte) 0);
		}
	}

	public static long ReqInternalLevelUpTime_pre = 0;
	public static long RespInternalLevelUpTime_pre = 0;
	public static int ReqInternalLevelUp_result = 0;
	public static String ReqInternalLevelUp_resultInfo;
	public static void ReqInternalLevelUp(short type, short index) {
		ReqInternalLevelUpTime_pre = BaseUtil.getCurTime();
		RespInternalLevelUpTime_pre = 0;
		final String SEND_KEY = "ReqInternalLevelUp";
		BaseIO.openDos(SEND_KEY);
		// Type and index are sent as single bytes, so values outside -128..127 wrap; for example
		// an index of 200 is sent as -56.
		BaseIO.writeByte(SEND_KEY, (byte) type);
		BaseIO.writeByte(SEND_KEY, (byte) index);
		byte[] bytes = BaseIO.dos2DataArray(SEND_KEY);
		BaseIO.closeDos(SEND_KEY);
		PacketBuffer.addSendPacket(PacketType.REQ_LIBU_LEVELUP, bytes);
	}

	public static void RespInternalLevelUp(String key) {
		ReqInternalLevelUpTime_pre = 0;
		RespInternalLevelUpTime_pre = BaseUtil.getCurTime();
		ReqInternalLevelUp_result = BaseIO.readByte(key);
		ReqInternalLevelUp_resultInfo = BaseIO.readUTF(key);
		if (ReqInternalLevelUp_result == 0) {
			// On success the reply carries the upgraded entry followed by depot contents, read in
			// that order.
			Internal.ReadInternalSingleData(key);
			Depot.loadDepot(key);
		}
	}

	public static long ReqOfficeListRefreshTime_pre = 0;
	public static long RespOfficeListRefreshTime_pre = 0;
	public static int ReqOfficeListRefresh_result = 0;
	public static String ReqOfficeListRefresh_resultInfo;
	public static void ReqOfficeListRefresh(short type) {
		ReqOfficeListRefreshTime_pre = BaseUtil.getCurTime();
		RespOfficeListRefreshTime_pre = 0;
		final String SEND_KEY = "ReqOfficeListRefresh";
		BaseIO.openDos(SEND_KEY);
		// The refresh type is narrowed to one byte before sending.
		BaseIO.writeByte(SEND_KEY, (byte) type);
		byte[] bytes = BaseIO.dos2DataArray(SEND_KEY);
		BaseIO.closeDos(SEND_KEY);
		PacketBuffer.addSendPacket(PacketType.REQ_LIBU_REFRESH_ROLE, bytes);
	}
	public static void RespOfficeListRefresh(String key)  {
		ReqOfficeListRefreshTime_pre = 0;
		RespOfficeListRefreshTime_pre = BaseUtil.getCurTime();
		ReqOfficeListRefresh_result = BaseIO.readByte(key);
		ReqOfficeListRefresh_resultInfo = BaseIO.readUTF(key);
		if (ReqOfficeListRefresh_result == 0) {
			// Refresh data is read with mode 1, then department data and depot contents follow in
			// the stream.
			Internal.ReadOfficerListRefreshData(1, key);
			OfficerDepartmentManager.ReadData(key);
			Depot.loadDepot(key);
		}
	}

	public static long ReqOfficeAppointTime_pre = 0;
	public static long RespOfficeAppointTime_pre = 0;
	public static int ReqOfficeAppoint_result = 0;
	public static String ReqOfficeAppoint_resultInfo;
	public static void ReqOfficeAppoint(short departmentType, short offType, long officerId) {
		ReqOfficeAppointTime_pre = BaseUtil.getCurTime();
		RespOfficeAppointTime_pre = 0;
		final String SEND_KEY = "ReqOfficeListRefresh";
		BaseIO.openDos(SEND_KEY);
		// Body layout: department type byte, office type byte, officer id long.
		BaseIO.writeByte(SEND_KEY, (byte) departmentType);
		BaseIO.writeByte(SEND_KEY, (byte) offType);
		BaseIO.writeLong(SEND_KEY, officerId);
		byte[] bytes = BaseIO.dos2DataArray(SEND_KEY);
		BaseIO.closeDos(SEND_KEY);
		PacketBuffer.addSendPacket(PacketType.REQ_RENMING_ROLE_CTRL, bytes);
		
	}
	public static void RespOfficeAppoint(String key) {
		ReqOfficeAppointTime_pre = 0;
		RespOfficeAppointTime_pre = BaseUtil.getCurTime();
		ReqOfficeAppoint_result = BaseIO.readByte(key);
		ReqOfficeAppoint_resultInfo = BaseIO.readUTF(key);
		if (ReqOfficeAppoint_result == 0) {
			// The success payload echoes the department, office type and officer id, then carries
			// that officer's experience data, which UpdateOfficerExp consumes before the
			// department level int.
			short departmentType = (short) BaseIO.readByte(key);
			short offType = (short) BaseIO.readByte(key);
			long officerId = BaseIO.readLong(key);
			Internal.UpdateOfficerExp(officerId, key);
			
			int departmentLv = BaseIO.readInt(key);
			// Starts from the current civil-officer limit so that every case except the ones below
			// keeps it unchanged when passed on.
			int wenguanMax = Internal.GetWenguanMax();
			if (departmentType == InternalScript.DEPARTMENT_OFFICER) {
				// office types 1 and 2 carry a new civil-officer limit
				if (offType == 1 || offType == 2) {
					wenguanMax = BaseIO.readShort(key);
				}
			} else if (departmentType == InternalScript.DEPARTMENT_SOLIDER) {
				// Each department type has its own trailing fields; a department not listed here
				// reads nothing more before the appointment is applied.
				Bingbu.activityNum = BaseIO.readByte(key);
				Bingbu.countPrecent = BaseIO.readInt(key);
			} else if (departmentType == InternalScript.DEPARTMENT_WORK) {
				Gongbu.addPrecent = BaseIO.readInt(key);
				Gongbu.timePrecent = BaseIO.readInt(key);
			} else if (departmentType == InternalScript.DEPARTMENT_RAIT) {
				RitesDepartmentManager.remainSeconds = BaseIO.readInt(key);
			}
			// Called after all department-specific reads so the officer, level and limit are
			// applied with the stream fully consumed up to this point.
			Internal.ControlOfficerAppoint(departmentType, offType, officerId, departmentLv, wenguanMax);
		}
	}

	public static long ReqOfficerControlTime_pre = 0;
	public static long RespOfficerControlTime_pre = 0;
	public static int ReqOfficerControl_result = 0;
	public static String ReqOfficerControl_resultInfo;
	/**
	 * Holds the action type from the most recent reply with a non-negative result.
	 */
	public static int ReqOfficerControl_ControlType = 0;
	/**
	 * Body layout: type byte, officer id long, then for type 3 only a count byte and that many
	 * officer ids, then the isFree byte last.
	 */
	public static void ReqOfficerControl(short type, long officerId, long[] officerIds, byte isFree) {
		ReqOfficerControlTime_pre = BaseUtil.getCurTime();
		RespOfficerControlTime_pre = 0;
		final String SEND_KEY = "ReqOfficerControl";
		BaseIO.openDos(SEND_KEY);
		BaseIO.writeByte(SEND_KEY, (byte) type);
		BaseIO.writeLong(SEND_KEY, officerId);
		// the officer id list is only sent for type 3
		if (type == 3) {
			// A null id array is sent as a count of 0 with no ids; the count is a single byte, so
			// it carries values up to 127.
			int len = officerIds == null ? 0 : officerIds.length;
			BaseIO.writeByte(SEND_KEY, (byte) len);
			for (int i = 0; i < len; i++) {
				BaseIO.writeLong(SEND_KEY, officerIds[i]);
			}
		}
		BaseIO.writeByte(SEND_KEY, isFree);
		byte[] bytes = BaseIO.dos2DataArray(SEND_KEY);
		BaseIO.closeDos(SEND_KEY);
		PacketBuffer.addSendPacket(PacketType.REQ_WENGUAN_ROLE_CTRL, bytes);
	}
	public static void RespOfficerControl(String key) {
		ReqOfficerControlTime_pre = 0;
		RespOfficerControlTime_pre = BaseUtil.getCurTime();
		ReqOfficerControl_result = BaseIO.readByte(key);
		ReqOfficerControl_resultInfo = BaseIO.readUTF(key);
		// Unlike most handlers here, the payload is read for any non-negative result, not only 0.
		if (ReqOfficerControl_result >= 0) {
			short type = (short) BaseIO.readByte(key);
			ReqOfficerControl_ControlType = type;
			long officerId = BaseIO.readLong(key);
			// Type 0 additionally marks the recruit as successful before the generic officer
			// update reads its own fields.
			if (type == 0) {
				OfficerDepartmentManager.UpdateRecuitSuccess(officerId);
			}
			Internal.UpdateOfficerControl(type, officerId, key);
		}
	}

	public static long ReqOfficerListTime_pre = 0;
	public static long RespOfficerListTime_pre = 0;
	public static int ReqOfficerList_result = 0;
	public static String ReqOfficerList_resultInfo;
	public static void ReqOfficerList() {
		ReqOfficerListTime_pre = BaseUtil.getCurTime();
		RespOfficerListTime_pre = 0;
		final String SEND_KEY = "ReqOfficerList";
		BaseIO.openDos(SEND_KEY);
		byte[] bytes = BaseIO.dos2DataArray(SEND_KEY);
		BaseIO.closeDos(SEND_KEY);
		PacketBuffer.addSendPacket(PacketType.REQ_WENGUAN_ROLE_LIST, bytes);
	}
	
	public static void RespOfficerList(String key) {
		ReqOfficerListTime_pre = 0;
		RespOfficerListTime_pre = BaseUtil.getCurTime();
		ReqOfficerList_result = BaseIO.readByte(key);
		ReqOfficerList_resultInfo = BaseIO.readUTF(key);
		if (ReqOfficerList_result == 0) {
			// Mode 1 is passed here, where the office base info reply passes 0 to the same reader.
			Internal.ReadOfficerListData(key, 1);

		}
	}

	/**
	 * The task-section fields use the _pro suffix instead of _pre but follow the same
	 * request/response time pattern.
	 */
	public static long Req_libutask_infoTime_pro = 0;
	public static long Resp_libutask_infoTime_pro = 0;
	public static int Resp_libutask_infoTime_result = 0;
	public static String Resp_libutask_infoTime_resultInfo;
	public static void Req_libutask_info() {
		Req_libutask_infoTime_pro = BaseUtil.getCurTime();
		Resp_libutask_infoTime_pro = 0;
		final String SEND_KEY = "REQ_LIBUTASK_INFO";
		BaseIO.openDos(SEND_KEY);
		byte[] bytes = BaseIO.dos2DataArray(SEND_KEY);
		BaseIO.closeDos(SEND_KEY);
		PacketBuffer.addSendPacket(PacketType.REQ_LIBUTASK_INFO, bytes);		
	}
	public static void Resp_libutask_info(String key) {
		Req_libutask_infoTime_pro = 0;
		Resp_libutask_infoTime_pro = BaseUtil.getCurTime();
		Resp_libutask_infoTime_result = BaseIO.readByte(key);
		Resp_libutask_infoTime_resultInfo = BaseIO.readUTF(key);
		if (Resp_libutask_infoTime_result == 0) {
			// Task data is read with mode 0 here; the task list refresh reply below uses mode 1.
			RitesDepartmentManager.ReadTaskDatas(key, 0);
		}
	}
	
	public static long Req_libutasklistTime_pro = 0;
	public static long Resp_libutasklistTime_pro = 0;
	public static int Resp_libutasklistTime_result = 0;
	public static String Resp_libutasklistTime_resultInfo;
	public static void Req_libutaskList() {
		Req_libutasklistTime_pro = BaseUtil.getCurTime();
		Resp_libutasklistTime_pro = 0;
		final String SEND_KEY = "Req_libutaskList";
		BaseIO.openDos(SEND_KEY);
		byte[] bytes = BaseIO.dos2DataArray(SEND_KEY);
		BaseIO.closeDos(SEND_KEY);
		PacketBuffer.addSendPacket(PacketType.REQ_LIBUTASK_REFRESH, bytes);
	}
	public static void Resp_libutaskList(String key) {
		Req_libutasklistTime_pro = 0;
		Resp_libutasklistTime_pro = BaseUtil.getCurTime();
		Resp_libutasklistTime_result = BaseIO.readByte(key);
		Resp_libutasklistTime_resultInfo = BaseIO.readUTF(key);
		if (Resp_libutasklistTime_result == 0) {
			RitesDepartmentManager.ReadTaskDatas(key, 1);
		}
	}
	
	public static long Req_libutaskdispatchTime_pro = 0;
	public static long Resp_libutaskdispatchTime_pro = 0;
	public static int Resp_libutaskdispatchTime_result = 0;
	public static String Resp_libutaskdispatchTime_resultInfo;
	/**
	 * Body layout: task id int, count byte, then that many longs; a null array sends a count of 0.
	 */
	public static void Req_libutaskDispatch(int taskId, long[] taskIds) {
		Req_libutaskdispatchTime_pro = BaseUtil.getCurTime();
		Resp_libutaskdispatchTime_pro = 0;
		final String SEND_KEY = "Req_libutaskDispatch";
		BaseIO.openDos(SEND_KEY);
		BaseIO.writeInt(SEND_KEY, taskId);
		int len = taskIds == null ? 0 : taskIds.length;
		BaseIO.writeByte(SEND_KEY, (byte) len);
		for (int i = 0; i < len; i++) {
			BaseIO.writeLong(SEND_KEY, taskIds[i]);
		}
		byte[] bytes = BaseIO.dos2DataArray(SEND_KEY);
		BaseIO.closeDos(SEND_KEY);
		PacketBuffer.addSendPacket(PacketType.REQ_LIBUTASK_DO, bytes);
	}
	public static void Resp_libutaskDispatch(String key) {
		Req_libutaskdispatchTime_pro = 0;
		Resp_libutaskdispatchTime_pro = BaseUtil.getCurTime();
		Resp_libutaskdispatchTime_result = BaseIO.readByte(key);
		Resp_libutaskdispatchTime_resultInfo = BaseIO.readUTF(key);
		if (Resp_libutaskdispatchTime_result == 0) {
			// The updated task is read first, then the officers assigned to it, matching the
			// server's order.
			RitesDepartmentManager.ReadSingleTaskFull(key);
			Internal.UpdateOfficerDoTask(key);
		}
	}
	
	
	public static long Req_libutaskAwardTime_pro = 0;
	public static long Resp_libutaskAwardTime_pro = 0;
	public static int Resp_libutaskAward_result = 0;
	public static String Resp_libutaskAward_resultInfo;
	public static void Req_libutaskAward(int taskId) {
		Req_libutaskAwardTime_pro = BaseUtil.getCurTime();
		Resp_libutaskAwardTime_pro = 0;
		final String SEND_KEY = "Req_libutaskAward";
		BaseIO.openDos(SEND_KEY);
		BaseIO.writeInt(SEND_KEY, taskId);
		byte[] bytes = BaseIO.dos2DataArray(SEND_KEY);
		BaseIO.closeDos(SEND_KEY);
		PacketBuffer.addSendPacket(PacketType.REQ_LIBUTASK_AWARD, bytes);
	}
	public static void Resp_libutaskAward(String key) {
		Req_libutaskAwardTime_pro = 0;
		Resp_libutaskAwardTime_pro = BaseUtil.getCurTime();
		Resp_libutaskAward_result = BaseIO.readByte(key);
		Resp_libutaskAward_resultInfo = BaseIO.readUTF(key);
		// The payload is read for any non-negative result, in order: task id, task list with mode
		// 1, an officer count byte with one experience block per officer, depot contents and
		// finally a salary int.
		if (Resp_libutaskAward_result >= 0) {
			int taskId = BaseIO.readInt(key);
			RitesDepartmentManager.ReadTaskListData(key, 1);
			byte cnt = BaseIO.readByte(key);
			// The count is a signed byte; a count of 0 or less skips the loop and reads no officer
			// entries.
			for (int i = 0; i < cnt; i++) {
				long officerId = BaseIO.readLong(key);
				Internal.UpdateOfficerExp(officerId, key);
			}
			// The finished task is dropped from officer assignments only after all officer
			// updates, and before the depot and salary fields are read.
			Internal.RemoveOfficerDoTask(taskId);
			Depot.loadDepot(key);		
			Internal.SetInternalSalary(BaseIO.readInt(key));
		}
	}

	public static long Req_InternalUseItemTime_pro = 0;
	public static long Resp_InternalUseItemTime_pro = 0;
	public static int Resp_lInternalUseItem_result = 0;
	public static String Resp_InternalUseItem_resultInfo;
	public static int Resp_InternalUseItem_isNeedUpdateInciteList = 0;
	/**
	 * Body layout: slot short, index short, officer id long, award id long, item count narrowed to
	 * one byte.
	 */
	public static void Req_InternalUseItem(short slot, short index, long officerId, long awardId, int useItemNum) {
		Req_InternalUseItemTime_pro = BaseUtil.getCurTime();
		Resp_InternalUseItemTime_pro = 0;
		final String SEND_KEY = "Req_InternalUseItem";
		BaseIO.openDos(SEND_KEY);
		BaseIO.writeShort(SEND_KEY, slot);
		BaseIO.writeShort(SEND_KEY, index);
		BaseIO.writeLong(SEND_KEY, officerId);
		BaseIO.writeLong(SEND_KEY, awardId);
		BaseIO.writeByte(SEND_KEY, (byte) useItemNum);
		byte[] bytes = BaseIO.dos2DataArray(SEND_KEY);
		BaseIO.closeDos(SEND_KEY);
		PacketBuffer.addSendPacket(PacketType.REQ_INTERIOR_ITEM_USE, bytes);
	}
	public static void Resp_InternalUseItem(String key) {
		Req_InternalUseItemTime_pro = 0;
		Resp_InternalUseItemTime_pro = BaseUtil.getCurTime();
		Resp_lInternalUseItem_result = BaseIO.readByte(key);
		Resp_InternalUseItem_resultInfo = BaseIO.readUTF(key);
		// This reply has no success branch: depot contents and the fields after them are read
		// whatever the result byte is.
		Depot.loadDepot(key);
		// A long is read and dropped so the next read lands on the officer id.
		BaseIO.readLong(key);
		long officerId = BaseIO.readLong(key);
		// A loyalty byte follows only when the officer id is positive; for 0 or a negative id the
		// stream moves straight to the incite flag.
		if (officerId > 0) {
			short newLoyal = (short) BaseIO.readByte(key);
			Internal.UpdateOfficerLoyal(officerId, newLoyal);
		}
		Resp_InternalUseItem_isNeedUpdateInciteList = BaseIO.readByte(key);
		// Flag 1 means an incite count and incite list follow; any other value means a department
		// type byte follows with department-specific values.
		if (Resp_InternalUseItem_isNeedUpdateInciteList == 1) {
			Xingbu.inciteNum = BaseIO.readByte(key);
			Xingbu.updateInciteList(key);
		} else {
			short differentType = (short) BaseIO.readByte(key);
			// Only these three department types carry extra fields; any other type value ends the
			// reply here.
			if (differentType == InternalScript.DEPARTMENT_SOLIDER) {
				Bingbu.countPrecent = BaseIO.readInt(key);
			} else if (differentType == InternalScript.DEPARTMENT_WORK) {
				Gongbu.addPrecent = BaseIO.readInt(key);
				Gongbu.timePrecent = BaseIO.readInt(key);
			} else if (differentType == InternalScript.DEPARTMENT_RAIT) {
				int totalTime = 0;
				int remainSeconds = BaseIO.readInt(key);
				RitesDepartmentManager.remainSeconds = remainSeconds;
			}
		}
	}
	
	public static long Req_OfficerRenameTime_pro = 0;
	public static long Resp_OfficerRenameTime_pro = 0;
	public static int Resp_OfficerRename_result = 0;
	public static String Resp_OfficerRename_resultInfo;
	/**
	 * Body layout: officer id long, then the new name as UTF; the time fields are stamped after
	 * the packet is queued.
	 */
	public static void ReqOfficerRename(long officerId, String newName) {
		final String SEND_KEY = "officerRename";
		BaseIO.openDos(SEND_KEY);
		BaseIO.writeLong(SEND_KEY, officerId);
		BaseIO.writeUTF(SEND_KEY, newName);
		byte[] bytes = BaseIO.dos2DataArray(SEND_KEY);
		BaseIO.closeDos(SEND_KEY);
		PacketBuffer.addSendPacket(PacketType.REQ_WENGUAN_SET_NAME, bytes);
		
	    Req_OfficerRenameTime_pro = BaseUtil.getCurTime();
		Resp_OfficerRenameTime_pro = 0;
	}
	public static void RespOfficerRenameResult(String key) {
		Req_OfficerRenameTime_pro = 0;
		Resp_OfficerRenameTime_pro = BaseUtil.getCurTime();
        Resp_OfficerRename_result = BaseIO.readByte(key);
        Resp_OfficerRename_resultInfo = BaseIO.readUTF(key);
        // The officer id and new name are present only on result 0, so they are read only then.
        if (Resp_OfficerRename_result == 0) {
        	long officerId = BaseIO.readLong(key);
        	String newName = BaseIO.readUTF(key);
        	int idx = Internal.getIdx(officerId);
        	// A negative index means the officer is not in the local list, and the new name is
        	// then not stored locally.
        	if (idx >= 0) {
        		Internal.SetName(idx, newName);
        	}
        }
	}
}
