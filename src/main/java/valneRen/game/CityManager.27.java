package valneRen.game;
import scriptAPI.baseAPI.BaseIO;

import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.data.Depot;
import valneRen.data.SentenceExtraction;

public class CityManager {

	// 调整值
	static long adjustValue = 0;

	// 城池图腾id 英雄拥有的
	private static short City_totemId;

	/** 图腾剩余时间(毫秒) */
	private static long City_toTemLeftTime;
	
	// 所有页面 共用的变量
	// 城池 需要调用的动作
	private static int status_totem = 0;

	// 当前关联的城池ID
	private static long nowCheckCityId;

	/** 玩家当前查看的城池拥有的图腾id */
	private static short nowCheckCityTotemId;
	
	// 当前查看的城池图腾剩余时间
	private static long nowCheckTotemLeftTime;

	// 打开图腾的流程
	private static int status_totem_open = 0;
	
	private static short targetOpenToemId;

	// 延长图腾的流程
	private static int status_totem_extend = 0;
	
	private static short targetExtendTotemId;

	// 修改图腾的流程
	private static int status_totem_change = 0;
	
	private static short targetOldTotemId, targetNewTotemId;

	// 正在请求控制城池的图腾
	private static boolean isReqCityTotemCtrl = false;
	// 正在请求获得城池的图腾
	private static boolean isReqCityTotemInfo = false;

	// 控制打开图腾
	private static int runOpenTotem() {
		// Returns 1 after sending, 0 on cancel, -1 while the tip is still open or the flow is
		// inactive.
		if (status_totem_open == 1) {
			int ctrlCom = UtilAPI.runComTip();
			if (ctrlCom == 0) {
				reqCityTotemCtrl(nowCheckCityId,1, targetOpenToemId,0);
				UtilAPI.initComConnectTip(SentenceExtraction
						.getSentenceByTitle(2538, "di_\u8054\u7f51\u8bf7\u6c42\u6570\u636e\u4e2d", (String[][]) null));
				return 1;
			} else if (ctrlCom == 1) {
				// 选中了取消
				return 0;
			}
		}
		return -1;
	}

	// 打开图腾的显示
	private static void drawOpenTotem() {
		if (status_totem_open == 1) {
			UtilAPI.drawComTip();
		}
	}

	// 初始化延长图腾
	/** 参数totemId是要延长的图腾 oneMinuteNeedPrice是延长一分钟的价格 totalLeftTime是图腾结束时间(毫秒)*/
	private static void initExtendTotem(short totemId, long oneMinuteNeedPrice,
			long totalLeftTime) {
		targetExtendTotemId = totemId;
		String temStr = valneRen.data.City.getTotemName(totemId);
		// Converts the absolute end time to seconds remaining, so a totem already past its end
		// shows a negative span.
		String str = UtilAPI.secondToClockType((totalLeftTime - PageMain
				.getCurTime()) / 1000L);
		long tex = Depot.getAmount(389L);
		// Upper bound for the adjuster is how many whole minutes the held amount of item 389 can
		// pay for, e.g. 95 held at 10 per minute gives 9. A zero price here would throw
		// ArithmeticException.
		int maxMinute = (int) (tex / oneMinuteNeedPrice);
		String title = SentenceExtraction.getSentenceByTitle(2788, "di_\u5ef6\u957f\u5206\u949f", (String[][]) null);
		CountryManager.initAdjust(0L, maxMinute,
				new StringBuffer()
						.append(SentenceExtraction
								.getSentenceByTitle(2782, "di_\u56fe\u817e", (String[][]) null))
						.append("【").append(temStr).append("】")
						.append(SentenceExtraction
								.getSentenceByTitle(1805, "di_\u6807\u9898\u5269\u4f59\u65f6\u95f4", (String[][]) null))
						.append(str).append("\n")
						.append(SentenceExtraction
								.getSentenceByTitle(2786, "di_\u56fe\u817e\u788e\u7247\u8bf4\u660e", (String[][]) null))
						.append("\n")
						.append(SentenceExtraction.getSentenceByTitle(2787,
										"re_\u5ef6\u957f\u56fe\u817e\u8bf4\u660e",
										new String[][] { { "数量",
												new StringBuffer()
														.append(oneMinuteNeedPrice)
														.append("").toString() } }))
						.toString(), title);
		status_totem_extend = 1;
	}

