/*
 * Queues outgoing packets, writes them into one signed request body, rejoins replies split across
 * parts by their unique id, and applies a byte-wise additive cipher whose key is loaded once from
 * a script file. HttpConn drives it: getSendData runs when a channel is free, addUniqueData and
 * addSendPacket(unique,type) handle continued replies, and checkClearBuffer drops partial data
 * once nothing is queued or in flight. All state is static and shared by every caller.
 */
package valneRen.conn;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.GameDef;
import valneRen.PageMain;

public class PacketBuffer {
	/**
	 * Ten send and receive slots; the reassembly buffer below holds three times as many, 30.
	 */
	public final static byte PACKET_BUF_SIZE = 10;

	// 发送的包的session id
	static long sessionID = 0;
	// 发送的包的数量
	static int sendBufOff = 0;
	// 发送包ID
	static short[] sendTypes = new short[PACKET_BUF_SIZE];
	// 发送包的特殊ID
	static long[] sendUnique = new long[PACKET_BUF_SIZE];
	// 发送数据
	static byte[][] sendDatas = new byte[PACKET_BUF_SIZE][];

	// 收到的数据包的数量
	static int recvBufOff = 0;
	// 收到的数据包ID
	static short[] recvTypes = new short[PACKET_BUF_SIZE];
	// 收到的数据包数据
	static byte[][] recvDatas = new byte[PACKET_BUF_SIZE][];

	// buffer包
	static boolean isHaveBuffer = false;
	/**
	 * An entry of 0 marks a free slot.
	 */
	static long[] bufferUnique = new long[PACKET_BUF_SIZE * 3];
	static byte[][] bufferDatas = new byte[PACKET_BUF_SIZE * 3][];

	public static void init() {
	}

	public static void setsessionID(long id) {
		sessionID = id;
	}

	/**
	 * Returns false and drops the packet once ten are queued; unique 0 marks an ordinary request.
	 */
	public static boolean addSendPacket(short type, byte[] data) {
		if (sendBufOff < sendTypes.length) {
			sendTypes[sendBufOff] = type;
			sendDatas[sendBufOff] = data;
			sendUnique[sendBufOff] = 0;
			sendBufOff++;
			return true;
		} else
			return false;
	}
	
	/**
	 * Continuation request: empty body carrying the unique of a partial reply.
	 */
	public static boolean addSendPacket(long unique,short type) {
		if (sendBufOff < sendTypes.length) {
			sendTypes[sendBufOff] = type;
			sendDatas[sendBufOff] = new byte[0];
			sendUnique[sendBufOff] = unique;
			sendBufOff++;
			return true;
		} else
			return false;
	}

	public static void clearSendBuf() {
		sendBufOff = 0;
	}

	private final static String MD5SignKey = "MD5_SIGN_KEY_PLACEHOLDER";

	/**
	 * 协议头
	 */
	public static String getPacketHeader() {
		// Produces "version`clientType`channel", e.g. "12`31`" followed by the channel number.
		String strVersion = GameDef.getVersion() + ""; // 版本号
		strVersion = strVersion + "`" + GameDef.getClientType(); // 包类型
		strVersion = strVersion + "`" + GameDef.getChannel(); // 渠道号
		return strVersion;
	}

	public static byte[] getSendData() {
		if (sendBufOff > 0) {
			// One timestamp serves both the body and every signature, so they match.
			long curTime = PageMain.getCurTime();
			final String strDos = "packet";
			// Closing first resets any stream still open under this name.
			BaseIO.closeDos(strDos);
			BaseIO.openDos(strDos);
			BaseIO.writeUTF(strDos, getPacketHeader());
			BaseIO.writeLong(strDos, curTime);
			BaseIO.writeByte(strDos, (byte) sendBufOff);
			for (int i = 0; i < sendBufOff; i++) {
				BaseIO.writeLong(strDos, sessionID);
				BaseIO.writeLong(strDos, sendUnique[i]);
				// 包的实际大小
				BaseIO.writeShort(strDos, (short) sendDatas[i].length);
				// 包的类型
				BaseIO.writeShort(strDos, sendTypes[i]);
				// Time, type and session are added as numbers before the key is appended, e.g.
				// time 1000, type 5, session 2 sign "1007" plus the key; bodies over 32767 bytes
				// wrap in the short length above.
				BaseIO.writeUTF(strDos,
						BaseUtil.md5(((curTime + sendTypes[i] + sessionID)
								+ MD5SignKey)));
				byte[] datas = sendDatas[i];
				// Types listed by GetIsNonEncryPro are sent plain even when encryption is on.
				if (HttpConn.GetIsNeedEncript()&&!GetIsNonEncryPro(sendTypes[i])) {
					datas = PacketBuffer.PacketEncrypt(
							PacketBuffer.GetEncryption(), sendDatas[i]);
				}
				BaseIO.writeByteArray(strDos, datas);
			}
			byte[] ret = BaseIO.dos2DataArray(strDos);
			BaseIO.closeDos("packet");
			// Clearing here means each queued packet is sent exactly once.
			clearSendBuf();
			return ret;
		} else
			return null;
	}

	static byte[] getUniqueData(long unique) {
		for (int i = 0; i < bufferUnique.length; i++) {
			if (bufferUnique[i] == unique) {
				return bufferDatas[i];
			}
		}
		return null;
	}

