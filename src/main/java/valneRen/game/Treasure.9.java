package valneRen.game;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.conn.PacketBuffer;
import valneRen.data.Depot;
import valneRen.data.SentenceExtraction;

public class Treasure {

	private static long[] treasure_ids_pre;
	private static String[] treasure_names_pre;
	private static String[] treasure_cityNames_pre;

	private static long respTreasureInfoTime_pre;

	private static long respDetailTime_pre;

	private static long detail_treasureId_pre;
	private static String detail_treasureName_pre;
	private static int detail_treasureType_pre;
	private static long detail_treasureCityId_pre;
	private static String detail_treasureCityName_pre;
	private static int detail_treasureIcon_pre;
	private static int detail_treasureReserve_pre;
	private static String detail_treasureGoodsName_pre;
	private static String detail_treasureYield_pre;

	private static long detail_treasureRoleId_pre;
	private static String detail_treasureRoleName_pre;
	private static String detail_treasureCountryName_pre;
	private static long detail_treasureExistTime_pre;

	private static long reqItemUseTime_pre;

	private static long respItemUseTime_pre;

	private static int reqItemUse_result;
	private static String reqItemUse_resultInfo;

	private static long[] reqItemUse_result_treasureId;
	private static String[] reqItemUse_result_treasureName;
	private static String[] reqItemUse_result_treasureCityName;

	private static long reqGiveUpTreasureTime_pre;

	private static long respGiveUpTreasureTime_pre;

	private static int reqGiveUpTreasure_result;
	private static String reqGiveUpTreasure_resultInfo;

	private static long reqRuleTime_pre;

	private static long respRuleTime_pre;

	private static String rule;

	private static long freeTreasure_time_pre;
	private static int freeTreasure_max_pre;
	private static long freeTreasure_refresh_time_pre;
	private static long[] freeTreasure_ids_pre;
	private static String[] freeTreasure_names_pre;
	private static String[] freeTreasure_cityNames_pre;
	private static long[] freeTreasure_cityIds_pre;

	private static long reqFreeTreasureInfoTime_pre;

	private static long respFreeTreasureInfoTime_pre;

	private static int respFreeTreasure_result;
	private static String respFreeTreasure_resultInfo;

	public static void respDetail(String msg) {
		respDetailTime_pre = BaseUtil.getCurTime();

		// Called before any other read, so whatever it consumes must come first in the message.
		readExceptionSoldierLimitInfo(msg);

		// Field reads must follow the server's message order exactly; reordering them misaligns
		// every later read.
		detail_treasureId_pre = BaseIO.readLong(msg);
		detail_treasureCityName_pre = BaseIO.readUTF(msg);
		detail_treasureCityId_pre = BaseIO.readLong(msg);

		// A negative id means no treasure at this city: the server then sends only id, city name
		// and city id, so the remaining fields must not be read and are filled with placeholder
		// values instead.
		if (detail_treasureId_pre >= 0) {
			detail_treasureType_pre = BaseIO.readShort(msg);
			detail_treasureName_pre = BaseIO.readUTF(msg);
			detail_treasureIcon_pre = BaseIO.readShort(msg);
			detail_treasureExistTime_pre = BaseIO.readLong(msg);

			detail_treasureRoleId_pre = BaseIO.readLong(msg);
			detail_treasureRoleName_pre = BaseIO.readUTF(msg);
			detail_treasureCountryName_pre = BaseIO.readUTF(msg);
			detail_treasureReserve_pre = BaseIO.readInt(msg);
			detail_treasureGoodsName_pre = BaseIO.readUTF(msg);
			detail_treasureYield_pre = BaseIO.readUTF(msg);

		}

		else {
			detail_treasureType_pre = -1;
			detail_treasureName_pre = SentenceExtraction.getSentenceByTitle(2825, "di_未知宝藏", (String[][]) null);
			detail_treasureIcon_pre = 12542;
			detail_treasureReserve_pre = -1;
			detail_treasureGoodsName_pre = "";
			detail_treasureYield_pre = null;

			detail_treasureRoleId_pre = -1;
			detail_treasureRoleName_pre = SentenceExtraction.getSentenceByTitle(185, "di_未知", (String[][]) null);
			detail_treasureCountryName_pre = "";
			detail_treasureExistTime_pre = -1;
		}

	}

	/**
	 * Builds and queues the item-use request and clears the previous result so a stale answer is
	 * not shown.
	 */
	private static void reqItemUse(int depotId, int colNum) {
		reqItemUseTime_pre = BaseUtil.getCurTime();

		// Resetting the response time marks the request as pending until respItemUse stamps it
		// again.
		respItemUseTime_pre = 0;

		reqItemUse_result = 0;
		reqItemUse_resultInfo = null;

		byte[] msgContent = null;
		String dos = "REQ_XUNBAO_ITEMUSE";
		BaseIO.openDos(dos);

		// The depot id is narrowed to one byte; values outside the byte range are truncated.
		BaseIO.writeByte(dos, (byte) depotId);
		BaseIO.writeInt(dos, colNum);

		msgContent = BaseIO.dos2DataArray(dos);
		BaseIO.closeDos(dos);
		PacketBuffer.addSendPacket((short) 25211, msgContent);
	}

