/*
 * Builds the client's requests for tactic and tactic-book actions and parses the server's matching
 * replies. Each request method writes its arguments into a BaseIO stream named after the request,
 * queues the bytes in PacketBuffer, and marks that action as pending in a static field. The
 * matching response method reads a status byte and error text, shows a tip on failure, and hands
 * the rest of the same stream to the BattleTactics and Mansion readers. It then marks the action
 * as answered, and UI code polls the getters to see that. All state is static, so each action
 * tracks only its latest request.
 */
package valneRen.game.battletactics;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.data.BattleTactics;
import valneRen.data.Mansion;
import valneRen.data.Player;
import valneRen.game.Internal.data.Hubu;
import valneRen.game.UtilAPI;

public class CpBattleTactics {
	/**
	 * Request state: -1 means a request was sent (or none yet) and 1 means its reply has been
	 * parsed; the paired _result field keeps the last status byte, negative on failure.
	 */
	private static int isReqShuaifu_zhanfa = -1;
	private static int isReqShuaifu_zhanfa_result = 0;
	private static int isReqStudy_zhanfa = -1;
	private static int isReqStudy_zhanfa_result = 0;
	
	private static int isReqAddExp_zhanfa = -1;
	private static int isReqAddExp_zhanfa_result = 0;
	private static int isReqUpgrade_zhanfa = -1;
	private static int isReqUpgrade_zhanfa_result = 0;
	private static int isReqDiss_zhanfa = -1;
	private static int isReqDiss_zhanfa_result = 0;
	
	// 书房信息是否已返回
	private static boolean is_shufang_req = false;
	
	// 获取战法书的请求是否已返回
	private static boolean is_gainbook_req = false;
	
	// 绳缚获得书返回的 状态代码
	private static int result_gainbook_req = 0;
	
	// 绳缚获得书返回的 错误详情
	private static String resultStr_gainbook_req = "";
	
	/**
	 * Parallel arrays from the latest book-gain reply, where index i pairs a book id with its
	 * count; they stay null until the first reply arrives.
	 */
	private static short[] gainBookIds;
	private static short[] gainBookNums;
	
	public static void ClearIsReqShuaifu_zhanfa()
	{
		isReqShuaifu_zhanfa = -1;
	}
	
	public static int GetIsReqShuaifu_zhanfa()
	{
		return isReqShuaifu_zhanfa;
	}
	
	public static int GetIsReqShuaifu_zhanfa_result()
	{
		return isReqShuaifu_zhanfa_result;
	}
	
	public static int GetIsReqStudy_zhanfa()
	{
		return isReqStudy_zhanfa;
	}
	
	public static int GetIsReqStudy_zhanfa_result()
	{
		return isReqStudy_zhanfa_result;
	}
	
	/**
	 * Unlike the other getters, this one consumes a finished state: after returning 1 it resets
	 * the field to -1, so a second poll for the same reply returns -1.
	 */
	public static int GetIsReqAddExp_zhanfa()
	{
		int state =  isReqAddExp_zhanfa;
		if(isReqAddExp_zhanfa>0)
		{
			isReqAddExp_zhanfa = -1;
		}
		
		return state;
	}
	
	public static int GetIsReqAddExp_zhanfa_result()
	{
		return isReqAddExp_zhanfa_result;
	}
	
	public static int GetIsReqUpgrade_zhanfa()
	{
		return isReqUpgrade_zhanfa;
	}
	
	public static int GetIsReqUpgrade_zhanfa_result()
	{
		return isReqUpgrade_zhanfa_result;
	}
	
	public static int GetIsReqDiss_zhanfa()
	{
		return isReqDiss_zhanfa;
	}
	
	public static int GetIsReqDiss_zhanfa_result()
	{
		return isReqDiss_zhanfa_result;
	}
	

	//请求书房激活战法
	public static void REQ_SHUAIFU_ACTIVATE_ZHANFA(short id)
	{
		String function = "REQ_SHUAIFU_ACTIVATE_ZHANFA";
		// The same name string is passed to open, write, dos2DataArray and close so every call
		// addresses one stream, which is closed only after its bytes are taken.
		BaseIO.openDos(function);
		BaseIO.writeShort(function, id);
		byte[] data = BaseIO.dos2DataArray(function);
		BaseIO.closeDos((function));
		PacketBuffer.addSendPacket(PacketType.REQ_SHUAIFU_ACTIVATE_ZHANFA, data);
		// Set after queueing, so the caller waits for the response handler to change it to 1.
		isReqShuaifu_zhanfa = -1;
	}
	