	/**
	 * With a matching slot, appends the new part to the stored bytes, keeps them while more parts
	 * follow and frees the slot on the last; e.g. "AB" (continue) then "CD" return "AB" then
	 * "ABCD". Without a match, a continued part claims the first free slot; if none is free, data
	 * comes back unbuffered.
	 */
	static byte[] addUniqueData(long unique, byte[] data, boolean isContinue) {
		for (int i = 0; i < bufferUnique.length; i++) {
			if (bufferUnique[i] == unique) {
				final String strDos = "bufferUniqueData";
				BaseIO.openDos(strDos);
				if (bufferDatas[i] != null) {
					BaseIO.writeByteArray(strDos, bufferDatas[i]);
				}
				BaseIO.writeByteArray(strDos, data);
				byte[] ret = BaseIO.dos2DataArray(strDos);
				BaseIO.closeDos("bufferUniqueData");
				if (isContinue) {
					bufferDatas[i] = ret;// 继续接收
				} else {
					bufferUnique[i] = 0;
					bufferDatas[i] = null;// 已完成
				}
				return ret;
			}
		}
		if (isContinue) {
			for (int i = 0; i < bufferUnique.length; i++) {
				if (bufferUnique[i] == 0) {// 未产生缓冲，但还未完成接收的情况
					isHaveBuffer = true;
					bufferUnique[i] = unique;
					bufferDatas[i] = data;
					return data;
				}
			}
		}
		return data;
	}

	static boolean removeUnique(long unique) {
		for (int i = 0; i < bufferUnique.length; i++) {
			if (bufferUnique[i] == unique) {
				bufferUnique[i] = 0;
				bufferDatas[i] = null;
				return true;
			}
		}
		return false;
	}

	/**
	 * Drops all partial replies only when nothing is queued, something is buffered and no channel
	 * is busy, so in-flight parts are kept.
	 */
	static void checkClearBuffer() {
		if (sendBufOff <= 0 && isHaveBuffer) {
			boolean isBusy = false;
			for(int i=0;i<HttpConn.isBusys.length;i++){
				if(HttpConn.isBusys[i]){
					isBusy = true;
				}
			}
			if (isBusy) {
				return;
			}
			isHaveBuffer = false;
			for (int i = 0; i < bufferUnique.length; i++) {
				bufferUnique[i] = 0;
				bufferDatas[i] = null;
			}
		}
	}
	
	/**
	 * 不需要加密的协议ID的数组
	 */
	private static short[] nonEncryProcols; 
	/**
	 * Linear search of a list built on first use.
	 */
	public static boolean GetIsNonEncryPro(short packetType){
		if(nonEncryProcols == null){
			nonEncryProcols = new short[]{0x1000,0x1002,0x1005,0x1016,0x1003,0x1001};
		}
		int len = (nonEncryProcols == null ? 0 : nonEncryProcols.length);
		for(int i=0;i<len;i++){
			if(nonEncryProcols[i] == packetType){
				return true;
			}
		}
		return false;
	}
	/*********************** 此模块负责加解密解析协议 *******************/

	/**
	 * 协议加密Key
	 */
	private static byte[] encryKeys = null;

	/**
	 * Loaded once: reads the key file, takes a length int and that many bytes, decrypts them with
	 * the UTF-encoded sign key and caches the result.
	 */
	public static byte[] GetEncryption() {
		if (encryKeys == null) {
			String keyName = "1590000.k";

			final String strDis = "propsencryKey";
			final String insName = "propsencryKeyInsname";
			final String dosName = "propsencryKeyIDos";
			BaseIO.openDis("/script/" + keyName, strDis);
			byte[] keyByte = BaseIO.dis2ByteArray(strDis);
			BaseIO.closeDis(strDis);

			BaseIO.openDis(keyByte, insName);
			int keyLen = BaseIO.readInt(insName);
			keyByte = new byte[keyLen];
			for (int i = 0; i < keyLen; i++) {
				keyByte[i] = BaseIO.readByte(insName);
			}
			BaseIO.closeDis(insName);

			// 用签名串的UTF编码作为密钥文件的解密key
			BaseIO.openDos(dosName);
			BaseIO.writeUTF(dosName, MD5SignKey);
			byte[] temp = BaseIO.dos2DataArray(dosName);
			BaseIO.closeDos(dosName);
			encryKeys = PacketBuffer.PacketDecrypt(temp, keyByte);
		}
		// Guarantees a non-null return.
		if (encryKeys == null) {
			encryKeys = (new byte[] {});
		}
		return encryKeys;
	}


	/**
	 * 协议加密
	 */
	public static byte[] PacketEncrypt(byte[] key, byte[] packets) {
		// Adds key bytes to the data, cycling through the key, with the byte cast wrapping sums;
		// key {1,2} on {10,20,30} gives {11,22,31}. A null key returns null.
		if (key != null) {
			byte[] temp = new byte[packets.length];
			int keyIndex = 0;
			for (int i = 0; i < temp.length; i++) {
				if (keyIndex == key.length) {
					keyIndex = 0;
				}
				temp[i] = (byte) (packets[i] + key[keyIndex]);
				keyIndex++;
			}
			return temp;
		} else
			return null;
	}

	/**
	 * 协议解密
	 */
	public static byte[] PacketDecrypt(byte[] key, byte[] packets) {
		// Subtracts the cycling key bytes and adds 256 when the difference is negative: an
		// encrypted byte 5 with key byte 10 gives 251, reversing 251 + 10, which wrapped to 5.
		if (key != null) {
			byte[] temp = new byte[packets.length];
			int keyIndex = 0;
			for (int i = 0; i < temp.length; i++) {
				if (keyIndex == key.length) {
					keyIndex = 0;
				}
				if (packets[i] >= key[keyIndex]) {
					temp[i] = (byte) (packets[i] - key[keyIndex]);
				} else {
					temp[i] = (byte) (256 + (packets[i] - key[keyIndex]));
				}
				keyIndex++;
			}
			return temp;
		} else
			return null;
	}

}
