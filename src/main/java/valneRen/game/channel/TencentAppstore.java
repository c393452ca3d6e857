/*
 * Keeps login credentials and screen layout values for one channel's store, with run, init and
 * draw hooks for product list and purchase screens. setPassportSessionId stores one session id as
 * both Login account and password, and interfaceDestroy forwards teardown to TencentAppstoreAPI.
 */
package valneRen.game.channel;

import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.TencentAppstoreAPI;

import valneRen.game.Login;
import valneRen.game.UtilAPI;

public class TencentAppstore {

	static int status;
	static final int STATUS_UC_LOGIN = 0;
	static final int STATUS_MAINMENU = 1;
	
	public static String uid;
	public static String tokenSecret;
	public static String token;

	public static void initializeTX(){
		
	}
	
	public static void txLogin() {
		

	}

	public static void initLogin() {

	}

	public static void runLogin() {
		

	}
	
	public static void drawLogin() {

	}

	public static void setPassportSessionId(String passportSessionId) {
		Login.setAccount(passportSessionId);
		Login.setPassword(passportSessionId);
	}

	public static String getUid() {
		return null;
	}

	public static String getToken() {
		return null;
	}

	public static String getTokenSecret() {
		return "";
	}

	/**
	 * Screen size is read once, when the class loads; later size changes do not update these
	 * fields.
	 */
	static int SCREEN_W = BaseUtil.getScreenW();
	static int SCREEN_H = BaseUtil.getScreenH();
	/**
	 * Gaps scale with screen size, 5 pixels per 240 of width and per 320 of height, truncated by
	 * integer division; at 480 by 640 both are 10. BOX_H is not assigned and stays 0.
	 */
	static int BOX_W = UtilAPI.ComSecondUI_W - 10, BOX_H, GAP_X = 5 * SCREEN_W / 240, GAP_Y = 5 * SCREEN_H / 320,
			BH = UtilAPI.getButtonHeight(8), FontH = BasePaint.getFontHeight();
	/**
	 * These rely on GAP_X being declared above them; moving them earlier would read it as 0. At
	 * width 480, BW is 60 and BW2 is 80.
	 */
	static int BW = 40 + 2 * GAP_X, BW2 = 60 + 2 * GAP_X;

	public static void init() {
		
	}

	public static int run() {
		
		return -1;
	}

	public static void draw() {
		
	}
	
	public static void interfaceDestroy(){
		TencentAppstoreAPI.interfaceDestroy();
	}
	
	// ///////////////////////////////////////show product
	// list///////////////////////////////////////////////////
	// ///////////////////////////////////////////////////////////////////////////////////////////////////////
	final static int STATUS_SHOW_PRODUCTLSIT = 10;
	final static int STATUS_BUYPRODUCT = 11;

	static void initShowProductList() {
		
	}

	static int runShowProductList() {
	
		return -1;
	}
	static void drawShowProductList() {
		
	}

	
	public static void setProductResInfo(String productId, String productName, String[][] number) {
		
	}
	
	static String getIconName(String productId) {
		
		return null;
	}
	
	static int getResIdx(String productId) {
		
		return -1;
	}
	
	// ///////////////////////////////////////buy
	// product/////////////////////////////////////////////////////
	// ///////////////////////////////////////////////////////////////////////////////////////////////////////
	static String curBuyProduct;

	public static void initBuyProduct(String productId) {
		
	}

	static int runBuyProduct() {
		return -1;
	}

	static void drawBuyProduct() {
		
	}
	
	public static void reqVedifyResult(String vedifyResult){
		
	}
}