	public static void respItemUse(String msg) {
		respItemUseTime_pre = BaseUtil.getCurTime();

		// Item use also refreshes the treasure list, so the list's timestamp is updated too.
		respTreasureInfoTime_pre = BaseUtil.getCurTime();

		reqItemUse_result = BaseIO.readInt(msg);
		reqItemUse_resultInfo = BaseIO.readUTF(msg);

		int size = BaseIO.readInt(msg);

		// A negative size clears all three result arrays, while zero gives empty arrays; callers
		// must treat null and empty differently.
		if (size >= 0) {
			reqItemUse_result_treasureId = new long[size];
			reqItemUse_result_treasureName = new String[size];
			reqItemUse_result_treasureCityName = new String[size];

			// Only ids travel in the message; names and city names stay unset here and are filled
			// after the treasure list is read.
			for (int i = 0; i < size; i++) {
				reqItemUse_result_treasureId[i] = BaseIO.readLong(msg);
			}
		}

		else {
			reqItemUse_result_treasureId = null;
			reqItemUse_result_treasureName = null;
			reqItemUse_result_treasureCityName = null;
		}

		// Reads short before int in argument order; Java evaluates arguments left to right, so
		// this matches the wire order.
		Depot.setAmount(BaseIO.readShort(msg), BaseIO.readInt(msg));
		Depot.loadDepot(msg);

		// The name lookup below depends on this refreshed list, so it must run after
		// readTreasureList.
		readTreasureList(msg);

		// resolve names of the obtained treasures from the refreshed treasure list
		if (reqItemUse_result_treasureId != null) {

			int len = reqItemUse_result_treasureId.length;
			for (int i = 0; i < len; i++) {
				// Ids missing from the current treasure list get empty strings rather than null,
				// so display code can use every entry.
				int ii = BaseMath.isContains(reqItemUse_result_treasureId[i], treasure_ids_pre);

				if (ii >= 0) {
					reqItemUse_result_treasureName[i] = treasure_names_pre[ii];
					reqItemUse_result_treasureCityName[i] = treasure_cityNames_pre[ii];
				}

				else {
					reqItemUse_result_treasureName[i] = "";
					reqItemUse_result_treasureCityName[i] = "";
				}
			}
		}
	}

	private static void reqGiveUpTreasure(long treasureId) {
		reqGiveUpTreasureTime_pre = BaseUtil.getCurTime();

		respGiveUpTreasureTime_pre = 0;

		reqGiveUpTreasure_result = 0;
		reqGiveUpTreasure_resultInfo = null;

		byte[] msgContent = null;
		String dos = "REQ_XUNBAO_GIVEUP";
		BaseIO.openDos(dos);

		BaseIO.writeLong(dos, treasureId);

		msgContent = BaseIO.dos2DataArray(dos);
		BaseIO.closeDos(dos);
		PacketBuffer.addSendPacket((short) 25213, msgContent);
	}

	public static void respGiveUpTreasure(String msg) {
		respGiveUpTreasureTime_pre = BaseUtil.getCurTime();

		// Giving up a treasure also resends the treasure list, which is read after the result
		// fields.
		respTreasureInfoTime_pre = BaseUtil.getCurTime();

		reqGiveUpTreasure_result = BaseIO.readInt(msg);
		reqGiveUpTreasure_resultInfo = BaseIO.readUTF(msg);

		readTreasureList(msg);
	}

	private static void reqRule() {
		reqRuleTime_pre = BaseUtil.getCurTime();

		respRuleTime_pre = 0;

		// This request carries no parameters, only a single zero byte as its body.
		PacketBuffer.addSendPacket((short) 25212, new byte[] { 0 });
	}

	public static void respRule(String msg) {
		respRuleTime_pre = BaseUtil.getCurTime();

		rule = BaseIO.readUTF(msg);
	}

	public static void reqFreeTreasureInfo(int type) {
		reqFreeTreasureInfoTime_pre = BaseUtil.getCurTime();

		respFreeTreasureInfoTime_pre = 0;

		byte[] msgContent = null;
		String dos = "REQ_XUNBAO_FREE_TREASURE_CITY_LIST";
		BaseIO.openDos(dos);

		// Type is narrowed to one byte before sending.
		BaseIO.writeByte(dos, (byte) type);

		msgContent = BaseIO.dos2DataArray(dos);
		BaseIO.closeDos(dos);
		PacketBuffer.addSendPacket((short) 25362, msgContent);
	}

	public static void respFreeTreasureInfo(String msg) {
		respFreeTreasureInfoTime_pre = BaseUtil.getCurTime();

		respFreeTreasure_result = BaseIO.readInt(msg);
		respFreeTreasure_resultInfo = BaseIO.readUTF(msg);

		freeTreasure_max_pre = BaseIO.readByte(msg);
		freeTreasure_time_pre = BaseIO.readLong(msg);
		// Stored as an absolute time: the server sends a base time and an offset, e.g. 1000 + 300
		// gives 1300.
		freeTreasure_refresh_time_pre = freeTreasure_time_pre + BaseIO.readLong(msg);

		// The count is read as a single byte, so it bounds the four arrays below; they are always
		// replaced, never null after this call.
		int count = BaseIO.readByte(msg);
		freeTreasure_ids_pre = new long[count];
		freeTreasure_names_pre = new String[count];
		freeTreasure_cityNames_pre = new String[count];
		freeTreasure_cityIds_pre = new long[count];
		for (int i = 0; i < count; i++) {
			freeTreasure_ids_pre[i] = BaseIO.readLong(msg);
			freeTreasure_names_pre[i] = BaseIO.readUTF(msg);
			freeTreasure_cityNames_pre[i] = BaseIO.readUTF(msg);
			freeTreasure_cityIds_pre[i] = BaseIO.readLong(msg);
		}
	}

}
