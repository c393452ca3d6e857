/*
 * Runs the challenge screen as a two-phase state machine. init enters the info phase and sends the
 * base-info request. run polls the shared tip and CpChallenge's request and response timestamps
 * until the reply arrives. It then copies the server's challenge key and, for the As3 key,
 * initializes As3 from data CpAs3 has loaded before moving to the main phase, where run and draw
 * delegate to As3. run returns 0 when the caller should leave and -1 to keep running, and the
 * red-dot queries read CpAs3 only once a key is known.
 */
package valneRen.game.Challenge;

import scriptAPI.baseAPI.BaseUtil;

import valneRen.data.SentenceExtraction;
import valneRen.game.Challenge.as3.As3;
import valneRen.game.Challenge.as3.CpAs3;
import valneRen.game.UtilAPI;

public class Challenge {
	/**
	 * Holds STATUS_GETINFO or STATUS_MAIN, and only init and run assign it.
	 */
	private static int status;
	private static int STATUS_GETINFO = 0;
	private static int STATUS_MAIN = 1;
	
	
	//当前挑战
	private static String curChallengeKey;
	//东卓乱政
	public final static String KEY_AS3 = "DongZhuoLuanZheng";
	
	//初始化
	public static void init() {
		status = STATUS_GETINFO;
		initGetInfo();
	}
	//执行
	public static int run() {
		if (status == STATUS_GETINFO) {
			int infoResult = runGetInfo();
			// runGetInfo gives 0 when the reply has arrived, 1 when the tip ended or the wait
			// timed out, and -1 while still waiting.
			if (infoResult == 0) {
				// CpChallenge.respBaseInfo fills this key, and for an unrecognised key the status
				// still moves to main, but run then keeps returning -1 and draw paints nothing.
				curChallengeKey = CpChallenge.curChallengeKey;
				if (curChallengeKey.equals(KEY_AS3)) {
					//东卓乱政
					As3.init(CpAs3.endTime, CpAs3.countryIds, CpAs3.countryNames, CpAs3.countryFlags, 
							CpAs3.cityNums, CpAs3.awardDec, CpAs3.rule);
				}
				status = STATUS_MAIN;
			} else if (infoResult == 1) {
				return 0;
			}
		} else if (status == STATUS_MAIN) {
			if (curChallengeKey.equals(KEY_AS3)) {
				//东卓乱政
				int result = As3.run();
				if (result == 0) {
					return 0;
				}
			}
		}
		
		return -1;
	}
	//绘制
	public static void draw() {
		if (status == STATUS_GETINFO) {
			drawGetInfo();
		} else if (status == STATUS_MAIN) {
			if (curChallengeKey.equals(KEY_AS3)) {
				//东卓乱政
				As3.draw();
			}
		}
	}
	
	
	//初始化获取信息
	private static void initGetInfo() {
		UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null));
		UtilAPI.setIsTimeoutRetip(false);
		UtilAPI.setIsTip(false);
		
		// The request zeroes respBaseInfoTime_pre, so runGetInfo sees only a reply to this
		// request.
		CpChallenge.reqBaseInfo();
	}
	//执行获取信息
	private static int runGetInfo() {
		int tipRet = UtilAPI.runComTip();
		// A non-negative result from the shared tip ends the wait with 1.
		if (tipRet >= 0) {
			return 1;
		}
		// If the request time was t, any call after t+20000 returns 1 even if the reply lands
		// later.
		if (BaseUtil.getCurTime() - CpChallenge.reqBaseInfoTime_pre > 20000) {
			return 1;
		}
		// A positive value means respBaseInfo has run since reqBaseInfo reset it.
		if (CpChallenge.respBaseInfoTime_pre > 0) {
			return 0;
		}
		
		return -1;
	}
	//绘制获取信息
	private static void drawGetInfo() {
		UtilAPI.drawComTip();
	}
	
	
	//是否有红点提示
	public static boolean isHongdian() {
		// The key stays null until a base-info reply is handled, so the null check keeps this
		// usable before that.
		if (curChallengeKey != null && curChallengeKey.equals(KEY_AS3)) {
			return CpAs3.isHongdian_counrtyTrend || CpAs3.isHongdian_counrtyTask || CpAs3.isHongdian_dailyAssist;
		}
		
		return false;
	}
	//红点提示更新时间
	public static long hongdian_updateTime() {
		if (curChallengeKey != null && curChallengeKey.equals(KEY_AS3)) {
			return CpAs3.hongdianUpdateTime;
		}
		
		return 0;
	}
}