	//激活战法返回信息
	public static void RESP_SHUAIFU_ACTIVATE_ZHANFA(String src)
	{
		// The status byte comes before the error text, and both must be read first because the
		// later readers continue from the same stream position.
		isReqShuaifu_zhanfa_result = BaseIO.readByte(src);//返回状态
		String errstr = BaseIO.readUTF(src);//返回的错误文本
		if(isReqShuaifu_zhanfa_result<0)
		{
			// An empty error text is replaced with a generic message so the tip is never blank;
			// status -2 adds a question about going to obtain the item and uses the large tip, and
			// any other negative status uses the plain tip.
			if(errstr.equals(""))
				errstr = "未知错误";
			if(isReqShuaifu_zhanfa_result==-2)
			{
				String temp=errstr+"是否前往获取？";
				UtilAPI.initComBigTip(temp, 0);
			}
			else
				UtilAPI.initComTip(errstr);
			UtilAPI.setIsTip(false);
		}
		// Tactic and book data are read even when the status is negative, so local data always
		// follows the reply; the read order must match the packet layout.
		BattleTactics.ReadActivityZhanfas(src);
		BattleTactics.ReadZhanfaBooks(src);	
		isReqShuaifu_zhanfa = 1;

	}
	
	//请求 研习 战法
	public static void REQ_SHUAIFU_STUDY_ZHANFA(short id)
	{
		String function = "REQ_SHUAIFU_STUDY_ZHANFA";
		BaseIO.openDos(function);
		BaseIO.writeShort(function, id);
		byte[] data = BaseIO.dos2DataArray(function);
		BaseIO.closeDos((function));
		PacketBuffer.addSendPacket(PacketType.REQ_SHUAIFU_STUDY_ZHANFA, data);
		isReqStudy_zhanfa = -1;
	}
	
	//研习战法返回信息
	public static void RESP_SHUAIFU_STUDY_ZHANFA(String src)
	{
		isReqStudy_zhanfa_result = BaseIO.readByte(src);//返回状态
		String errstr = BaseIO.readUTF(src);//返回的错误文本
		if(isReqStudy_zhanfa_result<0)
		{
			if(errstr.equals(""))
				errstr = "未知错误";
			if(isReqStudy_zhanfa_result==-2)
			{
				String temp=errstr+"是否前往获取？";
				UtilAPI.initComBigTip(temp, 0);
			}
			else
				UtilAPI.initComTip(errstr);
			UtilAPI.setIsTip(false);
		}
		
		BattleTactics.ReadActivityZhanfas(src);
		BattleTactics.ReadZhanfaBooks(src);	
		
		isReqStudy_zhanfa = 1;
	}
		
	//一键满级
	public static void REQ_SHUAIFU_ADD_EXP_MAX(int gold,byte type)
	{
		String function = "REQ_SHUAIFU_ADD_EXP_MAX";
		BaseIO.openDos(function);
		// The body is an int followed by a byte, for example gold 500 and type 1 gives four int
		// bytes and then one byte.
		BaseIO.writeInt(function, gold);
		BaseIO.writeByte(function, type);
		byte[] data = BaseIO.dos2DataArray(function);
		BaseIO.closeDos((function));
		PacketBuffer.addSendPacket(PacketType.REQ_SHUAIFU_ADD_EXP_MAX, data);
		isReqAddExp_zhanfa = -1;
	}
	
	//一键满级战法返回信息
	public static void RESP_SHUAIFU_ADD_EXP_MAX(String src)
	{
		isReqAddExp_zhanfa_result = BaseIO.readByte(src);//返回状态
		String errstr = BaseIO.readUTF(src);//返回的错误文本
		
		// Gold and department money are applied before the status check, so balances update on
		// failure as well as on success.
		long gold = BaseIO.readLong(src);
		int departmentMoney = BaseIO.readInt(src);
		
		
		Player.setGold(gold);
		Hubu.departmentMoney = departmentMoney;
		
		if(isReqAddExp_zhanfa_result<0)
		{
			// Unlike activation and study, this path shows the server text as-is, with no fallback
			// for empty text and no special -2 case.
			UtilAPI.initComTip(errstr);
			UtilAPI.setIsTip(false);
		}
		
		Mansion.ReadZhanfaExpAndSP(src);
		
		isReqAddExp_zhanfa = 1;
	}
	
