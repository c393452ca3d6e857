/*
 * Validates a prepaid phone-card recharge and starts it through ShenZhouFuAPI. reqRecharge
 * converts the price from yuan to fen and maps channel 1401, 1402 or 1403 to card type "0", "1" or
 * "2". It checks the denomination against that carrier's list and returns the error text without
 * calling the API when the check fails. Otherwise it pays using Recharge.order as the order number
 * and turns the returned code into a message with the order number appended.
 */
package valneRen.game.channel;

import scriptAPI.extAPI.ShenZhouFuAPI;

import valneRen.game.Recharge;

public class ShenZhouFu {
	// 通道
	private static final String[] passage = {
		"1401", // 移动
		"1402",	// 联通
		"1403"	// 电信
	};
	
	// 面值数组
	private static final int[] yidong = {10, 20, 30, 50, 100, 300, 500};
	/**
	 * Allowed denominations in yuan; the matching error texts list the same values.
	 */
	private static final int[] liantong = {20, 30, 50, 100, 300, 500};
	private static final int[] dianxin = {20, 30, 50, 100};
	
	// 错误提示
	private static final String yidongError = "移动卡充值面额不正确。\n允许面额有:10元 20元 30元 50元 100元 300元 500元";
	private static final String liantongError = "联通卡充值面额不正确。\n允许面额有:20元 30元 50元 100元 300元 500元";
	private static final String dianxinError = "电信卡充值面额不正确。\n允许面额有:20元 30元 50元 100元";
	
	/**
	 * 神州付充值
	 * channelType 卡通道（1401移动、1402联通、1403电信）
	 * price 卡面额（元）
	 * */
	public static String reqRecharge(int channelType, int price, String notify_url, String callback_url) {
		
		// The amount is in fen, so a price of 50 becomes "5000".
		String cardValue = (price * 100) + "";//该笔充值卡面额 单位分
		// An unknown channel maps to "", but checkCard rejects it first, so an empty card type
		// never reaches startPay.
		String cardType = setCardType(channelType + "");//充值类通道
		String retMsg = checkCard(channelType + "", price);//检查面额
		if(!"".equals(retMsg)) {
			return retMsg;
		}
		// The order number is read from Recharge.order here and again at the end for the returned
		// text.
		String orderNumber = getOutTradeNo();
		retMsg = ShenZhouFuAPI.startPay(orderNumber, cardValue, price + "", notify_url, callback_url, cardType);
		return retMsg(retMsg) + "\n订单号:" + getOutTradeNo();
	}
	
	/**
	 * Returns "" when the value is in the carrier's list, otherwise that carrier's error text. An
	 * unknown channel returns a channel-type error.
	 */
	private static String checkCard(String cardType, int cardValue) {
		//检测充值卡面额是否正确
		if(cardType.equals(passage[0])) {
			//移动
			for(int i = 0; i < yidong.length; i++) {
				if(cardValue == yidong[i]) {
					return "";
				}
			}
			return yidongError;
		} else if(cardType.equals(passage[1])) {
			//联通
			for(int i = 0; i < liantong.length; i++) {
				if(cardValue == liantong[i]) {
					return "";
				}
			}
			return liantongError;
		} else if(cardType.equals(passage[2])) {
			//电信
			for(int i = 0; i < dianxin.length; i++) {
				if(cardValue == dianxin[i]) {
					return "";
				}
			}
			return dianxinError;
		} else {
			return "通道类型有误！";
		}
	}
	
	private static String retMsg(String code) {
		// Null, empty and literal "null" codes all give the empty-code message. A non-numeric code
		// makes parseInt throw NumberFormatException.
		if(code == null || "".equals(code) || "null".equals(code)) {
			return "支付请求返回代码为空！";
		}
		switch(Integer.parseInt(code)) {
			case 0:
				return "网络连接失败";
			case 200:
				return "请求成功";
			case 201:
				return "证书验证失败";
			case 101:
				return "md5验证失败";
			case 102:
				return "订单号重复";
			case 103:
				return "恶意用户";
			case 104:
				return "序列号，密码简单验证失败";
			case 502:
				return "插入数据库失败";
			case 105:
				return "密码正在处理中";
			case 106:
				return "系统繁忙，暂停提交";
			case 107:
				return "多次支付时卡内余额不足";
			case 109:
				return "des解密失败";
			case 501:
				return "插入数据库失败";
			case 902:
				return "商户参数不全";
			case 903:
				return "商户ID不存在";
			case 904:
				return "商户没有激活";
			case 905:
				return "商户没有使用该接口的权限";
			case 906:
				return "商户没有设置密钥(privateKey)";
			case 907:
				return "商户没有设置 DES密钥";
			case 908:
				return "该笔订单已经处理完成";
			case 909:
				return "该笔订单不符合重复支付的条件";
			case 910:
				return "服务器返回地址，不符合规范";
			case 911:
				return "订单号，不符合规范";
			case 912:
				return "非法订单";
			case 913:
				return "该地方卡暂时不支持 ";
			case 914:
				return "支付金额非法";
			case 915:
				return "卡面额非法";
			case 916:
				return "商户不支持该充值卡的支付";
			case 917:
				return "参数格式不正确";
		}
		
		// Any numeric code not listed above falls through to this message, which includes the raw
		// code.
		return "找不到匹配代码 code=" + code;
	}
	
	/** 获取商户订单号 */
	public static String getOutTradeNo() {
		// Returns the shared field as it stands, so the value depends on what Recharge last stored
		// there.
		return Recharge.order;
	}
	
	/** 移动 1401 联通 1402 电信 1403 */
	private static String setCardType(String channelId) {
		// 移动
		if(passage[0].equals(channelId)) {
			return "0";
		}
		// 联通
		else if(passage[1].equals(channelId)) {
			return "1";
		}
		// 电信
		else if(passage[2].equals(channelId)) {
			return "2";
		}
		return "";
	}
}