	// 控制延长过程
	private static int runExtendTotem() {
		if (status_totem_extend == 1) {
			// runAdjust returns -100 on cancel and a non-negative value on confirm; other negative
			// values mean the adjuster is still open, so -1 is returned.
			long minute = CountryManager.runAdjust();
			if (minute == -100) {
				// 取消
				return 0;
			} else if (minute >= 0) {
				// The confirmed minute count is read again from the adjuster rather than using the
				// returned value.
				long adjustValue = CountryManager.getAdjustValue();
				reqCityTotemCtrl(nowCheckCityId,2,targetExtendTotemId,(int)adjustValue);
				UtilAPI.initComConnectTip(SentenceExtraction
						.getSentenceByTitle(2538, "di_\u8054\u7f51\u8bf7\u6c42\u6570\u636e\u4e2d", (String[][]) null));
				return 1;
			}
		}
		return -1;
	}

	// 显示延长图腾
	private static void drawExtendTotem() {
		if (status_totem_extend == 1) {
			CountryManager.drawAdjust();
		}
	}
	
	// 初始化修改图腾
	/** 参数oldTotemId是原图腾 newTotemId是要切换成的图腾 totalLeftTime是图腾结束时间(毫秒)*/
	private static void initChangeTotem(short oldTotemId,short newTotemId,
			long totalLeftTime) {	
		long needLeftTime = totalLeftTime-PageMain.getCurTime();
		// A switch is only offered while the remaining time is at least the safe time; otherwise a
		// plain tip shows both values in minutes and the flow resets to status_totem 0.
		if (needLeftTime < valneRen.data.City.getTotemChangeSafeTime()) {
			//时间不够
			int currentMinute = (int)(needLeftTime/1000/60);
			int needMinute = (int)(valneRen.data.City.getTotemChangeSafeTime()/1000/60);
			String tip = SentenceExtraction
			.getSentenceByTitle(2797, "re_\u5207\u6362\u56fe\u817e\u5b89\u5168\u65f6\u9650",
					new String[][]{
						{"时间1",new StringBuffer()
							.append(currentMinute)
							.append("").toString()},
						{"时间2",new StringBuffer()
							.append(needMinute)
							.append("").toString()}});
			UtilAPI.initComTip(tip);
			status_totem = 0;
		} else {
			//时间足够
			targetOldTotemId = oldTotemId;
			targetNewTotemId = newTotemId;
			String oldName = valneRen.data.City.getTotemName(oldTotemId);
			String newName = valneRen.data.City.getTotemName(newTotemId);
			String content = SentenceExtraction
			.getSentenceByTitle(2785, "re_\u5207\u6362\u56fe\u817e\u8bf4\u660e",new String[][]{
						{"图腾名1",oldName},
						{"图腾名2",newName}});
			UtilAPI.initComBigTip(content, 0);
			status_totem_change = 1;
		}	
	}
	
	// 控制修改图腾
	private static int runChangeTotem() {
		if (status_totem_change == 1) {
			int ctrlCom = UtilAPI.runComTip();
			if (ctrlCom == 0) {
				// A switch request sends only the new totem id; the old one is kept just for the
				// confirmation text.
				reqCityTotemCtrl(nowCheckCityId,3,targetNewTotemId,0);
				UtilAPI.initComConnectTip(SentenceExtraction
						.getSentenceByTitle(2538, "di_\u8054\u7f51\u8bf7\u6c42\u6570\u636e\u4e2d", (String[][]) null));
				return 1;
			} else if (ctrlCom == 1) {
				// 选中了取消
				return 0;
			}
		}
		return -1;
	}

	// 显示控制修改图腾
	private static void drawChangeTotem() {
		if (status_totem_change == 1) {
			UtilAPI.drawComTip();
		}
	}
	
