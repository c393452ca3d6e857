/*
 * Builds charge requests for a card-payment channel, queues them on the passport connection and
 * parses the text replies that come back. reqMycardAPIResult is the single entry point for
 * replies: it picks a handler by the reply's leading keyword. Each handler either fills the shared
 * static price tables or opens a browser page carrying an auth code. The charge list must be
 * parsed before the billing price reply arrives, because that handler looks up gold through jinliu
 * and gold. Handlers clear the waiting tip, then show an error tip or advance Recharge.status.
 */
package valneRen.game.channel;

import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.ExtAPI;

import valneRen.conn.PassportConn;
import valneRen.data.Role;
import valneRen.game.Recharge;
import valneRen.game.UtilAPI;

public class MyCardAPI {

	/**
	 * Reply dispatch and request parameters pick these keywords by array index, so reordering
	 * entries changes which handler runs.
	 */
	private static final String[] ingameReqType = { "ingameAuth" };
	private static final String[] memberReqType = { "auth", "memberlogin" };
	public static final String[] billingReqType = { "billingauth", "billinglogin", "productsQuery", "paymensQueryFor",
			"paymensQueryForPriceUrl", "commonchargeList" };

	/**
	 * jinliu holds the prices from the charge-list reply, and gold holds the gold amount at the
	 * same index.
	 */
	public static String[] jinliu;
	public static String[] gold;
	public static final String billingTradeUrl = "https://www.mycard520.com.tw/MyCardBilling?AuthCode=";
	public static final String memberLoginUrl = "https://member.mycard520.com.tw/MemberLoginService?";

	/**
	 * These parallel arrays are filled by reqCommonChargeListResult and aligned by index.
	 */
	public static String[] memberProductServiceId;
	public static String[] memberFactoryName;
	public static String[] memberPrice;

	/**
	 * These tables drive the second charge list; they are either shared with the member tables or
	 * rebuilt from the billing price reply.
	 */
	public static String[] mycardProductServiceId;
	public static String[] mycardFactoryName;
	public static String[] mycardPrice;
	public static String[] mycardGold;

	/**
	 * Stays empty until a successful ingame auth reply, and is then appended to every
	 * inGameReqCharge request.
	 */
	public static String ingameAuthcode = "";

	/**
	 * Code-to-message table searched by ReadMsg; row 0 holds the success code "1" that
	 * reqMemberAuthResult compares against.
	 */
	public static final String[][] memberAuthError = { { "1", "要求成功" }, { "-11", "錯誤的廠商 ID" }, { "-12", "廠商 ID與當初申請之 IP 不符" },
			{ "-13", "此服務代碼目前無法使用" }, { "-14", "此服務代碼已超過使用期限 " }, { "-15", "金額不符 " }, { "-16", "金額不符 " }, { "-17", " 商家交易序號重複 " },
			{ "-19", "系統發生問題" } };

	static final String httpName = "mycardapi";

	static byte reqType;

	/**
	 * 解析mycard接口返回结果
	 * 
	 * @param context
	 */
	public static void reqMycardAPIResult(String context) {

		// The keyword and one separator are stripped, so "ingameAuth`1`msg`code" passes
		// "1`msg`code" to the handler.
		if (context.startsWith(ingameReqType[0])) {
			reqIngameAuthResult(context.substring((ingameReqType[0] + "`").length()));
		} else if (context.startsWith(memberReqType[1])) {
			reqMemberAuthResult(context.substring((memberReqType[1] + "`").length()));
		} else if (context.startsWith(billingReqType[0])) {

		} else if (context.startsWith(billingReqType[1])) {
			reqBillingAuthResult(context.substring(billingReqType[1].length() + 1));
		} else if (context.startsWith(billingReqType[2])) {

		} else if (context.startsWith(billingReqType[3])) {
			reqBillingPaymensQueryForPriceResult(context.substring(billingReqType[3].length() + 1));
		} else if (context.startsWith(billingReqType[5])) {
			// The whole reply is passed here, because the handler skips segment 0, where the
			// keyword sits.
			reqCommonChargeListResult(context);
		}
	}

	/**
	 * 请求所有金流
	 */
	public static void reqCommonChargeList() {
		// The reply comes back later through reqMycardAPIResult under the commonchargeList
		// keyword; every mycardapi.action request here is queued with send type 20.
		String requst = "asset/charge/mycardapi.action?session=" + PassportConn.getCurPassportSessionId()
				+ "&chargeType=" + billingReqType[5] + "" + "&target=1,91";
		BaseUtil.println("请求billing 金流服务" + requst);
		PassportConn.addSendInfo((byte) 20, requst);
	}