	//请求升级 战法
	public static void REQ_SHUAIFU_UPGRADE_ZHANFA(short id)
	{
		String function = "REQ_SHUAIFU_UPGRADE_ZHANFA";
		BaseIO.openDos(function);
		BaseIO.writeShort(function, id);
		byte[] data = BaseIO.dos2DataArray(function);
		BaseIO.closeDos((function));
		PacketBuffer.addSendPacket(PacketType.REQ_SHUAIFU_UPGRADE_ZHANFA, data);
		isReqUpgrade_zhanfa = -1;
	}
	
	//升级战法返回信息
	public static void RESP_SHUAIFU_UPGRADE_ZHANFA(String src)
	{
		isReqUpgrade_zhanfa_result = BaseIO.readByte(src);//返回状态
		String errstr = BaseIO.readUTF(src);//返回的错误文本
		if(isReqUpgrade_zhanfa_result<0)
		{
			UtilAPI.initComTip(errstr);
			UtilAPI.setIsTip(false);
		}
		
		// Reads the exp and SP data first, then the tactics, then the books, in the order the
		// reply carries them.
		Mansion.ReadZhanfaExpAndSP(src);
		BattleTactics.ReadActivityZhanfas(src);
		BattleTactics.ReadZhanfaBooks(src);	
		
		isReqUpgrade_zhanfa = 1;
	}
	
	//请求 拆解 战法
	public static void REQ_SHUAIFU_DISASSEMBLE_ZHANFA(short id)
	{
		String function = "REQ_SHUAIFU_DISASSEMBLE_ZHANFA";
		BaseIO.openDos(function);
		BaseIO.writeShort(function, id);
		byte[] data = BaseIO.dos2DataArray(function);
		BaseIO.closeDos((function));
		PacketBuffer.addSendPacket(PacketType.REQ_SHUAIFU_DISASSEMBLE_ZHANFA, data);
		isReqDiss_zhanfa = -1;
	}
	
	//拆解战法返回信息
	public static void RESP_SHUAIFU_DISASSEMBLE_ZHANFA(String src)
	{
		isReqDiss_zhanfa_result = BaseIO.readByte(src);//返回状态
		String errstr = BaseIO.readUTF(src);//返回的错误文本
		if(isReqDiss_zhanfa_result<0)
		{
			UtilAPI.initComTip(errstr);
			UtilAPI.setIsTip(false);
		}
		
		Mansion.ReadZhanfaExpAndSP(src);
		BattleTactics.ReadActivityZhanfas(src);
		BattleTactics.ReadZhanfaBooks(src);	
		
		isReqDiss_zhanfa = 1;
	}
	
	/*
	 * 书房 绳缚 功能
	 * */
	
	// 【功能说明】 是否进入输坊
	public static boolean getIs_shufang_req() {
		return is_shufang_req;
	}

	// 【功能说明】 请求进入输坊
	public static void REQ_SHUAIFU_ZHANFA_SHU_FANG_INFO() {
		// No fields are written, so the queued packet has an empty body.
		String function = "REQ_SHUAIFU_GAIN_ZHANFA_BOOKS";
		BaseIO.openDos(function);
		byte[] data = BaseIO.dos2DataArray(function);
		BaseIO.closeDos((function));
		PacketBuffer.addSendPacket(PacketType.REQ_SHUAIFU_ZHANFA_SHU_FANG_INFO, data);
		is_shufang_req = false;
	}

	// 【功能说明】 返回输坊
	public static void RESP_SHUAIFU_ZHANFA_SHU_FANG_INFO(String src) {
		// Marked as returned before parsing, so a poller sees true even while the book data is
		// still being read.
		is_shufang_req = true;
		BattleTactics.ReadGainZhanfaBooks(src);
	}
	
	
	
	
	
	
	// 【功能说明】 是否获得绳缚
	public static boolean getIs_gainbook_req() {
		return is_gainbook_req;
	}

	// 【功能说明】 绳缚获得书返回的 状态代码
	public static int getResult_gainbook_req() {
		return result_gainbook_req;
	}
	
	// 【功能说明】 绳缚获得书返回的 错误详情
	public static String getResultStr_gainbook_req() {
		return resultStr_gainbook_req;
	}
	
	// 【功能说明】 请求 绳缚
	public static void REQ_SHUAIFU_GAIN_ZHANFA_BOOKS(byte gainNum, boolean isEternaGain) {
		String function = "REQ_SHUAIFU_GAIN_ZHANFA_BOOKS";
		BaseIO.openDos(function);
		BaseIO.writeByte(function, gainNum);
		BaseIO.writeBoolean(function, isEternaGain);
		byte[] data = BaseIO.dos2DataArray(function);
		BaseIO.closeDos((function));
		PacketBuffer.addSendPacket(PacketType.REQ_SHUAIFU_GAIN_ZHANFA_BOOKS, data);
		is_gainbook_req = false;
	}
	
