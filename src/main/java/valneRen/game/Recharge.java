/*
 * Runs the in-game recharge flow as a static state machine: `init` checks phone binding and asks
 * the server for the channel list, then the host calls `run` and `draw` every frame, and both
 * branch on `status` to the list, card form, amount entry, second list, tip, binding and
 * HarmonySDK order screens. Server replies come in through the `req...Result` callbacks. They fill
 * the parallel channel arrays, `rubyUrl`, `order` and the reply timestamps, which the frame loop
 * then polls. `ChargeList_Sel` links the chosen list row to `channelPassage`, whose code picks the
 * payment path. Many paths first fetch `rubyUrl`, then request an order serial, then hand that
 * order to a channel class. All state is static, so only one recharge flow exists at a time.
 */
package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.AppstoreAPI;
import scriptAPI.extAPI.DaGeDaAPI;
import scriptAPI.extAPI.ExtAPI;
import scriptAPI.extAPI.YeePayAPI;

import valneRen.GameDef;
import valneRen.conn.PassportConn;
import valneRen.data.Player;
import valneRen.data.SentenceExtraction;
import valneRen.game.channel.Alipay;
import valneRen.game.channel.AlipayNew;
import valneRen.game.channel.Appstore;
import valneRen.game.channel.ComLoginImediately;
import valneRen.game.channel.DaGeDa;
import valneRen.game.channel.DangleYNew;
import valneRen.game.channel.HarmonySDK;
import valneRen.game.channel.HonorSDK;
import valneRen.game.channel.SinaWei;
import valneRen.game.channel.TencentDT;
import valneRen.game.channel.TencentMsdk;
import valneRen.game.channel.UnionPay;
import valneRen.game.channel.VnptEpay;
import valneRen.game.channel.WeiFuTongWx;
import valneRen.game.channel.WodekaGloble;
import valneRen.game.channel.YDJD;
import valneRen.game.channel.YeeYk;
import valneRen.game.channel.Yeepay;
import valneRen.game.channel.Youxitang;
import valneRen.game.channel.ZhiHuiYun;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.RollField;

//充值方式
public class Recharge {
	
	/**
	 * Screen size is read once at class load and again by `initGb`. The gaps scale from a 240x320
	 * layout: at 480 pixels wide, `GAP_X` is 5*480/240 = 10, so `BW` is 40+20 = 60 and `BW2` is
	 * 60+20 = 80.
	 */
	static int SCREEN_W = BaseUtil.getScreenW();
	static int SCREEN_H = BaseUtil.getScreenH();
	/**
	 * `initGb`, `initChargeList` and `initChargeInfo` each reassign `BOX_W` and `BOX_H`. Their
	 * values therefore belong to whichever screen was set up last, and `drawGb` and
	 * `drawChargeInfo` read them.
	 */
	static int BOX_W = UtilAPI.ComSecondUI_W-10;
	static int BOX_H;
	static int GAP_X = 5*SCREEN_W/240;
	static int GAP_Y = 5*SCREEN_H/320;
	static int BH = UtilAPI.getButtonHeight((short)8);
	static int FontH = BasePaint.getFontHeight();
	static int BW = 40+2*GAP_X;
	static int BW2 = 60+2*GAP_X;
	
	// 荣耀渠道号
	static final int HONOR_CHANNEL_NUMBER = 8300;
	// 鸿蒙渠道号
	static final int HARMONY_CHANNEL_NUMBER = 1710;
	// 充值方式
	public static int zhifubao = 0;

	/**
	 * Current sub-screen; `run` and `draw` branch on it with the constants below. The flow sits in
	 * `STATUS_CHECK_ISRECHARGE` while the first channel-list request is pending, and
	 * `reqRechargeListResult` moves it on.
	 */
	public static byte status;
	public final static byte status_list = 0;
	public final static byte status_info = 1;
	public final static byte status_chargesure = 2;
	public final static byte status_GB = 3;
	public final static byte status_goldtip = 4;
	public final static byte STATUS_RENREN = 5;
	public final static byte STATUS_APPSTORE = 6;
	public final static byte status_reqRuby = 7;
	public final static byte STATUS_CHECK_ISRECHARGE = 10;
	public final static byte STATUS_TIP = 12;
	public final static byte status_secondlist = 99;
	// 绑定手机号
	private final static byte STATUS_BINDING = 13;
	// 华为 订单与校验
	private final static byte STATUS_HARMONY = 15;
	// 华为请求订单
	private static byte harmonyStatusType_reqOrder = 1;
	// 1为请求订单
	private static byte harmonyStatusType = 1;
	
	/**
	 * `reqRechargeOrderResult` sets this on a "-10" reply. While it is true, `run` drives
	 * `LoginNew`'s visitor tip, and clears the flag once that tip returns 0 or 1. `draw` paints
	 * the tip on top of everything else.
	 */
	private static boolean isVisitorRealName = false;
	
	public final static byte TIP_TYPE = 0;
	/**
	 * `reqRubyUrl` sets this to "" just before it sends, so an empty value means no URL yet or a
	 * request in flight. A successful `reqRubyUrlResult` stores the URL. Several list branches
	 * test for non-null and non-empty before opening the amount screen, and the `status_reqRuby`
	 * branch also rejects "-1".
	 */
	public static String rubyUrl;
	
	/**
	 * Digits typed on the amount screen, starting at "1". `runGb` caps it at `MAX_GOLD`, and
	 * `productOrder` passes it on to the channel classes.
	 */
	public static String chargeNumGold="1";
	private static int status_gb;
	/**充值类型：0：人民币，1：金币数,2:Q币*/
	private static int chargeType_gb;
	/**
	 * Top-left corner of the box that `initGb` centres on screen. Its commands and `drawGb` are
	 * laid out from this corner.
	 */
	static short comSmallX;
	static short comSmallY;
	
	/**
	 * Upper bound on the amount screen's number: typing "2000000" is stored as "1000000".
	 */
	static int MAX_GOLD = 1000000;
	/**
	 * Appended after the order number in `drawGb`'s info line. No code in this class sets it to
	 * anything other than "".
	 */
	static String gbToRmb = "";
	
	
	//充值列表
	public static byte chargelist_mainidx;
	/**
	 * True from a list request until `reqRechargeListResult` runs. In that window `run` returns -1
	 * in the check state, `drawChargeList` shows an hourglass and the "downloading" text, and
	 * `reqRubyUrl` refuses to send.
	 */
	public static boolean isReqChargeList = false;
	/**
	 * Row index chosen on the list. It indexes all the parallel channel arrays, and `reqOrder`
	 * uses it to pick the typeId sent to the server.
	 */
	public static int ChargeList_Sel;
	/**
	 * Copy of the row index made by `initChargeInfo`; `drawChargeInfo` and `reqCharge`'s typeId
	 * use it.
	 */
	public static short channelIdx;
	//充值信息
	public static String chargeValue = "";
	public static String chargeAccount = "";
	public static String chargePassword = "";
	public static int info_Infopanle_H;
	/**
	 * Parsed form of `chargeValue`, refreshed only when the typed text is all digits. It is 0
	 * after `initChargeInfo`, so validation rejects an untouched form.
	 */
	public static int chargeValueInt;
	/**
	 * Focus on the card-entry form: 0 lets the info panel scroll, 1 hands keys to the command
	 * list.
	 */
	public static byte chargeInfo_mainidx;
	//充值状态
	private static int status_chargerInfo_yeepay;
	/**
	 * When true, amounts go to the server exactly as entered instead of times 100, and the card
	 * form skips field checks and goes straight to its confirm tip. Nothing in this class assigns
	 * it.
	 */
	static boolean isPaodou;
	
	/**
	 * Order serial from the last successful order reply. `reqOrder` resets it to null, so a null
	 * value once a reply has arrived means the request failed.
	 */
	public static String order;
	/**
	 * Set when an order request is sent and zeroed by its reply. `respRechargerOrderTime` works
	 * the other way: 0 after sending and the reply time once an answer comes, which is the signal
	 * the waiting screens poll.
	 */
	public static long reqRechargerOrderTime = 0;
	private static long respRechargerOrderTime;
	private static String respRechargerOrderResult;
	
	/**
	 * `reqInitCommodityResult` sets this false on a failed product setup. The `status_GB` branch
	 * of `run` then closes the recharge flow at once.
	 */
	public static boolean commodityResult = true;
//======================充值通道===============================
	public static int[] modes;
	public static byte[][] channelData;
	public static String totalProductIds = "";
	
	/**
	 * Parallel arrays with one entry per row of the list reply, all indexed by row.
	 * `reqRechargeListResult` replaces them together, so they always have the same length.
	 */
	public static String[] channelId;
	public static int[] channelMode;
	public static String[] channelName;
	public static String[] channelDec;
	public static String[] channelRes;
	public static String[] channelProducts;
	public static String[] channelPrices;
	public static int[] channelPassage;
	/**
	 * Resource address and route taken from the last line of the list reply. They are passed to
	 * `BaseRes.getData` when a channel icon is loaded.
	 */
	public static String channelResRoute;
	public static String channelResAdress;
	
	//第二次获取充值列表
	public static String[] channelId1;
	public static int[] channelMode1;
	public static String[] channelName1;
	public static String[] channelDec1;
	public static String[] channelRes1;
	public static int[] channelPassage1;
	public static String channelResRoute1;
	public static String channelResAdress1;
	
	/**
	 * Entry point. When `Account.getLimitInfo(2)` holds and no bound phone number is stored, the
	 * binding screen runs first, and its success path comes back through `init_unCheckBinding`. In
	 * every other case the channel list is requested straight away.
	 */
	public static void init(){
		boolean isCheck = true;
		if(Account.getLimitInfo(2)){
			String autoData = Player.getBindingPhoneNum();//去获取绑定手机号
			if (autoData == null || autoData.equals("")) {
				isCheck = false;
			} else {
				isCheck = true;
			}
		}
		if (!isCheck) {
			Account.initBinding();
			status = STATUS_BINDING;
		}else{
			init_unCheckBinding();
		}
	}
	
	/**
	 * When `AppstoreAPI.isCanMakePayments` is true, this shows a connecting tip and requests the
	 * list, staying in the check state until the reply switches `status`. When it is false, the
	 * list screen opens at once, using whatever list is already cached.
	 */
	private static void init_unCheckBinding(){
		
		status = STATUS_CHECK_ISRECHARGE;
		if (AppstoreAPI.isCanMakePayments()) {
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(253, "di_联网载入中",null));
			isReqChargeList = true;
			reqRechargeList();
		} else {
			initJumpChargeList();
		}
	}
	
	/**
	 * 无充值列表(可能未获取到充值列表)直接进入原充值列表
	 */
	public static void initJumpChargeList(){
		// Opens the list screen at once. If no list has been loaded it resends the request, and
		// `initChargeList` builds an empty list for now. `reqRechargeListResult` rebuilds it when
		// rows arrive.
		status = status_list;
		if (channelId == null) {
			//尝试重新请求
			isReqChargeList = true;
			reqRechargeList();
		}
			initChargeList();
	}
	