	/**
	 * Feeds a sample reply straight into the parser so that it can be run outside the game loop.
	 */
	public static void main(String[] args) {
		reqCommonChargeListResult(
				"abcd\nmember50id`member150id`member300id`member500id`member1000id`member3000id\n50点金流`150点金流`300点金流`500点金流`1000点金流`3000点金流\n50`150`300`500`1000`3000\n80`240`485`815`1640`5000");
	}
	/**
	 * 解析所有金流金额的和对应黄金的数据 还有会员充值的充值列表billing 和会员
	 * 
	 * @param context
	 */
	public static void reqCommonChargeListResult(String context) {

		BaseUtil.println("解析所有金流金额的和对应黄金的数据 还有会员充值的充值列表billing 和会员都要请求:" + context);

		// Expects five "@" segments: 0 is skipped, then ids, names, prices and gold, each split on
		// backticks. Any other count shows the no-channel tip.
		String[] allCharges = ExtAPI.split(context, "@", false);
		if (allCharges.length == 5) {
			memberProductServiceId = ExtAPI.split(allCharges[1], "`");
			memberFactoryName = ExtAPI.split(allCharges[2], "`");
			memberPrice = ExtAPI.split(allCharges[3], "`");
			jinliu = memberPrice;
			gold = ExtAPI.split(allCharges[4], "`");
			// Passage 3402 asks the server for billing prices and shows a waiting tip; 3403 reuses
			// the member tables directly; any other value stores the tables and stops there.
			if (Recharge.channelPassage[Recharge.ChargeList_Sel] == 3402) {
				reqBillingProductsQuery();
				// 初始化充值类型，请稍等...
				UtilAPI.initComConnectTip("正在初始化充值类型，请稍等...");
			} else if (Recharge.channelPassage[Recharge.ChargeList_Sel] == 3403) {
				// The assignments below replace these new arrays at once, so the mycard tables end
				// up as the same array objects as the member tables, jinliu and gold.
				mycardProductServiceId = new String[jinliu.length];
				mycardFactoryName = new String[jinliu.length];
				mycardPrice = new String[jinliu.length];
				mycardGold = new String[jinliu.length];
				mycardProductServiceId = memberProductServiceId;
				mycardFactoryName = memberFactoryName;
				mycardPrice = jinliu;
				mycardGold = gold;
				UtilAPI.setIsTip(false);

				MyCard.initSecondChargeList();
				Recharge.status = 99;
			}

		} else {
			UtilAPI.setIsTip(false);
			// 没有使用的金流
			UtilAPI.initComTip("没有使用的金流");
		}
	}

	/**
	 * 请求billing金流列表
	 */
	public static void reqBillingProductsQuery() {
		// The reply is routed to reqBillingPaymensQueryForPriceResult, which needs jinliu and gold
		// already filled; in this file it is sent only from the charge-list handler.
		String requst = "asset/charge/mycardapi.action?session=" + PassportConn.getCurPassportSessionId()
				+ "&chargeType=" + "billing" + "&reqType=" + billingReqType[3] + "&target=1,91";
		BaseUtil.println("请求billing 金流服务" + requst);
		PassportConn.addSendInfo((byte) 20, requst);
	}

	/**
	 * 解析 金流
	 * 
	 * @param context
	 */
	public static void reqBillingPaymensQueryForPriceResult(String context) {
		BaseUtil.println("解析billing 金流服务和金额" + context);
		// Records are comma-separated inside the first tag, and each one holds three "|" fields:
		// service id, name and price.
		String[] servicePrice = analysisBillingarray(context);
		if (servicePrice.length > 0) {
			mycardProductServiceId = new String[servicePrice.length];
			mycardFactoryName = new String[servicePrice.length];
			mycardPrice = new String[servicePrice.length];
			mycardGold = new String[servicePrice.length];
			for (int i = 0; i < servicePrice.length; i++) {
				mycardProductServiceId[i] = analysisBilling(3, servicePrice[i])[0];
				mycardFactoryName[i] = analysisBilling(3, servicePrice[i])[1];
				mycardPrice[i] = analysisBilling(3, servicePrice[i])[2];
				// Gold is found by matching price strings. With the sample list, price "150"
				// matches jinliu[1] and gets gold "240". A price with no match leaves its gold
				// slot null.
				for (int j = 0; j < jinliu.length; j++) {
					if (jinliu[j].equals(mycardPrice[i])) {
						mycardGold[i] = gold[j];
						break;
					}
				}
			}
			UtilAPI.setIsTip(false);

			MyCard.initSecondChargeList();
			Recharge.status = 99;

		} else {
			UtilAPI.setIsTip(false);

			// 没有使用的金流
			UtilAPI.initComTip("没有使用的金流");
		}
	}