	// 【功能说明】 获得绳缚所得的 书的id
	public static short[] GetGainBookIds() {
		return gainBookIds;
	}
	
	// 【功能说明】 获得绳缚所得的 书对应的 数量
	public static short[] GetGainBookNums() {
		return gainBookNums;
	}
	// 【功能说明】 返回绳缚
	public static void RESP_SHUAIFU_GAIN_ZHANFA_BOOKS(String src) {
		// The flag goes true as soon as the handler starts, before the status and books are
		// stored.
		is_gainbook_req = true;
		
		// 【以下】操作没特殊意义，只是为了与ReadGainZhanfaBooks做一点区分
		byte result = 0;
		String resultstr = "";
		short numberOfBooks = 0;
		short bookId;
		short bookNum;
		// 【以上】操作没特殊意义，只是为了与ReadGainZhanfaBooks做一点区分
		
		result = BaseIO.readByte(src);
		resultstr = BaseIO.readUTF(src);
		result_gainbook_req = result;
		resultStr_gainbook_req = resultstr;
		
		{
			// 【功能说明】 若获得多本书，则 少连续调用readShort
			numberOfBooks = BaseIO.readShort(src);
			// Both arrays are replaced on every reply; a count of zero leaves them empty and skips
			// AddBookData.
			gainBookIds = new short[numberOfBooks];
			gainBookNums = new short[numberOfBooks];
			
			for(int i = 0; i<numberOfBooks;i++)
			{
				bookId = BaseIO.readShort(src);
				gainBookIds[i] = bookId;
				bookNum = BaseIO.readShort(src);
				gainBookNums[i] = bookNum;
				
				// 负数id表示获得的是战法本身
				if(bookId<0)
				{
					// A negative id names a tactic rather than a book, and its tactic id is the
					// absolute value minus 10, so -15 becomes 5. gainBookIds still keeps the
					// original negative value.
					bookId = (short) (BaseMath.abs(bookId)-10);
					BattleTactics.addActivityZhanfa(bookId, (byte)0, (byte)2, 0, (byte)1);
				}
			}
			
			if(numberOfBooks>0)
				BattleTactics.AddBookData(gainBookIds, gainBookNums);
			
			// The trailing study-room book data is read last, after the gained entries.
			BattleTactics.ReadGainZhanfaBooks(src);
		}
	}
	
	/**
	 * Set when a conversion request is sent; the response time is then reset to 0, so a zero
	 * response time means no reply has arrived yet.
	 */
	public static long reqBooksConvertTime_pre;
	
	public static long respBooksConvertTime_pre;
	
	public static int respBooksConvert_result = -1;
	
	public static String respBooksConvert_resultInfo = "";
	
	/**
	 * Starts at -1, and each new request resets it to -1 until a reply gives the converted book.
	 */
	public static short newBookId = -1;
	public static short newBookAmt;
	
	public static void reqBooksConvert(int conType, short[] bookIds){
		reqBooksConvertTime_pre = BaseUtil.getCurTime();
		respBooksConvertTime_pre = 0;
		newBookId = -1;
		String function = "REQ_SHUAIFU_CONVERT_ZHANFA_BOOK";
		BaseIO.openDos(function);
		// conType is narrowed to a byte, and the id count goes as an int before the ids. For
		// example, type 1 with ids {3, 7} writes byte 1, int 2, short 3 and short 7.
		BaseIO.writeByte(function, (byte)conType);
		int bookIdAmt = bookIds.length;
		BaseIO.writeInt(function, bookIdAmt);
		for (int i = 0; i < bookIdAmt; i++) {
			BaseIO.writeShort(function, bookIds[i]);
		}
		byte[] data = BaseIO.dos2DataArray(function);
		BaseIO.closeDos((function));
		PacketBuffer.addSendPacket(PacketType.REQ_SHUAIFU_CONVERT_ZHANFA_BOOK, data);
	}
	
	public static void respBooksConvert(String src){
		// Records the reply time and then reads the status, text, new book id and amount in that
		// order, followed by the full book list.
		respBooksConvertTime_pre = BaseUtil.getCurTime();
		respBooksConvert_result = BaseIO.readByte(src);
		respBooksConvert_resultInfo = BaseIO.readUTF(src);
		newBookId = BaseIO.readShort(src);
		newBookAmt = BaseIO.readShort(src);
		BattleTactics.ReadZhanfaBooks(src);
	}
}