	// 请求 控制城池图腾 发送
	// 标记 是否正在请求
	/**
	 * @param flag
	 * 需要控制的类型：1 打开，2 延长，3 切换
	 * @param totemId        需要建造或修改的图腾id
	 */
	public static void reqCityTotemCtrl(long cityId,int flag, short totemId,int needAmount) {
		String handette = "REQ_CITY_TOTEM_CTRL";
		BaseIO.openDos(handette);
		BaseIO.writeLong(handette, cityId);
		BaseIO.writeInt(handette, flag);
		BaseIO.writeShort(handette, totemId);
		// Only the extend request (flag 2) carries the minute count; for open (1) and switch (3)
		// the packet ends after the totem id, so needAmount is ignored there.
		if (flag == 2) {
			BaseIO.writeInt(handette, needAmount);
		}
		byte[] data = BaseIO.dos2DataArray(handette);
		BaseIO.closeDos(handette);
		PacketBuffer.addSendPacket((short) 4917, data);
		isReqCityTotemCtrl = true;
	}

	// 请求 控制城池图腾 返回
	public static void reqCityTotemCtrlResult(String data) {
		// The fields must be read in this order because they come one after another in the reply;
		// the totem id, end time and item amount follow only when code is 1.
		boolean isLanDuRemove = BaseIO.readBoolean(data);
		String message = BaseIO.readUTF(data);
		byte code = BaseIO.readByte(data);
		if (code == 1) {
			// 成功
			short totemId = BaseIO.readShort(data);
			long leftT = BaseIO.readLong(data);
			// The server returns the new balance of item 389, which replaces the local amount
			// instead of being subtracted.
			Depot.setAmount(389L, BaseIO.readInt(data));
			//如果有缓存
			if(valneRen.data.City.getIdx(nowCheckCityId)>=0){
				valneRen.data.City.setCityTotemId(nowCheckCityId,totemId);
				valneRen.data.City.setCityTotemLeftTime(nowCheckCityId,leftT);
			}
			CityManager.resetAllCityTotemInfo(nowCheckCityId, totemId, leftT);
			UtilAPI.isTip = false;
			initTotemMain();
			// The server message is shown only when isLanDuRemove is false; a failure always shows
			// it.
			if(!isLanDuRemove){
				UtilAPI.initComTip(message);
			}
		} else {
			UtilAPI.initComTip(message);
		}

	}

	// 获得现在查看的城池的图腾
	public static void resetCityTotemInfo(short tId,
			long leftT) {
		nowCheckCityTotemId = tId;
		nowCheckTotemLeftTime = leftT;
	}

	// 重置共享
	public static void resetAllCityTotemInfo(long cityId, short totemId, long leftT) {
		resetCityTotemInfo(totemId, leftT);
		resetComCityTotemInfo(totemId, leftT);
		resetConnectCityTotem(cityId, totemId, leftT);
		FriendManage.resetRoleCityTotem(cityId, totemId, leftT);	
		World.resetCityTotemInfo(cityId, totemId, leftT);
	}
	
	// 重置常用的
	public static void resetComCityTotemInfo(short totemId,
			long leftT) {
		City_totemId = totemId;
		City_toTemLeftTime = leftT;
	}

	/**
	 * Asks for the totem of one city; the reply is applied to nowCheckCityId, not to the id sent
	 * here.
	 */
	public static void reqCityTotemInfo(long cityId){
		String handette = "REQ_CITY_TOTEM_INFO";
		BaseIO.openDos(handette);
		BaseIO.writeLong(handette, cityId);
		byte[] data = BaseIO.dos2DataArray(handette);
		BaseIO.closeDos(handette);
		PacketBuffer.addSendPacket((short) 4918, data);
		isReqCityTotemInfo = true;
	}

	public static void reqCityTotemInfoResult(String data){
		byte code = BaseIO.readByte(data);
		if (code == 1) {
			// 成功
			short tId = BaseIO.readShort(data);
			long leftT = BaseIO.readLong(data);
			//如果有缓存
			if(valneRen.data.City.getIdx(nowCheckCityId)>=0){
				valneRen.data.City.setCityTotemId(nowCheckCityId,tId);
				valneRen.data.City.setCityTotemLeftTime(nowCheckCityId,leftT);
			}
			
			resetAllCityTotemInfo(nowCheckCityId, tId, leftT);
			UtilAPI.isTip = false;
			initTotemMain();
		}
		// The pending flag is cleared whatever the result code, so a failed reply still allows a
		// new request.
		isReqCityTotemInfo = false;
	}

}