	/***
	 * 请求billing授权
	 * 
	 * @param serviceId
	 * @param order
	 * @param amount
	 */
	public static void reqBillingAuth(String serviceId, String order, int amount) {
		String requst = "asset/charge/mycardapi.action?session=" + PassportConn.getCurPassportSessionId()
				+ "&chargeType=" + "billing" + "&reqType=" + billingReqType[1] + "&serviceId=" + serviceId
				+ "&order=" + order + "&amount=" + amount + "&target=1,91";
		BaseUtil.println("请求billing授权" + requst);
		PassportConn.addSendInfo((byte) 20, requst);
	}

	public static void reqBillingAuthResult(String context) {
		BaseUtil.println("解析billing授权结果" + context);
		// The reply has four "|" fields; index 0 is the status, index 1 the message and index 3
		// the auth code.
		String[] splitResult = new String[4];
		splitResult = analysisBilling(4, context);
		UtilAPI.setIsTip(false);

		// Status "1" opens the trade page. Any other status shows the reply's message, or the
		// fallback text when that message is empty.
		if ("1".equals(splitResult[0])) {
			reqBillingTrade(splitResult[3]);
		} else {
			String errorStr = splitResult[1];
			if ("".equals(errorStr) || errorStr == null) {
				errorStr = "系統發生問題";
			}
			UtilAPI.initComTip(errorStr);
		}
	}

	public static void reqBillingTrade(String AuthCode) {
		// The auth code is appended as-is and the page opens in the browser; no reply for this
		// step comes back through this class.
		String myUrl = billingTradeUrl + AuthCode;
		BaseUtil.println("请求billing交易 跳出网站：" + myUrl);
		BaseUtil.browseURL(myUrl);
	}

	/**
	 * ingame 要求交易
	 * 
	 * @param order
	 *            交易序號
	 */
	public static void reqIngameAuth(String order) {
		// Differs from reqMemberAuth, which sends the same reqType value, only by chargeType
		// ingame and the lack of an amount.
		String requst = "asset/charge/mycardapi.action?session=" + PassportConn.getCurPassportSessionId()
				+ "&chargeType=" + "ingame" + "&reqType=" + memberReqType[1] + "&order=" + order
				+ "&target=1,91";
		BaseUtil.println("请求ingame授权" + requst);
		PassportConn.addSendInfo((byte) 20, requst);
	}

	/**
	 * ingame 要求交易授权结果获取
	 * 
	 * @param context
	 */
	public static void reqIngameAuthResult(String context) {
		BaseUtil.println("解析ingame授权结果：" + context);
		UtilAPI.setIsTip(false);
		// Field 0 is the status, field 1 the message shown on failure and field 2 the auth code
		// kept on success, before charge info for the selected row is built and status becomes 1.
		String[] split = ExtAPI.split(context, "`", false);
		if (split[0].equals("1")) {
			ingameAuthcode = split[2];
			MyCard.initChargeInfo(Recharge.ChargeList_Sel);
			Recharge.status = 1;
		} else {
			UtilAPI.initComTip(split[1]);
		}
	}

	/**
	 * 会员交易要求
	 * 
	 * @param order
	 *            之前產生的交易序號
	 * @param amount
	 *            交易点数
	 */
	public static void reqMemberAuth(String order, int amount) {
		String requst = "asset/charge/mycardapi.action?session=" + PassportConn.getCurPassportSessionId()
				+ "&chargeType=" + "member" + "&amount=" + amount + "&reqType=" + memberReqType[1] + "&order=" + order
				+ "&target=1,91";
		BaseUtil.println("请求会员授权" + requst);
		PassportConn.addSendInfo((byte) 20, requst);
	}

	/**
	 * 会员要求授权结果获取
	 * 
	 * @param context
	 */
	public static void reqMemberAuthResult(String context) {
		BaseUtil.println("解析会员授权结果：" + context);
		UtilAPI.setIsTip(false);

		// A reply without a ReturnMsgNo tag only clears the tip, and no message is shown.
		if (context != null && context.indexOf("<ReturnMsgNo>") > -1) {

			// For "<ReturnMsgNo>-15</ReturnMsgNo>" this yields "-15", which ReadMsg maps to its
			// message. A code not in the table yields "", which falls back to the generic text.
			String ReturnMsgNo = ReadXML("<ReturnMsgNo>", context);
			if (ReturnMsgNo.equals(memberAuthError[0][0])) {
				String ReturnAuthCode = ReadXML("<ReturnAuthCode>", context);
				reqMemberLogin(ReturnAuthCode);
			} else {
				String errorStr = ReadMsg(ReturnMsgNo, memberAuthError);
				if ("".equals(errorStr) || errorStr == null) {
					errorStr = "系統發生問題";
				}
				UtilAPI.initComTip(errorStr);
			}
		}
	}