//======================end充值通道===============================
	public static int run() {
		// Same as `run(true)`, so the back action of the second-level UI stays enabled.
		return run(true);
	}

	/**
	 * Called each frame. It returns -1 to keep the recharge screen open and 0 to close it, and
	 * `STATUS_APPSTORE` passes back whatever `Appstore.run` returns. The visitor tip runs first,
	 * then either a pending common tip or the handler for the current `status`.
	 */
	public static int run(boolean canBack) {
		/** 未成年人提示 */
		if(isVisitorRealName){
			int key = LoginNew.runVisitorTip();
			if (key == 0 || key == 1) {
				isVisitorRealName = false;
			}
		}
		
		// A common tip takes this frame's input instead of the sub-screen, and any choice of 0 or
		// more dismisses it. Screens that wait on their own tip call `setIsTip(false)` so their
		// handler keeps getting frames.
		if (UtilAPI.isTip()) {
			int tipId = UtilAPI.runComTip();
			if (tipId >= 0) {
				UtilAPI.setIsTip(false);
			}
		} 
		else {

			// While waiting for the charge list the page stays open; once the wait ended without a
			// list, run reports 0.
			if (status == STATUS_CHECK_ISRECHARGE) {
				return isReqChargeList ? -1 : 0;
			}
			else if (status == status_list) {
				// Yeepay's per-frame work runs on every list frame, before the list handles input.
				Yeepay.run();
				if (runChargeList(canBack) == 0) {
					destroy();
					return 0;
				}
			} else if (status == status_info) {
				// Picks the form for the chosen row by its `channelPassage` code. Codes in the
				// empty branches run no form, so `result` stays 0 and the next block sends the
				// user back to a rebuilt list on the same frame.
				int result = 0;
				if (channelPassage[ChargeList_Sel] == 9900) {
				} else if (channelPassage[ChargeList_Sel] == 2713 ||
						channelPassage[ChargeList_Sel] == 2714 ||
						channelPassage[ChargeList_Sel] == 2715) {
					result = Yeepay.runChargeInfo(canBack);
				} else if (channelPassage[ChargeList_Sel] == 6400 ||
						channelPassage[ChargeList_Sel] == 6401 ||
						channelPassage[ChargeList_Sel] == 6402) {
					result = runChargetInfo_yeepay(canBack);
				} else if (channelPassage[ChargeList_Sel] == 2901 ||
						channelPassage[ChargeList_Sel] == 2902 ||
						channelPassage[ChargeList_Sel] == 2903 ||
						channelPassage[ChargeList_Sel] == 2904 ||
						channelPassage[ChargeList_Sel] == 2905 ||
						channelPassage[ChargeList_Sel] == 2911 ||
						channelPassage[ChargeList_Sel] == 2912 ||
						channelPassage[ChargeList_Sel] == 2910) {
				} else {
					result = runChargeInfo(canBack);
				}
				
				// 0 means the form was left and the list is rebuilt; 2 means pay was pressed, and
				// the code then decides between Yeepay checks, the `isPaodou` confirm, and field
				// validation.
				if (result == 0) {
					status = status_list;
					initChargeList();
				} else if (result == 2) {// 充值
					if (channelPassage[ChargeList_Sel] == 9900) {
					} else if (channelPassage[ChargeList_Sel] == 2713 ||
							channelPassage[ChargeList_Sel] == 2714 ||
							channelPassage[ChargeList_Sel] == 2715 ||
							channelPassage[ChargeList_Sel] == 6400 ||
							channelPassage[ChargeList_Sel] == 6401 ||
							channelPassage[ChargeList_Sel] == 6402) {
						Yeepay.checkzhifuxinxi();
					} else if (channelPassage[ChargeList_Sel] == 2901 ||
							channelPassage[ChargeList_Sel] == 2902 ||
							channelPassage[ChargeList_Sel] == 2903 ||
							channelPassage[ChargeList_Sel] == 2904 ||
							channelPassage[ChargeList_Sel] == 2905 ||
							channelPassage[ChargeList_Sel] == 2911 ||
							channelPassage[ChargeList_Sel] == 2912 ||
							channelPassage[ChargeList_Sel] == 2910) {
					} else if (isPaodou) {
						// For `isPaodou` the fields are not checked, and the confirm tip uses a
						// fixed sentence.
						status = status_chargesure;
						UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1748, "di_提示确定兑换", null), 0);
					} else {
						// Checks run in this order: empty amount, amount of 0 or less, empty card
						// number, empty password. The first one that fails shows its tip, and the
						// form stays open so the user can fix it.
						if (chargeValue.equals("")) {
							UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(1740, "di_提示输入充值面额",null), 1);
						} else if (chargeValueInt <= 0) {
							UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(1738, "di_提示输正确面额",null), 1);
						} else if (chargeAccount.equals("")) {
							UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(1744, "di_提示输充值卡号",null), 1);
						} else if (chargePassword.equals("")) {
							UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(1743, "di_提示输充值卡密",null), 1);
						}
						else {
							
							// The confirm tip repeats amount, card number and password.
							// `status_chargesure` then waits for the user to choose.
							status = status_chargesure;
							String stringTmp = SentenceExtraction.getSentenceByTitle(1727, "re_提示充值确定", new String[][] { { "钱值", chargeValue } })
									+"\n"+ SentenceExtraction.getSentenceByTitle(1773, "di_标题卡号", null) + chargeAccount+"\n"
									+ SentenceExtraction.getSentenceByTitle(1367, "di_密码", null) + ":" + chargePassword;
							UtilAPI.initComBigTip(stringTmp, 0);
							
						}
					}
				}

			}  
			else if (status == status_secondlist) {
				if (channelPassage[ChargeList_Sel] == 3404) {
					if(WodekaGloble.runSecondChargeList() == 0){
						status = status_list;
					}
				} else if (channelPassage[ChargeList_Sel] == 4100) {
					if (DaGeDa.runSecondChargeList() == 0) {
						status = status_list;
					}
				}
			} else if (status == status_chargesure) {
				// Option 0 confirms and option 1 goes back to a rebuilt list; while no choice is
				// made the tip stays up.
				int opt = UtilAPI.runComTip();
				if (opt == 0) {
					
					if (channelPassage[ChargeList_Sel] == 9900) {
					} else if (channelPassage[ChargeList_Sel] == 2713 ||
							channelPassage[ChargeList_Sel] == 2714 ||
							channelPassage[ChargeList_Sel] == 2715) {
						// With `Yeepay.intyeepay` at 0 the card details go to the server through
						// `reqCharge`, and any other value hands off to `YeePayAPI.pay`. The
						// amount is sent in hundredths unless `isPaodou` is set: entering 50 sends
						// 5000.
						if (Yeepay.intyeepay == 0) {
							int value = 0;
							if(isPaodou){
								value = chargeValueInt;
							}else{
								value = chargeValueInt*100;
							}
							reqCharge(channelId[channelIdx], value, chargeAccount, chargePassword);
							// The connecting tip stays up until `reqChargeResult` replaces it.
							// Clearing the input buffers does not wipe the form, because
							// `runChargeInfo` ignores empty text and keeps the stored fields.
							UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1762, "di_提示充值",null));
							status = status_info;
							BaseInput.clearText();
						} else {
							status = status_list;
							YeePayAPI.pay();
						}
					} else if (channelPassage[ChargeList_Sel] == 6400 ||
							channelPassage[ChargeList_Sel] == 6401 ||
							channelPassage[ChargeList_Sel] == 6402) {
						// Same conversion as above, but a non-zero `intyeepay` goes to
						// `Yeepay.pay` instead.
						if (Yeepay.intyeepay == 0) {
							int value = 0;
							if(isPaodou){
								value = chargeValueInt;
							}else{
								value = chargeValueInt*100;
							}
							reqCharge(channelId[channelIdx], value, chargeAccount, chargePassword);
							UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1762, "di_提示充值",null));
							status = status_info;
							BaseInput.clearText();
						} else {
							status = status_list;
							Yeepay.pay();
						}
					} else if (channelPassage[ChargeList_Sel] == 2901 ||
							channelPassage[ChargeList_Sel] == 2902 ||
							channelPassage[ChargeList_Sel] == 2903 ||
							channelPassage[ChargeList_Sel] == 2904 ||
							channelPassage[ChargeList_Sel] == 2905 ||
							channelPassage[ChargeList_Sel] == 2911 ||
							channelPassage[ChargeList_Sel] == 2912 ||
							channelPassage[ChargeList_Sel] == 2910 ||
							channelPassage[ChargeList_Sel] == 2202 ||
							channelPassage[ChargeList_Sel] == 2203 ||
							channelPassage[ChargeList_Sel] == 2204) {
					}
					else {
						// Default channels submit the card through `reqCharge` with the same
						// times-100 conversion, unless `isPaodou` is set.
						int value = 0;
						if(isPaodou){
							value = chargeValueInt;
						}else{
							value = chargeValueInt*100;
						}
						reqCharge(channelId[channelIdx], value, chargeAccount, chargePassword);
						UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1762, "di_提示充值",null));
						status = status_info;
						BaseInput.clearText();
					}

				} else if (opt == 1) {
					status = status_list;
					initChargeList();
				}
			} else if (status == status_GB) {
				// When product setup failed, the recharge flow closes before the amount screen can
				// run.
				if(!commodityResult ){
					return 0;
				}
				// `runGb` returns 0 for back and 1 once an order exists. On back, codes 8020,
				// 8102, 9001 and 9602 return to the list and all others close recharge. On an
				// order, `productOrder` starts the payment, and 9602 is missing from the second
				// set, so that channel closes after paying.
				int ret = runGb();
				if (ret == 0) {
					// `mode` stays -1 when there is no list or the index is out of range, and -1
					// takes the close path.
					int mode = -1;
					if (channelPassage != null && channelPassage.length > ChargeList_Sel) {
						mode = channelPassage[ChargeList_Sel];
					}
					if (mode == 8020
							|| mode == 8102
							|| mode == 9001
							|| mode == 9602) {
						status = status_list;
					} else {
						return 0;
					}
				}else if(ret == 1){
					productOrder();
					int mode = -1;
					if (channelPassage != null && channelPassage.length > ChargeList_Sel) {
						mode = channelPassage[ChargeList_Sel];
					}
					if (mode == 8020
							|| mode == 8102
							|| mode == 9001) {
						status = status_list;
					}else{
						return 0;
					}
				}
			} else if (status == status_goldtip) {
				// The chosen command is compared with `CMD_RECHARGE`: recharge restarts the whole
				// flow through `init`, and the other button closes.
				int opt = UtilAPI.runComTip();
				if (opt >= 0) {
					String curCmd = UtilAPI.getNormalTipCmd(opt);
					if (curCmd.equals(UtilAPI.CMD_RECHARGE)) {
						Recharge.init();
					}else{
						return 0;
					}
				}
			} else if (status == STATUS_APPSTORE) {
				return Appstore.run();
			} else if(status == STATUS_TIP){
				// Both options of the plain tip return to the list. The list itself was rebuilt
				// when the tip was opened.
				int opt = UtilAPI.runComTip();
				if (opt == 0) {
					status = status_list;
				}else if(opt ==1 ){
					status = status_list;
			   }
			}else if (status == STATUS_BINDING) {
				// Binding returns 0 to close recharge, and 1 to carry on to the list request
				// without checking binding again.
				int result = Account.runBinding();
				if (result == 0) {
					return 0;
				}else if (result == 1) {
					init_unCheckBinding();
				} 
			} else if (status == status_reqRuby) {
				// Waits for `rubyUrl` after a HarmonySDK channel was picked; closing the tip goes
				// back to the list. Once a usable URL is present and the row is
				// `HARMONY_CHANNEL_NUMBER`, the order is requested with that row's price.
				if (UtilAPI.runComTip()>=0) {
					status = status_list;	
				}
				if (rubyUrl != null && !rubyUrl.equals("") && !rubyUrl.equals("-1") && channelPassage[ChargeList_Sel]!=1700
						&& channelPassage[ChargeList_Sel]==HARMONY_CHANNEL_NUMBER) {
					status = STATUS_HARMONY;
					reqHarmonyRechargeOrder(channelPrices[ChargeList_Sel]);
				}
			} else if (status == STATUS_HARMONY && harmonyStatusType == harmonyStatusType_reqOrder) {
				// 支付状态中，如果有通信失败，退出充值
				int status_toServer = UtilAPI.runComTip();
				// Any tip choice, including a failure tip from the reply handler, returns to the
				// list. Otherwise, once a reply time is set, a present order goes to
				// `HarmonySDK.gotoPay` with the row's product id, and the screen returns to the
				// list either way.
				if (status_toServer >= 0) {
					status = status_list;
				} else if (respRechargerOrderTime > 0) {
					if (order == null) {
						status = status_list;
					} else {
						if (channelPassage[ChargeList_Sel] == Recharge.HARMONY_CHANNEL_NUMBER) {
							HarmonySDK.gotoPay(order, channelProducts[ChargeList_Sel]);
						}
						status = status_list;
					}
				}
			}
		}
		return -1;
	}
	/**
	 * Mirrors `run`'s branching so each frame draws the screen that was just run. A pending common
	 * tip replaces the sub-screen, and the visitor tip is drawn last so it sits on top.
	 */
	public static void draw() {
		if(UtilAPI.isTip()) {
			UtilAPI.setTipIsAlph(false);
			UtilAPI.drawComTip();
		} else {
			if (status == status_list) {
				drawChargeList();
			} else if (status == status_info) {
				// Uses the same code groups as `run`, so the form drawn always matches the form
				// that takes input.
				if (channelPassage[ChargeList_Sel] == 9900) {
				} else if (channelPassage[ChargeList_Sel] == 2713 ||
					channelPassage[ChargeList_Sel] == 2714 ||
					channelPassage[ChargeList_Sel] == 2715) {
					Yeepay.drawChargeInfo();
				} else if (channelPassage[ChargeList_Sel] == 6400 ||
					channelPassage[ChargeList_Sel] == 6401 ||
					channelPassage[ChargeList_Sel] == 6402) {
					drawChargetInfo_yeepay();
				} else if (channelPassage[ChargeList_Sel] == 2901 ||
						channelPassage[ChargeList_Sel] == 2902 ||
						channelPassage[ChargeList_Sel] == 2903 ||
						channelPassage[ChargeList_Sel] == 2904 ||
						channelPassage[ChargeList_Sel] == 2905 ||
						channelPassage[ChargeList_Sel] == 2911 ||
						channelPassage[ChargeList_Sel] == 2912 ||
						channelPassage[ChargeList_Sel] == 2910){
				
				}
				else {
					drawChargeInfo();
				}
			} else if (status == status_chargesure) {
				UtilAPI.drawComTip();
			} else if (status == status_secondlist) {
				if (channelPassage[ChargeList_Sel] == 3404) {
					WodekaGloble.drawSecondChargeList();
				} else if (channelPassage[ChargeList_Sel] == 4100) {
					DaGeDa.drawSecondChargeList();
				}
			} else if (status == status_GB) {
				drawGb();
			}else if (status == status_goldtip){
				UtilAPI.drawComTip();
			} else if (status == STATUS_APPSTORE) {
				Appstore.draw();
			} else if(status == STATUS_TIP){
				UtilAPI.drawComTip();
			} else if (status == STATUS_BINDING) {
				Account.drawBinding();
			} else if (status == status_reqRuby) {
				UtilAPI.drawComTip();
			}else if(status == STATUS_HARMONY && harmonyStatusType == harmonyStatusType_reqOrder){
				// 鸿蒙等待平台返回订单号
				UtilAPI.drawComTip();
			}
		}
		if(isVisitorRealName){
			LoginNew.drawVisitorTip();
		}
	}
	/**释放内存*/
	public static void destroy(){
		// Frees the named command groups and item list built by `initChargeList` and
		// `initChargeInfo`, and empties the text input buffers so no typed value carries over.
		CommandList.destroy("rechargelist", true);
		CommandList.destroy("chargeInfo", true);
		ItemList.destroy("chargeInfo");
		BaseInput.clearText();
	}
	
	public static void clearData(){
		// Forgetting `channelId` makes the next `initJumpChargeList` request the list again.
		channelId = null;
		isReqChargeList = false;
	}
	public static void initGoldTip(String goldString){
		// Builds a two-button tip, recharge and return, with sentence ids and fallback labels;
		// `run`'s gold-tip branch acts on the choice.
		UtilAPI.initTip(goldString, new String[]{UtilAPI.CMD_RECHARGE, UtilAPI.tipCommandReturn},
				new short[]{2557,2547}, new String[]{"充值", "返回"}, 0);
		status = status_goldtip;
	}
	//========================购买点数===============================================
	public static void initGb() {
    	// Builds the amount screen: a box 4/5 of the second-UI width and half its content height,
    	// centred, holding an input field, a confirm button and a return button in the "buynum"
    	// group.
    	SCREEN_W = BaseUtil.getScreenW();		
		SCREEN_H = BaseUtil.getScreenH();
		status_gb = 0;
		String groupName = "buynum";
		String[] cmds = {"buynum_input","buynum_sure","buynum_return"};
		int tipHeight = UtilAPI.getButtonHeight((short)9);
		BOX_W = UtilAPI.ComSecondUI_W*4/5;
		BOX_H = UtilAPI.ComSecondUI_CONTENT_H/2;
		comSmallX = (short)((SCREEN_W - BOX_W)/2);
		comSmallY = (short)((SCREEN_H - BOX_H)/2);
		
		
		// Splits the height left after the title, margins, button row and two text lines into
		// three gaps. With `BOX_H` 200, title 30, `BH` 30 and `FontH` 20 that is
		// (200-30-15-30-40)/3 = 28.
		int gap = (BOX_H - tipHeight - 15 - BH - 2 * FontH) / 3;
    	// The input field is half the box wide, narrowed when the label leaves less room. For a
    	// 300-wide box and a 180-wide label, 300-20-180 = 100 is below 150, so the field is 100
    	// wide.
    	int wTmp = BOX_W / 2;
    	if(BOX_W-20-BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(1774, "di_标题购买黄金数",null)) < wTmp){
    		wTmp = BOX_W-20-BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(1774, "di_标题购买黄金数",null));
    	}
		CommandList.destroy(groupName, true);
		Command.newCmd(cmds[0], (short)11, 
				-1, -1, "", wTmp);
		Command.newCmd(cmds[1], (short)8, 
				2570,2570, "", BW);//确定
		Command.newCmd(cmds[2], (short)8, 
				2547, 2547, "", BW);//返回
		// Commands are placed only when `newCmdGroup` returns 0. The field goes right of its
		// label, confirm bottom-left and return bottom-right.
		if(CommandList.newCmdGroup(groupName) == 0){
			
			CommandList.addGroupCmd(groupName, cmds[0], comSmallX+20+BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(1774, "di_标题购买黄金数",null)), comSmallY + tipHeight+5+gap);
			CommandList.addGroupCmd(groupName, cmds[1], comSmallX+5, comSmallY + BOX_H - 5 - BH);
			CommandList.addGroupCmd(groupName, cmds[2], comSmallX + BOX_W - 5-BW, comSmallY + BOX_H - 5 - BH);
		}
	
		//面值(钱值)
		chargeType_gb = 0;
		// The listed codes use type 0, a money amount multiplied by 100 on confirm. Every other
		// code uses type 1, a gold count multiplied by 10.
		int mode = channelPassage[ChargeList_Sel];
		if (channelPassage != null && (mode == 8020||
				mode == 8102||
				mode == 9001||
				mode == 9602||
				mode == 5700||
				mode == 2000||
				mode == 321||
				mode == 2400||
				mode == 700||
				mode == 500)) {
			chargeType_gb = 0;
		} else {
			chargeType_gb = 1;
		}
	}
	/**
	 * Two states: 0 takes input and 1 waits for the order reply. It returns 0 when return is
	 * pressed, 1 when an order is ready, and -1 otherwise.
	 */
	public static int runGb(){
		//输入购买点数，生成订单的过程
		if (status_gb == 0) {
			String groupName = "buynum";
			// Reads the native input named "goldnum" each frame. A changed non-digit value shows a
			// tip and clears the buffer; digits are stored, capped at `MAX_GOLD`.
			String gbText = BaseInput.getText("goldnum");
			if(!gbText.equals("") && !gbText.equals(chargeNumGold)){
				if(!BaseUtil.isDigital(gbText)){
					UtilAPI.initComTip("请输入数值型的面额值!");
					BaseInput.clearText("goldnum");
				}else{
					chargeNumGold = gbText;
					if(BaseUtil.intValue(chargeNumGold) > MAX_GOLD){
						chargeNumGold = MAX_GOLD+"";
					}
				}
					
			}
			
	        // These two key codes move the selection straight to confirm (index 1) or to the last
	        // command, which is return.
	        if (BaseInput.isSingleKeyPressed(131072)){
	        	UtilAPI.initButtonSelect();
	        	CommandList.setSelectIdx(groupName, (byte)1);
	        	BaseInput.clearState();
	        }else if (BaseInput.isSingleKeyPressed(262144)){
	        	UtilAPI.initButtonSelect();
	        	CommandList.setSelectIdx(groupName, (byte)(CommandList.getCmdNum(groupName)-1));
	        	BaseInput.clearState();
	        }
	        //设置命令列表的按键交互模式
	        String temp = CommandList.run(groupName,3);
	        if(temp.endsWith("2")){
	        	byte groupidx = CommandList.getSelectIdx(groupName);
	        	if(groupidx == 0){//面额
	        		String title = "";
	        		int maxlen = 16;
	        		int state = 0;
	        		if(chargeType_gb == 0){
	        			title = "输入金额数";
	        		}else if(chargeType_gb == 1){
	        			title = SentenceExtraction.getSentenceByTitle(1774, "di_标题购买黄金数",null);
	        		}
	        		else if(chargeType_gb == 2){
	        			title = "请输入Q币数";
	        		}
	        		BaseInput.showText("goldnum", title, chargeNumGold, 0, state, maxlen, 1, false);
	        	}else if(groupidx == 1){//确定
	        		// Confirm only works on digits. Type 0 multiplies by 100 and type 1 by 10, so
	        		// "5" sends 500 or 50 as the order amount.
	        		if(BaseUtil.isDigital(chargeNumGold)){
	        			int draw_goldnum = BaseUtil.intValue(chargeNumGold);
	        			if(chargeType_gb == 0){
	        				draw_goldnum = draw_goldnum*100;
	        			}else if(chargeType_gb== 1){
	        				draw_goldnum = draw_goldnum*10;
	        			}else if(chargeType_gb== 2){//bcoin
	        				draw_goldnum = draw_goldnum*10;
	        			}
	        			reqOrder(draw_goldnum+"", null);
	        			String stringTmp = SentenceExtraction.getSentenceByTitle(1746, "di_提示生成订单",null);
						UtilAPI.initComConnectTip(stringTmp);
						// With the common tip flag cleared, `run` keeps calling `runGb`, and state
						// 1 runs the connecting tip itself.
						UtilAPI.setIsTip(false);
						status_gb = 1;
	        		}
	        	}else if(groupidx == 2){//返回
	        		CommandList.destroy(groupName, true);
					RollField.destroy();
	        		return 0;
	        	}
	        }
		} else if (status_gb == 1) {
			// Any tip choice cancels back to input. Once a reply time is set, a null order means
			// the reply handler has already shown an error, and the screen returns to input;
			// otherwise it reports 1.
			int opt = UtilAPI.runComTip();
			if (opt >= 0) {
				status_gb = 0;
			} else if (respRechargerOrderTime > 0) {
				if (order == null) {
					status_gb = 0;
				} else {
					return 1;
				}
			}
		}

	return -1;
	}

	/**
	 * Draws the title bar and boxes, then the commands, then the label left of the field. The
	 * order line goes underneath in a `RollField` that scrolls when wider than the box less 20.
	 * The connecting tip is drawn over it while waiting in state 1.
	 */
	public static void drawGb(){
		int tipHeight = UtilAPI.getButtonHeight((short)9);
		UtilAPI.drawButton((SCREEN_W - BOX_W)/2, (SCREEN_H - BOX_H)/2, (short)9, BOX_W, 3076, false);
		UtilAPI.drawBox(4, (SCREEN_W - BOX_W)/2, (SCREEN_H - BOX_H) / 2 +tipHeight, BOX_W, BOX_H - tipHeight);
		UtilAPI.drawBox(5,comSmallX+5, comSmallY+tipHeight+5, BOX_W-10, BOX_H-tipHeight-15-BH);
		
		CommandList.draw("buynum", true);
		//=====面额
    	int gbX = comSmallX+10;
    	int gbY = comSmallY+tipHeight+5;
    	int gap = (BOX_H - tipHeight - 15 - BH-FontH*2) / 3;
    	String orderAndgbString = order != null ? SentenceExtraction.getSentenceByTitle(1775, "di_标题订单号", null) + order : "";
    	orderAndgbString += gbToRmb;
    	// Centres the label's text on the input button: with a 30-high button and 20-high font,
    	// the text sits 5 pixels below the button top.
    	int tiShiPosY = CommandList.getGroupCmdPosY("buynum", "buynum_input")-(FontH-UtilAPI.getButtonHeight((short)11))/2;
    	String str = "";
    	if(chargeType_gb == 0){
			str = "充值金额(元)：";
		}else if(chargeType_gb == 1){
			str = SentenceExtraction.getSentenceByTitle(1774, "di_标题购买黄金数",null);
		}
		else if(chargeType_gb == 2){
				str = "使用Q币数：";
		}
		UtilAPI.drawString(str,gbX , tiShiPosY,0, 0x339999);
		if (orderAndgbString != null) {
			int boxY = CommandList.getGroupCmdPosY("buynum", "buynum_input")+FontH+gap;
			RollField.draw("illu", orderAndgbString, gbX,boxY , BOX_W-20,
					BasePaint.getStringWidth(orderAndgbString) > BOX_W-20, 0x32C859);
		}
    	if(!chargeNumGold.equals("")){
    		int buyX = CommandList.getGroupCmdPosX("buynum", "buynum_input");//购买数
    		UtilAPI.drawStringInLine(chargeNumGold, buyX+5, tiShiPosY, BOX_W/2, 0xF9FF37);
    	}
		if(status_gb == 1){
			UtilAPI.drawComTip();
		}
	}
	
	
	//===========================充值列表======================================
	public static void initChargeList(){
		// Builds the list screen: a return button at the bottom right of the panel, and an item
		// list with one entry per channel row. With no list loaded, the item list is empty.
		String groupName = "rechargelist";
		String[] cmds = {"rechargelist_return"};
		BOX_W = UIHandler.NewSUIMainBakPos[2]-10;	//充值支付渠道
		BOX_H = UIHandler.NewSUIMainBakPos[5]-10-FontH;	
		int btnWidth = UtilAPI.getButtonWidth((short)40);	//选择充值
		int btnH = UtilAPI.getButtonHeight((short)40);
		CommandList.destroy(groupName, true);
		Command.newCmd(cmds[0], (short)40, 
				2547,2547, "", btnWidth);
		if(CommandList.newCmdGroup(groupName) == 0){
			CommandList.addGroupCmd(groupName, cmds[0], UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2]  - btnWidth,UIHandler.NewSUIMainBakPos[1] + UIHandler.NewSUIMainBakPos[3] - 15 - btnH);
		}
		ItemList.destroy(groupName);
		int itemH = 2*FontH;
		// Each item is two lines of text high, but at least 50: a 20-pixel font gives 40, raised
		// to 50; a 30-pixel font gives 60.
		if(itemH < 50) itemH = 50;
		if(ItemList.newItemList(groupName, new short[]{(short)(UIHandler.NewSUIMainBakPos[0] + 5),(short)(UIHandler.NewSUIMainBakPos[4] + 15 + FontH),(short)(UIHandler.NewSUIMainBakPos[2] - 30),(short)(UIHandler.NewSUIMainBakPos[5]-25-FontH)}) == 0){
			if(channelId != null){
				for(int i = 0; i < channelId.length; i++){
					ItemList.addItem(groupName, (short)itemH);
				}
			}
		}
		
		// Focus starts on the item list rather than the return button.
		chargelist_mainidx = 0;
		
	}
	/**
	 * Focus is `chargelist_mainidx`: 0 for the list and 1 for the return button. It returns 0 when
	 * the panel's back action or the return button closes the screen, and -1 otherwise. Picking a
	 * row starts that row's payment path.
	 */
	public static int runChargeList(boolean canBack) {
		
		if (UIHandler.runNewSUIReturn(canBack) == 0) {
			return 0;
		}
		
		String groupName = "rechargelist";
		boolean isSelect = false;
				
		// Keys are handled only when `runButtonSelect` returns 0. A result of 2 goes straight to
		// the activation handling below, as if the item were picked.
		int key = UtilAPI.runButtonSelect();
		if (key == 0) {
			// On the return button, key code 1 moves focus back to the list.
			if (chargelist_mainidx == 1 && CommandList.getSelectIdx(groupName) == 0 &&
					BaseInput.isSingleKeyPressed(1)) {
				chargelist_mainidx = 0;
				BaseInput.clearState();
			}
			// 跳转到按钮
			if (BaseInput.isSingleKeyPressed(262144)) {
				chargelist_mainidx = 1;
				UtilAPI.initButtonSelect();
				BaseInput.clearState();
				return -1;
			}
			// 设置命令列表的按键交互模式
			String temp = CommandList.run(groupName, (chargelist_mainidx == 1 ? 3 : 2));
			if (temp.endsWith("2")) {
				isSelect = true;
				BaseInput.clearState();
			} else if (temp.endsWith("1")) {
				chargelist_mainidx = 1;
				BaseInput.clearState();
				return -1;
			}
			
			// An empty list cannot hold focus, so focus moves to the button.
			if (ItemList.getItemNum(groupName) <= 0 && chargelist_mainidx == 0) {
				chargelist_mainidx = 1;
			} else {
				// A result equal to the item count means the user moved past the last item, so
				// focus moves to the button. A result of -100 or less keeps focus on the list. A
				// result of 10000 or more means an item was activated.
				int x = ItemList.runItemList(groupName, (chargelist_mainidx == 0 ? 3 : 2));
				if (x == ItemList.getItemNum(groupName) && chargelist_mainidx == 0) { // 跳转到按钮
					chargelist_mainidx = 1;
					BaseInput.clearState();
				} else if (x <= -100) {
					chargelist_mainidx = 0;
				} else if (x >= 10000) {
					chargelist_mainidx = 0;
					isSelect = true;
				}
			} 
		}
		
		if (key == 2 || isSelect) {
			
			// The activated row becomes `ChargeList_Sel`, and its `channelPassage` code picks the
			// action. Rows that need `rubyUrl` and don't have it show a tip and fetch it, and
			// `reqRubyUrlResult` finishes the switch when the URL arrives. Codes in empty branches
			// do nothing here.
			if (chargelist_mainidx == 0) {
				int idx = ItemList.getSelectIdx(groupName);
				UtilAPI.setTipIsAlph(false);
				ChargeList_Sel = idx;
				if (channelPassage[idx] == 9900) {
				} else if (channelPassage[idx] == 1101) {
					// Code 1101 opens the amount screen when the URL is known, and otherwise
					// fetches it with a fixed identity. Either way `Yeepay.intyeepay` becomes 1.
					if (rubyUrl != null && !rubyUrl.equals("")) {
						order = null;
						status = status_GB;
						initGb();
					}else{
						UtilAPI.initComConnectTip("初始化中...");
						reqRubyUrl("com.gbc.ruby.gamebox");
					}
					Yeepay.intyeepay = 1;
				} else if (channelPassage[idx] == 2713 || channelPassage[idx] == 2714
								|| channelPassage[idx] == 2801 || channelPassage[idx] == 1200
								|| channelPassage[idx] == 2715) {
					// These codes request an order with amount 0 at once, with no amount screen.
					reqRechargeOrder();
					Yeepay.intyeepay = 1;
				} else if (channelPassage[idx] == 9602) {
					if (rubyUrl != null && !rubyUrl.equals("")) {
						order = null;
						status = status_GB;
						initGb();
					}else{
						UtilAPI.initComConnectTip("初始化中...");
						// The identity string for 9602 is built from the channel id in
						// `Properties`.
						reqRubyUrl("com.gbc.ruby."+Properties.getChannelId());
					}
				} else if (channelPassage[idx] == 6400 || channelPassage[idx] == 6401 || channelPassage[idx] == 6402) {
					// Codes 6400, 6401 and 6402 map to `intyeepay` values 1, 2 and 3 before
					// Yeepay's form opens.
					if (rubyUrl != null && !rubyUrl.equals("")) {
						if (channelPassage[idx] == 6400){
							Yeepay.intyeepay = 1;
						}else if(channelPassage[idx] == 6401){
							Yeepay.intyeepay = 2;
						}else if(channelPassage[idx] == 6402){
							Yeepay.intyeepay = 3;
						}
						initChargetInfo_yeepay(ChargeList_Sel);
						status = status_info;
					}else{
						UtilAPI.initComConnectTip("初始化中...");
						reqRubyUrl("com.gbc.ruby."+Properties.getChannelId());
					}
				} else if (channelPassage[idx] == 3000) {
					if (BaseExt.getCurPatForm() == 4 && Properties.getChannelSecondId().equals("GMFive")) {
					}
				} else if (channelPassage[idx] == 2901 || channelPassage[idx] == 2902
						|| channelPassage[idx] == 2903 || channelPassage[idx] == 2904
						|| channelPassage[idx] == 2905 || channelPassage[idx] == 2911
						|| channelPassage[idx] == 2912 || channelPassage[idx] == 2910
						|| channelPassage[idx] == 2311) {
				} else if (channelPassage[idx] == 321) {
					if (rubyUrl != null && !rubyUrl.equals("")) {
						order = null;
						status = status_GB;
						initGb();
					}else{
						UtilAPI.initComConnectTip("初始化中...");
						reqRubyUrl("com.gbc.ruby.dangle");
					}
				} else if (channelPassage[idx] == 9813) {
					// Code 9813 shows a tip whose text depends on the platform string from
					// `Properties`, then shows the list again once the tip is answered.
					if (Properties.getMacrosOs().equals("PC")) {
						UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1751, "di_提示前往充值页面", null), 0);
					} else if (Properties.getMacrosOs().equals("flash")) {
						UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1751, "di_提示前往充值页面", null), 0);
					} else {
						UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1758, "di_提示电脑开充值地址", null), 1);
					}
					status = STATUS_TIP;
					initChargeList();
				} else if (channelPassage[idx] == 9400) {
					// Code 9400 opens the charge URL that `ComLoginImediately` provides, or shows
					// an error tip when it is null or empty.
					if (ComLoginImediately.getChargeUrl() != null && !ComLoginImediately.getChargeUrl().equals("")) {
						BaseUtil.browseURL(ComLoginImediately.getChargeUrl());
					} else {
						UtilAPI.initComTip("充值地址不合法");
					}
				} else if (channelPassage[idx] == 2201 || channelPassage[idx] == 2202
						|| channelPassage[idx] == 2203 || channelPassage[idx] == 2204
						|| channelPassage[idx] == 2205 || channelPassage[idx] == 700
						|| channelPassage[idx] == 500 || channelPassage[idx] == 800
						|| channelPassage[idx] == 801 || channelPassage[idx] == 2400
						|| channelPassage[idx] == 2500 || channelPassage[idx] == 2600
						|| channelPassage[idx] == 4000 || channelPassage[idx] == 4300
						|| channelPassage[idx] == 4400 || channelPassage[idx] == 3101
						|| channelPassage[idx] == 3102 || channelPassage[idx] == 3103
						|| channelPassage[idx] == 3104 || channelPassage[idx] == 3105
						|| channelPassage[idx] == 3106 || channelPassage[idx] == 4901
						|| channelPassage[idx] == 4902 || channelPassage[idx] == 4903
						|| channelPassage[idx] == 4904 || channelPassage[idx] == 4905
						|| channelPassage[idx] == 5400) {
				} else if (channelPassage[idx] == 1300) {
					SinaWei.reqRechargeOrder();
				} else if (channelPassage[idx] == 9700 || channelPassage[idx] == -2000
						|| channelPassage[idx] == 6000 || channelPassage[idx] == 800
						|| channelPassage[idx] == 801 || channelPassage[idx] == 1500
						|| channelPassage[idx] == 1900 || channelPassage[idx] == 1600
						|| channelPassage[idx] == 1700 || channelPassage[idx] == TencentDT.getPassCode()
						|| channelPassage[idx] == 5103 || channelPassage[idx] == 5104
						|| channelPassage[idx] == 5900 || channelPassage[idx] == 5600) {
				} else if (channelPassage[idx] == 3404) {
					// Code 3404 shows the second list if its names are already loaded; otherwise
					// it requests them, and the user picks the row again once they arrive.
					if (WodekaGloble.names != null) {
						WodekaGloble.initSecondChargeList();
						status = status_secondlist;
					} else {
						WodekaGloble.reqCommonChargeList();
						UtilAPI.initComConnectTip("正在初始化充值类型，请稍等...");
					}
				} else if (channelPassage[idx] == 9600) {
					// Code 9600 opens the amount screen without needing `rubyUrl`.
					order = null;
					status = status_GB;
					initGb();
				} else if (channelPassage[idx] == 5700 || channelPassage[idx] == 2000) {
				} else if (channelPassage[idx] == 6500) {
					reqRechargeOrder();
				} else if (channelPassage[idx] == 9200) {
				} else if (channelPassage[idx] == 2301 || channelPassage[idx] == 2302
						|| channelPassage[idx] == 2303 || channelPassage[idx] == 2304
						|| channelPassage[idx] == 2305 || channelPassage[idx] == 2306
						|| channelPassage[idx] == 2307) {
					// Codes 2301 to 2307 request an order carrying a serial from `YDJD`, and set
					// `YDJD.curIDx` to the code minus 2301, giving 0 to 6.
					reqRechargeOrder(YDJD.getSerial());
					if (channelPassage[idx] == 2301) {
						YDJD.curIDx = 0;
					} else if (channelPassage[idx] == 2302) {
						YDJD.curIDx = 1;
					} else if (channelPassage[idx] == 2303) {
						YDJD.curIDx = 2;
					} else if (channelPassage[idx] == 2304) {
						YDJD.curIDx = 3;
					} else if (channelPassage[idx] == 2305) {
						YDJD.curIDx = 4;
					} else if (channelPassage[idx] == 2306) {
						YDJD.curIDx = 5;
					} else if (channelPassage[idx] == 2307) {
						YDJD.curIDx = 6;
					}
				} else if (channelPassage[idx] == 3301 || channelPassage[idx] == 3302
						|| channelPassage[idx] == 3303 || channelPassage[idx] == 3304
						|| channelPassage[idx] == 3305 || channelPassage[idx] == 3306
						|| channelPassage[idx] == 3307 || channelPassage[idx] == 3308) {
				} else if (channelPassage[idx] == 8020 || channelPassage[idx] == 8102
						|| channelPassage[idx] == 9001) {
					if (rubyUrl != null && !rubyUrl.equals("")) {
						order = null;
						status = status_GB;
						initGb();
					}else{
						UtilAPI.initComConnectTip("初始化中...");
						reqRubyUrl("com.gbc.ruby.gamebox");
					}
				} else if (channelPassage[idx] == 4100) {
					// Code 4100 opens the second list when its content ids exist. Otherwise it
					// first fetches `DaGeDa`'s URL and then its list. The early returns skip
					// `RollField.destroy` so the user can pick the row again later.
					if (DaGeDaAPI.iapContentID != null && DaGeDaAPI.iapContentID.length > 0) {
						UtilAPI.setIsTip(false);
						DaGeDa.initSecondChargeList();
						status = status_secondlist;
					} else {
						BaseUtil.println("************初始化大哥大充值列表");
						if (DaGeDa.rubyUrl == null) {
							DaGeDa.reqRubyUrl();
							return -1;
						}
						DaGeDa.reqChargelist();
						if (DaGeDaAPI.iapContentID == null) {
							return -1;
						}
					}
				} else if (channelPassage[idx] == HONOR_CHANNEL_NUMBER) {
					if (rubyUrl != null && !rubyUrl.equals("")) {
						order = null;
						status = status_GB;
						initGb();
					}else{
						UtilAPI.initComConnectTip("初始化中...");
						reqRubyUrl("com.gbc.ruby.honor");
					}
				} else if (channelPassage[idx] == HARMONY_CHANNEL_NUMBER) {
					// `HARMONY_CHANNEL_NUMBER` requests its order at once when the URL is known.
					// Otherwise it waits in `status_reqRuby`, which watches `rubyUrl` every frame
					// and requests the order once the URL lands.
					if (rubyUrl != null && !rubyUrl.equals("")) {
						status = STATUS_HARMONY;
						reqHarmonyRechargeOrder(channelPrices[idx]);
					}else{
						UtilAPI.initComConnectTip("初始化中...");
						reqRubyUrl("com.gbc.ruby.honor");
						status = status_reqRuby;
					}
				} else {
					// Any code not listed above opens the card-entry form for the row.
					initChargeInfo(idx);
					status = status_info;
				}
			} else if (chargelist_mainidx == 1) {
				// Activating the return button closes the recharge flow.
				return 0;
			}
			// Scrolling text fields are reset because the screen is about to change.
			RollField.destroy();
		}
		return -1;
	}
	/**
	 * Draws the panel, banner and item boxes clipped to the list area. Each row shows an icon, a
	 * name and a description that scrolls only when the row is selected and too wide. Before the
	 * list arrives, or when it is empty, an hourglass or a "not open" message is drawn instead.
	 */
	public static void drawChargeList(){
		UIHandler.drawNewSecondUI((short)8890);
		String groupName = "rechargelist";
		CommandList.draw(groupName, chargelist_mainidx == 1,true);
		BaseRes.drawPng(3294, UIHandler.NewSUIMainBakPos[0] + (UIHandler.NewSUIMainBakPos[2] - BaseRes.getResWidth(3294, 0))/2,UIHandler.NewSUIMainBakPos[4] + 5, 0);
		int x = 0, y = 0;
		int w = 0, h = 0;
		int[] posinfo = ItemList.getPosInfo(groupName);
		if(posinfo == null){
			// Fallback rectangle, the same one `initChargeList` uses, for frames where the item
			// list has not been built.
			posinfo = new int[]{
					(short)(UIHandler.NewSUIMainBakPos[0] + 5),
					(short)(UIHandler.NewSUIMainBakPos[4] + 15 + FontH),
					(short)(UIHandler.NewSUIMainBakPos[2] - 30),
					(short)(UIHandler.NewSUIMainBakPos[5]-25-FontH)
			};
		}
		x = posinfo[0];
		y = posinfo[1];
		w = posinfo[2];
		h = posinfo[3];
	    UtilAPI.drawButton(UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5 + FontH, (short)10, UIHandler.NewSUIMainBakPos[2]-10, "", false);
	    
		if(ItemList.getItemNum(groupName) > 0 &&!isReqChargeList){
			ItemList.drawScroll(groupName, x + w, y, h);
			
			// Each item box is the total from `posinfo[5]` split across the items, less a 3-pixel
			// gap: 300 over 5 items gives 57. `posinfo[4]` is the scroll offset subtracted from
			// each item's position.
			int itemH = posinfo[5] / ItemList.getItemNum(groupName) - 3;
			//能滚动的内容
			int contentH = posinfo[4];
			int[] clip = BasePaint.getClip();
			BasePaint.setClip(x, y,w,h);
			for(int i = 0; i < ItemList.getItemNum(groupName); i++){
				// Rows wholly above or below the clip are skipped. An item at offset 100 and 57
				// high, with scroll 200, gives 100+57-200 ≤ 0 and is not drawn.
				int offsetY = ItemList.getItemPos(groupName, i);
				//不可见
				if(offsetY + itemH - contentH <= 0 || offsetY - contentH > h)
					continue;
				boolean isSelect = (ItemList.getSelectIdx(groupName) == i && chargelist_mainidx == 0);
				UtilAPI.drawBox(5,x , y + offsetY - contentH, w, itemH);
				
				int resX = 0,resY = 0;
				resY = y -contentH+offsetY;
				// Icons are cached per channel mode. If the slot is empty, the bytes are loaded
				// and registered as an image named after `channelRes[i]`, and placeholder 2126 is
				// drawn on this frame. Later frames draw the real image. The slot comes from
				// `resetChannelData`, which registers every listed mode.
				int mode =Recharge.getResIdx(channelMode[i]);
				if(Recharge.channelData[mode] == null){
					byte[] img = null;
					if(channelRes[i] != null && !channelRes[i].equals("")){//加载图片
						img = BaseRes.getData(channelResAdress, channelResRoute, channelRes[i], false);
					}
					if(img != null)
					{
						channelData[mode] = img;
						BasePaint.createImage(channelRes[i], channelData[mode]);
					}
					int resId = 2126;
					resX = BaseRes.getResWidth(resId, 0);
					BaseRes.drawPng(resId, x+5, resY+(itemH-BaseRes.getResHeight(resId, 0))/2, 0);
				}else{
					resX= BasePaint.getImageWidth(channelRes[i]);
					int imgH = BasePaint.getImageHeight(channelRes[i]);
					BasePaint.drawImage(channelRes[i], x+5, resY+(itemH-imgH)/2, 0, 0);
				}
				
				// The name sits one third of the way down the free space and the description two
				// thirds down, one line lower. With `itemH` 60 and `FontH` 20, that puts them at
				// +6 and +33.
				UtilAPI.drawString(channelName[i], x+10+resX, resY+(itemH-2*FontH)/3, 0, 0x7EF8C3);
				int roolX = x +10+resX;
				int roolY = resY+2*(itemH-2*FontH)/3+FontH;
				int rw = w-15-resX;
				
				if(channelDec[i] != null && !channelDec[i].equals("")){
					RollField.draw("channelName"+i, channelDec[i], roolX, roolY, rw, isSelect && rw < BasePaint.getStringWidth(channelDec[i]), 0x32C859);
				}
				if(isSelect){
					UtilAPI.drawBox(3, x - 2, y + offsetY-3 - contentH, w + 4, itemH + 6);
				}
			}
			// Restores the clip saved before the loop, so later drawing is not cut to the list
			// area.
			BasePaint.setClip(clip[0], clip[1],clip[2],clip[3]);
		}else{
			if(isReqChargeList)
			{
				UtilAPI.showHourGlass();
			}
			UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 10 + FontH, UIHandler.NewSUIMainBakPos[2]-10, UIHandler.NewSUIMainBakPos[5]-15-FontH);
			// The hourglass case says the list is downloading; an empty list after the reply says
			// recharge is not open.
			String tipString = isReqChargeList ?SentenceExtraction.getSentenceByTitle(1731, "di_提示下载充值",null):SentenceExtraction.getSentenceByTitle(1761, "di_提示充值暂未开放",null);
			UtilAPI.drawStokeText(tipString, x + 5, y+10, 0x7EF8C3, 0, 0);
		}
		
	
	}
	
	//===========================充值信息=====================
	public static void initChargeInfo(int idx){
		channelIdx = (short)idx;
		BOX_W = UIHandler.NewSUIMainBakPos[2]-10;	//充值支付渠道
		BOX_H = UIHandler.NewSUIMainBakPos[5]-10;
		String groupName = "chargeInfo";
		String[] cmds = {"chargeInfo_value","chargeInfo_account","chargeInfo_password","chargeInfo_charge","chargeInfo_game"};
		// The label column is as wide as the password label plus 10, and the fields take the rest
		// of the box width.
		int strWidth1 = BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(1367,"di_密码", null)+": ");
		int tmpW = strWidth1 + 10;
		    
		int cmdContentWidth =BOX_W-20-tmpW;
		// When no image of that name has been created, its height reads as 0 or less and 48 is
		// used instead.
		int hImg = BasePaint.getImageHeight(channelRes[channelIdx]);
		if(hImg <=0 ){
			hImg = 48;
		}
		
		int txtH = UtilAPI.getStringInRectHeight(channelDec[channelIdx], BOX_W-15);
		// `drawChargeInfo` reuses this panel height for its clip and to place the three fields
		// below it.
		info_Infopanle_H = BaseRes.getResHeight(hImg, 0) + txtH + 5;
		//最大的高度
		int temp_h = BOX_H -info_Infopanle_H - 10;
		InfoPanel.destroy(groupName);
		InfoPanel.newInfoPanel(groupName, new short[]{
				(short)(UIHandler.NewSUIMainBakPos[0]+10),
				(short)(UIHandler.NewSUIMainBakPos[4] + 10),
				(short)(UIHandler.NewSUIMainBakPos[2] - 30),
				(short)info_Infopanle_H});
		
		InfoPanel.setSize(groupName, BOX_W - 15, info_Infopanle_H);
		int cmdGap = 10;
		int cmdH = UtilAPI.getButtonHeight((short)11);
		// Vertical space left after three fields and a 10-pixel gap, split into four: with
		// `temp_h` 200 and 30-high fields, `dH` is 100 and `gap` is 25.
		int dH = temp_h - cmdH * 3 - cmdGap;
		int gap = dH / 4;
		
		CommandList.destroy(groupName, true);
		Command.newCmd(cmds[0], (short)11, 
				-1, -1, "", cmdContentWidth);
		Command.newCmd(cmds[1], (short)11, 
				-1, -1, "", cmdContentWidth);
		Command.newCmd(cmds[2], (short)11, 
				-1, -1, "", cmdContentWidth);
		Command.newCmd(cmds[3], (short)40, 
				3076,3076, "支付", BW);
		Command.newCmd(cmds[4], (short)40, 
				2547, 2547, "返回", BW);
		
		
		// Fields are stacked one gap apart starting below the panel; pay goes bottom-left and
		// return bottom-right.
		if(CommandList.newCmdGroup(groupName) == 0){
			int x = UIHandler.NewSUIMainBakPos[0]+10;
			int y = UIHandler.NewSUIMainBakPos[4] +info_Infopanle_H+5+gap;
			CommandList.addGroupCmd(groupName, cmds[0], x+tmpW, y);
			CommandList.addGroupCmd(groupName, cmds[1], x+tmpW, y+cmdH+gap);
			CommandList.addGroupCmd(groupName, cmds[2], x+tmpW,y+cmdH*2+ gap * 2);
			CommandList.addGroupCmd(groupName, cmds[3], UIHandler.NewSUIMainBakPos[0], UIHandler.NewSUIMainBakPos[1] + UIHandler.NewSUIMainBakPos[3]   - 15 - UtilAPI.getButtonHeight((short)40));
			CommandList.addGroupCmd(groupName, cmds[4], UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - UtilAPI.getButtonWidth((short)40), UIHandler.NewSUIMainBakPos[1] + UIHandler.NewSUIMainBakPos[3] - 15 - UtilAPI.getButtonHeight((short)40));
		}
		
		
		chargeValue = "";
		chargeAccount = "";
		chargePassword = "";
		chargeValueInt = 0;
		chargeInfo_mainidx = 1;
	}
	/**
	 * Returns 0 when the form is left, 2 when pay is pressed, and -1 otherwise. Each frame it
	 * first copies any changed text from the native input buffers into the stored fields.
	 */
	public static int runChargeInfo(boolean canBack) {
		if (UIHandler.runNewSUIReturn(canBack) == 0) {
			return 0;
		}
		// Only an all-digit amount is kept and parsed. "12a" shows a tip and clears the buffer, so
		// the previous value stays.
		String value = BaseInput.getText("value");
		if (!value.equals("") && !value.equals(chargeValue)) {
			if (BaseUtil.isDigital(value)) {
			chargeValue = value;
			chargeValueInt = BaseUtil.intValue(chargeValue);
			}else{
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1739, "di_提示输数值型面额",null));
				BaseInput.clearText("value");
			}
		}
		// Card number and password are taken as typed; empty or unchanged text leaves the stored
		// value alone.
		String account = BaseInput.getText("chargeaccount");
		if (!account.equals("") && !account.equals(chargeAccount))
			chargeAccount = account;
		String password = BaseInput.getText("chargepass");
		if (!password.equals("") && !password.equals(chargePassword))
			chargePassword = password;
		String groupName = "chargeInfo";
		// The panel scrolls only while it has focus. Activating it, or scrolling to the end, when
		// `posInfo[3]` reaches `posInfo[7]`, hands focus to the commands.
		int key = InfoPanel.run(groupName, (chargeInfo_mainidx == 0 ? 3 : 2));
		if(key == 2 || InfoPanel.getPosInfo(groupName)[3] >= InfoPanel.getPosInfo(groupName)[7]){
			chargeInfo_mainidx = 1;
			if(key == 2)
				BaseInput.clearState();
		}
		// These key codes jump straight to pay or to return.
		if (BaseInput.isSingleKeyPressed(131072)) {
			chargeInfo_mainidx = 1;
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(groupName,"chargeInfo_charge");
			BaseInput.clearState();
		} else if (BaseInput.isSingleKeyPressed(262144)) {
			chargeInfo_mainidx = 1;
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(groupName,"chargeInfo_game");
			BaseInput.clearState();
		}
		// On the first field, key code 1 moves focus back up to the panel; a held key is swallowed
		// so it does not repeat.
		if (chargeInfo_mainidx == 1 && CommandList.getSelectIdx(groupName) == 0 ){
			if (BaseInput.isSingleKeyPressed(1)) {
				chargeInfo_mainidx = 0;
				BaseInput.clearState();
			}else if(BaseInput.isSteadyKeyPressed(1)){
				BaseInput.clearState();
			}
		}
		String temp = CommandList.run(groupName,(chargeInfo_mainidx == 1 ? 3 : 2));
		if(temp.endsWith("2")){
			byte idx = CommandList.getSelectIdx(groupName);
			// Activating a field opens native text input under that field's name: the amount takes
			// up to 5 characters, card number and password up to 50. Index 3 reports pay, and
			// index 4 clears the buffers and leaves.
			if(idx == 0){
				BaseInput.showText("value", SentenceExtraction.getSentenceByTitle(1741, "di_提示输充值面额",null), chargeValue, 0, 0, 5, 1, false);
			}else if(idx == 1){
				BaseInput.showText("chargeaccount", SentenceExtraction.getSentenceByTitle(1744, "di_提示输充值卡号",null), chargeAccount, 0, 0, 50, 0, false);
			}else if(idx == 2){
				BaseInput.showText("chargepass", SentenceExtraction.getSentenceByTitle(1742, "di_提示输充值密码",null), chargePassword, 0, 0, 50, 0, false);
			}else if(idx == 3){
				return 2;
			}else if(idx == 4){
				BaseInput.clearText();
				return 0;
			}
		}else if(temp.equals("1")){
			chargeInfo_mainidx = 1;
		}
		return -1;
	}
	/**
	 * Draws the panel with its scroll offset applied to icon, name and description, clipped to the
	 * panel. Below it come a separator and the three labelled fields, with values cut to the
	 * password command's width.
	 */
	public static void drawChargeInfo(){
		UIHandler.drawNewSecondUI((short)322);
		UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] +5,UIHandler.NewSUIMainBakPos[2]-10, UIHandler.NewSUIMainBakPos[5]-10);
		String groupName = "chargeInfo";
		
		CommandList.draw(groupName,chargeInfo_mainidx == 1,true);
    	int postion_X=UIHandler.NewSUIMainBakPos[0]+10;
		int y=UIHandler.NewSUIMainBakPos[4]+5;
		
		InfoPanel.drawScroll(groupName, UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2] - 15, y+2, info_Infopanle_H -7);
		int[] clip = BasePaint.getClip();
		BasePaint.setClip( UIHandler.NewSUIMainBakPos[0], y+5, UIHandler.NewSUIMainBakPos[2] - 20,  info_Infopanle_H - 5);
		short scrollOffset = (short)InfoPanel.getPosInfo(groupName)[5];
		int[] imageInfo = drawChannelImage(channelIdx, postion_X,y+5-scrollOffset );
		int w = imageInfo[0];
		int h = imageInfo[1];
		UtilAPI.drawString(channelName[channelIdx], postion_X+5+w, y+5+h-FontH-scrollOffset, 0, 0x7EF8C3);
		BasePaint.setColor(0x32C859);
		BasePaint.drawStringRect(channelDec[channelIdx], postion_X, y+5+h - scrollOffset, postion_X, y+5, BOX_W-10, info_Infopanle_H - 5);
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
	
		UtilAPI.drawButton(postion_X, y + info_Infopanle_H, (short)10, BOX_W - 10, "", false);
		int w1 = Command.getCmdWidth("chargeInfo_password");
		int gap = (BOX_H -info_Infopanle_H - 3*UtilAPI.getButtonHeight((short)11) - 20) / 4;
		
		int yNbase = y+info_Infopanle_H+5+gap;
		// Centres text on each field: with a 30-high field and 20-high font, the label sits 5
		// pixels below the field top. Each next row is one field height plus `gap` lower.
		int yNBase = UIHandler.NewSUIMainBakPos[4] + info_Infopanle_H +5 + gap+(UtilAPI.getButtonHeight((short)11)-BasePaint.getFontHeight())/2;
		
		int postion_x = CommandList.getGroupCmdPosX(groupName, "chargeInfo_value");
		UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1772, "di_标题面额",null),postion_X+5, yNBase, 0, 0xcccccc);
		UtilAPI.drawStringInLine(chargeValue, postion_x+5, yNBase, w1, 0xff0000);
		yNBase+=UtilAPI.getButtonHeight((short)11)+gap;
		
		postion_x = CommandList.getGroupCmdPosX(groupName, "chargeInfo_account");
		UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1773, "di_标题卡号",null),postion_X+5, yNBase, 0, 0xcccccc);
		UtilAPI.drawStringInLine(chargeAccount, postion_x+5, yNBase, w1, 0xff0000);
		yNBase+=UtilAPI.getButtonHeight((short)11)+gap;
		
		postion_x = CommandList.getGroupCmdPosX(groupName, "chargeInfo_password");
		UtilAPI.drawString(
				SentenceExtraction.getSentenceByTitle(1367,"di_密码", null)+"：",
				postion_X+5, yNBase, 0, 0xcccccc);
		UtilAPI.drawStringInLine(chargePassword, postion_x+5, yNBase, w1, 0xff0000);
		
		
	}
	
	
	/**
	 * Draws a channel's icon at (`x`, `y`) using the same per-mode cache as the list, and returns
	 * {width, height} so callers can place text next to it. Until the image loads, the
	 * placeholder's size is returned.
	 */
	public static int[] drawChannelImage(int Channel,int x,int y)
	{
		int w = 0,h = 0;
		
		int mode = Recharge.getResIdx(channelMode[Channel]);
		if(Recharge.channelData[mode] == null){
			byte[] img = null;
			if(channelRes[Channel] != null && !channelRes[Channel].equals("")){//加载图片
				img = BaseRes.getData(channelResAdress, channelResRoute, channelRes[Channel], false);
			}
			if(img != null)
			{
				channelData[mode] = img;
				BasePaint.createImage(channelRes[Channel], channelData[mode]);
			}
			int resId = 2126;
			w = BaseRes.getResWidth(resId, 0);
			h = BaseRes.getResHeight(resId, 0);
			BaseRes.drawPng(resId, x, y, 0);
		}else{
			w= BasePaint.getImageWidth(channelRes[Channel]);
			h= BasePaint.getImageHeight(channelRes[Channel]);
			BasePaint.drawImage(channelRes[Channel],  x, y, 0, 0);
		}
		int[] pos = {w,h};
		return pos;
		
	}
	/**
	 * Resets the Yeepay form to input state after `Yeepay` sets up its fields.
	 */
	private static void initChargetInfo_yeepay(int idx) {
		Yeepay.initChargeInfo(idx);
		status_chargerInfo_yeepay = 0;
	}
	/**
	 * State 0 runs `Yeepay`'s form: 0 or 1 from it leaves, and 2 validates and requests an order
	 * in hundredths, so 30 sends "3000". State 1 waits like `runGb`, returning 2 once an order
	 * exists; `run` then calls `Yeepay.checkzhifuxinxi`.
	 */
	private static int runChargetInfo_yeepay(boolean canBack){
		if(status_chargerInfo_yeepay == 0){
			int ret = Yeepay.runChargeInfo(canBack);
			if(ret == 0)
			{
				return 0;
			}else if(ret == 1){
				return 0;
			}else if(ret == 2){
				if (chargeValue.equals("")) {
					UtilAPI.initFontTip("请输入充值面额!");
				}else if(chargeValueInt<=0){
					UtilAPI.initFontTip("请输入正确的充值面额!");
				}else{
					int value = chargeValueInt*100;
					reqOrder(value+"",null);
					String stringTmp = SentenceExtraction.getSentenceByTitle(1746, "di_提示生成订单",null);
					UtilAPI.initComConnectTip(stringTmp);
					UtilAPI.setIsTip(false);
					status_chargerInfo_yeepay = 1;
				}
			}
		} else if (status_chargerInfo_yeepay == 1){
			// The local `status` hides the class field, so this line only reads the tip's choice.
			int status = UtilAPI.runComTip();
			if (status >= 0) {
				status_chargerInfo_yeepay = 0;
			} else if (respRechargerOrderTime > 0) {
				if (order == null) {
					status_chargerInfo_yeepay = 0;
				} else {
					return 2;
				}
			}
		}
		return -1;
	}
	/**
	 * The connecting tip is drawn over `Yeepay`'s form only while the order is pending.
	 */
	private static void drawChargetInfo_yeepay(){
		Yeepay.drawChargeInfo();
		if (status_chargerInfo_yeepay == 1) {
			UtilAPI.drawComTip();
		}
	}
	static void initPaopaoChargeInfo(int idx)
	{
	}
	static int runPaopaoChargeInfo()
	{
		return 0;
	}
	static void drawPaopaoChargeInfo(){
		
	}
	// ========================== 购买点数 ================================
	public static void reqRechargeOrder() {
		reqOrder("0",null);
		String stringTmp = SentenceExtraction.getSentenceByTitle(1746, "di_提示生成订单",null);
		UtilAPI.initComConnectTip(stringTmp);
	}
	
	/** 购买点数鸿蒙支付 */
	public static void reqHarmonyRechargeOrder(String price) {
		harmonyStatusType = harmonyStatusType_reqOrder;
		// 默认充值0的价格
		String chargeValue = "0";
		// 判断DP点 是否为数字
		if (HarmonySDK.isOfficeAccount() && price != null && price.length() > 1) {
			String[] dpText = ExtAPI.split(price.substring(1), ".");
			if (dpText != null && dpText.length == 2 && BaseUtil.isDigital(dpText[0])) {
				chargeValue = BaseUtil.intValue(dpText[0]) * 100 + "";
			}
		}
		reqOrder(chargeValue, null);
		String stringTmp = SentenceExtraction.getSentenceByTitle(1746, "di_提示生成订单", null);
		UtilAPI.initComConnectTip(stringTmp);
	}
	//充值
	public static void reqRechargeOrder(String key) {
		reqOrder("0",key);
		String stringTmp = SentenceExtraction.getSentenceByTitle(1746, "di_提示生成订单",null);
		UtilAPI.initComConnectTip(stringTmp);
	}
	
	/**
	 * Builds the order-serial request from the session, area key, IMEI and MAC, the selected row's
	 * typeId (only when a list exists), a fixed target, the amount and an optional serial. It
	 * queues the request on `PassportConn` slot 13.
	 */
	public static void reqOrder(String amount,String key) {
		
		String url = "asset/charge/order-serial.action?" + "session=" + PassportConn.getCurPassportSessionId()
				+ "&areaKey=" + LoginNew.partition_choosed_key;
		//设备信息
		String id = url + "&imei=" + BaseExt.getIMEI() + "&macId=" + BaseExt.getMacId();

		if (channelPassage != null) {
        	id += "&typeId=" + channelId[ChargeList_Sel];
        }
		id+="&target=91";
		String buy = id+"&amount=" + amount;
		if(key != null){
			buy += "&serial=" + key;
		}
	
		
		PassportConn.addSendInfo(13, buy);
		// Clearing the order and the reply time makes the waiting screens wait for this reply
		// rather than react to an older one.
		order = null;
		reqRechargerOrderTime = BaseUtil.getCurTime();
		respRechargerOrderTime = 0;
		respRechargerOrderResult = null;
	}

	/**
	 * Order reply callback. "-1" or an HTML page is a generic failure. Replies starting "-8", "-9"
	 * or any other "-" are "code`message" and show the message when it exists, while "-10" opens
	 * the visitor tip. Anything else is the order serial.
	 */
	public static void reqRechargeOrderResult(String res) {
		reqRechargerOrderTime = 0;
		respRechargerOrderTime = BaseUtil.getCurTime();
		if (res.equals("-1") || res.startsWith("<html>")) {
			respRechargerOrderResult = SentenceExtraction.getSentenceByTitle(1754, "di_提示获订号失败",null);
			UtilAPI.initComTip(respRechargerOrderResult);
			order = null;
		} else {
			// Order matters: "-10" must be tested before the catch-all "-". Failure branches leave
			// `order` null as `reqOrder` set it, so waiting screens fall back to input.
			if (res.startsWith("-8")||res.startsWith("-9")) {
				String[] temp = ExtAPI.split(res, "`");
				String stringTmp = SentenceExtraction.getSentenceByTitle(1754, "di_提示获订号失败",null);
				if (temp != null && temp.length >= 2) {
					stringTmp = temp[1];
				}
				UtilAPI.initComTip(stringTmp);
			}else if(res.startsWith("-10")){
				String[] temp = ExtAPI.split(res, "`");
				String stringTmp = SentenceExtraction.getSentenceByTitle(1754, "di_提示获订号失败",null);
				if (temp != null && temp.length >= 2) {
					stringTmp = temp[1];
				}
				LoginNew.initVisitorTip(stringTmp, true);
				isVisitorRealName = true;
			}else if(res.startsWith("-")){
				String[] temp = ExtAPI.split(res, "`");
				String stringTmp = SentenceExtraction.getSentenceByTitle(1754, "di_提示获订号失败",null);
				if (temp != null && temp.length >= 2) {
					stringTmp = temp[1];
				}
				UtilAPI.initComTip(stringTmp);
			}else{
				// 获得订单成功
				UtilAPI.setIsTip(false);
				order = res;
				UtilAPI.setIsTip(false);
				// The new serial is stored and passed to `Appstore.initBuyProduct`; the connecting
				// tip is dismissed.
				Appstore.initBuyProduct(order);
			}
		}
	}
	
	
	/**
	 * Called after `runGb` reports an order. An empty or non-numeric amount gets a "quantity
	 * invalid" tip, and a missing order a failure tip. Otherwise the row's code picks the channel
	 * class that starts payment with the order and amount text, and codes in the empty branch
	 * start nothing.
	 */
	public  static void productOrder(){
		//输入充值面额 
		if (chargeNumGold.equals("") || !BaseUtil.isDigital(chargeNumGold)) {
			String orderInfo = SentenceExtraction.getSentenceByTitle(1737, "di_提示数量不合法",null);
			UtilAPI.initComTip(orderInfo);
		}
		else if (order != null && !order.equals("")) {
			if (channelPassage != null) {
				if (channelPassage[ChargeList_Sel] == 9600) {
					Alipay.setChargeNumGold(chargeNumGold);
					Alipay.startPay();
				} else if (channelPassage[ChargeList_Sel] == 9602){
					AlipayNew.startPay(order, chargeNumGold);
				} else if (
						channelPassage[ChargeList_Sel] == 700 ||
						channelPassage[ChargeList_Sel] == 500 ||
						channelPassage[ChargeList_Sel] == 1000 ||
						channelPassage[ChargeList_Sel] == 1001 ||
						channelPassage[ChargeList_Sel] == 1002 ||
						channelPassage[ChargeList_Sel] == 1003 ||
						channelPassage[ChargeList_Sel] == 1004 ||
						channelPassage[ChargeList_Sel] == 1300 ||
						channelPassage[ChargeList_Sel] == 6600 ||
						channelPassage[ChargeList_Sel] == 321 ||
						channelPassage[ChargeList_Sel] == 9700 ||
						channelPassage[ChargeList_Sel] == 1900 ||
						channelPassage[ChargeList_Sel] == -2000 ||
						channelPassage[ChargeList_Sel] == 5700 ||
						channelPassage[ChargeList_Sel] == 2000 ||
						channelPassage[ChargeList_Sel] == 6000 ||
						channelPassage[ChargeList_Sel] == 800 ||
						channelPassage[ChargeList_Sel] == 801 ||
						channelPassage[ChargeList_Sel] == 1500 ||
						channelPassage[ChargeList_Sel] == 3000 ||
						channelPassage[ChargeList_Sel] == 3101 ||
						channelPassage[ChargeList_Sel] == 3102 ||
						channelPassage[ChargeList_Sel] == 3103 ||
						channelPassage[ChargeList_Sel] == 3104 ||
						channelPassage[ChargeList_Sel] == 3105 ||
						channelPassage[ChargeList_Sel] == 3106 ||
						channelPassage[ChargeList_Sel] == 1600 ||
						channelPassage[ChargeList_Sel] == 1700 ||
						channelPassage[ChargeList_Sel] == 5900 ||
						channelPassage[ChargeList_Sel] == 2201 ||
						channelPassage[ChargeList_Sel] == 2202 ||
						channelPassage[ChargeList_Sel] == 2203 ||
						channelPassage[ChargeList_Sel] == 2204 ||
						channelPassage[ChargeList_Sel] == 2205 ||
						channelPassage[ChargeList_Sel] == 2400 ||
						channelPassage[ChargeList_Sel] == 4300
						) {
				}
				 else if (channelPassage[ChargeList_Sel] == 8020) {				
				 YeeYk.pay();
			    }
			    else if(channelPassage[ChargeList_Sel] == 8102){
			    	WeiFuTongWx.pay(order, chargeNumGold,false);
			    }
			    else if(channelPassage[ChargeList_Sel] == 9001){
			    	WeiFuTongWx.pay(order, chargeNumGold, true);
			    }
			    else if(channelPassage[ChargeList_Sel] == 6500){
			    	UnionPay.setChargeNumGold(chargeNumGold);
					UnionPay.startPay();
			    }else if (channelPassage[ChargeList_Sel] == HONOR_CHANNEL_NUMBER) {
					HonorSDK.gotoPay(order, chargeNumGold);
				}
			}
		}else{
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1754, "di_提示获订号失败",null));
		}
	}

	/**
	 * Callback for sending an order: -1 shows a failure tip, and any other value just dismisses
	 * the current tip.
	 */
	public static void reqSendOrder(int res) {
		if (res == -1) {
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1756, "di_提示发送订单失败",null));
		} else {
			UtilAPI.setIsTip(false);
		}
	}
	/** 初始化 dp点商品结果*/
	public static void reqInitCommodityResult(int res) {
		if (res == 0) {
			UtilAPI.setIsTip(false);
			commodityResult = true;
		} else if(res == -1){
			commodityResult = false;
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1759, "di_提示初始商品失败",null));
		}else if(res == 1){
			commodityResult = false;
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1732, "di_提示无此类商品",null));
		}
	}
	
	
	/** 通道 */
	
	public static byte[] gettChannelData(int mode){
		for (int i = 0; i < modes.length; i++) {
			if (modes[i] == mode) {
				return channelData[i];
			}
		}
		return null;
	}
	
	public static void setChannelData(int mode,byte[] data){
		for (int i = 0; i < channelData.length; i++) {
			if (channelData[i] == null) {
				modes[i] = mode;
				channelData[i] = data;
			}
		}
	}
	
	/**
	 * Returns the cache slot of a mode, or -1 when absent. Drawing code indexes `channelData` with
	 * this, relying on `resetChannelData` having registered every mode in the list.
	 */
	public static int getResIdx(int mode){
		for (int i = 0; i < modes.length; i++) {
			if (modes[i] == mode) {
				return i;
			}
		}
		return -1;
	}
	//充值列表
	public static void reqRechargeList(){
		// Queues the channel-list request on `PassportConn` slot 11; `reqRechargeListResult`
		// handles the reply.
		PassportConn.addSendInfo(11,  "asset/type/list.action?" + "session=" + PassportConn.getCurPassportSessionId()
		+"&target=1,2,3,5,6,7,21,91");
	}
	/**
	 * A negative first field is an error: VN logins get a fixed "not open" tip, and other logins
	 * the server's message. Otherwise each line but the last is "id`mode`name`passage[`desc]`res",
	 * e.g. "12`3`Card`2713`text`icon.png", and the last line is "address`route".
	 */
	public static void reqRechargeListResult(String content) {
		isReqChargeList = false;
		String[] res0 = ExtAPI.split(content, "`");
		if(res0[0].startsWith("-") && BaseUtil.intValue(res0[0]) < 0)
		{
			if(LoginNew.isVN())
			{
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1761, "di_提示充值暂未开放",null));
			}else{
				UtilAPI.initComTip(res0[1]);
			}
		}else {
			String[] res1 = ExtAPI.split(content,"\n", false);
			int len = res1.length;
			if(len > 0 && !res1[0].equals(""))
			{
				if(!"".equals(LoginNew.patchString)){
					BaseRes.addHttpResChannel(GameDef.getResourceHttpUrl(), LoginNew.patchString, 5120);
				}
				// The arrays have one slot fewer than the line count because the last line holds
				// the resource location, not a channel.
				channelId = new String[len - 1];
				channelMode = new int[len - 1];
				channelName = new String[len - 1];
				channelDec = new String[len - 1];
				channelRes = new String[len - 1];
				channelProducts = new String[len - 1];
				channelPrices = new String[len - 1];
				channelPassage = new int[len - 1];
				for(int i=0; i < len-1; i++)
				{
					String[] msgTmp = ExtAPI.split(res1[i],"`", false);
					channelId[i] = msgTmp[0];
                    channelMode[i] = BaseUtil.intValue(msgTmp[1]);
					channelName[i] = msgTmp[2];
					channelPassage[i] = BaseUtil.intValue(msgTmp[3]);
					// Five fields mean no description, so the fifth field is the image name. A row
					// with only four fields leaves both null.
					if(msgTmp.length == 5)
					{	
						channelDec[i] = "";
						channelRes[i] = msgTmp[4];
					}else if(msgTmp.length > 5)
					{
						channelDec[i] = msgTmp[4];
						channelRes[i] = msgTmp[5];
					}
                    
				}
				// 最后一行为图片资源的地址与路径
				String[] msgTmp = ExtAPI.split(res1[len - 1], "`");
				channelResAdress = msgTmp[0];
                
				channelResRoute = msgTmp[1];
				
					// Registers the modes of the new list in the image cache before the list is
					// rebuilt, so drawing finds a slot for every row.
					resetChannelData();
				
				initChargeList();
			}else
			{
			BaseUtil.println(content);
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1761, "di_提示充值暂未开放",null));
			}
			// Runs after both branches. In the "not open" case, `channelDec` may still hold an
			// earlier list. Whenever it is non-empty, the App Store screen takes over with the
			// descriptions and images, and products are requested using `channelDec`.
			int i=0;
			if(channelDec != null && channelDec.length>i){
				status = Recharge.STATUS_APPSTORE;
				UtilAPI.setIsTip(false);
				int len1 = channelDec.length;
				String[][] decRes = new String[len1][2];
				for (int j = 0; j < len1; j++) {
					decRes[j][0] = channelDec[j];
					decRes[j][1] = channelRes[j];
				}
				Appstore.setProductResInfo(channelResRoute, channelResAdress, decRes);
				AppstoreAPI.reqProductsList(channelDec);
				Appstore.init();
			}
		}
	}
	/**
	 * The first call sizes the cache to the list with every slot free (-1). Each mode not yet
	 * present takes the first free slot, or the arrays grow by one. Icons already cached for known
	 * modes are kept, e.g. {4,7,-1} with modes 4, 9, 2 becomes {4,7,9,2}.
	 */
	public static void resetChannelData()
	{
		if(Recharge.modes == null)
		{
			Recharge.modes = new int[channelMode.length];
			Recharge.channelData = new byte[channelMode.length][];
			for(int i = 0; i < Recharge.modes.length; i++)
			Recharge.modes[i] = -1;
		}
		for(int i =0; i < channelMode.length; i++)
		{
			if(BaseMath.isContains(channelMode[i], Recharge.modes) == -1)
			{
				int n = BaseMath.isContains(-1, Recharge.modes);
				if(n < 0)
				{
					int nLen  = Recharge.modes.length + 1;
					int[] mes_tmp = Recharge.modes;
					byte[][] tmp = Recharge.channelData;
					Recharge.modes = new int[nLen];
					Recharge.channelData = new byte[nLen][];
					for(int j = 0; j < mes_tmp.length; j++)
					{
						Recharge.modes[j] = mes_tmp[j];
						Recharge.channelData[j] = tmp[j];
					}
					Recharge.modes[nLen - 1] = channelMode[i];
					Recharge.channelData[nLen - 1] = null;
				}else{
					Recharge.modes[n] = channelMode[i];
					Recharge.channelData[n] = null;
				}
			}
		}
	}
	// 充值
	public static void reqCharge(String typeId,int amount,String account,String psd){
		PassportConn.addSendInfo(12,  "asset/charge/order.action?" + "session=" + PassportConn.getCurPassportSessionId()
				+"&typeId="+typeId+"&amount="+amount+"&account="+encodeQueryValue(account)+"&password="+encodeQueryValue(psd)+"&areaKey="+LoginNew.partition_choosed_key+""
					+"&target=1,91");
	}
	/** 对查询参数值中的ASCII保留字符进行百分号编码 */
	private static String encodeQueryValue(String value) {
		if (value == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
					|| c == '-' || c == '_' || c == '.' || c == '~' || c >= 128) {
				sb.append(c);
			} else {
				String hex = Integer.toHexString(c).toUpperCase();
				sb.append('%');
				if (hex.length() < 2) {
					sb.append('0');
				}
				sb.append(hex);
			}
		}
		return sb.toString();
	}
	/**
	 * A negative first field shows the server's message. Otherwise a success tip is shown with the
	 * order number from the second field.
	 */
	public static void reqChargeResult(String result){
		String[] res0 = ExtAPI.split(result, "`");
		if(res0[0].startsWith("-") && BaseUtil.intValue(res0[0]) < 0)
		{
			UtilAPI.initComTip(res0[1]);
		}else{
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1736, "di_提示提交成功",null)+"！\n"+SentenceExtraction.getSentenceByTitle(1775, "di_标题订单号",null)+res0[1]);
		}
	}
	/** 获取充值地址 */
	public static void reqRubyUrl(String gid){
		// Same as the two-argument form without forcing, so an already known URL is not requested
		// again.
		reqRubyUrl(gid,false);
	}
	/**
	 * Sends only when no URL is known, or when forced. It stays silent when all four
	 * `PassportConn` busy flags are set or the list request is pending. Setting `rubyUrl` to ""
	 * first marks the request as in flight.
	 */
	public static void reqRubyUrl(String gid,boolean isConnecMsgHandler) {
		if (rubyUrl == null || "".equals(rubyUrl) ||isConnecMsgHandler) {
			if((PassportConn.isBusy[0] && PassportConn.isBusy[1] && PassportConn.isBusy[2]&& PassportConn.isBusy[3]) || isReqChargeList){
				return;
			}
			rubyUrl = "";
			PassportConn.addSendInfo(17, "system/gateway/access-url.action?identity="+gid);
		}
	}
	
	/**
	 * Set from outside; -1 suppresses every tip in the URL reply handler, and a malformed reply
	 * resets it to 0.
	 */
	private static int reqRubyType;
	public static void setReqRubyType(int reqType) {
		reqRubyType = reqType;
	}
	/**
	 * URL reply callback, expecting exactly "code`url". A negative code shows an error. A success
	 * stores the URL, then uses the selected row's code to finish what `runChargeList` started:
	 * usually it hands the URL to the channel class, clears `order` and opens the amount screen,
	 * but some codes request an order directly.
	 */
	public static void reqRubyUrlResult(String result) {
		rubyUrl ="";
		// The pending "initialising" tip is dismissed unless tips are suppressed.
		if (reqRubyType != -1) {
			UtilAPI.setIsTip(false);
		}
		
		String[] res = ExtAPI.split(result, "`");
		if (res.length != 2) {
			if (reqRubyType != -1) {
				if(LoginNew.isVN())
				{
					UtilAPI.initComBigTip("charge error, please repeat!",1);
				}else{
					UtilAPI.initComBigTip("获取充值地址异常，请稍后重试！",1);
				}
			}
			reqRubyType = 0;
		} 
		else {
			if (res[0].startsWith("-") && BaseUtil.intValue(res[0]) < 0) {
				if (reqRubyType != -1) {
					if(LoginNew.isVN())
					{
						UtilAPI.initComBigTip("charge error, please repeat!",1);
					}else{
						UtilAPI.initComTip(res[1]);
					}
				}
			} 
			else {
				rubyUrl = res[1];
				if (channelPassage != null) {
					if (channelPassage[ChargeList_Sel] == 6400) {
						Yeepay.intyeepay = 1;
						initChargetInfo_yeepay(ChargeList_Sel);
						status = status_info;
					}else if (channelPassage[ChargeList_Sel] == 1101) {
						order=null;
						status = status_GB;
						initGb();
					}else if (channelPassage[ChargeList_Sel] == 6401) {
						Yeepay.intyeepay = 2;
						initChargetInfo_yeepay(ChargeList_Sel);
						status = status_info;
					}else if (channelPassage[ChargeList_Sel] == 6402) {
						Yeepay.intyeepay = 3;
						initChargetInfo_yeepay(ChargeList_Sel);
						status = status_info;
					}else if (channelPassage[ChargeList_Sel] == 2400) {
						Youxitang.setRubyUrl(rubyUrl);
						order=null;
						status = status_GB;
						initGb();
					}else if (channelPassage[ChargeList_Sel] == 5700 || channelPassage[ChargeList_Sel] == 2000) {
					}else if (channelPassage[ChargeList_Sel] ==9602){
						AlipayNew.setRubyUrl(rubyUrl);
						order=null;
						status = status_GB;
						initGb();
					}else if (channelPassage[ChargeList_Sel] == 5103
							|| channelPassage[ChargeList_Sel] == TencentDT.getPassCode()
							|| channelPassage[ChargeList_Sel] == 5104) {
						TencentMsdk.setRubyUrl(rubyUrl);
						order=null;
						status = status_GB;
						initGb();
					}else if (channelPassage[ChargeList_Sel] == 1700) {
						ZhiHuiYun.setRubyUrl(rubyUrl);
						order=null;
		    			status = status_GB;
		    			initGb();
                    }else if(channelPassage[ChargeList_Sel] == 321){
                    	DangleYNew.setRubyUrl(rubyUrl);
                    	order=null;
        				 status = status_GB;
        				 initGb();
                    }else if(channelPassage[ChargeList_Sel] == 2910 ||channelPassage[ChargeList_Sel] == 2911
                            || channelPassage[ChargeList_Sel] == 2912){
						VnptEpay.setRubyUrl(rubyUrl);
                        // These codes request an order at once, with a serial that `VnptEpay`
                        // generates from the current account.
                        reqRechargeOrder(VnptEpay.generateOrder(LoginNew.accountnew));
                    }else if (channelPassage[ChargeList_Sel] == 8102 || channelPassage[ChargeList_Sel] == 9001) {
                    	 WeiFuTongWx.setRubyUrl(rubyUrl);
                    	 order=null;
         				 status = status_GB;
         				 initGb();
                    }else if (channelPassage[ChargeList_Sel] == 8020) {
					    order=null;
                        status = status_GB;
                        initGb();
                    }else if (channelPassage[ChargeList_Sel] == 3301
                    		|| channelPassage[ChargeList_Sel] == 3302
                    		|| channelPassage[ChargeList_Sel] == 3303
                    		|| channelPassage[ChargeList_Sel] == 3304
                    		|| channelPassage[ChargeList_Sel] == 3305
                    		|| channelPassage[ChargeList_Sel] == 3306
                    		|| channelPassage[ChargeList_Sel] == 3307
                    		|| channelPassage[ChargeList_Sel] == 3308) {
                    	reqRechargeOrder();
                    }else if(channelPassage[ChargeList_Sel] == HONOR_CHANNEL_NUMBER){
                        order=null;
                        status = status_GB;
                        initGb();
        			}else if(channelPassage[ChargeList_Sel] == Recharge.HARMONY_CHANNEL_NUMBER){
        				// With `status` moved to `STATUS_HARMONY`, the `run` branch that polls for
        				// the order reply takes over, and `status_reqRuby` no longer applies.
        				status = Recharge.STATUS_HARMONY;
        				reqRechargeOrder();
        			}else{
						// Any other code requests an order with amount 0, unless the secondary
						// channel id starts with "windowsPhoneStore".
						if(!Properties.getChannelSecondId().startsWith("windowsPhoneStore")){
							reqRechargeOrder();
						}
                    }
				}
			if (reqRubyType == 3) {
				
			}
		}
		}
	}

}
