/*
 * Exchanges packets with the game server over two named HTTP channels each time run is called. An
 * idle channel sends whatever PacketBuffer has queued. At most one response per run is parsed, and
 * its packets go to PacketExe; replies split into parts are joined through PacketBuffer's unique
 * buffers. A channel left busy for OUTTIME milliseconds is closed and freed. The encryption flag
 * read from responses also decides how PacketBuffer encrypts later outgoing data.
 */
package valneRen.conn;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.GameDef;

public class HttpConn {
	static String[] httpNames = {"h1","h2"};
	
	/**
	 * True while a channel has a request in flight; PacketBuffer.checkClearBuffer also reads this.
	 */
	public static boolean[] isBusys = new boolean[httpNames.length];
	// packet发送的时间（毫秒）
	static long[] timeCounts = new long[httpNames.length];
	/**
	 * Timeout in milliseconds, 30000 ms being 30 seconds.
	 */
	static long OUTTIME = 30000;
	private static boolean isNeedEncript;
	public static boolean GetIsNeedEncript(){
		return isNeedEncript;
	}
	
	public static void init() {
	}

	public static void run() {
		BaseUtil.getCurTime();
		String url = GameDef.getGameHttpUrl();
		boolean isPackageLoad = false;
		for(int h=0;h<isBusys.length;h++){
			String key = httpNames[h];
			if(!isBusys[h]){
				// getSendData empties the queue, so in one run only the first idle channel sends;
				// the second then sees sendBufOff 0.
				if (PacketBuffer.sendBufOff > 0) {
					BaseIO.openHttp(key, url, PacketBuffer.getSendData(),GameDef.getHttpConfigUrl());
					isBusys[h] = true;
					timeCounts[h] = BaseUtil.getCurTime();
				}
			}
			// 每次只处理一个连接的返回数据
			if(!isPackageLoad){
				if(BaseIO.checkRespData(key)){
					isPackageLoad = true;
					final String strDis = "respPack";
					BaseIO.openDis(BaseIO.pollRespData(key), strDis);
					// Layout read below: a group count, then per group a packet count, then per
					// packet session, unique, encryption flag, size, type, continue flag and the
					// bytes.
					byte size = BaseIO.readByte(strDis);
					for (int j = 0; j < size; j++) {
						byte size2 = BaseIO.readByte(strDis);
						boolean isReturn = false;
						for (int i = 0; i < size2; i++) {
							BaseIO.readLong(strDis);// session
							long unique = BaseIO.readLong(strDis);// unique
							// Overwritten for every packet read, so the last packet decides
							// whether later requests are encrypted.
							isNeedEncript = BaseIO.readBoolean(strDis);// isNeedEncript
							int packetSize = BaseIO.readInt(strDis);// 包大小
							short packetType = BaseIO.readShort(strDis);// 包ID
							boolean isContinue = BaseIO.readBoolean(strDis);// isContinue
							byte[] data = new byte[packetSize];
							BaseIO.readByteArray(strDis, data);
							data = PacketBuffer.addUniqueData(unique, data,
									isContinue);
							// A partial reply asks for its next part by queueing an empty request
							// with the same unique; only the final, joined payload is decrypted
							// and executed.
							if (isContinue) {
								PacketBuffer.addSendPacket(unique, packetType);
							} else {
								if (isNeedEncript) {
									data = PacketBuffer.PacketDecrypt(PacketBuffer.GetEncryption(), data);
								}
								isReturn = PacketExe.packetExec(packetType,data, "packetExe");
							}
						}
						// Once a handler returns true, later groups stay unread and are dropped
						// when the stream closes.
						if (isReturn) {
							break;
						}
					}
					BaseIO.closeDis(strDis);
					isBusys[h] = false;
				}
			}
			// Frees a channel that has waited 30 s or more, whatever its response state.
			if(isBusys[h]
				&& BaseUtil.getCurTime() - timeCounts[h] >= OUTTIME){
				isBusys[h] = false;
				BaseIO.closeHttp(key);
			}
		}
		PacketBuffer.checkClearBuffer();
	}
}
