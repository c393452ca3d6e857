/*
 * Stores the payment channels the server lists and maps game product ids to store product ids. A
 * purchase first fetches a rubyUrl if none is held, then requests a recharge order. status tracks
 * which reply is awaited, with a 20-second deadline that runBuy polls each frame. setRubyUrl and
 * setBuyProduct are the reply callbacks that advance or clear status.
 */
package valneRen.game.channel;

import scriptAPI.baseAPI.BaseUtil;

import valneRen.game.Recharge;
import valneRen.game.UtilAPI;

public class WindowsPhoneStore {
	
	/**
	 * These arrays are stored by reference in reqMsWpStoreInfo and handed back as-is by the
	 * getters.
	 */
	private static String[] channelId;	// 支付方式
	private static int[] channelMode;	// 支付方式展示方式
	private static String[] channelName;	// 支付方式名字
	private static String[] channelDec;		// 支付方式描述
	private static String[] channelRes;		// 支付方式图标
	private static int[] channelPassage;	// 支付方式可选区域
	
	private static final byte STATUS_FREE = 0;
	private static final byte STATUS_GET_RUBY_URL = 1;
	private static final byte STATUS_GET_ORDER = 2;
	/**
	 * Milliseconds added to the current time to set timeOutTime whenever a request starts.
	 */
	private static final int REQ_TIME_OUT_LEN = 20000; //超时若为20s
	private static int status;
	
	// 当前购买的产品
	static String curBuyProduct;
	// 超时时间
	private static long timeOutTime;
	
	// 产品列表， 二维数据，列表是由产品列表组成，产品列表是由商品id和传回的productId组成
	static String[][] productlist;
	
	static String rubyUrl;
	/**
	 * 1 means the URL was requested for a purchase, so setRubyUrl continues to reqOrder; any
	 * non-null URL resets it to 0.
	 */
	static byte reqRubyUrlType;
	
	static long lastReqRubyUrlTime;
	/**
	 * Requests for a URL outside a purchase are throttled to at most one every 10 seconds.
	 */
	static final long REQ_RUBY_URL_SLEEP_TIME = 10000;
	
	public static boolean isHaveWPChannel(int[] channelPassageIn) {
		if (channelPassageIn != null) {
			for (int c : channelPassageIn) {
				if (isWPChannel(c)) {
					return true;
				}
			}
		}
		return false;
	}
	public static boolean isWPChannel(int c) {
		// Channel codes 6301 to 6307 inclusive count as store channels.
		return c == 6301 || c == 6302
				|| c == 6303 || c == 6304
				|| c == 6305 || c == 6306 || c == 6307;
	}
	
	// 记录windows store的支付方式
	public static void reqMsWpStoreInfo(String[] channelId, int[] channelMode,
			String[] channelName, String[] channelDec, String[] channelRes,
			int[] channelPassage) {
		WindowsPhoneStore.channelId = channelId;
		WindowsPhoneStore.channelMode = channelMode;
		WindowsPhoneStore.channelName = channelName;
		WindowsPhoneStore.channelDec = channelDec;
		WindowsPhoneStore.channelRes = channelRes;
		WindowsPhoneStore.channelPassage = channelPassage;
	}
	
	public static boolean isReqMsWpStoreOver() {
		return false;
	}
	
	// 判断是否存在 返回index
	private static int isContainProduct(String[][] productlist, String productid) {
		if (productlist == null || productid == null) {
			return -1;
		}
		for (int i = 0, length = productlist.length; i < length; i++) {
			if (productid.equals(productlist[i][0])) {
				return i;
			}
		}
		return -1;
	}
	
	public static String[] getChannelId() {
		return channelId;
	}
	public static int[] getChannelMode() {
		return channelMode;
	}
	public static String[] getChannelName() {
		return channelName;
	}
	public static String[] getChannelDec() {
		return channelDec;
	}
	public static String[] getChannelRes() {
		return channelRes;
	}
	public static int[] getChannelPassage() {
		return channelPassage;
	}

	
	// 通过购买参数和产品列表获得可购买的产品id
	public static boolean pressList(String productId) {
		if (productlist == null) {
			return false;
		}
		curBuyProduct = null;
		for (int i = 0; i < productlist.length; i++) {
			if (productlist[i][0] != null && productlist[i][1] != null
					&& productlist[i][0].equals(productId)) {
				curBuyProduct = productlist[i][1];
			}
		}
		if (curBuyProduct == null) {
			// 没有产品id
			return false;
		} else {
			// 有产品id，请求下单
			if (rubyUrl == null || "".equals(rubyUrl)) {
				reqRubyUrl(1);
			} else {
				// 已经有了rubyurl， 直接下单
				reqOrder();
			}
			return true;
		}
	}
	
	public static int runBuy() {
		// Returns 0 when idle or once the deadline has passed (showing a timeout tip), and -1
		// while a reply is still awaited.
		int rev = -1;
		switch (status) {
		case STATUS_FREE:
			rev = 0;
			break;
		case STATUS_GET_RUBY_URL:
		case STATUS_GET_ORDER:
			if (BaseUtil.getCurTime() > timeOutTime) {
				UtilAPI.initComTip("联网超时，请稍候重试！");
				rev = 0;
			} else {
				rev = -1;
			}
			break;
		}
		return rev;
	}
	
	public static void drawBuy() {
	}
	
	// 获取rubyurl 用于下单
	public static void reqRubyUrl(int type) {
		// Type 1 starts a purchase-driven request with a connecting tip and a deadline. Other
		// types send a request only when the throttle has expired: with the last request at 5000,
		// a call at 14000 is skipped and one at 15001 is sent.
		if (type == 1) {
			reqRubyUrlType = 1;
			Recharge.setReqRubyType(1);
			Recharge.reqRubyUrl("com.gbc.ruby.winphoneiap");
			UtilAPI.initComConnectTip("获取充值地址...");
			status = STATUS_GET_RUBY_URL;
			timeOutTime = BaseUtil.getCurTime() + REQ_TIME_OUT_LEN;
		} else {
			long curTime = BaseUtil.getCurTime();
			if (lastReqRubyUrlTime + REQ_RUBY_URL_SLEEP_TIME < curTime) {
				lastReqRubyUrlTime = curTime;
				Recharge.setReqRubyType(-1);
				Recharge.reqRubyUrl("com.gbc.ruby.winphoneiap");
			}
		}
	}
	
	public static void setRubyUrl(String _rubyUrl) {
		// Waiting for a URL ends even on a null reply; only a non-null URL is stored and may
		// continue to the order.
		if (status == STATUS_GET_RUBY_URL) {
			status = STATUS_FREE;
		}
		if (_rubyUrl != null) {
			rubyUrl = _rubyUrl;
			if (reqRubyUrlType == 1) {
				reqOrder();
			}
			reqRubyUrlType = 0;
		}
	}
	
	public static String getRubyUrl() {
		return rubyUrl;
	}
	
	private static void reqOrder() {
		UtilAPI.initComConnectTip("获取订单号...");
		Recharge.reqRechargeOrder();
		status = STATUS_GET_ORDER;
		timeOutTime = BaseUtil.getCurTime() + REQ_TIME_OUT_LEN;
	}
	
	/**
	 * Returns true only when an order reply was awaited, and returns to idle in that case.
	 */
	public static boolean setBuyProduct(String orderId) {
		if (status == STATUS_GET_ORDER) {
			status = STATUS_FREE;
			return true;
		}
		return false;
	}
	
}