	/**
	 * 跳转到会员登录页面
	 * 
	 * @param AuthCode
	 */
	public static void reqMemberLogin(String AuthCode) {
		// The base URL already ends with the query separator, so only the parameter pair is
		// appended.
		String encodeURL = "AuthCode=" + AuthCode;
		String myUrl = memberLoginUrl + encodeURL;
		BaseUtil.println("请求会员登陆，跳出网站：" + myUrl);
		BaseUtil.browseURL(myUrl);
	}

	/**
	 * inGame 交易获取
	 * 
	 * @param typeId
	 *            储值４码密码
	 * @param account
	 *            交易帳號
	 * @param password
	 *            交易密碼
	 * @param order
	 *            交易序號
	 */
	public static void inGameReqCharge(String typeId, String account, String password, String order) {
		// The password sits between urlHead and urlTail so that the log line can mask it while the
		// full URL is sent.
		String urlHead = "asset/charge/mycardingame.action?session=" + PassportConn.getCurPassportSessionId()
				+ "&typeId=" + typeId + "&account=" + account + "&password=";
		String urlTail = "&gameUser=" + Role.getId() + "&authCode=" + ingameAuthcode + "&order=" + order
				+ "&target=1,91";
		String myUrl = urlHead + password + urlTail;

		// 日志中不输出密码
		BaseUtil.println("ingame请求充值：" + urlHead + "***" + urlTail);
		// The flag is set before the request is queued with send type 12.
		MyCard.isMycard = true;
		PassportConn.addSendInfo((byte) 12, myUrl);
	}

	/**
	 * 取第一个节点内的内容，按逗号拆分成多条记录
	 * 
	 * @param src
	 * @return
	 */
	public static String[] analysisBillingarray(String src) {
		int seqCount = 0;
		String[] str1 = new String[seqCount];
		// Takes the text between the first ">" and the first "</". For "<a>x|y|1,z|w|2</a>" this
		// gives the records "x|y|1" and "z|w|2". If no "</" is found, substring throws
		// StringIndexOutOfBoundsException.
		String Str = src.substring(src.indexOf(">") + 1, src.indexOf("</"));
		str1 = ExtAPI.split(Str, ",");
		return str1;
	}

	/**
	 * 按"|"拆分单条记录，有多少节点，nodeCount就填写多少
	 * 
	 * @param nodeCount
	 * @param src
	 * @return
	 */
	public static String[] analysisBilling(int nodeCount, String src) {

		// Fields that are never reached stay null, so fewer "|" than nodeCount-1 leaves trailing
		// entries empty.
		String[] str = new String[nodeCount];
		int num = 0;
		int start = src.indexOf(">");
		if (start != -1) {
			// 从第一个">"之后开始拆分，最后一段截到其后的第一个"<"
			for (int end = src.indexOf(">"); end + 1 < src.length(); end++) {
				if (src.substring(end, end + 1).equals("|")) {
					num++;
					str[num - 1] = src.substring(start + 1, end);
					start = end;
				}
				if (num == nodeCount - 1) {
					// end1 is measured from the first ">", so adding that index converts it back
					// to a position in src.
					int end1 = src.substring(src.indexOf(">"), src.length()).indexOf("<");
					str[num] = src.substring(start + 1, src.indexOf(">") + end1);
					return str;
				}
			}
			return str;
		}
		// 没有节点时直接按"|"拆分，最后一段取到末尾
		for (int end = 0; end + 1 < src.length(); end++) {
			if (src.substring(end, end + 1).equals("|")) {
				num++;
				str[num - 1] = src.substring(start + 1, end);
				start = end;
			}
			if (num == nodeCount - 1) {
				str[num] = src.substring(start + 1);
				break;
			}
		}
		return str;
	}

	/**
	 * XML 解析的方式
	 * 
	 * @param pa
	 * @param src
	 * @return
	 */
	public static String ReadXML(String pa, String src) {
		String URL = "";
		int start = 0, end = 0;
		if (src.indexOf(pa) > -1) {
			start = src.indexOf(pa);
			end = pa.length();
			// The closing tag is built by inserting "/" after the first character, so
			// "<ReturnMsgNo>" becomes "</ReturnMsgNo>". An absent opening tag returns "".
			URL = src.substring(start + end, src.indexOf(pa.substring(0, 1) + "/" + pa.substring(1)));

		}
		return URL;
	}

	/**
	 * 根据返回代码查找提示信息
	 * 
	 * @param key
	 * @param src
	 * @return
	 */
	public static String ReadMsg(String key, String[][] src) {
		String word = "";
		// Linear search on the first column; the first matching row wins, and no match returns "".
		for (int i = 0; i < src.length; i++) {
			if (key.equals(src[i][0])) {
				word = src[i][1];
				break;
			}
		}
		return word;
	}
}
